/*
 * Edits a box text in a scrolled text area, modal or not as the caller asks, and keeps the result
 * in texte. OK copies the area's text into texte before disposing; Cancel and the window's close
 * button dispose without touching it, so texte still holds the text passed in. The caller reads it
 * back through getDonnees once the dialog has closed.
 */
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Texte d'une activité ou d'une décision (touche Q sur la boite sélectionnée)
 */

public class Dialog_properties extends JDialog {

    /**
     * @param f : Fenêtre
     * @param modal : Modal
     * @param text : texte actuel de la boite
     */
    public Dialog_properties(JFrame f, boolean modal, String text) {
        super(f, modal);
        // Seeded with the current text so that a cancel returns it unchanged.
        texte = text;

        Point location = f.getLocation();
        setLocation(location.x + 250, location.y + 250);
        setSize(420, 280);
        setResizable(false);
        setTitle("Propriétés");
        getContentPane().setLayout(null);
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        JLabel lbl_texte = new JLabel("Texte :");
        lbl_texte.setBounds(27, 10, 100, 14);
        getContentPane().add(lbl_texte);

        textarea = new JTextArea(text);
        JScrollPane scroll = new JScrollPane(textarea);
        scroll.setBounds(27, 30, 350, 150);
        getContentPane().add(scroll);

        JButton btn_ok = new JButton("OK");
        btn_ok.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                texte = textarea.getText();
                System.out.println("Btn OK  \n");
                dispose();
            }
        });
        btn_ok.setBounds(70, 200, 89, 23);
        getContentPane().add(btn_ok);

        JButton btn_cancel = new JButton("Cancel");
        btn_cancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                System.out.println("Btn Cancel  \n");
                dispose();
            }
        });
        btn_cancel.setBounds(250, 200, 89, 23);
        getContentPane().add(btn_cancel);
    }

    /**
     * @return {le texte de la boite}, l'ancien texte si annulé
     */
    public Object[] getDonnees() {
        // Element 0, the only entry, is the String texte.
        return new Object[]{texte};
    }

    private JTextArea textarea;

    /**
     * Null only when the caller passed null.
     */
    private String texte;
}
