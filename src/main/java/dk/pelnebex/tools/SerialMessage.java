/*
 * Builds an outgoing serial frame: start byte 2, then the sensor id low byte and high byte, with
 * the payload appended from index 4.
 */
package dk.pelnebex.tools;

public class SerialMessage {
	byte serialMsg[] = new byte[200];
	int position;

	public SerialMessage(int sensorId)
	{
		serialMsg[0] = 2;
		serialMsg[1] = (byte) sensorId;
		serialMsg[2] = (byte) (sensorId >> 8);
		position=4;
	}

	public void addBytes(Byte... bytes) {
		for (Byte b : bytes)
		{
			serialMsg[position++]=b;
		}

	}
}
