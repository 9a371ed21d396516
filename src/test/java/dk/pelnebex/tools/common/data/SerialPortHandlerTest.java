/*
 * Tests the serial port wrapper against the far end held by SensorLink: bytes sent there reach the
 * registered callback, bytes written to the port's output stream are decoded there as a frame, and
 * isAvailable reports the port as taken until disconnect.
 */
package dk.pelnebex.tools.common.data;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import dk.pelnebex.tools.SensorLink;
import sensorstandin.SensorFrames;
import sensorstandin.SensorFrames.Frame;

class SerialPortHandlerTest {

	@Test
	void carriesBytesBothWaysAndDisconnectsTwice() throws Exception {
		try (SensorLink link = new SensorLink()) {
			SerialPortHandler port = link.port;
			assertTrue(port.connect(SensorLink.PORT));
			assertEquals(SensorLink.PORT, port.getName());
			assertFalse(SerialPortHandler.isAvailable(port.getName()), "an owned port is not available");

			final ByteArrayOutputStream got = new ByteArrayOutputStream();
			final CountDownLatch all = new CountDownLatch(1);
			// The callback can run on a thread other than the test's, so the writes and the size
			// check share one lock on got.
			port.setCallBack(new UartCallbackInterface() {
				public void update(byte[] readBuffer, int len) {
					synchronized (got) {
						got.write(readBuffer, 0, len);
						if (got.size() >= 7) all.countDown();
					}
				}
			});
			// A payload of 0x23, 1 gives an 8-byte frame: 02, 70, 80, 02, 23, 01 and then a
			// two-byte checksum.
			byte[] reply = SensorFrames.frame(0x8070, (byte) 0x23, (byte) 1);
			link.send(reply);
			assertTrue(all.await(3, TimeUnit.SECONDS));
			assertArrayEquals(reply, got.toByteArray());

			port.getSerialOutputStream().write(SensorFrames.frame(0x8070, (byte) 0x21));
			Frame f = link.next(3000);
			assertNotNull(f);
			assertEquals(0x8070, f.sensorId);
			assertEquals(0x21, f.type());

			// A second disconnect must not throw, and the port must still be released.
			port.disconnect();
			port.disconnect();
			assertTrue(SerialPortHandler.isAvailable(SensorLink.PORT), "released after disconnect");
		}
	}

	@Test
	void connectToAMissingPortFails() {
		SerialPortHandler port = new SerialPortHandler();
		// Connect returns false for a device that does not exist, and disconnect afterwards must
		// not throw.
		assertFalse(port.connect("/dev/no-such-port"));
		port.disconnect();
		assertFalse(SerialPortHandler.isAvailable("/dev/no-such-port"));
	}
}
