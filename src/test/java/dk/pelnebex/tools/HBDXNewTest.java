/*
 * Opens HBDXNew as the launcher does for ID 0x8061 and checks that its settings request goes to
 * that ID. With no answer it must report the link lost, and once settings are served it must
 * record 0x8061 as connected and show the port open.
 */
package dk.pelnebex.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.File;

import javax.swing.JProgressBar;

import org.junit.jupiter.api.Test;

import sensorstandin.SensorFrames.Frame;
import sensorstandin.SensorStandIn;

class HBDXNewTest {

	@Test
	void talksToTheSensorIdTheLauncherSet() throws Exception {
		try (SensorLink link = SensorLink.connected()) {
			HBDXNew tool = new HBDXNew();
			tool.mySensorId = 0x8061;
			link.open(tool);
			try {
				Frame request = link.nextOfType(0x21, 3000);
				assertNotNull(request);
				assertEquals(0x8061, request.sensorId);
				JProgressBar status = SensorLink.field(tool, "jProgressBar");
				// 2500 ms covers the two 750 ms no-reply checks that run out about 2.25 s after
				// activation.
				link.collect(2500); // no answer: two missed replies
				assertEquals("Scanning for COM port not active", status.getString());
				assertEquals(0, tool.getConnectedSensorID());

				// The 0x8060 data file serves under 0x8061; the tool only checks the ID and the
				// message type.
				link.serve(0x8061, SensorStandIn.loadSettings(new File("stubs/sensor/data/0x8060.hex")), 1500);
				assertEquals(0x8061, tool.getConnectedSensorID());
				assertEquals(SensorLink.PORT + " : open", status.getString());
			} finally {
				tool.dispose();
				tool.closeCOMPort();
			}
		}
	}
}
