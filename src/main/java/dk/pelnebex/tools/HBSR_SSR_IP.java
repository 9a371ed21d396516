/*
 * Swing window that configures one kind of sensor over a serial port and can also load new
 * firmware into it. After onActivate registers the Callback and creates the twelve one-shot
 * timers, a polling loop sends a get-configuration frame roughly every 540 ms. The Callback
 * rebuilds each reply byte by byte, checks its 16-bit checksum and sensor ID, and passes it to
 * UpdateSettings, which fills the display according to the firmware layout it detects. Buttons
 * queue set, reset, calibration and bootload requests through the numbered timers; framed requests
 * write a lone start byte first and the full frame 40 ms later. Edit fields share
 * ValidateVariable, and per-setting flags choose which parameter pairs go into the next frame;
 * settings can also be saved to and loaded from a text file in a fixed line order.
 */
package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.util.Timer;
import java.util.TimerTask;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.StyledDocument;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.BorderLayout;
import java.awt.Dimension;
import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;
import dk.pelnebex.tools.common.file.TextFileFilter;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import javax.swing.JScrollPane;
import java.io.OutputStream;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import dk.pelnebex.tools.common.file.BlfFileFilter;
import java.awt.GridBagLayout;
import java.io.FileNotFoundException;
import java.io.FileReader;
import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import java.awt.Toolkit;
import javax.swing.ToolTipManager;
import java.awt.event.WindowEvent;

/**
 * Fields and methods such as serialPortHandler, payloadData, outputStreamFailCounter,
 * simulateRights, WithoutAutomaticallyUpdate, connectedSensorID, markCommActive and
 * HandleOutputStreamError are not declared in this class, so they come from HBToolBase. The
 * constructor passes 0x8050 to it, and that is the same ID the Callback accepts.
 */
public class HBSR_SSR_IP extends HBToolBase {
	
	private static final long serialVersionUID = 1L;
	
	private JPanel jContentPane = null;
	private JPanel jPanel = null;
	private JPanel commandPanel = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel6 = null;
	private JPanel jPanel9 = null;
	private JPanel jPanel10 = null;
	

	private JButton jButton3 = null;  //    @jve:decl-index=0:visual-constraint="700,26"
	private JTextField jTextPaneAlarmHysterese = null;  //    @jve:decl-index=0:visual-constraint="743,40"
	private JLabel AlarmHysterese = null;  //    @jve:decl-index=0:visual-constraint="736,17"

	

	/**
	 * When true, the next configuration reply that finds countDownForSync at zero copies the
	 * sensor's stored values into the edit fields and then clears this flag.
	 */
	boolean ShowConfigurationSelected;  //    @jve:decl-index=0:
	
	/**
	 * Number of configuration replies to let pass before that copy happens. It is set to 2 when
	 * armed and lowered by one on every reply, so the copy happens on the second reply after
	 * arming.
	 */
	int countDownForSync;
	
	/**
	 * Each flag ending in Selected mirrors the checkbox beside one setting, and
	 * SendSetConfiguration adds a parameter only when its flag is true. Calling setSelected on a
	 * checkbox does not fire its ActionListener, so any code that ticks a box copies isSelected()
	 * into the flag itself.
	 */
	boolean FilterFunctionConstSelected;  //    @jve:decl-index=0:
	boolean HeaterSetPointSelected;  //    @jve:decl-index=0:
	/**
	 * True means 'NO' and false means 'NC'; it is sent as value 1 or 0 of parameter 3 and saved as
	 * NO or NC in the settings file.
	 */
	boolean SelectedHighLowAlarm;
	/**
	 * True means 'ON'. It starts true to match the calibration combo box, whose default selection
	 * is index 1, "ON".
	 */
	boolean SelectedCalibrationFunction = true;  //    @jve:decl-index=0:
	boolean CalibrationFunctionSelected;  //    @jve:decl-index=0:
	boolean SettingHighLowAlarmSelected; //    @jve:decl-index=0:
	/**
	 * Value sent with parameter 0 when CalibrateSetPointSelected is set, and written to the
	 * settings file as ON or OFF.
	 */
	boolean SelectedCalibrateSetPoint;   //    @jve:decl-index=0:
	/**
	 * Marks a calibration request in flight. While it is set, SendTheMessage starts the 1 s timer
	 * 11, and the next 0x23 reply counts as calibration feedback instead of a settings
	 * acknowledgement.
	 */
	boolean CalibrationRequestIsSent;
	boolean CalibrateSetPointSelected;
	boolean AlarmHystereseSelected;  //    @jve:decl-index=0:
	boolean COMNegValueSeleceted;  //    @jve:decl-index=0:
	boolean COMPosValueSeleceted;  //    @jve:decl-index=0:
	boolean TempCalSeleceted;  //    @jve:decl-index=0:
	boolean eraseEEPROMSelected;  //    @jve:decl-index=0:

	
	private JCheckBox jAlarmHystereseCheckBox = null;

	private JLabel jLabelPicture = null;
	private JLabel jLabelPicture1 = null;
	private JTextPane jTextPane = null;

	/**
	 * new Color(0xff) is pure blue. The code only uses this field to reach Color's static
	 * constants such as RED and GREEN.
	 */
	private Color color = new Color(0xff);
	/**
	 * Replaced in initialize by the real background of 'Show sensor settings', so UpdateSettings
	 * can undo that button's green highlight.
	 */
	private Color DefaultColor = new Color(0xff);
	
	
	
	private JPanel jPanelText = null;
	private JLabel SetConfiguration = null;

	/**
	 * Outgoing frame shared by SendSetConfiguration, SendStartBootload and SendResetToDefault, and
	 * read 40 ms later by SendTheMessage or SendTheBootloadMessage. Layout: STX 2, bytes 80 and
	 * -128, length, payload pairs, checksum low byte then high byte. The boxed elements start
	 * null, so the writers depend on the builder having filled indices 0 to payloadlength+5.
	 */
	Byte serialMsg[] = new Byte[100];

	/**
	 * The get-configuration request has its own buffer, so a poll built while a set frame waits
	 * for its timer does not overwrite serialMsg.
	 */
	Byte serialGetConfMsg[] = new Byte[100];
	/**
	 * Payload byte count of serialMsg; the whole frame is payloadlength + 6 bytes (STX, two ID
	 * bytes, length, payload, two checksum bytes).
	 */
	int payloadlength;
	int Configpayloadlength;
	  
	/**
	 * One java.util.Timer per numbered job, created anew by TimerToDo for each one-shot schedule:
	 * 0 writes serialMsg, 1 closes the window, 2 starts the next poll, 3 sends the poll, 4 detects
	 * no reply, 5 sends settings, 6 sends the reset, 7 is the receive timeout, 8 starts a
	 * bootload, 9 writes the bootload frame, 10 resends a page, 11 is the calibration timeout.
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
	 * Each task cancels its own Timer first, which lets that Timer's background thread end after
	 * this single run.
	 */
	class Timer0ToDoTask extends TimerTask{
		@Override
		public void run(){
			timer0.cancel();
			SendTheMessage();
		}
	}

	/**
	 * Runs 150 ms after closeFrame and closes the window.
	 */
	class Timer1ToDoTask extends TimerTask{
		@Override
		public void run(){
			timer1.cancel();
			SendWindowsCloseEvent();
		}
	}

	/**
	 * Starts the next cycle of the polling loop; it is scheduled by StartConfigurationTimer.
	 */
	class Timer2ToDoTask extends TimerTask{
		@Override
		public void run(){
			timer2.cancel();
			GetReadyToSendTheConfiguration();
		}
	}
	
	/**
	 * Second half of a poll, 40 ms after GetReadyToSendTheConfiguration wrote its lone STX.
	 */
	class Timer3ToDoTask extends TimerTask{
		@Override
		public void run(){
			timer3.cancel();
			SendGetConfiguration();
		}
	}

	class Timer4ToDoTask extends TimerTask{
		/**
		 * Captured when the task is built. TimerToDo assigns the new timer4 before it constructs
		 * this task, so the task holds the Timer it runs on even after a later StartNoReplyTimer
		 * puts another Timer in timer4.
		 */
		private final Timer ownTimer = timer4;
		@Override
		public void run(){
			ownTimer.cancel();

			// With the default of 2, the first timeout only lowers the count to 1; the second
			// finds 1, resets the count to 2 and reports the sensor as gone. Every configuration
			// reply resets the count, so only timeouts with no reply in between add up.
			if(missingResponse-- <= 1){
				missingResponse = gDefaultMissingResponse_c;
				ThisIsNewHWWeAreTalkingTo(false, 0);
			}
		}
	}

	/**
	 * Runs 800 ms after a settings, calibration or temperature-calibration button queued a send.
	 */
	class Timer5ToDoTask extends TimerTask{
		@Override
		public void run(){
			timer5.cancel();
			SendSetConfiguration();
		}
	}
	
	/**
	 * Runs 800 ms after 'Reset sensor' was pressed.
	 */
	class Timer6ToDoTask extends TimerTask{
		@Override
		public void run(){
			timer6.cancel();
			SendResetToDefault();
		}
	}

	/**
	 * Fires 50 ms after the last received byte. A frame that stalls part-way is dropped, and the
	 * parser waits for a new STX.
	 */
	class Timer7ToDoTask extends TimerTask{
		@Override
		public void run(){
			resetUartStateMachine();
		}
	}
	
	/**
	 * Runs 800 ms after 'Start bootload' was pressed.
	 */
	class Timer8ToDoTask extends TimerTask{
		@Override
		public void run(){
			timer8.cancel();
			SendStartBootload();
		}
	}
	
	/**
	 * Writes the start-bootload frame 40 ms after its lone STX.
	 */
	class Timer9ToDoTask extends TimerTask{
		@Override
		public void run(){
			timer9.cancel();
			SendTheBootloadMessage();
		}
	}
	
	/**
	 * Runs 1 s after a calibration frame was written, unless a 0x23 reply stopped timer 11 first.
	 */
	class Timer11ToDoTask extends TimerTask{
		@Override
		public void run(){
			timer11.cancel();
			CalibrationRequestIsSent=false;
		  	CalibrateButton.setForeground(color.RED);
		  	CalibrateButton.setText("Calibration fail - press to re-calibrate");
		}
	}
	
	/**
	 * Calling StartAllTimers and then StopAllTimers right away leaves every timer field non-null
	 * and cancelled. The many unconditional cancel() calls elsewhere therefore do not throw
	 * NullPointerException. The first poll then starts the configuration loop. In simulateRights
	 * mode nothing is sent, and the controls for the newest firmware are shown.
	 */
	@Override
	public void onActivate(){
		if (!simulateRights){
			// The callback is registered before anything is sent, so the reply to the first poll
			// is parsed.
			serialPortHandler.setCallBack(Callback);
			markCommActive();
			StartAllTimers();
			StopAllTimers();
			GetReadyToSendTheConfiguration();
		}else{
			ShowAllParameters();
		}
	}
	
	/**
	 * Creates a new Timer for the given slot and schedules one run after mSeconds milliseconds;
	 * numbers outside 0 to 11 do nothing. The Timer already in that slot is not cancelled here, so
	 * callers that must not have two jobs pending cancel it first, as the Callback does for timer
	 * 7.
	 */
	private void TimerToDo(int mSeconds, int number){
		if (number==0){
			timer0 = new Timer();
			timer0.schedule(new Timer0ToDoTask(), mSeconds);
		}else if (number==1){
			timer1 = new Timer();
			timer1.schedule(new Timer1ToDoTask(), mSeconds);
		}else if (number==2){
			timer2 = new Timer();
			timer2.schedule(new Timer2ToDoTask(), mSeconds);
		}else if (number==3){
			timer3 = new Timer();
			timer3.schedule(new Timer3ToDoTask(), mSeconds);
		}else if (number==4){
			timer4 = new Timer();
			timer4.schedule(new Timer4ToDoTask(), mSeconds);
		}else if (number==5){
			timer5 = new Timer();
			timer5.schedule(new Timer5ToDoTask(), mSeconds);
		}else if (number==6){
			timer6 = new Timer();
			timer6.schedule(new Timer6ToDoTask(), mSeconds);
		}else if (number==7){
			timer7 = new Timer();
			timer7.schedule(new Timer7ToDoTask(), mSeconds);
		}else if (number==8){
			timer8 = new Timer();
			timer8.schedule(new Timer8ToDoTask(), mSeconds);
		}else if (number==9){
			timer9 = new Timer();
			timer9.schedule(new Timer9ToDoTask(), mSeconds);
		}
		else if (number==10){
			timer10 = new Timer();
			timer10.schedule(new Timer10ToDoTask(), mSeconds);
		}
		else if (number==11){
			timer11 = new Timer();
			timer11.schedule(new Timer11ToDoTask(), mSeconds);
		}
		




	}

	

	 private JLabel FilterFunctionConstant = null;
	 private JTextField jTextPaneFilterFunctionConstant = null;
	 private JCheckBox jFilterFunctionConstantCheckBox = null;
		
		private JPanel jHBLCSettings = null;
		
	 	/**
	 	 * These flags are set while the matching field holds an invalid value. ValidateVariable
	 	 * shows the error only when a flag changes to true, and enables 'Save to sensor' only when
	 	 * all six are false.
	 	 */
	 	boolean FadeoutSendButtonCOMNegValue;//    @jve:decl-index=0:
	 	boolean FadeoutSendButtonCOMPosValue;//    @jve:decl-index=0:
	 	boolean FadeoutSendButtonHeaterSetPointValue;//    @jve:decl-index=0:
	 	boolean FadeoutSendButtonAlarmSettingHL;//    @jve:decl-index=0:
	 	boolean FadeoutSendButtonAlarmHysterese;//    @jve:decl-index=0:
	 	boolean FadeoutSendButtonTriggerSetPointPercent;//    @jve:decl-index=0:
	 	boolean FadeoutSendButtonFilterConstant;//    @jve:decl-index=0:
	 	private JLabel SetDefaultConfiguration = null;
	 	private JButton jButtonSetToDeafault = null;

	/**
	 * One chooser shared by the open, save, load and diagnostic actions; each action resets the
	 * filters and the selected file before showing it.
	 */
	JFileChooser fc = new JFileChooser();
	 	FileInputStream fis;
	 	BufferedReader inputReader;//    @jve:decl-index=0:
	 	BufferedWriter outputWriter;//    @jve:decl-index=0:
	 	boolean FileSelected;

	/**
	 * Holds the page being built. The last hex line read for a page can take dataCount past
	 * FLASH_PAGE_SIZE, but only the first FLASH_PAGE_SIZE bytes are sent.
	 */
	byte BootloadData[] = new byte[300];//    @jve:decl-index=0:visual-constraint="698,337"
	 	int dataCount;
	 	/**
	 	 * Running 16-bit sum of complemented bytes over every page prepared so far. It is sent
	 	 * when the sensor asks for a checksum, and reset by BootloadSuccess and BootloadFail.
	 	 */
	 	int BootloadChecksum;

	/**
	 * True once the end record has been read or while no file is being sent. Any further page is
	 * then filled entirely with 0xFF.
	 */
	boolean ReadFileFinish = true;
	 	
	 	/**
	 	 * Number of the page whose acknowledgement is expected; compared with
	 	 * receivedSequenceNumber from each 0xAE/16 reply.
	 	 */
	 	int sequenceNumber;
	 	int receivedSequenceNumber;
	 	int BytesSend;
	 	/**
	 	 * sequenceNumberFailCounter counts mismatched acknowledgements in a row, and 10 abort the
	 	 * transfer. sequenceNumberKeepAliveCounter counts resends by timer 10, and 5 are allowed.
	 	 * sequenceNumberRetriesFailCounter is the running total shown in the progress label.
	 	 */
	 	int sequenceNumberFailCounter;
	 	int sequenceNumberKeepAliveCounter;
	 	int sequenceNumberRetriesFailCounter;
	 	
	 	boolean BootloadFailureOccured;
	 	boolean AdministratorRights;

	/**
	 * Number of write failures in a row tolerated before HandleOutputStreamError is called. Each
	 * successful write resets the inherited outputStreamFailCounter to 0.
	 */
	int gOutputStreamFailNumber = 2;
	 	int unknownFailCounter;

	int gUnknownSensorFailCounter_c = 2;

	/**
	 * Number of no-reply timeouts in a row before the sensor counts as lost.
	 */
	int gDefaultMissingResponse_c = 2;
	int missingResponse = gDefaultMissingResponse_c;
	/**
	 * Start value of the counter for the two-byte sensor ID. State 1 takes the low byte while the
	 * counter is non-zero and the high byte once it has reached zero.
	 */
	int SensorIDInitial_c = 1;
		
		/**
		 * WAIT_STX is left at its default of 0. The switch in Callback uses the literal case
		 * labels 0 to 4, because these state ints are not final and so are not constants; the
		 * literals must stay equal to these values.
		 */
		int WAIT_STX;
	int GET_SENSOR_ID = 1;
	int GET_PAYLOAD_LENGHT = 2;
	int GET_DATA = 3;
	int VALIDATE_CHECKSUM = 4;
    int  RecieveMsgState = WAIT_STX;
		/**
		 * Payload bytes still to read. After the first checksum byte has been stored it has
		 * counted down to -1.
		 */
		int payloadUartLenght;
		int dataCounter;
		/**
		 * Running receive checksum; it is cleared on each STX, not by resetUartStateMachine.
		 */
		int checkSum;
	int sensorIDCount = SensorIDInitial_c;
		int sensorID;
		
		private JLabel TextTriggerSetPoint = null;
		private JLabel TextActualMeasurement = null;
		private JTextField textFieldActualTemp = null;
		private JTextField textFieldTriggerSetPoint = null;
		private JTextField textFieldActualMeas = null;
		private JButton SendDiagnosticToHB = null;
		private JLabel CalibrationFunctionText = null;
		

		private JTextPane BootloadtextPane = null;
		private StyledDocument BootloadDoc;
		
		boolean SendZeroCalibration;//    @jve:decl-index=0:
		boolean SendSPANCalibration;

	JLabel lblSetZeroCalibration = new JLabel();

	JLabel SettriggerpointTxt = new JLabel();
		boolean SetTriggerSetPointSelected;//    @jve:decl-index=0:
		/**
		 * Year and month bytes taken from payload indices 19 and 18 of the last configuration
		 * reply. They stay 0 until a reply arrives, which keeps the newest-firmware controls and
		 * the percent hysteresis rule off until then.
		 */
		int versionNumberAfter21082012Year;//    @jve:decl-index=0:
		int versionNumberAfter21082012Month;

	/**
	 * Last trigger value parsed by ValidateVariable, kept even when it is out of range; the
	 * hysteresis check compares against it.
	 */
	int TriggerSetPointPercent = 50;

	/**
	 * Bytes per page written during bootloading; both the file reader and the page writer use this
	 * size.
	 */
	private int FLASH_PAGE_SIZE = 128;

	/**
	 * Receives raw serial bytes in chunks of any size and steps a byte-at-a-time state machine, so
	 * one frame may arrive over several calls. State 0 waits for STX 2, 1 reads the ID low then
	 * high byte, 2 the payload length, 3 the payload and the first checksum byte, 4 the second
	 * checksum byte. Bytes outside a frame are ignored while waiting for STX.
	 */
	private UartCallbackInterface Callback = new UartCallbackInterface() {
		@Override
		public void update(byte[] readBuffer, int length) {
			int readBufIndex = 0;

			while (length != 0) {
				// Every byte restarts the 50 ms receive timeout. The old timer7 is cancelled first
				// because TimerToDo does not cancel it.
				timer7.cancel();
				TimerToDo(50, 7);
				length--;
				switch (RecieveMsgState) {
				case (0): {
					// Any byte other than 2 is skipped here. A 2 starts a new frame and clears
					// every accumulator, including checkSum.
					if (readBuffer[readBufIndex] == 2) {
						RecieveMsgState = GET_SENSOR_ID;
						payloadUartLenght = 0;
						dataCounter = 0;
						sensorIDCount = SensorIDInitial_c;
						sensorID = 0;
						checkSum = 0;
					}
					break;
				}
				case (1): {
					// Checksum is the 16 bit sum of the inverted unsigned bytes
					int temp = 0;
					// Adding 256 turns a negative Java byte into its unsigned value before the
					// complement. For byte 0x80 (-128) that gives 128, and 128 ^ 0xffff = 0xFF7F.
					if (readBuffer[readBufIndex] < 0) {
						temp = readBuffer[readBufIndex];
						temp = 256 + temp;
						checkSum += (temp ^ 0xffff);
					} else
						checkSum += (readBuffer[readBufIndex] ^ 0xffff);

					checkSum = checkSum & 0xffff;

					int tempSens = 0;
					tempSens = readBuffer[readBufIndex];

					// Example: ID bytes 0x50 then 0x80 give sensorID 0x50 on the first pass and
					// 0x50 + (0x80 << 8) = 0x8050 on the second.
					if (sensorIDCount-- != 0) {
						if (tempSens < 0) {
							sensorID = 256 + tempSens;
						} else {
							sensorID = tempSens;
						}

					} else {
						if (tempSens < 0)
							sensorID += (256 + tempSens) << 8;
						else
							sensorID += tempSens << 8;
						sensorIDCount = SensorIDInitial_c;
						RecieveMsgState = GET_PAYLOAD_LENGHT;
					}

					break;
				}
				case (2): {
					int temp = 0;
					if (readBuffer[readBufIndex] < 0) {
						temp = readBuffer[readBufIndex];
						temp = 256 + temp;
						checkSum += (temp ^ 0xffff);
					} else
						checkSum += (readBuffer[readBufIndex] ^ 0xffff);

					checkSum = checkSum & 0xffff;
					// The length byte is read unsigned, so it ranges from 0 to 255.
					payloadUartLenght = (int) readBuffer[readBufIndex] & 0xff;
					RecieveMsgState = GET_DATA;
					break;
				}

				case (3): {
					// A length that would not leave room for the payload plus the stored checksum
					// byte in payloadData drops the frame. The test runs on every byte in this
					// state. After the last payload byte payloadUartLenght is 0, so the next byte
					// takes the else branch as the checksum low byte.
					if (payloadUartLenght < (payloadData.length - 2)) {
						if (payloadUartLenght-- != 0) {
							int temp = 0;
							if (readBuffer[readBufIndex] < 0) {
								temp = readBuffer[readBufIndex];
								temp = 256 + temp;
								checkSum += (temp ^ 0xffff);
							} else
								checkSum += (readBuffer[readBufIndex] ^ 0xffff);

							checkSum = checkSum & 0xffff;
							payloadData[dataCounter++] = readBuffer[readBufIndex];
							break;
						} else {
							// First checksum byte is stored after the payload
							payloadData[dataCounter] = readBuffer[readBufIndex];
							RecieveMsgState = VALIDATE_CHECKSUM;
							break;
						}

					} else
						resetUartStateMachine();

					break;
				}
				// Rebuilds the received checksum from the low byte stored after the payload and
				// this high byte. For example, a stored 0xCB and a received 0xFE give 0xFECB.
				case (4): {
					int CheckSum = 0;
					if (payloadData[dataCounter] < 0) {
						int temp = payloadData[dataCounter];
						temp = 256 + temp;
						CheckSum = temp;
					} else
						CheckSum = payloadData[dataCounter];

					if (readBuffer[readBufIndex] < 0) {
						int temp = readBuffer[readBufIndex];
						temp = 256 + temp;
						CheckSum += (temp << 8);
					} else
						CheckSum += (readBuffer[readBufIndex] << 8);

					// On a match the ID decides what happens: frames with ID 0x8050 are processed,
					// and a valid frame from any other ID closes this window. On a mismatch the
					// frame is dropped without notice.
					if (checkSum == CheckSum) {
						connectedSensorID = sensorID;
						timer7.cancel();

						if (sensorID == 0x8050)
							UpdateSettings();
						else
							closeFrame();
					}

					// UpdateSettings reads fixed positions whatever the payload length, so after
					// this clear a shorter next frame leaves zeros, not old bytes, at the
					// positions it does not fill.
					for (int x = 0; x < 300; x++)
						payloadData[x] = 0;

					resetUartStateMachine();
					break;
				}
				default: {
					RecieveMsgState = WAIT_STX;
					break;
				}
				}

				readBufIndex++;

			}
		}
	};
		private JLabel SoftwareVersion = null;
		private JPanel jHBLCCommunicationSetting = null;
		private JButton jOpenFileButton = null;
		private JButton jUpgradeSoftware = null;
		private JLabel PackageSend = null;
		private JButton jSaveFileButton = null;
		private JButton jRestoreSettingButton = null;
		private JLabel SaveSettings = null;
		private JLabel RestoreSettings = null;
		private JLabel SettingHighOrLowAlarm = null;
		private JComboBox<String> jComboBoxSettingHighLowAlarm = null;
		private JCheckBox jSettingHighLowAlarmCheckBox = null;
		private JLabel UpdateSucces = null;
		private JTextField jTextPaneCOMPosValue = null;
		private JTextField jTextPaneCOMNegValue = null;
		private JCheckBox jCOMPosValueCheckbox = null;
		private JCheckBox jCOMNegValueCheckbox = null;
		private JLabel COMPosValue = null;
		private JLabel COMNegValue = null;
		private JPanel jHBLCAdminSettings = null;
		private JLabel TemperatureCal = null;
		private JLabel HeaterSetPoint = null;
		private JCheckBox jHeaterSetPointCheckbox = null;
		private JTextField jTextPaneHeaterSetPoint = null;
		private JButton btnShowCurrentConfiguration = null;
		private JButton CalibrateButton = null;
		private JLabel SettingFileNameText = null;
		private JLabel SettingFileName = null;
		boolean SettingFileLoaded;//    @jve:decl-index=0:
		private JCheckBox SendAllDataCheckBox;
		private JLabel label;
		private JComboBox<String> CalibrationComboBox;
		private JCheckBox CalibrationCheckBox;
		private JButton SetZeroCal;
		private JTextField SetTriggerPointValue;
		private JCheckBox SetTriggerPointCheckBox;
		private JButton TempCalButton;
		private JLabel lblSetSPANCalibration;
		private JButton SetSPANCal;

    /**
     * Interprets the payload the Callback has just validated. Byte 0 is the message type: 0xAE
     * (174) for bootload progress, 0x22 for a configuration reply, 0x23 for the acknowledgement of
     * a set request. Other types only clear unknownFailCounter.
     */
    private void UpdateSettings()
    {
        int i = 0;
        int AlarmHystereseValue = 0;
        int FilterFunctionConstant = 0;
        int SettingHighOrLowAlarm = 0;
        int CalibrateSetPoint = 0;
        int COMPosValue = 0;
        int COMNegValue = 0;
        int TempCalValue = 0;
        int HeaterSetPointValue = 0;
        int versionNumberAfter09062012Year = 0;
        int versionNumberAfter09062012Month = 0;
        int versionNumberAfter08082012Year = 0;
        int versionNumberAfter08082012Month = 0;
        int ActualTemperature = 0;
        float TriggerSetPointFloat = 0;
        float ActualMeasurementFloat = 0;
        int CalibrationFunction = 0;
        int TriggerSetPointPercentValue = 0;
        int ReservedValue2 = 0;

        int COMPosValue21082012 = 0;
        int COMNegValue21082012 = 0;
        int TempCalValue21082012 = 0;
        int HeaterSetPointValue21082012 = 0;
        int COMPosValueOldVersion = 0;
        int COMNegValueOldVersion = 0;
        int TempCalValueOldVersion = 0;
        int HeaterSetPointValueOldVersion = 0;
        int ActualTemperature21082012 = 0;
        int TriggerSetPoint21082012 = 0;
        float TriggerSetPointFloat21082012 = 0;
        int ActualMeasurement21082012 = 0;
        float ActualMeasurementFloat21082012 = 0;

        int ActualTemperature08082012 = 0;
        int TriggerSetPoint08082012 = 0;
        float TriggerSetPointFloat08082012 = 0;
        int ActualMeasurement08082012 = 0;
        float ActualMeasurementFloat08082012 = 0;
        unknownFailCounter = 0;

        int  msgType = payloadData[i++] & 0xFF;
        if(msgType == 174)
        {
            // The second byte is the bootload event: 48 started, 16 page acknowledged, 64 checksum
            // requested, 32 failed, 80 succeeded.
            int BootloadType = payloadData[i++] & 0xFF;
            if(BootloadType == 48)//Bootloader started
            {
                try {
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Bootloading is started"+"\n", null);
                } catch (BadLocationException e) {
                }
                SendBootloadStart();
            }
            else if(BootloadType == 16)//Package received
            {
                String sequenceNumberString = null;
                // The sequence number is two bytes, low byte first. BytesSend grows by one page
                // only when the number matches the page just sent, and HandleBootloadSequence then
                // decides whether to move on or resend.
                this.receivedSequenceNumber = payloadData[i++] & 0xFF;
                this.receivedSequenceNumber += (payloadData[i++] & 0xFF) << 8;
                if(this.receivedSequenceNumber == this.sequenceNumber)
                {
                    BytesSend += 128;
                }
                sequenceNumberString = "Bootloading: ";
                sequenceNumberString += this.receivedSequenceNumber;
                sequenceNumberString += " of 111";
                sequenceNumberString += "   Bytes send: ";
                sequenceNumberString += BytesSend;
                sequenceNumberString += "   Retries: ";
                sequenceNumberString += sequenceNumberRetriesFailCounter;
                PackageSend.setText(sequenceNumberString);
                HandleBootloadSequence();
            }
            else if (BootloadType == 64)//The sensor requests the checksum
            {
                try {
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload request for checksum"+"\n", null);
                } catch (BadLocationException e) {
                }
                SendTheChecksum();
            }
            else if (BootloadType == 32)//Bootload is failed
            {
                // Both end states restart the configuration polling that was stopped when the
                // bootload began, and cancel the page-resend timer.
                this.StartConfigurationTimer();
                this.timer10.cancel();
                int fail = payloadData[i++] & 0xFF;
                try {
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure: "+fail+"\n", null);
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading"+"\n", null);
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'"+"\n", null);
                } catch (BadLocationException e) {
                }
                BootloadFail();
            }
            else if (BootloadType == 80)
            {
                this.StartConfigurationTimer();
                this.timer10.cancel();
                try {
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload success"+"\n", null);
                } catch (BadLocationException e) {
                }
                BootloadSuccess();
            }
        }
        else if(msgType == 0x22)
        {
            StopNoReplyTimer();//Stop the waiting time for reply a receiving a reply reset the counter

            // A reply arrived, so the count of missed replies starts over at its default.
            this.missingResponse = this.gDefaultMissingResponse_c;

            // Several locals read the same payload byte because each firmware generation places
            // different values at an index; after the version check only one set is used. Indices
            // 1 to 4 are calibrate, filter, hysteresis and relay in every layout. Indices 5 to 8
            // hold calibration function, trigger percent, a reserved byte and compensation
            // positive in the newest layout, but compensation, temp cal and heater values in the
            // older ones.
            CalibrateSetPoint = payloadData[i++];
            FilterFunctionConstant = payloadData[i++];//Filter constant
            AlarmHystereseValue = payloadData[i++];//Alarm hysterese
            SettingHighOrLowAlarm = payloadData[i++];//HighLowAlarm setting
            CalibrationFunction = payloadData[i];
            COMPosValueOldVersion = payloadData[i++];
            TriggerSetPointPercentValue =  payloadData[i];
            COMNegValueOldVersion = payloadData[i++];
            ReservedValue2 = payloadData[i];
            TempCalValueOldVersion = payloadData[i++];
            COMPosValue21082012 = payloadData[i];
            HeaterSetPointValueOldVersion = payloadData[i++];
            COMNegValue21082012 = payloadData[i];

            String versionNumber = "Sensor SW version: ";
            String versionNumberAfter21082012 = "Sensor SW version: ";
            String versionNumberAfter08082012 = "Sensor SW version: ";
            // Temperatures arrive offset by 20, so a byte of 45 is shown as 25 °C.
            ActualTemperature08082012 = payloadData[i];
            ActualTemperature08082012 -= 20;
            versionNumber += Integer.toString(payloadData[i++]);
            versionNumber += ".";
            versionNumberAfter09062012Month = payloadData[i];
            if((payloadData[i] >= 0))
            {
                TriggerSetPoint08082012 = payloadData[i];
            }
            else
            {
                TriggerSetPoint08082012 = 256 + payloadData[i];
            }
            TempCalValue21082012 = payloadData[i];
            versionNumber += Integer.toString(payloadData[i++]);
            versionNumber += ".";

            versionNumberAfter09062012Year = payloadData[i];
            if((payloadData[i] >= 0))
            {
                TriggerSetPoint08082012 += payloadData[i] << 8;
            }
            else
            {
                TriggerSetPoint08082012 += (256 + payloadData[i]) << 8;
            }
            // Two-byte values arrive low byte first and in hundredths. Bytes 0x10 and 0x27 give
            // 0x2710 = 10000, which is shown as 100.0.
            TriggerSetPointFloat08082012 = TriggerSetPoint08082012;
            TriggerSetPointFloat08082012 = TriggerSetPointFloat08082012 / 100;
            HeaterSetPointValue21082012 = payloadData[i];
            versionNumber += Integer.toString(payloadData[i++]);

            ActualTemperature21082012 = payloadData[i];
            ActualTemperature21082012 -= 20;

            if((payloadData[i] >= 0))
            {
                ActualMeasurement08082012 = payloadData[i++];
            }
            else
            {
                ActualMeasurement08082012 = 256 + payloadData[i++];
            }


            if((payloadData[i] >= 0))
            {
                TriggerSetPoint21082012 = payloadData[i];
            }
            else
            {
                TriggerSetPoint21082012 = 256 + payloadData[i];
            }

            if((payloadData[i] >= 0))
            {
                ActualMeasurement08082012 += payloadData[i++] << 8;
            }
            else
            {
                ActualMeasurement08082012 += (256 + payloadData[i++]) << 8;
            }

            if((payloadData[i] >= 0))
            {
                TriggerSetPoint21082012 += payloadData[i] << 8;
            }
            else
            {
                TriggerSetPoint21082012 += (256 + payloadData[i]) << 8;
            }
            TriggerSetPointFloat21082012 = TriggerSetPoint21082012;
            TriggerSetPointFloat21082012 = TriggerSetPointFloat21082012 / 100;
            ActualMeasurementFloat08082012 = ActualMeasurement08082012;
            ActualMeasurementFloat08082012 = ActualMeasurementFloat08082012 / 100;

            versionNumberAfter08082012 += Integer.toString(payloadData[i++]);
            versionNumberAfter08082012 += ".";
            versionNumberAfter08082012Month = payloadData[i];
            if((payloadData[i] >= 0))
            {
                ActualMeasurement21082012 = payloadData[i];
            }
            else
            {
                ActualMeasurement21082012 = 256 + payloadData[i];
            }
            versionNumberAfter08082012 += Integer.toString(payloadData[i++]);
            versionNumberAfter08082012 += ".";
            versionNumberAfter08082012 += Integer.toString(payloadData[i]);
            versionNumberAfter08082012Year = payloadData[i];
            if((payloadData[i] >= 0))
            {
                ActualMeasurement21082012 += payloadData[i++] << 8;
            }
            else
            {
                ActualMeasurement21082012 += (256 + payloadData[i++]) << 8;
            }

            ActualMeasurementFloat21082012 = ActualMeasurement21082012;
            ActualMeasurementFloat21082012 = ActualMeasurementFloat21082012 / 100;

            versionNumberAfter21082012 += Integer.toString(payloadData[i++]);

            versionNumberAfter21082012 += ".";
            versionNumberAfter21082012Month = 0;
            versionNumberAfter21082012Month = payloadData[i];
            versionNumberAfter21082012 += Integer.toString(payloadData[i++]);
            versionNumberAfter21082012 += ".";
            versionNumberAfter21082012 += Integer.toString(payloadData[i]);

            versionNumberAfter21082012Year = 0;
            versionNumberAfter21082012Year = payloadData[i];


            // Called on every configuration reply, not only the first, so the status label stays
            // green while replies keep coming.
            ThisIsNewHWWeAreTalkingTo(true, this.sensorID);
            // The first test holds whenever the byte at index 19 is at least 12. In that case the
            // newest layout applies, and the label shows the bytes at indices 17, 18 and 19 joined
            // by dots; for example 3, 9 and 15 read as 3.9.15.
            if(versionNumberAfter21082012Year >= 12 && versionNumberAfter21082012Year >= 12 || (versionNumberAfter21082012Year >= 13))
            {
                this.SoftwareVersion.setText(versionNumberAfter21082012);
                if(jTabbedPane.getTabCount() >= 2)
                    jTabbedPane.setEnabledAt(1, true);
                this.CalibrationFunctionText.setVisible(true);
                this.CalibrationComboBox.setVisible(true);
                this.CalibrationCheckBox.setVisible(true);

                COMPosValue = COMPosValue21082012;
                COMNegValue = COMNegValue21082012;
                TempCalValue = TempCalValue21082012;
                HeaterSetPointValue = HeaterSetPointValue21082012;
                ActualTemperature = ActualTemperature21082012;
                TriggerSetPointFloat = TriggerSetPointFloat21082012;
                ActualMeasurementFloat = ActualMeasurementFloat21082012;

                // Percent hysteresis, trigger entry and zero/SPAN calibration require index 19 to
                // be 17 or more, or 15 or more with index 18 at 9 or more. Bytes 16 and 3 pass
                // neither test and get the calibration-button layout.
                if((versionNumberAfter21082012Year >= 15 && versionNumberAfter21082012Month >= 9) || (versionNumberAfter21082012Year >= 17))
                {
                    this.CalibrateButton.setVisible(false);
                    this.AlarmHysterese.setText("Set Point Hysteresis in %:");
                    this.SettriggerpointTxt.setVisible(true);
                    this.SetTriggerPointCheckBox.setVisible(true);
                    this.SetTriggerPointValue.setVisible(true);

                    // Without administrator rights, the zero and SPAN buttons stay hidden and the
                    // Bootload tab is disabled.
                    if(this.AdministratorRights)
                    {
                        this.lblSetZeroCalibration.setVisible(true);
                        this.SetZeroCal.setVisible(true);
                        this.lblSetSPANCalibration.setVisible(true);
                        this.SetSPANCal.setVisible(true);
                        if(jTabbedPane.getTabCount() >= 2)
                            jTabbedPane.setEnabledAt(1, true);
                    }
                    else
                    {
                        this.lblSetZeroCalibration.setVisible(false);
                        this.SetZeroCal.setVisible(false);
                        this.lblSetSPANCalibration.setVisible(false);
                        this.SetSPANCal.setVisible(false);
                        if(jTabbedPane.getTabCount() >= 2)
                            jTabbedPane.setEnabledAt(1, false);
                    }
                }
                else
                {
                    this.CalibrateButton.setVisible(true);
                    this.AlarmHysterese.setText("Set Point Hysteresis factor:");
                    this.SettriggerpointTxt.setVisible(false);
                    this.SetTriggerPointCheckBox.setVisible(false);
                    this.SetTriggerPointValue.setVisible(false);
                    this.lblSetZeroCalibration.setVisible(false);
                    this.SetZeroCal.setVisible(false);
                    this.lblSetSPANCalibration.setVisible(false);
                    this.SetSPANCal.setVisible(false);
                }
            }
            else if(versionNumberAfter08082012Year >= 12 && versionNumberAfter08082012Month >= 2)
            {
                // Index 16 is at least 12 and index 15 at least 2: the middle layout. Live values
                // come from indices 9 to 13 and the version from 14 to 16. The
                // calibration-function control is hidden, so SendSetConfiguration leaves out
                // parameter 4.
                this.SoftwareVersion.setText(versionNumberAfter08082012);
                if(jTabbedPane.getTabCount() >= 2)
                    jTabbedPane.setEnabledAt(1, true);
                this.CalibrationFunctionText.setVisible(false);
                this.CalibrationComboBox.setVisible(false);
                this.CalibrationCheckBox.setVisible(false);

                COMPosValue = COMPosValueOldVersion;
                COMNegValue = COMNegValueOldVersion;
                TempCalValue = TempCalValueOldVersion;
                HeaterSetPointValue = HeaterSetPointValueOldVersion;
                ActualTemperature = ActualTemperature08082012;
                TriggerSetPointFloat = TriggerSetPointFloat08082012;
                ActualMeasurementFloat = ActualMeasurementFloat08082012;
            }
            else if(versionNumberAfter09062012Year >= 12 && versionNumberAfter09062012Month >= 6)
            {
                // Index 11 is at least 12 and index 10 at least 6: the oldest layout, with the
                // version at indices 9 to 11. These replies carry no live readings, so they are
                // shown as 0.
                this.SoftwareVersion.setText(versionNumber);
                if(jTabbedPane.getTabCount() >= 2)
                    jTabbedPane.setEnabledAt(1, true);
                this.CalibrationFunctionText.setVisible(false);
                this.CalibrationComboBox.setVisible(false);
                this.CalibrationCheckBox.setVisible(false);

                COMPosValue = COMPosValueOldVersion;
                COMNegValue = COMNegValueOldVersion;
                TempCalValue = TempCalValueOldVersion;
                HeaterSetPointValue = HeaterSetPointValueOldVersion;
                ActualTemperature = 0;
                TriggerSetPointFloat = 0;
                ActualMeasurementFloat = 0;
            }
            else
            {
                this.SoftwareVersion.setText(versionNumber);
                if(jTabbedPane.getTabCount() >= 2)
                    jTabbedPane.setEnabledAt(1, true);
                this.CalibrationFunctionText.setVisible(false);
                this.CalibrationComboBox.setVisible(false);
                this.CalibrationCheckBox.setVisible(false);
                COMPosValue = COMPosValueOldVersion;
                COMNegValue = COMNegValueOldVersion;
                TempCalValue = TempCalValueOldVersion;
                HeaterSetPointValue = HeaterSetPointValueOldVersion;
                ActualTemperature = 0;
                TriggerSetPointFloat = 0;
                ActualMeasurementFloat = 0;
            }

            // Lowered on every reply, whether or not a copy is pending, and it stops at zero.
            if(this.countDownForSync > 0)
                this.countDownForSync--;

            /***************************************************************************************
             * We have received new data from the sensor
             ****************************************************************************************/
            if(this.ShowConfigurationSelected && countDownForSync == 0)
            {
                // Setting each field below fires its document or combo listener, which ticks the
                // box beside it and marks the settings file as no longer loaded. Each box is
                // cleared again right after, so freshly read values are not resent unless the user
                // edits them.
                this.ShowConfigurationSelected = false;
                this.btnShowCurrentConfiguration.setBackground(DefaultColor);

                //Update the setting AlarmHysterese
                this.jTextPaneAlarmHysterese.setText(Integer.toString(AlarmHystereseValue));
                this.jAlarmHystereseCheckBox.setSelected(false);
                AlarmHystereseSelected = this.jAlarmHystereseCheckBox.isSelected();

                //Update the setting FilterFunction constant
                this.jTextPaneFilterFunctionConstant.setText(Integer.toString(FilterFunctionConstant));
                this.jFilterFunctionConstantCheckBox.setSelected(false);
                FilterFunctionConstSelected = this.jFilterFunctionConstantCheckBox.isSelected();

                //Update the setting HighOrLowAlarm
                if(SettingHighOrLowAlarm == 0x01)
                    SettingHighOrLowAlarm = 0;
                else
                    SettingHighOrLowAlarm = 1;
                // A sensor value of 1 selects index 0 ('NO'); any other value selects index 1
                // ('NC').
                this.jComboBoxSettingHighLowAlarm.setSelectedIndex(SettingHighOrLowAlarm);
                this.jSettingHighLowAlarmCheckBox.setSelected(false);
                SettingHighLowAlarmSelected = this.jSettingHighLowAlarmCheckBox.isSelected();

                //Update COM positive value
                this.jTextPaneCOMPosValue.setText(Integer.toString(COMPosValue));
                this.jCOMPosValueCheckbox.setSelected(false);
                COMPosValueSeleceted = this.jCOMPosValueCheckbox.isSelected();

                //Update COM negative value
                this.jTextPaneCOMNegValue.setText(Integer.toString(COMNegValue));
                this.jCOMNegValueCheckbox.setSelected(false);
                COMNegValueSeleceted = this.jCOMNegValueCheckbox.isSelected();

                //Update Heater set point value
                this.jTextPaneHeaterSetPoint.setText(Integer.toString(HeaterSetPointValue));
                this.jHeaterSetPointCheckbox.setSelected(false);
                HeaterSetPointSelected = this.jHeaterSetPointCheckbox.isSelected();

                //Update Calibration function
                this.CalibrationComboBox.setSelectedIndex(CalibrationFunction);
                this.CalibrationCheckBox.setSelected(false);
                CalibrationFunctionSelected = this.CalibrationCheckBox.isSelected();

                //Update trigger set point
                this.SetTriggerPointValue.setText(Integer.toString(TriggerSetPointPercentValue));
                this.SetTriggerPointCheckBox.setSelected(false);
                this.SetTriggerSetPointSelected = this.SetTriggerPointCheckBox.isSelected();
            }

            // Live readings are refreshed on every reply, unlike the settings above, which are
            // copied only when a copy is pending.
            this.textFieldActualTemp.setText(Integer.toString(ActualTemperature));
            this.textFieldTriggerSetPoint.setText(Float.toString(TriggerSetPointFloat));
            this.textFieldActualMeas.setText(Float.toString(ActualMeasurementFloat));
        }
        else if(msgType == 0x23)
        {
            /*********************************************************************************************
             * Sensor has received new settings
             ********************************************************************************************/
            StopGetConfigurationsTimer();
            // Polling was stopped when the set request was queued, and it restarts at the end of
            // this branch in every case.
            StopNoReplyTimer();
            int success = payloadData[i++];
            // For a calibration request the success byte is not checked; any acknowledgement
            // counts as success.
            if(this.CalibrationRequestIsSent)
            {
                //This was a calibration feedback
                this.StopCalibrationTimer();
                this.CalibrationRequestIsSent = false;
                this.CalibrateButton.setText("SUCCESS - press to re-calibrate");
            }
            else
            {
                // Success is 1; any other value shows the warning dialog.
                if(success == 0x01)//No error has occurred
                {
                    JOptionPane.showMessageDialog(null, "The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
                }
                else
                {
                    JOptionPane.showMessageDialog(null, "WARNING - AN ERROR HAS OCCURED\nThe settings were NOT saved on the sensor please check cable connection and try again", "alert", JOptionPane.ERROR_MESSAGE, Graphics.HBSensorTypeFail);
                }
            }

            StartConfigurationTimer();
        }
    }

    /**
     * Returns the parser to waiting for STX and cancels the receive timeout. It is called after
     * each complete frame and after every write, so a reply is parsed from its first byte.
     */
    private void resetUartStateMachine()
    {
        timer7.cancel();
        RecieveMsgState = WAIT_STX;
        payloadUartLenght = 0;
        dataCounter = 0;
        sensorIDCount = SensorIDInitial_c;
        sensorID = 0x00;
    }

    /*
     * This method initializes jContentPane
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane()
    {
        // The builder methods follow one pattern: each creates its component the first time and
        // returns the same instance afterwards.
        if (jContentPane == null) {
            jContentPane = new JPanel();
            jContentPane.setLayout(new BorderLayout());
            jContentPane.add(getJPanel(), BorderLayout.CENTER);
        }
        return jContentPane;
    }

    /*
     * This method initializes jPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel() {
        if (jPanel == null) {
            jPanel = new JPanel();
            jPanel.setLayout(new BorderLayout());
            jPanel.setPreferredSize(new Dimension(100, 200));
            jPanel.add(getCommandPanel(), BorderLayout.CENTER);
            jPanel.add(getJProgressBar(), BorderLayout.SOUTH);
        }
        return jPanel;
    }

    /*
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

    /*
     * This method initializes jTabbedPane
     *
     * @return javax.swing.JTabbedPane
     */
    private JTabbedPane getJTabbedPane() {
        if (jTabbedPane == null) {
            jTabbedPane = new JTabbedPane();
            jTabbedPane.setName("");
            jTabbedPane.addTab("HBSR-SSR settings", null, getJPanel6(), null);
            jTabbedPane.addTab("Bootload", null, getJPanel9(), null);
            // The Bootload tab starts disabled. UpdateSettings enables it when a sensor replies,
            // and enableAdministratorRights removes it or adds it back.
            jTabbedPane.setEnabledAt(1, false);
        }
        return jTabbedPane;
    }

	/**
	 * Hidden button that writes the three live readings, as currently displayed, to a text file.
	 */
	private javax.swing.JButton getSendDiagnosticToHB() {
		if (SendDiagnosticToHB == null) {
			SendDiagnosticToHB = new javax.swing.JButton("Save diagnostic...", Graphics.SaveImage);
			SendDiagnosticToHB.setBounds(new Rectangle(464, 388, 154, 28));
			SendDiagnosticToHB.setVisible(false);
			SendDiagnosticToHB.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.setSelectedFile(new File(""));
					fc.addChoosableFileFilter(new TextFileFilter());
					File fileToSave;
					int returnVal = fc.showSaveDialog(getJPanel10());
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						fileToSave = fc.getSelectedFile();
						String filePath = fileToSave.getPath();
						String fileName = fc.getSelectedFile().getName();
						boolean NonCharactorOrDigitFound=false;
						// Names that contain '.hbp' anywhere skip the character check. Other names
						// may hold only letters, digits, '_', '(', ')' and spaces: 'diag 1' is
						// accepted and saved as 'diag 1.hbp', while 'diag.txt' is rejected because
						// of its dot.
						if(fileName.indexOf(".hbp")== -1){
							for (int i = 0; i < fileName.length(); i++) {
								if(!(Character.isDigit(fileName.charAt(i))||
										Character.isLetter(fileName.charAt(i))||
										fileName.charAt(i)=='_'||
										fileName.charAt(i)=='('||
										fileName.charAt(i)==')'||
										fileName.charAt(i)==' ')){
									NonCharactorOrDigitFound=true;
								}
							}

						}
						if(NonCharactorOrDigitFound==true){
							JOptionPane.showMessageDialog(null,  "Filename must not contain following characters: !'#\u00a4%&<>|=?~", "alert", JOptionPane.ERROR_MESSAGE);
						}
						else{
							if(fileName.indexOf(".hbp")== -1){
								fileToSave = new File(filePath+".hbp");
							}
							try {
								// The file holds a header line, then the text of the actual
								// temperature, trigger set point and measurement fields.
								outputWriter = new BufferedWriter(new FileWriter(fileToSave));
								outputWriter.write("HBLC_IP diagnostic file");
								outputWriter.newLine();
								outputWriter.write("Actual temperature: "+textFieldActualTemp.getText());
								outputWriter.newLine();
								outputWriter.write("Trigger set point: "+textFieldTriggerSetPoint.getText());
								outputWriter.newLine();
								outputWriter.write("Actual measurement: "+textFieldActualMeas.getText());
								outputWriter.newLine();
							} catch (IOException ioException) {
								ioException.printStackTrace();
								JOptionPane.showMessageDialog(null,  "The file can't be created, probably because the location need admin rights from UAC, try to save the file" +
										" to your desktop and copy the file to desired destination afterwards!", "alert", JOptionPane.ERROR_MESSAGE);
							} finally {
								try {
									if (outputWriter != null) {
										outputWriter.flush();
										outputWriter.close();
									}
								} catch (IOException ioException) {
									ioException.printStackTrace();
								}
							}
						}
					}
				}
			});
		}
		return SendDiagnosticToHB;
	}

	private JTextField getTextFieldActualMeas() {
		if (textFieldActualMeas == null) {
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 40));
			textFieldActualMeas.setText("--");
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualMeas.setBounds(16, 327, 131, 50);
			textFieldActualMeas.setForeground(color.RED);
			textFieldActualMeas.setEditable(false);
			textFieldActualMeas.setBackground(color.white);
		}
		return textFieldActualMeas;
	}

	/**
	 * Unlike the other getters this one has no null test and builds a new field on every call;
	 * getJPanel6 is its only caller.
	 */
	private JTextField getJTextPaneActualTemp() {
		textFieldActualTemp = new JTextField();
		textFieldActualTemp.setFont(new Font("Dialog", Font.PLAIN, 30));
		textFieldActualTemp.setText("--");
		textFieldActualTemp.setBounds(new Rectangle(463, 327, 112, 39));
		textFieldActualTemp.setForeground(color.RED);
		textFieldActualTemp.setEditable(false);
		textFieldActualTemp.setBackground(color.white);
		return textFieldActualTemp;
	}

	private JPanel getJPanel10() {
		if (jPanel10 == null) {
			jPanel10 = new JPanel();
			jPanel10.setLayout(null);
		}
		return jPanel10;
	}

	/**
	 * Builds the settings tab with absolute positions. Components added earlier sit higher in
	 * Swing's z-order, so the bordered group panels added last are drawn behind the controls
	 * placed over them. Where setBounds is called twice, the second call decides the position.
	 */
	private JPanel getJPanel6() {
		if (jPanel6 == null) {
			HeaterSetPoint = new JLabel();
			HeaterSetPoint.setBounds(new Rectangle(296, 515, 93, 15));
			HeaterSetPoint.setText("Heater set point:");
			TemperatureCal = new JLabel();
			TemperatureCal.setBounds(new Rectangle(25, 571, 122, 15));
			TemperatureCal.setText("Temp cal. value:");
			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(new Rectangle(210, 14, 200, 25));
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			COMNegValue = new JLabel();
			COMNegValue.setBounds(new Rectangle(157, 515, 112, 15));
			COMNegValue.setText("Comp. neg. value:");
			COMPosValue = new JLabel();
			COMPosValue.setBounds(new Rectangle(25, 515, 122, 15));
			COMPosValue.setText("Comp. pos. value:");
			SettingHighOrLowAlarm = new JLabel();
			SettingHighOrLowAlarm.setBounds(new Rectangle(225, 132, 122, 15));
			SettingHighOrLowAlarm.setText("Relay output function:");
			SoftwareVersion = new JLabel();
			SoftwareVersion.setBounds(new Rectangle(210, 72, 167, 15));
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			SetDefaultConfiguration = new JLabel();
			SetDefaultConfiguration.setBounds(new Rectangle(510, 502, 165, 15));
			SetDefaultConfiguration.setText("Reset data to default:");
			FilterFunctionConstant = new JLabel();
			FilterFunctionConstant.setBounds(new Rectangle(25, 132, 187, 15));
			FilterFunctionConstant.setText("Filter func/time Constant in sec.:");
			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(new Rectangle(510, 439, 142, 15));
			SetConfiguration.setText("Set the configuration:");
			// Clicking the logo opens a web page in the default browser; failures are only
			// printed.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(464, 14, 242, 58));
			jLabelPicture.addMouseListener(new java.awt.event.MouseAdapter() {
				@SuppressWarnings("deprecation")
				public void mousePressed(java.awt.event.MouseEvent evt) {
					java.awt.Desktop desktop = java.awt.Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new java.net.URI("http://www.sensor-vendor.example/en/");
						try {
							desktop.browse(uri);
						} catch (java.io.IOException e) {
							e.printStackTrace();
						}
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				}
			});
			AlarmHysterese = new JLabel();
			AlarmHysterese.setBounds(new Rectangle(25, 184, 157, 15));
			AlarmHysterese.setText("Set Point Hysteresis factor:");
			jPanel6 = new JPanel();
			jPanel6.setLayout(null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(getjTextPaneAlarmHysterese(), null);
			jPanel6.add(AlarmHysterese, null);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(getjAlarmHystereseCheckBox(), null);
			jPanel6.add(jLabelPicture, null);
			jPanel6.add(getJTextPane(), null);
			jPanel6.add(getJProgressBar(), null);
			jPanel6.add(getJPanelText(), null);
			jPanel6.add(SetConfiguration, null);
			jPanel6.add(FilterFunctionConstant, null);
			jPanel6.add(getJTextPaneFilterFunctionConstant(), null);
			jPanel6.add(getJFilterFunctionConstantCheckBox(), null);
			jPanel6.add(SetDefaultConfiguration, null);
			jPanel6.add(getJButtonSetToDeafault(), null);
			jPanel6.add(SoftwareVersion, null);
			jPanel6.add(SettingHighOrLowAlarm, null);
			jPanel6.add(getJComboBoxSettingHighLowAlarm(), null);
			jPanel6.add(getJSettingHighLowAlarmCheckBox(), null);
			jPanel6.add(getJTextPaneCOMPosValue(), null);
			jPanel6.add(getJTextPaneCOMNegValue(), null);
			jPanel6.add(getJCOMPosValueCheckbox(), null);
			jPanel6.add(getJCOMNegValueCheckbox(), null);
			jPanel6.add(COMPosValue, null);
			jPanel6.add(COMNegValue, null);
			jPanel6.add(UpdateSucces, null);
			jPanel6.add(TemperatureCal, null);
			jPanel6.add(getTempCalButton());
			jPanel6.add(HeaterSetPoint, null);
			jPanel6.add(getJHeaterSetPointCheckbox(), null);
			jPanel6.add(getJTextPaneHeaterSetPoint(), null);
			// Replaces the label created in the field declaration; that first label is not added
			// anywhere.
			lblSetZeroCalibration = new JLabel();
			lblSetZeroCalibration.setVisible(false);
			lblSetZeroCalibration.setText("Set zero calibration:");
			lblSetZeroCalibration.setBounds(new Rectangle(25, 489, 145, 15));
			lblSetZeroCalibration.setBounds(157, 571, 122, 15);
			jPanel6.add(lblSetZeroCalibration);
			SettriggerpointTxt = new JLabel();
			SettriggerpointTxt.setText("Set trigger set point in %:");
			SettriggerpointTxt.setBounds(new Rectangle(25, 184, 157, 15));
			SettriggerpointTxt.setBounds(25, 236, 157, 15);
			SettriggerpointTxt.setVisible(false);
			jPanel6.add(SettriggerpointTxt);
			jPanel6.add(getSetZeroCal());
			jPanel6.add(getLblSetSPANCalibration());
			jPanel6.add(getSetSPANCal());
			jPanel6.add(getJHBLCAdminSettings(), null);
			jPanel6.add(getBtnShowCurrentConfiguration());
			jPanel6.add(getJHBLCCommunicationSetting());
			jPanel6.add(getSettingFileNameText());
			jPanel6.add(getSettingFileName());
			jPanel6.add(getSendAllDataCheckBox());
			jPanel6.add(getLabel());
			jPanel6.add(getCalibrateButton());
			jPanel6.add(getCalibrationComboBox());
			jPanel6.add(getCalibrationCheckBox());
			jPanel6.add(getSetTriggerPointValue());
			jPanel6.add(getSetTriggerPointCheckBox());
			CalibrationFunctionText = new JLabel();
			CalibrationFunctionText.setText("Calibration function:");
			CalibrationFunctionText.setBounds(new Rectangle(225, 218, 154, 15));
			CalibrationFunctionText.setBounds(223, 183, 154, 15);
			CalibrationFunctionText.setVisible(false);
			jPanel6.add(CalibrationFunctionText);
			JLabel TextActualTemperature = new JLabel();
			TextActualTemperature.setText("Actual PCB temp °C:");
			TextActualTemperature.setBounds(new Rectangle(463, 311, 122, 15));
			jPanel6.add(TextActualTemperature);
			jPanel6.add(getTextTriggerSetPoint());
			jPanel6.add(getTextActualMeasurement());
			jPanel6.add(getJTextPaneActualTemp(), null);
			jPanel6.add(getTextFieldTriggerSetPoint());
			jPanel6.add(getTextFieldActualMeas());
			JLabel lblc = new JLabel();
			lblc.setFont(new Font("Dialog", Font.BOLD, 25));
			lblc.setText("°C");
			lblc.setBounds(new Rectangle(20, 89, 270, 15));
			lblc.setBounds(577, 323, 34, 46);
			jPanel6.add(lblc);
			JLabel lblPf = new JLabel();
			lblPf.setFont(new Font("Dialog", Font.BOLD, 30));
			lblPf.setText("pF");
			lblPf.setBounds(new Rectangle(20, 163, 141, 15));
			lblPf.setBounds(344, 332, 36, 39);
			jPanel6.add(lblPf);
			JLabel label = new JLabel(); 
			label.setFont(new Font("Dialog", Font.BOLD, 30));
			label.setText("pF");
			label.setBounds(new Rectangle(20, 163, 141, 15));
			label.setBounds(147, 326, 43, 46);
			jPanel6.add(label);
			RestoreSettings = new JLabel();
			RestoreSettings.setBounds(new Rectangle(209, 429, 126, 16));
			RestoreSettings.setText("Load settings:");
			SaveSettings = new JLabel();
			SaveSettings.setBounds(new Rectangle(25, 429, 88, 16));
			SaveSettings.setText("Save settings:");
			SaveSettings.setBackground(Color.green);
			jPanel6.add(getJSaveFileButton(), null);
			jPanel6.add(getJRestoreSettingButton(), null);
			jPanel6.add(SaveSettings, null);
			jPanel6.add(RestoreSettings, null);
			jPanel6.add(getSendDiagnosticToHB());
			jPanel6.add(getJHBLCSettings());
		}
		return jPanel6;
	}

	/**
	 * This method initializes jPanel9
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel9() {
		// Bootload tab: an open-file button, a start button, a progress label, and a read-only log
		// whose document becomes BootloadDoc once a valid file is opened.
		if (jPanel9 == null) {
			PackageSend = new JLabel();
			PackageSend.setBounds(new Rectangle(16, 148, 357, 16));
			PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");
			jLabelPicture1 = new JLabel(Graphics.PelneBexImage);
			jLabelPicture1.setBounds(new Rectangle(464, 14, 242, 58));
			jLabelPicture1.addMouseListener(new java.awt.event.MouseAdapter() {
				@SuppressWarnings("deprecation")
				public void mousePressed(java.awt.event.MouseEvent evt) {
					java.awt.Desktop desktop = java.awt.Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new java.net.URI("http://www.sensor-vendor.example/en/");
						try {
							desktop.browse(uri);
						} catch (java.io.IOException e) {
							e.printStackTrace();
						}
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				}
			});
			jPanel9 = new JPanel();
			jPanel9.setLayout(null);
			jPanel9.add(jLabelPicture1, null);
			jPanel9.add(getJOpenFileButton(), null);
			jPanel9.add(getJUpgradeSoftware(), null);
			jPanel9.add(PackageSend, null);
			JScrollPane scrollPane = new JScrollPane();
			scrollPane.setBounds(16, 176, 414, 364);
			jPanel9.add(scrollPane);
			BootloadtextPane = new JTextPane();
			scrollPane.setViewportView(BootloadtextPane);
			BootloadtextPane.setEditable(false);
		}
		return jPanel9;
	}

	/**
	 * Builds a set-configuration frame in serialMsg, writes a lone STX at once and leaves the full
	 * frame to SendTheMessage 40 ms later via timer 0. It runs from timer 5, 800 ms after a button
	 * press.
	 */
	private void SendSetConfiguration()
	{
		// All six fields are parsed even if their setting is not selected, so any non-numeric text
		// stops the send before anything is sent.
		int SetPointHysterese, FilterFunctionConstant, COMPositiveVal, COMNegativeVal, HeaterSetPoint, setTriggerPointValue;
		try
		{
			SetPointHysterese = Integer.parseInt(jTextPaneAlarmHysterese.getText(), 10);
			FilterFunctionConstant = Integer.parseInt(jTextPaneFilterFunctionConstant.getText(), 10);
			COMPositiveVal = Integer.parseInt(jTextPaneCOMPosValue.getText(), 10);
			COMNegativeVal = Integer.parseInt(jTextPaneCOMNegValue.getText(), 10);
			HeaterSetPoint = Integer.parseInt(jTextPaneHeaterSetPoint.getText(), 10);
			setTriggerPointValue = Integer.parseInt(SetTriggerPointValue.getText(), 10);
		}
		catch (NumberFormatException e)
		{
			// The request that failed is dropped, so the next Save sends the settings.
			CalibrateSetPointSelected = SendZeroCalibration = SendSPANCalibration = CalibrationRequestIsSent = false;
			ShowMessage("The value must be a integer");
			StartConfigurationTimer();
			return;
		}
		
		int i = 0;
	    // Header: STX, then the bytes 80 and -128, which read low byte first give 0x8050, the ID
	    // the receive side checks. Index 3 receives the length once the payload is known.
	    serialMsg[0] = 2;
		serialMsg[1] = 80;
		serialMsg[2] = -128;
		i = 3;

		int checksum = 0;
		payloadlength = 0;
		
		boolean optionFail = false;
		
		// Only one of calibrate, zero and SPAN goes in a frame, in that order of priority, and
		// when one goes no settings follow it. Each of these flags is cleared as it is used.
		if(CalibrateSetPointSelected)
		{
			CalibrateSetPointSelected = false;
			payloadlength = payloadlength + 2;
			serialMsg[++i] =  (byte)0;
			if(SelectedCalibrateSetPoint)
				serialMsg[++i] =  (byte)1;
			else
				serialMsg[++i] =  (byte)0;
		}
		else
		if(SendZeroCalibration)
		{
			SendZeroCalibration = false;
			payloadlength = payloadlength + 2;
			serialMsg[++i] =  (byte)0;
			serialMsg[++i] =  (byte)1;
		}
		else
		if(SendSPANCalibration)
		{
			SendSPANCalibration = false;
			payloadlength = payloadlength + 2;
			serialMsg[++i] =  (byte)0;
			serialMsg[++i] =  (byte)2;
		}
		else
		{
				// Every selected setting adds a two-byte pair of parameter number and value, and
				// the cast keeps only the value's low 8 bits. Example: with filter 5 and
				// hysteresis 10 selected, the payload is 1, 5, 2, 10 and payloadlength is 4.
				if(FilterFunctionConstSelected)
				{
					payloadlength = payloadlength + 2;
					serialMsg[++i] =  (byte)1;
					serialMsg[++i] =  (byte)FilterFunctionConstant;
				}
			
				if(AlarmHystereseSelected)
				{
					payloadlength = payloadlength + 2;
					serialMsg[++i] =  (byte)2;
					serialMsg[++i] =  (byte)SetPointHysterese;
				}	
					
				if(SettingHighLowAlarmSelected)
				{
					payloadlength = payloadlength + 2;
					serialMsg[++i] =  (byte)3;
					if(SelectedHighLowAlarm)
						serialMsg[++i] =  (byte)1;
					else
						serialMsg[++i] =  (byte)0;
				}
				
				// Parameter 4 is sent only while the combo box is visible. UpdateSettings shows it
				// for the newest layout, and ShowAllParameters shows it in simulate mode.
				if(CalibrationFunctionSelected && CalibrationComboBox.isVisible())
				{
					payloadlength = payloadlength + 2;
					serialMsg[++i] =  (byte)4;
					if(SelectedCalibrationFunction)
						serialMsg[++i] =  (byte)1;
					else
						serialMsg[++i] =  (byte)0;
					
				}
				
				if(SetTriggerSetPointSelected)
				{
					payloadlength = payloadlength + 2;
					serialMsg[++i] =  (byte)5;
					serialMsg[++i] =  (byte)setTriggerPointValue;
				}
				
				if(COMPosValueSeleceted)
				{
					payloadlength = payloadlength + 2;
					serialMsg[++i] =  (byte)0x14;
					serialMsg[++i] =  (byte)COMPositiveVal;
				}
				
				if(COMNegValueSeleceted)
				{
					payloadlength = payloadlength + 2;
					serialMsg[++i] =  (byte)0x15;
					serialMsg[++i] =  (byte)COMNegativeVal;
				}
				
				// Temperature calibration is a one-shot command with the fixed value 1, cleared
				// here. The other setting flags stay set after a send.
				if(TempCalSeleceted)
				{
					TempCalSeleceted = false;
					payloadlength = payloadlength + 2;
					serialMsg[++i] =  (byte)0x16;
					serialMsg[++i] =  (byte)1;
				}
				
				if(HeaterSetPointSelected)
				{
					payloadlength = payloadlength + 2;
					serialMsg[++i] =  (byte)0x17;
					serialMsg[++i] =  (byte)HeaterSetPoint;
				}			
		}
		if(!optionFail)
		{
			// The length byte is written after the payload, so it covers however many pairs were
			// added.
			serialMsg[3] =  (byte)payloadlength;
			// 16-bit sum of the complemented header, length and payload bytes
			for(int count = 0; count <=(payloadlength + 2); count++)
			{
					// Example for the payload above: the seven summed bytes 80, 128, 4, 1, 5, 2
					// and 10 total 230. Each term is 0xFFFF minus its byte, so the result is -(7 +
					// 230) mod 65536 = 0xFF13, sent as 0x13 then 0xFF.
					if(serialMsg[count+1] < 0) 
						checksum = checksum + ((256 + serialMsg[count+1])^0xffff);
					else
						checksum = checksum + (serialMsg[count+1]^0xffff);

					checksum= checksum & 0xffff;
			}
			serialMsg[++i] = (byte)checksum;
			serialMsg[++i] = (byte) (checksum >> 8);		
			
			if(serialPortHandler != null)
			{
				// Timer 0 writes the full frame, which starts with its own STX, 40 ms after the
				// single STX written below.
				TimerToDo(40, 0);
				
						// write(w) unboxes the Byte and writes the value 2.
						Byte w = 2;
						OutputStream outStream = serialPortHandler.getSerialOutputStream();
						try
						{
							int count;
							for(count = 0; count < 1; count++)
								outStream.write(w);
						
							outputStreamFailCounter = 0;
						} 
						catch (IOException e)
						{
							// A failed write is only counted here; the frame is not retried, and
							// the second failure in a row calls HandleOutputStreamError.
							outputStreamFailCounter++;
							if(outputStreamFailCounter >= gOutputStreamFailNumber)
							{
								HandleOutputStreamError();
							}
							e.printStackTrace();
						}
			}
		}
		else
		{
			StartConfigurationTimer();
		}

	}
	
	/**
	 * Frame whose payload is the single byte 0x60. The summed bytes 80, 128, 1 and 0x60 total 305,
	 * so the checksum is -(4 + 305) mod 65536 = 0xFECB. It goes out through timer 9, whose writer,
	 * unlike timer 0's, neither restarts polling nor arms a refresh of the fields.
	 */
	private void SendStartBootload()
	{
		int i = 0;
	    serialMsg[0] = 2;
		serialMsg[1] = 80;
		serialMsg[2] = -128;
		i = 3;

		int checksum = 0;
		payloadlength = 0;
		
		boolean optionFail = false;
		
		payloadlength++;
		serialMsg[++i] =  (byte)0x60;

		if(!optionFail)
		{
			serialMsg[3] =  (byte)payloadlength;
			// 16-bit sum of the complemented header, length and payload bytes
			for(int count = 0; count <=(payloadlength + 2); count++)
			{
					if(serialMsg[count+1] < 0) 
						checksum = checksum + ((256 + serialMsg[count+1])^0xffff);
					else
						checksum = checksum + (serialMsg[count+1]^0xffff);

					checksum= checksum & 0xffff;
			}
			serialMsg[++i] = (byte)checksum;
			serialMsg[++i] = (byte) (checksum >> 8);		
			
			if(serialPortHandler != null)
			{
				TimerToDo(40, 9);
				
						Byte w = 2;
						OutputStream outStream = serialPortHandler.getSerialOutputStream();
						try
						{
							int count;
							for(count = 0; count < 1; count++)
								outStream.write(w);
						
							outputStreamFailCounter = 0;
						} 
						catch (IOException e)
						{
							outputStreamFailCounter++;
							if(outputStreamFailCounter >= gOutputStreamFailNumber)
							{
								HandleOutputStreamError();
							}
							e.printStackTrace();
						}
			}
		}
		else
		{
			StartConfigurationTimer();
		}

	}

	/**
	 * 'Save to sensor' needs at least one setting flag. It stops the polling and no-reply timers,
	 * cancels any queued set or reset job so that only this send is pending, and schedules
	 * SendSetConfiguration in 800 ms.
	 */
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(510, 459, 155, 25));
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					if(serialPortHandler != null)
					{
						if(!SettingHighLowAlarmSelected && !AlarmHystereseSelected && !FilterFunctionConstSelected && !CalibrateSetPointSelected &&
								!COMPosValueSeleceted && !COMNegValueSeleceted && !TempCalSeleceted && !HeaterSetPointSelected && !CalibrationFunctionSelected && !SetTriggerSetPointSelected)
						{
							JOptionPane.showMessageDialog(null,"Need to select minimum one setting","alert", JOptionPane.ERROR_MESSAGE);
						}
						else
						{
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							timer5.cancel();
							timer6.cancel();
							
							TimerToDo(800, 5);
						}
					}
					else
					{
						JOptionPane.showMessageDialog(null,"Need to select a COM port","alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jButton3;
	}


                                     
    /**
     * Checks all six numeric fields on every edit of any one of them, in a fixed order:
     * compensation positive, compensation negative, heater, trigger, hysteresis, filter. A text
     * that is empty or longer than five characters is skipped and leaves that field's colour and
     * flag as they were.
     */
    private void ValidateVariable() 
    {
    	//-------------------------------------------------------------------------------------------------
    	// COM positive value
    	boolean NoComma=false;
    	boolean NoDot=false;
    	String tempString=null;
    	boolean charactorFound=false;
    	tempString=jTextPaneCOMPosValue.getText();
    	// The comma and dot tests are also covered by the digit scan; any non-digit, a minus sign
    	// included, marks the text as not an integer.
    	NoComma=tempString.contains(",");
    	NoDot=tempString.contains(".");
    	charactorFound=false;
    		for (int i = 0; i < tempString.length() ; i++) 
    		{
    			if (!Character.isDigit(tempString.charAt(i))) 
    			{
    				charactorFound=true;
    			}
    		}
    		if (!tempString.isEmpty())
    		{
    		// The five-character limit keeps parseInt well clear of overflow; 99999 is the largest
    		// value that reaches it.
    		if (tempString.length()<=5)
    		{
			if(!NoComma&&!NoDot&&!charactorFound)
    		{
    			// OK
    			int COMPositiveValue=Integer.parseInt(tempString, 10);
    			if ((COMPositiveValue>=0)&&(COMPositiveValue<=25))
    			{
    				jTextPaneCOMPosValue.setForeground(color.BLACK);
    				FadeoutSendButtonCOMPosValue=false;
    			}
    			else
    			{
    				// The message and the disabling happen only on the change from valid to
    				// invalid, so typing more bad characters does not open another dialog.
    				if (!FadeoutSendButtonCOMPosValue)
    				{
    					FadeoutSendButtonCOMPosValue=true;
        				jTextPaneCOMPosValue.setForeground(color.RED);
        				jButton3.setEnabled(false);
        				ShowMessage("The compensation positive value must be between 0 to 25");
    				}
    			}
    		}
    		else
    		{
    			if (!FadeoutSendButtonCOMPosValue)
    			{
    				FadeoutSendButtonCOMPosValue=true;
    				jButton3.setEnabled(false);
        			jTextPaneCOMPosValue.setForeground(color.RED);
        			ShowMessage("The value must be a integer");
    			}
    			
    		}
    		}
    		}
    		
    	//-------------------------------------------------------------------------------------------------
    	// COM negative value
    	tempString=jTextPaneCOMNegValue.getText();
    	NoComma=tempString.contains(",");
    	NoDot=tempString.contains(".");
    	charactorFound=false;
    		for (int i = 0; i < tempString.length() ; i++) 
    		{
    			if (!Character.isDigit(tempString.charAt(i))) 
    			{
    				charactorFound=true;
    			}
    		}
    		if (!tempString.isEmpty())
    		{
    			if (tempString.length()<=5)
        		{
				if(!NoComma&&!NoDot&&!charactorFound)
    		{
    			// OK
    			int COMNegativeValue=Integer.parseInt(tempString, 10);
    			if ((COMNegativeValue>=0)&&(COMNegativeValue<=25))
    			{
    				jTextPaneCOMNegValue.setForeground(color.BLACK);
    				FadeoutSendButtonCOMNegValue=false;
    			}
    			else
    			{
    				if (!FadeoutSendButtonCOMNegValue)
    				{
    					FadeoutSendButtonCOMNegValue=true;
        				jTextPaneCOMNegValue.setForeground(color.RED);
        				jButton3.setEnabled(false);
        				ShowMessage("The compensation negative value must be between 0 to 25");
    				}
    				
    			}
    		}
    		else
    		{
    			if (!FadeoutSendButtonCOMNegValue)
    			{
    				FadeoutSendButtonCOMNegValue=true;
    				jButton3.setEnabled(false);
        			jTextPaneCOMNegValue.setForeground(color.RED);
        			ShowMessage("The value must be a integer");
    			}
    		}
        		}
    		}
    	//-------------------------------------------------------------------------------------------------
    	// Heater set point
    		tempString=jTextPaneHeaterSetPoint.getText();
    		NoComma=tempString.contains(",");
    		NoDot=tempString.contains(".");
    		charactorFound=false;
    			for (int i = 0; i < tempString.length() ; i++) 
    			{
    				if (!Character.isDigit(tempString.charAt(i))) 
    				{
    					charactorFound=true;
    				}
    			}
    			if (!tempString.isEmpty())
        		{
    				if (tempString.length()<=5)
            		{    			
    					if(!NoComma&&!NoDot&&!charactorFound)
    			{
    				// OK
    				int HeaterSetPointValue=Integer.parseInt(tempString, 10);
    				if ((HeaterSetPointValue>=0)&&(HeaterSetPointValue<=100))
    				{
    					jTextPaneHeaterSetPoint.setForeground(color.BLACK);
    					FadeoutSendButtonHeaterSetPointValue=false;
    				}
    				else
    				{
    					if (!FadeoutSendButtonHeaterSetPointValue)
    					{
    						FadeoutSendButtonHeaterSetPointValue=true;
            				jTextPaneHeaterSetPoint.setForeground(color.RED);
            				jButton3.setEnabled(false);
            				ShowMessage("The heater set point value must be between 0 to 100");
    					}	
    				}
    			}
    			else
    			{
    				if (!FadeoutSendButtonHeaterSetPointValue)
    				{
    					FadeoutSendButtonHeaterSetPointValue=true;
    					jButton3.setEnabled(false);
            			jTextPaneHeaterSetPoint.setForeground(color.RED);
            			ShowMessage("The value must be a integer");
    				}
    			}
        		}
    		}
    		//-------------------------------------------------------------------------------------------------
    		// Trigger set point in percent
        	tempString=SetTriggerPointValue.getText();
        	NoComma=tempString.contains(",");
        	NoDot=tempString.contains(".");
        	charactorFound=false;
        		for (int i = 0; i < tempString.length() ; i++) 
        		{
        			if (!Character.isDigit(tempString.charAt(i))) 
        			{
        				charactorFound=true;
        			}
        		}
        		if (!tempString.isEmpty())
        		{
        			if (tempString.length()<=5)
            		{
    			if(!NoComma&&!NoDot&&!charactorFound)
        		{
        			// OK
        			TriggerSetPointPercent=Integer.parseInt(tempString, 10);
        			// The value was stored in TriggerSetPointPercent above even if out of range,
        			// and before the hysteresis section reads it, so the hysteresis limit follows
        			// whatever is typed in this field.
        			if ((TriggerSetPointPercent>=0)&&(TriggerSetPointPercent<=100))
        			{
        				SetTriggerPointValue.setForeground(color.BLACK);
        				FadeoutSendButtonTriggerSetPointPercent=false;
        			}
        			else
        			{
        				if (!FadeoutSendButtonTriggerSetPointPercent)
        				{
        					FadeoutSendButtonTriggerSetPointPercent=true;
        					SetTriggerPointValue.setForeground(color.RED);
        					jButton3.setEnabled(false);
        					ShowMessage("The trigger set point must be between 1 to 100");
        				}
        			}
        		}
        		else
        		{
        			if (!FadeoutSendButtonTriggerSetPointPercent)
        			{
        				FadeoutSendButtonTriggerSetPointPercent=true;
        				jButton3.setEnabled(false);
        				SetTriggerPointValue.setForeground(color.RED);
            			ShowMessage("The value must be a integer");
        			}
        		}
            		}
        		}
    	//-------------------------------------------------------------------------------------------------
    	// Alarm Hysterese for the Trigger Setpoint
    		tempString=jTextPaneAlarmHysterese.getText();
    		NoComma=tempString.contains(",");
    		NoDot=tempString.contains(".");
    		charactorFound=false;
    			for (int i = 0; i < tempString.length() ; i++) 
    			{
    				if (!Character.isDigit(tempString.charAt(i))) 
    				{
    					charactorFound=true;
    				}
    			}
    			if (!tempString.isEmpty())
        		{
    				if (tempString.length()<=5)
            		{
    			if(!NoComma&&!NoDot&&!charactorFound)
    			{
    				// OK
    				int AlarmHysterese=Integer.parseInt(tempString, 10);
    				
    				// Newer firmware takes hysteresis in percent and requires it to be at least 10
    				// below the trigger. With trigger 50, 40 passes and 45 fails with the '10%
    				// lower' message; with trigger 5 the limit is -5, so every value fails.
    				if (((versionNumberAfter21082012Year>=15)&&(versionNumberAfter21082012Month>=9))||(versionNumberAfter21082012Year>=17))
    				{
        				// Hysterese can be set between 0 to trigger percentage spoint - 10% in the CPU
    					if ((AlarmHysterese>=0)&&(AlarmHysterese<=100)&&(AlarmHysterese<=(TriggerSetPointPercent-10)))
    	    				{
    	    					jTextPaneAlarmHysterese.setForeground(color.BLACK);
    	    					FadeoutSendButtonAlarmHysterese=false;
    	    				}
    	    				else
    	    				{
    	    					if (!FadeoutSendButtonAlarmHysterese)
    	    					{
    	    						FadeoutSendButtonAlarmHysterese=true;
    	    						jTextPaneAlarmHysterese.setForeground(color.RED);
    	    	    				jButton3.setEnabled(false);
    	    	    				if (AlarmHysterese>(TriggerSetPointPercent-10))
    	    	    					ShowMessage("The set point hysteresis must be minimum 10% lower than 'trigger Set point percent'");
    	    	    				else
    	    	    					ShowMessage("The set point hysteresis in percent must be between 1 to 100");
    	    					}
    	    				}
        				
    				}
    				else
    				{
    					// Hysterese can be set between 0 to 100 in the CPU
    					if ((AlarmHysterese>=0)&&(AlarmHysterese<=100))
    					{
        					jTextPaneAlarmHysterese.setForeground(color.BLACK);
        					FadeoutSendButtonAlarmHysterese=false;
        				}
        				else
        				{
        					if (!FadeoutSendButtonAlarmHysterese)
        					{
        						FadeoutSendButtonAlarmHysterese=true;
        						jTextPaneAlarmHysterese.setForeground(color.RED);
        	    				jButton3.setEnabled(false);
        	    				ShowMessage("The set point hysteresis factor must be between 1 to 100");
        					}
        				}
    				}
    			}
    			else
    			{
    				if (!FadeoutSendButtonAlarmHysterese)
    				{
    					FadeoutSendButtonAlarmHysterese=true;
    					jButton3.setEnabled(false);
    					jTextPaneAlarmHysterese.setForeground(color.RED);
    					ShowMessage("The value must be a integer");
    				}
    			}
        		}
    		}
    	//-------------------------------------------------------------------------------------------------
    	// Filter function constant
    	tempString=jTextPaneFilterFunctionConstant.getText();
    	NoComma=tempString.contains(",");
    	NoDot=tempString.contains(".");
    	charactorFound=false;
    		for (int i = 0; i < tempString.length() ; i++) 
    		{
    			if (!Character.isDigit(tempString.charAt(i))) 
    			{
    				charactorFound=true;
    			}
    		}
    		if (!tempString.isEmpty())
    		{
    			if (tempString.length()<=5)
        		{
			if(!NoComma&&!NoDot&&!charactorFound)
    		{
    			// OK
    			int filterConstant=Integer.parseInt(tempString, 10);
    			if ((filterConstant>=0)&&(filterConstant<=30))
    			{
    				jTextPaneFilterFunctionConstant.setForeground(color.BLACK);
    				FadeoutSendButtonFilterConstant=false;	
    			}
    			else
    			{
    				if (!FadeoutSendButtonFilterConstant)
    				{
    					FadeoutSendButtonFilterConstant=true;
    					jTextPaneFilterFunctionConstant.setForeground(color.RED);
        				jButton3.setEnabled(false);
        				ShowMessage("The Filter function constant must be between 0 to 30 seconds");
    				}
    			}
    		}
    		else
    		{
    			if (!FadeoutSendButtonFilterConstant)
    			{
    				FadeoutSendButtonFilterConstant=true;
    				jButton3.setEnabled(false);
        			jTextPaneFilterFunctionConstant.setForeground(color.RED);
        			ShowMessage("The value must be a integer");
    			}
    		}
        		}
    		}
    		// The button is enabled again only when none of the six fields is marked invalid.
    		if (!FadeoutSendButtonCOMNegValue&&!FadeoutSendButtonCOMPosValue&&
    				!FadeoutSendButtonHeaterSetPointValue&&!FadeoutSendButtonAlarmHysterese&&
    				!FadeoutSendButtonFilterConstant&&!FadeoutSendButtonTriggerSetPointPercent)
    		{
    			jButton3.setEnabled(true);
    		}
    }



    /**
     * Queues the dialog on the event dispatch thread and returns at once, so a caller inside a
     * document listener finishes its own updates before the modal dialog opens.
     */
    private void ShowMessage(final String message)
    {
  	   EventQueue.invokeLater(new Runnable() 
  	   {
  		public void run() 
  		{    
  			
  		    JOptionPane.showMessageDialog(null, message,
  					"alert", JOptionPane.ERROR_MESSAGE);

  	
  		}
  	});    
    }
    
    /**
     * True is passed on every configuration reply and marks the sensor as answering; false is
     * passed after two missed replies and resets the display to its no-sensor state.
     */
    @Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID) {
    	if (NewHW)
		{
			UpdateSucces.setText("Read configuration is successfully");
			btnShowCurrentConfiguration.setVisible(true);
			UpdateSucces.setForeground(color.GREEN.darker());
			// After a failed calibration the button keeps its red failure text through later
			// replies until the user calibrates again.
			if (CalibrateButton.getText().compareTo("Calibration fail - press to re-calibrate")!=0)
				CalibrateButton.setForeground(color.GREEN);
		}
		else
		{
			UpdateSucces.setText("Read configuration not available");
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			btnShowCurrentConfiguration.setVisible(false);
			UpdateSucces.setForeground(color.RED);
			CalibrateButton.setForeground(color.RED);
			CalibrateButton.setText("Calibrate sensor");
			// Unless automatic update is off or a settings file is loaded, the fields will be
			// refilled from the sensor on the second reply after it answers again.
			if (WithoutAutomaticallyUpdate)
			{
				ShowConfigurationSelected=false;
			}
			else
			{
				if (!SettingFileLoaded)
				{
					ShowConfigurationSelected=true;					
					countDownForSync=2;
				}
			}
		}
		
	}
    
    
    
    /**
     * Every timer gets a 10 s job; onActivate cancels them all right away, and the call exists
     * only to make the fields non-null.
     */
    private void StartAllTimers()
   	{ 
    TimerToDo(10000, 0);
   	TimerToDo(10000, 1);
   	TimerToDo(10000, 2);
   	TimerToDo(10000, 3);
   	TimerToDo(10000, 4);
   	TimerToDo(10000, 5);
   	TimerToDo(10000, 6);
   	TimerToDo(10000, 7);
   	TimerToDo(10000, 8);
   	TimerToDo(10000, 9);
   	TimerToDo(10000, 10);
   	// Timer 11 is used for getting time out for getting calibration status
   	TimerToDo(10000, 11);
   	}

    /**
     * Cancels all twelve timers and needs every field to be non-null, which StartAllTimers
     * guarantees.
     */
    @Override
   	protected void StopAllTimers()
   	{ 
    	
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
    	timer11.cancel();
   	}
   	
   	/**
   	 * Cancels both steps of the polling loop, so no further get-configuration request goes out
   	 * until StartConfigurationTimer runs again.
   	 */
   	@Override
	protected void StopGetConfigurationsTimer()
   	{ 
   	timer2.cancel();
   	timer3.cancel();	
   	}

   	/**
   	 * Restarts polling: 500 ms until the STX of the next poll, then 40 ms more until the request,
   	 * so one request goes out about every 540 ms.
   	 */
   	@Override
	protected void StartConfigurationTimer()
   	{
   	TimerToDo(500, 2);
   	}

   	/**
   	 * Started after each request is written; a reply must stop it within 750 ms or it counts as a
   	 * miss.
   	 */
   	@Override
	protected void StartNoReplyTimer()
   	{ 
   	TimerToDo(750, 4);
   	}

   	@Override
	protected void StopNoReplyTimer()
   	{
   	timer4.cancel();
   	}
   	
   	/**
   	 * Gives the sensor 1 s to acknowledge a calibration before the button reports failure.
   	 */
   	private void StartCalibrationTimer()
   	{ 
   	// Timer 11 is used for getting time out for getting calibration status
   	TimerToDo(1000, 11);
   	}

   	private void StopCalibrationTimer()
   	{
   	timer11.cancel();
   	}
   	/**
   	 * Second step of each poll: writes the prepared request, arms the no-reply timer and resets
   	 * the parser for the reply. The next poll is scheduled even after a write error, so the loop
   	 * keeps running until something stops timers 2 and 3.
   	 */
   	private void SendGetConfiguration()
   	{
   		if (serialPortHandler!=null)
   		{
   		OutputStream outStream = serialPortHandler.getSerialOutputStream();
   		try 
   		{
   			// The request is Configpayloadlength + 6 bytes, seven for the one-byte payload.
   			for (int count = 0; count < (Configpayloadlength+6); count++) {
   			outStream.write(serialGetConfMsg[count]);
   			
   			}
   			// Start the no reply timer when messages are send
   			StartNoReplyTimer();
   			outputStreamFailCounter=0;
   			resetUartStateMachine();
   		} 
   		catch (IOException e1)
   		{
   			outputStreamFailCounter++;
   			if (outputStreamFailCounter>=gOutputStreamFailNumber)
   			HandleOutputStreamError();
   			e1.printStackTrace();
   		}
   		StartConfigurationTimer();
   	}
   
   	}

   	/**
   	 * Timer-0 writer for frames built by SendSetConfiguration and SendResetToDefault. After
   	 * writing it restarts polling and, unless a settings file is loaded or automatic update is
   	 * off, arms a refresh so that the fields show the sensor's stored values two replies later.
   	 */
   	private void SendTheMessage()
   	{
   		if (serialPortHandler!=null)
   		{
   		OutputStream outStream = serialPortHandler.getSerialOutputStream();
   		try 
   		{
   			for (int count = 0; count < (payloadlength+6); count++) {
   			outStream.write(serialMsg[count]);
   			}
   			outputStreamFailCounter=0;
   			resetUartStateMachine();
   		} 
   		catch (IOException e1)
   		{
   			outputStreamFailCounter++;
   			if (outputStreamFailCounter>=gOutputStreamFailNumber)
   			HandleOutputStreamError();
   			e1.printStackTrace();
   		}
   	StartConfigurationTimer();
   	
	if (WithoutAutomaticallyUpdate)
	{
		ShowConfigurationSelected=false;
	}
	else
	{
		if (!SettingFileLoaded)
		{
			ShowConfigurationSelected=true;					
			countDownForSync=2;
		}
	}
	// The 1 s calibration timeout starts only after the calibration frame has gone out.
	if (CalibrationRequestIsSent)
	{
		StartCalibrationTimer();
	}
   	}
   	}
   	
   	/**
   	 * Timer-9 writer for the start-bootload frame; it only writes and resets the parser, leaving
   	 * polling stopped.
   	 */
   	private void SendTheBootloadMessage()
   	{
   		if (serialPortHandler!=null)
   		{
   		OutputStream outStream = serialPortHandler.getSerialOutputStream();
   		try 
   		{
   			for (int count = 0; count < (payloadlength+6); count++) {
   			outStream.write(serialMsg[count]);
   			}
   			outputStreamFailCounter=0;
   			resetUartStateMachine();
   		} 
   		catch (IOException e1)
   		{
   			outputStreamFailCounter++;
   			if (outputStreamFailCounter>=gOutputStreamFailNumber)
   			HandleOutputStreamError();
   			e1.printStackTrace();
   		}
   	}
   	}
   	
   	
    /**
     * This method initializes jTextPaneAlarmHysterese
     * 
     * @return javax.swing.JTextField 
     */
    private JTextField getjTextPaneAlarmHysterese() {
    	// The initial text is set before the listener is attached, so building the field does not
    	// run ValidateVariable, which reads fields that getJPanel6 has not created yet.
    	if (jTextPaneAlarmHysterese == null) {
    		jTextPaneAlarmHysterese = new JTextField();
    		jTextPaneAlarmHysterese.setBounds(new Rectangle(25, 204, 60, 25));
    		jTextPaneAlarmHysterese.setText("10");
    		jTextPaneAlarmHysterese.getDocument().addDocumentListener(new DocumentListener() {
    			  // All three callbacks do the same work: validate, tick the box, and mark the
    			  // settings file as no longer matching. They also run when code sets the text,
    			  // which is why such code clears the box afterwards.
    			  public void changedUpdate(DocumentEvent e) {
    				  ValidateVariable();
    				  jAlarmHystereseCheckBox.setSelected(true);
    				  AlarmHystereseSelected=jAlarmHystereseCheckBox.isSelected();
    				  SettingFileLoaded=false;
    				  SettingFileName.setText("-----------------------");
    			  }
       			  public void removeUpdate(DocumentEvent e) {
       				ValidateVariable();
       				  jAlarmHystereseCheckBox.setSelected(true);
       				AlarmHystereseSelected=jAlarmHystereseCheckBox.isSelected();
       				SettingFileLoaded=false;
       				SettingFileName.setText("-----------------------");				  
       			  }
       			  public void insertUpdate(DocumentEvent e) {
       				  ValidateVariable();
       				  jAlarmHystereseCheckBox.setSelected(true);
       				  AlarmHystereseSelected=jAlarmHystereseCheckBox.isSelected();
       				  SettingFileLoaded=false;
       				  SettingFileName.setText("-----------------------");				  
       			  }
    			});
    	}
    	return jTextPaneAlarmHysterese;
    }

    /**
     * This method initializes jAlarmHystereseCheckBox	
     * 	
     * @return javax.swing.JCheckBox	
     */
    private JCheckBox getjAlarmHystereseCheckBox() {
    	if (jAlarmHystereseCheckBox == null) {
    		jAlarmHystereseCheckBox = new JCheckBox();
    		jAlarmHystereseCheckBox.setBounds(new Rectangle(135, 206, 20, 20));
    		// Runs only on user clicks; code that calls setSelected copies the flag itself.
    		jAlarmHystereseCheckBox.addActionListener(new ActionListener() {
    			public void actionPerformed(ActionEvent e) {
    				AlarmHystereseSelected=jAlarmHystereseCheckBox.isSelected();
    			}
    		});
    	}
    	return jAlarmHystereseCheckBox;
    }

	/**
	 * Read-only instruction panel written once with styled text.
	 */
	private JTextPane getJTextPane() {
		if (jTextPane == null) 
		{
			jTextPane = new JTextPane();
			jTextPane.setBounds(new Rectangle(465, 72, 240, 225));
			jTextPane.setEditable(false);
			
            StyledDocument doc = jTextPane.getStyledDocument();
 
            Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE );
            Style regular = doc.addStyle("regular", def);
            Style italic = doc.addStyle("italic", regular);
            StyleConstants.setItalic(italic, true);
 
            Style bold = doc.addStyle("bold", regular);
            StyleConstants.setBold(bold, true);
            
            Style small = doc.addStyle("small", regular);
            StyleConstants.setFontSize(small, 10);
            
            Style large = doc.addStyle("large", regular);
            StyleConstants.setFontSize(large, 16);
            
            // Several styles are registered under the name 'large', but the inserts below pass the
            // Style objects directly, so each keeps its own font size and lookup by name plays no
            // part.
            Style HeadLine1 = doc.addStyle("large", bold);
            StyleConstants.setFontSize(HeadLine1, 16);
            
            Style HeadLine2 = doc.addStyle("large", bold);
            StyleConstants.setFontSize(HeadLine2, 14);
 
            Style superscript = doc.addStyle("superscript", regular);
            StyleConstants.setSuperscript(superscript, true);
 
            Style highlight = doc.addStyle("highlight", regular);
            StyleConstants.setBackground(highlight, Color.yellow);

            try {
                doc.insertString(0, "Configuration Instruction:\n\n", HeadLine1);
                doc.insertString(doc.getLength(), "1) Configure sensor:\n" +
                		"     Select 'Show current configuration' to\n" +
                		"     check current set values.\n" +
                		"     Change relevant parameters and\n" +
                		"     'Save to sensor' or 'Reset sensor'\n", regular);
            } 
            catch (BadLocationException e1) {
                e1.printStackTrace();
            }
            
		}//end if
		return jTextPane;
	}//end getJTextPane
	
	private JPanel getJPanelText() {
		if (jPanelText == null) {
			jPanelText = new JPanel();
			jPanelText.setLayout(new GridBagLayout());
			jPanelText.setBounds(new Rectangle(463, 12, 245, 288));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched);
			jPanelText.setBorder(titled);
		}
		return jPanelText;
	}
	
	/**
	 * Filter constant field with default 5, valid from 0 to 30 seconds; its listener follows the
	 * same pattern as the hysteresis field.
	 */
	private JTextField getJTextPaneFilterFunctionConstant() {
		if (jTextPaneFilterFunctionConstant == null) {
			jTextPaneFilterFunctionConstant = new JTextField();
			jTextPaneFilterFunctionConstant.setBounds(new Rectangle(25, 152, 60, 25));
			jTextPaneFilterFunctionConstant.setText("5");
			jTextPaneFilterFunctionConstant.getDocument().addDocumentListener(new DocumentListener()
			{
				public void changedUpdate(DocumentEvent e) 
				{
					ValidateVariable();
					jFilterFunctionConstantCheckBox.setSelected(true);
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) 
				{
					ValidateVariable();
					jFilterFunctionConstantCheckBox.setSelected(true);
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) 
				{
					ValidateVariable();
					jFilterFunctionConstantCheckBox.setSelected(true);
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}//end if
		return jTextPaneFilterFunctionConstant;
	}//end getJTextPaneFilterFunctionConstant
	
	/**
	 * Lets the user untick the filter setting so that its value is left out of the next frame.
	 */
	private JCheckBox getJFilterFunctionConstantCheckBox() 
	{
		if (jFilterFunctionConstantCheckBox == null) 
		{
			jFilterFunctionConstantCheckBox = new JCheckBox();
			jFilterFunctionConstantCheckBox.setBounds(new Rectangle(134, 154, 20, 20));
			jFilterFunctionConstantCheckBox.addActionListener(new ActionListener() 
			{
			public void actionPerformed(ActionEvent e)
				{
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
				}
			});
		}//end if
		return jFilterFunctionConstantCheckBox;
	}//end getJFilterFunctionConstantCheckBox

	/**
	 * Separate from the Callback registered in onActivate. It prints a line and changes the first
	 * two bytes of the caller's buffer in place, so a buffer shorter than two throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void update(byte[] readBuffer, int length) 
	{
		System.out.println("windmillComponent");
		readBuffer[0]++;
		readBuffer[1]++;
	}//end update
	
	/**
	 * First step of each poll: builds the request with the single payload byte 33, writes a lone
	 * STX, and schedules SendGetConfiguration on timer 3 40 ms later.
	 */
	private void GetReadyToSendTheConfiguration()
	{
		int count, checksum, temp;
		int i = 3;	//index 3 is reserved for the length byte
		checksum = 0;
		Configpayloadlength = 0;
		
			serialGetConfMsg[0] = (byte) 2;		//Start Byte
			serialGetConfMsg[1] = (byte) 80;	//Address
			serialGetConfMsg[2] = (byte)(-128);	//Command
			Configpayloadlength++;
			serialGetConfMsg[++i] = (byte) 33;
			serialGetConfMsg[3] = (byte) Configpayloadlength;	//Length byte
			
			//Calculate CheckSum
			for(count=0;count<=Configpayloadlength+2;count++)
			{
				// For the bytes 80, 128, 1 and 33 the sum is 242, so the checksum is -(4 + 242)
				// mod 65536 = 0xFF0A.
				if(serialGetConfMsg[count+1] < 0)
				{
					temp = 256 + serialGetConfMsg[count+1];
					checksum += (temp^65535);	//ValuesToChecksum
				}//end if
				else
				{
					checksum += (serialGetConfMsg[count+1]^65535);	//ValuesToChecksum
				}//end else
				checksum = checksum & 65535;
			}//end for
			serialGetConfMsg[++i] = (byte) checksum;		//CheckSum LSB
			serialGetConfMsg[++i] = (byte) (checksum >> 8);	//CheckSum MSB
			//END Calculate CheckSum
			if(serialPortHandler != null)
			{
				TimerToDo(40, 3);
				Byte[] temp2 = new Byte[1];	
				temp2[0] = 2;	
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try 
				{
					for (count = 0; count < 1; count++) 
					{

						outStream.write(temp2[count]);
					}//end for
					outputStreamFailCounter = 0;
				} //end try 
				catch (IOException e1) 
				{
					outputStreamFailCounter++;
					if(outputStreamFailCounter >= gOutputStreamFailNumber)
					{
						HandleOutputStreamError();
					}//end if
					e1.printStackTrace();
				}//end catch
			}//end if
	}//end GetReadyToSendTheConfiguration

	/**
	 * Bordered group box drawn behind the basic setting controls; it holds no components of its
	 * own.
	 */
	private JPanel getJHBLCSettings() {
		if (jHBLCSettings == null) {
			jHBLCSettings = new JPanel();
			jHBLCSettings.setBounds(new Rectangle(15, 105, 415, 197));
			jHBLCSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "HBSR-SSR-IP settings:");
			jHBLCSettings.setBorder(titled);
		}
		return jHBLCSettings;
	}
	
	/**
	 * Resets the edit fields to fixed defaults and sends those defaults as parameter pairs: 0, 1,
	 * 2, 3 and 5 every time, 4 only while the calibration combo is shown, and 20 to 23 only with
	 * administrator rights. The frame goes out through timer 0 like a normal set frame; this
	 * method runs from timer 6.
	 */
	private void SendResetToDefault()
	{
		int AlarmHysterese, CalibrateSetPoint, FilterFunctionConstant, SettingHighOrLowAlarm;
		int count, checksum, temp, comNegValue, comPosValue, TemperatureCal, HeaterSetPoint, TriggerSetPoint;
		int i = 3;	//index 3 is reserved for the length byte
		checksum = 0;
		serialMsg[0] = (byte) 2;		//Start Byte
		serialMsg[1] = (byte) 80;	//Address
		serialMsg[2] = (byte)(-128);	//Command
		payloadlength = 0;
		AlarmHysterese = 10;
		CalibrateSetPoint = 0;
		FilterFunctionConstant = 5;
		SettingHighOrLowAlarm = 0;
		comPosValue = 18;
		comNegValue = 12;
		TemperatureCal = 0;
		HeaterSetPoint = 25;
		TriggerSetPoint = 50;

		// Each setSelectedIndex or setText below runs that control's listener, which ticks its
		// box; clearing the box afterwards keeps the reset values from being marked for the next
		// Save. Index 1 is 'NC', which matches the value 0 sent for parameter 3.
		jComboBoxSettingHighLowAlarm.setSelectedIndex(1);
		jSettingHighLowAlarmCheckBox.setSelected(false);
		SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();
		jTextPaneAlarmHysterese.setText(Integer.toString(AlarmHysterese));
		jAlarmHystereseCheckBox.setSelected(false);
		AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
		jTextPaneFilterFunctionConstant.setText(Integer.toString(FilterFunctionConstant));
		jFilterFunctionConstantCheckBox.setSelected(false);
								FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
								CalibrationComboBox.setSelectedIndex(0);
								CalibrationCheckBox.setSelected(false);
								CalibrationFunctionSelected = CalibrationCheckBox.isSelected();
				jTextPaneCOMPosValue.setText(Integer.toString(comPosValue));
				jCOMPosValueCheckbox.setSelected(false);
				COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
				jTextPaneCOMNegValue.setText(Integer.toString(comNegValue));
				jCOMNegValueCheckbox.setSelected(false);
				COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
				jTextPaneHeaterSetPoint.setText(Integer.toString(HeaterSetPoint));
				jHeaterSetPointCheckbox.setSelected(false);
				HeaterSetPointSelected = jHeaterSetPointCheckbox.isSelected();
				SetTriggerPointValue.setText(Integer.toString(TriggerSetPoint));
				SetTriggerPointCheckBox.setSelected(false);
				SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();

			//Each parameter is sent as a parameter number followed by its default value
				payloadlength++;
				payloadlength++;
				// Parameter 0 carries 0, so a reset does not start a calibration.
				serialMsg[++i] = (byte) 0;
				serialMsg[++i] = (byte) CalibrateSetPoint;	//ValuesToSend
				payloadlength++;
				payloadlength++;
				serialMsg[++i] = (byte) 1;
				serialMsg[++i] = (byte) FilterFunctionConstant;	//ValuesToSend
				payloadlength++;
				payloadlength++;
				serialMsg[++i] = (byte) 2;
				serialMsg[++i] = (byte) AlarmHysterese;	//ValuesToSend
			payloadlength++;
			payloadlength++;
			serialMsg[++i] = (byte) 3;
			serialMsg[++i] = (byte) SettingHighOrLowAlarm;	//ValuesToSend
		// Parameter 4 follows the same visibility rule as in SendSetConfiguration.
		if(CalibrationComboBox.isVisible())
		{
			payloadlength++;
			payloadlength++;
			serialMsg[++i] = (byte) 4;
			serialMsg[++i] = (byte) 0;			//ValuesToSend
		}//end if

			payloadlength++;
			payloadlength++;
			serialMsg[++i] = (byte) 5;
			serialMsg[++i] = (byte) TriggerSetPoint;	//ValuesToSend

		if(AdministratorRights)
		{
				payloadlength++;
				payloadlength++;
				serialMsg[++i] = (byte) 20;
				serialMsg[++i] = (byte) comPosValue;	//ValuesToSend
				payloadlength++;
				payloadlength++;
				serialMsg[++i] = (byte) 21;
				serialMsg[++i] = (byte) comNegValue;	//ValuesToSend
				payloadlength++;
				payloadlength++;
				serialMsg[++i] = (byte) 22;
				// Parameter 22 carries 0 here, while the 'Set temp. cal.' button sends it with 1.
				serialMsg[++i] = (byte) TemperatureCal;	//ValuesToSend
				payloadlength++;
				payloadlength++;
				serialMsg[++i] = (byte) 23;
				serialMsg[++i] = (byte) HeaterSetPoint;	//ValuesToSend
		}//end if
		// With everything included the payload is 10 pairs, 20 bytes; with no admin rights and the
		// combo hidden it is 5 pairs, 10 bytes.
		serialMsg[3] = (byte) payloadlength;	//Length byte
		//Calculate CheckSum
		for(count=0;count<=payloadlength+2;count++)
		{
			if(serialMsg[count+1] < 0)
			{
				temp = 256 + serialMsg[count+1];
				checksum += (temp^65535);	//ValuesToChecksum
			}//end if
			else
			{
				checksum += (serialMsg[count+1]^65535);	//ValuesToChecksum
			}//end else
			checksum = checksum & 65535;
		}//end for
		serialMsg[++i] = (byte) checksum;		//CheckSum LSB
		serialMsg[++i] = (byte) (checksum >> 8);	//CheckSum MSB
		//END Calculate CheckSum
		if(serialPortHandler != null)
		{
			TimerToDo(40, 0);
			Byte[] temp2 = new Byte[1];	
			temp2[0] = 2;	
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try 
			{
				for (count = 0; count < 1; count++) 
				{

					outStream.write(temp2[count]);
				}//end for
				outputStreamFailCounter = 0;
			} //end try 
			catch (IOException e1) 
			{
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}//end if
				e1.printStackTrace();
			}//end catch
		}//end if
	}//end SendResetToDefault
	
	/**
	 * Unticks only 'Select all data'. setSelected does not run that box's listener, so the other
	 * boxes keep their state until SendResetToDefault clears them.
	 */
	private JButton getJButtonSetToDeafault() {
		if (jButtonSetToDeafault == null) {
			jButtonSetToDeafault = new JButton();
			jButtonSetToDeafault.setBounds(new Rectangle(510, 522, 155, 25));
			jButtonSetToDeafault.setText("Reset sensor");
			jButtonSetToDeafault.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) 
				{
					SendAllDataCheckBox.setSelected(false);
					if(serialPortHandler != null)
					{
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800,6);
					}//end if
					else
					{
						JOptionPane.showMessageDialog(null,"Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}//end else
				}
			});
		}//end if
		return jButtonSetToDeafault;
	}//end getJButtonSetToDeafault

	private JPanel getJHBLCCommunicationSetting() 
	{
		if (jHBLCCommunicationSetting == null) 
		{
			jHBLCCommunicationSetting = new JPanel();
			jHBLCCommunicationSetting.setLayout(new GridBagLayout());
			jHBLCCommunicationSetting.setBounds(new Rectangle(15, 4, 415, 95));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "Communication settings:");
			jHBLCCommunicationSetting.setBorder(titled);
		}//end if
		return jHBLCCommunicationSetting;
	}//end getjHBLCCommunicationSetting()
	
	/**
	 * Opens a bootload file, checks its first line, and enables 'Start bootload' when the file is
	 * accepted.
	 */
	private javax.swing.JButton getJOpenFileButton() 
	{
		if (jOpenFileButton == null) 
		{
			jOpenFileButton = new JButton("Open a file...",Graphics.OpenImage);
			jOpenFileButton.setBounds(new Rectangle(16, 24, 134, 26));
			jOpenFileButton.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
				//Set up the file chooser.
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
			        fc.addChoosableFileFilter(new BlfFileFilter());
					fc.setSelectedFile(new File(""));		
				//Show it.
					int returnVal = fc.showOpenDialog(getJPanel9());
					if (returnVal == JFileChooser.APPROVE_OPTION) // Open file
					{
						int temp;
						String tempString;
						// Closes the reader of a file opened earlier before another is opened.
						if(FileSelected)
						{
							try 
							{
								inputReader.close();
							} 
							catch (IOException e1) 
							{
								e1.printStackTrace();
							}//end catch
						}//end if
						File file = fc.getSelectedFile();
						try 
						{
							// Clears the bootload counters and the progress label before the new
							// file is read.
							BootloadFail();
							inputReader = new BufferedReader(new FileReader(file));
							FileSelected = true;
							ReadFileFinish = false;
							try 
							{
									String line = inputReader.readLine();
									// The first line must be 15 characters long with record type 2
									// at characters 7 and 8; it is consumed here, so page reading
									// starts at the second line. A line made of ':02000002', four
									// hex digits and a two-digit checksum has exactly 15
									// characters and type 02.
									if(line != null && line.length() == 15)
									{
										temp = 0; tempString = null;
										tempString = line.substring(7, 9);
										// Character.digit returns -1 for a non-hex character, and
										// such a pair can never add up to 2, so a garbled type is
										// rejected.
										temp = Character.digit(tempString.charAt(0), 16) * 16;
										temp += Character.digit(tempString.charAt(1), 16);
										int RECTYPE = temp;
										if(RECTYPE != 2)
										{
											JOptionPane.showMessageDialog(null,"Wrong file", "alert", JOptionPane.ERROR_MESSAGE);
											inputReader.close();
										}//end if
										else
										{
											try
											{
												// The log is cleared and its document kept in
												// BootloadDoc, which the bootload messages append to
												// from then on.
												BootloadtextPane.setText("");
												BootloadDoc = BootloadtextPane.getStyledDocument();
												BootloadDoc.insertString(0, "Bootload file selected: "+file.getName()+"\n\n", null);
												BootloadDoc.insertString(BootloadDoc.getLength(), file.getAbsolutePath()+"\n\n", null);
											}//end try
											catch (BadLocationException e1){}
											jUpgradeSoftware.setEnabled(true);
											PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");
									}//end else
								}//end if
								else
								{
									JOptionPane.showMessageDialog(null,"Wrong file", "alert", JOptionPane.ERROR_MESSAGE);
									inputReader.close();								
								}//end else							
							}
							catch (IOException e1) 
							{
								e1.printStackTrace();
							}//end catch
						} 
						catch (FileNotFoundException e2) 
						{
							e2.printStackTrace();
						}//end catch
					}//end if
				}
			});
		}//end if
		return jOpenFileButton;
	}
	
	/**
	 * Stops polling and any queued set or reset, schedules SendStartBootload in 800 ms on timer 8,
	 * and disables itself until another file is opened.
	 */
	private JButton getJUpgradeSoftware() {
		if (jUpgradeSoftware == null) {
			jUpgradeSoftware = new JButton("Start bootload");
			jUpgradeSoftware.setBounds(new Rectangle(16, 109, 134, 26));
			jUpgradeSoftware.setEnabled(false);
			jUpgradeSoftware.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (serialPortHandler != null) {
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 8);
						try {
							// 112 pages of 128 bytes make 14336 bytes.
							BootloadDoc.insertString(BootloadDoc.getLength(), "Start bootloading: 112 pages with 128 bytes - 14336 bytes total\n", null);
						} catch (BadLocationException e1) {
						}
						jUpgradeSoftware.setEnabled(false);
					}
					else
					{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", javax.swing.JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jUpgradeSoftware;
	}
	
	
	/**
	 * Handles each page acknowledgement. On a match it reads the next page from the file into
	 * BootloadData, adds it to BootloadChecksum and advances sequenceNumber; on a mismatch it
	 * counts a retry. Either way it sends the page now in BootloadData unless ten mismatches in a
	 * row have aborted the transfer.
	 */
	private void HandleBootloadSequence() {
		String line = null;
		int i=0;
		
		try {
			if(receivedSequenceNumber == sequenceNumber)
			{
				sequenceNumberFailCounter = 0;
				
				if(!ReadFileFinish)
				{
					line = inputReader.readLine();
					do{
						/*
						 * Parse a hex record line: the record type is at characters 7-8,
						 * the data bytes follow up to the two-character checksum at the end.
						 */
						int length = line.length();
						int RECTYPE;
						int temp=0;
						String tempString=null;
						
						
						// Get the record Type
						tempString=line.substring(7,9);
						temp =  Character.digit(tempString.charAt(0),16) * 16;
						temp += Character.digit(tempString.charAt(1),16);
						
						RECTYPE=temp;
						if( RECTYPE==0x00 )
						{
							// Data bytes run from character 9 up to the two-character checksum. A
							// 16-byte line of 43 characters yields indices 9 to 39, so eight such
							// lines fill one 128-byte page.
							for( i=9; i<(length-2); i+=2)
							{
								tempString=line.substring(i,i+2);
								temp =  Character.digit(tempString.charAt(0),16) * 16;
								temp += Character.digit(tempString.charAt(1),16);
								int RECDATA = temp;
								
								BootloadData[dataCount++] =(byte) RECDATA;
							}
						}
						else if( RECTYPE==0x03 )
						{
							// Type 3 ends the file here: the reader is closed and the rest of the
							// page is padded with 0xFF, for example bytes 40 to 127 when dataCount
							// was 40. Other record types add no data, and the next line is read.
							ReadFileFinish = true;
							inputReader.close();
							if(dataCount < FLASH_PAGE_SIZE)
							{
								for(int count=dataCount; count<FLASH_PAGE_SIZE; count++)
								{
									BootloadData[dataCount] = (byte) 0xff;
									dataCount++;
								}
							}
						}

						if(dataCount < FLASH_PAGE_SIZE)
							line = inputReader.readLine();
					}while(dataCount < FLASH_PAGE_SIZE);
					// Only the first FLASH_PAGE_SIZE bytes are sent and summed, and dataCount
					// starts again at 0 for the next page.
					dataCount = 0;
				}else
				{
					// After the end of the file, each further page is all 0xFF.
					for(int count=0; count<FLASH_PAGE_SIZE; count++)
					{
						BootloadData[count] = (byte) 0xff;
					}
				}
				
				// The page is added to BootloadChecksum before it is sent. An all-0xFF page adds
				// 128 × 0xFF00, which is 0x8000 in 16 bits.
				for(int count=0; count<FLASH_PAGE_SIZE; count++)
				{
					if(BootloadData[count] < 0)
					{
						int temp = 256 + BootloadData[count];
						BootloadChecksum += temp ^ 0xffff;
					}
					else
						BootloadChecksum += (BootloadData[count] ^ 0xffff);
					
					BootloadChecksum &= 0xffff;
				}
				// sequenceNumber advances only when the acknowledgement matched.
				sequenceNumber++;
			}
			else
			{
				sequenceNumberFailCounter++;		//Can't seem to sync up with stub. Try to sync up again.
				sequenceNumberRetriesFailCounter++;
				// The tenth mismatch in a row writes the failure to the log and clears the
				// bootload state.
				if(sequenceNumberFailCounter >= 10)
				{
					try {
						BootloadDoc.insertString(BootloadDoc.getLength(), "Bootloading fail - Could not program page "+receivedSequenceNumber + ". Have been trying for 10 times.\n", null);
						BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n", null);
						BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
					} catch (BadLocationException e) {
					}
					BootloadFail();
				}
			}
			// A mismatch resends the page already in BootloadData without reading the file. After
			// the tenth, nothing is sent, because BootloadFail does not clear this counter.
			if(sequenceNumberFailCounter < 10)
				SendTheBootMessage();
			
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * Answers the sensor's 'started' event with the raw bytes 0x02 0x00, outside the framed
	 * protocol. Without an opened file it only writes a hint to the log.
	 */
	private void SendBootloadStart() {
		if (serialPortHandler != null) {
			if(FileSelected == true)
			{
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {
					outStream.write(0x02);
					outStream.write(0x00);
					resetUartStateMachine();
					outputStreamFailCounter = 0;
				} catch (IOException e1) {
					outputStreamFailCounter++;
					if(outputStreamFailCounter >= gOutputStreamFailNumber)
					{
						HandleOutputStreamError();
					}
					e1.printStackTrace();
				}
			}
			else
			{
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
				} catch (BadLocationException e) {
				}
			}
		}
	}

	/**
	 * Sends a single raw 0x02 after a successful bootload.
	 */
	private void SendBootloadFinish() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				outStream.write(0x02);
				outputStreamFailCounter = 0;
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Clears the page counter and checksum, closes the file, and sends the finishing byte.
	 */
	private void BootloadSuccess() {
		sequenceNumber=0;
		BootloadChecksum=0;
		
		ReadFileFinish = true;
		try {
			inputReader.close();
		} catch (IOException e) {
		}
		resetUartStateMachine();
		SendBootloadFinish();
	}

	/**
	 * Returns every bootload counter and flag to its idle state and closes the file if one was
	 * open. The user then has to open the file again to start over.
	 */
	private void BootloadFail() {
		sequenceNumber=0;
		BootloadChecksum=0;
		
		ReadFileFinish = true;
		if(FileSelected)
		{
			try {
				inputReader.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		FileSelected = false;
		BytesSend = 0;
		sequenceNumberRetriesFailCounter = 0;
		sequenceNumberKeepAliveCounter = 0;
		if(serialPortHandler != null)
			resetUartStateMachine();
			
		PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");
	}
	
	/**
	 * Sends a raw 0xAE followed by BootloadChecksum low byte then high byte, so 0x8000 goes out as
	 * 0x00, 0x80.
	 */
	private void SendTheChecksum() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			byte[] checksumData=new byte[0x02];
			checksumData[0] = (byte) BootloadChecksum;
			checksumData[1] = (byte) (BootloadChecksum>>8);
			
			try {
				outStream.write(0xAE);
				outStream.write(checksumData, 0, 2);
				resetUartStateMachine();
				outputStreamFailCounter = 0;
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Sends a raw 0xAE followed by one page, then restarts the 1 s timer 10, which resends the
	 * same page if no acknowledgement leads to another send first.
	 */
	private void SendTheBootMessage() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				outStream.write(0xAE);
				outStream.write(BootloadData, 0, FLASH_PAGE_SIZE);
				resetUartStateMachine();
				outputStreamFailCounter = 0;
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			timer10.cancel();
			TimerToDo(1000, 10);
		}
	}
	
	/**
	 * This method initializes jSaveFileButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJSaveFileButton() {
		// Writes the current settings as lines in a fixed order: header, calibrate ON/OFF,
		// hysteresis, filter, NO/NC, calibration function ON/OFF, trigger, then an admin marker
		// followed by compensation positive, compensation negative and heater only with admin
		// rights. The text fields are saved as typed, valid or not.
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings file", Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(25, 449, 165, 35));
			jSaveFileButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.setSelectedFile(new File(""));
					fc.addChoosableFileFilter(new TextFileFilter());
					
					int returnVal = fc.showSaveDialog(getJPanel10());
					
					if (returnVal == JFileChooser.APPROVE_OPTION) {
				        File fileToSave = fc.getSelectedFile();
				        String filePath= fileToSave.getPath();
						String fileName = fc.getSelectedFile().getName();
						
						boolean NonCharactorOrDigitFound = false;
						
						// The same filename rule as the diagnostic save: a name containing '.hbp'
						// is used unchanged, and any other name may hold only letters, digits,
						// '_', '(', ')' and spaces before '.hbp' is appended.
						if(fileName.indexOf(".hbp") !=-1)
						{
							
						}
						else
						{
							for(int i=0; i<fileName.length(); i++)
							{
								if(!Character.isDigit(fileName.charAt(i)))
								{
									if(!Character.isLetter(fileName.charAt(i)))
									{
										if(fileName.charAt(i) != '_' && fileName.charAt(i) != '(' && fileName.charAt(i) != ')' && fileName.charAt(i) != ' ')
										{
											NonCharactorOrDigitFound = true;
										}
									}
								}
							}
						}
						
						if(NonCharactorOrDigitFound == true)
							JOptionPane.showMessageDialog(null, "Filename must not contain following characters: !'#\u00a4%&<>|=?~", "alert", javax.swing.JOptionPane.ERROR_MESSAGE);
						else
						{
							if(fileName.indexOf(".hbp") !=-1)
							{
								
							}
							else
								fileToSave = new File(filePath+".hbp");
							
					        try {
					        	outputWriter = new BufferedWriter(new FileWriter(fileToSave));
					        	outputWriter.write("HBLC-R-IP Setting file");
					        	outputWriter.newLine();
					        	
					        	if(SelectedCalibrateSetPoint)
						        	outputWriter.write("ON");
						        else
						        	outputWriter.write("OFF");
					        	outputWriter.newLine();
					        	outputWriter.write(jTextPaneAlarmHysterese.getText());
					        	outputWriter.newLine();
					        	outputWriter.write(jTextPaneFilterFunctionConstant.getText());
					        	outputWriter.newLine();
					        	if(SelectedHighLowAlarm)
						        	outputWriter.write("NO");
						        else
						        	outputWriter.write("NC");
					        	outputWriter.newLine();
					        	if(SelectedCalibrationFunction)
						        	outputWriter.write("ON");
						        else
						        	outputWriter.write("OFF");
					        	outputWriter.newLine();
					        	
					        	outputWriter.write(SetTriggerPointValue.getText());
					        	outputWriter.newLine();
					        	if(AdministratorRights)
					        	{
						        	outputWriter.write("ADMINSettingsTrue");
							        outputWriter.newLine();
									outputWriter.write(jTextPaneCOMPosValue.getText());
								    outputWriter.newLine();
								    outputWriter.write(jTextPaneCOMNegValue.getText());
								    outputWriter.newLine();
								    outputWriter.write(jTextPaneHeaterSetPoint.getText());
								    outputWriter.newLine();
					        	}
					        	else
					        	{
					        		outputWriter.write("ADMINSettingsFalse");
						        	outputWriter.newLine();
					        	}
					        } catch (IOException e1) {
								e1.printStackTrace();
								JOptionPane.showMessageDialog(null, "The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!", "alert", javax.swing.JOptionPane.ERROR_MESSAGE);
							} finally {
								try {
									if (outputWriter != null) {
										outputWriter.flush();
										outputWriter.close();
									}
								} catch (IOException e2) {
									e2.printStackTrace();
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
	 * This method initializes jRestoreSettingButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJRestoreSettingButton() {
		if (jRestoreSettingButton == null) {
			jRestoreSettingButton = new JButton("Load settings file",Graphics.OpenImage);
			jRestoreSettingButton.setBounds(new Rectangle(209, 449, 165, 35));
			jRestoreSettingButton
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							fc.setAcceptAllFileFilterUsed(false);
							fc.resetChoosableFileFilters(); 
							fc.setSelectedFile(new File(""));
							fc.addChoosableFileFilter(new TextFileFilter());
							int returnVal = fc.showOpenDialog(getJPanel10());
							if (returnVal == JFileChooser.APPROVE_OPTION) { // it returns 0 as well
								File file = fc.getSelectedFile();
								String line = null;
								try {
									BufferedReader inputReader = new BufferedReader(new FileReader(file));
									try {
										// Lines are read in the order the save action writes them,
										// and the admin values are read only after an
										// 'ADMINSettingsTrue' line. Every loaded setting has its
										// box ticked, so the next Save sends them all.
										line = inputReader.readLine(); //Read file header
										if (line != null && line.compareTo("HBLC-R-IP Setting file") == 0) 
										{
											line = inputReader.readLine();
											if (line.compareTo("ON") == 0) {
												SelectedCalibrateSetPoint = true;
											} else {
												SelectedCalibrateSetPoint = false;
											}

											line = inputReader.readLine();  //ReadAlarm Hysterese
											// setText runs the field's listener, so the loaded
											// value is validated at once.
											jTextPaneAlarmHysterese.setText(line);	
											jAlarmHystereseCheckBox.setSelected(true);
											AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();

											line = inputReader.readLine();
											jTextPaneFilterFunctionConstant.setText(line);	
											jFilterFunctionConstantCheckBox.setSelected(true);
											FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

											line = inputReader.readLine();
											if (line.compareTo("NO") == 0) {
												jComboBoxSettingHighLowAlarm.setSelectedIndex(0);
												SelectedHighLowAlarm = true;
											}
											else
											{
												jComboBoxSettingHighLowAlarm.setSelectedIndex(1);
												SelectedHighLowAlarm = false;
											}
										
											line = inputReader.readLine();
											if (line.compareTo("ON") == 0) {
												//Select the item from comboBox
												CalibrationComboBox.setSelectedIndex(1);
												SelectedCalibrationFunction = true;
											}
											else
											{
												//Select the item from comboBox
												CalibrationComboBox.setSelectedIndex(0);
												SelectedCalibrationFunction = false;
											}
											
											line = inputReader.readLine();
											SetTriggerPointValue.setText(line);	
											SetTriggerPointCheckBox.setSelected(true);
											SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();

											line = inputReader.readLine(); //ADMIN settings true/false
											if (line.compareTo("ADMINSettingsTrue") == 0) {
												line = inputReader.readLine();
												jTextPaneCOMPosValue.setText(line);	
												jCOMPosValueCheckbox.setSelected(true);
												COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();

												line = inputReader.readLine();
												jTextPaneCOMNegValue.setText(line);	
												jCOMNegValueCheckbox.setSelected(true);
												COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

												line = inputReader.readLine();
												jTextPaneHeaterSetPoint.setText(line);	
												jHeaterSetPointCheckbox.setSelected(true);
												HeaterSetPointSelected = jHeaterSetPointCheckbox.isSelected();
											}
											
											// Set after all the setText calls, because each of
											// their listeners clears SettingFileLoaded and resets
											// the file name label.
											SettingFileLoaded = true;
											SettingFileName.setText(file.getName());
											JOptionPane.showMessageDialog(null,"                                         Loading HBLC-R-IP setting successfully\nPress 'Save to sensor' on 'Basic settings' page to update the sensor configuration", "Success",javax.swing.JOptionPane.INFORMATION_MESSAGE);
										} 
										else 
										{								
											JOptionPane.showMessageDialog(null, "Wrong HBLC-R-IP setting file", "alert",JOptionPane.ERROR_MESSAGE); 
										}
									} catch (IOException e1) {
										e1.printStackTrace();
									}
								} catch (FileNotFoundException e1) {
									e1.printStackTrace();
								}	
							}
						}
					});
		}
		return jRestoreSettingButton;
	}
	/**
	 * This method initializes jComboBoxSettingHighLowAlarm	
	 * @return javax.swing.JComboBox<String>	
	 */
	private javax.swing.JComboBox<String> getJComboBoxSettingHighLowAlarm() {
		// Index 0 is 'NO' (SelectedHighLowAlarm true) and index 1 is 'NC' (false). The default
		// index is set before the listener is attached, so building does not tick the box or touch
		// SettingFileName, which does not exist yet.
		if (jComboBoxSettingHighLowAlarm == null) {
			jComboBoxSettingHighLowAlarm = new javax.swing.JComboBox<String>();
			jComboBoxSettingHighLowAlarm.setBounds(new Rectangle(225, 152, 60, 25));
			jComboBoxSettingHighLowAlarm.addItem("NO");
			jComboBoxSettingHighLowAlarm.addItem("NC");
			jComboBoxSettingHighLowAlarm.setSelectedIndex(1);
			jComboBoxSettingHighLowAlarm.addActionListener(new java.awt.event.ActionListener() {
									public void actionPerformed(java.awt.event.ActionEvent e)
									{
										int IsItemSelected = jComboBoxSettingHighLowAlarm.getSelectedIndex();
										// The index is -1 when nothing is selected, and then
										// nothing changes.
										if (IsItemSelected >= 0) {
											String calFunc = jComboBoxSettingHighLowAlarm.getItemAt(jComboBoxSettingHighLowAlarm.getSelectedIndex()).toString();
											if(calFunc.compareTo("NO") == 0)
											{
												SelectedHighLowAlarm = true;
											}
											else if(calFunc.compareTo("NC") == 0)
											{
												SelectedHighLowAlarm = false;
											}
											jSettingHighLowAlarmCheckBox.setSelected(true);		
											SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();
											SettingFileLoaded = false;
											SettingFileName.setText("-----------------------");
										}
									}
								});

		}
		return jComboBoxSettingHighLowAlarm;
	}
	private javax.swing.JCheckBox getJSettingHighLowAlarmCheckBox() {
		if (jSettingHighLowAlarmCheckBox == null) {
			jSettingHighLowAlarmCheckBox = new javax.swing.JCheckBox();
			jSettingHighLowAlarmCheckBox.setBounds(new Rectangle(335, 154, 20, 20));
			jSettingHighLowAlarmCheckBox.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e)
					{
						SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();		
					}
				});
		}
		return jSettingHighLowAlarmCheckBox;
	}
	/**
	 * This method initializes jTextPaneCOMPosValue	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private javax.swing.JTextField getJTextPaneCOMPosValue() {
		// Compensation positive field with default 18, valid from 0 to 25; the listener follows
		// the same pattern as the other setting fields.
		if (jTextPaneCOMPosValue == null) {
			jTextPaneCOMPosValue = new javax.swing.JTextField();
			jTextPaneCOMPosValue.setBounds(new Rectangle(25, 535, 60, 25));
			jTextPaneCOMPosValue.setText("18");
			jTextPaneCOMPosValue.getDocument().addDocumentListener(new DocumentListener() {
				
					@Override
					public void changedUpdate(DocumentEvent e) {
						ValidateVariable();
						jCOMPosValueCheckbox.setSelected(true);
						COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();	
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
					@Override
					public void removeUpdate(DocumentEvent e) {
						ValidateVariable();
						jCOMPosValueCheckbox.setSelected(true);
						COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();	
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
					@Override
					public void insertUpdate(DocumentEvent e) {
						ValidateVariable();
						jCOMPosValueCheckbox.setSelected(true);
						COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				});
		}
		return jTextPaneCOMPosValue;
	}
	/**
	 * Compensation negative field with default 12, valid from 0 to 25.
	 */
	private javax.swing.JTextField getJTextPaneCOMNegValue() {
		if (jTextPaneCOMNegValue == null) {
			jTextPaneCOMNegValue = new javax.swing.JTextField();
			jTextPaneCOMNegValue.setBounds(new Rectangle(157, 535, 60, 25));
			jTextPaneCOMNegValue.setText("12");
			jTextPaneCOMNegValue.getDocument().addDocumentListener(new DocumentListener() {
				
					@Override
					public void changedUpdate(DocumentEvent e) {
						ValidateVariable();
						jCOMNegValueCheckbox.setSelected(true);
						COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
					@Override
					public void removeUpdate(DocumentEvent e) {
						ValidateVariable();
						jCOMNegValueCheckbox.setSelected(true);
						COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
					@Override
					public void insertUpdate(DocumentEvent e) {
						ValidateVariable();
						jCOMNegValueCheckbox.setSelected(true);
						COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();					
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				});
		}
		return jTextPaneCOMNegValue;
	}
	private javax.swing.JCheckBox getJCOMPosValueCheckbox() {
		if (jCOMPosValueCheckbox == null) {
			jCOMPosValueCheckbox = new javax.swing.JCheckBox();
			jCOMPosValueCheckbox.setBounds(new Rectangle(110, 535, 20, 20));
			jCOMPosValueCheckbox.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e)
					{
						COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();		
					}
				});
		}
		return jCOMPosValueCheckbox;
	}
	private javax.swing.JCheckBox getJCOMNegValueCheckbox() {
		if (jCOMNegValueCheckbox == null) {
			jCOMNegValueCheckbox = new javax.swing.JCheckBox();
			jCOMNegValueCheckbox.setBounds(new Rectangle(252, 535, 20, 20));
			jCOMNegValueCheckbox.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e)
					{
						COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();		
					}
				});
		}
		return jCOMNegValueCheckbox;
	}
	
	/**
	 * The main purpose is to identify if this product have bootload access or not
	 */
	@Override
	protected void enableBootloaderRights(boolean bootloadAllowed) {
		return;
	}

	/**
	 * The main purpose is to identify if this product should show the administration rights or not
	 */
	@Override
	protected void enableAdministratorRights(boolean select) {

		// Shows or hides every admin control together. The zero and SPAN buttons also depend on
		// the firmware bytes, which are 0 until the first reply, so they stay hidden until
		// UpdateSettings shows them.
		if (select) {
			AdministratorRights = true;
			COMNegValue.setVisible(true);
			COMPosValue.setVisible(true);
			jTextPaneCOMPosValue.setVisible(true);
			jTextPaneCOMNegValue.setVisible(true);
			jCOMPosValueCheckbox.setVisible(true);
			jCOMNegValueCheckbox.setVisible(true);
			TemperatureCal.setVisible(true);
			TempCalButton.setVisible(true);
			HeaterSetPoint.setVisible(true);
			jTextPaneHeaterSetPoint.setVisible(true);
			jHeaterSetPointCheckbox.setVisible(true);
			jHBLCAdminSettings.setVisible(true);
			
			if(((versionNumberAfter21082012Year >= 15) && (versionNumberAfter21082012Month >= 9)) || (versionNumberAfter21082012Year >= 17)) //Zero and SPAN calibration only on newer software versions
			{
				lblSetZeroCalibration.setVisible(true);
				SetZeroCal.setVisible(true);
				lblSetSPANCalibration.setVisible(true);
				SetSPANCal.setVisible(true);
			}
			else
			{
				lblSetZeroCalibration.setVisible(false);
				SetZeroCal.setVisible(false);
				lblSetSPANCalibration.setVisible(false);
				SetSPANCal.setVisible(false);
			}
			// The tab count shows whether the Bootload tab is present; adding it again places it
			// at index 1.
			if (jTabbedPane.getTabCount() < 2) {				
				// bootload if available
				jTabbedPane.addTab("Bootload", null, getJPanel9(), null);
			}
		} else {
			AdministratorRights = false;
			COMNegValue.setVisible(false);
			COMPosValue.setVisible(false);
			jTextPaneCOMPosValue.setVisible(false);
			jTextPaneCOMNegValue.setVisible(false);
			jCOMPosValueCheckbox.setVisible(false);
			jCOMNegValueCheckbox.setVisible(false);
			TemperatureCal.setVisible(false);
			TempCalButton.setVisible(false);
			HeaterSetPoint.setVisible(false);
			jTextPaneHeaterSetPoint.setVisible(false);
			jHeaterSetPointCheckbox.setVisible(false);
			jHBLCAdminSettings.setVisible(false);
			lblSetZeroCalibration.setVisible(false);
			SetZeroCal.setVisible(false);
			lblSetSPANCalibration.setVisible(false);
			SetSPANCal.setVisible(false);
			if (jTabbedPane.getTabCount() >= 2) {
				// remove the bootload tab
				jTabbedPane.remove(1);
			}
		}
	}

	/**
	 * The main purpose is to identify if this product should update automatically
	 */
	@Override
	protected void autoUpdateRights(boolean autoUpdate) {
		// True drops any pending copy of sensor values into the fields; false arms one for the
		// second reply from now.
		if (autoUpdate) {
			ShowConfigurationSelected = false;
		} else {
			ShowConfigurationSelected = true;
			countDownForSync = 2;
		}
	}
	
	private JPanel getJHBLCAdminSettings() {
		if (jHBLCAdminSettings == null) {
			jHBLCAdminSettings = new JPanel();
			jHBLCAdminSettings.setLayout(new GridBagLayout());
			jHBLCAdminSettings.setBounds(new Rectangle(15, 489, 418, 141));
			javax.swing.border.Border etched = BorderFactory.createEtchedBorder();
			javax.swing.border.Border titled;
			titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
			jHBLCAdminSettings.setBorder(titled);
		}
		return jHBLCAdminSettings;
	}

	/**
	 * This method initializes jHeaterSetPointCheckbox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private javax.swing.JCheckBox getJHeaterSetPointCheckbox() {
		// Heater checkbox; like the other boxes, it controls only whether its parameter is sent.
		if (jHeaterSetPointCheckbox == null) {
			jHeaterSetPointCheckbox = new javax.swing.JCheckBox();
			jHeaterSetPointCheckbox.setBounds(new Rectangle(375, 535, 20, 20));
			jHeaterSetPointCheckbox.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e)
					{
						HeaterSetPointSelected = jHeaterSetPointCheckbox.isSelected();	
					}
				});
		}
		return jHeaterSetPointCheckbox;
	}

	/**
	 * This method initializes jTextPaneHeaterSetPoint	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private javax.swing.JTextField getJTextPaneHeaterSetPoint() {
		// Heater set point field with default 25, valid from 0 to 100.
		if (jTextPaneHeaterSetPoint == null) {
			jTextPaneHeaterSetPoint = new javax.swing.JTextField();
			jTextPaneHeaterSetPoint.setBounds(new Rectangle(296, 535, 60, 25));
			jTextPaneHeaterSetPoint.setText("25");
			jTextPaneHeaterSetPoint.getDocument().addDocumentListener(new DocumentListener() {
				
				@Override
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jHeaterSetPointCheckbox.setSelected(true);
					HeaterSetPointSelected = jHeaterSetPointCheckbox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				@Override
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jHeaterSetPointCheckbox.setSelected(true);
					HeaterSetPointSelected = jHeaterSetPointCheckbox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				@Override
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					jHeaterSetPointCheckbox.setSelected(true);
					HeaterSetPointSelected = jHeaterSetPointCheckbox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return jTextPaneHeaterSetPoint;
	}

	/**
	 * This is the default constructor
	 */
	public HBSR_SSR_IP() {
		// Passes 0x8050, the sensor ID the Callback accepts.
		super(0x8050);
		// ToolTipManager is shared by the whole application, so these delays (350 ms to show, 60 s
		// before hiding) apply to every tooltip. The value read first is discarded.
		int initialDelay = ToolTipManager.sharedInstance().getInitialDelay();
		initialDelay = 350;
		ToolTipManager.sharedInstance().setInitialDelay(initialDelay);
		initialDelay = 60 * 1000;
		ToolTipManager.sharedInstance().setDismissDelay(initialDelay);
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	public void initialize() {
		this.setSize(725, 725);
		this.setContentPane(getJContentPane());
		this.setTitle("HBSR-SSR-IP Tool - Ice proof switch");
		this.setResizable(false);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int w = this.getSize().width;
		int h = this.getSize().height;
		// Centres the window: on a 1920 × 1080 screen, x = (1920 - 725) / 2 = 597 and y = (1080 -
		// 725) / 2 = 177.
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;
		this.setLocation(x, y);

		// Starts without administrator rights, which hides the admin controls and removes the
		// Bootload tab.
		enableAdministratorRights(false);

		// Needs the content pane built first, because btnShowCurrentConfiguration is only created
		// inside getJPanel6.
		DefaultColor = btnShowCurrentConfiguration.getBackground();

	}

	class Timer10ToDoTask extends TimerTask {
		@Override
		public void run() {
			timer10.cancel();
			// Fires 1 s after a page was written with nothing sent since. It resends the page
			// while fewer than 5 resends have happened in this session (the counter is cleared
			// only by BootloadFail) and fewer than 10 mismatches have occurred; otherwise it logs
			// a failure and clears the bootload state.
			if ((sequenceNumberKeepAliveCounter < 5) && (sequenceNumberFailCounter < 10)) {
				sequenceNumberKeepAliveCounter++;
				SendTheBootMessage();
			} else {
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure\n", null);
					BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n", null);
					BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
				} catch (BadLocationException e) {
				}
				BootloadFail();
			}
		}
	}

	/**
	 * This method initializes btnShowCurrentConfiguration
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnShowCurrentConfiguration() {
		// Highlights itself and requests a copy of the sensor's values into the fields. The copy
		// happens on the next reply once countDownForSync is 0, and UpdateSettings then restores
		// the background.
		if (btnShowCurrentConfiguration == null) {
			btnShowCurrentConfiguration = new JButton();
			btnShowCurrentConfiguration.setText("Show sensor settings");
			btnShowCurrentConfiguration.setBounds(new Rectangle(25, 30, 155, 25));
			btnShowCurrentConfiguration.setBounds(210, 40, 189, 25);
			btnShowCurrentConfiguration.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					btnShowCurrentConfiguration.setBackground(color.GREEN.darker());
					ShowConfigurationSelected = true;
				}
			});
		}
		return btnShowCurrentConfiguration;
	}
	
	/**
	 * Queues a frame that holds only parameter 0 with value 1, because CalibrateSetPointSelected
	 * takes priority in SendSetConfiguration. The frame goes out about 840 ms later; timer 11 then
	 * gives the sensor 1 s to acknowledge before the text turns to failure.
	 */
	private JButton getCalibrateButton() {
		if (CalibrateButton == null) {
			CalibrateButton = new JButton();
			CalibrateButton.setFont(new Font("Dialog", Font.BOLD, 18));
			CalibrateButton.setText("Calibrate sensor");
			CalibrateButton.setBounds(new Rectangle(25, 30, 155, 25));
			CalibrateButton.setBounds(225, 236, 185, 52);
			CalibrateButton.setForeground(Color.RED);
			CalibrateButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					if (serialPortHandler != null)
					{
						SelectedCalibrateSetPoint=true;
						CalibrateSetPointSelected=true;
						if(SettingHighLowAlarmSelected==false &&
								AlarmHystereseSelected==false &&
								FilterFunctionConstSelected==false && 
								CalibrateSetPointSelected==false &&
								COMPosValueSeleceted==false &&
								COMNegValueSeleceted==false &&
								TempCalSeleceted==false &&
								HeaterSetPointSelected==false){
							JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);
						}
						else 
						{
						
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							timer5.cancel();
							timer6.cancel();
							TimerToDo(800,5);
							CalibrationRequestIsSent=true;
							CalibrateButton.setText("Waiting for sensor to calibrate");
							CalibrateButton.setForeground(color.GREEN);
							
						}
						
						
					}
					
					else

					{

						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);

					}
				}});
		}
		return CalibrateButton;
	}
	
	/**
	 * Caption above the label that shows which settings file is loaded.
	 */
	private JLabel getSettingFileNameText() {
		if (SettingFileNameText == null) {
			SettingFileNameText = new JLabel();
			SettingFileNameText.setText("Setting file loaded:");
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setBounds(new Rectangle(464, 584, 165, 15));
			SettingFileNameText.setBounds(510, 584, 165, 15);
		}
		return SettingFileNameText;
	}

	/**
	 * Shows the loaded file's name; every edit of a setting puts the dashes back.
	 */
	private JLabel getSettingFileName() {
		if (SettingFileName == null) {
			SettingFileName = new JLabel();
			SettingFileName.setText("-----------------------");
			SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileName.setBounds(new Rectangle(510, 592, 165, 15));
			SettingFileName.setBounds(510, 604, 165, 15);
		}
		return SettingFileName;
	}
	
	 private JLabel getTextTriggerSetPoint() {
			if (TextTriggerSetPoint == null) {
				TextTriggerSetPoint = new JLabel();
				TextTriggerSetPoint.setText("Trigger set point in pF:");
				TextTriggerSetPoint.setBounds(new Rectangle(210, 311, 141, 15));
				

			}
			return TextTriggerSetPoint;
		}

		private JLabel getTextActualMeasurement() {
			if (TextActualMeasurement == null) {
				TextActualMeasurement = new JLabel();
				TextActualMeasurement.setText("Actual measurement in pF:");
				TextActualMeasurement.setBounds(new Rectangle(16, 311, 164, 15));
				

			}
			return TextActualMeasurement;
		}
		
		private JTextField getTextFieldTriggerSetPoint() {
			if (textFieldTriggerSetPoint == null) {
				textFieldTriggerSetPoint = new JTextField();
				textFieldTriggerSetPoint.setFont(new Font("Dialog", Font.PLAIN, 40));
				textFieldTriggerSetPoint.setText("--");
				textFieldTriggerSetPoint.setBounds(new Rectangle(20, 109, 60, 25));
				textFieldTriggerSetPoint.setBounds(210, 327, 133, 50);
				textFieldTriggerSetPoint.setEditable(false);
				textFieldTriggerSetPoint.setBackground(color.white);
				
			}
			return textFieldTriggerSetPoint;
		}
		/**
		 * Ticks or unticks every setting box at once. The trigger box is included only while
		 * visible, and the admin settings, temperature calibration among them, only with admin
		 * rights.
		 */
		private JCheckBox getSendAllDataCheckBox() {
			if (SendAllDataCheckBox == null) {
				SendAllDataCheckBox = new JCheckBox();
				SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
				SendAllDataCheckBox.setBounds(510, 555, 20, 20);
				SendAllDataCheckBox
						.addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(java.awt.event.ActionEvent e) {
								if (SendAllDataCheckBox.isSelected()) {
									jSettingHighLowAlarmCheckBox.setSelected(true);
									SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();
									jAlarmHystereseCheckBox.setSelected(true);
									AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();	
									jFilterFunctionConstantCheckBox.setSelected(true);
									FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
									CalibrationCheckBox.setSelected(true);
									CalibrationFunctionSelected = CalibrationCheckBox.isSelected();
									// The trigger box is left alone while hidden, so older
									// firmware does not get parameter 5.
									if(SetTriggerPointCheckBox.isVisible()==true){
										SetTriggerPointCheckBox.setSelected(true);
										SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();
										}
									if(AdministratorRights==true){
										jCOMPosValueCheckbox.setSelected(true);
										COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
										jCOMNegValueCheckbox.setSelected(true);
										COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
										TempCalSeleceted=true;
										jHeaterSetPointCheckbox.setSelected(true);
										HeaterSetPointSelected = jHeaterSetPointCheckbox.isSelected();
									}
									}
								else
								{
									jSettingHighLowAlarmCheckBox.setSelected(false);
									SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();
									jAlarmHystereseCheckBox.setSelected(false);
									AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();	
									jFilterFunctionConstantCheckBox.setSelected(false);
									FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
									CalibrationCheckBox.setSelected(false);
									CalibrationFunctionSelected = CalibrationCheckBox.isSelected();
									
									if(SetTriggerPointCheckBox.isVisible()==true){
										SetTriggerPointCheckBox.setSelected(false);
										SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();
										}
									if(AdministratorRights==true){
										jCOMPosValueCheckbox.setSelected(false);
										COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
										jCOMNegValueCheckbox.setSelected(false);
										COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
										TempCalSeleceted=false;
										jHeaterSetPointCheckbox.setSelected(false);
										HeaterSetPointSelected = jHeaterSetPointCheckbox.isSelected();
									}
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
				label.setBounds(538, 559, 88, 15);
			}
			return label;
		}
		/**
		 * Index 0 is 'OFF' and index 1 is 'ON', with ON as the default. It is hidden until the
		 * newest firmware layout or simulate mode shows it.
		 */
		private JComboBox<String> getCalibrationComboBox() {
			if (CalibrationComboBox == null) {
				CalibrationComboBox = new JComboBox<String>();
				CalibrationComboBox.setBounds(new Rectangle(225, 238, 60, 25));
				CalibrationComboBox.setBounds(225, 204, 60, 25);
				CalibrationComboBox.addItem("OFF");
				CalibrationComboBox.addItem("ON");
				CalibrationComboBox.setSelectedIndex(1);
				CalibrationComboBox.setVisible(false);
				
				CalibrationComboBox.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						int IsItemSelected = CalibrationComboBox.getSelectedIndex();
						if(IsItemSelected >= 0)
						{
							String calFunc = CalibrationComboBox.getItemAt(CalibrationComboBox.getSelectedIndex()).toString();
							if (calFunc.compareTo("ON")==0) SelectedCalibrationFunction = true;
							else if (calFunc.compareTo("OFF")==0) SelectedCalibrationFunction = false;
							CalibrationCheckBox.setSelected(true);
							CalibrationFunctionSelected = CalibrationCheckBox.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}
					}
				});
			}
			return CalibrationComboBox;
		}
		/**
		 * Its flag matters only while the combo box is visible, because SendSetConfiguration
		 * checks both.
		 */
		private JCheckBox getCalibrationCheckBox() {
			if (CalibrationCheckBox == null) {
				CalibrationCheckBox = new JCheckBox();
				CalibrationCheckBox.setBounds(new Rectangle(335, 240, 20, 20));
				CalibrationCheckBox.setBounds(335, 204, 20, 20);
				CalibrationCheckBox.setVisible(false);
				CalibrationCheckBox.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						CalibrationFunctionSelected = CalibrationCheckBox.isSelected();
					}
				});
			}
			return CalibrationCheckBox;
		}
		/**
		 * Called when a valid frame arrives from a sensor ID other than 0x8050: polling stops, and
		 * the window is asked to close 150 ms later from timer 1.
		 */
		private void closeFrame()
		{
			StopGetConfigurationsTimer();
			StopNoReplyTimer();
			// the close itself is deferred to a timer task
			TimerToDo(150, 1);
		}
		/**
		 * Posts WINDOW_CLOSING as if the user had closed the window, so the window's normal close
		 * handling runs.
		 */
		private void SendWindowsCloseEvent()
		{
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
		/**
		 * Queues a frame with parameter 0 set to 1 through SendZeroCalibration; shown only to
		 * admins on the newest firmware.
		 */
		private JButton getSetZeroCal() {
			if (SetZeroCal == null) {
				SetZeroCal = new JButton();
				SetZeroCal.setForeground(Color.DARK_GRAY);
				SetZeroCal.setFont(new Font("Dialog", Font.BOLD, 12));
				SetZeroCal.setVisible(false);
				SetZeroCal.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						if (serialPortHandler != null)
						{
						
						
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							timer5.cancel();
							timer6.cancel();
							SendZeroCalibration = true;
							TimerToDo(800,5);
													
						}
						else
						{
							JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
						}
					}});
				SetZeroCal.setText("Set zero cal.");
				SetZeroCal.setBounds(new Rectangle(587, 499, 155, 28));
				SetZeroCal.setBounds(157, 591, 107, 28);
			}
			return SetZeroCal;
		}
		
		/**
		 * Trigger percent field with default 50, hidden until the newest layout; valid from 0 to
		 * 100, and it bounds the hysteresis check.
		 */
		private JTextField getSetTriggerPointValue() {
			if (SetTriggerPointValue == null) {
				SetTriggerPointValue = new JTextField();
				SetTriggerPointValue.setText("50");
				SetTriggerPointValue.setBounds(new Rectangle(25, 407, 60, 25));
				SetTriggerPointValue.setBounds(25, 256, 60, 25);
				SetTriggerPointValue.setVisible(false);
				SetTriggerPointValue.getDocument().addDocumentListener(new DocumentListener() { 

					@Override
					public void changedUpdate(DocumentEvent arg0) {

						ValidateVariable();
						SetTriggerPointCheckBox.setSelected(true);
						SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
						
					}
					@Override
					public void removeUpdate(DocumentEvent arg0) {

						ValidateVariable();
						SetTriggerPointCheckBox.setSelected(true);
						SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
						 
					}
					@Override
					public void insertUpdate(DocumentEvent arg0) {

						ValidateVariable();
						SetTriggerPointCheckBox.setSelected(true);
						SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
						
					}

				 });

			}
			return SetTriggerPointValue;
		}
		
		
		private JCheckBox getSetTriggerPointCheckBox() {
			if (SetTriggerPointCheckBox == null) {
				SetTriggerPointCheckBox = new JCheckBox();
				SetTriggerPointCheckBox.setBounds(new Rectangle(135, 409, 20, 20));
				SetTriggerPointCheckBox.setBounds(135, 258, 20, 20);
				SetTriggerPointCheckBox.setVisible(false);
				
				SetTriggerPointCheckBox.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();
					}
				});
			}
			return SetTriggerPointCheckBox;
		}
		/**
		 * Unlike the other send buttons it has no COM port check. Without a port,
		 * SendSetConfiguration still builds the frame and clears the flag but writes nothing.
		 */
		private JButton getTempCalButton() {
			if (TempCalButton == null) 
			{
				TempCalButton = new JButton();
				TempCalButton.setText("Set temp. cal.");
				TempCalButton.setBounds(new Rectangle(257, 40, 192, 23));
				TempCalButton.setBounds(25, 591, 107, 28);
				TempCalButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) 
					{
						TempCalSeleceted=true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);
						
					}});
			}
			return TempCalButton;
		}
		
		/**
		 * Simulate-mode layout: shows the controls that UpdateSettings would show for the newest
		 * firmware and switches the hysteresis label to percent.
		 */
		private void ShowAllParameters()
		{
			CalibrateButton.setVisible(false);
			
			SettriggerpointTxt.setVisible(true);
			SetTriggerPointCheckBox.setVisible(true);
			SetTriggerPointValue.setVisible(true);
			
			CalibrationFunctionText.setVisible(true);
			CalibrationComboBox.setVisible(true);
			CalibrationCheckBox.setVisible(true);
			
			AlarmHysterese.setText("Set Point Hysteresis in %:");
		}
		private JLabel getLblSetSPANCalibration() {
			if (lblSetSPANCalibration == null) {
				lblSetSPANCalibration = new JLabel();
				lblSetSPANCalibration.setVisible(false);
				lblSetSPANCalibration.setText("Set SPAN calibration:");
				lblSetSPANCalibration.setBounds(new Rectangle(25, 571, 122, 15));
				lblSetSPANCalibration.setBounds(284, 571, 122, 15);
			}
			return lblSetSPANCalibration;
		}
		/**
		 * Queues a frame with parameter 0 set to 2 through SendSPANCalibration, after the same
		 * timer cancelling as the other send buttons.
		 */
		private JButton getSetSPANCal() {
			if (SetSPANCal == null) {
				SetSPANCal = new JButton();
				SetSPANCal.setText("Set SPAN cal.");
				SetSPANCal.setBounds(new Rectangle(257, 40, 192, 23));
				SetSPANCal.setBounds(282, 591, 113, 28);
				SetSPANCal.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						if (serialPortHandler != null)
						{
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							timer5.cancel();
							timer6.cancel();
							SendSPANCalibration=true;
							TimerToDo(800,5);
						}
						else
						{
							JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
						}
					}
				});
			}
			return SetSPANCal;
		}
	 	

}
