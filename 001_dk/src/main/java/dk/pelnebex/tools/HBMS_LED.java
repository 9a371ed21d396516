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
import javax.swing.text.StyledDocument;

/**
 * Swing tool tab for the HBMS LED device. Timer tasks in this class run on java.util.Timer
 * threads, not on the Swing event thread, so any UI update they trigger leaves the event thread.
 */
public class HBMS_LED extends HBToolBase
{

	/**
	 * HBToolBase is serialized as a Swing component, so it keeps a fixed version id.
	 */
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel commandPanel = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel = null;
	private JPanel jPanel6 = null;
	private JPanel jPanel10 = null;
	private JPanel jPanel9 = null;
	private JTextField jTextPaneSettingRequiredLevel = null;
	private JButton jButton3 = null;
	private JTextField jTextPanePBand = null;
	private JLabel SettingRequiredLevel = null;
	private JLabel ProcapRF03DeviceDetectet = null;
	private JLabel InvertedOutput = null;
	private JLabel RMSCurrentText=null;
	private JLabel StepperMotorHoldingCurrentText=null;
	private JLabel TextZeroCalibration = null;
	private JLabel CalMinLabel = null;
	int Level_or_PH_Mode;
	private JLabel mAOrAlarmOutput=null;
	private JLabel PBand = null;
	private JCheckBox jSettingRequiredLevelCheckBox = null;
	boolean SettingFileLoaded;
	String settingFileLoadedName;
	private JLabel SoftwareVersion = null;
	boolean SettingRequiredLevelSelected;
	boolean OilCycleSelected;
	boolean PBandSelected;
	boolean IFactorSelected;
	boolean ShowConfigurationSelected;
	
	int countDownForSync;
	
	
	
	
	boolean OilValveOpenTimeSelected;
	boolean AlarmSettingsSelected;
	boolean AlarmDelaySelected;
	private JPanel jHBLCAdminSettingsADV  = null;
	private JComboBox<String> OutputDirectionComboBox = null;
	private JPanel AdvancedSetting = null;
	private JCheckBox OutputDirectionCheckBox = null;
	private JCheckBox StepperMotorStepCheckBox=null;

	private JLabel StepperMotorStepText = null;
	private JLabel StepperMotorSpeedText = null;
	private JCheckBox StepperMotorSpeedCheckBox = null;
	
	
	
	private JTextField StepperMotorSteptextField = null;
	private JTextField StepperMotorSpeedtextField = null;
	private JComboBox<String> RMSCurrentComboBox = null;
	private JCheckBox RMSCurrentCheckBox = null;

	private JLabel HomeRecalTimeText = null;
	private JTextField HomeRecalTimeEditField = null;
	private JCheckBox HomeRecalTimeCheckBox = null;
	boolean AlarmNumberOilCycleSeleceted;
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
	boolean AtxMegaBootloadingSelected;
	
	boolean MechanicalTypeFunctionSelected;
	boolean MeasurementLengthFunctionSelected;
	boolean SelectedHighLowAlarm;
	boolean SelectedAnalogDigitalOutput;
	boolean SettingHighLowAlarmSelected;
	boolean SettingAnalogOrDigitalOutputSelected;
	boolean SelectedAlarmRelayFunction;
	boolean AlarmRelayFunctionSelected;
	boolean RMSCurrentSelected;
	boolean SensorIDSelected;
	boolean StepperMotorHoldingCurrentSelected;	
	private JComboBox<String> SteppermoterHoldingCurrentcomboBox = null;
	private JButton SetConfigOnAdvancedPageButton = null;
	private JLabel ValveClosingFilterlabel = null;
	private JTextField ValveFilterClosetextEditField = null;
	private JCheckBox ValveFilterCloseCheckBox = null;
	private JCheckBox jPBandCheckBox = null;
	private JLabel lblSetsAlsoThe = null;
	private JCheckBox StepperMotorHoldingCurrentCheckBox = null;
	private JLabel RampFunctionText = null;
	private JTextField RampFunctionTextField = null;
	private JCheckBox RampFunctionCheckBox = null;
	private JCheckBox ValveFilterCheckBox = null;
	private JButton btnShowCurrentConf2 = null;
	private JLabel ValveOpeningFilterlabel = null;
	private JTextField ValveFiltertextEditField = null;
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
	boolean TempCalSeleceted;
	boolean TempPT1000CalSeleceted;
	boolean SetHBDFMeasuringSeleceted;
	boolean TempCompFunctionSelected;
	boolean SimulateRunIn;
	int SimulateRunInActive;
	private JLabel jLabelPicture = null;
	private JLabel jLabelPicture1 = null;
	private JLabel label_1 = null;
	private JTextPane jTextPane = null;
	private Color color;
	private Color DefaultColor;
	private JPanel jPanelText = null;
	private JLabel SetConfiguration = null;
	
	/**
	 * Outgoing frames are kept as boxed bytes. The length fields below hold their payload sizes.
	 */
	Byte[] serialMsg = null;
	Byte[] serialGetConfMsg = null;
	int payloadlength;
	int Configpayloadlength;
	/**
	 * One Timer per delayed action. TimerToDo replaces the field with a fresh Timer each time it
	 * schedules.
	 */
	Timer timer0, timer1, timer2, timer3, timer4, timer5, timer6, timer7, timer8, timer9,timer10;
	private JTextField jTextPaneControlOuputSetting = null;
	private JCheckBox jControlOutputSettingCheckbox = null;
	private JLabel ControlOutputSetting = null;
	private JPanel jHBLCSettings = null;
	boolean FadeoutSendButtonSettingRequiredLevel;
	boolean FadeoutSendButtonCOMNegValue;
	boolean FadeoutSendButtonCOMPosValue;
	boolean FadeoutSendButtonStepMotorStepValue;
	boolean FadeoutSendButtonStepMotorHomeRecalTimeValue;
	boolean FadeoutSendButtonRampFunctionValue;
	boolean FadeoutSendButtonValveFunctionValue;
	boolean FadeoutSendButtonValveCloseFunctionValue;
	boolean FadeoutSendButtonMaxCalFunctionValue;
	boolean FadeoutSendButtonMinCalFunctionValue;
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
	boolean SendMaxCalPercent;
	boolean SendMinCalPercent;
	boolean SendZeroSpanCalSelected;
	private JLabel SetDefaultConfiguration = null;
	private JButton jButtonSetToDeafault = null;
	JFileChooser fc;
	FileInputStream fis;
	BufferedReader inputReader;
	BufferedWriter outputWriter;
	boolean FileSelected;
	byte[] BootloadData;
	int dataCount;
	int BootloadChecksum;
	boolean ReadFileFinish;
	boolean Atmega328PDevice;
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
	int gDefaultMissingResponse_c;
	int missingResponse;
	int SensorIDInitial_c;
	/**
	 * Receive-state values for RecieveMsgState. They are plain ints, so they only work as states
	 * while they hold distinct values.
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
	int progressProcentCount;
	int progressProcentDirection;
	private JTextField textFieldZeroCal = null;
	private JTextPane BootloadtextPane = null;
	private StyledDocument BootloadDoc;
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
	private JLabel CalMaxLabel = null;
	int NotForThisSensorCounter;
	boolean AdministratorRights;
	private JProgressBar progressBarControlMode = null;
	int SelectedHBDFTestValue;
	private int FLASH_PAGE_SIZE;
	private UartCallbackInterface Callback;
	private JPanel jHBLCCommunicationSetting = null;
	private JButton jOpenFileButton = null;
	private JButton jUpgradeSoftware = null;
	private JLabel PackageSend = null;
	private JButton jSaveFileButton = null;
	private JButton jRestoreSettingButton = null;
	private JLabel SaveSettings = null;
	private JLabel RestoreSettings = null;
	private JLabel UpdateSucces = null;
	private JLabel UpdateSucces2 = null;
	private JLabel ControlLevelMode = null;
	private JCheckBox jControlLevelModeCheckbox = null;
	private JComboBox<String> jComboBoxControlLevelMode = null;
	private JPanel jHBLCAdminSettings = null;
	private JButton btnShowCurrentConf = null;
	private JLabel SettingFileNameText = null;
	private JLabel SettingFileName = null;
	private JCheckBox SendAllDataCheckBox = null;
	private JLabel label_6 = null;
	private JButton MaxCalPercentbutton = null;
	private JTextField MaxCalPercentTextField = null;
	private JButton StartZeroCal = null;
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;
	private JCheckBox checkBoxProcapRF03Boot = null;
	private JLabel ProcapRF04DeviceDetectet = null;
	private JCheckBox checkBoxProcapRF04Boot = null;
	private JCheckBox checkBoxProcapRF05Boot = null;
	private JLabel ProcapRF05DeviceDetectet = null;
	private JTextField MinCalPercentTextField = null;
	private JComboBox<String> AnalogOrDigitalComboBox = null;
	private JCheckBox checkBoxAnalogDigitalOuput = null;
	private JProgressBar progressBarControl = null;
	private JLabel label = null;
	private JLabel label_2 = null;
	private JLabel lblMaControl = null;
	private JLabel MinimumValveOpeninglabel = null;
	private JTextField MinimumValveOpeningtextField = null;
	private JCheckBox MinimumValveOpening = null;
	private JLabel MaximumValveOpeninglabel = null;
	private JTextField MaximumValveOpeningtextField = null;
	private JCheckBox MaximumValveOpening = null;
	private JComboBox<String> jComboBoxControlOutput = null;
	private JLabel ControlOutput = null;
	private JCheckBox jControlOutputCheckbox = null;
	private JLabel RunInSignal = null;
	private JComboBox<String> jComboBoxRunInSignal = null;
	private JCheckBox jRunInSignalCheckbox = null;
	private JLabel label_3 = null;
	private JButton TempCalButton = null;

	/**
	 * Fires once. It cancels its own Timer first, so that Timer's thread ends after this run and
	 * is not kept for the next send.
	 */
	class Timer0ToDoTask extends TimerTask
	{
		public void run()
		{
			timer0.cancel();
			SendTheMessage();
		}
	}
	/**
	 * Same one-shot pattern. The window close event is sent from the timer thread.
	 */
	class Timer1ToDoTask extends TimerTask
	{
		public void run()
		{
			timer1.cancel();
			SendWindowsCloseEvent();
		}
	}
	/**
	 * Same one-shot pattern. It starts the configuration send sequence after the delay.
	 */
	class Timer2ToDoTask extends TimerTask
	{
		public void run()
		{
			timer2.cancel();
			GetReadyToSendTheConfiguration();
		}
	}
	class Timer3ToDoTask extends TimerTask
	{
		public void run()
		{
			timer3.cancel();
			SendGetConfiguration();		
		}
	}
	/**
	 * Response watchdog. Each expiry without a reply uses up one count of missingResponse.
	 */
	class Timer4ToDoTask extends TimerTask
	{
		public void run()
		{
			timer4.cancel();
			// after too many missing responses the connected hardware is treated as gone
			if(missingResponse-- > 1)
				return;
			// Refill the count before reporting, so the next run of expiries again needs the full
			// number.
			missingResponse = gDefaultMissingResponse_c;
			// false and 0 report that no hardware is answering.
			ThisIsNewHWWeAreTalkingTo(false, 0);
		}
	}
	class Timer5ToDoTask extends TimerTask
	{
		public void run()
		{
			timer5.cancel();
			SendSetConfiguration();
		
			
		}
	}
	class Timer6ToDoTask extends TimerTask
	{
		public void run()
		{
			timer6.cancel();
			SendResetToDefault();
		}
	}
	/**
	 * Unlike the other tasks, this one does not cancel its Timer before running.
	 */
	class Timer7ToDoTask extends TimerTask
	{
		public void run()
		{
			resetUartStateMachine();
		}
	}
	class Timer8ToDoTask extends TimerTask
	{
		public void run()
		{
			timer8.cancel();
			SendStartBootload();
		}
	}
	class Timer9ToDoTask extends TimerTask
	{
		public void run()
		{
			timer9.cancel();
			SendTheBootloadMessage();
		}
	}
	
	
	/**
	 * Called when the tab becomes active. The real branch talks to the serial port. The simulate
	 * branch only fills the screen.
	 */
	public void onActivate()
	{
		
		if(!simulateRights)
		{
			// The callback is registered before any send, so replies to the configuration request
			// reach this tool.
			serialPortHandler.setCallBack(Callback);
			markCommActive();
			// Start then stop leaves every timer in a known stopped state before a new sequence is
			// scheduled.
			StartAllTimers();
			StopAllTimers();
			GetReadyToSendTheConfiguration();		
		}
		else
		{
			// Same timer reset as the serial branch, so later scheduling behaves the same in both
			// modes.
			StartAllTimers();
			StopAllTimers();
			// Simulation shows parameters without a device, so nothing is sent.
			ShowAllParameters();
		}		
	}
	
	// schedules the one-shot task of the given timer number after mSeconds
	private void TimerToDo(int mSeconds, int number)
	{
		// Only numbers 0 to 10 schedule anything. Any other number does nothing.
		if (number == 0)
		{
			timer0 = new Timer();
			timer0.schedule(new Timer0ToDoTask(), mSeconds);
		}
		else if (number == 1)
		{
			timer1 = new Timer();
			timer1.schedule(new Timer1ToDoTask(), mSeconds);
		}
		else if (number == 2)
		{
			timer2 = new Timer();
			timer2.schedule(new Timer2ToDoTask(), mSeconds);
		}
		else if (number == 3)
		{
			timer3 = new Timer();
			timer3.schedule(new Timer3ToDoTask(), mSeconds);
		}
		else if (number == 4)
		{
			timer4 = new Timer();
			timer4.schedule(new Timer4ToDoTask(), mSeconds);
		}
		else if (number == 5)
		{
			timer5 = new Timer();
			timer5.schedule(new Timer5ToDoTask(), mSeconds);
		}
		else if (number == 6)
		{
			timer6 = new Timer();
			timer6.schedule(new Timer6ToDoTask(), mSeconds);
		}
		else if (number == 7)
		{
			timer7 = new Timer();
			timer7.schedule(new Timer7ToDoTask(), mSeconds);
		}
		else if (number == 8)
		{
			timer8 = new Timer();
			timer8.schedule(new Timer8ToDoTask(), mSeconds);
		}
		else if (number == 9)
		{
			timer9 = new Timer();
			timer9.schedule(new Timer9ToDoTask(), mSeconds);
		}
		else if (number == 10)
		{
			timer10 = new Timer();
			timer10.schedule(new Timer10ToDoTask(), mSeconds);
		}
		
	}
	
}
