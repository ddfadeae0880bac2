import java.awt.Color;

/*
 * A rectangle drawn with the RECTANGLE tool. x1, y1 is its upper left corner
 * once drawn; while it is dragged out, x2, y2 follow the mouse.
 */

public class RectangleObj {

	public int x1;
	public int y1;
	public Color color;
	private int width;
	private int height;
	private boolean selected;

	public RectangleObj(int x1, int y1, int x2, int y2, Color color) {
		this.x1 = x1;
		this.y1 = y1;
		this.width = x2 - x1;
		this.height = y2 - y1;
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
		return x1 + width;
	}

	public int getY2() {
		return y1 + height;
	}

	public void setX1(int val) {
		x1 = val;
	}

	public void setY1(int val) {
		y1 = val;
	}

	public void setX2(int val) {
		width = val - x1;
	}

	public void setY2(int val) {
		height = val - y1;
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

	// the rectangle being dragged out, whatever the direction of the drag
	public int getUpperLeftX() {
		return Math.min(x1, getX2());
	}

	public int getUpperLeftY() {
		return Math.min(y1, getY2());
	}

	public int CalcWidth() {
		return Math.abs(width);
	}

	public int CalcHeight() {
		return Math.abs(height);
	}

	public boolean getsetSelected() {
		return selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public void toggleSelected() {
		selected = !selected;
	}

	public void setUnSelected(boolean state) {
		selected = state;
	}
}
