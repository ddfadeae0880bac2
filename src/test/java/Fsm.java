import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/*
 * Test helper: one program window for all tests, built as main builds it, and
 * the canvas driven through its own mouse and key handlers on the event thread.
 * Modal dialogs are answered by a timer on the event thread.
 */
public class Fsm {

    /**
     * Shared by every test class: the program window is built once and reused, so each test must
     * start with reset().
     */
    static split02 frame;
    static TopPanel14 panel;

    /**
     * Synchronized so that two callers cannot build the window twice. Later calls return at once
     * because the frame is already set.
     */
    static synchronized void start() throws Exception {
        if (frame == null) {
            // main runs on the event thread, and invokeAndWait returns only after main has
            // finished, so its windows exist when the search below runs.
            SwingUtilities.invokeAndWait(() -> split02.main(new String[0]));
            for (Window w : Window.getWindows()) {
                // If several split02 windows exist, the last one in the list is kept.
                if (w instanceof split02) frame = (split02) w;
            }
            panel = find(frame, TopPanel14.class);
        }
    }

    /** Clean canvas with the two example states, no tool, nothing selected */
    static void reset() throws Exception {
        start();
        edt(() -> {
            // A timer still running from a failed test would answer a dialog opened by this test.
            for (javax.swing.Timer t : answers) t.stop(); // answers a failed test left waiting
            answers.clear();
            // The canvas is cleared before the example graph is set, and the tool and selection
            // are cleared after it.
            panel.effacer_tout();
            set(panel, "graph", Graph.example());
            split02.stop_action_selected();
            panel.isAlreadyOneClick = false;
            panel.selection_obj = "";
            set(panel, "type_selected_obj", null);
        });
    }

    /**
     * Set by a dialog answer that threw. The next edt() call reports it.
     */
    static Throwable answerFailure;

    /** run on the event thread; a failed dialog answer fails the caller */
    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
        // It is cleared before throwing, so one failure is reported once and does not also fail
        // the following test.
        Throwable failure = answerFailure;
        answerFailure = null;
        if (failure != null) throw new AssertionError("dialog answer failed", failure);
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    static void set(Object o, String name, Object value) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(o, value);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    static Graph graph() { return get(panel, "graph"); }
    static Graph02 texts() { return get(panel, "graph02"); }
    static Graph03 rects() { return get(panel, "graph03"); }
    static Graph_line lines() { return get(panel, "graph_line"); }
    static Graph_circle circles() { return get(panel, "graph_circle"); }
    static GraphObj charts() { return get(panel, "graph_chart_obj"); }

    static MouseEvent event(int id, int x, int y) {
        return event(panel, id, x, y);
    }

    static MouseEvent event(Component canvas, int id, int x, int y) {
        // No modifiers, click count 1, not a popup trigger, left button.
        return new MouseEvent(canvas, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1);
    }

    /** a single press (not a double click), as the canvas receives it */
    static void press(int x, int y) throws Exception {
        edt(() -> {
            // Cleared so that this press is never taken as the second half of a double click.
            panel.isAlreadyOneClick = false;
            panel.mousePressed(event(MouseEvent.MOUSE_PRESSED, x, y));
        });
    }

    static void drag(int x, int y) throws Exception {
        edt(() -> panel.mouseDragged(event(MouseEvent.MOUSE_DRAGGED, x, y)));
    }

    static void release(int x, int y) throws Exception {
        edt(() -> panel.mouseReleased(event(MouseEvent.MOUSE_RELEASED, x, y)));
    }

    static void move(int x, int y) throws Exception {
        edt(() -> panel.mouseMoved(event(MouseEvent.MOUSE_MOVED, x, y)));
    }

    static void pressDragRelease(int x1, int y1, int x2, int y2) throws Exception {
        press(x1, y1);
        // One drag at the midpoint, using integer division. For 200,160 to 100,100 the drag passes
        // 150,130.
        drag((x1 + x2) / 2, (y1 + y2) / 2);
        drag(x2, y2);
        release(x2, y2);
    }

    /** choose a tool with its toolbar button */
    static void tool(String name) throws Exception {
        edt(() -> button(find(frame, Toolbar.class), name).doClick());
    }

    /** paint the canvas once, as the screen does (texts and conditions get their size) */
    static void paint() throws Exception {
        // An 800 by 600 image stands in for the screen. Only the side effects of painting matter
        // here.
        edt(() -> panel.paintComponent(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB).getGraphics()));
    }

    /** the next modal dialog that shows up is handed to the answer, on the event thread */
    static java.util.List<javax.swing.Timer> answers = new java.util.ArrayList<javax.swing.Timer>();

    static void answer(Consumer<JDialog> answer) {
        // The timer polls every 100 ms until a dialog is showing. It keeps firing while a modal
        // dialog runs its own event loop, so it can answer a dialog opened inside edt().
        javax.swing.Timer t = new javax.swing.Timer(100, null);
        answers.add(t);
        t.addActionListener(e -> {
            Window[] windows = Window.getWindows();
            for (int i = windows.length - 1; i >= 0; i--) { // the newest first
                Window w = windows[i];
                if (w instanceof JDialog && w.isShowing()) {
                    // Stopped before answering, so each answer() handles exactly one dialog.
                    t.stop();
                    try {
                        answer.accept((JDialog) w);
                    } catch (Throwable failure) {
                        answerFailure = failure;
                        w.dispose();
                    }
                    return;
                }
            }
        });
        t.start();
    }

    /** answer the next dialog: type the text in its first field, then click the button */
    static void answer(String text, String btn) {
        answer(d -> {
            // A null text leaves the field untouched. Only the first text component, in tree
            // order, is filled.
            if (text != null) find(d, JTextComponent.class).setText(text);
            button(d, btn).doClick();
        });
    }

    /**
     * The OK label is read from the look and feel, so it matches the option pane button in any
     * locale.
     */
    static final String OK = UIManager.getString("OptionPane.okButtonText");

    /** answer the next message box with OK, keeping its message */
    static void answerMessage(StringBuilder message) {
        answer(d -> {
            // The message is appended as text. Text already in the builder is kept, so one builder
            // can collect several messages.
            message.append(find(d, JOptionPane.class).getMessage());
            button(d, OK).doClick();
        });
    }

    /** click an item of the canvas popup menu (key M), then close the menu */
    static void popup(String item) throws Exception {
        edt(() -> {
            for (Window w : Window.getWindows()) {
                for (Component c : all(w)) {
                    // The first showing popup in any window is used.
                    if (c instanceof JPopupMenu && c.isShowing()) {
                        button((JPopupMenu) c, item).doClick();
                        // The menu is hidden so that a later popup() cannot click a stale menu.
                        c.setVisible(false);
                        return;
                    }
                }
            }
            throw new AssertionError("no popup menu");
        });
    }

    /** key M on the canvas, with the mouse at x, y */
    static void keyM(int x, int y) throws Exception {
        // The mouse is moved first so the canvas knows where the key was pressed.
        move(x, y);
        edt(() -> panel.keyReleased(new KeyEvent(panel, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_M, 'm')));
    }

    static void keyQ() throws Exception {
        edt(() -> panel.keyReleased(new KeyEvent(panel, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_Q, 'q')));
    }

    /**
     * Returns the first button in tree order whose text is exactly equal. A missing button fails
     * the test.
     */
    static AbstractButton button(Container c, String text) {
        for (Component k : all(c)) {
            if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())) return (AbstractButton) k;
        }
        throw new AssertionError("no button " + text);
    }

    static <T> T find(Container c, Class<T> type) {
        for (Component k : all(c)) {
            if (type.isInstance(k)) return type.cast(k);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * A depth-first list of everything below c. c itself is not included.
     */
    static java.util.List<Component> all(Container c) {
        java.util.List<Component> list = new java.util.ArrayList<Component>();
        for (Component k : c.getComponents()) {
            list.add(k);
            if (k instanceof Container) list.addAll(all((Container) k));
        }
        if (c instanceof javax.swing.JMenu) { // the items of a menu are in its own popup
            for (Component k : ((javax.swing.JMenu) c).getMenuComponents()) {
                list.add(k);
                if (k instanceof Container) list.addAll(all((Container) k));
            }
        }
        return list;
    }

    static Node node(String name) {
        return graph().nodeNamed(name);
    }
}
