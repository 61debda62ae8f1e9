// Stand-in for the runtime's compound buttons; only the toggle button is used here.
package anywheresoftware.b4a.objects;

import android.widget.ToggleButton;

public class CompoundButtonWrapper {
	public static class ToggleButtonWrapper extends TextViewWrapper<ToggleButton> {
		public boolean getChecked() {
			return getObject().isChecked();
		}
	}
}
