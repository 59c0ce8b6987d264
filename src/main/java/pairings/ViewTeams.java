/*
 * Shows modal team dialogs in two forms, picked by constructor. One lists every team of a round,
 * one row per team drawn by Teams.showTeam, with a Copy button. The other shows the finals match,
 * optionally the bronze match, and the gold, silver and bronze medallists, with separate Copy and
 * Copy winners buttons. Both build their clipboard text while placing labels, so the buttons only
 * hand over finished strings. Bounds are set before components are placed because button positions
 * come from the current width and height.
 */
package pairings;

import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class ViewTeams extends JDialog implements ClipboardOwner {
	/**
	 * Filled from the round in the first constructor; in the second it holds the bronze match at
	 * index 0 and the finals at index 1, or just the finals at index 0 when there is no bronze
	 * match.
	 */
	private ArrayList<Teams> teams = new ArrayList<Teams>();

	private JButton butOK;
	private JButton butCopy;
	private JButton butCopyWin;
	/**
	 * Team text for the Copy button; clipboardString2 holds the medal line for Copy winners, which
	 * only the finals dialog fills.
	 */
	private String clipboardString = "";
	private String clipboardString2 = "";
	/**
	 * Set only by the second constructor; it tells initDialog2 which index layout the teams list
	 * has.
	 */
	private boolean hasBronze = false;
	private Point center = new Point();
	private String roundName;
	
	public ViewTeams(JFrame parent, Round round) {
		super(parent, true);
		
		teams = round.getTeams();
		roundName = round.getName();
		setTitle("List of teams in "+round.getName());
		
		center = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
		
		// 15 px per team plus 155 px, so 8 teams give 275 px; the width of 570 is centred by
		// subtracting half of it, 285.
		int y = teams.size()*15+125+30;
		setBounds(center.x-285,center.y-y/2,570,y);
		
		setResizable(false);
		
		initDialog();
		
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			
		setLayout(null);
		
		setVisible(true);
	}
	
	/**
	 * Takes the first team of each round, so finals must hold at least one team, and bronze too
	 * when it is not null, or get(0) throws; a null bronze gives the single-match layout.
	 */
	public ViewTeams(JFrame parent, Round bronze, Round finals) {
		super(parent, true);
		
		if (bronze != null) {
			// Added before the finals so that the bronze match ends up at index 0, as initDialog2
			// expects.
			teams.add(bronze.getTeams().get(0));
			hasBronze = true;
		}
		
		teams.add(finals.getTeams().get(0));
		
		setTitle("List of teams in match for bronze and gold");
		
		center = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
		
		// These bounds are replaced inside initDialog2 by a height that depends on hasBronze.
		int y = 360;
		setBounds(center.x-220,center.y-y/2,440,y);
		
		setResizable(false);
		
		initDialog2();
		
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			
		setLayout(null);
		
		setVisible(true);
	}

	public void initDialog2() {
		if (hasBronze) {
			// The height must be set before the buttons are placed, since their y is
			// getHeight()-60, here 230; Copy winners, 120 px wide, is centred at x = 220-60 = 160.
			setBounds(center.x-220,center.y-145,440,290);
			
			int pomeraj = 0;
			
			JLabel needHosterLabel = MyJFrame.addLabel("Need hoster:", 100, 335, 30);
			add(needHosterLabel);
			
			JLabel finalsLabel = MyJFrame.addLabel("Finals:", 100, 30, 30);
			add(finalsLabel);
			
			JLabel finalsTeamLabel = MyJFrame.addLabel(teams.get(1).toString(),300,30+pomeraj,45);
			add(finalsTeamLabel);
			
			JLabel bronzeLabel = MyJFrame.addLabel("Bronze:", 100, 30, 75);
			add(bronzeLabel);
			
			JLabel bronzeTeamLabel = MyJFrame.addLabel(teams.get(0).toString(),300,30+pomeraj,90);
			add(bronzeTeamLabel);
			
			String hoster = "";
			// The column is labelled Need hoster, so a team that is a hoster shows NO and one that
			// is not shows YES.
			if (teams.get(1).isHoster())
				hoster = "NO";
			else
				hoster = "YES";
			JLabel finalsHosterLabel = MyJFrame.addLabel(hoster, 60, 335, 45);
			add(finalsHosterLabel);
			
			if (teams.get(0).isHoster())
				hoster = "NO";
			else
				hoster = "YES";
			JLabel bronzeHosterLabel = MyJFrame.addLabel(hoster, 60, 335, 90);
			add(bronzeHosterLabel);
			
			String gold = "N/A";
			String bronze = "N/A";
			String silver = "N/A";
			// With a bronze match, gold and silver come from the finals' winner and second, while
			// bronze is the bronze match's winner; any result still null shows N/A.
			if (teams.get(1).getWinner() != null)
				gold = teams.get(1).getWinner().getName();
			if (teams.get(1).getSecond() != null)
				silver = teams.get(1).getSecond().getName();
			if (teams.get(0).getWinner() != null)
				bronze = teams.get(0).getWinner().getName();

			JLabel goldLabel = MyJFrame.addLabel("Gold: "+gold,300,30+pomeraj,130);
			add(goldLabel);
			
			JLabel silverLabel = MyJFrame.addLabel("Silver: "+silver,300,30+pomeraj,160);
			add(silverLabel);
			
			JLabel bronzeWinnerLabel = MyJFrame.addLabel("Bronze: "+bronze,300,30+pomeraj,190);
			add(bronzeWinnerLabel);
			
			// Medals run from bronze up to gold, e.g. "Bronze: N/A; Silver: B; Gold: A" when only
			// the finals is decided.
			clipboardString2 += "Bronze: "+bronze+"; "+"Silver: "+silver+"; "+"Gold: "+gold;

			// A team without a hoster gets "(need hoster)" right after its text, matching the YES
			// shown in the dialog.
			clipboardString += "Bronze: "+teams.get(0).toString();
			if (!teams.get(0).isHoster())
				clipboardString += "(need hoster)";
			clipboardString += "; Finals: "+teams.get(1).toString();
			if (!teams.get(1).isHoster())
				clipboardString += "(need hoster)";
			
			butOK = MyJFrame.addButton("OK", 70, getWidth()-100, getHeight()-60);
			butCopy = MyJFrame.addButton("Copy", 70, 30, getHeight()-60);
			butCopyWin = MyJFrame.addButton("Copy winners", 120, getWidth()/2-60, getHeight()-60);

			add(butOK);
			add(butCopyWin);
			add(butCopy);
			
			butCopy.setToolTipText("Copy teams to clipboard");
			butCopyWin.setToolTipText("Copy winners to clipboard");
			
			butOK.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dispose();
				}
			});
			
			butCopy.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setClipboardContents(clipboardString);
					JOptionPane.showMessageDialog(ViewTeams.this,"Teams copied","Information",JOptionPane.INFORMATION_MESSAGE);
				}
			});
			butCopyWin.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setClipboardContents(clipboardString2);
					JOptionPane.showMessageDialog(ViewTeams.this,"Winners copied","Information",JOptionPane.INFORMATION_MESSAGE);
				}
			});
		} else {
			// This layout is 40 px shorter than the bronze one, so the buttons land at y = 190.
			setBounds(center.x-220,center.y-125,440,250);
			
			int pomeraj = 0;
			
			JLabel finalsLabel = MyJFrame.addLabel("Finals:", 100, 30, 30);
			add(finalsLabel);
			
			JLabel needHosterLabel = MyJFrame.addLabel("Need hoster:", 100, 335, 30);
			add(needHosterLabel);
			
			JLabel teamLabel = MyJFrame.addLabel(teams.get(0).toString(),300,30+pomeraj,45);
			add(teamLabel);

			String hoster = "";
			if (teams.get(0).isHoster())
				hoster = "NO";
			else
				hoster = "YES";
			JLabel hosterLabel = MyJFrame.addLabel(hoster, 60, 335, 45);
			add(hosterLabel);

			String gold = "N/A";
			String bronze = "N/A";
			String silver = "N/A";
			if (teams.get(0).getWinner() != null)
				gold = teams.get(0).getWinner().getName();
			if (teams.get(0).getSecond() != null)
				silver = teams.get(0).getSecond().getName();
			// Without a bronze match the third place is read from the finals team itself through
			// getThird.
			if (teams.get(0).getThird() != null)
				bronze = teams.get(0).getThird().getName();
			
			JLabel goldLabel = MyJFrame.addLabel("Gold: "+gold,300,30+pomeraj,85);
			add(goldLabel);
			
			JLabel silverLabel = MyJFrame.addLabel("Silver: "+silver,300,30+pomeraj,115);
			add(silverLabel);
			
			JLabel bronzeLabel = MyJFrame.addLabel("Bronze: "+bronze,300,30+pomeraj,145);
			add(bronzeLabel);
			
			clipboardString2 += "Bronze: "+bronze+"; "+"Silver: "+silver+"; "+"Gold: "+gold;
			
			clipboardString += "Finals: "+teams.get(0).toString();
			if (!teams.get(0).isHoster())
				clipboardString += "(need hoster)";
			
			butOK = MyJFrame.addButton("OK", 70, getWidth()-100, getHeight()-60);
			butCopy = MyJFrame.addButton("Copy", 70, 30, getHeight()-60);
			butCopyWin = MyJFrame.addButton("Copy winners", 120, getWidth()/2-60, getHeight()-60);

			add(butOK);
			add(butCopyWin);
			add(butCopy);
			
			butCopy.setToolTipText("Copy team to clipboard");
			butCopyWin.setToolTipText("Copy winners to clipboard");
			
			butOK.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dispose();
				}
			});
			
			butCopy.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setClipboardContents(clipboardString);
					JOptionPane.showMessageDialog(ViewTeams.this,"Team copied","Information",JOptionPane.INFORMATION_MESSAGE);
				}
			});
			butCopyWin.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setClipboardContents(clipboardString2);
					JOptionPane.showMessageDialog(ViewTeams.this,"Winners copied","Information",JOptionPane.INFORMATION_MESSAGE);
				}
			});
		}
	}
	
	public void initDialog() {
		int pomeraj = 20;
		
		if (teams.size() == 1) {
			JLabel teamCountLabel = MyJFrame.addLabel("There is "+teams.size()+" team", 200, 30, 30);
			add(teamCountLabel);
		}
		else {
			JLabel teamCountLabel = MyJFrame.addLabel("There are "+teams.size()+" teams", 200, 30, 30);
			add(teamCountLabel);
		}
		
		
		JLabel nrLabel = MyJFrame.addLabel("Nr.",20, 20, 45);
		JLabel teamsLabel = MyJFrame.addLabel("Teams:",100,30+pomeraj,45);
		JLabel needHosterLabel = MyJFrame.addLabel("Need hoster:",100, 340+pomeraj, 45);
		JLabel winnerLabel = MyJFrame.addLabel("Winner:", 100, 430+pomeraj, 45);
		
		add(teamsLabel);
		add(needHosterLabel);
		add(winnerLabel);
		add(nrLabel);
		
		// Copy text starts with the round name and then lists every team separated by "; ", e.g.
		// round Semis with hoster T1 and T2 lacking one gives "Semis: T1; T2(need hoster)".
		clipboardString = roundName + ": ";
		
		int y = 65;
		
		for (int i=0; i<teams.size(); i++) {
			// Each team draws its own row at the given y with its 1-based number; rows start at 65
			// and are 15 px apart.
			teams.get(i).showTeam(this, y, i+1);
			
			clipboardString += teams.get(i).toString();
			if (!teams.get(i).isHoster())
				clipboardString += "(need hoster)";

			if (i+1 != teams.size())
				clipboardString += "; ";
				
			y+=15;
		}
	
		// With the width of 570, OK sits at x = 315 and Copy at x = 185, both 60 px above the
		// bottom edge.
		butOK = MyJFrame.addButton("OK", 70, getWidth()/2+30, getHeight()-60);
		butCopy = MyJFrame.addButton("Copy", 70, getWidth()/2-100, getHeight()-60);
		
		add(butOK);
		add(butCopy);
		
		butCopy.setToolTipText("Copy teams to clipboard");
		
		butOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		
		butCopy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setClipboardContents(clipboardString);
				JOptionPane.showMessageDialog(ViewTeams.this,"Teams copied","Information",JOptionPane.INFORMATION_MESSAGE);
			}
		});
	}

	public void lostOwnership(Clipboard arg0, Transferable arg1) {
	}
	
	/**
	 * Puts the text on the system clipboard with this dialog as owner; lostOwnership ignores being
	 * replaced later.
	 */
	public void setClipboardContents( String aString ){
	    StringSelection stringSelection = new StringSelection( aString );
	    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
	    clipboard.setContents( stringSelection, this );
	}
}
