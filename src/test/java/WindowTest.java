/*
 * Tests the main window built at startup: its title, menus and layout, the console, and the status
 * bar that tracks the mouse on the canvas. It also covers the modal dialogs opened by Preferences,
 * A propos and Quitter. Each dialog is answered by a timer registered before the menu item is
 * clicked, and the answer records what the dialog showed for the assertions after the click
 * returns.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/* The window: start, status bar, menus Edit > Preferences, ? > A propos, File > Quitter */
public class WindowTest {

    @BeforeEach
    void setUp() throws Exception {
        Fsm.reset();
    }

    void menu(String item) throws Exception {
        Fsm.edt(() -> Fsm.button(Fsm.frame.getJMenuBar(), item).doClick());
    }

    @Test
    void startBuildsTheWindow() throws Exception {
        split02 f = Fsm.frame;
        assertEquals("FSM GUI by Jordane  2018  ©", f.getTitle());
        JMenuBar bar = f.getJMenuBar();
        assertEquals("File", bar.getMenu(0).getText());
        assertEquals("Edit", bar.getMenu(1).getText());
        assertEquals("?", bar.getMenu(2).getText());
        BorderLayout layout = (BorderLayout) f.getContentPane().getLayout();
        assertTrue(layout.getLayoutComponent(BorderLayout.NORTH) instanceof Toolbar);
        assertTrue(layout.getLayoutComponent(BorderLayout.SOUTH) instanceof StatusPanel);
        assertTrue(Fsm.panel.isShowing());
        assertNotNull(Fsm.node("State0"));
        assertNotNull(Fsm.node("State1"));
        String[] console = split02.myArea.getText().split("\n");
        // The console's first line is the init message, and the second is a timestamp of the form
        // dd/MM/yyyy HH:mm:ss.
        assertTrue(console[0].startsWith(" [ INFO ]: Init GUI : OK"), console[0]);
        assertTrue(console[1].matches(" \\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"), console[1]);
        assertEquals(Color.yellow, split02.myArea.getBackground());
    }

    @Test
    void statusBarFollowsTheMouse() throws Exception {
        StatusPanel status = Fsm.find(Fsm.frame, StatusPanel.class);
        Fsm.edt(() -> Fsm.panel.mouseEntered(Fsm.event(MouseEvent.MOUSE_ENTERED, 123, 57)));
        assertEquals("inside : yes", status.lbl_inout.getText());
        Fsm.move(123, 57);
        // The mouse at 123,57 is shown snapped down to 120,50.
        assertEquals("x : 120  y : 50", status.lbl_coordinates.getText());
        String before = status.lbl_clicks.getText();
        Fsm.edt(() -> Fsm.panel.mouseClicked(Fsm.event(MouseEvent.MOUSE_CLICKED, 123, 57)));
        // The click count is read back from the label, so the test works whatever count earlier
        // tests left behind.
        int count = Integer.parseInt(before.replace("clicks : ", ""));
        assertEquals("clicks : " + (count + 1), status.lbl_clicks.getText());
        Fsm.edt(() -> Fsm.panel.mouseExited(Fsm.event(MouseEvent.MOUSE_EXITED, 123, 57)));
        assertEquals("inside : no", status.lbl_inout.getText());
        // After the mouse leaves, the coordinates reset to -1,-1.
        assertEquals("x : -1  y : -1", status.lbl_coordinates.getText());
    }

    @Test
    void preferencesHandBackWhatWasTyped() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream trace = new ByteArrayOutputStream();
        StringBuilder shown = new StringBuilder();
        Fsm.answer(d -> {
            javax.swing.JSpinner nombre = Fsm.find(d, javax.swing.JSpinner.class);
            // Only a plain JTextField is taken, so formatted fields such as the spinner's own
            // editor are skipped.
            javax.swing.JTextField nom = (javax.swing.JTextField) Fsm.all(d.getContentPane()).stream()
                    .filter(c -> c.getClass() == javax.swing.JTextField.class).findFirst().get();
            shown.append(nombre.getValue()).append(" ").append(nom.getText());
            nombre.setValue(7);
            nom.setText("paul");
            Fsm.button(d, "OK").doClick();
        });
        // Standard output is swapped so the trace printed after the dialog closes can be captured;
        // the finally block restores it even when the menu click throws.
        System.setOut(new PrintStream(trace, true));
        try {
            menu("Preferences");
        } finally {
            System.setOut(out);
        }
        // The dialog opens showing its default number and name.
        assertEquals("5 jordane", shown.toString());
        assertTrue(trace.toString().contains("Valeur de retour de la Jdialog preferences: 7  paul"), trace.toString());
    }

    @Test
    void aboutBoxShowsTheProgramAndCloses() throws Exception {
        StringBuilder seen = new StringBuilder();
        Fsm.answer(d -> {
            seen.append(d.getTitle());
            for (java.awt.Component c : Fsm.all(d.getContentPane())) {
                if (c instanceof javax.swing.JLabel) seen.append("|").append(((javax.swing.JLabel) c).getText());
            }
            Fsm.button(d, "OK").doClick();
        });
        menu("A propos");
        assertTrue(seen.toString().startsWith("A propos|FSM GUI by Jordane  2018  ©"), seen.toString());
    }

    @Test
    void quitAsksAndNoKeepsTheWindow() throws Exception {
        StringBuilder asked = new StringBuilder();
        Fsm.answer(d -> {
            asked.append(d.getTitle());
            // The No button is looked up by its label from UIManager, so the test still finds it
            // when that label is translated.
            Fsm.button(d, UIManager.getString("OptionPane.noButtonText")).doClick();
        });
        menu("Quitter");
        assertEquals("EXIT confirmation", asked.toString());
        assertTrue(Fsm.frame.isDisplayable());
        // Answering No leaves the window open, and closing it would still exit the program.
        assertEquals(JFrame.EXIT_ON_CLOSE, Fsm.frame.getDefaultCloseOperation());
    }
}
