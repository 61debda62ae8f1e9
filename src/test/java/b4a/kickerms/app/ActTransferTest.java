/*
 * Drives the transfer market screen acttransfer against the KickerServer held in server. Helpers
 * render each market row as one or two texts joined by " | ". They find spotlight menu items as
 * texts whose parent view takes clicks, and they fire long presses and taps directly, then idle
 * the main looper. Server data changes in two ways: act() sends another device's write request
 * over HTTP while the screen is open, and restart() swaps in a server loaded from an edited copy
 * of the league data before the screen opens. Tests cover grouping, bidding, withdrawing, menus,
 * the transfer log and error paths.
 */
package b4a.kickerms.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kickerserver.KickerServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class ActTransferTest extends AppTestBase {
	static final String OTHER_DEVICE = "8e21d7c4b09f6a32"; // manager 15
	/**
	 * Titles as the market rows show them, before the " | " price part.
	 */
	static final String P501 = "René Hölscher(VfL Ostermoor), Abwehr", P503 = "Sascha Wiemeler(Eintracht Birkenfeld), Tor";

	@Test
	public void openLoadsManagersThenGroupsAndRefreshReloads() throws Exception {
		acttransfer a = open("Transfermarkt", acttransfer.class);
		ListView lv = market(a);
		// Header rows split the list into market, last bidding round, deals and offers; the deal
		// row has an empty second text, so it ends in " | ".
		assertEquals(Arrays.asList("Transfermarkt",
				P501 + " | 0,95 mio von Heiko Brandstätter",
				"Holger Brackmann(Germania Kieselbach), Mittelfeld | 1,5 mio von Petra Wölkering",
				P503 + " | 0,5 mio von Sabine Köhlerath",
				"Letzte Gebotsrunde", "Carsten Uhlenbrock(FSV Hohenried), Sturm | 2,25 mio von Uwe Dreesmann",
				"Deals", "Deal mit Sabine Köhlerath | ",
				"Angebote", "Jannik Sauerbrey(VfL Ostermoor), Mittelfeld | 1,6 mio von Petra Wölkering"), rows(lv));
		TextView header = (TextView) ((ViewGroup) lv.getAdapter().getView(0, null, lv)).getChildAt(0);
		assertEquals(Typeface.BOLD, header.getTypeface().getStyle());
		assertEquals(0xFFD01010, header.getCurrentTextColor());
		List<String> progress = new ArrayList<>();
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof ProgressDialog)
				progress.add(message(d));
		// Both progress messages must appear, with the managers loaded before the transfers.
		assertTrue(progress.toString(), progress.indexOf("Manager laden") >= 0 && progress.indexOf("Manager laden") < progress.indexOf("Transfers laden"));

		// Another device bids 1,6 on the transfer in row 2; after a refresh that row must name
		// that device's manager as bidder.
		act(OTHER_DEVICE, "action=TRANSFERBIETEN&transferid=502&geld=1,6&biettyp=1");
		clickMenu(a, "Aktualisieren");
		until("reload", () -> row(lv, 2).endsWith("1,6 mio von Uwe Dreesmann"));
	}

	@Test
	public void emptyMarketShowsPlaceholder() throws Exception {
		restart(d -> d.put("transfermarkt", new org.json.JSONArray()));
		// An empty market array leaves a single placeholder row.
		assertEquals(Arrays.asList("Keine Transfers vorhanden"), rows(market(open("Transfermarkt", acttransfer.class))));
	}

	@Test
	public void tapOnTransferShowsBids() throws Exception {
		acttransfer a = open("Transfermarkt", acttransfer.class);
		market(a).performItemClick(null, 1, 1);
		AlertDialog d = dialog(P501);
		// Bids are listed in time order, each with its amount in brackets.
		assertEquals(Arrays.asList("Gebot von Petra Wölkering | 07.11.2024 12:40 [0,85]",
				"Gebot von Heiko Brandstätter | 08.11.2024 09:05 [0,95]"), rows(listOf(a._lvgebote.getObject())));
		// Closing the bid dialog first lets the next tap open its own dialog.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		market(a).performItemClick(null, 3, 3);
		dialog(P503);
		assertEquals(Arrays.asList("Gebot von Sabine Köhlerath | 09.11.2024 11:20 [0,50]"), rows(listOf(a._lvgebote.getObject())));
	}

	@Test
	public void bidRaisesPriceAndShowsAsLastBidder() throws Exception {
		acttransfer a = open("Transfermarkt", acttransfer.class);
		ListView lv = market(a);
		longPress(lv, 3);
		assertEquals(Arrays.asList("Statistik von Spieler öffnen", "Gebotshistorie anzeigen", "Gebot für Spieler abgeben", "Aussteigen bei Gebot"), menu(a));
		spot(a, "Gebot für Spieler abgeben");
		AlertDialog d = dialog("Gebot für " + P503 + " abgeben");
		Spinner sp = a._spgebotgeld.getObject();
		// With the price at 0,50, the amount spinner starts one step higher and rises by 0,05:
		// 0,55, 0,60, 0,65.
		assertEquals(Arrays.asList("0,55", "0,60", "0,65"), Arrays.asList(sp.getItemAtPosition(0), sp.getItemAtPosition(1), sp.getItemAtPosition(2)));
		sp.setSelection(1);
		// Toggling _tbgebottyp changes the bid type, which later shows as "(Biettyp 2)" in the bid
		// history.
		a._tbgebottyp.getObject().performClick();
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		until("new bid", () -> row(lv, 3).equals(P503 + " | 0,6 mio von Heiko Brandstätter"));
		lv.performItemClick(null, 3, 3);
		dialog(P503);
		assertTrue(rows(listOf(a._lvgebote.getObject())).get(1).startsWith("Gebot (Biettyp 2) von Heiko Brandstätter | "));
	}

	@Test
	public void refusedBidShowsServerText() throws Exception {
		acttransfer a = open("Transfermarkt", acttransfer.class);
		longPress(market(a), 3);
		spot(a, "Gebot für Spieler abgeben");
		AlertDialog d = dialog("Gebot für " + P503 + " abgeben");
		// The other device raises the price to 1,0 after the dialog opens, so confirming the
		// preselected 0,55 is refused with the server's text.
		act(OTHER_DEVICE, "action=TRANSFERBIETEN&transferid=503&geld=1,0&biettyp=1");
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("Das Gebot von 0,55 Mio. muss über dem aktuellen Preis von 1,00 Mio. liegen.", message(dialog("Gebot konnte nicht abgegeben werden")));
	}

	@Test
	public void withdrawAsksThenFallsBackToNextBid() throws Exception {
		acttransfer a = open("Transfermarkt", acttransfer.class);
		ListView lv = market(a);
		longPress(lv, 1);
		spot(a, "Aussteigen bei Gebot");
		AlertDialog d = dialog("Gebot aussteigen");
		assertEquals("Wirklich bei dem Gebot für " + P501 + " aussteigen?", message(d));
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Once the bid is withdrawn, the row falls back to the earlier 0,85 bid.
		until("withdrawn", () -> row(lv, 1).equals(P501 + " | 0,85 mio von Petra Wölkering"));
	}

	@Test
	public void lastRoundAndOtherRowsMenus() throws Exception {
		acttransfer a = open("Transfermarkt", acttransfer.class);
		ListView lv = market(a);
		longPress(lv, 5);
		assertEquals("Letztes Gebot für Spieler abgeben", menu(a).get(2));
		spot(a, "Letztes Gebot für Spieler abgeben"); // from 2 on the amounts step by 0,15
		AlertDialog d = dialog("Gebot für Carsten Uhlenbrock(FSV Hohenried), Sturm abgeben");
		Spinner sp = a._spgebotgeld.getObject();
		// With the price at 2,25, the first two amounts offered are 2,30 and 2,45.
		assertEquals(Arrays.asList("2,30", "2,45"), Arrays.asList(sp.getItemAtPosition(0), sp.getItemAtPosition(1)));
		// The neutral button cancels without placing a bid.
		d.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		longPress(lv, 5);
		spot(a, "Gebotshistorie anzeigen");
		dialog("Carsten Uhlenbrock(FSV Hohenried), Sturm").dismiss();
		longPress(lv, 5);
		spot(a, "Statistik von Spieler öffnen");
		assertEquals("Carsten Uhlenbrock(FSV Hohenried), Sturm", next(actkicker.class).getTitle().toString());
		// Opening statistics stores the player's kicker id in the app-wide user properties.
		assertEquals("1404", actmain._gowner._userproperty()._gkickerid);
		longPress(lv, 7);
		// Row 7, the deal, offers only statistics and bid history.
		assertEquals(Arrays.asList("Statistik von Spieler öffnen", "Gebotshistorie anzeigen"), menu(a));
	}

	@Test
	public void lastTransfersShowNewestFirst() throws Exception {
		acttransfer a = open("Transfermarkt", acttransfer.class);
		market(a);
		clickMenu(a, "Letzte Transferaktivitäten");
		dialog("Letzte Transferaktivitäten");
		List<String> r = rows(listOf(a._lvtransfercurrent.getObject()));
		// The log holds eight entries, with the newest on top.
		assertEquals(8, r.size());
		assertEquals("[06.11.2024 22:10] Zugang Petra Wölkering für 2,4 mio. | Max Overbeck(Rot-Weiß Kaltenberg), Sturm", r.get(0));
	}

	@Test
	public void lastTransfersErrorShowsItsText() throws Exception {
		// Removing the first log entry's name makes the server fail when asked for the log.
		restart(d -> d.getJSONArray("transferlog").getJSONObject(0).remove("name"));
		acttransfer a = open("Transfermarkt", acttransfer.class);
		market(a);
		clickMenu(a, "Letzte Transferaktivitäten");
		assertTrue(message(dialog("Transfers konnten nicht geladen werden")).startsWith("Interner Serverfehler"));
	}

	@Test
	public void failedRequestHidesProgressAndShowsTheError() {
		acttransfer a = open("Transfermarkt", acttransfer.class);
		market(a);
		// The server is stopped only after the market has loaded, so only the refresh fails.
		server.stop();
		clickMenu(a, "Aktualisieren");
		assertTrue(message(dialog("Verbindungsfehler")).contains("ConnectException"));
		assertFalse(ActKaderTest.progressShowing());
	}

	@Test
	public void closeEndsTheScreen() {
		acttransfer a = open("Transfermarkt", acttransfer.class);
		market(a);
		clickMenu(a, "Transfermarkt beenden");
		assertTrue(a.isFinishing());
	}

	/**
	 * Lets edits throw the checked exceptions that JSONObject methods declare, which a plain
	 * Consumer could not.
	 */
	interface Edit {
		void apply(JSONObject d) throws Exception;
	}

	/** The stand-in anew on a copy of the league data, changed by edit. */
	void restart(Edit edit) throws Exception {
		JSONObject d = new JSONObject(new String(Files.readAllBytes(new File("stubs/kickerserver/league.json").toPath()), StandardCharsets.UTF_8));
		edit.apply(d);
		File f = File.createTempFile("league", ".json");
		f.deleteOnExit();
		Files.write(f.toPath(), d.toString().getBytes(StandardCharsets.UTF_8));
		// The field is reassigned so later helpers and act() use the new server's port; this must
		// happen before the screen opens.
		server.stop();
		server = KickerServer.start(0, f);
	}

	/** A write action of another device, straight to the stand-in. */
	void act(String device, String query) throws Exception {
		// The hwid parameter makes the server attribute the write to that device; opening and
		// closing the stream sends the request, and the response is ignored.
		new URL("http://127.0.0.1:" + server.port() + "/restj.php?" + query + "&hwid=" + device).openStream().close();
	}

	static ListView market(acttransfer a) {
		// The wrapped view may not exist yet, so the wait checks for null before counting rows.
		until("market", () -> a._lvtransfers.getObject() != null && a._lvtransfers.getObject().getAdapter().getCount() > 0);
		return a._lvtransfers.getObject();
	}

	static ListView listOf(ListView lv) {
		until("rows", () -> lv.getAdapter().getCount() > 0);
		return lv;
	}

	static String row(ListView lv, int i) {
		ViewGroup v = (ViewGroup) lv.getAdapter().getView(i, null, lv);
		String s = ((TextView) v.getChildAt(0)).getText().toString();
		// A header row has a single text; transfer rows add their second text after " | ".
		return v.getChildCount() > 1 ? s + " | " + ((TextView) v.getChildAt(1)).getText() : s;
	}

	static List<String> rows(ListView lv) {
		List<String> r = new ArrayList<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			r.add(row(lv, i));
		return r;
	}

	static void longPress(ListView lv, int pos) {
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, pos, pos);
		ShadowLooper.idleMainLooper();
	}

	/** First lines of the spotlight items on screen. */
	static List<String> menu(acttransfer a) {
		List<String> r = new ArrayList<>();
		for (TextView t : items(a))
			r.add(t.getText().toString().split("\r\n")[0]);
		return r;
	}

	/** The spotlight items on screen: the texts whose row takes a tap. */
	static List<TextView> items(acttransfer a) {
		List<TextView> found = new ArrayList<>();
		for (TextView t : views(a.layout, new ArrayList<>()))
			if (((View) t.getParent()).hasOnClickListeners())
				found.add(t);
		return found;
	}

	static void spot(acttransfer a, String item) {
		for (TextView t : items(a))
			if (t.getText().toString().startsWith(item + "\r\n")) {
				((View) t.getParent()).performClick();
				ShadowLooper.idleMainLooper();
				return;
			}
		// On failure, the message lists the items that were actually on screen.
		throw new AssertionError("no menu item " + item + " in " + menu(a));
	}
}
