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
import org.junit.jupiter.api.Test;

import sensorstandin.SensorFrames.Frame;
import sensorstandin.SensorStandIn;

class HBLCTest {
	SensorLink link;
	HBLC tool;

	/** Opens the tool as the launcher does for a sensor that answered as id. */
	void open(int id) throws Exception {
		link = SensorLink.connected();
		tool = new HBLC();
		tool.mySensorId = id;
		link.open(tool);
	}

	@AfterEach
	void close() throws Exception {
		tool.dispose();
		link.close();
	}

	/** The data file's block, with the alarm delay (payload bytes 5, 6 after the type) set. */
	static byte[] settings(int id, int alarmDelay) throws Exception {
		byte[] s = SensorStandIn.loadSettings(new File(String.format("stubs/sensor/data/0x%04X.hex", id)));
		s[4] = (byte) alarmDelay;
		s[5] = (byte) (alarmDelay >> 8);
		return s;
	}

	@Test
	void asksForItsSettingsAndShowsThem() throws Exception {
		open(0x8030);
		Frame request = link.nextOfType(0x21, 3000);
		assertNotNull(request);
		assertEquals(0x8030, request.sensorId);
		link.serve(0x8030, settings(0x8030, 300), 2500);
		assertEquals("300", ((JTextField) SensorLink.field(tool, "jTextPaneAlarmDelay")).getText());
		assertEquals("20", ((JTextField) SensorLink.field(tool, "jTextPanePBand")).getText());
		assertEquals(0x8030, tool.getConnectedSensorID());
	}

	/** 0x80A1 (Procap RF05 2-wire) takes its own branch: the control settings show but are greyed. */
	@Test
	void asksAs0x80A1AndShowsItsSettingsGreyed() throws Exception {
		open(0x80A1);
		Frame request = link.nextOfType(0x21, 3000);
		assertNotNull(request);
		assertEquals(0x80A1, request.sensorId);
		link.serve(0x80A1, settings(0x80A1, 250), 2500);
		JTextField delay = SensorLink.field(tool, "jTextPaneAlarmDelay");
		assertEquals("250", delay.getText());
		assertFalse(delay.isEnabled());
		assertEquals(0x80A1, tool.getConnectedSensorID());
	}

	@Test
	void sendsAChangedSetting() throws Exception {
		open(0x8030);
		link.serve(0x8030, settings(0x8030, 300), 2500);
		final JTextField delay = SensorLink.field(tool, "jTextPaneAlarmDelay");
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(() -> delay.setText("45"));
		assertTrue(((JCheckBox) SensorLink.field(tool, "jAlarmDelayCheckBox")).isSelected());
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(0x8030, settings(0x8030, 300), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		byte[] p = sent.get(0).payload;
		assertEquals(0x8030, sent.get(0).sensorId);
		int at = indexOfTag(p, 0x04);
		assertEquals(45, (p[at + 1] & 0xFF) | ((p[at + 2] & 0xFF) << 8));
	}

	@Test
	void refusesAnAlarmDelayOutOfRange() throws Exception {
		open(0x8030);
		link.serve(0x8030, settings(0x8030, 300), 2500);
		final JTextField delay = SensorLink.field(tool, "jTextPaneAlarmDelay");
		final JButton save = SensorLink.field(tool, "jButton3");
		SensorLink.onEdt(() -> delay.setText("700"));
		assertFalse(save.isEnabled());
		SensorLink.onEdt(save::doClick);
		assertTrue(link.serve(0x8030, settings(0x8030, 300), 2000).isEmpty());
	}

	@Test
	void keepsPollingAfterSavingAClearedField() throws Exception {
		open(0x8030);
		link.serve(0x8030, settings(0x8030, 300), 2500);
		final JTextField delay = SensorLink.field(tool, "jTextPaneAlarmDelay");
		final JButton save = SensorLink.field(tool, "jButton3");
		assertTrue(link.pressWithEmptyField(delay, save, 0x8030, settings(0x8030, 300), 2000).isEmpty());
		assertNotNull(link.nextOfType(0x21, 2000), "polling resumes");
	}

	/**
	 * Zero calibration pressed while a field holds no number: the send fails on the parse. Once the
	 * field is mended and a setting changed, Save sends that setting, not the zero/span frame.
	 */
	@Test
	void dropsAFailedZeroCalibrationRequest() throws Exception {
		open(0x8030);
		link.serve(0x8030, settings(0x8030, 300), 2500);
		final JTextField hysterese = SensorLink.field(tool, "jTextPaneAlarmHysterese");
		final JTextField delay = SensorLink.field(tool, "jTextPaneAlarmDelay");
		final JButton zeroCal = SensorLink.field(tool, "StartZeroCal");
		final JButton save = SensorLink.field(tool, "jButton3");
		final String hystereseWas = hysterese.getText();
		assertTrue(link.pressWithEmptyField(hysterese, zeroCal, 0x8030, settings(0x8030, 300), 2000).isEmpty());
		SensorLink.onEdt(() -> hysterese.setText(hystereseWas));
		SensorLink.onEdt(() -> delay.setText("45"));
		SensorLink.onEdt(save::doClick);
		List<Frame> sent = link.serve(0x8030, settings(0x8030, 300), 2500);
		assertEquals(1, sent.size(), "one set frame: " + sent);
		byte[] p = sent.get(0).payload;
		// the zero calibration frame is tag 0x31 (zero), 0x32 (span) and none of the settings
		assertFalse(p[0] == 0x31, "the zero calibration was sent");
		int at = indexOfTag(p, 0x04);
		assertEquals(45, (p[at + 1] & 0xFF) | ((p[at + 2] & 0xFF) << 8));
	}

	/** Index of a setting's tag byte in a set frame (its payload is tag, value pairs). */
	static int indexOfTag(byte[] payload, int tag) {
		for (int i = 0; i < payload.length; i++) {
			if (payload[i] == tag) return i;
		}
		throw new AssertionError("no tag " + tag);
	}
}
