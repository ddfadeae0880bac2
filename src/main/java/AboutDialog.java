/*
 * Shows a modal, fixed-size box over the parent frame with two labels and an OK button that
 * disposes it; every widget is placed by hand on a null layout.
 */
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Boite A propos (menu ?)
 */

public class AboutDialog extends JDialog {

    public AboutDialog(JFrame parent) {
        super(parent, "A propos", true);

        Point location = parent.getLocation();
        // Offset 250 pixels right and down from the parent's top-left corner rather than centred
        // on it.
        setLocation(location.x + 250, location.y + 250);
        setResizable(false);
        getContentPane().setLayout(null);
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        JLabel lbl_nom = new JLabel("FSM GUI by Jordane  2018  ©");
        lbl_nom.setBounds(27, 20, 300, 20);
        getContentPane().add(lbl_nom);

        JLabel lbl_info = new JLabel("Editeur de machines à états et d'organigrammes");
        lbl_info.setBounds(27, 50, lbl_info.getPreferredSize().width, 20);
        // Width follows the second label: at least 360, else its preferred width plus 60, so a
        // 320-pixel label gives 380.
        setSize(Math.max(360, lbl_info.getPreferredSize().width + 60), 170);
        getContentPane().add(lbl_info);

        JButton btn_ok = new JButton("OK");
        btn_ok.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                dispose();
            }
        });
        btn_ok.setBounds(130, 90, 89, 23);
        getContentPane().add(btn_ok);
    }
}
