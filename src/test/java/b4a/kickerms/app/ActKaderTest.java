/*
 * Drives the roster screen actkader under Robolectric against the KickerServer held in server,
 * logging in through actmain and then opening the screen from its options menu. The helpers read
 * state straight from the activity's wrapped views: the roster list, the manager spinner, and the
 * last child of the activity's root, which holds the long-press menu. They also read Robolectric's
 * record of shown dialogs. Requests finish asynchronously, so every check on server data first
 * waits in until() for a condition, usually one that also requires no progress dialog to be
 * showing. Tests cover loading, switching managers, player pages, market and abroad moves,
 * transfer history, closing and error paths.
 */
package b4a.kickerms.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kickerserver.KickerServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class ActKaderTest extends AppTestBase {
	/**
	 * Roster row text of the first goalkeeper, name and club joined by "|" the way rows() renders
	 * a row; tests look for it to see whether he is still in the squad.
	 */
	static final String LARS = "Lars Grevenkamp|FC Waldhausen";

	/** The screen opened from actmain's menu, once the roster has arrived. */
	static actkader loaded(actmain m) {
		// next() picks up the actkader that the menu click started.
		clickMenu(m, "Kader");
		actkader a = next(actkader.class);
		// The wait needs both a filled list and no visible progress dialog, so later reads cannot
		// race the manager and roster requests.
		until("roster", () -> rows(lv(a)).size() > 0 && !progressShowing());
		return a;
	}

	actkader kader() {
		actmain m = start(OWN_DEVICE);
		// The screen is only opened after the static login flag is set, so the menu click never
		// runs while login is still in progress.
		until("login", () -> actmain._mloggedin);
		return loaded(m);
	}

	static ListView lv(actkader a) {
		return a._lvkader.getObject();
	}

	static Spinner sp(actkader a) {
		return a._spmanager.getObject();
	}

	static boolean progressShowing() {
		// Robolectric keeps dismissed dialogs in this list, so isShowing() is what limits the
		// check to dialogs that are still open.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof ProgressDialog && d.isShowing())
				return true;
		return false;
	}

	static boolean loadingShown() {
		// Unlike progressShowing(), this ignores whether the dialog is still open, so it tells
		// whether the managers were loaded at any point since the last ShadowDialog.reset().
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof ProgressDialog && "Manager laden".equals(String.valueOf(shadowOf((ProgressDialog) d).getMessage())))
				return true;
		return false;
	}

	/** Each row's shown texts, "|"-joined. */
	static List<String> rows(ListView l) {
		List<String> r = new ArrayList<>();
		// Passing a null convertView builds a fresh row view each time; a header row yields one
		// text and a player row yields name and club.
		for (int i = 0; i < l.getAdapter().getCount(); i++)
			r.add(String.join("|", texts(l.getAdapter().getView(i, null, l))));
		return r;
	}

	static List<String> spinnerItems(actkader a) {
		List<String> r = new ArrayList<>();
		for (int i = 0; i < sp(a).getCount(); i++)
			r.add(sp(a).getItemAtPosition(i).toString());
		return r;
	}

	static void choose(actkader a, int pos, String firstPlayer) {
		// The listener is called directly with the position as both position and id, which skips
		// any real spinner touch handling.
		sp(a).getOnItemSelectedListener().onItemSelected(sp(a), null, pos, pos);
		// Checking that row 1, the first player under the position header, starts with the
		// expected name shows the new manager's roster has replaced the old one.
		until("roster of " + sp(a).getItemAtPosition(pos), () -> rows(lv(a)).size() > 1 && rows(lv(a)).get(1).startsWith(firstPlayer) && !progressShowing());
	}

	/** Long-press on the row; returns the spotlight menu's item rows. */
	static ViewGroup longPress(actkader a, int pos) {
		lv(a).getOnItemLongClickListener().onItemLongClick(lv(a), null, pos, pos);
		ViewGroup root = a._activity.getObject();
		// The spotlight menu is taken to be the view most recently added to the activity's root.
		return (ViewGroup) root.getChildAt(root.getChildCount() - 1);
	}

	/** The dialog with this title that is showing (progress dialogs may have come later). */
	static AlertDialog shown(String title) {
		// A one-element array lets the lambda store its result, since it may only capture
		// effectively final locals; if several dialogs match, the last one wins.
		AlertDialog[] found = new AlertDialog[1];
		until("dialog " + title, () -> {
			for (Dialog d : ShadowDialog.getShownDialogs())
				if (d.isShowing() && d instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle())))
					found[0] = (AlertDialog) d;
			return found[0] != null;
		});
		return found[0];
	}

	static void press(AlertDialog d, int button) {
		d.getButton(button).performClick();
		// Idling the main looper runs the work posted by the click before the test goes on.
		ShadowLooper.idleMainLooper();
	}

	static List<String> transfers(actkader a) {
		// The title is built from the spinner's selected manager, so it follows any earlier
		// choose().
		AlertDialog d = shown("Transfers von " + sp(a).getSelectedItem());
		// _lvtransfercurrent is only initialized once the dialog builds it, hence the
		// IsInitialized() guard inside the wait.
		until("transfer rows", () -> a._lvtransfercurrent.IsInitialized() && rows(a._lvtransfercurrent.getObject()).size() > 0);
		List<String> r = rows(a._lvtransfercurrent.getObject());
		// Closing the dialog keeps it from covering later menus.
		press(d, AlertDialog.BUTTON_POSITIVE);
		return r;
	}

	@Test
	public void openLoadsManagersAndShowsOwnRoster() {
		actkader a = kader();
		assertTrue(loadingShown());
		assertEquals(List.of("Heiko Brandstätter", "Sabine Köhlerath", "Uwe Dreesmann", "Petra Wölkering"), spinnerItems(a));
		assertEquals("Heiko Brandstätter", sp(a).getSelectedItem());
		List<String> r = rows(lv(a));
		// 19 rows means four position headers at 0, 3, 9 and 15 plus 15 players: 2 in goal, 5 each
		// in defence and midfield, and 3 strikers.
		assertEquals(19, r.size());
		assertEquals(List.of("Tor", LARS, "Timo Weidenhöfer|SV Eichenbrück", "Abwehr"), r.subList(0, 4));
		assertEquals("Mittelfeld", r.get(9));
		assertEquals(List.of("Sturm", "Patrick Lohmöller|TuS Grünau"), r.subList(15, 17));
		TextView header = views(lv(a).getAdapter().getView(0, null, lv(a)), new ArrayList<>()).get(0);
		assertEquals(0xFFD01010, header.getCurrentTextColor());
		assertEquals(Typeface.BOLD, header.getTypeface().getStyle());
		// Player rows use normal style, in contrast to the bold header above.
		assertEquals(Typeface.NORMAL, views(lv(a).getAdapter().getView(1, null, lv(a)), new ArrayList<>()).get(0).getTypeface().getStyle());
	}

	@Test
	public void choosingAnotherManagerShowsHisRoster() throws Exception {
		actkader a = kader();
		choose(a, 1, "Matthias Kornfeld|Fortuna Auental");
		// Choosing a manager also updates the app-wide current manager on actmain._gowner, not
		// only the list.
		assertEquals(3, actmain._gowner._getcurrentmanager());
		assertEquals(14, rows(lv(a)).size());
	}

	@Test
	public void tappingAPlayerOpensHisPage() {
		actkader a = kader();
		// Position 0 is a header row, so tapping it must start no activity.
		lv(a).performItemClick(null, 0, 0);
		assertNull(shadowOf(app()).getNextStartedActivity());
		lv(a).performItemClick(null, 1, 1);
		// The player page title has the form name(club), position.
		assertEquals("Lars Grevenkamp(FC Waldhausen), Tor", next(actkicker.class).getTitle().toString());
	}

	@Test
	public void ownPlayerGoesToTheMarket() throws Exception {
		actkader a = kader();
		ViewGroup menu = longPress(a, 1);
		// The player's own manager gets three items: statistics at 0, market at 1 and abroad at 2.
		assertEquals(3, menu.getChildCount());
		// Each item text is the action and the player, separated by CRLF.
		assertEquals("Spieler auf den Transfermarkt\r\nLars Grevenkamp (FC Waldhausen)", texts(menu.getChildAt(1)).get(0));
		menu.getChildAt(1).performClick();
		AlertDialog ask = shown("Spieler auf den Transfermarkt");
		assertEquals("Spieler Lars Grevenkamp(FC Waldhausen) wirklich auf den Transfermarkt werfen?", message(ask));
		press(ask, AlertDialog.BUTTON_POSITIVE);
		assertEquals("Spieler Lars Grevenkamp (FC Waldhausen) steht jetzt auf dem Transfermarkt.", message(shown("Transferinfo")));
		until("roster without him", () -> !rows(lv(a)).contains(LARS) && !progressShowing());
		assertEquals(18, rows(lv(a)).size());
		assertEquals(4, sp(a).getCount());
		// Reloading the roster leaves the spinner's contents and selection unchanged.
		assertEquals("Heiko Brandstätter", sp(a).getSelectedItem());
		// A raw request to the server's TRANSFERINFO action confirms the listing was recorded
		// there, independent of what the app shows.
		assertTrue(new String(new java.net.URL("http://127.0.0.1:" + server.port() + "/restj.php?action=TRANSFERINFO").openStream().readAllBytes(),
				"UTF-8").contains("Lars Grevenkamp"));
	}

	@Test
	public void ownPlayerGoesAbroadAndIsLoggedAsDeparture() {
		actkader a = kader();
		longPress(a, 1).getChildAt(2).performClick();
		AlertDialog ask = shown("Spieler auf den Transfermarkt");
		assertEquals("Spieler Lars Grevenkamp(FC Waldhausen) wirklich ins Ausland gewechselt?", message(ask));
		press(ask, AlertDialog.BUTTON_POSITIVE);
		assertEquals("Spieler Lars Grevenkamp (FC Waldhausen) ist ins Ausland gewechselt.", message(shown("Transferinfo")));
		until("roster without him", () -> !rows(lv(a)).contains(LARS) && !progressShowing());
		clickMenu(a, "Transfers anzeigen");
		String departure = transfers(a).get(0);
		// The timestamp depends on when the test runs, so only its characters are matched.
		assertTrue(departure, departure.matches("\\[[0-9.: ]+\\] Abgang Heiko Brandstätter\\|Lars Grevenkamp\\(FC Waldhausen\\), Tor"));
	}

	@Test
	public void statisticsFromTheMenus() {
		actkader a = kader();
		longPress(a, 1).getChildAt(0).performClick();
		assertEquals("Lars Grevenkamp(FC Waldhausen), Tor", next(actkicker.class).getTitle().toString());
		choose(a, 1, "Matthias Kornfeld");
		ViewGroup menu = longPress(a, 1);
		// Another manager's player offers only the statistics item.
		assertEquals(1, menu.getChildCount());
		assertEquals("Statistik von Spieler öffnen\r\nMatthias Kornfeld (Fortuna Auental)", texts(menu).get(0));
		menu.getChildAt(0).performClick();
		assertEquals("Matthias Kornfeld(Fortuna Auental), Tor", next(actkicker.class).getTitle().toString());
	}

	@Test
	public void showsTheManagersTransfers() {
		actkader a = kader();
		clickMenu(a, "Transfers anzeigen");
		// Entries are expected newest first; each row joins the summary and the detail with "|".
		assertEquals(List.of("[04.11.2024 17:30] Deal zwischen Heiko Brandstätter und Sabine Köhlerath|*Infos fehlern in der App noch*",
				"[25.10.2024 11:00] Vereinswechsel Heiko Brandstätter|Jannik Sauerbrey(Fortuna Auental), Mittelfeld nach VfL Ostermoor",
				"[12.10.2024 20:00] Zugang Heiko Brandstätter für 2,3 mio.|Florian Hagedorn(Eintracht Birkenfeld), Mittelfeld"), transfers(a));
		choose(a, 1, "Matthias Kornfeld");
		clickMenu(a, "Transfers anzeigen");
		assertEquals("[13.10.2024 09:30] Abgang Sabine Köhlerath für 0,6 mio.|Ralf Benningsen(SC Rotenfels), Abwehr", transfers(a).get(2));
	}

	@Test
	public void closeMenuEndsTheScreen() {
		actkader a = kader();
		clickMenu(a, "Kaderübersicht beenden");
		assertTrue(a.isFinishing());
	}

	// Rules the jobs rest on

	@Test
	public void neinKeepsThePlayerAndAnIdlessPlayerGetsTheWarning() {
		actkader a = kader();
		longPress(a, 1).getChildAt(1).performClick();
		AlertDialog ask = shown("Spieler auf den Transfermarkt");
		// "Nein" sits on the neutral button, and declining must leave the player in the roster.
		assertEquals("Nein", ask.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		press(ask, AlertDialog.BUTTON_NEUTRAL);
		assertFalse(ask.isShowing());
		assertTrue(rows(lv(a)).contains(LARS));
		choose(a, 2, "Daniel Ostermeyer");
		// Row 13 of the third manager's roster holds a player whose statistics item yields the
		// configuration dialog instead of a page.
		assertTrue(rows(lv(a)).get(13).startsWith("Mirko Zwanziger|"));
		longPress(a, 13).getChildAt(0).performClick();
		assertTrue(message(shown("Konfigurationsproblem")).startsWith("ZuordnungsID des Spielers Mirko Zwanziger("));
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void reopeningKeepsTheChosenManager() {
		actmain m = start(OWN_DEVICE);
		until("login", () -> actmain._mloggedin);
		actkader a = loaded(m);
		choose(a, 2, "Daniel Ostermeyer");
		clickMenu(a, "Kaderübersicht beenden");
		// Clearing the dialog record means loadingShown() below sees only dialogs from the second
		// opening.
		ShadowDialog.reset();
		a = loaded(m);
		// Reopening does not load the managers again and keeps the earlier selection.
		assertFalse(loadingShown());
		assertEquals("Uwe Dreesmann", sp(a).getSelectedItem());
		assertEquals(4, sp(a).getCount());
		assertTrue(rows(lv(a)).get(1).startsWith("Daniel Ostermeyer"));
	}

	@Test
	public void failedRequestHidesProgressAndShowsTheError() {
		actkader a = kader();
		// With the server stopped, the next request fails with a connection error.
		server.stop();
		clickMenu(a, "Transfers anzeigen");
		assertTrue(message(shown("Verbindungsfehler")).contains("ConnectException"));
		assertFalse(progressShowing());
	}

	@Test
	public void transferLoadErrorShowsTheServersText() throws Exception {
		// A copy of the league data gets an extra transferlog entry holding only typ and manager;
		// a fresh server is started from it before the app opens, so loading transfers ends in a
		// server error.
		JSONObject d = new JSONObject(new String(Files.readAllBytes(new File("stubs/kickerserver/league.json").toPath()), "UTF-8"));
		d.getJSONArray("transferlog").put(new JSONObject().put("typ", 1).put("manager", 7));
		File f = File.createTempFile("league", ".json");
		f.deleteOnExit();
		Files.write(f.toPath(), d.toString().getBytes("UTF-8"));
		server.stop();
		server = KickerServer.start(0, f);
		actkader a = kader();
		clickMenu(a, "Transfers anzeigen");
		assertTrue(message(shown("Transfers konnten nicht geladen werden")).startsWith("Interner Serverfehler"));
	}
}
