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

public class DISC_ProcapRF05_2Wire extends HBToolBase {

	/**
	 * Swing components are Serializable, so a fixed version id is declared.
	 */
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel = null;
	private JPanel commandPanel = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel6 = null;
	private JPanel jPanel1 = null;
	private JButton jButton3 = null;
	
	private JLabel InvertedOutput = null;
	private JLabel OutputRangeTextLabel = null;
	private JLabel sensorIDlabel = null;
	private JLabel selectTempCompensate = null;
	private JComboBox<String> selectTempCompComboBox = null;
	private JCheckBox selectTempCompCheckBox = null;
	boolean SettingFileLoaded;
	String settingFileLoadedName;
	private JLabel SoftwareVersion;
	
	boolean SettingRequiredLevelSelected;
	boolean OilCycleSelected;
	boolean PBandSelected;
	boolean ShowConfigurationSelected;
	
	int countDownForSync;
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
	boolean MechanicalTypeFunctionSelected;
	boolean MeasurementLengthFunctionSelected;
	boolean SensorIDSelected;
	boolean OutputDirectionModeSelected;
	boolean ControlOutputSelected;
	boolean OutputRangeSelected;
	boolean ControlOuputSettingSelected;
	boolean SelectedLevelDetection;
	boolean LevelDetectionSelected;
	
	boolean SelectedTempComOn_Off;		
	
	boolean offsetCalibrateFunctionSelected;
	
	boolean OilSeparatorAlarmDelaySelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	boolean TempCalSeleceted;
	boolean TempCompFunctionSelected;
	
	private JCheckBox SendZeroSpanValueCheckBox;
	private JLabel jLabelPicture;
	private JLabel CalibrationFunction;
	private JComboBox<String> jComboBoxCalibrationFunction; 
	private JCheckBox jCalibrationFunctionCheckBox;
	private JTextPane jTextPane;
	private JProgressBar jProgressBarProcent;
	private Color color;
	private Color DefaultColor;

	private JPanel jPanelText;
	private JLabel SetConfiguration;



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
	private JLabel ControlOutput = null;
	private JPanel jHBLCSettings = null;
	boolean FadeoutSendButtonCOMNegValue;
	boolean FadeoutSendButtonCOMPosValue;
	boolean FadeoutSendButtonMaxCalFunctionValue;
	boolean FadeoutSendButtonFilterConstant;
	boolean FadeoutSendButtonOffsetAdjInput;
	boolean FadeoutSendButtonControlOutput;
	boolean SendHBDXZeroAndSpanCalibrationValues;
	boolean SendMaxCalPercent;
	boolean SendZeroSpanCalSelected;
	private JLabel SetDefaultConfiguration;
	private JButton jButtonSetToDeafault;
	//File chooser
	JFileChooser fc;
	FileInputStream fis;
	BufferedReader inputReader;
	BufferedWriter outputWriter;
	boolean FileSelected;
	//Error handling
	int gOutputStreamFailNumber;
	//Selected Factory Setting Zoom Factor
	int SelectedZoomFactor;
	
	int unknownFailCounter;
	int gUnknownSensorFailCounter_c;
	
	int gDefaultMissingResponse_c;
	/**
	 * This is decremented by Timer4ToDoTask on each tick. Once it runs out, it is refilled from
	 * gDefaultMissingResponse_c.
	 */
	int missingResponse;
	
	int SensorIDInitial_c;
	
	//Uart receiver state machine
	int WAIT_STX;
	int GET_SENSOR_ID;
	int GET_PAYLOAD_LENGHT;
	int GET_DATA;
	int VALIDATE_CHECKSUM;
	/**
	 * Holds the current receiver state, which is one of the values in WAIT_STX through
	 * VALIDATE_CHECKSUM above.
	 */
	int RecieveMsgState;
	int payloadUartLenght;
	int dataCounter;
	int checkSum;
	int sensorIDCount;
	int sensorID;
	//Progress bar 
	int progressProcentCount;
	int progressProcentDirection;
	//HBDX Calibration
	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JTextField textFieldActualMeas;
	//Version number + year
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
	private JLabel textRefrigerant;
	private JLabel TextMeasurementLength;
	private JLabel sensorMechanicaltype;
	private JLabel MeasuringPiperSize;
	private JLabel OffsetLength;
	private JLabel OffsetLengthMinimum; 
	private JLabel workingtemplabel;
	private JLabel CalMaxLabel;
	
	int NotForThisSensorCounter;
	
	boolean AdministratorRights;
	
	private UartCallbackInterface Callback;
	private JPanel jHBLCCommunicationSetting = null;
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
	private JButton btnShowCurrentConf;
	private JLabel SettingFileNameText;
	private JLabel SettingFileName;
	private JComboBox<String> OutputRangeComboBox;
	private JCheckBox OutputRangeCheckBox;
	private JLabel label_8;
	private JLabel label_9;
	private JCheckBox SendAllDataCheckBox;
	private JLabel label_6;
	private JButton SendZeroAndSpanCalValues;
	private JLabel TextEnableZeroAnd;
	private JComboBox<String> comboBoxRefrigerant;
	private JCheckBox checkBoxRefrigerant;
	private JCheckBox checkBoxMeasurementLength;
	private JTextField textFieldMeasurementLength;
	private JLabel offsetCalibrateText;
	
	private JButton MaxCalPercentbutton;
	private JTextField MaxCalPercentTextField;
	
	private JComboBox<String> MechanicalTypecomboBox;
	private JCheckBox MechanicalTypeCheckBox;
	private JComboBox<String> StandpipeSizecomboBox;
	private JCheckBox standpipeSizeCheckBox;
	private JButton TempCalButton;
	private JButton OffsetCalbutton;
	private JTextField OffsetTextField;
	private JCheckBox OffsetcheckBox;
	private JComboBox<String> SensorIDcomboBox;
	private JCheckBox SensorIDcheckBox;
	private JTextField OffsetMinimumTextField;
	private JCheckBox OffsetMinimumcheckBox;
	private JComboBox<String> tempOffsetComboBox;
	private JCheckBox tempOffsetCheckBox;
	private JButton StartZeroCal;
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;
	private JTextField textFieldUpTemp;
	private JLabel lblIUpTemp;

	/**
	 * This method is called from other classes to activate the GUI
	 */
	@Override
	public void onActivate() {
		// Without simulation rights, this path talks to the serial port. The callback is
		// registered before communication is marked active, and only then is the configuration
		// send prepared. With simulation rights, no port is touched and the stored parameters are
		// shown instead.
		if(simulateRights != true)
		{
			// This must be set before any reply can arrive, so that received bytes reach this
			// tool's Callback rather than a previous one.
			serialPortHandler.setCallBack(Callback);
			markCommActive();
			StartAllTimers();
			StopAllTimers();
			GetReadyToSendTheConfiguration();
	
		}
		else
		{
			StartAllTimers();
			StopAllTimers();
			ShowAllParameters();
		}
	}
	
	/**
	 * Each one-shot task below cancels its own Timer before doing its work. A cancelled
	 * java.util.Timer lets the current task finish but ends the timer's background thread, so the
	 * thread created for this single schedule does not linger.
	 */
	class Timer0ToDoTask extends TimerTask{
		public void run(){
			// Cancelling here does not abort this run. It only stops the timer from accepting or
			// running further tasks.
			timer0.cancel();
			SendTheMessage();
		}
	}
	
	class Timer1ToDoTask extends TimerTask{
		public void run(){
			timer1.cancel();
			SendWindowsCloseEvent();
		}
	}
	
	class Timer2ToDoTask extends TimerTask{
		public void run(){
			timer2.cancel();
			GetReadyToSendTheConfiguration();
		}
	}
	
	class Timer3ToDoTask extends TimerTask{
		public void run(){
			timer3.cancel();
			SendGetConfiguration();
		}
	}

	/**
	 * Counts down the missing responses; when they run out, the sensor is treated as gone.
	 */
	class Timer4ToDoTask extends TimerTask{
		public void run(){
			timer4.cancel();
			// Post-decrement: the comparison uses the value before the decrement. With
			// missingResponse at 3, the ticks see 3 and then 2 and only decrement; the third tick
			// sees 1, which is not greater than 1, so the sensor is treated as gone. A count of 1,
			// 0 or below triggers the reset on the first tick.
			if(missingResponse-- > 1)
			{}
			else
			{
				// The count is refilled before the new-hardware handling runs, so the next sensor
				// starts with a full budget of missing responses.
				missingResponse = gDefaultMissingResponse_c;
				ThisIsNewHWWeAreTalkingTo(false,0);
			}
		}
	}
	
	class Timer5ToDoTask extends TimerTask{
		public void run(){
			timer5.cancel();
			SendSetConfiguration();
		}
	}
	
	class Timer6ToDoTask extends TimerTask{
		public void run(){
			timer6.cancel();
			SendResetToDefault();
		}
	}
	
	/**
	 * Used to reset the Uart state machine.
	 */
	class Timer7ToDoTask extends TimerTask{
		/**
		 * This task does not cancel timer7, unlike the other tasks.
		 */
		public void run(){
			resetUartStateMachine();
		}
	}
	
	/**
	 * Schedules the task of the given timer number to run after the given number of milliseconds.
	 * @param mSeconds
	 * @param number
	 */
	private void TimerToDo(int mSeconds, int number){
		// Number mapping: 0 sends the message, 1 sends the window close event, 2 prepares the
		// configuration send, 3 requests the configuration, 4 counts missing responses, 5 sends
		// the set-configuration command, 6 resets to default, and 7 resets the UART state machine.
		if(number==0){
			timer0 = new Timer();
			timer0.schedule(new Timer0ToDoTask(), mSeconds);
		}
		else if(number==1){
			timer1 = new Timer();
			timer1.schedule(new Timer1ToDoTask(), mSeconds);
		}
		else if(number==2){
			timer2 = new Timer();
			timer2.schedule(new Timer2ToDoTask(), mSeconds);
		}
		else if(number==3){
			timer3 = new Timer();
			timer3.schedule(new Timer3ToDoTask(), mSeconds);
		}
		else if(number==4){
			timer4 = new Timer();
			timer4.schedule(new Timer4ToDoTask(), mSeconds);
		}
		else if(number==5){
			timer5 = new Timer();
			timer5.schedule(new Timer5ToDoTask(), mSeconds);
		}
		else if(number==6){
			timer6 = new Timer();
			timer6.schedule(new Timer6ToDoTask(), mSeconds);
		}		
		else if(number==7){
			timer7 = new Timer();
			timer7.schedule(new Timer7ToDoTask(), mSeconds);
		}
	}
}
