/*
 * Checks what closing the main window does, from outside the test JVM. Each answer runs ExitDriver
 * in its own child process, because a Yes that ends the program would otherwise end the test run
 * with it.
 */
package pairings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class ExitTest {
	static Process driver(String answer) throws Exception {
		return new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "pairings.ExitDriver", answer).start();
	}

	@Test
	void yesEndsTheProgramAndNoKeepsTheMainWindow() throws Exception {
		Process yes = driver("Yes");
		try {
			assertTrue(yes.waitFor(30, TimeUnit.SECONDS), "the program still runs after Yes");
			assertEquals(0, yes.exitValue());
		} finally {
			yes.destroyForcibly();
		}

		Process no = driver("No");
		try {
			// ExitDriver prints the main window's isShowing after the answer, so No must print
			// true and leave the child running.
			assertEquals("true", new BufferedReader(new InputStreamReader(no.getInputStream())).readLine());
			assertTrue(no.isAlive());
		} finally {
			no.destroyForcibly();
		}
	}
}
