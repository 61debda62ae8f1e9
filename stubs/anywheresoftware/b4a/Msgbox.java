// Stand-in for the runtime's dialog tracker: dialogs shown by the keywords close when the activity pauses.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	static final ArrayList<Dialog> open = new ArrayList<Dialog>();

	public static void track(Dialog d) {
		open.add(d);
	}

	public static void dismiss(boolean includeProgress) {
		isDismissing = true;
		for (Dialog d : new ArrayList<Dialog>(open)) {
			if (includeProgress || !(d instanceof android.app.ProgressDialog))
				d.dismiss();
		}
		open.clear();
	}
}
