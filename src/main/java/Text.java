import java.awt.Color;

/*
 * A free text placed on the canvas with the TEXT tool. x, y is the baseline
 * start of the string; width and height are set by the paint from the font.
 */

public class Text {

	private String text;
	private int x;
	private int y;
	private int width;
	private int height;
	private Color color;
	private boolean selected;

	public Text(String text, int x, int y, Color color) {
		this.text = text;
		this.x = x;
		this.y = y;
		this.color = color;
		selected = false;
	}

	public String getText() {
		return text;
	}

	public void setText(String val) {
		text = val;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int val) {
		x = val;
	}

	public void setY(int val) {
		y = val;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setWidth(int val) {
		width = val;
	}

	public void setHeight(int val) {
		height = val;
	}

	public Color getColor() {
		return color;
	}

	public boolean getSelected() {
		return selected;
	}

	public void toggleSelected() {
		selected = !selected;
	}

	public void setUnSelected(boolean state) {
		selected = state;
	}
}
