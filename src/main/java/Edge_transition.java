import java.awt.Point;

/*
 * Link drawn with the CONNECTION tool between two objects of the earlier
 * canvas revisions (rectangular nodes or decisions). An end on a decision is
 * anchored on one of its corners p1..p4 (indice 1..4), the nearest to the
 * point where the connection line ended.
 */

public class Edge_transition extends TransitionObj {

    private DecisionObj startDecision = null;
    private DecisionObj endDecision = null;
    private int indice_start = 0;
    private int indice_end = 0;
    private Point ancrage_start;
    private Point ancrage_end;

    public Edge_transition(ChartObj start, ChartObj end, Point pt_start, Point pt_end)
    {
        super(start, end, GraphObj.type_transition(start, end));
        ancrage_start = pt_start;
        ancrage_end = pt_end;
        if (start instanceof DecisionObj)
        {
            startDecision = (DecisionObj) start;
            indice_start = indice(startDecision, pt_start);
            ancrage_start = corner(startDecision, indice_start);
        }
        if (end instanceof DecisionObj)
        {
            endDecision = (DecisionObj) end;
            indice_end = indice(endDecision, pt_end);
            ancrage_end = corner(endDecision, indice_end);
        }
    }

    private static Point corner(DecisionObj obj, int indice)
    {
        Point[] corners = { obj.getP1(), obj.getP2(), obj.getP3(), obj.getP4() };
        return corners[indice - 1];
    }

    // le sommet du losange le plus proche du point
    private static int indice(DecisionObj obj, Point pt)
    {
        int best = 1;
        for (int i = 2; i <= 4; i++)
        {
            if (pt.distanceSq(corner(obj, i)) < pt.distanceSq(corner(obj, best))) best = i;
        }
        return best;
    }

    public DecisionObj getStartDecision()
    {
        return startDecision;
    }

    public DecisionObj getEndDecision()
    {
        return endDecision;
    }

    public int get_indice_start()
    {
        return indice_start;
    }

    public int get_indice_end()
    {
        return indice_end;
    }

    public void set_ancrage_start(Point pt)
    {
        ancrage_start = pt;
    }

    public void set_ancrage_end(Point pt)
    {
        ancrage_end = pt;
    }
}
