/*
 * Tests the HBDF_MK2 tool once the 0x8005 settings block has been served. They check the shown
 * fields, the set frame for a changed defrost start, and the refusal of out-of-range input. They
 * also check that a failed calibration or an emptied field sends no stray frame and does not stop
 * the 0x21 requests. Two tests write settings files into SensorLink.DIR, one as KEY=VALUE lines
 * and one in fixed positions, and restore each through the tool's restore button.
 */
package dk.pelnebex.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import sensorstandin.SensorFrames;
import sensorstandin.SensorFrames.Frame;
import sensorstandin.SensorStandIn;

class HBDF_MK2Test {
	static final int ID = 0x8005;
	SensorLink link;
	HBDF_MK2 tool;

	@BeforeEach
	void open() throws Exception {
		link = SensorLink.connected();
		tool = link.open(new HBDF_MK2());
	}

	@AfterEach
	void close() throws Exception {
		tool.dispose();
		link.close();
	}

	/** The data file's block, with the defrost start (payload byte 2 after the type) set. */
	static byte[] settings(int defrostStart) throws Exception {
		byte[] s = SensorStandIn.loadSettings(new File("stubs/sensor/data/0x8005.hex"));
		// Defrost start sits at byte 1 of the block; 60 and 45 fit in one byte.
		s[1] = (byte) defrostStart;
		return s;
	}

	@Test
	void asksForItsSettingsAndShowsThem() throws Exception {
		Frame request = link.nextOfType(0x21, 3000);
		assertNotNull(request);
		assertEquals(ID, request.sensorId);
		link.serve(ID, settings(60), 3000);
		assertEquals("60", ((JTextField) SensorLink.field(tool, "jTextPaneDefrostStart")).getText());
		// settings() does not touch this value, so the 10.0 comes from the data file as the tool
		// formats it.
		assertEquals("10.0", ((JTextField) SensorLink.field(tool, "textFieldDisableTemp")).getText());
		assertEquals(ID, tool.getConnectedSensorID());
	}

	@Test
	void sendsAChangedDefrostStart() throws Exception {
		link.serve(ID, settings(60), 3000);
		final JTextField start = SensorLink.field(tool, "jTextPaneDefrostStart");
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(() -> start.setText("45"));
		assertTrue(((JCheckBox) SensorLink.field(tool, "jDefrostStartCheckBox")).isSelected());
		SensorLink.onEdt(save::doClick);
		// Here the set frame is awaited by type rather than taken from serve; 0x01 is also the
		// first payload byte checked below.
		Frame set = link.nextOfType(0x01, 3000);
		assertNotNull(set, "set frame with the defrost start record");
		assertEquals(ID, set.sensorId);
		// payload[1] is compared as a signed byte, which holds for 45; a value above 127 would
		// need & 0xFF.
		assertEquals(45, set.payload[1]);
	}

	@Test
	void dropsAFailedCalibrationRequest() throws Exception {
		link.serve(ID, settings(60), 3000);
		final JTextField start = SensorLink.field(tool, "jTextPaneDefrostStart");
		final JButton zeroCal = SensorLink.field(tool, "StartZeroCal");
		final JButton save = SensorLink.field(tool, "jButton3");
		// Calibration pressed with defrost start emptied must send nothing. Its frame would begin
		// with 0x30, which the later Save frame is checked not to do.
		assertTrue(link.pressWithEmptyField(start, zeroCal, ID, settings(60), 2000).isEmpty());
		SensorLink.onEdt(() -> start.setText("45"));
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(ID, settings(60), 3000);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		Frame set = sent.get(0);
		assertFalse(set.payload[0] == 0x30, "the zero calibration was sent instead of the settings: " + set);
		assertEquals(0x01, set.payload[0]);
		assertEquals(45, set.payload[1]);
	}

	@Test
	void refusesADefrostStartOutOfRange() throws Exception {
		link.serve(ID, settings(60), 3000);
		final JTextField start = SensorLink.field(tool, "jTextPaneDefrostStart");
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(() -> start.setText("150"));
		assertFalse(save.isEnabled());
		SensorLink.onEdt(save::doClick);
		// null means no 0x01 frame arrived within the wait.
		assertNull(link.nextOfType(0x01, 2500));
	}

	@Test
	void loadsItsNamedSettingsFileAndSendsItsZeroAndSpan() throws Exception {
		link.serve(ID, settings(60), 3000);
		final File file = new File(SensorLink.DIR, "mk2.hbp");
		// A header line, then KEY=VALUE lines; the zero and span given here are what the set frame
		// must carry.
		Files.write(file.toPath(), List.of("HBDF MK2 Setting file w. names", "FILTER TIME=10", "ZERO CALIBRATION=90.5", "SPAN CALIBRATION=181.0"));
		SensorLink.onEdtChoosing(file, ((JButton) SensorLink.field(tool, "jRestoreSettingButton"))::doClick);
		// The label showing the file name confirms that the restore read this file.
		assertEquals("mk2.hbp", ((JLabel) SensorLink.field(tool, "SettingFileName")).getText());
		SensorLink.onEdt(((JButton) SensorLink.field(tool, "jButton3"))::doClick);
		// The frame is awaited as type 0x03, led by the file's filter time. 90.5 gives 90500 =
		// 0x00016184 (84 61 01 00), and 181.0 gives 181000 = 0x0002C308 (08 C3 02 00).
		Frame set = link.nextOfType(0x03, 3000);
		assertNotNull(set, "set frame, led by the file's ticked filter time");
		// zero 90.5 and span 181.0, times 1000, little-endian at the frame's end
		assertTrue(SensorFrames.hex(set.payload).endsWith("31 84 61 01 00 32 08 C3 02 00"), set.toString());
	}

	@Test
	void loadsItsUnnamedSettingsFileIntoTheRightFields() throws Exception {
		link.serve(ID, settings(60), 3000);
		final File file = new File(SensorLink.DIR, "mk2old.hbp");
		// Positional form: after the header, the third value line must land in defrost start, the
		// eighth in the filter time constant and the eleventh in span.
		Files.write(file.toPath(), List.of("HBDF MK2 Setting file", "OFF", "Relay", "45", "10.0", "12", "1000", "5", "20", "ON", "90.5", "181.0", "FREEZER"));
		SensorLink.onEdtChoosing(file, ((JButton) SensorLink.field(tool, "jRestoreSettingButton"))::doClick);
		assertEquals("45", ((JTextField) SensorLink.field(tool, "jTextPaneDefrostStart")).getText());
		assertEquals("20", ((JTextField) SensorLink.field(tool, "jTextPaneChangeFilterTimeConst")).getText());
		assertEquals("181.0", ((JTextField) SensorLink.field(tool, "textFieldSPANCal")).getText());
	}

	@Test
	void keepsPollingAfterSavingAClearedField() throws Exception {
		link.serve(ID, settings(60), 3000);
		final JTextField start = SensorLink.field(tool, "jTextPaneDefrostStart");
		// Save pressed with defrost start emptied sends nothing, and a new 0x21 request must still
		// follow.
		assertTrue(link.pressWithEmptyField(start, SensorLink.field(tool, "jButton3"), ID, settings(60), 3000).isEmpty());
		assertNotNull(link.nextOfType(0x21, 3000), "polling goes on");
	}
}
