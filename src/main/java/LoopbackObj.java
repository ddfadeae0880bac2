import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.Point2D;
import java.util.Vector;

/*
 * A loopback is a transition from a state to itself: a cubic curve which
 * leaves the state's circle at startPt and comes back at endPt, with an arrow
 * head at the end. The two points are taken among the 36 border points of the
 * state (one every 10 degrees), as for the edges (EdgeObj).
 */

public class LoopbackObj {
	public static final int RADIUS = Node.RADIUS; // radius of the state
	public static final int DEFAULT_START_INDEX = 25; // 250 degrees, above the state
	public static final int DEFAULT_END_INDEX = 29; // 290 degrees
	public static final int CTRL_LENGTH = 80; // distance of the control points
	public static final double CTRL_SPREAD = Math.PI / 6; // 30 degrees

	public String label; // name of the state owning the loop
	public Point startPt; // point where the loop leaves the state
	public Point endPt; // point where the loop comes back
	public Point startCtrlPt; // first control point
	public Point endCtrlPt; // second control point
	public int xTemp; // mouse position when the loop was pressed
	public int yTemp;
	public int tempSI; // start and end indexes when the loop was pressed
	public int tempEI;
	public int startStateIndex; // index of startPt among the border points
	public int endStateIndex; // index of endPt among the border points
	public int lengthS; // length of the start control segment
	public int lengthE; // length of the end control segment
	public double ctrlAngleS; // angle of the start control segment
	public double ctrlAngleE; // angle of the end control segment
	public int x0, y0; // box of the state circle
	public int x1, y1;
	public int x, y; // border point nearest the mouse while dragging

	private CubicCurve2D.Double curve = new CubicCurve2D.Double();
	private boolean selected = false;

	public LoopbackObj() {
		// The box given here is recomputed from the centre by calculationLoopbackObj.
		this("", 0, 0, -RADIUS, -RADIUS, RADIUS, RADIUS);
	}

	public LoopbackObj(String label, int xcentre, int ycentre, int x0, int y0, int x1, int y1) {
		this.label = label;
		this.x0 = x0;
		this.y0 = y0;
		this.x1 = x1;
		this.y1 = y1;
		startStateIndex = DEFAULT_START_INDEX;
		endStateIndex = DEFAULT_END_INDEX;
		lengthS = CTRL_LENGTH;
		lengthE = CTRL_LENGTH;
		// The points must exist before calculationLoopbackObj, which moves them with setLocation.
		startPt = new Point();
		endPt = new Point();
		startCtrlPt = new Point();
		endCtrlPt = new Point();
		calculationLoopbackObj(xcentre, ycentre);
	}

	public void setLabel(String val) {
		label = val;
	}

	public void setStartPt(int x, int y) {
		startPt = new Point(x, y);
	}

	public void setEndPt(int x, int y) {
		endPt = new Point(x, y);
	}

	public void setStartCtrlPt(int x, int y) {
		startCtrlPt = new Point(x, y);
	}

	public void setEndCtrlPt(int x, int y) {
		endCtrlPt = new Point(x, y);
	}

	/**
	 * The 36 points of the state's circle, one every 10 degrees
	 */
	public Vector<Point> getBorderPts(int xcentre, int ycentre) {
		Vector<Point> borderPts = new Vector<Point>(36);
		// Point i is at i * 10 degrees; y grows downward on screen, so 180 to 360 degrees lie
		// above the centre. For i = 25: x = xcentre - 0.342 * RADIUS, y = ycentre - 0.940 *
		// RADIUS.
		for (int i = 0; i < 36; i++) {
			// floor, not round, so a point can sit one pixel left of or above the exact circle.
			int px = (int) Math.floor(xcentre + RADIUS * Math.cos(i * 2 * Math.PI / 36));
			int py = (int) Math.floor(ycentre + RADIUS * Math.sin(i * 2 * Math.PI / 36));
			borderPts.add(i, new Point(px, py));
		}
		return borderPts;
	}

	/**
	 * Place the loop on a state centred at xcentre, ycentre, at its current
	 * border indexes
	 */
	public void calculationLoopbackObj(int xcentre, int ycentre) {
		x0 = xcentre - RADIUS;
		y0 = ycentre - RADIUS;
		x1 = xcentre + RADIUS;
		y1 = ycentre + RADIUS;
		Vector<Point> borderPts = getBorderPts(xcentre, ycentre);
		// Both indexes must be in 0..35, or get throws ArrayIndexOutOfBoundsException.
		startPt.setLocation(borderPts.get(startStateIndex));
		endPt.setLocation(borderPts.get(endStateIndex));
		// The start control is turned back 30 degrees and the end one forward, so the two spread
		// apart and the loop opens: with the defaults 220 and 320 degrees.
		ctrlAngleS = getAngleStart() - CTRL_SPREAD;
		ctrlAngleE = getAngleEnd() + CTRL_SPREAD;
		recalculation();
	}

	/**
	 * Rebuild the control points and the curve after startPt and endPt moved
	 * with their state
	 */
	public void recalculation() {
		// Lengths and angles are kept, only the anchors moved; the int casts truncate.
		startCtrlPt = new Point((int) (startPt.getX() + lengthS * Math.cos(ctrlAngleS)),
				(int) (startPt.getY() + lengthS * Math.sin(ctrlAngleS)));
		endCtrlPt = new Point((int) (endPt.getX() + lengthE * Math.cos(ctrlAngleE)),
				(int) (endPt.getY() + lengthE * Math.sin(ctrlAngleE)));
		chargement();
	}

	/**
	 * Rebuild the curve from the four points, as they were loaded from a file
	 */
	public void chargement() {
		// Keeps the control points as they are, so points read from a file are not recomputed.
		curve.setCurve(startPt.getX(), startPt.getY(), startCtrlPt.getX(), startCtrlPt.getY(),
				endCtrlPt.getX(), endCtrlPt.getY(), endPt.getX(), endPt.getY());
	}

	public boolean detection_loop(int x, int y) {
		// A 10 px wide stroke: a click within about 5 px of the curve hits it.
		BasicStroke bs = new BasicStroke(10);
		return bs.createStrokedShape(curve).contains(new Point2D.Double(x, y));
	}

	public void draw_loopback(Graphics2D g2D) {
		if (selected) {
			g2D.setColor(Color.RED);
		} else {
			g2D.setColor(Color.BLACK);
		}
		g2D.draw(curve);
		// arrow head at endPt, in the direction coming from the end control point
		double alpha = Math.atan2(endCtrlPt.getY() - endPt.getY(), endCtrlPt.getX() - endPt.getX());
		double adj = Math.PI / 6; // 30 degrees
		int[] xP = { endPt.x, endPt.x + (int) (13.0 * Math.cos(alpha + adj)),
				endPt.x + (int) (13.0 * Math.cos(alpha - adj)) };
		int[] yP = { endPt.y, endPt.y + (int) (13.0 * Math.sin(alpha + adj)),
				endPt.y + (int) (13.0 * Math.sin(alpha - adj)) };
		g2D.fillPolygon(xP, yP, 3);
	}

	public void LooptoggleSelected() {
		selected = !selected;
	}

	/**
	 * Remember where the loop was pressed, before it is dragged
	 */
	public void setSelectStatus(int x, int y) {
		// Must be called before adjustPosition, which takes the loop's opening from tempSI and
		// tempEI; left at 0 the opening would be 0 and both ends would meet.
		xTemp = x;
		yTemp = y;
		tempSI = startStateIndex;
		tempEI = endStateIndex;
	}

	/**
	 * Move the loop round its state: the middle of the loop goes to the border
	 * point nearest the mouse, the loop keeps its opening
	 */
	public void adjustPosition(int x, int y, int xcentre, int ycentre) {
		Vector<Point> borderPts = getBorderPts(xcentre, ycentre);
		Point currPt = new Point(x, y);
		int index = 0;
		// Strict <, so on a tie the lower index stays.
		for (int i = 1; i < 36; i++) {
			if (currPt.distanceSq(borderPts.get(i)) < currPt.distanceSq(borderPts.get(index))) {
				index = i;
			}
		}
		this.x = borderPts.get(index).x;
		this.y = borderPts.get(index).y;
		// +36 keeps the result non-negative, Java's % keeps the sign. Example: tempSI 34, tempEI 2
		// gives span 4; nearest point 0 gives start 34, end 2.
		int span = (tempEI - tempSI + 36) % 36;
		// span / 2 truncates, so an odd opening leans toward the end: span 5 at index 10 gives 8
		// to 13.
		startStateIndex = (index - span / 2 + 36) % 36;
		endStateIndex = (startStateIndex + span) % 36;
		calculationLoopbackObj(xcentre, ycentre);
	}

	public int getLoopStartPtX() {
		return startPt.x;
	}

	public int getLoopStartPtY() {
		return startPt.y;
	}

	public int getLoopEndPtX() {
		return endPt.x;
	}

	public int getLoopEndPtY() {
		return endPt.y;
	}

	public double getAngleStart() {
		// In radians: index 9 gives pi / 2.
		return startStateIndex * 2 * Math.PI / 36;
	}

	public double getAngleEnd() {
		return endStateIndex * 2 * Math.PI / 36;
	}
}
