/*
 * Keeps rectangular nodes in the order they were added. Transitions are not stored here: addEdge
 * registers each TransitionObj on both of its end nodes, and getTransitions gathers them back from
 * the nodes, dropping duplicates. nodeAt searches from the last node added, which draw paints
 * last. buildEdge chains nodeAt and GetEdgeExists so that a connection line adds at most one
 * transition per direction between two distinct nodes.
 */
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.ArrayList;

/*
 * The rectangular nodes of the earlier canvas revisions (TopPanel10..13) and
 * the transitions between them
 */

public class Graph_Node
	{
		private ArrayList<Node_Rectangular> nodes = new ArrayList<Node_Rectangular>();

		public void addNode(Node_Rectangular aNode)
			{
				nodes.add(aNode);
			}

		public ArrayList<Node_Rectangular> getNodes()
			{
				return nodes;
			}

		/**
		 * Returns the same live list as getNodes, so changes made through it change the graph.
		 */
		public ArrayList<Node_Rectangular> getNodeRectangle()
			{
				return nodes;
			}

		public Node_Rectangular nodeAt(int x, int y)
			{
				// Runs backwards because the last node added is painted on top, so a click where
				// nodes overlap picks the visible one.
				for ( int i = nodes.size() - 1; i >= 0; i-- )
					{
						if ( nodes.get(i).contains_Activity(new Point(x, y)) )
							{
								return nodes.get(i);
							}
					}
				return null;
			}

		public Node_Rectangular nodeNamed(String id)
			{
				for ( Node_Rectangular n : nodes )
					{
						// Returns the first match, so a later node with a duplicate ID is never
						// found.
						if ( n.getID().equals(id) )
							{
								return n;
							}
					}
				return null;
			}

		public ArrayList<Node_Rectangular> selectedNodes()
			{
				ArrayList<Node_Rectangular> selected = new ArrayList<Node_Rectangular>();
				for ( Node_Rectangular n : nodes )
					{
						if ( n.isSelected() )
							{
								selected.add(n);
							}
					}
				return selected;
			}

		/**
		 * Only the first selected node's ID; null when none is selected.
		 */
		public String find_selected()
			{
				for ( Node_Rectangular n : nodes )
					{
						if ( n.isSelected() )
							{
								return n.getID();
							}
					}
				return null;
			}

		public ArrayList<TransitionObj> getTransitions()
			{
				ArrayList<TransitionObj> transitions = new ArrayList<TransitionObj>();
				for ( Node_Rectangular n : nodes )
					{
						for ( TransitionObj t : n.incidentEdges() )
							{
								// Each transition sits in the incident lists of both its ends, so
								// without this check it would appear twice.
								if ( !transitions.contains(t) )
									{
										transitions.add(t);
									}
							}
					}
				return transitions;
			}

		public boolean GetEdgeExists( Node_Rectangular start, Node_Rectangular end )
			{
				for ( TransitionObj t : getTransitions() )
					{
						// The test is by identity and by direction: an existing A to B transition
						// does not block B to A.
						if ( t.getStartObj() == start && t.getEndObj() == end )
							{
								return true;
							}
					}
				return false;
			}

		public void addEdge( Node_Rectangular start, Node_Rectangular end )
			{
				TransitionObj t = new TransitionObj(start, end, "ONLY_ACTIVITY_OBJ");
				start.addIncidentEdge(t);
				end.addIncidentEdge(t);
			}

		// la ligne de connexion joint les nodes sous ses deux bouts
		public void buildEdge( Point2D startPoint, Point2D endPoint )
			{
				Node_Rectangular start = nodeAt((int) startPoint.getX(), (int) startPoint.getY());
				Node_Rectangular end = nodeAt((int) endPoint.getX(), (int) endPoint.getY());
				// Example: press and release inside the same node give start == end, so nothing is
				// added.
				if ( start != null && end != null && start != end && !GetEdgeExists(start, end) )
					{
						addEdge(start, end);
					}
			}

		public void draw(Graphics2D g2)
			{
				for ( Node_Rectangular n : nodes )
					{
						n.draw(g2);
					}
				// Nodes are painted first, so transitions are drawn over them.
				for ( TransitionObj t : getTransitions() )
					{
						t.draw_transition(g2);
					}
			}
	}
