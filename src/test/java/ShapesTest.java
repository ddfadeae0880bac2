/*
 * Tests the drawing tools for text, rectangle, line and circle by driving the canvas's own mouse
 * and key handlers. Each test starts from the two example states with no tool chosen. Each tool is
 * checked for drawing, selecting, moving and resizing, with expected coordinates worked out from
 * the pressed and dragged points. The Delete and U keys are run on a canvas holding one selected
 * and one unselected object of every kind, and File > Nouveau is checked on the same canvas.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/* Texts, rectangles, arrow lines, circles; Delete, U, File > Nouveau */
public class ShapesTest {

    @BeforeEach
    void setUp() throws Exception {
        Fsm.reset();
    }

    void type(String text) throws Exception {
        // The text tool takes its text from this toolbar field, so the field is filled before the
        // tool is chosen.
        Fsm.edt(() -> Fsm.find(Fsm.frame, Toolbar.class).champ_texte.setText(text));
    }

    @Test
    void textToolPlacesTheTypedText() throws Exception {
        type("Hello");
        Fsm.tool("TEXT");
        // assertSame checks that the selected action is the very "TEXT" string instance, not just
        // an equal string.
        assertSame("TEXT", split02.return_action_selected());
        Fsm.press(103, 207);
        Text t = Fsm.texts().getTexts().get(0);
        assertEquals("Hello", t.getText());
        // The press at 103,207 is snapped down onto the grid, so the text lands at 100,200.
        assertEquals(new Point(100, 200), new Point(t.getX(), t.getY()));
        // The tool is released after one use and the action goes back to empty.
        assertEquals("", split02.return_action_selected());
    }

    @Test
    void textToolRefusesAnEmptyField() throws Exception {
        type("");
        Fsm.tool("TEXT");
        StringBuilder refused = new StringBuilder();
        // The message box is modal and would block the press below, so its answer is registered
        // first. It records the refusal text and clicks OK.
        Fsm.answerMessage(refused);
        Fsm.press(100, 200);
        assertEquals("Le champ est vide !", refused.toString());
        assertTrue(Fsm.texts().getTexts().isEmpty());
    }

    @Test
    void textIsSelectedDraggedAndEdited() throws Exception {
        Fsm.texts().addText(new Text("Hello", 100, 200, Color.black));
        Fsm.paint();
        // 105,195 hits the text while 105,220 misses. The hit box needs the size that the paint
        // above measured, and it lies above the text's y of 200.
        Text t = Fsm.texts().textAt(105, 195);
        assertNotNull(t);
        assertNull(Fsm.texts().textAt(105, 220));
        Fsm.press(105, 195);
        assertTrue(t.getSelected());
        Fsm.drag(303, 308);
        Fsm.release(303, 308);
        // The drop point 303,308 snaps to 300,300, which becomes the text's new position.
        assertEquals(new Point(300, 300), new Point(t.getX(), t.getY()));
        Fsm.answer("World", "OK");
        // query opens an edit dialog for the selected text; the answer registered just before
        // types World and clicks OK.
        Fsm.edt(() -> Fsm.panel.query());
        assertEquals("World", t.getText());
        StringBuilder refused = new StringBuilder();
        // The inner answerMessage is registered only while the edit dialog is open. Clicking OK
        // with the field empty raises the refusal box, which it answers, and the text stays World.
        Fsm.answer(d -> {
            Fsm.answerMessage(refused);
            Fsm.find(d, javax.swing.JTextField.class).setText("");
            Fsm.button(d, "OK").doClick();
        });
        Fsm.edt(() -> Fsm.panel.query());
        assertEquals("Le champ est vide !", refused.toString());
        assertEquals("World", t.getText());
    }

    @Test
    void rectangleIsDrawnMovedAndResized() throws Exception {
        Fsm.tool("RECTANGLE");
        // The drag runs up and left from 200,160 to 100,100. The rectangle is normalized to
        // top-left 100,100 with width 100 and height 60.
        Fsm.pressDragRelease(200, 160, 100, 100); // dragged up and left
        RectangleObj r = Fsm.rects().getRects().get(0);
        assertEquals(new java.awt.Rectangle(100, 100, 100, 60), new java.awt.Rectangle(r.x1, r.y1, r.getWidth(), r.getHeight()));
        assertEquals("", split02.return_action_selected());
        assertSame(r, Fsm.rects().rectangleAt(150, 130));
        assertNull(Fsm.rects().rectangleAt(250, 130));
        Fsm.press(150, 130); // select
        assertTrue(r.isSelected());
        // Dragging from 150,130 to 250,230 moves the rectangle by 100,100, so its corner goes from
        // 100,100 to 200,200.
        Fsm.drag(250, 230);
        Fsm.release(250, 230);
        assertEquals(new Point(200, 200), new Point(r.x1, r.y1));
        // The lower right corner is now at 200+100, 200+60 = 300,260. Dragging it to 340,280 gives
        // width 140 and height 80 while the corner stays at 200,200.
        Fsm.press(300, 260); // the lower right handle
        Fsm.drag(340, 280);
        Fsm.paint();
        Fsm.release(340, 280);
        assertEquals(new java.awt.Rectangle(200, 200, 140, 80), new java.awt.Rectangle(r.x1, r.y1, r.getWidth(), r.getHeight()));
    }

    @Test
    void lineIsDrawnMovedByItsMiddleAndByAnEnd() throws Exception {
        Fsm.tool("LINE");
        Fsm.pressDragRelease(100, 100, 200, 200);
        LineObj l = Fsm.lines().getLines().get(0);
        assertEquals("100,100,200,200", l.getX1() + "," + l.getY1() + "," + l.getX2() + "," + l.getY2());
        assertEquals("", split02.return_action_selected());
        Fsm.press(120, 120); // on the line
        assertTrue(l.isSelected());
        // A press away from the line does not clear its selection.
        Fsm.press(100, 200); // away from it
        assertTrue(l.isSelected());
        // The middle of 100,100 to 200,200 is 150,150. Dragging it to 200,180 shifts both ends by
        // 50,30.
        Fsm.press(150, 150); // the middle handle
        Fsm.drag(200, 180);
        Fsm.release(200, 180);
        assertEquals("150,130,250,230", l.getX1() + "," + l.getY1() + "," + l.getX2() + "," + l.getY2());
        // Dragging the end at 250,230 to 300,300 moves only that end; the start stays at 150,130.
        Fsm.press(250, 230); // the end handle
        Fsm.drag(300, 300);
        Fsm.paint();
        Fsm.release(300, 300);
        assertEquals("150,130,300,300", l.getX1() + "," + l.getY1() + "," + l.getX2() + "," + l.getY2());
    }

    @Test
    void unselectedOrLevelLineIsMovedByItsMiddle() throws Exception {
        LineObj l = new LineObj(100, 100, 200, 200, Color.BLUE);
        LineObj level = new LineObj(700, 500, 500, 500, Color.BLUE);
        Fsm.lines().addLines(l);
        Fsm.lines().addLines(level);
        // This line was never selected, yet pressing its middle selects it and the drag moves it
        // straight away.
        Fsm.press(150, 150); // the middle handle
        assertTrue(l.isSelected());
        Fsm.drag(200, 180);
        Fsm.release(200, 180);
        assertEquals("150,130,250,230", l.getX1() + "," + l.getY1() + "," + l.getX2() + "," + l.getY2());
        // The level line runs from 700,500 to 500,500, so its middle is 600,500. Dragging it down
        // by 50 moves both ends to y 550.
        Fsm.press(600, 500);
        Fsm.drag(600, 550);
        Fsm.release(600, 550);
        assertEquals("700,550,500,550", level.getX1() + "," + level.getY1() + "," + level.getX2() + "," + level.getY2());
    }

    @Test
    void circleIsDrawnMovedAndStretchedToAnOval() throws Exception {
        Fsm.tool("CIRCLE");
        // The drag point 230,240 lies 30 and 40 from the centre, a distance of 50. The circle gets
        // diameter 100 and top-left 200-50 = 150.
        Fsm.pressDragRelease(200, 200, 230, 240); // radius 50
        CircleObj c = Fsm.circles().getCircles().get(0);
        Fsm.paint();
        assertEquals(100, c.get_diametre());
        assertEquals(new Point(150, 150), new Point(c.getX1(), c.getY1()));
        assertEquals("", split02.return_action_selected());
        assertSame(c, Fsm.circles().new_CircleAt(200, 200));
        // 270,200 is 70 from the centre, beyond the radius of 50, so nothing is found there.
        assertNull(Fsm.circles().new_CircleAt(270, 200));
        Fsm.press(200, 200);
        assertTrue(c.getsetSelected());
        // Dragging the centre from 200,200 to 300,300 moves the top-left corner by the same
        // 100,100, from 150,150 to 250,250.
        Fsm.drag(300, 300);
        Fsm.release(300, 300);
        assertEquals(new Point(250, 250), new Point(c.getX1(), c.getY1()));
        // The lower right handle sits at 250+100 = 350 on both axes. Dragging it by 40,20 grows
        // width to 140 and height to 120 while the top-left stays put.
        Fsm.press(350, 350); // the lower right handle
        Fsm.drag(390, 370);
        Fsm.paint();
        Fsm.release(390, 370);
        assertEquals(new Point(250, 250), new Point(c.getX1(), c.getY1()));
        assertEquals(140, c.getWidth());
        assertEquals(120, c.getHeight());
    }

    /** one object of each kind selected, one of each left alone */
    void twoOfEachKind() {
        Graph g = Fsm.graph();
        // The edge joins State0 to State1, so deleting State0 must also remove this edge.
        g.addEdge(g.nodeNamed("State0"), g.nodeNamed("State1"));
        for (int i = 0; i < 2; i++) {
            Fsm.texts().addText(new Text("t" + i, 10, 10, Color.black));
            Fsm.rects().addRect(new RectangleObj(10, 10, 20, 20, Color.BLUE));
            Fsm.lines().addLines(new LineObj(10, 10, 20, 20, Color.BLUE));
            Fsm.circles().addCircle(new CircleObj(10, 10, 20, 20, Color.BLUE));
            // The two chart objects are placed 200 apart vertically, at 500,100 and 500,300.
            Fsm.charts().addChartObj(new ChartObj("ACTIVITY_OBJ", new Point(500, 100 + 200 * i)));
        }
        // Node 0 is State0, which is why State1 is the only node left after Delete.
        g.getNodes().get(0).toggleSelected();
        Fsm.texts().getTexts().get(0).toggleSelected();
        Fsm.rects().getRects().get(0).toggleSelected();
        Fsm.lines().getLines().get(0).toggleSelected();
        Fsm.circles().getCircles().get(0).toggleSelected();
        Fsm.charts().getChartObj().get(0).toggleSelected();
    }

    @Test
    void deleteRemovesOnlyTheSelectedObjects() throws Exception {
        twoOfEachKind();
        // Delete is sent as a key release with character 127. The unselected edge goes too,
        // because State0 at one of its ends is deleted.
        Fsm.edt(() -> Fsm.panel.keyReleased(new KeyEvent(Fsm.panel, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_DELETE, (char) 127)));
        assertEquals("State1", Fsm.graph().getNodes().get(0).getLabel());
        assertEquals(1, Fsm.graph().getNodes().size());
        assertEquals(0, Fsm.graph().getEdges().size());
        assertEquals("t1", Fsm.texts().getTexts().get(0).getText());
        assertEquals(1, Fsm.texts().getTexts().size());
        assertEquals(1, Fsm.rects().getRects().size());
        assertFalse(Fsm.rects().getRects().get(0).isSelected());
        assertEquals(1, Fsm.lines().getLines().size());
        assertFalse(Fsm.lines().getLines().get(0).isSelected());
        assertEquals(1, Fsm.circles().getCircles().size());
        assertFalse(Fsm.circles().getCircles().get(0).getsetSelected());
        assertEquals(1, Fsm.charts().getChartObj().size());
        assertFalse(Fsm.charts().getChartObj().get(0).isSelected());
    }

    @Test
    void keyUUnselectsEverything() throws Exception {
        twoOfEachKind();
        // U clears the selection of every kind of object, as each selected-list check below shows.
        Fsm.edt(() -> Fsm.panel.keyReleased(new KeyEvent(Fsm.panel, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_U, 'u')));
        assertTrue(Fsm.graph().selectedNodes().isEmpty());
        assertTrue(Fsm.texts().selectedTexts().isEmpty());
        assertTrue(Fsm.rects().selectedRects().isEmpty());
        assertTrue(Fsm.lines().selectedLines().isEmpty());
        assertTrue(Fsm.circles().selectedcircles().isEmpty());
        assertTrue(Fsm.charts().selectedChartObj().isEmpty());
    }

    @Test
    void fileNewClearsTheCanvas() throws Exception {
        twoOfEachKind();
        // Nouveau is clicked from the menu bar and must empty every list, including the example
        // states, and log the clear to the console.
        Fsm.edt(() -> Fsm.button(Fsm.frame.getJMenuBar(), "Nouveau").doClick());
        assertTrue(Fsm.graph().getNodes().isEmpty());
        assertTrue(Fsm.texts().getTexts().isEmpty());
        assertTrue(Fsm.rects().getRects().isEmpty());
        assertTrue(Fsm.lines().getLines().isEmpty());
        assertTrue(Fsm.circles().getCircles().isEmpty());
        assertTrue(Fsm.charts().getChartObj().isEmpty());
        assertTrue(split02.myArea.getText().endsWith(" [ INFO ]: Clear area\n"));
    }
}
