// Stand-in for the runtime's panel: an absolute layout that loads layouts and holds views.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<BALayout> {
	public void Initialize(BA ba, String eventName) {
		setObject(new BALayout(ba.context));
		innerInitialize(ba, eventName.toLowerCase(BA.cul));
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	/**
	 * Returns nothing, unlike B4A's LoadLayout, which returns the layout's LayoutValues.
	 */
	public void LoadLayout(String layoutFile, BA ba) {
		getObject().addView(loadLayout(layoutFile, ba), new BALayout.LayoutParams(0, 0, -1, -1));
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}
}
