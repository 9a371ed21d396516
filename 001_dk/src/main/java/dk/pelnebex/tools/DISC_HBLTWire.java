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

public class DISC_HBLTWire extends HBToolBase {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane;
	private JPanel jPanel;
	private JPanel commandPanel;
	private JTabbedPane jTabbedPane;
	private JPanel jPanel6;
	private JPanel jPanel10;

	private JPanel jPanel1;
	private JTextField jTextPaneSettingRequiredLevel;
	private JButton jButton3;
	private JTextField jTextPanePBand;
	private JLabel SettingRequiredLevel;
	private JLabel OutputRangeTextLabel;
	private JLabel RMSCurrentText;
	private JLabel StepperMotorHoldingCurrentText;
	private JLabel AlarmSetting;
	private JLabel AlarmDelay;
	private JLabel MinimumValveOpeninglabel ;
	private JLabel MaximumValveOpeninglabel ;


	private JLabel sensorIDlabel;
	private JLabel PBand;
	private JTextField jTextPaneAlarmDelay;
	private JTextField jTextPaneAlarmSetting;
	private JCheckBox jSettingRequiredLevelCheckBox;
	boolean SettingFileLoaded;
	String settingFileLoadedName;


	private JLabel SoftwareVersion;
	boolean SettingRequiredLevelSelected; 
	boolean OilCycleSelected; 
	boolean PBandSelected; 
	boolean ShowConfigurationSelected; 
	int countDownForSync;
	boolean OilValveOpenTimeSelected; 
	boolean AlarmSettingsSelected;
	boolean AlarmDelaySelected; 
	boolean AlarmNumberOilCycleSeleceted;
	boolean MechanicalTypeFunctionSelected;
	
	boolean FilterFunctionConstSelected;
	boolean AlarmDelaySeleceted;
	boolean OffsetLength100Seleceted;
	boolean OffsetMinimumLengthSeleceted;
	boolean SelectedCalibrationFunction;
	boolean tempOffsetFunctionSelected;
	int SelectedtempOffsetRange;
	int SelectedRefrigerantType;
	int SelectedStandpipeSize;
	int SelectedMechanicalType;
	int SelectedMeasurementLength;
	boolean SelectedOffsetCal;
	int SelectedControlOutput;
	boolean SelectedOutputRange;
	int SelectedRMSCurrentValue;
	int SelectedHoldingCurrentValue;
	
	
	boolean CalibrationFunctionSelected;
	boolean RefrigerantFunctionSelected;
	boolean StandPipeSizeSelected;
	boolean MeasurementLengthFunctionSelected;
	boolean SelectedHighLowAlarm;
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
	boolean SelectedLevelDetection;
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
	private JCheckBox jAlarmDelayCheckBox;
	private JCheckBox jPBandCheckBox;

	private JCheckBox jAlarmSettingCheckBox;

	private JCheckBox SendZeroSpanValueCheckBox;

	private JLabel jLabelPicture;
	private JLabel jLabelPictureYouTubeInstruction;
	private JTextPane jTextPane;
	private JProgressBar jProgressBarProcent;
	private Color DefaultColor;
	private JPanel jPanelText;
	private JLabel SetConfiguration;
	private JButton StartZeroCal;
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;
	/**
	 * Outgoing frame buffers, with payloadlength and Configpayloadlength giving their payload
	 * sizes.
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
	private JComboBox<String> jComboBoxControlOutput;
	private JCheckBox jControlOutputCheckbox;
	private JLabel ControlOutput;
	private JPanel jHBLCSettings;
	
	
	/**
	 * One flag per field controls whether its send button is faded out.
	 */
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
	int sequenceNumber;
	int receivedSequenceNumber;
	int BytesSend;
	
	/**
	 * These counters track failed and keep-alive sequence numbers during bootloading.
	 * BootloadFailureOccured marks an aborted transfer.
	 */
	int sequenceNumberFailCounter;
	int sequenceNumberKeepAliveCounter;
	 
	int sequenceNumberRetriesFailCounter;
	boolean BootloadFailureOccured;
	
	int gOutputStreamFailNumber;
	 
	int SelectedZoomFactor;
	 
	int unknownFailCounter;
	int gUnknownSensorFailCounter_c;
	int gDefaultMissingResponse_c;
	int missingResponse;
	int SensorIDInitial_c;
	
	// States of the UART receive state machine
	int	WAIT_STX;
	int	GET_SENSOR_ID;
	int GET_PAYLOAD_LENGHT;
	int GET_DATA;
	int VALIDATE_CHECKSUM;
	int RecieveMsgState;
	
	/**
	 * payloadUartLenght, dataCounter and checkSum belong to the frame currently being received.
	 * They hold only until the state machine is reset.
	 */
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
	
	
	
	int 	versionNumberAfter23042012Year;
	int 	versionNumberAfter23042012Month;
	int 	versionNumberAfter15012013Month;
	int 	versionNumberAfter13012014Month;
	int 	versionNumberAfter15012013Year;
	int 	versionNumberAfter13012014Year;

	int     versionNumberAfter22052015Day;
	int     versionNumberAfter22052015Year;
	int     versionNumberAfter22052015Month;
	int     versionNumberAfter06062016Day;
	int     versionNumberAfter06062016Year;
	
	int		versionNumberAfter06062016Month;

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
	private JLabel MeasuringPiperSize;
	private JLabel OffsetLength;
	private JLabel OffsetLengthMinimum;
	private JLabel workingtemplabel;
	private JLabel CalMaxLabel;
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
	private JLabel SettingFileNameText;
	private JLabel SettingFileName;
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
	private JCheckBox MechanicalTypeCheckBox;
	private JComboBox<String> MechanicalTypecomboBox;

		
		@Override
		public void onActivate() {
			// In simulation no serial callback is installed and nothing is sent. The parameters
			// are only shown.
			if (!simulateRights) {
				// The UART callback is installed before any request goes out, so replies to the
				// configuration request are delivered here.
				serialPortHandler.setCallBack(Callback);
				markCommActive();
				StartAllTimers() ;
				StopAllTimers();
				// Starts the exchange that reads the current configuration from the connected
				// device.
				GetReadyToSendTheConfiguration();
			}
			else{
				StartAllTimers();
				StopAllTimers();
				ShowAllParameters();
			}
			
		}


		
	    /**
	     * Tasks run on the Timer's own background thread, not the Swing event thread.
	     */
	    class Timer0ToDoTask extends TimerTask {
	        public void run() {
	        	// Each Timer carries a single task, so cancelling it from inside run ends its
	        	// thread once this task returns. The running task still completes.
	        	timer0.cancel(); //Terminate the timer thread

	        	SendTheMessage();
	        	
	        }
	    }
	     
	    class Timer1ToDoTask extends TimerTask {
	        public void run() {
	        	timer1.cancel(); //Terminate the timer thread

	        	SendWindowsCloseEvent();
	        	
	        }
	    }
	    
	    class Timer2ToDoTask extends TimerTask {
	        public void run() {
	        	timer2.cancel(); //Terminate the timer thread

	        	GetReadyToSendTheConfiguration();
	        	
	        }
	    }
	    
	    class Timer3ToDoTask extends TimerTask {
	        public void run() {
	        	timer3.cancel(); //Terminate the timer thread

	        	SendGetConfiguration();
	        	
	        }
	    }
	    
	    class Timer4ToDoTask extends TimerTask {
	        public void run() {
	        	timer4.cancel(); //Terminate the timer thread
	        	
	        	// Post-decrement: the old value is compared, then lowered. Starting from 3, the
	        	// first two timeouts leave 2 and 1, and the third timeout resets the counter and
	        	// reports new hardware. A count of 0 or below triggers on the first timeout.
	        	if (missingResponse-- <= 1) {
	        		// Reloaded before the call so the next run of missed responses starts from the
	        		// full allowance.
	        		missingResponse = gDefaultMissingResponse_c;
	        		ThisIsNewHWWeAreTalkingTo(false, 0);
	        	}
	        	
	        }
	    }
	    
	    class Timer5ToDoTask extends TimerTask {
	        public void run() {
	        	timer5.cancel(); //Terminate the timer thread

	        	SendSetConfiguration();
	        	
	        }
	    }
	    
	    class Timer6ToDoTask extends TimerTask {
	        public void run() {
	        	timer6.cancel(); //Terminate the timer thread

	        	SendResetToDefault();
	        	
	        }
	    }
	    
	    /**
	     * Unlike the other tasks, this one leaves timer7 running after it returns.
	     */
	    class Timer7ToDoTask extends TimerTask {
	        public void run() {
	        	

	        	resetUartStateMachine();
	        	
	        }
	    }
	    
	/**
	 * Starts a one-shot delayed action chosen by number: 0 send message, 1 window close event, 2
	 * prepare configuration, 3 get configuration, 4 missed-response check, 5 set configuration, 6
	 * reset to default, 7 reset the UART receive state machine. A number outside 0..7 does
	 * nothing. mSeconds is a delay in milliseconds; java.util.Timer rejects a negative delay with
	 * IllegalArgumentException. Each call makes a new Timer and overwrites the field. A task still
	 * pending from an earlier call with the same number is not cancelled by this, so both will
	 * run.
	 */
	private void TimerToDo(int mSeconds, int number) {
    	
		if(number == 0)
		{
    		timer0 = new Timer();
    		
    	    timer0.schedule(new Timer0ToDoTask(), mSeconds); //delay in milliseconds
    	}
    	
		if(number == 1)
		{
    		timer1 = new Timer();
    		
    	    timer1.schedule(new Timer1ToDoTask(), mSeconds); //delay in milliseconds
    	}
    	
		
		if(number == 2)
    	{
    		timer2 = new Timer();
    	    timer2.schedule(new Timer2ToDoTask(), mSeconds); //delay in milliseconds
    	}
		
		if(number == 3)
    	{
    		timer3 = new Timer();
    	    timer3.schedule(new Timer3ToDoTask(), mSeconds); //delay in milliseconds
    	}
		
		if(number == 4)
    	{
    		timer4 = new Timer();
    	    timer4.schedule(new Timer4ToDoTask(), mSeconds); //delay in milliseconds
    	}
		
		if(number == 5)
    	{
    		timer5 = new Timer();
    	    timer5.schedule(new Timer5ToDoTask(), mSeconds); //delay in milliseconds
    	}
		
		if(number == 6)
		{
    		timer6 = new Timer();
    	    timer6.schedule(new Timer6ToDoTask(), mSeconds); //delay in milliseconds
    	}
		
		if(number == 7)
		{
    		timer7 = new Timer();
    	    timer7.schedule(new Timer7ToDoTask(), mSeconds); //delay in milliseconds
    	}
		   
    
    }
    
}
