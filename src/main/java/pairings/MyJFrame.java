/*
 * Static helpers that build a Swing component, give it a fixed size and an absolute location, and
 * return it without adding it anywhere. The caller adds it to a container with a null layout, as
 * AddPlayer does, because a layout manager would replace these bounds. Sizes are fixed per kind:
 * labels are 15 high, and text fields, combo boxes and buttons are 30 high. Check boxes are 30 by
 * 30, and radio buttons are 40 by 20.
 */
package pairings;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class MyJFrame extends JFrame {
    public static JLabel addLabel(String naziv, int lenght, int locationX, int locationY) {
        JLabel l = new JLabel(naziv);
        l.setSize(lenght, 15);
        l.setLocation(locationX, locationY);
        return l;
    }

    public static JTextField addTextField(String ispis, int lenght, int locationX, int locationY) {
        JTextField txtF = new JTextField(ispis);
        txtF.setSize(lenght, 30);
        txtF.setLocation(locationX, locationY);
        return txtF;
    }

    public static JCheckBox addCheckBox(String ispis, int locationX, int locationY) {
        JCheckBox chkB = new JCheckBox(ispis);
        chkB.setSize(30, 30);
        chkB.setLocation(locationX, locationY);
        return chkB;
    }

    /**
     * A null choice array gives an empty combo box instead of passing null to the constructor.
     */
    public static JComboBox addComboBox(String[] izbor, int lenght, int locationX, int locationY) {
        JComboBox cmbB;
        if (izbor == null) {
            cmbB = new JComboBox<>();
        } else {
            cmbB = new JComboBox<>(izbor);
        }
        cmbB.setSize(lenght, 30);
        cmbB.setLocation(locationX, locationY);
        return cmbB;
    }

    public static JRadioButton addRadioButton(String name, int locationX, int locationY) {
        JRadioButton radB = new JRadioButton(name);
        radB.setSize(40, 20);
        radB.setLocation(locationX, locationY);
        return radB;
    }

    public static JButton addButton(String name, int lenght, int locationX, int locationY) {
        JButton but = new JButton(name);
        but.setSize(lenght, 30);
        but.setLocation(locationX, locationY);
        return but;
    }

    /**
     * Unlike the other helpers, this one lets the caller set both width and height.
     */
    public static JTextArea addTextArea(String name, int width, int height, int locationX, int locationY) {
        JTextArea jtxt = new JTextArea(name);
        jtxt.setSize(width, height);
        jtxt.setLocation(locationX, locationY);
        return jtxt;
    }
}
