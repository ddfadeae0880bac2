/*
 * Drives the canvas through the Fsm test helper: each test resets state, picks a tool, replays
 * mouse and key events, then checks the boxes and transitions held by Fsm.charts(). add is the
 * shared step that creates one box and returns it.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;

import javax.swing.JTextArea;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/* Activities, decisions and their transitions; the CONNECTION tool */
public class ChartTest {

    @BeforeEach
    void setUp() throws Exception {
        // Every test starts from a reset, because assertions such as getTransitions().size() count
        // everything present.
        Fsm.reset();
    }

    ChartObj add(String tool, int x, int y) throws Exception {
        Fsm.tool(tool);
        Fsm.press(x, y);
        // A tool is used once: after one press the selection must be back to "". The new box is
        // taken as the last one in the list.
        assertEquals("", split02.return_action_selected());
        java.util.ArrayList<ChartObj> all = Fsm.charts().getChartObj();
        return all.get(all.size() - 1);
    }

    @Test
    void activityAndDecisionAreAddedMovedAndJoined() throws Exception {
        ChartObj activity = add("STATE", 303, 305);
        ChartObj decision = add("DECISION", 700, 300);
        assertEquals("ACTIVITY_OBJ", activity.getObjType());
        // Clicking at 303,305 puts the activity's corner at 180,270, which is 123 left of and 35
        // above the click.
        assertEquals(new Point(180, 270), new Point(activity.getX1(), activity.getY1()));
        assertEquals("DECISION_OBJ", decision.getObjType());
        assertEquals(new Point(650, 300), decision.getP1());
        Fsm.press(300, 300);
        assertTrue(activity.isSelected());
        Fsm.drag(400, 400);
        Fsm.release(400, 400);
        // The press at 300,300 and the release at 400,400 move the box by 100,100, from 180,270 to
        // 280,370.
        assertEquals(new Point(280, 370), new Point(activity.getX1(), activity.getY1()));
        assertSame(activity, Fsm.charts().insideObj(400, 400));
        // Key M at the box followed by the popup item holding the decision's ID creates the
        // transition from activity to decision.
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
        // A second identical request is refused with a message that starts with the text as
        // spelled here, and the count stays at 1.
        assertTrue(refused.toString().startsWith("Cette transistion existe"), refused.toString());
        assertEquals(1, Fsm.charts().getTransitions().size());
        Fsm.paint();
        Fsm.press(700, 310); // the decision, dragged
        Fsm.drag(700, 510);
        Fsm.release(700, 510);
        // The decision is pressed at 700,310, just below its centre, and dragged 200 down, moving
        // P1 (left corner) from 650,300 to 650,500. P2 at 700,450 places the top corner 50 above
        // the new centre.
        assertEquals(new Point(650, 500), decision.getP1());
        assertEquals(new Point(700, 450), decision.getP2());
        assertSame(decision, Fsm.charts().insideObj(700, 510));
    }

    @Test
    void everyBoxGetsItsOwnID() throws Exception {
        java.util.Set<String> ids = new java.util.HashSet<String>();
        // 101 boxes alternating between the two types must all get distinct IDs.
        for (int i = 0; i < 101; i++) { // more than the IDs drawn at random
            ChartObj box = new ChartObj(i % 2 == 0 ? "ACTIVITY_OBJ" : "DECISION_OBJ", new Point(300, 300));
            Fsm.charts().addChartObj(box);
            ids.add(box.getID());
        }
        assertEquals(101, ids.size());
    }

    @Test
    void boxesThatOverlapOrHoldOnlyLineBreaksArePainted() throws Exception {
        ChartObj first = add("STATE", 300, 300);
        ChartObj second = add("STATE", 400, 320); // overlapping
        Fsm.charts().addTransition(first, second);
        // A box whose text is only line breaks must still paint, and the transition stays hittable
        // at 410,295.
        second.setText("\n\n");
        Fsm.paint();
        assertSame(Fsm.charts().getTransitions().get(0), Fsm.charts().insideTransition(410, 295));
    }

    @Test
    void keyQEditsTheBoxTextAndCancelKeepsIt() throws Exception {
        ChartObj activity = add("STATE", 300, 300);
        Fsm.press(300, 300);
        // A press on empty canvas does not clear the selection, so key Q still edits this box.
        Fsm.press(600, 600); // empty canvas: the box stays selected
        Fsm.answer(d -> {
            Fsm.find(d, JTextArea.class).setText("Lire\nEcrire");
            Fsm.button(d, "OK").doClick();
        });
        Fsm.keyQ();
        assertEquals("Lire\nEcrire", activity.getText());
        Fsm.answer(d -> {
            Fsm.find(d, JTextArea.class).setText("autre");
            Fsm.button(d, "Cancel").doClick();
        });
        // query is called straight on the event thread; Cancel must leave the earlier text
        // unchanged.
        Fsm.edt(() -> Fsm.panel.query());
        assertEquals("Lire\nEcrire", activity.getText());
    }

    @Test
    void connectionToolJoinsTheBoxesUnderItsEnds() throws Exception {
        ChartObj activity = add("STATE", 300, 300);
        ChartObj decision = add("DECISION", 700, 300);
        Fsm.tool("CONNECTION");
        // The tool is chosen again before each line because it resets after use. Both ends on one
        // box add nothing.
        Fsm.pressDragRelease(280, 300, 340, 310); // both ends on the same box
        assertTrue(Fsm.charts().getTransitions().isEmpty());
        Fsm.tool("CONNECTION");
        Fsm.pressDragRelease(700, 300, 300, 300);
        assertEquals("", split02.return_action_selected());
        assertEquals(1, Fsm.charts().getTransitions().size());
        TransitionObj t = Fsm.charts().getTransitions().get(0);
        assertSame(decision, t.getStartObj());
        assertSame(activity, t.getEndObj());
        Fsm.tool("CONNECTION");
        // Drawing the same decision to activity line again must not add a second transition.
        Fsm.pressDragRelease(700, 300, 300, 300);
        assertEquals(1, Fsm.charts().getTransitions().size());
    }

    @Test
    void connectionToolOnAnEmptyCanvasJoinsNothing() throws Exception {
        Fsm.tool("CONNECTION");
        Fsm.pressDragRelease(600, 600, 800, 700);
        assertEquals("", split02.return_action_selected());
        assertTrue(Fsm.charts().getTransitions().isEmpty());
        // An empty canvas also leaves no link in the Graph_Decision edge list.
        assertTrue(Fsm.graph().getEdges().isEmpty());
    }
}
