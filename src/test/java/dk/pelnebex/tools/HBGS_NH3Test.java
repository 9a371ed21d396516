/*
 * Drives HBGS_NH3 over a linked port as sensor 0x7000: the settings request and the values shown,
 * a changed alarm set point sent, polling kept after a save with a cleared field, an out-of-range
 * set point refused, and a span field sent for an administrator. Each test gets a fresh link and
 * tool from open() and disposes both in close(). settings() edits the data file's block before it
 * is served, and type() mimics typing.
 */
package dk.pelnebex.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import sensorstandin.SensorFrames.Frame;
import sensorstandin.SensorStandIn;

class HBGS_NH3Test {
	static final int ID = 0x7000;
	SensorLink link;
	HBGS_NH3 tool;

	@BeforeEach
	void open() throws Exception {
		link = SensorLink.connected();
		tool = link.open(new HBGS_NH3());
	}

	@AfterEach
	void close() throws Exception {
		tool.dispose();
		link.close();
	}

	/** The data file's block, with the alarm A set point (bytes 0, 1 after the type) set. */
	static byte[] settings(int alarmA) throws Exception {
		byte[] s = SensorStandIn.loadSettings(new File("stubs/sensor/data/0x7000.hex"));
		// Stored low byte first: 650 becomes 0x8A, 0x02.
		s[0] = (byte) alarmA;
		s[1] = (byte) (alarmA >> 8);
		return s;
	}

	/** Types text into a field as the user does: the text, then the key release its listener reads. */
	static void type(JTextField field, String text) throws Exception {
		SensorLink.onEdt(() -> {
			field.setText(text);
			// The listeners are called directly inside the Swing-thread call, so each has run
			// before type() returns.
			KeyEvent e = new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_0, '0');
			for (KeyListener l : field.getKeyListeners()) {
				l.keyReleased(e);
			}
		});
	}

	@Test
	void asksForItsSettingsAndShowsThem() throws Exception {
		Frame request = link.nextOfType(0x21, 3000);
		assertNotNull(request);
		assertEquals(ID, request.sensorId);
		// For 2500 ms every request is answered with these settings, which gives the tool time to
		// ask and fill its fields.
		link.serve(ID, settings(650), 2500);
		assertEquals("650", ((JTextField) SensorLink.field(tool, "jTextPaneAlarmASetpoint")).getText());
		// Alarm B is left as the data file has it.
		assertEquals("500", ((JTextField) SensorLink.field(tool, "jTextPaneAlarmBSetpoint")).getText());
		assertEquals(ID, tool.getConnectedSensorID());
	}

	@Test
	void sendsAChangedSetting() throws Exception {
		link.serve(ID, settings(750), 2500);
		type(SensorLink.field(tool, "jTextPaneAlarmASetpoint"), "600");
		assertTrue(((JCheckBox) SensorLink.field(tool, "jAlarmASetpointCheckBox")).isSelected());
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(save::doClick);
		// The frames other than requests that come back here are what the save sent.
		List<Frame> sent = link.serve(ID, settings(750), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		assertEquals(ID, sent.get(0).sensorId);
		byte[] p = sent.get(0).payload;
		assertEquals(0x00, p[0]);
		// Tag 0x00, then the value low byte first: 0x58 | 0x02 << 8 = 600.
		assertEquals(600, (p[1] & 0xFF) | ((p[2] & 0xFF) << 8));
	}

	@Test
	void keepsPollingAfterSavingAClearedField() throws Exception {
		link.serve(ID, settings(750), 2500);
		type(SensorLink.field(tool, "jTextPaneAlarmASetpoint"), "600");
		final JTextField alarmB = SensorLink.field(tool, "jTextPaneAlarmBSetpoint");
		SensorLink.onEdt(() -> alarmB.setText(""));
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(save::doClick);
		// No set frame may go out, and a request must still arrive within 3 s afterwards.
		assertTrue(link.serve(ID, settings(750), 2500).isEmpty());
		assertNotNull(link.nextOfType(0x21, 3000), "polling resumes");
	}

	@Test
	void refusesAnAlarmSetPointOutOfRange() throws Exception {
		link.serve(ID, settings(750), 2500);
		type(SensorLink.field(tool, "jTextPaneAlarmASetpoint"), "1500");
		// 1500 is out of range, so the box stays clear and the save sends nothing within 2000 ms.
		assertFalse(((JCheckBox) SensorLink.field(tool, "jAlarmASetpointCheckBox")).isSelected());
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(save::doClick);
		assertTrue(link.serve(ID, settings(750), 2000).isEmpty());
	}

	@Test
	void anAdministratorSeesAndSendsTheSpanFields() throws Exception {
		// The login comes before the settings are served, so the span fields are showing when they
		// fill.
		SensorLink.onEdt(() -> tool.logInAsAdministrator(true));
		link.serve(ID, settings(750), 2500);
		final JTextField span1 = SensorLink.field(tool, "jTextPaneSpan1Data");
		final JCheckBox span1Box = SensorLink.field(tool, "jSpan1DataCheckBox");
		assertTrue(span1.isShowing());
		assertTrue(span1Box.isShowing());
		assertEquals("100", span1.getText());
		SensorLink.onEdt(() -> span1.setText("120"));
		// setText alone does not tick the span box here, so the test clicks it.
		SensorLink.onEdt(span1Box::doClick);
		// Save to sensor asks for a ticked alarm or type box besides the span box
		final JCheckBox alarmA = SensorLink.field(tool, "jAlarmASetpointCheckBox");
		SensorLink.onEdt(alarmA::doClick);
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(ID, settings(750), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		byte[] p = sent.get(0).payload;
		// The span entry follows the alarm A tag and its two bytes: tag 0x30 at index 3, then 120
		// as 0x78, 0x00.
		assertEquals(0x30, p[3]);
		assertEquals(120, (p[4] & 0xFF) | ((p[5] & 0xFF) << 8));
	}
}
