/*
 * Launches the app for one device against the local server and prints the server address, the
 * screen title, the menu titles and any message box, for looking at the app by hand.
 */
package b4a.kickerms.app;

import android.app.Dialog;
import android.view.Menu;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/** The README's start: the launcher on the stand-in, printing what its screen shows. Not part of the test run. */
public class StartApp extends AppTestBase {
	@Test
	public void start() {
		// The system property androidid picks another device; without it OWN_DEVICE is used.
		actmain a = start(System.getProperty("androidid", OWN_DEVICE));
		// Stops waiting either at a successful login or when a message box reports the answer.
		until("the login's answer", () -> actmain._mloggedin || messageBox() != null);
		System.out.println("Server: http://127.0.0.1:" + server.port());
		System.out.println("Title: " + a.getTitle());
		Menu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++)
			System.out.println("Menu: " + menu.getItem(i).getTitle());
		if (messageBox() != null)
			System.out.println("Message: " + message(messageBox()));
	}

	private static Dialog messageBox() {
		Dialog d = ShadowDialog.getLatestDialog();
		// ProgressDialog extends AlertDialog, so it is excluded here to keep a waiting spinner
		// from counting as the login's answer.
		return d instanceof android.app.AlertDialog && !(d instanceof android.app.ProgressDialog) ? d : null;
	}
}
