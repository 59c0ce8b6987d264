/*
 * Tests the connection to the tourney site through the program's windows. A local HTTP server runs
 * from stubs/TourneySite.java in a child JVM on a free port, and the system property
 * pairings.playerListUrl points the program at it. close() disposes every window and clears that
 * property after each test, so no address leaks into the next one. The tests cover the site's
 * nicks filling Add player, lines dropped from the player file, and an address with nothing
 * listening.
 */
package pairings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SiteTest {
	@AfterEach
	void close() {
		Gui.closeAll();
		System.clearProperty("pairings.playerListUrl");
	}

	static void pointAtPort(int port) {
		System.setProperty("pairings.playerListUrl", "http://127.0.0.1:" + port + "/api/player_list");
	}

	/**
	 * Port 0 lets the system pick an unused port, and the socket closes on return so the server
	 * can bind that same number.
	 */
	static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** Starts the site stand-in serving this player file, and points the program at it. */
	static Process startSite(String players) throws Exception {
		int port = freePort();
		Process site = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/TourneySite.java",
				String.valueOf(port), players).redirectErrorStream(true).start();
		// The stand-in prints one line once it listens.
		new BufferedReader(new InputStreamReader(site.getInputStream())).readLine();
		pointAtPort(port);
		return site;
	}

	/** Starts connected and opens Add player; returns its nick list. */
	static JComboBox<String> siteNicks(List<String> expected) {
		// The last argument ticks the internet box, so the program connects while it starts. The
		// label must then read Connected and be black.
		Gui.start("Zorv", "Elimination", "18:00", true);
		Window main = Gui.window("Worm Olympics - ");
		JLabel connect = (JLabel) Gui.text(main, "Connected to Worm Olympics site");
		assertEquals(Color.black, connect.getForeground());
		Gui.click(Gui.text(main, "Add player"));
		@SuppressWarnings("unchecked")
		JComboBox<String> nick = Gui.find(Gui.window("Add player"), JComboBox.class, x -> true);
		List<String> nicks = new ArrayList<>();
		for (int i = 0; i < nick.getItemCount(); i++)
			nicks.add(nick.getItemAt(i));
		assertEquals(expected, nicks);
		return nick;
	}

	@Test
	void theSitesPlayersFillAddPlayerUntilDisconnected() throws Exception {
		Process site = startSite("stubs/players.txt");
		try {
			JComboBox<String> nick = siteNicks(List.of("Alpha", "Bravo", "Charlie", "Delta"));
			Window main = Gui.window("Worm Olympics - ");
			JLabel connect = (JLabel) Gui.text(main, "Connected to Worm Olympics site");
			Window add = Gui.window("Add player");
			JCheckBox host = Gui.find(add, JCheckBox.class, x -> true);
			// The selection is made on the event thread through await. Choosing a nick must fill
			// clan, country and host from that player's line: Bravo gives no clan, Germany and no
			// host, while Charlie gives WoW and host.
			Gui.await(() -> {
				nick.setSelectedItem("Bravo");
				return true;
			});
			assertEquals("no clan", Gui.field(add, 70).getText());
			assertEquals("Germany", Gui.field(add, 110).getText());
			assertFalse(host.isSelected());
			Gui.await(() -> {
				nick.setSelectedItem("Charlie");
				return true;
			});
			assertEquals("WoW", Gui.field(add, 70).getText());
			assertTrue(host.isSelected());
			Gui.click(Gui.text(add, "Cancel"));

			// Clicking the connected label asks whether to disconnect, and Yes must turn the label
			// back to Not connected.
			Gui.click(connect);
			assertEquals("Do you want to disconnect from Worm Olympics site?", Gui.answer("Yes"));
			assertEquals("Not connected to Worm Olympics site", connect.getText());
		} finally {
			site.destroy();
		}
	}

	@Test
	void aBlankLineOrOneWithoutItsHostFieldIsSkipped(@TempDir Path dir) throws Exception {
		Path players = dir.resolve("players.txt");
		// The blank line and Bravo's line, which has only three fields, are dropped, which leaves
		// Alpha and Charlie in file order.
		Files.writeString(players, "Alpha,KoA,Serbia,1\n\nBravo,,Germany\nCharlie,WoW,Poland,1\n");
		Process site = startSite(players.toString());
		try {
			siteNicks(List.of("Alpha", "Charlie"));
		} finally {
			site.destroy();
		}
	}

	@Test
	void anUnreachableSiteIsReportedAndTheLabelStaysRed() throws Exception {
		// The port is free, so nothing answers there and the connect attempt fails. The program
		// starts unconnected, which shows the label in red.
		pointAtPort(freePort());
		Gui.start("Zorv", "Elimination", "18:00", false);
		Window main = Gui.window("Worm Olympics - ");
		JLabel connect = (JLabel) Gui.text(main, "Not connected to Worm Olympics site");
		Gui.click(connect);
		assertEquals("Do you want to try to connect to Worm Olympics site?", Gui.answer("Yes"));
		assertEquals("You are not connected to the internet or server is down", Gui.answer("OK"));
		assertEquals("Not connected to Worm Olympics site", connect.getText());
		assertEquals(Color.red, connect.getForeground());
	}
}
