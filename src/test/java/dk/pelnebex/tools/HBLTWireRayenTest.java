package dk.pelnebex.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import sensorstandin.SensorFrames.Frame;
import sensorstandin.SensorStandIn;

class HBLTWireRayenTest {
	static final int ID = 0x8091;
	SensorLink link;
	HBLTWireRayen tool;

	@BeforeEach
	void open() throws Exception {
		link = SensorLink.connected();
		// initialize() asks for a password in a modal dialog; answer it as a customer would.
		Thread answer = new Thread(() -> answerPasswordDialog("<CUSTOMER_PASSWORD>"));
		answer.setDaemon(true);
		answer.start();
		tool = new HBLTWireRayen();
		tool.setSerialPortHandler(link.port);
		tool.setToolVersionNumber("6.1.9");
		tool.setDefaultCloseOperation(HBLTWireRayen.DISPOSE_ON_CLOSE);
		tool.logInAsAdministrator(false);
		tool.bootloaderEnabling(false);
		tool.autoUpdateSettings(false);
		tool.activate();
	}

	@AfterEach
	void close() throws Exception {
		tool.dispose();
		link.close();
		SensorLink.onEdt(() -> {
			for (Window w : Window.getWindows()) w.dispose();
		});
	}

	/** The data file's block, with the alarm delay (bytes 4, 5 after the type) set. */
	static byte[] settings(int alarmDelay) throws Exception {
		byte[] s = SensorStandIn.loadSettings(new File("stubs/sensor/data/0x8091.hex"));
		s[4] = (byte) alarmDelay;
		s[5] = (byte) (alarmDelay >> 8);
		return s;
	}

	@Test
	void asksForItsSettingsAndShowsThem() throws Exception {
		Frame request = link.nextOfType(0x21, 3000);
		assertNotNull(request);
		assertEquals(ID, request.sensorId);
		link.serve(ID, settings(300), 2500);
		JTextField delay = SensorLink.field(tool, "jTextPaneAlarmDelay");
		assertEquals("300", delay.getText());
		assertEquals(ID, tool.getConnectedSensorID());
	}

	@Test
	void sendsAChangedSetting() throws Exception {
		link.serve(ID, settings(300), 2500);
		final JTextField delay = SensorLink.field(tool, "jTextPaneAlarmDelay");
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(() -> delay.setText("45"));
		assertTrue(((JCheckBox) SensorLink.field(tool, "jAlarmDelayCheckBox")).isSelected());
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(ID, settings(300), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		byte[] p = sent.get(0).payload;
		assertEquals(ID, sent.get(0).sensorId);
		assertEquals(0x04, p[0]);
		assertEquals(45, (p[1] & 0xFF) | ((p[2] & 0xFF) << 8));
	}

	@Test
	void refusesAnAlarmDelayOutOfRange() throws Exception {
		link.serve(ID, settings(300), 2500);
		final JTextField delay = SensorLink.field(tool, "jTextPaneAlarmDelay");
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(() -> delay.setText("700"));
		assertFalse(save.isEnabled());
		SensorLink.onEdt(save::doClick);
		assertTrue(link.serve(ID, settings(300), 2000).isEmpty());
	}


	/** Waits for the "Password" dialog, types the text and presses its first button (OK). */
	static void answerPasswordDialog(String text) {
		try {
			for (int i = 0; i < 200; i++) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing() && "Password".equals(((JDialog) w).getTitle())) {
						SensorLink.onEdt(() -> {
							((JTextField) find(w, JTextField.class)).setText(text);
							((JButton) find(w, JButton.class)).doClick();
						});
						return;
					}
				}
				Thread.sleep(50);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static Component find(Container c, Class<?> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) return child;
			if (child instanceof Container) {
				Component found = find((Container) child, type);
				if (found != null) return found;
			}
		}
		return null;
	}
}
