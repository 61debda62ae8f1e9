/*
 * Checks login at startup: a known device id yields the manager's title and user properties, while
 * an unknown one gets the refusal dialog.
 */
package b4a.kickerms.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ActMainTest extends AppTestBase {
	@Test
	public void startShowsTheDevicesManager() throws Exception {
		actmain a = start(OWN_DEVICE);
		until("login", () -> actmain._mloggedin);
		assertEquals("Heiko Brandstätter (Brandstätter Kickers)", a.getTitle().toString());
		assertEquals(12, actmain._gowner._userproperty()._gspieltag);
	}

	@Test
	public void unknownDeviceGetsTheRefusal() {
		start("0000unknown");
		assertTrue(message(dialog("Anmeldung fehlgeschlagen")).contains("keinem Manager zugeordnet"));
	}
}
