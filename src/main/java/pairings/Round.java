/*
 * Draws the random pairings for one round of a tournament and later writes them to a report. The
 * constructor splits the given players into size / 2 teams. First, each team in turn gets a random
 * unclaimed host while any remain. Then finishTeams fills the teams to two players each and puts
 * any leftover odd player into the last team. The players' choosen flags are the shared state
 * marking who is already placed; they are reset when drawing ends, and allFinished tells when
 * every match has a winner.
 */
package pairings;

import java.io.PrintWriter;
import java.util.ArrayList;

public class Round {
	private ArrayList<Player> players = new ArrayList<Player>();
	private ArrayList<Teams> teams = new ArrayList<Teams>();
	private int broj;
	private String name;
	private boolean finished = false;

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public Round(ArrayList<Player> players, int broj, String name) {

		this.name = name;
		this.players = players;
		this.broj = broj;
		createTeams();
		// Only a round named exactly "Finals" whose one team has three players is flagged. That
		// flag makes Teams accept a result only once a third place is returned.
		if (name.equals("Finals")) {
			if (getTeams().get(0).getPlayers().size() == 3) {
				teams.get(0).setFinals(true);
			}
		}
		// The list holds the caller's own Player objects, so the flags are cleared for any later
		// round drawn from them.
		clearChosen();
	}

	public int getBroj() {
		return broj;
	}

	public void setBroj(int broj) {
		this.broj = broj;
	}

	public ArrayList<Teams> getTeams() {
		return teams;
	}

	public void setTeams(ArrayList<Teams> teams) {
		this.teams = teams;
	}

	public ArrayList<Player> getPlayers() {
		return players;
	}

	public void setPlayers(ArrayList<Player> players) {
		this.players = players;
	}

	private void createTeams() {
		// This is integer division: 7 players give 3 teams, and the seventh player later joins the
		// last team, making it three.
		int nrTeams = players.size() / 2;

		for (int i = 0; i < nrTeams; i++) {
			teams.add(new Teams());
		}
		int i = 0;
		while (i < nrTeams && thereIsHoster()) {
			// Random indices are retried until one hits an unchosen host, and thereIsHoster
			// ensures such a host exists. Hosts go into teams 0, 1, 2 and so on in order, so with
			// fewer hosts than teams the later teams start empty.
			int rand = (int) (Math.random() * players.size());
			if (players.get(rand).isHost() && !players.get(rand).isChoosen()) {
				teams.get(i).addPlayer(players.get(rand));
				players.get(rand).setChoosen(true);
				i++;
			}
		}

		finishTeams();
	}

	public boolean thereIsHoster() {
		for (int i = 0; i < players.size(); i++) {
			if (players.get(i).isHost() && !players.get(i).isChoosen()) {

				return true;
			}
		}

		return false;
	}

	/**
	 * Also returns true when there are no teams.
	 */
	public boolean allFinished() {

		for (int i = 0; i < teams.size(); i++) {
			if (teams.get(i).getWinner() == null) {

				return false;
			}
		}
		return true;
	}

	/**
	 * i points at the team being filled and moves on only once that team holds two players. The
	 * lone leftover is added only when every team is full, and by then i still holds the last
	 * team's index, so the player lands there. For example, with 5 players teams 0 and 1 get two
	 * each, and the fifth joins team 1.
	 */
	private void finishTeams() {
		int i = 0;
		while (true) {
			int rand = (int) (Math.random() * players.size());
			if (nrNotChosen() == 0) {
				break;
			} else if (nrNotChosen() == 1 && allFull()) {
				if (!players.get(rand).isChoosen()) {
					teams.get(i).addPlayer(players.get(rand));
					players.get(rand).setChoosen(true);
					break;
				}

			} else {
				if (teams.get(i).getPlayers().size() > 1) {
					if (teams.get(i).getPlayers().size() == 2) {
						i++;
					}

				} else {
					if (!players.get(rand).isChoosen()) {
						teams.get(i).addPlayer(players.get(rand));
						players.get(rand).setChoosen(true);
					}
				}
			}

		}

	}

	private boolean allFull() {
		for (int i = 0; i < teams.size(); i++) {
			if (teams.get(i).getPlayers().size() < 2) {

				return false;
			}
		}
		return true;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int nrNotChosen() {
		int j = 0;
		for (int i = 0; i < players.size(); i++) {
			if (!players.get(i).isChoosen()) {
				j++;
			}
		}
		return j;
	}

	private void clearChosen() {
		for (int i = 0; i < players.size(); i++) {
			players.get(i).setChoosen(false);
		}
	}

	/**
	 * Names containing "Round" get a three-column layout of widths 4, 59 and 25, matching the team
	 * rows below it. In that case every team needs a winner, since Teams.createReport reads its
	 * name. Any other name gets one 75-wide column and no winner.
	 */
	public void createReport(PrintWriter out) {

		if (this.name.contains("Round")) {
			String format = "%1$-4s%2$-59s%3$-25s";
			String[] round = { "Nr.", "Teams in " + this.name.toLowerCase() + ":", "Winner:" };
			out.println(String.format(format, (Object[])round));
			for (int i = 0; i < this.teams.size(); i++) {
				out.println(this.teams.get(i).createReport(i + 1, true));
			}

		} else {
			String format = "%1$-75s";
			String[] round = { "Team in " + this.name.toLowerCase() + ":" };
			out.println(String.format(format, (Object[])round));
			for (int i = 0; i < this.teams.size(); i++) {
				out.println(this.teams.get(i).createReport(i + 1, false));
			}

		}
	}
}
