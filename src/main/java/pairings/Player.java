/*
 * Holds one entrant's name, clan, country and host flag, plus a running win count and two flags.
 * Round sets choosen while drawing teams and clears it afterwards. AddPlayer sets NEW when the
 * name is not in its database list. The object is serializable and renders itself either as a row
 * of labels in a dialog or as a fixed-width line of report text.
 */
package pairings;

import java.io.Serializable;

import javax.swing.JDialog;
import javax.swing.JLabel;

public class Player implements Serializable{
	private String name;
	private String clan;
	private String country;
	private boolean host;
	private int wins = 0;
	private boolean choosen = false;
	private boolean NEW = false;

	public boolean isNEW() {
		return NEW;
	}

	public void setNEW(boolean NEW) {
		this.NEW = NEW;
	}

	public boolean isChoosen() {
		return choosen;
	}

	public void setChoosen(boolean choosen) {
		this.choosen = choosen;
	}

	public String getClan() {
		return clan;
	}

	public void setClan(String clan) {
		this.clan = clan;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public boolean isHost() {
		return host;
	}

	public void setHost(boolean host) {
		this.host = host;
	}

	public Player(String name, String clan, String country, boolean host, boolean NEW) {

		this.NEW = NEW;
		this.name = name;
		this.clan = clan;
		this.country = country;
		this.host = host;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name + " " + clan + " " + country + " " + host;
	}

	/**
	 * Places one row at height y: the index at x 20, then name, clan, country, host and wins at
	 * 50, 160, 230, 340 and 410, each base position shifted by 20. Only the name label is
	 * returned.
	 */
	public JLabel showPlayer(JDialog dialog, int y, int i) {
		int pomeraj = 20;
		JLabel l = MyJFrame.addLabel(i + ".", 30, 20, y);
		JLabel l1 = MyJFrame.addLabel(name, 100, 30 + pomeraj, y);
		JLabel l2 = MyJFrame.addLabel(clan, 60, 140 + pomeraj, y);
		JLabel l3 = MyJFrame.addLabel(country, 100, 210 + pomeraj, y);
		String hosting;
		if (host) {
			hosting = "YES";
		} else {
			hosting = "NO";
		}

		JLabel l4 = MyJFrame.addLabel(hosting, 30, 320 + pomeraj, y);
		JLabel l5 = MyJFrame.addLabel(String.valueOf(wins), 40, 390 + pomeraj, y);

		dialog.add(l5);
		dialog.add(l1);
		dialog.add(l2);
		dialog.add(l3);
		dialog.add(l4);
		dialog.add(l);

		return l1;
	}

	public int getWins() {
		return wins;
	}

	/**
	 * Adds to the current total, e.g. 2 wins then addWins(1) gives 3.
	 */
	public void addWins(int wins) { 
		this.wins += wins;
	}

	public String createReport(int i) {
		// Seven left-aligned columns of widths 4, 25, 9, 22, 6, 6 and 4, in the order index, name,
		// clan, country, wins, host, new. Longer values are not cut, so they push later columns to
		// the right. For i = 3 the first column is "3." followed by two spaces.
		String format = "%1$-4s%2$-25s%3$-9s%4$-22s%5$-6s%6$-6s%7$-4s";

		String host;
		if (this.isHost()) {
			host = "YES";
		} else {
			host = "NO";
		}
		String NEW;
		if (this.isNEW()) {
			NEW = "YES";
		} else {
			NEW = "NO";
		}
		String[] player = { i + ".", this.name, this.clan, this.country, String.valueOf(this.wins), host, NEW };

		return String.format(format, (Object[])player);
	}

}
