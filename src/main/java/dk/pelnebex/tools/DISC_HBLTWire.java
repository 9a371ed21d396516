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

    int SelectedStandpipeSize = 2;

    int SelectedMechanicalType = 5; // 0 = Probe sensor, 1= Wire sensor, 2 = Flex probe sensor, 3 = HBLT-A2 Probe
    									// 4 = HBLT-A2 Inch probe , 5 = Wire Sensor ver. W, 6 = HBLT-A3 Probe
	int SelectedMeasurementLength;
	boolean SelectedOffsetCal;
	int SelectedControlOutput;
	boolean SelectedOutputRange;

    // Combo boxes
    int SelectedRMSCurrentValue = 2;

	/**
	 * Index into the holding current list, 0..10. 0 is "0 mA".
	 */
    int SelectedHoldingCurrentValue = 2;
	
	
	boolean CalibrationFunctionSelected;
	boolean RefrigerantFunctionSelected;
	boolean StandPipeSizeSelected;
	boolean MeasurementLengthFunctionSelected;
    boolean SelectedHighLowAlarm = true;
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
	private JCheckBox jAlarmDelayCheckBox;
	private JCheckBox jPBandCheckBox;

	private JCheckBox jAlarmSettingCheckBox;

	private JCheckBox SendZeroSpanValueCheckBox;

	private JLabel jLabelPicture;
	private JLabel jLabelPictureYouTubeInstruction;
	private JTextPane jTextPane;
	private JProgressBar jProgressBarProcent;

    private Color DefaultColor = new Color(0xFF);
	private JPanel jPanelText;
	private JLabel SetConfiguration;
	private JButton StartZeroCal;
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;

	/**
	 * Outgoing frame buffers, with payloadlength and Configpayloadlength giving their payload
	 * sizes.
	 */
    Byte[] serialMsg = new Byte[100];

    Byte[] serialGetConfMsg = new Byte[100];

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
	        private final Timer ownTimer = timer4;
	        public void run() {
	        	ownTimer.cancel(); //Terminate the timer thread
	        	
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

	// Parses a settings reply (0x22) or a save acknowledgement (0x23) from the sensor
	// and updates the user interface controls accordingly.
	private void UpdateSettings() {
		// The index walks payloadData, whose first byte is the message type. Every read assumes
		// the full 0x22 layout, so a shorter payload causes an array index exception.
		int index;

		index = 0;

		int settingRequiredLevel=0;
		float settingVariableRequiredLevel=0;
		int PBand=0;
		int AlarmSetting=0;
		int AlarmHysterese=0;
		int AlarmDelay=0;
		int AlarmRelayFunction=0;
		int FilterFunctionConstant=0;
		int calibrateFunction=0;
		int SettingHighOrLowAlarm=0;
		int settingOfControlOutput=0;
		int ControlOutputSettingConstant=0;
		int RunInSignal=0;
		int ControlLevelMode=0;
		int COMPosValue=0;
		int COMNegValue=0;
		int TempCalValue=0;
		int SettingOfOutputRange=0;
	
		int COMPosValueNewSW=0;
		int COMNegValueNewSW=0;
		int TempCalValueNewSW=0;
		int SettingOfOutputRangeNewSW=0;
	
		int COMPosValueOldSW=0;
		int COMNegValueOldSW=0;
		int TempCalValueOldSW=0;
		int SettingOfOutputRangeOldSW=0;

		int StepperMotorSteps=0;
		int StepperMotorSpeed=0;
		int SteppeMotorRMSCurrent=0;
		int SteppeMotorHomeRecalTime=0;
		int OutputDirectionMode=0;
		int LEDIndication=0;
		int maxCalPercent=0;
		int mechanicalType=0;
		
		int stepperMotorHoldingCurrent=0;
		float RampFunction=0;
		int OffsetCalibrate=0;
		float ValveFunction=0;

		unknownFailCounter=0;
		
		int versionNumberDayToCheck=0;
		int versionNumberMonthToCheck=0;
		int versionNumberYearToCheck=0;
		
		int ActualTemperature=0;
		int ZeroCalibrationSetPoint=0;
		float ZeroCalibrationSetPointFloat=0;
		int SPANCalibrationSetPoint=0;
		float SPANCalibrationSetPointFloat=0;
		float X_SCALE_ValueFloat=0;
		
		float ActualMeasurementFloat=0;		
		int ActualMeasurement=0;

		int COMPosValueAfter23042012=0;
		int COMNegValueAfter23042012=0;
		int TempCalValueAfter23042012=0;
		int SettingOfOutputRangeAfter23042012=0;
		
		int Refrigerant=0;
		int MeasurementLength=0;
		int startDataLogger=0;
		int logInterval=0;
		long timeStampDataLogger=0;
		float ValveFunctionCloseFunction=0;

		int standPipeSize=0;
		int OffsetLengthSetting=0;
		
		int ValveMinimumOpenFunction=0;
		int AnalogDigitalAlarmSetting=0;
		int ValveMaximumOpenFunction=0;
		int OffsetMinimumLengthSetting=0;

		int WorkingTempRange=0;		

		int defrostTimer=0;		

		int SetAnalogOrDigitalOutput=0;		

		int ValveOpeningDegrees=0;
		int StartUpValveOpeningTime=0;
		int AnalogDigitalHystSetting=0;
		int DefrostTestMeasuring=0;
		int X_SCALE_Value=0;
		int SensorType=0;
		int ApplicationType=0;
		
		int TemperatureCompSetting=0;	
		int ValveOpenSpeed2=0;
		float setValDecimal=0;
		float remoteSetvalDecimal=0;
		float LowLimitCloseSpeed=0;
		int Ifactor=0;
		int Ext_tempPCB=0;
		float X_SCALE_DRYFloat=0;
		int X_SCALE_DRY_Value=0;
		int X3=0;
		int X4=0;
		int X5=0;
		
		int msgType = payloadData[index++]& 0xff;

		//Get settings 
		if (msgType == 0x22) {
			// Stop no reply time
			StopNoReplyTimer();

			// Any settings reply resets the missing-response counter to its default.
			missingResponse = gDefaultMissingResponse_c;

			// Single-byte settings such as the required level and PBand are kept signed. A device
			// value above 127 is shown as a negative number.
			settingRequiredLevel = payloadData[index++];

			PBand = payloadData[index++];
			
			AlarmSetting = payloadData[index++];

			AlarmHysterese = payloadData[index++];

			// Multi-byte values arrive low byte first; negative bytes are read as unsigned
			if(payloadData[index] < 0) {
				AlarmDelay = (256+payloadData[index++]);
			}else {
				AlarmDelay = payloadData[index++];				
			}

			if(payloadData[index] < 0) {
				AlarmDelay += ((256+payloadData[index++])<<8);
			}else {
				AlarmDelay += (payloadData[index++]<<8);
			}

			if(payloadData[index] < 0) {
				FilterFunctionConstant = (256+payloadData[index++]);
			}else {
				FilterFunctionConstant = payloadData[index++];				
			}

			calibrateFunction = payloadData[index++];

			AlarmRelayFunction = payloadData[index++];

			settingOfControlOutput = payloadData[index++];

			ControlOutputSettingConstant = payloadData[index++];

			RunInSignal = payloadData[index++];

			ControlLevelMode = payloadData[index++];

			SettingHighOrLowAlarm = payloadData[index++];

			OutputDirectionMode = payloadData[index++];

			// This byte and the next are read twice: once as the low and high bytes of
			// StepperMotorSteps, and once as the older layout's COMPosValueOldSW and
			// COMNegValueOldSW. The index only advances on the second read, so every later field
			// depends on this read-then-advance order.
			if(payloadData[index] < 0) {
				StepperMotorSteps = (256+payloadData[index]);
			}else {
				StepperMotorSteps = payloadData[index];				
			}
			COMPosValueOldSW = payloadData[index++];
				
			if(payloadData[index] < 0) {
				StepperMotorSteps += ((256+payloadData[index])<<8);
			}else {
				StepperMotorSteps += ((payloadData[index])<<8);				
			}			
			
			COMNegValueOldSW = payloadData[index++];
				
			// From here on, most bytes carry one meaning under one firmware layout and a different
			// meaning under another. Each is read into all candidate variables before the index
			// moves. Moving an index++ to a different read shifts every later field by one byte.
			StepperMotorSpeed = payloadData[index];

			TempCalValueOldSW = payloadData[index++];

			SteppeMotorRMSCurrent = payloadData[index];

			SettingOfOutputRangeOldSW = payloadData[index++];

			SteppeMotorHomeRecalTime = payloadData[index];
			
			// The older layout places a day.month.year style version string in the same three
			// bytes that the newer layout uses for RMS current, LED indication and holding
			// current. Both strings are built, and the version checks further down decide which
			// meaning applies.
			String versionNumberOldSW="Sensor SW version: ";
			String versionNumberNewSW="Sensor SW version: ";
						
			versionNumberOldSW = versionNumberOldSW + Integer.toString(payloadData[index++]);

			LEDIndication = payloadData[index];
			COMPosValueNewSW = payloadData[index];
			
			versionNumberOldSW = versionNumberOldSW + ".";
			versionNumberOldSW = versionNumberOldSW + Integer.toString(payloadData[index++]);
			
			stepperMotorHoldingCurrent = payloadData[index];
			versionNumberOldSW = versionNumberOldSW + ".";
			COMNegValueNewSW = payloadData[index];
			versionNumberOldSW = versionNumberOldSW + Integer.toString(payloadData[index++]);

			COMPosValueAfter23042012 = payloadData[index];
			TempCalValueNewSW = payloadData[index++];	//not used					

			COMNegValueAfter23042012 = payloadData[index];
			SettingOfOutputRangeNewSW=payloadData[index++];	//not used					
			TempCalValueAfter23042012 = payloadData[index];
			versionNumberNewSW = versionNumberNewSW + Integer.toString(payloadData[index]);
			versionNumberDayToCheck = payloadData[index++];
			SettingOfOutputRangeAfter23042012 = payloadData[index];
			versionNumberNewSW = versionNumberNewSW + ".";
			versionNumberNewSW = versionNumberNewSW + Integer.toString(payloadData[index]);
			versionNumberMonthToCheck = payloadData[index++];
		
			// The temperature byte is sent with an offset of 20. For example, a raw value of 45
			// shows as 25.
			ActualTemperature=payloadData[index];
			ActualTemperature-=20;			
			
			versionNumberNewSW = versionNumberNewSW + ".";
			versionNumberNewSW = versionNumberNewSW + Integer.toString(payloadData[index]);

			versionNumberYearToCheck = payloadData[index++];
			
			// Zero, span and actual measurement are 16-bit values sent low byte first, in
			// hundredths. For example, bytes 0x2C and 0x01 give 300, which is 3.00. On firmware
			// that passes the version gate below, the value is scaled by a further 10, giving
			// 30.0.
			if(payloadData[index] < 0) {
				ZeroCalibrationSetPoint = (256+payloadData[index++]);
			}else {
				ZeroCalibrationSetPoint = payloadData[index++];				
			}

			if(payloadData[index] < 0) {
				ZeroCalibrationSetPoint += ((256+payloadData[index++])<<8);
			}else {
				ZeroCalibrationSetPoint += ((payloadData[index++])<<8);				
			}			

			ZeroCalibrationSetPointFloat = ZeroCalibrationSetPoint;
			ZeroCalibrationSetPointFloat /= 100;
			
			if(payloadData[index] < 0) {
				SPANCalibrationSetPoint = (256+payloadData[index++]);
			}else {
				SPANCalibrationSetPoint = payloadData[index++];				
			}

			if(payloadData[index] < 0) {
				SPANCalibrationSetPoint += ((256+payloadData[index++])<<8);
			}else {
				SPANCalibrationSetPoint += ((payloadData[index++])<<8);				
			}						
			
			SPANCalibrationSetPointFloat = SPANCalibrationSetPoint;
			SPANCalibrationSetPointFloat /= 100;
			
			//Actual measurement
			if(payloadData[index] < 0) {
				ActualMeasurement = (256+payloadData[index++]);
			}else {
				ActualMeasurement = payloadData[index++];				
			}

			if(payloadData[index] < 0) {
				ActualMeasurement += ((256+payloadData[index++])<<8);
			}else {
				ActualMeasurement += ((payloadData[index++])<<8);				
			}						
							
			ActualMeasurementFloat = ActualMeasurement;			
			ActualMeasurementFloat /= 100;
			
			//Refrigerant				
			Refrigerant = payloadData[index];
			// All version triples are cleared before parsing. Otherwise values from a previous
			// reply, for example from a newer sensor, could satisfy the checks below for the
			// sensor that answered now.
			versionNumberAfter23042012Year=0;
			versionNumberAfter23042012Month=0;
			versionNumberAfter15012013Year=0;
			versionNumberAfter15012013Month=0;	
			versionNumberAfter13012014Month=0;
			versionNumberAfter13012014Year=0;
			versionNumberAfter22052015Year=0;
			versionNumberAfter22052015Month=0;
			versionNumberAfter22052015Day=0;
			versionNumberAfter06062016Day=0;
			versionNumberAfter06062016Year=0;
			versionNumberAfter06062016Month=0;
			versionNumberAfter15092017Day=0;
			versionNumberAfter15092017Year=0;
			versionNumberAfter15092017Month=0;
			versionNumberAfter23042018Day=0;
			versionNumberAfter23042018Year=0;
			versionNumberAfter23042018Month=0;
			versionNumberAfter08012019Day=0;
			versionNumberAfter08012019Month=0;
			versionNumberAfter08012019Year=0;

			// The first byte of this version string is the byte that was just stored as
			// Refrigerant. The month byte is also the low byte of MeasurementLength, and the year
			// byte is its high byte.
			String versionNumberAfter23042012="Sensor SW version: ";
			versionNumberAfter23042012 = versionNumberAfter23042012 + Integer.toString(payloadData[index++]);
			versionNumberAfter23042012 = versionNumberAfter23042012 + ".";

			versionNumberAfter23042012Month = payloadData[index];
			if(payloadData[index] < 0) {
				MeasurementLength = (256+payloadData[index]);
			}else {
				MeasurementLength = payloadData[index];				
			}
			versionNumberAfter23042012 = versionNumberAfter23042012 + Integer.toString(payloadData[index++]);
			versionNumberAfter23042012 = versionNumberAfter23042012 + ".";
			versionNumberAfter23042012 = versionNumberAfter23042012 + Integer.toString(payloadData[index]);
			versionNumberAfter23042012Year = payloadData[index];
						
			if(payloadData[index] < 0) {
				MeasurementLength += ((256+payloadData[index++])<<8);
			}else {
				MeasurementLength += ((payloadData[index++])<<8);				
			}						

			RampFunction = payloadData[index++];
			OffsetCalibrate = payloadData[index++];
			ValveFunction = payloadData[index++];
			maxCalPercent = payloadData[index++];
			mechanicalType = payloadData[index++];
			// ValveFunctionCloseFunction, standPipeSize and the low byte of OffsetLengthSetting
			// share their bytes with the day, month and year of another version string.
			ValveFunctionCloseFunction = payloadData[index];
			
			String versionNumberAfter15012013="Sensor SW version: ";
			versionNumberAfter15012013 = versionNumberAfter15012013 + Integer.toString(payloadData[index++]);
			versionNumberAfter15012013 = versionNumberAfter15012013 + ".";

			versionNumberAfter15012013Month = payloadData[index];
			standPipeSize = payloadData[index];		
			versionNumberAfter15012013 = versionNumberAfter15012013 + Integer.toString(payloadData[index++]);
			versionNumberAfter15012013 = versionNumberAfter15012013 + ".";
			versionNumberAfter15012013 = versionNumberAfter15012013 + Integer.toString(payloadData[index]);
			if(payloadData[index] < 0) {
				OffsetLengthSetting = (256+payloadData[index]);
			}else {
				OffsetLengthSetting = payloadData[index];				
			}

			versionNumberAfter15012013Year = payloadData[index++];
			if(payloadData[index] < 0) {
				OffsetLengthSetting += ((256+payloadData[index++])<<8);
			}else {
				OffsetLengthSetting += ((payloadData[index++])<<8);				
			}						

			ValveMinimumOpenFunction = payloadData[index++];
			
			AnalogDigitalAlarmSetting = payloadData[index++];
			
			String versionNumberAfter13012014="Sensor SW version: ";
			// ValveMaximumOpenFunction and both bytes of OffsetMinimumLengthSetting double as a
			// version triple. The high byte is read before the index advances, and it is then read
			// again as the year.
			ValveMaximumOpenFunction = payloadData[index];
			versionNumberAfter13012014 = versionNumberAfter13012014 + Integer.toString(payloadData[index++]);
			versionNumberAfter13012014 = versionNumberAfter13012014 + ".";
			versionNumberAfter13012014Month = payloadData[index];
			if(payloadData[index] < 0) {
				OffsetMinimumLengthSetting = (256+payloadData[index]);
			}else {
				OffsetMinimumLengthSetting = payloadData[index];				
			}
			versionNumberAfter13012014 = versionNumberAfter13012014 + Integer.toString(payloadData[index++]);
			versionNumberAfter13012014 = versionNumberAfter13012014 + ".";

			if(payloadData[index] < 0) {
				OffsetMinimumLengthSetting += ((256+payloadData[index])<<8);
			}else {
				OffsetMinimumLengthSetting += ((payloadData[index])<<8);				
			}
			versionNumberAfter13012014 = versionNumberAfter13012014 + Integer.toString(payloadData[index]);
			versionNumberAfter13012014Year = payloadData[index++];

			WorkingTempRange = payloadData[index++];
			defrostTimer = payloadData[index++];
			String versionNumberAfter22052015="Sensor SW version: ";
			// This version triple reuses the bytes for analog or digital output, valve opening
			// degrees and start-up valve opening time.
			versionNumberAfter22052015Day = payloadData[index];
			
			SetAnalogOrDigitalOutput = payloadData[index];
			versionNumberAfter22052015 = versionNumberAfter22052015 + Integer.toString(payloadData[index++]);
			versionNumberAfter22052015 = versionNumberAfter22052015 + ".";
			String versionNumberAfter06062016="Sensor SW version: ";
			ValveOpeningDegrees = payloadData[index];
			versionNumberAfter22052015Month = payloadData[index];
			versionNumberAfter22052015 = versionNumberAfter22052015 + Integer.toString(payloadData[index++]);
			versionNumberAfter22052015 = versionNumberAfter22052015 + ".";
			versionNumberAfter22052015 = versionNumberAfter22052015 + Integer.toString(payloadData[index]);			
			StartUpValveOpeningTime = payloadData[index];
			versionNumberAfter22052015Year = payloadData[index++];
			
			AnalogDigitalHystSetting = payloadData[index++];

			DefrostTestMeasuring = payloadData[index++];
			
			// X_SCALE is a single signed byte in hundredths. For example, 150 arrives as -106 and
			// becomes -1.06, because no unsigned correction is applied here.
			X_SCALE_Value = payloadData[index];
			X_SCALE_ValueFloat= X_SCALE_Value;
			X_SCALE_ValueFloat /= 100;
			versionNumberAfter06062016Day = payloadData[index];
			versionNumberAfter06062016 = versionNumberAfter06062016 + Integer.toString(payloadData[index++]);
			
			SensorType = payloadData[index];
			
			versionNumberAfter06062016 = versionNumberAfter06062016 + ".";
			versionNumberAfter06062016Month = payloadData[index];
			versionNumberAfter06062016 = versionNumberAfter06062016 + Integer.toString(payloadData[index++]);
			ApplicationType = payloadData[index];								
			versionNumberAfter06062016 = versionNumberAfter06062016 + ".";
			versionNumberAfter06062016 = versionNumberAfter06062016 + Integer.toString(payloadData[index]);
			versionNumberAfter06062016Year = payloadData[index++];

			settingVariableRequiredLevel = payloadData[index++];
			
			TemperatureCompSetting = payloadData[index++];
			ValveOpenSpeed2 = payloadData[index];
			versionNumberAfter15092017Day = payloadData[index];
			String versionNumberAfter15092017="Sensor SW version: ";
			versionNumberAfter15092017 = versionNumberAfter15092017 + Integer.toString(payloadData[index++]);
			setValDecimal = payloadData[index];
			versionNumberAfter15092017 = versionNumberAfter15092017 + ".";
			versionNumberAfter15092017Month = payloadData[index];
			versionNumberAfter15092017 = versionNumberAfter15092017 + Integer.toString(payloadData[index++]);
			remoteSetvalDecimal = payloadData[index];
			versionNumberAfter15092017 = versionNumberAfter15092017 + ".";
			versionNumberAfter15092017 = versionNumberAfter15092017 + Integer.toString(payloadData[index]);
			versionNumberAfter15092017Year = payloadData[index++];
			LowLimitCloseSpeed = payloadData[index++];

			// The high byte of Ifactor is also the day of the next version triple. The month byte
			// is Ext_tempPCB, and the year byte is X_SCALE_DRY in hundredths.
			if(payloadData[index] < 0) {
				Ifactor = (256+payloadData[index++]);
			}else {
				Ifactor = payloadData[index++];				
			}
			versionNumberAfter23042018Day = payloadData[index];
			if(payloadData[index] < 0) {
				Ifactor += ((256+payloadData[index])<<8);
			}else {
				Ifactor += ((payloadData[index])<<8);				
			}
			String versionNumberAfter23042018="Sensor SW version: ";
			versionNumberAfter23042018 = versionNumberAfter23042018 + Integer.toString(payloadData[index++]);
			versionNumberAfter23042018 = versionNumberAfter23042018 + ".";
			
			versionNumberAfter23042018Month = payloadData[index];
			if(payloadData[index] < 0) {
				Ext_tempPCB = (256+payloadData[index]);
			}else {
				Ext_tempPCB = payloadData[index];				
			}
			versionNumberAfter23042018 = versionNumberAfter23042018 + Integer.toString(payloadData[index++]);
			versionNumberAfter23042018 = versionNumberAfter23042018 + ".";
			versionNumberAfter23042018 = versionNumberAfter23042018 + Integer.toString(payloadData[index]);
			X_SCALE_DRY_Value = payloadData[index];
												
			X_SCALE_DRYFloat = X_SCALE_DRY_Value;
			X_SCALE_DRYFloat /= 100;
			versionNumberAfter23042018Year = payloadData[index++];
			X3 = payloadData[index++];
			X4 = payloadData[index++];
			X5 = payloadData[index++];
			versionNumberAfter08012019Day = payloadData[index];
			String versionNumberAfter08012019="Sensor SW version: ";
			versionNumberAfter08012019 = versionNumberAfter08012019 + Integer.toString(payloadData[index++]);
			versionNumberAfter08012019 = versionNumberAfter08012019 + ".";
			versionNumberAfter08012019Month = payloadData[index];
			versionNumberAfter08012019 = versionNumberAfter08012019 + Integer.toString(payloadData[index++]);
			versionNumberAfter08012019 = versionNumberAfter08012019 + ".";
			versionNumberAfter08012019 = versionNumberAfter08012019 + Integer.toString(payloadData[index]);
			versionNumberAfter08012019Year = payloadData[index++];
			// This is called for every 0x22 reply, before any version check, with the sensorID
			// held by this tool.
			ThisIsNewHWWeAreTalkingTo(true,sensorID);
							
			// This gate selects firmware that reports zero, span and measurement in tenths of the
			// displayed unit. Only these sensors get the extra factor of 10, administrator rights
			// and the enabled tab at index 2. Older replies skip all of this, including the code
			// that copies the COM and output-range values.
			if(versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16 || 						
					versionNumberAfter06062016Year >= 16 || ((versionNumberAfter15092017Year >= 17)&&(versionNumberAfter15092017Month >= 9)) ||
					versionNumberAfter15092017Year >= 18 || ((versionNumberAfter23042018Year >= 18)&&(versionNumberAfter23042018Month >= 4)) ||
					versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19 ||
					((versionNumberAfter22052015Year >= 15)&&(versionNumberAfter22052015Month >= 5))){
				
				ZeroCalibrationSetPointFloat *= 10;
				SPANCalibrationSetPointFloat *= 10;
				ActualMeasurementFloat *= 10;
				
				enableAdministratorRights(administratorRights);
				// The version string shown is the one from the newest layout whose date check
				// passes. The checks run from newest to oldest so that an older layout's bytes are
				// never shown as the version.
				if(((versionNumberAfter15092017Year >= 17)&&(versionNumberAfter15092017Month >= 9)) || versionNumberAfter15092017Year >= 18 || ((versionNumberAfter23042018Year >= 18)&&(versionNumberAfter23042018Month >= 4)) || 
						versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19){
					if(versionNumberAfter08012019Year >= 19){
						SoftwareVersion.setText(versionNumberAfter08012019);
					}else{
						if(((versionNumberAfter23042018Year >= 18)&&(versionNumberAfter23042018Month >= 4)) || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19){
							SoftwareVersion.setText(versionNumberAfter23042018);
						}else{
							SoftwareVersion.setText(versionNumberAfter15092017);
						}
					}
				}else{
					if(versionNumberAfter06062016Year >= 16){
						SoftwareVersion.setText(versionNumberAfter06062016);
					}else{
						if((versionNumberAfter22052015Year >= 15)&&(versionNumberAfter22052015Month >= 5)&&(versionNumberAfter22052015Day >= 22) || versionNumberAfter22052015Year >= 15 || (versionNumberAfter22052015Year >= 15)&&(versionNumberAfter22052015Month >= 5)){
							SoftwareVersion.setText(versionNumberAfter22052015);	
						}else{
							if((versionNumberAfter13012014Year >= 14)&&(versionNumberAfter13012014Month >= 1) || versionNumberAfter13012014Year >= 15){
								SoftwareVersion.setText(versionNumberAfter13012014);						
							}else {
								SoftwareVersion.setText(versionNumberAfter15012013);
							}
						}
					}
				}
				
				jTabbedPane.setEnabledAt(2, true);
				
				// The COM, temperature-calibration and output-range values are taken from the
				// sensor only when no settings file is loaded. When a file is loaded they stay 0
				// here, and the loaded values in the controls are not overwritten by
				// SettingOutputControl.
				if (!SettingFileLoaded){
					SettingOutputControl(settingOfControlOutput);
					COMPosValue = COMPosValueAfter23042012;
					COMNegValue = COMNegValueAfter23042012;
					TempCalValue = TempCalValueAfter23042012;
					SettingOfOutputRange = SettingOfOutputRangeAfter23042012;
				}
				
				// The minimum offset length controls exist only on firmware from this version
				// range on. They are hidden for older sensors, and further down their field is set
				// to 0.
				if((versionNumberAfter22052015Year >= 15)&&(versionNumberAfter22052015Month >= 10)||versionNumberAfter22052015Year >= 16||versionNumberAfter06062016Year >= 16||
						((versionNumberAfter15092017Year >= 17)&&(versionNumberAfter15092017Month >= 9))||
						versionNumberAfter15092017Year >= 18 || ((versionNumberAfter23042018Year >= 18)&&(versionNumberAfter23042018Month >= 4)) || 
						versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19){
					OffsetMinimumTextField.setVisible(true);
					OffsetLengthMinimum.setVisible(true);
					OffsetMinimumcheckBox.setVisible(true);
				}else{
					OffsetMinimumTextField.setVisible(false);
					OffsetLengthMinimum.setVisible(false);
					OffsetMinimumcheckBox.setVisible(false);
				}
			}	
			
			// The controls are filled only once the sync countdown has reached zero. Replies that
			// arrive while it is still counting down update the measurement fields only.
			if (countDownForSync > 0){
				countDownForSync--;
			}
			
			// Filling the controls also clears every "changed" checkbox and its flag. This
			// prevents a later send from writing back values that the user did not edit.
			if ((ShowConfigurationSelected)&&(countDownForSync==0))
			{
				ShowConfigurationSelected = false;

			    btnShowCurrentConf.setBackground(DefaultColor);
			    btnShowCurrentConf2.setBackground(DefaultColor);
			    
				jTextPaneSettingRequiredLevel.setText(Integer.toString(settingRequiredLevel));
				jSettingRequiredLevelCheckBox.setSelected(false);
				SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
				
				jTextPanePBand.setText( Integer.toString(PBand));						
				jPBandCheckBox.setSelected(false);
				PBandSelected = jPBandCheckBox.isSelected();
				
				jTextPaneAlarmSetting.setText( Integer.toString(AlarmSetting));
				jAlarmSettingCheckBox.setSelected(false);
				AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();

				jTextPaneAlarmDelay.setText( Integer.toString(AlarmDelay));
				jAlarmDelayCheckBox.setSelected(false);
				AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();

				jTextPaneFilterFunctionConstant.setText( Integer.toString(FilterFunctionConstant));
				jFilterFunctionConstantCheckBox.setSelected(false);
				FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

				// A value that would be an invalid combo index falls back to entry 0, so
				// setSelectedIndex does not throw on values from unknown firmware.
				if(settingOfControlOutput >= jComboBoxControlOutput.getItemCount()){
					settingOfControlOutput=0;
				}
				jComboBoxControlOutput.setSelectedIndex(settingOfControlOutput);
				jControlOutputCheckbox.setSelected(false);
				ControlOutputSelected = jControlOutputCheckbox.isSelected();

				if(AlarmRelayFunction  >= jComboBoxAlarmRelayFunction.getItemCount()){
					AlarmRelayFunction=0;
				}
				jComboBoxAlarmRelayFunction.setSelectedIndex(AlarmRelayFunction);
				jAlarmRelayFunctionCheckBox.setSelected(false);
				AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();

				// The device reports the control level mode with the opposite meaning of the combo
				// order. Device value 1 selects index 0 and enables the faded controls; any other
				// value selects index 1.
				if(ControlLevelMode == 1){//invert
					ControlLevelMode=0;
					fadeoutControl(false);
				}
				else{
					ControlLevelMode=1;
					fadeoutControl(true);
				}
				
				jComboBoxControlLevelMode.setSelectedIndex(ControlLevelMode);
				jControlLevelModeCheckbox.setSelected(false);
				ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();

				StepperMotorSteptextField.setText( Integer.toString( StepperMotorSteps ));
				StepperMotorStepCheckBox.setSelected(false);
				StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
				
				StepperMotorSpeedtextField.setText( Integer.toString( StepperMotorSpeed ));
				StepperMotorSpeedCheckBox.setSelected(false);
				StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();

				if(SteppeMotorRMSCurrent  >= RMSCurrentComboBox.getItemCount()){
					SteppeMotorRMSCurrent=0;
				}				
				RMSCurrentComboBox.setSelectedIndex(SteppeMotorRMSCurrent);
				RMSCurrentCheckBox.setSelected(false);
				RMSCurrentSelected = RMSCurrentCheckBox.isSelected();

				HomeRecalTimeEditField.setText( Integer.toString( SteppeMotorHomeRecalTime ));
				HomeRecalTimeCheckBox.setSelected(false);
				HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();

				// An out-of-range holding current falls back to entry 2 rather than 0.
				if(stepperMotorHoldingCurrent >= SteppermoterHoldingCurrentcomboBox.getItemCount()){
					stepperMotorHoldingCurrent=2;
				}
				SteppermoterHoldingCurrentcomboBox.setSelectedIndex(stepperMotorHoldingCurrent);
				StepperMotorHoldingCurrentCheckBox.setSelected(false);
				StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
				
				// These single bytes were read signed. Adding 256 restores the 0..255 range, so
				// -56 is shown as 200.
				if(COMPosValue < 0){
					COMPosValue = 256 + COMPosValue;
				}
				jTextPaneCOMPosValue.setText( Integer.toString(COMPosValue) );
				jCOMPosValueCheckbox.setSelected(false);
				COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
				
				if(COMNegValue < 0){
					COMNegValue = 256 + COMNegValue;
				}
				jTextPaneCOMNegValue.setText( Integer.toString(COMNegValue) );
				jCOMNegValueCheckbox.setSelected(false);
				COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

				// An output range beyond the list is clamped to the last entry instead of the
				// first.
				if(SettingOfOutputRange  >= OutputRangeComboBox.getItemCount()){
					SettingOfOutputRange = OutputRangeComboBox.getItemCount()-1;
				}
				OutputRangeComboBox.setSelectedIndex(SettingOfOutputRange);
				OutputRangeCheckBox.setSelected(false);
				OutputRangeSelected = OutputRangeCheckBox.isSelected();				

				// Only mechanical types 1 and 5 map to combo entries 0 and 1. Any other value in
				// 0..6, and any value reset to 0, leaves the current selection unchanged.
				if(mechanicalType>6 || mechanicalType < 0){
					mechanicalType = 0;
				}
												
				if(mechanicalType == 1){
					MechanicalTypecomboBox.setSelectedIndex(0);
				}else if(mechanicalType == 5){
					MechanicalTypecomboBox.setSelectedIndex(1);
				}
				MechanicalTypeCheckBox.setSelected(false);
				MechanicalTypeFunctionSelected = MechanicalTypeCheckBox.isSelected();
					
				if(Refrigerant > comboBoxRefrigerant.getItemCount() || Refrigerant < 0){
					Refrigerant = 0;
				}
				
				// The combo may or may not list CO2 at position 1. When it does not, device values
				// above 0 are shifted down by one. For example, device value 3 selects entry 2,
				// and 0 stays 0.
				String comp = comboBoxRefrigerant.getItemAt(1).toString(); //Check if value 1 is CO2
				if(comp.compareTo("CO2") == 0){
					comboBoxRefrigerant.setSelectedIndex(Refrigerant);
				}else{
					if(Refrigerant > 0){ // Do not do this on index 0
						comboBoxRefrigerant.setSelectedIndex(Refrigerant-1); 
					}else{
						comboBoxRefrigerant.setSelectedIndex(Refrigerant); 
					}
				}
				checkBoxRefrigerant.setSelected(false);
				RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
				
				textFieldMeasurementLength.setText(Integer.toString(MeasurementLength));
				checkBoxMeasurementLength.setSelected(false);
				MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
				
				OffsetTextField.setText(Integer.toString(OffsetLengthSetting));
				OffsetcheckBox.setSelected(false);
				OffsetLength100Seleceted = OffsetcheckBox.isSelected();	
				
				// Values above 100 carry one decimal: (value - 100) / 10
				if(RampFunctionTextField.isVisible()){
					if(RampFunction > 100){
						RampFunction = (RampFunction - 100)/10; 
						RampFunctionTextField.setText(Float.toString(RampFunction));
					}else{
						int temp = (int)RampFunction;
						RampFunctionTextField.setText(Integer.toString(temp));
					}
				}
				RampFunctionCheckBox.setSelected(false);
				RampFunctionSelected = RampFunctionCheckBox.isSelected();	
								
				if(ValveFiltertextEditField.isVisible()){
					if(ValveFunction>100){
						ValveFunction = (ValveFunction-100)/10;
						ValveFiltertextEditField.setText(Float.toString(ValveFunction));
					}else{
						int temp = (int)ValveFunction;
						ValveFiltertextEditField.setText(Integer.toString(temp));
					}
				}
				ValveFilterCheckBox.setSelected(false);
				ValveFilterSelected = ValveFilterCheckBox.isSelected();	
				
				if(ValveFilterClosetextEditField.isVisible()){
					if(ValveFunctionCloseFunction>100){
						ValveFunctionCloseFunction = (ValveFunctionCloseFunction-100)/10;
						ValveFilterClosetextEditField.setText(Float.toString(ValveFunctionCloseFunction));
					}else{
						int temp = (int)ValveFunctionCloseFunction;
						ValveFilterClosetextEditField.setText(Integer.toString(temp));
					}
				}
				ValveFilterCloseCheckBox.setSelected(false);
				ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();	
								
				if(MinimumValveOpeningtextField.isVisible()){
					MinimumValveOpeningtextField.setText(Integer.toString(ValveMinimumOpenFunction));
				}
				MinimumValveOpening.setSelected(false);
				MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
				
				// The maximum calibration percent is written only for firmware in these version
				// ranges. For older firmware the field keeps its previous text.
				if((versionNumberAfter15012013Year >= 13)&&(versionNumberAfter15012013Month >= 6)||versionNumberAfter13012014Year >= 14&&versionNumberAfter13012014Month >= 1||versionNumberAfter13012014Year >= 15||versionNumberAfter22052015Year >= 16||versionNumberAfter06062016Year >= 16 || ((versionNumberAfter15092017Year >= 17)&&(versionNumberAfter15092017Month >= 9))||
						versionNumberAfter15092017Year >= 18 || ((versionNumberAfter23042018Year >= 18)&&(versionNumberAfter23042018Month >= 4)) || 
						versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19||
										((versionNumberAfter22052015Year >= 15)&&(versionNumberAfter22052015Month >= 5))){
					MaxCalPercentTextField.setText(Integer.toString(maxCalPercent));
				}

				if(MaximumValveOpeningtextField.isVisible()){
					MaximumValveOpeningtextField.setText(Integer.toString(ValveMaximumOpenFunction));
				}
				MaximumValveOpening.setSelected(false);
				MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
				
				if((versionNumberAfter22052015Year >= 15)&&(versionNumberAfter22052015Month >= 10)||versionNumberAfter22052015Year >= 16||versionNumberAfter06062016Year >= 16||((versionNumberAfter15092017Year >= 17)&&(versionNumberAfter15092017Month >= 9))||
						versionNumberAfter15092017Year >= 18 || ((versionNumberAfter23042018Year >= 18)&&(versionNumberAfter23042018Month >= 4)) || 
						versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19){
					OffsetMinimumTextField.setText( Integer.toString( OffsetMinimumLengthSetting ));
					OffsetMinimumcheckBox.setSelected(false);
					OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
				}else{
					OffsetMinimumTextField.setText( Integer.toString( 0 ));
					OffsetMinimumcheckBox.setSelected(false);
					OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
				}
				
				// A standpipe size or working temperature range outside the combo list falls back
				// to entry 0.
				if(standPipeSize>=StandpipeSizecomboBox.getItemCount() || standPipeSize < 0){
					standPipeSize = 0;
				}
				StandpipeSizecomboBox.setSelectedIndex(standPipeSize); 
				standpipeSizeCheckBox.setSelected(false);
				StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();

				if(WorkingTempRange>=tempOffsetComboBox.getItemCount() || WorkingTempRange < 0){
					WorkingTempRange = 0;
				}
				tempOffsetComboBox.setSelectedIndex(WorkingTempRange);
				tempOffsetCheckBox.setSelected(false);
				tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
			}
			
			// Zero and span are not overwritten while the user is sending a zero/span calibration
			// or has loaded a settings file. This keeps the user's pending values.
			if ((!SendZeroSpanCalSelected)&&(!SettingFileLoaded)){
				// The value is shown with one decimal, rounded half up. For example, 2.35 becomes
				// 2.4. Because of float representation the result can differ by one digit.
				BigDecimal roundTempValue = new BigDecimal(ZeroCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
				textFieldZeroCal.setText(roundTempValue.toString());

				roundTempValue = new BigDecimal(SPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
				textFieldSPANCal.setText(roundTempValue.toString());
			}
			// The live measurement is always refreshed, whatever the sync and file state.
			BigDecimal roundTempValue = new BigDecimal(ActualMeasurementFloat).setScale(1, RoundingMode.HALF_UP);
			textFieldActualMeas.setText(roundTempValue.toString());
			
			UpdateProgressProcentBar();
			
			// The valve-opening bar uses device data only on firmware from this version range on.
			// For older firmware it is driven to 0.
			if(versionNumberAfter06062016Year >= 16 && ((versionNumberAfter06062016Month >= 9) || versionNumberAfter06062016Year >= 17)|| (versionNumberAfter15092017Year >= 17)&&(versionNumberAfter15092017Month >= 9)||
					versionNumberAfter15092017Year >= 18 || ((versionNumberAfter23042018Year >= 18)&&(versionNumberAfter23042018Month >= 4)) || 
					versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19){
				UpdateControlProgressProcentBar(ValveOpeningDegrees);
			}else{
				UpdateControlProgressProcentBar(0);
			}
		}
		else if (msgType == 0x23) {
			// Stop no reply time
			StopGetConfigurationsTimer();
			StopNoReplyTimer();

			// Only a value of exactly 1 counts as a successful save. Any other byte, including a
			// negative one, shows the error dialog.
			int success = payloadData[index++];
						
			if (success == 1){
				JOptionPane.showMessageDialog(null, "The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
			}
			else
			{
				JOptionPane.showMessageDialog(null,
						"WARNING - AN ERROR HAS OCCURED\nThe settings were NOT saved on the sensor please check cable connection and try again","alert",
						JOptionPane.ERROR_MESSAGE, Graphics.HBSensorTypeFail);
			}
			// A follow-up timer is scheduled for 2000 ms with action code 2 once the save
			// acknowledgement has been handled.
			TimerToDo(2 * 1000, 2);
		}
	}
	    
			/**
			 * Stops the timer and resets the UART receive state machine
			 * @return void
			 */
		  private void resetUartStateMachine() {
			  // Cancelling the timer is final: a java.util.Timer cannot be scheduled again
			  // afterwards, so a new Timer must be created before it is used again.
			  timer7.cancel();
			  // Every receive counter goes back to its start value so that the next byte is parsed
			  // as the start of a new frame.
			  RecieveMsgState = WAIT_STX;				//Set state machine to begin state
			  payloadUartLenght = 0;					//reset payload length
			  dataCounter = 0;						//reset data counter
			  sensorIDCount = SensorIDInitial_c;	//reset the SensorIDCount
			  sensorID = 0;						//reset SensorID
		  }

			/**
			 * This method initializes JProgressBar	
			 * @return javax.swing.JProgressBar	
			 */
			private JProgressBar getJProgressBarProcent() {
				// The bar is built once. UpdateProgressProcentBar uses jProgressBarProcent
				// directly, so it needs this method to have run first; getJPanel1 does that.
				if (jProgressBarProcent == null) {
					// The arguments are orientation 0, which is horizontal, then minimum 0 and
					// maximum 100.
					jProgressBarProcent = new JProgressBar(0, 0, 100);
					jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
					jProgressBarProcent.setBounds(new Rectangle(20, 430, 528, 31));
					jProgressBarProcent.setStringPainted(true);
					
					// The bar starts at 50% until the first measurement replaces it.
					progressProcentCount = 50;
					jProgressBarProcent.setValue(progressProcentCount);
					jProgressBarProcent.setForeground(Graphics.GREEN);
				}
				return jProgressBarProcent;
			}

			/**
			 * Sets the diagnostic bar to the actual measurement as a percentage between the zero
			 * and SPAN calibrations, clamped to 0..100. Example with zero 10 pF, SPAN 30 pF and
			 * actual 22.06 pF: (22.06-10)*5 = 60.3, which shows as 60.
			 */
			private void UpdateProgressProcentBar() {
				
				float PublicSPANCalibration;
				float PublicZeroCalibration;
				float PublicActualMeas;
				float PercentCoefficient = 0.0f;
				int tempValue = 0;
				int decimal = 0;

				// All three fields start as "--", so parseFloat throws NumberFormatException until
				// real numbers have been written into them. Callers must fill the fields before
				// calling this method.
				PublicSPANCalibration = Float.parseFloat(textFieldSPANCal
	   				.getText());
				PublicZeroCalibration = Float.parseFloat(textFieldZeroCal
						.getText());
				PublicActualMeas = Float.parseFloat(textFieldActualMeas
						.getText());

				// Both branches share one mapping and differ only in how SPAN is read. This branch
				// is taken only when every firmware version check fails, and then SPAN is treated
				// as an absolute capacitance. Any other version makes the else branch add the zero
				// calibration to SPAN first.
				if ( ((versionNumberAfter23042012Year < 13) 
				&& ((versionNumberAfter23042012Year != 12) || (versionNumberAfter23042012Month != 12)) &&
				(versionNumberAfter15012013Year < 13)    &&
				((versionNumberAfter13012014Year < 14) || (versionNumberAfter13012014Month < 1))&&
				(versionNumberAfter13012014Year < 15) &&
				(versionNumberAfter22052015Year < 16)&&
				(versionNumberAfter06062016Year < 16) &&
				((versionNumberAfter15092017Year < 17) || (versionNumberAfter15092017Month < 9))

				&&(versionNumberAfter15092017Year < 18) &&
				((versionNumberAfter23042018Year < 18) || (versionNumberAfter23042018Month < 4)) &&
				(versionNumberAfter23042018Year < 18) &&
				(versionNumberAfter08012019Year < 19) &&
				((versionNumberAfter22052015Year < 15) || (versionNumberAfter22052015Month < 5)) )){ // older firmware: SPAN value is absolute
					 
					// When SPAN equals zero the coefficient would divide by zero, so the bar is
					// forced to 0 instead.
					if ((PublicSPANCalibration-PublicZeroCalibration) != 0){
						PercentCoefficient = (float)(100.000f)/(PublicSPANCalibration-PublicZeroCalibration);
						
						// Clamping the measurement to the calibration range keeps the result
						// inside 0..100, which is the progress bar's range. This holds only while
						// SPAN is above zero; if SPAN is below zero the two tests clamp to the
						// wrong bound.
						if (PublicActualMeas < PublicZeroCalibration){
							PublicActualMeas = PublicZeroCalibration;
						}
						else if (PublicActualMeas > PublicSPANCalibration){
							PublicActualMeas = PublicSPANCalibration;
						}
						
						PublicActualMeas = (PublicActualMeas-PublicZeroCalibration)*PercentCoefficient;
						// The int cast truncates toward zero. After clamping the value is never
						// negative, so truncation here acts like floor.
						tempValue = (int)PublicActualMeas;
						// Rounds half up using only the first decimal digit. For 60.5 that digit
						// is 5, giving 61; for 60.49 it is 4, giving 60. Float error can make an
						// exact .5 truncate to 4.
						decimal = (int)((PublicActualMeas%1)*10);
						
						if (decimal >= 5){
							tempValue += 1;
						}
					
						jProgressBarProcent.setValue(tempValue);
						
					}
					else {
						jProgressBarProcent.setValue(0);
					}
				}
				else { // newer firmware: SPAN value is relative to the zero calibration
					// On newer firmware SPAN is read as an offset from zero. With zero 10 pF and
					// SPAN 20 pF the upper bound becomes 30 pF. The difference checked next is
					// then just the original SPAN value, so a SPAN of 0 sends the bar to 0.
					PublicSPANCalibration = PublicSPANCalibration + PublicZeroCalibration;
					if ((PublicSPANCalibration-PublicZeroCalibration) != 0){
						PercentCoefficient = (float)(100.000f)/(PublicSPANCalibration-PublicZeroCalibration);
						
						if (PublicActualMeas < PublicZeroCalibration){
							PublicActualMeas = PublicZeroCalibration;
						}
						else if (PublicActualMeas > PublicSPANCalibration){
							PublicActualMeas = PublicSPANCalibration;
						}
						
						PublicActualMeas = (PublicActualMeas-PublicZeroCalibration)*PercentCoefficient;
						tempValue = (int)PublicActualMeas;
						decimal = (int)((PublicActualMeas%1)*10);
						
						if (decimal >= 5){
							tempValue += 1;
						}
						
						jProgressBarProcent.setValue(tempValue);
					}
					else {
						jProgressBarProcent.setValue(0);
					}
				}
			}

	/**
	 * This method initializes jContentPane	
	 * @return javax.swing.JPanel	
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
	 * This method initializes jPanel	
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
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			
			jTabbedPane.setName("");
			jTabbedPane.addTab("Basic settings", null, getJPanel6(), null);
			jTabbedPane.addTab("Advanced settings", null, getJPanel10(), null);
			jTabbedPane.addTab("Diagnostic", null, getJPanel1(), null);
			// The Diagnostic tab is index 2 and starts disabled; something else has to enable it.
			jTabbedPane.setEnabledAt(2,false);
			
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes jPanel1
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			
			// getJPanel10 writes to the same jLabelPicture field. Whichever panel is built last
			// keeps the reference, but each panel still holds its own label.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			
			
			jLabelPicture.addMouseListener(new MouseAdapter(){
				// Action listener for click on the picture
				public void mousePressed(MouseEvent evt) {
					
					// Desktop.getDesktop throws UnsupportedOperationException on platforms without
					// desktop support. That exception is not caught here.
					Desktop desktop = Desktop.getDesktop(); // Set desktop
					URI uri = null;
					try {
						uri = new URI("http://www.sensor-maker.example/en/");
						try {
							desktop.browse(uri); // Display URI and (if appropriate) return browser
						} catch (IOException e) {
							e.printStackTrace();
						}
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				}
			});
			
			
			jPanel1 = new JPanel();
			// A null layout means every child is placed only by its setBounds call. Where two
			// setBounds calls appear, the second one decides the position.
			jPanel1.setLayout(null);
			
			// Add pictures
			
			jPanel1.add(jLabelPicture, null);
			jPanel1.add(getJProgressBarProcent(), null);

			// ZeroCalibration

			JLabel TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Zero calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			TextZeroCalibration.setBounds(20, 105, 141, 15);
			jPanel1.add(TextZeroCalibration);
			

			// ZeroCalibration pF  		
			
			JLabel label_1 = new JLabel();
			label_1.setText("pF");
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(254, 140, 44, 54);
			jPanel1.add(label_1);
			
			// ActualMeasurement in pF
			
			JLabel label_2 = new JLabel();
			label_2.setText("pF");
			label_2.setFont(new Font("Dialog", Font.BOLD, 30));
			label_2.setBounds(new Rectangle(20, 163, 141, 15));
			label_2.setBounds(254, 289, 44, 38);
			jPanel1.add(label_2);

			// SPANCalibration pF

			JLabel label_3 = new JLabel();
			label_3.setText("pF");
			label_3.setFont(new Font("Dialog", Font.BOLD, 30));
			label_3.setBounds(new Rectangle(20, 163, 141, 15));
			label_3.setBounds(539, 148, 44, 38);
			jPanel1.add(label_3);

			// Actual measurement in pF
			
			JLabel label_4 = new JLabel();
			label_4.setText("Actual measurement in pF:");
			label_4.setBounds(new Rectangle(20, 233, 164, 15));
			label_4.setBounds(20, 235, 164, 15);
			jPanel1.add(label_4);

			// SPAN calibration in pF
			
			JLabel label_5 = new JLabel();
			label_5.setText("SPAN calibration in pF:");
			label_5.setBounds(new Rectangle(20, 233, 164, 15));
			label_5.setBounds(305, 105, 132, 15);
			jPanel1.add(label_5);
			
			// Add the calibration and measurement fields and controls
			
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
			
			jPanel1.add(getStartZeroCal());
			
			JLabel lblLevel = new JLabel();
			lblLevel.setText("Level");
			lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
			lblLevel.setBounds(270, 414, 34, 15);
			jPanel1.add(lblLevel);
			
			jPanel1.add(getProgressBarControlMode());
			
			JLabel lblControl = new JLabel();
			lblControl.setText("Control");
			lblControl.setBounds(new Rectangle(20, 233, 164, 15));
			lblControl.setBounds(260, 360, 44, 15);
			jPanel1.add(lblControl);
			
			JLabel lblma = new JLabel();
			lblma.setText("4mA");
			lblma.setBounds(new Rectangle(20, 233, 164, 15));
			lblma.setBounds(20, 360, 66, 15);
			jPanel1.add(lblma);

			JLabel lblma_1 = new JLabel();
			lblma_1.setText("20mA");
			lblma_1.setBounds(new Rectangle(20, 233, 164, 15));
			lblma_1.setBounds(517, 359, 66, 15);
			jPanel1.add(lblma_1);
			

			
		}
    return jPanel1;
	}
	
	/**
	 * This method initializes textFieldActualMeas	
	 * A TextField for showing the actual measurement in picofarad.
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTextFieldActualMeas() {
		
		if (textFieldActualMeas == null) {
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			// "--" is the placeholder shown until a measurement arrives. UpdateProgressProcentBar
			// cannot parse it.
			textFieldActualMeas.setText("--");
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualMeas.setBounds(20, 251, 232, 93);
			textFieldActualMeas.setForeground(Graphics.RED);
			textFieldActualMeas.setEditable(false);;
			textFieldActualMeas.setBackground(Color.WHITE);
		}
		return textFieldActualMeas;
		
	}
	
	/**
	 * This method initializes textFieldZeroCal	
	 * A TextField for showing the zero calibration value
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTextFieldZeroCal() {
		if (textFieldZeroCal == null) {
			textFieldZeroCal = new JTextField();
			textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldZeroCal.setText("--");
			textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldZeroCal.setBounds(20, 121, 232, 93);
			textFieldZeroCal.setEditable(false);
			textFieldZeroCal.setBackground(Color.WHITE);
		}
		return textFieldZeroCal;
	}	
	
	/**
	 * This method initializes textFieldSPANCal	
	 * A TextField for showing the SPAN calibration value	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTextFieldSPANCal() {
		if (textFieldSPANCal == null) {
			textFieldSPANCal = new JTextField();
			textFieldSPANCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldSPANCal.setText("--");
			textFieldSPANCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldSPANCal.setBounds(305, 121, 232, 93);
			textFieldSPANCal.setEditable(false);;
			textFieldSPANCal.setBackground(Color.WHITE);
		}
		return textFieldSPANCal;
	}	
	
	/**
	 * This method initializes jPanel10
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

			
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			
			
			jLabelPicture.addMouseListener(new MouseAdapter(){
				// Action listener for click on the picture
				public void mousePressed(MouseEvent evt) {
					
					Desktop desktop = Desktop.getDesktop(); // Set desktop
					URI uri = null;
					try {
						uri = new URI("http://www.sensor-maker.example/en/");
						try {
							desktop.browse(uri); // Display URI and (if appropriate) return browser
						} catch (IOException e) {
							e.printStackTrace();
						}
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				}
			});
			
			
			jPanel10 = new JPanel();
			jPanel10.setLayout(null);
			
			// Add pictures
			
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
			// This label stays hidden until something else shows it.
			// StepperMotorHoldingCurrentText below is handled the same way.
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
						
			// Set the value
			JLabel lblSetTheConfuguration = new JLabel();
			lblSetTheConfuguration.setText("Set the configuration:");
			lblSetTheConfuguration.setBounds(new Rectangle(588, 432, 142, 15));
			lblSetTheConfuguration.setBounds(24, 400, 135, 15);
			jPanel10.add(lblSetTheConfuguration);

			jPanel10.add(getSetConfigOnAdvancedPageButton());

			
			jPanel10.add(getLblSetsAlsoThe());
			jPanel10.add(getSteppermoterHoldingCurrentcomboBox());
			
			jPanel10.add(getStepperMotorHoldingCurrentCheckBox());
			
			StepperMotorHoldingCurrentText = new JLabel();
			StepperMotorHoldingCurrentText.setText("Stepper motor holding current:");
			StepperMotorHoldingCurrentText.setBounds(new Rectangle(24, 179, 146, 15));
			StepperMotorHoldingCurrentText.setBounds(358, 228, 178, 15);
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
		
			
			// The label's text is fixed to "Read configuration is successfully" and it is added to
			// the panel further down, after the alarm labels.
			UpdateSucces2 = new JLabel();
			
			UpdateSucces2.setText("Read configuration is successfully");
			UpdateSucces2.setForeground(Color.GREEN.darker());
			UpdateSucces2.setBounds(new Rectangle(257, 14, 200, 25));
			UpdateSucces2.setBounds(311, 409, 200, 25);

			
			// ControlLevelMode, FilterFunctionConstant and PBand are added here but never created
			// in this method. If they are still null at this point, Container.add throws
			// NullPointerException.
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
			MinimumValveOpeninglabel.setBounds(190, 279, 165, 15);
			
			jPanel10.add(MinimumValveOpeninglabel);
			
			jPanel10.add(getSensorIDcomboBox());
			
			sensorIDlabel = new JLabel();
			sensorIDlabel.setText("Change the sensor ID:");
			sensorIDlabel.setBounds(new Rectangle(588, 432, 142, 15));
			sensorIDlabel.setBounds(231, 538, 135, 15);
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
			MaximumValveOpeninglabel.setBounds(190, 329, 165, 15);
			
			jPanel10.add(MaximumValveOpeninglabel);

			jPanel10.add(PBand, null);
			jPanel10.add(getJTextPaneSettingRequiredLevel(), null);
			
			jPanel10.add(getJHBLCAdminSettingsADV());		
			jPanel10.add(getAdvancedSetting());
		}
		return jPanel10;
	}
	
	
	/* Page 6 */
	/**
	 * This method initializes jPanel6
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel6() {
		// Lazy build: the panel and all its labels are created once, on the first call, and later
		// calls return the same instance, so label fields stay null until this method has run.
		if (jPanel6 == null) {
		   
			TemperatureCal = new JLabel();
			TemperatureCal.setBounds(new Rectangle(25, 554, 145, 15));
			TemperatureCal.setText("Temperature cal. value:");
			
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
			
			
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			jLabelPicture.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mousePressed(java.awt.event.MouseEvent evt) {
					// getDesktop throws UnsupportedOperationException on platforms without desktop
					// support, and that exception is not caught in this handler.
					Desktop desktop = java.awt.Desktop.getDesktop();
					URI uri = null;
					try {
						// A malformed literal would throw URISyntaxException here; a failure to
						// open the browser throws IOException from browse. Both are only printed,
						// so a click that fails leaves the UI unchanged.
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
			
jLabelPictureYouTubeInstruction = new JLabel(Graphics.PelneBexYoutubeInstructionImage);
jLabelPictureYouTubeInstruction.setBounds(new Rectangle(25, 421, 120, 50));
jLabelPictureYouTubeInstruction.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mousePressed(java.awt.event.MouseEvent evt) {
					Desktop desktop = java.awt.Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");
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
			
			
			PBand = new JLabel();
			PBand.setBounds(new Rectangle(190, 82, 79, 15));
			PBand.setText("P-band in %:");
			ControlOutput = new JLabel();
			ControlOutput.setBounds(new Rectangle(371, 554, 146, 15));
			ControlOutput.setText("Setting of Control Output:");
			jPanel6 = new JPanel();
			// Null layout means every child is placed only by its setBounds rectangle; a component
			// added without bounds keeps a zero size and stays invisible.
			jPanel6.setLayout(null);
		
			jPanel6.add(ControlOutput, null);
			jPanel6.add(jLabelPictureYouTubeInstruction, null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(getJComboBoxControlOutput(),null);
            jPanel6.add(getJControlOutputCheckbox(),null);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);		
			jPanel6.add(jLabelPicture, null);
          
			jPanel6.add(getJTextPane(), null);
			jPanel6.add(getJPanelText(), null);
            jPanel6.add(SetConfiguration, null);
			jPanel6.add(SetDefaultConfiguration, null);
			jPanel6.add(getJButtonSetToDeafault(), null);	
			// ### Software version ###
			jPanel6.add(SoftwareVersion, null);
			

			

			// ### Communication setting ###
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
			
			
			/*###output range###*/
			jPanel6.add(getOutputRangeComboBox());
			jPanel6.add(getOutputRangeCheckBox());
					OutputRangeTextLabel = new JLabel();
					OutputRangeTextLabel.setText("Setting output range:");
					OutputRangeTextLabel.setBounds(new Rectangle(371, 504, 122, 15));
					// Starts hidden; some other code path has to call setVisible(true) before this
					// label shows.
					OutputRangeTextLabel.setVisible(false);
			jPanel6.add(OutputRangeTextLabel);
			
			
			
			
			/*###Send all data from filter###*/
			
			jPanel6.add(getSendAllDataCheckBox());		
			jPanel6.add(getLabel_6());
			
			
			/*###Refrigerant###*/
			jPanel6.add(getComboBoxRefrigerant());
				textRefrigerant = new JLabel();
				textRefrigerant.setText("Refrigerant:");
				textRefrigerant.setBounds(new Rectangle(25, 282, 179, 15));
				// The second setBounds call replaces the Rectangle from the line before, so only
				// (25, 182, 88, 15) takes effect. The same holds for the paired calls on the
				// labels below.
				textRefrigerant.setBounds(25, 182, 88, 15);
			jPanel6.add(textRefrigerant);
			
			/*###Length of sensor###*/
				TextMeasurementLength = new JLabel();
				TextMeasurementLength.setText("Sensor length in mm:");
				TextMeasurementLength.setBounds(new Rectangle(25, 282, 179, 15));
				TextMeasurementLength.setBounds(25, 232, 165, 15);
			jPanel6.add(TextMeasurementLength);
			
			jPanel6.add(getCheckBoxRefrigerant());
			jPanel6.add(getCheckBoxMeasurementLength());
			jPanel6.add(getTextFieldMeasurementLength());
			
			
			
			jPanel6.add(getOffsetCalibrateText());
			
			
			/*###Standpipe Size####*/
				MeasuringPiperSize = new JLabel();
				MeasuringPiperSize.setText("Standpipe size in inch:");
				MeasuringPiperSize.setBounds(new Rectangle(25, 332, 135, 15));
				MeasuringPiperSize.setBounds(25, 281, 135, 15);
			jPanel6.add(MeasuringPiperSize);
			
			jPanel6.add(getStandpipeSizecomboBox());
			jPanel6.add(getStandpipeSizeCheckBox());
			
			jPanel6.add(getTempCalButton());
			jPanel6.add(getOffsetCalbutton());                       
			
			/*###Offset Length###*/
				OffsetLength = new JLabel();
				OffsetLength.setText("Offset max level in mm:");
				OffsetLength.setBounds(new Rectangle(25, 332, 135, 15));
				OffsetLength.setBounds(204, 133, 155, 15);
			jPanel6.add(OffsetLength);
			jPanel6.add(getOffsetTextField());
			jPanel6.add(getOffsetcheckBox());
			
			jPanel6.add(getYouTubeInstructionlabel());
			
			
			
				OffsetLengthMinimum = new JLabel();
				OffsetLengthMinimum.setText("Offset minimum level in mm:");
				// Starts hidden, like the output range and working temperature labels.
				OffsetLengthMinimum.setVisible(false);
				OffsetLengthMinimum.setBounds(new Rectangle(25, 332, 135, 15));
				OffsetLengthMinimum.setBounds(204, 182, 165, 15);
			jPanel6.add(OffsetLengthMinimum);
			
			jPanel6.add(getOffsetMinimumTextField());
			jPanel6.add(getOffsetMinimumcheckBox());
			
			
			/*###Offset temperature setting###*/
			jPanel6.add(getTempOffsetComboBox());
				workingtemplabel = new JLabel();
				workingtemplabel.setText("Working temp. in degrees:");
				workingtemplabel.setBounds(new Rectangle(25, 282, 179, 15));
				workingtemplabel.setBounds(25, 333, 186, 15);
				workingtemplabel.setVisible(false);
			jPanel6.add(workingtemplabel);
			
			jPanel6.add(getTempOffsetCheckBox());
			/*###Sensor mechanical type###*/
			JLabel sensorMechanicaltype = new JLabel();
			sensorMechanicaltype.setText("Select mechanical type:");
			sensorMechanicaltype.setBounds(new Rectangle(25, 332, 135, 15));
			sensorMechanicaltype.setBounds(25, 133, 135, 15);
			jPanel6.add(sensorMechanicaltype);
			
			jPanel6.add(getMechanicalTypeCheckBox());
			jPanel6.add(getMechanicalTypecomboBox());
			
			////####Admin settings######///			
			jPanel6.add(getJHBLCAdminSettings());
			jPanel6.add(getJHBLCSettings());
			
		}
		return jPanel6;

	}

	

	/**
	 * This method initializes jTextPaneSettingRequiredLevel
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextPaneSettingRequiredLevel() {
		// Lazy creation, same pattern as getJPanel6; the listener is attached only once.
		if (jTextPaneSettingRequiredLevel == null) {
            jTextPaneSettingRequiredLevel = new JTextField();
			jTextPaneSettingRequiredLevel.setBounds(new Rectangle(190, 52, 60, 25));
           // Default text set before the listener is attached, so this initial value does not mark
           // the setting as changed.
           jTextPaneSettingRequiredLevel.setText("35");
			// All three document events run the same steps, so typing, deleting or an attribute
			// change each count as a user edit of the required level.
			jTextPaneSettingRequiredLevel.getDocument().addDocumentListener(new DocumentListener(){
				  public void changedUpdate(DocumentEvent e){
			    	  ValidateVariable();
			    	      // Editing the value ticks the checkbox, and the cached flag is then read
			    	      // back from it, so SettingRequiredLevelSelected is true after any edit.
			    	      jSettingRequiredLevelCheckBox.setSelected(true);
			    	      SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
			    	      // Any manual edit means the values no longer match a loaded setting
			    	      // file, so the loaded flag is cleared and the file name display is reset
			    	      // to dashes.
			    	      SettingFileLoaded=false;
			    	      // SettingFileName must already be created, or this throws
			    	      // NullPointerException on the first edit after the field has been built.
			    	      SettingFileName.setText("-----------------------");
			      }
			      public void removeUpdate(DocumentEvent e){
			    	  ValidateVariable();
			    	      jSettingRequiredLevelCheckBox.setSelected(true);
			    	      SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
			    	      SettingFileLoaded=false;
			    	      SettingFileName.setText("-----------------------");
			      }
			      public void insertUpdate(DocumentEvent e){
			    	  ValidateVariable();
			    	      jSettingRequiredLevelCheckBox.setSelected(true);
			    	      SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
			    	      SettingFileLoaded=false;
			    	      SettingFileName.setText("-----------------------");
			    	      }

			    	});
		}
		return jTextPaneSettingRequiredLevel;
	}

	/**
	 * Builds one configuration frame in serialMsg and sends it to address 0x90 from the PC (0x80).
	 * Layout: start byte 2, destination, source, payload length at index 3, then a payload of
	 * ID/value pairs, then a 16-bit checksum. Exactly one of four modes runs: zero/span values,
	 * max-cal percent, calibration start, or the full settings list. Every text field is parsed at
	 * the start, so a blank or non-numeric field throws NumberFormatException before any byte is
	 * written.
	 */
	private void SendSetConfiguration()
	{
		// All of these fields are parsed even when their settings are not selected. Each one must
		// therefore hold a valid number whatever mode is sent.
		int settingRequiredLevel = Integer.parseInt(jTextPaneSettingRequiredLevel.getText(),10);
		int PBand = Integer.parseInt(jTextPanePBand.getText(),10);
		int AlarmSetting = Integer.parseInt(jTextPaneAlarmSetting.getText(),10);
		int AlarmDelay = Integer.parseInt(jTextPaneAlarmDelay.getText(),10);
		int FilterFunctionConstant = Integer.parseInt(jTextPaneFilterFunctionConstant.getText(),10);
		int COMPositiveVal = Integer.parseInt(jTextPaneCOMPosValue.getText(),10);
		int COMNegativeVal = Integer.parseInt(jTextPaneCOMNegValue.getText(),10);

		int SteppeMotorSteps = Integer.parseInt(StepperMotorSteptextField.getText(),10);
		int SteppeMotorSpeed = Integer.parseInt(StepperMotorSpeedtextField.getText(),10);
		int SteppeMotorHomeRecalTime = Integer.parseInt(HomeRecalTimeEditField.getText(),10);
		String RampFunctionconfString = RampFunctionTextField.getText();
		float RampFunctionconfFloat = Float.valueOf(RampFunctionconfString).floatValue();

		String ValveFunctionString = ValveFiltertextEditField.getText();
		float ValveFunctionFloat = Float.valueOf(ValveFunctionString).floatValue();

		String ValveCloseFunctionString = ValveFilterClosetextEditField.getText();
		float ValveCloseFunctionFloat = Float.valueOf(ValveCloseFunctionString).floatValue();

		int MinValveOpenFunction = Integer.parseInt(MinimumValveOpeningtextField.getText(),10);
		int MaxValveOpenFunction = Integer.parseInt(MaximumValveOpeningtextField.getText(),10);


		int MaxCalPercentValue = Integer.parseInt(MaxCalPercentTextField.getText(),10);




		float ZeroCalibrationValueFloat = 0.0f;
		int ZeroCalibrationValue = 0;

		float SpanCalibrationValueFloat = 0.0f;
		int SpanCalibrationValue = 0;

		boolean automaticComNegValueSet = false;
		boolean automaticComPosValueSet = false;

		boolean MakezeroAndSpancalculation = false;

		// "--" means no calibration value is shown, and the value then stays 0.0.
		if(textFieldZeroCal.getText().compareTo("--") != 0)
		{
			ZeroCalibrationValueFloat = Float.valueOf(textFieldZeroCal.getText()).floatValue();
		}

		if(textFieldSPANCal.getText().compareTo("--") != 0)
		{
			SpanCalibrationValueFloat = Float.valueOf(textFieldSPANCal.getText()).floatValue();
		}

		// the scale of the calibration values depends on the firmware version
		if (!(versionNumberAfter23042012Year < 13 && (versionNumberAfter23042012Year != 12 || versionNumberAfter23042012Month != 12) && versionNumberAfter15012013Year < 13 &&
				(versionNumberAfter13012014Year < 14 || versionNumberAfter13012014Month < 1) && versionNumberAfter13012014Year < 15 && versionNumberAfter22052015Year < 16 && versionNumberAfter06062016Year < 16 &&
				(versionNumberAfter15092017Year < 17 || versionNumberAfter15092017Month < 9) && versionNumberAfter15092017Year < 18 &&
				(versionNumberAfter23042018Year < 18 || versionNumberAfter23042018Month < 4) && versionNumberAfter23042018Year < 18 &&
				versionNumberAfter08012019Year < 19 && (versionNumberAfter22052015Year < 15 || versionNumberAfter22052015Month < 5)))
		{
			ZeroCalibrationValue = (int)(ZeroCalibrationValueFloat*10);
			SpanCalibrationValue = (int)(SpanCalibrationValueFloat*10);
		}
		else
		{
			ZeroCalibrationValue = (int)(ZeroCalibrationValueFloat*100);
			SpanCalibrationValue = (int)(SpanCalibrationValueFloat*100);
		}
		// add start pattern
		serialMsg[0] = 2;

		// Destination Address
		serialMsg[1] = (byte) 0x90;
		// Source address (PC)
		serialMsg[2] = (byte) 0x80;

		// i always points at the last byte written, so every field pre-increments it. Starting at
		// 3 makes the first i++ land at index 4, which leaves index 3 free for the length byte.
		int i=3;
		int checksum = 0;

		// Leave room for message length byte in i=3;
		payloadlength = 0;

		boolean optionFail = false;
		// Sending the zero/span values is a one-shot action. The flags and UI controls are cleared
		// here, so the next call falls back to the normal settings frame.
		if(SendHBDXZeroAndSpanCalibrationValues)
		{
			payloadlength +=3;
			// 2 bytes for zero
			i++;
			serialMsg[i] = 0x31;
			i++;
			// 16-bit values are sent little-endian: low byte, then high byte. Values outside
			// -32768..65535 are truncated silently.
			serialMsg[i] = (byte) ZeroCalibrationValue;
			i++;
			serialMsg[i] = (byte) (ZeroCalibrationValue >> 8);

			payloadlength +=3;
			// 2 bytes for span
			i++;
			serialMsg[i] = 0x32;
			i++;
			serialMsg[i] = (byte) SpanCalibrationValue;
			i++;
			serialMsg[i] = (byte) (SpanCalibrationValue >> 8);

			SendHBDXZeroAndSpanCalibrationValues=false;

			SendZeroSpanValueCheckBox.setSelected(false);
			SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();

			textFieldZeroCal.setEditable(false);
			textFieldSPANCal.setEditable(false);
			SendZeroAndSpanCalValues.setEnabled(false);
		}else if(SendMaxCalPercent)
		{
			SendMaxCalPercent=false;
			// max cal %
			payloadlength +=3;

			i++;
			serialMsg[i] =  0x39;
			i++;
			serialMsg[i] =  (byte) 0x01;
			i++;
			serialMsg[i] = (byte) MaxCalPercentValue;

		}else if(StartHBDXCalibration)
		{
			payloadlength +=3;
			i++;
			serialMsg[i] =  0x39;
			i++;
			serialMsg[i] =  (byte) 0x00;
			i++;

			serialMsg[i] =  (byte) StartHBDXCalZeroOrMaxCal;

			StartHBDXCalibration=false;
		}else
		{
			if(SettingRequiredLevelSelected)
			{
				// 1 byte - settingRequiredLevel
				payloadlength +=2;

				i++;
				serialMsg[i] = 0x00;
				i++;

				serialMsg[i] = (byte) settingRequiredLevel;
			}

			if(PBandSelected)
			{
				// 1 byte - PBand
				payloadlength +=2;

				i++;
				serialMsg[i] = 0x01;
				i++;

				serialMsg[i] = (byte) (PBand);
			}

			if(AlarmSettingsSelected)
			{
				// 1 byte - Alarm setting
				payloadlength +=2;
				i++;
				serialMsg[i] = 0x02;
				i++;
				serialMsg[i] = (byte) (AlarmSetting);
			}
			if(AlarmDelaySeleceted) {
				// 2 bytes - Alarm delay
				payloadlength +=3;
				i++;
				serialMsg[i] =  0x04;
				i++;
				serialMsg[i] = (byte) (AlarmDelay);
				i++;
				serialMsg[i] = (byte) (AlarmDelay >> 8);

			}

			if(FilterFunctionConstSelected) {
				// 1 byte - filter function constant
				payloadlength +=2;
				i++;
				serialMsg[i] =  0x05;
				i++;
				serialMsg[i] = (byte) (FilterFunctionConstant);
			}

			// IDs 0x06, 0x0A, 0x0C and 0x0D are always sent, with the fixed values 0, 0, 1 and 0,
			// whatever the UI selection.
			payloadlength +=2;

			i++;
			serialMsg[i] =  0x06;
			i++;
			serialMsg[i] = (byte) 0;


			if(AlarmRelayFunctionSelected)
			{
				payloadlength +=2;
				i++;
				serialMsg[i] =  0x07;
				// A selected 0x07 field always adds 2 to the length, and both branches write the
				// value byte.
				if(SelectedAlarmRelayFunction)
				{
					i++;
					serialMsg[i] = (byte) 1;
				}else
				{
					i++;
					serialMsg[i] = (byte) 0;
				}
			}
			if(ControlOutputSelected)
			{
				payloadlength +=2;

				i++;
				serialMsg[i] =  0x08;
				// For a SelectedControlOutput outside 0..4, the ID byte is written and 2 is still
				// added to the length, but no value byte is written. The length and the bytes then
				// disagree.
				if(SelectedControlOutput==1)
				{
					i++;
					serialMsg[i] = (byte) 1;
				}else if(SelectedControlOutput==0)
				{
					i++;
					serialMsg[i] = (byte) 0;
				}else if(SelectedControlOutput==2)
				{
					i++;
					serialMsg[i] = (byte) 2;
				}else if(SelectedControlOutput==3)
				{
					i++;
					serialMsg[i] = (byte) 3;
				}else if(SelectedControlOutput==4)
				{
					i++;
					serialMsg[i] = (byte) 4;
				}
			}
			payloadlength +=2;
			i++;
			serialMsg[i] =  0x0A;
			i++;
			serialMsg[i] = (byte) 0;

			if(ControlLevelModeSelected)
			{
				payloadlength +=2;
				i++;
				serialMsg[i] =  0x0B;

				// Both modes force the COM values to 80/20. A COM field that was not selected is
				// switched on for this frame only and switched back off once it is written (see
				// 483 and 495).
				if(SelectedControlLevelMode)
				{
					i++;
					serialMsg[i] = (byte) 1;  //ControlLevelMode
					COMPositiveVal= 80;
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
					i++;
					serialMsg[i] = (byte) 0;  //ControlLevelMode
					COMPositiveVal= 80;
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

			payloadlength +=2;
			i++;
			serialMsg[i] =  0x0C;
			i++;
			serialMsg[i] = (byte) 1;

			payloadlength +=2;
			i++;
			serialMsg[i] =  0x0D;
			i++;
			serialMsg[i] = (byte) 0;
			if(StepMotorStepsSelected)
			{
				payloadlength +=3;
				i++;
				serialMsg[i] =  0x0E;
				i++;
				serialMsg[i] = (byte) SteppeMotorSteps;  //Steps
				i++;
				serialMsg[i] = (byte) (SteppeMotorSteps >> 8);
			}
			if(StepMotorSpeedSelected)
			{
				payloadlength +=2;
				i++;
				serialMsg[i] =  0x0F;
				i++;
				serialMsg[i] = (byte) SteppeMotorSpeed;  //speed
			}

			if(RMSCurrentSelected)
			{
				payloadlength +=2;
				//RMS Current
				i++;
				serialMsg[i] =  0x10;

				i++;
				serialMsg[i] = (byte) SelectedRMSCurrentValue;
			}
			if(HomeRecalTimeSelected)
			{
				payloadlength +=2;
				//Home Recalibration Time
				i++;
				serialMsg[i] =  0x11;
				i++;
				serialMsg[i] = (byte) SteppeMotorHomeRecalTime;  //HomeRecalTime
			}
			//HoldingCurrent
			if(StepperMotorHoldingCurrentSelected)
			{
				payloadlength +=2;
				i++;
				serialMsg[i] =  0x13;
				i++;
				serialMsg[i] = (byte) SelectedHoldingCurrentValue;
			}

			if(COMPosValueSeleceted )
			{
				payloadlength += 2;
				i++;
				serialMsg[i] = 0x14;
				i++;
				serialMsg[i] = (byte) COMPositiveVal;
				if(automaticComPosValueSet)
				{
					COMPosValueSeleceted = false;
				}
			}
			if(COMNegValueSeleceted )
			{
				payloadlength += 2;
				i++;
				serialMsg[i] = 0x15;
				i++;
				serialMsg[i] = (byte) COMNegativeVal;
				if(automaticComNegValueSet)
				{
					COMNegValueSeleceted = false;
				}
			}

			if(TempCalSeleceted)
			{
				// Temperature calibration and offset calibration may not go out in the same frame.
				// With both selected, nothing is sent and TempCalSeleceted stays set.
				if(TempCalSeleceted && offsetCalibrateFunctionSelected)
				{
					optionFail=true;
					JOptionPane.showMessageDialog(null, "Only send one calibration of the time, need to send temperature calibration before offset calibration", "alert", JOptionPane.ERROR_MESSAGE);

				}else
				{
					TempCalSeleceted = false;
					payloadlength += 2;
					i++;
					serialMsg[i] = 0x16;
					i++;
					serialMsg[i] = (byte) 1;
				}
			}
			if(OutputRangeSelected)
			{
				payloadlength += 2;
				i++;
				serialMsg[i] = 0x17;
				if(SelectedOutputRange)
				{
					i++;
					serialMsg[i] = (byte) 1;
				}else
				{
					i++;
					serialMsg[i] = (byte) 0;
				}

			}

			// On newer firmware, or with simulateRights, mechanical type must be set together with
			// refrigerant and measurement length. Older firmware needs only refrigerant and
			// length.
			if (versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 11  || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) ||  (versionNumberAfter13012014Year>=15)
					||  (versionNumberAfter22052015Year>=16) ||  (versionNumberAfter06062016Year>=16) ||  (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) ||  (versionNumberAfter15092017Year>=18)
					||  (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) ||  (versionNumberAfter23042018Year>=18)||    (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) ||simulateRights)
			{


				if(RefrigerantFunctionSelected || MeasurementLengthFunctionSelected  || MechanicalTypeFunctionSelected)
				{
					if(RefrigerantFunctionSelected && MeasurementLengthFunctionSelected  && MechanicalTypeFunctionSelected) {
						if (!((versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights)) {

							MakezeroAndSpancalculation=true;

						}else
						{
							// Mechanical types 1, 2 and 5 need a standpipe size. Types 1 and 5
							// with refrigerant 0 also need the temperature-range setting.
							if ((SelectedMechanicalType == 1 && !StandPipeSizeSelected) || (SelectedMechanicalType == 5 && !StandPipeSizeSelected)
									|| (SelectedMechanicalType == 2 && !StandPipeSizeSelected) || (SelectedMechanicalType == 1 && SelectedRefrigerantType == 0 && !tempOffsetFunctionSelected) || (SelectedMechanicalType == 5 && SelectedRefrigerantType == 0 && !tempOffsetFunctionSelected)) {
								optionFail = true;
								JOptionPane.showMessageDialog(null, "Need to select Standpipe size and temp. range setting when Wire sensor is selected", "alert", JOptionPane.ERROR_MESSAGE);
							}else
							{
								MakezeroAndSpancalculation=true;
							}
						}
					}else
					{
						optionFail = true;
						JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
					}

				}
			}else
			{
				if(RefrigerantFunctionSelected || MeasurementLengthFunctionSelected)
				{
					if(RefrigerantFunctionSelected && MeasurementLengthFunctionSelected) {
						MakezeroAndSpancalculation = true;
					}else
					{
						optionFail = true;
						JOptionPane.showMessageDialog(null, "Need to select both Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			}

			// When a settings file is loaded, zero/span come from the text fields (scaled at
			// 185/190). Otherwise they are derived from the measurement length below.
			if(!SettingFileLoaded) {

				if (MakezeroAndSpancalculation) {
					int localZeroCalValue = 0;
					int localSPANCalValue = 0;

					float localFloatZeroCalValue = 0.0f;
					float localFloatSPANCalValue = 0.0f;

					int MeasurementLengthValue = Integer.parseInt(textFieldMeasurementLength.getText(),10);

					// Calculated calibration is allowed only for lengths 100..8500. Anything
					// outside that range aborts the send with an error.
					if(MeasurementLengthValue >= 100 && MeasurementLengthValue <= 8500)
					{
						if ((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights)
						{
							if(SelectedMechanicalType != 1 && SelectedMechanicalType != 5)
							{
								if ((versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25) ||  (versionNumberAfter22052015Year>=16) ||  (versionNumberAfter06062016Year>=16) ||  (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) ||  (versionNumberAfter15092017Year>=18)
										||  (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) ||  (versionNumberAfter23042018Year>=18)||    (versionNumberAfter08012019Year>=19)|| (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 9)||simulateRights){

									// Example for the newer formula with length 1030: zero =
									// 0.0173*1000+18.951 = 36.251, sent as 362; span = 0.37*1000 =
									// 370, sent as 3700. The cast to int truncates.
									if (MeasurementLengthValue <= 160) {

										localFloatZeroCalValue = 16.5f;
										localZeroCalValue = (int) (localFloatZeroCalValue * 10);
										localFloatSPANCalValue = 25f;
										localSPANCalValue = (int) (localFloatSPANCalValue * 10);

									} else {

										localFloatZeroCalValue = (float) (0.0173 * (MeasurementLengthValue - 30) + 18.951);
										localZeroCalValue = (int) (localFloatZeroCalValue * 10);
										localFloatSPANCalValue = (float) (0.37 * (MeasurementLengthValue - 30));
										localSPANCalValue = (int) (localFloatSPANCalValue * 10);
									}
								}else {

									if (MeasurementLengthValue <= 160) {

										localFloatZeroCalValue = 16.5f;
										localZeroCalValue = (int) (localFloatZeroCalValue * 10);
										localFloatSPANCalValue = 25f;
										localSPANCalValue = (int) (localFloatSPANCalValue * 10);

									} else {

										localFloatZeroCalValue = (float) (0.015 * (MeasurementLengthValue - 38) + 22.22);
										localZeroCalValue = (int) (localFloatZeroCalValue * 10);
										localFloatSPANCalValue = (float) (0.367 * (MeasurementLengthValue - 38));
										localSPANCalValue = (int) (localFloatSPANCalValue * 10);
									}
								}
							}else
							{
								if((versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights)
								{
									if ((versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25) ||  (versionNumberAfter22052015Year>=16) ||  (versionNumberAfter06062016Year>=16) ||  (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) ||  (versionNumberAfter15092017Year>=18)
											||  (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) ||  (versionNumberAfter23042018Year>=18)||    (versionNumberAfter08012019Year>=19)|| (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 9)||simulateRights){
										localFloatZeroCalValue  = (float) ((0.0447*(MeasurementLengthValue-30)+13.188));
									}else {
										localFloatZeroCalValue  = (float) ((0.0265*(MeasurementLengthValue-30)+22.795));
									}
									// Standpipe size scales the zero value. Size 2 is the
									// reference (x1.0), and sizes above 6 are also left unscaled.
									if (SelectedStandpipeSize == 0) {
										localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.13);
									} else if (SelectedStandpipeSize == 1) {
										localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.066);
									} else if (SelectedStandpipeSize == 2) {
										// standpipe size 2 keeps the calculated value
									} else if (SelectedStandpipeSize == 3) {
										localFloatZeroCalValue = (float) (localFloatZeroCalValue * 0.8669);
									} else if (SelectedStandpipeSize == 4) {
										localFloatZeroCalValue = (float) (localFloatZeroCalValue * 0.7338);
									} else if (SelectedStandpipeSize == 5) {
										localFloatZeroCalValue = (float) (localFloatZeroCalValue * 0.6);
									} else if (SelectedStandpipeSize == 6) {
										localFloatZeroCalValue = (float) (localFloatZeroCalValue * 0.334);
									}

									localZeroCalValue = (int) (localFloatZeroCalValue * 10);

								}else
								{
									localFloatZeroCalValue  = (float) ((0.0265*(MeasurementLengthValue-30)+22.795));
									localZeroCalValue = (int) (localFloatZeroCalValue * 10);
								}

								if((versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights){
									if(MeasurementLengthValue <= 750){

										if ((versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25) ||  (versionNumberAfter22052015Year>=16) ||  (versionNumberAfter06062016Year>=16) ||  (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) ||  (versionNumberAfter15092017Year>=18)
												||  (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) ||  (versionNumberAfter23042018Year>=18)||    (versionNumberAfter08012019Year>=19)|| (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 9)||simulateRights){
											localFloatSPANCalValue = (float) (0.351*(MeasurementLengthValue-30));
										}else {
											localFloatSPANCalValue = (float) (0.417*(MeasurementLengthValue-30));
										}

									}else if(MeasurementLengthValue > 750 && MeasurementLengthValue <= 1500){

										if ((versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25) ||  (versionNumberAfter22052015Year>=16) ||  (versionNumberAfter06062016Year>=16) ||  (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) ||  (versionNumberAfter15092017Year>=18)
												||  (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) ||  (versionNumberAfter23042018Year>=18)||    (versionNumberAfter08012019Year>=19)|| (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 9)||simulateRights){
											localFloatSPANCalValue = (float) (0.41135*(MeasurementLengthValue-30));
										}else {
											localFloatSPANCalValue = (float) (0.331*(MeasurementLengthValue-30));
										}

									}else if(MeasurementLengthValue > 1500){
										if ((versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25) ||  (versionNumberAfter22052015Year>=16) ||  (versionNumberAfter06062016Year>=16) ||  (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) ||  (versionNumberAfter15092017Year>=18)
												||  (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) ||  (versionNumberAfter23042018Year>=18)||    (versionNumberAfter08012019Year>=19)|| (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 9)||simulateRights){
											if(MeasurementLengthValue > 1500 && MeasurementLengthValue <= 2500) {
												localFloatSPANCalValue = (float) (0.4298*(MeasurementLengthValue-30));
											}else if(MeasurementLengthValue > 2500)
											{
												localFloatSPANCalValue = (float) (0.514*(MeasurementLengthValue-30));
											}
										}else {
											localFloatSPANCalValue = (float) (0.313*(MeasurementLengthValue-30));
										}

									}
									if (SelectedStandpipeSize == 0) {
										localFloatSPANCalValue = (float) (1.034 * localFloatSPANCalValue);
									} else if (SelectedStandpipeSize == 1) {
										localFloatSPANCalValue = (float) (1.017 * localFloatSPANCalValue);
									} else if (SelectedStandpipeSize == 2) {
										localFloatSPANCalValue = (float) (1.0 * localFloatSPANCalValue);
									} else if (SelectedStandpipeSize == 3) {
										localFloatSPANCalValue = (float) (0.9658 * localFloatSPANCalValue);
									} else if (SelectedStandpipeSize == 4) {
										localFloatSPANCalValue = (float) (0.9317 * localFloatSPANCalValue);
									} else if (SelectedStandpipeSize == 5) {
										localFloatSPANCalValue = (float) (0.8977 * localFloatSPANCalValue);
									} else if (SelectedStandpipeSize == 6) {
										localFloatSPANCalValue = (float) (0.829 * localFloatSPANCalValue);
									}

								}else
								{
									if(MeasurementLengthValue <= 750){

										localFloatSPANCalValue = (float) (0.417*(MeasurementLengthValue-30));

									}else if(MeasurementLengthValue > 750 && MeasurementLengthValue <= 1500){

										localFloatSPANCalValue = (float) (0.331*(MeasurementLengthValue-30));

									}else if(MeasurementLengthValue > 1500){

										localFloatSPANCalValue = (float) (0.313*(MeasurementLengthValue-30));

									}

								}
								// The net effect is that span is lowered by 16.7 before scaling.
								// For example, 300.0 becomes 283.3 and is sent as 2833.
								float loclaExta = 50;
								localFloatSPANCalValue -= loclaExta;
								localFloatSPANCalValue = (float) (localFloatSPANCalValue+33.3);
								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}
						}else
						{
							localFloatZeroCalValue = 29.3f;
							localZeroCalValue = (int) (localFloatZeroCalValue*10);
							localFloatSPANCalValue = 27.8f;
							localSPANCalValue = (int) (localFloatSPANCalValue*10);
						}
						// Refrigerant types other than 0 on mechanical type 0 replace zero and
						// span with their own length formulas. These results can then be scaled
						// again by the refrigerant branches below.
						if(SelectedRefrigerantType != 0 && SelectedMechanicalType == 0)
						{
							if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights){
								if ((versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 9) || simulateRights) {
									localFloatZeroCalValue = (float) ((0.0771 * (MeasurementLengthValue - 40) + 13.454));
								}else {
									localFloatZeroCalValue = (float) ((0.0733 * (MeasurementLengthValue - 40) + 12.942));
								}
							}else

							{
								localFloatZeroCalValue = (float) ((0.0773*(MeasurementLengthValue-40)+30.7));
							}
							localZeroCalValue = (int) (localFloatZeroCalValue*10);

							if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights){
								 localFloatSPANCalValue = (float) (0.0807*(MeasurementLengthValue-40));
							}else
								localFloatSPANCalValue = (float) (0.0928*(MeasurementLengthValue-40));

							localSPANCalValue = (int) (localFloatSPANCalValue*10);

						}
						// Mechanical type 5 scales the zero value by 0.92. Span is scaled by 1.025
						// for refrigerant 11 and by 0.78 for all others.
						if(SelectedMechanicalType == 5)
						{
							if(SelectedRefrigerantType==11)
							{

								localFloatZeroCalValue = (float) (localFloatZeroCalValue*0.92);
								localZeroCalValue = (int) (localFloatZeroCalValue*10);

								localFloatSPANCalValue = (float) (localFloatSPANCalValue*1.025);
								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}else {
								localFloatZeroCalValue = (float) (localFloatZeroCalValue * 0.92);
								localZeroCalValue = (int) (localFloatZeroCalValue * 10);

								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.78);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
						}
						if(SelectedRefrigerantType == 0)
						{
							if(SelectedMechanicalType == 1|| SelectedMechanicalType == 5)
							{
								// Each temperature range step removes another 6.18% of span, so
								// range 0 removes nothing and range 14 removes 80.34%. Ranges
								// above 14 are left unchanged.
								if(SelectedtempOffsetRange == 0)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.0);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 1)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.0309);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 2)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.0618);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 3)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.1236);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 4)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.1854);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 5)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.2472);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 6)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.309);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 7)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.3708);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 8)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.4326);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 9)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.4944);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 10)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.5562);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 11)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.618);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 12)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.6798);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 13)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.7416);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 14)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.8034);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}

								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}
						}else if(SelectedRefrigerantType == 1)
						{
							if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights){
								localFloatSPANCalValue = (float) (0.031522*(MeasurementLengthValue-40));
								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}else
							{
								localFloatSPANCalValue = (float) (0.036248*(MeasurementLengthValue-40));
								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}

						}else if(SelectedRefrigerantType == 2)
						{
							if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) ||  (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1)||  (versionNumberAfter13012014Year>=15) ||  (versionNumberAfter22052015Year>=16) ||  (versionNumberAfter06062016Year>=16) ||  (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) ||  (versionNumberAfter15092017Year>=18)||  (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) ||  (versionNumberAfter23042018Year>=18)||    (versionNumberAfter08012019Year>=19)|| (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)|| simulateRights) {

								// For refrigerant 2, only mechanical types 1 and 5 on newer
								// firmware rescale span; any other combination keeps the values
								// computed above.
								if (SelectedMechanicalType == 1|| SelectedMechanicalType == 5) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.12941176470588237);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}

							}
						}else if(SelectedRefrigerantType == 3)
						{

							if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights) {

								if (SelectedMechanicalType == 1|| SelectedMechanicalType == 5) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.5435294117647059);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}else {
									localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0407);
									localZeroCalValue = (int) (localFloatZeroCalValue*10);

									localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40));
									localSPANCalValue = (int) (localFloatSPANCalValue*10);
								}
							}else
							{
								localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0563);
								localZeroCalValue = (int) (localFloatZeroCalValue*10);

								localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40));
								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}
						}else if(SelectedRefrigerantType == 4)
						{
							if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights) {
								if (SelectedMechanicalType == 1|| SelectedMechanicalType == 5) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.41);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}else {
									localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0407);
									localZeroCalValue = (int) (localFloatZeroCalValue*10);

									localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40) * 0.7543290043290043);
									localSPANCalValue = (int) (localFloatSPANCalValue*10);
								}
							}else
							{
								localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0563);
								localZeroCalValue = (int) (localFloatZeroCalValue*10);

								localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40) * 0.7543290043290043);
								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}
						}else if(SelectedRefrigerantType == 5)
						{
							if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights) {
								if (SelectedMechanicalType == 1|| SelectedMechanicalType == 5) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.44588235294117645);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}else {
									localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0407);
									localZeroCalValue = (int) (localFloatZeroCalValue*10);

									localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40) * 0.8203463203463204);
									localSPANCalValue = (int) (localFloatSPANCalValue*10);
								}

							}else
							{
								localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0563);
								localZeroCalValue = (int) (localFloatZeroCalValue*10);

								localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40) * 0.8203463203463204);
								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}
						}else if(SelectedRefrigerantType == 6)
						{
							if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights) {
								if (SelectedMechanicalType == 1|| SelectedMechanicalType == 5) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.5141176470588236);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}else {
									localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0407);
									localZeroCalValue = (int) (localFloatZeroCalValue*10);

									localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40) * 0.9458874458874459);
									localSPANCalValue = (int) (localFloatSPANCalValue*10);
								}
							}else
							{
								localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0563);
								localZeroCalValue = (int) (localFloatZeroCalValue*10);

								localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40) * 0.9458874458874459);
								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}
						}else if(SelectedRefrigerantType == 7)
						{
							if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights) {
								if (SelectedMechanicalType == 1|| SelectedMechanicalType == 5) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.4576470588235294);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}else {
									localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0407);
									localZeroCalValue = (int) (localFloatZeroCalValue*10);

									localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40) * 0.841991341991342);
									localSPANCalValue = (int) (localFloatSPANCalValue*10);
								}
							}else
							{
								localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0563);
								localZeroCalValue = (int) (localFloatZeroCalValue*10);

								localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40) * 0.841991341991342);
								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}
						}else if(SelectedRefrigerantType == 8)
						{
							if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights) {
								if (SelectedMechanicalType == 1|| SelectedMechanicalType == 5) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.3735294117647059);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}else {
									localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0407);
									localZeroCalValue = (int) (localFloatZeroCalValue*10);

									localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40) * 0.6872294372294372);
									localSPANCalValue = (int) (localFloatSPANCalValue*10);
								}
							}else
							{
								localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0563);
								localZeroCalValue = (int) (localFloatZeroCalValue*10);

								localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40) * 0.6872294372294372);
								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}
						}
						else if(SelectedRefrigerantType == 9)
						{
							if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights) {
								if (SelectedMechanicalType == 1|| SelectedMechanicalType == 5) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.1288235294117647);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}else {
									localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0407);
									localZeroCalValue = (int) (localFloatZeroCalValue*10);

									localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40) * 0.237012987012987);
									localSPANCalValue = (int) (localFloatSPANCalValue*10);
								}
							}else
							{
								localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0563);
								localZeroCalValue = (int) (localFloatZeroCalValue*10);

								localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40) * 0.237012987012987);
								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}
						}else if(SelectedRefrigerantType == 10)
						{
							if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights) {
								if (SelectedMechanicalType == 1|| SelectedMechanicalType == 5) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.25882352941176473);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}else {
									localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0407);
									localZeroCalValue = (int) (localFloatZeroCalValue*10);

									localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40) * 0.4761904761904762);
									localSPANCalValue = (int) (localFloatSPANCalValue*10);
								}
							}else
							{
								localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0563);
								localZeroCalValue = (int) (localFloatZeroCalValue*10);

								localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40) * 0.4761904761904762);
								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}
						}

						int tmplocalSPANCalValue = 0;

						// The minimum offset moves the part of span below the offset into zero.
						// For example, with length 1000, offset 100 and span 300.0: the scaled
						// span is 2700, zero rises by 3000-2700 = 300, and span becomes 2700.
						if (OffsetMinimumLengthSeleceted) {
							int MeasurementLengthOffsetMinimumValue = Integer.parseInt(OffsetMinimumTextField.getText(), 10);

							if (MeasurementLengthOffsetMinimumValue > 0 && MeasurementLengthOffsetMinimumValue < MeasurementLengthValue) {
								float measurementFloatOffsetMinimum = MeasurementLengthOffsetMinimumValue;
								float measurementLengthFloatValue = MeasurementLengthValue;
								tmplocalSPANCalValue = (int) (((measurementLengthFloatValue - measurementFloatOffsetMinimum) / measurementLengthFloatValue) * localFloatSPANCalValue * 10);
								localZeroCalValue += localSPANCalValue - tmplocalSPANCalValue;
								tmplocalSPANCalValue = localSPANCalValue - tmplocalSPANCalValue;
								localSPANCalValue = localSPANCalValue - tmplocalSPANCalValue;

							}
						}else {
							// When the minimum offset is not selected, it is forced to selected
							// with value 0 and its checkbox is cleared. Line 1356 then reads the
							// checkbox back, so the 0x41 field can still go out with 0 in this
							// frame.
							OffsetMinimumLengthSeleceted=true;
							OffsetMinimumTextField.setText(Integer.toString(0));
							OffsetMinimumcheckBox.setSelected(false);

						}


						// zero

						payloadlength += 3;
						i++;
						serialMsg[i] = 0x31;
						i++;
						serialMsg[i] = (byte) (localZeroCalValue);
						i++;
						serialMsg[i] = (byte) (localZeroCalValue >> 8);

						// The offset is applied only when 0 < offset < length. It rescales the
						// original float span by (length-offset)/length, then subtracts the amount
						// already moved into zero at 1072.
						if (OffsetLength100Seleceted) {
							int MeasurementLengthOffsetValue = Integer.parseInt(OffsetTextField.getText(), 10);

							if (MeasurementLengthOffsetValue < MeasurementLengthValue && MeasurementLengthOffsetValue > 0) {
								float measurementFloatOffset = MeasurementLengthOffsetValue;
								float measurementLengthFloatValue = MeasurementLengthValue;
								localSPANCalValue = (int) (((measurementLengthFloatValue - measurementFloatOffset) / measurementLengthFloatValue) * localFloatSPANCalValue * 10);
								localSPANCalValue = localSPANCalValue - tmplocalSPANCalValue;
							}
						}else {
							OffsetLength100Seleceted=true;
							OffsetTextField.setText(Integer.toString(0));
							OffsetcheckBox.setSelected(false);

						}
						// span
						payloadlength += 3;
						i++;
						serialMsg[i] = 0x32;
						i++;
						serialMsg[i] = (byte) (localSPANCalValue);
						i++;
						serialMsg[i] = (byte) (localSPANCalValue >> 8);

						// SelectedRefrigerantType
						payloadlength += 2;
						i++;
						serialMsg[i] = 0x34;
						i++;
						serialMsg[i] = (byte) SelectedRefrigerantType;

						// measurement length
						payloadlength += 3;
						i++;
						serialMsg[i] = 0x35;
						i++;
						serialMsg[i] = (byte) MeasurementLengthValue;
						i++;
						serialMsg[i] = (byte) (MeasurementLengthValue >> 8);


						// In simulation, a success dialog is shown and the computed values are
						// written back to the fields with one decimal, rounded half-up.
						if (simulateRights) {
							JOptionPane.showMessageDialog(null, "The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
							float tempZeroCalibrationSetPointFloat = localZeroCalValue;
							tempZeroCalibrationSetPointFloat /= 10;
							BigDecimal roundTempValue = new BigDecimal(tempZeroCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
							textFieldZeroCal.setText(roundTempValue.toString());

							float tempSPANCalibrationSetPointFloat = localSPANCalValue;
							tempSPANCalibrationSetPointFloat /= 10;
							roundTempValue = new BigDecimal(tempSPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
							textFieldSPANCal.setText(roundTempValue.toString());
						}

					}else
					{
						optionFail=true;
						JOptionPane.showMessageDialog(null, "Measurement length is outside the range", "alert", JOptionPane.ERROR_MESSAGE);
					}

				}
			}else
			{
				int MeasurementLengthValue = Integer.parseInt(textFieldMeasurementLength.getText(),10);


				// zero
				payloadlength += 3;
				i++;
				serialMsg[i] = 0x31;
				i++;
				serialMsg[i] = (byte) (ZeroCalibrationValue);
				i++;
				serialMsg[i] = (byte) (ZeroCalibrationValue >> 8);

				// span
				payloadlength += 3;
				i++;
				serialMsg[i] = 0x32;
				i++;
				serialMsg[i] = (byte) (SpanCalibrationValue);
				i++;
				serialMsg[i] = (byte) (SpanCalibrationValue >> 8);

				// SelectedRefrigerantType
				payloadlength += 2;
				i++;
				serialMsg[i] = 0x34;
				i++;
				serialMsg[i] = (byte) SelectedRefrigerantType;

				// measurement length
				payloadlength += 3;
				i++;
				serialMsg[i] = 0x35;
				i++;
				serialMsg[i] = (byte) MeasurementLengthValue;
				i++;
				serialMsg[i] = (byte) (MeasurementLengthValue >> 8);

			}

			if(RampFunctionSelected)
			{
				int RampFunctionconf = 0;

				// Values 0.1 to just under 1 are encoded as 100 plus tenths, so 0.5 is sent as
				// 105. Any other value is truncated to an integer and sent as a single byte.
				if(RampFunctionconfFloat >= 0.1 && RampFunctionconfFloat < 1)
				{
					RampFunctionconf = (100 + (int)(RampFunctionconfFloat*10));
				}else
				{
					RampFunctionconf = (int)RampFunctionconfFloat;
				}

				payloadlength += 2;
				i++;
				serialMsg[i] = 0x36;
				i++;
				serialMsg[i] = (byte) (RampFunctionconf);
			}
			if(offsetCalibrateFunctionSelected)
			{
				if(offsetCalibrateFunctionSelected && TempCalSeleceted)
				{
					optionFail=true;
				}else {
					offsetCalibrateFunctionSelected = false;
					payloadlength += 2;
					i++;
					serialMsg[i] = 0x37;
					i++;
					serialMsg[i] = (byte) 1;
				}
			}
			if(ValveFilterSelected)
			{
				int ValveFunction = 0;

				if(ValveFunctionFloat >= 0.1 && ValveFunctionFloat < 1)
				{
					ValveFunction = (100 + (int)(ValveFunctionFloat*10));
				}else
				{
					ValveFunction = (int)ValveFunctionFloat;
				}

				payloadlength += 2;
				i++;
				serialMsg[i] = 0x38;
				i++;
				serialMsg[i] = (byte) (ValveFunction);
			}

			payloadlength += 2;
			i++;
			serialMsg[i] = 0x3A;
			i++;
			serialMsg[i] = (byte) SelectedMechanicalType;

			if(ValveFilterCloseSelected)
			{
				int ValveCloseFunction = 0;

				if(ValveCloseFunctionFloat >= 0.1 && ValveCloseFunctionFloat < 1)
				{
					ValveCloseFunction = (100 + (int)(ValveCloseFunctionFloat*10));
				}else
				{
					ValveCloseFunction = (int)ValveCloseFunctionFloat;
				}

				payloadlength += 2;
				i++;
				serialMsg[i] = 0x3B;
				i++;
				serialMsg[i] = (byte) (ValveCloseFunction);
			}


			if(StandPipeSizeSelected)
			{
				// A standpipe size sent with none of mechanical type, refrigerant or length
				// selected shows an error and blocks the send. The 0x3C bytes are still written to
				// the buffer.
				if(!RefrigerantFunctionSelected && !MeasurementLengthFunctionSelected  && !MechanicalTypeFunctionSelected)
				{
					optionFail=true;
					JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
				}
				payloadlength += 2;
				i++;
				serialMsg[i] = 0x3C;
				i++;
				serialMsg[i] = (byte) SelectedStandpipeSize;
			}

			if(OffsetLength100Seleceted)
			{
				// The offset flag follows the checkbox after this frame, which undoes the forced
				// value from 1104 when the box is unchecked.
				OffsetLength100Seleceted = OffsetcheckBox.isSelected();

				if(SelectedMechanicalType != 1 && SelectedMechanicalType != 2 && SelectedMechanicalType != 5) {
					if ((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1)|| (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9)||versionNumberAfter15092017Year>=18||(versionNumberAfter23042018Year>=18&&versionNumberAfter23042018Month>=4)||(versionNumberAfter23042018Year>=18)||(versionNumberAfter08012019Year>=19)|| (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)|| simulateRights) {
						if (!RefrigerantFunctionSelected || !MeasurementLengthFunctionSelected || !MechanicalTypeFunctionSelected) {
							if (!optionFail) {
								optionFail = true;
								JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
							} else {
								optionFail = true;
							}
						}
					} else {
						if (!RefrigerantFunctionSelected || !MeasurementLengthFunctionSelected) {
							if (!optionFail) {
								optionFail = true;
								JOptionPane.showMessageDialog(null, "Need to select Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
							} else {
								optionFail = true;
							}
						}
					}
				}else
				{
					if(!RefrigerantFunctionSelected || !MeasurementLengthFunctionSelected  || !MechanicalTypeFunctionSelected || !StandPipeSizeSelected)
					{
						if(!optionFail) {
							optionFail = true;
							JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
						}
					}
				}

				if(!optionFail) {

					int MeasurementLengthOffsetValue = Integer.parseInt(OffsetTextField.getText(), 10);

					payloadlength += 3;
					i++;
					serialMsg[i] = 0x3D;
					i++;
					serialMsg[i] = (byte) (MeasurementLengthOffsetValue);
					i++;
					serialMsg[i] = (byte) (MeasurementLengthOffsetValue >> 8);
				}
			}

			if(MinimumValveOpeningSelected)
			{
				payloadlength += 2;
				i++;
				serialMsg[i] = 0x3E;
				i++;
				serialMsg[i] = (byte) (MinValveOpenFunction);
			}

			if(MaximumValveOpeningSelected)
			{
				payloadlength += 2;
				i++;
				serialMsg[i] = 0x40;
				i++;
				serialMsg[i] = (byte) (MaxValveOpenFunction);
			}

			if(OffsetMinimumLengthSeleceted)
			{
				OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();

				if(SelectedMechanicalType != 1 && SelectedMechanicalType != 2 && SelectedMechanicalType != 5) {
					if ((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1)|| (versionNumberAfter13012014Year>=15)|| (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9)||versionNumberAfter15092017Year>=18||(versionNumberAfter23042018Year>=18&&versionNumberAfter23042018Month>=4)||(versionNumberAfter23042018Year>=18)||(versionNumberAfter08012019Year>=19)|| (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)|| simulateRights) {
						if (!RefrigerantFunctionSelected || !MeasurementLengthFunctionSelected || !MechanicalTypeFunctionSelected) {
							if (!optionFail) {
								optionFail = true;
								JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
							} else {
								optionFail = true;
							}
						}
					} else {
						if (!RefrigerantFunctionSelected || !MeasurementLengthFunctionSelected) {
							if (!optionFail) {
								optionFail = true;
								JOptionPane.showMessageDialog(null, "Need to select Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
							} else {
								optionFail = true;
							}
						}
					}
				}else
				{

					if(!RefrigerantFunctionSelected || !MeasurementLengthFunctionSelected  || !MechanicalTypeFunctionSelected || !StandPipeSizeSelected)
					{
						if(!optionFail) {
							optionFail = true;
							JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
						}
					}
				}

				if(!optionFail) {

					int MeasurementLengthOffsetMinimumValue = Integer.parseInt(OffsetMinimumTextField.getText(), 10);

					payloadlength += 3;
					i++;
					serialMsg[i] = 0x41;
					i++;
					serialMsg[i] = (byte) (MeasurementLengthOffsetMinimumValue);
					i++;
					serialMsg[i] = (byte) (MeasurementLengthOffsetMinimumValue >> 8);
				}
			}

			if(tempOffsetFunctionSelected)
			{
				// The temperature range (0x42) needs refrigerant, measurement length and standpipe
				// size to be set. Without them, an error is shown only if no earlier error was
				// shown.
				if(RefrigerantFunctionSelected && MeasurementLengthFunctionSelected  && StandPipeSizeSelected) {
					int workingTempRangeValue = SelectedtempOffsetRange;

					payloadlength += 2;
					i++;
					serialMsg[i] = 0x42;
					i++;
					serialMsg[i] = (byte) (workingTempRangeValue);
				}else
				{
					if(!optionFail) {
						optionFail = true;
						JOptionPane.showMessageDialog(null, "Need to select Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
					}else
					{
						optionFail=true;
					}
				}
			}

			// SelectedSensorIDValue is sent as a 16-bit little-endian value.
			if(SensorIDSelected) {
				payloadlength += 3;
				i++;
				serialMsg[i] =  0x61;
				i++;
				serialMsg[i] = (byte)SelectedSensorIDValue;
				i++;
				serialMsg[i] = (byte)(SelectedSensorIDValue>>8);
			}
		}

		// Nothing is transmitted if any validation set optionFail. In that case the configuration
		// timer is restarted instead, and the half-built serialMsg is left as it is.
		if(!optionFail) {
			//Write message length

			serialMsg[3] = (byte) (payloadlength);
			// Checksum covers serialMsg[1] through serialMsg[payloadlength+3]: destination,
			// source, length byte and the whole payload, but not the start byte at index 0. Each
			// byte is taken unsigned (0..255), XORed with 0xFFFF and summed, and the sum is kept
			// to 16 bits after every step.
			for (int count = 0; count <= (payloadlength + 2); count++) {
				// Byte elements are signed, so values 0x80..0xFF read back negative; adding 256
				// restores the unsigned value. For example (byte)0x90 reads as -112 and becomes
				// 144.
				if (serialMsg[count + 1] < 0) {
					int temp =256 + serialMsg[count + 1];
					checksum = checksum+(temp ^ (0xFFFF));

				}else
				{
					checksum = checksum +  (serialMsg[count + 1] ^ (0xFFFF));
				}
				checksum &= 0xFFFF;
			}


			// Checksum goes out low byte first, directly after the last payload byte. It must be
			// computed only after payloadlength is final and serialMsg[3] is written, or the frame
			// will not verify.
			i++;
			serialMsg[i] = (byte) (checksum);
			i++;
			serialMsg[i] = (byte) (checksum >> 8);
			// finaly send message!
			if (serialPortHandler != null) {
				// Only a single start byte (2) is written to the output stream here. The assembled
				// frame in serialMsg is not written in this method.
				TimerToDo(40, 0);
				Byte dummyByte = (byte) 2;
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {
					for (int count = 0; count < (1); count++) {
						outStream.write(dummyByte.byteValue());
					}
					// A successful write resets the failure count. HandleOutputStreamError runs
					// only after gOutputStreamFailNumber consecutive IOExceptions.
					outputStreamFailCounter = 0;
				} catch (IOException e) {
					outputStreamFailCounter++;
					if (outputStreamFailCounter >= gOutputStreamFailNumber) {
						HandleOutputStreamError();
					}

					e.printStackTrace();
				}
			}
		}else
		{
			StartConfigurationTimer();
		}
	}
	/**
	 * Lazily creates the button once; later calls return the same instance with a single listener.
	 */
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// simulateRights lets the save run without an open port handler.
					if (serialPortHandler == null && !simulateRights)
					{
						// No Port selected. Show a popup with the message
						JOptionPane.showMessageDialog(null,
								"Need to select a COM port",
								"alert", JOptionPane.ERROR_MESSAGE);
					}
					else if(!SettingRequiredLevelSelected && !PBandSelected &&!AlarmSettingsSelected && !SettingHighLowAlarmSelected &&!AlarmHystereseSelected&&!AlarmDelaySeleceted&&!AlarmRelayFunctionSelected&&!FilterFunctionConstSelected &&
							!CalibrationFunctionSelected &&!ControlOutputSelected&&!ControlOuputSettingSelected &&!ControlLevelModeSelected && !OutputDirectionModeSelected&&!StepMotorSpeedSelected&&!StepMotorStepsSelected&&!HomeRecalTimeSelected&&
							!COMPosValueSeleceted && !COMNegValueSeleceted && !TempCalSeleceted && !OutputRangeSelected&& !RefrigerantFunctionSelected &&!MeasurementLengthFunctionSelected &&!RMSCurrentSelected&&!StepperMotorHoldingCurrentSelected && !RampFunctionSelected&&!ValveFilterSelected&& !offsetCalibrateFunctionSelected && !ValveFilterCloseSelected && !MinimumValveOpeningSelected && !OffsetLength100Seleceted&& !MechanicalTypeFunctionSelected && !StandPipeSizeSelected&&!SensorIDSelected && !MaximumValveOpeningSelected &&!OffsetMinimumLengthSeleceted&&!tempOffsetFunctionSelected)
					{
						// Every *Selected flag must be listed in the check above, or a lone
						// selection of an unlisted setting would be rejected here.
						JOptionPane.showMessageDialog(null,
								"Need to select minimum one setting",
								"alert", JOptionPane.ERROR_MESSAGE);
					}
					else
					{
						// Stop continuously get configurations from sensor
						StopGetConfigurationsTimer();
						// Polling and reply-timeout timers are stopped first so their traffic does
						// not interleave with the save sequence.
						StopNoReplyTimer();
						// timer5 and timer6 must already exist here, or this throws; a cancelled
						// java.util.Timer cannot be scheduled again.
						timer5.cancel();
						timer6.cancel();
						// Starts task 5 after 800 ms.
						TimerToDo(800,5);
					}

				}
			});
		}
		return jButton3;
	}

    // Checks the settings fields, marks invalid ones red and keeps the send
    // buttons disabled until every field holds a valid value.
    private void ValidateVariable() {
        boolean NoComma = false;
        boolean NoDot = false;
        String tempString = null;
        boolean charactorFound = false;
        int characterCounter = 0;



        // Text that is empty or longer than the length limit skips the whole check. The flag, the
        // colour and the buttons then keep whatever state the last check left.
        tempString = MaxCalPercentTextField.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        // The digit scan runs before the length check and before parsing. A leading minus sign
        // counts as a non-digit, so negative input is rejected as "not an integer", not as out of
        // range.
        charactorFound = false;
        for (int i = 0; i < (tempString.length()); i++)
        {
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }
        // The limit of six characters means the parsed value is at most 999999, which fits in an
        // int. Integer.parseInt cannot overflow here.
        if(!tempString.isEmpty() && tempString.length() <= 6){
            if(NoComma || NoDot || charactorFound ){
                if(!FadeoutSendButtonMaxCalFunctionValue){
                    FadeoutSendButtonMaxCalFunctionValue = true;
                    MaxCalPercentTextField.setForeground(Graphics.RED);
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);

                    // This message appears only on the first rejection. A later valid value clears
                    // the flag, and the message can then appear again.
                    ShowMessage("The value must be a integer");

                }
            }
            else{
                int StepMotorHomeRecalTimeValue = Integer.parseInt(tempString, 10);
                // The max cal value must be a whole number from 20 to 100 inclusive. For example,
                // 19 and 101 turn red, and 20 and 100 turn black.
                if((StepMotorHomeRecalTimeValue >= 20) && (StepMotorHomeRecalTimeValue <= 100)){
                    MaxCalPercentTextField.setForeground(Color.BLACK);
                    FadeoutSendButtonMaxCalFunctionValue = false;
                }
                else{
                    if(!FadeoutSendButtonMaxCalFunctionValue){
                        FadeoutSendButtonMaxCalFunctionValue = true;
                        MaxCalPercentTextField.setForeground(Graphics.RED);
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);

                        ShowMessage("The max cal value must be between 20 to 100");

                    }

                }
            }
        }



        // The valve open, valve close and ramp fields share one rule set. Newer firmware allows
        // one dot; older firmware allows plain integers only.
        tempString = ValveFiltertextEditField.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        characterCounter = 0;
        // newer versions accept a value with a single dot
        if((versionNumberAfter13012014Year >= 15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || ((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9)) ||
                (versionNumberAfter15092017Year >= 18) || ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || (versionNumberAfter23042018Year >= 18) || (versionNumberAfter08012019Year >= 19) ||
                ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 5))  ){
            // In dot mode, characterCounter counts all non-digits. When the text contains a dot,
            // the first non-digit is tolerated and a second one rejects the value. "0.2" and ".5"
            // pass this scan. "1.2.3" fails, and "a.5" fails because the letter and the dot make
            // two non-digits. Without a dot, any non-digit rejects the value.
            for (int i = 0; i < (tempString.length()); i++)
            {
                if (!Character.isDigit(tempString.charAt(i))) {

                    characterCounter++;
                    if(NoDot){
                        if(characterCounter >= 2)
                        {
                            charactorFound = true;
                        }
                    }
                    else{
                        charactorFound = true;
                    }
                }
            }
        }
        else{
            // Older firmware accepts digits only, so a dot rejects the value here even though
            // NoDot is not tested in the later branch.
            for (int i = 0; i < (tempString.length()); i++)
            {
                if (!Character.isDigit(tempString.charAt(i))) {
                    charactorFound = true;
                }
            }
        }

        characterCounter = 0;
        if(!tempString.isEmpty() && tempString.length() <= 6){
            // NoDot is left out of this test on purpose. In dot mode the dot was already judged by
            // the scan above, and in integer mode the scan itself flags the dot.
            if(NoComma || charactorFound ){
                if(!FadeoutSendButtonValveFunctionValue){
                    FadeoutSendButtonValveFunctionValue = true;
                    ValveFiltertextEditField.setForeground(Graphics.RED);
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    // The wording of the message follows the same version test, so the user sees
                    // the format that the firmware in use accepts.
                    if( (versionNumberAfter13012014Year >= 15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || ((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9)) ||
                            (versionNumberAfter15092017Year >= 18) || ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || (versionNumberAfter23042018Year >= 18) || (versionNumberAfter08012019Year >= 19) ||
                            ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 5)) ){
                        ShowMessage("The value must be a float with dot '.' E.g 0.2");
                    }
                    else{
                        ShowMessage("The value must be a integer");
                    }
                }
            }
            else{

                // The text is parsed as a float before the version is checked again. In integer
                // mode the scan has already ensured digits only, so both parses see the same
                // value.
                float tempValveOpenFloatValue = Float.valueOf(tempString);
                if( (versionNumberAfter13012014Year >= 15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || ((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9)) ||
                        (versionNumberAfter15092017Year >= 18) || ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || (versionNumberAfter23042018Year >= 18) || (versionNumberAfter08012019Year >= 19) ||
                        ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 5)) ){

                    // In dot mode, values from 1 to 100 must be whole numbers. "2.0" is accepted,
                    // "2.5" is rejected, and 100 is the upper limit.
                    if((tempValveOpenFloatValue >= 1) && (tempValveOpenFloatValue <= 100)){
                        // This compares the value with its truncated int to find a fraction. For
                        // 2.5, 2.5 - 2 = 0.5, which is not 0, so the value is rejected. For 2.0
                        // the difference is 0.
                        if((tempValveOpenFloatValue - (float)(int)tempValveOpenFloatValue) != 0){
                            if(!FadeoutSendButtonValveFunctionValue){
                                FadeoutSendButtonValveFunctionValue = true;
                                jButton3.setEnabled(false);
                                SetConfigOnAdvancedPageButton.setEnabled(false);
                                ValveFiltertextEditField.setForeground(Graphics.RED);
                                ShowMessage("The valve open function value must be integer or float without decimals between 1-100");
                            }
                        }
                        else{
                            ValveFiltertextEditField.setForeground(Color.BLACK);
                            FadeoutSendButtonValveFunctionValue = false;
                        }
                    }
                    else if((tempValveOpenFloatValue >= 0) && (tempValveOpenFloatValue < 1)){
                        ValveFiltertextEditField.setForeground(Color.BLACK);
                        FadeoutSendButtonValveFunctionValue = false;
                    }
                    else if((tempValveOpenFloatValue < 0) || (tempValveOpenFloatValue > 100)){


                        if(!FadeoutSendButtonValveFunctionValue){
                            FadeoutSendButtonValveFunctionValue = true;
                            jButton3.setEnabled(false);
                            SetConfigOnAdvancedPageButton.setEnabled(false);
                            ValveFiltertextEditField.setForeground(Graphics.RED);
                            ShowMessage("The valve open function value must be between 0-0.9 and 1-100");
                        }
                    }
                    else {
                        ValveFiltertextEditField.setForeground(Color.BLACK);
                        FadeoutSendButtonValveFunctionValue = false;
                    }
                }
                else
                {
                    // In integer mode, any whole number from 0 to 100 is accepted, and 0 is
                    // included.
                    int StepMotorHomeRecalTimeValue = Integer.parseInt(tempString, 10);
                    if((StepMotorHomeRecalTimeValue >= 0) && (StepMotorHomeRecalTimeValue <= 100)){
                        ValveFiltertextEditField.setForeground(Color.BLACK);
                        FadeoutSendButtonValveFunctionValue = false;
                    }
                    else{
                        if(!FadeoutSendButtonValveFunctionValue){
                            FadeoutSendButtonValveFunctionValue = true;
                            jButton3.setEnabled(false);
                            SetConfigOnAdvancedPageButton.setEnabled(false);
                            ValveFiltertextEditField.setForeground(Graphics.RED);
                            ShowMessage("The valve open function value must be integer 0-100");
                        }
                    }
                }
            }
        }


        // This is the same rule set as the valve open field, but it sets its own flag and shows
        // its own messages.
        tempString = ValveFilterClosetextEditField.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        characterCounter = 0;
        if((versionNumberAfter13012014Year >= 15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || ((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9)) ||
                (versionNumberAfter15092017Year >= 18) || ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || (versionNumberAfter23042018Year >= 18) || (versionNumberAfter08012019Year >= 19) ||
                ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 5)) ){
            for (int i = 0; i < (tempString.length()); i++)
            {
                if (!Character.isDigit(tempString.charAt(i))) {

                    characterCounter++;
                    if(NoDot){
                        if(characterCounter >= 2)
                        {
                            charactorFound = true;
                        }
                    }
                    else{
                        charactorFound = true;
                    }
                }
            }
        }
        else{
            for (int i = 0; i < (tempString.length()); i++)
            {
                if (!Character.isDigit(tempString.charAt(i))) {
                    charactorFound = true;
                }
            }
        }
        characterCounter = 0;
        if(!tempString.isEmpty() && tempString.length() <= 6){
            if(NoComma || charactorFound ){
                if(!FadeoutSendButtonValveCloseFunctionValue){
                    FadeoutSendButtonValveCloseFunctionValue = true;
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    ValveFilterClosetextEditField.setForeground(Graphics.RED);
                    if( (versionNumberAfter13012014Year >= 15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || ((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9)) ||
                            (versionNumberAfter15092017Year >= 18) || ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || (versionNumberAfter23042018Year >= 18) || (versionNumberAfter08012019Year >= 19) ||
                            ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 5)) ){
                        ShowMessage("The value must be a float with dot '.' E.g 0.2");
                    }
                    else{
                        ShowMessage("The value must be a integer");
                    }
                }
            }
            else{


                float tempValveCloseFloatValue = Float.valueOf(tempString);
                if( (versionNumberAfter13012014Year >= 15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || ((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9)) ||
                        (versionNumberAfter15092017Year >= 18) || ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || (versionNumberAfter23042018Year >= 18) || (versionNumberAfter08012019Year >= 19) ||
                        ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 5)) ){
                    // In dot mode the valve close value must be whole from 1 to 100, or a fraction
                    // from 0 up to, but not including, 1. For example, 0.5 passes and 1.5 fails.
                    if((tempValveCloseFloatValue >= 1) && (tempValveCloseFloatValue <= 100)){
                        if((tempValveCloseFloatValue - (float)(int)tempValveCloseFloatValue) != 0){
                            if(!FadeoutSendButtonValveCloseFunctionValue){
                                FadeoutSendButtonValveCloseFunctionValue = true;
                                ValveFilterClosetextEditField.setForeground(Graphics.RED);
                                jButton3.setEnabled(false);
                                SetConfigOnAdvancedPageButton.setEnabled(false);
                                ShowMessage("The valve close function value must be integer or float without decimals between 1-100");
                            }
                        }
                        else{
                            ValveFilterClosetextEditField.setForeground(Color.BLACK);
                            FadeoutSendButtonValveCloseFunctionValue = false;
                        }
                    }
                    else if((tempValveCloseFloatValue >= 0) && (tempValveCloseFloatValue < 1)){
                        ValveFilterClosetextEditField.setForeground(Color.BLACK);
                        FadeoutSendButtonValveCloseFunctionValue = false;
                    }
                    else if((tempValveCloseFloatValue < 0) || (tempValveCloseFloatValue > 100)){


                        if(!FadeoutSendButtonValveCloseFunctionValue){
                            FadeoutSendButtonValveCloseFunctionValue = true;
                            ValveFilterClosetextEditField.setForeground(Graphics.RED);
                            jButton3.setEnabled(false);
                            SetConfigOnAdvancedPageButton.setEnabled(false);
                            ShowMessage("The valve close function value must be between 0-0.9 and 1-100");
                        }
                    }
                    else {
                        ValveFilterClosetextEditField.setForeground(Color.BLACK);
                        FadeoutSendButtonValveCloseFunctionValue = false;
                    }
                }
                else
                {
                    // Older firmware accepts integers from 0 to 100 here.
                    int StepMotorHomeRecalTimeValue = Integer.parseInt(tempString, 10);
                    if((StepMotorHomeRecalTimeValue >= 0) && (StepMotorHomeRecalTimeValue <= 100)){
                        ValveFilterClosetextEditField.setForeground(Color.BLACK);
                        FadeoutSendButtonValveCloseFunctionValue = false;
                    }
                    else{
                        if(!FadeoutSendButtonValveCloseFunctionValue){
                            FadeoutSendButtonValveCloseFunctionValue = true;
                            ValveFilterClosetextEditField.setForeground(Graphics.RED);
                            jButton3.setEnabled(false);
                            SetConfigOnAdvancedPageButton.setEnabled(false);
                            ShowMessage("The valve close function value must be between 0-100");
                        }
                    }
                }
            }
        }

        // The ramp function field follows the same dot rules and ranges as the two valve filter
        // fields.
        tempString = RampFunctionTextField.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        characterCounter = 0;
        if((versionNumberAfter13012014Year >= 15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || ((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9)) ||
                (versionNumberAfter15092017Year >= 18) || ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || (versionNumberAfter23042018Year >= 18) || (versionNumberAfter08012019Year >= 19) ||
                ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 5)) ){
            for (int i = 0; i < (tempString.length()); i++)
            {
                if (!Character.isDigit(tempString.charAt(i))) {

                    characterCounter++;
                    if(NoDot){
                        if(characterCounter >= 2)
                        {
                            charactorFound = true;
                        }
                    }
                    else{
                        charactorFound = true;
                    }
                }
            }
        }
        else{
            for (int i = 0; i < (tempString.length()); i++)
            {
                if (!Character.isDigit(tempString.charAt(i))) {
                    charactorFound = true;
                }
            }
        }
        characterCounter = 0;
        if(!tempString.isEmpty() && tempString.length() <= 6){
            if(NoComma || charactorFound ){
                if(!FadeoutSendButtonRampFunctionValue){
                    FadeoutSendButtonRampFunctionValue = true;
                    RampFunctionTextField.setForeground(Graphics.RED);
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    if( (versionNumberAfter13012014Year >= 15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || ((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9)) ||
                            (versionNumberAfter15092017Year >= 18) || ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || (versionNumberAfter23042018Year >= 18) || (versionNumberAfter08012019Year >= 19) ||
                            ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 5)) ){
                        ShowMessage("The value must be a float with dot '.' E.g 0.2");
                    }
                    else{
                        ShowMessage("The value must be a integer");
                    }
                }
            }
            else{
                float tempRampFloatValue = Float.valueOf(tempString);
                if( (versionNumberAfter13012014Year >= 15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || ((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9)) ||
                        (versionNumberAfter15092017Year >= 18) || ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || (versionNumberAfter23042018Year >= 18) || (versionNumberAfter08012019Year >= 19) ||
                        ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 5)) ){
                    // 1 to 100 whole, or a fraction below 1. For example, 50 and 0.3 pass, while
                    // 50.5 and 101 fail.
                    if((tempRampFloatValue >= 1) && (tempRampFloatValue <= 100)){
                        if((tempRampFloatValue - (float)(int)tempRampFloatValue) != 0){
                            if(!FadeoutSendButtonRampFunctionValue){
                                FadeoutSendButtonRampFunctionValue = true;
                                jButton3.setEnabled(false);
                                SetConfigOnAdvancedPageButton.setEnabled(false);
                                RampFunctionTextField.setForeground(Graphics.RED);
                                ShowMessage("The ramp function value must be integer or float without decimals between 1-100");
                            }
                        }
                        else{
                            RampFunctionTextField.setForeground(Color.BLACK);
                            FadeoutSendButtonRampFunctionValue = false;
                        }
                    }
                    else if((tempRampFloatValue >= 0) && (tempRampFloatValue < 1)){
                        RampFunctionTextField.setForeground(Color.BLACK);
                        FadeoutSendButtonRampFunctionValue = false;
                    }
                    else if((tempRampFloatValue < 0) || (tempRampFloatValue > 100)){


                        if(!FadeoutSendButtonRampFunctionValue){
                            FadeoutSendButtonRampFunctionValue = true;
                            RampFunctionTextField.setForeground(Graphics.RED);
                            jButton3.setEnabled(false);
                            SetConfigOnAdvancedPageButton.setEnabled(false);
                            ShowMessage("The ramp function value must be between 0-0.9 and 1-100");
                        }
                    }
                    else {
                        RampFunctionTextField.setForeground(Color.BLACK);
                        FadeoutSendButtonRampFunctionValue = false;
                    }

                }
                else
                {
                    int StepMotorHomeRecalTimeValue = Integer.parseInt(tempString, 10);
                    if((StepMotorHomeRecalTimeValue >= 0) && (StepMotorHomeRecalTimeValue <= 100)){
                        RampFunctionTextField.setForeground(Color.BLACK);
                        FadeoutSendButtonRampFunctionValue = false;
                    }
                    else{
                        if(!FadeoutSendButtonRampFunctionValue){
                            FadeoutSendButtonRampFunctionValue = true;
                            RampFunctionTextField.setForeground(Graphics.RED);
                            jButton3.setEnabled(false);
                            SetConfigOnAdvancedPageButton.setEnabled(false);
                            ShowMessage("The ramp function value must be between 0-100");
                        }
                    }
                }
            }
        }

        // The home recal time is always an integer, whatever the firmware version. Its range is 0
        // to 255.
        tempString = HomeRecalTimeEditField.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        for (int i = 0; i < (tempString.length()); i++)
        {
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }
        if(!tempString.isEmpty() && tempString.length() <= 6){
            if(NoComma || NoDot || charactorFound ){
                if(!FadeoutSendButtonStepMotorHomeRecalTimeValue){
                    FadeoutSendButtonStepMotorHomeRecalTimeValue = true;
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    HomeRecalTimeEditField.setForeground(Graphics.RED);
                    ShowMessage("The value must be a integer");
                }
            }
            else{
                int StepMotorHomeRecalTimeValue = Integer.parseInt(tempString, 10);
                // The inclusive range 0 to 255 allows 255 and rejects 256.
                if((StepMotorHomeRecalTimeValue >= 0) && (StepMotorHomeRecalTimeValue <= 255)){
                    HomeRecalTimeEditField.setForeground(Color.BLACK);
                    FadeoutSendButtonStepMotorHomeRecalTimeValue = false;
                }
                else{
                    if(!FadeoutSendButtonStepMotorHomeRecalTimeValue){
                        FadeoutSendButtonStepMotorHomeRecalTimeValue = true;
                        HomeRecalTimeEditField.setForeground(Graphics.RED);
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);
                        ShowMessage("The stepper motor home recal. time value must be between 0 to 255");
                    }
                }
            }
        }

        // The step count is an integer with at most six characters, so 10000 fits in five.
        tempString = StepperMotorSteptextField.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        for (int i = 0; i < (tempString.length()); i++)
        {
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }
        if(!tempString.isEmpty() && tempString.length() <= 6){
            if(NoComma || NoDot || charactorFound ){
                if(!FadeoutSendButtonStepMotorStepValue){
                    FadeoutSendButtonStepMotorStepValue = true;
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    StepperMotorSteptextField.setForeground(Graphics.RED);
                    ShowMessage("The value must be a integer");
                }
            }
            else{
                int StepMotorStepValue = Integer.parseInt(tempString, 10);
                // The step count must be from 25 to 10000 inclusive. 24 turns the field red.
                if((StepMotorStepValue >= 25) && (StepMotorStepValue <= 10000)){
                    StepperMotorSteptextField.setForeground(Color.BLACK);
                    FadeoutSendButtonStepMotorStepValue = false;
                }
                else{
                    if(!FadeoutSendButtonStepMotorStepValue){
                        FadeoutSendButtonStepMotorStepValue = true;
                        StepperMotorSteptextField.setForeground(Graphics.RED);
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);
                        ShowMessage("The stepper motor steps value must be between 25 to 10000");
                    }
                }
            }
        }

        // From this field on, the length limit is five characters.
        tempString = StepperMotorSpeedtextField.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        for (int i = 0; i < (tempString.length()); i++)
        {
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }
        if(!tempString.isEmpty() && tempString.length() <= 5){
            if(NoComma || NoDot || charactorFound ){
                if(!FadeoutSendButtonStepMotorSpeedValue){
                    FadeoutSendButtonStepMotorSpeedValue = true;
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    StepperMotorSpeedtextField.setForeground(Graphics.RED);
                    ShowMessage("The value must be a integer");
                }
            }
            else{
                int StepMotorSpeedValue = Integer.parseInt(tempString, 10);
                // The speed must be from 2 to 40 inclusive, so 0 and 1 are rejected.
                if((StepMotorSpeedValue >= 2) && (StepMotorSpeedValue <= 40)){
                    StepperMotorSpeedtextField.setForeground(Color.BLACK);
                    FadeoutSendButtonStepMotorSpeedValue = false;
                }
                else{
                    if(!FadeoutSendButtonStepMotorSpeedValue){
                        FadeoutSendButtonStepMotorSpeedValue = true;
                        StepperMotorSpeedtextField.setForeground(Graphics.RED);
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);
                        ShowMessage("The stepper motor speed value must be between 2 to 40");
                    }
                }
            }
        }

        // The positive and negative compensation fields each accept an unsigned integer from 0 to
        // 255. The sign comes from which field is used, not from the text, because a minus sign
        // fails the digit scan.
        tempString = jTextPaneCOMPosValue.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        for (int i = 0; i < (tempString.length()); i++)
        {
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }
        if(!tempString.isEmpty() && tempString.length() <= 5){
            if(NoComma || NoDot || charactorFound ){
                if(!FadeoutSendButtonCOMPosValue){
                    FadeoutSendButtonCOMPosValue = true;
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    jTextPaneCOMPosValue.setForeground(Graphics.RED);
                    ShowMessage("The value must be a integer");
                }
            }
            else{
                int COMPositiveValue = Integer.parseInt(tempString, 10);
                if((COMPositiveValue >= 0) && (COMPositiveValue <= 255)){
                    jTextPaneCOMPosValue.setForeground(Color.BLACK);
                    FadeoutSendButtonCOMPosValue = false;
                }
                else{
                    if(!FadeoutSendButtonCOMPosValue){
                        FadeoutSendButtonCOMPosValue = true;
                        jTextPaneCOMPosValue.setForeground(Graphics.RED);
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);
                        ShowMessage("The compensation positive value must be between 0 to 255");
                    }
                }
            }
        }


        tempString = jTextPaneCOMNegValue.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        for (int i = 0; i < (tempString.length()); i++)
        {
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }
        if(!tempString.isEmpty() && tempString.length() <= 5){
            if(NoComma || NoDot || charactorFound ){
                if(!FadeoutSendButtonCOMNegValue){
                    FadeoutSendButtonCOMNegValue = true;
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    jTextPaneCOMNegValue.setForeground(Graphics.RED);
                    ShowMessage("The value must be a integer");
                }
            }
            else{
                int COMNegativeValue = Integer.parseInt(tempString, 10);
                if((COMNegativeValue >= 0) && (COMNegativeValue <= 255)){
                    jTextPaneCOMNegValue.setForeground(Color.BLACK);
                    FadeoutSendButtonCOMNegValue = false;
                }
                else{
                    if(!FadeoutSendButtonCOMNegValue){
                        FadeoutSendButtonCOMNegValue = true;
                        jTextPaneCOMNegValue.setForeground(Graphics.RED);
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);
                        ShowMessage("The compensation negative value must be between 0 to 255");
                    }
                }
            }
        }

        // The required level is a percentage, from 0 to 100 inclusive.
        tempString = jTextPaneSettingRequiredLevel.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        for (int i = 0; i < (tempString.length()); i++)
        {
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }
        if(!tempString.isEmpty() && tempString.length() <= 5){
            if(NoComma || NoDot || charactorFound ){
                if(!FadeoutSendButtonSettingRequiredLevel){
                    FadeoutSendButtonSettingRequiredLevel = true;
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    jTextPaneSettingRequiredLevel.setForeground(Graphics.RED);
                    ShowMessage("The value must be a integer");
                }
            }
            else{
                int settingRequiredLevel = Integer.parseInt(tempString, 10);
                if((settingRequiredLevel >= 0) && (settingRequiredLevel <= 100)){
                    jTextPaneSettingRequiredLevel.setForeground(Color.BLACK);
                    FadeoutSendButtonSettingRequiredLevel = false;
                }
                else{
                    if(!FadeoutSendButtonSettingRequiredLevel){
                        FadeoutSendButtonSettingRequiredLevel = true;
                        jTextPaneSettingRequiredLevel.setForeground(Graphics.RED);
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);
                        ShowMessage("The Setting of required level, SV must be between 0 to 100%");
                    }
                }
            }
        }

        // The P-band is an integer percentage from 0 to 100.
        tempString = jTextPanePBand.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        for (int i = 0; i < (tempString.length()); i++)
        {
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }
        if(!tempString.isEmpty() && tempString.length() <= 5){
            if(NoComma || NoDot || charactorFound ){
                if(!FadeoutSendButtonPBand){
                    FadeoutSendButtonPBand = true;
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    jTextPanePBand.setForeground(Graphics.RED);
                    ShowMessage("The value must be a integer");
                }
            }
            else{
                int Pband = Integer.parseInt(tempString, 10);
                if((Pband >= 0) && (Pband <= 100)){
                    jTextPanePBand.setForeground(Color.BLACK);
                    FadeoutSendButtonPBand = false;
                }
                else{
                    if(!FadeoutSendButtonPBand){
                        FadeoutSendButtonPBand = true;
                        jTextPanePBand.setForeground(Graphics.RED);
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);
                        ShowMessage("The P-Band must be between 0 to 100%");
                    }
                }
            }
        }

        tempString = jTextPaneAlarmSetting.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        for (int i = 0; i < (tempString.length()); i++)
        {
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }
        if(!tempString.isEmpty() && tempString.length() <= 5){
            if(NoComma || NoDot || charactorFound ){
                if(!FadeoutSendButtonAlarmSettingHL){
                    FadeoutSendButtonAlarmSettingHL = true;
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    jTextPaneAlarmSetting.setForeground(Graphics.RED);
                    ShowMessage("The value must be a integer");
                }
            }
            else{
                // The parsed value is stored in the field alarmSettingHL before the range test, so
                // it keeps even an out-of-range number such as 150.
                alarmSettingHL = Integer.parseInt(tempString, 10);
                if((alarmSettingHL >= 0) && (alarmSettingHL <= 100)){
                    jTextPaneAlarmSetting.setForeground(Color.BLACK);
                    FadeoutSendButtonAlarmSettingHL = false;
                }
                else{
                    if(!FadeoutSendButtonAlarmSettingHL){
                        FadeoutSendButtonAlarmSettingHL = true;
                        jTextPaneAlarmSetting.setForeground(Graphics.RED);
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);
                        ShowMessage("The alarm setting H/L must be between 0 to 100%");
                    }
                }
            }
        }

        // The alarm delay is checked against 0 to 600, a wider range than the percentage fields.
        tempString = jTextPaneAlarmDelay.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        for (int i = 0; i < (tempString.length()); i++)
        {
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }
        if(!tempString.isEmpty() && tempString.length() <= 5){
            if(NoComma || NoDot || charactorFound ){
                if(!FadeoutSendButtonAlarmDelay){
                    FadeoutSendButtonAlarmDelay = true;
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    jTextPaneAlarmDelay.setForeground(Graphics.RED);
                    ShowMessage("The value must be a integer");
                }
            }
            else{
                int alarmDelay = Integer.parseInt(tempString, 10);
                if((alarmDelay >= 0) && (alarmDelay <= 600)){
                    jTextPaneAlarmDelay.setForeground(Color.BLACK);
                    FadeoutSendButtonAlarmDelay = false;
                }
                else{
                    if(!FadeoutSendButtonAlarmDelay){
                        FadeoutSendButtonAlarmDelay = true;
                        jTextPaneAlarmDelay.setForeground(Graphics.RED);
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);
                        ShowMessage("The alarm delay must be between 0 to 600 seconds");
                    }
                }
            }
        }


        // The minimum valve opening is checked only under this version test. It also accepts year
        // 14 with month 10 or later, which the dot-mode test does not. On older firmware this
        // field is not checked at all, and its flag keeps its previous value.
        if( ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 10)) || (versionNumberAfter13012014Year >= 15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9))) ||
                (versionNumberAfter15092017Year >= 18) || ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || (versionNumberAfter23042018Year >= 18)  || (versionNumberAfter08012019Year >= 19) || ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 5)) ){
            tempString = MinimumValveOpeningtextField.getText();
            NoComma = tempString.contains(",");
            NoDot = tempString.contains(".");
            charactorFound = false;
            for (int i = 0; i < (tempString.length()); i++)
            {
                if (!Character.isDigit(tempString.charAt(i))) {
                    charactorFound = true;
                }
            }
            if(!tempString.isEmpty() && tempString.length() <= 5){
                if(NoComma || NoDot || charactorFound ){
                    if(!FadeoutSendButtonMinimumValveOpen){
                        FadeoutSendButtonMinimumValveOpen = true;
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);
                        MinimumValveOpeningtextField.setForeground(Graphics.RED);
                        ShowMessage("The value must be a integer");
                    }
                }
                else{
                    // The minimum opening must be an integer percentage from 0 to 100.
                    int filterConstant = Integer.parseInt(tempString, 10);
                    if((filterConstant >= 0) && (filterConstant <= 100)){
                        MinimumValveOpeningtextField.setForeground(Color.BLACK);
                        FadeoutSendButtonMinimumValveOpen = false;
                    }
                    else{
                        if(!FadeoutSendButtonMinimumValveOpen){
                            FadeoutSendButtonMinimumValveOpen = true;
                            MinimumValveOpeningtextField.setForeground(Graphics.RED);
                            jButton3.setEnabled(false);
                            SetConfigOnAdvancedPageButton.setEnabled(false);
                            ShowMessage("The minimum valve opening value must be between 0 to 100 percent");
                        }
                    }
                }
            }
        }

        // The maximum valve opening is checked from year 15 month 5 day 22 onward, or from month 6
        // of year 15 onward, or for any later year listed. The day test matters only in month 5.
        // For example, month 5 day 21 skips this check.
        if( ((versionNumberAfter22052015Month >= 5) && (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Day >= 22)) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9))) ||
                (versionNumberAfter15092017Year >= 18) || ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4)) || (versionNumberAfter23042018Year >= 18)  || (versionNumberAfter08012019Year >= 19) || ((versionNumberAfter22052015Month >= 6) && (versionNumberAfter22052015Year >= 15))
                ){
            tempString = MaximumValveOpeningtextField.getText();
            NoComma = tempString.contains(",");
            NoDot = tempString.contains(".");
            charactorFound = false;
            for (int i = 0; i < (tempString.length()); i++)
            {
                if (!Character.isDigit(tempString.charAt(i))) {
                    charactorFound = true;
                }
            }
            if(!tempString.isEmpty() && tempString.length() <= 5){
                if(NoComma || NoDot || charactorFound ){
                    if(!FadeoutSendButtonMaximumValveOpen){
                        FadeoutSendButtonMaximumValveOpen = true;
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);
                        MaximumValveOpeningtextField.setForeground(Graphics.RED);
                        ShowMessage("The value must be a integer");
                    }
                }
                else{
                    // The maximum opening uses the same 0 to 100 integer range as the minimum. The
                    // two values are not compared with each other.
                    int filterConstant = Integer.parseInt(tempString, 10);
                    if((filterConstant >= 0) && (filterConstant <= 100)){
                        MaximumValveOpeningtextField.setForeground(Color.BLACK);
                        FadeoutSendButtonMaximumValveOpen = false;
                    }
                    else{
                        if(!FadeoutSendButtonMaximumValveOpen){
                            FadeoutSendButtonMaximumValveOpen = true;
                            MaximumValveOpeningtextField.setForeground(Graphics.RED);
                            jButton3.setEnabled(false);
                            SetConfigOnAdvancedPageButton.setEnabled(false);
                            ShowMessage("The maximum valve opening value must be between 0 to 100 percent");
                        }
                    }
                }
            }
        }

        // The filter constant is an integer from 0 to 200.
        tempString = jTextPaneFilterFunctionConstant.getText();
        NoComma = tempString.contains(",");
        NoDot = tempString.contains(".");
        charactorFound = false;
        for (int i = 0; i < (tempString.length()); i++)
        {
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }
        if(!tempString.isEmpty() && tempString.length() <= 5){
            if(NoComma || NoDot || charactorFound ){
                if(!FadeoutSendButtonFilterConstant){
                    FadeoutSendButtonFilterConstant = true;
                    jButton3.setEnabled(false);
                    SetConfigOnAdvancedPageButton.setEnabled(false);
                    jTextPaneFilterFunctionConstant.setForeground(Graphics.RED);
                    ShowMessage("The value must be a integer");
                }
            }
            else{
                int filterConstant = Integer.parseInt(tempString, 10);
                if((filterConstant >= 0) && (filterConstant <= 200)){
                    jTextPaneFilterFunctionConstant.setForeground(Color.BLACK);
                    FadeoutSendButtonFilterConstant = false;
                }
                else{
                    if(!FadeoutSendButtonFilterConstant){
                        FadeoutSendButtonFilterConstant = true;
                        jTextPaneFilterFunctionConstant.setForeground(Graphics.RED);
                        jButton3.setEnabled(false);
                        SetConfigOnAdvancedPageButton.setEnabled(false);
                        ShowMessage("The Filter function constant must be between 0 to 200 seconds");
                    }
                }
            }
        }
        // The buttons are enabled only when every flag is clear. This includes the hysteresis,
        // offset and control output flags, which this method never changes, so a true value set
        // elsewhere keeps both buttons disabled.
        if( !FadeoutSendButtonCOMNegValue && !FadeoutSendButtonCOMPosValue &&  !FadeoutSendButtonAlarmSettingHL && !FadeoutSendButtonSettingRequiredLevel && !FadeoutSendButtonPBand && !FadeoutSendButtonAlarmSettingHL && !FadeoutSendButtonAlarmHysterese && !FadeoutSendButtonAlarmDelay && !FadeoutSendButtonFilterConstant && !FadeoutSendButtonOffsetAdjInput && !FadeoutSendButtonControlOutput && !FadeoutSendButtonMaxCalFunctionValue &&
                !FadeoutSendButtonStepMotorStepValue && !FadeoutSendButtonStepMotorSpeedValue && !FadeoutSendButtonStepMotorHomeRecalTimeValue && !FadeoutSendButtonRampFunctionValue && !FadeoutSendButtonMaxCalFunctionValue && !FadeoutSendButtonValveCloseFunctionValue && !FadeoutSendButtonValveFunctionValue &&
                !FadeoutSendButtonMinimumValveOpen && !FadeoutSendButtonMaximumValveOpen)
        {
            // Nothing in this method disables the buttons on this path. They were disabled when a
            // flag was first set, and stay that way until this point is reached with all flags
            // clear.
            jButton3.setEnabled(true);
            SetConfigOnAdvancedPageButton.setEnabled(true);
        }
    }

	private void ShowMessage(final String message)
	{
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() 
			{
				JOptionPane.showMessageDialog(null, 
						message, 
						"alert", 
						JOptionPane.ERROR_MESSAGE);
			}
		});	
	}
	
/**
 * This updates when there is a new HW is connected
 * and also when there is a mismatch of device between HW and SW
 * 
 * @param NewHW This parameter indicates the sensor (HW) is new or not
 * @param sensorID This parameter indicates the sensor id
 */
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID)
	{
		if(NewHW)
		{
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			UpdateSucces2.setText("Read configuration is successfully");
			UpdateSucces2.setForeground(Color.GREEN.darker());
			btnShowCurrentConf.setVisible(true);
			btnShowCurrentConf2.setVisible(true);
			NotForThisSensorCounter=0;
		}
		else
		{	
			UpdateSucces.setText("Read configuration not available");
			UpdateSucces2.setText("Read configuration not available");
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			UpdateSucces.setForeground(Graphics.RED);
			UpdateSucces2.setForeground(Graphics.RED);
			btnShowCurrentConf.setVisible(false);
			btnShowCurrentConf2.setVisible(false);
			if(WithoutAutomaticallyUpdate) ShowConfigurationSelected=false;
			else
			{
				if(!SettingFileLoaded)
				{
					ShowConfigurationSelected=true;
					countDownForSync=2;
				}
			}
		}
	}


/**
* Schedule start for all timers.
*/

private void StartAllTimers()
{
	TimerToDo(10000, 0 );
	TimerToDo(10000, 1 );
	TimerToDo(10000, 2 );
	TimerToDo(10000, 3 );
	TimerToDo(10000, 4 );
	TimerToDo(10000, 5 );
	TimerToDo(10000, 6 );
	TimerToDo(10000, 7 );
	
}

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
	
}


protected void StopGetConfigurationsTimer()
{
	timer2.cancel();
	timer3.cancel();
	
}

protected void StartConfigurationTimer()
{
	TimerToDo(500, 2 );
}

protected void StartNoReplyTimer()
{
	TimerToDo(750, 4 );
}
protected void StopNoReplyTimer()
{
	timer4.cancel();
}



/**
 * Send get configuration prepare serialGetConfMsg and schedule Reply time out and "waiting for replay message" .
 * 
 */
private void SendGetConfiguration()
{
	if( serialPortHandler != null)
	{
		OutputStream outStream= serialPortHandler.getSerialOutputStream();
		try
		{
			for (int count = 0; count < Configpayloadlength + 6; count++)
			{
				outStream.write(serialGetConfMsg[count].byteValue());
			}
			StartNoReplyTimer();
			outputStreamFailCounter=0;
			resetUartStateMachine();
		} 
		catch (IOException e1) 
		{
			outputStreamFailCounter++;
			if(outputStreamFailCounter>=gOutputStreamFailNumber)
			{
				HandleOutputStreamError();
			}
			e1.printStackTrace();
		}
		StartConfigurationTimer();
	}
}


/**
 * Send the message prepare serialMsg and schedule update of configuration in 15 sec.
 * 
 */

private void SendTheMessage() //send the message prepare serialMsg
{
	if( serialPortHandler != null)
	{
		OutputStream outStream= serialPortHandler.getSerialOutputStream();
		try
		{
			// counter value indicates number of bytes
			for (int count = 0; count < payloadlength+6 ; count++)
			{
				outStream.write(serialMsg[count].byteValue());
			}
			outputStreamFailCounter=0;
			resetUartStateMachine();
		} 
		catch (IOException e1) 
		{
			outputStreamFailCounter++;
			if(outputStreamFailCounter>=gOutputStreamFailNumber)
			{
				HandleOutputStreamError();
			}
			e1.printStackTrace();
		}
		if(WithoutAutomaticallyUpdate) ShowConfigurationSelected=false;
		else
			{
				if(!SettingFileLoaded)
				{
					ShowConfigurationSelected=true;
					countDownForSync=2;
				}
			}
		TimerToDo(15000, 2 );
	}
}


/**
 * This method initializes jTextPanePBand	
 * 	
 * @return javax.swing.JTextField	
 */
    private JTextField getJTextPanePBand() {
		if (jTextPanePBand == null) {
			jTextPanePBand = new JTextField();
			jTextPanePBand.setBounds(new Rectangle(190, 102, 60, 25));
			jTextPanePBand.setText("30");
			
			jTextPanePBand.getDocument().addDocumentListener
			(
				new DocumentListener()
				{

					
					public void changedUpdate(DocumentEvent arg0) 
					{
						ValidateVariable();
						jPBandCheckBox.setSelected(true);
						PBandSelected = jPBandCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
					}

					
					public void removeUpdate(DocumentEvent arg0) 
					{
						ValidateVariable();
						jPBandCheckBox.setSelected(true);
						PBandSelected = jPBandCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
					}

					
					public void insertUpdate(DocumentEvent arg0) 
					{
						ValidateVariable();
						jPBandCheckBox.setSelected(true);
						PBandSelected = jPBandCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
						
					}
				}
			);
		}
		return jTextPanePBand;
	}
	/**
	 * This method initializes jTextPaneAlarmDelay	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getjTextPaneAlarmDelay() 
	{
		if (jTextPaneAlarmDelay == null) 
		{
			jTextPaneAlarmDelay = new JTextField();
			jTextPaneAlarmDelay.setBounds(new Rectangle(24, 102, 60, 25));
			jTextPaneAlarmDelay.setText("10");
			
			jTextPaneAlarmDelay.getDocument().addDocumentListener
			(
				new DocumentListener()
				{

					
					public void changedUpdate(DocumentEvent arg0) 
					{
						ValidateVariable();
						jAlarmDelayCheckBox.setSelected(true);
						AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
					}

					
					public void removeUpdate(DocumentEvent arg0) 
					{
						ValidateVariable();
						jAlarmDelayCheckBox.setSelected(true);
						AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
					}

					
					public void insertUpdate(DocumentEvent arg0) 
					{
						ValidateVariable();
						jAlarmDelayCheckBox.setSelected(true);
						AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
						
					}
				}
			);
		}
		return jTextPaneAlarmDelay;
	}
	/**
	 * This method initializes jTextPaneAlarmSetting	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextPaneAlarmSetting() 
	{
		if (jTextPaneAlarmSetting == null) 
		{
			jTextPaneAlarmSetting = new JTextField();
			jTextPaneAlarmSetting.setBounds(new Rectangle(24, 52, 60, 25));
			jTextPaneAlarmSetting.setText("80");
			
			jTextPaneAlarmSetting.getDocument().addDocumentListener
			(
				new DocumentListener()
				{

					
					public void changedUpdate(DocumentEvent arg0) 
					{
						ValidateVariable();
						jAlarmSettingCheckBox.setSelected(true);
						AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
					}

					
					public void removeUpdate(DocumentEvent arg0) 
					{
						ValidateVariable();
						jAlarmSettingCheckBox.setSelected(true);
						AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
					}

					
					public void insertUpdate(DocumentEvent arg0) 
					{
						ValidateVariable();
						jAlarmSettingCheckBox.setSelected(true);
						AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
						
					}
				}
			);
		}
		return jTextPaneAlarmSetting;
	}
	/**
	 * This method initializes jSettingRequiredLevelCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJSettingRequiredLevelCheckBox() {
		if (jSettingRequiredLevelCheckBox == null) {
			jSettingRequiredLevelCheckBox = new JCheckBox();
			jSettingRequiredLevelCheckBox.setBounds(new Rectangle(300, 55, 20, 20));
			jSettingRequiredLevelCheckBox.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) 
				{
					SettingRequiredLevelSelected=jSettingRequiredLevelCheckBox.isSelected();
				}
			});
			
		}
		return jSettingRequiredLevelCheckBox;
	}
	/**
	 * This method initializes jAlarmDelayCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getjAlarmDelayCheckBox() 
	{
		if (jAlarmDelayCheckBox == null) 
		{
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
	/**
	 * This method initializes jPBandCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getjPBandCheckBox() 
	{
		if (jPBandCheckBox == null) 
		{
			jPBandCheckBox = new JCheckBox();
			jPBandCheckBox.setBounds(new Rectangle(300, 104, 20, 20));
			jPBandCheckBox.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) 
				{
					PBandSelected = jPBandCheckBox.isSelected();
				}
			});
		}
		return jPBandCheckBox;
	}
	/**
	 * This method initializes jAlarmSettingCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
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
	/**
	 * This method initializes jTextPane	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getJTextPane() 
	{
		if (jTextPane == null) 
		{
			jTextPane = new JTextPane();
			jTextPane.setBounds(new Rectangle(545, 72, 240, 355));
			jTextPane.setEditable(false);
			
			
			 /* Define some styles */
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
		    	doc.insertString(0,"Configuration Instruction:\n\n", HeadLine1);

		    doc.insertString(doc.getLength(),"1) Configure sensor:\n"+
		    								 "     If 'Read configuration is successfully'\n"+
		    								 "     Select 'Show current configuration' to\n"+
		    								 "     check current set values.\n"+
		    								 "     Change relevant parameters and\n"+
		    								 "     'Save to sensor' or 'Reset sensor'\n"
				    						,regular);

		    }
		    catch (BadLocationException e) 
		    {
				e.printStackTrace();
			}
		}
		return jTextPane;
	}
	/**
	 * This method initializes jPanelText	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelText() 
	{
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
	 * This method initializes jTextPaneFilterFunctionConstant	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextPaneFilterFunctionConstant() 
	{
		if (jTextPaneFilterFunctionConstant == null) 
		{
			jTextPaneFilterFunctionConstant = new JTextField();
			jTextPaneFilterFunctionConstant.setBounds(new Rectangle(24, 201, 60, 25));
			jTextPaneFilterFunctionConstant.setText("20");
			jTextPaneFilterFunctionConstant.getDocument().addDocumentListener
			(
				new DocumentListener()
				{

					
					public void changedUpdate(DocumentEvent arg0) 
					{
						ValidateVariable();
						jFilterFunctionConstantCheckBox.setSelected(true);
						FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
					}

					
					public void removeUpdate(DocumentEvent arg0) 
					{
						ValidateVariable();
						jFilterFunctionConstantCheckBox.setSelected(true);
						FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
					}

					
					public void insertUpdate(DocumentEvent arg0) 
					{
						ValidateVariable();
						jFilterFunctionConstantCheckBox.setSelected(true);
						FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
						
					}
				}
			);
		}
		return jTextPaneFilterFunctionConstant;
	}
	/**
	 * This method initializes jFilterFunctionConstantCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJFilterFunctionConstantCheckBox() 
	{
		if (jFilterFunctionConstantCheckBox == null) 
		{
			jFilterFunctionConstantCheckBox = new JCheckBox();
			jFilterFunctionConstantCheckBox.setBounds(new Rectangle(134, 202, 20, 20));
			jFilterFunctionConstantCheckBox.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
					
				}
			});
		}
		return jFilterFunctionConstantCheckBox;
	}
	public void update(byte[] data, int size)
	{
		System.out.println("windmillComponent");
		data[0]++;
		data[1]++;
	}


	/**
	 * @return the jComboBoxControlOutput
	 */
	private JComboBox<String> getJComboBoxControlOutput() {
	    if (jComboBoxControlOutput == null)
	    {
	        jComboBoxControlOutput = new JComboBox<String>();
	        jComboBoxControlOutput.setBounds(new Rectangle(371, 571, 106, 25));
	        jComboBoxControlOutput.addItem("Analog 4-20mA");
	        jComboBoxControlOutput.addItem("PWM");
	        jComboBoxControlOutput.addItem("Step. motor");
	        jComboBoxControlOutput.addItem("Analog & EXT_PCB");
	        jComboBoxControlOutput.addItem("PWM & EXT_PCB");
	        jComboBoxControlOutput.addActionListener(new ActionListener()
	        {
	            
	            public void actionPerformed(ActionEvent e)
	            {
	                int IsItemSelected = jComboBoxControlOutput.getSelectedIndex();
	                if(IsItemSelected >= 0)
	                {
	                    String calFunc = jComboBoxControlOutput.getItemAt(
	                            jComboBoxControlOutput.getSelectedIndex()).toString();

	                    if(calFunc.compareTo("Analog 4-20mA") == 0)
	                    {
	                        SelectedControlOutput = 0;
	                    }else
	                    if(calFunc.compareTo("PWM") == 0)
	                    {
	                        SelectedControlOutput = 1;
	                    }else
                        if(calFunc.compareTo("Step. motor") == 0)
                        {
                            SelectedControlOutput = 2;
                        }else
                        if(calFunc.compareTo("Analog & EXT_PCB") == 0)
                        {
                            SelectedControlOutput = 3;
                        }else
                        if(calFunc.compareTo("PWM & EXT_PCB") == 0)
                        {
                            SelectedControlOutput = 4;
                        }
	                    jControlOutputCheckbox.setSelected(true);
	                    ControlOutputSelected = jControlOutputCheckbox.isSelected();
	                    SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
	                }
	            }
	        });
	    }
	    return jComboBoxControlOutput;
	}

	/**
	 * This method initializes jControlOutputCheckbox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJControlOutputCheckbox() {
	    if (jControlOutputCheckbox == null)
	    {
	        jControlOutputCheckbox = new JCheckBox();
	        jControlOutputCheckbox.setBounds(new Rectangle(481, 576, 20, 20));
	        jControlOutputCheckbox.addActionListener(new ActionListener() {
	            
	            public void actionPerformed(ActionEvent e)
	            {
	                ControlOutputSelected = jControlOutputCheckbox.isSelected();
	            }
	        });
	    }
	    return jControlOutputCheckbox;
	}
  
    /**
     * Fills the seven-byte frame in serialGetConfMsg, which must already hold at least 7 elements:
     * start, command, status, length, one payload byte, then the checksum low and high bytes.
     */
    private void GetReadyToSendTheConfiguration(){
      int temp = 0;
    	
      serialGetConfMsg[0] = (byte) 2;                  //Start byte
      serialGetConfMsg[1] = (byte) 0x90;               //Command byte
      serialGetConfMsg[2] = (byte) 0x80;                  //Status byte
      //Payload write
      Configpayloadlength = 0;
      Configpayloadlength++;  //Length byte
      serialGetConfMsg[3] = (byte) Configpayloadlength;                  //Payload length byte
      serialGetConfMsg[4] = (byte) 0x21;
 
      //Checksum computer
      int checksum = 0;
      // Covers indices 1 to length+3, so every byte but the start byte. Each byte is read
      // unsigned, subtracted from 0xFFFF and summed modulo 65536. For 0x90, 0x80, 0x01, 0x21 the
      // sum is 261834, which leaves 0xFECA.
      for (int i = 0; i <= Configpayloadlength+2; i++){
        if (serialGetConfMsg[i + 1] < 0) {
          temp = 256 + serialGetConfMsg[i + 1];
          temp = 0xFFFF ^ temp;
          checksum = checksum + temp;
        } else {
          temp = 0xFFFF ^ serialGetConfMsg[i + 1];
          checksum = checksum + temp;
        }
        checksum &= 0xffff;
      }
      // The checksum goes low byte first, so 0xFECA gives 0xCA then 0xFE.
      serialGetConfMsg[5] = (byte) checksum;
      serialGetConfMsg[6] = (byte) (checksum >> 8);
     //Send message      
      if (serialPortHandler != null){
      	TimerToDo(40,3);
      	Byte[] SendMSG =  new Byte[1];
      	SendMSG[0] =(byte) 2;
    	OutputStream outStream = serialPortHandler.getSerialOutputStream();
    	try {
    		for (int i=0; i < 1;i++){
    			outStream.write(SendMSG[i]);
    		}
    		// A successful write clears the failure count, so only consecutive failures reach
    		// gOutputStreamFailNumber.
    		outputStreamFailCounter=0;
    	}catch (IOException e) {
    		outputStreamFailCounter++;  
    		if ( outputStreamFailCounter >= gOutputStreamFailNumber) HandleOutputStreamError();
    		e.printStackTrace();
    	}
      }
    }	
    
    
	/**
	 * This method initializes jHBLCSettings	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getJHBLCSettings() {
		// Built on first call only; later calls return the same panel.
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
	
	private void SendResetToDefault(){
    	serialMsg[0] = '\u0002';
    	serialMsg[1] = (byte) 0x90;
    	serialMsg[2] = (byte) 0x80;
    	payloadlength = 0;
    	int i = 3;
    	int checksum = 0;
    	int ResetDefaultsettingRequiredLevel = 35;
    	int ResetDefaultPBand = 30;
    	int ResetDefaultAlarmSetting = 80;
    	int ResetDefaultAlarmHysterese = 10;
    	int ResetDefaultAlarmDelay = 10;
    	int ResetDefaultFilterFunctionConstant = 20;
    	int ResetDefaultCalibrationFunction = 0;
    	int ResetDefaultAlarmRelayFunction = 0;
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
    	int RampFunction = 5;
    	int ValveFunction = 5;
    	int ValveCloseFunction = 5;
    	int ValveMinimumOpeningFunction = 0;
    	int ValveMaximumOpeningFunction = 100;
    	
    	if ((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1) || (versionNumberAfter13012014Year >= 15) || (versionNumberAfter22052015Month >= 5 && versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Day >= 22) || versionNumberAfter22052015Year >= 15 || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)){
    		ResetDefaultcomPosValue = 80;
        	ResetDefaultcomNegValue = 20;
    	}
    	
    	jTextPaneSettingRequiredLevel.setText(Integer.toString(ResetDefaultsettingRequiredLevel));
    	jSettingRequiredLevelCheckBox.setSelected(false);
    	SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
    	
    	jTextPanePBand.setText(Integer.toString(ResetDefaultPBand));
    	jPBandCheckBox.setSelected(false);
    	PBandSelected = jPBandCheckBox.isSelected();
    	
    	jTextPaneAlarmSetting.setText(Integer.toString(ResetDefaultAlarmSetting));
    	jAlarmSettingCheckBox.setSelected(false);
    	AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
    	
    	jTextPaneAlarmDelay.setText(Integer.toString(ResetDefaultAlarmDelay));
    	jAlarmDelayCheckBox.setSelected(false);
    	AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
    	
    	jComboBoxAlarmRelayFunction.setSelectedIndex(ResetDefaultAlarmRelayFunction);
    	jAlarmRelayFunctionCheckBox.setSelected(false);
    	AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
    	
    	jTextPaneFilterFunctionConstant.setText(Integer.toString(ResetDefaultFilterFunctionConstant));
    	jFilterFunctionConstantCheckBox.setSelected(false);
    	FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

    	if(ResetDefaultControlLevelMode == 1){
    		jComboBoxControlLevelMode.setSelectedIndex(0);
    		fadeoutControl(false);
        }else{
			jComboBoxControlLevelMode.setSelectedIndex(1);
			fadeoutControl(true);
        }
        
		jControlLevelModeCheckbox.setSelected(false);
		ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
		
		jControlOutputCheckbox.setSelected(false);
		ControlOutputSelected = jControlOutputCheckbox.isSelected();
		
		StepperMotorSteptextField.setText(Integer.toString(ResetDefaultSteppeMotorSteps));
		StepperMotorStepCheckBox.setSelected(false);
		StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
		
		StepperMotorSpeedtextField.setText(Integer.toString(ResetDefaultStepeMotorSpeed));
		StepperMotorSpeedCheckBox.setSelected(false);
		StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
		
		RMSCurrentComboBox.setSelectedIndex(ResetDefaultSteppeMotorRMSCurrent);
		RMSCurrentCheckBox.setSelected(false);
		RMSCurrentSelected = RMSCurrentCheckBox.isSelected();

		HomeRecalTimeEditField.setText(Integer.toString(ResetDefaultSteppeMotorHomeRecalTime));
		HomeRecalTimeCheckBox.setSelected(false);
		HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
		

		SteppermoterHoldingCurrentcomboBox.setSelectedIndex(ResetDefaultSteppeMotorHoldingCurrent);
		StepperMotorHoldingCurrentCheckBox.setSelected(false);
		StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
		
		jTextPaneCOMPosValue.setText(Integer.toString(ResetDefaultcomPosValue));
		jCOMPosValueCheckbox.setSelected(false);
		COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
		
		jTextPaneCOMNegValue.setText(Integer.toString(ResetDefaultcomNegValue));
		jCOMNegValueCheckbox.setSelected(false);
		COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
		
		RampFunctionTextField.setText(Integer.toString(RampFunction));
		RampFunctionCheckBox.setSelected(false);
		RampFunctionSelected = RampFunctionCheckBox.isSelected();
		
		ValveFiltertextEditField.setText(Integer.toString(ValveFunction));
		ValveFilterCheckBox.setSelected(false);
		ValveFilterSelected = ValveFilterCheckBox.isSelected();
		
		ValveFilterClosetextEditField.setText(Integer.toString(ValveCloseFunction));
		ValveFilterCloseCheckBox.setSelected(false);
		ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
		
		MinimumValveOpeningtextField.setText(Integer.toString(ValveMinimumOpeningFunction));
		MinimumValveOpening.setSelected(false);
		MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
		
		MaximumValveOpeningtextField.setText(Integer.toString(ValveMaximumOpeningFunction));
		MaximumValveOpening.setSelected(false);
		MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
		
		checkBoxRefrigerant.setSelected(false);
		RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
		
		checkBoxMeasurementLength.setSelected(false);
		MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
		
		standpipeSizeCheckBox.setSelected(false);
		StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
		
		tempOffsetCheckBox.setSelected(false);
		tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
		
		OffsetcheckBox.setSelected(false);
		OffsetLength100Seleceted = OffsetcheckBox.isSelected();
		
		OffsetMinimumcheckBox.setSelected(false);
		OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
    	
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x00;
    	serialMsg[++i] = (byte) ResetDefaultsettingRequiredLevel;
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x01;
    	serialMsg[++i] = (byte) ResetDefaultPBand;
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x02;
    	serialMsg[++i] = (byte) ResetDefaultAlarmSetting;
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x03;
    	serialMsg[++i] = (byte) ResetDefaultAlarmHysterese;
    	
    	payloadlength = payloadlength + 3;
    	serialMsg[++i] = 0x04;
    	serialMsg[++i] = (byte) ResetDefaultAlarmDelay;
    	serialMsg[++i] = (byte) (ResetDefaultAlarmDelay>>8);
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x05;
    	serialMsg[++i] = (byte) ResetDefaultFilterFunctionConstant;
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x06;
    	serialMsg[++i] = (byte) ResetDefaultCalibrationFunction;
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x07;
    	serialMsg[++i] = (byte) ResetDefaultAlarmRelayFunction;

    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x0a;
    	serialMsg[++i] = (byte) ResetDefaultRunInSignal;
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x0b;
    	serialMsg[++i] = (byte) ResetDefaultControlLevelMode;
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x0c;
    	serialMsg[++i] = (byte) ResetDefaultSettingHighOrLowAlarm;
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x0d;
    	serialMsg[++i] = (byte) ResetDefaultOutputDirection;
    	payloadlength = payloadlength + 3;
    	serialMsg[++i] = 0x0e;
    	serialMsg[++i] = (byte) ResetDefaultSteppeMotorSteps;
    	serialMsg[++i] = (byte) (ResetDefaultSteppeMotorSteps>>8);
    	
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x0f;
    	serialMsg[++i] = (byte) ResetDefaultStepeMotorSpeed;
    	
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x10;
    	serialMsg[++i] = (byte) ResetDefaultSteppeMotorRMSCurrent;
    	
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x11;
    	serialMsg[++i] = (byte) ResetDefaultSteppeMotorHomeRecalTime;
    	
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = (byte) 0x13;
    	serialMsg[++i] = (byte) ResetDefaultSteppeMotorHoldingCurrent;

		if(administratorRights){//Parameters 0x14, 0x15 and 0x16 only for administrators
			payloadlength = payloadlength + 2;
	    	serialMsg[++i] = (byte) 0x14;
	    	serialMsg[++i] = (byte) ResetDefaultcomPosValue;
	    	payloadlength = payloadlength + 2;
	    	serialMsg[++i] = (byte) 0x15;
	    	serialMsg[++i] = (byte) ResetDefaultcomNegValue;
	    	payloadlength = payloadlength + 2;
	    	serialMsg[++i] = (byte) 0x16;
	    	serialMsg[++i] = (byte) ResetDefaultTemperatureCal;
		}
    	
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x36;
    	serialMsg[++i] = (byte) RampFunction;
    	
    	payloadlength = payloadlength + 2;
    	serialMsg[++i] = 0x38;
    	serialMsg[++i] = (byte) ValveFunction;
    	
    	//Only sent when the matching field is visible.
    	if(ValveFilterClosetextEditField.isVisible()){
    		payloadlength = payloadlength + 2;
        	serialMsg[++i] = 0x3b;
        	serialMsg[++i] = (byte) ValveCloseFunction;
    	}
    	//Min valve Opening
    	if(MinimumValveOpeningtextField.isVisible()){
    		payloadlength = payloadlength + 2;
        	serialMsg[++i] = 0x3e;
        	serialMsg[++i] = (byte) ValveMinimumOpeningFunction;
    	}
    	
    	//Max valve Opening
    	if(MaximumValveOpeningtextField.isVisible()){
    		payloadlength = payloadlength + 2;
        	serialMsg[++i] = 0x40;
        	serialMsg[++i] = (byte) ValveMaximumOpeningFunction;
    	}
    	
    	serialMsg[3] = (byte) payloadlength;
		
    	for(int count = 0; count <= payloadlength+2; count++){
    		if(serialMsg[count+1] < 0){
    			int temp = 256 + serialMsg[count+1];
    			checksum = (checksum + (temp ^ 0xffff));
    		}else{
    			checksum = (checksum + (serialMsg[count+1] ^ 0xffff));
    		}
    		checksum = checksum & 0xFFFF;
    	}
    	serialMsg[++i] = (byte)checksum;
    	serialMsg[++i] = (byte)(checksum >> 8);

		OutputStream outStream = null;
		if(serialPortHandler != null)
		{
    		TimerToDo(40, 0);		
			Byte enterServiceMode = '\u0002';
			outStream = serialPortHandler.getSerialOutputStream();
    		try {
   				for (int count = 0; count < 1; count++){
    				outStream.write(enterServiceMode);
   			    }
				outputStreamFailCounter = 0;
    		} catch (IOException e) {
    			outputStreamFailCounter++;
    			if(outputStreamFailCounter >= gOutputStreamFailNumber){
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
				@Override
				public void actionPerformed(ActionEvent e) {
					SendAllDataCheckBox.setSelected(false);
					if(serialPortHandler != null)
					{
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
	    				timer6.cancel();
						TimerToDo(800, 6);
					}
					else
					{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jButtonSetToDeafault;
	}

    /**
     * Built once and then cached. Later calls return the same panel with its bounds and titled
     * border unchanged.
     */
    private JPanel getJHBLCCommunicationSetting()
    {
        if (jHBLCCommunicationSetting == null)
        {
            // Creating the panel for the communication settings
            jHBLCCommunicationSetting = new JPanel();
            jHBLCCommunicationSetting.setLayout(new GridBagLayout());
            jHBLCCommunicationSetting.setBounds(new Rectangle(15, 4, 511, 95));
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "Communication settings:");
            jHBLCCommunicationSetting.setBorder(titled);
        }
        return jHBLCCommunicationSetting;
    }

    /**
     * This method initializes jSaveFileButton
     *
     * @return javax.swing.JButton
     */

    private JButton getJSaveFileButton()
    {
        // Built once on first call; later calls return the same button, so the save listener is
        // registered only once.
        if (jSaveFileButton == null)
        {
            jSaveFileButton = new JButton("Save settings file", Graphics.SaveImage);
            jSaveFileButton.setBounds(new Rectangle(24, 518, 165, 35));
            jSaveFileButton.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // Turning off the accept-all filter and resetting the list leaves
                    // TextFileFilter as the only filter, so repeated saves do not stack duplicate
                    // filters.
                    fc.setAcceptAllFileFilterUsed(false);                    // Get rid of the accept all option so a filter is applied
                    fc.resetChoosableFileFilters();                          // Clean up/reset the file chooser before saving a new file with the correct filter
                    // The chooser is shared and keeps its last selection, so clearing it here
                    // keeps a previous "name.hbp" from being offered again and saved as
                    // "name.hbp.hbp".
                    fc.setSelectedFile(new File(""));                        // Reset the file variables to the base value, to prevent double file extentions on 2nd time pressing the save file button
                    fc.addChoosableFileFilter(new TextFileFilter());         // Set the correct filter type
                    int returnVal = fc.showSaveDialog(getJPanel10());
                    if (returnVal == JFileChooser.APPROVE_OPTION)
                    {
                        File fileToSave = fc.getSelectedFile();
                        String filePath = fileToSave.getPath();
                        String fileName = fc.getSelectedFile().getName();

                        boolean NonCharactorOrDigitFound = false;

                        // Names containing ".hbp" skip the character check entirely, so only names
                        // that will get the extension appended are restricted to the allowed set.
                        if (fileName.indexOf(".hbp") == -1)
                        {                            // Only check if not a .hbp file so the "." in extension won't give an issue
                            for (int i = 0; i < fileName.length(); i++)
                            {
                                // Allowed characters are letters, digits, underscore, parentheses,
                                // space, plus, minus, ampersand and percent; any other character,
                                // including a dot, rejects the name. "%" and "&" pass this test
                                // even though the error message lists them.
                                if (!Character.isDigit(fileName.charAt(i)) &&
                                        !Character.isLetter(fileName.charAt(i)) &&
                                        fileName.charAt(i) != '_' &&
                                        fileName.charAt(i) != '(' &&
                                        fileName.charAt(i) != ')' &&
                                        fileName.charAt(i) != ' ' &&
                                        fileName.charAt(i) != '+' &&
                                        fileName.charAt(i) != '-' &&
                                        fileName.charAt(i) != '&' &&
                                        fileName.charAt(i) != '%')
                                {
                                    NonCharactorOrDigitFound = true;
                                }
                            }
                        }

                        if (NonCharactorOrDigitFound)
                        {
                            JOptionPane.showMessageDialog(null, "Filename must not contain following characters: !'#¤%&<>|=?~", "alert", JOptionPane.ERROR_MESSAGE);
                        }
                        else
                        {
                            // The same ".hbp" test as the character check: a name that contains
                            // ".hbp" anywhere is kept as typed, otherwise the extension is
                            // appended. For example "tank1" is saved as "tank1.hbp", while
                            // "a.hbp.txt" is saved unchanged.
                            if (fileName.indexOf(".hbp") == -1)
                            {
                                fileToSave = new File(filePath + ".hbp");
                            }
                            // The file is one value per line in a fixed order, and line position
                            // is the only key. A reader must consume lines in exactly this
                            // sequence, so any insertion, removal or reordering here shifts every
                            // later value.
                            try
                            {
                                // Create file
                                outputWriter = new BufferedWriter(new FileWriter(fileToSave));

                                // Write in a header block to identify the file by the ID Strings
                                outputWriter.write("HBLT-Wire Setting file");
                                outputWriter.newLine();


                                // Text fields are written raw with no validation. A value
                                // containing a line break would split into extra lines and shift
                                // every following position.
                                outputWriter.write(jTextPaneSettingRequiredLevel.getText());
                                outputWriter.newLine();
                                outputWriter.write(jTextPanePBand.getText());
                                outputWriter.newLine();
                                outputWriter.write(jTextPaneAlarmSetting.getText());
                                outputWriter.newLine();
                                outputWriter.write(jTextPaneAlarmDelay.getText());
                                outputWriter.newLine();
                                // true is written as "NO" and false as "NC", per the field
                                // comment.
                                if(SelectedAlarmRelayFunction)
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
                                // Only codes 0 to 4 are mapped. Any other value writes nothing,
                                // but the newline below still keeps the line count, leaving an
                                // empty line.
                                if(SelectedControlOutput==1)         // PWM
                                {
                                    outputWriter.write("PWM");
                                }
                                else if (SelectedControlOutput==0)     // Analog
                                {
                                    outputWriter.write("Analog 4-20mA");
                                }
                                else if (SelectedControlOutput==2)     // Stepper motor
                                {
                                    outputWriter.write("Stepper motor");
                                }
                                else if (SelectedControlOutput==3)     // Analog & EXT_PCB
                                {
                                    outputWriter.write("Analog & EXT_PCB");
                                }
                                else if (SelectedControlOutput==4)     // PWM & EXT_PCB
                                {
                                    outputWriter.write("PWM & EXT_PCB");
                                }
                                outputWriter.newLine();
                                // true is written as "Control" and false as "Level".
                                if(SelectedControlLevelMode)
                                {
                                    outputWriter.write("Control");
                                }
                                else
                                {
                                    outputWriter.write("Level");
                                }
                                outputWriter.newLine();

                                // The line count depends on rights: with rights, the marker is
                                // followed by five lines (COM positive, COM negative, a constant
                                // "OFF", output range, offset calibration); without rights, only
                                // the marker is written. A reader must branch on this marker to
                                // stay aligned with the lines after it.
                                if(administratorRights)
                                {
                                    outputWriter.write("ADMINSettingsTrue");
                                    outputWriter.newLine();
                                    outputWriter.write(jTextPaneCOMPosValue.getText());
                                    outputWriter.newLine();
                                    outputWriter.write(jTextPaneCOMNegValue.getText());
                                    outputWriter.newLine();

                                    // This line is always "OFF", whatever the settings, but it
                                    // still takes one position in the admin block.
                                    outputWriter.write("OFF");
                                    outputWriter.newLine();
                                    // SelectedOutputRange false means 4-20mA and true means
                                    // 0-20mA, matching the field comment.
                                    if (!SelectedOutputRange)
                                    {
                                        outputWriter.write("4-20mA");
                                    }
                                    else
                                    {
                                        outputWriter.write("0-20mA");
                                    }
                                    outputWriter.newLine();

                                    if (SelectedOffsetCal)
                                    {
                                        outputWriter.write("ON");
                                    }
                                    else
                                    {
                                        outputWriter.write("OFF");
                                    }
                                    outputWriter.newLine();
                                }
                                else
                                {
                                    outputWriter.write("ADMINSettingsFalse");
                                    outputWriter.newLine();
                                }

                                // Codes 0 to 5 are mapped. An unmapped type leaves an empty line
                                // so later positions do not shift.
                                if (SelectedMechanicalType == 0)      // Probe sensor
                                {
                                    outputWriter.write("Probe sensor");
                                }
                                else if (SelectedMechanicalType == 1)     // Wire sensor
                                {
                                    outputWriter.write("Wire sensor");
                                }
                                else if (SelectedMechanicalType == 2)		// Flex probe sensor
                                {
                                    outputWriter.write("Flex probe sensor");
                                }
                                else if (SelectedMechanicalType == 3)		// HBLT-A2 probe
                                {
                                    outputWriter.write("HBLT-A2 probe");
                                }
                                else if (SelectedMechanicalType == 4)		// HBLT-A2 Inch probe
                                {
                                    outputWriter.write("HBLT-A2 Inch probe");
                                }
                                else if (SelectedMechanicalType == 5)		// Wire sensor ver. W
                                {
                                    outputWriter.write("Wire sensor ver. W");
                                }
                                outputWriter.newLine();

                                // Code 1 has no branch, nor does anything above 11; such a value
                                // writes an empty line.
                                if (SelectedRefrigerantType == 0)
                                {
                                    outputWriter.write("NH3");
                                }
                                else if (SelectedRefrigerantType == 2)
                                {
                                    outputWriter.write("OIL");
                                }
                                else if (SelectedRefrigerantType == 3)
                                {
                                    outputWriter.write("HFC R134a");
                                }
                                else if (SelectedRefrigerantType == 4)
                                {
                                    outputWriter.write("HFC R507");
                                }
                                else if (SelectedRefrigerantType == 5)
                                {
                                    outputWriter.write("HFC R404A");
                                }
                                else if (SelectedRefrigerantType == 6)
                                {
                                    outputWriter.write("HFC R407C");
                                }

                                else if (SelectedRefrigerantType == 7)
                                {
                                    outputWriter.write("HFC R410A");
                                }

                                else if (SelectedRefrigerantType == 8)
                                {
                                    outputWriter.write("HFC R22");
                                }
                                else if (SelectedRefrigerantType == 9)
                                {
                                    outputWriter.write("HFO R1234ZE");
                                }
                                else if (SelectedRefrigerantType == 10)
                                {
                                    outputWriter.write("HFO R1233ZD");
                                }
                                else if (SelectedRefrigerantType == 11)
                                {
                                    outputWriter.write("WATER");
                                }
                                outputWriter.newLine();

                                outputWriter.write(textFieldMeasurementLength.getText());
                                outputWriter.newLine();
                                outputWriter.write(RampFunctionTextField.getText());
                                outputWriter.newLine();
                                outputWriter.write(ValveFiltertextEditField.getText());
                                outputWriter.newLine();
                                outputWriter.write(ValveFilterClosetextEditField.getText());
                                outputWriter.newLine();

                                // Standpipe codes 0 to 6 map to DN25 up to DN100 labels. Any other
                                // code gives an empty line.
                                if (SelectedStandpipeSize == 0)
                                {
                                    outputWriter.write("DN25 1\"");
                                }
                                else if (SelectedStandpipeSize == 1)
                                {
                                    outputWriter.write("DN32 1½\"");
                                }
                                else if (SelectedStandpipeSize == 2)
                                {
                                    outputWriter.write("DN40 1½\"");
                                }
                                else if (SelectedStandpipeSize == 3)
                                {
                                    outputWriter.write("DN50 2\"");
                                }
                                else if (SelectedStandpipeSize == 4)
                                {
                                    outputWriter.write("DN65 2½\"");
                                }
                                else if (SelectedStandpipeSize == 5)
                                {
                                    outputWriter.write("DN80 3\"");
                                }
                                else if (SelectedStandpipeSize == 6)
                                {
                                    outputWriter.write("DN100 4\"");
                                }
                                outputWriter.newLine();

                                outputWriter.write(OffsetTextField.getText());
                                outputWriter.newLine();
                                outputWriter.write(MinimumValveOpeningtextField.getText());
                                outputWriter.newLine();
                                outputWriter.write(MaximumValveOpeningtextField.getText());
                                outputWriter.newLine();
                                outputWriter.write(OffsetMinimumTextField.getText());
                                outputWriter.newLine();

                                outputWriter.write(StepperMotorSteptextField.getText());
                                outputWriter.newLine();
                                outputWriter.write(StepperMotorSpeedtextField.getText());
                                outputWriter.newLine();
                                // These two are written as integer numbers, not as label text,
                                // unlike the other selection fields.
                                outputWriter.write(Integer.toString(SelectedRMSCurrentValue));
                                outputWriter.newLine();
                                outputWriter.write(HomeRecalTimeEditField.getText());
                                outputWriter.newLine();
                                outputWriter.write(Integer.toString(SelectedHoldingCurrentValue));
                                outputWriter.newLine();

                                // Codes 0 to 14 map to 10-degree bands, except code 0, which
                                // covers 20 degrees (-60 to -40). Any other code gives an empty
                                // line.
                                if(SelectedtempOffsetRange==0)
                                {
                                    outputWriter.write("-60 - -40°C");
                                }
                                else if (SelectedtempOffsetRange==1)
                                {
                                    outputWriter.write("-40 - -30°C");
                                }
                                else if (SelectedtempOffsetRange==2)
                                {
                                    outputWriter.write("-30 - -20°C");
                                }
                                else if (SelectedtempOffsetRange==3)
                                {
                                    outputWriter.write("-20 - -10°C");
                                }
                                else if (SelectedtempOffsetRange==4)
                                {
                                    outputWriter.write("-10 - 0°C");
                                }
                                else if (SelectedtempOffsetRange==5)
                                {
                                    outputWriter.write("0 - 10°C");
                                }
                                else if (SelectedtempOffsetRange==6)
                                {
                                    outputWriter.write("10 - 20°C");
                                }
                                else if (SelectedtempOffsetRange==7)
                                {
                                    outputWriter.write("20 - 30°C");
                                }
                                else if (SelectedtempOffsetRange==8)
                                {
                                    outputWriter.write("30 - 40°C");
                                }
                                else if (SelectedtempOffsetRange==9)
                                {
                                    outputWriter.write("40 - 50°C");
                                }
                                else if (SelectedtempOffsetRange==10)
                                {
                                    outputWriter.write("50 - 60°C");
                                }
                                else if (SelectedtempOffsetRange==11)
                                {
                                    outputWriter.write("60 - 70°C");
                                }
                                else if (SelectedtempOffsetRange==12)
                                {
                                    outputWriter.write("70 - 80°C");
                                }
                                else if (SelectedtempOffsetRange==13)
                                {
                                    outputWriter.write("80 - 90°C");
                                }
                                else if (SelectedtempOffsetRange==14)
                                {
                                    outputWriter.write("90 - 100°C");
                                }
                                outputWriter.newLine();
                                outputWriter.write(textFieldZeroCal.getText());
                                outputWriter.newLine();
                                outputWriter.write(textFieldSPANCal.getText());
                                outputWriter.newLine();

                            }
                            catch (IOException e1)
                            {
                                e1.printStackTrace();
                                // After a write failure the finally block still flushes and closes
                                // the writer, so a partly written file may remain on disk.
                                JOptionPane.showMessageDialog(null, "The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!", "alert", JOptionPane.ERROR_MESSAGE);
                            }
                            finally
                            {
                                //Close the output stream
                                try
                                {
                                    // outputWriter is a field, so if creating the writer throws,
                                    // this check sees the writer left by an earlier save and
                                    // closes it again rather than a new one.
                                    if (outputWriter != null)
                                    {
                                        outputWriter.flush();
                                        outputWriter.close();
                                    }
                                }
                                catch (IOException ex)
                                {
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
	 * This method initializes jRestoreSettingButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJRestoreSettingButton() {
		// The button is created once; later calls return the same instance with its listener
		// attached.
		if (jRestoreSettingButton == null) {
			jRestoreSettingButton = new JButton("Load settings file", Graphics.OpenImage);
			jRestoreSettingButton.setBounds(new Rectangle(24, 585, 165, 35)); 
			jRestoreSettingButton.addActionListener(new ActionListener() { 
				@Override
				public void actionPerformed(ActionEvent e) {    

					// let the user choose a settings file and load its values into the controls
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					// Clearing the selected file stops the dialog from preselecting the file
					// chosen last time.
					fc.setSelectedFile(new File(""));
					fc.addChoosableFileFilter(new TextFileFilter());
					// The dialog is centred over the settings panel; cancelling or closing it
					// skips loading entirely.
					int returnVal = fc.showOpenDialog(getJPanel10());
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						File file = fc.getSelectedFile();

						String line=null;

						try {
							inputReader=new BufferedReader(new FileReader(file));
							try {


								line=inputReader.readLine();
								// The file is read strictly by position: after this header line,
								// each readLine call below takes the next field, so the order of
								// the reads must match the order in which the settings file was
								// written.
								if(line != null && line.compareTo("HBLT-Wire Setting file")==0) // check that this is the correct file type.
								{

									line= inputReader.readLine();
									jTextPaneSettingRequiredLevel.setText(line);

									// Each loaded value also ticks its checkbox, and the flag
									// copies the checkbox state, so the loaded value is marked for
									// the next save to the sensor.
									jSettingRequiredLevelCheckBox.setSelected(true);
									SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();


									line= inputReader.readLine();
									jTextPanePBand.setText(line);

									jPBandCheckBox.setSelected(true);
									PBandSelected = jPBandCheckBox.isSelected();

									line= inputReader.readLine();
									jTextPaneAlarmSetting.setText(line);

									jAlarmSettingCheckBox.setSelected(true);
									AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();

									line= inputReader.readLine();
									jTextPaneAlarmDelay.setText(line);

									jAlarmDelayCheckBox.setSelected(true);
									AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();


									line= inputReader.readLine();  // Alarm logic
									// Any value other than NC selects index 1, so the flag is
									// false only for NC.
									if(line.compareTo("NC")==0) {
										jComboBoxAlarmRelayFunction.setSelectedIndex(0);
										SelectedAlarmRelayFunction = false;
									}
									else
									{
										jComboBoxAlarmRelayFunction.setSelectedIndex(1);
										SelectedAlarmRelayFunction = true;
									}

									line = inputReader.readLine();   // Filter function constant
									// The filter constant is copied as raw text; this code does
									// not check its numeric range.
									jTextPaneFilterFunctionConstant.setText(line);
									jFilterFunctionConstantCheckBox.setSelected(true);
									FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

									line = inputReader.readLine();   //  Control output

									// If none of the five output labels matches, the combo,
									// SelectedControlOutput and the layout are left unchanged.
									if(line.compareTo("PWM")==0) {// PWM output
										jComboBoxControlOutput.setSelectedIndex(1);

										SelectedControlOutput = 1;

										SettingOutputControl(SelectedControlOutput);
									}
									else if(line.compareTo("Analog 4-20mA")==0) {// Analog output
										jComboBoxControlOutput.setSelectedIndex(0);

										SelectedControlOutput = 0;

										SettingOutputControl(SelectedControlOutput);
									}

									else if(line.compareTo("Stepper motor")==0) {// Stepper motor
										jComboBoxControlOutput.setSelectedIndex(2);

										SelectedControlOutput = 2;

										SettingOutputControl(SelectedControlOutput);
									}

									else if(line.compareTo("Analog & EXT_PCB")==0) {// Analog with extension board
										jComboBoxControlOutput.setSelectedIndex(3);

										SelectedControlOutput = 3;

										// The combo keeps index 3 for the extension board variant,
										// but the controls are laid out as for plain analog output
										// (0).
										SettingOutputControl(0);
									}

									else if(line.compareTo("PWM & EXT_PCB")==0) {// PWM with extension board
										jComboBoxControlOutput.setSelectedIndex(4);

										SelectedControlOutput = 4;

										// The combo keeps index 4, while the controls are laid out
										// with output mode 2, the value the stepper motor branch
										// uses.
										SettingOutputControl(2);
									}



									line = inputReader.readLine();   // control mode
									if(line.compareTo("Control")==0)
									{
										jComboBoxControlLevelMode.setSelectedIndex(0);
										SelectedControlLevelMode = true;
										// In control mode, the control-related fields stay active;
										// any other mode fades them out. Both branches still tick
										// the required level and P-band checkboxes.
										fadeoutControl(false);

										jSettingRequiredLevelCheckBox.setSelected(true);
										SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();

										jPBandCheckBox.setSelected(true);
										PBandSelected = jPBandCheckBox.isSelected();
									}
									else
									{
										jComboBoxControlLevelMode.setSelectedIndex(1);
										SelectedControlLevelMode = false;
										fadeoutControl(true);

										jSettingRequiredLevelCheckBox.setSelected(true);
										SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();

										jPBandCheckBox.setSelected(true);
										PBandSelected = jPBandCheckBox.isSelected();

									}

									line = inputReader.readLine(); // next line after control mode should be if we have more than the user settings or not.
									// Only files with this marker carry the five admin lines (COM
									// positive, COM negative, temperature calibration, output
									// range, offset calibrate). Without the marker those lines are
									// absent, and the mechanical type comes next.
									if(line.compareTo("ADMINSettingsTrue")==0) {// we have more than the user settings
										jControlOutputCheckbox.setSelected(true);
										ControlOutputSelected = jControlOutputCheckbox.isSelected();


										line = inputReader.readLine();  // COM positive value
										jTextPaneCOMPosValue.setText(line);

										jCOMPosValueCheckbox.setSelected(true);
										COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();

										line = inputReader.readLine();  // COM negative value
										jTextPaneCOMNegValue.setText(line);	
										
										jCOMNegValueCheckbox.setSelected(true);
										COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();



										line = inputReader.readLine(); // temperature calibration

										// Only the exact text OFF changes this flag; any other
										// value leaves it as it was before loading.
										if(line.compareTo("OFF")==0)
										{
											TempCalSeleceted = false; 
										}


										line = inputReader.readLine(); // Output range

										// Every value other than 4-20mA selects the second range,
										// index 1.
										if(line.compareTo("4-20mA")==0) {// 4-20mA
											OutputRangeComboBox.setSelectedIndex(0);
											SelectedOutputRange = false;

											OutputRangeCheckBox.setSelected(true);
											OutputRangeSelected = OutputRangeCheckBox.isSelected();
										}
										else
										{
											OutputRangeComboBox.setSelectedIndex(1);
											SelectedOutputRange = true;

											OutputRangeCheckBox.setSelected(true);
											OutputRangeSelected = OutputRangeCheckBox.isSelected();

										}

										line = inputReader.readLine(); // offset calibrate function

										// As with the temperature calibration, only OFF clears the
										// flag, and other text leaves it unchanged.
										if(line.compareTo("OFF")==0)
										{
											offsetCalibrateFunctionSelected = false; 
										}


									}
									else // only user settings, so the admin controls are left unselected.
									{
										// In a user-only file, the control output checkbox is
										// cleared so that admin values are not marked for saving;
										// the admin fields keep their earlier contents.
										jControlOutputCheckbox.setSelected(false);
										ControlOutputSelected = jControlOutputCheckbox.isSelected();

									}	

									line = inputReader.readLine(); // Mechanical type 

									if(line.compareTo("Wire sensor")==0)
									{
										MechanicalTypecomboBox.setSelectedIndex(0);
										// The stored mechanical type code differs from the combo
										// index: index 0 maps to code 1, and index 1 maps to code
										// 5.
										SelectedMechanicalType = 1;

										MechanicalTypeCheckBox.setSelected(true);
										MechanicalTypeFunctionSelected = MechanicalTypeCheckBox.isSelected();
									}
									else if(line.compareTo("Wire sensor ver. W")==0)
									{
										MechanicalTypecomboBox.setSelectedIndex(1);
										// The code here is 5, not the combo index 1.
										SelectedMechanicalType = 5;

										MechanicalTypeCheckBox.setSelected(true);
										MechanicalTypeFunctionSelected = MechanicalTypeCheckBox.isSelected();
									}


									line = inputReader.readLine(); // chosen refrigerant 

									if(line.compareTo("NH3")==0)
									{
										// If no label matches, the combo, the type and the
										// checkbox keep their previous values.
										comboBoxRefrigerant.setSelectedIndex(0);
										SelectedRefrigerantType = 0;

										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("OIL")==0)
									{
										comboBoxRefrigerant.setSelectedItem("OIL");
										SelectedRefrigerantType = 2;

										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFC R134a")==0)
									{
										comboBoxRefrigerant.setSelectedItem("HFC R134a");
										SelectedRefrigerantType = 3;

										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFC R507")==0)
									{
										comboBoxRefrigerant.setSelectedItem("HFC R507");
										SelectedRefrigerantType = 4;

										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFC R404A")==0)
									{
										comboBoxRefrigerant.setSelectedItem("HFC R404A");
										SelectedRefrigerantType = 5;

										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFC R407C")==0)
									{
										comboBoxRefrigerant.setSelectedItem("HFC R407C");
										SelectedRefrigerantType = 6;

										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFC R410A")==0)
									{
										comboBoxRefrigerant.setSelectedItem("HFC R410A");
										SelectedRefrigerantType = 7;

										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFC R22")==0)
									{
										comboBoxRefrigerant.setSelectedItem("HFC R22");
										SelectedRefrigerantType = 8;

										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFC R1234ZE")==0 || line.compareTo("HFO R1234ZE")==0 )
									{
										comboBoxRefrigerant.setSelectedItem("HFO R1234ZE");
										SelectedRefrigerantType = 9;

										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
									}
									
									else if(line.compareTo("HFO R1233ZD")==0)
									{
										comboBoxRefrigerant.setSelectedItem("HFO R1233ZD");
										SelectedRefrigerantType = 10;

										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
									}
									
									else if(line.compareTo("WATER")==0)
									{
										comboBoxRefrigerant.setSelectedItem("WATER");
										SelectedRefrigerantType = 11;

										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
									}




									line = inputReader.readLine(); // Measurement length

									// Measurement length and the fields after it are stored as
									// plain text lines and shown unchanged.
									textFieldMeasurementLength.setText(line);

									checkBoxMeasurementLength.setSelected(true);
									MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();



									//********************************  Ramp function ******************************
									line = inputReader.readLine(); // Ramp function value
									RampFunctionTextField.setText(line);
									RampFunctionCheckBox.setSelected(true);
									RampFunctionSelected = RampFunctionCheckBox.isSelected();
									//******************************************************************************
									//******************** Valve opening filter ************************************************

									line= inputReader.readLine();//  Valve open filter

									ValveFiltertextEditField.setText(line);
									ValveFilterCheckBox.setSelected(true);
									ValveFilterSelected = ValveFilterCheckBox.isSelected();

									//******************** Valve close filter function ************************************************

									line= inputReader.readLine();//  Valve close filter

									ValveFilterClosetextEditField.setText(line);
									ValveFilterCloseCheckBox.setSelected(true);
									ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();

									//******************************************************************************************

									line = inputReader.readLine(); // select standpipe size
									// If no label matches, the standpipe combo, size and checkbox
									// keep whatever was set before.
									if(line.compareTo("DN25 1\"")==0)
									{
										StandpipeSizecomboBox.setSelectedIndex(0);
										SelectedStandpipeSize = 0;

										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
									}
									else if(line.compareTo("DN32 1½\"")==0)
									{
										StandpipeSizecomboBox.setSelectedIndex(1);
										SelectedStandpipeSize = 1;

										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
									}
									else if(line.compareTo("DN40 1½\"")==0)
									{
										StandpipeSizecomboBox.setSelectedIndex(2);
										SelectedStandpipeSize = 2;

										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
									}
									else if(line.compareTo("DN50 2\"")==0)
									{
										StandpipeSizecomboBox.setSelectedIndex(3);
										SelectedStandpipeSize = 3;

										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
									}
									else if(line.compareTo("DN65 2½\"")==0)
									{
										StandpipeSizecomboBox.setSelectedIndex(4);
										SelectedStandpipeSize = 4;

										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
									}
									else if(line.compareTo("DN80 3\"")==0)
									{
										StandpipeSizecomboBox.setSelectedIndex(5);
										SelectedStandpipeSize = 5;

										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
									}
									else if(line.compareTo("DN100 4\"")==0)
									{
										StandpipeSizecomboBox.setSelectedIndex(6);
										SelectedStandpipeSize = 6;

										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
									}

									
									line = inputReader.readLine(); // Offset Calibration length 100 %
									OffsetTextField.setText(line);
									OffsetcheckBox.setSelected(true);
									OffsetLength100Seleceted = OffsetcheckBox.isSelected();
									

									line = inputReader.readLine(); // Minimum valve opening
									MinimumValveOpeningtextField.setText(line);
									MinimumValveOpening.setSelected(true);
									MinimumValveOpeningSelected = MinimumValveOpening.isSelected();

									line = inputReader.readLine(); // Maximum valve opening
									MaximumValveOpeningtextField.setText(line);
									MaximumValveOpening.setSelected(true);
									MaximumValveOpeningSelected = MaximumValveOpening.isSelected();

									line = inputReader.readLine(); // Offset Calibration minimum length	
									OffsetMinimumTextField.setText(line);
									OffsetMinimumcheckBox.setSelected(true);
									OffsetMinimumLengthSeleceted= OffsetMinimumcheckBox.isSelected();


									line= inputReader.readLine();  //  Stepper motor steps				
									// The stepper values follow the offset minimum length; they
									// are present in every file, whatever output type is chosen.
									StepperMotorSteptextField.setText(line);

									// The stepper value is always loaded into the field, but its
									// checkbox is ticked only when the control output is exactly
									// 2. For the extension board outputs (3 and 4), the checkbox
									// stays cleared even though the layout call above may have
									// used 2.
									if(SelectedControlOutput == 2) {
										StepperMotorStepCheckBox.setSelected(true);
										StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
									}
									else
									{
										StepperMotorStepCheckBox.setSelected(false);
										StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
									}


									line= inputReader.readLine();  //  Stepper motor speed				
									StepperMotorSpeedtextField.setText(line);

									if(SelectedControlOutput == 2) {
										StepperMotorSpeedCheckBox.setSelected(true);
										StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
									}
									else
									{
										StepperMotorSpeedCheckBox.setSelected(false);
										StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
									}

									line= inputReader.readLine(); // RMS Current to stepper motor
									// The file stores the combo index as a decimal number, not the
									// label, so it must stay within the RMS current combo's item
									// range.
									int RMScurrentIndex = Integer.parseInt(line, 10);

									RMSCurrentComboBox.setSelectedIndex(RMScurrentIndex);

									if(SelectedControlOutput == 2) {
										RMSCurrentCheckBox.setSelected(true);
										RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
									}
									else
									{
										RMSCurrentCheckBox.setSelected(false);
										RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
									}


									line= inputReader.readLine(); // Home recalibration time to stepper motor				
									HomeRecalTimeEditField.setText(line);


									if(SelectedControlOutput == 2) {
										HomeRecalTimeCheckBox.setSelected(true);
										HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
									}
									else
									{
										HomeRecalTimeCheckBox.setSelected(false);
										HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
									}



									line= inputReader.readLine(); // Stepper motor holding current
									// Like the RMS current, this line is a decimal combo index
									// rather than a label.
									int StepperMotorHoldingcurrentIndex = Integer.parseInt(line, 10);
									SteppermoterHoldingCurrentcomboBox.setSelectedIndex(StepperMotorHoldingcurrentIndex);


									if(SelectedControlOutput == 2) {
										StepperMotorHoldingCurrentCheckBox.setSelected(true);
										StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
									}
									else
									{
										StepperMotorHoldingCurrentCheckBox.setSelected(false);
										StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
									}


									line = inputReader.readLine(); // select temp range

									// The labels map to indexes 0 to 14 in ascending temperature
									// order: the first range spans 20 °C, and every later one
									// spans 10 °C. Any other text leaves the previous range and
									// checkbox in place.
									if(line.compareTo("-60 - -40°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(0);
										SelectedtempOffsetRange = 0; 

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}

									else if(line.compareTo("-40 - -30°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(1);
										SelectedtempOffsetRange = 1; 

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}

									else if(line.compareTo("-30 - -20°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(2);
										SelectedtempOffsetRange = 2;

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}
									else if(line.compareTo("-20 - -10°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(3);
										SelectedtempOffsetRange = 3; 

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}

									else if(line.compareTo("-10 - 0°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(4);
										SelectedtempOffsetRange = 4;

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}

									else if(line.compareTo("0 - 10°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(5);
										SelectedtempOffsetRange = 5;

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}

									else if(line.compareTo("10 - 20°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(6);
										SelectedtempOffsetRange = 6;

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}

									else if(line.compareTo("20 - 30°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(7);
										SelectedtempOffsetRange = 7;

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}

									else if(line.compareTo("30 - 40°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(8);
										SelectedtempOffsetRange = 8;

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}

									else if(line.compareTo("40 - 50°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(9);
										SelectedtempOffsetRange = 9;

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}
									else if(line.compareTo("50 - 60°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(10);
										SelectedtempOffsetRange = 10;

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();

									}

									else if(line.compareTo("60 - 70°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(11);
										SelectedtempOffsetRange = 11;

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}

									else if(line.compareTo("70 - 80°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(12);
										SelectedtempOffsetRange = 12;

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}

									else if(line.compareTo("80 - 90°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(13);
										SelectedtempOffsetRange = 13;

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}

									else if(line.compareTo("90 - 100°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(14);
										SelectedtempOffsetRange = 14; 

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}

									// The zero and SPAN calibration values are the last two lines;
									// they fill their fields but set no checkbox or flag.
									line = inputReader.readLine(); //  zero calibration value


									textFieldZeroCal.setText(line);



									line = inputReader.readLine(); // SPAN calibration value

									textFieldSPANCal.setText(line);

									// This flag is set only after every field has been read; an
									// exception before this point leaves it unchanged, while the
									// controls may already be partly updated.
									SettingFileLoaded = true;  

									// The label shows only the file name, without its directory.
									SettingFileName.setText(file.getName());



									// Loading only updates the page; the message tells the user
									// that the sensor changes only after 'Save to sensor' on the
									// Basic settings page.
									JOptionPane.showMessageDialog(null,"                                         Loading HBLT-Wire setting successfully\nPress 'Save to sensor' on 'Basic settings' page to update the sensor configuration", "Success", JOptionPane.INFORMATION_MESSAGE);

								}


								else
								{
									// A file whose first line is not the exact header is rejected
									// before any control is touched.
									JOptionPane.showMessageDialog(null, "Wrong HBLT-Wire setting file",
											"alert", JOptionPane.ERROR_MESSAGE);	  
								}
							}
							catch (IOException e1) {
								// Read errors are only printed to the stack trace; the user gets
								// no dialog, and any controls already filled keep their new
								// values.
								e1.printStackTrace();
							}
						} catch (FileNotFoundException e2) {
							// If the chosen file cannot be opened, nothing is changed and only a
							// stack trace is printed.
							e2.printStackTrace();
						}



					}
				}


				});
		}
		return jRestoreSettingButton;
	}


	@Override
	protected void enableBootloaderRights(boolean bootloadAllowed)
	{
	}


	@Override
	protected void enableAdministratorRights(boolean select)
	{
		// Both branches must list the same widgets. A widget added to one branch and not the other
		// stays visible, or stays hidden, after rights change.
		if(select)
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
			jHBLCAdminSettingsADV.setVisible(true);
			ControlOutput.setVisible(true);
			jControlOutputCheckbox.setVisible(true);
			jComboBoxControlOutput.setVisible(true);
			OutputRangeTextLabel.setVisible(true);
			OutputRangeComboBox.setVisible(true);
			OutputRangeCheckBox.setVisible(true);
			offsetCalibrateText.setVisible(true);
			OffsetCalbutton.setVisible(true);
			SensorIDcomboBox.setVisible(true);
			SensorIDcheckBox.setVisible(true);
			sensorIDlabel.setVisible(true);
		}
		else {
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
			jHBLCAdminSettingsADV.setVisible(false);
			ControlOutput.setVisible(false);
			jControlOutputCheckbox.setVisible(false);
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


	@Override
	protected void autoUpdateRights(boolean autoUpdate)
	{
		if(autoUpdate)
		{
			ShowConfigurationSelected = false;
		}
		else
		{
			ShowConfigurationSelected = true;
			// Turning auto-update off re-arms the sync countdown at 2. Turning it on leaves the
			// counter as it is.
			countDownForSync = 2;
		}
	}


	private JComboBox<String> getJComboBoxAlarmRelayFunction()
	{
		if (this.jComboBoxAlarmRelayFunction == null)
		{
		this.jComboBoxAlarmRelayFunction = new JComboBox<String>();
		this.jComboBoxAlarmRelayFunction.setBounds(new Rectangle(24, 149, 60, 25));
			this.jComboBoxAlarmRelayFunction.addItem("NC");
			this.jComboBoxAlarmRelayFunction.addItem("NO");


			this.jComboBoxAlarmRelayFunction.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e)
		{
					// getSelectedIndex returns -1 when nothing is selected. The guard keeps
					// getItemAt from being called with -1.
					int IsItemSelected = jComboBoxAlarmRelayFunction.getSelectedIndex();

					if (IsItemSelected >= 0)
			{
						String calFunc = jComboBoxAlarmRelayFunction.getItemAt(jComboBoxAlarmRelayFunction.getSelectedIndex()).toString();
						// Only the exact strings added above are matched. If an item is renamed
						// without updating this comparison, SelectedAlarmRelayFunction keeps its
						// previous value.
						if (calFunc.compareTo("NC") == 0)
			{
									SelectedAlarmRelayFunction = false;
						}
			else if (calFunc.compareTo("NO") == 0)
			{
									SelectedAlarmRelayFunction = true;
						}

						// Any selection marks the setting as changed. setSelected fires no
						// ActionListener, so AlarmRelayFunctionSelected is copied by hand right
						// after.
						jAlarmRelayFunctionCheckBox.setSelected(true);
						AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();

						// A manual edit means the settings no longer match a loaded file, so the
						// file name is blanked.
						SettingFileLoaded = false;
			SettingFileName.setText("-----------------------");
					}
		}
	});
		}
		return jComboBoxAlarmRelayFunction;
	}


	private JCheckBox getJAlarmRelayFunctionCheckBox()
	{
		if (jAlarmRelayFunctionCheckBox == null)
		{
			jAlarmRelayFunctionCheckBox = new JCheckBox();
			jAlarmRelayFunctionCheckBox.setBounds(new Rectangle(135, 154, 20, 20));

			jAlarmRelayFunctionCheckBox.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e)
		{
					// The user can untick the box to leave this setting out, even after choosing a
					// value.
					AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
				}
			});


		}
		return jAlarmRelayFunctionCheckBox;
	}


	private JCheckBox getJControlLevelModeCheckbox()
	{
		if (jControlLevelModeCheckbox == null)
		{
			jControlLevelModeCheckbox = new JCheckBox();
			jControlLevelModeCheckbox.setBounds(new Rectangle(135, 251, 20, 20));
	    jControlLevelModeCheckbox.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e)
		{
				    ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
				}
		});
		}
		return jControlLevelModeCheckbox;
	}


	private JComboBox<String> getJComboBoxControlLevelMode()
	{
		if (this.jComboBoxControlLevelMode == null)
		{
			this.jComboBoxControlLevelMode = new JComboBox<String>();
			this.jComboBoxControlLevelMode.setBounds(new Rectangle(24, 251, 70, 25));
			this.jComboBoxControlLevelMode.addItem("Control");
			this.jComboBoxControlLevelMode.addItem("Level");

			// Selecting "Level" here, before the listener is attached, means the default selection
			// triggers no listener. fadeoutControl and the changed-flags are not run for it.
			this.jComboBoxControlLevelMode.setSelectedIndex(1);
			this.jComboBoxControlLevelMode.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e)
		{
					int IsItemSelected = jComboBoxControlLevelMode.getSelectedIndex();

					if (IsItemSelected >= 0)
			{
						String calFunc = jComboBoxControlLevelMode.getItemAt(jComboBoxControlLevelMode.getSelectedIndex()).toString();
						// "Control" maps to true and "Level" to false. fadeoutControl receives the
						// opposite value.
						if (calFunc.compareTo("Control") == 0)
			{
									SelectedControlLevelMode = true;
									fadeoutControl(false);

						}
			else if (calFunc.compareTo("Level") == 0){
									SelectedControlLevelMode = false;
									fadeoutControl(true);
						}

						// setSelected does not notify ActionListeners, so the flag is synced here
						// explicitly.
						jControlLevelModeCheckbox.setSelected(true);
						ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();

						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");

					}
		}
	});
		}
		return jComboBoxControlLevelMode;
	}


	private JTextField getJTextPaneCOMPosValue()
	{
			if (jTextPaneCOMPosValue == null)
			{
				jTextPaneCOMPosValue = new JTextField();
				jTextPaneCOMPosValue.setBounds(new Rectangle(25, 524, 60, 25));

				// The default is set before the DocumentListener is attached. It therefore does
				// not mark the value as changed or clear the file name.
				jTextPaneCOMPosValue.setText("50");

				// All three document callbacks do the same work, so every insert, removal or
				// attribute change counts as a user edit. Calling setText from code also fires
				// these callbacks, because it removes and then inserts text, so the value is
				// marked as selected and the loaded file name is cleared.
				jTextPaneCOMPosValue.getDocument().addDocumentListener(new DocumentListener(){

				public void changedUpdate(DocumentEvent e)
		{
					// ValidateVariable runs before the value is marked as selected, on every
					// keystroke, including while the field is temporarily empty.
					ValidateVariable();
					jCOMPosValueCheckbox.setSelected(true);
					COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();

					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void removeUpdate(DocumentEvent e){
					ValidateVariable();
					jCOMPosValueCheckbox.setSelected(true);
					COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();

					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				  }

				public void insertUpdate(DocumentEvent e){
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

			// Same ordering as the positive field: setting the default before attaching the
			// listener keeps it from counting as an edit.
			jTextPaneCOMNegValue.setText("12");

			jTextPaneCOMNegValue.getDocument().addDocumentListener(new DocumentListener()
			{
				public void changedUpdate(DocumentEvent e)
				{
					ValidateVariable();
					jCOMNegValueCheckbox.setSelected(true);
					COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");

			  }

				public void removeUpdate(DocumentEvent e)
				{
					ValidateVariable();
					jCOMNegValueCheckbox.setSelected(true);
					COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");

			  }

				public void insertUpdate(DocumentEvent e)
				{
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


	private JCheckBox getJCOMPosValueCheckbox()
	{
				if (jCOMPosValueCheckbox == null)
				{
				jCOMPosValueCheckbox = new JCheckBox();
				jCOMPosValueCheckbox.setBounds(new Rectangle(135, 526, 20, 20));
				jCOMPosValueCheckbox.addActionListener(new java.awt.event.ActionListener() {
	      public void actionPerformed(ActionEvent e)
		{
				    // Mirrors the box into the flag, because the text field listener may also tick
				    // it.
				    COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
				}
			});
			}
				return jCOMPosValueCheckbox;
			}


		private JCheckBox getJCOMNegValueCheckbox()
		{
			if (jCOMNegValueCheckbox == null)
			{
				jCOMNegValueCheckbox = new JCheckBox();
				jCOMNegValueCheckbox.setBounds(new Rectangle(316, 526, 20, 20));
				jCOMNegValueCheckbox.addActionListener(new java.awt.event.ActionListener() {
		      public void actionPerformed(ActionEvent e)
		{
				    COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
				}
			});
			}
			return jCOMNegValueCheckbox;
		}


	private JPanel getJHBLCAdminSettings()
	{
		if (jHBLCAdminSettings == null)
		{
			jHBLCAdminSettings = new JPanel();

			// This panel overlaps the COM fields (y 524) and the second admin panel, so its bounds
			// have to stay in step with those widgets when the layout changes.
			jHBLCAdminSettings.setBounds(new Rectangle(18, 483, 506, 134));
			jHBLCAdminSettings.setLayout(new GridBagLayout());
	      Border etched = BorderFactory.createEtchedBorder();
	      Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
	      jHBLCAdminSettings.setBorder(titled);
        }
        return jHBLCAdminSettings;
        }


        private JPanel getJHBLCAdminSettingsADV()
        {
         	if (jHBLCAdminSettingsADV == null)
         	{
         		jHBLCAdminSettingsADV = new JPanel();

         		// This panel sits inside the area of jHBLCAdminSettings. Both carry the same title
         		// and are toggled together in enableAdministratorRights.
         		jHBLCAdminSettingsADV.setBounds(new Rectangle(219, 512, 284, 87));
         		jHBLCAdminSettingsADV.setLayout(new GridBagLayout());
	      Border etched = BorderFactory.createEtchedBorder();
	      Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
	      jHBLCAdminSettingsADV.setBorder(titled);
        }
        return jHBLCAdminSettingsADV;
	}

    public DISC_HBLTWire() {
        // 32912 is the sensor ID this tool serves; the receive callback compares against the same
        // literal, so both must change together.
        super(32912); // Pass in sensorID.

        int i = ToolTipManager.sharedInstance().getInitialDelay();
        // The value just read is overwritten at once; only these fixed delays take effect. They
        // change the shared ToolTipManager, so every window in the application gets them.
        i = 350; // shortens inital delay -- hard coded
        ToolTipManager.sharedInstance().setInitialDelay(i);
        // 60000 ms keeps a tooltip visible for one minute.
        i = 60000; // delay dismiss tooltip time
        ToolTipManager.sharedInstance().setDismissDelay(i);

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
        FadeoutSendButtonOffsetAdjInput = false;
        FadeoutSendButtonControlOutput = false;
        SendHBDXZeroAndSpanCalibrationValues = false;
        SendZeroSpanCalSelected = false;
        SetDefaultConfiguration = null;
        jButtonSetToDeafault = null;

        // Bootload hex values
        fc = new JFileChooser();
        fis = null;
        inputReader = null;
        outputWriter = null;

        // Bootload for reading from file to STM
        FileSelected = false;
        // 300 bytes of buffer for one bootload block read from the file.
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
        // The missing-response allowance starts at its default of 2.
        missingResponse = gDefaultMissingResponse_c;
        SensorIDInitial_c = 1;

        // States of the receive state machine
        WAIT_STX = 0;
        GET_SENSOR_ID = 1;
        GET_PAYLOAD_LENGHT = 2;
        GET_DATA = 3;
        VALIDATE_CHECKSUM = 4;
        // The parser starts by waiting for a start byte, so bytes before the first start byte are
        // ignored.
        RecieveMsgState = WAIT_STX;
        payloadUartLenght = 0;
        dataCounter = 0;
        checkSum = 0;
        sensorIDCount = SensorIDInitial_c;
        sensorID = 0;
        progressProcentCount = 0;
        // Used to move progress bar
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

        /* Alignment for refrigerant, TextMeasurementLength, MeasuringPiperSize and OffsetLength */
        textRefrigerant = null;
        TextMeasurementLength = null;
        MeasuringPiperSize = null;
        OffsetLength = null;
        OffsetLengthMinimum = null;
        workingtemplabel = null;

        NotForThisSensorCounter = 0;
        AdministratorRights = false;

        // Recieve uart data in this function, and check if they are valid. If valid and from this sensor, the settings are updated.
        Callback = new UartCallbackInterface() {
            @Override
            public void update(byte[] readBuffer, int length) {

                int readBufIndex = 0;
                // Bytes are handled one at a time across calls, so a frame split over several
                // update calls is rebuilt from the state kept in fields.
                while (length != 0) {

                    // -----------------------------------------------------------------------
                    // Restart the communication timeout timer
                    timer7.cancel();
                    TimerToDo(50, 7);

                    // -----------------------------------------------------------------------
                    // Get one character from the recieve buffer
                    length--;

                    // -----------------------------------------------------------------------
                    // Check for Start of frame
                    switch (RecieveMsgState) {
                    // -----------------------------------------------------------------------
                    // Waiting for Start of Frame (WAIT_STX)
                        case 0:
                            // A frame starts on byte value 2; any other byte here is dropped, so
                            // the parser resynchronises on the next 2 after noise or a broken
                            // frame. All per-frame counters are cleared here, so leftovers from an
                            // aborted frame never leak into the next one.
                            if (readBuffer[readBufIndex] == 2) {
                                RecieveMsgState = GET_SENSOR_ID;
                                payloadUartLenght = 0;
                                dataCounter = 0;
                                sensorIDCount = SensorIDInitial_c;
                                sensorID = 0;
                                checkSum = 0;
                            }
                            break;

                        // -----------------------------------------------------------------------
                        // Get Sensor ID from message (GET_SENSOR_ID)
                        case 1:

                            // Make a checksum
                            if (readBuffer[readBufIndex] < 0) {
                                // Java bytes are signed, so values 128..255 arrive as negatives;
                                // adding 256 gives the unsigned value the sender summed. Each byte
                                // adds its complement to the 16-bit sum, e.g. byte 0x05 adds
                                // 0xFFFA.
                                int temp = 256 + readBuffer[readBufIndex];
                                checkSum += (temp) ^ 0xFFFF;
                            } // end if
                            else {
                                checkSum += readBuffer[readBufIndex] ^ 0xFFFF;
                            } // end else
                            // The sum is masked after every byte so it stays within 0..0xFFFF and
                            // can be compared directly with the two received checksum bytes.
                            checkSum &= 0xFFFF; // keep 16 bits


                            int tempSens = readBuffer[readBufIndex];
                            // The sensor ID is two bytes, low byte first. sensorIDCount starts at
                            // SensorIDInitial_c (1): the first byte sets the low part, the
                            // post-decrement then hits 0 and the second byte is added shifted by
                            // 8, e.g. 0x90, 0x80 gives 0x8090 = 32912.
                            if (sensorIDCount-- == 0) {
                                if (tempSens < 0) {
                                    sensorID += (256 + tempSens) << 8;
                                }
                                else {
                                    sensorID += tempSens << 8;
                                }
                                sensorIDCount = SensorIDInitial_c;
                                RecieveMsgState = GET_PAYLOAD_LENGHT;
                            }
                            else {
                                if (tempSens < 0) {
                                    // Assignment rather than addition, so the low byte replaces
                                    // whatever ID the previous frame left behind.
                                    sensorID = 256 + tempSens;
                                }
                                else {
                                    sensorID = tempSens;
                                }
                            }
                            break;

                        // -----------------------------------------------------------------------
                        // Expect to recieve a lenght byte. Get this and expect payload next (GET_PAYLOAD_LENGHT)
                        case 2:
                            // Make a checksum
                            if (readBuffer[readBufIndex] < 0) {
                                int temp = 256 + readBuffer[readBufIndex];
                                checkSum += (temp) ^ 0xFFFF;
                            } // end if
                            else {
                                checkSum += readBuffer[readBufIndex] ^ 0xFFFF;
                            } // end else
                            checkSum &= 0xFFFF; // keep 16 bits

                            // Masked with 0xFF so a length byte above 127 reads as 128..255
                            // instead of a negative count.
                            payloadUartLenght = readBuffer[readBufIndex] & 0xFF;
                            RecieveMsgState = GET_DATA;
                            break;

                        // -----------------------------------------------------------------------
                        // Get all Payload data from to frame (GET_DATA)
                        case 3:
                            // Frames whose remaining length would not fit in payloadData, leaving
                            // room for the checksum bytes, abort the frame instead of writing past
                            // the buffer.
                            if (payloadUartLenght < payloadData.length - 2) {
                                // The length counts the payload bytes plus the low checksum byte.
                                // When the post-decrement finds 0 the current byte is the checksum
                                // low byte: it is stored at dataCounter without being summed or
                                // advancing the index, and state 4 reads it back from there.
                                if (payloadUartLenght-- == 0) {
                                    payloadData[dataCounter] = readBuffer[readBufIndex];
                                    RecieveMsgState = VALIDATE_CHECKSUM;
                                } // end if ---- last data byte in frame
                                else {
                                    // Make a checksum
                                    if (readBuffer[readBufIndex] < 0) {
                                        int temp = 256 + readBuffer[readBufIndex];
                                        checkSum += (temp) ^ 0xFFFF;
                                    } // end if
                                    else {
                                        checkSum += readBuffer[readBufIndex] ^ 0xFFFF;
                                    } // end else
                                    checkSum &= 0xFFFF; // keep 16 bits

                                    // Payload bytes are stored in order while dataCounter points
                                    // at the next free slot, so it ends up pointing at the stored
                                    // checksum low byte.
                                    payloadData[dataCounter++] = readBuffer[readBufIndex];
                                } // end else
                            } else {
                                resetUartStateMachine();
                            } // end else
                            break;

                        // -----------------------------------------------------------------------
                        // Validate the checksum, update the settings and wait for new frame (VALIDATE_CHECKSUM)
                        case 4:

                            int receivedChecksum = 0;
                            // Rebuilds the received checksum as an unsigned 16-bit value, low byte
                            // from payloadData and high byte from the current byte, so it matches
                            // the masked running sum.
                            if (payloadData[dataCounter] < 0) {
                                int temp = payloadData[dataCounter];
                                temp = 256 + temp;
                                receivedChecksum = temp;
                            } // end if
                            else {
                                receivedChecksum = payloadData[dataCounter];
                            } // end else

                            if (readBuffer[readBufIndex] < 0) {
                                int temp = readBuffer[readBufIndex];
                                temp = 256 + temp;
                                receivedChecksum += temp << 8;
                            } // end if
                            else {
                                receivedChecksum += readBuffer[readBufIndex] << 8;
                            } // end else

                            // Frames with a wrong checksum are silently dropped; the buffer is
                            // still cleared and the parser returns to waiting for a start byte.
                            if (checkSum == receivedChecksum) {
                                connectedSensorID = sensorID;
                                timer7.cancel(); // Communication timeout timer canceled

                                // Only frames from sensor ID 32912, the same ID passed to the base
                                // constructor, update the settings; a valid frame from any other
                                // sensor closes the frame instead. connectedSensorID is set before
                                // this test, so it records the other sensor too.
                                if (sensorID == 32912) {
                                    UpdateSettings();
                                } else {
                                    closeFrame();
                                }
                            } // end if

                            // Clear the payload buffer so data from a previous read is not reused
                            for (int x = 0; x < 300; x++) {
                                payloadData[x] = 0;
                            } // end for

                            resetUartStateMachine();
                            break;

                        // -----------------------------------------------------------------------------
                        // Reset state machine to find new frame, if in no state or unknown
                        default:
                            // An unknown state value returns to waiting for a start byte instead
                            // of stalling the parser.
                            RecieveMsgState = WAIT_STX;
                            break;
                    }

                    readBufIndex++;
                }
            }
        };

        /* JPanel for configuration all communication between computer and STM32 */
        jHBLCCommunicationSetting = null;
        /* Button to save file */
        jSaveFileButton = null;
        /* Button to restore file */
        jRestoreSettingButton = null;
        /* Button to save changed settings */
        SaveSettings = null;
        RestoreSettings = null;
        /* Label to alarm relay function */
        AlarmRelayFunction = null;
        jComboBoxAlarmRelayFunction = null;
        /* Text to inform if update succeeded */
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
        /* JPanel where all admininstation setting is placed */
        jHBLCAdminSettings = null;
        /* JPanel where the advanced settings is place under admin tab */
        jHBLCAdminSettingsADV = null;
        TemperatureCal = null;

        // initialize runs last, after every field above is set, because building the window reads
        // some of these fields.
        initialize();
    }

    /**
     * This method initializes this
     *
     */
    public void initialize() {
        this.setSize(805, 721);
        // The content pane is built before the window is centred, and before btnShowCurrentConf is
        // read below, so that button has to be created inside getJContentPane.
        this.setContentPane(getJContentPane());
        this.setTitle("HBLT-Wire Tool - Level sensor");
        this.setResizable(false);
        this.setIconImage(Graphics.Icon);
        // Center the window
        final Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        final int w = this.getSize().width;
        final int h = this.getSize().height;
        // Centres the window: on a 1920x1080 screen the 805x721 frame goes to (557, 179).
        final int x = (dim.width - w) / 2;
        final int y = (dim.height - h) / 2;
        this.setLocation(x, y);

        // The window always opens with administrator settings turned off.
        enableAdministratorRights(false);

        // The button's own default background is saved so that it can be put back after the colour
        // is changed.
        DefaultColor = btnShowCurrentConf.getBackground();

        fadeoutControl(true);

    }
	
	    
    /**
     * When select is true the shared regulation rows are disabled, and when it is false they are
     * enabled. These rows are required level, P-band, opening and closing filter, ramp function,
     * and minimum and maximum opening. Visibility is not touched.
     */
    private void fadeoutControl(boolean select)
    {
    	//fade out when selected = true, else fade in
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

		
    private JButton getBtnShowCurrentConf() 
    {
    	// Created lazily, so every caller gets the same button and the listener is attached only
    	// once.
    	if (btnShowCurrentConf == null) {
    		btnShowCurrentConf = new JButton();
    		btnShowCurrentConf.setText("Show sensor settings");
    		btnShowCurrentConf.setBounds(new Rectangle(257, 40, 192, 23));
    		btnShowCurrentConf.addActionListener(new java.awt.event.ActionListener() 
        {
    			public void actionPerformed(java.awt.event.ActionEvent e) 
    			{
    				// Only flags are set here. The request itself is left to whatever reads
    				// ShowConfigurationSelected, and loading a settings file no longer counts as
    				// the current state.
    				btnShowCurrentConf.setBackground(Graphics.GREEN_DARK);		
    				ShowConfigurationSelected = true;
    				SettingFileLoaded = false;		
    			}
    		});
    	}
    	return btnShowCurrentConf;
    }
    /**
     * Only output type 2 shows the stepper motor rows: step, speed, RMS current, holding current
     * and home recalibration. Types 0, 1, 3 and 4 hide them, and any other value leaves their
     * visibility as it was.
     */
    private void SettingOutputControl(int SettingOuput)
    {
	    switch (SettingOuput) 
	    {	    
	    	case 0: 
	    	case 3:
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
	    	   
	    	case 2:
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
	            	
	    	case 1:
	    	case 4:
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
    }
    /**
     * @return StepperMotorStepCheckBox 
     */
    private JCheckBox getStepperMotorStepCheckBox() 
    {
    	if (StepperMotorStepCheckBox == null) 
    	{
    		StepperMotorStepCheckBox = new JCheckBox();
    		// Hidden until SettingOutputControl(2) shows the stepper rows.
    		StepperMotorStepCheckBox.setVisible(false);
    		StepperMotorStepCheckBox.setBounds(new Rectangle(135, 456, 20, 20));
    		// The later setBounds call decides the final position.
    		StepperMotorStepCheckBox.setBounds(468, 51, 20, 20);
    		StepperMotorStepCheckBox.addActionListener(new java.awt.event.ActionListener() 
    		{
    			public void actionPerformed(java.awt.event.ActionEvent e) 
    			{
    				// Keeps the flag in step with a manual tick or untick, and the send path reads
    				// this flag.
    				StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
    			}
    		});
    	}
    	return StepperMotorStepCheckBox;
    }
    /**
     * @return StepperMotorStepText
     */
    private JLabel getStepperMotorStepText() 
    {
    	if (StepperMotorStepText == null) 
    	{
    		StepperMotorStepText = new JLabel();
    		StepperMotorStepText.setVisible(false);
    		StepperMotorStepText.setText("Stepper motor step:");
    		StepperMotorStepText.setBounds(new Rectangle(358, 29, 122, 15));
    	}
    	return StepperMotorStepText;
    }
    /**
     * @return StepperMotorSpeedText
     */
    private JLabel getStepperMotorSpeedText() 
    {
    	if (StepperMotorSpeedText == null) 
    	{
    		StepperMotorSpeedText = new JLabel();
    		StepperMotorSpeedText.setVisible(false);
    		StepperMotorSpeedText.setText("Stepper motor speed in mS:");
    		StepperMotorSpeedText.setBounds(new Rectangle(225, 387, 135, 15));
    		// The later setBounds call decides the final position.
    		StepperMotorSpeedText.setBounds(358, 79, 167, 15);
    	}
    	return StepperMotorSpeedText;
    }
    /**
     * @return StepperMotorSpeedCheckBox
     */
    private JCheckBox getStepperMotorSpeedCheckBox() 
    {
    	if (StepperMotorSpeedCheckBox == null) 
    	{
    		StepperMotorSpeedCheckBox = new JCheckBox();
    		StepperMotorSpeedCheckBox.setBounds(new Rectangle(468, 101, 20, 20));
    		StepperMotorSpeedCheckBox.setVisible(false);
    		StepperMotorSpeedCheckBox.addActionListener(new java.awt.event.ActionListener() 
    		{
    			public void actionPerformed(java.awt.event.ActionEvent e) 
    			{
    				StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
    			}
    		});
    	}
    	return StepperMotorSpeedCheckBox;
    }
    /**
     * @return StepperMotorSteptextField
     */
    private JTextField getStepperMotorSteptextField() 
    {
    	if (StepperMotorSteptextField == null) 
    	{
    		StepperMotorSteptextField = new JTextField();
    		// The default is set before the document listener is attached, so it does not tick the
    		// checkbox or reset the file name.
    		StepperMotorSteptextField.setText("480");
    		StepperMotorSteptextField.setVisible(false);
    		StepperMotorSteptextField.setBounds(new Rectangle(358, 49, 60, 25));
    		// Every edit ticks the checkbox and clears the loaded-file state, including setText
    		// calls made by code. JTextField.setText fires a remove and then an insert, so this
    		// block can run twice per call.
    		StepperMotorSteptextField.getDocument().addDocumentListener(new DocumentListener()
    		{
    			
    			public void changedUpdate(DocumentEvent e)
    			{
    				// Validation runs before the checkbox is ticked, on every kind of document
    				// change.
    				ValidateVariable();
    				StepperMotorStepCheckBox.setSelected(true);
    				StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
    				SettingFileLoaded = false;
    				SettingFileName.setText("-----------------------");
    			}
    			public void removeUpdate(DocumentEvent e)
    			{
    				ValidateVariable();
    				StepperMotorStepCheckBox.setSelected(true);
    				StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
    				SettingFileLoaded = false;
    				SettingFileName.setText("-----------------------");
    			}
    			public void insertUpdate(DocumentEvent e)
    			{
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

    
    /**
     * @return StepperMotorSpeedtextField
     */
    private JTextField getStepperMotorSpeedtextField() 
    {
    	if (StepperMotorSpeedtextField == null) 
    	{
    		StepperMotorSpeedtextField = new JTextField();
    		// Set before the listener exists, for the same reason as the step field default.
    		StepperMotorSpeedtextField.setText("20");
    		StepperMotorSpeedtextField.setVisible(false);
    		StepperMotorSpeedtextField.setBounds(new Rectangle(358, 99, 60, 25));
    		// Same rules as the step field: any change, typed or set by code, selects the speed
    		// setting and detaches it from the loaded file.
    		StepperMotorSpeedtextField.getDocument().addDocumentListener(new DocumentListener()
    		{  
    			
    			public void changedUpdate(DocumentEvent e)
    			{
    				ValidateVariable();
    				StepperMotorSpeedCheckBox.setSelected(true);
    				StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
    				SettingFileLoaded = false;
    				SettingFileName.setText("-----------------------");
    			}
    			public void removeUpdate(DocumentEvent e)
    			{
    				ValidateVariable();
    				StepperMotorSpeedCheckBox.setSelected(true);
    				StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
    				SettingFileLoaded = false;
    				SettingFileName.setText("-----------------------");
    			}
    			public void insertUpdate(DocumentEvent e)
    			{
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

  /** 
   * @return SettingFileNameText 
   */
  private JLabel getSettingFileNameText() 
  {
	if (SettingFileNameText == null) 
	{
		SettingFileNameText = new JLabel();
		SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
		SettingFileNameText.setText("Setting file loaded:");
		// Sits next to SettingFileName, which the edit listeners reset to dashes when settings
		// stop matching the loaded file.
		SettingFileNameText.setBounds(new Rectangle(588, 584, 165, 15));
	}
	return SettingFileNameText;
  }
  /**
   * 
   * @return RMSCurrentComboBox
   */
  private JComboBox<String> getRMSCurrentComboBox() 
  {
    if (RMSCurrentComboBox== null) 
    {
        RMSCurrentComboBox = new JComboBox<String>();
	    RMSCurrentComboBox.setBounds(new Rectangle(358, 199, 79, 25));
        // Each item's position equals its current divided by 50, for example "350 mA" is index 7.
        // The string chain in the listener relies on this order, so items must stay in step with
        // it.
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
	    // The stored index is applied before the listener is added, so this first selection does
	    // not tick RMSCurrentCheckBox or clear the loaded file name. The value must lie in 0..17,
	    // the item count, or setSelectedIndex throws IllegalArgumentException.
	    RMSCurrentComboBox.setSelectedIndex(SelectedRMSCurrentValue);
	    RMSCurrentComboBox.addActionListener
	    (
              new ActionListener() 
              {
            	  public void actionPerformed(ActionEvent e) 
            	  {
		    	    int IsItemSelected = RMSCurrentComboBox.getSelectedIndex();
            		// Swing reports -1 when nothing is selected, and then no setting is changed.
            		if (IsItemSelected >= 0 )
            		{  
            		  // Maps the chosen label back to its index. A label not in the chain leaves
            		  // SelectedRMSCurrentValue unchanged but still ticks the checkbox below.
            		  String calFunc = RMSCurrentComboBox.getItemAt(RMSCurrentComboBox.getSelectedIndex()).toString();
            		  if (calFunc.compareTo("0 mA")==0)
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
            		  // Any choice, even re-picking the current one, marks the RMS setting as
            		  // selected for sending and detaches the settings from the loaded file.
            		  RMSCurrentCheckBox.setSelected(true);
            		  RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
            		  SettingFileLoaded = false;
            		  SettingFileName.setText("-----------------------");
            		}  
            	  }
              }
        );
    }
    return RMSCurrentComboBox;
  }

	private JCheckBox getRMSCurrentCheckBox() {
		if (RMSCurrentCheckBox == null) {
			RMSCurrentCheckBox = new JCheckBox();
			RMSCurrentCheckBox.setBounds(new Rectangle(468, 201, 20, 20));
			// Hidden at creation; it is shown only when code elsewhere calls setVisible(true).
			RMSCurrentCheckBox.setVisible(false);
			RMSCurrentCheckBox.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// This only records the box state. Unlike the edit field, toggling here does
					// not clear the loaded-file marker.
					RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
				}
			});
		}
		return RMSCurrentCheckBox;
	}

	private JLabel getHomeRecalTimeText() {
		if (HomeRecalTimeText == null) {
			HomeRecalTimeText = new JLabel();
			HomeRecalTimeText.setText("Home recal. time in hours:");
			HomeRecalTimeText.setBounds(new Rectangle(358, 129, 167, 15));
			HomeRecalTimeText.setVisible(false);
		}
		return HomeRecalTimeText;
	}

	private JTextField getHomeRecalTimeEditField() {
		if (HomeRecalTimeEditField == null) {
			HomeRecalTimeEditField = new JTextField();
			// The default text is set before the listener is attached, so filling in "24" does not
			// tick the checkbox or clear the loaded-file state.
			HomeRecalTimeEditField.setText("24");
			HomeRecalTimeEditField.setBounds(new Rectangle(358, 149, 60, 25));

			HomeRecalTimeEditField.setVisible(false);
			// Any edit to the text counts as a user change, whether it is an insert, a removal or
			// an attribute change. The edit marks the home-recal setting for sending and drops the
			// loaded-settings-file marker. The label is reset to the same dashes it starts with.
			// This fires once per keystroke, so ValidateVariable runs on partial input too.
			HomeRecalTimeEditField.getDocument().addDocumentListener(new DocumentListener() {

				@Override
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					HomeRecalTimeCheckBox.setSelected(true);
					HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					HomeRecalTimeCheckBox.setSelected(true);
					HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void insertUpdate(DocumentEvent e) {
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

	private JCheckBox getHomeRecalTimeCheckBox() {
		if (HomeRecalTimeCheckBox == null) {
			HomeRecalTimeCheckBox = new JCheckBox();
			HomeRecalTimeCheckBox.setBounds(new Rectangle(468, 151, 20, 20));
			HomeRecalTimeCheckBox.setVisible(false);
			HomeRecalTimeCheckBox.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// This only records the box state. Unchecking it after an edit keeps the typed
					// value but stops it being flagged for sending.
					HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();

				}
			});
		}
		return HomeRecalTimeCheckBox;
	}

	private JLabel getSettingFileName() {
		if (SettingFileName == null) {
			SettingFileName = new JLabel();
			// The dashes mean no settings file is loaded. The edit handlers write the same text
			// back when values change.
			SettingFileName.setText("-----------------------");
			SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileName.setBounds(new Rectangle(588, 604, 165, 15));
		}
		return SettingFileName;
	}

	private JComboBox<String> getOutputRangeComboBox() {
		if (OutputRangeComboBox == null) {
			OutputRangeComboBox = new JComboBox<>();
			OutputRangeComboBox.addItem("4-20mA");
			OutputRangeComboBox.addItem("0-20mA");
			// Hidden at creation, like the other output-range controls.
			OutputRangeComboBox.setVisible(false);
			OutputRangeComboBox.setBounds(new Rectangle(371, 524, 106, 25));
			OutputRangeComboBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected;
					IsItemSelected = OutputRangeComboBox.getSelectedIndex();
					// getSelectedIndex returns -1 when nothing is selected. In that case nothing
					// is changed.
					if (IsItemSelected >= 0) {
						// The selected index comes from getSelectedIndex, so getItemAt here is
						// within range.
						String calFunc = OutputRangeComboBox.getItemAt(OutputRangeComboBox.getSelectedIndex())
								.toString();
						// "4-20mA" maps to false and "0-20mA" maps to true in SelectedOutputRange.
						// Any other text leaves the flag as it was.
						if (calFunc.compareTo("4-20mA") == 0) {
							SelectedOutputRange = false;
						} else if (calFunc.compareTo("0-20mA") == 0) {
							SelectedOutputRange = true;
						}
						// Choosing a range by hand marks it for sending and means the current
						// values no longer match a loaded settings file.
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

	private JCheckBox getOutputRangeCheckBox() {
		if (OutputRangeCheckBox == null) {
			OutputRangeCheckBox = new JCheckBox();
			OutputRangeCheckBox.setBounds(new Rectangle(481, 526, 20, 20));
			OutputRangeCheckBox.setVisible(false);
			OutputRangeCheckBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Unchecking by hand clears only the flag. SelectedOutputRange keeps the last
					// range chosen.
					OutputRangeSelected = OutputRangeCheckBox.isSelected();
				}
			});
		}
		return OutputRangeCheckBox;
	}

	private JLabel getLabel_8() {
		if (label_8 == null) {
			label_8 = new JLabel();
			label_8.setText("0 %");
			label_8.setBounds(new Rectangle(20, 233, 164, 15));
			// Only this last setBounds call takes effect; the Rectangle set on the line before is
			// replaced.
			label_8.setBounds(20, 414, 66, 15);
		}
		return label_8;
	}

	private JLabel getLabel_9() {
		if (label_9 == null) {
			label_9 = new JLabel();
			label_9.setText("100 %");
			label_9.setBounds(new Rectangle(20, 233, 164, 15));
			// As with label_8, only this final position and size apply.
			label_9.setBounds(514, 414, 75, 15);
		}
		return label_9;
	}

	private JCheckBox getSendAllDataCheckBox() {
		if (SendAllDataCheckBox == null) {
			SendAllDataCheckBox = new JCheckBox();
			SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
			// Only this final setBounds call applies.
			SendAllDataCheckBox.setBounds(588, 549, 20, 20);
			SendAllDataCheckBox.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// Select-all sets every per-setting checkbox and its flag to the new state in
					// one pass. Every checkbox named here must already be created by its getter
					// before this runs, or the handler throws a NullPointerException.
					if (SendAllDataCheckBox.isSelected()) {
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
						// The COM positive and negative values and the output range are switched
						// only with administrator rights. Without those rights, these boxes and
						// flags keep whatever state they had.
						if (administratorRights) {
							jCOMPosValueCheckbox.setSelected(true);
							COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
							jCOMNegValueCheckbox.setSelected(true);
							COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

							OutputRangeCheckBox.setSelected(true);
							OutputRangeSelected = OutputRangeCheckBox.isSelected();

						}
						MaximumValveOpening.setSelected(true);
						MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
					} else {
						// Unchecking clears every per-setting flag, so nothing is marked for
						// sending until boxes are ticked again.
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
						// This matches the select branch: without administrator rights, unchecking
						// all leaves the COM values and output range untouched.
						if (administratorRights) {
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

	private JLabel getLabel_6() {
		if (label_6 == null) {
			label_6 = new JLabel();
			label_6.setText("Select all data");
			label_6.setBounds(new Rectangle(587, 479, 142, 15));
			// Only this final setBounds call applies.
			label_6.setBounds(616, 553, 88, 15);
		}
		return label_6;
	}

	private JButton getSendZeroAndSpanCalValues() {
		if (SendZeroAndSpanCalValues == null) {
			SendZeroAndSpanCalValues = new JButton("Send Zero/Span values");
			SendZeroAndSpanCalValues.setBounds(new Rectangle(20, 570, 177, 58));
			// Only this final setBounds call applies.
			SendZeroAndSpanCalValues.setBounds(20, 552, 177, 58);
			// Starts disabled, so zero/span values cannot be sent until something else enables the
			// button.
			SendZeroAndSpanCalValues.setEnabled(false);
			SendZeroAndSpanCalValues.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// Sending needs an open serial port handler, otherwise the user gets an error
					// dialog and nothing changes. The configuration and no-reply timers, timer5
					// and timer6 are all stopped before TimerToDo schedules the send after 800 ms,
					// so no other timed job runs during the zero/span transfer. timer5 and timer6
					// must be non-null here.
					if (serialPortHandler != null) {
						// The scheduled task reads this flag to know that a zero/span send was
						// asked for.
						SendHBDXZeroAndSpanCalibrationValues = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);
					} else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert",
								JOptionPane.ERROR_MESSAGE);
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
			// Only this final setBounds call applies.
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
						  // Zero and span values can be edited and sent only while this box is
						  // ticked. Unticking makes both fields read-only again and disables the
						  // send button.
						  SendZeroSpanCalSelected=SendZeroSpanValueCheckBox.isSelected();
						  if (SendZeroSpanCalSelected)
						  {
							  textFieldZeroCal.setEditable(true);
							  textFieldSPANCal.setEditable(true);
							  SendZeroAndSpanCalValues.setEnabled(true);
						  } else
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

	private JPanel getAdvancedSetting() {
		if (AdvancedSetting == null) {
			AdvancedSetting = new JPanel();
			AdvancedSetting.setBounds(new Rectangle(15, 4, 521, 375));
	        Border etched = BorderFactory.createEtchedBorder();
	        Border titled = BorderFactory.createTitledBorder(etched, "HBLT-Wire advanced settings:");
	        AdvancedSetting.setBorder(titled);
		}
		return AdvancedSetting;
	}

	private JComboBox<String> getComboBoxRefrigerant() {
		if (comboBoxRefrigerant == null) {
			comboBoxRefrigerant = new JComboBox<String>();
			comboBoxRefrigerant.setBounds(new Rectangle(25, 203, 120, 25));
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
			 comboBoxRefrigerant.addItem("WATER");
			 comboBoxRefrigerant.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					int IsItemSelected=comboBoxRefrigerant.getSelectedIndex();
					if (IsItemSelected>=0)
					{
						// The code is chosen by matching the item's label text, not its position
						// in the list. If a label in addItem is renamed without changing it here
						// too, that item leaves SelectedRefrigerantType unchanged.
						String calFunc=comboBoxRefrigerant.getItemAt(comboBoxRefrigerant.getSelectedIndex()).toString();
						if(calFunc.compareTo("NH3") == 0)
						{
						   // NH3 is code 0 and OIL is code 2. No item sets 1, and from OIL onward
						   // the codes run 2 to 11 in list order.
						   SelectedRefrigerantType=0;  
						   // Only NH3 shows the temperature offset controls. Every other
						   // refrigerant hides them.
						   tempOffsetComboBox.setVisible(true);                            
						   tempOffsetCheckBox.setVisible(true);
                           workingtemplabel.setVisible(true);
						} else if(calFunc.compareTo("OIL") == 0)
						{
						   SelectedRefrigerantType=2;
                           tempOffsetComboBox.setVisible(false);                                   
						   tempOffsetCheckBox.setVisible(false);
                           workingtemplabel.setVisible(false);
						} else if(calFunc.compareTo("HFC R134a") == 0)
						{
						   SelectedRefrigerantType=3;
                           tempOffsetComboBox.setVisible(false);                                   
						   tempOffsetCheckBox.setVisible(false);
                           workingtemplabel.setVisible(false);
						} else if(calFunc.compareTo("HFC R507") == 0)
						{
						   SelectedRefrigerantType=4;
                           tempOffsetComboBox.setVisible(false);                                   
						   tempOffsetCheckBox.setVisible(false);
                           workingtemplabel.setVisible(false);
						} else if(calFunc.compareTo("HFC R404A") == 0)
						{
						   SelectedRefrigerantType=5;
                           tempOffsetComboBox.setVisible(false);                                   
						   tempOffsetCheckBox.setVisible(false);
                           workingtemplabel.setVisible(false);
						} else if(calFunc.compareTo("HFC R407C") == 0)
						{
						   SelectedRefrigerantType=6;
                           tempOffsetComboBox.setVisible(false);                                   
						   tempOffsetCheckBox.setVisible(false);
                           workingtemplabel.setVisible(false);
						} else if(calFunc.compareTo("HFC R410A") == 0)
						{
						   SelectedRefrigerantType=7;
                           tempOffsetComboBox.setVisible(false);                                  
						   tempOffsetCheckBox.setVisible(false);
                           workingtemplabel.setVisible(false);
						} else if(calFunc.compareTo("HFC R22") == 0)
						{
						   SelectedRefrigerantType=8;
                           tempOffsetComboBox.setVisible(false);                                  
						   tempOffsetCheckBox.setVisible(false);
                           workingtemplabel.setVisible(false);
						} else if(calFunc.compareTo("HFO R1234ZE") == 0)
						{
						   SelectedRefrigerantType=9;
                           tempOffsetComboBox.setVisible(false);                                  
						   tempOffsetCheckBox.setVisible(false);
                           workingtemplabel.setVisible(false);
						} else if(calFunc.compareTo("HFO R1233ZD") == 0)
						{
						   SelectedRefrigerantType=10;
                           tempOffsetComboBox.setVisible(false);                                  
						   tempOffsetCheckBox.setVisible(false);
                           workingtemplabel.setVisible(false);
						} else if(calFunc.compareTo("WATER") == 0)
						{
						   SelectedRefrigerantType=11;
                           tempOffsetComboBox.setVisible(false);                 
						   tempOffsetCheckBox.setVisible(false);
                           workingtemplabel.setVisible(false);
						}					
						 // Picking a refrigerant ticks its checkbox so it is included in the next
						 // save. It also drops the loaded settings file state, because the screen
						 // no longer matches that file.
						 checkBoxRefrigerant.setSelected(true);	
						 RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
						 SettingFileLoaded=false;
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
			checkBoxRefrigerant.setBounds(new Rectangle(152, 203, 20, 20));
			checkBoxRefrigerant.addActionListener(new java.awt.event.ActionListener() { 
				 public void actionPerformed(java.awt.event.ActionEvent e) {    
						 RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
						 // The temperature offset controls are shown only while refrigerant is
						 // ticked and the current code is 0 (NH3). Unticking hides them even when
						 // NH3 is selected.
						 if (RefrigerantFunctionSelected && SelectedRefrigerantType==0)
						 {
				           	  tempOffsetComboBox.setVisible(true);                                 
							  tempOffsetCheckBox.setVisible(true);
                              workingtemplabel.setVisible(true);
						 } else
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

	private JCheckBox getCheckBoxMeasurementLength() {
		if (checkBoxMeasurementLength == null) {
			checkBoxMeasurementLength = new JCheckBox();
			checkBoxMeasurementLength.setBounds(new Rectangle(152, 252, 20, 20));
			checkBoxMeasurementLength.addActionListener(new java.awt.event.ActionListener() { 
				 public void actionPerformed(java.awt.event.ActionEvent e) {    
					 MeasurementLengthFunctionSelected=checkBoxMeasurementLength.isSelected();
				 }
 		    });
		}
		return checkBoxMeasurementLength;
	}

	private JTextField getTextFieldMeasurementLength() {
		if (textFieldMeasurementLength == null) {
			textFieldMeasurementLength = new JTextField();
			textFieldMeasurementLength.setBounds(new Rectangle(25,252, 60, 25));
			// The default text is set before the listener is attached, so filling in "1000" does
			// not tick the checkbox or clear the settings file name.
			textFieldMeasurementLength.setText("1000");
	 		// A DocumentListener fires on every change, including setText called from code. Each
	 		// keystroke, and any text written into this field by code, ticks measurement length
	 		// for saving and marks the loaded file as no longer matching.
	 		textFieldMeasurementLength.getDocument().addDocumentListener(new DocumentListener()
 				{
					@Override
					public void changedUpdate(DocumentEvent e) {
	    		    	// ValidateVariable runs before the checkbox is ticked, on every insert,
	    		    	// remove and attribute change.
	    		    	ValidateVariable();
						checkBoxMeasurementLength.setSelected(true);	
						MeasurementLengthFunctionSelected=checkBoxMeasurementLength.isSelected();
						SettingFileLoaded=false;
					    SettingFileName.setText("-----------------------");
					 }

					@Override
					public void removeUpdate(DocumentEvent e) {
	    		    	ValidateVariable();
						checkBoxMeasurementLength.setSelected(true);	
						MeasurementLengthFunctionSelected=checkBoxMeasurementLength.isSelected();
						SettingFileLoaded=false;
					    SettingFileName.setText("-----------------------");						
					}

					@Override
					public void insertUpdate(DocumentEvent e) {
	    		    	ValidateVariable();
						checkBoxMeasurementLength.setSelected(true);	
						MeasurementLengthFunctionSelected=checkBoxMeasurementLength.isSelected();
						SettingFileLoaded=false;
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
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					if (serialPortHandler != null)
					{    
						// Save is refused unless at least one setting flag is set. Any new
						// "...Selected" flag that should count as a reason to save must also be
						// added to this condition.
						if(!SettingRequiredLevelSelected && !PBandSelected && !AlarmSettingsSelected  && !SettingHighLowAlarmSelected && !AlarmHystereseSelected && !AlarmDelaySeleceted && !AlarmRelayFunctionSelected && !FilterFunctionConstSelected && !CalibrationFunctionSelected  && !ControlOutputSelected  && !ControlLevelModeSelected && !OutputDirectionModeSelected  && !StepMotorSpeedSelected && !StepMotorStepsSelected && !HomeRecalTimeSelected && !COMPosValueSeleceted && !COMNegValueSeleceted && !TempCalSeleceted && !OutputRangeSelected && !RefrigerantFunctionSelected && !MeasurementLengthFunctionSelected && !RMSCurrentSelected && !StepperMotorHoldingCurrentSelected && !RampFunctionSelected && !ValveFilterSelected && !offsetCalibrateFunctionSelected && !ValveFilterCloseSelected && !MinimumValveOpeningSelected && !OffsetLength100Seleceted && !MechanicalTypeFunctionSelected && !StandPipeSizeSelected && !SensorIDSelected && !MaximumValveOpeningSelected && !OffsetMinimumLengthSeleceted && !tempOffsetFunctionSelected)
						{
							JOptionPane.showMessageDialog(null,"Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);
						}else								
						{
						     // Stop the periodic configuration reads and the no-reply watch before
						     // writing, so they do not run alongside the save.
						     StopGetConfigurationsTimer();
	    			    	 StopNoReplyTimer();
		    		         // timer5 and timer6 must already be assigned here, or this throws a
		    		         // NullPointerException. A cancelled java.util.Timer cannot schedule
		    		         // new tasks, so whatever runs them again has to create new Timer
		    		         // objects.
		    		         timer5.cancel();
			    	         timer6.cancel();	
			    	         // The write itself is queued as job 5, to start 800 ms from now.
			    	         TimerToDo(800,5);
						}
					}
					else
					{
					    JOptionPane.showMessageDialog(null,"Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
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
			// The holding current selector starts hidden. Other code decides when it is shown.
			SteppermoterHoldingCurrentcomboBox.setVisible(false);
			// The starting index is applied before the listener is attached, so the initial
			// selection does not tick the checkbox or reset the file state.
			// SelectedHoldingCurrentValue must stay within 0..10, or setSelectedIndex throws an
			// IllegalArgumentException.
			SteppermoterHoldingCurrentcomboBox.setSelectedIndex(SelectedHoldingCurrentValue);
			SteppermoterHoldingCurrentcomboBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {   
				int IsItemSelected=SteppermoterHoldingCurrentcomboBox.getSelectedIndex();
				if (IsItemSelected>=0)
				{
					String calFunc=SteppermoterHoldingCurrentcomboBox.getItemAt(SteppermoterHoldingCurrentcomboBox.getSelectedIndex()).toString();
					// The stored value is the item's position, in steps of 25 mA. For example,
					// "100 mA" is item 4, since 4 × 25 = 100, and "250 mA" is 10. The labels must
					// match the addItem strings exactly.
					if(calFunc.compareTo("0 mA") == 0)
				       SelectedHoldingCurrentValue=0;  
					else if(calFunc.compareTo("25 mA") == 0)
				       SelectedHoldingCurrentValue=1;  
					else if(calFunc.compareTo("50 mA") == 0)
				       SelectedHoldingCurrentValue=2;  
					else if(calFunc.compareTo("75 mA") == 0)
				       SelectedHoldingCurrentValue=3;  
					else if(calFunc.compareTo("100 mA") == 0)
				       SelectedHoldingCurrentValue=4;  
					else if(calFunc.compareTo("125 mA") == 0)
				       SelectedHoldingCurrentValue=5;  
					else if(calFunc.compareTo("150 mA") == 0)
				       SelectedHoldingCurrentValue=6;  
					else if(calFunc.compareTo("175 mA") == 0)
				       SelectedHoldingCurrentValue=7;  
					else if(calFunc.compareTo("200 mA") == 0)
				       SelectedHoldingCurrentValue=8;  
					else if(calFunc.compareTo("225 mA") == 0)
				       SelectedHoldingCurrentValue=9;  
					else if(calFunc.compareTo("250 mA") == 0)
				       SelectedHoldingCurrentValue=10;  				
		
					   // Any change of holding current, including one made by code through
					   // setSelectedIndex after this point, ticks the setting for saving and
					   // clears the loaded file name.
					   StepperMotorHoldingCurrentCheckBox.setSelected(true);	
					   StepperMotorHoldingCurrentSelected=StepperMotorHoldingCurrentCheckBox.isSelected();
					   SettingFileLoaded=false;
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
			// The second setBounds call overrides this one, so only the numbers on the next line
			// decide the position. The same applies to every getter below that sets its bounds
			// twice.
			StepperMotorHoldingCurrentCheckBox.setBounds(new Rectangle(134, 201, 20, 20));
			StepperMotorHoldingCurrentCheckBox.setBounds(468, 249, 20, 20);
			// This check box is created hidden, so StepperMotorHoldingCurrentSelected only changes
			// if other code shows the box.
			StepperMotorHoldingCurrentCheckBox.setVisible(false);
			StepperMotorHoldingCurrentCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The flag mirrors the box's state on every click, both ticking and unticking.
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
			RampFunctionText.setBounds(190, 128, 146, 15);
		}
		return RampFunctionText;
	}

	private JTextField getRampFunctionTextField() {
		if (RampFunctionTextField == null) {
			RampFunctionTextField = new JTextField();
			// The default text is set before the listener is attached, so filling it in does not
			// tick the check box or reset the loaded-file state.
			RampFunctionTextField.setText("5");
			RampFunctionTextField.setBounds(new Rectangle(23, 99, 60, 25));
			RampFunctionTextField.setBounds(190, 146, 60, 25);
			// Every edit, including a programmatic setText, calls ValidateVariable, ticks the ramp
			// check box and marks the settings as no longer coming from a loaded file.
			// RampFunctionCheckBox and SettingFileName must already exist before the first edit,
			// because the listener uses them directly.
			RampFunctionTextField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					// Editing the value always selects the setting for sending. The user must
					// untick the box afterwards to leave it out.
					RampFunctionCheckBox.setSelected(true);
					RampFunctionSelected = RampFunctionCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText(
							"-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					RampFunctionCheckBox.setSelected(true);
					RampFunctionSelected = RampFunctionCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText(
							"-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					RampFunctionCheckBox.setSelected(true);
					RampFunctionSelected = RampFunctionCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText(
							"-----------------------");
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
			RampFunctionCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					RampFunctionSelected = RampFunctionCheckBox.isSelected();
				}
			});
		}
		return RampFunctionCheckBox;
	}

	private JLabel getLblSetsAlsoThe() {
		if (lblSetsAlsoThe == null) {
			lblSetsAlsoThe = new JLabel();
			lblSetsAlsoThe.setText("Selected basic settings are also configured!!");
			lblSetsAlsoThe.setBounds(new Rectangle(588, 432, 142, 15));
			lblSetsAlsoThe.setBounds(24, 414, 262, 15);
		}
		return lblSetsAlsoThe;
	}

	private JLabel getOffsetCalibrateText() {
		if (offsetCalibrateText == null) {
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
			btnShowCurrentConf2.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The dark green background marks the request as pending. The button only sets
					// flags; the actual reading is done by the code that polls
					// ShowConfigurationSelected.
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
			// Same rule as the ramp field: any edit ticks ValveFilterCheckBox and clears the
			// loaded-file marker.
			ValveFiltertextEditField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					ValveFilterCheckBox.setSelected(true);
					ValveFilterSelected = ValveFilterCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText(
							"-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					ValveFilterCheckBox.setSelected(true);
					ValveFilterSelected = ValveFilterCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText(
							"-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					ValveFilterCheckBox.setSelected(true);
					ValveFilterSelected = ValveFilterCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText(
							"-----------------------");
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
			ValveFilterCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
			MaxCalPercentbutton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Without a selected serial port nothing is sent, and the user is only shown
					// an error dialog.
					if(serialPortHandler != null) {
						SendMaxCalPercent = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						// A cancelled java.util.Timer can never schedule again, so timer5 and
						// timer6 must be non-null here and must be replaced with new Timer objects
						// before they are reused. Both are stopped so that no periodic traffic
						// overlaps the single request queued next.
						timer5.cancel(); // stop timer		
						timer6.cancel(); // stop timer

						// Once the flag above is set and the other timers are stopped,
						// TimerToDo(800, 5) queues the request. The same sequence appears in every
						// calibration button, so keep the order the same in all of them.
						TimerToDo(800, 5);
					}
					else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return MaxCalPercentbutton;
	}

	private JButton getStartZeroCal() {
		if (StartZeroCal == null) {
			StartZeroCal = new JButton("Zero calibration");
			StartZeroCal.setBounds(new Rectangle(20, 570, 177, 58));
			StartZeroCal.setBounds(20, 473, 177, 58);
			StartZeroCal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if(serialPortHandler != null) {
						StartHBDXCalibration = true;
						// The zero calibration is marked by the value 100 in
						// StartHBDXCalZeroOrMaxCal. The known-level button sets only
						// SendMaxCalPercent and leaves this field as it is.
						StartHBDXCalZeroOrMaxCal = 100;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel(); // stop timer		
						timer6.cancel(); // stop timer

						TimerToDo(800, 5);
					}
					else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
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
			// Unlike the other fields, editing this one only validates. It selects no setting and
			// keeps the loaded-file state.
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
			// Same rule as the opening filter: any edit ticks ValveFilterCloseCheckBox and clears
			// the loaded-file marker.
			ValveFilterClosetextEditField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					ValveFilterCloseCheckBox.setSelected(true);
					ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText(
							"-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					ValveFilterCloseCheckBox.setSelected(true);
					ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText(
							"-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					ValveFilterCloseCheckBox.setSelected(true);
					ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText(
							"-----------------------");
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
			ValveFilterCloseCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
			StandpipeSizecomboBox.setBounds(25, 302, 118, 25);
			StandpipeSizecomboBox.addItem("DN25 1\"");
			StandpipeSizecomboBox.addItem("DN32 1\u00bd\"");
			StandpipeSizecomboBox.addItem("DN40 1\u00bd\"");
			StandpipeSizecomboBox.addItem("DN50 2\"");
			StandpipeSizecomboBox.addItem("DN65 2\u00bd\"");
			StandpipeSizecomboBox.addItem("DN80 3\"");
			StandpipeSizecomboBox.addItem("DN100 4\"");
			// The initial selection is made before the listener is attached, so it does not tick
			// standpipeSizeCheckBox or change SelectedStandpipeSize.
			StandpipeSizecomboBox.setSelectedIndex(2);
			StandpipeSizecomboBox.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int IsItemSelected = StandpipeSizecomboBox.getSelectedIndex();
					// The index is -1 when nothing is selected, and then the event is ignored.
					if(IsItemSelected >= 0){
						String calFunc= StandpipeSizecomboBox.getItemAt(StandpipeSizecomboBox.getSelectedIndex()).toString();

						// The code is chosen by matching the item text, not by its position, so it
						// runs from 0 for DN25 up to 6 for DN100. If an item's text is changed
						// without changing its comparison here, SelectedStandpipeSize keeps its
						// previous value while the check box is still ticked.
						if(calFunc.compareTo("DN25 1\"")==0) {
							SelectedStandpipeSize = 0;
						}
						else if(calFunc.compareTo("DN32 1\u00bd\"")==0) {
							SelectedStandpipeSize = 1;
						}
						else if(calFunc.compareTo("DN40 1\u00bd\"")==0) {
							SelectedStandpipeSize = 2;
						}
						else if(calFunc.compareTo("DN50 2\"")==0) {
							SelectedStandpipeSize = 3;
						}
						else if(calFunc.compareTo("DN65 2\u00bd\"")==0) {
							SelectedStandpipeSize = 4;
						}
						else if(calFunc.compareTo("DN80 3\"")==0) {
							SelectedStandpipeSize = 5;
						}
						else if(calFunc.compareTo("DN100 4\"")==0) {
							SelectedStandpipeSize = 6;
						}
						// Choosing any size selects the setting for sending and marks the settings
						// as no longer coming from a loaded file.
						standpipeSizeCheckBox.setSelected(true);
						StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText(
								"-----------------------");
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
			standpipeSizeCheckBox.setBounds(152, 305, 20, 20);
			standpipeSizeCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
			TempCalButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// This sets the flag and then follows the same timer sequence as the other
					// calibration buttons.
					TempCalSeleceted = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel(); // stop timer		
					timer6.cancel(); // stop timer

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

					// This sets the flag and then follows the same timer sequence as the other
					// calibration buttons.
					offsetCalibrateFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel(); // stop timer		
					timer6.cancel(); // stop timer

					TimerToDo(800, 5);
				}
			});
		}
		return OffsetCalbutton;
	}

	
	/**
	 * The check box getters create their controls and keep the selected flags in step with a
	 * manual click; the text fields and combo boxes tick them automatically on edit.
	 */
	private javax.swing.JTextField getOffsetTextField() {
		if (OffsetTextField == null) {
			OffsetTextField = new javax.swing.JTextField();
			OffsetTextField.setText("0");
			OffsetTextField.setBounds(new Rectangle(25, 302, 60, 25));
			// The second setBounds call replaces the Rectangle set just above, so only 204,153
			// takes effect; edit this line to move the field.
			OffsetTextField.setBounds(204,  153, 60, 25);
			
			// Document events fire for programmatic setText too, so filling this field from a
			// loaded setting file also ticks the box and clears SettingFileLoaded.
			OffsetTextField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() 
			{

				public void changedUpdate(DocumentEvent e) {
					// Every listener assumes the paired check box and SettingFileName already
					// exist; the check box getter must run before the first edit, or this throws a
					// NullPointerException.
					ValidateVariable();
					// Any edit to the offset text ticks its check box, so a typed value is always
					// marked for sending without a separate click.
					OffsetcheckBox.setSelected(true);
					OffsetLength100Seleceted = OffsetcheckBox.isSelected();
					// Editing a value means the panel no longer matches the loaded setting file,
					// so the flag is cleared and the file name label is blanked.
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
					
				}

				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetcheckBox.setSelected(true);
					OffsetLength100Seleceted = OffsetcheckBox.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
				
				}

				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetcheckBox.setSelected(true);
					OffsetLength100Seleceted = OffsetcheckBox.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
					
				}
			});
		}
		return OffsetTextField;
	}

	
	private javax.swing.JCheckBox getOffsetcheckBox() {
		if (OffsetcheckBox == null) {
			OffsetcheckBox = new javax.swing.JCheckBox();
			OffsetcheckBox.setBounds(new Rectangle(135, 354, 20, 20));
			OffsetcheckBox.setBounds(330,  153, 20, 20);
			
			OffsetcheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Keeps the flag in step when the user unticks the box by hand, which lets a
					// typed value stay in the field without being marked.
					OffsetLength100Seleceted = OffsetcheckBox.isSelected();
				}
			});
		}
		return OffsetcheckBox;
	}
	
	private javax.swing.JTextField getMinimumValveOpeningtextField() {
		if (MinimumValveOpeningtextField == null) {
			MinimumValveOpeningtextField = new javax.swing.JTextField();
			MinimumValveOpeningtextField.setText("0");
			MinimumValveOpeningtextField.setBounds(new Rectangle(23, 99, 60, 25));
			MinimumValveOpeningtextField.setBounds(190,  299, 60, 25);
			MinimumValveOpeningtextField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() 
			{

				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					MinimumValveOpening.setSelected(true);
					MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
					
				}

				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					MinimumValveOpening.setSelected(true);
					MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
				
				}

				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					MinimumValveOpening.setSelected(true);
					MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
					
				}
			});
		}
		return MinimumValveOpeningtextField;
	}

	
	private javax.swing.JCheckBox getMinimumValveOpening() {
		if (MinimumValveOpening == null) {
			MinimumValveOpening = new javax.swing.JCheckBox();
			MinimumValveOpening.setBounds(new Rectangle(134, 101, 20, 20));
			MinimumValveOpening.setBounds(300,  299, 20, 20);
			
			MinimumValveOpening.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
				}
			});
		}
		return MinimumValveOpening;
	}
	
	private void closeFrame() {
		// The first call only increments the counter; the timers are stopped and TimerToDo(150,1)
		// is queued from the second call on, so a single call never closes anything.
		if (NotForThisSensorCounter>=1)
		{
			// Both timers are stopped before the final timer is scheduled so no configuration
			// request or no-reply handling runs during shutdown.
			StopGetConfigurationsTimer();
			
			StopNoReplyTimer();
		
			TimerToDo(150,1);
			
		}
		 NotForThisSensorCounter++;
		
    }
	  
	/**
	 * Sends a WINDOW_CLOSING event through the normal event path, so registered window listeners
	 * run as if the user had closed the window.
	 */
	private void SendWindowsCloseEvent() {
		this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}
	
	
	private javax.swing.JComboBox<String> getSensorIDcomboBox() {
		if (SensorIDcomboBox == null) {
			SensorIDcomboBox = new javax.swing.JComboBox<String>();
			SensorIDcomboBox.setBounds(new Rectangle(190, 202, 70, 25));
			SensorIDcomboBox.setBounds(231,  556, 142, 25);
			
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
			
			
			SensorIDcomboBox.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					int IsItemSelected=SensorIDcomboBox.getSelectedIndex();
					String calFunc="";
					
					// getSelectedIndex returns -1 when nothing is selected; that case leaves
					// SelectedSensorIDValue and the check box unchanged.
					if (IsItemSelected>=0)
					{
						calFunc=SensorIDcomboBox.getItemAt(SensorIDcomboBox.getSelectedIndex()).toString();
						
						// Item text and the strings compared here must match exactly; renaming an
						// entry in addItem without changing its branch leaves
						// SelectedSensorIDValue at its previous value while the check box is still
						// ticked.
						if (calFunc.compareTo("HBProduction")==0)
						{
							// Each name maps to a fixed numeric ID, e.g. "HBLT-Wire" gives 32912
							// and "HBLT-Wire-Rayen" gives 32913.
							SelectedSensorIDValue=32904;
						}
						else if (calFunc.compareTo("HBLC")==0)
						{
							SelectedSensorIDValue=32816;
						}
						else if (calFunc.compareTo("HBDX")==0)
						{						
							SelectedSensorIDValue=32864;
						}
						else if (calFunc.compareTo("HBCP")==0)
						{
							SelectedSensorIDValue=32880;
						}
						else if (calFunc.compareTo("HBDF")==0)
						{
							SelectedSensorIDValue=32896;
						}
						else if (calFunc.compareTo("HBLT-Wire")==0)
						{
							SelectedSensorIDValue=32912;
						}
						else if (calFunc.compareTo("HBLT-Wire-Rayen")==0)
						{
							SelectedSensorIDValue=32913;
						}
						else if (calFunc.compareTo("RF05-2_Wire_Level")==0)
						{
							SelectedSensorIDValue=32929;
						}
						else if (calFunc.compareTo("RF05-2_Wire_DX")==0)
						{
							SelectedSensorIDValue=32930;
						}
						else if (calFunc.compareTo("RF05-2_Wire_Switch")==0)
						{
							SelectedSensorIDValue=32931;
						}
						
						// A selection marks the sensor ID for sending and invalidates the loaded
						// setting file, in the same way a text edit does.
						SensorIDcheckBox.setSelected(true);
						SensorIDSelected = SensorIDcheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");

						
						
					}
					
				}
			});


		}
		return SensorIDcomboBox;
	}


	private javax.swing.JCheckBox getSensorIDcheckBox() {
		if (SensorIDcheckBox == null) {
			SensorIDcheckBox = new javax.swing.JCheckBox();
			SensorIDcheckBox.setBounds(new Rectangle(134, 151, 20, 20));
			SensorIDcheckBox.setBounds(384,  556, 20, 20);
			
			SensorIDcheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					SensorIDSelected = SensorIDcheckBox.isSelected();
				}
			});
		}
		return SensorIDcheckBox;
	}
	
	private javax.swing.JLabel getYouTubeInstructionlabel() {
		if (YouTubeInstructionlabel == null) {
			YouTubeInstructionlabel = new javax.swing.JLabel();
			YouTubeInstructionlabel.setText("HB Products instruction  & promotion video:");
			YouTubeInstructionlabel.setBounds(new Rectangle(25, 182, 122, 15));
			// Only this second setBounds takes effect; the width of 265 leaves room for the full
			// label text.
			YouTubeInstructionlabel.setBounds(25,  400, 265, 15);
			
		}
		return YouTubeInstructionlabel;
	}
	
	private javax.swing.JTextField getMaximumValveOpeningtextField() {
		if (MaximumValveOpeningtextField == null) {
			MaximumValveOpeningtextField = new javax.swing.JTextField();
			// The maximum opening starts at 100 while the minimum starts at 0, so the default
			// range spans the whole scale.
			MaximumValveOpeningtextField.setText("100");
			MaximumValveOpeningtextField.setBounds(new Rectangle(23, 99, 60, 25));
			MaximumValveOpeningtextField.setBounds(190,  349, 60, 25);
			MaximumValveOpeningtextField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() 
			{

				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					MaximumValveOpening.setSelected(true);
					MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
					
				}

				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					MaximumValveOpening.setSelected(true);
					MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
				
				}

				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					MaximumValveOpening.setSelected(true);
					MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
					
				}
			});
		}
		return MaximumValveOpeningtextField;
	}
	

	private javax.swing.JCheckBox getMaximumValveOpening() {
		if (MaximumValveOpening == null) {
			MaximumValveOpening = new javax.swing.JCheckBox();
			MaximumValveOpening.setBounds(new Rectangle(133, 101, 20, 20));
			MaximumValveOpening.setBounds(300,  349, 20, 20);
			MaximumValveOpening.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
				}
			});
		}
		return MaximumValveOpening;
	}	
	
	private javax.swing.JTextField getOffsetMinimumTextField() {
		if (OffsetMinimumTextField == null) {
			OffsetMinimumTextField = new javax.swing.JTextField();
			OffsetMinimumTextField.setText("0");
			// The minimum offset field, its check box, the temperature combo box and its check box
			// all start hidden, so they must be made visible elsewhere before the user can change
			// them.
			OffsetMinimumTextField.setVisible(false);
			OffsetMinimumTextField.setBounds(new Rectangle(25, 302, 60, 25));
			OffsetMinimumTextField.setBounds(204,  203, 60, 25);
			
			OffsetMinimumTextField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() 
			{

				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetMinimumcheckBox.setSelected(true);
					OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
					
				}

				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetMinimumcheckBox.setSelected(true);
					OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
				
				}

				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetMinimumcheckBox.setSelected(true);
					OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
					
				}
			});
		}
		return OffsetMinimumTextField;
	}
	
	private javax.swing.JCheckBox getOffsetMinimumcheckBox() {
		if (OffsetMinimumcheckBox == null) {
			OffsetMinimumcheckBox = new javax.swing.JCheckBox();
			OffsetMinimumcheckBox.setBounds(new Rectangle(135, 354, 20, 20));
			OffsetMinimumcheckBox.setBounds(330,  203, 20, 20);
			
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
	 * The item order matters: SelectedtempOffsetRange runs from 0 for "-60 - -40°C" up to 14 for
	 * "90 - 100°C", one step per item.
	 */
	private javax.swing.JComboBox<String> getTempOffsetComboBox() {
		if (tempOffsetComboBox == null) {
			tempOffsetComboBox = new javax.swing.JComboBox<String>();
			tempOffsetComboBox.setBounds(new Rectangle(25, 154, 106, 25));
			tempOffsetComboBox.setBounds(25,  354, 120, 25);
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
			tempOffsetComboBox.addItem("60 - 70°C");
			tempOffsetComboBox.addItem("70 - 80°C");
			tempOffsetComboBox.addItem("80 - 90°C");
			tempOffsetComboBox.addItem("90 - 100°C");
			tempOffsetComboBox.setVisible(false);
			tempOffsetComboBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected=tempOffsetComboBox.getSelectedIndex();
					String calFunc="";
					
					if (IsItemSelected>=0)
					{
						calFunc=tempOffsetComboBox.getItemAt(tempOffsetComboBox.getSelectedIndex()).toString();
						// Item text is matched literally, including the degree sign and spaces, so
						// each addItem string above must stay identical to its branch here.
						if (calFunc.compareTo("-60 - -40°C")==0)
						{
							// The first band spans 20 degrees, from -60 to -40, while every other
							// band spans 10; the index still rises by one per item.
							SelectedtempOffsetRange=0;
						}
						else if (calFunc.compareTo("-40 - -30°C")==0)
						{
							SelectedtempOffsetRange=1;
						}else if (calFunc.compareTo("-30 - -20°C")==0)
						{
							SelectedtempOffsetRange=2;
						}
						else if (calFunc.compareTo("-20 - -10°C")==0)
						{
							SelectedtempOffsetRange=3;
						}
						else if (calFunc.compareTo("-10 - 0°C")==0)
						{
							SelectedtempOffsetRange=4;
						}
						else if (calFunc.compareTo("0 - 10°C")==0)
						{
							SelectedtempOffsetRange=5;
						}
						else if (calFunc.compareTo("10 - 20°C")==0)
						{
							SelectedtempOffsetRange=6;
						}
						else if (calFunc.compareTo("20 - 30°C")==0)
						{
							SelectedtempOffsetRange=7;
						}
						else if (calFunc.compareTo("30 - 40°C")==0)
						{
							SelectedtempOffsetRange=8;
						}
						else if (calFunc.compareTo("40 - 50°C")==0)
						{
							SelectedtempOffsetRange=9;
						}
						else if (calFunc.compareTo("50 - 60°C")==0)
						{
							SelectedtempOffsetRange=10;
						}
						else if (calFunc.compareTo("60 - 70°C")==0)
						{
							SelectedtempOffsetRange=11;
						}
						else if (calFunc.compareTo("70 - 80°C")==0)
						{
							SelectedtempOffsetRange=12;
						}
						else if (calFunc.compareTo("80 - 90°C")==0)
						{
							SelectedtempOffsetRange=13;
						}
						else if (calFunc.compareTo("90 - 100°C")==0)
						{
							SelectedtempOffsetRange=14;
						}
						// Picking a range ticks the temperature offset check box, which must
						// already exist, and clears the loaded setting file state.
						tempOffsetCheckBox.setSelected(true);
						tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
			
		}
		return tempOffsetComboBox;
	}

	
	private javax.swing.JCheckBox getTempOffsetCheckBox() {
		if (tempOffsetCheckBox == null) {
			tempOffsetCheckBox = new javax.swing.JCheckBox();
			tempOffsetCheckBox.setBounds(new Rectangle(151, 154, 20, 20));
			tempOffsetCheckBox.setBounds(152,  354, 20, 20);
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
	 * Makes the offset and temperature controls visible and enables tab index 2. The tabbed pane
	 * must already hold at least three tabs, or setEnabledAt throws.
	 */
	private void ShowAllParameters(){
    	
    	OffsetMinimumTextField.setVisible(true);;
    	OffsetLengthMinimum.setVisible(true);
    	OffsetMinimumcheckBox.setVisible(true);
    	tempOffsetComboBox.setVisible(true);
    	tempOffsetCheckBox.setVisible(true);
    	workingtemplabel.setVisible(true);
    	jTabbedPane.setEnabledAt(2, true);
    	
    }
	 /**
	  * Creates the bar once on first call and returns the same instance afterwards. It uses a 0 to
	  * 100 range and starts at 50.
	  */
	 private  JProgressBar getProgressBarControlMode() {
		    if (progressBarControlMode == null) {
		    	progressBarControlMode = new JProgressBar(0, 0, 100);
		    	progressBarControlMode.setValue(50);
		    	progressBarControlMode.setStringPainted(true);
		    	progressBarControlMode.setForeground(Color.ORANGE);
		    	progressBarControlMode.setFont(new Font("Dialog", Font.BOLD, 18));
		    	progressBarControlMode.setBounds(new Rectangle(20, 430, 528, 31));
		    	// This second setBounds call replaces the rectangle set just above, so these are
		    	// the bounds in effect.
		    	progressBarControlMode.setBounds(20, 376, 528, 31);
		      }
 
		    return progressBarControlMode;
	 }	
	 
	 /**
	  * The opening degree is clamped to the bar range 0 to 100 before it is shown. For example,
	  * 130 is shown as 100 and -5 as 0. The bar must already exist through
	  * getProgressBarControlMode.
	  */
	 private void UpdateControlProgressProcentBar(int OpeningProcentDegree){
		 
		 if (OpeningProcentDegree > 100)
			 OpeningProcentDegree = 100;
		 if (OpeningProcentDegree < 0)
			 OpeningProcentDegree = 0;
		 progressBarControlMode.setValue(OpeningProcentDegree);
	}
	
	 /**
	  * Creates the checkbox on first call. Its listener copies the tick state into
	  * MechanicalTypeFunctionSelected so the flag follows the box.
	  */
	 private JCheckBox getMechanicalTypeCheckBox() {
		    if (MechanicalTypeCheckBox == null) {
		    	MechanicalTypeCheckBox = new JCheckBox();
		    	MechanicalTypeCheckBox.setBounds(new Rectangle(151, 203, 20, 20));
		    	// The later setBounds call decides the position.
		    	MechanicalTypeCheckBox.setBounds(152, 153, 20, 20);
		    	MechanicalTypeCheckBox.addActionListener(new java.awt.event.ActionListener() {
		    		public void actionPerformed(java.awt.event.ActionEvent e) {
		    			MechanicalTypeFunctionSelected = MechanicalTypeCheckBox.isSelected();
        

		    		}
		    	});
		    }
		    return MechanicalTypeCheckBox;
		 }  
		 
	 /**
	  * Creates the mechanical type list once. The refrigerant, standpipe and offset controls it
	  * touches in its listener must exist before the user changes the selection.
	  */
	 private JComboBox<String> getMechanicalTypecomboBox() {
		    if (MechanicalTypecomboBox == null) {
		    	MechanicalTypecomboBox = new JComboBox<String>();
		    	MechanicalTypecomboBox.setBounds(new Rectangle(190, 252, 60, 25));
		    	// The later setBounds call decides the position.
		    	MechanicalTypecomboBox.setBounds(25, 153, 120, 25);
		    	MechanicalTypecomboBox.addItem("Wire sensor");
		    	MechanicalTypecomboBox.addItem("Wire sensor ver. W");
		    	// This selection is made before the action listener below is added, so it does not
		    	// trigger the list rebuilding at start-up.
		    	MechanicalTypecomboBox.setSelectedIndex(1);
		    	MechanicalTypecomboBox.setToolTipText("<html> Wire Sensor: Is old type with teflon tube around the steel wire, used for NH3, HFC, HFO and OIL <br>"
	    												+ "  Wire sensor ver. W: Is new type with precoated teflon used for NH3, HFC, HFO, OIL and water </html>");
		        
		        
		    	MechanicalTypecomboBox.addActionListener(new ActionListener() {

		    	      public void actionPerformed(ActionEvent e)   {

		    	        int IsItemSelected = MechanicalTypecomboBox.getSelectedIndex();
		    	        
		    		        // getSelectedIndex returns -1 when nothing is selected, for example
		    		        // while the list is empty. The lookup below is skipped in that case.
		    		        if (IsItemSelected >= 0) {
		    		        	
		    		        	String calFunc = MechanicalTypecomboBox.getItemAt(MechanicalTypecomboBox.getSelectedIndex()).toString();
		    		        	// Each branch matches on the shown item text, so renaming an item
		    		        	// in the list stops its branch from running.
		    		        	if (calFunc.compareTo("Probe sensor") == 0) {	
					        			SelectedMechanicalType = 0; //Probe
					        			int number = 0;
		
					        			// Each sensor type rebuilds the refrigerant list from
					        			// scratch. An index into that list only has meaning
					        			// together with the sensor type that built it.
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

					        			// Probe type sensors take no standpipe size or temperature
					        			// offset, so those controls are hidden.
					        			StandpipeSizecomboBox.setVisible(false);
					        			MeasuringPiperSize.setVisible(false);
					        			standpipeSizeCheckBox.setVisible(false);
					        			tempOffsetComboBox.setVisible(false);
					        			tempOffsetCheckBox.setVisible(false);
					        			workingtemplabel.setVisible(false);
					        			number = StandpipeSizecomboBox.getItemCount();
					        			// Fewer than 3 entries means the DN40 to DN100 sizes were
					        			// removed earlier. They are put back at indexes 2 to 6,
					        			// and this check keeps them from being added twice.
					        			if (number < 3) {
						        			StandpipeSizecomboBox.insertItemAt("DN40 1½\"", 2);
						        			StandpipeSizecomboBox.insertItemAt("DN50 2\"", 3);
						        			StandpipeSizecomboBox.insertItemAt("DN65 2½\"", 4);
						        			StandpipeSizecomboBox.insertItemAt("DN80 3\"", 5);
						        			StandpipeSizecomboBox.insertItemAt("DN100 4\"", 6);
					        			}
		    		        	}
		    		        	else if (calFunc.compareTo("Wire sensor") == 0) {	
		    		        		SelectedMechanicalType = 1; //Wire
					        			int number = 0;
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
					        			
					        			// Standpipe size is offered only when the stored firmware
					        			// version fields reach these thresholds, or when
					        			// simulateRights is set. Any year field of 15 or more
					        			// passes alone, so a version with year 15 and month 1
					        			// qualifies. The temperature offset controls appear only
					        			// while the refrigerant type is 0.
					        			if ((versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1) || (versionNumberAfter13012014Year >= 15) 
					        				|| (versionNumberAfter22052015Month >= 5 && versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Day >= 22) 
					        				||  (versionNumberAfter22052015Year >= 15) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights) {
					        				StandpipeSizecomboBox.setVisible(true);
					        				MeasuringPiperSize.setVisible(true);
					        				standpipeSizeCheckBox.setVisible(true);
					        				if(SelectedRefrigerantType == 0){
					        					tempOffsetComboBox.setVisible(true);
					        					tempOffsetCheckBox.setVisible(true);
					        					workingtemplabel.setVisible(true);
					        				}
					        			}
		    		        			
					        			
					        			number = StandpipeSizecomboBox.getItemCount();
					        			if (number < 3) {
						        			StandpipeSizecomboBox.insertItemAt("DN40 1½\"", 2);
						        			StandpipeSizecomboBox.insertItemAt("DN50 2\"", 3);
						        			StandpipeSizecomboBox.insertItemAt("DN65 2½\"", 4);
						        			StandpipeSizecomboBox.insertItemAt("DN80 3\"", 5);
						        			StandpipeSizecomboBox.insertItemAt("DN100 4\"", 6);
					        			}
					        			
		    		        	}
		    		        	else if (calFunc.compareTo("Wire sensor ver. W") == 0) {	
		    		        		SelectedMechanicalType = 5; //Wire sensor ver. W
					        			int number = 0;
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
					        			comboBoxRefrigerant.addItem("WATER");
					        			
					        			if ((versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1) || (versionNumberAfter13012014Year >= 15) 
						        				|| (versionNumberAfter22052015Month >= 5 && versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Day >= 22) 
						        				||  (versionNumberAfter22052015Year >= 15) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights) {
					        				StandpipeSizecomboBox.setVisible(true);
					        				MeasuringPiperSize.setVisible(true);
					        				standpipeSizeCheckBox.setVisible(true);
					        				if(SelectedRefrigerantType == 0){
					        					tempOffsetComboBox.setVisible(true);
					        					tempOffsetCheckBox.setVisible(true);
					        					workingtemplabel.setVisible(true);
					        				}
					        			}
		    		        			
					        			
					        			number = StandpipeSizecomboBox.getItemCount();
					        			if (number < 3) {
						        			StandpipeSizecomboBox.insertItemAt("DN40 1½\"", 2);
						        			StandpipeSizecomboBox.insertItemAt("DN50 2\"", 3);
						        			StandpipeSizecomboBox.insertItemAt("DN65 2½\"", 4);
						        			StandpipeSizecomboBox.insertItemAt("DN80 3\"", 5);
						        			StandpipeSizecomboBox.insertItemAt("DN100 4\"", 6);
					        			}
					        			
		    		        	}
		    		        	else if (calFunc.compareTo("Flex probe sensor") == 0) {	
					        			SelectedMechanicalType = 2; //Flex probe
					        			int number = 0;
					        			
					        			// The refrigerant index and checkbox state are captured
					        			// before the refrigerant list is rebuilt, so the values
					        			// from before the rebuild are the ones tested and restored
					        			// below.
					        			int TempSelectedRefrigerantType = SelectedRefrigerantType;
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
					        			
					        			// When the refrigerant checkbox was not ticked, type 0 is
					        			// moved to 1. The flex probe list has no NH3 entry, unlike
					        			// the other lists.
					        			if(tempCheckRefrigerant == false) {
											checkBoxRefrigerant.setSelected(false);
											RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
											if (SelectedRefrigerantType == 0)
												SelectedRefrigerantType = 1;
										}//Force Selection of refrigerant
					        			else {
											SelectedRefrigerantType = TempSelectedRefrigerantType;
											if (SelectedRefrigerantType == 1) { //Oil
												number = StandpipeSizecomboBox.getItemCount();
												// The five DN sizes are removed from the highest
												// index down to 2, so each remaining index still
												// points at the entry intended for removal.
												if (number >= 6) { 
													StandpipeSizecomboBox.removeItemAt(6);
													StandpipeSizecomboBox.removeItemAt(5);
													StandpipeSizecomboBox.removeItemAt(4);
													StandpipeSizecomboBox.removeItemAt(3);
													StandpipeSizecomboBox.removeItemAt(2);
													
													// If the stored standpipe selection pointed at one
													// of the removed sizes, it is reset to 0 so it stays
													// within the shortened list.
													if (SelectedStandpipeSize >= 2) {
														SelectedStandpipeSize = 0; //Reset to first size
													}
												}
											}
										}
					        			
					        			if ((versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1) || (versionNumberAfter13012014Year >= 15) 
					        				|| (versionNumberAfter22052015Month >= 5 && versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Day >= 22) 
					        				||  (versionNumberAfter22052015Year >= 15) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights) {
					        				StandpipeSizecomboBox.setVisible(true);
					        				MeasuringPiperSize.setVisible(true);
					        				standpipeSizeCheckBox.setVisible(true);
					        				if(SelectedRefrigerantType == 0){
					        					tempOffsetComboBox.setVisible(true);
					        					tempOffsetCheckBox.setVisible(true);
					        					workingtemplabel.setVisible(true);
					        				}
		    		        			}
		    		        	}
		    		        	else if (calFunc.compareTo("HBLT-A2 probe") == 0) {	
		    		        		SelectedMechanicalType = 3; //HBLT-A2
		    		        		// The HBLT-A2 and A3 probes share a shorter refrigerant list
		    		        		// and hide the standpipe and temperature offset controls.
		    		        		// Unlike the probe and wire branches, these branches leave the
		    		        		// DN size entries as they are.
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
		    		        	else if (calFunc.compareTo("HBLT-A2 Inch probe") == 0) {	
			    		        		SelectedMechanicalType = 4; //HBLT-A2 Inch probe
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
		    		        	else if (calFunc.compareTo("HBLT-A3 probe") == 0) {	
			    		        		SelectedMechanicalType = 6; //HBLT-A3 Probe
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
		    		        	
		    		        	
		    		        	// Any change of mechanical type ticks its own checkbox, clears the
		    		        	// refrigerant selection and marks the settings file as not loaded.
		    		        	// The blank name shown in the label reflects that the screen no
		    		        	// longer matches a loaded file.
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
    
}
