/*
 * Holds the circles and ovals in insertion order, finds the one whose box contains a point, and
 * writes or reads the list as one value per line. A shape with equal width and height is measured
 * by its diameter, otherwise by width and height; a new CircleObj has width and height both zero,
 * so it counts as a circle until they are set.
 */
import java.awt.Color;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/*
 * The circles and ovals of the canvas
 */

public class Graph_circle
	{
		public static final int HANDLE = 6; // half size of the corner handles

		private ArrayList<CircleObj> circles = new ArrayList<CircleObj>();

		public ArrayList<CircleObj> getCircles()
			{
				return circles;
			}

		public void addCircle(CircleObj aCircle)
			{
				circles.add(aCircle);
			}

		public void deleteCircles(CircleObj aCircle)
			{
				circles.remove(aCircle);
			}

		public void effacer_tout()
			{
				circles.clear();
			}

		public ArrayList<CircleObj> selectedcircles()
			{
				ArrayList<CircleObj> selected = new ArrayList<CircleObj>();
				for ( CircleObj c : circles )
					{
						if ( c.getsetSelected() )
							{
								selected.add(c);
							}
					}
				return selected;
			}

		public CircleObj new_CircleAt(int x, int y)
			{// inside the box of the circle or oval, handles included
				// The last-added shape wins on overlap.
				for ( int i = circles.size() - 1; i >= 0; i-- )
					{
						CircleObj c = circles.get(i);
						int w = c.getWidth();
						int h = c.getHeight();
						// Width 0, height 0 and diameter 40 at x1 = 100 give a hit range in x of
						// 94 to 146; an oval of 60 by 30 uses those two sizes instead.
						if ( w == h )
							{
								w = c.get_diametre();
								h = w;
							}
						if ( x >= c.getX1() - HANDLE && x <= c.getX1() + w + HANDLE
								&& y >= c.getY1() - HANDLE && y <= c.getY1() + h + HANDLE )
							{
								return c;
							}
					}
				return null;
			}

		public void saveTo(PrintWriter aFile)
			{
				// Eight lines per shape after the count: x1, y1, x2, y2, width, height, diameter
				// and RGB colour.
				aFile.println(circles.size());
				for ( CircleObj c : circles )
					{
						aFile.println(c.getX1());
						aFile.println(c.getY1());
						aFile.println(c.getX2());
						aFile.println(c.getY2());
						aFile.println(c.getWidth());
						aFile.println(c.getHeight());
						aFile.println(c.get_diametre());
						aFile.println(c.color.getRGB());
					}
			}

		public static Graph_circle loadFrom(BufferedReader aFile)
				throws IOException
			{
				Graph_circle aGraph = new Graph_circle();
				int numCircles = Integer.parseInt(aFile.readLine());
				for ( int i = 0; i < numCircles; i++ )
					{
						int x1 = Integer.parseInt(aFile.readLine());
						int y1 = Integer.parseInt(aFile.readLine());
						int x2 = Integer.parseInt(aFile.readLine());
						int y2 = Integer.parseInt(aFile.readLine());
						int width = Integer.parseInt(aFile.readLine());
						int height = Integer.parseInt(aFile.readLine());
						int diametre = Integer.parseInt(aFile.readLine());
						CircleObj c = new CircleObj(x1, y1, x2, y2, new Color(Integer.parseInt(aFile.readLine())));
						// Width, height and diameter are not constructor arguments, so the setters
						// restore them.
						c.setWidth(width);
						c.setHeight(height);
						c.set_diametre(diametre);
						aGraph.addCircle(c);
					}
				return aGraph;
			}
	}
