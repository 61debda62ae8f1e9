/*
 * Starts a KickerServer from the league file before each test and stops it after. It also clears,
 * by reflection, the static fields that the activity classes and main keep between launches, so
 * each test's launch runs as the app's first. The helpers follow a user's path: start sets the
 * device's ANDROID_ID and launches actmain pointed at the server's port, until pumps the main
 * looper until asynchronous work meets a condition, clickMenu and next move to another screen, and
 * dialog, texts and message read the screen. open chains them in the needed order: start, wait for
 * login, click the menu item, build the started activity.
 */
package b4a.kickerms.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kickerserver.KickerServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Starts the server stand-in and the app as a user does; the app's static module state starts anew per test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/** Device ids that the stand-in's data knows: the first one's manager is 7. */
	static final String OWN_DEVICE = "5f3c9a0e12ab4d01";
	/**
	 * Created anew in startServer for every test; its port() is the address that start passes to
	 * the app.
	 */
	protected KickerServer server;

	@Before
	public void startServer() throws Exception {
		server = KickerServer.start(0, new File("stubs/kickerserver/league.json"));
		// These static fields keep their values from one test to the next; without resetting them,
		// a later test's activity would see isFirst false and the previous test's BA and instance.
		for (Class<?> c : new Class<?>[] {actmain.class, actkader.class, acttransfer.class, actaufstellung.class, actkicker.class}) {
			set(c, "processBA", null);
			set(c, "mostCurrent", null);
			set(c, "isFirst", true);
			set(c, "afterFirstLayout", false);
			set(c, "previousOne", null);
		}
		set(main.class, "processGlobalsRun", false);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Writes a static field, private ones included, by passing null as the target; a field the
	 * class lacks throws NoSuchFieldException, which fails the test's setup.
	 */
	private static void set(Class<?> c, String field, Object value) throws Exception {
		Field f = c.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Launches actmain for the device, pointed at the stand-in by the baseurl extra. */
	actmain start(String androidId) {
		// The app reads this setting as the device's id, so the id passed here decides which user
		// logs in.
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
		Intent i = new Intent(app(), actmain.class).putExtra("baseurl", "http://127.0.0.1:" + server.port());
		// setup() runs create, start and resume and makes the activity visible before returning
		// it.
		return Robolectric.buildActivity(actmain.class, i).setup().get();
	}

	/** The own device logged in; then the menu item opens the screen. */
	<T extends Activity> T open(String menu, Class<T> screen) {
		actmain m = start(OWN_DEVICE);
		// The login's answer arrives asynchronously from the server, so the menu is clicked only
		// once the login flag is set.
		until("login", () -> actmain._mloggedin);
		clickMenu(m, menu);
		return next(screen);
	}

	/**
	 * Polls done until it holds: each round idles 10 ms of main-looper time so posted runnables
	 * and server answers get handled, then sleeps 5 ms of real time so other threads can progress.
	 * After 10000 ms of wall clock it fails the test. The last idle runs the work queued by the
	 * step that made done true.
	 */
	static void until(String what, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Builds the menu afresh on a RoboMenu through onCreateOptionsMenu, so it holds exactly the
	 * items the activity adds now. The first item whose title equals title exactly is clicked, and
	 * the looper is idled so the work its handler posts runs. If no item matches, the test fails.
	 */
	static void clickMenu(Activity a, String title) {
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (item.getTitle().toString().equals(title)) {
				((org.robolectric.fakes.RoboMenuItem) item).click();
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		fail("no menu item " + title);
	}

	/** The activity the app started last, created and shown. */
	static <T extends Activity> T next(Class<T> screen) {
		// Takes the next started intent off Robolectric's queue, so two calls read two different
		// starts; the assertion fails if the intent is not for screen.
		Intent i = shadowOf(app()).getNextStartedActivity();
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(screen, i).setup().get();
	}

	/** The message box shown last: its message, once it is on screen. */
	static AlertDialog dialog(String title) {
		// Waits until the newest dialog is a showing AlertDialog with exactly this title, so an
		// earlier dialog with another title does not satisfy it.
		until("dialog " + title, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
				&& title.equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString()));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** The text views in v's tree, in depth-first order. */
	static List<TextView> views(View v, List<TextView> out) {
		// Pre-order: a view comes before its children, and children come in index order. For
		// example, a layout holding label A and then a group with label B gives [A, B].
		if (v instanceof TextView)
			out.add((TextView) v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			views(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	/**
	 * The texts of those views in the same order, for asserting what a screen or dialog shows.
	 */
	static List<String> texts(View v) {
		List<String> t = new ArrayList<>();
		for (TextView tv : views(v, new ArrayList<>()))
			t.add(tv.getText().toString());
		return t;
	}

	/**
	 * Throws ClassCastException when d is not an AlertDialog.
	 */
	static String message(Dialog d) {
		return shadowOf((AlertDialog) d).getMessage().toString();
	}
}
