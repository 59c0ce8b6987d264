/*
 * Shows the start window, which collects a mod name, a discipline, a start time and an
 * online-lookup checkbox, then starts a tournament. The button checks the three text fields in
 * order and shows a message for the first empty one. When all three are filled, it builds Pairings
 * from the entered values and the checkbox state, then hides this window. main only creates the
 * window, which sets its own size, position and visibility.
 */
package pairings;

import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class WormOlympics extends JFrame{
	
	private JTextField txt1;
	private JTextField txt2;
	private JTextField txt3;
	private JButton but;
	private JCheckBox chc;
	
	public WormOlympics()
	{
		
		Point centar = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
		int sizeX = 380;
		int sizeY = 270;
		// Centres the 380x270 window by offsetting half of each size from the screen centre.
		setBounds(centar.x - sizeX / 2,centar.y - sizeY / 2 ,sizeX,sizeY);
		setLayout(null);
		
		initGUI();
		
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setResizable(false);
		setTitle("Worm Olympics");
		setVisible(true);	
	}
	
	public void initGUI() {
		
		
		// Shared horizontal shift for the fields, checkbox and button; at zero they start at x =
		// 190.
		int pomerajX = 0;
		JLabel l1 = MyJFrame.addLabel("MOD:",150,30,37);
		add(l1);
		JLabel l2 = MyJFrame.addLabel("Discipline:",150,30,77);
		add(l2);
		JLabel l3 = MyJFrame.addLabel("Started at(GMT):",150,30,117);
		add(l3);
		JLabel l4 = MyJFrame.addLabel("Get players from internet:",150,30,157);
		add(l4);
		
		txt1 = MyJFrame.addTextField("",150, 50 + 140+pomerajX,30);
		txt2 = MyJFrame.addTextField("",150, 50 + 140+pomerajX,70);
		txt3 = MyJFrame.addTextField("",150, 50 + 140+pomerajX,110);
		
		add(txt3);
		add(txt1);
		add(txt2);
		
		txt1.setToolTipText("Enter name of mod without \"MOD\"");
		txt2.setToolTipText("Enter type of game like on WO site");
		txt3.setToolTipText("Enter start time that is written on WO site");
		
		// The checkbox sits at 188 instead of 190, two pixels left of the text fields.
		chc = MyJFrame.addCheckBox("",50 + 138+pomerajX,149);
		chc.setToolTipText("U must be connected to the internet for this option to work");
		add(chc);
		
		
		but = MyJFrame.addButton("Start the tourney",150,50 + 140+pomerajX,200);
		
		add(but);
		
		but.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent arg0)
			{
				// Only empty text is rejected; whitespace or a badly formatted time passes through
				// to Pairings unchanged.
				if (txt1.getText().length() == 0) {
					JOptionPane.showMessageDialog(WormOlympics.this, "You must enter mod name!",
							"Information", JOptionPane.INFORMATION_MESSAGE);
				}else
					if(txt2.getText().length() == 0) {
						JOptionPane.showMessageDialog(WormOlympics.this, "You must enter discipline",
								"Information", JOptionPane.INFORMATION_MESSAGE);
					} 
					else 
						if(txt3.getText().length() == 0) {
						JOptionPane.showMessageDialog(WormOlympics.this, "You must enter valid time",
								"Information", JOptionPane.INFORMATION_MESSAGE);
					} 
				
				
				else{
					new Pairings(txt1.getText(),txt2.getText(),txt3.getText(),chc.isSelected());
					// The window is hidden rather than disposed, and its EXIT_ON_CLOSE setting can
					// no longer fire because the user cannot reach it.
					WormOlympics.this.setVisible(false);
				}
				
				
						
			}
		});
	}

	public static void main(String[] args) {
		new WormOlympics();
	}
}
