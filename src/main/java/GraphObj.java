/*
 * Holds a chart of activity and decision objects joined by transitions, with drawing, hit testing,
 * selection and plain-text save and load. The object list is static, so every GraphObj instance
 * reads and changes the same objects; only the label belongs to the instance. Transitions are
 * stored in the incident lists of their two end objects and gathered by getTransitions on each
 * call. Loading clears the shared list, reads the objects, then rebuilds each transition by
 * looking up its end IDs in that list, so the objects must be read before the transitions.
 */
import java.awt.Graphics2D;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

public class GraphObj
	{

		private String label;
		/**
		 * Static, so it is shared across instances; loadFrom and effacer_tout clear it for all of
		 * them.
		 */
		private static ArrayList<ChartObj> list_chartObj = new ArrayList<ChartObj>();

		public GraphObj()
			{
				label = "plouf";
			}

		public GraphObj(String label)
			{
				this.label=label;
			}

		 public void addChartObj( ChartObj obj)
			 {

				 list_chartObj.add(obj);
			 }

		 public ArrayList<ChartObj> getChartObj()
			 {
				 return list_chartObj;
			 }



		 /**
		  * Objects are painted first so transition lines lie on top of the shapes.
		  */
		 public void draw(Graphics2D g2)
			 {
				 for ( ChartObj obj : list_chartObj )
					 {
						 obj.draw(g2);
					 }

				 ArrayList<TransitionObj> transitions = getTransitions();
				 for( TransitionObj obj : transitions )
					 {
						 obj.draw_transition(g2);
					 }


			 }

		 public ChartObj insideObj(int x, int y )
			 {
				 for ( int i=0; i< list_chartObj.size(); i++ )
					 {
					 	 ChartObj obj = list_chartObj.get(i);


						 // An activity is an axis-aligned box with X1, Y1 as its top-left corner
						 // and inclusive bounds; with X1 = 10, Y1 = 20, width 100 and height 50,
						 // the point (110,70) is inside. Any other type is tested as a decision.
						 if ( obj.getObjType().equals("ACTIVITY_OBJ") )
							 {
							 //check square
								 int xmin=obj.getX1();
								 int ymin=obj.getY1();

								 int xmax=xmin+obj.getWidth_Activity();
								 int ymax=ymin+obj.getHeight_Activity();
								 if ( (x >= xmin && x<=xmax ) && (y >= ymin && y<= ymax ))
									 {
										System.out.println("Activity detected.. ");
										return obj;
									 }
							 }
						 else
							 {
								 //Check triangle
								 int x1 = obj.getP1().x;
								 int y1= obj.getP1().y;

								 int x2 = obj.getP2().x;
								 int y2= obj.getP2().y;

								 int x3 = obj.getP3().x;
								 int y3= obj.getP3().y;

								 int x4 = obj.getP4().x;
								 int y4= obj.getP4().y;

								 // The decision shape P1 to P4 is split along the diagonal P1–P3
								 // into triangles P1P2P3 and P1P4P3, and a hit in either counts.
								 boolean is_inside_triangle1=isInside(x1,y1,x2,y2,x3,y3, x, y);
								 boolean is_inside_triangle2=isInside(x1,y1,x4,y4,x3,y3, x, y);

								 if( is_inside_triangle1 || is_inside_triangle2 )
									 {
										 System.out.println("Decision detected.. ");
										 return obj;
									 }
							 }
					 }

				 return null;

			 }

		 /**
		  * A point is inside when its three sub-triangle areas add up to the whole; for
		  * (0,0),(4,0),(0,4) with P (1,1), A = 8 and A1 + A2 + A3 = 4 + 2 + 2 = 8. Integer corners
		  * give areas in steps of 0.5, so the exact double comparison also holds on the boundary.
		  */
		 public boolean isInside(int x1, int y1, int x2, int y2, int x3, int y3, int x, int y)
			 {
				 double A = triangle_area (x1, y1, x2, y2, x3, y3);		/* Calculate area of triangle ABC */
				 double A1 = triangle_area (x, y, x2, y2, x3, y3);		/* Calculate area of triangle PBC */
				 double A2 = triangle_area (x1, y1, x, y, x3, y3);		/* Calculate area of triangle PAC */
				 double A3 = triangle_area (x1, y1, x2, y2, x, y);		/* Calculate area of triangle PAB */

				 /* Check if sum of A1, A2 and A3 is same as A */
				 if ( A == A1 + A2 + A3)
					 {
						return true;
					 }
				 else
					 {
						return false;
					 }
			 }


		 public double triangle_area (int x1, int y1, int x2, int y2, int x3, int y3)
			 {
				 // Shoelace formula: half the absolute cross product of two sides.
				 return Math.abs((x1*(y2-y3) + x2*(y3-y1)+ x3*(y1-y2))/2.0);
			 }

		 public ArrayList<ChartObj> selectedChartObj()
			 {
				 ArrayList<ChartObj> selected = new ArrayList<ChartObj>();
				 for ( ChartObj obj : list_chartObj )
					 {
						 if ( obj.isSelected() )
							 {
								 selected.add(obj);
							 }
					 }
				 return selected;
			 }

		 /**
		  * Returns the ID of the first selected object in list order, or null when none is
		  * selected.
		  */
		 public String getSelected()
			 { int position=0;

				 for (ChartObj obj : list_chartObj)
					 {
						 if(obj.isSelected())
							 {
								 String id=obj.getID();
								 return id;
							 }
						 position=position+1;
					 }
				 return null;
			 }

		 public ChartObj ChartObjNamed( String id )
			 {
				 for ( ChartObj obj : list_chartObj )
					 {
						 if ( obj.getID().equals(id) )
							 {
								 return obj;
							 }
					 }
				 return null;
			 }

		 public ArrayList<TransitionObj> getTransitions()
			 {
				 ArrayList<TransitionObj> transitions = new ArrayList<TransitionObj>();

				 for ( ChartObj obj : list_chartObj )
					 {
						 for( TransitionObj element : obj.incidentEdges() )
							 {
								 if( !transitions.contains(element) )
									 {
										 transitions.add(element);
									 }
							 }
					 }

				 return transitions;
			 }

		 /**
		  * Compares by ID and by direction; an empty transition list gives false.
		  */
		 public boolean GetTransitionExists( ChartObj start , ChartObj end )
			 {
				 String new_start = start.getID();
				 String new_end = end.getID();

				 ArrayList<TransitionObj> edges = getTransitions();

				 if ( edges.size() != 0 )
					 {
						 for ( TransitionObj element : edges )
							 {
								 String exists_start = element.getStartObj().getID();
								 String exists_end = element.getEndObj().getID();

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

		public void addTransition( ChartObj start_obj, ChartObj end_obj )
			{
				// The transition's type is worked out from the types of its two ends, and the
				// transition is registered with both of them.
				TransitionObj obj = new TransitionObj(start_obj, end_obj, type_transition(start_obj, end_obj));
				start_obj.addIncidentEdge(obj);
				end_obj.addIncidentEdge(obj);
			}

		// le type de liaison selon les objets aux deux bouts
		public static String type_transition( ChartObj start_obj, ChartObj end_obj )
			{
				String type_transition = "";

				start_obj.getObjType();
				end_obj.getObjType();


				// The four tests exclude each other, so at most one applies; if either end has
				// another type, the result stays empty.
				if( start_obj.getObjType().equals("ACTIVITY_OBJ") && end_obj.getObjType().equals("ACTIVITY_OBJ"))
					type_transition="ONLY_ACTIVITY_OBJ";

				if ( start_obj.getObjType().equals("ACTIVITY_OBJ") && end_obj.getObjType().equals("DECISION_OBJ"))
					type_transition="ACTIVITY_DECISION_OBJ";

				if ( start_obj.getObjType().equals("DECISION_OBJ") && end_obj.getObjType().equals("ACTIVITY_OBJ"))
					type_transition="DECISION_ACTIVITY_OBJ";

				if ( start_obj.getObjType().equals("DECISION_OBJ") && end_obj.getObjType().equals("DECISION_OBJ"))
					type_transition="ONLY_DECISION_OBJ";

				return type_transition;
			}

		public void deleteChartObj( ChartObj obj )
			{
				// Detaches each transition from its far end; the deleted object keeps its own list
				// but leaves the shared list.
				for( TransitionObj element : obj.incidentEdges() )
					{
						element.otherEndFrom(obj).incidentEdges().remove(element);
					}

				list_chartObj.remove(obj);
			}

		public TransitionObj insideTransition(int x, int y )
			{
				for ( TransitionObj obj : getTransitions() )
					{
						if( obj.detection_transistion( x, y))
							{
								System.out.println("Transition selected");
								return obj;
							}

					}
				return null;
			}


		public ArrayList<TransitionObj> selectedTransistion()
			 {
				 ArrayList<TransitionObj> selected = new ArrayList<TransitionObj>();
				 for ( TransitionObj obj : getTransitions() )
					 {
						 if ( obj.isSelected() )
							 {
								 selected.add(obj);
							 }
					 }
				 return selected;
			 }


		 public void deleteTransition( TransitionObj trans )
			 {
				 trans.getStartObj().incidentEdges().remove(trans);
				 trans.getEndObj().incidentEdges().remove(trans);
			 }

		 public void effacer_tout()
			 {
				 // Clearing the static list empties the chart seen by every instance.
				 ArrayList<TransitionObj> trans = getTransitions();
				 list_chartObj.clear();
				 trans.clear();
			 }


		/**
		 * Writes the label, the object count, each object, the transition count and each
		 * transition, in the order loadFrom expects.
		 */
		public void saveTo(PrintWriter aFile)
			{
			 	aFile.println(label);
			 	aFile.println(list_chartObj.size());

			 	for ( ChartObj n : list_chartObj )
			 		{
			 			n.saveTo(aFile);
			 		}
			 	ArrayList<TransitionObj> trans = getTransitions();
			 	aFile.println(trans.size());

			 	for ( TransitionObj obj : trans )
			 		{
			 			obj.saveTo(aFile);
			 		}
			}

		public static GraphObj loadFrom(BufferedReader aFile)
				throws IOException
			{
				GraphObj aGraph = new GraphObj(aFile.readLine());
				list_chartObj.clear(); // le fichier remplace les objets du canvas
				int numObj = Integer.parseInt(aFile.readLine());

				for ( int i = 0; i < numObj; i++ )
					{
						ChartObj temp = ChartObj.loadFrom(aFile);
						aGraph.addChartObj(temp);
					}

				int numTrans = Integer.parseInt(aFile.readLine());

				// Transitions are rebuilt through addTransition, so their type comes from the end
				// objects, not from the file; an ID matching no loaded object yields null and
				// addTransition then throws.
				for ( int i = 0; i < numTrans; i++ )
					{
					 	TransitionObj temp = TransitionObj.loadFrom(aFile);
					 	 String IDStartName = temp.getIDStartObj();
					 	 String IDEndName = temp.getIDEndObj();
					 	 findObjNamed(IDStartName);
					 	findObjNamed(IDEndName);
					 	aGraph.addTransition( findObjNamed( IDStartName ) , findObjNamed( IDEndName ));
					}

				return aGraph;
			}


		 /**
		  * Static twin of ChartObjNamed, usable from loadFrom; returns the first object with that
		  * ID, or null.
		  */
		 public static ChartObj findObjNamed(String objID)
			 {
				 for ( ChartObj obj : list_chartObj )
					 {
						 if ( obj.getID().equals(objID) )
							 {
								 return obj;
							 }
					 }
				 return null;
			 }



	}
