// Stand-in for the runtime's view wrapper base, and the layout loader that binds a layout's views
// by id to the module's fields and events.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;

	/** Hooks the view's events to the subs named eventName_*. */
	public void innerInitialize(final BA ba, final String eventName) {
		this.ba = ba;
		// Only _click is hooked; the B4A runtime also hooks _longclick when that sub exists.
		if (ba.subExists(eventName + "_click")) {
			getObject().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, eventName + "_click");
				}
			});
		}
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	private BALayout.LayoutParams params() {
		if (!(getObject().getLayoutParams() instanceof BALayout.LayoutParams))
			getObject().setLayoutParams(new BALayout.LayoutParams(0, 0, -1, -1));
		return (BALayout.LayoutParams) getObject().getLayoutParams();
	}

	public void setTop(int top) {
		params().top = top;
		getObject().requestLayout();
	}

	public void setHeight(int height) {
		params().height = height;
		getObject().requestLayout();
	}

	/** Inflates res/layout/<file, lower case, without .bal> and binds its views to ba's activity. */
	public static View loadLayout(String file, BA ba) {
		// B4A reads .bal files from the assets; this stub needs an Android XML layout resource of
		// the same lower-case name instead.
		String name = file.toLowerCase(BA.cul).replace(".bal", "");
		int id = ba.context.getResources().getIdentifier(name, "layout", ba.context.getPackageName());
		View v = LayoutInflater.from(ba.context).inflate(id, null);
		bind(v, ba);
		return v;
	}

	@SuppressWarnings("unchecked")
	private static void bind(View v, BA ba) {
		if (v.getId() != View.NO_ID) {
			String name = ba.context.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
			try {
				Object w = ba.activity.getClass().getField("_" + name).get(ba.activity);
				if (w instanceof ViewWrapper) {
					((ViewWrapper<View>) w).setObject(v);
					((ViewWrapper<View>) w).innerInitialize(ba, name);
				}
			} catch (NoSuchFieldException e) {
				// a view the code does not use
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				bind(((ViewGroup) v).getChildAt(i), ba);
		}
	}
}
