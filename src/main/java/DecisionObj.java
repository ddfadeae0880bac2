import java.awt.Point;
import java.awt.geom.Point2D;

/*
 * Decision diamond of the earlier canvas revisions (TopPanel11..13), as the
 * DECISION_OBJ of ChartObj: p1..p4 are the left, top, right and bottom corners.
 */

public class DecisionObj extends ChartObj {

    public DecisionObj(String label, Point2D location)
    {
        super("DECISION_OBJ", new Point((int) location.getX(), (int) location.getY()));
        setText(label);
    }

    public String getId()
    {
        return getID();
    }

    public int getWidth()
    {
        return getWidth_Decision();
    }

    public int getHeight()
    {
        return getHeight_Decision();
    }

    public void setXcentre(int val)
    {
        setCentreX_Decision(val);
    }

    public void setYcentre(int val)
    {
        setCentreY_Decision(val);
    }
}
