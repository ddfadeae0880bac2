import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/*
 * An edge is a directed link between two nodes, with a label attached to it.
 * 
 * An internal feature of the graph is a flag to indicate if this object was
 * already selected or not. This feature allows the user to select objects and
 * delete multiple objects at the same time.
 * 
 */

public class EdgeObj {
	public static final int WIDTH = 7;
	private String label;
	private Node startNode;
	private Node endNode;
	private boolean selected;
	private String equation; // there can be other name instead of equation
	private int xpos_equation;
	private int ypos_equation;
	private boolean manual_startPt; // by default initiated as false
	private boolean config_text_condition;
	int text_x = 0; // use these variable as the initial value to determine the
					// position
	int text_y = 0; // using the mouse function
	int width_string = 0; // use for mouse movement, updated every time when
							// drawing
	int height_string = 0; // use for mouse movement, updated every time when
							// drawing
	int shift_text_x = 0; // text offset
	int shift_text_y = 0;
	boolean shift_text_auto = true; // set by default the text will auto shift
	boolean shift_text_manual = false;
	private Color edge_color; //default color is black
	private Color text_color;
	
	/**
	 * Create a new Edge object without a label, place holder
	 * 
	 * @param start
	 *            Node where this egde starts
	 * @param end
	 *            Node where this edge points to
	 */
	public EdgeObj(Node start, Node end) {
		this("", start, end); // Always empty text on initial edge creation
		edge_color = Color.BLACK;
		text_color = Color.BLACK;
	}

	/**
	 * Create an edge with a label
	 * 
	 * @param aLabel
	 *            Label associated with this edge
	 * @param start
	 *            Node where this egde starts
	 * @param end
	 *            Node where this edge points to
	 */
	public EdgeObj(String aLabel, Node start, Node end) {
		label = aLabel;
		startNode = start;
		endNode = end;
		selected = false; // on creation, it is presumed, that the object just
							// created is not selected
		equation = "abc..";
		xpos_equation = 0;
		ypos_equation = 0;
		shift_text_x = 99; // just initial guessing to place the text on the
							// middle
		shift_text_y = -45;
		// Points and curve stay null here; new_draw builds them on its first call because
		// manual_startPt starts false.
		manual_startPt = false;
		edge_color = Color.BLACK;
		text_color = Color.BLACK;
	} // end of constructor

	/**
	 * Accessor to edge's label
	 * 
	 * @return label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Get the start node of an edge
	 * 
	 * @return s start node
	 */
	public Node getStartNode() {
		return startNode;
	} // starts

	/**
	 * Get this edge's end node
	 * 
	 * @return end node
	 */
	public Node getEndNode() {
		return endNode;
	} // ends

	/**
	 * Set this edge's label
	 * 
	 * @param newLabel
	 */
	public void setLabel(String newLabel) {
		label = newLabel;
	}

	/**
	 * Assigns an edge a new start point (node)
	 * 
	 * @param aNode
	 *            start point
	 */
	public void setStartNode(Node aNode) {
		startNode = aNode;
	} // endNode

	/**
	 * Assigns an edge a new end point (node)
	 * 
	 * @param aNode
	 *            end point
	 */
	public void setEndNode(Node aNode) {
		endNode = aNode;
	}

	/**
	 * To determine if the edge is selected or not; if it is already in one
	 * group of selected objects
	 * 
	 * @return true if this object already seleted
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * Configuration feature of an edge ( selected or unselected )
	 * 
	 * @param state
	 *            true - selected with thick line; or false
	 */
	public void setSelected(boolean state) {
		selected = state;
	}

	/**
	 * State change of edge ( selected or unselected )
	 */
	public void toggleSelected() {
		selected = !selected;
	}

	/**
	 * To un-highlight the edge; required if the control mechanism is using
	 * thick lines to show which edges are selected.
	 * 
	 * @param state
	 *            set to false if not selected
	 */
	public void setUnSelected(boolean state) {
		// Passing true selects the edge; this behaves exactly like setSelected.
		selected = state;
	} // setSelected
	
	public void setEdgeColor( Color c ) { edge_color = c; }
	public Color getEdgeColor() { return edge_color; }
	
	public void setTextColor( Color c ) { text_color = c; }
	public Color getTextColor() { 
		return text_color; 
	}

	/**
	 * Will return the end node if the startNode is provided and visa versa
	 * 
	 * @param aNode
	 *            start or end node
	 * @return the node at the other end
	 */
	public Node otherEndFrom(Node aNode) {
		// Identity comparison: any node other than startNode, including null or an unrelated node,
		// yields startNode. For a loop edge both ends are the same node.
		if (startNode == aNode) {
			return endNode;
		} else {
			return startNode;
		}
	}// otherEndFrom

	/**
	 * Override the defalut toString() create a string connecting the start node
	 * and the end node
	 */
	public String toString() {
		// Both nodes must be non-null.
		return startNode.toString() + " --> " + endNode.toString();
	}

	/**
	 * Draw an arrow from the startNode to the endNode, this method will call
	 * the drawArrowHead method
	 * 
	 * @param g
	 */
	public void draw(Graphics g) {
		// now, made a thick line to show where's the previous position
		if (selected) {
			g.setColor(Color.RED);
			// the below calculation is use to determine whether to make the
			// line
			// in y direction or x direction. If the endnode is located above
			// or below than the start node, the line will be move in x direction
			// else, highlight is done in y direction
			double xDiff = Math.abs(startNode.getLocation().getX()
					- endNode.getLocation().getX());
			double yDiff = Math.abs(startNode.getLocation().getY()
					- endNode.getLocation().getY());
			// The seven parallel lines, offsets -3 to 3, spread across the line's direction:
			// sideways for a mostly vertical edge, up and down otherwise.
			for (int i = -3; i <= 3; i++) {
				if (yDiff > xDiff) {
					g.drawLine((int) startNode.getLocation().getX() + i,
							(int) startNode.getLocation().getY(),
							(int) endNode.getLocation().getX() + i,
							(int) endNode.getLocation().getY());
				} else {
					g.drawLine((int) startNode.getLocation().getX(),
							(int) startNode.getLocation().getY() + i,
							(int) endNode.getLocation().getX(),
							(int) endNode.getLocation().getY() + i);
				}
			} // for
		} // if
		else {
			// Edge colour applies only when unselected; a selected edge keeps red for the arrow as
			// well.
			g.setColor  ( getEdgeColor() );
		} // else
		drawArrowHead(g, (int) startNode.getLocation().getX(),
				(int) startNode.getLocation().getY(), (int) endNode
						.getLocation().getX(), (int) endNode.getLocation()
						.getY());
	}// draw

	/**
	 * Create the appearence of the edge with an arrow
	 * 
	 * @param g
	 * @param x1
	 *            start point in the X coordinate
	 * @param y1
	 *            start point in the Y coordinate
	 * @param x2
	 *            end point X
	 * @param y2
	 *            end point Y
	 */
	public void drawArrowHead(Graphics g, int x1, int y1, int x2, int y2) {
		// Each node is treated as a circle of radius 15 around its location, and the line runs
		// between the points where the center-to-center line leaves those circles. For centers
		// (0,0) and (100,0) it runs from (15,0) to (85,0).
		int RADIUS = 15; // the radius of the tiny circle picture without
							// brightening
		int w = 2 * RADIUS;
		int h = w;
		Ellipse2D circle1 = null;
		// first Ellipse2D object for the source
		circle1 = new Ellipse2D.Double((x1 - w / 2),
				(y1 - h / 2), w, h);
		Ellipse2D circle2 = null;
		// second Ellipse2D object for the destination
		circle2 = new Ellipse2D.Double((x2 - w / 2), (y2 - h / 2),
				w, h);
		// system use the center of the ellipse to determine the angle theta
		double from = angleBetween(circle1, circle2); // from first circle
		double to = angleBetween(circle2, circle1); // to last circle
		// what you pass into is the bound of the circle method will take care
		// of the rest
		Point2D pointFrom = getPointOnCircle(circle1, from); // retrive the
																// point
		Point2D pointTo = getPointOnCircle(circle2, to);
		double x1_new = pointFrom.getX();
		double y1_new = pointFrom.getY();
		double x2_new = pointTo.getX();
		double y2_new = pointTo.getY();
		// x1_new,y1_new -> source, x2_new, y2_new-> destination
		double degrees = 30; // angle between the line and each arrow head side
		double radians = Math.toRadians(degrees);
		double L1 = Math.sqrt((x2_new - x1_new) * (x2_new - x1_new) + (y2_new - y1_new)
				* (y2_new - y1_new));
		double L2 = 10.0; // Arrow length
		double coef = L1 == 0 ? 0 : L2 / L1; // start and end at the same place: no arrow head
		// The two head sides are the tip-to-source vector scaled to length 10 and rotated by +30
		// and -30 degrees. With tip (85,0) and source (15,0), coef is 10/70 and the sides end near
		// (76,5) and (76,-5).
		double x3_new = x2_new
				+ coef
				* ((x1_new - x2_new) * Math.cos(radians) 
				+ (y1_new - y2_new) * Math.sin(radians));
		double y3_new = y2_new
				+ coef
				* ((y1_new - y2_new) * Math.cos(radians) 
				- (x1_new - x2_new) * Math.sin(radians));
		double x4_new = x2_new
				+ coef
				* ((x1_new - x2_new) * Math.cos(radians) 
				- (y1_new - y2_new) * Math.sin(radians));
		double y4_new = y2_new
				+ coef
				* ((y1_new - y2_new) * Math.cos(radians) 
				+ (x1_new - x2_new) * Math.sin(radians));
		g.drawLine((int) x2_new, (int) y2_new, (int) x3_new, (int) y3_new);
		g.drawLine((int) x2_new, (int) y2_new, (int) x4_new, (int) y4_new);
		g.drawLine((int) x1_new, (int) y1_new, (int) x2_new, (int) y2_new);
	}

	protected Point2D center(Rectangle2D bounds) {
		return new Point2D.Double(bounds.getCenterX(), bounds.getCenterY());
	}

	/*XXX: used center function to get the center of the bound
	 * This center is counted based on X and Y pixel
	 * Above is the user defined function
	 */
	protected double angleBetween(Shape from, Shape to) {
		return angleBetween(center(from.getBounds2D()),
				center(to.getBounds2D()));
	}

	/*XXX: This method is used to calculate the angle
	 * Angle between two points on a plane
	 */
	protected double angleBetween(Point2D from, Point2D to) {
		double x = from.getX();
		double y = from.getY();
		double deltaX = to.getX() - x;
		double deltaY = to.getY() - y;
		// atan2 takes (deltaX, deltaY) here, so the angle is measured from the +y axis. The +180
		// below and the -90 in getPointOnCircle together turn it into the point facing the other
		// center; change all three together. For deltaX=100, deltaY=0 this returns PI/2, which
		// getPointOnCircle turns into 0, to the right.
		double rotation = -Math.atan2(deltaX, deltaY);
		rotation = Math.toRadians(Math.toDegrees(rotation) + 180);
		return rotation;
	}

	/*
	 * Point on the circle enclosing the shape's bounds, at the given angle
	 */
	protected Point2D getPointOnCircle(Shape shape, double radians) {
		Rectangle2D bounds = shape.getBounds();
		Point2D point = center(bounds);
		// Uses the integer getBounds(), unlike angleBetween's getBounds2D(), and half the larger
		// side as radius; a 30x30 circle gives 15.
		return getPointOnCircle(point, radians, Math.max(bounds.getWidth(), bounds.getHeight()) / 2d);
	}

	protected Point2D getPointOnCircle(Point2D center, double radians, double radius) {
		double x = center.getX();
		double y = center.getY();
		radians -= Math.toRadians(90);
		// Rounded through float, so the returned point always holds whole numbers.
		double xPosy = Math.round((float) (x + Math.cos(radians) * radius));
		double yPosy = Math.round((float) (y + Math.sin(radians) * radius));
		return new Point2D.Double(xPosy, yPosy);
	}

	/**
	 * Write this edge to a file handle
	 * 
	 * @param aFile
	 */
	public void saveTo(PrintWriter aFile) {
		// Line order must match loadFrom: label, start x, start y, end x, end y, selected,
		// equation. Coordinates are truncated to int and colours are not stored. A label or
		// equation containing a line break shifts every later field.
		aFile.println(label);
		aFile.println((int) startNode.getLocation().getX());
		aFile.println((int) startNode.getLocation().getY());
		aFile.println((int) endNode.getLocation().getX());
		aFile.println((int) endNode.getLocation().getY());
		aFile.println(selected);
		aFile.println(equation);
	}

	/**
	 * Load an edge from a file handle
	 * 
	 * @param aFile
	 * @return created edge
	 * @throws IOException
	 */
	public static EdgeObj loadFrom(BufferedReader aFile) throws IOException {
		String aLabel = aFile.readLine();
		// The loaded edge gets new nodes named "TEMP" at the saved positions, not nodes of an
		// existing graph. A missing or non-numeric coordinate line makes parseInt throw
		// NumberFormatException; a missing selected line reads as false.
		Node start = new Node("TEMP");
		Node end = new Node("TEMP");
		start.setLocation(Integer.parseInt(aFile.readLine()), Integer.parseInt(aFile
				.readLine()));
		end.setLocation(Integer.parseInt(aFile.readLine()), Integer.parseInt(aFile
				.readLine()));
		EdgeObj anEdge = new EdgeObj(aLabel, start, end);
		anEdge.setSelected(Boolean.valueOf(aFile.readLine()));
		anEdge.setEquation(aFile.readLine());
		return anEdge;
	}// load
	
	/**
	 * Attributes and methods to allow drawing and manipulation of edges
	 * (Transitions)
	 */

	private boolean selectStatus = false;
	private int detection; // || flag for decide to change property or not
	public Point startPt; // first pair of points coordinates
	public Point endPt; // second pair of points coordinates
	public Point startCtrlPt; // first control points coordinates
	public Point endCtrlPt; // second control point coordinates
	public int startStateIndex; // first point's position
	public int endStateIndex; // last point's position
	public CubicCurve2D.Double curve; // curve type
	private Vector<Point> startBorderPts; // 36 possible location for each
											// arrow
	private Vector<Point> endBorderPts;
	private boolean ready = false;
	int xTemp;
	int yTemp;
	String startS; // the name of start state and end state for creating a
					// transition
	String endS;
	private Color color;
	String objName; // an identifier for every transition
	Node obj_start_node;
	Node obj_end_node;
	int xcentre;
	int ycentre;
	int radius = 50; // change the radius to adjust
	int x0, y0; // where to start drawing the circle
	int x1, y1; // where to end drawing the circle
	int w, h; // width and height of the bounding box

	int NONE = 0;
	int START = 1;
	int STARTCTRL = 2;
	int ENDCTRL = 3;
	int END = 4;

	public EdgeObj() {
	}

	/**
	 * Points start at (0,0) and the curve empty, so drawing before Edge_init finds no nulls. c is
	 * the colour restored after drawSelection.
	 */
	public EdgeObj(int numb, Node start_node, Node end_node, Color c) {
		this("", start_node, end_node);
		objName = "trans" + numb;
		obj_start_node = start_node;
		obj_end_node = end_node;
		startPt = new Point(0, 0);
		endPt = new Point(0, 0);
		startCtrlPt = new Point(0, 0);
		endCtrlPt = new Point(0, 0);
		curve = new CubicCurve2D.Double();
		color = c;
	}

	public void Edge_init() {
		setEndPts();
		ready = true; // calculation is done
	}

	public void setEndPts() {
		int dx_text;/* x distance between the two nodes */
		int dy_text;/* y distance between the two nodes */
		int xmin;/* the minimum x of the two nodes */
		int ymin;/* the minimum y of the two nodes */
		obj_start_node = startNode;
		obj_end_node = endNode;
		startBorderPts = getBorderPts(obj_start_node);
		endBorderPts = getBorderPts(obj_end_node);
		Point startCoords = getRealCenter(obj_start_node);
		Point endCoords = getRealCenter(obj_end_node);

		// calculate the distance between the start points of one to another
		double max = 1000000;
		max = 10000000;
		// Picks the end-node border point nearest the start node's center; strict < keeps the
		// lowest index on ties. If every candidate is farther than the limit (squared distance
		// 10,000,000, about 3162 px), the index keeps its previous value.
		for (int i = 0; i < 36; i++) {
			double temp = startCoords.distanceSq(endBorderPts.get(i));
			if (temp < max) {
				endStateIndex = i; // set two points that are closest
									// as the index number
				max = temp;
			}
		}
		max = 1000000; // set distanced to be a really large number
		max = 10000000;
		// Same search for the start node, measured from the end node's center.
		for (int i = 0; i < 36; i++) {
			double temp = endCoords.distanceSq(startBorderPts.get(i));
			if (temp < max) {
				startStateIndex = i;
				max = temp;
			}
		}
		if (startCoords.getX() < endCoords.getX()) { //	!!! a direct comparison 
			//might be not a good idea for X <= and Y <= exists
			double y1 = startCoords.getY();
			double y2 = endCoords.getY();
			if (y1 < y2) { // y increasing but frame y decreasing
			} else { // otherwise
			}
		} else {
			double y1 = startCoords.getY();
			double y2 = endCoords.getY();

			if (y1 < y2) { // y is increasing but frame y decreasing
			} else {
			}
		}

		// start an end state index starts from zero to 35, from the border
		// points
		startStateIndex--;
		// Together with the decrement just above and the increment below, this pushes each end one
		// border step (10 degrees) off the straight line, start back and end forward, wrapping
		// within 0..35. For A at (0,0) and B at (200,0), A→B starts at index 35, (49,-8), and ends
		// at index 19, (150,-8), above the line; B→A uses indexes 17 and 1, below it, so the two
		// directions do not overlap.
		if (startStateIndex == -1) {
			startStateIndex = 35;
		}
		endStateIndex++;
		if (endStateIndex == 36) {
			endStateIndex = 0;
		}
		// the two starting points and ending points of the curve have been
		// established
		startPt = new Point(startBorderPts.get(startStateIndex)); // a copy: adjustShapeOrPosition moves it
		// endPt shares the Point stored in endBorderPts; unlike startPt it is not copied, so
		// moving it also moves that border entry until the next recalculation.
		endPt = endBorderPts.get(endStateIndex);
		int dx = (int) (obj_start_node.getLocation().getX() - obj_end_node
				.getLocation().getX());
		int dy = (int) (obj_start_node.getLocation().getY() - obj_end_node
				.getLocation().getY());
		// To avoid minus number when if statement is processed
		dx_text = (int) Math.abs(obj_start_node.getLocation().getX()
				- obj_end_node.getLocation().getX());
		dy_text = (int) Math.abs(obj_start_node.getLocation().getY()
				- obj_end_node.getLocation().getY());
		xmin = (int) Math.min(obj_start_node.getLocation().getX(), obj_end_node
				.getLocation().getX());
		ymin = (int) Math.min(obj_start_node.getLocation().getY(), obj_end_node
				.getLocation().getY());
		/*
		 * The below equation is for putting number on the transistions again
		 * also for X the left most place up till the max
		 */
		xpos_equation = xmin + dx_text / 2;
		/*
		 * The below equation is for putting number on the transistions again
		 * also for Y the inner most place up till the max
		 */
		ypos_equation = ymin + dy_text / 2;
		// first control point will be offset by 1/3 x,y distance from first
		// state
		int dxs = (int) (endPt.getX() - startPt.getX()) / 3;
		// Control offsets are a third of the end-to-end distance on each axis, taken separately.
		// When startPt and endPt share a y, as in (49,-8) to (150,-8), dys is 0, both control
		// points stay on that line and the curve is drawn straight.
		int dys = (int) (endPt.getY() - startPt.getY())/ 3;
		if (dxs < 0) {
			dxs = -dxs; // make positive
		}
		if (dys < 0) {
			dys = -dys; // make positive
		}
		// theta is the direction from the end node to the start node, since dx and dy are start
		// minus end, with screen y flipped so counter-clockwise is positive. Coincident nodes give
		// PI/2.
		double theta = 0;
		if (dx == 0) { // same X coords, the transistion arrow is vertical
			if (dy <= 0) {
				theta = Math.PI / 2.0; // going up
			} else {
				theta = 3.0 * Math.PI / 2.0; // going down
			}
		} else if (dx > 0 && dy > 0) { // in quadrant 4
			theta = 2.0 * Math.PI - Math.atan((double) dy / (double) dx);
		} else if (dx > 0 && dy <= 0) { // in quadrant 1
			if (dy == 0) {
				theta = 0.0; // avoid divide by 0
			} else {
				theta = -Math.atan((double) dy / (double) dx);
			}
		} else if (dx < 0) { // in quadrant 2 and 3
			theta = Math.PI - Math.atan((double) dy / (double) dx);
		}
		double adj = 0;
		adj = 0.5235987755982988; // 30 degrees
		// Perpendicular slope, keeps control point from a fixed angle
		// from the dx,dy direction. This angle adjusts the curve shape
		double angleStart = 0.0;
		// The -PI and +PI branches differ by 2*PI and give the same cosine and sine. The start
		// control point lies toward the end node turned 30 degrees; the end control point lies
		// toward the start node turned -30 degrees.
		if (dx >= 0 && dy >= 0) {
			angleStart = -Math.PI + theta + adj;
		} else if (dx >= 0 && dy < 0) {
			angleStart = Math.PI + theta + adj;
		} else if (dx < 0 && dy >= 0) {
			angleStart = -Math.PI + theta + adj;
		} else if (dx < 0 && dy < 0) {
			angleStart = Math.PI + theta + adj;
		}
		double angleEnd = 0.0;
		if (dx >= 0) {
			angleEnd = theta - adj;
		} else if (dx < 0) {
			angleEnd = theta - adj;
		}
		// Minus sine because screen y grows downward.
		startCtrlPt =
				new Point((int) (startPt.getX() + Math.cos(angleStart) * dxs),
						(int) (startPt.getY() - Math.sin(angleStart) * dys));
		endCtrlPt =
				new Point((int) (endPt.getX() + Math.cos(angleEnd) * dxs),
						(int) (endPt.getY() - Math.sin(angleEnd) * dys));
		// build the cubic curve from the end points and control points
		curve = new CubicCurve2D.Double(startPt.getX(), startPt.getY(),
				startCtrlPt.getX(), startCtrlPt.getY(), endCtrlPt.getX(),
				endCtrlPt.getY(), endPt.getX(), endPt.getY());
	}
	public Point getRealCenter(Node obj) {
		int x = (int) obj.getLocation().getX();
		int y = (int) obj.getLocation().getY();
		Point pt = new Point(x, y);
		return pt;
	}

	public Vector<Point> getBorderPts(Node obj) {
		Vector<Point> borderPts = new Vector<Point>(36); 
		// a vector with 36 points, one every 10 degrees
		xcentre = (int) obj.getLocation().getX(); // the node give up the point
													// to EdgeObj class
		ycentre = (int) obj.getLocation().getY();
		x0 = xcentre - radius;
		y0 = ycentre - radius;
		x1 = xcentre + radius;
		y1 = ycentre + radius;
		w = x1 - x0;
		h = y1 - y0;
		for (int i = 0; i < 36; i++) {
			// Border points are 10 degrees apart on a circle of radius 50 around the node,
			// starting at the right and, since screen y grows downward, running clockwise. Each
			// call overwrites xcentre through h, so after setEndPts they describe the end node.
			int x = (int) (x0 + w / 2 + w / 2 * Math.cos(10.0 * Math.PI / 180.0 * i));
			int y = (int) (y0 + h / 2 + h / 2 * Math.sin(10.0 * Math.PI / 180.0 * i));
			Point coord = new Point(x, y);
			// store the coordinates of the point on the circle
			borderPts.add(i, coord);
		}
		return borderPts;
	}

	/* XXX: [1] the draw function, start drawing from here */
	public void draw(Graphics2D g2D) {
		g2D.draw(curve);
		// these are the x and y displacement
		int dx = (int) endCtrlPt.getX() - (int) endPt.getX();
		int dy = (int) endCtrlPt.getY() - (int) endPt.getY();
		double alpha = 0.0;
		if (dx == 0) { // going straight up or down
			if (dy <= 0) { // straight up
				alpha = Math.PI / 2.0; // 90 degrees
			} else {
				alpha = 3.0 * Math.PI / 2.0; // 270 degrees
			}
		} else if (dx > 0 && dy > 0) { // transition in quadrant 4
			alpha = 2.0 * Math.PI - Math.atan((double) dy / (double) dx);
		} else if (dx > 0 && dy <= 0) { // transition in quadrant 1
			if (dy == 0) {
				alpha = 0.0; // avoid divide by 0
			} else {
				alpha = -Math.atan((double) dy / (double) dx);
			}
		} else if (dx < 0) { // transition in quadrants 2 and 3
			alpha = Math.PI - Math.atan((double) dy / (double) dx);
		}
		double adj = 0;
		adj = 0.5235987755982988; // Angle of the arrow heads, 30 degrees
		// magnitude of the arrow head is 13 adjust as necessary
		int[] xP = { (int) endPt.getX(),
				(int) endPt.getX() + (int) (13.0 * Math.cos(alpha + adj)),
				(int) endPt.getX() + (int) (13.0 * Math.cos(alpha - adj)) };
		int[] yP = { (int) endPt.getY(),
				(int) endPt.getY() - (int) (13.0 * Math.sin(alpha + adj)),
				(int) endPt.getY() - (int) (13.0 * Math.sin(alpha - adj)) };

		g2D.drawPolygon(xP, yP, 3); // drawn the arrow
		g2D.fillPolygon(xP, yP, 3); // fill the arrow head
		FontMetrics fm1 = g2D.getFontMetrics();
		String text = equation;
		int tH = fm1.getHeight(); // string height
		int tW = fm1.stringWidth(text); // string width
		// The auto position is centered on the midpoint of the two node centers, with its baseline
		// one font height below it.
		int tX = xpos_equation;
		int tY = ypos_equation + tH * 1;
		int txbase = tX - tW / 2;
		int tybase = tY;
		Double ex_angle = Angle((int) obj_start_node.getLocation().getX(),
				(int) obj_start_node.getLocation().getY(), (int) obj_end_node
						.getLocation().getX(), (int) obj_end_node
						.getLocation().getY());
		// Colour is set after the curve and head are drawn, so it only affects the text; the curve
		// uses whatever colour the caller left set.
		if (selected) { // to raise a tag for object selected or not
			g2D.setColor(Color.green);
		} else {
			g2D.setColor(Color.black);
		}
		// When true the text goes to text_x/text_y as set by setX/setY. When false it goes to the
		// auto position, which is stored into those fields, so switching to true starts from the
		// last auto spot. width_string and height_string are refreshed only in the auto branch.
		if (config_text_condition) {
			// draw edge condition in text
			g2D.drawString(equation, text_x, text_y);
		} else {
			// draw edge condition in graphics
			g2D.drawString(equation, txbase, tybase);
			// record the position of the x, y current
			// for the initial position, first time 
			text_x = txbase;
			text_y = tybase;
			width_string = g2D.getFontMetrics().stringWidth(text);
			height_string = g2D.getFontMetrics().getHeight();
		}
	}

	/**
	 * Marks the four curve points with 7x7 squares centered on them: blue start, red end, green
	 * start control, orange end control. The two handle lines are orange. Ends by setting this
	 * edge's colour for whatever is drawn next.
	 */
	public void drawSelection(Graphics2D g2D) {
		g2D.setColor(Color.BLUE);
		g2D.fillRect((int) startPt.getX() - 3, (int) startPt.getY() - 3, 7, 7);
		g2D.setColor(Color.RED);
		g2D.fillRect((int) endPt.getX() - 3, (int) endPt.getY() - 3, 7, 7);
		g2D.setColor(Color.GREEN);
		g2D.fillRect((int) startCtrlPt.getX() - 3,
				(int) startCtrlPt.getY() - 3, 7, 7);
		g2D.setColor(Color.orange);
		g2D.fillRect((int) endCtrlPt.getX() - 3, (int) endCtrlPt.getY() - 3, 7,
				7);
		g2D.drawLine((int) startPt.getX(), (int) startPt.getY(),
				(int) startCtrlPt.getX(), (int) startCtrlPt.getY());
		g2D.drawLine((int) endPt.getX(), (int) endPt.getY(),
				(int) endCtrlPt.getX(), (int) endCtrlPt.getY());
		g2D.setColor(color);
	}
	
	/*XXX: set the edge is selected
 	* or unselected
 	* @param Boolean
 	*/
	public void setSelectStatus(Boolean status) {
		// Unboxing a null Boolean throws NullPointerException; the same holds for the other
		// Boolean setters here.
		selected = status;
	}

	/*XXX: get the status of the edge
 	* whether the edge is selected or not
 	* @return the condition of the selection
 	*/
	public boolean getSelectStatus() {
		return selected;
	}

	/**
	 * Returns degrees in (-180, 180]; dy is start minus end, so upward on screen counts as
	 * positive.
	 */
	private double Angle(int startX, int startY, int endX, int endY) {
		// Cartesian: If y increases upwards this code calculates the angle
		// correctly between
		// start and end
		// Cartesian reference Y is from Top y2 is less than y1
		double dy = startY - endY;
		double dx = endX - startX;
		double angle;
		double Rad2Deg = 57.2957795130823208768;
		double Deg2Rad = 1 / Rad2Deg;
		angle = Math.atan2(dy, dx) * Rad2Deg;
		return angle;
	}

	public boolean detection_transistion(int x, int y) {
		// A 10 px stroke around the curve, so a point within about 5 px of it hits. curve must
		// already be built, by the four-argument constructor or Edge_init.
		BasicStroke bs = new BasicStroke(10);
		if (bs.createStrokedShape(curve).contains(new Point2D.Double(x, y))) {
			return true;
		} else {
			return false;
		}
	}

	/* system calls each curve as each object, draw function along with dynamic */
	
	public void new_draw(Graphics2D g, boolean recalculation) {
		// Without a manual start point the geometry is rebuilt on every call. recalculation forces
		// a rebuild even after adjustShapeOrPosition, replacing the manual start point while
		// manual_startPt stays true.
		if (!manual_startPt) {
			// recalculate the position for the edges
			Edge_init();
		}
		if (recalculation) {
			Edge_init();
		}
		if (selected) {
			g.setColor(Color.ORANGE);
			drawSelection(g);
		} else {
			g.setColor(Color.BLACK);
		}
		draw(g); // draw the original, from the draw method of the edges
	}

	public void updateObj() { // call updateObj() if need to recalculate the
								// curve based on the new endPt and startPt
		moveEndPts();
		// setEndPts has already replaced curve with one built from these points, so this sets the
		// same values again. Any manual start point is discarded.
		curve.setCurve(startPt.getX(), startPt.getY(), startCtrlPt.getX(),
				startCtrlPt.getY(), endCtrlPt.getX(), endCtrlPt.getY(), endPt
						.getX(), endPt.getY());
	}
	// recalculates the end points of the edge
	private void moveEndPts() {
		setEndPts();
	}

	/**
	 * Snaps the start point to the border point nearest the mouse and keeps
	 * it from being recalculated automatically
	 * 
	 * @param x
	 *            the mouse X coord
	 * @param y
	 *            the mouse Y coord
	 */
	public void adjustShapeOrPosition(int x, int y) {
		// Uses startBorderPts from the last setEndPts, so that must have run first. Only startPt
		// moves; the control points stay, so the curve bends from the old controls. Beyond a
		// squared distance of 1,000,000 (1000 px) from every border point, the previous index is
		// kept.
		Point currPt = new Point(x, y); // get the boundary pt
		double max = 1000000;
		for (int i = 0; i < 36; i++) {
			double temp = currPt.distanceSq(startBorderPts.get(i));
			if (temp < max) {
				startStateIndex = i; // set two points that are closest as the
										// index number
				max = temp;
			} //if 
		} //for
		startPt.setLocation(startBorderPts.get(startStateIndex).getX(),
				startBorderPts.get(startStateIndex).getY());
		curve.setCurve(startPt.getX(), startPt.getY(), 
				startCtrlPt.getX(),
				startCtrlPt.getY(), 
				endCtrlPt.getX(),
				endCtrlPt.getY(), 
				endPt.getX(), endPt.getY());
		System.out.println("------- \n "
				+ startBorderPts.get(startStateIndex).getX() + " "
				+ startBorderPts.get(startStateIndex).getY());
		// Stops new_draw from recomputing this edge unless it is called with recalculation true.
		manual_startPt = true;
	}
	
	public void dynamic(Graphics2D g) {
		g.setColor(Color.ORANGE);
		drawSelection(g);
		draw(g); // the dynamic shape redraw of the same edge
	}

	public String getEquation() {
		return equation;
	}

	public void setEquation(String val) {
		equation = val;
	}

	public void setX(int val) {
		text_x = val;
	}

	public void setY(int val) {
		text_y = val;
	}

	public int getX() {
		return text_x;
	}

	public int getY() {
		return text_y;
	}

	public void set_shift_text_X(int val) {
		shift_text_x = val;
	}

	public void set_shift_text_Y(int val) {
		shift_text_y = val;
	}

	public int get_shift_text_X() {
		return shift_text_x;
	}

	public int get_shift_text_Y() {
		return shift_text_y;
	}

	public void set_shift_mode_auto(Boolean val) {
		shift_text_auto = val;
	}

	public void set_shift_mode_manual(Boolean val) {
		shift_text_manual = val;
	}

	public boolean get_shift_mode_auto() {
		return shift_text_auto;
	}

	public boolean get_shift_mode_manual() {
		return shift_text_manual;
	}

	public void config_text_condition(Boolean val) {
		config_text_condition = val; /*
									 * if false then draw edge condition
									 * in graphics else draw edge condition in
									 * text
									 */
	}

	public void redraw_text_condition(Graphics2D g2D) {

		g2D.drawString(equation, text_x, text_y);
	}
}
