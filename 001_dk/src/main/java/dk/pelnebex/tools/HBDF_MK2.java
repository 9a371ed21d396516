package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.StyledDocument;

/**
 * Tool panel for the HBDF_MK2 sensor. Each device request is sent from a one-shot java.util.Timer
 * task, so sends happen on timer threads.
 */
public class HBDF_MK2 extends HBToolBase {

	String AbsolutePath;
	String ConfigurationFilePath;


	private JScrollPane scrollPane_1;
	private JTextArea textAreaLog;
	private JButton btnStartLog;
	private JButton btnResetLog;
	boolean LogMeasurement;
	private JTextField textFieldLogEvent;
	
	int LogCounter;
	
	String LogFilePath; 
	File LogFile;
	
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane;
	private JPanel jPanel;
	private JPanel commandPanel;
	private JTabbedPane jTabbedPane;
	private JPanel jPanel6;
	private JPanel jPanel9;
	private JPanel jPanel10;
	private JTextField jTextPaneDefrostStart;
	private JButton jButton3;
	private JTextField jTextPaneChangeFilterTimeConst;
	private JLabel DefrostStartSettings;
	private JLabel sensorDelayText;
	private JLabel lblEnableMaOnly;
	private JLabel FilterTimeConstant;
	private JCheckBox jDefrostStartCheckBox;
	boolean ShowConfigurationSelected;
	int countDownForSync;
	boolean FilterTimeConstSelected;
	boolean DefrostMaxTimeConstSelected;
	boolean SelectedCalFunction;
	boolean CalFunctionSelected;
	boolean ApplicationTypeSelected;
	int SelectedApplicationType;
	boolean SelectedStart_Stop_Mode;
	boolean SelectedOnlyRunningWithmA;
	int sensorMode;
	boolean StartStopModeSelected;
	boolean RunWithmAOnlyModeSelected;
	private JCheckBox jFilterTimeConstCheckBox;
	private JLabel jLabelPicture;
	private JLabel jLabelPicture1;
	private JLabel jLabelPicture2;
	private JLabel CalibrationFunc;
	private JComboBox<String> jComboBoxCalFunction;
	private JCheckBox jCalFunctionCheckBox;
	private Color DefaultColor;
	private JLabel SetConfiguration;
	private JLabel RestoreGetData;
	private JButton jSetRestoreData;
	private JLabel GetVersionNumber;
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
	boolean FadeoutSendButtonSettingDistFins;
	boolean FadeoutSendButtonSensorDelay;
	boolean FadeoutSendButtonDefrostMaxTimeDelay;
	boolean FadeoutSendButtonFilterConstant;
	FileInputStream fis;
	BufferedReader inputReader;
	BufferedWriter outputWriter;
	boolean FileSelected;
	int PayloadDataSize;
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
	int outputStreamFailCounter;
	int gOutputStreamFailNumber;
	int unknownFailCounter;
	int gUnknownSensorFailCounter_c;
	int gDefaultMissingResponse_c;
	int missingResponse;
	int Error;
	int SensorIDInitial_c;
	/**
	 * These ints are used as state values; RecieveMsgState holds the current one.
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
	/**
	 * sensorIDCount counts toward the sensor ID the receiver expects.
	 */
	int sensorIDCount; /* counter to specify the right sensor ID */
	int sensorID;
	int gSensorVersion;
	byte[] payloadData;
	int FLASH_PAGE_SIZE;
	int PublicZeroCalibration;
	int PublicSPANCalibration;
	int PublicMAXCalibration;
	int PublicCapacitanceValue;
	private JProgressBar jProgressBarProcent;
	int progressProcentCount;
	int progressProcentDirection;
	private JTextPane BootloadtextPane;
	private StyledDocument BootloadDoc;
	boolean DefrostStartSelected;
	boolean DefrostStopTempSelected;
	boolean DefrostDisableTempSelected;
	boolean MaxRiseCoefSelected;
	boolean SensorDelaySelected;
	int NotForThisSensorCounter;
	/**
	 * serialMsg and serialGetConfMsg hold boxed Byte values, so each element can be null until it
	 * is filled.
	 */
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
	boolean MakeItTo50Percent;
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
	private JCheckBox checkBoxMeasurementLength;
	private JTextField textFieldMeasurementLength;
	private JLabel TextMeasurementLength;
	private JLabel lblStartAndStop;
	boolean MeasurementLengthFunctionSelected;
	private JLabel DistanceBetweenFins;
	private JTextField DistBetweenFinsTextField;
	private JLabel ApplicationTypeText;
	private JCheckBox DistBetweenFinsCheckBox;
	boolean DistBetweenFinsSeleceted;
	private JLabel offsetCalibrateText;
	private JLabel OffsetCalibrateTemp;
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
	private JLabel DefrostTempStop;
	boolean Atmega328PDevice;
	/**
	 * These BigDecimal fields hold the rounded temperature values.
	 */
	BigDecimal roundTempMinValue;
	BigDecimal roundDisableTempValue;
	BigDecimal roundTempMaxValue;
	private UartCallbackInterface Callback;
	private JPanel jPanelHBMSSettings1;
	private JPanel jPanelCommunicationSettings;
	private JButton jOpenFileButton;
	private JButton jUpgradeSoftware; /* this is where the update is started from */
	/**
	 * This label shows the number of the package that was just sent.
	 */
	private JLabel PackageSend; /*
								 * it's the variable where the current package number sent out is shown.
								 */
	private JButton jSaveFileButton;
	private JButton jRestoreSettingButton;
	private JLabel SaveSettings;
	private JLabel RestoreSettings;
	private JLabel UpdateSucces;
	private JLabel BargrafIndication; // bold text under the progressbar when the update process is working selected.
	private JButton btnShowSensorSettings;
	private JLabel SettingFileNameText;
	private JLabel SettingFileName;
	boolean SettingFileLoaded;
	private JCheckBox SendAllDataCheckBox;
	private JLabel label;
	private JComboBox<String> comboBoxStartOrStop;
	private JCheckBox checkBoxStartOrStop;
	private JTextField textFieldDefrostFinishTemp;
	private JCheckBox checkBoxDefrostStop;	
	private JButton btnSetOffsetTemp;
	private JTextField textFieldActualTemp;
	
	//new Tab for administrator settings
    private JPanel jHBLCAdminSettings1;    
    private JLabel Start4mACal;
    private JButton btnStart4mACal;
    private JLabel Start20mACal;
    private JButton btnStart20mACal;
    private JLabel lblStopmACalibrate;
    private JButton btnStopmACal;
    private JLabel lblIncreaseMa;
    private JButton btnIncreaseMa;
    private JLabel lblDecreaseMa;
    private JButton btnDecreaseMa;
    
    private JTextField textFieldSensorDelay;
	private JCheckBox SensorDelayCheckBox;
	private JLabel label_6;
	private JLabel label_7;
	private JButton SetConfigOnAdvancedPageButton;
	private JButton btnShowCurrentConf2;
	private JLabel UpdateSucces2;
    private JComboBox<String> comboBoxRunOnlymA;
	private JCheckBox checkBoxRunOnlyWithmAout;
	private JButton DefrostNowbutton;
	private JComboBox<String> comboBoxApplicationType;
	private JCheckBox checkBoxApplicationType;
	private JLabel DefrostStopMaxTime;
	private JTextField textFieldDefrostMaxTime;
	private JCheckBox checkBoxDefrostMaxTime;
	private JLabel lableDisableTemp;
	private JTextField textFieldDisableTemp;
	private JCheckBox checkBoxDisableTemp;
	private JTextField textFieldMaxRiseCoefficient;
	private JCheckBox chckbxMaxRiseCoefficient;
	private JLabel lblMaxRiseText;
	private JFormattedTextField textFieldMaxRiseTime;
	private JLabel lblMaximumRiseTime;
	private JCheckBox chckbxMaxRiseTime;
	private JTextField textFieldLowSpanTemp;
	private JCheckBox chckbxLowSpanTemp;
	private JLabel lblLowSpanTemp;
	private JCheckBox chckbxLowSpanFactor;
	private JCheckBox chckbxHighSpanFactor;
	private JCheckBox chckbxHighSpanTemp;
	private JTextField textFieldLowSpanFactor;
	private JTextField textFieldHighSpanFactor;
	private JTextField textFieldHighSpanTemp;
	private JLabel lblSpanCompFactor;
	private JLabel lblSpanCompStop;
	private JLabel lblHighSpanTemp;
	private JLabel lblErrorMessage;
	private JLabel lblActualTemperatureIn;
	private JLabel lblc;
	private JTextField textFieldNoTempDefrost;
	private JTextField textFieldNoTempDefrostStart;
	private JCheckBox chcbxNoTempDefrost;
	private JLabel lblNoTempDefrost;
	private JLabel lblNoTempDefrostStart;
	private JCheckBox chcbxNoTempDefrostStart;
	private JCheckBox chckbxIcebankNew;
	@Override
	public void onActivate() {
		if (simulateRights == false) {
			// The callback is registered before communication is marked active, so frames that
			// arrive once the port is live go to this tool.
			serialPortHandler.setCallBack(Callback);
			markCommActive();
			// StartAllTimers is followed at once by StopAllTimers. Keep this order so the tool
			// starts from a stopped timer state.
			StartAllTimers();
			StopAllTimers();
			// With the timers stopped, the first configuration request is prepared directly rather
			// than from timer2.
			GetReadyToSendTheConfiguration();
			// Only users with neither administrator nor bootloader rights lose the tab. Having
			// either right keeps it.
			if (AdministratorRights == false && HBDF_MK2_bootlaoderRights==false) {
				// tab 2 is only shown to users with administrator or bootloader rights
				jTabbedPane.remove(2);
			}
		} else {// offline mode: no serial communication
			StartAllTimers();
			StopAllTimers();
			ShowAllParameters();
		}
	}

	/**
	 * Starts a timer defined number of ms after which the definedTimeTask will be
	 * performed.
	 * 
	 * @param mSeconds
	 * @param number which of the timers 0..11 to start
	 */
	private void TimerToDo(int mSeconds, int number) {
		// Each call builds a fresh Timer and overwrites the field, so a task only sees the Timer
		// from its own call. Numbers outside 0..11 schedule nothing.
		if (number == 0) {
			// A java.util.Timer owns one background thread. The matching task cancels this Timer
			// so that thread does not outlive the single run.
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
		} else if (number == 8) {
			timer8 = new Timer();
			timer8.schedule(new Timer8ToDoTask(), mSeconds);
		} else if (number == 9) {
			timer9 = new Timer();
			timer9.schedule(new Timer9ToDoTask(), mSeconds);
		} else if (number == 10) {
			timer10 = new Timer();
			timer10.schedule(new Timer10ToDoTask(), mSeconds);
		} else if (number == 11) {
			timer11 = new Timer();
			timer11.schedule(new Timer11ToDoTask(), mSeconds);
		}
	}

	/* User defined class TimerTask */
	class Timer0ToDoTask extends TimerTask {
		/**
		 * This runs on timer0's own thread, not the Swing event thread, like every task below.
		 */
		public void run() {
			// Cancelling from inside the task lets this run finish but stops the Timer thread
			// afterwards. Without it, each TimerToDo call would leave one more idle thread behind.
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

			// The post-decrement compares the old value, so a reset happens on the timeout where
			// missingResponse was 1 or less. For example, starting from 3, the ticks see 3, then
			// 2, then 1, and only that third tick reloads the counter and reports the hardware as
			// gone.
			if (missingResponse-- <= 1) {
				// The counter is reloaded before the callback so the next round of missed replies
				// starts from the full budget.
				missingResponse = gDefaultMissingResponse_c;
				// Reached only after the budget is used up, with false and 0 passed for the
				// hardware that stopped answering.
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

	class Timer7ToDoTask extends TimerTask {
		public void run() {
			// Unlike the other tasks, this one does not call cancel on its timer before acting.
			resetUartStateMachine();
		}
	}

	class Timer8ToDoTask extends TimerTask {
		public void run() {
			timer8.cancel(); // Terminate the timer thread
			SendStartBootload();
		}
	}

	class Timer9ToDoTask extends TimerTask {
		public void run() {
			timer9.cancel(); // Terminate the timer thread
			SendTheBootloadMessage();
		}
	}

	/**
	 * Only cancels its timer; it does no other work when it fires.
	 */
	class Timer11ToDoTask extends TimerTask {
		public void run() {
			timer11.cancel(); // Terminate the timer thread
		}
	}

}
