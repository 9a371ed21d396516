/*
 * Tests the filter tool's window against a sensor played by the test over a pty link. Each test
 * opens a fresh link and tool, answers the tool's 0x21 requests with a block loaded from the
 * sensor's data file, drives fields and buttons on the Swing thread, and then inspects the set
 * frames that come back. A set frame's payload holds an item number followed by its value: 2 for
 * the filter time constant and 6 for the refrigerant.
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

class HBX_UNA_TTest {
	/**
	 * Must match both the sensorId in the tool's requests and the data file's name used in
	 * settings.
	 */
	static final int ID = 0x8014;
	SensorLink link;
	HBX_UNA_T tool;

	/**
	 * Each test gets its own socat pair and tool, so no frames or window state carry over between
	 * tests.
	 */
	@BeforeEach
	void open() throws Exception {
		link = SensorLink.connected();
		tool = link.open(new HBX_UNA_T());
	}

	@AfterEach
	void close() throws Exception {
		tool.dispose();
		link.close();
	}

	/** The data file's block, with the filter time constant (payload byte 3 after the type) set. */
	static byte[] settings(int filterTime) throws Exception {
		byte[] s = SensorStandIn.loadSettings(new File("stubs/sensor/data/0x8014.hex"));
		// The cast keeps only the low 8 bits, so the value is stored as one byte; 77 becomes 0x4D.
		s[2] = (byte) filterTime;
		return s;
	}

	@Test
	void asksForItsSettingsAndShowsThem() throws Exception {
		Frame request = link.nextOfType(0x21, 3000);
		assertNotNull(request);
		assertEquals(ID, request.sensorId);
		// Answers every request for 2.5 s with the block holding 77, which must then appear in the
		// filter field.
		link.serve(ID, settings(77), 2500);
		JTextField filter = SensorLink.field(tool, "jTextPaneChangeFilterTimeConst");
		assertEquals("77", filter.getText());
		assertEquals(ID, tool.getConnectedSensorID());
	}

	@Test
	void sendsAChangedSetting() throws Exception {
		link.serve(ID, settings(30), 2500);
		final JTextField filter = SensorLink.field(tool, "jTextPaneChangeFilterTimeConst");
		final JButton save = SensorLink.field(tool, "jButton3");
		// The edit runs on the Swing thread and finishes there before the checkbox is read below.
		SensorLink.onEdt(() -> filter.setText("120"));
		assertTrue(((JCheckBox) SensorLink.field(tool, "jFilterTimeConstCheckBox")).isSelected());
		SensorLink.onEdt(save::doClick);
		// This serve keeps the polls answered and also captures the set frame that the click sent.
		List<Frame> sent = link.serve(ID, settings(30), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		assertEquals(ID, sent.get(0).sensorId);
		byte[] p = sent.get(0).payload;
		assertEquals(2, p[0]);
		// Masking with 0xFF reads the byte as unsigned, so the check also holds for values above
		// 127.
		assertEquals(120, p[1] & 0xFF);
	}

	@Test
	void refusesAFilterTimeOutOfRange() throws Exception {
		link.serve(ID, settings(30), 2500);
		final JTextField filter = SensorLink.field(tool, "jTextPaneChangeFilterTimeConst");
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(() -> filter.setText("250"));
		// With 250 the save button is disabled. It is clicked anyway, and no frame other than 0x21
		// may arrive in the next 2 s.
		assertFalse(save.isEnabled());
		SensorLink.onEdt(save::doClick);
		assertTrue(link.serve(ID, settings(30), 2000).isEmpty());
	}

	@Test
	void keepsPollingAfterSavingAClearedField() throws Exception {
		link.serve(ID, settings(30), 2500);
		final JTextField filter = SensorLink.field(tool, "jTextPaneChangeFilterTimeConst");
		final JButton save = SensorLink.field(tool, "jButton3");
		// Saving with the field cleared must send no set frame, and a 0x21 request must still
		// follow afterwards.
		assertTrue(link.pressWithEmptyField(filter, save, ID, settings(30), 2500).isEmpty());
		assertNotNull(link.nextOfType(0x21, 3000), "polling goes on");
	}

	@Test
	void dropsAFailedCalibrationRequest() throws Exception {
		link.serve(ID, settings(30), 2500);
		final JTextField zero = SensorLink.field(tool, "textFieldZeroCal");
		final JTextField filter = SensorLink.field(tool, "jTextPaneChangeFilterTimeConst");
		final JButton save = SensorLink.field(tool, "jButton3");
		final String zeroShown = zero.getText();
		// Ticks the zero/span checkbox and clears the zero field, so the calibration started next
		// fails.
		SensorLink.onEdt(((JCheckBox) SensorLink.field(tool, "SendZeroSpanValueCheckBox"))::doClick);
		SensorLink.onEdt(() -> zero.setText(""));
		// the dry sensor calibration fails on the cleared field
		SensorLink.onEdt(((JButton) SensorLink.field(tool, "StartZeroCal"))::doClick);
		// Serves through the failed attempt and discards its frames; only the later save is
		// checked.
		link.serve(ID, settings(30), 2000);
		SensorLink.onEdt(() -> zero.setText(zeroShown));
		SensorLink.onEdt(() -> filter.setText("120"));
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(ID, settings(30), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		byte[] p = sent.get(0).payload;
		assertEquals(2, p[0], "the settings, not the calibration (48)");
		assertEquals(120, p[1] & 0xFF);
	}

	@Test
	void selectAllSendsEverySettingShown() throws Exception {
		link.serve(ID, settings(45), 2500);
		final JCheckBox all = SensorLink.field(tool, "SendAllDataCheckBox");
		final JButton save = SensorLink.field(tool, "jButton3");
		JTextField filter = SensorLink.field(tool, "jTextPaneChangeFilterTimeConst");
		JComboBox<?> refrigerant = SensorLink.field(tool, "comboBoxRefrigerant");
		assertEquals("CO2", refrigerant.getSelectedItem());
		SensorLink.onEdt(all::doClick);
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(ID, settings(45), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		// With select-all, the payload lists every shown setting as an item and value in order:
		// for example 2, 45, 6, then the combo's index.
		assertArrayEquals(new byte[] { 2, (byte) Integer.parseInt(filter.getText()), 6, (byte) refrigerant.getSelectedIndex() },
				sent.get(0).payload);
	}
}
