/*
 * Edits a number and a name in a three-by-two grid: labels and fields in the first two rows, OK
 * and Cancel in the last. initialise loads the starting values into both the fields and the stored
 * copies; OK overwrites the copies from the fields, while Cancel or closing leaves them, and
 * getDonnees returns the copies.
 */
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Préférences : un nombre et un nom. L'appelant fait pack() avant
 * initialise(), d'où une mise en page en grille plutôt qu'absolue.
 */

public class MonDialogue extends JDialog {

    public MonDialogue(Frame f, String title, boolean modal) {
        super(f, title, modal);

        JPanel panel = new JPanel(new GridLayout(3, 2, 10, 10));
        panel.setBorder(new EmptyBorder(15, 15, 15, 15));
        setContentPane(panel);

        panel.add(new JLabel("Nombre :"));
        champ_nombre = new JSpinner();
        panel.add(champ_nombre);

        panel.add(new JLabel("Nom :"));
        champ_nom = new JTextField(15);
        panel.add(champ_nom);

        JButton btn_ok = new JButton("OK");
        btn_ok.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // The cast holds because a default JSpinner uses a number model with Integer
                // values.
                nombre = (Integer) champ_nombre.getValue();
                nom = champ_nom.getText();
                System.out.println("Btn OK  \n");
                dispose();
            }
        });
        panel.add(btn_ok);

        JButton btn_cancel = new JButton("Cancel");
        btn_cancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                System.out.println("Btn Cancel  \n");
                dispose();
            }
        });
        panel.add(btn_cancel);
    }

    /**
     * @param o : {Integer nombre, String nom}
     */
    public void initialise(Object[] o) {
        // o must hold at least two entries of these types, or the casts throw.
        nombre = (Integer) o[0];
        nom = (String) o[1];
        champ_nombre.setValue(nombre);
        champ_nom.setText(nom);
    }

    /**
     * @return {Integer, String} saisis, ceux de départ si annulé
     */
    public Object[] getDonnees() {
        // Both entries are null if initialise was never called and the dialog was cancelled.
        return new Object[]{nombre, nom};
    }

    private JSpinner champ_nombre;

    private JTextField champ_nom;

    private Integer nombre;

    private String nom;
}
