// Stand-in for the runtime's tab host: each tab shows a layout, loaded and bound when it is added.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.TabHost;

import anywheresoftware.b4a.BA;

public class TabHostWrapper extends ViewWrapper<TabHost> {
	@Override
	public void innerInitialize(BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		getObject().setup();
	}

	public void AddTab(BA ba, String title, String layoutFile) {
		final View content = loadLayout(layoutFile, ba);
		TabHost th = getObject();
		th.addTab(th.newTabSpec(title).setIndicator(title).setContent(tag -> content));
	}
}
