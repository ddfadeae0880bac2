import java.awt.Point;
import java.awt.geom.Point2D;

/*
 * Rectangular state of the earlier canvas revisions (TopPanel10..13): an
 * activity box of the flowchart, centred on the point where it was created.
 */

public class Node_Rectangular extends ChartObj {

    public Node_Rectangular(String label, Point2D location)
    {
        super("ACTIVITY_OBJ", new Point((int) location.getX(), (int) location.getY()));
        setText(label);
    }

    // recalculer le centre à partir du coin après un déplacement
    public void setCentreX()
    {
        setCentreX_Activity();
    }

    public void setCentreY()
    {
        setCentreY_Activity();
    }
}
