/*
 * Keeps a link to one sensor alive by asking it for its settings and watching for its answer.
 * After onActivate, which needs mySensorId already set, SendGetConfiguration writes a request,
 * arms a 750 ms no-reply check on timer4 and schedules the next request 500 ms later on timer2.
 * Received bytes pass through the Callback state machine. A checksummed frame from mySensorId
 * whose first payload byte is MsgTypeAll cancels the check and marks communication active; two
 * expired checks mark it unavailable. Timer7 restarts with every received byte and resets the
 * parser after 50 ms of silence.
 */
package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import dk.pelnebex.tools.ui.Graphics;

import java.awt.BorderLayout;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JPanel;

/**
 * Tool for the HBX sensor family (HBDXNew 0x8060, HBDXFS 0x8061, HBFS 0x8062, HBMF 0x8064). The
 * launcher sets mySensorId to the ID that answered; the tool asks that sensor for its settings and
 * shows whether it answers.
 */
public class HBDXNew extends HBToolBase
{
	private static final long serialVersionUID = 1L;

	// timer2: configuration request, timer4: no reply, timer7: UART receive timeout
	Timer timer2 = new Timer();
	Timer timer4 = new Timer();
	volatile boolean noReplyPending = false;
	Timer timer7 = new Timer();

	/**
	 * Two write failures in a row stop polling through HandleOutputStreamError.
	 */
	int gOutputStreamFailNumber = 2;
	int gDefaultMissingResponse_c = 2;
	int missingResponse = gDefaultMissingResponse_c;

	int SensorIDInitial_c = 1;
	int WAIT_STX               = 0;
	int GET_SENSOR_ID          = 1;
	int GET_PAYLOAD_LENGHT     = 2;
	int GET_DATA               = 3;
	int VALIDATE_CHECKSUM      = 4;
	int RecieveMsgState        = WAIT_STX;
	int payloadUartLenght;
	int dataCounter;
	int checkSum;
	int sensorIDCount = SensorIDInitial_c;
	int sensorID;

	//add callback interface
	private UartCallbackInterface Callback = new UartCallbackInterface() {

		// Frame: STX 0x02, sensor ID low, sensor ID high, payload length N, N payload bytes,
		// checksum low, checksum high; the checksum sums (byte ^ 0xffff) from the ID to the payload.
		public void update(byte[] readBuffer, int length)
		{
			for (int readBufIndex = 0; readBufIndex < length; readBufIndex++)
			{
				// Every byte, STX included, restarts the 50 ms silence timeout; a fresh Timer is
				// needed because a cancelled one cannot schedule again.
				timer7.cancel();
				TimerToDo(50, 7);
				int b = readBuffer[readBufIndex] & 0xff;

				if (RecieveMsgState == WAIT_STX)
				{
					if (b == 0x02)
					{
						RecieveMsgState = GET_SENSOR_ID;
						payloadUartLenght = 0;
						dataCounter = 0;
						sensorIDCount = SensorIDInitial_c;
						sensorID = 0;
						checkSum = 0;
					}
					continue;
				}
				// This skips only the two checksum bytes. Each summed byte adds 0xffff minus its
				// value, so ID bytes 0x61, 0x80 give 0xff9e + 0xff7f = 0x1ff1d, which is kept as
				// 0xff1d.
				if (RecieveMsgState != VALIDATE_CHECKSUM && !(RecieveMsgState == GET_DATA && payloadUartLenght == 0))
				{
					checkSum = (checkSum + (b ^ 0xffff)) & 0xffff;
				}

				if (RecieveMsgState == GET_SENSOR_ID)
				{
					// Post-decrement: with a count of 1 the first byte is taken as the low byte,
					// and at 0 the second is added as the high byte, so 0x61 then 0x80 gives
					// 0x8061.
					if (sensorIDCount-- != 0)
					{
						sensorID = b;
					}
					else
					{
						sensorID += b << 8;
						RecieveMsgState = GET_PAYLOAD_LENGHT;
					}
				}
				else if (RecieveMsgState == GET_PAYLOAD_LENGHT)
				{
					payloadUartLenght = b;
					RecieveMsgState = GET_DATA;
				}
				else if (RecieveMsgState == GET_DATA)
				{
					// With length N, N bytes land at 0..N-1, and the next byte, found at count 0,
					// is the checksum low byte; a length of 0 goes straight to it.
					if (payloadUartLenght-- != 0)
					{
						payloadData[dataCounter++] = (byte) b;
					}
					else
					{
						// low checksum byte, parked just past the payload
						payloadData[dataCounter] = (byte) b;
						RecieveMsgState = VALIDATE_CHECKSUM;
					}
				}
				else
				{
					int receivedChecksum = (payloadData[dataCounter] & 0xff) + (b << 8);
					if (checkSum == receivedChecksum)
					{
						// This is recorded for any frame whose checksum matches, whatever its ID
						// or type.
						connectedSensorID = sensorID;
						if (sensorID == mySensorId && (payloadData[0] & 0xff) == MsgTypeAll)
						{
							StopNoReplyTimer();
							missingResponse = gDefaultMissingResponse_c;
							ThisIsNewHWWeAreTalkingTo(true, sensorID);
						}
					}
					// The parser resets whether or not the checksum matched, so a bad frame is
					// dropped and the next STX is awaited.
					resetUartStateMachine();
				}
			}
		}
	};

	public HBDXNew()
	{
		super();
	}

	@Override
	protected void onActivate()
	{
		String name = "HBDXNew";
		if (mySensorId == HBDXFSSensorID) name = "HBDXFS";
		else if (mySensorId == HBFSSensorID) name = "HBFS";
		else if (mySensorId == HBMFSensorID) name = "HBMF";
		this.setTitle("HBX Tool - " + name + " sensor");
		this.setIconImage(Graphics.Icon);
		this.setSize(420, 160);

		JPanel content = new JPanel(null);
		content.add(getJToggleButtonEnableToolComm());
		JPanel status = new JPanel(new BorderLayout());
		status.add(content, BorderLayout.CENTER);
		status.add(getJProgressBar(), BorderLayout.SOUTH);
		this.setContentPane(status);
		this.setLocationRelativeTo(null);

		if (!simulateRights)
		{
			// The callback is attached before the first request goes out 500 ms later, so the
			// reply reaches the parser.
			serialPortHandler.setCallBack(Callback);
			markCommActive();
			StartConfigurationTimer();
		}
	}

	/**
	 * Each call replaces the named timer with a fresh one-shot Timer; numbers other than 2, 4 and
	 * 7 do nothing.
	 */
	private void TimerToDo(int mSeconds, int number)
	{
		if (number == 2)
		{
			timer2 = new Timer();
			timer2.schedule(new Timer2ToDoTask(), mSeconds);
		}
		else if (number == 4)
		{
			// One check at a time: the request at 1000 ms finds the check armed at 500 ms still
			// pending and arms none.
			if (noReplyPending) return;
			noReplyPending = true;
			timer4 = new Timer();
			timer4.schedule(new Timer4ToDoTask(), mSeconds);
		}
		else if (number == 7)
		{
			timer7 = new Timer();
			timer7.schedule(new Timer7ToDoTask(), mSeconds);
		}
	}

	class Timer2ToDoTask extends TimerTask
	{
		public void run()
		{
			timer2.cancel();
			SendGetConfiguration();
		}
	}

	// Two missed replies in a row mark the sensor as not answering.
	class Timer4ToDoTask extends TimerTask
	{
		public void run()
		{
			timer4.cancel();
			noReplyPending = false;
			// The first expiry moves 2 to 1 and reports nothing; the second finds 1, reports the
			// sensor lost and restores 2, which comes 2250 ms after activation when nothing
			// answers.
			if (missingResponse-- <= 1)
			{
				missingResponse = gDefaultMissingResponse_c;
				ThisIsNewHWWeAreTalkingTo(false, 0);
			}
		}
	}

	class Timer7ToDoTask extends TimerTask
	{
		public void run()
		{
			resetUartStateMachine();
		}
	}

	private void resetUartStateMachine()
	{
		timer7.cancel();
		RecieveMsgState = WAIT_STX;
		payloadUartLenght = 0;
		dataCounter = 0;
		sensorIDCount = SensorIDInitial_c;
		sensorID = 0;
	}

	// Sends the request for all settings (0x21) to mySensorId, then arms the reply check and the
	// next request.
	private void SendGetConfiguration()
	{
		// Without a handler nothing is sent or rescheduled, so polling stops.
		if (serialPortHandler != null)
		{
			SerialMessage msg = new SerialMessage(mySensorId);
			msg.addBytes((byte) RequestAll);
			// The length byte counts what follows the four header bytes: with only the type byte
			// added, a position of 5 gives a length of 1.
			int payloadlength = msg.position - 4;
			msg.serialMsg[3] = (byte) payloadlength;
			int checksum = 0;
			for (int count = 1; count < msg.position; count++)
			{
				checksum = (checksum + ((msg.serialMsg[count] & 0xff) ^ 0xffff)) & 0xffff;
			}
			msg.addBytes((byte) checksum, (byte) (checksum >> 8));

			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				outStream.write(msg.serialMsg, 0, msg.position);
				StartNoReplyTimer();
				outputStreamFailCounter = 0; //No error reset.
			} catch (IOException e1)
			{
				outputStreamFailCounter++;
				// A single failure is printed and polling goes on; the second in a row hands over
				// to HandleOutputStreamError and returns without rescheduling.
				if (outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
					return;
				}
				e1.printStackTrace();
			}
			StartConfigurationTimer();
		}
	}

	@Override
	protected void StopAllTimers()
	{
		timer2.cancel();
		timer4.cancel();
		noReplyPending = false;
		timer7.cancel();
	}

	@Override
	protected void StartConfigurationTimer()
	{
		TimerToDo(500, 2);
	}

	@Override
	protected void StopGetConfigurationsTimer()
	{
		timer2.cancel();
	}

	@Override
	protected void StartNoReplyTimer()
	{
		TimerToDo(750, 4);
	}

	@Override
	protected void StopNoReplyTimer()
	{
		timer4.cancel();
		// Clearing the flag matters: while it is set, TimerToDo refuses every later no-reply
		// check.
		noReplyPending = false;
	}

	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID)
	{
		if (NewHW)
		{
			connectedSensorID = sensorID;
			markCommActive();
		}
		else
		{
			markCommUnavailable();
		}
	}

	// This window has no administrator, bootloader or automatic update controls.
	@Override
	protected void enableAdministratorRights(boolean adminAllowed) {
	}

	@Override
	protected void enableBootloaderRights(boolean bootloadAllowed) {
	}

	@Override
	protected void autoUpdateRights(boolean autoUpdate) {
	}
}
