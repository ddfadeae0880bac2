import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Same drawing and fields as Node, but its save format leaves out the extra loop fields that Node
 * writes.
 */
public class StateObj {

    /**
     * Constructs a node with no label.
     */
    public StateObj() {
        // These assignments run after the two-argument constructor and override its color
        // defaults.
        this("", new Point2D.Double(0, 0));

        state_color = Color.BLACK;
        text_color = Color.BLACK;

    }

    /**
     * Constructs a node with a given label.
     *
     * @param aLabel the label of this node
     */
    public StateObj(final String aLabel) {
        this(aLabel, new Point2D.Double(0, 0) {
        });

        state_color = Color.BLACK;
        text_color = Color.BLACK;

    }

    /**
     * Constructs a node with a given location.
     */
    public StateObj(Point2D aPoint) {
        this("", aPoint);

        state_color = Color.BLACK;
        text_color = Color.BLACK;

    }

    /**
     * Constructs a node with a given location.
     */
    public StateObj(double x, double y) {
        this("", new Point2D.Double(x, y));

        state_color = Color.BLACK;
        text_color = Color.BLACK;

    }

    /**
     * Constructs a node with a given label and location.
     *
     * @param aLabel the label of this node
     */
    public StateObj(String aLabel, Point2D aPoint) {
        label = aLabel;
        location = aPoint;
        incidentEdges = new ArrayList<EdgeObj>();
        selected = false;
        loopback_status = false;
        reset_status = false;
        state_color=Color.BLACK;
        text_color=Color.BLACK;

        // quand objet État est créé il faut lui créer un objet loopback associé à cet état
        int radius = 50;
        // The box is the circle's bounding square. At (200,150) with RADIUS 50 it spans (150,100)
        // to (250,200).
        int x1 = (int) (location.getX() - RADIUS);
        int y1 = (int) (location.getY() - RADIUS);
        int x2 = (int) (location.getX() + RADIUS);
        int y2 = (int) (location.getY() + RADIUS);

        // The loop object takes the label and location from construction time. setLabel and
        // setLocation do not update it.
        loop_obj = new LoopbackObj(label, (int) location.getX(), (int) location.getY(), x1, y1, x2, y2);
    }

    /**
     * Gets the label of this node.
     *
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Get the location of this node.
     *
     * @return the location
     */
    public Point2D getLocation() {
        return location;
    }

    /**
     * Sets the label of this node.
     *
     * @param newLabel the label
     */
    public void setLabel(String newLabel) {
        label = newLabel;
    }

    /**
     * Sets the location of this node.
     */
    public void setLocation(Point2D aPoint) {
        location = aPoint;
    }

    /**
     * Sets the location of this node.
     */
    public void setLocation(double x, double y) {
        location = new Point2D.Double(x, y);

    }

    /**
     * Returns true if this node is currently selected.
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Sets the current selection state for this node.
     *
     * @param state whether this node should be selected or not
     */
    public void setSelected(boolean state) {
        selected = state;
    }

    /**
     * Sets the current selection state for this node.
     *
     * @param state whether this node should be selected or not
     */
    public void setUnSelected(boolean state) {
        // Assigns the argument unchanged, so passing true selects the node.
        selected = state;
    }

    /**
     * Get the loopback object of this node
     *
     * @return the loopback object
     */
    public LoopbackObj getLoopBack() {
        return loop_obj;
    }

    /**
     * Toggles the selection state of this node.
     */
    public void toggleSelected() {
        selected = !selected;
    }

    /**
     * Toggles the loopback state of this node.
     */
    public void LoopToggleSelected() {
        loopback_status = !loopback_status;
    }

    /**
     * Set loopback status
     *
     * @param state : Etat True or False
     */
    public void Set_loopback_status(boolean state) {
        loopback_status = state;
    }

    /**
     * Return State of loopback status true or false
     *
     * @return : status true or false
     */
    public boolean Get_loopback_status() {
        return loopback_status;
    }

    public void Set_reset_status(boolean state) {
        reset_status = state;
    }

    public boolean Get_reset_status() {
        return reset_status;
    }

    /**
     * Get the list of incident edges.
     *
     * @return the list of incident edges
     */
    public ArrayList<EdgeObj> incidentEdges() {
        // Returns the live list, not a copy.
        return incidentEdges;
    }

    /**
     * Add an incident edge.
     *
     * @param e the incident edge to add
     */
    public void addIncidentEdge(EdgeObj e) {
        incidentEdges.add(e);

    }

    public LoopbackObj getloopback() {
        return loop_obj;
    }

    public void setLoop(LoopbackObj obj) {
        loop_obj = obj;
    }

    /**
     * Neighbours are not computed.
     *
     * @return always null
     */
    public ArrayList<Node> neighbours() {
        ArrayList<Node> neighbours;
        neighbours = new ArrayList<Node>();

        return null;
    }

    /**
     * Returns the label of this node and the location.
     */
    public String toString() {

        // Coordinates print as doubles, e.g. "A(120.0,80.0)".
        return label + "(" + location.getX() + "," + location.getY() + ")";
    }

    /**
     * Draws the node.
     *
     * @param g the graphics context
     */
    public void draw(Graphics g) {

        // Dessiner des états, le contour sera rouge si l'État est sélectionné, sinon de la couleur de l'État
        if (selected) {
            // The red selection outline takes priority over the state color.
            g.setColor(Color.RED);
        } else {
            g.setColor(getStateColor());
        }

        g.drawOval((int) location.getX() - RADIUS, (int) location.getY() - RADIUS, RADIUS * 2, RADIUS * 2);

        if (reset_status) {
            // The inner circle is 5 px inside the outline: radius 45 with RADIUS 50.
            int rayon = RADIUS - 5;
            g.drawOval((int) location.getX() - rayon, (int) location.getY() - rayon, rayon * 2, rayon * 2);
        }

        g.setColor(getTextColor());
        Font myFont = new Font("Arial", Font.BOLD, 14); // bold
        g.setFont(myFont);
        // The baseline is at the top-right corner of the bounding square, so the text sits above
        // and right of the circle.
        g.drawString(label, (int) location.getX() + RADIUS, (int) location.getY() - RADIUS);

    }

    /**
     * Save state
     *
     * @param aFile
     */
    public void saveTo(PrintWriter aFile) {
        // 16 lines, one value each. This order is the one StateObj.loadFrom reads back. The
        // location is truncated to int, so 120.7 becomes 120.
        aFile.println(label);
        aFile.println((int) location.getX());
        aFile.println((int) location.getY());
        aFile.println(selected);

        // Sauvegarder les objets de loopback associé à l'État
        aFile.println(loopback_status);
        // Only the four loop points are written here. The temporary values, indices, lengths and
        // angles that Node.saveTo adds are not.
        aFile.println(loop_obj.startPt.x);
        aFile.println(loop_obj.startPt.y);
        aFile.println(loop_obj.endPt.x);
        aFile.println(loop_obj.endPt.y);
        aFile.println(loop_obj.startCtrlPt.x);
        aFile.println(loop_obj.startCtrlPt.y);
        aFile.println(loop_obj.endCtrlPt.x);
        aFile.println(loop_obj.endCtrlPt.y);

        aFile.println(reset_status);
        // Written as "r-g-b", e.g. "255-200-0". Alpha is dropped.
        aFile.println(format_couleur(state_color));
        aFile.println(format_couleur(text_color));
    } // saveTo(...)

    /**
     * Formatter la couleur
     *
     * @param c : Couleur à formatter
     * @return : Couleur formatéé
     */
    public String format_couleur(Color c) {
        int r = c.getRed();
        int g = c.getGreen();
        int b = c.getBlue();

        String RGBColor = Integer.toString(r) + "-" + Integer.toString(g) + "-" + Integer.toString(b);

        return RGBColor;
    }

    /**
     * Load From file
     *
     * @param aFile : Fiche de configuration
     * @return
     * @throws IOException
     */
    public static Node loadFrom(BufferedReader aFile) throws IOException {
        // Builds and returns a Node, not a StateObj, reading the 16-line layout of
        // StateObj.saveTo.
        Node aNode = new Node();
        aNode.setLabel(aFile.readLine());
        // Arguments are evaluated left to right, so the x line is read before the y line.
        aNode.setLocation(Integer.parseInt(aFile.readLine()), Integer.parseInt(aFile.readLine()));
        // Only "true", in any case, gives true. Any other text, or null at end of file, gives
        // false.
        aNode.setSelected(Boolean.valueOf(aFile.readLine()));

        // Charger les parametre du Loopback associé au l'État
        aNode.Set_loopback_status(Boolean.valueOf(aFile.readLine()));
        aNode.getLoopBack().setStartPt(Integer.parseInt(aFile.readLine()), Integer.parseInt(aFile.readLine()));
        aNode.getLoopBack().setEndPt(Integer.parseInt(aFile.readLine()), Integer.parseInt(aFile.readLine()));
        aNode.getLoopBack().setStartCtrlPt(Integer.parseInt(aFile.readLine()), Integer.parseInt(aFile.readLine()));
        aNode.getLoopBack().setEndCtrlPt(Integer.parseInt(aFile.readLine()), Integer.parseInt(aFile.readLine()));
        // chargement() runs after the four points are set. The loop object's label and box remain
        // those built by new Node() at (0,0).
        aNode.getLoopBack().chargement();
      
     
        aNode.Set_reset_status(Boolean.valueOf(aFile.readLine()));
        Color tmpcolor = null;
        String[] tokens = null;
        
       
        // Charger la couleur de l'État
        tokens = aFile.readLine().split("-");
        // Three tokens are expected. Values outside 0..255 make the Color constructor throw, and a
        // missing line throws on split.
        tmpcolor = new Color(Integer.parseInt(tokens[0]), Integer.parseInt(tokens[1]), Integer.parseInt(tokens[2]));
        aNode.setStateColor(tmpcolor);

        // Charger la couleur du nom de l'état
        tokens = aFile.readLine().split("-");
        tmpcolor = new Color(Integer.parseInt(tokens[0]), Integer.parseInt(tokens[1]), Integer.parseInt(tokens[2]));
        aNode.setTextColor(tmpcolor);

        return aNode;
    }

    private Color Color(double d, double d0, double d1) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void updateCoordLoopBack(int xcentre, int ycentre) {

        // Only the loop object receives the new centre; location is left unchanged.
        loop_obj.calculationLoopbackObj(xcentre, ycentre);

    }

    public void mise_a_jour_CoordLoopBack(int xcentre, int ycentre) {
        throw new Error("Unresolved compilation problem: \n\tThe method traitement(int, int) is undefined for the type LoopbackObj\n");
    }
    
         public void recalculation (){
        // Recomputes the loop object only; the state's own fields are untouched.
        loop_obj.recalculation();   //Recalculer les coordonnées de l'objet Loopback associer a L'État
    }

    public void setStateColor(Color c) {
        state_color = c;
    }

    public Color getStateColor() {
        return state_color;

    }

    public void setTextColor(Color c) {
        text_color = c;
    }

    public Color getTextColor() {
        return text_color;
    }

    public static int RADIUS = 50;

    private String label;

    private Point2D location;

    private ArrayList<EdgeObj> incidentEdges;

    private boolean selected;

    private boolean loopback_status;

    private boolean reset_status;

    private Color state_color;

    private Color text_color;

    private LoopbackObj loop_obj;

}
