/*
 * Tests the lineup screen actaufstellung under Robolectric, reaching it through actmain's
 * Aufstellung menu against a local KickerServer that the tests also query and restart directly.
 * Each test acts on the screen's list views, spinners, buttons, menu and dialogs, drains the main
 * looper so posted work runs, and compares the shown text or what the server stored. rows renders
 * the four position lists as one string so whole lineups such as DAY11 can be compared at once,
 * and send reads back the server's state.
 */
package b4a.kickerms.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kickerserver.KickerServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class ActAufstellungTest extends AppTestBase {
	/**
	 * Expected rows output on opening: keeper, defense, midfield and attack lists in that order,
	 * names joined by commas and positions by "|".
	 */
	static final String DAY11 = "Timo Weidenhöfer,Lars Grevenkamp|Malte Osterkamp,Sven Olbertz,Dennis Fahrenhorst,Kai Lemberger,Niklas Streubel"
			+ "|Florian Hagedorn,Marco Tessendorf,Jannik Sauerbrey,Tobias Wendelken,Robin Achterberg|Patrick Lohmöller,Erik Brakelmann,Dominik Eschweiler";

	/** Opens the lineup screen through actmain's menu and waits until the roster has been merged. */
	private actaufstellung open() {
		actaufstellung a = open("Aufstellung", actaufstellung.class);
		until("lineup", () -> a._thtplvsturm.getSize() > 0);
		return a;
	}

	/** The rows' first lines of the four position lists, "|" between positions. */
	private static String rows(actaufstellung a) {
		List<String> p = new ArrayList<>();
		// An empty list adds an empty string between separators, e.g. "a||b".
		for (ListView lv : new ListView[] {a._thtplvtor.getObject(), a._thtplvabwehr.getObject(), a._thtplvmittelfeld.getObject(), a._thtplvsturm.getObject()})
			p.add(String.join(",", items(lv.getAdapter())));
		return String.join("|", p);
	}

	private static List<String> items(Adapter ad) {
		List<String> r = new ArrayList<>();
		for (int i = 0; i < ad.getCount(); i++)
			r.add(ad.getItem(i).toString());
		return r;
	}

	/** A user's choice in a spinner. */
	private static void choose(Spinner s, int pos) {
		s.setSelection(pos);
		// The listener is called directly so the screen's handler runs now, with the position also
		// used as the id; the looper is then drained for whatever the handler posts.
		s.getOnItemSelectedListener().onItemSelected(s, null, pos, pos);
		ShadowLooper.idleMainLooper();
	}

	/** A request to the stand-in as the own device, as the app sends it; the reply's message. */
	private JSONObject send(String query) throws Exception {
		// The multi-argument URI constructor quotes spaces and toASCIIString percent-encodes
		// letters such as ö, but & and = are left as they are, so they still split parameters.
		URL u = new URL(new URI("http", "127.0.0.1:" + server.port(), "/restj.php", query + "&hwid=" + OWN_DEVICE, null).toASCIIString());
		String s = new String(u.openStream().readAllBytes(), StandardCharsets.UTF_8);
		// Text before the first '{' is skipped; a reply without one makes indexOf return -1 and
		// substring throw.
		return new JSONObject(s.substring(s.indexOf('{'))).getJSONObject("response");
	}

	private static void back(actaufstellung a) {
		// The key goes straight to onKeyDown, and the looper is drained so anything the press
		// posts runs before the caller asserts.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
	}

	/** The shown spotlight row whose text starts with the item's label. */
	private static void spotlight(actaufstellung a, String label) {
		// Every TextView under the root layout is searched, and the first whose text starts with
		// the label has its parent clicked; no match fails the test.
		for (TextView t : views(a.layout, new ArrayList<>()))
			if (t.getText().toString().startsWith(label)) {
				((View) t.getParent()).performClick();
				ShadowLooper.idleMainLooper();
				return;
			}
		throw new AssertionError("no spotlight item " + label);
	}

	@Test
	public void openShowsTheLastSavedLineup() {
		actaufstellung a = open();
		assertEquals("Aufstellung abgeben", a.getTitle().toString());
		for (String tab : new String[] {"Tor", "Abw.", "Mitt.", "Sturm", "Takt."})
			assertEquals(tab, shadowOf(shadowOf(a._thaufstellung.getObject()).getSpecByTag(tab)).getIndicatorLabel());
		assertEquals("[433, 442, 451]", items(a._sptaktik.getObject().getAdapter()).toString());
		List<String> days = items(a._spday.getObject().getAdapter());
		// 23 matchdays run from the 12th to the 34th: index 0 is 12 and index 22 is 12 + 22 = 34.
		assertEquals("23 12. Spieltag 34. Spieltag", days.size() + " " + days.get(0) + " " + days.get(22));
		assertEquals(DAY11, rows(a));
		assertEquals("442", a._sptaktik.getSelectedItem());
		// Seven premise choices belong to the preselected 442 tactic.
		assertEquals(7, items(a._sptaktikp.getObject().getAdapter()).size());
		assertEquals("442 wenn die ersten 2 des ST, sonst 451", a._sptaktikp.getSelectedItem());
		assertEquals("Gegen Steinach hinten dicht", a._etbemerkung.getText());
		// The info image's tag holds the saved lineup's origin, the same text the Information menu
		// shows later.
		assertEquals("Aufstellung vom 11. Spieltag (08.11.2024 18:42)", a._imginfo.getTag());
		assertTrue(a._btnsave.getObject().isEnabled());
	}

	@Test
	public void tapMovesUpAndSpotlightMovesOrOpensStatistics() throws Exception {
		actaufstellung a = open();
		assertFalse(actaufstellung._mchanged);
		// Tapping row 1 of the keeper list moves that player above row 0 and marks the lineup
		// changed.
		a._thtplvtor.getObject().performItemClick(null, 1, 1);
		assertTrue(rows(a).startsWith("Lars Grevenkamp,Timo Weidenhöfer|"));
		assertTrue(actaufstellung._mchanged);
		ListView abw = a._thtplvabwehr.getObject();
		// _mchanged is static, so it is reset by hand before each step to show that step sets it
		// again.
		actaufstellung._mchanged = false;
		// With defenders A,B,C,D,E, moving index 0 down gives B,A,C,D,E, and moving index 2 up
		// then gives B,C,A,D,E, which the contains check below confirms.
		abw.getOnItemLongClickListener().onItemLongClick(abw, null, 0, 0);
		spotlight(a, "Eintrag nach unten");
		assertTrue(actaufstellung._mchanged);
		actaufstellung._mchanged = false;
		abw.getOnItemLongClickListener().onItemLongClick(abw, null, 2, 2);
		spotlight(a, "Eintrag nach oben");
		assertTrue(actaufstellung._mchanged);
		assertTrue(rows(a).contains("|Sven Olbertz,Dennis Fahrenhorst,Malte Osterkamp,Kai Lemberger,"));
		// Index 1 now holds C, player 1005, whose statistics open in actkicker and set the owner's
		// _gkickerid.
		abw.getOnItemLongClickListener().onItemLongClick(abw, null, 1, 1);
		spotlight(a, "Statistik von Spieler öffnen");
		assertEquals("Dennis Fahrenhorst(SC Rotenfels), Abwehr", next(actkicker.class).getTitle().toString());
		assertEquals("1005", actmain._gowner._userproperty()._gkickerid);
	}

	@Test
	public void tacticRebuildsPremisesAndMatchdayLoadsItsLineup() throws Exception {
		// Stores a lineup for matchday 13 directly on the server, with one keeper, one defender,
		// one midfielder and two strikers placed, before the screen opens.
		send("action=AUFSTELLUNGABGABE&player=7&selSpieltag=13&A_Tor1=1001&C_Abwehr1=1005&E_Mittelfeld1=1012&G_Sturm1=1014&G_Sturm2=1013"
				+ "&I_Taktik=451&J_Praemisse=451 wenn 5 der ersten 6 des MF, sonst 442&K_Bemerkung=Auswärts");
		actaufstellung a = open();
		// Choosing 433 rebuilds the premise list with an empty first entry and clears the
		// selection.
		choose(a._sptaktik.getObject(), 0);
		assertEquals("[, 433 wenn die ersten 3 des ST , sonst 442, 433 wenn 3 der ersten 4 des ST, sonst 442, 433 wenn 3 der ersten 5 des ST, sonst 442]",
				items(a._sptaktikp.getObject().getAdapter()).toString());
		assertEquals("", a._sptaktikp.getSelectedItem());
		// Day index 1 is matchday 13; the wait ends once the keeper rows take the stored order.
		choose(a._spday.getObject(), 1);
		until("day 13", () -> a._thtplvtor.getSize() > 0 && rows(a).startsWith("Lars"));
		// Players left out of the stored lineup follow the placed ones with a leading "+ ".
		assertEquals("Lars Grevenkamp,+ Timo Weidenhöfer", rows(a).split("\\|")[0]);
		assertEquals("Dominik Eschweiler,Patrick Lohmöller,+ Erik Brakelmann", rows(a).split("\\|")[3]);
		assertEquals("451 wenn 5 der ersten 6 des MF, sonst 442", a._sptaktikp.getSelectedItem());
		assertEquals("Auswärts", a._etbemerkung.getText());
	}

	@Test
	public void saveSendsTheListsTacticPremiseAndRemark() throws Exception {
		actaufstellung a = open();
		// Swaps the keepers, picks 433 and its first non-empty premise, and types a remark
		// containing & before saving.
		a._thtplvtor.getObject().performItemClick(null, 1, 1);
		choose(a._sptaktik.getObject(), 0);
		choose(a._sptaktikp.getObject(), 1);
		a._etbemerkung.getObject().setText("Hinten dicht, vorne & drüber");
		a._btnsave.getObject().performClick();
		assertEquals("Aufstellung erfolgreich abgegeben", message(dialog("Aufstellung erfolgreich")));
		// Reads back matchday 12 as the server stored it for manager 7.
		JSONObject l = send("action=AUFSTELLABGABE&player=7&day=12").getJSONObject("message").getJSONObject("aufstellung");
		assertEquals(12, l.getInt("spieltag"));
		assertEquals("Lars Grevenkamp", l.getJSONObject("tor1").getString("name"));
		assertEquals("Malte Osterkamp", l.getJSONObject("abwehr1").getString("name"));
		assertEquals("Dominik Eschweiler", l.getJSONObject("sturm3").getString("name"));
		assertEquals("433", l.getString("taktik"));
		assertEquals("433 wenn die ersten 3 des ST , sonst 442", l.getString("praemisse"));
		// The typed & comes back from the server as +.
		assertEquals("Hinten dicht, vorne + drüber", l.getString("bemerkung"));
		// After a successful save, back closes the screen without the confirmation seen when
		// changes are pending.
		back(a);
		assertTrue(a.isFinishing());
	}

	@Test
	public void refusedSaveShowsTheServersText() throws Exception {
		actaufstellung a = open();
		// Removes player 1002 on the server only, so the screen's lineup still holds that id and
		// the save is refused.
		send("action=TRANSFEROUT&spieler=1002");
		a._btnsave.getObject().performClick();
		// The dialog joins a fixed lead-in and the server's text with CRLF.
		assertEquals("Aufstellung konnte nicht abgegeben werden:\r\nSpieler 1002 ist nicht in deinem Kader.",
				message(dialog("Problem bei der Aufstellungsabgabe")));
	}

	@Test
	public void infoShowsTheMatchdaysGamesAndOpensOne() throws Exception {
		actaufstellung a = open();
		a._imginfo.getObject().performClick();
		dialog("Spiele am 12. Spieltag");
		until("games", () -> a._lvspiele.getSize() == 9);
		// Server game "5" matches list position 4, so the keys count from 1 while the positions
		// count from 0.
		JSONObject g = send("action=AUFSTELLABGABE&player=7&day=12").getJSONObject("message").getJSONObject("spiele").getJSONObject("5");
		JSONObject h = g.getJSONObject("heim"), w = g.getJSONObject("aus");
		ListView lv = a._lvspiele.getObject();
		assertEquals(h.getString("verein") + " - " + w.getString("verein"), views(lv.getAdapter().getView(4, null, lv), new ArrayList<>()).get(0).getText().toString());
		lv.performItemClick(null, 4, 4);
		Intent i = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		// The opened URL carries the matchday, the game id and the home and away club ids from
		// that same game.
		assertEquals("https://dev.kickerapp.example/spiel.php?spieltag=12&spiel=" + g.getInt("id") + "&heim=" + h.getInt("id") + "&aus=" + w.getInt("id"),
				i.getDataString());
		clickMenu(a, "Information");
		assertEquals("Aufstellung vom 11. Spieltag (08.11.2024 18:42)", message(dialog("Information")));
	}

	@Test
	public void backAfterChangesAsksAndMenuCloses() {
		actaufstellung a = open();
		// Tapping row 2 of the attack list marks a change, so back must ask first.
		a._thtplvsturm.getObject().performItemClick(null, 2, 2);
		back(a);
		AlertDialog d = dialog("Aufstellungsabgabe beenden");
		assertEquals("Aufstellungsabgabe wirklich beenden?", message(d));
		// The neutral "Nein" button keeps the screen open; the positive button closes it.
		assertEquals("Nein", d.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		d.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(d.isShowing());
		assertFalse(a.isFinishing());
		back(a);
		dialog("Aufstellungsabgabe beenden").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(a.isFinishing());
		// The menu entry closes a fresh, unchanged screen without asking.
		actaufstellung b = open();
		clickMenu(b, "Aufstellungsabgabe beenden");
		assertTrue(b.isFinishing());
	}

	@Test
	public void rosterWithoutLineupAndPlayerWithoutIdBlocksSaving() {
		// Started through start with another value, the app shows a roster with no stored lineup
		// and one player without an id mapping; saving stays disabled and every attacker carries
		// "+ ".
		clickMenu(start("8e21d7c4b09f6a32"), "Aufstellung");
		actaufstellung a = next(actaufstellung.class);
		assertEquals("ID-Zuordnungen fehlen bei: Mirko Zwanziger(SV Eichenbrück)", message(dialog("Aufstellungsabgabe nicht möglich")));
		assertFalse(a._btnsave.getObject().isEnabled());
		assertEquals("Keine Aufstellung bisher abgegeben", a._imginfo.getTag());
		assertEquals("+ Julian Feldkämper,+ Mirko Zwanziger", rows(a).split("\\|")[3]);
	}

	/** The stand-in restarted on a copy of the data whose manager 7 has extra goalkeepers. */
	private void extraKeepers(int n) throws Exception {
		// The relative path resolves against the working directory.
		JSONObject d = new JSONObject(Files.readString(new File("stubs/kickerserver/league.json").toPath()));
		JSONArray tor = d.getJSONArray("manager").getJSONObject(0).getJSONObject("spieler").getJSONArray("tor");
		// Ids are "109" plus the counter, so n = 2 adds 1090 and 1091, named Ersatz 0 and Ersatz
		// 1.
		for (int k = 0; k < n; k++)
			tor.put(new JSONObject().put("id", "109" + k).put("name", "Ersatz " + k).put("verein", "FC Waldhausen").put("position_desc", "Tor"));
		File f = File.createTempFile("league", ".json");
		f.deleteOnExit();
		Files.writeString(f.toPath(), d.toString());
		// The old server is stopped before the field is replaced; send uses server.port(), so it
		// follows the restarted instance.
		server.stop();
		server = KickerServer.start(0, f);
	}

	@Test
	public void oneTribunePlaceIsAllowed() throws Exception {
		extraKeepers(1);
		actaufstellung a = open();
		// One extra keeper is listed with "+ " and still allows saving.
		assertTrue(rows(a).startsWith("Timo Weidenhöfer,Lars Grevenkamp,+ Ersatz 0|"));
		assertTrue(a._btnsave.getObject().isEnabled());
	}

	@Test
	public void moreThanOneTribunePlaceOffersTheRoster() throws Exception {
		extraKeepers(2);
		actaufstellung a = open("Aufstellung", actaufstellung.class);
		AlertDialog d = dialog("Aufstellungsabgabe nicht möglich");
		// Two extra keepers exceed the single allowed tribune place; the dialog names the keeper
		// position and saving is disabled.
		assertTrue(message(d).startsWith("Es ist mehr als ein Tribünenplatz im Kader vergeben (Tor)!"));
		assertFalse(a._btnsave.getObject().isEnabled());
		// Confirming closes the lineup screen and opens actkader with manager 7 as the current
		// manager.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(a.isFinishing());
		next(actkader.class);
		assertEquals(7, actmain._gowner._userproperty()._gcurrentmanager);
	}
}
