/*
 * Tests Round's draw directly, without any window. It checks the number and size of teams, that
 * hosts lead the first teams, that every player is drawn once and left unchosen, and when a final
 * counts as a three-way one.
 */
package pairings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class RoundTest {
	/**
	 * Builds n players named P0, P1 and so on, and makes the first hosts of them hosts, so
	 * players(5, 2) gives hosts P0 and P1.
	 */
	static ArrayList<Player> players(int n, int hosts) {
		ArrayList<Player> players = new ArrayList<>();
		for (int i = 0; i < n; i++)
			players.add(new Player("P" + i, "KoA", "Serbia", i < hosts, false));
		return players;
	}

	@Test
	void everyPlayerIsDrawnOnceInTeamsOfTwoWithAHostFirstWhileHostsLast() {
		// Covers sizes 4 to 11 with every host count from 0 to n, and draws each case ten times.
		for (int n = 4; n <= 11; n++)
			for (int hosts = 0; hosts <= n; hosts++)
				for (int run = 0; run < 10; run++) {
					ArrayList<Player> players = players(n, hosts);
					Round round = new Round(players, 0, "Round 1");
					ArrayList<Teams> teams = round.getTeams();
					assertEquals(n / 2, teams.size());
					Set<Player> drawn = new HashSet<>();
					for (int i = 0; i < teams.size(); i++) {
						ArrayList<Player> team = teams.get(i).getPlayers();
						// Only the last team takes the odd player as its third.
						assertEquals(i == teams.size() - 1 && n % 2 == 1 ? 3 : 2, team.size());
						drawn.addAll(team);
						// Team i must start with a host while hosts remain. With 2 hosts, teams 0
						// and 1 lead with a host and every later team must report no hoster.
						if (i < hosts)
							assertTrue(team.get(0).isHost(), "team " + i + " has no host first");
						else
							assertFalse(teams.get(i).isHoster());
					}
					assertEquals(new HashSet<>(players), drawn);
					for (Player p : players)
						assertFalse(p.isChoosen());
				}
	}

	@Test
	void onlyAFinalsOfThreeIsAThreeWayFinal() {
		// Only the first team of a round named Finals with three players is a three-way final; two
		// players or another round name is not.
		assertTrue(new Round(players(3, 1), 1, "Finals").getTeams().get(0).isFinals());
		assertFalse(new Round(players(2, 1), 1, "Finals").getTeams().get(0).isFinals());
		assertFalse(new Round(players(3, 1), 1, "Bronze match").getTeams().get(0).isFinals());
	}
}
