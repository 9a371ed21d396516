/*
 * Drives the HBOC tool as sensor 0x8000, serving the data file's settings block with the
 * compressor alarm delay written little-endian into bytes 5 and 6. Each test serves the block so
 * the fields fill, then changes fields or combo boxes on the Swing event thread and presses Save
 * or the zero calibration button. It compares the set frame's payload, a run of tags each followed
 * by its value bytes, against exact arrays. Tests with a cleared field check that nothing is sent
 * and that 0x21 polling carries on. Another test checks that a calibration which failed to send
 * does not come back with a later Save.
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

class HBOCTest {
	static final int ID = 0x8000;
	SensorLink link;
	HBOC tool;

	@BeforeEach
	void open() throws Exception {
		link = SensorLink.connected();
		tool = link.open(new HBOC());
	}

	@AfterEach
	void close() throws Exception {
		tool.dispose();
		link.close();
	}

	/** The data file's block, with the compressor alarm delay (bytes 5, 6 after the type) set. */
	static byte[] settings(int alarmDelay) throws Exception {
		byte[] s = SensorStandIn.loadSettings(new File("stubs/sensor/data/0x8000.hex"));
		// Low byte first: 300 is 0x012C, so s[5] becomes 0x2C (44) and s[6] becomes 0x01, and the
		// tool must join both bytes to show "300".
		s[5] = (byte) alarmDelay;
		s[6] = (byte) (alarmDelay >> 8);
		return s;
	}

	@Test
	void asksForItsSettingsAndShowsThem() throws Exception {
		Frame request = link.nextOfType(0x21, 3000);
		assertNotNull(request);
		assertEquals(ID, request.sensorId);
		link.serve(ID, settings(300), 2500);
		JTextField delay = SensorLink.field(tool, "jTextPaneChangeAlarmDelay");
		assertEquals("300", delay.getText());
		assertEquals(ID, tool.getConnectedSensorID());
	}

	@Test
	void sendsAChangedSetting() throws Exception {
		link.serve(ID, settings(300), 2500);
		final JTextField delay = SensorLink.field(tool, "jTextPaneChangeAlarmDelay");
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(() -> delay.setText("45"));
		assertTrue(((JCheckBox) SensorLink.field(tool, "jAlarmDelayCheckBox")).isSelected());
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(ID, settings(300), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		assertEquals(ID, sent.get(0).sensorId);
		// tag 3 = compressor alarm delay (lo, hi), tag 6 = control mode, always sent
		assertArrayEquals(new byte[] { 3, 45, 0, 6, 0 }, sent.get(0).payload);
	}

	@Test
	void keepsPollingAfterSavingAClearedField() throws Exception {
		link.serve(ID, settings(300), 2500);
		final JTextField filter = SensorLink.field(tool, "jTextPaneFilterFunctionConstant");
		final JButton save = SensorLink.field(tool, "jButton3");
		// Save with the filter constant cleared must send nothing, and the tool must keep polling
		// with 0x21.
		assertTrue(link.pressWithEmptyField(filter, save, ID, settings(300), 2000).isEmpty());
		assertNotNull(link.nextOfType(0x21, 3000), "polling resumes");
	}

	@Test
	void keepsPollingAfterSavingAClearedEditedZero() throws Exception {
		link.serve(ID, settings(300), 2500);
		final JTextField zero = SensorLink.field(tool, "textFieldZeroCalibration");
		// The box is clicked before the zero calibration field is cleared, so the clear and the
		// Save happen while that box is ticked.
		SensorLink.onEdt(((JCheckBox) SensorLink.field(tool, "chckbxEditSpanAndMax"))::doClick);
		assertTrue(link.pressWithEmptyField(zero, SensorLink.field(tool, "jButton3"), ID, settings(300), 2000).isEmpty());
		assertNotNull(link.nextOfType(0x21, 3000), "polling resumes");
	}

	/**
	 * Zero calibration pressed while a field holds no number: the send fails on the parse. Once the
	 * field is mended and a setting changed, Save sends that setting without the zero calibration.
	 */
	@Test
	void dropsAFailedZeroCalibrationRequest() throws Exception {
		link.serve(ID, settings(300), 2500);
		final JTextField filter = SensorLink.field(tool, "jTextPaneFilterFunctionConstant");
		final JTextField delay = SensorLink.field(tool, "jTextPaneChangeAlarmDelay");
		final JButton zeroCal = SensorLink.field(tool, "SetZeroCal");
		final JButton save = SensorLink.field(tool, "jButton3");
		// The shown filter value is kept so it can be put back after the failed press; the test
		// assumes no number from the data file.
		final String filterWas = filter.getText();
		// The zero calibration pressed with the filter field empty must send nothing.
		assertTrue(link.pressWithEmptyField(filter, zeroCal, ID, settings(300), 2000).isEmpty());
		SensorLink.onEdt(() -> filter.setText(filterWas));
		SensorLink.onEdt(() -> delay.setText("45"));
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(ID, settings(300), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		// tag 3 = compressor alarm delay, 6 = control mode, 12 = filter (its edit ticked it); a
		// pending zero calibration would add tag 7, 1 after tag 6
		assertArrayEquals(new byte[] { 3, 45, 0, 6, 0, 12, (byte) Integer.parseInt(filterWas) }, sent.get(0).payload);
	}

	@Test
	void sendsTheAlarmSignalAsPickedAfterLeavingSwitchForOilReturn() throws Exception {
		link.serve(ID, settings(300), 2500);
		final JComboBox<String> mode = SensorLink.field(tool, "jComboBoxOilSeparatorControl");
		final JComboBox<String> alarm = SensorLink.field(tool, "jComboBoxAlarmOutputSignal");
		final JButton save = SensorLink.field(tool, "jButton3");
		// Picking "Switch" and then "Oil return" makes the tool leave Switch mode before NC is
		// picked for the alarm signal.
		SensorLink.onEdt(() -> mode.setSelectedItem("Switch"));
		SensorLink.onEdt(() -> mode.setSelectedItem("Oil return"));
		SensorLink.onEdt(() -> alarm.setSelectedItem("NC"));
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(ID, settings(300), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		// tags 6 (mode 3, oil return), 10, then 11 = alarm signal: NC is 1 outside Switch
		byte[] p = sent.get(0).payload;
		// Tags 6 and 10 each have one value byte and fill indices 0 to 3, which puts tag 11 at
		// index 4 and its value at 5.
		assertEquals(11, p[4]);
		assertEquals(1, p[5]);
	}

	@Test
	void refusesATriggerPointOutOfRange() throws Exception {
		link.serve(ID, settings(300), 2500);
		final JTextField trigger = SensorLink.field(tool, "SetTriggerPointValue");
		final JButton save = SensorLink.field(tool, "jButton3");
		// A trigger point of 150 must disable Save, and a click must then send nothing within 2000
		// ms.
		SensorLink.onEdt(() -> trigger.setText("150"));
		assertFalse(save.isEnabled());
		SensorLink.onEdt(save::doClick);
		assertTrue(link.serve(ID, settings(300), 2000).isEmpty());
	}
}
