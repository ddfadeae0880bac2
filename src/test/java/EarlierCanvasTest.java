/*
 * Runs the same scenarios against the earlier canvases TopPanel10..13. Each canvas is shown in a
 * fresh JFrame, and events are passed straight to the panel's listener interfaces on the event
 * thread. Private fields are read and written through Fsm.get and Fsm.set. Methods that the canvas
 * classes share only by name are called by reflection through call. Tests that loop over several
 * canvases let show dispose the previous window, so only one is open at a time.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/* The earlier canvases TopPanel10..13, each shown in a window of its own */
public class EarlierCanvasTest {

    JFrame window;

    @BeforeEach
    void setUp() throws Exception {
        Fsm.reset();
    }

    @AfterEach
    void tearDown() throws Exception {
        // The window is disposed before Fsm is reset, so no frame from one test stays open during
        // the next.
        Fsm.edt(() -> window.dispose());
        Fsm.reset();
    }

    void show(JPanel canvas) throws Exception {
        Fsm.edt(() -> {
            if (window != null) window.dispose();
            window = new JFrame();
            window.add(canvas);
            window.setSize(900, 700);
            window.setVisible(true);
        });
    }

    static void pressDragRelease(JPanel p, int x1, int y1, int x2, int y2) throws Exception {
        Fsm.edt(() -> {
            // Cleared before every press, so each press in a test starts from the same flag value
            // whatever the previous press left.
            Fsm.set(p, "isAlreadyOneClick", false);
            ((MouseListener) p).mousePressed(Fsm.event(p, MouseEvent.MOUSE_PRESSED, x1, y1));
            ((MouseMotionListener) p).mouseDragged(Fsm.event(p, MouseEvent.MOUSE_DRAGGED, x2, y2));
            ((MouseListener) p).mouseReleased(Fsm.event(p, MouseEvent.MOUSE_RELEASED, x2, y2));
        });
    }

    /**
     * The mouse is moved to 600,450 before M is released, so the canvas has a current point when
     * it handles the key.
     */
    static void keyM(JPanel p) throws Exception {
        Fsm.edt(() -> {
            ((MouseMotionListener) p).mouseMoved(Fsm.event(p, MouseEvent.MOUSE_MOVED, 600, 450));
            ((KeyListener) p).keyReleased(new KeyEvent(p, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_M, 'm'));
        });
    }

    /** a public method of the canvas that the canvases share by name only */
    static void call(JPanel p, String method, Object... args) {
        try {
            // Takes the first public method with that name, overloads included. Arguments that do
            // not fit its parameters raise IllegalArgumentException, which is not caught here. An
            // exception thrown inside the method comes wrapped in a ReflectiveOperationException
            // and is rethrown with the canvas class name.
            for (java.lang.reflect.Method m : p.getClass().getMethods()) {
                if (m.getName().equals(method)) {
                    m.invoke(p, args);
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(p.getClass().getName(), e);
        }
        // Reached only when no public method has that name.
        throw new AssertionError("no " + method);
    }

    @Test
    void popupActsByTheItemChosen() throws Exception {
        for (JPanel p : new JPanel[] { new TopPanel11(), new TopPanel12(), new TopPanel13() }) {
            show(p);
            keyM(p); // nothing selected
            Fsm.popup("Infos");
            String console = split02.myArea.getText();
            // Only the console text after the last Obj listing is checked, so output from the
            // canvas tested before in the loop is ignored.
            assertTrue(console.substring(console.lastIndexOf("Obj listing")).contains(" Nb states : 2\n"), console);
            Graph g = Fsm.get(p, "graph");
            // State0 and a box are both selected, so Reset state must still reach the state when
            // something else is also selected.
            g.nodeNamed("State0").setSelected(true);
            ChartObj box;
            // TopPanel11 keeps boxes as rectangular nodes in graph_node; the later canvases keep
            // them in graph_chart_obj.
            if (p instanceof TopPanel11) { // two rectangular nodes, one selected beside the state
                Graph_Node nodes = Fsm.get(p, "graph_node");
                Node_Rectangular rect = new Node_Rectangular("R", new Point2D.Double(600, 100));
                nodes.addNode(rect);
                box = rect;
                nodes.addNode(new Node_Rectangular("S", new Point2D.Double(600, 300)));
            } else { // two boxes, one selected beside the state
                GraphObj charts = Fsm.get(p, "graph_chart_obj");
                box = new ChartObj("ACTIVITY_OBJ", new Point(600, 100));
                charts.addChartObj(box);
                charts.addChartObj(new ChartObj("ACTIVITY_OBJ", new Point(600, 300)));
            }
            box.setSelected(true);
            keyM(p);
            Fsm.popup("Reset state");
            assertTrue(g.nodeNamed("State0").Get_reset_status(), p.getClass().getName());
        }
    }

    @Test
    void lineIsMovedByItsMiddleWhenUnselectedOrLevel() throws Exception {
        for (JPanel p : new JPanel[] { new TopPanel10(), new TopPanel11(), new TopPanel12(), new TopPanel13() }) {
            show(p);
            LineObj l = new LineObj(100, 100, 200, 200, Color.BLUE);
            LineObj level = new LineObj(700, 500, 500, 500, Color.BLUE);
            Graph_line lines = Fsm.get(p, "graph_line");
            lines.addLines(l);
            lines.addLines(level);
            // l runs from 100,100 to 200,200. It is pressed at its middle, 150,150, and dragged by
            // 50,30, giving 150,130 to 250,230. The level line is pressed at its middle, 600,500,
            // and moved 50 down.
            pressDragRelease(p, 150, 150, 200, 180);
            assertEquals("150,130,250,230", l.getX1() + "," + l.getY1() + "," + l.getX2() + "," + l.getY2(), p.getClass().getName());
            pressDragRelease(p, 600, 500, 600, 550);
            assertEquals("700,550,500,550", level.getX1() + "," + level.getY1() + "," + level.getX2() + "," + level.getY2(), p.getClass().getName());
        }
    }

    @Test
    void draggedDecisionMovesOnlyItsOwnEdgeEnds() throws Exception {
        JPanel p = new TopPanel11();
        show(p);
        Graph_Decision decisions = Fsm.get(p, "graph_decision");
        Graph_Node nodes = Fsm.get(p, "graph_node");
        DecisionObj a = new DecisionObj("a", new Point2D.Double(600, 100));
        DecisionObj b = new DecisionObj("b", new Point2D.Double(800, 100));
        DecisionObj dragged = new DecisionObj("c", new Point2D.Double(600, 500));
        Node_Rectangular r = new Node_Rectangular("r", new Point2D.Double(200, 600));
        decisions.addDecision(a);
        decisions.addDecision(b);
        decisions.addDecision(dragged);
        nodes.addNode(r);
        // Edge 0 joins a and b at their corners; edge 1 joins r to the decision that is dragged.
        decisions.addEdge(a.getP3(), b.getP1(), null, null, a, b);
        decisions.addEdge(new Point(200, 600), dragged.getP1(), r, null, null, dragged);
        // Copied before the drag, so a change made in place to the stored Point would still show
        // up in the comparison.
        Point end = new Point((Point) Fsm.get(decisions.getEdges().get(0), "ancrage_end"));
        // The decision is pressed at its centre, 600,500, and moved 100 up, so P1 goes from
        // 550,500 to 550,400.
        pressDragRelease(p, 600, 500, 600, 400);
        assertEquals(new Point(550, 400), dragged.getP1());
        // The end of edge 0 on b is unchanged, while the end of edge 1 follows the dragged
        // decision's P1.
        assertEquals(end, Fsm.get(decisions.getEdges().get(0), "ancrage_end"));
        assertEquals(new Point(550, 400), Fsm.get(decisions.getEdges().get(1), "ancrage_end"));
    }

    @Test
    void clipboardAndExportOfContentUpToTheEdge() throws Exception {
        // Makes sure the directory that export_image writes into exists.
        new File("d:").mkdirs(); // the tests run in target/
        File png = new File("d:/zzz.png");
        for (JPanel p : new JPanel[] { new TopPanel10(), new TopPanel11(), new TopPanel12(), new TopPanel13() }) {
            show(p);
            Fsm.edt(() -> p.setSize(802, 602)); // grid dots on the last column and row
            Fsm.edt(() -> {
                call(p, "clipboard");
                // The old file is deleted first, so the format check reads this canvas's export
                // and not the previous one.
                png.delete();
                call(p, "export_image", "png");
            });
            assertEquals("png", FileMenuTest.format(png), p.getClass().getName());
        }
        File d = new File("d:");
        File away = new File("d_away");
        // Moving the directory away makes the export fail. The finally block puts it back for the
        // tests that follow.
        assertTrue(d.renameTo(away));
        try {
            JPanel p = new TopPanel12();
            show(p);
            Fsm.edt(() -> call(p, "export_image", "png"));
            // The failure is reported as an error line in the console area.
            assertTrue(split02.myArea.getText().contains(" [ INFO ]: Error image: "));
        } finally {
            away.renameTo(d);
        }
    }
}
