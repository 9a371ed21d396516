/*
 * Runs a Swing window that configures a two-wire gas quality sensor over a serial port: it polls
 * the sensor's configuration, shows it on a basic-settings tab and a calibration tab, and sends
 * changed settings, calibration commands or defaults back. Eight one-shot Timer slots pace the
 * traffic: polling, the 40 ms frame send, the no-reply count, the inter-byte reset and the delayed
 * set and reset builders. The constructor's UART callback checks each frame and hands replies from
 * ID 32930 to UpdateSettings. Builders share serialMsg and payloadlength with SendTheMessage, and
 * version triples from the reply steer scaling, ranges and visible controls.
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
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import dk.pelnebex.tools.ui.Graphics;
import java.math.BigDecimal;
import java.math.RoundingMode;
import javax.swing.JOptionPane;
import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.io.OutputStream;
import java.awt.EventQueue;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;
import dk.pelnebex.tools.common.file.TextFileFilter;
import java.io.File;
import java.io.FileWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import javax.swing.ToolTipManager;
import java.awt.Toolkit;
import javax.swing.JToggleButton;

public class HBDX_2Wire extends HBToolBase {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel;
	private JPanel commandPanel;
	private JTabbedPane jTabbedPane;
	private JPanel jPanel6;
	private JPanel jPanel1;
	private JButton jButton3;
	private JLabel OutputRangeTextLabel;
	private JLabel sensorIDlabel;
	private JLabel lblSelectSensorType;
	private JLabel lblXScale;
	private JLabel variableSetpoint;
	private JLabel label_8;
	private JLabel labelX2;
	private JLabel labelLigMed2;
	private JLabel labelActualMeasInX;
	private JLabel labelX3;
	private JLabel lblGasQualityIn;
	private JLabel labelLigMed3;
	private Color tempBackgroundProgressBar;
	/**
	 * True from the end of a successful settings-file load until a control listener, a document
	 * listener or the 'Show sensor settings' button clears it. While it is true, configuration
	 * replies leave the dry, span and X-scale text fields alone, and SendSetConfiguration adds the
	 * dry/span, X scale, sensor type and application type items to every save.
	 */
	boolean SettingFileLoaded;
	String settingFileLoadedName;
	private JLabel SoftwareVersion;
	/**
	 * Flags like this one mark an item as ticked for the next 'Save to sensor', and the
	 * Selected... fields beside them hold the value to send. Most are copied from their JCheckBox
	 * after each change, so flag and box stay equal.
	 */
	boolean SettingRequiredLevelSelected;
	boolean SettingRequiredLevelDecimalSelected;
	boolean OilCycleSelected;
	boolean applicationTypeSelected;
	boolean SensorTypeSelected;
	/**
	 * Set when the form should be refilled from the sensor; UpdateSettings refills on the first
	 * configuration reply that finds countDownForSync at zero, then clears this flag.
	 */
	boolean ShowConfigurationSelected;
	/**
	 * Number of configuration replies still to pass before a refill. With 2 the refill happens on
	 * the second reply: the first lowers it to 1, the second to 0 and then refills.
	 */
	int countDownForSync;
	boolean OilValveOpenTimeSelected;
	boolean FilterFunctionConstSelected;
	boolean SelectedCalibrationFunction;
	int SelectedRefrigerantType;
	/**
	 * Standpipe size sent with item 0x3C while nothing else assigns it.
	 */
	int SelectedStandpipeSize = 2;
	int SelectedMechanicalType;
	int SelectedMeasurementLength;
	boolean SelectedOffsetCal;
	int SelectedControlOutput;
	boolean SelectedOutputRange;
	int SelectedRMSCurrentValue = 2;
	int SelectedHoldingCurrentValue = 2;
	boolean CalibrationFunctionSelected;
	boolean RefrigerantFunctionSelected;
	boolean TempCompFunctionSelected;
	boolean StandPipeSizeSelected;
	boolean MechanicalTypeFunctionSelected;
	boolean MeasurementLengthFunctionSelected;
	boolean SensorIDSelected;
	boolean SelectedTempComOn_Off;
	boolean SelectedControlLevelMode = true;
	int SelectedApplicationMode;
	int SelectedSensorType;
	boolean ControlLevelModeSelected;
	boolean ControlOutputSelected;
	boolean OutputRangeSelected;
	
	boolean SelectedLevelDetection = true;
	boolean LevelDetectionSelected;
	boolean offsetCalibrateFunctionSelected;
	boolean OilSeparatorAlarmDelaySelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	boolean TempCalSeleceted;
	boolean TempPT1000CalSeleceted;
	boolean eraseEEPROMSelected;
	private JCheckBox SendZeroSpanValueCheckBox;
	private JLabel jLabelPicture;
	private JLabel jLabelHBXVideoPromotion;
	private JLabel jLabelDXPicture;
	private JLabel CalibrationFunction;
	private JComboBox<String> jComboBoxCalibrationFunction;
	private JCheckBox jCalibrationFunctionCheckBox;
	private JTextPane jTextPane;
	private JProgressBar jProgressBarProcent;
	/**
	 * Placeholder until initialize() copies the real background of the 'Show sensor settings'
	 * button; new Color(255) is the RGB value 0x0000FF, pure blue.
	 */
	private Color DefaultColor = new Color(255);
	private JPanel jPanelText;
	private JLabel SetConfiguration;
	/**
	 * Payload byte count of the frame in serialMsg. SendSetConfiguration and SendResetToDefault
	 * set it, and SendTheMessage writes payloadlength + 6 bytes: STX, two header bytes, length,
	 * payload and two checksum bytes.
	 */
	int payloadlength;
	/**
	 * Payload size of the get-configuration frame in serialGetConfMsg;
	 * GetReadyToSendTheConfiguration always sets it to 1.
	 */
	int Configpayloadlength;
	private JLabel FilterFunctionConstant;
	private JTextField jTextPaneFilterFunctionConstant;
	private JCheckBox jFilterFunctionConstantCheckBox;
	private JComboBox<String> jComboBoxControlOutput;
	private JCheckBox jControlOutputCheckbox;
	private JLabel ControlOutput;
	private JPanel jHBLCSettings;
	/**
	 * Set by ValidateVariable while its field holds an invalid value; 'Save to sensor' is
	 * re-enabled only when every one of these flags is false. Each flag also latches the error
	 * dialog so it appears once per change from valid to invalid.
	 */
	boolean FadeoutSendButtonSettingRequiredLevel;
	boolean FadeoutSendButtonCOMNegValue;
	boolean FadeoutSendButtonCOMPosValue;
	boolean FadeoutSendButtonStepMotorStepValue;
	boolean FadeoutSendButtonStepMotorHomeRecalTimeValue;
	boolean FadeoutSendButtonRampFunctionValue;
	boolean FadeoutSendButtonValveFunctionValue;
	boolean FadeoutSendButtonValveSpeed2FunctionValue;
	boolean FadeoutSendButtonLowLimitValveFunctionValue;
	boolean FadeoutSendButtonValveCloseFunctionValue;
	boolean FadeoutSendButtonStepMotorSpeedValue;
	boolean FadeoutSendButtonPBand;
	boolean FadeoutSendButtonAlarmSettingHL;
	boolean FadeoutSendButtonAlarmHysterese;
	boolean FadeoutSendButtonAlarmDelay;
	boolean FadeoutSendButtonFilterConstant;
	boolean FadeoutSendButtonAnalogDigitalSetpoint;
	boolean FadeoutSendButtonMinimumValveOpen;
	boolean FadeoutSendButtonMaximumValveOpen;
	boolean FadeoutSendButtonDryingTime;
	boolean FadeoutSendButtonControlOutput;
	/**
	 * One-shot commands for SendSetConfiguration. Of the automatic X-scale calibration, manual
	 * dry/span values and start calibration, only the first one set is acted on per frame, in that
	 * order, and it is cleared once its bytes are queued.
	 */
	boolean SendHBDXZeroAndSpanCalibrationValues;
	boolean SendAutomaticZeroAndSpanCalibrationValues;
	boolean StartHBDXCalibration;
	/**
	 * Value byte sent after 0x39 0x00 when StartHBDXCalibration is set.
	 */
	int StartHBDXCalZeroOrMaxCal;
	boolean SendMaxCalPercent;
	boolean SendZeroSpanCalSelected;
	private JLabel SetDefaultConfiguration;
	private JButton jButtonSetToDeafault;
	/**
	 * One chooser shared by the save and load buttons; each use resets its filters and selected
	 * file first.
	 */
	JFileChooser fc;
	FileInputStream fis;
	BufferedReader inputReader;
	BufferedWriter outputWriter;
	boolean FileSelected;
	byte[] BootloadData;
	int dataCount;
	int BootloadChecksum;
	boolean ReadFileFinish;
	int sequenceNumber;
	int receivedSequenceNumber;
	int BytesSend;
	int sequenceNumberFailCounter;
	int sequenceNumberKeepAliveCounter;
	int sequenceNumberRetriesFailCounter;
	boolean BootloadFailureOccured;
	/**
	 * Count of consecutive failed serial writes that triggers HandleOutputStreamError; the
	 * constructor sets it to 2.
	 */
	int gOutputStreamFailNumber;
	int unknownFailCounter;
	int gUnknownSensorFailCounter_c;
	/**
	 * Reload value for missingResponse, the number of no-reply timeouts in a row that mark the
	 * sensor as gone.
	 */
	int gDefaultMissingResponse_c;
	int missingResponse;
	/**
	 * Number of sensor-ID bytes read before the high byte; with 1 the receiver takes one low byte
	 * and then one high byte.
	 */
	int SensorIDInitial_c;
	/**
	 * Receiver state numbers, set to 0 to 4 in the constructor. The callback's switch uses the
	 * literals 0 to 4 as case labels, so these values and the labels must stay equal.
	 */
	int WAIT_STX;
	int GET_SENSOR_ID;
	int GET_PAYLOAD_LENGHT;
	int GET_DATA;
	int VALIDATE_CHECKSUM;
	/**
	 * Receiver state shared by the UART callback and resetUartStateMachine, which the 50 ms timer7
	 * task also calls from its own thread.
	 */
	int RecieveMsgState;
	int payloadUartLenght;
	int dataCounter;
	int checkSum;
	int sensorIDCount;
	int sensorID;
	int progressProcentCount;
	int progressProcentDirection;
	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JTextField textFieldActualMeas;
	/**
	 * Version triples from the configuration reply, one per sensor software generation, each read
	 * as day, month and two-digit year from its own payload offset. Older firmware stores other
	 * data or nothing at the later offsets, so a triple that reaches its year and month threshold
	 * identifies the generation. UpdateSettings zeroes them before each parse.
	 */
	int versionNumberAfter23042012Year;
	int versionNumberAfter23042012Month;
	int versionNumberAfter15012013Month;
	int versionNumberAfter13012014Month;
	int versionNumberAfter15012013Year;
	int versionNumberAfter13012014Year;
	int versionNumberAfter22052015Day;
	int versionNumberAfter22052015Year;
	int versionNumberAfter22052015Month;
	int versionNumberAfter06062016Day;
	int versionNumberAfter06062016Year;
	int versionNumberAfter06062016Month;
	int versionNumberAfter15092017Day;
	int versionNumberAfter15092017Month;
	int versionNumberAfter15092017Year;
	int versionNumberAfter23042018Day;
	int versionNumberAfter23042018Month;
	int versionNumberAfter23042018Year;
	int versionNumberAfter08012019Day;
	int versionNumberAfter08012019Month;
	int versionNumberAfter08012019Year;
	float alarmSettingHL;
	/**
	 * Counts good frames from other sensor IDs; closeFrame closes the window on the second one,
	 * and any reply from this sensor resets it.
	 */
	int NotForThisSensorCounter;
	float compareSetpointWithLowLimit;
	private JLabel PT1000Cal;
	private JPanel jHBLCCommunicationSetting;
	private JButton jSaveFileButton;
	private JButton jRestoreSettingButton;
	private JLabel SaveSettings;
	private JLabel RestoreSettings;
	private JLabel UpdateSucces;
	private JTextField jTextPaneCOMPosValue;
	private JTextField jTextPaneCOMNegValue;
	private JCheckBox jCOMPosValueCheckbox;
	private JCheckBox jCOMNegValueCheckbox;
	private JLabel COMPosValue;
	private JLabel COMNegValue;
	private JPanel jHBLCAdminSettings;
	private JLabel TemperatureCal;
	private JButton StartZeroCal;
	private JButton btnShowCurrentConf;
	private JLabel SettingFileNameText;
	private JLabel SettingFileName;
	private JComboBox<String> OutputRangeComboBox;
	private JCheckBox OutputRangeCheckBox;
	private JLabel lblX_1;
	private JLabel lblX_2;
	private JCheckBox SendAllDataCheckBox;
	private JLabel label_6;
	private JButton SendZeroAndSpanCalValues;
	private JLabel TextEnableZeroAnd;
	private JLabel offsetCalibrateText;
	private JButton TempCalButton;
	private JButton OffsetCalbutton;
	private JComboBox<String> SensorIDcomboBox;
	private JCheckBox SensorIDcheckBox;
	private JTextField textFieldXscale;
	private JTextField textFieldDrySensor;
	private JButton MakeSPANCal;
	private JTextField textFieldActualXMeas;
	private JComboBox<String> comboBoxSelectSensorType;
	private JCheckBox checkBoxSensorType;
	private JComboBox<String> comboBoxApplicationOVCOrDX;
	private JLabel lblSelectApplicationType;
	private JCheckBox checkBoxApplicationType;
	private JCheckBox checkBoxXscaleCal;
	private JTextField textFieldVariableSetpoint;
	private JLabel RefrigerantSelection;
	private JComboBox<String> comboBoxRefrigerant;
	private JCheckBox checkBoxRefrigerant;
	private JLabel selectTempCompensate;
	private JComboBox<String> selectTempCompComboBox;
	private JCheckBox selectTempCompCheckBox;
	private JButton SetPT1000Cal;

	/**
	 * Receiver installed on the serial port handler by onActivate; built in the constructor.
	 */
	private UartCallbackInterface Callback;

	/**
	 * Runs when the tool becomes active. Without simulateRights it installs the UART callback,
	 * creates all eight timers and cancels them at once so every timer field holds an object for
	 * the unconditional cancel() calls elsewhere, then sends the first get-configuration request.
	 * With simulateRights it only reveals the controls.
	 */
	@Override
	public void onActivate() {
		if (!simulateRights) {
			serialPortHandler.setCallBack(Callback);
			markCommActive();
			StartAllTimers();
			StopAllTimers();

			// The first request goes out now; from then on the poll timer keeps the cycle running.
			GetReadyToSendTheConfiguration();
		} else {
			ShowAllParameters();
		}
	}

	/**
	 * Each task cancels its own Timer before working. TimerToDo builds a new Timer, and so a new
	 * thread, for every schedule, and cancelling from inside the running task lets that thread end
	 * once the task returns. This task sends the full frame in serialMsg 40 ms after a builder
	 * wrote its single lead byte.
	 */
	class Timer0ToDoTask extends TimerTask {

		public void run() {
			timer0.cancel(); // Terminate the timer thread
			SendTheMessage();
		}
	}

	/**
	 * Closes the window 150 ms after closeFrame has seen a second frame from another sensor ID.
	 */
	class Timer1ToDoTask extends TimerTask {

		public void run() {
			timer1.cancel(); // Terminate the timer thread
			SendWindowsCloseEvent();
		}
	}

	/**
	 * Poll timer that starts the next get-configuration request. It fires 500 ms after each
	 * request, 2 s after a save acknowledgement and 15 s after a frame sent by SendTheMessage.
	 */
	class Timer2ToDoTask extends TimerTask {
		public void run() {
			timer2.cancel(); // Terminate the timer thread
			GetReadyToSendTheConfiguration();
		}
	}

	/**
	 * Sends the get-configuration frame 40 ms after GetReadyToSendTheConfiguration wrote the lead
	 * byte.
	 */
	class Timer3ToDoTask extends TimerTask {
		public void run() {
			timer3.cancel(); // Terminate the timer thread

			SendGetConfiguration();
		}
	}

	/**
	 * No-reply timer, scheduled 750 ms after each request and cancelled when a configuration reply
	 * or a save acknowledgement arrives.
	 */
	class Timer4ToDoTask extends TimerTask {
		/**
		 * Captured when the task is built. TimerToDo assigns timer4 before creating the task, so
		 * this is the Timer that runs it even if timer4 is replaced later.
		 */
		private final Timer ownTimer = timer4;
		public void run() {
			ownTimer.cancel(); // Terminate the timer thread
			// After too many missed responses, treat the connection as lost
			if (missingResponse-- <= 1) {
				// The post-decrement compares the old value: with the default 2 the first timeout
				// compares 2 and leaves 1, the second compares 1, reports the sensor as lost and
				// reloads the count. A configuration reply in between reloads it to 2.
				missingResponse = gDefaultMissingResponse_c;
				ThisIsNewHWWeAreTalkingTo(false, 0);
			}
		}
	}

	/**
	 * Runs SendSetConfiguration 800 ms after a save, calibration or X-scale button. The integer
	 * parsing at its start throws NumberFormatException before any byte is built or written.
	 */
	class Timer5ToDoTask extends TimerTask {
		public void run() {
			timer5.cancel(); // Terminate the timer thread
			try {
				SendSetConfiguration();
			} catch (NumberFormatException e) {
				// Polling was stopped before this send, so it is started again here.
				ShowMessage("The value must be a integer");
				// Clears every one-shot command so the next save does not carry a command that was
				// never sent.
				StartHBDXCalibration = SendHBDXZeroAndSpanCalibrationValues = SendAutomaticZeroAndSpanCalibrationValues = TempCalSeleceted = offsetCalibrateFunctionSelected = false;
				StartConfigurationTimer();
			}
		}
	}

	/**
	 * Runs SendResetToDefault 800 ms after 'Reset sensor'.
	 */
	class Timer6ToDoTask extends TimerTask {
		public void run() {
			timer6.cancel(); // Terminate the timer thread
			SendResetToDefault();
		}
	}

	/**
	 * Inter-byte timeout: the callback restarts this 50 ms timer on each received byte, so a 50 ms
	 * gap inside a frame drops the partial frame.
	 */
	class Timer7ToDoTask extends TimerTask {
		public void run() {
			timer7.cancel(); // Terminate the timer thread
			resetUartStateMachine();
		}
	}
	
	/**
	 * Frame buffers of Byte objects. Entries stay null until a builder writes them, and the
	 * senders call byteValue() only on indexes the builder filled, 0 to payload length + 5.
	 */
	Byte[] serialMsg = new Byte [100];
	Byte[] serialGetConfMsg = new Byte [100];

	/**
	 * Each slot is null until its first TimerToDo call. onActivate creates and cancels all eight
	 * so the cancel() calls in the button handlers and resetUartStateMachine find an object.
	 */
	Timer timer0;
	Timer timer1;
	Timer timer2;
	Timer timer3;
	Timer timer4;
	Timer timer5;
	Timer timer6;
	Timer timer7;

	/**
	 * Creates a new Timer for the given slot and schedules that slot's task once after mSeconds.
	 * The previous Timer in the slot is replaced, not cancelled, so handlers that must drop a
	 * pending run, such as the 800 ms set and reset runs, cancel the slot before calling this.
	 * Numbers outside 0 to 7 do nothing.
	 */
	private void TimerToDo(int mSeconds, int number) {
		// Use TimerTask schedule method to create one thread.
		if (number == 0) {
			timer0 = new Timer();
			timer0.schedule(new Timer0ToDoTask(), mSeconds);
		} else if (number == 1) {
			timer1 = new Timer();
			timer1.schedule(new Timer1ToDoTask(), mSeconds);
		} else if (number == 2) {
			timer2 = new Timer();
			timer2.schedule(new Timer2ToDoTask(), mSeconds);
		} else if (number == 3) {
			timer3 = new Timer();
			timer3.schedule(new Timer3ToDoTask(), mSeconds);
		} else if (number == 4) {
			timer4 = new Timer();
			timer4.schedule(new Timer4ToDoTask(), mSeconds);
		} else if (number == 5) {
			timer5 = new Timer();
			timer5.schedule(new Timer5ToDoTask(), mSeconds);
		} else if (number == 6) {
			timer6 = new Timer();
			timer6.schedule(new Timer6ToDoTask(), mSeconds);
		} else if (number == 7) {
			timer7 = new Timer();
			timer7.schedule(new Timer7ToDoTask(), mSeconds);
		}
	}

	/**
	 * Parses the payload of a frame from this sensor after the callback has checked its checksum.
	 * Type 34 is the configuration reply and type 35 the answer to a save; other types are
	 * ignored. For type 34 the bytes are read in one fixed order, and many positions are read two
	 * or three times because each software generation keeps different data there; the version
	 * triples read along the way then decide which reading is shown, whether values are scaled by
	 * ten and which controls are visible.
	 */
	private void UpdateSettings() {
		int i = 0;
		int settingRequiredLevel = 0;
		int PBand = 0;
		int AlarmSetting = 0;
		int AlarmHysterese = 0;
		int AlarmDelay = 0;
		int AlarmRelayFunction = 0;
		int FilterFunctionConstant = 0;
		int calibrateFunction = 0;
		int SettingHighOrLowAlarm = 0;
		int settingOfControlOutput = 0;
		int ControlOutputSettingConstant = 0;
		int RunInSignal = 0;
		int ControlLevelMode = 0;
		int COMPosValue = 0;
		int COMNegValue = 0;
		int TempCalValue = 0;
		int SettingOfOutputRange = 0;
		int COMPosValueNewSW = 0;
		int COMNegValueNewSW = 0;
		int TempCalValueNewSW = 0;
		int SettingOfOutputRangeNewSW = 0;
		int COMPosValueOldSW = 0;
		int COMNegValueOldSW = 0;
		int TempCalValueOldSW = 0;
		int SettingOfOutputRangeOldSW = 0;
		int StepperMotorSteps = 0;
		int StepperMotorSpeed = 0;
		int SteppeMotorRMSCurrent = 0;
		int SteppeMotorHomeRecalTime = 0;
		int OutputDirectionMode = 0;
		int LEDIndication = 0;
		int maxCalPercent = 0;
		int mechanicalType = 0;
		int stepperMotorHoldingCurrent = 0;
		float RampFunction = 0;
		int OffsetCalibrate = 0;
		float ValveFunction = 0;
		unknownFailCounter = 0;
		int versionNumberDayToCheck = 0;
		int versionNumberMonthToCheck = 0;
		int versionNumberYearToCheck = 0;
		int ActualTemperature = 0;
		int ZeroCalibrationSetPoint = 0;
		float ZeroCalibrationSetPointFloat = 0;
		int SPANCalibrationSetPoint = 0;
		float SPANCalibrationSetPointFloat = 0;
		float X_SCALE_ValueFloat = 0;
		float ActualMeasurementFloat = 0;
		int ActualMeasurement = 0;
		int COMPosValueAfter23042012 = 0;
		int COMNegValueAfter23042012 = 0;
		int TempCalValueAfter23042012 = 0;
		int SettingOfOutputRangeAfter23042012 = 0;
		int Refrigerant = 0;
		int MeasurementLength = 0;
		int startDataLogger = 0;
		int logInterval = 0;
		long timeStampDataLogger = 0;
		float ValveFunctionCloseFunction = 0;
		int standPipeSize = 0;
		int OffsetLengthSetting = 0;
		int ValveMinimumOpenFunction = 0;
		int AnalogDigitalAlarmSetting = 0;
		int ValveMaximumOpenFunction = 0;
		int OffsetMinimumLengthSetting = 0;
		int WorkingTempRange = 0;
		int defrostTimer = 0;
		int SetAnalogOrDigitalOutput = 0;
		int ValveOpeningDegrees = 0;
		int StartUpValveOpeningTime = 0;
		int AnalogDigitalHystSetting = 0;
		int DefrostTestMeasuring = 0;
		int X_SCALE_Value = 0;
		int SensorType = 0;
		int ApplicationType = 0;
		float settingVariableRequiredLevel = 0;
		int TemperatureCompSetting = 0;
		int ValveOpenSpeed2 = 0;
		float setValDecimal = 0;
		float remoteSetvalDecimal = 0;
		float LowLimitCloseSpeed = 0;
		int Ifactor = 0;
		int Ext_tempPCB = 0;
		int X2 = 0;
		int X3 = 0;
		int X4 = 0;
		int X5 = 0;

		// Get response
		int msgType = payloadData[i++] & 0xFF;

		// Payload byte 0 is the message type, masked with 0xFF so it reads unsigned.
		if (msgType == 34) {

			// A reply arrived, so the pending no-reply run is cancelled and the miss count
			// reloaded.
			StopNoReplyTimer();

			missingResponse = gDefaultMissingResponse_c;

			// Single bytes assigned straight from payloadData are signed, giving -128 to 127,
			// unless widened as below.
			settingRequiredLevel = payloadData[i++];
			PBand = payloadData[i++];
			AlarmSetting = payloadData[i++];
			AlarmHysterese = payloadData[i++];

			// Java bytes are signed, so a byte above 127 reads negative and adding 256 restores 0
			// to 255. Two bytes form a value low byte first: 0x2C then 0x01 give 44 + (1 << 8) =
			// 300. Every 16-bit value in this reply is read this way.
			if (payloadData[i] < 0) {
				AlarmDelay = payloadData[i++] + 256;
			} else {
				AlarmDelay = payloadData[i++];
			}

			if (payloadData[i] < 0) {
				AlarmDelay += (payloadData[i++] + 256) << 8;
			} else {
				AlarmDelay += payloadData[i++] << 8;
			}

			// ****************************************************************
			// Filter function constant
			// ****************************************************************

			if (payloadData[i] < 0) {
				FilterFunctionConstant = payloadData[i++] + 256;
			} else {
				FilterFunctionConstant = payloadData[i++];
			}
			// ****************************************************************
			// Calibration function
			// ****************************************************************

			calibrateFunction = payloadData[i++];
			// Payload bytes 8 to 15 are single settings read signed.
			AlarmRelayFunction = payloadData[i++];
			settingOfControlOutput = payloadData[i++];// control output
			ControlOutputSettingConstant = payloadData[i++];
			RunInSignal = payloadData[i++];
			ControlLevelMode = payloadData[i++];
			SettingHighOrLowAlarm = payloadData[i++];

			OutputDirectionMode = payloadData[i++];

			// From here on the same bytes are read with the meaning they have for each
			// sensor software generation; the version fields decide later which values are used.
			if (payloadData[i] < 0) {
				// Payload bytes 16 and 17 are read twice: as a 16-bit stepper step count and, for
				// the oldest firmware, as the positive and negative compensation bytes. Bytes
				// 0xE0, 0x01 give 480 steps, while COMPosValueOldSW holds -32 until the display
				// adds 256.
				StepperMotorSteps = payloadData[i] + 256;
			} else {
				StepperMotorSteps = payloadData[i];
			}
			COMPosValueOldSW = payloadData[i++];

			if (payloadData[i] < 0) {
				StepperMotorSteps += (payloadData[i] + 256) << 8;
			} else {
				StepperMotorSteps += payloadData[i] << 8;
			}
			COMNegValueOldSW = payloadData[i++];
			StepperMotorSpeed = payloadData[i];
			TempCalValueOldSW = payloadData[i++];
			SteppeMotorRMSCurrent = payloadData[i];
			SettingOfOutputRangeOldSW = payloadData[i++];
			// Byte 20 serves both as the home recalibration time and as the first number of the
			// oldest version string; bytes 21 and 22 follow the same way, so one byte can feed
			// three variables.
			SteppeMotorHomeRecalTime = payloadData[i];

			// Each version string is "Sensor SW version: " followed by three payload bytes joined
			// by dots, in payload order.
			String versionNumberOldSWTemp = "Sensor SW version: ";
			String versionNumberNewSWTemp = "Sensor SW version: ";

			versionNumberOldSWTemp = versionNumberOldSWTemp.concat(Integer.toString(payloadData[i++]));
			LEDIndication = payloadData[i];
			COMPosValueNewSW = payloadData[i];

			versionNumberOldSWTemp = versionNumberOldSWTemp.concat(".");
			versionNumberOldSWTemp = versionNumberOldSWTemp.concat(Integer.toString(payloadData[i++]));

			stepperMotorHoldingCurrent = payloadData[i];

			versionNumberOldSWTemp = versionNumberOldSWTemp.concat(".");
			COMNegValueNewSW = payloadData[i];

			versionNumberOldSWTemp = versionNumberOldSWTemp.concat(Integer.toString(payloadData[i++]));

			// Bytes 23 to 27 hold the compensation, temperature calibration and output range
			// values in two layouts, and bytes 25 to 27 also form the triple checked by the
			// second-oldest branch below.
			COMPosValueAfter23042012 = payloadData[i];
			TempCalValueNewSW = payloadData[i++];
			COMNegValueAfter23042012 = payloadData[i];

			SettingOfOutputRangeNewSW = payloadData[i++];
			TempCalValueAfter23042012 = payloadData[i];

			versionNumberNewSWTemp = versionNumberNewSWTemp.concat(Integer.toString(payloadData[i]));
			versionNumberDayToCheck = payloadData[i++];
			SettingOfOutputRangeAfter23042012 = payloadData[i];
			versionNumberNewSWTemp = versionNumberNewSWTemp.concat(".");
			versionNumberNewSWTemp = versionNumberNewSWTemp.concat(Integer.toString(payloadData[i]));
			versionNumberMonthToCheck = payloadData[i++];
			ActualTemperature = payloadData[i];
			// Byte 27 carries the temperature with an offset of 20: a byte of 45 gives 25.
			ActualTemperature -= 20;

			versionNumberNewSWTemp = versionNumberNewSWTemp.concat(".");
			versionNumberNewSWTemp = versionNumberNewSWTemp.concat(Integer.toString(payloadData[i]));
			versionNumberYearToCheck = payloadData[i++];

			// Dry calibration value from bytes 28 and 29 in hundredths: bytes 0xD0, 0x07 give 2000
			// and then 20.00. The generations of the first branch below multiply by ten, giving
			// 200.0.
			if (payloadData[i] < 0) {
				ZeroCalibrationSetPoint = payloadData[i++] + 256;
			} else {
				ZeroCalibrationSetPoint = payloadData[i++];
			}
			if (payloadData[i] < 0) {
				ZeroCalibrationSetPoint += (payloadData[i++] + 256) << 8;
			} else {
				ZeroCalibrationSetPoint += payloadData[i++] << 8;
			}
			ZeroCalibrationSetPointFloat = ZeroCalibrationSetPoint;
			ZeroCalibrationSetPointFloat /= 100;

			// Span calibration from bytes 30 and 31, with the same byte order and scaling as the
			// dry value.
			if (payloadData[i] < 0) {
				SPANCalibrationSetPoint = payloadData[i++] + 256;
			} else {
				SPANCalibrationSetPoint = payloadData[i++];
			}
			if (payloadData[i] < 0) {
				SPANCalibrationSetPoint += (payloadData[i++] + 256) << 8;
			} else {
				SPANCalibrationSetPoint += payloadData[i++] << 8;
			}
			SPANCalibrationSetPointFloat = SPANCalibrationSetPoint;
			SPANCalibrationSetPointFloat /= 100;

			// Actual measurement from bytes 32 and 33, same order and scaling.
			if (payloadData[i] < 0) {
				ActualMeasurement = payloadData[i++] + 256;
			} else {
				ActualMeasurement = payloadData[i++];
			}
			if (payloadData[i] < 0) {
				ActualMeasurement += (payloadData[i++] + 256) << 8;
			} else {
				ActualMeasurement += payloadData[i++] << 8;
			}
			ActualMeasurementFloat = ActualMeasurement;
			ActualMeasurementFloat /= 100;

			// Byte 34 is the refrigerant code for current firmware and the first byte of the first
			// version triple; bytes 35 and 36 likewise serve as measurement length and as that
			// triple's month and year.
			Refrigerant = payloadData[i];

			// Every triple is cleared before parsing so values of a previous sensor cannot
			// survive. Bytes past the end of a shorter payload then read as zero, because the
			// callback zeroes 300 payload entries after each frame, except the one position right
			// after the payload, which holds the checksum low byte.
			versionNumberAfter23042012Year = 0;
			versionNumberAfter23042012Month = 0;
			versionNumberAfter15012013Year = 0;
			versionNumberAfter15012013Month = 0;
			versionNumberAfter13012014Month = 0;
			versionNumberAfter13012014Year = 0;
			versionNumberAfter22052015Year = 0;
			versionNumberAfter22052015Month = 0;
			versionNumberAfter22052015Day = 0;
			versionNumberAfter06062016Day = 0;
			versionNumberAfter06062016Year = 0;
			versionNumberAfter06062016Month = 0;
			versionNumberAfter15092017Day = 0;
			versionNumberAfter15092017Year = 0;
			versionNumberAfter15092017Month = 0;
			versionNumberAfter23042018Day = 0;
			versionNumberAfter23042018Year = 0;
			versionNumberAfter23042018Month = 0;
			versionNumberAfter08012019Day = 0;
			versionNumberAfter08012019Month = 0;
			versionNumberAfter08012019Year = 0;

			String versionNumberAfter23042012Temp = "Sensor SW version: ";
			versionNumberAfter23042012Temp = versionNumberAfter23042012Temp.concat(Integer.toString(payloadData[i++]));
			versionNumberAfter23042012Temp = versionNumberAfter23042012Temp.concat(".");

			// ******************** Month
			versionNumberAfter23042012Month = payloadData[i];
			if (payloadData[i] < 0) {
				MeasurementLength = payloadData[i] + 256;
			} else {
				MeasurementLength = payloadData[i];
			}
			versionNumberAfter23042012Temp = versionNumberAfter23042012Temp.concat(Integer.toString(payloadData[i++]));
			versionNumberAfter23042012Temp = versionNumberAfter23042012Temp.concat(".");
			versionNumberAfter23042012Temp = versionNumberAfter23042012Temp.concat(Integer.toString(payloadData[i]));

			// ******************** Year
			versionNumberAfter23042012Year = payloadData[i];
			if (payloadData[i] < 0) {
				MeasurementLength += (payloadData[i++] + 256) << 8;
			} else {
				MeasurementLength += payloadData[i++] << 8;
			}

			// Bytes 37 to 41 are single settings; byte 42 starts the next triple.
			RampFunction = payloadData[i++];
			OffsetCalibrate = payloadData[i++];
			ValveFunction = payloadData[i++];
			maxCalPercent = payloadData[i++];
			mechanicalType = payloadData[i++];
			ValveFunctionCloseFunction = payloadData[i];

			String versionNumberAfter15012013Temp = "Sensor SW version: ";
			versionNumberAfter15012013Temp = versionNumberAfter15012013Temp.concat(Integer.toString(payloadData[i++]));
			versionNumberAfter15012013Temp = versionNumberAfter15012013Temp.concat(".");

			// ******************** Month
			versionNumberAfter15012013Month = payloadData[i];

			// The second triple sits at bytes 42 to 44, and bytes 44 and 45 also form the 16-bit
			// offset length.
			standPipeSize = payloadData[i];
			versionNumberAfter15012013Temp = versionNumberAfter15012013Temp.concat(Integer.toString(payloadData[i++]));
			versionNumberAfter15012013Temp = versionNumberAfter15012013Temp.concat(".");
			versionNumberAfter15012013Temp = versionNumberAfter15012013Temp.concat(Integer.toString(payloadData[i]));

			if (payloadData[i] < 0) {
				OffsetLengthSetting = payloadData[i] + 256;
			} else {
				OffsetLengthSetting = payloadData[i];
			}

			// ******************** Year
			versionNumberAfter15012013Year = payloadData[i++];
			if (payloadData[i] < 0) {
				OffsetLengthSetting += (payloadData[i++] + 256) << 8;
			} else {
				OffsetLengthSetting += payloadData[i++] << 8;
			}
			ValveMinimumOpenFunction = payloadData[i++];
			AnalogDigitalAlarmSetting = payloadData[i++];

			// Third triple at bytes 48 to 50, sharing bytes 49 and 50 with the 16-bit minimum
			// offset length.
			String versionNumberAfter13012014Temp = "Sensor SW version: ";
			ValveMaximumOpenFunction = payloadData[i];
			versionNumberAfter13012014Temp = versionNumberAfter13012014Temp.concat(Integer.toString(payloadData[i++]));
			versionNumberAfter13012014Temp = versionNumberAfter13012014Temp.concat(".");
			// ******************** Month
			versionNumberAfter13012014Month = payloadData[i];
			if (payloadData[i] < 0) {
				OffsetMinimumLengthSetting = payloadData[i] + 256;
			} else {
				OffsetMinimumLengthSetting = payloadData[i];
			}
			versionNumberAfter13012014Temp = versionNumberAfter13012014Temp.concat(Integer.toString(payloadData[i++]));
			versionNumberAfter13012014Temp = versionNumberAfter13012014Temp.concat(".");
			if (payloadData[i] < 0) {
				OffsetMinimumLengthSetting += (payloadData[i] + 256) << 8;
			} else {
				OffsetMinimumLengthSetting += payloadData[i] << 8;
			}
			versionNumberAfter13012014Temp = versionNumberAfter13012014Temp.concat(Integer.toString(payloadData[i]));
			// ******************** Year
			versionNumberAfter13012014Year = payloadData[i++];

			WorkingTempRange = payloadData[i++];
			defrostTimer = payloadData[i++];

			// Fourth triple at bytes 53 to 55.
			String versionNumberAfter22052015Temp = "Sensor SW version: ";

			// ******************** Day
			versionNumberAfter22052015Day = payloadData[i];

			SetAnalogOrDigitalOutput = payloadData[i];
			versionNumberAfter22052015Temp = versionNumberAfter22052015Temp.concat(Integer.toString(payloadData[i++]));
			versionNumberAfter22052015Temp = versionNumberAfter22052015Temp.concat(".");

			String versionNumberAfter06062016Temp = "Sensor SW version: ";
			ValveOpeningDegrees = payloadData[i];

			// ******************** Month
			versionNumberAfter22052015Month = payloadData[i];

			versionNumberAfter22052015Temp = versionNumberAfter22052015Temp.concat(Integer.toString(payloadData[i++]));
			versionNumberAfter22052015Temp = versionNumberAfter22052015Temp.concat(".");
			versionNumberAfter22052015Temp = versionNumberAfter22052015Temp.concat(Integer.toString(payloadData[i]));

			StartUpValveOpeningTime = payloadData[i];

			// ******************** Year
			versionNumberAfter22052015Year = payloadData[i++];

			AnalogDigitalHystSetting = payloadData[i++];
			DefrostTestMeasuring = payloadData[i++];

			// Byte 58 holds the X scale in hundredths (70 means 0.70) and is also the day of the
			// fifth triple at bytes 58 to 60; bytes 59 and 60 are also the sensor type and
			// application type indexes.
			X_SCALE_Value = payloadData[i];

			X_SCALE_ValueFloat = X_SCALE_Value;
			X_SCALE_ValueFloat /= 100;

			// ******************** Day
			versionNumberAfter06062016Day = payloadData[i];

			versionNumberAfter06062016Temp = versionNumberAfter06062016Temp.concat(Integer.toString(payloadData[i++]));
			SensorType = payloadData[i];

			versionNumberAfter06062016Temp = versionNumberAfter06062016Temp.concat(".");
			// ******************** Month
			versionNumberAfter06062016Month = payloadData[i];
			versionNumberAfter06062016Temp = versionNumberAfter06062016Temp.concat(Integer.toString(payloadData[i++]));
			ApplicationType = payloadData[i];

			versionNumberAfter06062016Temp = versionNumberAfter06062016Temp.concat(".");
			versionNumberAfter06062016Temp = versionNumberAfter06062016Temp.concat(Integer.toString(payloadData[i]));
			// ******************** Year
			versionNumberAfter06062016Year = payloadData[i++];

			// Byte 61 is read unsigned and later shown under the temperature label after
			// subtracting 60.
			if (payloadData[i] < 0) {
				settingVariableRequiredLevel = payloadData[i++] + 256;
			} else {
				settingVariableRequiredLevel = payloadData[i++];
			}

			TemperatureCompSetting = payloadData[i++];

			// Sixth triple at bytes 63 to 65.
			ValveOpenSpeed2 = payloadData[i];

			versionNumberAfter15092017Day = payloadData[i];
			String versionNumberAfter15092017Temp = "Sensor SW version: ";
			versionNumberAfter15092017Temp = versionNumberAfter15092017Temp.concat(Integer.toString(payloadData[i++]));

			setValDecimal = payloadData[i];

			versionNumberAfter15092017Temp = versionNumberAfter15092017Temp.concat(".");
			// ******************** Month
			versionNumberAfter15092017Month = payloadData[i];
			versionNumberAfter15092017Temp = versionNumberAfter15092017Temp.concat(Integer.toString(payloadData[i++]));

			remoteSetvalDecimal = payloadData[i];

			versionNumberAfter15092017Temp = versionNumberAfter15092017Temp.concat(".");
			versionNumberAfter15092017Temp = versionNumberAfter15092017Temp.concat(Integer.toString(payloadData[i]));
			// ******************** Year
			versionNumberAfter15092017Year = payloadData[i++];

			LowLimitCloseSpeed = payloadData[i++];

			// Bytes 67 and 68 form a 16-bit value, and byte 68 also starts the seventh triple at
			// bytes 68 to 70.
			if (payloadData[i] < 0) {
				Ifactor = payloadData[i++] + 256;
			} else {
				Ifactor = payloadData[i++];
			}

			versionNumberAfter23042018Day = payloadData[i];
			if (payloadData[i] < 0) {
				Ifactor += (payloadData[i] + 256) << 8;
			} else {
				Ifactor += payloadData[i] << 8;
			}

			String versionNumberAfter23042018Temp = "Sensor SW version: ";
			versionNumberAfter23042018Temp = versionNumberAfter23042018Temp.concat(Integer.toString(payloadData[i++]));
			versionNumberAfter23042018Temp = versionNumberAfter23042018Temp.concat(".");

			// ******************** Month
			versionNumberAfter23042018Month = payloadData[i];
			if (payloadData[i] < 0){
				Ext_tempPCB = payloadData[i] + 256;
			} else {
				Ext_tempPCB = payloadData[i];
			}
			versionNumberAfter23042018Temp = versionNumberAfter23042018Temp.concat(Integer.toString(payloadData[i++]));
			versionNumberAfter23042018Temp = versionNumberAfter23042018Temp.concat(".");
			versionNumberAfter23042018Temp = versionNumberAfter23042018Temp.concat(Integer.toString(payloadData[i]));

			X2 = payloadData[i];

			// ******************** Year
			versionNumberAfter23042018Year = payloadData[i++];

			X3 = payloadData[i++];
			X4 = payloadData[i++];
			X5 = payloadData[i++];

			// Eighth and newest triple at bytes 74 to 76, so a full reply from the newest
			// generation has 77 payload bytes including the type byte.
			versionNumberAfter08012019Day = payloadData[i];
			String versionNumberAfter08012019Temp = "Sensor SW version: ";
			versionNumberAfter08012019Temp = versionNumberAfter08012019Temp.concat(Integer.toString(payloadData[i++]));

			versionNumberAfter08012019Temp = versionNumberAfter08012019Temp.concat(".");
			versionNumberAfter08012019Month = payloadData[i];
			versionNumberAfter08012019Temp = versionNumberAfter08012019Temp.concat(Integer.toString(payloadData[i++]));

			versionNumberAfter08012019Temp = versionNumberAfter08012019Temp.concat(".");
			versionNumberAfter08012019Temp = versionNumberAfter08012019Temp.concat(Integer.toString(payloadData[i]));
			versionNumberAfter08012019Year = payloadData[i++];

			// Any parsed reply counts as proof that the sensor is present, whatever its
			// generation.
			ThisIsNewHWWeAreTalkingTo(true, sensorID);

			// True when any of the six newer triples reaches its threshold. Inside, the nested
			// test narrows to generations that also pass the later year checks, and the innermost
			// test, limited to the three newest triples, shows or hides the X-scale, sensor type,
			// application type, refrigerant and temperature compensation controls.
			if (versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 1
					|| versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1
					|| versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16
					|| versionNumberAfter06062016Year >= 16
					|| versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9
					|| versionNumberAfter15092017Year >= 18 || versionNumberAfter08012019Year >= 19
					|| versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4
					|| versionNumberAfter23042018Year >= 18
					|| versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4
					|| versionNumberAfter23042018Year >= 18
					|| versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) {

				if (((versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 10) || versionNumberAfter13012014Year >= 15
						|| versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16
						|| (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9)
						|| versionNumberAfter15092017Year >= 18
						|| versionNumberAfter08012019Year >= 19
						|| ( (versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4) )
						|| versionNumberAfter23042018Year >= 18
						|| (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5))
						&& (versionNumberAfter06062016Year >= 17
							|| (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9)
							|| (versionNumberAfter06062016Year >= 16 && versionNumberAfter06062016Month >= 10)
							|| versionNumberAfter15092017Year >= 18
							|| versionNumberAfter08012019Year >= 19
							|| ( (versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4) )
							|| versionNumberAfter23042018Year >= 18)) {

					if (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9 ||
							versionNumberAfter15092017Year >= 18 || versionNumberAfter08012019Year >= 19
							|| ( (versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4) )
							|| versionNumberAfter23042018Year >= 18) {
						lblXScale.setVisible(true);
						textFieldXscale.setVisible(true);
						labelX2.setVisible(true);
						labelLigMed2.setVisible(true);
						labelActualMeasInX.setVisible(true);
						textFieldActualXMeas.setVisible(true);
						labelX3.setVisible(true);
						labelLigMed3.setVisible(true);
						MakeSPANCal.setVisible(true);
						checkBoxXscaleCal.setVisible(true);
						lblSelectSensorType.setVisible(true);
						comboBoxSelectSensorType.setVisible(true);
						checkBoxSensorType.setVisible(true);
						lblSelectApplicationType.setVisible(true);
						comboBoxApplicationOVCOrDX.setVisible(true);
						checkBoxApplicationType.setVisible(true);
						textFieldVariableSetpoint.setVisible(true);
						variableSetpoint.setVisible(true);
						label_8.setVisible(true);
						comboBoxRefrigerant.setVisible(true);
						RefrigerantSelection.setVisible(true);
						checkBoxRefrigerant.setVisible(true);

						selectTempCompensate.setVisible(true);
						selectTempCompComboBox.setVisible(true);
						selectTempCompCheckBox.setVisible(true);

					} else {
						lblXScale.setVisible(false);
						textFieldXscale.setVisible(false);
						labelX2.setVisible(false);
						labelLigMed2.setVisible(false);
						labelActualMeasInX.setVisible(false);
						textFieldActualXMeas.setVisible(false);
						labelX3.setVisible(false);
						labelLigMed3.setVisible(false);
						MakeSPANCal.setVisible(false);
						checkBoxXscaleCal.setVisible(false);
						lblSelectSensorType.setVisible(false);
						comboBoxSelectSensorType.setVisible(false);
						checkBoxSensorType.setVisible(false);
						lblSelectApplicationType.setVisible(false);
						comboBoxApplicationOVCOrDX.setVisible(false);
						checkBoxApplicationType.setVisible(false);
						textFieldVariableSetpoint.setVisible(false);
						variableSetpoint.setVisible(false);
						label_8.setVisible(false);
					}
				}

				// These generations report calibration values in tenths, so the earlier division
				// by 100 is multiplied back by 10: raw 2000 becomes 200.0.
				ZeroCalibrationSetPointFloat *= 10;
				SPANCalibrationSetPointFloat *= 10;
				ActualMeasurementFloat *= 10;

				// Reapplies the admin layout now that the version fields are known, because the
				// offset-calibration and sensor-ID controls depend on them.
				enableAdministratorRights(administratorRights);

				// The version string comes from the newest triple that passes its test; the tests
				// run from newest to oldest and the first match wins.
				if (versionNumberAfter08012019Year >= 19) {
					SoftwareVersion.setText(versionNumberAfter08012019Temp);

				} else if (versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18) {
					SoftwareVersion.setText(versionNumberAfter23042018Temp);
				} else if (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9 || 
						versionNumberAfter15092017Year >= 18 || versionNumberAfter08012019Year >= 19) {
					SoftwareVersion.setText(versionNumberAfter15092017Temp);
				} else if (versionNumberAfter06062016Year >= 16) {
					SoftwareVersion.setText(versionNumberAfter06062016Temp);
				} else if (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5 && versionNumberAfter22052015Day >= 22
						|| versionNumberAfter22052015Year >= 15 || versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) {
					SoftwareVersion.setText(versionNumberAfter22052015Temp);
				} else if ((versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1) || versionNumberAfter13012014Year >= 15) {
					SoftwareVersion.setText(versionNumberAfter13012014Temp);
				} else {
					SoftwareVersion.setText(versionNumberAfter15012013Temp);
				}

				// For all newer generations the compensation, temperature and output range values
				// come from bytes 23 to 26, taken only when no settings file is loaded.
				if (!SettingFileLoaded) {
					COMPosValue = COMPosValueAfter23042012;
					COMNegValue = COMNegValueAfter23042012;
					TempCalValue = TempCalValueAfter23042012;
					SettingOfOutputRange = SettingOfOutputRangeAfter23042012;
				}
			} else if ((versionNumberAfter23042012Year >= 12 && versionNumberAfter23042012Month >= 11) || versionNumberAfter23042012Year >= 13) {

				// Reached only when no newer triple matched; the first triple at bytes 34 to 36
				// then decides. Within this generation only year 12 month 12 and later scale by
				// ten and keep the dry/span send controls, while year 12 month 11 hides them
				// through ResetZeroSPANCal.
				if (versionNumberAfter23042012Year < 13
						&& (versionNumberAfter23042012Year != 12 || versionNumberAfter23042012Month != 12)) {
					ResetZeroSPANCal();
				} else {
					ZeroCalibrationSetPointFloat *= 10;
					SPANCalibrationSetPointFloat *= 10;
					ActualMeasurementFloat *= 10;

					enableAdministratorRights(administratorRights);
				}

				// Both middle generations take their version string from the first triple.
				SoftwareVersion.setText(versionNumberAfter23042012Temp);

				if (!SettingFileLoaded) {
					COMPosValue = COMPosValueAfter23042012;
					COMNegValue = COMNegValueAfter23042012;
					TempCalValue = TempCalValueAfter23042012;
					SettingOfOutputRange = SettingOfOutputRangeAfter23042012;
				}
			} else if ((versionNumberAfter23042012Year >= 12 && versionNumberAfter23042012Month >= 4)) {

				// Earlier middle generation: values stay in hundredths and the dry/span send
				// controls are hidden.
				SoftwareVersion.setText(versionNumberAfter23042012Temp);
				if (!SettingFileLoaded) {
					COMPosValue = COMPosValueAfter23042012;
					COMNegValue = COMNegValueAfter23042012;
					TempCalValue = TempCalValueAfter23042012;
					SettingOfOutputRange = SettingOfOutputRangeAfter23042012;
				}
				ResetZeroSPANCal();
			} else if (versionNumberYearToCheck >= 12 && versionNumberMonthToCheck >= 2 && versionNumberDayToCheck >= 20) {

				// Next older layout, identified by the triple at bytes 25 to 27; its compensation
				// values come from bytes 21 to 24.
				SoftwareVersion.setText(versionNumberNewSWTemp);
				if (!SettingFileLoaded) {
					COMPosValue = COMPosValueNewSW;
					COMNegValue = COMNegValueNewSW;
					TempCalValue = TempCalValueNewSW;
					SettingOfOutputRange = SettingOfOutputRangeNewSW;
				}
				ResetZeroSPANCal();
			} else {

				// Oldest layout: the output range controls are hidden, the compensation values
				// come from bytes 16 to 19, and the stepper values are replaced by fixed numbers
				// because those bytes held other data.
				SoftwareVersion.setText(versionNumberOldSWTemp);
				if (!SettingFileLoaded) {
					OutputRangeCheckBox.setVisible(false);
					OutputRangeComboBox.setVisible(false);
					OutputRangeTextLabel.setVisible(false);

					COMPosValue = COMPosValueOldSW;
					COMNegValue = COMNegValueOldSW;
					TempCalValue = TempCalValueOldSW;
					SettingOfOutputRange = SettingOfOutputRangeOldSW;
					StepperMotorSteps = 3810;
					StepperMotorSpeed = 7;
					SteppeMotorRMSCurrent = 2;
					SteppeMotorHomeRecalTime = 24;
				}
				ResetZeroSPANCal();
			}

			// Recomputes the visibility of the dry/span send controls after the branches above:
			// they are hidden only when the first triple is before year 12 month 12 and every
			// later triple is below its threshold, and shown otherwise.
			if (versionNumberAfter23042012Year < 13
					&& (versionNumberAfter23042012Year != 12 || (versionNumberAfter23042012Year == 12
							&& versionNumberAfter23042012Month != 12))
					&& versionNumberAfter15012013Year < 13 && ( (versionNumberAfter13012014Year < 14) || (versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month < 1) )
					&& versionNumberAfter13012014Year < 15 && versionNumberAfter22052015Year < 16 && versionNumberAfter06062016Year < 16
					&& ( ( versionNumberAfter15092017Year < 17) || (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month < 9))
					&& versionNumberAfter15092017Year < 18
					&& versionNumberAfter08012019Year < 19
					&& ( (versionNumberAfter23042018Year < 18) || (versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month < 4))
					&& versionNumberAfter23042018Year < 18
					&& (versionNumberAfter22052015Year < 15
							|| (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month < 5))) {
				SendZeroAndSpanCalValues.setVisible(false);
				SendZeroSpanValueCheckBox.setVisible(false);
				TextEnableZeroAnd.setVisible(false);
			} else {

				SendZeroAndSpanCalValues.setVisible(true);
				SendZeroSpanValueCheckBox.setVisible(true);
				TextEnableZeroAnd.setVisible(true);
			}

			// Each reply lowers the sync countdown by one until it reaches zero; the refill below
			// needs both the flag and a zero countdown.
			if (countDownForSync > 0) {
				countDownForSync--;
			}
			if (ShowConfigurationSelected && countDownForSync == 0) {
				ShowConfigurationSelected = false;

				// Restores the button colour that the 'Show sensor settings' handler turned green.
				btnShowCurrentConf.setBackground(DefaultColor);

				/*
				 * Filter function constant
				 */
				jTextPaneFilterFunctionConstant.setText(Integer.toString(FilterFunctionConstant));
				// setText above fires the field's document listener, which ticks the checkbox and
				// marks the item for sending; unticking afterwards leaves the refreshed value
				// shown but not selected. Every control in this block uses the same
				// set-then-untick order.
				jFilterFunctionConstantCheckBox.setSelected(false);
				FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

				/*
				 * Calibrate function
				 */

				if (calibrateFunction == 1) {
					calibrateFunction = 0;
				} else {
					calibrateFunction = 1;
				}

				// The sensor reports 1 for active while combo index 0 is "ON", so the value was
				// swapped above: 1 shows index 0 and anything else index 1. setSelectedIndex fires
				// the combo's ActionListener even for an unchanged index, and the tick it sets is
				// cleared on the next lines.
				jComboBoxCalibrationFunction.setSelectedIndex(calibrateFunction);
				jCalibrationFunctionCheckBox.setSelected(false);
				CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();

				/*
				 * Control Output
				 */
				if (settingOfControlOutput >= jComboBoxControlOutput.getItemCount()) {
					settingOfControlOutput = 0;
				}
				// Values at or beyond the three entries were reset to index 0 above, because
				// JComboBox.setSelectedIndex throws IllegalArgumentException for an index at or
				// past the item count.
				jComboBoxControlOutput.setSelectedIndex(settingOfControlOutput);
				jControlOutputCheckbox.setSelected(false);
				ControlOutputSelected = jControlOutputCheckbox.isSelected();

				/*
				 * COM Pos Value
				 */
				if (COMPosValue < 0) {
					COMPosValue += 256;
				}
				// The byte was read signed and corrected above: -56 becomes 200.
				jTextPaneCOMPosValue.setText(Integer.toString(COMPosValue));
				jCOMPosValueCheckbox.setSelected(false);
				COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();

				/*
				 * COM Neg Value
				 */
				if (COMNegValue < 0) {
					COMNegValue += 256;
				}

				jTextPaneCOMNegValue.setText(Integer.toString(COMNegValue));
				jCOMNegValueCheckbox.setSelected(false);
				COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

				/*
				 * OutputRange
				 */
				if (SettingOfOutputRange >= OutputRangeComboBox.getItemCount()) {
					SettingOfOutputRange = OutputRangeComboBox.getItemCount() - 1;
				}
				// Output range values past the list were clamped to the last entry above.
				OutputRangeComboBox.setSelectedIndex(SettingOfOutputRange);
				OutputRangeCheckBox.setSelected(false);
				OutputRangeSelected = OutputRangeCheckBox.isSelected();

				/*
				 * Refrigerant
				 */
				if (Refrigerant >= 2) {
					Refrigerant--;
				}
				// The refrigerant list has no entry for sensor code 2, so codes from 3 up were
				// shifted down by one above: code 3 shows index 2 ("HFC R134a") and code 10 shows
				// index 9.
				comboBoxRefrigerant.setSelectedIndex(Refrigerant);
				checkBoxRefrigerant.setSelected(false);
				RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

				// Only 0 and 1 have entries in the temperature compensation list.
				if (TemperatureCompSetting > 1) {
					TemperatureCompSetting = 0;
				}

				/*
				 * If selectTempCompComboBox is visible we know that it must be NEWer SW than 15092017
				 */
				if (selectTempCompComboBox.isVisible()) {
					selectTempCompComboBox.setSelectedIndex(TemperatureCompSetting);
					selectTempCompCheckBox.setSelected(false);
					TempCompFunctionSelected = selectTempCompCheckBox.isSelected();
				}

				/*
				 * SensorTypeSelection
				 */
				if (SensorType >= comboBoxSelectSensorType.getItemCount() || SensorType < 0) {
					SensorType = comboBoxSelectSensorType.getItemCount() - 1;
				}
				// Negative or too large sensor types were clamped to the last entry, which keeps
				// setSelectedIndex from throwing.
				comboBoxSelectSensorType.setSelectedIndex(SensorType);
				checkBoxSensorType.setSelected(false);
				SensorTypeSelected = checkBoxSensorType.isSelected();

				/*
				 * ApplicationTypeSelection
				 */
				if (ApplicationType >= comboBoxApplicationOVCOrDX.getItemCount() || ApplicationType < 0) {
					ApplicationType = comboBoxApplicationOVCOrDX.getItemCount() - 1;
				}
				// The application type uses the same clamp as the sensor type.
				comboBoxApplicationOVCOrDX.setSelectedIndex(ApplicationType);
				checkBoxApplicationType.setSelected(false);
				applicationTypeSelected = checkBoxApplicationType.isSelected();


				// The list is rebuilt with "Not active" as its first entry. The index is saved
				// first and restored, and the checkbox is cleared again because selecting the
				// index fires the combo's ActionListener.
				int index = selectTempCompComboBox.getSelectedIndex();
				selectTempCompComboBox.removeAllItems();
				selectTempCompComboBox.addItem("Not active");
				selectTempCompComboBox.addItem("Temp. offset");

				selectTempCompComboBox.setSelectedIndex(index);
				selectTempCompCheckBox.setSelected(false);
				TempCompFunctionSelected = selectTempCompCheckBox.isSelected();
			}

			// Skipped while dry/span editing is enabled or a settings file is loaded, so polling
			// does not overwrite values the user is about to send.
			if (!SendZeroSpanCalSelected && !SettingFileLoaded) {

				// new BigDecimal(float) takes the exact binary value and HALF_UP keeps one
				// decimal, so 200.0 shows "200.0"; for the X scale, 70/100 as a float is
				// 0.69999998… and scale 2 gives "0.70".
				BigDecimal roundTempValue = new BigDecimal(ZeroCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
				textFieldZeroCal.setText(roundTempValue.toString());

				roundTempValue = new BigDecimal(SPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
				textFieldSPANCal.setText(roundTempValue.toString());

				roundTempValue = new BigDecimal(X_SCALE_ValueFloat).setScale(2, RoundingMode.HALF_UP);
				textFieldXscale.setText(roundTempValue.toString());
				// bargarfScale holds the X-scale text plus " X" for the left end label of the bar.
				String bargarfScale = textFieldXscale.getText();
				bargarfScale = bargarfScale.concat(" X");

				// The byte carries the temperature with an offset of 60: 85 shows as 25.
				textFieldVariableSetpoint.setText(Integer.toString((int) (settingVariableRequiredLevel - 60)));

				variableSetpoint.setText("Temperature PT1000:");
				label_8.setText("\u00b0C");

				selectTempCompensate.setText("Temp. comp. function:");

				// The newest generations label the bar from the X scale on the left to 1.0 X on
				// the right; older ones from 1.0 X to 0.0 X.
				if ((versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || versionNumberAfter15092017Year >= 18
						|| versionNumberAfter08012019Year >= 19
						|| ( (versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4) )
						|| versionNumberAfter23042018Year >= 18) {
					lblX_2.setText(bargarfScale);
					lblX_1.setText("1.0 X");
				} else {
					lblX_2.setText("1.0 X");
					lblX_1.setText("0.0 X");

					lblGasQualityIn.setText("Gas quality in %:");
				}
			}

			// The actual measurement is refreshed on every reply, even while editing is enabled.
			BigDecimal roundTempValue = new BigDecimal(ActualMeasurementFloat).setScale(1, RoundingMode.HALF_UP);
			textFieldActualMeas.setText(roundTempValue.toString());

			// Recomputes the bar from the text fields just written.
			UpdateProgressProcentBar();

		} else if (msgType == 35) {

			// Save acknowledgement: the button handler stopped polling already, and any request or
			// no-reply run started since is cancelled here.
			StopGetConfigurationsTimer();
			StopNoReplyTimer();

			int success = payloadData[i++];
			// Byte 1 of the acknowledgement is 1 for success; any other value shows the warning.
			if (success == 1) {
				// The dialog is modal, so this parse waits until the user closes it, and polling
				// stays stopped meanwhile.
				JOptionPane.showMessageDialog(null, "The data is received successfully", "Success",
						JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
			} else {
				JOptionPane.showMessageDialog(null,
						"WARNING - AN ERROR HAS OCCURED\nThe settings were NOT saved on the sensor please check cable connection and try again", "alert",
						JOptionPane.ERROR_MESSAGE, Graphics.HBSensorTypeFail);
			}

			// Polling resumes 2 s after the acknowledgement.
			TimerToDo(2000, 2);
		}
	}

	/**
	 * Builds the bar once: horizontal, range 0 to 100, with text painted over it. The start value
	 * 50 with "0.85 X" matches the X formula in UpdateProgressProcentBar for the default scale
	 * 0.7. The default background is saved before it turns green so older generations can get it
	 * back.
	 */
	private JProgressBar getJProgressBarProcent() {
		if (jProgressBarProcent == null) {
			jProgressBarProcent = new JProgressBar(0,0,100);
			jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
			jProgressBarProcent.setBounds(new Rectangle(20, 431, 528, 47));
			jProgressBarProcent.setStringPainted(true);
			progressProcentCount = 50;
			String newValue = "0.85 X";
			jProgressBarProcent.setString(newValue);
			jProgressBarProcent.setValue(progressProcentCount); 
			tempBackgroundProgressBar = jProgressBarProcent.getBackground();
			jProgressBarProcent.setBackground(Color.GREEN);
			jProgressBarProcent.setForeground(Color.lightGray);
			jProgressBarProcent.setString(newValue);
		}
		return jProgressBarProcent;
	}
	/**
	 * Returns the receiver to waiting for STX and cancels the inter-byte timer; checkSum is
	 * cleared when the next STX arrives rather than here.
	 */
	private void resetUartStateMachine(){
		timer7.cancel();
		RecieveMsgState = WAIT_STX;
		payloadUartLenght = 0;
		dataCounter = 0;
		sensorIDCount = SensorIDInitial_c;
		sensorID = 0;		
	}

	/**
	 * Disables sending of manual dry/span values: clears the command flag and the checkbox and
	 * hides the three related controls.
	 */
	private void ResetZeroSPANCal(){
		SendHBDXZeroAndSpanCalibrationValues = false;
		SendZeroSpanValueCheckBox.setSelected(false);
		SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
		SendZeroAndSpanCalValues.setVisible(false);
		SendZeroSpanValueCheckBox.setVisible(false); 
		TextEnableZeroAnd.setVisible(false);
	}
	
	/**
	 * Fills the calibration-tab bar from the dry, span and actual text fields, so it reflects the
	 * text on screen rather than raw reply bytes. Older generations get a percentage between dry
	 * and span; newer ones get an inverted bar and an X value.
	 */
	private void UpdateProgressProcentBar(){
		float PercentCoefficient = 0;
		int tempValue = 0;
		int decimal = 0;
		// Float.parseFloat throws NumberFormatException on empty or non-numeric text, so the bar
		// is left as it is until the fields it reads hold numbers.
		float PublicSPANCalibration;
		float PublicZeroCalibration;
		float PublicActualMeas;
		try {
			PublicSPANCalibration = Float.parseFloat(textFieldSPANCal.getText());
			PublicZeroCalibration = Float.parseFloat(textFieldZeroCal.getText());
			PublicActualMeas = Float.parseFloat(textFieldActualMeas.getText());
		} catch (NumberFormatException e) {
			return;
		}

		// Same test as the one that hides the dry/span send controls: true only when every triple
		// is below its threshold.
		if((versionNumberAfter23042012Year < 13) &&
				((versionNumberAfter23042012Year != 12) || (versionNumberAfter23042012Month != 12)) &&
				(versionNumberAfter15012013Year < 13) &&
		   ((versionNumberAfter13012014Year < 14) || (versionNumberAfter13012014Month < 1)) &&
		    (versionNumberAfter13012014Year < 15) &&
		    (versionNumberAfter22052015Year < 16) &&
		    (versionNumberAfter06062016Year < 16) &&
		   ((versionNumberAfter15092017Year < 17) || ( versionNumberAfter15092017Month < 9 )) &&
		    (versionNumberAfter15092017Year < 18) &&
		    (versionNumberAfter08012019Year < 19) &&
		    ((versionNumberAfter23042018Year < 18) || ( versionNumberAfter23042018Month < 4 )) &&
		     (versionNumberAfter23042018Year < 18) &&
		    ((versionNumberAfter22052015Year < 15) || ( versionNumberAfter22052015Month < 5 )))
		{
			// Byttet til pF display
			if ((PublicSPANCalibration-PublicZeroCalibration) != 0) { 	
				// Percentage between dry and span, clamped to that range. Dry 20, span 120, actual
				// 70: coefficient 100 / 100 = 1 and result (70 - 20) × 1 = 50.
				PercentCoefficient = 100 / (PublicSPANCalibration-PublicZeroCalibration);
				if (PublicActualMeas < PublicZeroCalibration)
					PublicActualMeas = PublicZeroCalibration;
				else if (PublicActualMeas > PublicSPANCalibration)
					PublicActualMeas = PublicSPANCalibration;	
				
				PublicActualMeas = (PublicActualMeas-PublicZeroCalibration) * PercentCoefficient; 
				//	Make rounding
				tempValue = (int)PublicActualMeas;
				// Rounds by the first decimal digit: 49.5 gives 49 with digit 5, so 50, while
				// 49.46 stays 49.
				decimal = (int)((PublicActualMeas % 1) * 10);
				if(decimal >= 5) 
					tempValue++;
						
				jProgressBarProcent.setValue(tempValue);
			}else
				jProgressBarProcent.setValue(0); 
		}else{
			// Byttet til X declaration med pF display
			PublicSPANCalibration = PublicSPANCalibration + PublicZeroCalibration;
			if ((PublicSPANCalibration-PublicZeroCalibration) != 0) { 	
				PercentCoefficient = 100 / (PublicSPANCalibration-PublicZeroCalibration);
				if (PublicActualMeas < PublicZeroCalibration)
					PublicActualMeas = PublicZeroCalibration;
				else if (PublicActualMeas > PublicSPANCalibration)
					PublicActualMeas = PublicSPANCalibration;	
				
				PublicActualMeas = (PublicActualMeas-PublicZeroCalibration) * PercentCoefficient; 
				//	Make rounding
				tempValue = (int)PublicActualMeas;
				decimal = (int)((PublicActualMeas % 1) * 10);
				if(decimal >= 5) 
					tempValue++;

				// Revers the progress bar,
				int tempValueInverteret = 100 - tempValue;
				PublicActualMeas = 100 - PublicActualMeas;

				//	Make rounding
				String ConvertToXScale = null;
				float X_ScaleFloat = 0;
				// A field still showing "--" leaves the scale at 0; text that is not a number
				// leaves the bar and the X field unchanged.
				if (textFieldXscale.getText().compareTo("--") != 0)
					try {
						X_ScaleFloat = Float.valueOf(textFieldXscale.getText()).floatValue();
					} catch (NumberFormatException e) {
						return;
					}
				
				// Linear map from the inverted percentage to X: 100 gives 1.0 and 0 gives the X
				// scale. With scale 0.70, beta is 0.003, and 50 gives 50 × 0.003 + 0.70 = 0.850.
				float beta = (float) ( (1-X_ScaleFloat) / 100.0  );
				float X = (float) ( (PublicActualMeas*beta)  + X_ScaleFloat);
				BigDecimal roundTempValue = new BigDecimal(X).setScale(3, RoundingMode.HALF_UP);
				textFieldActualXMeas.setText(roundTempValue.toString());
				
				ConvertToXScale = roundTempValue.toString();
				ConvertToXScale = ConvertToXScale + " X";
				
				// Only the three newest triples show the X value on the bar; earlier generations
				// show the rounded percentage in the default colours.
				if (((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9)) || 
					 (versionNumberAfter15092017Year >= 18) ||
					 (versionNumberAfter08012019Year >= 19) ||
					((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || 
					 (versionNumberAfter23042018Year >= 18))
				{				
		        	jProgressBarProcent.setBackground(Color.GREEN); 
		        	jProgressBarProcent.setForeground(Color.lightGray);
					jProgressBarProcent.setValue(tempValueInverteret); 
		        	jProgressBarProcent.setString(ConvertToXScale);
				}
				else{		 
					jProgressBarProcent.setString(Integer.toString(tempValue)  + "%"); 
					jProgressBarProcent.setBackground(tempBackgroundProgressBar);
					jProgressBarProcent.setForeground(Color.GREEN);
					jProgressBarProcent.setValue(tempValue); 
				}
			}else
				jProgressBarProcent.setValue(0); 
		}
	}
	
	/**
	 * Root content pane with the tabbed command panel in the centre of a BorderLayout.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel(), BorderLayout.CENTER);
		}
		return jContentPane;
	}
	
	/**
	 * Holds the tabs in the centre and the base class's progress bar at the bottom.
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

	/**
	 * This method initializes jTabbedPane	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJTabbedPane() {
		// Tab order fixes the indexes: 0 is the basic settings tab and 1 the calibration tab.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			jTabbedPane.addTab("Basic settings", null, getJPanel6(), null);
			jTabbedPane.addTab("Calibration", null, getJPanel1(), null);
		}
		return jTabbedPane;
	}
	
	/**
	 * Calibration tab with absolute positioning (null layout), so each component's place comes
	 * from its last setBounds call.
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			jPanel1.setLayout(null);

			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			// Clicking the logo opens a web page in the desktop's default browser; URI and browser
			// errors only print a stack trace.
			jLabelPicture.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent evt) {
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI("http://www.sensortools.example/en/");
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
			jPanel1.add(jLabelPicture, null);

			// Adding the calibration bar here builds it through its lazy getter.
			jPanel1.add(getJProgressBarProcent(), null);
			JLabel TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Dry calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			TextZeroCalibration.setBounds(new Rectangle(283, 14, 141, 15));
			jPanel1.add(TextZeroCalibration);
			JLabel label_1 = new JLabel();
			label_1.setText("pF");
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(new Rectangle(450, 49, 44, 54));
			jPanel1.add(label_1);
			JLabel label_2 = new JLabel();
			label_2.setText("pF");
			label_2.setFont(new Font("Dialog", Font.BOLD, 30));
			label_2.setBounds(new Rectangle(20, 163, 141, 15));
			label_2.setBounds(new Rectangle(450, 293, 44, 38));
			jPanel1.add(label_2);
			JLabel label_3 = new JLabel();
			label_3.setText("pF");
			label_3.setFont(new Font("Dialog", Font.BOLD, 30));
			label_3.setBounds(new Rectangle(20, 163, 141, 15));
			label_3.setBounds(new Rectangle(450, 173, 44, 38));
			jPanel1.add(label_3);
			JLabel label_4 = new JLabel();
			label_4.setText("Actual measurement in pF:");
			label_4.setBounds(new Rectangle(20, 233, 164, 15));
			label_4.setBounds(new Rectangle(283, 250, 164, 15));
			jPanel1.add(label_4);
			JLabel label_5 = new JLabel();
			label_5.setText("SPAN calibration in pF:");
			label_5.setBounds(new Rectangle(20, 233, 164, 15));
			label_5.setBounds(new Rectangle(283, 130, 132, 15));
			jPanel1.add(label_5);
			jPanel1.add(getLblX_1());
			jPanel1.add(getLblX_2());
			jPanel1.add(getTextFieldZeroCal());
			jPanel1.add(getTextFieldSPANCal());
			jPanel1.add(getTextFieldActualMeas());
			jPanel1.add(getTextEnableZeroAnd());
			jPanel1.add(getSendZeroAndSpanCalValues());
			jPanel1.add(getSendZeroSpanValueCheckBox());
			jPanel1.add(getStartZeroCal());
			
			lblGasQualityIn = new JLabel();
			lblGasQualityIn.setText("Gas quality in X value:");
			lblGasQualityIn.setBounds(new Rectangle(20, 233, 164, 15));
			lblGasQualityIn.setBounds(new Rectangle(223, 415, 132, 15));
			jPanel1.add(lblGasQualityIn);
			jPanel1.add(getTextFieldXscale());
			lblXScale = new JLabel();
			lblXScale.setText("X measuring scale:");
			lblXScale.setBounds(new Rectangle(20, 233, 164, 15));
			lblXScale.setBounds(new Rectangle(20, 129, 132, 15));
			jPanel1.add(lblXScale);

			labelX2 = new JLabel();
			labelX2.setText("X");
			labelX2.setFont(new Font("Dialog", Font.BOLD, 30));
			labelX2.setBounds(new Rectangle(20, 163, 141, 15));
			labelX2.setBounds(new Rectangle(186, 173, 44, 38));
			jPanel1.add(labelX2);
			// Fixed display of the 1.0 X value for a dry sensor, never editable.
			textFieldDrySensor = new JTextField();
			textFieldDrySensor.setText("1.0");
			textFieldDrySensor.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldDrySensor.setEditable(false);
			textFieldDrySensor.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldDrySensor.setBackground(Color.WHITE);
			textFieldDrySensor.setBounds(new Rectangle(20, 28, 164, 93));
			jPanel1.add(textFieldDrySensor);
			JLabel label = new JLabel();
			label.setText("X");
			label.setFont(new Font("Dialog", Font.BOLD, 30));
			label.setBounds(new Rectangle(20, 163, 141, 15));
			label.setBounds(new Rectangle(186, 57, 44, 38));
			jPanel1.add(label);
			JLabel lblXDry = new JLabel();
			lblXDry.setText("1.0 X - Dry sensor:");
			lblXDry.setBounds(new Rectangle(20, 233, 164, 15));
			lblXDry.setBounds(new Rectangle(20, 14, 132, 15));
			jPanel1.add(lblXDry);
			JLabel label_7 = new JLabel();
			label_7.setText("=");
			label_7.setFont(new Font("Dialog", Font.BOLD, 30));
			label_7.setBounds(new Rectangle(20, 163, 141, 15));
			label_7.setBounds(new Rectangle(223, 57, 55, 38));
			jPanel1.add(label_7);
			labelLigMed2 = new JLabel();
			labelLigMed2.setText("=");
			labelLigMed2.setFont(new Font("Dialog", Font.BOLD, 30));
			labelLigMed2.setBounds(new Rectangle(20, 163, 141, 15));
			labelLigMed2.setBounds(new Rectangle(223, 173, 55, 38));
			jPanel1.add(labelLigMed2);
			jPanel1.add(getMakeSPANCal());
			jPanel1.add(getTextFieldActualXMeas());
			labelActualMeasInX = new JLabel();
			labelActualMeasInX.setText("Actual measurement in X:");
			labelActualMeasInX.setBounds(new Rectangle(20, 233, 164, 15));
			labelActualMeasInX.setBounds(new Rectangle(20, 250, 164, 15));
			jPanel1.add(labelActualMeasInX);
			labelX3 = new JLabel();
			labelX3.setText("X");
			labelX3.setFont(new Font("Dialog", Font.BOLD, 30));
			labelX3.setBounds(new Rectangle(20, 163, 141, 15));
			labelX3.setBounds(new Rectangle(186, 293, 44, 38));
			jPanel1.add(labelX3);
			labelLigMed3 = new JLabel();
			labelLigMed3.setText("=");
			labelLigMed3.setFont(new Font("Dialog", Font.BOLD, 30));
			labelLigMed3.setBounds(new Rectangle(20, 163, 141, 15));
			labelLigMed3.setBounds(new Rectangle(223, 293, 26, 38));
			jPanel1.add(labelLigMed3);
			jPanel1.add(getComboBoxSelectSensorType());
			lblSelectSensorType = new JLabel();
			lblSelectSensorType.setText("Select sensor type:");
			lblSelectSensorType.setBounds(new Rectangle(20, 233, 164, 15));
			lblSelectSensorType.setBounds(new Rectangle(589, 224, 120, 15));
			lblSelectSensorType.setEnabled(false);

			jPanel1.add(lblSelectSensorType);
			jPanel1.add(getCheckBoxSensorType());
			jPanel1.add(getComboBoxApplicationOVCOrDX());
			jPanel1.add(getLblSelectApplicationType());
			jPanel1.add(getCheckBoxApplicationType());

			jPanel1.add(getCheckBoxXscaleCal());

			// Hidden until a reply from one of the newest generations shows it.
			variableSetpoint = new JLabel();
			variableSetpoint.setText("Temperature PT1000:");
			variableSetpoint.setBounds(new Rectangle(20, 233, 164, 15));
			variableSetpoint.setBounds(new Rectangle(589, 490, 159, 15));
			variableSetpoint.setVisible(false);
			jPanel1.add(variableSetpoint);
			
			// The load and save buttons sit on the calibration tab and both use the shared chooser
			// fc.
			RestoreSettings= new JLabel();
			RestoreSettings.setBounds(new Rectangle(22, 490, 126, 16));
			RestoreSettings.setText("Load settings:");
			SaveSettings= new JLabel();
			SaveSettings.setBounds(new Rectangle(20, 560, 88, 16));
			SaveSettings.setText("Save settings:");
			jPanel1.add(getJSaveFileButton(), null);
			jPanel1.add(getJRestoreSettingButton(), null);
			jPanel1.add(SaveSettings, null);
			jPanel1.add(RestoreSettings, null);

			label_8 = new JLabel();
			label_8.setText("\u00b0C");
			label_8.setFont(new Font("Dialog", Font.BOLD, 30));
			label_8.setBounds(new Rectangle(20, 163, 141, 15));
			label_8.setBounds(new Rectangle(675, 507, 44, 38));
			jPanel1.add(label_8);
			label_8.setVisible(false);
			jPanel1.add(getTextFieldVariableSetpoint());
		}
		return jPanel1;
	}

    /**
     * Shows the actual measurement; its "--" placeholder makes Float.parseFloat fail in
     * UpdateProgressProcentBar until the first reply fills it.
     */
    private JTextField getTextFieldActualMeas() {
        if (textFieldActualMeas == null) {

            textFieldActualMeas = new JTextField();
            textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
            textFieldActualMeas.setText("--");
            textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
            textFieldActualMeas.setBounds(283, 267, 164, 93);
            textFieldActualMeas.setForeground(Color.RED);
            textFieldActualMeas.setEditable(false);
            textFieldActualMeas.setBackground(Color.WHITE);
        }
        return textFieldActualMeas;
    }

    /**
     * Dry calibration value, read-only until a dry/span checkbox enables editing.
     */
    private JTextField getTextFieldZeroCal() {
        if (textFieldZeroCal == null) {

            textFieldZeroCal = new JTextField();
            textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
            textFieldZeroCal.setText("--");
            textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
            textFieldZeroCal.setBounds(283, 30, 164, 93);
            textFieldZeroCal.setEditable(false);
            textFieldZeroCal.setBackground(Color.WHITE);
        }
        return textFieldZeroCal;
    }

    /**
     * Span calibration value, with the same editing rule as the dry field.
     */
    private JTextField getTextFieldSPANCal() {
        if (textFieldSPANCal == null) {

            textFieldSPANCal = new JTextField();
            textFieldSPANCal.setFont(new Font("Dialog", Font.PLAIN, 60));
            textFieldSPANCal.setText("--");
            textFieldSPANCal.setBounds(new Rectangle(20, 109, 60, 25));
            textFieldSPANCal.setBounds(283, 146, 164, 93);
            textFieldSPANCal.setEditable(false);
            textFieldSPANCal.setBackground(Color.WHITE);
        }
        return textFieldSPANCal;
    }

    /**
     * Basic settings tab with absolute positioning. The bordered group panels are added last:
     * Swing paints later-added children beneath earlier ones, so the frames appear behind the
     * controls inside their area.
     */
    private javax.swing.JPanel getJPanel6() {
        if (jPanel6 == null) {

            TemperatureCal = new JLabel();
            TemperatureCal.setBounds(new Rectangle(25, 502, 145, 15));
            TemperatureCal.setText("Temperature cal. value:");

            UpdateSucces = new JLabel();
            UpdateSucces.setBounds(new Rectangle(257, 14, 200, 25));
            UpdateSucces.setText("Read configuration is successfully");
            UpdateSucces.setForeground(Color.green.darker());

            COMNegValue = new JLabel();
            COMNegValue.setBounds(new Rectangle(182, 452, 145, 15));
            COMNegValue.setText("Compensation neg. value:");

            COMPosValue = new JLabel();
            COMPosValue.setBounds(new Rectangle(25, 452, 161, 15));
            COMPosValue.setText("Compensation pos. value:");

            SoftwareVersion = new JLabel();
            SoftwareVersion.setBounds(new Rectangle(257, 72, 165, 15));
            SoftwareVersion.setText("Sensor SW version: -.-.-");

            SetDefaultConfiguration = new JLabel();
            SetDefaultConfiguration.setBounds(new Rectangle(588, 495, 165, 15));
            SetDefaultConfiguration.setText("Reset data to default:");

            FilterFunctionConstant = new JLabel();
            FilterFunctionConstant.setBounds(new Rectangle(25, 131, 142, 15));
            FilterFunctionConstant.setText("Filter time const. in sec.:");

            SetConfiguration = new JLabel();
            SetConfiguration.setBounds(new Rectangle(588, 432, 142, 15));
            SetConfiguration.setText("Set the configuration:");

            CalibrationFunction = new JLabel();
            CalibrationFunction.setBounds(new Rectangle(25, 181, 150, 15));
            CalibrationFunction.setText("Zero cal. function:");

            // Same logo link as on the calibration tab; jLabelPicture ends up pointing at
            // whichever tab built its label last.
            jLabelPicture = new JLabel(Graphics.PelneBexImage);
            jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
            jLabelPicture.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    Desktop desktop = Desktop.getDesktop();
                    URI uri = null;
                    
                    try {
                            uri = new URI("http://www.pelnebex.dk/en/");
                            try {
                                    desktop.browse(uri);
                            } catch (IOException e1) {
                                    e1.printStackTrace();
                            }
                    } catch (URISyntaxException e1) {
                            e1.printStackTrace();
                    }
                }
            });

            // Opens a video page in the default browser when pressed.
            jLabelHBXVideoPromotion = new JLabel(Graphics.PelneBexVideoImage);
            jLabelHBXVideoPromotion.setBounds(new Rectangle(544, 331, 242, 89));
            jLabelHBXVideoPromotion.setToolTipText("Press here for watching the HBX promotional video");
            jLabelHBXVideoPromotion.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    Desktop desktop = Desktop.getDesktop();
                    URI uri = null;
                    try {
                            uri = new URI("https://youtu.be/X7zup34dfZg");
                            try {
                                    desktop.browse(uri);
                            } catch (IOException e1) {
                                    e1.printStackTrace();
                            }
                    } catch (URISyntaxException e1) {
                            e1.printStackTrace();
                    }
                }
            });
           
            // Picture shown only while admin rights are off.
            jLabelDXPicture = new JLabel(Graphics.DXImage);
            jLabelDXPicture.setBounds(new Rectangle(25, 382, 412, 240));

            ControlOutput = new JLabel();
            ControlOutput.setBounds(new Rectangle(365, 502, 146, 15));
            ControlOutput.setText("Setting of Control Output:");

            jPanel6 = new javax.swing.JPanel();
            jPanel6.setLayout(null);
            jPanel6.add(ControlOutput, null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(getJComboBoxControlOutput(), null);
			jPanel6.add(getJControlOutputCheckbox(), null);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(jLabelPicture, null);
			jPanel6.add(jLabelHBXVideoPromotion, null);
			jPanel6.add(CalibrationFunction, null);
			jPanel6.add(getJComboBoxCalibrationFunction(), null);
			jPanel6.add(getJCalibrationFunctionCheckBox(), null);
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
			jPanel6.add(getJTextPaneCOMPosValue(), null);
			jPanel6.add(getJTextPaneCOMNegValue(), null);
			jPanel6.add(getJCOMPosValueCheckbox(), null);
			jPanel6.add(getJCOMNegValueCheckbox(), null);
			jPanel6.add(COMPosValue, null);
			jPanel6.add(COMNegValue, null);
			jPanel6.add(UpdateSucces, null);
			jPanel6.add(TemperatureCal, null);
			jPanel6.add(getBtnShowCurrentConf());
			jPanel6.add(getJHBLCCommunicationSetting());
			jPanel6.add(getSettingFileNameText());
			jPanel6.add(getSettingFileName());
			jPanel6.add(getOutputRangeComboBox());
			jPanel6.add(getOutputRangeCheckBox());

			OutputRangeTextLabel = new JLabel();
			OutputRangeTextLabel.setText("Setting output range:");
			OutputRangeTextLabel.setBounds(new Rectangle(365, 452, 122, 15));
			OutputRangeTextLabel.setVisible(false);
			jPanel6.add(OutputRangeTextLabel);
			jPanel6.add(getSendAllDataCheckBox());
			jPanel6.add(getLabel_6());
			jPanel6.add(getOffsetCalibrateText());
			jPanel6.add(getTempCalButton());
			jPanel6.add(getOffsetCalbutton());
			jPanel6.add(getRefrigerantSelection());
			jPanel6.add(getCheckBoxRefrigerant());
			jPanel6.add(getComboBoxRefrigerant());

			JLabel lblCheckOutHbx = new JLabel();
			lblCheckOutHbx.setText("Check out HBX Promotional video:");
            lblCheckOutHbx.setBounds(new Rectangle(588, 432, 142, 15));
            lblCheckOutHbx.setBounds(572, 307, 214, 15);
			jPanel6.add(lblCheckOutHbx);
			
			jPanel6.add(getSensorIDcomboBox());

			sensorIDlabel = new JLabel();
			sensorIDlabel.setVisible(false);
			sensorIDlabel.setText("Change the sensor ID:");
			sensorIDlabel.setBounds(new Rectangle(588, 432, 142, 15));
			sensorIDlabel.setBounds(25, 549, 135, 15);
			jPanel6.add(sensorIDlabel);
			
			
			PT1000Cal = new JLabel();
			PT1000Cal.setText("PT1000 calibration:");
			PT1000Cal.setBounds(new Rectangle(25, 502, 145, 15));
			PT1000Cal.setBounds(206, 549, 145, 15);
			jPanel6.add(PT1000Cal);
			jPanel6.add(getSetPT1000Cal());
			jPanel6.add(getSensorIDcheckBox());
			jPanel6.add(getSelectTempCompensate());
			jPanel6.add(getSelectTempCompComboBox());
			jPanel6.add(getSelectTempCompCheckBox());
			jPanel6.add(getJHBLCAdminSettings());
			jPanel6.add(getJHBLCSettings());
        }
        return jPanel6;
    }
    
    /**
     * Converts the X scale in hundredths to a span in tenths through the line v/100 × alpha +
     * beta, times 10. Only two combinations have a line: application 0 with sensor type 0 (70
     * gives 0.70 × -100 + 100 = 30, returned as 300) and application 1 with sensor type 2 (70
     * gives 0.70 × -600 + 560 = 140, returned as 1400). Every other combination returns 0, which
     * tells the caller to keep the typed span.
     */
    int calculateSpanValue(int X_ScaleValue, int SelectedSensorType,int SelectedApplicationMode)
    {
    	int calSPANValue;
    	calSPANValue = 0;
    	// Linear scaling: value/100 * alpha + beta, returned in tenths
    	if(SelectedApplicationMode == 0)
    	{
    		if(SelectedSensorType == 0)
    		{
    			float tempX_ScaleValueFloat = (float)X_ScaleValue;
    			tempX_ScaleValueFloat/=100;
    			float alpha = -100;
    			float beta = 100;
    			tempX_ScaleValueFloat = tempX_ScaleValueFloat*alpha+beta;
    			calSPANValue =(int)(tempX_ScaleValueFloat*10);
    		}
    	}
    	else if(SelectedApplicationMode == 1){
			if(SelectedSensorType == 2)
			{
				float tempX_ScaleValueFloat = (float)X_ScaleValue;
    			tempX_ScaleValueFloat/=100;
    			float alpha = -600;
    			float beta = 560;
    			tempX_ScaleValueFloat = tempX_ScaleValueFloat*alpha+beta;
    			calSPANValue =(int)(tempX_ScaleValueFloat*10);	
			}
		}
    	return calSPANValue;
    }

	// Builds the configuration message from the selected settings and starts its transmission
	private void SendSetConfiguration()
	{
		// Runs on the timer5 thread. The three Integer.parseInt calls come first, so a non-integer
		// in the filter or compensation fields throws NumberFormatException before anything is
		// built. The frame carries one of four modes in priority order: automatic X-scale
		// calibration, manual dry/span values, start calibration, or every ticked setting. Each
		// item is an ID byte followed by one or two value bytes, and payloadlength counts them.
		int settingRequiredLevel=0;
		int settingRequiredLevelDecimal=0;
		int FilterFunctionConstant=Integer.parseInt(jTextPaneFilterFunctionConstant.getText(),10);

		int COMPositiveVal=Integer.parseInt(jTextPaneCOMPosValue.getText(),10);
		int COMNegativeVal=Integer.parseInt(jTextPaneCOMNegValue.getText(),10);
		float  ZeroCalibrationValueFloat=0;
		int  ZeroCalibrationValue=0;
		float  SpanCalibrationValueFloat=0;
		int  SpanCalibrationValue=0;
		boolean automaticComNegValueSet=false;
		boolean automaticComPosValueSet=false;
		float X_ScaleValueFloat=0;
		int X_ScaleValue=0;
		// A field still showing "--" is sent as 0; any other non-number makes Float.valueOf throw
		// NumberFormatException.
		if(textFieldXscale.getText().compareTo("--") !=0){
			X_ScaleValueFloat=textFieldXscale.getText().compareTo("--") !=0 ? Float.valueOf(textFieldXscale.getText()):0;
		}
		// The X scale goes out in hundredths: 0.7 becomes 70, since the float product rounds to
		// 70.0.
		X_ScaleValue=(int)(X_ScaleValueFloat*100);
		if(textFieldZeroCal.getText().compareTo("--") !=0){
			ZeroCalibrationValueFloat=textFieldZeroCal.getText().compareTo("--") !=0 ? Float.valueOf(textFieldZeroCal.getText()):0;
		}
		if(textFieldSPANCal.getText().compareTo("--") !=0){
			SpanCalibrationValueFloat=textFieldSPANCal.getText().compareTo("--") !=0 ? Float.valueOf(textFieldSPANCal.getText())		:0;
		}
		// Inverse of the scaling in UpdateSettings: older generations take hundredths (20.0
		// becomes 2000) and newer ones tenths (200.0 becomes 2000), so a value read and sent back
		// keeps its raw number.
		if(versionNumberAfter23042012Year<13
				&&!(versionNumberAfter23042012Year==12&&versionNumberAfter23042012Month==12)
				&&versionNumberAfter15012013Year<13
				&&!(versionNumberAfter13012014Year>=14&&versionNumberAfter13012014Month>=1)
				&&versionNumberAfter13012014Year<15
				&&versionNumberAfter22052015Year<16
				&&versionNumberAfter06062016Year<16
				&&!(versionNumberAfter15092017Year>=17&&versionNumberAfter15092017Month>=9)
				&&versionNumberAfter15092017Year<18
				&&versionNumberAfter08012019Year<19
				&&!(versionNumberAfter23042018Year>=18&&versionNumberAfter23042018Month>=4)
				&&versionNumberAfter23042018Year<18
				&&!(versionNumberAfter22052015Year>=15&&versionNumberAfter22052015Month>=5)){
			ZeroCalibrationValue=(int)(ZeroCalibrationValueFloat*100);
			SpanCalibrationValue=(int)(SpanCalibrationValueFloat*100);
		}else{
			ZeroCalibrationValue=(int)(ZeroCalibrationValueFloat*10);
			SpanCalibrationValue=(int)(SpanCalibrationValueFloat*10);
		}

		// Byte 0 is STX. Bytes 1 and 2, read low byte first like a received sensor ID, form 0x80A2
		// = 32930, the ID the receiver accepts and the constructor passes to the base class. Byte
		// 3 gets the length at the end; i starts at 3 and is pre-incremented, so the first item
		// lands at index 4.
		serialMsg[0]=(byte) 0x02;
		serialMsg[1]=(byte) 0xA2;
		serialMsg[2]=(byte) 0x80;
		int i=3, sum=0;
		payloadlength=0;

		boolean optionFail=false;
		if(SendAutomaticZeroAndSpanCalibrationValues==true)
		{
			// A zero from calculateSpanValue keeps the span typed in the field.
			int tempSpanCalVal= calculateSpanValue(X_ScaleValue,SelectedSensorType,SelectedApplicationMode);

			if(	tempSpanCalVal!=0)
			{
				SpanCalibrationValue=tempSpanCalVal;
			}
			payloadlength=payloadlength+3;
			// 16-bit values go out low byte first: 1400 is 0x0578 and is sent as 0x78 then 0x05.
			serialMsg[++i]=(byte) 0x32;// span
			serialMsg[++i]=(byte) SpanCalibrationValue;// span
			serialMsg[++i]=(byte) (SpanCalibrationValue>>8);// span
			payloadlength=payloadlength+2;
			serialMsg[++i]=(byte) 0x49;// Xscale
			serialMsg[++i]=(byte) X_ScaleValue;// Xscale value
			payloadlength=payloadlength+2;
			serialMsg[++i]=(byte) 0x4A;//sensortype
			serialMsg[++i]=(byte) SelectedSensorType;
			payloadlength=payloadlength+2;
			serialMsg[++i]=(byte) 0x4B;//Application Type
			serialMsg[++i]=(byte) SelectedApplicationMode;

			// The command is one-shot: its flag, checkboxes and edit controls are reset so the
			// next save does not repeat it.
			SendAutomaticZeroAndSpanCalibrationValues=false;
			checkBoxXscaleCal.setSelected(false);
			SendZeroSpanCalSelected =checkBoxXscaleCal.isSelected();
			checkBoxSensorType.setSelected(false);
			SensorTypeSelected=checkBoxSensorType.isSelected();
			checkBoxApplicationType.setSelected(false);
			applicationTypeSelected=checkBoxApplicationType.isSelected();
			textFieldZeroCal.setEditable(false);
			textFieldSPANCal.setEditable(false);
			textFieldXscale.setEditable(false);
			MakeSPANCal.setEnabled(false);
			lblSelectSensorType.setEnabled(false);
			comboBoxSelectSensorType.setEnabled(false);
			checkBoxSensorType.setEnabled(false);
			comboBoxApplicationOVCOrDX.setEnabled(false);
			checkBoxApplicationType.setEnabled(false);
			lblSelectApplicationType.setEnabled(false);

		}else 
			if(SendHBDXZeroAndSpanCalibrationValues==true)
			{
				// Manual dry and span values plus the X scale, sent after 'Send Dry/Span values'
				// was pressed.
				payloadlength=payloadlength+3;
				serialMsg[++i]=(byte) 0x31;// zero
				serialMsg[++i]=(byte) ZeroCalibrationValue;// zero
				serialMsg[++i]=(byte) (ZeroCalibrationValue>>8);// zero
				payloadlength=payloadlength+3;
				serialMsg[++i]=(byte) 0x32;// span
				serialMsg[++i]=(byte) SpanCalibrationValue;// span
				serialMsg[++i]=(byte) (SpanCalibrationValue>>8);// span
				payloadlength=payloadlength+2;
				serialMsg[++i]=(byte) 0x49;// Xscale
				serialMsg[++i]=(byte) X_ScaleValue;// Xscale value

				SendHBDXZeroAndSpanCalibrationValues=false;
				SendZeroSpanValueCheckBox.setSelected(false);
				SendZeroSpanCalSelected =SendZeroSpanValueCheckBox.isSelected();
				textFieldZeroCal.setEditable(false);
				textFieldSPANCal.setEditable(false);
				textFieldXscale.setEditable(false);
				SendZeroAndSpanCalValues.setEnabled(false);

			}else
				if(StartHBDXCalibration==true)
				{
					// Start-calibration command: ID 0x39, a zero byte, then the chosen value byte.
					payloadlength=payloadlength+3;
					serialMsg[++i]=(byte) 0x39;// zero or max calibration
					serialMsg[++i]=(byte) 0x00;
					serialMsg[++i]=(byte) StartHBDXCalZeroOrMaxCal;
					StartHBDXCalibration=false;
				}else
				{
					// Ticking the level also queues the 0x4F decimal item further down in the same
					// frame.
					if(SettingRequiredLevelSelected==true)
					{
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte) 0x00;// required level
						serialMsg[++i]=(byte) settingRequiredLevel;
						SettingRequiredLevelDecimalSelected=true;
					}
					// The filter constant goes out as one byte.
					if(FilterFunctionConstSelected==true)
					{
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte) 0x05;// filter function constant
						serialMsg[++i]=(byte) FilterFunctionConstant;
					}

					if(CalibrationFunctionSelected==true)
					{
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte) 0x06;// calibration function

						// Item 0x06 carries 1 when the combo shows "ON" and 0 otherwise.
						if( SelectedCalibrationFunction==true)
						{
							serialMsg[++i]=(byte) 0x01;	
						}
						else
						{ 
							serialMsg[++i]=(byte) 0x00;
						}
					}
					// The selected output index goes out as its own number.
					if(ControlOutputSelected)
					{
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte) 0x08;// control output

						if(SelectedControlOutput==1)
						{
							serialMsg[++i]=(byte)0x01;
						}else if(SelectedControlOutput==0)
						{
							serialMsg[++i]=(byte)0x00;
						}else if(SelectedControlOutput==2)
						{
							serialMsg[++i]=(byte)0x02;
						}else if(SelectedControlOutput==3)
						{
							serialMsg[++i]=(byte)0x03;
						}else if(SelectedControlOutput==4)	
						{
							serialMsg[++i]=(byte)0x04;
						}
					}

					// On firmware that passes the version test, both control level modes also send
					// compensation values 80 and 20. The automatic... flags mark COM items the
					// user had not ticked, so their ticks are removed again once this frame is
					// built.
					if(ControlLevelModeSelected)
					{
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte) 0x0B;// control level mode

						if(SelectedControlLevelMode)
						{
							serialMsg[++i]=(byte)0x01;		
							if((versionNumberAfter15012013Year>=13&&versionNumberAfter15012013Month>=6
									||versionNumberAfter13012014Year>=14&&versionNumberAfter13012014Month>=1
									||versionNumberAfter13012014Year>=15
									||versionNumberAfter22052015Year>=16
									||versionNumberAfter06062016Year>=16
									||versionNumberAfter15092017Year>=17&&versionNumberAfter15092017Month>=9
									||versionNumberAfter15092017Year>=18
									||versionNumberAfter08012019Year>=19
									||versionNumberAfter23042018Year>=18&&versionNumberAfter23042018Month>=4
									||versionNumberAfter23042018Year>=18
									||versionNumberAfter22052015Year>=15&&versionNumberAfter22052015Month>=5)){
								COMPositiveVal=80;
								COMNegativeVal=20;
								if(COMPosValueSeleceted==false){
									COMPosValueSeleceted=true;
									automaticComPosValueSet=true;
								}
								if(COMNegValueSeleceted==false){
									COMNegValueSeleceted=true;
									automaticComNegValueSet=true;
								}

							}
						}else
						{ 
							serialMsg[++i]=(byte) 0x00;
							if((versionNumberAfter15012013Year>=13&&versionNumberAfter15012013Month>=6
									||versionNumberAfter13012014Year>=14&&versionNumberAfter13012014Month>=1
									||versionNumberAfter13012014Year>=15
									||versionNumberAfter22052015Year>=16
									||versionNumberAfter06062016Year>=16
									||versionNumberAfter15092017Year>=17&&versionNumberAfter15092017Month>=9
									||versionNumberAfter15092017Year>=18
									||versionNumberAfter08012019Year>=19
									||versionNumberAfter23042018Year>=18&&versionNumberAfter23042018Month>=4
									||versionNumberAfter23042018Year>=18
									||versionNumberAfter22052015Year>=15&&versionNumberAfter22052015Month>=5)){
								COMPositiveVal=80;
								COMNegativeVal=20;
								if(COMPosValueSeleceted==false){
									COMPosValueSeleceted=true;
									automaticComPosValueSet=true;
								}
								if(COMNegValueSeleceted==false){
									COMNegValueSeleceted=true;
									automaticComNegValueSet=true;
								}
							}
						}
					}
					// Sends the positive compensation value; an item added automatically is
					// unticked so later saves leave it out.
					if(COMPosValueSeleceted)
					{
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte) 0x14;// COM positive value

						serialMsg[++i]=(byte) COMPositiveVal;
						if(automaticComPosValueSet==true){
							COMPosValueSeleceted=false;
						}
					}
					if(COMNegValueSeleceted)
					{
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte) 0x15;// COM negative value

						serialMsg[++i]=(byte) COMNegativeVal;
						if(automaticComNegValueSet==true){
							COMNegValueSeleceted=false;
						}
					}
					// Temperature and offset calibration may not share a frame; when both are set,
					// optionFail stops the send and both flags stay set for the next try.
					if(TempCalSeleceted){
						if(TempCalSeleceted&&offsetCalibrateFunctionSelected)
						{
							optionFail=true;
							JOptionPane.showMessageDialog(null, "Only send one calibration of the time, need to send temperature calibration before offset calibration", "alert", JOptionPane.ERROR_MESSAGE);
						}
						else 
						{
							TempCalSeleceted=false;
							payloadlength=payloadlength+2;
							serialMsg[++i]=(byte)0x16;// temperature calibration

							serialMsg[++i]=(byte)0x01;	
						}
					}
					// Item 0x17 carries 1 for 0-20mA and 0 for 4-20mA, matching the output range
					// combo.
					if(OutputRangeSelected)
					{
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte)0x17;// output range

						if(SelectedOutputRange==true)
						{
							serialMsg[++i]=(byte)0x01;	
						}
						else
						{ 
							serialMsg[++i]=(byte) 0x00;
						}
					}
					// With a settings file loaded, the file's dry and span values go out in the
					// same low/high order.
					if(SettingFileLoaded)
					{
						payloadlength=payloadlength+3;
						serialMsg[++i]=(byte) 0x31;// zero
						serialMsg[++i]=(byte) ZeroCalibrationValue;// zero
						serialMsg[++i]=(byte) (ZeroCalibrationValue>>8);// zero
						payloadlength=payloadlength+3;
						serialMsg[++i]=(byte) 0x32;// span
						serialMsg[++i]=(byte) SpanCalibrationValue;// span
						serialMsg[++i]=(byte) (SpanCalibrationValue>>8);// span
					}

					// Refrigerant code 0 to 10, as mapped from the combo or the file.
					if(RefrigerantFunctionSelected==true)
					{
						payloadlength=payloadlength+2;					 

						serialMsg[++i]=(byte) 0x34;// refrigerant type
						serialMsg[++i]=(byte) SelectedRefrigerantType;
					}
					// When temperature calibration is also set, optionFail was already raised and
					// the dialog shown above.
					if(offsetCalibrateFunctionSelected)
					{
						if(offsetCalibrateFunctionSelected&&TempCalSeleceted)
						{
							optionFail=true;
						}else
						{

							offsetCalibrateFunctionSelected=false;
							payloadlength=payloadlength+2;	

							serialMsg[++i]=(byte)0x37;// offset calibration
							serialMsg[++i]=(byte)0x01;	

						}

					}

					// When a new sensor ID is chosen, the mechanical type is forced to 1 for IDs
					// 0x8090 and 0x8091 and to 0 for every other ID, and the 0x3A item goes out
					// with it.
					if(MechanicalTypeFunctionSelected||SensorIDSelected)
					{
						if(SensorIDSelected){
							if(SelectedSensorIDValue==0x8090||SelectedSensorIDValue==0x8091){
								SelectedMechanicalType=1;
							}else{
								SelectedMechanicalType=0;
							}
						}
						payloadlength=payloadlength+2;	
						serialMsg[++i]=(byte)0x3A;// mechanical type
						serialMsg[++i]=(byte) SelectedMechanicalType;

					}



					// The standpipe size may only go out together with mechanical type,
					// refrigerant or measurement length; with none of them selected the send is
					// stopped.
					if(StandPipeSizeSelected==true)
					{
						if(RefrigerantFunctionSelected==false&&MeasurementLengthFunctionSelected==false&&MechanicalTypeFunctionSelected==false)
						{
							optionFail=true;
							JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);


						}
						payloadlength=payloadlength+2;					 

						serialMsg[++i]=(byte)0x3C;// standpipe size

						serialMsg[++i]=(byte) SelectedStandpipeSize;
					}

					// A loaded settings file also sends its X scale, sensor type and application
					// type.
					if(SettingFileLoaded)
					{
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte) 0x49;// Xscale
						serialMsg[++i]=(byte) X_ScaleValue;// Xscale value
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte) 0x4A;//sensortype
						serialMsg[++i]=(byte) SelectedSensorType;
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte) 0x4B;//Application Type
						serialMsg[++i]=(byte) SelectedApplicationMode;
					}

					// Item 0x4D carries 1 for "Temp. offset" and 0 for the first list entry.
					if(TempCompFunctionSelected)
					{		
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte) 0x4D;// temperature compensation

						if(SelectedTempComOn_Off==true)
						{
							serialMsg[++i]=(byte)0x01;	
						}
						else
						{ 
							serialMsg[++i]=(byte) 0x00;
						}
					}

					// The decimal item goes out once after a level item and is then cleared.
					if(SettingRequiredLevelDecimalSelected)
					{
						payloadlength=payloadlength+2;
						serialMsg[++i]=(byte) 0x4F;// required level decimal
						serialMsg[++i]=(byte) settingRequiredLevelDecimal;
						SettingRequiredLevelDecimalSelected=false;
					}

					// Sensor ID item: ID 0x61 and the value low byte first.
					if(SensorIDSelected)
					{
						payloadlength=payloadlength+3;
						serialMsg[++i]=(byte) 0x61;// sensor ID
						serialMsg[++i]=(byte) SelectedSensorIDValue;
						serialMsg[++i]=(byte) (SelectedSensorIDValue>>8);
					}

					// The PT1000 calibration item is only its ID byte, so it adds 1 to the length.
					if(TempPT1000CalSeleceted){
						TempPT1000CalSeleceted=false;
						payloadlength=payloadlength+1;
						serialMsg[++i]=(byte) 0x6A;// PT1000 temperature calibration

					}
				}


		// The checksum covers bytes 1 to payloadlength + 3: each byte read unsigned, XORed with
		// 0xFFFF, summed and kept to 16 bits. Since x XOR 0xFFFF equals 0xFFFF - x, the result is
		// -(byte count + byte sum) mod 65536. A filter-constant frame A2 80 02 05 02 has 5 bytes
		// summing to 299, giving 65232 = 0xFED0, sent as 0xD0 then 0xFE.
		if(optionFail!=true)
		{
			serialMsg[3]=(byte) payloadlength;
			for(int count=0; count<=payloadlength+2;count++)
			{
				if(serialMsg[count+1]<0)
				{
					int temp=(256+serialMsg[count+1]);
					sum+=(temp^0xffff);
				}else
					sum+=(serialMsg[count+1]^0xffff);
				
				sum=sum&0xffff;
			}
			serialMsg[++i]=(byte) sum;
			serialMsg[++i]=(byte) (sum>>8);

		// Two-step send: a single byte 2 goes out now and timer0 writes the whole frame 40 ms
		// later through SendTheMessage. The timer is scheduled before the write, so the frame
		// follows even if this write fails.
		if(serialPortHandler != null)
		{
			
			
			TimerToDo(40, 0);
			
			Byte dummyByte = (byte) 2;
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {

				for(int count = 0; count < 1; ++count)
		    	{
					outStream.write(dummyByte.byteValue());
		    	}	

				// reset as the write to the serial port succeeded
				outputStreamFailCounter=0;
			} catch (IOException e) {
				// Check outputStreamFailCounter if it below threshold
				outputStreamFailCounter++;
				// Two failed writes in a row hand over to HandleOutputStreamError; a successful
				// write resets the count.
				if( outputStreamFailCounter >= gOutputStreamFailNumber )
				{				
					this.HandleOutputStreamError();	
				}					
				e.printStackTrace();
			}
		}
		}
		else{

			// Nothing is sent when a check failed; polling resumes after 500 ms.
			StartConfigurationTimer();

		}

	}

	/**
	 * 'Save to sensor' needs a port and at least one ticked setting. It stops polling and the
	 * no-reply timer and schedules SendSetConfiguration after 800 ms; polling resumes once the
	 * frame has gone out.
	 */
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (serialPortHandler != null) {
						if (SettingRequiredLevelSelected == false 
								&& FilterFunctionConstSelected == false 
								&& CalibrationFunctionSelected == false 
								&& ControlOutputSelected == false 
								&& ControlLevelModeSelected == false
								&& COMPosValueSeleceted == false
								&& COMNegValueSeleceted == false
								&& TempCalSeleceted == false
								&& OutputRangeSelected == false
								&& RefrigerantFunctionSelected == false
								&& TempCompFunctionSelected == false
								&& MeasurementLengthFunctionSelected == false
								&& offsetCalibrateFunctionSelected == false
								&& MechanicalTypeFunctionSelected == false
								&& StandPipeSizeSelected == false
								&& SensorIDSelected == false) {
							// Only the flags listed here count; the dry/span and calibration
							// commands have their own buttons.
							JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);

						}
						else {
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							// Cancelling timer5 and timer6 drops a set or reset run from an
							// earlier press that has not fired yet.
							timer5.cancel();
							timer6.cancel();
							TimerToDo(800, 5);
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
	 * Checks the positive and negative compensation and filter constant fields, colours invalid
	 * ones red, disables 'Save to sensor' and reports the error once. The document listeners call
	 * it on every edit, including programmatic setText calls.
	 */
	private void ValidateVariable() {
		boolean NoComma = false;
		boolean NoDot = false;
		String tempString;
		boolean charactorFound = false;

		tempString = jTextPaneCOMPosValue.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		// Any character other than a digit, including a minus sign or a space, counts as invalid,
		// so a negative value gets the integer message.
		for (int i=0; i < tempString.length(); i++) {
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}

		// Empty text or text longer than five characters is skipped, leaving colour and flag as
		// they were. The limit keeps the parsed value at 99999 at most, so parseInt cannot
		// overflow.
		if (tempString.isEmpty() == false && tempString.length() <= 5) {
			if( NoComma == false && NoDot == false && charactorFound == false)	{
				int COMPositiveValue = Integer.parseInt(tempString, 10);
				// Values above 255 do not fit the single byte sent for this item.
				if (COMPositiveValue >= 0 && COMPositiveValue <= 255) {
					jTextPaneCOMPosValue.setForeground(Color.BLACK);
					FadeoutSendButtonCOMPosValue = false;
				}
				else {
					// The flag latches the error: the message and the red text appear when the
					// value turns invalid, not again on each further keystroke.
					if (FadeoutSendButtonCOMPosValue == false) {
						FadeoutSendButtonCOMPosValue = true;
						jTextPaneCOMPosValue.setForeground(Color.RED);
						jButton3.setEnabled(false);
						ShowMessage("The compensation positive value must be between 0 to 255");
					}
				}
			}
			else {
				if (FadeoutSendButtonCOMPosValue == false) {
					FadeoutSendButtonCOMPosValue = true;
					jButton3.setEnabled(false);
					jTextPaneCOMPosValue.setForeground(Color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}

		// The negative compensation value follows the same rules: digits only, at most five
		// characters, range 0 to 255.
		tempString = jTextPaneCOMNegValue.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i=0; i < tempString.length(); i++) {
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}

		if (tempString.isEmpty() == false && tempString.length() <= 5) {
			if( NoComma == false && NoDot == false && charactorFound == false)	{
				int COMNegativeValue = Integer.parseInt(tempString, 10);
				if (COMNegativeValue >= 0 && COMNegativeValue <= 255) {
					jTextPaneCOMNegValue.setForeground(Color.BLACK);
					FadeoutSendButtonCOMNegValue = false;
				}
				else {
					if (FadeoutSendButtonCOMNegValue == false) {
						FadeoutSendButtonCOMNegValue = true;
						jTextPaneCOMNegValue.setForeground(Color.RED);
						jButton3.setEnabled(false);
						ShowMessage("The compensation negative value must be between 0 to 255");
					}
				}
			}
			else {
				if (FadeoutSendButtonCOMNegValue == false) {
					FadeoutSendButtonCOMNegValue = true;
					jButton3.setEnabled(false);
					jTextPaneCOMNegValue.setForeground(Color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}

		// The filter constant uses the same text checks, but its allowed range depends on the
		// firmware version.
		tempString = jTextPaneFilterFunctionConstant.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i=0; i < tempString.length(); i++) {
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}

		if (tempString.isEmpty() == false && tempString.length() <= 5) {
			if( NoComma == false && NoDot == false && charactorFound == false)	{
				int filterConstant = Integer.parseInt(tempString, 10);
				// Firmware passing this version test accepts filter constants up to 200 seconds;
				// older firmware up to 30.
				if (((versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 6) || versionNumberAfter13012014Year >= 15) || 
						(versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) ||
						(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
						(versionNumberAfter15092017Year >= 18) ||
						(versionNumberAfter08012019Year >= 19) ||
						(versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
						(versionNumberAfter23042018Year >= 18) ||
						(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)) {
					if (filterConstant >= 0 && filterConstant <= 200) {
						jTextPaneFilterFunctionConstant.setForeground(Color.BLACK);
						FadeoutSendButtonFilterConstant = false;
					}
					else {
						if (FadeoutSendButtonFilterConstant == false) {
							FadeoutSendButtonFilterConstant = true;
							jTextPaneFilterFunctionConstant.setForeground(Color.RED);
							jButton3.setEnabled(false);
							ShowMessage("The Filter function constant must be between 0 to 200 seconds");
						}
					}
				} 
				else {
					if (filterConstant >= 0 && filterConstant <= 30) {
						jTextPaneFilterFunctionConstant.setForeground(Color.BLACK);
						FadeoutSendButtonFilterConstant = false;
					}
					else {
						if (FadeoutSendButtonFilterConstant == false) {
							FadeoutSendButtonFilterConstant = true;
							jTextPaneFilterFunctionConstant.setForeground(Color.RED);
							jButton3.setEnabled(false);
							ShowMessage("The Filter function constant must be between 0 to 30 seconds");

						}
					}
				}
			}
			else {
				if (FadeoutSendButtonFilterConstant == false) {
					FadeoutSendButtonFilterConstant = true;
					jButton3.setEnabled(false);
					jTextPaneFilterFunctionConstant.setForeground(Color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}

		// 'Save to sensor' comes back only when no field of the whole set is flagged invalid.
		if (FadeoutSendButtonCOMNegValue == false && FadeoutSendButtonCOMPosValue == false
				&& FadeoutSendButtonSettingRequiredLevel == false && FadeoutSendButtonPBand == false
				&& FadeoutSendButtonAlarmSettingHL == false && FadeoutSendButtonAlarmHysterese == false
				&& FadeoutSendButtonAlarmDelay == false && FadeoutSendButtonFilterConstant == false
				&& FadeoutSendButtonControlOutput == false && FadeoutSendButtonStepMotorStepValue == false
				&& FadeoutSendButtonStepMotorSpeedValue == false && FadeoutSendButtonStepMotorHomeRecalTimeValue == false
				&& FadeoutSendButtonRampFunctionValue == false 
				&& FadeoutSendButtonValveCloseFunctionValue == false && FadeoutSendButtonValveFunctionValue == false
				&& FadeoutSendButtonValveSpeed2FunctionValue == false 
				&& FadeoutSendButtonLowLimitValveFunctionValue == false && FadeoutSendButtonMinimumValveOpen == false
				&& FadeoutSendButtonMaximumValveOpen == false && FadeoutSendButtonDryingTime == false 
				&& FadeoutSendButtonAnalogDigitalSetpoint == false) {
			jButton3.setEnabled(true);
		}
	}

	/**
	 * invokeLater puts the dialog on the event dispatch thread and returns at once, so timer tasks
	 * can report errors without blocking.
	 */
	private void ShowMessage(final String message) {
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				JOptionPane.showMessageDialog(null, message, "alert", JOptionPane.ERROR_MESSAGE);
			}
		});
	}

	/**
	 * Updates the connection status. A live sensor shows the success text and resets the
	 * foreign-frame counter. A lost sensor shows "not available", resets the version label and,
	 * unless automatic update is off or a settings file is loaded, queues a form refill for the
	 * second reply after contact returns.
	 */
	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID) {
		if (NewHW == true) {
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Graphics.GREEN_DARK);
			btnShowCurrentConf.setVisible(true);
			NotForThisSensorCounter = 0;
		}
		else {
			UpdateSucces.setText("Read configuration not available");
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			UpdateSucces.setForeground(Color.RED);
			btnShowCurrentConf.setVisible(false);
			if (WithoutAutomaticallyUpdate == true) {
				ShowConfigurationSelected = false;
			}
			else if (SettingFileLoaded == false) {
				ShowConfigurationSelected = true;
				countDownForSync = 2;
			}
		}
	}

	
	/**
	 * Creates all eight slots with a 10 s delay; onActivate cancels them straight away, so only
	 * the objects remain.
	 */
	private void StartAllTimers() {
		TimerToDo(10000, 0);
		TimerToDo(10000, 1);
		TimerToDo(10000, 2);
		TimerToDo(10000, 3);
		TimerToDo(10000, 4);
		TimerToDo(10000, 5);
		TimerToDo(10000, 6);
		TimerToDo(10000, 7);
	}

	/**
	 * Every slot must already hold a Timer, which onActivate provides; otherwise cancel() would be
	 * called on null.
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
	}

	/**
	 * Stops the poll cycle: the request timer and the 40 ms send of the request.
	 */
	@Override
	protected void StopGetConfigurationsTimer() {
		timer2.cancel();
		timer3.cancel();
	}

	/**
	 * Next get-configuration request in 500 ms.
	 */
	@Override
	protected void StartConfigurationTimer() {
		TimerToDo(500, 2);
	}

	/**
	 * Miss-counter check in 750 ms.
	 */
	@Override
	protected void StartNoReplyTimer() {
		TimerToDo(750, 4);
	}


	@Override
	protected void StopNoReplyTimer() {
		timer4.cancel();
	}

	/**
	 * Writes the 7-byte get-configuration frame, starts the no-reply timer and resets the receiver
	 * so the reply is parsed from its STX. The next poll is scheduled whether or not the write
	 * succeeded, so polling keeps running while the port fails.
	 */
	private void SendGetConfiguration() {
		int count = 0;
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (count = 0; count < Configpayloadlength + 6; count++) {
						outStream.write(serialGetConfMsg[count].byteValue());
				}
				StartNoReplyTimer();
				outputStreamFailCounter = 0;
				resetUartStateMachine();				
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}

			StartConfigurationTimer();
		}
	}

	/**
	 * Writes the frame a builder left in serialMsg: payloadlength + 6 bytes, from STX to the
	 * checksum high byte.
	 */
	private void SendTheMessage() {
		int count = 0;
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (count = 0; count < payloadlength+6; count++) {
					outStream.write(serialMsg[count].byteValue());
				}
				outputStreamFailCounter = 0;
				resetUartStateMachine();				
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}

			// After a save the form is refilled from the second configuration reply, unless
			// automatic update is off or a settings file is loaded.
			if (WithoutAutomaticallyUpdate == true) {
				ShowConfigurationSelected = false;
			}
			else if (SettingFileLoaded == false) {
				ShowConfigurationSelected = true;
				countDownForSync = 2;
			}
			// Polling resumes after 15 s.
			TimerToDo(15000, 2);
		}

	}

	/**
	 * "ON" is index 0 and "OFF" index 1. The listener also runs on programmatic setSelectedIndex
	 * calls, so it ticks the item and forgets the loaded file in those cases too; callers untick
	 * afterwards where needed.
	 */
	private JComboBox<String> getJComboBoxCalibrationFunction() {
		if (jComboBoxCalibrationFunction == null) {
			jComboBoxCalibrationFunction = new JComboBox<String>();
			jComboBoxCalibrationFunction.setBounds(new Rectangle(25, 201, 60, 25));
			jComboBoxCalibrationFunction.addItem("ON");
			jComboBoxCalibrationFunction.addItem("OFF");
			jComboBoxCalibrationFunction.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int IsItemSelected = jComboBoxCalibrationFunction.getSelectedIndex();
					if (IsItemSelected >= 0) {
						String calFunc = jComboBoxCalibrationFunction.getItemAt(jComboBoxCalibrationFunction.getSelectedIndex()).toString();
						if (calFunc.compareTo("OFF") == 0) {
							SelectedCalibrationFunction = false;
						}
						else if (calFunc.compareTo("ON") == 0) {
							SelectedCalibrationFunction = true;
						}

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

	/**
	 * The checkbox alone decides whether the calibration function goes out; unticking keeps the
	 * combo value but skips the item.
	 */
	private JCheckBox getJCalibrationFunctionCheckBox() {
		if (jCalibrationFunctionCheckBox == null) {
			jCalibrationFunctionCheckBox = new JCheckBox();
			jCalibrationFunctionCheckBox.setBounds(new Rectangle(135, 204, 20, 20));
			jCalibrationFunctionCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
				}
			});
		}
		return jCalibrationFunctionCheckBox;
	}

	
	/**
	 * Read-only pane with short operating instructions, written with styles registered on its
	 * document.
	 */
	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			jTextPane.setBounds(new Rectangle(545, 72, 240, 226));
			jTextPane.setEditable(false);

	        StyledDocument doc = jTextPane.getStyledDocument();
            Style def = StyleContext.getDefaultStyleContext().
            getStyle(StyleContext.DEFAULT_STYLE);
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
				doc.insertString(0, "Configuration Instruction:\n\n", HeadLine1 );
				doc.insertString(doc.getLength(), "1) Configure sensor:\n"+
						"     If 'Read configuration is successfully'\n"+
						"     Select 'Show current configuration' to\n"+
						"     check current set values.\n"+
						"     Change relevant parameters and\n"+
						"     'Save to sensor' or 'Reset sensor'\n", regular );
            }
            catch (BadLocationException e) {
				e.printStackTrace();
			}
		}
		return jTextPane;
	}

	/**
	 * Bordered frame placed behind the instructions pane.
	 */
	private JPanel getJPanelText() {
		if (jPanelText == null) {
			jPanelText = new JPanel();
			jPanelText.setLayout(new GridBagLayout());
			jPanelText.setBounds(new Rectangle(543, 12, 245, 289));
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched);
            jPanelText.setBorder(titled);
		}
		return jPanelText;
	}

	/**
	 * Default 2 matches the reset default. Every edit, including programmatic setText, validates
	 * the fields, ticks the item and forgets the loaded settings file, so callers that fill the
	 * field from the sensor untick the box afterwards.
	 */
	private JTextField getJTextPaneFilterFunctionConstant() {
		if (jTextPaneFilterFunctionConstant == null) {
			jTextPaneFilterFunctionConstant = new JTextField();
			jTextPaneFilterFunctionConstant.setBounds(new Rectangle(25, 151, 60, 25));
			jTextPaneFilterFunctionConstant.setText("2");
			jTextPaneFilterFunctionConstant.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jFilterFunctionConstantCheckBox.setSelected(true);
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
					SettingFileLoaded = false; //Disabled current setting used at the moment when filter value is written
					SettingFileName.setText("-----------------------");
				}

				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jFilterFunctionConstantCheckBox.setSelected(true);
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
					SettingFileLoaded = false; //Disabled current setting used at the moment when filter value is written
					SettingFileName.setText("-----------------------");
				}

				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					jFilterFunctionConstantCheckBox.setSelected(true);
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
					SettingFileLoaded = false; //Disabled current setting used at the moment when filter value is written
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return jTextPaneFilterFunctionConstant;
	}

	/**
	 * The checkbox alone decides whether the filter constant goes out with the next save.
	 */
	private JCheckBox getJFilterFunctionConstantCheckBox() {
		if (jFilterFunctionConstantCheckBox == null) {
			jFilterFunctionConstantCheckBox = new JCheckBox();
			jFilterFunctionConstantCheckBox.setBounds(new Rectangle(135, 153, 20, 20));
			jFilterFunctionConstantCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
				}
			});
		}
		return jFilterFunctionConstantCheckBox;
	}


	
	public void update( byte[] readBuffer , int readBytesCount)
	{
        	System.out.println( "windmillComponent" );
        	
			readBuffer[0]++;
			readBuffer[1]++;
	
	}
	
	/**
	 * Maps the item text to SelectedControlOutput 0, 1 or 2 and ticks the item.
	 */
	private JComboBox<String> getJComboBoxControlOutput() {
		if (jComboBoxControlOutput == null) {
			jComboBoxControlOutput = new JComboBox<String>();
			jComboBoxControlOutput.setBounds(new Rectangle(365, 519, 106, 25));
			jComboBoxControlOutput.addItem("Analog 4-20mA");
			jComboBoxControlOutput.addItem("PWM");
			jComboBoxControlOutput.addItem("Step. motor");
			jComboBoxControlOutput.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected = jComboBoxControlOutput.getSelectedIndex();
					if (IsItemSelected >= 0){
						String calFunc = jComboBoxControlOutput.getItemAt(jComboBoxControlOutput.getSelectedIndex()).toString(); 
						if(calFunc.compareTo("Analog 4-20mA")==0){
							SelectedControlOutput = 0;
						}
						else if(calFunc.compareTo("PWM")==0){
							SelectedControlOutput = 1;
						}
						else if(calFunc.compareTo("Step. motor")==0){
							SelectedControlOutput = 2;
						}
						else if(calFunc.compareTo("Analog & datalog")==0){
							SelectedControlOutput = 3;
						}
						else if(calFunc.compareTo("Step. & datalog")==0){
							SelectedControlOutput = 4;
						}
						jControlOutputCheckbox.setSelected(true);
						ControlOutputSelected = jControlOutputCheckbox.isSelected();
						SettingFileLoaded = false; //Disabled current setting used at the moment when control output value is written
						SettingFileName.setText("-----------------------");
				   }
				}
			});
		}
		return jComboBoxControlOutput;
	}

	/**
	 * The checkbox alone decides whether the control output goes out.
	 */
	private JCheckBox getJControlOutputCheckbox() {
		if (jControlOutputCheckbox == null) {
			jControlOutputCheckbox = new JCheckBox();
			jControlOutputCheckbox.setBounds(new Rectangle(475, 524, 20, 20));
			jControlOutputCheckbox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					ControlOutputSelected = jControlOutputCheckbox.isSelected();
				}
			});
		}
		return jControlOutputCheckbox;
	}

	/**
	 * Builds the get-configuration frame: STX, two header bytes, length 1, payload byte 33 and a
	 * 16-bit checksum, seven bytes in all. Like the set path it writes only a single byte 2 now,
	 * and timer3 sends the whole frame 40 ms later.
	 */
	private void GetReadyToSendTheConfiguration() {
		int i=0;
		serialGetConfMsg[i]=2; //Preamble char
		Configpayloadlength=0;
		i++;serialGetConfMsg[i]=(byte)0xA2; //Header and type of message
		i++;serialGetConfMsg[i]=(byte)0x80; //Function of message
		i++;serialGetConfMsg[i]=(byte)++Configpayloadlength; //Size of payload

		//Payload
		i++;serialGetConfMsg[i]=(byte)33;
		//Calculate the checksum
                int Checksum = 0;
                // Checksum over bytes 1 to 4 (header, length and payload): each unsigned byte
                // XORed with 0xFFFF and summed in 16 bits. For A2 80 01 21 that is 4 × 65535 -
                // (162 + 128 + 1 + 33) = 261816, which mod 65536 is 65208 = 0xFEB8, sent as 0xB8
                // then 0xFE.
                for (int j=0 ; j <= Configpayloadlength + 2 ; j++){
						if (serialGetConfMsg[j + 1] < 0){ //Byte values greater than 127 give a negative Byte value, but should give 256 plus the read value
                        	int temp = 256 + serialGetConfMsg[j + 1];
                    		Checksum = Checksum + (temp ^ 0xFFFF);
						}else{
							Checksum = Checksum + (serialGetConfMsg[j + 1] ^ 0xFFFF);
						}
                        Checksum = Checksum & 0xFFFF;
                    }
				i++;serialGetConfMsg[i]=(byte)(Checksum & 0xFF);
				i++;serialGetConfMsg[i]=(byte)(( Checksum >> 8 ) & 0xFF);
					
    			
				if(serialPortHandler != null){
					// The 40 ms send is scheduled before the lead byte is written, so the frame
					// follows even if this write fails.
					TimerToDo(40, 3);
					Byte _CalibrationSupportIndex=2;
					OutputStream myOutputStream = serialPortHandler.getSerialOutputStream();
					try {
						for( int j=0; j < 1; j++ ) {    				
							myOutputStream.write(_CalibrationSupportIndex.byteValue());
						}
						outputStreamFailCounter=0;
					} catch (IOException e1) {
						outputStreamFailCounter++;
						if(outputStreamFailCounter >= gOutputStreamFailNumber){
							HandleOutputStreamError();
						}
						e1.printStackTrace();
					}
				}
	}
	
	/**
	 * Empty titled frame drawn behind the basic settings controls.
	 */
	private JPanel getJHBLCSettings() {
		if (jHBLCSettings == null) {
			jHBLCSettings = new JPanel();
			jHBLCSettings.setBounds(new Rectangle(15, 105, 513, 519));
            jHBLCSettings.setLayout(new GridBagLayout());
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "HBX basic settings:");
            jHBLCSettings.setBorder(titled);
		}
		return jHBLCSettings;
	};
	
	/**
	 * Sends a full set of default settings and resets the filter, calibration function and
	 * compensation fields on screen. The payload is 65 bytes, or 71 with admin rights, so the
	 * frame is 71 or 77 bytes and fits the 100 entries of serialMsg. Like the set path it writes a
	 * single lead byte now, and SendTheMessage writes the frame 40 ms later.
	 */
	private void SendResetToDefault(){
		int count;
		int i = 0;
		int qstart = 1;
		int checksum = 0;
		
		serialMsg[i++] = 2; 
		serialMsg[i++] = (byte) 0xA2;			
		serialMsg[i++] = (byte) 0x80;		
		payloadlength = 0;
		i++; // index 3 holds the payload length
		
		float ResetDefaultsettingRequiredLevel = 2;
		int ResetDefaultPBand = 30;
		float ResetDefaultAlarmSetting = 20;
		int ResetDefaultAlarmHysterese = 5;
		int ResetDefaultAlarmDelay = 2;
		int ResetDefaultFilterFunctionConstant = 2;
		int ResetDefaultCalibrationFunction = 1;
		int ResetDefaultAlarmRelayFunction = 0;
		int ResetDefaultControlOutputSettingConstant = 60;
		int ResetDefaultSettingHighOrLowAlarm = 1;
		int ResetDefaultRunInSignal = 0;
		int ResetDefaultControlLevelMode = 0;
		int ResetDefaultcomPosValue = 59;
		int ResetDefaultcomNegValue = 59;	
		int ResetDefaultTemperatureCal = 0;
		int ResetDefaultOutputDirection = 0;
		int ResetDefaultStepeMotorSpeed = 20;
		int ResetDefaultSteppeMotorSteps = 480;
		int ResetDefaultSteppeMotorRMSCurrent = 9;
		int ResetDefaultSteppeMotorHomeRecalTime = 24;
		int ResetDefaultSteppeMotorHoldingCurrent = 4;
		int ResetDefaultLEDIndication = 0;
		int RampFunction= 1;
		int ValveFunction = 5;
		float ValveSpeed2Function = 0.5f;
		float LowLimitValveCloseSpeedFunction = 5;
		int ValveCloseFunction = 10;
		int ValveMinimumOpeningFunction = 0;
		int ValveMaximumOpeningFunction= 100;
		int ResetDryingTime = 10;
		int AnalogDigitalHystDef = 5;
		int MechanicalType = 0;
		int offsetLengthValue = 0;
		float AnalogDigitalSetpointDef = 15;
		
		/*
		newest version beyond newest introduced functions will be default*/
		if(((versionNumberAfter15012013Year>=13) && (versionNumberAfter15012013Month >=6))||((versionNumberAfter13012014Year >= 14) && versionNumberAfter13012014Month >=1 )|| (versionNumberAfter13012014Year >= 15)||(versionNumberAfter22052015Year >= 16)||(versionNumberAfter06062016Year >= 16)||((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9))||(versionNumberAfter15092017Year >= 18)|| (versionNumberAfter08012019Year >= 19) || ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month>=4)) || (versionNumberAfter23042018Year >= 18) || ((versionNumberAfter22052015Year >= 15)&&(versionNumberAfter22052015Month>= 5))) {
			ResetDefaultcomPosValue = 59;
			ResetDefaultcomNegValue = 59;
		}		
		// setText fires the field's document listener, which ticks the box; unticking afterwards
		// leaves the defaults shown but not selected.
		jTextPaneFilterFunctionConstant.setText(Integer.toString(ResetDefaultFilterFunctionConstant));	
		jFilterFunctionConstantCheckBox.setSelected(false);	
		FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();		

		if(ResetDefaultCalibrationFunction == 1) {
			// Default calibration function 1 maps to combo index 0 ("ON"), the same mapping used
			// for replies.
			jComboBoxCalibrationFunction.setSelectedIndex(0);
		}
		else {
			jComboBoxCalibrationFunction.setSelectedIndex(1);
		}
		jCalibrationFunctionCheckBox.setSelected(false);	
		CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();	
		
	      jControlOutputCheckbox.setSelected(false);	
	      ControlOutputSelected = jControlOutputCheckbox.isSelected();
			
			jTextPaneCOMPosValue.setText(Integer.toString(ResetDefaultcomPosValue));	
		    jCOMPosValueCheckbox.setSelected(false);	
		    COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();	
			jTextPaneCOMNegValue.setText(Integer.toString(ResetDefaultcomNegValue));	
			jCOMNegValueCheckbox.setSelected(false);	
			COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();			
	              
		// Each default is an ID byte and a value byte in ascending ID order; two-byte values go
		// low byte first.
		payloadlength += 2;
		serialMsg[i++] = 0;
		serialMsg[i++] = (byte) ResetDefaultsettingRequiredLevel;
		
		payloadlength += 2;
		serialMsg[i++] = 1;
		serialMsg[i++] = (byte) ResetDefaultPBand;
		
		payloadlength += 2;
		serialMsg[i++] = 2;
		serialMsg[i++] = (byte) ResetDefaultAlarmSetting; 
		
		payloadlength += 2;
		serialMsg[i++] = 3;
		serialMsg[i++] = (byte) ResetDefaultAlarmHysterese;
		
		// Alarm delay 2 goes out as two bytes, 0x02 then 0x00.
		payloadlength += 3;
		serialMsg[i++] = 4;
		serialMsg[i++] = (byte) ResetDefaultAlarmDelay;
		serialMsg[i++] = (byte) (ResetDefaultAlarmDelay>>8);
		
		payloadlength += 2;
		serialMsg[i++] = 5;
		serialMsg[i++] = (byte) ResetDefaultFilterFunctionConstant;
		
		payloadlength += 2;
		serialMsg[i++] = 6;
		serialMsg[i++] = (byte) ResetDefaultCalibrationFunction;
		
		payloadlength += 2;
		serialMsg[i++] = 7;
		serialMsg[i++] = (byte) ResetDefaultAlarmRelayFunction;
		
		payloadlength += 2;
		serialMsg[i++] = 9;
		serialMsg[i++] = (byte) ResetDefaultControlOutputSettingConstant;
	
		payloadlength += 2;
		serialMsg[i++] = 10;
		serialMsg[i++] = (byte) ResetDefaultRunInSignal;
		
		payloadlength += 2;
		serialMsg[i++] = 11;
		serialMsg[i++] = (byte) ResetDefaultControlLevelMode;
		
		payloadlength += 2;
		serialMsg[i++] = 12;
		serialMsg[i++] = (byte) ResetDefaultSettingHighOrLowAlarm;
		
		payloadlength += 2;
		serialMsg[i++] = 13;
		serialMsg[i++] = (byte) ResetDefaultOutputDirection;
		
		// Step count 480 is 0x01E0, sent as 0xE0 then 0x01.
		payloadlength += 3;
		serialMsg[i++] = 14;
		serialMsg[i++] = (byte) ResetDefaultSteppeMotorSteps;
		serialMsg[i++] = (byte) (ResetDefaultSteppeMotorSteps>>8);
		
		payloadlength += 2;
		serialMsg[i++] = 15;
		serialMsg[i++] = (byte) ResetDefaultStepeMotorSpeed;
		
		payloadlength += 2;
		serialMsg[i++] = 16;
		serialMsg[i++] = (byte) ResetDefaultSteppeMotorRMSCurrent;
		
		payloadlength += 2;
		serialMsg[i++] = 17;
		serialMsg[i++] = (byte) ResetDefaultSteppeMotorHomeRecalTime;
		
		payloadlength += 2;
		serialMsg[i++] = 18;
		serialMsg[i++] = (byte) ResetDefaultLEDIndication;
		
		payloadlength += 2;
		serialMsg[i++] = 19;
		serialMsg[i++] = (byte) ResetDefaultSteppeMotorHoldingCurrent;
		
		// The compensation and temperature calibration defaults are sent only for admin users.
		if(administratorRights == true){	
			payloadlength += 2;
			serialMsg[i++] = 20;
			serialMsg[i++] = (byte) ResetDefaultcomPosValue;
			
			payloadlength += 2;
			serialMsg[i++] = 21;
			serialMsg[i++] = (byte) ResetDefaultcomNegValue;
			
			payloadlength += 2;
			serialMsg[i++] = 22;
			serialMsg[i++] = (byte) ResetDefaultTemperatureCal;
		}
		
		// The items from ID 54 on are sent for every user.
		payloadlength += 2;
		serialMsg[i++] = 54;
		serialMsg[i++] = (byte) RampFunction;
		
		payloadlength += 2;
		serialMsg[i++] = 56;
		serialMsg[i++] = (byte) ValveFunction;
		
		payloadlength += 2;
		serialMsg[i++] = 58;
		serialMsg[i++] = (byte) MechanicalType;
		
		payloadlength += 2;
		serialMsg[i++] = 59;
		serialMsg[i++] = (byte) ValveCloseFunction;
		
		payloadlength += 3;
		serialMsg[i++] = 61;
		serialMsg[i++] = (byte) offsetLengthValue;
		serialMsg[i++] = (byte) (offsetLengthValue>>8);
		
		payloadlength += 2;
		serialMsg[i++] = 62;
		serialMsg[i++] = (byte) ValveMinimumOpeningFunction;
		
		payloadlength += 2;
		serialMsg[i++] = 63;
		// The float default 15 goes out as the byte 15.
		serialMsg[i++] = (byte) AnalogDigitalSetpointDef;
		
		payloadlength += 2;
		serialMsg[i++] = 64;
		serialMsg[i++] = (byte) ValveMaximumOpeningFunction;
		
		payloadlength += 2;
		serialMsg[i++] = 70;
		serialMsg[i++] = (byte) ResetDryingTime;
		
		payloadlength += 2;
		serialMsg[i++] = 71;
		serialMsg[i++] = (byte) AnalogDigitalHystDef;
		
		// Speed 2 goes out as 100 + value × 10, so 0.5 gives 105.
		int tempValveSpeed2 = (int) (100 + ValveSpeed2Function*10);
		payloadlength += 2;
		serialMsg[i++] = 78;
		serialMsg[i++] = (byte) tempValveSpeed2;
		
		int tempLowLimitValveCloseSpeed = (int) LowLimitValveCloseSpeedFunction;
		payloadlength += 2;
		serialMsg[i++] = 81;
		serialMsg[i++] = (byte) tempLowLimitValveCloseSpeed;

		serialMsg[3] = (byte) payloadlength;
		
		// Same checksum rule and byte range as the other builders: bytes 1 to payloadlength + 3.
		for (count = 0; count <= (payloadlength + 3 - qstart); count++) {			
			if(serialMsg[count+qstart] < 0) { 
				checksum += (256+serialMsg[count+qstart])^0xffff; 
			}
			else
				checksum += serialMsg[count+qstart]^0xffff; // complementer for the sum
			
			checksum = checksum & 0x00ffff;  // only lower 16 bits
		}
		
		serialMsg[i++] = (byte) checksum;
		serialMsg[i++] = (byte) (checksum >> 8);
		
		// Same two-step send as SendSetConfiguration: lead byte now, the full frame through timer0
		// 40 ms later.
		if (serialPortHandler != null) {
			TimerToDo(40,0);
			Byte dummyByte = 2;
			OutputStream outStream = serialPortHandler
					.getSerialOutputStream();
			try {
				for (count = 0; count < 1; count++) {
					outStream.write(dummyByte.byteValue());
				}
				outputStreamFailCounter = 0;
			} catch (IOException e) {
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e.printStackTrace();
			}
		}	
	}

	
	/**
	 * 'Reset sensor' also unticks 'Select all data', then stops polling, cancels pending set or
	 * reset runs and schedules the reset frame after 800 ms.
	 */
	private JButton getJButtonSetToDeafault() {
		if (jButtonSetToDeafault == null) {
			jButtonSetToDeafault = new JButton();
			jButtonSetToDeafault.setBounds(new Rectangle(588, 515, 155, 25));
			jButtonSetToDeafault.setText("Reset sensor");
			jButtonSetToDeafault.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					SendAllDataCheckBox.setSelected(false);
					if(serialPortHandler!=null){
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800,6);
						}else{
							JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
							}
					
				}
			});
		}
		return jButtonSetToDeafault;
	}


	/**
	 * This method initializes jHBLCCommunicationSetting	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJHBLCCommunicationSetting() {
		// Empty titled frame behind the communication controls.
		if (jHBLCCommunicationSetting == null) {
            jHBLCCommunicationSetting = new JPanel();
            jHBLCCommunicationSetting.setLayout(new GridBagLayout());
            jHBLCCommunicationSetting.setBounds(new Rectangle(15, 4, 511, 95));
            Border etched = BorderFactory.createEtchedBorder();
        	Border titled = BorderFactory.createTitledBorder(etched,
                    "Communication settings:");
        	jHBLCCommunicationSetting.setBorder(titled);
            }
		return jHBLCCommunicationSetting;
		}

	/**
	 * This method initializes jSaveFileButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJSaveFileButton() {
		// Writes the current settings to a text file, one value per line in the fixed order the
		// load button reads back: header, filter constant, calibration ON/OFF, temperature
		// compensation text, refrigerant name, an admin marker followed by four admin lines only
		// for admins, sensor type, application type, then the dry, span and X-scale field texts.
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings file", Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(20, 583, 165, 35));
			jSaveFileButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters(); 
					fc.setSelectedFile(new File(""));
					fc.addChoosableFileFilter(new TextFileFilter() );
					int returnVal = fc.showSaveDialog(HBDX_2Wire.this.getJPanel1());
					if (returnVal == JFileChooser.APPROVE_OPTION) {
			            File fileToSave = fc.getSelectedFile();
			            String filePath=fileToSave.getPath();
			            
			            String fileName=fc.getSelectedFile().getName();
		            	int i=0;
		            	boolean NonCharactorOrDigitFound=false;
		            	// A name that already contains ".hbp" skips the character check; otherwise
		            	// only letters, digits, underscore, parentheses, space, plus, minus,
		            	// ampersand and percent are allowed.
		            	if(fileName.indexOf(".hbp")==-1){//Checks if the file already contains .hbp, if it is not the characters have to be tested
			            	while(fileName.length()>i){
			            		if(!(Character.isDigit(fileName.charAt(i)))&&!(Character.isLetter(fileName.charAt(i)))){
			            			if(!(((fileName.charAt(i))=='_')||((fileName.charAt(i))=='(')||((fileName.charAt(i))==')')||((fileName.charAt(i))==' ')||((fileName.charAt(i))=='+')||((fileName.charAt(i))=='-')||((fileName.charAt(i))=='&')||((fileName.charAt(i))=='%'))){
			                   			NonCharactorOrDigitFound=true;
			            				}
				            		}
			            		i++;
			            		}
			            	}
		            	if(NonCharactorOrDigitFound){
							JOptionPane.showMessageDialog(null, "Filename must not contain following characters: !'#\u00a4%&<>|=?~", "alert", JOptionPane.ERROR_MESSAGE);
							}else{
				            // The extension is appended when the name lacks it.
				            if(fileName.indexOf(".hbp")==-1){
				            	fileToSave = new File(filePath+".hbp");
			            		}
									try {	
										// The header line is what the loader checks before reading
										// anything else.
										outputWriter = new BufferedWriter(new FileWriter(fileToSave));
										outputWriter.write("HBX 2-Wire Setting file");
										outputWriter.newLine();
										outputWriter.write(jTextPaneFilterFunctionConstant.getText());
										outputWriter.newLine();

										if(SelectedCalibrationFunction==true){
											outputWriter.write("ON");
											}else{
												outputWriter.write("OFF");
												}
										outputWriter.newLine();
									if(SelectedTempComOn_Off==false){
										outputWriter.write("Not active");
									}else if(SelectedTempComOn_Off==true){
										outputWriter.write("Temp. offset");
									}
									outputWriter.newLine();
									if(SelectedRefrigerantType==0){
										outputWriter.write("NH3");
									}else if(SelectedRefrigerantType==1){
										outputWriter.write("CO2");
									}else if(SelectedRefrigerantType==2){
										outputWriter.write("OIL");
									}else if(SelectedRefrigerantType==3){
										outputWriter.write("HFC R134a");
									}else if(SelectedRefrigerantType==4){
										outputWriter.write("HFC R507");
									}else if(SelectedRefrigerantType==5){
										outputWriter.write("HFC R404A");
									}else if(SelectedRefrigerantType==6){
										outputWriter.write("HFC R407C");
									}else if(SelectedRefrigerantType==7){
										outputWriter.write("HFC R410A");
									}else if(SelectedRefrigerantType==8){
										outputWriter.write("HFC R22");
									}else if(SelectedRefrigerantType==9){
										outputWriter.write("HFO R1234ZE");
									}else if(SelectedRefrigerantType==10){
										outputWriter.write("HFO R1233ZD");
									}
									outputWriter.newLine();							
									// The admin marker tells the loader whether the next four
									// lines (positive and negative compensation, output range,
									// control output) are present.
									if(HBToolBase.administratorRights==true){
										outputWriter.write("ADMINSettingsTrue");
										outputWriter.newLine();
										outputWriter.write(jTextPaneCOMPosValue.getText());
										outputWriter.newLine();
										outputWriter.write(jTextPaneCOMNegValue.getText());
										outputWriter.newLine();
										if(!(SelectedOutputRange)){
											outputWriter.write("4-20mA");
										}else{
											outputWriter.write("0-20mA");
											}
										outputWriter.newLine();
										// Index 2 is written as "Stepper motor", the spelling the
										// loader compares against.
										if(SelectedControlOutput==1){
											outputWriter.write("PWM");
										}else{
											if(SelectedControlOutput==0){
												outputWriter.write("Analog 4-20mA");
											}else{
												if(SelectedControlOutput==2){
													outputWriter.write("Stepper motor");
												}else{
													if(SelectedControlOutput==3){
														outputWriter.write("Analog & datalog");
														}else if(SelectedControlOutput==4){
															outputWriter.write("Step. & datalog");
															}
													}
												}
										}
										outputWriter.newLine();
									}else{
										outputWriter.write("ADMINSettingsFalse");
										outputWriter.newLine();
										}
									if(SelectedSensorType==0){
										outputWriter.write("HBX-ROD 3/4\" L160mm");
									}else if(SelectedSensorType==1){
										outputWriter.write("HBX-ROD 3/4\" L300mm");
									}else if(SelectedSensorType==2){
										outputWriter.write("HBX-ROD 1\" L300mm");
									}else if(SelectedSensorType==3){
										outputWriter.write("HBX-Inline DN25");
									}else if(SelectedSensorType==4){
										outputWriter.write("HBX-Inline DN40");
									}else if(SelectedSensorType==5){
										outputWriter.write("HBX-Inline DN50");
									}
									outputWriter.newLine();
									if(SelectedApplicationMode==0){
										outputWriter.write("HBX-DX");
									}else if(SelectedApplicationMode==1){
										outputWriter.write("HBX-OVC");}
									outputWriter.newLine();
									outputWriter.write(textFieldZeroCal.getText());
									outputWriter.newLine();
									outputWriter.write(textFieldSPANCal.getText());
									outputWriter.newLine();
									outputWriter.write(textFieldXscale.getText());
									outputWriter.newLine();
									} catch (IOException e1) {
										e1.printStackTrace();
										JOptionPane.showMessageDialog(null, "The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!", "alert", JOptionPane.ERROR_MESSAGE);
									}finally{
										try {
											if(outputWriter!=null){
												outputWriter.flush();
												outputWriter.close();
											}
										} catch (IOException e1) {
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
	 * Reads a settings file in the order the save button writes it and fills the controls, ticking
	 * each loaded item so the next 'Save to sensor' sends it.
	 */
	private JButton getJRestoreSettingButton() {
		if (jRestoreSettingButton == null) {
			jRestoreSettingButton = new JButton("Load settings file", Graphics.OpenImage);
			jRestoreSettingButton
					.setBounds(new Rectangle(20, 513, 165, 35));
			jRestoreSettingButton
					.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(
								ActionEvent e) {

							fc.setAcceptAllFileFilterUsed(false);
							fc.resetChoosableFileFilters();
							fc.setSelectedFile(new File(""));
							fc.addChoosableFileFilter(new TextFileFilter());
							int returnVal = fc.showOpenDialog(getJPanel1());
							if (returnVal == JFileChooser.APPROVE_OPTION) {
								File file = fc.getSelectedFile();
								String line = null;
								try {
									inputReader = new BufferedReader(
											new FileReader(file));

									try {
										// Read file header line.
										line = inputReader.readLine();
										// A file whose first line is not the expected header is
										// rejected with a message.
										if (line
												.compareTo("HBX 2-Wire Setting file") == 0) {
											// 1.filter constant
											line = inputReader.readLine();
											// This setText and the setSelectedIndex calls below
											// fire the controls' listeners, which tick items and
											// clear SettingFileLoaded; that is why the flag is set
											// only after every value is read.
											jTextPaneFilterFunctionConstant.setText(line);
											jFilterFunctionConstantCheckBox.setSelected(true);
											FilterFunctionConstSelected =jFilterFunctionConstantCheckBox.isSelected();
											
											// 2.Calibration	
											line = inputReader.readLine();
											// "ON" selects index 0; any other text means OFF.
											if(line.compareTo("ON") == 0){
												jComboBoxCalibrationFunction.setSelectedIndex(0);
												SelectedCalibrationFunction = true;}
											else{
												jComboBoxCalibrationFunction.setSelectedIndex(1);
												SelectedCalibrationFunction = false;}
												
											//3. Temperature compensation
											line = inputReader.readLine();
											// Lines other than the two known texts leave the
											// temperature compensation as it was.
											if(line.compareTo("Not active") == 0){
												selectTempCompComboBox.setSelectedIndex(0);
												SelectedTempComOn_Off=false;
												selectTempCompCheckBox.setSelected(true);
												TempCompFunctionSelected=selectTempCompCheckBox.isSelected();
											}else if(line.compareTo("Temp. offset") == 0){
												selectTempCompComboBox.setSelectedIndex(1);
												SelectedTempComOn_Off = true;
												selectTempCompCheckBox.setSelected(true);
												TempCompFunctionSelected=selectTempCompCheckBox.isSelected();
											}
											// 4.Refrigerant
											line = inputReader.readLine();
											// The combo box entry is selected by the name, as
											// the list has no "OIL"; the code written to
											// SelectedRefrigerantType is 0 for "NH3" up to 10 for
											// "HFO R1233ZD". A new refrigerant needs both the
											// combo entry and a branch here. An unknown name
											// leaves the earlier selection and flag untouched.
											comboBoxRefrigerant.setSelectedItem(line);
											if (line.compareTo("NH3") == 0){
												SelectedRefrigerantType = 0;
												checkBoxRefrigerant.setSelected(true);
												RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
											}
											else if(line.compareTo("CO2") == 0){
												SelectedRefrigerantType = 1;
												checkBoxRefrigerant.setSelected(true);
												RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
											}
											else if(line.compareTo("OIL") == 0){
												SelectedRefrigerantType = 2;
												checkBoxRefrigerant.setSelected(true);
												RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
											}
											else if(line.compareTo("HFC R134a") == 0){
												SelectedRefrigerantType = 3;
												checkBoxRefrigerant.setSelected(true);
												RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
											}
											else if(line.compareTo("HFC R507") == 0){
												SelectedRefrigerantType = 4;
												checkBoxRefrigerant.setSelected(true);
												RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
											}
											else if(line.compareTo("HFC R404A") == 0){
												SelectedRefrigerantType = 5;
												checkBoxRefrigerant.setSelected(true);
												RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
											}
											else if(line.compareTo("HFC R407C") == 0){
												SelectedRefrigerantType = 6;
												checkBoxRefrigerant.setSelected(true);
												RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
											}
											else if(line.compareTo("HFC R410A") == 0){
												SelectedRefrigerantType = 7;
												checkBoxRefrigerant.setSelected(true);
												RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
											}
											else if(line.compareTo("HFC R22") == 0){
												SelectedRefrigerantType = 8;
												checkBoxRefrigerant.setSelected(true);
												RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
											}
											else if(line.compareTo("HFO R1234ZE") == 0){
												SelectedRefrigerantType = 9;
												checkBoxRefrigerant.setSelected(true);
												RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
											}
											else if(line.compareTo("HFO R1233ZD") == 0){
												SelectedRefrigerantType = 10;
												checkBoxRefrigerant.setSelected(true);
												RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
											}
											
											// Admin settings follow only when flagged
											line = inputReader.readLine();
											// The admin lines are read only when the marker says
											// they exist, so a non-admin file goes straight on to
											// the sensor type.
											if(line.compareTo("ADMINSettingsTrue")==0){
												//COM Positive Input
												line = inputReader.readLine();
												jTextPaneCOMPosValue.setText(line);
												jCOMPosValueCheckbox.setSelected(true);
												COMPosValueSeleceted=jCOMPosValueCheckbox.isSelected();
												
												//COM Negative Input
												line = inputReader.readLine();
												jTextPaneCOMNegValue.setText(line);
												jCOMNegValueCheckbox.setSelected(true);
												COMNegValueSeleceted=jCOMNegValueCheckbox.isSelected();
												
												 //Output Range
												line = inputReader.readLine();
												// Any text other than "4-20mA" selects 0-20mA.
												if(line.compareTo("4-20mA") == 0){
													OutputRangeComboBox.setSelectedIndex(0); //index 0 for 4-20mA
													SelectedOutputRange = false;
													OutputRangeCheckBox.setSelected(true);
													OutputRangeSelected = OutputRangeCheckBox.isSelected();
												}else {
													OutputRangeComboBox.setSelectedIndex(1);
													SelectedOutputRange = true;
													OutputRangeCheckBox.setSelected(true);
													OutputRangeSelected = OutputRangeCheckBox.isSelected();
												}
												
												// Control output
												line = inputReader.readLine();
												// Unknown control output texts leave the selection
												// as it was.
												if(line.compareTo("PWM") == 0){
													jComboBoxControlOutput.setSelectedIndex(1);
													SelectedControlOutput = 1;
													}
												else if(line.compareTo("Analog 4-20mA") == 0){
													jComboBoxControlOutput.setSelectedIndex(0);
													SelectedControlOutput = 0;
													}
												else if(line.compareTo("Stepper motor") == 0){
													jComboBoxControlOutput.setSelectedIndex(2);
													SelectedControlOutput = 2;
													}
												else if(line.compareTo("Analog & datalog") == 0){
													jComboBoxControlOutput.setSelectedIndex(3);
													SelectedControlOutput = 3;
													}
												else if(line.compareTo("Step. & datalog") == 0){
													jComboBoxControlOutput.setSelectedIndex(4);
													SelectedControlOutput = 4;
													}
											}
											
											//5. Sensor model
											line = inputReader.readLine();
											  // The sensor type text must match an entry exactly;
											  // unknown text leaves the selection alone.
											  if (line.compareTo("HBX-ROD 3/4\" L160mm")==0) {
												comboBoxSelectSensorType.setSelectedIndex(0);
												SelectedSensorType = 0; //index 0 for 3/4" rod L160mm
												checkBoxSensorType.setSelected(true);
												SensorTypeSelected = checkBoxSensorType.isSelected();
												}
												else if (line.compareTo("HBX-ROD 3/4\" L300mm")==0) {
													comboBoxSelectSensorType.setSelectedIndex(1);
													SelectedSensorType = 1; //index 1 for 3/4" rod L300mm
													checkBoxSensorType.setSelected(true);
													SensorTypeSelected = checkBoxSensorType.isSelected();
													}
													else if (line.compareTo("HBX-ROD 1\" L300mm")==0) {
														comboBoxSelectSensorType.setSelectedIndex(2);
														SelectedSensorType = 2; //index 2 for 1" rod
														checkBoxSensorType.setSelected(true);
														SensorTypeSelected = checkBoxSensorType.isSelected();
														}
												 else if (line.compareTo("HBX-Inline DN25")==0) {
													comboBoxSelectSensorType.setSelectedIndex(3);
													SelectedSensorType = 3; //index 3 for inline DN25
													checkBoxSensorType.setSelected(true);
													SensorTypeSelected = checkBoxSensorType.isSelected();
												}
												else if (line.compareTo("HBX-Inline DN40")==0) {
													comboBoxSelectSensorType.setSelectedIndex(4);
													SelectedSensorType = 4; //index 4 for inline DN40
													checkBoxSensorType.setSelected(true);
													SensorTypeSelected = checkBoxSensorType.isSelected();
												}
												else if (line.compareTo("HBX-Inline DN50")==0) {
													comboBoxSelectSensorType.setSelectedIndex(5);
													SelectedSensorType = 5; //index 5 for inline DN50
													checkBoxSensorType.setSelected(true);
													SensorTypeSelected = checkBoxSensorType.isSelected();
												}
											
												

												//6. Application model
												line = inputReader.readLine();
												  if (line.compareTo("HBX-DX")==0) {
													comboBoxApplicationOVCOrDX.setSelectedIndex(0);
													SelectedApplicationMode = 0;
													checkBoxApplicationType.setSelected(true);
													applicationTypeSelected = checkBoxApplicationType.isSelected();
												}
												
												else if (line.compareTo("HBX-OVC")==0) {
													comboBoxApplicationOVCOrDX.setSelectedIndex(1);
													SelectedApplicationMode = 1;
													checkBoxApplicationType.setSelected(true);
													applicationTypeSelected = checkBoxApplicationType.isSelected();
												}
												

											// The three calibration lines are copied as text and
											// are parsed only when sent or when the bar is
											// redrawn.
											line = inputReader.readLine();
											textFieldZeroCal.setText(line);

											line = inputReader.readLine();
											textFieldSPANCal.setText(line);

											line = inputReader.readLine();
											textFieldXscale.setText(line);


											// --------------------------------------------- Finish read values
											SettingFileLoaded = true;
											SettingFileName.setText(file.getName());
											JOptionPane 
													.showMessageDialog(
															null,
															"                                         "
																	+ "Loading HBX 2-Wire setting successfully"
																	+ "\nPresSave to sensorion' on 'Basic settings' page to"
																	+ " update the sensor configuration",
															"Success",
															JOptionPane.INFORMATION_MESSAGE);
										} else {
											JOptionPane
													.showMessageDialog(
															null,
															"Wrong HBX 2-Wire setting file",
															"alert",
															JOptionPane.ERROR_MESSAGE);
										}

									} catch (IOException e1) {
										e1.printStackTrace();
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
     * This method initializes jTextPaneCOMPosValue
     *
     * @return javax.swing.JTextField
     */
    private JTextField getJTextPaneCOMPosValue() {
        // Default 50. Each edit validates, ticks the item and forgets the loaded file, like the
        // filter field.
        if (jTextPaneCOMPosValue == null) {
            jTextPaneCOMPosValue = new JTextField();
            jTextPaneCOMPosValue.setBounds(new Rectangle(25, 472, 60, 25));
            jTextPaneCOMPosValue.setText("50");
            jTextPaneCOMPosValue.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void changedUpdate(DocumentEvent e) {
                    HBDX_2Wire.this.ValidateVariable();
                    jCOMPosValueCheckbox.setSelected(true);
                    COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");

                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    HBDX_2Wire.this.ValidateVariable();
                    jCOMPosValueCheckbox.setSelected(true);
                    COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                @Override
                public void insertUpdate(DocumentEvent e) {
                    HBDX_2Wire.this.ValidateVariable();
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
     * This method initializes jTextPaneCOMNegValue
     *
     * @return javax.swing.JTextField
     */
    private JTextField getJTextPaneCOMNegValue() {
        // Default 12, with the same listener rules as the positive value.
        if (jTextPaneCOMNegValue == null) {
            jTextPaneCOMNegValue = new JTextField();
            jTextPaneCOMNegValue.setBounds(new Rectangle(182, 472, 60, 25));
            jTextPaneCOMNegValue.setText("12");

            jTextPaneCOMNegValue.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void changedUpdate(DocumentEvent e) {
                    HBDX_2Wire.this.ValidateVariable();
                    jCOMNegValueCheckbox.setSelected(true);
                    COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");

                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    HBDX_2Wire.this.ValidateVariable();
                    jCOMNegValueCheckbox.setSelected(true);
                    COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                @Override
                public void insertUpdate(DocumentEvent e) {
                    HBDX_2Wire.this.ValidateVariable();
                    jCOMNegValueCheckbox.setSelected(true);
                    COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }
            });

        }
        return jTextPaneCOMNegValue;
    }

    /**
     * This method initializes jCOMPosValueCheckbox
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJCOMPosValueCheckbox() {
        // The checkbox alone decides whether the value is sent.
        if (jCOMPosValueCheckbox == null) {
            jCOMPosValueCheckbox = new JCheckBox();
            jCOMPosValueCheckbox.setBounds(new Rectangle(135, 474, 20, 20));
            jCOMPosValueCheckbox.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
                }
            });

        }
        return jCOMPosValueCheckbox;
    }

    /**
     * This method initializes jCOMNegValueCheckbox
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJCOMNegValueCheckbox() {
        if (jCOMNegValueCheckbox == null) {
            jCOMNegValueCheckbox = new JCheckBox();
            jCOMNegValueCheckbox.setBounds(new Rectangle(308, 474, 20, 20));
            jCOMNegValueCheckbox.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
                }
            });

        }
        return jCOMNegValueCheckbox;
    }

    /**
     * Method to enable or disable bootload by administrator.
     *
     * @param bootloadAllowed
     *            Set true for bootloading allowed, false for bootload disabled
     */
    @Override
    protected void enableBootloaderRights(boolean bootloadAllowed) {
        // No bootloading for this tool.
    }

    /**
     * Method to enable or disable extra rights for administrator.
     *
     * @param select
     *            Set true for administrator entry, false for normal operation
     */
    @Override
    protected void enableAdministratorRights(boolean select) {
        // Shows the admin controls and hides jLabelDXPicture, or the reverse. Offset calibration
        // and sensor ID change are shown to admins only when the version triples reach their
        // thresholds, so UpdateSettings calls this again after each parse.
        if (select) {
            jLabelDXPicture.setVisible(false);
            COMNegValue.setVisible(true);
            COMPosValue.setVisible(true);
            jTextPaneCOMPosValue.setVisible(true);
            jTextPaneCOMNegValue.setVisible(true);
            jCOMPosValueCheckbox.setVisible(true);
            jCOMNegValueCheckbox.setVisible(true);

            TemperatureCal.setVisible(true);
            PT1000Cal.setVisible(true);
            SetPT1000Cal.setVisible(true);

            TempCalButton.setVisible(true);

            jHBLCAdminSettings.setVisible(true);

            ControlOutput.setVisible(true);
            jControlOutputCheckbox.setVisible(true);
            jComboBoxControlOutput.setVisible(true);

            OutputRangeTextLabel.setVisible(true);
            OutputRangeComboBox.setVisible(true);
            OutputRangeCheckBox.setVisible(true);
            // Offset calibration follows the same version threshold that forces compensation 80/20
            // in SendSetConfiguration.
            if ((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6)
                    || (versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1)
                    || (versionNumberAfter13012014Year >= 15)
                    || (versionNumberAfter22052015Year >= 16)
                    || (versionNumberAfter06062016Year >= 16)
                    || (versionNumberAfter15092017Year >= 17
                            && versionNumberAfter15092017Month >= 9)
                    || (versionNumberAfter15092017Year >= 18)
                    || (versionNumberAfter08012019Year >= 19)
                    || ((versionNumberAfter23042018Year >= 18)
                            && versionNumberAfter23042018Month >= 4)
                    || (versionNumberAfter23042018Year >= 18)
                    || ((versionNumberAfter22052015Year >= 15)
                            && (versionNumberAfter22052015Month >= 5))) {

                offsetCalibrateText.setVisible(true);
                OffsetCalbutton.setVisible(true);
            } else {
                offsetCalibrateText.setVisible(false);
                OffsetCalbutton.setVisible(false);
            }

            // Sensor ID change needs a later threshold: year 15 with month 5 or later in the third
            // triple, or any newer triple.
            if ((versionNumberAfter13012014Month >= 5 && versionNumberAfter13012014Year >= 15)
                    || (versionNumberAfter22052015Year >= 16)
                    || (versionNumberAfter06062016Year >= 16)
                    || (versionNumberAfter15092017Year >= 17
                            && versionNumberAfter15092017Month >= 9)
                    || (versionNumberAfter15092017Year >= 18)
                    || (versionNumberAfter08012019Year >= 19)
                    || ((versionNumberAfter23042018Year >= 18)
                            && versionNumberAfter23042018Month >= 4)
                    || (versionNumberAfter23042018Year >= 18)
                    || ((versionNumberAfter22052015Year >= 15)
                            && (versionNumberAfter22052015Month >= 5))) {

                SensorIDcomboBox.setVisible(true);
                SensorIDcheckBox.setVisible(true);
                sensorIDlabel.setVisible(true);
            } else {
                SensorIDcomboBox.setVisible(false);
                SensorIDcheckBox.setVisible(false);
                sensorIDlabel.setVisible(false);
            }
        } else {
            // Without admin rights every admin control is hidden whatever the version.
            jLabelDXPicture.setVisible(true);
            COMNegValue.setVisible(false);
            COMPosValue.setVisible(false);
            jTextPaneCOMPosValue.setVisible(false);
            jTextPaneCOMNegValue.setVisible(false);
            jCOMPosValueCheckbox.setVisible(false);
            jCOMNegValueCheckbox.setVisible(false);

            TemperatureCal.setVisible(false);
            TempCalButton.setVisible(false);

            jHBLCAdminSettings.setVisible(false);

            ControlOutput.setVisible(false);
            jControlOutputCheckbox.setVisible(false);
            jComboBoxControlOutput.setVisible(false);

            PT1000Cal.setVisible(false);
            SetPT1000Cal.setVisible(false);

            OutputRangeTextLabel.setVisible(false);
            OutputRangeComboBox.setVisible(false);
            OutputRangeCheckBox.setVisible(false);

            offsetCalibrateText.setVisible(false);
            OffsetCalbutton.setVisible(false);

            SensorIDcomboBox.setVisible(false);
            SensorIDcheckBox.setVisible(false);
            sensorIDlabel.setVisible(false);

        }
    }

    /**
     * Switches between automatic update and manual operation. When automatic update is turned
     * off, display of the configuration is requested and the sync countdown is restarted.
     *
     * @param autoUpdate
     *            Set true for autoupdate, false for manual operation
     */
    @Override
    protected void autoUpdateRights(boolean autoUpdate) {
        // With automatic update off, the refill waits for the second reply: 2000 / 1000 = 2.
        if (autoUpdate) {
            ShowConfigurationSelected = false;
        } else {
            ShowConfigurationSelected = true;
            countDownForSync = 2000 / 1000;
        }
    }

    /**
     * This method initializes jHBLCAdminSettings
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJHBLCAdminSettings() {
        // Empty titled frame behind the admin controls, shown only with admin rights.
        if (jHBLCAdminSettings == null) {
            jHBLCAdminSettings = new JPanel();
            jHBLCAdminSettings.setBounds(new Rectangle(18, 432, 506, 185));
            jHBLCAdminSettings.setLayout(new GridBagLayout());
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
            jHBLCAdminSettings.setBorder(titled);

        }
        return jHBLCAdminSettings;
    }

	/**
	 * Passes 32930 to the base class, the same sensor ID the receiver accepts for UpdateSettings.
	 * Sets counters and receiver state, builds the UART callback, then builds the window through
	 * initialize().
	 */
	public HBDX_2Wire()
	{
		super(32930);
		
		// The ToolTipManager is shared, so these delays apply to the whole application: tips show
		// after 350 ms and stay up to 60 s.
		int temp = ToolTipManager.sharedInstance().getInitialDelay();
		temp = 350;
		ToolTipManager.sharedInstance().setInitialDelay(temp);
		temp = 60000;
		ToolTipManager.sharedInstance().setDismissDelay(temp);
		
		SendMaxCalPercent = false;
		SendZeroSpanCalSelected = false;
		SetDefaultConfiguration = null;
		jButtonSetToDeafault = null;
		
	    // One chooser for both file buttons.
	    fc = new JFileChooser();  //File chooser
	    fis = null;			      //File input stream
	    inputReader = null;       //File buffer reader
	    outputWriter = null;      //File buffer writer  
	    FileSelected = false;
	    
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
	    // Two failed writes in a row report a port error.
	    gOutputStreamFailNumber = 2;
	    unknownFailCounter = 0;
	 
		gUnknownSensorFailCounter_c = 2;
		gDefaultMissingResponse_c = 2;
		missingResponse = gDefaultMissingResponse_c;
		SensorIDInitial_c = 1;
		
		// These numbers must match the case labels in the callback below.
		WAIT_STX = 0; GET_SENSOR_ID = 1; GET_PAYLOAD_LENGHT = 2; GET_DATA = 3; VALIDATE_CHECKSUM = 4;  RecieveMsgState = WAIT_STX;
		payloadUartLenght=0; dataCounter=0; checkSum=0; sensorIDCount = SensorIDInitial_c; sensorID = 0; progressProcentCount = 0; progressProcentDirection = 0;
		versionNumberAfter23042012Year =  0; versionNumberAfter23042012Month = 0;  versionNumberAfter15012013Month = 0; versionNumberAfter13012014Month = 0; 
		versionNumberAfter15012013Year =  0; versionNumberAfter13012014Year  = 0;  versionNumberAfter22052015Day   = 0; versionNumberAfter22052015Year = 0;
		versionNumberAfter22052015Month = 0; versionNumberAfter06062016Day    = 0; versionNumberAfter06062016Year  = 0; versionNumberAfter06062016Month = 0;
		versionNumberAfter15092017Day   = 0; versionNumberAfter15092017Month  = 0; versionNumberAfter15092017Year = 0;
		versionNumberAfter23042018Day   = 0; versionNumberAfter23042018Month  = 0; versionNumberAfter23042018Year = 0;
		versionNumberAfter08012019Day   = 0; versionNumberAfter08012019Month  = 0; versionNumberAfter08012019Year = 0;
		
		alarmSettingHL = 0.0f;
		NotForThisSensorCounter = 0;
		
		compareSetpointWithLowLimit = 1.0f;
		PT1000Cal = null;
		
		// Receives UART frames: STX, sensor ID, payload length, payload, checksum
		Callback = new UartCallbackInterface()
		{
			// Consumes received bytes one at a time. A frame is STX 0x02, sensor ID low and high
			// byte, payload length, payload, then checksum low and high byte. The checksum covers
			// ID, length and payload with the same XOR-sum as outgoing frames. Bytes outside a
			// frame are ignored until the next STX.
			public void update(byte[] readBuffer, int length)
			{
				int readBufIndex = 0;
				
				while(length != 0)
				{
					// Every byte restarts the 50 ms inter-byte timer, so a longer pause inside a
					// frame returns the receiver to waiting for STX.
					timer7.cancel();
					TimerToDo(50, 7);
					
					length--;
					switch(RecieveMsgState)
					{
						case 0: // WAIT_STX_c
						{
							// Any byte other than 0x02 is dropped in this state.
							if(readBuffer[readBufIndex] == 0x02)  // STX
							{
								RecieveMsgState=GET_SENSOR_ID;
								payloadUartLenght=0;
								dataCounter=0;
								sensorIDCount = SensorIDInitial_c;
								sensorID = 0;
								checkSum = 0; // restore start checksum
							}
							break;
						}
						case 1: // GET_SENSOR_ID_c
						{
							// The ID bytes count towards the checksum, as do the length and
							// payload bytes.
							if(readBuffer[readBufIndex] < 0)
							{
								int temp = readBuffer[readBufIndex];
								temp = 256 + temp;
								checkSum =  (checkSum + (temp ^ 0xFFFF));	
							}
							else
								checkSum =  (checkSum + (readBuffer[readBufIndex] ^ 0xFFFF));
							
							checkSum = checkSum & 0xFFFF;

							int tempSens = readBuffer[readBufIndex]; 
							// Post-decrement with an initial count of 1: the first byte becomes
							// the low byte, the second adds the high byte and the count is
							// reloaded. Bytes 0xA2, 0x80 give 0x80A2 = 32930.
							if(sensorIDCount-- != 0)
							{
								if(tempSens < 0)
									sensorID = 256 + tempSens;
								else
									sensorID = tempSens;
							}
							else
							{
								if(tempSens < 0)
									sensorID += ((256 + tempSens) << 8);  // change to sensorID msb
								else
									sensorID += tempSens << 8;  // change to sensorID msb
								sensorIDCount = SensorIDInitial_c;
								RecieveMsgState=GET_PAYLOAD_LENGHT;
							}
							break;
						}
						case 2: // GET_PAYLOAD_LENGHT_c
						{            	
							if(readBuffer[readBufIndex] < 0)  // This is a minus byte
							{
								int temp = readBuffer[readBufIndex];
								temp = 256 + temp;
								checkSum =  (checkSum + (temp ^ 0xFFFF));
							}
							else
								checkSum =  (checkSum + (readBuffer[readBufIndex] ^ 0xFFFF));
							
							checkSum = checkSum & 0xFFFF;
							
							// Length read unsigned, so 0x80 means 128 bytes.
							payloadUartLenght = readBuffer[readBufIndex] & 0xFF;

							RecieveMsgState=GET_DATA;
							break;
						}
						case 3: // GET_DATA_c
						{
							// A length too large for payloadData, less two places for the
							// checksum, abandons the frame.
							if(payloadUartLenght < payloadData.length-2) // If more space in buffer than message lenght
							{
								// After length payload bytes, the next byte is the checksum low
								// byte; it is stored right after the payload and not added to the
								// running sum. A length of 0 makes the first byte after the length
								// the checksum low byte.
								if(payloadUartLenght-- != 0) 
								{              		
									if(readBuffer[readBufIndex] < 0)  // This is a minus byte
									{
										int temp = readBuffer[readBufIndex];
										temp = 256 + temp;
										checkSum =  (checkSum + (temp ^ 0xFFFF));
									}
									else
										checkSum =  (checkSum + (readBuffer[readBufIndex] ^ 0xFFFF));              			
									
									checkSum = checkSum & 0xFFFF;
									
									payloadData[dataCounter++] = readBuffer[readBufIndex];
								}
								else
								{
									payloadData[dataCounter] = readBuffer[readBufIndex];
									RecieveMsgState=VALIDATE_CHECKSUM;
								}
							}
							else // More data than buffer. Go back to first state
							{
								resetUartStateMachine();
							}
							break;
						}		
						case 4: // VALIDATE_CHECKSUM_c
						{
							// The low byte comes from the position just after the payload and the
							// high byte is the current one.
							int receivedChecksum = 0;
							
							if(payloadData[dataCounter]<0) // This is a minus byte CheckSum LSB
							{
								int temp = payloadData[dataCounter];
								temp = 256 + temp;
								receivedChecksum = temp;
							}
							else
								receivedChecksum = payloadData[dataCounter];
													
							////////////////// CheckSum MSB /////////////////
							if(readBuffer[readBufIndex] < 0)  // This is a minus byte CheckSum MSB
							{
								int temp = readBuffer[readBufIndex];
								temp = 256 + temp;
								receivedChecksum += temp << 8;
							}
							else
								receivedChecksum += readBuffer[readBufIndex] << 8;            		
							//////////////////	
							if(checkSum == receivedChecksum)
							{                   		
								// Only a frame whose checksum matches gets here; frames that fail
								// are dropped without a message.
								connectedSensorID=sensorID;

								timer7.cancel();
								// Frames with this tool's sensor ID are parsed; good frames from
								// any other ID count towards closing the window.
								if(sensorID == 32930)
								{
									UpdateSettings();
								}
								else
									closeFrame();
							}
							//clear payloadData array
							for(int x = 0; x < 300; x++)
								payloadData[x] = 0;
							// Runs after good and bad frames alike, once the payload buffer has
							// been zeroed.
							resetUartStateMachine();

							break;
						}
						default:
						{
							RecieveMsgState = WAIT_STX;
							break;
						}
					}			
					readBufIndex++;
				}
			}
		};
		
		jHBLCCommunicationSetting = null;
		jSaveFileButton = null;
		jRestoreSettingButton = null;
		SaveSettings = null;
		RestoreSettings = null;
		UpdateSucces = null;
		jTextPaneCOMPosValue = null;
		jTextPaneCOMNegValue = null;
		jCOMPosValueCheckbox = null;
		jCOMNegValueCheckbox = null;
		COMPosValue = null;
		COMNegValue = null;
		jHBLCAdminSettings = null;
		TemperatureCal = null;
		
		initialize();
	}

	/**
	 * This method initializes this window
	 */
	public void initialize() {
		// Fixed 805 × 721 window centred on the screen: on a 1920 × 1080 screen it goes to x =
		// (1920 - 805) / 2 = 557 and y = (1080 - 721) / 2 = 179.
		this.setSize(805, 721);
		// getJContentPane builds the whole component tree through the lazy getters, which must
		// happen before the calls below touch those components.
		this.setContentPane(getJContentPane());
		this.setTitle("HBX 2-Wire Tool - Gas quality sensor");

		this.setResizable(false);
		this.setIconImage(Graphics.Icon);

		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int w = this.getSize().width;
		int h = this.getSize().height;
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;
		this.setLocation(x, y);

		// initiate Administrator rights to false
		enableAdministratorRights(false);

		// Read after the content pane exists, because the button is created inside it.
		DefaultColor = btnShowCurrentConf.getBackground();
	}

	/**
	 * Used instead of polling when simulateRights is set: shows the controls that replies normally
	 * reveal, then hides the admin-only ones for non-admin users.
	 */
	private void ShowAllParameters() {

		SensorIDcomboBox.setVisible(true);
		SensorIDcheckBox.setVisible(true);
		sensorIDlabel.setVisible(true);
		SendZeroAndSpanCalValues.setVisible(true);
		SendZeroSpanValueCheckBox.setVisible(true);
		TextEnableZeroAnd.setVisible(true);
		offsetCalibrateText.setVisible(true);
		OffsetCalbutton.setVisible(true);

		if (!administratorRights) {
			SensorIDcomboBox.setVisible(false);
			SensorIDcheckBox.setVisible(false);
			sensorIDlabel.setVisible(false);
			offsetCalibrateText.setVisible(false);
			OffsetCalbutton.setVisible(false);
		}
	}

	/**
	 * This method initializes btnShowCurrentConf
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnShowCurrentConf() {
		// Requests a refill of the form: the next reply with a zero countdown copies the sensor
		// values into the controls and restores the button colour. It also drops the loaded
		// settings file so replies fill the calibration fields again.
		if (btnShowCurrentConf == null) {
			btnShowCurrentConf = new JButton();
			btnShowCurrentConf.setText("Show sensor settings");
			btnShowCurrentConf.setBounds(new Rectangle(257, 40, 192, 23));
			btnShowCurrentConf.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					btnShowCurrentConf.setBackground(Graphics.GREEN_DARK);
					ShowConfigurationSelected = true;
					SettingFileLoaded = false;
				}
			});
		}
		return btnShowCurrentConf;
	}

	/**
	 * This method initializes SettingFileNameText
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getSettingFileNameText() {
		if (SettingFileNameText == null) {
			SettingFileNameText = new JLabel();
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setText("Setting file loaded:");
			SettingFileNameText.setBounds(new Rectangle(588, 584, 165, 15));
		}
		return SettingFileNameText;
	}

	/**
	 * This method initializes SettingFileName
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getSettingFileName() {
		if (SettingFileName == null) {
			SettingFileName = new JLabel();
			SettingFileName.setText("-----------------------");
			SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileName.setBounds(new Rectangle(588, 604, 165, 15));
		}
		return SettingFileName;
	}

	/**
	 * This method initializes OutputRangeComboBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox<String> getOutputRangeComboBox() {
		// Hidden until enableAdministratorRights(true) shows it. Index 0 (4-20mA) sets
		// SelectedOutputRange false and index 1 (0-20mA) sets it true.
		if (OutputRangeComboBox == null) {
			OutputRangeComboBox = new JComboBox<>();
			OutputRangeComboBox.addItem("4-20mA");
			OutputRangeComboBox.addItem("0-20mA");

			OutputRangeComboBox.setVisible(false);

			OutputRangeComboBox.setBounds(new Rectangle(365, 472, 106, 25));
			OutputRangeComboBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					int IsItemSelected = OutputRangeComboBox.getSelectedIndex();
					if (IsItemSelected >= 0) {
						String calFunc = OutputRangeComboBox.getItemAt(OutputRangeComboBox.getSelectedIndex())
								.toString();
						if (calFunc.compareTo("4-20mA") == 0) {
							SelectedOutputRange = false;
						} else if (calFunc.compareTo("0-20mA") == 0) {
							SelectedOutputRange = true;
						}

						OutputRangeCheckBox.setSelected(true);
						OutputRangeSelected = OutputRangeCheckBox.isSelected();

						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return OutputRangeComboBox;
	}

	/**
	 * This method initializes OutputRangeCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getOutputRangeCheckBox() {
		// Hidden by default and shown with admin rights; the checkbox alone decides whether the
		// output range goes out.
		if (OutputRangeCheckBox == null) {
			OutputRangeCheckBox = new JCheckBox();
			OutputRangeCheckBox.setBounds(new Rectangle(475, 474, 20, 20));
			OutputRangeCheckBox.setVisible(false);
			OutputRangeCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					OutputRangeSelected = OutputRangeCheckBox.isSelected();
				}
			});
		}
		return OutputRangeCheckBox;
	}

	/**
	 * This method initializes lblX_1
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblX_1() {
		// Right end label of the bar; UpdateSettings rewrites it per generation.
		if (lblX_1 == null) {
			lblX_1 = new JLabel();
			lblX_1.setText("1.0 X");
			lblX_1.setBounds(new Rectangle(20, 233, 164, 15));
			lblX_1.setBounds(517, 415, 36, 15);
		}
		return lblX_1;
	}

	/**
	 * This method initializes lblX_2
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblX_2() {
		// Left end label; the newest generations show the X scale here.
		if (lblX_2 == null) {
			lblX_2 = new JLabel();
			lblX_2.setText("0.7 X");
			lblX_2.setBounds(new Rectangle(20, 233, 164, 15));
			lblX_2.setBounds(20, 415, 75, 15);
		}
		return lblX_2;
	}

	/**
	 * This method initializes SendAllDataCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getSendAllDataCheckBox() {
		// Ticks or unticks filter, calibration function, control output, refrigerant and
		// temperature compensation together, and for admins also both compensation values and the
		// output range. It only changes what the next save includes, not the values.
		if (SendAllDataCheckBox == null) {
			SendAllDataCheckBox = new JCheckBox();
			SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
			SendAllDataCheckBox.setBounds(588, 549, 20, 20);
			SendAllDataCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (SendAllDataCheckBox.isSelected()) {

						jFilterFunctionConstantCheckBox.setSelected(true);
						FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

						jCalibrationFunctionCheckBox.setSelected(true);
						CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();

						jControlOutputCheckbox.setSelected(true);
						ControlOutputSelected = jControlOutputCheckbox.isSelected();

						checkBoxRefrigerant.setSelected(true);
						RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

						selectTempCompCheckBox.setSelected(true);
						TempCompFunctionSelected = selectTempCompCheckBox.isSelected();

						if (administratorRights) {
							jCOMPosValueCheckbox.setSelected(true);
							COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
							jCOMNegValueCheckbox.setSelected(true);
							COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
							OutputRangeCheckBox.setSelected(true);
							OutputRangeSelected = OutputRangeCheckBox.isSelected();
						}

					} else {

						jFilterFunctionConstantCheckBox.setSelected(false);
						FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

						jCalibrationFunctionCheckBox.setSelected(false);
						CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();

						jControlOutputCheckbox.setSelected(false);
						ControlOutputSelected = jControlOutputCheckbox.isSelected();

						selectTempCompCheckBox.setSelected(false);
						TempCompFunctionSelected = selectTempCompCheckBox.isSelected();

						checkBoxRefrigerant.setSelected(false);
						RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

						if (administratorRights) {
							jCOMPosValueCheckbox.setSelected(false);
							COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
							jCOMNegValueCheckbox.setSelected(false);
							COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
							OutputRangeCheckBox.setSelected(false);
							OutputRangeSelected = OutputRangeCheckBox.isSelected();
						}

					}
				}
			});
		}
		return SendAllDataCheckBox;
	}

	/**
	 * This method initializes label_6
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLabel_6() {
		if (label_6 == null) {
			label_6 = new JLabel();
			label_6.setText("Select all data");
			label_6.setBounds(new Rectangle(587, 479, 142, 15));
			label_6.setBounds(616, 553, 88, 15);
		}
		return label_6;
	}

	/**
	 * This method initializes SendZeroAndSpanCalValues
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getSendZeroAndSpanCalValues() {
		// Disabled until the dry/span checkbox is ticked. Sets the manual dry/span command and
		// schedules SendSetConfiguration after 800 ms, cancelling any pending set or reset run.
		if (SendZeroAndSpanCalValues == null) {
			SendZeroAndSpanCalValues = new JButton("Send Dry/Span values");
			SendZeroAndSpanCalValues.setBounds(new Rectangle(20, 570, 177, 58));
			SendZeroAndSpanCalValues.setBounds(589, 420, 159, 58);
			SendZeroAndSpanCalValues.setEnabled(false);
			SendZeroAndSpanCalValues.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (serialPortHandler != null) {
						SendHBDXZeroAndSpanCalibrationValues = true;

						StopGetConfigurationsTimer();
						StopNoReplyTimer();

						timer5.cancel();
						timer6.cancel();

						TimerToDo(800, 5); // send zero and span calibration
											// values to sensor
					} else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return SendZeroAndSpanCalValues;
	}

	/**
	 * This method initializes TextEnableZeroAnd
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getTextEnableZeroAnd() {
		// Label for the checkbox that enables manual dry/span editing.
		if (TextEnableZeroAnd == null) {
			TextEnableZeroAnd = new JLabel();
			TextEnableZeroAnd.setText("Enable Dry & Span configuration:");
			TextEnableZeroAnd.setBounds(new Rectangle(20, 233, 164, 15));
			TextEnableZeroAnd.setBounds(589, 398, 193, 15);
		}
		return TextEnableZeroAnd;
	}

	/**
	 * This method initializes SendZeroSpanValueCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getSendZeroSpanValueCheckBox() {
		// Makes the dry, span and X-scale fields editable and enables the send button, or the
		// reverse. SendZeroSpanCalSelected also keeps replies from overwriting the fields while
		// editing.
		if (SendZeroSpanValueCheckBox == null) {
			SendZeroSpanValueCheckBox = new JCheckBox();
			SendZeroSpanValueCheckBox.setBounds(new Rectangle(756, 421, 20, 20));
			SendZeroSpanValueCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();

					if (SendZeroSpanCalSelected) {
						// enable fields
						textFieldZeroCal.setEditable(true);
						textFieldSPANCal.setEditable(true);
						textFieldXscale.setEditable(true);

						// allow to send zero/span values
						SendZeroAndSpanCalValues.setEnabled(true);
						textFieldXscale.setEditable(true);
					} else {
						// disable fields
						textFieldZeroCal.setEditable(false);
						textFieldSPANCal.setEditable(false);
						textFieldXscale.setEditable(false);

						// Don't allow to send
						SendZeroAndSpanCalValues.setEnabled(false);
						textFieldXscale.setEditable(false);
					}
				}
			});
		}
		return SendZeroSpanValueCheckBox;
	}

	/**
	 * This method initializes offsetCalibrateText
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getOffsetCalibrateText() {
		// Hidden until enableAdministratorRights shows it for a suitable version.
		if (offsetCalibrateText == null) {
			offsetCalibrateText = new JLabel();
			offsetCalibrateText.setText("Offset Calibrate:");
			offsetCalibrateText.setBounds(new Rectangle(25, 554, 145, 15));
			offsetCalibrateText.setBounds(182, 502, 100, 15);
			offsetCalibrateText.setVisible(false);
		}
		return offsetCalibrateText;
	}
	
	/**
	 * Sets the one-shot temperature calibration item and schedules a save frame after 800 ms; it
	 * cannot share a frame with offset calibration.
	 */
	private JButton getTempCalButton() {
		if (TempCalButton == null) {
			TempCalButton = new JButton();
			TempCalButton.setText("Set temp. cal.");
			TempCalButton.setBounds(new Rectangle(257, 40, 192, 23));
			TempCalButton.setBounds(25, 519, 122, 25);
			TempCalButton.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {

					TempCalSeleceted = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();					
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
					
				}
			});
		}
		return TempCalButton;
	}

	/**
	 * Sets the one-shot offset calibration item and schedules a save frame after 800 ms.
	 */
	private JButton getOffsetCalbutton() {
		if (OffsetCalbutton == null) {
			OffsetCalbutton = new JButton();
			OffsetCalbutton.setText("Set offset cal.");
			OffsetCalbutton.setBounds(new Rectangle(257, 40, 192, 23));
			OffsetCalbutton.setBounds(182, 518, 122, 25);
			OffsetCalbutton.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {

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
	 * The first good frame from another ID is only counted; the second stops polling and closes
	 * the window 150 ms later. A reply from this sensor resets the count.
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
	 * Dispatches WINDOW_CLOSING to this window, so its normal close handling runs as if the user
	 * had closed it.
	 */
	private void SendWindowsCloseEvent() {
		dispatchEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
	}
	
	/**
	 * Maps each name to the 16-bit sensor ID value sent with item 0x61 and ticks the item; the
	 * chosen ID also decides the mechanical type sent with it.
	 */
	private JComboBox<String> getSensorIDcomboBox() {
		if (SensorIDcomboBox == null) {

			SensorIDcomboBox = new JComboBox<String>();
			SensorIDcomboBox.setBounds(new Rectangle(190, 202, 70, 25));
			SensorIDcomboBox.setBounds(25, 567, 142, 25);
			SensorIDcomboBox.addItem("HBProduction");
			SensorIDcomboBox.addItem("HBLC")		;
			SensorIDcomboBox.addItem("HBDX")		;
			SensorIDcomboBox.addItem("HBCP")		;
			SensorIDcomboBox.addItem("HBDF")		;
			SensorIDcomboBox.addItem("HBLT-Wire")		;
			SensorIDcomboBox.addItem("HBLT-Wire-Rayen");
			SensorIDcomboBox.addItem("RF05-2_Wire_Level");
			SensorIDcomboBox.addItem("RF05-2_Wire_DX");
			SensorIDcomboBox.addItem("RF05-2_Wire_Switch");

			SensorIDcomboBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {

					int IsItemSelected = SensorIDcomboBox.getSelectedIndex();
			
				if(IsItemSelected >= 0) 
				{
						String calFunc = SensorIDcomboBox.getItemAt(SensorIDcomboBox.getSelectedIndex()).toString();
						
						if(calFunc.compareTo("HBProduction") == 0) {SelectedSensorIDValue = 0x8088;}
						else if(calFunc.compareTo("HBLC") == 0) {SelectedSensorIDValue = 0x8030;}
						else if(calFunc.compareTo("HBDX") == 0) {SelectedSensorIDValue = 0x8060;}
						else if(calFunc.compareTo("HBCP") == 0) {SelectedSensorIDValue = 0x8070;}
						else if(calFunc.compareTo("HBDF") == 0) {SelectedSensorIDValue = 0x8080;}
						else if(calFunc.compareTo("HBLT-Wire") == 0) {SelectedSensorIDValue = 0x8090;}
						else if(calFunc.compareTo("HBLT-Wire-Rayen") == 0) {SelectedSensorIDValue = 0x8091;}
						else if(calFunc.compareTo("RF05-2_Wire_Level") == 0) {SelectedSensorIDValue = 0x80A1;}
						else if(calFunc.compareTo("RF05-2_Wire_DX") == 0) {SelectedSensorIDValue = 0x80A2;}
						else if(calFunc.compareTo("RF05-2_Wire_Switch") == 0) {SelectedSensorIDValue = 0x80A3;}
						SensorIDcheckBox.setSelected(true);
						SensorIDSelected = SensorIDcheckBox.isSelected();
						SettingFileLoaded = false;
								
						SettingFileName.setText("-----------------------");
					 }
					}
			});
					
		}
		return SensorIDcomboBox;
	}
	/**
	 * Hidden until enableAdministratorRights shows it.
	 */
	private JCheckBox getSensorIDcheckBox() {
		if (SensorIDcheckBox == null) {
			SensorIDcheckBox = new JCheckBox();
			SensorIDcheckBox.setBounds(new Rectangle(134, 151, 20, 20));
			SensorIDcheckBox.setBounds(175, 567, 20, 20);
			SensorIDcheckBox.setVisible(false);
			SensorIDcheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {

				SensorIDSelected =SensorIDcheckBox.isSelected();
					
				}
			});
		}
		return SensorIDcheckBox;
	}
	
	/**
	 * Starts a dry calibration on the sensor: sets the start command with value 0x64 and schedules
	 * SendSetConfiguration after 800 ms.
	 */
	private JButton getStartZeroCal() {
		if (StartZeroCal == null) {
			StartZeroCal= new JButton("Dry sensor calibration");
			StartZeroCal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if(serialPortHandler  != null) {
						StartHBDXCalibration = true;
						StartHBDXCalZeroOrMaxCal = 0x64;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();					
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);
						
					}
					else {
						JOptionPane.showMessageDialog(null,"Need to select a COM port","alert", JOptionPane.ERROR_MESSAGE);	
					}
				}
				
			});
			StartZeroCal.setBounds(new Rectangle(589, 84, 159, 58));
		}
		return StartZeroCal;
	}
	
	/**
	 * Default 0.7, read-only until one of the two dry/span checkboxes enables editing.
	 */
	private JTextField getTextFieldXscale() {
		if (textFieldXscale == null) {
			textFieldXscale = new JTextField();
			textFieldXscale.setText("0.7");
			textFieldXscale.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldXscale.setEditable(false);
			textFieldXscale.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldXscale.setBackground(Color.WHITE);
			textFieldXscale.setBounds(20, 146, 164, 93);
			
		}
		return textFieldXscale;
	}
	/**
	 * Needs a port and both sensor type and application type ticked. Sends the X scale with a span
	 * from calculateSpanValue; only the two combinations that function knows replace the typed
	 * span.
	 */
	private JButton getMakeSPANCal() {
		if (MakeSPANCal == null) {
			MakeSPANCal = new JButton("X scale calculation");
			MakeSPANCal.setBounds(new Rectangle(548, 84, 177, 58));
			MakeSPANCal.setBounds(589, 154, 159, 58);
			MakeSPANCal.setEnabled(false);
			MakeSPANCal.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if(serialPortHandler  != null) {
						if(SensorTypeSelected && applicationTypeSelected) {
							//Send the values to get the X scale calculated
							SendAutomaticZeroAndSpanCalibrationValues = true;
							StopGetConfigurationsTimer();
							StopNoReplyTimer();					
							timer5.cancel();
							timer6.cancel();
							TimerToDo(800, 5);
						}
						else {
							JOptionPane.showMessageDialog(null,"Need to select Sensor type and application type","alert", JOptionPane.ERROR_MESSAGE);	
						}
					}
					else {
						JOptionPane.showMessageDialog(null,"Need to select a COM port","alert", JOptionPane.ERROR_MESSAGE);	
					}
					
					
				}
			});
		}
		return MakeSPANCal;
	}
	/**
	 * Read-only X value computed by UpdateProgressProcentBar, showing "--" until then.
	 */
	private JTextField getTextFieldActualXMeas() {
		if (textFieldActualXMeas == null) {
			textFieldActualXMeas = new JTextField();
			textFieldActualXMeas.setText("--");
			textFieldActualXMeas.setForeground(Color.RED);
			textFieldActualXMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldActualXMeas.setEditable(false);
			textFieldActualXMeas.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualXMeas.setBackground(Color.WHITE);
			textFieldActualXMeas.setBounds(20, 267, 164, 93);
		}
		return textFieldActualXMeas;
	}
	
	
	/**
	 * Disabled until X-scale calibration is ticked. The item index equals the sensor type code
	 * sent with item 0x4A.
	 */
	private JComboBox<String> getComboBoxSelectSensorType() {
		if (comboBoxSelectSensorType == null) {
			comboBoxSelectSensorType = new JComboBox<String>();
			comboBoxSelectSensorType.setBounds(new Rectangle(25, 49, 60, 25));
			comboBoxSelectSensorType.setBounds(589, 242, 159, 25);
			comboBoxSelectSensorType.setEnabled(false);
			comboBoxSelectSensorType.addItem("HBX-ROD 3/4\" L160mm");///0
			comboBoxSelectSensorType.addItem("HBX-ROD 3/4\" L300mm");///1
			comboBoxSelectSensorType.addItem("HBX-ROD 1\" L300mm");///2
			comboBoxSelectSensorType.addItem("HBX-Inline DN25");///3
			comboBoxSelectSensorType.addItem("HBX-Inline DN40");///4
			comboBoxSelectSensorType.addItem("HBX-Inline DN50");///5

			comboBoxSelectSensorType.setSelectedIndex(0);

			comboBoxSelectSensorType.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					int IsItemSelected = comboBoxSelectSensorType.getSelectedIndex();
				
					if(IsItemSelected >= 0)
						{	
									String calFunc = comboBoxSelectSensorType.getItemAt(comboBoxSelectSensorType.getSelectedIndex()).toString();
									
									if(calFunc.compareTo("HBX-ROD 3/4\" L160mm") == 0){SelectedSensorType = 0;}
									else if(calFunc.compareTo("HBX-ROD 3/4\" L300mm") == 0){SelectedSensorType = 1;}
									else if(calFunc.compareTo("HBX-ROD 1\" L300mm") == 0){SelectedSensorType = 2;}
									else if(calFunc.compareTo("HBX-Inline DN25") == 0){SelectedSensorType = 3;}
									else if(calFunc.compareTo("HBX-Inline DN40") == 0){SelectedSensorType = 4;}
									else if(calFunc.compareTo("HBX-Inline DN50") == 0){SelectedSensorType = 5;}
									
									checkBoxSensorType.setSelected(true);
									SensorTypeSelected = checkBoxSensorType.isSelected();
									SettingFileLoaded = false;
									
									SettingFileName.setText("-----------------------");
									
								 }
							}
							
				});
				
				
			
		}
		
		
		return comboBoxSelectSensorType;
		
	}
	/**
	 * Disabled along with the combo; its state alone decides whether the X-scale calculation may
	 * run.
	 */
	private JCheckBox getCheckBoxSensorType() {
		if (checkBoxSensorType == null) {
			checkBoxSensorType = new JCheckBox();
			checkBoxSensorType.setBounds(new Rectangle(756, 316, 20, 20));
			checkBoxSensorType.setBounds(756, 245, 20, 20);
			checkBoxSensorType.setEnabled(false);
			checkBoxSensorType.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {


							SensorTypeSelected = checkBoxSensorType.isSelected();

					
				}
			});
		}
		return checkBoxSensorType;
	}
	/**
	 * Index 0 gives mode 0 and index 1 mode 1; the mode selects the line used in
	 * calculateSpanValue.
	 */
	private JComboBox<String> getComboBoxApplicationOVCOrDX() {
		if (comboBoxApplicationOVCOrDX == null) {

			comboBoxApplicationOVCOrDX = new JComboBox<String>();
			comboBoxApplicationOVCOrDX.setBounds(new Rectangle(25, 49, 60, 25));
			comboBoxApplicationOVCOrDX.setBounds(589, 292, 159, 25);
			comboBoxApplicationOVCOrDX.setEnabled(false);
			comboBoxApplicationOVCOrDX.addItem("HBX-DX");
			comboBoxApplicationOVCOrDX.addItem("HBX-OVC");
			
			comboBoxApplicationOVCOrDX.setSelectedIndex(0);

			comboBoxApplicationOVCOrDX.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {

					int IsItemSelected = comboBoxApplicationOVCOrDX.getSelectedIndex();
			
				if(IsItemSelected >= 0) 
				{
					
						
						String calFunc = comboBoxApplicationOVCOrDX.getItemAt(comboBoxApplicationOVCOrDX.getSelectedIndex()).toString();
					
						if(calFunc.compareTo("HBX-DX") == 0) {SelectedApplicationMode = 0;}
						else if(calFunc.compareTo("HBX-OVC") == 0) {SelectedApplicationMode = 1;}
						
						checkBoxApplicationType.setSelected(true);
						applicationTypeSelected = checkBoxApplicationType.isSelected();
						SettingFileLoaded = false;
						
						SettingFileName.setText("-----------------------");
					 }
					}
			});
					
		}
		return comboBoxApplicationOVCOrDX;
	}

	private JLabel getLblSelectApplicationType() {
		if (lblSelectApplicationType == null) {
			lblSelectApplicationType = new JLabel();
			lblSelectApplicationType.setText("Select application type:");
			lblSelectApplicationType.setBounds(new Rectangle(20, 233, 164, 15));
			lblSelectApplicationType.setBounds(589, 274, 132, 15);
			lblSelectApplicationType.setEnabled(false);
		}
		return lblSelectApplicationType;
	}
	private JCheckBox getCheckBoxApplicationType() {
		if (checkBoxApplicationType == null) {
			checkBoxApplicationType = new JCheckBox();
			checkBoxApplicationType.setBounds(new Rectangle(756, 316, 20, 20));
			checkBoxApplicationType.setBounds(756, 293, 20, 20);
			checkBoxApplicationType.setEnabled(false);
			checkBoxApplicationType.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

							applicationTypeSelected = checkBoxApplicationType.isSelected();

					
				}
			});
		}
		return checkBoxApplicationType;
	}
	
	/**
	 * Enables the whole X-scale group: dry, span and X-scale fields, the calculation button and
	 * the sensor and application type selectors. It shares SendZeroSpanCalSelected with the
	 * dry/span checkbox, so either one keeps replies from overwriting the fields.
	 */
	private JCheckBox getCheckBoxXscaleCal() {
		if (checkBoxXscaleCal == null) {
			checkBoxXscaleCal = new JCheckBox();
			checkBoxXscaleCal.setBounds(new Rectangle(756, 361, 20, 20));
			checkBoxXscaleCal.setBounds(756, 155, 20, 20);
			checkBoxXscaleCal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					SendZeroSpanCalSelected = checkBoxXscaleCal.isSelected();
					if (SendZeroSpanCalSelected) {
						textFieldZeroCal.setEditable(true); 
						textFieldSPANCal.setEditable(true);
						textFieldXscale.setEditable(true);
						MakeSPANCal.setEnabled(true);
						lblSelectSensorType.setEnabled(true);
						comboBoxSelectSensorType.setEnabled(true);
						checkBoxSensorType.setEnabled(true);
						comboBoxApplicationOVCOrDX.setEnabled(true);
						checkBoxApplicationType.setEnabled(true);
						lblSelectApplicationType.setEnabled(true);
					}
					else {
						textFieldZeroCal.setEditable(false); 
						textFieldSPANCal.setEditable(false);  
						textFieldXscale.setEditable(false); 
						MakeSPANCal.setEnabled(false);  
						lblSelectSensorType.setEnabled(false);
						comboBoxSelectSensorType.setEnabled(false);
						checkBoxSensorType.setEnabled(false);
						comboBoxApplicationOVCOrDX.setEnabled(false);
						checkBoxApplicationType.setEnabled(false);
						lblSelectApplicationType.setEnabled(false);
					}
				}
			});

		}
		return checkBoxXscaleCal;
	}
	
	/**
	 * This method initializes textFieldVariableSetpoint	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTextFieldVariableSetpoint() {
		// Read-only temperature display, hidden until a reply from one of the newest generations
		// shows it.
		if (textFieldVariableSetpoint == null) {
			textFieldVariableSetpoint = new JTextField();
			textFieldVariableSetpoint.setText("0.985");
			textFieldVariableSetpoint.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 30));
			textFieldVariableSetpoint.setEditable(false); 
			textFieldVariableSetpoint.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldVariableSetpoint.setBackground(Color.white);
			textFieldVariableSetpoint.setBounds(589, 506, 85, 47);
			textFieldVariableSetpoint.setVisible(false);
		}
		return textFieldVariableSetpoint;
	}
	
	
	/**
	 * This method initializes RefrigerantSelection	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getRefrigerantSelection() {
		if (RefrigerantSelection == null) {
			RefrigerantSelection = new JLabel();
			RefrigerantSelection.setText("Select refrigerant type:");
			RefrigerantSelection.setBounds(new Rectangle(20, 233, 164, 15));
			RefrigerantSelection.setBounds(196, 181, 132, 15);
		}
		return RefrigerantSelection;
	}

	/**
	 * This method initializes comboBoxRefrigerant	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox<String> getComboBoxRefrigerant() {
		// The list has no "OIL", so from index 2 on the code is index + 1 ("HFC R134a" at index 2
		// is code 3); UpdateSettings applies the reverse shift to replies.
		if (comboBoxRefrigerant == null) {
			comboBoxRefrigerant = new JComboBox<String>();
			comboBoxRefrigerant.setBounds(new Rectangle(25, 49, 60, 25));
			comboBoxRefrigerant.setBounds(196, 197, 106, 25);
			comboBoxRefrigerant.addItem("NH3");
			comboBoxRefrigerant.addItem("CO2");
			comboBoxRefrigerant.addItem("HFC R134a");
			comboBoxRefrigerant.addItem("HFC R507");
			comboBoxRefrigerant.addItem("HFC R404A");
			comboBoxRefrigerant.addItem("HFC R407C");
			comboBoxRefrigerant.addItem("HFC R410A");
			comboBoxRefrigerant.addItem("HFC R22");
			comboBoxRefrigerant.addItem("HFO R1234ZE");
			comboBoxRefrigerant.addItem("HFO R1233ZD");
			comboBoxRefrigerant.setSelectedIndex(0);
			comboBoxRefrigerant.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					int IsItemSelected = comboBoxRefrigerant.getSelectedIndex();
					if (IsItemSelected >= 0) {
						String calFunc = comboBoxRefrigerant.getItemAt(comboBoxRefrigerant.getSelectedIndex()).toString();
					    if (calFunc.compareTo("NH3") == 0){
					    	SelectedRefrigerantType = 0;
					    }
					    else if (calFunc.compareTo("CO2") == 0){
					    	SelectedRefrigerantType = 1;
					    }
					    else if (calFunc.compareTo("OIL") == 0){
					    	SelectedRefrigerantType = 2;
					    }
					    else if (calFunc.compareTo("HFC R134a") == 0){
					    	SelectedRefrigerantType = 3;
					    }
					    else if (calFunc.compareTo("HFC R507") == 0){
					    	SelectedRefrigerantType = 4;
					    }
					    else if (calFunc.compareTo("HFC R404A") == 0){
					    	SelectedRefrigerantType = 5;
					    }
					    else if (calFunc.compareTo("HFC R407C") == 0){
					    	SelectedRefrigerantType = 6;
					    }
					    else if (calFunc.compareTo("HFC R410A") == 0){
					    	SelectedRefrigerantType = 7;
					    }
					    else if (calFunc.compareTo("HFC R22") == 0){
					    	SelectedRefrigerantType = 8;
					    }
					    else if (calFunc.compareTo("HFO R1234ZE") == 0){
					    	SelectedRefrigerantType = 9;
					    }
					    else if (calFunc.compareTo("HFO R1233ZD") == 0){
					    	SelectedRefrigerantType = 10;
					    }
					    
					    
						checkBoxRefrigerant.setSelected(true);
						RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					
					}
				}
			});
		}
		return comboBoxRefrigerant;
	}
	
	/**
	 * This method initializes checkBoxRefrigerant	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckBoxRefrigerant() {
		// The checkbox alone decides whether the refrigerant goes out with the next save.
		if (checkBoxRefrigerant == null) {
			checkBoxRefrigerant = new JCheckBox();
			checkBoxRefrigerant.setBounds(new Rectangle(756, 316, 20, 20));
			checkBoxRefrigerant.setBounds(322, 201, 20, 20);
			checkBoxRefrigerant.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
				}
			});

		}
		return checkBoxRefrigerant;
	}
	
	/**
	 * Builds a new button on every call. mousePressed runs before the toggle changes state, so
	 * isSelected() gives the state before the click: pressing an unselected button pauses
	 * communication and stops polling, and pressing a selected one resumes it and starts the poll
	 * and no-reply timers.
	 */
	@Override
	protected JToggleButton getJToggleButtonEnableToolComm() {
		JToggleButton jToggleButtonEnableToolComm = new JToggleButton("Disable comm");
		jToggleButtonEnableToolComm.setToolTipText("This button disables/enables communication with the tool");
		jToggleButtonEnableToolComm.setBounds(new Rectangle(25, 30, 155, 50));
		jToggleButtonEnableToolComm.setEnabled(true);
		jToggleButtonEnableToolComm.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent e) {
				super.mousePressed(e);
				if (jToggleButtonEnableToolComm.isSelected()) {
					markCommActive();
					jToggleButtonEnableToolComm.setText("Disable comm");
					StartConfigurationTimer();
					StartNoReplyTimer();
				} else {
					markCommPaused();
					jToggleButtonEnableToolComm.setText("Enable comm");
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
				}
			}

		});
		
		return jToggleButtonEnableToolComm;
    
	}

	

	
	/**
	 * This method initializes selectTempCompensate	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getSelectTempCompensate() {
		// UpdateSettings replaces this text with the temperature compensation label after the
		// first reply.
		if (selectTempCompensate == null) {
			selectTempCompensate = new JLabel();
			selectTempCompensate.setText("mA input function:");
			selectTempCompensate.setBounds(new Rectangle(20, 233, 164, 15));
			selectTempCompensate.setBounds(196, 131, 155, 15);
		}
		return selectTempCompensate;
	}
	
	/**
	 * This method initializes selectTempCompComboBox	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox<String> getSelectTempCompComboBox() {
		// Until the first refill the entries are "Remote setpoint" and "Temp. offset"; the refill
		// replaces the first with "Not active". Both first entries set SelectedTempComOn_Off to
		// false.
		if (selectTempCompComboBox == null) {
			selectTempCompComboBox = new JComboBox<String>();
			selectTempCompComboBox.setBounds(new Rectangle(25, 49, 60, 25));
			selectTempCompComboBox.setBounds(196, 147, 106, 25);
			selectTempCompComboBox.addItem("Remote setpoint");
			selectTempCompComboBox.addItem("Temp. offset");
			selectTempCompComboBox.setSelectedIndex(0);
			selectTempCompComboBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					int IsItemSelected = selectTempCompComboBox.getSelectedIndex();
					if (IsItemSelected >= 0) {
						String calFunc = selectTempCompComboBox.getItemAt(selectTempCompComboBox.getSelectedIndex()).toString();
					    if (calFunc.compareTo("Temp. offset") == 0){
					    	SelectedTempComOn_Off = true;
					    }
					    else if (calFunc.compareTo("Remote setpoint") == 0 || calFunc.compareTo("Not active") == 0){
					    	SelectedTempComOn_Off = false;
					    }
					    
					    

						selectTempCompCheckBox.setSelected(true);
						TempCompFunctionSelected = selectTempCompCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");

					}
				}
			});
		}
		return selectTempCompComboBox;
	}

	/**
	 * This method initializes selectTempCompCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getSelectTempCompCheckBox() {
		// The checkbox alone decides whether the temperature compensation item goes out.
		if (selectTempCompCheckBox == null) {
			selectTempCompCheckBox = new JCheckBox();
			selectTempCompCheckBox.setBounds(new Rectangle(756, 316, 20, 20));
			selectTempCompCheckBox.setBounds(322, 151, 20, 20);
			selectTempCompCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					TempCompFunctionSelected = selectTempCompCheckBox.isSelected();
				}
			});

		}
		return selectTempCompCheckBox;
	}
	/**
	 * This method initializes SetPT1000Cal	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getSetPT1000Cal() {
		// Sets the one-shot PT1000 calibration item, sent as its ID byte only, and schedules a
		// save frame after 800 ms.
		if (SetPT1000Cal == null) {
			SetPT1000Cal = new JButton();
			SetPT1000Cal.setText("Set PT1000 cal.");
			SetPT1000Cal.setBounds(new Rectangle(257, 40, 192, 23));
			SetPT1000Cal.setBounds(206, 566, 122, 25);
			SetPT1000Cal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					TempPT1000CalSeleceted = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800,5);
				}
			});
		}
		return SetPT1000Cal;
	}

}
