/*
 * Tests the two-wire switch tool's window against a sensor played over a pty link. The test
 * answers 0x21 polls with a block from the data file, drives the window on the Swing thread and
 * reads the set frames back. The alarm delay travels as item 4 with two bytes, low byte first, and
 * the button calibration function travels as item 6. One test saves the settings to a file and
 * loads them back through the file chooser.
 */
package dk.pelnebex.tools;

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

class HB_2Wire_SwitchTest {
	/**
	 * Must match the sensorId the tool asks for and the data file's name.
	 */
	static final int ID = 0x80A3;
	SensorLink link;
	HB_2Wire_Switch tool;

	@BeforeEach
	void open() throws Exception {
		link = SensorLink.connected();
		tool = link.open(new HB_2Wire_Switch());
	}

	/**
	 * Disposes the tool before closing the link, so each test ends with the window gone and socat
	 * stopped.
	 */
	@AfterEach
	void close() throws Exception {
		tool.dispose();
		link.close();
	}


	/** The data file's block, with the alarm delay (bytes 4, 5 after the type) set. */
	static byte[] settings(int alarmDelay) throws Exception {
		byte[] s = SensorStandIn.loadSettings(new File("stubs/sensor/data/0x80A3.hex"));
		// Stores the delay low byte first: 450 is 0x01C2, so s[4] becomes 0xC2 and s[5] becomes
		// 0x01.
		s[4] = (byte) alarmDelay;
		s[5] = (byte) (alarmDelay >> 8);
		return s;
	}

	@Test
	void asksForItsSettingsAndShowsThem() throws Exception {
		Frame request = link.nextOfType(0x21, 3000);
		assertNotNull(request);
		assertEquals(ID, request.sensorId);
		// Answers every poll for 2.5 s with the block holding 450, which the delay field must then
		// show.
		link.serve(ID, settings(450), 2500);
		assertEquals("450", ((JTextField) SensorLink.field(tool, "jTextPaneAlarmDelay")).getText());
		assertEquals(ID, tool.getConnectedSensorID());
	}

	@Test
	void sendsAChangedSetting() throws Exception {
		link.serve(ID, settings(300), 2500);
		final JTextField delay = SensorLink.field(tool, "jTextPaneAlarmDelay");
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(() -> delay.setText("45"));
		// Asserts that editing the delay field has ticked its checkbox, so the save below includes
		// that item.
		assertTrue(((JCheckBox) SensorLink.field(tool, "jAlarmDelayCheckBox")).isSelected());
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(ID, settings(300), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		assertEquals(ID, sent.get(0).sensorId);
		byte[] p = sent.get(0).payload;
		assertEquals(4, p[0]);
		// Rebuilds the 16-bit value low byte first: 45 is sent as p[1] = 45 and p[2] = 0.
		assertEquals(45, (p[1] & 0xFF) | ((p[2] & 0xFF) << 8));
	}

	@Test
	void refusesAnAlarmDelayOutOfRange() throws Exception {
		link.serve(ID, settings(300), 2500);
		final JTextField delay = SensorLink.field(tool, "jTextPaneAlarmDelay");
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(() -> delay.setText("700"));
		// With 700 the save button is disabled, and the click made anyway must bring no set frame
		// within 2 s.
		assertFalse(save.isEnabled());
		SensorLink.onEdt(save::doClick);
		assertTrue(link.serve(ID, settings(300), 2000).isEmpty());
	}

	@Test
	void keepsPollingAfterSavingAClearedField() throws Exception {
		link.serve(ID, settings(300), 2500);
		final JTextField delay = SensorLink.field(tool, "jTextPaneAlarmDelay");
		final JButton save = SensorLink.field(tool, "jButton3");
		// Saving with the delay cleared sends nothing; the 0x21 request that follows shows the
		// polling still runs.
		assertTrue(link.pressWithEmptyField(delay, save, ID, settings(300), 2000).isEmpty());
		assertNotNull(link.nextOfType(0x21, 2000), "polling resumes");
	}

	@Test
	void dropsAZeroCalibrationThatFailedOnAClearedField() throws Exception {
		link.serve(ID, settings(300), 2500);
		final JTextField delay = SensorLink.field(tool, "jTextPaneAlarmDelay");
		// Starting a zero calibration with the delay cleared must send nothing, and the later save
		// must carry only the alarm delay.
		assertTrue(link.pressWithEmptyField(delay, SensorLink.field(tool, "StartZeroCal"), ID, settings(300), 2000).isEmpty());
		SensorLink.onEdt(() -> delay.setText("45"));
		SensorLink.onEdt(((JButton) SensorLink.field(tool, "jButton3"))::doClick);
		List<Frame> sent = link.serve(ID, settings(300), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		assertEquals(4, sent.get(0).payload[0], "the alarm delay, not the calibration");
	}

	@Test
	void keepsTheZeroAndSpanCalFunctionInItsSettingsFile() throws Exception {
		link.serve(ID, settings(300), 2500);
		final JComboBox<String> function = SensorLink.field(tool, "comboBoxButtonCalibrate");
		final File file = new File(SensorLink.DIR, "switch.hbp");
		// Removes any file left from an earlier run, so the load below reads only what this test
		// saved.
		file.delete();
		final JButton saveFile = SensorLink.field(tool, "jSaveFileButton");
		final JButton loadFile = SensorLink.field(tool, "jRestoreSettingButton");
		// A single invokeAndWait runs all four steps, and each file chooser they open is approved
		// with this file. The combo is saved as ON, set to OFF, and then restored by the load.
		SensorLink.onEdtChoosing(file, () -> {
			function.setSelectedItem("ON");
			saveFile.doClick();
			function.setSelectedItem("OFF");
			loadFile.doClick();
		});
		SensorLink.onEdt(((JButton) SensorLink.field(tool, "jButton3"))::doClick);
		List<Frame> sent = link.serve(ID, settings(300), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		byte[] p = sent.get(0).payload;
		// The button calibration function is the last item and value pair in the full set frame.
		assertEquals(6, p[p.length - 2], "button calibration comes last: " + sent);
		assertEquals(1, p[p.length - 1], "ON, as saved");
	}
}
