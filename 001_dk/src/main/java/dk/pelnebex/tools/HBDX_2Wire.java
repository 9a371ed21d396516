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

/**
 * Tool panel for the two-wire device. Each delayed action runs on its own java.util.Timer, which
 * TimerToDo creates and the matching TimerNToDoTask cancels.
 */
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
	boolean SettingFileLoaded;
	String settingFileLoadedName;
	private JLabel SoftwareVersion;
	boolean SettingRequiredLevelSelected;
	boolean SettingRequiredLevelDecimalSelected;
	boolean OilCycleSelected;
	boolean applicationTypeSelected;
	boolean SensorTypeSelected;
	boolean ShowConfigurationSelected;
	int countDownForSync;
	boolean OilValveOpenTimeSelected;
	boolean FilterFunctionConstSelected;
	boolean SelectedCalibrationFunction;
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
	boolean TempCompFunctionSelected;
	boolean StandPipeSizeSelected;
	boolean MechanicalTypeFunctionSelected;
	boolean MeasurementLengthFunctionSelected;
	boolean SensorIDSelected;
	boolean SelectedTempComOn_Off;
	boolean SelectedControlLevelMode;
	int SelectedApplicationMode;
	int SelectedSensorType;
	boolean ControlLevelModeSelected;
	boolean ControlOutputSelected;
	boolean OutputRangeSelected;
	boolean SelectedLevelDetection;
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
	private Color DefaultColor;
	private JPanel jPanelText;
	private JLabel SetConfiguration;
	int payloadlength;
	int Configpayloadlength;
	private JLabel FilterFunctionConstant;
	private JTextField jTextPaneFilterFunctionConstant;
	private JCheckBox jFilterFunctionConstantCheckBox;
	private JComboBox<String> jComboBoxControlOutput;
	private JCheckBox jControlOutputCheckbox;
	private JLabel ControlOutput;
	private JPanel jHBLCSettings;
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
	boolean SendHBDXZeroAndSpanCalibrationValues;
	boolean SendAutomaticZeroAndSpanCalibrationValues;
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;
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
	int sequenceNumberFailCounter;
	int sequenceNumberKeepAliveCounter;
	int sequenceNumberRetriesFailCounter;
	boolean BootloadFailureOccured;
	int gOutputStreamFailNumber;
	int unknownFailCounter;
	int gUnknownSensorFailCounter_c;
	int gDefaultMissingResponse_c;
	int missingResponse;
	int SensorIDInitial_c;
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
	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JTextField textFieldActualMeas;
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

	private UartCallbackInterface Callback;

	/**
	 * Entry point when the tool is shown. Without simulateRights it takes over the serial callback
	 * and starts the configuration exchange; with it, it only fills in the parameter display.
	 */
	@Override
	public void onActivate() {
		if (!simulateRights) {
			// The callback must be registered before any message goes out, so that the replies
			// reach this tool's receive handling.
			serialPortHandler.setCallBack(Callback);
			markCommActive();
			StartAllTimers();
			StopAllTimers();

			// Starts the exchange that reads the current configuration from the device.
			GetReadyToSendTheConfiguration();
		} else {
			ShowAllParameters();
		}
	}

	/**
	 * Each task cancels its own Timer first. A cancelled Timer can never be scheduled again, so
	 * TimerToDo has to build a new one for every scheduling. cancel() called from inside run()
	 * lets the current task finish and then ends the timer thread.
	 */
	class Timer0ToDoTask extends TimerTask {

		public void run() {
			timer0.cancel(); // Terminate the timer thread
			SendTheMessage();
		}
	}

	class Timer1ToDoTask extends TimerTask {

		public void run() {
			timer1.cancel(); // Terminate the timer thread
			SendWindowsCloseEvent();
		}
	}

	class Timer2ToDoTask extends TimerTask {
		public void run() {
			timer2.cancel(); // Terminate the timer thread
			GetReadyToSendTheConfiguration();
		}
	}

	class Timer3ToDoTask extends TimerTask {
		public void run() {
			timer3.cancel(); // Terminate the timer thread

			SendGetConfiguration();
		}
	}

	class Timer4ToDoTask extends TimerTask {
		public void run() {
			timer4.cancel(); // Terminate the timer thread
			// After too many missed responses, treat the connection as lost
			if (missingResponse-- <= 1) {
				// The counter is reset before the call, so the next round of misses starts from
				// the full allowance.
				missingResponse = gDefaultMissingResponse_c;
				ThisIsNewHWWeAreTalkingTo(false, 0);
			}
		}
	}

	class Timer5ToDoTask extends TimerTask {
		public void run() {
			timer5.cancel(); // Terminate the timer thread
			SendSetConfiguration();
		}
	}

	class Timer6ToDoTask extends TimerTask {
		public void run() {
			timer6.cancel(); // Terminate the timer thread
			SendResetToDefault();
		}
	}

	/**
	 * Returns the UART receive state machine to its start state, so a partial frame does not carry
	 * over into the next message.
	 */
	class Timer7ToDoTask extends TimerTask {
		public void run() {
			timer7.cancel(); // Terminate the timer thread
			resetUartStateMachine();
		}
	}

	/**
	 * These are boxed Byte arrays, so an element can be null. Unboxing a null element throws
	 * NullPointerException.
	 */
	Byte[] serialMsg;
	Byte[] serialGetConfMsg;

	/**
	 * Timer slots 0 to 7 go with Timer0ToDoTask to Timer7ToDoTask. Each field holds only the most
	 * recently created Timer for its slot.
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
	 * Runs the task for slot number once, after mSeconds milliseconds, on a new timer thread. A
	 * number outside 0 to 7 schedules nothing. Timer.schedule throws IllegalArgumentException for
	 * a negative delay. Calling this again for the same slot before it fires replaces the field,
	 * so the earlier Timer can no longer be cancelled through it and both tasks will run.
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

}
