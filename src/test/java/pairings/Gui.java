package pairings;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Drives the program's windows from the test thread. Modal dialogs block in their constructors,
 * so every click is posted with invokeLater and the test then waits for what it opens.
 */
final class Gui {
	static void later(Runnable r) {
		SwingUtilities.invokeLater(r);
	}

	/** Polls the supplier on the event thread until it gives a value other than null or false. */
	static <T> T await(Supplier<T> s) {
		AtomicReference<T> r = new AtomicReference<>();
		for (int i = 0; i < 200; i++) {
			try {
				SwingUtilities.invokeAndWait(() -> r.set(s.get()));
				if (r.get() != null && !Boolean.FALSE.equals(r.get()))
					return r.get();
				Thread.sleep(50);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out");
	}

	static Window window(String titleStart) {
		return await(() -> {
			for (Window w : Window.getWindows()) {
				String title = w instanceof JFrame ? ((JFrame) w).getTitle() : w instanceof JDialog ? ((JDialog) w).getTitle() : "";
				if (w.isShowing() && title.startsWith(titleStart))
					return w;
			}
			return null;
		});
	}

	@SuppressWarnings("unchecked")
	static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && test.test((T) c))
				return (T) c;
			if (c instanceof Container) {
				T found = find((Container) c, type, test);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** The component showing this text, e.g. a label or a button. */
	static Component text(Container root, String text) {
		return await(() -> find(root, Component.class, c -> c.isShowing() && text.equals(textOf(c))));
	}

	static JTextField field(Container root, int y) {
		return find(root, JTextField.class, f -> f.getY() == y);
	}

	static String textOf(Component c) {
		return c instanceof AbstractButton ? ((AbstractButton) c).getText()
				: c instanceof javax.swing.JLabel ? ((javax.swing.JLabel) c).getText() : null;
	}

	/** Clicks a button, or a label through its mouse listeners. */
	static void click(Component c) {
		later(() -> {
			if (c instanceof AbstractButton)
				((AbstractButton) c).doClick();
			else
				c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false));
		});
	}

	/** Waits for a showing dialog that holds a component of this type, and returns that component. */
	static <T extends Component> T inDialog(Class<T> type) {
		return await(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog) {
					T found = find((JDialog) w, type, x -> true);
					if (found != null)
						return found;
				}
			return null;
		});
	}

	/** Waits for a message or question, presses the button and returns the message. */
	static String answer(String button) {
		JOptionPane pane = inDialog(JOptionPane.class);
		Window dialog = SwingUtilities.getWindowAncestor(pane);
		click(text(pane, button));
		await(() -> !dialog.isShowing());
		return String.valueOf(pane.getMessage());
	}

	/** Opens the start window, fills it and presses "Start the tourney". */
	static void start(String mod, String type, String time, boolean internet) {
		later(WormOlympics::new);
		Window start = window("Worm Olympics");
		await(() -> {
			field(start, 30).setText(mod);
			field(start, 70).setText(type);
			field(start, 110).setText(time);
			find(start, javax.swing.JCheckBox.class, x -> true).setSelected(internet);
			return true;
		});
		click(text(start, "Start the tourney"));
	}

	static void closeAll() {
		await(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
			return true;
		});
	}
}
