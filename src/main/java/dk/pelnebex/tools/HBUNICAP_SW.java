/*
 * Runs a Swing window that configures a capacitive level sensor over a serial port and can reload
 * its firmware. A chain of one-shot java.util.Timer tasks polls the sensor.
 * GetReadyToSendTheConfiguration builds a get-configuration frame and writes one 0x02 byte, and
 * SendGetConfiguration writes the frame 30 ms later and arms the next poll. The Callback state
 * machine rebuilds reply frames from the serial bytes, checks them and passes them to
 * UpdateSettings, which updates the widgets or drives the bootload exchange. Buttons set flags or
 * tick boxes, stop the poll and schedule SendSetConfiguration, which packs every ticked setting
 * into one frame; SendTheMessage then writes that frame and resumes polling. Settings can also be
 * saved to and loaded from a text file with one field per line.
 */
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
import dk.pelnebex.tools.ui.Graphics;
import java.io.File;
import java.util.Locale;
import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;
import ValdeZa.ValdeZa_2;
import dk.pelnebex.tools.common.file.TextFileFilter;
import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.DefaultComboBoxModel;
import java.awt.EventQueue;
import java.io.OutputStream;
import javax.swing.JScrollPane;
import FileManagement.FileChooser;
import java.awt.GridBagLayout;
import java.io.FileNotFoundException;
import java.io.FileReader;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.border.Border;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.ToolTipManager;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

/**
 * serialPortHandler, simulateRights, administratorRights, WithoutAutomaticallyUpdate,
 * connectedSensorID, SelectedSensorIDValue, markCommActive and HandleOutputStreamError are not
 * declared here, so they come from HBToolBase. Nearly all other state sits in fields that the
 * Swing listeners, the timer threads and the serial callback all share. A flag set in a button
 * handler is therefore read later by the frame builder running on a timer thread.
 */
public class HBUNICAP_SW extends HBToolBase {

	String AbsolutePath;
	/**
	 * Both are set in the constructor: the working directory, and that directory joined to
	 * prod.txt. Whether that file exists decides the window width and whether the Bootload tab is
	 * enabled. Its LastKnownLoad: line holds the last loaded settings file, which LoadSettings
	 * writes and SaveSettings reads.
	 */
	String ConfigurationFilePath;
	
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
	
	/**
	 * Refresh request. While this is true, the first 0x22 reply that finds countDownForSync at
	 * zero copies the sensor's stored settings into the edit widgets and clears the flag. It is
	 * set by Show sensor settings and by autoUpdateRights(false). It is also set after each
	 * settings send and when the sensor stops answering, but those two paths skip it when
	 * WithoutAutomaticallyUpdate is set or a settings file is loaded.
	 */
	boolean ShowConfigurationSelected=false;
	
	/**
	 * Number of status replies still to skip before a pending refresh runs. The automatic paths
	 * set it to 2, so the refresh uses the second reply after the request. The Show button leaves
	 * it unchanged, and after any earlier countdown it is 0, so the very next reply refreshes.
	 */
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

	private Color color = new Color(255);
	private Color DefaultColor = new Color(255); 

	private JPanel jPanelText = null;
	private JLabel SetConfiguration = null;
	private JLabel RestoreGetData = null;

	private JButton jSetRestoreData = null;

	private JLabel GetVersionNumber = null;

	/**
	 * TimerToDo fills slots 0-11, making a new Timer on each call; each slot runs the matching
	 * TimerNToDoTask. Slot roles: 0 writes the settings frame, 1 closes the window, 2 starts the
	 * next poll, 3 writes the poll frame, 4 is the no-reply watchdog, 5 builds the settings frame,
	 * 6 resets to defaults, 7 is the receive timeout, 8 builds the bootload start frame, 9 writes
	 * it, 10 resends a bootload page, 11 only stops itself.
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
	
	/**
	 * Each Fadeout flag marks an entry that is keeping the Save to sensor button disabled.
	 * ValidateVariable enables the button again only when every flag in its list is false.
	 */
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
	 * Fires 40 ms after SendSetConfiguration has written its single lead byte, and writes the
	 * prepared settings frame. Cancelling its own Timer first lets this task finish and then ends
	 * that Timer's background thread, so each one-shot Timer uses one thread once.
	 */
	class Timer0ToDoTask extends TimerTask {
	    public void run() {
	    	timer0.cancel();
	    	SendTheMessage();
	    }
	}

	/**
	 * Fires 150 ms after closeFrame has seen valid frames from another sensor id for the second
	 * time, and closes the window through a WINDOW_CLOSING event.
	 */
	class Timer1ToDoTask extends TimerTask {
	    public void run() {
	    	timer1.cancel();
	    	SendWindowsCloseEvent();
	    }
	}
	
	/**
	 * Starts the next poll cycle by rebuilding the get-configuration frame. It is armed 500 ms
	 * after each poll, 1500 ms after a settings send, and again after a save reply or the end of a
	 * bootload.
	 */
	class Timer2ToDoTask extends TimerTask {
	    public void run() {
	    	timer2.cancel();
	    	GetReadyToSendTheConfiguration();
	    	
	    }
	}

	/**
	 * Writes the get-configuration frame that GetReadyToSendTheConfiguration built 30 ms earlier;
	 * SendGetConfiguration then arms the following poll itself.
	 */
	class Timer3ToDoTask extends TimerTask {
	    public void run() {
	    	timer3.cancel();
			SendGetConfiguration();
	    }
	}
	
	  
	  /**
	   * No-reply watchdog, armed 750 ms after each poll frame is written. Any 0x22 or 0x23 reply
	   * cancels it, and the send paths also cancel it before they take over the link.
	   */
	  class Timer4ToDoTask extends TimerTask {
	    /**
	     * The field is read when the task is built. TimerToDo assigns the new Timer to timer4
	     * before it constructs the task, so this holds the Timer that runs the task, not an older
	     * one.
	     */
	    private final Timer ownTimer = timer4;
	    public void run() {
	    	// With the default budget of 2, the first missed reply only lowers missingResponse to
	    	// 1. The second consecutive miss meets the <= 1 test, marks the hardware as unknown
	    	// and restores the budget to 2. A 0x22 reply in between also restores it.
	    	ownTimer.cancel();
			// after too many missed responses, fall back to unknown hardware
			if ( missingResponse-- <= 1)
			{
				missingResponse = gDefaultMissingResponse_c;
				ThisIsNewHWWeAreTalkingTo(false,0);
				
			}
	    }
	  }

	/**
	 * Builds the settings frame and writes its lead byte. Every button that writes to the sensor
	 * cancels timers 5 and 6 and arms this slot at 800 ms, so several clicks within that window
	 * collapse into one send.
	 */
	class Timer5ToDoTask extends TimerTask {
	    public void run() {
	    	timer5.cancel();
			SendSetConfiguration();	
	    }
	}
	
	/**
	 * Reset sensor path: 800 ms after the button press, fills the window with its start values and
	 * sends them through SendSetConfiguration.
	 */
	class Timer6ToDoTask extends TimerTask {
	    public void run() {
	    	timer6.cancel();
			SendResetToDefault();	
	    }
	}
	
	/**
	 * Receive timeout. It is re-armed for 50 ms on every received byte, so a frame that stalls for
	 * that long is thrown away. The task does not cancel its own Timer; resetUartStateMachine
	 * cancels timer7 as its first step.
	 */
	class Timer7ToDoTask extends TimerTask {
	    public void run() {
			resetUartStateMachine();
	    }
	}
	
	/**
	 * Builds the bootload start frame 800 ms after Start bootload is pressed.
	 */
	class Timer8ToDoTask extends TimerTask {
	    public void run() {
	    	timer8.cancel();
			SendStartBootload();
	    }
	}
	
	/**
	 * Writes the bootload start frame 40 ms after its single lead byte was sent.
	 */
	class Timer9ToDoTask extends TimerTask {
	    public void run() {
	    	timer9.cancel();
			SendTheBootloadMessage();
	    }
	}
	
	/**
	 * Does nothing except end its own Timer.
	 */
	class Timer11ToDoTask extends TimerTask {
	    public void run() {
	    	timer11.cancel();
	    }
	}

	// Variable og funktion til bootload filen
	JFileChooser fc = new JFileChooser();
	FileInputStream fis;
	/**
	 * Reader for the firmware text file. The Open button opens it, HandleBootloadSequence reads it
	 * page by page, and it is closed at the end record, on success or on failure. FileSelected
	 * records whether a file was opened.
	 */
	BufferedReader inputReader;
	BufferedWriter outputWriter;
	boolean FileSelected;
	
	
	int PayloadDataSize = 512;
	/**
	 * Holds the page being sent. Only the first FLASH_PAGE_SIZE (128) bytes are ever written to
	 * the port; the rest of the 512 entries is room for a data line that runs past the page end.
	 * dataCount is the fill position within the page. ReadFileFinish turns true at the end record,
	 * and every later page is sent as all 0xFF.
	 */
	byte[] BootloadData = new byte[PayloadDataSize];
	int dataCount;
	/**
	 * Running 16-bit sum over every page prepared so far, with each byte added as its complement
	 * against 0xFFFF. BootloadSuccess and BootloadFail clear it, and SendTheChecksum sends it when
	 * the sensor reports 0x40.
	 */
	int BootloadChecksum;
	boolean ReadFileFinish = true;
	
	/**
	 * Number of the next page. The sensor's 0x10 report echoes a number, and a new page is read
	 * only when the two match; otherwise the previous page goes out again.
	 */
	int sequenceNumber;
	int receivedSequenceNumber;
	
	int BytesSend;
	
	
	/**
	 * The fail counter counts consecutive mismatches and ends the transfer at 10. The retries
	 * counter is a running total for the status line. The keep-alive counter counts timer-10
	 * resends, at most 5 per transfer.
	 */
	int sequenceNumberFailCounter;
	int sequenceNumberKeepAliveCounter;
	int sequenceNumberRetriesFailCounter;
	
	/**
	 * Counts consecutive write failures across every send method. Any successful write resets it,
	 * and reaching gOutputStreamFailNumber (2) calls HandleOutputStreamError.
	 */
	int outputStreamFailCounter;
	int gOutputStreamFailNumber = 2;
	
	int unknownFailCounter;
	int gUnknownSensorFailCounter_c = 2;	
	
	int gDefaultMissingResponse_c = 2;
	
	/**
	 * Budget of watchdog expiries; it is lowered by Timer4ToDoTask and restored to 2 by each 0x22
	 * reply.
	 */
	int missingResponse = gDefaultMissingResponse_c;
	
	/**
	 * Start value of sensorIDCount. A value of 1 makes the first id byte of a frame the low byte
	 * and the second the high byte.
	 */
	int SensorIDInitial_c = 1;


	/**
	 * Receive states. WAIT_STX keeps its default of 0 and each later state is one more, giving 1
	 * to 4. The initialisers run in declaration order, so WAIT_STX must stay first. The switch in
	 * Callback uses the same numbers as literals, so both must change together.
	 */
	int WAIT_STX;
	int GET_SENSOR_ID = WAIT_STX + 1;
	int GET_PAYLOAD_LENGHT = GET_SENSOR_ID + 1;
	int GET_DATA = GET_PAYLOAD_LENGHT + 1;
	int VALIDATE_CHECKSUM = GET_DATA + 1;
	
	int RecieveMsgState = WAIT_STX;
	
	/**
	 * Progress of the frame being received: payload bytes still to read, write position in
	 * payloadData, running checksum, id bytes left to read and the id assembled so far.
	 */
	int payloadUartLenght;
	int dataCounter;
	int checkSum;
	int sensorIDCount = SensorIDInitial_c;
	int sensorID;
	
	/**
	 * Holds the payload of the frame being received, followed by the low byte of its checksum. It
	 * is zeroed after each frame has been checked and handled.
	 */
	byte[] payloadData = new byte[PayloadDataSize];

	// FLASH_PAGE_SIZE is size of the payload
	int FLASH_PAGE_SIZE = 128;

	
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
	
	/**
	 * Frame layout: 0x02 at index 0, id bytes 0xC0 and 0x80 at 1 and 2, payload length at 3,
	 * payload from 4, then the 16-bit checksum with the low byte first. A frame is therefore
	 * payload length + 6 bytes, and the send loops write exactly that many entries. The entries
	 * are boxed Bytes, and the builder sets each one in that range before it is sent.
	 */
	Byte[] serialMsg = new Byte[200];
	/**
	 * A separate buffer for the get-configuration request, so building a poll does not overwrite a
	 * settings frame still waiting in serialMsg for timer 0.
	 */
	Byte[] serialGetConfMsg = new Byte[100];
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

	/**
	 * The fields below are decoded from the 0x22 reply by UpdateSettings, in the order they occur
	 * in the frame.
	 */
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
	 * pF versions of the last reply's calibration and trigger values, computed when a refresh
	 * runs. setMode copies the trigger and hysteresis ones into the edit fields in absolute mode.
	 */
	private float maxCapacitanceInPf;
	private float zeroCapacitanceInPf;
	private float maxCapacitanceOilInPf;
	private float triggerCapInPf;
	private float hysteresisCapInPf;
	private float triggerCapHborInPf;
	private float hysteresisCapHborInPf;

	/**
	 * Receives the serial bytes once onActivate has registered it with serialPortHandler.
	 */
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
	 * Outside simulation it registers the byte callback, marks the link active and starts polling.
	 * StartAllTimers followed at once by StopAllTimers leaves timer fields 0-10 each holding a
	 * cancelled Timer, so the unconditional cancel() calls made later by buttons and replies never
	 * meet a null field. In simulation mode it only calls ShowAllParameters.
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
	    // Each call makes a fresh Timer with its own background thread, so the task runs on that
	    // thread and not on the Swing event thread. The slot's previous Timer is not cancelled
	    // here; callers cancel it first wherever an earlier task must not still fire. Numbers
	    // outside 0-11 schedule nothing.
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

	/**
	 * Dispatches one checked reply on its first payload byte. 0xAE is a bootloader report whose
	 * second byte is 0x30 start, 0x10 page acknowledgement, 0x40 ready, 0x20 failure or 0x50
	 * success. 0x22 is the sensor's full state and 0x23 answers a settings save. Any other type
	 * only clears unknownFailCounter. It reads payloadData as the receive state machine left it,
	 * which zeroes the buffer only after this method returns.
	 */
	private void UpdateSettings()
	{
		File fileToSaveLogData = null;
		
		int i = 0;
		unknownFailCounter = 0;
		
		// & 0xff turns the signed byte into 0-255, so the comparisons with 0xAE, 0x22 and 0x23 can
		// match.
		int msgType = (int)payloadData[i++] & 0xff;
		
		if(msgType == 0xAE)
		{
			// Get and show bootloader information
			int bootloadType = (int)payloadData[i++] & 0xff;
			
			// The sensor has entered its bootloader: log it and answer with the bootload start
			// bytes, or with a log line if no file is open.
			if(bootloadType == 0x30)
			{
				try 
				{
					BootloadDoc.insertString(BootloadDoc.getLength(), "Bootloading is started\n", null );
				} 
				catch (BadLocationException e1) { }
								
				SendBootloadStart();
			}
			else if(bootloadType == 0x10)
			{
				// we get a receive package
				// parse receive message
				String sequenceNumberString = null;

				// Two bytes, low byte first: 0x05 then 0x01 give 5 + 256 = 261.
				receivedSequenceNumber = (int)payloadData[i++] & 0xff;
				receivedSequenceNumber += (((int)payloadData[i++] & 0xff) << 8);
				
				// Check if correct sequence number is received
				if(receivedSequenceNumber == sequenceNumber)
				{
					// got correct number we send 128 bytes each time
					BytesSend += 128;
					
				}
				
				// The status line reads, for example, "Bootloading: 12 of 239   Bytes send: 1536
				// Retries: 0". The total shown depends only on Atmega328PDevice, which the
				// constructor sets to true.
				sequenceNumberString = "Bootloading: ";
				
				// Show number of packages send
				sequenceNumberString = sequenceNumberString + receivedSequenceNumber;
							
				// and total packages
				if(Atmega328PDevice)
				{
					sequenceNumberString = sequenceNumberString + " of 239";
				}
				else
				{
					sequenceNumberString = sequenceNumberString + " of 111";
				}
				
				// and Bytes send
				sequenceNumberString = sequenceNumberString + "   Bytes send: ";
				sequenceNumberString = sequenceNumberString + BytesSend;
				sequenceNumberString = sequenceNumberString + "   Retries: ";
				sequenceNumberString = sequenceNumberString + sequenceNumberRetriesFailCounter;
				
				PackageSend.setText(sequenceNumberString);
				
				// HandleBootloadSequence compares the same two numbers again to decide between
				// reading the next page and resending the last one.
				HandleBootloadSequence();
								
			}
			else if(bootloadType == 0x40)
			{
				// Lets goo, we are ready to start bootloading
				try 
				{
					if(Atmega328PDevice)
					{
						BootloadDoc.insertString(BootloadDoc.getLength(), "Start bootloading: 240 pages with 128 bytes - 30720 bytes total\n", null );
					}
					else
					{
						BootloadDoc.insertString(BootloadDoc.getLength(), "Start bootloading: 112 pages with 128 bytes - 14336 bytes total\n", null );
					}
				} 
				catch (BadLocationException e1) { }

				// Sends BootloadChecksum as it stands when this report arrives, that is, the sum
				// over the pages prepared up to then.
				SendTheChecksum();
			}
			else if(bootloadType == 0x20)
			{
				// Do some failure handling
				StartConfigurationTimer();
				
				// Failure: polling restarts in 500 ms and the page-resend timer stops before the
				// report is logged. The next byte is the sensor's failure code, printed as a plain
				// number.
				timer10.cancel();
				
				int fail = payloadData[i++] & 0xff;
				
				try 
				{
					BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure: " + fail + "\n", null );
					BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n", null );
					BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null );
				} 
				catch (BadLocationException e1) { }
				
				BootloadFail();
			}
			else if(bootloadType == 0x50)
			{
				// Success: polling restarts in 500 ms, the page-resend timer stops, and
				// BootloadSuccess closes the file and sends the finish byte.
				StartConfigurationTimer();
				timer10.cancel();
				try 
				{
					BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload success\n", null );
				} 
				catch (BadLocationException e1) { }
				
				BootloadSuccess();
			}
			
		}
		else if(msgType == 0x22)
		{
			// A status reply: stop the no-reply watchdog and restore the miss budget before
			// decoding.
			StopNoReplyTimer();
			missingResponse = gDefaultMissingResponse_c;
			
			Float ff = 0.0f;
			
			// values are sent little-endian, multi-byte values are 4 bytes unless noted
			NPNorPNPSelect = (int)payloadData[i++];
			// One-byte fields are cast without & 0xff, so bytes 0x80 and above read as negative
			// numbers.
			NCorNOSelect = (int)payloadData[i++];
			DisableHighLimit = (int)payloadData[i++];
			
			// In the four-byte fields the top byte is shifted as an int, so a top byte of 0x80 or
			// more turns the sum negative. FF FF FF FF therefore gives -1 even in the long fields,
			// which makes every such field a signed 32-bit value.
			triggerSetPoint = payloadData[i++] & 0xff;;
			triggerSetPoint += (payloadData[i++] & 0xff) << 8; 
			triggerSetPoint += (payloadData[i++] & 0xff) << 16; 
			triggerSetPoint+= (payloadData[i++] & 0xff) << 24; 
			
			triggerHysteresis = payloadData[i++] & 0xff; 
			triggerHysteresis += (payloadData[i++] & 0xff) << 8; 
			triggerHysteresis += (payloadData[i++] & 0xff) << 16; 
			triggerHysteresis += (payloadData[i++] & 0xff) << 24; 
			
			isHbor = (int)payloadData[i++];
			
			oilTriggerSetPoint = payloadData[i++] & 0xff;
			oilTriggerSetPoint += (payloadData[i++] & 0xff) << 8; 
			oilTriggerSetPoint += (payloadData[i++] & 0xff) << 16; 
			oilTriggerSetPoint += (payloadData[i++] & 0xff) << 24;
			
			oilTriggerHysteresis = payloadData[i++] & 0xff;
			oilTriggerHysteresis += (payloadData[i++] & 0xff) << 8; 
			oilTriggerHysteresis += (payloadData[i++] & 0xff) << 16; 
			oilTriggerHysteresis += (payloadData[i++] & 0xff) << 24;
			
			// filterTimeConstant is byte 21 and sensorType byte 22, counting the type byte as 0.
			// The whole 0x22 payload ends with CapacitanceMin at bytes 95-98, 99 bytes in all.
			filterTimeConstant = (int)payloadData[i++];
			sensorType = (int)payloadData[i++]; 
			
			capacitance = payloadData[i++] & 0xff; 
			capacitance += (payloadData[i++] & 0xff) << 8; 
			capacitance += (payloadData[i++] & 0xff) << 16; 
			capacitance += (payloadData[i++] & 0xff) << 24;
			
			capacitanceWithoutOffset = payloadData[i++] & 0xff;
			capacitanceWithoutOffset += (payloadData[i++] & 0xff) << 8; 
			capacitanceWithoutOffset += (payloadData[i++] & 0xff) << 16; 
			capacitanceWithoutOffset += (payloadData[i++] & 0xff) << 24;
			
			capacitanceOffset = payloadData[i++] & 0xff;
			capacitanceOffset += (payloadData[i++] & 0xff) << 8; 
			capacitanceOffset += (payloadData[i++] & 0xff) << 16; 
			capacitanceOffset += (payloadData[i++] & 0xff) << 24;
			
			addOrSubtractCapacitanceOffset = (int)payloadData[i++];
			
			zeroCapacitance = payloadData[i++] & 0xff;
			zeroCapacitance += (payloadData[i++] & 0xff) << 8; 
			zeroCapacitance += (payloadData[i++] & 0xff) << 16; 
			zeroCapacitance += (payloadData[i++] & 0xff) << 24;
			
			maxCapacitance = payloadData[i++] & 0xff;
			maxCapacitance += (payloadData[i++] & 0xff) << 8; 
			maxCapacitance += (payloadData[i++] & 0xff) << 16; 
			maxCapacitance += (payloadData[i++] & 0xff) << 24;
			
			oilMaxCapacitance = payloadData[i++] & 0xff;
			oilMaxCapacitance += (payloadData[i++] & 0xff) << 8; 
			oilMaxCapacitance += (payloadData[i++] & 0xff) << 16; 
			oilMaxCapacitance += (payloadData[i++] & 0xff) << 24;
			
			temperatureCelcius = (int)payloadData[i++] & 0xff;
			temperatureCelcius += (payloadData[i++] & 0xff) << 8; 
			temperatureCelcius += (payloadData[i++] & 0xff) << 16; 
			temperatureCelcius += (payloadData[i++] & 0xff) << 24;
			
			temperatureOffset = payloadData[i++] & 0xff;
			temperatureOffset += (payloadData[i++] & 0xff) << 8; 
			temperatureOffset += (payloadData[i++] & 0xff) << 16; 
			temperatureOffset += (payloadData[i++] & 0xff) << 24;

			addOrSubtractTemperatureOffset = (int)payloadData[i++];

			versionNumber = (int)payloadData[i++];
			TriggerPercent = (int)payloadData[i++];
			HysteresisPercent = (int)payloadData[i++];
			TriggerPercentHbor = (int)payloadData[i++];
			HysteresisPercentHbor = (int)payloadData[i++];

			debug = payloadData[i++] & 0xff;
			debug += (payloadData[i++] & 0xff) << 8; 
			debug += (payloadData[i++] & 0xff) << 16; 
			debug += (payloadData[i++] & 0xff) << 24;

			HallSensorActive = (int)payloadData[i++];
			relativeMode  = (int)payloadData[i++];
			
			// 2 bytes
			HeaterSetPoint = payloadData[i++] & 0xff;
			HeaterSetPoint += (payloadData[i++] & 0xff) << 8; 

			HighLimitSetPoint = payloadData[i++] & 0xff;
			HighLimitSetPoint += (payloadData[i++] & 0xff) << 8; 
			HighLimitSetPoint += (payloadData[i++] & 0xff) << 16; 
			HighLimitSetPoint += (payloadData[i++] & 0xff) << 24;

			HighLimitHysteresis = payloadData[i++] & 0xff;
			HighLimitHysteresis += (payloadData[i++] & 0xff) << 8; 
			HighLimitHysteresis += (payloadData[i++] & 0xff) << 16; 
			HighLimitHysteresis += (payloadData[i++] & 0xff) << 24;
			
			LedIndication = (int)payloadData[i++];;
			
			CompTempMin = payloadData[i++] & 0xff;
			CompTempMin += (payloadData[i++] & 0xff) << 8; 
			CompTempMin += (payloadData[i++] & 0xff) << 16; 
			CompTempMin += (payloadData[i++] & 0xff) << 24;
	
			CompTempMax = payloadData[i++] & 0xff;
			CompTempMax += (payloadData[i++] & 0xff) << 8; 
			CompTempMax += (payloadData[i++] & 0xff) << 16; 
			CompTempMax += (payloadData[i++] & 0xff) << 24;
			
			CompMin = payloadData[i++] & 0xff;
			CompMin += (payloadData[i++] & 0xff) << 8; 
			CompMin += (payloadData[i++] & 0xff) << 16; 
			CompMin += (payloadData[i++] & 0xff) << 24;
			
			CompMax = payloadData[i++] & 0xff;
			CompMax += (payloadData[i++] & 0xff) << 8; 
			CompMax += (payloadData[i++] & 0xff) << 16; 
			CompMax += (payloadData[i++] & 0xff) << 24;

			CapacitanceMin = payloadData[i++] & 0xff;
			CapacitanceMin += (payloadData[i++] & 0xff) << 8; 
			CapacitanceMin += (payloadData[i++] & 0xff) << 16; 
			CapacitanceMin += (payloadData[i++] & 0xff) << 24;
			
			// A valid 0x22 reply marks the sensor as recognised. sensorID is this frame's id,
			// which the callback lets through only when it is 32960.
			ThisIsNewHWWeAreTalkingTo(true, (int)sensorID);
			
			// Show all data on gui
	        
	        String s = "";
	        // Calculate capacitance to show actual value
			ff = (float)capacitance/pfConversionFactor; 
			s = String.format(Locale.US, "%.3f pF", ff);
	        
			
			// The measurement and temperature fields update on every status reply, whether or not
			// a refresh is pending.
			textFieldMeasurement.setText(s);
			
			
			
//----debug			
			 String binary = Integer.toBinaryString((int)debug);
			 String hexDebug = Integer.toHexString((int)debug);
			 
			
			 // Debug dump: the debug word in binary, and capacitanceWithoutOffset padded to 32
			 // binary digits by formatting with %32s and replacing the leading spaces with zeros.
			 String binary2 = String.format("%32s", Integer.toBinaryString(capacitanceWithoutOffset)).replaceAll(" ", "0");
			
			textArea.setText("DEBUG: " + binary + "\noilTriggerSetPoint: " + oilTriggerSetPoint + " - "+ oilTriggerHysteresis +"\ncapacitanceWithoutOffset: " + capacitanceWithoutOffset + "\nCAPWOO: " + binary2 + "\ncapacitanceOffset: " + capacitanceOffset + "\ncapacitance: " + capacitance);
			
			// Temperature arrives in whole degrees and is shown as is, so 23 gives "23 °C".
			s = String.format(Locale.US, "%d \u00b0C", temperatureCelcius);
			textFieldTemperatureMeasurement.setText(s);
			
			// Each status reply uses up one step of the countdown, and it stops at 0.
			if(countDownForSync > 0)
				countDownForSync--;
			
			// do we need to refresh the settings
			if(ShowConfigurationSelected && (countDownForSync == 0))
			{
				ShowConfigurationSelected = false;
				
				// Restores the button colour saved in initialize, undoing the green set when Show
				// sensor settings was pressed.
				btnShowSensorSettings.setBackground(DefaultColor);
				
				/*
				 * OUT
				 */
				
				if(NPNorPNPSelect == 1)
				{
					if(NCorNOSelect == 0)
					{
						s = "PNP/NO";
					}
					else
					{
						s = "PNP/NC";
					}					
				}
				else
				{
					if(NCorNOSelect == 0)
					{
						s = "NPN/NO";
					}
					else
					{
						s = "NPN/NC";
					}					
				}
				
				// The two flags choose one of the four output strings: NPNorPNPSelect 1 gives PNP
				// and any other value NPN; NCorNOSelect 0 gives NO and any other value NC. Setting
				// the list fires its listener, which ticks chckBxOutput, so the box is unticked
				// again straight after. Every list below follows the same pattern.
				comboBoxOutput.setSelectedItem(s);
				chckBxOutput.setSelected(false);
								
				// DisableHighLimit is used as an index into {ON, OFF}, so 0 shows ON.
				// setSelectedIndex throws for any index outside the list's items, which applies to
				// each index-based list here.
				comboBoxHighLimit.setSelectedIndex(DisableHighLimit);
				chckBxHighLimit.setSelected(false);

				// These pF values must be computed before the mode list is set, because the mode
				// list's listener copies the trigger ones into the fields.
				maxCapacitanceInPf = (float)maxCapacitance/pfConversionFactor;
				zeroCapacitanceInPf = (float)zeroCapacitance/pfConversionFactor;

				maxCapacitanceOilInPf = (float)oilMaxCapacitance/pfConversionFactor;
				
				triggerCapInPf = (float)triggerSetPoint/pfConversionFactor;
				hysteresisCapInPf = (float)triggerHysteresis/pfConversionFactor;

				triggerCapHborInPf = (float)oilTriggerSetPoint/pfConversionFactor;
				hysteresisCapHborInPf = (float)oilTriggerHysteresis/pfConversionFactor;
				
				// Setting the mode list runs its listener, which shows or hides the calibration
				// widgets and ticks the mode and trigger boxes. setMode(..., false) then refills
				// the trigger fields in absolute mode and unticks all five boxes again.
				comboBoxMode.setSelectedIndex(relativeMode);
				chckBxMode.setSelected(false);
				
				setMode(relativeMode, false);
				
				// Update meassurement fields with data---	
					s = String.format(Locale.US, "%.3f pF", zeroCapacitanceInPf);
					textFieldMinCalibration.setText(s);
					
					s = String.format(Locale.US, "%.3f pF", maxCapacitanceInPf);
					textFieldMaxCalibration.setText(s);

					s = String.format(Locale.US, "%.3f pF", maxCapacitanceOilInPf);
					textFieldMaxCalibrationHbor.setText(s);
				
				// Filter time is shown as the plain number of seconds.
				s = Integer.toString(filterTimeConstant);
				textFieldFilterTime.setText(s);
				chckBxFilterTime.setSelected(false);
				
				// The version byte is shown as a decimal number.
				s = Integer.toString(versionNumber);
				GetVersionNumber.setText("Sensor Firmware: " + s);
				
				// The sensor-type listener calls hborShowOrHide with relativeMode, which was
				// decoded from this same reply a few lines earlier.
				comboBoxSensorType.setSelectedIndex(sensorType);
				chckBxSensorType.setSelected(false);
								
				comboBoxHallSensor.setSelectedIndex(HallSensorActive);
				chckBxHallSensor.setSelected(false);
		       	
				// The heater set point is a plain two-byte integer, shown without scaling.
				s = String.format(Locale.US, "%d", HeaterSetPoint);
				textFieldHeaterSetPoint.setText(s);
				chckBxHeaterSetPoint.setSelected(false);
				
				float v = 0.0f;
				
				// High limit set point and hysteresis are counts converted to pF, the same scaling
				// SendSetConfiguration reverses for codes 0x38 and 0x39.
				v = (float)HighLimitSetPoint/pfConversionFactor;
				s = String.format(Locale.US, "%.3f", v);
				textFieldHighLimitSetPoint.setText(s);
				chckBxHighLimitSetPoint.setSelected(false);
				
				
				float ws = 0.0f; 
				
				ws = (float)HighLimitHysteresis/pfConversionFactor; 
				s = String.format(Locale.US, "%.3f", ws);
				textFieldHighLimitHysteresis.setText(s);
				chckBxHighLimitHysteresis.setSelected(false);
				
				// The temperature offset is shown unscaled, matching SendSetConfiguration, which
				// sends the typed number truncated and also unscaled.
				textFieldTemperatureOffset.setText(""+temperatureOffset);
				chckBxTemperatureOffset.setSelected(false);

				// The capacitive offset is counts converted to pF with three decimals.
				float fws = (float) capacitanceOffset/pfConversionFactor;
				s = String.format(Locale.US, "%.3f", fws);
				textFieldCapacitiveOffset.setText(s);
				chckBxCapacitiveOffset.setSelected(false);

				
				// LED index 0 is RED and 1 is GREEN.
				comboBoxLedIndication.setSelectedIndex(LedIndication);
				chckBxLedIndication.setSelected(false);
				
				// compensation temperatures are sent in hundredths
				float tms = CompTempMin/100.0f;
				// Compensation temperatures arrive in hundredths, so 2170 shows as "21.70".
				s = String.format(Locale.US, "%.2f", tms);
				textFieldCompensationTempMin.setText(s);
				chckBxCompensationTempMin.setSelected(false);
				
				tms = CompTempMax/100.0f;
				s = String.format(Locale.US, "%.2f", tms);
				textFieldCompensationTempMax.setText(s);
				chckBxCompensationTempMax.setSelected(false);
				
				// The compensation limits and the capacitance minimum are counts converted to pF.
				tms = (float)CompMin/pfConversionFactor;
				s = String.format(Locale.US, "%.3f", tms);
				textFieldCompMin.setText(s);
				chckBxCompMin.setSelected(false);
				
				tms = (float)CompMax/pfConversionFactor;
				s = String.format(Locale.US, "%.3f", tms);
				textFieldCompMax.setText(s);
				chckBxCompMax.setSelected(false);

				tms = (float)CapacitanceMin/pfConversionFactor;
				s = String.format(Locale.US, "%.3f", tms);
				textFieldCapacitanceMin.setText(s);
				chckBxCapacitanceMin.setSelected(false);
			}
		}
		else if(msgType == 0x23)
		{
			// Save reply: polling and the watchdog stop while the dialog is open. The modal dialog
			// blocks this thread until the user closes it, and only then does polling restart in
			// 500 ms.
			StopGetConfigurationsTimer();
			StopNoReplyTimer();

			// This is a reply of the save message
			int responseType = payloadData[i++] & 0xff;
			// check if write was succes
			if(responseType == 0x01)
			{
				// write was succesfull
				JOptionPane.showMessageDialog(null,
					    "The data is received successfully",
					    "Success",
					    JOptionPane.INFORMATION_MESSAGE,
					    Graphics.HBPSensorOK);
			}
			else
			{
				JOptionPane.showMessageDialog(null,
					    "WARNING - AN ERROR HAS OCCURED\nThe settings were NOT saved on the sensor please check cable connection and try again",
					    "alert",
					    JOptionPane.ERROR_MESSAGE,
					    Graphics.HBSensorTypeFail);
			}
			
			// Polling restarts whether the sensor reported success or not.
			StartConfigurationTimer();
		}
	}

	/**
	 * Only mode 0 (absolute) rewrites the four trigger and hysteresis fields, using the pF values
	 * from the last refresh with three decimals. In any mode the mode box and the four trigger and
	 * hysteresis boxes are set to trueOrFalse.
	 */
	private void setMode(int mode, boolean trueOrFalse) {
		String s = "";
		if (mode == 0) {
			s = String.format(Locale.US, "%.3f", triggerCapInPf);
			textFieldTrigger.setText(s);
			s = String.format(Locale.US, "%.3f", hysteresisCapInPf);
			textFieldHysteresis.setText(s);

			s = String.format(Locale.US, "%.3f", triggerCapHborInPf);
			textFieldTriggerHbor.setText(s);
			s = String.format(Locale.US, "%.3f", hysteresisCapHborInPf);
			textFieldHysteresisHbor.setText(s);
		}

		chckBxMode.setSelected(trueOrFalse);

		chckBxTrigger.setSelected(trueOrFalse);
		chckBxHysteresis.setSelected(trueOrFalse);
		chckBxTriggerHbor.setSelected(trueOrFalse);
		chckBxHysteresisHbor.setSelected(trueOrFalse);
	}

	/**
	 * Returns the receiver to waiting for 0x02 and stops the receive timeout. Every send method
	 * calls it after writing, so a half-received frame from before the send is dropped. checkSum
	 * is not cleared here; the 0x02 branch clears it when a new frame starts.
	 */
	private void resetUartStateMachine() {
		timer7.cancel();
		RecieveMsgState = WAIT_STX;
		payloadUartLenght = 0;
		dataCounter = 0;
		sensorIDCount = SensorIDInitial_c;
		sensorID = 0;
	}

	//Write menu
	void SaveSettings(){
		// The chooser is built while the system look and feel is active, so it takes that look.
		// The saved look and feel is put back before any other component is built.
		LookAndFeel savedLookAndFeel= UIManager.getLookAndFeel();
		try
		{
			// Set System L&F
			UIManager.setLookAndFeel(
					UIManager.getSystemLookAndFeelClassName());
		} 
		catch (ClassNotFoundException | InstantiationException | UnsupportedLookAndFeelException | IllegalAccessException e)
		{
			e.printStackTrace();
		}
		JFileChooser fc = new JFileChooser();
		// Add currentDirectory from config file to window.
		String openFilePath = ValdeZa_2.extractLineFromFile(ConfigurationFilePath,"LastKnownLoad: ");
		fc.setCurrentDirectory(new File(ValdeZa_2.getFolderPath(openFilePath)));
		try
		{
			UIManager.setLookAndFeel(savedLookAndFeel);
		} 
		catch (UnsupportedLookAndFeelException ee)
		{
			ee.printStackTrace();
		}
		// Only the text-file filter remains, so the chooser offers no "all files" choice.
		fc.setAcceptAllFileFilterUsed(false);
		// Remove the "all files" option
		fc.resetChoosableFileFilters();
		fc.setSelectedFile(new File(""));
		fc.addChoosableFileFilter(new TextFileFilter());
		int returnVal;

		returnVal = fc.showSaveDialog(getJPanel6());
		if (returnVal == JFileChooser.APPROVE_OPTION) {

			File fileToSave = fc.getSelectedFile();
			String filePath = fileToSave.getPath();
			String fileName = fc.getSelectedFile().getName();

			// Check if illegal character in filename 
			boolean NonCharactorOrDigitFound = false;
			// Characters are checked only when the name has no ".hbp" in it. Letters, digits,
			// space and _ ( ) + - & % pass, and anything else, including a dot, rejects the name.
			// "tank 1" is saved as "tank 1.hbp", "tank.txt" is refused, and "tank.hbp" is kept as
			// is.
			if (fileName.indexOf(".hbp") == -1)
				for (int i=0; i<fileName.length();i++){
					if ((		   !Character.isDigit(fileName.charAt(i)) 
							& 	   !Character.isLetter(fileName.charAt(i))
							&	   (fileName.charAt(i) != '_')
							&	   (fileName.charAt(i) != '(')
							&	   (fileName.charAt(i) != ')')
							&	   (fileName.charAt(i) != ' ')
							&	   (fileName.charAt(i) != '+')
							&	   (fileName.charAt(i) != '-')
							&	   (fileName.charAt(i) != '&')
							&	   (fileName.charAt(i) != '%') ) ){
						NonCharactorOrDigitFound = true;
					}
				}
			// inform user about illegal characters
			if (NonCharactorOrDigitFound)
				JOptionPane.showMessageDialog(null, "Filename must not " +
						"contain following characters: !'#\u00a4%&<>|=?~" , "alert", JOptionPane.ERROR_MESSAGE);
			else 
			{
				//add extension?
				if (fileName.indexOf(".hbp") == -1) 
					fileToSave = new File(filePath + ".hbp");  // add .hbp if no user extension
				// File layout: the header line, then 26 lines in a fixed order that LoadSettings
				// reads back in the same order, so a line added or moved here needs the same
				// change there. List values are written as their item text.
				try {
					outputWriter = new BufferedWriter(new FileWriter(fileToSave));
					outputWriter.write("UNICAP SW Setting file");
					outputWriter.newLine();
					outputWriter.write(textFieldFilterTime.getText());
					outputWriter.newLine();
					outputWriter.write(comboBoxSensorType.getSelectedItem().toString());
					outputWriter.newLine();
					outputWriter.write(comboBoxOutput.getSelectedItem().toString());
					outputWriter.newLine();
					outputWriter.write(comboBoxHighLimit.getSelectedItem().toString());
					outputWriter.newLine();
					outputWriter.write(textFieldTrigger.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldHysteresis.getText());
					outputWriter.newLine();
					outputWriter.write(comboBoxMode.getSelectedItem().toString());
					outputWriter.newLine();
					outputWriter.write(comboBoxLedIndication.getSelectedItem().toString());
					outputWriter.newLine();
					outputWriter.write(textFieldTriggerHbor.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldHysteresisHbor.getText());
					outputWriter.newLine();
					outputWriter.write(comboBoxHallSensor.getSelectedItem().toString());
					outputWriter.newLine();
					outputWriter.write(textFieldHeaterSetPoint.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldHighLimitSetPoint.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldHighLimitHysteresis.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldTemperatureOffset.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldCapacitiveOffset.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldMinCalibration.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldMaxCalibration.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldMaxCalibrationHbor.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldMeasurement.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldTemperatureMeasurement.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldCompensationTempMin.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldCompensationTempMax.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldCompMin.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldCompMax.getText());
					outputWriter.newLine();
					outputWriter.write(textFieldCapacitanceMin.getText());
					outputWriter.newLine();

				} catch (IOException e1) {
					e1.printStackTrace();
					JOptionPane.showMessageDialog(null, "The file can't be created, probably "
							+ "because the location need admin rights from UAC,"
							+ " try to save the file to your desktop and copy the file"
							+ " to desired destination afterwards!" , "alert", JOptionPane.ERROR_MESSAGE);
				} finally
				{
					try 
					{
						// The writer is flushed and closed whether writing succeeded or not; a
						// close failure is only printed.
						if (outputWriter != null) 
						{
							//Close files!

							outputWriter.flush();
							outputWriter.close();
						}
					} catch (IOException ex) 
					{
						ex.printStackTrace();
					}
				}
			}
		}
	}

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

	private JPanel getCommandPanel() {
		if (commandPanel == null) {
			commandPanel = new JPanel();
			commandPanel.setLayout(new BorderLayout());
			commandPanel.add(getJTabbedPane(), BorderLayout.CENTER);
		}
		return commandPanel;
	}
	private JProgressBar getJProgressBarProcent() {
		if (jProgressBarProcent == null) {
			jProgressBarProcent = new JProgressBar(0, 0, 100);
			jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
			jProgressBarProcent.setBounds(new Rectangle(20, 403, 528, 58));
			/*
			 * Statusbar indication in %: 4mA=0% and 20mA=100%
			 */ 
			jProgressBarProcent.setStringPainted(true);
			progressProcentCount = 50;
			jProgressBarProcent.setValue(progressProcentCount);
			jProgressBarProcent.setForeground(Graphics.GREEN);
			jProgressBarProcent.setToolTipText("<html> Visualization of the level signal </html>");
		}
		return jProgressBarProcent;
	}

	private JLabel getLabel_8() {
		if (label_8 == null) {
			label_8 = new JLabel();
			label_8.setText("0 % / 4mA");
			label_8.setBounds(new Rectangle(20, 233, 164, 15));
			label_8.setBounds(20, 388, 66, 15);
		}
		return label_8;
	}

	private JLabel getLabel_9() {
		if (label_9 == null) {
			label_9 = new JLabel();
			label_9.setText("100 % / 20mA");
			label_9.setBounds(new Rectangle(20, 233, 164, 15));
			label_9.setBounds(473, 388, 75, 15);
		}
		return label_9;
	}

	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			jTabbedPane.addTab("Edit Configuration", null, getJPanel6(),null);
			jTabbedPane.addTab("Bootload", null, getJPanel9(),null);

			// Tab 1 (Bootload) stays disabled unless administratorRights is already true when the
			// tabs are first built. initialize sets it before setContentPane, and that order must
			// be kept.
			if (!administratorRights)jTabbedPane.setEnabledAt(1, false);


		}
		return jTabbedPane;
	}


	/**
	 * Builds a calibration panel with its own copy of the logo link, the percent bar and the zero,
	 * span and known-level controls on a null layout. Where setBounds is called twice, the second
	 * call decides the position.
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jLabelPicture= new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));

			jLabelPicture.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent evt) {

					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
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

			jPanel1 = new JPanel();
			jPanel1.setLayout(null);
			jPanel1.add(jLabelPicture, null);
			jPanel1.add(getJProgressBarProcent(), null);


			final JLabel TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Zero calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			TextZeroCalibration.setBounds(20, 105, 141, 15);
			jPanel1.add(TextZeroCalibration);

			final JLabel label_1 = new JLabel();
			label_1.setText("pF");
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(254, 140, 44, 54);
			jPanel1.add(label_1);

			final JLabel label_2 = new JLabel();
			label_2.setText("pF");
			label_2.setFont(new Font("Dialog", Font.BOLD, 30));
			label_2.setBounds(new Rectangle(20, 163, 141, 15));
			label_2.setBounds(254, 289, 44, 38);
			jPanel1.add(label_2);

			final JLabel label_3 = new JLabel();
			label_3.setText("pF");
			label_3.setFont(new Font("Dialog", Font.BOLD, 30));
			label_3.setBounds(new Rectangle(20, 163, 141, 15));
			label_3.setBounds(539,148, 44, 38);
			jPanel1.add(label_3);

			final JLabel label_4 = new JLabel();
			label_4.setText("Actual measurement in pF:");
			label_4.setBounds(new Rectangle(20, 233, 164, 15));
			label_4.setBounds(20, 235, 164, 15);
			jPanel1.add(label_4);

			final JLabel label_5 = new JLabel();
			label_5.setText("SPAN calibration in pF:");
			label_5.setBounds(new Rectangle(20, 233, 164, 15));
			label_5.setBounds(305, 105, 132, 15);
			jPanel1.add(label_5);

			jPanel1.add(getLabel_8());
			jPanel1.add(getLabel_9());
			jPanel1.add(getMaxCalPercentbutton());
			jPanel1.add(getMaxCalPercentTextField());
			jPanel1.add(getTextFieldZeroCal());
			jPanel1.add(getTextFieldSPANCal());
			jPanel1.add(getTextFieldActualMeas());


			CalMaxLabel = new JLabel();
			CalMaxLabel.setFont(new Font("Dialog", Font.BOLD, 30));
			CalMaxLabel.setText("%");
			CalMaxLabel.setBounds(new Rectangle(20, 233, 164, 15));
			CalMaxLabel.setBounds(514, 477, 34, 36);
			jPanel1.add(CalMaxLabel);

			jPanel1.add(getSendZeroAndSpanCalValues());

			jPanel1.add(getSendZeroSpanValueCheckBox());
			jPanel1.add(getTextEnableZeroAnd());
			jPanel1.add(getStartZeroCal());


			lblLevel = new JLabel();
			lblLevel.setText("Level");
			lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
			lblLevel.setBounds(267, 388, 45, 15);
			jPanel1.add(lblLevel);
		}
		return jPanel1;
	}

	/**
	 * Sets StartHBDXCalibration and schedules the settings build 800 ms later, like the other
	 * write buttons. The cancel() calls rely on timers 5 and 6 already existing, which onActivate
	 * provides.
	 */
	private JButton getStartZeroCal() {
		if (StartZeroCal == null) {
			StartZeroCal = new JButton("Zero calibration");
			StartZeroCal.setToolTipText("<html> Use this button to make the zero calibration. <br> Please se the manual for instruction </html>");
			StartZeroCal.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if (serialPortHandler!= null) {
						StartHBDXCalibration = true;

						StopGetConfigurationsTimer();
						StopNoReplyTimer();

						// Stop the other timers before starting the calibration timer
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);
					} else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port" , "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
			StartZeroCal.setBounds(new Rectangle(20, 473, 177, 58));

		}
		return StartZeroCal;
	}

	private JLabel getTextEnableZeroAnd() {
		if (TextEnableZeroAnd == null) {
			TextEnableZeroAnd = new JLabel();
			TextEnableZeroAnd.setText("Enable Zero and Span configuration:");
			TextEnableZeroAnd.setBounds(new Rectangle(20, 233, 164, 15));
			TextEnableZeroAnd.setBounds(205, 574, 212, 15);
		}
		return TextEnableZeroAnd;
	}
    
	/**
	 * Ticking the box makes the zero and span fields editable and enables the send button;
	 * unticking reverses both.
	 */
	private JCheckBox getSendZeroSpanValueCheckBox() {
		if (SendZeroSpanValueCheckBox == null) {
			SendZeroSpanValueCheckBox = new JCheckBox();
			SendZeroSpanValueCheckBox.setBounds(new Rectangle(205, 555, 20, 20));
			SendZeroSpanValueCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
					
					if (SendZeroSpanCalSelected){
						textFieldZeroCal.setEditable(true);
					    textFieldSPANCal.setEditable(true);
					    	
					    SendZeroAndSpanCalValues.setEnabled(true);
					}
					else{
						textFieldZeroCal.setEditable(false);
					    textFieldSPANCal.setEditable(false);
					    
					    SendZeroAndSpanCalValues.setEnabled(false);
					}
				}
			});					
		}	    	
		return SendZeroSpanValueCheckBox;
	}
		

	private JButton getSendZeroAndSpanCalValues() {
		if (SendZeroAndSpanCalValues == null) {
			SendZeroAndSpanCalValues = new JButton("Send Zero/Span values"); 
			SendZeroAndSpanCalValues.setBounds(new Rectangle(20, 570, 177, 58));
			SendZeroAndSpanCalValues.setBounds(20, 552, 177, 58);
			SendZeroAndSpanCalValues.setEnabled(false);
			SendZeroAndSpanCalValues.setToolTipText(
					"<html> Enable the button and it's possible to change <br> both the Zero and Span value. <br> <br> Press the button to send the data to the sensor</html>");

			SendZeroAndSpanCalValues.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					if (serialPortHandler!=null){
						
						SendHBDXZeroAndSpanCalibrationValues = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800,5);		

						
					}
					else{
						
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert",
								JOptionPane.ERROR_MESSAGE);						
					}
				
				}
			});

		}
		return SendZeroAndSpanCalValues;
	}

	private JTextField getMaxCalPercentTextField() {
		if (MaxCalPercentTextField == null) {
			MaxCalPercentTextField = new JTextField();
			MaxCalPercentTextField.setText("100");
			MaxCalPercentTextField.setFont(new Font("Dialog", Font.PLAIN, 30));
			MaxCalPercentTextField.setBounds(new Rectangle(20, 109, 60, 25));
			MaxCalPercentTextField.setBackground(Color.WHITE);
			MaxCalPercentTextField.setBounds(432, 473, 75, 58);

			// Every insert, removal or attribute change in the percent field runs ValidateVariable
			// again.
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

	
	private JButton getMaxCalPercentbutton() {
		if (MaxCalPercentbutton == null) {
			MaxCalPercentbutton = new JButton("Calibrate known level"); 
			MaxCalPercentbutton.setBounds(new Rectangle(20, 570, 177, 58));
			MaxCalPercentbutton.setBounds(243, 473, 177, 58);
			MaxCalPercentbutton.setToolTipText(
					"<html> Use the button and the field to make a calibration <br> to a known level between 1 and 100%. <br>  <br> Please see the manual for instruction</html>");

			MaxCalPercentbutton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) { 

					if (serialPortHandler!=null){
						
						SendMaxCalPercent = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800,5);						
					}
					else{				
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert",
								JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}

		return MaxCalPercentbutton;
	}

	
	private JTextField getTextFieldActualMeas() {
		if (textFieldActualMeas == null) {
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldActualMeas.setText("--");
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualMeas.setBounds(20, 251, 232, 93);
			textFieldActualMeas.setForeground(Color.RED);
			textFieldActualMeas.setEditable(false);
			textFieldActualMeas.setBackground(Color.white);
			textFieldActualMeas.setToolTipText(
					"<html> Here you can see the actual measurement value </html>");
		}
		return textFieldActualMeas;
	}
	
	private JTextField getTextFieldZeroCal() {
		if (textFieldZeroCal == null) {
			textFieldZeroCal = new JTextField();
			textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldZeroCal.setText("--");
			textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldZeroCal.setBounds(20, 121, 232, 93);
			textFieldZeroCal.setEditable(false);
			textFieldZeroCal.setBackground(Color.white);
			textFieldZeroCal.setToolTipText(
					"<html> Here you change the Zero calibration, either <br> you can type in the value or use the Zero calibration button <br> in the bottom of the page  </html>");
		}
		return textFieldZeroCal;
	}
		
	private JTextField getTextFieldSPANCal() {
		if (textFieldSPANCal == null) {
			textFieldSPANCal = new JTextField();
			textFieldSPANCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldSPANCal.setText("--");
			textFieldSPANCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldSPANCal.setBounds(305, 121, 232, 93);
			textFieldSPANCal.setEditable(false);
			textFieldSPANCal.setBackground(Color.white);
			textFieldSPANCal.setToolTipText(
					"<html> Here you can see and change the SPAN which is a  <br> part of the calibration. <br>  <br> If you like to change the SPAN you can either type in the value   <br> or fill up the standpipe to known level and use the Know level button. <br> The calibration to known level is done at the  <br> bottom of the page. </html>");

			
		}
		return textFieldSPANCal;
	}

	/**
	 * This method initializes HB-UNICAP Panel
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel6() 
	{
		// Builds the Edit Configuration tab on a null layout, so every widget carries absolute
		// bounds; where setBounds is called twice, the second call wins. The widgets are created
		// in the order their listeners need: lists that touch boxes or labels in their listeners
		// are only used after those are built.
		if (jPanel6 == null) 
		{
	
			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(new Rectangle(257, 14, 200, 25));
			UpdateSucces.setText("Read configuration is successful");
			UpdateSucces.setForeground(Color.GREEN.darker());

			GetVersionNumber = new JLabel();
			GetVersionNumber.setBounds(new Rectangle(257, 72, 165, 15));
			GetVersionNumber.setText("Sensor SW version: -.-.-");
	 
			RestoreGetData = new JLabel();
			RestoreGetData.setBounds(new Rectangle(588, 495, 165, 15));
			RestoreGetData.setText("Reset data to default:");
			
			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(new Rectangle(588, 432, 142, 15));
			SetConfiguration.setText("Set the configuration:");
			
			// Clicking the logo opens a fixed web address in the default browser; an address or
			// browser error is only printed.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.addMouseListener(new MouseAdapter() 
			{
				public void mousePressed(MouseEvent evt) 
				{

					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try 
					{
						uri = new URI("http://www.vendor.example/en/");
					
						try 
						{
							desktop.browse(uri);
						} 
						catch (IOException e) 
						{
							e.printStackTrace();
						}
					} 
					catch (URISyntaxException e) 
					{
						e.printStackTrace();
					}
				
				  }
			});
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			  
			FilterTimeConstant = new JLabel();
			FilterTimeConstant.setBounds(new Rectangle(25, 131, 142, 15));
			FilterTimeConstant.setText("Filter Time In Sec.");
			jPanel6 = new JPanel();
			jPanel6.setLayout(null);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(getTextFieldFilterTime(), null);
			jPanel6.add(FilterTimeConstant, null);
			jPanel6.add(getChckBxFilterTime(), null);
			jPanel6.add(jLabelPicture, null);
			jPanel6.add(getJTextPane(), null);
			jPanel6.add(getJProgressBar(), null);
			jPanel6.add(getJPanelText(), null);
			jPanel6.add(SetConfiguration, null);
			jPanel6.add(getJSetRestoreData(), null);
			jPanel6.add(RestoreGetData, null);
			jPanel6.add(GetVersionNumber, null);
			jPanel6.add(UpdateSucces, null);
			jPanel6.add(getBtnShowSensorSettings());
			jPanel6.add(getSettingFileNameText());
			jPanel6.add(getSettingFileName());
			jPanel6.add(getJPanelCommunicationSettings());
			
			lblTrigger = new JLabel();
			lblTrigger.setText("Trigger %");
			lblTrigger.setBounds(new Rectangle(25, 130, 142, 15));
			lblTrigger.setBounds(187, 131, 142, 15);
			jPanel6.add(lblTrigger);
			
			textFieldTrigger = new JTextField();
			// On each key release the trigger text goes to checkTextbox with the range 0-100 and
			// one decimal in relative mode, or 0-4000 and three decimals in absolute mode,
			// together with chckBxTrigger.
			textFieldTrigger.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					int min = 0;
					int max = 100;
					int decimalPoints = 1;
					
					if (comboBoxMode.getSelectedIndex() == 0) // absolute
					{
						max = 4000;
						decimalPoints = 3;
					}
					ValdeZa_2.checkTextbox(textFieldTrigger, min, max, decimalPoints, chckBxTrigger);
				}
			});
			textFieldTrigger.setToolTipText("<html> The filter time averages the  <br> output over a period and reduce  <br> fluctuations in the controller.  <br> It should typically be in the range  <br> of 10 to 20 sec </html>");
			textFieldTrigger.setText("50");
			textFieldTrigger.setBounds(new Rectangle(25, 151, 120, 25));
			textFieldTrigger.setBounds(187, 152, 120, 25);
			jPanel6.add(textFieldTrigger);
			
			chckBxTrigger = new JCheckBox();
			chckBxTrigger.setBounds(new Rectangle(151, 151, 20, 20));
			chckBxTrigger.setBounds(313, 152, 20, 20);
			jPanel6.add(chckBxTrigger);
			
			lblHysteresis = new JLabel();
			lblHysteresis.setText("Hysteresis %");
			lblHysteresis.setBounds(new Rectangle(25, 130, 142, 15));
			lblHysteresis.setBounds(187, 179, 142, 15);
			jPanel6.add(lblHysteresis);
			
			textFieldHysteresis = new JTextField();
			// The hysteresis upper bound is the current trigger value, so a trigger of 50 allows a
			// hysteresis of 0 to 50.
			textFieldHysteresis.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					float min = 0;
					float max = ValdeZa_2.extractValue(textFieldTrigger);
					int decimalPoints = 1;
					
					if (comboBoxMode.getSelectedIndex() == 0) // absolute
						decimalPoints = 3;
					ValdeZa_2.checkTextbox(textFieldHysteresis, min, max, decimalPoints, chckBxHysteresis);
				}
			});
			textFieldHysteresis.setToolTipText("<html> The filter time averages the  <br> output over a period and reduce  <br> fluctuations in the controller.  <br> It should typically be in the range  <br> of 10 to 20 sec </html>");
			textFieldHysteresis.setText("10");
			textFieldHysteresis.setBounds(new Rectangle(25, 151, 120, 25));
			textFieldHysteresis.setBounds(187, 200, 120, 25);
			jPanel6.add(textFieldHysteresis);
			
			chckBxHysteresis = new JCheckBox();
			chckBxHysteresis.setBounds(new Rectangle(151, 151, 20, 20));
			chckBxHysteresis.setBounds(313, 200, 20, 20);
			jPanel6.add(chckBxHysteresis);
			jPanel6.add(getLblOutput());
			jPanel6.add(getChckBxOutput());
			
			comboBoxOutput = new JComboBox<String>();
			// Any change of the selection, including one made by code, ticks chckBxOutput so the
			// output is included in the next send.
			comboBoxOutput.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent arg0) {
					chckBxOutput.setSelected(true);
				}
			});
			comboBoxOutput.setModel(new DefaultComboBoxModel<String>(new String[] {"PNP/NO", "PNP/NC", "NPN/NO", "NPN/NC"}));
			comboBoxOutput.setBounds(25, 245, 120, 20);
			jPanel6.add(comboBoxOutput);
			
			// The three calibration fields and their labels stay hidden until the mode list
			// selects Relative.
			textFieldMinCalibration = new JTextField();
			textFieldMinCalibration.setVisible(false);
			textFieldMinCalibration.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent arg0) {
					ValdeZa_2.checkTextbox(textFieldMinCalibration, 0.0F, 3000.0F, 2, null);
				}
			});
			textFieldMinCalibration.setEditable(false);
			textFieldMinCalibration.setForeground(Color.BLACK);  
			textFieldMinCalibration.setBackground(Color.WHITE); 
			textFieldMinCalibration.setBounds(25, 430, 142, 48);
			jPanel6.add(textFieldMinCalibration);
			textFieldMinCalibration.setColumns(10);
			
			textFieldMaxCalibration = new JTextField();
			textFieldMaxCalibration.setVisible(false);
			textFieldMaxCalibration.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					ValdeZa_2.checkTextbox(textFieldMaxCalibration, 0.0F, 3000.0F, 2, null);
				}
			});
			textFieldMaxCalibration.setForeground(Color.BLACK);	  
			textFieldMaxCalibration.setBackground(Color.WHITE);
			textFieldMaxCalibration.setEditable(false);
			textFieldMaxCalibration.setColumns(10);
			textFieldMaxCalibration.setBounds(187, 428, 142, 48);
			jPanel6.add(textFieldMaxCalibration);
			
			lblMaxCalibration = new JLabel("Max Calibration:");
			lblMaxCalibration.setVisible(false);
			lblMaxCalibration.setBounds(187, 409, 142, 14);
			jPanel6.add(lblMaxCalibration);
			
			lblMinCalibration = new JLabel("Min Calibration:");
			lblMinCalibration.setVisible(false);
			lblMinCalibration.setBounds(25, 408, 142, 14);
			jPanel6.add(lblMinCalibration);
			
			lblMaxCalibrationHbor = new JLabel("Max Calibration HBOR:");
			lblMaxCalibrationHbor.setVisible(false);
			lblMaxCalibrationHbor.setBounds(345, 409, 142, 14);
			jPanel6.add(lblMaxCalibrationHbor);
			
			textFieldMaxCalibrationHbor = new JTextField();
			textFieldMaxCalibrationHbor.setVisible(false);
			textFieldMaxCalibrationHbor.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					ValdeZa_2.checkTextbox(textFieldMaxCalibrationHbor, 0.0F, 3000.0F, 2, null);
				}
			});
			textFieldMaxCalibrationHbor.setForeground(Color.BLACK);	
			textFieldMaxCalibrationHbor.setBackground(Color.WHITE);
			textFieldMaxCalibrationHbor.setEditable(false);
			textFieldMaxCalibrationHbor.setColumns(10);
			textFieldMaxCalibrationHbor.setBounds(345, 428, 142, 48);
			jPanel6.add(textFieldMaxCalibrationHbor);
			
			JLabel lblSensorType = new JLabel();
			lblSensorType.setText("Sensor Type:");
			lblSensorType.setBounds(new Rectangle(25, 130, 142, 15));
			lblSensorType.setBounds(25, 179, 142, 15);
			jPanel6.add(lblSensorType);
			
			comboBoxSensorType = new JComboBox<String>();
			// HBOR types are the last two items (indexes 6 and 7). The listener passes
			// relativeMode from the last reply, not the mode list's current choice, so the HBOR
			// calibration widgets follow the sensor's stored mode.
			comboBoxSensorType.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					chckBxSensorType.setSelected(true);
					boolean trueOrFalse = false;
					if (comboBoxSensorType.getSelectedItem().toString().contains("HBOR")) 
						trueOrFalse = true;
					
					hborShowOrHide(trueOrFalse, relativeMode);
				}
			});
			comboBoxSensorType.setModel(new DefaultComboBoxModel<String>(new String[] {"HBSR \u00BE\"", "HBSR \u00BD\"", "HBSO1", "HBSO2", "HBSC2 \u00BE\"", "HBSC2 \u00BD\"", "HBOR \u00BE\"", "HBOR \u00BD\""}));
			comboBoxSensorType.setBounds(25, 202, 120, 20);
			jPanel6.add(comboBoxSensorType);
			
			chckBxSensorType = new JCheckBox();
			chckBxSensorType.setBounds(new Rectangle(151, 151, 20, 20));
			chckBxSensorType.setBounds(151, 200, 20, 20);
			jPanel6.add(chckBxSensorType);
			jPanel6.add(getLblTriggerHbor());
			jPanel6.add(getTextFieldTriggerHbor());
			jPanel6.add(getChckBxTriggerHbor());
			jPanel6.add(getLblHysteresisHbor());
			jPanel6.add(getTextFieldHysteresisHbor());
			jPanel6.add(getChckBxHysteresisHbor());
			jPanel6.add(getLblCurrentMeasurement());
			jPanel6.add(getTextFieldMeasurement());
			jPanel6.add(getLblHighLimit());
			jPanel6.add(getChckBxHighLimit());
			
			btnSetMin = new JButton("Set No Level");
			btnSetMin.setVisible(false);
			// Set No Level marks the current measurement to be sent as calibration code 0x30 in
			// the next frame, then schedules the build; SendSetConfiguration clears the flag once
			// it has used it.
			btnSetMin.addActionListener(new ActionListener() 
			{
	       		public void actionPerformed(ActionEvent arg0) 
				{
	       			btnSetMinPressed = true;
					StopGetConfigurationsTimer();
		       		StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
		       		TimerToDo(800,5);
					}
			});
			btnSetMin.setBounds(25, 483, 142, 23);
			jPanel6.add(btnSetMin);
			
			btnSetMax = new JButton("Set Level");
			btnSetMax.setVisible(false);
			// Set Level does the same with code 0x31.
			btnSetMax.addActionListener(new ActionListener() 
			{
       			public void actionPerformed(ActionEvent e) 
				{
					btnSetMaxPressed = true;
					StopGetConfigurationsTimer();
		       		StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
		       		TimerToDo(800,5);
				}
			});
			btnSetMax.setBounds(187, 482, 142, 23);
			jPanel6.add(btnSetMax);
			
			btnSetMaxHbor = new JButton("Set Level Oil");
			btnSetMaxHbor.setVisible(false);
			// Set Level Oil does the same with code 0x32.
			btnSetMaxHbor.addActionListener(new ActionListener() 
			{
       			public void actionPerformed(ActionEvent e) 
					{
				btnSetMaxOilPressed = true;
				StopGetConfigurationsTimer();
	       		StopNoReplyTimer();
				timer5.cancel();
				timer6.cancel();
	       		TimerToDo(800,5);
					}
			});
			btnSetMaxHbor.setBounds(345, 482, 142, 23);
			jPanel6.add(btnSetMaxHbor);
			
			// Read-only debug dump that every 0x22 reply rewrites.
			textArea = new JTextArea();
			textArea.setEditable(false);
			textArea.setEnabled(false);
			textArea.setBounds(832, 14, 437, 104);
			jPanel6.add(textArea);
			

			// Index 0 is ON and 1 is OFF, and the index is what is sent as code 2.
			comboBoxHighLimit = new JComboBox<String>();
			comboBoxHighLimit.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					chckBxHighLimit.setSelected(true);					
				}
			});
			comboBoxHighLimit.setModel(new DefaultComboBoxModel<String>(new String[] {"ON", "OFF"}));
			comboBoxHighLimit.setBounds(25, 293, 120, 20);
			jPanel6.add(comboBoxHighLimit);
			
			chckbxEditCalibration = new JCheckBox("Edit Calibration");
			chckbxEditCalibration.setVisible(false);
			// Makes the three calibration fields editable. While it is ticked,
			// SendSetConfiguration sends all three typed calibration values, then unticks the box.
			chckbxEditCalibration.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					boolean trueOrFalse = false;
					
					if (chckbxEditCalibration.isSelected()) trueOrFalse = true;
							
					textFieldMinCalibration.setEditable(trueOrFalse);
					textFieldMaxCalibration.setEditable(trueOrFalse);
					textFieldMaxCalibrationHbor.setEditable(trueOrFalse);
				}
			});
			chckbxEditCalibration.setBounds(25, 516, 142, 23);
			jPanel6.add(chckbxEditCalibration);
			
			JLabel lblMode = new JLabel();
			lblMode.setText("Calibration Mode:");
			lblMode.setBounds(new Rectangle(25, 130, 142, 15));
			lblMode.setBounds(832, 380, 142, 15);
			jPanel6.add(lblMode);
			
			comboBoxMode = new JComboBox<String>();
			// Index 1 (Relative) shows the calibration widgets and switches the labels to "in %";
			// index 0 shows "in pF". setMode(index, true) ticks the mode and trigger boxes, and in
			// absolute mode it also overwrites the trigger fields with the pF values from the last
			// refresh.
			comboBoxMode.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					chckBxMode.setSelected(true);
					String unitToWrite = "in pF";
					boolean trueOrFalse = false;
					
					if (comboBoxMode.getSelectedIndex() == 1) // relative
					{
						unitToWrite = "in %";
						trueOrFalse = true;
					}
					
					setMode(comboBoxMode.getSelectedIndex(), true);
					textFieldMinCalibration.setVisible(trueOrFalse);
					textFieldMaxCalibration.setVisible(trueOrFalse);
					lblMinCalibration.setVisible(trueOrFalse);
					lblMaxCalibration.setVisible(trueOrFalse);
					btnSetMin.setVisible(trueOrFalse);
					btnSetMax.setVisible(trueOrFalse);
					chckbxEditCalibration.setVisible(trueOrFalse);
					
					// The oil calibration widgets appear only for an HBOR sensor type in Relative
					// mode.
					trueOrFalse = false;
					if (comboBoxSensorType.getSelectedItem().toString().contains("HBOR") && 
						comboBoxMode.getSelectedIndex() == 1) trueOrFalse = true;
					
					textFieldMaxCalibrationHbor.setVisible(trueOrFalse);
					lblMaxCalibrationHbor.setVisible(trueOrFalse);
					btnSetMaxHbor.setVisible(trueOrFalse);
					
					lblTrigger.setText("Trigger " + unitToWrite);
					lblHysteresis.setText("Hysteresis " + unitToWrite);
					lblTriggerHbor.setText("Trigger HBOR " + unitToWrite);
					lblHysteresisHbor.setText("Hysteresis HBOR " + unitToWrite);
				}
			});
			comboBoxMode.setModel(new DefaultComboBoxModel<String>(new String[] {"Absolute", "Relative"}));
			comboBoxMode.setBounds(1019, 380, 127, 20);
			jPanel6.add(comboBoxMode);
			
			chckBxMode = new JCheckBox();
			chckBxMode.setBounds(new Rectangle(151, 151, 20, 20));
			chckBxMode.setBounds(1152, 380, 20, 20);
			jPanel6.add(chckBxMode);
			jPanel6.add(getComboBoxHallSensor());
			jPanel6.add(getBtnSetOffsetTemp());
			jPanel6.add(getOffsetCalbutton());
			jPanel6.add(getChckBxHallSensor());
			jPanel6.add(getLblHallSensor());
			jPanel6.add(getLblHeaterSetPoint());
			jPanel6.add(getTextFieldHeaterSetPoint());
			jPanel6.add(getchckBxHeaterSetPoint());
			jPanel6.add(getLblHighLimitSetPoint());
			jPanel6.add(getTextFieldHighLimitSetPoint());
			jPanel6.add(getchckBxHighLimitSetPoint());
			jPanel6.add(getLblHighLimitHysteresis());
			jPanel6.add(getTextFieldHighLimitHysteresis());
			jPanel6.add(getchckBxHighLimitHysteresis());
			
			JLabel lblTemperatureMeasurement = new JLabel("Temperature:");
			lblTemperatureMeasurement.setBounds(187, 329, 142, 14);
			jPanel6.add(lblTemperatureMeasurement);
			
			textFieldTemperatureMeasurement = new JTextField();
			textFieldTemperatureMeasurement.setForeground(Color.RED);
			textFieldTemperatureMeasurement.setFont(new Font("Tahoma", Font.PLAIN, 16));
			textFieldTemperatureMeasurement.setEditable(false);
			textFieldTemperatureMeasurement.setColumns(10);
			textFieldTemperatureMeasurement.setBackground(Color.WHITE);
			textFieldTemperatureMeasurement.setBounds(187, 349, 142, 48);
			jPanel6.add(textFieldTemperatureMeasurement);
			

			
			JLabel lblTemperatureOffset = new JLabel("Temperature Offset:");
			lblTemperatureOffset.setBounds(832, 208, 120, 20);
			jPanel6.add(lblTemperatureOffset);
			
			textFieldTemperatureOffset = new JTextField();
			// The range passed is 0-500 with three decimals; SendSetConfiguration later sends the
			// value truncated to a whole number.
			textFieldTemperatureOffset.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					ValdeZa_2.checkTextbox(textFieldTemperatureOffset, 0.0F, 500.0F, 3, chckBxTemperatureOffset);
				}
			});
			textFieldTemperatureOffset.setColumns(10);
			textFieldTemperatureOffset.setBounds(1019, 208, 127, 20);
			jPanel6.add(textFieldTemperatureOffset);
			
			chckBxTemperatureOffset = new JCheckBox("");
			chckBxTemperatureOffset.setBounds(1152, 208, 20, 20);
			jPanel6.add(chckBxTemperatureOffset);
			
			JLabel lblCapacitiveOffset = new JLabel("Capacitive Offset:");
			lblCapacitiveOffset.setBounds(832, 228, 120, 20);
			jPanel6.add(lblCapacitiveOffset);
			
			textFieldCapacitiveOffset = new JTextField();
			// The range passed is 0-200 pF with three decimals.
			textFieldCapacitiveOffset.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					ValdeZa_2.checkTextbox(textFieldCapacitiveOffset, 0.0F, 200.0F, 3, chckBxCapacitiveOffset);
				}
			});
			textFieldCapacitiveOffset.setColumns(10);
			textFieldCapacitiveOffset.setBounds(1019, 228, 127, 20);
			jPanel6.add(textFieldCapacitiveOffset);
			
			chckBxCapacitiveOffset = new JCheckBox("");
			chckBxCapacitiveOffset.setBounds(1152, 228, 20, 20);
			jPanel6.add(chckBxCapacitiveOffset);
			
			JLabel lblLedIndication = new JLabel();
			lblLedIndication.setText("LED Indication");
			lblLedIndication.setBounds(new Rectangle(25, 130, 142, 15));
			lblLedIndication.setBounds(187, 227, 142, 15);
			jPanel6.add(lblLedIndication);
			
			comboBoxLedIndication = new JComboBox<String>();
			comboBoxLedIndication.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					chckBxLedIndication.setSelected(true);
				}
			});
			comboBoxLedIndication.setModel(new DefaultComboBoxModel<String>(new String[] {"RED", "GREEN"}));
			comboBoxLedIndication.setBounds(187, 245, 120, 20);
			jPanel6.add(comboBoxLedIndication);
			
			chckBxLedIndication = new JCheckBox();
			chckBxLedIndication.setBounds(new Rectangle(151, 151, 20, 20));
			chckBxLedIndication.setBounds(313, 245, 20, 20);
			jPanel6.add(chckBxLedIndication);
			jPanel6.add(getJSaveFileButton());
			jPanel6.add(getJRestoreSettingButton());
			
			lblCompensationTempMin = new JLabel("Comp Temp. Min:");
			lblCompensationTempMin.setBounds(832, 263, 120, 20);
			jPanel6.add(lblCompensationTempMin);
			
			textFieldCompensationTempMin = new JTextField();
			// The range passed is -50 to 100 with two decimals, matching the hundredths sent as
			// code 0x43.
			textFieldCompensationTempMin.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					ValdeZa_2.checkTextbox(textFieldCompensationTempMin, -50.0F, 100.0F, 2, chckBxCompensationTempMin);
				}
			});
			textFieldCompensationTempMin.setColumns(10);
			textFieldCompensationTempMin.setBounds(1019, 263, 127, 20);
			jPanel6.add(textFieldCompensationTempMin);
			
			chckBxCompensationTempMin = new JCheckBox("");
			chckBxCompensationTempMin.setBounds(1152, 263, 20, 20);
			jPanel6.add(chckBxCompensationTempMin);
			
			lblCompensationTempMax = new JLabel("Comp Temp. Max:");
			lblCompensationTempMax.setBounds(832, 283, 120, 20);
			jPanel6.add(lblCompensationTempMax);
			
			textFieldCompensationTempMax = new JTextField();
			textFieldCompensationTempMax.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					ValdeZa_2.checkTextbox(textFieldCompensationTempMax, -50.0F, 100.0F, 2, chckBxCompensationTempMax);
				}
			});
			textFieldCompensationTempMax.setColumns(10);
			textFieldCompensationTempMax.setBounds(1019, 283, 127, 20);
			jPanel6.add(textFieldCompensationTempMax);
			
			chckBxCompensationTempMax = new JCheckBox("");
			chckBxCompensationTempMax.setBounds(1152, 283, 20, 20);
			jPanel6.add(chckBxCompensationTempMax);
			
			lblCompMin = new JLabel("Comp Min:");
			lblCompMin.setBounds(832, 303, 120, 20);
			jPanel6.add(lblCompMin);
			
			textFieldCompMin = new JTextField();
			textFieldCompMin.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					ValdeZa_2.checkTextbox(textFieldCompMin, -50.0F, 100.0F, 3, chckBxCompMin);
				}
			});
			textFieldCompMin.setColumns(10);
			textFieldCompMin.setBounds(1019, 303, 127, 20);
			jPanel6.add(textFieldCompMin);
			
			chckBxCompMin = new JCheckBox("");
			chckBxCompMin.setBounds(1152, 303, 20, 20);
			jPanel6.add(chckBxCompMin);
			
			lblCompMax = new JLabel("Comp Max:");
			lblCompMax.setBounds(832, 323, 120, 20);
			jPanel6.add(lblCompMax);
			
			textFieldCompMax = new JTextField();
			textFieldCompMax.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					ValdeZa_2.checkTextbox(textFieldCompMax, -50.0F, 100.0F, 3, chckBxCompMax);
				}
			});
			textFieldCompMax.setColumns(10);
			textFieldCompMax.setBounds(1019, 323, 127, 20);
			jPanel6.add(textFieldCompMax);
			
			chckBxCompMax = new JCheckBox("");
			chckBxCompMax.setBounds(1152, 323, 20, 20);
			jPanel6.add(chckBxCompMax);
			
			JLabel lblCapacitanceMin = new JLabel("Capacitance Min:");
			lblCapacitanceMin.setBounds(832, 360, 120, 20);
			jPanel6.add(lblCapacitanceMin);
			
			textFieldCapacitanceMin = new JTextField();
			textFieldCapacitanceMin.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					// The range passed is -10 to 100 pF with three decimals.
					ValdeZa_2.checkTextbox(textFieldCapacitanceMin, -10.0F, 100.0F, 3, chckBxCapacitanceMin);
				}
			});
			textFieldCapacitanceMin.setColumns(10);
			textFieldCapacitanceMin.setBounds(1019, 360, 127, 20);
			jPanel6.add(textFieldCapacitanceMin);
			
			chckBxCapacitanceMin = new JCheckBox("");
			chckBxCapacitanceMin.setBounds(1152, 360, 20, 20);
			jPanel6.add(chckBxCapacitanceMin);
			

		}
		return jPanel6;
	}
	
	/**
	 * The six trigger and hysteresis widgets follow trueOrFalse. The three oil calibration widgets
	 * are also hidden when mode is 0, so (true, 0) shows the HBOR trigger fields but hides Set
	 * Level Oil.
	 */
	void hborShowOrHide(boolean trueOrFalse, int mode) {
        lblTriggerHbor.setVisible(trueOrFalse);
        textFieldTriggerHbor.setVisible(trueOrFalse);
        chckBxTriggerHbor.setVisible(trueOrFalse);
        lblHysteresisHbor.setVisible(trueOrFalse);
        textFieldHysteresisHbor.setVisible(trueOrFalse);
        chckBxHysteresisHbor.setVisible(trueOrFalse);
        if (mode == 0) trueOrFalse = false;
        btnSetMaxHbor.setVisible(trueOrFalse);
        textFieldMaxCalibrationHbor.setVisible(trueOrFalse);
        lblMaxCalibrationHbor.setVisible(trueOrFalse);
	}
	
	/**
	 * Marks the one-byte command 0x33 for the next frame and schedules the build.
	 */
	private JButton getOffsetCalbutton() {
		if(OffsetCalbutton == null) {
			OffsetCalbutton = new JButton();
			OffsetCalbutton.setBounds(832, 453, 155, 23);
			OffsetCalbutton.setText("Set offset cal.");
			OffsetCalbutton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {  

					offsetCalibrateFunctionSelected = true;
					
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800,5);
				}
			});
		}
		return OffsetCalbutton;
	}


	// ################
	// #TabbedPane 9: #
	// ##################################################
	
	private JPanel getJPanel9() {
		// Builds the Bootload tab: the file and start buttons, the page status line and a
		// read-only log. The log's document is fetched into BootloadDoc when a firmware file is
		// accepted.
		if (jPanel9 == null) {
			
			PackageSend= new JLabel();  
			PackageSend.setBounds(new Rectangle(16, 148, 357, 16));  
			PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");

			
			
			jLabelPicture1 = new JLabel(Graphics.PelneBexImage);
			jLabelPicture1.setBounds(new Rectangle(544, 14, 242, 58));
			jLabelPicture1.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mousePressed(java.awt.event.MouseEvent evt) {									
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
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

		
			jPanel9 = new JPanel();
			jPanel9.setLayout(null);
			jPanel9.add(jLabelPicture1, null);
			jPanel9.add(getJOpenFileButton(), null);
			jPanel9.add(getJUpgradeSoftware(), null);
			
			jPanel9.add(PackageSend, null);
			
			JScrollPane ScrollPaneVar = new JScrollPane();
			ScrollPaneVar.setBounds(16, 176, 414, 364);
			jPanel9.add(ScrollPaneVar);
			
			BootloadtextPane = new JTextPane();
			ScrollPaneVar.setViewportView(BootloadtextPane);
			BootloadtextPane.setEditable(false);
		}
		return jPanel9;
	}	
	
	/**
	 * Builds a frame whose one-byte payload is 0x60, arms timer 9 to write it and writes a single
	 * 0x02 byte now. With the checksum the frame is 02 C0 80 01 60 5B FE, 7 bytes.
	 */
	private void SendStartBootload() {
		
		int count, i;
		int checksum;
		
		boolean optionFail = false;
		
		serialMsg[0] = 0x02;  // STX
		serialMsg[1] = (byte) 0xC0;
		serialMsg[2] = (byte) 0x80;
		i = 3;
		checksum = 0;
		
		payloadlength = 0;
		if (!optionFail) {
			// i starts at 3, so the pre-increment puts the first payload byte at index 4, after
			// the length slot.
			serialMsg[++i] = (byte) 0x60;
			payloadlength++;
			
			if (!optionFail) {
				serialMsg[3] = (byte) payloadlength;
				
				// calculate checksum
				for (count = 0; count <= (payloadlength+2); count++) {
					if (serialMsg[(count+1)] < 0) {
						int temp = 256 + serialMsg[count+1];
						checksum += temp ^ 0xFFFF;
					}
					else {
						checksum += (serialMsg[(count+1)] ^ 0xFFFF);
					}
					checksum &= 0xFFFF;
				}

				serialMsg[++i] = (byte) checksum;  // checksum
				serialMsg[++i] = (byte) (checksum >> 8);  // checksum
				
				// now send it to the COM port			
				if (serialPortHandler != null) {						
					// Timer 9 is armed before the lead byte is written and writes the full frame
					// 40 ms later.
					TimerToDo(40, 9);
					
					Byte dummyByte;
					dummyByte = 0x02;
						
					OutputStream outStream = serialPortHandler.getSerialOutputStream();		
					try {   
						int dummyloop;    
						for (dummyloop=0; dummyloop < 1; dummyloop++)
							{
							outStream.write(dummyByte);
							}
						outputStreamFailCounter = 0;
						}
					catch (IOException e1)	{
						outputStreamFailCounter++;
						if (outputStreamFailCounter >= gOutputStreamFailNumber) {
							HandleOutputStreamError();
						}
						e1.printStackTrace();
					}

				}				
	
			}              
		}
		else {
			StartConfigurationTimer();
		}
	}
	
	// Send button
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					SendButtonPressed();					
				}
			});
		}

		return jButton3;
	}
	
	/**
	 * When no setting box is ticked it only shows an alert. Otherwise it stops polling and the
	 * watchdog, cancels any pending build or reset, and schedules SendSetConfiguration 800 ms
	 * later on timer 5.
	 */
	void SendButtonPressed() {
		
		if (serialPortHandler != null) {
			if (	
					(!chckBxFilterTime.isSelected()  && !chckBxHysteresis.isSelected() && !chckBxHysteresisHbor.isSelected())  && (!chckBxOutput.isSelected())  &&
					(!chckBxTrigger.isSelected()  && !chckBxTriggerHbor.isSelected()) && (!chckBxHighLimit.isSelected() && !chckBxSensorType.isSelected()) &&
					(!chckbxEditCalibration.isSelected() && !chckBxMode.isSelected() && !chckBxHallSensor.isSelected()) &&
					(!chckBxHeaterSetPoint.isSelected() && !chckBxHighLimitSetPoint.isSelected() && !chckBxHighLimitHysteresis.isSelected()) &&
					(!chckBxTemperatureOffset.isSelected()  && !chckBxCapacitiveOffset.isSelected()  && !chckBxLedIndication.isSelected()) && 
					(!chckBxCompensationTempMin.isSelected() && !chckBxCompensationTempMax.isSelected() && !chckBxCompMin.isSelected() &&
					!chckBxCompMax.isSelected() && !chckBxCapacitanceMin.isSelected())
				)
			{
				JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);	  
			}
			
			else {
				
				StopGetConfigurationsTimer();
				StopNoReplyTimer();
				timer5.cancel();
				timer6.cancel();
				TimerToDo(800,5);
			}
		}
		else {
			JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
		}
			
		
	}
	
	/**
	 * Checks the filter-time text as a whole number from 0 to 200. On a bad value it turns the
	 * text red, disables Save to sensor and reports once. The send button is enabled again only
	 * when every Fadeout flag is false.
	 */
	private void ValidateVariable() {
		boolean NoComma = false;
		boolean NoDot = false;
		String tempString = null;
		boolean charactorFound = false;
		
        // Filter time			
		tempString = textFieldFilterTime.getText();
	    // NoComma and NoDot are true when the text contains a comma or a dot.
	    NoComma = tempString.contains(",");
	    NoDot = tempString.contains(".");		    
	    
		charactorFound = false;
		for (int i = 0; i < tempString.length(); i++) {
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}
		if (tempString.isEmpty() == false) {
			// An empty text, or one longer than 5 characters, skips the check and leaves the flags
			// as they were.
			if (tempString.length() <= 5) {
				if ((NoComma == false) && (NoDot == false) && (charactorFound == false)) {
					int filterConstant = Integer.parseInt(tempString, 10);
					if ((filterConstant >=0) && (filterConstant <= 200)) {
						textFieldFilterTime.setForeground(Color.BLACK);
						FadeoutSendButtonFilterConstant = false;
					}
					else {
						// The flag keeps the message from repeating on every keystroke: "250"
						// reports once, and the flag clears only when a value from 0 to 200 is
						// entered.
						if (FadeoutSendButtonFilterConstant == false) {
							FadeoutSendButtonFilterConstant = true;
							textFieldFilterTime.setForeground(Color.RED);
							jButton3.setEnabled(false);
							ShowMessage("The Filter function constant must be between 0 to 200 seconds");
						}
					}
				}
				else {
					if (FadeoutSendButtonFilterConstant == false) {
						FadeoutSendButtonFilterConstant = true;
						jButton3.setEnabled(false);
						textFieldFilterTime.setForeground(Color.RED);
						ShowMessage("The value must be a integer");
					}
				}				
			}			
		}
		
		// Must be last!!
		if ((FadeoutSendButtonTemperatureMaximumAlarmDegrees == false) && (FadeoutSendButtonTemperatureMinimumAlarmDegrees == false) && (FadeoutSendButtonSettingRequiredLevel == false) &&
			(FadeoutSendButtonPBand == false) && (FadeoutSendButtonMinimumValveOpen == false) && (FadeoutSendButtonFilterConstant == false) &&
			(FadeoutSendButtonMaximumValveOpen == false) && (FadeoutSendButtonValveFunctionValue == false) && (FadeoutSendButtonValveCloseFunctionValue == false) &&
			(FadeoutSendButtonRampFunctionValue == false)) {
			// This re-enables the button only after every block check above has run, which is why
			// it must stay last.
			jButton3.setEnabled(true);
		}
				

		
	}	
	
	/**
	 * The dialog is queued on the Swing event thread, so a caller on another thread returns at
	 * once without waiting for the user.
	 */
	private void ShowMessage(String message) {
		EventQueue.invokeLater(new Runnable()  
		{  
			public void run()  
			{ 
				JOptionPane.showMessageDialog(null, message, "alert", JOptionPane.ERROR_MESSAGE);	  
			} 
		});	
	}	
	

	/**
	 * true marks the sensor as recognised, enables Show sensor settings and resets the
	 * foreign-frame counter used by closeFrame. false shows the failure in red, disables that
	 * button and queues a refresh two replies later, unless automatic updates are off or a
	 * settings file is loaded.
	 */
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID) {
		
		if (NewHW) {
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			btnShowSensorSettings.setEnabled(true);
			NotForThisSensorCounter = 0;
		}
		else {
			UpdateSucces.setText("Read configuration not available");
			UpdateSucces.setForeground(Color.RED);
			btnShowSensorSettings.setEnabled(false);
			
			if (WithoutAutomaticallyUpdate) {
				ShowConfigurationSelected = false;
			}
			else
			{
				if (!SettingFileLoaded)	{
					ShowConfigurationSelected = true;
					countDownForSync = 2;
				}
			}
		}
			
	}
	
	
	/**
	 * Creates timers 0-10 with ten-second delays; onActivate cancels them at once, so they only
	 * serve to fill the fields.
	 */
	private void StartAllTimers() {
		
		TimerToDo(10000, 0);
		TimerToDo(10000, 1);
		TimerToDo(10000, 2);
		TimerToDo(10000, 3);
		TimerToDo(10000, 4);
		TimerToDo(10000, 5);
		TimerToDo(10000, 6);
		TimerToDo(10000, 7);
		TimerToDo(10000, 8);
		TimerToDo(10000, 9);
		TimerToDo(10000, 10);
	}
	
	/**
	 * Every field must already hold a Timer or this throws; StartAllTimers provides that.
	 */
	protected void StopAllTimers() {
		
		timer0.cancel();
		timer1.cancel();
		timer2.cancel();
		timer3.cancel();
		timer4.cancel();
		timer5.cancel();
		timer6.cancel();
		timer7.cancel();
		timer8.cancel();
		timer9.cancel();
		timer10.cancel();
	}
	
		
	
	/**
	 * Cancels both links of the poll chain, so no new poll frame goes out until timer 2 is armed
	 * again.
	 */
	protected void StopGetConfigurationsTimer() {
		timer2.cancel();
		timer3.cancel();
	}
		
	protected void StartConfigurationTimer() {
		
		TimerToDo(500, 2);
	}
	
	/**
	 * Watchdog timeout: 750 ms after a poll frame. A late reply still counts, because the watchdog
	 * only runs Timer4ToDoTask.
	 */
	protected void StartNoReplyTimer() {
		
		TimerToDo(750, 4);
	}
	
	protected void StopNoReplyTimer() {
		
		timer4.cancel();
	}

	/**
	 * Writes the Configpayloadlength + 6 bytes of serialGetConfMsg (7 for the one-byte request),
	 * arms the 750 ms watchdog and clears the receiver. The next poll is armed 500 ms later even
	 * when the write failed.
	 */
	private void SendGetConfiguration() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();	
			try {   
					int dummyloop;    
					for (dummyloop=0; dummyloop < (Configpayloadlength+6); dummyloop++)
						outStream.write(serialGetConfMsg[dummyloop]);
				StartNoReplyTimer();
				outputStreamFailCounter = 0;
				
				resetUartStateMachine();
			}
			catch (IOException e1)	{
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			// wait for the sensor to answer
			StartConfigurationTimer();   
		}
	}	
	
	/**
	 * Writes the settings frame and then asks for a refresh on the second status reply, unless
	 * automatic updates are off or a settings file is loaded. Polling resumes 1500 ms later on
	 * timer 2, even after a failed write.
	 */
	private void SendTheMessage() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {   
					int dummyloop;    
					for (dummyloop=0; dummyloop < (payloadlength+6); dummyloop++)
						outStream.write(serialMsg[dummyloop]);
					outputStreamFailCounter = 0;
					resetUartStateMachine();
			}
			catch (IOException e1)	{
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}    
			
			
			
			if (WithoutAutomaticallyUpdate) {
				ShowConfigurationSelected = false;
			}
			else
			{
				if (!SettingFileLoaded)	{
					ShowConfigurationSelected = true;
					countDownForSync = 2;
				}
			}
			
			
			
			TimerToDo(1500, 2);
		}
	}
	
	/**
	 * Writes the bootload start frame in the same way but leaves polling stopped, since the
	 * bootload exchange takes over the link.
	 */
	private void SendTheBootloadMessage() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();	
			try {   
					int dummyloop;    
					for (dummyloop=0; dummyloop < (payloadlength+6); dummyloop++)
						outStream.write(serialMsg[dummyloop]);
					outputStreamFailCounter = 0;
					
					resetUartStateMachine();
			}
			catch (IOException e1)	{
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}    
		}
	}                                     
    
    /**
     * The filter time range passed is 0-200 with no decimals; it is sent as a single byte under
     * code 8.
     */
    private JTextField getTextFieldFilterTime() {
        if(textFieldFilterTime == null){
        	textFieldFilterTime = new JTextField();
        	textFieldFilterTime.addKeyListener(new KeyAdapter() {
        		public void keyReleased(KeyEvent event) {
        			ValdeZa_2.checkTextbox(textFieldFilterTime, 0.0F, 200.0F, 0, chckBxFilterTime);
        		}
        	});
        	textFieldFilterTime.setBounds(new Rectangle(25, 152, 120, 25));
        	textFieldFilterTime.setText("20");
        	textFieldFilterTime.setToolTipText("<html> The filter time averages the  <br> output over a period and reduce  <br> fluctuations in the controller.  <br> It should typically be in the range  <br> of 10 to 20 sec </html>");
        }
        return textFieldFilterTime;
    }
    
    private JCheckBox getChckBxFilterTime() {
        if(chckBxFilterTime == null){
        	chckBxFilterTime = new JCheckBox();
        	chckBxFilterTime.setBounds(new Rectangle(151, 152, 20, 20));
        }
        return chckBxFilterTime;
    }

	/**
	 * This method initializes jTextPane
	 *
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getJTextPane() {
		// A read-only instruction pane whose text and styles are set once, the first time it is
		// built.
		if (jTextPane == null) {


			jTextPane = new JTextPane();
			jTextPane.setBounds(new Rectangle(545, 72, 240, 355));
			jTextPane.setEditable(false);

			StyledDocument doc = jTextPane.getStyledDocument();

            Style def = StyleContext.getDefaultStyleContext().
                            getStyle(StyleContext.DEFAULT_STYLE);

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


            try {
            	doc.insertString(0, "Configuration Instruction:\n\n", HeadLine1);
            	doc.insertString(doc.getLength(), "1) Configure sensor:\n" +
            			"     If 'Read configuration is successfully'\n" +
            			"     Select 'Show current configuration' to\n" +
            			"     check current set values.\n" +
            			"     Change relevant parameters and\n" +
            			"     'Save to sensor' or 'Reset sensor'\n", regular);


			} catch (BadLocationException e) {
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
	private JPanel getJPanelText() {
		if (jPanelText == null) {
			jPanelText = new JPanel();
			jPanelText.setLayout(new GridBagLayout());
			jPanelText.setBounds(new Rectangle(543, 12, 245, 417));
			Border etched2 = BorderFactory.createEtchedBorder();
			Border titled2 = BorderFactory.createTitledBorder(etched2);
			jPanelText.setBorder(titled2);
		}
		return jPanelText;
	}


	/**
	 * Prints a marker and increments the first two bytes of readBuffer, so readBuffer needs at
	 * least two entries. The serial traffic uses the Callback object instead.
	 */
	public void update(byte[] readBuffer, int length) {
		  System.out.println("windmillComponent");
		  readBuffer[0]++; //toogel bit 0 each time
		  readBuffer[1]++; //toogel bit 0 each time
		}



	/**
	 * Puts the window's start values into the settings that have one and sends them as "Save to
	 * sensor" does; their checkboxes are cleared again afterwards.
	 */
	private void SendResetToDefault(){
		// The lists' listeners rewrite the trigger and hysteresis fields, so the lists go first.
		comboBoxMode.setSelectedIndex(0);
		comboBoxSensorType.setSelectedIndex(0);
		comboBoxOutput.setSelectedIndex(0);
		comboBoxHighLimit.setSelectedIndex(0);
		comboBoxHallSensor.setSelectedIndex(0);
		comboBoxLedIndication.setSelectedIndex(0);
		textFieldTrigger.setText("50");
		textFieldHysteresis.setText("10");
		textFieldTriggerHbor.setText("50");
		textFieldHysteresisHbor.setText("10");
		textFieldFilterTime.setText("20");
		// Ticking these eleven boxes makes SendSetConfiguration include exactly these settings,
		// plus any other box the user had already ticked. The frame is built during the call and
		// only written by timer 0 40 ms later, so unticking the boxes straight after does not
		// change what is sent. With Absolute mode the trigger "50" goes out as 50 pF, about
		// 2781970 counts.
		JCheckBox[] resetBoxes = {chckBxMode, chckBxSensorType, chckBxOutput, chckBxHighLimit, chckBxHallSensor,
				chckBxLedIndication, chckBxTrigger, chckBxHysteresis, chckBxTriggerHbor, chckBxHysteresisHbor, chckBxFilterTime};
		for (JCheckBox box : resetBoxes) box.setSelected(true);
		SendSetConfiguration();
		for (JCheckBox box : resetBoxes) box.setSelected(false);
	}

	/**
	 * This method initializes jSetRestoreData
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJSetRestoreData() {
		// Reset sensor: stops polling and any pending build, then schedules SendResetToDefault on
		// timer 6 after 800 ms.
		if (jSetRestoreData == null) {
			jSetRestoreData = new JButton();
			jSetRestoreData.setBounds(new Rectangle(588, 515, 155, 25));
			jSetRestoreData.setText("Reset sensor");
			jSetRestoreData.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {


					if (serialPortHandler != null){
						StopGetConfigurationsTimer();
		    			StopNoReplyTimer();

						timer5.cancel();
						timer6.cancel();

		    			TimerToDo(800,6);

					}
		    		else {
				            JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);

		    		}



				}
			});
		}
		return jSetRestoreData;
	}



	/**
	 * This method initializes jPanelHBMSSettings1
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelHBMSSettings1() {
		if (jPanelHBMSSettings1 == null) {

			jPanelHBMSSettings1 = new JPanel();
			jPanelHBMSSettings1.setBounds(new Rectangle(15, 105, 513, 25));
			Border etched3 = BorderFactory.createEtchedBorder();
			Border titled3 = BorderFactory.createTitledBorder(etched3, "Level sensor settings:");
			jPanelHBMSSettings1.setBorder(titled3);


			GroupLayout gl_jPanelHBMSSettings1 = new GroupLayout(jPanelHBMSSettings1);
			gl_jPanelHBMSSettings1.setHorizontalGroup(
				gl_jPanelHBMSSettings1.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(gl_jPanelHBMSSettings1.createSequentialGroup()
						.addGap(147)
						.addComponent(getJRestoreSettingButton(), GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(getJSaveFileButton(), GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(18, Short.MAX_VALUE))
			);
			gl_jPanelHBMSSettings1.setVerticalGroup(
				gl_jPanelHBMSSettings1.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addGroup(gl_jPanelHBMSSettings1.createSequentialGroup()
						.addContainerGap(396, Short.MAX_VALUE)
						.addGroup(gl_jPanelHBMSSettings1.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(getJRestoreSettingButton(), GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
							.addComponent(getJSaveFileButton(), GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE))
						.addGap(61))
			);
			jPanelHBMSSettings1.setLayout(gl_jPanelHBMSSettings1);
		}
		return jPanelHBMSSettings1;
	}


	/**
	 * Builds the poll request 02 C0 80 01 21 9A FE (payload 0x21, one byte). It arms timer 3 to
	 * write it after 30 ms and writes a single 0x02 byte now.
	 */
	private void GetReadyToSendTheConfiguration(){


		int payloadPKTSensor = 0;
		int checksum = 0;
		serialGetConfMsg[0] = (byte)0x02;

		Configpayloadlength=0;

		serialGetConfMsg[1] = (byte)0xc0; 		//0xc0
	  	serialGetConfMsg[2] = (byte)0x80; 		//0x80

		Configpayloadlength++;
		payloadPKTSensor = 3;
		// The payload byte is written at index 4, after which index 3 receives the length 1.
		serialGetConfMsg[++payloadPKTSensor] = (byte)0x21;
		serialGetConfMsg[3] = (byte)Configpayloadlength; // payload length

		for (int i = 0; i <= Configpayloadlength+2; i++) { // For serialGetConfMsg[1] to serialGetConfMsg[payloadPKTSensor]

			if (serialGetConfMsg[i+1] < 0){
				int temp = 256 + serialGetConfMsg[i+1];
				checksum += ( temp ^ 0xFFFF );
			} else {
		        checksum += (serialGetConfMsg[i+1] ^ 0xFFFF);
			}

			checksum = (checksum & 0xFFFF);

	    }


		// The complements FF3F, FF7F, FFFE and FFDE of C0 80 01 21 add up to FE9A once masked to
		// 16 bits, stored low byte first as 9A FE.
		serialGetConfMsg[++payloadPKTSensor] = (byte)checksum;
		serialGetConfMsg[++payloadPKTSensor] = (byte)(checksum>>8);


		if (serialPortHandler != null) {

			// Timer 3 is armed before the lead byte is written and only when a port handler
			// exists, so without a port the poll chain stops here.
			TimerToDo(30,3);

		    Byte dummyByte = (byte)0x02;              // dummy data
		    OutputStream outStream = serialPortHandler.getSerialOutputStream();

		    try {
		    	for (int i = 0; i < 1; i++) {
		    		outStream.write(dummyByte);
		    	}

		    	outputStreamFailCounter = 0;

		    } catch (IOException e1) {

		        outputStreamFailCounter++;
		        if (outputStreamFailCounter >= gOutputStreamFailNumber) {

		        	HandleOutputStreamError();

		        }

		    	e1.printStackTrace();

		    }

		} // if


	}


	/**
	 * This method initializes jPanelCommunicationSettings
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelCommunicationSettings() {
		if (jPanelCommunicationSettings == null) {


			jPanelCommunicationSettings = new JPanel();
			jPanelCommunicationSettings.setBounds(new Rectangle(15, 4, 511, 95));
			jPanelCommunicationSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "Communication settings:");
			jPanelCommunicationSettings.setBorder(titled);
		}
		return jPanelCommunicationSettings;
	}


	/**
	 * This method initializes jOpenFileButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJOpenFileButton() {
		// Closes a file left open from an earlier choice and resets the bootload state through
		// BootloadFail. It then accepts the new file only if its first line is 15 characters long
		// and the record type in characters 7-8 is 02. On acceptance the reader stays open just
		// after that line, ready for HandleBootloadSequence.
		if (jOpenFileButton == null) {
			jOpenFileButton = new JButton("Open a file...", Graphics.OpenImage);
			jOpenFileButton.setBounds(new Rectangle(16, 24, 134, 26));

			jOpenFileButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent arg0) {
					JFileChooser fc = new JFileChooser();
					fc = FileChooser.createFileChooser(true);
					int returnVal = fc.showOpenDialog(null);
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						if (FileSelected)
							try {
								//Close old opened file
								inputReader.close();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						File file = fc.getSelectedFile();

	                	try {
							BootloadFail();

		                    inputReader = new BufferedReader(new FileReader(file));
		                    FileSelected = true;
		                    ReadFileFinish = false;

		                    try {
		                    	int length;
		                    	String line = inputReader.readLine();

	                    	    // An empty file has no first line
	                    	    length = (line != null) ? line.length() : 0;
	                    	    if (length == 15) { // Length on first line are 15 byte

	                        		int temp = 0;
	                    	    	String tempString = null;
	                                // Two hex digits give the record type: "02" is 0 × 16 + 2 = 2.
	                                tempString = line.substring(7,9);

	                                temp = ((Character.digit(tempString.charAt(0),16))*16);
	                                temp =  temp + ((Character.digit(tempString.charAt(1),16)));

	                                final int RECTYPE = temp;

	                                if (RECTYPE == 2) {

			                    		try {
												BootloadtextPane.setText("");
												BootloadDoc = BootloadtextPane.getStyledDocument();
			                            	    BootloadDoc.insertString(0, "Bootload file selected: " + file.getName() + "\n\n", null);
			                            	    BootloadDoc.insertString(BootloadDoc.getLength(), file.getAbsolutePath() + "\n\n", null);
			                            	} catch (BadLocationException e) {
											}

			                            	// Start bootload is enabled only after a file is
			                            	// accepted, and the status line goes back to its empty
			                            	// form.
			                            	jUpgradeSoftware.setEnabled(true);
			                            	PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");
	                                } else {
	                                	JOptionPane.showMessageDialog(null, "Wrong file", "alert", JOptionPane.ERROR_MESSAGE);
	                                	inputReader.close();
	                                }

	                    	    } else {
	                    	    	JOptionPane.showMessageDialog(null, "Wrong file", "alert", JOptionPane.ERROR_MESSAGE);
	                    	    	inputReader.close();
	                    	    }
		                    }
		                    catch(IOException ioe) {
		                        ioe.printStackTrace();
		                    }
		                }
	                	catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
		return jOpenFileButton;
	}


	/**
	 * This method initializes jUpgradeSoftware
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJUpgradeSoftware() {
		// Starts the bootload 800 ms later through timer 8, after stopping polling and any pending
		// build. It logs a fixed 112-page line and disables itself until another file is opened.
		if (jUpgradeSoftware == null) {

            jUpgradeSoftware = new JButton("Start bootload");
			jUpgradeSoftware.setBounds(new Rectangle(16, 109, 134, 26));
			jUpgradeSoftware.setEnabled(false);
			jUpgradeSoftware.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent arg0) {
					if (serialPortHandler != null){
						StopGetConfigurationsTimer();
		    			StopNoReplyTimer();

						timer5.cancel();
						timer6.cancel();

		    			TimerToDo(800,8);

						try {
	                    	    BootloadDoc.insertString(BootloadDoc.getLength(), "Start bootloading: 112 pages with 128 bytes - 14336 bytes total\n", null);
						} catch (BadLocationException e) {
						}


						jUpgradeSoftware.setEnabled(false);

					}
		    		else {
				            JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);

		    		}
				}
			});
		}
		return jUpgradeSoftware;
	}


	/**
	 * Runs on each 0x10 report. If the echoed number matches sequenceNumber it assembles the next
	 * 128-byte page from the file, adds it to BootloadChecksum and counts the page; otherwise it
	 * counts a retry and keeps the old page. Unless 10 consecutive mismatches have ended the
	 * transfer, it then sends the page held in BootloadData.
	 */
	private void HandleBootloadSequence(){

	    String line = null;
		int RECTYPE;
        int RECDATA;
        int length;
        int i = 0;
        int temp;
		String tempString = null;

        try {

        	//Verify that the micro controller is ready for next sequence
        	if (receivedSequenceNumber == sequenceNumber) {

        		sequenceNumberFailCounter = 0;

        		// Is still data in file
        		if (ReadFileFinish == false) {

			  		// Reads text lines until the page holds 128 bytes, decoding two hex digits per
			  		// byte.
			  		line = inputReader.readLine();

			        do {

						length = line.length();

						temp = 0;
						tempString = null;


		                // Characters 7-8 hold the record type: 0 for data and 3 for the end of the
		                // file. Other types add nothing to the page.
		                tempString = line.substring(7,9);

		                temp = ((Character.digit(tempString.charAt(0),16))*16);
		                temp =  temp + ((Character.digit(tempString.charAt(1),16)));

		                RECTYPE = temp;



						if (RECTYPE == 0) {

				            // Data pairs run from character 9 up to the two checksum characters at
				            // the end. A line of 16 bytes has 9 + 32 + 2 = 43 characters and gives
				            // pairs at 9, 11, …, 39.
				            for (i = 9; i < (length-2); i+=2){

								tempString = line.substring(i, i+2);

								temp = ((Character.digit(tempString.charAt(0),16))*16);
								temp =  temp + ((Character.digit(tempString.charAt(1),16)));

				                RECDATA = temp;

				                BootloadData[dataCount++] = (byte)RECDATA;

				            }

						} else if (RECTYPE == 3) {

							// At the end record the file is closed and the rest of the page is
							// filled with 0xFF up to 128 bytes, which also ends the loop.
							ReadFileFinish = true;
							inputReader.close();
							if (dataCount < FLASH_PAGE_SIZE){
								for (int x = dataCount; x < FLASH_PAGE_SIZE; x++) {
									BootloadData[dataCount] = (byte) 0xFF;
									dataCount++;
								}
							}
						}

				  		// A new line is read only while the page is incomplete, so a full page
				  		// never consumes a line that belongs to the next page.
				  		if (dataCount < FLASH_PAGE_SIZE) {

							line = inputReader.readLine();

						}


			        }  while (dataCount < FLASH_PAGE_SIZE);
			        // dataCount goes back to 0 so that the next page fills from the start of
			        // BootloadData.
			        dataCount = 0;

        		} // File read not finish

        		else {

        			// Once the file is finished, every further page is sent as all 0xFF.
        			for (int x = 0; x < FLASH_PAGE_SIZE; x++) {
						BootloadData[x] = (byte) 0xFF;
        			}

        		}


                // Adds the page to the running checksum as the complement of each byte. An
                // all-0xFF page adds 128 × 0xFF00 = 0x7F8000, which is 0x8000 after masking.
                for (i = 0; i < FLASH_PAGE_SIZE; i++) {

                	if (BootloadData[i] < 0){
                		temp = 256 + BootloadData[i];
                		BootloadChecksum += ( temp ^ 0xFFFF );
        			} else {
        				BootloadChecksum += (BootloadData[i] ^ 0xFFFF);
        			}

                	BootloadChecksum = (BootloadChecksum & 0xFFFF);

                }

        		// The next 0x10 report must echo this new number before another page is read.
        		sequenceNumber++;

        	} // received number == sequence number


        	// Received number != send sequence number
        	else {

    			// A mismatch keeps BootloadData unchanged, so the same page goes out again below.
    			sequenceNumberFailCounter++;
    			sequenceNumberRetriesFailCounter++;

        		if (sequenceNumberFailCounter >= 10) {

                	try {
						BootloadDoc.insertString(BootloadDoc.getLength(),
								"Bootloading fail - Could not program page " + receivedSequenceNumber + ". Have been trying for 10 times.\n", null);
		                BootloadDoc.insertString(BootloadDoc.getLength(),
		                		"Restart the sensor, for start the bootloading\n", null);
		                BootloadDoc.insertString(BootloadDoc.getLength(),
		                		"Try to resend the file - Open file again and press 'Start bootload'\n", null);
					} catch (BadLocationException e) {
					}

        			BootloadFail();

        		}

        	}


        	// After 10 consecutive mismatches BootloadFail has already run, so nothing more is
        	// sent.
        	if (sequenceNumberFailCounter < 10) {


			  	SendTheBootMessage();

        	}

		} catch (IOException e1) {

			e1.printStackTrace();
		}

	}


	/**
	 * Answers the bootloader's 0x30 report by writing 0x02 then 0x00 and clearing the receiver. If
	 * no file is open, it only logs a prompt to open one.
	 */
	private void SendBootloadStart() {



	    OutputStream outStream;

		if (serialPortHandler != null){

			if (FileSelected) {

				outStream = serialPortHandler.getSerialOutputStream();

				try {

					outStream.write(0x02);
					outStream.write(0x00);  // Bootload start

					resetUartStateMachine();

					outputStreamFailCounter = 0;

				} catch (IOException e1) {

			        outputStreamFailCounter++;
			        if (outputStreamFailCounter >= gOutputStreamFailNumber) {

			        	HandleOutputStreamError();

			        }

					e1.printStackTrace();
				}
			} else {

                	try {

                		BootloadDoc.insertString(BootloadDoc.getLength(),
                					"Try to resend the file - Open file again and press 'Start bootload'\n" , null);
					} catch (BadLocationException e) {
					}

			}

		}


	}


	/**
	 * Writes a single 0x02 byte after a successful bootload; there is no frame around it and no
	 * checksum.
	 */
	private void SendBootloadFinish() {

	    OutputStream outStream;

		if (serialPortHandler != null){


			outStream = serialPortHandler.getSerialOutputStream();

			try {

				outStream.write(0x02);

				outputStreamFailCounter = 0;

			} catch (IOException e1) {

		        outputStreamFailCounter++;
		        if (outputStreamFailCounter >= gOutputStreamFailNumber) {

		        	HandleOutputStreamError();

		        }

				e1.printStackTrace();

			}

		}

	}



	/**
	 * Clears the page counter, the checksum and the file state, closes the file and sends the
	 * finish byte. sequenceNumber must be back at 0 for a later transfer.
	 */
	private void BootloadSuccess() {

		sequenceNumber = 0;
		BootloadChecksum = 0;
        ReadFileFinish = true;
		try {
			inputReader.close();
		} catch (IOException e) {
		}

		resetUartStateMachine();

		SendBootloadFinish();

	}


	/**
	 * Resets every bootload counter and the status line so that a new file can be opened and sent
	 * from page 0.
	 */
	private void BootloadFail() {

		sequenceNumber = 0;
		BootloadChecksum = 0;
        ReadFileFinish = true;
        if (FileSelected) {
			try {
				inputReader.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
        }

        FileSelected = false;
        BytesSend = 0;
        sequenceNumberRetriesFailCounter = 0;
        sequenceNumberKeepAliveCounter = 0;

		if (serialPortHandler != null){

			resetUartStateMachine();

		}


		PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");

	}


	/**
	 * Writes 0xAE followed by the two checksum bytes, low byte first: a sum of 0x8000 goes out as
	 * AE 00 80.
	 */
	private void SendTheChecksum() {

	    byte[] checksumData;

		if (serialPortHandler != null){

		    OutputStream outStream = serialPortHandler.getSerialOutputStream();

		    checksumData = new byte[2];

		    checksumData[0]=(byte)BootloadChecksum;
		    checksumData[1]=(byte)(BootloadChecksum>>8);

		    try {

		    	outStream.write(0xAE); // BootLoader Checksum

		    	outStream.write(checksumData,0,2); // BootLoader Checksum

				resetUartStateMachine();

		    	outputStreamFailCounter = 0;

			} catch (IOException e1) {

		        outputStreamFailCounter++;
		        if (outputStreamFailCounter >= gOutputStreamFailNumber) {

		        	HandleOutputStreamError();

		        }

				e1.printStackTrace();
			}

		}


	}
	
	/**
	 * Writes 0xAE and the first 128 bytes of BootloadData, 129 bytes in all. It then re-arms timer
	 * 10 for 1 s, so a page with no answer is sent again by Timer10ToDoTask.
	 */
	private void SendTheBootMessage()
	{
		if(this.serialPortHandler != null )
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {

					byte telegramTyoe = (byte) 0xae;
					outStream.write(telegramTyoe);
					outStream.write(this.BootloadData, 0, FLASH_PAGE_SIZE);
					
					// when data has been send succesfully
					// clear the failcounter

					resetUartStateMachine();
					
					outputStreamFailCounter = 0;
				} catch (IOException e1) {
					
					outputStreamFailCounter++;
					
					if( outputStreamFailCounter >= gOutputStreamFailNumber )
					{
						// to many outputstream failures
						HandleOutputStreamError();
					}
					
					e1.printStackTrace();
				}

				
				// stop at timer if this bootload did not respond.
				timer10.cancel();

				TimerToDo(1000, 10);
		}		
	}


	/**
	 * Sets tooltip timing, paths, the conversion factor and the zeroed device fields, then defines
	 * the byte callback and builds the window through initialize.
	 */
	public HBUNICAP_SW()
	{
		// 32960 equals 0x80C0, the same id the callback accepts and initialize stores in
		// SelectedSensorIDValue.
		super(32960);
		
		// To show tooltips a long time
        int initialDelay = ToolTipManager.sharedInstance().getInitialDelay(); 
	    // Tooltips appear after 350 ms and stay for 60 s; the value read from the manager first is
	    // overwritten at once.
	    initialDelay = 350;  
	    ToolTipManager.sharedInstance().setInitialDelay(initialDelay );
	    initialDelay = 60000;  
	    ToolTipManager.sharedInstance().setDismissDelay(initialDelay );

	    AbsolutePath = System.getProperty("user.dir");

	    // The file name is joined to the directory with a backslash, the Windows path separator.
	    ConfigurationFilePath = AbsolutePath + "\\prod.txt";
	    
		offsetTempFunctionSelected = false;
		MakezeroAndSpancalculation = false;
		
		// device selection
		Atmega328PDevice = true;
		
		// Round min / Max value for temperature
		roundTempMinValue = null;
		roundTempMaxValue = null;
		roundDefrostStopTempValue = null;
		
		// Sensor comunication error.
		SensorIDSelected = false;
		
		jPanelHBMSSettings1 = null;
		jPanelCommunicationSettings = null;
		jOpenFileButton = null;
		jUpgradeSoftware = null;
		PackageSend = null;
		jSaveFileButton = null;
		jRestoreSettingButton = null;
		UpdateSucces = null;
		SettingFileLoaded = false;
		// 55639.4 counts per pF, used both to show received values and to convert typed values for
		// sending.
		pfConversionFactor = 55639.4F;
		NPNorPNPSelect = 0;
		NCorNOSelect = 0;
		DisableHighLimit = 0;
		triggerSetPoint = 0L;
		triggerHysteresis = 0L;
		isHbor = 0;
		oilTriggerSetPoint = 0L;
		oilTriggerHysteresis = 0L;
		filterTimeConstant = 0;
		sensorType = 0;
		capacitance = 0;
		capacitanceWithoutOffset = 0;
		capacitanceOffset = 0;
		addOrSubtractCapacitanceOffset = 0;
		zeroCapacitance = 0L;
		maxCapacitance = 0L;
		oilMaxCapacitance = 0L;
		temperatureCelcius = 0;
		temperatureOffset = 0L;
		addOrSubtractTemperatureOffset = 0;
		versionNumber = 0;
		TriggerPercent = 0;
		HysteresisPercent = 0;
		TriggerPercentHbor = 0;
		HysteresisPercentHbor = 0;
		debug = 0L;
		HallSensorActive = 0;
		relativeMode = 0;
		HeaterSetPoint = 0;
		HighLimitSetPoint = 0L;
		HighLimitHysteresis = 0L;
		LedIndication = 0;
		CompTempMin = 0L;
		CompTempMax = 0L;
		CompMin = 0L;
		CompMax = 0L;
		CapacitanceMin = 0L;
			
		//////////////////////////////////////////////////////////
		// Received Uart message from Microcontroller
		/////////////////////////////////////////////////////////
		Callback = new UartCallbackInterface()
		{
			public void update(byte[] readBuffer, int length)
			{
				int readBufIndex = 0;
				
				
				while( length != 0 )
				{
					// Every byte, including one ignored while waiting for 0x02, restarts the 50 ms
					// receive timeout. The cancel must come first, because TimerToDo replaces the
					// slot without stopping the old Timer.
					timer7.cancel();
					TimerToDo(50, 7);
					
					length--;
					switch(RecieveMsgState)
					{
						// State 0 (WAIT_STX): bytes other than 0x02 are dropped. 0x02 starts a
						// frame and clears every per-frame counter, including checkSum.
						case 0: 
							if ((readBuffer[readBufIndex]) == 0x02) //wait for STX char
							{
								RecieveMsgState = GET_SENSOR_ID;
								payloadUartLenght = 0;
								dataCounter = 0;
								sensorIDCount = SensorIDInitial_c;
								sensorID = 0;
								checkSum = 0;
							}
		
							break;
						case 1: // Get Sensor ID

							// Begyn Checksum
							if( readBuffer[readBufIndex] < 0 )
							{
								int temp = 256 + readBuffer[readBufIndex];
								checkSum += (temp ^ 0xFFFF);
							}
							else
							{
								checkSum += (readBuffer[readBufIndex] ^ 0xFFFF);
							}
							
							checkSum = (checkSum & 0xFFFF);
							// Slut Checksum
							
							int tempSens = readBuffer[readBufIndex];
							
							// sensorIDCount starts at 1, so the first byte passes the != 0 test
							// and becomes the low byte. The second byte finds 0, is added shifted
							// by 8, and moves the machine on to the length. For example, 0xC0 then
							// 0x80 give 0xC0 + 0x8000 = 32960.
							if( sensorIDCount-- != 0)
							{
								if( tempSens < 0 )
								{
									sensorID = 256 + tempSens;
								}
								else
								{
									sensorID = tempSens;
								}
							}
							else
							{
								if( tempSens < 0 )
								{
									sensorID = sensorID + ((256 + tempSens) << 8);
								}
								else
								{
									sensorID = sensorID + (tempSens << 8);
								}
								sensorIDCount = SensorIDInitial_c;	
								RecieveMsgState = GET_PAYLOAD_LENGHT;
							}
							
							break;
						// State 2: the length byte also enters the checksum, like the length slot
						// in the sender's loop.
						case 2: // Get Payload lenght

							// Begyn Checksum
							if( readBuffer[readBufIndex] < 0 )
							{
								int temp = 256 + readBuffer[readBufIndex];
								checkSum += (temp ^ 0xFFFF);
							}
							else
							{
								checkSum += (readBuffer[readBufIndex] ^ 0xFFFF);
							}
							
							checkSum = (checkSum & 0xFFFF);
							// Slut Checksum
							
							payloadUartLenght = readBuffer[readBufIndex] & 0xFF; // & 0xFF to transform negative values into positive unsigned bit values
							RecieveMsgState = GET_DATA;
							break;
						case 3: // Get data
							// A one-byte length is at most 255, well below payloadData.length - 2
							// = 510, so the payload and the following checksum byte always fit.
							if( payloadUartLenght < (payloadData.length - 2))
							{
								// Counts the payload down, adding each byte to the checksum and
								// storing it. Once the count is used up, the next byte is the
								// checksum's low byte; it is kept just after the payload and not
								// added to the sum. With a length of 0, the first byte after the
								// length lands here directly.
								if( payloadUartLenght-- != 0 )
								{
									// Begyn Checksum
									if( readBuffer[readBufIndex] < 0 )
									{
										int temp = 256 + readBuffer[readBufIndex];
										checkSum += (temp ^ 0xFFFF);
									}
									else
									{
										checkSum += (readBuffer[readBufIndex] ^ 0xFFFF);
									}
									
									checkSum = (checkSum & 0xFFFF);
									// Slut Checksum
									
									payloadData[dataCounter++] = readBuffer[readBufIndex];
								}
								else
								{
									payloadData[dataCounter] = readBuffer[readBufIndex];		
									RecieveMsgState = VALIDATE_CHECKSUM;
								}
							}
							else
							{
								resetUartStateMachine();
							}
							break;
						// State 4: this byte is the checksum's high byte. Combined with the stored
						// low byte it must equal the running sum, or the frame is dropped without
						// any report.
						case 4: // Validate checksum
							
							int receivedChecksum = 0; 
							if( payloadData[dataCounter] < 0 )
							{
								int temp = payloadData[dataCounter];
								temp = 256 + temp;
								receivedChecksum = temp;
							}
							else
							{
								receivedChecksum = payloadData[dataCounter];
							}
							
							if( readBuffer[readBufIndex] < 0 )
							{
								int temp = readBuffer[readBufIndex];
								temp = 256 + temp;
								receivedChecksum = receivedChecksum + (temp << 8);
							}
							else
							{
								receivedChecksum = receivedChecksum + (readBuffer[readBufIndex] << 8);
							}
							
							if( checkSum == receivedChecksum )
							{
								// and validate SensorID
								
								connectedSensorID = sensorID;
								timer7.cancel();
								
								// Only frames with id 32960 reach UpdateSettings; a valid frame
								// with any other id goes to closeFrame.
								if( sensorID == 32960 )
								{
							
									UpdateSettings();
									
								}	
								else
								{
									closeFrame();
								}	
							}
							
							// Clears payload data
							for( int x = 0; x < PayloadDataSize; x++ )
							{
								// The buffer is zeroed after every frame, valid or not, once any
								// handler has returned.
								payloadData[x] = 0;
							}			

							resetUartStateMachine();
							break;
							
						default:
							RecieveMsgState = WAIT_STX;
					}

					// increment the data pointer
					readBufIndex++;				
				}
			}
		};

		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Uses a 1300 by 721 window when the configuration file exists, and only then sets
		// administratorRights; otherwise the width is 805, which hides the widgets placed at x =
		// 832 and beyond. The content pane is built after this check so that the Bootload tab sees
		// the right value.
		int sizex = 1300;
		int sizey = 721;
		File cfgFile = new File(ConfigurationFilePath);
		if (cfgFile.exists()) {
			administratorRights = true;

		} else {
			sizex = 805;

		}
		this.setSize(sizex, sizey);

		this.setContentPane(getJContentPane());
		this.setTitle("HB Unicap Sensor Tool");
		this.setResizable(false);
		/*
		 * This will put the Tools window in the middle of the screen
		 */
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int w = getSize().width;
		int h = getSize().height;
		// Centres the window using the size just set.
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;
		this.setLocation(x, y);

		enableAdministratorRights(false);
		// Saves the button's normal colour so UpdateSettings can restore it after a refresh; the
		// button exists only once the content pane has been built.
		DefaultColor = btnShowSensorSettings.getBackground();

		SelectedSensorIDValue = 0x80C0;

	}

	/**
	 * This method initializes jContentPane
	 *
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
	 * Page-resend timer, armed by each SendTheBootMessage. If no 0x10 report has re-armed it
	 * within 1 s, the same page is sent again, at most 5 times per transfer, because only
	 * BootloadFail resets the keep-alive counter. After that, or once 10 mismatches are reached,
	 * the transfer is marked as failed.
	 */
	class Timer10ToDoTask extends TimerTask {
		public void run() {
			timer10.cancel();

			if (sequenceNumberKeepAliveCounter < 5 && sequenceNumberFailCounter < 10) {
				sequenceNumberKeepAliveCounter++;
				SendTheBootMessage();
			} else {
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure\n", null);
					BootloadDoc.insertString(BootloadDoc.getLength(),
							"Restart the sensor, for start the bootloading\n", null);
					BootloadDoc.insertString(BootloadDoc.getLength(),
							"Try to resend the file - Open file again and press 'Start bootload'\n", null);
				} catch (BadLocationException e) {
				}
				BootloadFail();
			}
		}
	}


	/**
	 * The first valid frame from another id only counts. Any later one, unless a valid 0x22 reply
	 * has reset the counter in between, stops polling and closes the window 150 ms later.
	 */
	private void closeFrame() {
		if (NotForThisSensorCounter >= 1) {
			StopGetConfigurationsTimer();
			StopNoReplyTimer();
			TimerToDo(150, 1);
		}
		NotForThisSensorCounter++;

	}
	
	/**
	 * Sends WINDOW_CLOSING to this window, so its close handling runs as if the user had closed
	 * it.
	 */
	private void SendWindowsCloseEvent() {
        WindowEvent event = new WindowEvent(this,WindowEvent.WINDOW_CLOSING);
        dispatchEvent(event);
        
    }


	/**
	 * This method initializes btnShowSensorSettings
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getBtnShowSensorSettings() {
		// Turns the button green and asks for a refresh at the next status reply whose countdown
		// is 0. Clearing SettingFileLoaded lets the automatic refreshes after sends and silences
		// run again.
		if (btnShowSensorSettings == null) {
			btnShowSensorSettings = new JButton();
			btnShowSensorSettings.setText("Show sensor settings");
			btnShowSensorSettings.setBounds(new Rectangle(25, 30, 155, 25));
			btnShowSensorSettings.setBounds(new Rectangle(257, 40, 192, 23));
			btnShowSensorSettings.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// color.GREEN reaches the static Color.GREEN through an instance; the field's
					// own value plays no part.
					btnShowSensorSettings.setBackground(color.GREEN.darker());
					ShowConfigurationSelected = true;
					SettingFileLoaded = false;
				}
			});
		}
		return btnShowSensorSettings;
	}

	/**
	 * Packs every ticked setting and every pending one-shot action into serialMsg as code-value
	 * pairs, with four-byte values low byte first. It then sets the length, appends the checksum,
	 * arms timer 0 to write the frame after 40 ms and writes a single 0x02 byte now. It runs on
	 * timer 5's thread, or on timer 6's during a reset.
	 */
	private void SendSetConfiguration(){

		serialMsg[0] = (byte) 0x02;
		serialMsg[1] = (byte) 0xC0;
		serialMsg[2] = (byte) 0x80;
		//Start index
		int i =3;
		//Clear the checksum and payload length.
		int checksum = 0;
		payloadlength = 0;

		boolean optionFail = false;

		// Output takes two pairs: code 0 with 1 for PNP or 0 otherwise, then code 1 with 0 for NO
		// or 1 otherwise. "PNP/NC" gives 00 01 01 01 and adds 4 to the length.
		if(chckBxOutput.isSelected()){

			payloadlength = payloadlength + 4;
			serialMsg[++i] = (byte) 0;
			if(comboBoxOutput.getSelectedItem().toString().contains("PNP")){
				serialMsg[++i] = (byte) 1;
			}else{
				serialMsg[++i] = (byte) 0;
			}
			serialMsg[++i] = (byte) 1;
			if(comboBoxOutput.getSelectedItem().toString().contains("NO")){
				serialMsg[++i] = (byte) 0;
			}else{
				serialMsg[++i] = (byte) 1;
			}
		}

		//get to be set byte
		if(chckBxHighLimit.isSelected()){
			// Code 2 carries the list index: 0 for ON, 1 for OFF.
			payloadlength = payloadlength + 2;
			serialMsg[++i] = (byte) 2;
			serialMsg[++i] = (byte) comboBoxHighLimit.getSelectedIndex();
		}
		//get to be set long
		if(chckBxTrigger.isSelected()){
			// The trigger is sent only when getRawValue returns a non-zero count, which leaves it
			// out for an empty calibration in relative mode or after an exception. Code 3 then
			// carries the four-byte count, and code 0x24 one byte of percent.
			long num = getRawValue(true, false);
			if(num!=0){
				payloadlength = payloadlength + 5;
				serialMsg[++i] = (byte) 3;
				serialMsg[++i] = (byte) num;
				serialMsg[++i] = (byte)(num >> 8);
				serialMsg[++i] = (byte)(num >> 16);
				serialMsg[++i] = (byte)(num >> 24);

				// The percent byte is the typed value in relative mode and always 50 in absolute
				// mode; the (byte) cast keeps only the low 8 bits.
				num = (int)ValdeZa_2.extractValue(textFieldTrigger);
				if(comboBoxMode.getSelectedIndex()==0){
					num = 50;
				}

				payloadlength = payloadlength + 2;
				serialMsg[++i] = (byte) 0x24;
				serialMsg[++i] = (byte) num;
			}
		}
		//get to be set long
		if(chckBxHysteresis.isSelected()){
			// Hysteresis follows the same pattern with codes 4 and 0x25, and a fixed percent of 10
			// in absolute mode.
			long num = getRawValue(false, false);
			if(num!=0){
				payloadlength = payloadlength + 5;
				serialMsg[++i] = (byte) 4;
				serialMsg[++i] = (byte) num;
				serialMsg[++i] = (byte)(num >> 8);
				serialMsg[++i] = (byte)(num >> 16);
				serialMsg[++i] = (byte)(num >> 24);

				num = (int)ValdeZa_2.extractValue(textFieldHysteresis);
				if(comboBoxMode.getSelectedIndex()==0){
					num = 10;
				}

				payloadlength = payloadlength + 2;
				serialMsg[++i] = (byte) 0x25;
				serialMsg[++i] = (byte) num;
			}
		}

		//get to be set enum
		if(chckBxSensorType.isSelected()){
			// Sensor type takes two pairs: code 5 with 1 for names containing HBOR (the last two
			// items) or 0 otherwise, then code 9 with the list index 0-7.
			payloadlength = payloadlength + 2;
			serialMsg[++i] = (byte) 5;
			if(comboBoxSensorType.getSelectedItem().toString().contains("HBOR")){
				serialMsg[++i] = (byte) 1;
			}else{
				serialMsg[++i] = (byte) 0;
			}

			payloadlength = payloadlength + 2;
			serialMsg[++i] = (byte) 9;
			serialMsg[++i] = (byte)comboBoxSensorType.getSelectedIndex();
		}
		//TriggerHbor float
		if(chckBxTriggerHbor.isSelected()){
			// The entry is converted by getRawValue for the selected calibration mode.
			long num = getRawValue(true, true);


			// Unlike the plain trigger and hysteresis, the HBOR values are sent even when
			// getRawValue returns 0.
			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 6;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
		}
		//HysteresisHbor float
		if(chckBxHysteresisHbor.isSelected()){
			long num = getRawValue(false, true);


			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 7;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
		}

		// The filter text must parse as an integer, or parseInt throws and this call builds and
		// sends nothing. Only the low byte is sent, so 20 gives 0x14.
		if(chckBxFilterTime.isSelected()){
			payloadlength = payloadlength + 2;
			serialMsg[++i] = (byte) 8;
			serialMsg[++i] = (byte) Integer.parseInt(textFieldFilterTime.getText());
		}

		// Calibration points: Set No Level (0x30), Set Level (0x31) and Set Level Oil (0x32) send
		// the current measurement field converted to counts. While Edit Calibration is ticked, all
		// three are sent from their own typed fields instead. Each button flag is cleared once it
		// has been used.
		if(btnSetMinPressed || (chckbxEditCalibration.isSelected())){
			float f = ValdeZa_2.extractValue(textFieldMeasurement);
			if(chckbxEditCalibration.isSelected()){
				f = ValdeZa_2.extractValue(textFieldMinCalibration);
			}
			// Typed pF become counts by truncation: 10.5 pF is 10.5 × 55639.4 ≈ 584213 counts.
			long num = (long)(f*pfConversionFactor);

			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 0x30;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
			btnSetMinPressed = false;
		}

		if(btnSetMaxPressed || (chckbxEditCalibration.isSelected())){
			float f = ValdeZa_2.extractValue(textFieldMeasurement);
			if(chckbxEditCalibration.isSelected()){
				f = ValdeZa_2.extractValue(textFieldMaxCalibration);
			}
			long num = (long)(f*pfConversionFactor);

			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 0x31;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
			btnSetMaxPressed = false;
		}

		if(btnSetMaxOilPressed || (chckbxEditCalibration.isSelected())){
			float f = ValdeZa_2.extractValue(textFieldMeasurement);
			if(chckbxEditCalibration.isSelected()){
				f = ValdeZa_2.extractValue(textFieldMaxCalibrationHbor);
			}
			long num = (long)(f*pfConversionFactor);

			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 0x32;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
			btnSetMaxOilPressed = false;
		}

		// One-byte commands with no value: 0x33 from the offset calibration button and 0x34 from
		// Offset temp. Their flags are cleared here, so each press is sent once.
		if(offsetCalibrateFunctionSelected){
			payloadlength = payloadlength + 1;
			serialMsg[++i] = (byte) 0x33;
			offsetCalibrateFunctionSelected = false;
		}
		if(offsetTempFunctionSelected){
			payloadlength = payloadlength + 1;
			serialMsg[++i] = (byte) 0x34;
			offsetTempFunctionSelected = false;
		}

		if(chckBxHallSensor.isSelected()){
			payloadlength = payloadlength + 2;
			serialMsg[++i] = (byte) 0x35;
			serialMsg[++i] = (byte) comboBoxHallSensor.getSelectedIndex();
		}


		if(chckBxMode.isSelected()){
			payloadlength = payloadlength + 2;
			serialMsg[++i] = (byte) 0x36;
			serialMsg[++i] = (byte) comboBoxMode.getSelectedIndex();
		}
		
		// Heater set point: a whole number in two bytes, low byte first, so 25 gives 0x37 0x19
		// 0x00. The text must parse as an integer.
		if(chckBxHeaterSetPoint.isSelected() && !textFieldHeaterSetPoint.getText().isEmpty()){
			int num = Integer.parseInt(textFieldHeaterSetPoint.getText());
			payloadlength = payloadlength + 3;
			serialMsg[++i] = (byte) 0x37;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
		}

		// High limit set point (0x38) and hysteresis (0x39) are typed in pF and sent as truncated
		// counts.
		if(chckBxHighLimitSetPoint.isSelected() && !textFieldHighLimitSetPoint.getText().isEmpty()){
			float f = ValdeZa_2.extractValue(textFieldHighLimitSetPoint);
			long num = (long)(f*pfConversionFactor);

			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 0x38;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
		}

		if(chckBxHighLimitHysteresis.isSelected() && !textFieldHighLimitHysteresis.getText().isEmpty()){
			float f = ValdeZa_2.extractValue(textFieldHighLimitHysteresis);
			long num = (long)(f*pfConversionFactor);

			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 0x39;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
		}

		if(chckBxTemperatureOffset.isSelected() && !textFieldTemperatureOffset.getText().isEmpty()){
			float f = ValdeZa_2.extractValue(textFieldTemperatureOffset);
			// The temperature offset is truncated, not scaled: 2.9 becomes 2.
			long num = (long) f;
			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 0x40;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
		}

		// The capacitive offset is typed in pF and sent as counts under 0x41.
		if(chckBxCapacitiveOffset.isSelected() && !textFieldCapacitiveOffset.getText().isEmpty()){
			float f = ValdeZa_2.extractValue(textFieldCapacitiveOffset);
			long num = (long)(f*pfConversionFactor);
			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 0x41;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
		}

		if(chckBxLedIndication.isSelected()){
			payloadlength = payloadlength + 2;
			serialMsg[++i] = (byte) 0x42;
			serialMsg[++i] = (byte) comboBoxLedIndication.getSelectedIndex();
		}

		if(chckBxCompensationTempMin.isSelected() && !textFieldCompensationTempMin.getText().isEmpty()){
			float f = ValdeZa_2.extractValue(textFieldCompensationTempMin);
			// The value is rounded to hundredths, so 21.7 becomes 2170.
			long num = Math.round(f*100);
			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 0x43;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
		}

		if(chckBxCompensationTempMax.isSelected() && !textFieldCompensationTempMax.getText().isEmpty()){
			float f = ValdeZa_2.extractValue(textFieldCompensationTempMax);
			long num = Math.round(f*100);
			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 0x44;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
		}

		// Comp Min (0x45), Comp Max (0x46) and Capacitance Min (0x47) are typed in pF and sent as
		// counts.
		if(chckBxCompMin.isSelected() && !textFieldCompMin.getText().isEmpty()){
			float f = ValdeZa_2.extractValue(textFieldCompMin);
			long num = (long)(f*pfConversionFactor);
			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 0x45;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
		}

		if(chckBxCompMax.isSelected() && !textFieldCompMax.getText().isEmpty()){
			float f = ValdeZa_2.extractValue(textFieldCompMax);
			long num = (long)(f*pfConversionFactor);
			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 0x46;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
		}

		if(chckBxCapacitanceMin.isSelected() && !textFieldCapacitanceMin.getText().isEmpty()){
			float f = ValdeZa_2.extractValue(textFieldCapacitanceMin);
			long num = (long)(f*pfConversionFactor);
			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 0x47;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
		}

		// Edit Calibration is unticked after every build, so typed calibration values go out once
		// for each time the box is ticked.
		chckbxEditCalibration.setSelected(false);
		if(!optionFail){

			// The length counts payload bytes only. With everything ticked the payload is 107
			// bytes and the frame 113, which fits both the one-byte length and serialMsg's 200
			// entries.
			serialMsg[3] = (byte) payloadlength;

			//Checksum: 16-bit sum of the inverted header and payload bytes after the start byte
			for(int count=0;count<=(payloadlength+2);count++){
				if(serialMsg[count+1]<0){
					int temp = 256+(int)serialMsg[count+1];
					checksum = checksum +(temp^0xffff);
				}else{
					checksum = checksum +(serialMsg[count+1]^0xffff);	
				}
				checksum = checksum&0xffff;
			}
			//Place checksum
			serialMsg[++i] = (byte) checksum;
			serialMsg[++i] = (byte)(checksum >> 8);

			if(serialPortHandler!=null){
				// Timer 0 is armed before the lead byte is written, and SendTheMessage writes the
				// whole frame 40 ms later.
				TimerToDo(40,0 );

				byte dummyByte =0x2;
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {
					for(int count=0;count< 1;count++){
						outStream.write(dummyByte);
					}

					outputStreamFailCounter = 0;
				} catch (IOException e) {
					outputStreamFailCounter++;
					if(outputStreamFailCounter >= gOutputStreamFailNumber){
						//Too many failed writes in a row.
						HandleOutputStreamError();
					}
					e.printStackTrace();
				}
			}
		}else{
			StartConfigurationTimer();
		}
	}

	
	/**
	 * Converts the trigger or hysteresis entry into sensor counts for the mode chosen in the list.
	 * Absolute mode takes the typed pF value directly. Relative mode places the typed percentage
	 * between the min and max calibration; with hbor set it uses the oil max and the HBOR
	 * percentages. Any exception gives 0.
	 */
	private long getRawValue(boolean trigger, boolean hbor) {
		float minRaw = 0 , maxRaw=0, trigP=0, hystP=0;
		float result = 0;
		try {
			switch (comboBoxMode.getSelectedIndex()) {
			case 0: // Raw measurement
				if (trigger) {
					if (hbor)
						result = ValdeZa_2.extractValue(textFieldTriggerHbor);
					else
						result = ValdeZa_2.extractValue(textFieldTrigger);
				} else {
					if (hbor)
						result = ValdeZa_2.extractValue(textFieldHysteresisHbor);
					else
						result = ValdeZa_2.extractValue(textFieldHysteresis);
				}
				// Absolute example: "12.5" pF becomes 12.5 × 55639.4 ≈ 695492 counts after
				// truncation.
				result = result*pfConversionFactor;
				return (long)result;
			default: // Calibrated measurement
				minRaw = ValdeZa_2.extractValue(textFieldMinCalibration);
				maxRaw = ValdeZa_2.extractValue(textFieldMaxCalibration);
				trigP = ValdeZa_2.extractValue(textFieldTrigger);
				hystP = ValdeZa_2.extractValue(textFieldHysteresis);
				// An empty calibration, with both ends 0, gives 0, which SendSetConfiguration
				// treats as "do not send" for the plain trigger and hysteresis.
				if (minRaw == 0 && maxRaw==0)
					return 0;
				if (hbor) {
					maxRaw = ValdeZa_2.extractValue(textFieldMaxCalibrationHbor);
					trigP = ValdeZa_2.extractValue(textFieldTriggerHbor);
					hystP = ValdeZa_2.extractValue(textFieldHysteresisHbor);
				}
				if (trigger) {
					// With min 10 pF, max 20 pF and trigger 50, the point is (20 - 10) × 50 / 100
					// + 10 = 15 pF, which is 834591 counts.
					result = (maxRaw - minRaw) * (trigP) / 100 + minRaw;
				} else {
					// The hysteresis point lies below the trigger by the hysteresis percentage:
					// with the same calibration and hysteresis 10 it is (20 - 10) × 40 / 100 + 10
					// = 14 pF, or 778951 counts.
					result = (maxRaw - minRaw) * (trigP-hystP) / 100 + minRaw;
				}
				result = result * this.pfConversionFactor;
				return (long)result;
			}
		} catch (Exception e) {

		}
		// Reached only after a caught exception, and the result is 0.
		return 0;
	}


	private JLabel getSettingFileNameText() {
		if (SettingFileNameText == null) {
			SettingFileNameText = new JLabel();
			SettingFileNameText.setText("Setting file loaded:");
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setBounds(new Rectangle(464, 584, 165, 15));
			SettingFileNameText.setBounds(new Rectangle(588, 584, 165, 15));
		}
		return SettingFileNameText;
	}

	private JLabel getSettingFileName() {
		if (SettingFileName == null) {
			SettingFileName = new JLabel();
			SettingFileName.setText("-----------------------");
			SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileName.setBounds(new Rectangle(588, 604, 165, 15));
		}
		return SettingFileName;
	}	
	
	@Override
	protected void enableBootloaderRights(boolean b) {

	}
	
	@Override
	protected void enableAdministratorRights(boolean b) {

		
	}
	
	private void ShowAllParameters() {
		
	}

	/**
	 * true turns automatic refreshes off by clearing the pending request. false asks for one on
	 * the second status reply from now.
	 */
	@Override
	protected void autoUpdateRights(boolean b) {
		if (b) {
			ShowConfigurationSelected = false;
		}
		else {
			ShowConfigurationSelected = true;
			countDownForSync = 2;

		}
	}
	
	/**
	 * Marks the one-byte command 0x34 for the next frame and schedules the build.
	 */
	private JButton getBtnSetOffsetTemp() {
		if (btnSetOffsetTemp == null) {
			btnSetOffsetTemp = new JButton();
			btnSetOffsetTemp.setBounds(832, 491, 155, 23);
			btnSetOffsetTemp.setText("Offset temp.");
			btnSetOffsetTemp.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {   
			        offsetTempFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);


				}

			});
		}
		return btnSetOffsetTemp;
	}
	

	private JLabel getLblOutput() {
		if (lblOutput == null) {
			lblOutput = new JLabel();
			lblOutput.setText("Output");
			lblOutput.setBounds(new Rectangle(25, 130, 142, 15));
			lblOutput.setBounds(25, 227, 142, 15);
		}
		return lblOutput;
	}

	private JCheckBox getChckBxOutput() {
		if (chckBxOutput == null) {
			chckBxOutput = new JCheckBox();
			chckBxOutput.setBounds(new Rectangle(151, 151, 20, 20));
			chckBxOutput.setBounds(151, 245, 20, 20);
		}
		return chckBxOutput;
	}


	private JLabel getLblTriggerHbor() {
		if (lblTriggerHbor == null) {
			lblTriggerHbor = new JLabel();
			lblTriggerHbor.setVisible(false);
			lblTriggerHbor.setText("HBOR Trigger %");
			lblTriggerHbor.setBounds(new Rectangle(25, 130, 142, 15));
			lblTriggerHbor.setBounds(345, 131, 142, 15);
		}
		return lblTriggerHbor;
	}

	/**
	 * Uses the same ranges as the plain trigger field: 0-100 with one decimal in relative mode,
	 * 0-4000 with three in absolute mode.
	 */
	private JTextField getTextFieldTriggerHbor() {
		if (textFieldTriggerHbor == null) {
			textFieldTriggerHbor = new JTextField();
			textFieldTriggerHbor.setVisible(false);
			textFieldTriggerHbor.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					float minValue;
					float maxValue;
					int decimalpoints;
					minValue = 0;
					maxValue = 100;
					decimalpoints = 1;
					if (comboBoxMode.getSelectedIndex() == 0) {
						maxValue = 4000;
						decimalpoints = 3;
					}
					ValdeZa_2.checkTextbox(textFieldTriggerHbor, minValue, maxValue, decimalpoints, chckBxTriggerHbor);	
				}
			});
			textFieldTriggerHbor.setToolTipText("<html> The filter time averages the "+
					" <br> output over a period and reduce "+
					" <br> fluctuations in the controller. "+
					" <br> It should typically be in the range "+
					" <br> of 10 to 20 sec </html>");
			textFieldTriggerHbor.setText("50");
			textFieldTriggerHbor.setBounds(new Rectangle(25, 151, 120, 25));
			textFieldTriggerHbor.setBounds(345, 152, 120, 25);
		}
		return textFieldTriggerHbor;
	}

	private JCheckBox getChckBxTriggerHbor() {
		if (chckBxTriggerHbor == null) {
			chckBxTriggerHbor = new JCheckBox();
			chckBxTriggerHbor.setVisible(false);
			chckBxTriggerHbor.setBounds(new Rectangle(151, 151, 20, 20));
			chckBxTriggerHbor.setBounds(471, 152, 20, 20);
		}
		return chckBxTriggerHbor;
	}	

	private JLabel getLblHysteresisHbor() {
		if (lblHysteresisHbor == null) {
			lblHysteresisHbor = new JLabel();
			lblHysteresisHbor.setVisible(false);
			lblHysteresisHbor.setText("HBOR Hysteresis %");
			lblHysteresisHbor.setBounds(new Rectangle(25, 130, 142, 15));
			lblHysteresisHbor.setBounds(345, 179, 142, 15);
		}
		return lblHysteresisHbor;
	}

	/**
	 * The upper bound is the current HBOR trigger value, so the HBOR hysteresis cannot go above
	 * its trigger.
	 */
	private JTextField getTextFieldHysteresisHbor() {
		if (textFieldHysteresisHbor == null) {
			textFieldHysteresisHbor = new JTextField();
			textFieldHysteresisHbor.setVisible(false);
			textFieldHysteresisHbor.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					float minValue;
					float maxValue;
					int decimalpoints;
					minValue = 0;
					maxValue = ValdeZa_2.extractValue(textFieldTriggerHbor);
					decimalpoints = 1;
					if (comboBoxMode.getSelectedIndex() == 0) {
						decimalpoints = 3;
					}
					ValdeZa_2.checkTextbox(textFieldHysteresisHbor, minValue, maxValue, decimalpoints, chckBxHysteresisHbor);	
				}
			});
			textFieldHysteresisHbor.setToolTipText("<html> The filter time averages the "+
					" <br> output over a period and reduce "+
					" <br> fluctuations in the controller. "+
					" <br> It should typically be in the range "+
					" <br> of 10 to 20 sec </html>");
			textFieldHysteresisHbor.setText("10");
			textFieldHysteresisHbor.setBounds(new Rectangle(25, 151, 120, 25));
			textFieldHysteresisHbor.setBounds(345, 200, 120, 25);
		}
		return textFieldHysteresisHbor;
	}

	private JCheckBox getChckBxHysteresisHbor() {
		if (chckBxHysteresisHbor == null) {
			chckBxHysteresisHbor = new JCheckBox();
			chckBxHysteresisHbor.setVisible(false);
			chckBxHysteresisHbor.setBounds(new Rectangle(151, 151, 20, 20));
			chckBxHysteresisHbor.setBounds(471, 200, 20, 20);
		}
		return chckBxHysteresisHbor;
	}	
	

	private JLabel getLblCurrentMeasurement() {
		if (lblCurrentMeasurement == null) {
			lblCurrentMeasurement = new JLabel("Measurement:");
			lblCurrentMeasurement.setBounds(25, 329, 142, 14);
		}
		return lblCurrentMeasurement;
	}	
	private JTextField getTextFieldMeasurement() {
		if (textFieldMeasurement == null) {
			textFieldMeasurement = new JTextField();
			textFieldMeasurement.setFont(new Font("Tahoma", Font.PLAIN, 16));
			textFieldMeasurement.setForeground(Color.RED);
			textFieldMeasurement.setBackground(Color.WHITE);
			textFieldMeasurement.setEditable(false);
			textFieldMeasurement.setColumns(10);
			textFieldMeasurement.setBounds(25, 349, 142, 48);
		}
		return textFieldMeasurement;
	}		
	
	
	private JLabel getLblHighLimit() {
		if (lblHighLimit == null) {
			lblHighLimit = new JLabel();
			lblHighLimit.setText("High Limit");
			lblHighLimit.setBounds(new Rectangle(25, 130, 142, 15));
			lblHighLimit.setBounds(25, 272, 142, 15);
		}
		return lblHighLimit;
	}

	
	private JCheckBox getChckBxHighLimit() {
		if (chckBxHighLimit == null) {
			chckBxHighLimit = new JCheckBox();
			chckBxHighLimit.setBounds(new Rectangle(151, 151, 20, 20));
			chckBxHighLimit.setBounds(151, 293, 20, 20);
		}
		return chckBxHighLimit;
	}
	
	
	/**
	 * Index 0 is OFF and 1 is ON, sent as code 0x35; any change ticks the box.
	 */
	private JComboBox<String> getComboBoxHallSensor() {
		if (comboBoxHallSensor == null) {
			comboBoxHallSensor = new JComboBox<String>();
			comboBoxHallSensor.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					chckBxHallSensor.setSelected(true);
				}
			});
			comboBoxHallSensor.setModel(new DefaultComboBoxModel<String>(new String[] {"OFF", "ON"}));
			comboBoxHallSensor.setBounds(1019, 128, 127, 20);
		}
		return comboBoxHallSensor;
	}	
	
	
	private JCheckBox getChckBxHallSensor() {
		if (chckBxHallSensor == null) {
			chckBxHallSensor = new JCheckBox();
			chckBxHallSensor.setBounds(new Rectangle(151, 151, 20, 20));
			chckBxHallSensor.setBounds(1152, 126, 20, 20);
		}
		return chckBxHallSensor;
	}	
	
	private JLabel getLblHallSensor() {
		if (lblHallSensor == null) {
			lblHallSensor = new JLabel();
			lblHallSensor.setText("Hall Sensor");
			lblHallSensor.setBounds(new Rectangle(25, 130, 142, 15));
			lblHallSensor.setBounds(832, 128, 142, 20);	
		}
		return lblHallSensor;
	}

	private JLabel getLblHeaterSetPoint() {
		if (lblHeaterSetPoint == null) {
			lblHeaterSetPoint = new JLabel("Heater Set Point:");
			lblHeaterSetPoint.setBounds(832, 148, 120, 20);
		}
		return lblHeaterSetPoint;
	}
	/**
	 * The range passed is 0-30 with no decimals; the value goes out under code 0x37 in two bytes.
	 */
	private JTextField getTextFieldHeaterSetPoint() {
		if (textFieldHeaterSetPoint == null) {
			textFieldHeaterSetPoint = new JTextField();
			textFieldHeaterSetPoint.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					ValdeZa_2.checkTextbox(textFieldHeaterSetPoint, 0f, 30f, 0, chckBxHeaterSetPoint );			
				}
			});
			textFieldHeaterSetPoint.setBounds(1019, 148, 127, 20);
			textFieldHeaterSetPoint.setColumns(10);
		}
		return textFieldHeaterSetPoint;
	}

	private JCheckBox getchckBxHeaterSetPoint() {
		if (chckBxHeaterSetPoint == null) {
			chckBxHeaterSetPoint = new JCheckBox("");
			chckBxHeaterSetPoint.setBounds(1152, 148, 20, 20);
		}
		return chckBxHeaterSetPoint;
	}	
	
	private JLabel getLblHighLimitSetPoint() {
		if (lblHighLimitSetPoint == null) {
			lblHighLimitSetPoint = new JLabel("High Limit Set Point:");
			lblHighLimitSetPoint.setBounds(832, 168, 120, 20);
		}
		return lblHighLimitSetPoint;
	}
	/**
	 * The range passed is 0-200 pF with three decimals, sent as counts under 0x38.
	 */
	private JTextField getTextFieldHighLimitSetPoint() {
		if (textFieldHighLimitSetPoint == null) {
			textFieldHighLimitSetPoint = new JTextField();	
			textFieldHighLimitSetPoint.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					ValdeZa_2.checkTextbox(textFieldHighLimitSetPoint, 0f, 200f, 3, chckBxHighLimitSetPoint );			
				}
			});
			textFieldHighLimitSetPoint.setColumns(10);
			textFieldHighLimitSetPoint.setBounds(1019, 168, 127, 20);

		}
		return textFieldHighLimitSetPoint;
	}

	private JCheckBox getchckBxHighLimitSetPoint() {
		if (chckBxHighLimitSetPoint == null) {
			chckBxHighLimitSetPoint = new JCheckBox("");
			chckBxHighLimitSetPoint.setBounds(1152, 168, 20, 20);
		}
		return chckBxHighLimitSetPoint;
	}	
	
	private JLabel getLblHighLimitHysteresis() {
		if (lblHighLimitHysteresis == null) {
			lblHighLimitHysteresis = new JLabel("High Limit Hysteresis:");
			lblHighLimitHysteresis.setBounds(832, 188, 120, 20);
		}
		return lblHighLimitHysteresis;
	}
	private JTextField getTextFieldHighLimitHysteresis() {
		if (textFieldHighLimitHysteresis == null) {
			textFieldHighLimitHysteresis = new JTextField();
			textFieldHighLimitHysteresis.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					ValdeZa_2.checkTextbox(textFieldHighLimitHysteresis, 0f, 200f, 3, chckBxHighLimitHysteresis );			
				}
			});
			textFieldHighLimitHysteresis.setColumns(10);
			textFieldHighLimitHysteresis.setBounds(1019, 188, 127, 20);

		}
		return textFieldHighLimitHysteresis;
	}

	private JCheckBox getchckBxHighLimitHysteresis() {
		if (chckBxHighLimitHysteresis == null) {
			chckBxHighLimitHysteresis = new JCheckBox("");
			chckBxHighLimitHysteresis.setBounds(1152, 188, 20, 20);
		}
		return chckBxHighLimitHysteresis;
	}	
	
	/**
	 * Opens the save dialog and writes the current widget values through SaveSettings.
	 */
	private JButton getJSaveFileButton() {
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings file", Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(25, 541, 165, 35));
			jSaveFileButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					SaveSettings();
				}
			});
		}
		return jSaveFileButton;
	}

	/**
	 * This method initializes jRestoreSettingButton.
	 * @return Button descriptor used for restoring setting file.
	 */
	private JButton getJRestoreSettingButton() {
		if (jRestoreSettingButton == null) {
			jRestoreSettingButton = new JButton("Load settings file", Graphics.OpenImage);
			jRestoreSettingButton.setBounds(new Rectangle(200, 541, 165, 35));
			jRestoreSettingButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					LoadSettings();
				}
			});
		}
		return jRestoreSettingButton;
	}

	/**
	 * Load the setting file and fill the UI fields with the setting file values.
	 */
	void LoadSettings() {
		String 		Line;
		JFileChooser  	fc;
		File    file;
		int returnVal;

		fc = new JFileChooser();
		fc=FileChooser.createFileChooser(false);
		returnVal = fc.showOpenDialog(null);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			// The chosen file is recorded as LastKnownLoad: in the configuration file before it is
			// read, so SaveSettings starts in its folder even if the file turns out to be wrong.
			file = fc.getSelectedFile();
			// Write the last known load file into the configuration file
			ValdeZa_2.replaceLine(ConfigurationFilePath,
					"LastKnownLoad: ",
					"LastKnownLoad: "+file);
			// The reader goes into the shared inputReader field that the bootload code also uses,
			// and it is not closed here.
			Line=null;
			try {
				inputReader = new BufferedReader(new FileReader(file));
				try {
					Line = inputReader.readLine();// Read the first line from the loaded file

					// The first line must match the header SaveSettings writes, word for word;
					// otherwise nothing is changed and an error is shown.
					if(Line != null && Line.compareTo("UNICAP SW Setting file")==0) {

						// Each value is read in the order SaveSettings wrote it, and its box is
						// ticked so the next Save to sensor sends it. Setting a list also ticks
						// its box through the list's listener. A line that matches no list item
						// leaves that list unchanged.
						textFieldFilterTime.setText(readLineWithEmpty(inputReader));
						chckBxFilterTime.setSelected(true);

						comboBoxSensorType.setSelectedItem(readLineWithEmpty(inputReader));
						chckBxSensorType.setSelected(true);

						comboBoxOutput.setSelectedItem(readLineWithEmpty(inputReader));
						chckBxOutput.setSelected(true);

						comboBoxHighLimit.setSelectedItem(readLineWithEmpty(inputReader));
						chckBxHighLimit.setSelected(true);

						textFieldTrigger.setText(readLineWithEmpty(inputReader));
						chckBxTrigger.setSelected(true);

						textFieldHysteresis.setText(readLineWithEmpty(inputReader));
						chckBxHysteresis.setSelected(true);

						comboBoxMode.setSelectedItem(readLineWithEmpty(inputReader));
						chckBxMode.setSelected(true);

						comboBoxLedIndication.setSelectedItem(readLineWithEmpty(inputReader));
						chckBxLedIndication.setSelected(true);

						textFieldTriggerHbor.setText(readLineWithEmpty(inputReader));
						chckBxTriggerHbor.setSelected(true);

						textFieldHysteresisHbor.setText(readLineWithEmpty(inputReader));
						chckBxHysteresisHbor.setSelected(true);

						comboBoxHallSensor.setSelectedItem(readLineWithEmpty(inputReader));
						chckBxHallSensor.setSelected(true);

						textFieldHeaterSetPoint.setText(readLineWithEmpty(inputReader));
						chckBxHeaterSetPoint.setSelected(true);

						textFieldHighLimitSetPoint.setText(readLineWithEmpty(inputReader));
						chckBxHighLimitSetPoint.setSelected(true);

						textFieldHighLimitHysteresis.setText(readLineWithEmpty(inputReader));
						chckBxHighLimitHysteresis.setSelected(true);

						textFieldTemperatureOffset.setText(readLineWithEmpty(inputReader));
						chckBxTemperatureOffset.setSelected(true);

						textFieldCapacitiveOffset.setText(readLineWithEmpty(inputReader));
						chckBxCapacitiveOffset.setSelected(true);

						// The calibration, measurement and temperature fields get no box. They
						// only feed the relative-mode conversion, and the next status reply
						// overwrites the two reading fields.
						textFieldMinCalibration.setText(readLineWithEmpty(inputReader));

						textFieldMaxCalibration.setText(readLineWithEmpty(inputReader));

						textFieldMaxCalibrationHbor.setText(readLineWithEmpty(inputReader));

						textFieldMeasurement.setText(readLineWithEmpty(inputReader));

						textFieldTemperatureMeasurement.setText(readLineWithEmpty(inputReader));

						textFieldCompensationTempMin.setText(readLineWithEmpty(inputReader));
						chckBxCompensationTempMin.setSelected(true);

						textFieldCompensationTempMax.setText(readLineWithEmpty(inputReader));
						chckBxCompensationTempMax.setSelected(true);

						textFieldCompMin.setText(readLineWithEmpty(inputReader));
						chckBxCompMin.setSelected(true);

						textFieldCompMax.setText(readLineWithEmpty(inputReader));
						chckBxCompMax.setSelected(true);

						textFieldCapacitanceMin.setText(readLineWithEmpty(inputReader));
						chckBxCapacitanceMin.setSelected(true);

						// While this is true, the refreshes queued after sends and silences are
						// skipped, so the loaded values stay in the fields until Show sensor
						// settings is pressed.
						SettingFileLoaded=true;
						SettingFileName.setText(file.getName());

						JOptionPane.showMessageDialog(null,
								"Loading HBLC setting successfully\n" +
										"Press 'Save to sensor' on 'Basic settings' page to update the sensor configuration",
								"Success",
								JOptionPane.INFORMATION_MESSAGE);
					}
					else
						JOptionPane.showMessageDialog(null,
								"Wrong HBLC setting file",
								"alert",
								JOptionPane.ERROR_MESSAGE);
				} catch (IOException e1) {e1.printStackTrace();}
			} catch (FileNotFoundException e2) {e2.printStackTrace();}
		}
	}

	/**
	 * Read next line of the file and replace a missing line with empty string.
	 * @param reader The open file.
	 * @return The next line of file or string "" if end of file is detected.
	 * @throws IOException Any reading error.
	 */
	private static String readLineWithEmpty(BufferedReader reader) throws IOException {
		// A file cut short therefore fills the remaining fields with empty text instead of failing
		// on null; SendSetConfiguration skips several empty fields through its isEmpty checks.
		String line = reader.readLine();
		return line != null ? line : "";
	}

}
