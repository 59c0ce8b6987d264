package pairings;

import java.awt.Window;
import java.awt.event.WindowEvent;

/**
 * Run in a child JVM by ExitTest: starts a tourney, closes the main window and gives the answer
 * named in args[0], then prints whether the main window still shows.
 */
public class ExitDriver {
	public static void main(String[] args) {
		Gui.start("Zorv", "Elimination", "18:00", false);
		Window main = Gui.window("Worm Olympics - ");
		Gui.later(() -> main.dispatchEvent(new WindowEvent(main, WindowEvent.WINDOW_CLOSING)));
		Gui.answer(args[0]);
		System.out.println(Gui.await(() -> String.valueOf(main.isShowing())));
	}
}
