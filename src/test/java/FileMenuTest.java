/*
 * Tests the File menu items Sauver, Ouvrir, Exporter and Imprimer on the one shared program
 * window. Each test starts from the two example states. The save and open tests draw one object of
 * each kind, save them through the file chooser, reopen them, and read every stored property back.
 * The export and clipboard tests decode the images the menu items produced, and the print test
 * calls the canvas's print method directly on an in-memory page.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.swing.JFileChooser;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/* File > Sauver / Ouvrir / Exporter / Imprimer */
public class FileMenuTest {

    /**
     * JUnit creates a fresh temporary directory for each test and deletes it afterwards, so saved
     * diagrams never leak from one test into another.
     */
    @TempDir
    File dir;

    @BeforeEach
    void setUp() throws Exception {
        // Every test starts from the same canvas: the two example states, no tool and nothing
        // selected.
        Fsm.reset();
    }

    void menu(String item) throws Exception {
        // The item is found by its text anywhere under the menu bar, including items held in a
        // menu's popup, and is clicked on the event thread.
        Fsm.edt(() -> Fsm.button(Fsm.frame.getJMenuBar(), item).doClick());
    }

    /** File > Sauver or Ouvrir, the file chooser answered with the file */
    void withFile(String item, File file) throws Exception {
        // The answer must be registered before the menu is clicked, because the modal chooser
        // blocks doClick until it closes; the timer then finds the chooser while it is open.
        Fsm.answer(d -> {
            JFileChooser chooser = Fsm.find(d, JFileChooser.class);
            chooser.setSelectedFile(file);
            // approveSelection closes the chooser as if Open or Save had been pressed with that
            // file.
            chooser.approveSelection();
        });
        menu(item);
    }

    void drawOneOfEachKind() {
        // This builds on the example graph left by reset, so State0 and State1 already exist.
        Graph g = Fsm.graph();
        Node s0 = g.nodeNamed("State0");
        s0.Set_loopback_status(true);
        s0.Set_reset_status(true);
        s0.setTextColor(Color.RED);
        g.addEdge(s0, g.nodeNamed("State1"));
        g.getEdges().get(0).setEquation("x > 2");
        Fsm.texts().addText(new Text("Bonjour", 100, 500, Color.MAGENTA));
        Fsm.rects().addRect(new RectangleObj(10, 20, 110, 80, Color.BLUE));
        Fsm.lines().addLines(new LineObj(5, 6, 70, 80, Color.BLUE));
        CircleObj c = new CircleObj(300, 300, 400, 400, Color.BLUE);
        c.setWidth(100);
        c.setHeight(60);
        c.set_diametre(100);
        Fsm.circles().addCircle(c);
        ChartObj a = new ChartObj("ACTIVITY_OBJ", new Point(600, 100));
        ChartObj d = new ChartObj("DECISION_OBJ", new Point(600, 400));
        a.setID("A1");
        d.setID("D1");
        a.setText("Lire\nEcrire"); // two lines
        d.setText("Oui\r\nNon"); // a carriage return too
        Fsm.charts().addChartObj(a);
        Fsm.charts().addChartObj(d);
        Fsm.charts().addTransition(a, d);
    }

    @Test
    void savedDiagramOpensWithEveryObject() throws Exception {
        drawOneOfEachKind();
        File file = new File(dir, "diagram.txt");
        withFile("Sauver", file);
        // Clearing the canvas before opening means every value checked below must come from the
        // file, not from memory.
        menu("Nouveau");
        withFile("Ouvrir", file);
        Graph g = Fsm.graph();
        Node s0 = g.nodeNamed("State0");
        // State0 was never moved, so this expects its example position to survive the round trip.
        assertEquals(new Point2D.Double(250, 100), s0.getLocation());
        assertTrue(s0.Get_loopback_status());
        assertTrue(s0.Get_reset_status());
        assertEquals(Color.RED, s0.getTextColor());
        assertEquals(1, g.getEdges().size());
        assertEquals("x > 2", g.getEdges().get(0).getEquation());
        // assertSame shows the loaded edge points at the loaded State1 object itself, not at a
        // separate copy.
        assertSame(g.nodeNamed("State1"), g.getEdges().get(0).getEndNode());
        Text t = Fsm.texts().getTexts().get(0);
        assertEquals("Bonjour 100 500 " + Color.MAGENTA, t.getText() + " " + t.getX() + " " + t.getY() + " " + t.getColor());
        RectangleObj r = Fsm.rects().getRects().get(0);
        // The rectangle was built from corners 10,20 and 110,80, so it should reload as width
        // 110-10=100 and height 80-20=60.
        assertEquals("10 20 100 60", r.x1 + " " + r.y1 + " " + r.getWidth() + " " + r.getHeight());
        LineObj l = Fsm.lines().getLines().get(0);
        assertEquals("5 6 70 80", l.getX1() + " " + l.getY1() + " " + l.getX2() + " " + l.getY2());
        CircleObj c = Fsm.circles().getCircles().get(0);
        assertEquals("300 300 100 60 100", c.getX1() + " " + c.getY1() + " " + c.getWidth() + " " + c.getHeight() + " " + c.get_diametre());
        assertEquals(2, Fsm.charts().getChartObj().size());
        assertEquals("Lire\nEcrire", GraphObj.findObjNamed("A1").getText());
        assertEquals("Oui\r\nNon", GraphObj.findObjNamed("D1").getText());
        // D1 was created at 600,400 and is expected to come back with P1 at 550,400, 50 to the
        // left.
        assertEquals(new Point(550, 400), GraphObj.findObjNamed("D1").getP1());
        assertEquals(1, Fsm.charts().getTransitions().size());
        assertTrue(split02.myArea.getText().endsWith(" [ INFO ]: Load file ...\n"));
    }

    @Test
    void openingTwiceShowsTheFileOnce() throws Exception {
        drawOneOfEachKind();
        File file = new File(dir, "diagram.txt");
        withFile("Sauver", file);
        // Opening the same file twice without Nouveau in between must replace the chart objects,
        // not add a second set; the counts stay at 2 objects and 1 transition.
        withFile("Ouvrir", file);
        withFile("Ouvrir", file);
        assertEquals(2, Fsm.charts().getChartObj().size());
        assertEquals(1, Fsm.charts().getTransitions().size());
        TransitionObj t = Fsm.charts().getTransitions().get(0);
        // Both ends of the transition must be objects that are still in the list, so the
        // transition links to the objects shown rather than to a set left over from the first
        // open.
        assertTrue(Fsm.charts().getChartObj().contains(t.getStartObj()));
        assertTrue(Fsm.charts().getChartObj().contains(t.getEndObj()));
    }

    static String format(File file) throws Exception {
        // The format is detected from the file's bytes, not from its extension. If no reader
        // recognizes the file, next() throws and the test fails.
        try (ImageInputStream in = ImageIO.createImageInputStream(file)) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            return readers.next().getFormatName().toLowerCase();
        }
    }

    @Test
    void exportWritesTheCanvasInTheFormatAsked() throws Exception {
        // The export is expected to write d:/zzz.png and d:/zzz.jpeg. Creating the folder and
        // deleting any old files first means the checks below only see files this run wrote.
        new File("d:").mkdirs(); // the tests run in target/
        File png = new File("d:/zzz.png");
        File jpeg = new File("d:/zzz.jpeg");
        png.delete();
        jpeg.delete();
        menu("PNG");
        menu("JPEG");
        assertEquals("png", format(png));
        assertEquals("jpeg", format(jpeg));
        // Pixels are read back from the PNG, which stores them exactly; JPEG compression may alter
        // single pixel colours.
        BufferedImage image = ImageIO.read(png);
        assertEquals(Fsm.panel.getWidth(), image.getWidth());
        assertEquals(Color.BLACK.getRGB(), image.getRGB(300, 100)); // the outline of State0
    }

    @Test
    void clipboardGetsTheCroppedDrawing() throws Exception {
        menu("CLIPBOARD");
        Transferable content = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
        assertTrue(content.isDataFlavorSupported(DataFlavor.imageFlavor));
        Image image = (Image) content.getTransferData(DataFlavor.imageFlavor);
        // The clipboard image is cropped to the drawing, so it must be narrower than the full
        // canvas.
        assertTrue(image.getWidth(null) < Fsm.panel.getWidth());
        assertTrue(split02.myArea.getText().contains("[ INFO ]: Clipboard OK"));
    }

    @Test
    void printDrawsTheCanvasOnOnePage() throws Exception {
        BufferedImage page = new BufferedImage(2400, 2000, BufferedImage.TYPE_INT_RGB);
        PageFormat format = new PageFormat();
        // A one-element-per-call array carries the return codes out of the lambda, which cannot
        // assign locals. The values are read after invokeAndWait returns.
        int[] result = new int[2];
        Fsm.edt(() -> {
            try {
                // Page 0 exists and page 1 does not, so the whole canvas fits on one page.
                result[0] = Fsm.panel.print(page.createGraphics(), format, 0);
                result[1] = Fsm.panel.print(page.createGraphics(), format, 1);
            } catch (Exception e) {
                // Runnable cannot throw checked exceptions, so a printing error is wrapped and
                // surfaces from invokeAndWait.
                throw new RuntimeException(e);
            }
        });
        assertEquals(Printable.PAGE_EXISTS, result[0]);
        assertEquals(Printable.NO_SUCH_PAGE, result[1]);
        // Canvas point 300,100 is expected at the imageable origin plus 300,100. The print is
        // therefore shifted to the printable area and not scaled.
        int x = (int) format.getImageableX() + 300;
        int y = (int) format.getImageableY() + 100;
        assertEquals(Color.BLACK.getRGB(), page.getRGB(x, y)); // the outline of State0
    }
}
