package sensorstandin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import sensorstandin.SensorFrames.Frame;

/**
 * Stand-in for a sensor on the USB serial cable (no device is here); not the program's code.
 * It answers on one end of a socat pty pair as the sensor ID it is given: to 0x21 (request all)
 * it replies 0x22 with the settings block held in data/ID.hex (hex bytes after the type byte,
 * '#' starts a comment); to any other message it replies 0x23 with 1. Every frame read and
 * written is logged, decoded.
 *
 * Usage: SensorStandIn DEVICE SENSOR_ID DATA_FILE
 */
public class SensorStandIn {

	public static byte[] loadSettings(File file) throws IOException {
		StringBuilder hex = new StringBuilder();
		for (String line : Files.readAllLines(file.toPath())) {
			int comment = line.indexOf('#');
			hex.append(comment < 0 ? line : line.substring(0, comment)).append(' ');
		}
		String[] parts = hex.toString().trim().split("\\s+");
		if (parts.length == 1 && parts[0].isEmpty()) {
			return new byte[0];
		}
		byte[] settings = new byte[parts.length];
		for (int i = 0; i < parts.length; i++) {
			settings[i] = (byte) Integer.parseInt(parts[i], 16);
		}
		return settings;
	}

	/** The sensor's answer to a request: 0x22 and its settings to 0x21, else 0x23 with 1. */
	public static byte[] answer(int sensorId, byte[] settings, Frame request) {
		if (request.type() != 0x21) {
			return SensorFrames.frame(sensorId, (byte) 0x23, (byte) 1);
		}
		byte[] reply22 = new byte[settings.length + 1];
		reply22[0] = 0x22;
		System.arraycopy(settings, 0, reply22, 1, settings.length);
		return SensorFrames.frame(sensorId, reply22);
	}

	public static void main(String[] args) throws Exception {
		String device = args[0];
		int sensorId = Integer.decode(args[1]);
		File data = new File(args[2]);
		byte[] settings = loadSettings(data);

		System.out.printf("stand-in: sensor 0x%04X on %s, settings from %s (%d bytes)%n", sensorId, device, data, settings.length);
		SensorFrames.Reader reader = new SensorFrames.Reader(new FileInputStream(device));
		OutputStream out = new FileOutputStream(device);
		while (true) {
			Frame f = reader.next(Long.MAX_VALUE / 2);
			if (f == null) {
				System.out.println("stand-in: port closed");
				return;
			}
			System.out.println("stand-in: read  " + f);
			byte[] reply = answer(sensorId, settings, f);
			out.write(reply);
			out.flush();
			System.out.println("stand-in: wrote " + SensorFrames.hex(reply));
		}
	}
}
