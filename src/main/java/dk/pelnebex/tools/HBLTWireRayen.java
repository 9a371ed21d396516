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
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import java.io.OutputStream;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.EventQueue;
import java.awt.GridBagLayout;
import javax.swing.BorderFactory;
import javax.swing.border.Border;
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
import java.awt.Toolkit;
import javax.swing.ToolTipManager;
import java.awt.event.WindowEvent;
import javax.swing.SwingConstants;

public class HBLTWireRayen extends HBToolBase {

	/** Swing components *********************************************** **/
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;

	private JPanel jPanel = null;

	private JPanel commandPanel = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel6 = null;
	private JPanel jPanel10 = null;
	private JPanel jPanel1 = null;

	private JTextField jTextPanePBand = null;

	private JLabel PBand = null;
	private JTextField jTextPaneAlarmDelay = null;
	private JTextField jTextPaneAlarmSetting = null;
	private JLabel SoftwareVersion;

	private JCheckBox jAlarmDelayCheckBox = null;
	private JCheckBox jPBandCheckBox = null;
	private JCheckBox jAlarmSettingCheckBox = null;
	private JCheckBox SendZeroSpanValueCheckBox = null;
	private JTextPane jTextPane = null;
	private JLabel jLabelPicture = null;
	private JLabel jLabelPictureYouTubeInstruction;

	private JProgressBar jProgressBarProcent = null;
 
    private Color DefaultColor = new Color(255);
	private JPanel jPanelText = null;
	private JLabel SetConfiguration = null;
	private JButton StartZeroCal = null;
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;
    Byte[] serialMsg = new Byte[100];
    Byte[] serialGetConfMsg = new Byte[100];
	int payloadlength;
	int Configpayloadlength;


	/** Timer ********************************************************** **/
	Timer timer0;
	Timer timer1;
	Timer timer2;
	Timer timer3;
	Timer timer4;
	Timer timer5;
	Timer timer6;
	Timer timer7;
	/**
	 * Each numbered task below runs on its own Timer's background thread, not on the Swing event
	 * thread.
	 */
	class Timer0ToDoTask extends TimerTask {
		public void run() {
			// Cancelling its own Timer as the first step ends that Timer's thread once this
			// one-shot run returns, so finished timers do not keep threads alive.
			timer0.cancel();

			SendTheMessage();

		}
	}
	/**
	 * Slot 1 sends the window close event once its delay expires.
	 */
	class Timer1ToDoTask extends TimerTask {
		public void run() {
			timer1.cancel();

			SendWindowsCloseEvent();

		}
	}
	/**
	 * Slot 2 re-enters the configuration send sequence; onActivate also calls the same method
	 * directly.
	 */
	class Timer2ToDoTask extends TimerTask {
		public void run() {
			timer2.cancel();

			GetReadyToSendTheConfiguration();
		}
	}
	class Timer3ToDoTask extends TimerTask {
		public void run() {
			timer3.cancel();

			SendGetConfiguration();

		}
	}
	/**
	 * Slot 4 counts unanswered requests rather than acting on the first missed reply.
	 */
	class Timer4ToDoTask extends TimerTask {
		private final Timer ownTimer = timer4;
		public void run() {
			ownTimer.cancel();
			// The post-decrement compares the value from before the decrement. With
			// missingResponse at 3, the first expiry leaves 2, the second leaves 1, and the third
			// sees 1 and fires. The counter is then restored to gDefaultMissingResponse_c so
			// counting starts over.
			if (missingResponse-- <= 1){
				missingResponse = gDefaultMissingResponse_c;
				// Reached only after the allowed number of consecutive expiries, with arguments
				// false and 0.
				ThisIsNewHWWeAreTalkingTo(false, 0);
			}
		}
	}
	class Timer5ToDoTask extends TimerTask {
		public void run() {
			timer5.cancel();
			try {
				SendSetConfiguration();
			} catch (NumberFormatException e) {
				StartHBDXCalibration = SendMaxCalPercent = SendHBDXZeroAndSpanCalibrationValues = TempCalSeleceted = offsetCalibrateFunctionSelected = false;
				ShowMessage("The value must be a integer");
				StartConfigurationTimer();
			}

		}
	}
	class Timer6ToDoTask extends TimerTask {
		public void run() {
			timer6.cancel();

			SendResetToDefault();

		}
	}

	/**
	 * Unlike the other tasks, this one does not cancel timer7, so that Timer and its thread stay
	 * alive after resetUartStateMachine runs.
	 */
	class Timer7ToDoTask extends TimerTask {
		public void run() {

			resetUartStateMachine();

		}
	}

	/**
	 * Starts a one-shot task after mSeconds milliseconds in slot number 0 to 7; any other number
	 * schedules nothing. Each call makes a new Timer and overwrites the slot's field, so only the
	 * latest timer in a slot can be reached through it. A negative delay makes Timer.schedule
	 * throw IllegalArgumentException.
	 */
	private void TimerToDo(int mSeconds, int number) {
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

	/** Variables ****************************************************** **/
	private JLabel FilterFunctionConstant;
	private JTextField jTextPaneFilterFunctionConstant = null;
	private JCheckBox jFilterFunctionConstantCheckBox = null;
	private JComboBox<String> jComboBoxControlOutput;
	private JCheckBox jControlOutputCheckbox = null;
	private JLabel ControlOutput;
	private JPanel jHBLCSettings;

	// HBDX Send Configuration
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
	boolean FadeoutSendButtonOffsetAdjInput;
	boolean FadeoutSendButtonControlOutput;

	boolean SendHBDXZeroAndSpanCalibrationValues;
	boolean SendMaxCalPercent;
	boolean SendZeroSpanCalSelected;
	private JLabel SetDefaultConfiguration;
	private JButton jButtonSetToDeafault;

	JFileChooser fc;
	FileInputStream fis;
	BufferedReader inputReader;
	BufferedWriter outputWriter;
	boolean FileSelected;
	byte[] BootloadData;

	int dataCount;
	int BootloadChecksum;
	boolean ReadFileFinish;
	/**
	 * Bootload transfer bookkeeping. The sent sequenceNumber is compared with
	 * receivedSequenceNumber, and the fail, keep-alive and retry counters track mismatches during
	 * a transfer.
	 */
	int sequenceNumber;
	int receivedSequenceNumber;
	int BytesSend;

	int sequenceNumberFailCounter;
	int sequenceNumberKeepAliveCounter;
	int sequenceNumberRetriesFailCounter;
	boolean BootloadFailureOccured;
	int gOutputStreamFailNumber;

	int SelectedZoomFactor;

	private JLabel SettingRequiredLevel;
	private JLabel OutputRangeTextLabel;
	private JLabel RMSCurrentText;
	private JLabel StepperMotorHoldingCurrentText;
	private JLabel AlarmSetting;
	private JLabel AlarmDelay;
	private JLabel MinimumValveOpeninglabel;
	private JLabel MaximumValveOpeninglabel;
	private JLabel sensorIDlabel;
	private JTextField jTextPaneSettingRequiredLevel;
	private JButton jButton3;

	/** Flags/Counters ************************************************* **/
	int unknownFailCounter;


	int gUnknownSensorFailCounter_c;

	int gDefaultMissingResponse_c;
	/**
	 * Counts down from gDefaultMissingResponse_c in Timer4ToDoTask and is reset to that value when
	 * it reaches its limit.
	 */
	int missingResponse;
	int SensorIDInitial_c;

	/**
	 * These five ints name the receive states a message passes through, in the order STX, sensor
	 * id, payload length, data, checksum. RecieveMsgState holds the current one.
	 */
	int WAIT_STX;
	int GET_SENSOR_ID;
	int GET_PAYLOAD_LENGHT;
	int GET_DATA;
	int VALIDATE_CHECKSUM;
	int RecieveMsgState;
	int payloadUartLenght;
	/**
	 * Index into the payload currently being received. It is compared against payloadUartLenght
	 * while in the data state.
	 */
	int dataCounter;
	/**
	 * Running checksum built from received bytes and checked in the VALIDATE_CHECKSUM state.
	 */
	int checkSum;
	int sensorIDCount;
	int sensorID;

	int progressProcentCount;
	int progressProcentDirection;
	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JTextField textFieldActualMeas;

	/** Version of manufacturer software ******************************* **/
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
	int alarmSettingHL;


	/** Various *********************************************************** **/
	boolean CalibrationFunctionSelected;
	boolean RefrigerantFunctionSelected;
	boolean StandPipeSizeSelected;
	boolean MeasurementLengthFunctionSelected;

	private JCheckBox jSettingRequiredLevelCheckBox;
	boolean SettingFileLoaded;
	String settingFileLoadedName;
	boolean SettingRequiredLevelSelected;
	boolean OilCycleSelected;
	boolean PBandSelected;
	boolean ShowConfigurationSelected;
	int countDownForSync;
	boolean OilValveOpenTimeSelected;
	boolean AlarmSettingsSelected;
	boolean AlarmDelaySelected;
	boolean AlarmNumberOilCycleSeleceted;
	boolean FilterFunctionConstSelected;
	boolean AlarmDelaySeleceted;
	boolean OffsetLength100Seleceted;
	boolean OffsetMinimumLengthSeleceted;
	boolean SelectedCalibrationFunction;
	boolean tempOffsetFunctionSelected;

	int SelectedtempOffsetRange;
	int SelectedRefrigerantType;
    
    int SelectedStandpipeSize         = 2;
    
    int SelectedMechanicalType                  = 1;
	int SelectedMeasurementLength;

	boolean SelectedOffsetCal;
	int SelectedControlOutput;
	boolean SelectedOutputRange; 
            
    int SelectedRMSCurrentValue         = 2;   
    
    int SelectedHoldingCurrentValue      = 2;
   
    boolean SelectedHighLowAlarm              = true;
	boolean SettingHighLowAlarmSelected;
	boolean SelectedAlarmRelayFunction;
	boolean AlarmRelayFunctionSelected;
	boolean RMSCurrentSelected;

	boolean SensorIDSelected;
	boolean SelectedControlLevelMode;
	boolean StepperMotorHoldingCurrentSelected;
	boolean HomeRecalTimeSelected;
	boolean StepMotorStepsSelected;
	boolean StepMotorSpeedSelected;
	boolean SelectedOutpurDirectionMode;
	boolean ControlLevelModeSelected;
	boolean OutputDirectionModeSelected;
	boolean ControlOutputSelected;
	boolean OutputRangeSelected;

	boolean ControlOuputSettingSelected;
    
    boolean SelectedLevelDetection = true;
	boolean LevelDetectionSelected;

	boolean AlarmHystereseSelected;
	boolean RampFunctionSelected;
	boolean ValveFilterSelected;
	boolean ValveFilterCloseSelected;
	boolean MinimumValveOpeningSelected;

	boolean MaximumValveOpeningSelected;
	boolean offsetCalibrateFunctionSelected;

	boolean OilSeparatorAlarmDelaySelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;

	boolean TempCalSeleceted;
	boolean eraseEEPROMSelected;

	private JLabel SettingFileNameText = null;
	private JLabel SettingFileName = null;


	private JLabel textRefrigerant;
	private JLabel TextMeasurementLength;
	private JLabel MeasuringPiperSize;
	private JLabel OffsetLength;
	private JLabel OffsetLengthMinimum;
	private JLabel workingtemplabel;
	private JLabel CalMaxLabel;

	/** Other ********************************************************** **/
	int NotForThisSensorCounter;
	boolean AdministratorRights;
	private JProgressBar progressBarControlMode;
	private UartCallbackInterface Callback;
	private JPanel jHBLCCommunicationSetting;
	private JButton jSaveFileButton;
	private JButton jRestoreSettingButton;
	private JLabel SaveSettings;
	private JLabel RestoreSettings;
	private JLabel AlarmRelayFunction;
	private JComboBox<String> jComboBoxAlarmRelayFunction;
	private JLabel UpdateSucces;
	private JLabel UpdateSucces2;
	private JCheckBox jAlarmRelayFunctionCheckBox;
	private JLabel ControlLevelMode;
	private JCheckBox jControlLevelModeCheckbox;
	private JComboBox<String> jComboBoxControlLevelMode;
	private JTextField jTextPaneCOMPosValue;
	private JTextField jTextPaneCOMNegValue;
	private JCheckBox jCOMPosValueCheckbox;
	private JCheckBox jCOMNegValueCheckbox;
	private JLabel COMPosValue;
	private JLabel COMNegValue;
	private JPanel jHBLCAdminSettings;
	private JPanel jHBLCAdminSettingsADV;
	private JLabel TemperatureCal;
	private JButton btnShowCurrentConf;
	private JCheckBox StepperMotorStepCheckBox;
	private JLabel StepperMotorStepText;
	private JLabel StepperMotorSpeedText;
	private JCheckBox StepperMotorSpeedCheckBox;
	private JTextField StepperMotorSteptextField;
	private JTextField StepperMotorSpeedtextField;
	private JComboBox<String> OutputRangeComboBox;
	private JCheckBox OutputRangeCheckBox;
	private JComboBox<String> RMSCurrentComboBox;
	private JCheckBox RMSCurrentCheckBox;
	private JLabel HomeRecalTimeText;
	private JTextField HomeRecalTimeEditField;
	private JCheckBox HomeRecalTimeCheckBox;
	private JLabel label_8;
	private JLabel label_9;
	private JCheckBox SendAllDataCheckBox;
	private JLabel label_6;
	private JButton SendZeroAndSpanCalValues;
	private JLabel TextEnableZeroAnd;
	private JPanel AdvancedSetting;
	private JComboBox<String> comboBoxRefrigerant;
	private JCheckBox checkBoxRefrigerant;
	private JCheckBox checkBoxMeasurementLength;
	private JTextField textFieldMeasurementLength;
	private JButton SetConfigOnAdvancedPageButton;
	private JLabel lblSetsAlsoThe;
	private JComboBox<String> SteppermoterHoldingCurrentcomboBox;
	private JCheckBox StepperMotorHoldingCurrentCheckBox;
	private JLabel RampFunctionText;
	private JTextField RampFunctionTextField;
	private JCheckBox RampFunctionCheckBox;
	private JCheckBox ValveFilterCheckBox;
	private JLabel offsetCalibrateText;
	private JButton btnShowCurrentConf2;
	private JLabel ValveOpeningFilterlabel;
	private JTextField ValveFiltertextEditField;
	private JButton MaxCalPercentbutton;
	private JTextField MaxCalPercentTextField;
	private JLabel ValveClosingFilterlabel;
	private JTextField ValveFilterClosetextEditField;
	private JCheckBox ValveFilterCloseCheckBox;
	private JComboBox<String> StandpipeSizecomboBox;
	private JCheckBox standpipeSizeCheckBox;
	private JButton TempCalButton;
	private JButton OffsetCalbutton;
	private JTextField OffsetTextField;
	private JCheckBox OffsetcheckBox;
	private JTextField MinimumValveOpeningtextField;
	private JCheckBox MinimumValveOpening;
	private JComboBox<String> SensorIDcomboBox;
	private JCheckBox SensorIDcheckBox;
	private JLabel YouTubeInstructionlabel;
	private JTextField MaximumValveOpeningtextField;
	private JCheckBox MaximumValveOpening;
	private JTextField OffsetMinimumTextField;
	private JCheckBox OffsetMinimumcheckBox;
	private JComboBox<String> tempOffsetComboBox;
	private JCheckBox tempOffsetCheckBox;


	@Override
	public void onActivate() {
		// Only the non-simulated path touches the serial port. It installs this tool's callback
		// and marks communication active before requesting configuration, so replies to that
		// request reach this tool.
		if(!simulateRights){
			serialPortHandler.setCallBack(Callback);
			markCommActive();
			StartAllTimers();
			StopAllTimers();
			// Called directly, not through timer slot 2, so the configuration sequence starts
			// without delay.
			GetReadyToSendTheConfiguration();
		}
		else{
			StartAllTimers();
			StopAllTimers();
			// In simulation no device is queried, and the parameter view is shown straight away.
			ShowAllParameters();

		}
	}
	    /**
	     * Decodes one reply frame from payloadData. The first byte picks the kind: 0x22 is a
	     * settings payload, 0x23 is a write acknowledgement, and any other value is ignored.
	     * Offsets are fixed, so one byte added or removed anywhere shifts every field after it.
	     */
	    private void UpdateSettings() {
	    	int index = 0;
	    	int settingRequiredLevel = 0;
	    	float settingVariableRequiredLevel = 0;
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
	 		int  versionNumberDayToCheck = 0;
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
	    	int TemperatureCompSetting = 0;
	    	  int ValveOpenSpeed2  = 0;
	    	    float setValDecimal  = 0;
		        float remoteSetvalDecimal  = 0;
		        float LowLimitCloseSpeed  = 0;
		        int Ifactor  = 0;
		        int X1 = 0;
		        int X2 = 0;
		        int X3 = 0;
		        int X4 = 0;
		        int X5 = 0;
	    	// Masking with 0xFF reads the type as 0..255, so a byte such as 0xA2 does not turn
	    	// negative and miss both branches.
	    	int msgType = (int)payloadData[index++] & 0xFF;
	    	
	    	if (msgType ==  0x22) { //handle a settings payload
	    	
	    		StopNoReplyTimer();
	    		missingResponse = gDefaultMissingResponse_c;
	    		
	    		settingRequiredLevel = payloadData[index++];
	    		PBand = payloadData[index++];
	    		AlarmSetting = payloadData[index++];
	    		AlarmHysterese = payloadData[index++];
	    		// Java bytes are signed; adding 256 to a negative byte gives its unsigned value,
	    		// e.g. -56 becomes 200.
	    		if(payloadData[index] < 0)
	    		{
	    			AlarmDelay = (256 +payloadData[index++]);
	    		}
	    		else
	    		{
	    			AlarmDelay = payloadData [index++];
	    		}
	    		// High byte of a little-endian 16-bit value. Example: bytes 0x2C, 0x01 give 44 +
	    		// (1 << 8) = 300.
	    		if(payloadData[index] < 0)
	    		{
	    			AlarmDelay += ( 256 +payloadData[index++]) << 8;
	    			
	    		}
	    		else
	    		{
	    			
	    			AlarmDelay += payloadData[index++] << 8; 
	    		}
	    		if(payloadData[index] < 0)
	    		{
	    			FilterFunctionConstant = (256 +payloadData[index++]);
	    		}
	    		else
	    		{
	    			FilterFunctionConstant = payloadData[index++];
	    		}
	    		// The byte is read even though it is not used, so that the offset stays aligned
	    		// with the frame.
	    		calibrateFunction = payloadData[index++]; // not use
	    		AlarmRelayFunction = payloadData[index++];
	    		settingOfControlOutput = payloadData[index++];
	    		ControlOutputSettingConstant = payloadData[index++];
	    		RunInSignal = payloadData[index++];
	    		ControlLevelMode = payloadData[index++];
	    		SettingHighOrLowAlarm = payloadData[index++];
	    		OutputDirectionMode = payloadData[index++];
	    		
	    		// Several bytes here are read twice under different names, because older and newer
	    		// sensor firmware place different fields at the same offset. index only moves on
	    		// at the last read of each byte, so the order of these reads must be kept.
	    		if(payloadData[index] < 0)
	    		{
	    			StepperMotorSteps = 256 + payloadData[index];
	    			
	    		}
	    		else
	    		{
	    			StepperMotorSteps = payloadData[index];
	    		} 
	    		COMPosValueOldSW = payloadData[index++];
	    		if(payloadData[index] < 0)
	    		{
	    			StepperMotorSteps += (256 + payloadData[index]) << 8;
	    		}
	    		else
	    		{
	    			StepperMotorSteps += payloadData[index] << 8;
	    		}
	    		COMNegValueOldSW = payloadData[index++];
	    		StepperMotorSpeed = payloadData[index];
	    		TempCalValueOldSW = payloadData[index++];
	    		SteppeMotorRMSCurrent = payloadData[index];
	    		SettingOfOutputRangeOldSW = payloadData[index++];
	    		SteppeMotorHomeRecalTime = payloadData[index];
	    		// Builds one candidate version string for each firmware layout. Which one is shown
	    		// is decided further down, from the year and month bytes that each layout reads.
	    		String versionNumberOldSW = "Sensor SW version: ";
	    		String versionNumberNewSW = "Sensor SW version: ";
	    		// Integer.toString on a signed byte gives a negative number for values above 127.
	    		versionNumberOldSW += Integer.toString(payloadData[index++]);// Version number main (ex. 1.3.0.2, this is the first number)
	    		LEDIndication = payloadData[index];
	    		COMPosValueNewSW = payloadData[index];
	    		versionNumberOldSW += ".";
	    		versionNumberOldSW += Integer.toString(payloadData[index++]);// Version number 1st sub (ex. 1.3.0.2, this is the second number)	
	    		stepperMotorHoldingCurrent = payloadData[index];
	    		versionNumberOldSW += ".";
	    		COMNegValueNewSW = payloadData[index];
	    		versionNumberOldSW += Integer.toString(payloadData[index++]);// Version number 2nd sub (ex. 1.3.0.2, this is the third number)
	    		COMPosValueAfter23042012 = payloadData[index];
	    		TempCalValueNewSW = payloadData[index++];
	    		COMNegValueAfter23042012 = payloadData[index];
	    		SettingOfOutputRangeNewSW = payloadData[index++];
	    		TempCalValueAfter23042012 = payloadData[index];
	    		versionNumberNewSW += Integer.toString(payloadData[index]);//	Version number main (ex. 1.3.0.2, this is the first number)
	    		versionNumberDayToCheck = payloadData[index++];
	    		SettingOfOutputRangeAfter23042012 = payloadData[index];
	    		versionNumberNewSW += ".";
	    		versionNumberNewSW += Integer.toString(payloadData[index]); //Version number 1st sub (ex. 1.3.0.2, this is the second number)
	    		versionNumberMonthToCheck = payloadData[index++];
	    		ActualTemperature = payloadData[index]; 
	    		// The temperature byte is stored with an offset of 20, so a raw 25 means 5. It is
	    		// not signed-corrected first, so raw bytes of 128 and above come out negative.
	    		ActualTemperature -= 20;
	    		versionNumberNewSW += ".";
	    		versionNumberNewSW += Integer.toString(payloadData[index]); // Version number 2nd sub (ex. 1.3.0.2, this is the third number)
	    		versionNumberYearToCheck = payloadData[index++];
	    		if(payloadData[index] < 0)
	    		{
	    			ZeroCalibrationSetPoint = 256 + payloadData[index++];
	    			
	    		}
	    		else
	    		{
	    			ZeroCalibrationSetPoint = payloadData[index++];
	    		} 
	    		if(payloadData[index] < 0)
	    		{
	    			ZeroCalibrationSetPoint += (256 + payloadData[index++]) << 8;
	    			
	    		}
	    		else
	    		{
	    			ZeroCalibrationSetPoint += payloadData[index++] << 8;
	    		}  
	    		// The set point arrives as hundredths. Raw 1234 gives 12.34 here, and newer
	    		// firmware scales it again by 10 further down.
	    		ZeroCalibrationSetPointFloat = (float)ZeroCalibrationSetPoint;
	    		ZeroCalibrationSetPointFloat /= 100 ;
	    		if(payloadData[index] < 0)
	    		{
	    			SPANCalibrationSetPoint = 256 + payloadData[index++];
	    			
	    		}
	    		else
	    		{
	    			SPANCalibrationSetPoint = payloadData[index++];
	    		} 
	    		if(payloadData[index] < 0)
	    		{
	    			SPANCalibrationSetPoint += (256 + payloadData[index++]) << 8;
	    			
	    		}
	    		else
	    		{
	    			SPANCalibrationSetPoint += payloadData[index++] << 8;
	    		}  
	    		SPANCalibrationSetPointFloat = (float)SPANCalibrationSetPoint;
	    		SPANCalibrationSetPointFloat /= 100 ;
	    		if(payloadData[index] < 0)
	    		{
	    			ActualMeasurement = 256 + payloadData[index++];
	    			
	    		}
	    		else
	    		{
	    			ActualMeasurement = payloadData[index++];
	    		} 
	    		if(payloadData[index] < 0)
	    		{
	    			ActualMeasurement += (256 + payloadData[index++]) << 8;
	    			
	    		}
	    		else
	    		{
	    			ActualMeasurement += payloadData[index++] << 8;
	    		}  
	    		ActualMeasurementFloat = (float)ActualMeasurement;
	    		ActualMeasurementFloat /= 100 ;
	    		Refrigerant = payloadData[index];
	    		// All version fields are cleared before each decode, so a layout the sensor does
	    		// not send stays at 0 and fails every ">=" check below.
	    		versionNumberAfter23042012Year = 0;
	    		versionNumberAfter23042012Month =	0;
	    		versionNumberAfter15012013Year = 0;
	    		versionNumberAfter15012013Month = 0;
	    		versionNumberAfter13012014Month = 0;
	    		versionNumberAfter13012014Year = 0;
	    		versionNumberAfter22052015Year = 0;
	    		versionNumberAfter22052015Month =	0;
	    		versionNumberAfter22052015Day =	0;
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
	    		versionNumberAfter08012019Month =	0;
	    		versionNumberAfter08012019Year =	0;
	    		String versionNumberAfter23042012 = "Sensor SW version: ";
	    		versionNumberAfter23042012 += Integer.toString(payloadData[index++]);// Version number main (ex. 1.3.0.2, this is the first number)
	    		versionNumberAfter23042012 += ".";
	    		// This byte serves both as the version month of this layout and as the low byte of
	    		// MeasurementLength.
	    		versionNumberAfter23042012Month = payloadData[index];
	    		if(payloadData[index] < 0 )
	    		{
	    			MeasurementLength = 256 + payloadData[index];
	    		}
	    		else
	    			MeasurementLength = payloadData[index];
	    		
	    		versionNumberAfter23042012 += Integer.toString(payloadData[index++]);// Version number 1st sub (ex. 1.3.0.2, this is the second number)
	    		versionNumberAfter23042012 += ".";
	    		versionNumberAfter23042012 += Integer.toString(payloadData[index]);// Version number 2nd sub (ex. 1.3.0.2, this is the third number)
	    		versionNumberAfter23042012Year = payloadData[index];
	    		if(payloadData[index] < 0)
	    		{
	    			MeasurementLength	+= (256 + payloadData[index++]) << 8;
	    		}
	    		else
	    			MeasurementLength += payloadData[index++] << 8;
	    		
	    		// Bytes above 100 in this field and the two valve filter fields are read as a
	    		// decimal value when shown; see the "- 100) / 10" conversions further down.
	    		RampFunction = payloadData[index++];
	    		OffsetCalibrate = payloadData[index++];
	    		ValveFunction = payloadData[index++];
	    		maxCalPercent = payloadData[index++];
	    		mechanicalType = payloadData[index++];
	    		ValveFunctionCloseFunction = payloadData[index];
	    		String versionNumberAfter15012013 = "Sensor SW version: ";
	    		versionNumberAfter15012013 += Integer.toString(payloadData[index++]);// Version number main (ex. 1.3.0.2, this is the first number)
	    		versionNumberAfter15012013 += ".";
	    		versionNumberAfter15012013Month = payloadData[index];// sub (ex. 1.3.0.2, this is the second number)
	    		standPipeSize = payloadData[index];	
	    		versionNumberAfter15012013 += Integer.toString(payloadData[index++]);		
	    		versionNumberAfter15012013 += ".";
	    		versionNumberAfter15012013 += Integer.toString(payloadData[index]);// sub (ex. 1.3.0.2, this is the third number)
	    		if(payloadData[index] < 0)
	    		{
	    			OffsetLengthSetting = 256 + payloadData[index];
	    		}
	    		else
	    			OffsetLengthSetting = payloadData[index];
	    			
	    		versionNumberAfter15012013Year = payloadData[index++];	
	    	    if(payloadData[index] < 0)
	    		{
	    			OffsetLengthSetting += (256 + payloadData[index++]) << 8;
	    		}
	    		else
	    			OffsetLengthSetting += payloadData[index++] << 8;
	    		ValveMinimumOpenFunction = payloadData[index++];
	    		AnalogDigitalAlarmSetting  = payloadData[index++];
	    		String versionNumberAfter13012014 = "Sensor SW version: ";
	    		ValveMaximumOpenFunction = payloadData[index];
	    		versionNumberAfter13012014 += Integer.toString(payloadData[index++]);// Version number main (ex. 1.3.0.2, this is the first number)
	    		versionNumberAfter13012014 += ".";
	    		versionNumberAfter13012014Month =  payloadData[index];
	    	    if(payloadData[index] < 0)
	    		{
	    	    	OffsetMinimumLengthSetting = 256 + payloadData[index];
	    		}
	    	    else
	    	    	OffsetMinimumLengthSetting = payloadData[index];
	    	    
	    		versionNumberAfter13012014 += Integer.toString(payloadData[index++]);// Version number 1st sub (ex. 1.3.0.2, this is the second number)
	    		versionNumberAfter13012014 += ".";

	    		// index is not advanced inside this if/else, because the same byte is read again
	    		// for the version string below.
	    		if(payloadData[index] < 0)
	    		{
	    			OffsetMinimumLengthSetting += (256 + payloadData[index]) << 8;
	    		}
	    		else
	    			OffsetMinimumLengthSetting += payloadData[index] << 8;
	    		versionNumberAfter13012014 += Integer.toString(payloadData[index]);// Version number 2nd sub (ex. 1.3.0.2, this is the third number)
	    		versionNumberAfter13012014Year= payloadData[index++];
	    		WorkingTempRange = payloadData[index++];
	    		defrostTimer = payloadData[index++];
	    		String versionNumberAfter22052015 = "Sensor SW version: ";
	    		versionNumberAfter22052015Day =  payloadData[index];
	    		SetAnalogOrDigitalOutput = payloadData[index];
	    		versionNumberAfter22052015 += Integer.toString(payloadData[index++]);

	    		versionNumberAfter22052015 += ".";
	    		
	    		String versionNumberAfter06062016 = "Sensor SW version: ";
	    		ValveOpeningDegrees =  payloadData[index]; 
	    		versionNumberAfter22052015Month =	payloadData[index];  
	    		versionNumberAfter22052015 += Integer.toString(payloadData[index++]);// Version number 1st sub (ex. 1.3.0.2, this is the second number)
	    		 
	    		versionNumberAfter22052015 += ".";
	    		versionNumberAfter22052015 += Integer.toString(payloadData[index]);// Version number 2nd sub (ex. 1.3.0.2, this is the third number)
	    		StartUpValveOpeningTime = payloadData[index];
	    		versionNumberAfter22052015Year = payloadData[index++];
	    		AnalogDigitalHystSetting = payloadData[index++];
	    		DefrostTestMeasuring = payloadData[index++]; 
	    		X_SCALE_Value = payloadData[index];
	    		X_SCALE_ValueFloat = (float)X_SCALE_Value;
	    		X_SCALE_ValueFloat /= 100 ;
	    		
	    		versionNumberAfter06062016Day = payloadData[index];
	    		versionNumberAfter06062016 += Integer.toString(payloadData[index++]);// Version number main (ex. 1.3.0.2, this is the first number)
	    		SensorType = payloadData[index];
	    		versionNumberAfter06062016 += ".";
	    		versionNumberAfter06062016Month = payloadData[index];// sub (ex. 1.3.0.2, this is the second number)
	    		versionNumberAfter06062016 += Integer.toString(payloadData[index++]);// Version number 1st sub (ex. 1.3.0.2, this is the second number)	
	    		ApplicationType = payloadData[index];
	    		versionNumberAfter06062016 += ".";
	    		versionNumberAfter06062016 += Integer.toString(payloadData[index]);// Version number 2nd sub (ex. 1.3.0.2, this is the third number)
	    		versionNumberAfter06062016Year = payloadData[index++];		
	    		
	    		 // A signed byte is stored into a float with no unsigned correction.
	    		 settingVariableRequiredLevel = payloadData[index++];
	    		 TemperatureCompSetting = payloadData[index++];
	    		 ValveOpenSpeed2 = payloadData[index];
	    		 
	    		 versionNumberAfter15092017Day = payloadData[index];
	    		 String versionNumberAfter15092017 = "Sensor SW version: ";
	    		 versionNumberAfter15092017 += Integer.toString(payloadData[index++]);// Version number main (ex. 1.3.0.2, this is the first number)
	    		 
	    		 setValDecimal = payloadData[index];
	    		 versionNumberAfter15092017 += ".";
	    		 versionNumberAfter15092017Month = payloadData[index];// sub (ex. 1.3.0.2, this is the second number)
	    		 versionNumberAfter15092017 += Integer.toString(payloadData[index++]);// Version number 1st sub (ex. 1.3.0.2, this is the second number)
	    		 
	    		 remoteSetvalDecimal = payloadData[index];
	    		 versionNumberAfter15092017 += ".";  
	    		 versionNumberAfter15092017 += Integer.toString(payloadData[index]);// Version number 2nd sub (ex. 1.3.0.2, this is the third number)	
	    		 versionNumberAfter15092017Year = payloadData[index++];
	    		 LowLimitCloseSpeed = payloadData[index++];
	         		
	    		 if(payloadData[index] < 0)
	     		{
	    			 Ifactor = (256 + payloadData[index++]);
	     		}
	     		else
	     			Ifactor = payloadData[index++];
	    		 
	    		 // The second byte of Ifactor also serves as the version day of this layout; index
	    		 // moves on only after the version string has read it.
	    		 versionNumberAfter23042018Day =  payloadData[index];
	    		 
	    		 if(payloadData[index] < 0)
	     		{
	    			 Ifactor += (256 + payloadData[index]) << 8;
	     		}
	     		else
	     			Ifactor += payloadData[index] << 8;
	    		 String versionNumberAfter23042018 = "Sensor SW version: ";
	    		 versionNumberAfter23042018 += Integer.toString(payloadData[index++]);// Version number main (ex. 1.3.0.2, this is the first number)
	    		 versionNumberAfter23042018 += ".";  
	    		 versionNumberAfter23042018Month = payloadData[index];// sub (ex. 1.3.0.2, this is the second number)
	    		 X1 =  payloadData[index];
	    		 versionNumberAfter23042018 += Integer.toString(payloadData[index++]);// Version number 1st sub (ex. 1.3.0.2, this is the second number)
	    		 versionNumberAfter23042018 += ".";
	    		 versionNumberAfter23042018 += Integer.toString(payloadData[index]);// Version number 2nd sub (ex. 1.3.0.2, this is the third number)	
	    		 X2 = payloadData[index];
	    		 versionNumberAfter23042018Year = payloadData[index++];
	    		 X3 = payloadData[index++];
	    		 X4 = payloadData[index++];
	    		 X5 = payloadData[index++];
	    		 
	    		 versionNumberAfter08012019Day = payloadData[index];
	    		 String versionNumberAfter08012019 = "Sensor SW version: ";
	    		 versionNumberAfter08012019 += Integer.toString(payloadData[index++]);// Version number main (ex. 1.3.0.2, this is the first number)
	    		 versionNumberAfter08012019 += ".";  
	    		 versionNumberAfter08012019Month = payloadData[index];// sub (ex. 1.3.0.2, this is the second number)
	    		 versionNumberAfter08012019 += Integer.toString(payloadData[index++]);// Version number 1st sub (ex. 1.3.0.2, this is the second number)
	    		 versionNumberAfter08012019 += ".";
	    		 versionNumberAfter08012019 += Integer.toString(payloadData[index]);// Version number 2nd sub (ex. 1.3.0.2, this is the third number)	
	    		 versionNumberAfter08012019Year = payloadData[index++];

	    		// Called on every settings reply, before the version checks.
	    		ThisIsNewHWWeAreTalkingTo(true, sensorID);
	    		// Firmware from roughly 2015 on sends the calibration values in units ten times
	    		// coarser. Example: raw 1234 shows as 123.4 instead of 12.34.
	    		if(versionNumberAfter13012014Year >= 15
	    		||	(versionNumberAfter22052015Year >= 16 )
	    		||	(versionNumberAfter06062016Year >= 16 )
	    		||	(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) 
	    		||	(versionNumberAfter15092017Year >= 18) 
	    		||	((versionNumberAfter23042018Year >= 18 ) && versionNumberAfter23042018Month >= 4 )
	    		||	versionNumberAfter23042018Year >= 18 
	    		|| versionNumberAfter08012019Year >= 19
	    		|| ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 5) ))
	    		{
	    			
	    	
	    			ZeroCalibrationSetPointFloat *= 10;
	    			SPANCalibrationSetPointFloat *= 10;
	    			ActualMeasurementFloat *= 10;
	    			
	    		// This and the following steps run only for the newer firmware matched above.
	    		enableAdministratorRights(administratorRights);
	    		if(versionNumberAfter15092017Year >= 17 && (versionNumberAfter15092017Month >= 9)
	    				||	(versionNumberAfter15092017Year >= 18)
	    				|| (versionNumberAfter23042018Year >= 18 ) && versionNumberAfter23042018Month >= 4
	    				|| versionNumberAfter23042018Year >= 18
	    				|| versionNumberAfter08012019Year >= 19   )
	    		{
	    			// The newest layout that matches supplies the text shown as the sensor
	    			// version.
	    			if(versionNumberAfter08012019Year >= 19)
	    				SoftwareVersion.setText( versionNumberAfter08012019);
	    			else if((versionNumberAfter23042018Year >= 18 ) && versionNumberAfter23042018Month >= 4
	    					|| versionNumberAfter23042018Year >= 18
	    					|| versionNumberAfter08012019Year >= 19)
	    				SoftwareVersion.setText( versionNumberAfter23042018);
	    			else
	    				SoftwareVersion.setText( versionNumberAfter15092017);
	    			
	    			
	    		}
	    		else	if(versionNumberAfter06062016Year >= 16 )
	    		{
	    			SoftwareVersion.setText( versionNumberAfter06062016);
	    			
	    		}
	    		else if(versionNumberAfter22052015Year >= 15 && ( versionNumberAfter22052015Month >= 5) && (versionNumberAfter22052015Day >= 22) || versionNumberAfter22052015Year >= 15 )
	    		{
	    			SoftwareVersion.setText( versionNumberAfter22052015);
	    			
	    		}
	    		else if((versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1) || versionNumberAfter13012014Year >= 15 )
	    		{
	    			SoftwareVersion.setText( versionNumberAfter13012014);
	    		
	    		}
	    		else
	    		{
	    			SoftwareVersion.setText( versionNumberAfter15012013);
	    		}
	    		// Tab index 2 is enabled only once a newer-firmware reply has been seen.
	    		jTabbedPane.setEnabledAt(2, true);
	    		// Values taken from a loaded settings file are not overwritten by what the sensor
	    		// reports.
	    		if(!SettingFileLoaded){ 
	    			 SettingOutputControl(settingOfControlOutput);
	    			// Define the values to use.
	    			 COMPosValue = COMPosValueAfter23042012;
					 COMNegValue = COMNegValueAfter23042012;
					 TempCalValue = TempCalValueAfter23042012;
			    	 SettingOfOutputRange = SettingOfOutputRangeAfter23042012;
	    		}
	    		
				// The minimum offset controls are shown only for firmware from about October 2015
				// on.
				if((versionNumberAfter22052015Year >= 15 ) && (versionNumberAfter22052015Month >= 10)
						|| (versionNumberAfter22052015Year >= 16  ) || versionNumberAfter06062016Year >= 16
						|| (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9)
						|| (versionNumberAfter15092017Year >= 18) 
						|| ((versionNumberAfter23042018Year >= 18 ) && versionNumberAfter23042018Month >= 4 ) 
						|| versionNumberAfter23042018Year >= 18
						|| versionNumberAfter08012019Year >= 19)
	    		{
	    			OffsetMinimumTextField.setVisible(true);	
	    			OffsetLengthMinimum.setVisible(true);
	    			OffsetMinimumcheckBox.setVisible(true);
	    		}
	    		else
	    		{
	    			OffsetMinimumTextField.setVisible(false);
	    			OffsetLengthMinimum.setVisible(false);
	    			OffsetMinimumcheckBox.setVisible(false);
	    		}
	    		}

	    		// The form is filled only when the countdown reaches zero. Each reply takes one
	    		// step off it, so the view waits for the sensor to settle after a write.
	    		if(countDownForSync > 0)
	    		{
	    			countDownForSync--;
	    		}
	    		// Refreshes the form once, then clears ShowConfigurationSelected and resets every
	    		// "changed" checkbox, so nothing is marked as edited.
	    		if(ShowConfigurationSelected && countDownForSync == 0)
	    		{
	    			ShowConfigurationSelected = false;
	    			btnShowCurrentConf.setBackground( DefaultColor);
	    			btnShowCurrentConf2.setBackground( DefaultColor);
	    			jTextPaneSettingRequiredLevel.setText(Integer.toString(settingRequiredLevel));
				  	jSettingRequiredLevelCheckBox.setSelected(false);
				  	SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
	    			jTextPanePBand.setText(Integer.toString( PBand));
					jPBandCheckBox.setSelected(false);
					PBandSelected = jPBandCheckBox.isSelected();
	    			jTextPaneAlarmSetting.setText(Integer.toString(AlarmSetting));
	    			jAlarmSettingCheckBox.setSelected(false);
	    			AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
	    			jTextPaneAlarmDelay.setText(Integer.toString(AlarmDelay));
	    			jAlarmDelayCheckBox.setSelected(false);
	    			AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
	    			jTextPaneFilterFunctionConstant.setText(Integer.toString(FilterFunctionConstant));
	    			jFilterFunctionConstantCheckBox.setSelected(false);
	    			FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
	    			//----------------Control Output ----------//
	    			if(settingOfControlOutput >= jComboBoxControlOutput.getItemCount())
	    				settingOfControlOutput = 0;
	    			jComboBoxControlOutput.setSelectedIndex(settingOfControlOutput);
	    			jControlOutputCheckbox.setSelected(false);
	    			ControlOutputSelected = jControlOutputCheckbox.isSelected();
	    			
	    			//------ --------AlarmRelayFunction----------//
	    			if(AlarmRelayFunction >= jComboBoxAlarmRelayFunction.getItemCount())
	    				AlarmRelayFunction = 0;
	    			jComboBoxAlarmRelayFunction.setSelectedIndex(AlarmRelayFunction);
	    			jAlarmRelayFunctionCheckBox.setSelected(false);
	    			AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
	    			
	    			/*-----------ControlLevelMode ----------*/
	    			if(ControlLevelMode == 1)
	    			{
	    				ControlLevelMode =  0;
		    			fadeoutControl(false);
	    			}
	    			else
	    			{
	    				ControlLevelMode = 1;
		    			fadeoutControl(true);
	    			}
	    			jComboBoxControlLevelMode.setSelectedIndex(ControlLevelMode);
	    			jControlLevelModeCheckbox.setSelected(false);
	    			ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
	    		
	    			StepperMotorSteptextField.setText(Integer.toString(StepperMotorSteps));
	    			StepperMotorStepCheckBox.setSelected(false);
	    			StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
	    			StepperMotorSpeedtextField.setText(Integer.toString(StepperMotorSpeed));
	    			StepperMotorSpeedCheckBox.setSelected(false);
	    			StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
	    			if(SteppeMotorRMSCurrent >= RMSCurrentComboBox.getItemCount())
	    				SteppeMotorRMSCurrent = 0;
	    			RMSCurrentComboBox.setSelectedIndex(SteppeMotorRMSCurrent);
	    			RMSCurrentCheckBox.setSelected(false);
	    			RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
	    			HomeRecalTimeEditField.setText(Integer.toString(SteppeMotorHomeRecalTime));
	    			HomeRecalTimeCheckBox.setSelected(false);
	    			
	    			HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
	    			// Unlike the other combos, an out-of-range holding current falls back to index
	    			// 2.
	    			if(stepperMotorHoldingCurrent >= SteppermoterHoldingCurrentcomboBox.getItemCount())
	    				stepperMotorHoldingCurrent = 2;
	    			SteppermoterHoldingCurrentcomboBox.setSelectedIndex(stepperMotorHoldingCurrent);
	    			StepperMotorHoldingCurrentCheckBox.setSelected(false);
	    			StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
	    			// The sign is corrected here because these values were read as raw signed
	    			// bytes.
	    			if(COMPosValue <  0)
	    				COMPosValue = 256 + COMPosValue;
	    			jTextPaneCOMPosValue.setText(Integer.toString(COMPosValue));
	    			jCOMPosValueCheckbox.setSelected(false);
	    			COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
	    			
	    			if(COMNegValue <  0)
	    				COMNegValue = 256 + COMNegValue;
	    			jTextPaneCOMNegValue.setText(Integer.toString(COMNegValue));
	    			jCOMNegValueCheckbox.setSelected(false);
	    			COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
	    			// An out-of-range output range is clamped to the last entry rather than reset
	    			// to 0.
	    			if(SettingOfOutputRange >= OutputRangeComboBox.getItemCount())
	    				SettingOfOutputRange = OutputRangeComboBox.getItemCount() - 1;
	    			OutputRangeComboBox.setSelectedIndex(SettingOfOutputRange);
	    			OutputRangeCheckBox.setSelected(false);
	    			OutputRangeSelected = OutputRangeCheckBox.isSelected();
	    			// Refrigerant equal to the item count is let through. In the CO2 branch,
	    			// setSelectedIndex can then get an index one past the end.
	    			if(Refrigerant > comboBoxRefrigerant.getItemCount()  || Refrigerant < 0)
	    				Refrigerant = 0;
	    				// When the list has no CO2 in second place, the entries move down by one,
	    				// so the sensor code is reduced by 1.
	    				String comp = comboBoxRefrigerant.getItemAt(1).toString(); // compare the second entry with CO2
	    				if(comp.compareTo("CO2") == 0)
	    					comboBoxRefrigerant.setSelectedIndex(Refrigerant);
	    				else 	
	    					if(Refrigerant > 0)
	    						comboBoxRefrigerant.setSelectedIndex(Refrigerant - 1);
	    					else //equal 0
	    						comboBoxRefrigerant.setSelectedIndex(Refrigerant);
	    			checkBoxRefrigerant.setSelected(false);
	    			RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
	    			
	    			textFieldMeasurementLength.setText(Integer.toString(MeasurementLength));
	    			checkBoxMeasurementLength.setSelected(false);
	    			MeasurementLengthFunctionSelected  = checkBoxMeasurementLength.isSelected();
	    			OffsetTextField.setText(  Integer.toString(OffsetLengthSetting));
	    			OffsetcheckBox.setSelected(false);
	    			OffsetLength100Seleceted = OffsetcheckBox.isSelected();
	    			
	    			// Values above 100 carry one decimal: 125 shows as (125 - 100) / 10 = 2.5.
	    			// Values up to 100 show as whole numbers.
	    			if(RampFunctionTextField.isVisible())
		    			if(RampFunction > 100)
		    			{
		    				RampFunction = (RampFunction - 100)/10;
		    				RampFunctionTextField.setText(Float.toString(RampFunction));
		    			}
		    			else
		    			{
		    				int temp = (int)RampFunction;
		    				RampFunctionTextField.setText(Integer.toString(temp));
		    			}
	    			RampFunctionCheckBox.setSelected(false);
	    			RampFunctionSelected  = RampFunctionCheckBox.isSelected();
	    			
	    			if(ValveFiltertextEditField.isVisible())
		    			if(ValveFunction > 100)
		    			{
		    				ValveFunction = (ValveFunction - 100)/10;
		    				ValveFiltertextEditField.setText(Float.toString(ValveFunction));
		    			}
		    			else
		    			{
		    				int temp = (int)ValveFunction;
		    				ValveFiltertextEditField.setText(Integer.toString(temp));
		    			}
	    			ValveFilterCheckBox.setSelected(false);
	    			ValveFilterSelected = ValveFilterCheckBox.isSelected();
	    			
	    			if(ValveFilterClosetextEditField.isVisible())
		    			if(ValveFunctionCloseFunction > 100)
		    			{
		    				ValveFunctionCloseFunction = (ValveFunctionCloseFunction - 100)/10;
		    				ValveFilterClosetextEditField.setText(Float.toString(ValveFunctionCloseFunction));
		    			}
		    			else
		    			{
		    				int temp = (int)ValveFunctionCloseFunction;
		    				ValveFilterClosetextEditField.setText(Integer.toString(temp));
		    			}
	    			ValveFilterCloseCheckBox.setSelected(false);
	    			ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
	    			
	    			if(MinimumValveOpeningtextField.isVisible())
		    			MinimumValveOpeningtextField.setText(Integer.toString(ValveMinimumOpenFunction));
	    			MinimumValveOpening.setSelected(false);
	    			MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
					
					
					
					// The max calibration percent field is filled only for firmware from about
					// mid-2013 on.
					if(versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6
					|| 	(versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1)
					|| 	versionNumberAfter13012014Year >= 15
					|| 	versionNumberAfter22052015Year >= 16
					|| 	versionNumberAfter06062016Year >= 16
					|| (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9)
					|| 	(versionNumberAfter15092017Year >= 18)
					|| ((versionNumberAfter23042018Year >= 18 ) && versionNumberAfter23042018Month >= 4)
					|| versionNumberAfter23042018Year >= 18
					|| versionNumberAfter08012019Year >= 19	
					|| ((versionNumberAfter22052015Year >= 15 ) && (versionNumberAfter22052015Month >= 5) )) 
					
					{
		    				MaxCalPercentTextField.setText(Integer.toString(maxCalPercent));
					}
	    		
	    			if(MaximumValveOpeningtextField.isVisible())
		    			MaximumValveOpeningtextField.setText(Integer.toString(ValveMaximumOpenFunction));
	    			MaximumValveOpening.setSelected(false);
	    			MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
					
				
	    			// Older firmware has no minimum offset, so 0 is shown for it.
	    			if(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 10
	    		  	|| 	versionNumberAfter22052015Year >= 16 
	    			|| 	versionNumberAfter06062016Year >= 16
	    			|| (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9)
	    			|| 	(versionNumberAfter15092017Year >= 18)
	    			|| ((versionNumberAfter23042018Year >= 18 ) && versionNumberAfter23042018Month >= 4) 
	    			|| versionNumberAfter23042018Year >= 18
	    			|| versionNumberAfter08012019Year >= 19
	    			)
	    			{
	    				OffsetMinimumTextField.setText(Integer.toString(OffsetMinimumLengthSetting ));
	    				OffsetMinimumcheckBox.setSelected(false);
	    				OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
	    				

	    			}
	    			else
	    			{
	    				OffsetMinimumTextField.setText(Integer.toString(0));
	    				OffsetMinimumcheckBox.setSelected(false);
	    				OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
	    				
	    			}
	    			if(standPipeSize >= StandpipeSizecomboBox.getItemCount() || standPipeSize < 0)
	    				standPipeSize = 0;
	    			StandpipeSizecomboBox.setSelectedIndex(standPipeSize);
	    			standpipeSizeCheckBox.setSelected(false);
	    			StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
	    			
	    			if(WorkingTempRange >= tempOffsetComboBox.getItemCount() || WorkingTempRange < 0)
	    				WorkingTempRange = 0;
	    			tempOffsetComboBox.setSelectedIndex(WorkingTempRange);
	    			tempOffsetCheckBox.setSelected(false);
	    			tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
	    			
	    		}
				/* Do not update calibration when send it from control */
	    		if(!SendZeroSpanCalSelected && !SettingFileLoaded){
	    			// new BigDecimal(float) keeps the exact binary value. HALF_UP to one decimal
	    			// then gives, for example, 12.35f shown as 12.3 or 12.4, depending on how the
	    			// float is stored.
	    			BigDecimal roundTempValue = new BigDecimal(  ZeroCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
	    			textFieldZeroCal.setText(roundTempValue.toString() );
	    			roundTempValue = new BigDecimal(  SPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
	    			textFieldSPANCal.setText(roundTempValue.toString() );
	    		}
				
		    	// The live measurement is always refreshed, even when the form itself is not.
		    	BigDecimal roundTempValue = new BigDecimal(  ActualMeasurementFloat).setScale(1, RoundingMode.HALF_UP);
		    	textFieldActualMeas.setText(roundTempValue.toString() );
		    	
		    	UpdateProgressProcentBar();
		    	// The valve opening is reported only by firmware from about September 2016 on;
		    	// older sensors get 0.
		    	if( (versionNumberAfter06062016Year >= 16 && versionNumberAfter06062016Month >= 9)
				|| 	(versionNumberAfter06062016Year >= 17) 
				|| (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9)
				|| 	(versionNumberAfter15092017Year >= 18)
				|| ((versionNumberAfter23042018Year >= 18 ) && versionNumberAfter23042018Month >= 4) 
				|| versionNumberAfter23042018Year >= 18
				|| versionNumberAfter08012019Year >= 19)
	    		{
	    			UpdateControlProgressProcentBar(ValveOpeningDegrees);
	    		}
	    		else
	    			UpdateControlProgressProcentBar(0);
		    	
	    	}
	    	else if (msgType ==  0x23) //handle the ack payload
	    	{
	    		StopGetConfigurationsTimer();
	    		StopNoReplyTimer();
	    		
	    		int success = payloadData[index++]; 
	    		// Only 1 means success; any other byte is reported as a failed save.
	    		if(success == 1)
	    		{
	    			JOptionPane.showMessageDialog(null, "The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK );	        			
	    		}
	    		else
	    		{
	    			JOptionPane.showMessageDialog(null, "WARNING - AN ERROR HAS OCCURED\nThe settings were NOT saved on the sensor please check cable connection and try again", "alert", JOptionPane.ERROR_MESSAGE, Graphics.HBSensorTypeFail  );	        			
	    		}
	    		
	    		
	    		// Starts the timer again after the acknowledgement with 2000 and 2 as its
	    		// arguments.
	    		TimerToDo(2000,2);
	    	}
	    	
	    }
	/**
	 * Clears the receive state so the next frame is parsed from its start.
	 */
	private void resetUartStateMachine()
	{
        // cancel the timer tasks associated with the UART functionality
		timer7.cancel();
		
	    // Receive parsing restarts by waiting for the start byte. Length, data count and sensor ID
	    // count are cleared together so no field carries over from a broken frame.
	    RecieveMsgState =  WAIT_STX;
		payloadUartLenght = 0;
		dataCounter = 0;
		sensorIDCount = SensorIDInitial_c;
		sensorID = 0;
	}
	
	private JProgressBar getJProgressBarProcent() {
		if (jProgressBarProcent == null) {
			// The first argument 0 is SwingConstants.HORIZONTAL, and the bar's range is 0..100
			// percent.
			jProgressBarProcent = new JProgressBar(0, 0, 100);
			jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
			jProgressBarProcent.setBounds(new Rectangle(20, 430, 528, 31));
			jProgressBarProcent.setStringPainted(true);
		// Shows a midpoint value until the first real update sets the measured percentage.
		progressProcentCount = 50;
		jProgressBarProcent.setValue(progressProcentCount);
		jProgressBarProcent.setForeground(Graphics.GREEN);
	}
		return jProgressBarProcent;
}
	
	private void UpdateProgressProcentBar() {
		int tempValue = 0;  // value to present in the progress bar.
		float temp = 0;
		float PercentCoefficient = 0;
		int decimal = 0;
		// parseFloat throws NumberFormatException on the initial "--" text or a cleared field, so
		// the bar is left as it is until all three fields hold numbers.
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
		
		
		// The older formula is used only while every version field is below its own threshold. If
		// any single field reaches its threshold, the newer formula is used, so a new version
		// field needs its own term here.
		if(  (versionNumberAfter23042012Year < 13)
	            &&!((versionNumberAfter23042012Year == 12) && (versionNumberAfter23042012Month == 12))
				&& (versionNumberAfter15012013Year < 13)
				&& (versionNumberAfter13012014Year < 14 || versionNumberAfter13012014Month < 1)
				&& (versionNumberAfter13012014Year < 15)
				&& (versionNumberAfter22052015Year < 16)
				&& (versionNumberAfter06062016Year < 16)
				&& (versionNumberAfter15092017Year < 17 || versionNumberAfter15092017Month < 9)
				&& (versionNumberAfter15092017Year < 18)
				&& (versionNumberAfter23042018Year < 18 || versionNumberAfter23042018Month < 4)
				&& (versionNumberAfter23042018Year < 18)
				&& (versionNumberAfter08012019Year < 19)
				&& (versionNumberAfter22052015Year < 15 || versionNumberAfter22052015Month < 5)) 
		{	
	        // older software version
			if(0 != (PublicSPANCalibration - PublicZeroCalibration))
			{
				// Set the coefficiant for how many % measurement per pF
				PercentCoefficient = (100/(PublicSPANCalibration - PublicZeroCalibration));
				
				// Check input values
				if(PublicActualMeas < PublicZeroCalibration)
				{
					PublicActualMeas = PublicZeroCalibration;
				}
				else if(PublicActualMeas > PublicSPANCalibration)
				{
					PublicActualMeas = PublicSPANCalibration;
				}
				
				// Calculate the procent
				PublicActualMeas = (PublicActualMeas - PublicZeroCalibration)*PercentCoefficient;
				
				// Handle round or truncate function
				tempValue = (int) PublicActualMeas;
				temp = (float)  PublicActualMeas % 1 ;
				decimal = (int) temp;
                if(decimal >=5)
                {
                    tempValue++;
                }
                
                // update the progress bar control
				jProgressBarProcent.setValue(tempValue);
			}
			else
			{
				// A zero-width calibration range shows as 0 %, so no division is attempted.
				jProgressBarProcent.setValue(0);
			}

		}
		else 
		{
	        // newer software version
	        PublicSPANCalibration = PublicSPANCalibration + PublicZeroCalibration;
			
			// After the addition above, this difference equals the SPAN field's value, so only a
			// SPAN of 0 takes the else branch.
			if(0 != (PublicSPANCalibration - PublicZeroCalibration))
			{
				// Example: zero 10 and upper end 50 give 100/40 = 2.5 % per pF.
				PercentCoefficient = (100/(PublicSPANCalibration - PublicZeroCalibration));
			 	
				// Clamping keeps the result within 0..100. Example: a reading of 5 becomes 10 (0
				// %), and 70 becomes 50 (100 %).
				if(PublicActualMeas < PublicZeroCalibration)
				{
					PublicActualMeas = PublicZeroCalibration;
				}
				else if(PublicActualMeas > PublicSPANCalibration)
				{
					PublicActualMeas = PublicSPANCalibration;
				}
				
				// Example: a reading of 30 with zero 10 and a coefficient of 2.5 gives (30-10)*2.5
				// = 50 %.
				PublicActualMeas = (PublicActualMeas - PublicZeroCalibration)*PercentCoefficient;
				
				// Handle round or truncate function
				tempValue = (int) PublicActualMeas;
				temp = (float)  PublicActualMeas % 1 ;
				decimal = (int) temp;
                if(decimal >=5)
                {
                    tempValue++;
                }
                
                // update the progress bar control
				 jProgressBarProcent.setValue(tempValue);
			}
			else
			{
				// A SPAN field of 0 shows as 0 %, as in the older branch.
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
			jContentPane.add(getJPanel(), java.awt.BorderLayout.CENTER);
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
			jPanel.add(getCommandPanel(), java.awt.BorderLayout.CENTER);
			jPanel.add(getJProgressBar(), java.awt.BorderLayout.SOUTH);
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
			commandPanel.add(getJTabbedPane(), java.awt.BorderLayout.CENTER);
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
			// The tabs are built in this order, so jLabelPicture ends up holding the label created
			// last, in getJPanel1.
			jTabbedPane.addTab("Basic settings", null, getJPanel6(), null);
			jTabbedPane.addTab("Advanced settings", null, getJPanel10(), null);
			jTabbedPane.addTab("Diagnostic", null, getJPanel1(), null);
			// The Diagnostic tab (index 2) is disabled when created. Code elsewhere must enable it
			// before users can open it.
			jTabbedPane.setEnabledAt(2, false);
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
			/*  Make the picture to be visible in the page	 */
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			/* 	Make the picture to be clickable and linked to the vendor web site	*/ 
			jLabelPicture.addMouseListener(new MouseAdapter() {
			    // Browse failures and bad URIs are only printed. The click then does nothing
			    // visible.
			    public void mousePressed(MouseEvent evt) {
			        // Desktop.getDesktop throws UnsupportedOperationException on platforms without
			        // desktop support.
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
			// A null layout means every child must get explicit bounds, or it stays zero-sized and
			// invisible.
			jPanel1.setLayout(null);
			jPanel1.add(jLabelPicture, null);
			// The percent bar lives on the Diagnostic panel, so UpdateProgressProcentBar relies on
			// this panel having been built.
			jPanel1.add(getJProgressBarProcent(), null);
			JLabel TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Zero calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			// Only the last setBounds call takes effect. The same holds for every repeated
			// setBounds pair below.
			TextZeroCalibration.setBounds(new Rectangle(20, 105, 141, 15));
			jPanel1.add(TextZeroCalibration);
			JLabel label_1 = new JLabel();
			label_1.setText("pF");
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(new Rectangle(254, 140, 44, 54));
			jPanel1.add(label_1);
			JLabel label_2 = new JLabel();
			label_2.setText("pF");
			label_2.setFont(new Font("Dialog", Font.BOLD, 30));
			label_2.setBounds(new Rectangle(20, 163, 141, 15));
			label_2.setBounds(new Rectangle(254, 289, 44, 38));
			jPanel1.add(label_2);
			JLabel label_3 = new JLabel();
			label_3.setText("pF");
			label_3.setFont(new Font("Dialog", Font.BOLD, 30));
			label_3.setBounds(new Rectangle(20, 163, 141, 15));
			label_3.setBounds(new Rectangle(539, 148, 44, 38));
			jPanel1.add(label_3);
			JLabel label_4 = new JLabel();
			label_4.setText("Actual measurement in pF:");
			label_4.setBounds(new Rectangle(20, 233, 164, 15));
			label_4.setBounds(new Rectangle(20, 235, 164, 15));
			jPanel1.add(label_4);
			JLabel label_5 = new JLabel();
			label_5.setText("SPAN calibration in pF:");
			label_5.setBounds(new Rectangle(20, 233, 164, 15));
			label_5.setBounds(new Rectangle(305, 105, 132, 15));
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
			CalMaxLabel.setBounds(new Rectangle(514, 485, 34, 36));
			jPanel1.add(CalMaxLabel);
			jPanel1.add(getStartZeroCal());
			JLabel lblLevel = new JLabel();
			lblLevel.setText("Level");
			lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
			lblLevel.setBounds(new Rectangle(270, 414, 34, 15));
			jPanel1.add(lblLevel);
			jPanel1.add(getProgressBarControlMode());
			
			JLabel lblControl = new JLabel();
			lblControl.setText("Control");
			lblControl.setBounds(new Rectangle(20, 233, 164, 15));
			lblControl.setBounds(new Rectangle(260, 360, 44, 15));
			jPanel1.add(lblControl);

			JLabel lblma = new JLabel();
			lblma.setText("4mA");
			lblma.setBounds(new Rectangle(20, 233, 164, 15));
			lblma.setBounds(new Rectangle(20, 360, 66, 15));
			jPanel1.add(lblma);

			JLabel lblma_1 = new JLabel();
			lblma_1.setText("20mA");
			lblma_1.setBounds(new Rectangle(20, 233, 164, 15));
			lblma_1.setBounds(new Rectangle(517, 359, 66, 15));
			jPanel1.add(lblma_1);
		}
		return jPanel1;
	}

	private JTextField getTextFieldActualMeas() {
		if (textFieldActualMeas == null) {
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			// "--" marks the field as having no value yet. It is also the text that
			// UpdateProgressProcentBar cannot parse.
			textFieldActualMeas.setText("--");
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualMeas.setBounds(new Rectangle(20, 251, 232, 93));
			textFieldActualMeas.setForeground(Graphics.RED);
			// The field is read-only, so its contents change only through code.
			textFieldActualMeas.setEditable(false);
			textFieldActualMeas.setBackground(Color.WHITE);
		}
		return textFieldActualMeas;
	}

	private JTextField getTextFieldZeroCal() {
		if (textFieldZeroCal == null) {
			textFieldZeroCal = new JTextField();
			textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldZeroCal.setText("--");
			textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldZeroCal.setBounds(new Rectangle(20, 121, 232, 93));
			// Only code writes the zero value. The percent calculation parses this text as pF.
			textFieldZeroCal.setEditable(false);
			textFieldZeroCal.setBackground(Color.WHITE);
		}
		return textFieldZeroCal;
	}

	private JTextField getTextFieldSPANCal() {
		if (textFieldSPANCal == null) {
			textFieldSPANCal = new JTextField();
			textFieldSPANCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldSPANCal.setText("--");
			textFieldSPANCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldSPANCal.setBounds(new Rectangle(305, 121, 232, 93));
			// Only code writes the SPAN value. Depending on the version fields, it is read either
			// as an absolute pF value or as a width above zero.
			textFieldSPANCal.setEditable(false);
			textFieldSPANCal.setBackground(Color.WHITE);
		}
		return textFieldSPANCal;
	}

	/**
	 * This method initializes jPanel10
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel10() {
		if (jPanel10 == null) {
			RestoreSettings = new JLabel();
			RestoreSettings.setBounds(new Rectangle(24, 565, 126, 16));
			RestoreSettings.setText("Load settings:");
			SaveSettings = new JLabel();
			SaveSettings.setBounds(new Rectangle(24, 498, 88, 16));
			SaveSettings.setText("Save settings:");
			
			/*  Make the picture to be visible in the page	 */
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			/* 	Make the picture to be clickable and linked to the vendor web site	*/ 
			jLabelPicture.addMouseListener(new MouseAdapter() {
			    // Same vendor link handler as on the Diagnostic panel. Failures are only printed.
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
			
			jPanel10 = new JPanel();
			// Absolute positioning is used here too, so each child needs its own bounds.
			jPanel10.setLayout(null);
			jPanel10.add(jLabelPicture, null);
			jPanel10.add(getJSaveFileButton(), null);
			jPanel10.add(getJRestoreSettingButton(), null);
			jPanel10.add(SaveSettings, null);
			jPanel10.add(RestoreSettings, null);
			jPanel10.add(getStepperMotorStepCheckBox());
			jPanel10.add(getStepperMotorStepText());
			jPanel10.add(getStepperMotorSpeedText());
			jPanel10.add(getStepperMotorSpeedCheckBox());
			jPanel10.add(getStepperMotorSteptextField());
			jPanel10.add(getStepperMotorSpeedtextField());
			jPanel10.add(getRMSCurrentComboBox());
			RMSCurrentText = new JLabel();
			RMSCurrentText.setText("Stepper motor phase current:");
			RMSCurrentText.setBounds(new Rectangle(358, 179, 178, 15));
			// The phase current label starts hidden. Other code must show it when the matching
			// controls apply.
			RMSCurrentText.setVisible(false);
			jPanel10.add(RMSCurrentText);
			jPanel10.add(getRMSCurrentCheckBox());
			jPanel10.add(getHomeRecalTimeText());
			jPanel10.add(getHomeRecalTimeEditField());
			jPanel10.add(getHomeRecalTimeCheckBox());
			
			AlarmRelayFunction = new JLabel();
			AlarmRelayFunction.setBounds(new Rectangle(24, 128, 122, 15));
			AlarmRelayFunction.setText("Alarm relay function:");
			jPanel10.add(AlarmRelayFunction, null);
			jPanel10.add(getJComboBoxAlarmRelayFunction(), null);
			jPanel10.add(getJAlarmRelayFunctionCheckBox(), null);
			
			
			JLabel lblSetTheConfuguration = new JLabel();
			lblSetTheConfuguration.setText("Set the configuration:");
			lblSetTheConfuguration.setBounds(new Rectangle(588, 432, 142, 15));
			lblSetTheConfuguration.setBounds(new Rectangle(24, 400, 135, 15));
			jPanel10.add(lblSetTheConfuguration);
			jPanel10.add(getSetConfigOnAdvancedPageButton());
			jPanel10.add(getLblSetsAlsoThe());
			
			jPanel10.add(getSteppermoterHoldingCurrentcomboBox());
			jPanel10.add(getStepperMotorHoldingCurrentCheckBox());
			StepperMotorHoldingCurrentText = new JLabel();
			StepperMotorHoldingCurrentText.setText("Stepper motor holding current:");
			StepperMotorHoldingCurrentText.setBounds(new Rectangle(24, 179, 146, 15));
			StepperMotorHoldingCurrentText.setBounds(new Rectangle(358, 228, 178, 15));
			// The holding current label starts hidden, like the phase current label.
			StepperMotorHoldingCurrentText.setVisible(false);
			jPanel10.add(StepperMotorHoldingCurrentText);
			
			jPanel10.add(getRampFunctionText());
			jPanel10.add(getRampFunctionTextField());
			jPanel10.add(getRampFunctionCheckBox());
			
			jPanel10.add(getValveOpeningFilterlabel());
			jPanel10.add(getValveFiltertextEditField());
			jPanel10.add(getValveFilterCheckBox());
			jPanel10.add(getBtnShowCurrentConf2());
			jPanel10.add(getJTextPanePBand(), null);
			
			// The success message label is added to the panel further below, after the alarm
			// labels.
			UpdateSucces2 = new JLabel();
			UpdateSucces2.setText("Read configuration is successfully");
			UpdateSucces2.setForeground(Color.GREEN.darker());
			UpdateSucces2.setBounds(new Rectangle(257, 14, 200, 25));
			// Only this second position is used. The message sits next to the configuration button
			// row.
			UpdateSucces2.setBounds(new Rectangle(311, 409, 200, 25));
			jPanel10.add(ControlLevelMode, null);
			jPanel10.add(getJControlLevelModeCheckbox(), null);
			jPanel10.add(getJComboBoxControlLevelMode(), null);
			
			AlarmSetting = new JLabel();
			AlarmSetting.setBounds(new Rectangle(24, 32, 122, 15));
			AlarmSetting.setText("Alarm setting in %:");
			
			
			AlarmDelay = new JLabel();
			AlarmDelay.setBounds(new Rectangle(24, 82, 135, 15));
			AlarmDelay.setText("Alarm Delay in sec.:");
			jPanel10.add(AlarmSetting, null);
			jPanel10.add(AlarmDelay, null);
			jPanel10.add(UpdateSucces2);
			jPanel10.add(getValveClosingFilterlabel());
			jPanel10.add(getValveFilterClosetextEditField());
			jPanel10.add(getValveFilterCloseCheckBox());
			
			jPanel10.add(getMinimumValveOpeningtextField());
			jPanel10.add(getMinimumValveOpening());
			
			jPanel10.add(getJSettingRequiredLevelCheckBox(), null);
			jPanel10.add(getjPBandCheckBox(), null);
			
			SettingRequiredLevel = new JLabel();
			SettingRequiredLevel.setBounds(new Rectangle(190, 32, 113, 15));
			SettingRequiredLevel.setText("Setpoint level in %:");
			jPanel10.add(SettingRequiredLevel, null);
			
			MinimumValveOpeninglabel = new JLabel();
			MinimumValveOpeninglabel.setText("Minimum valve opening in %:");
			MinimumValveOpeninglabel.setBounds(new Rectangle(23, 79, 142, 15));
			MinimumValveOpeninglabel.setBounds(new Rectangle(190, 279, 165, 15));
			jPanel10.add(MinimumValveOpeninglabel);
			jPanel10.add(getSensorIDcomboBox());
			sensorIDlabel = new JLabel();
			sensorIDlabel.setText("Change the sensor ID:");
			sensorIDlabel.setBounds(new Rectangle(588, 432, 142, 15));
			sensorIDlabel.setBounds(new Rectangle(231, 538, 135, 15));
			jPanel10.add(sensorIDlabel);
			jPanel10.add(getSensorIDcheckBox());
			jPanel10.add(FilterFunctionConstant, null);
			jPanel10.add(getJTextPaneFilterFunctionConstant(), null);
			jPanel10.add(getJFilterFunctionConstantCheckBox(), null);
			jPanel10.add(getjTextPaneAlarmDelay(), null);
			jPanel10.add(getJTextPaneAlarmSetting(), null);
			jPanel10.add(getjAlarmDelayCheckBox(), null);
			jPanel10.add(getjAlarmSettingCheckBox(), null);
			jPanel10.add(getMaximumValveOpeningtextField());
			jPanel10.add(getMaximumValveOpening());
			
			MaximumValveOpeninglabel = new JLabel();
			MaximumValveOpeninglabel.setText("Maximum valve opening in %:");
			MaximumValveOpeninglabel.setBounds(new Rectangle(23, 79, 142, 15));
			MaximumValveOpeninglabel.setBounds(new Rectangle(190, 329, 165, 15));
			jPanel10.add(MaximumValveOpeninglabel);
			jPanel10.add(PBand, null);
			jPanel10.add(getJTextPaneSettingRequiredLevel(), null);
			jPanel10.add(getJHBLCAdminSettingsADV());
			jPanel10.add(getAdvancedSetting());
			
		}
		return jPanel10;
	}
	
	/**
	 * Builds the panel once on first call and reuses it afterwards; the labels are created inside
	 * this null check, so they stay null until this runs.
	 */
	private JPanel getJPanel6() {
		if (jPanel6 == null) {

			TemperatureCal = new JLabel();
			TemperatureCal.setBounds(new Rectangle(25, 554, 145, 15));
			TemperatureCal.setText("Temperature cal. value:");

			// Status label for a successful read, shown in a darkened green.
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

			ControlLevelMode = new JLabel();
			ControlLevelMode.setBounds(new Rectangle(24, 229, 127, 15));
			ControlLevelMode.setText("Control/Level mode:");

			SoftwareVersion = new JLabel();
			SoftwareVersion.setBounds(new Rectangle(257, 72, 165, 15));
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			SetDefaultConfiguration = new JLabel();
			SetDefaultConfiguration.setBounds(new Rectangle(588, 495, 165, 15));
			SetDefaultConfiguration.setText("Reset data to default:");
			FilterFunctionConstant = new JLabel();
			FilterFunctionConstant.setBounds(new Rectangle(24, 179, 142, 15));
			FilterFunctionConstant.setText("Filter time const. in sec.:");
			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(new Rectangle(588, 432, 142, 15));
			SetConfiguration.setText("Set the configuration:");
			// Clicking the logo opens the vendor page in the system browser; failures are only
			// printed to the error stream.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			jLabelPicture.addMouseListener(new MouseAdapter() {

				public void mousePressed(MouseEvent evt) {
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI("http://www.levelsensors.example/en/");
						try {
							desktop.browse(uri);
						} catch (IOException e) {
							e.printStackTrace();
						}
					} catch (URISyntaxException e1) {
						e1.printStackTrace();
					}
				}
			});
			jLabelPictureYouTubeInstruction = new JLabel(Graphics.PelneBexYoutubeInstructionImage);
			jLabelPictureYouTubeInstruction.setBounds(new Rectangle(25, 421, 120, 50));
			// Same click-to-browse handling as the logo, pointing to the instruction video
			// channel.
			jLabelPictureYouTubeInstruction.addMouseListener(new MouseAdapter() {

				public void mousePressed(MouseEvent evt) {
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");
						try {
							desktop.browse(uri);
						} catch (IOException e) {
							e.printStackTrace();
						}
					} catch (URISyntaxException e1) {
						e1.printStackTrace();
					}
				}
			});
			PBand = new JLabel();
			PBand.setBounds(new Rectangle(190, 82, 79, 15));
			PBand.setText("P-band in %:");
			ControlOutput = new JLabel();
			ControlOutput.setBounds(new Rectangle(371, 554, 146, 15));
			ControlOutput.setText("Setting of Control Output:");
			jPanel6 = new JPanel();
			// With a null layout nothing is sized or placed automatically, so every component
			// added below must get its own bounds or it stays zero-sized and invisible.
			jPanel6.setLayout(null);
			jPanel6.add(ControlOutput, null);
			jPanel6.add(jLabelPictureYouTubeInstruction, null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(getJComboBoxControlOutput(), null);
			jPanel6.add(getJControlOutputCheckbox(), null);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(jLabelPicture, null);
			jPanel6.add(getJTextPane(), null);
			jPanel6.add(getJPanelText(), null);
			jPanel6.add(SetConfiguration, null);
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
			OutputRangeTextLabel.setBounds(new Rectangle(371, 504, 122, 15));
			// Added to the panel but hidden, so it takes no visible space until code elsewhere
			// shows it.
			OutputRangeTextLabel.setVisible(false);
			jPanel6.add(OutputRangeTextLabel);
			jPanel6.add(getSendAllDataCheckBox());
			jPanel6.add(getLabel_6());
			jPanel6.add(getComboBoxRefrigerant());
			textRefrigerant = new JLabel();
			textRefrigerant.setText("Refrigerant:");
			textRefrigerant.setBounds(new Rectangle(25, 282, 179, 15));
			// This second call replaces the Rectangle bounds set just above, so only these
			// coordinates take effect; the same holds for the paired setBounds calls on the other
			// labels below.
			textRefrigerant.setBounds(25, 133, 88, 15);
			jPanel6.add(textRefrigerant);
			TextMeasurementLength = new JLabel();
			TextMeasurementLength.setText("Sensor length in mm:");
			TextMeasurementLength.setBounds(new Rectangle(25, 282, 179, 15));
			TextMeasurementLength.setBounds(25, 183, 165, 15);
			jPanel6.add(TextMeasurementLength);
			jPanel6.add(getCheckBoxRefrigerant());
			jPanel6.add(getCheckBoxMeasurementLength());
			jPanel6.add(getTextFieldMeasurementLength());
			jPanel6.add(getOffsetCalibrateText());
			MeasuringPiperSize = new JLabel();
			MeasuringPiperSize.setText("Standpipe size in inch:");
			MeasuringPiperSize.setBounds(new Rectangle(25, 332, 135, 15));
			MeasuringPiperSize.setBounds(25, 232, 135, 15);
			jPanel6.add(MeasuringPiperSize);
			jPanel6.add(getStandpipeSizecomboBox());
			jPanel6.add(getStandpipeSizeCheckBox());
			jPanel6.add(getTempCalButton());
			jPanel6.add(getOffsetCalbutton());
			OffsetLength = new JLabel();
			OffsetLength.setText("Offset max level in mm:");
			OffsetLength.setBounds(new Rectangle(25, 332, 135, 15));
			OffsetLength.setBounds(25, 284, 155, 15);
			jPanel6.add(OffsetLength);
			jPanel6.add(getOffsetTextField());
			jPanel6.add(getOffsetcheckBox());
			jPanel6.add(getYouTubeInstructionlabel());
			OffsetLengthMinimum = new JLabel();
			OffsetLengthMinimum.setText("Offset minimum level in mm:");
			// Hidden at creation like the output-range label; it sits beside the minimum-offset
			// field and checkbox added below.
			OffsetLengthMinimum.setVisible(false);
			OffsetLengthMinimum.setBounds(new Rectangle(25, 332, 135, 15));
			OffsetLengthMinimum.setBounds(25, 333, 165, 15);
			jPanel6.add(OffsetLengthMinimum);
			jPanel6.add(getOffsetMinimumTextField());
			jPanel6.add(getOffsetMinimumcheckBox());
			jPanel6.add(getTempOffsetComboBox());
			workingtemplabel = new JLabel();
			workingtemplabel.setText("Working temp. in degrees:");
			workingtemplabel.setBounds(new Rectangle(25, 282, 179, 15));
			workingtemplabel.setBounds(206, 133, 186, 15);
			// Hidden at creation; shares the row at y 133 with the refrigerant label, to its
			// right.
			workingtemplabel.setVisible(false);
			jPanel6.add(workingtemplabel);
			jPanel6.add(getTempOffsetCheckBox());
			jPanel6.add(getJHBLCAdminSettings());
			jPanel6.add(getJHBLCSettings());
		}
		return jPanel6;
	}

	/**
	 * Lazily creates the required-level field with a default of 35 and wires its change listener
	 * on the first call only.
	 */
	private JTextField getJTextPaneSettingRequiredLevel() {
		if (jTextPaneSettingRequiredLevel == null) {
			jTextPaneSettingRequiredLevel = new JTextField();
			jTextPaneSettingRequiredLevel.setBounds(new Rectangle(190, 52, 60, 25));
			// The default text is set before the listener is attached, so this initial "35" does
			// not tick the checkbox or clear the loaded-file state.
			jTextPaneSettingRequiredLevel.setText("35");
			// Any edit to the required level counts as a user change: it re-validates, ticks the
			// matching checkbox, mirrors that into SettingRequiredLevelSelected, and marks the
			// loaded setting file as no longer applying. jSettingRequiredLevelCheckBox and
			// SettingFileName must already exist before the first edit, or these handlers hit a
			// null reference.
			jTextPaneSettingRequiredLevel.getDocument().addDocumentListener(new DocumentListener() {
				// A plain-text document like a JTextField's normally fires only insert and remove
				// events, so this handler mainly covers attribute changes; it repeats the same
				// steps so every kind of change is treated alike.
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jSettingRequiredLevelCheckBox.setSelected(true);
					// Set right after setSelected(true), so this flag is true whenever the text
					// has changed.
					SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
					// Cleared because the field no longer matches the loaded file, and the
					// file-name label is reset to a dash placeholder to show that.
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jSettingRequiredLevelCheckBox.setSelected(true);
					SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					jSettingRequiredLevelCheckBox.setSelected(true);
					SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return jTextPaneSettingRequiredLevel;
	}
	
	/**
	 * Builds one configuration frame in serialMsg from the UI fields and selection flags and
	 * computes its checksum. If any check sets optionFail, no frame is finished and the
	 * configuration timer is restarted instead. Every numeric field is parsed before any selection
	 * flag is looked at. An empty or non-numeric text field therefore throws
	 * NumberFormatException, even for a setting that is not selected.
	 */
	private void SendSetConfiguration() {
		int settingRequiredLevel = Integer.parseInt(jTextPaneSettingRequiredLevel.getText(), 10);
		int PBand = Integer.parseInt(jTextPanePBand.getText(), 10);
		int AlarmSetting = Integer.parseInt(jTextPaneAlarmSetting.getText(), 10);
		int AlarmDelay = Integer.parseInt(jTextPaneAlarmDelay.getText(), 10);
		int FilterFunctionConstant = Integer.parseInt(jTextPaneFilterFunctionConstant.getText(), 10);
		int COMPositiveVal = Integer.parseInt(jTextPaneCOMPosValue.getText(), 10);
		int COMNegativeVal = Integer.parseInt(jTextPaneCOMNegValue.getText(), 10);
		int SteppeMotorSteps = Integer.parseInt(StepperMotorSteptextField.getText(), 10);
		int SteppeMotorSpeed = Integer.parseInt(StepperMotorSpeedtextField.getText(), 10);
		int SteppeMotorHomeRecalTime = Integer.parseInt(HomeRecalTimeEditField.getText(), 10);
		
		// Float.valueOf accepts forms such as "0.5" or "5". The ramp and valve values are encoded
		// further down, where fractions and whole numbers get different wire values.
		String RampFunctionconfString = RampFunctionTextField.getText();
		float RampFunctionconfFloat = Float.valueOf(RampFunctionconfString).floatValue();
		
		String ValveFunctionString = ValveFiltertextEditField.getText();
		float ValveFunctionFloat = Float.valueOf(ValveFunctionString).floatValue();

		String ValveCloseFunctionString = ValveFilterClosetextEditField.getText();
		float ValveCloseFunctionFloat = Float.valueOf(ValveCloseFunctionString).floatValue();
		
		int MinValveOpenFunction = Integer.parseInt(MinimumValveOpeningtextField.getText(), 10);
		
		int MaxValveOpenFunction = Integer.parseInt(MaximumValveOpeningtextField.getText(), 10);
		
		int MaxCalPercentValue = Integer.parseInt(MaxCalPercentTextField.getText(), 10);
		
		float ZeroCalibrationValueFloat = 0.0f;
		int ZeroCalibrationValue = 0;
		
		float SpanCalibrationValueFloat = 0.0f;
		int SpanCalibrationValue = 0;

		boolean automaticComNegValueSet = false;
		boolean automaticComPosValueSet = false;

		boolean MakezeroAndSpancalculation = false;
		
		// "--" marks a calibration field with no value. That field then stays at 0.0 instead of
		// being parsed.
		if(textFieldZeroCal.getText().compareTo("--") != 0)
			ZeroCalibrationValueFloat = Float.valueOf(textFieldZeroCal.getText()).floatValue();
		
		if(textFieldSPANCal.getText().compareTo("--") != 0)
			SpanCalibrationValueFloat = Float.valueOf(textFieldSPANCal.getText()).floatValue();

		
		// This condition is true only when every version field is below all of its gates. In that
		// case the device gets hundredths (12.34 -> 1234); otherwise it gets tenths (12.3 -> 123).
		// The cast truncates: 12.37 in tenths becomes 123, not 124.
		if((versionNumberAfter23042012Year < 13 && !(versionNumberAfter23042012Year == 12 &&  versionNumberAfter23042012Month == 12)) &&
				versionNumberAfter15012013Year < 13&&
				!(versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) &&
				versionNumberAfter13012014Year < 15 &&
				versionNumberAfter22052015Year < 16 && 
				versionNumberAfter06062016Year < 16 && 
				!(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) && 
				versionNumberAfter15092017Year < 18 && 
				!(versionNumberAfter23042018Year >= 18&&  versionNumberAfter23042018Month >= 4) && 
				versionNumberAfter23042018Year < 18 && 
				versionNumberAfter08012019Year < 19 && 
				!(versionNumberAfter22052015Year >= 15 &&  versionNumberAfter22052015Month >= 5))
		{
			ZeroCalibrationValue = (int)(ZeroCalibrationValueFloat * 100.0f);
			SpanCalibrationValue = (int)(SpanCalibrationValueFloat * 100.0f);
		}else // Newer versions send the calibration values with one decimal
		{
			ZeroCalibrationValue = (int)(ZeroCalibrationValueFloat * 10.0f);
			SpanCalibrationValue = (int)(SpanCalibrationValueFloat * 10.0f);
		}

		// Frame layout is 0x02, sender, receiver, length at [3], then payload from [4], then a
		// two-byte checksum. Index 3 is skipped for now and filled in only after the payload
		// length is known.
		this.serialMsg[0] = (byte) 0x02;
		this.serialMsg[1] = (byte) 0x91; // Senders code
		this.serialMsg[2] = (byte) 0x80; // Receivers code
	

		// i points at the length slot. Every write uses ++i, so the first payload byte lands at
		// index 4 and i always marks the last byte written.
		int i = 3;
		int checksum = 0;
		// payloadlength counts only payload bytes, so each block below must add exactly as many
		// bytes as it writes. A mismatch shifts the checksum range and the length byte.
		this.payloadlength = 0;
		boolean optionFail = false;
		
		// The three special requests are mutually exclusive and take priority over the normal
		// settings block: zero/span send, max-cal percent, then calibration start. Only one of
		// them goes out per frame, and its flag is cleared so it is not repeated.
		if(SendHBDXZeroAndSpanCalibrationValues)
		{
			this.payloadlength += 3;

			// Two-byte values are written low byte first. For example, 1234 becomes 0xD2, 0x04.
			// Values above 65535 or below zero lose their upper bits.
			this.serialMsg[++i] = (byte) '1';
			this.serialMsg[++i] = (byte) ZeroCalibrationValue;
			this.serialMsg[++i] = (byte) (ZeroCalibrationValue >> 8);
			

			this.payloadlength += 3;
			
			this.serialMsg[++i] = (byte) '2';
			this.serialMsg[++i] = (byte) SpanCalibrationValue;
			this.serialMsg[++i] = (byte) (SpanCalibrationValue >> 8);
			
			
			// After a manual zero/span send, the checkbox and fields are disabled again, so the
			// values are sent only once per user action.
			this.SendHBDXZeroAndSpanCalibrationValues = false;
			this.SendZeroSpanValueCheckBox.setSelected(false);
			this.SendZeroSpanCalSelected = this.SendZeroSpanValueCheckBox.isSelected();
			this.textFieldZeroCal.setEditable(false);
			this.textFieldSPANCal.setEditable(false);
			this.SendZeroAndSpanCalValues.setEnabled(false);
		}else if(SendMaxCalPercent)
		{
			SendMaxCalPercent = false;
			
			this.payloadlength += 3;

			// Entry '9' carries a sub-selector byte: 1 for the max-cal percent here, 0 for
			// calibration start below. The value byte is truncated to 8 bits.
			this.serialMsg[++i] = (byte) '9';
			this.serialMsg[++i] = (byte) 1;
			this.serialMsg[++i] = (byte) MaxCalPercentValue;
		}else if(StartHBDXCalibration)
		{
			this.payloadlength += 3;

			this.serialMsg[++i] = (byte) '9';
			this.serialMsg[++i] = (byte) 0;
			this.serialMsg[++i] = (byte) StartHBDXCalZeroOrMaxCal;
			StartHBDXCalibration = false;
		}else
		{
		
			// Single-byte settings are cast to byte, so entries above 255 wrap. For example, 300
			// is sent as 44.
			if(SettingRequiredLevelSelected)
			{
				this.payloadlength += 2;
	
				this.serialMsg[++i] = (byte) 0x00;
				this.serialMsg[++i] = (byte) settingRequiredLevel;
			}
			if(PBandSelected)
			{
				this.payloadlength += 2;
	
				this.serialMsg[++i] = (byte) 0x01;
				this.serialMsg[++i] = (byte) PBand;
			}
			if(AlarmSettingsSelected)
			{
				this.payloadlength += 2;
	
				this.serialMsg[++i] = (byte) 0x02;
				this.serialMsg[++i] = (byte) AlarmSetting;
				
			}
			if(AlarmDelaySeleceted)
			{
				this.payloadlength += 3;
	
				this.serialMsg[++i] = (byte) 0x04;
				this.serialMsg[++i] = (byte) AlarmDelay;
				this.serialMsg[++i] = (byte) (AlarmDelay >> 8);
			}
			if(FilterFunctionConstSelected)
			{
				this.payloadlength += 2;
	
				this.serialMsg[++i] = (byte) 0x05;
				this.serialMsg[++i] = (byte) FilterFunctionConstant;
			}
			
			//Setting of the Alarm only and Common mode for Actuator, Need to be set
			this.payloadlength += 2;
	
			this.serialMsg[++i] = (byte) 0x06;
			this.serialMsg[++i] = (byte) 0x00;
			
			if(AlarmRelayFunctionSelected)
			{
				this.payloadlength += 2;
	
				this.serialMsg[++i] = (byte) 0x07;
				if(SelectedAlarmRelayFunction)
				{
					this.serialMsg[++i] = (byte) 0x01;
				}else
					this.serialMsg[++i] = (byte) 0x00;
			}
			
			if(ControlOutputSelected)
			{
				this.payloadlength += 2;
	
				this.serialMsg[++i] = (byte) 0x08;
				// Only 0..4 are encoded. Any other SelectedControlOutput writes the id byte but no
				// value, while payloadlength still grows by 2, so the frame length would no longer
				// match the bytes written.
				if(SelectedControlOutput == 1)
				{ 
					this.serialMsg[++i] = (byte) 0x01;
				}else if(SelectedControlOutput == 0)
				{ 
					this.serialMsg[++i] = (byte) 0x00;
				}else if(SelectedControlOutput == 2)
				{
					this.serialMsg[++i] = (byte) 0x02;
				}else if(SelectedControlOutput == 3)
				{
					this.serialMsg[++i] = (byte) 0x03;
				}else if(SelectedControlOutput == 4)
				{
					this.serialMsg[++i] = (byte) 0x04;
				}
			}
			
			//Limit Mode need to be set
			this.payloadlength += 2;

			this.serialMsg[++i] = (byte) 0x0a;
			this.serialMsg[++i] = (byte) 0x00;
			
			if(ControlLevelModeSelected)
			{
				this.payloadlength += 2;
	
				this.serialMsg[++i] = (byte) 0x0B;
				// Both control-level modes force the COM limits to 80/20, replacing the text-field
				// values. If the user had not selected those limits, they are switched on only for
				// this frame (tracked by the automatic* flags) and switched off again after being
				// written at 0x14/0x15.
				if(SelectedControlLevelMode)
				{ 
					this.serialMsg[++i] = (byte) 0x01;
	
					COMPositiveVal = 80;
					COMNegativeVal = 20;
					
					if(!COMPosValueSeleceted)
					{
						COMPosValueSeleceted = true;
						automaticComPosValueSet = true;
						
					}
					if(!COMNegValueSeleceted)
					{
						COMNegValueSeleceted = true;
						automaticComNegValueSet = true;
					}
					
				}else
				{
					this.serialMsg[++i] = (byte) 0x00;
					
	
					COMPositiveVal = 80;
					COMNegativeVal = 20;
					
					if(!COMPosValueSeleceted)
					{
						COMPosValueSeleceted = true;
						automaticComPosValueSet = true;
					}
					if(!COMNegValueSeleceted)
					{
						COMNegValueSeleceted = true;
						automaticComNegValueSet = true;
					}
				}
			}
			
			// Set always Digital Comparator Action. Need to be set.
			this.payloadlength += 2;

			this.serialMsg[++i] = (byte) 0x0C;
			this.serialMsg[++i] = (byte) 0x01;
	
			// Setting of Motor mode with Relays or Digital Comparator Action
			this.payloadlength += 2;

			this.serialMsg[++i] = (byte) 0x0D;
			this.serialMsg[++i] = (byte) 0x00;		
			
			if(StepMotorStepsSelected)
			{
				this.payloadlength += 3;
	
				this.serialMsg[++i] = (byte) 0x0E;
				// Step count is 16 bits, low byte first, like the other two-byte fields.
				this.serialMsg[++i] = (byte) (SteppeMotorSteps);
				this.serialMsg[++i] = (byte) (SteppeMotorSteps >> 8);
			}
			
			if(StepMotorSpeedSelected)
			{
				this.payloadlength += 2;
	
				this.serialMsg[++i] = (byte) 0x0F;
				this.serialMsg[++i] = (byte) (SteppeMotorSpeed);
			}
			
			if(RMSCurrentSelected)
			{
				this.payloadlength += 2;
	
				this.serialMsg[++i] = (byte) 0x10;
				this.serialMsg[++i] = (byte) (SelectedRMSCurrentValue);
			}
			
			if(HomeRecalTimeSelected)
			{
				this.payloadlength += 2;
	
				this.serialMsg[++i] = (byte) 0x11;
				this.serialMsg[++i] = (byte) (SteppeMotorHomeRecalTime);
			}
			
			if(StepperMotorHoldingCurrentSelected)
			{
				this.payloadlength += 2;
	
				this.serialMsg[++i] = (byte) 0x13;
				this.serialMsg[++i] = (byte) (SelectedHoldingCurrentValue);
			}
			
			if(COMPosValueSeleceted)
			{
				this.payloadlength += 2;
	
				// The byte goes out first; only then is an automatically enabled selection
				// withdrawn. Clearing it earlier would drop the forced 80 from this frame.
				this.serialMsg[++i] = (byte) 0x14;
				this.serialMsg[++i] = (byte) COMPositiveVal;
				if(automaticComPosValueSet)
					COMPosValueSeleceted = false;
			}
			if(COMNegValueSeleceted)
			{
				this.payloadlength += 2;
	
				this.serialMsg[++i] = (byte) 0x15;
				this.serialMsg[++i] = (byte) COMNegativeVal;
				if(automaticComNegValueSet)
					COMNegValueSeleceted = false;
				
			}
			
			// Temperature calibration and offset calibration may not go together. When both are
			// selected, neither is sent, the frame fails, and both flags stay set until the user
			// changes them.
			if(TempCalSeleceted)
			{
				if(TempCalSeleceted && offsetCalibrateFunctionSelected)
				{
					optionFail = true;
					JOptionPane.showMessageDialog(null, "Only send one calibration of the time, need to send temperature calibration before offset calibration", "alert", JOptionPane.ERROR_MESSAGE);
				}else
				{
					TempCalSeleceted = false;
				
					this.payloadlength += 2;
		
					this.serialMsg[++i] = (byte) 0x16;
					this.serialMsg[++i] = (byte) 0x01;
						
				}
			}
			
			if(OutputRangeSelected)
			{
				this.payloadlength += 2;

				this.serialMsg[++i] = (byte) 0x17;
				if(SelectedOutputRange)
				{ 
					this.serialMsg[++i] = (byte) 0x01;
				}else
				{
					this.serialMsg[++i] = (byte) 0x00;
				}
			}
			
			//jCheckBox_Refrigerant
			if(((versionNumberAfter15012013Year>= 13 && versionNumberAfter15012013Month>= 11) || versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1 ||
					versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || 
					(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || versionNumberAfter15092017Year >= 18 || 
					(versionNumberAfter23042018Year >= 18&&  versionNumberAfter23042018Month >= 4) ||
					versionNumberAfter23042018Year >= 18 || 
					versionNumberAfter08012019Year >= 19 || (versionNumberAfter22052015Year >= 15 &&  versionNumberAfter22052015Month >= 5)) || 
					simulateRights)
			{
				if(RefrigerantFunctionSelected || MeasurementLengthFunctionSelected)
				{
					
					if(RefrigerantFunctionSelected && MeasurementLengthFunctionSelected)
					{
					
						if( ((versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1) || 
								versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16|| 
								(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
								versionNumberAfter15092017Year >= 18 || 
								(versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
								versionNumberAfter23042018Year >= 18 || 
								versionNumberAfter08012019Year >= 19 || 
								(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)) || simulateRights)
						{	
							// Wire sensor is SelectedMechanicalType 1, as the trailing comment
							// says. Either missing setting stops the zero/span calculation and
							// fails the frame.
							if(((SelectedMechanicalType == 1 && !StandPipeSizeSelected) || (SelectedMechanicalType == 1 && SelectedRefrigerantType == 0 && !tempOffsetFunctionSelected ))) //Wire sensor
							{	
								optionFail = true;
								JOptionPane.showMessageDialog(null, "Need to select Standpipe size and temp. range setting when Wire sensor is selected", "alert", JOptionPane.ERROR_MESSAGE);
							}else
							{
								MakezeroAndSpancalculation  = true;
							}
						}else
						//calculate by the old method
						{
							MakezeroAndSpancalculation  = true;
						}
					}else
					{
						optionFail = true;
						JOptionPane.showMessageDialog(null, "Need to select Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			}else
			//calculate by the old method
			{
				// For version fields below every gate, only the pairing of refrigerant and
				// measurement length is checked.
				if(RefrigerantFunctionSelected || MeasurementLengthFunctionSelected)
				{
					if(RefrigerantFunctionSelected && MeasurementLengthFunctionSelected)
					{
						MakezeroAndSpancalculation  = true;
					}else
					{
						optionFail = true;
						JOptionPane.showMessageDialog(null, "Need to select both Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
					}
	
				}	
			}
			
			// With a loaded setting file, the zero/span values come from the text fields and are
			// not recomputed. Otherwise they are derived from measurement length, sensor type,
			// standpipe and refrigerant.
			if(!SettingFileLoaded)
			{
				if(MakezeroAndSpancalculation)
				{
					int localZeroCalValue = 0;
					int localSPANCalValue = 0;
					float localFloatZeroCalValue = 0.0f;
					float localFloatSPANCalValue = 0.0f;
					
					// Length must be 100..8500, so it always fits the 16-bit entry '5'. Outside
					// that range nothing is computed and the frame fails.
					int MeasurementLengthValue = Integer.parseInt(textFieldMeasurementLength.getText(), 10);
					if((MeasurementLengthValue >=  100&& MeasurementLengthValue<= 8500))
					{
						
						// Formula for all refrigerant
						if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) || versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || 
									(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || versionNumberAfter15092017Year >= 18 || 
									(versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) ||
									versionNumberAfter23042018Year >= 18 || 
									versionNumberAfter08012019Year >= 19 || (versionNumberAfter22052015Year >= 15 &&  versionNumberAfter22052015Month >= 5) || simulateRights)
						{ 
							// Wire sensor base values, in units before the ×10 scaling. Zero for
							// the newest gate with L=1000: 0.0447*970+13.188 = 56.547. Standpipe 0
							// then multiplies by 1.13, giving 63.898, which is sent as 638.
							if(SelectedMechanicalType == 1) //Wire sensor
							{
								if( ((versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) ||

									versionNumberAfter13012014Year >= 15 || 
									versionNumberAfter22052015Year >= 16 || 
									versionNumberAfter06062016Year >= 16 || 
									(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
									versionNumberAfter15092017Year >= 18 || 
									(versionNumberAfter23042018Year >= 18&&  versionNumberAfter23042018Month >= 4) || 
									versionNumberAfter23042018Year >= 18 || 
									versionNumberAfter08012019Year >= 19 || 
									(versionNumberAfter22052015Year >= 15 &&  versionNumberAfter22052015Month >= 5)) || simulateRights)
								{ 
									if(((versionNumberAfter22052015Year >= 15&&  versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25) ||
											versionNumberAfter22052015Year >= 16 ||
											versionNumberAfter06062016Year >= 16 || 
											(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) ||
											versionNumberAfter15092017Year >= 18 || 
											(versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
											versionNumberAfter23042018Year >= 18 || 
											versionNumberAfter08012019Year >= 19 ||										
											(versionNumberAfter22052015Year >= 15 &&  versionNumberAfter22052015Month >= 9) || simulateRights))
								    {
										localFloatZeroCalValue = (float)(0.0447*(MeasurementLengthValue-30)+13.188);
									}else
									{
						  				localFloatZeroCalValue = (float)(0.0265*(MeasurementLengthValue-30)+22.795);
						  			}
									
									// Standpipe 2 is the reference size with factor 1. Indices
									// outside 0..6 also leave the value unscaled.
									if(SelectedStandpipeSize == 0)
									{
										localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.13);
									}else if(SelectedStandpipeSize == 1)
									{
										localFloatZeroCalValue = (float)(localFloatZeroCalValue*1.066);
									}else if(SelectedStandpipeSize == 2)
									{
										
									}else if(SelectedStandpipeSize == 3)
									{
										localFloatZeroCalValue = (float)(localFloatZeroCalValue*0.8669);
									}else if(SelectedStandpipeSize == 4)
									{
										localFloatZeroCalValue = (float)(localFloatZeroCalValue*0.7338);
									}else if(SelectedStandpipeSize == 5)
									{
										localFloatZeroCalValue = (float)(localFloatZeroCalValue*0.6);
									}else if(SelectedStandpipeSize == 6)
									{
										localFloatZeroCalValue = (float)(localFloatZeroCalValue*0.334);
									}
									
									localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
								}else
								{
									
									localFloatZeroCalValue = (float)(0.0265*(MeasurementLengthValue-30)+22.795);
									localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
								}
								
								
								if(((versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1) ||
										 versionNumberAfter13012014Year >= 15 || 
										 versionNumberAfter22052015Year >= 16 || 
										 versionNumberAfter06062016Year >= 16 || 
										 (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
										 versionNumberAfter15092017Year >= 18 || 
										 (versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
										 versionNumberAfter23042018Year >= 18 || 
										 versionNumberAfter08012019Year >= 19 || 
										 (versionNumberAfter22052015Year >= 15 &&  versionNumberAfter22052015Month >= 5)) || simulateRights)
								{ 
									
									
									
							 		// Span is piecewise in length, with the breakpoints at 750,
							 		// 1500 and 2500. For the newest gate with L=1000: 0.41135*970
							 		// = 399.0.
							 		if(MeasurementLengthValue<= 750)
							 		{
							 			
							 			if(((versionNumberAfter22052015Year >= 15&&  versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25) || versionNumberAfter22052015Year >= 16 || 
							 					versionNumberAfter06062016Year >= 16 ||  (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) ||
							 					versionNumberAfter15092017Year >= 18 ||  (versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
							 					versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19 ||
							 					(versionNumberAfter22052015Year >= 15 &&  versionNumberAfter22052015Month >= 9) || simulateRights))
							 			{
							 				localFloatSPANCalValue = (float) (0.351*(MeasurementLengthValue-30)); //old was 0.417*(MeasurementLengthValue-30)
							 			}else
							 			{
							 				localFloatSPANCalValue = (float) (0.417*(MeasurementLengthValue-30));
							 			}
							  				
							 		}else if((MeasurementLengthValue > 750)&& (MeasurementLengthValue <= 1500))
							 		{
							 			
							 			if(((versionNumberAfter22052015Year >= 15&&  versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25) ||
							 					versionNumberAfter22052015Year >= 16 || 
							 					versionNumberAfter06062016Year >= 16 || 
							 					(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
							 					versionNumberAfter15092017Year >= 18 || 
							 					(versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
							 					versionNumberAfter23042018Year >= 18 || 
							 					versionNumberAfter08012019Year >= 19 ||
							 					(versionNumberAfter22052015Year >= 15 &&  versionNumberAfter22052015Month >= 9) || simulateRights))
							 			{
							 				localFloatSPANCalValue = (float) (0.41135*(MeasurementLengthValue-30));
							 			}else
							 			{
							 				localFloatSPANCalValue = (float) (0.331*(MeasurementLengthValue-30));
							 			}
							 			
							 		}else if(MeasurementLengthValue > 1500)
							 		{
							 			
							 			if(((versionNumberAfter22052015Year >= 15&&  versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25) || 
							 					versionNumberAfter22052015Year >= 16 || 
							 					versionNumberAfter06062016Year >= 16 || 
							 					(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
							 					versionNumberAfter15092017Year >= 18 || 
							 					(versionNumberAfter23042018Year >= 18&&  versionNumberAfter23042018Month >= 4) ||
							 					versionNumberAfter23042018Year >= 18 || 
							 					versionNumberAfter08012019Year >= 19 || 
							 					(versionNumberAfter22052015Year >= 15 &&  versionNumberAfter22052015Month >= 9) || simulateRights))
							 			{
							 				if((MeasurementLengthValue > 1500) && (MeasurementLengthValue <= 2500))
							 				{
							 					localFloatSPANCalValue = (float) (0.4298*(MeasurementLengthValue-30));
							 				}else if(MeasurementLengthValue > 2500)
							 				{
							 					localFloatSPANCalValue = (float) (0.514*(MeasurementLengthValue-30));
							 				}
							 			}else
							 			{
							 				localFloatSPANCalValue = (float) (0.313*(MeasurementLengthValue-30)); 
							 			}
							 		}
									
									
									// Same standpipe index as the zero scaling, with its own
									// factors. Index 2 again means no change.
									if(SelectedStandpipeSize == 0)
									{
										localFloatSPANCalValue = (float) (1.034*localFloatSPANCalValue);
									}else if(SelectedStandpipeSize == 1)
									{
										localFloatSPANCalValue = (float) (1.017*localFloatSPANCalValue);
									}else if(SelectedStandpipeSize == 2)
									{
										localFloatSPANCalValue = (float) (1.0*localFloatSPANCalValue);
									}else if(SelectedStandpipeSize == 3)
									{
										localFloatSPANCalValue = (float) (0.9658*localFloatSPANCalValue);
									}else if(SelectedStandpipeSize == 4)
									{
										localFloatSPANCalValue = (float) (0.9317*localFloatSPANCalValue);
									}else if(SelectedStandpipeSize == 5)
									{
										localFloatSPANCalValue = (float) (0.8977*localFloatSPANCalValue);
									}else if(SelectedStandpipeSize == 6)
									{
										localFloatSPANCalValue = (float) (0.829*localFloatSPANCalValue);
									}
								}else
								{
									
									if(MeasurementLengthValue<= 750)
							 		{
							 			localFloatSPANCalValue = (float) (0.417*(MeasurementLengthValue-30));
							 		}else if((MeasurementLengthValue > 750) && (MeasurementLengthValue <= 1500))
							 		{
							 			localFloatSPANCalValue = (float) (0.331*(MeasurementLengthValue-30));
							 		}else if(MeasurementLengthValue > 1500)
							 		{
							 			localFloatSPANCalValue = (float) (0.313*(MeasurementLengthValue-30));
							 		}
								}
								
								// Net offset of -16.7 on every wire span. For example, 399.0 - 50
								// + 33.3 = 382.3, which is sent as 3823.
								localFloatSPANCalValue = localFloatSPANCalValue - 50.0f;
								
								localFloatSPANCalValue = (float)(localFloatSPANCalValue + 33.3);
								
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}else //Coil sensor
							{
								// Coil sensor. At or below 160 the values are fixed at 16.5/25.0
								// (165/250 on the wire). Above that, for the newest gate with
								// L=1000: zero 0.0173*970+18.951 = 35.732 -> 357, span 0.370*970 =
								// 358.9 -> 3589.
								if((((versionNumberAfter22052015Year >= 15&&  versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25) || 
										versionNumberAfter22052015Year >= 16 ||
										versionNumberAfter06062016Year >= 16 || 
										(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) ||
										versionNumberAfter15092017Year >= 18 || 
										(versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
										versionNumberAfter23042018Year >= 18 || 
										versionNumberAfter08012019Year >= 19 || 
										(versionNumberAfter22052015Year >= 15 &&  versionNumberAfter22052015Month >= 9) || simulateRights)))
								{
									if(MeasurementLengthValue<= 160)
									{
										localFloatZeroCalValue = 16.5f;
										localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
										localFloatSPANCalValue = 25.0f;
										localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
										
									}else
									{
										localFloatZeroCalValue = (float)(0.0173*(MeasurementLengthValue-30)+18.951);
										localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
										
										localFloatSPANCalValue = (float)(0.370*(MeasurementLengthValue-30));
										
										localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
										
									}
								}else
								{
									if(MeasurementLengthValue<= 160)
									{
										localFloatZeroCalValue = 16.5f;
										localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
										
										localFloatSPANCalValue = 25.0f;
										localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
									}else
									{
										localFloatZeroCalValue = (float)(0.015*(MeasurementLengthValue-38)+22.22);
										localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
										
										localFloatSPANCalValue = (float)(0.367*(MeasurementLengthValue-38));
										
										localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
									}
								}
							}
							
						}else
						{
							//always old method
							localFloatZeroCalValue = 29.3f;
							localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
							localFloatSPANCalValue = 27.8f;
							localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
						}
						
						
						// For a coil sensor with any refrigerant other than 0, both base values
						// are replaced here by formulas anchored at length 40. Later
						// per-refrigerant blocks may rescale or replace them again.
						if((SelectedRefrigerantType != 0) && (SelectedMechanicalType == 0))
						{
							if(((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || 
									(versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) ||
									versionNumberAfter13012014Year >= 15 || 
									versionNumberAfter22052015Year >= 16 || 
									versionNumberAfter06062016Year >= 16 || 
									(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
									versionNumberAfter15092017Year >= 18 || 
									(versionNumberAfter23042018Year >= 18&&  versionNumberAfter23042018Month >= 4) ||
									versionNumberAfter23042018Year >= 18 || 
									versionNumberAfter08012019Year >= 19  || 
									(versionNumberAfter22052015Year >= 15&&  versionNumberAfter22052015Month >= 5)) || simulateRights)
							{
								if(((versionNumberAfter22052015Year >= 15&&  versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25) || 
										versionNumberAfter22052015Year >= 16 || 
										versionNumberAfter06062016Year >= 16 || 
										(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
										versionNumberAfter15092017Year >= 18 || 
										(versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
										versionNumberAfter23042018Year >= 18 || 
										versionNumberAfter08012019Year >= 19 || 
										(versionNumberAfter22052015Year >= 15&&  versionNumberAfter22052015Month >= 9) || simulateRights))
								{
									localFloatZeroCalValue = (float)(0.0771*(MeasurementLengthValue-40)+13.454);
									localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
									localFloatSPANCalValue = (float)(0.0807*(MeasurementLengthValue-40));
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}else
								{
					  				localFloatZeroCalValue = (float)(0.0733*(MeasurementLengthValue-40)+12.942);
									localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
									localFloatSPANCalValue = (float)(0.0807*(MeasurementLengthValue-40));
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
					  			}
							}else
							{
								localFloatZeroCalValue = (float)(0.0773*(MeasurementLengthValue-40)+30.7);
								localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
								localFloatSPANCalValue = (float)(0.0928*(MeasurementLengthValue-40));
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}
						}
						
						// Refrigerant 0 with a wire sensor cuts span by the temperature-range
						// index times 0.0309. Index 3 removes 12.36%: 382.3 -> 335.05 -> 3350.
						// Index 0 and indices outside 0..14 leave it unchanged, and the int value
						// is recomputed either way.
						if(SelectedRefrigerantType == 0)
						{
							if(SelectedMechanicalType == 1)
							{
								if(SelectedtempOffsetRange == 0)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.0));
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 1)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.0309));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 2)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.0618));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 3)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.1236));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 4)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.1854));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 5)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.2472));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 6)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.3090));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 7)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue *  (0.3708));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 8)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.4326));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 9)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.4944));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 10)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.5562));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 11)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.6180));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 12)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.6798));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 13)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.7416));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 14)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.8034));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}
						}
						else if(SelectedRefrigerantType == 1)
						{
							if(((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || 
									(versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) || 
									versionNumberAfter13012014Year >= 15 || 
									versionNumberAfter22052015Year >= 16 || 
									versionNumberAfter06062016Year >= 16 || 
									(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
									versionNumberAfter15092017Year >= 18 || 
									(versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
									versionNumberAfter23042018Year >= 18 || 
									versionNumberAfter08012019Year >= 19 || 
									(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)) || simulateRights)
							{
								
								// Refrigerant 1 replaces span for both sensor types, computed from
								// length alone and ignoring the earlier wire/coil span.
								localFloatSPANCalValue = (float)(0.031522*(MeasurementLengthValue-40));
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}else
							{
								localFloatSPANCalValue = (float) (0.036248*(MeasurementLengthValue-40));
								
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}
							
							
						}else if(SelectedRefrigerantType == 2)
						{
							if(	((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) ||
									(versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) ||
									versionNumberAfter13012014Year >= 15 || 
									versionNumberAfter22052015Year >= 16 ||
									versionNumberAfter06062016Year >= 16 || 
									(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
									versionNumberAfter15092017Year >= 18 || 
									(versionNumberAfter23042018Year >= 18&&  versionNumberAfter23042018Month >= 4) ||
									versionNumberAfter23042018Year >= 18 ||
									versionNumberAfter08012019Year >= 19 || 
									(versionNumberAfter22052015Year >= 15&&  versionNumberAfter22052015Month >= 5)) || simulateRights)
							{
								// Only the mechanical type is scaled here
								if(SelectedMechanicalType == 1)
								{
									localFloatSPANCalValue = (float) (localFloatSPANCalValue*0.12941176470588237);
									
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}
							}
							
						}else if(SelectedRefrigerantType == 3)
						{
							if(((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || 
									(versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) || 
									versionNumberAfter13012014Year >= 15 || 
									versionNumberAfter22052015Year >= 16 ||
									versionNumberAfter06062016Year >= 16 || 
									(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
									versionNumberAfter15092017Year >= 18 || 
									(versionNumberAfter23042018Year >= 18&&  versionNumberAfter23042018Month >= 4) ||
									versionNumberAfter23042018Year >= 18 ||
									versionNumberAfter08012019Year >= 19 || 
									(versionNumberAfter22052015Year >= 15&&  versionNumberAfter22052015Month >= 5)) || simulateRights)
							{
								if(SelectedMechanicalType == 1)
								{
									// Refrigerants 3..10 follow one pattern. A wire sensor scales
									// the span already computed. A coil sensor scales zero by
									// 1.0407 and takes span as 0.605*(L-40) times a
									// per-refrigerant factor. Older gates use 1.0563 and 0.575
									// instead.
									localFloatSPANCalValue = (float) (localFloatSPANCalValue*0.5435294117647059);
									
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}else
								{
									localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0407);
									
									localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
									
									localFloatSPANCalValue = (float)(0.605*(MeasurementLengthValue-40));
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}
							}else
							{
								localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0563);
								
								localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
								
								localFloatSPANCalValue = (float)(0.575*(MeasurementLengthValue-40));
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}
								
								
							
						}else if(SelectedRefrigerantType == 4)
						{
							if(((versionNumberAfter15012013Year >= 13 &&  versionNumberAfter15012013Month >= 6) || 
									(versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) ||
									versionNumberAfter13012014Year >= 15 || 
									versionNumberAfter22052015Year >= 16 || 
									versionNumberAfter06062016Year >= 16 || 
									(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
									versionNumberAfter15092017Year >= 18 || 
									(versionNumberAfter23042018Year >= 18 &&  versionNumberAfter23042018Month >= 4) ||
									versionNumberAfter23042018Year >= 18 || 
									versionNumberAfter08012019Year >= 19 ||
									(versionNumberAfter22052015Year >= 15&&  versionNumberAfter22052015Month >= 5)) || simulateRights)
							{
								if(SelectedMechanicalType == 1)
								{
									localFloatSPANCalValue = (float) (localFloatSPANCalValue*0.41);
									
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}else
								{
									localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0407);
									
									localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
									
									localFloatSPANCalValue = (float)(0.605*(MeasurementLengthValue-40)*0.7543290043290043);
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}
							}else
							{
								localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0563);
								
								localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
								
								localFloatSPANCalValue = (float)(0.575*(MeasurementLengthValue-40)*0.7543290043290043);
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}
							
						}else if(SelectedRefrigerantType == 5)
						{
							if(((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || 
									(versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) ||
									versionNumberAfter13012014Year >= 15 || 
									versionNumberAfter22052015Year >= 16 || 
									versionNumberAfter06062016Year >= 16 || 
									(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
									versionNumberAfter15092017Year >= 18 || 
									(versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
									versionNumberAfter23042018Year >= 18 || 
									versionNumberAfter08012019Year >= 19 ||
									(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)) || simulateRights)
							{
								if(SelectedMechanicalType == 1)
								{
									localFloatSPANCalValue = (float)(localFloatSPANCalValue*0.44588235294117645);
									
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}else
								{
									localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0407);
									
									localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
									
									localFloatSPANCalValue = (float)(0.605*(MeasurementLengthValue-40)*0.8203463203463204);
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}
							}else
							{
								localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0563);
								
								localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
								
								localFloatSPANCalValue = (float)(0.575*(MeasurementLengthValue-40)*0.8203463203463204);
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}
							
						}else if(SelectedRefrigerantType == 6)
						{
							if(((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || 
									(versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) ||
									versionNumberAfter13012014Year >= 15 || 
									versionNumberAfter22052015Year >= 16 || 
									versionNumberAfter06062016Year >= 16 || 
									(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
									versionNumberAfter15092017Year >= 18 || 
									(versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
									versionNumberAfter23042018Year >= 18 || 
									versionNumberAfter08012019Year >= 19 ||
									(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)) || simulateRights)
							{
								if(SelectedMechanicalType == 1)
								{
									localFloatSPANCalValue = (float)(localFloatSPANCalValue*0.5141176470588236);
									
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}else
								{
									localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0407);
									
									localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
									
									localFloatSPANCalValue = (float)(0.605*(MeasurementLengthValue-40)*0.9458874458874459);
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}
							}else
							{
								localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0563);
								
								localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
								
								localFloatSPANCalValue = (float)(0.575*(MeasurementLengthValue-40)*0.9458874458874459);
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}
							
						}else if(SelectedRefrigerantType == 7)
						{
							if(((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || 
									(versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) ||
									 versionNumberAfter13012014Year >= 15 || 
									 versionNumberAfter22052015Year >= 16 || 
									 versionNumberAfter06062016Year >= 16 || 
									 (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
									 versionNumberAfter15092017Year >= 18 || 
									 (versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
									 versionNumberAfter23042018Year >= 18 || 
									 versionNumberAfter08012019Year >= 19 ||
									(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)) || simulateRights)
							{
								if(SelectedMechanicalType == 1)
								{
									localFloatSPANCalValue = (float)(localFloatSPANCalValue*0.4576470588235294);
									
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}else
								{
									localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0407);
									
									localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
									
									localFloatSPANCalValue = (float)(0.605*(MeasurementLengthValue-40)*0.841991341991342);
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}
							}else
							{
								localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0563);
								
								localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
								
								localFloatSPANCalValue = (float)(0.575*(MeasurementLengthValue-40)*0.841991341991342);
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}
							
						}else if(SelectedRefrigerantType == 8)
						{
							if(((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || 
									(versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) ||
									 versionNumberAfter13012014Year >= 15 || 
									 versionNumberAfter22052015Year >= 16 || 
									 versionNumberAfter06062016Year >= 16 || 
									 (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
									 versionNumberAfter15092017Year >= 18 || 
									 (versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
									 versionNumberAfter23042018Year >= 18 || 
									 versionNumberAfter08012019Year >= 19 ||
									(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)) || simulateRights)
							{
								if(SelectedMechanicalType == 1)
								{
									localFloatSPANCalValue = (float)(localFloatSPANCalValue*0.3735294117647059);
									
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}else
								{
									
									localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0407);
									
									localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
									
									localFloatSPANCalValue = (float)(0.605*(MeasurementLengthValue-40)*0.6872294372294372);
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}							
							}else
							{
								
								localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0563);
								
								localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
								
								localFloatSPANCalValue = (float)(0.575*(MeasurementLengthValue-40)*0.6872294372294372);
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}
						}else if(SelectedRefrigerantType == 9)
						{
							if(((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || 
									(versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) ||
									 versionNumberAfter13012014Year >= 15 || 
									 versionNumberAfter22052015Year >= 16 || 
									 versionNumberAfter06062016Year >= 16 || 
									 (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
									 versionNumberAfter15092017Year >= 18 || 
									 (versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
									 versionNumberAfter23042018Year >= 18 || 
									 versionNumberAfter08012019Year >= 19 ||
									(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)) || simulateRights)
							{
								if(SelectedMechanicalType == 1)
								{
									localFloatSPANCalValue = (float)(localFloatSPANCalValue*0.1288235294117647);
									
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}else
								{
									localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0407);
									
									localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
									
									localFloatSPANCalValue = (float)(0.605*(MeasurementLengthValue-40)*0.237012987012987);
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}
								
							}else
							{
								
								localFloatZeroCalValue = (float)(localFloatZeroCalValue*1.0563);
								localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
								
								localFloatSPANCalValue = (float)(0.575*(MeasurementLengthValue-40)*0.237012987012987);
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}
						}else if(SelectedRefrigerantType == 10)
						{
							if(((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || 
									(versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) ||
									 versionNumberAfter13012014Year >= 15 || 
									 versionNumberAfter22052015Year >= 16 || 
									 versionNumberAfter06062016Year >= 16 || 
									 (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
									 versionNumberAfter15092017Year >= 18 || 
									 (versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
									 versionNumberAfter23042018Year >= 18 || 
									 versionNumberAfter08012019Year >= 19 ||
									(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)) || simulateRights)
							{
								if(SelectedMechanicalType == 1)
								{
									localFloatSPANCalValue = (float) (localFloatSPANCalValue*0.25882352941176473);
									
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}else
								{
									localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0407);
									
									localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
									
									localFloatSPANCalValue = (float)(0.605*(MeasurementLengthValue-40)*0.4761904761904762);
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}
								
							}else
							{
								
								localFloatZeroCalValue = (float)(localFloatZeroCalValue*1.0563);
								localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
								
								localFloatSPANCalValue = (float)(0.575*(MeasurementLengthValue-40)*0.4761904761904762);
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}
						}
						
						
						// Span portion removed by the minimum-length offset. It stays 0 when that
						// offset is unused, so the later 100% offset subtracts nothing.
						int tmplocalSPANCalValue = 0;
						
						if(this.OffsetMinimumLengthSeleceted)
						{
							int MeasurementLengthOffsetMinimumValue = Integer.parseInt(OffsetMinimumTextField.getText(), 10);
							
							// The offset must lie strictly between 0 and the length. Example:
							// L=1000, min=200, span 382.3 (3823). Reduced span is 0.8*3823 = 3058.
							// The 765 removed is added to zero, and span becomes 3058.
							if(MeasurementLengthOffsetMinimumValue > 0 && MeasurementLengthOffsetMinimumValue < MeasurementLengthValue)
							{
								float measurementFloatOffsetMinimum = (float) MeasurementLengthOffsetMinimumValue;
								float measurementLengthFloatValue = (float) MeasurementLengthValue;
								
								tmplocalSPANCalValue = (int)((float)((measurementLengthFloatValue - measurementFloatOffsetMinimum)/measurementLengthFloatValue) * localFloatSPANCalValue * 10.0f);
								
								localZeroCalValue = localZeroCalValue + (int)(localSPANCalValue - tmplocalSPANCalValue);
								
								tmplocalSPANCalValue =  localSPANCalValue - tmplocalSPANCalValue;
								
								localSPANCalValue = localSPANCalValue - tmplocalSPANCalValue;
							}
							
						}
						else
						{
							// When the option is off, the flag is set and the field reset to 0 so
							// the 'A' block below runs. That block then reads the checkbox back
							// into the flag, so it ends unselected again.
							OffsetMinimumLengthSeleceted = true;
							OffsetMinimumTextField.setText(Integer.toString(0));
							OffsetMinimumcheckBox.setSelected(false);
						}
						
							
						this.payloadlength += 3;
						
						// Zero is written before the 100% offset is applied, because that offset
						// changes only span.
						this.serialMsg[++i] = (byte) '1';
						this.serialMsg[++i] = (byte) localZeroCalValue;
						this.serialMsg[++i] = (byte) (localZeroCalValue >> 8);
						
						if(OffsetLength100Seleceted)
						{
							int MeasurementLengthOffsetValue = Integer.parseInt(OffsetTextField.getText(), 10);
							
							// The 100% offset recomputes span from the float value and subtracts
							// the minimum-offset share. Continuing the example with offset 100:
							// 0.9*3823 = 3440, minus 765 = 2675.
							if(MeasurementLengthOffsetValue < MeasurementLengthValue&& MeasurementLengthOffsetValue > 0)
							{
								float measurementFloatOffset = (float) MeasurementLengthOffsetValue;
								float measurementLengthFloatValue = (float) MeasurementLengthValue;
								
								localSPANCalValue = (int)((float)((measurementLengthFloatValue - measurementFloatOffset)/measurementLengthFloatValue) * localFloatSPANCalValue * 10.0f);
								
								localSPANCalValue = localSPANCalValue - tmplocalSPANCalValue;
							}
						}
						else
						{
							// Same set-then-restore pattern as the minimum offset: the '=' block
							// below clears the flag again from the checkbox.
							OffsetLength100Seleceted = true;
							OffsetTextField.setText(Integer.toString(0));
							OffsetcheckBox.setSelected(false);
						}
						
						this.payloadlength += 3;
						
						this.serialMsg[++i] = (byte) '2';
						this.serialMsg[++i] = (byte) localSPANCalValue;
						this.serialMsg[++i] = (byte) (localSPANCalValue >> 8);
						
						
						this.payloadlength += 2;
						
						this.serialMsg[++i] = (byte) '4';
						this.serialMsg[++i] = (byte) SelectedRefrigerantType;
						
						this.payloadlength += 3;
						
						this.serialMsg[++i] = (byte) '5';
						this.serialMsg[++i] = (byte) MeasurementLengthValue;
						this.serialMsg[++i] = (byte) (MeasurementLengthValue >> 8);
						
						// In simulation, a success dialog is shown and the computed values are
						// written back to the fields in tenths. For example, 2675 is shown as
						// "267.5", rounded half-up to one decimal.
						if(simulateRights)
						{
							JOptionPane.showMessageDialog(null, "The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
							
							
							float tempZeroCalibrationSetPointFloat = (float) localZeroCalValue;
							tempZeroCalibrationSetPointFloat = tempZeroCalibrationSetPointFloat / 10.0f;
							BigDecimal roundTempValue = new BigDecimal(tempZeroCalibrationSetPointFloat).setScale(1,RoundingMode.HALF_UP);
							textFieldZeroCal.setText(roundTempValue.toString());
							
							float tempSPANCalibrationSetPointFloat = (float) localSPANCalValue;
							tempSPANCalibrationSetPointFloat = tempSPANCalibrationSetPointFloat / 10.0f;
							roundTempValue = new BigDecimal(tempSPANCalibrationSetPointFloat).setScale(1,RoundingMode.HALF_UP);
							textFieldSPANCal.setText(roundTempValue.toString());
						}
					}else
					{
						optionFail = true;
						JOptionPane.showMessageDialog(null, "Measurement length is outside the range", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			}else
			{
				// The setting-file path sends the parsed zero/span values, scaled as chosen above,
				// together with refrigerant and length. This happens without the range check or
				// the selection pairing checks.
				int MeasurementLengthValue = Integer.parseInt(this.textFieldMeasurementLength.getText(), 10);
				
				this.payloadlength += 3;
				
				this.serialMsg[++i] = (byte) '1';
				this.serialMsg[++i] = (byte) ZeroCalibrationValue;
				this.serialMsg[++i] = (byte) (ZeroCalibrationValue >> 8);
				

				this.payloadlength += 3;
				
				this.serialMsg[++i] = (byte) '2';
				this.serialMsg[++i] = (byte) SpanCalibrationValue;
				this.serialMsg[++i] = (byte) (SpanCalibrationValue >> 8);
				
				this.payloadlength += 2;
				
				this.serialMsg[++i] = (byte) '4';
				this.serialMsg[++i] = (byte) SelectedRefrigerantType;
				
				this.payloadlength += 3;
				
				this.serialMsg[++i] = (byte) '5';
				this.serialMsg[++i] = (byte) MeasurementLengthValue;
				this.serialMsg[++i] = (byte) (MeasurementLengthValue >> 8);					
			}
			
			if(this.RampFunctionSelected)
			{
				int RampFunctionconf = 0;
				
				// Values from 0.1 up to but not including 1 are sent as 100 plus tenths, so 0.5 ->
				// 105. Anything else is truncated to an integer, so 5.9 -> 5 and 0.05 -> 0. The
				// device tells the two apart by the 100 offset.
				if(RampFunctionconfFloat >=0.1 && RampFunctionconfFloat < 1)
				{
					RampFunctionconf = 100 + (int)(RampFunctionconfFloat*10.0f);
				}else
				{
					RampFunctionconf = (int)RampFunctionconfFloat;
				}
				
				this.payloadlength += 2;
				
				this.serialMsg[++i] = (byte) '6';
				this.serialMsg[++i] = (byte) RampFunctionconf;
				
			}
			
			if(this.offsetCalibrateFunctionSelected)
			{
				
				// Mirrors the temperature calibration check: both together fail the frame. No
				// dialog is shown here because the temperature branch already showed one.
				if(this.offsetCalibrateFunctionSelected && TempCalSeleceted)
				{
					optionFail = true;
				}else
				{	
					this.offsetCalibrateFunctionSelected = false;
					
					this.payloadlength += 2;
					
					this.serialMsg[++i] = (byte) '7';
					this.serialMsg[++i] = (byte) 1;
				}
			}
			
			if(ValveFilterSelected)
			{
				int ValveFunction = 0;
				
				if(ValveFunctionFloat >=0.1 && ValveFunctionFloat < 1)
				{
					ValveFunction = 100 + (int)(ValveFunctionFloat*10.0f);
				}else
				{
					ValveFunction = (int)ValveFunctionFloat;
				}
				
				this.payloadlength += 2;
				
				this.serialMsg[++i] = (byte) '8';
				this.serialMsg[++i] = (byte) ValveFunction;				
			}
			
			// Two fixed sensor IDs force the wire type, and every other ID forces coil. This
			// override comes after the zero/span calculation, so it affects only the ':' entry and
			// later frames.
			if(this.SensorIDSelected)
			{
				if((SelectedSensorIDValue == 0x8090) || (SelectedSensorIDValue == 0x8091))
				{
					SelectedMechanicalType = 1;
				}else
				{
					SelectedMechanicalType = 0;
				}
			}
			
			// Mechanical type ':' is sent in every normal frame.
			this.payloadlength += 2;
			
			this.serialMsg[++i] = (byte) ':';
			this.serialMsg[++i] = (byte) SelectedMechanicalType;
			
			if(ValveFilterCloseSelected)
			{
				int ValveCloseFunction = 0;
				
				if(ValveCloseFunctionFloat >=0.1 && ValveCloseFunctionFloat < 1)
				{
					ValveCloseFunction = 100 + (int)(ValveCloseFunctionFloat*10.0f);
				}else
				{
					ValveCloseFunction = (int)ValveCloseFunctionFloat;
				}
				
				this.payloadlength += 2;
				
				this.serialMsg[++i] = (byte) ';';
				this.serialMsg[++i] = (byte) ValveCloseFunction;				
			}
			
			if(StandPipeSizeSelected)
			{
				// Standpipe size is written even when this check fails, but the failed frame is
				// never finished or sent.
				if(!RefrigerantFunctionSelected && !MeasurementLengthFunctionSelected)
				{
					optionFail = true;
					JOptionPane.showMessageDialog(null, "Need to select Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
				}
				this.payloadlength += 2;
				
				this.serialMsg[++i] = (byte) '<';
				this.serialMsg[++i] = (byte) SelectedStandpipeSize;
			}
			
			// The flag is first refreshed from the checkbox, undoing a forced true set during the
			// calculation. The '=' entry is still sent this time if the three required settings
			// are selected.
			if(this.OffsetLength100Seleceted)
			{
				OffsetLength100Seleceted = this.OffsetcheckBox.isSelected();
				
				if(RefrigerantFunctionSelected && MeasurementLengthFunctionSelected && StandPipeSizeSelected)
				{
					
					int MeasurementLengthOffsetValue = Integer.parseInt(OffsetTextField.getText(), 10);
					
					this.payloadlength += 3;
					
					this.serialMsg[++i] = (byte) '=';
					
					this.serialMsg[++i] = (byte) MeasurementLengthOffsetValue;
					this.serialMsg[++i] = (byte) (MeasurementLengthOffsetValue >> 8);
				}else
				{
					// A dialog is shown only for the first failure in the frame, so the user does
					// not get one message per option.
					if(!optionFail)
					{
						optionFail = true;
						JOptionPane.showMessageDialog(null, "Need to select Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
					}else
					{
						optionFail = true;
					}
				}
			}
			
			if(this.MinimumValveOpeningSelected)
			{
				
				this.payloadlength += 2;
				
				this.serialMsg[++i] = (byte) '>';
				
				this.serialMsg[++i] = (byte) MinValveOpenFunction;
			}
			
			if(this.MaximumValveOpeningSelected)
			{
				
				this.payloadlength += 2;
				
				this.serialMsg[++i] = (byte) '@';
				
				this.serialMsg[++i] = (byte) MaxValveOpenFunction;
			}
			
			if(this.OffsetMinimumLengthSeleceted)
			{
				OffsetMinimumLengthSeleceted = this.OffsetMinimumcheckBox.isSelected();
				
				if(RefrigerantFunctionSelected && MeasurementLengthFunctionSelected && StandPipeSizeSelected)
				{
					
					int MeasurementLengthOffsetMinimumValue = Integer.parseInt(OffsetMinimumTextField.getText(), 10);
					
					this.payloadlength += 3;
					
					this.serialMsg[++i] = (byte) 'A';
					
					this.serialMsg[++i] = (byte) MeasurementLengthOffsetMinimumValue;
					this.serialMsg[++i] = (byte) (MeasurementLengthOffsetMinimumValue >> 8);
				}else
				{
					if(!optionFail)
					{
						optionFail = true;
						JOptionPane.showMessageDialog(null, "Need to select Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
					}else
					{
						optionFail = true;
					}
				}
			}
			
			// The temperature-range index is sent as a single byte.
			if(this.tempOffsetFunctionSelected)
			{
				if(RefrigerantFunctionSelected && MeasurementLengthFunctionSelected && StandPipeSizeSelected)
				{
					
					int workingTempRangeValue = this.SelectedtempOffsetRange;
					
					this.payloadlength += 2;
					
					this.serialMsg[++i] = (byte) 'B';
					
					this.serialMsg[++i] = (byte) workingTempRangeValue;
				}else
				{
					if(!optionFail)
					{
						optionFail = true;
						JOptionPane.showMessageDialog(null, "Need to select Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
					}else
					{
						optionFail = true;
					}
				}
			}
			
			// Sensor ID is sent as 16 bits, low byte first.
			if(this.SensorIDSelected)
			{	
				this.payloadlength += 3;
				
				this.serialMsg[++i] = (byte) 'a';
				
				this.serialMsg[++i] = (byte) SelectedSensorIDValue;
				this.serialMsg[++i] = (byte) (SelectedSensorIDValue >> 8);
			}
		}
		
		if(!optionFail)
		{
				// The length byte counts payload only, not header or checksum.
				this.serialMsg[3] = (byte) this.payloadlength;
	
				// The checksum covers serialMsg[1..payloadlength+3]: sender, receiver, length and
				// payload, not the leading 0x02. Each byte is taken as 0..255, XOR-ed with 0xFFFF
				// and summed modulo 65536. For example, byte 0x91 adds 0xFF6E.
				for (int count = 0; count <= payloadlength + 2; count++) {
	
					if (this.serialMsg[count + 1] < 0) {
						int temp = 256 + this.serialMsg[count + 1].byteValue();
						checksum += temp ^ 0xFFFF;
					} else {
						checksum += this.serialMsg[count + 1].byteValue() ^ 0xFFFF;
					}
					checksum &= 0xFFFF;
				}
				// The checksum is appended low byte first, right after the last payload byte.
				this.serialMsg[++i] = (byte) checksum;
				this.serialMsg[++i] = (byte) (checksum >> 8);
	
				if (serialPortHandler != null) {
					TimerToDo(40, 0);
					
					// Only a single 0x02 byte is written to the stream here. A successful write
					// resets the failure counter.
					Byte dummyByte = (byte) 0x02;
					
					OutputStream outStream = serialPortHandler.getSerialOutputStream();
					try {
						for (int count = 0; count < 1; count++)
							outStream.write(dummyByte.byteValue());
						outputStreamFailCounter = 0;
					} catch (IOException e1) {
						outputStreamFailCounter++;
						// HandleOutputStreamError runs once consecutive write failures reach
						// gOutputStreamFailNumber.
						if(outputStreamFailCounter >= gOutputStreamFailNumber)
							HandleOutputStreamError();
						e1.printStackTrace();
					}
					
				}
		}else
		{
			// On any failed check, the configuration timer is restarted instead of sending.
			StartConfigurationTimer();
		}
	}




	/**
	 * This method initializes jButton3
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton3() {
		// Built once and cached, so only one listener is ever attached.
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");

			jButton3.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
										
					// simulateRights lets the save go ahead with no open port.
					if (serialPortHandler == null && !simulateRights) {
						JOptionPane.showMessageDialog(null,
								"Need to select a COM port", "alert",
								JOptionPane.ERROR_MESSAGE);

					}

					else if (!SettingRequiredLevelSelected
							&& !PBandSelected
							&& !AlarmSettingsSelected
							&& !SettingHighLowAlarmSelected
							&& !AlarmHystereseSelected
							&& !AlarmDelaySeleceted
							&& !AlarmRelayFunctionSelected
							&& !FilterFunctionConstSelected
							&& !CalibrationFunctionSelected
							&& !ControlOutputSelected
							&& !ControlOuputSettingSelected
							&& !ControlLevelModeSelected
							&& !OutputDirectionModeSelected
							&& !StepMotorSpeedSelected
							&& !StepMotorStepsSelected
							&& !HomeRecalTimeSelected
							&& !COMPosValueSeleceted
							&& !COMNegValueSeleceted
							&& !TempCalSeleceted
							&&!OutputRangeSelected
							&&!RefrigerantFunctionSelected
							&&!MeasurementLengthFunctionSelected
						&&!RMSCurrentSelected
						&&!StepperMotorHoldingCurrentSelected 
						&&!RampFunctionSelected 
						&&!ValveFilterSelected 
						&&!offsetCalibrateFunctionSelected 
						&&!ValveFilterCloseSelected 
						&&!MinimumValveOpeningSelected
						&&!OffsetLength100Seleceted 
						&&!StandPipeSizeSelected 
						&&!SensorIDSelected &&!MaximumValveOpeningSelected
						&&! OffsetMinimumLengthSeleceted
						&&! tempOffsetFunctionSelected) {

						// Every selection flag is false, so there is nothing to write; no timers
						// are touched.
						JOptionPane
								.showMessageDialog(null,
										"Need to select minimum one setting",
										"alert", JOptionPane.ERROR_MESSAGE);

					}

					else {
						// Polling and no-reply timers are stopped before the save so their traffic
						// cannot interleave with the save sequence on the same port.
						StopGetConfigurationsTimer();	
						StopNoReplyTimer();
						// timer5 and timer6 must already exist here; if either is null this throws
						// and TimerToDo is never reached. A cancelled java.util.Timer cannot
						// schedule again, so new ones must be created before reuse.
						timer5.cancel();
						timer6.cancel();
						// Starts the save sequence with an 800 ms delay and sequence code 5.
						TimerToDo(800, 5);
					}}
			});
		}
		return jButton3;
	}

	/**
	 * Validates the text entered in the advanced settings fields, colours each field red or black,
	 * shows messages for invalid values, and enables or disables the send buttons accordingly.
	 */
	private void ValidateVariable() {

		boolean NoComma = false;
		boolean NoDot = false;
		String tempString = null;
		boolean charactorFound = false;
		int characterCounter = 0;
		tempString = MaxCalPercentTextField.getText();
		
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		// Any non-digit, including a sign, dot or comma, marks the text as not an integer, so "-5"
		// and "1.0" are both rejected here.
		for (int i = 0; i < tempString.length(); i++) {
			if (!Character.isDigit(tempString.charAt(i))) {
				charactorFound = true;
			}
		}
		if (tempString.isEmpty() == false) {
			// Six characters at most keeps the largest accepted text, 999999, well inside int
			// range, so parseInt cannot overflow once the scan finds only digits.
			if (tempString.length() <= 6) {
				if (NoComma != true && NoDot != true && charactorFound != true) {

					int StepMotorHomeRecalTimeValue = Integer.parseInt(tempString, 10);

					// The accepted range is 20 to 100 inclusive, so "19" and "101" both latch the
					// error.
					if (StepMotorHomeRecalTimeValue >= 20 && StepMotorHomeRecalTimeValue <= 100) {

						MaxCalPercentTextField.setForeground(Color.BLACK);
						FadeoutSendButtonMaxCalFunctionValue = false;
					} else {
						// The error message appears only on the change from valid to invalid. A
						// value that stays invalid keeps the field red without showing the message
						// again.
						if (FadeoutSendButtonMaxCalFunctionValue == false) {
							FadeoutSendButtonMaxCalFunctionValue = true;
							MaxCalPercentTextField.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ShowMessage("The max cal value must be between 20 to 100");

						}
					}
				} else {
					if (FadeoutSendButtonMaxCalFunctionValue == false) {
						FadeoutSendButtonMaxCalFunctionValue = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						MaxCalPercentTextField.setForeground(Graphics.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}

		tempString = ValveFiltertextEditField.getText();

		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		characterCounter = 0;
		// Older firmware accepts only integers here; newer firmware also accepts one dot
		if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16
				&&( versionNumberAfter15092017Year<17|| versionNumberAfter15092017Month<9) &&versionNumberAfter15092017Year<18
				&& (versionNumberAfter23042018Year<18 || versionNumberAfter23042018Month<4)&& versionNumberAfter23042018Year<18 &&
				versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15||versionNumberAfter22052015Month<5)) {
			for (int i = 0; i < tempString.length(); i++) {
				if (!Character.isDigit(tempString.charAt(i))) {
					charactorFound = true;
				}
			}
		}
		else {
			// Every non-digit is counted. The first one is tolerated only when the text contains a
			// dot somewhere, and any second one fails. The net effect is that exactly one dot is
			// allowed: "0.2" passes, while "1x", "1.2.3" and "a." fail.
			for (int i = 0; i < tempString.length(); i++) {
				if (!Character.isDigit(tempString.charAt(i))) {               		
					characterCounter++;
					if(NoDot && characterCounter<2) {

					}
					else {
						charactorFound = true;
					}

				}
			}
		}
		// The counter is reset so the next field starts its count from zero.
		characterCounter = 0;
		
		if (tempString.isEmpty() == false) {
			if (tempString.length() <= 6) {
				// On the older path the character scan has already rejected dots, so only a comma
				// or another non-digit reaches the else branch.
				if (NoComma != true && charactorFound != true) {
					// The text is parsed as a float before the firmware branch, so both paths
					// parse the same text.
					float tempValveOpenFloatValue = Float.valueOf(tempString);
					if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16
							&&( versionNumberAfter15092017Year<17|| versionNumberAfter15092017Month<9) &&versionNumberAfter15092017Year<18
							&& (versionNumberAfter23042018Year<18 || versionNumberAfter23042018Month<4)&& versionNumberAfter23042018Year<18 &&
							versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15||versionNumberAfter22052015Month<5)) {
						// On the older path the text contains only digits and is at most six long,
						// so parseInt cannot fail here.
						int StepMotorHomeRecalTimeValue = Integer.parseInt(tempString, 10);

						if (StepMotorHomeRecalTimeValue >= 0 && StepMotorHomeRecalTimeValue <= 100) {
							ValveFiltertextEditField.setForeground(Color.BLACK);
							FadeoutSendButtonValveFunctionValue = false;

						} else {
							if (FadeoutSendButtonValveFunctionValue == false) {
								FadeoutSendButtonValveFunctionValue = true;
								jButton3.setEnabled(false);
								SetConfigOnAdvancedPageButton.setEnabled(false);
								ValveFiltertextEditField.setForeground(Graphics.RED);
								ShowMessage("The valve open function value must be integer 0-100");



							}
						}
					}
					else {
						// Newer firmware accepts whole numbers from 1 to 100, or any value from 0
						// up to, but not including, 1.
						if (tempValveOpenFloatValue >= 1 && tempValveOpenFloatValue <= 100) {
							// z is the fractional part: 12.0 gives 0 and is accepted, while 12.5
							// gives 0.5 and is rejected.
							float z = tempValveOpenFloatValue - (int)tempValveOpenFloatValue;
							if ( z != 0) {
								if (FadeoutSendButtonValveFunctionValue == false) {
									FadeoutSendButtonValveFunctionValue = true;
									jButton3.setEnabled(false);
									SetConfigOnAdvancedPageButton.setEnabled(false);
									ValveFiltertextEditField.setForeground(Graphics.RED);
									ShowMessage("The valve open function value must be integer or float without decimals between 1-100");



								}
							}
							else {
								ValveFiltertextEditField.setForeground(Color.BLACK);
								FadeoutSendButtonValveFunctionValue = false;	
							}
						}
						else {
							// Fractions below 1 are accepted as they are, so "0.25" keeps the
							// field black.
							if(tempValveOpenFloatValue>=0 && tempValveOpenFloatValue <1) {
								ValveFiltertextEditField.setForeground(Color.BLACK);
								FadeoutSendButtonValveFunctionValue = false;	
							}
							else {
								if(!(tempValveOpenFloatValue<0) && !(tempValveOpenFloatValue>100)) {
									ValveFiltertextEditField.setForeground(Color.BLACK);
									FadeoutSendButtonValveFunctionValue = false;	
								}
								else {
									// Values below 0 or above 100, such as "150", reach this
									// error.
									if (FadeoutSendButtonValveFunctionValue == false) {
										FadeoutSendButtonValveFunctionValue = true;
										jButton3.setEnabled(false);
										SetConfigOnAdvancedPageButton.setEnabled(false);
										ValveFiltertextEditField.setForeground(Graphics.RED);
										ShowMessage("The valve open function value must be between 0-0.9 and 1-100");



									}

								}


							}
						}

					}
				} else {
					if (FadeoutSendButtonValveFunctionValue == false) {
						FadeoutSendButtonValveFunctionValue = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ValveFiltertextEditField.setForeground(Graphics.RED);
						// The message tells the user which format applies, chosen by the same
						// older/newer firmware test as the parsing above.
						if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16
								&&( versionNumberAfter15092017Year<17|| versionNumberAfter15092017Month<9) &&versionNumberAfter15092017Year<18
								&& (versionNumberAfter23042018Year<18 || versionNumberAfter23042018Month<4)&& versionNumberAfter23042018Year<18 &&
								versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15||versionNumberAfter22052015Month<5)) {
							ShowMessage("The value must be a integer");
						}
						else {
							ShowMessage("The value must be a float with dot '.' E.g 0.2");

						}
					



						
					}
				}
			}
		}

		tempString = ValveFilterClosetextEditField.getText();

		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		characterCounter = 0;
		// This uses the same firmware split and single-dot rule as the valve open field.
		if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16
				&&( versionNumberAfter15092017Year<17|| versionNumberAfter15092017Month<9) &&versionNumberAfter15092017Year<18
				&& (versionNumberAfter23042018Year<18 || versionNumberAfter23042018Month<4)&& versionNumberAfter23042018Year<18 &&
				versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15||versionNumberAfter22052015Month<5)) {
			for (int i = 0; i < tempString.length(); i++) {
				if (!Character.isDigit(tempString.charAt(i))) {
					charactorFound = true;
				}
			}
		}
		else {
			for (int i = 0; i < tempString.length(); i++) {
				if (!Character.isDigit(tempString.charAt(i))) {               		
					characterCounter++;
					if(NoDot && characterCounter<2) {

					}
					else {
						charactorFound = true;
					}

				}
			}
		}
		
		characterCounter = 0;

		if (tempString.isEmpty() == false) {
			if (tempString.length() <= 6) {
				if (NoComma != true && charactorFound != true) {
					// The valve close field follows the same rules as the valve open field:
					// integers 0 to 100 on older firmware; on newer firmware, whole numbers 1 to
					// 100 or a fraction from 0 up to 1.
					float tempValveCloseFloatValue = Float.valueOf(tempString);

					if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16
							&&( versionNumberAfter15092017Year<17|| versionNumberAfter15092017Month<9) &&versionNumberAfter15092017Year<18
							&& (versionNumberAfter23042018Year<18 || versionNumberAfter23042018Month<4)&& versionNumberAfter23042018Year<18 &&
							versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15||versionNumberAfter22052015Month<5)) {
						int StepMotorHomeRecalTimeValue = Integer.parseInt(tempString, 10);

						if (StepMotorHomeRecalTimeValue >= 0 && StepMotorHomeRecalTimeValue <= 100) {
							ValveFilterClosetextEditField.setForeground(Color.BLACK);
							FadeoutSendButtonValveCloseFunctionValue = false;

						} else {
							if (FadeoutSendButtonValveCloseFunctionValue == false) {
								FadeoutSendButtonValveCloseFunctionValue = true;
								ValveFilterClosetextEditField.setForeground(Graphics.RED);
								jButton3.setEnabled(false);
								SetConfigOnAdvancedPageButton.setEnabled(false);
								ShowMessage("The valve close function value must be between 0-100");



							}
						}
					}
					else {
						// Example on newer firmware: "40" passes, "40.5" fails, and "0.7" passes
						// in the branch below.
						if (tempValveCloseFloatValue >= 1 && tempValveCloseFloatValue <= 100) {
							float z = tempValveCloseFloatValue - (int)tempValveCloseFloatValue;
							
							if ( z != 0) {
								if (FadeoutSendButtonValveCloseFunctionValue == false) {
									FadeoutSendButtonValveCloseFunctionValue = true;
									ValveFilterClosetextEditField.setForeground(Graphics.RED);
									jButton3.setEnabled(false);
									SetConfigOnAdvancedPageButton.setEnabled(false);
									ShowMessage("The valve close function value must be integer or float without decimals between 1-100");



								}
							}
							else {
								ValveFilterClosetextEditField.setForeground(Color.BLACK);
								FadeoutSendButtonValveCloseFunctionValue = false;	
							}
						}
						else {
							if(tempValveCloseFloatValue>=0 && tempValveCloseFloatValue <1) {
								ValveFilterClosetextEditField.setForeground(Color.BLACK);
								FadeoutSendButtonValveCloseFunctionValue = false;	
							}
							else {
								if(!(tempValveCloseFloatValue<0) && !(tempValveCloseFloatValue>100)) {
									ValveFilterClosetextEditField.setForeground(Color.BLACK);
									FadeoutSendButtonValveCloseFunctionValue = false;	
								}
								else {
									if (FadeoutSendButtonValveCloseFunctionValue == false) {
										FadeoutSendButtonValveCloseFunctionValue = true;
										ValveFilterClosetextEditField.setForeground(Graphics.RED);
										jButton3.setEnabled(false);
										SetConfigOnAdvancedPageButton.setEnabled(false);
										ShowMessage("The valve close function value must be between 0-0.9 and 1-100");



									}

								}


							}
						}

					}
				} else {
					if (FadeoutSendButtonValveCloseFunctionValue == false) {
						FadeoutSendButtonValveCloseFunctionValue = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ValveFilterClosetextEditField.setForeground(Graphics.RED);
						if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16
								&&( versionNumberAfter15092017Year<17|| versionNumberAfter15092017Month<9) &&versionNumberAfter15092017Year<18
								&& (versionNumberAfter23042018Year<18 || versionNumberAfter23042018Month<4)&& versionNumberAfter23042018Year<18 &&
								versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15||versionNumberAfter22052015Month<5)) {
							ShowMessage("The value must be a integer");
						}
						else {
							ShowMessage("The value must be a float with dot '.' E.g 0.2");

						}
					}
				}
			}
		}

		tempString = RampFunctionTextField.getText();

		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		characterCounter = 0;
		// This uses the same firmware split and single-dot rule as the valve fields.
		if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16
				&&( versionNumberAfter15092017Year<17|| versionNumberAfter15092017Month<9) &&versionNumberAfter15092017Year<18
				&& (versionNumberAfter23042018Year<18 || versionNumberAfter23042018Month<4)&& versionNumberAfter23042018Year<18 &&
				versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15||versionNumberAfter22052015Month<5)) {
			for (int i = 0; i < tempString.length(); i++) {
				if (!Character.isDigit(tempString.charAt(i))) {
					charactorFound = true;
				}
			}
		}
		else {
			for (int i = 0; i < tempString.length(); i++) {
				if (!Character.isDigit(tempString.charAt(i))) {               		
					characterCounter++;
					if(NoDot && characterCounter<2) {

					}
					else {
						charactorFound = true;
					}

				}
			}
		}
		characterCounter = 0;

		if (tempString.isEmpty() == false) {
			if (tempString.length() <= 6) {
				if (NoComma != true && charactorFound != true) {
					// The ramp field uses the same ranges and fraction rule as the valve fields.
					float tempRampFloatValue = Float.valueOf(tempString);

					if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16
							&&( versionNumberAfter15092017Year<17|| versionNumberAfter15092017Month<9) &&versionNumberAfter15092017Year<18
							&& (versionNumberAfter23042018Year<18 || versionNumberAfter23042018Month<4)&& versionNumberAfter23042018Year<18 &&
							versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15||versionNumberAfter22052015Month<5)) {
						int StepMotorHomeRecalTimeValue = Integer.parseInt(tempString, 10);

						if (StepMotorHomeRecalTimeValue >= 0 && StepMotorHomeRecalTimeValue <= 100) {
							RampFunctionTextField.setForeground(Color.BLACK);
							FadeoutSendButtonRampFunctionValue = false;

						} else {
							if (FadeoutSendButtonRampFunctionValue == false) {
								FadeoutSendButtonRampFunctionValue = true;
								RampFunctionTextField.setForeground(Graphics.RED);
								jButton3.setEnabled(false);
								SetConfigOnAdvancedPageButton.setEnabled(false);
								ShowMessage("The ramp function value must be between 0-100");

							}
						}
					}
					else {
						// Example on newer firmware: "5" passes, "5.5" fails, and "0.3" passes in
						// the branch below.
						if (tempRampFloatValue >= 1 && tempRampFloatValue <= 100) {
							float z = tempRampFloatValue - (int)tempRampFloatValue;
							if ( z != 0) {
								if (FadeoutSendButtonRampFunctionValue == false) {
									FadeoutSendButtonRampFunctionValue = true;
									jButton3.setEnabled(false);
									SetConfigOnAdvancedPageButton.setEnabled(false);
									RampFunctionTextField.setForeground(Graphics.RED);
									ShowMessage("The ramp function value must be integer or float without decimals between 1-100");



								}
							}
							else {
								RampFunctionTextField.setForeground(Color.BLACK);
								FadeoutSendButtonRampFunctionValue = false;	
							}
						}
						else {
							if(tempRampFloatValue>=0 && tempRampFloatValue <1) {
								RampFunctionTextField.setForeground(Color.BLACK);
								FadeoutSendButtonRampFunctionValue = false;	
							}
							else {
								if(!(tempRampFloatValue<0) && !(tempRampFloatValue>100)) {
									RampFunctionTextField.setForeground(Color.BLACK);
									FadeoutSendButtonRampFunctionValue = false;	
								}
								else {
									if (FadeoutSendButtonRampFunctionValue == false) {
										FadeoutSendButtonRampFunctionValue = true;
										RampFunctionTextField.setForeground(Graphics.RED);
										jButton3.setEnabled(false);
										SetConfigOnAdvancedPageButton.setEnabled(false);
										ShowMessage("The ramp function value must be between 0-0.9 and 1-100");



									}

								}


							}
						}

					}
				} else {
					if (FadeoutSendButtonRampFunctionValue == false) {
						FadeoutSendButtonRampFunctionValue = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						RampFunctionTextField.setForeground(Graphics.RED);
						if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16
								&&( versionNumberAfter15092017Year<17|| versionNumberAfter15092017Month<9) &&versionNumberAfter15092017Year<18
								&& (versionNumberAfter23042018Year<18 || versionNumberAfter23042018Month<4)&& versionNumberAfter23042018Year<18 &&
								versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15||versionNumberAfter22052015Month<5)) {
							ShowMessage("The value must be a integer");
						}
						else {
							ShowMessage("The value must be a float with dot '.' E.g 0.2");

						}
					}
				}
			}
		}
		
		

		tempString = HomeRecalTimeEditField.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i = 0; i < tempString.length(); i++) {
			if (!Character.isDigit(tempString.charAt(i))) {

				charactorFound = true;
			}
		}
		if (tempString.isEmpty() == false) {
			if (tempString.length() <= 6) {
				if (NoComma != true && NoDot != true && charactorFound != true) {

					int StepMotorHomeRecalTimeValue = Integer.parseInt(tempString, 10);

					// The upper bound of 255 matches the largest unsigned byte value.
					if (StepMotorHomeRecalTimeValue >= 0 && StepMotorHomeRecalTimeValue <= 255) {

						HomeRecalTimeEditField.setForeground(Color.BLACK);
						FadeoutSendButtonStepMotorHomeRecalTimeValue = false;
					} else {
						if (FadeoutSendButtonStepMotorHomeRecalTimeValue == false) {
							FadeoutSendButtonStepMotorHomeRecalTimeValue = true;
							HomeRecalTimeEditField.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ShowMessage("The stepper motor home recal. time value must be between 0 to 255");



						}
					}
				} else {
					if (FadeoutSendButtonStepMotorHomeRecalTimeValue == false) {
						FadeoutSendButtonStepMotorHomeRecalTimeValue = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						HomeRecalTimeEditField.setForeground(Graphics.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}
		
		tempString = StepperMotorSteptextField.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i = 0; i < tempString.length(); i++) {
			if (!Character.isDigit(tempString.charAt(i))) {
				
				charactorFound = true;
			}
		}
		if (tempString.isEmpty() == false) {
			if (tempString.length() <= 6) {
				if (NoComma != true && NoDot != true && charactorFound != true) {
					
					int StepMotorStepValue = Integer.parseInt(tempString, 10);
					
					// Steps must be 25 to 10000, so the six-character length limit is not what
					// bounds this value.
					if (StepMotorStepValue >= 25 && StepMotorStepValue <= 10000) {
						
						StepperMotorSteptextField.setForeground(Color.BLACK);
						FadeoutSendButtonStepMotorStepValue = false;
					} else {
						if (FadeoutSendButtonStepMotorStepValue == false) {
							FadeoutSendButtonStepMotorStepValue = true;
							StepperMotorSteptextField.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ShowMessage("The stepper motor steps value must be between 25 to 10000");



						}
					}
				} else {
					if (FadeoutSendButtonStepMotorStepValue == false) {
						FadeoutSendButtonStepMotorStepValue = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						StepperMotorSteptextField.setForeground(Graphics.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}
		
		tempString = StepperMotorSpeedtextField.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i = 0; i < tempString.length(); i++) {
			if (!Character.isDigit(tempString.charAt(i))) {
				
				charactorFound = true;
			}
		}
		if (tempString.isEmpty() == false) {
			// Fields from here on allow at most five characters. A longer text skips validation
			// entirely and leaves the previous state in place.
			if (tempString.length() <= 5) {
				if (NoComma != true && NoDot != true && charactorFound != true) {
					
					int StepMotorSpeedValue = Integer.parseInt(tempString, 10);
					
					// Speed is accepted only from 2 to 40 inclusive.
					if (StepMotorSpeedValue >= 2 && StepMotorSpeedValue <= 40) {
						
						StepperMotorSpeedtextField.setForeground(Color.BLACK);
						FadeoutSendButtonStepMotorSpeedValue = false;
					} else {
						if (FadeoutSendButtonStepMotorSpeedValue == false) {
							FadeoutSendButtonStepMotorSpeedValue = true;
							StepperMotorSpeedtextField.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ShowMessage("The stepper motor speed value must be between 2 to 40");



						}
					}
				} else {
					if (FadeoutSendButtonStepMotorSpeedValue == false) {
						FadeoutSendButtonStepMotorSpeedValue = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						StepperMotorSpeedtextField.setForeground(Graphics.RED);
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
			if (!Character.isDigit(tempString.charAt(i))) {
				
				charactorFound = true;
			}
		}
		if (tempString.isEmpty() == false) {
			if (tempString.length() <= 5) {
				if (NoComma != true && NoDot != true && charactorFound != true) {
					
					int COMPositiveValue = Integer.parseInt(tempString, 10);
					
					// Both compensation values are limited to 0 to 255, the unsigned byte range.
					if (COMPositiveValue >= 0 && COMPositiveValue <= 255) {
						
						jTextPaneCOMPosValue.setForeground(Color.BLACK);
						FadeoutSendButtonCOMPosValue = false;
					} else {
						if (FadeoutSendButtonCOMPosValue == false) {
							FadeoutSendButtonCOMPosValue = true;
							jTextPaneCOMPosValue.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ShowMessage("The compensation positive value must be between 0 to 255");



						}
					}
				} else {
					if (FadeoutSendButtonCOMPosValue == false) {
						FadeoutSendButtonCOMPosValue = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						jTextPaneCOMPosValue.setForeground(Graphics.RED);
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
			if (!Character.isDigit(tempString.charAt(i))) {
				
				charactorFound = true;
			}
		}
		if (tempString.isEmpty() == false) {
			if (tempString.length() <= 5) {
				if (NoComma != true && NoDot != true && charactorFound != true) {
					
					int COMNegativeValue = Integer.parseInt(tempString, 10);
					
					if (COMNegativeValue >= 0 && COMNegativeValue <= 255) {
						
						jTextPaneCOMNegValue.setForeground(Color.BLACK);
						FadeoutSendButtonCOMNegValue = false;
					} else {
						if (FadeoutSendButtonCOMNegValue == false) {
							FadeoutSendButtonCOMNegValue = true;
							jTextPaneCOMNegValue.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ShowMessage("The compensation negative value must be between 0 to 255");



						}
					}
				} else {
					if (FadeoutSendButtonCOMNegValue == false) {
						FadeoutSendButtonCOMNegValue = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						jTextPaneCOMNegValue.setForeground(Graphics.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}
		

		tempString = jTextPaneSettingRequiredLevel.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i = 0; i < tempString.length(); i++) {
			if (!Character.isDigit(tempString.charAt(i))) {

				charactorFound = true;
			}
		}
		if (tempString.isEmpty() == false) {
			if (tempString.length() <= 5) {
				if (NoComma != true && NoDot != true && charactorFound != true) {
					int settingRequiredLevel = Integer.parseInt(tempString, 10);

					if (settingRequiredLevel >= 0 && settingRequiredLevel <= 100) {
						jTextPaneSettingRequiredLevel.setForeground(Color.BLACK);
						FadeoutSendButtonSettingRequiredLevel = false;
					} else {
						if (FadeoutSendButtonSettingRequiredLevel == false) {
							FadeoutSendButtonSettingRequiredLevel = true;
							jTextPaneSettingRequiredLevel.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ShowMessage("The Setting of required level, SV must be between 0 to 100%");



						}
					}
				} else {
					if (FadeoutSendButtonSettingRequiredLevel == false) {
						FadeoutSendButtonSettingRequiredLevel = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						jTextPaneSettingRequiredLevel.setForeground(Graphics.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}
		
		
		tempString = jTextPanePBand.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i = 0; i < tempString.length(); i++) {
			if (!Character.isDigit(tempString.charAt(i))) {
				
				charactorFound = true;
			}
		}
		if (tempString.isEmpty() == false) {
			if (tempString.length() <= 5) {
				if (NoComma != true && NoDot != true && charactorFound != true) {
					int Pband = Integer.parseInt(tempString, 10);
					
					if (Pband >= 0 && Pband <= 100) {
						jTextPanePBand.setForeground(Color.BLACK);
						FadeoutSendButtonPBand = false;
					} else {
						if (FadeoutSendButtonPBand == false) {
							FadeoutSendButtonPBand = true;
							jTextPanePBand.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ShowMessage("The P-Band must be between 0 to 100%");



						}
					}
				} else {
					if (FadeoutSendButtonPBand == false) {
						FadeoutSendButtonPBand = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						
						jTextPanePBand.setForeground(Graphics.RED);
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
			if (!Character.isDigit(tempString.charAt(i))) {
				
				charactorFound = true;
			}
		}
		if (tempString.isEmpty() == false) {
			if (tempString.length() <= 5) {
				if (NoComma != true && NoDot != true && charactorFound != true) {
					// Unlike the other checks, the parsed value is kept in the alarmSettingHL
					// field, so it is updated whenever the text parses as an integer, even when it
					// is out of range.
					alarmSettingHL = Integer.parseInt(tempString, 10);
					
					if (alarmSettingHL >= 0 && alarmSettingHL <= 100) {
						jTextPaneAlarmSetting.setForeground(Color.BLACK);
						FadeoutSendButtonAlarmSettingHL = false;
					} else {
						if (FadeoutSendButtonAlarmSettingHL == false) {
							FadeoutSendButtonAlarmSettingHL = true;
							jTextPaneAlarmSetting.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ShowMessage("The alarm setting H/L must be between 0 to 100%");



						}
					}
				} else {
					if (FadeoutSendButtonAlarmSettingHL == false) {
						FadeoutSendButtonAlarmSettingHL = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						jTextPaneAlarmSetting.setForeground(Graphics.RED);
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
			if (!Character.isDigit(tempString.charAt(i))) {
				
				charactorFound = true;
			}
		}
		if (tempString.isEmpty() == false) {
			if (tempString.length() <= 5) {
				if (NoComma != true && NoDot != true && charactorFound != true) {
					int alarmDelay = Integer.parseInt(tempString, 10);
					
					// The alarm delay is accepted from 0 to 600, the unit being seconds as the
					// message states.
					if (alarmDelay >= 0 && alarmDelay <= 600) {
						jTextPaneAlarmDelay.setForeground(Color.BLACK);
						FadeoutSendButtonAlarmDelay = false;
					} else {
						if (FadeoutSendButtonAlarmDelay == false) {
							FadeoutSendButtonAlarmDelay = true;
							jTextPaneAlarmDelay.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ShowMessage("The alarm delay must be between 0 to 600 seconds");



						}
					}
				} else {
					if (FadeoutSendButtonAlarmDelay == false) {
						FadeoutSendButtonAlarmDelay = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						jTextPaneAlarmDelay.setForeground(Graphics.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}
		

		// Minimum valve opening is validated only when one of the version fields is at or past its
		// threshold. On older firmware the field is never checked, so its flag keeps whatever
		// value it already had.
		if((versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=10) ||
				(versionNumberAfter13012014Year>=15) || versionNumberAfter22052015Year>=16 
				||versionNumberAfter06062016Year>=16 
				|| (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) 
				|| versionNumberAfter15092017Year>=18 
				|| (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) 
				|| versionNumberAfter23042018Year>=18
				|| versionNumberAfter08012019Year>=19
				|| (versionNumberAfter22052015Year>=15 && versionNumberAfter22052015Month>=5))
				{
			// Only newer firmware has a minimum valve opening value
			tempString = MinimumValveOpeningtextField.getText();
			NoComma = tempString.contains(",");
			NoDot = tempString.contains(".");
			charactorFound = false;
			for (int i = 0; i < tempString.length(); i++) {
				if (!Character.isDigit(tempString.charAt(i))) {
					
					charactorFound = true;
				}
			}
			if (tempString.isEmpty() == false) {
				if (tempString.length() <= 5) {
					if (NoComma != true && NoDot != true && charactorFound != true) {
						// The variable name is reused from the filter constant check, but the
						// value here is the minimum valve opening, limited to 0 to 100.
						int filterConstant = Integer.parseInt(tempString, 10);
						
						if (filterConstant >= 0 && filterConstant <= 100) {
							MinimumValveOpeningtextField.setForeground(Color.BLACK);
							FadeoutSendButtonMinimumValveOpen = false;
						} else {
							if (FadeoutSendButtonMinimumValveOpen == false) {
								FadeoutSendButtonMinimumValveOpen = true;
								MinimumValveOpeningtextField.setForeground(Graphics.RED);
								jButton3.setEnabled(false);
								SetConfigOnAdvancedPageButton.setEnabled(false);
								ShowMessage("The minimum valve opening value must be between 0 to 100 percent");



							}
						}
					} else {
						if (FadeoutSendButtonMinimumValveOpen == false) {
							FadeoutSendButtonMinimumValveOpen = true;
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							MinimumValveOpeningtextField.setForeground(Graphics.RED);
							ShowMessage("The value must be a integer");
						}
					}
				}
			}
		}
		
		// The maximum valve opening check uses its own version test, which includes a day
		// component for the 22052015 fields. This means a version in month 5 of year 15 needs day
		// 22 or later to qualify.
		if((versionNumberAfter22052015Month>=5 && versionNumberAfter22052015Year>=15 && versionNumberAfter22052015Day>=22)
				||versionNumberAfter22052015Year>=16 ||versionNumberAfter06062016Year>=16 
				|| (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) 
				|| versionNumberAfter15092017Year>=18 
				|| (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) 
				|| versionNumberAfter23042018Year>=18
				|| versionNumberAfter08012019Year>=19
				|| (versionNumberAfter22052015Month>=6 && versionNumberAfter22052015Year>=15))
				{
			// Only newer firmware has a maximum valve opening value
					tempString = MaximumValveOpeningtextField.getText();
					
					NoComma = tempString.contains(",");
					NoDot = tempString.contains(".");
					charactorFound = false;
					for (int i = 0; i < tempString.length(); i++) {
						if (!Character.isDigit(tempString.charAt(i))) {
							
							charactorFound = true;
						}
					}
					if (tempString.isEmpty() == false) {
						if (tempString.length() <= 5) {
							if (NoComma != true && NoDot != true && charactorFound != true) {
								int filterConstant = Integer.parseInt(tempString, 10);
								
								if (filterConstant >= 0 && filterConstant <= 100) {
									MaximumValveOpeningtextField.setForeground(Color.BLACK);
									FadeoutSendButtonMaximumValveOpen = false;
								} else {
									if (FadeoutSendButtonMaximumValveOpen == false) {
										FadeoutSendButtonMaximumValveOpen = true;
										MaximumValveOpeningtextField.setForeground(Graphics.RED);
										jButton3.setEnabled(false);
										SetConfigOnAdvancedPageButton.setEnabled(false);
										ShowMessage("The maximum valve opening value must be between 0 to 100 percent");



									}
								}
							} else {
								if (FadeoutSendButtonMaximumValveOpen == false) {
									FadeoutSendButtonMaximumValveOpen = true;
									jButton3.setEnabled(false);
									SetConfigOnAdvancedPageButton.setEnabled(false);
									MaximumValveOpeningtextField.setForeground(Graphics.RED);
									ShowMessage("The value must be a integer");
								}
							}
						}
					}
		}
		
		tempString = jTextPaneFilterFunctionConstant.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i = 0; i < tempString.length(); i++) {
			if (!Character.isDigit(tempString.charAt(i))) {
				
				charactorFound = true;
			}
		}
		if (tempString.isEmpty() == false) {
			if (tempString.length() <= 5) {
				if (NoComma != true && NoDot != true && charactorFound != true) {
					int filterConstant = Integer.parseInt(tempString, 10);
					
					// The filter constant range is wider than the percentage fields, at 0 to 200.
					if (filterConstant >= 0 && filterConstant <= 200) {
						jTextPaneFilterFunctionConstant.setForeground(Color.BLACK);
						FadeoutSendButtonFilterConstant = false;
					} else {
						if (FadeoutSendButtonFilterConstant == false) {
							FadeoutSendButtonFilterConstant = true;
							jTextPaneFilterFunctionConstant.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ShowMessage("The Filter function constant must be between 0 to 200 seconds");



						}
					}
				} else {
					if (FadeoutSendButtonFilterConstant == false) {
						FadeoutSendButtonFilterConstant = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						jTextPaneFilterFunctionConstant.setForeground(Graphics.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}
		
		
		
		// The buttons are re-enabled only when every latched flag is clear. One remaining error
		// keeps both buttons disabled, even if other fields were just corrected. Nothing in this
		// method disables the buttons when all flags are already clear, so they stay as they were.
		if (FadeoutSendButtonCOMNegValue == false && FadeoutSendButtonCOMPosValue == false && FadeoutSendButtonAlarmSettingHL == false &&
				FadeoutSendButtonSettingRequiredLevel == false && FadeoutSendButtonPBand == false && 
				FadeoutSendButtonAlarmSettingHL == false && FadeoutSendButtonAlarmHysterese == false &&
				FadeoutSendButtonAlarmDelay == false && FadeoutSendButtonFilterConstant == false && 
				FadeoutSendButtonOffsetAdjInput == false && FadeoutSendButtonControlOutput == false && 
				FadeoutSendButtonMaxCalFunctionValue == false &&  FadeoutSendButtonStepMotorStepValue == false &&  FadeoutSendButtonStepMotorSpeedValue == false &&
				FadeoutSendButtonStepMotorHomeRecalTimeValue == false && FadeoutSendButtonRampFunctionValue == false &&
				 FadeoutSendButtonMaxCalFunctionValue == false &&  FadeoutSendButtonValveCloseFunctionValue == false && FadeoutSendButtonValveFunctionValue == false&&
				FadeoutSendButtonMinimumValveOpen==false && FadeoutSendButtonMaximumValveOpen==false) {

			jButton3.setEnabled(true);
			SetConfigOnAdvancedPageButton.setEnabled(true);
		}
	}
	
	/**
	 * Dialogs are queued on the event thread because this can be called from java.util.Timer
	 * threads.
	 */
	private void ShowMessage(final String message) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				JOptionPane.showMessageDialog(null, message, "alert",
						JOptionPane.ERROR_MESSAGE);
			}
		});
	}

	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID) {
		// NewHW true means the sensor answered the configuration request, so the read-back buttons
		// are shown and the wrong-sensor counter starts again from zero.
		if (NewHW) {
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			UpdateSucces2.setText("Read configuration is successfully");
			UpdateSucces2.setForeground(Color.GREEN.darker());
			btnShowCurrentConf.setVisible(true);
			btnShowCurrentConf2.setVisible(true);
			NotForThisSensorCounter = 0;
		} else {
			UpdateSucces.setText("Read configuration not available");
			UpdateSucces2.setText("Read configuration not available");
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			UpdateSucces.setForeground(Graphics.RED);
			UpdateSucces2.setForeground(Graphics.RED);
			btnShowCurrentConf.setVisible(false);
			btnShowCurrentConf2.setVisible(false);
			// With automatic update off, the configuration is never shown on its own; otherwise it
			// is shown only when the values on screen did not come from a setting file.
			if (WithoutAutomaticallyUpdate	) {
			  ShowConfigurationSelected = false;
			}
			else {
			  if (!SettingFileLoaded) {
			  ShowConfigurationSelected = true;
			  countDownForSync = 2;
			  }
			}
		}
	}

	/**
	 * All eight timers start at 10 s. The configuration and no-reply timers are later restarted
	 * with their own shorter delays.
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
	
	@Override
	protected void StopGetConfigurationsTimer() {
		timer2.cancel();
		timer3.cancel();
	}
	
	@Override
	protected void StartConfigurationTimer() {
		TimerToDo(500, 2);		
	}

	@Override
	protected void StartNoReplyTimer() {
		TimerToDo(750, 4);		
	}

	@Override
	protected void StopNoReplyTimer() {
		timer4.cancel();
	}

	private void SendGetConfiguration() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler
					.getSerialOutputStream();
			try {
				// Each frame is the configuration payload plus six further bytes, so
				// serialGetConfMsg must hold at least Configpayloadlength + 6 non-null entries, or
				// the loop throws before anything is flagged as failed.
				for (int count = 0; count < Configpayloadlength + 6; count++) {
					// Each Byte is unboxed to an int, and OutputStream.write keeps only its low
					// eight bits.
					outStream.write(serialGetConfMsg[count]);
				}
				// The no-reply timer is armed only after the whole frame was written, so a
				// half-sent frame is never timed as if it were awaiting an answer.
				StartNoReplyTimer();
				outputStreamFailCounter = 0;
				resetUartStateMachine();
			} catch (IOException e1) {
				outputStreamFailCounter++;
				// gOutputStreamFailNumber is 0 here, so a single failed write already calls
				// HandleOutputStreamError.
				if (outputStreamFailCounter >= gOutputStreamFailNumber)
					HandleOutputStreamError();
				e1.printStackTrace();
			}
			// This runs whether or not the write failed, so the request is sent again every 500 ms
			// until StopGetConfigurationsTimer cancels timers 2 and 3.
			StartConfigurationTimer();
		}
	}

	private void SendTheMessage() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler
					.getSerialOutputStream();
			try {
				// serialMsg must hold at least payloadlength + 6 non-null entries; a shorter array
				// ends the loop with an exception partway through the frame.
				for (int count = 0; count < payloadlength + 6; count++) {
					outStream.write(serialMsg[count]);
				}
				outputStreamFailCounter = 0;
				resetUartStateMachine();
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber)
					HandleOutputStreamError();
				e1.printStackTrace();
			}
			// This uses the same rule as ThisIsNewHWWeAreTalkingTo: with automatic update on and
			// no setting file loaded, the configuration is read back after a two-step countdown.
			if (WithoutAutomaticallyUpdate	) {
			  ShowConfigurationSelected = false;
			}
			else {
			if (!SettingFileLoaded)	
			{
			ShowConfigurationSelected = true;
			countDownForSync = 2;
			}
			}
			// The configuration read is pushed back 15 s so the sensor has time to apply the saved
			// values before it is queried.
			TimerToDo(15000, 2);
		}
	}

	private JTextField getJTextPanePBand() {
		if (jTextPanePBand == null) {
			jTextPanePBand = new JTextField();
			jTextPanePBand.setBounds(new Rectangle(190, 102, 60, 25));
			jTextPanePBand.setText("30");
			jTextPanePBand.getDocument().addDocumentListener(
					new DocumentListener() {
						public void changedUpdate(DocumentEvent e) {
							ValidateVariable();
							// setSelected does not fire ActionListeners, so the flag is copied by
							// hand to keep it matching the box.
							jPBandCheckBox.setSelected(true);
							PBandSelected = jPBandCheckBox.isSelected();
							// Any edit means the fields no longer match a loaded setting file, so
							// the file flag and file name are cleared.
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void removeUpdate(DocumentEvent e) {
							ValidateVariable();
							jPBandCheckBox.setSelected(true);
							PBandSelected = jPBandCheckBox.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void insertUpdate(DocumentEvent e) {
							ValidateVariable();
							jPBandCheckBox.setSelected(true);
							PBandSelected = jPBandCheckBox.isSelected();
							SettingFileLoaded = false;
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}
					});
		}
		return jTextPanePBand;
	}

	private JTextField getjTextPaneAlarmDelay() {
		if (jTextPaneAlarmDelay == null) {
			jTextPaneAlarmDelay = new JTextField();
			jTextPaneAlarmDelay.setBounds(new Rectangle(24, 102, 60, 25));

			jTextPaneAlarmDelay.setText("10");
			// This follows the same rule as the PBand field: an edit ticks its checkbox and drops
			// the setting-file state.
			jTextPaneAlarmDelay.getDocument().addDocumentListener(
					new DocumentListener() {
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

	private JTextField getJTextPaneAlarmSetting() {
		if (jTextPaneAlarmSetting == null) {
			jTextPaneAlarmSetting = new JTextField();
			jTextPaneAlarmSetting.setBounds(new Rectangle(24, 52, 60, 25));

			jTextPaneAlarmSetting.setText("80");
			// This follows the same rule as the PBand field, with the alarm-setting checkbox and
			// flag.
			jTextPaneAlarmSetting.getDocument().addDocumentListener(
					new DocumentListener() {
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

	

	private JCheckBox getJSettingRequiredLevelCheckBox() {
		if (jSettingRequiredLevelCheckBox == null) {
			jSettingRequiredLevelCheckBox = new JCheckBox();
			jSettingRequiredLevelCheckBox.setBounds(new Rectangle(300, 55, 20,
					20));
			// ActionListeners fire only on user clicks, so unticking by hand clears the flag while
			// programmatic ticks are mirrored in the field listeners.
			jSettingRequiredLevelCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
				}
			});
		}
		return jSettingRequiredLevelCheckBox;
	}

	private JCheckBox getjAlarmDelayCheckBox() {
		if (jAlarmDelayCheckBox == null) {
			jAlarmDelayCheckBox = new JCheckBox();
			jAlarmDelayCheckBox.setBounds(new Rectangle(134, 104, 20, 20));
			jAlarmDelayCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
				}
			});
		}
		return jAlarmDelayCheckBox;
	}

	private JCheckBox getjPBandCheckBox() {
		if (jPBandCheckBox == null) {
			jPBandCheckBox = new JCheckBox();
			jPBandCheckBox.setBounds(new Rectangle(300, 104, 20, 20));
			jPBandCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					PBandSelected = jPBandCheckBox.isSelected();
				}
			});
		}
		return jPBandCheckBox;
	}

	private JCheckBox getjAlarmSettingCheckBox() {
		if (jAlarmSettingCheckBox == null) {
			jAlarmSettingCheckBox = new JCheckBox();
			jAlarmSettingCheckBox.setBounds(new Rectangle(134, 54, 20, 20));
			jAlarmSettingCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
				}
			});
		}
		return jAlarmSettingCheckBox;
	}

	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			jTextPane.setBounds(new Rectangle(545, 72, 240, 355));
			jTextPane.setEditable(false); // set textArea non-editable
			StyledDocument doc = jTextPane.getStyledDocument();

			Style def = StyleContext.getDefaultStyleContext().getStyle(
					StyleContext.DEFAULT_STYLE);
			Style regular = doc.addStyle("regular", def);
			Style italic = doc.addStyle("italic", regular);

			StyleConstants.setItalic(italic, true);

			Style bold = doc.addStyle("bold", regular);
			StyleConstants.setBold(bold, true);

			Style small = doc.addStyle("small", regular);
			StyleConstants.setFontSize(small, 10);

			Style large = doc.addStyle("large", regular);
			StyleConstants.setFontSize(large, 16);

			// Both headline styles are added under the name "large", so a later lookup of "large"
			// by name returns the last one added, while the local variables still point to their
			// own styles.
			Style HeadLine1 = doc.addStyle("large", bold);
			StyleConstants.setFontSize(HeadLine1, 16);

			Style HeadLine2 = doc.addStyle("large", bold);
			StyleConstants.setFontSize(HeadLine2, 14);

			Style superscript = doc.addStyle("superscript", regular);
			StyleConstants.setSuperscript(superscript, true);

			Style highlight = doc.addStyle("highlight", regular);
			StyleConstants.setBackground(highlight, Color.yellow);

			try {
				// The text is inserted at offset 0 and then at getLength, so it always reads in
				// order; BadLocationException cannot occur for these offsets.
				doc.insertString(0, "Configuration Instruction:\n\n", HeadLine1);
				doc.insertString(
						doc.getLength(),
						"1) Configure sensor:\n     If 'Read configuration is successfully'\n     Select 'Show current configuration' to\n     check current set values.\n     Change relevant parameters and\n     'Save to sensor' or 'Reset sensor'\n",
						regular);
			} catch (BadLocationException e) {
				e.printStackTrace();
			}
		}
		return jTextPane;
	}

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

	private JTextField getJTextPaneFilterFunctionConstant() {
		if (jTextPaneFilterFunctionConstant == null) {
			jTextPaneFilterFunctionConstant = new JTextField();
			jTextPaneFilterFunctionConstant.setBounds(new Rectangle(24, 201, 60,
					25));
			jTextPaneFilterFunctionConstant.setText("20");
			// This follows the same rule as the PBand field, with the filter-constant checkbox and
			// flag.
			jTextPaneFilterFunctionConstant.getDocument().addDocumentListener(
					new DocumentListener() {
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

	private JCheckBox getJFilterFunctionConstantCheckBox() {
		if (jFilterFunctionConstantCheckBox == null) {
			jFilterFunctionConstantCheckBox = new JCheckBox();
			jFilterFunctionConstantCheckBox
					.setBounds(new Rectangle(134, 202, 20, 20));
			jFilterFunctionConstantCheckBox
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
						}
					});
		}
		return jFilterFunctionConstantCheckBox;
	}

	/**
	 * The length argument is ignored, and readBuffer must have at least two bytes. The first two
	 * bytes wrap from 127 to -128.
	 */
	public void update(byte[] readBuffer, int length) {
		System.out.println("windmillComponent");
		readBuffer[0]++;
		readBuffer[1]++;

	}

	private JComboBox<String> getJComboBoxControlOutput() {
		if (jComboBoxControlOutput == null) {
			jComboBoxControlOutput = new JComboBox<String>();
			jComboBoxControlOutput.setBounds(new Rectangle(371, 571, 106, 25));
			jComboBoxControlOutput.addItem("Analog 4-20mA");
			jComboBoxControlOutput.addItem("PWM");
			jComboBoxControlOutput.addItem("Step. motor");
			jComboBoxControlOutput.addItem("Analog & EXT_PCB");
			jComboBoxControlOutput.addItem("PWM & EXT_PCB");

			jComboBoxControlOutput.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected = jComboBoxControlOutput
							.getSelectedIndex();
					// The index is -1 when nothing is selected, for example while the list is
					// empty, and then nothing changes.
					if (IsItemSelected < 0) {
						return;
					}
					String calFunc = jComboBoxControlOutput.getItemAt(
							jComboBoxControlOutput.getSelectedIndex())
							.toString();

					// The match is on the item text, so these strings must equal the addItem
					// labels exactly. The codes 0 to 4 follow the list order, and any other text
					// keeps the previous SelectedControlOutput.
					if (calFunc.compareTo("Analog 4-20mA") == 0) {
						SelectedControlOutput = 0;
					} else if (calFunc.compareTo("PWM") == 0) {
						SelectedControlOutput = 1;
					} else if (calFunc.compareTo("Step. motor") == 0) {
						SelectedControlOutput = 2;
					} else if (calFunc.compareTo("Analog & EXT_PCB") == 0) {
						SelectedControlOutput = 3;
					} else if (calFunc.compareTo("PWM & EXT_PCB") == 0) {
						SelectedControlOutput = 4;
					}

					// Choosing an output counts as an edit, so the output is marked for sending
					// and the setting-file state is dropped, as in the text fields.
					jControlOutputCheckbox.setSelected(true);
					ControlOutputSelected = jControlOutputCheckbox.isSelected();

					SettingFileLoaded = false;
					SettingFileName
							.setText("-----------------------");

				}
			});
		}
		return jComboBoxControlOutput;
	}

	private JCheckBox getJControlOutputCheckbox() {
		if (jControlOutputCheckbox == null) {
			jControlOutputCheckbox = new JCheckBox();
			jControlOutputCheckbox.setBounds(new Rectangle(481, 576, 20, 20));
			jControlOutputCheckbox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					ControlOutputSelected = jControlOutputCheckbox.isSelected();
				}
			});
		}
		return jControlOutputCheckbox;
	}

	/**
	 * Builds a frame: start byte, 145, reserved 128, length, payload, then a 16-bit checksum low
	 * byte first. The array must be non-null with at least 7 slots.
	 */
	private void GetReadyToSendTheConfiguration() {
		serialGetConfMsg[0] = 2;
		int i = 3; //index of length byte
		Configpayloadlength = 0;
	    serialGetConfMsg[1] = (byte)(128 + 17 ); // Always 128+17 at index+1

	    serialGetConfMsg[2] = (byte)(128); // reservedByte0 //DO NOT CHANGE
			Configpayloadlength++;
			// The payload goes at index 4, right after the length byte, so the length is written
			// only after counting the payload.
			serialGetConfMsg[++i] = (byte)0x21;
	    serialGetConfMsg[3] = (byte)Configpayloadlength;
	    //Calculate checksum
	    // 16 bit sum of each byte (as unsigned) xor 0xFFFF
	    int checksum = (0);
	    // The sum covers indexes 1 to length+3, i.e. everything after the start byte up to the
	    // payload's end. For 145, 128, 1, 0x21 the result is 0xFEC9.
	    for (int count = 0; count <= (Configpayloadlength+2); count++) {

	        int intVal;
	        // Byte is signed, so 145 and 128 read as negative and need 256 added to get unsigned
	        // values.
	        if (serialGetConfMsg[count+1] < 0) {
	            intVal = 256+serialGetConfMsg[count+1]; //Make a positive
	            checksum = checksum + (intVal ^ 0xFFFF); //Ones' complement of the value
	        }
	        else {
	        	checksum = checksum + (serialGetConfMsg[count+1] ^ 0xFFFF); //Ones' complement of the value
	        }
	        checksum = (checksum & 0xFFFF);
	    }
	    serialGetConfMsg[++i] = (byte)checksum ;
	    serialGetConfMsg[++i] = (byte)(checksum >> 8) ;

			if (serialPortHandler != null) {
		        TimerToDo(40,3);
		    	Byte b = 2; //Start byte
			    OutputStream out = serialPortHandler.getSerialOutputStream();

		        try {
		        	for (int count1 = 0; count1 < 1 ; count1++) {
			    		out.write(b.byteValue());
		        	}
		    		// A successful write resets the failure count.
		    		outputStreamFailCounter = 0;
		        } catch (IOException e) {
		        	++ outputStreamFailCounter; //Count the number of outputting bytes fails
		        	if (outputStreamFailCounter >= gOutputStreamFailNumber)  {
		        		HandleOutputStreamError();
		        	}
		        	e.printStackTrace();
		        }
			}
	}//GetReadyToSendTheConfiguration
	private JPanel getJHBLCSettings() {
		if (jHBLCSettings == null) {
			jHBLCSettings = new JPanel();
			jHBLCSettings.setBounds(new Rectangle(15, 105, 513, 519));
			jHBLCSettings.setLayout(new GridBagLayout());
			Border etchedBorder = BorderFactory.createEtchedBorder();
			Border titledBorder = BorderFactory.createTitledBorder(etchedBorder, "HBLT-Wire basic settings:");
			jHBLCSettings.setBorder(titledBorder);
		}
		return jHBLCSettings;
	}
	// Send Reset to Default
		private void SendResetToDefault ()
		{	
			serialMsg[0]=(byte)0x02;	// STX 
			serialMsg[1]=(byte)0x91;	// Flags  
			serialMsg[2]=(byte)0x80;	// ID  
			
			payloadlength=0;
			// Pre-increment writes start at index 4, so the four header bytes at 0 to 3 are never
			// overwritten.
			int index = 3;
			// Default versions of all parameters 
			int ResetDefaultchecksum=0;
			int ResetDefaultsettingRequiredLevel=0x23;  
			int ResetDefaultPBand=0x1E;   
			int ResetDefaultAlarmSetting=0x50; 
			int ResetDefaultAlarmHysterese=0x0A; 
			int ResetDefaultAlarmDelay=0x0A; 
			int ResetDefaultFilterFunctionConstant=0x14; 
			int ResetDefaultCalibrationFunction=0x00;  
			int ResetDefaultAlarmRelayFunction= 0x00;  
			int ResetDefaultSettingHighOrLowAlarm= 0x01;  
			int ResetDefaultRunInSignal= 0x00;  
            int ResetDefaultControlLevelMode= 0x00; 
            int  ResetDefaultcomPosValue =0x3B;
    		int  ResetDefaultcomNegValue =0x3B;
            int ResetDefaultTemperatureCal= 0x00;
            int ResetDefaultOutputDirection= 0x00;
            int ResetDefaultStepeMotorSpeed=0x14;
            int ResetDefaultSteppeMotorSteps=0x1E0;
            int ResetDefaultSteppeMotorRMSCurrent=0x9;
            int ResetDefaultSteppeMotorHomeRecalTime=0x18;
            int ResetDefaultSteppeMotorHoldingCurrent=0x04;
            int RampFunction=0x05;
            int ValveFunction=0x05;
            int ValveCloseFunction=0x05;
            int ValveMinimumOpeningFunction=0x00;
            int ValveMaximumOpeningFunction=0x64;
            
            // If any clause holds, the COM defaults change from 0x3B (59) to 0x50 (80) and 0x14
            // (20). The later clauses overlap, so any year field of 15 or more is enough.
            if (((versionNumberAfter15012013Year>=13) && (versionNumberAfter15012013Month>=6)) ||
				 ((versionNumberAfter13012014Year>=14) && (versionNumberAfter13012014Month>=1)) ||
					((versionNumberAfter13012014Year>=15))|| 
					((versionNumberAfter22052015Month>=5) && (versionNumberAfter22052015Year>=15)&& (versionNumberAfter22052015Day>=22))||
					((versionNumberAfter22052015Year>=15))||
					( (versionNumberAfter22052015Year>=15) && (versionNumberAfter22052015Month>=5)))
            {
                ResetDefaultcomPosValue= 0x50;  
        		ResetDefaultcomNegValue= 0x14;  
        		}

            // Update text field
			jTextPaneSettingRequiredLevel.setText(Integer.toString(ResetDefaultsettingRequiredLevel)); 
			// Each box is unchecked first and its flag then read back from it, so the flag always
			// ends up false and matches the box.
			jSettingRequiredLevelCheckBox.setSelected(false);
			SettingRequiredLevelSelected=jSettingRequiredLevelCheckBox.isSelected();
			
			jTextPanePBand.setText(Integer.toString(ResetDefaultPBand)); 
			jPBandCheckBox.setSelected(false);
			PBandSelected=jPBandCheckBox.isSelected();
			
			jTextPaneAlarmSetting.setText(Integer.toString(ResetDefaultAlarmSetting)); 
			jAlarmSettingCheckBox.setSelected(false);
			AlarmSettingsSelected=jAlarmSettingCheckBox.isSelected();
			
			jTextPaneAlarmDelay.setText(Integer.toString(ResetDefaultAlarmDelay)); 
			jAlarmDelayCheckBox.setSelected(false);
			AlarmDelaySeleceted=jAlarmDelayCheckBox.isSelected();
			
			// setSelectedIndex throws if the index is outside the list, so this and the other
			// combo defaults (9 and 4 below) need that many entries.
			jComboBoxAlarmRelayFunction.setSelectedIndex(ResetDefaultAlarmRelayFunction); 
			jAlarmRelayFunctionCheckBox.setSelected(false);
			AlarmRelayFunctionSelected=jAlarmRelayFunctionCheckBox.isSelected();
			
			jTextPaneFilterFunctionConstant.setText(Integer.toString(ResetDefaultFilterFunctionConstant)); 
			jFilterFunctionConstantCheckBox.setSelected(false);
			FilterFunctionConstSelected=jFilterFunctionConstantCheckBox.isSelected();
			
			// The mapping is inverted: mode 0x00, the default, selects combo index 1 and calls
			// fadeoutControl(true).
			if (ResetDefaultControlLevelMode==0x01)
			{
				jComboBoxControlLevelMode.setSelectedIndex(0); 
				fadeoutControl(false);
			}
			else
			{
 				jComboBoxControlLevelMode.setSelectedIndex(1);
				fadeoutControl(true);
			}
			jControlLevelModeCheckbox.setSelected(false);
			ControlLevelModeSelected=jControlLevelModeCheckbox.isSelected();
			
			jControlOutputCheckbox.setSelected(false);
			ControlOutputSelected=jControlOutputCheckbox.isSelected();
			
			StepperMotorSteptextField.setText(Integer.toString(ResetDefaultSteppeMotorSteps)); 
			StepperMotorStepCheckBox.setSelected(false);
			StepMotorStepsSelected=StepperMotorStepCheckBox.isSelected(); 
			
			StepperMotorSpeedtextField.setText(Integer.toString(ResetDefaultStepeMotorSpeed)); 
			StepperMotorSpeedCheckBox.setSelected(false);
			StepMotorSpeedSelected=StepperMotorSpeedCheckBox.isSelected(); 
			
			RMSCurrentComboBox.setSelectedIndex(ResetDefaultSteppeMotorRMSCurrent);
			RMSCurrentCheckBox.setSelected(false);
			RMSCurrentSelected=RMSCurrentCheckBox.isSelected();
			
			HomeRecalTimeEditField.setText(Integer.toString(ResetDefaultSteppeMotorHomeRecalTime)); 
			HomeRecalTimeCheckBox.setSelected(false);
			HomeRecalTimeSelected=HomeRecalTimeCheckBox.isSelected();
			
			SteppermoterHoldingCurrentcomboBox.setSelectedIndex(ResetDefaultSteppeMotorHoldingCurrent);
			StepperMotorHoldingCurrentCheckBox.setSelected(false);
			StepperMotorHoldingCurrentSelected=StepperMotorHoldingCurrentCheckBox.isSelected();
			
			jTextPaneCOMPosValue.setText(Integer.toString(ResetDefaultcomPosValue)); 
			jCOMPosValueCheckbox.setSelected(false);
			COMPosValueSeleceted=jCOMPosValueCheckbox.isSelected();
			
			jTextPaneCOMNegValue.setText(Integer.toString(ResetDefaultcomNegValue)); 
			jCOMNegValueCheckbox.setSelected(false);
			COMNegValueSeleceted=jCOMNegValueCheckbox.isSelected();
			
			RampFunctionTextField.setText(Integer.toString(RampFunction)); 
			RampFunctionCheckBox.setSelected(false);
			RampFunctionSelected=RampFunctionCheckBox.isSelected();
			
			ValveFiltertextEditField.setText(Integer.toString(ValveFunction)); 
			ValveFilterCheckBox.setSelected(false);
			ValveFilterSelected=ValveFilterCheckBox.isSelected();
			
			ValveFilterClosetextEditField.setText(Integer.toString(ValveCloseFunction)); 
			ValveFilterCloseCheckBox.setSelected(false);
			ValveFilterCloseSelected=ValveFilterCloseCheckBox.isSelected();
			
			MinimumValveOpeningtextField.setText(Integer.toString(ValveMinimumOpeningFunction)); 
			MinimumValveOpening.setSelected(false);
			MinimumValveOpeningSelected=MinimumValveOpening.isSelected();

			MaximumValveOpeningtextField.setText(Integer.toString(ValveMaximumOpeningFunction)); 
			MaximumValveOpening.setSelected(false);
			MaximumValveOpeningSelected=MaximumValveOpening.isSelected();
			
			checkBoxRefrigerant.setSelected(false);
			RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
			checkBoxMeasurementLength.setSelected(false);
			MeasurementLengthFunctionSelected=checkBoxMeasurementLength.isSelected();
			
			standpipeSizeCheckBox.setSelected(false);
			StandPipeSizeSelected=standpipeSizeCheckBox.isSelected();
			
			tempOffsetCheckBox.setSelected(false);
			tempOffsetFunctionSelected=tempOffsetCheckBox.isSelected();
			
			OffsetcheckBox.setSelected(false);
			OffsetLength100Seleceted=OffsetcheckBox.isSelected();
			
			OffsetMinimumcheckBox.setSelected(false);
			OffsetMinimumLengthSeleceted=OffsetMinimumcheckBox.isSelected();
			
			// Each parameter: ID byte followed by its value bytes
			payloadlength=payloadlength+2;
			serialMsg[++index] = (byte)0;  
			serialMsg[++index] = (byte)ResetDefaultsettingRequiredLevel;
			payloadlength=payloadlength+2;
			
			serialMsg[++index] = (byte)1;  
			serialMsg[++index] = (byte)ResetDefaultPBand;
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)2;  
			serialMsg[++index] = (byte)ResetDefaultAlarmSetting; 
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)3;  
			serialMsg[++index] = (byte)ResetDefaultAlarmHysterese; 
			// Alarm delay is sent as two bytes, low byte first: 0x0A gives 0x0A, 0x00.
			payloadlength=payloadlength+3; 
			serialMsg[++index] = (byte)4;  
			serialMsg[++index] = (byte)ResetDefaultAlarmDelay; 
			serialMsg[++index] = (byte)(ResetDefaultAlarmDelay>>8); 
			
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)5;  
			serialMsg[++index] = (byte)ResetDefaultFilterFunctionConstant; 
			
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)6;  
			serialMsg[++index] = (byte)ResetDefaultCalibrationFunction;
			
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)7;  
			serialMsg[++index] = (byte)ResetDefaultAlarmRelayFunction; 
				
			
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)10;  
			serialMsg[++index] = (byte)ResetDefaultRunInSignal;
			
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)11;  
			serialMsg[++index] = (byte)ResetDefaultControlLevelMode;
			
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)12;  
			serialMsg[++index] = (byte)ResetDefaultSettingHighOrLowAlarm; 

			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)13;  
			serialMsg[++index] = (byte)ResetDefaultOutputDirection; 
		
			// Steps are two bytes, low byte first: 0x1E0 gives 0xE0, 0x01.
			payloadlength=payloadlength+3; 
			serialMsg[++index] = (byte)14;  
			serialMsg[++index] = (byte)ResetDefaultSteppeMotorSteps;
			serialMsg[++index] = (byte)(ResetDefaultSteppeMotorSteps>>8); 
			
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)15;  
			serialMsg[++index] = (byte)ResetDefaultStepeMotorSpeed;
			
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)16;  
			serialMsg[++index] = (byte)ResetDefaultSteppeMotorRMSCurrent;
			
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)17;  
			serialMsg[++index] = (byte)ResetDefaultSteppeMotorHomeRecalTime;
			
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)19;  
			serialMsg[++index] = (byte)ResetDefaultSteppeMotorHoldingCurrent;

			// Parameters 20 to 22 are included only with administrator rights, so the payload
			// length depends on this flag.
			if (administratorRights==true)
			{     
				payloadlength=payloadlength+2; 
				serialMsg[++index] = (byte)20;  
				serialMsg[++index] = (byte)ResetDefaultcomPosValue;
	
				payloadlength=payloadlength+2; 
				serialMsg[++index] = (byte)21;  
				serialMsg[++index] = (byte)ResetDefaultcomNegValue;  
		
				payloadlength=payloadlength+2; 
				serialMsg[++index] = (byte)22;  
				serialMsg[++index] = (byte)ResetDefaultTemperatureCal; 
			}  
			
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)54;  
			serialMsg[++index] = (byte)RampFunction; 
			

			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)56;  
			serialMsg[++index] = (byte)ValveFunction; 

			// Parameters 59, 62 and 64 are sent only while their fields are visible, so the frame
			// matches what the panel shows.
			if (ValveFilterClosetextEditField.isVisible())
			{
				payloadlength=payloadlength+2; 
				serialMsg[++index] = (byte)59;  
				serialMsg[++index] = (byte)ValveCloseFunction; 
			}

			if (MinimumValveOpeningtextField.isVisible())
			{
				payloadlength=payloadlength+2; 
				serialMsg[++index] = (byte)62;  
				serialMsg[++index] = (byte)ValveMinimumOpeningFunction; 
			}

			if (MaximumValveOpeningtextField.isVisible())
			{
				payloadlength=payloadlength+2; 
				serialMsg[++index] = (byte)64;  
				serialMsg[++index] = (byte)ValveMaximumOpeningFunction; 
			}
			
			// The cast keeps only the low byte. The current maximum payload is far below 256.
			serialMsg[3]=(byte)payloadlength;
				
			// The loop covers serialMsg[1] through serialMsg[payloadlength+3]: flags, ID, length
			// byte and the whole payload. STX is excluded. Moving the start of the payload or
			// adding header bytes changes this range.
			for(int count =0 ; count <=payloadlength+2; count++)// Calcualte checksum
			{ 
				// Negative Java bytes are turned back to 0..255 before complementing. For example,
				// flags 0x91 reads as -111, becomes 145, and 145^0xFFFF adds 0xFF6E.
				if (serialMsg[count+1]<0) // Ensure that check sum calculates for >127 value (command scope)
				{
					int temp=256+serialMsg[count+1] ;
					ResetDefaultchecksum=ResetDefaultchecksum+(temp^0xFFFF); // compliment bits 
				}
				else ResetDefaultchecksum=ResetDefaultchecksum+(serialMsg[count+1]^0xFFFF); //compliment bits;  
				// The sum is kept to 16 bits after each byte, so it wraps around instead of
				// growing.
				ResetDefaultchecksum=ResetDefaultchecksum&0xFFFF;
			}

			// The checksum follows the last payload byte, low byte first. index already points at
			// the last payload byte here.
			serialMsg[++index]=(byte)ResetDefaultchecksum; 
			serialMsg[++index]=(byte)(ResetDefaultchecksum>>8); 
		 
		 	 if (serialPortHandler != null) 
		 	 {
		 		 // The timer task is scheduled before the write, so it is set even if the write
		 		 // fails.
		 		 TimerToDo(40, 0);
		 		 Byte dummyByte = (byte) 0x02;
		 	     OutputStream outStream = serialPortHandler.getSerialOutputStream();
		 		 try
		 		 {
		 			 // Only the single 0x02 byte is written to the port here. serialMsg is left
		 			 // holding the full frame.
		 			 for (int  count = 0; count < 1; count++) outStream.write(dummyByte);
		 			 // A successful write clears the counter, so only consecutive failures count
		 			 // toward the limit.
		 			 outputStreamFailCounter=0;
		 		 }
		 		 catch (IOException e)
		 		 {
		 			 outputStreamFailCounter++;
		 			 // HandleOutputStreamError runs once gOutputStreamFailNumber consecutive
		 			 // writes have failed.
		 			 if (outputStreamFailCounter >= gOutputStreamFailNumber) HandleOutputStreamError();
		 			 e.printStackTrace();
		 		 } 
		 	 }
		 }
	
	/**
	 * Creates the reset button on first call and returns the same instance afterwards.
	 */
	private JButton getJButtonSetToDeafault()
	{  
		if (jButtonSetToDeafault == null) {
			jButtonSetToDeafault = new JButton(); 
			jButtonSetToDeafault.setBounds(new Rectangle(588, 515, 155, 25));   
			jButtonSetToDeafault.setText("Reset sensor");
			jButtonSetToDeafault.addActionListener(  new ActionListener() 
					{  
						public void actionPerformed(ActionEvent e)
						{  
							// Send-all is unchecked first, so the reset does not go out together
							// with a full data send.
							SendAllDataCheckBox.setSelected(false);
							if (serialPortHandler != null) 
				 		 	{  
								// Polling and reply timers are stopped before the reset is
								// scheduled, so they cannot send frames that interleave with it.
								StopGetConfigurationsTimer(); 
					    		StopNoReplyTimer();  
				    		 	// A cancelled java.util.Timer cannot schedule new tasks, so timer5
				    		 	// and timer6 must be replaced before they are used again.
				    		 	timer5.cancel();
				    		 	timer6.cancel(); 
					    		TimerToDo(800, 6);// Wait 800 mS, then run timer task 6
				 		 	 } 
				    		 else 
				    		 {
				    			 // Without an open port nothing is reset and the fields keep their
				    			 // values.
				    			 JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE); 
				    		}
							}
		 		});  
		}
		return jButtonSetToDeafault;
		}


	/**
	 * Initializes the communication settings panel.
	 *
	 * @return JPanel
	 */
	private JPanel getJHBLCCommunicationSetting() {
		// The panel is built once on first call and the same instance is returned afterwards.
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
	 * This opens a dialog so the user can save the current custom setting to a file
	 *
	 * @return Save Custom Settings button
	 */
	private JButton getJSaveFileButton() {
		
		// The button and its listener are created once, so repeated calls do not add more
		// listeners.
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings file", Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(24, 518, 165, 35));
			jSaveFileButton.addActionListener(new ActionListener() { 
				@Override
				public void actionPerformed(ActionEvent e) {    

					// The chooser is reset on every click so that only the text file filter is
					// offered and no earlier file name is preselected.
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.setSelectedFile(new File(""));
					fc.addChoosableFileFilter(new TextFileFilter());
					// The dialog is parented to the panel from getJPanel10; cancelling or closing
					// it writes nothing.
					int returnVal = fc.showSaveDialog(getJPanel10());
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						File fileToSave = fc.getSelectedFile();

						String filePath = fileToSave.getPath();
						String fileName = fc.getSelectedFile().getName();
						
							// Check that the selected filename is a valid filename compatible with the OS
							boolean NonCharactorOrDigitFound = false;
							 
							// Only letters, digits and _ ( ) space + - & % are allowed in the filename
							if( fileName.indexOf(".hbp")==-1) //names already containing the .hbp extension are not checked
							{																	
								for (int i = 0; i < fileName.length(); i++) 
								{					
									// Each character is tested on its own, so one disallowed
									// character anywhere in the name rejects the save.
									if (Character.isDigit(fileName.charAt(i)) == false && Character.isLetter(fileName.charAt(i)) == false && fileName.charAt(i) != '_'  && fileName.charAt(i) != '(' && fileName.charAt(i) != ')' && fileName.charAt(i) != ' ' && fileName.charAt(i) != '+' && fileName.charAt(i) != '-' && fileName.charAt(i) != '&' && fileName.charAt(i) != '%') 
									{
										NonCharactorOrDigitFound = true;
									}
	                			}
							}
							if(NonCharactorOrDigitFound) {
								// When a character is rejected the dialog is shown and nothing is
								// written.
								JOptionPane.showMessageDialog(null,
								"Filename must not contain following characters: !'#¤%&<>|=?~", "alert", JOptionPane.ERROR_MESSAGE);
							} else {
							if( fileName.indexOf(".hbp")==-1){ //if the file isn't containing the extension in the filename, then use the original .hbp extension
								// The extension is added to the full path, so dir/name becomes
								// dir/name.hbp.
								fileToSave = new File(filePath +".hbp");
							}
						try {
							// FileWriter replaces an existing file of the same name without
							// asking.
							outputWriter = new BufferedWriter( new FileWriter(fileToSave));
							
							// The file is line-oriented and the order of lines below is the file
							// layout; any reader depends on this exact sequence, so add or move
							// lines only together with the code that reads them.
							outputWriter.write("HBLT-Wire Custom Setting file");outputWriter.newLine();

							outputWriter.write(jTextPaneSettingRequiredLevel.getText());outputWriter.newLine();

							outputWriter.write(jTextPanePBand.getText());outputWriter.newLine();

							outputWriter.write(jTextPaneAlarmSetting.getText());outputWriter.newLine();
							
							outputWriter.write(jTextPaneAlarmDelay.getText());outputWriter.newLine();

							// True writes NO and false writes NC.
							if(SelectedAlarmRelayFunction) {
								outputWriter.write("NO");outputWriter.newLine();
							} else {
								outputWriter.write("NC");outputWriter.newLine();
							}
							
							outputWriter.write(jTextPaneFilterFunctionConstant.getText());outputWriter.newLine();
								
							// Values other than 0 to 4 write nothing here but the newline is still
							// written, leaving an empty line so later lines keep their positions.
							if(SelectedControlOutput == 1) {
								outputWriter.write("PWM");
							} else if(SelectedControlOutput == 0 ) {
								outputWriter.write("Analog 4-20mA");
							} else if(SelectedControlOutput == 2 ) {
								outputWriter.write("Stepper motor");
							} else if(SelectedControlOutput == 3 ) {
                                outputWriter.write("Analog & EXT_PCB");
                            } else if(SelectedControlOutput == 4 ) {
                                outputWriter.write("PWM & EXT_PCB");
                            }
							outputWriter.newLine();
                            
							// True writes Control and false writes Level.
							if(SelectedControlLevelMode){
								outputWriter.write("Control");outputWriter.newLine();
							} else {
								outputWriter.write("Level");outputWriter.newLine();
							}
							
							// The admin block changes the line count: with rights it writes a
							// marker plus five lines, without rights only the marker, so the
							// marker tells a reader whether the five lines follow.
							if(HBToolBase.administratorRights == true) {	
								outputWriter.write("ADMINSettingsTrue");outputWriter.newLine();
								outputWriter.write(jTextPaneCOMPosValue.getText());outputWriter.newLine();
								outputWriter.write(jTextPaneCOMNegValue.getText());outputWriter.newLine();
								// This line is always written as OFF, whatever the settings, so it
								// keeps its position in the layout without carrying a selected
								// value.
								outputWriter.write("OFF");outputWriter.newLine();
								if(SelectedOutputRange ==false) {
									outputWriter.write("4-20mA");outputWriter.newLine();
								} else if(SelectedOutputRange ==true) {
									outputWriter.write("0-20mA");outputWriter.newLine();
								}
								if(SelectedOffsetCal == true) {
									outputWriter.write("ON");outputWriter.newLine();
								} else if(SelectedOffsetCal == false) {
									outputWriter.write("OFF");outputWriter.newLine();
								} 	
							} else {
								outputWriter.write("ADMINSettingsFalse");outputWriter.newLine();
							}

							// Value 1 has no branch and, like any other unlisted value, leaves
							// this line empty.
							if(SelectedRefrigerantType == 0) {
								outputWriter.write("NH3");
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

							outputWriter.write(textFieldMeasurementLength.getText());outputWriter.newLine();

							outputWriter.write(RampFunctionTextField.getText());outputWriter.newLine();
							
							outputWriter.write(ValveFiltertextEditField.getText());outputWriter.newLine();
							
							outputWriter.write(ValveFilterClosetextEditField.getText());outputWriter.newLine();
							
							// Values outside 0 to 6 leave this line empty; DN32 and DN40 both
							// write 1½".
							if(SelectedStandpipeSize == 0) {
								outputWriter.write("DN25 1\"");
							} else if(SelectedStandpipeSize == 1) {
								outputWriter.write("DN32 1½\"");
							} else if(SelectedStandpipeSize == 2) {
								outputWriter.write("DN40 1½\"");
							} else if(SelectedStandpipeSize == 3) {
								outputWriter.write("DN50 2\"");
							} else if(SelectedStandpipeSize == 4) {
								outputWriter.write("DN65 2½\"");
							} else if(SelectedStandpipeSize == 5) {
								outputWriter.write("DN80 3\"");
							} else if(SelectedStandpipeSize == 6) {
								outputWriter.write("DN100 4\"");
							}
							outputWriter.newLine();

							outputWriter.write(OffsetTextField.getText());outputWriter.newLine();
							
							outputWriter.write(MinimumValveOpeningtextField.getText());outputWriter.newLine();
							
							outputWriter.write(MaximumValveOpeningtextField.getText());outputWriter.newLine();
							
							outputWriter.write(OffsetMinimumTextField.getText());outputWriter.newLine();
							
							outputWriter.write(StepperMotorSteptextField.getText());outputWriter.newLine();
							
							outputWriter.write(StepperMotorSpeedtextField.getText());outputWriter.newLine();
							
							// The RMS and holding currents are written as plain integers from the
							// stored selection, not from a text field.
							outputWriter.write(Integer.toString(SelectedRMSCurrentValue));outputWriter.newLine();
							
							outputWriter.write(HomeRecalTimeEditField.getText());outputWriter.newLine();
							
							outputWriter.write(Integer.toString(SelectedHoldingCurrentValue));outputWriter.newLine();
							
							// Index 0 maps to -60 - -40°C and each step after that covers ten
							// degrees up to 90 - 100°C at 14; values outside 0 to 14 leave the
							// line empty.
							if(SelectedtempOffsetRange == 0) {
								outputWriter.write("-60 - -40°C");
							} else if(SelectedtempOffsetRange == 1) {
								outputWriter.write("-40 - -30°C");
							} else if(SelectedtempOffsetRange == 2) {
								outputWriter.write("-30 - -20°C");
							} else if(SelectedtempOffsetRange == 3) {
								outputWriter.write("-20 - -10°C");
							} else if(SelectedtempOffsetRange == 4) {
								outputWriter.write("-10 - 0°C");
							} else if(SelectedtempOffsetRange == 5) {
								outputWriter.write("0 - 10°C");
							} else if(SelectedtempOffsetRange == 6) {
								outputWriter.write("10 - 20°C");
							} else if(SelectedtempOffsetRange == 7) {
								outputWriter.write("20 - 30°C");
							} else if(SelectedtempOffsetRange == 8) {
								outputWriter.write("30 - 40°C");
							} else if(SelectedtempOffsetRange == 9) {
								outputWriter.write("40 - 50°C");
							} else if(SelectedtempOffsetRange == 10) {
								outputWriter.write("50 - 60°C");
							} else if(SelectedtempOffsetRange == 11) {
								outputWriter.write("60 - 70°C");
							} else if(SelectedtempOffsetRange == 12) {
								outputWriter.write("70 - 80°C");
							} else if(SelectedtempOffsetRange == 13) {
								outputWriter.write("80 - 90°C");
							} else if(SelectedtempOffsetRange == 14) {
								outputWriter.write("90 - 100°C");
							}
							outputWriter.newLine();
							
							outputWriter.write(textFieldZeroCal.getText());outputWriter.newLine();
							outputWriter.write(textFieldSPANCal.getText());outputWriter.newLine();
							
						} catch (IOException err) {
							err.printStackTrace();
							JOptionPane.showMessageDialog(null,
							"The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!", "alert", JOptionPane.ERROR_MESSAGE);
						} finally {
							try {
								// The writer is null only if no writer was ever created, for
								// example when the first save fails before the field is assigned.
								if (outputWriter != null) {
									// Flushing before closing pushes any buffered lines to the
									// file; a failure here is only printed.
									outputWriter.flush();
									outputWriter.close();
								}
							} catch (IOException err) {
								err.printStackTrace();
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
     * Lazily creates the "Load settings file" button; the listener reads a line-oriented settings
     * file and copies each value into the matching field, combo box and selection flag, in a fixed
     * line order.
     */
    private JButton getJRestoreSettingButton() {
        if (jRestoreSettingButton == null) {
            jRestoreSettingButton = new JButton("Load settings file",Graphics.OpenImage);
            jRestoreSettingButton.setBounds(new Rectangle(24, 585, 165, 35));

            jRestoreSettingButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // The chooser is shared, so its filters and selected file are reset on every
                    // open to show only text files with no name prefilled.
                    fc.setAcceptAllFileFilterUsed(false);
                    fc.resetChoosableFileFilters();
                    fc.setSelectedFile(new File(""));
                    fc.addChoosableFileFilter(new TextFileFilter());
                    int returnVal = fc.showOpenDialog(getJPanel10());
                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        File file = fc.getSelectedFile();
                        String output;
                        try {
                            // The reader is assigned to a field and is never closed in this
                            // method, so the file handle stays open after loading, on success and
                            // on failure alike.
                            inputReader = new BufferedReader(new FileReader(file));
                            try {
                                // The first line must match the header exactly or nothing is
                                // applied; an empty file gives null here, and compareTo on null
                                // throws a NullPointerException that neither catch block handles.
                                output=inputReader.readLine();
                                if(output.compareTo("HBLT-Wire Custom Setting file")==0) {
                                    // From here on, values are read strictly by position; a
                                    // missing or extra line shifts every later setting into the
                                    // wrong field, and running out of lines throws on the next
                                    // compareTo or parseInt.
                                    output=inputReader.readLine();
                                    jTextPaneSettingRequiredLevel.setText(output);
                                    jSettingRequiredLevelCheckBox.setSelected(true);
                                    // Each boolean copy is taken from the checkbox right after
                                    // selecting it, so the flag and the widget agree.
                                    SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();

                                    output=inputReader.readLine();
                                    jTextPanePBand.setText(output);
                                    jPBandCheckBox.setSelected(true);
                                    PBandSelected=jPBandCheckBox.isSelected();

                                    output=inputReader.readLine();
                                    jTextPaneAlarmSetting.setText(output);
                                    jAlarmSettingCheckBox.setSelected(true);
                                    AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();

                                    output=inputReader.readLine();
                                    jTextPaneAlarmDelay.setText(output);
                                    jAlarmDelayCheckBox.setSelected(true);
                                    AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();

                                    // Any value other than "NC" selects index 1 and sets the flag
                                    // true, including unknown or misspelled values.
                                    output = inputReader.readLine();
                                    if (output.compareTo("NC") == 0) {
                                        jComboBoxAlarmRelayFunction.setSelectedIndex(0);
                                        SelectedAlarmRelayFunction = false;
                                    } else {
                                        jComboBoxAlarmRelayFunction.setSelectedIndex(1);
                                        SelectedAlarmRelayFunction = true;
                                    }

                                    output=inputReader.readLine();
                                    jTextPaneFilterFunctionConstant.setText(output);
                                    jFilterFunctionConstantCheckBox.setSelected(true);
                                    FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

                                    // The combo index and SelectedControlOutput follow the file
                                    // text, but the two EXT_PCB variants pass the base output type
                                    // to SettingOutputControl: 0 for analog and 2 for PWM. An
                                    // unknown string leaves the previous control output in place.
                                    output = inputReader.readLine();
                                    if (output.compareTo("PWM") == 0) {
                                        jComboBoxControlOutput.setSelectedIndex(1);
                                        SelectedControlOutput = 1;
                                        SettingOutputControl(SelectedControlOutput);
                                    } else if (output.compareTo("Analog 4-20mA") == 0) {
                                        jComboBoxControlOutput.setSelectedIndex(0);
                                        SelectedControlOutput = 0;
                                        SettingOutputControl(SelectedControlOutput);
                                    } else if (output.compareTo("Stepper motor") == 0) {
                                        jComboBoxControlOutput.setSelectedIndex(2);
                                        SelectedControlOutput = 2;
                                        SettingOutputControl(SelectedControlOutput);
                                    } else if (output.compareTo("Analog & EXT_PCB") == 0) {
                                        jComboBoxControlOutput.setSelectedIndex(3);
                                        SelectedControlOutput = 3;
                                        SettingOutputControl(0);
                                    } else if (output.compareTo("PWM & EXT_PCB") == 0) {
                                        jComboBoxControlOutput.setSelectedIndex(4);
                                        SelectedControlOutput = 4;
                                        SettingOutputControl(2);
                                    }

                                     // Both branches turn on the required-level and P-band
                                     // checkboxes again; only the combo index, the mode flag and
                                     // the fadeoutControl argument differ.
                                     output = inputReader.readLine();
                                     if (output.compareTo("Control") == 0) {
                                        jComboBoxControlLevelMode.setSelectedIndex(0);
                                        SelectedControlLevelMode = true;
                                        fadeoutControl(false);
                                        jSettingRequiredLevelCheckBox.setSelected(true);
                                        SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
                                        jPBandCheckBox.setSelected(true);
                                        PBandSelected=jPBandCheckBox.isSelected();
                                    } else {
                                        jComboBoxControlLevelMode.setSelectedIndex(1);
                                        SelectedControlLevelMode = false;
                                        fadeoutControl(true);
                                        jSettingRequiredLevelCheckBox.setSelected(true);
                                        SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
                                        jPBandCheckBox.setSelected(true);
                                        PBandSelected=jPBandCheckBox.isSelected();
                                    }

                                   // Admin privilege
                                    output=inputReader.readLine();
                                    // The admin block adds five extra lines to the file; when the
                                    // marker is absent those lines are not read, so the
                                    // refrigerant value comes straight after this line.
                                    if(output.compareTo("ADMINSettingsTrue")==0)
                                    {
                                        jControlOutputCheckbox.setSelected(true);
                                        ControlOutputSelected = jControlOutputCheckbox.isSelected();

                                        output=inputReader.readLine();
                                        jTextPaneCOMPosValue.setText(output);
                                        jCOMPosValueCheckbox.setSelected(true);
                                        COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();

                                        output=inputReader.readLine();
                                        jTextPaneCOMNegValue.setText(output);
                                        jCOMNegValueCheckbox.setSelected(true);
                                        COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

                                        output=inputReader.readLine();
                                        // Only "OFF" changes the flag; any other value leaves
                                        // TempCalSeleceted as it was, and nothing sets it true
                                        // here.
                                        if(output.compareTo("OFF") == 0) {
                                            TempCalSeleceted = false;
                                        }

                                        output=inputReader.readLine();
                                        // Any value other than "4-20mA" selects the second output
                                        // range and sets SelectedOutputRange true.
                                        if (output.compareTo("4-20mA") == 0) {
                                            OutputRangeComboBox.setSelectedIndex(0);
                                            SelectedOutputRange = false;
                                            OutputRangeCheckBox.setSelected(true);
                                            OutputRangeSelected = OutputRangeCheckBox.isSelected();
                                        } else {
                                            OutputRangeComboBox.setSelectedIndex(1);
                                            SelectedOutputRange = true;
                                            OutputRangeCheckBox.setSelected(true);
                                            OutputRangeSelected = OutputRangeCheckBox.isSelected();
                                        }

                                        output=inputReader.readLine();
                                        // As with temperature calibration, only "OFF" clears the
                                        // offset calibration flag; other values keep its earlier
                                        // state.
                                        if(output.compareTo("OFF") == 0){
                                            offsetCalibrateFunctionSelected = false;
                                        }
                                    } else{
                                        jControlOutputCheckbox.setSelected(false);
                                        ControlOutputSelected = jControlOutputCheckbox.isSelected();
                                    }

                                    output=inputReader.readLine();
                                    // Both "HFC R1234ZE" and "HFO R1234ZE" select "HFO R1234ZE",
                                    // so either spelling loads. An unknown value leaves the combo,
                                    // the type and the checkbox unchanged.
                                    if (output.compareTo("NH3") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(0);
                                        SelectedRefrigerantType = 0;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (output.compareTo("OIL") == 0) {
                                        comboBoxRefrigerant.setSelectedItem("OIL");
                                        SelectedRefrigerantType = 2;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (output.compareTo("HFC R134a") == 0) {
                                        comboBoxRefrigerant.setSelectedItem("HFC R134a");
                                        SelectedRefrigerantType = 3;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (output.compareTo("HFC R507") == 0) {
                                        comboBoxRefrigerant.setSelectedItem("HFC R507");
                                        SelectedRefrigerantType = 4;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (output.compareTo("HFC R404A") == 0) {
                                        comboBoxRefrigerant.setSelectedItem("HFC R404A");
                                        SelectedRefrigerantType = 5;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (output.compareTo("HFC R407C") == 0) {
                                        comboBoxRefrigerant.setSelectedItem("HFC R407C");
                                        SelectedRefrigerantType = 6;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (output.compareTo("HFC R410A") == 0) {
                                        comboBoxRefrigerant.setSelectedItem("HFC R410A");
                                        SelectedRefrigerantType = 7;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (output.compareTo("HFC R22") == 0) {
                                        comboBoxRefrigerant.setSelectedItem("HFC R22");
                                        SelectedRefrigerantType = 8;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (output.compareTo("HFC R1234ZE") == 0 || output.compareTo("HFO R1234ZE") == 0) {
                                        comboBoxRefrigerant.setSelectedItem("HFO R1234ZE");
                                        SelectedRefrigerantType = 9;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (output.compareTo("HFO R1233ZD") == 0) {
                                        comboBoxRefrigerant.setSelectedItem("HFO R1233ZD");
                                        SelectedRefrigerantType = 10;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    }

                                    output=inputReader.readLine();
                                    textFieldMeasurementLength.setText(output);
                                    checkBoxMeasurementLength.setSelected(true);
                                    MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();

                                    // RampFunctionTextField
                                    output=inputReader.readLine();
                                    RampFunctionTextField.setText(output);
                                    RampFunctionCheckBox.setSelected(true);
                                    RampFunctionSelected = RampFunctionCheckBox.isSelected();

                                    // ValveFiltertextEditField
                                    output=inputReader.readLine();
                                    ValveFiltertextEditField.setText(output);
                                    ValveFilterCheckBox.setSelected(true);
                                    ValveFilterSelected = ValveFilterCheckBox.isSelected();

                                    // ValveFilterClosetextEditField
                                    output=inputReader.readLine();
                                    ValveFilterClosetextEditField.setText(output);
                                    ValveFilterCloseCheckBox.setSelected(true);
                                    ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();

                                    // StandpipeSizecomboBox
                                    output=inputReader.readLine();
                                    // Only exact strings, including the inch mark and the ½
                                    // character, match. The FileReader uses the platform default
                                    // charset, so ½ may not match on every system.
                                    if (output.compareTo("DN25 1\"") == 0) {
                                        StandpipeSizecomboBox.setSelectedIndex(0);
                                        SelectedStandpipeSize = 0;
                                        standpipeSizeCheckBox.setSelected(true);
                                        StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
                                    } else if (output.compareTo("DN32 1½\"") == 0) {
                                        StandpipeSizecomboBox.setSelectedIndex(1);
                                        SelectedStandpipeSize = 1;
                                        standpipeSizeCheckBox.setSelected(true);
                                        StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
                                    } else if (output.compareTo("DN40 1½\"") == 0) {
                                        StandpipeSizecomboBox.setSelectedIndex(2);
                                        SelectedStandpipeSize = 2;
                                        standpipeSizeCheckBox.setSelected(true);
                                        StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
                                    } else if (output.compareTo("DN50 2\"") == 0) {
                                        StandpipeSizecomboBox.setSelectedIndex(3);
                                        SelectedStandpipeSize = 3;
                                        standpipeSizeCheckBox.setSelected(true);
                                        StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
                                    } else if (output.compareTo("DN65 2½\"") == 0) {
                                        StandpipeSizecomboBox.setSelectedIndex(4);
                                        SelectedStandpipeSize = 4;
                                        standpipeSizeCheckBox.setSelected(true);
                                        StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
                                    } else if (output.compareTo("DN80 3\"") == 0) {
                                        StandpipeSizecomboBox.setSelectedIndex(5);
                                        SelectedStandpipeSize = 5;
                                        standpipeSizeCheckBox.setSelected(true);
                                        StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
                                    } else if (output.compareTo("DN100 4\"") == 0) {
                                        StandpipeSizecomboBox.setSelectedIndex(6);
                                        SelectedStandpipeSize = 6;
                                        standpipeSizeCheckBox.setSelected(true);
                                        StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
                                    }

                                    // Offset Length 100%
                                    output=inputReader.readLine();
                                    OffsetTextField.setText(output);
                                    OffsetcheckBox.setSelected(true);
                                    OffsetLength100Seleceted = OffsetcheckBox.isSelected();

                                    //MinimumValveOpeningtextField
                                    output=inputReader.readLine();
                                    MinimumValveOpeningtextField.setText(output);
                                    MinimumValveOpening.setSelected(true);
                                    MinimumValveOpeningSelected = MinimumValveOpening.isSelected();

                                    // MaximumValveOpeningtextField
                                    output=inputReader.readLine();
                                    MaximumValveOpeningtextField.setText(output);
                                    MaximumValveOpening.setSelected(true);
                                    MaximumValveOpeningSelected = MaximumValveOpening.isSelected();

                                    // OffsetMinimumTextField
                                    output=inputReader.readLine();
                                    OffsetMinimumTextField.setText(output);
                                    OffsetMinimumcheckBox.setSelected(true);
                                    OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();

                                    // StepperMotorSteptextField
                                    output=inputReader.readLine();
                                    StepperMotorSteptextField.setText(output);
                                    // The stepper-motor settings are always written into their
                                    // fields, but their checkboxes are selected only when the
                                    // output type is 2; the stepper output with an external PCB
                                    // (4) leaves them cleared.
                                    if(SelectedControlOutput == 2) {
                                        StepperMotorStepCheckBox.setSelected(true);
                                        StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
                                    }else{
                                        StepperMotorStepCheckBox.setSelected(false);
                                        StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
                                    }

                                    // StepperMotorSpeedtextField
                                    output=inputReader.readLine();
                                    StepperMotorSpeedtextField.setText(output);
                                    if(SelectedControlOutput == 2) {
                                        StepperMotorSpeedCheckBox.setSelected(true);
                                        StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
                                    }else{
                                        StepperMotorSpeedCheckBox.setSelected(false);
                                        StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
                                    }

                                    // RMSCurrentComboBox
                                    output=inputReader.readLine();
                                    // The stored value is the combo index itself. A non-numeric
                                    // line throws NumberFormatException, and an index outside the
                                    // combo's range makes setSelectedIndex throw
                                    // IllegalArgumentException; neither is caught here.
                                    int RMScurrentIndex = Integer.parseInt(output,10);
                                    RMSCurrentComboBox.setSelectedIndex(RMScurrentIndex);
                                    if(SelectedControlOutput == 2) {
                                        RMSCurrentCheckBox.setSelected(true);
                                        RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
                                    }else{
                                        RMSCurrentCheckBox.setSelected(false);
                                        RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
                                    }

                                    // HomeRecalTimeEditField
                                    output=inputReader.readLine();
                                    HomeRecalTimeEditField.setText(output);
                                    if(SelectedControlOutput == 2) {
                                        HomeRecalTimeCheckBox.setSelected(true);
                                        HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
                                    }else{
                                        HomeRecalTimeCheckBox.setSelected(false);
                                        HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
                                    }

                                    // StepperMotorHoldingcurrentIndex
                                    output=inputReader.readLine();
                                    // Same rule as the RMS current line: the stored value is a
                                    // combo index, and bad text or an out-of-range index throws.
                                    int StepperMotorHoldingcurrentIndex = Integer.parseInt(output,10);
                                    SteppermoterHoldingCurrentcomboBox.setSelectedIndex(StepperMotorHoldingcurrentIndex);
                                    if(SelectedControlOutput == 2) {
                                        StepperMotorHoldingCurrentCheckBox.setSelected(true);
                                        StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
                                    }else{
                                        StepperMotorHoldingCurrentCheckBox.setSelected(false);
                                        StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
                                    }

                                    // tempOffsetComboBox
                                    output=inputReader.readLine();
                                    // The text must match a combo entry exactly, including the °
                                    // sign, so charset matters as it does for the standpipe sizes.
                                    // The ranges map in order to indexes 0 through 14, and an
                                    // unmatched line leaves the previous selection unchanged.
                                    if (output.compareTo("-60 - -40°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(0);
                                        SelectedtempOffsetRange = 0;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("-40 - -30°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(1);
                                        SelectedtempOffsetRange = 1;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("-30 - -20°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(2);
                                        SelectedtempOffsetRange = 2;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("-20 - -10°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(3);
                                        SelectedtempOffsetRange = 3;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("-10 - 0°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(4);
                                        SelectedtempOffsetRange = 4;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("0 - 10°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(5);
                                        SelectedtempOffsetRange = 5;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("10 - 20°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(6);
                                        SelectedtempOffsetRange = 6;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("20 - 30°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(7);
                                        SelectedtempOffsetRange = 7;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("30 - 40°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(8);
                                        SelectedtempOffsetRange = 8;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("40 - 50°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(9);
                                        SelectedtempOffsetRange = 9;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("50 - 60°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(10);
                                        SelectedtempOffsetRange = 10;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("60 - 70°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(11);
                                        SelectedtempOffsetRange = 11;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("70 - 80°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(12);
                                        SelectedtempOffsetRange = 12;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("80 - 90°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(13);
                                        SelectedtempOffsetRange = 13;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    } else if (output.compareTo("90 - 100°C") == 0) {
                                        tempOffsetComboBox.setSelectedIndex(14);
                                        SelectedtempOffsetRange = 14;
                                        tempOffsetCheckBox.setSelected(true);
                                        tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                                    }

                                    //-- read zero calibration
                                    output=inputReader.readLine();
                                    textFieldZeroCal.setText(output);
                                    // -- read span calibration
                                    output=inputReader.readLine();
                                    textFieldSPANCal.setText(output);


                                    // This is reached only if every line before it read without an
                                    // exception, so the flag and the shown file name mark a
                                    // complete load.
                                    SettingFileLoaded = true;
                                    SettingFileName.setText(file.getName());
                                    // Loading changes only the UI and the fields; the message
                                    // tells the user to save to the sensor on the "Basic settings"
                                    // page for the values to take effect.
                                    JOptionPane.showMessageDialog(null,
                                            "                                         Loading HBLT-Wire Custom setting successfully\n" +
                                                    "Press 'Save to sensor' on 'Basic settings' page to update the sensor configuration",
                                            "Success", JOptionPane.INFORMATION_MESSAGE);
                                }
                                else{
                                    JOptionPane.showMessageDialog(null, "Wrong HBLT-Wire Custom setting file",
                                            "alert", JOptionPane.ERROR_MESSAGE);
                                }
                            } catch (IOException e1) {
                                // Read errors are only printed, so settings applied before the
                                // failure remain and no message is shown to the user.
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
	 * Builds the combo once and returns the same instance on later calls. Any other text than "NC"
	 * or "NO" leaves SelectedAlarmRelayFunction unchanged, but the checkbox is still ticked.
	 */
	private JComboBox<String> getJComboBoxAlarmRelayFunction()
	{
		if (jComboBoxAlarmRelayFunction == null) 
		{

			jComboBoxAlarmRelayFunction = new JComboBox<>();
            jComboBoxAlarmRelayFunction.setBounds(new Rectangle(24, 149, 60, 25));
			jComboBoxAlarmRelayFunction.addItem("NC");
			jComboBoxAlarmRelayFunction.addItem("NO");	
			    
            // A user selection ticks the matching checkbox and clears the loaded-file marker. The
            // listener only reads jAlarmRelayFunctionCheckBox, so that checkbox must already exist
            // before the combo fires.
            jComboBoxAlarmRelayFunction.addActionListener(new ActionListener()
            {
                    @Override
                    public void actionPerformed(ActionEvent e)
                    {
                    	int IsItemSelected = jComboBoxAlarmRelayFunction.getSelectedIndex();  
                    	
                    	// getSelectedIndex returns -1 when nothing is selected. That case is
                    	// skipped so getItemAt is never asked for index -1.
                    	if(IsItemSelected >= 0)
                    	{                    		
                    		String calFunc = jComboBoxAlarmRelayFunction.getItemAt(jComboBoxAlarmRelayFunction.getSelectedIndex()).toString();
                    		
                    		if(calFunc.compareTo("NC") == 0)
                    		{
                    			SelectedAlarmRelayFunction = false;
                    		}
                    		else if(calFunc.compareTo("NO") == 0)
                    		{
                    			SelectedAlarmRelayFunction = true;
                    		}               
    				
                    		jAlarmRelayFunctionCheckBox.setSelected(true);
        		
                    		AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
                        
                    		SettingFileLoaded = false;
                    		SettingFileName.setText("-----------------------");
                    	}
                    }
            } );      
		}
		return jComboBoxAlarmRelayFunction;
	}
	
	private JCheckBox getJAlarmRelayFunctionCheckBox() {

        if (jAlarmRelayFunctionCheckBox == null) {
        	jAlarmRelayFunctionCheckBox = new JCheckBox();
        	jAlarmRelayFunctionCheckBox.setBounds(new Rectangle(135, 154, 20, 20));
        	// A manual untick only updates the flag. It does not touch SettingFileLoaded, so the
        	// file marker stays as it was.
        	jAlarmRelayFunctionCheckBox.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                	
                	AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
                	
                }
            });
        }

        return jAlarmRelayFunctionCheckBox;
    }
	
	private JCheckBox getJControlLevelModeCheckbox() {

        if (jControlLevelModeCheckbox == null) 
        {
        	jControlLevelModeCheckbox = new JCheckBox();
        	jControlLevelModeCheckbox.setBounds(new Rectangle(135, 251, 20, 20));
        	jControlLevelModeCheckbox.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                	
                	ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
                	
                }
            });
        }

        return jControlLevelModeCheckbox;
    }
	
	private JComboBox<String> getJComboBoxControlLevelMode()
	{
		if (jComboBoxControlLevelMode == null) 
		{
			jComboBoxControlLevelMode = new JComboBox<>();
            jComboBoxControlLevelMode.setBounds(new Rectangle(24, 251, 70, 25));
            jComboBoxControlLevelMode.addItem("Control");
            jComboBoxControlLevelMode.addItem("Level");	
            // Preselects "Level". The listener is added afterwards, so this initial choice neither
            // calls fadeoutControl nor ticks the checkbox.
            jComboBoxControlLevelMode.setSelectedIndex(1);
			
            jComboBoxControlLevelMode.addActionListener(new ActionListener()
            {
                    @Override
                    public void actionPerformed(ActionEvent e)
                    {
                    	int IsItemSelected = jComboBoxControlLevelMode.getSelectedIndex(); 
                    	
                    	if(IsItemSelected >= 0)
                    	{ 
                    		String calFunc = jComboBoxControlLevelMode.getItemAt(jComboBoxControlLevelMode.getSelectedIndex()).toString();
                    		
                    		if(calFunc.compareTo("Control") == 0)
                    		{
                    			SelectedControlLevelMode = true;                    			
                    			// fadeoutControl receives the inverse of SelectedControlLevelMode:
                    			// false for Control and true for Level.
                    			fadeoutControl(false);
                    		}
                    		else if(calFunc.compareTo("Level") == 0)
                    		{
                    			SelectedControlLevelMode = false;                    			
                    			fadeoutControl(true);
                    		} 
        				
                    		// This dereferences jControlLevelModeCheckbox and SettingFileName, so
                    		// both must be built before the user can change the mode.
                    		jControlLevelModeCheckbox.setSelected(true);
        		
                    		ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
                        
                    		SettingFileLoaded = false;
                    		SettingFileName.setText("-----------------------");
                    		                   		
                    	}
                    }
            } );      
		}
		return jComboBoxControlLevelMode;
	}
	
	private JTextField getJTextPaneCOMPosValue()
	{
		if (jTextPaneCOMPosValue == null) 
    	{    			
			jTextPaneCOMPosValue = new JTextField();
			jTextPaneCOMPosValue.setBounds(new Rectangle(25, 524, 60, 25));
			// Default text "50". It is set before the document listener is attached, so the
			// default does not tick the checkbox or reset the file marker.
			jTextPaneCOMPosValue.setText("50");
            // All three document events run the same steps: validate, tick the checkbox, record
            // the flag, and mark the file as no longer loaded. A setText that replaces existing
            // text fires a remove and then an insert, so this runs twice. jCOMPosValueCheckbox
            // must exist before the first edit.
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
	
	private JTextField getJTextPaneCOMNegValue()
	{
		if (jTextPaneCOMNegValue == null) 
    	{   			
			jTextPaneCOMNegValue = new JTextField();
			jTextPaneCOMNegValue.setBounds(new Rectangle(190, 524, 60, 25));
			// Default "12" is set before the listener is attached, for the same reason as the
			// positive value field.
			jTextPaneCOMNegValue.setText("12");
			// Same handling as the positive field, but it drives jCOMNegValueCheckbox and
			// COMNegValueSeleceted.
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
	
	private JCheckBox getJCOMPosValueCheckbox() {

        if (jCOMPosValueCheckbox == null) 
        {
        	jCOMPosValueCheckbox = new JCheckBox();
        	jCOMPosValueCheckbox.setBounds(new Rectangle(135, 526, 20, 20));
        	jCOMPosValueCheckbox.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                	
                	COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
                	                	
                }
            });
        }

        return jCOMPosValueCheckbox;
    }
	
	private JCheckBox getJCOMNegValueCheckbox() {

        if (jCOMNegValueCheckbox == null) 
        {
        	jCOMNegValueCheckbox = new JCheckBox();
        	jCOMNegValueCheckbox.setBounds(new Rectangle(316, 526, 20, 20));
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
	 * Deliberately left empty, so bootloader rights change nothing on this panel.
	 */
	@Override
	protected void enableBootloaderRights( boolean bootloadAllowed )
	{
	}
	
	/**
	 * Shows or hides every admin-only widget at once. Each field is dereferenced without a null
	 * check, so this must not be called before all of them are built. Both branches list the same
	 * widgets, so any new admin widget needs to be added to both.
	 */
	@Override
	protected void enableAdministratorRights( boolean select )
	{
    	if( select )
    	{    		   	    		
    		AdministratorRights = true;
    		
    		offsetCalibrateText.setVisible(true);
    		OffsetCalbutton.setVisible(true);
    		COMNegValue.setVisible(true);
    		COMPosValue.setVisible(true);
    		jTextPaneCOMPosValue.setVisible(true);
    		jTextPaneCOMNegValue.setVisible(true);
    		jCOMPosValueCheckbox.setVisible(true);
    		jCOMNegValueCheckbox.setVisible(true);
    		
    		OutputRangeTextLabel.setVisible(true);
    		OutputRangeComboBox.setVisible(true);
    		OutputRangeCheckBox.setVisible(true);
    		
    		SensorIDcomboBox.setVisible(true);
    		SensorIDcheckBox.setVisible(true);
    		sensorIDlabel.setVisible(true);
    		
    		TemperatureCal.setVisible(true);
    		TempCalButton.setVisible(true);
    		jHBLCAdminSettings.setVisible(true);   
    		jHBLCAdminSettingsADV.setVisible(true);   
    		ControlOutput.setVisible(true);
    		jControlOutputCheckbox.setVisible(true);
    		jComboBoxControlOutput.setVisible(true);     		        		    		
    	}
    	else
    	{
    		AdministratorRights = false;
    		
    		offsetCalibrateText.setVisible(false);
    		OffsetCalbutton.setVisible(false);
    		COMNegValue.setVisible(false);
    		COMPosValue.setVisible(false);
    		jTextPaneCOMPosValue.setVisible(false);
    		jTextPaneCOMNegValue.setVisible(false);
    		jCOMPosValueCheckbox.setVisible(false);
    		jCOMNegValueCheckbox.setVisible(false);
    		
    		OutputRangeTextLabel.setVisible(false);
    		OutputRangeComboBox.setVisible(false);
    		OutputRangeCheckBox.setVisible(false);
    		
    		SensorIDcomboBox.setVisible(false);
    		SensorIDcheckBox.setVisible(false);
    		sensorIDlabel.setVisible(false);
    		
    		TemperatureCal.setVisible(false);
    		TempCalButton.setVisible(false);
    		jHBLCAdminSettings.setVisible(false);   
    		jHBLCAdminSettingsADV.setVisible(false);   
    		ControlOutput.setVisible(false);
    		jControlOutputCheckbox.setVisible(false);
    		jComboBoxControlOutput.setVisible(false);    
    	}
	}
	
	@Override
	protected void autoUpdateRights(boolean autoUpdate)
	{
      // Turning auto update on just clears the flag. Turning it off arms a sync request with a
      // countdown of 2; something else consumes countDownForSync.
      if( autoUpdate )
      {
    	  ShowConfigurationSelected = false;
      }
      else
      {
    	  // Request a re-sync of the configuration after a short countdown
    	  ShowConfigurationSelected = true;
    	  countDownForSync = 2;
      }
	}
    
    /**
     * Outer framed "Admin settings:" box. Its bounds, from 18,483 to 524,617, enclose the COM
     * value fields at y 524.
     */
    private JPanel getJHBLCAdminSettings() 
    {
	     if (jHBLCAdminSettings == null) 
	     {
	    	 jHBLCAdminSettings = new JPanel();
	    	 jHBLCAdminSettings.setBounds(new Rectangle(18, 483, 506, 134));
	    	 jHBLCAdminSettings.setLayout(new GridBagLayout());
	         Border etched = BorderFactory.createEtchedBorder();
	         Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
	         jHBLCAdminSettings.setBorder(titled);
	     }
	        return jHBLCAdminSettings;
	 }
    
    /**
     * Inner box at 219,512, size 284x87, with the same title, inside the outer admin box. It
     * covers the negative COM field, which sits at x 190 to 250, only partly.
     */
    private JPanel getJHBLCAdminSettingsADV() {
   	     if (jHBLCAdminSettingsADV == null) {
   	    	 jHBLCAdminSettingsADV = new JPanel();
   	    	 jHBLCAdminSettingsADV.setBounds(new Rectangle(219, 512, 284, 87));
   	    	 jHBLCAdminSettingsADV.setLayout(new GridBagLayout());
   	         Border etched = BorderFactory.createEtchedBorder();
   	         Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
   	         jHBLCAdminSettingsADV.setBorder(titled);
   	     }
   	        return jHBLCAdminSettingsADV;
   	 }  

    public HBLTWireRayen()
    {
        // The base is built for sensor ID 32913, and the parser accepts frames only from that ID.
        super(32913);
        // The value read from the shared manager is overwritten. The tooltip initial delay becomes
        // 350 ms for every Swing component in the process, not just this window.
        int delay = ToolTipManager.sharedInstance().getInitialDelay();
        delay = 350;
        ToolTipManager.sharedInstance().setInitialDelay(delay);
        
        // Tooltips stay visible for 60 seconds.
        int dismissDelay = 60000;
        ToolTipManager.sharedInstance().setDismissDelay(dismissDelay);

        // These inherited fields are reset before the callback is built and before initialize()
        // runs. That way a new window starts with the parser in WAIT_STX, the counters at zero and
        // missingResponse at its default.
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
        FadeoutSendButtonOffsetAdjInput = false;
        FadeoutSendButtonControlOutput = false;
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
        gOutputStreamFailNumber = 2;
        SelectedZoomFactor = 1;
        unknownFailCounter = 0;
        gUnknownSensorFailCounter_c = 2;
        gDefaultMissingResponse_c = 2;
        missingResponse = gDefaultMissingResponse_c;
        SensorIDInitial_c = 1;
        WAIT_STX = 0x00;
        GET_SENSOR_ID = 0x01;
        GET_PAYLOAD_LENGHT = 0x02;
        GET_DATA = 0x03;
        VALIDATE_CHECKSUM = 0x04;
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
        textRefrigerant = null;
        TextMeasurementLength = null;
        MeasuringPiperSize = null;
        OffsetLength = null;
        OffsetLengthMinimum = null;
        workingtemplabel = null;
        NotForThisSensorCounter = 0;
        AdministratorRights = false;

        // UART frame parser: STX, 2-byte sensor ID, payload length, payload, 16-bit checksum
        Callback      =  new UartCallbackInterface() {
        
     public void update(byte[] readBuffer, int length) 
     { 
         int readBufIndex = 0;
         
            
            // If length is zero, nothing is read and no timer is rearmed.
            while(length != 0)

            {
                // Every received byte cancels timer7 and rearms it through TimerToDo(50, 7), so
                // the timer only runs out while the line is silent. This happens before the state
                // switch, so it covers noise bytes skipped in WAIT_STX too.
                timer7.cancel();
                TimerToDo(50, 7);

                length--;

 
                switch(RecieveMsgState)
                {
                        // The state numbers 0 to 4 match WAIT_STX to VALIDATE_CHECKSUM as set
                        // above. Bytes other than STX (2) are skipped while waiting, and the
                        // per-frame counters and checksum are reset on each STX.
                        case 0:              if(readBuffer[readBufIndex] == 2)
                                             {
                                                 
                                                 RecieveMsgState = GET_SENSOR_ID;
                                                 payloadUartLenght = 0;
                                                 dataCounter = 0;
                                                 sensorIDCount = SensorIDInitial_c;
                                                 sensorID = 0;
                                                 checkSum = 0;
                                                 
                                             }
                                             break;
                        // The two sensor ID bytes arrive low byte first. With SensorIDInitial_c at
                        // 1, the first byte takes the branch where the count is non-zero, and the
                        // second byte takes the else branch. For example, 0x91 then 0x80 gives
                        // 0x8091 = 32913.
                        case 1:              int tempSens;                
                                             // Java bytes are signed, so adding 256 to a negative
                                             // value gives 0..255. For example, -1 becomes 255.
                                             if(readBuffer[readBufIndex] < 0)
                                                 {
                                                  int temp = 256 + readBuffer[readBufIndex];
                                                  // Each frame byte counts as its 0..255 value XORed
                                                  // with 0xFFFF, then the sum is cut to 16 bits. For
                                                  // example, byte 0x05 adds 0xFFFA.
                                                  checkSum += (temp ^ 0xFFFF);
                                                 }
                                             else
                                                 {
                                                  checkSum += (readBuffer[readBufIndex] ^ 0xFFFF);
                                                 }
                                             checkSum = checkSum & 0xffff;
                                             
                                             tempSens = readBuffer[readBufIndex];
                                             if((sensorIDCount--) != 0)
                                             {

                                              if(tempSens < 0)
                                                 {
                                                  sensorID = 256 + tempSens;
                                                 }
                                             else
                                                 {
                                                  sensorID = tempSens;
                                                 }
                                             }
                                             else
                                             {
                                              if(tempSens < 0)
                                                 {
                                                  sensorID += ((256 + tempSens) << 8); 
                                                 }
                                             else
                                                 {
                                                  sensorID += (tempSens << 8); 
                                                 }

                                              sensorIDCount = SensorIDInitial_c;

                                              
                                              RecieveMsgState = GET_PAYLOAD_LENGHT;    
                                             }
                                             break;
                        case 2: 
                          
                                                         
                                             if(readBuffer[readBufIndex] < 0)
                                                 {
                                                  int temp = 256 + readBuffer[readBufIndex];
                                                  checkSum += (temp ^ 0xFFFF);
                                                 }
                                             else
                                                 {
                                                  checkSum += (readBuffer[readBufIndex] ^ 0xFFFF);
                                                 }
                                             checkSum = checkSum & 0xffff;

                                             // The length is read unsigned, 0..255, so a negative
                                             // byte cannot turn into a negative count.
                                             payloadUartLenght = readBuffer[readBufIndex] & 0xFF; 

                                             RecieveMsgState = GET_DATA;
                                             break;
                        case 3:              
                                             // This guard rejects lengths that would write past
                                             // payloadData. The check leaves room for the extra
                                             // byte stored at dataCounter once the count reaches
                                             // zero. An oversized length resets the parser, and
                                             // the rest of the frame is then ignored until the
                                             // next STX.
                                             if(payloadUartLenght < (payloadData.length-2))
                                             {
                                                 // The length byte counts only the checksummed
                                                 // payload bytes. Once the count is used up, the next
                                                 // byte is the checksum low byte, so it is stored
                                                 // unsummed at dataCounter.
                                                 if((payloadUartLenght--) != 0)
                                                {

                                                 if(readBuffer[readBufIndex] < 0)
                                                 {
                                                  int temp = 256 + readBuffer[readBufIndex];
                                                  checkSum += (temp ^ 0xFFFF);
                                                 }
                                                else
                                                 {
                                                  checkSum += (readBuffer[readBufIndex] ^ 0xFFFF);
                                                 }
                                                checkSum = checkSum & 0xffff;

                                               payloadData[dataCounter++] = readBuffer[readBufIndex];
                                             } 
                                             else
                                             {
                                              payloadData[dataCounter] = readBuffer[readBufIndex];
                                              RecieveMsgState = VALIDATE_CHECKSUM;

                                   
                                             }
                                             }
                                             else
                                                 {
                                                  
                                                  resetUartStateMachine();
                                             
                                                 }
                                             break;
                        case 4:              
                                             int receivedChecksum = 0;
                                             // The received checksum is 16 bits, low byte first.
                                             // The low byte sits at payloadData[dataCounter] and
                                             // the high byte is the current input byte.
                                             if(payloadData[dataCounter] < 0)
                                                {
                                                 int temp = payloadData[dataCounter];
                                                 temp = 256 + temp;
                                                 receivedChecksum = temp;
                                                }
                                             else
                                                {
                                                 receivedChecksum = payloadData[dataCounter];
                                                }


                                             if(readBuffer[readBufIndex] < 0)
                                                 {
                                                  int temp = readBuffer[readBufIndex]; 
                                                  temp = 256 + temp;

                                                   receivedChecksum += (temp << 8);
                                                 }
                                             else
                                                 {
                                                   receivedChecksum += (readBuffer[readBufIndex] << 8);
                                                 }           
                                             

                                             // When the checksum does not match, the frame is
                                             // dropped with no reply. The payload is still cleared
                                             // and the parser is reset below.
                                             if(checkSum == receivedChecksum)
                                             {
                                                 connectedSensorID  = sensorID; 
                                                
                                                 timer7.cancel(); 
                                                 // Only frames from ID 32913, the same ID passed to
                                                 // the base constructor, update the settings. A valid
                                                 // frame from any other ID closes the window.
                                                 if(sensorID == 32913)
                                                 {

                                                   UpdateSettings();

                                                 }  
                                                 
                                                 else
                                                 {
                                                  closeFrame();
                                                 }
                                            }
                                             
                                             // This wipes the whole 300-entry buffer after every
                                             // complete frame, matched or not, so leftover bytes
                                             // never carry into the next frame.
                                             for(int x=0;x<300;x++)
                                             {
                                              payloadData[x] = 0;
                                             }
                                             
                                             resetUartStateMachine();
                                             
                                             break;
                    // Any state outside 0..4 falls back to waiting for STX.
                    default:  RecieveMsgState = WAIT_STX;
                    break;          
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
        UpdateSucces2 = null;
        jAlarmRelayFunctionCheckBox = null;
        ControlLevelMode = null;
        jControlLevelModeCheckbox = null;
        jComboBoxControlLevelMode = null;
        jTextPaneCOMPosValue = null;
        jTextPaneCOMNegValue = null;
        jCOMPosValueCheckbox = null;
        jCOMNegValueCheckbox = null;
        COMPosValue = null;
        COMNegValue = null;
        jHBLCAdminSettings = null;
        jHBLCAdminSettingsADV = null;
        TemperatureCal = null;
        // initialize() must come last, because it builds the content pane that the nulled
        // component fields are filled from.
        initialize();
    }
    
    
    
    
   
    /**
     * This builds and centres the fixed-size window, then asks for a password before the tool can
     * be used.
     */
    public void initialize()
    {
         
        this.setSize(805, 721);
        this.setContentPane(getJContentPane());
        this.setTitle("NORDVIK HBLT-Wire Tool - Level sensor");
        this.setResizable(false);
        
       Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
       int w = this.getSize().width;
       int h = this.getSize().height;
       // Centring on the screen, for example 805x721 on 1920x1080, gives x = 557 and y = 179, with
       // integer division.
       int x = (dim.width-w)/2;
       int y = (dim.height-h)/2;
       this.setLocation(x, y);
        
        // Administrator controls start disabled for every session.
        enableAdministratorRights(false);
        
       // The button's background can only be read after getContentPane() has created it.
       // DefaultColor is used to restore the colour later.
       DefaultColor = btnShowCurrentConf.getBackground();
       
       fadeoutControl(true);
        
      
       String choice = (String) JOptionPane.showInputDialog(null,
    "Enter Password", "Password", JOptionPane.PLAIN_MESSAGE, null, null, null);
       
          // Pressing Cancel or closing the dialog returns null and ends the process.
          if(choice == null)
                   {
                     System.exit(0);//exit
                   }
                else if((choice != null) && (!choice.equals("<CUSTOMER_PASSWORD>")))
                    {
                      // The process exits only when the entry matches neither of the two accepted
                      // strings. A match on either one lets the window stay open.
                      if((choice != null) && (!choice.equals("<ADMIN_PASSWORD>")))
                      {
                       System.exit(0);//exit
                      }
                    }
       
  
        
    }

	
	/**
	 * true disables the regulation controls (level, P-band, filters, ramp, min/max opening) and
	 * false enables them again. Labels are switched too, so they grey out along with their fields.
	 */
	private void fadeoutControl(boolean select)
	{

		if (select)
		{
			jTextPaneSettingRequiredLevel.setEnabled(false);
			jSettingRequiredLevelCheckBox.setEnabled(false);
			SettingRequiredLevel.setEnabled(false);			
			jTextPanePBand.setEnabled(false);
			jPBandCheckBox.setEnabled(false);
			PBand.setEnabled(false);
			ValveOpeningFilterlabel.setEnabled(false);
			ValveFiltertextEditField.setEnabled(false);
			ValveFilterCheckBox.setEnabled(false);
 			RampFunctionText.setEnabled(false);
			RampFunctionTextField.setEnabled(false);
			RampFunctionCheckBox.setEnabled(false);
			ValveClosingFilterlabel.setEnabled(false);
			ValveFilterClosetextEditField.setEnabled(false);
			ValveFilterCloseCheckBox.setEnabled(false);
			MinimumValveOpeninglabel.setEnabled(false);
			MinimumValveOpeningtextField.setEnabled(false);
			MinimumValveOpening.setEnabled(false);
			MaximumValveOpeninglabel.setEnabled(false);
			MaximumValveOpeningtextField.setEnabled(false);
			MaximumValveOpening.setEnabled(false);
			
		}
		else
		{
			jTextPaneSettingRequiredLevel.setEnabled(true);
			jSettingRequiredLevelCheckBox.setEnabled(true);
			SettingRequiredLevel.setEnabled(true);			
			jTextPanePBand.setEnabled(true);
			jPBandCheckBox.setEnabled(true);
			PBand.setEnabled(true);
			ValveOpeningFilterlabel.setEnabled(true);
			ValveFiltertextEditField.setEnabled(true);
			ValveFilterCheckBox.setEnabled(true);
			RampFunctionText.setEnabled(true);
			RampFunctionTextField.setEnabled(true);
			RampFunctionCheckBox.setEnabled(true);
			ValveClosingFilterlabel.setEnabled(true);
			ValveFilterClosetextEditField.setEnabled(true);
			ValveFilterCloseCheckBox.setEnabled(true);
			MinimumValveOpeninglabel.setEnabled(true);
			MinimumValveOpeningtextField.setEnabled(true);
			MinimumValveOpening.setEnabled(true);
			MaximumValveOpeninglabel.setEnabled(true);
			MaximumValveOpeningtextField.setEnabled(true);
			MaximumValveOpening.setEnabled(true);
 		 
		}
		
	}


	/**
	 * Getters build the component lazily on first call and return the same instance afterwards.
	 * Listeners capture the field, so they act on that single instance.
	 */
	private JButton getBtnShowCurrentConf() {
		if (btnShowCurrentConf == null) {
			btnShowCurrentConf = new JButton();
			btnShowCurrentConf.setText("Show sensor settings");
			btnShowCurrentConf.setBounds(new Rectangle(257, 40, 192, 23));
			btnShowCurrentConf.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					btnShowCurrentConf.setBackground(Graphics.GREEN_DARK);
					// The click only sets flags and the colour. Whatever reads
					// ShowConfigurationSelected does the work, and clearing SettingFileLoaded
					// means the shown values no longer count as coming from a file.
					ShowConfigurationSelected = true;
					SettingFileLoaded= false;
 				}
			});
		}
		return btnShowCurrentConf;
	}
	
	/**
	 * Output modes 0, 1, 3 and 4 hide all stepper-motor and current controls, and only mode 2
	 * shows them. Any other value leaves visibility unchanged.
	 */
	private void SettingOutputControl(int output)
	{
		switch (output)
		{
 			// Cases 0/3 and 1/4 currently do the same thing and are kept apart only as separate
 			// branches.
 			case 0:
 			case 3:
 			{ 
 				StepperMotorStepText.setVisible(false);
				StepperMotorSteptextField.setVisible(false);
				StepperMotorStepCheckBox.setVisible(false);
				StepperMotorSpeedText.setVisible(false);
				StepperMotorSpeedtextField.setVisible(false);
				StepperMotorSpeedCheckBox.setVisible(false); 

				RMSCurrentText.setVisible(false);
				RMSCurrentComboBox.setVisible(false);
				RMSCurrentCheckBox.setVisible(false);

				HomeRecalTimeText.setVisible(false);
				HomeRecalTimeEditField.setVisible(false);
				HomeRecalTimeCheckBox.setVisible(false); 
									
				StepperMotorHoldingCurrentText.setVisible(false);
				StepperMotorHoldingCurrentCheckBox.setVisible(false);
				SteppermoterHoldingCurrentcomboBox.setVisible(false);

				
				break;
			}
 			case 1:
 			case 4:
 			{
 				StepperMotorStepText.setVisible(false);
				StepperMotorSteptextField.setVisible(false);
				StepperMotorStepCheckBox.setVisible(false);
				StepperMotorSpeedText.setVisible(false);
				StepperMotorSpeedtextField.setVisible(false);
				StepperMotorSpeedCheckBox.setVisible(false); 

				RMSCurrentText.setVisible(false);
				RMSCurrentComboBox.setVisible(false);
				RMSCurrentCheckBox.setVisible(false);

				HomeRecalTimeText.setVisible(false);
				HomeRecalTimeEditField.setVisible(false);
				HomeRecalTimeCheckBox.setVisible(false); 
									
				StepperMotorHoldingCurrentText.setVisible(false);
				StepperMotorHoldingCurrentCheckBox.setVisible(false);
				SteppermoterHoldingCurrentcomboBox.setVisible(false);
 			
				break;
			}
 			case 2:
 			{
 				StepperMotorStepText.setVisible(true);
				StepperMotorSteptextField.setVisible(true);
				StepperMotorStepCheckBox.setVisible(true);
				StepperMotorSpeedText.setVisible(true);
				StepperMotorSpeedtextField.setVisible(true);
				StepperMotorSpeedCheckBox.setVisible(true); 

				RMSCurrentText.setVisible(true);
				RMSCurrentComboBox.setVisible(true);
				RMSCurrentCheckBox.setVisible(true);

				HomeRecalTimeText.setVisible(true);
				HomeRecalTimeEditField.setVisible(true);
				HomeRecalTimeCheckBox.setVisible(true); 
									
				StepperMotorHoldingCurrentText.setVisible(true);
				StepperMotorHoldingCurrentCheckBox.setVisible(true);
				SteppermoterHoldingCurrentcomboBox.setVisible(true);
 			 
				break;
			}
		}	
	}
	
 
	private JCheckBox getStepperMotorStepCheckBox() {
		if (StepperMotorStepCheckBox == null) {
			StepperMotorStepCheckBox = new JCheckBox();
			StepperMotorStepCheckBox.setVisible(false);
			StepperMotorStepCheckBox.setBounds(new Rectangle(135, 456, 20, 20));
			// The second setBounds replaces the first, so (468, 51) is the position that takes
			// effect.
			StepperMotorStepCheckBox.setBounds(468, 51, 20, 20);
			StepperMotorStepCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					// The flag mirrors the check box so other code can read the selection without
					// touching Swing components.
					StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
				}
			});
		}
		return StepperMotorStepCheckBox;

	}

	private JLabel getStepperMotorStepText() {
		if (StepperMotorStepText == null) {
			StepperMotorStepText = new JLabel();
			StepperMotorStepText.setVisible(false); 
			StepperMotorStepText.setText("Stepper motor step:");
			StepperMotorStepText.setBounds(new Rectangle(358, 29, 122, 15));
		}
		return StepperMotorStepText;
	}

	private JLabel getStepperMotorSpeedText() {
		if (StepperMotorSpeedText == null) {
			StepperMotorSpeedText = new JLabel();
			StepperMotorSpeedText.setVisible(false); 
			StepperMotorSpeedText.setText("Stepper motor speed in mS:");
			StepperMotorSpeedText.setBounds(new Rectangle(225, 387, 135, 15));
			// The later setBounds wins; the label ends up at (358, 79) with width 167.
			StepperMotorSpeedText.setBounds(358, 79, 167, 15);
		}
		return StepperMotorSpeedText;
	}

	private JCheckBox getStepperMotorSpeedCheckBox() {
		if (StepperMotorSpeedCheckBox == null) {
			StepperMotorSpeedCheckBox = new JCheckBox();
			StepperMotorSpeedCheckBox.setBounds(new Rectangle(468, 101, 20, 20));
			StepperMotorSpeedCheckBox.setVisible(false); 
			StepperMotorSpeedCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();

 				}
			});
		}
		return StepperMotorSpeedCheckBox;
	}

	private JTextField getStepperMotorSteptextField() {
		if (StepperMotorSteptextField == null) {
			StepperMotorSteptextField = new JTextField();
			// setText runs before the listener is attached, so the default "480" does not tick the
			// check box or clear the file name.
			StepperMotorSteptextField.setText("480");
			StepperMotorSteptextField.setVisible(false);
			StepperMotorSteptextField.setBounds(new Rectangle(358, 49, 60, 25));
			// All three document events run the same steps: validate, tick the check box and mark
			// the setting file as no longer matching. Setting text in code also fires these
			// events, and so do the Step text field getter and its listener fields.
			StepperMotorSteptextField.getDocument().addDocumentListener(new DocumentListener()
			{

				public void changedUpdate(DocumentEvent e) {

					ValidateVariable();
					StepperMotorStepCheckBox.setSelected(true);
					StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
					SettingFileLoaded = false;
					// Each listener uses SettingFileName, so the label must be created before the
					// user can edit this field, or this line throws NullPointerException.
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {

					ValidateVariable();
					StepperMotorStepCheckBox.setSelected(true);
					StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");

				}
				public void insertUpdate(DocumentEvent e) {

					ValidateVariable();
					StepperMotorStepCheckBox.setSelected(true);
					StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
					
				}
			});
		}
		return StepperMotorSteptextField;
	}


	private JTextField getStepperMotorSpeedtextField() {
		if (StepperMotorSpeedtextField == null) {
			StepperMotorSpeedtextField = new JTextField();
			// The default "20" is set before the listener exists, for the same reason as the step
			// field.
			StepperMotorSpeedtextField.setText("20");
			StepperMotorSpeedtextField.setVisible(false);
			StepperMotorSpeedtextField.setBounds(new Rectangle(358, 99, 60, 25));
			StepperMotorSpeedtextField.getDocument().addDocumentListener(new DocumentListener() {

				public void changedUpdate(DocumentEvent e) {

					ValidateVariable();
					StepperMotorSpeedCheckBox.setSelected(true);
					StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");

				}
				public void removeUpdate(DocumentEvent e) {

					ValidateVariable();
					StepperMotorSpeedCheckBox.setSelected(true);
					StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");

				}
				public void insertUpdate(DocumentEvent e) {

					ValidateVariable();
					StepperMotorSpeedCheckBox.setSelected(true);
					StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");

				}
			});
		}
		return StepperMotorSpeedtextField;
	}


	private JLabel getSettingFileNameText() {
		if (SettingFileNameText == null) {
			SettingFileNameText = new JLabel();
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setText("Setting file loaded:");
			SettingFileNameText.setBounds(new Rectangle(588, 584, 165, 15));
 		}
		return SettingFileNameText;
	}

	private JComboBox<String> getRMSCurrentComboBox() {
		if (RMSCurrentComboBox == null) {
			RMSCurrentComboBox  = new JComboBox<String>(); 	
 			RMSCurrentComboBox.setBounds(new Rectangle(358, 199, 79, 25));
 			// The item order is the index scale: index n is n * 50 mA, so 7 is "350 mA". Inserting
 			// or reordering items shifts every stored index.
 			RMSCurrentComboBox.addItem("0 mA");
 			RMSCurrentComboBox.addItem("50 mA");
 			RMSCurrentComboBox.addItem("100 mA");
 			RMSCurrentComboBox.addItem("150 mA");
 			RMSCurrentComboBox.addItem("200 mA");
 			RMSCurrentComboBox.addItem("250 mA");
 			RMSCurrentComboBox.addItem("300 mA");
 			RMSCurrentComboBox.addItem("350 mA");
 			RMSCurrentComboBox.addItem("400 mA");
 			RMSCurrentComboBox.addItem("450 mA");
 			RMSCurrentComboBox.addItem("500 mA");
 			RMSCurrentComboBox.addItem("550 mA");
 			RMSCurrentComboBox.addItem("600 mA");
 			RMSCurrentComboBox.addItem("650 mA");
 			RMSCurrentComboBox.addItem("700 mA");
 			RMSCurrentComboBox.addItem("750 mA"); 
 			RMSCurrentComboBox.addItem("800 mA");
 			RMSCurrentComboBox.addItem("850 mA");

 			RMSCurrentComboBox.setVisible(false);
			
			// setSelectedIndex needs a value from 0 to 17 (18 items), or Swing throws
			// IllegalArgumentException. It runs before the listener is added, so the initial
			// selection does not tick the check box or clear the loaded-file state.
			RMSCurrentComboBox.setSelectedIndex(SelectedRMSCurrentValue);
						
			RMSCurrentComboBox.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{  
					// getSelectedIndex returns -1 when nothing is selected, so the guard skips the
					// update in that case.
					int IsItemSelected = RMSCurrentComboBox.getSelectedIndex();
					if (IsItemSelected>=0)
					{
						// The index is recovered from the item text rather than used directly, so
						// each label here must match an addItem string exactly. A label with no
						// match leaves SelectedRMSCurrentValue unchanged but still marks the
						// setting selected below.
						String calFunc = RMSCurrentComboBox.getItemAt(RMSCurrentComboBox.getSelectedIndex()).toString();
						
						if (calFunc.compareTo("0 mA")==0 )
						{
							SelectedRMSCurrentValue = 0;
						}
						else if (calFunc.compareTo("50 mA")==0)
						{
							SelectedRMSCurrentValue = 1;
						}
						else if (calFunc.compareTo("100 mA")==0)
						{
							SelectedRMSCurrentValue = 2;
						}
						else if (calFunc.compareTo("150 mA")==0)
						{
							SelectedRMSCurrentValue = 3;
						}
						else if (calFunc.compareTo("200 mA")==0)
						{
							SelectedRMSCurrentValue = 4;
						}

						else if (calFunc.compareTo("250 mA")==0)
						{
							SelectedRMSCurrentValue = 5;
						}
						else if (calFunc.compareTo("300 mA")==0)
						{
							SelectedRMSCurrentValue = 6;
						}
						else if (calFunc.compareTo("350 mA")==0)
						{
							SelectedRMSCurrentValue = 7;
						}
						else if (calFunc.compareTo("400 mA")==0)
						{
							SelectedRMSCurrentValue = 8;
						}
						else if (calFunc.compareTo("450 mA")==0)
						{
							SelectedRMSCurrentValue = 9;
						}
						else if (calFunc.compareTo("500 mA")==0)
						{
							SelectedRMSCurrentValue = 10;
						}
						else if (calFunc.compareTo("550 mA")==0)
						{
							SelectedRMSCurrentValue = 11;
						}
						else if (calFunc.compareTo("600 mA")==0)
						{
							SelectedRMSCurrentValue = 12;
						}
						else if (calFunc.compareTo("650 mA")==0)
						{
							SelectedRMSCurrentValue = 13;
						}
						else if (calFunc.compareTo("700 mA")==0)
						{
							SelectedRMSCurrentValue = 14;
						}
						else if (calFunc.compareTo("750 mA")==0)
						{
							SelectedRMSCurrentValue = 15;
						}
						else if (calFunc.compareTo("800 mA")==0)
						{
							SelectedRMSCurrentValue = 16;
						}
						else if (calFunc.compareTo("850 mA")==0)
						{
							SelectedRMSCurrentValue = 17;
						}

						// Any change of selection ticks the check box and clears the loaded-file
						// marker, because the value now differs from the setting file.
						RMSCurrentCheckBox.setSelected(true);
						RMSCurrentSelected= RMSCurrentCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");

					}
				}
			});
		}

		return RMSCurrentComboBox;
	}

	private JCheckBox getRMSCurrentCheckBox() {
		if (RMSCurrentCheckBox == null) {
			RMSCurrentCheckBox = new JCheckBox();
			RMSCurrentCheckBox.setBounds(new Rectangle(468, 201, 20, 20));
			RMSCurrentCheckBox.setVisible(false); 
			RMSCurrentCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					// Unticking here only clears the flag. The chosen RMS index stays as it is.
					RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
 				}
			});
		}
		return RMSCurrentCheckBox;

	}
    /**
     * The recal-time label, field and checkbox all start hidden, and other code has to make them
     * visible.
     */
    private JLabel getHomeRecalTimeText() {
        if (HomeRecalTimeText == null) {
            HomeRecalTimeText = new JLabel();
            HomeRecalTimeText.setText("Home recal. time in hours:");
            HomeRecalTimeText.setBounds(new Rectangle(358, 129, 167, 15));
            HomeRecalTimeText.setVisible(false);
        }
        return HomeRecalTimeText;
    }
    /**
     * This method initializes HomeRecalTimeEditField	
     * 	
     * @return javax.swing.JTextField	
     */
    private JTextField getHomeRecalTimeEditField() {
        if (HomeRecalTimeEditField == null) {
            HomeRecalTimeEditField = new JTextField();
            // The field starts at 24. The text is set before the listener is attached, so this
            // initial value does not tick the checkbox or clear the file marker.
            HomeRecalTimeEditField.setText("24");
            HomeRecalTimeEditField.setBounds(new Rectangle(358, 149, 60, 25));
            HomeRecalTimeEditField.setVisible(false);
            HomeRecalTimeEditField.getDocument().addDocumentListener(new DocumentListener() 
            {
				// Every kind of document change, whether insert, remove or attribute change, runs
				// the same steps. Any edit to the recal time therefore revalidates the input,
				// ticks its checkbox and marks the loaded settings file as stale.
				@Override
				public void changedUpdate(DocumentEvent e) 
				{
					// Validation runs before the checkbox is ticked, and it runs on every
					// keystroke, so a partly typed value is checked as well.
					ValidateVariable();
	        		// HomeRecalTimeCheckBox must already exist before the first edit; this
	        		// listener assumes it has been created.
	        		HomeRecalTimeCheckBox.setSelected(true);
	        		HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
	        		SettingFileLoaded = false;
	        		SettingFileName.setText("-----------------------");
				}

				@Override
				public void removeUpdate(DocumentEvent e) 
				{
					ValidateVariable();
	        		HomeRecalTimeCheckBox.setSelected(true);
	        		HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
	        		SettingFileLoaded = false;
	        		SettingFileName.setText("-----------------------");
				}

				@Override
				public void insertUpdate(DocumentEvent e) 
				{
					ValidateVariable();
	        		HomeRecalTimeCheckBox.setSelected(true);
	        		HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
	        		SettingFileLoaded = false;
	        		SettingFileName.setText("-----------------------");
				}
            });
        }
        return HomeRecalTimeEditField;
    }
    /**
     * This method initializes HomeRecalTimeCheckBox	
     * 	
     * @return javax.swing.JCheckBox	
     */
    private JCheckBox getHomeRecalTimeCheckBox() {
        if (HomeRecalTimeCheckBox == null) {
            HomeRecalTimeCheckBox = new JCheckBox();
            HomeRecalTimeCheckBox.setBounds(new Rectangle(468, 151, 20, 20));
            HomeRecalTimeCheckBox.setVisible(false);
            HomeRecalTimeCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                	// A manual click only updates the flag; it does not revalidate the value or
                	// change the loaded-file state.
                	HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
                }
            });
        }
        return HomeRecalTimeCheckBox;
    }
    /**
     * This method initializes SettingFileName	
     * 	
     * @return javax.swing.JLabel	
     */
    private JLabel getSettingFileName() {
        // The placeholder text shown here is replaced elsewhere when a settings file is loaded,
        // and is reset to the dashes whenever any setting is edited.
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
     * @return javax.swing.JComboBox<String>	
     */
    private JComboBox<String> getOutputRangeComboBox() {
        // The item texts are compared as literal strings in the listener below. If an item is
        // renamed, the text compared in the listener must be changed to match.
        if (OutputRangeComboBox == null) {
        	OutputRangeComboBox = new JComboBox<String>();
        	OutputRangeComboBox.addItem("4-20mA");
        	OutputRangeComboBox.addItem("0-20mA");
        	OutputRangeComboBox.setVisible(false);
        	OutputRangeComboBox.setBounds(new Rectangle(371, 524, 106, 25));
        	OutputRangeComboBox.addActionListener(new ActionListener() {
        		public void actionPerformed(ActionEvent e) 
                {
        			// With no item chosen, the index is -1; the change is then ignored, and
        			// neither the range flag nor the loaded-file state is touched.
        			int IsItemSelected = -1;
        			IsItemSelected = OutputRangeComboBox.getSelectedIndex();
        			if(IsItemSelected >=0)
        			{
        				//get the selected item
        				String calFunc = OutputRangeComboBox.getItemAt(OutputRangeComboBox.getSelectedIndex()).toString();
        				
        				// "4-20mA" maps to false and "0-20mA" maps to true. Any other text leaves
        				// SelectedOutputRange unchanged but still marks the output range as
        				// selected for sending.
        				if (calFunc.compareTo("4-20mA") == 0)
    					{
        					SelectedOutputRange = false;
    					}
        				else if (calFunc.compareTo("0-20mA") == 0)
    					{
        					SelectedOutputRange = true;
    					}
        				// Picking a range ticks its checkbox so the new value is included in the
        				// next send. It also clears the loaded-file marker, because the settings
        				// on screen no longer match the file.
        				OutputRangeCheckBox.setSelected(true);
        				OutputRangeSelected = OutputRangeCheckBox.isSelected();
        				SettingFileLoaded = false;
        				// The dash string is the "no file" placeholder, the same text that
        				// getSettingFileName starts with.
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
        if (OutputRangeCheckBox == null) {
        	OutputRangeCheckBox = new JCheckBox();
        	OutputRangeCheckBox.setBounds(new Rectangle(481, 526, 20, 20));
        	OutputRangeCheckBox.setVisible(false);
        	OutputRangeCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                	// As with the other checkboxes, a manual toggle only mirrors the box state
                	// into its send flag.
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
        if (label_8 == null) {
        	label_8 = new JLabel();
        	label_8.setText("0 %");
        	label_8.setBounds(new Rectangle(20, 233, 164, 15));
        	// The two-argument setBounds call overrides the Rectangle set just above, so only the
        	// second position takes effect.
        	label_8.setBounds(20, 414, 66, 15);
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
        	label_9.setText("100 %");
        	label_9.setBounds(new Rectangle(20, 233, 164, 15));
        	label_9.setBounds(514, 414, 75, 15);
        }
        return label_9;
    }
    /**
     * This method initializes SendAllDataCheckBox	
     * 	
     * @return javax.swing.JCheckBox	
     */
    private JCheckBox getSendAllDataCheckBox() {
        if (SendAllDataCheckBox == null) {
        	SendAllDataCheckBox = new JCheckBox();
        	SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
        	// The second setBounds call wins, so the checkbox is placed at 588,549.
        	SendAllDataCheckBox.setBounds(588, 549, 20, 20);
        	SendAllDataCheckBox.addActionListener(new ActionListener() 
            {
                public void actionPerformed(ActionEvent e) 
                {
                	// Ticking or unticking "Select all data" forces every per-setting checkbox to
                	// the same state and copies each box's state into its matching flag, so the
                	// flags always agree with what is shown.
                	if(SendAllDataCheckBox.isSelected())
                	{
                		// Every checkbox used here must be created before this listener fires.
                		// Otherwise the first null box throws, and the boxes before it are left
                		// changed while the ones after it are not.
                		jSettingRequiredLevelCheckBox.setSelected(true);
                		SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
                		jPBandCheckBox.setSelected(true);
                		PBandSelected = jPBandCheckBox.isSelected();
                		jAlarmSettingCheckBox.setSelected(true);
                		AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
                		jAlarmDelayCheckBox.setSelected(true);
                		AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
                		jAlarmRelayFunctionCheckBox.setSelected(true);
                		AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
                		jFilterFunctionConstantCheckBox.setSelected(true);
                		FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
                		jControlLevelModeCheckbox.setSelected(true);
                		ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
                		jControlOutputCheckbox.setSelected(true);
                		ControlOutputSelected = jControlOutputCheckbox.isSelected();
                		StepperMotorStepCheckBox.setSelected(true);
                		StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
                		StepperMotorSpeedCheckBox.setSelected(true);
                		StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
                		RMSCurrentCheckBox.setSelected(true);
                		RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
                		HomeRecalTimeCheckBox.setSelected(true);
                		HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
                		StepperMotorHoldingCurrentCheckBox.setSelected(true);
                		StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
                		RampFunctionCheckBox.setSelected(true);
                		RampFunctionSelected = RampFunctionCheckBox.isSelected();
                		ValveFilterCheckBox.setSelected(true);
                		ValveFilterSelected = ValveFilterCheckBox.isSelected();
                		ValveFilterCloseCheckBox.setSelected(true);
                		ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
                		MinimumValveOpening.setSelected(true);
                		MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
                		// The COM positive/negative values and the output range are only forced to
                		// match when administrator rights are present. Without them, these three
                		// boxes keep whatever state they already had.
                		if (administratorRights)   	
                		{
                			jCOMPosValueCheckbox.setSelected(true);
                    		COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
                    		jCOMNegValueCheckbox.setSelected(true);
                    		COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
                    		OutputRangeCheckBox.setSelected(true);
                    		OutputRangeSelected = OutputRangeCheckBox.isSelected();
                		}
                		// The maximum valve opening is set outside the rights check, so it follows
                		// "Select all data" for every user.
                		MaximumValveOpening.setSelected(true);
                		MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
                	}
                	else
                	{
                		jSettingRequiredLevelCheckBox.setSelected(false);
                		SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
                		jPBandCheckBox.setSelected(false);
                		PBandSelected = jPBandCheckBox.isSelected();
                		jAlarmSettingCheckBox.setSelected(false);
                		AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
                		jAlarmDelayCheckBox.setSelected(false);
                		AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
                		jAlarmRelayFunctionCheckBox.setSelected(false);
                		AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
                		jFilterFunctionConstantCheckBox.setSelected(false);
                		FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
                		jControlLevelModeCheckbox.setSelected(false);
                		ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
                		jControlOutputCheckbox.setSelected(false);
                		ControlOutputSelected = jControlOutputCheckbox.isSelected();
                		StepperMotorStepCheckBox.setSelected(false);
                		StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
                		StepperMotorSpeedCheckBox.setSelected(false);
                		StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
                		RMSCurrentCheckBox.setSelected(false);
                		RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
                		HomeRecalTimeCheckBox.setSelected(false);
                		HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
                		StepperMotorHoldingCurrentCheckBox.setSelected(false);
                		StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
                		RampFunctionCheckBox.setSelected(false);
                		RampFunctionSelected = RampFunctionCheckBox.isSelected();
                		ValveFilterCheckBox.setSelected(false);
                		ValveFilterSelected = ValveFilterCheckBox.isSelected();
                		ValveFilterCloseCheckBox.setSelected(false);
                		ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
                		MinimumValveOpening.setSelected(false);
                		MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
                		if (administratorRights)   	
                		{
                			jCOMPosValueCheckbox.setSelected(false);
                    		COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
                    		jCOMNegValueCheckbox.setSelected(false);
                    		COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
                    		OutputRangeCheckBox.setSelected(false);
                    		OutputRangeSelected = OutputRangeCheckBox.isSelected();
                		}
                		MaximumValveOpening.setSelected(false);
                		MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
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
        // The button starts disabled, and only code outside this method can enable it.
        if (SendZeroAndSpanCalValues == null) {
        	SendZeroAndSpanCalValues = new JButton("Send Zero/Span values");
        	SendZeroAndSpanCalValues.setBounds(new Rectangle(20, 570, 177, 58));
        	SendZeroAndSpanCalValues.setBounds(20, 552, 177, 58);
        	SendZeroAndSpanCalValues.setEnabled(false);
        	SendZeroAndSpanCalValues.addActionListener(new ActionListener() {
        		public void actionPerformed(ActionEvent e) 
                {
        			// A send needs an open port handler; without one the user only gets an error
        			// dialog and no flag or timer changes state.
        			if(serialPortHandler != null)
        			{
        				// This flag is set before the timers are touched, so whichever task runs
        				// next under TimerToDo already sees that a zero/span send is pending.
        				SendHBDXZeroAndSpanCalibrationValues = true;
                        // The configuration poll and the no-reply timer are stopped first so their
                        // periodic work does not interleave with the zero/span exchange on the
                        // same port.
                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        // timer5 and timer6 are cancelled directly, so both must already exist
                        // when this button is pressed; a null timer would throw here. A cancelled
                        // java.util.Timer accepts no new tasks, so a timer that has been cancelled
                        // must be replaced with a new instance before it is scheduled again.
                        timer5.cancel();
                        timer6.cancel();
                        // Schedules step 5 after 800 ms, which leaves time for the cancelled
                        // timers to finish any task already running.
                        TimerToDo(800, 5);
        			}
        			else
        			{
        				JOptionPane.showMessageDialog(null,
        					    "Need to select a COM port",
        					    "alert",
        					    JOptionPane.ERROR_MESSAGE);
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
        if (TextEnableZeroAnd == null) {
        	TextEnableZeroAnd = new JLabel();
        	TextEnableZeroAnd.setText("Enable Zero and Span configuration:");
        	TextEnableZeroAnd.setBounds(new Rectangle(20, 233, 164, 15));
        	TextEnableZeroAnd.setBounds(205, 574, 212, 15);
        }
        return TextEnableZeroAnd;
    }

	/**
	 * Each getter creates its component on first call and returns the same instance afterwards.
	 * Listeners refer to other fields directly, so those components must be created before any
	 * event can fire.
	 */
	private JCheckBox getSendZeroSpanValueCheckBox() {
		if (SendZeroSpanValueCheckBox == null) {
			SendZeroSpanValueCheckBox = new JCheckBox();
			SendZeroSpanValueCheckBox.setBounds(new Rectangle(205, 555, 20, 20));
			SendZeroSpanValueCheckBox.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The zero and span fields and their send button can be edited or pressed only
					// while this checkbox is ticked. The fields and button are used here directly,
					// so they must exist before the checkbox is first clicked.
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

	/**
	 * This panel holds the advanced settings. Only its size, position and titled border are set
	 * here.
	 */
	private JPanel getAdvancedSetting() {
		if (AdvancedSetting == null) {
			AdvancedSetting = new JPanel();
			AdvancedSetting.setBounds(new Rectangle(15, 4, 521, 375));
			javax.swing.border.Border etched = BorderFactory.createEtchedBorder();
			javax.swing.border.Border titled = BorderFactory.createTitledBorder(etched, "HBLT-Wire advanced settings:");
			AdvancedSetting.setBorder(titled);
		}
		return AdvancedSetting;
	}

	private JComboBox<String> getComboBoxRefrigerant() {
		if (comboBoxRefrigerant == null) {
			comboBoxRefrigerant = new JComboBox<String>();
			comboBoxRefrigerant.setBounds(new Rectangle(25, 154, 106, 25));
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

			comboBoxRefrigerant.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int IsItemSelected = comboBoxRefrigerant.getSelectedIndex();
					if (IsItemSelected >= 0) {
						// The refrigerant code is chosen by matching the item text, not by the
						// index, so an item's text must match its branch exactly. Renaming an item
						// without changing its branch leaves SelectedRefrigerantType at its
						// previous value.
						String calFunc = comboBoxRefrigerant.getItemAt(comboBoxRefrigerant.getSelectedIndex())
								.toString();
						// Only NH3 (code 0) shows the temperature offset controls; every other
						// refrigerant hides them. The codes run 0 and then 2 to 10, so adding an
						// item needs a matching branch and code.
						if (calFunc.compareTo("NH3") == 0) {
							SelectedRefrigerantType = 0;
							// tempOffsetComboBox, tempOffsetCheckBox and workingtemplabel must be
							// created before a refrigerant is chosen, since every branch here
							// changes their visibility.
							tempOffsetComboBox.setVisible(true);
							tempOffsetCheckBox.setVisible(true);
							workingtemplabel.setVisible(true);
						}
						else if (calFunc.compareTo("OIL") == 0) {
							SelectedRefrigerantType = 2;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if (calFunc.compareTo("HFC R134a") == 0) {
							SelectedRefrigerantType = 3;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if (calFunc.compareTo("HFC R507") == 0) {
							SelectedRefrigerantType = 4;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if (calFunc.compareTo("HFC R404A") == 0) {
							SelectedRefrigerantType = 5;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if (calFunc.compareTo("HFC R407C") == 0) {
							SelectedRefrigerantType = 6;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if (calFunc.compareTo("HFC R410A") == 0) {
							SelectedRefrigerantType = 7;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if (calFunc.compareTo("HFC R22") == 0) {
							SelectedRefrigerantType = 8;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if (calFunc.compareTo("HFO R1234ZE") == 0) {
							SelectedRefrigerantType = 9;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if (calFunc.compareTo("HFO R1233ZD") == 0) {
							SelectedRefrigerantType = 10;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						// Choosing any refrigerant ticks its checkbox, so the choice is included
						// in the next save without a separate click.
						checkBoxRefrigerant.setSelected(true);

						// The flag is read back from the checkbox, so it always matches what the
						// user sees.
						RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

						// Any edit makes the settings differ from the loaded file, so the loaded
						// flag is cleared and the shown file name is blanked.
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");

					}
				}
			});
		}
		return comboBoxRefrigerant;
	}

	private JCheckBox getCheckBoxRefrigerant() {
		if (checkBoxRefrigerant == null) {
			checkBoxRefrigerant = new JCheckBox();
			checkBoxRefrigerant.setBounds(new Rectangle(151, 154, 20, 20));
			checkBoxRefrigerant.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
					// The offset controls are shown only when the refrigerant setting is ticked
					// and NH3 is selected. Unticking hides them even for NH3, which keeps this in
					// step with the combo box listener.
					if(RefrigerantFunctionSelected && SelectedRefrigerantType == 0 ) {
						tempOffsetComboBox.setVisible(true);
						tempOffsetCheckBox.setVisible(true);
						workingtemplabel.setVisible(true);
					} else {
						tempOffsetComboBox.setVisible(false);
						tempOffsetCheckBox.setVisible(false);
						workingtemplabel.setVisible(false);
					}
				}
			});
		}
		return checkBoxRefrigerant;
	}

	private JCheckBox getCheckBoxMeasurementLength() {
		if (checkBoxMeasurementLength == null) {
			checkBoxMeasurementLength = new JCheckBox();
			checkBoxMeasurementLength.setBounds(new Rectangle(151, 203, 20, 20));
			checkBoxMeasurementLength.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// This flag only records the checkbox state; the length itself is read from
					// the text field when the settings are sent.
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
				}
			});
		}
		return checkBoxMeasurementLength;
	}

	private JTextField getTextFieldMeasurementLength() {
		if (textFieldMeasurementLength == null) {
			textFieldMeasurementLength = new JTextField();
			textFieldMeasurementLength.setBounds(new Rectangle(25, 203, 60, 25));
			// The field starts at 1000, and this initial text is set before the listener is
			// attached, so it does not tick the checkbox or clear the loaded file state.
			textFieldMeasurementLength.setText("1000");
			// All three document events do the same work: validate the text, tick the measurement
			// length checkbox and mark the loaded settings file as out of date. A change of any
			// kind therefore includes the length in the next save.
			textFieldMeasurementLength.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
				@Override
				public void changedUpdate(javax.swing.event.DocumentEvent e) {
					ValidateVariable();
					checkBoxMeasurementLength.setSelected(true);
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
					
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void removeUpdate(javax.swing.event.DocumentEvent e) {
					ValidateVariable();
					checkBoxMeasurementLength.setSelected(true);
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
					
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void insertUpdate(javax.swing.event.DocumentEvent e) {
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

	private JButton getSetConfigOnAdvancedPageButton() {
		if (SetConfigOnAdvancedPageButton == null) {
			SetConfigOnAdvancedPageButton = new JButton();
			SetConfigOnAdvancedPageButton.setText("Save to sensor");
			SetConfigOnAdvancedPageButton.setBounds(new Rectangle(24, 436, 165, 25));
			SetConfigOnAdvancedPageButton.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// A null serialPortHandler means no COM port has been chosen; nothing is sent
					// and the user gets an alert.
					if (serialPortHandler != null) {
						// Saving goes ahead only if at least one setting's "selected" flag is set,
						// so every flag a new setting adds must also be added to this condition.
						// If none is set, the user gets an alert and nothing is sent.
						if (SettingRequiredLevelSelected || PBandSelected || AlarmSettingsSelected
								|| SettingHighLowAlarmSelected || AlarmHystereseSelected || AlarmDelaySeleceted
								|| AlarmRelayFunctionSelected || FilterFunctionConstSelected
								|| CalibrationFunctionSelected || ControlOutputSelected || ControlLevelModeSelected
								|| OutputDirectionModeSelected || StepMotorSpeedSelected || StepMotorStepsSelected
								|| HomeRecalTimeSelected || COMPosValueSeleceted || COMNegValueSeleceted
								|| TempCalSeleceted || OutputRangeSelected || RefrigerantFunctionSelected
								|| MeasurementLengthFunctionSelected || RMSCurrentSelected
								|| StepperMotorHoldingCurrentSelected || RampFunctionSelected
								|| ValveFilterSelected || offsetCalibrateFunctionSelected || ValveFilterCloseSelected
								|| MinimumValveOpeningSelected || OffsetLength100Seleceted || StandPipeSizeSelected
								|| SensorIDSelected || MaximumValveOpeningSelected || OffsetMinimumLengthSeleceted
								|| tempOffsetFunctionSelected) {

							// ---- Disable Get config time out and no reply timer ----
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							// timer5 and timer6 must already exist when Save is pressed, because
							// cancel is called on them without a null check.
							timer5.cancel();
							timer6.cancel();
							
							// Both timers are cancelled before the save is scheduled, so a pending
							// configuration read or no-reply timeout cannot fire while the
							// settings are being written. The 800 and 5 are passed straight to
							// TimerToDo; their meaning is defined there.
							TimerToDo(800, 5);

						} else {
							JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert",
									JOptionPane.ERROR_MESSAGE);
						}
					} else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert",
								JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return SetConfigOnAdvancedPageButton;
	}

	private JComboBox<String> getSteppermoterHoldingCurrentcomboBox() {
		if (SteppermoterHoldingCurrentcomboBox == null) {
			SteppermoterHoldingCurrentcomboBox = new JComboBox<String>();
			SteppermoterHoldingCurrentcomboBox.setBounds(new Rectangle(358, 249, 89, 25));
			SteppermoterHoldingCurrentcomboBox.addItem("0 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("25 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("50 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("75 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("100 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("125 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("150 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("175 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("200 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("225 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("250 mA");
			// The holding current combo box and its checkbox start hidden; they stay hidden until
			// code outside these getters makes them visible.
			SteppermoterHoldingCurrentcomboBox.setVisible(false);
			// The initial selection is applied before the listener is added, so setting the
			// starting index does not tick the checkbox or clear the loaded file state.
			SteppermoterHoldingCurrentcomboBox.setSelectedIndex(SelectedHoldingCurrentValue);
			SteppermoterHoldingCurrentcomboBox.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int IsItemSelected = SteppermoterHoldingCurrentcomboBox.getSelectedIndex();
					if (IsItemSelected >= 0) {
						String calFunc = SteppermoterHoldingCurrentcomboBox
								.getItemAt(SteppermoterHoldingCurrentcomboBox.getSelectedIndex()).toString();

						// The holding current code is the position of the item in the list: 0 mA
						// gives 0 and each 25 mA step adds one, so 250 mA gives 10. The code is
						// found by matching the text, so the labels must stay in step with these
						// branches.
						if (calFunc.compareTo("0 mA") == 0) {
							SelectedHoldingCurrentValue = 0;
						} else if (calFunc.compareTo("25 mA") == 0) {
							SelectedHoldingCurrentValue = 1;
						} else if (calFunc.compareTo("50 mA") == 0) {
							SelectedHoldingCurrentValue = 2;
						} else if (calFunc.compareTo("75 mA") == 0) {
							SelectedHoldingCurrentValue = 3;
						} else if (calFunc.compareTo("100 mA") == 0) {
							SelectedHoldingCurrentValue = 4;
						} else if (calFunc.compareTo("125 mA") == 0) {
							SelectedHoldingCurrentValue = 5;
						} else if (calFunc.compareTo("150 mA") == 0) {
							SelectedHoldingCurrentValue = 6;
						} else if (calFunc.compareTo("175 mA") == 0) {
							SelectedHoldingCurrentValue = 7;
						} else if (calFunc.compareTo("200 mA") == 0) {
							SelectedHoldingCurrentValue = 8;
						} else if (calFunc.compareTo("225 mA") == 0) {
							SelectedHoldingCurrentValue = 9;
						} else if (calFunc.compareTo("250 mA") == 0) {
							SelectedHoldingCurrentValue = 10;
						}
						// Picking a holding current ticks its checkbox so the value is included in
						// the next save.
						StepperMotorHoldingCurrentCheckBox.setSelected(true);
						StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();

						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return SteppermoterHoldingCurrentcomboBox;
	}

	private JCheckBox getStepperMotorHoldingCurrentCheckBox() {
		if (StepperMotorHoldingCurrentCheckBox == null) {
			StepperMotorHoldingCurrentCheckBox = new JCheckBox();
			StepperMotorHoldingCurrentCheckBox.setBounds(new Rectangle(134, 201, 20, 20));
			// This call sets the position that applies, because it comes after the Rectangle
			// bounds above.
			StepperMotorHoldingCurrentCheckBox.setBounds(468, 249, 20, 20);
			StepperMotorHoldingCurrentCheckBox.setVisible(false);
			StepperMotorHoldingCurrentCheckBox.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Unticking leaves the chosen holding current in place, but the value is left
					// out of the next save.
					StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
				}
			});
		}
		return StepperMotorHoldingCurrentCheckBox;
	}

	private JLabel getRampFunctionText() {
		if (RampFunctionText == null) {
			RampFunctionText = new JLabel();
			RampFunctionText.setText("Ramp startup % in sec.:");
			RampFunctionText.setBounds(new Rectangle(23, 29, 113, 15));
			// This call sets the position that applies, because it comes after the Rectangle
			// bounds above.
			RampFunctionText.setBounds(190, 128, 146, 15);
		}
		return RampFunctionText;
	}
	
	/**
     * getRampFunctionTextField This method initializes RampFunctionTextField
     *
     * @return javax.swing.JTextField
     */
	private JTextField getRampFunctionTextField() {
        if (RampFunctionTextField == null) {
        	RampFunctionTextField = new JTextField();
        	RampFunctionTextField.setText("5");
        	RampFunctionTextField.setBounds(new Rectangle(23, 99, 60, 25));
        	RampFunctionTextField.setBounds(190, 146, 60, 25);
        	// Any edit, typed or set from code, ticks the ramp check box, drops the loaded-file
        	// state and blanks the file name, so the value is sent as a manual change. The default
        	// "5" above is set before this listener exists, so it does not count as an edit.
        	// RampFunctionCheckBox and SettingFileName must be created before the first edit, or
        	// the handler throws NullPointerException.
        	RampFunctionTextField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) { 
					ValidateVariable();
					RampFunctionCheckBox.setSelected(true);
					    // JCheckBox.setSelected does not fire ActionEvents, so the check box's own
					    // listener never runs here and the flag has to be copied by hand.
					    RampFunctionSelected =  RampFunctionCheckBox.isSelected();
					    SettingFileLoaded = false;
					    SettingFileName.setText("-----------------------");
					}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					RampFunctionCheckBox.setSelected(true);	
					    RampFunctionSelected = RampFunctionCheckBox.isSelected();
					    SettingFileLoaded = false;
					    SettingFileName.setText("-----------------------");
					}
			    public void insertUpdate(DocumentEvent e) {
			    	ValidateVariable();
			    	RampFunctionCheckBox.setSelected(true);
					    RampFunctionSelected = RampFunctionCheckBox.isSelected();
					    SettingFileLoaded = false;
					    SettingFileName.setText("-----------------------");
			    	}
			    });
        	}
		return RampFunctionTextField;
    }
	
	private JCheckBox getRampFunctionCheckBox() {
        if (RampFunctionCheckBox == null) {
        	RampFunctionCheckBox = new JCheckBox();
        	RampFunctionCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
        	RampFunctionCheckBox.setBounds(300, 151, 20, 20);
        	RampFunctionCheckBox.addActionListener(new ActionListener() {
				// User clicks are the only source of the flag here. Changes made from code through
				// setSelected are copied by the field listeners instead.
				public void actionPerformed(ActionEvent e) {
				    RampFunctionSelected = RampFunctionCheckBox.isSelected();
			    	}
			    });
        	}
		return RampFunctionCheckBox;
    }
	
    private JLabel getLblSetsAlsoThe() {
        if(lblSetsAlsoThe == null) {
        	lblSetsAlsoThe = new JLabel();
        	lblSetsAlsoThe.setText("Selected basic settings are also configured!!");
        	lblSetsAlsoThe.setBounds(new Rectangle(588, 432, 142, 15));
        	lblSetsAlsoThe.setBounds(24, 414, 262, 15);
        }
		return lblSetsAlsoThe;
	}

    private JLabel getOffsetCalibrateText() {
        if(offsetCalibrateText == null) {
        	    offsetCalibrateText = new JLabel();
        	    offsetCalibrateText.setText("Offset Calibrate:");
        	    offsetCalibrateText.setBounds(new Rectangle(25, 554, 145, 15));
        	    offsetCalibrateText.setBounds(190, 554, 100, 15);
        }
		return offsetCalibrateText;
	}

    private JButton getBtnShowCurrentConf2() {
        if (btnShowCurrentConf2 == null) {
        	btnShowCurrentConf2 = new JButton();
        	btnShowCurrentConf2.setText("Show sensor settings");
        	btnShowCurrentConf2.setBounds(new Rectangle(311, 435, 192, 25));
        	btnShowCurrentConf2.addActionListener(new ActionListener() {
	           	 	public void actionPerformed(ActionEvent e) {
	           		// Turns the button dark green to show the request is pending. The loaded-file
	           		// state is cleared because the shown values will come from the sensor.
	           		btnShowCurrentConf2.setBackground(Graphics.GREEN_DARK);
		            ShowConfigurationSelected = true;
		            SettingFileLoaded = false;
	           		}
	       		});
        	}
		return btnShowCurrentConf2;
	}

	private JLabel getValveOpeningFilterlabel() {
        if (ValveOpeningFilterlabel == null) {
        	ValveOpeningFilterlabel = new JLabel();
        	ValveOpeningFilterlabel.setText("Valve speed open % in sec.:");
        	ValveOpeningFilterlabel.setBounds(new Rectangle(24, 129, 122, 15));
        	ValveOpeningFilterlabel.setBounds(190, 178, 165, 15);
        	}
		return ValveOpeningFilterlabel;
	}
    
	private JTextField getValveFiltertextEditField() {
        if (ValveFiltertextEditField == null) {
        	ValveFiltertextEditField = new JTextField();
        	ValveFiltertextEditField.setText("5");
        	ValveFiltertextEditField.setBounds(new Rectangle(23, 99, 60, 25));
        	ValveFiltertextEditField.setBounds(190, 201, 60, 25);
        	// Same rule as the ramp field: any edit ticks ValveFilterCheckBox, clears
        	// SettingFileLoaded and blanks the file name. The initial "5" is set before the
        	// listener is added and does not trigger this.
        	ValveFiltertextEditField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) { 
					ValidateVariable();
					ValveFilterCheckBox.setSelected(true);
					    // The flag is copied here because setSelected does not reach the check
					    // box's ActionListener.
					    ValveFilterSelected =  ValveFilterCheckBox.isSelected();
					    SettingFileLoaded = false;
					    SettingFileName.setText("-----------------------");
					}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					ValveFilterCheckBox.setSelected(true);	
					    ValveFilterSelected = ValveFilterCheckBox.isSelected();
					    SettingFileLoaded = false;
					    SettingFileName.setText("-----------------------");
					}
			    public void insertUpdate(DocumentEvent e) {
			    	ValidateVariable();
					    ValveFilterCheckBox.setSelected(true);
					    ValveFilterSelected = ValveFilterCheckBox.isSelected();
					    SettingFileLoaded = false;
					    SettingFileName.setText("-----------------------");
			    	}
			    });
        	}
		return ValveFiltertextEditField;
    }
	
	private JCheckBox getValveFilterCheckBox() {
        if (ValveFilterCheckBox == null) {
        	ValveFilterCheckBox = new JCheckBox();
        	ValveFilterCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
        	ValveFilterCheckBox.setBounds(300, 204, 20, 20);
        	ValveFilterCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
		            ValveFilterSelected = ValveFilterCheckBox.isSelected();
			    	}
			    });
        	}
		return ValveFilterCheckBox;
    }

	private JButton getMaxCalPercentbutton() {
    	if (MaxCalPercentbutton == null) {
    		MaxCalPercentbutton = new JButton("Calibrate known level");
    		MaxCalPercentbutton.setBounds(new Rectangle(20, 570, 177, 58));
    		MaxCalPercentbutton.setBounds(244, 473, 177, 58);
    		MaxCalPercentbutton.addActionListener(new ActionListener() {
    			public void actionPerformed(ActionEvent e) {
    				// Calibration needs an open port. Without one, only a dialog is shown and no
    				// flag or timer changes.
    				if(serialPortHandler != null) {
    	            	SendMaxCalPercent = true; 
    	            	// The polling and no-reply timers are stopped and timer5 and timer6 are
    	            	// cancelled before TimerToDo(800,5) runs, so only the calibration task
    	            	// stays scheduled. A cancelled java.util.Timer drops its pending tasks and
    	            	// cannot schedule again. timer5 and timer6 must be non-null here.
    	            	StopGetConfigurationsTimer();
    					StopNoReplyTimer();
    	            	timer5.cancel();
    	            	timer6.cancel();
    	    			TimerToDo(800,5);
    				}else{
    				    JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
    				}}});}
		return MaxCalPercentbutton;
    }
	
    private JButton getStartZeroCal() {
    	if (StartZeroCal == null) {
    		StartZeroCal = new JButton("Zero calibration");
    		StartZeroCal.setBounds(new Rectangle(20, 570, 177, 58));
    		StartZeroCal.setBounds(20, 473, 177, 58);
    		StartZeroCal.addActionListener(new ActionListener() {
    			public void actionPerformed(ActionEvent e) {
    				if(serialPortHandler != null) {
    	            	// Zero calibration goes through the same StartHBDXCalibration path with
    	            	// StartHBDXCalZeroOrMaxCal set to 100.
    	            	StartHBDXCalibration = true; 
    	            	StartHBDXCalZeroOrMaxCal = 100;
    	            	// The same stop-and-reschedule order as the known-level button is used
    	            	// here, and timer5 and timer6 must already exist.
    	            	StopGetConfigurationsTimer();
    					StopNoReplyTimer();
    	            	timer5.cancel();
    	            	timer6.cancel();
    	    			TimerToDo(800,5);
    				}else{
    				    JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
    				}}});}
		return StartZeroCal;
    }
    
	private JTextField getMaxCalPercentTextField() {
    	if (MaxCalPercentTextField == null) {
    		MaxCalPercentTextField = new JTextField();
    		MaxCalPercentTextField.setText("100");
    		MaxCalPercentTextField.setFont(new Font("Dialog", Font.PLAIN, 30));
    		MaxCalPercentTextField.setBounds(new Rectangle(20, 109, 60, 25));
    		MaxCalPercentTextField.setBackground(Color.WHITE);
    		MaxCalPercentTextField.setBounds(433, 473, 75, 58);
    		// Unlike the other fields, this one only revalidates. It ticks no check box and keeps
    		// the loaded-file state.
    		MaxCalPercentTextField.getDocument().addDocumentListener(new DocumentListener() {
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
	
	private JLabel getValveClosingFilterlabel() {
        if (ValveClosingFilterlabel == null) {
        	ValveClosingFilterlabel = new JLabel();
        	ValveClosingFilterlabel.setText("Valve speed close % in sec.:");
        	ValveClosingFilterlabel.setBounds(new Rectangle(24, 129, 122, 15));
        	ValveClosingFilterlabel.setBounds(190, 229, 165, 15);
        	}
		return ValveClosingFilterlabel;
	}
	
	private JTextField getValveFilterClosetextEditField() {
        if (ValveFilterClosetextEditField == null) {
        	ValveFilterClosetextEditField = new JTextField();
        	ValveFilterClosetextEditField.setText("5");
        	ValveFilterClosetextEditField.setBounds(new Rectangle(23, 99, 60, 25));
        	ValveFilterClosetextEditField.setBounds(190, 251, 60, 25);
        	// Any edit of the closing speed ticks its own check box and marks the settings as no
        	// longer from a file. ValveFilterCloseCheckBox must exist before the first edit.
        	ValveFilterClosetextEditField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) { 
					ValidateVariable();
					ValveFilterCloseCheckBox.setSelected(true);
					    // The flag is copied by hand because setSelected fires no ActionEvent.
					    ValveFilterCloseSelected =  ValveFilterCloseCheckBox.isSelected();
					    SettingFileLoaded = false;
					    SettingFileName.setText("-----------------------");
					}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					ValveFilterCloseCheckBox.setSelected(true);	
					    ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
					    SettingFileLoaded = false;
					    SettingFileName.setText("-----------------------");
					}
			    public void insertUpdate(DocumentEvent e) {
			    	ValidateVariable();
					    ValveFilterCloseCheckBox.setSelected(true);
					    ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
					    SettingFileLoaded = false;
					    SettingFileName.setText("-----------------------");
			    	}
			    });
        	}
		return ValveFilterClosetextEditField;
    }
	
	private JCheckBox getValveFilterCloseCheckBox() {
        if (ValveFilterCloseCheckBox == null) {
        	ValveFilterCloseCheckBox = new JCheckBox();
        	ValveFilterCloseCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
        	ValveFilterCloseCheckBox.setBounds(300, 251, 20, 20);
        	ValveFilterCloseCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
		            ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
			    	}
			    });
        	}
		return ValveFilterCloseCheckBox;
    }
	
	private JComboBox<String> getStandpipeSizecomboBox() {
    	if (StandpipeSizecomboBox == null) {
    		StandpipeSizecomboBox = new JComboBox<String>();
    		StandpipeSizecomboBox.setBounds(new Rectangle(190, 252, 60, 25));
    		StandpipeSizecomboBox.setBounds(25, 253, 100, 25);
    		StandpipeSizecomboBox.addItem("DN25 1\"");
    		StandpipeSizecomboBox.addItem("DN32 1½\"");
    		StandpipeSizecomboBox.addItem("DN40 1½\"");
    		StandpipeSizecomboBox.addItem("DN50 2\"");
    		StandpipeSizecomboBox.addItem("DN65 2½\"");
    		StandpipeSizecomboBox.addItem("DN80 3\"");
    		StandpipeSizecomboBox.addItem("DN100 4\"");
  	    	// This index is chosen before the action listener is attached, so the default neither
  	    	// ticks the check box nor clears SettingFileLoaded.
  	    	StandpipeSizecomboBox.setSelectedIndex(2); 
  	    	// default setting
    		
    		StandpipeSizecomboBox.addActionListener(new ActionListener() {
    			public void actionPerformed(ActionEvent e) {
    			int IsItemSelected = StandpipeSizecomboBox.getSelectedIndex();
    			// getSelectedIndex returns -1 when nothing is selected, so there is no item to
    			// read.
    			if(IsItemSelected >= 0) {
    				String calFunc = StandpipeSizecomboBox.getItemAt(StandpipeSizecomboBox.getSelectedIndex()).toString();
    					// The comparisons must match the addItem strings exactly, including the ½
    					// and the escaped quote. A text that matches none leaves
    					// SelectedStandpipeSize unchanged. The codes 0 to 6 follow the list order,
    					// so "DN50 2\"" at index 3 gives 3.
    					if(calFunc.compareTo("DN25 1\"") == 0){
    						SelectedStandpipeSize = 0;
    					}
    					else if(calFunc.compareTo("DN32 1½\"") == 0){
    						SelectedStandpipeSize = 1;
    					}	
    					else if(calFunc.compareTo("DN40 1½\"") == 0){
    						SelectedStandpipeSize = 2;
    					}	
    					else if(calFunc.compareTo("DN50 2\"") == 0){
    						SelectedStandpipeSize = 3;
    					}	
    					else if(calFunc.compareTo("DN65 2½\"") == 0){
    						SelectedStandpipeSize = 4;
    					}	
    					else if(calFunc.compareTo("DN80 3\"") == 0){
    						SelectedStandpipeSize = 5;
    					}	
    					else if(calFunc.compareTo("DN100 4\"") == 0){
    						SelectedStandpipeSize = 6;
    					}	
    					
    					// Picking a size counts as a manual setting: the check box is ticked, the
    					// flag is copied by hand because setSelected fires no ActionEvent, and the
    					// file state is dropped.
    					standpipeSizeCheckBox.setSelected(true);
                    	StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();	
                    	SettingFileLoaded = false;
					    SettingFileName.setText("-----------------------");
    				}
    			}
    		});
    	}
		return StandpipeSizecomboBox;
    }
	
	private JCheckBox getStandpipeSizeCheckBox() {
    	if (standpipeSizeCheckBox == null) {
    		standpipeSizeCheckBox = new JCheckBox();
    		standpipeSizeCheckBox.setBounds(new Rectangle(135, 304, 20, 20));
    		standpipeSizeCheckBox.setBounds(151, 256, 20, 20);
    		standpipeSizeCheckBox.addActionListener(new ActionListener() {
			    // Unticking only drops the flag. SelectedStandpipeSize keeps its last value.
			    public void actionPerformed(ActionEvent arg0) {
			    	StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();	
			    	}
			    });		
    		}
		return standpipeSizeCheckBox;
    }
    
    private JButton getTempCalButton() {
        if (TempCalButton == null) {
        	TempCalButton = new JButton();
        	TempCalButton.setText("Set temp. cal.");
        	TempCalButton.setBounds(new Rectangle(257, 40, 192, 23));
        	TempCalButton.setBounds(25, 571, 122, 25);
        	TempCalButton.addActionListener(new ActionListener() {
    			public void actionPerformed(ActionEvent e) {
	    		TempCalSeleceted = true;
	            
	            // The other timers are stopped and cancelled before TimerToDo(800,5), as in the
	            // calibration buttons. This handler does not check serialPortHandler.
	            StopGetConfigurationsTimer();
				StopNoReplyTimer();
	        	timer5.cancel();
	        	timer6.cancel();
		        TimerToDo(800,5);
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
        	OffsetCalbutton.addActionListener(new ActionListener() {
    			public void actionPerformed(ActionEvent e) {
    			offsetCalibrateFunctionSelected = true;
			    
    			// The same stop, cancel and reschedule order is used here. timer5 and timer6 must
    			// be non-null or the click throws.
    			StopGetConfigurationsTimer();
				StopNoReplyTimer();
			    timer5.cancel();
			    timer6.cancel();
			    TimerToDo(800,5);
			    }
    			});	
        	}
		return OffsetCalbutton;
    }
    
	private JTextField getOffsetTextField() {
        if (OffsetTextField == null) {
        	OffsetTextField = new JTextField();
        	OffsetTextField.setText("0");
        	OffsetTextField.setBounds(new Rectangle(25, 302, 60, 25));
        	OffsetTextField.setBounds(25, 304, 60, 25);
        	// Any edit of the offset ticks OffsetcheckBox and clears the loaded-file state. The
        	// default "0" is set before this listener is attached.
        	OffsetTextField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) { 
					ValidateVariable();
					OffsetcheckBox.setSelected(true);
					    // The flag is copied here because the check box's ActionListener does not
					    // run on setSelected.
					    OffsetLength100Seleceted =  OffsetcheckBox.isSelected();
					    SettingFileLoaded = false;
					    SettingFileName.setText("-----------------------");
					}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetcheckBox.setSelected(true);	
					    OffsetLength100Seleceted = OffsetcheckBox.isSelected();
					    SettingFileLoaded = false;
					    SettingFileName.setText("-----------------------");
					}
			    public void insertUpdate(DocumentEvent e) {
			    	ValidateVariable();
					    OffsetcheckBox.setSelected(true);
					    OffsetLength100Seleceted = OffsetcheckBox.isSelected();
					    SettingFileLoaded = false;
					    SettingFileName.setText("-----------------------");
			    	}
			    });
        	}
		return OffsetTextField;
    }
    
    /**
     * This method initializes OffsetcheckBox
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getOffsetcheckBox() {
        if (OffsetcheckBox == null) {
            OffsetcheckBox = new JCheckBox();
            OffsetcheckBox.setBounds(new Rectangle(135, 354, 20, 20));
            // The second setBounds call replaces the first, so only this rectangle sets the
            // position.
            OffsetcheckBox.setBounds(new Rectangle(151, 304, 20, 20));
            OffsetcheckBox.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    OffsetLength100Seleceted = OffsetcheckBox.isSelected();
                }
            });
        }
        return OffsetcheckBox;
    }
    
    
   /**
     * This method initializes MinimumValveOpeningtextField
     *
     * @return javax.swing.JTextField
     */
    private JTextField getMinimumValveOpeningtextField() {
        if (MinimumValveOpeningtextField == null) {
            MinimumValveOpeningtextField = new JTextField();
            MinimumValveOpeningtextField.setText("0");
            MinimumValveOpeningtextField.setBounds(new Rectangle(23, 99, 60, 25));
            // Only this rectangle takes effect; the earlier setBounds call is overwritten.
            MinimumValveOpeningtextField.setBounds(new Rectangle(190, 299, 60, 25));
            // Any edit to the text, including clearing it, marks the minimum valve opening as a
            // chosen parameter and drops the loaded-settings state, so a settings file no longer
            // matches what is shown.
            MinimumValveOpeningtextField.getDocument().addDocumentListener(new DocumentListener() {

                public void changedUpdate(DocumentEvent e) {
                    // Validation runs before the check box is forced on, so every keystroke is
                    // checked against the current text.
                    ValidateVariable();
                    // Typing always selects the check box; the user has to untick it afterwards to
                    // leave this value out.
                    MinimumValveOpening.setSelected(true);
                    MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
                    SettingFileLoaded = false;
                    // The dashes replace the file name, showing that the displayed values no
                    // longer come from a loaded file.
                    SettingFileName.setText("-----------------------");
                }

                public void removeUpdate(DocumentEvent e) {
                    ValidateVariable();
                    MinimumValveOpening.setSelected(true);
                    MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                public void insertUpdate(DocumentEvent e) {
                     ValidateVariable();
                    MinimumValveOpening.setSelected(true);
                    MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

            });
        }
        return MinimumValveOpeningtextField;
    }

    /**
     * This method initializes MinimumValveOpening
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getMinimumValveOpening() {
        if (MinimumValveOpening == null) {
            MinimumValveOpening = new JCheckBox();
            MinimumValveOpening.setBounds(new Rectangle(134, 101, 20, 20));
            // Only this rectangle takes effect; the earlier setBounds call is overwritten.
            MinimumValveOpening.setBounds(new Rectangle(300, 299, 20, 20));
            MinimumValveOpening.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // The flag mirrors the box, so it follows both manual clicks and the forced
                    // selection from text edits.
                    MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
                }
            });
        }
        return MinimumValveOpening;
    }
    
    private void closeFrame() {
        // The first call only counts; the stop-and-close path runs from the second call onward,
        // because the counter is tested before it is incremented. With the counter at 0 the first
        // call leaves it at 1, and the next call passes the test.
        if (NotForThisSensorCounter >= 1) {
            // This sensor is not the sensor we are looking for as we have tried 2 times
            StopGetConfigurationsTimer();
            StopNoReplyTimer();
            TimerToDo(150, 1);
        }
        NotForThisSensorCounter++;
    }
    
    private void SendWindowsCloseEvent() {
        // Posting WINDOW_CLOSING makes the close go through the same window listeners as a user
        // click on the close button, rather than hiding or disposing the frame directly.
        this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
    
    /**
     * This method initializes SensorIDcomboBox
     *
     * @return javax.swing.JComboBox<String>
     */
    private JComboBox<String> getSensorIDcomboBox() {
        if (SensorIDcomboBox == null) {
            SensorIDcomboBox = new JComboBox<String>();
            SensorIDcomboBox.setBounds(new Rectangle(190, 202, 70, 25));
            // Only the second bounds apply.
            SensorIDcomboBox.setBounds(new Rectangle(231, 556, 142, 25));
            // The item texts must match the strings compared in the listener below exactly; a
            // renamed item falls through every branch and leaves SelectedSensorIDValue at its
            // previous value.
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
                public void actionPerformed(final ActionEvent e) {
                    int IsItemSelected = SensorIDcomboBox.getSelectedIndex();
                    // A negative index means nothing is selected, which happens when the list is
                    // empty or the selection is cleared; in that case no state changes.
                    if (IsItemSelected >= 0) {
                        String calFunc = (String) (SensorIDcomboBox.getItemAt(SensorIDcomboBox.getSelectedIndex())).toString();
                        // Each name maps to a fixed numeric sensor ID. Most IDs step by 16 (32816,
                        // 32864, 32880, 32896, 32912), while the wire variants use neighbouring
                        // values such as 32913 and 32929 to 32931.
                        if (calFunc.compareTo("HBProduction") == 0) {
                            SelectedSensorIDValue = 32904;
                        }
                        else if (calFunc.compareTo("HBLC") == 0) {
                            SelectedSensorIDValue = 32816;
                        }
                        else if (calFunc.compareTo("HBDX") == 0) {
                            SelectedSensorIDValue = 32864;
                        }
                        else if (calFunc.compareTo("HBCP") == 0) {
                            SelectedSensorIDValue = 32880;
                        }
                        else if (calFunc.compareTo("HBDF") == 0) {
                            SelectedSensorIDValue = 32896;
                        }
                        else if (calFunc.compareTo("HBLT-Wire") == 0) {
                            SelectedSensorIDValue = 32912;
                        }
                        else if (calFunc.compareTo("HBLT-Wire-Rayen") == 0) {
                            SelectedSensorIDValue = 32913;
                        }
                        else if (calFunc.compareTo("RF05-2_Wire_Level") == 0) {
                            SelectedSensorIDValue = 32929;
                        }
                        else if (calFunc.compareTo("RF05-2_Wire_DX") == 0) {
                            SelectedSensorIDValue = 32930;
                        }
                        else if (calFunc.compareTo("RF05-2_Wire_Switch") == 0) {
                            SelectedSensorIDValue = 32931;
                        }
                        // Choosing an ID selects its check box and invalidates any loaded settings
                        // file, the same way the text fields do.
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
     * This method initializes SensorIDcheckBox
     *
     * @return javax.swing.JCheckBox
    */
    private JCheckBox getSensorIDcheckBox() {
        if (SensorIDcheckBox == null) {
            SensorIDcheckBox = new JCheckBox();
            SensorIDcheckBox.setBounds(new Rectangle(134, 151, 20, 20));
            // Only the second bounds apply.
            SensorIDcheckBox.setBounds(new Rectangle(384, 556, 20, 20));
            SensorIDcheckBox.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    SensorIDSelected = SensorIDcheckBox.isSelected();
                }
            });
        }
        return SensorIDcheckBox;
    }

    /**
     * This method initializes YouTubeInstructionlabel	
     *  @return javax.swing.JLabel	
     */
    private JLabel getYouTubeInstructionlabel() {
        if (YouTubeInstructionlabel == null) {
            YouTubeInstructionlabel = new JLabel();
            YouTubeInstructionlabel.setText("HB Products instruction  & promotion video:");
            YouTubeInstructionlabel.setBounds(new Rectangle(25, 182, 122, 15));
            // Only the second bounds apply.
            YouTubeInstructionlabel.setBounds(new Rectangle(25, 400, 265, 15));
        }
        return YouTubeInstructionlabel;
    }

    /**
     * This method initializes MaximumValveOpeningtextField
     *
     * @return javax.swing.JTextField
     */

    private JTextField getMaximumValveOpeningtextField() {
        if (MaximumValveOpeningtextField == null) {
            MaximumValveOpeningtextField = new JTextField();
            // The default of 100 pairs with the minimum field's default of 0, matching the 0 to
            // 100 range the progress bar clamps to.
            MaximumValveOpeningtextField.setText("100");
            MaximumValveOpeningtextField.setBounds(new Rectangle(23, 99, 60, 25));
            // Only this rectangle takes effect; the earlier setBounds call is overwritten.
            MaximumValveOpeningtextField.setBounds(new Rectangle(190, 349, 60, 25));
            // The behaviour matches the minimum field: any edit validates the input, ticks the box
            // and clears the loaded-file state.
            MaximumValveOpeningtextField.getDocument().addDocumentListener(new DocumentListener() {
                public void changedUpdate(DocumentEvent e) {
                    ValidateVariable();
                    MaximumValveOpening.setSelected(true);
                    MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                public void removeUpdate(DocumentEvent e) {
                    ValidateVariable();
                    MaximumValveOpening.setSelected(true);
                    MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                public void insertUpdate(DocumentEvent e) {
                    ValidateVariable();
                    MaximumValveOpening.setSelected(true);
                    MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

            });
        }
        return MaximumValveOpeningtextField;
    }

    /**
     * This method initializes MaximumValveOpening
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getMaximumValveOpening() {
        if (MaximumValveOpening == null) {
            MaximumValveOpening = new JCheckBox();
            MaximumValveOpening.setBounds(new Rectangle(133, 101, 20, 20));
            MaximumValveOpening.setBounds(new Rectangle(300, 349, 20, 20));
            MaximumValveOpening.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
                }
            });
        }
        return MaximumValveOpening;
    }

   /**
     * This method initializes OffsetMinimumTextField
     *
     * @return javax.swing.JTextField
     */
    private JTextField getOffsetMinimumTextField() {
        if (OffsetMinimumTextField == null) {
            OffsetMinimumTextField = new JTextField();
            OffsetMinimumTextField.setText("0");
            // The field starts hidden and appears only when ShowAllParameters runs.
            OffsetMinimumTextField.setVisible(false);
            OffsetMinimumTextField.setBounds(new Rectangle(25, 302, 60, 25));
            // Only this rectangle takes effect; the earlier setBounds call is overwritten.
            OffsetMinimumTextField.setBounds(new Rectangle(25, 354, 60, 25));
            // An edit ticks the check box even while both are hidden, so setting the text from
            // code also marks this offset as selected.
            OffsetMinimumTextField.getDocument().addDocumentListener(new DocumentListener() {

                public void changedUpdate(DocumentEvent e) {
                    ValidateVariable();
                    OffsetMinimumcheckBox.setSelected(true);
                    OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                public void removeUpdate(DocumentEvent e) {
                    ValidateVariable();
                    OffsetMinimumcheckBox.setSelected(true);
                    OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                public void insertUpdate(DocumentEvent e) {
                    ValidateVariable();
                    OffsetMinimumcheckBox.setSelected(true);
                    OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

            });
        }
        return OffsetMinimumTextField;
    }

    /**
     * This method initializes OffsetMinimumcheckBox
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getOffsetMinimumcheckBox() {
        if (OffsetMinimumcheckBox == null) {
            OffsetMinimumcheckBox = new JCheckBox();
            OffsetMinimumcheckBox.setBounds(new Rectangle(135, 354, 20, 20));
            // Only the second bounds apply.
            OffsetMinimumcheckBox.setBounds(new Rectangle(151, 354, 20, 20));
            // The box stays hidden until ShowAllParameters makes it visible.
            OffsetMinimumcheckBox.setVisible(false);
            OffsetMinimumcheckBox.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
                }
            });
        }
        return OffsetMinimumcheckBox;
    }

    /**
     * This method initializes tempOffsetComboBox
     *
     * @return javax.swing.JComboBox<String>
     */
    private JComboBox<String> getTempOffsetComboBox() {
        if (tempOffsetComboBox == null) {
            tempOffsetComboBox = new JComboBox<String>();
            tempOffsetComboBox.setBounds(new Rectangle(25, 154, 106, 25));
            tempOffsetComboBox.setBounds(new Rectangle(206, 154, 106, 25));
            // The item order matches the indices 0 to 14 set in the listener; the labels are also
            // compared as strings, so any text change here must be made in the listener too.
            tempOffsetComboBox.addItem("-60 - -40\u00b0C");
            tempOffsetComboBox.addItem("-40 - -30\u00b0C");
            tempOffsetComboBox.addItem("-30 - -20\u00b0C");
            tempOffsetComboBox.addItem("-20 - -10\u00b0C");
            tempOffsetComboBox.addItem("-10 - 0\u00b0C");
            tempOffsetComboBox.addItem("0 - 10\u00b0C");
            tempOffsetComboBox.addItem("10 - 20\u00b0C");
            tempOffsetComboBox.addItem("20 - 30\u00b0C");
            tempOffsetComboBox.addItem("30 - 40\u00b0C");
            tempOffsetComboBox.addItem("40 - 50\u00b0C");
            tempOffsetComboBox.addItem("50 - 60\u00b0C");
            tempOffsetComboBox.addItem("60 - 70\u00b0C");
            tempOffsetComboBox.addItem("70 - 80\u00b0C");
            tempOffsetComboBox.addItem("80 - 90\u00b0C");
            tempOffsetComboBox.addItem("90 - 100\u00b0C");
            // The box stays hidden until ShowAllParameters makes it visible.
            tempOffsetComboBox.setVisible(false);

            tempOffsetComboBox.addActionListener(new ActionListener() {
                public void actionPerformed(final ActionEvent e) {
                    int IsItemSelected = tempOffsetComboBox.getSelectedIndex();
                    // A negative index means nothing is selected; in that case the range index and
                    // flags stay unchanged.
                    if (IsItemSelected >= 0) {
                        String calFunc = (String) (tempOffsetComboBox.getItemAt(tempOffsetComboBox.getSelectedIndex())).toString();
                        // Each label maps to its position in the list. For example, "20 - 30°C" is
                        // the eighth item and gives 7.
                        if (calFunc.compareTo("-60 - -40\u00b0C") == 0) {
                            SelectedtempOffsetRange = 0;
                        }
                        else if (calFunc.compareTo("-40 - -30\u00b0C") == 0) {
                            SelectedtempOffsetRange = 1;
                        }
                        else if (calFunc.compareTo("-30 - -20\u00b0C") == 0) {
                            SelectedtempOffsetRange = 2;
                        }
                        else if (calFunc.compareTo("-20 - -10\u00b0C") == 0) {
                            SelectedtempOffsetRange = 3;
                        }
                        else if (calFunc.compareTo("-10 - 0\u00b0C") == 0) {
                            SelectedtempOffsetRange = 4;
                        }
                        else if (calFunc.compareTo("0 - 10\u00b0C") == 0) {
                            SelectedtempOffsetRange = 5;
                        }
                        else if (calFunc.compareTo("10 - 20\u00b0C") == 0) {
                            SelectedtempOffsetRange = 6;
                        }
                        else if (calFunc.compareTo("20 - 30\u00b0C") == 0) {
                            SelectedtempOffsetRange = 7;
                        }
                        else if (calFunc.compareTo("30 - 40\u00b0C") == 0) {
                            SelectedtempOffsetRange = 8;
                        }
                        else if (calFunc.compareTo("40 - 50\u00b0C") == 0) {
                            SelectedtempOffsetRange = 9;
                        }
                        else if (calFunc.compareTo("50 - 60\u00b0C") == 0) {
                            SelectedtempOffsetRange = 10;
                        }
                        else if (calFunc.compareTo("60 - 70\u00b0C") == 0) {
                            SelectedtempOffsetRange = 11;
                        }
                        else if (calFunc.compareTo("70 - 80\u00b0C") == 0) {
                            SelectedtempOffsetRange = 12;
                        }
                        else if (calFunc.compareTo("80 - 90\u00b0C") == 0) {
                            SelectedtempOffsetRange = 13;
                        }
                        else if (calFunc.compareTo("90 - 100\u00b0C") == 0) {
                            SelectedtempOffsetRange = 14;
                        }

                        // Choosing a range ticks the function check box and invalidates any loaded
                        // settings file.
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
     * This method initializes tempOffsetCheckBox
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getTempOffsetCheckBox() {
        if (tempOffsetCheckBox == null) {
            tempOffsetCheckBox = new JCheckBox();
            tempOffsetCheckBox.setBounds(new Rectangle(151, 154, 20, 20));
            // Only the second bounds apply.
            tempOffsetCheckBox.setBounds(new Rectangle(333, 154, 20, 20));
            tempOffsetCheckBox.setVisible(false);
            tempOffsetCheckBox.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
                }
            });
        }
        return tempOffsetCheckBox;
    }
    
    /**
     * Every field named here must already be created before this runs, or it throws a
     * NullPointerException.
     */
    private void ShowAllParameters(){
        OffsetMinimumTextField.setVisible(true);
        OffsetLengthMinimum.setVisible(true);
        OffsetMinimumcheckBox.setVisible(true);
        tempOffsetComboBox.setVisible(true);
        tempOffsetCheckBox.setVisible(true);
        workingtemplabel.setVisible(true); 
        // This enables the third tab, at index 2, so the tabbed pane must hold at least three
        // tabs.
        jTabbedPane.setEnabledAt(2, true);
    }

    /**
     * This method initializes progressBar
     *
     * @return progressBar
     */
    private JProgressBar getProgressBarControlMode() {
        if (progressBarControlMode == null) {
            // The range 0 to 100 makes the value read directly as a percentage; the starting value
            // of 50 is shown until the first update.
            progressBarControlMode = new JProgressBar(SwingConstants.HORIZONTAL, 0, 100);
            progressBarControlMode.setValue(50);
            progressBarControlMode.setStringPainted(true);
            progressBarControlMode.setForeground(Color.ORANGE);
            progressBarControlMode.setFont(new Font("Dialog", Font.BOLD, 18));
            progressBarControlMode.setBounds(new Rectangle(20, 430, 528, 31));
            // Only this rectangle takes effect; the earlier setBounds call is overwritten.
            progressBarControlMode.setBounds(new Rectangle(20, 376, 528, 31));
        }
        return progressBarControlMode;
    }

    private void UpdateControlProgressProcentBar(int OpeningProcentDegree){
        // The value is clamped to 0 to 100, so out-of-range readings show as full or empty. For
        // example, 130 displays as 100 and -5 displays as 0.
        if (OpeningProcentDegree > 100){ OpeningProcentDegree = 100;}
        if (OpeningProcentDegree < 0){ OpeningProcentDegree = 0;}
        progressBarControlMode.setValue(OpeningProcentDegree);
    }

}
