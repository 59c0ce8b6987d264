/*
 * Checks the start window's refusals. With every field empty, each press of Start the tourney
 * gives one refusal, for the mod, then the discipline, then the time, and the test fills that
 * field before pressing again. With all three filled, the main window opens and the start window
 * hides.
 */
package pairings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Component;
import java.awt.Window;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class StartTest {
	@AfterEach
	void close() {
		Gui.closeAll();
	}

	@Test
	void emptyFieldsAreRefusedInOrderThenTheMainWindowOpens() {
		Gui.later(WormOlympics::new);
		Window start = Gui.window("Worm Olympics");
		Component go = Gui.text(start, "Start the tourney");
		String[] refusals = { "You must enter mod name!", "You must enter discipline", "You must enter valid time" };
		String[] values = { "Zorv", "Elimination", "18:00" };
		for (int i = 0; i < 3; i++) {
			Gui.click(go);
			assertEquals(refusals[i], Gui.answer("OK"));
			int field = i;
			Gui.await(() -> {
				// The fields sit at y 30, 70 and 110, so 30 + 40 * field picks mod, discipline and
				// time in turn.
				Gui.field(start, 30 + 40 * field).setText(values[field]);
				return true;
			});
		}
		Gui.click(go);
		Window main = Gui.window("Worm Olympics - ");
		assertEquals("Worm Olympics - Discipline: Elimination MOD: Zorv", ((javax.swing.JFrame) main).getTitle());
		assertFalse(Gui.await(() -> !start.isVisible() ? start : null).isVisible());
	}
}
