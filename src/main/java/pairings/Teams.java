/*
 * One match inside a Round: two players, or three for an odd leftover or a three-way final, plus
 * the places recorded for it. showTeamOnPairings puts each player's name as a label on the
 * pairings frame and registers the team as the labels' mouse listener. Clicking an enabled name
 * opens a Winner dialog and stores winner, second and third from it, then greys the labels out so
 * the result is entered once. Hovering any of the names shows the hand cursor on all of them.
 * showTeam draws a summary row in a dialog, where clicking the team text copies it to the system
 * clipboard.
 */
package pairings;

import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class Teams implements ClipboardOwner, MouseListener {
	private ArrayList<Player> players = new ArrayList<Player>();
	private Player winner = null;
	private Player second = null;
	private Player third = null;
	private int x;
	private int y;
	private boolean hoster = false;
	private JLabel l1;
	private JLabel l2;
	private JLabel l3;
	private JLabel l4;
	private JFrame frame;
	private boolean finals = false;

	/**
	 * Needs at least two players. Names are stacked 15 pixels apart starting at y, and the y of
	 * the last label is returned. For example, y = 100 with three players gives labels at 100, 115
	 * and 130 and returns 130, while the stored y stays 100.
	 */
	public int showTeamOnPairings(JFrame frame, int x, int y) {
		this.frame = frame;
		this.x = x;
		this.y = y;
		l2 = MyJFrame.addLabel(players.get(0).getName(), 100, x, y);
		frame.add(l2);
		l2.addMouseListener(this);

		y += 15;
		l3 = MyJFrame.addLabel(players.get(1).getName(), 100, x, y);
		frame.add(l3);
		l3.addMouseListener(this);
		if (players.size() == 3) {
			y += 15;
			l4 = MyJFrame.addLabel(players.get(2).getName(), 100, x, y);
			frame.add(l4);
			l4.addMouseListener(this);
		}
		return y;
	}

	public ArrayList<Player> getPlayers() {
		return players;
	}

	public void setPlayers(ArrayList<Player> players) {
		this.players = players;
	}

	public Player getWinner() {
		return winner;
	}

	public void setWinner(Player winner) {
		this.winner = winner;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	/**
	 * hoster only goes from false to true: once any added player can host, it stays set whatever
	 * order players arrive in.
	 */
	public void addPlayer(Player player) {
		players.add(player);
		if (!hoster) {
			hoster = player.isHost();
		}
	}

	public boolean isHoster() {
		return hoster;
	}

	public void setHoster(boolean hoster) {
		this.hoster = hoster;
	}

	/**
	 * Draws a row at height y: the index at 20, the team text at 50 with width 300, the host
	 * column at 360, and the winner at 450. The winner column shows N/A until a winner is stored.
	 */
	public void showTeam(JDialog dialog, int y, int i) {

		String hosting = "";
		String winner = "";
		int pomeraj = 20;
		JLabel l = MyJFrame.addLabel(i + ".", 30, 20, y);
		l1 = MyJFrame.addLabel(this.toString(), 300, 30 + pomeraj, y);
		if (hoster) {
			hosting = "NO";
		} else {
			hosting = "YES";
		}
		JLabel l4 = MyJFrame.addLabel(hosting, 30, 340 + pomeraj, y);
		dialog.add(l4);

		if (this.winner == null) {
			winner = "N/A";
		} else {
			winner = this.winner.getName();
		}
		JLabel l5 = MyJFrame.addLabel(winner, 100, 430 + pomeraj, y);

		dialog.add(l5);

		dialog.add(l);
		dialog.add(l1);

		l1.addMouseListener(new MouseListener() {

			@Override
			public void mouseClicked(MouseEvent e) {
				// Copies the full team text, for example "A VS B".
				setClipboardContents(l1.getText());
			}

			@Override
			public void mousePressed(MouseEvent e) {
			}

			@Override
			public void mouseReleased(MouseEvent e) {

			}

			@Override
			public void mouseEntered(MouseEvent e) {

			}

			@Override
			public void mouseExited(MouseEvent e) {

			}
		});

	}

	@Override
	public String toString() {

		// Names are joined with " VS " and no trailing separator; an empty team gives an empty
		// string.
		String tim = "";
		for (int j = 0; j < players.size(); j++) {
			if (j + 1 != players.size()) {
				tim += players.get(j).getName() + " VS ";
			} else {
				tim += players.get(j).getName();
			}
		}
		return tim;
	}

	/**
	 * The team passes itself as owner, so lostOwnership below is called when another program
	 * replaces the contents.
	 */
	public void setClipboardContents(String aString) {
		StringSelection stringSelection = new StringSelection(aString);
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		clipboard.setContents(stringSelection, this);
	}

	@Override
	public void lostOwnership(Clipboard clipboard, Transferable contents) {

	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Disabled labels ignore clicks, which is how setDisable stops a second entry.
		if (((JLabel) e.getSource()).isEnabled()) {
			Winner win = new Winner(frame, players, finals);
			// A normal match is accepted once a winner comes back, and a final only once a third
			// place does. Otherwise nothing is stored and the names stay clickable for another
			// try.
			if (!finals) {
				if (win.getWinner() != null) {
					winner = win.getWinner();
					second = win.getSecond();
					third = win.getThird();
					setDisable();
				}
			} else {
				if (win.getThird() != null) {

					winner = win.getWinner();
					second = win.getSecond();
					third = win.getThird();

					setDisable();
				}
			}
		}

	}

	@Override
	public void mousePressed(MouseEvent e) {

	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}

	@Override
	public void mouseEntered(MouseEvent e) {
		// Requires showTeamOnPairings to have run, since the labels are created there. l4 exists
		// only when the team has three players.
		l2.setCursor(new Cursor(Cursor.HAND_CURSOR));
		l3.setCursor(new Cursor(Cursor.HAND_CURSOR));
		if (players.size() == 3) {
			l4.setCursor(new Cursor(Cursor.HAND_CURSOR));
		}

	}

	@Override
	public void mouseExited(MouseEvent e) {
		l2.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		l3.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if (players.size() == 3) {
			l4.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}

	}

	private void setDisable() {
		l2.setEnabled(false);
		l3.setEnabled(false);
		if (players.size() == 3) {
			l4.setEnabled(false);
		}

	}

	public Player getSecond() {
		return second;
	}

	public void setSecond(Player second) {
		this.second = second;
	}

	public Player getThird() {
		return third;
	}

	public void setThird(Player third) {
		this.third = third;
	}

	public boolean isFinals() {
		return finals;
	}

	public void setFinals(boolean finals) {
		this.finals = finals;
	}

	/**
	 * With round set, the line holds the index, team text and winner name in widths 4, 59 and 25,
	 * and winner must not be null. Without it, i is unused and the team text alone fills 75
	 * columns.
	 */
	public String createReport(int i, boolean round) {
		if (round) {
			String format = "%1$-4s%2$-59s%3$-25s";
			String[] teams = { i + ".", this.toString(), this.winner.getName() };
			return String.format(format, (Object[])teams);
		} else {
			String format = "%1$-75s";
			String[] teams = { this.toString() };
			return String.format(format, (Object[])teams);
		}

	}

}
