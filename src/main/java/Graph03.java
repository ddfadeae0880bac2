/*
 * Holds the rectangles in insertion order, finds the one under a point with a margin for the
 * corner handles, and writes or reads the list as one value per line.
 */
import java.awt.Color;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/*
 * The rectangles of the canvas
 */

public class Graph03
	{
		/**
		 * The hit test widens each edge by this value, so a handle counts HANDLE pixels either
		 * side of a corner.
		 */
		public static final int HANDLE = 6; // half size of the corner handles

		private ArrayList<RectangleObj> rects = new ArrayList<RectangleObj>();

		public ArrayList<RectangleObj> getRects()
			{
				return rects;
			}

		public void addRect(RectangleObj aRect)
			{
				rects.add(aRect);
			}

		public void deleteRect(RectangleObj aRect)
			{
				rects.remove(aRect);
			}

		public void effacer_tout()
			{
				rects.clear();
			}

		public ArrayList<RectangleObj> selectedRects()
			{
				ArrayList<RectangleObj> selected = new ArrayList<RectangleObj>();
				for ( RectangleObj r : rects )
					{
						if ( r.isSelected() )
							{
								selected.add(r);
							}
					}
				return selected;
			}

		public RectangleObj rectangleAt(int x, int y)
			{// inside the rectangle or on one of its corner handles
				// The last-added rectangle wins on overlap; with x1 = 100 and width 50 the hit
				// range in x is 94 to 156.
				for ( int i = rects.size() - 1; i >= 0; i-- )
					{
						RectangleObj r = rects.get(i);
						if ( x >= r.x1 - HANDLE && x <= r.getX2() + HANDLE
								&& y >= r.y1 - HANDLE && y <= r.getY2() + HANDLE )
							{
								return r;
							}
					}
				return null;
			}

		public void saveTo(PrintWriter aFile)
			{
				// Count first, then x1, y1, x2, y2 and RGB colour per rectangle; on load the
				// constructor turns x2, y2 back into width and height.
				aFile.println(rects.size());
				for ( RectangleObj r : rects )
					{
						aFile.println(r.x1);
						aFile.println(r.y1);
						aFile.println(r.getX2());
						aFile.println(r.getY2());
						aFile.println(r.color.getRGB());
					}
			}

		public static Graph03 loadFrom(BufferedReader aFile)
				throws IOException
			{
				Graph03 aGraph = new Graph03();
				int numRects = Integer.parseInt(aFile.readLine());
				for ( int i = 0; i < numRects; i++ )
					{
						int x1 = Integer.parseInt(aFile.readLine());
						int y1 = Integer.parseInt(aFile.readLine());
						int x2 = Integer.parseInt(aFile.readLine());
						int y2 = Integer.parseInt(aFile.readLine());
						// parseInt throws NumberFormatException on a malformed line or a missing
						// one, since readLine gives null at end of stream.
						Color color = new Color(Integer.parseInt(aFile.readLine()));
						aGraph.addRect(new RectangleObj(x1, y1, x2, y2, color));
					}
				return aGraph;
			}
	}
