// Stand-in for the runtime's dialog tracker: dialogs shown by the keywords close when the activity pauses.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	static final ArrayList<Dialog> open = new ArrayList<Dialog>();

	public static void track(Dialog d) {
		open.add(d);
	}

	/** Adds the buttons whose text isn't empty, each reporting its DialogResponse to click. */
	public static AlertDialog.Builder buttons(AlertDialog.Builder b, String positive, String cancel, String negative,
			DialogInterface.OnClickListener click) {
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		return b;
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
