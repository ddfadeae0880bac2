import java.awt.Color;

/*
 * A circle drawn with the CIRCLE tool, in the box x1, y1 - x2, y2. A circle
 * stretched by one of its handles becomes an oval of width x height.
 */

public class CircleObj {

	public Color color;
	private int x1;
	private int y1;
	private int x2;
	private int y2;
	private int width;
	private int height;
	private int diametre;
	private boolean selected;

	public CircleObj(int x1, int y1, int x2, int y2, Color color) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		this.color = color;
		selected = false;
	}

	public int getX1() {
		return x1;
	}

	public int getY1() {
		return y1;
	}

	public int getX2() {
		return x2;
	}

	public int getY2() {
		return y2;
	}

	public void setX1(int val) {
		x1 = val;
	}

	public void setY1(int val) {
		y1 = val;
	}

	public void setX2(int val) {
		x2 = val;
	}

	public void setY2(int val) {
		y2 = val;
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

	public int get_diametre() {
		return diametre;
	}

	public void set_diametre(int val) {
		diametre = val;
	}

	public boolean getsetSelected() {
		return selected;
	}

	public void toggleSelected() {
		selected = !selected;
	}

	public void setUnSelected(boolean state) {
		selected = state;
	}
}
