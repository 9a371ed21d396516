/*
 * Drives the HBSOQ tool as sensor 0x8012, with the alarm set point written into byte 44 of the
 * data file's settings block. Tests serve that block, then edit the set point or tick "send all",
 * and press Save or the zero calibration button on the Swing event thread. They check the set
 * frame returned by the next serve. The set frame is a row of tag, value byte pairs holding only
 * ticked settings, so a single edit gives a two-byte payload with tag 0x15. shown() and index()
 * rebuild the expected payload from what the fields and combo boxes display.
 */
package dk.pelnebex.tools;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import sensorstandin.SensorFrames.Frame;
import sensorstandin.SensorStandIn;

class HBSOQTest {
	static final int ID = 0x8012;
	SensorLink link;
	HBSOQ tool;

	@BeforeEach
	void open() throws Exception {
		link = SensorLink.connected();
		tool = link.open(new HBSOQ());
	}


	@AfterEach
	void close() throws Exception {
		tool.dispose();
		link.close();
	}

	/** The data file's block, with the alarm set point (payload byte 44 after the type) set. */
	static byte[] settings(int alarmSetpoint) throws Exception {
		byte[] s = SensorStandIn.loadSettings(new File("stubs/sensor/data/0x8012.hex"));
		// settings(65) must make the alarm field show "65".
		s[44] = (byte) alarmSetpoint;
		return s;
	}

	@Test
	void asksForItsSettingsAndShowsThem() throws Exception {
		Frame request = link.nextOfType(0x21, 3000);
		assertNotNull(request);
		assertEquals(ID, request.sensorId);
		link.serve(ID, settings(65), 2500);
		JTextField alarm = SensorLink.field(tool, "jTextPaneChangeAlarmSetpoint");
		assertEquals("65", alarm.getText());
		assertEquals(ID, tool.getConnectedSensorID());
	}

	@Test
	void sendsAChangedSetting() throws Exception {
		link.serve(ID, settings(65), 2500);
		final JTextField alarm = SensorLink.field(tool, "jTextPaneChangeAlarmSetpoint");
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(() -> alarm.setText("45"));
		// The edit alone must tick the set point's box, which is what puts tag 0x15 into the
		// frame.
		assertTrue(((JCheckBox) SensorLink.field(tool, "jalarmSetpointCheckBox")).isSelected());
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(ID, settings(65), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		assertEquals(ID, sent.get(0).sensorId);
		byte[] p = sent.get(0).payload;
		assertEquals(2, p.length, "only the ticked setting: " + sent.get(0));
		assertEquals(0x15, p[0]);
		assertEquals(45, p[1]);
	}

	@Test
	void refusesAnAlarmPointOutOfRange() throws Exception {
		link.serve(ID, settings(65), 2500);
		final JTextField alarm = SensorLink.field(tool, "jTextPaneChangeAlarmSetpoint");
		final JButton save = SensorLink.field(tool, "jButton3");
		// 150 is out of range for the set point, so Save must turn disabled and a click must send
		// nothing.
		SensorLink.onEdt(() -> alarm.setText("150"));
		assertFalse(save.isEnabled());
		SensorLink.onEdt(save::doClick);
		assertTrue(link.serve(ID, settings(65), 2000).isEmpty());
	}

	@Test
	void keepsPollingAfterSavingAClearedField() throws Exception {
		link.serve(ID, settings(65), 2500);
		final JTextField alarm = SensorLink.field(tool, "jTextPaneChangeAlarmSetpoint");
		final JButton save = SensorLink.field(tool, "jButton3");
		// Save with the set point cleared must send nothing, and the 0x21 polling must still
		// arrive.
		assertTrue(link.pressWithEmptyField(alarm, save, ID, settings(65), 2500).isEmpty());
		assertNotNull(link.nextOfType(0x21, 3000), "polling goes on");
	}

	@Test
	void dropsAFailedCalibrationRequest() throws Exception {
		link.serve(ID, settings(65), 2500);
		final JTextField alarm = SensorLink.field(tool, "jTextPaneChangeAlarmSetpoint");
		final JButton zeroCal = SensorLink.field(tool, "StartZeroCal");
		final JButton save = SensorLink.field(tool, "jButton3");
		// The zero calibration pressed while the set point is empty must send nothing.
		assertTrue(link.pressWithEmptyField(alarm, zeroCal, ID, settings(65), 2000).isEmpty());
		// Refilling the field lets Save go through, and the frame it sends must hold nothing left
		// from the failed calibration.
		SensorLink.onEdt(() -> alarm.setText("45"));
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(ID, settings(65), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		byte[] p = sent.get(0).payload;
		assertEquals(2, p.length, "only the ticked setting: " + sent.get(0));
		assertEquals(0x15, p[0], "the alarm set point, not the zero calibration ('0'): " + sent.get(0));
		assertEquals(45, p[1]);
	}

	@Test
	void selectAllSendsEverySettingShown() throws Exception {
		link.serve(ID, settings(65), 2500);
		final JCheckBox all = SensorLink.field(tool, "SendAllDataCheckBox");
		final JButton save = SensorLink.field(tool, "jButton3");
		// The expected payload is read before anything changes: nine tag, value pairs, tags 2 and
		// then 0x15 to 0x1C, 18 bytes in all, in the order the tool must send them.
		byte[] shown = { 2, shown("jTextPaneChangeFilterTimeConst"), 0x15, shown("jTextPaneChangeAlarmSetpoint"),
				0x16, shown("jTextAlarmHyst"), 0x17, index("comboBoxNCorNO"), 0x18, index("jComboBoxanalogOrDigitalMode"),
				0x19, shown("textFieldStepOne"), 0x1A, shown("textFieldStepTwo"), 0x1B, shown("textFieldStepThree"),
				0x1C, shown("textFieldStepFour") };
		// Ticking "send all" must make Save include every setting, even though none was edited.
		SensorLink.onEdt(all::doClick);
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(ID, settings(65), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		assertArrayEquals(shown, sent.get(0).payload, "every setting with its shown value: " + sent.get(0));
	}

	byte shown(String field) throws Exception {
		// Parses the field's text and keeps its low eight bits, as the payload byte would: 200
		// becomes -56. A field that holds no number throws NumberFormatException and fails the
		// test.
		return (byte) Integer.parseInt(((JTextField) SensorLink.field(tool, field)).getText());
	}

	byte index(String comboBox) throws Exception {
		// The frame carries the combo box's selected position, not its text; the result is -1 if
		// nothing is selected.
		return (byte) ((JComboBox<?>) SensorLink.field(tool, comboBox)).getSelectedIndex();
	}
}
