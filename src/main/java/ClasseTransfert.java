/*
 * Passe les données de la toolbar vers le canvas : le texte saisi pour l'outil
 * TEXT et le dernier bouton d'outil cliqué. Les données sont partagées par
 * toutes les instances.
 */

public class ClasseTransfert {

	private static String data = "";
	private static String btn_clicked = "";

	public void setData(String val) {
		data = val;
	}

	public String getData() {
		return data;
	}

	public void set_Btn_clicked(String val) {
		btn_clicked = val;
	}

	public String get_Btn_clicked() {
		return btn_clicked;
	}
}
