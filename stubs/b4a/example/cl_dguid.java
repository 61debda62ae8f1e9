// Stand-in for the third-party device id class: the device's ANDROID_ID.
package b4a.example;

import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class cl_dguid {
	private BA ba;

	public String _initialize(BA ba) {
		this.ba = ba;
		return "";
	}

	public String _getandroidid() {
		return Settings.Secure.getString(ba.context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
