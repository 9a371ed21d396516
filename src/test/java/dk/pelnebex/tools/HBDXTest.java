package dk.pelnebex.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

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

class HBDXTest {
	static final int ID = 0x8040;
	SensorLink link;
	HBDX tool;

	@BeforeEach
	void open() throws Exception {
		link = SensorLink.connected();
		tool = link.open(new HBDX());
	}

	@AfterEach
	void close() throws Exception {
		tool.dispose();
		link.close();
	}

	/** The data file's block, with the alarm delay (bytes 4, 5 after the type) set. */
	static byte[] settings(int alarmDelay) throws Exception {
		byte[] s = SensorStandIn.loadSettings(new File("stubs/sensor/data/0x8040.hex"));
		// Stored low byte first: 300 is 0x012C, so s[4] = 0x2C and s[5] = 0x01.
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
		assertEquals("300", ((JTextField) SensorLink.field(tool, "jTextPaneAlarmDelay")).getText());
		// settings() does not touch this value, so the 70 is left as the data file has it.
		assertEquals("70", ((JTextField) SensorLink.field(tool, "jTextPaneSettingRequiredLevel")).getText());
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
		assertEquals(ID, sent.get(0).sensorId);
		byte[] p = sent.get(0).payload;
		int at = indexOfTag(p, 0x04);
		// The value is the two bytes after the tag, low byte first: 45 arrives as 2D 00.
		assertEquals(45, (p[at + 1] & 0xFF) | ((p[at + 2] & 0xFF) << 8));
	}

	@Test
	void refusesAnAlarmDelayOutOfRange() throws Exception {
		link.serve(ID, settings(300), 2500);
		final JTextField delay = SensorLink.field(tool, "jTextPaneAlarmDelay");
		final JButton save = SensorLink.field(tool, "jButton3");
		// 700 is refused, so Save is disabled and the click must produce no frame.
		SensorLink.onEdt(() -> delay.setText("700"));
		assertFalse(save.isEnabled());
		SensorLink.onEdt(save::doClick);
		assertTrue(link.serve(ID, settings(300), 2000).isEmpty());
	}

	@Test
	void keepsPollingAfterSavingAClearedField() throws Exception {
		link.serve(ID, settings(300), 2500);
		final JTextField delay = SensorLink.field(tool, "jTextPaneAlarmDelay");
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(() -> delay.setText(""));
		// An emptied field, unlike an out-of-range one, leaves Save enabled, so the press really
		// happens.
		assertTrue(save.isEnabled());
		SensorLink.onEdt(save::doClick);
		// collect runs between the press and the wait for a new 0x21 request.
		link.collect(1000);
		assertNotNull(link.nextOfType(0x21, 3000), "0x21 requests go on");
	}

	@Test
	void dropsAFailedCalibrationRequest() throws Exception {
		link.serve(ID, settings(300), 2500);
		final JTextField delay = SensorLink.field(tool, "jTextPaneAlarmDelay");
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(() -> delay.setText(""));
		// the zero calibration fails on the cleared field
		SensorLink.onEdt(((JButton) SensorLink.field(tool, "StartZeroCal"))::doClick);
		// This serve answers the tool's request after the failed calibration; the frames it
		// returns are not checked.
		link.serve(ID, settings(300), 2000);
		SensorLink.onEdt(() -> delay.setText("45"));
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(ID, settings(300), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		byte[] p = sent.get(0).payload;
		// A leftover calibration frame would begin with 36 and fail here.
		assertFalse(p[0] == 36, "the settings, not the zero calibration (36)");
		int at = indexOfTag(p, 0x04);
		assertEquals(45, (p[at + 1] & 0xFF) | ((p[at + 2] & 0xFF) << 8));
	}

	/** Index of a setting's tag byte in a set frame (its payload is tag, value pairs). */
	static int indexOfTag(byte[] payload, int tag) {
		for (int i = 0; i < payload.length; i++) {
			if (payload[i] == tag) return i;
		}
		throw new AssertionError("no tag " + tag);
	}
}
