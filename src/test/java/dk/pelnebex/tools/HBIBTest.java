/*
 * Drives HBIB over a linked port as sensor 0x80A5: the settings request and the values shown, a
 * changed filter time sent, a water calibration sent as a span, and an out-of-range filter time
 * refused. Each test gets a fresh link and tool and disposes both afterwards. settings() sets the
 * filter time in the data file's block, and type() sets a field's text and then sends the key
 * release the tool checks on.
 */
package dk.pelnebex.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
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

class HBIBTest {
	static final int ID = 0x80A5;
	SensorLink link;
	HBIB tool;

	@BeforeEach
	void open() throws Exception {
		link = SensorLink.connected();
		tool = link.open(new HBIB());
	}

	@AfterEach
	void close() throws Exception {
		tool.dispose();
		link.close();
	}

	/** The data file's block, with the filter time (payload byte 7 after the type) set. */
	static byte[] settings(int filterTime) throws Exception {
		byte[] s = SensorStandIn.loadSettings(new File("stubs/sensor/data/0x80A5.hex"));
		s[6] = (byte) filterTime;
		return s;
	}

	/** Types text into a field as the user does: the tool checks it on key release. */
	static void type(JTextField field, String text) throws Exception {
		SensorLink.onEdt(() -> {
			field.setText(text);
			// The key char is the text's last character, so the text must not be empty.
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
					KeyEvent.VK_0, text.charAt(text.length() - 1)));
		});
	}

	@Test
	void asksForItsSettingsAndShowsThem() throws Exception {
		Frame request = link.nextOfType(0x21, 3000);
		assertNotNull(request);
		assertEquals(ID, request.sensorId);
		link.serve(ID, settings(45), 2500);
		JTextField filter = SensorLink.field(tool, "textFieldFilterTime");
		assertEquals("45", filter.getText());
		// The calibration fields show the data file's values with one decimal.
		assertEquals("10.0", ((JTextField) SensorLink.field(tool, "textFieldIceCalibration")).getText());
		assertEquals("60.0", ((JTextField) SensorLink.field(tool, "textFieldWaterCalibration")).getText());
		assertEquals(ID, tool.getConnectedSensorID());
	}

	@Test
	void sendsAChangedSetting() throws Exception {
		link.serve(ID, settings(20), 2500);
		final JTextField filter = SensorLink.field(tool, "textFieldFilterTime");
		final JButton save = SensorLink.field(tool, "jButton3");
		type(filter, "90");
		// Typing an in-range value ticks the filter time box, which Save needs before it sends the
		// value.
		assertTrue(((JCheckBox) SensorLink.field(tool, "chckBxFilterTime")).isSelected());
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(ID, settings(20), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		assertEquals(ID, sent.get(0).sensorId);
		byte[] p = sent.get(0).payload;
		assertEquals(5, p[0]);
		// Tag 5, then the filter time as a single byte.
		assertEquals(90, p[1] & 0xFF);
	}

	@Test
	void waterCalibrationSendsTheSpanFromTheMeasurement() throws Exception {
		link.serve(ID, settings(20), 2500);
		final JButton water = SensorLink.field(tool, "btnStartWaterCalibration");
		SensorLink.onEdt(water::doClick);
		// The water calibration sends its own set frame without Save being pressed.
		List<Frame> sent = link.serve(ID, settings(20), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		byte[] p = sent.get(0).payload;
		// measurement 35.0 - ice point 10.0 = 25.0, sent in tenths
		assertEquals(0x32, p[0]);
		// 250 arrives low byte first as 0xFA, 0x00.
		assertEquals(250, (p[1] & 0xFF) | ((p[2] & 0xFF) << 8));
	}

	@Test
	void refusesAFilterTimeOutOfRange() throws Exception {
		link.serve(ID, settings(20), 2500);
		final JTextField filter = SensorLink.field(tool, "textFieldFilterTime");
		final JButton save = SensorLink.field(tool, "jButton3");
		// 150 lies outside the allowed range, so the box stays clear.
		type(filter, "150");
		assertFalse(((JCheckBox) SensorLink.field(tool, "chckBxFilterTime")).isSelected());
		SensorLink.onEdt(save::doClick);
		// Nothing but requests may arrive within 2000 ms of pressing Save.
		assertTrue(link.serve(ID, settings(20), 2000).isEmpty());
	}
}
