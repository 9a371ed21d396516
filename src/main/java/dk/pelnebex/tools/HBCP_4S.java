/*
 * Runs a Swing window that configures one serial-attached sensor: it polls the sensor for its
 * settings, shows them for editing, and writes changed settings, calibration commands or factory
 * defaults back. Outgoing frames are built in serialMsg or serialGetConfMsg as STX, two ID bytes,
 * a length byte, the payload and a two-byte checksum, and are sent from java.util.Timer threads: a
 * lone 0x02 byte goes out first, and the full frame follows when a short timer fires. Incoming
 * bytes pass through the Callback state machine, which checks the checksum and hands frames from
 * the expected ID to UpdateSettings; frames from other IDs lead to the window being closed. The
 * selection flags, the one-shot command flags and the timer fields are shared by the Swing event
 * thread, the serial callback and the timer threads. Every write button cancels the poll and
 * no-reply timers before scheduling its own send, and polling is restarted after the frame has
 * gone out.
 */
package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.File;
import java.math.RoundingMode;
import javax.swing.JOptionPane;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import java.awt.EventQueue;
import java.awt.GridBagLayout;
import java.io.OutputStream;
import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;
import dk.pelnebex.tools.common.file.TextFileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import javax.swing.ToolTipManager;

public class HBCP_4S extends HBToolBase {

		private static final long serialVersionUID = 1L;

		private JPanel jContentPane;
		
		private JPanel jPanel;
		
		private JPanel commandPanel;
		
		private JTabbedPane jTabbedPane;

		private JPanel jPanel6;
		private JPanel jPanel1;

		/**
		 * Alarm setpoint in percent; its text is parsed on every settings send and written under
		 * code 0x15 when alarmPointSelected is true.
		 */
		private JTextField jTextPaneChangeAlarmSetpoint;

		private JButton jButton3;
		
		private JTextField jTextAlarmHyst;
		private JTextField jTextPaneChangeFilterTimeConst;
		private JLabel alarmSetpoint;
		private JLabel FilterTimeConstant;
		private JLabel alarmHysteresis;
		
		/**
		 * Ticked whenever the alarm setpoint text changes, so an edited value is included in the
		 * next "Save to sensor" without a manual tick.
		 */
		private JCheckBox jalarmSetpointCheckBox;
		
		/**
		 * Each of these booleans mirrors a checkbox and decides whether SendSetConfiguration adds
		 * the matching code/value pair to the payload; they are copied from isSelected() right
		 * after every programmatic setSelected, because setSelected on a JCheckBox does not fire
		 * its ActionListener.
		 */
		boolean alarmHystSelected;
		/**
		 * When true, the next settings reply that brings countDownForSync to zero copies the
		 * sensor's values into the edit fields and clears this flag again.
		 */
		boolean ShowConfigurationSelected;
		/**
		 * Number of settings replies still to skip before that refresh; 2 means the second reply
		 * after arming triggers it, 0 means the very next reply.
		 */
		int countDownForSync;
		boolean FilterTimeConstSelected;
		/**
		 * true means Digital, sent as value 1 under code 0x18 and saved to file as "Digital";
		 * false means Analog.
		 */
		boolean SelectedAnalogOrDigital_mode;
		/**
		 * true means NO, sent as 1 under code 0x17 and saved as "NO"; false means NC.
		 */
		boolean SelectedNCorNOmode;
		boolean analogOrDigitalModeSelected;
		
		private JCheckBox jFilterTimeConstCheckBox;
		private JCheckBox jalarmHystCheckBox;
		private JLabel jLabelPicture;		
		private JTextPane jTextPane;
    private Color color = new Color(0xFF);
    private Color DefaultColor = new Color(0xFF);
		private JPanel jPanelText;
		private JLabel SetConfiguration;
		private JLabel RestoreGetData;
		private JButton jSetRestoreData;
		private JLabel GetVersionNumber;
		
		/**
		 * Each index has a fixed job in TimerToDo: 0 sends serialMsg, 1 closes the window, 2
		 * builds the next poll frame, 3 sends it, 4 is the no-reply watchdog, 5 builds and starts
		 * a settings send, 6 builds and starts a reset to defaults, 7 is the inter-byte receive
		 * timeout, 8 to 11 only end their own thread.
		 */
		Timer timer0;
		Timer timer1;
		Timer timer2;
		Timer timer3;
		Timer timer4;
		Timer timer5;
		Timer timer6;
		Timer timer7;
		Timer timer8;
		Timer timer9;
		Timer timer10;
		Timer timer11;
				
		/**
		 * Each flag is true while its field holds an invalid value whose error has already been
		 * shown; ValidateVariable re-enables "Save to sensor" only when every flag in its final
		 * test is false.
		 */
		boolean FadeoutSendButtonFlowAlarm;
		boolean FadeoutSendButtonFlowAlarmDelay;
		boolean FadeoutSendButtonTemperatureAlarm;
		boolean FadeoutSendButtonTemperatureMinimumAlarmDegrees;
		boolean FadeoutSendButtonTemperatureMaximumAlarmDegrees;

		boolean FadeoutSendButtonSettingRequiredLevel;
		boolean FadeoutSendButtonPBand;
		boolean FadeoutSendButtonFilterConstant;
		
		boolean FadeoutSendButtonMinimumValveOpen;
		boolean FadeoutSendButtonMaximumValveOpen;
		
		boolean FadeoutSendButtonValveFunctionValue;
		boolean FadeoutSendButtonValveCloseFunctionValue;
		
		boolean FadeoutSendButtonRampFunctionValue;
    /**
     * One chooser is shared by the save and load buttons, which is why both reset its filters and
     * selection before opening it.
     */
    JFileChooser fc = new JFileChooser();
		
		FileInputStream fis;
		BufferedReader inputReader;
		BufferedWriter outputWriter;
		boolean FileSelected;
    /**
     * Size of payloadData; the receive state machine refuses a payload within two bytes of this so
     * the first checksum byte still fits after the payload.
     */
    int PayloadDataSize = 512;
		int dataCount;
    boolean ReadFileFinish = true;
		
		/**
		 * Consecutive write failures on the serial output stream; any successful write sets it
		 * back to 0.
		 */
		int outputStreamFailCounter;
    /**
     * At two consecutive failures HandleOutputStreamError is called, and again on each further
     * failure because the counter is only cleared by a success.
     */
    int gOutputStreamFailNumber = 2;
		
		int unknownFailCounter;
    int gUnknownSensorFailCounter_c = 2;
    /**
     * Number of consecutive no-reply timeouts allowed before the sensor is shown as not connected;
     * missingResponse counts down from it.
     */
    int gDefaultMissingResponse_c = 2;
    int missingResponse = gDefaultMissingResponse_c;

    /**
     * Makes the ID parser take exactly two bytes: the post-decrement test is true for the first
     * byte (1 becomes 0) and false for the second, after which the counter is reset to 1.
     */
    int SensorIDInitial_c = 1;
		/**
		 * WAIT_STX keeps the int default 0, and the initializers below run in order, giving 1 to
		 * 4; the switch in Callback uses the literals 0 to 4, so these values and those case
		 * labels must stay in step.
		 */
		int WAIT_STX;
    int GET_SENSOR_ID = WAIT_STX + 1;
    int GET_PAYLOAD_LENGHT = GET_SENSOR_ID + 1;
    int GET_DATA = GET_PAYLOAD_LENGHT + 1;
    int VALIDATE_CHECKSUM = GET_DATA + 1;
    /**
     * Current receive state; it persists between callback invocations, so one frame may arrive
     * over several update calls.
     */
    int RecieveMsgState = WAIT_STX;
		/**
		 * Payload bytes still expected in GET_DATA; it counts down to zero, and the byte seen at
		 * zero is the first checksum byte.
		 */
		int payloadUartLenght;		
		int dataCounter;	
		
		/**
		 * Running receive checksum: for every byte after STX up to the end of the payload, the
		 * unsigned value XOR 0xFFFF is added and the sum kept to 16 bits.
		 */
		int checkSum;
    int sensorIDCount = SensorIDInitial_c;
		int sensorID;
    /**
     * Shared by the receiver and UpdateSettings; it is zeroed after each validated frame so a
     * short payload reads as zeros past its end.
     */
    byte payloadData[] = new byte[PayloadDataSize];

    int FLASH_PAGE_SIZE = 128;

		/**
		 * Raw calibration and measurement values as received, in thousandths of the displayed pF
		 * unit; UpdateProgressProcentBar works on these integers rather than the rounded text.
		 */
		int PublicZeroCalibration;
		int PublicSPANCalibration;
		int PublicMAXCalibration;
		int PublicCapacitanceValue;
		
		private JProgressBar jProgressBarProcent;
		int progressProcentCount;
		int progressProcentDirection;
		
		
		String ConfigurationFilePath;
		
		boolean alarmPointSelected;
		
		/**
		 * Counts validated frames from other sensor IDs since the last frame from this sensor;
		 * closeFrame closes the window on the second one.
		 */
		int NotForThisSensorCounter;

    /**
     * serialMsg holds the settings or reset frame and serialGetConfMsg the poll frame; entries are
     * Byte objects that start null, so a send must cover only indexes the builder wrote, which
     * payload length plus 6 does.
     */
    Byte [] serialMsg = new Byte [100];
    Byte [] serialGetConfMsg = new Byte [100];
		/**
		 * Payload byte counts for serialMsg and serialGetConfMsg; each is also written to index 3
		 * of its frame and decides how many bytes the send loop writes.
		 */
		int payloadlength;
		int Configpayloadlength;
		
		private JTextField textFieldZeroCal;
		private JTextField textFieldSPANCal;
		private JTextField textFieldActualMeas;
		private JLabel label_8;
		private JLabel label_9;
		private JButton MaxCalPercentbutton;
		/**
		 * One-shot request flags: a button sets one, and SendSetConfiguration sends it and clears
		 * it, or clears it when parsing of the fields fails.
		 */
		boolean SendMaxCalPercent;
		private JTextField MaxCalPercentTextField;
		private JLabel CalMaxLabel;
		private JButton SendZeroAndSpanCalValues;
		/**
		 * One-shot flag for sending the zero and span values typed on the diagnostic tab as codes
		 * 0x31 and 0x32.
		 */
		boolean SendHBDXZeroAndSpanCalibrationValues;
		private JCheckBox SendZeroSpanValueCheckBox;
		/**
		 * Mirrors the checkbox that makes the zero/span fields editable; while true,
		 * UpdateSettings leaves those two fields alone so typed values are not overwritten by the
		 * next reply.
		 */
		boolean SendZeroSpanCalSelected;
		private JLabel TextEnableZeroAnd;
		private JButton StartZeroCal;
		/**
		 * One-shot flag for command 0x30 followed by StartHBDXCalZeroOrMaxCal.
		 */
		boolean StartHBDXCalibration;
		int StartHBDXCalZeroOrMaxCal;
		private JLabel alarmRelayFuncText;
		private JPanel jHBLCAdminSettings;
		private JLabel offsetCalibrateText;
		private JButton OffsetCalbutton;
		/**
		 * One-shot flags for the admin commands; each becomes a single payload byte (0x33, 0x62,
		 * 0x63, 0x66, 0x64, 0x65) and they are checked in a fixed priority order.
		 */
		boolean offsetCalibrateFunctionSelected;
		boolean start4mACalFunctionSelected;
		boolean start20mACalFunctionSelected;
		boolean stopmACalFunctionSelected;
		boolean increasemAFunctionSelected;
		boolean decreasemAFunctionSelected;
		boolean NCorNOModeSelected;
		boolean AdministratorRights;
		boolean MakezeroAndSpancalculation;
		private JLabel sensorIDText;
    boolean Atmega328PDevice = true;
		BigDecimal roundTempMinValue;
		BigDecimal roundTempMaxValue;
		BigDecimal roundDefrostStopTempValue;
		/**
		 * Set when the sensor ID entry is to be sent; SendSetConfiguration then appends code 0x61
		 * and the two bytes of SelectedSensorIDValue.
		 */
		boolean SensorIDSelected;
		
		/**
		 * Selection flags for the four output step values, sent under codes 0x19 to 0x1c.
		 */
		boolean StepFourSelected;
		boolean StepThreeSelected;
		boolean StepTwoSelected;
		boolean StepOneSelected;

    // Parses incoming UART frames: STX, sensor ID (2 bytes), payload length, payload, checksum (2 bytes)
    private UartCallbackInterface Callback = new UartCallbackInterface() {
        // Each call delivers length bytes from readBuffer; parsing continues from whatever state
        // the previous call left, and a frame is acted on only after its second checksum byte
        // matches.
        public void update(byte[] readBuffer, int length) {
            int tempSens = 0;
            int readBufIndex = 0;

            // Every byte, whatever the state, restarts the 50 ms gap timer, so a frame only
            // survives if its bytes arrive less than 50 ms apart.
            while(length != 0) {

                // Restart the inter-byte timeout that resets the state machine
                timer7.cancel();
                TimerToDo(50, 7);

                length--;
                // States run 0 STX, 1 two ID bytes, 2 length, 3 payload plus first checksum byte,
                // 4 second checksum byte.
                switch(RecieveMsgState) {
                    case  0:
                        // Bytes before STX (0x02) are dropped; on STX every per-frame value,
                        // including the checksum, is reset.
                        if(readBuffer[readBufIndex] == 2) {
                            RecieveMsgState = GET_SENSOR_ID;
                            payloadUartLenght = 0;
                            dataCounter = 0;
                            sensorIDCount =  SensorIDInitial_c;
                            sensorID = 0;
                            checkSum = 0;
                        }
                        break;
                    case 1:
                        // Java bytes are signed, so 256 is added to turn -128..-1 into 128..255
                        // before the XOR; for an unsigned byte b, b XOR 0xFFFF equals 65535 minus
                        // b.
                        if(readBuffer[readBufIndex] < 0){
                            int temp = readBuffer[readBufIndex];
                                temp = 256 + temp;
                            checkSum += (temp ^ 0xFFFF);
                        } else {
                            checkSum += (readBuffer[readBufIndex] ^ 0xFFFF);
                        }
                        // Keeps the sum modulo 65536 so it can be compared with the two checksum
                        // bytes.
                        checkSum = (checkSum & 0xffff);
                        tempSens = readBuffer[readBufIndex];
                        // Low byte first: bytes 0x11 then 0x80 give 17 + (128 << 8) = 32785, the
                        // ID this window accepts.
                        if(sensorIDCount-- != 0) {
                            if(tempSens < 0) {
                                    sensorID = 256 + tempSens;
                            } else {
                                    sensorID = tempSens;
                            }
                        } else {
                            if(tempSens < 0) {
                                // Addition binds tighter than the shift, so this is (256 +
                                // tempSens) << 8.
                                sensorID = sensorID + (256 + tempSens << 8);
                            } else {
                                sensorID = sensorID + (tempSens << 8);
                            }
                            sensorIDCount = SensorIDInitial_c;
                            RecieveMsgState = GET_PAYLOAD_LENGHT;
                        }
                        break;
                    // One length byte, so a payload can be at most 255 bytes.
                    case 2:
                        if(readBuffer[readBufIndex] < 0) {
                            int temp = readBuffer[readBufIndex];
                                temp = 256 + temp;
                            checkSum += (temp ^ 0xFFFF);
                        } else {
                            checkSum += (readBuffer[readBufIndex] ^ 0xFFFF);
                        }
                        checkSum = (checkSum & 0xffff);
                        // Masking gives 0..255 directly, without the sign branch used for the
                        // checksum.
                        payloadUartLenght = (readBuffer[readBufIndex] & 0xff);
                        RecieveMsgState = GET_DATA;
                        break;
                    case 3:
                        // A length that would overrun payloadData (less two spare bytes) abandons
                        // the frame.
                        if(payloadUartLenght < (payloadData.length - 2)) {
                            if(payloadUartLenght-- != 0) {
                                if(readBuffer[readBufIndex] < 0) {
                                    int temp = readBuffer[readBufIndex];
                                        temp = 256 + temp;
                                    checkSum += (temp ^ 0xFFFF);
                                } else {
                                    checkSum += (readBuffer[readBufIndex] ^ 0xFFFF);
                                }
                                checkSum = (checkSum & 0xffff);
                                // dataCounter ends equal to the payload length, which is where the
                                // first checksum byte is then stored.
                                payloadData[dataCounter++] =  (byte)readBuffer[readBufIndex];
                            } else {
                                // First checksum byte is stored after the payload
                                payloadData[dataCounter] = readBuffer[readBufIndex];
                                // The checksum bytes are not added to checkSum; only ID, length
                                // and payload bytes are covered.
                                RecieveMsgState = VALIDATE_CHECKSUM;
                            }
                        } else {
                            resetUartStateMachine();
                        }
                        break;
                    // The byte stored after the payload is the low checksum byte and the current
                    // byte the high one, matching the low-then-high order the senders use.
                    case 4:
                        int receivedChecksum = 0;

                        if(payloadData[dataCounter] < 0) {
                            int temp = payloadData[dataCounter];
                                temp = 256 + temp;
                            receivedChecksum = temp;
                        } else {
                            receivedChecksum = payloadData[dataCounter];
                        }

                        if(readBuffer[readBufIndex] < 0) {
                            int temp = readBuffer[readBufIndex];
                                temp = 256 + temp;
                         receivedChecksum = receivedChecksum + (temp << 8);
                        } else {
                            receivedChecksum = receivedChecksum + ((readBuffer[readBufIndex] << 8));

                        }

                        // A mismatched frame is dropped without any message and the receiver
                        // simply waits for the next STX.
                        if(checkSum == (receivedChecksum)) {
                            // Recorded before the ID test, so it also reflects frames from other
                            // sensors.
                            connectedSensorID = sensorID;


                            // Cancels the inter-byte timeout now that the frame is complete,
                            // before the possibly slow UI update.
                            timer7.cancel();
                            // 32785 is the ID passed to the superclass constructor and the value
                            // the sensor-ID combo box assigns to its third entry.
                            if((32785) == sensorID) {
                                UpdateSettings();
                            } else {
                                closeFrame();
                            }

                        }
                        // Zeroing the whole buffer means UpdateSettings, which always reads a
                        // fixed number of bytes, sees zeros rather than leftovers from a longer
                        // earlier frame.
                        for(int x=0;x<PayloadDataSize;x++){
                            payloadData[x] = (byte)0;
                        }
                        // Resets state so the next byte is only accepted if it is STX.
                        resetUartStateMachine();
                        break;
                    // Any unexpected state value falls back to waiting for STX.
                    default:
                        RecieveMsgState = WAIT_STX;
                        break;
                }
                readBufIndex++;
            }
        }
    };

		private JPanel jPanelHBMSSettings1;
		private JPanel jPanelCommunicationSettings;

		private JButton jSaveFileButton;
		private JButton jRestoreSettingButton;
		private JLabel SaveSettings;
		private JLabel RestoreSettings;
		private JLabel UpdateSucces;
		private JLabel analogOrDigitalmode;
		private JComboBox<String> jComboBoxanalogOrDigitalMode;
		private JCheckBox jAnalogOrDigitalOutputCheckBox;
		private JButton btnShowSensorSettings;
		private JLabel SettingFileNameText;
		private JLabel SettingFileName;
		boolean SettingFileLoaded;
		private JCheckBox SendAllDataCheckBox;
		private JLabel label;
		private JComboBox<String> comboBoxNCorNO;
		private JCheckBox checkBoNCOrNO;
		private JLabel Start4mACal;
		private JButton btnStart4mACal;
		private JLabel Start20mACal;
		private JButton btnStart20mACal;
		private JLabel lblStopmACalibrate;
		private JButton btnStopmACal;
		private JLabel lblIncreaseMa;
		private JButton btnIncreaseMa;
		private JLabel lblDecreaseMa;
		private JButton btnDecreaseMa;
		private JComboBox<String> SensorIDcomboBox;
		private JCheckBox SensorIDcheckBox;
		private JTextField textFieldStepOne;
		private JTextField textFieldStepTwo;
		private JTextField textFieldStepThree;
		private JTextField textFieldStepFour;
		private JCheckBox checkBoxStepOne;
		private JCheckBox checkBoxStepTwo;
		private JCheckBox checkBoxStepThree;
		private JCheckBox checkBoxStepFour;
		private JLabel OutputStepOne;
		private JLabel OutputStepTwo;
		private JLabel OutputStepThree;
		private JLabel OutputStepFour;
		
		
		
		
		
				
	/**
	 * With a real link, registers the frame parser and starts the poll loop; with simulateRights
	 * set, the serial link is left untouched.
	 */
	@Override
	public void onActivate() {
		if (simulateRights == false)
		{
		// The callback must be installed before the first poll is sent, or the reply would not be
		// parsed.
		serialPortHandler.setCallBack(Callback);
		markCommActive();	

		// Creating and then cancelling timers 0 to 10 leaves each of those fields holding a
		// cancelled Timer, so the cancel() calls made elsewhere before a timer is rescheduled have
		// an object to act on.
		StartAllTimers();
		StopAllTimers();
		
			// Starts the poll loop: lead byte now, the request frame 30 ms later, then a new cycle
			// every 500 ms.
			GetReadyToSendTheConfiguration();

		}
		else
		{
			ShowAllParameters();
		}

				
	}


	



	/**
	 * Creates a new Timer, with its own thread, for the given slot and schedules that slot's task
	 * once after mSeconds; a cancelled Timer cannot be scheduled again, so every call needs a
	 * fresh one and the field is overwritten. A slot number outside 0 to 11 does nothing.
	 */
	private void TimerToDo(int mSeconds , int number)
	{
		if(number ==0)
		{
			timer0 = new Timer();
			timer0.schedule(new Timer0ToDoTask(), mSeconds); 
		}
		else if(number ==1)
		{
			timer1 = new Timer();
			timer1.schedule(new Timer1ToDoTask(), mSeconds); 
		}
		else if(number ==2)
		{
			timer2 = new Timer();
			timer2.schedule(new Timer2ToDoTask(), mSeconds); 
		}
		else if(number ==3)
		{
			timer3 = new Timer();
			timer3.schedule(new Timer3ToDoTask(), mSeconds); 
		}
		else if(number ==4)
		{
			timer4 = new Timer();
			timer4.schedule(new Timer4ToDoTask(), mSeconds); 
		}
		else if(number ==5)
		{
			timer5 = new Timer();
			timer5.schedule(new Timer5ToDoTask(), mSeconds); 
		}
		else if(number ==6)
		{
			timer6 = new Timer();
			timer6.schedule(new Timer6ToDoTask(), mSeconds); 
		}
		else if(number ==7)
		{
			timer7 = new Timer();
			timer7.schedule(new Timer7ToDoTask(), mSeconds); 
		}
		else if(number ==8)
		{
			timer8 = new Timer();
			timer8.schedule(new Timer8ToDoTask(), mSeconds); 
		}
		else if(number ==9)
		{
			timer9 = new Timer();
			timer9.schedule(new Timer9ToDoTask(), mSeconds); 
		}
		else if(number ==10)
		{
			timer10 = new Timer();
			timer10.schedule(new Timer10ToDoTask(), mSeconds); 
		}
		else if(number ==11)
		{
			timer11 = new Timer();
			timer11.schedule(new Timer11ToDoTask(), mSeconds); 
		}
	}
	
	
	
	
	/**
	 * Second half of every settings or reset send: the lead byte has gone out and this writes the
	 * complete frame built in serialMsg.
	 */
	class Timer0ToDoTask extends TimerTask
	{
		public void run()
		{
			// Cancelling from inside the task lets the current run finish and ends the timer's
			// thread, since each timer carries only this one task.
			timer0.cancel(); 

			SendTheMessage();
		}
	}
	/**
	 * Fired 150 ms after closeFrame decides the connected sensor belongs to another tool.
	 */
	class Timer1ToDoTask extends TimerTask
	{
		public void run()
		{
			timer1.cancel(); //Terminate the timer thread

			SendWindowsCloseEvent();
		}
	}
	/**
	 * Each expiry builds and starts the next poll, which keeps the poll loop running for as long
	 * as nothing cancels timer2.
	 */
	class Timer2ToDoTask extends TimerTask
	{
		public void run()
		{
			timer2.cancel(); //Terminate the timer thread
			GetReadyToSendTheConfiguration();
		}
	}
	/**
	 * Sends the poll frame 30 ms after its lead byte.
	 */
	class Timer3ToDoTask extends TimerTask
	{
		public void run()
		{
			timer3.cancel(); //Terminate the timer thread
			SendGetConfiguration();
		}
	}
	/**
	 * No-reply watchdog started after each poll frame is sent.
	 */
	class Timer4ToDoTask extends TimerTask
	{
		/**
		 * TimerToDo assigns timer4 before constructing this task, so this captures the timer the
		 * task runs on; it is therefore unaffected when timer4 is later pointed at a newer timer.
		 */
		private final Timer ownTimer = timer4;
		public void run()
		{
			ownTimer.cancel(); //Terminate the timer thread
			// too many missed responses: treat the hardware as disconnected
			if(missingResponse-- <= 1)
			{
				// Reached on the second consecutive expiry: missingResponse starts at 2, the first
				// expiry tests 2 <= 1 (false) and leaves 1, the second tests 1 <= 1 (true). A
				// settings reply in between sets it back to 2.
				missingResponse = gDefaultMissingResponse_c;
				ThisIsNewHWWeAreTalkingTo(false,0);
			}
		} 
	}
	/**
	 * Builds the settings frame 800 ms after a write button was pressed.
	 */
	class Timer5ToDoTask extends TimerTask
	{
		public void run()
		{
			timer5.cancel(); //Terminate the timer thread
				SendSetConfiguration();
		}
	}
	/**
	 * Builds the reset-to-defaults frame 800 ms after "Reset sensor" was pressed.
	 */
	class Timer6ToDoTask extends TimerTask
	{
		public void run()
		{
			timer6.cancel(); //Terminate the timer thread

			SendResetToDefault();
		}
	}
	
	/**
	 * Fires when 50 ms pass with no received byte, discarding any half-received frame.
	 */
	class Timer7ToDoTask extends TimerTask
	{
		public void run()
		{
		// resetUartStateMachine cancels whatever timer7 refers to at this moment, which ends this
		// thread unless a newer byte has replaced it.
		resetUartStateMachine();
		}
	}
	
	/**
	 * Slots 8 to 11 perform no work beyond ending their own timer thread.
	 */
	class Timer8ToDoTask extends TimerTask
	{
		public void run()
		{
			timer8.cancel(); //Terminate the timer thread
		}
	}
	class Timer9ToDoTask extends TimerTask
	{

		@Override
		public void run() {
			timer9.cancel(); //Terminate the timer thread
			
		}
		
	}
	
	class Timer10ToDoTask extends TimerTask
	{
		public void run()
		{

			timer10.cancel(); //Terminate the timer thread
		}
	}
	
	class Timer11ToDoTask extends TimerTask
	{
		public void run()
		{

			timer11.cancel(); //Terminate the timer thread

		}
	}

	// Decodes a received payload: 34 = sensor settings, 35 = acknowledge of sent settings
	private void UpdateSettings()
	{
		int	msgType;
		int	i;
		int	Setpoint=0;
		int	Pband=0;
		int	FilterFuncTimeConst=0;
		int	calibrationFunction=0;
		int	Control_Level_Mode=0;
		int	LP_HP_Mode=0;
		int	Refrigerant=0;
		int	Measurement_Length=0;
		int	StandPipeSize=0;
		int	MaxOffsetLength=0;
		int	MinOffsetLength=0;
		int	Probe_Wire=0;
		float	OpenValvelFilter=0;
		float	CloseValvelFilter=0;
		float	RampValvelFilter=0;
		int	MaxCalInPerent=0;
		int	MaxOpeningValue=0;
		int	MinOpeningValue=0;
		int 	LevelTemp_Mode = 0;
		float	MinTempValue =0;
		float	MaxTempValue = 0;
		int AlarmSetpoint=0;
		int alarmhysteresis=0;
		int NCorNO=0;
		int digitalOrAnalog=0;
		int zeroCalibration = 0;
		int SPANCalibration = 0;
		int MAXcalibration = 0;
		int capacitance = 0;
		int actualTemperature = 0;
		float ZeroCalibrationSetPointFloat =0;
		float SPANCalibrationSetPointFloat =0;
		float ActualMeasurementFloat =0;
		float MAXCalibrationSetPointFloat =0;
		float ActualTemperatureFloat =0;
		int Output_Step_1=0;
		int Output_Step_2= 0;
		int Output_Step_3 =0;
		int Output_Step_4 =0;
		int DistanceBetweenFins =0;
		int Defrost_Stop_Temoerature =0;

		int SensorType =0;

		int ApplicationType=0;
		int X_SCALE_Value =0;
		float setValDecimal =0;
		int thereIsMore = 0;
		int thereIsMore2 = 0;
		int thereIsMore3 = 0;
		int thereIsMore4 = 0;
		int versionNumberAfter16032016Year =0;
		int versionNumberAfter16032016Month =0;
		int versionNumberAfter30082018Year =0;
		int versionNumberAfter30082018Month =0;
		int versionNumberAfter30082018Day =0;

		// Settings reply layout after the type byte (offsets from payload start): 1 setpoint, 2
		// P-band, 3 filter constant, 8-9, 11-12, 13-14 two-byte lengths, 23-24 and 25-26
		// temperatures, 27-30 zero, 31-34 span, 35-38 MAX, 39-42 measured capacitance, 43-44
		// temperature, 45 alarm setpoint, 46 hysteresis, 47 NC/NO, 48 analog/digital, 49-52 output
		// steps, 54-55 defrost temperature, 57-59 and 64-66 version bytes; 67 bytes are read in
		// all.
		i=0;
		@SuppressWarnings("unused")
		File fileToSaveLogData = null;


		// Any accepted frame from this sensor clears the unknown-sensor failure count.
		unknownFailCounter=0;
		// Type 34 carries the full settings, type 35 acknowledges a settings write; other types
		// are ignored.
		msgType=payloadData[i++]&0xFF;
		if (msgType==34)
		{
			// A settings reply proves the link works, so the watchdog is stopped and its miss
			// budget restored.
			StopNoReplyTimer();
			missingResponse=gDefaultMissingResponse_c;
			// Plain byte reads are signed, so a single-byte field above 127 comes out negative
			// here; the two-branch reads below are the unsigned form.
			Setpoint = payloadData[i++];				// Read settings values
			Pband = payloadData[i++];
			// Unsigned read: a stored -1 becomes 255.
			if(payloadData[i]<0)	FilterFuncTimeConst= 256+payloadData[i++];
			else					FilterFuncTimeConst= payloadData[i++];
			calibrationFunction = payloadData[i++];
			Control_Level_Mode = payloadData[i++];
			LP_HP_Mode = payloadData[i++];
			Refrigerant = payloadData[i++];

			// Two-byte values are little-endian: bytes 0x2C, 0x01 give 44 + (1 << 8) = 300.
			if(payloadData[i]<0)	Measurement_Length= 256+payloadData[i++];
			else					Measurement_Length= payloadData[i++];
			if(payloadData[i]<0)	Measurement_Length+= (256+payloadData[i++])<<8;
			else					Measurement_Length+= payloadData[i++]<<8;

			StandPipeSize = payloadData[i++];

			if(payloadData[i]<0)	MaxOffsetLength= 256+payloadData[i++];
			else					MaxOffsetLength= payloadData[i++];
			if(payloadData[i]<0)	MaxOffsetLength+= (256+payloadData[i++])<<8;
			else					MaxOffsetLength+= payloadData[i++]<<8;


			if(payloadData[i]<0)	MinOffsetLength= 256+payloadData[i++];
			else					MinOffsetLength= payloadData[i++];
			if(payloadData[i]<0)	MinOffsetLength+= (256+payloadData[i++])<<8;
			else					MinOffsetLength+= payloadData[i++]<<8;

			Probe_Wire = payloadData[i++];
			OpenValvelFilter = payloadData[i++];
			CloseValvelFilter = payloadData[i++];
			RampValvelFilter = payloadData[i++];
			MaxCalInPerent = payloadData[i++];
			MaxOpeningValue = payloadData[i++];
			MinOpeningValue = payloadData[i++];
			LevelTemp_Mode = payloadData[i++];
			if(payloadData[i]<0)	MinTempValue = 256+payloadData[i++];
			else					MinTempValue = payloadData[i++];
			if(payloadData[i]<0)	MinTempValue += (256+payloadData[i++])<<8;
			else					MinTempValue += (payloadData[i++])<<8;
			// Temperatures are sent as tenths of a degree offset by 500: raw 750 gives (750 - 500)
			// / 10 = 25.0, raw 450 gives -5.0.
			roundTempMinValue= new BigDecimal(((MinTempValue-500)/10)).setScale(1, RoundingMode.HALF_UP);
			if(payloadData[i]<0)	MaxTempValue = 256+payloadData[i++];
			else					MaxTempValue = payloadData[i++];
			if(payloadData[i]<0)	MaxTempValue += (256+payloadData[i++])<<8;
			else					MaxTempValue += (payloadData[i++])<<8;

			roundTempMaxValue= new BigDecimal(((MaxTempValue-500)/10)).setScale(1, RoundingMode.HALF_UP);

			// Four-byte little-endian value; the int sum wraps, so a top byte of 0x80 or more
			// gives a negative result, i.e. the field is read as signed 32-bit.
			if(payloadData[i]<0)	zeroCalibration= 256+payloadData[i++];
			else					zeroCalibration= payloadData[i++];

			if(payloadData[i]<0)	zeroCalibration+= (256+payloadData[i++])<<8;
			else					zeroCalibration+= payloadData[i++]<<8;

			if(payloadData[i]<0)	zeroCalibration+= (256+payloadData[i++])<<16;
			else					zeroCalibration+= payloadData[i++]<<16;

			if(payloadData[i]<0)	zeroCalibration+= (256+payloadData[i++])<<24;
			else					zeroCalibration+= payloadData[i++]<<24;
			// Raw 12345 becomes 12.345 pF, later shown rounded half-up to one decimal as 12.3.
			ZeroCalibrationSetPointFloat = zeroCalibration;
			ZeroCalibrationSetPointFloat /= 1000;

			if(payloadData[i]<0)	SPANCalibration= 256+payloadData[i++];
			else					SPANCalibration= payloadData[i++];

			if(payloadData[i]<0)	SPANCalibration+= (256+payloadData[i++])<<8;
			else					SPANCalibration+= payloadData[i++]<<8;

			if(payloadData[i]<0)	SPANCalibration+= (256+payloadData[i++])<<16;
			else					SPANCalibration+= payloadData[i++]<<16;

			if(payloadData[i]<0)	SPANCalibration+= (256+payloadData[i++])<<24;
			else					SPANCalibration+= payloadData[i++]<<24;

			SPANCalibrationSetPointFloat = SPANCalibration;
			SPANCalibrationSetPointFloat /= 1000;


			if(payloadData[i]<0)	MAXcalibration= 256+payloadData[i++];
			else					MAXcalibration= payloadData[i++];

			if(payloadData[i]<0)	MAXcalibration+= (256+payloadData[i++])<<8;
			else					MAXcalibration+= payloadData[i++]<<8;

			if(payloadData[i]<0)	MAXcalibration+= (256+payloadData[i++])<<16;
			else					MAXcalibration+= payloadData[i++]<<16;

			if(payloadData[i]<0)	MAXcalibration+= (256+payloadData[i++])<<24;
			else					MAXcalibration+= payloadData[i++]<<24;

			MAXCalibrationSetPointFloat = MAXcalibration;
			MAXCalibrationSetPointFloat /= 1000;


			if(payloadData[i]<0)	capacitance= 256+payloadData[i++];
			else					capacitance= payloadData[i++];

			if(payloadData[i]<0)	capacitance+= (256+payloadData[i++])<<8;
			else					capacitance+= payloadData[i++]<<8;

			if(payloadData[i]<0)	capacitance+= (256+payloadData[i++])<<16;
			else					capacitance+= payloadData[i++]<<16;

			if(payloadData[i]<0)	capacitance+= (256+payloadData[i++])<<24;
			else					capacitance+= payloadData[i++]<<24;

			// The measured capacitance, scaled like the calibration values and shown in the large
			// read-only field.
			ActualMeasurementFloat = capacitance;
			ActualMeasurementFloat /= 1000;


			if(payloadData[i]<0)	actualTemperature= 256+payloadData[i++];
			else					actualTemperature= payloadData[i++];
			if(payloadData[i]<0)	actualTemperature+= (256+payloadData[i++])<<8;
			else					actualTemperature+= payloadData[i++]<<8;

			ActualTemperatureFloat = actualTemperature;
			ActualTemperatureFloat = (ActualTemperatureFloat -500)/10;

			// Alarm, relay, output-mode and step values that feed the edit fields when a refresh
			// is due.
			AlarmSetpoint = payloadData[i++];
			alarmhysteresis = payloadData[i++];
			NCorNO = payloadData[i++];
			digitalOrAnalog = payloadData[i++];
			Output_Step_1 = payloadData[i++];
			Output_Step_2 = payloadData[i++];
			Output_Step_3 = payloadData[i++];
			Output_Step_4 = payloadData[i++];
			DistanceBetweenFins = payloadData[i++];

			if(payloadData[i]<0)	Defrost_Stop_Temoerature = 256+payloadData[i++];
			else					Defrost_Stop_Temoerature = payloadData[i++];
			if(payloadData[i]<0)	Defrost_Stop_Temoerature += (256+payloadData[i++])<<8;
			else					Defrost_Stop_Temoerature += (payloadData[i++])<<8;
			// Defrost_Stop_Temoerature is an int, so this division is integer division: raw 755
			// gives 25, then scaled to 25.0.
			roundDefrostStopTempValue= new BigDecimal(((Defrost_Stop_Temoerature-500)/10)).setScale(1, RoundingMode.HALF_UP);
			SensorType = payloadData[i++];

			// The first version form joins three signed bytes with dots, e.g. bytes 2, 5, 7 give
			// "2.5.7" after the prefix.
			String VersionString ="";
			VersionString = "Sensor SW version: ";

			ApplicationType = payloadData[i];
			VersionString += Integer.toString(payloadData[i++]);
			X_SCALE_Value =  payloadData[i];
			VersionString += ".";
			versionNumberAfter16032016Month = payloadData[i];
			VersionString += Integer.toString(payloadData[i++]);

			setValDecimal =  payloadData[i];
			VersionString += ".";
			versionNumberAfter16032016Year = payloadData[i];
			VersionString += Integer.toString(payloadData[i++]);
			// Four bytes between the two version triples are read only to advance the index.
			thereIsMore =  payloadData[i++];
			thereIsMore2 =  payloadData[i++];
			thereIsMore3 =  payloadData[i++];
			thereIsMore4 =  payloadData[i++];

			// The second version form is built from the next three bytes, read as day, month and
			// year.
			String VersionString30082018 ="Sensor SW version: ";
			versionNumberAfter30082018Day = payloadData[i];
			VersionString30082018 +=  Integer.toString(payloadData[i++]);
			VersionString30082018 += ".";
			versionNumberAfter30082018Month = payloadData[i];
			VersionString30082018 +=  Integer.toString(payloadData[i++]);
			VersionString30082018 += ".";
			versionNumberAfter30082018Year = payloadData[i];
			VersionString30082018 +=  Integer.toString(payloadData[i++]);

			// Raw integers are kept for UpdateProgressProcentBar, which needs more precision than
			// the rounded text.
			SetzeroCalibration(zeroCalibration);// Sets the PublicZeroCalibration value with the zero calibration value

			SetSPANCalibration(SPANCalibration);
			SetTheCapacitanceValue(capacitance);
			SetTheMAXCapacitanceValue(MAXcalibration);
			// Shows the sensor as connected and clears the foreign-frame count used by closeFrame.
			ThisIsNewHWWeAreTalkingTo(true,sensorID);

			// Newer firmware sends its version as day.month.year
			if( (versionNumberAfter30082018Year >= 18)  && (versionNumberAfter30082018Month >= 8) &&(versionNumberAfter30082018Day >= 30) || (versionNumberAfter30082018Year >= 19) || ((versionNumberAfter30082018Year >= 18) && (versionNumberAfter30082018Month >= 9))  )
			{
				// Chosen when the day, month and year bytes pass the fixed threshold test above;
				// otherwise the first triple is shown.
				GetVersionNumber.setText(VersionString30082018);
			}

			else
			{
				GetVersionNumber.setText(VersionString);
			}

			// Trace from countDownForSync = 2: the first reply leaves 1 and no refresh, the second
			// leaves 0 and refreshes; a count of 0 refreshes on the next reply.
			if (countDownForSync>0)
			{
				countDownForSync--;
			}
			// Each setText below fires that field's document listener, which ticks its checkbox
			// and clears SettingFileLoaded, so unticking must come after setText; the reverse
			// order would leave every refreshed field marked for sending.
			if ((ShowConfigurationSelected == true)&&(countDownForSync==0))
			{
				ShowConfigurationSelected = false;
				btnShowSensorSettings.setBackground(DefaultColor);
				jTextPaneChangeAlarmSetpoint.setText(Integer.toString(AlarmSetpoint));
				jalarmSetpointCheckBox.setSelected(false);
				alarmPointSelected = jalarmSetpointCheckBox.isSelected();
				jTextAlarmHyst.setText(Integer.toString(alarmhysteresis));
				jalarmHystCheckBox.setSelected(false);
				alarmHystSelected = jalarmHystCheckBox.isSelected();
				jTextPaneChangeFilterTimeConst.setText(Integer.toString(FilterFuncTimeConst));
				jFilterTimeConstCheckBox.setSelected(false);
				FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();


				// The reply byte is used directly as the combo index: 0 Analog, 1 Digital.
				jComboBoxanalogOrDigitalMode.setSelectedIndex(digitalOrAnalog);
				jAnalogOrDigitalOutputCheckBox.setSelected(false);
				analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();

				MaxCalPercentTextField.setText(Integer.toString(MaxCalInPerent));

				// The combo only has indexes 0 and 1, and setSelectedIndex throws on an index past
				// its items, so larger values fall back to NC.
				if(NCorNO>1)
				{
					NCorNO=0;
				}
				comboBoxNCorNO.setSelectedIndex(NCorNO);
				checkBoNCOrNO.setSelected(false);
				NCorNOModeSelected = checkBoNCOrNO.isSelected();

				textFieldStepOne.setText(Integer.toString(Output_Step_1));
				checkBoxStepOne.setSelected(false);
				StepOneSelected = checkBoxStepOne.isSelected();
				textFieldStepTwo.setText(Integer.toString(Output_Step_2));
				checkBoxStepTwo.setSelected(false);
				StepTwoSelected = checkBoxStepTwo.isSelected();
				textFieldStepThree.setText(Integer.toString(Output_Step_3));
				checkBoxStepThree.setSelected(false);
				StepThreeSelected = checkBoxStepThree.isSelected();
				textFieldStepFour.setText(Integer.toString(Output_Step_4));
				checkBoxStepFour.setSelected(false);
				StepFourSelected = checkBoxStepFour.isSelected();

			}

			// A loaded settings file also keeps these fields, because SendSetConfiguration sends
			// the text of the zero and span fields while SettingFileLoaded is true.
			if((!SendZeroSpanCalSelected)&&(!SettingFileLoaded)) /// If Zero and SPAN calibration was just Send then AVoid updating it
			{
				BigDecimal roundTempValue= new BigDecimal(ZeroCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);	 //round value to 1 decimals after comma
				textFieldZeroCal.setText(roundTempValue.toString()); ///Sets the zerocalibration Setpoint value.
				roundTempValue= new BigDecimal(SPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
				textFieldSPANCal.setText(roundTempValue.toString());  ///Sets the SPANcalibration Setpoint value.
			}

			// The measured value is refreshed on every settings reply, unlike the editable fields.
			BigDecimal roundTempValue= new BigDecimal(ActualMeasurementFloat).setScale(1, RoundingMode.HALF_UP);

			textFieldActualMeas.setText(roundTempValue.toString());

			UpdateProgressProcentBar(); /////changes the bar

		}
		else if (msgType==35)
		{
			// Acknowledge reply: both poll timers and the watchdog are stopped, one status byte
			// follows, and only value 1 counts as success.
			int success;
			StopGetConfigurationsTimer();
			StopNoReplyTimer();

			success = payloadData[i++];
			if (success == 1)
			{
				// showMessageDialog is modal and blocks the calling thread until the user closes
				// it, so polling restarts only after that.
				JOptionPane.showMessageDialog(null,"The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
			} else
			{
				JOptionPane.showMessageDialog(null, "WARNING - AN ERROR HAS OCCURED\n"+
						"The settings were NOT saved on the sensor please check cable connection and try again",
						"alert",
						JOptionPane.ERROR_MESSAGE, Graphics.HBSensorTypeFail);
			}
			// Polling resumes 500 ms after the dialog is dismissed, whichever result was shown.
			StartConfigurationTimer();
		}
	}


	private void SetzeroCalibration(int zeroCalibration) {
		PublicZeroCalibration = zeroCalibration;
	}

	private void SetSPANCalibration(int SPANCalibration) {
		PublicSPANCalibration = SPANCalibration;
	}

	private void SetTheCapacitanceValue(int capacitanceValue) {
		PublicCapacitanceValue = capacitanceValue;
	}

	private void SetTheMAXCapacitanceValue(int MAXCalibration){
		PublicMAXCalibration = MAXCalibration;
	}


	/**
	 * Returns the receiver to waiting for STX; checkSum is not cleared here because state 0 clears
	 * it when the next STX arrives.
	 */
	private void resetUartStateMachine()
	{
		timer7.cancel();
		RecieveMsgState=WAIT_STX;
		payloadUartLenght=0;
		dataCounter=0;
		sensorIDCount=SensorIDInitial_c;
		sensorID=0;
	}






	/**
	 * This method initializes jPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel()
	{
		// getCommandPanel is evaluated before getJProgressBar, so the tab panels are built first.
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.setPreferredSize(new Dimension(100, 200));
			jPanel.add(getCommandPanel(), BorderLayout.CENTER);
			jPanel.add(getJProgressBar(), BorderLayout.SOUTH);

		}
		return jPanel;
	}

	/**
	 * This method initializes commandPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getCommandPanel() {
		if (commandPanel == null) {

			commandPanel = new JPanel();
			commandPanel.setLayout(new BorderLayout());
			commandPanel.add(getJTabbedPane(), BorderLayout.CENTER);

		}
		return commandPanel;
	}

	// Shows the measured capacitance as a percentage between zero and MAX calibration
	private void UpdateProgressProcentBar() {
		// Converts the raw capacitance into 0..100 with integer arithmetic and half-up rounding.
		int PercentCoefficient =0;
		int tempValue =0;
		int decimal =0;

		tempValue = PublicCapacitanceValue;

		// Equal zero and MAX calibrations would divide by zero, so the bar is set to 0 instead.
		if (PublicMAXCalibration - PublicZeroCalibration !=0){

			// Scale of 100,000,000 per calibrated range: zero = 10000, MAX = 20000 gives 10000 per
			// raw unit.
			PercentCoefficient = (100000000/(PublicMAXCalibration - PublicZeroCalibration));
			// Readings outside the calibrated range are clamped so the bar stays between 0 and
			// 100.
			if(tempValue < PublicZeroCalibration){
				tempValue = PublicZeroCalibration;
			}
			else {
				if(tempValue > PublicMAXCalibration){
					tempValue = PublicMAXCalibration;
				}
			}

			// With the example, capacitance 15555 gives 5555 * 10000 = 55,550,000, i.e. the
			// percentage times one million.
			tempValue = (tempValue - PublicZeroCalibration) * PercentCoefficient;
			decimal = tempValue%(1000*1000);


			if(tempValue > 0)	tempValue = tempValue/(1000*1000);

			// The remainder 550,000 is at least half a percent, so 55 rounds up to 56; 15500 would
			// give exactly 55.
			if(decimal >= 500000){
				tempValue++;
			}

			jProgressBarProcent.setValue( tempValue);

		}
		else{
			jProgressBarProcent.setValue( 0);
		}


	}

		/**
		 * This method initializes jProgressBarProcent
		 *
		 * @return javax.swing.JProgressBar
		 */
		private JProgressBar getJProgressBarProcent()
		{
			// Range 0 to 100 percent with the number painted on the bar; 50 is shown until the
			// first reply.
			if (jProgressBarProcent == null)
			{
				jProgressBarProcent = new JProgressBar(JProgressBar.HORIZONTAL,0,100);
				jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
				jProgressBarProcent.setBounds(new Rectangle(20, 297, 528, 54));
				jProgressBarProcent.setStringPainted(true);
				progressProcentCount=50;
				jProgressBarProcent.setValue(progressProcentCount);
				jProgressBarProcent.setForeground(Graphics.GREEN);
			}
			return jProgressBarProcent;
		}

		/**
		 * This method initializes label_8
		 *
		 * @return javax.swing.JLabel
		 */
		private JLabel getLabel_8() {
			if (label_8 == null) {
				label_8 = new JLabel();
				label_8.setText("0 % / 4mA");
				label_8.setBounds(new Rectangle(20, 233, 164, 15));
				// The second setBounds call replaces the first, here and in the other builders
				// that call it twice.
				label_8.setBounds(20, 280, 66, 15);
			}
			return label_8;
		}

		/**
		 * This method initializes label_9
		 *
		 * @return javax.swing.JLabel
		 */
		private JLabel getLabel_9() {
			if (label_9 == null) {
				label_9 = new JLabel();
				label_9.setText("100 % / 20mA");
				label_9.setBounds(new Rectangle(20, 233, 164, 15));
				label_9.setBounds(471, 280, 75, 15);
			}
			return label_9;
		}

	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			// Tab 0 holds the editable settings and admin commands, tab 1 the calibration display
			// and commands.
			jTabbedPane.addTab("Edit Configuration", null, getJPanel6(), null);
			jTabbedPane.addTab("Diagnostic", null, getJPanel1(), null);
		}
		return jTabbedPane;
	}

	private JPanel getJPanel1() {
		// The diagnostic panel uses absolute positioning, so each child needs its bounds set.
		if (jPanel1 == null) {

			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			// Clicking the logo opens a fixed web address in the desktop browser; failures are
			// only printed.
			jLabelPicture.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mousePressed(java.awt.event.MouseEvent evt) {
					java.awt.Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI("http://www.sensor-maker.example/en/");
						try {
							desktop.browse(uri);
						} catch (IOException e) {
							e.printStackTrace();
						}
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				}
			});

			jPanel1 = new JPanel();
			jPanel1.setLayout(null);

			jPanel1.add(jLabelPicture, null);
			jPanel1.add(getJProgressBarProcent(), null);

			JLabel TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Zero calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			TextZeroCalibration.setBounds(20, 14, 141, 15);
			jPanel1.add(TextZeroCalibration);

			JLabel label_1 = new JLabel();
			label_1.setText("pF");
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(220, 50, 44, 54);
			jPanel1.add(label_1);

			JLabel label_2 = new JLabel();
			label_2.setText("pF");
			label_2.setFont(new Font("Dialog", Font.BOLD, 30));
			label_2.setBounds(new Rectangle(20, 163, 141, 15));
			label_2.setBounds(220, 186, 44, 38);
			jPanel1.add(label_2);

			JLabel label_3 = new JLabel();
			label_3.setText("pF");
			label_3.setFont(new Font("Dialog", Font.BOLD, 30));
			label_3.setBounds(new Rectangle(20, 163, 141, 15));
			label_3.setBounds(476, 58, 44, 38);
			jPanel1.add(label_3);

			JLabel label_4 = new JLabel();
			label_4.setText("Actual measurement in pF:");
			label_4.setBounds(new Rectangle(20, 233, 164, 15));
			label_4.setBounds(20, 144, 164, 15);
			jPanel1.add(label_4);

			JLabel label_5 = new JLabel();
			label_5.setText("SPAN calibration in pF:");
			label_5.setBounds(new Rectangle(20, 233, 164, 15));
			label_5.setBounds(277, 14, 132, 15);
			jPanel1.add(label_5);

			jPanel1.add(getLabel_8());
			jPanel1.add(getLabel_9());
			// The calibration button and percent field sit at the bottom of the diagnostic tab,
			// with the zero/span controls below them.
			jPanel1.add(getMaxCalPercentbutton());
			jPanel1.add(getMaxCalPercentTextField());

			jPanel1.add(getTextFieldZeroCal());
			jPanel1.add(getTextFieldSPANCal());
			jPanel1.add(getTextFieldActualMeas());
			
			CalMaxLabel = new JLabel();
			CalMaxLabel.setFont(new Font("Dialog", Font.BOLD, 30));
			CalMaxLabel.setText("%");
			CalMaxLabel.setBounds(new Rectangle(20, 233, 164, 15));
			CalMaxLabel.setBounds(514, 477, 34, 36);
			jPanel1.add(CalMaxLabel);
			jPanel1.add(getSendZeroAndSpanCalValues());

			jPanel1.add(getSendZeroSpanValueCheckBox());
			jPanel1.add(getTextEnableZeroAnd());
			jPanel1.add(getStartZeroCal());
			
			JLabel lblLevel = new JLabel();
			lblLevel.setText("Gas quality in %:");
			lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
			lblLevel.setBounds(243, 280, 98, 15);
			jPanel1.add(lblLevel);	

		}
		return jPanel1;
	}

	/**
	 * Zero calibration: sets its one-shot flag, stops polling and schedules SendSetConfiguration
	 * in 800 ms, which sends command 0x30.
	 */
	private JButton getStartZeroCal() {
		if (StartZeroCal == null) {
			StartZeroCal = new JButton("Zero calibration");
			StartZeroCal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					if (serialPortHandler != null) {
						StartHBDXCalibration = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						// Cancelling pending sends first means repeated clicks within 800 ms
						// produce only one frame.
						timer5.cancel(); // Terminate the timer thread
						timer6.cancel(); // Terminate the timer thread
						TimerToDo(800, 5);
					} else {
						JOptionPane.showMessageDialog(null,
								"Need to select a COM port", "alert",
								JOptionPane.ERROR_MESSAGE);
					}
				}
			});
			StartZeroCal.setBounds(new Rectangle(20, 473, 177, 58));
		}
		return StartZeroCal;
	}

	private JLabel getTextEnableZeroAnd() {
		if (TextEnableZeroAnd == null) {
			TextEnableZeroAnd = new JLabel();
			TextEnableZeroAnd
					.setText("Enable Zero and Span configuration:");
			TextEnableZeroAnd.setBounds(new Rectangle(20, 233, 164, 15));
			TextEnableZeroAnd.setBounds(205, 574, 212, 15);
		}
		return TextEnableZeroAnd;
	}

	/**
	 * Ticking unlocks the zero and span fields and their send button; it also stops UpdateSettings
	 * from overwriting those fields while they are being edited.
	 */
	private JCheckBox getSendZeroSpanValueCheckBox() {
		if (SendZeroSpanValueCheckBox == null) {
			SendZeroSpanValueCheckBox = new JCheckBox();
			SendZeroSpanValueCheckBox.setBounds(new Rectangle(205, 555, 20, 20));
			SendZeroSpanValueCheckBox
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(
								java.awt.event.ActionEvent e) {
							SendZeroSpanCalSelected = SendZeroSpanValueCheckBox
									.isSelected();
							if (SendZeroSpanCalSelected) {
								textFieldZeroCal.setEditable(true);
								textFieldSPANCal.setEditable(true);
								SendZeroAndSpanCalValues.setEnabled(true);
							} else {
								textFieldZeroCal.setEditable(false);
								textFieldSPANCal.setEditable(false);
								SendZeroAndSpanCalValues.setEnabled(false);
							}
						}
					});
		}
		return SendZeroSpanValueCheckBox;
	}

	/**
	 * Disabled until the zero/span checkbox is ticked; sending unticks it and locks the fields
	 * again in SendSetConfiguration.
	 */
	private JButton getSendZeroAndSpanCalValues() {
		if (SendZeroAndSpanCalValues == null) {
			SendZeroAndSpanCalValues = new JButton("Send Zero/Span values");
			SendZeroAndSpanCalValues.setBounds(new Rectangle(20, 570, 177, 58));
			SendZeroAndSpanCalValues.setBounds(20, 552, 177, 58);
			SendZeroAndSpanCalValues.setEnabled(false);
			SendZeroAndSpanCalValues
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(
								java.awt.event.ActionEvent e) {

							if (serialPortHandler != null) {
								SendHBDXZeroAndSpanCalibrationValues = true;
								StopGetConfigurationsTimer();
								StopNoReplyTimer();
								timer5.cancel(); // Terminate the timer thread
								timer6.cancel(); // Terminate the timer thread
								TimerToDo(800, 5);
							} else {
								JOptionPane.showMessageDialog(null,
										"Need to select a COM port", "alert",
										JOptionPane.ERROR_MESSAGE);
							}

						}
					});
		}
		return SendZeroAndSpanCalValues;
	}

	/**
	 * Percent of full scale for "Calibrate known level"; its text is parsed on every settings
	 * send, so a non-integer here makes every send stop with an error.
	 */
	private JTextField getMaxCalPercentTextField() {
		if (MaxCalPercentTextField == null) {
			MaxCalPercentTextField = new JTextField();
			MaxCalPercentTextField.setText("100");
			MaxCalPercentTextField.setFont(new Font("Dialog", Font.PLAIN, 30));
			MaxCalPercentTextField.setBounds(new Rectangle(20, 109, 60, 25));

			MaxCalPercentTextField.setBackground(Color.WHITE);
			MaxCalPercentTextField.setBounds(432, 473, 75, 58);

			// Any change re-runs the shared validation, which can re-enable "Save to sensor".
			MaxCalPercentTextField.getDocument().addDocumentListener(
					new DocumentListener() {
						public void changedUpdate(DocumentEvent e) {
							ValidateVariable();
						}

						public void removeUpdate(DocumentEvent e) {
							ValidateVariable();
						}

						public void insertUpdate(DocumentEvent e) {
							ValidateVariable();
						}
					});

		}
		return MaxCalPercentTextField;
	}

	/**
	 * Sends command 0x30 with the percent from the field next to it, through the same 800 ms
	 * delayed send.
	 */
	private JButton getMaxCalPercentbutton() {
		if (MaxCalPercentbutton == null) {
			MaxCalPercentbutton = new JButton("Calibrate known level");
			MaxCalPercentbutton.setBounds(new Rectangle(20, 570, 177, 58));
			MaxCalPercentbutton.setBounds(243, 473, 177, 58);
			MaxCalPercentbutton
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(
								java.awt.event.ActionEvent e) {
							if (serialPortHandler != null) {
								SendMaxCalPercent = true;
								StopGetConfigurationsTimer();
								StopNoReplyTimer();
								timer5.cancel(); // Terminate the timer thread
								timer6.cancel(); // Terminate the timer thread
								TimerToDo(800, 5);
							} else {
								JOptionPane.showMessageDialog(null,
										"Need to select a COM port", "alert",
										JOptionPane.ERROR_MESSAGE);
							}
						}
					});
		}
		return MaxCalPercentbutton;
	}

	/**
	 * Read-only display of the measured value, refreshed by every settings reply.
	 */
	private JTextField getTextFieldActualMeas() {
		if (textFieldActualMeas == null) {
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldActualMeas.setText("--");
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualMeas.setBounds(20, 160, 197, 93);
			textFieldActualMeas.setForeground(color.RED);
			textFieldActualMeas.setEditable(false);
			textFieldActualMeas.setBackground(color.white);
		}
		return textFieldActualMeas;
	}

	/**
	 * Shows "--" until the first reply; SendSetConfiguration sends 0 for a field that still holds
	 * "--".
	 */
	private JTextField getTextFieldZeroCal() {
		if (textFieldZeroCal == null) {
			textFieldZeroCal = new JTextField();
			textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldZeroCal.setText("--");
			textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldZeroCal.setBounds(20, 30, 197, 93);
			textFieldZeroCal.setEditable(false);
			textFieldZeroCal.setBackground(color.white);
		}
		return textFieldZeroCal;
	}

	private JTextField getTextFieldSPANCal() {
		if (textFieldSPANCal == null) {
			textFieldSPANCal = new JTextField();
			textFieldSPANCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldSPANCal.setText("--");
			textFieldSPANCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldSPANCal.setBounds(277, 30, 197, 93);
			textFieldSPANCal.setEditable(false);
			textFieldSPANCal.setBackground(color.white);
		}
		return textFieldSPANCal;
	}

	/**
	 * Builds the edit tab with absolute positioning, so every child's bounds are fixed pixel
	 * positions.
	 */
	private JPanel getJPanel6() {
		if (jPanel6 == null) {
			RestoreSettings = new JLabel();
			RestoreSettings.setBounds(new Rectangle(25, 334, 126, 16));
			RestoreSettings.setText("Load settings:");
			SaveSettings = new JLabel();
			SaveSettings.setBounds(new Rectangle(211, 334, 88, 16));
			SaveSettings.setText("Save settings:");
			analogOrDigitalmode = new JLabel();
			analogOrDigitalmode.setBounds(new Rectangle(25, 131, 134, 15));
			analogOrDigitalmode.setText("Analog or Digital output:");
			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(new Rectangle(257, 14, 200, 25));
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.green.darker());
			GetVersionNumber = new JLabel();
			GetVersionNumber.setBounds(new Rectangle(257, 72, 165, 15));
			GetVersionNumber.setText("Sensor SW version: -.-.-");
			RestoreGetData = new JLabel();
			RestoreGetData.setBounds(new Rectangle(588, 495, 165, 15));
			RestoreGetData.setText("Reset data to default:");
			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(new Rectangle(588, 432, 142, 15));
			SetConfiguration.setText("Set the configuration:");

			// This replaces the jLabelPicture reference created for the diagnostic tab; each tab
			// keeps its own label instance as a child.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mousePressed(java.awt.event.MouseEvent evt) {
					java.awt.Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI("http://www.sensor-maker.example/en/");
						try {
							desktop.browse(uri);
						} catch (IOException e) {
							e.printStackTrace();
						}
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				}
			});

			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));

			FilterTimeConstant = new JLabel();
			FilterTimeConstant.setBounds(new Rectangle(190, 131, 142, 15));
			FilterTimeConstant.setText("Filter time const. in sec.:");

			alarmHysteresis = new JLabel();
			alarmHysteresis.setBounds(new Rectangle(26, 232, 129, 15));
			alarmHysteresis.setText("Alarm hysteresis in %:");

			alarmSetpoint = new JLabel();
			alarmSetpoint.setBounds(new Rectangle(25, 182, 130, 15));
			alarmSetpoint.setText("Alarm setpoint in %:");
			jPanel6 = new JPanel();
			jPanel6.setLayout(null);

			// The toggle button is supplied by the superclass.
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(getJTextPaneSetPoint(), null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(getJTextAlarmHyst(), null);
			jPanel6.add(getJTextPaneChangeFilterTimeConst(), null);

			jPanel6.add(alarmSetpoint, null);
			jPanel6.add(FilterTimeConstant, null);
			jPanel6.add(alarmHysteresis, null);
			jPanel6.add(getJalarmSetpointCheckBox(), null);
			jPanel6.add(getJFilterTimeConstCheckBox(), null);
			// This getter builds the alarm hysteresis checkbox.
			jPanel6.add(getJOilSensorDelayCheckBox(), null);

			jPanel6.add(jLabelPicture, null);

			jPanel6.add(getJTextPane(), null);
			jPanel6.add(getJProgressBar(), null);
			jPanel6.add(getJPanelText(), null);
			jPanel6.add(SetConfiguration, null);
			jPanel6.add(getJSetRestoreData(), null);
			jPanel6.add(RestoreGetData, null);
			jPanel6.add(GetVersionNumber, null);
			jPanel6.add(UpdateSucces, null);
			jPanel6.add(analogOrDigitalmode, null);
			jPanel6.add(getJComboBoxanalogOrDigitalMode(), null);
			jPanel6.add(getJAnalogOrDigitalOutputCheckBox(), null);

			jPanel6.add(getBtnShowSensorSettings());
			jPanel6.add(getSettingFileNameText());
			jPanel6.add(getSettingFileName());
			jPanel6.add(getSendAllDataCheckBox());	
			jPanel6.add(getLabel());
			jPanel6.add(getOffsetCalibrateText());
			jPanel6.add(getOffsetCalbutton());

			alarmRelayFuncText = new JLabel();
			alarmRelayFuncText.setText("Alarm relay function:");
			alarmRelayFuncText.setBounds(new Rectangle(190, 131, 142, 15));
			alarmRelayFuncText.setBounds(25, 281, 142, 15);
			jPanel6.add(alarmRelayFuncText);

			jPanel6.add(getComboBoxNCorNO());	
			jPanel6.add(getCheckBoNCOrNO());
			jPanel6.add(getJPanelCommunicationSettings());
			jPanel6.add(getSensorIDcomboBox());
			jPanel6.add(getSensorIDcheckBox());
			sensorIDText = new JLabel();
			sensorIDText.setText("Change the sensor ID:");
			sensorIDText.setBounds(new Rectangle(25, 554, 145, 15));
			sensorIDText.setBounds(368, 554, 142, 15);
			jPanel6.add(sensorIDText);
			jPanel6.add(getStart4mACal());
			jPanel6.add(getBtnStart4mACal());
			jPanel6.add(getStart20mACal());
			jPanel6.add(getBtnStart20mACal());
			jPanel6.add(getLabel_6_1());
			jPanel6.add(getButton_1_1());
			jPanel6.add(getLblIncreaseMa());
			jPanel6.add(getBtnIncreaseMa());
			jPanel6.add(getLblDecreaseMa());
			jPanel6.add(getBtnDecreaseMa());		
			jPanel6.add(getJSaveFileButton(), null);
			jPanel6.add(getJRestoreSettingButton(), null);	
			jPanel6.add(SaveSettings, null);	
			jPanel6.add(RestoreSettings, null);
			jPanel6.add(getTextFieldStepOne());
			jPanel6.add(getTextFieldStepTwo());
			jPanel6.add(getTextFieldStepThree());
			jPanel6.add(getTextFieldStepFour());
			jPanel6.add(getCheckBoxStepOne());
			jPanel6.add(getCheckBoxStepTwo());
			jPanel6.add(getCheckBoxStepThree());
			jPanel6.add(getCheckBoxStepFour());
			jPanel6.add(getOutputStepOne());
			jPanel6.add(getOutputStepTwo());
			jPanel6.add(getOutputStepThree());
			jPanel6.add(getOutputStepFour());	
			// With null layout, children added earlier are painted on top of later ones, so these
			// bordered frames, added last, sit behind the controls they enclose.
			jPanel6.add(getJHBLCAdminSettings());
			jPanel6.add(getJPanelHBMSSettings1(), null);
		}
		return jPanel6;
	}

	/**
	 * This method initializes OffsetCalbutton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getOffsetCalbutton() {
		// Sends command 0x33 through the same 800 ms delayed send; if no port is open,
		// SendSetConfiguration builds the frame and skips only the write.
		if (OffsetCalbutton == null) {
			OffsetCalbutton = new JButton();
			OffsetCalbutton.setText("Set offset cal.");
			OffsetCalbutton.setBounds(new Rectangle(257, 40, 192, 23));
			OffsetCalbutton.setBounds(25, 570, 122, 25);
			OffsetCalbutton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					offsetCalibrateFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
			});
		}
		return OffsetCalbutton;
	}
	/**
	 * This method initializes offsetCalibrateText	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getOffsetCalibrateText() {
		if (offsetCalibrateText == null) {
			offsetCalibrateText = new JLabel();
			offsetCalibrateText.setText("Offset Calibrate:");
			offsetCalibrateText.setBounds(new Rectangle(25, 554, 145, 15));
			offsetCalibrateText.setBounds(25, 550, 100, 15);
		}
		return offsetCalibrateText;
	}
	/**
	 * This method initializes jHBLCAdminSettings	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJHBLCAdminSettings() {
		// Only a titled border drawn behind the admin controls; it is hidden together with them
		// unless administrator rights are enabled.
		if (jHBLCAdminSettings == null) {
			jHBLCAdminSettings = new JPanel();
			jHBLCAdminSettings.setBounds(new Rectangle(18, 424, 506, 193));
			jHBLCAdminSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
			jHBLCAdminSettings.setBorder(titled);
		}
		return jHBLCAdminSettings;
	}
	/**
	 * This method initializes jTextPaneChangeAlarmSetpoint	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextPaneSetPoint() {
		if (jTextPaneChangeAlarmSetpoint == null) {
			jTextPaneChangeAlarmSetpoint = new JTextField();
			jTextPaneChangeAlarmSetpoint.setBounds(new Rectangle(25, 202, 60, 25));
			jTextPaneChangeAlarmSetpoint.setText("35");

			// The listener also fires for programmatic setText calls, so refreshes, resets and
			// file loads pass through it too.
			jTextPaneChangeAlarmSetpoint.getDocument().addDocumentListener(new DocumentListener() {


				@Override
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jalarmSetpointCheckBox.setSelected(true);
					alarmPointSelected = jalarmSetpointCheckBox.isSelected();
					// Any edit means the panel no longer matches the loaded file, so the file
					// state and its name label are cleared.
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jalarmSetpointCheckBox.setSelected(true);
					alarmPointSelected = jalarmSetpointCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					jalarmSetpointCheckBox.setSelected(true);
					alarmPointSelected = jalarmSetpointCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");

				}
			});

		}
		return jTextPaneChangeAlarmSetpoint;
	}
	/**
	 * This method initializes jButton3	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton3() {
		// "Save to sensor": sends only the settings whose selection flag is set, 800 ms after the
		// click.
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// Before sending out any messages to change the configuration of the sensor we check
					// if the user has selected COM port and if there has selcted anything to upload
					if(serialPortHandler != null) {
						// At least one selection or one-shot admin flag must be set, otherwise
						// SendSetConfiguration would send an empty payload.
						if (alarmPointSelected || alarmHystSelected || FilterTimeConstSelected
								|| analogOrDigitalModeSelected
								|| offsetCalibrateFunctionSelected
								|| NCorNOModeSelected
								|| start4mACalFunctionSelected
								|| start20mACalFunctionSelected
								|| stopmACalFunctionSelected
								|| increasemAFunctionSelected
								|| decreasemAFunctionSelected
								|| SensorIDSelected
								|| StepOneSelected
								|| StepTwoSelected
								|| StepThreeSelected
								|| StepFourSelected
								) {
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							timer5.cancel();
							timer6.cancel();
							TimerToDo(800, 5);
						}
						else {
							JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);
						}
					} 
					else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jButton3;
	}


	/**
	 * Checks the alarm setpoint (0..100), hysteresis (0..100) and filter constant (0..200) fields,
	 * turns an invalid one red, disables "Save to sensor" and shows one error per field until it
	 * becomes valid again. Example: typing 150 into the setpoint turns it red and disables the
	 * button; editing it to 15 turns it black and re-enables the button if no other flag is set.
	 */
	private void ValidateVariable() {

		boolean NoComma = false;
		boolean NoDot = false;
		String tempString = null;
		boolean charactorFound = false;
		int settingRequiredLevel;
		int Pband;

		tempString = jTextPaneChangeAlarmSetpoint.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		// Any non-digit, including a minus sign or a space, marks the text as not an integer.
		for (int i = 0; i < tempString.length(); i++) {
			if (!Character.isDigit(tempString.charAt(i))) {
				charactorFound = true;
			}
		}
		// Empty text is not judged, so the field keeps its previous colour and flag while being
		// retyped.
		if(!tempString.isEmpty()) {
			// Texts longer than five characters are skipped; with at most five digits parseInt
			// cannot overflow.
			if(tempString.length() <= 5) {
				if (NoComma==false && NoDot==false && charactorFound==false) {
					settingRequiredLevel = Integer.parseInt(tempString,10);
					if (settingRequiredLevel >= 0 && settingRequiredLevel <= 100) {
						jTextPaneChangeAlarmSetpoint.setForeground(color.BLACK);
						FadeoutSendButtonSettingRequiredLevel = false;
					}
					else {
						// The flag ensures the error dialog is shown once per invalid episode
						// rather than on every keystroke.
						if (FadeoutSendButtonSettingRequiredLevel == false) {
							FadeoutSendButtonSettingRequiredLevel = true ;
							jTextPaneChangeAlarmSetpoint.setForeground(color.RED);
							jButton3.setEnabled(false);
							ShowMessage("The Setting of alarm set point must be between 0 to 100%");
						}
					}
				}
				else {
					if (FadeoutSendButtonSettingRequiredLevel == false) {
						FadeoutSendButtonSettingRequiredLevel = true ;
						jButton3.setEnabled(false);
						jTextPaneChangeAlarmSetpoint.setForeground(color.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}
		tempString = jTextAlarmHyst.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i = 0; i < tempString.length(); i++) {
			if (!Character.isDigit(tempString.charAt(i))) {
				charactorFound = true;
			}
		}
		if(!tempString.isEmpty()) {
			if(tempString.length() <= 5) {
				if (NoComma==false && NoDot==false && charactorFound==false) {
					Pband = Integer.parseInt(tempString,10);
					if (Pband >= 0 && Pband <= 100) {
						jTextAlarmHyst.setForeground(color.BLACK);
						FadeoutSendButtonPBand = false;
					}
					else {
						if (FadeoutSendButtonPBand == false) {
							FadeoutSendButtonPBand = true ;
							jTextAlarmHyst.setForeground(color.RED);
							jButton3.setEnabled(false);
							ShowMessage("The alarm hysteresis must be between 0 to 100%");
						}
					}
				}
				else {
					if (FadeoutSendButtonPBand == false) {
						FadeoutSendButtonPBand = true ;
						jButton3.setEnabled(false);
						jTextAlarmHyst.setForeground(color.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}
		tempString = jTextPaneChangeFilterTimeConst.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i = 0; i < tempString.length(); i++) {
			if (!Character.isDigit(tempString.charAt(i))) {
				charactorFound = true;
			}
		}
		if(!tempString.isEmpty()) {
			if(tempString.length() <= 5) {
				if (NoComma==false && NoDot==false && charactorFound==false) {
					int filterConstant =  Integer.parseInt(tempString,10);
					if (filterConstant >= 0 && filterConstant <= 200) {
						jTextPaneChangeFilterTimeConst.setForeground(color.BLACK);
						FadeoutSendButtonFilterConstant = false;
					}
					else {
						if (FadeoutSendButtonFilterConstant == false) {
							FadeoutSendButtonFilterConstant = true;
							jTextPaneChangeFilterTimeConst.setForeground(color.RED);
							jButton3.setEnabled(false);
							ShowMessage("The Filter function constant must be between 0 to 200 seconds");
						}
					}
				}
				else {
					if (FadeoutSendButtonFilterConstant == false) {
						FadeoutSendButtonFilterConstant = true ;
						jButton3.setEnabled(false);
						jTextPaneChangeFilterTimeConst.setForeground(color.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}
		// The button is re-enabled only when no flag in this list reports an invalid value.
		if (
				FadeoutSendButtonTemperatureMaximumAlarmDegrees == false &&
				FadeoutSendButtonTemperatureMinimumAlarmDegrees == false &&
				FadeoutSendButtonSettingRequiredLevel == false &&
				FadeoutSendButtonPBand == false &&
				FadeoutSendButtonMinimumValveOpen == false &&
				FadeoutSendButtonFilterConstant == false &&
				FadeoutSendButtonMaximumValveOpen == false &&
				FadeoutSendButtonValveFunctionValue == false &&
				FadeoutSendButtonValveCloseFunctionValue == false &&
				FadeoutSendButtonRampFunctionValue == false
				)
		{
			jButton3.setEnabled(true);
		}
	}


	private void ShowMessage(final String message) {
		// Posts the dialog to the event queue so it opens on the event thread after the current
		// listener or timer task has returned.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				JOptionPane.showMessageDialog(null, message, "alert", JOptionPane.ERROR_MESSAGE);
			}
		});
	}

	/**
	 * Updates the connection label and version text; for a lost sensor it also decides whether the
	 * fields are refreshed from the next replies.
	 */
	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID) {
		if(NewHW) {
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			btnShowSensorSettings.setVisible(true);
			NotForThisSensorCounter = 0;
		}
		else {
			UpdateSucces.setText("Read configuration not available");
			GetVersionNumber.setText("Sensor SW version: -.-.-");
			UpdateSucces.setForeground(Color.RED);
			btnShowSensorSettings.setVisible(false);
			// With automatic update off, no refresh is armed; otherwise a refresh is armed for the
			// second reply, unless a loaded settings file must not be overwritten.
			if(WithoutAutomaticallyUpdate) {
				ShowConfigurationSelected = false; 
			}
			else {
				if(!SettingFileLoaded) {
					ShowConfigurationSelected = true;
					countDownForSync = 2;		
				} 
			}
		}
	}



	/**
	 * A 10 s delay means none of these fires before StopAllTimers cancels them right after; slot
	 * 11 is not created here.
	 */
	private void StartAllTimers() {
		TimerToDo(10000 ,0);
		TimerToDo(10000 ,1);
		TimerToDo(10000 ,2);
		TimerToDo(10000 ,3);
		TimerToDo(10000 ,4);
		TimerToDo(10000 ,5);
		TimerToDo(10000 ,6);
		TimerToDo(10000 ,7);
		TimerToDo(10000 ,8);
		TimerToDo(10000 ,9);
		TimerToDo(10000 ,10);
	}


	/**
	 * Leaves slots 0 to 10 cancelled; timer11 is not touched.
	 */
	@Override
	protected void StopAllTimers() {
		timer0.cancel();
		timer1.cancel();
		timer2.cancel();
		timer3.cancel();
		timer4.cancel();
		timer5.cancel();
		timer6.cancel();
		timer7.cancel();
		timer8.cancel();
		timer9.cancel();
		timer10.cancel();
	}

	/**
	 * Cancels both the 500 ms wait before building a poll and the 30 ms wait before sending it, so
	 * no poll frame can interleave with a settings write.
	 */
	@Override
	protected void StopGetConfigurationsTimer() {
		timer2.cancel();
		timer3.cancel();
	}

	/**
	 * One poll cycle is this 500 ms wait plus the 30 ms lead-byte delay.
	 */
	@Override
	protected void StartConfigurationTimer() {
		TimerToDo(500 ,2);
	}

	/**
	 * The sensor has 750 ms to answer a poll before the watchdog counts a miss.
	 */
	@Override
	protected void StartNoReplyTimer() {
		TimerToDo(750 ,4);
	}

	@Override
	protected void StopNoReplyTimer() {
		timer4.cancel();
	}

	/**
	 * Writes the prepared poll frame, arms the watchdog and re-arms the poll loop.
	 */
	private void SendGetConfiguration() {
		int count;

		if (serialPortHandler != null) {

			OutputStream outStream = serialPortHandler.getSerialOutputStream(); 
			try {
				// The poll payload is one byte, so seven bytes are written: STX, two ID bytes,
				// length, payload and two checksum bytes.
				for(count=0 ; count < (Configpayloadlength+6) ; count++) {
					outStream.write(serialGetConfMsg[count].byteValue());
				} 
				StartNoReplyTimer();

				outputStreamFailCounter = 0;

				// Clearing receive state after sending makes the reply parse from a clean start.
				resetUartStateMachine();
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			} 


			// The poll loop is re-armed even after a failed write, so polling continues while the
			// port is retried.
			StartConfigurationTimer();
		}
	}



	/**
	 * Writes the complete settings or reset frame, arms a refresh of the edit fields and resumes
	 * polling 1500 ms later.
	 */
	private void SendTheMessage() {
		int count;

		if(serialPortHandler !=null) {

			// Get a reference to the serial port OutputStream
			OutputStream outStream = serialPortHandler.getSerialOutputStream(); 
			try {
				// Write the message bytes to the serial port
				for(count=0 ; count < (payloadlength+6) ; count++) {
					outStream.write(serialMsg[count].byteValue());
				} 

				outputStreamFailCounter = 0;

				resetUartStateMachine();
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}

			// Arms the refresh for the second settings reply after this write, unless automatic
			// update is off or a loaded file's values must be kept.
			if(WithoutAutomaticallyUpdate) {
				ShowConfigurationSelected = false; 
			}
			else {
				if(!SettingFileLoaded) {
					ShowConfigurationSelected = true;
					countDownForSync = 2;		
				} 
			}
			TimerToDo(1500 ,2);

		}
	}
	/**
	 * This method initializes jTextAlarmHyst 
	 *  
	 * @return javax.swing.JTextField   
	 */
	private JTextField getJTextAlarmHyst() {
		// Alarm hysteresis in percent, sent under code 0x16 when selected; its listener follows
		// the same pattern as the setpoint field.
		if (jTextAlarmHyst == null) {
			jTextAlarmHyst = new JTextField();
			jTextAlarmHyst.setBounds(new Rectangle(25, 253, 60, 25));
			jTextAlarmHyst.setText("30");

			jTextAlarmHyst.getDocument().addDocumentListener(new DocumentListener() {

				@Override
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jalarmHystCheckBox.setSelected(true);
					alarmHystSelected = jalarmHystCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jalarmHystCheckBox.setSelected(true);
					alarmHystSelected = jalarmHystCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					jalarmHystCheckBox.setSelected(true);
					alarmHystSelected = jalarmHystCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return jTextAlarmHyst;
	}
	/**
	 * This method initializes jTextPaneChangeFilterTimeConst
	 * 
	 * @return javax.swing.JTextField	
	 */    
	private JTextField getJTextPaneChangeFilterTimeConst() {
		// Filter time constant in seconds, validated as 0..200 and sent under code 0x02 when
		// selected.
		if (jTextPaneChangeFilterTimeConst == null) {
			jTextPaneChangeFilterTimeConst = new JTextField();
			jTextPaneChangeFilterTimeConst.setBounds(new Rectangle(190, 152, 60, 25));
			jTextPaneChangeFilterTimeConst.setText("20");
			jTextPaneChangeFilterTimeConst.getDocument().addDocumentListener(new DocumentListener()
			 {
			      public void changedUpdate(DocumentEvent e) { 
			    	  ValidateVariable(); 
		    	  jFilterTimeConstCheckBox.setSelected(true);
		    	  FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
		    	  SettingFileLoaded = false;
		    	  SettingFileName.setText("-----------------------");
			      }
			      public void removeUpdate(DocumentEvent e) {
			    	  ValidateVariable(); 
		    	  jFilterTimeConstCheckBox.setSelected(true);
		    	  FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
		    	  SettingFileLoaded = false;
		    	  SettingFileName.setText("-----------------------");
			      }
			      public void insertUpdate(DocumentEvent e) {  
			    	  ValidateVariable(); 
		    	  jFilterTimeConstCheckBox.setSelected(true);
		    	  FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected(); 
		    	  SettingFileLoaded = false;
		    	  SettingFileName.setText("-----------------------");
			      }  
				});
		}
		return jTextPaneChangeFilterTimeConst;
	}
	/**
	 * This method initializes jalarmSetpointCheckBox
	 * 
	 * @return javax.swing.JCheckBox	
	 */    
	private JCheckBox getJalarmSetpointCheckBox() {
		if (jalarmSetpointCheckBox == null) {
			jalarmSetpointCheckBox = new JCheckBox();
			jalarmSetpointCheckBox.setBounds(new Rectangle(135, 204, 20, 20));
			jalarmSetpointCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					alarmPointSelected = jalarmSetpointCheckBox.isSelected();
				}
			});
		}
		return jalarmSetpointCheckBox;
	}
	/**
	 * This method initializes jFilterTimeConstCheckBox
	 * 
	 * @return javax.swing.JCheckBox	
	 */    
	private JCheckBox getJFilterTimeConstCheckBox() {
		if (jFilterTimeConstCheckBox == null) {
			jFilterTimeConstCheckBox = new JCheckBox();
			jFilterTimeConstCheckBox.setBounds(new Rectangle(292, 152, 20, 20));
			jFilterTimeConstCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {  
					FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
				}
			});
		}
		return jFilterTimeConstCheckBox;
	}
	/**
	 * This method initializes jalarmHystCheckBox
	 * 
	 * @return javax.swing.JCheckBox	
	 */    
	private JCheckBox getJOilSensorDelayCheckBox() {
		if (jalarmHystCheckBox == null) {
			jalarmHystCheckBox = new JCheckBox();
			jalarmHystCheckBox.setBounds(new Rectangle(135, 253, 20, 20));
			jalarmHystCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {  
					alarmHystSelected = jalarmHystCheckBox.isSelected();
				}
			});
		}
		return jalarmHystCheckBox;
	}
	/**
	 * This method initializes jTextPane
	 * 
	 * @return javax.swing.JTextPane	
	 */    
	private JTextPane getJTextPane() {
		// Read-only instruction text shown in the right-hand column of the edit tab.
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			jTextPane.setBounds(new Rectangle(545, 72, 240, 355));
			jTextPane.setEditable(false);
			StyledDocument doc = jTextPane.getStyledDocument();
			     // Add some styles to the document
			Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
	
			Style regular = doc.addStyle("regular", def);
	 
			Style s = doc.addStyle("italic", regular);
			StyleConstants.setItalic(s, true);
	 
			Style bold = doc.addStyle("bold", regular);
			StyleConstants.setBold(bold, true);
	 
			s = doc.addStyle("small", regular);
			StyleConstants.setFontSize(s, 10);
	 
			s = doc.addStyle("large", regular);
			StyleConstants.setFontSize(s, 16);
			
			Style HeadLine1 = doc.addStyle("large", bold);
			StyleConstants.setFontSize(HeadLine1, 16);
	
			Style HeadLine2 = doc.addStyle("large", bold);
			StyleConstants.setFontSize(HeadLine2, 14);
			
			s = doc.addStyle("superscript", regular);
			StyleConstants.setSuperscript(s, true);
			
			Style highlight = doc.addStyle("highlight", regular);
			StyleConstants.setBackground(highlight, Color.yellow);
			
			// The text is appended at the document end, so it appears in call order.
			try {
				doc.insertString(0, "Configuration Instruction:\n\n", HeadLine1);
				doc.insertString(doc.getLength(), "1) Configure sensor:\n     If 'Read configuration is successfully'\n     Select 'Show current configuration' to\n     check current set values.\n     Change relevant parameters and\n     'Save to sensor' or 'Reset sensor'\n", regular);
			} catch (BadLocationException e1) {
				e1.printStackTrace();
			}			 
		}
		return jTextPane;
	}
	/**
	 * This method initializes jPanelText
	 * 
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getJPanelText() {
		if (jPanelText == null) {
			jPanelText = new JPanel();
			jPanelText.setLayout(new GridBagLayout());
			jPanelText.setBounds(new Rectangle(543, 12, 245, 417));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched);
			jPanelText.setBorder(titled);
		}
		return jPanelText;
	}
	/**
	 * A public method with the same signature as the callback; it is not the handler installed by
	 * onActivate, which is the anonymous Callback field, and it needs a buffer of at least two
	 * bytes.
	 */
	public void update(byte[] readBuffer, int length) {
		System.out.println("windmillComponent");
		readBuffer[0] = (byte)(readBuffer[0]+1);
		readBuffer[1] = (byte)(readBuffer[1]+1);
        }

	/**
	 * Resets the panel to fixed defaults and builds a frame carrying all nine settings, then
	 * starts the two-stage send.
	 */
	private void SendResetToDefault() {
	    int i=0;
		serialMsg[i++] = 0x02; // Start message marker
		serialMsg[i++] = 0x11; // Message type
		// 0x11 and 128 are the low and high bytes of ID 32785 (17 + 128 * 256), matching the order
		// the receiver uses.
		serialMsg[i++] =  (byte) 128;
		// index 3 holds the payload length, the payload starts at index 4
		int checksum = 0;
		// These locals are the default values; the mode locals are 0, so the Analog and NC
		// branches below are the ones taken.
		int ResetDefaultanalogOrdigitalMode = 0;
		int ResetDefaultNCorNOMode = 0;
		int ResetDefaultAlarmSetpoint = 80;
		int ResetDefaultAlarmHyst = 10;
		int ResetDefaultFilterFunctionConstant = 20;
		payloadlength = 0;
		int ResetstepOneValue = 10;
		int ResetstepTwoValue = 20;
		int ResetstepThreeValue = 40;
		int ResetstepFourValue = 80;
		
		if(ResetDefaultanalogOrdigitalMode == 1)
		{
			jComboBoxanalogOrDigitalMode.setSelectedIndex((int)1); 
			fadeoutControl(false);  
		}   
		else
		{
			jComboBoxanalogOrDigitalMode.setSelectedIndex((int)0); 
			fadeoutControl(true); 
		}   
		// Each checkbox is unticked after its field or combo is set, because those setters run
		// listeners that tick it again.
		jAnalogOrDigitalOutputCheckBox.setSelected(false);
		analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
		jTextPaneChangeAlarmSetpoint.setText(Integer.toString(ResetDefaultAlarmSetpoint));
		jalarmSetpointCheckBox.setSelected(false);
		alarmPointSelected = jalarmSetpointCheckBox.isSelected();
		jTextAlarmHyst.setText(Integer.toString(ResetDefaultAlarmHyst));
		jalarmHystCheckBox.setSelected(false);
		alarmHystSelected = jalarmHystCheckBox.isSelected();
		jTextPaneChangeFilterTimeConst.setText(Integer.toString(ResetDefaultFilterFunctionConstant));
		jFilterTimeConstCheckBox.setSelected(false);
		FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
		if(ResetDefaultNCorNOMode == 1)
		{
			comboBoxNCorNO.setSelectedIndex((int)1); 
		}   
		else
		{
			comboBoxNCorNO.setSelectedIndex((int)0); 
		}   
		checkBoNCOrNO.setSelected(false);
		NCorNOModeSelected = checkBoNCOrNO.isSelected();
		textFieldStepOne.setText(Integer.toString(ResetstepOneValue));
		checkBoxStepOne.setSelected(false);
		StepOneSelected = checkBoxStepOne.isSelected();
		textFieldStepTwo.setText(Integer.toString(ResetstepTwoValue));
		checkBoxStepTwo.setSelected(false);
		StepTwoSelected = checkBoxStepTwo.isSelected();
		textFieldStepThree.setText(Integer.toString(ResetstepThreeValue));
		checkBoxStepThree.setSelected(false);
		StepThreeSelected = checkBoxStepThree.isSelected();
		textFieldStepFour.setText(Integer.toString(ResetstepFourValue));
		checkBoxStepFour.setSelected(false);
		StepFourSelected = checkBoxStepFour.isSelected();
		
		// Nine code/value pairs give payloadlength 18 and a 24-byte frame; i starts at 3 and the
		// pre-increments fill indexes 4 to 21.
		payloadlength+=2;
		serialMsg[++i] =  (byte) 2; // filter time constant
		serialMsg[++i] =  (byte) ResetDefaultFilterFunctionConstant;
		payloadlength+=2;
		serialMsg[++i] =  (byte) 21; // alarm setpoint
		serialMsg[++i] =  (byte) ResetDefaultAlarmSetpoint;
		payloadlength+=2;
		serialMsg[++i] =  (byte) 22; // alarm hysteresis
		serialMsg[++i] =  (byte) ResetDefaultAlarmHyst;
		payloadlength+=2;
		serialMsg[++i] =  (byte) 23; // NC or NO mode
		if(ResetDefaultNCorNOMode == 1)
		{
			serialMsg[++i] =  (byte) 1;
		}   
		else
		{
			serialMsg[++i] =  (byte) 0;
		}   
		
		payloadlength+=2;
		serialMsg[++i] =  (byte) 24; // analog or digital output
		if(ResetDefaultanalogOrdigitalMode == 1)
		{
			serialMsg[++i] =  (byte) 1;
		}   
		else
		{
			serialMsg[++i] =  (byte) 0;
		}   
		payloadlength+=2;
		serialMsg[++i] =  (byte) 25; // step one
		serialMsg[++i] =  (byte) ResetstepOneValue;
		payloadlength+=2;
		serialMsg[++i] =  (byte) 26; // step two
		serialMsg[++i] =  (byte) ResetstepTwoValue;
		payloadlength+=2;
		serialMsg[++i] =  (byte) 27; // step three
		serialMsg[++i] =  (byte) ResetstepThreeValue;
		payloadlength+=2;
		serialMsg[++i] =  (byte) 28; // step four
		serialMsg[++i] =  (byte) ResetstepFourValue;
		// The length is written after the payload is built, since only then is it known.
		serialMsg[3] =  (byte) payloadlength;

		// Covers indexes 1 to payloadlength + 3: both ID bytes, the length and the payload, but
		// not STX.
		for(int count=0; count <= payloadlength+2; count++)
		{
			if(serialMsg[count+1] < 0)
			{
				int temp = (256 + serialMsg[count+1]);
				checksum += (temp^0xFFFF);
			}
			else
				checksum += (serialMsg[count+1]^0xFFFF);
			checksum = 0xFFFF & checksum;
		}
		// The low checksum byte goes first, matching the order the receiver combines them.
		serialMsg[++i] = (byte) checksum;
		serialMsg[++i] = (byte) (checksum >> 8);

		if (serialPortHandler != null)
		{
			// The full frame is scheduled first and the lone lead byte written now; SendTheMessage
			// sends the frame 40 ms later.
			TimerToDo(40, 0); 
			Byte dummyByte = (byte)0x02;
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
	           try {
	        	   for (int count = 0; count < 1; count++)
	        		   outStream.write(dummyByte.byteValue());
	        	   outputStreamFailCounter = 0;
	           } catch ( IOException ex ) {
        	   outputStreamFailCounter++;
        	   if(outputStreamFailCounter >= gOutputStreamFailNumber)
        		   HandleOutputStreamError();
	               ex.printStackTrace();
	           }
		}
	}
	/**
	 * This method initializes jSetRestoreData
	 * 
	 * @return javax.swing.JButton	
	 */    
	private JButton getJSetRestoreData() {
		if (jSetRestoreData == null) {
			jSetRestoreData = new JButton();
			jSetRestoreData.setBounds(new Rectangle(588, 515, 155, 25));
			jSetRestoreData.setText("Reset sensor");

			jSetRestoreData.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) { 
					// Unticks "Select all data" without running its listener, so the individual
					// checkboxes keep their states.
					SendAllDataCheckBox.setSelected(false);
					if(!(serialPortHandler == null))
					{
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel(); timer6.cancel();
						// Slot 6 runs SendResetToDefault after 800 ms.
						TimerToDo(800, 6);
					}
					else
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE); 
				}
			});
		}
		return jSetRestoreData;
	}

	/**
	 * This method initializes jPanelHBMSSettings1
	 * 
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getJPanelHBMSSettings1() {
		if (jPanelHBMSSettings1 == null) {
			jPanelHBMSSettings1 = new JPanel();
			jPanelHBMSSettings1.setLayout(new GridBagLayout());
			jPanelHBMSSettings1.setBounds(new Rectangle(15, 105, 513, 519));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "HBCP MK2 settings:");
			jPanelHBMSSettings1.setBorder(titled);
		}
		return jPanelHBMSSettings1;
	}
	/**
	 * Builds the poll frame: STX, ID bytes 0x11 and 0x80, length 1, request byte 33, checksum.
	 * Worked checksum: bytes 17, 128, 1, 33 sum to 179 over four terms, so the result is (4 *
	 * 65535 - 179) mod 65536 = 65353 = 0xFF49, sent as 0x49 then 0xFF.
	 */
	private void GetReadyToSendTheConfiguration() {
	    int i=0;
		serialGetConfMsg[i++] = 0x02; // Start message marker
		Configpayloadlength = 0;
		serialGetConfMsg[i++] = 0x11; // Message type
		serialGetConfMsg[i++] =  (byte) 128;
		int checksum = 0;
		Configpayloadlength++;
		serialGetConfMsg[++i] =  (byte) 33; // request the current configuration
		serialGetConfMsg[3] =  (byte) Configpayloadlength;

		// The same formula as the receiver's: unsigned byte XOR 0xFFFF, summed modulo 65536.
		for(int count=0; count <= Configpayloadlength+2; count++)
		{
			if(serialGetConfMsg[count+1] < 0)
			{
				int temp = (256 + serialGetConfMsg[count+1]);
				checksum += (temp^0xFFFF);
			}
			else
				checksum += (serialGetConfMsg[count+1]^0xFFFF);
			checksum = 0xFFFF & checksum;
		}
		serialGetConfMsg[++i] = (byte) checksum;
		serialGetConfMsg[++i] = (byte) (checksum >> 8);
		if (serialPortHandler != null)
		{
			// The frame is scheduled 30 ms ahead before the lone lead byte is written.
			TimerToDo(30, 3);
			Byte dummyByte = (byte)0x02;
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
	           try {
	        	   for (int count = 0; count < 1; count++)
	        		   outStream.write(dummyByte.byteValue());
	        	   outputStreamFailCounter = 0;
	           } catch ( IOException ex ) {
	        	   outputStreamFailCounter++;
	        	   if(outputStreamFailCounter >= gOutputStreamFailNumber)
	        		   HandleOutputStreamError();
	               ex.printStackTrace();
	           }
		}
	}
	/**
	 * This method initializes jPanelCommunicationSettings
	 * 
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getJPanelCommunicationSettings() {
		if (jPanelCommunicationSettings == null) {
			jPanelCommunicationSettings = new JPanel();
			jPanelCommunicationSettings.setBounds(new Rectangle(15, 4, 511, 95));
			jPanelCommunicationSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "Communication settings:");
			jPanelCommunicationSettings.setBorder(titled);
		}
		return jPanelCommunicationSettings;
	}

	/**
	 * Saves the edit fields to a text file with one value per line, in the order the load button
	 * reads them back.
	 */
	private JButton getJSaveFileButton()
	{
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings...", Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(212, 353, 165, 35));
			jSaveFileButton.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					// Resetting the filters before adding the text filter keeps one filter in the
					// list no matter how often the dialog is opened.
					fc.setAcceptAllFileFilterUsed(false); //hide the "All files" filter
			        fc.resetChoosableFileFilters(); //this must set before the add choosable file
			        fc.setSelectedFile(new File("")); //clear selected file
			        fc.addChoosableFileFilter(new TextFileFilter());
					int returnVal = fc.showSaveDialog(getJPanel6());
					if(returnVal == JFileChooser.APPROVE_OPTION) 
					{
		                File fileToSave = fc.getSelectedFile();
		                String filePath = fileToSave.getPath();
		                String fileName = fc.getSelectedFile().getName();
		                boolean NonCharactorOrDigitFound = false;
		                
	                	// The character check only runs for names without ".hbp"; letters, digits,
	                	// underscore, parentheses and spaces are allowed.
	                	if(fileName.indexOf(".hbp") == -1)
    					{
							for(int i=0;i<fileName.length();i++)
							{						
								if( (!Character.isDigit(fileName.charAt(i))) && (!Character.isLetter(fileName.charAt(i))) && (fileName.charAt(i) != '_') && (fileName.charAt(i) != '(') && (fileName.charAt(i) != ')') && (fileName.charAt(i) != ' ') )
								{
									NonCharactorOrDigitFound = true;
								}
							}
    					}

						if(NonCharactorOrDigitFound)
						{
							JOptionPane.showMessageDialog(null, "Filename must not contain following characters: !'#\u00a4%&<>|=?~", "alert", JOptionPane.ERROR_MESSAGE);								
						}
						else
						{		                
    						// The extension is appended when missing, so "site A" is saved as
    						// "site A.hbp".
    						if(fileName.indexOf(".hbp") == -1)
    						{
    							fileToSave = new File(filePath + ".hbp");
    						}
							try 
							{
								outputWriter = new BufferedWriter(new FileWriter(fileToSave));
								
								// Twelve lines: header, mode, alarm setpoint, hysteresis, NC/NO,
								// filter constant, four steps, zero and span text.
								outputWriter.write("HBCP 4S Setting file"); outputWriter.newLine();
								if(SelectedAnalogOrDigital_mode == false)
								{
									outputWriter.write("Analog"); outputWriter.newLine();
								}
								else
								{
									outputWriter.write("Digital"); outputWriter.newLine();
								}
				                outputWriter.write(jTextPaneChangeAlarmSetpoint.getText()); outputWriter.newLine();
				                outputWriter.write(jTextAlarmHyst.getText()); outputWriter.newLine();
				                
								if(SelectedNCorNOmode)
								{
									outputWriter.write("NO"); outputWriter.newLine();
								}
								else
								{
									outputWriter.write("NC"); outputWriter.newLine();
								}

								
				                outputWriter.write(jTextPaneChangeFilterTimeConst.getText()); outputWriter.newLine();
				                
				                outputWriter.write(textFieldStepOne.getText()); outputWriter.newLine();
				                outputWriter.write(textFieldStepTwo.getText()); outputWriter.newLine();
				                outputWriter.write(textFieldStepThree.getText()); outputWriter.newLine();
				                outputWriter.write(textFieldStepFour.getText()); outputWriter.newLine();
				                
				                outputWriter.write(textFieldZeroCal.getText()); outputWriter.newLine();
				                outputWriter.write(textFieldSPANCal.getText()); outputWriter.newLine();
				                
							} 
							catch (IOException e1) {
								e1.printStackTrace();

								JOptionPane.showMessageDialog(null, "The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!", "alert", JOptionPane.ERROR_MESSAGE);								

							}
							finally
							{						
								try 
								{
									// Flushing and closing in finally releases the file whether or
									// not the writes succeeded.
									if(outputWriter!= null)
									{
										outputWriter.flush();
										outputWriter.close();
									}
								}
								catch (IOException e1) 
								{
									e1.printStackTrace();
								}						
							}
						}	                			                
					}			
				}
			});
		}
		
		return jSaveFileButton;
	}


	/**
	 * Loads a saved file into the edit fields and ticks every loaded setting so the next "Save to
	 * sensor" sends them all, including zero and span.
	 */
	private JButton getJRestoreSettingButton()
	{
		if (jRestoreSettingButton == null) 
		{
			jRestoreSettingButton = new JButton("Load settings...", Graphics.OpenImage);
			jRestoreSettingButton.setBounds(new Rectangle(25, 353, 165, 35));
			jRestoreSettingButton.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
			        fc.setAcceptAllFileFilterUsed(false); //hide the "All files" filter
			        fc.resetChoosableFileFilters(); //this must set before the add choosable file
			        fc.setSelectedFile(new File("")); //clear selected file
			        fc.addChoosableFileFilter(new TextFileFilter());
					int returnVal = fc.showOpenDialog(getJPanel6());
					if(returnVal == JFileChooser.APPROVE_OPTION) 
					{
			            File file = fc.getSelectedFile();
		        		String line = null;   
						try 
						{
							inputReader = new BufferedReader(new FileReader(file));
							try 
							{
								line = inputReader.readLine();
								// A first line other than the fixed header rejects the file
								// without changing any field.
								if(line != null && line.compareTo("HBCP 4S Setting file") == 0)
								{
									line = inputReader.readLine();
									// A mode line that matches neither word leaves the current
									// mode unchanged.
									if(line.compareTo("Analog") == 0)
									{
										jComboBoxanalogOrDigitalMode.setSelectedIndex(0);
										SelectedAnalogOrDigital_mode = false;
										jAnalogOrDigitalOutputCheckBox.setSelected(true);
										analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
									}
									else if(line.compareTo("Digital") == 0)
									{
										jComboBoxanalogOrDigitalMode.setSelectedIndex(1);	
										SelectedAnalogOrDigital_mode = true;
										jAnalogOrDigitalOutputCheckBox.setSelected(true);
										analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
									}

									
									line = inputReader.readLine();
									jTextPaneChangeAlarmSetpoint.setText(line);
									jalarmSetpointCheckBox.setSelected(true);
									alarmPointSelected = jalarmSetpointCheckBox.isSelected();

									line = inputReader.readLine();
									jTextAlarmHyst.setText(line);
									jalarmHystCheckBox.setSelected(true);
									alarmHystSelected = jalarmHystCheckBox.isSelected();

									line = inputReader.readLine();
									if(line.compareTo("NC") == 0)
									{
										comboBoxNCorNO.setSelectedIndex(0);
										SelectedNCorNOmode = false;
										checkBoNCOrNO.setSelected(true);
										NCorNOModeSelected = checkBoNCOrNO.isSelected();								
									}
									else if(line.compareTo("NO") == 0)
									{
										comboBoxNCorNO.setSelectedIndex(1);
										SelectedNCorNOmode = true;
										checkBoNCOrNO.setSelected(true);
										NCorNOModeSelected = checkBoNCOrNO.isSelected();
									}
									
									
									
									line = inputReader.readLine();
									jTextPaneChangeFilterTimeConst.setText(line);
									jFilterTimeConstCheckBox.setSelected(true);
									FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();	
									
									
									line = inputReader.readLine();
									textFieldStepOne.setText(line);
									checkBoxStepOne.setSelected(true);
									StepOneSelected = checkBoxStepOne.isSelected();
									
									line = inputReader.readLine();
									textFieldStepTwo.setText(line);
									checkBoxStepTwo.setSelected(true);
									StepTwoSelected = checkBoxStepTwo.isSelected();
									
									line = inputReader.readLine();
									textFieldStepThree.setText(line);
									checkBoxStepThree.setSelected(true);
									StepThreeSelected = checkBoxStepThree.isSelected();
									
									line = inputReader.readLine();
									textFieldStepFour.setText(line);
									checkBoxStepFour.setSelected(true);
									StepFourSelected = checkBoxStepFour.isSelected();
									
									// The zero and span lines are copied as text;
									// SendSetConfiguration parses them as floats while
									// SettingFileLoaded is true.
									line = inputReader.readLine();
									textFieldZeroCal.setText(line);
									
									line = inputReader.readLine();
									textFieldSPANCal.setText(line);
										
								            
									// Set only after all setText calls, because each field's
									// listener clears this flag.
									SettingFileLoaded = true;
				                    SettingFileName.setText(file.getName());
						            JOptionPane.showMessageDialog(null, "                                         Loading HBCP 4S settings successfully\nPress 'Set Configuration' on 'Edit Configuration' page to update the sensor configuration", "Success", JOptionPane.INFORMATION_MESSAGE);								
								}//end if(line.compareTo("HBCP 4S Setting file") == 0)
								else
								{
									
						            JOptionPane.showMessageDialog(null, "Wrong HBCP 4S setting file", "alert", JOptionPane.ERROR_MESSAGE);								
								}
							}//end try 
							catch (IOException e1) 
							{
								e1.printStackTrace();
							}
							finally
							{
								try
								{
									inputReader.close();
								}
								catch (IOException e3)
								{
									e3.printStackTrace();
								}
							}
						}//end try 
						catch (FileNotFoundException e2) 
						{
							e2.printStackTrace();
						}						
			        }		
				}
			});
		}
		
		
		return jRestoreSettingButton;
	}
	
	/**
	 * Switching the output mode enables the controls that apply to it and marks the mode for
	 * sending.
	 */
	private JComboBox<String> getJComboBoxanalogOrDigitalMode()
	{
		if (jComboBoxanalogOrDigitalMode == null) 
		{
			jComboBoxanalogOrDigitalMode = new JComboBox<String>();
			jComboBoxanalogOrDigitalMode.setBounds(new Rectangle(25, 152, 70, 25));
			
			jComboBoxanalogOrDigitalMode.addItem("Analog");
			jComboBoxanalogOrDigitalMode.addItem("Digital");
			
			jComboBoxanalogOrDigitalMode.addActionListener (new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					int IsItemSelected;
					// getSelectedIndex returns -1 when nothing is selected, which is skipped.
					IsItemSelected = jComboBoxanalogOrDigitalMode.getSelectedIndex();
					if(IsItemSelected >= 0)
					{
						String calFunc = jComboBoxanalogOrDigitalMode.getItemAt(jComboBoxanalogOrDigitalMode.getSelectedIndex()).toString();
						
						if(calFunc.compareTo("Analog") == 0)
						{
							SelectedAnalogOrDigital_mode = false;
							fadeoutControl(true);
						}
						else if(calFunc.compareTo("Digital") == 0)
						{
							SelectedAnalogOrDigital_mode = true;
							fadeoutControl(false);
						}
						
						jAnalogOrDigitalOutputCheckBox.setSelected(true);
						analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
						
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});		
		}
		
		return jComboBoxanalogOrDigitalMode;
	}
	
	/**
	 * true (Analog) disables the alarm setpoint, hysteresis and relay controls and enables the
	 * four output step controls; false (Digital) does the reverse.
	 */
	private void fadeoutControl(boolean select)
	{
		if(select == true) //Analog mode
		{
			alarmSetpoint.setEnabled(false);
			jalarmSetpointCheckBox.setEnabled(false);
			jTextPaneChangeAlarmSetpoint.setEnabled(false);
		
			alarmHysteresis.setEnabled(false);
			jTextAlarmHyst.setEnabled(false);
			jalarmHystCheckBox.setEnabled(false);
			
			comboBoxNCorNO.setEnabled(false);
			alarmRelayFuncText.setEnabled(false);
			checkBoNCOrNO.setEnabled(false);
			
			OutputStepOne.setEnabled(true);
			textFieldStepOne.setEnabled(true);
			checkBoxStepOne.setEnabled(true);
			
			OutputStepTwo.setEnabled(true);
			textFieldStepTwo.setEnabled(true);
			checkBoxStepTwo.setEnabled(true);
			
			OutputStepThree.setEnabled(true);
			textFieldStepThree.setEnabled(true);
			checkBoxStepThree.setEnabled(true);
			
			OutputStepFour.setEnabled(true);
			textFieldStepFour.setEnabled(true);
			checkBoxStepFour.setEnabled(true);
		}
		else //Digital  mode
		{
			alarmSetpoint.setEnabled(true);
			jalarmSetpointCheckBox.setEnabled(true);
			jTextPaneChangeAlarmSetpoint.setEnabled(true);
		
			alarmHysteresis.setEnabled(true);
			jTextAlarmHyst.setEnabled(true);
			jalarmHystCheckBox.setEnabled(true);
			
			comboBoxNCorNO.setEnabled(true);
			alarmRelayFuncText.setEnabled(true);
			checkBoNCOrNO.setEnabled(true);
			
			OutputStepOne.setEnabled(false);
			textFieldStepOne.setEnabled(false);
			checkBoxStepOne.setEnabled(false);
			
			OutputStepTwo.setEnabled(false);
			textFieldStepTwo.setEnabled(false);
			checkBoxStepTwo.setEnabled(false);
			
			OutputStepThree.setEnabled(false);
			textFieldStepThree.setEnabled(false);
			checkBoxStepThree.setEnabled(false);
			
			OutputStepFour.setEnabled(false);
			textFieldStepFour.setEnabled(false);
			checkBoxStepFour.setEnabled(false);
		}
	}
	
	private JCheckBox getJAnalogOrDigitalOutputCheckBox() 
	{
		if(jAnalogOrDigitalOutputCheckBox == null) 
		{
			jAnalogOrDigitalOutputCheckBox = new JCheckBox();
			jAnalogOrDigitalOutputCheckBox.setBounds(new Rectangle(135, 154, 20, 20));
			
			jAnalogOrDigitalOutputCheckBox.addActionListener (new ActionListener()
			{
				public void actionPerformed(ActionEvent e) 
				{
					analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
				}
			});
		}
		return jAnalogOrDigitalOutputCheckBox;
	}

    /**
     * 32785 is the sensor ID whose frames this window accepts.
     */
    public HBCP_4S() {
        super(32785);
        // The tooltip manager is a shared instance, so the 350 ms show delay and 60 s dismiss
        // delay apply to every Swing component in the application.
        int initialDelay = ToolTipManager.sharedInstance().getInitialDelay();
        initialDelay = 350;
        ToolTipManager.sharedInstance().setInitialDelay(initialDelay);
        initialDelay = 60000;
        ToolTipManager.sharedInstance().setDismissDelay(initialDelay);
        initialize();
    }

    /**
     * Component creation in getJContentPane must come before enableAdministratorRights and the
     * DefaultColor read, which use the created components.
     */
    private void initialize() {
        setSize(805, 721);
        setContentPane(getJContentPane());
        setTitle("HBCP 4S Tool - Compressor protection sensor 4 steps");
        setResizable(false);
        setIconImage(Graphics.Icon);
        // Center the frame on the screen
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        int w = getSize().width;
        int h = getSize().height;
        // Centers the 805 x 721 frame on the primary screen.
        int x = (dim.width - w) / 2;
        int y = (dim.height - h) / 2;
        setLocation(x, y);
        enableAdministratorRights(false);
        // Kept so the "Show sensor settings" button can be returned from green to its normal
        // colour.
        DefaultColor = btnShowSensorSettings.getBackground();
        // 32800 is the value the sensor-ID combo box assigns to its first entry, which is the
        // entry shown at start.
        SelectedSensorIDValue = 32800;
    }

    private JPanel getJContentPane() {
        if (jContentPane == null) {
            jContentPane = new JPanel();
            jContentPane.setLayout(new BorderLayout());
            jContentPane.add(getJPanel(), BorderLayout.CENTER);
        }
        return jContentPane;
    }


    /**
     * Called for each validated frame from another sensor ID: the first only counts, and from the
     * second on, polling stops and the window closes 150 ms later. A frame from this sensor resets
     * the count to 0.
     */
    private void closeFrame() {
        if(NotForThisSensorCounter >= 1) {
            StopGetConfigurationsTimer();
            StopNoReplyTimer();
            TimerToDo(150, 1);
        }
        NotForThisSensorCounter++;

    }


    /**
     * Dispatching WINDOW_CLOSING runs the frame's normal close handling, as if the user had closed
     * it.
     */
    private void SendWindowsCloseEvent() {
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Arms a refresh of the edit fields from the next settings reply; no countdown is set, so any
     * pending countdown still applies.
     */
    private JButton getBtnShowSensorSettings() {
        if (btnShowSensorSettings == null) {
            btnShowSensorSettings = new JButton();
            btnShowSensorSettings.setText("Show sensor settings");
            btnShowSensorSettings.setBounds(new Rectangle(25, 30, 155, 25));
            btnShowSensorSettings.setBounds(new Rectangle(257, 40, 192, 23));
            btnShowSensorSettings
                    .addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            // Stays green until UpdateSettings performs the refresh and restores
                            // DefaultColor.
                            btnShowSensorSettings.setBackground(Color.GREEN.darker());
                            ShowConfigurationSelected = true;
                            SettingFileLoaded = false;
                        }
                    });
        }
        return btnShowSensorSettings;
    }
	
	
	
	/**
	 * Parses the fields, then builds one frame in serialMsg: a single one-shot command if any flag
	 * is set, otherwise one code/value entry per selected setting.
	 */
	private void SendSetConfiguration(){
		int alarmSetpointValue;
		int alarmHystvalue;
		int FilterTimeValue;
		int MaxCalPercentValue;
		float ZeroCalibrationValueFloat;
		int   ZeroCalibrationValue;
		float SpanCalibrationValueFloat;
		int   SpanCalibrationValue;
		
		int checksum;
		int i;
		int count;
		int stepOneValue;
		int stepTwoValue;
		int stepThreeValue;
		int stepFourValue;
		
		boolean optionFail = false;
		
		
		// These fields are parsed every time, even when their option isn't selected, so any one of
		// them that isn't an integer stops the send; an error is shown and polling is started again.
		try {
		alarmSetpointValue = Integer.parseInt(jTextPaneChangeAlarmSetpoint.getText(), 10);
		alarmHystvalue = Integer.parseInt(jTextAlarmHyst.getText(), 10);
		FilterTimeValue = Integer.parseInt(jTextPaneChangeFilterTimeConst.getText(), 10);
		MaxCalPercentValue = Integer.parseInt(MaxCalPercentTextField.getText(), 10);
		
		ZeroCalibrationValueFloat = 0;
		ZeroCalibrationValue = 0;
		SpanCalibrationValueFloat = 0;
		SpanCalibrationValue = 0;
		
		// "--" is the placeholder before the first reply and leaves the value at 0.
		if(textFieldZeroCal.getText().compareTo("--")!=0)
				ZeroCalibrationValueFloat=Float.valueOf(textFieldZeroCal.getText());
		if(textFieldSPANCal.getText().compareTo("--")!=0)
				SpanCalibrationValueFloat=Float.valueOf(textFieldSPANCal.getText());
			
		// Converted to thousandths and truncated: "12.3" gives 12300.
		ZeroCalibrationValue=(int)(ZeroCalibrationValueFloat*1000);
		SpanCalibrationValue=(int)(SpanCalibrationValueFloat*1000);
		
		stepOneValue = Integer.parseInt(textFieldStepOne.getText(), 10);
		stepTwoValue = Integer.parseInt(textFieldStepTwo.getText(), 10);
		stepThreeValue = Integer.parseInt(textFieldStepThree.getText(), 10);
		stepFourValue = Integer.parseInt(textFieldStepFour.getText(), 10);
		} catch (NumberFormatException e) {
			// Float.valueOf also throws NumberFormatException, so a bad zero or span text ends up
			// here too.
			ShowMessage("The value must be a integer");
			// Every one-shot flag is dropped, so a failed send is not retried automatically.
			SendHBDXZeroAndSpanCalibrationValues = StartHBDXCalibration = SendMaxCalPercent = offsetCalibrateFunctionSelected = start4mACalFunctionSelected = start20mACalFunctionSelected = stopmACalFunctionSelected = increasemAFunctionSelected = decreasemAFunctionSelected = false;
			StartConfigurationTimer();
			return;
		}
		
		
		// Same STX and ID bytes as the other frames; i = 3 makes the first pre-increment write the
		// payload at index 4.
		serialMsg[0]=(byte) 0x02;
		serialMsg[1]=(byte) 0x11;
		serialMsg[2]=(byte) 0x80;
		i=3;
		checksum=0;
		payloadlength=0;
		
		// Only the first set flag in this chain is sent; any later set flag stays true and is sent
		// by the next call.
		if(SendHBDXZeroAndSpanCalibrationValues)
		{
			// Code plus a four-byte little-endian value: 12300 = 0x300C is sent as 0x0C, 0x30,
			// 0x00, 0x00.
			payloadlength += 5;
			serialMsg[++i]=(byte) 0x31;// Start Zero Cal command
			serialMsg[++i]=(byte) ZeroCalibrationValue; //low byte
			serialMsg[++i]=(byte) (ZeroCalibrationValue>>8); //mid byte
			serialMsg[++i]=(byte) (ZeroCalibrationValue>>16); //Hibyte
			serialMsg[++i]=(byte) (ZeroCalibrationValue>>24);  // Hibyte
			
			payloadlength += 5;
			serialMsg[++i]=(byte) 0x32;// Start Span Cal command
			serialMsg[++i]=(byte) SpanCalibrationValue; //low byte
			serialMsg[++i]=(byte) (SpanCalibrationValue>>8); //mid byte
			serialMsg[++i]=(byte) (SpanCalibrationValue>>16); //Hibyte
			serialMsg[++i]=(byte) (SpanCalibrationValue>>24);  // Hibyte
			
			// Sending also locks the zero/span fields and unticks their checkbox, so later replies
			// can refresh those fields again.
			SendHBDXZeroAndSpanCalibrationValues=false;
			SendZeroSpanValueCheckBox.setSelected(false);
			SendZeroSpanCalSelected=SendZeroSpanValueCheckBox.isSelected();
			textFieldZeroCal.setEditable(false);
			textFieldSPANCal.setEditable(false);
			SendZeroAndSpanCalValues.setEnabled(false);
		}
		else if(StartHBDXCalibration)
		{
			payloadlength += 2;
			serialMsg[++i]=(byte) 0x30;  // Start calibration command
			serialMsg[++i]=(byte) StartHBDXCalZeroOrMaxCal; 
			StartHBDXCalibration=false;
		}
		else if(SendMaxCalPercent)
		{
			SendMaxCalPercent=false;
			payloadlength += 2;
			serialMsg[++i]=(byte) 0x30;  // Start calibration command
			serialMsg[++i]=(byte) MaxCalPercentValue; // Max cal to FSD %
		}
		else if(offsetCalibrateFunctionSelected)
		{
			payloadlength += 1;
			serialMsg[++i]=(byte) 0x33;
			offsetCalibrateFunctionSelected = false;
		}
		else if(start4mACalFunctionSelected)
		{
			payloadlength += 1;
			serialMsg[++i]=(byte) 0x62;
			start4mACalFunctionSelected = false;
		}
		else if(start20mACalFunctionSelected)
		{
			payloadlength += 1;
			serialMsg[++i]=(byte) 0x63;
			start20mACalFunctionSelected = false;
		}
		else if(stopmACalFunctionSelected)
		{
			payloadlength += 1;
			serialMsg[++i]=(byte) 0x66;
			stopmACalFunctionSelected = false;
		}
		else if(increasemAFunctionSelected)
		{
			payloadlength += 1;
			serialMsg[++i]=(byte) 0x64;
			increasemAFunctionSelected = false;
		}
		else if(decreasemAFunctionSelected)
		{
			payloadlength += 1;
			serialMsg[++i]=(byte) 0x65;
			decreasemAFunctionSelected = false;
		}
		else
		{
			// Add all options of data to send loop from here.
			if (FilterTimeConstSelected) // check of the filter add to serialize is active 
			{
				// Each selected setting adds a code byte and a value byte; values are cast to
				// byte, so only the low eight bits are sent.
				payloadlength += 2;
				serialMsg[++i]=(byte) 0x02;	
				 serialMsg[++i]=(byte) FilterTimeValue; 	
			}
			if(alarmPointSelected) // check of the alarmpoint add to serialize is active 
			{
				
				payloadlength += 2;
				
				 serialMsg[++i]=(byte) 0x15;	
				 serialMsg[++i]=(byte) alarmSetpointValue; 
				
			}
			if(alarmHystSelected) // check of the alarm hysterisis add to serialize is active 
			{
				payloadlength += 2;
				serialMsg[++i]=(byte) 0x16;	
				serialMsg[++i]=(byte) alarmHystvalue;
			}
			
			if(NCorNOModeSelected) // check of the NC or NO alarm 
			{
				payloadlength += 2;
				serialMsg[++i]=(byte) 0x17;	
				if(SelectedNCorNOmode)
					serialMsg[++i]=(byte) 0x01;
				else
					serialMsg[++i]=(byte) 0x00;
			}
			
			if(analogOrDigitalModeSelected) // check of the analog or digital Modes 
			{
				payloadlength += 2;
				serialMsg[++i]=(byte) 0x18;	
				if(SelectedAnalogOrDigital_mode)
					serialMsg[++i]=(byte) 0x01;
				else
					serialMsg[++i]=(byte) 0x00;
			}
			
			if(StepOneSelected) // check of Step1 
			{
				payloadlength += 2;
				serialMsg[++i]=(byte) 0x19;	
				serialMsg[++i]=(byte) stepOneValue;
			}
			if(StepTwoSelected) // check of Step2 
			{
				payloadlength += 2;
				serialMsg[++i]=(byte) 0x1a;	
				serialMsg[++i]=(byte) stepTwoValue;
			}
			if(StepThreeSelected) // check of Step3 
			{
				payloadlength += 2;
				serialMsg[++i]=(byte) 0x1b;	
				serialMsg[++i]=(byte) stepThreeValue;
			}
			if(StepFourSelected) // check of Step4 
			{
				payloadlength += 2;
				serialMsg[++i]=(byte) 0x1c;	
				serialMsg[++i]=(byte) stepFourValue;
			}
			// A loaded file also carries zero and span, sent with the same codes and layout as the
			// diagnostic-tab send.
			if(SettingFileLoaded) // check of Settingfile
			{
				payloadlength += 5;
				serialMsg[++i]=(byte) 0x31;// Start Zero Cal command
				serialMsg[++i]=(byte) ZeroCalibrationValue; //low byte
				serialMsg[++i]=(byte) (ZeroCalibrationValue>>8); //mid byte
				serialMsg[++i]=(byte) (ZeroCalibrationValue>>16); //Hibyte
				serialMsg[++i]=(byte) (ZeroCalibrationValue>>24);  // Hibyte
				
				payloadlength += 5;
				serialMsg[++i]=(byte) 0x32;// Start Span Cal command
				serialMsg[++i]=(byte) SpanCalibrationValue; //low byte
				serialMsg[++i]=(byte) (SpanCalibrationValue>>8); //mid byte
				serialMsg[++i]=(byte) (SpanCalibrationValue>>16); //Hibyte
				serialMsg[++i]=(byte) (SpanCalibrationValue>>24);  // Hibyte
			}
			
			// Two ID bytes, low first: 32800 = 0x8020 is sent as 0x20, 0x80.
			if(SensorIDSelected) // check of the sensor ID 
			{
				payloadlength += 3;
				serialMsg[++i]=(byte) 0x61;
				serialMsg[++i]=(byte) SelectedSensorIDValue;
				serialMsg[++i]=(byte) (SelectedSensorIDValue>>8);
			}
			
			
			
		}
			
			
		if(!optionFail)
		{
			// The largest payload here is 18 + 10 + 3 = 31 bytes, so the frame stays well inside
			// the 100-entry buffer.
			serialMsg[3]=(byte) payloadlength;
			
			// Same checksum as the poll frame, over the two ID bytes, the length and the payload.
			for(count=0;count<=payloadlength+2;count++)
			{
				if(serialMsg[count+1]<0)
				{
					int temp=256+serialMsg[count+1];
					checksum+= temp^0xffff;
				}
				else
					checksum+= serialMsg[count+1]^0xffff;
				checksum&=0xffff;
			}
			serialMsg[++i]=(byte) checksum;
			serialMsg[++i]=(byte) (checksum>>8);
			
			if(serialPortHandler != null)
			{
				// The full frame is scheduled 40 ms ahead before the lead byte is written; without
				// a port, neither happens and polling stays stopped.
				TimerToDo(40, 0);
				
				Byte stx = (byte)0x02;
				OutputStream outStream=serialPortHandler.getSerialOutputStream(); 
				
					for(count=0;count<1;count++){
				
						try {
								outStream.write(stx);
								outputStreamFailCounter=0;
							}
							catch (IOException e1){
								outputStreamFailCounter++;
								if(outputStreamFailCounter >= gOutputStreamFailNumber)
									HandleOutputStreamError();
								e1.printStackTrace();
							}
					}
			}
		}
		
		else
			StartConfigurationTimer();
			
	}
	
	
	
	/**
	 * Label above the loaded file name.
	 */
	private JLabel getSettingFileNameText() {
		if (SettingFileNameText == null) {
			SettingFileNameText = new JLabel();
			SettingFileNameText.setText("Setting file loaded:");
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setBounds(new Rectangle(464, 584, 165, 15));
			SettingFileNameText.setBounds(new Rectangle(588, 584, 165, 15));
		}
		return SettingFileNameText;
	}
	
	private JLabel getSettingFileName() {
		if (SettingFileName == null) {
			SettingFileName = new JLabel();
			// The dashed placeholder means no file is loaded; edits set it back to this text.
			SettingFileName.setText("-----------------------");
			SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileName.setBounds(new Rectangle(588, 604, 165, 15));
		}
		return SettingFileName;
	}
	
	
	/**
	 * Ticks or unticks the nine setting checkboxes together; the sensor ID and zero/span
	 * selections are not affected.
	 */
	private JCheckBox getSendAllDataCheckBox() {
		if (SendAllDataCheckBox == null) {
			SendAllDataCheckBox = new JCheckBox();
			SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
			SendAllDataCheckBox.setBounds(588, 549, 20, 20);
			SendAllDataCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					if(SendAllDataCheckBox.isSelected())
					{
						jFilterTimeConstCheckBox.setSelected(true);
						FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
						jalarmSetpointCheckBox.setSelected(true);
						alarmPointSelected = jalarmSetpointCheckBox.isSelected();
						jalarmHystCheckBox.setSelected(true);
						alarmHystSelected = jalarmHystCheckBox.isSelected();
						checkBoNCOrNO.setSelected(true);
						NCorNOModeSelected = checkBoNCOrNO.isSelected();
						jAnalogOrDigitalOutputCheckBox.setSelected(true);
						analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
						checkBoxStepOne.setSelected(true);
						StepOneSelected = checkBoxStepOne.isSelected();
						checkBoxStepTwo.setSelected(true);
						StepTwoSelected = checkBoxStepTwo.isSelected();
						checkBoxStepThree.setSelected(true);
						StepThreeSelected = checkBoxStepThree.isSelected();
						checkBoxStepFour.setSelected(true);
						StepFourSelected = checkBoxStepFour.isSelected();
					}
					else
					{
						jFilterTimeConstCheckBox.setSelected(false);
						FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
						jalarmSetpointCheckBox.setSelected(false);
						alarmPointSelected = jalarmSetpointCheckBox.isSelected();
						jalarmHystCheckBox.setSelected(false);
						alarmHystSelected = jalarmHystCheckBox.isSelected();
						checkBoNCOrNO.setSelected(false);
						NCorNOModeSelected = checkBoNCOrNO.isSelected();
						jAnalogOrDigitalOutputCheckBox.setSelected(false);
						analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
						checkBoxStepOne.setSelected(false);
						StepOneSelected = checkBoxStepOne.isSelected();
						checkBoxStepTwo.setSelected(false);
						StepTwoSelected = checkBoxStepTwo.isSelected();
						checkBoxStepThree.setSelected(false);
						StepThreeSelected = checkBoxStepThree.isSelected();
						checkBoxStepFour.setSelected(false);
						StepFourSelected = checkBoxStepFour.isSelected();
					}
				}
			});
		}
		return SendAllDataCheckBox;
	}
	
	private JLabel getLabel() {
		if (label == null) {
			label = new JLabel();
			label.setText("Select all data");
			label.setBounds(new Rectangle(587, 479, 142, 15));
			label.setBounds(616, 553, 88, 15);
		}
		return label;
	}
	protected void enableBootloaderRights(boolean bootloadAllowed) {
			
	}
	
	/**
	 * Shows or hides the admin frame, offset calibration, the mA calibration buttons and the
	 * sensor ID controls together.
	 */
	protected void enableAdministratorRights(boolean select)
	{
		if(select)
		{
			AdministratorRights=true;
			jHBLCAdminSettings.setVisible(true);
			offsetCalibrateText.setVisible(true);
			OffsetCalbutton.setVisible(true);
			btnStart4mACal.setVisible(true);
			Start4mACal.setVisible(true);
			Start20mACal.setVisible(true);
			btnStart20mACal.setVisible(true);
			lblStopmACalibrate.setVisible(true);
			btnStopmACal.setVisible(true);
			lblIncreaseMa.setVisible(true);
			btnIncreaseMa.setVisible(true);
			lblDecreaseMa.setVisible(true);
			btnDecreaseMa.setVisible(true);
			SensorIDcomboBox.setVisible(true);
			SensorIDcheckBox.setVisible(true);
            sensorIDText.setVisible(true);
		}
		else
		{
			AdministratorRights=false;
			jHBLCAdminSettings.setVisible(false);
			offsetCalibrateText.setVisible(false);
			OffsetCalbutton.setVisible(false);
			btnStart4mACal.setVisible(false);
			Start4mACal.setVisible(false);
			Start20mACal.setVisible(false);
			btnStart20mACal.setVisible(false);
			lblStopmACalibrate.setVisible(false);
			btnStopmACal.setVisible(false);
			lblIncreaseMa.setVisible(false);
			btnIncreaseMa.setVisible(false);
			lblDecreaseMa.setVisible(false);
			btnDecreaseMa.setVisible(false);
			SensorIDcomboBox.setVisible(false);
			SensorIDcheckBox.setVisible(false);
			sensorIDText.setVisible(false);
		}
			
		
	}

	/**
	 * With automatic update off, a refresh is armed for the second settings reply.
	 */
	protected void autoUpdateRights(boolean autoUpdate) {
		if(autoUpdate)
			ShowConfigurationSelected=false;
		else
		{
			ShowConfigurationSelected=true;
			countDownForSync=2;
		}
			
	}
	
	
	/**
	 * Index 0 is NC and 1 is NO, matching the byte sent under code 0x17 and the values
	 * UpdateSettings reads.
	 */
	private JComboBox<String> getComboBoxNCorNO() {
		if (comboBoxNCorNO == null) {
			comboBoxNCorNO = new JComboBox<String>();
			comboBoxNCorNO.setBounds(new Rectangle(25, 152, 70, 25));
			comboBoxNCorNO.setBounds(25, 302, 70, 25);
			comboBoxNCorNO.addItem("NC");
		    comboBoxNCorNO.addItem("NO");
		    
		    comboBoxNCorNO.addActionListener(new ActionListener() {
		    	
				public void actionPerformed(ActionEvent e) {
				String calFunc;
				int IsItemSelected = comboBoxNCorNO.getSelectedIndex();
			    if (IsItemSelected >= 0) {

			      calFunc = (comboBoxNCorNO.getItemAt(comboBoxNCorNO.
			                                 getSelectedIndex())).toString();
			        if( calFunc.compareTo("NC")==0 )
			        	SelectedNCorNOmode=false;
			        else
				    if( calFunc.compareTo("NO")==0 )
				    	SelectedNCorNOmode=true;
				    
			        // Choosing either entry marks the relay function for sending and clears the
			        // loaded-file state.
			        checkBoNCOrNO.setSelected(true);
					NCorNOModeSelected=checkBoNCOrNO.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
			   }
			}
			
		    });
		}
		return comboBoxNCorNO;
	}
	
	
	private JCheckBox getCheckBoNCOrNO() {
		if (checkBoNCOrNO == null) {
			checkBoNCOrNO = new JCheckBox();
			checkBoNCOrNO.setBounds(new Rectangle(135, 154, 20, 20));
			checkBoNCOrNO.setBounds(135, 304, 20, 20);
			checkBoNCOrNO.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {    
      				
      				NCorNOModeSelected=checkBoNCOrNO.isSelected();
      				
				}
			});
		}
		return checkBoNCOrNO;
	
	}

	private void ShowAllParameters() {
		
	}
	
	private JLabel getStart4mACal() {
		if (Start4mACal == null) {
			Start4mACal = new JLabel();
			Start4mACal.setText("Start 4 mA Calibrate:");
			Start4mACal.setBounds(new Rectangle(25, 554, 145, 15));
			Start4mACal.setBounds(25, 439, 122, 15);
		}
		return Start4mACal;
	}

	/**
	 * Each admin mA button sets one one-shot flag and schedules the send in 800 ms; this one sends
	 * command 0x62.
	 */
	@SuppressWarnings("deprecation")
	private JButton getBtnStart4mACal() {
		if (btnStart4mACal == null) {
			btnStart4mACal = new JButton();
			btnStart4mACal.setText("Start 4mA cal");
			btnStart4mACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStart4mACal.setBounds(25, 459, 122, 25);
			btnStart4mACal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					start4mACalFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();   
					TimerToDo(800, 5);
				}
			});
		}
		return btnStart4mACal;
	}
	private JLabel getStart20mACal() {
		if (Start20mACal == null) {
			Start20mACal = new JLabel();
			Start20mACal.setText("Start 20 mA Calibrate:");
			Start20mACal.setBounds(new Rectangle(25, 554, 145, 15));
			Start20mACal.setBounds(190, 439, 122, 15);
		}
		return Start20mACal;
	}
	/**
	 * Sends command 0x63 through the same delayed send.
	 */
	@SuppressWarnings("deprecation")
	private JButton getBtnStart20mACal() {
		if (btnStart20mACal == null) {
			btnStart20mACal = new JButton();
			btnStart20mACal.setText("Start 20mA cal");
			btnStart20mACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStart20mACal.setBounds(190, 458, 122, 25);
			btnStart20mACal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					start20mACalFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();   
					TimerToDo(800, 5);
				}
			});
		}
		return btnStart20mACal;
	}
	private JLabel getLabel_6_1() {
		if (lblStopmACalibrate == null) {
			lblStopmACalibrate = new JLabel();
			lblStopmACalibrate.setText("Stop mA Calibrate:");
			lblStopmACalibrate.setBounds(new Rectangle(25, 554, 145, 15));
			lblStopmACalibrate.setBounds(358, 440, 122, 15);
		}
		return lblStopmACalibrate;
	}
	/**
	 * Sends command 0x66 through the same delayed send.
	 */
	@SuppressWarnings("deprecation")
	private JButton getButton_1_1() {
		if (btnStopmACal == null) {
			btnStopmACal = new JButton();
			btnStopmACal.setText("Stop mA cal");
			btnStopmACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStopmACal.setBounds(358, 459, 122, 25);
			btnStopmACal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					stopmACalFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();   
					TimerToDo(800, 5);
				}
			});
		}
		return btnStopmACal;
	}
	private JLabel getLblIncreaseMa() {
		if (lblIncreaseMa == null) {
			lblIncreaseMa = new JLabel();
			lblIncreaseMa.setText("Increase mA:");
			lblIncreaseMa.setBounds(new Rectangle(25, 554, 145, 15));
			lblIncreaseMa.setBounds(25, 496, 122, 15);
		}
		return lblIncreaseMa;
	}
	/**
	 * Sends command 0x64; each click sends one command frame.
	 */
	@SuppressWarnings("deprecation")
	private JButton getBtnIncreaseMa() {
		if (btnIncreaseMa == null) {
			btnIncreaseMa = new JButton();
			btnIncreaseMa.setText("Increase mA");
			btnIncreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
			btnIncreaseMa.setBounds(25, 515, 122, 25);
			btnIncreaseMa.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					increasemAFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();   
					TimerToDo(800, 5);
				}
			});
		}
		return btnIncreaseMa;
	}
	private JLabel getLblDecreaseMa() {
		if (lblDecreaseMa == null) {
			lblDecreaseMa = new JLabel();
			lblDecreaseMa.setText("Decrease mA:");
			lblDecreaseMa.setBounds(new Rectangle(25, 554, 145, 15));
			lblDecreaseMa.setBounds(190, 495, 122, 15);
		}
		return lblDecreaseMa;
	}
	/**
	 * Sends command 0x65; each click sends one command frame.
	 */
	@SuppressWarnings("deprecation")
	private JButton getBtnDecreaseMa() {
		if (btnDecreaseMa == null) {
			btnDecreaseMa = new JButton();
			btnDecreaseMa.setText("Decrease mA");
			btnDecreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
			btnDecreaseMa.setBounds(190, 514, 122, 25);
			btnDecreaseMa.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					decreasemAFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();   
					TimerToDo(800, 5);
				}
			});
		}
		return btnDecreaseMa;
	}
	/**
	 * Maps each entry to a two-byte ID sent under code 0x61, from 32800 for the first entry to
	 * 32788 for the last.
	 */
	private JComboBox<String> getSensorIDcomboBox() {
		if (SensorIDcomboBox == null) {
			SensorIDcomboBox = new JComboBox<String>();
			SensorIDcomboBox.setBounds(new Rectangle(25, 152, 70, 25));
			SensorIDcomboBox.setBounds(368, 572, 94, 25);
			SensorIDcomboBox.addItem ("HBCT");
			SensorIDcomboBox.addItem ("HBTS");
			SensorIDcomboBox.addItem ("HBCP_4S");
			SensorIDcomboBox.addItem ("HBSOQ");
			SensorIDcomboBox.addItem ("HBDF_AO1");
			SensorIDcomboBox.addItem ("HBX_AO1");
			
			
			SensorIDcomboBox.addActionListener (new ActionListener () {
				public void actionPerformed(ActionEvent e) {
					String calFunc;
					int IsItemSelected = SensorIDcomboBox.getSelectedIndex();
					if(IsItemSelected >= 0) {
						calFunc = SensorIDcomboBox.getItemAt(SensorIDcomboBox.getSelectedIndex()).toString();
						if (calFunc.compareTo("HBCT") == 0){
							SelectedSensorIDValue = 32800;
						}
						else if (calFunc.compareTo("HBTS") == 0){
							SelectedSensorIDValue = 32784;
						}
						else if (calFunc.compareTo("HBCP_4S") == 0){
							SelectedSensorIDValue = 32785;
						}
						else if (calFunc.compareTo("HBSOQ") == 0){
							SelectedSensorIDValue = 32786;
						}
						else if (calFunc.compareTo("HBDF_AO1") == 0){
							SelectedSensorIDValue = 32787;
						}
						else if (calFunc.compareTo("HBX_AO1") == 0){
							SelectedSensorIDValue = 32788;
						}
						else if (calFunc.compareTo("HBX_AO1") == 0){
							SelectedSensorIDValue = 32788;
						}
						// Picking an entry marks the new ID for sending with the next "Save to
						// sensor".
						SensorIDcheckBox.setSelected(true);
						SensorIDSelected = SensorIDcheckBox.isSelected();
					}
				}
			}
					);   
		}
		return SensorIDcomboBox;
	}
	private JCheckBox getSensorIDcheckBox() {
		if (SensorIDcheckBox == null) {
			SensorIDcheckBox = new JCheckBox();
			SensorIDcheckBox.setBounds(new Rectangle(135, 154, 20, 20));
			SensorIDcheckBox.setBounds(475, 571, 20, 20);
			SensorIDcheckBox.addActionListener (new ActionListener () {
				public void actionPerformed(ActionEvent e) {
					SensorIDSelected = SensorIDcheckBox.isSelected();
				}
			});
		}
		return SensorIDcheckBox;
	}
	/**
	 * The four step fields share one pattern: any change re-runs validation, ticks the step's
	 * checkbox and clears the loaded-file state.
	 */
	private JTextField getTextFieldStepOne() {
		if (textFieldStepOne == null) {
			textFieldStepOne = new JTextField();
			textFieldStepOne.setText("10");
			textFieldStepOne.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldStepOne.setBounds(190, 199, 60, 25);
			textFieldStepOne.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepOne.setSelected(true);
					StepOneSelected = checkBoxStepOne.isSelected();
					
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepOne.setSelected(true);
					StepOneSelected = checkBoxStepOne.isSelected();
					
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepOne.setSelected(true);
					StepOneSelected = checkBoxStepOne.isSelected();
					
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});   		}
		return textFieldStepOne;
	}
	private JTextField getTextFieldStepTwo() {
		if (textFieldStepTwo == null) {
			textFieldStepTwo = new JTextField();
			textFieldStepTwo.setText("25");
			textFieldStepTwo.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldStepTwo.setBounds(190, 255, 60, 25);
			textFieldStepTwo.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepTwo.setSelected(true);
					StepTwoSelected = checkBoxStepTwo.isSelected();
					
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepTwo.setSelected(true);
					StepTwoSelected = checkBoxStepTwo.isSelected();
					
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepTwo.setSelected(true);
					StepTwoSelected = checkBoxStepTwo.isSelected();
					
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});   		}
		return textFieldStepTwo;
	}
	private JTextField getTextFieldStepThree() {
		if (textFieldStepThree == null) {
			textFieldStepThree = new JTextField();
			textFieldStepThree.setText("50");
			textFieldStepThree.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldStepThree.setBounds(190, 302, 60, 25);
			textFieldStepThree.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepThree.setSelected(true);
					StepThreeSelected = checkBoxStepThree.isSelected();
					
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepThree.setSelected(true);
					StepThreeSelected = checkBoxStepThree.isSelected();
					
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepThree.setSelected(true);
					StepThreeSelected = checkBoxStepThree.isSelected();
					
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});   		}
		return textFieldStepThree;
	}
	private JTextField getTextFieldStepFour() {
		if (textFieldStepFour == null) {
			textFieldStepFour = new JTextField();
			textFieldStepFour.setText("80");
			textFieldStepFour.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldStepFour.setBounds(368, 152, 60, 25);
			textFieldStepFour.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepFour.setSelected(true);
					StepFourSelected = checkBoxStepFour.isSelected();
					
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepFour.setSelected(true);
					StepFourSelected = checkBoxStepFour.isSelected();
					
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepFour.setSelected(true);
					StepFourSelected = checkBoxStepFour.isSelected();
					
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});   		}
		return textFieldStepFour;
	}
	/**
	 * The step checkboxes only mirror their state into the matching StepSelected flag.
	 */
	private JCheckBox getCheckBoxStepOne() {
		if (checkBoxStepOne == null) {
			checkBoxStepOne = new JCheckBox();
			checkBoxStepOne.setBounds(new Rectangle(135, 204, 20, 20));
			checkBoxStepOne.setBounds(292, 202, 20, 20);
			checkBoxStepOne.addActionListener (new ActionListener () {
				public void actionPerformed(ActionEvent e) {
					StepOneSelected = checkBoxStepOne.isSelected();
				}
			});   
		}
		return checkBoxStepOne;
	}
	private JCheckBox getCheckBoxStepTwo() {
		if (checkBoxStepTwo == null) {
			checkBoxStepTwo = new JCheckBox();
			checkBoxStepTwo.setBounds(new Rectangle(135, 204, 20, 20));
			checkBoxStepTwo.setBounds(292, 253, 20, 20);
			checkBoxStepTwo.addActionListener (new ActionListener () {
				public void actionPerformed(ActionEvent e) {
					StepTwoSelected = checkBoxStepTwo.isSelected();
				}
			});   
		}
		return checkBoxStepTwo;
	}
	private JCheckBox getCheckBoxStepThree() {
		if (checkBoxStepThree == null) {
			checkBoxStepThree = new JCheckBox();
			checkBoxStepThree.setBounds(new Rectangle(135, 204, 20, 20));
			checkBoxStepThree.setBounds(292,302, 20, 20);
			checkBoxStepThree.addActionListener (new ActionListener () {
				public void actionPerformed(ActionEvent e) {
					StepThreeSelected = checkBoxStepThree.isSelected();
				}
			});   
		}
		return checkBoxStepThree;
	}
	private JCheckBox getCheckBoxStepFour() {
		if (checkBoxStepFour == null) {
			checkBoxStepFour = new JCheckBox();
			checkBoxStepFour.setBounds(new Rectangle(135, 204, 20, 20));
			checkBoxStepFour.setBounds(475, 152, 20, 20);
			checkBoxStepFour.addActionListener (new ActionListener () {
				public void actionPerformed(ActionEvent e) {
					StepFourSelected = checkBoxStepFour.isSelected();
				}
			});   
		}
		return checkBoxStepFour;
	}
	/**
	 * The step labels are enabled only in Analog mode, through fadeoutControl.
	 */
	private JLabel getOutputStepOne() {
		if (OutputStepOne == null) {
			OutputStepOne = new JLabel();
			OutputStepOne.setText("Output step 1 in %:");
			OutputStepOne.setBounds(new Rectangle(190, 131, 142, 15));
			OutputStepOne.setBounds(190, 181, 142, 15);
		}
		return OutputStepOne;
	}
	private JLabel getOutputStepTwo() {
		if (OutputStepTwo == null) {
			OutputStepTwo = new JLabel();
			OutputStepTwo.setText("Output step 2 in %:");
			OutputStepTwo.setBounds(new Rectangle(190, 131, 142, 15));
			OutputStepTwo.setBounds(190, 231, 142, 15);
		}
		return OutputStepTwo;
	}
	private JLabel getOutputStepThree() {
		if (OutputStepThree == null) {
			OutputStepThree = new JLabel();
			OutputStepThree.setText("Output step 3 in %:");
			OutputStepThree.setBounds(new Rectangle(190, 131, 142, 15));
			OutputStepThree.setBounds(190, 281, 142, 15);
		}
		return OutputStepThree;
	}
	private JLabel getOutputStepFour() {
		if (OutputStepFour == null) {
			OutputStepFour = new JLabel();
			OutputStepFour.setText("Output step 4 in %:");
			OutputStepFour.setBounds(new Rectangle(190, 131, 142, 15));
			OutputStepFour.setBounds(368, 131, 142, 15);
		}
		return OutputStepFour;
	}
	

 }
