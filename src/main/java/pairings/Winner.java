/*
 * Shows a modal dialog that lists the names of two or three players as clickable labels and
 * records the finishing order of the match the user picks. In a normal round, one confirmed click
 * decides the winner. The other players then fill second and third place in list order. In finals,
 * the first confirmed click picks the winner and disables that label. The second click picks the
 * runner-up, and the remaining player becomes third. Because the dialog is modal and the
 * constructor ends with setVisible(true), the caller can read getWinner, getSecond and getThird
 * once the constructor returns.
 */
package pairings;

import java.awt.Cursor;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class Winner extends JDialog implements MouseListener
{
	/**
	 * The caller's list is stored as is, not copied, so the addWins calls change the caller's
	 * Player objects.
	 */
	private ArrayList<Player> players = new ArrayList<Player>();
	
	private JLabel l1,l2,l3,l;

	/**
	 * Each placing stays null until a confirmed click sets it; a place that no click decided is
	 * still null when the dialog closes.
	 */
	private Player winner = null, second = null, third = null;
	
	private boolean finals;
	
	/**
	 * Normal rounds need at least two players and finals need at least three, because the label
	 * setup reads those indexes directly.
	 */
	public Winner(JFrame roditelj, ArrayList<Player> players, boolean finals)
	{
		super(roditelj,true);
		
		this.finals = finals;
		this.players = players;
		
		setTitle("Winner");
		
		Point centar = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
		// Height grows by 15 pixels per player: 3 players give 3*15+155 = 200, 2 players give 185;
		// x is offset by 215, half the 430 width, to centre the dialog.
		int y = players.size() * 15 + 125+30;
		setSize(430,y);
		setBounds(centar.x - 215,centar.y - y / 2,430,y);
		
		setResizable(false);
		if(!finals)
			initDialog();
		else
			initDialog2();
		
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setLayout(null);
		setVisible(true);
	}
	
	/**
	 * Finals always show exactly three labels, whatever the list size.
	 */
	public void initDialog2() {
		l = MyJFrame.addLabel("Who is the first and  the second?",250,30,30);
		add(l);
		
		l1 = MyJFrame.addLabel(players.get(0).getName(),150,30,60);
		add(l1);
		l1.addMouseListener(this);
		l2 = MyJFrame.addLabel(players.get(1).getName(),150,30,90);
		add(l2);
		l2.addMouseListener(this);
		l3 = MyJFrame.addLabel(players.get(2).getName(),150,30,120);
		add(l3);
		l3.addMouseListener(this);
			
	}
	
	public void initDialog() {
		l = MyJFrame.addLabel("Who is the winner?",150,30,30);
		add(l);
		
		l1 = MyJFrame.addLabel(players.get(0).getName(),150,30,60);
		add(l1);
		l1.addMouseListener(this);
		l2 = MyJFrame.addLabel(players.get(1).getName(),150,30,90);
		add(l2);
		l2.addMouseListener(this);
		
		// The third label exists only for three players, which is why the mouse handlers check the
		// size before touching l3.
		if (players.size() == 3) {
			l3 = MyJFrame.addLabel(players.get(2).getName(),150,30,120);
			add(l3);
			l3.addMouseListener(this);
		}
	}

	public void mouseClicked(MouseEvent e)
	{
		
		if(!finals)
		{
			String ime = ((JLabel)e.getSource()).getText();
			if (JOptionPane.showConfirmDialog(this, "Are you sure that " + ime + " won?", "Information",
					JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE) == JOptionPane.YES_OPTION) {
				// Matching is done by label text against player names, so with duplicate names the
				// first matching index wins; choosing No or Cancel leaves the dialog open.
				if (players.get(0).getName().equals(ime))
				{
					players.get(0).addWins(1);
					winner = players.get(0);
					second = players.get(1);
					if(players.size()==3)
						third = players.get(2);
				} else if (players.get(1).getName().equals(ime))
				{
					players.get(1).addWins(1);
					second = players.get(0);
					winner = players.get(1);
					if(players.size()==3)
						third = players.get(2);
				}else if (players.size()==3)
				{
					// Example: clicking the third name makes it the winner, with players 0 and 1
					// as second and third.
					players.get(2).addWins(1);
					second = players.get(0);
					third = players.get(1);
					winner = players.get(2);
				}
				dispose();
			}
		}
		
		else
		{
			// Finals: the first pick is the winner (its label gets disabled), the second pick is the runner-up
			if(((JLabel)e.getSource()).isEnabled())
			{
				String ime = ((JLabel)e.getSource()).getText();
				// The winner == null check splits the two finals clicks: the first sets the
				// winner, and any later click sets second.
				if(winner == null)
				{
					if (JOptionPane.showConfirmDialog(this, "Are you sure that " + ime + " won?", "Information",
						JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE) == JOptionPane.YES_OPTION) {
						if (players.get(0).getName().equals(ime))
						{
							players.get(0).addWins(1);
							winner = players.get(0);
						} else if (players.get(1).getName().equals(ime))
						{
							players.get(1).addWins(1);
							winner = players.get(1);
						}
						else
						{
							players.get(2).addWins(1);
							winner = players.get(2);
						}
						((JLabel)(e.getSource())).setEnabled(false);	
					}
				}
				else 
				{
					if(second == null)
					{
						if (JOptionPane.showConfirmDialog(this, "Are you sure that " + ime + " is second?", "Information",
								JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE) == JOptionPane.YES_OPTION) {
							if (players.get(0).getName().equals(ime))
							{
								second = players.get(0);
								// The third player is whichever index is neither winner nor
								// second: for example, winner index 1 and second index 0 leave
								// index 2.
								if(winner.equals(players.get(1)))
								{
									third = players.get(2);
								}
								else third = players.get(1);
							} else if (players.get(1).getName().equals(ime))
							{
								second = players.get(1);
								if(winner.equals(players.get(0)))
								{
									third = players.get(2);
								}
								else third = players.get(0);
							}
							else
							{
								second = players.get(2);
								if(winner.equals(players.get(0)))
								{
									third = players.get(1);
								}
								else third = players.get(0);
							}
							// Only the second finals pick closes the dialog; the first only
							// disables the winner's label, so it cannot be picked again.
							dispose();
						}
					}
				}
				
			}
		}
	}

	/**
	 * The hand cursor appears only over enabled labels, so the finals winner's label keeps the
	 * default cursor.
	 */
	public void mouseEntered(MouseEvent e)
	{
		if(((JLabel)e.getSource()).equals(l1))
		{
			if(((JLabel)e.getSource()).isEnabled())
				l1.setCursor(new Cursor(Cursor.HAND_CURSOR));
		}

		if(((JLabel)e.getSource()).equals(l2))
		{
			if(((JLabel)e.getSource()).isEnabled())
				l2.setCursor(new Cursor(Cursor.HAND_CURSOR));
		}
		if (players.size() == 3) {
			if(((JLabel)e.getSource()).equals(l3))
			{
				if(((JLabel)e.getSource()).isEnabled())
					l3.setCursor(new Cursor(Cursor.HAND_CURSOR));
			}
		}
	}

	/**
	 * Leaving any label resets all the cursors, which avoids tracking which label the mouse left.
	 */
	public void mouseExited(MouseEvent e)
	{
		l1.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		l2.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if (players.size() == 3) {
			l3.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		
	}

	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}

	public Player getWinner() {
		return winner;
	}

	public void setWinner(Player winner) {
		this.winner = winner;
	}
	
	
	public ArrayList<Player> getPlayers() {
		return players;
	}

	public void setPlayers(ArrayList<Player> players) {
		this.players = players;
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

	
	
}
