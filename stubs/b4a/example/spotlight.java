// Stand-in for the third-party spotlight menu: labelled items with icons shown over the screen;
// a tap on an item hides the menu and raises <eventname>_click(index), a tap beside it only hides it.
package b4a.example;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class spotlight {
	private BA ba;
	private String eventName;
	private int itemHeight;
	private boolean fullWidth;
	private ActivityWrapper activity;
	private LinearLayout menu;
	private View backdrop;
	private final ArrayList<LabelWrapper> labels = new ArrayList<LabelWrapper>();

	public String _initialize(BA ba, Object module, String eventName, int itemHeight, boolean b1, boolean b2, boolean b3,
			ConcreteViewWrapper anchor, ActivityWrapper activity) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		this.itemHeight = itemHeight;
		this.activity = activity;
		menu = new LinearLayout(ba.context);
		menu.setOrientation(LinearLayout.VERTICAL);
		menu.setBackgroundColor(Color.WHITE);
		backdrop = new View(ba.context);
		backdrop.setBackgroundColor(0x80000000);
		backdrop.setOnClickListener(v -> hide());
		return "";
	}

	public String _fullwidthset(boolean fullWidth) {
		this.fullWidth = fullWidth;
		return "";
	}

	public String _additem(String text, int color, float textSize, CanvasWrapper.BitmapWrapper icon) {
		final int index = labels.size();
		LinearLayout row = new LinearLayout(ba.context);
		row.setMinimumHeight(itemHeight);
		ImageView iv = new ImageView(ba.context);
		iv.setImageBitmap(icon.getObject());
		row.addView(iv, new LinearLayout.LayoutParams(itemHeight, itemHeight));
		LabelWrapper label = new LabelWrapper();
		label.setObject(new TextView(ba.context));
		label.setText(text);
		label.setTextColor(color);
		label.setTextSize(textSize);
		row.addView(label.getObject(), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		row.setOnClickListener(v -> {
			hide();
			ba.raiseEvent2(this, true, eventName + "_click", false, index);
		});
		labels.add(label);
		menu.addView(row);
		return "";
	}

	public LabelWrapper _itemlabel(int index) {
		return labels.get(index);
	}

	public String _show() {
		hide();
		BALayout root = activity.getObject();
		int w = fullWidth ? -1 : root.getWidth() * 3 / 4;
		activity.AddView(backdrop, 0, 0, -1, -1);
		activity.AddView(menu, 0, root.getHeight() / 4, w, itemHeight * labels.size() * 2);
		return "";
	}

	private void hide() {
		activity.getObject().removeView(backdrop);
		activity.getObject().removeView(menu);
	}
}
