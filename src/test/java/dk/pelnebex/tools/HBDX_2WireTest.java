package dk.pelnebex.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import sensorstandin.SensorFrames.Frame;
import sensorstandin.SensorStandIn;

class HBDX_2WireTest {
	static final int ID = 0x80A2;
	SensorLink link;
	HBDX_2Wire tool;

	@BeforeEach
	void open() throws Exception {
		link = SensorLink.connected();
		tool = link.open(new HBDX_2Wire());
	}

	@AfterEach
	void close() throws Exception {
		tool.dispose();
		link.close();
	}

	/** The data file's block, with the filter function constant (byte 6 after the type) set. */
	static byte[] settings(int filter) throws Exception {
		byte[] s = SensorStandIn.loadSettings(new File("stubs/sensor/data/0x80A2.hex"));
		// Byte 6 of the block; 150 is above 127, so it is stored as a negative byte with the same
		// bits.
		s[6] = (byte) filter;
		return s;
	}

	@Test
	void asksForItsSettingsAndShowsThem() throws Exception {
		Frame request = link.nextOfType(0x21, 3000);
		assertNotNull(request);
		assertEquals(ID, request.sensorId);
		link.serve(ID, settings(150), 2500);
		JTextField filter = SensorLink.field(tool, "jTextPaneFilterFunctionConstant");
		// Seeing "150" confirms that the tool reads this byte as unsigned.
		assertEquals("150", filter.getText());
		assertEquals(ID, tool.getConnectedSensorID());
	}

	@Test
	void sendsAChangedSetting() throws Exception {
		link.serve(ID, settings(10), 2500);
		final JTextField filter = SensorLink.field(tool, "jTextPaneFilterFunctionConstant");
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(() -> filter.setText("45"));
		// The edit must tick this checkbox so that Save includes the filter constant.
		assertTrue(((JCheckBox) SensorLink.field(tool, "jFilterFunctionConstantCheckBox")).isSelected());
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(ID, settings(10), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		byte[] p = sent.get(0).payload;
		assertEquals(ID, sent.get(0).sensorId);
		assertEquals(0x05, p[0]);
		// Compared as a signed byte, which holds for 45; a value above 127 would need & 0xFF.
		assertEquals(45, p[1]);
	}

	@Test
	void refusesAFilterConstantOutOfRange() throws Exception {
		link.serve(ID, settings(10), 2500);
		final JTextField filter = SensorLink.field(tool, "jTextPaneFilterFunctionConstant");
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(() -> filter.setText("250"));
		// 250 is refused, which disables Save; the click must then send nothing.
		assertFalse(save.isEnabled());
		SensorLink.onEdt(save::doClick);
		assertTrue(link.serve(ID, settings(10), 2000).isEmpty());
	}

	@Test
	void keepsPollingAfterSavingAClearedField() throws Exception {
		link.serve(ID, settings(10), 2500);
		final JTextField filter = SensorLink.field(tool, "jTextPaneFilterFunctionConstant");
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(() -> filter.setText(""));
		// An emptied field leaves Save enabled, so the click is a real press.
		assertTrue(save.isEnabled());
		SensorLink.onEdt(save::doClick);
		link.collect(1000);
		assertNotNull(link.nextOfType(0x21, 3000), "0x21 requests go on");
	}

	@Test
	void dropsAFailedCalibrationRequest() throws Exception {
		link.serve(ID, settings(10), 2500);
		final JTextField filter = SensorLink.field(tool, "jTextPaneFilterFunctionConstant");
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(() -> filter.setText(""));
		// the dry sensor calibration fails on the cleared field
		SensorLink.onEdt(((JButton) SensorLink.field(tool, "StartZeroCal"))::doClick);
		// Answers the tool's request after the failed calibration; the frames returned here are
		// not checked.
		link.serve(ID, settings(10), 2000);
		SensorLink.onEdt(() -> filter.setText("45"));
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(ID, settings(10), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		byte[] p = sent.get(0).payload;
		assertEquals(0x05, p[0], "the settings, not the calibration (0x39)");
		assertEquals(45, p[1]);
	}

	@Test
	void loadsARefrigerantFileAndSendsItsCode() throws Exception {
		link.serve(ID, settings(10), 2500);
		// A temp file in SensorLink.DIR: a header line, then values in fixed positions, with the
		// refrigerant name on the fifth line.
		final File file = File.createTempFile("r1233zd", ".hbp", SensorLink.DIR);
		Files.write(file.toPath(), List.of("HBX 2-Wire Setting file", "10", "OFF", "Not active", "HFO R1233ZD",
				"ADMINSettingsFalse", "HBX-ROD 3/4\" L160mm", "HBX-DX", "0", "0", "0"));
		// the chooser answers with the file, as a user picking it would
		tool.fc = new JFileChooser() {
			public int showOpenDialog(Component parent) {
				return APPROVE_OPTION;
			}
			public File getSelectedFile() {
				return file;
			}
		};
		SensorLink.onEdt(((JButton) SensorLink.field(tool, "jRestoreSettingButton"))::doClick);
		// The combo box showing the refrigerant name proves that the restore read the file.
		assertEquals("HFO R1233ZD", ((JComboBox<?>) SensorLink.field(tool, "comboBoxRefrigerant")).getSelectedItem());
		SensorLink.onEdt(((JButton) SensorLink.field(tool, "jButton3"))::doClick);
		List<Frame> sent = link.serve(ID, settings(10), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		byte[] p = sent.get(0).payload;
		// The refrigerant pair sits at payload bytes 10 and 11: 0x34, then the value 10.
		assertEquals(0x34, p[10]); // after filter, calibration, zero and span
		assertEquals(10, p[11]);
	}

}
