/*
 * Shows a modal, fixed-size dialog listing the given players, one row per player drawn by
 * Player.showPlayer, and builds a comma-separated string of their names for the Copy button. The
 * constructor sets size and position first, then initDialog places components at absolute
 * coordinates, some taken from the current width and height, and only then is the dialog shown.
 * When canDelete is set, clicking a player row asks for confirmation, removes the matching player
 * from the caller's own list and closes the dialog.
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
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class ViewPlayers extends JDialog implements ClipboardOwner, MouseListener {
	/**
	 * Holds the same list object the caller passes in, so removals in mouseClicked change the
	 * caller's list.
	 */
	private ArrayList<Player> players = new ArrayList<Player>();
	private JButton butOK;
	private JButton butCopy;
	private String clipboardString = "";
	/**
	 * Set by the caller; when false, clicking a row only shows a message and nothing is removed.
	 */
	private boolean canDelete;

	public ViewPlayers(JFrame parent, ArrayList<Player> players, boolean canDelete) {
		super(parent, true);
		this.canDelete = canDelete;
		this.players = players;
		setTitle("List of players");
		
		Point center = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
		
		// Height grows 15 px per row on top of 155 px for header and buttons, so 4 players give
		// 60+155 = 215, and the dialog is centred on the screen's centre point.
		int y = players.size()*15+125+30;
		setSize(480, y);
		setBounds(center.x-480/2,center.y-y/2,480,y);
		
		setResizable(false);
		
		// Must run after setBounds because the button positions are computed from getWidth and
		// getHeight.
		initDialog();
		
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			
		setLayout(null);
		
		setVisible(true);
	}
	
	public void initDialog() {
		int pomeraj = 20;
		
		if (players.size() == 1) {
			/*Napisi broj igraca u slucaju da je jedan igrac u pitanju.*/
			JLabel countLabel = MyJFrame.addLabel("There is "+players.size()+" player", 200, 30, 30);
			add(countLabel);
		}
		else {
			/*Napisi broj igraca u slucaju da su vise igraca u pitanju.*/
			JLabel countLabel = MyJFrame.addLabel("There are "+players.size()+" players", 200, 30, 30);
			add(countLabel);
		}
		
		/*Pomeraj labele koja IGRACA U x-osi, a nikako i ne y-osi.*/
		JLabel nrLabel = MyJFrame.addLabel("Nr.", 20, 20, 45);
		JLabel nickLabel = MyJFrame.addLabel("Nick:", 100, 30+pomeraj, 45);
		JLabel clanLabel = MyJFrame.addLabel("Clan:", 60, 140+pomeraj, 45);
		JLabel countryLabel = MyJFrame.addLabel("Country:", 100, 210+pomeraj, 45);
		JLabel hostLabel = MyJFrame.addLabel("Can host:",60, 320+pomeraj, 45);
		JLabel winsLabel = MyJFrame.addLabel("Wins:",40,390+pomeraj, 45);
		
		add(winsLabel);
		add(nickLabel);
		add(clanLabel);
		add(countryLabel);
		add(hostLabel);
		add(nrLabel);
		
		int i=0;
		// The first player row starts at y = 65, below the column headers at 45, and each further
		// row is 15 px lower.
		int y=65;
		
		while(i<players.size()) {
			JLabel label = players.get(i).showPlayer(this, y, i+1);
			
			// Every row label reports clicks to this dialog, which is how mouseClicked learns
			// which player was chosen.
			label.addMouseListener(this);
			
			clipboardString += players.get(i).getName();
			// A separator follows every name but the last, so players A, B, C give "A, B, C"; an
			// empty list leaves the string empty.
			if (i+1 != players.size())
				clipboardString += ", ";
			
			i++;
			y+=15;
		}
		
		// With the width of 480 the OK button sits at x = 270 and Copy at x = 140, both 60 px
		// above the bottom edge.
		butOK =MyJFrame.addButton("OK", 70, getWidth()/2+30, getHeight()-30-30);
		butCopy =MyJFrame.addButton("Copy", 70, getWidth()/2-100, getHeight()-30-30);
		
		add(butOK);
		add(butCopy);
		
		butCopy.setToolTipText("Copy all names to clipboard");
		
		butOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		
		butCopy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setClipboardContents(clipboardString);
				JOptionPane.showMessageDialog(ViewPlayers.this,"Players copied","Information",JOptionPane.INFORMATION_MESSAGE);
			}
		});
	}

	@Override
	public void lostOwnership(Clipboard clipboard, Transferable contents) {
	}
	
	/**
	 * Places the text on the system clipboard with this dialog as owner; lostOwnership does
	 * nothing when another program replaces it.
	 */
	public void setClipboardContents( String aString ){
	    StringSelection stringSelection = new StringSelection( aString );
	    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
	    clipboard.setContents( stringSelection, this );
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (canDelete) {
			// Only the Yes answer deletes; No, Cancel or closing the confirmation leaves the list
			// unchanged.
			if(JOptionPane.showConfirmDialog(this, "Do you really want to delete "+((JLabel)e.getSource()).getText(), "Information", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE)==JOptionPane.YES_OPTION) {
				for(int i=0; i<players.size(); i++) {
					// A player matches when its name equals the clicked label's text.
					if(players.get(i).getName().equals(((JLabel)e.getSource()).getText())) {
						players.remove(i);
						
						JOptionPane.showMessageDialog(this, "Player "+((JLabel)e.getSource()).getText()+" is deleted", "Information",JOptionPane.INFORMATION_MESSAGE);
						// Closing after a deletion returns control to the caller, which then sees
						// the shortened list.
						dispose();
					}
				}
			}
		} else {
			JOptionPane.showMessageDialog(this, "Can not delete players because tourney has already started", "Information",JOptionPane.INFORMATION_MESSAGE);
		}
		
		
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}
}
