/*
 * Provides a Swing window that configures one sensor model over a serial link. It polls the sensor
 * for its configuration, shows the decoded values, and sends changed settings, calibration
 * commands or factory defaults back. Polling is a chain of one-shot java.util.Timer tasks. A
 * get-configuration request is built and a single 0x02 byte written; 40 ms later the frame itself
 * goes out, a 750 ms no-reply timer waits for the answer, and a 500 ms timer starts the next
 * round. Incoming bytes pass through a receive state machine in the constructor's callback, which
 * checks framing and checksum before UpdateSettings decodes type-34 and type-35 payloads. Edits
 * only set per-setting flags, which SendSetConfiguration later turns into one frame, and settings
 * can be saved to or loaded from a line-based text file.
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
import javax.swing.SwingConstants;
import java.io.OutputStream;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.GridBagLayout;
import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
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
import javax.swing.event.DocumentListener;
import javax.swing.ToolTipManager;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

/**
 * Extends HBToolBase and uses its connection fields such as serialPortHandler, payloadData,
 * simulateRights, administratorRights and outputStreamFailCounter. The constructor passes 32929,
 * the same sensor ID the receive callback accepts as this model's own. Almost all state lives in
 * instance fields that are shared by Swing listeners, which run on the event thread, and by timer
 * tasks, which run on each Timer's own background thread.
 */
public class DISC_ProcapRF05_2Wire extends HBToolBase {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel = null;
	private JPanel commandPanel = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel6 = null;
	private JPanel jPanel1 = null;
	private JButton jButton3 = null;
	
	private JLabel InvertedOutput = null;
	private JLabel OutputRangeTextLabel = null;
	private JLabel sensorIDlabel = null;
	private JLabel selectTempCompensate = null;
	private JComboBox<String> selectTempCompComboBox = null;
	private JCheckBox selectTempCompCheckBox = null;
	/**
	 * True after a settings file has been loaded and until the user edits any field. While it is
	 * true, UpdateSettings does not overwrite the zero and span fields, SendTheMessage and
	 * ThisIsNewHWWeAreTalkingTo do not arm a form refresh, and SendSetConfiguration sends the
	 * file's zero and span text instead of computing new values from the length formulas.
	 */
	boolean SettingFileLoaded;
	String settingFileLoadedName;
	private JLabel SoftwareVersion;
	
	boolean SettingRequiredLevelSelected;
	boolean OilCycleSelected;
	boolean PBandSelected;
	boolean ShowConfigurationSelected;
	
	/**
	 * Number of further type-34 replies to let pass before the form is refreshed from the sensor.
	 * It is set to 2 after a send or after the sensor is lost, and UpdateSettings counts it down
	 * once per reply. With 2, the first reply brings it to 1 and the second to 0, which triggers
	 * the refresh.
	 */
	int countDownForSync;
	boolean FilterFunctionConstSelected;
	boolean AlarmDelaySeleceted;
	boolean OffsetLength100Seleceted;
	boolean OffsetMinimumLengthSeleceted;
	
	boolean SelectedCalibrationFunction;
	boolean tempOffsetFunctionSelected;
	/**
	 * Index 0..10 into the working-temperature list. It is sent as item 0x42, and for refrigerant
	 * code 0 it also reduces the computed span in SendSetConfiguration.
	 */
	int SelectedtempOffsetRange;
	/**
	 * Refrigerant code 0..10 in the order of the full eleven-entry list. The combo box may show a
	 * shortened list for some mechanical types, so this code is not always the combo index; the
	 * listeners map by item text to keep the two apart.
	 */
	int SelectedRefrigerantType;
	/**
	 * Index into the standpipe list. It starts at 2 to match the combo box, which preselects its
	 * third entry; index 2 is also the reference size that leaves the zero and span formulas
	 * unscaled.
	 */
	int SelectedStandpipeSize = 2;
	/**
	 * Mechanical type 0..4 from the type combo. It selects the calibration formulas, which
	 * refrigerant list is offered, and whether the standpipe and working-temperature controls are
	 * visible.
	 */
	int SelectedMechanicalType;
	int SelectedMeasurementLength;
	boolean SelectedOffsetCal;
	/**
	 * Control-output code 0..4 chosen in the combo and sent unchanged as item 0x08.
	 */
	int SelectedControlOutput;
	/**
	 * false means the 4-20mA range (sent as 0) and true the 0-20mA range (sent as 1).
	 */
	boolean SelectedOutputRange;
	int SelectedRMSCurrentValue = 2;
	int SelectedHoldingCurrentValue = 2;
	
	/**
	 * The ...Selected flags mirror the checkbox next to each control and decide which items
	 * SendSetConfiguration puts into the frame. Editing a control ticks its checkbox through a
	 * listener, and a refresh from the sensor clears it again.
	 */
	boolean CalibrationFunctionSelected;
	boolean RefrigerantFunctionSelected;
	boolean StandPipeSizeSelected;
	boolean MechanicalTypeFunctionSelected;
	boolean MeasurementLengthFunctionSelected;
	boolean SensorIDSelected;
	boolean OutputDirectionModeSelected;
	boolean ControlOutputSelected;
	boolean OutputRangeSelected;
	boolean ControlOuputSettingSelected;
	boolean SelectedLevelDetection = true;
	boolean LevelDetectionSelected;
	
	/**
	 * true when the temperature-compensation combo shows "Temp. offset", sent as 1 in item 0x4D;
	 * either name of the first entry gives false and is sent as 0.
	 */
	boolean SelectedTempComOn_Off;		
	
	boolean offsetCalibrateFunctionSelected;
	
	boolean OilSeparatorAlarmDelaySelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	boolean TempCalSeleceted;
	boolean TempCompFunctionSelected;
	
	private JCheckBox SendZeroSpanValueCheckBox;
	private JLabel jLabelPicture;
	private JLabel CalibrationFunction;
	private JComboBox<String> jComboBoxCalibrationFunction; 
	private JCheckBox jCalibrationFunctionCheckBox;
	private JTextPane jTextPane;
	private JProgressBar jProgressBarProcent;
	/**
	 * color serves only to reach Color's static constants such as color.RED. DefaultColor is
	 * replaced in initialize by the Show button's own background, so that UpdateSettings can
	 * return the button to its normal look after a refresh.
	 */
	private Color color = new Color(0xff);
	private Color DefaultColor = new Color(0xff);

	private JPanel jPanelText;
	private JLabel SetConfiguration;
	/**
	 * Outgoing settings or reset frame, filled in place by SendSetConfiguration and
	 * SendResetToDefault and written by SendTheMessage. It has 100 boxed entries, so
	 * payloadlength+6 must stay within 100; entries never written remain null.
	 */
	Byte[] serialMsg = new Byte[100];
	/**
	 * Get-configuration request frame, rebuilt for every poll by GetReadyToSendTheConfiguration
	 * and written by SendGetConfiguration. Because it is separate from serialMsg, building a poll
	 * leaves a pending settings frame untouched.
	 */
	Byte[] serialGetConfMsg = new Byte[100];
	/**
	 * Payload byte count of the frame last built in serialMsg; SendTheMessage writes
	 * payloadlength+6 bytes, so this must describe that same frame.
	 */
	int payloadlength;
	/**
	 * Payload length of serialGetConfMsg; GetReadyToSendTheConfiguration always sets it to 1, for
	 * the single request byte 33, so the request is 7 bytes long.
	 */
	int Configpayloadlength;
	/**
	 * One Timer per job, recreated by TimerToDo each time because a cancelled java.util.Timer
	 * cannot schedule again. Slot 0 sends serialMsg, 1 closes the window, 2 prepares a poll, 3
	 * sends it, 4 is the no-reply watchdog, 5 builds a settings frame, 6 builds the reset frame,
	 * and 7 resets the receiver after a 50 ms gap.
	 */
	Timer timer0;
	Timer timer1;
	Timer timer2;
	Timer timer3;
	Timer timer4;
	Timer timer5;
	Timer timer6;
	Timer timer7;
	private JLabel FilterFunctionConstant;
	private JTextField jTextPaneFilterFunctionConstant;
	private JCheckBox jFilterFunctionConstantCheckBox;
	private JComboBox<String> jComboBoxControlOutput;
	private JCheckBox jControlOutputCheckbox;
	private JLabel ControlOutput = null;
	private JPanel jHBLCSettings = null;
	/**
	 * Per-field validation failure flags set by ValidateVariable. The save button stays disabled
	 * while any of them is true, and each flag also keeps the same error popup from reappearing on
	 * every keystroke while the field stays invalid.
	 */
	boolean FadeoutSendButtonCOMNegValue;
	boolean FadeoutSendButtonCOMPosValue;
	boolean FadeoutSendButtonMaxCalFunctionValue;
	boolean FadeoutSendButtonFilterConstant;
	boolean FadeoutSendButtonOffsetAdjInput;
	boolean FadeoutSendButtonControlOutput;
	/**
	 * One-shot requests read by SendSetConfiguration: send the zero and span values from the
	 * diagnostic tab, or send the max-cal percentage. Each flag is cleared when its item has been
	 * built into the frame.
	 */
	boolean SendHBDXZeroAndSpanCalibrationValues;
	boolean SendMaxCalPercent;
	/**
	 * Mirrors the enable checkbox on the diagnostic tab. While it is true, replies do not
	 * overwrite the zero and span fields the user may be editing.
	 */
	boolean SendZeroSpanCalSelected;
	private JLabel SetDefaultConfiguration;
	private JButton jButtonSetToDeafault;
	//File chooser
	JFileChooser fc = new JFileChooser();
	FileInputStream fis;
	BufferedReader inputReader;
	BufferedWriter outputWriter;
	boolean FileSelected;
	//Error handling
	int gOutputStreamFailNumber = 2;
	//Selected Factory Setting Zoom Factor
	int SelectedZoomFactor = 1;
	
	int unknownFailCounter;
	int gUnknownSensorFailCounter_c = 2;
	int gDefaultMissingResponse_c = 2;
	/**
	 * Replies that may still go missing before the sensor counts as gone. Timer4ToDoTask counts it
	 * down, and every type-34 reply restores it to gDefaultMissingResponse_c (2).
	 */
	int missingResponse = gDefaultMissingResponse_c;
	/**
	 * Starting value of sensorIDCount; 1 means that one more ID byte follows the first one.
	 */
	int SensorIDInitial_c = 1;
	
	//Uart receiver state machine
	int WAIT_STX;
	/**
	 * Receiver states. WAIT_STX is 0 through default initialisation and the others are 1 to 4. The
	 * callback's switch uses the literals 0 to 4 as case labels, so these values and those labels
	 * must stay in step.
	 */
	int GET_SENSOR_ID = 1;
	int GET_PAYLOAD_LENGHT = 2;
	int GET_DATA = 3;
	int VALIDATE_CHECKSUM = 4;
	/**
	 * Current receiver state, kept in a field because one frame may arrive spread over several
	 * callback calls.
	 */
	int RecieveMsgState = WAIT_STX;
	/**
	 * Payload bytes still expected while in state 3; counted down as each one arrives.
	 */
	int payloadUartLenght;
	/**
	 * Next write position in payloadData. After the last payload byte it indexes the stored low
	 * byte of the checksum, which state 4 reads back.
	 */
	int dataCounter;
	/**
	 * Running checksum of the frame being received, built with the sender's rule: each ID, length
	 * and payload byte adds (byte ^ 0xFFFF), and the sum is masked to 16 bits.
	 */
	int checkSum;
	int sensorIDCount = SensorIDInitial_c;
	/**
	 * 16-bit sender ID assembled from the two bytes after STX, low byte first; it is copied to
	 * connectedSensorID when the checksum matches.
	 */
	int sensorID;
	//Progress bar 
	int progressProcentCount;
	int progressProcentDirection;
	//HBDX Calibration
	private JTextField textFieldZeroCal;
	/**
	 * The diagnostic text fields double as storage: UpdateProgressProcentBar and
	 * SendSetConfiguration parse their text, and the placeholder "--" means no value yet.
	 */
	private JTextField textFieldSPANCal;
	private JTextField textFieldActualMeas;
	//Version number + year
	int versionNumberAfter23042012Year;
	/**
	 * Firmware-version fields decoded from each type-34 reply and zeroed at the start of every
	 * decode. Each group is read from a different payload position. The feature checks across the
	 * class OR together year and month thresholds on these fields, so any one group passing its
	 * threshold counts as newer firmware.
	 */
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
	
	int alarmSettingHL; 	
	private JLabel textRefrigerant;
	private JLabel TextMeasurementLength;
	private JLabel sensorMechanicaltype;
	private JLabel MeasuringPiperSize;
	private JLabel OffsetLength;
	private JLabel OffsetLengthMinimum; 
	private JLabel workingtemplabel;
	private JLabel CalMaxLabel;
	
	/**
	 * Counts valid frames that came from another sensor ID; closeFrame closes the window on the
	 * second one. It is reset to 0 when a type-34 reply from this model arrives.
	 */
	int NotForThisSensorCounter;
	
	/**
	 * Local copy of the admin state last applied by enableAdministratorRights; ShowAllParameters
	 * reads it to decide whether admin-only controls stay visible.
	 */
	boolean AdministratorRights;
	
	/**
	 * Receive state machine installed on serialPortHandler by onActivate; it is created in the
	 * constructor.
	 */
	private UartCallbackInterface Callback;
	private JPanel jHBLCCommunicationSetting = null;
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
	private JButton btnShowCurrentConf;
	private JLabel SettingFileNameText;
	private JLabel SettingFileName;
	private JComboBox<String> OutputRangeComboBox;
	private JCheckBox OutputRangeCheckBox;
	private JLabel label_8;
	private JLabel label_9;
	private JCheckBox SendAllDataCheckBox;
	private JLabel label_6;
	private JButton SendZeroAndSpanCalValues;
	private JLabel TextEnableZeroAnd;
	private JComboBox<String> comboBoxRefrigerant;
	private JCheckBox checkBoxRefrigerant;
	private JCheckBox checkBoxMeasurementLength;
	private JTextField textFieldMeasurementLength;
	private JLabel offsetCalibrateText;
	
	private JButton MaxCalPercentbutton;
	private JTextField MaxCalPercentTextField;
	
	private JComboBox<String> MechanicalTypecomboBox;
	private JCheckBox MechanicalTypeCheckBox;
	private JComboBox<String> StandpipeSizecomboBox;
	private JCheckBox standpipeSizeCheckBox;
	private JButton TempCalButton;
	private JButton OffsetCalbutton;
	private JTextField OffsetTextField;
	private JCheckBox OffsetcheckBox;
	private JComboBox<String> SensorIDcomboBox;
	private JCheckBox SensorIDcheckBox;
	private JTextField OffsetMinimumTextField;
	private JCheckBox OffsetMinimumcheckBox;
	private JComboBox<String> tempOffsetComboBox;
	private JCheckBox tempOffsetCheckBox;
	private JButton StartZeroCal;
	/**
	 * Request to send the calibration-start item (0x39, sub-code 0). StartHBDXCalZeroOrMaxCal
	 * holds its value byte, which the Zero calibration button sets to 100.
	 */
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;
	private JTextField textFieldUpTemp;
	private JLabel lblIUpTemp;

	/**
	 * This method is called from other classes to activate the GUI
	 */
	@Override
	public void onActivate() {
		// Outside simulation, this installs the receive callback and starts the first poll.
		// StartAllTimers followed by StopAllTimers leaves every timerN field holding a cancelled
		// Timer, so later cancel() calls in buttons and stop methods never meet a null field.
		if(simulateRights != true)
		{
			serialPortHandler.setCallBack(Callback);
			markCommActive();
			StartAllTimers();
			StopAllTimers();
			// Builds the first get-configuration request; from here on the timer chain keeps
			// polling by itself.
			GetReadyToSendTheConfiguration();
	
		}
		else
		{
			// Simulation: no port is touched. All setting controls are shown so that settings can
			// be prepared, and SendSetConfiguration computes and displays calibration values
			// locally.
			StartAllTimers();
			StopAllTimers();
			ShowAllParameters();
		}
	}
	
	/**
	 * Each task cancels its own Timer first, which lets that Timer's background thread end after
	 * this single run. The job then runs on that timer thread, not on the Swing event thread.
	 */
	class Timer0ToDoTask extends TimerTask{
		public void run(){
			timer0.cancel();
			// Writes the frame waiting in serialMsg; SendTheMessage then schedules the next poll.
			SendTheMessage();
		}
	}
	
	class Timer1ToDoTask extends TimerTask{
		public void run(){
			timer1.cancel();
			// Closes the window after closeFrame has found that the connected sensor reports
			// another ID.
			SendWindowsCloseEvent();
		}
	}
	
	class Timer2ToDoTask extends TimerTask{
		public void run(){
			timer2.cancel();
			// Builds the next poll request, writes its leading 0x02 byte and schedules timer3 to
			// send the frame.
			GetReadyToSendTheConfiguration();
		}
	}
	
	class Timer3ToDoTask extends TimerTask{
		public void run(){
			timer3.cancel();
			// Writes the poll request, then starts the no-reply watchdog and the timer for the
			// next poll.
			SendGetConfiguration();
		}
	}

	/**
	 * Counts down the missing responses; when they run out, the sensor is treated as gone.
	 */
	class Timer4ToDoTask extends TimerTask{
		/**
		 * Captured when the task is created. TimerToDo assigns timer4 before it creates the task,
		 * so this is the very Timer that runs it, even if timer4 is replaced by a later call.
		 */
		private final Timer ownTimer = timer4;
		public void run(){
			ownTimer.cancel();
			// missingResponse starts at 2. The first timeout only lowers it to 1; the second finds
			// 1 > 1 false, restores 2 and reports the sensor as gone. A type-34 reply in between
			// restores 2, so only two missed replies in a row count.
			if(missingResponse-- > 1)
			{}
			else
			{
				missingResponse = gDefaultMissingResponse_c;
				ThisIsNewHWWeAreTalkingTo(false,0);
			}
		}
	}
	
	class Timer5ToDoTask extends TimerTask{
		public void run(){
			timer5.cancel();
			try {
				// Builds the settings frame from the form. The parses inside throw
				// NumberFormatException on any text that is not a number.
				SendSetConfiguration();
			} catch (NumberFormatException e) {
				ShowMessage("The value must be a integer");
				StartHBDXCalibration = SendMaxCalPercent = SendHBDXZeroAndSpanCalibrationValues = TempCalSeleceted = offsetCalibrateFunctionSelected = false;
				StartConfigurationTimer();
			}
		}
	}
	
	class Timer6ToDoTask extends TimerTask{
		public void run(){
			timer6.cancel();
			// Builds the factory-default frame and queues it for timer0.
			SendResetToDefault();
		}
	}
	
	/**
	 * Used to reset the Uart state machine.
	 */
	class Timer7ToDoTask extends TimerTask{
		public void run(){
			// Runs 50 ms after the last received byte, because the callback reschedules it for
			// every byte; a half-received frame is discarded.
			resetUartStateMachine();
		}
	}
	
	/**
	 * Schedules the task of the given timer number to run after the given number of milliseconds.
	 * @param mSeconds
	 * @param number
	 */
	private void TimerToDo(int mSeconds, int number){
		// Every call creates a fresh Timer for the slot, since a cancelled Timer throws
		// IllegalStateException when scheduled again. The Timer previously held in that slot is
		// overwritten here without being cancelled. A number outside 0..7 schedules nothing.
		if(number==0){
			timer0 = new Timer();
			timer0.schedule(new Timer0ToDoTask(), mSeconds);
		}
		else if(number==1){
			timer1 = new Timer();
			timer1.schedule(new Timer1ToDoTask(), mSeconds);
		}
		else if(number==2){
			timer2 = new Timer();
			timer2.schedule(new Timer2ToDoTask(), mSeconds);
		}
		else if(number==3){
			timer3 = new Timer();
			timer3.schedule(new Timer3ToDoTask(), mSeconds);
		}
		else if(number==4){
			timer4 = new Timer();
			timer4.schedule(new Timer4ToDoTask(), mSeconds);
		}
		else if(number==5){
			timer5 = new Timer();
			timer5.schedule(new Timer5ToDoTask(), mSeconds);
		}
		else if(number==6){
			timer6 = new Timer();
			timer6.schedule(new Timer6ToDoTask(), mSeconds);
		}		
		else if(number==7){
			timer7 = new Timer();
			timer7.schedule(new Timer7ToDoTask(), mSeconds);
		}
	}

	/**
	 * Decodes the payload in payloadData. Byte 0 is the message type: 34 is the configuration
	 * reply, decoded field by field into the form, and 35 acknowledges a settings frame. Java
	 * bytes are signed, so an unsigned byte is rebuilt as 256 + b when negative, and 16-bit values
	 * as low + (high << 8).
	 */
	private void UpdateSettings() {
		int payloadIndex = 0;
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
		// Message type read as unsigned. payloadIndex then walks the payload in the sensor's fixed
		// order, so every read below depends on the number of increments before it.
		int msgType = payloadData[payloadIndex++] & 0xff;

		if (msgType == 34) {
			// A reply has arrived: the watchdog is stopped and the allowance for missed replies
			// restored.
			StopNoReplyTimer();
			missingResponse = gDefaultMissingResponse_c;
			settingRequiredLevel = payloadData[payloadIndex++];
			PBand = payloadData[payloadIndex++];
			AlarmSetting = payloadData[payloadIndex++];
			AlarmHysterese = payloadData[payloadIndex++];
			// Alarm delay is 16 bits, low byte first. Example: bytes -24 and 3 give 232 + (3 << 8)
			// = 1000.
			if (payloadData[payloadIndex] < 0) {
				AlarmDelay = 256 + payloadData[payloadIndex++];
			} else {
				AlarmDelay = payloadData[payloadIndex++];
			}
			if (payloadData[payloadIndex] < 0) {
				AlarmDelay += ((256 + payloadData[payloadIndex++]) << 8);
			} else {
				AlarmDelay += (payloadData[payloadIndex++] << 8);
			}
			// Unsigned single byte: -56 becomes 200.
			if (payloadData[payloadIndex] < 0) {
				FilterFunctionConstant = (256 + payloadData[payloadIndex++]);
			} else {
				FilterFunctionConstant = payloadData[payloadIndex++];
			}
			calibrateFunction = payloadData[payloadIndex++];
			AlarmRelayFunction = payloadData[payloadIndex++];
			settingOfControlOutput = payloadData[payloadIndex++];
			ControlOutputSettingConstant = payloadData[payloadIndex++];
			RunInSignal = payloadData[payloadIndex++];
			ControlLevelMode = payloadData[payloadIndex++];
			SettingHighOrLowAlarm = payloadData[payloadIndex++];
			OutputDirectionMode = payloadData[payloadIndex++];
			// From here on, the same byte is often read into several names without advancing
			// payloadIndex, once for each firmware layout; the index moves only where ++ appears.
			// Adding or dropping one increment shifts every field read after it.
			if (payloadData[payloadIndex] < 0) {
				StepperMotorSteps = 256 + payloadData[payloadIndex];
			} else {
				StepperMotorSteps = payloadData[payloadIndex];
			}
			COMPosValueOldSW = payloadData[payloadIndex++];
			if (payloadData[payloadIndex] < 0) {
				StepperMotorSteps += (256 + payloadData[payloadIndex]) << 8;
			} else {
				StepperMotorSteps += payloadData[payloadIndex] << 8;
			}
			COMNegValueOldSW = payloadData[payloadIndex++];
			StepperMotorSpeed = payloadData[payloadIndex];
			TempCalValueOldSW = payloadData[payloadIndex++];
			SteppeMotorRMSCurrent = payloadData[payloadIndex];
			SettingOfOutputRangeOldSW = payloadData[payloadIndex++];
			SteppeMotorHomeRecalTime = payloadData[payloadIndex];

			// Each version string is built from three consecutive byte values joined by dots.
			// Every layout gets its own string, and the one shown is chosen after the whole
			// decode.
			String versionNumberOldSW = "Sensor SW version: ";
			String versionNumberNewSW = "Sensor SW version: ";
			versionNumberOldSW = versionNumberOldSW
					+ Integer.toString(payloadData[payloadIndex++]);
			LEDIndication = payloadData[payloadIndex];
			COMPosValueNewSW = payloadData[payloadIndex];
			versionNumberOldSW = versionNumberOldSW + ".";
			versionNumberOldSW = versionNumberOldSW
					+ Integer.toString(payloadData[payloadIndex++]);
			stepperMotorHoldingCurrent = payloadData[payloadIndex];
			versionNumberOldSW = versionNumberOldSW + ".";
			COMNegValueNewSW = payloadData[payloadIndex];

			versionNumberOldSW = versionNumberOldSW
					+ Integer.toString(payloadData[payloadIndex++]);
			COMPosValueAfter23042012 = payloadData[payloadIndex];

			TempCalValueNewSW = payloadData[payloadIndex++];
			COMNegValueAfter23042012 = payloadData[payloadIndex];

			SettingOfOutputRangeNewSW = payloadData[payloadIndex++];
			TempCalValueAfter23042012 = payloadData[payloadIndex];

			versionNumberNewSW = versionNumberNewSW
					+ Integer.toString(payloadData[payloadIndex]);
			versionNumberDayToCheck = payloadData[payloadIndex++];
			SettingOfOutputRangeAfter23042012 = payloadData[payloadIndex];
			versionNumberNewSW = versionNumberNewSW + ".";
			versionNumberNewSW = versionNumberNewSW
					+ Integer.toString(payloadData[payloadIndex]);
			versionNumberMonthToCheck = payloadData[payloadIndex++];
			ActualTemperature = payloadData[payloadIndex]; // -20 = degrees
			// A byte of 45 therefore shows as 25°.
			ActualTemperature = ActualTemperature - 20;
			versionNumberNewSW = versionNumberNewSW + ".";
			versionNumberNewSW = versionNumberNewSW
					+ Integer.toString(payloadData[payloadIndex]);
			versionNumberYearToCheck = payloadData[payloadIndex++];
			// Zero set point, 16 bits with low byte first, first divided by 100: a raw 165 becomes
			// 1.65. Multiplying by 10 further down leaves 16.5 for the display.
			if (payloadData[payloadIndex] < 0) {
				ZeroCalibrationSetPoint = (256 + payloadData[payloadIndex++]);
			} else {
				ZeroCalibrationSetPoint = payloadData[payloadIndex++];
			}
			if (payloadData[payloadIndex] < 0) {
				ZeroCalibrationSetPoint += (256 + payloadData[payloadIndex++]) << 8;
			} else {
				ZeroCalibrationSetPoint += (payloadData[payloadIndex++]) << 8;
			}
			ZeroCalibrationSetPointFloat = (float) ZeroCalibrationSetPoint;
			ZeroCalibrationSetPointFloat = ZeroCalibrationSetPointFloat / 100;

			// Span set point, decoded and scaled exactly like the zero set point.
			if (payloadData[payloadIndex] < 0) {
				SPANCalibrationSetPoint = (256 + payloadData[payloadIndex++]);
			} else {
				SPANCalibrationSetPoint = payloadData[payloadIndex++];
			}
			if (payloadData[payloadIndex] < 0) {
				SPANCalibrationSetPoint += (256 + payloadData[payloadIndex++]) << 8;
			} else {
				SPANCalibrationSetPoint += (payloadData[payloadIndex++]) << 8;
			}
			SPANCalibrationSetPointFloat = (float) SPANCalibrationSetPoint;
			SPANCalibrationSetPointFloat = SPANCalibrationSetPointFloat / 100;

			// Actual measurement, decoded and scaled like the set points: raw 290 finally shows as
			// 29.0.
			if (payloadData[payloadIndex] < 0) {
				ActualMeasurement = (256 + payloadData[payloadIndex++]);
			} else {
				ActualMeasurement = payloadData[payloadIndex++];
			}
			if (payloadData[payloadIndex] < 0) {
				ActualMeasurement += (256 + payloadData[payloadIndex++]) << 8;
			} else {
				ActualMeasurement += (payloadData[payloadIndex++]) << 8;
			}
			ActualMeasurementFloat = (float) ActualMeasurement;
			ActualMeasurementFloat = ActualMeasurementFloat / 100;

			// Refrigerant code. It is turned into a combo index further down, and that index
			// depends on the mechanical type selected in the form.
			Refrigerant = payloadData[payloadIndex];

			// All version fields are zeroed before every decode, so a value left from an earlier
			// reply or another sensor cannot pass a threshold.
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

			String versionNumberAfter23042012 = "Sensor SW version: ";   
			versionNumberAfter23042012 = versionNumberAfter23042012
					+ Integer.toString(payloadData[payloadIndex++]);
			versionNumberAfter23042012 = versionNumberAfter23042012 + ".";
			versionNumberAfter23042012Month = payloadData[payloadIndex];
			
			
			// Measurement length is 16 bits. Its low byte also serves as a version month and its
			// high byte as a version year under another layout.
			if (payloadData[payloadIndex] < 0) {
				MeasurementLength = (256 + payloadData[payloadIndex]);
			} else {
				MeasurementLength = payloadData[payloadIndex];
			}
			versionNumberAfter23042012 = versionNumberAfter23042012
					+ Integer.toString(payloadData[payloadIndex++]);
			versionNumberAfter23042012 = versionNumberAfter23042012 + ".";
			versionNumberAfter23042012 = versionNumberAfter23042012
					+ Integer.toString(payloadData[payloadIndex]);
			versionNumberAfter23042012Year = payloadData[payloadIndex];

			if (payloadData[payloadIndex] < 0) {
				MeasurementLength += (256 + payloadData[payloadIndex++]) << 8;
			} else {
				MeasurementLength += (payloadData[payloadIndex++]) << 8;
			}

			// One byte each, in the order the reply carries them; these advance payloadIndex.
			RampFunction = payloadData[payloadIndex++];
			OffsetCalibrate = payloadData[payloadIndex++];
			ValveFunction = payloadData[payloadIndex++];
			maxCalPercent = payloadData[payloadIndex++];
			mechanicalType = payloadData[payloadIndex++];
			ValveFunctionCloseFunction = payloadData[payloadIndex];

			String versionNumberAfter15012013 = "Sensor SW version: ";
			versionNumberAfter15012013 = versionNumberAfter15012013
					+ Integer.toString(payloadData[payloadIndex++]);
			versionNumberAfter15012013 = versionNumberAfter15012013 + ".";
			versionNumberAfter15012013Month = payloadData[payloadIndex];
			standPipeSize = payloadData[payloadIndex];
			versionNumberAfter15012013 = versionNumberAfter15012013
					+ Integer.toString(payloadData[payloadIndex++]);
			versionNumberAfter15012013 = versionNumberAfter15012013 + ".";
			versionNumberAfter15012013 = versionNumberAfter15012013
					+ Integer.toString(payloadData[payloadIndex]);
			// Maximum offset length, 16 bits; its low byte also serves as a version year and is
			// only advanced past at the next line.
			if (payloadData[payloadIndex] < 0) {
				OffsetLengthSetting = (256 + payloadData[payloadIndex]);
			} else {
				OffsetLengthSetting = payloadData[payloadIndex];
			}
			versionNumberAfter15012013Year = payloadData[payloadIndex++];

			if (payloadData[payloadIndex] < 0) {
				OffsetLengthSetting += (256 + payloadData[payloadIndex++]) << 8;
			} else {
				OffsetLengthSetting += (payloadData[payloadIndex++]) << 8;
			}

			ValveMinimumOpenFunction = payloadData[payloadIndex++];
			AnalogDigitalAlarmSetting = payloadData[payloadIndex++];
			
			String versionNumberAfter13012014 = "Sensor SW version: ";
			ValveMaximumOpenFunction = payloadData[payloadIndex];
			versionNumberAfter13012014 = versionNumberAfter13012014
					+ Integer.toString(payloadData[payloadIndex++]);
			versionNumberAfter13012014 = versionNumberAfter13012014 + ".";
			versionNumberAfter13012014Month = payloadData[payloadIndex];

			// Minimum offset length, 16 bits. Its high byte is read without advancing and is only
			// passed when the version year is read from the same position.
			if (payloadData[payloadIndex] < 0) {
				OffsetMinimumLengthSetting = (256 + payloadData[payloadIndex]);
			} else {
				OffsetMinimumLengthSetting = payloadData[payloadIndex];
			}
			versionNumberAfter13012014 = versionNumberAfter13012014
					+ Integer.toString(payloadData[payloadIndex++]);
			versionNumberAfter13012014 = versionNumberAfter13012014 + ".";

			if (payloadData[payloadIndex] < 0) {
				OffsetMinimumLengthSetting += (256 + payloadData[payloadIndex]) << 8;
			} else {
				OffsetMinimumLengthSetting += (payloadData[payloadIndex]) << 8;
			}
			versionNumberAfter13012014 = versionNumberAfter13012014
					+ Integer.toString(payloadData[payloadIndex]);
			
			versionNumberAfter13012014Year = payloadData[payloadIndex++];
			WorkingTempRange = payloadData[payloadIndex++];
			defrostTimer = payloadData[payloadIndex++];
			
			String versionNumberAfter22052015 = "Sensor SW version: ";
			versionNumberAfter22052015Day = payloadData[payloadIndex];
			SetAnalogOrDigitalOutput= payloadData[payloadIndex];
			
			versionNumberAfter22052015 = versionNumberAfter22052015
					+ Integer.toString(payloadData[payloadIndex++]);
			versionNumberAfter22052015 = versionNumberAfter22052015 + ".";
			
			String versionNumberAfter06062016 = "Sensor SW version: ";
			ValveOpeningDegrees = payloadData[payloadIndex];
			
			versionNumberAfter22052015Month = payloadData[payloadIndex];
			versionNumberAfter22052015 = versionNumberAfter22052015
					+ Integer.toString(payloadData[payloadIndex++]);
			versionNumberAfter22052015 = versionNumberAfter22052015 + ".";
			versionNumberAfter22052015 = versionNumberAfter22052015
					+ Integer.toString(payloadData[payloadIndex]);
			
			StartUpValveOpeningTime = payloadData[payloadIndex];
			versionNumberAfter22052015Year = payloadData[payloadIndex++];
			AnalogDigitalHystSetting = payloadData[payloadIndex++];
			DefrostTestMeasuring = payloadData[payloadIndex++];
			
			// Scaled to hundredths, so 150 reads as 1.5; the same byte also serves as a version
			// day.
			X_SCALE_Value = payloadData[payloadIndex];
			X_SCALE_ValueFloat = (float) X_SCALE_Value;
			X_SCALE_ValueFloat = X_SCALE_ValueFloat / 100;
			
			versionNumberAfter06062016Day = payloadData[payloadIndex];
			versionNumberAfter06062016 = versionNumberAfter06062016
					+ Integer.toString(payloadData[payloadIndex++]);
			SensorType = payloadData[payloadIndex];
			versionNumberAfter06062016 = versionNumberAfter06062016 + ".";
			versionNumberAfter06062016Month = payloadData[payloadIndex];
			versionNumberAfter06062016 = versionNumberAfter06062016
					+ Integer.toString(payloadData[payloadIndex++]);
			ApplicationType =  payloadData[payloadIndex];
			
			versionNumberAfter06062016 = versionNumberAfter06062016 + ".";
			
			versionNumberAfter06062016 = versionNumberAfter06062016
					+ Integer.toString(payloadData[payloadIndex]);
			versionNumberAfter06062016Year = payloadData[payloadIndex++];
			
			// Unsigned single byte as a float: -100 becomes 156.0.
			if (payloadData[payloadIndex] < 0) {
				settingVariableRequiredLevel = (256 + payloadData[payloadIndex++]);
			} else {
				settingVariableRequiredLevel = payloadData[payloadIndex++];
			}
			
			
			TemperatureCompSetting = payloadData[payloadIndex++];
			ValveOpenSpeed2 = payloadData[payloadIndex];
			
			versionNumberAfter15092017Day = payloadData[payloadIndex];
			String versionNumberAfter15092017 = "Sensor SW version: ";
			versionNumberAfter15092017 = versionNumberAfter15092017
					+ Integer.toString(payloadData[payloadIndex++]);
			setValDecimal = payloadData[payloadIndex]; 
			versionNumberAfter15092017 = versionNumberAfter15092017 + ".";
			versionNumberAfter15092017Month = payloadData[payloadIndex];
			versionNumberAfter15092017 = versionNumberAfter15092017
					+ Integer.toString(payloadData[payloadIndex++]);
			remoteSetvalDecimal = payloadData[payloadIndex]; 
			versionNumberAfter15092017 = versionNumberAfter15092017 + ".";
			versionNumberAfter15092017 = versionNumberAfter15092017
					+ Integer.toString(payloadData[payloadIndex]);
			versionNumberAfter15092017Year = payloadData[payloadIndex++];
			LowLimitCloseSpeed = payloadData[payloadIndex++];
			
			// I-factor, 16 bits. Its high byte is read without advancing and only passed when the
			// version string takes the same byte.
			if (payloadData[payloadIndex] < 0) {
				Ifactor = 256 + payloadData[payloadIndex++];
			} else {
				Ifactor = payloadData[payloadIndex++];
			}
			
			versionNumberAfter23042018Day = payloadData[payloadIndex];
			
			if (payloadData[payloadIndex] < 0) {
				Ifactor += ((256 + payloadData[payloadIndex]) << 8);
			} else {
				Ifactor += ((payloadData[payloadIndex]) << 8);
			}
			
			String versionNumberAfter23042018 = "Sensor SW version: ";
			versionNumberAfter23042018 = versionNumberAfter23042018
					+ Integer.toString(payloadData[payloadIndex++]);
			versionNumberAfter23042018 = versionNumberAfter23042018 + ".";
			versionNumberAfter23042018Month = payloadData[payloadIndex];
			
			if (payloadData[payloadIndex] < 0) {
				Ext_tempPCB = (256 + payloadData[payloadIndex]);
			} else {
				Ext_tempPCB = payloadData[payloadIndex];
			}
			
			versionNumberAfter23042018 = versionNumberAfter23042018
					+ Integer.toString(payloadData[payloadIndex++]);
			versionNumberAfter23042018 = versionNumberAfter23042018 + ".";
			versionNumberAfter23042018 = versionNumberAfter23042018
					+ Integer.toString(payloadData[payloadIndex]);
			X2 = payloadData[payloadIndex];
			versionNumberAfter23042018Year = payloadData[payloadIndex++];
			X3 = payloadData[payloadIndex++];
			X4 = payloadData[payloadIndex++];
			X5 = payloadData[payloadIndex++];
			versionNumberAfter08012019Day = payloadData[payloadIndex];
			String versionNumberAfter08012019 = "Sensor SW version: ";
			versionNumberAfter08012019 = versionNumberAfter08012019
					+ Integer.toString(payloadData[payloadIndex++]);
			versionNumberAfter08012019 = versionNumberAfter08012019 + ".";
			versionNumberAfter08012019Month = payloadData[payloadIndex];
			versionNumberAfter08012019 = versionNumberAfter08012019
					+ Integer.toString(payloadData[payloadIndex++]);
			versionNumberAfter08012019 = versionNumberAfter08012019 + ".";
			versionNumberAfter08012019 = versionNumberAfter08012019
					+ Integer.toString(payloadData[payloadIndex]);
			versionNumberAfter08012019Year = payloadData[payloadIndex++];
						
			// Reports a live sensor of this model: success label, Show button visible, and the
			// foreign-sensor count cleared.
			ThisIsNewHWWeAreTalkingTo(true, sensorID);
            
			// The offset and mechanical-type controls become visible once a reply proves that a
			// sensor is present.
			OffsetLength.setVisible(true);
			OffsetTextField.setVisible(true);
			OffsetcheckBox.setVisible(true);
			
			// Standpipe controls apply only to mechanical types 1 and 2. The choice uses the type
			// currently selected in the form, not the value just received.
			if (SelectedMechanicalType == 0 || SelectedMechanicalType == 3 || SelectedMechanicalType == 4)
			{
				StandpipeSizecomboBox.setVisible(false);
				MeasuringPiperSize.setVisible(false);
				standpipeSizeCheckBox.setVisible(false);
			}
			else
			{
				StandpipeSizecomboBox.setVisible(true);
				MeasuringPiperSize.setVisible(true);
				standpipeSizeCheckBox.setVisible(true);
			}
			
			MechanicalTypecomboBox.setVisible(true);
			MechanicalTypeCheckBox.setVisible(true);
			sensorMechanicaltype.setVisible(true);
			
			MaxCalPercentbutton.setVisible(true);
			MaxCalPercentTextField.setVisible(true);
			CalMaxLabel.setVisible(true);
			
			// Together with the earlier division by 100, this scales the raw values by one tenth:
			// 165 gives 16.5 pF in the diagnostic fields.
			ZeroCalibrationSetPointFloat=ZeroCalibrationSetPointFloat*10;
			SPANCalibrationSetPointFloat=SPANCalibrationSetPointFloat*10;
			ActualMeasurementFloat =ActualMeasurementFloat*10;
			
			textRefrigerant.setVisible(true);
			comboBoxRefrigerant.setVisible(true);
			checkBoxRefrigerant.setVisible(true);
			textFieldMeasurementLength.setVisible(true);
			checkBoxMeasurementLength.setVisible(true);
			TextMeasurementLength.setVisible(true);
            
            // Re-applies the admin visibility on every reply, so a change of rights in the base
            // class shows within one poll.
            enableAdministratorRights(administratorRights);
            // The newest layout's version string is shown when its year byte is at least 19;
            // otherwise the previous layout's string is shown.
            if (versionNumberAfter08012019Year >= 19) {
            	SoftwareVersion.setText(versionNumberAfter08012019);
            } else {
            	SoftwareVersion.setText(versionNumberAfter23042018);
            }
            // Without a loaded file, the compensation and output-range values are taken from the
            // newest layout's positions.
            if (SettingFileLoaded == false) {
				COMPosValue = COMPosValueAfter23042012;
				COMNegValue = COMNegValueAfter23042012;
				TempCalValue = TempCalValueAfter23042012;
				SettingOfOutputRange = SettingOfOutputRangeAfter23042012;
			}
            
            OffsetMinimumTextField.setVisible(true);
            OffsetLengthMinimum.setVisible(true);
            OffsetMinimumcheckBox.setVisible(true);
            SendZeroAndSpanCalValues.setVisible(true);
            SendZeroSpanValueCheckBox.setVisible(true);
            TextEnableZeroAnd.setVisible(true);
            
			// Microcontroller temperature, shown with a degree sign on the diagnostic tab.
			textFieldUpTemp.setText(ActualTemperature + "\u00b0");

			// Counts replies after a send or reconnect. The form is refreshed only once the count
			// is 0, so with 2 it is the second reply that refreshes.
			if (countDownForSync > 0) {
                countDownForSync--;
            }
			
			// Refreshes the form from this reply once, then clears the request and restores the
			// Show button colour. Each control is set first and its checkbox cleared afterwards,
			// because setting a value fires the listener that ticks the checkbox and clears
			// SettingFileLoaded; reversing the order would leave every setting ticked.
			if(ShowConfigurationSelected == true) {
            	if(countDownForSync == 0) {
            		ShowConfigurationSelected = false;
            		btnShowCurrentConf.setBackground(DefaultColor);


                	jTextPaneFilterFunctionConstant.setText(Integer.toString(FilterFunctionConstant));
                    jFilterFunctionConstantCheckBox.setSelected(false);
                    FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

                    // The sensor sends 1 for ON, but the combo lists ON at index 0. So 1 maps to
                    // index 0 and any other value to index 1 (OFF).
                    if (calibrateFunction == 1)
                    	calibrateFunction = 0;
                    else
                    	calibrateFunction = 1;
                    		
                    jComboBoxCalibrationFunction.setSelectedIndex(calibrateFunction);
                    jCalibrationFunctionCheckBox.setSelected(false);
                    CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();

                    // An out-of-range code falls back to index 0 instead of making
                    // setSelectedIndex throw.
                    if (settingOfControlOutput >= jComboBoxControlOutput.getItemCount())
                        settingOfControlOutput = 0;
                    
                    jComboBoxControlOutput.setSelectedIndex(settingOfControlOutput);
                    jControlOutputCheckbox.setSelected(false);
                    ControlOutputSelected = jControlOutputCheckbox.isSelected();

                    // The compensation values are unsigned bytes: -60 becomes 196.
                    if (COMPosValue < 0)
                    	COMPosValue = 256 + COMPosValue;
                    jTextPaneCOMPosValue.setText(Integer.toString(COMPosValue));
                    jCOMPosValueCheckbox.setSelected(false);
                    COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();

                    if (COMNegValue <0)
                    	COMNegValue = 256 + COMNegValue;
                    jTextPaneCOMNegValue.setText(Integer.toString(COMNegValue));
                    jCOMNegValueCheckbox.setSelected(false);
                    COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

                    // The output range is clamped to the last entry, whereas the other lists fall
                    // back to 0.
                    if (SettingOfOutputRange >= OutputRangeComboBox.getItemCount())
                        SettingOfOutputRange = OutputRangeComboBox.getItemCount()-1;
                    
                    OutputRangeComboBox.setSelectedIndex(SettingOfOutputRange);
                    OutputRangeCheckBox.setSelected(false);
                    OutputRangeSelected = OutputRangeCheckBox.isSelected();
                    
                    // Setting the mechanical type fires its listener, which rebuilds the
                    // refrigerant list for that type. The refrigerant index below is therefore
                    // computed against the new list.
                    if (mechanicalType >= MechanicalTypecomboBox.getItemCount() || mechanicalType < 0)
                        mechanicalType = 0;
                    
                    MechanicalTypecomboBox.setSelectedIndex(mechanicalType);
                    MechanicalTypeCheckBox.setSelected(false);
                    MechanicalTypeFunctionSelected = MechanicalTypeCheckBox.isSelected();
            
                    
                    // Converts the refrigerant code into an index of the current list. Type 0
                    // lists every code in order. Type 1 lacks code 1, so codes above 0 move down
                    // by one. Type 2 lacks code 0, so every code moves down by one. Types 3 and 4
                    // list only codes 0, 1, 3, 5 and 8, at indices 0 to 4; any other code leaves
                    // the selection as it was.
                    if (SelectedMechanicalType == 0)
					{
                       	 comboBoxRefrigerant.setSelectedIndex(Refrigerant);
					}
                    if (SelectedMechanicalType == 1)
					{
                    	if (Refrigerant>0)
                    		comboBoxRefrigerant.setSelectedIndex(Refrigerant-1);
                    	else
                    		comboBoxRefrigerant.setSelectedIndex(Refrigerant);
					}
                    else if (SelectedMechanicalType == 2)
					{
						comboBoxRefrigerant.setSelectedIndex(Refrigerant-1);						
					}
                    else if (SelectedMechanicalType == 3)
					{
                    	if(Refrigerant == 0)
                    	{
                    	    comboBoxRefrigerant.setSelectedIndex(Refrigerant);
                    	}
                    	if(Refrigerant == 1)
                    	{
                    	    comboBoxRefrigerant.setSelectedIndex(Refrigerant);
                    	}
                    	if(Refrigerant == 3)
                    	{
                    	    comboBoxRefrigerant.setSelectedIndex(Refrigerant-1);
                    	}
                    	if(Refrigerant == 5)
                    	{
                    	    comboBoxRefrigerant.setSelectedIndex(Refrigerant-2);
                    	}
                    	if(Refrigerant == 8)
                    	{
                    	    comboBoxRefrigerant.setSelectedIndex(Refrigerant-4);
                    	}
					}
                    else if (SelectedMechanicalType == 4)
					{
                       	if(Refrigerant == 0)
                       	{
                       		comboBoxRefrigerant.setSelectedIndex(Refrigerant);
                       	}
                       	if(Refrigerant == 1)
                       	{
                       		comboBoxRefrigerant.setSelectedIndex(Refrigerant);
                       	}
                       	if(Refrigerant == 3)
                       	{
                       		comboBoxRefrigerant.setSelectedIndex(Refrigerant-1);
                       	}
                       	if(Refrigerant == 5)
                       	{
                       		comboBoxRefrigerant.setSelectedIndex(Refrigerant-2);
                       	}
                       	if(Refrigerant == 8)
                       	{
                       		comboBoxRefrigerant.setSelectedIndex(Refrigerant-4);
                       	}
					}
                    checkBoxRefrigerant.setSelected(false);
                    RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                    
                    // The rebuilt two-item list accepts only 0 and 1; larger values become 0.
                    if (TemperatureCompSetting > 1) {
                    	TemperatureCompSetting = 0;
                    }

                    // The temperature-compensation selection is only taken over while the combo is
                    // visible.
                    if (selectTempCompComboBox.isVisible()) {
                        selectTempCompComboBox.setSelectedIndex(TemperatureCompSetting);
                        selectTempCompCheckBox.setSelected(false);
                        TempCompFunctionSelected = selectTempCompCheckBox.isSelected();
                    }

                    
                     // Length and maximum offset are shown as plain decimal millimetres. Their
                     // checkboxes are cleared, so a refresh alone never causes them to be sent.
                     textFieldMeasurementLength.setText(Integer.toString(MeasurementLength));
            		
						  checkBoxMeasurementLength.setSelected(false);
						  MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
					

                    

						  OffsetTextField.setText(Integer.toString(OffsetLengthSetting));
                    
						  OffsetcheckBox.setSelected(false);
						  OffsetLength100Seleceted = OffsetcheckBox.isSelected();
						
					
					
					// The max-cal percentage exists only in newer layouts; any version group
					// passing its threshold enables it.
					if(versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6 || versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1
							|| versionNumberAfter13012014Year >= 15
							|| versionNumberAfter22052015Year >= 16
							|| versionNumberAfter06062016Year >= 16
							|| versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9
							|| versionNumberAfter15092017Year >= 18
							|| versionNumberAfter08012019Year >= 19
							|| versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4
							|| versionNumberAfter23042018Year >= 18
							|| versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >=5)
					{
						MaxCalPercentTextField.setText(Integer.toString(maxCalPercent));
					}
					// The minimum offset exists only from a later firmware onward; older sensors
					// show 0.
					if(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >=10 || versionNumberAfter22052015Year >= 16
							|| versionNumberAfter06062016Year >= 16
							|| versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9
							|| versionNumberAfter15092017Year >= 18
							|| versionNumberAfter08012019Year >= 19
							|| versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4
							|| versionNumberAfter23042018Year >= 18
							)
					{
						OffsetMinimumTextField.setText(Integer.toString(OffsetMinimumLengthSetting));
						OffsetMinimumcheckBox.setSelected(false);
						OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
					}
					else
					{
						OffsetMinimumTextField.setText(Integer.toString(0));
						OffsetMinimumcheckBox.setSelected(false);
						OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
					}
					
					// Standpipe code clamped to the list; a value outside it becomes index 0.
					if (standPipeSize >= StandpipeSizecomboBox.getItemCount() || standPipeSize < 0)
						standPipeSize = 0;
					StandpipeSizecomboBox.setSelectedIndex(standPipeSize);
					standpipeSizeCheckBox.setSelected(false);
					StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
					
					// Working-temperature code clamped the same way.
					if (WorkingTempRange >= tempOffsetComboBox.getItemCount() || WorkingTempRange < 0)
						WorkingTempRange = 0;
					tempOffsetComboBox.setSelectedIndex(WorkingTempRange);
					tempOffsetCheckBox.setSelected(false);
					tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
					
					// Rebuilds the second combo with "Not active" in place of "Remote setpoint"
					// and relabels it. The previous index is restored, and the checkbox is cleared
					// afterwards because the rebuild fires the listener that ticks it.
					int index = selectTempCompComboBox.getSelectedIndex();
					selectTempCompComboBox.removeAllItems();
					selectTempCompComboBox.addItem("Not active");
					selectTempCompComboBox.addItem("Temp. offset");
					selectTempCompComboBox.setSelectedIndex(index);
					selectTempCompensate.setText("Temp. comp. function:");
					selectTempCompCheckBox.setSelected(false);
					TempCompFunctionSelected = selectTempCompCheckBox.isSelected();
                    
            	}	
            }
			// Zero and span are refreshed only while the user is not editing them and no file
			// values are pending; the actual measurement is refreshed on every reply.
			if(SendZeroSpanCalSelected == false)
			{
				if(SettingFileLoaded == false)
				{
					// BigDecimal with HALF_UP to one decimal: a float of about 16.549999 shows as
					// 16.5.
					BigDecimal roundTempValue = new BigDecimal(ZeroCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
					textFieldZeroCal.setText(roundTempValue.toString());
	
					roundTempValue = new BigDecimal(SPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
					textFieldSPANCal.setText(roundTempValue.toString());
				}
			}
			BigDecimal roundTempValue = new BigDecimal(ActualMeasurementFloat).setScale(1, RoundingMode.HALF_UP);
        	textFieldActualMeas.setText(roundTempValue.toString());
			
			// Recomputes the level bar from the three fields just written.
			UpdateProgressProcentBar();
        } else if (msgType == 35) {
        	StopGetConfigurationsTimer();
            StopNoReplyTimer();
            int success = payloadData[payloadIndex++];
            if (success == 1) {

                JOptionPane.showMessageDialog(null, "The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);

            } else {

                JOptionPane.showMessageDialog(null, "WARNING - AN ERROR HAS OCCURED\nThe settings were NOT saved on the sensor please check cable connection and try again", "alert", JOptionPane.ERROR_MESSAGE, Graphics.HBSensorTypeFail);

            }
            TimerToDo(2000, 2);
        }
	}
	
	// Uart state machine
	private void resetUartStateMachine()
	{
		// Cancels the gap timer and returns to waiting for STX with all counters cleared. It runs
		// after each complete frame, after each outgoing frame, on an oversized length, and from
		// the 50 ms gap timer.
		timer7.cancel();
		RecieveMsgState=WAIT_STX;
		payloadUartLenght=0;
		dataCounter=0;
		sensorIDCount=SensorIDInitial_c;
		sensorID=0;
	}
	/**
	 * Creates the 0..100 level bar once, showing 50 % until the first reply.
	 * UpdateProgressProcentBar writes into it, so this tab must be built first.
	 */
	private JProgressBar getJProgressBarProcent() {
		if (jProgressBarProcent == null) {
			
			jProgressBarProcent = new JProgressBar(SwingConstants.HORIZONTAL, 0, 100);
			jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
			jProgressBarProcent.setBounds(new Rectangle(20, 279, 528, 31));
			jProgressBarProcent.setStringPainted(true);	
			progressProcentCount=50;
			jProgressBarProcent.setValue(progressProcentCount);
			
			jProgressBarProcent.setForeground(Graphics.GREEN);
		}
		return jProgressBarProcent;
	}

	/**
	 * Maps the actual measurement onto 0..100 between the zero and SPAN calibration values. While
	 * one of the three text fields holds no number (such as the initial "--"), the bar is left as
	 * it is. jProgressBarProcent must already exist, so getJProgressBarProcent has to run first.
	 */
	private void UpdateProgressProcentBar()
	{

		float PercentCoefficient =0;
        int tempValue = 0;
	    int decimal = 0;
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
		
		// True only when every version group is below its threshold, that is for older firmware,
		// where the span value is already absolute.
		if ((versionNumberAfter23042012Year<13)&& ((versionNumberAfter23042012Year!=12)||(versionNumberAfter23042012Month!=12))&&
			(versionNumberAfter15012013Year<13)&&
			((versionNumberAfter13012014Year<14)||(versionNumberAfter13012014Month<1))&&
			(versionNumberAfter13012014Year<15)&&
			(versionNumberAfter22052015Year<16)&&
			(versionNumberAfter06062016Year<16)&&
			((versionNumberAfter15092017Year<17)||(versionNumberAfter15092017Month<9))&&
			(versionNumberAfter15092017Year<18) && (versionNumberAfter08012019Year<19) &&
			((versionNumberAfter23042018Year<18)||(versionNumberAfter23042018Month<4))&&
			(versionNumberAfter23042018Year<18)&&
			((versionNumberAfter22052015Year<15)||(versionNumberAfter22052015Month<5)))
		{
			
			// Equal zero and span would divide by zero, so the bar shows 0 instead.
			if(PublicSPANCalibration-PublicZeroCalibration != 0)
			{
				
				// Example: zero 16.5, span 41.5 and measurement 29.0 give a coefficient of 100 /
				// 25 = 4 and (29.0 - 16.5) * 4 = 50.
				PercentCoefficient=(100/(PublicSPANCalibration-PublicZeroCalibration));
				// Clamping to the calibration range keeps the result within 0..100.
				if(PublicActualMeas < PublicZeroCalibration)
				{
					
					
					PublicActualMeas = PublicZeroCalibration;
					
				}
				else if(PublicActualMeas > PublicSPANCalibration)
				{
					
					PublicActualMeas = PublicSPANCalibration;
					
				}

				PublicActualMeas = (PublicActualMeas - PublicZeroCalibration) * PercentCoefficient;
				tempValue = (int)PublicActualMeas;
				// first digit after the decimal point, used for rounding
				decimal = (int)((PublicActualMeas % 1) * 10);
				// Rounds half up on the first decimal: 49.6 gives 49 plus 1 = 50, while 49.4 stays
				// 49.
				if(decimal >= 5)
				tempValue++;
				jProgressBarProcent.setValue(tempValue);
				
			}
			else
			{
			  jProgressBarProcent.setValue(0);	
			
			}
			
		}
		else
		{
			// Newer firmware reports SPAN relative to zero
			PublicSPANCalibration = PublicSPANCalibration + PublicZeroCalibration;
			
			// Example: zero 16.5 and a relative span of 25.0 make an absolute span of 41.5, so a
			// measurement of 29.0 again gives 50 %.
			if(PublicSPANCalibration-PublicZeroCalibration != 0)
			{
				
				PercentCoefficient=(100/(PublicSPANCalibration-PublicZeroCalibration));
				if(PublicActualMeas < PublicZeroCalibration)
				{
					PublicActualMeas = PublicZeroCalibration;
					
				}
				else if(PublicActualMeas > PublicSPANCalibration)
				{
					PublicActualMeas = PublicSPANCalibration;
				}

				PublicActualMeas = (PublicActualMeas - PublicZeroCalibration) * PercentCoefficient;
				tempValue = (int)PublicActualMeas;
				// first digit after the decimal point, used for rounding
				decimal = (int)((PublicActualMeas % 1) * 10);
				if(decimal >= 5)
				tempValue++;
				jProgressBarProcent.setValue(tempValue);
				
			}
			else
			{
			  jProgressBarProcent.setValue(0);	
			
			}
		}
		

	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			// Building the content pane builds the whole component tree through the lazy getters;
			// initialize relies on this before it touches any control.
			jContentPane.add(getJPanel(), BorderLayout.CENTER);

		}
		return jContentPane;
	}

	/**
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
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			// Each tab getter creates every control of its tab, so many fields stay null until
			// these calls have run.
			jTabbedPane.addTab("Basic settings", null, getJPanel6(), null);
			jTabbedPane.addTab("Diagnostic", null, getJPanel1(), null);
		}
		return jTabbedPane;
	}
	/**
	 * This method initializes jPanel1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		// Diagnostic tab with absolute positioning (null layout). Where setBounds is called twice
		// on one component, the second call decides its place.
		if (jPanel1 == null) {
			jLabelPicture = new JLabel(Graphics.PelneBexImage);	
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			// Same logo click handler as on the basic tab; a failure to open the browser is only
			// printed.
			jLabelPicture.addMouseListener(new MouseAdapter() {
				@Override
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
			jPanel1 = new JPanel();
			jPanel1.setLayout(null);
			
			jPanel1.add(jLabelPicture, null);
			// The level bar is created with this tab; progress updates depend on it.
			jPanel1.add(getJProgressBarProcent(), null);
			JLabel TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Zero calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			TextZeroCalibration.setBounds(20, 12, 141, 15);
			jPanel1.add(TextZeroCalibration);
			
			JLabel label_1 = new JLabel();
			label_1.setText("pF");
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(188, 47, 44, 54);
			jPanel1.add(label_1);
			
			JLabel label_2 = new JLabel();
			label_2.setText("pF");
			label_2.setFont(new Font("Dialog", Font.BOLD, 30));
			label_2.setBounds(new Rectangle(20, 163, 141, 15));
			label_2.setBounds(188, 185, 44, 38);
			jPanel1.add(label_2);
			
			JLabel label_3 = new JLabel();
			label_3.setText("pF");
			label_3.setFont(new Font("Dialog", Font.BOLD, 30));
			label_3.setBounds(new Rectangle(20, 163, 141, 15));
			label_3.setBounds(474, 55, 44, 38);
			jPanel1.add(label_3);
			
			JLabel label_4 = new JLabel();
			label_4.setText("Actual measurement in pF:");
			label_4.setBounds(new Rectangle(20, 233, 164, 15));
			label_4.setBounds(20, 142, 164, 15);
			jPanel1.add(label_4);
			
			
			JLabel label_5 = new JLabel();
			label_5.setText("SPAN calibration in pF:");
			label_5.setBounds(new Rectangle(20, 233, 164, 15));
			label_5.setBounds(305, 12, 132, 15);
			jPanel1.add(label_5);
			
			jPanel1.add(getLabel_8());
			jPanel1.add(getLabel_9());
			jPanel1.add(getTextFieldZeroCal());
			jPanel1.add(getTextFieldSPANCal());
			jPanel1.add(getTextFieldActualMeas());
			jPanel1.add(getTextEnableZeroAnd());
			jPanel1.add(getSendZeroAndSpanCalValues());
	
			jPanel1.add(getSendZeroSpanValueCheckBox());

			jPanel1.add(getMaxCalPercentbutton());
			
			jPanel1.add(getMaxCalPercentTextField());
			CalMaxLabel = new JLabel();
			CalMaxLabel.setFont(new Font("Dialog", Font.BOLD, 30));
			CalMaxLabel.setText("%");
			CalMaxLabel.setVisible(false);
			CalMaxLabel.setBounds(new Rectangle(20, 233, 164, 15));
			CalMaxLabel.setBounds(514, 334, 34, 36);
			jPanel1.add(CalMaxLabel);
			
			RestoreSettings = new JLabel();
			RestoreSettings.setBounds(new Rectangle(24, 565, 126, 16));
			RestoreSettings.setText("Load settings:");
			
			SaveSettings = new JLabel();
			SaveSettings.setBounds(new Rectangle(24, 498, 88, 16));
			SaveSettings.setText("Save settings:");
			
					
			jPanel1.add(getJSaveFileButton(), null);
			jPanel1.add(getJRestoreSettingButton(), null);
			jPanel1.add(SaveSettings, null);
			jPanel1.add(RestoreSettings, null);
			
			JLabel lblLevel = new JLabel();
			lblLevel.setText("Level");
			lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
			lblLevel.setBounds(270, 263, 34, 15);
			jPanel1.add(lblLevel);
			jPanel1.add(getStartZeroCal());
			
			lblIUpTemp = new JLabel("uP Temp");
			lblIUpTemp.setBounds(305, 142, 46, 14);
			jPanel1.add(lblIUpTemp);
			
			// Read-only display of the temperature from each reply; it shows "--" until the first
			// reply.
			textFieldUpTemp = new JTextField();
			textFieldUpTemp.setText("--");
			textFieldUpTemp.setForeground(Color.RED);
			textFieldUpTemp.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldUpTemp.setEditable(false);
			textFieldUpTemp.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldUpTemp.setBackground(Color.WHITE);
			textFieldUpTemp.setBounds(305, 158, 164, 93);
			jPanel1.add(textFieldUpTemp);
		}
		return jPanel1;
	}
		/**
		 * Read-only actual-measurement display showing "--" until a reply; UpdateSettings writes
		 * one-decimal values into it.
		 */
		private JTextField getTextFieldActualMeas() {
		if (textFieldActualMeas == null) {
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldActualMeas.setText("--");
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualMeas.setBounds(20, 158, 164, 93);
			textFieldActualMeas.setForeground(color.RED);
			textFieldActualMeas.setEditable(false);
			textFieldActualMeas.setBackground(color.white);
		}
		return textFieldActualMeas;
	}
		/**
		 * Zero value display. It is editable only while the enable checkbox is ticked, and
		 * SendSetConfiguration and the save handler read it back.
		 */
		private JTextField getTextFieldZeroCal() {
			if (textFieldZeroCal == null) {
				textFieldZeroCal = new JTextField();
				textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
				textFieldZeroCal.setText("--");
				textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
				textFieldZeroCal.setBounds(20, 28, 164, 93);
				textFieldZeroCal.setEditable(false);
				textFieldZeroCal.setBackground(color.white);
			}
			return textFieldZeroCal;
		}
		/**
		 * Span value display, handled exactly like the zero field.
		 */
		private JTextField getTextFieldSPANCal() {
			if (textFieldSPANCal == null) {
				textFieldSPANCal = new JTextField();
				textFieldSPANCal.setFont(new Font("Dialog", Font.PLAIN, 60));
				textFieldSPANCal.setText("--");
				textFieldSPANCal.setBounds(new Rectangle(20, 109, 60, 25));
				textFieldSPANCal.setBounds(305, 28, 164, 93);
				textFieldSPANCal.setEditable(false);
				textFieldSPANCal.setBackground(color.white);
			}
			return textFieldSPANCal;
	}

    /**
     * Builds the basic-settings tab with absolute positioning; labels are created here and
     * controls come from their getters. In a null layout, components added earlier paint on top,
     * so the framed panels added last lie behind the controls.
     */
    private JPanel getJPanel6() {
        if (jPanel6 == null) {
            TemperatureCal = new JLabel();
            TemperatureCal.setBounds(new Rectangle(25, 482, 145, 15));
            TemperatureCal.setText("Temperature cal. value:");
            UpdateSucces = new JLabel();
            UpdateSucces.setBounds(new Rectangle(257, 14, 200, 25));
            UpdateSucces.setText("Read configuration is successfully");
            UpdateSucces.setForeground(Color.GREEN.darker());
            COMNegValue = new JLabel();
            COMNegValue.setBounds(new Rectangle(190, 432, 145, 15));
            COMNegValue.setText("Compensation neg. value:");
            COMPosValue = new JLabel();
            COMPosValue.setBounds(new Rectangle(25, 432, 161, 15));
            COMPosValue.setText("Compensation pos. value:");
            SoftwareVersion = new JLabel();
            SoftwareVersion.setBounds(new Rectangle(257, 72, 165, 15));
            SoftwareVersion.setText("Sensor SW version: -.-.-");
            SetDefaultConfiguration = new JLabel();
            SetDefaultConfiguration.setBounds(new Rectangle(588, 495, 165, 15));
            SetDefaultConfiguration.setText("Reset data to default:");
            FilterFunctionConstant = new JLabel();
            FilterFunctionConstant.setBounds(new Rectangle(25, 132, 142, 15));
            FilterFunctionConstant.setText("Filter time const. in sec.:");
            SetConfiguration = new JLabel();
            SetConfiguration.setBounds(new Rectangle(588, 432, 142, 15));
            SetConfiguration.setText("Set the configuration:");
            CalibrationFunction = new JLabel();
            CalibrationFunction.setBounds(new Rectangle(25, 182, 150, 15));
            CalibrationFunction.setText("Zero & span cal. function:");
            jLabelPicture = new JLabel(Graphics.PelneBexImage);
            // clicking the logo opens the vendor web site in the browser
            jLabelPicture.addMouseListener(new java.awt.event.MouseAdapter() {
                @Override
                public void mousePressed(java.awt.event.MouseEvent evt) {
                    java.awt.Desktop desktop = java.awt.Desktop.getDesktop();
                    java.net.URI uri = null;
                    try {
                        uri = new java.net.URI("http://www.vendor.example/en/");
                        try {
                            desktop.browse(uri);
                        } catch (java.io.IOException e) {
                            e.printStackTrace();
                        }
                    } catch (java.net.URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
            });
            jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
            ControlOutput = new JLabel();
            ControlOutput.setBounds(new Rectangle(371, 482, 146, 15));
            ControlOutput.setText("Setting of Control Output:");
            jPanel6 = new JPanel();
            jPanel6.setLayout(null);
            jPanel6.add(ControlOutput, null);
            jPanel6.add(getJButton3(), null);
            jPanel6.add(getJComboBoxControlOutput(), null);
            jPanel6.add(getJControlOutputCheckbox(), null);
            jPanel6.add(getJToggleButtonEnableToolComm(), null);
            jPanel6.add(jLabelPicture, null);
            jPanel6.add(CalibrationFunction, null);
            jPanel6.add(getJComboBoxCalibrationFunction(), null);
            jPanel6.add(getJCalibrationFunctionCheckBox(), null);
            jPanel6.add(getJTextPane(), null);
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


            // combo box for output range
            jPanel6.add(getOutputRangeComboBox());
            jPanel6.add(getOutputRangeCheckBox());
            // The output-range label starts hidden; admin rights reveal it together with its combo
            // and checkbox.
            OutputRangeTextLabel = new JLabel();
            OutputRangeTextLabel.setText("Setting output range:");
            OutputRangeTextLabel.setBounds(new Rectangle(371, 432, 122, 15));
            OutputRangeTextLabel.setVisible(false);
            jPanel6.add(OutputRangeTextLabel);

            jPanel6.add(getSendAllDataCheckBox());

            jPanel6.add(getLabel_6());
            jPanel6.add(getComboBoxRefrigerant());
            textRefrigerant = new JLabel();
            textRefrigerant.setText("Refrigerant:");
            textRefrigerant.setBounds(new Rectangle(25, 282, 179, 15));
            textRefrigerant.setBounds(189, 182, 88, 15);
            jPanel6.add(textRefrigerant);

            TextMeasurementLength = new JLabel();
            TextMeasurementLength.setText("Sensor length in mm:");
            TextMeasurementLength.setBounds(new Rectangle(25, 282, 179, 15));
            TextMeasurementLength.setBounds(190, 231, 165, 15);
            jPanel6.add(TextMeasurementLength);
            jPanel6.add(getCheckBoxRefrigerant());
            jPanel6.add(getCheckBoxMeasurementLength());
            jPanel6.add(getTextFieldMeasurementLength());
            jPanel6.add(getOffsetCalibrateText());

            sensorMechanicaltype = new JLabel();
            sensorMechanicaltype.setText("Select mechanical type:");
            sensorMechanicaltype.setBounds(new Rectangle(25, 332, 135, 15));
            sensorMechanicaltype.setBounds(189, 132, 135, 15);
            jPanel6.add(sensorMechanicaltype);
            jPanel6.add(getMechanicalTypecomboBox());
            jPanel6.add(getMechanicalTypeCheckBox());

            MeasuringPiperSize = new JLabel();
            MeasuringPiperSize.setText("Standpipe size in inch:");
            MeasuringPiperSize.setBounds(new Rectangle(25, 332, 135, 15));
            MeasuringPiperSize.setBounds(190, 280, 135, 15);
            jPanel6.add(MeasuringPiperSize);
            jPanel6.add(getStandpipeSizecomboBox());
            jPanel6.add(getStandpipeSizeCheckBox());

            jPanel6.add(getTempCalButton());
            jPanel6.add(getOffsetCalbutton());

            // Offset controls start hidden and appear after the first reply or in simulation.
            OffsetLength = new JLabel();
            OffsetLength.setText("Offset max level in mm:");
            OffsetLength.setBounds(new Rectangle(25, 332, 135, 15));
            OffsetLength.setBounds(362, 231, 155, 15);
            jPanel6.add(OffsetLength);
            jPanel6.add(getOffsetTextField());
            jPanel6.add(getOffsetcheckBox());

            OffsetLengthMinimum = new JLabel();
            OffsetLengthMinimum.setText("Offset min level in mm:");
            OffsetLengthMinimum.setVisible(false);
            OffsetLengthMinimum.setBounds(new Rectangle(25, 332, 135, 15));
            OffsetLengthMinimum.setBounds(362, 280, 165, 15);
            jPanel6.add(OffsetLengthMinimum);
            jPanel6.add(getOffsetMinimumTextField());
            jPanel6.add(getOffsetMinimumcheckBox());
            jPanel6.add(getTempOffsetComboBox());

            workingtemplabel = new JLabel();
            workingtemplabel.setText("Working temp. in degrees:");
            workingtemplabel.setBounds(new Rectangle(25, 282, 179, 15));
            workingtemplabel.setBounds(361, 132, 186, 15);
            jPanel6.add(workingtemplabel);
            jPanel6.add(getSensorIDcomboBox());

            sensorIDlabel = new JLabel();
            sensorIDlabel.setText("Change the sensor ID:");
            sensorIDlabel.setBounds(new Rectangle(588, 432, 142, 15));
            sensorIDlabel.setBounds(25, 530, 135, 15);
            jPanel6.add(sensorIDlabel);
            jPanel6.add(getSensorIDcheckBox());
            jPanel6.add(getSelectTempCompensate());
            jPanel6.add(getSelectTempCompComboBox());
            jPanel6.add(getSelectTempCompCheckBox());
            jPanel6.add(getTempOffsetCheckBox());
            jPanel6.add(getJHBLCAdminSettings());
            jPanel6.add(getJHBLCSettings());
        }
        return jPanel6;
    }
	
	
	/**
	 * Builds one settings frame in serialMsg from the form and the request flags, writes a leading
	 * 0x02 byte, and leaves the frame itself to timer0 40 ms later. The four text fields are
	 * parsed first, so a non-integer aborts the send with NumberFormatException, which
	 * Timer5ToDoTask catches. Invalid combinations set optionFail, show a dialog and resume
	 * polling instead of sending.
	 */
	private void SendSetConfiguration()
	{
		int FilterFunctionConstant = Integer.parseInt(jTextPaneFilterFunctionConstant.getText(), 10);
		int COMPositiveVal = Integer.parseInt(jTextPaneCOMPosValue.getText(), 10);
		int COMNegativeVal = Integer.parseInt(jTextPaneCOMNegValue.getText(), 10);
		int MaxCalPercentValue = Integer.parseInt(MaxCalPercentTextField.getText(), 10);
		float ZeroCalibrationValueFloat =0;
		int ZeroCalibrationValue =0;
		float SpanCalibrationValueFloat =0;
		int SpanCalibrationValue =0;
		boolean automaticComNegValueSet=false;
		boolean automaticComPosValueSet=false;
		boolean MakezeroAndSpancalculation=false;
		
		// "--" is the placeholder shown before any reply and counts as 0.
		if(textFieldZeroCal.getText().compareTo("--")!=0)
		{
			ZeroCalibrationValueFloat = Float.valueOf(textFieldZeroCal.getText()).floatValue();
		}
		if(textFieldSPANCal.getText().compareTo("--")!=0)
		{
			SpanCalibrationValueFloat = Float.valueOf(textFieldSPANCal.getText()).floatValue();
		}
		// Newer firmware takes zero and span in tenths, so 16.5 becomes 165; older firmware takes
		// hundredths, 1650.
		if((versionNumberAfter23042012Year >=13)||(versionNumberAfter23042012Year == 12 && versionNumberAfter23042012Month ==12)||(versionNumberAfter15012013Year >=13)||((versionNumberAfter13012014Year >=14) && (versionNumberAfter13012014Month >=1))||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||((versionNumberAfter15092017Year >=17) && (versionNumberAfter15092017Month >=9))||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||((versionNumberAfter23042018Year >=18) && (versionNumberAfter23042018Month >=4))||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5)))
		{
			ZeroCalibrationValue =(int)(ZeroCalibrationValueFloat * 10);
			SpanCalibrationValue =(int)(SpanCalibrationValueFloat * 10);
		}
		else
		{
			ZeroCalibrationValue =(int)(ZeroCalibrationValueFloat * 100);
			SpanCalibrationValue =(int)(SpanCalibrationValueFloat * 100);
		}

		// Frame header; index 3 is filled with the payload length at the end
		serialMsg[0] = (byte)0x02;
		serialMsg[1] = (byte)0xA1;
		serialMsg[2] = (byte)0x80;
		// index points at the last byte written. Each item pre-increments it, so the payload
		// starts at position 4, right after the length byte.
		int index = 3;
		int checksum = 0;
		payloadlength = 0;
		boolean optionFail=false;
		// Only one of the first three requests goes out per frame, in this priority: zero/span
		// values, max-cal percentage, calibration start. Without any of them, all ticked settings
		// are combined into one frame.
		if (SendHBDXZeroAndSpanCalibrationValues)
		{
			// Item 0x31 carries the zero value and 0x32 the span, each low byte first: 165 becomes
			// 0xA5, 0x00.
			payloadlength = payloadlength+3;
			index = index+1;
			serialMsg[index] = (byte)0x31;
			index = index+1;
			serialMsg[index] = (byte)(ZeroCalibrationValue);
			index = index+1;
			serialMsg[index] = (byte)(ZeroCalibrationValue>>8);
			payloadlength = payloadlength+3;
			index = index+1;
			serialMsg[index] = (byte)0x32;
			index = index+1;
			serialMsg[index] = (byte)(SpanCalibrationValue);
			index = index+1;
			serialMsg[index] = (byte)(SpanCalibrationValue>>8);
			// The request is one-shot: the fields are locked again and the enable checkbox
			// cleared.
			SendHBDXZeroAndSpanCalibrationValues=false;
			SendZeroSpanValueCheckBox.setSelected(false);
			SendZeroSpanCalSelected =SendZeroSpanValueCheckBox.isSelected();
			textFieldZeroCal.setEditable(false);
			textFieldSPANCal.setEditable(false);
			SendZeroAndSpanCalValues.setEnabled(false);
			
			
		}
		else
		{
			// Item 0x39 with sub-code 1 carries the percentage as one byte.
			if(SendMaxCalPercent==true){
				
				SendMaxCalPercent=false;
				payloadlength =payloadlength+3;
				index = index+1;
				serialMsg[index] = (byte)0x39;
				index = index+1;
				serialMsg[index] = (byte)(0x01);
				index = index+1;
				serialMsg[index] = (byte)(MaxCalPercentValue);
			}
			else
			{	
				// Item 0x39 with sub-code 0 carries the value set by the button, 100 from Zero
				// calibration.
				if (StartHBDXCalibration)
				{
					
					
					payloadlength = payloadlength+3;
				    index = index+1;
				    serialMsg[index] = (byte)0x39;
				    index = index+1;
				    serialMsg[index] = (byte)0x00;
					index = index+1;
					serialMsg[index] = (byte)(StartHBDXCalZeroOrMaxCal);
					StartHBDXCalibration=false;
				}
				else
				{	
					
					// Each ticked setting adds an ID byte and a value byte. The flags are not
					// cleared here; a later refresh of the form clears them together with the
					// checkboxes.
					if (FilterFunctionConstSelected==true)
					{
						payloadlength =payloadlength+2;
						index = index+1;
						serialMsg[index] = (byte)0x05;
						index = index+1;
						// The cast keeps the low 8 bits: a filter constant of 200 is sent as 0xC8.
						serialMsg[index] = (byte)(FilterFunctionConstant);
					}
					if (CalibrationFunctionSelected==true)
					{
						payloadlength =payloadlength+2;
						index = index+1;
						serialMsg[index] = (byte)0x06;
						if(SelectedCalibrationFunction==true)
						{
							index = index+1;
							serialMsg[index] = (byte)0x01;
						}
						else
						{
							index = index+1;
							serialMsg[index] = (byte)0x00;
						}
					}
					// The control-output index 0..4 is sent unchanged as the value byte.
					if (ControlOutputSelected==true)
					{
						payloadlength =payloadlength+2;
						index = index+1;
						serialMsg[index] = (byte)0x08;
						if(SelectedControlOutput==1)
						{
							index = index+1;
							serialMsg[index] = (byte)0x01;
						}
						else
						{
							if(SelectedControlOutput==0)
							{
								index = index+1;
								serialMsg[index] = (byte)0x00;
							}
							else
							{
								if(SelectedControlOutput==2)
								{
									index = index+1;
									serialMsg[index] = (byte)0x02;
								}
								else
								{
									if(SelectedControlOutput==3)
									{
										index = index+1;
										serialMsg[index] = (byte)0x03;
									}
									else
									{
										if(SelectedControlOutput==4)
										{
											index = index+1;
											serialMsg[index] = (byte)0x04;
										}
									}
								}
							}
						}
					}
					// The compensation values go as one byte each; validation keeps them within
					// 0..255.
					if (COMPosValueSeleceted==true)
					{
						payloadlength =payloadlength+2;
						index = index+1;
						serialMsg[index] = (byte)0x14;
						index = index+1;
						serialMsg[index] = (byte)(COMPositiveVal);
						if(automaticComPosValueSet==true)
						{
							COMPosValueSeleceted=false;
						}
					}
					if (COMNegValueSeleceted==true)
					{
						payloadlength =payloadlength+2;
						index = index+1;
						serialMsg[index] = (byte)0x15;
						index = index+1;
						serialMsg[index] = (byte)(COMNegativeVal);	
						if(automaticComNegValueSet==true)
						{
							COMNegValueSeleceted=false;
						}
					}
					// Temperature and offset calibration may not share a frame. With both
					// requested, the frame is refused; otherwise the temperature request goes out
					// and is cleared.
					if (TempCalSeleceted==true)
					{
						if((TempCalSeleceted==true)&&(offsetCalibrateFunctionSelected==true))
						{
							optionFail=true;
							JOptionPane.showMessageDialog(null, "Only send one calibration of the time, need to send temperature calibration before offset calibration", "alert", JOptionPane.ERROR_MESSAGE);
						}
						else
						{
							TempCalSeleceted=false;
							payloadlength =payloadlength+2;
							index = index+1;
							serialMsg[index] = (byte)0x16;
							index = index+1;
							serialMsg[index] = (byte)(0x01);	
						}
					}
					// Output range goes as 0 for 4-20mA and 1 for 0-20mA.
					if (OutputRangeSelected==true)
					{
						payloadlength =payloadlength+2;
						index = index+1;
						serialMsg[index] = (byte)0x17;
						if(SelectedOutputRange==true)
						{
							index = index+1;
							serialMsg[index] = (byte)0x01;
						}
						else
						{
							index = index+1;
							serialMsg[index] = (byte)0x00;
						}
					}
					
					// On newer firmware or in simulation, mechanical type, refrigerant and length
					// must all be ticked before zero and span are recomputed; older firmware needs
					// refrigerant and length only.
					if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=11)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||(versionNumberAfter22052015Year >=15 && versionNumberAfter22052015Month >=5)||simulateRights)
					{
						if((RefrigerantFunctionSelected==true)||(MeasurementLengthFunctionSelected==true)||(MechanicalTypeFunctionSelected==true))
						{
							if((RefrigerantFunctionSelected==true)&&(MeasurementLengthFunctionSelected==true)&&(MechanicalTypeFunctionSelected==true))
							{
								if(((versionNumberAfter13012014Year >=14) && (versionNumberAfter13012014Month >=1))||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||((versionNumberAfter15092017Year >=17) && (versionNumberAfter15092017Month >=9))||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||((versionNumberAfter23042018Year >=18) && (versionNumberAfter23042018Month >=4))||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
								{
									// Types 1 and 2 also need a standpipe size, and type 1 with
									// refrigerant code 0 also a working-temperature range.
									if((SelectedMechanicalType ==1 && StandPipeSizeSelected==false)||(SelectedMechanicalType ==2 && StandPipeSizeSelected==false)||(SelectedMechanicalType ==1 && SelectedRefrigerantType==0 && tempOffsetFunctionSelected==false))
									{
										optionFail=true;
										JOptionPane.showMessageDialog(null, "Need to select Standpipe size and temp. range setting when Wire sensor is selected", "alert", JOptionPane.ERROR_MESSAGE);
									}
									else
									{
										MakezeroAndSpancalculation=true;
									}
								}
								else
								{
									MakezeroAndSpancalculation=true;
								}
							}
							else
							{
								optionFail=true;
								JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
							}
						}
					}
					else
					{
						
						if((RefrigerantFunctionSelected==true)||(MeasurementLengthFunctionSelected==true))
						{
							if((RefrigerantFunctionSelected==true)&&(MeasurementLengthFunctionSelected==true))
							{
								MakezeroAndSpancalculation=true;
							}
							else
							{
								optionFail=true;
								JOptionPane.showMessageDialog(null, "Need to select both Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
							}
						}
					}
					// Without a loaded file, zero and span are computed from the form; with one,
					// the file's values go out unchanged in the else branch further down.
					if(SettingFileLoaded==false)
					{
					
					if (MakezeroAndSpancalculation==true)
					{
						int localZeroCalValue=0;
						int localSPANCalValue=0;
						float localFloatZeroCalValue=0;
						float localFloatSPANCalValue=0;
						// Length in millimetres; only 100..8500 is accepted.
						int MeasurementLengthValue = Integer.parseInt(textFieldMeasurementLength.getText(), 10);
						if(MeasurementLengthValue>=100 && MeasurementLengthValue <=8500)
						{
							if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||(versionNumberAfter22052015Year >=15 && versionNumberAfter22052015Month >=5)||simulateRights)
							{
								// Mechanical types 0, 3 and 4 use straight-line formulas in the
								// length; types 1 and 2 use standpipe-corrected formulas below.
								// All values are in pF and are sent in tenths.
								if(SelectedMechanicalType!=1 && SelectedMechanicalType!=2)
								{
									if(SelectedMechanicalType==0)
									{
										if((versionNumberAfter22052015Year >=15 && versionNumberAfter22052015Month >=8 && versionNumberAfter22052015Day >= 25)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||((versionNumberAfter15092017Year >=17) && (versionNumberAfter15092017Month >=9))||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||((versionNumberAfter23042018Year >=18) && (versionNumberAfter23042018Month >=4))||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=9))||simulateRights)
										{
											// Probes up to 160 mm get fixed values. Example for
											// 1000 mm on newer firmware: zero 0.0173 * 970 +
											// 18.951 = 35.73, sent as 357, and span 0.429 * 970 =
											// 416.13, sent as 4161.
											if(MeasurementLengthValue <=160)
											{
												localFloatZeroCalValue = (float) 16.5;
												localZeroCalValue=(int)(localFloatZeroCalValue*10);
												localFloatSPANCalValue = (float) 25.0;
												localSPANCalValue=(int)(localFloatSPANCalValue*10);
											}
											else
											{
												localFloatZeroCalValue = (float) (0.0173*(MeasurementLengthValue-30)+18.951);
												localZeroCalValue=(int)(localFloatZeroCalValue*10);
												localFloatSPANCalValue = (float) (0.429*(MeasurementLengthValue-30));
												localSPANCalValue=(int)(localFloatSPANCalValue*10);
											}
										}
										else if(MeasurementLengthValue <=160)
										{
											localFloatZeroCalValue = (float) 16.5;
											localZeroCalValue=(int)(localFloatZeroCalValue*10);
											localFloatSPANCalValue = (float) 25.0;
											localSPANCalValue=(int)(localFloatSPANCalValue*10);
										}
										else
										{
											localFloatZeroCalValue = (float) (0.015*(MeasurementLengthValue-38)+22.22);
											localZeroCalValue=(int)(localFloatZeroCalValue*10);
											localFloatSPANCalValue = (float) (0.367*(MeasurementLengthValue-38));
											localSPANCalValue=(int)(localFloatSPANCalValue*10);
										}
									}
									else if(SelectedMechanicalType==3)
									{
										// Example for type 3 at 1000 mm: zero 0.0622 * 932 +
										// 22.5136 = 80.48, sent as 804, and span 0.1069 * 932 =
										// 99.63, sent as 996.
										localFloatZeroCalValue = (float) (0.0622*(MeasurementLengthValue-68)+22.5136);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
										localFloatSPANCalValue = (float) (0.1069*(MeasurementLengthValue-68));
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if(SelectedMechanicalType==4)
									{
										// Type 4 uses the same form as type 3 with its own slopes
										// and a 57 mm base.
										localFloatZeroCalValue = (float) (0.081*(MeasurementLengthValue-57)+23.628);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
										localFloatSPANCalValue = (float) (0.0956*(MeasurementLengthValue-57));
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
								}
								else
								{
									// The zero for types 1 and 2 depends on the firmware
									// generation and is then scaled by standpipe size: index 0
									// ×1.09, 1 ×1.044, 3 ×0.91, 4 ×0.82, 5 ×0.73 and 6 ×0.56.
									// Index 2 is the reference and stays unscaled.
									if(((versionNumberAfter13012014Year >=14) && (versionNumberAfter13012014Month >=1))||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||((versionNumberAfter15092017Year >=17) && (versionNumberAfter15092017Month >=9))||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||((versionNumberAfter23042018Year >=18) && (versionNumberAfter23042018Month >=4))||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
									{
										if((versionNumberAfter22052015Year >=15 && versionNumberAfter22052015Month >=8 && versionNumberAfter22052015Day >= 25)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||((versionNumberAfter15092017Year >=17) && (versionNumberAfter15092017Month >=9))||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||((versionNumberAfter23042018Year >=18) && (versionNumberAfter23042018Month >=4))||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=9))||simulateRights)
										{
											if(SelectedMechanicalType ==2)
											{
												localFloatZeroCalValue = (float) (0.1065*(MeasurementLengthValue-30)+9.995);
												localFloatZeroCalValue = (float) (localFloatZeroCalValue/1.044);
											}
											else if(SelectedMechanicalType ==1)
											{
												localFloatZeroCalValue = (float) (0.0406*(MeasurementLengthValue-30)+15.198);
											}
										}
										else
										{
											localFloatZeroCalValue = (float) (0.0265*(MeasurementLengthValue-30)+22.795);
										}
										// Standpipe size correction of the zero value
										if(SelectedStandpipeSize ==0)
										{
											localFloatZeroCalValue = (float) (1.09*localFloatZeroCalValue);
										}
										else if(SelectedStandpipeSize ==1)
										{
											localFloatZeroCalValue = (float) (1.044*localFloatZeroCalValue);
										}
										else if(SelectedStandpipeSize ==3)
										{
											localFloatZeroCalValue = (float) (0.91*localFloatZeroCalValue);
										}
										else if(SelectedStandpipeSize ==4)
										{
											localFloatZeroCalValue = (float) (0.82*localFloatZeroCalValue);
										}
										else if(SelectedStandpipeSize ==5)
										{
											localFloatZeroCalValue = (float) (0.73*localFloatZeroCalValue);
										}
										else if(SelectedStandpipeSize ==6)
										{
											localFloatZeroCalValue = (float) (0.56*localFloatZeroCalValue);
										}
										// Converted to tenths only after the standpipe factor has
										// been applied.
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
									}
									else
									{
										localFloatZeroCalValue = (float) (0.0265*(MeasurementLengthValue-30)+22.795);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
									}
									// The span for types 1 and 2 follows the same firmware split,
									// with its own standpipe factors.
									if(((versionNumberAfter13012014Year >=14) && (versionNumberAfter13012014Month >=1))||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||((versionNumberAfter15092017Year >=17) && (versionNumberAfter15092017Month >=9))||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||((versionNumberAfter23042018Year >=18) && (versionNumberAfter23042018Month >=4))||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
									{
										
										if(SelectedMechanicalType ==2)
										{
											localFloatSPANCalValue = (float) (0.7896*(MeasurementLengthValue-30));
											localFloatSPANCalValue = (float) (localFloatSPANCalValue/1.02);
											localFloatSPANCalValue = (float) (localFloatSPANCalValue*1.8398268398268398);
										}
										else if(SelectedMechanicalType ==1)
										{
											// Type 1 uses different slopes for lengths up to 750,
											// up to 1500 and above, each depending on firmware.
											if(MeasurementLengthValue <=750)
											{
												if((versionNumberAfter22052015Year >=15 && versionNumberAfter22052015Month >=8 && versionNumberAfter22052015Day >= 25)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||((versionNumberAfter15092017Year >=17) && (versionNumberAfter15092017Month >=9))||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||((versionNumberAfter23042018Year >=18) && (versionNumberAfter23042018Month >=4))||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=9))||simulateRights)
												{
													localFloatSPANCalValue = (float) (0.351*(MeasurementLengthValue-30));
												}
												else
												{
													localFloatSPANCalValue = (float) (0.417*(MeasurementLengthValue-30));
												}
											}
											else if(MeasurementLengthValue > 750 && MeasurementLengthValue <=1500)
											{
												if((versionNumberAfter22052015Year >=15 && versionNumberAfter22052015Month >=8 && versionNumberAfter22052015Day >= 25)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||((versionNumberAfter15092017Year >=17) && (versionNumberAfter15092017Month >=9))||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||((versionNumberAfter23042018Year >=18) && (versionNumberAfter23042018Month >=4))||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=9))||simulateRights)
												{
													localFloatSPANCalValue = (float) (0.366*(MeasurementLengthValue-30));
												}
												else
												{
													localFloatSPANCalValue = (float) (0.331*(MeasurementLengthValue-30));
												}
												
											}
											else if(MeasurementLengthValue > 1500)
											{
												if((versionNumberAfter22052015Year >=15 && versionNumberAfter22052015Month >=8 && versionNumberAfter22052015Day >= 25)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||((versionNumberAfter15092017Year >=17) && (versionNumberAfter15092017Month >=9))||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||((versionNumberAfter23042018Year >=18) && (versionNumberAfter23042018Month >=4))||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=9))||simulateRights)
												{
													if(MeasurementLengthValue > 1500 && MeasurementLengthValue <=2500)
													{
														localFloatSPANCalValue = (float) (0.434*(MeasurementLengthValue-30));
													}
													else if(MeasurementLengthValue > 2500)
													{
														localFloatSPANCalValue = (float) (0.616*(MeasurementLengthValue-30));
													}														
												}
												else
												{
													localFloatSPANCalValue = (float) (0.313*(MeasurementLengthValue-30));
												}
											}
										}
										// Standpipe size correction of the span value
										if(SelectedStandpipeSize ==0)
										{
											// Span standpipe factors run from 1.039 at index 0
											// down to 0.796 at index 6, with 1.0 at the reference
											// index 2.
											localFloatSPANCalValue = (float) (1.039*localFloatSPANCalValue);
										}
										else if(SelectedStandpipeSize ==1)
										{
											localFloatSPANCalValue = (float)(1.02*localFloatSPANCalValue);
										}
										else if(SelectedStandpipeSize ==2)
										{
											localFloatSPANCalValue = (float)(1.0*localFloatSPANCalValue);
										}
										else if(SelectedStandpipeSize ==3)
										{
											localFloatSPANCalValue = (float)(0.959*localFloatSPANCalValue);
										}
										else if(SelectedStandpipeSize ==4)
										{
											localFloatSPANCalValue = (float)(0.918*localFloatSPANCalValue);
										}
										else if(SelectedStandpipeSize ==5)
										{
											localFloatSPANCalValue = (float)(0.877*localFloatSPANCalValue);
										}
										else if(SelectedStandpipeSize ==6)
										{
											localFloatSPANCalValue = (float) (0.796*localFloatSPANCalValue);
										}
									}
									else if(MeasurementLengthValue <=750)
									{
										// Older firmware: span by length band only, with no
										// standpipe factor.
										localFloatSPANCalValue = (float) (0.417*(MeasurementLengthValue-30));
									}
									else if(MeasurementLengthValue > 750 && MeasurementLengthValue <=1500)
									{
										localFloatSPANCalValue = (float) (0.331*(MeasurementLengthValue-30));
									}
									else if(MeasurementLengthValue > 1500)
									{
										localFloatSPANCalValue = (float) (0.313*(MeasurementLengthValue-30));
									}
									// The type 1 span is shifted by -50 + 33.3 pF before
									// conversion, while type 2 converts directly. Example: 300 pF
									// becomes 283.3 and is sent as 2833.
									if(SelectedMechanicalType ==2)
									{
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==1)
									{
										localFloatSPANCalValue  = localFloatSPANCalValue-50;
										localFloatSPANCalValue = (float) (localFloatSPANCalValue + 33.3);
										localSPANCalValue=(int) (localFloatSPANCalValue*10);
									}
								}
							}
							else
							{
								// Older firmware without the formula versions uses fixed values:
								// 29.3 and 27.8 pF, sent as 293 and 278.
								localFloatZeroCalValue = (float) 29.3;
								localZeroCalValue=(int)(localFloatZeroCalValue*10);
								localFloatSPANCalValue = (float) 27.8;
								localSPANCalValue=(int)(localFloatSPANCalValue*10);
							}
							// For type 0 with any refrigerant code other than 0, both values are
							// replaced by a shallower line measured from 40 mm; the refrigerant
							// blocks below may scale them again.
							if (SelectedRefrigerantType != 0)
							{
								if (SelectedMechanicalType ==0)
								{
									if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
									{
										if((versionNumberAfter22052015Year >=15 && versionNumberAfter22052015Month >=8 && versionNumberAfter22052015Day >= 25)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||((versionNumberAfter15092017Year >=17) && (versionNumberAfter15092017Month >=9))||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||((versionNumberAfter23042018Year >=18) && (versionNumberAfter23042018Month >=4))||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=9))||simulateRights)
										{
											localFloatZeroCalValue = (float) (0.0771*(MeasurementLengthValue-40)+13.454);
											localZeroCalValue=(int)(localFloatZeroCalValue*10);
											localFloatSPANCalValue = (float) (0.0807*(MeasurementLengthValue-40));
											localSPANCalValue=(int)(localFloatSPANCalValue*10);
										}
										else
										{
											localFloatZeroCalValue = (float) (0.0733*(MeasurementLengthValue-40)+12.942);
											localZeroCalValue=(int)(localFloatZeroCalValue*10);
											localFloatSPANCalValue = (float) (0.0807*(MeasurementLengthValue-40));
											localSPANCalValue=(int)(localFloatSPANCalValue*10);
										}
									}
									else
									{
										localFloatZeroCalValue = (float) (0.0773*(MeasurementLengthValue-40)+30.7);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
										localFloatSPANCalValue = (float) (0.0928*(MeasurementLengthValue-40));
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
								}
								
							}
							// For refrigerant code 0, the span shrinks with the
							// working-temperature index: 3.09 % at index 1, 6.18 % at 2, then 6.18
							// % more per step from 12.36 % at 3 to 55.62 % at 10. Example: 416.13
							// pF at index 3 keeps 87.64 %, about 364.70, sent as 3646.
							if (SelectedRefrigerantType == 0)
							{
								if ((SelectedMechanicalType ==1) || (SelectedMechanicalType ==0) || (SelectedMechanicalType ==3) || (SelectedMechanicalType ==4))
								{
									// Reduce the span according to the selected temperature offset range
									if (SelectedtempOffsetRange ==0)
									{
										float tempFloatSPAN =0;
										tempFloatSPAN = (float) (localFloatSPANCalValue*0.0);
										localFloatSPANCalValue = localFloatSPANCalValue-tempFloatSPAN;
									}
									else if (SelectedtempOffsetRange ==1)
									{
										float tempFloatSPAN =0;
										tempFloatSPAN = (float)(localFloatSPANCalValue*0.0309);
										localFloatSPANCalValue = localFloatSPANCalValue-tempFloatSPAN;
									}
									else if (SelectedtempOffsetRange ==2)
									{
										float tempFloatSPAN =0;
										tempFloatSPAN = (float)(localFloatSPANCalValue*0.0618);
										localFloatSPANCalValue = localFloatSPANCalValue-tempFloatSPAN;
									}
									else if (SelectedtempOffsetRange ==3)
									{
										float tempFloatSPAN =0;
										tempFloatSPAN = (float)(localFloatSPANCalValue*0.1236);
										localFloatSPANCalValue = localFloatSPANCalValue-tempFloatSPAN;
									}
									else if (SelectedtempOffsetRange ==4)
									{
										float tempFloatSPAN =0;
										tempFloatSPAN = (float)(localFloatSPANCalValue*0.1854);
										localFloatSPANCalValue = localFloatSPANCalValue-tempFloatSPAN;
									}
									else if (SelectedtempOffsetRange ==5)
									{
										float tempFloatSPAN =0;
										tempFloatSPAN = (float)(localFloatSPANCalValue*0.2472);
										localFloatSPANCalValue = localFloatSPANCalValue-tempFloatSPAN;
									}
									else if (SelectedtempOffsetRange ==6)
									{
										float tempFloatSPAN =0;
										tempFloatSPAN = (float)(localFloatSPANCalValue*0.309);
										localFloatSPANCalValue = localFloatSPANCalValue-tempFloatSPAN;
									}
									else if (SelectedtempOffsetRange ==7)
									{
										float tempFloatSPAN =0;
										tempFloatSPAN = (float)(localFloatSPANCalValue*0.3708);
										localFloatSPANCalValue = localFloatSPANCalValue-tempFloatSPAN;
									}
									else if (SelectedtempOffsetRange ==8)
									{
										float tempFloatSPAN =0;
										tempFloatSPAN = (float)(localFloatSPANCalValue*0.4326);
										localFloatSPANCalValue = localFloatSPANCalValue-tempFloatSPAN;
									}
									else if (SelectedtempOffsetRange ==9)
									{
										float tempFloatSPAN =0;
										tempFloatSPAN = (float)(localFloatSPANCalValue*0.4944);
										localFloatSPANCalValue = localFloatSPANCalValue-tempFloatSPAN;
									}
									else if (SelectedtempOffsetRange ==10)
									{
										float tempFloatSPAN =0;
										tempFloatSPAN = (float)(localFloatSPANCalValue*0.5562);
										localFloatSPANCalValue = localFloatSPANCalValue-tempFloatSPAN;
									}
									// Converted to tenths after the temperature reduction.
									localSPANCalValue=(int)(localFloatSPANCalValue*10);
								}
							}
							else if (SelectedRefrigerantType == 1)
							{
								// Code 1: type 2 scales the span by about 0.088, type 0 raises
								// zero by 5.33 % and takes its own span slope from 40 mm, and
								// types 3 and 4 keep 20 % of the span. Older firmware uses one
								// fixed slope.
								if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
								{
									if (SelectedMechanicalType ==2)
									{
										localFloatSPANCalValue = (float)(0.08823529411764706*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==0)
									{
										localFloatZeroCalValue = (float)(1.0533*localFloatZeroCalValue);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
									
										localFloatSPANCalValue = (float) (0.031522*(MeasurementLengthValue-40));
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==3 || SelectedMechanicalType ==4)
									{
										localFloatSPANCalValue = (float) (0.2*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
								}
								else
								{
									localFloatSPANCalValue = (float) (0.036248*(MeasurementLengthValue-40));
									localSPANCalValue=(int)(localFloatSPANCalValue*10);
								}
								
							}
							else if (SelectedRefrigerantType == 2)
							{
								// Code 2 changes only types 1 and 2 on newer firmware; other
								// combinations keep the values computed above.
								if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
								{
									if (SelectedMechanicalType ==2)
									{
										localFloatSPANCalValue = (float)(0.12941176470588237*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==1)
									{
										localFloatSPANCalValue = (float)(0.12941176470588237*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
								}
								
							}
							else if (SelectedRefrigerantType == 3)
							{
								// Code 3: types 1 and 2 share one span factor and types 3 and 4
								// another. Type 0 raises zero by 4.07 % and uses a slope of 0.605
								// pF/mm from 40 mm, and older firmware raises zero by 5.63 % with
								// a slope of 0.575.
								if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
								{
									if (SelectedMechanicalType ==2)
									{
										localFloatSPANCalValue = (float)(0.5435294117647059*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==1)
									{
										localFloatSPANCalValue = (float)(0.5435294117647059*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==3)
									{
										localFloatSPANCalValue = (float)(0.7692307692307693*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==4)
									{
										localFloatSPANCalValue = (float)(0.7692307692307693*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else
									{
										localFloatZeroCalValue = (float) (1.0407*localFloatZeroCalValue);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
										localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40));
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
								}
								else
								{
									localFloatZeroCalValue = (float) (1.0563*localFloatZeroCalValue);
									localZeroCalValue=(int)(localFloatZeroCalValue*10);
									localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40));
									localSPANCalValue=(int)(localFloatSPANCalValue*10);
								}
							}
							else if (SelectedRefrigerantType == 4)
							{
								// Code 4 follows the code-3 pattern. Type 0 and older firmware
								// additionally multiply the span slope by a factor of about 0.754.
								if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
								{
									if (SelectedMechanicalType ==2)
									{
										localFloatSPANCalValue = (float)(0.41*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==1)
									{
										localFloatSPANCalValue = (float)(0.41*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else
									{
										localFloatZeroCalValue = (float) (1.0407*localFloatZeroCalValue);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
										localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40)*0.7543290043290043);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}

								}
								else
								{
									localFloatZeroCalValue = (float) (1.0563*localFloatZeroCalValue);
									localZeroCalValue=(int)(localFloatZeroCalValue*10);
									localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40)*0.7543290043290043);
									localSPANCalValue=(int)(localFloatSPANCalValue*10);
								}
							}
							else if (SelectedRefrigerantType == 5)
							{
								// Code 5 follows the code-3 pattern, with its own factors for
								// types 1 and 2 and for types 3 and 4; type 0 and older firmware
								// scale the slope by about 0.820.
								if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
								{
									if (SelectedMechanicalType ==2)
									{
										localFloatSPANCalValue = (float)(0.44588235294117645*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==1)
									{
										localFloatSPANCalValue = (float)(0.44588235294117645*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==3)
									{
										localFloatSPANCalValue = (float)(0.7299270072992701*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==4)
									{
										localFloatSPANCalValue = (float)(0.7299270072992701*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else
									{
										localFloatZeroCalValue = (float) (1.0407*localFloatZeroCalValue);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
										localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40)*0.8203463203463204);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
								}
								else
								{
									localFloatZeroCalValue = (float) (1.0563*localFloatZeroCalValue);
									localZeroCalValue=(int)(localFloatZeroCalValue*10);
									localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40)*0.8203463203463204);
									localSPANCalValue=(int)(localFloatSPANCalValue*10);
								}
							}
							else if (SelectedRefrigerantType == 6)
							{
								// Code 6: types 1 and 2 share one span factor, while every other
								// type and older firmware scale the slope by about 0.946.
								if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
								{
									if (SelectedMechanicalType ==2)
									{
										localFloatSPANCalValue = (float)(0.5141176470588236*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==1)
									{
										localFloatSPANCalValue = (float)(0.5141176470588236*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else
									{
										localFloatZeroCalValue = (float) (1.0407*localFloatZeroCalValue);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
										localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40)*0.9458874458874459);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
								}
								else
								{
									localFloatZeroCalValue = (float) (1.0563*localFloatZeroCalValue);
									localZeroCalValue=(int)(localFloatZeroCalValue*10);
									localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40)*0.9458874458874459);
									localSPANCalValue=(int)(localFloatSPANCalValue*10);
								}
							}
							else if (SelectedRefrigerantType == 7)
							{
								// Code 7 works like code 6, with a slope factor of about 0.842.
								if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
								{
									if (SelectedMechanicalType ==2)
									{
										localFloatSPANCalValue = (float)(0.4576470588235294*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==1)
									{
										localFloatSPANCalValue = (float)(0.4576470588235294*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else
									{
										localFloatZeroCalValue = (float) (1.0407*localFloatZeroCalValue);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
										localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40)*0.841991341991342);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
								}
								else
								{
									localFloatZeroCalValue = (float) (1.0563*localFloatZeroCalValue);
									localZeroCalValue=(int)(localFloatZeroCalValue*10);
									localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40)*0.841991341991342);
									localSPANCalValue=(int)(localFloatSPANCalValue*10);
								}
							}
							else if (SelectedRefrigerantType == 8)
							{
								// Code 8 works like code 5, with separate factors for types 1/2
								// and 3/4 and a slope factor of about 0.687 otherwise.
								if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
								{
									if (SelectedMechanicalType ==2)
									{
										localFloatSPANCalValue = (float)(0.3735294117647059*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==1)
									{
										localFloatSPANCalValue = (float)(0.3735294117647059*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==3)
									{
										localFloatSPANCalValue = (float)(0.6410256410256411*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==4)
									{
										localFloatSPANCalValue = (float)(0.6410256410256411*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else
									{
										localFloatZeroCalValue = (float) (1.0407*localFloatZeroCalValue);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
										localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40)*0.6872294372294372);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
								}
								else
								{
									localFloatZeroCalValue = (float) (1.0563*localFloatZeroCalValue);
									localZeroCalValue=(int)(localFloatZeroCalValue*10);
									localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40)*0.6872294372294372);
									localSPANCalValue=(int)(localFloatSPANCalValue*10);
								}
							}
							else if (SelectedRefrigerantType == 9)
							{
								// Code 9 works like code 6, with a slope factor of about 0.237.
								if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
								{
									if (SelectedMechanicalType ==2)
									{
										localFloatSPANCalValue = (float)(0.1288235294117647*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==1)
									{
										localFloatSPANCalValue = (float)(0.1288235294117647*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else
									{
										localFloatZeroCalValue = (float) (1.0407*localFloatZeroCalValue);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
										localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40)*0.237012987012987);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
								}
								else
								{
									localFloatZeroCalValue = (float) (1.0563*localFloatZeroCalValue);
									localZeroCalValue=(int)(localFloatZeroCalValue*10);
									localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40)*0.237012987012987);
									localSPANCalValue=(int)(localFloatSPANCalValue*10);
								}
							}
							else if (SelectedRefrigerantType == 10)
							{
								// Code 10 works like code 6, with a slope factor of about 0.476.
								if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
								{
									if (SelectedMechanicalType ==2)
									{
										localFloatSPANCalValue = (float)(0.25882352941176473*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==1)
									{
										localFloatSPANCalValue = (float)(0.25882352941176473*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else
									{
										localFloatZeroCalValue = (float) (1.0407*localFloatZeroCalValue);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
										localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40)*0.4761904761904762);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
								}
								else
								{
									localFloatZeroCalValue = (float) (1.0563*localFloatZeroCalValue);
									localZeroCalValue=(int)(localFloatZeroCalValue*10);
									localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40)*0.4761904761904762);
									localSPANCalValue=(int)(localFloatSPANCalValue*10);
								}	
							}
							// Minimum offset: the bottom part of the probe is cut off by adding
							// its share of the span to zero and removing it from the span.
							// Example: length 1000, minimum 100 and span 400 pF (4000): the kept
							// share is 3600, zero rises by 400, and tmplocalSPANCalValue keeps the
							// removed 400 for the maximum offset below.
							int tmplocalSPANCalValue =0;
							if (OffsetMinimumLengthSeleceted==true)
							{
								int MeasurementLengthOffsetMinimumValue = Integer.parseInt(OffsetMinimumTextField.getText(), 10);
								if(MeasurementLengthOffsetMinimumValue > 0 && MeasurementLengthOffsetMinimumValue < MeasurementLengthValue)
								{
									float measurementFloatOffsetMinimum = (float) (MeasurementLengthOffsetMinimumValue);
									float measurementLengthFloatValue = (float)MeasurementLengthValue;
									tmplocalSPANCalValue=(int)(((measurementLengthFloatValue-measurementFloatOffsetMinimum)/(measurementLengthFloatValue))*localFloatSPANCalValue * 10);
									localZeroCalValue = localZeroCalValue+(localSPANCalValue-tmplocalSPANCalValue);
									tmplocalSPANCalValue = localSPANCalValue-tmplocalSPANCalValue;
									localSPANCalValue = localSPANCalValue-tmplocalSPANCalValue;
								}
							}
							else
							{
								// Unticked: the flag is forced true with text 0. The
								// minimum-offset block further down therefore still runs; it
								// reloads the flag from the cleared checkbox and sends 0.
								int initialCheckBoxNum =0;
								OffsetMinimumLengthSeleceted=true;
								OffsetMinimumTextField.setText(Integer.toString(initialCheckBoxNum));
								OffsetMinimumcheckBox.setSelected(false);
							}
							// The zero item goes out after any minimum-offset correction.
							payloadlength = payloadlength+3;
							index = index+1;
							serialMsg[index] = (byte)0x31;
							index = index+1;
							serialMsg[index] = (byte)(localZeroCalValue);
							index = index+1;
							serialMsg[index] = (byte)(localZeroCalValue>>8);
							// Maximum offset: the span is recomputed for the part below the offset
							// and reduced by the removed bottom part. Continuing the example with
							// a maximum of 200: 0.8 * 4000 = 3200, minus 400, gives 2800, which
							// matches the 700 mm between the two offsets.
							if (OffsetLength100Seleceted==true)
							{
								int MeasurementLengthOffsetValue = Integer.parseInt(OffsetTextField.getText(), 10);
								if(MeasurementLengthOffsetValue < MeasurementLengthValue && MeasurementLengthOffsetValue > 0)
								{
									float measurementFloatOffset = (float) (MeasurementLengthOffsetValue);
									float measurementLengthFloatValue = (float)MeasurementLengthValue;
									localSPANCalValue=(int)(((measurementLengthFloatValue-measurementFloatOffset)/(measurementLengthFloatValue))*localFloatSPANCalValue * 10);
									localSPANCalValue = localSPANCalValue-tmplocalSPANCalValue;
								}
							}
							else
							{
								// Unticked: the same forcing as for the minimum, so the
								// maximum-offset block below sends 0.
								int initialCheckBoxNum =0;
								OffsetLength100Seleceted=true;
								OffsetTextField.setText(Integer.toString(initialCheckBoxNum));
								OffsetcheckBox.setSelected(false);
							}
							payloadlength = payloadlength+3;
							index = index+1;
							serialMsg[index] = (byte)0x32;
							index = index+1;
							serialMsg[index] = (byte)(localSPANCalValue);
							index = index+1;
							serialMsg[index] = (byte)(localSPANCalValue>>8);
							// Refrigerant code as one byte (item 0x34), and length as two bytes
							// with low byte first (item 0x35): 1000 becomes 0xE8, 0x03.
							payloadlength = payloadlength+2;
							index = index+1;
							serialMsg[index] = (byte)(0x34);
							index = index+1;
							serialMsg[index] = (byte)(SelectedRefrigerantType);
							payloadlength = payloadlength+3;
							index = index+1;
							serialMsg[index] = (byte)(0x35);
							index = index+1;
							serialMsg[index] = (byte)(MeasurementLengthValue);
							index = index+1;
							serialMsg[index] = (byte)(MeasurementLengthValue>>8);
							
						
							// In simulation no reply comes, so success is reported here and the
							// computed values are written to the diagnostic fields: 357 shows as
							// 35.7.
							if (simulateRights)
							{
								JOptionPane.showMessageDialog(null, "The data is received successfully", "Success",
			            				JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
								//update new zero and spancal values to GUI.
								float tempZeroCalibrationSetPointFloat = localZeroCalValue;
								tempZeroCalibrationSetPointFloat = tempZeroCalibrationSetPointFloat / 10.0f;
								BigDecimal roundTempValue  = new BigDecimal(tempZeroCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);        	
								textFieldZeroCal.setText(roundTempValue.toString());	
								float tempSPANCalibrationSetPointFloat = localSPANCalValue;
								tempSPANCalibrationSetPointFloat = tempSPANCalibrationSetPointFloat / 10.0f;
								roundTempValue  = new BigDecimal(tempSPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);        	
								textFieldSPANCal.setText(roundTempValue.toString());	
							}
							
							
						}
						else
						{
							// The whole frame is refused; the dialog names the 100..8500 mm rule
							// only by outcome.
							optionFail=true;
							JOptionPane.showMessageDialog(null, "Measurement length is outside the range", "alert", JOptionPane.ERROR_MESSAGE);
						}
					}
					}
					else
					{
						// Setting file loaded: send the zero and span values from the text fields
		        		int MeasurementLengthValue = Integer.parseInt(textFieldMeasurementLength.getText(), 10);
						// ZeroCalibrationValue and SpanCalibrationValue were scaled from the field
						// text at the top, by 10 or 100 depending on firmware.
						payloadlength = payloadlength+3;
						index = index+1;
						serialMsg[index] = (byte)0x31;
						index = index+1;
						serialMsg[index] = (byte)(ZeroCalibrationValue);
						index = index+1;
						serialMsg[index] = (byte)(ZeroCalibrationValue>>8);
						payloadlength = payloadlength+3;
						index = index+1;
						serialMsg[index] = (byte)0x32;
						index = index+1;
						serialMsg[index] = (byte)(SpanCalibrationValue);
						index = index+1;
						serialMsg[index] = (byte)(SpanCalibrationValue>>8);
						payloadlength = payloadlength+2;
						index = index+1;
						serialMsg[index] = (byte)(0x34);
						index = index+1;
						serialMsg[index] = (byte)(SelectedRefrigerantType);
						payloadlength = payloadlength+3;
						index = index+1;
						serialMsg[index] = (byte)(0x35);
						index = index+1;
						serialMsg[index] = (byte)(MeasurementLengthValue);
						index = index+1;
						serialMsg[index] = (byte)(MeasurementLengthValue>>8);	
					}	
					// The offset calibration request (0x37) is refused while temperature
					// calibration is also pending; the dialog for that case was shown in the
					// temperature block.
					if (offsetCalibrateFunctionSelected==true)
					{
						if((offsetCalibrateFunctionSelected==true)&&(TempCalSeleceted==true))
						{
							optionFail=true;
						}
						else
						{
							offsetCalibrateFunctionSelected=false;
							payloadlength =payloadlength+2;
							index = index+1;
							serialMsg[index] = (byte)0x37;
							index = index+1;
							serialMsg[index] = (byte)(0x01);	
						}
					}
					// Mechanical type (0x3A) is sent when chosen or when a sensor ID is sent, and
					// a new ID first sets the type. 32912 and 32913, which the sensor-ID combo
					// assigns to its sixth and seventh entries, give type 1. 32904, its first
					// entry, keeps the current type, and any other ID gives type 0.
					if((MechanicalTypeFunctionSelected==true)||(SensorIDSelected==true))
					{
						
						if(SensorIDSelected==true)
						{
							if(SelectedSensorIDValue==32912 || SelectedSensorIDValue==32913){
								SelectedMechanicalType =1;
							}else if(SelectedSensorIDValue!=32904){
								SelectedMechanicalType =0;
							}
						}
						payloadlength =payloadlength+2;
						index = index+1;
						serialMsg[index] = (byte)0x3A;
						index = index+1;
						serialMsg[index] = (byte)(SelectedMechanicalType);
					}
					// If none of the three related settings is ticked, a dialog is shown; the
					// standpipe item is still added, but optionFail then stops the whole send.
					if(StandPipeSizeSelected==true)
					{
						if((RefrigerantFunctionSelected==false)&&(MeasurementLengthFunctionSelected==false)&&(MechanicalTypeFunctionSelected==false))
						{
							optionFail=true;
							JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
						}
						payloadlength =payloadlength+2;
						index = index+1;
						serialMsg[index] = (byte)0x3C;
						index = index+1;
						serialMsg[index] = (byte)(SelectedStandpipeSize);
					}
					// Maximum offset (0x3D, 16 bits) goes out only with the settings it depends
					// on: refrigerant and length, plus mechanical type on newer firmware, and all
					// four including standpipe for types 1 and 2. The flag is first reloaded from
					// the checkbox, which the forced path above leaves cleared.
					if(OffsetLength100Seleceted==true)
					{
						OffsetLength100Seleceted=OffsetcheckBox.isSelected();
						if((SelectedMechanicalType !=1)&&(SelectedMechanicalType!=2))
						{
							if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
							{
								if(!(RefrigerantFunctionSelected&&MeasurementLengthFunctionSelected&&MechanicalTypeFunctionSelected))
								{
									// Only the first failure in a frame shows a dialog.
									if(optionFail==false)
									{
										optionFail=true;
										JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
									}
								}
							}
							else
							{
								if(!(RefrigerantFunctionSelected&&MeasurementLengthFunctionSelected))
								{
									if(optionFail==false)
									{
										optionFail=true;
										JOptionPane.showMessageDialog(null, "Need to select Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
									}
								}
								
							}
						}
						else
						{
							if(!(RefrigerantFunctionSelected&&MeasurementLengthFunctionSelected&&MechanicalTypeFunctionSelected&&StandPipeSizeSelected))
							{
								if(optionFail==false)
								{
									optionFail=true;
									JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
								}								
							}
						}
						
						if(optionFail==false)
						{
							int  MeasurementLengthOffsetValue = Integer.parseInt(OffsetTextField.getText(), 10);
							payloadlength =payloadlength+3;
							index = index+1;
							serialMsg[index] = (byte)0x3D;
							index = index+1;
							serialMsg[index] = (byte)(MeasurementLengthOffsetValue);
							index = index+1;
							serialMsg[index] = (byte)(MeasurementLengthOffsetValue>> 8);
						}
						
							
					}
					// Minimum offset (0x41, 16 bits) follows the same dependency rules as the
					// maximum offset.
					if(OffsetMinimumLengthSeleceted==true)
					{
						OffsetMinimumLengthSeleceted=OffsetMinimumcheckBox.isSelected();
						if((SelectedMechanicalType !=1)&&(SelectedMechanicalType!=2))
						{
							if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
							{
								if(!(RefrigerantFunctionSelected&&MeasurementLengthFunctionSelected&&MechanicalTypeFunctionSelected))
								{
									if(optionFail==false)
									{
										optionFail=true;
										JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
									}
								}
							}
							else
							{
								if(!(RefrigerantFunctionSelected&&MeasurementLengthFunctionSelected))
								{
									if(optionFail==false)
									{
										optionFail=true;
										JOptionPane.showMessageDialog(null, "Need to select Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
									}
								}
								
							}
						}
						else
						{
							if(!(RefrigerantFunctionSelected&&MeasurementLengthFunctionSelected&&MechanicalTypeFunctionSelected&&StandPipeSizeSelected))
							{
								if(optionFail==false)
								{
									optionFail=true;
									JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
								}								
							}
						}
						
						if(optionFail==false)
						{
							int  MeasurementLengthOffsetMinimumValue = Integer.parseInt(OffsetMinimumTextField.getText(), 10);
							payloadlength =payloadlength+3;
							index = index+1;
							serialMsg[index] = (byte)0x41;
							index = index+1;
							serialMsg[index] = (byte)(MeasurementLengthOffsetMinimumValue);
							index = index+1;
							serialMsg[index] = (byte)(MeasurementLengthOffsetMinimumValue>> 8);
						}
						
							
					}
					// Working-temperature range (0x42): types 1 and 2 need refrigerant, length and
					// standpipe ticked, while other types send it directly.
					if(tempOffsetFunctionSelected==true)
					{
						if((SelectedMechanicalType !=0) && (SelectedMechanicalType !=3) && (SelectedMechanicalType !=4))
						{
						
							if((RefrigerantFunctionSelected==true)&&(MeasurementLengthFunctionSelected==true)&&(StandPipeSizeSelected))
							{
								int  workingTempRangeValue = SelectedtempOffsetRange;
								
								payloadlength =payloadlength+2;
								index = index+1;
								serialMsg[index] = (byte)0x42;
								index = index+1;
								serialMsg[index] = (byte)(workingTempRangeValue);
							}
							else if(optionFail==false)
							{
								optionFail =true;
								JOptionPane.showMessageDialog(null, "Need to select Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
							}
							else
							{
								optionFail =true;
							}
						}
						else
						{
							int  workingTempRangeValue = SelectedtempOffsetRange;
							
							payloadlength =payloadlength+2;
							index = index+1;
							serialMsg[index] = (byte)0x42;
							index = index+1;
							serialMsg[index] = (byte)(workingTempRangeValue);
							
							
						}
						
					}
					// Temperature compensation (0x4D): 1 for "Temp. offset", 0 otherwise.
					if(TempCompFunctionSelected==true)
					{
						payloadlength =payloadlength+2;
						index = index+1;
						serialMsg[index] = (byte)0x4D;
						if(SelectedTempComOn_Off == true)
						{
							index = index+1;
							serialMsg[index] = (byte)0x01;
						}
						else
						{
							index = index+1;
							serialMsg[index] = (byte)0x00;
						}				
					}
					// Sensor ID (0x61) is sent as 16 bits with low byte first.
					if(SensorIDSelected==true)
					{
						payloadlength =payloadlength+3;
						index = index+1;
						serialMsg[index] = (byte)0x61;
						index = index+1;
						serialMsg[index] = (byte)(SelectedSensorIDValue);
						index = index+1;
						serialMsg[index] = (byte)(SelectedSensorIDValue>>8);
					}
				}
				
			}
		}
		// Finishes the frame: payload length into byte 3, then a checksum over bytes
		// 1..payloadlength+3 (ID, length, payload), appended low byte first. Each byte adds 65535
		// - b, so the sum modulo 65536 is -(byte sum + byte count). For the poll bytes 0xA1, 0x80,
		// 1 and 33 this gives 65209, or 0xFEB9.
		if(optionFail==false)
		{
			serialMsg[3]=(byte)payloadlength;
			for(int count=0;count<=(payloadlength+2);count++){
				// A negative byte is rebuilt as 256 + b first, so 0xA1 counts as 161.
				if (serialMsg[(count+1)]<0){
					int temp = 256 + serialMsg[(count+1)];//make sure we get the correct number back if it is negative
					checksum = checksum + (temp^0xFFFF);
				}
				else{	
					checksum = checksum + (serialMsg[(count+1)]^0xFFFF);
				}
				checksum = (checksum&0xFFFF);
			}
			index = index+1;
		  	serialMsg[index] = (byte)(checksum);
		 	index = index+1;
		 	serialMsg[index] = (byte)(checksum>>8);
		 	// Only a single 0x02 byte goes out now; the frame follows from timer0 40 ms later. A
		 	// failed write counts towards HandleOutputStreamError.
		 	if (serialPortHandler != null) {
				TimerToDo(40,0);				
				Byte dummyByte;

				dummyByte = (byte)0x02;


				OutputStream outStream = serialPortHandler.getSerialOutputStream();			
				try {
					for (int count = 0; count < 1; count++) {				
						outStream.write(dummyByte);				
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
		else
		{
			// The frame was refused; polling resumes in 500 ms and the ticked flags stay as they
			// are.
			StartConfigurationTimer();
		}

	}
	
	/**
	 * This method initializes jButton3
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");
			// Save to sensor: needs a port or simulation, and at least one ticked setting among
			// all the ...Selected flags. Polling and pending sends are cancelled, and the frame is
			// built 800 ms later by timer5.
			jButton3.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if( (serialPortHandler == null) && (!simulateRights) ) {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);	
					} else if(!FilterFunctionConstSelected && !CalibrationFunctionSelected 
							&& !ControlOutputSelected && !ControlOuputSettingSelected && !OutputDirectionModeSelected && !COMPosValueSeleceted
							&& !COMNegValueSeleceted && !TempCalSeleceted && !OutputRangeSelected && !RefrigerantFunctionSelected &&
							 !MeasurementLengthFunctionSelected && !offsetCalibrateFunctionSelected && !MechanicalTypeFunctionSelected &&
							 !OffsetLength100Seleceted && !StandPipeSizeSelected && !SensorIDSelected && !TempCompFunctionSelected
							 && !OffsetMinimumLengthSeleceted && !tempOffsetFunctionSelected){
						JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);
					} else {
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						
						TimerToDo(800, 5);
					}
				}
			});
		}
		return jButton3;
	}

	/**
	 * Checks the four numeric text fields after each edit. An invalid field turns red, disables
	 * the save button and shows one popup; a valid one turns black and clears its flag. Empty
	 * text, and text longer than 6 characters for max cal or 5 for the others, is skipped and
	 * keeps the previous state. Any non-digit, a minus sign included, counts as not an integer.
	 * Document listeners call this, so it also runs when code sets a field.
	 */
	private void ValidateVariable()
	{
		boolean NoComma= false;
		boolean NoDot= false;
		String tempString = null;
		boolean charactorFound =false;

		///////// Check MaxCalPercent value ///////////////////////////
		tempString = MaxCalPercentTextField.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");

		charactorFound =false;

		for (int i = 0; i < tempString.length(); i++) {
			if(!Character.isDigit(tempString.charAt(i))){
				charactorFound = true;
			}
		}
		// The length limit keeps parseInt within int range.
		if(!tempString.isEmpty() && (tempString.length() <= 6)){

			if(NoComma==false && NoDot==false && charactorFound==false){
				int StepMotorHomeRecalTimeValue = Integer.parseInt(tempString);
				// Example: 15 turns the field red and disables saving, while 20 is accepted.
				if(StepMotorHomeRecalTimeValue >= 20  && StepMotorHomeRecalTimeValue <= 100){
					MaxCalPercentTextField.setForeground(color.BLACK);
					FadeoutSendButtonMaxCalFunctionValue = false;
				} else if (!FadeoutSendButtonMaxCalFunctionValue){
					FadeoutSendButtonMaxCalFunctionValue = true;
					MaxCalPercentTextField.setForeground(color.RED);
					jButton3.setEnabled(false);
					ShowMessage("The max cal value must be between 20 to 100");
				}
			} else {
				if (!FadeoutSendButtonMaxCalFunctionValue){	
					FadeoutSendButtonMaxCalFunctionValue = true;
					jButton3.setEnabled(false);
					MaxCalPercentTextField.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}
		
		
		///////// Check COM PositiveValue value ///////////////////////////
		tempString = jTextPaneCOMPosValue.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");

		charactorFound =false;

		for (int i = 0; i < tempString.length(); i++) {
			if(!Character.isDigit(tempString.charAt(i))){
				charactorFound = true;
			}
		}
		if(!tempString.isEmpty() && (tempString.length() <= 5)){

			if(NoComma==false && NoDot==false && charactorFound==false){
				int COMPositiveValue = Integer.parseInt(tempString);
				// 0..255 because the value is sent as a single byte.
				if(COMPositiveValue >= 0  && COMPositiveValue <= 255){
					jTextPaneCOMPosValue.setForeground(color.BLACK);
					FadeoutSendButtonCOMPosValue = false;
				} else if (!FadeoutSendButtonCOMPosValue){
					FadeoutSendButtonCOMPosValue = true;
					jTextPaneCOMPosValue.setForeground(color.RED);
					jButton3.setEnabled(false);
					ShowMessage("The compensation positive value must be between 0 to 255");
				}
			} else {
				if (!FadeoutSendButtonCOMPosValue){	
					FadeoutSendButtonCOMPosValue = true;
					jButton3.setEnabled(false);
					jTextPaneCOMPosValue.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}
		
		///////// Check COM NegativeValue value ///////////////////////////
		tempString = jTextPaneCOMNegValue.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");

		charactorFound =false;

		for (int i = 0; i < tempString.length(); i++) {
			if(!Character.isDigit(tempString.charAt(i))){
				charactorFound = true;
			}
		}

		if(!tempString.isEmpty() && (tempString.length() <= 5)){

			if(NoComma==false && NoDot==false && charactorFound==false){
				int COMNegativeValue = Integer.parseInt(tempString);
				if(COMNegativeValue >= 0  && COMNegativeValue <= 255){
					jTextPaneCOMNegValue.setForeground(color.BLACK);
					FadeoutSendButtonCOMNegValue = false;
				} else if (!FadeoutSendButtonCOMNegValue){
					FadeoutSendButtonCOMNegValue = true;
					jTextPaneCOMNegValue.setForeground(color.RED);
					jButton3.setEnabled(false);
					ShowMessage("The compensation negative value must be between 0 to 255");
				}
			} else {
				if (!FadeoutSendButtonCOMNegValue){	
					FadeoutSendButtonCOMNegValue = true;
					jButton3.setEnabled(false);
					jTextPaneCOMNegValue.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}

		
		///////// Check Filter Constant value ///////////////////////////
		tempString = jTextPaneFilterFunctionConstant.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");

		charactorFound =false;

		for (int i = 0; i < tempString.length(); i++) {
			if(!Character.isDigit(tempString.charAt(i))){
				charactorFound = true;
			}
		}

		if(!tempString.isEmpty() && (tempString.length() <= 5)){

			if(NoComma==false && NoDot==false && charactorFound==false){
				int filterConstant = Integer.parseInt(tempString);
				
				// Newer firmware allows a filter constant up to 200 s, older firmware up to 30 s.
				if( (versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 6 ) || 
						(versionNumberAfter13012014Year >= 15 ) || 
						(versionNumberAfter22052015Year >= 16 ) ||
						(versionNumberAfter06062016Year >= 16) ||
						(versionNumberAfter15092017Year >= 17  && versionNumberAfter15092017Month >= 9) ||
						(versionNumberAfter15092017Year >= 18) ||
						(versionNumberAfter08012019Year >= 19) ||
						(versionNumberAfter23042018Year >= 18  && versionNumberAfter23042018Month >= 4) ||
						(versionNumberAfter23042018Year >= 18) ||
						((versionNumberAfter22052015Year >= 15 ) &&(versionNumberAfter22052015Month >= 5))
						) {

					if(filterConstant >= 0  && filterConstant <= 200){
						jTextPaneFilterFunctionConstant.setForeground(color.BLACK);
						FadeoutSendButtonFilterConstant = false;
					} else if (!FadeoutSendButtonFilterConstant){
						FadeoutSendButtonFilterConstant = true;
						jTextPaneFilterFunctionConstant.setForeground(color.RED);
						jButton3.setEnabled(false);
						ShowMessage("The Filter function constant must be between 0 to 200 seconds");
					}
				}else{
					if(filterConstant >= 0  && filterConstant <= 30){
						jTextPaneFilterFunctionConstant.setForeground(color.BLACK);
						FadeoutSendButtonFilterConstant = false;
					} else if (!FadeoutSendButtonFilterConstant){
						FadeoutSendButtonFilterConstant = true;
						jTextPaneFilterFunctionConstant.setForeground(color.RED);
						jButton3.setEnabled(false);
						ShowMessage("The Filter function constant must be between 0 to 30 seconds");
					}
				}
			} else {
				if (!FadeoutSendButtonFilterConstant){	
					FadeoutSendButtonFilterConstant = true;
					jButton3.setEnabled(false);
					jTextPaneFilterFunctionConstant.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}

			// Re-enable the send button only when no field is flagged as invalid
			if(!FadeoutSendButtonCOMNegValue && !FadeoutSendButtonCOMPosValue && !FadeoutSendButtonFilterConstant &&
				!FadeoutSendButtonOffsetAdjInput && !FadeoutSendButtonControlOutput && !FadeoutSendButtonMaxCalFunctionValue){
				jButton3.setEnabled(true);
			}
	}

	
	
	/**
	 * Called with true for every valid reply from this model and with false when the watchdog
	 * gives up. The false branch resets the labels and, unless automatic update is off or a file
	 * is loaded, arms a refresh two replies later so the form follows a reconnected sensor.
	 */
	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID){

		if (NewHW==true){
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			btnShowCurrentConf.setVisible(true);
			NotForThisSensorCounter = 0;
		} else {
			UpdateSucces.setText("Read configuration not available");
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			UpdateSucces.setForeground(Color.RED);
			btnShowCurrentConf.setVisible(false);
			
			if(WithoutAutomaticallyUpdate){
				ShowConfigurationSelected = false;
			} else{
				if(!SettingFileLoaded){
					ShowConfigurationSelected = true;
					countDownForSync = 2;
				}
			}
		}
	}	
	
	/**
	 * Schedules every slot 10 s ahead. onActivate cancels them at once, so the effect is that
	 * every timerN field holds a Timer object.
	 */
	private void StartAllTimers(){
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
	 * Cancels all eight slots, which stops polling, pending sends and the receiver gap timer.
	 */
	@Override
	protected void StopAllTimers(){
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
	 * Stops the poll chain, both the preparing and the sending step.
	 */
	@Override
	protected void StopGetConfigurationsTimer(){
		timer2.cancel();
		timer3.cancel();
	}
	
	/**
	 * The next poll is prepared 500 ms from now.
	 */
	@Override
	protected void StartConfigurationTimer(){
		TimerToDo(500, 2);
	}
	
	/**
	 * The no-reply watchdog fires 750 ms after a poll unless a reply stops it.
	 */
	@Override
	protected void StartNoReplyTimer(){
		TimerToDo(750, 4);
	}	

	@Override
	protected void StopNoReplyTimer(){
		timer4.cancel();
	}
	
	/**
	 * Writes the prepared request (Configpayloadlength + 6 = 7 bytes), arms the watchdog, and
	 * resets the receiver so the reply is parsed from a clean state. The next poll is scheduled
	 * even after a failed write, so polling continues while failures are counted.
	 */
	private void SendGetConfiguration()
	{
		if (serialPortHandler != null){	

			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			int count = 0;

			try {
				// Send data to serial port
				while(count < Configpayloadlength+6)
				{
					outStream.write(serialGetConfMsg[count]);
					count++;
				}

				StartNoReplyTimer();
				
				// Everything is successfully and reset fail counter
				outputStreamFailCounter = 0;
				resetUartStateMachine();
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber){
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}

			StartConfigurationTimer();
		}
	}

	/**
	 * Writes the frame built by SendSetConfiguration or SendResetToDefault. A refresh two replies
	 * away is then armed, unless automatic update is off or a file is loaded, and polling only
	 * resumes after 15 s.
	 */
	private void SendTheMessage()
	{
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			int count = 0;

			try {
				// Send data to serial port
				while(count < payloadlength+6)
				{
					outStream.write(serialMsg[count]);
					count++;
				}

				// Everything is successfully and reset fail counter
				outputStreamFailCounter = 0;
				resetUartStateMachine();
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber){
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			
			if(WithoutAutomaticallyUpdate){
				ShowConfigurationSelected = false;
			} else{
				if(!SettingFileLoaded){
					ShowConfigurationSelected = true;
					countDownForSync = 2;
				}
			}
			TimerToDo(15000, 2);// Wait for Get Configuration
		}
	}
	
	/**
	 * Queues an error dialog on the Swing event thread and returns at once, so timer tasks and
	 * listeners can report without waiting for the dialog.
	 */
	private void ShowMessage(final String message){
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				JOptionPane.showMessageDialog(null, message , "alert", JOptionPane.ERROR_MESSAGE);
			}
		});
	}

	/**
	 * ON/OFF choice for zero and span calibration. OFF is preselected before the listener is
	 * attached, so creating the combo does not tick its checkbox.
	 */
	private JComboBox<String> getJComboBoxCalibrationFunction()
	{
		if(jComboBoxCalibrationFunction == null)
		{
			jComboBoxCalibrationFunction = new JComboBox<String>();
			jComboBoxCalibrationFunction.setBounds(new Rectangle(25, 202, 60, 25));
			jComboBoxCalibrationFunction.addItem("ON");
			jComboBoxCalibrationFunction.addItem("OFF");
			// Preselect OFF
			jComboBoxCalibrationFunction.setSelectedIndex(1);
			jComboBoxCalibrationFunction.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					int IsItemSelected;
					String calFunc;

					IsItemSelected = jComboBoxCalibrationFunction.getSelectedIndex();
					if(IsItemSelected >= 0)
					{
						// Compared by text. Choosing an item ticks the checkbox and marks the form
						// as edited, which drops a loaded file's priority.
						calFunc = jComboBoxCalibrationFunction.getItemAt(jComboBoxCalibrationFunction.getSelectedIndex()).toString();

						if(calFunc.compareTo("OFF") == 0)
						{
							SelectedCalibrationFunction = false;
						}
						else if(calFunc.compareTo("ON") == 0)
						{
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
	 * Tracks manual ticking; the flag decides whether SendSetConfiguration includes item 0x06.
	 */
	private JCheckBox getJCalibrationFunctionCheckBox()
	{
		if(jCalibrationFunctionCheckBox == null)
		{
			jCalibrationFunctionCheckBox = new JCheckBox();
			jCalibrationFunctionCheckBox.setBounds(new Rectangle(135, 205, 20, 20));
			jCalibrationFunctionCheckBox.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
				}
			});
		}
		return jCalibrationFunctionCheckBox;
	}

	/**
	 * Read-only instruction text. The heading uses HeadLine1 (bold, 16 pt) and the body the
	 * regular style.
	 */
	private JTextPane getJTextPane()
	{
		if(jTextPane == null)
		{
			jTextPane = new JTextPane();
			
			jTextPane.setBounds(new Rectangle(545, 72, 240, 355));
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

			try
			{
				// The first insert goes at offset 0 and the next at the document length, so the
				// body follows the heading.
				doc.insertString(0, "Configuration Instruction:\n\n", HeadLine1);
				doc.insertString(doc.getLength(), "1) Configure sensor:\n     If 'Read configuration is successfully'\n     Select 'Show current configuration' to\n     check current set values.\n     Change relevant parameters and\n     'Save to sensor' or 'Reset sensor'\n", regular);
			}
			catch (BadLocationException e)
			{
				e.printStackTrace();
			}
		}
		return jTextPane;
	}

	/**
	 * Etched frame drawn around the instruction text pane.
	 */
	private JPanel getJPanelText()
	{
		if(jPanelText == null)
		{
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
	 * Default 20 s. Every document change validates, ticks the checkbox and marks the form as
	 * edited, including changes made by code such as a refresh, which is why refresh code clears
	 * the checkbox after setting the text.
	 */
	private JTextField getJTextPaneFilterFunctionConstant()
	{
		if(jTextPaneFilterFunctionConstant == null)
		{
			jTextPaneFilterFunctionConstant = new JTextField();
			jTextPaneFilterFunctionConstant.setBounds(new Rectangle(25, 152, 60, 25));
			jTextPaneFilterFunctionConstant.setText("20");
			jTextPaneFilterFunctionConstant.getDocument().addDocumentListener(new javax.swing.event.DocumentListener()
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
		}
		return jTextPaneFilterFunctionConstant;
	}


	/**
	 * Manual tick state for item 0x05.
	 */
	private JCheckBox getJFilterFunctionConstantCheckBox()
	{
		if(jFilterFunctionConstantCheckBox == null)
		{
			jFilterFunctionConstantCheckBox = new JCheckBox();
			jFilterFunctionConstantCheckBox.setBounds(new Rectangle(135, 155, 20, 20));
			jFilterFunctionConstantCheckBox.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
				}
			});
		}
		return jFilterFunctionConstantCheckBox;
	}





	/**
	 * Prints a fixed line and adds one to the first two buffer entries; the buffer must hold at
	 * least two bytes.
	 */
	public void update(byte[] readBuffer, int length)
	{
		System.out.println("windmillComponent");
		
		readBuffer[0]++;
		readBuffer[1]++;
	}

	/**
	 * Maps the shown text to codes 0 (analog), 1 (PWM) and 2 (stepper), and two further names to 3
	 * and 4; the chosen code is sent as item 0x08.
	 */
	private JComboBox<String> getJComboBoxControlOutput()
	{
		if(jComboBoxControlOutput == null)
		{
			jComboBoxControlOutput = new JComboBox<String>();
			jComboBoxControlOutput.setBounds(new Rectangle(371, 499, 106, 25));
			jComboBoxControlOutput.addItem("Analog 4-20mA");
			jComboBoxControlOutput.addItem("PWM");
			jComboBoxControlOutput.addItem("Step. motor");
			jComboBoxControlOutput.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					int IsItemSelected;
					String calFunc;

					IsItemSelected = jComboBoxControlOutput.getSelectedIndex();
					if(IsItemSelected >= 0)
					{
						calFunc = jComboBoxControlOutput.getItemAt(jComboBoxControlOutput.getSelectedIndex()).toString();

						if(calFunc.compareTo("Analog 4-20mA") == 0)
						{
							SelectedControlOutput = 0;
						}
						else if(calFunc.compareTo("PWM") == 0)
						{
							SelectedControlOutput = 1;
						}
						else if(calFunc.compareTo("Step. motor") == 0)
						{
							SelectedControlOutput = 2;
						}
						else if(calFunc.compareTo("Analog & datalog") == 0)
						{
							SelectedControlOutput = 3;
						}
						else if(calFunc.compareTo("Step. & datalog") == 0)
						{
							SelectedControlOutput = 4;
						}

						jControlOutputCheckbox.setSelected(true);
						ControlOutputSelected = jControlOutputCheckbox.isSelected();

						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return jComboBoxControlOutput;
	}
	
	/**
	 * Manual tick state for item 0x08.
	 */
	private JCheckBox getJControlOutputCheckbox()
	{
		if(jControlOutputCheckbox == null)
		{
			jControlOutputCheckbox = new JCheckBox();
			jControlOutputCheckbox.setBounds(new Rectangle(481, 504, 20, 20));
			jControlOutputCheckbox.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					ControlOutputSelected = jControlOutputCheckbox.isSelected();
				}
			});
		}
		return jControlOutputCheckbox;
	}
	
	// Assemble the get-configuration request and start the transmit timer
	private void GetReadyToSendTheConfiguration()
	{
		// Request frame: STX, the two ID bytes, length 1, request byte 33 and the checksum, 7
		// bytes in all.
		int i, checksum, temp, count;
		serialGetConfMsg[0] = 0x02;
		Configpayloadlength = 0x00;
		serialGetConfMsg[1] = (byte)0xA1;
		serialGetConfMsg[2] = (byte)0x80;
		// Payload
		i = 3;
		Configpayloadlength++;
		// i was 3, so the request byte lands at index 4.
		serialGetConfMsg[++i] = 33;
		serialGetConfMsg[3] = (byte)Configpayloadlength;
		checksum = 0;
		for(count = 0; count <= Configpayloadlength + 2; count++)
		{
			if(serialGetConfMsg[count + 1] < 0)
			{
				temp = 0x100 + serialGetConfMsg[count + 1];
				checksum = checksum + (temp ^ 0xFFFF);
			}
			else
			{
				checksum = checksum + (serialGetConfMsg[count + 1] ^ 0xFFFF);
			}
			checksum = checksum & 0xFFFF;
		}
		serialGetConfMsg[++i] = (byte)(checksum);
		serialGetConfMsg[++i] = (byte)(checksum >> 8);
		
		// Writes one 0x02 byte now and leaves the frame to timer3 40 ms later.
		if(serialPortHandler != null)
		{
			TimerToDo(40, 3);

			Byte dummyByte = (byte)0x02;
	
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			
			try
			{
				for(count = 0; count < 1; count++)
				{
					outStream.write(dummyByte.byteValue());
				}
				outputStreamFailCounter = 0;
			}
			catch (IOException e1)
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
	 * Etched, titled frame behind the basic setting controls.
	 */
	private JPanel getJHBLCSettings()
	{
		if(jHBLCSettings == null)
		{
			jHBLCSettings = new JPanel();
			jHBLCSettings.setBounds(new Rectangle(15, 105, 513, 519));

			jHBLCSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched,"HB 2-Wire basic settings:");
			jHBLCSettings.setBorder(titled);
		}
		return jHBLCSettings;
	}
	

	/**
	 * Builds a frame with factory defaults for setting IDs 0 to 19 except 8, for the admin-only
	 * IDs 20 to 22 when administratorRights is set, and for IDs 54 and 56. It also writes matching
	 * defaults into the form and clears the checkboxes. The payload is 44 bytes, or 50 with the
	 * admin IDs, so the frame is 50 or 56 bytes.
	 */
	private void SendResetToDefault() {
		
		int count = 0;
		serialMsg[0] = (byte) 2;
		serialMsg[1] = (byte) 0xa1;
		serialMsg[2] = (byte) 0x80;

		int i = 3;
		payloadlength = 0;
		//Default Values For ProcapRF05 
		int ResetDefaultchecksum;
		int ResetDefaultsettingRequiredLevel = 35;
		int ResetDefaultPBand = 30;
		int ResetDefaultAlarmSetting = 80;
		int ResetDefaultAlarmHysterese = 10;
		int ResetDefaultAlarmDelay = 10;
		int ResetDefaultFilterFunctionConstant = 20;
		int ResetDefaultCalibrationFunction = 0;
		int ResetDefaultAlarmRelayFunction = 0;
		int ResetDefaultControlOutputSettingConstant = 60;
		int ResetDefaultSettingHighOrLowAlarm = 1;
		int ResetDefaultRunInSignal = 0;
		int ResetDefaultControlLevelMode = 0;
		int ResetDefaultcomPosValue = 59;
		int ResetDefaultcomNegValue = 59;
		int ResetDefaultTemperatureCal = 0;
		int ResetDefaultOutputDirection = 0;
		int ResetDefaultStepeMotorSpeed = 0x14;
		int ResetDefaultSteppeMotorSteps = 0x1E0;
		int ResetDefaultSteppeMotorRMSCurrent = 9;
		int ResetDefaultSteppeMotorHomeRecalTime = 24;
		int ResetDefaultSteppeMotorHoldingCurrent = 4;
		int ResetDefaultLEDIndication = 0;
		int RampFunction = 5;
		int ValveFunction = 5;
		

		if ((versionNumberAfter15012013Year >= 13
				&& versionNumberAfter15012013Month >= 6)
				|| (versionNumberAfter13012014Year >= 14
						&& versionNumberAfter13012014Month >= 1)
				|| (versionNumberAfter13012014Year >= 15)
				|| (versionNumberAfter22052015Year >= 16)
				|| (versionNumberAfter06062016Year >= 16)
				|| (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >=9)
				|| (versionNumberAfter15092017Year >= 18)
				|| (versionNumberAfter08012019Year >= 19)
				|| (versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >=4)
				|| (versionNumberAfter23042018Year >= 18)
				|| (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)) {
			ResetDefaultcomPosValue = 59;
			ResetDefaultcomNegValue = 59;
		}

		jTextPaneFilterFunctionConstant.setText(Integer
				.toString(ResetDefaultFilterFunctionConstant));
		jFilterFunctionConstantCheckBox.setSelected(false);
		FilterFunctionConstSelected = jFilterFunctionConstantCheckBox
				.isSelected();

		// A calibration default of 0 means OFF, which is combo index 1.
		if (ResetDefaultCalibrationFunction == 1)
			jComboBoxCalibrationFunction.setSelectedIndex(0);
		else
			jComboBoxCalibrationFunction.setSelectedIndex(1);
		jCalibrationFunctionCheckBox.setSelected(false);
		CalibrationFunctionSelected = jCalibrationFunctionCheckBox
				.isSelected();
		

		jControlOutputCheckbox.setSelected(false);
		ControlOutputSelected = jControlOutputCheckbox.isSelected();

		// COM-pos. Value:

		jTextPaneCOMPosValue.setText(Integer.toString(ResetDefaultcomPosValue));
		jCOMPosValueCheckbox.setSelected(false);
		COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();

		jTextPaneCOMNegValue.setText(Integer.toString(ResetDefaultcomNegValue));
		jCOMNegValueCheckbox.setSelected(false);
		COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

		checkBoxRefrigerant.setSelected(false);
		RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
		
		checkBoxMeasurementLength.setSelected(false);
		MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();

		MechanicalTypeCheckBox.setSelected(false);
		MechanicalTypeFunctionSelected = MechanicalTypeCheckBox.isSelected();

		standpipeSizeCheckBox.setSelected(false);
		StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
		
		tempOffsetCheckBox.setSelected(false);
		tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();

		OffsetcheckBox.setSelected(false);
		OffsetLength100Seleceted = OffsetcheckBox.isSelected();
		
		OffsetMinimumcheckBox.setSelected(false);
		OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
				
		// payload: setting id followed by its value
		payloadlength += 2;
		// i starts at 3 and is pre-incremented, so the first ID lands at index 4.
		serialMsg[++i] = (byte) 0;
		serialMsg[++i] = (byte) ResetDefaultsettingRequiredLevel;

		payloadlength += 2;
		serialMsg[++i] = (byte) 1;
		serialMsg[++i] = (byte) ResetDefaultPBand;

		payloadlength += 2;
		serialMsg[++i] = (byte) 2;
		serialMsg[++i] = (byte) ResetDefaultAlarmSetting;

		payloadlength += 2;
		serialMsg[++i] = (byte) 3;
		serialMsg[++i] = (byte) ResetDefaultAlarmHysterese;

		// Alarm delay 10 goes as two bytes, 10 and 0.
		payloadlength += 3;
		serialMsg[++i] = (byte) 4;
		serialMsg[++i] = (byte) ResetDefaultAlarmDelay;// LSB
		serialMsg[++i] = (byte) (ResetDefaultAlarmDelay >> 8);// MSB

		payloadlength += 2;
		serialMsg[++i] = (byte) 5;
		serialMsg[++i] = (byte) ResetDefaultFilterFunctionConstant;

		payloadlength += 2;
		serialMsg[++i] = (byte) 6;
		serialMsg[++i] = (byte) ResetDefaultCalibrationFunction;

		payloadlength += 2;
		serialMsg[++i] = (byte) 7;
		serialMsg[++i] = (byte) ResetDefaultAlarmRelayFunction;

		payloadlength += 2;
		serialMsg[++i] = (byte) 9;
		serialMsg[++i] = (byte) ResetDefaultControlOutputSettingConstant;

		payloadlength += 2;
		serialMsg[++i] = (byte) 10;
		serialMsg[++i] = (byte) ResetDefaultRunInSignal;

		payloadlength += 2;
		serialMsg[++i] = (byte) 11;
		serialMsg[++i] = (byte) ResetDefaultControlLevelMode;

		payloadlength += 2;
		serialMsg[++i] = (byte) 12;
		serialMsg[++i] = (byte) ResetDefaultSettingHighOrLowAlarm;
		
		payloadlength += 2;
		serialMsg[++i] = (byte) 13;
		serialMsg[++i] = (byte) ResetDefaultOutputDirection;
		
		// Steps 0x1E0 = 480 go as low byte 0xE0 and high byte 0x01.
		payloadlength += 3;
		serialMsg[++i] = (byte) 14;
		 serialMsg[++i] = (byte) ResetDefaultSteppeMotorSteps;// LSB
		 serialMsg[++i] = (byte) (ResetDefaultSteppeMotorSteps >> 8);// MSB
		
		payloadlength += 2;
		serialMsg[++i] = (byte) 15;
		serialMsg[++i] = (byte) ResetDefaultStepeMotorSpeed;
		
		payloadlength += 2;
		serialMsg[++i] = (byte) 16;
		serialMsg[++i] = (byte) ResetDefaultSteppeMotorRMSCurrent;
		
		payloadlength += 2;
		serialMsg[++i] = (byte) 17;
		serialMsg[++i] = (byte) ResetDefaultSteppeMotorHomeRecalTime;

		payloadlength += 2;
		serialMsg[++i] = (byte) 18;
		serialMsg[++i] = (byte) ResetDefaultLEDIndication;
		
		payloadlength += 2;
		serialMsg[++i] = (byte) 19;
		serialMsg[++i] = (byte) ResetDefaultSteppeMotorHoldingCurrent;
		
		// Compensation and temperature-calibration defaults are only sent with admin rights.
		if(administratorRights == true){
		payloadlength += 2;
		serialMsg[++i] = (byte) 20;
		serialMsg[++i] = (byte) ResetDefaultcomPosValue;

		payloadlength += 2;
		serialMsg[++i] = (byte) 21;
		serialMsg[++i] = (byte) ResetDefaultcomNegValue;
		
		payloadlength += 2;
		serialMsg[++i] = (byte) 22;
		serialMsg[++i] = (byte) ResetDefaultTemperatureCal;
		}
		
		payloadlength += 2;
		serialMsg[++i] = (byte) 54;
		serialMsg[++i] = (byte) RampFunction;
		
		payloadlength += 2;
		serialMsg[++i] = (byte) 56;
		serialMsg[++i] = (byte) ValveFunction;

		// The length byte is written after all items have been counted.
		serialMsg[3] = (byte) payloadlength;

		// checksum over header and payload

		ResetDefaultchecksum = 0;
		// Same checksum rule as the other frames, over ID, length and payload.
		for (count = 0; count <= payloadlength + 2; count++) {
			if (serialMsg[count + 1] < 0) {
				int temp = 256 + serialMsg[count + 1];
				ResetDefaultchecksum += temp ^ 0xffff;
			} else
				ResetDefaultchecksum += serialMsg[count + 1] ^ 0xffff;

			ResetDefaultchecksum &= 0xffff;
		}

		// checksum low byte
		serialMsg[++i] = (byte) ResetDefaultchecksum;
		// checksum high byte
		serialMsg[++i] = (byte) (ResetDefaultchecksum >> 8);

		int numBytes = 1; // number of dummy bytes written
		// The frame goes out through timer0 40 ms after this dummy byte.
		if (serialPortHandler != null) {
			TimerToDo(40, 0);

			Byte dummyByte = 2;
			OutputStream outStream = serialPortHandler
					.getSerialOutputStream();
			try {
				for (count = 0; count < numBytes; count++) {
					outStream.write(dummyByte);
				}
				outputStreamFailCounter = 0;
			} catch (IOException e) {

				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber)
					this.HandleOutputStreamError();
				e.printStackTrace();
			}

		}
	}

	/**
	 * Reset sensor: clears Select all, cancels polling and pending sends, and builds the reset
	 * frame 800 ms later via timer6; without a port it only shows a message.
	 */
	private JButton getJButtonSetToDeafault() {
		if (jButtonSetToDeafault == null) {
			jButtonSetToDeafault = new JButton();
			jButtonSetToDeafault.setBounds(new Rectangle(588, 515, 155, 25));
			jButtonSetToDeafault.setText("Reset sensor");
			jButtonSetToDeafault.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					SendAllDataCheckBox.setSelected(false);
					if (serialPortHandler != null) {
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 6);
						
					} else{
						JOptionPane.showMessageDialog(null, "Need to select a COM port",
								"alert", JOptionPane.ERROR_MESSAGE);
					}
				}

			});
		}
		return jButtonSetToDeafault;
	}
	
	/**
	 * Etched, titled frame behind the communication controls.
	 */
	private JPanel getJHBLCCommunicationSetting() {
		if(jHBLCCommunicationSetting == null) {
			jHBLCCommunicationSetting = new JPanel();
			jHBLCCommunicationSetting.setLayout(new GridBagLayout());
			jHBLCCommunicationSetting.setBounds(new Rectangle(15, 4, 511, 95));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched,"Communication settings:");
			jHBLCCommunicationSetting.setBorder(titled);
		}
		return jHBLCCommunicationSetting;
		
	}

	/*
	 * Builds the save-settings button; its action writes the current settings
	 * line by line to a .hbp text file.
	 */
	private JButton getJSaveFileButton() {
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings file", Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(24, 518, 165, 35));
			jSaveFileButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					//Disable the "All Files" filter.
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.setSelectedFile(new File(""));
					fc.addChoosableFileFilter(new TextFileFilter());

					int returnVal = fc.showSaveDialog(getJPanel1());
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						File fileToSave = fc.getSelectedFile();
						String filePath = fileToSave.getPath();

						// Check for wrong letters in name.
						String fileName = fc.getSelectedFile().getName();
						// Names without ".hbp" may contain only letters, digits and _ ( ) space +
						// - & %. A name containing ".hbp" anywhere is neither checked nor
						// extended.
						boolean NonCharactorOrDigitFound = false;
						if (fileName.indexOf(".hbp") == -1) {
							for (int i = 0; i < fileName.length(); i++) {
								if (!Character.isDigit(fileName.charAt(i)) && !Character
										.isLetter(fileName.charAt(i))
										&& fileName.charAt(i) != '_'
										&& fileName.charAt(i) != '('
										&& fileName.charAt(i) != ')' && fileName.charAt(i) != ' '
										&& fileName.charAt(i) != '+'
										&& fileName.charAt(i) != '-'
										&& fileName.charAt(i) != '&'
										&& fileName.charAt(i) != '%')
									NonCharactorOrDigitFound = true;
							}
						}
						if (!NonCharactorOrDigitFound) {
							if (fileName.indexOf(".hbp") == -1) {
								fileToSave = new File(filePath + ".hbp");
							}
							// The line order is the file format the load handler reads back:
							// header, filter, ON/OFF, mechanical type, refrigerant, length,
							// standpipe, temperature range, temperature compensation, maximum
							// offset, minimum offset, an admin marker followed by four admin lines
							// when administratorRights is set, then zero and span.
							try {
								outputWriter = new BufferedWriter(new FileWriter(fileToSave));
								outputWriter.write("HB 2-Wire Level Transmitter Setting file");
								outputWriter.newLine();
								outputWriter.write(jTextPaneFilterFunctionConstant.getText());
								outputWriter.newLine();
								if (SelectedCalibrationFunction)
									outputWriter.write("ON");
								else
									outputWriter.write("OFF");
								outputWriter.newLine();
								// Types and codes are written as text and read back by exact
								// comparison, so these strings must match those in the load
								// handler.
								if (SelectedMechanicalType == 0) {
									outputWriter.write("Probe sensor");
								} else if (SelectedMechanicalType == 1) {
									outputWriter.write("Wire sensor");
								} else if (SelectedMechanicalType == 2) {
									outputWriter.write("Flex probe sensor");
								} else if (SelectedMechanicalType == 3) {
									outputWriter.write("HBLT-A2 probe");
								} else if (SelectedMechanicalType == 4) {
									outputWriter.write("HBLT-A2 Inch probe");
								}
								outputWriter.newLine();
								if (SelectedRefrigerantType == 0) {
									outputWriter.write("NH3");
								} else if (SelectedRefrigerantType == 1) {
									outputWriter.write("CO2");
								} else if (SelectedRefrigerantType == 2) {
									outputWriter.write("OIL");
								} else if (SelectedRefrigerantType == 3) {
									outputWriter.write("HFC R134a");
								} else if (SelectedRefrigerantType == 4) {
									outputWriter.write("HFC R507");
								} else if (SelectedRefrigerantType == 5) {
									outputWriter.write("HFC R404A");
								} else if (SelectedRefrigerantType == 6) {
									outputWriter.write("HFC R407C");
								} else if (SelectedRefrigerantType == 7) {
									outputWriter.write("HFC R410A");
								} else if (SelectedRefrigerantType == 8) {
									outputWriter.write("HFC R22");
								} else if (SelectedRefrigerantType == 9) {
									outputWriter.write("HFO R1234ZE");
								} else if (SelectedRefrigerantType == 10) {
									outputWriter.write("HFO R1233ZD");
								}
								outputWriter.newLine();
								outputWriter.write(textFieldMeasurementLength.getText());
								outputWriter.newLine();
								if (SelectedStandpipeSize == 0) {
									outputWriter.write("DN25 1\"");
								} else if (SelectedStandpipeSize == 1) {
									outputWriter.write("DN32 1½\"");
								} else if (SelectedStandpipeSize == 2) {
									outputWriter.write("DN40 1½\"");
								} else if (SelectedStandpipeSize == 3) {
									outputWriter.write("DN50 2\"");
								} else if (SelectedStandpipeSize == 4) {
									outputWriter.write("DN65 2½\"");
								} else if (SelectedStandpipeSize == 5) {
									outputWriter.write("DN80 3\"");
								} else if (SelectedStandpipeSize == 6) {
									outputWriter.write("DN100 4\"");
								}
								outputWriter.newLine();
								if (SelectedtempOffsetRange == 0) {
									outputWriter.write("-60 - -40°C");
								} else if (SelectedtempOffsetRange == 1) {
									outputWriter.write("-40 - -30°C");
								} else if (SelectedtempOffsetRange == 2) {
									outputWriter.write("-30 - -20°C");
								} else if (SelectedtempOffsetRange == 3) {
									outputWriter.write("-20 - -10°C");
								} else if (SelectedtempOffsetRange == 4) {
									outputWriter.write("-10 - 0°C");
								} else if (SelectedtempOffsetRange == 5) {
									outputWriter.write("0 - 10°C");
								} else if (SelectedtempOffsetRange == 6) {
									outputWriter.write("10 - 20°C");
								} else if (SelectedtempOffsetRange == 7) {
									outputWriter.write("20 - 30°C");
								} else if (SelectedtempOffsetRange == 8) {
									outputWriter.write("30 - 40°C");
								} else if (SelectedtempOffsetRange == 9) {
									outputWriter.write("40 - 50°C");
								} else if (SelectedtempOffsetRange == 10) {
									outputWriter.write("50 - 60°C");
								}
								outputWriter.newLine();
								if (!SelectedTempComOn_Off) {
									outputWriter.write("Not active");
								} else {
									outputWriter.write("Temp. offset");
								}
								outputWriter.newLine();
								outputWriter.write(OffsetTextField.getText());
								outputWriter.newLine();
								outputWriter.write(OffsetMinimumTextField.getText());
								outputWriter.newLine();
								// The admin marker tells the loader whether four admin lines
								// follow.
								if (administratorRights) {
									outputWriter.write("ADMINSettingsTrue");
									outputWriter.newLine();
									outputWriter.write(jTextPaneCOMPosValue.getText());
									outputWriter.newLine();
									outputWriter.write(jTextPaneCOMNegValue.getText());
									outputWriter.newLine();
									if (SelectedControlOutput == 1) {
										outputWriter.write("PWM");
									} else if (SelectedControlOutput == 0) {
										outputWriter.write("Analog 4-20mA");
									} else if (SelectedControlOutput == 2) {
										outputWriter.write("Stepper motor");
									} else if (SelectedControlOutput == 3) {
										outputWriter.write("Analog & datalog");
									} else if (SelectedControlOutput == 4) {
										outputWriter.write("Step. & datalog");
									}
									outputWriter.newLine();
									if (!SelectedOutputRange) {
										outputWriter.write("4-20mA");
									} else {
										outputWriter.write("0-20mA");
									}
									outputWriter.newLine();
								} else {
									outputWriter.write("ADMINSettingsFalse");
									outputWriter.newLine();
								}
								// Zero and span are written as displayed, which may be "--".
								outputWriter.write(textFieldZeroCal.getText());
								outputWriter.newLine();
								outputWriter.write(textFieldSPANCal.getText());
								outputWriter.newLine();
							} catch (IOException e1) {
								e1.printStackTrace();
								JOptionPane
										.showMessageDialog(
												null,
												"The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!",
												"alert", JOptionPane.ERROR_MESSAGE);
							} finally {
								// The writer is flushed and closed even after a write error.
								try {
									if (outputWriter != null) {
										outputWriter.flush();
										outputWriter.close();
									}
								} catch (IOException e1) {
									e1.printStackTrace();
								}
							}
						} else {
							JOptionPane
									.showMessageDialog(
											null,
											"Filename must not contain following characters: !'#¤%&<>|=?~",
											"alert", JOptionPane.ERROR_MESSAGE);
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
			jRestoreSettingButton = new JButton("Load settings file", Graphics.OpenImage);
			jRestoreSettingButton.setBounds(new Rectangle(24, 585, 165, 35));
			jRestoreSettingButton.addActionListener(new ActionListener() {
				@Override
                public void actionPerformed(ActionEvent e) { 
		            fc.setAcceptAllFileFilterUsed( false );
		            fc.resetChoosableFileFilters();
		            fc.setSelectedFile(new File( "" ));
		            fc.addChoosableFileFilter( new TextFileFilter() );
		             
		            
		            int returnVal = fc.showOpenDialog( getJPanel1() );
		            if( returnVal == JFileChooser.APPROVE_OPTION )
		            {
		                File file = fc.getSelectedFile();
		                String line = null;
						try {
							inputReader = new BufferedReader(new FileReader(file));

		
							try {
								line = inputReader.readLine();
			                	// The first line must be the exact header; otherwise nothing is
			                	// changed.
			                	if(line.compareTo("HB 2-Wire Level Transmitter Setting file") == 0)  {

			                		// Each value is set on its control and its checkbox ticked, so
			                		// every loaded setting is sent by the next Save to sensor.
			                		line = inputReader.readLine();
									jTextPaneFilterFunctionConstant.setText(line);   		    	 	
									jFilterFunctionConstantCheckBox.setSelected(true);
									FilterFunctionConstSelected =  jFilterFunctionConstantCheckBox.isSelected();
		    
									line = inputReader.readLine();
									if(line.compareTo("ON") == 0)  {
										jComboBoxCalibrationFunction.setSelectedIndex(0);
										SelectedCalibrationFunction = true;
									}
									else {
										jComboBoxCalibrationFunction.setSelectedIndex(1);
										SelectedCalibrationFunction = false;
									}
									line = inputReader.readLine();
									// Selecting the type fires its listener, which rebuilds the
									// refrigerant list; the refrigerant is therefore selected by
									// name afterwards.
									if(line.compareTo("Probe sensor") == 0){
										MechanicalTypecomboBox.setSelectedIndex( 0 );
										SelectedMechanicalType = 0;
										MechanicalTypeCheckBox.setSelected(true);
										MechanicalTypeFunctionSelected =  MechanicalTypeCheckBox.isSelected();
									}
									else if(line.compareTo("Wire sensor") == 0){
										MechanicalTypecomboBox.setSelectedIndex( 1 );
										SelectedMechanicalType = 1;
										MechanicalTypeCheckBox.setSelected(true);
										MechanicalTypeFunctionSelected =  MechanicalTypeCheckBox.isSelected();
									}

									else if(line.compareTo("Flex probe sensor") == 0){
										MechanicalTypecomboBox.setSelectedIndex( 2 );
										SelectedMechanicalType = 2;
										MechanicalTypeCheckBox.setSelected(true);
										MechanicalTypeFunctionSelected =  MechanicalTypeCheckBox.isSelected();
									}
									else if(line.compareTo("HBLT-A2 probe") == 0){
										MechanicalTypecomboBox.setSelectedIndex( 3 );
										SelectedMechanicalType = 3;
										MechanicalTypeCheckBox.setSelected(true);
										MechanicalTypeFunctionSelected =  MechanicalTypeCheckBox.isSelected();
									}
									else if(line.compareTo("HBLT-A2 Inch probe") == 0){
										MechanicalTypecomboBox.setSelectedIndex( 4 );
										SelectedMechanicalType = 4;
										MechanicalTypeCheckBox.setSelected(true);
										MechanicalTypeFunctionSelected =  MechanicalTypeCheckBox.isSelected();
									}
									
									line = inputReader.readLine();
									if(line.compareTo("NH3") == 0){
										comboBoxRefrigerant.setSelectedItem( "NH3" );
										SelectedRefrigerantType = 0;
										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected =  checkBoxRefrigerant.isSelected();
									}
									
									else if(line.compareTo("CO2") == 0){
										comboBoxRefrigerant.setSelectedItem( "CO2" );
										SelectedRefrigerantType = 1;
										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected =  checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("OIL") == 0){
										comboBoxRefrigerant.setSelectedItem( "OIL" );
										SelectedRefrigerantType = 2;
										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected =  checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFC R134a") == 0){
										comboBoxRefrigerant.setSelectedItem( "HFC R134a" );
										SelectedRefrigerantType = 3;
										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected =  checkBoxRefrigerant.isSelected();
									}
									
									else if(line.compareTo("HFC R507") == 0){
										comboBoxRefrigerant.setSelectedItem( "HFC R507" );
										SelectedRefrigerantType = 4;
										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected =  checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFC R404A") == 0){
										comboBoxRefrigerant.setSelectedItem( "HFC R404A" );
										SelectedRefrigerantType = 5;
										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected =  checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFC R407C") == 0){
										comboBoxRefrigerant.setSelectedItem( "HFC R407C" );
										SelectedRefrigerantType = 6;
										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected =  checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFC R410A") == 0){
										comboBoxRefrigerant.setSelectedItem( "HFC R410A" );
										SelectedRefrigerantType = 7;
										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected =  checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFC R22") == 0){
										comboBoxRefrigerant.setSelectedItem( "HFC R22" );
										SelectedRefrigerantType = 8;
										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected =  checkBoxRefrigerant.isSelected();
									} 
									else if(line.compareTo("HFC R1234ZE") == 0) {
										comboBoxRefrigerant.setSelectedItem( "HFO R1234ZE" );
										SelectedRefrigerantType = 9;
										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected =  checkBoxRefrigerant.isSelected();
									} else if(line.compareTo("HFO R1234ZE") == 0) {
										comboBoxRefrigerant.setSelectedItem( "HFO R1234ZE" );
										SelectedRefrigerantType = 9;
										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected =  checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFO R1233ZD") == 0){
										comboBoxRefrigerant.setSelectedItem( "HFO R1233ZD" );
										SelectedRefrigerantType = 10;
										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected =  checkBoxRefrigerant.isSelected();
									} 
									line = inputReader.readLine();
									textFieldMeasurementLength .setText(line); 
									checkBoxMeasurementLength.setSelected(true);
									MeasurementLengthFunctionSelected =  checkBoxMeasurementLength.isSelected();									

									line = inputReader.readLine();
									// Standpipe text is matched exactly, inch marks included.
									if(line.compareTo("DN25 1\"") == 0) {
										StandpipeSizecomboBox.setSelectedIndex( 0 );
										SelectedStandpipeSize = 0;
										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected =  standpipeSizeCheckBox.isSelected();
									}
									else if(line.compareTo("DN32 1½\"") == 0) {
										StandpipeSizecomboBox.setSelectedIndex( 1 );
										SelectedStandpipeSize = 1;
										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected =  standpipeSizeCheckBox.isSelected();
									}
									else if(line.compareTo("DN40 1½\"") == 0) {
										StandpipeSizecomboBox.setSelectedIndex( 2 );
										SelectedStandpipeSize = 2;
										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected =  standpipeSizeCheckBox.isSelected();
									}
									else if(line.compareTo("DN50 2\"") == 0) {
										StandpipeSizecomboBox.setSelectedIndex( 3 );
										SelectedStandpipeSize = 3;
										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected =  standpipeSizeCheckBox.isSelected();
									}
									else if(line.compareTo("DN65 2½\"") == 0) {
										StandpipeSizecomboBox.setSelectedIndex( 4 );
										SelectedStandpipeSize = 4;
										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected =  standpipeSizeCheckBox.isSelected();
									}
									else if(line.compareTo("DN80 3\"") == 0) {
										StandpipeSizecomboBox.setSelectedIndex( 5 );
										SelectedStandpipeSize = 5;
										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected =  standpipeSizeCheckBox.isSelected();
									}
									else if(line.compareTo("DN100 4\"") == 0) {
										StandpipeSizecomboBox.setSelectedIndex( 6 );
										SelectedStandpipeSize = 6;
										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected =  standpipeSizeCheckBox.isSelected();
									}

									line = inputReader.readLine();
									if(line.compareTo("-60 - -40°C") == 0) {
										tempOffsetComboBox.setSelectedIndex( 0 );
										SelectedtempOffsetRange = 0;
										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected =  tempOffsetCheckBox.isSelected();
									}
									else if(line.compareTo("-40 - -30°C") == 0){
										tempOffsetComboBox.setSelectedIndex( 1 );
										SelectedtempOffsetRange = 1;
										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected =  tempOffsetCheckBox.isSelected();
									}
									else if(line.compareTo("-30 - -20°C") == 0){
										tempOffsetComboBox.setSelectedIndex( 2 );
										SelectedtempOffsetRange = 2;
										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected =  tempOffsetCheckBox.isSelected();
									}
									else if(line.compareTo("-20 - -10°C") == 0){
										tempOffsetComboBox.setSelectedIndex( 3 );
										SelectedtempOffsetRange = 3;
										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected =  tempOffsetCheckBox.isSelected();
									}
									else if(line.compareTo("-10 - 0°C") == 0){
										tempOffsetComboBox.setSelectedIndex( 4 );
										SelectedtempOffsetRange = 4;
										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected =  tempOffsetCheckBox.isSelected();
									}
									else if(line.compareTo("0 - 10°C") == 0){
										tempOffsetComboBox.setSelectedIndex( 5 );
										SelectedtempOffsetRange = 5;
										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected =  tempOffsetCheckBox.isSelected();
									}
									else if(line.compareTo("10 - 20°C") == 0){
										tempOffsetComboBox.setSelectedIndex( 6 );
										SelectedtempOffsetRange = 6;
										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected =  tempOffsetCheckBox.isSelected();
									}
									else if(line.compareTo("20 - 30°C") == 0){
										tempOffsetComboBox.setSelectedIndex( 7 );
										SelectedtempOffsetRange = 7;
										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected =  tempOffsetCheckBox.isSelected();
									}
									else if(line.compareTo("30 - 40°C") == 0){
										tempOffsetComboBox.setSelectedIndex( 8 );
										SelectedtempOffsetRange = 8;
										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected =  tempOffsetCheckBox.isSelected();
									}
									else if(line.compareTo("40 - 50°C") == 0){
										tempOffsetComboBox.setSelectedIndex( 9 );
										SelectedtempOffsetRange = 9;
										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected =  tempOffsetCheckBox.isSelected();
									}
									else if(line.compareTo("50 - 60°C") == 0){
										tempOffsetComboBox.setSelectedIndex( 10 );
										SelectedtempOffsetRange = 10;
										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected =  tempOffsetCheckBox.isSelected();
									}
							
									line = inputReader.readLine();
								 
									if(line.compareTo("Not active") == 0) {
										selectTempCompComboBox.setSelectedIndex( 0 );
										SelectedTempComOn_Off = false;
										selectTempCompCheckBox.setSelected(true );
										TempCompFunctionSelected =  selectTempCompCheckBox.isSelected();
									}
									else if(line.compareTo("Temp. offset") == 0){
										selectTempCompComboBox.setSelectedIndex( 1 );
										SelectedTempComOn_Off = true;
										selectTempCompCheckBox.setSelected(true );
										TempCompFunctionSelected =  selectTempCompCheckBox.isSelected();
									}
				 
									line = inputReader.readLine();
									OffsetTextField .setText(line);
								   	OffsetcheckBox.setSelected(true);
								   	OffsetLength100Seleceted =  OffsetcheckBox.isSelected();

									line = inputReader.readLine();
									OffsetMinimumTextField .setText(line);
								   	OffsetMinimumcheckBox.setSelected(true);
								   	OffsetMinimumLengthSeleceted =  OffsetMinimumcheckBox.isSelected();

									line = inputReader.readLine();
				              	
				              	// With the admin marker, the compensation values, control output
				              	// and output range follow; without it, the control-output checkbox
				              	// is cleared.
				              	if(line.compareTo("ADMINSettingsTrue") == 0) {
								
									line = inputReader.readLine();
									jTextPaneCOMPosValue.setText(line);   		    	 	
									jCOMPosValueCheckbox.setSelected(true);
									COMPosValueSeleceted =  jCOMPosValueCheckbox.isSelected();
		    
									line = inputReader.readLine();
									jTextPaneCOMNegValue.setText(line);
									jCOMNegValueCheckbox.setSelected(true);
									COMNegValueSeleceted =  jCOMNegValueCheckbox.isSelected();
						
		 							line = inputReader.readLine();
		 		    
		 	 						if(line.compareTo("PWM") == 0) {
		 	 							jComboBoxControlOutput.setSelectedIndex( 1 );
		 	 							SelectedControlOutput = 1;
		 	 						}
		 	 						else if(line.compareTo("Analog 4-20mA") == 0) {
		 	 							jComboBoxControlOutput.setSelectedIndex( 0 );
		 	 							SelectedControlOutput = 0;
		 	 						}
		 	 						else if(line.compareTo("Stepper motor") == 0) {
		 	 							jComboBoxControlOutput.setSelectedIndex( 2 );
		 	 							SelectedControlOutput = 2;
		 	 						}
		 	 						else if(line.compareTo("Analog & datalog") == 0) {
		 	 							jComboBoxControlOutput.setSelectedIndex( 3 );
		 	 							SelectedControlOutput = 3;
		 	 						}
		 	 						else if(line.compareTo("Step. & datalog") == 0) {
		 	 							jComboBoxControlOutput.setSelectedIndex( 4 );
		 	 							SelectedControlOutput = 4;
		 	 						}

		 							line = inputReader.readLine();

	                		 		if(line.compareTo("4-20mA") == 0) {
		 	 							OutputRangeComboBox.setSelectedIndex( 0 );
		 	 		 					SelectedOutputRange = false;
		 	 		 					OutputRangeCheckBox.setSelected(true);
		 	 		 					OutputRangeSelected =  OutputRangeCheckBox.isSelected();
		 	 						}
		 	 						else {
		 	 							OutputRangeComboBox.setSelectedIndex( 1 );
		 	 		 					SelectedOutputRange = true;
		 	 		 					OutputRangeCheckBox.setSelected(true);
		 	 		 					OutputRangeSelected =  OutputRangeCheckBox.isSelected();
		 	 						}
				              	}
				              	else {
				              		jControlOutputCheckbox.setSelected(false);
				              		ControlOutputSelected =  jControlOutputCheckbox.isSelected();
				              	}
								// Zero and span are taken as text and only parsed when sending.
								line = inputReader.readLine();
								textFieldZeroCal .setText(line); 

								line = inputReader.readLine();
								textFieldSPANCal .setText(line);

			                	// Set last, because the text changes above fire listeners that
			                	// clear SettingFileLoaded; only this final assignment keeps it
			                	// true.
			                	SettingFileLoaded = true;
								SettingFileName.setText(file.getName());

								JOptionPane.showMessageDialog(null,
										"                                         Loading HB 2-Wire Level Transmitter setting successfully\n"
										+ "Press 'Save to sensor' on 'Basic settings' page to update the sensor configuration",
										"Success", JOptionPane.INFORMATION_MESSAGE);
			                	}
			                	else {
			                		JOptionPane.showMessageDialog(null,
											"Wrong HB 2-Wire Level Transmitter setting file", 
											"alert", JOptionPane.ERROR_MESSAGE );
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
   * Default 12. Every change validates, ticks the checkbox and marks the form as edited.
   */
  private JTextField getJTextPaneCOMNegValue() {
		if (jTextPaneCOMNegValue == null) {
			jTextPaneCOMNegValue = new JTextField();
			jTextPaneCOMNegValue.setBounds(new Rectangle(190, 452, 60, 25));
			jTextPaneCOMNegValue.setText("12");
			jTextPaneCOMNegValue.getDocument().addDocumentListener(
					new DocumentListener() {
						public void changedUpdate(DocumentEvent e) {
							ValidateVariable();
							jCOMNegValueCheckbox.setSelected(true);
							COMNegValueSeleceted = jCOMNegValueCheckbox
									.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void removeUpdate(DocumentEvent e) {
							ValidateVariable();
							jCOMNegValueCheckbox.setSelected(true);
							COMNegValueSeleceted = jCOMNegValueCheckbox
									.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void insertUpdate(DocumentEvent e) {
							ValidateVariable();
							jCOMNegValueCheckbox.setSelected(true);
							COMNegValueSeleceted = jCOMNegValueCheckbox
									.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}
					});
		}
		return jTextPaneCOMNegValue;
	}

  /**
   * Default 50. Every change validates, ticks the checkbox and marks the form as edited.
   */
  private JTextField getJTextPaneCOMPosValue() {
		if (jTextPaneCOMPosValue == null) {
			jTextPaneCOMPosValue = new JTextField();
			jTextPaneCOMPosValue.setBounds(new Rectangle(25, 452, 60, 25));
			jTextPaneCOMPosValue.setText("50");
			jTextPaneCOMPosValue.getDocument().addDocumentListener(
					new DocumentListener() {
						public void changedUpdate(DocumentEvent e) {
							ValidateVariable();
							jCOMPosValueCheckbox.setSelected(true);
							COMPosValueSeleceted = jCOMPosValueCheckbox
									.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void removeUpdate(DocumentEvent e) {
							ValidateVariable();
							jCOMPosValueCheckbox.setSelected(true);
							COMPosValueSeleceted = jCOMPosValueCheckbox
									.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void insertUpdate(DocumentEvent e) {
							ValidateVariable();
							jCOMPosValueCheckbox.setSelected(true);
							COMPosValueSeleceted = jCOMPosValueCheckbox
									.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}
					});
		}
		return jTextPaneCOMPosValue;
	}

	/**
	 * Manual tick state for item 0x15.
	 */
	private JCheckBox getJCOMNegValueCheckbox() {
		if (jCOMNegValueCheckbox == null) {
			jCOMNegValueCheckbox = new JCheckBox();
			jCOMNegValueCheckbox.setBounds(new Rectangle(316, 454, 20, 20));
			jCOMNegValueCheckbox
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							COMNegValueSeleceted = jCOMNegValueCheckbox
									.isSelected();
						}
					});
		}
		return jCOMNegValueCheckbox;
	}

   /**
    * Manual tick state for item 0x14.
    */
   private JCheckBox getJCOMPosValueCheckbox()
   {
		if (jCOMPosValueCheckbox == null) {
			jCOMPosValueCheckbox = new JCheckBox();
			jCOMPosValueCheckbox.setBounds(new Rectangle(135, 454, 20, 20));
			jCOMPosValueCheckbox
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							COMPosValueSeleceted = jCOMPosValueCheckbox
									.isSelected();
						}
					});
		}
		return jCOMPosValueCheckbox;
   }

   /**
    * This window has no bootloader controls, so the override does nothing.
    */
   protected void enableBootloaderRights(boolean enableBootload)
   {
   }

   /**
    * Shows or hides all admin-only controls together and records the state in AdministratorRights.
    * initialize calls it with false, and every reply calls it with the base class's
    * administratorRights.
    */
   protected void enableAdministratorRights(boolean visible)
   {
      if (visible)
      {
    	  // Show all admin-only controls
    	   AdministratorRights = true;
    	   COMNegValue.setVisible(true);
  	  	   COMPosValue.setVisible(true);
  	  	   jTextPaneCOMPosValue.setVisible(true);
  	  	   jTextPaneCOMNegValue.setVisible(true);
  	  	   jCOMPosValueCheckbox.setVisible(true);
  	  	   jCOMNegValueCheckbox.setVisible(true);
  	 	   TemperatureCal.setVisible(true);
  	 	   TempCalButton.setVisible(true);
   		   jHBLCAdminSettings.setVisible(true);
   		   ControlOutput.setVisible(true);
  	  	   jControlOutputCheckbox.setVisible(true) ;
    	   jComboBoxControlOutput.setVisible(true);
    	   OutputRangeTextLabel.setVisible(true);
    	   OutputRangeComboBox.setVisible(true);
    	   OutputRangeCheckBox.setVisible(true);
    	   SensorIDcomboBox.setVisible(true);
    	   SensorIDcheckBox.setVisible(true);
    	   sensorIDlabel.setVisible(true);
    	   offsetCalibrateText.setVisible(true);
    	   OffsetCalbutton.setVisible(true);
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
 	 	   TempCalButton.setVisible(false);
  		   jHBLCAdminSettings.setVisible(false);
  		   ControlOutput.setVisible(false);
 	  	   jControlOutputCheckbox.setVisible(false) ;
   	       jComboBoxControlOutput.setVisible(false);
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
    * true turns the automatic refresh off; false arms one refresh two replies later.
    */
   protected void autoUpdateRights(boolean visible)
   {
      if(visible)
      {
         ShowConfigurationSelected  = false;
      }
      else
      {
    	  ShowConfigurationSelected  = true;
    	  countDownForSync = 2;
      }

   }

	/**
	 * Etched, titled frame behind the admin-only controls.
	 */
	private JPanel getJHBLCAdminSettings() {
		if (jHBLCAdminSettings == null) {
			jHBLCAdminSettings = new JPanel();
			jHBLCAdminSettings.setBounds(new Rectangle(18, 408, 506, 176));
			jHBLCAdminSettings.setLayout(new GridBagLayout());
			Border etchedBorder_info = BorderFactory.createEtchedBorder();

			Border titledBorder = BorderFactory.createTitledBorder(
					etchedBorder_info, "Admin settings:");
			jHBLCAdminSettings.setBorder(titledBorder);
		}
		return jHBLCAdminSettings;
	}

	/**
	 * Passes 32929, the ID accepted as this model, and sets tooltips to show after 350 ms and hide
	 * after 60 s. It then clears state, creates the receive callback and builds the window.
	 */
	public DISC_ProcapRF05_2Wire() {
		super(32929);
		int initialDelay = ToolTipManager.sharedInstance().getInitialDelay();
		initialDelay = 350;
		ToolTipManager.sharedInstance().setInitialDelay(initialDelay);
		initialDelay = 60000;
		ToolTipManager.sharedInstance().setDismissDelay(initialDelay);
		versionNumberAfter15092017Month = 0;
		versionNumberAfter15092017Year = 0;
		versionNumberAfter23042018Day = 0;
		versionNumberAfter23042018Month = 0;
		versionNumberAfter23042018Year = 0;
		versionNumberAfter08012019Day = 0;
		versionNumberAfter08012019Month = 0;
		versionNumberAfter08012019Year = 0;
		textRefrigerant = null;
		TextMeasurementLength = null;
		sensorMechanicaltype = null;
		MeasuringPiperSize = null;
		OffsetLength = null;
		OffsetLengthMinimum = null;
		workingtemplabel = null;
		NotForThisSensorCounter = 0;
		AdministratorRights = false;
		// Receives UART bytes: STX, sensor ID (2 bytes), payload length, payload, checksum (2 bytes)
		Callback = new UartCallbackInterface() {

			@Override
			public void update(byte[] readBuffer, int length) {
				// Bytes are handled one at a time, so a frame may arrive across several calls; all
				// parser state lives in fields.
				int readBufIndex = 0;
				while (0 != length) {

					// The 50 ms gap timer is restarted for every byte.
					timer7.cancel();
					TimerToDo(50, 7);
					length--;
					switch (RecieveMsgState) {
					// Waiting for STX (0x02); any other byte is ignored.
					case 0:
						if (readBuffer[readBufIndex] == 2) {
							RecieveMsgState = GET_SENSOR_ID;
							payloadUartLenght = 0;
							dataCounter = 0;
							sensorIDCount = SensorIDInitial_c;
							sensorID = 0;
							checkSum = 0;
						}
						break;
					// ID bytes: sensorIDCount is 1 at the first byte, so that byte gives the low
					// byte and the second adds the high byte shifted by 8. Both count into the
					// checksum.
					case 1:
						if (readBuffer[readBufIndex] < 0) {
							int temp = 256 + readBuffer[readBufIndex];
							checkSum = checkSum += temp ^ 0xffff;
						} else {
							checkSum = checkSum += readBuffer[readBufIndex] ^ 0xffff;
						}

						checkSum = checkSum & 0xffff;
						int tempSens = readBuffer[readBufIndex];
						// low byte first, then high byte
						if (sensorIDCount-- != 0) {
							if (tempSens < 0) {
								sensorID = 256 + tempSens;
							} else {
								sensorID = tempSens;
							}
						} else {
							if (tempSens < 0) {
								sensorID += (256 + tempSens) << 8;
							} else {
								sensorID += tempSens << 8;
							}
							sensorIDCount = SensorIDInitial_c;
							RecieveMsgState = GET_PAYLOAD_LENGHT;
						}
						break;
					// The length byte is unsigned: 0xC8 gives 200.
					case 2:
						if (readBuffer[readBufIndex] < 0) {
							int temp = 256 + readBuffer[readBufIndex];
							checkSum = checkSum += temp ^ 0xffff;
						} else {
							checkSum = checkSum += readBuffer[readBufIndex] ^ 0xffff;
						}

						checkSum = checkSum & 0xffff;
						payloadUartLenght = readBuffer[readBufIndex] & 0xff;
						RecieveMsgState = GET_DATA;
						break;
					case 3:
						// A length that would not leave two spare entries in payloadData aborts
						// the frame.
						if (payloadUartLenght >= payloadData.length - 2) {
							resetUartStateMachine();
							break;
						}
						// While bytes remain, they are payload. The byte after the last one is the
						// checksum's low byte, stored just past the payload; length 0 goes
						// straight to it.
						if (payloadUartLenght-- != 0) {
							if (readBuffer[readBufIndex] < 0) {
								int temp = 256 + readBuffer[readBufIndex];
								checkSum = checkSum += temp ^ 0xffff;
							} else {
								checkSum = checkSum += readBuffer[readBufIndex] ^ 0xffff;
							}
							checkSum = checkSum & 0xffff;
							payloadData[dataCounter++] = readBuffer[readBufIndex];
						} else {
							// low byte of the checksum
							payloadData[dataCounter] = readBuffer[readBufIndex];
							RecieveMsgState = VALIDATE_CHECKSUM;
						}
						break;
					// The high checksum byte arrives here; the received value is compared with the
					// running sum.
					case 4:
						int receivedChecksum = 0;
						if (payloadData[dataCounter] < 0) {
							int temp = payloadData[dataCounter];
							temp = 256 + temp;
							receivedChecksum = temp;
						} else {
							receivedChecksum = payloadData[dataCounter];
						}
						if (readBuffer[readBufIndex] < 0) {
							int temp = readBuffer[readBufIndex];
							temp = 256 + temp;
							receivedChecksum += temp << 8;
						} else {
							receivedChecksum += readBuffer[readBufIndex] << 8;
						}

						// A good frame records the sender's ID. This model's ID is decoded, while
						// any other ID counts towards closing the window. A bad frame is dropped,
						// leaving the watchdog to notice the missing reply.
						if (checkSum == receivedChecksum) {
							connectedSensorID = sensorID;
							timer7.cancel();
							if (sensorID == 32929) {
								UpdateSettings();
							} else {
								closeFrame();
							}
						}
						// The first 300 entries are cleared so a shorter next frame cannot pick up
						// old bytes.
						for (int x = 0; x < 300; x++) {
							payloadData[x] = 0;
						}
						resetUartStateMachine();
						break;
					default:
						// An unknown state falls back to waiting for STX.
						RecieveMsgState = WAIT_STX;
						break;

					}
					readBufIndex++;

				}

			}

		};
		// Left null so the lazy getters called from initialize create them.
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
		StartHBDXCalibration = false;
		StartHBDXCalZeroOrMaxCal = 0;
		initialize();
	};
	
	/**
	 * Sizes, titles and centres the window, with x = (screen width - 805) / 2, which is 557 on a
	 * 1920-pixel screen. It builds all controls, hides the admin-only ones and records the Show
	 * button's default background, so it must run after the constructor has set its fields.
	 */
	public void initialize() {		
		// Setting window sizes
		setSize(805, 721);
		setContentPane(getJContentPane());
		setTitle("HB 2-Wire Tool - Level transmitter");
		setResizable(false);
		setIconImage(Graphics.Icon);		
		// Placing window in the middle of screen
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int w = this.getSize().width;
		int h = this.getSize().height;
		int x = (dim.width-w)/2;
		int y = (dim.height-h)/2;
		this.setLocation(x, y);
		
		// Begin and Initilisations
		enableAdministratorRights(false);
		
		// The button exists only after getJContentPane has built the tree.
		DefaultColor = btnShowCurrentConf.getBackground();		
	}
	
	/**
	 * This method initializes show configuration button	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnShowCurrentConf() {
		// Requests a form refresh on the next reply while countDownForSync is 0. The button turns
		// green until UpdateSettings refreshes and restores its colour, and a loaded file loses
		// its priority.
		if (btnShowCurrentConf == null) {
			btnShowCurrentConf = new JButton();
			btnShowCurrentConf.setText("Show sensor settings");
			btnShowCurrentConf.setBounds(new Rectangle(257, 40, 192, 23));
			btnShowCurrentConf.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {					
					btnShowCurrentConf.setBackground(color.GREEN.darker());						
					ShowConfigurationSelected = true;
					SettingFileLoaded = false;
				}
			});
		}
		return btnShowCurrentConf;
	}
	
	/**
	 * This method initializes Texgt for configuration for loaded setting file	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getSettingFileNameText() {
		// Heading above the loaded-file name.
		if (SettingFileNameText == null) {
			SettingFileNameText = new JLabel();
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setText("Setting file loaded:");
			SettingFileNameText.setBounds(new Rectangle(588, 584, 165, 15));
		}
		return SettingFileNameText;
	}

	/**
	 * This method initializes configuration settings file name	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getSettingFileName() {
		// Shows the loaded file's name; every edit resets it to dashes together with
		// SettingFileLoaded.
		if (SettingFileName == null) {
			SettingFileName = new JLabel();
			SettingFileName.setText("-----------------------");
			SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileName.setBounds(new Rectangle(588, 604, 165, 15));		
		}
		return SettingFileName;
	}
	
	/**
	 * This method initializes OuputRange	
	 * 	
	 * @return javax.swing.JComboBox<String>	
	 */
	private JComboBox<String> getOutputRangeComboBox() {
		// Index 0 is 4-20mA (flag false, sent as 0) and index 1 is 0-20mA (true, sent as 1);
		// hidden until admin rights are applied.
		if (OutputRangeComboBox == null) {
			OutputRangeComboBox = new JComboBox<String>();
			OutputRangeComboBox.addItem("4-20mA");
			OutputRangeComboBox.addItem("0-20mA");
			OutputRangeComboBox.setVisible(false);
			OutputRangeComboBox.setBounds(new Rectangle(371, 452, 106, 25));
			OutputRangeComboBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected = OutputRangeComboBox.getSelectedIndex();					
					if (IsItemSelected >= 0)
					{
						String calFunc = OutputRangeComboBox.getItemAt (OutputRangeComboBox.getSelectedIndex()).toString(); 
						if (calFunc.compareTo("4-20mA") == 0) { SelectedOutputRange = false; }
						else if (calFunc.compareTo("0-20mA") == 0) { SelectedOutputRange = true; }
						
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
	 * This method initializes Select OutputRange	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getOutputRangeCheckBox() {
		// Manual tick state for item 0x17; hidden until admin rights are applied.
		if (OutputRangeCheckBox == null) {
			OutputRangeCheckBox = new JCheckBox();
			OutputRangeCheckBox.setBounds(new Rectangle(481, 454, 20, 20));
			OutputRangeCheckBox.setVisible(false);
			OutputRangeCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					OutputRangeSelected = OutputRangeCheckBox.isSelected();					
				}				
			});
		}
		return OutputRangeCheckBox;
	}

	/**
	 * This method initializes label_8	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLabel_8() {
		// Left end of the level bar's scale.
		if (label_8 == null) {
			label_8 = new JLabel();
			label_8.setText("0 %");
			label_8.setBounds(new Rectangle(20, 233, 164, 15));
			label_8.setBounds(20, 263, 66, 15);
		}
		return label_8;
	}

	/**
	 * This method initializes label_9	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLabel_9() {
		// Right end of the level bar's scale.
		if (label_9 == null) {
			label_9 = new JLabel();
			label_9.setText("100 %");
			label_9.setBounds(new Rectangle(20, 233, 164, 15));
			label_9.setBounds(517, 263, 75, 15);
		}
		return label_9;
	}

	/**
	 * This method initializes Select ALL function	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getSendAllDataCheckBox() {
		// Ticks or clears the filter, calibration and control-output checkboxes, and the three
		// admin ones when administratorRights is set; all other settings keep their checkboxes.
		if (SendAllDataCheckBox == null) {
			SendAllDataCheckBox = new JCheckBox();
			SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
			SendAllDataCheckBox.setBounds(588, 549, 20, 20);
			SendAllDataCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (SendAllDataCheckBox.isSelected())
					{
						jFilterFunctionConstantCheckBox.setSelected(true);
						FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
											
							jCalibrationFunctionCheckBox.setSelected(true);
							CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
							
							jControlOutputCheckbox.setSelected(true);
							ControlOutputSelected = jControlOutputCheckbox.isSelected();
							
							if (administratorRights)
							{
								jCOMPosValueCheckbox.setSelected(true);
								COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
								
								jCOMNegValueCheckbox.setSelected(true);
								COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
																	
								OutputRangeCheckBox.setSelected(true);
								OutputRangeSelected = OutputRangeCheckBox.isSelected();
							}
					}
					else
					{
						jFilterFunctionConstantCheckBox.setSelected(false);
						FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
							
							jCalibrationFunctionCheckBox.setSelected(false);
							CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
							
							jControlOutputCheckbox.setSelected(false);
							ControlOutputSelected = jControlOutputCheckbox.isSelected();
							
							if (administratorRights)
							{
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
		// Caption of the Select all checkbox.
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
		// Disabled until the enable checkbox is ticked. It sets the zero/span request and builds
		// the frame 800 ms later via timer5.
		if (SendZeroAndSpanCalValues == null) {
			SendZeroAndSpanCalValues = new JButton("Send Zero/Span values");
			SendZeroAndSpanCalValues.setBounds(new Rectangle(20, 570, 177, 58));
			SendZeroAndSpanCalValues.setBounds(20, 401, 177, 58);
			SendZeroAndSpanCalValues.setEnabled(false);
			SendZeroAndSpanCalValues.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					if ((serialPortHandler != null))
					{
						SendHBDXZeroAndSpanCalibrationValues = true;						
						
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						
						timer5.cancel();
						timer6.cancel();
						
						TimerToDo(800, 5);
					}
					else
					{	JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);	}
				}
			});
		}
		return SendZeroAndSpanCalValues;
	}

	/**
	 * This method initializes Enable Zero and Span 
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getTextEnableZeroAnd() {
		// Caption of the zero/span enable checkbox.
		if (TextEnableZeroAnd == null) {
			TextEnableZeroAnd = new JLabel();
			TextEnableZeroAnd.setText("Enable Zero and Span configuration:");
			TextEnableZeroAnd.setBounds(new Rectangle(20, 233, 164, 15));
			TextEnableZeroAnd.setBounds(205, 423, 212, 15);
		}
		return TextEnableZeroAnd;
	}

	/**
	 * This method initializes SendZeroSpanValueCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getSendZeroSpanValueCheckBox() {
		// Unlocks the zero and span fields and their send button; while ticked, replies do not
		// overwrite the fields.
		if (SendZeroSpanValueCheckBox == null) {
			SendZeroSpanValueCheckBox = new JCheckBox();
			SendZeroSpanValueCheckBox.setBounds(new Rectangle(205, 404, 20, 20));
			SendZeroSpanValueCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
					
					if (SendZeroSpanCalSelected)
					{
						textFieldZeroCal.setEditable(true);
						textFieldSPANCal.setEditable(true);
						SendZeroAndSpanCalValues.setEnabled(true);
					}	
					else
					{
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
     * Full list of the eleven codes in code order. The mechanical-type listener replaces it with
     * shorter lists, so the index is not always the code, and this listener maps by text.
     */
    private JComboBox<String> getComboBoxRefrigerant() 
    {
    	if (comboBoxRefrigerant == null) 
    	{
    		comboBoxRefrigerant = new JComboBox<String>();
    		comboBoxRefrigerant.setBounds(new Rectangle(189, 203, 118, 25));
    		comboBoxRefrigerant.addItem("NH3");
    		comboBoxRefrigerant.addItem("CO2");
    		comboBoxRefrigerant.addItem("OIL");
    		comboBoxRefrigerant.addItem("HFC R134a");
    		comboBoxRefrigerant.addItem("HFC R507");
    		comboBoxRefrigerant.addItem("HFC R404A");
    		comboBoxRefrigerant.addItem("HFC R407C");
    		comboBoxRefrigerant.addItem("HFC R410A");
    		comboBoxRefrigerant.addItem("HFC R22");
    		comboBoxRefrigerant.addItem("HFO R1234ZE");
    		comboBoxRefrigerant.addItem("HFO R1233ZD");

    		comboBoxRefrigerant.addActionListener (new ActionListener () 
    		{
    			public void actionPerformed(ActionEvent e) 
    			{
    				int IsItemSelected  = 0;
    				IsItemSelected  = comboBoxRefrigerant.getSelectedIndex();

    				if (IsItemSelected  >= 0) 
    				{
    					String calFunc = comboBoxRefrigerant.getItemAt(comboBoxRefrigerant.getSelectedIndex()).toString();
    				    
        				// Code 0 shows the working-temperature controls for types 0, 1, 3 and 4;
        				// every other code hides them.
        				if (calFunc.compareTo("NH3") == 0) 
        				{
        					SelectedRefrigerantType = 0;
        					if(SelectedMechanicalType == 1 || SelectedMechanicalType == 0 ||SelectedMechanicalType == 3 || SelectedMechanicalType == 4)
        					{
        						tempOffsetComboBox.setVisible(true);
        						tempOffsetCheckBox.setVisible(true);
        						workingtemplabel.setVisible(true);
        					}
        				}
        				
        				else if (calFunc.compareTo("CO2") == 0) 
        				{
        					SelectedRefrigerantType = 1;
        					tempOffsetComboBox.setVisible(false);
        					tempOffsetCheckBox.setVisible(false);
        					workingtemplabel.setVisible(false);
        				}
        				
        				else if (calFunc.compareTo("OIL") == 0) 
        				{
        					SelectedRefrigerantType=2;
        					tempOffsetComboBox.setVisible(false);
        					tempOffsetCheckBox.setVisible(false);
        					workingtemplabel.setVisible(false);
        				}
        				
        				else if (calFunc.compareTo("HFC R134a") == 0) 
        				{
        					SelectedRefrigerantType=3;
        					tempOffsetComboBox.setVisible(false);
        					tempOffsetCheckBox.setVisible(false);		
        					workingtemplabel.setVisible(false);
        				}
        				else if (calFunc.compareTo("HFC R507") == 0) 
        				{
        					SelectedRefrigerantType=4;		
        					tempOffsetComboBox.setVisible(false);
        					tempOffsetCheckBox.setVisible(false);
        					workingtemplabel.setVisible(false);
        				}
        				else if (calFunc.compareTo("HFC R404A") == 0) 
        				{
        					SelectedRefrigerantType=5;		
        					tempOffsetComboBox.setVisible(false);
        					tempOffsetCheckBox.setVisible(false);
        					workingtemplabel.setVisible(false);
        				}
        				else if (calFunc.compareTo("HFC R407C") == 0) 
        				{
        					SelectedRefrigerantType=6;		
        					tempOffsetComboBox.setVisible(false);
        					tempOffsetCheckBox.setVisible(false);
        					workingtemplabel.setVisible(false);
        				}
        				else if (calFunc.compareTo("HFC R410A") == 0) 
        				{
        					SelectedRefrigerantType=7;	
        					tempOffsetComboBox.setVisible(false);
        					tempOffsetCheckBox.setVisible(false);
        					workingtemplabel.setVisible(false);
        				}
        				else if (calFunc.compareTo("HFC R22") == 0) 
        				{
        					SelectedRefrigerantType=8;	
        					tempOffsetComboBox.setVisible(false);
        					tempOffsetCheckBox.setVisible(false);
        					workingtemplabel.setVisible(false);
        				}
        				else if (calFunc.compareTo("HFO R1234ZE") == 0) 
        				{
        					SelectedRefrigerantType=9;	
        					tempOffsetComboBox.setVisible(false);
        					tempOffsetCheckBox.setVisible(false);
        					workingtemplabel.setVisible(false);
        				}
        				else if (calFunc.compareTo("HFO R1233ZD") == 0) 
        				{
        					SelectedRefrigerantType=10;	
        					tempOffsetComboBox.setVisible(false);
        					tempOffsetCheckBox.setVisible(false);
        					workingtemplabel.setVisible(false);
        				}	
        				
        				// CO2 with mechanical type 2 only offers the two smallest standpipe sizes
        				if(SelectedMechanicalType == 2)
        				{
        					if(SelectedRefrigerantType == 1)
        					{
		        				// Removing indices 6 down to 2 keeps the remaining positions valid
		        				// during removal and leaves only the two smallest sizes.
		        				int number = StandpipeSizecomboBox.getItemCount();
		        				if(number > 3) 
		        				{
		        					StandpipeSizecomboBox.removeItemAt(6);
		        					StandpipeSizecomboBox.removeItemAt(5);
		        					StandpipeSizecomboBox.removeItemAt(4);
			        				StandpipeSizecomboBox.removeItemAt(3);
		        					StandpipeSizecomboBox.removeItemAt(2);
		        				}
        					}
        					
        					else 
        					{
        						// Restoring inserts the five larger sizes back at indices 2..6
        						// when fewer than three remain.
        						int number = StandpipeSizecomboBox.getItemCount();
		        				if(number < 3) 
		        				{
		        					StandpipeSizecomboBox.insertItemAt("DN40 1½\"", 2);
		        					StandpipeSizecomboBox.insertItemAt("DN50 2\"", 3);		        					
		        					StandpipeSizecomboBox.insertItemAt("DN65 2½\"", 4);
			        				StandpipeSizecomboBox.insertItemAt("DN80 3\"", 5);
			        				StandpipeSizecomboBox.insertItemAt("DN100 4\"", 6);
		        				}
        					}
        				}
        				else 
        				{
        					int number = StandpipeSizecomboBox.getItemCount();
	        				if(number < 3) 
	        				{
	        					StandpipeSizecomboBox.insertItemAt("DN40 1½\"", 2);
	        					StandpipeSizecomboBox.insertItemAt("DN50 2\"", 3);		        					
	        					StandpipeSizecomboBox.insertItemAt("DN65 2½\"", 4);
		        				StandpipeSizecomboBox.insertItemAt("DN80 3\"", 5);
		        				StandpipeSizecomboBox.insertItemAt("DN100 4\"", 6);
	        				}
        				}
        				
        				// Choosing a refrigerant ticks its checkbox and marks the form as edited.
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
     * Ticking with code 0 shows the working-temperature controls; any other case hides them.
     */
    private JCheckBox getCheckBoxRefrigerant() 
    {
        if (checkBoxRefrigerant == null) 
        {  
        	checkBoxRefrigerant = new JCheckBox();
        	checkBoxRefrigerant.setBounds(new Rectangle(315, 203, 20, 20));
        	checkBoxRefrigerant.setVisible(false);
        	checkBoxRefrigerant.addActionListener (new ActionListener () 
        	{
    			public void actionPerformed(ActionEvent e) 
    			{
    				RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
    				if(RefrigerantFunctionSelected == true)
    				{
    					if(SelectedRefrigerantType == 0) 
    					{
    						tempOffsetComboBox.setVisible(true);
    						tempOffsetCheckBox.setVisible(true);
    						workingtemplabel.setVisible(true);
    					}
    					else 
    					{
    						tempOffsetComboBox.setVisible(false);
    						tempOffsetCheckBox.setVisible(false);
    						workingtemplabel.setVisible(false);
    					}
    				}
    				else 
    				{
    					tempOffsetComboBox.setVisible(false);
    					tempOffsetCheckBox.setVisible(false);
    					workingtemplabel.setVisible(false);
    				}
    			}
    		});
        }
        
        return checkBoxRefrigerant;
    }
    
    /**
     * Manual tick state for item 0x35.
     */
    private JCheckBox getCheckBoxMeasurementLength() 
    {
        if (checkBoxMeasurementLength == null) 
        {
        	checkBoxMeasurementLength = new JCheckBox();
        	checkBoxMeasurementLength.setBounds(new Rectangle(316, 251, 20, 20));
        	checkBoxMeasurementLength.setVisible(false);
        	checkBoxMeasurementLength.addActionListener (new ActionListener () 
        	{
    			public void actionPerformed(ActionEvent e) 
    			{
    				MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
    			}
    		});
        }
        return checkBoxMeasurementLength;
    }
    /**
     * Default 1000 mm. Every change validates, ticks the checkbox and marks the form as edited.
     */
    private JTextField getTextFieldMeasurementLength() 
    {

    	if (textFieldMeasurementLength == null) 
    	{

    		textFieldMeasurementLength = new JTextField();
    		textFieldMeasurementLength.setBounds(new Rectangle(190, 251, 60, 25));
    		textFieldMeasurementLength.setVisible(false);
    		textFieldMeasurementLength.setText("1000");
    		textFieldMeasurementLength.setToolTipText("<html>Enter the length in mm!<br>"
    		+ "<html>If mechanical part HBLT-A1 inch probe is selected, then calculate inch to mm before entering<br>"
    		+ "");

    		textFieldMeasurementLength.getDocument().addDocumentListener(new DocumentListener() 
    		{
    			@Override
    			public void changedUpdate(DocumentEvent e) 
    			{
    				ValidateVariable();
    				checkBoxMeasurementLength.setSelected(true);
    				MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
    				SettingFileLoaded = false;
    				SettingFileName.setText("-----------------------");
    			}

    			@Override
    			public void removeUpdate(DocumentEvent e) 
    			{
    				ValidateVariable();
    				checkBoxMeasurementLength.setSelected(true);
    				MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
    				SettingFileLoaded = false;
    				SettingFileName.setText("-----------------------");
    			}

    			@Override
    			public void insertUpdate(DocumentEvent e) {
    				ValidateVariable();
    				checkBoxMeasurementLength.setSelected(true);
    				MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
    				SettingFileLoaded = false;
    				SettingFileName.setText("-----------------------");
    			}
    		});

    	}
        return textFieldMeasurementLength;
    }
    /**
     * Caption of the offset calibration button.
     */
    private JLabel getOffsetCalibrateText(){
        if (offsetCalibrateText == null) 
        { 
            offsetCalibrateText = new JLabel();
            offsetCalibrateText.setText("Offset Calibrate:");
            offsetCalibrateText.setBounds(new Rectangle(25, 554, 145, 15));
            offsetCalibrateText.setBounds(190, 482, 100, 15);
        }
        return offsetCalibrateText;
    }
    
    private JButton getMaxCalPercentbutton() 
    {
        if (MaxCalPercentbutton == null) 
        {
        	MaxCalPercentbutton = new JButton("Calibrate known level");
        	MaxCalPercentbutton.setBounds(new Rectangle(20, 570, 177, 58));
        	MaxCalPercentbutton.setBounds(244, 322, 177, 58);
        	MaxCalPercentbutton.setVisible(false);
        	MaxCalPercentbutton.addActionListener(new ActionListener() 
        	{
        		public void actionPerformed(ActionEvent ev) 
        		{
        			if (serialPortHandler != null) 
        			{
        				// Stop polling and schedule sending the max cal value
        				SendMaxCalPercent = true;
        				// Polling and pending sends are stopped so the frame built 800 ms later
        				// goes out alone.
        				StopGetConfigurationsTimer();
        	        	StopNoReplyTimer();
        	        	timer5.cancel();
        	        	timer6.cancel();

        	        	TimerToDo(800,5);
        			}
        			else 
        			{
        				JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
        			}    
        		}
        	});
        }
        return MaxCalPercentbutton;
    }
    
    /**
     * Default 100 %. Edits only validate the field; the value is sent by its button, not by a
     * checkbox.
     */
    private JTextField getMaxCalPercentTextField(){
        if (MaxCalPercentTextField == null) 
        {
        	MaxCalPercentTextField = new JTextField();
        	MaxCalPercentTextField.setText("100");
        	MaxCalPercentTextField.setVisible(false);
        	MaxCalPercentTextField.setFont(new Font("Dialog", 0, 30));
        	MaxCalPercentTextField.setBounds(new Rectangle(20, 109, 60, 25));
        	MaxCalPercentTextField.setBackground(Color.WHITE);
        	MaxCalPercentTextField.setBounds(433, 322, 75, 58);
        	
        	MaxCalPercentTextField.getDocument().addDocumentListener(new DocumentListener() 
    		{
    			@Override
    			public void changedUpdate(DocumentEvent e) 
    			{
    				ValidateVariable();
    			}

    			@Override
    			public void removeUpdate(DocumentEvent e) 
    			{
    				ValidateVariable();
    			}

    			@Override
    			public void insertUpdate(DocumentEvent e) 
    			{
    				ValidateVariable();
    			}
    		});
        }
        return MaxCalPercentTextField;
    }

	/**
	 * Each type rebuilds the refrigerant list it supports and shows or hides the standpipe and
	 * working-temperature controls. Afterwards the type checkbox is ticked and the refrigerant
	 * checkbox cleared, since the previous refrigerant choice may not exist in the new list.
	 */
	private JComboBox<String> getMechanicalTypecomboBox() {
		if (MechanicalTypecomboBox == null) {
			MechanicalTypecomboBox = new JComboBox<String>();
			MechanicalTypecomboBox.setBounds(new Rectangle(190, 252, 60, 25));
			MechanicalTypecomboBox.setBounds(189, 152, 118, 25);
			MechanicalTypecomboBox.addItem("Probe sensor");
			MechanicalTypecomboBox.addItem("Wire sensor");
			MechanicalTypecomboBox.addItem("Flex probe sensor");
			MechanicalTypecomboBox.addItem("HBLT-A2 probe");
			MechanicalTypecomboBox.addItem("HBLT-A2 Inch probe");
			MechanicalTypecomboBox.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected = MechanicalTypecomboBox.getSelectedIndex();
					if (IsItemSelected >= 0) {
						String calFunc = MechanicalTypecomboBox.getItemAt(
								MechanicalTypecomboBox.getSelectedIndex()).toString();
						if (calFunc.compareTo("Probe sensor") == 0) {
							SelectedMechanicalType = 0;
							// removeAllItems and addItem fire the refrigerant listener, which
							// changes SelectedRefrigerantType; the selection ends on the first
							// item added.
							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("NH3");
							comboBoxRefrigerant.addItem("CO2");
							comboBoxRefrigerant.addItem("OIL");
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R507");
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R407C");
							comboBoxRefrigerant.addItem("HFC R410A");
							comboBoxRefrigerant.addItem("HFC R22");
							comboBoxRefrigerant.addItem("HFO R1234ZE");
							comboBoxRefrigerant.addItem("HFO R1233ZD");
							StandpipeSizecomboBox.setVisible(false);
							MeasuringPiperSize.setVisible(false);
							standpipeSizeCheckBox.setVisible(false);
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
							int number = StandpipeSizecomboBox.getItemCount();
							if(number < 3){
								StandpipeSizecomboBox.insertItemAt("DN40 1½\"", 2);
								StandpipeSizecomboBox.insertItemAt("DN50 2\"", 3);
								StandpipeSizecomboBox.insertItemAt("DN65 2½\"", 4);
								StandpipeSizecomboBox.insertItemAt("DN80 3\"", 5);
								StandpipeSizecomboBox.insertItemAt("DN100 4\"", 6);
							}
						} else if (calFunc.compareTo("Wire sensor") == 0) {
							SelectedMechanicalType = 1;
							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("NH3");
							comboBoxRefrigerant.addItem("OIL");
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R507");
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R407C");
							comboBoxRefrigerant.addItem("HFC R410A");
							comboBoxRefrigerant.addItem("HFC R22");
							comboBoxRefrigerant.addItem("HFO R1234ZE");
							comboBoxRefrigerant.addItem("HFO R1233ZD");
							// The standpipe controls appear only on newer firmware or in
							// simulation.
							if((versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1) || versionNumberAfter13012014Year >= 15
									|| (versionNumberAfter22052015Month >= 5 && versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Day >= 22) || versionNumberAfter22052015Year >= 15
									|| versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5 || simulateRights){
								StandpipeSizecomboBox.setVisible(true);
								MeasuringPiperSize.setVisible(true);
								standpipeSizeCheckBox.setVisible(true);
								if (SelectedRefrigerantType == 0) {
									tempOffsetComboBox.setVisible(true);
									tempOffsetCheckBox.setVisible(true);
									workingtemplabel.setVisible(true);
								}
							}
							int number = StandpipeSizecomboBox.getItemCount();
							if(number < 3){
								StandpipeSizecomboBox.insertItemAt("DN40 1½\"", 2);
								StandpipeSizecomboBox.insertItemAt("DN50 2\"", 3);
								StandpipeSizecomboBox.insertItemAt("DN65 2½\"", 4);
								StandpipeSizecomboBox.insertItemAt("DN80 3\"", 5);
								StandpipeSizecomboBox.insertItemAt("DN100 4\"", 6);
							}
						} else if (calFunc.compareTo("Flex probe sensor") == 0) {
							// The current refrigerant and its checkbox are saved before the
							// rebuild changes them. If the refrigerant was unticked, code 0, which
							// this list lacks, becomes 1. If it was ticked, the old code is
							// restored, and code 1 trims the standpipe list to two sizes,
							// resetting a larger size to index 0.
							SelectedMechanicalType = 2;
							int refTemp = SelectedRefrigerantType;
							boolean tempCheckRefrigerant = checkBoxRefrigerant.isSelected();
							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("CO2");
							comboBoxRefrigerant.addItem("OIL");
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R507");
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R407C");
							comboBoxRefrigerant.addItem("HFC R410A");
							comboBoxRefrigerant.addItem("HFC R22");
							comboBoxRefrigerant.addItem("HFO R1234ZE");
							comboBoxRefrigerant.addItem("HFO R1233ZD");
							if(tempCheckRefrigerant == false){
								checkBoxRefrigerant.setSelected(false);
								RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
								if (SelectedRefrigerantType == 0){
									SelectedRefrigerantType = 1;
								}
							}
							else{
								SelectedRefrigerantType = refTemp;
								if (SelectedRefrigerantType == 1){
									int number = StandpipeSizecomboBox.getItemCount();
									if(number >= 6){
										StandpipeSizecomboBox.removeItemAt(6);
										StandpipeSizecomboBox.removeItemAt(5);						
										StandpipeSizecomboBox.removeItemAt(4);
										StandpipeSizecomboBox.removeItemAt(3);
										StandpipeSizecomboBox.removeItemAt(2);
										if(SelectedStandpipeSize >= 2){
											SelectedStandpipeSize = 0;
										}
									}
								}
							}
							if((versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1) || versionNumberAfter13012014Year >= 15
									|| (versionNumberAfter22052015Month >= 5 && versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Day >= 22) || versionNumberAfter22052015Year >= 15
									|| versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5 || simulateRights){
								StandpipeSizecomboBox.setVisible(true);
								MeasuringPiperSize.setVisible(true);
								standpipeSizeCheckBox.setVisible(true);
								if (SelectedRefrigerantType == 0) {
									tempOffsetComboBox.setVisible(true);
									tempOffsetCheckBox.setVisible(true);
									workingtemplabel.setVisible(true);
								}
							}
									
						} else if (calFunc.compareTo("HBLT-A2 probe") == 0) {
							// Types 3 and 4 list only five refrigerants and hide the standpipe and
							// temperature controls.
							SelectedMechanicalType = 3;
							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("NH3");
							comboBoxRefrigerant.addItem("CO2");
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R22");
							StandpipeSizecomboBox.setVisible(false);
							MeasuringPiperSize.setVisible(false);
							standpipeSizeCheckBox.setVisible(false);
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						} else if (calFunc.compareTo("HBLT-A2 Inch probe") == 0) {
							SelectedMechanicalType = 4;
							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("NH3");
							comboBoxRefrigerant.addItem("CO2");
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R22");
							StandpipeSizecomboBox.setVisible(false);
							MeasuringPiperSize.setVisible(false);
							standpipeSizeCheckBox.setVisible(false);
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						MechanicalTypeCheckBox.setSelected(true);
						MechanicalTypeFunctionSelected = MechanicalTypeCheckBox.isSelected();
						checkBoxRefrigerant.setSelected(false);
						RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return MechanicalTypecomboBox;
	}

	/**
	 * Manual tick state for item 0x3A.
	 */
	private JCheckBox getMechanicalTypeCheckBox() {
		if (MechanicalTypeCheckBox == null) {
			MechanicalTypeCheckBox = new JCheckBox();
			MechanicalTypeCheckBox.setBounds(new Rectangle(135, 354, 20, 20));
			MechanicalTypeCheckBox.setBounds(315, 152, 20, 20);
			MechanicalTypeCheckBox
			.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					MechanicalTypeFunctionSelected = MechanicalTypeCheckBox.isSelected();
				}
			});
		}
		return MechanicalTypeCheckBox;
	}
	
    /**
     * Seven sizes, with the third preselected before the listener is attached. The listener maps
     * by text, so the code stays right after the list has been trimmed.
     */
    private JComboBox<String> getStandpipeSizecomboBox() {
        if (StandpipeSizecomboBox == null) {
            StandpipeSizecomboBox = new JComboBox<String>();
            StandpipeSizecomboBox.setBounds(new Rectangle(190, 252, 60, 25));
            StandpipeSizecomboBox.setBounds(190, 301, 118, 25);
            StandpipeSizecomboBox.setVisible(false);
            StandpipeSizecomboBox.addItem("DN25 1\"");
            StandpipeSizecomboBox.addItem("DN32 1½\"");
            StandpipeSizecomboBox.addItem("DN40 1½\"");
            StandpipeSizecomboBox.addItem("DN50 2\"");
            StandpipeSizecomboBox.addItem("DN65 2½\"");
            StandpipeSizecomboBox.addItem("DN80 3\"");
            StandpipeSizecomboBox.addItem("DN100 4\"");

            StandpipeSizecomboBox.setSelectedIndex(2);
            StandpipeSizecomboBox.addActionListener(new java.awt.event.ActionListener() { 

                public void actionPerformed(java.awt.event.ActionEvent e) {
                    int IsItemSelected = StandpipeSizecomboBox.getSelectedIndex();
                    if(IsItemSelected>=0)
                    {
                        String calFunc =StandpipeSizecomboBox.getItemAt(StandpipeSizecomboBox.getSelectedIndex()).toString();

                        if(calFunc.compareTo("DN25 1\"")==0)
                        {
                            SelectedStandpipeSize=0;
                        }
                        else if(calFunc.compareTo("DN32 1½\"")==0)
                        {
                            SelectedStandpipeSize=1;
                        }
                        else if(calFunc.compareTo("DN40 1½\"")==0)
                        {
                            SelectedStandpipeSize=2;
                        }
                        else if(calFunc.compareTo("DN50 2\"")==0)
                        {
                            SelectedStandpipeSize=3;
                        }
                        else if(calFunc.compareTo("DN65 2½\"")==0)
                        {
                            SelectedStandpipeSize=4;
                        }
                        else if(calFunc.compareTo("DN80 3\"")==0)
                        {
                            SelectedStandpipeSize=5;
                        }
                        else if(calFunc.compareTo("DN100 4\"")==0)
                        {
                            SelectedStandpipeSize=6;
                        }
                    standpipeSizeCheckBox.setSelected(true);
                    StandPipeSizeSelected=standpipeSizeCheckBox.isSelected();
                    SettingFileLoaded=false;
                    SettingFileName.setText("-----------------------");
                    }
                }
            
            });
        }
        return StandpipeSizecomboBox;
    }

    /**
     * Manual tick state for item 0x3C; hidden until a type that needs it is chosen.
     */
    private JCheckBox getStandpipeSizeCheckBox() {
        if (standpipeSizeCheckBox == null) {
            standpipeSizeCheckBox = new JCheckBox();
            standpipeSizeCheckBox.setBounds(new Rectangle(135, 304, 20, 20));

            standpipeSizeCheckBox.setBounds(316, 304, 20, 20);
            standpipeSizeCheckBox.setVisible(false);
            standpipeSizeCheckBox.addActionListener(new java.awt.event.ActionListener() { 

                public void actionPerformed(java.awt.event.ActionEvent e) {
                    StandPipeSizeSelected=standpipeSizeCheckBox.isSelected();
                }

            });
        }
        return standpipeSizeCheckBox;
    }

    /**
     * Requests temperature calibration (item 0x16) in a frame built 800 ms later.
     */
    private JButton getTempCalButton() {
        if (TempCalButton == null) {
            TempCalButton = new JButton();
            TempCalButton.setText("Set temp. cal.");
            TempCalButton.setBounds(new Rectangle(257, 40, 192, 23));
            TempCalButton.setBounds(25, 499, 122, 25);

            TempCalButton.addActionListener(new java.awt.event.ActionListener() { 

                public void actionPerformed(java.awt.event.ActionEvent e) {
                    TempCalSeleceted=true;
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
     * Requests offset calibration (item 0x37) in a frame built 800 ms later.
     */
    private JButton getOffsetCalbutton() {
        if (OffsetCalbutton == null) {
            OffsetCalbutton = new JButton();
            OffsetCalbutton.setText("Set offset cal.");
            OffsetCalbutton.setBounds(new Rectangle(257, 40, 192, 23));
            OffsetCalbutton.setBounds(190, 498, 122, 25);
            OffsetCalbutton.addActionListener(new java.awt.event.ActionListener() { 

                public void actionPerformed(java.awt.event.ActionEvent e) {
                    offsetCalibrateFunctionSelected=true;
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
     * Default 0 mm. Every change validates, ticks the checkbox and marks the form as edited.
     */
    private JTextField getOffsetTextField() {
        if (OffsetTextField == null) {
            OffsetTextField = new JTextField();
            OffsetTextField.setText("0");
            OffsetTextField.setBounds(new Rectangle(25, 302, 60, 25));

            OffsetTextField.setBounds(362, 251, 60, 25);
            OffsetTextField.setVisible(false);
            OffsetTextField.getDocument().addDocumentListener(new DocumentListener() {  

            public void changedUpdate(DocumentEvent e) {
                ValidateVariable();
                OffsetcheckBox.setSelected(true);
                OffsetLength100Seleceted=OffsetcheckBox.isSelected();
                SettingFileLoaded=false;
                SettingFileName.setText("-----------------------");
            }


            public void removeUpdate(DocumentEvent e) {
                ValidateVariable();
                OffsetcheckBox.setSelected(true);
                OffsetLength100Seleceted=OffsetcheckBox.isSelected();

                SettingFileLoaded=false;
                SettingFileName.setText("-----------------------");
            }


            public void insertUpdate(DocumentEvent e) {
                ValidateVariable();
                OffsetcheckBox.setSelected(true);
                OffsetLength100Seleceted=OffsetcheckBox.isSelected();
                SettingFileLoaded=false;
                SettingFileName.setText("-----------------------");

            }


            });


        }
        return OffsetTextField;
    }

    /**
     * Manual tick state for item 0x3D.
     */
    private JCheckBox getOffsetcheckBox() {
        if (OffsetcheckBox == null) {
            OffsetcheckBox = new JCheckBox();
            OffsetcheckBox.setBounds(new Rectangle(135, 354, 20, 20));

            OffsetcheckBox.setBounds(481, 251, 20, 20);
            OffsetcheckBox.setVisible(false);
            OffsetcheckBox.addActionListener(new java.awt.event.ActionListener() { 

                public void actionPerformed(java.awt.event.ActionEvent e) {
                    OffsetLength100Seleceted=OffsetcheckBox.isSelected();
                }
            });
        }
        return OffsetcheckBox;
    }

    /**
     * Counts good frames from a different sensor ID. The first is tolerated; from the second on,
     * polling stops and the window closes 150 ms later via timer1.
     */
    private void closeFrame()
    {
        if(NotForThisSensorCounter>=1)
        {
            StopGetConfigurationsTimer();
            StopNoReplyTimer();
            TimerToDo(150,1);
        }
        NotForThisSensorCounter++;
    }

    /**
     * Posts the same closing event a user's close click would.
     */
    private void SendWindowsCloseEvent()
    {
        this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Maps each entry to a 16-bit ID kept in SelectedSensorIDValue. Ticking sends it as item 0x61,
     * which also sets the mechanical type as SendSetConfiguration does.
     */
    private JComboBox<String> getSensorIDcomboBox() {
        if (SensorIDcomboBox == null) {
            SensorIDcomboBox = new JComboBox<String>();
            SensorIDcomboBox.setBounds(new Rectangle(190, 202, 70, 25));

            SensorIDcomboBox.setBounds(25, 549, 142, 25);
            SensorIDcomboBox.addItem("HBProduction");
            SensorIDcomboBox.addItem("HBLC");
            SensorIDcomboBox.addItem("HBDX");
            SensorIDcomboBox.addItem("HBCP");
            SensorIDcomboBox.addItem("HBDF");
            SensorIDcomboBox.addItem("HBLT-Wire");
            SensorIDcomboBox.addItem("HBLT-Wire-Rayen");
            SensorIDcomboBox.addItem("RF05-2_Wire_Level");
            SensorIDcomboBox.addItem("RF05-2_Wire_DX");
            SensorIDcomboBox.addItem("RF05-2_Wire_Switch");

            SensorIDcomboBox.addActionListener(new java.awt.event.ActionListener() { 

                public void actionPerformed(java.awt.event.ActionEvent e) {
                    int IsItemSelected = SensorIDcomboBox.getSelectedIndex();
                    if(IsItemSelected>=0)
                    {
                        
                        String calFunc =SensorIDcomboBox.getItemAt(SensorIDcomboBox.getSelectedIndex()).toString();

                        if(calFunc.compareTo("HBProduction")==0)
                        {
                            SelectedSensorIDValue=0x8088;
                        }
                        else if(calFunc.compareTo("HBLC")==0)
                        {
                            SelectedSensorIDValue=0x8030;
                        }
                        else if(calFunc.compareTo("HBDX")==0)
                        {
                            SelectedSensorIDValue=0x8060;
                        }
                        else if(calFunc.compareTo("HBCP")==0)
                        {
                            SelectedSensorIDValue=0x8070;
                        }
                        else if(calFunc.compareTo("HBDF")==0)
                        {
                            SelectedSensorIDValue=0x8080;
                        }
                        else if(calFunc.compareTo("HBLT-Wire")==0)
                        {
                            SelectedSensorIDValue=0x8090;
                        }
                        else if(calFunc.compareTo("HBLT-Wire-Rayen")==0)
                        {
                            SelectedSensorIDValue=0x8091;
                        }
                        else if(calFunc.compareTo("RF05-2_Wire_Level")==0)
                        {
                            SelectedSensorIDValue=0x80A1;
                        }
                        else if(calFunc.compareTo("RF05-2_Wire_DX")==0)
                        {
                            SelectedSensorIDValue=0x80A2;
                        }
                        else if(calFunc.compareTo("RF05-2_Wire_Switch")==0)
                        {
                            SelectedSensorIDValue=0x80A3;
                        }

                        SensorIDcheckBox.setSelected(true);
                        SensorIDSelected=SensorIDcheckBox.isSelected();
                        SettingFileLoaded=false;
                        SettingFileName.setText("-----------------------");
                    }
                }
            
            });
        }
        return SensorIDcomboBox;
    }

    /**
     * Manual tick state for item 0x61.
     */
    private JCheckBox getSensorIDcheckBox() {
        if (SensorIDcheckBox == null) {
            SensorIDcheckBox = new JCheckBox();
            SensorIDcheckBox.setBounds(new Rectangle(134, 151, 20, 20));

            SensorIDcheckBox.setBounds(166, 549, 20, 20);
            SensorIDcheckBox.addActionListener(new java.awt.event.ActionListener() { 

                public void actionPerformed(java.awt.event.ActionEvent e) {
                    SensorIDSelected=SensorIDcheckBox.isSelected();
                }

            });
        }
        return SensorIDcheckBox;
    }

    /**
     * Default 0 mm. Every change validates, ticks the checkbox and marks the form as edited.
     */
    private JTextField getOffsetMinimumTextField() {
        if (OffsetMinimumTextField == null) {
            OffsetMinimumTextField = new JTextField();
            OffsetMinimumTextField.setText("0");
            OffsetMinimumTextField.setVisible(false);
            OffsetMinimumTextField.setBounds(new Rectangle(25, 302, 60, 25));

            OffsetMinimumTextField.setBounds(362, 301, 60, 25);
            OffsetMinimumTextField.getDocument().addDocumentListener(new DocumentListener() {  

                public void changedUpdate(DocumentEvent e) {
                    ValidateVariable();
                    OffsetMinimumcheckBox.setSelected(true);
                    OffsetMinimumLengthSeleceted=OffsetMinimumcheckBox.isSelected();
                    SettingFileLoaded=false;
                    SettingFileName.setText("-----------------------");
                }


                public void removeUpdate(DocumentEvent e) {
                    ValidateVariable();
                    OffsetMinimumcheckBox.setSelected(true);
                    OffsetMinimumLengthSeleceted=OffsetMinimumcheckBox.isSelected();
                    SettingFileLoaded=false;
                    SettingFileName.setText("-----------------------");
                }


                public void insertUpdate(DocumentEvent e) {
                    ValidateVariable();
                    OffsetMinimumcheckBox.setSelected(true);
                    OffsetMinimumLengthSeleceted=OffsetMinimumcheckBox.isSelected();
                    SettingFileLoaded=false;
                    SettingFileName.setText("-----------------------");
                }


                });

        }
        return OffsetMinimumTextField;
    }

    /**
     * Manual tick state for item 0x41.
     */
    private JCheckBox getOffsetMinimumcheckBox() {
        if (OffsetMinimumcheckBox == null) {
            OffsetMinimumcheckBox = new JCheckBox();

            OffsetMinimumcheckBox.setBounds(new Rectangle(135, 354, 20, 20));
            OffsetMinimumcheckBox.setVisible(false);

            OffsetMinimumcheckBox.setBounds(481, 306, 20, 20);
            OffsetMinimumcheckBox.addActionListener(new java.awt.event.ActionListener() { 

                public void actionPerformed(java.awt.event.ActionEvent e) {
                    OffsetMinimumLengthSeleceted=OffsetMinimumcheckBox.isSelected();
                }
            });
        }
        return OffsetMinimumcheckBox;
    }

	
	/**
	 * Eleven ranges. The index is sent as item 0x42 and also reduces the code-0 span.
	 */
	private JComboBox<String> getTempOffsetComboBox() 
	{
		if (tempOffsetComboBox == null) 
		{
			tempOffsetComboBox = new JComboBox<String>();
			tempOffsetComboBox.setBounds(new Rectangle(25, 154, 106, 25));
			tempOffsetComboBox.setBounds(361, 152, 106, 25);
			tempOffsetComboBox.addItem("-60 - -40°C");
			tempOffsetComboBox.addItem("-40 - -30°C");
			tempOffsetComboBox.addItem("-30 - -20°C");
			tempOffsetComboBox.addItem("-20 - -10°C");
			tempOffsetComboBox.addItem("-10 - 0°C");
			tempOffsetComboBox.addItem("0 - 10°C");
			tempOffsetComboBox.addItem("10 - 20°C");
			tempOffsetComboBox.addItem("20 - 30°C");
			tempOffsetComboBox.addItem("30 - 40°C");
			tempOffsetComboBox.addItem("40 - 50°C");
			tempOffsetComboBox.addItem("50 - 60°C");
			
			tempOffsetComboBox.setVisible(false);

			tempOffsetComboBox.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					int IsItemSelected = tempOffsetComboBox.getSelectedIndex(); //get selected index
					if (IsItemSelected >= 0) 
					{
						String calFunc = tempOffsetComboBox.getItemAt(tempOffsetComboBox.getSelectedIndex()).toString();
						
						if(calFunc.compareTo("-60 - -40°C") == 0)
						{
							SelectedtempOffsetRange = 0;
						}	
						else if(calFunc.compareTo("-40 - -30°C") == 0)
						{
							SelectedtempOffsetRange = 1;
						}
						else if(calFunc.compareTo("-30 - -20°C") == 0)
						{
							SelectedtempOffsetRange = 2;
						}
						else if(calFunc.compareTo("-20 - -10°C") == 0)
						{
							SelectedtempOffsetRange = 3;
						}
						else if(calFunc.compareTo("-10 - 0°C") == 0)
						{
							SelectedtempOffsetRange = 4;
						}
						else if(calFunc.compareTo("0 - 10°C") == 0)
						{
							SelectedtempOffsetRange = 5;
						}
						else if(calFunc.compareTo("10 - 20°C") == 0)
						{
							SelectedtempOffsetRange = 6;
						}
						else if(calFunc.compareTo("20 - 30°C") == 0)
						{
							SelectedtempOffsetRange = 7;
						}
						else if(calFunc.compareTo("30 - 40°C") == 0)
						{
							SelectedtempOffsetRange = 8;
						}
						else if(calFunc.compareTo("40 - 50°C") == 0)
						{
							SelectedtempOffsetRange = 9;
						}
						else if(calFunc.compareTo("50 - 60°C") == 0)
						{
							SelectedtempOffsetRange = 10;
						}

						tempOffsetCheckBox.setSelected(true);
						tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return tempOffsetComboBox;
	}
	
	/**
	 * Manual tick state for item 0x42.
	 */
	private JCheckBox getTempOffsetCheckBox() 
	{
		if (tempOffsetCheckBox == null) 
		{
			tempOffsetCheckBox = new JCheckBox();
			tempOffsetCheckBox.setBounds(new Rectangle(151, 154, 20, 20));
			tempOffsetCheckBox.setBounds(481, 152, 20, 20);
			tempOffsetCheckBox.setVisible(false);

			tempOffsetCheckBox.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
				}
			});
		}
		return tempOffsetCheckBox;
	}
	
	/**
	 * Simulation mode: shows every setting control without a sensor, then hides the admin-only
	 * ones unless AdministratorRights is set.
	 */
	private void ShowAllParameters()
	{
		SensorIDcomboBox.setVisible(true);
		SensorIDcheckBox.setVisible(true);
		sensorIDlabel.setVisible(true);
		
		MaxCalPercentbutton.setVisible(true);
		MaxCalPercentTextField.setVisible(true);
		CalMaxLabel.setVisible(true);
		
		// InvertedOutput is only touched when it exists.
		if (InvertedOutput != null)
			InvertedOutput.setVisible(true);
		offsetCalibrateText.setVisible(true);
		OffsetCalbutton.setVisible(true);		
		OffsetLength.setVisible(true);	
		OffsetTextField.setVisible(true);
		OffsetcheckBox.setVisible(true);
		
		OffsetMinimumTextField.setVisible(true);	
		OffsetLengthMinimum.setVisible(true);	
		OffsetMinimumcheckBox.setVisible(true);
		
		StandpipeSizecomboBox.setVisible(true);
		MeasuringPiperSize.setVisible(true);
		standpipeSizeCheckBox.setVisible(true);
		
		MechanicalTypecomboBox.setVisible(true);
		MechanicalTypeCheckBox.setVisible(true);
		sensorMechanicaltype.setVisible(true);
		
		textRefrigerant.setVisible(true);
		comboBoxRefrigerant.setVisible(true); //combobox - Refrigerant
		checkBoxRefrigerant.setVisible(true); //CheckBox - Refrigerant
		
		textFieldMeasurementLength.setVisible(true);
		checkBoxMeasurementLength.setVisible(true);
		TextMeasurementLength.setVisible(true);
		
		tempOffsetComboBox.setVisible(true);
		tempOffsetCheckBox.setVisible(true);
		workingtemplabel.setVisible(true);
		
		if(AdministratorRights == false)
		{
			offsetCalibrateText.setVisible(false);
			OffsetCalbutton.setVisible(false);
			SensorIDcomboBox.setVisible(false);
			SensorIDcheckBox.setVisible(false);						
			sensorIDlabel.setVisible(false);
		}
	}
	
	/**
	 * Sends calibration start (0x39, sub-code 0) with value 100 in a frame built 800 ms later.
	 */
	private JButton getStartZeroCal() 
	{
		if(StartZeroCal == null) 
		{
			StartZeroCal = new JButton("Zero calibration");
			StartZeroCal.setBounds(new Rectangle(20, 570, 177, 58));
			StartZeroCal.setBounds(20, 322, 177, 58);
			
			StartZeroCal.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					if(serialPortHandler != null)
					{
						StartHBDXCalibration = true;
						StartHBDXCalZeroOrMaxCal = 100;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800,5);
					}
					else
					{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
					
				}
			});
		}			
		return StartZeroCal;
	}

	/**
	 * Starts as "mA input function:"; the first refresh relabels it.
	 */
	private JLabel getSelectTempCompensate()
	{
		if(selectTempCompensate == null)
		{
			selectTempCompensate = new JLabel();
			selectTempCompensate.setText("mA input function:");
			selectTempCompensate.setBounds(new Rectangle(20, 233, 164, 15));
			selectTempCompensate.setBounds(362, 182, 155, 15);
		}			
		return selectTempCompensate;
	}
	/**
	 * Starts with "Remote setpoint" and "Temp. offset"; a refresh replaces the first with "Not
	 * active". Both first-entry names mean off (0 in item 0x4D), and "Temp. offset" means on.
	 */
	private JComboBox<String> getSelectTempCompComboBox()
	{
		if (selectTempCompComboBox == null) 
		{
			selectTempCompComboBox = new JComboBox<String>();
			selectTempCompComboBox.setBounds(new Rectangle(25, 49, 60, 25));
			selectTempCompComboBox.setBounds(361, 202, 106, 25);
			selectTempCompComboBox.addItem	("Remote setpoint");
			selectTempCompComboBox.addItem	("Temp. offset");
			selectTempCompComboBox.setSelectedIndex(0);
			selectTempCompComboBox.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					int IsItemSelected = selectTempCompComboBox.getSelectedIndex(); //get selected index
					if (IsItemSelected >= 0) 
					{
						String calFunc = selectTempCompComboBox.getItemAt(selectTempCompComboBox.getSelectedIndex()).toString();
						
						if(calFunc.compareTo("Temp. offset") == 0)
						{
							SelectedTempComOn_Off = true;
						}	
						else if(	   (calFunc.compareTo("Remote setpoint") == 0) 
									|| (calFunc.compareTo("Not active") == 0) )
						{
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
	 * Manual tick state for item 0x4D.
	 */
	private JCheckBox getSelectTempCompCheckBox() 
	{
		if (selectTempCompCheckBox == null) 
		{
			selectTempCompCheckBox = new JCheckBox();
			selectTempCompCheckBox.setBounds(new Rectangle(756, 316, 20, 20));
			selectTempCompCheckBox.setBounds(481, 207, 20, 20);
			
			selectTempCompCheckBox.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) { 
					TempCompFunctionSelected = selectTempCompCheckBox.isSelected();
				}
			});
		}
		return selectTempCompCheckBox;
	}
}
