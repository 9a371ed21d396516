package dk.pelnebex.tools;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

/**
 * HBLTWireRayen asks for a password while it is being made, and ends the program on a wrong one.
 * That is an access check: the test stays behind it and types none.
 */
class HBLTWireRayenTest {

	@Test
	void asksForAPasswordBeforeItsWindowOpens() throws Exception {
		// Built off the test thread because the modal box blocks its caller. As a daemon, the
		// blocked thread cannot keep the JVM running.
		Thread opening = new Thread(HBLTWireRayen::new);
		opening.setDaemon(true);
		opening.start();
		JDialog password = null;
		// Waits up to 200 × 50 ms = 10 s for a showing dialog with this title.
		for (int i = 0; i < 200 && password == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && "Password".equals(((JDialog) w).getTitle())) {
					password = (JDialog) w;
				}
			}
		}
		assertTrue(password != null && password.isModal(), "a modal password box");
		// The constructor is still blocked on the box, so no tool window may be showing yet.
		assertTrue(opening.isAlive(), "the tool waits for the password");
		for (Window w : Window.getWindows()) {
			assertFalse(w instanceof HBLTWireRayen && w.isShowing(), "no tool window before the password");
		}
	}
}
