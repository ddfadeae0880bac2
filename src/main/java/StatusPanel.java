import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/*
 * Barre de statut : coordonnées de la souris sur le canvas, souris dedans
 * ou non, nombre de clics
 */

public class StatusPanel extends JPanel {

	JLabel lbl_coordinates = new JLabel("x : -1  y : -1");
	JLabel lbl_inout = new JLabel("inside : no");
	JLabel lbl_clicks = new JLabel("clicks : 0");
	private int click_count = 0;

	public StatusPanel() {
		setLayout(new FlowLayout(FlowLayout.LEFT, 20, 2));
		setBorder(new EtchedBorder());
		add(lbl_coordinates);
		add(lbl_inout);
		add(lbl_clicks);
	}

	public void setCoordinates(int x, int y) {
		lbl_coordinates.setText("x : " + x + "  y : " + y);
	}

	public void setInOut(String val) {
		lbl_inout.setText("inside : " + val);
	}

	public void incrementClickCount() {
		click_count++;
		lbl_clicks.setText("clicks : " + click_count);
	}
}
