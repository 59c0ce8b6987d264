/*
 * A modal dialog that collects a player's nick, clan, country and host flag, and hands the result
 * back as a Player through getP. The nick is an editable combo box filled with the names in
 * databasePlayers. A name found in that list fills the other three fields from the stored entry.
 * Add builds the Player only when the nick, clan and country are all non-empty, and marks it NEW
 * when the nick is not in the list. Cancel, or closing the window, leaves getP returning null.
 */
package pairings;

import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class AddPlayer extends JDialog {
    private Player p;
    private JTextField txt2;
    private JTextField txt3;
    private JComboBox txt1;
    private JCheckBox chc;
	private ArrayList<Player> databasePlayers;
   
    /**
     * The dialog is modal and is made visible at the end of the constructor, so construction
     * blocks until Add, Cancel or the close box hides it; read getP afterwards. The 300 by 280
     * bounds are centred on the screen's centre point. They must be set before initDialog runs,
     * because the button positions there read getWidth and getHeight.
     */
    public AddPlayer(JFrame parent, ArrayList<Player> databasePlayers) {
        super(parent, true);
        this.databasePlayers = databasePlayers;
        setTitle("Add player");
        Point center = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
        setSize(300, 280);
        setBounds(center.x - 150, center.y - 140, 300, 280);
        setResizable(false);
        initDialog();
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // Every component is placed using the absolute size and location set in MyJFrame, so no
        // layout manager may be installed.
        setLayout(null);
        setVisible(true);
    }

    public void initDialog() {
        JLabel l1 = MyJFrame.addLabel("Nick:", 100, 30, 37);
        this.add(l1);
        JLabel l2 = MyJFrame.addLabel("Clan:", 100, 30, 77);
        this.add(l2);
        JLabel l3 = MyJFrame.addLabel("Country:", 100, 30, 117);
        this.add(l3);
        JLabel l4 = MyJFrame.addLabel("Can host:", 100, 30, 157);
        this.add(l4);
        // With a database list, the combo box starts with its first name selected. With no list,
        // getPlayersNames returns null and the box starts empty, so the nick can only be typed.
        txt1 = MyJFrame.addComboBox(getPlayersNames(), 150, 130, 30);
        txt1.setEditable(true);
        txt2 = MyJFrame.addTextField("", 150, 130, 70);
        txt3 = MyJFrame.addTextField("", 150, 130, 110);
        chc = MyJFrame.addCheckBox("", 130, 147);
        // Fills the other fields for the name shown at start, so the initial pick behaves like one
        // made through the listener below.
        if (databasePlayers != null) {
        	Player found = findPlayer(txt1.getEditor().getItem().toString());
            if (found != null) {
            	txt2.setText(found.getClan());
            	txt3.setText(found.getCountry());
            	chc.setSelected(found.isHost());
            }
        }
        this.add(txt1);
        this.add(txt2);
        this.add(txt3);
        this.add(chc);
        // Picking a known name from the list fills clan, country and host from the database. Any
        // other name clears them, so no earlier pick is saved with it.
        txt1.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				Player found = null;
				// A combo box also fires DESELECTED for the previous item; acting only on SELECTED
				// keeps the fields tied to the new pick.
				if (e.getStateChange() == ItemEvent.SELECTED && databasePlayers != null) {
					found= findPlayer(e.getItem().toString());
		            if (found != null) {
		            	txt2.setText(found.getClan());
		            	txt3.setText(found.getCountry());
		            	chc.setSelected(found.isHost());
		            } else {
		            	txt2.setText("");
		            	txt3.setText("");
		            	chc.setSelected(false);
		            }
			 
				}
			}
        	
        });
        // Both buttons sit 80 pixels above the bottom edge. 300 / 2 - 120 = 30 and 280 - 80 = 200
        // put Add at (30, 200), and Cancel lands at (170, 200).
        JButton button = MyJFrame.addButton("Add", 100, this.getWidth() / 2 - 120, this.getHeight() - 80);
        this.add(button);
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // All three text entries must be non-empty, while the host box may stay unticked.
                if (txt1.getEditor().getItem().toString().length() > 0 && txt2.getText().length() > 0 && txt3.getText().length() > 0) {
					boolean NEW;
					// The player counts as new only when no database entry has exactly this name,
					// compared case-sensitively.
					if (findPlayer(txt1.getEditor().getItem().toString()) != null) {
						NEW = false;
					} else {
						NEW = true;
					}
                    p = new Player(txt1.getSelectedItem().toString(), txt2.getText(), txt3.getText(),
                            chc.isSelected(), NEW);
                    setVisible(false);
                    dispose();
                } else {
                    JOptionPane.showMessageDialog(AddPlayer.this,
                            "You must enter all information",
                            "Information", JOptionPane.INFORMATION_MESSAGE);
                }
            }
        });
        JButton button2 = MyJFrame.addButton("Cancel", 100, this.getWidth() / 2 + 20, this.getHeight() - 80);
        this.add(button2);
        button2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Closing with the window's close box also leaves p null, since that path never
                // assigns it.
                p = null;
                setVisible(false);
                dispose();
            }
        });
    }

    public Player getP() {
        return p;
    }
    
	/**
	 * Names come out in database order. When there is no list, null is returned rather than an
	 * empty array.
	 */
	private String[] getPlayersNames() {
		if (databasePlayers != null) {
			String[] playersNames = new String[databasePlayers.size()];
			for (int i = 0; i < databasePlayers.size(); i++) {
				playersNames[i] = databasePlayers.get(i).getName();
			}
			return playersNames;
		} else {
			return null;
		}
	}
	
	/**
	 * A linear search that returns the first entry whose name equals the given text exactly. It
	 * returns null when nothing matches or there is no list.
	 */
	private Player findPlayer (String name) {
		if (databasePlayers != null) {
			for (int i = 0; i < databasePlayers.size(); i++) {
				if (databasePlayers.get(i).getName().equals(name)) {
					return databasePlayers.get(i);
				}
			}
			return null;
		} else {
			return null;
		}
	}
}
