/*
 * Runs a Swing window that reads a sensor's settings over a serial port, sends chosen settings or
 * defaults back, saves and loads settings files, and sends a new program image page by page.
 * Sending is split into numbered TimerToDo tasks. A button or a reply stops the polling timers and
 * schedules task 5, 6 or 8, which builds a frame and writes one 0x02 byte. Task 0, 9 or 3 then
 * writes the whole frame 40 ms later. Received bytes pass through the state machine in the
 * constructor's Callback into payloadData, and UpdateSettings acts on the first payload byte.
 * Shared flags link the parts: one Selected flag per setting decides whether it is sent, and
 * Fadeout flags mute listeners or block the save buttons.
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;
import dk.pelnebex.tools.ui.Graphics;
import java.util.Locale;
import javax.swing.JOptionPane;
import ValdeZa.ValdeZa_2;
import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import java.io.OutputStream;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import java.awt.GridBagLayout;
import javax.swing.BorderFactory;
import javax.swing.border.Border;
import dk.pelnebex.tools.common.file.BlfFileFilter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import javax.swing.JFileChooser;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.filechooser.FileSystemView;
import dk.pelnebex.tools.common.file.TextFileFilter;
import java.io.FileWriter;
import java.awt.Toolkit;
import javax.swing.ToolTipManager;
import java.awt.event.WindowEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The class takes serialPortHandler, payloadData, administratorRights, outputStreamFailCounter,
 * WithoutAutomaticallyUpdate and connectedSensorID from HBToolBase. The constructor passes 0x8000
 * to the base constructor, and the receive callback compares the sender's sensorID with that same
 * value before it parses a frame.
 */
public class HBOC extends HBToolBase {

	/**
	 * Fires 40 ms after SendSetConfiguration or SendResetToDefault has built serialMsg and written
	 * one 0x02 byte. SendTheMessage then writes the whole frame, resets the receiver and restarts
	 * polling. The task cancels the Timer currently held in timer0 before sending; TimerToDo
	 * explains why that may not be the timer running this task.
	 */
	class Timer0ToDoTask extends TimerTask {
		@Override
		public void run() {
			HBOC.this.timer0.cancel(); // Terminate the timer thread
			HBOC.this.SendTheMessage();
		}
	}

	/**
	 * Scheduled by closeFrame 150 ms after a second frame from a sensor with a different ID. It
	 * asks the window to close by posting a WINDOW_CLOSING event.
	 */
	class Timer1ToDoTask extends TimerTask {
		@Override
		public void run() {
			HBOC.this.timer1.cancel(); // Terminate the timer thread

			HBOC.this.SendWindowsCloseEvent();
		}
	}

	/**
	 * First half of the polling loop. Each StartConfigurationTimer call schedules this task 500 ms
	 * ahead. GetReadyToSendTheConfiguration then builds the get-configuration request in
	 * serialGetConfMsg and schedules task 3 to write it.
	 */
	class Timer2ToDoTask extends TimerTask {
		@Override
		public void run() {
			HBOC.this.timer2.cancel(); // Terminate the timer thread

			HBOC.this.GetReadyToSendTheConfiguration();
		}
	}

	/**
	 * Second half of the polling loop. It writes the request prepared by task 2 40 ms earlier.
	 * SendGetConfiguration then starts the 750 ms watchdog and schedules task 2 again, so polling
	 * repeats about every 540 ms until something cancels timers 2 and 3.
	 */
	class Timer3ToDoTask extends TimerTask {
		@Override
		public void run() {
			HBOC.this.timer3.cancel(); // Terminate the timer thread

			HBOC.this.SendGetConfiguration();
		}
	}

	/**
	 * No-reply watchdog, started 750 ms ahead by StartNoReplyTimer after each get-configuration
	 * request. Unlike the other tasks it captures timer4 when it is built. Its cancel() therefore
	 * always stops its own Timer, even after timer4 has been replaced by a newer poll.
	 */
	class Timer4ToDoTask extends TimerTask {
		private final Timer ownTimer = HBOC.this.timer4;
		@Override
		public void run() {
			ownTimer.cancel(); // Terminate the timer thread

			// Count down that it shall catch that we might have communication
			// failure

			// This function shall switch view if the sensor is not send any
			// messages or not connected

			// Notice when the counter is at the last count
			if (HBOC.this.missingResponse-- <= 1) {
				// Reset the missing response counter
				HBOC.this.missingResponse = HBOC.this.gDefaultMissingResponse_c;

				// Reached when missingResponse was 1 or less before the decrement. With the
				// default of 2, the first firing leaves it at 1 and the second firing triggers. A
				// configuration reply (msgType 34) in between restores it to 2. The sensor is then
				// shown as not answering, and typeOfHW becomes false, so later set frames use the
				// short layout without address bytes.
				HBOC.this.ThisIsNewHWWeAreTalkingTo(false);

			}
		}
	}

	/**
	 * Builds and queues a set-configuration frame 800 ms after one of the save or calibration
	 * buttons. SendSetConfiguration parses every numeric field with Integer.parseInt or
	 * Float.parseFloat. An empty or non-numeric field throws NumberFormatException out of it, and
	 * the catch below handles that.
	 */
	class Timer5ToDoTask extends TimerTask {
		@Override
		public void run() {
			HBOC.this.timer5.cancel(); // Terminate the timer thread
			try {
				HBOC.this.SendSetConfiguration();
			} catch (NumberFormatException e) {
				// A chain assignment that clears all seven one-shot requests. The calibration
				// buttons set each of them just before scheduling this task, so a failed parse
				// must not leave one pending for the next save.
				SendZeroCalibration = SendSPANCalibration = TempCalSeleceted = SelectedTempCal = SendHborSetCalibration = SendHborHysCalibration = OffsetCalibrateSelected = false;
				ShowMessage("The value must be a integer");
				// Polling has to be restarted here because the button that scheduled this task
				// cancelled timers 2 and 3. Without this call the tool would stop reading the
				// sensor after a bad entry.
				StartConfigurationTimer();
			}
		}
	}

	/**
	 * Sends the default-settings frame 800 ms after the 'Reset sensor' button. SendResetToDefault
	 * also resets every field on screen and clears every tick box.
	 */
	class Timer6ToDoTask extends TimerTask {
		@Override
		public void run() {
			// Don't care we are not going to use that timer thread again
			HBOC.this.timer6.cancel(); // Terminate the timer thread
			HBOC.this.SendResetToDefault();
		}
	}

	/**
	 * Receive timeout. The callback cancels timer7 and schedules this task 50 ms ahead for every
	 * byte it handles. The task therefore fires only after a 50 ms gap in the incoming data, and
	 * then drops any half-received frame by resetting the state machine.
	 */
	class Timer7ToDoTask extends TimerTask {
		@Override
		public void run() {
			// This timer do not care to cancel timer
			HBOC.this.resetUartStateMachine();

		}
	}

	/**
	 * Starts a bootload 800 ms after 'Start bootload'. It builds the start frame with payload 0x60
	 * and leaves the writing to task 9.
	 */
	class Timer8ToDoTask extends TimerTask {
		@Override
		public void run() {
			HBOC.this.timer8.cancel(); // Terminate the timer thread

			HBOC.this.SendStartBootload();
		}
	}

	/**
	 * Writes the bootload start frame 40 ms after SendStartBootload built it. After that the
	 * sensor's 0xAE replies drive the transfer.
	 */
	class Timer9ToDoTask extends TimerTask {
		@Override
		public void run() {
			HBOC.this.timer9.cancel(); // Terminate the timer thread

			HBOC.this.SendTheBootloadMessage();
		}
	}

	/**
	 * Page resend timer. SendTheBootMessage restarts it 1000 ms ahead after every page, so it
	 * fires only if the sensor does not answer a page within a second.
	 * sequenceNumberKeepAliveCounter is cleared only in BootloadFail and the constructor. The
	 * limit of five therefore counts firings over the whole transfer, not per page.
	 */
	class Timer10ToDoTask extends TimerTask {
		@Override
		public void run() {
			HBOC.this.timer10.cancel(); // Terminate the timer thread

			// Do not send more keep alive than 5 and did not get to many fail
			// sequence numbers
			if ((sequenceNumberKeepAliveCounter >= 5)
					|| (sequenceNumberFailCounter >= 10)) {
				// Bootload didn't work
				// Give feedback and close bootload state machine
				try {
					// The three messages go to the bootload log. BadLocationException cannot arise
					// from inserting at getLength(), so the empty catch only satisfies the checked
					// exception.
					BootloadDoc.insertString(BootloadDoc.getLength(),
							"Bootload failure\n", null);
					BootloadDoc.insertString(BootloadDoc.getLength(),
							"Restart the sensor, for start the bootloading\n",
							null);
					BootloadDoc
							.insertString(
									BootloadDoc.getLength(),
									"Try to resend the file - Open file again and press 'Start bootload'\n",
									null);
				} catch (BadLocationException ble) {
				}

				// BootloadFail closes the hex file and clears the page and retry counters. 'Start
				// bootload' stays disabled until a file is opened again through 'Open a file...'.
				BootloadFail();

			} else {
				// Send again
				sequenceNumberKeepAliveCounter++;
				// Resends BootloadData unchanged. The page is only replaced when
				// HandleBootloadSequence receives a matching sequence number.
				SendTheBootMessage();
			}

		}
	}

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private JPanel jPanel = null;  //  @jve:decl-index=0:visual-constraint="28,95"

	private JPanel commandPanel = null;
	private JTabbedPane jTabbedPane;
	private JPanel jPanelBasic;
	private JPanel jPanelBootload;
	private JPanel jPanelDiagnostic;
	private JLabel lblSetZeroCalibration;
	private JTextField jTextPaneChangeOilCycleTime;
	private JButton jButton3;
	private JTextField jTextPaneChangeOilSensorDelay;
	private JTextField jTextPaneChangeAlarmDelay;
	private JLabel OilCyclePeriods;
	private JLabel OilValveOpenTime;
	private JLabel Alarm;
	private JLabel AlarmDelay;
	private JLabel OilSensorPrelDelay;
	private JTextField jTextPaneChangeAlarmNumberCycle;
	private JTextField jTextPaneChangeOilValveOpen;
	private JCheckBox jOilCyclePeriodsCheckBox;
	private JCheckBox SendAllDataCheckBox;
	private JLabel lblSetsAlsoThe;
	/**
	 * While this Edit box is ticked, UpdateSettings leaves the zero and max calibration fields
	 * untouched. SendSetConfiguration then sends those two fields as options 25 and 26 and clears
	 * the box.
	 */
	JCheckBox chckbxEditSpanAndMax;
	/**
	 * Flags named ...Selected or ...Seleceted mirror the row tick boxes and decide which options
	 * SendSetConfiguration puts into the frame. Flags named Selected... hold the on/off value
	 * chosen in a combo box.
	 */
	boolean OilCycleSelected;
	boolean OilCycleFunctionSelected;
	boolean SelectedAlarmOutputSignalSelected;
	/**
	 * When true, the next configuration reply that finds countDownForSync at zero copies the
	 * sensor's values into the edit fields. That reply then clears this flag.
	 */
	boolean ShowConfigurationSelected;
	/**
	 * Number of configuration replies to skip before ShowConfigurationSelected takes effect. A
	 * send sets it to 2 and each reply decrements it, so the fields are refilled from the second
	 * reply after a send.
	 */
	int countDownForSync;

	boolean SelectedOilCycleFunction = true;
	boolean SelectedAlarmOutputSignal = true;
	boolean OilSensorPrelDelaySelected;
	boolean OilValveOpenTimeSelected;
	boolean AlarmDelaySelected;
	boolean AlarmNumberOilCycleSeleceted;
	boolean SelectedCalibrationFunction;
	boolean SelectedOilSeparatorControl;
	/**
	 * True while the separator control combo is on Switch. In that mode the meaning of NC and NO
	 * in SelectedAlarmOutputSignal is the reverse of the other modes; see
	 * getJComboBoxAlarmOutputSignal.
	 */
	boolean SelectedSwitchControl;
	boolean SelectedHborControl;
	boolean CalibrationFunctionSelected;
	boolean LevelDetectHystereseSelected;
	boolean FilterFunctionConstSelected;
	boolean SetTriggerSetPointSelected;
	boolean SetAcModeSelected;
	boolean COMNegValueSeleceted;
	boolean SelectedTempCal;
	boolean COMPosValueSeleceted;
	boolean TempCalSeleceted;
	boolean RunInSignalSelected;
	boolean SelectedRunInSignal;
	boolean SelectedOilFeed;
	boolean OilSeparatorAlarmDelaySelected;
	boolean eraseEEPROMSelected;
	private JCheckBox jAlarmDelayCheckBox;
	private JCheckBox jAlarmNumberOfCycleCheckBox;
	private JCheckBox jOilSensorDelayCheckBox;
	private JCheckBox jOilValveTimeCheckBox;
	private JLabel jLabelPicture;
	private JLabel jLabelPicture1;
	private JLabel CalibrationFunction;
	private JComboBox<String> jComboBoxCalibrationFunction;
	private JComboBox<String> jComboBoxOilSeparatorControl;
	private JLabel OilSeparatorAlarmDelay;
	private JTextField jTextPaneOilSeparatorAlarmDelay;
	private JCheckBox jCalibrationFunctionCheckBox;
	private JCheckBox jOilSeparatorAlarmDelayCheckBox;
	private JTextPane jTextPane;
	/**
	 * Used only to reach the static Color constants such as RED, BLACK and white; the blue value
	 * it is built with is never drawn.
	 */
	private Color color = new Color(0xFF);
	/**
	 * Replaced in initialize by the default background of the 'Show sensor settings' button.
	 * UpdateSettings puts that colour back after the button was turned green.
	 */
	private Color DefaultColor = new Color(0xFF);
	private JPanel jPanelCompressor;
	private JPanel jPanelAdminSettingDiagnostic;
	private JPanel jPanelAdminSettingBasic;
	private JPanel jPanelText;
	private JLabel SetConfiguration;

	/**
	 * Outgoing frame for set, reset and bootload-start commands. The builders fill it, and
	 * SendTheMessage or SendTheBootloadMessage writes it. It is a Byte array, so each (byte) store
	 * boxes the value and each write calls byteValue().
	 */
	Byte[] serialMsg = new Byte[100];
	/**
	 * Request buffer used only by polling. Rebuilding it every 540 ms cannot overwrite a set or
	 * reset frame that is still waiting in serialMsg for task 0.
	 */
	Byte[] serialGetConfMsg = new Byte[100];
	/**
	 * Payload byte count of the frame in serialMsg. SendTheMessage writes payloadlength + 6 bytes
	 * in the addressed layout and payloadlength + 4 in the short layout.
	 */
	int payloadlength;
	int Configpayloadlength;
	/**
	 * One java.util.Timer per task number 0 to 10. TimerToDo replaces the field with a new Timer
	 * on every call, because a Timer that has been cancelled throws IllegalStateException when
	 * asked to schedule again.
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
	private JTextField jTextPaneLevelDetectionHysterese;
	private JCheckBox jLevelDetectHystereseCheckBox;
	private JLabel LevelDetectHysterese;
	/**
	 * Each of these is set by ValidateVariable while its field holds an invalid value. Both 'Save
	 * to sensor' buttons stay disabled until all of them are false again.
	 */
	boolean FadeoutSendButtonOilDelay;
	boolean FadeoutSendButtonOilCycleTime;
	boolean FadeoutSendButtonSetTriggerPoint;
	boolean FadeoutSendButtonOilValveTime;
	boolean FadeoutSendButtonAlarmDelay;
	boolean FadeoutSendButtonAlarmNumberOilCycle;
	boolean FadeoutSendButtonOilSeprateAlarmDelay;
	boolean FadeoutSendButtonLevelDectectHysterese;
	boolean FadeoutValveGreaterCycleTime;
	boolean FadeoutSendButtonFilterConstant;
	private JButton jButtonGetData;
	private JLabel SetConfigurationToDefault;
	private JComboBox<String> jComboBoxOilCycleFunction;
	private JCheckBox jOilCycleFunctionCheckBox;
	private JLabel OilCycleFunction;
	private JPanel jPanelOilseparatorMode;

	/**
	 * Flags in this group mute the document listeners of rows that fadeoutGeneralSetting or
	 * SetCompressorSettings have disabled, so code-driven text changes do not tick those rows.
	 * OilSeparatorFadeout starts true because the separator alarm delay row starts disabled.
	 */
	boolean OilSeparatorFadeout = true;
	boolean AlarmFadeout;
	boolean OilValveFadeout;
	boolean OilCyclePeriodFadeout;
	boolean LevelDetectFadeout;
	boolean OilSensorDelayFadeout;
	boolean CompressorAlarmDelayFadeout;
	FileInputStream fis;
	/**
	 * The open bootload hex file. The open-file button opens it after checking the first line,
	 * HandleBootloadSequence reads pages from it, and BootloadFail or BootloadSuccess closes it.
	 */
	BufferedReader inputReader;
	/**
	 * Writer of the last settings file saved; the save handler closes it in its finally block.
	 */
	BufferedWriter outputWriter;
	/**
	 * True while inputReader holds an open bootload file; BootloadFail and the open-file button
	 * close the reader only when it is set.
	 */
	boolean FileSelected;
	private JLabel SoftwareVersion;
	private JPanel jPanelGeneralSettings;
	private JPanel jPanelCommunicationSettings;
	private JButton jOpenFileButton;
	private JButton jUpgradeSoftware;
	private JLabel PackageSend;
	private JButton jSaveFileButton;
	private JButton jRestoreSettingButton;
	private JLabel SaveSettings;
	private JLabel RestoreSettings;
	private JLabel AlarmOutputSignal;
	private JComboBox<String> jComboBoxAlarmOutputSignal;
	private JCheckBox jAlarmOutputSignalCheckBox;
	private JLabel UpdateSucces;
	private JLabel FilterFunctionConstant;
	private JTextField jTextPaneFilterFunctionConstant;
	private JCheckBox jFilterFunctionCheckBox;
	private JButton btnShowSensorSettings;
	private JLabel SettingFileName;
	/**
	 * True after a settings file was loaded. Any manual edit clears it and blanks SettingFileName.
	 * While it is true a send does not schedule a refresh of the fields from the sensor, so the
	 * loaded values stay on screen.
	 */
	boolean SettingFileLoaded;
	private JLabel jTextPaneCOMPosValue;
	private JTextField COMPosValue;
	private JCheckBox jCOMPosValueCheckbox;
	private JLabel jTextPaneCOMNegValue;
	private JTextField COMNegValue;
	private JCheckBox jCOMNegValueCheckbox;
	private JLabel TemperatureCal;
	private JLabel RunInlabel;
	private JComboBox<String> RunInComboBox;
	private JCheckBox RunInCheckBox;
	private JLabel TextTriggerSetPoint;
	private JLabel TextActualMeasurement;
	private JTextField textFieldActualTemp;
	private JTextField textFieldTriggerSetPoint;
	private JTextField textFieldActualMeas;
	private JButton SetZeroCal;
	private JLabel SettriggerpointTxt;
	private JTextField SetTriggerPointValue;
	private JCheckBox SetTriggerPointCheckBox;
	private JButton SetSPANCal;
	private JButton SetTempButton;
	private JComboBox<String> comboBoxVersion;
	private JCheckBox acModeCheckBox;
	private JLabel TextHysteresisPoint;
	private JTextField textFieldHysteresisPoint;
	private JTextField textFieldHborTriggerSetPoint;
	private JLabel lblHborTriggerSet;
	private JTextField textFieldHborHysteresisPoint;
	private JLabel lblHborHysteresisPoint;
	private JLabel lblVersion;
	private JLabel lblZeroCalibration;
	private JTextField textFieldZeroCalibration;
	private JTextField textFieldMaxCalibration;
	private JCheckBox chckbxEditHborSetAndHys;
	private JButton SetHborHysteresisPoint;
	private JButton SetHborTriggerPoint;
	/**
	 * Page buffer of 300 bytes. The first FLASH_PAGE_SIZE (128) bytes are the page being sent. The
	 * bytes after them hold data read past the page end until the next page moves them to the
	 * front.
	 */
	byte[] BootloadData;
	/**
	 * Bytes currently in BootloadData. After each page is taken it is reduced by 128 to the count
	 * of carried-over bytes.
	 */
	int dataCount;
	/**
	 * Running 16-bit checksum over every page sent, built with the same one's-complement sum as
	 * the frames. It is sent when the sensor asks for it with bootload type 64.
	 */
	int BootloadChecksum;
	boolean ReadFileFinish;
	/**
	 * Page number the tool expects the sensor to acknowledge next. A matching acknowledgement
	 * loads the following page and increments it.
	 */
	int sequenceNumber;
	int receivedSequenceNumber;
	/**
	 * Progress total for the status line; it grows by 128 for each acknowledgement that matches
	 * sequenceNumber.
	 */
	int BytesSend;
	/**
	 * Mismatched acknowledgements in a row; a match clears it, and ten end the bootload.
	 */
	int sequenceNumberFailCounter;
	/**
	 * Pages resent by timer 10 because no answer came within a second; five end the bootload.
	 */
	int sequenceNumberKeepAliveCounter;
	/**
	 * Total mismatched acknowledgements during a transfer; only shown in the status line as
	 * retries.
	 */
	int sequenceNumberRetriesFailCounter;
	boolean BootloadFailureOccured;
	/**
	 * True after a valid configuration reply. When true, set and reset frames use the addressed
	 * layout (STX, 0x00, 0x80, length); when false they use the short layout (STX, length).
	 */
	boolean typeOfHW;
	/**
	 * Set by ThisIsNewSoftwareVersion. SendResetToDefault adds the filter constant option 12 only
	 * when it is true.
	 */
	boolean typeOfSW;
	/**
	 * Number of write failures in a row, counted in the base class's outputStreamFailCounter,
	 * after which HandleOutputStreamError is called. The constructor sets it to 2.
	 */
	int gOutputStreamFailNumber;
	int unknownFailCounter;
	int gUnknownSensorFailCounter_c;
	/**
	 * Value missingResponse is reset to; the constructor sets it to 2, so two watchdog firings
	 * without a reply mark the sensor as missing.
	 */
	int gDefaultMissingResponse_c;
	int missingResponse;
	private JButton SetConfigOnAdvancedPageButton;
	/**
	 * One-shot calibration requests set by their buttons. SendSetConfiguration adds the matching
	 * option once and clears the flag.
	 */
	boolean SendZeroCalibration;
	boolean SendSPANCalibration;
	boolean SendHborHysCalibration;
	boolean SendHborSetCalibration;
	/**
	 * Start value of sensorIDCount; with 1 the receiver takes exactly two ID bytes, low byte
	 * first.
	 */
	int SensorIDInitial_c;
	/**
	 * Receive state numbers 0 to 4. The callback's switch uses the literals 0 to 4 rather than
	 * these fields, so their values must stay as the constructor sets them.
	 */
	int WAIT_STX;
	int GET_SENSOR_ID;
	int GET_PAYLOAD_LENGHT;
	int GET_DATA;
	int VALIDATE_CHECKSUM;
	/**
	 * Current receive state. Together with payloadUartLenght, dataCounter, checkSum, sensorIDCount
	 * and sensorID it lets a frame be assembled across several callback calls.
	 */
	int RecieveMsgState;
	int payloadUartLenght;
	int dataCounter;
	int checkSum;
	int sensorIDCount;
	int sensorID;
	private JTextPane BootloadtextPane;
	/**
	 * Styled document of the bootload log. The open-file handler sets it, and that is the only
	 * assignment, so every bootload message written through it needs a file to have been opened
	 * first.
	 */
	private StyledDocument BootloadDoc;
	/**
	 * Release year (two digits) and month from bytes 31 and 30 of the last configuration reply.
	 * Many feature checks compare them. For example, year 13 with month 11, or any year from 14,
	 * switches the hysteresis to percent.
	 */
	int versionNumberAfter25012012Year;
	int versionNumberAfter25012012Month;
	/**
	 * Frames received from other sensor IDs since the last reply from this tool's sensor;
	 * closeFrame closes the window at the second one.
	 */
	int NotForThisSensorCounter;
	/**
	 * Set by enableAdministratorRights. ShowAllParameters hides the zero and span buttons when it
	 * is false.
	 */
	boolean AdministratorRights;
	/**
	 * Release text 'Sensor SW version: D.M.Y' from the last reply; it is shown in the window
	 * title.
	 */
	String GlobalSoftwareRelease;
	/**
	 * Release number taken from the date table in UpdateSettings, or from byte 40 of the reply for
	 * dates not in the table. A value of 27 or more enables the offset calibration and heater set
	 * point controls.
	 */
	int GlobalSoftwareVersionNumber;
	boolean OffsetCalibrateSelected;
	/**
	 * Bytes per bootload page and per 0xAE page message; the constructor sets it to 128.
	 */
	private int FLASH_PAGE_SIZE;
	/**
	 * Receiver for serial data, built in the constructor and handed to serialPortHandler in
	 * onActivate.
	 */
	private UartCallbackInterface Callback;
	String AbsolutePath;
	/**
	 * Path of prod.txt in the working directory. If it exists, initialize grants
	 * administratorRights. The file choosers keep their last path in it under the key
	 * 'LastKnownLoad: '.
	 */
	String ConfigurationFilePath;
	private JButton btnOffsetCalibrate;
	private JButton btnTemperatureCalibrate;
	private JLabel lblTemperautreCalibrate;
	private JLabel lblOffsetCalibrate;
	private JTextField textFieldHeaterSetPoint;
	private JCheckBox chckbxHeaterSetPoint;
	private JLabel lblHeaterSetPoint;

	/**
	 * With a real port, it installs Callback as the receiver of serial data and starts the polling
	 * loop. In simulation it only shows every optional control, because no sensor will report
	 * which ones apply.
	 */
	@Override
	public void onActivate() {
		// Has it been simulate

		if (simulateRights == false) {

			serialPortHandler.setCallBack(Callback);

			this.markCommActive();

			// StartAllTimers followed at once by StopAllTimers leaves every timer field holding a
			// cancelled Timer instead of null. Later calls such as timer5.cancel() in the button
			// handlers or timer10.cancel() in the bootload code can then run before those timers
			// were ever used.
			this.StartAllTimers();

			this.StopAllTimers();
			// Get ready to start communicate
			this.GetReadyToSendTheConfiguration();

		} else {
			// Don't know the configuration but default values shall exist
			ShowAllParameters();
		}

	}

	/**
	 * Maps a task number 0 to 10 to its TimerTask and runs it once after mSeconds milliseconds.
	 * Any other number schedules nothing.
	 */
	private void TimerToDo(int mSeconds, int number) {
		// Every call creates a new Timer and overwrites the field. A timer of the same number that
		// has not fired yet is no longer referenced from here, but it can still fire. Its task
		// then cancels the new timer instead of its own, except task 4, which keeps its own.
		if (number == 0) {
			timer0 = new Timer();
			timer0.schedule(new Timer0ToDoTask(), mSeconds);
		} else {
			if (number == 1) {
				timer1 = new Timer();
				timer1.schedule(new Timer1ToDoTask(), mSeconds);
			} else {
				if (number == 2) {
					timer2 = new Timer();
					timer2.schedule(new Timer2ToDoTask(), mSeconds);
				} else {
					if (number == 3) {
						timer3 = new Timer();
						timer3.schedule(new Timer3ToDoTask(), mSeconds);
					} else {
						if (number == 4) {
							timer4 = new Timer();
							timer4.schedule(new Timer4ToDoTask(), mSeconds);
						} else {
							if (number == 5) {
								timer5 = new Timer();
								timer5.schedule(new Timer5ToDoTask(), mSeconds);
							} else {
								if (number == 6) {
									timer6 = new Timer();
									timer6.schedule(new Timer6ToDoTask(),
											mSeconds);
								} else {
									if (number == 7) {
										timer7 = new Timer();
										timer7.schedule(new Timer7ToDoTask(),
												mSeconds);
									} else {
										if (number == 8) {
											timer8 = new Timer();
											timer8.schedule(
													new Timer8ToDoTask(),
													mSeconds);
										} else {
											if (number == 9) {
												timer9 = new Timer();
												timer9.schedule(
														new Timer9ToDoTask(),
														mSeconds);
											} else {
												if (number == 10) {
													timer10 = new Timer();
													timer10.schedule(
															new Timer10ToDoTask(),
															mSeconds);
												}
											}

										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

  
  /**
   * This method parse the data. And shows the recieved data 
   */
  private void UpdateSettings()
  {
		// Runs for each frame whose checksum passed and whose sender ID is 0x8000. Byte 0 of
		// payloadData selects the message: 174 for bootload replies, 34 for a configuration report
		// and 35 for the answer to a set or reset frame. Other values are ignored apart from
		// clearing unknownFailCounter.
		int i = 0;
		int oilCycleTime = 0;
		int oilSensorPrelDelay = 0;
		int oilValveOpen = 0;
		int CompressorAlarmDelay = 0;
		int alarmNumberCycle = 0;
		int oilFeedHysterese = 0;
		int oilSeparatorAlarmDelay = 0;
		int calibrateFunction = 0;
		int oilSeparatorControl = 0;
		int oilCycleFunction = 0;
		int ReservedValue = 0;
		int AlarmOutputSignal = 0;
		int FilterFunctionConstant = 0;
		int SetTriggerSetPoint = 0;
		int acMode = 0;
		int RunInsignal = 0;
		int COMPPosValue = 0;
		int COMPNegValue = 0;
		int TempCalValue = 0;
		int ActualTemperature = 0;
		int TriggerSetPoint = 0;
		float TriggerSetPointFloat = 0;
		float ActualMeasurementFloat = 0;
		int ActualMeasurement = 0;
		int zeroValue = 0;
		int maxValue = 0;
		int hborSetCalibration = 0;
		int hborHysCalibration = 0;
		int SoftwareVersionNumber = 0;
		int heaterSetPoint = 0;
		
		
		// Any parsed frame from this tool's sensor clears the unknown-sensor failure count.
		unknownFailCounter = 0;
		// Masked with 0xff so that values above 127 compare as 128 to 255. 174 is 0xAE, the same
		// byte the tool puts in front of each page and the checksum it sends.
		int msgType = payloadData[i++] & 0xff ;
		
		if(msgType==174)
		{
			// The second byte gives the bootload step: 48 started, 16 page acknowledged, 64
			// checksum request, 32 failure followed by a code byte, and 80 success.
			int bootloadType = payloadData[i++] & (0xff);
			if(bootloadType == 48) {
				try
				{
					BootloadDoc.insertString(BootloadDoc.getLength(),"Bootloading is started\n",null);
				} catch (BadLocationException e)
				{
					// Nothing to do
				}
				
				// Answers with the two bytes 0x02, 0x00. The page exchange starts with the
				// sensor's first sequence-number reply.
				SendBootloadStart();
			}
			else if (bootloadType == 16) 
			{
				// sequence number running
				String sequenceNumberString = null;
				// Acknowledged page number, little endian in bytes 2 and 3: 0x05 followed by 0x00
				// gives 5.
				receivedSequenceNumber=payloadData[i++]& (0xff);
				receivedSequenceNumber += (((payloadData[i++]& (0xff))<<8));
	
				// Check if Ok
				if (receivedSequenceNumber == sequenceNumber) BytesSend += 128;
				// Builds the status line. For example, after pages 0 to 5 were all acknowledged in
				// order it reads 'Bootloading: 5 of 111   Bytes send: 768   Retries: 0'.
				sequenceNumberString = "Bootloading: ";
				sequenceNumberString +=receivedSequenceNumber;
				sequenceNumberString += " of 111";
				sequenceNumberString += "   Bytes send: ";
				sequenceNumberString += BytesSend;
				sequenceNumberString += "   Retries: ";
				sequenceNumberString += sequenceNumberRetriesFailCounter;
				PackageSend.setText(sequenceNumberString);
			
				// Compares the received number with sequenceNumber and then either loads and sends
				// the next page or sends the current page again.
				HandleBootloadSequence();
			} 
			else if (bootloadType == 64) {
				try
				{
					BootloadDoc.insertString(BootloadDoc.getLength(),"Bootload request for checksum\n", null);
				} catch (BadLocationException e)
				{
					// Nothing to do
				}
			
				// Sends 0xAE followed by the two bytes of BootloadChecksum, the sum over all pages
				// sent so far.
				SendTheChecksum();
			}
			else if (bootloadType == 32) {
				// The sensor has ended the transfer, so polling resumes and the page resend timer
				// stops.
				StartConfigurationTimer();
				timer10.cancel();
				// Failure code from the sensor; it is only shown in the log, as read from the
				// unsigned byte.
				int fail = payloadData[i++] & (0xff);
				try
				{
					BootloadDoc.insertString(BootloadDoc.getLength(),"Bootload failure: " + fail + "\n",null);
					BootloadDoc.insertString(BootloadDoc.getLength(),"Restart the sensor, for start the bootloading\n",null);
					BootloadDoc.insertString(BootloadDoc.getLength(),"Try to resend the file - Open file again and press 'Start bootload'\n",null);
				} catch (BadLocationException e)
				{
					// Nothing to do
				}
			
				BootloadFail();
			}
			else if (bootloadType == 80) 
			{
				// Same restart of polling and stop of timer 10 as for a failure, before the
				// success path runs.
				StartConfigurationTimer();
				timer10.cancel();
				try
				{
					BootloadDoc.insertString(BootloadDoc.getLength(),"Bootload success\n",null);
				} catch (BadLocationException e)
				{
					// Nothing to do
				}
			
				// Closes the hex file, resets sequenceNumber and the checksum, and writes a single
				// 0x02 byte.
				BootloadSuccess();
			}
		} 
		else if(msgType==34) 
		{
			// Get the data
			StopNoReplyTimer();
			// A configuration reply restores the watchdog budget. Two more watchdog firings
			// without a reply are needed before the sensor is reported missing.
			missingResponse = gDefaultMissingResponse_c;

			//	Now pick the configuration data one by one

				if (payloadData[i]<0)
				{
					// Two-byte fields are little endian. A negative Java byte is lifted into 0 to
					// 255 by adding 256 before use. Bytes 0x2C then 0x01 decode as 44 + (1 << 8) =
					// 300.
					oilCycleTime = 256+payloadData[i++];
				}
				else oilCycleTime = payloadData[i++];
				if (payloadData[i]<0)
				{
					oilCycleTime += (256+payloadData[i++])<<8; 
				}
				else oilCycleTime += payloadData[i++]<<8;
				
				// Single-byte fields like this one are stored as Java's signed byte, so they range
				// from -128 to 127; a byte of 200 would read back as -56.
				oilSensorPrelDelay = payloadData[i++];
				
				if (payloadData[i]<0)
				{
					oilValveOpen = 256+payloadData[i++];
				}
				else oilValveOpen = payloadData[i++];
				if (payloadData[i]<0)
				{
					oilValveOpen += (256+payloadData[i++])<<8; 
				}
				else oilValveOpen += payloadData[i++]<<8;
				
				if (payloadData[i]<0)
				{
					CompressorAlarmDelay = 256+payloadData[i++];
				}
				else CompressorAlarmDelay = payloadData[i++];
				if (payloadData[i]<0)
				{
					CompressorAlarmDelay += (256+payloadData[i++])<<8; 
				}
				else CompressorAlarmDelay += payloadData[i++]<<8;
				
				// Bytes 8 to 11 hold the alarm cycle count, the calibration on/off value, the
				// separator control mode index and a byte kept only in ReservedValue.
				alarmNumberCycle = payloadData[i++];
				calibrateFunction = payloadData[i++];
				oilSeparatorControl = payloadData[i++];
				// RESERVED
				ReservedValue = payloadData[i++];
				
				if (payloadData[i]<0)
				{
					oilSeparatorAlarmDelay = 256+payloadData[i++];
				}
				else oilSeparatorAlarmDelay = payloadData[i++];
				if (payloadData[i]<0)
				{
					oilSeparatorAlarmDelay += (256+payloadData[i++])<<8; 
				}
				else oilSeparatorAlarmDelay += payloadData[i++]<<8;
				
				// Bytes 14 to 16 hold the switching hysteresis, the oil cycle function and the
				// alarm output signal.
				oilFeedHysterese = payloadData[i++] ;
				oilCycleFunction = payloadData[i++] ;
				AlarmOutputSignal = payloadData[i++] ;
				
				// Add software version
				String versionNumber = "Sensor SW version: ";
				// Bytes 17 to 20 are read two ways. As settings they are the filter constant,
				// run-in signal, trigger set point and AC mode. As version numbers, versionNumber
				// joins bytes 17, 18 and 19, while versionNumberNew joins 18, 19 and 20. The
				// format checks further down decide which string is shown.
				String versionNumberNew = "Sensor SW version: ";
				String versionNumberAfter25012012 = "Sensor SW version: ";
				versionNumber += Integer.toString(payloadData[i]);
				FilterFunctionConstant = payloadData[i++] ;
				versionNumberNew += Integer.toString(payloadData[i]);
				versionNumberNew += ".";
				versionNumber += ".";
				RunInsignal = payloadData[i] ;
				versionNumber += Integer.toString(payloadData[i++]);
				
				SetTriggerSetPoint = payloadData[i] ;
				versionNumberNew += Integer.toString(payloadData[i]);
				versionNumber += ".";
				versionNumberNew += ".";
				// Byte 19 also serves as the month, and byte 20, as text, as the year for the
				// early-2012 format test further down.
				int versionNumberMonthToCheck = payloadData[i];
				
				versionNumber += Integer.toString(payloadData[i++]);
				acMode = payloadData[i] ;
				versionNumberNew += Integer.toString(payloadData[i]);
				
				String versionNumberYearToCheck = Integer.toString(payloadData[i++]);
				
				// Bytes 21 to 24 hold the positive and negative compensation values, the
				// temperature calibration value and the temperature.
				COMPPosValue = payloadData[i++];
				COMPNegValue = payloadData[i++] ;
				TempCalValue = payloadData[i++] ;
				ActualTemperature = payloadData[i++] ;
				ActualTemperature -= 20;// the temperature has an offset of 20 degrees
				
				// Now calculate the set temperature
				if (payloadData[i]<0)
				{
					// Bytes 25 and 26 hold the trigger set point in hundredths of a pF.
					TriggerSetPoint = 256+payloadData[i++];
				}
				else TriggerSetPoint = payloadData[i++];
				if (payloadData[i]<0)
				{
					TriggerSetPoint += (256+payloadData[i++])<<8; 
				}
				else TriggerSetPoint += payloadData[i++]<<8;
				
				// Converts hundredths to pF: a raw value of 1250 becomes 12.5 and is shown as
				// '12.5'.
				TriggerSetPointFloat = TriggerSetPoint;
				TriggerSetPointFloat = TriggerSetPointFloat/100;
				// Now calculate the actual measurement
				if (payloadData[i]<0)
				{
					// Bytes 27 and 28 hold the live measurement, also in hundredths of a pF.
					ActualMeasurement = 256+payloadData[i++];
				}
				else ActualMeasurement = payloadData[i++];
				if (payloadData[i]<0)
				{
					ActualMeasurement += (256+payloadData[i++])<<8; 
				}
				else ActualMeasurement += payloadData[i++]<<8;
				
				ActualMeasurementFloat = ActualMeasurement;
				ActualMeasurementFloat /= 100;
				
				
				
				// Bytes 29 to 31 are the day, month and two-digit year of the sensor release,
				// joined as 'D.M.Y'. For example, 8, 12 and 20 give 'Sensor SW version: 8.12.20'.
				versionNumberAfter25012012 += Integer.toString(payloadData[i++]);
				versionNumberAfter25012012 += ".";
				versionNumberAfter25012012Month = payloadData[i] ;
				versionNumberAfter25012012 += Integer.toString(payloadData[i++]);
				versionNumberAfter25012012 += ".";
			
				versionNumberAfter25012012 += Integer.toString(payloadData[i]);
				versionNumberAfter25012012Year = payloadData[i++];
				
				GlobalSoftwareRelease = versionNumberAfter25012012;
				
				if (payloadData[i]<0)
				{
					// Bytes 32 to 39 hold zero calibration, max calibration, HBOR set point and
					// HBOR hysteresis, each two bytes little endian in hundredths of a pF.
					zeroValue = 256+payloadData[i++];
				}
				else zeroValue = payloadData[i++];
				if (payloadData[i]<0)
				{
					zeroValue += (256+payloadData[i++])<<8; 
				}
				else zeroValue += payloadData[i++]<<8;
				
				if (payloadData[i]<0)
				{
					maxValue = 256+payloadData[i++];
				}
				else maxValue = payloadData[i++];
				if (payloadData[i]<0)
				{
					maxValue += (256+payloadData[i++])<<8; 
				}
				else maxValue += payloadData[i++]<<8;
				
				if (payloadData[i]<0)
				{
					hborSetCalibration = 256+payloadData[i++];
				}
				else hborSetCalibration = payloadData[i++];
				if (payloadData[i]<0)
				{
					hborSetCalibration += (256+payloadData[i++])<<8; 
				}
				else hborSetCalibration += payloadData[i++]<<8;
				
				if (payloadData[i]<0)
				{
					hborHysCalibration = 256+payloadData[i++];
				}
				else hborHysCalibration = payloadData[i++];
				if (payloadData[i]<0)
				{
					hborHysCalibration += (256+payloadData[i++])<<8; 
				}
				else hborHysCalibration += payloadData[i++]<<8;
				
				// Byte 40 holds a release number, used only when the date string is not found in
				// the table below.
				SoftwareVersionNumber = payloadData[i++];
				// Bytes 41 and 42 hold the heater set point, read unsigned with
				// Byte.toUnsignedInt: 0xF4 then 0x01 gives 244 + 256 = 500.
				int byte1 = (int) Byte.toUnsignedInt(payloadData[i++]);
				int byte2 = (int) Byte.toUnsignedInt(payloadData[i++]);
				heaterSetPoint = byte1 + (byte2 << 8);
				
				
				// Nasty, but should do it
				if (versionNumberAfter25012012.contains("25.1.12"))
				{
					// Known release dates map to release numbers 11 to 25. They are tested top
					// down with contains(), so the first date found inside the string wins;
					// '8.12.20' gives 25.
					GlobalSoftwareVersionNumber = 11;
				}
				else if (versionNumberAfter25012012.contains("26.3.12"))
				{
					GlobalSoftwareVersionNumber = 12;
				}
				else if (versionNumberAfter25012012.contains("30.4.12"))
				{
					GlobalSoftwareVersionNumber = 13;
				}
				else if (versionNumberAfter25012012.contains("31.5.12"))
				{
					GlobalSoftwareVersionNumber = 14;
				}
				else if (versionNumberAfter25012012.contains("8.6.12"))
				{
					GlobalSoftwareVersionNumber = 15;
				}
				else if (versionNumberAfter25012012.contains("16.8.12"))
				{
					GlobalSoftwareVersionNumber = 16;
				}
				else if (versionNumberAfter25012012.contains("30.8.12"))
				{
					GlobalSoftwareVersionNumber = 17;
				}
				else if (versionNumberAfter25012012.contains("30.4.13"))
				{
					GlobalSoftwareVersionNumber = 18;
				}
				else if (versionNumberAfter25012012.contains("30.10.13"))
				{
					GlobalSoftwareVersionNumber = 19;
				}
				else if (versionNumberAfter25012012.contains("26.11.13"))
				{
					GlobalSoftwareVersionNumber = 20;
				}
				else if (versionNumberAfter25012012.contains("14.3.14"))
				{
					GlobalSoftwareVersionNumber = 21;
				}
				else if (versionNumberAfter25012012.contains("24.1.17"))
				{
					GlobalSoftwareVersionNumber = 22;
				}
				else if (versionNumberAfter25012012.contains("23.2.17"))
				{
					GlobalSoftwareVersionNumber = 23;
				}
				else if (versionNumberAfter25012012.contains("14.10.20"))
				{
					GlobalSoftwareVersionNumber = 24;
				}
				else if (versionNumberAfter25012012.contains("8.12.20"))
				{
					GlobalSoftwareVersionNumber = 25;
				}
				else
				{
					// use the updated value
					GlobalSoftwareVersionNumber = SoftwareVersionNumber;
				}
				
				
				// Year 20 or later enables the version selector, AC mode and the calibration
				// fields, and offers the fourth separator mode 'Oil return'; older releases get
				// the three-item list. The item count test makes the list be rebuilt only when the
				// release class changes, not on every reply.
				if (versionNumberAfter25012012Year>=20)
				{
					comboBoxVersion.setEnabled(true);
					acModeCheckBox.setEnabled(true);
					lblVersion.setEnabled(true);
					textFieldHysteresisPoint.setEnabled(true);
					textFieldMaxCalibration.setEnabled(true);
					textFieldZeroCalibration.setEnabled(true);
					
					if (!acModeCheckBox.isSelected())
					{
						// Uses the sensor's AC mode byte as the selected version unless the user
						// has ticked AC mode to change it. When the index actually changes, the
						// combo's item listener ticks the AC mode box.
						comboBoxVersion.setSelectedIndex(acMode);
					}
					
					if (jComboBoxOilSeparatorControl.getItemCount() == 3)
					{
						// removeAllItems and addItem change the selection and can run the
						// separator control listener, which rewrites several mode flags. The show
						// block below sets the sensor's own index when it runs.
						jComboBoxOilSeparatorControl.removeAllItems();
						jComboBoxOilSeparatorControl.addItem("Compressor");
					    jComboBoxOilSeparatorControl.addItem("Separator");
					    jComboBoxOilSeparatorControl.addItem("Switch");
					    jComboBoxOilSeparatorControl.addItem("Oil return");
					}
					
					
				}
				else
				{
					comboBoxVersion.setEnabled(false);
					acModeCheckBox.setEnabled(false);
					lblVersion.setEnabled(false);
					textFieldHysteresisPoint.setEnabled(false);
					textFieldMaxCalibration.setEnabled(false);
					textFieldZeroCalibration.setEnabled(false);
					
					if (jComboBoxOilSeparatorControl.getItemCount() == 4)
					{
						jComboBoxOilSeparatorControl.removeAllItems();
						jComboBoxOilSeparatorControl.addItem("Compressor");
					    jComboBoxOilSeparatorControl.addItem("Separator");
					    jComboBoxOilSeparatorControl.addItem("Switch");
					
					}
					
				}
				
				
				// Releases from February 2012 on (year 12 with month 2 or more, or any year from
				// 13) report their date in bytes 29 to 31. Within them, releases from November
				// 2013 on (year 13 with month 11 or more, or any year from 14) use a hysteresis in
				// percent and show the trigger set point row.
				if (((versionNumberAfter25012012Year >= 12) && (versionNumberAfter25012012Month >= 2)) || (versionNumberAfter25012012Year >= 13))
				{
					if (((versionNumberAfter25012012Year >= 13) && (versionNumberAfter25012012Month >= 11)) || (versionNumberAfter25012012Year >= 14))
					{
						LevelDetectHysterese.setText("Switching hysteresis in %:");
						SettriggerpointTxt.setVisible(true);
						SetTriggerPointValue.setVisible(true);
						SetTriggerPointCheckBox.setVisible(true);
					}
					else
					{
						LevelDetectHysterese.setText("Switching hysteresis factor:");
						SettriggerpointTxt.setVisible(false);
						SetTriggerPointValue.setVisible(false);
						SetTriggerPointCheckBox.setVisible(false);
					}
					// Admin controls follow administratorRights, which initialize sets when
					// prod.txt exists.
					enableAdministratorRights(administratorRights);
					
					SoftwareVersion.setText(versionNumberAfter25012012);
					ThisIsNewSoftwareVersion(true);
					RunInlabel.setVisible(true);
					RunInComboBox.setVisible(true);
					RunInCheckBox.setVisible(true);
					
					// Tab 2, if present, is disabled when the month is below 6 and the year below
					// 13. So '26.3.12' turns it off, while '30.8.12' turns it on.
					if ((versionNumberAfter25012012Month < 6) && (versionNumberAfter25012012Year < 13))
					{
						if (jTabbedPane.getTabCount() >= 3)
						{
						jTabbedPane.setEnabledAt(2, false);
						}
					}
					else
					{
						if (jTabbedPane.getTabCount() >= 3)
						{
							jTabbedPane.setEnabledAt(2,true);
						}
					}
				}
				else if ((versionNumberYearToCheck.compareTo("12") == 0) && (versionNumberMonthToCheck <= 1))
				{
					// Early 2012 releases (year text '12' in byte 20 and byte 19 at most 1) show
					// the 18.19.20 version string and hide the run-in, trigger point and admin
					// rows.
					LevelDetectHysterese.setText("Switching hysteresis factor:");
					SettriggerpointTxt.setVisible(false);
					SetTriggerPointValue.setVisible(false);
					SetTriggerPointCheckBox.setVisible(false);
					SoftwareVersion.setText(versionNumberNew);
					ThisIsNewSoftwareVersion(true);
					enableAdministratorRights(false);
					RunInlabel.setVisible(false);
					RunInComboBox.setVisible(false);
					RunInCheckBox.setVisible(false);
					if (jTabbedPane.getTabCount() >= 3)
					{
						jTabbedPane.setEnabledAt(2, false);
					}
				}
				else
				{
					// Any other reply is treated as the oldest format. The version comes from
					// bytes 17 to 19, the newer rows are hidden and typeOfSW becomes false.
					LevelDetectHysterese.setText("Switching hysteresis factor:");
					SettriggerpointTxt.setVisible(false);
					SetTriggerPointValue.setVisible(false);
					SetTriggerPointCheckBox.setVisible(false);
					SoftwareVersion.setText(versionNumber);
					ThisIsNewSoftwareVersion(false);
					enableAdministratorRights(false);
					RunInlabel.setVisible(false);
					RunInComboBox.setVisible(false);
					RunInCheckBox.setVisible(false);
					if (jTabbedPane.getTabCount() >= 3)
					{
						jTabbedPane.setEnabledAt(2,true);
					}
				}
				// A valid reply means the addressed sensor is answering. typeOfHW becomes true, so
				// later set frames use the addressed layout, and the foreign-sensor count is
				// cleared.
				ThisIsNewHWWeAreTalkingTo(true);
				
				// Counts down the replies since the last send; the fields are refilled only once
				// it reaches 0 and a refresh was requested.
				if (countDownForSync>0) countDownForSync--;
				if ((ShowConfigurationSelected) && (countDownForSync == 0) )
				{
					// Reset the button again

					btnShowSensorSettings.setBackground(DefaultColor);
				
					// Each field is filled first and its box cleared after. The field's document
					// listener ticks the box whenever its text changes, so the reverse order would
					// leave every refreshed field marked for sending.
					jTextPaneChangeOilCycleTime.setText(Integer.toString(oilCycleTime));
					ShowConfigurationSelected = false;
					jOilCyclePeriodsCheckBox.setSelected(false);
					OilCycleSelected = jOilCyclePeriodsCheckBox.isSelected();

					jTextPaneChangeOilValveOpen.setText(Integer.toString(oilValveOpen));
					jOilValveTimeCheckBox.setSelected(false);
					OilValveOpenTimeSelected = jOilValveTimeCheckBox.isSelected();
				
					jTextPaneChangeOilSensorDelay.setText(Integer.toString(oilSensorPrelDelay));
					jOilSensorDelayCheckBox.setSelected(false);
					OilSensorPrelDelaySelected = jOilSensorDelayCheckBox.isSelected();
					

					jTextPaneChangeAlarmDelay.setText(Integer.toString(CompressorAlarmDelay));
					jAlarmDelayCheckBox.setSelected(false);
					AlarmDelaySelected = jAlarmDelayCheckBox.isSelected();
						
					
					jTextPaneChangeAlarmNumberCycle.setText(Integer.toString(alarmNumberCycle));
					jAlarmNumberOfCycleCheckBox.setSelected(false);
					AlarmNumberOilCycleSeleceted = jAlarmNumberOfCycleCheckBox.isSelected();

					jTextPaneLevelDetectionHysterese.setText(Integer.toString(oilFeedHysterese));
					
					jLevelDetectHystereseCheckBox.setSelected(false);
					LevelDetectHystereseSelected = jLevelDetectHystereseCheckBox.isSelected();
				
					
					jTextPaneOilSeparatorAlarmDelay.setText(Integer.toString(oilSeparatorAlarmDelay));
					jOilSeparatorAlarmDelayCheckBox.setSelected(false);
					OilSeparatorAlarmDelaySelected = jOilSeparatorAlarmDelayCheckBox.isSelected();
					
					// Deal with calibration function
					if (calibrateFunction > (jComboBoxCalibrationFunction.getItemCount()-1)) calibrateFunction = 0;
					jComboBoxCalibrationFunction.setSelectedIndex(calibrateFunction);
					jCalibrationFunctionCheckBox.setSelected(false);
					CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
					// set oil separator control
					getJComboBoxOilSeparatorControl().setSelectedIndex(oilSeparatorControl);
					jComboBoxOilSeparatorControl.setSelectedIndex(oilSeparatorControl);
					jCalibrationFunctionCheckBox.setSelected(false);
					CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
				
					jTextPaneFilterFunctionConstant.setText(Integer.toString(FilterFunctionConstant));
					jFilterFunctionCheckBox.setSelected(false);
					FilterFunctionConstSelected = jFilterFunctionCheckBox.isSelected();
					
					// Sensor value 0 means OFF, which is item 1; any other value selects ON, item
					// 0. The combo's own listener then greys or enables the cycle rows.
					if (oilCycleFunction==0) jComboBoxOilCycleFunction.setSelectedIndex(1);
					else jComboBoxOilCycleFunction.setSelectedIndex(0);
					jOilCycleFunctionCheckBox.setSelected(false);
					OilCycleFunctionSelected = jOilCycleFunctionCheckBox.isSelected();
					
					// The combo items are NC (0) and NO (1). In Switch mode a value of 0 shows NC;
					// in other modes the mapping is reversed and 0 shows NO. This matches the
					// inversion in the alarm output combo's listener.
					if (SelectedSwitchControl)	
					{
						if (AlarmOutputSignal==0)jComboBoxAlarmOutputSignal.setSelectedIndex(0);
						else jComboBoxAlarmOutputSignal.setSelectedIndex(1);
						jAlarmOutputSignalCheckBox.setSelected(false);
						SelectedAlarmOutputSignalSelected = jAlarmOutputSignalCheckBox.isSelected();				
					}
					else
					{
						if (AlarmOutputSignal==0)jComboBoxAlarmOutputSignal.setSelectedIndex(1);
						else jComboBoxAlarmOutputSignal.setSelectedIndex(0);	
						jAlarmOutputSignalCheckBox.setSelected(false);
						SelectedAlarmOutputSignalSelected = jAlarmOutputSignalCheckBox.isSelected();
					}	
					
					// Set the input select
					if (RunInsignal > (RunInComboBox.getItemCount() -1)) RunInsignal = 0;
					RunInComboBox.setSelectedIndex(RunInsignal);
					RunInCheckBox.setSelected(false);
					RunInSignalSelected = RunInCheckBox.isSelected();
					
					COMPosValue.setText(Integer.toString(COMPPosValue));
					jCOMPosValueCheckbox.setSelected(false);
					COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
				
					COMNegValue.setText(Integer.toString(COMPNegValue));
					jCOMNegValueCheckbox.setSelected(false);
					COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();   
				
					TempCalSeleceted = false;
					
					// Set the triggersetpoint
					if ((SetTriggerSetPoint<0) || (SetTriggerSetPoint>100)) SetTriggerSetPoint = 0;
					SetTriggerPointValue.setText(Integer.toString(SetTriggerSetPoint));
					SetTriggerPointCheckBox.setSelected(false);
					SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();
					// AC mode is never left ticked after a refresh, so the version is only sent
					// again when the user changes it.
					getAcModeCheckBox().setSelected(false);
					SetAcModeSelected = false;
					
					// The offset calibration and heater set point controls are enabled only for
					// release number 27 or later.
					boolean trueOrFalse = false;
					if (GlobalSoftwareVersionNumber>=27)
					{
						trueOrFalse = true;
					}
					
					btnOffsetCalibrate.setEnabled(trueOrFalse);
					lblOffsetCalibrate.setEnabled(trueOrFalse);
					lblHeaterSetPoint.setEnabled(trueOrFalse);
					chckbxHeaterSetPoint.setEnabled(trueOrFalse);
					textFieldHeaterSetPoint.setEnabled(trueOrFalse);
					
					// Shows the heater set point and clears its box after setting the text. The
					// heater field has no document listener, so only its key listener ticks the
					// box.
					textFieldHeaterSetPoint.setText(Integer.toString(heaterSetPoint));
					chckbxHeaterSetPoint.setSelected(false);
					
					
				} 
				
				// These live values are refreshed on every reply, not only in the show block.
				// Temperature is a whole number with the 20-degree offset already removed; set
				// point and measurement have one decimal. Locale.US forces a dot as the decimal
				// sign.
				textFieldActualTemp.setText(String.format(Locale.US,"%2d°C", ActualTemperature));
				textFieldTriggerSetPoint.setText(String.format(Locale.US,"%.1f", TriggerSetPointFloat));
				textFieldActualMeas.setText(String.format(Locale.US,"%.1f", ActualMeasurementFloat));
				
				// Calibration values are shown only for year 20 or later, and only while the
				// matching Edit box is unticked, so the next reply does not overwrite a value
				// being typed.
				if (versionNumberAfter25012012Year>=20)
				{
					// Let us see if have to reset the newly added text form controls
					if (!chckbxEditSpanAndMax.isSelected())
					{
						float zeroValueFloat = zeroValue/100f;
						float maxValueFloat = maxValue/100f;
						textFieldZeroCalibration.setText(String.format(Locale.US,"%.1f", zeroValueFloat));
						textFieldMaxCalibration.setText(String.format(Locale.US,"%.1f", maxValueFloat));
						
						// and do litte math to calculate the hysterese point
						
						float hystereseInPf = (((float)(SetTriggerSetPoint - oilFeedHysterese - 0) * (float)(maxValueFloat-zeroValueFloat))/(float)100)+zeroValueFloat;
						textFieldHysteresisPoint.setText(String.format(Locale.US,"%.1f", hystereseInPf));
					}
					
					if (!chckbxEditHborSetAndHys.isSelected())
					{
						// HBOR points arrive in hundredths of a pF and are shown with one decimal.
						float hborSetInPf = (float) hborSetCalibration / (float) 100;
						float hborHysInPf = (float) hborHysCalibration / (float) 100;
						textFieldHborTriggerSetPoint.setText(String.format(Locale.US,"%.1f", hborSetInPf));
						textFieldHborHysteresisPoint.setText(String.format(Locale.US,"%.1f", hborHysInPf));
					}
				}
		}
		else if(msgType==35)
		{
			// Answer to a set or reset frame. Polling and the watchdog stop, a success dialog
			// appears when byte 1 is 1, and polling restarts 2000 ms later through task 2.
			StopGetConfigurationsTimer();
			
			// Lets see if there is feedback from the sensor 
			StopNoReplyTimer();
			int success = payloadData[i++];
			if(success==1) JOptionPane.showMessageDialog(null,"The data is received successfully","Success",JOptionPane.INFORMATION_MESSAGE,Graphics.HBPSensorOK);
			TimerToDo(2000,2);
		}
  }
	
	/**
	 * Returns the receiver to waiting for STX, dropping any partial frame, and stops the 50 ms
	 * receive timeout. The send methods call it after writing, so the reply is parsed from a clean
	 * state.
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
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		// Builds the content pane on first use: jPanel in the centre, which holds the tabs and the
		// component from getJProgressBar at the bottom.
		if (jContentPane == null)
		{
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel(), BorderLayout.CENTER);
		}

		return jContentPane;
	}

	private JPanel getJPanel()
	{
		if (jPanel == null)
		{
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.setPreferredSize(new Dimension(100, 200));
			jPanel.add(getCommandPanel(), BorderLayout.CENTER);
			jPanel.add(getJProgressBar(), BorderLayout.SOUTH);
		}
		return jPanel;
	}

	private JPanel getCommandPanel()
	{
		if (commandPanel == null)
		{
			commandPanel = new JPanel();
			commandPanel.setLayout(new BorderLayout());
			commandPanel.add(getJTabbedPane(), BorderLayout.CENTER);
		}
		return commandPanel;
	}

	/**
	 * This method initializes jTabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane()
	{
		// Creates the three tabs in a fixed order, so index 2 is always Bootload. That tab starts
		// disabled, and UpdateSettings and enableAdministratorRights later enable, disable, remove
		// or add it back.
		if (jTabbedPane == null)
		{
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			jTabbedPane.addTab("Basic settings", null, getJPanelBasic(), null);
			jTabbedPane.addTab("Diagnostic", null, getJPanelDiagnostic(), null);
			jTabbedPane.addTab("Bootload", null, getJPanelBootload(), null);
			jTabbedPane.setEnabledAt(2, false);
		}
		return jTabbedPane;
	}

	/**
	 * Save button of the Diagnostic page. It uses the same delayed send as 'Save to sensor' on the
	 * Basic page, so any ticked basic settings are sent along.
	 */
	private JButton getSetConfigOnAdvancedPageButton()
	{
		if (SetConfigOnAdvancedPageButton == null)
		{
			SetConfigOnAdvancedPageButton = new JButton();
			SetConfigOnAdvancedPageButton.setText("Save to sensor");
			SetConfigOnAdvancedPageButton.setBounds(new Rectangle(372, 428,
					165, 35));
			SetConfigOnAdvancedPageButton
					.addActionListener(new java.awt.event.ActionListener()
					{
						public void actionPerformed(java.awt.event.ActionEvent e)
						{
							if (serialPortHandler == null)
							{
								JOptionPane.showMessageDialog(null,
										"Need to select a COM port", "alert",
										JOptionPane.ERROR_MESSAGE);
							}
							else
							{
								// Polling and the watchdog stop so no get-configuration request is
								// written between the two steps of the set frame. Cancelling
								// timers 5 and 6 means a second click within 800 ms, or a pending
								// reset, does not also send.
								StopGetConfigurationsTimer();
								StopNoReplyTimer();
								timer5.cancel();
								timer6.cancel();
								// SendSetConfiguration runs 800 ms later through task 5.
								TimerToDo(800, 5);
							}
						}
					});
		}
		return SetConfigOnAdvancedPageButton;
	}

	private JTextField getJTextPaneActualTemp()
	{

		// Unlike the other getters this one builds a new field on every call. It is called only
		// from the one-time build of the Diagnostic panel.
		textFieldActualTemp = new JTextField();
		textFieldActualTemp.setFont(new Font("Dialog", Font.PLAIN, 50));
		textFieldActualTemp.setText("--");
		textFieldActualTemp.setBounds(new Rectangle(279, 38, 225, 70));
		textFieldActualTemp.setForeground(color.RED);
		textFieldActualTemp.setEditable(false);
		textFieldActualTemp.setBackground(color.white);
		return textFieldActualTemp;
	}

	private JPanel getJPanelDiagnostic()
	{
		// Builds the Diagnostic tab once, with absolute positions (null layout). It holds the live
		// value displays, calibration fields and buttons, admin-only rows, and the buttons for
		// saving and loading settings files.
		if (jPanelDiagnostic == null)
		{

			RestoreSettings = new JLabel();
			RestoreSettings.setBounds(new Rectangle(197, 408, 126, 16));
			RestoreSettings.setText("Load settings:");
			SaveSettings = new JLabel();
			SaveSettings.setBounds(new Rectangle(20, 408, 88, 16));
			SaveSettings.setText("Save settings:");

			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(545, 14, 242, 58));
			// Clicking the logo opens a fixed web page in the default browser through
			// Desktop.browse; failures are only printed.
			jLabelPicture
					.addMouseListener(new java.awt.event.MouseAdapter()
					{
						public void mousePressed(java.awt.event.MouseEvent evt)
						{
							Desktop desktop = Desktop.getDesktop();
							URI uri = null;
							try
							{
								uri = new URI("http://www.sensor-maker.example/en/");

								try
								{
									desktop.browse(uri);
								}
								catch (IOException e)
								{
									e.printStackTrace();
								}
							}
							catch (URISyntaxException e)
							{
								e.printStackTrace();
							}

						}
					});

			jPanelDiagnostic = new JPanel();
			jPanelDiagnostic.setFont(new Font("Dialog", Font.PLAIN, 50));
			jPanelDiagnostic.setLayout(null);
			jPanelDiagnostic.add(jLabelPicture, null);
			jPanelDiagnostic.add(getJSaveFileButton(), null);
			jPanelDiagnostic.add(getJRestoreSettingButton(), null);
			jPanelDiagnostic.add(getLblSetsAlsoThe());
			jPanelDiagnostic.add(SaveSettings, null);
			jPanelDiagnostic.add(RestoreSettings, null);
			// The temperature, trigger set point and measurement displays are read-only and show
			// '--' until the first configuration reply.
			jPanelDiagnostic.add(getJTextPaneActualTemp(), null);
			jPanelDiagnostic.add(getTextFieldTriggerSetPoint());
			jPanelDiagnostic.add(getTextFieldActualMeas());
			JLabel TextActualTemperature = new JLabel();
			TextActualTemperature
					.setText("Actual temperature approximately ± 4 °C:");
			TextActualTemperature.setBounds(new Rectangle(279, 22, 270, 15));
			jPanelDiagnostic.add(TextActualTemperature);
			jPanelDiagnostic.add(getTextTriggerSetPoint());
			JLabel lblSetTheConfuguration = new JLabel();
			lblSetTheConfuguration.setText("Set the configuration:");
			lblSetTheConfuguration.setBounds(new Rectangle(588, 432, 142, 15));
			// The second setBounds replaces the Rectangle set just before; in this file only the
			// last bounds call on a component takes effect.
			lblSetTheConfuguration.setBounds(372, 391, 135, 15);
			jPanelDiagnostic.add(lblSetTheConfuguration);
			jPanelDiagnostic.add(getTextActualMeasurement());
			jPanelDiagnostic.add(getSetConfigOnAdvancedPageButton());

			jPanelDiagnostic.add(getJTextPaneCOMPosValue());
			jPanelDiagnostic.add(getCOMPosValue());
			jPanelDiagnostic.add(getJCOMPosValueCheckbox());

			jPanelDiagnostic.add(getJTextPaneCOMNegValue());
			jPanelDiagnostic.add(getCOMNegValue());
			jPanelDiagnostic.add(getJCOMNegValueCheckbox());
			jPanelDiagnostic.add(getTemperatureCal());
			jPanelDiagnostic.add(getSetZeroCal());
			jPanelDiagnostic.add(getSetSPANCal());
			jPanelDiagnostic.add(getSetTempButton());

			// The admin panel starts hidden; enableAdministratorRights(true) shows it.
			jPanelDiagnostic.add(getJPanelAdminSettingDiagnostic());

			jPanelDiagnostic.add(getTextHysteresisPoint());
			jPanelDiagnostic.add(getTextFieldHysteresisPoint());

			jPanelDiagnostic.add(getTextFieldHborTriggerSetPoint());
			jPanelDiagnostic.add(getTextTriggerSetPoint_1_1());
			jPanelDiagnostic.add(getTextFieldHborHysteresisPoint());
			jPanelDiagnostic.add(getTextTriggerSetPoint_1_2());

			jPanelDiagnostic.add(getLblZeroCalibration());
			jPanelDiagnostic.add(getTextFieldZeroCalibration());
			jPanelDiagnostic.add(getTextFieldMaxCalibration());
			JLabel lblMaxCalibration = new JLabel();
			lblMaxCalibration.setText("Max Calibration in pF:");
			lblMaxCalibration.setBounds(new Rectangle(10, 111, 141, 15));
			lblMaxCalibration.setBounds(10, 214, 141, 15);
			jPanelDiagnostic.add(lblMaxCalibration);
			jPanelDiagnostic.add(getChckbxEditSpanAndMax());
			jPanelDiagnostic.add(getChckbxEditHborSpanAndMax());
			jPanelDiagnostic.add(getSetHborHysteresisPoint());
			jPanelDiagnostic.add(getSetHborTriggerPoint());
		}
		return jPanelDiagnostic;
	}

	private JLabel getLblSetsAlsoThe()
	{
		if (lblSetsAlsoThe == null)
		{
			lblSetsAlsoThe = new JLabel();
			lblSetsAlsoThe.setText("Selected basic settings are also configured!!");
			lblSetsAlsoThe.setBounds(new Rectangle(588, 432, 142, 15));
			lblSetsAlsoThe.setBounds(372, 409, 262, 15);
		}
		return lblSetsAlsoThe;
	}

	private JPanel getJPanelBasic()
	{
		// Builds the Basic settings tab once. Each setting has a label, an input and a tick box.
		// The box decides whether SendSetConfiguration sends that setting, and editing the input
		// ticks it.
		if (jPanelBasic == null)
		{

			FilterFunctionConstant = new JLabel();
			FilterFunctionConstant.setBounds(new Rectangle(25, 387, 165, 15));
			FilterFunctionConstant
					.setText("Filter func/time cons. in sec.:");
			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(new Rectangle(276, 14, 200, 25));
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			AlarmOutputSignal = new JLabel();
			AlarmOutputSignal.setBounds(new Rectangle(386, 287, 190, 15));
			AlarmOutputSignal.setText("Alarm output signal");
			SoftwareVersion = new JLabel();
			SoftwareVersion.setBounds(new Rectangle(276, 72, 167, 15));
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			OilCycleFunction = new JLabel();
			OilCycleFunction.setBounds(new Rectangle(386, 237, 174, 15));
			OilCycleFunction.setText("Oil cycle function:");
			SetConfigurationToDefault = new JLabel();
			SetConfigurationToDefault.setBounds(new Rectangle(587, 546, 160, 15));
			SetConfigurationToDefault.setText("Reset data to default:");
			LevelDetectHysterese = new JLabel();
			LevelDetectHysterese.setBounds(new Rectangle(204, 237, 178, 15));
			LevelDetectHysterese
					.setText("Switching hysteresis in %:");
			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(new Rectangle(587, 479, 142, 15));
			SetConfiguration.setText("Set the configuration:");
			OilSeparatorAlarmDelay = new JLabel();
			OilSeparatorAlarmDelay.setBounds(new Rectangle(344, 128, 180, 15));
			OilSeparatorAlarmDelay
					.setText("Separator alarm delay in minutes:");

			// The separator alarm delay label starts disabled because the tool starts in
			// Compressor mode; SetCompressorSettings(true) enables it.
			OilSeparatorAlarmDelay.setEnabled(false);
			CalibrationFunction = new JLabel();
			CalibrationFunction.setBounds(new Rectangle(204, 337, 121, 15));
			CalibrationFunction.setText("Calibration function:");
			OilValveOpenTime = new JLabel();
			OilValveOpenTime.setBounds(new Rectangle(25, 287, 179, 15));
			OilValveOpenTime.setText("Oil valve open time in sec.:");
			Alarm = new JLabel();
			Alarm.setBounds(new Rectangle(25, 337, 182, 15));
			Alarm.setText("Alarm counter (no of oil cycle):");
			OilSensorPrelDelay = new JLabel();
			OilSensorPrelDelay.setBounds(new Rectangle(204, 287, 172, 15));
			OilSensorPrelDelay.setText("Oil sensor dwell delay in sec.:");
			jPanelBasic = new JPanel();
			jPanelBasic.setLayout(null);
			jPanelBasic.add(getJAlarmDelayCheckBox(), null);
			AlarmDelay = new JLabel();
			AlarmDelay.setBounds(new Rectangle(179, 128, 111, 15));
			AlarmDelay.setText("Alarm delay in sec.:");
			jPanelBasic.add(AlarmDelay, null);
			jPanelBasic.add(getJTextPaneChangeAlarmDelay(), null);
			jPanelBasic.add(getJTextPaneOilCyclePeriods(), null);
			jPanelBasic.add(getJButton3(), null);
			jPanelBasic.add(getJTextPaneOilSensorPrelDelay(), null);
			jPanelBasic.add(getJTextPaneChangeAlarmNumberCycle(), null);
			jPanelBasic.add(getJTextPaneChangeOilValveOpen(), null);
			OilCyclePeriods = new JLabel();
			OilCyclePeriods.setBounds(new Rectangle(25, 237, 192, 15));
			OilCyclePeriods.setText("Oil cycle periods/time in sec.:");
			jPanelBasic.add(OilCyclePeriods, null);
			jPanelBasic.add(OilValveOpenTime, null);
			jPanelBasic.add(Alarm, null);
			jPanelBasic.add(OilSensorPrelDelay, null);
			jPanelBasic.add(getJToggleButtonEnableToolComm(), null);
			jPanelBasic.add(getJOilCyclePeriodsCheckBox(), null);
			jPanelBasic.add(getJAlarmNumberOfCycleCheckBox(), null);
			jPanelBasic.add(getJOilSensorDelayCheckBox(), null);
			jPanelBasic.add(getJOilValveTimeCheckBox(), null);
			jPanelBasic.add(CalibrationFunction, null);

			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(545, 4, 242, 58));
			jLabelPicture
					.addMouseListener(new java.awt.event.MouseAdapter()
					{
						public void mousePressed(java.awt.event.MouseEvent evt)
						{
							Desktop desktop = Desktop.getDesktop();
							URI uri = null;
							try
							{
								uri = new URI("http://www.sensor-maker.example/en/");
								try
								{
									desktop.browse(uri);
								}
								catch (IOException e)
								{
									e.printStackTrace();
								}
							}
							catch (URISyntaxException e)
							{
								e.printStackTrace();
							}
						}
					});
			jPanelBasic.add(jLabelPicture, null);
			jPanelBasic.add(getJComboBoxCalibrationFunction(), null);
			jPanelBasic.add(getJComboBoxOilSeparatorControl(), null);
			jPanelBasic.add(OilSeparatorAlarmDelay, null);
			jPanelBasic.add(getJTextPaneOilSeparatorAlarmDelay(), null);
			jPanelBasic.add(getJCalibrationFunctionCheckBox(), null);
			jPanelBasic.add(getJOilSeparatorAlarmDelayCheckBox(), null);
			jPanelBasic.add(getJTextPane(), null);
			jPanelBasic.add(getJPanelText(), null);
			jPanelBasic.add(SetConfiguration, null);
			jPanelBasic.add(getJTextPaneLevelDetectionHysterese(), null);
			jPanelBasic.add(getJLevelDetectHystereseCheckBox(), null);
			jPanelBasic.add(LevelDetectHysterese, null);
			jPanelBasic.add(getJButtonGetData(), null);
			jPanelBasic.add(SetConfigurationToDefault, null);
			jPanelBasic.add(getJComboBoxOilCycleFunction(), null);
			jPanelBasic.add(getJOilCycleFunctionCheckBox(), null);
			jPanelBasic.add(OilCycleFunction, null);
			jPanelBasic.add(SoftwareVersion, null);
			jPanelBasic.add(getJPanelOilseparatorMode(), null);
			jPanelBasic.add(AlarmOutputSignal, null);
			jPanelBasic.add(getJComboBoxAlarmOutputSignal(), null);
			jPanelBasic.add(getJAlarmOutputSignalCheckBox(), null);
			jPanelBasic.add(UpdateSucces, null);
			jPanelBasic.add(FilterFunctionConstant, null);
			jPanelBasic.add(getJTextPaneFilterFunctionConstant(), null);
			jPanelBasic.add(getJFilterFunctionCheckBox(), null);
			jPanelBasic.add(getBtnShowSensorSettings());
			jPanelBasic.add(getSettriggerpointTxt());
			jPanelBasic.add(getSetTriggerPointValue());
			jPanelBasic.add(getSetTriggerPointCheckBox());
			jPanelBasic.add(getJPanelCommunicationSettings());
			jPanelBasic.add(getJPanelAdminSettingBasic());
			JLabel SettingFileNameText = new JLabel();
			SettingFileNameText.setText("Setting file loaded:");
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setBounds(new Rectangle(464, 584, 165, 15));
			SettingFileNameText.setBounds(25, 579, 165, 15);
			jPanelBasic.add(SettingFileNameText);
			jPanelBasic.add(getSettingFileName());
			jPanelBasic.add(getRunInlabel());
			jPanelBasic.add(getRunInComboBox());
			jPanelBasic.add(getRunInCheckBox());
			jPanelBasic.add(getJPanelGeneralSettings());
			jPanelBasic.add(getSendAllDataCheckBox());
			JLabel lblSelectAllData = new JLabel();
			lblSelectAllData.setText("Select all data");
			lblSelectAllData.setBounds(new Rectangle(587, 479, 142, 15));
			lblSelectAllData.setBounds(615, 606, 88, 15);
			jPanelBasic.add(lblSelectAllData);
			JLabel lblSelectTypeOf = new JLabel();
			lblSelectTypeOf.setText("Select type of mode:");
			lblSelectTypeOf.setBounds(new Rectangle(25, 237, 192, 15));
			lblSelectTypeOf.setBounds(25, 102, 121, 15);
			jPanelBasic.add(lblSelectTypeOf);
			jPanelBasic.add(getJPanelCompressor(), null);
			jPanelBasic.add(getLblVersion());
			jPanelBasic.add(getComboBoxVersion());
			jPanelBasic.add(getAcModeCheckBox());
			
			// Requests one offset calibration, option 27, through the usual delayed send.
			// UpdateSettings enables it only for release 27 or later.
			btnOffsetCalibrate = new JButton("50 pF");
			btnOffsetCalibrate.addActionListener(
					new java.awt.event.ActionListener()
					{
						public void actionPerformed( java.awt.event.ActionEvent e )
						{
							if ( serialPortHandler == null )
							{
								JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
							}
							else
							{
								StopGetConfigurationsTimer();
								StopNoReplyTimer();
								timer5.cancel();
								timer6.cancel();
								// Set before the send is scheduled. SendSetConfiguration adds
								// option 27 once and clears the flag, and a failed parse in task 5
								// also clears it.
								OffsetCalibrateSelected = true;
								TimerToDo(800, 5);
							}
						}
					});

			btnOffsetCalibrate.setBounds(968, 307, 134, 25);
			jPanelBasic.add(btnOffsetCalibrate);
			
			lblOffsetCalibrate = new JLabel("Offset Calibrate:");
			lblOffsetCalibrate.setBounds(817, 307, 118, 25);
			jPanelBasic.add(lblOffsetCalibrate);
			jPanelBasic.add(getBtnTemperatureCalibrate());
			jPanelBasic.add(getLblTemperautreCalibrate());
			
			lblHeaterSetPoint = new JLabel("Heater Set:");
			lblHeaterSetPoint.setBounds(817, 67, 118, 25);
			jPanelBasic.add(lblHeaterSetPoint);
			
			// Heater set point. When its box is ticked, SendSetConfiguration sends the value as
			// option 28 in one byte.
			textFieldHeaterSetPoint = new JTextField();
			textFieldHeaterSetPoint.addKeyListener(new KeyAdapter(){
			    public void keyReleased(KeyEvent e){
			    	// Passes the field, the limits 0 and 100, 0 and the row's tick box to
			    	// ValdeZa_2.checkTextbox on every key release.
			    	ValdeZa_2.checkTextbox(textFieldHeaterSetPoint, 0.0F, 100.0F, 0, chckbxHeaterSetPoint);
			    }
			});
			textFieldHeaterSetPoint.setToolTipText("<html>"
					+ " The time for the frequency at which the sensor checks for oil. "
					+ "<br>"
					+ "Typically, one wants a certain period between "
					+ "<br>"
					+ "when the oil-return-valve releases oil into the crankshaft housing "
					+ "<br>" + "and for how long the level is accepted to be lower."
					+ "<br>" + "If the period is (too) short, oil will be filled up more frequently. " + "<html>" );
			// Starts at 20 until the show block of UpdateSettings puts the sensor's value in.
			textFieldHeaterSetPoint.setText("20");
			textFieldHeaterSetPoint.setBounds(new Rectangle(25, 257, 60, 25));
			textFieldHeaterSetPoint.setBounds(943, 62, 136, 25);
			jPanelBasic.add(textFieldHeaterSetPoint);
			
			chckbxHeaterSetPoint = new JCheckBox("");
			chckbxHeaterSetPoint.setBounds(1082, 62, 25, 25);
			jPanelBasic.add(chckbxHeaterSetPoint);
		}
		return jPanelBasic;
	}

    /**
     * Builds the Bootload tab once. enableAdministratorRights may remove and re-add the tab, and
     * since this getter returns the same panel each time, its log and status text survive that.
     */
    private JPanel getJPanelBootload() {
        if (jPanelBootload == null) {
            PackageSend = new JLabel();
            PackageSend.setBounds(new Rectangle(16, 148, 357, 16));
            PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");
            jLabelPicture1 = new JLabel(Graphics.PelneBexImage);
            jLabelPicture1.setBounds(new Rectangle(545, 14, 242, 58));
            jLabelPicture1.addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent evt) {
                    Desktop desktop = Desktop.getDesktop();
                    URI uri = null;
                    try {
                        uri = new URI("http://www.vendor.example/en/");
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
            jPanelBootload = new JPanel();
            jPanelBootload.setLayout(null);
            jPanelBootload.add(jLabelPicture1, null);
            jPanelBootload.add(getJOpenFileButton(), null);
            jPanelBootload.add(getJUpgradeSoftware(), null);
            jPanelBootload.add(PackageSend, null);
            JScrollPane scrollPane = new JScrollPane();
            scrollPane.setBounds(16, 176, 414, 364);
            jPanelBootload.add(scrollPane);
            BootloadtextPane = new JTextPane();
            scrollPane.setViewportView(BootloadtextPane);
            // The bootload log is read-only; BootloadDoc, taken from this pane when a file is
            // opened, receives every message.
            BootloadtextPane.setEditable(false);
        }
        return jPanelBootload;
    }

    protected void enableBootloaderRights(boolean bootloadAllowed) {

    }

    /**
     * Shows or hides the admin-only rows and adds or removes the Bootload tab at index 2. The zero
     * and span calibration buttons are shown only for releases from November 2013 on.
     */
    protected void enableAdministratorRights(boolean adminAllowed) {
        if (adminAllowed)
        {
            AdministratorRights = true;
            COMNegValue.setVisible(true);
            COMPosValue.setVisible(true);
            jTextPaneCOMPosValue.setVisible(true);
            jTextPaneCOMNegValue.setVisible(true);
            jCOMPosValueCheckbox.setVisible(true);
            jCOMNegValueCheckbox.setVisible(true);
            TemperatureCal.setVisible(true);
            SetTempButton.setVisible(true);
            jPanelAdminSettingDiagnostic.setVisible(true);
            jPanelAdminSettingBasic.setVisible(true);
            if ((versionNumberAfter25012012Year >= 13) && (versionNumberAfter25012012Month >= 11) || (versionNumberAfter25012012Year >= 14))
            {
                SetZeroCal.setVisible(true);
                SetSPANCal.setVisible(true);
            }
            // The bootload tab is added as the third tab
            if (jTabbedPane.getTabCount() < 3)
            {
                // Added back at the end, which is index 2 as long as the first two tabs stay.
                jTabbedPane.addTab("Bootload", null, getJPanelBootload(), null);
            }
        }
        else
        {
            AdministratorRights = false;
            COMNegValue.setVisible(false);
            COMPosValue.setVisible(false);
            jTextPaneCOMPosValue.setVisible(false);
            jTextPaneCOMNegValue.setVisible(false);
            jCOMPosValueCheckbox.setVisible(false);
            jCOMNegValueCheckbox.setVisible(false);
            TemperatureCal.setVisible(false);
            SetTempButton.setVisible(false);
            jPanelAdminSettingDiagnostic.setVisible(false);
            jPanelAdminSettingBasic.setVisible(false);
            // Removing index 2 relies on Bootload being the third tab, which getJTabbedPane and
            // the line above ensure.
            if (jTabbedPane.getTabCount() >= 3) jTabbedPane.remove(2);
        }
    }

    /**
     * With autoUpdate true, any pending refresh of the edit fields is cancelled. With false, a
     * refresh is requested that takes effect at the second configuration reply, through
     * countDownForSync = 2.
     */
    protected void autoUpdateRights(boolean autoUpdate) {
        if (autoUpdate) {
            ShowConfigurationSelected = false;
        } else {
            ShowConfigurationSelected = true;
            countDownForSync = 2;
        }
    }

    private JTextField getJTextPaneOilCyclePeriods() {
        // Oil cycle time in seconds, default 60. It must be 1 to 300 and greater than the valve
        // open time, and it is sent as option 0 in two bytes. Every change revalidates all fields,
        // ticks the row's box and forgets the loaded settings file, unless OilCyclePeriodFadeout
        // says the row is disabled.
        if (jTextPaneChangeOilCycleTime == null) {
            jTextPaneChangeOilCycleTime = new JTextField();
            jTextPaneChangeOilCycleTime.setBounds(new Rectangle(25, 257, 100, 25));
            jTextPaneChangeOilCycleTime.setText("60");
            jTextPaneChangeOilCycleTime.setToolTipText("<html> The time for the frequency at which the sensor checks for oil. <br>Typically, one wants a certain period between <br>when the oil-return-valve releases oil into the crankshaft housing <br>and for how long the level is accepted to be lower.<br>If the period is (too) short, oil will be filled up more frequently. <html>");
            // Text changes made by code, such as setText from UpdateSettings or from a loaded
            // settings file, also run this listener.
            jTextPaneChangeOilCycleTime.getDocument().addDocumentListener(new DocumentListener() {
                public void changedUpdate(DocumentEvent e) {
                    if (!OilCyclePeriodFadeout) {
                        ValidateVariable();
                        jOilCyclePeriodsCheckBox.setSelected(true);
                        OilCycleSelected = jOilCyclePeriodsCheckBox.isSelected();
                        SettingFileLoaded = false;
                        SettingFileName.setText("-----------------------");
                    }
                }

                public void removeUpdate(DocumentEvent e) {
                    if (!OilCyclePeriodFadeout) {
                        ValidateVariable();
                        jOilCyclePeriodsCheckBox.setSelected(true);
                        OilCycleSelected = jOilCyclePeriodsCheckBox.isSelected();
                        SettingFileLoaded = false;
                        SettingFileName.setText("-----------------------");
                    }
                }

                public void insertUpdate(DocumentEvent e) {
                    if (!OilCyclePeriodFadeout) {
                        ValidateVariable();
                        jOilCyclePeriodsCheckBox.setSelected(true);
                        OilCycleSelected = jOilCyclePeriodsCheckBox.isSelected();
                        SettingFileLoaded = false;
                        SettingFileName.setText("-----------------------");
                    }
                }
            });
        }
        return jTextPaneChangeOilCycleTime;
    }

    private void SendSetConfiguration()
    {
        // Builds a set-configuration frame in serialMsg from the ticked options and queues it. The
        // frame is STX, then 0x00 0x80 and a length byte (addressed layout) or only a length byte
        // (short layout), then entries of an option ID and one or two little-endian value bytes,
        // then a 16-bit checksum. One 0x02 byte goes out now; task 0 writes the frame 40 ms later.
        int oilCycleTime = 0;
        int oilSensorDelay = 0;
        int oilValveOpen = 0;
        int alarmDelay = 0;
        int alarmNumberCycle = 0;
        int levelDetectHysterese = 0;
        int checksum = 0;
        int i = 0;

        serialMsg[0] = (byte) 0x02; // STX
        int OilSeparatorAlarmDelayValue = 0;
        int FilterFuncTime = 0;
        int COMPositiveVal = 0;
        int COMNegativeVal = 0;
        int SetTriggerSetPointVal = 0;
        int SetAcMode= 0;

        // Every field is parsed whether or not its option is selected, so an empty or non-numeric
        // field stops the send (Timer5ToDoTask shows a message), and polling starts again.
        oilCycleTime = Integer.parseInt(jTextPaneChangeOilCycleTime.getText(), 10);
        // Every numeric field is parsed whether or not its row is ticked. Any bad field stops the
        // whole send through Timer5ToDoTask's catch.
        oilSensorDelay = Integer.parseInt(jTextPaneChangeOilSensorDelay.getText(), 10);
        oilValveOpen = Integer.parseInt(jTextPaneChangeOilValveOpen.getText(), 10);
        alarmDelay = Integer.parseInt(jTextPaneChangeAlarmDelay.getText(), 10);
        alarmNumberCycle = Integer.parseInt(jTextPaneChangeAlarmNumberCycle.getText(), 10);
        levelDetectHysterese = Integer.parseInt(jTextPaneLevelDetectionHysterese.getText(), 10);

        OilSeparatorAlarmDelayValue = Integer.parseInt(jTextPaneOilSeparatorAlarmDelay.getText(), 10);
        FilterFuncTime = Integer.parseInt(jTextPaneFilterFunctionConstant.getText(), 10);
        COMPositiveVal = Integer.parseInt(COMPosValue.getText(), 10);
        COMNegativeVal = Integer.parseInt(COMNegValue.getText(), 10);
        SetTriggerSetPointVal = Integer.parseInt(SetTriggerPointValue.getText(), 10);

        // The version combo index, 0 for MK1 and 1 for MK2, becomes the AC mode value of option
        // 15.
        SetAcMode = getComboBoxVersion().getSelectedIndex();

        if(IsThisNewHWWeAreTalkingTo())
        {
            // i always points at the last byte written and entries use ++i, so the payload starts
            // at index 4 in the addressed layout and at index 2 in the short one.
            serialMsg[1] = (byte) 0x00; // ADR
            serialMsg[2] = (byte) 0x80; // CMD1
            i = 3;
        }
        else
        {
            i = 1;
        }

        // payloadlength counts the entry bytes: 3 for a two-byte option and 2 for a one-byte
        // option. A ticked cycle time plus the always-present option 6 gives 5.
        payloadlength = 0;
        boolean optionFail = false;
        if (OilCycleSelected) {
            payloadlength = payloadlength + 3;
            serialMsg[++i] = (byte) 0;
            // Low byte first: 300 goes out as 0x2C then 0x01.
            serialMsg[++i] = (byte) (oilCycleTime);
            serialMsg[++i] = (byte) (oilCycleTime >> 8);
        }
        if (OilSensorPrelDelaySelected) {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 1;
            serialMsg[++i] = (byte) (oilSensorDelay);
        }
        if (OilValveOpenTimeSelected) {
            payloadlength = payloadlength + 3;
            serialMsg[++i] = (byte) 2;
            serialMsg[++i] = (byte) (oilValveOpen);
            serialMsg[++i] = (byte) (oilValveOpen >> 8);
        }
        if (AlarmDelaySelected) {
            payloadlength = payloadlength + 3;
            serialMsg[++i] = (byte) 3;
            serialMsg[++i] = (byte) (alarmDelay);
            serialMsg[++i] = (byte) (alarmDelay >> 8);
        }
        if (AlarmNumberOilCycleSeleceted) {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 4;
            serialMsg[++i] = (byte) (alarmNumberCycle);
        }
        if (CalibrationFunctionSelected) {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 5;
            if (SelectedCalibrationFunction)
            {
                // Option 5 carries 1 for calibration function ON and 0 for OFF.
                serialMsg[++i] = (byte) 1;
            }
            else
            {
                serialMsg[++i] = (byte) 0;
            }
        }
        // Option 6, the separator control mode index, is in every frame, ticked or not. Even a
        // send with nothing ticked therefore has a payload of 2.
        payloadlength = payloadlength + 2;
        serialMsg[++i] = (byte) 6;
        serialMsg[++i] = (byte) jComboBoxOilSeparatorControl.getSelectedIndex();

        // Option 7 with value 1 (zero) or value 2 (span) is a one-shot calibration command.
        // Clearing the flag here keeps a later save from repeating it.
        if (SendZeroCalibration) {
            SendZeroCalibration = false;
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 7;
            serialMsg[++i] = (byte) 1;
        }
        if (SendSPANCalibration) {
            SendSPANCalibration = false;
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 7;
            serialMsg[++i] = (byte) 2;
        }
        if (OilSeparatorAlarmDelaySelected) {
            payloadlength = payloadlength + 3;
            serialMsg[++i] = (byte) 8;
            serialMsg[++i] = (byte) (OilSeparatorAlarmDelayValue);
            serialMsg[++i] = (byte) (OilSeparatorAlarmDelayValue >> 8);
        }
        if (LevelDetectHystereseSelected) {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 9;
            serialMsg[++i] = (byte) (levelDetectHysterese);
        }
        if (OilCycleFunctionSelected) {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 10;
            if (SelectedOilCycleFunction)
            {
                // Option 10 is 1 for oil cycle function ON; option 11 below is 1 when
                // SelectedAlarmOutputSignal is true, whose NC/NO meaning depends on Switch mode.
                serialMsg[++i] = (byte) 1;
            }
            else
            {
                serialMsg[++i] = (byte) 0;
            }
        }
        if (SelectedAlarmOutputSignalSelected) {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 11;
            if (SelectedAlarmOutputSignal) {
                serialMsg[++i] = (byte) 1;
            } else {
                serialMsg[++i] = (byte) 0;
            }
        }
        if (FilterFunctionConstSelected) {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 12;
            // Option 12 sends the filter constant in a single byte; ValidateVariable has limited
            // it to 0 to 30.
            serialMsg[++i] = (byte) (FilterFuncTime);
        }

        if (RunInSignalSelected) {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 13;
            if (SelectedRunInSignal) {
                serialMsg[++i] = (byte) 1;
            } else {
                serialMsg[++i] = (byte) 0;
            }
        }
        if (SetTriggerSetPointSelected) {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 14;
            // Option 14 sends the trigger set point percentage, 0 to 100, as one byte.
            serialMsg[++i] = (byte) SetTriggerSetPointVal;
        }

        // AC mode is taken from the tick box itself, not from SetAcModeSelected.
        if(getAcModeCheckBox().isSelected()) {

            payloadlength = payloadlength + 2;
            serialMsg[++i] =  15 ;
            serialMsg[++i] = (byte)SetAcMode;
        }

        // Options 20 to 22 are the admin compensation values and the temperature calibration
        // request, one byte each. The temperature request and its value are cleared after one
        // send.
        if (COMPosValueSeleceted) {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 20;
            serialMsg[++i] = (byte) (COMPositiveVal);
        }

        if (COMNegValueSeleceted) {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 21;
            serialMsg[++i] = (byte) (COMNegativeVal);
        }

        if (TempCalSeleceted) {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 22;

            if (SelectedTempCal) {
                serialMsg[++i] = (byte) 1;
            } else {
                serialMsg[++i] = (byte) 0;
            }
            SelectedTempCal = false;
            TempCalSeleceted = false;
        }

        // Option 23 is the HBOR set point in hundredths of a pF. With Edit ticked it takes the
        // typed value; otherwise, after the set button was pressed, it takes the current
        // measurement shown in textFieldActualMeas. So '12.5' is sent as 1250, bytes 0xE2 then
        // 0x04.
        if (SendHborSetCalibration || chckbxEditHborSetAndHys.isSelected()) {
            int SetInfo = 0;

            if (chckbxEditHborSetAndHys.isSelected()) {
                SetInfo = (int) (Float.parseFloat(textFieldHborTriggerSetPoint.getText()) * 100);
            } else {
                SetInfo = (int) (Float.parseFloat(textFieldActualMeas.getText()) * 100);
            }
            payloadlength = payloadlength + 3;
            serialMsg[++i] = (byte) 23;
            serialMsg[++i] = (byte) (SetInfo);
            serialMsg[++i] = (byte) (SetInfo >> 8);

            SendHborSetCalibration  = false;
        }

        if (SendHborHysCalibration || chckbxEditHborSetAndHys.isSelected()) {
            // Option 24 is the HBOR hysteresis point, chosen the same way as option 23. The value
            // parsed on this line is replaced by one of the two branches below.
            int hysteresisInfo = (int) (Float.parseFloat(textFieldHborHysteresisPoint.getText()) * 100);

            if (chckbxEditHborSetAndHys.isSelected()) {
                hysteresisInfo = (int) (Float.parseFloat(textFieldHborHysteresisPoint.getText()) * 100);
            } else {
                hysteresisInfo = (int) (Float.parseFloat(textFieldActualMeas.getText()) * 100);
            }

            payloadlength = payloadlength + 3;
            serialMsg[++i] = (byte) 24;
            serialMsg[++i] = (byte) (hysteresisInfo);
            serialMsg[++i] = (byte) (hysteresisInfo >> 8);

            SendHborHysCalibration = false;
        }

        // Options 25 and 26, the zero and max calibration in hundredths of a pF, are sent together
        // whenever their Edit box is ticked.
        if (chckbxEditSpanAndMax.isSelected()) {
            int zeroInfo         = (int) (Float.parseFloat(textFieldZeroCalibration.getText()) *100);
            int maxInfo          = (int) (Float.parseFloat(textFieldMaxCalibration.getText()) * 100);

            payloadlength = payloadlength + 3;
            serialMsg[++i] = (byte) 25;
            serialMsg[++i] = (byte) (zeroInfo);
            serialMsg[++i] = (byte) (zeroInfo >> 8);

            payloadlength = payloadlength + 3;
            serialMsg[++i] = (byte) 26;
            serialMsg[++i] = (byte) (maxInfo);
            serialMsg[++i] = (byte) (maxInfo >> 8);
        }

        if (OffsetCalibrateSelected)
        {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 27;
            serialMsg[++i] = (byte) 1;
            OffsetCalibrateSelected = false;
        }


        if (chckbxHeaterSetPoint.isSelected()) {
            // Option 28 sends the heater set point as a single byte.
            int num = Integer.parseInt(  textFieldHeaterSetPoint.getText() );
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 28;
            serialMsg[++i] = (byte) ( num );
        }

        // After every build the Edit boxes are cleared and the calibration fields made read-only
        // again. Typed calibration values are sent once and then follow the sensor's reports.
        chckbxEditHborSetAndHys.setSelected(false);
        SetHborTriggerPoint.setEnabled(true);
        SetHborHysteresisPoint.setEnabled(true);
        textFieldZeroCalibration.setEditable(false);
        textFieldMaxCalibration.setEditable(false);
        chckbxEditSpanAndMax.setSelected(false);
        SetZeroCal.setEnabled(true);
        SetSPANCal.setEnabled(true);
        getTextFieldHborTriggerSetPoint().setEditable(false);
        getTextFieldHborHysteresisPoint().setEditable(false);

        if (!optionFail) {

            if(IsThisNewHWWeAreTalkingTo())
            {
                // The length byte goes in at index 3. The checksum covers count 0 to payloadlength
                // + 2, which is serialMsg[1] to serialMsg[payloadlength + 3]: address, command,
                // length and payload. Each byte b adds 0xFFFF - b, kept to 16 bits, so the result
                // equals minus the byte sum minus the byte count, modulo 65536.
                serialMsg[3] = (byte) payloadlength; // payload length
                // checksum: 16-bit sum of the one's complement of every byte after STX
                for (int count = 0; count <= payloadlength + 2; count++) {
                    if (serialMsg[count + 1] < 0) {
                        int temp = 256 + serialMsg[count + 1];
                        checksum += (temp ^ 0xFFFF);
                    } else {
                        checksum += serialMsg[count + 1] ^ 0xFFFF;
                    }
                    checksum = (checksum & 0xFFFF);
                }
            }
            else
            {
                // In the short layout the checksum covers serialMsg[1] to serialMsg[payloadlength
                // + 1]: the length byte and the payload.
                serialMsg[1] = (byte) payloadlength; // payload length
                // checksum: 16-bit sum of the one's complement of every byte after STX
                for (int count = 0; count <= payloadlength; count++) {
                    if (serialMsg[count + 1] < 0) {
                        int temp = 256 + serialMsg[count + 1];
                        checksum = checksum + (temp ^ 0xFFFF);
                    } else {
                        checksum = checksum + (serialMsg[count + 1] ^ 0xFFFF);
                    }
                    checksum = (checksum & 0xFFFF);
                }
            }
            serialMsg[++i] = (byte) (checksum); // checksum LSB
            serialMsg[++i] = (byte) (checksum >> 8); // checksum MSB

            if (serialPortHandler != null) {
                // Task 0 writes the whole frame 40 ms from now; here only one 0x02 byte is
                // written.
                TimerToDo(40, 0);

                OutputStream outStream = serialPortHandler.getSerialOutputStream();

                Byte dummyByte = 2;
                try {
                    for (int count = 0; count < 1; count++) {
                        outStream.write(dummyByte);
                    }
                    // A successful write clears the failure count. gOutputStreamFailNumber
                    // failures in a row, 2 by default, call HandleOutputStreamError.
                    outputStreamFailCounter = 0;

                } catch (IOException e) {
                    outputStreamFailCounter++;
                    if(outputStreamFailCounter >= gOutputStreamFailNumber)
                    {
                        HandleOutputStreamError();
                    }
                    e.printStackTrace();
                }
            }
        } else {
            StartConfigurationTimer();
        }
    }

    private void SendStartBootload()
    {

        // Builds the addressed frame with the single payload byte 0x60 that starts a bootload. The
        // checksum over 0x00, 0x80, 0x01, 0x60 is (-4 - 225) mod 65536 = 0xFF1B, so the frame
        // reads 02 00 80 01 60 1B FF. One 0x02 byte goes out now and task 9 writes the frame 40 ms
        // later.
        serialMsg[0] = (byte) 0x02; // STX
        serialMsg[1] = (byte) 0x00; // ADR
        serialMsg[2] = (byte) 0x80; // CMD1
        int i = 3;
        int checksum = 0;

        payloadlength = 0;
        boolean optionFail = false;

        payloadlength = payloadlength + 1;
        serialMsg[++i] = (byte) 96;

        if (!optionFail) {
            serialMsg[3] = (byte) payloadlength; // payload length
            // checksum: 16-bit sum of the one's complement of every byte after STX
            for (int count = 0; count <= payloadlength + 2; count++) {
                if (serialMsg[count + 1] < 0) {
                    int temp = 256 + serialMsg[count + 1];
                    checksum += (temp ^ 0xFFFF);
                } else {
                    checksum += serialMsg[count + 1] ^ 0xFFFF;
                }
                checksum = (checksum & 0xFFFF);
            }
            serialMsg[++i] = (byte) (checksum); // checksum LSB
            serialMsg[++i] = (byte) (checksum >> 8); // checksum MSB

            if (serialPortHandler != null) {
                // Task 9 writes payloadlength + 6 = 7 bytes in 40 ms; polling stays stopped from
                // the button handler.
                TimerToDo(40, 9);

                OutputStream outStream = serialPortHandler.getSerialOutputStream();

                Byte dummyByte = 2;
                try {
                    for (int count = 0; count < 1; count++) {
                        outStream.write(dummyByte);
                    }
                    outputStreamFailCounter = 0;

                } catch (IOException e) {
                    outputStreamFailCounter++;
                    if(outputStreamFailCounter >= gOutputStreamFailNumber)
                    {
                        HandleOutputStreamError();
                    }
                    e.printStackTrace();
                }
            }
        } else {
            StartConfigurationTimer();
        }
    }

    private JButton getJButton3() {
        // 'Save to sensor' on the Basic page. ValidateVariable disables it while any field is
        // invalid or empty.
        if (jButton3 == null) {
            jButton3 = new JButton();
            jButton3.setBounds(new Rectangle(587, 499, 155, 28));
            jButton3.setText("Save to sensor");
            jButton3.addActionListener(
                    new java.awt.event.ActionListener() {
                        public void actionPerformed( java.awt.event.ActionEvent e ) {
                            if (serialPortHandler != null) {
                                StopGetConfigurationsTimer();
                                StopNoReplyTimer();
                                timer5.cancel();
                                timer6.cancel();

                                TimerToDo(800, 5);
                            }
                            else
                            {
                                JOptionPane.showMessageDialog( null,
                                        "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE );
                            }
                        }
                    } );
        }
        return jButton3;
    }
	
	// Each Fadeout flag stays set while its field is invalid, so its error message is shown only once.
	private void ValidateVariable() {
		// Checks every edit field on each change and enables or disables both 'Save to sensor'
		// buttons. A field passes only if it has 1 to 5 characters, all digits, and lies in its
		// range. The ranges are: trigger point 0-100, cycle time 1-300, sensor delay 0-30, valve
		// time 1-300, alarm delay 0-3600, alarm cycles 1-100, separator delay 0-10000, hysteresis
		// 1-50 or 1-200, filter 0-30.
		boolean NoComma = false;
		boolean NoDot = false;
		String tempString = null;
		boolean charactorFound = false;
		int oilCycleTime = 0;
		int oilValveOpenTime = 0;
		boolean emptyStringDetected = false;
		
		// Trigger set point of the oil sensor
		tempString = SetTriggerPointValue.getText();
		// The comma and dot checks single out decimals. The digit scan also rejects signs and
		// spaces, so '-5' is reported as not an integer rather than as out of range.
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		
		charactorFound = false;
		for (int i=0;i<tempString.length();i++) {
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}

		// Text of six or more characters, such as '123456', is treated like an empty field: the
		// buttons are disabled without a message. parseInt therefore never sees more than five
		// digits, at most 99999.
		if (tempString.isEmpty() == false && tempString.length() <= 5) {
			if (NoComma == false && NoDot == false && charactorFound == false) {
				oilCycleTime = Integer.parseInt(SetTriggerPointValue.getText(),10);
				if (oilCycleTime < 0 || oilCycleTime > 100) {
					// The message is shown only on the change that makes the field invalid; the
					// Fadeout flag keeps later keystrokes from repeating it until the value is
					// valid again.
					if (FadeoutSendButtonSetTriggerPoint == false) {
						FadeoutSendButtonSetTriggerPoint = true;
						SetTriggerPointValue.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The trigger set point must be between 0 to 100");
					}
				} else {
					SetTriggerPointValue.setForeground(color.BLACK);
					FadeoutSendButtonSetTriggerPoint = false;
				}
			} else {
				if (FadeoutSendButtonSetTriggerPoint == false) {
					FadeoutSendButtonSetTriggerPoint = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					SetTriggerPointValue.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		} else {
			// An empty field only disables the buttons, with no message and no Fadeout flag;
			// emptyStringDetected then keeps the final check from enabling them again.
			emptyStringDetected = true;
			jButton3.setEnabled(false);
			SetConfigOnAdvancedPageButton.setEnabled(false);
		}

		tempString = jTextPaneChangeOilCycleTime.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		
		charactorFound = false;
		for (int i=0;i<tempString.length();i++) {
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}

		if (tempString.isEmpty() == false && tempString.length() <= 5) {
			if (NoComma == false && NoDot == false && charactorFound == false) {
				oilCycleTime = Integer.parseInt(jTextPaneChangeOilCycleTime.getText(),10);
				if (oilCycleTime < 1 || oilCycleTime > 300) {
					if (FadeoutSendButtonOilCycleTime == false) {
						FadeoutSendButtonOilCycleTime = true;
						jTextPaneChangeOilCycleTime.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The oil cycle periods/time must be between 1 to 300");
					}
				} else {
					jTextPaneChangeOilCycleTime.setForeground(color.BLACK);
					FadeoutSendButtonOilCycleTime = false;
				}
			} else {
				if (FadeoutSendButtonOilCycleTime == false) {
					FadeoutSendButtonOilCycleTime = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneChangeOilCycleTime.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		} else {
			emptyStringDetected = true;
			jButton3.setEnabled(false);
			SetConfigOnAdvancedPageButton.setEnabled(false);
		}

		tempString = jTextPaneChangeOilSensorDelay.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		
		charactorFound = false;
		for (int i=0;i<tempString.length();i++) {
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}

		if (tempString.isEmpty() == false && tempString.length() <= 5) {
			if (NoComma == false && NoDot == false && charactorFound == false) {
				int oilSensorDelay = Integer.parseInt(jTextPaneChangeOilSensorDelay.getText(),10);
				if (oilSensorDelay < 0 || oilSensorDelay > 30) {
					if (FadeoutSendButtonOilDelay == false) {
						FadeoutSendButtonOilDelay = true;
						jTextPaneChangeOilSensorDelay.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The oil sensor prel delay must be between 0 to 30");
					}
				} else {
					jTextPaneChangeOilSensorDelay.setForeground(color.BLACK);
					FadeoutSendButtonOilDelay = false;
				}
			} else {
				if (FadeoutSendButtonOilDelay == false) {
					FadeoutSendButtonOilDelay = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneChangeOilSensorDelay.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		} else {
			emptyStringDetected = true;
			jButton3.setEnabled(false);
			SetConfigOnAdvancedPageButton.setEnabled(false);
		}

		tempString = jTextPaneChangeOilValveOpen.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		
		charactorFound = false;
		for (int i=0;i<tempString.length();i++) {
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}

		if (tempString.isEmpty() == false && tempString.length() <= 5) {
			if (NoComma == false && NoDot == false && charactorFound == false) {
				oilValveOpenTime = Integer.parseInt(jTextPaneChangeOilValveOpen.getText(),10);
				if (oilValveOpenTime < 1 || oilValveOpenTime > 300) {
					if (FadeoutSendButtonOilValveTime == false) {
						FadeoutSendButtonOilValveTime = true;
						jTextPaneChangeOilValveOpen.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The oil valve open time must be between 1 to 300");
					}
				} else {
					jTextPaneChangeOilValveOpen.setForeground(color.BLACK);
					FadeoutSendButtonOilValveTime = false;
				}
			} else {
				if (FadeoutSendButtonOilValveTime == false) {
					FadeoutSendButtonOilValveTime = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneChangeOilValveOpen.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		} else {
			emptyStringDetected = true;
			jButton3.setEnabled(false);
			SetConfigOnAdvancedPageButton.setEnabled(false);
		}

		tempString = jTextPaneChangeAlarmDelay.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		
		charactorFound = false;
		for (int i=0;i<tempString.length();i++) {
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}

		if (tempString.isEmpty() == false && tempString.length() <= 5) {
			if (NoComma == false && NoDot == false && charactorFound == false) {
				int AlarmDelay = Integer.parseInt(jTextPaneChangeAlarmDelay.getText(),10);
				if (AlarmDelay < 0 || AlarmDelay > 3600) {
					if (FadeoutSendButtonAlarmDelay == false) {
						FadeoutSendButtonAlarmDelay = true;
						jTextPaneChangeAlarmDelay.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The compressor alarm delay must be between 0 to 3600");
					}
				} else {
					jTextPaneChangeAlarmDelay.setForeground(color.BLACK);
					FadeoutSendButtonAlarmDelay = false;
				}
			} else {
				if (FadeoutSendButtonAlarmDelay == false) {
					FadeoutSendButtonAlarmDelay = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneChangeAlarmDelay.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		} else {
			emptyStringDetected = true;
			jButton3.setEnabled(false);
			SetConfigOnAdvancedPageButton.setEnabled(false);
		}

		tempString = jTextPaneChangeAlarmNumberCycle.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");

		charactorFound = false;
		for (int i=0;i<tempString.length();i++) {
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}
		
		if (tempString.isEmpty() == false && tempString.length() <= 5) {
			if (NoComma == false && NoDot == false && charactorFound == false) {
				int alarmNumberInCycle = Integer.parseInt(jTextPaneChangeAlarmNumberCycle.getText(),10);
				if (alarmNumberInCycle < 1 || alarmNumberInCycle > 100) {
					if (FadeoutSendButtonAlarmNumberOilCycle == false) {
						FadeoutSendButtonAlarmNumberOilCycle = true;
						jTextPaneChangeAlarmNumberCycle.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The alarm in no. of oil cycle must be between 1 to 100");
					}
				} else {
					jTextPaneChangeAlarmNumberCycle.setForeground(color.BLACK);
					FadeoutSendButtonAlarmNumberOilCycle = false;
				}
			} else {
				if (FadeoutSendButtonAlarmNumberOilCycle == false) {
					FadeoutSendButtonAlarmNumberOilCycle = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneChangeAlarmNumberCycle.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		} else {
			emptyStringDetected = true;
			jButton3.setEnabled(false);
			SetConfigOnAdvancedPageButton.setEnabled(false);
		}

		tempString = jTextPaneOilSeparatorAlarmDelay.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		
		charactorFound = false;
		for (int i=0;i<tempString.length();i++) {
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}

		if (tempString.isEmpty() == false && tempString.length() <= 5) {
			if (NoComma == false && NoDot == false && charactorFound == false) {
				int oilSeparatorAlarmDelay = Integer.parseInt(jTextPaneOilSeparatorAlarmDelay.getText(),10);
				if (oilSeparatorAlarmDelay < 0 || oilSeparatorAlarmDelay > 10000) {
					if (FadeoutSendButtonOilSeprateAlarmDelay == false) {
						FadeoutSendButtonOilSeprateAlarmDelay = true;
						jTextPaneOilSeparatorAlarmDelay.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The oil separator alarm delay must be between 0 to 10000");
					}
				} else {
					jTextPaneOilSeparatorAlarmDelay.setForeground(color.BLACK);
					FadeoutSendButtonOilSeprateAlarmDelay = false;
				}
			} else {
				if (FadeoutSendButtonOilSeprateAlarmDelay == false) {
					FadeoutSendButtonOilSeprateAlarmDelay = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneOilSeparatorAlarmDelay.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		} else {
			emptyStringDetected = true;
			jButton3.setEnabled(false);
			SetConfigOnAdvancedPageButton.setEnabled(false);
		}

		tempString = jTextPaneLevelDetectionHysterese.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		
		charactorFound = false;
		for (int i=0;i<tempString.length();i++) {
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}

		if (tempString.isEmpty() == false && tempString.length() <= 5) {
			if (NoComma == false && NoDot == false && charactorFound == false) {
				int levelDetectHysterese = Integer.parseInt(jTextPaneLevelDetectionHysterese.getText(),10);
				int maxDetectHysterese = 0;
				// The hysteresis limit depends on the sensor release: 50, as a percentage, from
				// November 2013 on, and 200 before that.
				if ((versionNumberAfter25012012Year >= 13 && versionNumberAfter25012012Month >= 11) || versionNumberAfter25012012Year >= 14) {
					maxDetectHysterese = 50;
					
				} else {
					maxDetectHysterese = 200;
				}
				if (levelDetectHysterese < 1 || levelDetectHysterese > maxDetectHysterese) {
					if (FadeoutSendButtonLevelDectectHysterese == false) {
						FadeoutSendButtonLevelDectectHysterese = true;
						jTextPaneLevelDetectionHysterese.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						if ((versionNumberAfter25012012Year >= 13 && versionNumberAfter25012012Month >= 11) || versionNumberAfter25012012Year >= 14) {
							ShowMessage("The switching hysteresis must be between 1 to 50%");
						} else {
							ShowMessage("The switching hysteresis must be between 1 to 200");
						}
					}
				} else {
					jTextPaneLevelDetectionHysterese.setForeground(color.BLACK);
					FadeoutSendButtonLevelDectectHysterese = false;
				}
			} else {
				if (FadeoutSendButtonLevelDectectHysterese == false) {
					FadeoutSendButtonLevelDectectHysterese = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneLevelDetectionHysterese.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		} else {
			emptyStringDetected = true;
			jButton3.setEnabled(false);
			SetConfigOnAdvancedPageButton.setEnabled(false);
		}

		// The valve time must be below the cycle time. The message and button block are skipped
		// while ShowConfigurationSelected is true. FadeoutValveGreaterCycleTime shows the message
		// once until the values are put right.
		if (oilValveOpenTime < oilCycleTime) {
			FadeoutValveGreaterCycleTime = false;
		} else {
			
			if (FadeoutValveGreaterCycleTime == false && ShowConfigurationSelected == false) {
				if (oilValveOpenTime >= oilCycleTime) {
					ShowMessage("The oil valve open time can't be greater then the oil cycle time");
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					FadeoutValveGreaterCycleTime = true;
				} else {
					FadeoutValveGreaterCycleTime = false;
				}
			} else if (oilValveOpenTime < oilCycleTime) {
				FadeoutValveGreaterCycleTime = false;
			}
		}
		
		tempString = jTextPaneFilterFunctionConstant.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		
		charactorFound = false;
		for (int i=0;i<tempString.length();i++) {
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}
		// Unlike the fields above, a blank filter constant field does not set emptyStringDetected.
		if (tempString.isEmpty() == false && tempString.length() <= 5) {
			if (NoComma == false && NoDot == false && charactorFound == false) {
				int filterConstant = Integer.parseInt(tempString,10);
				if (filterConstant < 0 || filterConstant > 30) {
					if (FadeoutSendButtonFilterConstant == false) {
						FadeoutSendButtonFilterConstant = true;
						jTextPaneFilterFunctionConstant.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The Filter function constant must be between 0 to 30 seconds");
					}
				} else {
					jTextPaneFilterFunctionConstant.setForeground(color.BLACK);
					FadeoutSendButtonFilterConstant = false;
				}
			} else {
				if (FadeoutSendButtonFilterConstant == false) {
					FadeoutSendButtonFilterConstant = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneFilterFunctionConstant.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}
		
		// The buttons come back only when every Fadeout flag is clear and no field was empty; one
		// bad field keeps both disabled.
		if (FadeoutSendButtonOilCycleTime == false && FadeoutSendButtonOilDelay == false && FadeoutSendButtonOilValveTime == false &&
			FadeoutSendButtonAlarmDelay == false && FadeoutSendButtonAlarmNumberOilCycle == false &&
			FadeoutSendButtonOilSeprateAlarmDelay == false && FadeoutSendButtonLevelDectectHysterese == false && 
			FadeoutValveGreaterCycleTime == false && emptyStringDetected == false && FadeoutSendButtonFilterConstant == false &&
			FadeoutSendButtonSetTriggerPoint == false) {
			jButton3.setEnabled(true);
			SetConfigOnAdvancedPageButton.setEnabled(true);
		}						
	}
	
	/**
	 * Queues the error dialog on the event dispatch thread, so timer tasks can call it. The caller
	 * does not wait for the dialog to close.
	 */
	private void ShowMessage(String message) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				JOptionPane.showMessageDialog(null, message, "alert", JOptionPane.ERROR_MESSAGE);
			}
		});
			
	}
	
	/**
	 * For newer releases it makes the filter constant row visible. With false it only copies the
	 * row's box state into FilterFunctionConstSelected and leaves the row as it is. Either way the
	 * result is kept in typeOfSW.
	 */
	private void ThisIsNewSoftwareVersion(boolean newSW)
	{
		if(newSW==true)
		{
			FilterFunctionConstant.setVisible(true);
			jFilterFunctionCheckBox.setVisible(true);
			jTextPaneFilterFunctionConstant.setVisible(true);
		}
		else
		{
			FilterFunctionConstSelected = jFilterFunctionCheckBox.isSelected();
		}
		typeOfSW = newSW;
	}

	/**
	 * Shorthand that passes sensor ID 0.
	 */
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW)
	{
		ThisIsNewHWWeAreTalkingTo(NewHW,0);
	}
	
	/**
	 * Records whether the addressed sensor answers and updates the status line and the title. On
	 * true it shows the alarm output and oil cycle function rows and clears the foreign-sensor
	 * count. On false it re-enables the general rows, marks the software as old and, unless
	 * automatic update is off or a settings file is loaded, requests a field refresh for when
	 * replies resume.
	 */
	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW,int sensorID)
	{
		this.setTitle("HBOC Management configuration tool -"+GlobalSoftwareRelease + " - R:" + GlobalSoftwareVersionNumber);
		if(NewHW == true)
		{
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			btnShowSensorSettings.setVisible(true);
			AlarmOutputSignal.setVisible(true);
			jComboBoxAlarmOutputSignal.setVisible(true);
			jAlarmOutputSignalCheckBox.setVisible(true);
			
			OilCycleFunction.setVisible(true);
			jComboBoxOilCycleFunction.setVisible(true);
			jOilCycleFunctionCheckBox.setVisible(true);
			// With the oil cycle function OFF, the cycle, valve, sensor delay and alarm count rows
			// are disabled again.
			if(SelectedOilCycleFunction==false)
				fadeoutGeneralSetting(true);
			NotForThisSensorCounter = 0;
		}
		else
		{
			UpdateSucces.setText("Read configuration not available");
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			UpdateSucces.setForeground(Color.RED);
			fadeoutGeneralSetting(false);
			ThisIsNewSoftwareVersion(false);
			if(WithoutAutomaticallyUpdate == true)
			{
				ShowConfigurationSelected = false;
			}
			else if(SettingFileLoaded == false)
			{
				ShowConfigurationSelected = true;
				countDownForSync = 2;
			}
		}
		typeOfHW = NewHW;
	}

	private void StartAllTimers() {
		// Schedules every task 10 s ahead; onActivate cancels them at once, so only the created
		// Timer objects remain.
		TimerToDo(10000, 0); // Define timer0 for 10s and type set to 0
		TimerToDo(10000, 1); // Define timer1 for 10s and type set to 1
		TimerToDo(10000, 2); // Define timer2 for 10s and type set to 2
		TimerToDo(10000, 3); // Define timer3 for 10s and type set to 3
		TimerToDo(10000, 4); // Define timer4 for 10s and type set to 4
		TimerToDo(10000, 5); // Define timer5 for 10s and type set to 5
		TimerToDo(10000, 6); // Define timer6 for 10s and type set to 6
		TimerToDo(10000, 7); // Define timer7 for 10s and type set to 7
		TimerToDo(10000, 8); // Define timer8 for 10s and type set to 8
		TimerToDo(10000, 9); // Define timer9 for 10s and type set to 9
		TimerToDo(10000, 10); // Define timer10 for 10s and type set to 10
	}

	/**
	 * Cancels the Timer currently in each field. It needs every field to be filled first, as
	 * StartAllTimers does; otherwise the first null field throws NullPointerException.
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

	private boolean IsThisNewHWWeAreTalkingTo()
	{
			return typeOfHW;
	}

	private boolean IsThisNewSWWeAreTalkingTo()
	{
			return typeOfSW;
	}

	@Override
	protected void StopGetConfigurationsTimer()
	{
		// Stops both halves of polling: task 2, which builds the request, and task 3, which writes
		// it.
		timer2.cancel();
		timer3.cancel();
	}
	@Override
	protected void StartConfigurationTimer()
	{
		// Next poll 500 ms from now.
		TimerToDo(500, 2);			
	}
	@Override
	protected void StartNoReplyTimer()
	{
		// Watchdog 750 ms after each request.
		TimerToDo(750, 4);			
	}
	@Override
	protected void StopNoReplyTimer()
	{
		// Stops only the Timer currently held in timer4; a watchdog task from an earlier poll that
		// has not fired yet still runs on its own Timer.
		timer4.cancel();			
	}
	
	/**
	 * Writes the 7-byte request 02 00 80 01 21 5A FF (Configpayloadlength + 6 bytes), then starts
	 * the watchdog and resets the receiver. The next poll is scheduled even when the write fails,
	 * so polling continues after a failed write.
	 */
	private void SendGetConfiguration() {
		if(serialPortHandler != null)
		{
			OutputStream  outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (int count = 0; count < Configpayloadlength + 6; count++)
					outStream.write(serialGetConfMsg[count].byteValue());
				StartNoReplyTimer();
				outputStreamFailCounter = 0;
				resetUartStateMachine();			

			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			StartConfigurationTimer();
		}
	}

	/**
	 * Body of task 0. It writes the whole set or reset frame from serialMsg: payloadlength + 6
	 * bytes when talking to the addressed sensor, otherwise payloadlength + 4. It then requests a
	 * field refresh, unless automatic update is off or a settings file is loaded, and restarts
	 * polling, whose replies show the sensor's new values.
	 */
	private void SendTheMessage() {
		if(serialPortHandler != null)
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				if(IsThisNewHWWeAreTalkingTo())
				{
					for (int count = 0; count < payloadlength + 6; count++)
						outStream.write(serialMsg[count].byteValue());
				}
				else
				{
					for (int count = 0; count < payloadlength + 4; count++)
						outStream.write(serialMsg[count].byteValue());
				}
				outputStreamFailCounter = 0;
				resetUartStateMachine();
			}
			catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			if(WithoutAutomaticallyUpdate == true)
			{
				ShowConfigurationSelected = false;
			}
			else if(SettingFileLoaded == false)
			{
				ShowConfigurationSelected = true;
				countDownForSync = 2;
			}
			StartConfigurationTimer();
		}
	}

	/**
	 * Body of task 9. It writes the bootload start frame; polling stays stopped, and the sensor's
	 * 0xAE replies drive the rest of the transfer.
	 */
	private void SendTheBootloadMessage() {
		if(serialPortHandler != null)
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (int count = 0; count < payloadlength + 6; count++)
					outStream.write(serialMsg[count].byteValue());
				outputStreamFailCounter = 0;
				resetUartStateMachine();			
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
	
	private JTextField getJTextPaneOilSensorPrelDelay() {
		// Oil sensor delay in seconds, default 10, valid 0 to 30, sent as option 1 in one byte.
		// OilSensorDelayFadeout mutes the listener while the row is disabled.
		if (jTextPaneChangeOilSensorDelay == null) {
			jTextPaneChangeOilSensorDelay = new JTextField();
			jTextPaneChangeOilSensorDelay.setBounds(new Rectangle(204, 307, 100, 25));
			jTextPaneChangeOilSensorDelay.setText("10");
			jTextPaneChangeOilSensorDelay.setToolTipText("<html>Indicates the time from the end of hysteresis to the start of the oil cycle period.<html>");
			jTextPaneChangeOilSensorDelay.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					if(OilSensorDelayFadeout == false)
					{
						ValidateVariable();
						jOilSensorDelayCheckBox.setSelected(true);
						OilSensorPrelDelaySelected = jOilSensorDelayCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
				public void removeUpdate(DocumentEvent e) {
					if(OilSensorDelayFadeout == false)
					{
						ValidateVariable();
						jOilSensorDelayCheckBox.setSelected(true);
						OilSensorPrelDelaySelected = jOilSensorDelayCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
				public void insertUpdate(DocumentEvent e) {
					if(OilSensorDelayFadeout == false)
					{
						ValidateVariable();
						jOilSensorDelayCheckBox.setSelected(true);
						OilSensorPrelDelaySelected = jOilSensorDelayCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return jTextPaneChangeOilSensorDelay;
	}
	private JTextField getJTextPaneChangeAlarmDelay() {
		// Compressor alarm delay in seconds, default 5, valid 0 to 3600, sent as option 3 in two
		// bytes. CompressorAlarmDelayFadeout mutes the listener in Separator mode.
		if (jTextPaneChangeAlarmDelay == null) {
			jTextPaneChangeAlarmDelay = new JTextField();
			jTextPaneChangeAlarmDelay.setBounds(new Rectangle(179, 148, 100, 25));
			jTextPaneChangeAlarmDelay.setText("5");
			jTextPaneChangeAlarmDelay.setToolTipText("<html>Indicates the time that elapses before the alarm is activated<br>(red LED and signal on pin 3 on the plug)<html>");
			jTextPaneChangeAlarmDelay.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					if(CompressorAlarmDelayFadeout == false)
					{
						ValidateVariable();
						jAlarmDelayCheckBox.setSelected(true);
						AlarmDelaySelected = jAlarmDelayCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
				public void removeUpdate(DocumentEvent e) {
					if(CompressorAlarmDelayFadeout == false)
					{
						ValidateVariable();
						jAlarmDelayCheckBox.setSelected(true);
						AlarmDelaySelected = jAlarmDelayCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
				public void insertUpdate(DocumentEvent e) {
					if(CompressorAlarmDelayFadeout == false)
					{
						ValidateVariable();
						jAlarmDelayCheckBox.setSelected(true);
						AlarmDelaySelected = jAlarmDelayCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return jTextPaneChangeAlarmDelay;
	}
	private JTextField getJTextPaneChangeAlarmNumberCycle() {
		// Number of oil cycles before the alarm, default 30, valid 1 to 100, sent as option 4 in
		// one byte. AlarmFadeout mutes the listener while the row is disabled by the oil cycle
		// function.
		if (jTextPaneChangeAlarmNumberCycle == null) {
			jTextPaneChangeAlarmNumberCycle = new JTextField();
			jTextPaneChangeAlarmNumberCycle.setBounds(new Rectangle(25, 357, 100, 25));
			jTextPaneChangeAlarmNumberCycle.setText("30");
			jTextPaneChangeAlarmNumberCycle.setToolTipText("<html> Number of cycles (oil cycle periods) during which there is a lack of oil needed to trigger the alarm. <html>");
			jTextPaneChangeAlarmNumberCycle.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					if(AlarmFadeout == false)
					{
						ValidateVariable();
						jAlarmNumberOfCycleCheckBox.setSelected(true);
						AlarmNumberOilCycleSeleceted = jAlarmNumberOfCycleCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
				public void removeUpdate(DocumentEvent e) {
					if(AlarmFadeout == false)
					{
						ValidateVariable();
						jAlarmNumberOfCycleCheckBox.setSelected(true);
						AlarmNumberOilCycleSeleceted = jAlarmNumberOfCycleCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
				public void insertUpdate(DocumentEvent e) {
					if(AlarmFadeout == false)
					{
						ValidateVariable();
						jAlarmNumberOfCycleCheckBox.setSelected(true);
						AlarmNumberOilCycleSeleceted = jAlarmNumberOfCycleCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return jTextPaneChangeAlarmNumberCycle;
	}

	private JTextField getJTextPaneChangeOilValveOpen() {
		// Valve open time in seconds, default 10, valid 1 to 300 and below the cycle time, sent as
		// option 2 in two bytes. OilValveFadeout mutes the listener while the row is disabled.
		if (jTextPaneChangeOilValveOpen == null) {
			jTextPaneChangeOilValveOpen = new JTextField();
			jTextPaneChangeOilValveOpen.setBounds(new Rectangle(25, 307, 100, 25));
			jTextPaneChangeOilValveOpen.setText("10");
			jTextPaneChangeOilValveOpen.setToolTipText("<html> Number of seconds during which the supply voltage to the oil-return-valve is open.<br>Should be aligned to the system pressure, pipe dimension, and size of valve.  <html>");
			jTextPaneChangeOilValveOpen.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					if(OilValveFadeout==false)
					{
						ValidateVariable();
						jOilValveTimeCheckBox.setSelected(true);
						OilValveOpenTimeSelected = jOilValveTimeCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
				public void removeUpdate(DocumentEvent e) {
					if(OilValveFadeout==false)
					{
						ValidateVariable();
						jOilValveTimeCheckBox.setSelected(true);
						OilValveOpenTimeSelected = jOilValveTimeCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
				public void insertUpdate(DocumentEvent e) {
					if(OilValveFadeout==false)
					{
						ValidateVariable();
						jOilValveTimeCheckBox.setSelected(true);
						OilValveOpenTimeSelected = jOilValveTimeCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return jTextPaneChangeOilValveOpen;
	}
	private JCheckBox getJOilCyclePeriodsCheckBox() {
		// Manual clicks only copy the box state into OilCycleSelected; the field's listener ticks
		// the box on edits. The other row boxes below work the same way.
		if (jOilCyclePeriodsCheckBox == null) {
			jOilCyclePeriodsCheckBox = new JCheckBox();
			jOilCyclePeriodsCheckBox.setBounds(new Rectangle(135, 259, 20, 20));
			jOilCyclePeriodsCheckBox.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					OilCycleSelected = jOilCyclePeriodsCheckBox.isSelected();
				}
			});
		}
		return jOilCyclePeriodsCheckBox;
	}

	private JCheckBox getSendAllDataCheckBox()
	{
		// Ticks or clears the boxes of all basic rows in one go, plus the two compensation values
		// when administratorRights is set. Trigger point, heater, AC mode and the calibration
		// requests are left as they are.
		if(SendAllDataCheckBox == null)
		{
			SendAllDataCheckBox = new JCheckBox();
			// 632 - 45 is 587, the x position of the 'Save to sensor' button above it.
			SendAllDataCheckBox.setBounds(new Rectangle(632-45, 602, 20, 20));
			
			// Selects or clears every setting check box at once
			SendAllDataCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					if(SendAllDataCheckBox.isSelected())
					{
						jOilCyclePeriodsCheckBox.setSelected(true);
						OilCycleSelected = jOilCyclePeriodsCheckBox.isSelected();
						jOilValveTimeCheckBox.setSelected(true);
						OilValveOpenTimeSelected = jOilValveTimeCheckBox.isSelected();
						jOilCycleFunctionCheckBox.setSelected(true);
						OilCycleFunctionSelected = jOilCycleFunctionCheckBox.isSelected();
						jLevelDetectHystereseCheckBox.setSelected(true);
						LevelDetectHystereseSelected = jLevelDetectHystereseCheckBox.isSelected();
						jOilSensorDelayCheckBox.setSelected(true);
						OilSensorPrelDelaySelected = jOilSensorDelayCheckBox.isSelected();
						jOilSeparatorAlarmDelayCheckBox.setSelected(true);
						OilSeparatorAlarmDelaySelected = jOilSeparatorAlarmDelayCheckBox.isSelected();
						jAlarmNumberOfCycleCheckBox.setSelected(true);
						AlarmNumberOilCycleSeleceted = jAlarmNumberOfCycleCheckBox.isSelected();
						jAlarmDelayCheckBox.setSelected(true);
						AlarmDelaySelected = jAlarmDelayCheckBox.isSelected();
						jCalibrationFunctionCheckBox.setSelected(true);
						CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
						jAlarmOutputSignalCheckBox.setSelected(true);
						SelectedAlarmOutputSignalSelected = jAlarmOutputSignalCheckBox.isSelected();
						jFilterFunctionCheckBox.setSelected(true);
						FilterFunctionConstSelected = jFilterFunctionCheckBox.isSelected();
						RunInCheckBox.setSelected(true);
			    		RunInSignalSelected = RunInCheckBox.isSelected();
			    		if(administratorRights)
			    		{
							jCOMPosValueCheckbox.setSelected(true);
							COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
							jCOMNegValueCheckbox.setSelected(true);
							COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
			    		}

					}
					else
					{
						jOilCyclePeriodsCheckBox.setSelected(false);
						OilCycleSelected = jOilCyclePeriodsCheckBox.isSelected();
						jOilValveTimeCheckBox.setSelected(false);
						OilValveOpenTimeSelected = jOilValveTimeCheckBox.isSelected();
						jOilCycleFunctionCheckBox.setSelected(false);
						OilCycleFunctionSelected = jOilCycleFunctionCheckBox.isSelected();
						jLevelDetectHystereseCheckBox.setSelected(false);
						LevelDetectHystereseSelected = jLevelDetectHystereseCheckBox.isSelected();
						jOilSensorDelayCheckBox.setSelected(false);
						OilSensorPrelDelaySelected = jOilSensorDelayCheckBox.isSelected();
						jOilSeparatorAlarmDelayCheckBox.setSelected(false);
						OilSeparatorAlarmDelaySelected = jOilSeparatorAlarmDelayCheckBox.isSelected();
						jAlarmNumberOfCycleCheckBox.setSelected(false);
						AlarmNumberOilCycleSeleceted = jAlarmNumberOfCycleCheckBox.isSelected();
						jAlarmDelayCheckBox.setSelected(false);
						AlarmDelaySelected = jAlarmDelayCheckBox.isSelected();
						jCalibrationFunctionCheckBox.setSelected(false);
						CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
						jAlarmOutputSignalCheckBox.setSelected(false);
						SelectedAlarmOutputSignalSelected = jAlarmOutputSignalCheckBox.isSelected();
						jFilterFunctionCheckBox.setSelected(false);
						FilterFunctionConstSelected = jFilterFunctionCheckBox.isSelected();
						RunInCheckBox.setSelected(false);
			    		RunInSignalSelected = RunInCheckBox.isSelected();
			    		if(administratorRights)
			    		{
							jCOMPosValueCheckbox.setSelected(false);
							COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
							jCOMNegValueCheckbox.setSelected(false);
							COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
			    		}

					}
				}
			});
		}
		return SendAllDataCheckBox;
	}

	private JCheckBox getJAlarmDelayCheckBox()
	{
		// Alarm delay box; a click only copies its state into AlarmDelaySelected.
		if(jAlarmDelayCheckBox == null)
		{
			jAlarmDelayCheckBox = new JCheckBox();
			jAlarmDelayCheckBox.setBounds(new Rectangle(289, 150, 20, 20));

			jAlarmDelayCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					AlarmDelaySelected = jAlarmDelayCheckBox.isSelected();
				}
			});
		}
		return jAlarmDelayCheckBox;
	}

	private JCheckBox getJAlarmNumberOfCycleCheckBox()
	{
		if(jAlarmNumberOfCycleCheckBox == null)
		{
			jAlarmNumberOfCycleCheckBox = new JCheckBox();
			jAlarmNumberOfCycleCheckBox.setBounds(new Rectangle(135, 359, 20, 20));

			jAlarmNumberOfCycleCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					AlarmNumberOilCycleSeleceted = jAlarmNumberOfCycleCheckBox.isSelected();
				}
			});
		}
		return jAlarmNumberOfCycleCheckBox;
	}

	private JCheckBox getJOilSensorDelayCheckBox()
	{
		if(jOilSensorDelayCheckBox == null)
		{
			jOilSensorDelayCheckBox = new JCheckBox();
			jOilSensorDelayCheckBox.setBounds(new Rectangle(314, 309, 20, 20));

			jOilSensorDelayCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					OilSensorPrelDelaySelected = jOilSensorDelayCheckBox.isSelected();
				}
			});
		}
		return jOilSensorDelayCheckBox;
	}

	private JCheckBox getJOilValveTimeCheckBox()
	{
		if(jOilValveTimeCheckBox == null)
		{
			jOilValveTimeCheckBox = new JCheckBox();
			jOilValveTimeCheckBox.setBounds(new Rectangle(135, 309, 20, 20));

			jOilValveTimeCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					OilValveOpenTimeSelected = jOilValveTimeCheckBox.isSelected();
				}
			});
		}
		return jOilValveTimeCheckBox;
	}

	private JComboBox<String> getJComboBoxCalibrationFunction()
	{
		// Items OFF (0) and ON (1). The listener turns the choice into
		// SelectedCalibrationFunction, sent as option 5 with 1 for ON.
		if(jComboBoxCalibrationFunction == null) 
        {     
			jComboBoxCalibrationFunction = new JComboBox<String>();

			jComboBoxCalibrationFunction.setBounds(new Rectangle(204, 357, 100, 25));
			jComboBoxCalibrationFunction.addItem("OFF");
			jComboBoxCalibrationFunction.addItem("ON");

			jComboBoxCalibrationFunction.setToolTipText("<html> Must be connected if one wants to re-calibrate the sensor.<br>Following calibration, one can switch back to OFF by connecting the tool again.<br>The sensor is factory calibrated in mineral oil. If a different oil type is used, it may need to be calibrated.<html>"); 

			// A manual change marks the setting for sending and invalidates the loaded setting file
			jComboBoxCalibrationFunction.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					int IsItemSelected = jComboBoxCalibrationFunction.getSelectedIndex();
					// Index -1 means no selection, as during removeAllItems, and is ignored.
					if(IsItemSelected >= 0)
					{
						String calFunc = jComboBoxCalibrationFunction.getItemAt(jComboBoxCalibrationFunction.getSelectedIndex()).toString();
						if(calFunc.compareTo("OFF") == 0)
							SelectedCalibrationFunction = false;
						else if(calFunc.compareTo("ON") == 0)
							SelectedCalibrationFunction = true;
						jCalibrationFunctionCheckBox.setSelected(true);
						CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}

		return jComboBoxCalibrationFunction;
	}

            private JComboBox<String> getJComboBoxOilSeparatorControl() {
                    // Mode selector with indexes 0 Compressor, 1 Separator, 2 Switch and 3 Oil
                    // return; the index is sent in every set frame as option 6. The listener is
                    // attached after the items are added, so filling the list does not run it. It
                    // touches HBOR fields built later by getJPanelDiagnostic.
                    if (jComboBoxOilSeparatorControl == null) {
                            jComboBoxOilSeparatorControl = new JComboBox<String>();
                            jComboBoxOilSeparatorControl.setBounds(new Rectangle(25, 123, 105, 25));
                            jComboBoxOilSeparatorControl.addItem("Compressor");
                            jComboBoxOilSeparatorControl.addItem("Separator");
                            jComboBoxOilSeparatorControl.addItem("Switch");
                            jComboBoxOilSeparatorControl.addItem("Oil return");
                            jComboBoxOilSeparatorControl.addActionListener(new java.awt.event.ActionListener() {
									@Override
									public void actionPerformed(java.awt.event.ActionEvent e) {
									    // The Hbor set-point controls are only shown in oil return mode
									    textFieldHborHysteresisPoint.setVisible(false);
									    textFieldHborTriggerSetPoint.setVisible(false);
									    lblHborTriggerSet.setVisible(false);
									    lblHborHysteresisPoint.setVisible(false);
									    SetHborTriggerPoint.setVisible(false);
									    SetHborHysteresisPoint.setVisible(false);
									    chckbxEditHborSetAndHys.setVisible(false);

									    int IsItemSelected = jComboBoxOilSeparatorControl.getSelectedIndex();

									    if(IsItemSelected >= 0)
									    {
									        String calFunc = jComboBoxOilSeparatorControl.getItemAt(jComboBoxOilSeparatorControl.getSelectedIndex()).toString();
									            // Compressor mode. Coming from Switch flips
									            // SelectedAlarmOutputSignal, because Switch reads NC
									            // and NO the other way round, and ticks it for
									            // sending. It also restores cycle function ON, alarm
									            // delay 5, and clears the filter and run-in boxes
									            // that Switch mode had ticked.
									            if(calFunc.compareTo("Compressor")== 0)
									            {
									                SelectedOilSeparatorControl=false;
									                jComboBoxOilCycleFunction.setEnabled(true);
									                if(SelectedSwitchControl == true)
									                {

									                    if(SelectedAlarmOutputSignal == true)
									                    {
									                        SelectedAlarmOutputSignal=false;
									                    }
									                    else
									                    {
									                        SelectedAlarmOutputSignal=true;
									                    }
									                    jAlarmOutputSignalCheckBox.setSelected(true);
									                    SelectedAlarmOutputSignalSelected=jAlarmOutputSignalCheckBox.isSelected();
									                }



									                if(SelectedSwitchControl == true)
									                {
									                    jComboBoxOilCycleFunction.setSelectedIndex(0);
									                    jOilCycleFunctionCheckBox.setSelected(false);
									                    OilCycleFunctionSelected=jOilCycleFunctionCheckBox.isSelected();
									                }



									                if(SelectedSwitchControl == true)
									                {
									                    // setText runs the field's listener, which ticks the
									                    // box; the box is cleared on the next line, so the
									                    // default is shown but not sent.
									                    jTextPaneChangeAlarmDelay.setText("5");
									                    jAlarmDelayCheckBox.setSelected(false);
									                    AlarmDelaySelected=jAlarmDelayCheckBox.isSelected();

									                    jFilterFunctionCheckBox.setSelected(false);
									                    FilterFunctionConstSelected=jFilterFunctionCheckBox.isSelected();

									                    RunInCheckBox.setSelected(false);
									                    RunInSignalSelected=RunInCheckBox.isSelected();
									                }

									                SelectedSwitchControl = false;

									                // Compressor rows: compressor alarm delay and alarm
									                // count enabled, separator alarm delay disabled.
									                SetCompressorSettings(false);

									            }
									            else if(calFunc.compareTo("Separator")== 0)
									            {
									                // Separator mode. It leaves Switch the same way as
									                // Compressor does, then SetCompressorSettings(true)
									                // enables the separator alarm delay and disables the
									                // compressor alarm box and alarm count.
									                SelectedOilSeparatorControl=true;
									                jComboBoxOilCycleFunction.setEnabled(true);
									                if(SelectedSwitchControl == true)
									                {
									                    if(SelectedAlarmOutputSignal == true)
									                    {
									                        SelectedAlarmOutputSignal=false;
									                    }
									                    else
									                    {
									                        SelectedAlarmOutputSignal=true;
									                    }
									                    jAlarmOutputSignalCheckBox.setSelected(true);
									                    SelectedAlarmOutputSignalSelected=jAlarmOutputSignalCheckBox.isSelected();
									                }



									                if(SelectedSwitchControl == true)
									                {
									                    jComboBoxOilCycleFunction.setSelectedIndex(0);
									                    jOilCycleFunctionCheckBox.setSelected(false);
									                    OilCycleFunctionSelected=jOilCycleFunctionCheckBox.isSelected();
									                }


									                if(SelectedSwitchControl == true)
									                {
									                    jTextPaneChangeAlarmDelay.setText("5");
									                    jAlarmDelayCheckBox.setSelected(false);
									                    AlarmDelaySelected=jAlarmDelayCheckBox.isSelected();

									                    jFilterFunctionCheckBox.setSelected(false);
									                    FilterFunctionConstSelected=jFilterFunctionCheckBox.isSelected();

									                    RunInCheckBox.setSelected(false);
									                    RunInSignalSelected=RunInCheckBox.isSelected();
									                }

									                SelectedSwitchControl = false;

									                SetCompressorSettings(true);

									            }
									            else if (calFunc.compareTo("Switch")==0) {

									                // Switch mode. Coming from another mode flips the
									                // alarm output value, selects cycle function OFF
									                // (whose listener greys the cycle rows), sets alarm
									                // delay 0, filter 5 and run-in OFF, and ticks those
									                // rows. Choosing Switch while already in it only
									                // clears those boxes.
									                SelectedOilSeparatorControl=false;

									                if(SelectedSwitchControl == false)
									                {
									                    if(SelectedAlarmOutputSignal == true)
									                    {
									                        SelectedAlarmOutputSignal=false;
									                    }
									                    else
									                    {
									                        SelectedAlarmOutputSignal=true;
									                    }
									                    }
									                SetCompressorSettings(false);

									                jComboBoxOilCycleFunction.setSelectedIndex(1);

									                if(SelectedSwitchControl == false)
									                {
									                    jTextPaneChangeAlarmDelay.setText("0");
									                    jAlarmDelayCheckBox.setSelected(true);
									                    AlarmDelaySelected=jAlarmDelayCheckBox.isSelected();

									                    jTextPaneFilterFunctionConstant.setText("5");
									                    jFilterFunctionCheckBox.setSelected(true);
									                    FilterFunctionConstSelected=jFilterFunctionCheckBox.isSelected();

									                    RunInComboBox.setSelectedIndex(0);

									                    jAlarmOutputSignalCheckBox.setSelected(true);
									                    SelectedAlarmOutputSignalSelected=jAlarmOutputSignalCheckBox.isSelected();

									                }
									                else
									                {
									                    jAlarmDelayCheckBox.setSelected(false);
									                    AlarmDelaySelected=jAlarmDelayCheckBox.isSelected();

									                    jFilterFunctionCheckBox.setSelected(false);
									                    FilterFunctionConstSelected=jFilterFunctionCheckBox.isSelected();

									                    jAlarmOutputSignalCheckBox.setSelected(false);
									                    SelectedAlarmOutputSignalSelected=jAlarmOutputSignalCheckBox.isSelected();
									                }

									                SelectedSwitchControl = true;

											}
									            else if(jComboBoxOilSeparatorControl.getSelectedItem() == "Oil return"){
									                // Oil return mode. Coming from Switch flips the
									                // alarm output value. SelectedHborControl is then
									                // set true, so both checks on it below take their
									                // else branch: the alarm delay, filter and alarm
									                // output boxes are cleared and the HBOR set point
									                // controls are shown.
									                SelectedOilSeparatorControl=false;
									                if(SelectedSwitchControl == true)
									                {
									                    SelectedAlarmOutputSignal = !SelectedAlarmOutputSignal;
									                }
									                SelectedSwitchControl = false;
									                SelectedHborControl = true;

									                if(SelectedHborControl == false)
									                {
									                    if(SelectedAlarmOutputSignal == true)
									                    {
									                        SelectedAlarmOutputSignal=false;
									                    }
									                    else
									                    {
									                        SelectedAlarmOutputSignal=true;
									                    }
									                    }
									                SetCompressorSettings(false);

									                jComboBoxOilCycleFunction.setEnabled(true);

									                if(SelectedHborControl == false)
									                {
									                    jTextPaneChangeAlarmDelay.setText("0");
									                    jAlarmDelayCheckBox.setSelected(true);
									                    AlarmDelaySelected=jAlarmDelayCheckBox.isSelected();

									                    jTextPaneFilterFunctionConstant.setText("5");
									                    jFilterFunctionCheckBox.setSelected(true);
									                    FilterFunctionConstSelected=jFilterFunctionCheckBox.isSelected();

									                    RunInComboBox.setSelectedIndex(0);

									                    jAlarmOutputSignalCheckBox.setSelected(true);
									                    SelectedAlarmOutputSignalSelected=jAlarmOutputSignalCheckBox.isSelected();

									                }
									                else
									                {
									                    jAlarmDelayCheckBox.setSelected(false);
									                    AlarmDelaySelected=jAlarmDelayCheckBox.isSelected();

									                    jFilterFunctionCheckBox.setSelected(false);
									                    FilterFunctionConstSelected=jFilterFunctionCheckBox.isSelected();

									                    jAlarmOutputSignalCheckBox.setSelected(false);
									                    SelectedAlarmOutputSignalSelected=jAlarmOutputSignalCheckBox.isSelected();
									                }


									                textFieldHborHysteresisPoint.setVisible(true);
									                textFieldHborTriggerSetPoint.setVisible(true);
									                lblHborTriggerSet.setVisible(true);
									                lblHborHysteresisPoint.setVisible(true);
									                SetHborTriggerPoint.setVisible(true);
									                SetHborHysteresisPoint.setVisible(true);
									                chckbxEditHborSetAndHys.setVisible(true);
									            }

									        // Any mode choice forgets the loaded settings file.
									        SettingFileLoaded=false;
									        SettingFileName.setText("-----------------------");
									    }
									}

							});
                    }
                    return jComboBoxOilSeparatorControl;
            }

            private JTextField getJTextPaneOilSeparatorAlarmDelay() {
                    // Separator alarm delay in minutes, default 60, valid 0 to 10000, sent as
                    // option 8 in two bytes. It starts disabled, and OilSeparatorFadeout mutes its
                    // listener outside Separator mode.
                    if (jTextPaneOilSeparatorAlarmDelay == null) {
                            jTextPaneOilSeparatorAlarmDelay = new JTextField();
                            jTextPaneOilSeparatorAlarmDelay.setBounds(new Rectangle(344, 148, 100, 25));
                            jTextPaneOilSeparatorAlarmDelay.setText("60");
                            jTextPaneOilSeparatorAlarmDelay.setEnabled(false);


                            jTextPaneOilSeparatorAlarmDelay.getDocument().addDocumentListener(new DocumentListener() {


									@Override
									public void changedUpdate(DocumentEvent e) {
									    if(!OilSeparatorFadeout)
									    {
									        ValidateVariable();
									        jOilSeparatorAlarmDelayCheckBox.setSelected(true);
									        OilSeparatorAlarmDelaySelected=jOilSeparatorAlarmDelayCheckBox.isSelected();

									        SettingFileLoaded=false;
									        SettingFileName.setText("-----------------------");
									    }
									}
									@Override
									public void removeUpdate(DocumentEvent e) {
									    if(!OilSeparatorFadeout)
									    {
									        ValidateVariable();
									        jOilSeparatorAlarmDelayCheckBox.setSelected(true);
									        OilSeparatorAlarmDelaySelected=jOilSeparatorAlarmDelayCheckBox.isSelected();

									        SettingFileLoaded=false;
									        SettingFileName.setText("-----------------------");
									    }
									}
									@Override
									public void insertUpdate(DocumentEvent e) {
									    if(!OilSeparatorFadeout)
									    {
									        ValidateVariable();
									        jOilSeparatorAlarmDelayCheckBox.setSelected(true);
									        OilSeparatorAlarmDelaySelected=jOilSeparatorAlarmDelayCheckBox.isSelected();

									        SettingFileLoaded=false;
									        SettingFileName.setText("-----------------------");
									    }
									}
                            
							});
                    }
                    return jTextPaneOilSeparatorAlarmDelay;
            }

    /**
     * true disables the rows that apply only with the oil cycle function ON (alarm count, valve
     * time, cycle time and sensor delay) and sets their Fadeout flags so their listeners ignore
     * text changes. false enables them again, except the alarm count, which is enabled only when
     * OilSeparatorFadeout shows the tool is not in Separator mode.
     */
    private void fadeoutGeneralSetting(boolean fadeout)
    {
        if (fadeout == true) {

            {
                Alarm.setEnabled(false);
                AlarmFadeout = true;

                jTextPaneChangeAlarmNumberCycle.setEnabled(false);
                jAlarmNumberOfCycleCheckBox.setEnabled(false);

                OilCyclePeriodFadeout = true;

                OilValveOpenTime.setEnabled(false);
                jTextPaneChangeOilValveOpen.setEnabled(false);
                OilValveFadeout = true;
                jOilValveTimeCheckBox.setEnabled(false);

                OilCyclePeriods.setEnabled(false);
                jTextPaneChangeOilCycleTime.setEnabled(false);
                jOilCyclePeriodsCheckBox.setEnabled(false);

                OilSensorPrelDelay.setEnabled(false);
                OilSensorDelayFadeout = true;
                jTextPaneChangeOilSensorDelay.setEnabled(false);
                jOilSensorDelayCheckBox.setEnabled(false);
            }
        } else {

            {

                if(OilSeparatorFadeout) {

                    Alarm.setEnabled(true);
                    AlarmFadeout = false;
                    jTextPaneChangeAlarmNumberCycle.setEnabled(true);
                    jAlarmNumberOfCycleCheckBox.setEnabled(true);
                }
            }
            OilCyclePeriodFadeout = false;

            OilValveOpenTime.setEnabled(true);
            jTextPaneChangeOilValveOpen.setEnabled(true);
            OilValveFadeout = false;
            jOilValveTimeCheckBox.setEnabled(true);

            OilCyclePeriods.setEnabled(true);
            jTextPaneChangeOilCycleTime.setEnabled(true);
            jOilCyclePeriodsCheckBox.setEnabled(true);

            OilSensorPrelDelay.setEnabled(true);
            OilSensorDelayFadeout = false;
            jTextPaneChangeOilSensorDelay.setEnabled(true);
            jOilSensorDelayCheckBox.setEnabled(true);

        }
    }

    /**
     * true sets the Separator mode rows: separator alarm delay enabled, alarm count disabled, and
     * only the compressor alarm delay's tick box disabled while its listener is muted. false
     * reverses this. The Fadeout flags stop the listeners of disabled rows from ticking them.
     */
    private void SetCompressorSettings(boolean fadeout) {
        if (fadeout == true) {
                jAlarmDelayCheckBox.setEnabled(false);
                CompressorAlarmDelayFadeout = true;

                OilSeparatorAlarmDelay.setEnabled(true);
                jTextPaneOilSeparatorAlarmDelay.setEnabled(true);
                jOilSeparatorAlarmDelayCheckBox.setEnabled(true);

                OilSeparatorFadeout = false;

                Alarm.setEnabled(false);
                jTextPaneChangeAlarmNumberCycle.setEnabled(false);
                jAlarmNumberOfCycleCheckBox.setEnabled(false);

        } else {
                AlarmDelay.setEnabled(true);
                jTextPaneChangeAlarmDelay.setEnabled(true);
                jAlarmDelayCheckBox.setEnabled(true);
                CompressorAlarmDelayFadeout = false;

                OilSeparatorAlarmDelay.setEnabled(false);
                jTextPaneOilSeparatorAlarmDelay.setEnabled(false);
                jOilSeparatorAlarmDelayCheckBox.setEnabled(false);

                OilSeparatorFadeout = true;

                Alarm.setEnabled(true);
                jTextPaneChangeAlarmNumberCycle.setEnabled(true);
                jAlarmNumberOfCycleCheckBox.setEnabled(true);
        }
    }

    private JCheckBox getJCalibrationFunctionCheckBox() {
            // Calibration function box; a click only copies its state into
            // CalibrationFunctionSelected.
            if (jCalibrationFunctionCheckBox == null) {
                jCalibrationFunctionCheckBox = new JCheckBox();
                jCalibrationFunctionCheckBox.setBounds(new Rectangle(314, 359, 20, 20));
                jCalibrationFunctionCheckBox.addActionListener(new java.awt.event.ActionListener() {
									@Override
									public void actionPerformed(java.awt.event.ActionEvent e) {
									       CalibrationFunctionSelected=jCalibrationFunctionCheckBox.isSelected();
									}

							});
            }
            return jCalibrationFunctionCheckBox;
    }

    private JCheckBox getJOilSeparatorAlarmDelayCheckBox() {
            if (jOilSeparatorAlarmDelayCheckBox == null) {
                jOilSeparatorAlarmDelayCheckBox = new JCheckBox();
                // Starts disabled like its field; SetCompressorSettings(true) enables it in
                // Separator mode.
                jOilSeparatorAlarmDelayCheckBox.setEnabled(false);
                jOilSeparatorAlarmDelayCheckBox.setBounds(new Rectangle(441, 150, 20, 20));
                jOilSeparatorAlarmDelayCheckBox.addActionListener(new java.awt.event.ActionListener() {
									@Override
									public void actionPerformed(java.awt.event.ActionEvent e) {
									  OilSeparatorAlarmDelaySelected=jOilSeparatorAlarmDelayCheckBox.isSelected();
									}
							});
            }
            return jOilSeparatorAlarmDelayCheckBox;
    }

    private JTextPane getJTextPane() {
            // Read-only instruction text. It is built with named styles, and only the heading
            // style and 'regular' are used for the text inserted below.
            if (jTextPane == null) {
                jTextPane = new JTextPane();
                jTextPane.setBounds(new Rectangle(545, 73, 240, 384));
                jTextPane.setEditable(false);

                StyledDocument doc = jTextPane.getStyledDocument();

                Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);

                Style regular = doc.addStyle("regular", def);
                Style italic = doc.addStyle("italic", regular);
                StyleConstants.setItalic(italic, true);

                Style bold = doc.addStyle("bold", regular);
                StyleConstants.setBold(bold, true);

                Style small = doc.addStyle("small", regular);
                StyleConstants.setFontSize(small, 10);

                Style large = doc.addStyle("large", regular);
                StyleConstants.setFontSize(large, 16);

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
                    doc.insertString(doc.getLength(), "1) Choose operation mode:\n" +
                        "     COMPRESSOR(default) or \n" +
                        "     SEPARATOR mode.\n\n" , regular);
                    doc.insertString(doc.getLength(), "     Choose" + " " +"SWITCH" + " " + "mode: if the sensor\n" +
                        "     should work as simple switch with\n" +
                        "     on/off output.\n\n" , regular);

                    doc.insertString(doc.getLength(), "2) Configure sensor:\n" +
                        "     If 'Read configuration is successfully'\n" +
                        "     Select 'Show current configuration' to\n" +
                        "     check current set values.\n" +
                        "     Change relevant parameters and\n"+
                        "     'Save to sensor' or 'Reset sensor'\n", regular);

                } catch (BadLocationException e) {
                    e.printStackTrace();
                }

            }
            return jTextPane;
    }
    

    /**
     * This method initializes jPanelCompressor	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getJPanelCompressor() {
        // Empty titled frame drawn behind controls that are added to jPanelBasic directly at
        // absolute positions; it has no children of its own. The other titled panels below work
        // the same way.
        if (jPanelCompressor == null) {
            jPanelCompressor = new JPanel();
            jPanelCompressor.setLayout(new GridBagLayout());
            jPanelCompressor.setBounds(new Rectangle(169, 102, 155, 107));
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "Compressor mode:");
            jPanelCompressor.setBorder(titled);
        }
        return jPanelCompressor;
    }

  

    /**
     * This method initializes jPanelAdminSettingDiagnostic	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getJPanelAdminSettingDiagnostic() {
        // Admin frame on the Diagnostic page; hidden until enableAdministratorRights(true).
        if (jPanelAdminSettingDiagnostic == null) {
            jPanelAdminSettingDiagnostic = new JPanel();
            jPanelAdminSettingDiagnostic.setBounds(new Rectangle(18, 475, 332, 142));
            jPanelAdminSettingDiagnostic.setLayout(new GridBagLayout());
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
            jPanelAdminSettingDiagnostic.setBorder(titled);
            
            jPanelAdminSettingDiagnostic.setVisible(false);
        }
        return jPanelAdminSettingDiagnostic;
    }

    /**
     * This method initializes jPanelAdminSettingBasic	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getJPanelAdminSettingBasic() {
        // Admin frame on the Basic page, placed at x 817, which lies outside the 805-pixel window
        // used when prod.txt is missing.
        if (jPanelAdminSettingBasic == null) {
            jPanelAdminSettingBasic = new JPanel();
            jPanelAdminSettingBasic.setBounds(new Rectangle(817, 4, 359, 20));
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
            jPanelAdminSettingBasic.setBorder(titled);
            jPanelAdminSettingBasic.setLayout(null); 
            
            jPanelAdminSettingBasic.setVisible(false);
            
        }
        return jPanelAdminSettingBasic;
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
            jPanelText.setBounds(new Rectangle(544, 10, 245, 448));
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched);
            jPanelText.setBorder(titled);
        }
        return jPanelText;
    }




     

    /**
     * This method initializes jTextPaneLevelDetectionHysterese
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getJTextPaneLevelDetectionHysterese() {
        if (jTextPaneLevelDetectionHysterese == null) {
            // Switching hysteresis, default 11. The allowed maximum follows the sensor release
            // (see ValidateVariable), and the value goes out as option 9 in one byte.
            jTextPaneLevelDetectionHysterese = new JTextField();
            jTextPaneLevelDetectionHysterese.setForeground(Color.BLACK);
            jTextPaneLevelDetectionHysterese.setBounds(new Rectangle(204, 257, 100, 25));
            jTextPaneLevelDetectionHysterese.setText("11");
            jTextPaneLevelDetectionHysterese.setToolTipText("<html>Hysteresis for the contact function. <br>Hysteresis indicates how many mm the oil can drop before the contact <br>function ceases. Popularly called a type of 'lag' in the system.<html>");
            jTextPaneLevelDetectionHysterese.getDocument().addDocumentListener(new DocumentListener() {
                public void changedUpdate(DocumentEvent e) {
                    if(!LevelDetectFadeout){ //If change from calibrate to run we have to ignore this setting otherwise change on the GUI could be interpreted as deliberate change
                	ValidateVariable(); 
                	jLevelDetectHystereseCheckBox.setSelected(true);
                	LevelDetectHystereseSelected =jLevelDetectHystereseCheckBox.isSelected();
                	SettingFileLoaded = false;
                	SettingFileName.setText("-----------------------");
                	}
                }
                public void removeUpdate(DocumentEvent e) {  
                    if(!LevelDetectFadeout){ //If change from calibrate to run we have to ignore this setting otherwise change on the GUI could be interpreted as deliberate change
                	ValidateVariable(); 
                	jLevelDetectHystereseCheckBox.setSelected(true);
                	LevelDetectHystereseSelected =jLevelDetectHystereseCheckBox.isSelected();
                	SettingFileLoaded = false;
                	SettingFileName.setText("-----------------------");
                    }
                }
                public void insertUpdate(DocumentEvent e) {                	
                    if(!LevelDetectFadeout){ //If change from calibrate to run we have to ignore this setting otherwise change on the GUI could be interpreted as deliberate change
                	ValidateVariable(); 
                	jLevelDetectHystereseCheckBox.setSelected(true);
                	LevelDetectHystereseSelected =jLevelDetectHystereseCheckBox.isSelected();
                	SettingFileLoaded = false;
                	SettingFileName.setText("-----------------------");
                    }
                }
            });
        }
        return jTextPaneLevelDetectionHysterese;
    }

    /**
     * This method initializes jLevelDetectHystereseCheckBox	
     * 	
     * @return javax.swing.JCheckBox	
     */
    private JCheckBox getJLevelDetectHystereseCheckBox() {
        // Hysteresis box; a click only copies its state into LevelDetectHystereseSelected.
        if (jLevelDetectHystereseCheckBox == null) {
            jLevelDetectHystereseCheckBox = new JCheckBox();
            jLevelDetectHystereseCheckBox.setBounds(new Rectangle(314, 259, 20, 20));
            jLevelDetectHystereseCheckBox.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    LevelDetectHystereseSelected = jLevelDetectHystereseCheckBox.isSelected();                    
                }
            });
        }
        return jLevelDetectHystereseCheckBox;
    }

   
    /**
     * Not the receiver for serial data; onActivate installs the Callback object for that. This
     * method only prints a line and increments the first two bytes of the buffer, so the buffer
     * needs at least two bytes.
     */
    public void update(byte[] readBuffer, int length) {
	System.out.println("windmillComponent");
	readBuffer[0]++;
	readBuffer[1]++;

    }




    private void GetReadyToSendTheConfiguration() {
	
	// Body of task 2. It builds the get-configuration frame STX, 0x00, 0x80, length 1, command
	// 0x21, then the checksum. As with the set frames, one 0x02 byte goes out now and task 3
	// writes the whole frame 40 ms later.
	serialGetConfMsg[0]=(byte)0x02;
	int checksum = 0;
	
	int i = 3;
	Configpayloadlength = 0;
	serialGetConfMsg[1]=(byte)0x00;
	serialGetConfMsg[2] = (byte) 128; //adress
	
	
	Configpayloadlength++;
	serialGetConfMsg[++i]=((byte)0x21); //command
	
	serialGetConfMsg[3] = (byte) Configpayloadlength; // payloadlength
	
	
	// Count 0 to 3 covers indices 1 to 4: address, command, length and 0x21. The byte sum is 162
	// over 4 bytes, so (-4 - 162) mod 65536 = 0xFF5A, sent as 0x5A then 0xFF.
	for (int count = 0; count <= (Configpayloadlength + 2); count++) {

	    if (serialGetConfMsg[(count + 1)].byteValue() < 0) {

		int temp = (256 + serialGetConfMsg[(count + 1)].byteValue());
		checksum += temp ^ 0xFFFF;

	    } else {
		checksum += serialGetConfMsg[(count + 1)].byteValue() ^ 0xFFFF;
	    }

	    checksum &= 65535;
	}
	
	serialGetConfMsg[++i]=((byte) checksum);//lo
	serialGetConfMsg[++i]=((byte) (checksum >> 8));//hi
	
	
	if(serialPortHandler !=null){
	
	  TimerToDo(40,3);
	
	Byte dummyByte = ((byte)0x02);
	OutputStream outStream = serialPortHandler.getSerialOutputStream();
	try {
	   
	    for (int count = 0; count < 1; count++) {
	    outStream.write(dummyByte.byteValue());
	    }
            outputStreamFailCounter=0;  
	    
	} catch (IOException e1) {
	    outputStreamFailCounter++;
	    if(outputStreamFailCounter>=gOutputStreamFailNumber){
		HandleOutputStreamError();
	    }
	    e1.printStackTrace();
	}               
	}
    }




    
    private void SendResetToDefault(){
	// Puts default values into every field, clears every tick box and sends a frame that sets the
	// same defaults on the sensor, whatever was ticked. Each field is set before its box is
	// cleared, because the field's listener ticks the box on setText.
	int i=0;
	
	serialMsg[0]=(byte)0x02;
		
	if(IsThisNewHWWeAreTalkingTo()){
	    serialMsg[1]=(byte)0x00;
	    serialMsg[2] = (byte) 128; //adress
	    i=3;
	}
	else{
	    i=1;
	}	
	
	payloadlength=0;
	
	
	
	int checksum = 0;
	
	int OilCycleVal = 60;
	int OilSenDelayVal = 10;
	int OilValValue =10;
	int AlarmDelay = 5;
	int AlarmNumberCycle = 30; 
	int FilterFunctionValue = 5;
	
	int COMPosValueDef = 18;
	int COMNegValueDef = 12;
	int TemperatureCal = 0;
	int OilSeparatorAlarmDelayVal = 60;
	int LevelDetectHysterese = 75;
	int LevelDetectPercentHysterese = 11;
	int OldLevelDetectHysterese = 0;
	int SetTriggerVal = 50;
	
      // The default hysteresis is 11, in percent, for releases from November 2013 on, and 75 for
      // older releases.
      if( (((versionNumberAfter25012012Year>=13)&&(versionNumberAfter25012012Month>=11)))||(versionNumberAfter25012012Year>=14)){
	  OldLevelDetectHysterese = LevelDetectPercentHysterese;
      }
      else{
	  OldLevelDetectHysterese = LevelDetectHysterese;
      }
	
	jTextPaneChangeOilCycleTime.setText(Integer.toString(OilCycleVal));
	jOilCyclePeriodsCheckBox.setSelected(false);
	OilCycleSelected = jOilCyclePeriodsCheckBox.isSelected();
	
	jTextPaneChangeOilValveOpen.setText(Integer.toString(OilValValue));
	jOilValveTimeCheckBox.setSelected(false);
	OilValveOpenTimeSelected = jOilValveTimeCheckBox.isSelected();
	
	jComboBoxOilCycleFunction.setSelectedIndex(0);
	jOilCycleFunctionCheckBox.setSelected(false);
	OilCycleFunctionSelected = jOilCycleFunctionCheckBox.isSelected();
	

	jTextPaneLevelDetectionHysterese.setText(Integer.toString(OldLevelDetectHysterese));
	jLevelDetectHystereseCheckBox.setSelected(false);
	LevelDetectHystereseSelected = jLevelDetectHystereseCheckBox.isSelected();
	
	jTextPaneChangeOilSensorDelay.setText(Integer.toString(OilSenDelayVal));
	jOilSensorDelayCheckBox.setSelected(false);
	OilSensorPrelDelaySelected = jOilSensorDelayCheckBox.isSelected();

	// Selecting index 0 can switch to Compressor mode through the combo's listener;
	// SetCompressorSettings(false) sets the Compressor rows directly as well.
	jComboBoxOilSeparatorControl.setSelectedIndex(0);
	SetCompressorSettings(false);
	    
	jTextPaneOilSeparatorAlarmDelay.setText(Integer.toString(OilSeparatorAlarmDelayVal));
	jOilSeparatorAlarmDelayCheckBox.setSelected(false);
	OilSeparatorAlarmDelaySelected = jOilSeparatorAlarmDelayCheckBox.isSelected();
	
	jTextPaneChangeAlarmNumberCycle.setText(Integer.toString(AlarmNumberCycle));
	jAlarmNumberOfCycleCheckBox.setSelected(false);
	AlarmNumberOilCycleSeleceted = jAlarmNumberOfCycleCheckBox.isSelected();
	    
	jTextPaneChangeAlarmDelay.setText(Integer.toString(AlarmDelay));
	jAlarmDelayCheckBox.setSelected(false);
	AlarmDelaySelected = jAlarmDelayCheckBox.isSelected();
	
	jComboBoxCalibrationFunction.setSelectedIndex(0);
	jCalibrationFunctionCheckBox.setSelected(false);
	CalibrationFunctionSelected =jCalibrationFunctionCheckBox.isSelected();

	jComboBoxAlarmOutputSignal.setSelectedIndex(0);
	jAlarmOutputSignalCheckBox.setSelected(false);	
	SelectedAlarmOutputSignalSelected = jAlarmOutputSignalCheckBox.isSelected();
	
	jTextPaneFilterFunctionConstant.setText(Integer.toString(FilterFunctionValue));
	jFilterFunctionCheckBox.setSelected(false);	    
	FilterFunctionConstSelected = jFilterFunctionCheckBox.isSelected();
	
	RunInComboBox.setSelectedIndex(0);
	RunInCheckBox.setSelected(false);
	RunInSignalSelected = RunInCheckBox.isSelected();
	
	COMPosValue.setText(Integer.toString(COMPosValueDef));
	jCOMPosValueCheckbox.setSelected(false);
	COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
	
	COMNegValue.setText(Integer.toString(COMNegValueDef));
	jCOMNegValueCheckbox.setSelected(false);
	COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
	
	TempCalSeleceted = false;//Always false
	
	SetTriggerPointValue.setText(Integer.toString(SetTriggerVal));
	SetTriggerPointCheckBox.setSelected(false);
	SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();
	

	
	
	
    	
	// Payload entries: options 0 = 60, 1 = 10, 2 = 10, 3 = 5, 4 = 30, 5 = 0, 6 = 0, 8 = 60, 9 =
	// hysteresis, 10 = 1, 11 = 1, 12 = 5 (newer software only), 13 = 0 and 14 = 50, plus 20 = 18
	// and 21 = 12 for admins. payloadlength is 30, plus 2 with option 12, plus 4 for admins.
	payloadlength+=3;
	serialMsg[++i] = (byte) 0x00;//Oil cycle time
	    
	serialMsg[++i] = (byte) OilCycleVal; //lo
	serialMsg[++i] = (byte) (OilCycleVal >> 8); //hi

	payloadlength+=2;
	
	serialMsg[++i] = (byte) 0x01; //Oil sensor delay
	    
	serialMsg[++i] = (byte) OilSenDelayVal;


	payloadlength+=3;
	
	serialMsg[++i] = (byte) 0x02; //Oil valve open time
	serialMsg[++i] = (byte) OilValValue; //lo
	serialMsg[++i] = (byte) (OilValValue >> 8); //hi
	    
	    
	payloadlength+=3;
	serialMsg[++i] = (byte)0x03; //AlarmDelay1
            serialMsg[++i]=(byte) AlarmDelay; //Lo
            serialMsg[++i]=(byte) (AlarmDelay >> 8); //Hi
	    
	payloadlength+=2;
	serialMsg[++i] = (byte) 0x04; //Alarm number of oil cycles
	    
	serialMsg[++i] = (byte) AlarmNumberCycle;

	payloadlength+=2;
	serialMsg[++i] = (byte)0x05; //CalibrationFunction
	    
	// Option 5 takes the local int TemperatureCal, 0 (OFF), which hides the label field of the
	// same name inside this method.
	serialMsg[++i] = (byte) TemperatureCal; //lo

		
	// Option 6 with value 0 selects Compressor mode, matching the combo index set above.
	payloadlength+=2;
	
        // Value for alarm output signal
            serialMsg[++i]=(byte)0x06; 
            serialMsg[++i] = (byte)0;
        payloadlength+=3;
	serialMsg[++i] = (byte) 0x08; //OilSeparatorAlarmDelay
	    
	serialMsg[++i] = (byte) OilSeparatorAlarmDelayVal; //lo
	serialMsg[++i] = (byte) (OilSeparatorAlarmDelayVal >> 8); //hi

	payloadlength+=2;
	serialMsg[++i] = (byte) 0x09; //LevelDetectHysterese
	    
	serialMsg[++i] = (byte) OldLevelDetectHysterese; //lo
	
	payloadlength+=2;
	// Options 10 and 11 are both 1: cycle function ON, and an alarm output value that the
	// non-Switch mapping shows as NC, which matches index 0 set above.
	serialMsg[++i] = (byte) 0x0A; //CompressorControlSelect
	    
	serialMsg[++i] = (byte) 0x01; //lo
	
	payloadlength+=2;
	serialMsg[++i] = (byte) 0x0B; //OilSeparatorControlSelect
	    
	serialMsg[++i] = (byte) 0x01; //lo
	
	
	
        	if(IsThisNewSWWeAreTalkingTo()){	
        	    payloadlength+=2;
        	    serialMsg[++i] = (byte) 0x0C; //FilterFunction

        	    serialMsg[++i] = (byte) FilterFunctionValue; //lo
        	}
	
	
	payloadlength+=2;
	serialMsg[++i] = (byte)0x0D; //DigActivationFunction
	    
	serialMsg[++i] = (byte)0x00; //lo
	
	payloadlength+=2;
	serialMsg[++i] = (byte) 0x0E; //DigActivation trig point
	    
	serialMsg[++i] = (byte) SetTriggerVal; //lo
	
	

        if(administratorRights){
            payloadlength+=2; //this will increase payloadlenght with 2 and that is per byte added to payloadlenght
            serialMsg[++i]=(byte)0x14; //COMPosValue
            //lo
            serialMsg[++i]=(byte) COMPosValueDef; 

            payloadlength+=2; //this will increase payloadlenght with 2 and that is per byte added to payloadlenght
            serialMsg[++i]=(byte)0x15; //COMNegValue
            //lo
            serialMsg[++i]=(byte) COMNegValueDef; 

        }
        
        
        if(IsThisNewHWWeAreTalkingTo()){
            serialMsg[3] = (byte) payloadlength; // payloadlength
            
            
            
            // Same checksum rule as SendSetConfiguration: each byte after STX up to the last
            // payload byte adds 0xFFFF minus its value, kept to 16 bits.
            for(int count = 0; count <=(payloadlength + 2); count++){

                    if(serialMsg[(count + 1)].byteValue()<0){

                            int temp = (256 + serialMsg[(count + 1)].byteValue()); 
                            checksum += temp ^ 0xFFFF;

                    }else{
                            checksum += serialMsg[(count + 1)].byteValue() ^ 0xFFFF;
                    }

                    checksum &= 65535;

            }
            
        }
        else{
            serialMsg[1] = (byte) payloadlength;
            
            
            
            for(int count = 0; count <=payloadlength; count++){

                    if(serialMsg[(count + 1)].byteValue()<0){

                            int temp = (256 + serialMsg[(count + 1)].byteValue()); 
                            checksum += temp ^ 0xFFFF;

                    }else{
                            checksum += serialMsg[(count + 1)].byteValue() ^ 0xFFFF;
                    }

                    checksum &= 65535;

            }
            
        }

	serialMsg[++i] = ((byte) checksum);//lo
	serialMsg[++i] = ((byte) (checksum >> 8));//hi
	
	
	if(serialPortHandler !=null){
	
	  // Task 0 writes the whole reset frame 40 ms later; here only one 0x02 byte is written.
	  TimerToDo(40,0);
	
	Byte dummyByte = ((byte)2);
	OutputStream outStream = serialPortHandler.getSerialOutputStream();
	try {
	   
	    for (int count = 0; count < 1; count++) {
	    outStream.write(dummyByte.byteValue());
	    }
	    outputStreamFailCounter=0;      
	} catch (IOException e1) {
	    outputStreamFailCounter++;
	    if(outputStreamFailCounter>=gOutputStreamFailNumber){
		HandleOutputStreamError();
	    }
	    e1.printStackTrace();
	}               
	}
	
    }


  private JButton getJButtonGetData()
  {
    // 'Reset sensor'. It clears the select-all box and, with a port open, sends the defaults
    // through task 6 after 800 ms.
    if(jButtonGetData == null)
    {
      jButtonGetData = new JButton();
      jButtonGetData.setBounds(new Rectangle(587, 566, 155, 28));
      jButtonGetData.setText("Reset sensor");
      jButtonGetData.addActionListener(new java.awt.event.ActionListener()
      {
        @Override
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
          SendAllDataCheckBox.setSelected(false);
          if(serialPortHandler!= null)
          {
            StopGetConfigurationsTimer();
            StopNoReplyTimer();
            timer5.cancel();
            timer6.cancel();
            TimerToDo(800,6);
          }
          else
          {
            JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
          }
        }
      });
    }
    return jButtonGetData;
  }

  private JComboBox<String> getJComboBoxOilCycleFunction()
  {
    // Items ON (0) and OFF (1). OFF disables the cycle rows through fadeoutGeneralSetting(true).
    // The choice is sent as option 10, 1 for ON.
    if(jComboBoxOilCycleFunction == null)
    {
      jComboBoxOilCycleFunction = new JComboBox<String>();
      jComboBoxOilCycleFunction.setBounds(new Rectangle(386, 257, 100, 25));

      jComboBoxOilCycleFunction.addItem("ON");
      jComboBoxOilCycleFunction.addItem("OFF");
      jComboBoxOilCycleFunction.setToolTipText("<html>" + "Can be turned on (ON) or off (OFF) depending on whether the sensor should have oil level control activated<br> or deactivated.");
      jComboBoxOilCycleFunction.addActionListener(new java.awt.event.ActionListener()
      {
        @Override
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
          int IsItemSelected = jComboBoxOilCycleFunction.getSelectedIndex();
          if(IsItemSelected >= 0)
          {
            String calFunc = jComboBoxOilCycleFunction.getItemAt(jComboBoxOilCycleFunction.getSelectedIndex()).toString();
            if(calFunc.compareTo("OFF") == 0)
            {
              SelectedOilCycleFunction = false;
              fadeoutGeneralSetting(true);
            }
            else if(calFunc.compareTo("ON") == 0)
            {
              SelectedOilCycleFunction = true;
              fadeoutGeneralSetting(false);
            }
            jOilCycleFunctionCheckBox.setSelected(true);
            OilCycleFunctionSelected = jOilCycleFunctionCheckBox.isSelected();
            SettingFileLoaded = false;
            SettingFileName.setText("-----------------------");
          }
        }
      });
    }
    return jComboBoxOilCycleFunction;
  }

  private JCheckBox getJOilCycleFunctionCheckBox()
  {
    if(jOilCycleFunctionCheckBox == null)
    {
      jOilCycleFunctionCheckBox = new JCheckBox();
      jOilCycleFunctionCheckBox.setBounds(new Rectangle(496, 259, 20, 20));
      jOilCycleFunctionCheckBox.addActionListener(new java.awt.event.ActionListener()
      {
        @Override
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
          OilCycleFunctionSelected = jOilCycleFunctionCheckBox.isSelected();
        }
      });
    }
    return jOilCycleFunctionCheckBox;
  }

  private JPanel getJPanelOilseparatorMode()
  {
    if(jPanelOilseparatorMode == null)
    {
      jPanelOilseparatorMode = new JPanel();
      jPanelOilseparatorMode.setLayout(new GridBagLayout());
      jPanelOilseparatorMode.setBounds(new Rectangle(334, 102, 194, 107));
      Border etched = BorderFactory.createEtchedBorder();
      Border titled = BorderFactory.createTitledBorder(etched, "Oil separator mode:");
      jPanelOilseparatorMode.setBorder(titled);
    }
    return jPanelOilseparatorMode;
  }

  private JPanel getJPanelGeneralSettings()
  {
    if(jPanelGeneralSettings == null)
    {
      jPanelGeneralSettings = new JPanel();
      jPanelGeneralSettings.setBounds(new Rectangle(15, 210, 513, 361));
      jPanelGeneralSettings.setLayout(new GridBagLayout());
      Border etched = BorderFactory.createEtchedBorder();
      Border titled = BorderFactory.createTitledBorder(etched, "General settings:");
      jPanelGeneralSettings.setBorder(titled);
    }
    return jPanelGeneralSettings;
  }

  private JPanel getJPanelCommunicationSettings()
  {
    if(jPanelCommunicationSettings == null)
    {
      jPanelCommunicationSettings = new JPanel();
      jPanelCommunicationSettings.setBounds(new Rectangle(15, 4, 513, 95));
      jPanelCommunicationSettings.setLayout(new GridBagLayout());
      Border etched = BorderFactory.createEtchedBorder();
      Border titled = BorderFactory.createTitledBorder(etched, "Communication settings:");
      jPanelCommunicationSettings.setBorder(titled);
    }
    return jPanelCommunicationSettings;
  }



  private JButton getJOpenFileButton()
  {
    // Lets the user pick a bootload file and checks its first line before enabling 'Start
    // bootload'. The file chooser is created under the system look and feel, which is switched
    // back right after. The reader stays open after the first line, ready for
    // HandleBootloadSequence.
    if(jOpenFileButton == null)
    {
      jOpenFileButton = new JButton("Open a file...", Graphics.OpenImage);
      jOpenFileButton.setBounds(new Rectangle(16, 24, 134, 26));
      jOpenFileButton.addActionListener(new java.awt.event.ActionListener()
      {
        @Override
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
          int returnVal;
          LookAndFeel savedLookAndFeel = UIManager.getLookAndFeel();
          try
          {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
          }
          catch(ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ee)
          {
            ee.printStackTrace();
          }

          JFileChooser fc = new JFileChooser(FileSystemView.getFileSystemView().getDefaultDirectory());
          try
          {
            UIManager.setLookAndFeel(savedLookAndFeel);
          }
          catch(UnsupportedLookAndFeelException ee)
          {
            ee.printStackTrace();
          }

          // Starts in the path stored under 'LastKnownLoad: ' in ConfigurationFilePath, as
          // ValdeZa_2.extractLineFromFile returns it; the new choice is stored back through
          // ValdeZa_2.replaceLine.
          String openFilePath = ValdeZa_2.extractLineFromFile(ConfigurationFilePath, "LastKnownLoad: ");
          File dirFile = new File(openFilePath);
          fc.setCurrentDirectory(dirFile);
          fc.setAcceptAllFileFilterUsed(false);
          fc.resetChoosableFileFilters();
          fc.addChoosableFileFilter(new BlfFileFilter());
          fc.setSelectedFile(new File(""));

          returnVal = fc.showOpenDialog(HBOC.this.getJPanelBootload());

          if(returnVal == JFileChooser.APPROVE_OPTION)
          {
            // A file left open by an earlier choice is closed before the new one is opened.
            if(FileSelected)
            {
              try
              {
                inputReader.close();
              }
              catch(IOException e1)
              {
                e1.printStackTrace();
              }
            }
            File file = fc.getSelectedFile();
            ValdeZa_2.replaceLine(ConfigurationFilePath, "LastKnownLoad: ", "LastKnownLoad: " + file);
            try
            {
              // BootloadFail runs first to reset the page counters and buffer, and it clears
              // FileSelected before the new reader is assigned.
              BootloadFail();
              inputReader = new BufferedReader(new FileReader(file));
              FileSelected = true;
              ReadFileFinish = false;
              try
              {
                int temp = 0;
                int RECTYPE;
                String line = inputReader.readLine();
                // The first line must be exactly 15 characters long with record type 2 in
                // characters 7 and 8; any other file is rejected and closed.
                if(line != null && line.length() == 15)
                {
                  String tempString = null;
                  tempString = line.substring(7, 9);
                  // Two hex characters to a number: '02' gives 0 × 16 + 2 = 2.
                  temp = Character.digit(tempString.charAt(0), 16) * 16;
                  temp += Character.digit(tempString.charAt(1), 16);
                  RECTYPE = temp;
                  if(RECTYPE != 2)
                  {
                    JOptionPane.showMessageDialog(null, "Wrong file", "alert", JOptionPane.ERROR_MESSAGE);
                    inputReader.close();
                  }
                  else
                  {
                    try
                    {
                      BootloadtextPane.setText("");
                      // BootloadDoc is set only here; the log is cleared and starts with the
                      // file's name and full path.
                      BootloadDoc = BootloadtextPane.getStyledDocument();
                      BootloadDoc.insertString(0, "Bootload file selected: " + file.getName() + "\n\n", null);
                      BootloadDoc.insertString(BootloadDoc.getLength(), file.getAbsolutePath() + "\n\n", null);
                    }
                    catch(BadLocationException e1) //Can not happen, because the string location is made upon length of the string
                    {

                    }
                    jUpgradeSoftware.setEnabled(true);
                    PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");
                  }
                }
                else
                {
                  JOptionPane.showMessageDialog(null, "Wrong file", "alert", JOptionPane.ERROR_MESSAGE);
                  inputReader.close();
                }
              }
              catch(IOException e1)
              {
                e1.printStackTrace();
              }
            }
            catch(FileNotFoundException e1)
            {
              e1.printStackTrace();
            }
          }
        }
      });
    }
    return jOpenFileButton;
  }

  private JButton getJUpgradeSoftware()
  {
    // 'Start bootload'. It is enabled only after a valid file is opened and disabled again when
    // pressed, so each opened file starts one transfer.
    if(jUpgradeSoftware == null)
    {
      jUpgradeSoftware = new JButton("Start bootload");
      jUpgradeSoftware.setBounds(new Rectangle(16, 109, 134, 26));
      jUpgradeSoftware.setEnabled(false);
      jUpgradeSoftware.addActionListener(new java.awt.event.ActionListener()
      {
        @Override
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
          if(serialPortHandler != null)
          {
            StopGetConfigurationsTimer();
            StopNoReplyTimer();
            timer5.cancel();
            timer6.cancel();
            // Task 8 builds the start frame 800 ms later; polling and the watchdog were stopped
            // just before.
            TimerToDo(800,8);
            try
            {
              BootloadDoc.insertString(BootloadDoc.getLength(), "Start bootloading: 112 pages with 128 bytes - 14336 bytes total" + "\n", null);
            }
            catch(BadLocationException e1) //Can not happen, because the string location is handled upon length
            {

            }
            jUpgradeSoftware.setEnabled(false);
          }
          else
          {
            JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
          }
        }
      });
    }
    return jUpgradeSoftware;
  }

  /**
   * Called for each sequence-number reply. On a match it clears the fail count, fills BootloadData
   * with the next 128-byte page from the file (or all 0xFF once the file is finished), adds the
   * page to BootloadChecksum and advances sequenceNumber. On a mismatch it counts a failure. While
   * fewer than ten failures are counted it sends BootloadData, so a mismatch resends the previous
   * page.
   */
  private void HandleBootloadSequence()
  {
    String line = null;
    int i = 0;
    int temp;

    try
    {
      if(receivedSequenceNumber == sequenceNumber)
      {
        sequenceNumberFailCounter = 0;
        if(!ReadFileFinish)
        {
          // Moves the bytes read past the previous page to the front; dataCount is their count.
          // With 20-byte records the first page takes 7 records, 140 bytes, leaving 12 to be
          // carried here.
          System.arraycopy(BootloadData, FLASH_PAGE_SIZE, BootloadData, 0, dataCount);
          line = inputReader.readLine();
          do
          {
            int length = line.length();
            temp = 0;
            int RECTYPE;
            String tempString = null;
            tempString = line.substring(7, 9);
            temp = Character.digit(tempString.charAt(0), 16) * 16;
            temp += Character.digit(tempString.charAt(1), 16);
            RECTYPE = temp;
            // Record type 0 is data. The data bytes start at character 9 and stop before the last
            // two characters, which are the record's own checksum.
            if(RECTYPE == 0)
            {
              for(i = 9; i < (length - 2); i += 2)
              {
                tempString = line.substring(i, (i + 2));
                temp = Character.digit(tempString.charAt(0), 16) * 16;
                temp += Character.digit(tempString.charAt(1), 16);
                int RECDATA = temp;//value
                BootloadData[dataCount++] = (byte) RECDATA;
              }
            }
            else if(RECTYPE == 3)
            {
              ReadFileFinish = true;
              inputReader.close();
              if(dataCount < FLASH_PAGE_SIZE)
              {
                for(int count = dataCount; count < FLASH_PAGE_SIZE; count++)
                {
                  BootloadData[dataCount] = -1;
                  dataCount++;
                }
              }
            }
            // Lines keep being read until a full page is collected. Bytes past the page end are
            // moved to the start of the next page.
            if(dataCount < FLASH_PAGE_SIZE)
            {
              line = inputReader.readLine();
            }
          } while(dataCount < FLASH_PAGE_SIZE);
          // What remains above 128 is the carry-over for the next call.
          dataCount -= FLASH_PAGE_SIZE;
        }
        else
        {
          // Once the file is finished, every further page is all 0xFF.
          for(int count = 0; count < FLASH_PAGE_SIZE; count++)
          {
            BootloadData[count] = -1;
          }
        }
        // Adds 0xFFFF - b for each byte b of the page, kept to 16 bits. An all-0xFF page changes
        // the sum by 128 × 0xFF00, which is 0x8000 modulo 65536.
        for(int count = 0; count < FLASH_PAGE_SIZE; count++)
        {
          if(BootloadData[count] < 0)
          {
            temp = 256 + BootloadData[count];
            BootloadChecksum += temp ^ 0xFFFF;
          }
          else
          {
            BootloadChecksum += BootloadData[count] ^ 0xFFFF;
          }
          BootloadChecksum &= 0xFFFF;
        }
        sequenceNumber++;
      }
      else
      {
        sequenceNumberFailCounter++;
        sequenceNumberRetriesFailCounter++;
        
        if(sequenceNumberFailCounter >= 10)
        {
          try
          {
            BootloadDoc.insertString(BootloadDoc.getLength(), "Bootloading fail" + " - " + "Could not program page " + receivedSequenceNumber + ". Have been trying for 10 times." + "\n", null);
            BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading" + "\n", null);
            BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'" + "\n", null);
          }
          catch(BadLocationException e)
          {

          }
          BootloadFail();
        }
      }
      // At ten failures BootloadFail has already run, so nothing more is sent.
      if(sequenceNumberFailCounter < 10)
      {
        SendTheBootMessage();
      }

    }
    catch(IOException e1)
    {
      e1.printStackTrace();
    }
  }

  /**
   * Answers the sensor's 'started' reply with 0x02, 0x00 when a file is open; otherwise it only
   * writes to the log that the file must be opened again.
   */
  private void SendBootloadStart()
  {
    if(serialPortHandler != null)
    {
      if(FileSelected)
      {
        OutputStream outStream = serialPortHandler.getSerialOutputStream();
        try
        {
          outStream.write(2);
          outStream.write(0);
          resetUartStateMachine();
          outputStreamFailCounter = 0;
        }
        catch(IOException e1)
        {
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
        try
        {
          BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'" + "\n", null);
        }
        catch(BadLocationException e)
        {

        }
      }
    }
  }

  /**
   * Writes one 0x02 byte after a successful bootload; nothing else follows from the tool.
   */
  private void SendBootloadFinish()
  {
    if(serialPortHandler != null)
    {
      OutputStream outStream = serialPortHandler.getSerialOutputStream();
      try
      {
        outStream.write(2);
        outputStreamFailCounter = 0;
      }
      catch(IOException e1)
      {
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
   * Closes the file and resets sequenceNumber and the checksum. An IOException from closing a
   * reader that is already closed is ignored.
   */
  private void BootloadSuccess()
  {
    sequenceNumber = 0;
    BootloadChecksum = 0;
    ReadFileFinish = true;
    try
    {
      inputReader.close();
    }
    catch(IOException e)
    {
      //nothing to be done here, file should be closed already.
    }
    resetUartStateMachine();
    SendBootloadFinish();
  }

  /**
   * Returns all bootload state to idle: page number, checksum, buffer count, retry counters and
   * the open file. 'Start bootload' is not re-enabled here; only opening a file does that.
   */
  private void BootloadFail()
  {
    sequenceNumber = 0;
    BootloadChecksum = 0;
    ReadFileFinish = true;
    if(FileSelected)
    {
      try
      {
        inputReader.close();
      }
      catch(IOException e1)
      {
        e1.printStackTrace();
      }
    }
    FileSelected = false;
    BytesSend = 0;
    dataCount = 0;
    sequenceNumberRetriesFailCounter = 0;
    sequenceNumberKeepAliveCounter = 0;
    if(serialPortHandler != null)
    {
      resetUartStateMachine();
    }
    PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");
  }

  /**
   * Writes 0xAE, then the low and then the high byte of BootloadChecksum; a sum of 0x8000 goes out
   * as AE 00 80.
   */
  private void SendTheChecksum()
  {
    if(serialPortHandler != null)
    {
      OutputStream outStream = serialPortHandler.getSerialOutputStream();
      byte[] checksumData = new byte[2];

      checksumData[0] = (byte) (BootloadChecksum);
      checksumData[1] = (byte) (BootloadChecksum >> 8);
      try
      {
        outStream.write(0xAE);
        outStream.write(checksumData, 0, 2);
        resetUartStateMachine();
        outputStreamFailCounter = 0;
      }
      catch(IOException e1)
      {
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
   * Writes 0xAE and the first 128 bytes of BootloadData as one page, then restarts timer 10, so a
   * page with no answer within 1000 ms is resent.
   */
  private void SendTheBootMessage()
  {
    if(serialPortHandler != null)
    {
      OutputStream outStream = serialPortHandler.getSerialOutputStream();
      try
      {
        outStream.write(0xAE);
        outStream.write(BootloadData, 0, FLASH_PAGE_SIZE);
        resetUartStateMachine();
        outputStreamFailCounter = 0;
      }
      catch(IOException e1)
      {
        outputStreamFailCounter++;
        if(outputStreamFailCounter >= gOutputStreamFailNumber)
        {
          HandleOutputStreamError();
        }
        e1.printStackTrace();
      }
      timer10.cancel();
      TimerToDo(1000,10);
    }
  }
    
	/**
	 * This method initializes jSaveFileButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJSaveFileButton() {
		// Writes the current field values to a text settings file, one value per line, in a fixed
		// order that getJRestoreSettingButton reads back. A name without '.hbp' must use only
		// letters, digits and _ ( ) space + - & %, and gets '.hbp' appended; a name that already
		// contains '.hbp' is not checked.
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings file", Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(20, 428, 165, 35));
			jSaveFileButton.addActionListener(new java.awt.event.ActionListener() {
                @Override
				public void actionPerformed(ActionEvent e) {
                    LookAndFeel savedLookAndFeel = UIManager.getLookAndFeel(); //save current look and feel to restore it after creating the file chooser
                    try {UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ee) {ee.printStackTrace();}
                    JFileChooser fc = new JFileChooser();
					String openFilePath = ValdeZa_2.extractLineFromFile(ConfigurationFilePath, "LastKnownLoad: ");
                    fc.setCurrentDirectory(new File(ValdeZa_2.getFolderPath(openFilePath))); //Set current open filepath using the last known load path from the configuration file.
                    try {UIManager.setLookAndFeel(savedLookAndFeel);} catch (UnsupportedLookAndFeelException ee) {ee.printStackTrace();}
                    fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.setSelectedFile(new File(""));  //Reset the filename on the browser 
					fc.addChoosableFileFilter(new TextFileFilter());
					int returnVal = fc.showSaveDialog(getJPanelDiagnostic());
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						File fileToSave = fc.getSelectedFile();
                        String filePath = fileToSave.getPath();
                        ValdeZa_2.replaceLine(ConfigurationFilePath, "LastKnownLoad: ",  "LastKnownLoad: " + fileToSave); //store last file source path
						String fileName = fc.getSelectedFile().getName();
                        boolean NonCharactorOrDigitFound = false;
                        if (fileName.indexOf(".hbp") == -1) {
							for (int i = 0; i < fileName.length(); i++) {
								if (!Character.isDigit(fileName.charAt(i)) && !Character.isLetter(fileName.charAt(i))) {
                                    if (fileName.charAt(i) != '_')
                                        if (fileName.charAt(i) != '(')
                                            if (fileName.charAt(i) != ')')
                                                if (fileName.charAt(i) != ' ')
                                                    if (fileName.charAt(i) != '+')
                                                        if (fileName.charAt(i) != '-')
                                                            if (fileName.charAt(i) != '&')
                                                                if (fileName.charAt(i) != '%')
                                                                    NonCharactorOrDigitFound = true;
                                }
							}
						}
                        if (NonCharactorOrDigitFound) {
                            JOptionPane.showMessageDialog(null, "Filename must not contain following characters: !'#¤%&<>|=?~", "alert", JOptionPane.ERROR_MESSAGE);
                        } else {
						
							if (fileName.indexOf(".hbp") == -1) {
								fileToSave = new File(filePath+".hbp");
							}
							try {
								outputWriter = new BufferedWriter(new FileWriter(fileToSave));
								//Save HBOC header
								outputWriter.write("HBOC Setting file");
								outputWriter.newLine();						
				
								//Save evt change lubricant relay cycle time
								outputWriter.write(jTextPaneChangeOilCycleTime.getText());
								outputWriter.newLine();
								//Save evt change lubricant relay (lubricant injection time)
								outputWriter.write(jTextPaneChangeOilValveOpen.getText());
								outputWriter.newLine();
					
								//Save evt change lubricant relay output control
				                if (SelectedOilCycleFunction) outputWriter.write("ON");
								else outputWriter.write("OFF");
								outputWriter.newLine();

								//save Oil detection hysteseres
								outputWriter.write(jTextPaneLevelDetectionHysterese.getText());
								outputWriter.newLine();
			     
								//Save POIU sensor delay
								outputWriter.write(jTextPaneChangeOilSensorDelay.getText());
								outputWriter.newLine();
 
								//Save oil separator control and alarm delay
								//Control
								outputWriter.write(jComboBoxOilSeparatorControl.getSelectedItem().toString());
								outputWriter.newLine();
								//Alarm delay
								outputWriter.write(jTextPaneOilSeparatorAlarmDelay.getText());
								outputWriter.newLine();
								
								//Save "Number of cycle" to be reached before evt change lubricant relay should give an alarm
								outputWriter.write(jTextPaneChangeAlarmNumberCycle.getText());  //Number of cycle before alarm
								outputWriter.newLine();
								//Save evt change lubricant relay alarm delay
								outputWriter.write(jTextPaneChangeAlarmDelay.getText());
								outputWriter.newLine(); 

								//Save ON/OFF for the calibration function
								if(SelectedCalibrationFunction) outputWriter.write("ON");
								else outputWriter.write("OFF");
								outputWriter.newLine();
								
								//Save change lubricant relay alarm signal
								if(SelectedSwitchControl) {
									// Saves the word shown in the combo: in Switch mode true means
									// NO; in any other mode true means NC.
									if(SelectedAlarmOutputSignal) outputWriter.write("NO");
									else outputWriter.write("NC");
								} else {
									if(SelectedAlarmOutputSignal) outputWriter.write("NC");
									else outputWriter.write("NO");
								}
								outputWriter.newLine(); 
				      
								//Save digital filter constant
								outputWriter.write(jTextPaneFilterFunctionConstant.getText());
								outputWriter.newLine();
								//Save ON/OFF for the Run-in signal
								if(SelectedRunInSignal) outputWriter.write("ON");
								else outputWriter.write("OFF");
								outputWriter.newLine();
								//Save trigger point
				                outputWriter.write(SetTriggerPointValue.getText());
								outputWriter.newLine();								
								
								// The admin marker tells the loader whether two compensation value
								// lines follow.
								if (administratorRights) {  //Settings privilege
				                   outputWriter.write("ADMINSettingsTrue");
								   outputWriter.newLine();
								   outputWriter.write(COMPosValue.getText());
								   outputWriter.newLine();
								   outputWriter.write(COMNegValue.getText());
								   outputWriter.newLine();
								} else {
								   outputWriter.write("ADMINSettingsFalse");
								   outputWriter.newLine();
								}

								//Save HBOR setting
								outputWriter.write(getComboBoxVersion().getSelectedItem().toString());
								outputWriter.newLine();
								outputWriter.write(textFieldZeroCalibration.getText());
								outputWriter.newLine();
								outputWriter.write(textFieldMaxCalibration.getText());
								outputWriter.newLine();
								outputWriter.write(textFieldHborTriggerSetPoint.getText());
								outputWriter.newLine();
								outputWriter.write(textFieldHborHysteresisPoint.getText());
								outputWriter.newLine();
						
							} catch (IOException e1) {
								e1.printStackTrace();
								JOptionPane.showMessageDialog(null, "The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!", "alert", JOptionPane.ERROR_MESSAGE);
							} finally {
								// Flushes and closes the writer even after a failed write; the
								// field keeps pointing at the closed writer.
								try {
									if (outputWriter != null) {
										outputWriter.flush();
										outputWriter.close();
									}
								} catch (IOException ex) {
									ex.printStackTrace();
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
	 * Reads a file written by the save button, after checking that the first line is 'HBOC Setting
	 * file'. Each value goes into its field and every row it sets is ticked, so the next 'Save to
	 * sensor' sends them.
	 */
	private JButton getJRestoreSettingButton() {
		if (jRestoreSettingButton == null) {
			jRestoreSettingButton = new JButton("Load settings file",Graphics.OpenImage);
			jRestoreSettingButton.setBounds(new Rectangle(197, 428, 165, 35));
			jRestoreSettingButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The file chooser is created with the system look and feel, then the previous one is restored
					LookAndFeel savedLookAndFeel = UIManager.getLookAndFeel();
					try {    				      			
						UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ee) {
						ee.printStackTrace();
					}
					final JFileChooser fc = new JFileChooser();
					
					try {
						String openFilePath = ValdeZa_2.extractLineFromFile(ConfigurationFilePath,"LastKnownLoad: ");
						fc.setCurrentDirectory(new File(ValdeZa_2.getFolderPath(openFilePath)));
					}catch (NullPointerException e1) {
						fc.setCurrentDirectory(FileSystemView.getFileSystemView().getHomeDirectory());
					}
					try {
						UIManager.setLookAndFeel(savedLookAndFeel);
					} catch (UnsupportedLookAndFeelException ee) {
						ee.printStackTrace();
					}
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.setSelectedFile(new File(""));
			    	fc.addChoosableFileFilter(new TextFileFilter());
			    	int returnVal = fc.showOpenDialog(getJPanelDiagnostic());
			    	if (returnVal == JFileChooser.APPROVE_OPTION) {
			    		File file = fc.getSelectedFile();
			    		
			    		ValdeZa_2.replaceLine(ConfigurationFilePath,"LastKnownLoad: ", "LastKnownLoad: "+file);
						String line = null;
						try {
							BufferedReader inputReader = new BufferedReader(new FileReader(file));
							try {
								line = inputReader.readLine();
								
							    if(line.compareTo("HBOC Setting file") == 0)
							    {
							    	// OilCyclePeriods
									line = inputReader.readLine();
									// setText runs the field's listener, which ticks the box and
									// clears SettingFileLoaded. The box is set again explicitly
									// here, and SettingFileLoaded becomes true only at the end.
									jTextPaneChangeOilCycleTime.setText(line);
									jOilCyclePeriodsCheckBox.setSelected(true);
									OilCycleSelected = jOilCyclePeriodsCheckBox.isSelected();
									
									// Oil Valve Open Time
									line = inputReader.readLine();
									jTextPaneChangeOilValveOpen.setText(line);
									jOilValveTimeCheckBox.setSelected(true);
									OilValveOpenTimeSelected = jOilValveTimeCheckBox.isSelected();
									
									// OilCycle Function
									line = inputReader.readLine();
									if(line.compareTo("ON") == 0)
									{
										jComboBoxOilCycleFunction.setSelectedIndex(0);
										SelectedOilCycleFunction = true; 
										fadeoutGeneralSetting(false);
									}
									else
									{
										jComboBoxOilCycleFunction.setSelectedIndex(1);
										SelectedOilCycleFunction = false;
										fadeoutGeneralSetting(true);
									}
									
									// Level Detection Hysterese
									line = inputReader.readLine();
									jTextPaneLevelDetectionHysterese.setText(line);
									jLevelDetectHystereseCheckBox.setSelected(true);
									LevelDetectHystereseSelected = jLevelDetectHystereseCheckBox.isSelected();
									
									// Oil Sensor Prel Delay
									line = inputReader.readLine();
									jTextPaneChangeOilSensorDelay.setText(line);
									jOilSensorDelayCheckBox.setSelected(true);
									OilSensorPrelDelaySelected = jOilSensorDelayCheckBox.isSelected();
									
									// Oil Separator Control
									line = inputReader.readLine();
									// The mode name chooses the combo index and sets the mode
									// flags and rows directly. A name not in the four cases leaves
									// the mode unchanged.
									if(line.compareTo("Separator") == 0)
									{
										jComboBoxOilSeparatorControl.setSelectedIndex(1);
										SelectedOilSeparatorControl = true;
										SelectedSwitchControl = false;
										SetCompressorSettings(true);
									}
									else if(line.compareTo("Compressor") == 0)
									{
										jComboBoxOilSeparatorControl.setSelectedIndex(0);
										SelectedOilSeparatorControl = false;
										SelectedSwitchControl = false;
										SetCompressorSettings(false);
									}
									else if(line.compareTo("Switch") == 0)
									{
										jComboBoxOilSeparatorControl.setSelectedIndex(2);
										SelectedOilSeparatorControl = false;
										SelectedSwitchControl = true;
										SetCompressorSettings(false);
									}
									else if(line.compareTo("Oil return") == 0)
									{
										jComboBoxOilSeparatorControl.setSelectedIndex(3);
										SelectedOilSeparatorControl = false;
										SelectedSwitchControl = false;
										SelectedHborControl = true;
										SetCompressorSettings(false);
									}
									
									// Oil Separator Control Alarm delay
									line = inputReader.readLine();
									jTextPaneOilSeparatorAlarmDelay.setText(line);
									// In Separator mode the separator delay is ticked for sending
									// and the compressor alarm delay and alarm output are not; in
									// the other modes it is the reverse.
									if(SelectedOilSeparatorControl == true)
									{
										jOilSeparatorAlarmDelayCheckBox.setSelected(true);
									}
									else if(SelectedOilSeparatorControl == false || SelectedSwitchControl == true)
									{
										jOilSeparatorAlarmDelayCheckBox.setSelected(false);
									}
									OilSeparatorAlarmDelaySelected = jOilSeparatorAlarmDelayCheckBox.isSelected();
									
									// Alarm Number Of Cycle
									line = inputReader.readLine();
									jTextPaneChangeAlarmNumberCycle.setText(line);
									jAlarmNumberOfCycleCheckBox.setSelected(true);
									AlarmNumberOilCycleSeleceted = jAlarmNumberOfCycleCheckBox.isSelected();
									
									// Alarm Delay
									line = inputReader.readLine();
									jTextPaneChangeAlarmDelay.setText(line);
									
									if(SelectedOilSeparatorControl == true)
									{
										jAlarmDelayCheckBox.setSelected(false);
									}
									else if(SelectedOilSeparatorControl == false || SelectedSwitchControl == true)
									{
										jAlarmDelayCheckBox.setSelected(true);
									}
									AlarmDelaySelected = jAlarmDelayCheckBox.isSelected();
									
									//Calibration 
									line = inputReader.readLine();
									if(line.compareTo("ON") == 0)
									{
										jComboBoxCalibrationFunction.setSelectedIndex(1);
										SelectedCalibrationFunction = true; 
									}
									else
									{
										jComboBoxCalibrationFunction.setSelectedIndex(0);
										SelectedCalibrationFunction = false;
									}
									
									// Alarm Output Signal
									line = inputReader.readLine();
									if(SelectedSwitchControl == true)
									{
										// Converts the saved word back using the same Switch-mode
										// inversion the save handler used.
										if(line.compareTo("NO") == 0)
										{
											jComboBoxAlarmOutputSignal.setSelectedIndex(1);
											SelectedAlarmOutputSignal = true;
										}
										else
										{
											jComboBoxAlarmOutputSignal.setSelectedIndex(0);
											SelectedAlarmOutputSignal = false;
										}
									}
									else
									{
										if(line.compareTo("NO") == 0)
										{
											jComboBoxAlarmOutputSignal.setSelectedIndex(1);
											SelectedAlarmOutputSignal = false;
										}
										else
										{
											jComboBoxAlarmOutputSignal.setSelectedIndex(0);
											SelectedAlarmOutputSignal = true;
										}	
									}
									
									if(SelectedOilSeparatorControl == true)
									{
										jAlarmOutputSignalCheckBox.setSelected(false);
									}
									else if(SelectedOilSeparatorControl == false || SelectedSwitchControl == true)
									{
										jAlarmOutputSignalCheckBox.setSelected(true);
									}
									SelectedAlarmOutputSignalSelected = jAlarmOutputSignalCheckBox.isSelected();
									
									// Filter Function constant
									line = inputReader.readLine();
									jTextPaneFilterFunctionConstant.setText(line);
									jFilterFunctionCheckBox.setSelected(true);
									FilterFunctionConstSelected = jFilterFunctionCheckBox.isSelected();
									
									// RunInSignal
									line = inputReader.readLine();
									if(line.compareTo("ON") == 0)
									{
										RunInComboBox.setSelectedIndex(1);
										SelectedRunInSignal = true; 
									}
									else
									{
										RunInComboBox.setSelectedIndex(0);
										SelectedRunInSignal = false;
									}
									
									// SetTriggerPoint
									line = inputReader.readLine();
									SetTriggerPointValue.setText(line);
									SetTriggerPointCheckBox.setSelected(true);
									SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();
									
									line = inputReader.readLine();
									// With 'ADMINSettingsTrue' two compensation value lines
									// follow; any other marker means the next line is the version.
									if(line.compareTo("ADMINSettingsTrue") == 0)
									{
										// COMPosValue
										line = inputReader.readLine();
										COMPosValue.setText(line);
										jCOMPosValueCheckbox.setSelected(true);
										COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
										
										// COMNegValue
										line = inputReader.readLine();
										COMNegValue.setText(line);
										jCOMNegValueCheckbox.setSelected(true);
										COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
									}
									
									
									line = inputReader.readLine();
									// Selects the version by name; when this changes the
									// selection, the combo's item listener ticks AC mode.
									getComboBoxVersion().setSelectedItem(line);
									
									
									line = inputReader.readLine();
									// Each of the four calibration and trigger values is compared
									// with the value already in its field. If the two differ, the
									// matching edit checkbox is ticked and the field is made
									// editable so the loaded value can be seen and changed.
									// Text that is not a number, such as the placeholder dashes,
									// is compared as plain text.
									if(calibrationValueDiffers(line, textFieldZeroCalibration.getText()))
									{
										chckbxEditSpanAndMax.setSelected(true);
										textFieldZeroCalibration.setEditable(true);
									}
									else
									{
										getChckbxEditSpanAndMax().setSelected(false);
									}

									textFieldZeroCalibration.setText(String.format(Locale.US, line));
									
									line = inputReader.readLine();
									if(calibrationValueDiffers(line, textFieldMaxCalibration.getText()))
									{
										chckbxEditSpanAndMax.setSelected(true);
										textFieldMaxCalibration.setEditable(true);
										
									}
									else
									{
										getChckbxEditSpanAndMax().setSelected(false);
									}
									textFieldMaxCalibration.setText(String.format(Locale.US, line));

									line = inputReader.readLine();
									if(calibrationValueDiffers(line, textFieldHborTriggerSetPoint.getText()))
									{
										chckbxEditHborSetAndHys.setSelected(true);
										textFieldHborTriggerSetPoint.setEditable(true);
										
									}
									else
									{
										chckbxEditHborSetAndHys.setSelected(false);
									}
									textFieldHborTriggerSetPoint.setText(String.format(Locale.US, line));

									line = inputReader.readLine();
									if(calibrationValueDiffers(line, textFieldHborHysteresisPoint.getText()))
									{
										chckbxEditHborSetAndHys.setSelected(true);
										textFieldHborHysteresisPoint.setEditable(true);
									}
									else
									{
										chckbxEditHborSetAndHys.setSelected(false);
									}
									textFieldHborHysteresisPoint.setText(String.format(Locale.US, line));

									
									// Marks the fields as coming from this file; the next manual
									// edit clears the mark and blanks the file name.
									SettingFileLoaded = true;
									SettingFileName.setText(file.getName());
									JOptionPane.showMessageDialog(null, "                                         Loading HBOC settings successfully\n"
											+ "Press 'Save to sensor' on 'Basic settings' page to update the sensor configuration",
											   "Success", JOptionPane.INFORMATION_MESSAGE);
							    } 
							    else 
							    {
							    	JOptionPane.showMessageDialog(null, "Wrong HBOC setting file", "alert", JOptionPane.ERROR_MESSAGE);
		
							    }
							} catch (IOException e1) {
								e1.printStackTrace();
							} finally {
								try {
									inputReader.close();
								} catch (IOException e3) {
									e3.printStackTrace();
								}
							}
						} catch (FileNotFoundException e2) {
							e2.printStackTrace();
						}
					}
				}

			});    
		}
		return jRestoreSettingButton;
	}
	
	/**
	 * Compares as numbers first, so '12.50' and '12.5' count as equal. If either text is not a
	 * number, as with '--', the two strings are compared as they are.
	 */
	private boolean calibrationValueDiffers(String fileValue, String fieldValue) {
		try {
			return Float.parseFloat(fileValue) != Float.parseFloat(fieldValue);
		} catch (NumberFormatException e) {
			return !fileValue.equals(fieldValue);
		}
	}

	private JComboBox<String> getJComboBoxAlarmOutputSignal() {
		if (jComboBoxAlarmOutputSignal == null) {
			// Items NC (0) and NO (1). The stored SelectedAlarmOutputSignal, sent as option 11
			// with 1 for true, means NO in Switch mode and NC in every other mode.
			jComboBoxAlarmOutputSignal = new JComboBox<String>();
			jComboBoxAlarmOutputSignal.setBounds(new Rectangle(386, 307, 100, 25));
			jComboBoxAlarmOutputSignal.addItem("NC");
			jComboBoxAlarmOutputSignal.addItem("NO");
			jComboBoxAlarmOutputSignal.setToolTipText("<html>Is selected depending on whether the magnetic valve has the contact function NC or NO <br>"
					+ "(Normally closed/Normally open)<html>");
					jComboBoxAlarmOutputSignal.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected = jComboBoxAlarmOutputSignal.getSelectedIndex(); 
					if(IsItemSelected >= 0)
					{
						String calFunc = jComboBoxAlarmOutputSignal.getItemAt(jComboBoxAlarmOutputSignal.getSelectedIndex()).toString();
						if(calFunc.compareTo("NO") == 0)
						{
							if(SelectedSwitchControl)
							{
								SelectedAlarmOutputSignal = true;
							}
							else
							{
								SelectedAlarmOutputSignal = false;
							}
						}
						else if(calFunc.compareTo("NC") == 0)
						{
							if(SelectedSwitchControl)
							{
								SelectedAlarmOutputSignal = false;
							}
							else
							{
								SelectedAlarmOutputSignal = true;
							}
						}
						
						jAlarmOutputSignalCheckBox.setSelected(true);
						SelectedAlarmOutputSignalSelected = jAlarmOutputSignalCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return jComboBoxAlarmOutputSignal;
	}
	
	private JCheckBox getJAlarmOutputSignalCheckBox() {
		if (jAlarmOutputSignalCheckBox == null) {
			jAlarmOutputSignalCheckBox = new JCheckBox();
			jAlarmOutputSignalCheckBox.setBounds(new Rectangle(496, 309, 20, 20));
			jAlarmOutputSignalCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SelectedAlarmOutputSignalSelected = jAlarmOutputSignalCheckBox.isSelected();
				}
			});
		}
		return jAlarmOutputSignalCheckBox;
	}

	private JTextField getJTextPaneFilterFunctionConstant() {
		if (jTextPaneFilterFunctionConstant == null) {
			// Filter constant in seconds, default 5, valid 0 to 30, sent as option 12. Its
			// listener has no Fadeout guard, so every change ticks the row.
			jTextPaneFilterFunctionConstant = new JTextField();
			jTextPaneFilterFunctionConstant.setBounds(new Rectangle(25, 407, 100, 25));
			jTextPaneFilterFunctionConstant.setText("5");
			jTextPaneFilterFunctionConstant.setToolTipText("<html>An average measurement is made in programmed seconds.<br>This can be increased in case of unstable measurement.<html>");
			jTextPaneFilterFunctionConstant.getDocument().addDocumentListener(new DocumentListener() {

				@Override
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jFilterFunctionCheckBox.setSelected(true); FilterFunctionConstSelected = jFilterFunctionCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jFilterFunctionCheckBox.setSelected(true); FilterFunctionConstSelected = jFilterFunctionCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					jFilterFunctionCheckBox.setSelected(true); FilterFunctionConstSelected = jFilterFunctionCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

			});
		}
		return jTextPaneFilterFunctionConstant;
	}

	private JCheckBox getJFilterFunctionCheckBox() {
		if (jFilterFunctionCheckBox == null) {
			jFilterFunctionCheckBox = new JCheckBox();
			jFilterFunctionCheckBox.setBounds(new Rectangle(135, 409, 20, 20));
			jFilterFunctionCheckBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					FilterFunctionConstSelected = jFilterFunctionCheckBox.isSelected();
				}
			});
		}
		return jFilterFunctionCheckBox;
	}

	/**
	 * Sets tooltip timing, the protocol and bootload state, and the serial receive callback, then
	 * builds the window through initialize.
	 */
	public HBOC() {
		super(0x8000);
		// Tooltips appear after 350 ms and stay for 60 s; the delay read first is overwritten.
		int initialDelay = ToolTipManager.sharedInstance().getInitialDelay();
		initialDelay = 350;
		ToolTipManager.sharedInstance().setInitialDelay(initialDelay);
		initialDelay = 60000;
		ToolTipManager.sharedInstance().setDismissDelay(initialDelay);
		outputWriter = null;
		FileSelected = false;
		SoftwareVersion = null;
		jPanelGeneralSettings = null;
		jPanelCommunicationSettings = null;
		jOpenFileButton = null;
		jUpgradeSoftware = null;
		PackageSend = null;
		jSaveFileButton = null;
		jRestoreSettingButton = null;
		SaveSettings = null;
		RestoreSettings = null;
		AlarmOutputSignal = null;
		jComboBoxAlarmOutputSignal = null;
		jAlarmOutputSignalCheckBox = null;
		UpdateSucces = null;
		FilterFunctionConstant = null;
		// 300 bytes: one 128-byte page plus room for data read past the end of the page.
		BootloadData = new byte[300];
		dataCount = 0;
		BootloadChecksum = 0;
		ReadFileFinish = true;
		sequenceNumber = 0;
		receivedSequenceNumber = 0;
		BytesSend = 0;
		sequenceNumberFailCounter = 0;
		sequenceNumberKeepAliveCounter = 0;
		sequenceNumberRetriesFailCounter = 0;
		BootloadFailureOccured = false;
		typeOfHW = false;
		typeOfSW = false;
		gOutputStreamFailNumber = 2;
		unknownFailCounter = 0;
		gUnknownSensorFailCounter_c = 2;
		gDefaultMissingResponse_c = 2;
		missingResponse = gDefaultMissingResponse_c;
		SendZeroCalibration = false;
		SendSPANCalibration = false;
		SendHborHysCalibration = false;
		SendHborSetCalibration = false;
		SensorIDInitial_c = 1;
		WAIT_STX = 0;
		GET_SENSOR_ID = 1;
		GET_PAYLOAD_LENGHT = 2;
		GET_DATA = 3;
		VALIDATE_CHECKSUM = 4;
		RecieveMsgState = WAIT_STX;
		payloadUartLenght = 0;
		dataCounter = 0;
		checkSum = 0;
		sensorIDCount = SensorIDInitial_c;
		sensorID = 0;
		BootloadtextPane = null;
		BootloadDoc = null;
		versionNumberAfter25012012Year = 0;
		versionNumberAfter25012012Month = 0;
		NotForThisSensorCounter = 0;
		AdministratorRights = false;
		GlobalSoftwareRelease = "";
		GlobalSoftwareVersionNumber = 0;
		OffsetCalibrateSelected = false;
		FLASH_PAGE_SIZE = 128;
		// Receive state machine: STX, sensor ID (2 bytes), payload length, payload, checksum
		Callback = new UartCallbackInterface() {
			// Called with each chunk of received bytes. A frame may span several calls, because
			// the state is kept in fields. Every byte restarts the 50 ms timeout of task 7 before
			// it is handled.
			public void update(byte[] readBuffer, int length) {
				int readBufIndex = 0;
				while (length != 0) {
					timer7.cancel();
					TimerToDo(50, 7);
					length--;
					switch(RecieveMsgState) {
						// The case labels are the literal values of WAIT_STX through
						// VALIDATE_CHECKSUM. An 0x02 byte starts a frame and resets the counters
						// and the running checksum.
						case 0: // WAIT_STX
							if (readBuffer[readBufIndex] == 0x02) {
								RecieveMsgState = GET_SENSOR_ID;
								payloadUartLenght = 0;
								dataCounter = 0;
								sensorIDCount = SensorIDInitial_c;
								sensorID = 0;
								checkSum = 0;
							}
							break;

						case 1: // GET_SENSOR_ID
							// Each ID and length byte adds 0xFFFF minus its unsigned value to
							// checkSum. The ID arrives low byte first: 0x00 then 0x80 gives
							// 0x8000. sensorIDCount starts at 1, so the first byte stores the low
							// byte and the second adds the high byte.
							if (readBuffer[readBufIndex] < 0) {
								int temp = 256 + readBuffer[readBufIndex];
								checkSum = checkSum + (temp^0xffff);
							} else {
								checkSum = checkSum + (readBuffer[readBufIndex]^0xffff);
							}
							checkSum = checkSum & 0xFFFF;
							int tempSens = readBuffer[readBufIndex];
							if(sensorIDCount-- != 0) {
								if (tempSens < 0) {
									sensorID = 256 + tempSens;
								} else {
									sensorID = tempSens;
								}
							} else {
								if (tempSens < 0) {
									// Addition binds before the shift, so this is (256 + tempSens)
									// << 8.
									sensorID = sensorID + (256 + tempSens<<8);
								} else {
									sensorID = sensorID + (tempSens<<8);
								}
								sensorIDCount = SensorIDInitial_c;

								RecieveMsgState = GET_PAYLOAD_LENGHT;
							}
							break;

						case 2: // GET_PAYLOAD_LENGHT
							if (readBuffer[readBufIndex] < 0) {
								int temp = 256 + readBuffer[readBufIndex];
								checkSum = checkSum + (temp^0xffff);
							} else {
								checkSum = checkSum + (readBuffer[readBufIndex]^0xffff);
							}
							checkSum = checkSum & 0xFFFF;
							// The length byte is read unsigned, 0 to 255.
							payloadUartLenght = (readBuffer[readBufIndex] & 0xFF);
							RecieveMsgState = GET_DATA;
							break;

						case 3: // GET_DATA
							// The remaining length is checked against payloadData.length - 2 on
							// every byte. A length too large for the buffer drops the frame
							// instead of writing past its end.
							if (payloadUartLenght < (payloadData.length - 2)) {
								// payloadUartLenght counts down. The first L bytes after the
								// length go into payloadData[0] to [L-1]. The next byte, the
								// checksum's low byte, is parked at payloadData[L], and the byte
								// after that reaches VALIDATE_CHECKSUM as the high byte.
								if (payloadUartLenght-- != 0) {
									if (readBuffer[readBufIndex] < 0) {
										int temp = 256 + readBuffer[readBufIndex];
										checkSum = checkSum + (temp^0xffff);
									} else {
										checkSum = checkSum + (readBuffer[readBufIndex]^0xffff);
									}
									checkSum = checkSum & 0xFFFF;
									payloadData[dataCounter++] = readBuffer[readBufIndex];
								} else {
									payloadData[dataCounter] = readBuffer[readBufIndex];
									RecieveMsgState = VALIDATE_CHECKSUM;
								}
								
							} else {
								resetUartStateMachine();
							}
							break;

						case 4: // VALIDATE_CHECKSUM
							int receivedChecksum = 0;
							// Rebuilds the received checksum from the parked low byte and this
							// high byte, and compares it with checkSum, the running sum over the
							// ID, length and payload bytes.
							if (payloadData[dataCounter] < 0) {
								int temp = (int)payloadData[dataCounter];
								temp = 256 + temp;
								receivedChecksum = temp;
							} else {
								receivedChecksum = payloadData[dataCounter];
							}
							if (readBuffer[readBufIndex] < 0) {
								int temp = (int)readBuffer[readBufIndex];
								temp = 256 + temp;
								receivedChecksum = receivedChecksum + (temp<<8);
							} else {
								receivedChecksum = receivedChecksum + (readBuffer[readBufIndex]<<8);
							}
							// A frame whose first payload byte is 0x23 (35, the answer to a set
							// frame) is accepted even when the checksums differ.
							if (checkSum == receivedChecksum || payloadData[0] == 0x23 ) {
								connectedSensorID = sensorID;
								timer7.cancel();
								// Frames from sensor 0x8000 are parsed; any other ID goes to
								// closeFrame, which closes the window at the second such frame.
								if(sensorID == 0x8000){
									UpdateSettings();
								} else {
									closeFrame();
								}

							}
							// Clears the first 300 bytes of payloadData, so the next frame starts
							// from zeros.
							for(int x = 0; x < 300; x++) {
								payloadData[x] = 0;
							}
							resetUartStateMachine();
							break;
						default:
							RecieveMsgState = WAIT_STX;
							break;
					}
					readBufIndex++;
				}
			}
		};
		AbsolutePath = System.getProperty("user.dir");
		ConfigurationFilePath = AbsolutePath + "\\prod.txt";
		initialize();
	}

	/**
	 * Sizes the window to 1300 × 721 when prod.txt exists, which also sets administratorRights,
	 * and to 805 × 721 otherwise, leaving the admin column at x 817 and beyond outside the window.
	 * It then centres the window and hides the admin controls.
	 */
	public void initialize() {
		int sizex = 1300;
		int sizey = 721;

		// -------------------------------------------------------------------------------------------------------
		// check prod.txt file exist if prod.txt <doesnot> exist then set size = 805 otherwise size = 1300
		// -------------------------------------------------------------------------------------------------------
		File cfgFile = new File(ConfigurationFilePath);
		if (cfgFile.exists()) {
			administratorRights = true;
		} else {
			sizex = 805;
		}

		this.setSize(sizex, sizey);
		this.setContentPane(getJContentPane());
		this.setTitle("HBOC Tool - Oil compressor/seperator controller");
		this.setResizable(false);
		this.setIconImage(Graphics.Icon);

		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();  
		int w = this.getSize().width;  
		int h = this.getSize().height;  
		// Centres the window: on a 1920-pixel-wide screen a 1300-pixel window gets x = (1920 -
		// 1300) / 2 = 310.
		int x = (dim.width - w) / 2;  
		int y = (dim.height - h) / 2;  
		this.setLocation(x, y);

		// Stores the button's normal background so UpdateSettings can put it back after the button
		// was turned green.
		DefaultColor = btnShowSensorSettings.getBackground();

		// Admin controls start hidden even when administratorRights is true; UpdateSettings shows
		// them once a sensor from February 2012 or later answers.
		enableAdministratorRights(false);
	}

    private JButton getBtnShowSensorSettings() {
        if (btnShowSensorSettings == null) {
            // Turns the button green and requests a refresh. The next configuration reply with
            // countDownForSync at 0 fills the fields and restores the colour.
            btnShowSensorSettings = new JButton();
            btnShowSensorSettings.setText("Show sensor settings");
            btnShowSensorSettings.setBounds(new Rectangle(25, 30, 155, 25));
            btnShowSensorSettings.setBounds(276, 40, 189, 25);
            btnShowSensorSettings.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    btnShowSensorSettings.setBackground(Color.GREEN.darker());
                    ShowConfigurationSelected = true;
                }
            });
        }
        return btnShowSensorSettings;
    }

    private JLabel getSettingFileName() {
        if (SettingFileName == null) {
            SettingFileName = new JLabel();
            SettingFileName.setText("-----------------------");
            SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
            SettingFileName.setBounds(new Rectangle(464, 602, 165, 15));
            SettingFileName.setBounds(25, 599, 249, 15);
        }
        return SettingFileName;
    }

    private JLabel getJTextPaneCOMPosValue() {
        if (jTextPaneCOMPosValue == null) {
            jTextPaneCOMPosValue = new JLabel();
            jTextPaneCOMPosValue.setText("Comp. pos. value:");
            jTextPaneCOMPosValue.setBounds(new Rectangle(25, 454, 105, 15));
            jTextPaneCOMPosValue.setBounds(25, 506, 105, 15);
        }
        return jTextPaneCOMPosValue;
    }

    private JTextField getCOMPosValue() {
        if (COMPosValue == null) {
            // Positive compensation value, default 18, sent as option 20 in one byte.
            // ValidateVariable does not check it, but SendSetConfiguration parses it and stops the
            // send if it is not an integer.
            COMPosValue = new JTextField();
            COMPosValue.setText("18");
            COMPosValue.setBounds(new Rectangle(25, 474, 60, 25));
            COMPosValue.setBounds(25, 526, 60, 25);
            COMPosValue.getDocument().addDocumentListener(new DocumentListener() {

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
        return COMPosValue;
    }

    private JCheckBox getJCOMPosValueCheckbox() {
        if (jCOMPosValueCheckbox == null) {
            jCOMPosValueCheckbox = new JCheckBox();
            jCOMPosValueCheckbox.setBounds(new Rectangle(135, 476, 20, 20));
            jCOMPosValueCheckbox.setBounds(135, 528, 20, 20);
            jCOMPosValueCheckbox.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();

                }
            });
        }
        return jCOMPosValueCheckbox;
    }

    private JLabel getJTextPaneCOMNegValue() {
        if (jTextPaneCOMNegValue == null) {
            jTextPaneCOMNegValue = new JLabel();
            jTextPaneCOMNegValue.setText("Comp. neg. value:");
            jTextPaneCOMNegValue.setBounds(new Rectangle(185, 454, 105, 15));
            jTextPaneCOMNegValue.setBounds(185, 506, 105, 15);
        }
        return jTextPaneCOMNegValue;
    }

    private JTextField getCOMNegValue() {
        if (COMNegValue == null) {
            // Negative compensation value, default 12, sent as option 21 in one byte, with the
            // same checking as the positive value.
            COMNegValue = new JTextField();
            COMNegValue.setText("12");
            COMNegValue.setBounds(new Rectangle(185, 474, 60, 25));
            COMNegValue.setBounds(185, 526, 60, 25);
            COMNegValue.getDocument().addDocumentListener(new DocumentListener() {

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
        return COMNegValue;
    }

    private JCheckBox getJCOMNegValueCheckbox() {
        if (jCOMNegValueCheckbox == null) {
            jCOMNegValueCheckbox = new JCheckBox();
            jCOMNegValueCheckbox.setBounds(new Rectangle(305, 476, 20, 20));
            jCOMNegValueCheckbox.setBounds(305, 528, 20, 20);
            jCOMNegValueCheckbox.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
                }
            });
        }
        return jCOMNegValueCheckbox;
    }

    private JLabel getTemperatureCal() {
        if (TemperatureCal == null) {
            TemperatureCal = new JLabel();
            TemperatureCal.setText("Temperature cal. value:");
            TemperatureCal.setBounds(new Rectangle(25, 504, 145, 15));
            TemperatureCal.setBounds(25, 558, 145, 15);
        }
        return TemperatureCal;
    }

    private JLabel getRunInlabel() {
        if (RunInlabel == null) {
            // The run-in row starts hidden; UpdateSettings shows it for releases from February
            // 2012 on.
            RunInlabel = new JLabel();
            RunInlabel.setVisible(false);
            RunInlabel.setText("Run in signal:");
            RunInlabel.setBounds(new Rectangle(204, 337, 121, 15));
            RunInlabel.setBounds(386, 336, 88, 15);
        }
        return RunInlabel;
    }

    private JComboBox<String> getRunInComboBox() {
        if (RunInComboBox == null) {
            // Items OFF (0) and ON (1). The choice is sent as option 13, 1 for ON.
            RunInComboBox = new JComboBox<>();
            RunInComboBox.setBounds(new Rectangle(204, 357, 60, 25));
            RunInComboBox.setBounds(386, 357, 100, 25);
            RunInComboBox.setVisible(false);
            RunInComboBox.addItem("OFF");
            RunInComboBox.addItem("ON");
            RunInComboBox.setToolTipText(
                    "<html>Run in signal: If you select 'on' the controller <br>will only operate when the run in signal is applied on pin 5. <br>If off is selected the controller will always be in operation. ");
            RunInComboBox.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    int IsItemSelected = RunInComboBox.getSelectedIndex();
                    if (IsItemSelected >= 0) {
                        String calFunc = RunInComboBox.getItemAt(RunInComboBox.getSelectedIndex()).toString();
                        if (calFunc.compareTo("ON") == 0) {
                            SelectedRunInSignal = true;
                        } else if (calFunc.compareTo("OFF") == 0) {
                            SelectedRunInSignal = false;
                        }
                        RunInCheckBox.setSelected(true);
                        RunInSignalSelected = RunInCheckBox.isSelected();
                        SettingFileLoaded = false;
                        SettingFileName.setText("-----------------------");
                    }
                }
            });
        }
        return RunInComboBox;
    }

    private JCheckBox getRunInCheckBox() {
        if (RunInCheckBox == null) {
            RunInCheckBox = new JCheckBox();
            RunInCheckBox.setBounds(new Rectangle(314, 359, 20, 20));
            RunInCheckBox.setBounds(496, 357, 20, 20);
            RunInCheckBox.setVisible(false);
            RunInCheckBox.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    RunInSignalSelected = RunInCheckBox.isSelected();

                }
            });
        }
        return RunInCheckBox;
    }

    private JLabel getTextTriggerSetPoint() {
        if (TextTriggerSetPoint == null) {
            TextTriggerSetPoint = new JLabel();
            TextTriggerSetPoint.setText("Trigger set point in pF:");
            TextTriggerSetPoint.setBounds(new Rectangle(279, 117, 141, 15));
        }
        return TextTriggerSetPoint;
    }

    /**
     * This method initializes TextActualMeasurement
     *
     * @return javax.swing.JLabel
     */
    private JLabel getTextActualMeasurement() {
        if (TextActualMeasurement == null) {
            TextActualMeasurement = new JLabel();
            TextActualMeasurement.setText("Actual measurement in pF:");
            TextActualMeasurement.setBounds(new Rectangle(10, 22, 164, 15));
        }
        return TextActualMeasurement;
    }

    /**
     * This method initializes textFieldTriggerSetPoint
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTextFieldTriggerSetPoint() {
        if (textFieldTriggerSetPoint == null) {
            textFieldTriggerSetPoint = new JTextField();
            textFieldTriggerSetPoint.setFont(new Font("Dialog", Font.PLAIN, 50));
            textFieldTriggerSetPoint.setText("--");
            textFieldTriggerSetPoint.setBounds(new Rectangle(20, 109, 60, 25));
            textFieldTriggerSetPoint.setBounds(279, 133, 225, 70);
            textFieldTriggerSetPoint.setEditable(false);
            textFieldTriggerSetPoint.setBackground(Color.white);
        }
        return textFieldTriggerSetPoint;
    }

    /**
     * This method initializes textFieldActualMeas
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTextFieldActualMeas() {
        if (textFieldActualMeas == null) {
            textFieldActualMeas = new JTextField();
            textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 50));
            textFieldActualMeas.setText("--");
            textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
            textFieldActualMeas.setBounds(10, 38, 225, 70);
            textFieldActualMeas.setForeground(Color.RED);
            textFieldActualMeas.setEditable(false);
            textFieldActualMeas.setBackground(Color.white);
        }
        return textFieldActualMeas;
    }

    /**
     * This method initializes SetZeroCal
     *
     * @return javax.swing.JButton
     */
    private JButton getSetZeroCal() {
        if (SetZeroCal == null) {
            SetZeroCal = new JButton();
            // Requests a zero calibration: option 7 with value 1 in the next set frame, sent
            // together with any ticked settings.
            SetZeroCal.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    if (serialPortHandler != null) {
                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        timer5.cancel();
                        timer6.cancel();
                        SendZeroCalibration = true;
                        TimerToDo(800, 5);
                    } else {
                        JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
                    }
                }
            });
            SetZeroCal.setText("Set zero cal.");
            SetZeroCal.setBounds(new Rectangle(587, 499, 155, 28));
            SetZeroCal.setBounds(10, 311, 164, 28);
        }
        return SetZeroCal;
    }

    private JLabel getSettriggerpointTxt() {
        if (SettriggerpointTxt == null) {
            SettriggerpointTxt = new JLabel();
            SettriggerpointTxt.setVisible(false);
            SettriggerpointTxt.setText("Set trigger set point in %:");
            SettriggerpointTxt.setBounds(new Rectangle(185, 454, 105, 15));
            SettriggerpointTxt.setBounds(204, 386, 145, 15);
        }
        return SettriggerpointTxt;
    }

    private JTextField getSetTriggerPointValue() {
        if (SetTriggerPointValue == null) {
            // Trigger set point in percent, default 50, valid 0 to 100, sent as option 14. It
            // stays hidden until a release from November 2013 on answers.
            SetTriggerPointValue = new JTextField();
            SetTriggerPointValue.setText("50");
            SetTriggerPointValue.setBounds(new Rectangle(25, 407, 60, 25));
            SetTriggerPointValue.setBounds(204, 409, 100, 25);
            SetTriggerPointValue.setVisible(false);
            SetTriggerPointValue.setToolTipText(
                    "<html>Set trigger set point in %: <br>Here you can adjust the trigger point from 0 to 100 % to create a fine tuning. <br>50% is a good starting point");
            SetTriggerPointValue.getDocument().addDocumentListener(new DocumentListener() {

                @Override
                public void changedUpdate(DocumentEvent e) {
                    ValidateVariable();
                    SetTriggerPointCheckBox.setSelected(true);
                    SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    ValidateVariable();
                    SetTriggerPointCheckBox.setSelected(true);
                    SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                @Override
                public void insertUpdate(DocumentEvent e) {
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
            SetTriggerPointCheckBox.setBounds(314, 412, 20, 20);
            SetTriggerPointCheckBox.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();

                }
            });
        }
        return SetTriggerPointCheckBox;
    }

    /* From the second call on, stops the timers and schedules timer task 1 */
    private void closeFrame() {
        // NotForThisSensorCounter is reset to 0 by every configuration reply from this tool's
        // sensor. Two foreign frames with no such reply in between close the window 150 ms later.
        if (NotForThisSensorCounter >= 1) {
            StopGetConfigurationsTimer();
            StopNoReplyTimer();
            TimerToDo(150, 1);
        }
        NotForThisSensorCounter++;
    }

    private void SendWindowsCloseEvent() {
        // Posts WINDOW_CLOSING as if the user had closed the window, so the frame's usual close
        // handling runs.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Simulation view: shows every optional row and treats the sensor as answering, which also
     * sets typeOfHW. The zero and span buttons are hidden again without AdministratorRights.
     */
    private void ShowAllParameters() {
        FilterFunctionConstant.setVisible(true);
        jFilterFunctionCheckBox.setVisible(true);
        jTextPaneFilterFunctionConstant.setVisible(true);

        SettriggerpointTxt.setVisible(true);
        SetTriggerPointValue.setVisible(true);
        SetTriggerPointCheckBox.setVisible(true);

        AlarmOutputSignal.setVisible(true);
        jComboBoxAlarmOutputSignal.setVisible(true);
        jAlarmOutputSignalCheckBox.setVisible(true);

        OilCycleFunction.setVisible(true);
        jComboBoxOilCycleFunction.setVisible(true);
        jOilCycleFunctionCheckBox.setVisible(true);
        SetZeroCal.setVisible(true);

        SetSPANCal.setVisible(true);
        RunInlabel.setVisible(true);
        RunInComboBox.setVisible(true);
        RunInCheckBox.setVisible(true);

        ThisIsNewHWWeAreTalkingTo(true);
        if (!AdministratorRights) {
            SetZeroCal.setVisible(false);
            SetSPANCal.setVisible(false);
        }
    }

    /**
     * This method initializes SetSPANCal
     *
     * @return javax.swing.JButton
     */
    private JButton getSetSPANCal() {
        if (SetSPANCal == null) {
            SetSPANCal = new JButton();
            // Requests a span calibration: option 7 with value 2 in the next set frame.
            SetSPANCal.setText("Set SPAN cal.");
            SetSPANCal.setBounds(new Rectangle(587, 566, 155, 28));
            SetSPANCal.setBounds(10, 344, 164, 28);
            SetSPANCal.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    if (serialPortHandler != null) {
                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        timer5.cancel();
                        timer6.cancel();
                        SendSPANCalibration = true;
                        TimerToDo(800, 5);
                    } else {
                        JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
                    }
                }
            });
        }
        return SetSPANCal;
    }

	/**
	 * This method initializes SetTempButton
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getSetTempButton() {
		if (SetTempButton == null) {
			// Requests a temperature calibration, option 22 with value 1; visible only with admin
			// rights. It sets the same flags as btnTemperatureCalibrate on the Basic page.
			SetTempButton = new JButton("Set Temperature", null);
			SetTempButton.setBounds(new Rectangle(605, 121, 161, 35));
			SetTempButton.setBounds(25, 578, 155, 28);
			SetTempButton.setVisible(false);
			SetTempButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if(serialPortHandler != null){
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TempCalSeleceted=true;
						SelectedTempCal=true;
						TimerToDo(800, 5);					
					}else{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
					
				}
			});
		}
		return SetTempButton;
	}

	/**
	 * This method initializes comboBoxVersion; changing the version selects AC mode
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox<String> getComboBoxVersion() {
		if (comboBoxVersion == null) {
			// Items MK1 (0) and MK2 (1). The index is sent as option 15 when the AC mode box is
			// ticked, and any change of selection ticks that box.
			comboBoxVersion = new JComboBox<String>();
			comboBoxVersion.setBounds(945, 25, 134, 25);
			comboBoxVersion.addItem("MK1");
			comboBoxVersion.addItem("MK2");
			comboBoxVersion.setSelectedIndex(0);
			comboBoxVersion.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					getAcModeCheckBox().setSelected(true);
         }
			});
		}
		return comboBoxVersion;
	}

	/**
	 * This method initializes acModeCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getAcModeCheckBox() {
		if (acModeCheckBox == null) {
			// SetAcModeSelected follows the box, but SendSetConfiguration reads the box itself.
			acModeCheckBox = new JCheckBox();
			acModeCheckBox.setBounds(1082, 31, 20, 20);
			acModeCheckBox.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					SetAcModeSelected=acModeCheckBox.isSelected();
				}
			});
			acModeCheckBox.setVisible(true);
		}
		return acModeCheckBox;
	}

	/**
	 * This method initializes TextHysteresisPoint
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getTextHysteresisPoint() {
		if (TextHysteresisPoint == null) {
			TextHysteresisPoint = new JLabel();
			TextHysteresisPoint.setText("Hysteresis point in pF:");
			TextHysteresisPoint.setBounds(new Rectangle(10, 111, 141, 15));
			TextHysteresisPoint.setBounds(279, 214, 141, 15);
		}
		return TextHysteresisPoint;
	}

	/**
	 * This method initializes textFieldHysteresisPoint
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldHysteresisPoint() {
		if (textFieldHysteresisPoint == null) {
			// Read-only display; UpdateSettings fills it from the trigger point, hysteresis and
			// calibration range for releases from year 20 on.
			textFieldHysteresisPoint = new JTextField();
			textFieldHysteresisPoint.setText("--");
			textFieldHysteresisPoint.setFont(new Font("Dialog", Font.PLAIN, 50));
			textFieldHysteresisPoint.setEditable(false);
			textFieldHysteresisPoint.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldHysteresisPoint.setBackground(Color.WHITE);
			textFieldHysteresisPoint.setBounds(279, 230, 225, 70);
		}
		return textFieldHysteresisPoint;
	}

	/**
	 * This method initializes textFieldHborTriggerSetPoint
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldHborTriggerSetPoint() {
		if (textFieldHborTriggerSetPoint == null) {
			// Editable only while the HBOR Edit box is ticked; otherwise UpdateSettings refreshes
			// it from each reply.
			textFieldHborTriggerSetPoint = new JTextField();
			textFieldHborTriggerSetPoint.setText("--");
			textFieldHborTriggerSetPoint.setFont(new Font("Dialog", Font.PLAIN, 50));
			textFieldHborTriggerSetPoint.setEditable(false);
			textFieldHborTriggerSetPoint.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldHborTriggerSetPoint.setBackground(Color.WHITE);
			textFieldHborTriggerSetPoint.setBounds(545, 133, 225, 70);
		}
		return textFieldHborTriggerSetPoint;
	}

	/**
	 * This method initializes lblHborTriggerSet
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getTextTriggerSetPoint_1_1() {
		if (lblHborTriggerSet == null) {
			lblHborTriggerSet = new JLabel();
			lblHborTriggerSet.setText("HBOR Trigger set point in pF:");
			lblHborTriggerSet.setBounds(new Rectangle(10, 111, 141, 15));
			lblHborTriggerSet.setBounds(545, 117, 225, 15);
		}
		return lblHborTriggerSet;
	}

	/**
	 * This method initializes textFieldHborHysteresisPoint
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldHborHysteresisPoint() {
		if (textFieldHborHysteresisPoint == null) {
			textFieldHborHysteresisPoint = new JTextField();
			textFieldHborHysteresisPoint.setText("--");
			textFieldHborHysteresisPoint.setFont(new Font("Dialog", Font.PLAIN, 50));
			textFieldHborHysteresisPoint.setEditable(false);
			textFieldHborHysteresisPoint.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldHborHysteresisPoint.setBackground(Color.WHITE);
			textFieldHborHysteresisPoint.setBounds(545, 230, 225, 70);
		}
		return textFieldHborHysteresisPoint;
	}

	/**
	 * This method initializes lblHborHysteresisPoint
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getTextTriggerSetPoint_1_2() {
		if (lblHborHysteresisPoint == null) {
			lblHborHysteresisPoint = new JLabel();
			lblHborHysteresisPoint.setText("HBOR Hysteresis point in pF:");
			lblHborHysteresisPoint.setBounds(new Rectangle(10, 111, 141, 15));
			lblHborHysteresisPoint.setBounds(548, 214, 222, 15);
		}
		return lblHborHysteresisPoint;
	}

	/**
	 * This method initializes lblVersion
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblVersion() {
		if (lblVersion == null) {
			lblVersion = new JLabel("Version:");
			lblVersion.setBounds(817, 35, 118, 25);
		}
		return lblVersion;
	}

	/**
	 * This method initializes lblZeroCalibration
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblZeroCalibration() {
		if (lblZeroCalibration == null) {
			lblZeroCalibration = new JLabel();
			lblZeroCalibration.setText("Zero Calibration in pF:");
			lblZeroCalibration.setBounds(new Rectangle(279, 117, 141, 15));
			lblZeroCalibration.setBounds(10, 119, 141, 15);
		}
		return lblZeroCalibration;
	}

	/**
	 * This method initializes chckbxEditSpanAndMax
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getChckbxEditSpanAndMax() {
		if (chckbxEditSpanAndMax == null) {
			// While ticked, the zero and max fields are editable and the zero and span calibration
			// buttons are disabled. SendSetConfiguration clears the box after each send and makes
			// the fields read-only again.
			chckbxEditSpanAndMax = new JCheckBox();
			chckbxEditSpanAndMax.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					if (chckbxEditSpanAndMax.isSelected() == true) {
						textFieldZeroCalibration.setEditable(true);
						textFieldMaxCalibration.setEditable(true);
						SetSPANCal.setEnabled(false);
						SetZeroCal.setEnabled(false);
					}
					else {
						textFieldZeroCalibration.setEditable(false);
						textFieldMaxCalibration.setEditable(false);
						SetSPANCal.setEnabled(true);
						SetZeroCal.setEnabled(true);
					}

				}
			});
			chckbxEditSpanAndMax.setText("Edit");
			chckbxEditSpanAndMax.setBounds(175, 314, 60, 23);
		}
		return chckbxEditSpanAndMax;
	}

	/**
	 * This method initializes textFieldZeroCalibration
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldZeroCalibration() {
		if (textFieldZeroCalibration == null) {
			textFieldZeroCalibration = new JTextField();
			textFieldZeroCalibration.setEditable(false);
			textFieldZeroCalibration.setText("--");
			textFieldZeroCalibration.setFont(new Font("Dialog", Font.PLAIN, 50));
			textFieldZeroCalibration.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldZeroCalibration.setBackground(Color.WHITE);
			textFieldZeroCalibration.setBounds(10, 133, 225, 70);
		}
		return textFieldZeroCalibration;
	}

	/**
	 * This method initializes textFieldMaxCalibration
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldMaxCalibration() {
		if (textFieldMaxCalibration == null) {
			textFieldMaxCalibration = new JTextField();
			textFieldMaxCalibration.setEditable(false);
			textFieldMaxCalibration.setText("--");
			textFieldMaxCalibration.setFont(new Font("Dialog", Font.PLAIN, 50));
			textFieldMaxCalibration.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldMaxCalibration.setBackground(Color.WHITE);
			textFieldMaxCalibration.setBounds(10, 230, 225, 70);
		}
		return textFieldMaxCalibration;
	}

	/**
	 * This method initializes chckbxEditHborSetAndHys
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getChckbxEditHborSpanAndMax() {
		if (chckbxEditHborSetAndHys == null) {
			// Same arrangement for the two HBOR fields and their set buttons.
			chckbxEditHborSetAndHys = new JCheckBox();
			chckbxEditHborSetAndHys.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					if (chckbxEditHborSetAndHys.isSelected() == true) {
						textFieldHborHysteresisPoint.setEditable(true);
						textFieldHborTriggerSetPoint.setEditable(true);
						SetHborTriggerPoint.setEnabled(false);
						SetHborHysteresisPoint.setEnabled(false);
					}
					else {
						textFieldHborHysteresisPoint.setEditable(false);
						textFieldHborTriggerSetPoint.setEditable(false);
						SetHborTriggerPoint.setEnabled(true);
						SetHborHysteresisPoint.setEnabled(true);
					}
				}
			});
			chckbxEditHborSetAndHys.setText("Edit");
			chckbxEditHborSetAndHys.setBounds(711, 314, 60, 23);
		}
		return chckbxEditHborSetAndHys;
	}

	/**
	 * This method initializes SetHborHysteresisPoint
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getSetHborHysteresisPoint() {
		if (SetHborHysteresisPoint == null) {
			// Sends option 24 with the value shown in textFieldActualMeas as the new HBOR
			// hysteresis point, in hundredths of a pF, unless the HBOR Edit box is ticked.
			SetHborHysteresisPoint = new JButton();
			SetHborHysteresisPoint.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(serialPortHandler != null){
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						SendHborHysCalibration=true;
						TimerToDo(800, 5);						
					}else{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
					
				}
			});
			SetHborHysteresisPoint.setText("Set HBOR Hysteresis");
			SetHborHysteresisPoint.setBounds(new Rectangle(587, 499, 155, 28));
			SetHborHysteresisPoint.setBounds(546, 344, 159, 28);
		}
		return SetHborHysteresisPoint;
	}

	/**
	 * This method initializes SetHborTriggerPoint
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getSetHborTriggerPoint() {
		if (SetHborTriggerPoint == null) {
			// Sends option 23 with the value shown in textFieldActualMeas as the new HBOR trigger
			// point, in hundredths of a pF, unless the HBOR Edit box is ticked.
			SetHborTriggerPoint = new JButton();
			SetHborTriggerPoint.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(serialPortHandler != null){
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						SendHborSetCalibration=true;
						TimerToDo(800, 5);					
					}else{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
					
				}
			});
			SetHborTriggerPoint.setText("Set HBOR trigger point");
			SetHborTriggerPoint.setBounds(new Rectangle(587, 566, 155, 28));
			SetHborTriggerPoint.setBounds(545, 311, 160, 28);
		}
		return SetHborTriggerPoint;
	}

	/**
	 * This method initializes btnTemperatureCalibrate
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnTemperatureCalibrate() {
		if (btnTemperatureCalibrate == null) {
			// Temperature calibration button on the Basic page's admin column; it sets the same
			// flags as SetTempButton.
			btnTemperatureCalibrate = new JButton("Calibrate Temp:");
			btnTemperatureCalibrate.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(serialPortHandler != null){
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TempCalSeleceted=true;
						SelectedTempCal=true;
						TimerToDo(800, 5);					
					}else{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
					
				}
			});
			btnTemperatureCalibrate.setBounds(968, 277, 134, 25);
		}
		return btnTemperatureCalibrate;
	}
	/**
	 * This method initializes lblTemperautreCalibrate
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblTemperautreCalibrate() {
		if (lblTemperautreCalibrate == null) {
			lblTemperautreCalibrate = new JLabel("Calibrate Temp.:");
			lblTemperautreCalibrate.setBounds(817, 277, 118, 25);
		}
		return lblTemperautreCalibrate;
	}

}   //  @jve:decl-index=0:visual-constraint="67,8"
