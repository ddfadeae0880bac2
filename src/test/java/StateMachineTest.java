import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/* States, transitions, conditions, loopbacks, reset states, Infos, state settings */
public class StateMachineTest {

    Node s0;
    Node s1;

    @BeforeEach
    void setUp() throws Exception {
        Fsm.reset();
        s0 = Fsm.node("State0"); // at 250,100
        s1 = Fsm.node("State1"); // at 400,350
    }

    void doubleClick(int x, int y) throws Exception {
        Fsm.edt(() -> {
            // Marks a first click as already made, so this single press counts as a double click.
            Fsm.panel.isAlreadyOneClick = true;
            Fsm.panel.mousePressed(Fsm.event(java.awt.event.MouseEvent.MOUSE_PRESSED, x, y));
        });
    }

    /** the point in the middle of a cubic curve */
    static Point middle(Point p0, Point p1, Point p2, Point p3) {
        // A cubic Bézier curve at t = 0.5 is (P0 + 3·P1 + 3·P2 + P3) / 8, truncated to whole
        // pixels.
        return new Point((p0.x + 3 * p1.x + 3 * p2.x + p3.x) / 8, (p0.y + 3 * p1.y + 3 * p2.y + p3.y) / 8);
    }

    static Point middle(LoopbackObj l) {
        return middle(l.startPt, l.startCtrlPt, l.endCtrlPt, l.endPt);
    }

    /** the next input box gets the text, then its refusal message is kept */
    static StringBuilder typedThenRefused(String text) {
        StringBuilder refused = new StringBuilder();
        // The message answer is registered before OK is clicked, because OK opens the refusal
        // message and blocks.
        Fsm.answer(d -> {
            Fsm.answerMessage(refused);
            Fsm.find(d, JTextField.class).setText(text);
            Fsm.button(d, Fsm.OK).doClick();
        });
        return refused;
    }

    @Test
    void doubleClickCreatesANamedState() throws Exception {
        Fsm.answer("S2", Fsm.OK);
        // The press at 603,457 gives a state at 600,450.
        doubleClick(603, 457);
        assertEquals(new Point2D.Double(600, 450), Fsm.node("S2").getLocation());
    }

    @Test
    void emptyOrUsedStateNamesAreRefused() throws Exception {
        StringBuilder empty = typedThenRefused("");
        doubleClick(600, 450);
        // "state0" is refused although it differs from State0 only in case.
        StringBuilder used = typedThenRefused("state0");
        doubleClick(600, 450);
        assertTrue(empty.toString().startsWith("Le champ est vide"), empty.toString());
        assertTrue(used.toString().contains("peuvent avoir le m"), used.toString());
        assertEquals(2, Fsm.graph().getNodes().size());
    }

    @Test
    void draggedStateTakesItsLoopAlong() throws Exception {
        s0.Set_loopback_status(true);
        LoopbackObj loop = s0.getLoopBack();
        Point start = new Point(loop.startPt);
        Point end = new Point(loop.endPt);
        Fsm.press(250, 100);
        assertTrue(s0.isSelected());
        Fsm.drag(280, 120);
        Fsm.drag(300, 150);
        Fsm.release(300, 150);
        assertEquals(new Point2D.Double(300, 150), s0.getLocation());
        // The state moved by 50,50, and both loop ends moved by the same amount.
        assertEquals(new Point(start.x + 50, start.y + 50), loop.startPt);
        assertEquals(new Point(end.x + 50, end.y + 50), loop.endPt);
        assertSame(loop, Fsm.graph().LoopAt(middle(loop).x, middle(loop).y));
        assertNull(Fsm.graph().LoopAt(300, 150));
    }

    @Test
    void popupJoinsTwoStatesOnce() throws Exception {
        // The press selects State0. The key M popup then lists the other states as targets.
        Fsm.press(250, 100);
        Fsm.keyM(250, 100);
        Fsm.popup("State1");
        assertEquals(1, Fsm.graph().getEdges().size());
        EdgeObj edge = Fsm.graph().getEdges().get(0);
        assertSame(s0, edge.getStartNode());
        assertSame(s1, edge.getEndNode());
        StringBuilder refused = new StringBuilder();
        // Registered before the second join, whose refusal message blocks.
        Fsm.answerMessage(refused);
        Fsm.keyM(250, 100);
        Fsm.popup("State1");
        assertTrue(refused.toString().startsWith("Cette transistion existe"), refused.toString());
        assertEquals(1, Fsm.graph().getEdges().size());
    }

    @Test
    void dragFromOneStateToAnotherJoinsThem() throws Exception {
        Fsm.graph().addNode(new Node("State2", new Point2D.Double(600, 100)));
        // From the centre of State1 to the centre of State2.
        Fsm.pressDragRelease(400, 350, 600, 100);
        assertEquals(1, Fsm.graph().getEdges().size());
        assertEquals("State2", Fsm.graph().getEdges().get(0).getEndNode().getLabel());
    }

    EdgeObj joinedAndPainted() throws Exception {
        Fsm.graph().addEdge(s0, s1);
        // Painting places the condition text, which sets text_x and text_y.
        Fsm.paint();
        return Fsm.graph().getEdges().get(0);
    }

    @Test
    void clickOnTheTransitionTextSetsItsCondition() throws Exception {
        EdgeObj edge = joinedAndPainted();
        Fsm.answer("a == 1", Fsm.OK);
        // 2 right of and 2 above the text origin falls on the condition text.
        Fsm.press(edge.text_x + 2, edge.text_y - 2);
        assertEquals("a == 1", edge.getEquation());
        StringBuilder refused = typedThenRefused("");
        Fsm.press(edge.text_x + 2, edge.text_y - 2);
        assertTrue(refused.toString().startsWith("Le champ est vide"), refused.toString());
        assertEquals("a == 1", edge.getEquation());
    }

    @Test
    void manualPlacementShiftsTheConditionText() throws Exception {
        EdgeObj edge = joinedAndPainted();
        int x = edge.getX();
        int y = edge.getY();
        edge.setSelected(true);
        Fsm.answer(d -> {
            Fsm.button(d, "Manuel").doClick();
            // The spinners are taken in tree order: the first is the x offset and the second is
            // the y offset.
            JSpinner[] xy = Fsm.all(d.getContentPane()).stream().filter(c -> c instanceof JSpinner).toArray(JSpinner[]::new);
            xy[0].setValue(10);
            xy[1].setValue(-5);
            Fsm.button(d, "OK").doClick();
        });
        Fsm.edt(() -> Fsm.panel.query());
        assertEquals(x + 10, edge.getX());
        assertEquals(y - 5, edge.getY());
        Fsm.paint();
        assertEquals(x + 10, edge.text_x); // the text stays where it was put
        Fsm.answer(d -> {
            Fsm.button(d, "Automatique").doClick();
            Fsm.button(d, "OK").doClick();
        });
        Fsm.edt(() -> Fsm.panel.query());
        Fsm.paint();
        assertEquals(x, edge.text_x);
    }

    @Test
    void popupAddsMovesAndDeletesTheLoop() throws Exception {
        Fsm.press(250, 100);
        Fsm.keyM(250, 100);
        Fsm.popup("New Loopback Transition");
        assertTrue(s0.Get_loopback_status());
        LoopbackObj loop = s0.getLoopBack();
        Point m = middle(loop);
        // The state centre is at y 100, so a middle above 50 means the loop sits over the state.
        assertTrue(m.y < 50, "the loop stands above the state");
        Fsm.press(m.x, m.y);
        Fsm.drag(400, 100); // to the right of the state
        Fsm.release(400, 100);
        assertEquals(300, loop.x);
        assertEquals(100, loop.y);
        assertTrue(middle(loop).x > 300, "the loop stands right of the state");
        assertSame(loop, Fsm.graph().LoopAt(middle(loop).x, middle(loop).y));
        Fsm.keyM(250, 100);
        Fsm.popup("Delete Loopback Transition");
        assertFalse(s0.Get_loopback_status());
    }

    @Test
    void popupSetsAndRemovesTheResetMark() throws Exception {
        Fsm.press(250, 100);
        Fsm.keyM(250, 100);
        Fsm.popup("Reset state");
        assertTrue(s0.Get_reset_status());
        Fsm.keyM(250, 100);
        Fsm.popup("Delete Reset state");
        assertFalse(s0.Get_reset_status());
        Fsm.tool("STATE"); // an activity box, selected beside the state
        Fsm.press(600, 450);
        Fsm.press(600, 450);
        Fsm.keyM(250, 100);
        Fsm.popup("Reset state");
        assertTrue(s0.Get_reset_status());
        assertTrue(Fsm.charts().getTransitions().isEmpty());
    }

    static String infos() throws Exception {
        Fsm.popup("Infos");
        String console = split02.myArea.getText();
        // Only the latest listing is read. An earlier Infos output stays in the console.
        return console.substring(console.lastIndexOf("[ INFO ]: Obj listing"));
    }

    @Test
    void infosCountsEveryKindInTheConsole() throws Exception {
        joinedAndPainted();
        Fsm.rects().addRect(new RectangleObj(10, 10, 50, 50, Color.BLUE));
        // No state is at 600,450, so the popup opens with nothing selected.
        Fsm.keyM(600, 450); // nothing selected
        String infos = infos();
        assertTrue(infos.contains(" Nb states : 2\n Nb edges : 1\n"), infos);
        Fsm.press(250, 100);
        Fsm.keyM(250, 100);
        infos = infos();
        assertTrue(infos.contains(" Nb states : 2\n Nb edges : 1\n Nb texts : 0\n Nb rects : 1\n Nb lines : 0\n Nb circles : 0\n"), infos);
    }

    @Test
    void settingsRenameAndRecolourTheState() throws Exception {
        Fsm.press(250, 100);
        StringBuilder refused = new StringBuilder();
        Fsm.answer(d -> {
            Fsm.find(d, JTextField.class).setText("state1");
            Fsm.answerMessage(refused);
            // "state1" clashes with State1, ignoring case.
            Fsm.button(d, "OK").doClick(); // refused, the dialog stays
            Fsm.find(d, JTextField.class).setText("");
            Fsm.answerMessage(refused);
            Fsm.button(d, "OK").doClick(); // refused, the dialog stays
            Fsm.find(d, JTextField.class).setText("Start");
            JPanel colour = (JPanel) Fsm.all(d.getContentPane()).stream()
                    .filter(c -> c instanceof JPanel && ((JPanel) c).getBorder() instanceof LineBorder).findFirst().get();
            // The dialog reads the chosen colour back from the background of this bordered panel.
            colour.setBackground(Color.BLUE); // as the colour chooser leaves it
            Fsm.button(d, "OK").doClick();
        });
        Fsm.edt(() -> Fsm.panel.query());
        assertTrue(refused.toString().startsWith("Deux"), refused.toString());
        assertTrue(refused.toString().contains("Le champ est vide"), refused.toString());
        assertEquals("Start", s0.getLabel());
        assertEquals("Start", s0.getLoopBack().label);
        assertEquals(Color.BLUE, s0.getStateColor());
    }

    @Test
    void keyQRenamesTheSelectedStateAfterAPressElsewhere() throws Exception {
        Fsm.press(250, 100);
        Fsm.press(700, 500); // empty canvas
        Fsm.answer(d -> {
            Fsm.find(d, JTextField.class).setText("Start");
            Fsm.button(d, "OK").doClick();
        });
        Fsm.keyQ();
        assertEquals("Start", s0.getLabel());
        assertEquals("Start", s0.getLoopBack().label);
    }

    @Test
    void numberedEdgeAndEdgeBetweenStatesAtOnePlaceAreDrawn() throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(800, 600, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        EdgeObj numbered = new EdgeObj(1, s0, s1, Color.BLACK);
        numbered.new_draw(g, false);
        // The numbered edge starts on the state circle, 50 from its centre, give or take 1.
        assertEquals(50, s0.getLocation().distance(numbered.startPt), 1);
        Graph same = new Graph();
        same.addNode(new Node("A", new Point2D.Double(300, 300)));
        same.addNode(new Node("B", new Point2D.Double(300, 300)));
        same.addEdge("A", "B");
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 800, 600);
        same.draw(g);
        // With both states at one point, the corner pixel stays white.
        assertEquals(Color.WHITE.getRGB(), image.getRGB(0, 0)); // no line drawn to the corner
    }

    @Test
    void stateObjLoadsItsLoopPoints() throws Exception {
        StateObj state = new StateObj("S", new Point2D.Double(250, 100));
        state.getLoopBack().setStartPt(210, 60);
        state.getLoopBack().setEndPt(290, 60);
        StringWriter file = new StringWriter();
        // Autoflush makes the written lines reach the StringWriter.
        state.saveTo(new PrintWriter(file, true));
        LoopbackObj l = StateObj.loadFrom(new BufferedReader(new StringReader(file.toString()))).getLoopBack();
        assertEquals(new Point(210, 60), l.startPt);
        assertEquals(new Point(290, 60), l.endPt);
    }

    @Test
    void savedLoopComesBackWithItsPointsAndMarks() throws Exception {
        s0.Set_loopback_status(true);
        s0.Set_reset_status(true);
        s0.setStateColor(Color.GREEN);
        LoopbackObj loop = s0.getLoopBack();
        loop.setSelectStatus(0, 0);
        // The loop is moved below the state. Saving must keep every one of its points.
        loop.adjustPosition(250, 200, 250, 100); // below the state
        Graph g = Fsm.graph();
        g.addEdge(s0, s1);
        g.getEdges().get(0).setEquation("go");
        StringWriter file = new StringWriter();
        g.saveTo(new PrintWriter(file, true));
        Graph back = Graph.loadFrom(new BufferedReader(new StringReader(file.toString())));
        Node n = back.nodeNamed("State0");
        LoopbackObj l = n.getLoopBack();
        assertTrue(n.Get_loopback_status());
        assertTrue(n.Get_reset_status());
        assertEquals(Color.GREEN, n.getStateColor());
        assertEquals("State0", l.label);
        assertEquals(loop.startPt, l.startPt);
        assertEquals(loop.endPt, l.endPt);
        assertEquals(loop.startCtrlPt, l.startCtrlPt);
        assertEquals(loop.endCtrlPt, l.endCtrlPt);
        assertEquals(loop.startStateIndex, l.startStateIndex);
        Point m = middle(l);
        assertTrue(m.y > 150, "the loop stays below the state");
        assertSame(l, back.LoopAt(m.x, m.y));
        assertEquals("go", back.getEdges().get(0).getEquation());
    }
}
