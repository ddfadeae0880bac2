/*
 * Holds the arrow lines in insertion order, lists the selected ones, and writes or reads them as
 * one value per line; it has no point lookup.
 */
import java.awt.Color;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/*
 * The arrow lines of the canvas (the canvas hit-tests them itself)
 */

public class Graph_line
	{
		private ArrayList<LineObj> lines = new ArrayList<LineObj>();

		public ArrayList<LineObj> getLines()
			{
				return lines;
			}

		public void addLines(LineObj aLine)
			{
				lines.add(aLine);
			}

		public void deleteLine(LineObj aLine)
			{
				lines.remove(aLine);
			}

		public void effacer_tout()
			{
				lines.clear();
			}

		/**
		 * A new list on each call, so removing from it leaves the stored lines unchanged.
		 */
		public ArrayList<LineObj> selectedLines()
			{
				ArrayList<LineObj> selected = new ArrayList<LineObj>();
				for ( LineObj l : lines )
					{
						if ( l.isSelected() )
							{
								selected.add(l);
							}
					}
				return selected;
			}

		public void saveTo(PrintWriter aFile)
			{
				// Count first, then x1, y1, x2, y2 and RGB colour per line, read back by loadFrom
				// in the same order.
				aFile.println(lines.size());
				for ( LineObj l : lines )
					{
						aFile.println(l.getX1());
						aFile.println(l.getY1());
						aFile.println(l.getX2());
						aFile.println(l.getY2());
						aFile.println(l.color.getRGB());
					}
			}

		public static Graph_line loadFrom(BufferedReader aFile)
				throws IOException
			{
				Graph_line aGraph = new Graph_line();
				// A missing or non-numeric line ends the load with NumberFormatException, and the
				// partly filled graph is not returned.
				int numLines = Integer.parseInt(aFile.readLine());
				for ( int i = 0; i < numLines; i++ )
					{
						int x1 = Integer.parseInt(aFile.readLine());
						int y1 = Integer.parseInt(aFile.readLine());
						int x2 = Integer.parseInt(aFile.readLine());
						int y2 = Integer.parseInt(aFile.readLine());
						Color color = new Color(Integer.parseInt(aFile.readLine()));
						aGraph.addLines(new LineObj(x1, y1, x2, y2, color));
					}
				return aGraph;
			}
	}
