import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/*
 * Barre d'outils : un bouton par outil du canvas et le champ de saisie de
 * l'outil TEXT. Le canvas compare l'outil choisi avec == aux littéraux
 * "STATE", "DECISION", ... : get_action_selected renvoie ces littéraux.
 */

public class Toolbar extends JToolBar {

	private String action_selected = "";
	private ClasseTransfert transfert = new ClasseTransfert();
	JTextField champ_texte = new JTextField(15);

	public Toolbar() {
		setFloatable(false);
		addTool("STATE");
		addTool("DECISION");
		addTool("CONNECTION");
		addTool("TEXT");
		addTool("RECTANGLE");
		addTool("LINE");
		addTool("CIRCLE");
		addTool("PROPERTIES");
		addSeparator();
		add(new JLabel("Texte : "));
		add(champ_texte);

		// le texte saisi part vers le canvas par split02
		champ_texte.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				split02.transfert_set(champ_texte.getText());
			}

			public void removeUpdate(DocumentEvent e) {
				split02.transfert_set(champ_texte.getText());
			}

			public void changedUpdate(DocumentEvent e) {
				split02.transfert_set(champ_texte.getText());
			}
		});
	}

	private void addTool(final String tool) {
		JButton btn = new JButton(tool);
		btn.setFocusable(false);
		btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.out.println("Outil : " + tool);
				action_selected = tool;
				transfert.set_Btn_clicked(tool);
			}
		});
		add(btn);
	}

	public String get_action_selected() {
		return action_selected;
	}

	public void set_action_selected(String val) {
		action_selected = val;
	}
}
