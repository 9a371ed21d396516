/*
 * Drives the HBUNICAP_SW tool as sensor 0x80C0, serving the data file's settings block with byte
 * 20 replaced by the filter time. This tool checks its text fields on key release, so type() sets
 * the text and fires a release in one event-thread task. Tests check a single changed setting sent
 * as tag 8, and a refused out-of-range filter time. Further tests cover a 42-byte reset frame
 * followed by renewed polling, a settings file restored before any sensor values filled the
 * fields, and a trigger given as a percentage of the HBOR span and sent as a scaled int.
 */
package dk.pelnebex.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import sensorstandin.SensorFrames.Frame;
import sensorstandin.SensorStandIn;

class HBUNICAP_SWTest {
	static final int ID = 0x80C0;
	SensorLink link;
	HBUNICAP_SW tool;

	@BeforeEach
	void open() throws Exception {
		link = SensorLink.connected();
		tool = link.open(new HBUNICAP_SW());
	}

	@AfterEach
	void close() throws Exception {
		tool.dispose();
		link.close();
	}

	/** The data file's block, with the filter time constant (payload byte 21 after the type) set. */
	static byte[] settings(int filterTime) throws Exception {
		byte[] s = SensorStandIn.loadSettings(new File("stubs/sensor/data/0x80C0.hex"));
		// settings(77) must make the filter time field show "77".
		s[20] = (byte) filterTime;
		return s;
	}

	/** Types text into a field as the user does: the tool checks it on key release. */
	static void type(JTextField field, String text) throws Exception {
		SensorLink.onEdt(() -> {
			// Setting the text and firing the release in one task means the listener already sees
			// the new text when it runs.
			field.setText(text);
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
					KeyEvent.VK_0, '0'));
		});
	}

	@Test
	void asksForItsSettingsAndShowsThem() throws Exception {
		Frame request = link.nextOfType(0x21, 3000);
		assertNotNull(request);
		assertEquals(ID, request.sensorId);
		link.serve(ID, settings(77), 2500);
		JTextField filter = SensorLink.field(tool, "textFieldFilterTime");
		assertEquals("77", filter.getText());
		assertEquals(ID, tool.getConnectedSensorID());
	}

	@Test
	void sendsAChangedSetting() throws Exception {
		link.serve(ID, settings(30), 2500);
		final JButton save = SensorLink.field(tool, "jButton3");
		type(SensorLink.field(tool, "textFieldFilterTime"), "120");
		assertTrue(((JCheckBox) SensorLink.field(tool, "chckBxFilterTime")).isSelected());
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(ID, settings(30), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		assertEquals(ID, sent.get(0).sensorId);
		byte[] p = sent.get(0).payload;
		assertEquals(8, p[0]);
		assertEquals(120, p[1] & 0xFF);
	}

	@Test
	void refusesAFilterTimeOutOfRange() throws Exception {
		link.serve(ID, settings(30), 2500);
		final JButton save = SensorLink.field(tool, "jButton3");
		type(SensorLink.field(tool, "textFieldFilterTime"), "250");
		// Out of range, the key-release check must leave the filter box unticked, so no setting is
		// selected when Save is pressed.
		assertFalse(((JCheckBox) SensorLink.field(tool, "chckBxFilterTime")).isSelected());
		// with nothing ticked the tool shows a modal "select a setting" dialog: click without waiting
		SwingUtilities.invokeLater(save::doClick);
		// While the dialog waits for an answer, no frame may leave within 2000 ms.
		assertTrue(link.serve(ID, settings(30), 2000).isEmpty());
	}

	@Test
	void resetSendsTheStartValuesAndPollsAgain() throws Exception {
		link.serve(ID, settings(30), 2500);
		final JButton reset = SensorLink.field(tool, "jSetRestoreData");
		// The reset button sends its frame by itself, without Save.
		SensorLink.onEdt(reset::doClick);
		List<Frame> sent = link.serve(ID, settings(30), 2500);
		assertEquals(1, sent.size(), "one reset frame: " + sent);
		assertEquals(ID, sent.get(0).sensorId);
		byte[] p = sent.get(0).payload;
		assertEquals(42, p.length);
		// trigger 50 pF scaled as the tool scales it, then 0x24 50, 0x25 10 and filter time 8 20
		assertEquals(3, p[6]);
		// The four bytes after tag 3 at index 6 are read as a little-endian int; the expected
		// value repeats the tool's float multiply, and the (int) cast drops any fraction.
		assertEquals((int) (50 * 55639.4F), ByteBuffer.wrap(p, 7, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
		assertEquals(0x24, p[11]);
		assertEquals(50, p[12]);
		assertEquals(0x25, p[18]);
		assertEquals(10, p[19]);
		assertEquals(8, p[34]);
		assertEquals(20, p[35]);
		// After the reset frame, the tool must go back to asking for settings with 0x21.
		assertNotNull(link.nextOfType(0x21, 3000), "polling goes on");
	}

	@Test
	void sendsAFileSavedBeforeTheSensorFilledItsFields() throws Exception {
		link.serve(ID, settings(30), 2500);
		// a window that never showed a sensor's settings saves these lines: heater, high limit,
		// offsets and compensation fields empty
		final File file = new File(SensorLink.DIR, "unicap.hbp");
		// After the title, the file holds the shown values, from "20" to "OFF", followed by empty
		// strings for the fields that were never filled.
		Files.write(file.toPath(), List.of("UNICAP SW Setting file", "20", "HBSR \u00BE\"", "PNP/NO", "ON", "50", "10",
				"Absolute", "RED", "50", "10", "OFF", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
		// onEdtChoosing is given the file for the restore button's click, which loads the saved
		// lines into the fields before Save is pressed.
		SensorLink.onEdtChoosing(file, ((JButton) SensorLink.field(tool, "jRestoreSettingButton"))::doClick);
		SensorLink.onEdt(((JButton) SensorLink.field(tool, "jButton3"))::doClick);
		List<Frame> sent = link.serve(ID, settings(30), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		// A file with blank fields must still give one set frame and must not stop the polling.
		assertNotNull(link.nextOfType(0x21, 3000), "polling goes on");
	}

	@Test
	void sendsTheHborTriggerOfARelativeCalibrationAsCapacitance() throws Exception {
		link.serve(ID, settings(30), 2500);
		final JComboBox<?> mode = SensorLink.field(tool, "comboBoxMode");
		final JTextField min = SensorLink.field(tool, "textFieldMinCalibration");
		final JTextField maxHbor = SensorLink.field(tool, "textFieldMaxCalibrationHbor");
		final JTextField trigger = SensorLink.field(tool, "textFieldTriggerHbor");
		final JCheckBox[] others = {SensorLink.field(tool, "chckBxMode"), SensorLink.field(tool, "chckBxTrigger"),
				SensorLink.field(tool, "chckBxHysteresis"), SensorLink.field(tool, "chckBxHysteresisHbor")};
		SensorLink.onEdt(() -> {
			mode.setSelectedIndex(1);
			// With these boxes cleared, their settings stay out of the frame, so the trigger's tag
			// 6 is expected at index 0.
			for (JCheckBox box : others) box.setSelected(false);
			min.setText("100");
			maxHbor.setText("500");
			trigger.setText("50");
		});
		SensorLink.onEdt(((JButton) SensorLink.field(tool, "jButton3"))::doClick);
		List<Frame> sent = link.serve(ID, settings(30), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		byte[] p = sent.get(0).payload;
		// 50 % of the HBOR span 100..500 pF is 300 pF, scaled as the tool scales it
		assertEquals(6, p[0]);
		// The int after tag 6 is read little-endian from bytes 1 to 4 and truncated by the cast,
		// as in the reset test.
		assertEquals((int) (300 * 55639.4F), ByteBuffer.wrap(p, 1, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
	}
}
