/*
 * Edits how one transition places its condition text: the constructor loads the EdgeObj's auto and
 * manual flags into two grouped radio buttons and its X and Y shifts into two spinners. Only the
 * OK handler writes the four values back to the edge before disposing; Cancel and the window's
 * close box leave the edge unchanged. getDonnees then reports which way the dialog ended. When the
 * dialog is shown modally, setVisible blocks until dispose, so the caller can read getDonnees
 * right after it returns.
 */
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;

/**
 * Placement du texte de la condition d'une transition : automatique, ou
 * décalé à la main de X / Y (touche Q sur une transition sélectionnée)
 */

public class ConditionPlacementDialog extends JDialog {

    /**
     * @param f : Fenêtre
     * @param modal : Modal
     * @param edge : Transition à gérer
     */
    public ConditionPlacementDialog(JFrame f, boolean modal, EdgeObj edge) {
        super(f, modal);
        this.edge = edge;

        Point location = f.getLocation();
        // Placed 250 pixels right of and below the frame's top left corner, not centred on the
        // frame.
        setLocation(location.x + 250, location.y + 250);
        setSize(360, 220);
        setResizable(false);
        setTitle("Placement de la condition");
        // With no layout manager, each component below needs its own setBounds or it gets zero
        // size and does not show.
        getContentPane().setLayout(null);
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        mode_auto = new JRadioButton("Automatique", edge.get_shift_mode_auto());
        mode_auto.setBounds(27, 15, 120, 20);
        getContentPane().add(mode_auto);

        mode_manual = new JRadioButton("Manuel", edge.get_shift_mode_manual());
        mode_manual.setBounds(170, 15, 120, 20);
        getContentPane().add(mode_manual);

        // The group keeps at most one mode selected. If both edge flags start true, adding
        // mode_manual to a group that already holds a selection deselects it. If both start false,
        // neither is selected and OK writes false to both flags.
        ButtonGroup group = new ButtonGroup();
        group.add(mode_auto);
        group.add(mode_manual);

        JLabel lbl_x = new JLabel("Décalage X :");
        lbl_x.setBounds(27, 55, 100, 14);
        getContentPane().add(lbl_x);

        champ_x = new JSpinner();
        // A JSpinner built with no model holds Integer values with no bounds, so negative offsets
        // can be entered. The Integer casts in the OK handler depend on that model.
        champ_x.setValue(edge.get_shift_text_X());
        champ_x.setBounds(130, 52, 80, 20);
        getContentPane().add(champ_x);

        JLabel lbl_y = new JLabel("Décalage Y :");
        lbl_y.setBounds(27, 90, 100, 14);
        getContentPane().add(lbl_y);

        champ_y = new JSpinner();
        champ_y.setValue(edge.get_shift_text_Y());
        champ_y.setBounds(130, 87, 80, 20);
        getContentPane().add(champ_y);

        JButton btn_ok = new JButton("OK");
        btn_ok.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                edge.set_shift_mode_auto(mode_auto.isSelected());
                edge.set_shift_mode_manual(mode_manual.isSelected());
                edge.set_shift_text_X((Integer) champ_x.getValue());
                edge.set_shift_text_Y((Integer) champ_y.getValue());
                // Set before dispose so that getDonnees reports true once the dialog has closed.
                close_Jdialog = true;
                System.out.println("Btn OK  \n");
                dispose();
            }
        });
        btn_ok.setBounds(50, 140, 89, 23);
        getContentPane().add(btn_ok);

        JButton btn_cancel = new JButton("Cancel");
        btn_cancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // The field already starts false, so this only matters if the dialog is reused
                // after an OK.
                close_Jdialog = false;
                System.out.println("Btn Cancel  \n");
                dispose();
            }
        });
        btn_cancel.setBounds(200, 140, 89, 23);
        getContentPane().add(btn_cancel);
    }

    /**
     * @return {true} si OK, {false} si annulé
     */
    public Object[] getDonnees() {
        // Wraps the flag in a one element array: element 0 is Boolean.TRUE after OK, FALSE after
        // Cancel or the close box.
        return new Object[]{close_Jdialog};
    }

    private EdgeObj edge;

    private JRadioButton mode_auto;

    private JRadioButton mode_manual;

    private JSpinner champ_x;

    private JSpinner champ_y;

    /**
     * Starts false, so closing the window with DISPOSE_ON_CLOSE counts as a cancel.
     */
    private boolean close_Jdialog = false;
}
