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

class HBDFTest {
	/**
	 * Sensor id the tool is expected to address; the same number names the settings data file
	 * loaded below.
	 */
	static final int ID = 0x8080;
	SensorLink link;
	HBDF tool;

	/**
	 * A fresh link and tool for each test, so no frames or field edits carry over from one test to
	 * the next.
	 */
	@BeforeEach
	void open() throws Exception {
		link = SensorLink.connected();
		tool = link.open(new HBDF());
	}

	@AfterEach
	void close() throws Exception {
		// Tool first, link second, the reverse of the order they were opened in.
		tool.dispose();
		link.close();
	}

	/** The data file's block, with the alarm setting (payload byte 3 after the type) set. */
	static byte[] settings(int alarmSetting) throws Exception {
		// The file is loaded again on each call, so writing byte 2 here never changes another
		// test's block. A value above 127 is stored as a negative byte but keeps its bits.
		byte[] s = SensorStandIn.loadSettings(new File("stubs/sensor/data/0x8080.hex"));
		s[2] = (byte) alarmSetting;
		return s;
	}

	@Test
	void asksForItsSettingsAndShowsThem() throws Exception {
		// The tool's first request is awaited before any answer is served; 0x21 is the frame type
		// these tests treat as the settings request.
		Frame request = link.nextOfType(0x21, 3000);
		assertNotNull(request);
		assertEquals(ID, request.sensorId);
		// The fields are read only after serve returns, so the answer has been handed to the tool
		// by then.
		link.serve(ID, settings(55), 2500);
		JTextField alarm = SensorLink.field(tool, "jTextPaneAlarmSetting");
		assertEquals("55", alarm.getText());
		// settings() does not touch this value, so the 20 comes unchanged from the data file's
		// block.
		assertEquals("20", ((JTextField) SensorLink.field(tool, "jTextPaneDefrostTimer")).getText());
		assertEquals(ID, tool.getConnectedSensorID());
	}

	@Test
	void sendsAChangedSetting() throws Exception {
		link.serve(ID, settings(80), 2500);
		final JTextField alarm = SensorLink.field(tool, "jTextPaneAlarmSetting");
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(() -> alarm.setText("70"));
		// Typing into the field must tick its checkbox, which marks the setting for sending.
		assertTrue(((JCheckBox) SensorLink.field(tool, "jAlarmSettingCheckBox")).isSelected());
		SensorLink.onEdt(save::doClick);
		// Serving again answers the tool's next request and returns the frames it sent; exactly
		// one set frame is required.
		List<Frame> sent = link.serve(ID, settings(80), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		assertEquals(ID, sent.get(0).sensorId);
		byte[] p = sent.get(0).payload;
		assertEquals(2, p[0]);
		// Masking with 0xFF reads the byte as unsigned, so values from 128 to 255 would compare
		// correctly too.
		assertEquals(70, p[1] & 0xFF);
	}

	@Test
	void refusesAnAlarmSettingOutOfRange() throws Exception {
		link.serve(ID, settings(80), 2500);
		final JTextField alarm = SensorLink.field(tool, "jTextPaneAlarmSetting");
		final JButton save = SensorLink.field(tool, "jButton3");
		// 150 lies outside what the tool accepts, so Save must become disabled.
		SensorLink.onEdt(() -> alarm.setText("150"));
		assertFalse(save.isEnabled());
		// The click is still made. On a disabled button it fires nothing, and the empty list from
		// serve shows no frame left.
		SensorLink.onEdt(save::doClick);
		assertTrue(link.serve(ID, settings(80), 2000).isEmpty());
	}

	@Test
	void keepsPollingAfterSavingAClearedField() throws Exception {
		link.serve(ID, settings(80), 2500);
		final JTextField alarm = SensorLink.field(tool, "jTextPaneAlarmSetting");
		final JButton save = SensorLink.field(tool, "jButton3");
		// The helper presses Save with the field emptied. The press must send nothing, and a later
		// 0x21 frame shows the tool keeps requesting settings.
		assertTrue(link.pressWithEmptyField(alarm, save, ID, settings(80), 2500).isEmpty());
		assertNotNull(link.nextOfType(0x21, 2000));
	}

	@Test
	void keepsPollingAfterSendingAClearedZero() throws Exception {
		link.serve(ID, settings(80), 2500);
		final JTextField zero = SensorLink.field(tool, "textFieldZeroCal");
		// Ticking this checkbox comes before pressing the zero and span send button.
		SensorLink.onEdt(((JCheckBox) SensorLink.field(tool, "SendZeroSpanValueCheckBox"))::doClick);
		assertTrue(link.pressWithEmptyField(zero, SensorLink.field(tool, "SendZeroAndSpanCalValues"), ID, settings(80), 2500).isEmpty());
		assertNotNull(link.nextOfType(0x21, 2000), "polling resumes");
	}

	@Test
	void dropsAFailedCalibrationRequest() throws Exception {
		link.serve(ID, settings(80), 2500);
		final JTextField alarm = SensorLink.field(tool, "jTextPaneAlarmSetting");
		final JButton zeroCal = SensorLink.field(tool, "StartZeroCal");
		final JButton save = SensorLink.field(tool, "jButton3");
		// The calibration is pressed while the alarm field is empty, so it fails. The later Save
		// must send the type 2 settings frame, not a leftover type 0x39 calibration frame.
		assertTrue(link.pressWithEmptyField(alarm, zeroCal, ID, settings(80), 2000).isEmpty());
		SensorLink.onEdt(() -> alarm.setText("70"));
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(ID, settings(80), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		byte[] p = sent.get(0).payload;
		assertFalse(p[0] == 0x39, "the zero calibration was sent instead of the settings: " + sent.get(0));
		assertEquals(2, p[0]);
		assertEquals(70, p[1] & 0xFF);
	}

	@Test
	void sendsBackTheZeroAndSpanOfDecember2012Firmware() throws Exception {
		byte[] s = settings(80);
		s[34] = 12; s[35] = 12;            // version month, year in the oldest slot
		s[73] = 0; s[74] = 0; s[75] = 0;   // no newer software date
		link.serve(ID, s, 2500);
		final JCheckBox enable = SensorLink.field(tool, "SendZeroSpanValueCheckBox");
		final JButton send = SensorLink.field(tool, "SendZeroAndSpanCalValues");
		SensorLink.onEdt(enable::doClick);
		SensorLink.onEdt(send::doClick);
		List<Frame> sent = link.serve(ID, s, 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		byte[] p = sent.get(0).payload;
		assertEquals(0x31, p[0]);
		// Bytes 1-2 and 4-5 are 16-bit little-endian values: 1000 is 0x03E8, sent as E8 03, and
		// 2000 is 0x07D0, sent as D0 07.
		assertEquals(1000, (p[1] & 0xFF) | ((p[2] & 0xFF) << 8));
		assertEquals(2000, (p[4] & 0xFF) | ((p[5] & 0xFF) << 8));
	}
}
