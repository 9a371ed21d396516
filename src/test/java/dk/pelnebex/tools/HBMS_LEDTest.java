/*
 * Drives the HBMS_LED tool against a link that answers as sensor 0x80B0, serving a settings block
 * from a data file with its first byte replaced. open() builds a fresh link and tool for each
 * test, and close() disposes the tool before closing the link. Tests wait for the tool's 0x21
 * request or serve the block, then act on named components on the Swing event thread. They check
 * the frames returned by the next serve: a changed setting arrives as a two-byte tag, value pair,
 * a refused or failed action as no frame, and a reset as one 23-byte frame.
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

class HBMS_LEDTest {
	static final int ID = 0x80B0;
	SensorLink link;
	HBMS_LED tool;

	@BeforeEach
	void open() throws Exception {
		link = SensorLink.connected();
		tool = link.open(new HBMS_LED());
	}

	@AfterEach
	void close() throws Exception {
		tool.dispose();
		link.close();
	}


	/** The data file's block, with the setting required level (byte 0 after the type) set. */
	static byte[] settings(int requiredLevel) throws Exception {
		byte[] s = SensorStandIn.loadSettings(new File("stubs/sensor/data/0x80B0.hex"));
		// Byte 0 holds the required level, so settings(42) must make the level field show "42".
		s[0] = (byte) requiredLevel;
		return s;
	}

	@Test
	void asksForItsSettingsAndShowsThem() throws Exception {
		Frame request = link.nextOfType(0x21, 3000);
		assertNotNull(request);
		assertEquals(ID, request.sensorId);
		link.serve(ID, settings(42), 2500);
		assertEquals("42", ((JTextField) SensorLink.field(tool, "jTextPaneSettingRequiredLevel")).getText());
		assertEquals(ID, tool.getConnectedSensorID());
	}

	@Test
	void sendsAChangedSetting() throws Exception {
		link.serve(ID, settings(35), 2500);
		final JTextField level = SensorLink.field(tool, "jTextPaneSettingRequiredLevel");
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(() -> level.setText("50"));
		// The edit alone must tick the level's box, which puts the level into the frame.
		assertTrue(((JCheckBox) SensorLink.field(tool, "jSettingRequiredLevelCheckBox")).isSelected());
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(ID, settings(35), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		assertEquals(ID, sent.get(0).sensorId);
		byte[] p = sent.get(0).payload;
		// A length of two means only the ticked setting went: tag 0x00, then 50 as its value,
		// which fits a signed byte without masking.
		assertEquals(2, p.length);
		assertEquals(0x00, p[0]);
		assertEquals(50, p[1]);
	}

	@Test
	void keepsPollingAfterSavingAClearedField() throws Exception {
		link.serve(ID, settings(35), 2500);
		final JTextField level = SensorLink.field(tool, "jTextPaneSettingRequiredLevel");
		final JButton save = SensorLink.field(tool, "jButton3");
		// Save with the level field empty must send nothing, and the tool's 0x21 polling must
		// arrive afterwards.
		assertTrue(link.pressWithEmptyField(level, save, ID, settings(35), 2000).isEmpty());
		assertNotNull(link.nextOfType(0x21, 3000), "polling resumes");
	}

	@Test
	void dropsAFailedCalibrationRequest() throws Exception {
		link.serve(ID, settings(35), 2500);
		final JTextField level = SensorLink.field(tool, "jTextPaneSettingRequiredLevel");
		final JButton calibrate = SensorLink.field(tool, "MaxCalPercentbutton");
		final JButton save = SensorLink.field(tool, "jButton3");
		// Pressing calibrate while the level is empty must send nothing and leave nothing waiting;
		// the later Save must then carry only the two-byte level setting.
		assertTrue(link.pressWithEmptyField(level, calibrate, ID, settings(35), 2000).isEmpty());
		SensorLink.onEdt(() -> level.setText("50"));
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(ID, settings(35), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		byte[] p = sent.get(0).payload;
		assertEquals(2, p.length, "the setting, not the high pH calibration");
		assertEquals(0x00, p[0]);
		assertEquals(50, p[1]);
	}

	@Test
	void refusesAValveOpeningOutOfRange() throws Exception {
		link.serve(ID, settings(35), 2500);
		final JTextField lowest = SensorLink.field(tool, "MinimumValveOpeningtextField");
		final JButton save = SensorLink.field(tool, "jButton3");
		// 200 lies outside the range the tool accepts for this field, so Save must turn disabled
		// and a click must send nothing.
		SensorLink.onEdt(() -> lowest.setText("200"));
		assertFalse(save.isEnabled());
		SensorLink.onEdt(save::doClick);
		assertTrue(link.serve(ID, settings(35), 2000).isEmpty());
	}

	@Test
	void resetsTheSensorToLevelMode() throws Exception {
		link.serve(ID, settings(35), 2500);
		// The reset button sends its frame by itself, without Save being pressed.
		final JButton reset = SensorLink.field(tool, "jButtonSetToDeafault");
		SensorLink.onEdt(reset::doClick);
		List<Frame> sent = link.serve(ID, settings(35), 2500);
		assertEquals(1, sent.size(), "one reset frame with a valid checksum: " + sent);
		byte[] p = sent.get(0).payload;
		assertEquals(23, p.length);
		assertEquals(11, p[6]); // control/level mode 0: Level
		assertEquals(0, p[7]);
		assertEquals(70, p[18]);
		assertEquals(0, p[19]);
		// After the reset the combo box must show "Level", matching the 0 sent at index 7.
		assertEquals("Level", ((JComboBox<?>) SensorLink.field(tool, "jComboBoxControlLevelMode")).getSelectedItem());
	}
}
