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

import sensorstandin.SensorFrames;
import sensorstandin.SensorFrames.Frame;
import sensorstandin.SensorStandIn;

class HBDF_AO1Test {
	static final int ID = 0x8013;
	SensorLink link;
	HBDF_AO1 tool;

	@BeforeEach
	void open() throws Exception {
		link = SensorLink.connected();
		tool = link.open(new HBDF_AO1());
	}

	@AfterEach
	void close() throws Exception {
		tool.dispose();
		link.close();
	}

	/** The data file's block, with the filter time constant (payload byte 3 after the type) set. */
	static byte[] settings(int filterTime) throws Exception {
		byte[] s = SensorStandIn.loadSettings(new File("stubs/sensor/data/0x8013.hex"));
		// Filter time is written as one byte; 77, 30 and 120 all fit below 128.
		s[2] = (byte) filterTime;
		return s;
	}

	@Test
	void asksForItsSettingsAndShowsThem() throws Exception {
		Frame request = link.nextOfType(0x21, 3000);
		assertNotNull(request);
		assertEquals(ID, request.sensorId);
		link.serve(ID, settings(77), 2500);
		JTextField filter = SensorLink.field(tool, "jTextPaneChangeFilterTimeConst");
		// The shown text must equal the served byte, proving the answer reached the field.
		assertEquals("77", filter.getText());
		assertEquals(ID, tool.getConnectedSensorID());
	}

	@Test
	void sendsAChangedSetting() throws Exception {
		link.serve(ID, settings(30), 2500);
		final JTextField filter = SensorLink.field(tool, "jTextPaneChangeFilterTimeConst");
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(() -> filter.setText("120"));
		// Editing the filter field must tick this checkbox, or Save would leave the setting out.
		assertTrue(((JCheckBox) SensorLink.field(tool, "jFilterTimeConstCheckBox")).isSelected());
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(ID, settings(30), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		assertEquals(ID, sent.get(0).sensorId);
		byte[] p = sent.get(0).payload;
		assertEquals(2, p[0]);
		// The frame is type 2, and its first value byte, read unsigned, is the new filter time.
		assertEquals(120, p[1] & 0xFF);
	}

	@Test
	void refusesAFilterTimeOutOfRange() throws Exception {
		link.serve(ID, settings(30), 2500);
		final JTextField filter = SensorLink.field(tool, "jTextPaneChangeFilterTimeConst");
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(() -> filter.setText("250"));
		// 250 is refused: Save is disabled, and the click that follows must yield no frame.
		assertFalse(save.isEnabled());
		SensorLink.onEdt(save::doClick);
		assertTrue(link.serve(ID, settings(30), 2000).isEmpty());
	}

	@Test
	void keepsPollingAfterSavingAClearedField() throws Exception {
		link.serve(ID, settings(30), 2500);
		final JTextField delay = SensorLink.field(tool, "textFieldSensorDelay");
		// The emptied field here is the sensor delay, not the filter. The empty result and the
		// later 0x21 request show the tool neither sends a frame nor stops polling.
		assertTrue(link.pressWithEmptyField(delay, SensorLink.field(tool, "jButton3"), ID, settings(30), 2500).isEmpty());
		assertNotNull(link.nextOfType(0x21, 3000), "polling goes on");
	}

	@Test
	void dropsAFailedCalibrationRequest() throws Exception {
		link.serve(ID, settings(30), 2500);
		final JTextField delay = SensorLink.field(tool, "textFieldSensorDelay");
		final JTextField filter = SensorLink.field(tool, "jTextPaneChangeFilterTimeConst");
		final JButton zeroCal = SensorLink.field(tool, "StartZeroCal");
		final JButton save = SensorLink.field(tool, "jButton3");
		// The delay text is kept so it can be put back after the failed calibration, leaving the
		// filter change as the only edit.
		final String shown = delay.getText();
		assertTrue(link.pressWithEmptyField(delay, zeroCal, ID, settings(30), 2000).isEmpty());
		SensorLink.onEdt(() -> delay.setText(shown));
		SensorLink.onEdt(() -> filter.setText("120"));
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(ID, settings(30), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		byte[] p = sent.get(0).payload;
		// '0' is the character 0x30, compared here with the first payload byte.
		assertFalse(p[0] == '0', "the zero calibration was sent instead of the settings: " + sent.get(0));
		assertEquals(2, p[0]);
		assertEquals(120, p[1] & 0xFF);
	}

	@Test
	void raisesZeroForFinsCloserThan4() throws Exception {
		link.serve(ID, settings(30), 2500);
		final JTextField length = SensorLink.field(tool, "textFieldMeasurementLength");
		final JTextField fins = SensorLink.field(tool, "DistBetweenFinsTextField");
		// A length of 1000 and a fin distance of 2, which is below 4, give the raised zero value
		// checked below.
		SensorLink.onEdt(() -> length.setText("1000"));
		SensorLink.onEdt(() -> fins.setText("2"));
		SensorLink.onEdt(((JButton) SensorLink.field(tool, "jButton3"))::doClick);
		// The expected hex is 0x31 followed by 197200 = 0x00030250 as four little-endian bytes, 50
		// 02 03 00.
		List<Frame> sent = link.serve(ID, settings(30), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		// zero (70 + 100) * 1.16 = 197.2, times 1000, little-endian after its '1'
		assertTrue(SensorFrames.hex(sent.get(0).payload).contains("31 50 02 03 00"), sent.toString());
	}
}
