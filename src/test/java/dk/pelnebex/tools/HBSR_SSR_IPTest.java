/*
 * Drives the HBSR_SSR_IP tool as sensor 0x8050, serving the data file's settings block with byte
 * 1, the filter constant, replaced. Tests edit or clear the filter constant and press Save or
 * Calibrate on the Swing event thread. They then check the frames returned by the next serve. The
 * set frame is read as tag, value pairs, and indexOfTag finds the filter constant's tag 0x01
 * wherever it falls. The tests therefore do not depend on which other settings the frame holds.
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
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import sensorstandin.SensorFrames.Frame;
import sensorstandin.SensorStandIn;

class HBSR_SSR_IPTest {
	static final int ID = 0x8050;
	SensorLink link;
	HBSR_SSR_IP tool;

	@BeforeEach
	void open() throws Exception {
		link = SensorLink.connected();
		tool = link.open(new HBSR_SSR_IP());
	}

	@AfterEach
	void close() throws Exception {
		tool.dispose();
		link.close();
	}

	/** The data file's block, with the filter constant (byte 1 after the type) set. */
	static byte[] settings(int filterConstant) throws Exception {
		byte[] s = SensorStandIn.loadSettings(new File("stubs/sensor/data/0x8050.hex"));
		s[1] = (byte) filterConstant;
		return s;
	}

	@Test
	void asksForItsSettingsAndShowsThem() throws Exception {
		Frame request = link.nextOfType(0x21, 3000);
		assertNotNull(request);
		assertEquals(ID, request.sensorId);
		link.serve(ID, settings(12), 2500);
		assertEquals("12", ((JTextField) SensorLink.field(tool, "jTextPaneFilterFunctionConstant")).getText());
		// settings() does not touch the trigger point, so "60" is the value the data file holds.
		assertEquals("60", ((JTextField) SensorLink.field(tool, "SetTriggerPointValue")).getText());
		assertEquals(ID, tool.getConnectedSensorID());
	}

	@Test
	void sendsAChangedSetting() throws Exception {
		link.serve(ID, settings(5), 2500);
		final JTextField filter = SensorLink.field(tool, "jTextPaneFilterFunctionConstant");
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(() -> filter.setText("7"));
		// The edit alone must tick the filter constant's box.
		assertTrue(((JCheckBox) SensorLink.field(tool, "jFilterFunctionConstantCheckBox")).isSelected());
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(ID, settings(5), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		assertEquals(ID, sent.get(0).sensorId);
		byte[] p = sent.get(0).payload;
		// The value byte follows its tag: with tag 0x01 at index i, the constant is read at i + 1.
		assertEquals(7, p[indexOfTag(p, 0x01) + 1]);
	}

	@Test
	void refusesAFilterConstantOutOfRange() throws Exception {
		link.serve(ID, settings(5), 2500);
		final JTextField filter = SensorLink.field(tool, "jTextPaneFilterFunctionConstant");
		final JButton save = SensorLink.field(tool, "jButton3");
		// 40 is out of the filter constant's range, so Save must turn disabled and a click must
		// send nothing.
		SensorLink.onEdt(() -> filter.setText("40"));
		assertFalse(save.isEnabled());
		SensorLink.onEdt(save::doClick);
		assertTrue(link.serve(ID, settings(5), 2000).isEmpty());
	}

	@Test
	void keepsPollingAfterSavingAClearedField() throws Exception {
		link.serve(ID, settings(5), 2500);
		final JTextField filter = SensorLink.field(tool, "jTextPaneFilterFunctionConstant");
		final JButton save = SensorLink.field(tool, "jButton3");
		assertTrue(link.pressWithEmptyField(filter, save, ID, settings(5), 2000).isEmpty());
		assertNotNull(link.nextOfType(0x21, 2000), "polling resumes");
	}

	@Test
	void dropsACalibrationThatFailedOnAClearedField() throws Exception {
		link.serve(ID, settings(5), 2500);
		final JTextField filter = SensorLink.field(tool, "jTextPaneFilterFunctionConstant");
		// Calibrate pressed with the field empty must send nothing, and the later Save must carry
		// the constant with no calibration left over.
		assertTrue(link.pressWithEmptyField(filter, SensorLink.field(tool, "CalibrateButton"), ID, settings(5), 2000).isEmpty());
		SensorLink.onEdt(() -> filter.setText("7"));
		SensorLink.onEdt(((JButton) SensorLink.field(tool, "jButton3"))::doClick);
		List<Frame> sent = link.serve(ID, settings(5), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		byte[] p = sent.get(0).payload;
		assertEquals(7, p[indexOfTag(p, 0x01) + 1], "the filter constant, not the calibration");
	}

	/** Index of a setting's tag byte in a set frame (its payload is tag, value pairs). */
	static int indexOfTag(byte[] payload, int tag) {
		// Stepping by two visits only tag positions, so a value byte equal to the tag is never
		// taken for it: in {0x02, 0x01, 0x01, 0x07}, tag 0x01 is found at index 2, not 1.
		for (int i = 0; i < payload.length; i += 2) {
			if (payload[i] == tag) return i;
		}
		// A missing tag fails the test instead of returning an index.
		throw new AssertionError("no tag " + tag);
	}
}
