/*
 * Swing window that configures a sensor over a serial link. It polls the sensor for its
 * configuration, decodes each reply into the form fields, and sends changed settings, calibration
 * requests or a full default set back as checksummed frames. Eight one-shot java.util.Timer fields
 * drive all traffic: timer2 and timer3 form the poll loop (build the request, then send it 40 ms
 * later), timer4 counts missing replies, timer5 and timer6 delay a save or reset by 800 ms, timer0
 * sends a built frame 40 ms after a lone 0x02 byte, timer1 closes the window, and timer7 resets
 * the receiver after 50 ms without bytes. Incoming bytes pass through the UartCallbackInterface
 * built in the constructor, which assembles frames and hands those carrying ID 32931 to
 * UpdateSettings. Boolean flags, mostly copied from checkboxes and set by document listeners,
 * decide which settings SendSetConfiguration puts in a frame. Version fields decoded from each
 * reply choose scaling and limits.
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import javax.swing.DefaultComboBoxModel;
import java.io.OutputStream;
import java.awt.EventQueue;
import java.awt.GridBagLayout;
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
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import javax.swing.ToolTipManager;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

/**
 * Fields and methods used here without a declaration, such as serialPortHandler, payloadData,
 * simulateRights, administratorRights, WithoutAutomaticallyUpdate, outputStreamFailCounter,
 * SelectedSensorIDValue and connectedSensorID, come from HBToolBase. The number 32931 given to its
 * constructor equals the ID bytes 0xA3, 0x80 that every frame here carries.
 */
public class HB_2Wire_Switch extends HBToolBase {
	
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel = null;
	/*
	 * GUI defined Fields for parameters and variables
	 * These corresponds to variables in the transmitter
	 */
	
	private JPanel commandPanel;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel6 = null;
	private JPanel jPanel1 = null;
	private JButton jButton3 = null;
	private JTextField jTextPaneAlarmHysterese;
	private JLabel AlarmSetting;
	private JLabel AlarmDelay;
	private JLabel AlarmHysterese;
	private JLabel sensorIDlabel;
	private JTextField jTextPaneAlarmDelay;	
	private JTextField jTextPaneAlarmSetting;
	/**
	 * True from a successful settings-file load until an edit of a listened field, a relay or
	 * sensor ID combo change, or a press of Show sensor settings. While it is true, replies do not
	 * overwrite the zero, span or COM values, no refresh is armed after a send, and each save also
	 * sends the loaded zero and span.
	 */
	boolean SettingFileLoaded;
	String settingFileLoadedName;
	
	private JLabel SoftwareVersion;
	boolean SettingRequiredLevelSelected;
	boolean OilCycleSelected;
	boolean PBandSelected;
	boolean IFactorSelected;
	/**
	 * When true, the reply that brings countDownForSync to zero copies the sensor values into the
	 * basic-setting fields. That reply then clears this flag and restores the button colour.
	 */
	boolean ShowConfigurationSelected;
	/**
	 * Number of configuration replies still to pass before a pending refresh fills the fields. It
	 * is set to 2 after a send or a lost sensor: the first reply lowers it to 1 and the second
	 * lowers it to 0 and refreshes.
	 */
	int countDownForSync;
	boolean OilValveOpenTimeSelected;
	boolean AlarmSettingsSelected;
	boolean AlarmDelaySelected;
	boolean AlarmNumberOilCycleSeleceted;
	boolean FilterFunctionConstSelected;
	boolean AlarmDelaySeleceted;
	boolean OffsetLength100Seleceted;
	
	boolean OffsetMinimumLengthSeleceted;
	
	boolean SelectedCalibrationFunction; //Calibration Function
	
	boolean tempOffsetFunctionSelected; //temp and offset adjusted function
	int SelectedtempOffsetRange; // Selected offsetRange
	int SelectedRefrigerantType;
    int SelectedStandpipeSize = 2;
	int SelectedMechanicalType;
	int SelectedMeasurementLength;
	boolean SelectedOffsetCal;
	
	int SelectedControlOutput;
	boolean SelectedOutputRange;
    int SelectedRMSCurrentValue = 2;
    int SelectedHoldingCurrentValue = 2;
	
	boolean CalibrationFunctionSelected; //Calibration Function
	boolean RefrigerantFunctionSelected; // Refrigerant Function
	boolean StandPipeSizeSelected;
	boolean MechanicalTypeFunctionSelected;
	boolean MeasurementLengthFunctionSelected;
    boolean SelectedHighLowAlarm = true;
	boolean SelectedAnalogDigitalOutput;
	boolean SettingHighLowAlarmSelected;
	boolean SettingAnalogOrDigitalOutputSelected;
	
	boolean SelectedAlarmRelayFunction; // Alarm relay function
	boolean AlarmRelayFunctionSelected; // Alarm relay function
	
	boolean RMSCurrentSelected;
	boolean SensorIDSelected; // Selected SensorID in tool by combobox
	boolean StepperMotorHoldingCurrentSelected; // Current power limit in holding mode
	boolean HomeRecalTimeSelected;
	boolean StepMotorStepsSelected;
	boolean StepMotorSpeedSelected;
	boolean SelectedRunInSignal;
	boolean RunInSignalSelected;
    boolean SelectedControlLevelMode = true;
	boolean SelectedLEDIndication;
	boolean SelectedOutpurDirectionMode;
	boolean ControlLevelModeSelected;
	boolean OutputDirectionModeSelected;
	boolean ControlOutputSelected;
	boolean LEDIndicationSelected;
	boolean OutputRangeSelected;
	boolean ControlOuputSettingSelected;
	boolean HBCPLowLimitAlarmSelected;
    boolean SelectedLevelDetection = true;
	boolean LevelDetectionSelected;
	
	boolean AlarmHystereseSelected;
	boolean SettingDigital2AlamSelected;
	boolean SettingDigital2HystSelected;
	boolean SelectedTempComOn_Off;
	boolean RampFunctionSelected;
	
	boolean ValveFilterSelected;
	boolean ValveFilterCloseSelected;
	
	boolean MinimumValveOpeningSelected;
	boolean MaximumValveOpeningSelected;
	boolean offsetCalibrateFunctionSelected;
	boolean OilSeparatorAlarmDelaySelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	
	
	boolean TempCalSeleceted;    // temp cal selected for sync purpose
	boolean TempCompFunctionSelected;
	/**
	 * One-off request: the next SendSetConfiguration sends code 'i' with SimulateRunInActive as
	 * its value, then clears this flag. ThisIsNewHWWeAreTalkingTo(false) clears both fields when
	 * the sensor is lost.
	 */
	boolean SimulateRunIn;
	int SimulateRunInActive;
	
	private JCheckBox jAlarmHystereseCheckBox;
	private JCheckBox jAlarmDelayCheckBox;
	private JCheckBox jAlarmSettingCheckBox;
	private JCheckBox SendZeroSpanValueCheckBox;
	private JLabel jLabelPicture = null;
	private JTextPane jTextPane = null;
	private JProgressBar jProgressBarProcent = null;
    /**
     * Used only to reach Color's static constants, as in color.RED and color.BLACK; the value it
     * holds plays no part.
     */
    private Color color = new Color(0xFF);
    /**
     * Replaced in initialize with the Show sensor settings button's own background. UpdateSettings
     * restores that colour after the refresh the button asked for.
     */
    private Color DefaultColor = new Color(0xFF);
	private JPanel jPanelText = null;
	private JLabel SetConfiguration = null;
    /**
     * Outgoing frame buffer shared by SendSetConfiguration, SendResetToDefault and SendTheMessage.
     * The layout is STX, two ID bytes, payload length, payload, two checksum bytes. A frame is
     * therefore payloadlength + 6 bytes, and a payload can hold at most 94 bytes.
     */
    Byte[] serialMsg = new Byte[100];
    /**
     * Get-configuration frame built by GetReadyToSendTheConfiguration and written by
     * SendGetConfiguration. With its single payload byte 0x21 it is 7 bytes long.
     */
    Byte[] serialGetConfMsg = new Byte[100];
	/**
	 * Set while serialMsg is built and read again by SendTheMessage 40 ms later to know how many
	 * bytes to write. It must keep its value between the two steps.
	 */
	int payloadlength;
	/**
	 * Payload size of serialGetConfMsg, always 1 after GetReadyToSendTheConfiguration, so
	 * SendGetConfiguration writes 7 bytes.
	 */
	int Configpayloadlength;
	
	/**
	 * One-shot timers. TimerToDo replaces a timer with a fresh Timer on each use, because a
	 * cancelled java.util.Timer cannot schedule again. See TimerToDo for the task each number
	 * runs.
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
	private JPanel jHBLCSettings;
	private JPanel jHBLCCommunicationSetting;
	
	boolean FadeoutSendButtonSettingRequiredLevel;
	boolean FadeoutSendButtonCOMNegValue;
	boolean FadeoutSendButtonCOMPosValue;
	
	boolean FadeoutSendButtonStepMotorStepValue;
	boolean FadeoutSendButtonStepMotorHomeRecalTimeValue;
	boolean FadeoutSendButtonRampFunctionValue;
	boolean FadeoutSendButtonValveFunctionValue;
	boolean FadeoutSendButtonValveCloseFunctionValue;
	boolean FadeoutSendButtonMaxCalFunctionValue;
	boolean FadeoutSendButtonStepMotorSpeedValue;
	boolean FadeoutSendButtonPBand;
	boolean FadeoutSendButtonAlarmSettingHL;
	boolean FadeoutSendButtonAlarmHysterese;
	boolean FadeoutSendButtonAlarmDelay;
	boolean FadeoutSendButtonFilterConstant;
	boolean FadeoutSendButtonMinimumValveOpen;
	boolean FadeoutSendButtonMaximumValveOpen;
	boolean FadeoutSendButtonHBCPLowLimitAlarm;
	boolean FadeoutSendButtonOffsetAdjInput;
	boolean FadeoutSendButtonControlOutput;
	boolean FadeoutSendButtonAnalogDigitalHyst;
	boolean FadeoutSendButtonAnalogDigitalSetpoint;
	boolean FadeoutSendButtonIFactor;
	
	
	
	
	boolean SendHBDXZeroAndSpanCalibrationValues;
	boolean SendMaxCalPercent;       // Percent max cal
	boolean SendZeroSpanCalSelected; // combobox selection
	
	private JLabel SetDefaultConfiguration;
	private JButton jButtonSetToDeafault;
	
	
	/**
	 * One chooser shared by the save and load buttons. Each use first clears its filters and
	 * selected file, then adds the text-file filter.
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
	 * Number of consecutive failed writes that triggers HandleOutputStreamError; the constructor
	 * sets it to 2. Every successful write sets outputStreamFailCounter back to 0.
	 */
	int gOutputStreamFailNumber;
	
	int SelectedZoomFactor;
	
	int unknownFailCounter;
	int gUnknownSensorFailCounter_c;
	
	//Timer for responses 
	int gDefaultMissingResponse_c;
	/**
	 * Countdown of unanswered get-configuration requests, used by Timer4ToDoTask. It restarts at
	 * gDefaultMissingResponse_c (2) when a configuration reply arrives or when the sensor is
	 * declared lost.
	 */
	int missingResponse;	
	
	//Measuremnet and sending table, sensorID is selectable 
	int SensorIDInitial_c;
	
	//UART receive state machine
	int WAIT_STX; 
    /**
     * Receive states 0 to 4 are assigned in the constructor. The callback's switch uses the
     * literal values 0 to 4 as case labels, so these assignments and the labels must stay equal.
     */
    int GET_SENSOR_ID;
	int GET_PAYLOAD_LENGHT;
	int GET_DATA;
	int VALIDATE_CHECKSUM;
	/**
	 * Current receive state. Only the callback and resetUartStateMachine change it.
	 */
	int RecieveMsgState;
	/**
	 * Payload bytes still expected in GET_DATA. It counts down to zero; the byte that arrives at
	 * zero is the checksum low byte.
	 */
	int payloadUartLenght;
	/**
	 * Next write index into payloadData. Once the payload is complete it points at the stored
	 * checksum low byte.
	 */
	int dataCounter;
	/**
	 * Running 16-bit sum of inverted bytes over the ID, length and payload bytes of the frame
	 * being received. The two checksum bytes and STX are not included.
	 */
	int checkSum;
	/**
	 * Counts down over the two ID bytes; starting at SensorIDInitial_c (1), the first byte gives
	 * the low half and the second the high half.
	 */
	int sensorIDCount;
	/**
	 * Sensor ID assembled from the two ID bytes. It is copied to connectedSensorID when a frame's
	 * checksum matches.
	 */
	int sensorID;
	/**
	 * Value shown on the diagnostic progress bar before the first reply (50).
	 */
	int progressProcentCount;
	int progressProcentDirection;
	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JTextField textFieldActualMeas;
	
	//Firmware version thresholds
	int versionNumberAfter23042012Year;
	/**
	 * Day, month and year bytes read from one reply, each group at the offsets a firmware
	 * generation uses for its version. The version tests in UpdateProgressProcentBar,
	 * SendSetConfiguration, ValidateVariable and SendResetToDefault compare these raw values, for
	 * example a year field of 18 with a month field of 4 or more. With no reply yet they are all
	 * 0, which every test treats as older firmware.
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
	
	/**
	 * Last alarm setting parsed by ValidateVariable. The hysteresis check later in the same call
	 * requires hysteresis to be at most this value minus 5.
	 */
	int alarmSettingHL;	
	
	private JLabel CalMaxLabel;
	/**
	 * Valid frames received from another sensor ID since the last own-ID reply. closeFrame closes
	 * the window when this count is already 1 or more.
	 */
	int NotForThisSensorCounter;
	/**
	 * Copy of the flag last passed to enableAdministratorRights, read by ShowAllParameters.
	 * Sending and file code read the inherited administratorRights instead.
	 */
	boolean AdministratorRights;
	
	/**
	 * Receive handler built in the constructor and registered with serialPortHandler in
	 * onActivate.
	 */
	private UartCallbackInterface Callback;
	
	/**
	 * Sends the frame waiting in serialMsg. It is scheduled 40 ms after SendSetConfiguration or
	 * SendResetToDefault writes a lone 0x02 byte.
	 */
	class Timer0ToDoTask extends TimerTask {
		@Override
		public void run() {
  		  	// Cancelling the owning timer lets its thread end once this task returns; the task
  		  	// itself still runs to completion.
  		  	timer0.cancel();//Terminate the Timer thread
    		SendTheMessage();
    	}
	}
	
	/**
	 * Closes the window; closeFrame schedules it 150 ms ahead.
	 */
	class Timer1ToDoTask extends TimerTask {
		@Override
		public void run() {
  		  	timer1.cancel();//Terminate the Timer thread
    		SendWindowsCloseEvent();
    	}
	}
	
	/**
	 * First step of the poll loop: rebuild the get-configuration frame and schedule timer3. It is
	 * scheduled 500 ms after each poll, 2 s after a save reply, and 15 s after SendTheMessage as
	 * the fallback when no reply comes.
	 */
	class Timer2ToDoTask extends TimerTask {
		@Override
    	public void run() {
  		  	timer2.cancel();//Terminate the Timer thread
    		GetReadyToSendTheConfiguration();
    	}
	}
	
	/**
	 * Second step of the poll loop: write the get-configuration frame 40 ms after the lone 0x02
	 * byte.
	 */
	class Timer3ToDoTask extends TimerTask {
		@Override
    	public void run() {
  		  	timer3.cancel();//Terminate the Timer thread
    		SendGetConfiguration(); 
    	}
	}
	
	//Counts missing responses; after too many the hardware is treated as gone
	class Timer4ToDoTask extends TimerTask 
	{
		/**
		 * Captured when the task is built, which TimerToDo does right after assigning the new
		 * timer4. The task therefore cancels its own timer even if timer4 is replaced before it
		 * runs.
		 */
		private final Timer ownTimer = timer4;
		@Override
    	public void run() {
  		  	ownTimer.cancel();//Terminate the Timer thread
    		
    		//This is an alternative solution to keep alive
    		if(missingResponse-- <= 1)
    		{
    			// Reached on the second expiry in a row. With the default of 2, the first expiry
    			// only lowers the count to 1; the second sees 1, restarts the count and reports
    			// the sensor as gone.
    			missingResponse = gDefaultMissingResponse_c;
    			ThisIsNewHWWeAreTalkingTo(false, 0);
    		}
    	}
	}
	
	/**
	 * Runs a save, calibration or zero/span request 800 ms after a button press. A
	 * NumberFormatException from parsing the form ends up here.
	 */
	class Timer5ToDoTask extends TimerTask {
		@Override
    	public void run() {
  		  	timer5.cancel();//Terminate the Timer thread
    		try {
    			SendSetConfiguration();
    		} catch (NumberFormatException e) {
    			// The request that failed is dropped, so the next Save sends the settings.
    			StartHBDXCalibration = SendMaxCalPercent = SendHBDXZeroAndSpanCalibrationValues = TempCalSeleceted = offsetCalibrateFunctionSelected = false;
    			ShowMessage("The value must be a integer");
    			// Restarts polling, which the button press stopped by cancelling timer2 and
    			// timer3; without this the poll loop would stay off.
    			StartConfigurationTimer();
    		}
    	}
	}
	
	/**
	 * Sends the default-reset frame 800 ms after Reset sensor is pressed.
	 */
	class Timer6ToDoTask extends TimerTask {
		@Override
		public void run() {
  		  	timer6.cancel();//Terminate the Timer thread
    		SendResetToDefault();
    	}
	}
	
	class Timer7ToDoTask extends TimerTask {
		//This task will reset the UART state machine if something is wrong with the state machine
		@Override
    	public void run() {
   		  	// No cancel here, because resetUartStateMachine cancels timer7 itself.
   		  	resetUartStateMachine();
    	}
	}
	
	private JButton jSaveFileButton;
	private JButton jRestoreSettingButton;
	private JLabel SaveSettings;
	private JLabel RestoreSettings;
	private JLabel AlarmRelayFunction;
	private JComboBox<String> jComboBoxAlarmRelayFunction;
	private JLabel UpdateSucces;
	private JCheckBox jAlarmRelayFunctionCheckBox;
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
	
	private JLabel label_8;
	private JLabel label_9;
	private JCheckBox SendAllDataCheckBox;
	
	private JLabel label_6;
	private JButton SendZeroAndSpanCalValues;
	private JLabel TextEnableZeroAnd;
	private JLabel offsetCalibrateText;
	private JButton MaxCalPercentbutton;
	private JTextField MaxCalPercentTextField;
	private JButton TempCalButton;
	private JButton OffsetCalbutton;
	private JComboBox<String> SensorIDcomboBox;
	private JCheckBox SensorIDcheckBox;
	private JButton StartZeroCal;
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;
	private JComboBox<String> comboBoxButtonCalibrate;
	private JCheckBox chckbxButtonCalibrate;
	
	@Override
	public void onActivate()
	{
		if (!simulateRights)
		{
			// Routes incoming serial bytes to the frame assembler built in the constructor.
			serialPortHandler.setCallBack(Callback);
			markCommActive();
			
			// Starting and then stopping every timer leaves each timer field holding a cancelled
			// Timer. Later cancel calls, such as those in the button handlers, then find an object
			// rather than null.
			StartAllTimers();
			StopAllTimers();
			// Starts the poll loop: build the request, send it, wait 500 ms, repeat.
			GetReadyToSendTheConfiguration();
		}
		else
		{
			// Without a serial link the timers are only made non-null. No polling starts, and
			// ShowAllParameters hides admin-only widgets when rights are missing.
			StartAllTimers();
			StopAllTimers();
			ShowAllParameters();
		}
	}

	
	/*
	 * Methods
	 */
	private void TimerToDo(int mSeconds, int number)
	{
		// Maps a timer number to its field and task: 0 sends the frame, 1 closes the window, 2
		// prepares a poll, 3 sends the poll, 4 counts missed replies, 5 sends settings, 6 sends
		// the reset, 7 is the receive timeout. A fresh Timer is built every time because a
		// cancelled Timer throws IllegalStateException on schedule. Numbers outside 0 to 7 do
		// nothing.
		if(number == 0)
		{
			timer0 = new Timer();		
		    timer0.schedule(new Timer0ToDoTask(), mSeconds); 
		}
		else if(number == 1)
		{
			timer1 = new Timer();		
		    timer1.schedule(new Timer1ToDoTask(), mSeconds);
		}
		else if(number == 2)
		{
			timer2 = new Timer();		
		    timer2.schedule(new Timer2ToDoTask(), mSeconds);
		}
		else if(number == 3)
		{
			timer3 = new Timer();		
		    timer3.schedule(new Timer3ToDoTask(), mSeconds);
		}
		else if(number == 4)
		{
			timer4 = new Timer();		
		    timer4.schedule(new Timer4ToDoTask(), mSeconds);
		}
		else if(number == 5)
		{
			timer5 = new Timer();		
		    timer5.schedule(new Timer5ToDoTask(), mSeconds);
		}
		else if(number == 6)
		{
			timer6 = new Timer();		
		    timer6.schedule(new Timer6ToDoTask(), mSeconds);
		}
		else if(number == 7)
		{
			timer7 = new Timer();		
		    timer7.schedule(new Timer7ToDoTask(), mSeconds);
		}
		
	}



    /**
     * Parses a reply received from the sensor and updates the display
     * with the values it holds. Here you do the conversions.
     */
	private void UpdateSettings() {
		// Reads payloadData in order from pos. pos moves on only where ++ appears, so several
		// variables can read the same byte under the layouts of different firmware generations.
		// Only a few of the values decoded below reach the form.
		int pos = 0;
		
		int settingRequiredLevel = 0;
		int PBand = 0;
		int AlarmSetting =0;
		int AlarmHysterese =0;
		int AlarmDelay=0;
		int AlarmRelayFunction=0;
		int FilterFunctionConstant=0;
		int calibrateFunction=0;
		int SettingHighOrLowAlarm=0;
		int settingOfControlOutput=0;
		int ControlOutputSettingConstant=0;
		int RunInSignal=0;
		int ControlLevelMode=0;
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
		int StepperMotorSteps =0;
		int StepperMotorSpeed=0;
		int SteppeMotorRMSCurrent = 0;
		int SteppeMotorHomeRecalTime = 0;
		int OutputDirectionMode= 0;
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
		float ActualMeasurementFloat =0;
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
		int standPipeSize  = 0;
		int OffsetLengthSetting =0;
		int ValveMinimumOpenFunction =0;
		int AnalogDigitalAlarmSetting =0;
		int ValveMaximumOpenFunction =0;
		int OffsetMinimumLengthSetting =0;
		int WorkingTempRange =0;
		int defrostTimer =0;
		int SetAnalogOrDigitalOutput =0;
		int ValveOpeningDegrees =0;
		int StartUpValveOpeningTime =0;
		int AnalogDigitalHystSetting =0;
		int DefrostTestMeasuring =0;
		int X_SCALE_Value =0;
		int SensorType=0;
		int ApplicationType=0;
		float settingVariableRequiredLevel=0.0f;
		int TemperatureCompSetting=0;
		int ValveOpenSpeed2=0;
		float setValDecimal=0.0f;
		float remoteSetvalDecimal=0.0f;
		float LowLimitCloseSpeed=0.0f;
		int Ifactor=0;
		int Ext_tempPCB=0;
		int X2=0;
		int X3=0;
		int X4=0;
		int X5=0;
	
		
		// First analyse the msg type
		int msgType = (payloadData[pos++] & 0xff);
		// Byte 0 is the message type. 34 is a configuration reply and 35 is the sensor's answer to
		// a settings or reset frame; any other type is ignored.
		if(msgType == 34) {
			
			// Stop the no-reply timer
			StopNoReplyTimer();
			// A reply ends the missing-response count, so Timer4ToDoTask starts from 2 again after
			// the next poll.
			missingResponse= gDefaultMissingResponse_c;	

			settingRequiredLevel = payloadData[pos++];
			PBand = payloadData[pos++];
			AlarmSetting = payloadData[pos++];
			AlarmHysterese = payloadData[pos++];
			// A negative byte plus 256 gives its unsigned value, and the next byte, shifted left
			// by 8, is added as the high half. For bytes 0x2C then 0x01 the delay is 44 + 256 =
			// 300.
			if (payloadData[pos] < 0) {
				AlarmDelay = (256+payloadData[pos++]);
			} else {
				AlarmDelay = payloadData[pos++];
			}
			if (payloadData[pos] < 0) {
				AlarmDelay += ((256+payloadData[pos++]) << 8);
			} else {
				AlarmDelay += (payloadData[pos++]<<8);
			}
			if (payloadData[pos] < 0) {
				FilterFunctionConstant = (256+payloadData[pos++]);
			} else {
				FilterFunctionConstant = payloadData[pos++];
			}
			calibrateFunction = payloadData[pos++];
			AlarmRelayFunction = payloadData[pos++];
			settingOfControlOutput = payloadData[pos++];
			ControlOutputSettingConstant = payloadData[pos++];
			RunInSignal = payloadData[pos++];
			ControlLevelMode = payloadData[pos++];
			SettingHighOrLowAlarm = payloadData[pos++];
			OutputDirectionMode = payloadData[pos++];
			// StepperMotorSteps reads this byte without moving pos, then COMPosValueOldSW reads
			// the same byte and moves on. The same overlap repeats through the version bytes
			// below, where one byte is both a setting for newer firmware and a version digit for
			// older firmware.
			if (payloadData[pos] < 0) {
				StepperMotorSteps = (256+payloadData[pos]);
			} else {
				StepperMotorSteps = payloadData[pos];
			}
			//COMPos value
			COMPosValueOldSW = payloadData[pos++];
			if (payloadData[pos] < 0) {
				StepperMotorSteps += ((256+payloadData[pos]) << 8);
			} else {
				StepperMotorSteps += (payloadData[pos]<<8);
			}
			// COMNeg value
			COMNegValueOldSW = payloadData[pos++];
			StepperMotorSpeed = payloadData[pos];	// actual speed
			//TempCal value
			TempCalValueOldSW = payloadData[pos++];
			SteppeMotorRMSCurrent = payloadData[pos];
			// Setting of output range
			SettingOfOutputRangeOldSW = payloadData[pos++];
			
			SteppeMotorHomeRecalTime = payloadData[pos];
			
			// Each version string joins three signed byte values as day.month.year. Only the last
			// one built, from the final three bytes, is ever shown.
			String versionNumberOldSW = "Sensor SW version: ";
			String versionNumberNewSW = "Sensor SW version: ";
			
			versionNumberOldSW += Integer.toString(payloadData[pos++]);

			LEDIndication = payloadData[pos];
			COMPosValueNewSW = payloadData[pos];
			
			versionNumberOldSW += ".";
			versionNumberOldSW += Integer.toString(payloadData[pos++]);
			
			stepperMotorHoldingCurrent = payloadData[pos];
			
			versionNumberOldSW += ".";
			
			COMNegValueNewSW = payloadData[pos];
			
			versionNumberOldSW += Integer.toString(payloadData[pos++]);
			
			COMPosValueAfter23042012 = payloadData[pos];
			TempCalValueNewSW = payloadData[pos++];
			COMNegValueAfter23042012 = payloadData[pos];
			
			SettingOfOutputRangeNewSW = payloadData[pos++];
			TempCalValueAfter23042012 = payloadData[pos];
			//Day
			
			versionNumberNewSW += Integer.toString(payloadData[pos]);

			versionNumberDayToCheck = payloadData[pos++];

			SettingOfOutputRangeAfter23042012 = payloadData[pos];
			//Month
			versionNumberNewSW += ".";
			versionNumberNewSW += Integer.toString(payloadData[pos]);
			versionNumberMonthToCheck = payloadData[pos++];

			// The temperature byte carries an offset of 20: a raw 45 means 25.
			ActualTemperature = payloadData[pos];
			ActualTemperature = ActualTemperature-20;
			
			//Year

			versionNumberNewSW += ".";
			versionNumberNewSW += Integer.toString(payloadData[pos]);
			versionNumberYearToCheck = payloadData[pos++];

			
			// The zero point is a little-endian 16-bit value. It is divided by 100 here and
			// multiplied by 10 below, so it is shown as raw/10: a raw 1234 becomes 12.34, then
			// 123.4.
			if (payloadData[pos] < 0) {
				ZeroCalibrationSetPoint = (256+payloadData[pos++]);
			} else {
				ZeroCalibrationSetPoint = payloadData[pos++];
			}
			if (payloadData[pos] < 0) {
				ZeroCalibrationSetPoint += ((256+payloadData[pos++]) << 8);
			} else {
				ZeroCalibrationSetPoint += (payloadData[pos++] << 8);
			}
			ZeroCalibrationSetPointFloat = (float) ZeroCalibrationSetPoint;
			ZeroCalibrationSetPointFloat = ZeroCalibrationSetPointFloat/100;	
						
			// The span point uses the same two-byte layout and scaling as the zero point.
			if (payloadData[pos] < 0) {
				SPANCalibrationSetPoint = (256+payloadData[pos++]);
			} else {
				SPANCalibrationSetPoint = payloadData[pos++];
			}
			if (payloadData[pos] < 0) {
				SPANCalibrationSetPoint += ((256+payloadData[pos++]) << 8);
			} else {
				SPANCalibrationSetPoint += (payloadData[pos++] << 8);
			}
			SPANCalibrationSetPointFloat = (float) SPANCalibrationSetPoint;
			SPANCalibrationSetPointFloat = SPANCalibrationSetPointFloat/100;	

			
			// The actual measurement uses the same layout and scaling again; it feeds both the big
			// display and the progress bar.
			if (payloadData[pos] < 0) {
				ActualMeasurement = (256+payloadData[pos++]);
			} else {
				ActualMeasurement = payloadData[pos++];
			}
			if (payloadData[pos] < 0) {
				ActualMeasurement += ((256+payloadData[pos++]) << 8);
			} else {
				ActualMeasurement += (payloadData[pos++] << 8);
			}
			ActualMeasurementFloat = (float) ActualMeasurement;
			ActualMeasurementFloat = ActualMeasurementFloat/100;
			
			Refrigerant = payloadData[pos];
			
			
			versionNumberAfter23042012Year = 0;
			versionNumberAfter23042012Month= 0;
			versionNumberAfter15012013Year= 0;
			versionNumberAfter15012013Month= 0;
			versionNumberAfter13012014Month= 0;
			versionNumberAfter13012014Year= 0;
			versionNumberAfter22052015Year= 0;
			versionNumberAfter22052015Month= 0;
			versionNumberAfter22052015Day= 0;
			versionNumberAfter06062016Day= 0;
			versionNumberAfter06062016Year= 0;
			versionNumberAfter06062016Month= 0;
			versionNumberAfter15092017Day= 0;
			versionNumberAfter15092017Year= 0;
			versionNumberAfter15092017Month= 0;
			versionNumberAfter23042018Day= 0;
			versionNumberAfter23042018Year= 0;
			versionNumberAfter23042018Month= 0;
			versionNumberAfter08012019Day= 0;
			versionNumberAfter08012019Month= 0;
			versionNumberAfter08012019Year= 0;

			
			/************************Software version and day and month********************/
			
			String versionNumberAfter23042012 = "Sensor SW version: ";
			
			// From here, each firmware generation's version bytes overlap newer settings. Every
			// group stores its day, month and year into the threshold fields the version tests
			// read.
			versionNumberAfter23042012 += Integer.toString(payloadData[pos++]);
			versionNumberAfter23042012 += ".";
			versionNumberAfter23042012Month = payloadData[pos];
			
			if(payloadData[pos] <0) {
				MeasurementLength = (256 + payloadData[pos]);
			}
			else {
				MeasurementLength = payloadData[pos];
			}
			versionNumberAfter23042012 += Integer.toString(payloadData[pos++]);
			versionNumberAfter23042012 += ".";

			versionNumberAfter23042012 += Integer.toString(payloadData[pos]);
			versionNumberAfter23042012Year = payloadData[pos];
			if (payloadData[pos] < 0) {
				MeasurementLength += ((256+payloadData[pos++]) << 8);
			} else {
				MeasurementLength += (payloadData[pos++] << 8);
			}
			
			RampFunction = payloadData[pos++];
			OffsetCalibrate = payloadData[pos++];
			ValveFunction = payloadData[pos++];
			maxCalPercent = payloadData[pos++];
			mechanicalType = payloadData[pos++];
			ValveFunctionCloseFunction = payloadData[pos];
			
			String versionNumberAfter15012013 = "Sensor SW version: ";
			versionNumberAfter15012013 += Integer.toString(payloadData[pos++]);
			versionNumberAfter15012013 += ".";
			versionNumberAfter15012013Month = payloadData[pos];
			standPipeSize = payloadData[pos];
			
			versionNumberAfter15012013 += Integer.toString(payloadData[pos++]);
			versionNumberAfter15012013 += ".";
			versionNumberAfter15012013 += Integer.toString(payloadData[pos]);
			if (payloadData[pos] < 0) {
				OffsetLengthSetting = (256+payloadData[pos]);
			} else {
				OffsetLengthSetting = payloadData[pos];
			}
			versionNumberAfter15012013Year = payloadData[pos++];
			if (payloadData[pos] < 0) {
				OffsetLengthSetting += ((256+payloadData[pos++]) << 8);
			} else {
				OffsetLengthSetting += (payloadData[pos++] << 8);
			}
			
			ValveMinimumOpenFunction = payloadData[pos++];
			AnalogDigitalAlarmSetting = payloadData[pos++];
			
			String versionNumberAfter13012014 = "Sensor SW version: ";
			ValveMaximumOpenFunction = payloadData[pos];	
			versionNumberAfter13012014 += Integer.toString(payloadData[pos++]);
			versionNumberAfter13012014 += ".";
			versionNumberAfter13012014Month = payloadData[pos];
			if (payloadData[pos] < 0) {
				OffsetMinimumLengthSetting = (256+payloadData[pos]);
			} else {
				OffsetMinimumLengthSetting = payloadData[pos];
			}
			versionNumberAfter13012014 += Integer.toString(payloadData[pos++]);
			versionNumberAfter13012014 += ".";
			if (payloadData[pos] < 0) {
				OffsetMinimumLengthSetting += ((256+payloadData[pos]) << 8);
			} else {
				OffsetMinimumLengthSetting += (payloadData[pos] << 8);
			}
			versionNumberAfter13012014 += Integer.toString(payloadData[pos]);
			versionNumberAfter13012014Year = payloadData[pos++];
						
			WorkingTempRange = payloadData[pos++];
			defrostTimer = payloadData[pos++];
			
			String versionNumberAfter22052015 = "Sensor SW version: ";
			versionNumberAfter22052015Day = payloadData[pos];
			SetAnalogOrDigitalOutput = payloadData[pos];
			versionNumberAfter22052015 += Integer.toString(payloadData[pos++]);
			versionNumberAfter22052015 += ".";

			String versionNumberAfter06062016 = "Sensor SW version: ";

			ValveOpeningDegrees = payloadData[pos];
			versionNumberAfter22052015Month = payloadData[pos];	
			versionNumberAfter22052015 += Integer.toString(payloadData[pos++]);
			versionNumberAfter22052015 += ".";
			versionNumberAfter22052015 += Integer.toString(payloadData[pos]);

			StartUpValveOpeningTime = payloadData[pos];
			versionNumberAfter22052015Year = payloadData[pos++];			
			AnalogDigitalHystSetting = payloadData[pos++];
			DefrostTestMeasuring = payloadData[pos++];
		
			X_SCALE_Value = payloadData[pos];
			X_SCALE_ValueFloat = X_SCALE_Value;
			X_SCALE_ValueFloat = X_SCALE_ValueFloat/100;	
			
			versionNumberAfter06062016Day = payloadData[pos];
			versionNumberAfter06062016 += Integer.toString(payloadData[pos++]);
			SensorType = payloadData[pos];
			
			versionNumberAfter06062016 += ".";
			versionNumberAfter06062016Month = payloadData[pos];
			versionNumberAfter06062016 += Integer.toString(payloadData[pos++]);	
			ApplicationType = payloadData[pos];
			
			versionNumberAfter06062016 += ".";
			versionNumberAfter06062016 += Integer.toString(payloadData[pos]);
			versionNumberAfter06062016Year = payloadData[pos++];
			
			if (payloadData[pos] < 0) {
				settingVariableRequiredLevel = (256+payloadData[pos++]);
			} else {
				settingVariableRequiredLevel = payloadData[pos++];
			}
			TemperatureCompSetting = payloadData[pos++];
			ValveOpenSpeed2 = payloadData[pos];
			
			versionNumberAfter15092017Day = payloadData[pos];
			String versionNumberAfter15092017 = "Sensor SW version: ";
			versionNumberAfter15092017 += Integer.toString(payloadData[pos++]);
			setValDecimal = payloadData[pos];
			versionNumberAfter15092017 += ".";
			versionNumberAfter15092017Month = payloadData[pos];
			versionNumberAfter15092017 += Integer.toString(payloadData[pos++]);
			remoteSetvalDecimal = payloadData[pos];
			
			versionNumberAfter15092017 += ".";
			versionNumberAfter15092017 += Integer.toString(payloadData[pos]);
			versionNumberAfter15092017Year = payloadData[pos++];
			LowLimitCloseSpeed = payloadData[pos++];
			
			if (payloadData[pos] < 0) {
				Ifactor = (256+payloadData[pos++]);
			} else {
				Ifactor = payloadData[pos++];
			 }
			versionNumberAfter23042018Day = payloadData[pos];
			if (payloadData[pos] < 0) {
				Ifactor += ((256+payloadData[pos]) << 8);
			} else {
				Ifactor += (payloadData[pos] << 8);
			 }
			String versionNumberAfter23042018 = "Sensor SW version: ";
			versionNumberAfter23042018 += Integer.toString(payloadData[pos++]);	
			versionNumberAfter23042018 += ".";
			
			versionNumberAfter23042018Month = payloadData[pos];
			if (payloadData[pos] < 0) {
				Ext_tempPCB = (256+payloadData[pos]);
			 } else {
				Ext_tempPCB = payloadData[pos];	 
			}
			versionNumberAfter23042018 += Integer.toString(payloadData[pos++]);	
			versionNumberAfter23042018 += ".";
			
			versionNumberAfter23042018 += Integer.toString(payloadData[pos]);
			X2 = payloadData[pos];
			versionNumberAfter23042018Year = payloadData[pos++];
			X3 = payloadData[pos++];
			X4 = payloadData[pos++];
			X5 = payloadData[pos++];
			
			versionNumberAfter08012019Day = payloadData[pos];
			String versionNumberAfter08012019 = "Sensor SW version: ";
			versionNumberAfter08012019 += Integer.toString(payloadData[pos++]);	
			versionNumberAfter08012019 += ".";
			versionNumberAfter08012019Month = payloadData[pos];
			versionNumberAfter08012019 += Integer.toString(payloadData[pos++]);
			versionNumberAfter08012019 += ".";			
			versionNumberAfter08012019 += Integer.toString(payloadData[pos]);
			versionNumberAfter08012019Year = payloadData[pos++];
			
			// A decoded own-ID reply marks the sensor as present: the status turns green, Show
			// sensor settings becomes visible and the foreign-frame count is cleared.
			ThisIsNewHWWeAreTalkingTo(true,sensorID); 	// we are talking to a new 2WM HW sensor
			
			// Second half of the scaling started above: together with the /100 this shows the pF
			// values as raw/10.
			ZeroCalibrationSetPointFloat = ZeroCalibrationSetPointFloat*10;	
			SPANCalibrationSetPointFloat = SPANCalibrationSetPointFloat*10;	
			ActualMeasurementFloat = ActualMeasurementFloat*10;
		
			// Applies the inherited administratorRights again on every reply, so the admin-only
			// widgets follow that flag.
			enableAdministratorRights(administratorRights);

			// Only the newest layout's version string, from the last three bytes read, reaches the
			// label.
			SoftwareVersion.setText(versionNumberAfter08012019);
						
            // Sensor COM values are taken only when no settings file is loaded; otherwise
            // COMPosValue and COMNegValue keep their initial 0.
            if (!SettingFileLoaded) {
			COMPosValue = COMPosValueAfter23042012;
			COMNegValue = COMNegValueAfter23042012;
			TempCalValue = TempCalValueAfter23042012;
			SettingOfOutputRange = SettingOfOutputRangeAfter23042012;
            }

            
			// Counts replies toward a pending refresh. When the counter is already 0, as after
			// Show sensor settings, the first reply refreshes.
			if (countDownForSync > 0) countDownForSync--;
			if (ShowConfigurationSelected && countDownForSync == 0) {
				// update component values according to what we have received

				if (calibrateFunction == 1) { // if on
					// setSelectedItem fires the combo's action listener, which ticks
					// chckbxButtonCalibrate, so the tick is cleared right after. Any value other
					// than 1 shows OFF.
					comboBoxButtonCalibrate.setSelectedItem("ON");
				} else {
					comboBoxButtonCalibrate.setSelectedItem("OFF");
				}
				chckbxButtonCalibrate.setSelected(false);

				
				ShowConfigurationSelected = false;
				btnShowCurrentConf.setBackground(DefaultColor);
				
				// setText fires the document listener, which validates, ticks the box and clears
				// SettingFileLoaded. Unticking afterwards leaves the refreshed value out of the
				// next save unless the user changes it.
				jTextPaneAlarmHysterese.setText(Integer.toString(AlarmHysterese));
				jAlarmHystereseCheckBox.setSelected(false);
				AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
				
				jTextPaneAlarmSetting.setText(Integer.toString(AlarmSetting));
				jAlarmSettingCheckBox.setSelected(false);
				AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
				
				jTextPaneAlarmDelay.setText(Integer.toString(AlarmDelay));
				jAlarmDelayCheckBox.setSelected(false);
				AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
				
				jTextPaneFilterFunctionConstant.setText(Integer.toString(FilterFunctionConstant));
				jFilterFunctionConstantCheckBox.setSelected(false);
				FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
				
				// The combo has two items, NC at 0 and NO at 1, and a larger value falls back to
				// NC. setSelectedIndex also fires the combo listener, which is why the box is
				// unticked afterwards.
				if (AlarmRelayFunction >=jComboBoxAlarmRelayFunction.getItemCount()) {
					AlarmRelayFunction = 0;
				}
				jComboBoxAlarmRelayFunction.setSelectedIndex(AlarmRelayFunction);				
				jAlarmRelayFunctionCheckBox.setSelected(false);
				AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
				
				// Turns the signed byte into 0 to 255 for display: -60 becomes 196.
				if (COMPosValue < 0) {
					COMPosValue	   = 256+COMPosValue;	
				}
				jTextPaneCOMPosValue.setText(Integer.toString(COMPosValue) );
				jCOMPosValueCheckbox.setSelected(false);
				COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
				
				if (COMNegValue < 0 ) {
					COMNegValue	   = 256+COMNegValue;	
				}
				jTextPaneCOMNegValue.setText(Integer.toString(COMNegValue));
				jCOMNegValueCheckbox.setSelected(false);
				COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
				
			}

			// Zero and span text is left alone while the user edits it (checkbox ticked) or while
			// a loaded file supplies it.
			if (!SendZeroSpanCalSelected && !SettingFileLoaded) {
		         // BigDecimal keeps the float's exact binary value; setScale(1, HALF_UP) then
		         // leaves one decimal, so 123.4f shows as 123.4.
		         BigDecimal tempDecimalValue = new BigDecimal(ZeroCalibrationSetPointFloat);
                 BigDecimal roundTempValue = tempDecimalValue.setScale(1, RoundingMode.HALF_UP); // rounded to one decimal
                 
                 textFieldZeroCal.setText(roundTempValue.toString());
		         tempDecimalValue = new BigDecimal(SPANCalibrationSetPointFloat);
                 roundTempValue = tempDecimalValue.setScale(1, RoundingMode.HALF_UP); // rounded to one decimal
		  
                 textFieldSPANCal.setText(roundTempValue.toString());
			}
			
	         // The actual measurement is refreshed on every reply, and the bar is then recomputed
	         // from the texts just written.
	         BigDecimal tempDecimalValue = new BigDecimal(ActualMeasurementFloat);
             BigDecimal roundTempValue = tempDecimalValue.setScale(1, RoundingMode.HALF_UP); // rounded to one decimal
	  
             textFieldActualMeas.setText(roundTempValue.toString());
             
			UpdateProgressProcentBar();
			
		} else if (msgType == 35){
			// reply to the settings we have sent
			StopGetConfigurationsTimer();
			StopNoReplyTimer();
			// The byte after the type is 1 on success; any other value is reported as a failure.
			int success = payloadData[pos++];
			if (success == 1) {
				JOptionPane.showMessageDialog(null, "The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK); 
			}
			else {
				JOptionPane.showMessageDialog(null, "WARNING - AN ERROR HAS OCCURED\n" +
								"The settings were NOT saved on the sensor please check cable connection and try again", "alert", JOptionPane.ERROR_MESSAGE,Graphics.HBSensorTypeFail); 
			}
			TimerToDo(2000,2);
		}
	}

	// this function reset the state machine that is used to control the uart
	private void resetUartStateMachine() {
		// Cancels the 50 ms receive timeout and goes back to waiting for STX. Any partly received
		// frame is dropped.
		timer7.cancel();
		RecieveMsgState = WAIT_STX;
		payloadUartLenght = 0;
		dataCounter = 0;
		sensorIDCount = SensorIDInitial_c;
		sensorID = 0;
	}

	// this function displays the procent in a progresbar
	private JProgressBar getJProgressBarProcent() {
		// Built once, for the Diagnostic tab. UpdateProgressProcentBar writes to it directly, so
		// the tabs must be built before the first reply; the bar shows 50% until then.
		if (jProgressBarProcent == null) {
			jProgressBarProcent = new JProgressBar(0, 0, 100);
			jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
			jProgressBarProcent.setBounds(new Rectangle(20, 430, 528, 31));
			jProgressBarProcent.setStringPainted(true);

			progressProcentCount = 50;
			jProgressBarProcent.setValue(progressProcentCount);
			jProgressBarProcent.setForeground(Graphics.GREEN);
		}
		return jProgressBarProcent;
	}

	/**
	 * Computes the bar from the texts of the zero, span and actual fields, so it follows whatever
	 * those fields display, including values from a loaded file.
	 */
	private void UpdateProgressProcentBar() {
		float PercentCoefficient = 0; // publuc coefficient to make percentage

		int tempValue = 0;
		int decimal = 0;

		// These parses throw NumberFormatException while a field shows its initial "--" text or
		// is cleared, and the bar is then left as it is.
		float PublicSPANCalibration;
		// Parsed values in pF; they are adjusted in place by the clamping below.
		float PublicZeroCalibration;
		float PublicActualMeas;
		try {
			PublicSPANCalibration = Float.parseFloat(textFieldSPANCal.getText());
			PublicZeroCalibration = Float.parseFloat(textFieldZeroCal.getText());
			PublicActualMeas = Float.parseFloat(textFieldActualMeas.getText());
		} catch (NumberFormatException e) {
			return;
		}

		// True only when every version field is below its threshold, meaning older firmware. There
		// the span field holds the 100% point; otherwise the span field holds the width above
		// zero.
		if (versionNumberAfter23042012Year < 13
				&& (versionNumberAfter23042012Year != 12 || versionNumberAfter23042012Month != 12)
				&& versionNumberAfter15012013Year < 13
				&& (versionNumberAfter13012014Year < 14 || versionNumberAfter13012014Month < 1)
				&& versionNumberAfter13012014Year < 15 && versionNumberAfter22052015Year < 16
				&& versionNumberAfter06062016Year < 16
				&& (versionNumberAfter15092017Year < 17 || versionNumberAfter15092017Month < 9)
				&& versionNumberAfter15092017Year < 18
				&& (versionNumberAfter23042018Year < 18 || versionNumberAfter23042018Month < 4)
				&& versionNumberAfter23042018Year < 18 && versionNumberAfter08012019Year < 19
				&& (versionNumberAfter22052015Year < 15 || versionNumberAfter22052015Month < 5)) {
			// Worked case: zero 100.0, span 150.0 and actual 120.0 give 100/50 = 2 per pF and (120
			// - 100) * 2 = 40%. Equal zero and span show 0 rather than divide by zero. The
			// clamping keeps the result within 0 to 100.
			if ((PublicSPANCalibration - PublicZeroCalibration) != 0) {
				// 100%/(calibrationspan - calibrationzero)
				PercentCoefficient = 100 / (PublicSPANCalibration - PublicZeroCalibration);

				// to see if the actual measurement is within the range of zero
				// calibration and SPAN calibration
				if (PublicActualMeas < PublicZeroCalibration) { // if actual
																// measurement
																// is lower than
																// the 0%
					PublicActualMeas = PublicZeroCalibration;
				} else if (PublicActualMeas > PublicSPANCalibration) { // if
																		// actual
																		// measurement
																		// is
																		// higher
																		// than
																		// the
																		// 100%
					PublicActualMeas = PublicSPANCalibration;
				}

				PublicActualMeas = (PublicActualMeas - PublicZeroCalibration) * PercentCoefficient;

				// Truncate, then add one when the first decimal digit is 5 or more: 40.56 gives
				// 40, plus 1, so 41.
				tempValue = (int) PublicActualMeas;
				// first digit after the decimal point, used for rounding
				decimal = (int) ((PublicActualMeas % 1.0F) * 10.0F);

				if (decimal >= 5) {
					tempValue++;
				}
				jProgressBarProcent.setValue(tempValue);
			} else {
				jProgressBarProcent.setValue(0);
			}
		} else { // for new firmware versions
			// Newer firmware sends the span as a width. Zero 100.0 and span 50.0 put 100% at
			// 150.0, and an actual of 120.0 shows 40%.
			PublicSPANCalibration += PublicZeroCalibration;

			if ((PublicSPANCalibration - PublicZeroCalibration) != 0) {
				// 100%/(calibrationspan - calibrationzero)
				PercentCoefficient = 100 / (PublicSPANCalibration - PublicZeroCalibration);

				// to see if the actual measurement is within the range of zero
				// calibration and SPAN calibration
				if (PublicActualMeas < PublicZeroCalibration) { // if actual
																// measurement
																// is lower than
																// the 0%
					PublicActualMeas = PublicZeroCalibration;
				} else if (PublicActualMeas > PublicSPANCalibration) { // if
																		// actual
																		// measurement
																		// is
																		// higher
																		// than
																		// the
																		// 100%
					PublicActualMeas = PublicSPANCalibration;
				}

				PublicActualMeas = (PublicActualMeas - PublicZeroCalibration) * PercentCoefficient;

				tempValue = (int) PublicActualMeas;
				// first digit after the decimal point, used for rounding
				decimal = (int) ((PublicActualMeas % 1.0F) * 10.0F);

				if (decimal >= 5) {
					tempValue++;
				}
				jProgressBarProcent.setValue(tempValue);
			} else {
				jProgressBarProcent.setValue(0);
			}
		}
	}

	/******************************************************************************************
	 * ********************************************** The rest is GUI code
	 ******************************************************************************************
	 * *********************************************
	 */

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			// The content pane holds a single panel, which holds the tabs above the inherited
			// progress bar.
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

			// getJProgressBar is inherited and sits along the bottom edge, below both tabs.
			jPanel.add(getJProgressBar(), BorderLayout.SOUTH);

		}
		return jPanel;
	}

	/**
	 * This method initializes CommandPanel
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
			// Basic settings is the first tab and Diagnostic the second. getJPanel6 is therefore
			// built before getJPanel1, so jLabelPicture ends up holding the Diagnostic tab's logo.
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
		if (jPanel1 == null) {
			// The Diagnostic tab uses absolute positions (null layout). Where setBounds is called
			// twice on a widget, the second call decides its place.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			// A click on the logo opens a fixed web address in the default browser; failures are
			// only printed.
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
			// The percent bar sits between the 0 % and 100 % labels added below.
			jPanel1.add(getJProgressBarProcent(), null);

			JLabel TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Zero calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			TextZeroCalibration.setBounds(20, 105, 141, 15);
			jPanel1.add(TextZeroCalibration);

			JLabel label_1 = new JLabel();
			label_1.setText("pF");
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(254, 140, 44, 54);
			jPanel1.add(label_1);

			JLabel label_2 = new JLabel();
			label_2.setText("pF");
			label_2.setFont(new Font("Dialog", Font.BOLD, 30));
			label_2.setBounds(new Rectangle(20, 163, 141, 15));
			label_2.setBounds(254, 289, 44, 38);
			jPanel1.add(label_2);

			JLabel label_3 = new JLabel();
			label_3.setText("pF");
			label_3.setFont(new Font("Dialog", Font.BOLD, 30));
			label_3.setBounds(new Rectangle(20, 163, 141, 15));
			label_3.setBounds(539, 148, 44, 38);
			jPanel1.add(label_3);

			JLabel label_4 = new JLabel();
			label_4.setText("Actual measurement in pF:");
			label_4.setBounds(new Rectangle(20, 233, 164, 15));
			label_4.setBounds(20, 235, 164, 15);
			jPanel1.add(label_4);

			JLabel label_5 = new JLabel();
			label_5.setText("SPAN calibration in pF:");
			label_5.setBounds(new Rectangle(20, 233, 164, 15));
			label_5.setBounds(305, 105, 132, 15);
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
			CalMaxLabel.setBounds(new Rectangle(20, 233, 164, 15));
			CalMaxLabel.setBounds(514, 485, 34, 36);
			jPanel1.add(CalMaxLabel);

			JLabel lblLevel = new JLabel();
			lblLevel.setText("Level");
			lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
			lblLevel.setBounds(270, 414, 34, 15);
			jPanel1.add(lblLevel);

			jPanel1.add(getStartZeroCal());
		}

		return jPanel1;
	}

	private JTextField getTextFieldActualMeas() {
		if (textFieldActualMeas == null) {
			// Read-only display. It starts as --, which makes UpdateProgressProcentBar return
			// early until the first reply writes a number.
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldActualMeas.setText("--");
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualMeas.setBounds(20, 251, 232, 93);

			textFieldActualMeas.setForeground(Color.RED);
			textFieldActualMeas.setEditable(false);
			textFieldActualMeas.setBackground(Color.white);
		}
		return textFieldActualMeas;
	}

	private JTextField getTextFieldZeroCal() {
		if (textFieldZeroCal == null) {
			// Read-only until the zero/span checkbox is ticked. Its text is displayed, parsed for
			// sending and parsed for the bar; -- means no value yet.
			textFieldZeroCal = new JTextField();
			textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldZeroCal.setText("--");
			textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldZeroCal.setBounds(20, 121, 232, 93);

			textFieldZeroCal.setEditable(false);
			textFieldZeroCal.setBackground(Color.white);

		}
		return textFieldZeroCal;
	}

	private JTextField getTextFieldSPANCal() {
		if (textFieldSPANCal == null) {
			// Same role as the zero field, for the span value; its text is also saved to and
			// loaded from settings files.
			textFieldSPANCal = new JTextField();
			textFieldSPANCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldSPANCal.setText("--");
			textFieldSPANCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldSPANCal.setBounds(305, 121, 232, 93);

			textFieldSPANCal.setEditable(false);
			textFieldSPANCal.setBackground(Color.white);
		}
		return textFieldSPANCal;
	}

	/**
	 * This method initializes jPanel6
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel6() {
		if (jPanel6 == null) {

			// Basic settings tab, also with a null layout. Listeners attached here refer to
			// widgets created later in this method, such as SettingFileName. Initial texts are set
			// before the listeners are added, so none of them fires during construction.
			TemperatureCal = new JLabel();
			TemperatureCal.setBounds(new Rectangle(25, 554, 145, 15));
			TemperatureCal.setText("Temperature cal. value:");

			// Status line that ThisIsNewHWWeAreTalkingTo turns green when the sensor answers and
			// red when it is lost.
			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(new Rectangle(257, 14, 200, 25));
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());

			COMNegValue = new JLabel();
			COMNegValue.setBounds(new Rectangle(190, 504, 145, 15));
			COMNegValue.setText("Compensation neg. value:");

			COMPosValue = new JLabel();
			COMPosValue.setBounds(new Rectangle(25, 504, 161, 15));
			COMPosValue.setText("Compensation pos. value:");

			// Placeholder until the first reply writes the decoded version; it goes back to -.-.-
			// when the sensor is lost.
			SoftwareVersion = new JLabel();
			SoftwareVersion.setBounds(new Rectangle(257, 72, 165, 15));
			SoftwareVersion.setText("Sensor SW version: -.-.-");

			SetDefaultConfiguration = new JLabel();
			SetDefaultConfiguration.setBounds(new Rectangle(588, 495, 165, 15));
			SetDefaultConfiguration.setText("Reset data to default:");

			FilterFunctionConstant = new JLabel();
			FilterFunctionConstant.setBounds(new Rectangle(190, 132, 142, 15));
			FilterFunctionConstant.setText("Filter time const. in sec.:");

			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(new Rectangle(588, 432, 142, 15));
			SetConfiguration.setText("Set the configuration:");

			// This tab gets its own logo label with the same click behaviour; the field is
			// overwritten again when the Diagnostic tab is built.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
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
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			AlarmSetting = new JLabel();
			AlarmSetting.setBounds(new Rectangle(25, 132, 122, 15));
			AlarmSetting.setText("Alarm setting in %:");
			AlarmDelay = new JLabel();
			AlarmDelay.setBounds(new Rectangle(25, 226, 135, 15));
			AlarmDelay.setText("Alarm Delay in sec.:");
			// Widgets are added from their lazy getters, each of which builds its widget on first
			// call and returns the same object afterwards.
			jPanel6 = new JPanel();
			jPanel6.setLayout(null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(AlarmSetting, null);
			jPanel6.add(AlarmDelay, null);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(getjTextPaneAlarmDelay(), null); // Generated
			jPanel6.add(getJTextPaneAlarmSetting(), null); // Generated
			jPanel6.add(getjAlarmDelayCheckBox(), null); // Generated
			jPanel6.add(getjAlarmSettingCheckBox(), null); // Generated
			jPanel6.add(jLabelPicture, null);
			jPanel6.add(getJTextPane(), null); // Generated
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

			AlarmRelayFunction = new JLabel();
			AlarmRelayFunction.setBounds(new Rectangle(190, 178, 122, 15));
			AlarmRelayFunction.setText("Alarm relay function:");

			jPanel6.add(AlarmRelayFunction, null);
			jPanel6.add(getJComboBoxAlarmRelayFunction(), null); // Generated
			jPanel6.add(getJAlarmRelayFunctionCheckBox(), null); // Generated

			AlarmHysterese = new JLabel();
			AlarmHysterese.setBounds(new Rectangle(25, 178, 142, 15));
			AlarmHysterese.setText("Alarm Hysteresis in %:");
			jPanel6.add(getSensorIDcomboBox());

			sensorIDlabel = new JLabel();
			sensorIDlabel.setVisible(false);
			sensorIDlabel.setText("Change the sensor ID:");
			sensorIDlabel.setBounds(new Rectangle(588, 432, 142, 15));
			sensorIDlabel.setBounds(349, 506, 135, 15);

			RestoreSettings = new JLabel();
			RestoreSettings.setBounds(new Rectangle(212, 413, 126, 16));
			RestoreSettings.setText("Load settings:");

			SaveSettings = new JLabel();
			SaveSettings.setBounds(new Rectangle(21, 413, 88, 16));
			SaveSettings.setText("Save settings:");

			jPanel6.add(getJSaveFileButton(), null);
			jPanel6.add(getJRestoreSettingButton(), null);
			jPanel6.add(SaveSettings, null);
			jPanel6.add(RestoreSettings, null);
			jPanel6.add(sensorIDlabel);
			jPanel6.add(getSensorIDcheckBox());
			jPanel6.add(AlarmHysterese, null); // Generated
			jPanel6.add(getjTextPaneAlarmHysterese(), null); // Generated
			jPanel6.add(getjAlarmHystereseCheckBox(), null); // Generated
			jPanel6.add(getSendAllDataCheckBox());
			jPanel6.add(getLabel_6());
			jPanel6.add(getOffsetCalibrateText());
			jPanel6.add(getTempCalButton());
			jPanel6.add(getOffsetCalbutton());
			jPanel6.add(getJHBLCAdminSettings());

			// Choosing an item ticks the send box and sets SelectedCalibrationFunction. The ==
			// test compares references and matches because the items are these same string
			// literals.
			comboBoxButtonCalibrate = new JComboBox<>();
			comboBoxButtonCalibrate.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					chckbxButtonCalibrate.setSelected(true);
					SelectedCalibrationFunction = comboBoxButtonCalibrate.getSelectedItem()=="ON";
				}
			});
			comboBoxButtonCalibrate.setModel(new DefaultComboBoxModel<>(new String[] { "ON", "OFF" }));
			comboBoxButtonCalibrate.setBounds(190, 246, 60, 25);
			jPanel6.add(comboBoxButtonCalibrate);
			jPanel6.add(getJHBLCSettings());

			// When ticked, this box makes SendSetConfiguration add code 6 with 1 for ON or 0 for
			// OFF, read from the combo at send time.
			chckbxButtonCalibrate = new JCheckBox("");
			chckbxButtonCalibrate.setBounds(300, 246, 20, 25);
			jPanel6.add(chckbxButtonCalibrate);

			JLabel lblButtonCalibrate = new JLabel("Zero & span cal. function:");
			lblButtonCalibrate.setBounds(190, 226, 142, 14);
			jPanel6.add(lblButtonCalibrate);

		}
		return jPanel6;
	}
	
	/**
	 * Builds the configuration message from the selected settings and starts sending it
	 * over the serial port.
	 */
	private void SendSetConfiguration()
	{
		int checksum = 0;
		int count;
		boolean optionFail = false;
		int i;
		i = 0;
		// Every field is parsed whatever is selected, so one non-integer field makes
		// Integer.parseInt throw. Timer5ToDoTask catches that, and nothing is sent.
		int AlarmSetting = Integer.parseInt(jTextPaneAlarmSetting.getText(),10);
		int AlarmDelay = Integer.parseInt(jTextPaneAlarmDelay.getText(),10);
		int AlarmHysterese = Integer.parseInt(jTextPaneAlarmHysterese.getText(),10);
		int FilterFunctionConstant = Integer.parseInt(jTextPaneFilterFunctionConstant.getText(),10);
		int COMPositiveVal = Integer.parseInt(jTextPaneCOMPosValue.getText(),10);
		int COMNegativeVal = Integer.parseInt(jTextPaneCOMNegValue.getText(),10);
		int MaxCalPercentValue = Integer.parseInt(MaxCalPercentTextField.getText(),10);
		int temp = 0;
		float ZeroCalibrationValueFloat = 0;
		int ZeroCalibrationValue = 0;
		float SpanCalibrationValueFloat = 0;
		int SpanCalibrationValue = 0;
		boolean automaticComNegValueSet = false;
		boolean automaticComPosValueSet = false;
		
		// -- means no value yet and leaves the float at 0. Any other non-numeric text throws and
		// is caught in the same way as above.
		if(textFieldZeroCal.getText().compareTo("--") != 0)
		{
			ZeroCalibrationValueFloat = Float.valueOf(textFieldZeroCal.getText()).floatValue();
		}
		if(textFieldSPANCal.getText().compareTo("--") != 0)
		{
			SpanCalibrationValueFloat = Float.valueOf(textFieldSPANCal.getText()).floatValue();
		}
		//Calibration values are scaled by 100 or by 10 depending on the firmware version
		if( versionNumberAfter23042012Year < 13 && (versionNumberAfter23042012Year != 12 || versionNumberAfter23042012Month != 12) &&
			versionNumberAfter15012013Year < 13 && (versionNumberAfter13012014Year < 14 || versionNumberAfter13012014Month < 1) && 
			versionNumberAfter13012014Year < 15 && versionNumberAfter22052015Year < 16 && versionNumberAfter06062016Year < 16 &&
			(versionNumberAfter15092017Year < 17 || versionNumberAfter15092017Month < 9) && versionNumberAfter15092017Year < 18 &&
			(versionNumberAfter23042018Year < 18 || versionNumberAfter23042018Month < 4) && versionNumberAfter23042018Year < 18  && versionNumberAfter08012019Year < 19 &&
			(versionNumberAfter22052015Year < 15 || versionNumberAfter22052015Month < 5))
		{
			// Older firmware takes hundredths: 12.3 becomes 1230, sent as 0xCE, 0x04. The cast
			// truncates, so 12.349 gives 1234.
			ZeroCalibrationValue = (int) (ZeroCalibrationValueFloat * 100);
			SpanCalibrationValue = (int) (SpanCalibrationValueFloat * 100);
		}
		else
		{
			// Newer firmware takes tenths: 12.3 becomes 123, sent as 0x7B, 0x00.
			ZeroCalibrationValue = (int) (ZeroCalibrationValueFloat * 10);
			SpanCalibrationValue = (int) (SpanCalibrationValueFloat * 10);
		}
		
		// Header: STX, then the ID low byte 0xA3 and high byte 0x80. Together they form 0x80A3,
		// the same 32931 the receiver accepts.
		serialMsg[i++] = (byte)2;
		serialMsg[i++] = (byte)0xA3;
		serialMsg[i++] = (byte)0x80;
		i++;	//payload length byte, filled in below
		
		payloadlength=0;
		
		// The first four branches are one-off requests that exclude each other, in this order of
		// priority. Only when none is pending are the selected settings assembled.
		if(SendHBDXZeroAndSpanCalibrationValues == true)
		{
			// Codes '1' and '2' each carry a little-endian 16-bit value: 1230 goes out as '1',
			// 0xCE, 0x04.
			payloadlength += 3;
			serialMsg[i++] = (byte)'1';
			serialMsg[i++] = (byte)ZeroCalibrationValue;
			ZeroCalibrationValue >>= 8;
			serialMsg[i++] = (byte)ZeroCalibrationValue;
			payloadlength += 3;
			serialMsg[i++] = (byte)'2';
			serialMsg[i++] = (byte)SpanCalibrationValue;
			SpanCalibrationValue >>= 8;
			serialMsg[i++] = (byte)SpanCalibrationValue;
			
			// The request is used up: the flag is cleared, the checkbox unticked and the fields
			// locked again. setSelected fires no action listener, so the matching flag is copied
			// by hand.
			SendHBDXZeroAndSpanCalibrationValues = false;
			//Uncheck and gray out
			SendZeroSpanValueCheckBox.setSelected(false);
			SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
			textFieldZeroCal.setEditable(false);
			textFieldSPANCal.setEditable(false);
			SendZeroAndSpanCalValues.setEnabled(false);
		}
		else if(SendMaxCalPercent == true)
		{
			SendMaxCalPercent = false;
			
			// Code '9' with mode 1 carries the known-level percentage from MaxCalPercentTextField.
			payloadlength += 3;
			serialMsg[i++] = (byte)'9';
			serialMsg[i++] = (byte)1;	//0=HBDX calibration, 1 = option calibration
			serialMsg[i++] = (byte)MaxCalPercentValue;
		}
		else if(StartHBDXCalibration == true)
		{
			// Code '9' with mode 0 carries the value the button set, 100 for Zero calibration.
			payloadlength += 3;
			serialMsg[i++] = (byte)'9';
			serialMsg[i++] = (byte)0;	//0=HBDX calibration, 1 = option calibration
			serialMsg[i++] = (byte)StartHBDXCalZeroOrMaxCal;
			
			StartHBDXCalibration = false;
		}
		else if(SimulateRunIn == true)
		{
			// Code 'i' carries a single byte, the run-in state.
			payloadlength += 2;
			serialMsg[i++] = (byte)'i';
			serialMsg[i++] = (byte)SimulateRunInActive;	//0 = Run in release, 1 = Run in active
			
			SimulateRunIn = false;
		}
		else
		{
			// Each selected setting appends its code and value. One-byte values are cast to byte,
			// so only the low 8 bits of the parsed number go out.
			if(AlarmSettingsSelected == true)
			{
				payloadlength += 2;
				serialMsg[i++] = (byte)2;
				serialMsg[i++] = (byte)AlarmSetting;
			}
			if(AlarmHystereseSelected == true)
			{
				payloadlength += 2;
				serialMsg[i++] = (byte)3;
				serialMsg[i++] = (byte)AlarmHysterese;
			}
			if(AlarmDelaySeleceted == true)
			{
				// The alarm delay takes two bytes: 300 s goes out as 4, 0x2C, 0x01.
				payloadlength += 3;
				serialMsg[i++] = (byte)4;
				serialMsg[i++] = (byte)AlarmDelay;
				AlarmDelay >>= 8;
				serialMsg[i++] = (byte)AlarmDelay;
			}
			if(FilterFunctionConstSelected == true)
			{
				payloadlength += 2;
				serialMsg[i++] = (byte)5;
				serialMsg[i++] = (byte)FilterFunctionConstant;
			}
			// Relay code 7 sends 1 for NO and 0 for NC.
			if(AlarmRelayFunctionSelected == true)
			{
				payloadlength += 2;
				serialMsg[i++] = (byte)7;
				if(SelectedAlarmRelayFunction)
				{
					serialMsg[i++] = (byte)1;
				}
				else
				{
					serialMsg[i++] = (byte)0;
				}
			}
			if(SettingHighLowAlarmSelected == true)
			{
				payloadlength += 2;
				serialMsg[i++] = (byte)12;
				if(SelectedHighLowAlarm)
				{
					serialMsg[i++] = (byte)1;
				}
				else
				{
					serialMsg[i++] = (byte)0;
				}
			}
			if(OutputDirectionModeSelected == true)
			{
				payloadlength += 2;
				serialMsg[i++] = (byte)13;
				if(SelectedOutpurDirectionMode)
				{
					serialMsg[i++] = (byte)1;
				}
				else
				{
					serialMsg[i++] = (byte)0;
				}
			}
			// COM values go out as single bytes, codes 20 and 21; ValidateVariable keeps the typed
			// values within 0 to 255.
			if(COMPosValueSeleceted == true)
			{
				payloadlength += 2;
				serialMsg[i++] = (byte)20;
				serialMsg[i++] = (byte)COMPositiveVal;
				if(automaticComPosValueSet)
				{
					COMPosValueSeleceted = false;
				}
			}
			if(COMNegValueSeleceted == true)
			{
				payloadlength += 2;
				serialMsg[i++] = (byte)21;
				serialMsg[i++] = (byte)COMNegativeVal;
				if(automaticComNegValueSet)
				{
					COMNegValueSeleceted = false;
				}
			}
			// Temperature calibration (code 22) and offset calibration (code 55) never share a
			// frame. If both are pending, the frame is not sent, both flags stay set and polling
			// restarts from the final else.
			if(TempCalSeleceted == true)
			{
				//Only send one calibration at the time
				if(TempCalSeleceted == true && offsetCalibrateFunctionSelected == true)
				{
					optionFail = true;
					JOptionPane.showMessageDialog(null, "Only send one calibration of the time, need to send temperature calibration before offset calibration", "alert", JOptionPane.ERROR_MESSAGE);
				}
				else
				{
					// Clearing the flag here makes the calibration a one-off request.
					TempCalSeleceted = false;
					payloadlength += 2;
					serialMsg[i++] = (byte)22;
					serialMsg[i++] = (byte)1;
				}
			}
			if(OutputRangeSelected == true)
			{
				payloadlength += 2;
				serialMsg[i++] = (byte)23;
				if(SelectedOutputRange)
				{
					serialMsg[i++] = (byte)1;
				}
				else
				{
					serialMsg[i++] = (byte)0;
				}
			}
			// With a loaded settings file, each save also sends the file's zero and span values,
			// in the same way as the zero/span button.
			if(SettingFileLoaded == true)
			{
				payloadlength += 3;
				serialMsg[i++] = (byte)'1';
				serialMsg[i++] = (byte)ZeroCalibrationValue;
				ZeroCalibrationValue >>= 8;
				serialMsg[i++] = (byte)ZeroCalibrationValue;
				payloadlength += 3;
				serialMsg[i++] = (byte)'2';
				serialMsg[i++] = (byte)SpanCalibrationValue;
				SpanCalibrationValue >>= 8;
				serialMsg[i++] = (byte)SpanCalibrationValue;
				
				SendHBDXZeroAndSpanCalibrationValues = false;
				//Uncheck and gray out
				SendZeroSpanValueCheckBox.setSelected(false);
				SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
				textFieldZeroCal.setEditable(false);
				textFieldSPANCal.setEditable(false);
				SendZeroAndSpanCalValues.setEnabled(false);
			}
			if(offsetCalibrateFunctionSelected == true)
			{
				//Only one of temperature or offset calibration at a time
				if(offsetCalibrateFunctionSelected == true && TempCalSeleceted == true)
				{
					//The message has already been shown for the temperature calibration
					optionFail = true;
				}
				else
				{
					offsetCalibrateFunctionSelected = false;
					payloadlength += 2;
					serialMsg[i++] = (byte)55;
					serialMsg[i++] = (byte)1;
				}
			}
			// Changing the sensor ID also sends mechanical type code 58. IDs 0x8090 and 0x8091
			// force type 1, 0x8088 keeps the current type, and any other ID forces 0.
			if(MechanicalTypeFunctionSelected == true || SensorIDSelected == true)
			{
				if(SensorIDSelected == true)
				{
					//Auto set mechanical type on change Sensor ID
					if(SelectedSensorIDValue == (int) 0x00008090 || SelectedSensorIDValue == 0x00008091)
					{
						SelectedMechanicalType = 1;
					}
					else if (SelectedSensorIDValue != (int) 0x00008088)
					{
						SelectedMechanicalType = 0;
					}
				}
				payloadlength += 2;
				serialMsg[i++] = (byte)58;
				serialMsg[i++] = (byte)SelectedMechanicalType;
			}
			// Code 97 carries the new sensor ID, low byte first: 0x8090 goes out as 97, 0x90,
			// 0x80.
			if(SensorIDSelected == true)
			{
				payloadlength += 3;
				serialMsg[i++] = (byte)97;
				serialMsg[i++] = (byte)SelectedSensorIDValue;
				serialMsg[i++] = (byte)(SelectedSensorIDValue >> 8);
			}
			
			/////IF SELECT BUTTON TO CALIBRATE, EXTEND FUNCTION - BUTTON CAL
			if(chckbxButtonCalibrate.isSelected()){
				// Button calibration code 6 is added whenever its checkbox is ticked, regardless
				// of the other settings.
				payloadlength +=2;
				serialMsg[i++] = (byte)6; //Function "Button calibration"
				if(comboBoxButtonCalibrate.getSelectedItem()=="ON")
					serialMsg[i++] = (byte)1; //ON
				else
					serialMsg[i++] = (byte)0; //OFF
			}
		}
		
		// When the frame is valid, the length byte is filled in and the checksum is taken over
		// bytes 1 to payloadlength+3: ID, length and payload.
		if(optionFail == false)
		{
			serialMsg[3] = (byte)payloadlength;
		
			// Each byte's unsigned value b adds 0xFFFF - b, kept to 16 bits. For the
			// get-configuration bytes 0xA3, 0x80, 0x01, 0x21 the sum is 0xFEB7, sent as 0xB7 then
			// 0xFE.
			for(count=0;count<=payloadlength+2;count++)
			{
				temp = 0;
				if(serialMsg[count+1] < 0)
				{
					temp = 256;
					temp += serialMsg[count+1];
					checksum += (~(temp & 0xFFFF)) & 0xFFFF;
				}
				else
				{
					checksum += (~(serialMsg[count+1] & 0xFFFF)) & 0xFFFF;
				}
				checksum &= 0xFFFF;
			}
			// Checksum low byte first, then high byte, right after the payload.
			serialMsg[i++] = (byte)checksum;
			serialMsg[i++] = (byte)(checksum >> 8);
			// Only a lone 0x02 is written now; timer0 writes the whole frame 40 ms later through
			// SendTheMessage.
			if(serialPortHandler != null)
			{
				TimerToDo(40, 0);

				Byte TempDataOut = (byte)2;

				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try
				{
					for(count=0; count<1; count++)
					{
						outStream.write(TempDataOut);
					}
					// A successful write resets the failure count; two failures in a row call
					// HandleOutputStreamError.
					outputStreamFailCounter = 0;
				}
				catch(IOException e)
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
			//Start timed event
			StartConfigurationTimer();
		}
	}

	/**
	 * This method initializes jButton3
	 *
	 */
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Without a port the save is refused, unless simulateRights is set.
					if(serialPortHandler == null && simulateRights==false){
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					} else if (SettingRequiredLevelSelected == false && PBandSelected == false && IFactorSelected == false && AlarmSettingsSelected == false &&
							SettingHighLowAlarmSelected == false && AlarmHystereseSelected == false && AlarmDelaySeleceted == false && AlarmRelayFunctionSelected == false &&
							FilterFunctionConstSelected == false && CalibrationFunctionSelected == false && ControlOutputSelected == false && ControlOuputSettingSelected == false &&
							RunInSignalSelected == false && ControlLevelModeSelected == false && OutputDirectionModeSelected == false &&
							StepMotorSpeedSelected == false && StepMotorStepsSelected == false && HomeRecalTimeSelected == false && COMPosValueSeleceted == false &&
							COMNegValueSeleceted == false && TempCalSeleceted == false && OutputRangeSelected == false && LEDIndicationSelected == false &&
							RefrigerantFunctionSelected == false && MeasurementLengthFunctionSelected == false && RMSCurrentSelected == false &&
							StepperMotorHoldingCurrentSelected == false && RampFunctionSelected == false && ValveFilterSelected == false && offsetCalibrateFunctionSelected == false
							&& MechanicalTypeFunctionSelected == false && ValveFilterCloseSelected == false && MinimumValveOpeningSelected == false &&
                            OffsetLength100Seleceted == false && StandPipeSizeSelected == false && SensorIDSelected == false && TempCompFunctionSelected == false &&
                            MaximumValveOpeningSelected == false && OffsetMinimumLengthSeleceted == false && tempOffsetFunctionSelected == false &&
                            SettingDigital2AlamSelected == false && SettingAnalogOrDigitalOutputSelected == false && SettingDigital2HystSelected == false
							&& chckbxButtonCalibrate.isSelected() == false){
						// Shown when none of the per-setting flags is set and the
						// button-calibration box is clear.
						JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);
					}else{
						// Stops polling and the no-reply count, and drops any save or reset still
						// waiting. Only this request then runs, 800 ms later on timer5.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800,5);
					}
				}
			});
		}
		return jButton3;
	}
  
  /**
   * Rechecks every editable number whenever any one of them changes. A field is checked only when
   * its text is non-empty and at most 5 characters (6 for max cal); empty or longer text leaves
   * its flag unchanged. A bad value sets its Fadeout flag, turns the text red and disables Save to
   * sensor.
   */
  private void ValidateVariable(){
	  
	  boolean NoComma = false;
	  boolean NoDot = false;
	  String tempString=null;
	  boolean charactorFound = false;
	  
	  tempString = MaxCalPercentTextField.getText();
	  NoComma = tempString.contains(",");
	  NoDot = tempString.contains(".");
	  charactorFound = false;

	  for (int i = 0; i < tempString.length(); i++) {
		    // Any non-digit, a minus sign included, counts as not an integer, so negative numbers
		    // get the integer message.
		    if(!Character.isDigit(tempString.charAt(i))){
		    	charactorFound = true;
		    }
	  }
	  
  	  if (!tempString.isEmpty()){
  		  if(tempString.length() > 6){
  			  
  		  }
  		  else{
            if(NoComma == false && NoDot == false && charactorFound == false) {
      	    	int StepMotorHomeRecalTimeValue;
      	    	//Get the new max cal value
      	    	StepMotorHomeRecalTimeValue = Integer.parseInt(tempString, 10);
      	    	// Max cal must be 20 to 100: 15 fails with the range message, while 0100 passes as
      	    	// 100.
      	    	if((StepMotorHomeRecalTimeValue >= 20) && (StepMotorHomeRecalTimeValue <= 100)){
                  MaxCalPercentTextField.setForeground(this.color.BLACK);
  		  		  FadeoutSendButtonMaxCalFunctionValue = false;
              	  
      	    	}
      	    	//Invalid max cal value
      	    	else{
      	    	    // The dialog appears only on the change from valid to invalid, so more bad
      	    	    // keystrokes do not stack up dialogs.
      	    	    if(FadeoutSendButtonMaxCalFunctionValue == false){
      	    	    	FadeoutSendButtonMaxCalFunctionValue = true;
      	    	        MaxCalPercentTextField.setForeground(this.color.RED);
      	    	    	jButton3.setEnabled(false);

      	    	    	ShowMessage("The max cal value must be between 20 to 100");
      	    	    }
      	    	}
  		  	  
            }
            else{
    	    	if(FadeoutSendButtonMaxCalFunctionValue == false){
        	        FadeoutSendButtonMaxCalFunctionValue = true;
    	    		jButton3.setEnabled(false);
    	    		MaxCalPercentTextField.setForeground(this.color.RED);
    	    		ShowMessage("The value must be a integer");
    	    	}
            }
  		  }
  	}
      tempString = jTextPaneCOMPosValue.getText();
	  NoComma = tempString.contains(",");
	  NoDot = tempString.contains(".");
	  charactorFound = false;

	  for (int i = 0; i < tempString.length(); i++) {
		    if(!Character.isDigit(tempString.charAt(i))){
		    	charactorFound = true;
		    }
	  }
	  
      if (!tempString.isEmpty()){
  		  if(tempString.length() > 5){
  			  
  		  }
  		  else{
            if(NoComma == false && NoDot == false && charactorFound == false) {
            	int COMPositiveValue;
            	//Get the new compensation positive value
            	COMPositiveValue = Integer.parseInt(tempString, 10);
            	// COM values are single bytes on the wire, so 0 to 255 is accepted.
            	if((COMPositiveValue >= 0) && (COMPositiveValue <= 255)){
                    jTextPaneCOMPosValue.setForeground(this.color.BLACK);
                	FadeoutSendButtonCOMPosValue = false;
                	
            	}
            	//Invalid compensation positive value
            	else{
            	    if(FadeoutSendButtonCOMPosValue == false){
            	    	FadeoutSendButtonCOMPosValue = true;
            	        jTextPaneCOMPosValue.setForeground(this.color.RED);
            	    	jButton3.setEnabled(false);

            	    	ShowMessage("The compensation positive value must be between 0 to 255");
            	    }
            	}
            }
            else{
            	if(FadeoutSendButtonCOMPosValue == false){
        	    	FadeoutSendButtonCOMPosValue = true;
            		jButton3.setEnabled(false);
            		jTextPaneCOMPosValue.setForeground(this.color.RED);
            		ShowMessage("The value must be a integer");
            	}
            }
  		  }
  	}      
      tempString = jTextPaneCOMNegValue.getText();
      
	  NoComma = tempString.contains(",");
	  NoDot = tempString.contains(".");
	  charactorFound = false;

	  for (int i = 0; i < tempString.length(); i++) {
		    if(!Character.isDigit(tempString.charAt(i))){
		    	charactorFound = true;
		    }
	  }

	      if (!tempString.isEmpty()){
    		  if(tempString.length() > 5){
    			  
    		  }
    		  else{
              if(NoComma == false && NoDot == false && charactorFound == false) {
              	int COMNegativeValue;
              	//Get the new compensation negative value
              	COMNegativeValue = Integer.parseInt(tempString, 10);
              	if((COMNegativeValue >= 0) && (COMNegativeValue <= 255)){
                      jTextPaneCOMNegValue.setForeground(this.color.BLACK);
                  	FadeoutSendButtonCOMNegValue = false;
              	}
              	//Invalid compensation negative value
              	else{
              	    if(FadeoutSendButtonCOMNegValue == false){
              	    	FadeoutSendButtonCOMNegValue = true;
              	    	jTextPaneCOMNegValue.setForeground(this.color.RED);
              	    	jButton3.setEnabled(false);
              	    	
      	    	    	ShowMessage("The compensation negative value must be between 0 to 255");
              	    }
              		
              	}
              }
              else{
              	if(FadeoutSendButtonCOMNegValue == false){
              	    FadeoutSendButtonCOMNegValue = true;
              		jButton3.setEnabled(false);
              		jTextPaneCOMNegValue.setForeground(this.color.RED);
              		ShowMessage("The value must be a integer");
              	}
              }
    		  }
	      }
      tempString = jTextPaneAlarmSetting.getText();
	  NoComma = tempString.contains(",");
	  NoDot = tempString.contains(".");
	  charactorFound = false;

	  for (int i = 0; i < tempString.length(); i++) {
		    if(!Character.isDigit(tempString.charAt(i))){
		    	charactorFound = true;
		    }
	  }
	  
      if (!tempString.isEmpty()){
  		  if(tempString.length() > 5){
  			  
  		  }
  		  else{
            if(NoComma == false && NoDot == false && charactorFound == false) {
            	//Get the new alarm setting H/L
            	alarmSettingHL = Integer.parseInt(tempString, 10);
            	// alarmSettingHL was stored just above, before this range check, so the hysteresis
            	// test later in this call uses it even when it is out of range.
            	if((alarmSettingHL >= 0) && (alarmSettingHL <= 100)){
                    jTextPaneAlarmSetting.setForeground(this.color.BLACK);
            		FadeoutSendButtonAlarmSettingHL = false;
                	
            	}
            	//Invalid alarm setting value
            	else{
            	    if(FadeoutSendButtonAlarmSettingHL == false){
            	    	FadeoutSendButtonAlarmSettingHL = true;
            	    	jTextPaneAlarmSetting.setForeground(this.color.RED);
            	    	jButton3.setEnabled(false);
            	    	
    	    	    	ShowMessage("The alarm setting H/L must be between 0 to 100%");
            	    }
            		
            	}
            }
            else{
            	if(FadeoutSendButtonAlarmSettingHL == false){
            		FadeoutSendButtonAlarmSettingHL = true;
            		jButton3.setEnabled(false);
            		jTextPaneAlarmSetting.setForeground(this.color.RED);
            		ShowMessage("The value must be a integer");
            	}
            }
  		  }
  	}   
      tempString = jTextPaneAlarmHysterese.getText();

	  NoComma = tempString.contains(",");
	  NoDot = tempString.contains(".");
	  charactorFound = false;

	  for (int i = 0; i < tempString.length(); i++) {
		    if(!Character.isDigit(tempString.charAt(i))){
		    	charactorFound = true;
		    }
	  }
	  
      if (!tempString.isEmpty()){
  		  if(tempString.length() > 5){
  			  
  		  }
  		  else{
            if(NoComma == false && NoDot == false && charactorFound == false) {
            	int AlarmHysterese;
            	//Get the new alarm hysteresis
            	AlarmHysterese = Integer.parseInt(tempString, 10);
            	// Hysteresis must be 0 to 95 and at least 5 below the alarm setting. With an alarm
            	// setting of 80, values up to 75 pass and 78 fails with the 5% message.
            	if((AlarmHysterese >= 0) && (AlarmHysterese <= 95) && (AlarmHysterese <= alarmSettingHL-5)){
            		jTextPaneAlarmHysterese.setForeground(this.color.BLACK);
            		FadeoutSendButtonAlarmHysterese = false;
                	
            	}
            	//Invalid alarm hysteresis value
            	else{
            	    if(FadeoutSendButtonAlarmHysterese == false){
            	    	FadeoutSendButtonAlarmHysterese = true;
            	    	jTextPaneAlarmHysterese.setForeground(this.color.RED);
            	    	jButton3.setEnabled(false);
            	    	if(AlarmHysterese > (alarmSettingHL-5)){
            	    		ShowMessage("The alarm hysteresis must be maximum 5% lower than 'Alarm setting'");
            	    	}
            	    	else{
            	    		ShowMessage("The alarm hysteresis must be between 0 to 95%");
            	    	}
            	    }
            		
            	}
            }
            else{
            	if(FadeoutSendButtonAlarmHysterese == false){
            		FadeoutSendButtonAlarmHysterese = true;
            		jButton3.setEnabled(false);
            		jTextPaneAlarmHysterese.setForeground(this.color.RED);
            		ShowMessage("The value must be a integer");
            	}
            }
  		  }
  	}   
      tempString = jTextPaneAlarmDelay.getText();
	  NoComma = tempString.contains(",");
	  NoDot = tempString.contains(".");
	  charactorFound = false;

	  for (int i = 0; i < tempString.length(); i++) {
		    if(!Character.isDigit(tempString.charAt(i))){
		    	charactorFound = true;
		    }
	  }
	  
      if (!tempString.isEmpty()){
  		  if(tempString.length() > 5){
  			  
  		  }
  		  else{
            if(NoComma == false && NoDot == false && charactorFound == false) {
            	int AlarmDelay;
            	//Get the new alarm delay
            	AlarmDelay = Integer.parseInt(tempString, 10);
            	// A delay up to 600 s fits the two-byte field used when sending.
            	if((AlarmDelay >= 0) && (AlarmDelay <= 600)){
                    jTextPaneAlarmDelay.setForeground(this.color.BLACK);
            		FadeoutSendButtonAlarmDelay = false;
                	
            	}
            	//Invalid alarm delay value
            	else{
            	    if(FadeoutSendButtonAlarmDelay == false){
            	    	FadeoutSendButtonAlarmDelay = true;
            	    	jTextPaneAlarmDelay.setForeground(this.color.RED);
            	    	jButton3.setEnabled(false);
            	    	
    	    	    	ShowMessage("The alarm delay must be between 0 to 600 seconds");
            	    }
            		
            	}
            }
            else{
            	if(FadeoutSendButtonAlarmDelay == false){
            		FadeoutSendButtonAlarmDelay = true;
            		jButton3.setEnabled(false);
            		jTextPaneAlarmDelay.setForeground(this.color.RED);
            		
            		ShowMessage("The value must be a integer");
            	}
            }
  		  }
  	}        
      tempString = jTextPaneFilterFunctionConstant.getText();
	  NoComma = tempString.contains(",");
	  NoDot = tempString.contains(".");
	  charactorFound = false;

	  for (int i = 0; i < tempString.length(); i++) {
		    if(!Character.isDigit(tempString.charAt(i))){
		    	charactorFound = true;
		    }
	  }

      if (!tempString.isEmpty()){
		  
		  if(tempString.length() > 5){
    		  
		  }
		  else{
          if(NoComma == false && NoDot == false && charactorFound == false) {
          	int filterConstant;
          	//Get the new Filter Function Constant
          	filterConstant = Integer.parseInt(tempString, 10);
          	// Newer firmware, by any of the version groups, allows 0 to 200 s; otherwise the limit
          	// is 0 to 30. Before any reply all version fields are 0, so the 30 s limit applies.
          	if(((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 6)) || (versionNumberAfter13012014Year >= 15) || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 
          			|| ((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9)) || (versionNumberAfter15092017Year >= 18)
          			|| ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || (versionNumberAfter23042018Year >= 18)
          			|| versionNumberAfter08012019Year >= 19 || ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 5))){
          		//Newer sensor software allows a larger filter function constant
          		if((filterConstant >= 0) && (filterConstant <= 200)){
                    jTextPaneFilterFunctionConstant.setForeground(this.color.BLACK);
            		FadeoutSendButtonFilterConstant = false;
                	
            	}
            	//Invalid filter constant value
            	else{
            	    if(FadeoutSendButtonFilterConstant == false){
            	    	FadeoutSendButtonFilterConstant = true;
            	        jTextPaneFilterFunctionConstant.setForeground(this.color.RED);
            	    	jButton3.setEnabled(false);
            	    	ShowMessage("The Filter function constant must be between 0 to 200 seconds");
            	    }
            		
            	}
          	}
            else{
            	if((filterConstant >= 0) && (filterConstant <= 30)){
                    jTextPaneFilterFunctionConstant.setForeground(this.color.BLACK);
            		FadeoutSendButtonFilterConstant = false;
                	
            	}
            	//Invalid filter constant value
            	else{
            	    if(FadeoutSendButtonFilterConstant == false){
            	    	FadeoutSendButtonFilterConstant = true;
            	        jTextPaneFilterFunctionConstant.setForeground(this.color.RED);
            	    	jButton3.setEnabled(false);
            	    	
            	    	ShowMessage("The Filter function constant must be between 0 to 30 seconds");
            	    }
            		
            	}
            }
          }
          else{
        	if(FadeoutSendButtonFilterConstant == false){
        	    FadeoutSendButtonFilterConstant = true;
        		jButton3.setEnabled(false);
        		jTextPaneFilterFunctionConstant.setForeground(this.color.RED);
        		ShowMessage("The value must be a integer");
        	}
          }
	    	
	    }
      }

	      // Save is re-enabled only after every Fadeout flag is clear again, including those no
	      // field in this window sets.
	      if(FadeoutSendButtonCOMNegValue == false && FadeoutSendButtonCOMPosValue == false && FadeoutSendButtonIFactor == false
	              && FadeoutSendButtonSettingRequiredLevel == false && FadeoutSendButtonPBand == false && FadeoutSendButtonAlarmSettingHL == false 
	              && FadeoutSendButtonAlarmHysterese == false && FadeoutSendButtonAlarmDelay == false && FadeoutSendButtonFilterConstant == false 
	              && FadeoutSendButtonOffsetAdjInput == false && FadeoutSendButtonControlOutput == false && FadeoutSendButtonStepMotorStepValue == false 
	              && FadeoutSendButtonStepMotorSpeedValue == false && FadeoutSendButtonStepMotorHomeRecalTimeValue == false && FadeoutSendButtonRampFunctionValue == false
	              && FadeoutSendButtonMaxCalFunctionValue == false && FadeoutSendButtonValveCloseFunctionValue == false
	              && FadeoutSendButtonValveFunctionValue == false && FadeoutSendButtonMinimumValveOpen == false && FadeoutSendButtonHBCPLowLimitAlarm == false && FadeoutSendButtonMaximumValveOpen == false 
	              && FadeoutSendButtonAnalogDigitalHyst == false && FadeoutSendButtonAnalogDigitalSetpoint == false){
        	  jButton3.setEnabled(true);

	      }
  	}
  
	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID){
		  // Called with true after each decoded own-ID reply, and with false from Timer4ToDoTask
		  // after two missed replies.
		  if(NewHW){
			  UpdateSucces.setText("Read configuration is successfully");
			  UpdateSucces.setForeground(Color.GREEN.darker());
			  btnShowCurrentConf.setVisible(true);
			  
			  // An own-ID reply resets the foreign-frame count, so closeFrame needs two foreign
			  // frames in a row before it closes the window.
			  NotForThisSensorCounter = 0;
		  }
		  else{
			  UpdateSucces.setText("Read configuration not available");
			  SoftwareVersion.setText("Sensor SW version: -.-.-");
			  UpdateSucces.setForeground(Color.RED);
			  btnShowCurrentConf.setVisible(false);
			  SimulateRunIn = false;
			  SimulateRunInActive = 0;
			  
			
			  // With WithoutAutomaticallyUpdate set, no refresh is armed. Otherwise, unless a
			  // settings file is loaded, the fields refresh on the second reply once the sensor
			  // answers again.
			  if(WithoutAutomaticallyUpdate) { 
				  ShowConfigurationSelected = false;                              
			  }
			  else{
			      //Without a loaded settings file, the configuration is shown after the sync countdown
				  if(!SettingFileLoaded){
				      ShowConfigurationSelected = true;
				      countDownForSync = 2;
				      
				  }
			  }            
		  }
	  }
	
	private void StartAllTimers(){
		// Each timer gets a 10 s task that onActivate cancels straight away; what remains is a
		// non-null Timer in every field.
		this.TimerToDo(10000, 0);
		this.TimerToDo(10000, 1);
		this.TimerToDo(10000, 2);
		this.TimerToDo(10000, 3);
		this.TimerToDo(10000, 4);
		this.TimerToDo(10000, 5);
		this.TimerToDo(10000, 6);
		this.TimerToDo(10000, 7);
	}

	@Override
	protected void StopAllTimers(){
		// Every timer field must already be set, which StartAllTimers ensures.
		timer0.cancel();
		timer1.cancel();
		timer2.cancel();
		timer3.cancel();
		timer4.cancel();
		timer5.cancel();
		timer6.cancel();
		timer7.cancel();
	}
	
	@Override
	protected void StopGetConfigurationsTimer(){
		// Stops both steps of the poll loop; a step already running still completes.
		timer2.cancel();
		timer3.cancel();
	}
	
	@Override
	protected void StartConfigurationTimer(){

		// Next poll in 500 ms. With the 40 ms gap before the frame, a request goes out roughly
		// every 540 ms.
		this.TimerToDo(500, 2);
	}
	
    @Override
    protected void StartNoReplyTimer(){
        // Fires Timer4ToDoTask unless a reply cancels it within 750 ms.
        this.TimerToDo(750, 4);
    }
    
    @Override
    protected void StopNoReplyTimer(){
    	timer4.cancel();
    }
	
	
	private void SendGetConfiguration(){
        // With no port nothing is sent and the loop is not re-armed.
        if (serialPortHandler!=null) {
            //Send get configuration command
            OutputStream outStream = serialPortHandler.getSerialOutputStream();
			int count;
            try {
            	count = 0;
            	// Writes all 7 bytes of the get-configuration frame; each Byte unboxes to an int
            	// for write.
            	while(count < (Configpayloadlength + 6)){		
        			outStream.write(serialGetConfMsg[count]);
        			count++;
            	}
	            //If the HW replies, then the timer will be stopped
            	StartNoReplyTimer();
        		outputStreamFailCounter = 0;
            	// Drops any half-received bytes so the reply is framed from its own STX.
            	resetUartStateMachine();
            	
        		
			} catch (IOException e1) {
        		outputStreamFailCounter++;
        		if(outputStreamFailCounter >= gOutputStreamFailNumber){
        			HandleOutputStreamError();
        		}
        		
				e1.printStackTrace();
			}
            
            // Re-armed whether the write succeeded or failed, so polling keeps going.
            StartConfigurationTimer();
        }
    }
  
	private void SendTheMessage(){
  		 OutputStream outStream;

        // Runs on the timer0 thread 40 ms after the lone 0x02 byte.
        if (serialPortHandler!=null) {            	
        	
        	outStream = serialPortHandler.getSerialOutputStream();
			int count = 0;
			// send the message
            try {
            	
    			// Writes payloadlength + 6 bytes: STX, ID, length, payload and checksum.
    			while(count < (payloadlength + 6)){		
    				outStream.write(serialMsg[count]);
    				count++;
    			}
    	        
        		outputStreamFailCounter = 0;
            	// Drops any partial incoming frame so the sensor's answer starts clean.
            	resetUartStateMachine();
         
			} catch (IOException e1) {
        		outputStreamFailCounter++;
        		if(outputStreamFailCounter >= gOutputStreamFailNumber){
        			HandleOutputStreamError();
        		}
				e1.printStackTrace();
			}
            
            // Decides whether the fields refresh on the second reply after this send; see
            // countDownForSync.
            if(WithoutAutomaticallyUpdate) { 
                ShowConfigurationSelected = false;                              
            }
            else{
                //Without a loaded settings file, the configuration is shown after the sync countdown
            	if(!SettingFileLoaded){
            		ShowConfigurationSelected = true;
            		countDownForSync = 2;
            		
            	}
            }
            //Set timer for the case of no reply from the sensor
            this.TimerToDo(15000, 2);
        }
  	}

	private void ShowMessage(final String message)
	{
		// Queued to the Swing event thread, so callers on timer threads do not wait for the modal
		// dialog to close.
		EventQueue.invokeLater(new Runnable() {
		
			public void run() {
			    JOptionPane.showMessageDialog(null, message,"alert", JOptionPane.ERROR_MESSAGE);				
			}
		});
	}
	
 	 private JTextField getJTextPaneAlarmSetting() {
		if(jTextPaneAlarmSetting == null) {
			jTextPaneAlarmSetting = new JTextField();
			jTextPaneAlarmSetting.setBounds(new Rectangle(25, 149, 60, 25));
			
			// The initial text is set before the listener is added, so it is not validated and
			// does not tick the box.
			jTextPaneAlarmSetting.setText("80");
			
			// Every change validates all fields, ticks this field's send box and drops the
			// loaded-file state, so a later save sends the edited value.
			jTextPaneAlarmSetting.getDocument().addDocumentListener(new DocumentListener() {
			  public void changedUpdate(DocumentEvent e) {
				   ValidateVariable();
				   jAlarmSettingCheckBox.setSelected(true);
				   AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
				   SettingFileLoaded = false;
				   SettingFileName.setText("-----------------------");
			   }
			  public void removeUpdate(DocumentEvent e) {
				  ValidateVariable();
				  jAlarmSettingCheckBox.setSelected(true);
				  AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
				  SettingFileLoaded = false;
				  SettingFileName.setText("-----------------------");
			  }
			  public void insertUpdate(DocumentEvent e) {
				  ValidateVariable();
				  jAlarmSettingCheckBox.setSelected(true);
				  AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
				  SettingFileLoaded = false;
				  SettingFileName.setText("-----------------------");
			  }
			});
		}
		return jTextPaneAlarmSetting;
 	}

 	 private JTextField getjTextPaneAlarmHysterese() {
 		if(jTextPaneAlarmHysterese == null) {
 			jTextPaneAlarmHysterese = new JTextField();
 			jTextPaneAlarmHysterese.setBounds(new Rectangle(25, 196, 60, 25));
 			
 			// Same pattern as the alarm setting: the initial text is set first, then the listener
 			// that ticks the hysteresis box.
 			jTextPaneAlarmHysterese.setText("10");
 			
 			jTextPaneAlarmHysterese.getDocument().addDocumentListener(new DocumentListener() {
 			  public void changedUpdate(DocumentEvent e) {
 				   ValidateVariable();
 				   jAlarmHystereseCheckBox.setSelected(true);
 				   AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
 				   SettingFileLoaded = false;
				   SettingFileName.setText("-----------------------");
 			   }
 			  public void removeUpdate(DocumentEvent e) {
 				  ValidateVariable();
 				  jAlarmHystereseCheckBox.setSelected(true);
 				  AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
 				  SettingFileLoaded = false;
				  SettingFileName.setText("-----------------------");
 			  }
 			  public void insertUpdate(DocumentEvent e) {
 				  ValidateVariable();
 				  jAlarmHystereseCheckBox.setSelected(true);
 				  AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
 				  SettingFileLoaded = false;
				  SettingFileName.setText("-----------------------");
 			  }
 			});
 		}
 		return jTextPaneAlarmHysterese;
  	}
 	
 	 private JTextField getjTextPaneAlarmDelay() {
 		if(jTextPaneAlarmDelay == null) {
 			jTextPaneAlarmDelay = new JTextField();
 			jTextPaneAlarmDelay.setBounds(new Rectangle(25, 246, 60, 25));
 			
 			// Same pattern for the alarm delay, with its own send box.
 			jTextPaneAlarmDelay.setText("10");
 			
 			jTextPaneAlarmDelay.getDocument().addDocumentListener(new DocumentListener() {
 			  public void changedUpdate(DocumentEvent e) {
 				   ValidateVariable();
 				   jAlarmDelayCheckBox.setSelected(true);
 				   AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
 				   SettingFileLoaded = false;
				   SettingFileName.setText("-----------------------");
 			   }
 			  public void removeUpdate(DocumentEvent e) {
 				  ValidateVariable();
 				  jAlarmDelayCheckBox.setSelected(true);
 				  AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
 				  SettingFileLoaded = false;
				  SettingFileName.setText("-----------------------");
 			  }
 			  public void insertUpdate(DocumentEvent e) {
 				  ValidateVariable();
 				  jAlarmDelayCheckBox.setSelected(true);
 				  AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
 				  SettingFileLoaded = false;
				  SettingFileName.setText("-----------------------");
 			  }
 			});
 		}
 		return jTextPaneAlarmDelay; 		
  	}
 	
	private JCheckBox getjAlarmHystereseCheckBox() {
		if(jAlarmHystereseCheckBox == null) {
			jAlarmHystereseCheckBox = new JCheckBox();
			jAlarmHystereseCheckBox.setBounds(new Rectangle(135, 201, 20, 20));
			// Action listeners fire only on user clicks. Code that calls setSelected copies the
			// flag itself.
			jAlarmHystereseCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
				}
			});
		}
		return jAlarmHystereseCheckBox; 		
	}

	private JCheckBox getjAlarmDelayCheckBox() {
		if(jAlarmDelayCheckBox == null) {
			jAlarmDelayCheckBox = new JCheckBox();
			jAlarmDelayCheckBox.setBounds(new Rectangle(135, 248, 20, 20));
			jAlarmDelayCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
				}
			});
		}
		return jAlarmDelayCheckBox; 		
	}
	
	private JCheckBox getjAlarmSettingCheckBox() {
		if(jAlarmSettingCheckBox == null) {
			jAlarmSettingCheckBox = new JCheckBox();
			jAlarmSettingCheckBox.setBounds(new Rectangle(135, 155, 20, 20));
			jAlarmSettingCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
				}
			});
		}
		return jAlarmSettingCheckBox; 		
	}
	
	private JTextPane getJTextPane() {
		if(jTextPane == null) {
			// Read-only instruction panel. Styles are registered on its document, and the headline
			// and regular styles are used for the text.
			jTextPane = new JTextPane();
			jTextPane.setBounds(new Rectangle(545, 72, 240, 355));
			jTextPane.setEditable(false);
			// Obtain the StyledDocument from the JTextPane
			StyledDocument doc = jTextPane.getStyledDocument();
			
			// Create a regular text style
			Style def = StyleContext.getDefaultStyleContext().getStyle(
					StyleContext.DEFAULT_STYLE);
			
			Style regular = doc.addStyle("regular", def);
			
			// Create an italic text style
			Style italic = doc.addStyle("italic", regular);
			StyleConstants.setItalic(italic, true);
			// Create a bold text style
			Style bold = doc.addStyle("bold", regular);
			StyleConstants.setBold(bold, true);
			
			Style small = doc.addStyle("small", regular);
			StyleConstants.setFontSize(small, 10);
			
			Style large = doc.addStyle("large", regular);
			StyleConstants.setFontSize(large, 16);
			
			// Both headline styles are registered under the name large, each replacing the entry
			// before. The Style objects returned here are still passed to insertString directly.
			Style HeadLine1 = doc.addStyle("large",bold);
			StyleConstants.setFontSize(HeadLine1, 16);
			
			Style HeadLine2 = doc.addStyle("large",bold);
			StyleConstants.setFontSize(HeadLine2, 14);			
	
			Style superscript = doc.addStyle("superscript", regular);
			StyleConstants.setSuperscript(superscript, true);
			
			Style highlight = doc.addStyle("highlight", regular);
			StyleConstants.setBackground(highlight, Color.yellow);


			try {
				doc.insertString(0, "Configuration Instruction:\n\n", HeadLine1);
				doc.insertString(doc.getLength(), "1) Configure sensor:\n     If 'Read configuration is successfully'\n     Select 'Show current configuration' to\n     check current set values.\n     Change relevant parameters and\n     'Save to sensor' or 'Reset sensor'\n", regular);
			} catch (BadLocationException e)			
			{
				e.printStackTrace();
			}			
		}
		return jTextPane;
	}

	private JPanel getJPanelText() {
		if(jPanelText == null) {
			jPanelText = new JPanel();
			jPanelText.setLayout(new GridBagLayout());
			jPanelText.setBounds(new Rectangle(543, 12, 245, 417));
			
			Border etched = BorderFactory.createEtchedBorder();  
			Border titled = BorderFactory.createTitledBorder(etched);  
			jPanelText.setBorder(titled);  
		}
		return jPanelText;
	}
	
	private JCheckBox getJFilterFunctionConstantCheckBox() {
		if(jFilterFunctionConstantCheckBox == null) {
			jFilterFunctionConstantCheckBox = new JCheckBox();
			jFilterFunctionConstantCheckBox.setBounds(new Rectangle(300, 156, 20, 20));
			jFilterFunctionConstantCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
				}
			});
		}
		return jFilterFunctionConstantCheckBox; 		
	}
 
	private JTextField getJTextPaneFilterFunctionConstant() {
		if(jTextPaneFilterFunctionConstant == null) {
			jTextPaneFilterFunctionConstant = new JTextField();
			jTextPaneFilterFunctionConstant.setBounds(new Rectangle(190, 152, 60, 25));
			
			// Same pattern as the other text fields: the initial 20 is set before the listener,
			// which ticks the filter box on edits.
			jTextPaneFilterFunctionConstant.setText("20");
			
			jTextPaneFilterFunctionConstant.getDocument().addDocumentListener(new DocumentListener() {
			  public void changedUpdate(DocumentEvent e) {
				   ValidateVariable();
				   jFilterFunctionConstantCheckBox.setSelected(true);
				   FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
				   SettingFileLoaded = false;
				   SettingFileName.setText("-----------------------");
			   }
			  public void removeUpdate(DocumentEvent e) {
				  ValidateVariable();
				  jFilterFunctionConstantCheckBox.setSelected(true);
				  FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
				  SettingFileLoaded = false;
				  SettingFileName.setText("-----------------------");
			  }
			  public void insertUpdate(DocumentEvent e) {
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
 	public void update(byte [] readBuffer, int length)
 	{
 		System.out.println("windmillComponent");
 		readBuffer[0]++;
 		readBuffer[1]++;
 	}	
 	
 	private void GetReadyToSendTheConfiguration() {
		   
 	    // Builds the 7-byte get-configuration frame: 0x02, 0xA3, 0x80, length 1, payload 0x21,
 	    // checksum 0xB7, 0xFE.
 	    serialGetConfMsg[0] = (byte)0x02;
 	    int i = 3;
 		Configpayloadlength = 0;
 			
 		serialGetConfMsg[1] = (byte) 0xA3;
 		serialGetConfMsg[2] = (byte) (0x80);
 		Configpayloadlength++;	    		
 		// i starts at 3 and is pre-incremented, so the payload lands at index 4 and the checksum
 		// at indexes 5 and 6.
 		serialGetConfMsg[++i] = (byte) 0x21;
 		serialGetConfMsg[3] = (byte) Configpayloadlength;
 		
 		// generating checksum
 		int checksum = 0;
 		// Same inverted-byte sum as SendSetConfiguration, over bytes 1 to 4; for a byte from 0 to
 		// 255, XOR with 0xFFFF equals 0xFFFF minus the byte.
 		for(int count = 0; count <= Configpayloadlength +2 ; count++)
 		{
 			if((int)(serialGetConfMsg[count+1])<0)
 			{
 				int temp =  256 + (int)(serialGetConfMsg[count+1]);
 				checksum = checksum + (temp ^ 0xFFFF);
 			}
 			else
 			{
 				checksum = checksum + ((int)(serialGetConfMsg[count+1])^ 0xffff);
 			}
 			checksum = (checksum & 0xffff);
 		}
 		serialGetConfMsg[++i] = (byte) checksum ;
 		serialGetConfMsg[++i] = (byte) (checksum >> 8);  
 		
 		if(serialPortHandler != null)
 		{
 			// As with the other senders, only a lone 0x02 goes out now, and timer3 writes the
 			// frame 40 ms later.
 			TimerToDo(40, 3);

            Byte[] serialShutForcedMessage = new Byte[1];
             
 			serialShutForcedMessage[0] = (byte)0x02;
 			OutputStream outStream = serialPortHandler.getSerialOutputStream();
 			
 			try {
 				for(int count = 0; count < serialShutForcedMessage.length; count++)
 				{
 					outStream.write(serialShutForcedMessage[count]);
 				}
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
 	
 	 private JPanel getJHBLCSettings() {
 		if(jHBLCSettings == null) {
 			// Empty titled frame drawn at a fixed place around the basic-setting widgets.
 			jHBLCSettings = new JPanel();
 			jHBLCSettings.setBounds(new Rectangle(15, 406, 513, 218));
 			jHBLCSettings.setLayout(new GridBagLayout());

 			Border etched = BorderFactory.createEtchedBorder();  
 			Border titled = BorderFactory.createTitledBorder(etched, "HB 2 Wire Switch basic settings:");  
 			jHBLCSettings.setBorder(titled);  
 		}
 		return jHBLCSettings;
 	}
	
	
	private void SendResetToDefault(){
		
		// Same header as every frame here: STX, then ID bytes 0xA3, 0x80.
		serialMsg[0]=(byte) 0x02;
		serialMsg[1]=(byte) 0xA3;
		serialMsg[2]=(byte) 0x80;
				
		int				checksum=0;
		
		
		// Fixed default values. Only the alarm, filter, relay and COM values are also written back
		// to the form.
		int	settingRequiredLevel=35;
		int	PBand=30;
		int	AlarmSetting=80;
		int	AlarmHysterese=10;
		int	AlarmDelay=10;
		
		int	FilterFunctionConstant=20;
		int	CalibrationFunction=0;
		int	AlarmRelayFunction=0;
		int ControlOutputSettingConstant=60;
		int SettingHighOrLowAlarm=1;
		int RunInSignal=0;
		int ControlLevelMode=0;
		
		int	comPosValue=59;
		int	comNegValue=59;
		
		int TemperatureCal=0;
		int	OutputDirection=0;
		int StepeMotorSpeed=20;
		int SteppeMotorSteps=480;
		int SteppeMotorRMSCurrent=9;
		int SteppeMotorHomeRecalTime=24;
		int SteppeMotorHoldingCurrent=4;
		int LEDIndication=0;
		int	RampFunction=5;
		int	ValveFunction=5;
				
		
		if ((versionNumberAfter15012013Year>=13 && versionNumberAfter15012013Month>=6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1 ) || (versionNumberAfter13012014Year>=15)|| (versionNumberAfter22052015Year>=16) || (versionNumberAfter06062016Year>=16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) 
				|| (versionNumberAfter15092017Year>=18)  || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year>=15 && versionNumberAfter22052015Month>=5)){
			comPosValue=59;
			comNegValue=59;
		}
		
		
		// setText fires the listeners, which tick the boxes and drop the loaded-file state.
		// Unticking afterwards keeps the next save from sending these again.
		jTextPaneAlarmSetting.setText(Integer.toString(AlarmSetting));
		jAlarmSettingCheckBox.setSelected(false);
		AlarmSettingsSelected=jAlarmSettingCheckBox.isSelected();
		
		jTextPaneAlarmHysterese.setText(Integer.toString(AlarmHysterese));
		jAlarmHystereseCheckBox.setSelected(false);
		AlarmHystereseSelected=jAlarmHystereseCheckBox.isSelected();
		
		jTextPaneAlarmDelay.setText(Integer.toString(AlarmDelay));
		jAlarmDelayCheckBox.setSelected(false);
		AlarmDelaySeleceted=jAlarmDelayCheckBox.isSelected();
		
		jComboBoxAlarmRelayFunction.setSelectedIndex(AlarmRelayFunction);
		jAlarmRelayFunctionCheckBox.setSelected(false);
		AlarmRelayFunctionSelected=jAlarmRelayFunctionCheckBox.isSelected();

        jTextPaneFilterFunctionConstant.setText(Integer.toString(FilterFunctionConstant));
        jFilterFunctionConstantCheckBox.setSelected(false);
        FilterFunctionConstSelected=jFilterFunctionConstantCheckBox.isSelected();
        
        jTextPaneCOMPosValue.setText(Integer.toString(comPosValue));
		jCOMPosValueCheckbox.setSelected(false);
		COMPosValueSeleceted=jCOMPosValueCheckbox.isSelected();
        
        jTextPaneCOMNegValue.setText(Integer.toString(comNegValue));
		jCOMNegValueCheckbox.setSelected(false);
		COMNegValueSeleceted=jCOMNegValueCheckbox.isSelected();
       
        
	
		
		int count=3;
		
		
		// Payload: codes 0x00 to 0x13 except 0x08, then 0x36 and 0x38, with 0x04 and 0x0E taking
		// two value bytes. That makes 44 bytes, or 50 with the three admin codes, so the frame is
		// 50 or 56 bytes.
		payloadlength=0;
		
		//Setting required level 0x0000
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x00;
		serialMsg[++count]=(byte) settingRequiredLevel;
		
		//Pband 0x0001
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x01;
		serialMsg[++count]=(byte) PBand;
		
		
		//Setting alarmSetting in 0x0002
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x02;
		serialMsg[++count]=(byte) AlarmSetting;
		
		//Setting Alarm Hysterese in 0x0003
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x03;
		serialMsg[++count]=(byte) AlarmHysterese;
		
		//Setting alarm delay in 0x0004
		payloadlength+=2;
		// Delay 10 goes out low byte first: 0x0A, 0x00.
		payloadlength+=1;
		serialMsg[++count]=(byte) 0x04;
		serialMsg[++count]=(byte) AlarmDelay;
		serialMsg[++count]=(byte) (AlarmDelay>>8);
				
		//Setting Filter Function Constant 0x0005
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x05;
		serialMsg[++count]=(byte) FilterFunctionConstant;
		
		//Setting Calibration Function 0x0006
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x06;
		serialMsg[++count]=(byte) CalibrationFunction;
		
		//Setting Alarm relay function 0x0007
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x07;
		serialMsg[++count]=(byte) AlarmRelayFunction;
		
		
		// Setting Control Output Setting Constant 0x0009
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x09;
		serialMsg[++count]=(byte) ControlOutputSettingConstant;
		
		//Setting RunInSignal0x000A
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x0A;
		serialMsg[++count]=(byte) RunInSignal;
				
		//Setting Control Level Mode 0x000B
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x0B;
		serialMsg[++count]=(byte) ControlLevelMode;
		
		//Setting SettingHighOrLowAlarm 0x000C
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x0C;
		serialMsg[++count]=(byte) SettingHighOrLowAlarm;
				
		//Setting OutputDirection in 0x000D
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x0D;
		serialMsg[++count]=(byte) OutputDirection;	
		
		//Setting SteppeMotorSteps in 0x000E
		payloadlength+=2;
		// 480 steps, which is 0x01E0, go out as 0xE0, 0x01.
		payloadlength+=1;
		serialMsg[++count]=(byte) 0x0E;
		serialMsg[++count]=(byte) SteppeMotorSteps;
		serialMsg[++count]=(byte) (SteppeMotorSteps>>8);

		
		//Setting StepeMotorSpeed in 0x000F
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x0F;
		serialMsg[++count]=(byte) StepeMotorSpeed;
		
		//Setting SteppeMotorRMSCurrent in 0x0010
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x10;
		serialMsg[++count]=(byte) SteppeMotorRMSCurrent;
		
		//Setting SteppeMotorHomeRecalTime  in 0x0011
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x11;
		serialMsg[++count]=(byte) SteppeMotorHomeRecalTime;
		
		//Setting LEDIndication 0x0012
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x12;
		serialMsg[++count]=(byte) LEDIndication;
				
		//Setting SteppeMotorHoldingCurrent in 0x0013
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x13;
		serialMsg[++count]=(byte) SteppeMotorHoldingCurrent;
		
		// COM and temperature-calibration defaults are sent only with administrator rights.
		if(administratorRights==true){
			//Setting COM Pos Value in 0x0014
			payloadlength+=2;
			serialMsg[++count]=(byte) 0x14;
			serialMsg[++count]=(byte) comPosValue;
					
			//Setting COM Neg Value in 0x0015
			payloadlength+=2;
			serialMsg[++count]=(byte) 0x15;
			serialMsg[++count]=(byte) comNegValue;
					
			//Setting Temperature Calibration in 0x0016
			payloadlength+=2;
			serialMsg[++count]=(byte) 0x16;
			serialMsg[++count]=(byte) TemperatureCal;
		}
		
		//Setting RampFunction in 0x0036
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x36;
		serialMsg[++count]=(byte) RampFunction;
		
		//Setting ValveFunction in 0x0038
		payloadlength+=2;
		serialMsg[++count]=(byte) 0x38;
		serialMsg[++count]=(byte) ValveFunction;
		
		// The length byte is written after the payload is complete, because its size depends on
		// the admin branch.
		serialMsg[3]=(byte) payloadlength;
		
		
		
		
		// Same checksum as in SendSetConfiguration. count continues from the last payload byte, so
		// the checksum follows it directly.
		for(int i=0;i<=payloadlength+2;i++){
			int temp;
			if(serialMsg[i+1]<0){
		    	temp=256+serialMsg[i+1];						
			    checksum=checksum+(temp ^0xffff);			
			}else{
				checksum=checksum+(serialMsg[i+1] ^0xffff);
			}
			checksum = checksum & 0x0000ffff;
 			}
		
		
			serialMsg[++count]=(byte) checksum;
			serialMsg[++count]=(byte) (checksum >> 8);
			
			
	
			// The lone 0x02 goes out now; timer0 sends the frame 40 ms later.
			if(serialPortHandler!=null){	
				TimerToDo(40, 0);	
				OutputStream outStream;
				Byte dummyByte = (byte)0x02;
				outStream=serialPortHandler.getSerialOutputStream();
				try {
					for(int inc=0;inc<1;inc++){
						outStream.write(dummyByte);
					}
					
					outputStreamFailCounter=0;
				} catch (IOException e) {
					
					outputStreamFailCounter++;
					if(outputStreamFailCounter>=gOutputStreamFailNumber){
						HandleOutputStreamError();
					}
					e.printStackTrace();
				}		
									
			}	
			
	}
				
	
	
	private JButton getJButtonSetToDeafault() {
		if (jButtonSetToDeafault == null) {
			
			jButtonSetToDeafault = new JButton();
			jButtonSetToDeafault.setBounds(new Rectangle(588, 515, 155, 25));
			jButtonSetToDeafault.setText("Reset sensor");
			jButtonSetToDeafault.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					// Unticking the select-all box fires no action listener. The individual boxes
					// are cleared by SendResetToDefault itself.
					SendAllDataCheckBox.setSelected(false);
					if(serialPortHandler!=null){
						// Same cancel-then-delay pattern as Save to sensor, using timer6.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 6);
					}else
					JOptionPane.showMessageDialog(null, "Need to select a COM port","alert", JOptionPane.ERROR_MESSAGE);
				}
			});
		}
		return jButtonSetToDeafault;
	}
	
	
	
	private JPanel getJHBLCCommunicationSetting() {
		if (jHBLCCommunicationSetting == null) {
			jHBLCCommunicationSetting = new JPanel();
			jHBLCCommunicationSetting.setLayout(new GridBagLayout());
			jHBLCCommunicationSetting.setBounds(new Rectangle(15, 4, 511, 95));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "Communication settings:");
			jHBLCCommunicationSetting.setBorder(titled);
		}
		return jHBLCCommunicationSetting;
	}
    
    private JButton getJSaveFileButton() {
        if (jSaveFileButton == null) {
            jSaveFileButton = new JButton("Save settings file",Graphics.SaveImage);
            jSaveFileButton.setBounds(new Rectangle(21, 433, 165, 35));
            jSaveFileButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    
                // The chooser is reset before each use, so only the text-file filter is offered.
                fc.setAcceptAllFileFilterUsed(false);
                fc.resetChoosableFileFilters();
                fc.setSelectedFile(new File(""));
                fc.addChoosableFileFilter(new TextFileFilter());
                int returnVal = fc.showSaveDialog(getJPanel6());

                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File fileToSave = fc.getSelectedFile();
                    String filePath=fileToSave.getPath();
                    String fileName=fc.getSelectedFile().getName();
                    boolean NonCharactorOrDigitFound=false;
                    // A name without .hbp may use only letters, digits, space and _()+-&%, and
                    // then gets .hbp appended: tank 1 becomes tank 1.hbp. A name containing .hbp
                    // skips the check and is used as typed.
                    if(fileName.indexOf(".hbp")==-1)
                    {
                        /* Check if all character are characters / digit */
                        for(int i=0;i<fileName.length();i++)
                        {
                            if((Character.isDigit(fileName.charAt(i))    ||  //digit
                                Character.isLetter(fileName.charAt(i))   ||  //characters
                                 (fileName.charAt(i) == '_')  ||
                                 (fileName.charAt(i) == '(')  ||
                                 (fileName.charAt(i) == ')')  ||
                                 (fileName.charAt(i) == ' ')  ||
                                 (fileName.charAt(i) == '+')  ||
                                 (fileName.charAt(i) == '-')  ||
                                 (fileName.charAt(i) == '&')  ||
                                 (fileName.charAt(i) == '%')
                                )== false)
                            {
                                NonCharactorOrDigitFound=true;
                            }
                        }
                    }
                    if(NonCharactorOrDigitFound==true)
                    {
                        //Show error message
                        javax.swing.JOptionPane.showMessageDialog( null,"Filename must not contain following characters: !'#\u00a4%&<>|=?~","alert",JOptionPane.ERROR_MESSAGE ); 
                    }
                    else
                    {  
                        if(fileName.indexOf(".hbp")==-1)
                        {
                            fileToSave=new File(filePath+".hbp");
                        } 
                        try {
                            // create a buffered writer connected to the selected file
                            outputWriter = new BufferedWriter(new FileWriter(fileToSave));
                            
                            // File layout, one value per line: header, alarm setting, hysteresis,
                            // delay, NO or NC, filter constant, ON or OFF, an admin marker
                            // followed by the two COM values only when true, then zero and span
                            // text. The load button reads the lines in this order.
                            outputWriter.write("HB 2-Wire Switch Setting file");
                            outputWriter.newLine();
                            
                            outputWriter.write(jTextPaneAlarmSetting.getText());
                            outputWriter.newLine();
                            
                            outputWriter.write(jTextPaneAlarmHysterese.getText());
                            outputWriter.newLine();
                            
                            outputWriter.write(jTextPaneAlarmDelay.getText());
                            outputWriter.newLine();
                            

                            // The relay line comes from SelectedAlarmRelayFunction: true is
                            // written as NO.
                            if(          SelectedAlarmRelayFunction==true)
                            {
                                outputWriter.write("NO");
                            }
                            else
                            {
                                outputWriter.write("NC");
                            }
                            outputWriter.newLine();
                            
                            outputWriter.write(jTextPaneFilterFunctionConstant.getText());
                            outputWriter.newLine();
                            
                            if(SelectedCalibrationFunction==true)
                            {
                                outputWriter.write("ON");
                            }
                            else
                            {
                                outputWriter.write("OFF");
                            }
                            outputWriter.newLine();

                            if(administratorRights==true)
                            {
                                outputWriter.write("ADMINSettingsTrue");
                                outputWriter.newLine();
                                outputWriter.write(jTextPaneCOMPosValue.getText());
                                outputWriter.newLine();
                                
                                outputWriter.write(jTextPaneCOMNegValue.getText());
                                outputWriter.newLine();
                            }
                            else
                            {
                                outputWriter.write("ADMINSettingsFalse");
                                outputWriter.newLine();
                            }

                            // Zero and span are saved as displayed, so -- is written when no reply
                            // has filled them.
                            outputWriter.write(textFieldZeroCal.getText());
                            outputWriter.newLine();
                            outputWriter.write(textFieldSPANCal.getText());
                            outputWriter.newLine();


                        } catch (IOException e1) {
                            e1.printStackTrace();
                            javax.swing.JOptionPane.showMessageDialog( null,"The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!","alert",JOptionPane.ERROR_MESSAGE ); 
                        }finally {
                            // close the files
                            try {
                                // Closing in finally flushes what was written, even after a write
                                // error.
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
    
    private JButton getJRestoreSettingButton() {
        if (jRestoreSettingButton == null) {
            jRestoreSettingButton = new JButton("Load settings file",Graphics.OpenImage);
            jRestoreSettingButton.setBounds(new Rectangle(212, 433, 165, 35));
            jRestoreSettingButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    
                // Same chooser reset as for saving.
                fc.setAcceptAllFileFilterUsed(false);
                fc.resetChoosableFileFilters();
                fc.setSelectedFile(new File(""));
                fc.addChoosableFileFilter(new TextFileFilter());
                int returnVal = fc.showOpenDialog(getJPanel6());

                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File file = fc.getSelectedFile();
                    String Line=null;
                    try {

                        // create a buffered reader connected to the selected file
                        inputReader = new BufferedReader(new FileReader(file));

                        try {
                            Line = inputReader.readLine();
                            // Only a first line equal to the save header is accepted; otherwise
                            // the form is left unchanged.
                            if(Line!=null && Line.compareTo("HB 2-Wire Switch Setting file")==0)
                            {
                                Line=inputReader.readLine();
                                // Each setText fires its listener, which also ticks the box and
                                // clears SettingFileLoaded. The boxes are ticked so the loaded
                                // values go out on the next save.
                                jTextPaneAlarmSetting.setText(Line);
                                jAlarmSettingCheckBox.setSelected(true);
                                AlarmSettingsSelected=jAlarmSettingCheckBox.isSelected();

                                Line=inputReader.readLine();
                                jTextPaneAlarmHysterese.setText(Line);
                                jAlarmHystereseCheckBox.setSelected(true);
                                AlarmHystereseSelected=jAlarmHystereseCheckBox.isSelected();

                                Line=inputReader.readLine();
                                jTextPaneAlarmDelay.setText(Line);
                                jAlarmDelayCheckBox.setSelected(true);
                                AlarmDelaySeleceted=jAlarmDelayCheckBox.isSelected();
                                
                                Line=inputReader.readLine();
                                // Any line other than NC selects NO; the combo listener also ticks
                                // the relay send box.
                                if(Line.compareTo("NC")==0)
                                {
                                    jComboBoxAlarmRelayFunction.setSelectedIndex(0);
                                    SelectedAlarmRelayFunction=false;
                                }else
                                {
                                    jComboBoxAlarmRelayFunction.setSelectedIndex(1);
                                    SelectedAlarmRelayFunction=true;
                                }

                                Line=inputReader.readLine();
                                jTextPaneFilterFunctionConstant.setText(Line);
                                jFilterFunctionConstantCheckBox.setSelected(true);
                                FilterFunctionConstSelected=jFilterFunctionConstantCheckBox.isSelected();

                                Line=inputReader.readLine();
                                // Any line other than OFF means ON. Setting the combo to match
                                // also ticks its send box through its listener.
                                if(Line.compareTo("OFF")==0)
                                {
                                    SelectedCalibrationFunction=false;
                                }else
                                {
                                    SelectedCalibrationFunction=true;
                                }
                                comboBoxButtonCalibrate.setSelectedItem(SelectedCalibrationFunction ? "ON" : "OFF");

                                Line=inputReader.readLine();
                                // The COM lines exist only in files saved with the admin marker
                                // true; otherwise the next line is already the zero value.
                                if(Line.compareTo("ADMINSettingsTrue")==0)
                                {
                                    Line=inputReader.readLine();
                                    jTextPaneCOMPosValue.setText(Line);
                                    jCOMPosValueCheckbox.setSelected(true);
                                    COMPosValueSeleceted=jCOMPosValueCheckbox.isSelected();

                                    Line=inputReader.readLine();
                                    jTextPaneCOMNegValue.setText(Line);
                                    jCOMNegValueCheckbox.setSelected(true);
                                    COMNegValueSeleceted=jCOMNegValueCheckbox.isSelected();
                                }

                                Line=inputReader.readLine();
                                textFieldZeroCal.setText(Line);

                                Line=inputReader.readLine();
                                textFieldSPANCal.setText(Line);

                                // Set last, after every listener has run, so the loaded state
                                // survives. The next save then also sends the zero and span
                                // values.
                                SettingFileLoaded=true;

                                SettingFileName.setText(file.getName());
                                javax.swing.JOptionPane.showMessageDialog( null,"                                         Loading HB 2-Wire Switch setting successfully\nPress 'Save to sensor' on 'Basic settings' page to update the sensor configuration","Success",JOptionPane.INFORMATION_MESSAGE ); 
                            }
                            else
                            {
                                javax.swing.JOptionPane.showMessageDialog( null,"Wrong HB 2-Wire Switch setting file","alert",JOptionPane.ERROR_MESSAGE ); 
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
    
    private JComboBox<String> getJComboBoxAlarmRelayFunction() {
        if (jComboBoxAlarmRelayFunction == null) {
            jComboBoxAlarmRelayFunction = new JComboBox<String>();
            jComboBoxAlarmRelayFunction.setBounds(new Rectangle(190, 198, 60, 25));
            // Item order matters: index 0 is NC and index 1 is NO, which is what UpdateSettings
            // and SendResetToDefault use.
            jComboBoxAlarmRelayFunction.addItem("NC");
            jComboBoxAlarmRelayFunction.addItem("NO");
            
            jComboBoxAlarmRelayFunction.addActionListener(new java.awt.event.ActionListener() { 
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Index -1 means no selection and is ignored.
                    int IsItemSelected = jComboBoxAlarmRelayFunction.getSelectedIndex();
                    if(IsItemSelected>=0)
                    {
                        String calFunc = jComboBoxAlarmRelayFunction.getItemAt(jComboBoxAlarmRelayFunction.getSelectedIndex()).toString();
                        if(calFunc.compareTo("NC")==0)
                        {
                            SelectedAlarmRelayFunction=false;
                        }else if(calFunc.compareTo("NO")==0)
                        {
                            SelectedAlarmRelayFunction=true;
                        }
                        jAlarmRelayFunctionCheckBox.setSelected(true);
                        AlarmRelayFunctionSelected=jAlarmRelayFunctionCheckBox.isSelected();
                        SettingFileLoaded=false;
                        SettingFileName.setText("-----------------------");
                    }
                }
            });
        }
        return jComboBoxAlarmRelayFunction;
    }
    
    private JCheckBox getJAlarmRelayFunctionCheckBox() {
        if (jAlarmRelayFunctionCheckBox== null) {
        	jAlarmRelayFunctionCheckBox= new JCheckBox();
        	jAlarmRelayFunctionCheckBox.setBounds(new Rectangle(300, 200, 20, 20));
        	jAlarmRelayFunctionCheckBox.addActionListener(new java.awt.event.ActionListener() { 
            public void actionPerformed(java.awt.event.ActionEvent e) {
            	AlarmRelayFunctionSelected=jAlarmRelayFunctionCheckBox.isSelected();
                }
            });
        }
        return jAlarmRelayFunctionCheckBox;
    }

    
    private JTextField getJTextPaneCOMPosValue() {
        if (jTextPaneCOMPosValue == null) {
        	jTextPaneCOMPosValue = new JTextField();
        	jTextPaneCOMPosValue.setBounds(new Rectangle(25, 524, 60, 25));
        	// Placeholder until a refresh or a file load fills it. It is set before the listener
        	// is added, so it is not validated.
        	jTextPaneCOMPosValue.setText("50");
          jTextPaneCOMPosValue.getDocument().addDocumentListener(new DocumentListener() {
            public void changedUpdate(DocumentEvent e) {
            	ValidateVariable();
            	jCOMPosValueCheckbox.setSelected(true);
            	COMPosValueSeleceted=jCOMPosValueCheckbox.isSelected();
        		  SettingFileLoaded=false;
        		  SettingFileName.setText("-----------------------");
            }
            public void removeUpdate(DocumentEvent e) {
            	ValidateVariable();
            	jCOMPosValueCheckbox.setSelected(true);
            	COMPosValueSeleceted=jCOMPosValueCheckbox.isSelected();
        		  SettingFileLoaded=false;
        		  SettingFileName.setText("-----------------------");
            }
            public void insertUpdate(DocumentEvent e) {
            	ValidateVariable();
            	jCOMPosValueCheckbox.setSelected(true);
            	COMPosValueSeleceted=jCOMPosValueCheckbox.isSelected();
        		  SettingFileLoaded=false;
        		  SettingFileName.setText("-----------------------");
            }
          });
        }
        return jTextPaneCOMPosValue;
    }

    private JTextField getJTextPaneCOMNegValue() {
        if (jTextPaneCOMNegValue == null) {
            jTextPaneCOMNegValue = new JTextField();
            jTextPaneCOMNegValue.setBounds(new Rectangle(190, 524, 60, 25));
            // Same pattern as the positive value, with placeholder 12.
            jTextPaneCOMNegValue.setText("12");
          jTextPaneCOMNegValue.getDocument().addDocumentListener(new DocumentListener() {
            public void changedUpdate(DocumentEvent e) {
            	ValidateVariable();
            	jCOMNegValueCheckbox.setSelected(true);
            	COMNegValueSeleceted=jCOMNegValueCheckbox.isSelected();
        		  SettingFileLoaded=false;
        		  SettingFileName.setText("-----------------------");
            }
            public void removeUpdate(DocumentEvent e) {
            	ValidateVariable();
            	jCOMNegValueCheckbox.setSelected(true);
            	COMNegValueSeleceted=jCOMNegValueCheckbox.isSelected();
        		  SettingFileLoaded=false;
        		  SettingFileName.setText("-----------------------");
            }
            public void insertUpdate(DocumentEvent e) {
            	ValidateVariable();
            	jCOMNegValueCheckbox.setSelected(true);
            	COMNegValueSeleceted=jCOMNegValueCheckbox.isSelected();
        		  SettingFileLoaded=false;
        		  SettingFileName.setText("-----------------------");
            }
          });
        }
        return jTextPaneCOMNegValue;
    }
    private JCheckBox getJCOMPosValueCheckbox() {
        if (jCOMPosValueCheckbox== null) {
        	jCOMPosValueCheckbox= new JCheckBox();
        	jCOMPosValueCheckbox.setBounds(new Rectangle(93, 524, 20, 20));
        	jCOMPosValueCheckbox.addActionListener(new java.awt.event.ActionListener() { 
            public void actionPerformed(java.awt.event.ActionEvent e) {
            	COMPosValueSeleceted=jCOMPosValueCheckbox.isSelected();
                }
            });
        }
        return jCOMPosValueCheckbox;
    }
    private JCheckBox getJCOMNegValueCheckbox() {
        if (jCOMNegValueCheckbox== null) {
        	jCOMNegValueCheckbox= new JCheckBox();
        	jCOMNegValueCheckbox.setBounds(new Rectangle(257, 524, 20, 20));
        	jCOMNegValueCheckbox.addActionListener(new java.awt.event.ActionListener() { 
            public void actionPerformed(java.awt.event.ActionEvent e) {
            	COMNegValueSeleceted=jCOMNegValueCheckbox.isSelected();
                }
            });
        }
        return jCOMNegValueCheckbox;
    }

    @Override
    protected void enableBootloaderRights(boolean bootloadAllowed) {}


    @Override
    protected void enableAdministratorRights(boolean select)
    {
        // Shows or hides every admin-only widget together. initialize calls it with false, and
        // UpdateSettings calls it with the inherited flag on each reply.
        if (select)
        {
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
            offsetCalibrateText.setVisible(true);
            OffsetCalbutton.setVisible(true);
            SensorIDcomboBox.setVisible(true);
            SensorIDcheckBox.setVisible(true);
            sensorIDlabel.setVisible(true);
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
            offsetCalibrateText.setVisible(false);
            OffsetCalbutton.setVisible(false);
            SensorIDcomboBox.setVisible(false);
            SensorIDcheckBox.setVisible(false);
            sensorIDlabel.setVisible(false);
        }

    }


    @Override
    protected void autoUpdateRights(boolean autoUpdate)
    {
        // Automatic update on clears any pending refresh; off arms one for the second reply from
        // now.
        if (autoUpdate)
        {
            ShowConfigurationSelected = false;
        }
        else
        {
            ShowConfigurationSelected = true;
            countDownForSync = 2;
        }
    }


    private JPanel getJHBLCAdminSettings()
    {
        if (jHBLCAdminSettings == null)
        {
            // Empty titled frame around the admin widgets, shown and hidden together with them.
            jHBLCAdminSettings = new JPanel();
            jHBLCAdminSettings.setBounds(new Rectangle(18, 483, 506, 134));
            jHBLCAdminSettings.setLayout(new GridBagLayout());
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched,"Admin settings:");
            jHBLCAdminSettings.setBorder(titled);
        }

        return jHBLCAdminSettings;
    }

    public HB_2Wire_Switch()
    {
        // 32931 goes to the base class; the receive callback below compares frame IDs with the
        // same number.
        super(32931);
        // Tooltips appear after 350 ms and stay up to 60 s; the value read first is replaced right
        // away.
        int initialDelay = ToolTipManager.sharedInstance().getInitialDelay();
        initialDelay = 350;
        ToolTipManager.sharedInstance().setInitialDelay(initialDelay);
        initialDelay = 60000;
        ToolTipManager.sharedInstance().setDismissDelay(initialDelay);
        FilterFunctionConstant = null;
        jTextPaneFilterFunctionConstant = null;
        jFilterFunctionConstantCheckBox = null;
        jHBLCSettings = null;
        FadeoutSendButtonSettingRequiredLevel = false;
        FadeoutSendButtonCOMNegValue = false;
        FadeoutSendButtonCOMPosValue = false;
        FadeoutSendButtonStepMotorStepValue = false;
        FadeoutSendButtonStepMotorHomeRecalTimeValue = false;
        FadeoutSendButtonRampFunctionValue = false;
        FadeoutSendButtonValveFunctionValue = false;
        FadeoutSendButtonValveCloseFunctionValue = false;
        FadeoutSendButtonMaxCalFunctionValue = false;
        FadeoutSendButtonStepMotorSpeedValue = false;
        FadeoutSendButtonPBand = false;
        FadeoutSendButtonAlarmSettingHL = false;
        FadeoutSendButtonAlarmHysterese = false;
        FadeoutSendButtonAlarmDelay = false;
        FadeoutSendButtonFilterConstant = false;
        FadeoutSendButtonMinimumValveOpen = false;
        FadeoutSendButtonMaximumValveOpen = false;
        FadeoutSendButtonHBCPLowLimitAlarm = false;
        FadeoutSendButtonOffsetAdjInput = false;
        FadeoutSendButtonControlOutput = false;
        FadeoutSendButtonAnalogDigitalHyst = false;
        FadeoutSendButtonAnalogDigitalSetpoint = false;
        FadeoutSendButtonIFactor = false;
        SendHBDXZeroAndSpanCalibrationValues = false;
        SendMaxCalPercent = false;
        SendZeroSpanCalSelected = false;
        SetDefaultConfiguration = null;
        jButtonSetToDeafault = null;
        fc = new JFileChooser();
        fis = null;
        inputReader = null;
        outputWriter = null;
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
        // Two failed writes in a row call HandleOutputStreamError.
        gOutputStreamFailNumber = 2;
        SelectedZoomFactor = 1;
        unknownFailCounter = 0;
        gUnknownSensorFailCounter_c = 2;
        gDefaultMissingResponse_c = 2;
        missingResponse = gDefaultMissingResponse_c;
        SensorIDInitial_c = 1;
        // State values that must match the literal case labels in the callback below.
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
        progressProcentCount = 0;
        progressProcentDirection = 0;
        versionNumberAfter23042012Year = 0;
        versionNumberAfter23042012Month = 0;
        versionNumberAfter15012013Month = 0;
        versionNumberAfter13012014Month = 0;
        versionNumberAfter15012013Year = 0;
        versionNumberAfter13012014Year = 0;
        versionNumberAfter22052015Day = 0;
        versionNumberAfter22052015Year = 0;
        versionNumberAfter22052015Month = 0;
        versionNumberAfter06062016Day = 0;
        versionNumberAfter06062016Year = 0;
        versionNumberAfter06062016Month = 0;
        versionNumberAfter15092017Day = 0;
        versionNumberAfter15092017Month = 0;
        versionNumberAfter15092017Year = 0;
        versionNumberAfter23042018Day = 0;
        versionNumberAfter23042018Month = 0;
        versionNumberAfter23042018Year = 0;
        versionNumberAfter08012019Day = 0;
        versionNumberAfter08012019Month = 0;
        versionNumberAfter08012019Year = 0;
        alarmSettingHL = 0;
        NotForThisSensorCounter = 0;

        // Frame: STX, sensor ID (2 bytes), payload length, payload, 16-bit checksum of inverted bytes
        Callback = new UartCallbackInterface()
        {

            // Called with each chunk read from the port. Bytes pass through the state machine one
            // at a time, so a frame may span several calls, and one call may end one frame and
            // start the next.
            public void update(byte[] readBuffer, int length)
            {
                int readBufIndex = 0;

                while (length != 0)
                {
                    // Every byte restarts a 50 ms timeout; if the next byte comes later,
                    // Timer7ToDoTask drops the partial frame.
                    timer7.cancel();
                    TimerToDo(50, 7);
                    length--;

                    switch (RecieveMsgState)
                    {
                        case 0 : // WAIT_STX
                            // While waiting, bytes other than 0x02 are skipped. STX clears every
                            // per-frame counter and the checksum.
                            if (readBuffer[readBufIndex] == 2)
                            {
                                RecieveMsgState = GET_SENSOR_ID;
                                payloadUartLenght = 0;
                                dataCounter = 0;
                                sensorIDCount = SensorIDInitial_c;
                                sensorID = 0;
                                checkSum = 0;
                            }
                            break;

                        // STX is not part of the checksum, but both ID bytes are.
                        case 1 : // GET_SENSOR_ID
                            if (readBuffer[readBufIndex] < 0)
                            {
                                int temp = (256 + readBuffer[readBufIndex]);
                                checkSum = (int) (checkSum + (temp ^ 0xFFFF));
                            }
                            else
                            {
                                checkSum = (int) (checkSum + (readBuffer[readBufIndex] ^ 0xFFFF));
                            }

                            checkSum = (int) (0x0000FFFF & checkSum);

                            int tempSens = readBuffer[readBufIndex];
                            // sensorIDCount starts at 1. The first byte sets the low half and the
                            // second adds the high half: 0xA3 then 0x80 gives 0x80A3.
                            if (!(sensorIDCount-- == 0))
                            {
                                
                                if (tempSens < 0)
                                {
                                    sensorID = (int) (256 + tempSens);
                                }
                                else
                                {
                                    sensorID = (int) tempSens;
                                }
                            }
                            else
                            {
                                if (tempSens < 0)
                                {
                                    sensorID = sensorID + ((256 + tempSens) << 8);
                                }
                                else
                                {
                                    sensorID = (int) (sensorID + (tempSens << 8));
                                }

                                sensorIDCount = SensorIDInitial_c;
                                RecieveMsgState = GET_PAYLOAD_LENGHT;
                            }
                            
                            break;

                        case 2 : // GET_PAYLOAD_LENGHT
                            if (readBuffer[readBufIndex] < 0)
                            {
                                int temp = (256 + readBuffer[readBufIndex]);
                                checkSum = (int) (checkSum + (temp ^ 0xFFFF));
                            }
                            else
                            {
                                checkSum = (int) (checkSum + (readBuffer[readBufIndex] ^ 0xFFFF));
                            }

                            checkSum = (int) (0x0000FFFF & checkSum);

                            // The length is read unsigned, 0 to 255.
                            payloadUartLenght = ((int) readBuffer[readBufIndex] & 0x00FF);
                            RecieveMsgState = GET_DATA;
                            break;

                        case 3 : // GET_DATA
                            // A length at or above payloadData.length - 2 drops the frame and
                            // resets the machine.
                            if (payloadUartLenght < payloadData.length - 2)
                            {

                                // When the count reaches zero, this byte is the checksum low byte.
                                // It is stored without moving dataCounter and is not added to the
                                // sum.
                                if (payloadUartLenght-- == 0)
                                {
                                    payloadData[dataCounter] = readBuffer[readBufIndex];
                                    RecieveMsgState = VALIDATE_CHECKSUM;
                                }
                                else
                                {
                                    if (readBuffer[readBufIndex] < 0)
                                    {
                                        int temp = (256 + readBuffer[readBufIndex]);
                                        checkSum = (int) (checkSum + (temp ^ 0xFFFF));
                                    }
                                    else
                                    {
                                        checkSum = (int) (checkSum + (readBuffer[readBufIndex] ^ 0xFFFF));
                                    }

                                    checkSum = (int) (0x0000FFFF & checkSum);
                                    payloadData[dataCounter++] = readBuffer[readBufIndex];
                                }
 
                                break;
                            }
                            else
                            {
                                resetUartStateMachine();
                            }

                            break;

                        case 4 : // VALIDATE_CHECKSUM
                            int receivedChecksum = 0;
                            // Rebuilds the 16-bit received checksum from the low byte stored at
                            // dataCounter and this high byte.
                            if (payloadData[dataCounter] < 0)
                            {
                                int temp = (int) payloadData[dataCounter];
                                temp = (256 + temp);
                                receivedChecksum = temp;
                            }
                            else
                            {
                                receivedChecksum = (int) payloadData[dataCounter];
                            }

                            if (readBuffer[readBufIndex] < 0)
                            {
                                int temp = (int) readBuffer[readBufIndex];
                                temp = (256 + temp);
                                receivedChecksum = (int) (receivedChecksum + (temp << 8));
                            }
                            else
                            {
                                receivedChecksum = (int) (receivedChecksum + (readBuffer[readBufIndex] << 8));
                            }

                            // A mismatch drops the frame without notice. On a match, frames with
                            // ID 32931 are decoded, and valid frames with any other ID count
                            // toward closing the window.
                            if (checkSum == receivedChecksum)
                            {
                                connectedSensorID = sensorID;
                                timer7.cancel();
                                if (sensorID == 32931)
                                {
                                    UpdateSettings();

                                }
                                else
                                {
                                    closeFrame();
                                }

                            }

                            // The first 300 entries of payloadData are zeroed after every complete
                            // frame, so the next decode starts from zeros.
                            for (int x = 0; x < 300; x++)
                            {
                                payloadData[x] = 0;
                            }

                            resetUartStateMachine();
                            break;

                        default : 
                            // An unknown state falls back to waiting for STX.
                            RecieveMsgState = WAIT_STX;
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
        AlarmRelayFunction = null;
        jComboBoxAlarmRelayFunction = null;
        UpdateSucces = null;
        jAlarmRelayFunctionCheckBox = null;
        StartHBDXCalibration = false;
        StartHBDXCalZeroOrMaxCal = 0;
        initialize();
    }

	public void initialize() {
		// Fixed 805 x 721 window centred on the screen: on a 1920 x 1080 screen it sits at 557,
		// 179.
		this.setSize(805, 721);
		this.setContentPane(getJContentPane());
		this.setTitle("HB 2-Wire Switch Tool - Level Switch");
		this.setResizable(false);
		this.setIconImage(Graphics.Icon);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int w = getSize().width;
		int h = getSize().height;
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;
		setLocation(x, y);
		// Admin widgets start hidden. getJContentPane has already built them by this point.
		enableAdministratorRights(false);
		// Must run after the button exists, and before any refresh tries to restore this colour.
		DefaultColor = btnShowCurrentConf.getBackground();
	}

	private JButton getBtnShowCurrentConf() {
		if (btnShowCurrentConf == null) {
			btnShowCurrentConf = new JButton();
			btnShowCurrentConf.setText("Show sensor settings");
			btnShowCurrentConf.setBounds(new Rectangle(257, 40, 192, 23));
			btnShowCurrentConf.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Turns the button green until the next reply refreshes the fields. With
					// countDownForSync at 0 that is the very next reply, and dropping the
					// loaded-file state lets the sensor's COM values show.
					btnShowCurrentConf.setBackground(color.GREEN.darker());
					ShowConfigurationSelected = true;
					SettingFileLoaded = false;
				}
			});
		}
		return btnShowCurrentConf;
	}

	/*
	 * Labels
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

	private JLabel getSettingFileName() {
		// Shows the loaded file name; any edit sets it back to the dashes.
		if (SettingFileName == null) {
			SettingFileName = new JLabel();
			SettingFileName.setText("-----------------------");
			SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileName.setBounds(new Rectangle(588, 604, 165, 15));
		}
		return SettingFileName;
	}

	private JLabel getLabel_8() {
		if (label_8 == null) {
			label_8 = new JLabel();
			label_8.setText("0 %");
			label_8.setBounds(new Rectangle(20, 233, 164, 15));
			label_8.setBounds(20, 414, 66, 15);
		}
		return label_8;
	}

	private JLabel getLabel_9() {
		if (label_9 == null) {
			label_9 = new JLabel();
			label_9.setText("100 %");
			label_9.setBounds(new Rectangle(20, 233, 164, 15));
			label_9.setBounds(517, 414, 75, 15);
		}
		return label_9;
	}

	private JCheckBox getSendAllDataCheckBox() {
		if (SendAllDataCheckBox == null) {
			SendAllDataCheckBox = new JCheckBox();
			SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
			SendAllDataCheckBox.setBounds(588, 549, 20, 20);
			SendAllDataCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Ticks or clears the five basic send boxes, and with administrator rights the
					// two COM boxes too. setSelected fires no action listener, so each flag is
					// copied by hand.
					if (SendAllDataCheckBox.isSelected()) {
						jAlarmSettingCheckBox.setSelected(true);
						AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
						jAlarmHystereseCheckBox.setSelected(true);
						AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
						jAlarmDelayCheckBox.setSelected(true);
						AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
						jAlarmRelayFunctionCheckBox.setSelected(true);
						AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
						jFilterFunctionConstantCheckBox.setSelected(true);
						FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
						if (administratorRights) {
							jCOMPosValueCheckbox.setSelected(true);
							COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
							jCOMNegValueCheckbox.setSelected(true);
							COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
						}
					}
					else {
						jAlarmSettingCheckBox.setSelected(false);
						AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
						jAlarmHystereseCheckBox.setSelected(false);
						AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
						jAlarmDelayCheckBox.setSelected(false);
						AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
						jAlarmRelayFunctionCheckBox.setSelected(false);
						AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
						jFilterFunctionConstantCheckBox.setSelected(false);
						FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
						if (administratorRights) {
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

	private JLabel getLabel_6() {
		if (label_6 == null) {
			label_6 = new JLabel();
			label_6.setText("Select all data");
			label_6.setBounds(new Rectangle(587, 479, 142, 15));
			label_6.setBounds(616, 553, 88, 15);
		}
		return label_6;
	}

	private JButton getSendZeroAndSpanCalValues() {
		if (SendZeroAndSpanCalValues == null) {
			SendZeroAndSpanCalValues = new JButton("Send Zero/Span values");
			SendZeroAndSpanCalValues.setBounds(new Rectangle(20, 570, 177, 58));
			SendZeroAndSpanCalValues.setBounds(20, 552, 177, 58);
			// Disabled until the zero/span checkbox enables it.
			SendZeroAndSpanCalValues.setEnabled(false);
			SendZeroAndSpanCalValues.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (serialPortHandler != null) {
						// Uses timer5 in the same way as Save. SendSetConfiguration then sends
						// only the zero and span values and locks the fields again.
						SendHBDXZeroAndSpanCalibrationValues = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);
					} else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return SendZeroAndSpanCalValues;
	}

	private JLabel getTextEnableZeroAnd() {
		if (TextEnableZeroAnd == null) {
			TextEnableZeroAnd = new JLabel();
			TextEnableZeroAnd.setText("Enable Zero and Span configuration:");
			TextEnableZeroAnd.setBounds(new Rectangle(20, 233, 164, 15));
			TextEnableZeroAnd.setBounds(205, 574, 212, 15);
		}
		return TextEnableZeroAnd;
	}

	private JCheckBox getSendZeroSpanValueCheckBox() {
		if (SendZeroSpanValueCheckBox == null) {
			SendZeroSpanValueCheckBox = new JCheckBox();
			SendZeroSpanValueCheckBox.setBounds(new Rectangle(205, 555, 20, 20));
			SendZeroSpanValueCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// While ticked, the zero and span fields are editable and replies stop
					// overwriting them.
					SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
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

	private JLabel getOffsetCalibrateText() {
		if (offsetCalibrateText == null) {
			offsetCalibrateText = new JLabel();
			offsetCalibrateText.setText("Offset Calibrate:");
			offsetCalibrateText.setBounds(new Rectangle(25, 554, 145, 15));
			offsetCalibrateText.setBounds(190, 554, 100, 15);
			offsetCalibrateText.setVisible(false);
		}
		return offsetCalibrateText;
	}

	private JButton getMaxCalPercentbutton() {
		if (MaxCalPercentbutton == null) {
			MaxCalPercentbutton = new JButton("Calibrate known level");
			MaxCalPercentbutton.setBounds(new Rectangle(20, 570, 177, 58));
			MaxCalPercentbutton.setBounds(244, 473, 177, 58);
			MaxCalPercentbutton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					if (serialPortHandler != null) {
						// Same timer5 path; the known-level percentage is read from its field when
						// the frame is built.
						SendMaxCalPercent = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);
					} else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return MaxCalPercentbutton;
	}

	private JTextField getMaxCalPercentTextField() {
		if (MaxCalPercentTextField == null) {
			MaxCalPercentTextField = new JTextField();
			MaxCalPercentTextField.setText("100");
			MaxCalPercentTextField.setFont(new Font("Dialog", Font.PLAIN, 30));
			MaxCalPercentTextField.setBounds(new Rectangle(20, 109, 60, 25));
			MaxCalPercentTextField.setBackground(Color.WHITE);
			MaxCalPercentTextField.setBounds(433, 473, 75, 58);
			// Only validates; this field has no send box and goes out only through the known-level
			// button.
			MaxCalPercentTextField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent arg0) {
					ValidateVariable();
				}

				public void removeUpdate(DocumentEvent arg0) {
					ValidateVariable();
				}

				public void insertUpdate(DocumentEvent arg0) {
					ValidateVariable();
				}
			});
		}
		return MaxCalPercentTextField;
	}

	private JButton getTempCalButton() {
		if (TempCalButton == null) {
			TempCalButton = new JButton();
			TempCalButton.setText("Set temp. cal.");
			TempCalButton.setBounds(new Rectangle(257, 40, 192, 23));
			TempCalButton.setBounds(25, 571, 122, 25);
			TempCalButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The flag is sent as code 22 by SendSetConfiguration 800 ms later and cleared
					// there.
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

	private JButton getOffsetCalbutton() {
		if (OffsetCalbutton == null) {
			OffsetCalbutton = new JButton();
			OffsetCalbutton.setText("Set offset cal.");
			OffsetCalbutton.setBounds(new Rectangle(257, 40, 192, 23));
			OffsetCalbutton.setBounds(190, 570, 122, 25);
			OffsetCalbutton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The flag is sent as code 55 by SendSetConfiguration 800 ms later and cleared
					// there.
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

	private void closeFrame() {
		// Send close frame event....
		if (NotForThisSensorCounter >= 1) {
			StopGetConfigurationsTimer();
			StopNoReplyTimer();
			TimerToDo(150, 1);
		}
		NotForThisSensorCounter++;
	}

	private void SendWindowsCloseEvent() {
		// Dispatches WINDOW_CLOSING as if the user closed the frame, so the window's normal close
		// handling runs.
		dispatchEvent(new WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
	}


		
		private JComboBox<String> getSensorIDcomboBox() 
		
		{
			
			if (SensorIDcomboBox == null) {
				SensorIDcomboBox= new JComboBox<>();
				SensorIDcomboBox.setBounds(new Rectangle(190, 202, 70, 25));
				SensorIDcomboBox.setBounds(349, 524, 142, 25);
				// Item names map to the IDs set in the listener below. The new ID is sent only
				// while the admin-only checkbox is ticked, which the listener does.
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
				SensorIDcomboBox.addActionListener(new ActionListener() { 
					@Override
					public void actionPerformed(ActionEvent e) {	

						String calFunc;
		               int IsItemSelected = SensorIDcomboBox.getSelectedIndex();
		               if(IsItemSelected>=0)
		               {
					    calFunc = (String)SensorIDcomboBox.getItemAt(SensorIDcomboBox.getSelectedIndex()).toString();  
					    
					    
					    // map the selected sensor type to its sensor ID
					    if(calFunc.compareTo("HBProduction")==0)
					    	{
					    	// SendSetConfiguration sends this value as code 97 and also derives
					    	// the mechanical type from it.
					    	SelectedSensorIDValue = 0x8088;
					        }
					    else if (calFunc.compareTo("HBLC")==0)
					    {
					    	SelectedSensorIDValue = 0x8030;		
					    }
					    else if (calFunc.compareTo("HBDX")==0)
					    {
					    	SelectedSensorIDValue = 0x8060;		
					    }
					    else if (calFunc.compareTo("HBCP")==0)
					    {
					    	SelectedSensorIDValue = 0x8070;		
					    }
					    else if (calFunc.compareTo("HBDF")==0)
					    {
					    	SelectedSensorIDValue = 0x8080;		
					    }
					    else if (calFunc.compareTo("HBLT-Wire")==0)
					    {
					    	SelectedSensorIDValue = 0x8090;		
					    }
					    else if (calFunc.compareTo("HBLT-Wire-Rayen")==0)
					    {
					    	SelectedSensorIDValue = 0x8091;		
					    }					    
					    else if (calFunc.compareTo("RF05-2_Wire_Level")==0)
					    {
					    	SelectedSensorIDValue = 0x80A1;		
					    }
					    else if (calFunc.compareTo("RF05-2_Wire_DX")==0)
					    {
					    	SelectedSensorIDValue = 0x80A2;		
					    }
					    else if (calFunc.compareTo("RF05-2_Wire_Switch")==0)
					    {
					    	SelectedSensorIDValue = 0x80A3;		
					    }					    
								    

					    // Selecting also ticks the send box and drops the loaded-file state.
					    SensorIDcheckBox.setSelected(true);
					    SensorIDSelected = (boolean) SensorIDcheckBox.isSelected();	

					    SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
	    				
						               
		               }
					}
				});	
				
				
				
			}
			
			
			
			return SensorIDcomboBox;
			

			
		}
		
		
	private JCheckBox getSensorIDcheckBox() 
		{

			if (SensorIDcheckBox == null) {
				SensorIDcheckBox = new JCheckBox();
				SensorIDcheckBox.setBounds(new Rectangle(134, 151, 20, 20));
				SensorIDcheckBox.setBounds(491, 524, 20, 20);
				// Hidden until administrator rights are enabled.
				SensorIDcheckBox.setVisible(false);
				SensorIDcheckBox.addActionListener(new ActionListener() { 
					@Override
					public void actionPerformed(ActionEvent e) {					
						
						SensorIDSelected = (boolean) SensorIDcheckBox.isSelected();
						
					}
				});	
			}

			return SensorIDcheckBox;
		}	
	
	

	
	private void ShowAllParameters()
		
		{

			// Used on the simulated path: hides the offset and sensor ID widgets when
			// administrator rights are off.
			if(AdministratorRights==false)
			{
				offsetCalibrateText.setVisible(false);
				OffsetCalbutton.setVisible(false);
				SensorIDcomboBox.setVisible(false);
				SensorIDcheckBox.setVisible(false);
				sensorIDlabel.setVisible(false);
			}	

		}
	
	
	private JButton getStartZeroCal() 
	{

		if (StartZeroCal == null) {
			StartZeroCal = new JButton("Zero calibration");
			StartZeroCal.setBounds(new Rectangle(20, 570, 177, 58));
			StartZeroCal.setBounds(20, 473, 177, 58);
			StartZeroCal.addActionListener(new ActionListener() { 
				@Override
				public void actionPerformed(ActionEvent e) {
					
                    if(serialPortHandler!=null){
     					// Sends code '9' with mode 0 and value 100 through the same 800 ms timer5
     					// path.
     					StartHBDXCalibration =true;
                        StartHBDXCalZeroOrMaxCal = 100;
     					
     					StopGetConfigurationsTimer();
						StopNoReplyTimer();
						
						timer5.cancel();
						timer6.cancel(); 

						TimerToDo(800, 5);
                    	                        
                    }else
                    {
                        JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert",JOptionPane.ERROR_MESSAGE);       
                    }

					
				}
			});
		}
		return StartZeroCal;
	}
	
}
