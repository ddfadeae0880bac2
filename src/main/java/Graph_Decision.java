import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.util.ArrayList;

/*
 * The decisions of the earlier canvas revisions (TopPanel11..13) and the
 * links drawn with the CONNECTION tool
 */

public class Graph_Decision
	{
		private ArrayList<DecisionObj> decisions = new ArrayList<DecisionObj>();
		private ArrayList<Edge_transition> edges = new ArrayList<Edge_transition>();

		public void addDecision(DecisionObj obj)
			{
				decisions.add(obj);
			}

		public ArrayList<Edge_transition> getEdges()
			{
				return edges;
			}

		public DecisionObj decisionAt(int x, int y)
			{
				// From the last added down, so where decisions overlap the one drawn on top is
				// found.
				for ( int i = decisions.size() - 1; i >= 0; i-- )
					{
						DecisionObj d = decisions.get(i);
						// The diamond is built from P1..P4 in turn.
						Polygon losange = new Polygon(
								new int[] { d.getP1().x, d.getP2().x, d.getP3().x, d.getP4().x },
								new int[] { d.getP1().y, d.getP2().y, d.getP3().y, d.getP4().y }, 4);
						if ( losange.contains(x, y) )
							{
								return d;
							}
					}
				return null;
			}

		/*
		 * Join what lies under the two ends of the connection line, a
		 * rectangular node or a decision; nothing if an end is over no object
		 * or if both ends are on the same object
		 */
		public void addEdge(Point pt1, Point pt2, Node_Rectangular node_start, Node_Rectangular node_end,
				DecisionObj decision_start, DecisionObj decision_end)
			{
				// When a node and a decision are both given for one end, the node wins.
				ChartObj start = (node_start != null) ? node_start : decision_start;
				ChartObj end = (node_end != null) ? node_end : decision_end;
				// A link to itself is refused here; a second link between the same two objects is
				// not.
				if ( start == null || end == null || start == end )
					{
						System.out.println("Connexion : pas d'objet a une extremite");
						return;
					}
				edges.add(new Edge_transition(start, end, pt1, pt2));
			}

		public void draw(Graphics2D g2)
			{
				// Edges are drawn after the decisions so they lie over them.
				for ( DecisionObj d : decisions )
					{
						d.draw(g2);
					}
				for ( Edge_transition e : edges )
					{
						e.draw_transition(g2);
					}
			}
	}
