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
import javax.swing.JTextField;
import javax.swing.JTextPane;

public class HBX_UNA_T extends HBToolBase {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel = null;
	private JPanel commandPanel = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel6 = null;
	private JPanel jPanel1 = null;
	private JButton jButton3 = null;
	private JTextField jTextPaneChangeFilterTimeConst = null;
	private JLabel FilterTimeConstant = null;
	boolean ShowConfigurationSelected;
	int countDownForSync;
	boolean FilterTimeConstSelected;
	private JCheckBox jFilterTimeConstCheckBox = null;
	private JLabel jLabelPicture = null;
	private JTextPane jTextPane = null;
	private Color color;
	private Color DefaultColor;
	private JPanel jPanelText = null;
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

	boolean FadeoutSendButtonFilterConstant;
	boolean FadeoutSendButtonMinimumValveOpen;
	boolean FadeoutSendButtonMaximumValveOpen;
	JFileChooser fc;
	FileInputStream fis;
	BufferedReader inputReader;
	BufferedWriter outputWriter;
	boolean FileSelected;

	int PayloadDataSize;
	int dataCount;
	boolean ReadFileFinish;
	int BytesSend;

	int outputStreamFailCounter;
	int gOutputStreamFailNumber;

	int unknownFailCounter;
	int gUnknownSensorFailCounter_c;

	int gDefaultMissingResponse_c;
	int missingResponse;
	int SensorIDInitial_c;

    /**
     * Receive state values for the UART parser, with RecieveMsgState holding the current one.
     * Nothing here assigns them, so they keep the int default of 0 unless other code sets them.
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

	byte[] payloadData;

	/**
	 * Nothing here assigns this, so it stays 0 unless other code sets it.
	 */
	int FLASH_PAGE_SIZE;

	int PublicZeroCalibration;
	int PublicSPANCalibration;
	int PublicMAXCalibration;
	int PublicCapacitanceValue;

	private JProgressBar jProgressBarProcent;
	int progressProcentCount;
	int progressProcentDirection;

	String ConfigurationFilePath;
	int NotForThisSensorCounter;
	Byte[] serialMsg;
	Byte[] serialGetConfMsg;

	int payloadlength;
	int Configpayloadlength;
	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JTextField textFieldActualXMeas, textFieldActualMeas;
	private JLabel lblX_2,lblX_1;
	boolean SendMaxCalPercent;
	private JButton SendZeroAndSpanCalValues;
	boolean SendHBDXZeroAndSpanCalibrationValues;
	private JCheckBox SendZeroSpanValueCheckBox;
	boolean SendZeroSpanCalSelected;
	boolean CalculaterSendZeroSpanSelected;
	private JLabel TextEnableZeroAnd;
	private JButton StartZeroCal;
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;
	private JComboBox<String> comboBoxRefrigerant;
	private JCheckBox checkBoxRefrigerant;
	boolean RefrigerantFunctionSelected;
	int SelectedRefrigerantType;
	private JPanel jHBLCAdminSettings;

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
	private JLabel sensorIDText;
	boolean Atmega328PDevice;

	BigDecimal roundTempMinValue;
	BigDecimal roundTempMaxValue;
	BigDecimal roundDefrostStopTempValue;
	boolean SensorIDSelected;
	private JTextField textFieldDrySensor;
	private JTextField textFieldXscale;
	private JButton MakeSPANCal;
	private JCheckBox checkBoxXscaleCal;

	private JLabel lblSelectSensorType;
	private JComboBox<String> comboBoxSelectSensorType;
	private JCheckBox checkBoxSensorType;

	private JComboBox<String> comboBoxApplicationOVCOrDX;
	private JLabel lblSelectApplicationType;
	private JCheckBox checkBoxApplicationType;
	int SelectedApplicationMode;
	int SelectedSensorType;
	boolean applicationTypeSelected;
	boolean SensorTypeSelected;
	boolean SendAutomaticZeroAndSpanCalibrationValues;

	private UartCallbackInterface Callback;
	private JPanel jPanelHBMSSettings1;
	private JPanel jPanelCommunicationSettings;
	private JButton jSaveFileButton;
	private JButton jRestoreSettingButton;
	private JLabel SaveSettings;
	private JLabel RestoreSettings;
	private JLabel UpdateSucces;
	private JButton btnShowSensorSettings;
	private JLabel SettingFileNameText;
	private JLabel SettingFileName;
	boolean SettingFileLoaded;
	private JCheckBox SendAllDataCheckBox;
	private JLabel label;
	private JLabel textRefrigerant;
	private JButton btnSetOffsetTemp;
	private JTextField textFieldActualTemp;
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
	private JComboBox<String> SensorIDcomboBox;
	private JCheckBox SensorIDcheckBox;

	@Override
	public void onActivate() {

		// Real serial work happens only when rights are not simulated; otherwise the parameters
		// are just shown and nothing is sent over the port.
		if (!simulateRights) {
			// The callback is registered before any message is prepared, so replies to the
			// configuration request reach this tool rather than an earlier one.
			serialPortHandler.setCallBack(Callback);
			markCommActive();
			// Every timer is started and then stopped right away, so each timer field holds a
			// Timer and no task from an earlier activation is still pending when the configuration
			// request begins.
			StartAllTimers(); // State machine timers
			StopAllTimers();

			GetReadyToSendTheConfiguration();
		}
		else {
			ShowAllParameters();
		}


	}

	/**
	 * Schedules a one-shot task after mSeconds on a new java.util.Timer stored in the numbered
	 * field, replacing any earlier Timer in that field without cancelling it. A number outside 0
	 * to 11 schedules nothing. Because each Timer owns its own thread, the tasks run off the Swing
	 * event thread.
	 */
	private void TimerToDo(int mSeconds, int number) {
		if(number == 0) {
			timer0 = new Timer();
			timer0.schedule(new Timer0ToDoTask(), mSeconds);
		}
		else if(number == 1) {
			timer1 = new Timer();
			timer1.schedule(new Timer1ToDoTask(), mSeconds);
		}
		else if(number == 2) {
			timer2 = new Timer();
			timer2.schedule(new Timer2ToDoTask(), mSeconds);
		}
		else if(number == 3) {
			timer3 = new Timer();
			timer3.schedule(new Timer3ToDoTask(), mSeconds);
		}
		else if(number == 4) {
			timer4 = new Timer();
			timer4.schedule(new Timer4ToDoTask(), mSeconds);
		}
		else if(number == 5) {
			timer5 = new Timer();
			timer5.schedule(new Timer5ToDoTask(), mSeconds);
		}
		else if(number == 6) {
			timer6 = new Timer();
			timer6.schedule(new Timer6ToDoTask(), mSeconds);
		}
		else if(number == 7) {
			timer7 = new Timer();
			timer7.schedule(new Timer7ToDoTask(), mSeconds);
		}
		else if(number == 8) {
			timer8 = new Timer();
			timer8.schedule(new Timer8ToDoTask(), mSeconds);
		}
		else if(number == 9) {
			timer9 = new Timer();
			timer9.schedule(new Timer9ToDoTask(), mSeconds);
		}
		else if(number == 10) {
			timer10 = new Timer();
			timer10.schedule(new Timer10ToDoTask(), mSeconds);
		}
		else if(number == 11) {
			timer11 = new Timer();
			timer11.schedule(new Timer11ToDoTask(), mSeconds);
		}
	}
	class Timer0ToDoTask extends TimerTask {

		@Override
		public void run() {
			// Cancelling inside run ends this one-shot Timer's thread once its task has fired; the
			// task itself still runs to completion.
			timer0.cancel(); //Terminate the timer thread
			SendTheMessage();
		}
	}

	class Timer1ToDoTask extends TimerTask {

		@Override
		public void run() {
			timer1.cancel(); //Terminate the timer thread
			SendWindowsCloseEvent();
		}
	}

	class Timer2ToDoTask extends TimerTask {

		@Override
		public void run() {
			timer2.cancel(); //Terminate the timer thread
			GetReadyToSendTheConfiguration();
		}
	}

	class Timer3ToDoTask extends TimerTask {

		@Override
		public void run() {
			timer3.cancel(); //Terminate the timer thread
			SendGetConfiguration();
		}
	}

	class Timer4ToDoTask extends TimerTask {

		@Override
		public void run() {
			timer4.cancel(); //Terminate the timer thread
			// The post-decrement compares the old value, so with missingResponse at 3 the check
			// fails twice (3, then 2) and passes on the third run (1). The counter is refilled
			// from gDefaultMissingResponse_c before the new-hardware call, so the next run starts
			// a full countdown.
			if(missingResponse-- <= 1) {
				missingResponse = gDefaultMissingResponse_c; // clear for re-use
				ThisIsNewHWWeAreTalkingTo(false, 0);
			}
		}
	}

	class Timer5ToDoTask extends TimerTask {

		@Override
		public void run() {
			timer5.cancel(); //Terminate the timer thread
			SendSetConfiguration();
		}
	}

	class Timer6ToDoTask extends TimerTask {

		@Override
		public void run() {
			timer6.cancel(); //Terminate the timer thread
			SendResetToDefault();
		}
	}

	/**
	 * Unlike the other tasks, this one never cancels timer7, so its Timer thread stays alive after
	 * the task runs until something else cancels it.
	 */
	class Timer7ToDoTask extends TimerTask {

		@Override
		public void run() {
			resetUartStateMachine();
		}
	}

	class Timer8ToDoTask extends TimerTask {

		@Override
		public void run() {
			timer8.cancel(); //Terminate the timer thread
			SendStartBootload();
		}
	}

	class Timer9ToDoTask extends TimerTask {

		@Override
		public void run() {
			timer9.cancel(); //Terminate the timer thread
			SendTheBootloadMessage();
		}
	}

	/**
	 * This task only ends its own timer thread and sends nothing.
	 */
	class Timer10ToDoTask extends TimerTask {

		@Override
		public void run() {
			timer10.cancel(); //Terminate the timer thread
		}
	}

	/**
	 * Like Timer10ToDoTask, this only cancels its own timer.
	 */
	class Timer11ToDoTask extends TimerTask {

		@Override
		public void run() {
			timer11.cancel(); //Terminate the timer thread
		}
	}

}
