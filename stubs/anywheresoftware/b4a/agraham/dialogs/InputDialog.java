// Stand-in for the third-party dialogs library; only its custom layout dialog is used here.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.PanelWrapper;

public class InputDialog {
	/** A dialog around an empty panel: raises dialog_ready(panel) once shown, then dialog_result(button). */
	public static class CustomLayoutDialog {
		private AlertDialog dialog;

		public Object ShowAsync(String title, String positive, String cancel, String negative, final BA ba, Bitmap icon, boolean cancelable) {
			final PanelWrapper panel = new PanelWrapper();
			panel.Initialize(ba, "");
			AlertDialog.Builder b = new AlertDialog.Builder(ba.activity).setTitle(title).setView(panel.getObject()).setCancelable(cancelable);
			DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which) {
					ba.raiseEvent2(CustomLayoutDialog.this, true, "dialog_result", false, which);
				}
			};
			Msgbox.buttons(b, positive, cancel, negative, click);
			if (icon != null)
				b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
			dialog = b.create();
			dialog.show();
			Msgbox.track(dialog);
			BA.handler.post(new Runnable() {
				public void run() {
					ba.raiseEvent2(CustomLayoutDialog.this, true, "dialog_ready", false, panel);
				}
			});
			return this;
		}

		public void SetSize(int width, int height) {
			dialog.getWindow().setLayout(width, height);
		}
	}
}
