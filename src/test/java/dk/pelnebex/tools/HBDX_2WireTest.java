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
		assertEquals("150", filter.getText());
		assertEquals(ID, tool.getConnectedSensorID());
	}

	@Test
	void sendsAChangedSetting() throws Exception {
		link.serve(ID, settings(10), 2500);
		final JTextField filter = SensorLink.field(tool, "jTextPaneFilterFunctionConstant");
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(() -> filter.setText("45"));
		assertTrue(((JCheckBox) SensorLink.field(tool, "jFilterFunctionConstantCheckBox")).isSelected());
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(ID, settings(10), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		byte[] p = sent.get(0).payload;
		assertEquals(ID, sent.get(0).sensorId);
		assertEquals(0x05, p[0]);
		assertEquals(45, p[1]);
	}

	@Test
	void refusesAFilterConstantOutOfRange() throws Exception {
		link.serve(ID, settings(10), 2500);
		final JTextField filter = SensorLink.field(tool, "jTextPaneFilterFunctionConstant");
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(() -> filter.setText("250"));
		assertFalse(save.isEnabled());
		SensorLink.onEdt(save::doClick);
		assertTrue(link.serve(ID, settings(10), 2000).isEmpty());
	}

}
