/*
 * Runs whole tourneys through the main window as a user would. Each test opens a fresh main window
 * and closes every window afterwards. Helpers post clicks and wait for the dialogs they open
 * through Gui: fill and add go through Add player, pair answers the two messages of Create
 * pairings, teams reads the drawn Teams off the main window, and win and finish record winners and
 * close rounds. Most steps need the one before them, so a test goes in that order: players,
 * pairings, winners, finished rounds, then the report.
 */
package pairings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A tourney from adding players to the report, driven through the main window as a user drives it. */
class TourneyTest {
	Window main;

	@BeforeEach
	void open() {
		// Pairings is built directly, without the start window, on the event thread where Swing
		// components are made.
		Gui.later(() -> new Pairings("Zorv", "Elimination", "18:00", false));
		main = Gui.window("Worm Olympics - ");
	}

	@AfterEach
	void close() {
		Gui.closeAll();
	}

	/**
	 * Every field is set inside one await so that it all runs on the event thread. The fields at y
	 * 70 and 110 hold clan and country.
	 */
	static void enter(Window add, String nick, String clan, String country, boolean host) {
		Gui.await(() -> {
			Gui.find(add, JComboBox.class, x -> true).setSelectedItem(nick);
			Gui.field(add, 70).setText(clan);
			Gui.field(add, 110).setText(country);
			Gui.find(add, JCheckBox.class, x -> true).setSelected(host);
			return true;
		});
	}

	/** Fills Add player; returns the dialog, which is still open. */
	Window fill(String nick, String clan, String country, boolean host) {
		Gui.click(Gui.text(main, "Add player"));
		Window add = Gui.window("Add player");
		enter(add, nick, clan, country, host);
		return add;
	}

	void add(String nick, boolean host) {
		Window add = fill(nick, "KoA", "Serbia", host);
		Gui.click(Gui.text(add, "Add"));
		// Waiting for the dialog to close means the player is counted before the next add opens
		// another dialog.
		Gui.await(() -> !add.isShowing());
	}

	void addPlayers(int n, int hosts) {
		for (int i = 1; i <= n; i++)
			add("P" + i, i <= hosts);
	}

	void pair() {
		Gui.click(Gui.text(main, "Create pairings"));
		assertEquals("Pairings have been done", Gui.answer("OK"));
		assertEquals("You do not need the connection to database anymore", Gui.answer("OK"));
	}

	/** The teams drawn on the main window, in the order they were drawn. */
	List<Teams> teams() {
		// A team can be listener to more than one label, so the LinkedHashSet keeps each team
		// once, in the order its first label comes.
		return Gui.await(() -> {
			LinkedHashSet<Teams> teams = new LinkedHashSet<>();
			for (Component c : ((javax.swing.JFrame) main).getContentPane().getComponents())
				for (Object l : c.getMouseListeners())
					if (l instanceof Teams)
						teams.add((Teams) l);
			return new ArrayList<>(teams);
		});
	}

	/** Clicks the team's first name and picks its players at the given places, answering Yes. */
	void win(Teams team, int... picks) {
		// The label to click is the one whose mouse listeners include this team.
		Component name = Gui.await(() -> Gui.find(main, JLabel.class, l -> List.of(l.getMouseListeners()).contains(team)));
		Gui.click(name);
		Window winner = Gui.window("Winner");
		// Each pick is one click and one Yes. For a three-player final, picks 2 then 0 choose the
		// winner and then the second.
		for (int pick : picks) {
			Gui.click(Gui.text(winner, team.getPlayers().get(pick).getName()));
			Gui.answer("Yes");
		}
		Gui.await(() -> !winner.isShowing());
	}

	void winAll() {
		// Teams that already have a winner are skipped, so after a round closes only its newly
		// drawn teams get their first player as winner.
		for (Teams t : teams())
			if (t.getWinner() == null)
				win(t, 0);
	}

	/** Clicks a round's label and checks the messages that follow. */
	void finish(String round, String... messages) {
		Gui.click(Gui.text(main, round + ":"));
		for (String message : messages)
			assertEquals(message, Gui.answer("OK"));
	}

	static String clipboard() {
		try {
			// Copy buttons are checked through the system clipboard read as text.
			return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	void copy(Window dialog, String button, String message) {
		Gui.click(Gui.text(dialog, button));
		assertEquals(message, Gui.answer("OK"));
	}

	@Test
	void addPlayer() {
		// A blank clan is refused, and Cancel leaves the count at 0.
		Window add = fill("P1", "", "Serbia", false);
		Gui.click(Gui.text(add, "Add"));
		assertEquals("You must enter all information", Gui.answer("OK"));
		Gui.click(Gui.text(add, "Cancel"));
		JLabel count = (JLabel) Gui.text(main, "0 player");
		Component pairing = Gui.text(main, "Create pairings");
		// Three players keep Create pairings disabled and the fourth enables it. The state is
		// polled because the enable may come after the dialog closes.
		addPlayers(3, 1);
		assertEquals("3 players", count.getText());
		assertFalse(pairing.isEnabled());
		add("P4", false);
		assertTrue(Gui.await(pairing::isEnabled));

		// Against the site's list, only a nick it does not hold is new.
		ArrayList<Player> site = new ArrayList<>(List.of(new Player("Alpha", "KoA", "Serbia", true, false)));
		for (String nick : new String[] { "Alpha", "Zed" }) {
			AtomicReference<AddPlayer> dialog = new AtomicReference<>();
			Gui.later(() -> dialog.set(new AddPlayer((javax.swing.JFrame) main, site)));
			Window w = Gui.window("Add player");
			enter(w, nick, "KoA", "Serbia", false);
			Gui.click(Gui.text(w, "Add"));
			// dialog::get stays null until the modal constructor returns, which happens only after
			// Add closes the dialog, so await waits for the result.
			assertEquals(nick.equals("Zed"), Gui.await(dialog::get).getP().isNEW());
		}
	}

	@Test
	void viewPlayers() {
		Gui.click(Gui.text(main, "View players"));
		assertEquals("There is not player in database", Gui.answer("OK"));
		add("A", true);
		add("B", false);
		add("C", true);
		Gui.click(Gui.text(main, "View players"));
		Window list = Gui.window("List of players");
		Gui.text(list, "There are 3 players");
		copy(list, "Copy", "Players copied");
		assertEquals("A, B, C", clipboard());
		// Clicking a name in the list asks to delete that player. Yes removes it, so 3 players
		// become 2.
		Gui.click(Gui.text(list, "B"));
		assertEquals("Do you really want to delete B", Gui.answer("Yes"));
		assertEquals("Player B is deleted", Gui.answer("OK"));
		Gui.text(main, "2 players");

		add("D", false);
		add("E", false);
		// Once pairings exist, deleting is refused and the count stays at 4 after OK.
		pair();
		Gui.click(Gui.text(main, "View players"));
		list = Gui.window("List of players");
		Gui.click(Gui.text(list, "A"));
		assertEquals("Can not delete players because tourney has already started", Gui.answer("OK"));
		Gui.click(Gui.text(list, "OK"));
		Gui.text(main, "4 players");
	}

	@Test
	void createPairings() {
		// Five players with two hosts make two teams. The odd player goes to the last team, which
		// makes it three, and both teams are led by a host.
		addPlayers(5, 2);
		pair();
		Gui.text(main, "Round 1:");
		List<Teams> teams = teams();
		assertEquals(2, teams.size());
		assertEquals(5, teams.get(0).getPlayers().size() + teams.get(1).getPlayers().size());
		assertEquals(3, teams.get(1).getPlayers().size());
		for (Teams t : teams)
			assertTrue(t.getPlayers().get(0).isHost());
	}

	@Test
	void viewTeams() {
		addPlayers(4, 1);
		pair();
		List<Teams> teams = teams();
		win(teams.get(0), 1);
		Gui.click(Gui.text(main, "View teams"));
		Window view = Gui.window("List of teams in Round 1");
		String winner = teams.get(0).getPlayers().get(1).getName();
		JLabel first = (JLabel) Gui.text(view, teams.get(0).toString());
		JLabel second = (JLabel) Gui.text(view, teams.get(1).toString());
		// Rows are matched by y. In each row the label at x 360 says whether the team needs a
		// hoster, and the one at x 450 names its winner or says N/A.
		assertEquals("NO", Gui.find(view, JLabel.class, l -> l.getY() == first.getY() && l.getX() == 360).getText());
		assertEquals("YES", Gui.find(view, JLabel.class, l -> l.getY() == second.getY() && l.getX() == 360).getText());
		assertEquals(winner, Gui.find(view, JLabel.class, l -> l.getY() == first.getY() && l.getX() == 450).getText());
		assertEquals("N/A", Gui.find(view, JLabel.class, l -> l.getY() == second.getY() && l.getX() == 450).getText());
		copy(view, "Copy", "Teams copied");
		assertEquals("Round 1: " + teams.get(0) + "; " + teams.get(1) + "(need hoster)", clipboard());
		// Clicking one team's label copies only that team.
		Gui.click(second);
		assertTrue(Gui.await(() -> teams.get(1).toString().equals(clipboard())));
		Gui.click(Gui.text(view, "OK"));

		winAll();
		// With 4 players, Round 1 has two teams, so finishing it draws the bronze match and finals
		// straight away.
		finish("Round 1", "Players have finished Round 1", "Pairings for bronze match is over", "Pairings for finals is over");
		winAll();
		Gui.click(Gui.text(main, "View teams"));
		view = Gui.window("List of teams in match for bronze and gold");
		List<Teams> all = teams();
		// Teams 0 and 1 are Round 1, team 2 is the bronze match and team 3 is the finals.
		Player gold = all.get(3).getWinner(), silver = all.get(3).getSecond(), bronze = all.get(2).getWinner();
		Gui.text(view, "Gold: " + gold.getName());
		Gui.text(view, "Silver: " + silver.getName());
		Gui.text(view, "Bronze: " + bronze.getName());
		copy(view, "Copy winners", "Winners copied");
		assertEquals("Bronze: " + bronze.getName() + "; Silver: " + silver.getName() + "; Gold: " + gold.getName(), clipboard());
	}

	@Test
	void recordAWinner() {
		addPlayers(6, 3);
		pair();
		Teams team = teams().get(0);
		Player p1 = team.getPlayers().get(1);
		// Picking place 1 makes that player winner and place 0 second. The winner's wins become 1
		// and its name label is disabled.
		win(team, 1);
		assertSame(p1, team.getWinner());
		assertSame(team.getPlayers().get(0), team.getSecond());
		assertEquals(1, p1.getWins());
		assertFalse(Gui.text(main, p1.getName()).isEnabled());

		winAll();
		// Six players give three winners, so finishing Round 1 draws a three-player finals and no
		// bronze match.
		finish("Round 1", "Players have finished Round 1", "Pairings for finals is over");
		Teams finals = teams().get(3);
		assertEquals(3, finals.getPlayers().size());
		// Picks 2 then 0 leave place 1 as third.
		win(finals, 2, 0);
		assertSame(finals.getPlayers().get(2), finals.getWinner());
		assertSame(finals.getPlayers().get(0), finals.getSecond());
		assertSame(finals.getPlayers().get(1), finals.getThird());
	}

	@Test
	void aThreeWayFinalsThirdIsThePlayerLeft() {
		// The Winner dialog is built directly for every ordered pair of first and second picks.
		// The indices sum to 3, so the third is 3 - first - second, for example 1 when first is 2
		// and second is 0.
		ArrayList<Player> players = RoundTest.players(3, 0);
		for (int first = 0; first < 3; first++)
			for (int second = 0; second < 3; second++)
				if (first != second) {
					AtomicReference<Winner> dialog = new AtomicReference<>();
					Gui.later(() -> dialog.set(new Winner((javax.swing.JFrame) main, players, true)));
					Window w = Gui.window("Winner");
					for (int pick : new int[] { first, second }) {
						Gui.click(Gui.text(w, players.get(pick).getName()));
						Gui.answer("Yes");
					}
					Winner result = Gui.await(dialog::get);
					assertSame(players.get(first), result.getWinner());
					assertSame(players.get(second), result.getSecond());
					assertSame(players.get(3 - first - second), result.getThird());
				}
	}

	@Test
	void finishARound() {
		addPlayers(4, 2);
		pair();
		// Finishing before every team has a winner is refused.
		finish("Round 1", "Not all players have finished Round 1");
		winAll();
		finish("Round 1", "Players have finished Round 1", "Pairings for bronze match is over", "Pairings for finals is over");
		Gui.text(main, "Bronze match:");
		winAll();
		Component report = Gui.text(main, "Create report");
		// Finishing the finals before the bronze match keeps Create report disabled until the
		// bronze match is done too.
		finish("Finals", "Players have finished Finals", "Tourney will be over when bronze match is over");
		assertFalse(report.isEnabled());
		finish("Bronze match", "Players have finished Bronze match", "This tourney is over");
		assertTrue(report.isEnabled());
		// Clicking the label of a round that is already finished just opens its list of teams.
		finish("Round 1");
		Gui.click(Gui.text(Gui.window("List of teams in Round 1"), "OK"));
	}

	void chooseFolder(File folder) {
		Gui.click(Gui.text(main, "Create report"));
		JFileChooser chooser = Gui.inDialog(JFileChooser.class);
		// The choice is posted, because approveSelection closes the modal chooser that the click
		// opened.
		Gui.later(() -> {
			chooser.setSelectedFile(folder);
			chooser.approveSelection();
		});
	}

	@Test
	void createReport(@TempDir Path folder) throws Exception {
		// Eight players give four teams, then two in Round 2, then bronze and finals, so teams 0
		// to 3 are Round 1, 4 and 5 are Round 2, 6 is bronze and 7 is finals.
		addPlayers(8, 4);
		pair();
		winAll();
		finish("Round 1", "Players have finished Round 1", "Pairings for Round 2 is over");
		winAll();
		finish("Round 2", "Players have finished Round 2", "Pairings for bronze match is over", "Pairings for finals is over");
		winAll();
		finish("Bronze match", "Players have finished Bronze match", "Tourney will be over when final match is over");
		finish("Finals", "Players have finished Finals", "This tourney is over");

		chooseFolder(folder.toFile());
		Path file = folder.resolve("Elimination at 1800 MOD Zorv.txt");
		// The file is polled until it holds "made by", so a partly written report is not read.
		String report = Gui.await(() -> {
			try {
				String text = Files.readString(file);
				return text.contains("made by") ? text : null;
			} catch (Exception e) {
				return null;
			}
		});
		List<Teams> teams = teams();
		assertTrue(report.contains("Type of tourney:   Elimination"));
		assertTrue(report.contains("Moderator:         Zorv"));
		assertTrue(report.contains("Number of players: 8 players"));
		assertTrue(report.contains("Time started(GMT): 18:00"));
		Player gold = teams.get(7).getWinner();
		// Gold won three matches: Round 1, Round 2 and the finals.
		assertEquals(3, gold.getWins());
		for (int i = 0; i < 4; i++)
			for (Player p : teams.get(i).getPlayers())
				assertTrue(report.contains(p.createReport(Integer.parseInt(p.getName().substring(1)))), p.getName());
		for (String heading : new String[] { "Teams in round 1:", "Teams in round 2:", "Team in bronze match:", "Team in finals:" })
			assertTrue(report.contains(heading), heading);
		for (Teams t : teams)
			assertTrue(report.contains(t.toString()), t.toString());
		assertTrue(report.contains("Gold goes to:    " + gold.getName()));
		assertTrue(report.contains("Silver goes to:  " + teams.get(7).getSecond().getName()));
		assertTrue(report.contains("Bronze goes to:  " + teams.get(6).getWinner().getName()));

		// A second report into the same folder replaces the first one and leaves it writable.
		Files.writeString(file, "old");
		chooseFolder(folder.toFile());
		// A folder that does not exist is refused with a message, and the earlier report stays as
		// written.
		chooseFolder(folder.resolve("missing").toFile());
		assertEquals("Given directory does not exist", Gui.answer("OK"));
		assertTrue(Files.readString(file).contains("made by"));
		assertTrue(Files.getPosixFilePermissions(file).contains(PosixFilePermission.OWNER_WRITE));
	}
}
