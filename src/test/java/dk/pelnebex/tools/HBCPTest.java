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

class HBCPTest {
	/**
	 * Matches the data file name 0x8070.hex and is the sensor id expected on every request and set
	 * frame.
	 */
	static final int ID = 0x8070;
	SensorLink link;
	HBCP tool;

	@BeforeEach
	void open() throws Exception {
		// A new link and tool for each test, so no frame queue or field edits carry over between
		// tests.
		link = SensorLink.connected();
		tool = link.open(new HBCP());
	}

	@AfterEach
	void close() throws Exception {
		// The tool is disposed before its link is closed.
		tool.dispose();
		link.close();
	}

	/** The data file's block, with the alarm delay (payload bytes 5, 6 after the type) set. */
	static byte[] settings(int alarmDelay) throws Exception {
		byte[] s = SensorStandIn.loadSettings(new File("stubs/sensor/data/0x8070.hex"));
		// Little-endian: 300 is 0x012C, so s[4] becomes 0x2C and s[5] becomes 0x01.
		s[4] = (byte) alarmDelay;
		s[5] = (byte) (alarmDelay >> 8);
		return s;
	}

	@Test
	void asksForItsSettingsAndShowsThem() throws Exception {
		// The tool must issue its first 0x21 request, addressed to ID, within 3000 ms without
		// being prompted.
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
		// Editing the field is expected to tick its checkbox (asserted next), which is what makes
		// save include the alarm delay.
		SensorLink.onEdt(() -> delay.setText("45"));
		assertTrue(((JCheckBox) SensorLink.field(tool, "jAlarmDelayCheckBox")).isSelected());
		SensorLink.onEdt(save::doClick);
		// A second serve answers the next poll and collects what the save sent; exactly one frame
		// is allowed.
		List<Frame> sent = link.serve(ID, settings(300), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		byte[] p = sent.get(0).payload;
		assertEquals(ID, sent.get(0).sensorId);
		int at = indexOfTag(p, 0x04);
		// The value follows the 0x04 tag low byte first: 45 arrives as 0x2D, 0x00.
		assertEquals(45, (p[at + 1] & 0xFF) | ((p[at + 2] & 0xFF) << 8));
	}

	@Test
	void refusesAnAlarmPointOutOfRange() throws Exception {
		link.serve(ID, settings(300), 2500);
		final JTextField alarm = SensorLink.field(tool, "jTextPaneAlarmSetting");
		final JButton save = SensorLink.field(tool, "jButton3");
		// "1.5" is out of range for the alarm setting, so save must be disabled, and a forced
		// click must send nothing within 2000 ms.
		SensorLink.onEdt(() -> alarm.setText("1.5"));
		assertFalse(save.isEnabled());
		SensorLink.onEdt(save::doClick);
		assertTrue(link.serve(ID, settings(300), 2000).isEmpty());
	}

	@Test
	void keepsPollingAfterSavingAClearedField() throws Exception {
		link.serve(ID, settings(300), 2500);
		final JTextField delay = SensorLink.field(tool, "jTextPaneAlarmDelay");
		final JButton save = SensorLink.field(tool, "jButton3");
		// Saving with the delay field emptied must send nothing, and the tool must still issue a
		// further 0x21 request within 2000 ms.
		assertTrue(link.pressWithEmptyField(delay, save, ID, settings(300), 2500).isEmpty());
		assertNotNull(link.nextOfType(0x21, 2000));
	}

	@Test
	void keepsPollingAfterSendingAClearedZero() throws Exception {
		link.serve(ID, settings(300), 2500);
		final JTextField zero = SensorLink.field(tool, "textFieldZeroCal");
		// The zero/span checkbox is clicked before the send button is pressed with an empty zero
		// field.
		SensorLink.onEdt(((JCheckBox) SensorLink.field(tool, "SendZeroSpanValueCheckBox"))::doClick);
		assertTrue(link.pressWithEmptyField(zero, SensorLink.field(tool, "SendZeroAndSpanCalValues"), ID, settings(300), 2500).isEmpty());
		assertNotNull(link.nextOfType(0x21, 2000), "polling resumes");
	}

	@Test
	void dropsAFailedCalibrationRequest() throws Exception {
		link.serve(ID, settings(300), 2500);
		final JTextField delay = SensorLink.field(tool, "jTextPaneAlarmDelay");
		final JButton zeroCal = SensorLink.field(tool, "StartZeroCal");
		final JButton save = SensorLink.field(tool, "jButton3");
		// A zero calibration started while the delay field is empty must send nothing. It also
		// must not stay queued, which the save below checks.
		assertTrue(link.pressWithEmptyField(delay, zeroCal, ID, settings(300), 2000).isEmpty());
		SensorLink.onEdt(() -> delay.setText("45"));
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(ID, settings(300), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		byte[] p = sent.get(0).payload;
		// A first byte of 0x39 would mean the stale calibration request was sent in place of the
		// settings.
		assertFalse(p[0] == 0x39, "the zero calibration was sent instead of the settings");
		int at = indexOfTag(p, 0x04);
		assertEquals(45, (p[at + 1] & 0xFF) | ((p[at + 2] & 0xFF) << 8));
	}

	@Test
	void sendsBackTheZeroAndSpanOfDecember2012Firmware() throws Exception {
		byte[] s = settings(300);
		// Zero 1000 is 0x03E8 and span 2000 is 0x07D0, both stored low byte first.
		s[27] = (byte) 0xE8; s[28] = 0x03; // zero 1000
		s[29] = (byte) 0xD0; s[30] = 0x07; // span 2000
		// Month 12 and year 12 in bytes 34 and 35 mark the December 2012 firmware.
		s[34] = 12; s[35] = 12;            // version month, year in the oldest slot
		link.serve(ID, s, 2500);
		final JCheckBox enable = SensorLink.field(tool, "SendZeroSpanValueCheckBox");
		final JButton send = SensorLink.field(tool, "SendZeroAndSpanCalValues");
		SensorLink.onEdt(enable::doClick);
		SensorLink.onEdt(send::doClick);
		List<Frame> sent = link.serve(ID, s, 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		byte[] p = sent.get(0).payload;
		// The frame starts with 0x31, zero sits in bytes 1–2 and span in bytes 4–5; byte 3 is not
		// checked.
		assertEquals(0x31, p[0]);
		assertEquals(1000, (p[1] & 0xFF) | ((p[2] & 0xFF) << 8));
		assertEquals(2000, (p[4] & 0xFF) | ((p[5] & 0xFF) << 8));
	}

	/** Index of a setting's tag byte in a set frame (its payload is tag, value pairs). */
	static int indexOfTag(byte[] payload, int tag) {
		// Scans every byte, value bytes included, and returns the first match; fails the test with
		// an AssertionError if none is found.
		for (int i = 0; i < payload.length; i++) {
			if (payload[i] == tag) return i;
		}
		throw new AssertionError("no tag " + tag);
	}
}
