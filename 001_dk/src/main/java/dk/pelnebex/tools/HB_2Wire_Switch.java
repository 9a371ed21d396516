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
	boolean SettingFileLoaded;
	String settingFileLoadedName;
	
	private JLabel SoftwareVersion;
	boolean SettingRequiredLevelSelected;
	boolean OilCycleSelected;
	boolean PBandSelected;
	boolean IFactorSelected;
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
	
	boolean SelectedCalibrationFunction; //Calibration Function
	
	boolean tempOffsetFunctionSelected; //temp and offset adjusted function
	int SelectedtempOffsetRange; // Selected offsetRange
	int SelectedRefrigerantType; // Selected refrigerant
	
	int SelectedStandpipeSize;
	int SelectedMechanicalType;
	int SelectedMeasurementLength;
	boolean SelectedOffsetCal;
	
	int SelectedControlOutput;
	boolean SelectedOutputRange;
	int SelectedRMSCurrentValue;
	int SelectedHoldingCurrentValue;
	
	boolean CalibrationFunctionSelected; //Calibration Function
	boolean RefrigerantFunctionSelected; // Refrigerant Function
	boolean StandPipeSizeSelected;
	boolean MechanicalTypeFunctionSelected;
	boolean MeasurementLengthFunctionSelected;
	
	boolean SelectedHighLowAlarm;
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
	boolean SelectedControlLevelMode;
	boolean SelectedLEDIndication;
	boolean SelectedOutpurDirectionMode;
	boolean ControlLevelModeSelected;
	boolean OutputDirectionModeSelected;
	boolean ControlOutputSelected;
	boolean LEDIndicationSelected;
	boolean OutputRangeSelected;
	boolean ControlOuputSettingSelected;
	boolean HBCPLowLimitAlarmSelected;
	// Level Detection function
	boolean SelectedLevelDetection;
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
	boolean SimulateRunIn;
	int SimulateRunInActive;
	
	private JCheckBox jAlarmHystereseCheckBox;
	private JCheckBox jAlarmDelayCheckBox;
	private JCheckBox jAlarmSettingCheckBox;
	private JCheckBox SendZeroSpanValueCheckBox;
	private JLabel jLabelPicture = null;
	private JTextPane jTextPane = null;
	private JProgressBar jProgressBarProcent = null;
	
	private Color color;
	private Color DefaultColor;
	private JPanel jPanelText = null;
	private JLabel SetConfiguration = null;

	/**
	 * Frame buffers for outgoing commands; payloadlength and Configpayloadlength give their
	 * payload sizes.
	 */
	Byte[] serialMsg;
	Byte[] serialGetConfMsg;
	int payloadlength;
	int Configpayloadlength;
	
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
	int gOutputStreamFailNumber;
	
	int SelectedZoomFactor;
	
	int unknownFailCounter;
	int gUnknownSensorFailCounter_c;
	
	//Timer for responses 
	int gDefaultMissingResponse_c;
	/**
	 * Counts down the keep-alive timeouts still allowed before the hardware is treated as gone. It
	 * is reloaded from gDefaultMissingResponse_c.
	 */
	int missingResponse;	
	
	//Measuremnet and sending table, sensorID is selectable 
	int SensorIDInitial_c;
	
	//UART receive state machine
	int WAIT_STX; 
    int GET_SENSOR_ID;
	int GET_PAYLOAD_LENGHT;
	int GET_DATA;
	int VALIDATE_CHECKSUM;
	/**
	 * Holds one of the state values WAIT_STX to VALIDATE_CHECKSUM for the receive state machine.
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
	
	//Firmware version thresholds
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
	
	private JLabel CalMaxLabel;
	int NotForThisSensorCounter;
	boolean AdministratorRights;
	
	private UartCallbackInterface Callback;
	
	/**
	 * Single-shot task: sends the pending message once the delay has passed.
	 */
	class Timer0ToDoTask extends TimerTask {
		@Override
		public void run() {
  		  	// Cancelling the timer that is running this task ends its thread; TimerToDo builds a
  		  	// new Timer for every schedule, so no old thread is left running.
  		  	timer0.cancel();//Terminate the Timer thread
    		SendTheMessage();
    	}
	}
	
	/**
	 * Single-shot task: raises the window close event after the delay.
	 */
	class Timer1ToDoTask extends TimerTask {
		@Override
		public void run() {
  		  	timer1.cancel();//Terminate the Timer thread
    		SendWindowsCloseEvent();
    	}
	}
	
	/**
	 * Single-shot task: starts preparing the configuration for sending.
	 */
	class Timer2ToDoTask extends TimerTask {
		@Override
    	public void run() {
  		  	timer2.cancel();//Terminate the Timer thread
    		GetReadyToSendTheConfiguration();
    	}
	}
	
	/**
	 * Single-shot task: asks the device for its configuration.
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
		@Override
    	public void run() {
  		  	timer4.cancel();//Terminate the Timer thread
    		
    		//This is an alternative solution to keep alive
    		if(missingResponse-- <= 1)
    		{
    			// The countdown is reloaded before the callback runs, so the next series of missed
    			// responses starts again from the full default.
    			missingResponse = gDefaultMissingResponse_c;
    			// Reports loss of contact; the arguments false and 0 stand for no hardware
    			// present.
    			ThisIsNewHWWeAreTalkingTo(false, 0);
    		}
    	}
	}
	
	/**
	 * Single-shot task: writes the configuration to the device.
	 */
	class Timer5ToDoTask extends TimerTask {
		@Override
    	public void run() {
  		  	timer5.cancel();//Terminate the Timer thread
    		SendSetConfiguration();
    	}
	}
	
	/**
	 * Single-shot task: resets the device to its default settings.
	 */
	class Timer6ToDoTask extends TimerTask {
		@Override
		public void run() {
  		  	timer6.cancel();//Terminate the Timer thread
    		SendResetToDefault();
    	}
	}
	
	/**
	 * Runs on timer7's thread, so the reset can happen alongside the serial callback that drives
	 * the same state fields.
	 */
	class Timer7ToDoTask extends TimerTask {
		//This task will reset the UART state machine if something is wrong with the state machine
		@Override
    	public void run() {
   		  	// Unlike the other tasks, this one does not cancel timer7, so its thread stays alive
   		  	// after the reset has run.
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
			// The UART callback must be registered before any request is sent, otherwise early
			// replies would have no handler.
			serialPortHandler.setCallBack(Callback);
			markCommActive();
			
			// All timers are started and then stopped at once so that every timer field refers to
			// a Timer before any code calls cancel on it.
			StartAllTimers();
			StopAllTimers();
			// Only with real serial access is the device queried for its configuration; the
			// simulated branch shows the parameters locally.
			GetReadyToSendTheConfiguration();
		}
		else
		{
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
		if(number == 0)
		{
			// If timer0 is replaced while its earlier task is still waiting, that task keeps its
			// own Timer and still fires, because the field no longer points to it.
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
	
}
