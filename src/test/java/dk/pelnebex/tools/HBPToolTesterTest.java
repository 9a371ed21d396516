/*
 * Tests the launcher window that scans serial ports for a sensor and opens the matching tool.
 * start() creates a SensorLink and shows the launcher on the Swing event thread. stop() closes the
 * launcher's port and disposes every open window, and only then closes the link. scanTheLinksPort
 * narrows the port list to the link's port and runs the launcher's private check by reflection,
 * after which the link must see a 0x21 frame addressed to 0x0F0F. The tests answer that frame and
 * use window() to wait for a tool to appear.
 */
package dk.pelnebex.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Method;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dk.pelnebex.tools.common.data.SerialPortHandler;
import sensorstandin.SensorFrames;
import sensorstandin.SensorFrames.Frame;
import sensorstandin.SensorStandIn;

class HBPToolTesterTest {
	SensorLink link;
	HBPToolTester launcher;

	@BeforeEach
	void start() throws Exception {
		link = new SensorLink(); // its dialog closer answers the driver warning
		SensorLink.onEdt(() -> {
			launcher = new HBPToolTester();
			launcher.setVisible(true);
		});
	}

	@AfterEach
	void stop() throws Exception {
		SensorLink.onEdt(() -> {
			launcher.closeCOMPort();
			// Window.getWindows lists every window in the JVM, so tools the launcher opened are
			// disposed as well and none carries over into the next test.
			for (Window w : Window.getWindows()) w.dispose();
		});
		link.close();
	}

	/** The scan reaches the link's port: it is the one port in the list, and its turn has come. */
	Frame scanTheLinksPort() throws Exception {
		final JComboBox<String> ports = SensorLink.field(launcher, "jComboBoxIDNumber");
		final Method check = HBPToolTester.class.getDeclaredMethod("checkIsSensorIsConnected");
		check.setAccessible(true);
		SensorLink.onEdt(() -> {
			// With only the link's port left in the list, the check has no other port to reach.
			ports.removeAllItems();
			ports.addItem(SensorLink.PORT);
			try {
				check.invoke(launcher);
			} catch (ReflectiveOperationException e) {
				// Any reflective failure, including an exception thrown inside the check (wrapped
				// as InvocationTargetException), fails the test as an AssertionError.
				throw new AssertionError(e);
			}
		});
		Frame whoAreYou = link.nextOfType(0x21, 3000);
		assertNotNull(whoAreYou);
		assertEquals(0x0F0F, whoAreYou.sensorId);
		return whoAreYou;
	}

	static <T extends Window> T window(Class<T> type, long timeoutMs) throws InterruptedException {
		// Looks every 50 ms until the deadline, so about 60 times for 3000 ms, and returns the
		// first showing window of the type; null means none showed in time.
		for (long end = System.currentTimeMillis() + timeoutMs; System.currentTimeMillis() < end; Thread.sleep(50)) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) return type.cast(w);
			}
		}
		return null;
	}

	@Test
	void aSensorsReplyOpensItsToolWithThePortAndClosingItHandsThePortBack() throws Exception {
		byte[] settings = SensorStandIn.loadSettings(new File("stubs/sensor/data/0x8070.hex"));
		scanTheLinksPort();
		// the launcher reads only the sensor ID; a reply without the settings is parsed before its next look
		link.send(SensorFrames.frame(0x8070, (byte) 0x22, (byte) 0));
		final HBCP tool = window(HBCP.class, 3000);
		assertNotNull(tool, "HBCP opened for 0x8070");
		// The tool must hold the link's port name, showing that the launcher passed its port on.
		assertEquals(SensorLink.PORT, tool.getSerialPortHandler().getName());
		Frame ask = link.nextOfType(0x21, 3000);
		assertEquals(0x8070, ask.sensorId, "the tool asks its sensor on the same port");
		link.serve(0x8070, settings, 1500);

		SensorLink.onEdt(() -> tool.dispatchEvent(new WindowEvent(tool, WindowEvent.WINDOW_CLOSING)));
		// Waits at most 60 × 50 ms = 3 s for the port to be free again after the closing event.
		for (int i = 0; i < 60 && !SerialPortHandler.isAvailable(SensorLink.PORT); i++) Thread.sleep(50);
		assertTrue(SerialPortHandler.isAvailable(SensorLink.PORT), "the port is closed again");
	}

	@Test
	void aReplyWithABadChecksumOpensNoTool() throws Exception {
		scanTheLinksPort();
		byte[] reply = SensorFrames.frame(0x8070, (byte) 0x22, (byte) 0);
		// Flipping the low bit of the last byte, which this test treats as the checksum, must
		// leave the launcher opening no HBCP window within 1500 ms.
		reply[reply.length - 1] ^= 0x01;
		link.send(reply);
		assertNull(window(HBCP.class, 1500));
	}

	@Test
	void aSimulateButtonOpensItsToolWithoutAPort() throws Exception {
		final JButton hbcp = SensorLink.field(launcher, "startCPToolButton");
		SensorLink.onEdt(hbcp::doClick);
		HBCP tool = window(HBCP.class, 3000);
		assertNotNull(tool);
		// Opened from its button rather than from a reply, the tool must have no port handler and
		// a true simulateRights field.
		assertNull(tool.getSerialPortHandler());
		assertTrue((Boolean) SensorLink.field(tool, "simulateRights"));
	}
}
