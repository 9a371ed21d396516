package sensorstandin;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in code, not the program's: the sensors' serial frame, written once for the sensor
 * stand-in (SensorStandIn) and for the tests that play a sensor.
 * Frame: 02, idLo, idHi, len, payload[len], ckLo, ckHi; payload[0] is the message type;
 * checksum = sum over idLo..last payload byte of ((b & 0xFF) ^ 0xFFFF), kept to 16 bits.
 */
public final class SensorFrames {

	private SensorFrames() {
	}

	public static int checksum(byte[] bytes, int from, int to) {
		int sum = 0;
		for (int i = from; i < to; i++) {
			sum = (sum + ((bytes[i] & 0xFF) ^ 0xFFFF)) & 0xFFFF;
		}
		return sum;
	}

	public static byte[] frame(int sensorId, byte... payload) {
		byte[] f = new byte[payload.length + 6];
		f[0] = 2;
		f[1] = (byte) sensorId;
		f[2] = (byte) (sensorId >> 8);
		f[3] = (byte) payload.length;
		System.arraycopy(payload, 0, f, 4, payload.length);
		int ck = checksum(f, 1, payload.length + 4);
		f[payload.length + 4] = (byte) ck;
		f[payload.length + 5] = (byte) (ck >> 8);
		return f;
	}

	public static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02X ", b & 0xFF));
		}
		return sb.toString().trim();
	}

	/** A frame with a valid checksum. */
	public static final class Frame {
		public final int sensorId;
		public final byte[] payload;

		Frame(int sensorId, byte[] payload) {
			this.sensorId = sensorId;
			this.payload = payload;
		}

		public int type() {
			return payload.length == 0 ? -1 : payload[0] & 0xFF;
		}

		@Override
		public String toString() {
			return String.format("id 0x%04X type 0x%02X payload [%s]", sensorId, type(), hex(payload));
		}
	}

	/**
	 * Reads frames from a stream on a thread of its own. After a bad checksum, or when a frame's
	 * bytes stop coming for GAP_MS, it resynchronises on the next 02.
	 */
	public static final class Reader {
		private static final int GAP_MS = 100;
		private final BlockingQueue<Integer> incoming = new LinkedBlockingQueue<Integer>();
		private final Deque<Integer> pending = new ArrayDeque<Integer>();

		public Reader(final InputStream in) {
			Thread t = new Thread("sensor frame reader") {
				@Override
				public void run() {
					try {
						int b;
						while ((b = in.read()) >= 0) {
							incoming.add(b);
						}
					} catch (IOException e) {
					}
					incoming.add(-1);
				}
			};
			t.setDaemon(true);
			t.start();
		}

		private int nextByte(long waitMs) throws InterruptedException {
			if (!pending.isEmpty()) {
				return pending.pollFirst();
			}
			Integer b = incoming.poll(Math.max(waitMs, 0), TimeUnit.MILLISECONDS);
			if (b != null && b < 0) {
				incoming.add(-1);
			}
			return b == null ? -2 : b;
		}

		/** The next valid frame, or null when none came within timeoutMs or the stream ended. */
		public Frame next(long timeoutMs) throws InterruptedException {
			long deadline = System.currentTimeMillis() + timeoutMs;
			while (true) {
				int b = nextByte(deadline - System.currentTimeMillis());
				if (b < 0) {
					return null;
				}
				if (b != 2) {
					continue;
				}
				List<Integer> taken = new ArrayList<Integer>();
				int need = 3;
				while (taken.size() < need) {
					int c = nextByte(GAP_MS);
					if (c < 0) {
						break;
					}
					taken.add(c);
					if (taken.size() == 3) {
						need = 3 + taken.get(2) + 2;
					}
				}
				if (taken.size() == need) {
					byte[] f = new byte[need + 1];
					f[0] = 2;
					for (int i = 0; i < need; i++) {
						f[i + 1] = (byte) (int) taken.get(i);
					}
					int ck = (f[need - 1] & 0xFF) | ((f[need] & 0xFF) << 8);
					if (checksum(f, 1, need - 1) == ck) {
						byte[] payload = new byte[need - 5];
						System.arraycopy(f, 4, payload, 0, payload.length);
						return new Frame((f[1] & 0xFF) | ((f[2] & 0xFF) << 8), payload);
					}
				}
				for (int i = taken.size() - 1; i >= 0; i--) {
					pending.addFirst(taken.get(i));
				}
				if (System.currentTimeMillis() > deadline && pending.isEmpty()) {
					return null;
				}
			}
		}
	}
}
