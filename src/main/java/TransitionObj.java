/*
 * Models a connector between two chart nodes and draws it as an orthogonal or straight polyline
 * between the nodes' bounding rectangles. draw_transition maps the transition type string to a
 * rectangle pairing, and getPoints builds the two rectangles from node geometry. getPath then
 * tries the preferred routing mode, then its alternative, then a straight line. The drawn path is
 * kept so detection_transistion can hit-test clicks against it, which means hits register only
 * after a draw. saveTo and loadFrom write and read five lines per transition, and loading restores
 * only the node IDs, not the node references.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

public class TransitionObj{
	 

  /**
   * Node references used for all geometry; they stay null when built by the no-argument
   * constructor, as loadFrom does, while getPoints dereferences them.
   */
  private ChartObj startOnj;
  private ChartObj endOnj;
  private String type_transition;
  /**
   * Path from the most recent draw_transition; it is empty until the first draw, so hit-testing
   * finds nothing before then.
   */
  private GeneralPath transition_path = new GeneralPath();
  private boolean selected;
  private String id_start_obj = null;  
  private String id_end_obj = null;  
  /**
   * Minimum clearance in pixels for orthogonal routes; HVH and VHV need twice this gap between the
   * rectangles so each stub to the midpoint is at least this long.
   */
  private static final int MIN_SEGMENT = 10;
  /**
   * Preferred routing style tried first by getPath; HVH, VHV, HV and VH each have a fallback
   * partner there.
   */
  String mode_edge="HVH" ; 


  public TransitionObj()
  {
 
  }
 
  /**
   * IDs are copied from the nodes so saveTo can write them; p1 and p2 must be non-null.
   */
  public TransitionObj(ChartObj p1 , ChartObj p2  , String type)
  {
    startOnj=p1;
    endOnj=p2;
    type_transition=type;
	id_start_obj=p1.getID();
	id_end_obj=p2.getID();
  }

  public void setTypeTransition(String val)
  {
     type_transition = val ;
  }

  /**
   * Boxed overload of setSelected; a null argument throws NullPointerException on unboxing.
   */
  public void setSelected(Boolean val)
  {
     selected = val ;
  }

  public void setIDStartObj(String val)
  {
     id_start_obj = val ;
  }

  public String getIDStartObj()
  {
     return id_start_obj ;
  }

  public void setIDEndObj(String val)
  {
     id_end_obj = val ;
  }

  public String getIDEndObj()
  {
     return id_end_obj ;
  }
  
  public void draw_transition(Graphics2D g2)
  {
	  if(selected)g2.setColor(Color.RED);
	  else
		g2.setColor(Color.BLACK);
    GeneralPath path = new GeneralPath();

    // Each of the four type strings maps to a getPoints code from 1 to 4; any other type draws
    // nothing and stores an empty path, so it can never be hit.
    if (type_transition.equals("ONLY_ACTIVITY_OBJ"))
    {
      ArrayList points = getPoints(1);
      // The path starts at the last point, on the end rectangle's side, and runs back to the
      // first; a two-point straight route gives one segment.
      Point2D p = (Point2D) points.get(points.size() - 1); 
      path.moveTo((float)p.getX(), (float)p.getY());
      for (int i = points.size() - 2; i >= 0; i--)
      {
        p = (Point2D) points.get(i);
        path.lineTo((float)p.getX(), (float)p.getY());
      }
      g2.draw(path);
    }
    
    if (type_transition.equals("ONLY_DECISION_OBJ"))
    {
      ArrayList points = getPoints(2);
      Point2D p = (Point2D) points.get(points.size() - 1); 
      path.moveTo((float)p.getX(), (float)p.getY());
      for (int i = points.size() - 2; i >= 0; i--)
      {
        p = (Point2D) points.get(i);
        path.lineTo((float)p.getX(), (float)p.getY());
      }
      g2.draw(path);
    }
    
    if (type_transition.equals("ACTIVITY_DECISION_OBJ"))
    {
      ArrayList points = getPoints(3);
      Point2D p = (Point2D) points.get(points.size() - 1); 
      path.moveTo((float)p.getX(), (float)p.getY());
      for (int i = points.size() - 2; i >= 0; i--)
      {
        p = (Point2D) points.get(i);
        path.lineTo((float)p.getX(), (float)p.getY());
      }
      g2.draw(path);
    }
    
    if (type_transition.equals("DECISION_ACTIVITY_OBJ"))
    {
      ArrayList points = getPoints(4);
      Point2D p = (Point2D) points.get(points.size() - 1); 
      path.moveTo((float)p.getX(), (float)p.getY());
      for (int i = points.size() - 2; i >= 0; i--)
      {
        p = (Point2D) points.get(i);
        path.lineTo((float)p.getX(), (float)p.getY());
      }
      g2.draw(path);
    }
	// stockage de la transition///////////////////////////
	transition_path=path;	  
  }
  
  /**
   * Codes: 1 activity to activity, 2 decision to decision, 3 activity to decision, 4 decision to
   * activity; activity rectangles use X1/Y1 and activity size, decision rectangles use P1's x and
   * P2's y as top-left with decision size.
   */
  public ArrayList<Point2D> getPoints(int type)
   {
       Rectangle2D start=null; 
       Rectangle2D end=null;
   
    //Activity to Activity
    if (type == 1)
     {    
      start = new Rectangle2D.Double(startOnj.getX1(),startOnj.getY1(), (startOnj.getWidth_Activity()) , (startOnj.getHeight_Activity()));
      end =new Rectangle2D.Double(endOnj.getX1(),endOnj.getY1(), (endOnj.getWidth_Activity()) , (endOnj.getHeight_Activity()));
     }

    //Decision to Decision
    if (type == 2)
     {
      start = new Rectangle2D.Double(startOnj.getP1().getX(),startOnj.getP2().getY(), (startOnj.getWidth_Decision()) , (startOnj.getHeight_Decision()));
      end =new Rectangle2D.Double(endOnj.getP1().getX(),endOnj.getP2().getY(), (endOnj.getWidth_Decision()) , (endOnj.getHeight_Decision()));
     }

    //Activity to Decision
    if (type == 3)
     {
      start = new Rectangle2D.Double(startOnj.getX1(),startOnj.getY1(), (startOnj.getWidth_Activity()) , (startOnj.getHeight_Activity()));
      end =new Rectangle2D.Double(endOnj.getP1().getX(),endOnj.getP2().getY(), (endOnj.getWidth_Decision()) , (endOnj.getHeight_Decision()));
     }

    //Decision to Activity
    if (type == 4)
     {
      start = new Rectangle2D.Double(startOnj.getP1().getX(),startOnj.getP2().getY(), (startOnj.getWidth_Decision()) , (startOnj.getHeight_Decision()));
      end =new Rectangle2D.Double(endOnj.getX1(),endOnj.getY1(), (endOnj.getWidth_Activity()) , (endOnj.getHeight_Activity()));
     }

      return getPath(start, end);
   }

    /**
     * Tries the preferred mode, then its partner, then STRAIGHT, which never returns null, so the
     * result always has at least two points.
     */
    public ArrayList<Point2D> getPath(Rectangle2D start, Rectangle2D end)
    {
       /*
         try edge with the current style first, then with its alternative style
        */
       ArrayList<Point2D> result = getPathForMode(mode_edge, start,end);
       if (result!=null) return result;

       // Fallback pairs are HVH with VHV and HV with VH; any other mode goes straight to STRAIGHT.
       if (mode_edge=="HVH")
         result = getPathForMode("VHV", start,end);
       else if (mode_edge=="VHV")
              result = getPathForMode("HVH", start,end);
       else if (mode_edge=="HV")
              result = getPathForMode("VH", start,end);
       else if (mode_edge=="VH")
           result = getPathForMode("HV", start,end);

       if (result!=null) return result;
       return getPathForMode("STRAIGHT", start,end); // ni l'un ni l'autre: point a point
    }

	 /**
	  * Index 0, the west midpoint, seeds the nearest-pair search, so ties resolve toward it.
	  */
	 private static Point2D[] connectionPoints(Rectangle2D r)
    {
       //4 points: middle of each edge (west, east, north, south)
       // order of points is important in kernel algo: the first point is used as default connection point
        Point2D points[] = new Point2D[] {
        new Point2D.Double(r.getX(), r.getCenterY()),
        new Point2D.Double(r.getMaxX(), r.getCenterY()),
        new Point2D.Double(r.getCenterX(), r.getY()),
        new Point2D.Double(r.getCenterX(), r.getMaxY()),
       };

      return points;
    }


   /**
    * Returns the route's corner points from the start side to the end side, or null when the
    * rectangles are too close for this mode or the mode is unknown.
    */
   private static ArrayList<Point2D> getPathForMode(String mode_edge, Rectangle2D s, Rectangle2D e)
   {
     ArrayList<Point2D> r = new ArrayList<Point2D>();

     // point to point : find the 2 closest points
     if  (mode_edge=="STRAIGHT")
     {
      Point2D p,q;
      Point2D[] startPoints = connectionPoints(s);
      Point2D[] endPoints   = connectionPoints(e);
      p = startPoints[0]; q=endPoints[0]; // default solution
      double distance = p.distance(q);

     // All 16 side-midpoint pairs are compared and only a strictly smaller distance replaces the
     // choice; e.g. s=(0,0,100,50), e=(200,0,100,50) picks s east (100,25) to e west (200,25),
     // distance 100.
     for (Point2D  point1 : startPoints)
       for (Point2D  point2 : endPoints)
        {
         double d=point1.distance(point2);
         if (d < distance)
           {
            p=point1 ;
            q=point2 ;
            distance = d;
           }
        }

    r.add(p);
    r.add(q);
    return r;
    }


     // Horizontal/Vertical edge: return null if impossible
     if  (mode_edge=="HV") // Horizontal then Vertical
     {
      // Runs horizontally at s's center y to e's center x, then vertically to e's top or bottom;
      // e's center x must clear s's side by MIN_SEGMENT and s's center y must clear e's edge by
      // MIN_SEGMENT.
      double   x1,x2,y1,y2;
      x2 = e.getCenterX();
      y1 = s.getCenterY();

      // Example: s=(0,0,100,50), e=(200,100,60,40) gives x2=230 ≥ 110 so x1=100, y1=25 ≤ 90 so
      // y2=100, points (100,25),(230,25),(230,100).
      if (x2 + MIN_SEGMENT <= s.getX())
          x1=s.getX(); // left
      else if (x2 - MIN_SEGMENT >= s.getMaxX()) // right
          x1=s.getMaxX();
      else return null;

      if (y1 +MIN_SEGMENT <= e.getY())
          y2 = e.getY(); //top
      else if (y1 - MIN_SEGMENT>= e.getMaxY()) //bottom
          y2=e.getMaxY();
      else return null;

      r.add(new Point2D.Double(x1,y1));
      r.add(new Point2D.Double(x2,y1));
      r.add(new Point2D.Double(x2,y2));
      return r ;
      }


     if  (mode_edge=="VH") // Vertical then Horizontal
     {
      double   x1,x2,y1,y2;
      // Mirror of HV: vertical from s's top or bottom at its center x to e's center y, then
      // horizontal to e's left or right side.
      x1 = s.getCenterX();
      y2 = e.getCenterY();

      if (x1 + MIN_SEGMENT <= e.getX())
          x2=e.getX(); // left
      else if (x1 - MIN_SEGMENT>= e.getMaxX()) // right
          x2=e.getMaxX();
      else return null;

      if (y2 +MIN_SEGMENT <= s.getY())
          y1 = s.getY(); //top
      else if (y2 - MIN_SEGMENT >= s.getMaxY()) //bottom
          y1=s.getMaxY();
      else return null;

      r.add(new Point2D.Double(x1,y1));
      r.add(new Point2D.Double(x1,y2));
      r.add(new Point2D.Double(x2,y2));
      return r;
    }



   // Horizontal => Vertical => Horizontal
   if  (mode_edge=="HVH")
    {
    double   x1,x2,y1,y2;
    y1 = s.getCenterY();
    y2 = e.getCenterY();


    // Example: s=(0,0,100,50), e=(150,80,100,50) gives 120 ≤ 150 so x1=100, x2=150; y1=25, y2=105
    // differ by 80, so points (100,25),(125,25),(125,105),(150,105).
    if (s.getMaxX() +2*MIN_SEGMENT <= e.getX())
        {x1=s.getMaxX(); x2=e.getX();} // right side of s to left side of e
    else if (e.getMaxX()+2*MIN_SEGMENT <= s.getX()) // left side of s to right side of e
        {x1=s.getX(); x2=e.getMaxX();}
    else
        return null; // impossible

    // Centers within MIN_SEGMENT vertically collapse to one horizontal segment at their average;
    // y1=25, y2=31 draws at y=28.
    if (Math.abs(y1-y2)<= MIN_SEGMENT ) // small difference in y => 2 points
     {
      r.add(new Point2D.Double(x1,(y1+y2)/2));
      r.add(new Point2D.Double(x2,(y1+y2)/2));
      return r;
    }

   r.add(new Point2D.Double(x1,y1));
   r.add(new Point2D.Double((x1+x2)/2,y1));
   r.add(new Point2D.Double((x1+x2)/2,y2));
   r.add(new Point2D.Double(x2,y2));
   return r;
    }

   //Vertical => Horizontal => Vertical
   if  (mode_edge=="VHV") //rectangle to rectangle
    {
    double   x1,x2,y1,y2;
    // Vertical counterpart of HVH: bottom of s to top of e or the reverse, with a midway
    // horizontal jog unless the center x values are within MIN_SEGMENT.
    x1 = s.getCenterX();
    x2 = e.getCenterX();
    if (s.getMaxY() +2*MIN_SEGMENT <= e.getY())
        {y1=s.getMaxY(); y2=e.getY();} // bottom of s to top of e
    else if (e.getMaxY()+2*MIN_SEGMENT <= s.getY()) // top of s to bottom of e
        {y1=s.getY(); y2=e.getMaxY();}
    else
        return null; // impossible

    if (Math.abs(x1-x2)<= MIN_SEGMENT ) // small difference in x => 2 points
     {
      r.add(new Point2D.Double((x1+x2)/2,y1));
      r.add(new Point2D.Double((x1+x2)/2,y2));
      return r;
    }

   r.add(new Point2D.Double(x1,y1));
   r.add(new Point2D.Double(x1,(y1+y2)/2));
   r.add(new Point2D.Double(x2,(y1+y2)/2));
   r.add(new Point2D.Double(x2,y2));
   return r;
    }

  return null;
    }
  //obtenir le node de départ
    public ChartObj getStartObj()
    {
        return startOnj;
    }
 //obtenir le node de sortie
    public ChartObj getEndObj()
    {
        return endOnj;
    }
	
	
	//renvoie le node situé à l'autre extrémité de la liaison
	public ChartObj otherEndFrom(ChartObj obj)
    {
        // Compares by reference; any argument other than the start node, including null, yields
        // the start node.
        if (startOnj == obj) return endOnj;
            return startOnj;
    }

	 /* écouteur de zone active pour la sélection des liaisons */

	  public boolean detection_transistion(int x, int y)
	  {
		 // A 10-pixel stroke around the last drawn path accepts clicks within about 5 pixels of
		 // the line.
		 BasicStroke bs = new BasicStroke(10);////epaisseur 10pixel
		 Shape outline = bs.createStrokedShape(transition_path);////trace le chemin obtenu avec la plume BS
		 if(outline.contains(new Point2D.Double(x, y))){
			return true;
		}
		return false; 
	  }

	public boolean isSelected()
    {
		return selected;
    }

	public void setSelected(boolean val)
    {
		selected =val;
    }

	
	public void toggleSelected()
	{
		selected = !selected;
	}

	

 	/**
 	 * Writes five lines in the order loadFrom reads them: a marker, the type, start ID, end ID and
 	 * the flag as true or false.
 	 */
 	public void saveTo(PrintWriter aFile)
	{

      aFile.println("label");
      aFile.println(type_transition);
      aFile.println(id_start_obj);
      aFile.println(id_end_obj);
      aFile.println(selected);

	}
   /**
    * Restores type, IDs and selection only; at end of stream readLine gives null, leaving fields
    * null and the flag false.
    */
   public static TransitionObj loadFrom(BufferedReader aFile) throws IOException
	{

      TransitionObj obj = new TransitionObj();
      String myData;

	  myData = aFile.readLine(); // "label"
      myData = aFile.readLine();  //le type
      obj.setTypeTransition(myData);  
	  myData = aFile.readLine(); //le node de départ
      obj.setIDStartObj(myData);
	  myData = aFile.readLine();  //le noeud de sortie
      obj.setIDEndObj(myData);
	  myData = aFile.readLine(); 
      // Boolean.valueOf is true only for a case-insensitive "true"; anything else, including null,
      // gives false.
      obj.setSelected(Boolean.valueOf(myData).booleanValue()); 
      return obj ;

	}

  
}
