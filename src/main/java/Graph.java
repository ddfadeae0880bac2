/*
 * Keeps a drawable graph of labelled nodes and the edges between them, with hit testing, selection
 * queries and plain-text save and load. Nodes sit in one ordered list; edges are not held by the
 * graph but by the incident-edge lists of their two end nodes, so getEdges rebuilds the edge set
 * each time it is called by walking every node. Drawing, searching, saving and deleting all go
 * through that rebuilt list. Saving writes the label, the node count, each node, the edge count
 * and each edge; loading reads the same order and reattaches each edge to the nodes found at its
 * end locations.
 */
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

public class Graph
	{
		private String label;
		/**
		 * Order matters: nodes are drawn in list order, nodeAt searches from the end so the
		 * last-drawn node wins, and nodePosition returns an index into this list.
		 */
		private ArrayList<Node> nodes;

		public Graph()
			{
				this( "" , new ArrayList<Node>() );
			}

		public Graph(String aLabel)
			{
				this( aLabel, new ArrayList<Node>() );
			}

		/**
		 * The given list becomes the graph's own list, so later changes made through either
		 * reference are seen by both.
		 */
		public Graph(String aLabel, ArrayList<Node> initialNodes)
			{
				this.label = aLabel;
				this.nodes = initialNodes;
			}

		public ArrayList<Node> getNodes()
			{
				return nodes;
			}

		public String getLabel()
			{
				return label;
			}

		public void setLabel(String newLabel)
			{
				label = newLabel;
			}

		public String toString()
			{
				return label + "(" + nodes.size() + " nodes, "
						+ getEdges().size() + " edges)";
			}

		/**
		 * Each edge sits in the incident lists of both its ends, so the contains check keeps it
		 * from being listed twice; the result follows node order and is a fresh list on every
		 * call.
		 */
		public ArrayList<EdgeObj> getEdges()
			{
				ArrayList<EdgeObj> edges = new ArrayList<EdgeObj>();

				for ( Node n : nodes )
					{
						for( EdgeObj e : n.incidentEdges() )
							{
								if( !edges.contains(e) )
									{
										edges.add(e);
									}
							}
					}

				return edges;
			}

		public void addNode(Node aNode)
			{
				nodes.add(aNode);
			}

		/**
		 * Adds no duplicate check and does not touch the node list; the edge is found by getEdges
		 * only if at least one end is in that list, and GetEdgeExists can be used first to avoid
		 * repeats.
		 */
		public void addEdge( Node start , Node end )
			{
				EdgeObj anEdge = new EdgeObj(start, end);
				start.addIncidentEdge(anEdge);
				end.addIncidentEdge(anEdge);
			}

		/**
		 * Labels resolve to the first node bearing them; if either label matches no node, nothing
		 * is added and nothing is reported.
		 */
		public void addEdge( String startLabel , String endLabel )
			{
				Node start = nodeNamed(startLabel);
				Node end = nodeNamed(endLabel);

				if (start != null && end != null)
					{
						addEdge(start, end);
					}
			}

		public void deleteEdge( EdgeObj anEdge )
			{
				anEdge.getStartNode().incidentEdges().remove(anEdge);
				anEdge.getEndNode().incidentEdges().remove(anEdge);
			}

		/**
		 * Detaches each edge from its far end; the deleted node keeps its own list, but once it
		 * leaves the node list its edges can no longer be reached through getEdges.
		 */
		public void deleteNode( Node aNode )
			{
				for( EdgeObj e : aNode.incidentEdges() )
			 		{
				 		e.otherEndFrom(aNode).incidentEdges().remove(e);
					}

				nodes.remove(aNode);
			}

		 public Node nodeNamed(String aLabel)
			 {
				 for( Node n : nodes )
					 {
						 if (n.getLabel().equals(aLabel))
							 {
								 return n;
							 }
					 }

				 return null;
			 }

		 /**
		  * Returns the index of the first match; with no match it returns the list size, e.g. 3
		  * for three nodes, so callers must compare against size to tell a miss from a hit.
		  */
		 public int nodePosition(String aLabel)
			 {
				 int cpt=0;
				 for( Node n : nodes )
					 {
						 if (n.getLabel().equals(aLabel))
							 {
								 return cpt;
							 }
						 cpt=cpt+1;
					 }

				 return cpt;
			 }

		 public static Graph example()
			 {
				 Graph myMap = new Graph("Dev and debug FSM ");

				 myMap.addNode( new Node("State0",new Point2D.Double(250,100)));
				 myMap.addNode( new Node("State1",new Point2D.Double(400,350)));

				 return myMap;
			 }

		 /**
		  * Edges are painted before nodes so that node shapes cover the edge ends.
		  */
		 public void draw(Graphics g)
			 {
				 ArrayList<EdgeObj> edges = getEdges();
				 for( EdgeObj e : edges )
					 {
						 e.draw(g);
					 }
				 for( Node n : nodes )
					 {
						 n.draw(g);
					 }
			 }

		 public void effacer_tout()
			 {
				 ArrayList<EdgeObj> edges = getEdges();
				 edges.clear();
				 nodes.clear();
			 }

		 public Node nodeAt(double x, double y)
			 {// Find the topmost node containing point (x, y)

				 // Walks backwards so the node drawn last, which is on top, is hit first; squared
				 // distances avoid a square root, e.g. centre (250,100) and point (253,104) give d
				 // = 9 + 16 = 25, a hit when RADIUS is at least 5.
				 for (int i = nodes.size() - 1; i >= 0; i--)
					 {
						 Node n = nodes.get(i);
						 Point2D c = n.getLocation();

						 double d =
								 (x - c.getX()) * (x - c.getX())
								 + (y - c.getY()) * (y - c.getY());

						 if( d <= Node.RADIUS * Node.RADIUS )
							 {
								 return n;
							 }
					 }

				 return null;
			 }

		 public EdgeObj edgeAt( double x, double y )
			 {
				 for ( EdgeObj e : getEdges() )
					 {
						 Node n1 = e.getStartNode();
						 Node n2 = e.getEndNode();
						 double xDiff = n2.getLocation().getX()
								 - n1.getLocation().getX();
						 double yDiff = n2.getLocation().getY()
								 - n1.getLocation().getY();
						 // Perpendicular distance from the point to the infinite line through both
						 // centres, as cross product over length; with n1 (0,0), n2 (100,0) and
						 // point (50,3) this is |100·(0−3)|/100 = 3, within the 5-pixel band.
						 double distance = Math.abs(xDiff
								 * (n1.getLocation().getY() - y)
								 - (n1.getLocation().getX() - x) * yDiff)
								 / Math.sqrt(xDiff * xDiff + yDiff * yDiff);
						 if ( distance <= 5 )
							 {
								 // The band is cut to the segment along its longer axis, with
								 // strict bounds; in the example x = 50 lies between 0 and 100, so
								 // the edge is returned. Two ends at the same spot give 0/0 = NaN,
								 // which never passes the test above.
								 if ( Math.abs(xDiff) > Math.abs(yDiff) )
									 {
										 if ( (x < n1.getLocation().getX() && x > n2.getLocation().getX())
												 || (x > n1.getLocation().getX() && x < n2.getLocation().getX()) )
											 {
												 return e;
											 }
									 }
								 else
									 {
										 if ( (y < n1.getLocation().getY() && y > n2.getLocation().getY())
												 || (y > n1.getLocation().getY() && y < n2.getLocation().getY()) )
											 {
												 return e;
											 }
									 }
							 }
					 }
				 return null;
			 }

		 public EdgeObj textEdgeAt( double x, double y )
			 {
				 for ( EdgeObj e : getEdges())
					 {
						 // The label box runs from text_x rightwards by width_string and from
						 // text_y upwards by height_string, so text_y is its bottom edge; bounds
						 // are inclusive.
						 int x1 = e.text_x;
						 int y1 = e.text_y - e.height_string;
						 int x2 = x1 + e.width_string;
						 int y2 = e.text_y;

						 if ( x >= x1 && x <= x2 && y >= y1 && y <= y2 )
							 {
								 return e;
							 }
					 }

				 return null;
			 }

		 public ArrayList<Node> selectedNodes()
			 {
				 ArrayList<Node> selected = new ArrayList<Node>();
				 for ( Node n : nodes )
					 {
						 if ( n.isSelected() )
							 {
								 selected.add(n);
							 }
					 }
				 return selected;
			 }

		 /**
		  * Returns the label of the first selected node in list order, or null when none is
		  * selected.
		  */
		 public String find_selected()
			 { int position=0;

				 for (Node n : nodes)
					 {
						 if(n.isSelected())
							 {
								 String retour=n.getLabel();
								 return retour;

							 }
						 position=position+1;
					 }
				 return null;
			 }

		 public ArrayList<EdgeObj> selectedEdges()
			 {
				 ArrayList<EdgeObj> selected = new ArrayList<EdgeObj>();
				 for ( EdgeObj e : getEdges() )
					 {
						 if ( e.isSelected() )
							 {
								 selected.add(e);
							 }
					 }
				 return selected;
			 }

		 public void saveTo(PrintWriter aFile)
			 {
				 aFile.println(label);
				 aFile.println(nodes.size());

				 for ( Node n : nodes )
					 {
						 n.saveTo(aFile);
					 }

				 ArrayList<EdgeObj> edges = getEdges();
				 aFile.println(edges.size());

				 for ( EdgeObj e : edges )
					 {
						 e.saveTo(aFile);
					 }
			 }

		 /**
		  * Reads exactly what saveTo writes; a count line that is not an integer raises
		  * NumberFormatException.
		  */
		 public static Graph loadFrom(BufferedReader aFile)
				 throws IOException
			 {
				 Graph aGraph = new Graph(aFile.readLine());
				 int numNodes = Integer.parseInt(aFile.readLine());

				 for ( int i = 0; i < numNodes; i++ )
					 {
						 aGraph.addNode(Node.loadFrom(aFile));
					 }

				 int numEdges = Integer.parseInt(aFile.readLine());

				 for ( int i = 0; i < numEdges; i++ )
					 {
						 EdgeObj tempEdge = EdgeObj.loadFrom(aFile);
						 Node start = null;
						 Node end = null;
						 // Ends are matched by equal location, and a later node at the same spot
						 // overwrites an earlier match; if no node matches, start or end stays
						 // null and addIncidentEdge below throws.
						 for ( Node n : aGraph.nodes ) // le state au bout exact, meme s'il en chevauche un autre
							 {
								 if ( n.getLocation().equals(tempEdge.getStartNode().getLocation()) ) start = n;
								 if ( n.getLocation().equals(tempEdge.getEndNode().getLocation()) ) end = n;
							 }
						 tempEdge.setStartNode(start);
						 tempEdge.setEndNode(end);
						 start.addIncidentEdge(tempEdge);
						 end.addIncidentEdge(tempEdge);
					 }

				 return aGraph;
			 }

		 /**
		  * Same paint order as draw, passing the recalculation flag on to every edge.
		  */
		 public void new_draw(Graphics2D g, boolean recalculation)
			 {
				 ArrayList<EdgeObj> edges = getEdges();
				 for( EdgeObj e : edges )
					 {
						 e.new_draw(g, recalculation);
					 }
				 for( Node n : nodes )
					 {
						 n.draw(g);
					 }
			 }

		 public void dynamic_draw(Graphics2D g)
			 {
				 ArrayList<EdgeObj> edges = getEdges();
				 for( EdgeObj e : edges )
					 {
						 e.dynamic(g);
					 }
				 for( Node n : nodes )
					 {
						 n.draw(g);
					 }
			 }

		 public EdgeObj New_edgeAt(double x, double y )
			 {
				 for ( EdgeObj e : getEdges() )
					 {
						 // Coordinates are truncated to int before the edge test; the first edge
						 // in getEdges order that reports a hit wins.
						 if( e.detection_transistion((int)x, (int)y))
							 {
								 System.out.println("Transaction selected");
								 return e;
							 }

					 }
				 return null;
			 }

		 /**
		  * Compares by label and by direction, so an edge A to B does not match a request for B to
		  * A; with no edges it returns false.
		  */
		 public boolean GetEdgeExists( Node start , Node end )
			 {
				 String new_start = start.getLabel();
				 String new_end = end.getLabel();

				 ArrayList<EdgeObj> edges = getEdges();

				 if ( edges.size() != 0 )
					 {
						 for ( EdgeObj e : edges )
							 {
								 String exists_start = e.getStartNode().getLabel();
								 String exists_end = e.getEndNode().getLabel();

								 if( new_start.equals(exists_start) && new_end.equals(exists_end) )
									 {
										 return true;
									 }
							 }
						 return false;
					 }
				 else
					 {
						 return false;
					 }
			 }

		public LoopbackObj LoopAt(int x, int y)
			{
				// Returns the loopback of the first node in list order whose loop contains the
				// point.
				for ( Node n : nodes )
					{
						 LoopbackObj loopback_obj = new LoopbackObj();
						 loopback_obj = n.getLoopBack();
						if( loopback_obj.detection_loop( x, y) )
							{
								return loopback_obj;
							}

					}
				return null;
			}

		public void recalculation(Node selected)
			{
				selected.recalculation();
			}

	}
