/*
 * Holds the free texts in insertion order, finds the text under a point, and writes or reads the
 * list as plain lines. The hit test relies on each Text's width and height having been set from
 * the font, since a new Text starts with both at zero.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/*
 * The free texts of the canvas
 */

public class Graph02
	{
		private ArrayList<Text> texts = new ArrayList<Text>();

		public ArrayList<Text> getTexts()
			{
				return texts;
			}

		public void addText(Text aText)
			{
				texts.add(aText);
			}

		public void deleteText(Text aText)
			{
				texts.remove(aText);
			}

		public void effacer_tout()
			{
				texts.clear();
			}

		public ArrayList<Text> selectedTexts()
			{
				ArrayList<Text> selected = new ArrayList<Text>();
				for ( Text t : texts )
					{
						if ( t.getSelected() )
							{
								selected.add(t);
							}
					}
				return selected;
			}

		public Text textAt(int x, int y)
			{// the string is drawn from its baseline: its box goes up from y
				// Scans from the end so the last-added text wins where boxes overlap; a text at
				// 10, 50 of width 30 and height 12 is hit for x 10 to 40 and y 38 to 50.
				for ( int i = texts.size() - 1; i >= 0; i-- )
					{
						Text t = texts.get(i);
						if ( x >= t.getX() && x <= t.getX() + t.getWidth()
								&& y >= t.getY() - t.getHeight() && y <= t.getY() )
							{
								return t;
							}
					}
				return null;
			}

		public Rectangle2D getBounds(Graphics2D g2, String aText)
			{
				return g2.getFontMetrics().getStringBounds(aText, g2);
			}

		public void drawString(Graphics2D g2, String aText, int x, int y)
			{
				g2.drawString(aText, x, y);
			}

		public void saveTo(PrintWriter aFile)
			{
				// The count, then four lines per text: string, x, y and the RGB colour as an int;
				// loadFrom reads them back in this order.
				aFile.println(texts.size());
				for ( Text t : texts )
					{
						aFile.println(t.getText());
						aFile.println(t.getX());
						aFile.println(t.getY());
						aFile.println(t.getColor().getRGB());
					}
			}

		public static Graph02 loadFrom(BufferedReader aFile)
				throws IOException
			{
				Graph02 aGraph = new Graph02();
				int numTexts = Integer.parseInt(aFile.readLine());
				for ( int i = 0; i < numTexts; i++ )
					{
						String aText = aFile.readLine();
						int x = Integer.parseInt(aFile.readLine());
						int y = Integer.parseInt(aFile.readLine());
						Color color = new Color(Integer.parseInt(aFile.readLine()));
						aGraph.addText(new Text(aText, x, y, color));
					}
				return aGraph;
			}
	}
