import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import javax.swing.JTextArea;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/* Activities, decisions and their transitions; the CONNECTION tool */
public class ChartTest {

    @BeforeEach
    void setUp() throws Exception {
        Fsm.reset();
    }

    ChartObj add(String tool, int x, int y) throws Exception {
        Fsm.tool(tool);
        Fsm.press(x, y);
        assertEquals("", split02.return_action_selected());
        java.util.ArrayList<ChartObj> all = Fsm.charts().getChartObj();
        return all.get(all.size() - 1);
    }

    @Test
    void activityAndDecisionAreAddedMovedAndJoined() throws Exception {
        ChartObj activity = add("STATE", 303, 305);
        ChartObj decision = add("DECISION", 700, 300);
        assertEquals("ACTIVITY_OBJ", activity.getObjType());
        assertEquals(new Point(180, 270), new Point(activity.getX1(), activity.getY1()));
        assertEquals("DECISION_OBJ", decision.getObjType());
        assertEquals(new Point(650, 300), decision.getP1());
        Fsm.press(300, 300);
        assertTrue(activity.isSelected());
        Fsm.drag(400, 400);
        Fsm.release(400, 400);
        assertEquals(new Point(280, 370), new Point(activity.getX1(), activity.getY1()));
        assertSame(activity, Fsm.charts().insideObj(400, 400));
        Fsm.keyM(400, 400);
        Fsm.popup(decision.getID());
        assertEquals(1, Fsm.charts().getTransitions().size());
        TransitionObj t = Fsm.charts().getTransitions().get(0);
        assertSame(activity, t.getStartObj());
        assertSame(decision, t.getEndObj());
        StringBuilder refused = new StringBuilder();
        Fsm.answerMessage(refused);
        Fsm.keyM(400, 400);
        Fsm.popup(decision.getID());
        assertTrue(refused.toString().startsWith("Cette transistion existe"), refused.toString());
        assertEquals(1, Fsm.charts().getTransitions().size());
        Fsm.press(700, 310); // the decision, dragged
        Fsm.drag(700, 510);
        Fsm.release(700, 510);
        assertEquals(new Point(650, 500), decision.getP1());
        assertEquals(new Point(700, 450), decision.getP2());
        assertSame(decision, Fsm.charts().insideObj(700, 510));
    }

    @Test
    void keyQEditsTheBoxTextAndCancelKeepsIt() throws Exception {
        ChartObj activity = add("STATE", 300, 300);
        Fsm.press(300, 300);
        Fsm.answer(d -> {
            Fsm.find(d, JTextArea.class).setText("Lire\nEcrire");
            Fsm.button(d, "OK").doClick();
        });
        Fsm.edt(() -> Fsm.panel.keyReleased(new KeyEvent(Fsm.panel, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_Q, 'q')));
        assertEquals("Lire\nEcrire", activity.getText());
        Fsm.answer(d -> {
            Fsm.find(d, JTextArea.class).setText("autre");
            Fsm.button(d, "Cancel").doClick();
        });
        Fsm.edt(() -> Fsm.panel.query());
        assertEquals("Lire\nEcrire", activity.getText());
    }

    @Test
    void connectionJoinsTheObjectsUnderItsEnds() {
        Graph_Node nodes = new Graph_Node();
        Graph_Decision decisions = new Graph_Decision();
        nodes.addNode(new Node_Rectangular("text", new Point2D.Double(100, 100)));
        decisions.addDecision(new DecisionObj("Decision 1", new Point2D.Double(500, 100)));
        Point pt1 = new Point(110, 110);
        Point pt2 = new Point(460, 100); // near the left corner of the diamond
        Point empty = new Point(300, 400);
        decisions.xxx(pt1, empty, nodes.nodeAt(pt1.x, pt1.y), nodes.nodeAt(empty.x, empty.y),
                decisions.decisionAt(pt1.x, pt1.y), decisions.decisionAt(empty.x, empty.y));
        assertTrue(decisions.getEdges().isEmpty());
        decisions.xxx(pt1, pt2, nodes.nodeAt(pt1.x, pt1.y), nodes.nodeAt(pt2.x, pt2.y),
                decisions.decisionAt(pt1.x, pt1.y), decisions.decisionAt(pt2.x, pt2.y));
        assertEquals(1, decisions.getEdges().size());
        Edge_transition e = decisions.getEdges().get(0);
        assertSame(nodes.getNodes().get(0), e.getStartObj());
        assertNull(e.getStartDecision());
        assertSame(e.getEndObj(), e.getEndDecision());
        assertEquals(1, e.get_indice_end());
        nodes.addNode(new Node_Rectangular("text", new Point2D.Double(100, 400)));
        nodes.buildEdge(pt1, empty); // TopPanel10's connection: a node at each end
        assertTrue(nodes.getTransitions().isEmpty());
        nodes.buildEdge(pt1, new Point(100, 400));
        nodes.buildEdge(pt1, new Point(100, 400));
        assertEquals(1, nodes.getTransitions().size());
        assertTrue(nodes.GetEdgeExists(nodes.getNodes().get(0), nodes.getNodes().get(1)));
        BufferedImage image = new BufferedImage(600, 500, BufferedImage.TYPE_INT_RGB);
        nodes.draw(image.createGraphics());
        decisions.draw(image.createGraphics());
    }

    @Test
    void connectionToolOnAnEmptyCanvasJoinsNothing() throws Exception {
        Fsm.tool("CONNECTION");
        Fsm.pressDragRelease(600, 600, 800, 700);
        assertEquals("", split02.return_action_selected());
        assertTrue(((Graph_Decision) Fsm.get(Fsm.panel, "graph_decision")).getEdges().isEmpty());
        assertTrue(Fsm.charts().getTransitions().isEmpty());
        assertTrue(Fsm.graph().getEdges().isEmpty());
    }
}
