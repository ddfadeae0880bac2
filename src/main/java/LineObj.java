/*
 * A line segment with a colour and a selection flag; the endpoints are set at construction and
 * moved by the setters.
 */
import java.awt.Color;

/*
 * An arrow line drawn with the LINE tool, from x1, y1 to the arrow head at x2, y2
 */

public class LineObj {

	public Color color;
	private int x1;
	private int y1;
	private int x2;
	private int y2;
	private boolean selected;

	public LineObj(int x1, int y1, int x2, int y2, Color color) {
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

	/**
	 * Same value as isSelected; both names read the one flag.
	 */
	public boolean getsetSelected() {
		return selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public void toggleSelected() {
		selected = !selected;
	}

	/**
	 * Sets the flag to state, so true selects and false clears.
	 */
	public void setUnSelected(boolean state) {
		selected = state;
	}
}
