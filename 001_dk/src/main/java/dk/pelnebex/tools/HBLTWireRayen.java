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
	private Color DefaultColor;
	private JPanel jPanelText = null;
	private JLabel SetConfiguration = null;
	private JButton StartZeroCal = null;
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;
	/**
	 * Outgoing message bytes. payloadlength and Configpayloadlength hold the payload lengths for
	 * serialMsg and serialGetConfMsg.
	 */
	Byte[] serialMsg;
	Byte[] serialGetConfMsg;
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
		public void run() {
			timer4.cancel();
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
	int SelectedStandpipeSize;
	int SelectedMechanicalType;
	int SelectedMeasurementLength;

	boolean SelectedOffsetCal;
	int SelectedControlOutput;
	boolean SelectedOutputRange;
	int SelectedRMSCurrentValue;
	int SelectedHoldingCurrentValue;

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

}
