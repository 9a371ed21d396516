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
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.StyledDocument;

public class HBUNICAP_SW extends HBToolBase {

	String AbsolutePath;
	String ConfigurationFilePath;
	
	/**
	 * Fixed serial version for the Swing component.
	 */
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;

	
	private JPanel jPanel = null;
	private JPanel commandPanel = null;

	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel6 = null;
	private JPanel jPanel9 = null;
	private JPanel jPanel1 = null;

	private JButton jButton3 = null;

	private JTextField textFieldFilterTime = null;
	private JLabel FilterTimeConstant = null;
	
	boolean PbandSelected=false;
	
	boolean MaxValveFilterSelected=false;
	
	boolean ShowConfigurationSelected=false;
	
	int countDownForSync;
	
	boolean FilterTimeConstSelected=false;
	boolean SelectedCalFunction=false;
	boolean CalFunctionSelected=false;
	
	boolean LP_HP_modeSelected=false;
	boolean SelectedLP_HP_mode=false;
	boolean SelectedControl_Level_mode=false;
	boolean SelectedLevel_Temp_mode=false;
	boolean ControlLevelModeSelected=false;
	boolean LevelTempModeSelected=false;
	
	private JCheckBox chckBxFilterTime = null;
	private JLabel jLabelPicture = null;
	private JLabel jLabelPicture1 = null;
	
	private JTextPane jTextPane = null;

	private Color color;

	private Color DefaultColor; 

	private JPanel jPanelText = null;
	private JLabel SetConfiguration = null;
	private JLabel RestoreGetData = null;

	private JButton jSetRestoreData = null;

	private JLabel GetVersionNumber = null;

	/**
	 * One field per timer number used by TimerToDo. Each field holds only the most recently
	 * scheduled Timer of that number.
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
	 * Every one-shot task below cancels its own Timer before doing its work. That ends the Timer's
	 * background thread once the single run is done. Calling cancel from inside the running task
	 * is allowed, and the current run still completes.
	 */
	class Timer0ToDoTask extends TimerTask {
	    public void run() {
	    	timer0.cancel();
	    	SendTheMessage();
	    }
	}

	class Timer1ToDoTask extends TimerTask {
	    public void run() {
	    	timer1.cancel();
	    	SendWindowsCloseEvent();
	    }
	}
	
	/**
	 * Timer 2 defers GetReadyToSendTheConfiguration, which onActivate also calls directly.
	 */
	class Timer2ToDoTask extends TimerTask {
	    public void run() {
	    	timer2.cancel();
	    	GetReadyToSendTheConfiguration();
	    	
	    }
	}

	/**
	 * Timers 3, 5, 6, 8 and 9 each defer one serial command, so a caller can space commands apart
	 * by the delay passed to TimerToDo.
	 */
	class Timer3ToDoTask extends TimerTask {
	    public void run() {
	    	timer3.cancel();
			SendGetConfiguration();
	    }
	}
	
	  
	  /**
	   * This task counts timeouts on device responses. It reports unknown hardware through
	   * ThisIsNewHWWeAreTalkingTo(false,0) only after missingResponse consecutive expiries.
	   */
	  class Timer4ToDoTask extends TimerTask {
	    public void run() {
	    	timer4.cancel();
			// after too many missed responses, fall back to unknown hardware
			if ( missingResponse-- <= 1)
			{
				missingResponse = gDefaultMissingResponse_c;
				ThisIsNewHWWeAreTalkingTo(false,0);
				
			}
	    }
	  }

	class Timer5ToDoTask extends TimerTask {
	    public void run() {
	    	timer5.cancel();
			SendSetConfiguration();	
	    }
	}
	
	class Timer6ToDoTask extends TimerTask {
	    public void run() {
	    	timer6.cancel();
			SendResetToDefault();	
	    }
	}
	
	/**
	 * Unlike the other tasks, this one does not cancel timer7. Its Timer thread therefore stays
	 * alive after resetUartStateMachine returns, until something else cancels it.
	 */
	class Timer7ToDoTask extends TimerTask {
	    public void run() {
			resetUartStateMachine();
	    }
	}
	
	class Timer8ToDoTask extends TimerTask {
	    public void run() {
	    	timer8.cancel();
			SendStartBootload();
	    }
	}
	
	class Timer9ToDoTask extends TimerTask {
	    public void run() {
	    	timer9.cancel();
			SendTheBootloadMessage();
	    }
	}
	
	/**
	 * This task only cancels its Timer, so scheduling timer 11 just waits out mSeconds and then
	 * releases the thread.
	 */
	class Timer11ToDoTask extends TimerTask {
	    public void run() {
	    	timer11.cancel();
	    }
	}
	
	JFileChooser fc;
	FileInputStream fis;
	BufferedReader inputReader;
	BufferedWriter outputWriter;
	boolean FileSelected;
	int PayloadDataSize;
	byte [] BootloadData;
	int dataCount;
	int BootloadChecksum;
	
	boolean ReadFileFinish;
	
	int sequenceNumber;
	int receivedSequenceNumber;
	
	int BytesSend;
	
	
	int sequenceNumberFailCounter;
	int sequenceNumberKeepAliveCounter;
	int sequenceNumberRetriesFailCounter;
	
	int outputStreamFailCounter;
	int gOutputStreamFailNumber;
	
	int unknownFailCounter;
	int gUnknownSensorFailCounter_c;
	int gDefaultMissingResponse_c;
	/**
	 * This is the remaining count of missed responses allowed before the fallback in
	 * Timer4ToDoTask. It is reset to gDefaultMissingResponse_c each time the fallback fires.
	 */
	int missingResponse;
	int SensorIDInitial_c;


	/**
	 * These hold the receive states, and RecieveMsgState holds the current one. Every state value
	 * in use must be distinct for the state machine to tell the steps apart.
	 */
	int WAIT_STX;
	int GET_SENSOR_ID;
	int GET_PAYLOAD_LENGHT;
	int GET_DATA;
	int VALIDATE_CHECKSUM;
	int RecieveMsgState;
	
	int payloadUartLenght;
	int dataCounter;
	int checkSum;
	int sensorIDCount;
	int sensorID;
	byte [] payloadData;
	

	int FLASH_PAGE_SIZE;

	
	/**
	 * These are calibration and capacitance values kept for use across the tool.
	 */
	int PublicZeroCalibration;
	int PublicSPANCalibration;
	int PublicMAXCalibration;
	int PublicCapacitanceValue;
	
	private JProgressBar jProgressBarProcent = null;
	
	int progressProcentCount;
	int progressProcentDirection;

	private JTextPane BootloadtextPane = null;
	private StyledDocument BootloadDoc;
	
	boolean SetPointSelected;
	boolean MinimumTempSelected;
	boolean MaximumTempSelected;
	int NotForThisSensorCounter;
	
	Byte[] serialMsg;
	Byte[] serialGetConfMsg;
	int payloadlength;
	int Configpayloadlength;
	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JTextField textFieldActualMeas;
	private JLabel label_8;
	private JLabel label_9;
	private JButton MaxCalPercentbutton;
	boolean SendMaxCalPercent;
	private JTextField MaxCalPercentTextField;
	private JLabel CalMaxLabel;
	private JButton SendZeroAndSpanCalValues;
	boolean SendHBDXZeroAndSpanCalibrationValues;
	
	private JCheckBox SendZeroSpanValueCheckBox;
	boolean SendZeroSpanCalSelected;
	
	private JLabel TextEnableZeroAnd;
	
	private JButton StartZeroCal;
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;
	
	boolean MinimumValveOpeningSelected;
	boolean RampFunctionSelected;
	boolean ValveFilterSelected;
	boolean ValveFilterCloseSelected;
	boolean RefrigerantFunctionSelected;
	int SelectedRefrigerantType;
	
	boolean MeasurementLengthFunctionSelected;
	boolean OffsetMinimumLengthSeleceted;
	boolean OffsetLength100Seleceted;
	
	private JButton OffsetCalbutton;
	boolean offsetCalibrateFunctionSelected;
	
	boolean start4mACalFunctionSelected;
	boolean start20mACalFunctionSelected;
	boolean stopmACalFunctionSelected;
	
	boolean increasemAFunctionSelected;
	boolean decreasemAFunctionSelected;

	
	boolean offsetTempFunctionSelected;
	
	boolean AdministratorRights;
	boolean MakezeroAndSpancalculation;

	boolean Atmega328PDevice;

	BigDecimal roundTempMinValue;
	BigDecimal roundTempMaxValue;
	BigDecimal roundDefrostStopTempValue;
	
	boolean SensorIDSelected;
	private JComboBox<String> comboBoxSensorType;
	private JPanel jPanelHBMSSettings1;
	private JPanel jPanelCommunicationSettings;
	private JButton jOpenFileButton;
	private JButton jUpgradeSoftware;
	private JLabel PackageSend;
	private JButton jSaveFileButton;
	private JButton jRestoreSettingButton;
	private JLabel UpdateSucces;
	private JButton btnShowSensorSettings;
	private JLabel SettingFileNameText;
	private JLabel SettingFileName;
	boolean SettingFileLoaded;
	private JLabel lblLevel;
	private JButton btnSetOffsetTemp;
	private JTextField textFieldTrigger;
	private JCheckBox chckBxHysteresis;
	private JTextField textFieldHysteresis;
	private JCheckBox chckBxTrigger;
	private JLabel lblTrigger;
	private JLabel lblOutput;
	private JCheckBox chckBxOutput;
	private JTextField textFieldMaxCalibration;
	private JTextField textFieldMaxCalibrationHbor;
	private JLabel lblTriggerHbor;
	private JTextField textFieldTriggerHbor;
	private JCheckBox chckBxTriggerHbor;
	private JLabel lblHysteresisHbor;
	private JTextField textFieldHysteresisHbor;
	private JCheckBox chckBxHysteresisHbor;
	private JLabel lblCurrentMeasurement;
	private JTextField textFieldMeasurement;
	private JLabel lblHighLimit;
	private JCheckBox chckBxHighLimit;
	private JCheckBox chckBxSensorType;
	private JLabel lblMaxCalibrationHbor;
	private JComboBox<String> comboBoxOutput;

	private JTextField textFieldMinCalibration;
	private JButton btnSetMaxHbor;
	private JButton btnSetMax;
	private JButton btnSetMin;
	private JTextArea textArea;
	private boolean btnSetMinPressed;
	private boolean btnSetMaxPressed;
	private boolean btnSetMaxOilPressed;
	private JLabel lblHysteresis;
	private JLabel lblMaxCalibration;
	private JLabel lblMinCalibration;
	private JComboBox<String> comboBoxHighLimit;
	private JCheckBox chckbxEditCalibration;
	private JComboBox<String> comboBoxMode;
	private JCheckBox chckBxMode;
	private JComboBox<String> comboBoxHallSensor;
	private JCheckBox chckBxHallSensor;
	private JLabel lblHallSensor;

	// data that gets set by serial com:
	
	float pfConversionFactor;

	int NPNorPNPSelect;
	int NCorNOSelect;
	int DisableHighLimit;
	long triggerSetPoint;
	long triggerHysteresis;
	int isHbor;
	long oilTriggerSetPoint;
	long oilTriggerHysteresis;
	int filterTimeConstant;
	int sensorType;
	int capacitance;
	int capacitanceWithoutOffset;
	int capacitanceOffset;
	int addOrSubtractCapacitanceOffset;
	long zeroCapacitance;
	long maxCapacitance;
	long oilMaxCapacitance;
	int temperatureCelcius;
	long temperatureOffset;
	int addOrSubtractTemperatureOffset;
	int versionNumber;
	int TriggerPercent;
	int HysteresisPercent;
	int TriggerPercentHbor;
	int HysteresisPercentHbor;
	long debug;

	int HallSensorActive;
	int relativeMode;
	int HeaterSetPoint;
	long HighLimitSetPoint;
	long HighLimitHysteresis;
	int LedIndication;

	long CompTempMin;
	long CompTempMax;
	long CompMin;
	long CompMax;
	long CapacitanceMin;

	
	/**
	 * These are capacitance values in pF.
	 */
	private float maxCapacitanceInPf;
	private float zeroCapacitanceInPf;
	private float maxCapacitanceOilInPf;
	private float triggerCapInPf;
	private float hysteresisCapInPf;
	private float triggerCapHborInPf;
	private float hysteresisCapHborInPf;

	private UartCallbackInterface Callback;
	
	private JLabel lblHeaterSetPoint;
	private JTextField textFieldHeaterSetPoint;
	private JCheckBox chckBxHeaterSetPoint;
	private JLabel lblHighLimitSetPoint;
	private JTextField textFieldHighLimitSetPoint;
	private JCheckBox chckBxHighLimitSetPoint;
	private JLabel lblHighLimitHysteresis;
	private JTextField textFieldHighLimitHysteresis;
	private JCheckBox chckBxHighLimitHysteresis;
	private JTextField textFieldTemperatureMeasurement;
	private JTextField textFieldTemperatureOffset;
	private JTextField textFieldCapacitiveOffset;
	private JCheckBox chckBxTemperatureOffset;
	private JCheckBox chckBxCapacitiveOffset;
	private JComboBox<String> comboBoxLedIndication;
	private JCheckBox chckBxLedIndication;
	private JTextField textFieldCompensationTempMin;
	private JTextField textFieldCompensationTempMax;
	private JTextField textFieldCompMin;
	private JTextField textFieldCompMax;
	private JCheckBox chckBxCompensationTempMax;
	private JCheckBox chckBxCompensationTempMin;
	private JCheckBox chckBxCompMax;
	private JLabel lblCompMax;
	private JLabel lblCompMin;
	private JLabel lblCompensationTempMax;
	private JLabel lblCompensationTempMin;
	private JCheckBox chckBxCompMin;
	private JTextField textFieldCapacitanceMin;
	private JCheckBox chckBxCapacitanceMin;

	/**
	 * With real rights, the UART callback is registered before any traffic starts, so that
	 * responses to the configuration request reach this tool. In simulation no serial work is
	 * done, and the parameters are shown from the fields as they stand.
	 */
	@Override
	public void onActivate() 
	{
		if( !simulateRights )
		{
			serialPortHandler.setCallBack(Callback);
			markCommActive();
			StartAllTimers();
			StopAllTimers();
			// This is the only step that starts communication on activation. It runs synchronously
			// here; timer 2 runs the same step when it is scheduled.
			GetReadyToSendTheConfiguration();
		}
		else
		{
			ShowAllParameters();
		}
	}

	
	// schedules the one-shot task of the given timer number after mSeconds
	private void TimerToDo(int mSeconds, int number)
	{
	    if ( number == 0 )
	    {
	    	timer0 = new Timer();
	    	timer0.schedule(new Timer0ToDoTask(), mSeconds);  
	    }
	    else if ( number == 1 )
	    {
	    	timer1 = new Timer();
	    	timer1.schedule(new Timer1ToDoTask(), mSeconds);  
	    }
	    else if ( number == 2 )
	    {
	    	timer2 = new Timer();
	    	timer2.schedule(new Timer2ToDoTask(), mSeconds);  

	    }
	    else if ( number == 3 )
	    {
	    	timer3 = new Timer();
	    	timer3.schedule(new Timer3ToDoTask(), mSeconds);  

	    }
	    else if ( number == 4 )
	    {
	    	timer4 = new Timer();
	    	timer4.schedule(new Timer4ToDoTask(), mSeconds);  
	    }
	    else if ( number == 5 )
	    {
	    	timer5 = new Timer();
	    	timer5.schedule(new Timer5ToDoTask(), mSeconds);  

	    }
	    else if ( number == 6 )
	    {
	    	timer6 = new Timer();
	    	timer6.schedule(new Timer6ToDoTask(), mSeconds);  
	    }
		else if ( number == 7 )
	    {
	    	timer7 = new Timer();
	    	timer7.schedule(new Timer7ToDoTask(), mSeconds);
	    }
		else if ( number == 8 )
		{
			timer8 = new Timer();
			timer8.schedule(new Timer8ToDoTask(), mSeconds);
	    }
		else if ( number == 9 )
		{
			timer9 = new Timer();
			timer9.schedule(new Timer9ToDoTask(), mSeconds);
	    }
		else if ( number == 10 )
		{
			timer10 = new Timer();
			timer10.schedule(new Timer10ToDoTask(), mSeconds);
	    }
		else if ( number == 11 )
		{
			timer11 = new Timer();
			timer11.schedule(new Timer11ToDoTask(), mSeconds);
	    }
	}

}
