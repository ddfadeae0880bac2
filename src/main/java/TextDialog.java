/*
 * Edits one line of text in a dialog with no owner, at a fixed screen position. OK stores the
 * field's text in texte and disposes; Cancel and the close button dispose without storing, so
 * getText returns the text passed in.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Modifier un texte du canvas (touche Q sur un texte sélectionné)
 */

public class TextDialog extends JDialog {

    /**
     * @param text : texte actuel
     */
    public TextDialog(String text) {
        // Kept as the result until OK replaces it.
        texte = text;

        setResizable(false);
        setTitle("Edition du texte");
        // Screen coordinates, not relative to any frame: 400 by 150 at 300, 300.
        setBounds(300, 300, 400, 150);
        getContentPane().setLayout(null);
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        JLabel lbl_texte = new JLabel("Texte :");
        lbl_texte.setBounds(27, 24, 80, 14);
        getContentPane().add(lbl_texte);

        // Starts filled with the current text so the user edits it rather than retyping it.
        champ_texte = new JTextField(text);
        champ_texte.setBounds(90, 21, 270, 20);
        getContentPane().add(champ_texte);

        JButton btn_ok = new JButton("OK");
        btn_ok.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                texte = champ_texte.getText();
                System.out.println("Btn OK  \n");
                dispose();
            }
        });
        btn_ok.setBounds(70, 70, 89, 23);
        getContentPane().add(btn_ok);

        JButton btn_cancel = new JButton("Cancel");
        btn_cancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                System.out.println("Btn Cancel  \n");
                dispose();
            }
        });
        btn_cancel.setBounds(230, 70, 89, 23);
        getContentPane().add(btn_cancel);
    }

    /**
     * @return le texte saisi, le texte de départ si la saisie est annulée
     */
    public String getText() {
        // Meaningful once the dialog has closed; before that it is still the starting text.
        return texte;
    }

    private JTextField champ_texte;

    private String texte;
}
