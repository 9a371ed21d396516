/*
 * Runs a Swing configuration window that exchanges frames with one sensor over a serial port,
 * using ID 32773 on the wire. A chain of java.util.Timer tasks drives the traffic. Timer2 and
 * timer3 poll the sensor with a get-configuration frame about every 530 ms. The UART callback
 * built in the constructor parses each reply byte by byte and passes complete, checksum-valid
 * frames to UpdateSettings, which fills the form, the level bar and the optional measurement log.
 * User actions set one-shot or selection flags and schedule timer5, whose task builds a frame in
 * serialMsg, writes a dummy 0x02 and lets timer0 write the frame. A bootload tab streams 128-byte
 * pages from a hex-text file, and two buttons save and load the form as a text settings file.
 */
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
import dk.pelnebex.tools.ui.Graphics;
import java.io.FileWriter;
import java.io.IOException;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;
import ValdeZa.ValdeZa_2;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import java.awt.Desktop;
import java.awt.GridBagLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;
import java.net.URISyntaxException;
import javax.swing.BorderFactory;
import javax.swing.border.Border;
import java.awt.EventQueue;
import java.io.OutputStream;
import dk.pelnebex.tools.common.file.BlfFileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import javax.swing.JFileChooser;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import dk.pelnebex.tools.common.file.TextFileFilter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

/**
 * Extends HBToolBase and overrides its timer hooks (StopAllTimers, StartConfigurationTimer, the
 * no-reply timer pair and the polling stop), its rights switches and ThisIsNewHWWeAreTalkingTo.
 * Most state lives in package-private fields shared by the Swing listeners, the serial callback
 * and the java.util.Timer tasks, and each Timer runs its own thread.
 */
public class HBDF_MK2 extends HBToolBase {

	/**
	 * Working directory captured by the constructor; ConfigurationFilePath is built from it by
	 * appending a backslash and prod.txt.
	 */
	String AbsolutePath;
	/**
	 * Path of prod.txt. initialize grants administratorRights and the wide 1300-pixel window only
	 * when this file exists. The Load settings button reads its LastKnownLoad: entry through
	 * ValdeZa_2 to get the chooser's start directory, and rewrites that entry with each loaded
	 * file.
	 */
	String ConfigurationFilePath;


	private JScrollPane scrollPane_1;
	private JTextArea textAreaLog;
	private JButton btnStartLog;
	private JButton btnResetLog;
	/**
	 * True while logging is active, when the button reads Pause Log. UpdateSettings writes a log
	 * line only while this is true and LogCounter has reached the interval taken from
	 * textFieldLogEvent.
	 */
	boolean LogMeasurement;
	/**
	 * Logging interval counted in configuration reports. A blank or non-numeric entry is treated
	 * as 1, so every report is logged.
	 */
	private JTextField textFieldLogEvent;
	
	/**
	 * Counts configuration reports since the last logged line. It is incremented on every report,
	 * also while logging is paused, so the first line after Start Log may be written immediately.
	 * Example: with an interval of 5 and a sensor that answers every 530 ms poll, one line is
	 * written about every 2.65 s.
	 */
	int LogCounter;
	
	String LogFilePath; 
	/**
	 * Log.txt in the working directory. Start Log opens it without append, which truncates it, and
	 * writes the CSV header. Each logged report then opens the file in append mode and closes it
	 * again, so the file is not held open between lines.
	 */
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
	/**
	 * When true, the next configuration report that brings countDownForSync to 0 copies the
	 * sensor's settings into the form, unticks all per-setting checkboxes and clears this flag. It
	 * is set by the Show sensor settings buttons, by autoUpdateRights(false), on lost contact and
	 * after SendTheMessage. The last two only apply when automatic update is on and no settings
	 * file is loaded.
	 */
	boolean ShowConfigurationSelected;
	/**
	 * Number of reports to let pass before a refresh. UpdateSettings decrements it on each report
	 * while it is above 0 and refreshes only at 0. Example: set to 2, the first report after a
	 * send brings it to 1 and is skipped; the second brings it to 0 and refreshes the form.
	 */
	int countDownForSync;
	/**
	 * This flag and the other ...Selected booleans mirror per-setting checkboxes and decide which
	 * items SendSetConfiguration puts in the frame. Checkbox listeners, field edits through
	 * DocumentListeners and the Select all data checkbox set them, and a form refresh in
	 * UpdateSettings clears them. Sending does not clear them, so a ticked setting is sent again
	 * with every save until the next refresh.
	 */
	boolean FilterTimeConstSelected;
	boolean DefrostMaxTimeConstSelected;
	/**
	 * Value sent with item 0x04. True (combo ON, index 0) sends 1; false (OFF, index 1) sends 0.
	 */
	boolean SelectedCalFunction = true;
	boolean CalFunctionSelected;
	boolean ApplicationTypeSelected;
	/**
	 * Application type sent with item 0x0A: 0 FREEZER, 1 ICEBANK, 2 HEATPUMP, 3 COOLER. It is set
	 * by the application-type combo and by the older settings-file format.
	 */
	int SelectedApplicationType;
	/**
	 * RUN IN choice sent with item 0x00, as 1 for ON and 0 for OFF.
	 */
	boolean SelectedStart_Stop_Mode;
	boolean SelectedOnlyRunningWithmA;
	/**
	 * Index of the selected mode: 0 Relay, 1 Smart Analog, 2 Simple Analog, 3 No Temp. Sensor, 4
	 * Test. It is sent with item 0x08 and drives fadeoutDigitalControls and the level-bar rules in
	 * UpdateSettings.
	 */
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
	/**
	 * Starts as new Color(255), which is pure blue because the int constructor packs RGB with blue
	 * in the low byte. initialize replaces it with the Show sensor settings button's own
	 * background, so a refresh can undo the green highlight.
	 */
	private Color DefaultColor = new Color(255);
	private JLabel SetConfiguration;
	private JLabel RestoreGetData;
	private JButton jSetRestoreData;
	private JLabel GetVersionNumber;
	/**
	 * Each of timer0 to timer11 holds the latest Timer that TimerToDo created for that number. A
	 * java.util.Timer cannot schedule again once cancelled, so TimerToDo always creates a new one,
	 * and cancel() on a field stops only the most recent schedule for that number.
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
	 * Per-field error latches set by ValidateVariable. While any latch is true, both Save to
	 * sensor buttons stay disabled. The latch also keeps the same error dialog from reappearing on
	 * every keystroke until the field becomes valid again.
	 */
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
	/**
	 * Reader shared by two users: the bootload file, which stays open across many
	 * HandleBootloadSequence calls (one page each), and the older settings-file loader.
	 * BootloadFail and BootloadSuccess close it.
	 */
	BufferedReader inputReader;
	/**
	 * Writer for Save settings; the finally block of that handler flushes and closes it.
	 */
	BufferedWriter outputWriter;
	/**
	 * True from the moment a bootload file is accepted until BootloadFail clears it.
	 * SendBootloadStart only continues the handshake while it is set, and the open-file handler
	 * closes the previous reader first when it is set.
	 */
	boolean FileSelected;
    
    /**
     * Capacity of both the receive buffer and the page buffer; a page uses only the first
     * FLASH_PAGE_SIZE (128) bytes of BootloadData.
     */
    final int PayloadDataSize = 512;
    /**
     * The page being sent. HandleBootloadSequence fills the first 128 bytes from the file, or with
     * 0xFF after the end record, and SendTheBootMessage writes exactly those 128 bytes. A rejected
     * page is resent unchanged, because the buffer is only refilled on a matching acknowledgement.
     */
    byte[] BootloadData = new byte[PayloadDataSize];
	/**
	 * Fill index into BootloadData while a page is being assembled; it is reset to 0 after each
	 * page.
	 */
	int dataCount;
	/**
	 * Running 16-bit sum over every page sent in this bootload. Each byte adds 0xFFFF minus its
	 * unsigned value, masked to 16 bits. SendTheChecksum sends it little-endian, and
	 * BootloadSuccess and BootloadFail reset it.
	 */
	int BootloadChecksum;
    /**
     * True when no file data is left to read: at start, after the end record, and after success or
     * failure. While it is true, HandleBootloadSequence sends pages filled with 0xFF.
     */
    boolean ReadFileFinish = true;
	/**
	 * Page number the next 0x10 acknowledgement must carry for a new page to be built. It starts
	 * at 0 and is incremented each time a page is assembled.
	 */
	int sequenceNumber;
	/**
	 * Page number from the last 0x10 bootload reply, read little-endian from payload bytes 2 and
	 * 3.
	 */
	int receivedSequenceNumber;
	/**
	 * Bytes acknowledged so far: increased by 128 for every 0x10 reply whose number matches
	 * sequenceNumber, and shown in PackageSend.
	 */
	int BytesSend;
	/**
	 * Consecutive 0x10 replies with an unexpected number; a matching reply resets it. At 10 the
	 * bootload is abandoned through BootloadFail and no further page is sent.
	 */
	int sequenceNumberFailCounter;
	/**
	 * Number of times timer10 expired and resent a page. Only BootloadFail resets it, and
	 * Timer10ToDoTask gives up once it reaches 5, so five resends are allowed per bootload.
	 */
	int sequenceNumberKeepAliveCounter;
	/**
	 * Total mismatched replies in this bootload, shown as Retries and cleared by BootloadFail.
	 */
	int sequenceNumberRetriesFailCounter;
	/**
	 * Consecutive failed writes to the serial output stream. Every write path resets it on
	 * success. Reaching gOutputStreamFailNumber (2) calls HandleOutputStreamError, and each later
	 * failure calls it again until a write succeeds.
	 */
	int outputStreamFailCounter;
    int gOutputStreamFailNumber = 2;
	/**
	 * Cleared whenever a valid frame reaches UpdateSettings.
	 */
	int unknownFailCounter;
    
    final int gUnknownSensorFailCounter_c = 2;
    final int gDefaultMissingResponse_c = 2;
    
    /**
     * How many polls may go unanswered. Timer4ToDoTask decrements it on each no-reply timeout, and
     * every configuration report restores it to gDefaultMissingResponse_c. With the default of 2,
     * two timeouts in a row mark the sensor as unavailable.
     */
    int missingResponse = gDefaultMissingResponse_c;
	int Error; 
    
    /**
     * Initial value of sensorIDCount: one more ID byte follows after the first, which gives a
     * two-byte ID.
     */
    final int SensorIDInitial_c = 1;
	/**
	 * Receive states in the order a frame arrives: start byte, two ID bytes, length byte, payload
	 * plus the low checksum byte, then the high checksum byte.
	 */
	final int WAIT_STX = 0;
    final int GET_SENSOR_ID = WAIT_STX + 1;
    final int GET_PAYLOAD_LENGHT = GET_SENSOR_ID + 1;
    final int GET_DATA = GET_PAYLOAD_LENGHT + 1;
    final int VALIDATE_CHECKSUM = GET_DATA + 1;
    
    /**
     * Current receive state. Only the serial callback advances it, and resetUartStateMachine
     * returns it to WAIT_STX.
     */
    int RecieveMsgState = WAIT_STX;
	/**
	 * Payload bytes still expected. It counts down in GET_DATA; when it is already 0, the next
	 * byte is the low checksum byte.
	 */
	int payloadUartLenght;
	/**
	 * Write index into payloadData. After the payload it points at the slot where the low checksum
	 * byte is parked.
	 */
	int dataCounter;
	/**
	 * Checksum computed during reception over the two ID bytes, the length byte and the payload.
	 * It uses the same XOR-0xFFFF 16-bit sum as the senders.
	 */
	int checkSum;
    int sensorIDCount = SensorIDInitial_c; /* counter to specify the right sensor ID */
	/**
	 * ID assembled little-endian from the two bytes after 0x02. Only frames with ID 32773 reach
	 * UpdateSettings.
	 */
	int sensorID;
	/**
	 * Firmware version from the latest report, computed as 10000 × year byte + 100 × month byte +
	 * day byte. Comparisons against 210212, 220308 and 230131 decide which fields are decoded,
	 * shown and sent, and whether the filter time goes out as one byte or two.
	 */
	int gSensorVersion;
    
    /**
     * Receive buffer for one payload. The low checksum byte is stored right after the payload, so
     * a 255-byte payload uses 256 slots. The buffer is zeroed after every frame, whether the
     * checksum matched or not.
     */
    byte[] payloadData = new byte[PayloadDataSize];
     
    /**
     * Bytes per bootload page; every page message carries exactly this many data bytes.
     */
    final int FLASH_PAGE_SIZE = 128;
	/**
	 * Raw values from the last report, in pF × 1000. PublicZeroCalibration, PublicMAXCalibration
	 * and PublicCapacitanceValue feed UpdateProgressProcentBar.
	 */
	int PublicZeroCalibration;
	int PublicSPANCalibration;
	int PublicMAXCalibration;
	int PublicCapacitanceValue;
	private JProgressBar jProgressBarProcent;
	/**
	 * Initial level-bar value (50), set when the bar is created.
	 */
	int progressProcentCount;
	int progressProcentDirection;
	/**
	 * Read-only log on the Bootload tab. BootloadDoc, its styled document, is assigned when a
	 * valid file is opened and is appended to by each bootload step.
	 */
	private JTextPane BootloadtextPane;
	private StyledDocument BootloadDoc;
	boolean DefrostStartSelected;
	boolean DefrostStopTempSelected;
	boolean DefrostDisableTempSelected;
	boolean MaxRiseCoefSelected;
	boolean SensorDelaySelected;
	/**
	 * Counts valid frames that carry a different sensor ID. closeFrame closes the window on the
	 * second one, and a report from the expected sensor resets the count to 0.
	 */
	int NotForThisSensorCounter;
    
    /**
     * Outgoing frame for settings, reset and bootload start. [0] is 0x02; [1] 0x05 and [2] 0x80
     * are the pair the receiver reads as ID 5 + 0x80 × 256 = 32773; [3] is the payload length. The
     * payload starts at [4] and is followed by the checksum low and high bytes, payloadlength + 6
     * bytes in all.
     */
    Byte[] serialMsg = new Byte[100];
    /**
     * Separate buffer for the poll frame, so periodic polling does not overwrite a settings frame
     * waiting in serialMsg for timer0.
     */
    Byte[] serialGetConfMsg = new Byte[100];
	/**
	 * Payload length of the frame in serialMsg. SendTheMessage and SendTheBootloadMessage write
	 * payloadlength + 6 bytes.
	 */
	int payloadlength;
	/**
	 * Payload length of the poll frame, always 1 (the 0x21 request byte), so a poll is 7 bytes.
	 */
	int Configpayloadlength;
	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JTextField textFieldActualMeas;
	private JLabel label_8;
	private JLabel label_9;
	private JButton MaxCalPercentbutton;
	/**
	 * One-shot request to send item 0x30 with the value from MaxCalPercentTextField. When
	 * MakeItTo50Percent is also set (Defrost now), the value is 50 instead. SendSetConfiguration
	 * clears both flags.
	 */
	boolean SendMaxCalPercent;
	boolean MakeItTo50Percent;
	private JTextField MaxCalPercentTextField;
	private JLabel CalMaxLabel;
	private JButton SendZeroAndSpanCalValues;
	/**
	 * One-shot request to send the typed zero and span values as items 0x31 and 0x32.
	 * SendSetConfiguration consumes it, unticks the enable checkbox and locks the two fields
	 * again.
	 */
	boolean SendHBDXZeroAndSpanCalibrationValues;
	private JCheckBox SendZeroSpanValueCheckBox;
	boolean SendZeroSpanCalSelected;
	private JLabel TextEnableZeroAnd;
	private JButton StartZeroCal;
	/**
	 * One-shot request from the Zero calibration button to send item 0x30 followed by
	 * StartHBDXCalZeroOrMaxCal. That field keeps its default of 0 in this class, so the byte sent
	 * is 0.
	 */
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
	/**
	 * One-shot admin commands, each set by its button and cleared by SendSetConfiguration: offset
	 * calibration 0x33, offset temperature 0x34, and the mA letters 'b' (start 4 mA), 'c' (start
	 * 20 mA), 'f' (stop), 'd' (increase) and 'e' (decrease). Only one command goes out per frame,
	 * in that priority order, and only after the zero/span and 0x30 requests.
	 */
	boolean offsetCalibrateFunctionSelected;
	boolean start4mACalFunctionSelected;
	boolean start20mACalFunctionSelected;
	boolean stopmACalFunctionSelected;
	boolean increasemAFunctionSelected;
	boolean decreasemAFunctionSelected;
	boolean offsetTempFunctionSelected;
	/**
	 * Distinct from the lower-case administratorRights, which initialize sets when prod.txt
	 * exists. This flag controls the admin buttons and the Bootload tab; the lower-case one
	 * controls the application-type controls and the removal of the Test mode.
	 */
	boolean AdministratorRights;
	/**
	 * True when sensor length and fin distance are both selected. In that case
	 * SendSetConfiguration derives zero and span from them, unless a settings file is loaded.
	 */
	boolean MakezeroAndSpancalculation;
	private JLabel DefrostTempStop;
	/**
	 * Chooses which page totals the bootload texts show. The constructor and the Start bootload
	 * button set it to true.
	 */
	boolean Atmega328PDevice;
	/**
	 * Defrost stop and disable temperatures from the last report, rounded to one decimal for
	 * display.
	 */
	BigDecimal roundTempMinValue;
	BigDecimal roundDisableTempValue;
	BigDecimal roundTempMaxValue;
	/**
	 * Frame parser that onActivate hands to serialPortHandler; it is built in the constructor.
	 */
	private UartCallbackInterface Callback;
	private JPanel jPanelHBMSSettings1;
	private JPanel jPanelCommunicationSettings;
	private JButton jOpenFileButton;
	private JButton jUpgradeSoftware; /* this is where the update is started from */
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
	/**
	 * True after a settings file was loaded, until any watched field is edited or Show sensor
	 * settings is clicked. While it is true, reports do not overwrite the zero and span fields and
	 * sends do not schedule a form refresh. SendSetConfiguration also always appends the zero and
	 * span values from the fields.
	 */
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
	/**
	 * Outside simulation, this wires the frame parser in Callback to the serial handler, marks the
	 * link active and starts the configuration polling loop. Users with neither
	 * AdministratorRights nor HBDF_MK2_bootlaoderRights lose the Bootload tab. In simulation no
	 * serial traffic starts, and ShowAllParameters shows the version-gated fields instead.
	 */
	@Override
	public void onActivate() {
		if (simulateRights == false) {
			serialPortHandler.setCallBack(Callback);
			markCommActive();
			// StartAllTimers followed at once by StopAllTimers leaves timer0 to timer10 each
			// holding a cancelled Timer. The unconditional cancel() calls in StopNoReplyTimer, the
			// button handlers and UpdateSettings then act on an object rather than a null field.
			StartAllTimers();
			StopAllTimers();
			// Builds the 0x21 poll frame, writes the dummy 0x02 and schedules timer3. From then on
			// SendGetConfiguration and StartConfigurationTimer repeat the poll about every 530 ms:
			// 500 ms on timer2 plus 30 ms on timer3.
			GetReadyToSendTheConfiguration();
			// Tab 2 is Bootload, the last of the three tabs added in getJTabbedPane.
			if (AdministratorRights == false && HBDF_MK2_bootlaoderRights==false) {
				// tab 2 is only shown to users with administrator or bootloader rights
				jTabbedPane.remove(2);
			}
		} else {// offline mode: no serial communication
			// Same timer preparation as above, so later cancel() calls do not meet null fields
			// even without a port.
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
		// Each branch replaces the field before scheduling, because a cancelled java.util.Timer
		// rejects new tasks. The new Timer starts its own background thread, which the task ends
		// by cancelling its Timer. A pending task on the previous Timer for the same number still
		// runs unless that Timer was cancelled first, so the send buttons cancel timer5 and timer6
		// before scheduling timer5 again. Numbers outside 0 to 11 schedule nothing.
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
		 * Runs 40 ms after SendSetConfiguration or SendResetToDefault wrote the dummy 0x02 byte,
		 * and writes the frame those methods left in serialMsg.
		 */
		public void run() {
			// Cancelling the Timer that runs this task ends its thread once run() returns; the
			// rest of run() still executes.
			timer0.cancel(); // Terminate the timer thread
			SendTheMessage();
		}
	}

	/**
	 * Closes the window 150 ms after closeFrame has seen a second frame from a sensor with a
	 * different ID.
	 */
	class Timer1ToDoTask extends TimerTask {
		public void run() {
			timer1.cancel(); // Terminate the timer thread
			SendWindowsCloseEvent();
		}
	}

	/**
	 * Polling step: rebuilds the poll frame, writes the dummy byte and schedules timer3 30 ms
	 * later. It is scheduled by StartConfigurationTimer (500 ms) and by SendTheMessage (1500 ms
	 * after a settings frame).
	 */
	class Timer2ToDoTask extends TimerTask {
		public void run() {
			timer2.cancel(); // Terminate the timer thread
			GetReadyToSendTheConfiguration();
		}
	}

	/**
	 * Writes the poll frame. SendGetConfiguration then starts the 750 ms no-reply timer and
	 * schedules the next polling step, so this task and Timer2ToDoTask alternate until one of them
	 * is cancelled.
	 */
	class Timer3ToDoTask extends TimerTask {
		public void run() {
			timer3.cancel(); // Terminate the timer thread
			SendGetConfiguration();
		}
	}

	/**
	 * No-reply timeout, 750 ms after a poll. The post-decrement compares the old value. Starting
	 * from 2, the first timeout tests 2 <= 1 (false) and leaves 1. The second tests 1 <= 1 (true),
	 * restores 2 and reports the sensor as unavailable. A configuration report in between restores
	 * 2 and cancels this timer.
	 */
	class Timer4ToDoTask extends TimerTask {
		/**
		 * Captured when the task is constructed. TimerToDo assigns the new timer4 before creating
		 * the task, so this is the Timer that scheduled it, even if timer4 has been replaced by
		 * then.
		 */
		private final Timer ownTimer = timer4;
		public void run() {
			ownTimer.cancel(); // Terminate the timer thread

			if (missingResponse-- <= 1) {
				missingResponse = gDefaultMissingResponse_c;
				ThisIsNewHWWeAreTalkingTo(false, 0);
			}

		}
	}

	/**
	 * Sends a settings or command frame 800 ms after a button press. A non-numeric field makes
	 * SendSetConfiguration throw before anything is written.
	 */
	class Timer5ToDoTask extends TimerTask {
		public void run() {
			timer5.cancel(); // Terminate the timer thread
			try {
				SendSetConfiguration();
			} catch (NumberFormatException e) {
				ShowMessage("The value must be a integer");
				// Drops every one-shot command so the failed request is not sent again with the
				// next save; the per-setting selection flags stay as they were.
				SendHBDXZeroAndSpanCalibrationValues = StartHBDXCalibration = SendMaxCalPercent = MakeItTo50Percent = offsetCalibrateFunctionSelected = offsetTempFunctionSelected = start4mACalFunctionSelected = start20mACalFunctionSelected = stopmACalFunctionSelected = increasemAFunctionSelected = decreasemAFunctionSelected = false;
				// The button that scheduled this task stopped polling, so polling must restart
				// here or the form stops updating.
				StartConfigurationTimer();
			}
		}
	}

	/**
	 * Runs SendResetToDefault, which builds a fixed default-settings frame and hands it to timer0.
	 */
	class Timer6ToDoTask extends TimerTask {
		public void run() {
			timer6.cancel(); // Terminate the timer thread
			SendResetToDefault();
		}
	}

	/**
	 * Fires 50 ms after the last received byte, and the parser drops any half-received frame.
	 * resetUartStateMachine cancels timer7 itself, so run() has no cancel() of its own.
	 */
	class Timer7ToDoTask extends TimerTask {
		public void run() {
			resetUartStateMachine();
		}
	}

	/**
	 * Sends the bootload-start request frame 800 ms after Start bootload.
	 */
	class Timer8ToDoTask extends TimerTask {
		public void run() {
			timer8.cancel(); // Terminate the timer thread
			SendStartBootload();
		}
	}

	/**
	 * Writes the start request from serialMsg 40 ms after SendStartBootload wrote the dummy byte.
	 */
	class Timer9ToDoTask extends TimerTask {
		public void run() {
			timer9.cancel(); // Terminate the timer thread
			SendTheBootloadMessage();
		}
	}

	/**
	 * Does nothing except end its own Timer.
	 */
	class Timer11ToDoTask extends TimerTask {
		public void run() {
			timer11.cancel(); // Terminate the timer thread
		}
	}

    /**
     * Handles one checksum-valid frame from the expected sensor; payloadData[0] is the message
     * type. 0xAE steps the bootload handshake, 0x22 is the configuration and measurement report,
     * and 0x23 answers a configuration write. Any other type only clears unknownFailCounter. pos
     * walks through the payload, so every read must match the sensor's field order byte for byte.
     */
    private void UpdateSettings() {
        // All decoded values are locals. After the call, only the rounded temperatures, the raw
        // calibration and capacitance values, gSensorVersion and the widgets keep anything.
        int DefrostStart = 0;
        int FilterFuncTimeConst = 0;
        int calibrationFunction = 0;
        int MeasurementLength = 0;
        int MaxCalInPerent = 0;
        int StartOrStopMode = 0;
        int EnableRunOnlyWithmAMode = 0;
        int DistBetweenFinner = 0;
        int SensorDelay = 0;
        float defrostStopTempFloatValue = 0.0f;
        int zeroCalibration = 0;
        int SPANCalibration = 0;
        int MAXCalibration = 0;
        int tmpActilMeas = 0;
        int tmpActualTemp = 0;
        float ZeroCalibrationSetPointFloat = 0.0f;
        float SPANCalibrationSetPointFloat = 0.0f;
        float ActualMeasurementFloat = 0.0f;
        float MAXCalibrationSetPointFloat = 0.0f;
        float ActualTemperatureFloat = 0.0f;
        int applicationType = 0;
        int DefrostMaxTime = 0;
        float DefrostDisableTempFloat = 0.0f;
        int maxRiseCoefficient = 0;
        int maxRiseTime = 0;
        int maxRiseStopTime = 0;
        float lowSpanCompensation = 0.0f;
        float highSpanCompensation = 0.0f;
        float lowSpanTemp = 0.0f;
        float highSpanTemp = 0.0f;
        int noTempDefrostStopPercent = 0;
        int errorMessage = 0;
        int noTempDefrostStartPercent = 0;

        int pos = 0;

        int versionNumberAfter16032016Year = 0;
        int versionNumberAfter16032016Month = 0;
        int versionNumberAfter27022019Day = 0;
        int versionNumberAfter27022019Month = 0;
        int versionNumberAfter27022019Year = 0;

        File fileToSaveLogData = null;

        unknownFailCounter = 0;

        // Masking with 0xff turns the signed byte into 0..255 so it can be compared with 0xAE.
        // Without the mask, the byte 0xAE reads as -82 and never matches.
        int msgType = payloadData[pos++] & 0xff;

        if (msgType == 0xAE) {
            // Bootload sub-type in payload byte 1: 0x30 start accepted, 0x10 page acknowledged,
            // 0x40 checksum requested, 0x20 failure, 0x50 success.
            int bootloadType = payloadData[pos++] & 0xff;

            // The sensor accepted the start request; SendBootloadStart answers with 0x02 0x00 if a
            // file is open.
            if (bootloadType == 0x30) {
                try {
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Bootloading is started\n", null);
                } catch (BadLocationException e) {
                }
                SendBootloadStart();
            } else if (bootloadType == 0x10) {
                // Acknowledged page number, little-endian in payload bytes 2 and 3: bytes 0x05
                // 0x01 give 5 + 1 × 256 = 261.
                String sequenceNumberString = null;
                //Send next pages

                receivedSequenceNumber = payloadData[pos++] & 0xff;
                receivedSequenceNumber += (payloadData[pos++] & 0xff) << 8;

                //Record how much data has been send.
                if (receivedSequenceNumber == sequenceNumber) {
                    // Only an acknowledgement of the page just sent counts; a repeat of an older
                    // number leaves the total unchanged.
                    BytesSend += 128; //one page of 128 bytes is sent
                }

                sequenceNumberString = "Bootloading: ";
                sequenceNumberString = sequenceNumberString + Integer.toString(receivedSequenceNumber);
                // The 239/111 totals here and the 240/112-page texts below follow
                // Atmega328PDevice: 240 pages × 128 bytes = 30720 and 112 × 128 = 14336.
                if (Atmega328PDevice == true) {
                    sequenceNumberString = sequenceNumberString + " of 239";
                } else {
                    sequenceNumberString = sequenceNumberString + " of 111";
                }
                sequenceNumberString = sequenceNumberString + "   Bytes send: ";
                sequenceNumberString = sequenceNumberString + Integer.toString(BytesSend);
                sequenceNumberString = sequenceNumberString + "   Retries: ";
                sequenceNumberString = sequenceNumberString + Integer.toString(sequenceNumberRetriesFailCounter);
                PackageSend.setText(sequenceNumberString);

                // Decides from the acknowledged number whether to build the next page or repeat
                // the current one, and then sends it.
                HandleBootloadSequence();

            } else if (bootloadType == 0x40) {
                // 0x40: the sensor asks for the checksum, and SendTheChecksum replies with 0xAE
                // and the 16-bit running sum of every page sent.
                try {
                    if (Atmega328PDevice == true) {
                        BootloadDoc.insertString(BootloadDoc.getLength(), "Start bootloading: 240 pages with 128 bytes - 30720 bytes total\n", null);
                    } else {
                        BootloadDoc.insertString(BootloadDoc.getLength(), "Start bootloading: 112 pages with 128 bytes - 14336 bytes total\n", null);
                    }

                } catch (BadLocationException e) {
                }
                SendTheChecksum();
            } else if (bootloadType == 0x20) {
                // On failure, and likewise on success, polling restarts and the page resend timer
                // stops before the outcome is logged.
                StartConfigurationTimer();
                timer10.cancel();
                //Fail
                int fail = payloadData[pos++] & 0xff;
                // The failure code from payload byte 2 is printed as a decimal number.
                try {
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure: " + fail + "\n", null);
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n", null);
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
                } catch (BadLocationException e) {
                }
                // Closes the file and zeroes the counters, so a new bootload has to reopen the
                // file.
                BootloadFail();
            } else if (bootloadType == 0x50) {
                StartConfigurationTimer();
                timer10.cancel();
                //Success
                try {
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload success\n", null);
                } catch (BadLocationException e) {
                }
                // Closes the file, resets the counters and writes a single 0x02 through
                // SendBootloadFinish.
                BootloadSuccess();
            }

        } else if (msgType == 0x22) {
            // A report arrived: the no-reply timer is cancelled and the tolerance for missed polls
            // is restored.
            StopNoReplyTimer();
            missingResponse = gDefaultMissingResponse_c; //Got one message

            // Single bytes read without a mask come out signed, so values above 127 would be
            // negative; these fields are small indices or counts.
            StartOrStopMode = payloadData[pos++];
            DefrostStart = payloadData[pos++];
            // Adding 256 to a negative byte gives its unsigned value. The defrost stop temperature
            // is little-endian tenths of a degree, offset by 500. Bytes 0x26 0x02 give 38 + 2 ×
            // 256 = 550, and (550 − 500) / 10 = 5.0 °C; a raw 0 would mean −50.0 °C.
            if (payloadData[pos] < 0)    //read the byte as unsigned
            {
                defrostStopTempFloatValue = 256 + payloadData[pos++];
            } else {
                defrostStopTempFloatValue = payloadData[pos++];
            }
            if (payloadData[pos] < 0)    //read the byte as unsigned
            {
                defrostStopTempFloatValue += (float) ((256 + payloadData[pos++]) << 8);
            } else {
                defrostStopTempFloatValue += (payloadData[pos++] << 8);
            }
            // BigDecimal of the float, rounded half-up to one decimal, so 4.9999 is shown as 5.0.
            roundTempMinValue = new BigDecimal((defrostStopTempFloatValue - 500.0f) / 10.0f).setScale(1, RoundingMode.HALF_UP);

            // Single-byte filter time. For firmware at or above 210212, a two-byte value further
            // down replaces it.
            if (payloadData[pos] < 0) {
                FilterFuncTimeConst = 256 + payloadData[pos++];
            } else {
                FilterFuncTimeConst = payloadData[pos++];
            }

            // 1 means the zero/span calibration function is on; the refresh block converts this
            // into the combo index.
            calibrationFunction = payloadData[pos++];

            // Sensor length in mm, little-endian: 1000 arrives as 0xE8 0x03, that is 232 + 3 ×
            // 256.
            if (payloadData[pos] < 0) {
                MeasurementLength = 256 + payloadData[pos++];
            } else {
                MeasurementLength = payloadData[pos++];
            }
            
            if (payloadData[pos] < 0) {
                MeasurementLength += (256 + payloadData[pos++]) << 8;
            } else {
                MeasurementLength += (payloadData[pos++]) << 8;
            }

            // Fin distance in mm, read signed.
            DistBetweenFinner = payloadData[pos++];

            // Sensor delay in minutes, 0 to 255.
            if (payloadData[pos] < 0) {
                SensorDelay = 256 + payloadData[pos++];
            } else {
                SensorDelay = payloadData[pos++];
            }

            // Mode index for comboBoxRunOnlymA, 0 Relay to 4 Test.
            EnableRunOnlyWithmAMode = payloadData[pos++];

            MaxCalInPerent = payloadData[pos++];

            // Zero calibration as a 32-bit little-endian integer in thousandths of a pF; 120000
            // becomes 120.0 pF after the division below. The fourth byte, shifted by 24, lands in
            // the sign bit, so the int carries the same bit pattern the sensor sent.
            if (payloadData[pos] < 0) {
                zeroCalibration = 256 + payloadData[pos++];    //read the byte as unsigned
            } else {
                zeroCalibration = payloadData[pos++];
            }
            if (payloadData[pos] < 0) {
                zeroCalibration += (256 + payloadData[pos++]) << 8;    //read the byte as unsigned
            } else {
                zeroCalibration += (payloadData[pos++]) << 8;
            }
            if (payloadData[pos] < 0) {
                zeroCalibration += (256 + payloadData[pos++]) << 16;    //read the byte as unsigned
            } else {
                zeroCalibration += (payloadData[pos++]) << 16;
            }
            if (payloadData[pos] < 0) {
                zeroCalibration += (256 + payloadData[pos++]) << 24;    //read the byte as unsigned
            } else {
                zeroCalibration += (payloadData[pos++]) << 24;
            }
            ZeroCalibrationSetPointFloat = zeroCalibration;
            ZeroCalibrationSetPointFloat = ZeroCalibrationSetPointFloat / 1000.0f;

            // Span and then maximum calibration use the same 4-byte encoding and the same scale as
            // the zero calibration.
            if (payloadData[pos] < 0) {
                SPANCalibration = 256 + payloadData[pos++];    //read the byte as unsigned
            } else {
                SPANCalibration = payloadData[pos++];
            }
            if (payloadData[pos] < 0) {
                SPANCalibration += (256 + payloadData[pos++]) << 8;    //read the byte as unsigned
            } else {
                SPANCalibration += (payloadData[pos++]) << 8;
            }
            if (payloadData[pos] < 0) {
                SPANCalibration += (256 + payloadData[pos++]) << 16;    //read the byte as unsigned
            } else {
                SPANCalibration += (payloadData[pos++]) << 16;
            }
            if (payloadData[pos] < 0) {
                SPANCalibration += (256 + payloadData[pos++]) << 24;    //read the byte as unsigned
            } else {
                SPANCalibration += (payloadData[pos++]) << 24;
            }
            SPANCalibrationSetPointFloat = SPANCalibration;
            SPANCalibrationSetPointFloat = SPANCalibrationSetPointFloat / 1000.0f;

            if (payloadData[pos] < 0) {
                MAXCalibration = 256 + payloadData[pos++];    //read the byte as unsigned
            } else {
                MAXCalibration = payloadData[pos++];
            }
            if (payloadData[pos] < 0) {
                MAXCalibration += (256 + payloadData[pos++]) << 8;    //read the byte as unsigned
            } else {
                MAXCalibration += (payloadData[pos++]) << 8;
            }
            if (payloadData[pos] < 0) {
                MAXCalibration += (256 + payloadData[pos++]) << 16;    //read the byte as unsigned
            } else {
                MAXCalibration += (payloadData[pos++]) << 16;
            }
            if (payloadData[pos] < 0) {
                MAXCalibration += (256 + payloadData[pos++]) << 24;    //read the byte as unsigned
            } else {
                MAXCalibration += (payloadData[pos++]) << 24;
            }
            MAXCalibrationSetPointFloat = MAXCalibration;
            MAXCalibrationSetPointFloat = MAXCalibrationSetPointFloat / 1000.0f;

            // Current capacitance in the same 4-byte encoding; below 10 pF the display adds an E:
            // prefix.
            if (payloadData[pos] < 0) {
                tmpActilMeas = 256 + payloadData[pos++];    //read the byte as unsigned
            } else {
                tmpActilMeas = payloadData[pos++];
            }
            if (payloadData[pos] < 0) {
                tmpActilMeas += (256 + payloadData[pos++]) << 8;    //read the byte as unsigned
            } else {
                tmpActilMeas += (payloadData[pos++]) << 8;
            }
            if (payloadData[pos] < 0) {
                tmpActilMeas += (256 + payloadData[pos++]) << 16;    //read the byte as unsigned
            } else {
                tmpActilMeas += (payloadData[pos++]) << 16;
            }
            if (payloadData[pos] < 0) {
                tmpActilMeas += (256 + payloadData[pos++]) << 24;    //read the byte as unsigned
            } else {
                tmpActilMeas += (payloadData[pos++]) << 24;
            }

            ActualMeasurementFloat = tmpActilMeas;
            ActualMeasurementFloat = ActualMeasurementFloat / 1000.0f;

            // Measured temperature: two bytes little-endian, with the same offset of 500 and
            // tenths as the stop temperature. Raw 250 gives −25.0 °C.
            if (payloadData[pos] < 0) {
                tmpActualTemp = 256 + payloadData[pos++];    //read the byte as unsigned
            } else {
                tmpActualTemp = payloadData[pos++];
            }
            if (payloadData[pos] < 0) {
                tmpActualTemp += (256 + payloadData[pos++]) << 8;    //read the byte as unsigned
            } else {
                tmpActualTemp += (payloadData[pos++]) << 8;
            }
            ActualTemperatureFloat = tmpActualTemp;
            ActualTemperatureFloat = (ActualTemperatureFloat - 500.0f) / 10.0f;

            // Text for the older three-part version, built from payload bytes 31 to 33.
            String versionNumber = "Sensor SW version: ";

            // Bytes 31 to 34 serve two layouts at once. Byte 31 is both the application type and
            // the first version digit. Byte 32 is both the second digit and DefrostMaxTime. Bytes
            // 33 and 34 are both the third digit and the disable temperature. The day/month/year
            // bytes that follow decide further down which reading is shown.
            applicationType = payloadData[pos];
            // This provisional value is replaced below by the day/month/year form, so only that
            // form is compared.
            gSensorVersion = payloadData[pos];

            versionNumber = versionNumber + Integer.toString(payloadData[pos++]);
            versionNumber = versionNumber + ".";
            versionNumberAfter16032016Month = payloadData[pos];
            gSensorVersion += 100 * versionNumberAfter16032016Month;

            DefrostMaxTime = payloadData[pos];
            versionNumber = versionNumber + Integer.toString(payloadData[pos++]);
            versionNumber = versionNumber + ".";
            versionNumberAfter16032016Year = payloadData[pos];
            gSensorVersion += 10000 * versionNumberAfter16032016Year;

            if (payloadData[pos] < 0) {

                DefrostDisableTempFloat = 256 + payloadData[pos];
            } else {
                DefrostDisableTempFloat = payloadData[pos];
            }
            versionNumber = versionNumber + Integer.toString(payloadData[pos++]);
            if (payloadData[pos] < 0) {
                DefrostDisableTempFloat += (256 + payloadData[pos++]) << 8;
            } else {
                DefrostDisableTempFloat += payloadData[pos++] << 8;
            }
            // Disable temperature, using the same offset-500 tenths encoding: raw 500 gives 0.0
            // °C.
            roundDisableTempValue = new BigDecimal((DefrostDisableTempFloat - 500.0f) / 10.0f).setScale(1, RoundingMode.HALF_UP);

            String versionNumber27022019 = "Sensor SW version: ";

            //Day, month and year of the firmware, one byte each
            versionNumberAfter27022019Day = payloadData[pos];
            // Bytes 35 to 37 are the day, month and year bytes, combined below into gSensorVersion
            // as 10000 × year + 100 × month + day.
            versionNumber27022019 = versionNumber27022019 + Integer.toString(payloadData[pos++]);
            versionNumber27022019 = versionNumber27022019 + ".";
            versionNumberAfter27022019Month = payloadData[pos];
            versionNumber27022019 = versionNumber27022019 + Integer.toString(payloadData[pos++]);
            versionNumber27022019 = versionNumber27022019 + ".";
            // gSensorVersion is assigned rather than added to on the next statement, which
            // discards the provisional value built from bytes 31 to 33.
            versionNumberAfter27022019Year = payloadData[pos];
            versionNumber27022019 = versionNumber27022019 + Integer.toString(payloadData[pos++]);
            //version as yymmdd
            gSensorVersion = 10000 * versionNumberAfter27022019Year;
            gSensorVersion += 100 * versionNumberAfter27022019Month;
            gSensorVersion += versionNumberAfter27022019Day;

            // Rise-protection settings, one signed byte each.
            maxRiseCoefficient = payloadData[pos++];
            maxRiseTime = payloadData[pos++];
            maxRiseStopTime = payloadData[pos++];
            // Span compensation factors in tenths: 15 becomes 1.5.
            lowSpanCompensation = payloadData[pos++];
            lowSpanCompensation = lowSpanCompensation / 10.0f;
            highSpanCompensation = payloadData[pos++];
            highSpanCompensation = highSpanCompensation / 10.0f;

            // Only firmware at or above 210212 carries the two-byte filter time, big-endian: 0x01
            // 0x2C give 256 + 44 = 300 s. For older firmware these two bytes are absent, and every
            // later field starts two positions sooner.
            if (gSensorVersion >= 210212) {
                FilterFuncTimeConst = (payloadData[pos++] & 0xFF) << 8;
                FilterFuncTimeConst += payloadData[pos++] & 0xFF;
            }
            // Span temperatures are unsigned bytes in tenths, offset by 200. 100 gives (100 − 200)
            // / 10 = −10.0 and 190 gives −1.0; the 0xFF mask keeps 190 from reading as −66.
            lowSpanTemp = payloadData[pos++] & 0xFF;
            lowSpanTemp = (lowSpanTemp - 200.0f) / 10.0f;

            highSpanTemp = payloadData[pos++] & 0xFF;
            highSpanTemp = (highSpanTemp - 200.0f) / 10.0f;

            // No-temperature defrost thresholds are big-endian in tenths of a percent. 0x03 0xD4
            // give 980, displayed as 98 after the integer division by 10.
            noTempDefrostStopPercent = (payloadData[pos++] & 0xFF) << 8;
            noTempDefrostStopPercent += payloadData[pos++] & 0xFF;

            // Status code. It is shown as text for firmware at or above 220308, and the level-bar
            // rules use it for firmware at or above 230131.
            errorMessage = payloadData[pos++];
            noTempDefrostStartPercent = (payloadData[pos++] & 0xff) << 8;
            noTempDefrostStartPercent += payloadData[pos++] & 0xFF;

            boolean ShowTheseSettings = false;
            // Codes 1 to 14 map to fixed texts, and any other code keeps Status: Ready. For older
            // firmware the label is hidden.
            if (gSensorVersion >= 220308) {
                String errorMessageString = "Status: Ready";
                if (errorMessage == 1) {
                    errorMessageString = "Attention: Startup Timer";
                }
                if (errorMessage == 2) {
                    errorMessageString = "Attention: Water Detected";
                }
                if (errorMessage == 3) {
                    errorMessageString = "Attention: Waiting to release ";
                }
                if (errorMessage == 4) {
                    errorMessageString = "Attention: Temperature above disable temp";
                }
                if (errorMessage == 5) {
                    errorMessageString = "Attention: Run In Not Active";
                }
                if (errorMessage == 6) {
                    errorMessageString = "Warning: Measurement Too High";
                }
                if (errorMessage == 7) {
                    errorMessageString = "Warning: Measurement Error";
                }
                if (errorMessage == 8) {
                    errorMessageString = "Warning: Measurement Fail, pF Measurement Low.";
                }
                if (errorMessage == 9) {
                    errorMessageString = "Status: Defrosting";
                }
                if (errorMessage == 10) {
                    errorMessageString = "Status: Stopping Defrost";
                }
                if (errorMessage == 11) {
                    errorMessageString = "Status: Calling Defrost";
                }
                if (errorMessage == 12) {
                    errorMessageString = "Status: ";
                }
                if (errorMessage == 13) {
                    errorMessageString = "Status: ";
                }
                if (errorMessage == 14) {
                    errorMessageString = "Status: ";
                }

                lblErrorMessage.setText(errorMessageString);
                ShowTheseSettings = true;
            }
            lblErrorMessage.setVisible(ShowTheseSettings);

            // Keeps the raw values (pF × 1000) for UpdateProgressProcentBar.
            SetzeroCalibration(zeroCalibration);
            SetSPANCalibration(SPANCalibration);
            SetTheCapacitanceValue(tmpActilMeas);
            SetTheMAXCapacitanceValue(MAXCalibration);
            // Marks the read as successful, shows the Show sensor settings buttons and resets the
            // foreign-sensor counter.
            ThisIsNewHWWeAreTalkingTo(true, sensorID);

            // When the day/month/year bytes pass this test, the day/month/year version text is
            // shown. Otherwise the older three-part text is shown and the defrost max time
            // controls are hidden.
            if ((versionNumberAfter27022019Year >= 19 && versionNumberAfter27022019Month >= 2 && versionNumberAfter27022019Day >= 27) || (versionNumberAfter27022019Year >= 19 && versionNumberAfter27022019Month >= 3) || (versionNumberAfter27022019Year >= 20)) {
                GetVersionNumber.setText(versionNumber27022019);

            } else {
                checkBoxDefrostMaxTime.setVisible(false);
                textFieldDefrostMaxTime.setVisible(false);
                DefrostStopMaxTime.setVisible(false);

                GetVersionNumber.setText(versionNumber);
            }

            // The countdown runs on every report, even when no refresh is pending.
            if (countDownForSync > 0) {
                countDownForSync--;
            }

            // Only refresh the settings fields once the sync countdown has run out.
            if ((ShowConfigurationSelected == true) && (countDownForSync == 0)) {
                // Refresh block: copies each decoded setting into its field and unticks its
                // checkbox, so nothing is marked for sending until the user edits again. Setting a
                // field's text fires its DocumentListener, which ticks the checkbox and clears
                // SettingFileLoaded; the untick right after undoes the tick.
                ShowConfigurationSelected = false;
                // Undoes the green highlight set when Show sensor settings was pressed.
                btnShowSensorSettings.setBackground(DefaultColor);
                btnShowCurrentConf2.setBackground(DefaultColor);
                jTextPaneDefrostStart.setText(Integer.toString(DefrostStart));
                jDefrostStartCheckBox.setSelected(false);
                DefrostStartSelected = jDefrostStartCheckBox.isSelected();

                textFieldDefrostFinishTemp.setText(roundTempMinValue.toString());
                checkBoxDefrostStop.setSelected(false);
                DefrostStopTempSelected = checkBoxDefrostStop.isSelected();

                textFieldDisableTemp.setText(roundDisableTempValue.toString());

                checkBoxDisableTemp.setSelected(false);
                DefrostDisableTempSelected = checkBoxDisableTemp.isSelected();

                textFieldSensorDelay.setText(Integer.toString(SensorDelay));
                SensorDelayCheckBox.setSelected(false);
                SensorDelaySelected = SensorDelayCheckBox.isSelected();

                jTextPaneChangeFilterTimeConst.setText(Integer.toString(FilterFuncTimeConst));
                jFilterTimeConstCheckBox.setSelected(false);
                FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
                //set the Select-box correct.
                if (calibrationFunction == 1) {
                    // Sensor value 1 (function on) selects combo index 0, ON; any other value
                    // selects index 1, OFF.
                    calibrationFunction = 0;
                } else {
                    calibrationFunction = 1;
                }
                jComboBoxCalFunction.setSelectedIndex(calibrationFunction);
                jCalFunctionCheckBox.setSelected(false);
                CalFunctionSelected = jCalFunctionCheckBox.isSelected();
                // An out-of-range type falls back to FREEZER (index 0). Firmware below 210212 only
                // knows FREEZER and ICEBANK, so types 2 and 3 also fall back to 0.
                if ((applicationType >= comboBoxApplicationType.getItemCount()) || (applicationType < 0)) {
                    applicationType = 0;
                }
                if (gSensorVersion < 210212) {
                    if (applicationType >= 2) {
                        applicationType = 0;
                    }
                }
                comboBoxApplicationType.setSelectedIndex(applicationType);
                checkBoxApplicationType.setSelected(false);
                ApplicationTypeSelected = checkBoxApplicationType.isSelected();

                // The max-time controls reappear only when the year and month bytes pass this
                // test. The disable-temperature controls reappear only when the year byte is 20 or
                // more.
                if ((versionNumberAfter27022019Year >= 19 && versionNumberAfter27022019Month >= 4) || (versionNumberAfter27022019Year >= 20)) {
                    checkBoxDefrostMaxTime.setVisible(true);
                    textFieldDefrostMaxTime.setVisible(true);
                    DefrostStopMaxTime.setVisible(true);

                    if (versionNumberAfter27022019Year >= 20) {
                        lableDisableTemp.setVisible(true);
                        textFieldDisableTemp.setVisible(true);
                        checkBoxDisableTemp.setVisible(true);

                    } else {
                        lableDisableTemp.setVisible(false);
                        textFieldDisableTemp.setVisible(false);
                        checkBoxDisableTemp.setVisible(false);
                    }

                }

                // Written even while the controls are hidden, so the value is in place once they
                // are shown.
                textFieldDefrostMaxTime.setText(Integer.toString(DefrostMaxTime));
                checkBoxDefrostMaxTime.setSelected(false);
                DefrostMaxTimeConstSelected = checkBoxDefrostMaxTime.isSelected();

                // Written back into MaxCalPercentTextField, which is hidden but parsed on every
                // send.
                MaxCalPercentTextField.setText(Integer.toString(MaxCalInPerent));

                textFieldMeasurementLength.setText(Integer.toString(MeasurementLength));
                checkBoxMeasurementLength.setSelected(false);
                MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();

                DistBetweenFinsTextField.setText(Integer.toString(DistBetweenFinner));
                DistBetweenFinsCheckBox.setSelected(false);
                DistBetweenFinsSeleceted = DistBetweenFinsCheckBox.isSelected();

                // setSelectedIndex fires the combo's ActionListener, which ticks
                // checkBoxStartOrStop; the next statement unticks it again.
                comboBoxStartOrStop.setSelectedIndex(StartOrStopMode);
                checkBoxStartOrStop.setSelected(false);
                StartStopModeSelected = checkBoxStartOrStop.isSelected();
                // Span and rise controls only apply to firmware at or above 210212. They are shown
                // when the reported type is HEATPUMP (2) or COOLER (3) and hidden otherwise.
                if (gSensorVersion >= 210212) {
                    String spanText = "";
                    boolean setVisible = false;
                    if ((applicationType == 2) || (applicationType == 3)) {
                        setVisible = true; // show the spans
                    }

                    lblMaxRiseText.setVisible(setVisible);
                    textFieldMaxRiseCoefficient.setVisible(setVisible);
                    chckbxMaxRiseCoefficient.setVisible(setVisible);

                    lblMaximumRiseTime.setVisible(setVisible);
                    textFieldMaxRiseTime.setVisible(setVisible);
                    chckbxMaxRiseTime.setVisible(setVisible);

                    lblLowSpanTemp.setVisible(setVisible);
                    textFieldLowSpanTemp.setVisible(setVisible);
                    chckbxLowSpanTemp.setVisible(setVisible);

                    String maxRiseCoefficientText = String.format("%d", maxRiseCoefficient);
                    textFieldMaxRiseCoefficient.setText(maxRiseCoefficientText);
                    chckbxMaxRiseCoefficient.setSelected(false);

                    String maxRiseTimeText = String.format("%d", maxRiseTime);
                    textFieldMaxRiseTime.setText(maxRiseTimeText);
                    chckbxMaxRiseTime.setSelected(false);

                    String maxRiseStopTimeText = String.format("%d", maxRiseStopTime);
                    textFieldLowSpanTemp.setText(maxRiseStopTimeText);
                    chckbxLowSpanTemp.setSelected(false);

                    lblSpanCompFactor.setVisible(setVisible);
                    textFieldLowSpanFactor.setVisible(setVisible);
                    chckbxLowSpanFactor.setVisible(setVisible);
                    // String.format follows the default locale and may print 1,5. Replacing the
                    // comma keeps the text parseable by Float.parseFloat when it is sent back.
                    spanText = String.format("%.1f", lowSpanCompensation);
                    spanText = spanText.replaceAll(",", ".");
                    textFieldLowSpanFactor.setText(spanText);
                    chckbxLowSpanFactor.setSelected(false);

                    lblSpanCompStop.setVisible(setVisible);
                    textFieldHighSpanFactor.setVisible(setVisible);
                    chckbxHighSpanFactor.setVisible(setVisible);
                    spanText = String.format("%.1f", highSpanCompensation);
                    spanText = spanText.replaceAll(",", ".");
                    textFieldHighSpanFactor.setText(spanText);
                    chckbxHighSpanFactor.setSelected(false);

                    lblLowSpanTemp.setVisible(setVisible);
                    textFieldLowSpanTemp.setVisible(setVisible);
                    chckbxLowSpanTemp.setVisible(setVisible);
                    spanText = String.format("%.1f", lowSpanTemp);
                    spanText = spanText.replaceAll(",", ".");
                    textFieldLowSpanTemp.setText(spanText);
                    chckbxLowSpanTemp.setSelected(false);

                    lblHighSpanTemp.setVisible(setVisible);
                    textFieldHighSpanTemp.setVisible(setVisible);
                    chckbxHighSpanTemp.setVisible(setVisible);
                    spanText = String.format("%.1f", highSpanTemp);
                    spanText = spanText.replaceAll(",", ".");
                    textFieldHighSpanTemp.setText(spanText);
                    chckbxHighSpanTemp.setSelected(false);

                } else {
                    lblSpanCompFactor.setVisible(false);
                    textFieldLowSpanFactor.setVisible(false);
                    chckbxLowSpanFactor.setVisible(false);

                    lblSpanCompStop.setVisible(false);
                    textFieldHighSpanFactor.setVisible(false);
                    chckbxHighSpanFactor.setVisible(false);

                    lblLowSpanTemp.setVisible(false);
                    textFieldLowSpanTemp.setVisible(false);
                    chckbxLowSpanTemp.setVisible(false);

                    lblHighSpanTemp.setVisible(false);
                    textFieldHighSpanTemp.setVisible(false);
                    chckbxHighSpanTemp.setVisible(false);

                }
                // The no-temperature thresholds exist from firmware 220308 on: the fields show the
                // values in whole percent and are enabled. Older firmware also loses the No Temp.
                // Sensor mode item.
                boolean enableFields = false;
                if (gSensorVersion >= 220308) {
                    enableFields = true;
                    textFieldNoTempDefrost.setText("" + noTempDefrostStopPercent / 10);
                    textFieldNoTempDefrostStart.setText("" + noTempDefrostStartPercent / 10);
                } else {
                    if (comboBoxRunOnlymA.getItemAt(3) == "No Temp. Sensor") {
                        comboBoxRunOnlymA.removeItemAt(3);
                    }
                }
                textFieldNoTempDefrost.setEnabled(enableFields);
                chcbxNoTempDefrost.setEnabled(enableFields);
                lblNoTempDefrost.setEnabled(enableFields);
                chcbxNoTempDefrost.setSelected(false);
                textFieldNoTempDefrostStart.setEnabled(enableFields);
                chcbxNoTempDefrostStart.setEnabled(enableFields);
                lblNoTempDefrostStart.setEnabled(enableFields);
                chcbxNoTempDefrostStart.setSelected(false);

                // Selecting the reported mode runs the mode combo's listener, which sets
                // sensorMode and adjusts the controls; the checkbox it ticks is unticked on the
                // next statement.
                comboBoxRunOnlymA.setSelectedIndex(EnableRunOnlyWithmAMode);
                checkBoxRunOnlyWithmAout.setSelected(false);
                RunWithmAOnlyModeSelected = checkBoxRunOnlyWithmAout.isSelected();

                // Applied again with the decoded mode, so the enabled state matches the report.
                fadeoutDigitalControls(EnableRunOnlyWithmAMode);

                // check application
                if (applicationType == 1) {
                    // ICEBANK disables the defrost-related inputs.
                    fadeoutIceBankControls(true);
                } else {
                    fadeoutIceBankControls(false);
                }

                // Firmware whose year byte is 21 or more offers all four application types; older
                // firmware offers only FREEZER and ICEBANK. The two extra items are added or
                // removed to match.
                if (versionNumberAfter27022019Year >= 21) // firmware from year 21 onwards
                {
                    if (comboBoxApplicationType.getItemCount() < 4) {
                        comboBoxApplicationType.addItem("HEATPUMP");
                        comboBoxApplicationType.addItem("COOLER");
                    }
                } else {
                    if (comboBoxApplicationType.getItemCount() > 2) {
                        comboBoxApplicationType.removeItem("HEATPUMP");
                        comboBoxApplicationType.removeItem("COOLER");
                    }

                }
                if (administratorRights == true) {
                    if (gSensorVersion >= 230131) {
                        enableFields = true;
                        textFieldNoTempDefrost.setText("" + noTempDefrostStopPercent / 10);
                        textFieldNoTempDefrostStart.setText("" + noTempDefrostStartPercent / 10);
                    } else {
                        if (comboBoxRunOnlymA.getItemAt(4) == "Test") {
                            comboBoxRunOnlymA.removeItemAt(4);
                        }
                    }
                }
            }

            //Show the values - only if it is not selected.
            if ((SendZeroSpanCalSelected == false) && (SettingFileLoaded == false))
            {
                BigDecimal roundTempValue = new BigDecimal(ZeroCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
                textFieldZeroCal.setText(roundTempValue.toString());

                roundTempValue = new BigDecimal(SPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
                textFieldSPANCal.setText(roundTempValue.toString());
            }
            BigDecimal roundTempValue = new BigDecimal(ActualMeasurementFloat).setScale(1, RoundingMode.HALF_UP);
            String actMeas = roundTempValue.toString();
            if (ActualMeasurementFloat < 10) {
                actMeas = "E:" + actMeas;
            }

            textFieldActualMeas.setText(actMeas);
            roundTempValue = new BigDecimal(ActualTemperatureFloat).setScale(1, RoundingMode.HALF_UP);
            textFieldActualTemp.setText(roundTempValue.toString());

            if (gSensorVersion >= 230131) {
                if (sensorMode == 3)
                {

                    if ((errorMessage == 11 || (errorMessage == 9))) {
                        jProgressBarProcent.setValue(87);
                    } else if (errorMessage == 10) {
                        jProgressBarProcent.setValue(94);
                    } else if ((errorMessage == 5) || (errorMessage == 4))
                    {
                        jProgressBarProcent.setValue(0);
                    } else {
                        UpdateProgressProcentBar();
                    }
                } else if (sensorMode == 0)
                {

                    if ((errorMessage == 9) || (errorMessage == 10)) {
                        jProgressBarProcent.setValue(DefrostStart);
                    } else if ((errorMessage == 4) || (errorMessage == 5)) {
                        jProgressBarProcent.setValue(0);
                    } else {
                        UpdateProgressProcentBar();
                    }
                } else {
                    if ((errorMessage == 5) || (errorMessage == 4))
                    {
                        jProgressBarProcent.setValue(0);
                    } else {
                        UpdateProgressProcentBar();
                    }

                }
            } else {
                UpdateProgressProcentBar();
            }

            int logEvent = 0;
            try {
                logEvent = Integer.parseInt(textFieldLogEvent.getText());
            } catch (NumberFormatException e) {
                logEvent = 1;
            }
            LogCounter++;
            if (LogMeasurement == true) {
                if (LogCounter >= logEvent) {
                    LocalDateTime dateTime = LocalDateTime.now();
                    String currentTimeStamp = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss").format(dateTime);
                    String textToAppend = "\n" + currentTimeStamp + "; " + textFieldActualMeas.getText() + ";"
                            + textFieldZeroCal.getText() + ";" + textFieldSPANCal.getText() + ";"
                            + textFieldActualTemp.getText() + ";" + lblErrorMessage.getText() + ";" + jProgressBarProcent.getValue();
                    textAreaLog.append(textToAppend);
                    textAreaLog.setCaretPosition(textAreaLog.getDocument().getLength());

                    try {
                        FileWriter writer = new FileWriter(LogFile,true);
                        writer.write(textToAppend);
                        writer.close();
                        } 
                    catch (IOException e) {
                            System.out.println("An error occurred while creating the text file.");
                            e.printStackTrace();
                        }

                    LogCounter = 0;
                }
            }
        }
        else if (msgType == 0x23)   //answer from write config data
        {
            StopGetConfigurationsTimer();
            StopNoReplyTimer();

            int success = payloadData[pos++];

            if (success == 1) {
                JOptionPane.showMessageDialog(null, "The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
            } else {
                JOptionPane.showMessageDialog(null, "WARNING - AN ERROR HAS OCCURED\n"
                        + "The settings were NOT saved on the sensor please check cable connection and try again", "alert", JOptionPane.ERROR_MESSAGE, Graphics.HBSensorTypeFail);
            }

            StartConfigurationTimer();
        }
    }
	
	private void fadeoutIceBankControls(boolean fadeout){
		// When Icebank is selected
		if (fadeout==true){
			DefrostStartSettings.setEnabled(false);
			jTextPaneDefrostStart.setEnabled(false);
			jDefrostStartCheckBox.setEnabled(false);
			DefrostTempStop.setEnabled(false);
			textFieldDefrostFinishTemp.setEnabled(false);
			checkBoxDefrostStop.setEnabled(false);
			textFieldSensorDelay.setEnabled(false);
			SensorDelayCheckBox.setEnabled(false);
			sensorDelayText.setEnabled(false);
			DefrostStopMaxTime.setEnabled(false);
			checkBoxDefrostMaxTime.setEnabled(false);
			TextMeasurementLength.setEnabled(false);
			textFieldMeasurementLength.setEnabled(false);
			checkBoxMeasurementLength.setEnabled(false);
			DistanceBetweenFins.setEnabled(false);
			DistBetweenFinsTextField.setEnabled(false);
			DistBetweenFinsCheckBox.setEnabled(false);
			comboBoxRunOnlymA.setEnabled(false);
			lblEnableMaOnly.setEnabled(false);
			checkBoxRunOnlyWithmAout.setEnabled(false);}
		else{
			DefrostStartSettings.setEnabled(true);
			jTextPaneDefrostStart.setEnabled(true);
			jDefrostStartCheckBox.setEnabled(true);
			DefrostTempStop.setEnabled(true);
			textFieldDefrostFinishTemp.setEnabled(true);
			checkBoxDefrostStop.setEnabled(true);
			textFieldSensorDelay.setEnabled(true);	
			SensorDelayCheckBox.setEnabled(true);
			sensorDelayText.setEnabled(true);
			DefrostStopMaxTime.setEnabled(true);
			textFieldDefrostMaxTime.setEnabled(true);
			checkBoxDefrostMaxTime.setEnabled(true);
			TextMeasurementLength.setEnabled(true);
			textFieldMeasurementLength.setEnabled(true);;
			checkBoxMeasurementLength.setEnabled(true);
			DistanceBetweenFins.setEnabled(true);
			DistBetweenFinsTextField.setEnabled(true);
			DistBetweenFinsCheckBox.setEnabled(true);
			comboBoxRunOnlymA.setEnabled(true);
			lblEnableMaOnly.setEnabled(true);
			checkBoxRunOnlyWithmAout.setEnabled(true);
		}
		fadeoutDigitalControls(this.sensorMode);
	}
	private void fadeoutDigitalControls(int sensor){
		// Enable everything first, then disable what the given sensor mode does not use
		DefrostStartSettings.setEnabled(true);
		jTextPaneDefrostStart.setEnabled(true);
		jDefrostStartCheckBox.setEnabled(true);
		DefrostTempStop.setEnabled(true);
		textFieldDefrostFinishTemp.setEnabled(true);
		checkBoxDefrostStop.setEnabled(true);
		textFieldSensorDelay.setEnabled(true);	
		SensorDelayCheckBox.setEnabled(true);
		sensorDelayText.setEnabled(true);
		DefrostStopMaxTime.setEnabled(true);
		textFieldDefrostMaxTime.setEnabled(true);
		checkBoxDefrostMaxTime.setEnabled(true);
		DefrostNowbutton.setEnabled(true);
		checkBoxDisableTemp.setEnabled(true);
		textFieldDisableTemp.setEnabled(true);
		lableDisableTemp.setEnabled(true);
		lblActualTemperatureIn.setVisible(true);
		textFieldActualTemp.setVisible(true);
		lblc.setVisible(true);
		
		chcbxNoTempDefrost.setEnabled(true);
		textFieldNoTempDefrost.setEnabled(true);
		textFieldNoTempDefrostStart.setEnabled(true);
		chcbxNoTempDefrostStart.setEnabled(true);
		
		if (sensor==0){
			chcbxNoTempDefrost.setEnabled(false);
			textFieldNoTempDefrost.setEnabled(false);
			textFieldNoTempDefrostStart.setEnabled(false);
			chcbxNoTempDefrostStart.setEnabled(false);}
		else if(sensor==1){
			chcbxNoTempDefrost.setEnabled(false);
			textFieldNoTempDefrost.setEnabled(false);
			textFieldNoTempDefrostStart.setEnabled(false);
			chcbxNoTempDefrostStart.setEnabled(false);
		}
		else if(sensor==2){
			DefrostStartSettings.setEnabled(false);
			jTextPaneDefrostStart.setEnabled(false);
			jDefrostStartCheckBox.setEnabled(false);
			DefrostTempStop.setEnabled(false);
			textFieldDefrostFinishTemp.setEnabled(false);
			checkBoxDefrostStop.setEnabled(false);
			textFieldSensorDelay.setEnabled(false);
			SensorDelayCheckBox.setEnabled(false);
			sensorDelayText.setEnabled(false);
			DefrostStopMaxTime.setEnabled(false);
			textFieldDefrostMaxTime.setEnabled(false);
			checkBoxDefrostMaxTime.setEnabled(false);
			DefrostNowbutton.setEnabled(false);
			chcbxNoTempDefrost.setEnabled(false);
			textFieldNoTempDefrost.setEnabled(false);
			textFieldNoTempDefrostStart.setEnabled(false);
			chcbxNoTempDefrostStart.setEnabled(false);			
		}
		else if(sensor==3){
			jDefrostStartCheckBox.setEnabled(false);
			DefrostTempStop.setEnabled(false);
			textFieldDefrostFinishTemp.setEnabled(false);
			checkBoxDefrostStop.setEnabled(false);
			SensorDelayCheckBox.setEnabled(false);
			checkBoxDefrostMaxTime.setEnabled(false);
			DefrostNowbutton.setEnabled(false);
			checkBoxDisableTemp.setEnabled(false);
			textFieldDisableTemp.setEnabled(false);
			lableDisableTemp.setEnabled(false);
			lblActualTemperatureIn.setVisible(false);
			textFieldActualTemp.setVisible(false);
			lblc.setVisible(false);
		}
		else if(sensor==4){
			jDefrostStartCheckBox.setEnabled(false);
			DefrostTempStop.setEnabled(false);
			textFieldDefrostFinishTemp.setEnabled(false);
			checkBoxDefrostStop.setEnabled(false);
			SensorDelayCheckBox.setEnabled(false);
			checkBoxDefrostMaxTime.setEnabled(false);
			checkBoxDisableTemp.setEnabled(false);
			textFieldDisableTemp.setEnabled(false);
			lableDisableTemp.setEnabled(false);
			lblc.setVisible(false);
		}

	}
	private void SetzeroCalibration(int value) {
        
		PublicZeroCalibration = value;
	
	}
	private void SetSPANCalibration(int value) {
	        
			PublicSPANCalibration = value;
		
	}
	private void SetTheCapacitanceValue(int value) {
		        
                  PublicCapacitanceValue = value;
			
	}
	private void SetTheMAXCapacitanceValue(int value) {
        
		PublicMAXCalibration = value;
	
    }
private void resetUartStateMachine() {
        timer7.cancel();
        RecieveMsgState = WAIT_STX;
        payloadUartLenght=0;
        dataCounter=0;
        sensorIDCount=SensorIDInitial_c;
        sensorID=0;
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
	
	/**
	 * Update the progress procent bar
	 */
	private void UpdateProgressProcentBar() {
		
		
		float value;
		value = ValdeZa_2.map(PublicCapacitanceValue, PublicZeroCalibration, PublicMAXCalibration, 0, 100);
		        if (chckbxIcebankNew.isSelected())
		        {
		        	value = ValdeZa_2.map(PublicCapacitanceValue, PublicZeroCalibration, PublicMAXCalibration, 100, 0);
		        } 
	
		jProgressBarProcent.setValue((int)(value));
	}
	private JProgressBar getJProgressBarProcent() {
		if (jProgressBarProcent == null) {
			jProgressBarProcent = new JProgressBar(0, 0, 100);
			jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
			jProgressBarProcent.setBounds(new Rectangle(24, 406, 502, 30));
			jProgressBarProcent.setStringPainted(true);
			progressProcentCount=50;

			jProgressBarProcent.setValue(progressProcentCount);
			jProgressBarProcent.setForeground(Graphics.GREEN);			
		}
		return jProgressBarProcent;
	}
	private JLabel getLabel_8() {
		if (label_8 == null) {
			label_8 = new JLabel();
			label_8.setText("0 % / 4mA");
			label_8.setBounds(new Rectangle(20, 233, 164, 15));
			label_8.setBounds(24, 389, 66, 15);
		}
		return label_8;
	}
	private JLabel getLabel_9() {
		if (label_9 == null) {
			label_9 = new JLabel();
			label_9.setText("100 % / 20mA");
			label_9.setBounds(new Rectangle(20, 233, 164, 15));
			label_9.setBounds(449, 389, 75, 15);
		}
		return label_9;
	}
	
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			jTabbedPane.addTab("Basic settings",null,getJPanel6(),null);
			jTabbedPane.addTab("Advanced settings",null,getJPanel10(),null);
			jTabbedPane.addTab("Bootload",null,getJPanel9(),null);
			jTabbedPane.setEnabledAt(2, false);

			
		}
		return jTabbedPane;
	}
	private JButton getStartZeroCal() {
		if (StartZeroCal == null) {
			StartZeroCal = new JButton("Zero calibration");			
			StartZeroCal.addActionListener(new ActionListener() {   
				
				public void actionPerformed(ActionEvent e) {
					
					if (serialPortHandler !=null)
					{
						StartHBDXCalibration=true;
						StopGetConfigurationsTimer();
			            StopNoReplyTimer();	
						timer5.cancel();
						timer6.cancel();
			            TimerToDo( 800, 5);
					}
				
					
					else
					{
					 JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}					
						
			    }
				
			});
			StartZeroCal.setBounds(new Rectangle(24, 448, 177, 58));		
		}
		return StartZeroCal;
	}
	private JLabel getTextEnableZeroAnd() {
		if (TextEnableZeroAnd == null) {
			TextEnableZeroAnd = new JLabel();
			TextEnableZeroAnd.setText("Enable Zero and Span configuration:");
			TextEnableZeroAnd.setBounds(new Rectangle(20, 233, 164, 15));
			TextEnableZeroAnd.setBounds(24, 524, 212, 15);
		}
		return TextEnableZeroAnd;
	}
	private JCheckBox getSendZeroSpanValueCheckBox() {
		if (SendZeroSpanValueCheckBox == null) {
			SendZeroSpanValueCheckBox = new JCheckBox();
			SendZeroSpanValueCheckBox.setBounds(new Rectangle(209, 563, 20, 20));
			SendZeroSpanValueCheckBox.addActionListener(new ActionListener() {   
				
				public void actionPerformed(ActionEvent e) {
				 SendZeroSpanCalSelected=SendZeroSpanValueCheckBox.isSelected();
				 if (SendZeroSpanCalSelected)
				 {
					textFieldZeroCal.setEditable(true);
					textFieldSPANCal.setEditable(true);
					SendZeroAndSpanCalValues.setEnabled(true);
				 }			
				else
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
	private JButton getSendZeroAndSpanCalValues() {
		if (SendZeroAndSpanCalValues == null) {
			SendZeroAndSpanCalValues = new JButton("Send Zero/Span values");
			SendZeroAndSpanCalValues.setBounds(new Rectangle(20, 570, 177, 58));
			SendZeroAndSpanCalValues.setBounds(24, 540, 177, 58);
			SendZeroAndSpanCalValues.setEnabled(false);
			SendZeroAndSpanCalValues.addActionListener(new ActionListener() {   
				
				public void actionPerformed(ActionEvent e) {
					
					if (serialPortHandler !=null)
					{
						SendHBDXZeroAndSpanCalibrationValues=true;
						StopGetConfigurationsTimer();
			            StopNoReplyTimer();	
						timer5.cancel();
						timer6.cancel();
			            TimerToDo( 800, 5);
					}
				
					
					else
					{
					 JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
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
			MaxCalPercentTextField.setBounds(436, 448, 75, 58);
			MaxCalPercentTextField.setVisible(false);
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
			MaxCalPercentbutton.setBounds(245, 541, 177, 58);
			MaxCalPercentbutton.setVisible(false);
			MaxCalPercentbutton.addActionListener(new ActionListener() {   
				
				public void actionPerformed(ActionEvent e) {
					if (serialPortHandler !=null)
					{
						SendMaxCalPercent=true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();	
						timer5.cancel();
						timer6.cancel();
						TimerToDo( 800, 5);					
					}							
					else
					{
					 JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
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
			textFieldActualMeas.setBounds(20, 251, 200, 81);
			textFieldActualMeas.setForeground(Color.RED);
			textFieldActualMeas.setEditable(false);
			textFieldActualMeas.setBackground(Color.white);
		
		}
		return textFieldActualMeas;
	}
	private JTextField getTextFieldZeroCal() {
		if (textFieldZeroCal == null) {
			textFieldZeroCal = new JTextField();
			textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldZeroCal.setText("--");
			textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldZeroCal.setBounds(20, 121, 200, 81);
			textFieldZeroCal.setEditable(false);
			textFieldZeroCal.setBackground(Color.white);
		
		}
		return textFieldZeroCal;
	}
	private JTextField getTextFieldSPANCal() {
		if (textFieldSPANCal == null) {
			textFieldSPANCal = new JTextField();
			textFieldSPANCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldSPANCal.setText("--");
			textFieldSPANCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldSPANCal.setBounds(281, 124, 200, 81);
			textFieldSPANCal.setEditable(false);
			textFieldSPANCal.setBackground(Color.white);					
	
		}
		return textFieldSPANCal;
	}

	private JPanel getJPanel10() {
		if (jPanel10 == null) 
		{
			RestoreSettings = new JLabel();
			RestoreSettings.setBounds(new Rectangle(18, 554, 126, 16));
			RestoreSettings.setText("Load settings:");
			SaveSettings = new JLabel();
			SaveSettings.setBounds(new Rectangle(207, 554, 88, 16));
			SaveSettings.setText("Save settings:");
			jPanel10 = new JPanel();
			jPanel10.setLayout(null);
			textFieldHighSpanTemp = new JTextField();
			textFieldHighSpanTemp.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent arg0) {
					String str = textFieldHighSpanTemp.getText();
					try
					{
						float f = Float.parseFloat(str);
						if(f >= -20 && f <= 5)
						{
							textFieldHighSpanTemp.setForeground(Color.BLACK);
							chckbxHighSpanTemp.setSelected(true);
						}
						else
						{
							textFieldHighSpanTemp.setForeground(Graphics.RED);
							chckbxHighSpanTemp.setSelected(false);
						}
					}
					catch (NumberFormatException e)
					{
						textFieldHighSpanTemp.setForeground(Graphics.RED);
						chckbxHighSpanTemp.setSelected(false);
					}
				}
			});
			chckbxHighSpanTemp = new JCheckBox("");
			chckbxHighSpanTemp.setBounds(476, 187, 20, 23);
			jPanel10.add(chckbxHighSpanTemp);
			lblHighSpanTemp = new JLabel("High Span Temperature");
			lblHighSpanTemp.setBounds(366, 169, 126, 14);
			jPanel10.add(lblHighSpanTemp);
			textFieldHighSpanTemp.setText("-1");
			textFieldHighSpanTemp.setBounds(366, 188, 100, 20);
			jPanel10.add(textFieldHighSpanTemp);
			textFieldHighSpanTemp.setColumns(10);
			chckbxLowSpanFactor = new JCheckBox("");
			chckbxLowSpanFactor.setBounds(319, 142, 21, 21);
			jPanel10.add(chckbxLowSpanFactor);
			lblSpanCompFactor = new JLabel("Low Span Factor");
			lblSpanCompFactor.setBounds(209, 123, 147, 14);
			jPanel10.add(lblSpanCompFactor);
			textFieldHighSpanFactor = new JTextField();
			textFieldHighSpanFactor.setToolTipText("<html>At -1\u00B0 the span calibration is calculated by muliplying with this number.<br><br>\r\n\r\nThe span calibration is converted linear between Low Span Factor and High Span Factor.<br><br>\r\n\r\nIf Both or one of the factors are set to 0 the span calibration will not be affected.");
			textFieldHighSpanFactor.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					String str = textFieldHighSpanFactor.getText();
					if(str.contains(","))
					{
						str = str.replaceAll(",", ".");
						textFieldHighSpanFactor.setText(str);
					}
					try
					{
						float fl = Float.parseFloat(str);
						if(fl>=0 && fl<=20)
						{
							textFieldHighSpanFactor.setForeground(Color.BLACK);
							chckbxHighSpanFactor.setSelected(true);
						}
						else
						{
							textFieldHighSpanFactor.setForeground(Color.RED);
							chckbxHighSpanFactor.setSelected(false);
						}
					}
					catch (NumberFormatException e1)
					{
						textFieldHighSpanFactor.setForeground(Color.RED);
						chckbxHighSpanFactor.setSelected(false);
					}
				}
			});
			textFieldHighSpanFactor.setText("3");
			textFieldHighSpanFactor.setColumns(10);
			textFieldHighSpanFactor.setBounds(209, 188, 98, 20);
			jPanel10.add(textFieldHighSpanFactor);
			textFieldLowSpanFactor = new JTextField();
			textFieldLowSpanFactor.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					String str = textFieldLowSpanFactor.getText();
					try
					{
						float f = Float.parseFloat(str);
						if(f>=0 && f<=20)
						{
							textFieldLowSpanFactor.setForeground(Color.BLACK);
							chckbxLowSpanFactor.setSelected(true);
						}
						else
						{
							textFieldLowSpanFactor.setForeground(Graphics.RED);
							chckbxLowSpanFactor.setSelected(false);
						}
					}
					catch (NumberFormatException e1)
					{
						textFieldLowSpanFactor.setForeground(Graphics.RED);
						chckbxLowSpanFactor.setSelected(false);
					}
				}
			});
			textFieldLowSpanFactor.setToolTipText("<html>At -10\u00B0 the span calibration is calculated by muliplying with this number.<br><br>\r\n\r\nThe span calibration is converted linear between Low Span Factor and High Span Factor.<br><br>\r\n\r\nIf Both or one of the factors are set to 0 the span calibration will not be affected.");
			textFieldLowSpanFactor.setText("1.5");
			textFieldLowSpanFactor.setBounds(209, 142, 98, 20);
			jPanel10.add(textFieldLowSpanFactor);
			textFieldLowSpanFactor.setColumns(10);
			
			lblSpanCompStop = new JLabel("High Span Factor");
			lblSpanCompStop.setBounds(209, 169, 147, 14);
			jPanel10.add(lblSpanCompStop);
			
			chckbxHighSpanFactor = new JCheckBox("");
			chckbxHighSpanFactor.setBounds(319, 188, 20, 23);
			jPanel10.add(chckbxHighSpanFactor);
			jPanel10.add(getLblMaximumRiseTime());
			jPanel10.add(getTextFieldMaxRiseTime());
			jPanel10.add(getLblLowSpanTemp());
			jPanel10.add(getChckbxMaxRiseTime());
			jPanel10.add(getChckbxLowSpanTemp());
			jPanel10.add(getTextFieldLowSpanTemp());
			lblMaxRiseText.setVisible(true);
			lblMaxRiseText.setBounds(366, 28, 152, 14);
			jPanel10.add(lblMaxRiseText);
			jPanel10.add(getTextFieldMaxRiseCoefficient());
			jPanel10.add(getJSaveFileButton(), null);
			jPanel10.add(getJRestoreSettingButton(), null);
			jPanel10.add(SaveSettings, null);
			jPanel10.add(RestoreSettings, null);
			jPanel10.add(getStart4mACal());
			jPanel10.add(getBtnStart4mACal());
			jPanel10.add(getStart20mACal());
			jPanel10.add(getBtnStart20mACal());
			jPanel10.add(getLabel_6_1());
			jPanel10.add(getButton_1_1());
			jPanel10.add(getLblIncreaseMa());
			jPanel10.add(getBtnIncreaseMa());
			jPanel10.add(getLblDecreaseMa());
			jPanel10.add(getBtnDecreaseMa());
			jPanel10.add(getOffsetCalibrateText());
			jPanel10.add(getOffsetCalbutton());
			jPanel10.add(getJTextPaneChangeFilterTimeConst(), null);
			jPanel10.add(FilterTimeConstant, null);
			jPanel10.add(getJFilterTimeConstCheckBox(), null);
			jPanel10.add(CalibrationFunc, null);
			jPanel10.add(getJComboBoxCalFunction(), null);
			jPanel10.add(getJCalFunctionCheckBox(), null);
			ApplicationTypeText = new JLabel();	
			ApplicationTypeText.setText("Select application type:");
			ApplicationTypeText.setBounds(new Rectangle(36, 73, 160, 15));
			ApplicationTypeText.setBounds(975, 142, 129, 15);
			ApplicationTypeText.setVisible(false);
			jPanel10.add(ApplicationTypeText);
			jPanel10.add(getCheckBoxApplicationType());
			jPanel10.add(getComboBoxApplicationType());
			jPanel10.add(getJHBLCAdminSettings1());
			jPanel10.add(getChckbxMaxRiseCoefficient());
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "HBDF MK2 advanced settings:");
			jPanel10.add(getLabel_6());
			jPanel10.add(getLabel_7());
			jPanel10.add(getSetConfigOnAdvancedPageButton());
			jPanel10.add(getBtnShowCurrentConf2());
			jPanel10.add(getUpdateSucces2());
			jPanel10.add(getDefrostStopMaxTime());
			jPanel10.add(getTextFieldDefrostMaxTime());
			jPanel10.add(getCheckBoxDefrostMaxTime());
			jPanel10.add(getLableDisableTemp());
			jPanel10.add(getTextFieldDisableTemp());
			jPanel10.add(getCheckBoxDisableTemp());
			jLabelPicture2 = new JLabel(Graphics.PelneBexImage);
			jLabelPicture2.setBounds(new Rectangle(542, 30, 242, 58));
			// Clicking the logo opens the company web page in the default browser
			jLabelPicture2.addMouseListener(new MouseAdapter() 
			{
				@Override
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
						} catch (IOException e) 
						{
							e.printStackTrace();
						}
					} catch (URISyntaxException e) 
					{
						e.printStackTrace();
					}
				}
			});
			jPanel10.add(jLabelPicture2, null);
			lblNoTempDefrost = new JLabel();
			lblNoTempDefrost.setText("Defrost Stop Hysteresis %");
			lblNoTempDefrost.setBounds(new Rectangle(600, 188, 122, 15));
			lblNoTempDefrost.setBounds(36, 285, 261, 15);
			jPanel10.add(lblNoTempDefrost);
			textFieldNoTempDefrost = new JTextField();
			textFieldNoTempDefrost.addKeyListener(new KeyAdapter()
			{
				@Override
				public void keyReleased(KeyEvent e) 
				{
					ValdeZa_2.checkTextbox(textFieldNoTempDefrost, 0.0F, 200.0F, 0,chcbxNoTempDefrost);
				}
			});
			textFieldNoTempDefrost.setText("98");
			textFieldNoTempDefrost.setBounds(new Rectangle(600, 205, 125, 25));
			textFieldNoTempDefrost.setBounds(36, 302, 125, 25);
			jPanel10.add(textFieldNoTempDefrost);
			chcbxNoTempDefrost = new JCheckBox();
			chcbxNoTempDefrost.setBounds(new Rectangle(736, 205, 20, 20));
			chcbxNoTempDefrost.setBounds(167, 307, 20, 20);
			jPanel10.add(chcbxNoTempDefrost);
			lblNoTempDefrostStart = new JLabel();
			lblNoTempDefrostStart.setText("Defrost Minimum req %");
			lblNoTempDefrostStart.setBounds(new Rectangle(600, 188, 122, 15));
			lblNoTempDefrostStart.setBounds(36, 338, 261, 15);
			jPanel10.add(lblNoTempDefrostStart);
			textFieldNoTempDefrostStart = new JTextField();
			textFieldNoTempDefrostStart.addKeyListener(new KeyAdapter() 
			{
				@Override
				public void keyReleased(KeyEvent e) 
				{
					ValdeZa_2.checkTextbox(textFieldNoTempDefrostStart, 0.0F, 200.0F, 0,chcbxNoTempDefrostStart);
				}
			});
			textFieldNoTempDefrostStart.setText("80");
			textFieldNoTempDefrostStart.setBounds(new Rectangle(600, 205, 125, 25));
			textFieldNoTempDefrostStart.setBounds(36, 353, 125, 25);
			jPanel10.add(textFieldNoTempDefrostStart);
			chcbxNoTempDefrostStart = new JCheckBox();
			chcbxNoTempDefrostStart.setBounds(new Rectangle(736, 205, 20, 20));
			chcbxNoTempDefrostStart.setBounds(167, 353, 20, 20);
			jPanel10.add(chcbxNoTempDefrostStart);
			JPanel panel = new JPanel();
			panel.setBounds(new Rectangle(586, 75, 198, 344));
			panel.setBounds(15, 11, 519, 417);
			panel.setBorder(titled);
			GridBagLayout gbl_panel = new GridBagLayout();
			gbl_panel.columnWidths = new int[]{0};
			gbl_panel.rowHeights = new int[]{0};
			gbl_panel.columnWeights = new double[]{Double.MIN_VALUE};
			gbl_panel.rowWeights = new double[]{Double.MIN_VALUE};
			panel.setLayout(gbl_panel);
			jPanel10.add(panel);
			chckbxIcebankNew = new JCheckBox("ICEBANK NEW TEST");
			chckbxIcebankNew.setBounds(975, 203, 200, 23);
			jPanel10.add(chckbxIcebankNew);
		}
		return jPanel10;
	}
	
/**
	 * This method initializes jPanel6	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel6() 
	{
		if (jPanel6 == null) {
			
			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(new java.awt.Rectangle(257,14,200,25));
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			
			GetVersionNumber = new JLabel();
			GetVersionNumber.setBounds(new java.awt.Rectangle(257,72,165,15));
			GetVersionNumber.setText("Sensor SW version: -.-.-");
			
			RestoreGetData = new JLabel();
			RestoreGetData.setBounds(new java.awt.Rectangle(588,495,165,15));
			RestoreGetData.setText("Reset data to default:");
			
			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(new java.awt.Rectangle(588,432,142,15));
			SetConfiguration.setText("Set the configuration:");
			
			CalibrationFunc = new JLabel();
			CalibrationFunc.setBounds(new java.awt.Rectangle(36,73,160,15));
			CalibrationFunc.setText("Zero & span cal. function:");
			
			FilterTimeConstant = new JLabel();
			FilterTimeConstant.setBounds(new java.awt.Rectangle(36,27,142,15));
			FilterTimeConstant.setText("Filter time const. in sec.:");
			
			DefrostStartSettings = new JLabel();
			DefrostStartSettings.setBounds(new java.awt.Rectangle(600,188,122,15));
			DefrostStartSettings.setText("Defrost start in %:");
			
			//Graphics
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new java.awt.Rectangle(544,14,242,58));
			jLabelPicture.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mousePressed(java.awt.event.MouseEvent evt) 
				{
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI("http://www.sensor-maker.example/en/");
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
						
			//Main frame
			jPanel6 = new JPanel();
			jPanel6.setLayout(null);
			jPanel6.add(getComboBoxRunOnlymA());
			jPanel6.add(jLabelPicture, null);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(getJTextPaneSetPoint(), null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(DefrostStartSettings, null);
			jPanel6.add(getJDefrostStartCheckBox(), null);
			jPanel6.add(getJProgressBar(), null);
			jPanel6.add(SetConfiguration, null);
			jPanel6.add(getJSetRestoreData(), null);
			jPanel6.add(RestoreGetData, null);
			jPanel6.add(GetVersionNumber, null);
			jPanel6.add(UpdateSucces, null);
			//Config file located in the panel
			jPanel6.add(getBtnShowSensorSettings());
			jPanel6.add(getSettingFileNameText());
			jPanel6.add(getSettingFileName());
			jPanel6.add(getSendAllDataCheckBox());
			jPanel6.add(getLabel());
			
			DistanceBetweenFins = new JLabel();
			DistanceBetweenFins.setText("Distance between fins in mm:");
			DistanceBetweenFins.setBounds(new Rectangle(25, 332, 135, 15));
			DistanceBetweenFins.setBounds(601, 371, 176, 15);
			DistanceBetweenFins.setVisible(false);
			jPanel6.add(DistanceBetweenFins);
			TextMeasurementLength = new JLabel();
			TextMeasurementLength.setText("Sensor length in mm:");
			TextMeasurementLength.setBounds(new Rectangle(25, 282, 179, 15));
			TextMeasurementLength.setBounds(601, 325, 165, 15);
			TextMeasurementLength.setVisible(false);
			jPanel6.add(TextMeasurementLength);
			jPanel6.add(getCheckBoxMeasurementLength());
			jPanel6.add(getTextFieldMeasurementLength());
			jPanel6.add(getDistBetweenFinsTextField());
			jPanel6.add(getDistBetweenFinsCheckBox());
			
			lblStartAndStop = new JLabel();
			lblStartAndStop.setText("Enable Start/Stop function:");
			lblStartAndStop.setBounds(new Rectangle(190, 131, 142, 15));
			lblStartAndStop.setBounds(599, 94, 159, 15);
			jPanel6.add(lblStartAndStop);
			jPanel6.add(getComboBoxStartOrStop());
			jPanel6.add(getCheckBoxStartOrStop());
			
			DefrostTempStop = new JLabel();
			DefrostTempStop.setText("Defrost stop temp. °C:");
			DefrostTempStop.setBounds(new Rectangle(25, 182, 113, 15));
			DefrostTempStop.setBounds(601, 231, 142, 15);
			jPanel6.add(DefrostTempStop);
			jPanel6.add(getTextFieldDefrostFinishTemp());
			jPanel6.add(getCheckBoxDefrostStop());
			
			OffsetCalibrateTemp = new JLabel();
			OffsetCalibrateTemp.setText("Offset Temperature:");
			OffsetCalibrateTemp.setBounds(new Rectangle(25, 554, 145, 15));
			OffsetCalibrateTemp.setBounds(884, 575, 122, 15);
			jPanel6.add(OffsetCalibrateTemp);
			jPanel6.add(getBtnSetOffsetTemp());
			
			jPanel6.add(getJPanelCommunicationSettings());
			
			// Indication of the level position
			BargrafIndication = new JLabel();
			BargrafIndication.setBounds(new java.awt.Rectangle(50,20,88,15));
			BargrafIndication.setText("Level position:");
			jPanel6.add(BargrafIndication, null);
			
			JLabel TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Zero calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			TextZeroCalibration.setBounds(20, 105, 141, 15);
			jPanel6.add(TextZeroCalibration);
			
			JLabel label_1 = new JLabel();
			label_1.setText("pF");
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(221, 137, 44, 54);
			jPanel6.add(label_1);
			
			JLabel label_2 = new JLabel();
			label_2.setText("pF");
			label_2.setFont(new Font("Dialog", Font.BOLD, 30));
			label_2.setBounds(new Rectangle(20, 163, 141, 15));
			label_2.setBounds(221, 275, 44, 38);
			jPanel6.add(label_2);
			
			JLabel label_3 = new JLabel();
			label_3.setText("pF");
			label_3.setFont(new Font("Dialog", Font.BOLD, 30));
			label_3.setBounds(new Rectangle(20, 163, 141, 15));
			label_3.setBounds(482, 149, 44, 38);
			jPanel6.add(label_3);
			
			JLabel label_4 = new JLabel();
			label_4.setText("Actual measurement in pF:");
			label_4.setBounds(new Rectangle(20, 233, 164, 15));
			label_4.setBounds(20, 235, 164, 15);
			jPanel6.add(label_4);
			
			JLabel label_5 = new JLabel();
			label_5.setText("SPAN calibration in pF:");
			label_5.setBounds(new Rectangle(20, 233, 164, 15));
			label_5.setBounds(281, 108, 132, 15);
			jPanel6.add(label_5);
			jPanel6.add(getLabel_8());
			jPanel6.add(getLabel_9());
			jPanel6.add(getMaxCalPercentbutton());
			jPanel6.add(getMaxCalPercentTextField());
			jPanel6.add(getTextFieldZeroCal());
			jPanel6.add(getTextFieldSPANCal());
			jPanel6.add(getTextFieldActualMeas());
			
			CalMaxLabel = new JLabel();
			CalMaxLabel.setFont(new Font("Dialog", Font.BOLD, 30));
			CalMaxLabel.setText("%");
			CalMaxLabel.setBounds(new Rectangle(20, 233, 164, 15));
			CalMaxLabel.setBounds(518, 452, 34, 36);
			CalMaxLabel.setVisible(false);
			jPanel6.add(CalMaxLabel);
			
			jPanel6.add(getSendZeroAndSpanCalValues());
			jPanel6.add(getSendZeroSpanValueCheckBox());
			jPanel6.add(getTextEnableZeroAnd());
			jPanel6.add(getStartZeroCal());
			jPanel6.add(getTextFieldActualTemp());
			
			lblActualTemperatureIn = new JLabel();
			lblActualTemperatureIn.setText("Actual temperature in °C:");
			lblActualTemperatureIn.setBounds(new Rectangle(20, 233, 164, 15));
			lblActualTemperatureIn.setBounds(281, 237, 164, 15);
			jPanel6.add(lblActualTemperatureIn);
			
			lblc = new JLabel();
			lblc.setText("°C");
			lblc.setFont(new Font("Dialog", Font.BOLD, 30));
			lblc.setBounds(new Rectangle(20, 163, 141, 15));
			lblc.setBounds(482, 279, 44, 38);
			jPanel6.add(lblc);
			
			JLabel lblLevel = new JLabel();
			lblLevel.setText("Ice thickness");
			lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
			lblLevel.setBounds(247, 389, 99, 15);
			jPanel6.add(lblLevel);
			
			sensorDelayText = new JLabel();
			sensorDelayText.setText("Sensor delay in min.:");
			sensorDelayText.setBounds(new Rectangle(25, 182, 113, 15));
			sensorDelayText.setBounds(600, 278, 142, 15);
			jPanel6.add(sensorDelayText);
			
			jPanel6.add(getTextFieldSensorDelay());
			jPanel6.add(getSensorDelayCheckBox());
			jPanel6.add(getJPanelHBMSSettings1(), null);
			
			lblEnableMaOnly = new JLabel();
			lblEnableMaOnly.setText("Mode:");
			lblEnableMaOnly.setBounds(new Rectangle(190, 131, 142, 15));
			lblEnableMaOnly.setBounds(600, 142, 159, 15);
			jPanel6.add(lblEnableMaOnly);
			jPanel6.add(getCheckBoxRunOnlyWithmAout());
			
			jPanel6.add(getDefrostNowbutton());
			jPanel6.add(getJPanelHBMSSettings1(), null);
			
			//Display message
			lblErrorMessage = new JLabel("MESSAGE");
			lblErrorMessage.setBounds(30,348,451,14);
			jPanel6.add(lblErrorMessage);
			jPanel6.add(getJProgressBarProcent(), null);
			
			btnStartLog = new JButton("Start Log");
			btnStartLog.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(btnStartLog.getText() == "Start Log")
					{
						String header="DATE/TIME;PF;ZERO;SPAN;TEMP;PERCENT;";
						textAreaLog.setText(header);
						btnStartLog.setText("Pause Log");
						LogMeasurement=true;
						
						try {
							FileWriter writer = new FileWriter(LogFile);
							writer.write(header);
							writer.close();
						} catch (IOException f) {
							System.out.println("An error occurred while creating the text file.");
							f.printStackTrace();
						}
					} else {
						btnStartLog.setText("Start Log");
						LogMeasurement=false;
					}
				}
			});
			btnStartLog.setBounds(934, 305, 141, 23);
			jPanel6.add(btnStartLog);
			
			btnResetLog = new JButton("Reset Log");
			btnResetLog.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					textAreaLog.setText("");
				}
			});
			btnResetLog.setBounds(1096, 305, 150, 23);
			jPanel6.add(btnResetLog);
			jPanel6.add(getScrollPane_1());
			textFieldLogEvent = new JTextField();
			textFieldLogEvent.setBounds(1096, 339, 150, 20);
			jPanel6.add(textFieldLogEvent);
			textFieldLogEvent.setColumns(10);
			
			JLabel lblNewLabel_1_1 = new JLabel("LOG EVENT:");
			lblNewLabel_1_1.setBounds(944, 339, 155, 20);
			jPanel6.add(lblNewLabel_1_1);
		
		}
		return jPanel6;
	}

	private JButton getOffsetCalbutton() {
		if (OffsetCalbutton == null) {
			OffsetCalbutton = new JButton();
			OffsetCalbutton.setEnabled(false);
			OffsetCalbutton.setText("Set offset cal.");
			OffsetCalbutton.setBounds(new Rectangle(257, 40, 192, 23));
			OffsetCalbutton.setBounds(810, 161, 122, 25);
			OffsetCalbutton.addActionListener(new java.awt.event.ActionListener() {
				
				public void actionPerformed(java.awt.event.ActionEvent e) {
					offsetCalibrateFunctionSelected=true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
			});
		}
		return OffsetCalbutton;
	}
	
	private JLabel getOffsetCalibrateText() {
		if (offsetCalibrateText == null) {
			offsetCalibrateText = new JLabel();
			offsetCalibrateText.setText("Offset Calibrate:");
			offsetCalibrateText.setBounds(new Rectangle(25, 554, 145, 15));
			offsetCalibrateText.setBounds(810, 141, 100, 15);
		}
		return offsetCalibrateText;
	}
	private JTextField getDistBetweenFinsTextField() {
		if (DistBetweenFinsTextField == null) {
			DistBetweenFinsTextField = new JTextField();
			DistBetweenFinsTextField.setText("5");
			DistBetweenFinsTextField.setBounds(new Rectangle(25, 302, 60, 25));
			DistBetweenFinsTextField.setBounds(600, 389, 125, 25);
			DistBetweenFinsTextField.setVisible(false);
			DistBetweenFinsTextField.setToolTipText("Distance is entered in integers without decimals");
			DistBetweenFinsTextField.getDocument().addDocumentListener(new DocumentListener() {
		          public void changedUpdate(DocumentEvent e) {
		        	  	ValidateVariable();
						DistBetweenFinsCheckBox.setSelected(true);
						DistBetweenFinsSeleceted=DistBetweenFinsCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
		          }
		          public void removeUpdate(DocumentEvent e) {
		        	  ValidateVariable();
		        	  DistBetweenFinsCheckBox.setSelected(true);
		        	  DistBetweenFinsSeleceted=DistBetweenFinsCheckBox.isSelected();
		        	  SettingFileLoaded=false;
		        	  SettingFileName.setText("-----------------------");
		          }
		          public void insertUpdate(DocumentEvent e) {
		        	  ValidateVariable();
						DistBetweenFinsCheckBox.setSelected(true);
						DistBetweenFinsSeleceted=DistBetweenFinsCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
		          }
			});
		}
		return DistBetweenFinsTextField;
	}
	private JCheckBox getDistBetweenFinsCheckBox() {
		if (DistBetweenFinsCheckBox == null) {
			DistBetweenFinsCheckBox = new JCheckBox();
			DistBetweenFinsCheckBox.setBounds(new Rectangle(135, 354, 20, 20));
			DistBetweenFinsCheckBox.setBounds(736, 394, 20, 20);
			DistBetweenFinsCheckBox.setVisible(false);
			DistBetweenFinsCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					DistBetweenFinsSeleceted=DistBetweenFinsCheckBox.isSelected();
				}
			});
		}
		return DistBetweenFinsCheckBox;
	}
	
	private JCheckBox getCheckBoxMeasurementLength() {
		if (checkBoxMeasurementLength == null) {
			checkBoxMeasurementLength = new JCheckBox();
			checkBoxMeasurementLength.setBounds(new Rectangle(736, 348, 20, 20));
			checkBoxMeasurementLength.setVisible(false);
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
			textFieldMeasurementLength.setBounds(new Rectangle(600, 343, 125, 25));
			textFieldMeasurementLength.setText("1000");
			textFieldMeasurementLength.setVisible(false);
			textFieldMeasurementLength.getDocument().addDocumentListener(new DocumentListener() {
		          public void changedUpdate(DocumentEvent e) {
		        	  	ValidateVariable();
						checkBoxMeasurementLength.setSelected(true);
						MeasurementLengthFunctionSelected=checkBoxMeasurementLength.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
		          }
		          public void removeUpdate(DocumentEvent e) {
		        	  ValidateVariable();
		        	  checkBoxMeasurementLength.setSelected(true);
		        	  MeasurementLengthFunctionSelected=checkBoxMeasurementLength.isSelected();
		        	  SettingFileLoaded=false;
		        	  SettingFileName.setText("-----------------------");
		          }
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



	private JPanel getJPanel9() {
		if (jPanel9 == null) {

			PackageSend = new JLabel();
			PackageSend.setBounds(new Rectangle(16, 148, 357, 16));
			PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");

			jLabelPicture1 = new JLabel(Graphics.PelneBexImage);
			jLabelPicture1.setBounds(new Rectangle(544, 14, 242, 58));
			jLabelPicture1.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mousePressed(java.awt.event.MouseEvent evt)
				{
					Desktop desktop = Desktop.getDesktop();
					java.net.URI uri = null;
					try {
						uri = new java.net.URI("http://www.vendor.example/en/");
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
			JScrollPane scrollPane= new JScrollPane();
			scrollPane.setBounds(16,176,414,364);
			jPanel9.add(scrollPane);
			BootloadtextPane = new JTextPane();
			scrollPane.setViewportView(BootloadtextPane);

			BootloadtextPane.setEditable(false);
			
		}
		return jPanel9;
	}

	private JTextField getJTextPaneSetPoint() {
		if (jTextPaneDefrostStart == null) {
			jTextPaneDefrostStart = new JTextField();
			jTextPaneDefrostStart.setBounds(new Rectangle(600, 205, 125, 25));
			jTextPaneDefrostStart.setText("50");
			jTextPaneDefrostStart.getDocument().addDocumentListener(  new DocumentListener(){
				public void changedUpdate(DocumentEvent e){ 
					ValidateVariable();
					jDefrostStartCheckBox.setSelected(true);
					DefrostStartSelected = jDefrostStartCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e){ 
					ValidateVariable();
					jDefrostStartCheckBox.setSelected(true);
					DefrostStartSelected = jDefrostStartCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e){
					ValidateVariable();
					jDefrostStartCheckBox.setSelected(true);
					DefrostStartSelected = jDefrostStartCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			} );
		}
		return jTextPaneDefrostStart;
	}
	private void SendStartBootload()
	{
		Byte dummyByte;
		serialMsg[0] = 0x02; //START OF DATAFRAME
		serialMsg[1] = 0x05; //DESTINATION ADDRESS
		serialMsg[2] = (byte) (0x80);//SOURCE ADDRESS
		int count = 0;

		int calc7_int = 0;

		int serialMsgIndex = 3;
		payloadlength = 0;
		boolean optionFail = false;

		payloadlength++;
		serialMsg[++serialMsgIndex] = (byte) 96;

		if (!optionFail)
		{
			serialMsg[3] = (byte) (payloadlength); //PAYLOAD LENGTH
			for (count = 0; count <= payloadlength + 2; count++)
			{
				// Bytes are taken as unsigned before being complemented into the 16-bit sum
				if (serialMsg[count+1] < 0)
					calc7_int = calc7_int + ((serialMsg[count+1] + 0x100) ^ 0xFFFF);
				else
					calc7_int = calc7_int + (serialMsg[count+1] ^ 0xFFFF);
				calc7_int = calc7_int & 0xFFFF;
			}
			serialMsg[++serialMsgIndex] = (byte)calc7_int; //CHECKSUM
			serialMsg[++serialMsgIndex] = (byte)(calc7_int >> 8); //CHECKSUM

			if (serialPortHandler != null)
			{
				TimerToDo(40,9);
				dummyByte = 0x02;

				OutputStream outStream = serialPortHandler.getSerialOutputStream(); // Get the output stream...
				try {
					for (count=0; count<1; count++)
						outStream.write(dummyByte);

					outputStreamFailCounter = 0;
				} catch (IOException e1) {
					outputStreamFailCounter++;
					if (outputStreamFailCounter >= gOutputStreamFailNumber)
					{
						HandleOutputStreamError();
					}
					e1.printStackTrace();
				}

			}

		}
		else
		{
			StartConfigurationTimer();
		}
	}

	private void ValidateVariable()
	{
		boolean NoComma = false;
		boolean NoDot = false;
		String tempString = null; 
		boolean charactorFound=false;
		int settingRequiredLevel;
		int characterCounter = 0;

		tempString = jTextPaneDefrostStart.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound=false;

		for (int i=0; i< tempString.length(); i++){
			if(!Character.isDigit(tempString.charAt(i))) charactorFound=true;            
		}

		if ( (!tempString.isEmpty()) &&  (tempString.length() <= 5))
		{
			if ((NoComma==false) && (NoDot==false) && (charactorFound==false))
			{
				settingRequiredLevel = Integer.parseInt(tempString, 10);
				if (settingRequiredLevel >= 0 && settingRequiredLevel <= 100)
				{
					jTextPaneDefrostStart.setForeground(Color.BLACK); 
					FadeoutSendButtonSettingRequiredLevel = false; 
				}
				else
				{
					if(FadeoutSendButtonSettingRequiredLevel==false)
					{
						FadeoutSendButtonSettingRequiredLevel = true;
						jTextPaneDefrostStart.setForeground(Color.RED); 
						jButton3.setEnabled(false); 
						SetConfigOnAdvancedPageButton.setEnabled(false);


						ShowMessage("The Setting of required level, SV must be between 0 to 100%");


					}
				}
			}
			else
			{
				if(FadeoutSendButtonSettingRequiredLevel==false)
				{
					FadeoutSendButtonSettingRequiredLevel = true;
					jButton3.setEnabled(false); 
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneDefrostStart.setForeground(Color.RED); 
					ShowMessage("The value must be a integer");
				}
			}
		}



		tempString = DistBetweenFinsTextField.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound=false;
		for (int i=0; i< tempString.length(); i++){
			if(!Character.isDigit(tempString.charAt(i))) charactorFound=true;            
		}

		if ( (!tempString.isEmpty()) &&  (tempString.length() <= 5))
		{
			if ((NoComma==false) && (NoDot==false) && (charactorFound==false))
			{
				settingRequiredLevel = Integer.parseInt(tempString, 10);
				if (settingRequiredLevel >= 0 && settingRequiredLevel <= 100)
				{
					DistBetweenFinsTextField.setForeground(Color.BLACK); 
					FadeoutSendButtonSettingDistFins = false; 

				}
				else
				{
					if(FadeoutSendButtonSettingDistFins==false)
					{
						FadeoutSendButtonSettingDistFins = true;
						DistBetweenFinsTextField.setForeground(Color.RED); 
						jButton3.setEnabled(false); 
						SetConfigOnAdvancedPageButton.setEnabled(false);


						ShowMessage("Dicstance betweens fins shall be entered in integer without decimals");

					}
				}
			}
			else
			{
				if(FadeoutSendButtonSettingDistFins==false)
				{
					FadeoutSendButtonSettingDistFins = true;
					jButton3.setEnabled(false); 
					SetConfigOnAdvancedPageButton.setEnabled(false);
					DistBetweenFinsTextField.setForeground(Color.RED); 
					ShowMessage("The value must be a integer");
				}
			}
		}



		// Defrost finish temperature
		tempString = textFieldDefrostFinishTemp.getText();
		NoComma = tempString.contains(",");
		charactorFound=false;
		float tempAlarmFloatValue;
		int NumberDots = 0;
		int NumberOFMinus = 0;
		String temp;
		boolean FirstCharacterIsMinus=false;
		for (int i=0; i< tempString.length(); i++){
			if(!Character.isDigit(tempString.charAt(i)))
			{
				temp = Character.toString(tempString.charAt(i));
				if (temp.contains(".")) NumberDots++;
				if (temp.contains("-")) NumberOFMinus ++;
				if ((i==0)  && (temp.contains("-")==true))
				{
					FirstCharacterIsMinus=true; 
				}
				else
				{
					if ((temp.contains(".")==false) && (temp.contains("-")==false))
					{
						charactorFound=true;  
					}
					else if ((i==0) && (temp.contains(".")==true)) 
					{
						charactorFound=true; 
					}
					else
					{
						if((FirstCharacterIsMinus==true) &&  (i==1) && (temp.contains(".")==true))
						{
							charactorFound = true;
						}
					}
				}
			}            
		}

		if ( (!tempString.isEmpty()) &&  (tempString.length() <= 5))
		{
			if ((NoComma==false) && (charactorFound==false))
			{

				if (NumberDots>=2)
				{
					if(FadeoutSendButtonTemperatureMinimumAlarmDegrees==false)
					{
						FadeoutSendButtonTemperatureMinimumAlarmDegrees = true;
						jButton3.setEnabled(false); 
						SetConfigOnAdvancedPageButton.setEnabled(false);
						textFieldDefrostFinishTemp.setForeground(Color.RED); 
						ShowMessage("The float value must only contain one '.'");
					}
				}
				else if(NumberOFMinus>=2)
				{
					if(FadeoutSendButtonTemperatureMinimumAlarmDegrees==false)
					{
						FadeoutSendButtonTemperatureMinimumAlarmDegrees = true;
						jButton3.setEnabled(false); 
						SetConfigOnAdvancedPageButton.setEnabled(false);
						textFieldDefrostFinishTemp.setForeground(Color.RED); 
						ShowMessage("The float value must only contain one '-'");
					}
				}
				else if((NumberOFMinus==1)  && (FirstCharacterIsMinus==false))
				{
					if(FadeoutSendButtonTemperatureMinimumAlarmDegrees==false)
					{
						FadeoutSendButtonTemperatureMinimumAlarmDegrees = true;
						jButton3.setEnabled(false); 
						SetConfigOnAdvancedPageButton.setEnabled(false);
						textFieldDefrostFinishTemp.setForeground(Color.RED); 
						ShowMessage("The float value must only contain '-' as first digit");
					}
				}
				else if ((NumberOFMinus==0) || ((FirstCharacterIsMinus==true) && (tempString.length() >= 2)))
				{
					int tempAlarm;
					tempAlarmFloatValue = Float.valueOf(tempString);
					tempAlarmFloatValue = tempAlarmFloatValue*10;
					tempAlarm = (int)tempAlarmFloatValue;
					if (tempAlarm >= -500 && tempAlarm <= 1500)
					{
						textFieldDefrostFinishTemp.setForeground(Color.BLACK); 

						FadeoutSendButtonTemperatureMinimumAlarmDegrees = false; 
					}
					else
					{
						if(FadeoutSendButtonTemperatureMinimumAlarmDegrees==false)
						{
							FadeoutSendButtonTemperatureMinimumAlarmDegrees = true;
							textFieldDefrostFinishTemp.setForeground(Color.RED); 
							jButton3.setEnabled(false); 
							SetConfigOnAdvancedPageButton.setEnabled(false);

							ShowMessage("The temperature alarm must be between -50 to 150");


						}
					}
				}
			}
			else
			{
				if(FadeoutSendButtonTemperatureMinimumAlarmDegrees==false)
				{
					FadeoutSendButtonTemperatureMinimumAlarmDegrees = true;
					jButton3.setEnabled(false); 
					SetConfigOnAdvancedPageButton.setEnabled(false);
					textFieldDefrostFinishTemp.setForeground(Color.RED); 
					ShowMessage("The float value must be assigned with '.' and not ','");
				}
			}
		}

		tempString = textFieldSensorDelay.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound=false;
		for (int i=0; i< tempString.length(); i++){
			if(!Character.isDigit(tempString.charAt(i))) charactorFound=true;            
		}

		if ( (!tempString.isEmpty()) &&  (tempString.length() <= 5))
		{
			if ((NoComma==false) && (NoDot==false) && (charactorFound==false))
			{
				settingRequiredLevel = Integer.parseInt(tempString, 10);
				if (settingRequiredLevel >= 0 && settingRequiredLevel <= 255)
				{
					textFieldSensorDelay.setForeground(Color.BLACK); 
					FadeoutSendButtonSensorDelay = false;
				}
				else
				{
					if(FadeoutSendButtonSensorDelay==false)
					{
						FadeoutSendButtonSensorDelay = true;
						textFieldSensorDelay.setForeground(Color.RED); 
						jButton3.setEnabled(false); 
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The sensor delay must be between 0 to 255 minutes");
					}
				}
			}
			else
			{
				if(FadeoutSendButtonSensorDelay==false)
				{
					FadeoutSendButtonSensorDelay = true;
					jButton3.setEnabled(false); 
					SetConfigOnAdvancedPageButton.setEnabled(false);
					textFieldSensorDelay.setForeground(Color.RED); 
					ShowMessage("The value must be a integer");
				}
			}
		}

		tempString = textFieldDefrostMaxTime.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound=false;
		for (int i=0; i< tempString.length(); i++){
			if(!Character.isDigit(tempString.charAt(i))) charactorFound=true;            
		}

		if ( (!tempString.isEmpty()) &&  (tempString.length() <= 5))
		{
			if ((NoComma==false) && (NoDot==false) && (charactorFound==false))
			{
				settingRequiredLevel = Integer.parseInt(tempString, 10);
				if (settingRequiredLevel >= 0 && settingRequiredLevel <= 255)
				{
					textFieldDefrostMaxTime.setForeground(Color.BLACK); 
					FadeoutSendButtonDefrostMaxTimeDelay = false;
				}
				else
				{
					if(FadeoutSendButtonDefrostMaxTimeDelay==false)
					{
						FadeoutSendButtonDefrostMaxTimeDelay = true;
						textFieldDefrostMaxTime.setForeground(Color.RED); 
						jButton3.setEnabled(false); 
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The sensor delay must be between 0 to 255 minutes");
					}
				}
			}
			else
			{
				if(FadeoutSendButtonDefrostMaxTimeDelay==false)
				{
					FadeoutSendButtonDefrostMaxTimeDelay = true;
					jButton3.setEnabled(false); 
					SetConfigOnAdvancedPageButton.setEnabled(false);
					textFieldDefrostMaxTime.setForeground(Color.RED); 
					ShowMessage("The value must be a integer");
				}
			}
		}



		if (FadeoutSendButtonTemperatureMaximumAlarmDegrees==false && FadeoutSendButtonSensorDelay==false && FadeoutSendButtonTemperatureMinimumAlarmDegrees==false && FadeoutSendButtonSettingRequiredLevel==false && FadeoutSendButtonFilterConstant==false && FadeoutSendButtonSettingDistFins==false && FadeoutSendButtonDefrostMaxTimeDelay==false)

		{
			jButton3.setEnabled(true); 
			SetConfigOnAdvancedPageButton.setEnabled(true);
		}

	}


	private void ShowMessage(final String message)
	{
		EventQueue.invokeLater( new Runnable(){

			public void run()
			{
				JOptionPane.showMessageDialog(null, message, "alert", JOptionPane.ERROR_MESSAGE);
			}
		});
	}

	private void saveToSensorButton()
	{
		if (serialPortHandler == null && simulateRights == false)
		{
			JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
		}
		else if (DefrostStartSelected == false && CalFunctionSelected==false && ApplicationTypeSelected==false && DefrostMaxTimeConstSelected==false && FilterTimeConstSelected==false && MeasurementLengthFunctionSelected==false && DistBetweenFinsSeleceted==false && offsetCalibrateFunctionSelected ==false && StartStopModeSelected==false && RunWithmAOnlyModeSelected==false && DefrostStopTempSelected==false && DefrostDisableTempSelected==false && SensorDelaySelected==false && offsetTempFunctionSelected ==false && start4mACalFunctionSelected==false&& start20mACalFunctionSelected==false && stopmACalFunctionSelected==false && increasemAFunctionSelected==false && decreasemAFunctionSelected==false && chckbxMaxRiseCoefficient.isSelected()==false&&getChckbxMaxRiseTime().isSelected()==false&&getChckbxLowSpanTemp().isSelected()==false&&chckbxLowSpanFactor.isSelected()==false&&chckbxHighSpanFactor.isSelected()==false&&getJFilterTimeConstCheckBox().isSelected()==false&&chckbxHighSpanTemp.isSelected()==false&&chcbxNoTempDefrost.isSelected()==false&&chcbxNoTempDefrostStart.isSelected()==false   )
		{
			JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);
		}
		else
		{
			StopGetConfigurationsTimer();
			StopNoReplyTimer();
			timer5.cancel();
			timer6.cancel();
			TimerToDo(800,5);
		}
	}

	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					saveToSensorButton();
				}
			});
		}
		return jButton3;
	}

	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID) {
		if(NewHW == true) {
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			btnShowSensorSettings.setVisible(true);
			UpdateSucces2.setText("Read configuration is successfully");
			UpdateSucces2.setForeground(Color.GREEN.darker());
			btnShowCurrentConf2.setVisible(true);
			NotForThisSensorCounter = 0;
		} else {
			UpdateSucces.setText("Read configuration not available");
			UpdateSucces2.setText("Read configuration not available");
			GetVersionNumber.setText("Sensor SW version: -.-.-");
			UpdateSucces.setForeground(Color.RED);
			UpdateSucces2.setForeground(Color.RED);
			btnShowSensorSettings.setVisible(false);
			btnShowCurrentConf2.setVisible(false);
			if(WithoutAutomaticallyUpdate){
				ShowConfigurationSelected = false;
			}
			else {
				if(SettingFileLoaded == false) {
					ShowConfigurationSelected = true;
					countDownForSync = 2;
				}
			}
		}
	}

	private void StartAllTimers() {
		TimerToDo(10000,0);
		TimerToDo(10000,1);
		TimerToDo(10000,2);
		TimerToDo(10000,3);
		TimerToDo(10000,4);
		TimerToDo(10000,5);
		TimerToDo(10000,6);
		TimerToDo(10000,7);
		TimerToDo(10000,8);
		TimerToDo(10000,9);		
		TimerToDo(10000,10);	
	}
	
	@Override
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
	
	@Override
	protected void StopGetConfigurationsTimer() {
		timer2.cancel();
		timer3.cancel();		
	}

	@Override
	protected void StartConfigurationTimer() {
		TimerToDo(500,2);
	}
	
	@Override
	protected void StartNoReplyTimer() {
		TimerToDo(750,4);
	}

	@Override
	protected void StopNoReplyTimer() {
		timer4.cancel();		
	}

	private void SendGetConfiguration() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (int count = 0; count < Configpayloadlength + 6; count++) {
					outStream.write(serialGetConfMsg[count].byteValue());
				}
				StartNoReplyTimer();
				outputStreamFailCounter = 0;
				resetUartStateMachine();
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			StartConfigurationTimer();
		}
	}
	
	private void SendTheMessage() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (int count = 0; count < payloadlength + 6; count++) {
					outStream.write(serialMsg[count].byteValue());
				}

				outputStreamFailCounter = 0;
				resetUartStateMachine();
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			if(WithoutAutomaticallyUpdate){
				ShowConfigurationSelected = false;
			}
			else {
				if(SettingFileLoaded == false) {
					ShowConfigurationSelected = true;
					countDownForSync = 2;
				}
			}
			TimerToDo(1500,2);
		}
	}
	private void SendTheBootloadMessage() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (int count = 0; count < payloadlength + 6; count++) {
					outStream.write(serialMsg[count].byteValue());
				}
				outputStreamFailCounter = 0;
				resetUartStateMachine();
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
		}
	}
	private JTextField getJTextPaneChangeFilterTimeConst() {
		if (jTextPaneChangeFilterTimeConst == null) {
			jTextPaneChangeFilterTimeConst = new JTextField();
			jTextPaneChangeFilterTimeConst.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent arg0) {
					String str = jTextPaneChangeFilterTimeConst.getText();
					float f = 0;
					try {
						f = Float.parseFloat(str);
						int maximumTime = 200;
						if(gSensorVersion >= 210212){
							maximumTime = 600;
						}
						if(f>=0 && f<=maximumTime){
							jTextPaneChangeFilterTimeConst.setForeground(Color.BLACK);
							jFilterTimeConstCheckBox.setSelected(true);
						} else {
							jTextPaneChangeFilterTimeConst.setForeground(Graphics.RED);
							jFilterTimeConstCheckBox.setSelected(false);
						}
					} catch (NumberFormatException e) {
						jTextPaneChangeFilterTimeConst.setForeground(Graphics.RED);
						jFilterTimeConstCheckBox.setSelected(false);
					}
				}
			});
			jTextPaneChangeFilterTimeConst.setBounds(new Rectangle(36, 45, 100, 25));
			jTextPaneChangeFilterTimeConst.setText("20");
		}
		return jTextPaneChangeFilterTimeConst;
	}

	private JCheckBox getJDefrostStartCheckBox() {
		if (jDefrostStartCheckBox == null) {
			jDefrostStartCheckBox = new JCheckBox();
			jDefrostStartCheckBox.setBounds(new Rectangle(736, 205, 20, 20));
			jDefrostStartCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent evt) {
					DefrostStartSelected = jDefrostStartCheckBox.isSelected();
				}
			});
		}
		return jDefrostStartCheckBox;
	}
	
	private JCheckBox getJFilterTimeConstCheckBox() {
		if (jFilterTimeConstCheckBox == null) {
			jFilterTimeConstCheckBox = new JCheckBox();
			jFilterTimeConstCheckBox.setBounds(new Rectangle(146, 48, 20, 20));
			jFilterTimeConstCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent evt) {
					FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
				}
			});
		}
		return jFilterTimeConstCheckBox;
	}

	private JComboBox<String> getJComboBoxCalFunction() {
		if (jComboBoxCalFunction == null) {
			jComboBoxCalFunction = new JComboBox<String>();
			jComboBoxCalFunction.setBounds(new Rectangle(36, 91, 100, 25));

			jComboBoxCalFunction.addItem("ON");

			jComboBoxCalFunction.addItem("OFF");

			jComboBoxCalFunction.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected;
					String calFunc;
					IsItemSelected = jComboBoxCalFunction.getSelectedIndex();
					if (IsItemSelected >= 0) {
						calFunc = jComboBoxCalFunction.getItemAt(
								jComboBoxCalFunction.getSelectedIndex()).toString();
						if (calFunc.compareTo("OFF") == 0) {
							SelectedCalFunction = false;
						} else if (calFunc.compareTo("ON") == 0) {
							SelectedCalFunction = true;
						}
						jCalFunctionCheckBox.setSelected(true);
						CalFunctionSelected = jCalFunctionCheckBox.isSelected();	
						
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return jComboBoxCalFunction;
	}
	
	private JCheckBox getJCalFunctionCheckBox() {
		if (jCalFunctionCheckBox == null) {
			jCalFunctionCheckBox = new JCheckBox();
			jCalFunctionCheckBox.setBounds(new Rectangle(146, 94, 20, 20));
			jCalFunctionCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent evt) {
					CalFunctionSelected = jCalFunctionCheckBox.isSelected();
				}
			});
		}
		return jCalFunctionCheckBox;
	}

	public void update(byte[] readBuffer, int Length) {
		System.out.println("windmillComponent");
		readBuffer[0]++;
		readBuffer[1]++;
	}
	
	private void SendResetToDefault() {
		int defrostStartTemp;
		int defrostStopTemp;
		int filterFunctionConstant;
		int sensorDelay;
		int calibrationFunction;
		BigDecimal roundTempMinValue;
		int startStopMode;
		int runWithmAMode;
		
		int count;
		int checksum;

		serialMsg[0] = 0x02;
		serialMsg[1] = 0x05;
		serialMsg[2] = (byte) 0x80;

		checksum = 0;

		payloadlength = 0;
		
		defrostStartTemp = 50;			
		filterFunctionConstant = 20;
		sensorDelay = 5;
		calibrationFunction = 0;
		startStopMode = 0;
		runWithmAMode = 0;
		defrostStopTemp = 550;

		comboBoxStartOrStop.setSelectedIndex(startStopMode);
		checkBoxStartOrStop.setSelected(false);
		StartStopModeSelected = checkBoxStartOrStop.isSelected();
		
		comboBoxRunOnlymA.setSelectedIndex(runWithmAMode);
		checkBoxRunOnlyWithmAout.setSelected(false);
		RunWithmAOnlyModeSelected = checkBoxRunOnlyWithmAout.isSelected();
		fadeoutDigitalControls(runWithmAMode);
		
		jTextPaneDefrostStart.setText(Integer.toString(defrostStartTemp));
		jDefrostStartCheckBox.setSelected(false);
		DefrostStartSelected = jDefrostStartCheckBox.isSelected();

		jTextPaneChangeFilterTimeConst.setText(Integer.toString(filterFunctionConstant));
		jFilterTimeConstCheckBox.setSelected(false);
		FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();

		if(calibrationFunction == 1){
			jComboBoxCalFunction.setSelectedIndex(0);
		} else {
			jComboBoxCalFunction.setSelectedIndex(1);
		}
		jCalFunctionCheckBox.setSelected(false);
		CalFunctionSelected = jCalFunctionCheckBox.isSelected();	
		
		checkBoxMeasurementLength.setSelected(false);
		MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
		
		roundTempMinValue = new BigDecimal( (defrostStopTemp-500) / 10).setScale(1, RoundingMode.HALF_UP);
		textFieldDefrostFinishTemp.setText(roundTempMinValue.toString());
		checkBoxDefrostStop.setSelected(false);
		DefrostStopTempSelected = checkBoxDefrostStop.isSelected();
		
		textFieldSensorDelay.setText(Integer.toString(sensorDelay));
		SensorDelayCheckBox.setSelected(false);
		SensorDelaySelected = SensorDelayCheckBox.isSelected();

		if(SelectedApplicationType == 1) {
			fadeoutIceBankControls(true);
		}

		/* start or stop sensor mode */
		payloadlength = payloadlength + 2;
		serialMsg[4] = 0; /*0=startOrStopMode*/
		if(startStopMode == 1) {
			serialMsg[5] = (byte) 1;
		} else {
			serialMsg[5] = (byte) 0;
		}
		
		/* defrost start temperature */
		payloadlength = payloadlength + 2;
		serialMsg[6] = 1; /*1=defrostStartTemp constant*/
		serialMsg[7] = (byte) defrostStartTemp;

		/* defrost stop temperature */
		payloadlength = payloadlength + 3;
		serialMsg[8] = 2; /*2=defrostStopTemp constant*/
		serialMsg[9] = (byte) defrostStopTemp;
		serialMsg[10] = (byte) (defrostStopTemp >> 8);		
		
		/* Filter time constant */
		payloadlength = payloadlength + 2;
		serialMsg[11] = 3; /*3=filterFunctionConstant*/
		serialMsg[12] = (byte) filterFunctionConstant;
		
		/* CalibrationFunction */
		payloadlength = payloadlength + 2;
		serialMsg[13] = 4; /*4=calibrationFunction*/
		if(calibrationFunction == 0) {
			serialMsg[14] = (byte) 0;
		} else {
			serialMsg[14] = (byte) 1;
		}
		
		/* sensor delay */
		payloadlength = payloadlength + 2;
		serialMsg[15] = 7; /*7=sensor delay*/
		serialMsg[16] = (byte) sensorDelay;
		
		/* run only with mA output mode */
		payloadlength = payloadlength + 2;
		serialMsg[17] = 8; /*8=runWithmAMode*/
		if(runWithmAMode == 1) {
			serialMsg[18] = (byte) 1;
		} else {
			serialMsg[18] = (byte) 0;
		}
		
		serialMsg[3] = (byte) payloadlength;

		for (count = 0; count <= payloadlength + 2; count++) { /* Length, payload and the 2 lowest bytes af ID/source/Destination */
			if(serialMsg[count + 1] < 0) { /* added +1 because we do not want to use the Header (0x02) in the calculation */
				int temp = 256 + serialMsg[count + 1];
				checksum = checksum + (temp ^ 0xFFFF);
			} else {
				checksum = checksum + (serialMsg[count + 1] ^ 0xFFFF);
			}
			checksum = checksum & 0x0000FFFF;
		}

		serialMsg[payloadlength + 4] = (byte) checksum;
		serialMsg[payloadlength + 5] = (byte) (checksum >> 8);
		
		if (serialPortHandler != null) {
			TimerToDo(40,0);
			
			/* Send a dummy byte: 0x02 */
			Byte dummyByte = 0x02;
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (count = 0; count < 1; count++) {
					outStream.write(dummyByte.byteValue());
				}
				outputStreamFailCounter = 0;
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
		}
	}


	private JButton getJSetRestoreData()
	{
		if(jSetRestoreData == null)
		{
			jSetRestoreData = new JButton();
			jSetRestoreData.setBounds(new Rectangle(588, 515, 155, 25));
			jSetRestoreData.setText("Reset sensor");
			jSetRestoreData.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) 
				{
					SendAllDataCheckBox.setSelected(false);
					if (serialPortHandler != null){
						// reset settings to default
						comboBoxStartOrStop.setSelectedIndex(0);
						comboBoxRunOnlymA.setSelectedIndex(0);
						
						jTextPaneDefrostStart.setText("50");
						textFieldDefrostFinishTemp.setText("5");
						textFieldSensorDelay.setText("5");
	
						jTextPaneChangeFilterTimeConst.setText("20");
						jFilterTimeConstCheckBox.setSelected(true);
						jComboBoxCalFunction.setSelectedIndex(0);
						textFieldDefrostMaxTime.setText("45");
						
						textFieldDisableTemp.setText("0");
						textFieldMaxRiseCoefficient.setText("0");
						chckbxMaxRiseCoefficient.setSelected(true);
						textFieldMaxRiseTime.setText("0");
						chckbxMaxRiseTime.setSelected(true);

						if (gSensorVersion >= 210212){
							textFieldLowSpanFactor.setText("0");
							chckbxLowSpanFactor.setSelected(true);
							textFieldHighSpanFactor.setText("0");
							chckbxHighSpanFactor.setSelected(true);
							textFieldHighSpanTemp.setText("-1");
							chckbxHighSpanTemp.setSelected(true);
							textFieldLowSpanTemp.setText("-10");
							chckbxLowSpanTemp.setSelected(true);
						} 

						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);
					}
					else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jSetRestoreData;
	}
	
	////////////////////////////////////////////////////////////////////////
	
	private JPanel getJPanelHBMSSettings1() 
	{
		if (jPanelHBMSSettings1 == null) 
		{
			jPanelHBMSSettings1 = new JPanel();
			jPanelHBMSSettings1.setLayout(new GridBagLayout());
			jPanelHBMSSettings1.setBounds(new Rectangle(586, 75, 198, 351));
			Border etched = BorderFactory.createEtchedBorder();
		    Border titled = BorderFactory.createTitledBorder(etched, "HBDF MK2 basic settings:");
		    jPanelHBMSSettings1.setBorder(titled);
		}
		return jPanelHBMSSettings1;
	}

	////////////////////////////////////////////////////////////////////////

	private void GetReadyToSendTheConfiguration()
	{
		int temp;
		int count;
		int i = 3;
		int checksum = 0;
		
		// message: 0x02, packet ID, 0x80, payload length, payload, checksum LSB, checksum MSB
		serialGetConfMsg[0] = 0x02;
		Configpayloadlength = 0;
		serialGetConfMsg[1] = 0x05;
		serialGetConfMsg[2] = (byte) 0x80;
		Configpayloadlength++;
		serialGetConfMsg[++i] = 0x21;
	
		serialGetConfMsg[3] = (byte) Configpayloadlength;

		for (count = 0; count <= Configpayloadlength+2 ; count++){
			if (serialGetConfMsg[count+1] < 0 ) {
				temp = 256 + serialGetConfMsg[count+1];
				checksum = checksum + (temp ^ 0xFFFF );
				checksum = checksum & 0xFFFF;
			}
			else {
				checksum = checksum + (serialGetConfMsg[count+1] ^ 0xFFFF);
				checksum = checksum & 0xFFFF;
			}
		}
		serialGetConfMsg[++i] = (byte) checksum;
		serialGetConfMsg[++i] = (byte) (checksum >> 8);
	

		if (serialPortHandler != null){
			TimerToDo(30, 3);
			
			Byte Sendata;
			
			Sendata = 0x02;	
			OutputStream outStream = serialPortHandler.getSerialOutputStream();	
			
			try 
			{
				for (count = 0; count < 1 ; count++){
					outStream.write(Sendata);
				}
				outputStreamFailCounter = 0;
			} 
			catch (IOException e1) 
			{
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
		}
	}
	
	////////////////////////////////////////////////////////////////////////
	
	private JPanel getJPanelCommunicationSettings() 
	{
		if (jPanelCommunicationSettings == null) 
		{
			jPanelCommunicationSettings = new JPanel();
			jPanelCommunicationSettings.setBounds(new Rectangle(15, 4, 511, 95));
			jPanelCommunicationSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();
		    Border titled = BorderFactory.createTitledBorder(etched, "Communication settings:");
		    jPanelCommunicationSettings.setBorder(titled);
		}
		return jPanelCommunicationSettings;
	}
	
	///////////////// Bootload relater ////////////////////////
	
	private JButton getJOpenFileButton() 
	{
		if (jOpenFileButton == null) 
		{
			jOpenFileButton = new JButton("Open a file...", Graphics.OpenImage);
			jOpenFileButton.setBounds(new Rectangle(16, 24, 134, 26));
			jOpenFileButton.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					String line = null;
					File file = null;
					LookAndFeel savedLookAndFeel = UIManager.getLookAndFeel();
			        try {
						UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					} catch (ClassNotFoundException | InstantiationException | IllegalAccessException
							| UnsupportedLookAndFeelException ee) {
						ee.printStackTrace();
					}
					final JFileChooser fc = new JFileChooser();
			        try {
						UIManager.setLookAndFeel(savedLookAndFeel);
					} catch (UnsupportedLookAndFeelException ee) {
						ee.printStackTrace();
					}
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.addChoosableFileFilter(new BlfFileFilter());
					
					fc.setSelectedFile(new File(""));
					int returnVal = fc.showOpenDialog(getJPanel9());
					if (returnVal == JFileChooser.APPROVE_OPTION) 
					{
						if (FileSelected){
							try {
								inputReader.close();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}
						
						file = fc.getSelectedFile();
						try {
							int length;
							int temp;
							int RECTYPE;
							String tempString = null;
							BootloadFail();
							inputReader = new BufferedReader(new FileReader(file));
							
							FileSelected = true;
							ReadFileFinish = false;
							try {
								line = inputReader.readLine();
								length = (line != null) ? line.length() : 0;
								if (length == 15){
									tempString = line.substring(7, 9);
			            			temp = 0;
			            		    for (int k = 0; k < 1; k++){
			            		    	temp = Character.digit(tempString.charAt(0), 16) * 16;
			            		    	temp += Character.digit(tempString.charAt(1), 16);
			            		    } 
			            		    RECTYPE = temp;	
			            		    if (RECTYPE != 2){
										JOptionPane.showMessageDialog(null, "Wrong file", "alert", JOptionPane.ERROR_MESSAGE);
										inputReader.close();
			            		    }
			            		    else {
										try {
											BootloadtextPane.setText("");
											BootloadDoc = BootloadtextPane.getStyledDocument();
											BootloadDoc.insertString(0, "Bootload file selected: "+ file.getName() + "\n\n", null);
											BootloadDoc.insertString(BootloadDoc.getLength(), file.getAbsolutePath() + "\n\n", null);
										} catch (BadLocationException ex) {}
										jUpgradeSoftware.setEnabled(true);
										PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");
			            		    }
								}
								else {
									JOptionPane.showMessageDialog(null, "Wrong file", "alert", JOptionPane.ERROR_MESSAGE);
									inputReader.close();
								}
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							
						} catch (FileNotFoundException e2) {
							e2.printStackTrace();
						}
					}
				}
			});
		}
		return jOpenFileButton;
	}
	
	private JButton getJUpgradeSoftware() 
	{
		if (jUpgradeSoftware == null) 
		{
			jUpgradeSoftware = new JButton("Start bootload");
			jUpgradeSoftware.setBounds(new Rectangle(16, 109, 134, 26));
			jUpgradeSoftware.setEnabled(false);
			jUpgradeSoftware.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					if (serialPortHandler != null) {
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 8);
						Atmega328PDevice = true;
						try {
							BootloadDoc.insertString(BootloadDoc.getLength(), "Start bootloading: 240 pages with 128 bytes - 30720 bytes total\n", null);
						} catch (BadLocationException ex) {}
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
	
	////////////////////////////////////////////////////////////////////////
	private void HandleBootloadSequence(){
		int temp;
		int length;
		String tempString = null;
		String line = null;
		int i = 0;
		try {
			if (receivedSequenceNumber == sequenceNumber){
				sequenceNumberFailCounter = 0;
				if (ReadFileFinish == false){
					
					line = inputReader.readLine();
				    
					do {
						length = line.length();
					    temp = 0;
					    // RECTYPE
				    	tempString = line.substring(7, 9);
					    for (int k = 0; k < 1; k++){
					    	temp = Character.digit(tempString.charAt(0), 16) * 16;
					    	temp += Character.digit(tempString.charAt(1), 16);
					    } 
					    int RECTYPE;
					    RECTYPE = temp;	
					    
					    if(RECTYPE == 0){
					    	// RECDATA
					    	for (i = 9; i < (length-2); i += 2){
						    	tempString = line.substring(i, i+2);
						    	temp = 0;
						    	for (int k = 0; k < 1; k++){
						    		temp = Character.digit(tempString.charAt(0), 16) * 16;
							    	temp += Character.digit(tempString.charAt(1), 16);
							    } 
							    int RECDATA;
							    RECDATA = temp;	
							    BootloadData[dataCount++] = (byte) RECDATA;
					    	}
					    } else if(RECTYPE == 3){
					    	ReadFileFinish = true;
					    	inputReader.close();
					    	if (dataCount < FLASH_PAGE_SIZE){
						    	for (int k = dataCount; k < FLASH_PAGE_SIZE; k++){
						    		BootloadData[dataCount] = (byte) 0xFF;
						    		dataCount++;
						    	}
						    }
					    }
						    
					    if (dataCount < FLASH_PAGE_SIZE){
					    	line = inputReader.readLine();
					    }
				    } while (dataCount < FLASH_PAGE_SIZE);
					dataCount = 0;
				}
				else {
					for (int k = 0; k < FLASH_PAGE_SIZE; k++){
						 BootloadData[k] = (byte) 0xFF;
			    	}
				}
				// calc checksum 
				for (int k = 0; k < FLASH_PAGE_SIZE; k++) {
					if (BootloadData[k] < 0 ) {
						temp = 256 + BootloadData[k];
						BootloadChecksum = BootloadChecksum + (temp ^ 0xFFFF );
						BootloadChecksum = BootloadChecksum & 0xFFFF;
					}
					else {
						BootloadChecksum = BootloadChecksum + (BootloadData[k] ^ 0xFFFF);
						BootloadChecksum = BootloadChecksum & 0xFFFF;
					}
				}
				sequenceNumber++;
			}
			else {
				sequenceNumberFailCounter++;
				sequenceNumberRetriesFailCounter++;
				if (sequenceNumberFailCounter >= 10){
					
					// do some nonBlocking message
					try {
						BootloadDoc.insertString(BootloadDoc.getLength(), "Bootloading fail - Could not program page "+receivedSequenceNumber + ". Have been trying for 10 times.\n", null);
						BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n", null);
						BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
					} catch (BadLocationException ex) {}
					BootloadFail();
				}
			}
			if (sequenceNumberFailCounter < 10){
				SendTheBootMessage();
			}
		} catch (IOException e1) 
		{
			e1.printStackTrace();
		}
	}
	
	////////////////////////////////////////////////////////////////////////
	private void SendBootloadStart(){
		byte Sendata;
		
		if (serialPortHandler != null)
		{
			if (FileSelected == true){
				OutputStream outStream = serialPortHandler.getSerialOutputStream();	
			
				Sendata = 0x02;	
				try 
				{
					outStream.write(Sendata);
	
					outStream.write(0x00);	
					
					resetUartStateMachine();
					outputStreamFailCounter = 0;
				} 
				catch (IOException e1) 
				{
					outputStreamFailCounter++;
					if (outputStreamFailCounter >= gOutputStreamFailNumber) {
						HandleOutputStreamError();
					}
					e1.printStackTrace();
				}
			}
			else {
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
				} catch (BadLocationException ex) {}
			}
		}
	}
	////////////////////////////////////////////////////////////////////////
	private void SendBootloadFinish(){
		byte Sendata;
		
		if (serialPortHandler != null)
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();	
			
			Sendata = 0x02;	
			try 
			{
				outStream.write(Sendata);
				
				
				outputStreamFailCounter = 0;
			} 
			catch (IOException e1) 
			{
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
		}	
	}
	////////////////////////////////////////////////////////////////////////
	private void BootloadSuccess(){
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
	////////////////////////////////////////////////////////////////////////////////////////
	private void BootloadFail(){
		sequenceNumber = 0;
		BootloadChecksum = 0;
		ReadFileFinish = true;
		if (FileSelected == true){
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
	////////////////////////////////////////////////////////////////////////////////////////
	private void SendTheChecksum(){
		byte[] checksumData = new byte[2];
		Byte Sendata;
		
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			checksumData[0] = (byte) BootloadChecksum; 
			checksumData[1] = (byte) (BootloadChecksum >> 8);
			
			try {
				
				Sendata = (byte) 0xAE;
				outStream.write(Sendata);
				
				
				outStream.write(checksumData, 0, 2);
				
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
	////////////////////////////////////////////////////////////////////////////////////////
	private void SendTheBootMessage() {
		Byte Sendata;
		
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try 
			{
				Sendata = (byte) 0xAE;
				outStream.write(Sendata);
				
				outStream.write(BootloadData, 0, FLASH_PAGE_SIZE);
				resetUartStateMachine();
				outputStreamFailCounter = 0;
			}
			catch (IOException e1) 
			{
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			timer10.cancel();
			TimerToDo(1000, 10);
		}
	}

    // Builds the "Save settings..." button, which writes the form's settings to a .hbp file.
    private JButton getJSaveFileButton() {
        if (jSaveFileButton == null) {
            jSaveFileButton = new JButton("Save settings...", Graphics.SaveImage);
            jSaveFileButton.setBounds(new Rectangle(207, 574, 165, 35));
            jSaveFileButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {  

                    LookAndFeel savedLookAndFeel = UIManager.getLookAndFeel();
                    try {
                        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                    } catch (ClassNotFoundException | InstantiationException | IllegalAccessException
                            | UnsupportedLookAndFeelException ee) {
                        ee.printStackTrace();
                    }
                    JFileChooser fc = new JFileChooser();
                    try {
                        UIManager.setLookAndFeel(savedLookAndFeel);
                    } catch (UnsupportedLookAndFeelException ee) {
                        ee.printStackTrace();
                    }
                    fc.setAcceptAllFileFilterUsed(false);
                    fc.resetChoosableFileFilters();     // remove existing filters
                    fc.setSelectedFile(new File(""));   // clean filename field

                    fc.addChoosableFileFilter(new TextFileFilter());
                    int returnVal = fc.showSaveDialog(getJPanel10());
                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        File fileToSave = fc.getSelectedFile();
                        String filePath = fileToSave.getPath();
                        String fileName = fc.getSelectedFile().getName();

                        boolean NonCharactorOrDigitFound = false; 

                        if (fileName.indexOf(".hbp") == -1) { 
                            for (int i = 0; i < fileName.length(); i++) {
                                if (!Character.isDigit(fileName.charAt(i)) && !Character.isLetter(fileName.charAt(i)) && 
                                        fileName.charAt(i) != '_' && fileName.charAt(i) != '(' && fileName.charAt(i) != ')' && fileName.charAt(i) != ' ') {
                                    NonCharactorOrDigitFound = true;
                                }
                            }
                        } 
                        if (NonCharactorOrDigitFound) {
                            JOptionPane.showMessageDialog(null, "Filename must not contain following characters: !'#¤%&<>|=?~", "alert",
                                    JOptionPane.ERROR_MESSAGE);
                        } else {

                            if (fileName.indexOf(".hbp") == -1) {
                                fileToSave = new File(filePath + ".hbp");
                            }
                            try {
                                outputWriter = new BufferedWriter(new FileWriter(fileToSave));
                                outputWriter.write("HBDF MK2 Setting file w. names");
                                outputWriter.newLine();
                                outputWriter.write("RUN IN=");
                                outputWriter.write(comboBoxStartOrStop.getSelectedItem().toString());
                                outputWriter.newLine();
                                outputWriter.write("MODE=");
                                outputWriter.write(comboBoxRunOnlymA.getItemAt(comboBoxRunOnlymA.getSelectedIndex()).toString());
                                outputWriter.newLine();
                                outputWriter.write("DEFROST START=");
                                outputWriter.write(jTextPaneDefrostStart.getText());
                                outputWriter.newLine();
                                outputWriter.write("DEFROST STOP TEMP=");
                                outputWriter.write(textFieldDefrostFinishTemp.getText());
                                outputWriter.newLine();
                                outputWriter.write("SENSOR DELAY=");
                                outputWriter.write(textFieldSensorDelay.getText());
                                outputWriter.newLine();
                                outputWriter.write("MEASUREMENT LENGTH=");
                                outputWriter.write(textFieldMeasurementLength.getText());
                                outputWriter.newLine();
                                outputWriter.write("DISTANCE BEWEEN FINS=");
                                outputWriter.write(DistBetweenFinsTextField.getText());
                                outputWriter.newLine();
                                outputWriter.write("FILTER TIME=");
                                outputWriter.write(jTextPaneChangeFilterTimeConst.getText());
                                outputWriter.newLine();
                                outputWriter.write("ZERO AND SPAN CAL=");
                                outputWriter.write(jComboBoxCalFunction.getSelectedItem().toString());
                                outputWriter.newLine();
                                outputWriter.write("ZERO CALIBRATION=");
                                outputWriter.write(textFieldZeroCal.getText());
                                outputWriter.newLine();
                                outputWriter.write("SPAN CALIBRATION=");
                                outputWriter.write(textFieldSPANCal.getText());
                                outputWriter.newLine();
                                outputWriter.write("APPLICATION TYPE=");
                                outputWriter.write(comboBoxApplicationType.getSelectedItem().toString());
                                outputWriter.newLine();
                                outputWriter.write("DEFROST MAX TIME=");
                                outputWriter.write(textFieldDefrostMaxTime.getText());
                                outputWriter.newLine();
                                outputWriter.write("DISABLE TEMP=");
                                outputWriter.write(textFieldDisableTemp.getText());
                                outputWriter.newLine();
                                outputWriter.write("MAXIMUM RISE COEFFICIENT=");
                                outputWriter.write(textFieldMaxRiseCoefficient.getText());
                                outputWriter.newLine();
                                outputWriter.write("MAXIMUM RISE TIME=");
                                outputWriter.write(textFieldMaxRiseTime.getText());
                                outputWriter.newLine();
                                outputWriter.write("LOW SPAN TEMP=");
                                outputWriter.write(textFieldLowSpanTemp.getText());
                                outputWriter.newLine();
                                outputWriter.write("HIGH SPAN TEMP=");
                                outputWriter.write(textFieldHighSpanTemp.getText());
                                outputWriter.newLine();
                                outputWriter.write("LOW SPAN FACTOR=");
                                outputWriter.write(textFieldLowSpanFactor.getText());
                                outputWriter.newLine();
                                outputWriter.write("HIGH SPAN FACTOR=");
                                outputWriter.write(textFieldHighSpanFactor.getText());
                                outputWriter.newLine();
                                outputWriter.write("NO TEMP STOP DEFROST=");
                                outputWriter.write(textFieldNoTempDefrost.getText());
                                outputWriter.newLine();
                                outputWriter.write("NO TEMP START DEFROST=");
                                outputWriter.write(textFieldNoTempDefrostStart.getText());
                                outputWriter.newLine();

                            } catch ( IOException e1) {
                                e1.printStackTrace();
                                JOptionPane.showMessageDialog(null,
                                    "The file can't be created, probably because the location needs administrator rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!",
                                    "alert", JOptionPane.ERROR_MESSAGE);                                
                            } finally {
                                try {
                                    if (outputWriter != null) {
                                        outputWriter.flush();
                                        outputWriter.close();
                                    }
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });

        }
        return jSaveFileButton;
    }
	
	

	
	private JButton getJRestoreSettingButton()
	{
		if (jRestoreSettingButton == null)
		{
			// The file chooser is created under the system look and feel, then the previous one is restored
			javax.swing.LookAndFeel savedLookAndFeel = javax.swing.UIManager.getLookAndFeel();
			try
			{
				javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
			} 
			catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ee)
			{
				ee.printStackTrace();
			}
			final JFileChooser fc = new JFileChooser();
			try
			{
				javax.swing.UIManager.setLookAndFeel(savedLookAndFeel);
			} 
			catch(UnsupportedLookAndFeelException ee)
			{
				ee.printStackTrace();
			}
			String openFilePath = ValdeZa_2.extractLineFromFile(ConfigurationFilePath, "LastKnownLoad: ");
			File dirFile = new File(openFilePath);
			fc.setCurrentDirectory(dirFile);
			jRestoreSettingButton = new JButton("Load settings..." , Graphics.OpenImage);
			jRestoreSettingButton.setBounds(new java.awt.Rectangle(18,574,165,35));
			jRestoreSettingButton.addActionListener(new java.awt.event.ActionListener()
			{
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e)
				{

					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.setSelectedFile(new File(""));
					fc.addChoosableFileFilter(new TextFileFilter());
					int returnVal = fc.showOpenDialog(getJPanel10());

					if(returnVal == JFileChooser.APPROVE_OPTION) 
					{
						File file = fc.getSelectedFile();
						ValdeZa_2.replaceLine(ConfigurationFilePath, "LastKnownLoad: ", "LastKnownLoad: " + file);
						String line = null;
						try { inputReader = new BufferedReader(new FileReader(file));

						try
						{
							List<String> lines = new ArrayList<String>();
							lines = Files.readAllLines(file.toPath());
							String firstLine = lines.get(0);
							if(firstLine.contentEquals("HBDF MK2 Setting file w. names"))
							{
								// Named entries: the value follows the last '=' of each line
								for(String string:lines)
								{
									String stringAfter = string.substring(string.lastIndexOf("=") + 1);
									stringAfter = stringAfter.replaceAll("\\s","");
									if(string.contains("RUN IN"))
									{
										comboBoxStartOrStop.setSelectedItem(stringAfter);
									}	
									if(string.contains("MODE"))
									{
										if(string.contains("Relay"))
											comboBoxRunOnlymA.setSelectedItem("Relay");
										
										if(string.contains("Smart Analog"))
											comboBoxRunOnlymA.setSelectedItem("Smart Analog");
										
										if(string.contains("Simple Analog"))
											comboBoxRunOnlymA.setSelectedItem("Simple Analog");
									}
									if(string.contains("DEFROST START"))
									{
										jTextPaneDefrostStart.setText(stringAfter);
									}
									if(string.contains("DEFROST STOP TEMP"))
									{
										textFieldDefrostFinishTemp.setText(stringAfter);
									}
									if(string.contains("SENSOR DELAY"))
									{
										textFieldSensorDelay.setText(stringAfter);
									}
									if(string.contains("MEASUREMENT LENGTH"))
									{
										textFieldMeasurementLength.setText(stringAfter);
									}
									if(string.contains("DISTANCE BEWEEN FINS"))
									{
										DistBetweenFinsTextField.setText(stringAfter);
									}
									
									if(string.contains("FILTER TIME"))
									{
										jTextPaneChangeFilterTimeConst.setText(stringAfter);
										getJFilterTimeConstCheckBox().setSelected(true);
									}
									if(string.contains("ZERO AND SPAN CAL"))
									{
										jComboBoxCalFunction.setSelectedItem(stringAfter);
									}
									if(string.contains("ZERO CALIBRATION"))
									{
										textFieldZeroCal.setText(stringAfter);
									}
									if(string.contains("SPAN CALIBRATION"))
									{
										textFieldSPANCal.setText(stringAfter);
									}
									if(string.contains("APPLICATION TYPE"))
									{
										comboBoxApplicationType.setSelectedItem(stringAfter);
									}
									
									if(string.contains("DEFROST MAX TIME"))
									{
										textFieldDefrostMaxTime.setText(stringAfter);
									}
									
									if(string.contains("DISABLE TEMP"))
									{
										textFieldDisableTemp.setText(stringAfter);
									}
									
									if(string.contains("MAXIMUM RISE COEFFICIENT"))
									{
										textFieldMaxRiseCoefficient.setText(stringAfter);
										chckbxMaxRiseCoefficient.setSelected(true);
									}
									
									if(string.contains("MAXIMUM RISE TIME"))
									{
										textFieldMaxRiseTime.setText(stringAfter);
										chckbxMaxRiseTime.setSelected(true);
									}
									
									if(string.contains("LOW SPAN TEMP"))
									{
										textFieldLowSpanTemp.setText(stringAfter);
										chckbxLowSpanTemp.setSelected(true);
									}
									
									if(string.contains("HIGH SPAN TEMP"))
									{
										textFieldHighSpanTemp.setText(stringAfter);
										chckbxHighSpanTemp.setSelected(true);
									}
									
									if(string.contains("LOW SPAN TEMP"))
									{
										textFieldLowSpanTemp.setText(stringAfter);
										chckbxLowSpanTemp.setSelected(true);
									}
									
									if(string.contains("HIGH SPAN FACTOR"))
									{
										textFieldHighSpanFactor.setText(stringAfter);
										chckbxHighSpanFactor.setSelected(true);
									}
									
									if(string.contains("LOW SPAN FACTOR"))
									{
										textFieldLowSpanFactor.setText(stringAfter);
										chckbxLowSpanFactor.setSelected(true);
									}
									
									if(string.contains("NO TEMP STOP DEFROST"))
									{
										textFieldNoTempDefrost.setText(stringAfter);
										chcbxNoTempDefrost.setSelected(true);
									}
									
									if(string.contains("NO TEMP START DEFROST"))
									{
										textFieldNoTempDefrostStart.setText(stringAfter);
										chcbxNoTempDefrostStart.setSelected(true);
									}
								}		
								SettingFileLoaded = true;
								SettingFileName.setText(file.getName());
								JOptionPane.showMessageDialog (null,"                                         Loading HBDF MK2 settings successfully\nPress 'Set Configuration' on 'Edit Configuration' page to update the sensor configuration" , "Success", JOptionPane.INFORMATION_MESSAGE);
							}else if(firstLine.contentEquals("HBDF MK2 Setting file"))
							{
								// Unnamed format: one value per line in a fixed order
								inputReader.readLine(); // header line
								line = inputReader.readLine();
								if(line.compareTo("ON") == 0)
								{
									SelectedStart_Stop_Mode = true;
									comboBoxStartOrStop.setSelectedIndex(1);
								}else
								{
									SelectedStart_Stop_Mode = false;
									comboBoxStartOrStop.setSelectedIndex(0);
								}

								line = inputReader.readLine();
								comboBoxRunOnlymA.setSelectedItem(line);

								line = inputReader.readLine();
								jTextPaneDefrostStart.setText(line);
								jDefrostStartCheckBox.setSelected(true);
								DefrostStartSelected = jDefrostStartCheckBox.isSelected();	

								line = inputReader.readLine();
								textFieldDefrostFinishTemp.setText(line);
								checkBoxDefrostStop.setSelected(true);

								line = inputReader.readLine();
								textFieldSensorDelay.setText(line);
								SensorDelayCheckBox.setSelected(true);

								line = inputReader.readLine();
								textFieldMeasurementLength.setText(line);
								checkBoxMeasurementLength.setSelected(true);

								line = inputReader.readLine();
								DistBetweenFinsTextField.setText(line);
								DistBetweenFinsCheckBox.setSelected(true);

								line = inputReader.readLine();
								jTextPaneChangeFilterTimeConst.setText(line);
								jFilterTimeConstCheckBox.setSelected(true);
								FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();	
								
								line = inputReader.readLine();
								if(line.compareTo("ON") == 0)
								{
									SelectedCalFunction = true;
									jComboBoxCalFunction.setSelectedIndex(0);
								}else
								{
									SelectedCalFunction = false;
									jComboBoxCalFunction.setSelectedIndex(1);
								}
								line = inputReader.readLine();
								textFieldZeroCal.setText(line);
								line = inputReader.readLine();
								textFieldSPANCal.setText(line);
								
								line = inputReader.readLine();
								if(line.compareTo("FREEZER") == 0)
								{
									SelectedApplicationType = 0;
									fadeoutIceBankControls(false);
									comboBoxApplicationType.setSelectedIndex(0);
								}else if(line.compareTo("ICEBANK") == 0)
								{
									SelectedApplicationType = 1;
									fadeoutIceBankControls(true);
									comboBoxApplicationType.setSelectedIndex(1);
								}

								// Both formats set this flag, update the file name label and
								// show the success dialog at the end.
								SettingFileLoaded = true;
								
								SettingFileName.setText(file.getName());
								JOptionPane.showMessageDialog (null,"                                         Loading HBDF MK2 settings successfully\nPress 'Set Configuration' on 'Edit Configuration' page to update the sensor configuration" , "Success", JOptionPane.INFORMATION_MESSAGE);
							}else
								JOptionPane.showMessageDialog (null,"Wrong HBDF MK2 setting file" ,"alert",  JOptionPane.ERROR_MESSAGE);
						}catch (IOException e1)
						{
							e1.printStackTrace();
						}
						} 
						catch (FileNotFoundException e2)
						{
							e2.printStackTrace();
						}  
					} 
				}
			}); 	
		}
		return jRestoreSettingButton;
	}

    public HBDF_MK2() {
        super(32773);
        
    	int time = javax.swing.ToolTipManager.sharedInstance().getInitialDelay();
    	time = 350;
    	javax.swing.ToolTipManager.sharedInstance().setInitialDelay(time);
    	
    	time = 60 * 1000;
    	javax.swing.ToolTipManager.sharedInstance().setDismissDelay(time);
       
        AbsolutePath = System.getProperty("user.dir");
        ConfigurationFilePath = AbsolutePath + "\\prod.txt";
        
    	LogMeasurement = false;
    	LogCounter = 0;
    	LogFilePath = System.getProperty("user.dir") + File.separator + "Log.txt";
        LogFile = new File(LogFilePath);

    	offsetTempFunctionSelected = false;
    	
    	AdministratorRights = false;
    	
    	MakezeroAndSpancalculation = false;
    	
    	Atmega328PDevice = true;
    	
    	roundTempMinValue 		= null;
    	roundDisableTempValue	= null;
    	roundTempMaxValue 		= null;
    	
        Callback = new UartCallbackInterface () 
        {
            /**
             * Handle messages received on the serial port
             * <pre>
             * lengths: 0=STX(1), 1=Sensor id(2), 3=payloadLength(1), 4-N=payload, N+1=checksum(2)
             * </pre> 
             */
        	@Override
    		public void update(byte[] readBuffer, int length)
            {
        		int readBufIndex = 0;
        		
        		while(length != 0)
        		{

                	timer7.cancel();
        			
                	TimerToDo(50, 7);
                	
        			length--;
        			
            		switch(RecieveMsgState)
            		{
            			case WAIT_STX:
            				if(readBuffer[readBufIndex] == 2)
            				{
            					RecieveMsgState = GET_SENSOR_ID;
            					payloadUartLenght = 0;
            					dataCounter = 0;
            					sensorIDCount = SensorIDInitial_c;
            					sensorID = 0;
            					checkSum = 0;
            				}		
            			break;
            		
            			case GET_SENSOR_ID:
            				if(readBuffer[readBufIndex] < 0)
            				{
            					int temp = 256 + readBuffer[readBufIndex];
            					checkSum += (temp) ^ 0xFFFF;
            				}
            				else
            				{
            					checkSum += readBuffer[readBufIndex] ^ 0xFFFF;
            				}
            				checkSum = checkSum & 0xFFFF;
            				int tempSens = readBuffer[readBufIndex];
            				
            				if(sensorIDCount-- != 0)
            				{
            					if(tempSens < 0)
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
            					if(tempSens < 0)
            					{
                					sensorID += (256 + tempSens) << 8;
            					}
            					else
            					{
            						sensorID += tempSens << 8;
            					}
            					sensorIDCount = SensorIDInitial_c;
            					RecieveMsgState = GET_PAYLOAD_LENGHT;
            				}
            			break;
                        	                        	                  	
            			case GET_PAYLOAD_LENGHT:
            				if(readBuffer[readBufIndex] < 0)
            				{
            					int temp = 256 + readBuffer[readBufIndex];
            					checkSum += (temp) ^ 0xFFFF;
            				}
            				else
            				{
            					checkSum += readBuffer[readBufIndex] ^ 0xFFFF;
            				}
            				checkSum = checkSum & 0xFFFF;
            				payloadUartLenght = readBuffer[readBufIndex] & 0xFF;
            				RecieveMsgState = GET_DATA;
            			break;
            			
            			case GET_DATA:
            				if(payloadUartLenght < payloadData.length - 2)
            				{
            					if(payloadUartLenght-- != 0)
            					{
            						if(readBuffer[readBufIndex] < 0)
            						{
            							int temp = 256 + readBuffer[readBufIndex];
            							checkSum += (temp) ^ 0xFFFF;
            						}
            						else
            						{
            							checkSum += readBuffer[readBufIndex] ^ 0xFFFF;
            						}
            						checkSum = checkSum & 0xFFFF;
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
            					//overflow
            					resetUartStateMachine();
            				}
            			break;
            			
            			case VALIDATE_CHECKSUM:
            				
            				int receivedChecksum = 0;
            				
            				if(payloadData[dataCounter] < 0)
            				{
           						int temp = payloadData[dataCounter];
           						temp = 256 + temp;
           						receivedChecksum = (temp);
               				}
               				else
                			{
               					receivedChecksum = payloadData[dataCounter];
                			}

               				if(readBuffer[readBufIndex] < 0)
               				{
               					int temp = readBuffer[readBufIndex];
               					temp = 256 + temp;
               					receivedChecksum += temp << 8;
               				}
               				else
                			{
               					receivedChecksum += readBuffer[readBufIndex] << 8;
                			}
            				
            				if(checkSum == receivedChecksum)
            				{
            					connectedSensorID = sensorID;
                            	timer7.cancel();
                            	
                				if(sensorID == 32773)
                				{
                					UpdateSettings();
                				}
                				else
                				{
                					closeFrame();
                				}
            				}	
            				
            				for(int x = 0; x < PayloadDataSize; x++)
            				{
            					payloadData[x]= 0x00;
            				}
            				resetUartStateMachine();
            			break;
            		
            			default:
            				RecieveMsgState = WAIT_STX;
            			break;
            		}
        			readBufIndex++;
        		}
            }
        };

        jPanelHBMSSettings1 = null;
        jPanelCommunicationSettings = null;
    	jOpenFileButton = null;
    	jUpgradeSoftware = null;
    	PackageSend = null;
    	jSaveFileButton = null;
    	jRestoreSettingButton = null;
    	SaveSettings = null;
    	RestoreSettings = null;
    	UpdateSucces = null;
    	BargrafIndication = null;
        
        SettingFileLoaded = false;
    	lblMaxRiseText = new JLabel("Maximum Rise %");
        
        initialize();
    }

    /**
     * This method initializes this
     */
    private void initialize() 
    {
    	int sizex = 1300;
    	int sizey = 721;
    	
    	File cfgFile = new File(ConfigurationFilePath);
    	if(cfgFile.exists())
    	{
    		administratorRights = true;
    	}
    	else
    	{
    		sizex = 805;
    	}
    	
        setSize(sizex, sizey);
        setContentPane(getJContentPane());
        setTitle("HBDF MK2 Management configuration tool");
        setResizable(false);
        setIconImage(Graphics.Icon);
      
        
	    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
	    int w = this.getSize().width;
	    int h = this.getSize().height;
	    int x = (dim.width - w) / 2;
	    int y = (dim.height - h) / 2;
	    this.setLocation(x, y);
	           
		enableAdministratorRights(false);
		enableBootloaderRights(false);
		
		DefaultColor = btnShowSensorSettings.getBackground();

		//show the automatic calibration fields
		SetAutoCal(true);
    }
    
    void SetAutoCal(boolean show)
    {
    	if(show)
    	{
    		// Visible
    		TextMeasurementLength.setVisible(true);
    		textFieldMeasurementLength.setVisible(true);
    		checkBoxMeasurementLength.setVisible(true);
    		
    		DistanceBetweenFins.setVisible(true);
    		DistBetweenFinsTextField.setVisible(true);
    		DistBetweenFinsCheckBox.setVisible(true);
    	}
    	else
    	{
    		// Invisible
    		TextMeasurementLength.setVisible(false);
    		textFieldMeasurementLength.setVisible(false);
    		checkBoxMeasurementLength.setVisible(false);
    		
    		DistanceBetweenFins.setVisible(false);
    		DistBetweenFinsTextField.setVisible(false);
    		DistBetweenFinsCheckBox.setVisible(false);
    	}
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
            jContentPane.add(this.getJPanel(), BorderLayout.CENTER);
        }
        return jContentPane;
    }
    // Resends the boot message until the retry limits are reached, then reports a bootload failure
    class Timer10ToDoTask extends TimerTask {
        public void run() {
            timer10.cancel();
            if (sequenceNumberKeepAliveCounter < 5 && sequenceNumberFailCounter < 10) {
                sequenceNumberKeepAliveCounter++;
                SendTheBootMessage();
            } else {
                try {
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure\n", null);
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n", null);
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
                } catch (javax.swing.text.BadLocationException ble) {

                }
                BootloadFail();
            }
        }
    }

    /**
     * This method initializes btnShowSensorSettings
     *
     * @return javax.swing.JButton
     */
    private JButton getBtnShowSensorSettings() {
        if (btnShowSensorSettings == null) {
            btnShowSensorSettings = new JButton();
            btnShowSensorSettings.setText("Show sensor settings");
            btnShowSensorSettings.setBounds(new Rectangle(25, 30, 155, 25));
            btnShowSensorSettings.setBounds(new Rectangle(257, 40, 192, 23));
            btnShowSensorSettings.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnShowSensorSettings.setBackground(Color.GREEN.darker());
                    ShowConfigurationSelected = true;  // Show settings
                    SettingFileLoaded = false;
                }
            });
        }
        return btnShowSensorSettings;
    }

    private void closeFrame() {
        if (NotForThisSensorCounter >= 1) {
            StopGetConfigurationsTimer();
            StopNoReplyTimer();
            TimerToDo(150, 1);
        }
        NotForThisSensorCounter++;
    }

    private void SendWindowsCloseEvent() {
        dispatchEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
    }
	
	private void SendSetConfiguration() {
		int DefrostStartValue = 0;
		int FilterTimeValue = 0;
		int MaxCalPercentValue = 0;
		int MeasurementLengthValue = 0;
		float DinstanceBetweenFinsValueFloat = 0;
		int DinstanceBetweenFinsValue = 0;
		int SensorDelayValue = 0;
		int DefrostMaxTimeDelay = 0;

		
		DefrostStartValue = Integer.parseInt(jTextPaneDefrostStart.getText(), 10);
		FilterTimeValue = Integer.parseInt(jTextPaneChangeFilterTimeConst.getText(), 10);
		MaxCalPercentValue = Integer.parseInt(MaxCalPercentTextField.getText(), 10);
		
		MeasurementLengthValue = Integer.parseInt(textFieldMeasurementLength.getText(), 10); 
				
		DinstanceBetweenFinsValueFloat = Float.valueOf(DistBetweenFinsTextField.getText()).floatValue();
		DinstanceBetweenFinsValue = (int)DinstanceBetweenFinsValueFloat;
		SensorDelayValue = Integer.parseInt(textFieldSensorDelay.getText(), 10);
		
		DefrostMaxTimeDelay = Integer.parseInt(textFieldDefrostMaxTime.getText(), 10);
						
		float ZeroCalibrationValueFloat = 0;		
		int ZeroCalibrationValue = 0;
		float SpanCalibrationValueFloat = 0;		
		int SpanCalibrationValue = 0;
		
		//Read Zero and Span values unless they are unset ("--")
		if(textFieldZeroCal.getText().compareTo("--") != 0){
			ZeroCalibrationValueFloat = Float.valueOf(textFieldZeroCal.getText()).floatValue();
		}
		if(textFieldSPANCal.getText().compareTo("--") != 0){
			SpanCalibrationValueFloat = Float.valueOf(textFieldSPANCal.getText()).floatValue();
		}

		ZeroCalibrationValue = (int)(ZeroCalibrationValueFloat * 1000);
		SpanCalibrationValue = (int)(SpanCalibrationValueFloat * 1000);
				
		String tempDefrostStopString = textFieldDefrostFinishTemp.getText();
		float tempDefrostStopFloatValue = Float.valueOf(tempDefrostStopString).floatValue();
		tempDefrostStopFloatValue = tempDefrostStopFloatValue * 10.0f;
		int TempDefrostStopValveFunction = (int)tempDefrostStopFloatValue;
		TempDefrostStopValveFunction = TempDefrostStopValveFunction + 500;
		
		String tempDefrostDisableString = textFieldDisableTemp.getText();
		float tempDefrostDisableFloatValue = Float.valueOf(tempDefrostDisableString).floatValue();
		tempDefrostDisableFloatValue = tempDefrostDisableFloatValue * 10.0f;
		int TempDefrostDisbaleTemp = (int)tempDefrostDisableFloatValue;
		TempDefrostDisbaleTemp = TempDefrostDisbaleTemp + 500;

		
		serialMsg[0] = (byte) 0x02;
		serialMsg[1] = (byte) 0x05;
		serialMsg[2] = (byte)0x80;
		
		int i = 3;			
		int count = 0;
		int checksum = 0;
		
		payloadlength = 0;
		boolean optionFail = false;
		
		if(SendHBDXZeroAndSpanCalibrationValues){
		
			payloadlength += 5;
			serialMsg[++i] = (byte) 0x31;
			serialMsg[++i] = (byte) ZeroCalibrationValue;
			serialMsg[++i] = (byte) (ZeroCalibrationValue >> 8);
			serialMsg[++i] = (byte) (ZeroCalibrationValue >> 16);
			serialMsg[++i] = (byte) (ZeroCalibrationValue >> 24);
			
			payloadlength += 5;
			serialMsg[++i] = (byte) 0x32;
			serialMsg[++i] = (byte) SpanCalibrationValue;
			serialMsg[++i] = (byte) (SpanCalibrationValue >> 8);
			serialMsg[++i] = (byte) (SpanCalibrationValue >> 16);
			serialMsg[++i] = (byte) (SpanCalibrationValue >> 24);
			SendHBDXZeroAndSpanCalibrationValues = false;
			SendZeroSpanValueCheckBox.setSelected(false);
			SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();			
			textFieldZeroCal.setEditable(false);
			textFieldSPANCal.setEditable(false);
			SendZeroAndSpanCalValues.setEnabled(false);			
		}else if(StartHBDXCalibration){
			payloadlength += 2;
			serialMsg[++i] = (byte) 0x30;
			serialMsg[++i] = (byte) StartHBDXCalZeroOrMaxCal;
			StartHBDXCalibration = false;			
		}else if(SendMaxCalPercent){
			SendMaxCalPercent = false;
			payloadlength += 2;
			serialMsg[++i] = (byte) 0x30;
			
			if(MakeItTo50Percent){
				MakeItTo50Percent = false;
				serialMsg[++i] = 50;
			}else{
				serialMsg[++i] = (byte) MaxCalPercentValue;
			}
			
		}else if(offsetCalibrateFunctionSelected){
			payloadlength += 1;
			serialMsg[++i] = (byte) 0x33;
			offsetCalibrateFunctionSelected = false;

		}
		else if(offsetTempFunctionSelected){
			payloadlength += 1;
			serialMsg[++i] = (byte) 0x34;
			offsetTempFunctionSelected = false;

		}
		else if(start4mACalFunctionSelected){
			payloadlength += 1;
			serialMsg[++i] = (byte) 'b';
			start4mACalFunctionSelected = false;

		}else if(start20mACalFunctionSelected){
			payloadlength += 1;
			serialMsg[++i] = (byte) 'c';			
			start20mACalFunctionSelected = false;

		}else if(stopmACalFunctionSelected){
			payloadlength += 1;
			serialMsg[++i] = (byte) 'f';
			stopmACalFunctionSelected = false;

		}else if(increasemAFunctionSelected){
			payloadlength += 1;
			serialMsg[++i] = (byte) 'd';
			increasemAFunctionSelected = false;

		}else if(decreasemAFunctionSelected){
			payloadlength += 1;
			serialMsg[++i] = (byte) 'e';
			decreasemAFunctionSelected = false;

		}
		else{
			if(StartStopModeSelected){
				payloadlength += 2;
				serialMsg[++i] = 0x00;
				if(SelectedStart_Stop_Mode == true){
					serialMsg[++i] = 0x01;
				}else{
					serialMsg[++i] = 0x00;
				}
			}
			
			if(DefrostStartSelected){
				payloadlength += 2;
				serialMsg[++i] = 0x01;
				serialMsg[++i] = (byte) (DefrostStartValue);
			}
			if(DefrostStopTempSelected){
				payloadlength += 3;
				serialMsg[++i] = 0x02;
				serialMsg[++i] = (byte) (TempDefrostStopValveFunction);
				serialMsg[++i] = (byte) (TempDefrostStopValveFunction>>8);
			}
						
			if((FilterTimeConstSelected)||(getJFilterTimeConstCheckBox().isSelected())){
				payloadlength += 2;
				serialMsg[++i] = 0x03;				
				if(gSensorVersion >= 210212){
					//Newer sensor versions take the filter time as two bytes
					payloadlength++;
					serialMsg[++i] = (byte) (FilterTimeValue);
					serialMsg[++i] = (byte) (FilterTimeValue >> 8);
				}else{
					serialMsg[++i] = (byte) (FilterTimeValue);
				}
			}
			
			if(CalFunctionSelected){
				payloadlength += 2;
				serialMsg[++i] = 0x04;
				if(SelectedCalFunction == true){
					serialMsg[++i] = 0x01;			
				}else{
					serialMsg[++i] = 0x00;			
				}
			}
			
			
			//Check that sensor length and distance between fins are both selected
			if(MeasurementLengthFunctionSelected && !DistBetweenFinsSeleceted
					|| DistBetweenFinsSeleceted && !MeasurementLengthFunctionSelected){
				optionFail = true;
				MakezeroAndSpancalculation = false;
				
				JOptionPane.showMessageDialog(null, "Need to select sensor length and dist. between fins", "alert", JOptionPane.ERROR_MESSAGE);
			}else if(MeasurementLengthFunctionSelected && DistBetweenFinsSeleceted){
				//Both selected, so calculate zero and span
				MakezeroAndSpancalculation = true;
			}else{
				MakezeroAndSpancalculation = false;
			}
				
			
			if(MeasurementLengthFunctionSelected){
				payloadlength += 3;
				serialMsg[++i] = 0x05;
				serialMsg[++i] = (byte) (MeasurementLengthValue);
				serialMsg[++i] = (byte) (MeasurementLengthValue>>8);
			}
			
			if(DistBetweenFinsSeleceted){
				payloadlength += 2;
				serialMsg[++i] = 0x06;
				serialMsg[++i] = (byte) DinstanceBetweenFinsValue;
			}
	
			if(SensorDelaySelected){
				payloadlength += 2;
				serialMsg[++i] = 0x07;
				serialMsg[++i] = (byte) (SensorDelayValue);
			}
			if(RunWithmAOnlyModeSelected){
				payloadlength += 2;
				serialMsg[++i] = 0x08;
				serialMsg[++i] = (byte) (sensorMode);
			}
			if(ApplicationTypeSelected){
				payloadlength += 2;
				serialMsg[++i] = 0x0A;
				serialMsg[++i] = (byte) (SelectedApplicationType);
			}
			
			if(DefrostMaxTimeConstSelected){
				payloadlength += 2;
				serialMsg[++i] = 0x0B;
				serialMsg[++i] = (byte) (DefrostMaxTimeDelay);
			}
			if(DefrostDisableTempSelected){
				payloadlength += 3;
				serialMsg[++i] = 0x0C;
				serialMsg[++i] = (byte) (TempDefrostDisbaleTemp);
				serialMsg[++i] = (byte) (TempDefrostDisbaleTemp>>8);
			}
			if(getChckbxMaxRiseCoefficient().isSelected()){
				
				int content = Integer.parseInt(textFieldMaxRiseCoefficient.getText());
				if (content > 100)
					content = 100;
				if (content < 0)
					content = 0;
				payloadlength += 2;
				serialMsg[++i] = 0x0D;
				serialMsg[++i] = (byte) content;
				chckbxMaxRiseCoefficient.setSelected(false);
			}
			

			if(chckbxMaxRiseTime.isSelected()){
				int content = Integer.parseInt(textFieldMaxRiseTime.getText());
				if (content > 100)
					content = 100;
				if (content < 0)
					content = 0;
				payloadlength += 2;
				serialMsg[++i] = 0x0E;
				serialMsg[++i] = (byte) content;
				chckbxMaxRiseTime.setSelected(false);
			}
			
			if(chckbxLowSpanFactor.isSelected()){
				float content = Float.parseFloat(textFieldLowSpanFactor.getText());
				content = content * 10;
				payloadlength += 2;
				serialMsg[++i] = 0x10;
				serialMsg[++i] = (byte) (int) content;
			}
			if(chckbxHighSpanFactor.isSelected()){
				float content = Float.parseFloat(textFieldHighSpanFactor.getText());
				content = content * 10;
				payloadlength += 2;
				serialMsg[++i] = 0x11;
				serialMsg[++i] = (byte) (int) content;
			}
			if(chckbxLowSpanTemp.isSelected()){
				float content = Float.parseFloat(textFieldLowSpanTemp.getText());
				content = content * 10;
				content += 200;
				payloadlength += 2;
				serialMsg[++i] = 0x12;
				serialMsg[++i] = (byte) (int) content;
			}
			if(chckbxHighSpanTemp.isSelected()){
				float content = Float.parseFloat(textFieldHighSpanTemp.getText());
				content = content * 10;
				content += 200;
				payloadlength += 2;
				serialMsg[++i] = 0x13;
				serialMsg[++i] = (byte) (int) content;
			}
			if (chcbxNoTempDefrost.isSelected()){
				float content = Float.parseFloat(textFieldNoTempDefrost.getText()) * 10.0f;
				int tosend = (int) content;
				payloadlength += 3;
				serialMsg[++i] = 0x14;
				serialMsg[++i] = (byte) tosend;
				serialMsg[++i] = (byte) (tosend >> 8);
			}
			if (chcbxNoTempDefrostStart.isSelected()){
				float content = Float.parseFloat(textFieldNoTempDefrostStart.getText()) * 10.0f;
				int tosend = (int) content;
				payloadlength += 3;
				serialMsg[++i] = 0x15;
				serialMsg[++i] = (byte) tosend;
				serialMsg[++i] = (byte) (tosend >> 8);
			}
			
			//Set the zero and span parameters
			if(!SettingFileLoaded){
				if(MakezeroAndSpancalculation == true){
										
					ZeroCalibrationValueFloat = (float) (0.1 * (MeasurementLengthValue)+70);
					if(DinstanceBetweenFinsValue > 4){
						float tempValueFloat = (float) ((DinstanceBetweenFinsValue - 4) * 8.0/100.0 * ZeroCalibrationValueFloat);
						ZeroCalibrationValueFloat -= tempValueFloat;
					}else if((DinstanceBetweenFinsValue >= 0)&&
							 (DinstanceBetweenFinsValue < 4)){
						// Here (fins - 4) is negative, so subtracting it raises zero. Fins 2 gives
						// 120 + 19.2 = 139.2.
						float tempValueFloat = (float) ((DinstanceBetweenFinsValue - 4) * 8.0/100.0 * ZeroCalibrationValueFloat);
						ZeroCalibrationValueFloat -= tempValueFloat;
					}
					
					ZeroCalibrationValue = (int)(ZeroCalibrationValueFloat * 1000);
										
					SpanCalibrationValueFloat = (float) (ZeroCalibrationValueFloat *2.0);
									
					SpanCalibrationValue = (int)(SpanCalibrationValueFloat * 1000);

					if (simulateRights) {
						textFieldZeroCal.setText("" + ZeroCalibrationValueFloat);
						textFieldSPANCal.setText("" + SpanCalibrationValueFloat);
					}
					
					
					payloadlength += 5;
					serialMsg[++i] = (byte) 0x31;
					serialMsg[++i] = (byte) ZeroCalibrationValue;
					serialMsg[++i] = (byte) (ZeroCalibrationValue >> 8);
					serialMsg[++i] = (byte) (ZeroCalibrationValue >> 16);
					serialMsg[++i] = (byte) (ZeroCalibrationValue >> 24);
					
					payloadlength += 5;
					serialMsg[++i] = (byte) 0x32;
					serialMsg[++i] = (byte) SpanCalibrationValue;
					serialMsg[++i] = (byte) (SpanCalibrationValue >> 8);
					serialMsg[++i] = (byte) (SpanCalibrationValue >> 16);
					serialMsg[++i] = (byte) (SpanCalibrationValue >> 24);
					
				}
			}else{
					//Send zero and span
					payloadlength += 5;
					serialMsg[++i] = (byte) 0x31;
					serialMsg[++i] = (byte) ZeroCalibrationValue;
					serialMsg[++i] = (byte) (ZeroCalibrationValue >> 8);
					serialMsg[++i] = (byte) (ZeroCalibrationValue >> 16);
					serialMsg[++i] = (byte) (ZeroCalibrationValue >> 24);
					
					payloadlength += 5;
					serialMsg[++i] = (byte) 0x32;
					serialMsg[++i] = (byte) SpanCalibrationValue;
					serialMsg[++i] = (byte) (SpanCalibrationValue >> 8);
					serialMsg[++i] = (byte) (SpanCalibrationValue >> 16);
					serialMsg[++i] = (byte) (SpanCalibrationValue >> 24);

				
			}
		}
		
		if(!optionFail){
			
			serialMsg[3] = (byte) payloadlength;
			count = 0;
			checksum = 0;
				
			for(count = 0; count <= payloadlength + 2; count++ ){
			
				if(serialMsg[count+1] < 0){
					int temp = 0;
					temp = 256 + serialMsg[count + 1];				
					checksum += temp ^ 0xFFFF;							
				}else{
					checksum += serialMsg[count + 1] ^ 0xFFFF;
				}
						
				checksum = checksum & 0xFFFF;
			}
				
			serialMsg[++i] = (byte) checksum;
			serialMsg[++i] = (byte) (checksum >> 8);
				
			if(serialPortHandler != null){
				TimerToDo(40, 0);
					
				Byte dummyByte = 2;
				
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {
					for (count = 0; count < 1;count++)
					{
						outStream.write(dummyByte);
					}
					outputStreamFailCounter = 0;
				} catch (IOException e) {
					outputStreamFailCounter++;
					if(outputStreamFailCounter >= 	gOutputStreamFailNumber){
						HandleOutputStreamError();
					}
					e.printStackTrace();
				}
			}
		}else{
			
			StartConfigurationTimer();
		}
		
	}

    private void ShowAllParameters()
    {
        if (HBDF_MK2_bootlaoderRights == false)
        {
            jTabbedPane.setEnabledAt(2, false);
            jTabbedPane.remove(2);
        }
        checkBoxDefrostMaxTime.setVisible(true);
        textFieldDefrostMaxTime.setVisible(true);
        DefrostStopMaxTime.setVisible(true);
    }

    private JLabel getSettingFileNameText()
    {
        if (SettingFileNameText == null)
        {
            SettingFileNameText = new JLabel();
            SettingFileNameText.setText("Setting file loaded:");
            SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
            SettingFileNameText.setBounds(new Rectangle(464, 584, 165, 15));
            SettingFileNameText.setBounds(new Rectangle(588, 584, 165, 15));
        }
        return SettingFileNameText;
    }

    private JLabel getSettingFileName()
    {
        if (SettingFileName == null)
        {
            SettingFileName = new JLabel();
            SettingFileName.setText("-----------------------");
            SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
            SettingFileName.setBounds(new Rectangle(588, 604, 165, 15));
        }
        return SettingFileName;
    }

    private JCheckBox getSendAllDataCheckBox()
    {
        if (SendAllDataCheckBox == null)
        {
            SendAllDataCheckBox = new JCheckBox();
            SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
            SendAllDataCheckBox.setBounds(588, 549, 20, 20);
            SendAllDataCheckBox.addActionListener(new java.awt.event.ActionListener()
            {
                @Override
				public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    if (SendAllDataCheckBox.isSelected() == true)
                    {
                        checkBoxStartOrStop.setSelected(true);
                        StartStopModeSelected = checkBoxStartOrStop.isSelected();
                        jDefrostStartCheckBox.setSelected(true);
                        DefrostStartSelected = jDefrostStartCheckBox.isSelected();
                        checkBoxDefrostStop.setSelected(true);
                        DefrostStopTempSelected = checkBoxDefrostStop.isSelected();
                        SensorDelayCheckBox.setSelected(true);
                        SensorDelaySelected = SensorDelayCheckBox.isSelected();
                        checkBoxMeasurementLength.setSelected(true);
                        MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
                        DistBetweenFinsCheckBox.setSelected(true);
                        DistBetweenFinsSeleceted = DistBetweenFinsCheckBox.isSelected();
                        checkBoxRunOnlyWithmAout.setSelected(true);
                        RunWithmAOnlyModeSelected = checkBoxRunOnlyWithmAout.isSelected();
                    }
                    else
                    {
                        checkBoxStartOrStop.setSelected(false);
                        StartStopModeSelected = checkBoxStartOrStop.isSelected();
                        jDefrostStartCheckBox.setSelected(false);
                        DefrostStartSelected = jDefrostStartCheckBox.isSelected();
                        checkBoxDefrostStop.setSelected(false);
                        DefrostStopTempSelected = checkBoxDefrostStop.isSelected();
                        SensorDelayCheckBox.setSelected(false);
                        SensorDelaySelected = SensorDelayCheckBox.isSelected();
                        checkBoxMeasurementLength.setSelected(false);
                        MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
                        DistBetweenFinsCheckBox.setSelected(false);
                        DistBetweenFinsSeleceted = DistBetweenFinsCheckBox.isSelected();
                        checkBoxRunOnlyWithmAout.setSelected(false);
                        RunWithmAOnlyModeSelected = checkBoxRunOnlyWithmAout.isSelected();
                    }
                }
            });
        }
        return SendAllDataCheckBox;
    }

    private JLabel getLabel()
    {
        if (label == null)
        {
            label = new JLabel();
            label.setText("Select all data");
            label.setBounds(new Rectangle(587, 479, 142, 15));
            label.setBounds(616, 553, 88, 15);
        }
        return label;
    }

    @Override
    protected void enableBootloaderRights(boolean bootloadAllowed)
    {
        if (bootloadAllowed)
        {
            jTabbedPane.setEnabledAt(2, true);
        }
        else
        {
            if (AdministratorRights == false)
            {
                jTabbedPane.setEnabledAt(2, false);
            }
        }
    }

    @Override
    protected void enableAdministratorRights(boolean select)
    {
        AdministratorRights = select;
        offsetCalibrateText.setVisible(AdministratorRights);
        OffsetCalbutton.setVisible(AdministratorRights);
        OffsetCalibrateTemp.setVisible(AdministratorRights);
        jTabbedPane.setEnabledAt(2, AdministratorRights);
        btnSetOffsetTemp.setVisible(AdministratorRights);
        btnStart4mACal.setVisible(AdministratorRights);
        Start4mACal.setVisible(AdministratorRights);
        Start20mACal.setVisible(AdministratorRights);
        btnStart20mACal.setVisible(AdministratorRights);
        lblStopmACalibrate.setVisible(AdministratorRights);
        btnStopmACal.setVisible(AdministratorRights);
        lblIncreaseMa.setVisible(AdministratorRights);
        btnIncreaseMa.setVisible(AdministratorRights);
        lblDecreaseMa.setVisible(AdministratorRights);
        btnDecreaseMa.setVisible(AdministratorRights);
        jHBLCAdminSettings1.setVisible(AdministratorRights);
        checkBoxApplicationType.setVisible(administratorRights);
        comboBoxApplicationType.setVisible(administratorRights);
        ApplicationTypeText.setVisible(administratorRights);
    }

    @Override
    protected void autoUpdateRights(boolean autoUpdate)
    {
        if (autoUpdate)
        {
            ShowConfigurationSelected = false;
        }
        else
        {
            ShowConfigurationSelected = true;
            countDownForSync = 2;
        }
    }

    private JComboBox<String> getComboBoxStartOrStop()
    {
        if (comboBoxStartOrStop == null)
        {
            comboBoxStartOrStop = new JComboBox<String>();
            comboBoxStartOrStop.setBounds(new Rectangle(25, 152, 70, 25));
            comboBoxStartOrStop.setBounds(600, 111, 125, 25);
            comboBoxStartOrStop.addItem("OFF");
            comboBoxStartOrStop.addItem("ON");
            comboBoxStartOrStop.addActionListener(new java.awt.event.ActionListener()
            {
                @Override
				public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    int IsItemSelected = comboBoxStartOrStop.getSelectedIndex();
                    if (IsItemSelected >= 0)
                    {
                        String calFunc = comboBoxStartOrStop.getItemAt(comboBoxStartOrStop.getSelectedIndex()).toString();
                        if (calFunc.compareTo("ON") == 0)
                        {
                            SelectedStart_Stop_Mode = true;
                        }
                        else if (calFunc.compareTo("OFF") == 0)
                        {
                            SelectedStart_Stop_Mode = false;
                        }
                        checkBoxStartOrStop.setSelected(true);
                        StartStopModeSelected = checkBoxStartOrStop.isSelected();
                        SettingFileLoaded = false;
                        SettingFileName.setText("-----------------------");
                    }
                }
            });
        }
        return comboBoxStartOrStop;
    }

    private JCheckBox getCheckBoxStartOrStop()
    {
        if (checkBoxStartOrStop == null)
        {
            checkBoxStartOrStop = new JCheckBox();
            checkBoxStartOrStop.setBounds(new Rectangle(135, 154, 20, 20));
            checkBoxStartOrStop.setBounds(736, 110, 20, 20);
            checkBoxStartOrStop.addActionListener(new java.awt.event.ActionListener()
            {
                @Override
				public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    StartStopModeSelected = checkBoxStartOrStop.isSelected();
                }
            });
        }
        return checkBoxStartOrStop;
    }

    private JTextField getTextFieldDefrostFinishTemp()
    {
        if (textFieldDefrostFinishTemp == null)
        {
            textFieldDefrostFinishTemp = new JTextField();
            textFieldDefrostFinishTemp.setText("5.0");
            textFieldDefrostFinishTemp.setBounds(new Rectangle(25, 202, 60, 25));
            textFieldDefrostFinishTemp.setBounds(600, 251, 125, 25);
            textFieldDefrostFinishTemp.getDocument().addDocumentListener(new DocumentListener()
            {
                @Override
                public void changedUpdate(DocumentEvent e)
                {
                    ValidateVariable();
                    checkBoxDefrostStop.setSelected(true);
                    DefrostStopTempSelected = checkBoxDefrostStop.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                @Override
                public void removeUpdate(DocumentEvent e)
                {
                    ValidateVariable();
                    checkBoxDefrostStop.setSelected(true);
                    DefrostStopTempSelected = checkBoxDefrostStop.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                @Override
                public void insertUpdate(DocumentEvent e)
                {
                    ValidateVariable();
                    checkBoxDefrostStop.setSelected(true);
                    DefrostStopTempSelected = checkBoxDefrostStop.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }
            });
        }
        return textFieldDefrostFinishTemp;
    }

    private JCheckBox getCheckBoxDefrostStop()
    {
        if (checkBoxDefrostStop == null)
        {
            checkBoxDefrostStop = new JCheckBox();
            checkBoxDefrostStop.setBounds(new Rectangle(135, 204, 20, 20));
            checkBoxDefrostStop.setBounds(736, 254, 20, 20);
            checkBoxDefrostStop.addActionListener(new java.awt.event.ActionListener()
            {
                @Override
				public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    DefrostStopTempSelected = checkBoxDefrostStop.isSelected();
                }
            });
        }
        return checkBoxDefrostStop;
    }

    private JButton getBtnSetOffsetTemp()
    {
        if (btnSetOffsetTemp == null)
        {
            btnSetOffsetTemp = new JButton();
            btnSetOffsetTemp.setText("Offset temp.");
            btnSetOffsetTemp.setBounds(new Rectangle(257, 40, 192, 23));
            btnSetOffsetTemp.setBounds(1075, 574, 122, 25);
            btnSetOffsetTemp.addActionListener(new java.awt.event.ActionListener()
            {
                @Override
				public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    offsetTempFunctionSelected = true;

				    StopGetConfigurationsTimer();
				    StopNoReplyTimer();
				    timer5.cancel();
				    timer6.cancel();

				    TimerToDo(800,5);
                }
            });
        }
        return btnSetOffsetTemp;
    }

    private JTextField getTextFieldActualTemp()
    {
        if (textFieldActualTemp == null)
        {
            textFieldActualTemp = new JTextField();
            textFieldActualTemp.setText("--");
            textFieldActualTemp.setForeground(Color.BLACK);
            textFieldActualTemp.setFont(new Font("Dialog", Font.PLAIN, 60));
            textFieldActualTemp.setEditable(false);
            textFieldActualTemp.setBounds(new Rectangle(20, 109, 60, 25));
            textFieldActualTemp.setBackground(Color.WHITE);
            textFieldActualTemp.setBounds(281, 254, 200, 81);
        }
        return textFieldActualTemp;
    }

    private JPanel getJHBLCAdminSettings1()
    {
        if (jHBLCAdminSettings1 == null)
        {
            jHBLCAdminSettings1 = new JPanel();
            jHBLCAdminSettings1.setBounds(new Rectangle(810, 11, 559, 14));
            jHBLCAdminSettings1.setLayout(new GridBagLayout());
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
            jHBLCAdminSettings1.setBorder(titled);
        }
        return jHBLCAdminSettings1;
    }

    private JLabel getStart4mACal()
    {
        if (Start4mACal == null)
        {
            Start4mACal = new JLabel();
            Start4mACal.setText("Start 4 mA Calibrate:");
            Start4mACal.setBounds(new Rectangle(25, 554, 145, 15));
            Start4mACal.setBounds(810, 28, 122, 15);
        }
        return Start4mACal;
    }

    private JButton getBtnStart4mACal()
    {
        if (btnStart4mACal == null)
        {
            btnStart4mACal = new JButton();
            btnStart4mACal.setText("Start 4mA cal");
            btnStart4mACal.setBounds(new Rectangle(257, 40, 192, 23));
            btnStart4mACal.setBounds(810, 48, 122, 25);
            btnStart4mACal.addActionListener(new java.awt.event.ActionListener()
            {
                @Override
				public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    start4mACalFunctionSelected = true;

				    StopGetConfigurationsTimer();
				    StopNoReplyTimer();
				    timer5.cancel();
				    timer6.cancel();

				    TimerToDo(800,5);
                }
            });
        }
        return btnStart4mACal;
    }

    private JLabel getStart20mACal()
    {
        if (Start20mACal == null)
        {
            Start20mACal = new JLabel();
            Start20mACal.setText("Start 20 mA Calibrate:");
            Start20mACal.setBounds(new Rectangle(25, 554, 145, 15));
            Start20mACal.setBounds(975, 28, 122, 15);
        }
        return Start20mACal;
    }

    private JButton getBtnStart20mACal()
    {
        if (btnStart20mACal == null)
        {
            btnStart20mACal = new JButton();
            btnStart20mACal.setText("Start 20mA cal");
            btnStart20mACal.setBounds(new Rectangle(257, 40, 192, 23));
            btnStart20mACal.setBounds(975, 47, 122, 25);
            btnStart20mACal.addActionListener(new java.awt.event.ActionListener()
            {
                @Override
				public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    start20mACalFunctionSelected = true;

				    StopGetConfigurationsTimer();
				    StopNoReplyTimer();
				    timer5.cancel();
				    timer6.cancel();

				    TimerToDo(800,5);
                }
            });
        }
        return btnStart20mACal;
    }

    private JLabel getLabel_6_1()
    {
        if (lblStopmACalibrate == null)
        {
            lblStopmACalibrate = new JLabel();
            lblStopmACalibrate.setText("Stop mA Calibrate:");
            lblStopmACalibrate.setBounds(new Rectangle(25, 554, 145, 15));
            lblStopmACalibrate.setBounds(1143, 29, 122, 15);
        }
        return lblStopmACalibrate;
    }

    private JButton getButton_1_1()
    {
        if (btnStopmACal == null)
        {
            btnStopmACal = new JButton();
            btnStopmACal.setText("Stop mA cal");
            btnStopmACal.setBounds(new Rectangle(257, 40, 192, 23));
            btnStopmACal.setBounds(1143, 48, 122, 25);
            btnStopmACal.addActionListener(new java.awt.event.ActionListener()
            {
                @Override
				public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    stopmACalFunctionSelected = true;

				    StopGetConfigurationsTimer();
				    StopNoReplyTimer();
				    timer5.cancel();
				    timer6.cancel();

				    TimerToDo(800,5);
                }
            });
        }
        return btnStopmACal;
    }

    private JLabel getLblIncreaseMa()
    {
        if (lblIncreaseMa == null)
        {
            lblIncreaseMa = new JLabel();
            lblIncreaseMa.setText("Increase mA:");
            lblIncreaseMa.setBounds(new Rectangle(25, 554, 145, 15));
            lblIncreaseMa.setBounds(810, 85, 122, 15);
        }
        return lblIncreaseMa;
    }

	private JButton getBtnIncreaseMa() {
		if (btnIncreaseMa == null) {
			btnIncreaseMa = new JButton();
			btnIncreaseMa.setText("Increase mA");
			btnIncreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
			btnIncreaseMa.setBounds(810, 104, 122, 25);
			btnIncreaseMa.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					increasemAFunctionSelected=true;
					StopGetConfigurationsTimer();									//Always shut down getConfigurations timer
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800,5);
				}
			});
		}
		return btnIncreaseMa;
	}
	private JLabel getLblDecreaseMa() {
		if (lblDecreaseMa == null) {
			lblDecreaseMa = new JLabel();
			lblDecreaseMa.setText("Decrease mA:");
			lblDecreaseMa.setBounds(new Rectangle(25, 554, 145, 15));
			lblDecreaseMa.setBounds(975, 84, 122, 15);
		}
		return lblDecreaseMa;
	}
	private JButton getBtnDecreaseMa() {
		if (btnDecreaseMa == null) {
			btnDecreaseMa = new JButton();
			btnDecreaseMa.setText("Decrease mA");
			btnDecreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
			btnDecreaseMa.setBounds(975, 103, 122, 25);
			btnDecreaseMa.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					decreasemAFunctionSelected=true;
					StopGetConfigurationsTimer();									//Always shut down getConfigurations timer
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800,5);
				}
			});
		}
		return btnDecreaseMa;		
	}
	
	private JTextField getTextFieldSensorDelay() {
		if (textFieldSensorDelay == null) {
			textFieldSensorDelay = new JTextField();
			textFieldSensorDelay.setText("5");
			textFieldSensorDelay.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldSensorDelay.setBounds(600, 297, 125, 25);
			textFieldSensorDelay.getDocument().addDocumentListener(new DocumentListener(){
				// implement methods for DocumentListener interface
			    public void changedUpdate(DocumentEvent e) {
			    	ValidateVariable();
			    	SensorDelayCheckBox.setSelected(true);
					SensorDelaySelected = SensorDelayCheckBox.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
			    }
			    public void removeUpdate(DocumentEvent e) {
			    	ValidateVariable();
			    	SensorDelayCheckBox.setSelected(true);
					SensorDelaySelected = SensorDelayCheckBox.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
			    }
			    public void insertUpdate(DocumentEvent e) {
			    	ValidateVariable();
			    	SensorDelayCheckBox.setSelected(true);
					SensorDelaySelected = SensorDelayCheckBox.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
			    }
			});
		}
		return textFieldSensorDelay;
	}
	private JCheckBox getSensorDelayCheckBox() {
		if (SensorDelayCheckBox == null) {
			SensorDelayCheckBox = new JCheckBox();
			SensorDelayCheckBox.setBounds(new Rectangle(135, 204, 20, 20));
			SensorDelayCheckBox.setBounds(736, 297, 20, 20);
			SensorDelayCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SensorDelaySelected = SensorDelayCheckBox.isSelected();
				}
			});
		}
		return SensorDelayCheckBox;
	}
	private JLabel getLabel_6() {
		if (label_6 == null) {
			label_6 = new JLabel();
			label_6.setText("Set the configuration:");
			label_6.setBounds(new Rectangle(588, 432, 142, 15));
			label_6.setBounds(18, 473, 135, 15);
		}
		return label_6;
	}
	private JLabel getLabel_7() {
		if (label_7 == null) {
			label_7 = new JLabel();
			label_7.setText("Selected basic settings are also configured!!");
			label_7.setBounds(new Rectangle(588, 432, 142, 15));
			label_7.setBounds(18, 487, 262, 15);
		}
		return label_7;
	}
	private JButton getSetConfigOnAdvancedPageButton() {
		if (SetConfigOnAdvancedPageButton == null) {
			SetConfigOnAdvancedPageButton = new JButton();
			SetConfigOnAdvancedPageButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					saveToSensorButton();
				}
			});
			SetConfigOnAdvancedPageButton.setText("Save to sensor");
			SetConfigOnAdvancedPageButton.setBounds(new Rectangle(24, 436, 165, 25));
			SetConfigOnAdvancedPageButton.setBounds(15, 518, 165, 25);
		}
		return SetConfigOnAdvancedPageButton;
	}
	private JButton getBtnShowCurrentConf2() {
		if (btnShowCurrentConf2 == null) {
			btnShowCurrentConf2 = new JButton();
			btnShowCurrentConf2.setText("Show sensor settings");
			btnShowCurrentConf2.setBounds(new Rectangle(311, 435, 192, 25));
			btnShowCurrentConf2.setBounds(302, 517, 192, 25);
			btnShowCurrentConf2.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					btnShowCurrentConf2.setBackground(Graphics.GREEN_DARK);
					ShowConfigurationSelected=true;
					SettingFileLoaded=false;
				}
			});
		}
		return btnShowCurrentConf2;
	}
	private JLabel getUpdateSucces2() {
		if (UpdateSucces2 == null) {
			UpdateSucces2 = new JLabel();
			UpdateSucces2.setText("Read configuration is successful");
			UpdateSucces2.setForeground(new Color(0, 178, 0));
			UpdateSucces2.setBounds(new Rectangle(257, 14, 200, 25));
			UpdateSucces2.setBounds(305, 482, 200, 25);		
		}
		return UpdateSucces2;
	}
	private JComboBox<String> getComboBoxRunOnlymA() {
		if (comboBoxRunOnlymA == null) {			
			comboBoxRunOnlymA = new JComboBox<String>();
			comboBoxRunOnlymA.setBounds(new Rectangle(25, 152, 70, 25));
			comboBoxRunOnlymA.setBounds(600, 159, 125, 25);
			comboBoxRunOnlymA.addItem("Relay");
			comboBoxRunOnlymA.addItem("Smart Analog");
			comboBoxRunOnlymA.addItem("Simple Analog");
			comboBoxRunOnlymA.addItem("No Temp. Sensor");
			comboBoxRunOnlymA.addItem("Test");
			comboBoxRunOnlymA.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected=comboBoxRunOnlymA.getSelectedIndex();
					if (IsItemSelected>=0)
					{
						String calFunc = comboBoxRunOnlymA.getItemAt(comboBoxRunOnlymA.getSelectedIndex()).toString();
						if (calFunc.compareTo("Relay")==0)          {
							if(sensorMode == 4)
							{
								textFieldDisableTemp.setText("0");
							}
							sensorMode=0;
						}
						else if (calFunc.compareTo("Smart Analog")==0)   {
							if(sensorMode == 4)
							{
								textFieldDisableTemp.setText("0");
							}							
							sensorMode=1;
						}
						else if (calFunc.compareTo("Simple Analog")==0)   {
							if(sensorMode == 4)
							{
								textFieldDisableTemp.setText("0");
							}							
							sensorMode=2;
						}
						else if (calFunc.compareTo("No Temp. Sensor")==0) {
							if(sensorMode == 4)
							{
								textFieldDisableTemp.setText("0");
							}							
							sensorMode=3;
						}							
						else if (calFunc.compareTo("Test")==0)   {
							if(sensorMode != 4)
							{
								textFieldDisableTemp.setText("999");
							}							
							sensorMode=4;
						}
						fadeoutDigitalControls(sensorMode);
						
						checkBoxRunOnlyWithmAout.setSelected(true);
						RunWithmAOnlyModeSelected = checkBoxRunOnlyWithmAout.isSelected();
						SettingFileLoaded=false;	
						SettingFileName.setText("-----------------------");						
					}
					
				}
			});
		}
		return comboBoxRunOnlymA;
	}
	private JCheckBox getCheckBoxRunOnlyWithmAout() {
		if (checkBoxRunOnlyWithmAout == null) {
			checkBoxRunOnlyWithmAout = new JCheckBox();
			checkBoxRunOnlyWithmAout.setBounds(new Rectangle(135, 154, 20, 20));
			checkBoxRunOnlyWithmAout.setBounds(736, 163, 20, 20);
			checkBoxRunOnlyWithmAout.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					RunWithmAOnlyModeSelected = checkBoxRunOnlyWithmAout.isSelected();
				}
			});
		}
		return checkBoxRunOnlyWithmAout;
	}
	private JButton getDefrostNowbutton() {
		if (DefrostNowbutton == null) {
			DefrostNowbutton = new JButton("Defrost now");
			DefrostNowbutton.setBounds(new Rectangle(20, 570, 177, 58));
			DefrostNowbutton.setBounds(245, 448, 177, 58);
			DefrostNowbutton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					if (serialPortHandler!=null)
					{									
						SendMaxCalPercent=true;
						MakeItTo50Percent=true;
						
						StopGetConfigurationsTimer();									//Always shut down getConfigurations timer
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800,5);
					}
					else
					{
						JOptionPane.showMessageDialog(
	                            null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);					
					}					

				}
			});
		}
		return DefrostNowbutton;
	}
	
	private JComboBox<String> getComboBoxApplicationType() {
		if (comboBoxApplicationType == null) {			
			comboBoxApplicationType = new JComboBox<String>();
			comboBoxApplicationType.setBounds(new Rectangle(36, 91, 60, 25));
			comboBoxApplicationType.setBounds(975, 161, 122, 25);
			comboBoxApplicationType.addItem("FREEZER");	
			comboBoxApplicationType.addItem("ICEBANK");
			comboBoxApplicationType.addItem("HEATPUMP");	
			comboBoxApplicationType.addItem("COOLER");
			comboBoxApplicationType.setVisible(false);
			comboBoxApplicationType.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected=comboBoxApplicationType.getSelectedIndex();
					if (IsItemSelected>=0)
					{
						String calFunc = comboBoxApplicationType.getItemAt(comboBoxApplicationType.getSelectedIndex()).toString();
						boolean setVisible = false;
						
						if (calFunc.compareTo("FREEZER")==0)
						{
							SelectedApplicationType = 0;
							fadeoutIceBankControls(false);
							setVisible = false;	
						}
						else if(calFunc.compareTo("ICEBANK")==0)
						{
							SelectedApplicationType = 1;
							fadeoutIceBankControls(true);
							setVisible = false;								
						}
						else if(calFunc.compareTo("HEATPUMP")==0)
						{
							SelectedApplicationType = 2;
							fadeoutIceBankControls(false);
							setVisible = true;								
						}
						else if(calFunc.compareTo("COOLER")==0)
						{
							SelectedApplicationType = 3;
							fadeoutIceBankControls(false);
							setVisible = true;								
						}
						
						if(setVisible)
						{
							textFieldHighSpanTemp.setText("-1");
							textFieldHighSpanFactor.setText("3");
							textFieldLowSpanTemp.setText("-10");
							textFieldLowSpanFactor.setText("1.5");							
						}
						else
						{
							textFieldHighSpanTemp.setText("0");
							textFieldHighSpanFactor.setText("0");
							textFieldLowSpanTemp.setText("0");
							textFieldLowSpanFactor.setText("0");							
							textFieldMaxRiseCoefficient.setText("0");
							textFieldMaxRiseTime.setText("0");							
						}

						lblMaxRiseText.setEnabled(setVisible);
						textFieldMaxRiseCoefficient.setEnabled(setVisible);
						chckbxMaxRiseCoefficient.setEnabled(setVisible);
						lblMaximumRiseTime.setEnabled(setVisible);
				 		textFieldMaxRiseTime.setEnabled(setVisible);
				 		chckbxMaxRiseTime.setEnabled(setVisible);
				 		
				 		lblSpanCompFactor.setEnabled(setVisible);
				 		textFieldLowSpanFactor.setEnabled(setVisible);
				 		chckbxLowSpanFactor.setEnabled(setVisible);
				 		
				 		lblSpanCompStop.setEnabled(setVisible);
				 		textFieldHighSpanFactor.setEnabled(setVisible);
				 		chckbxHighSpanFactor.setEnabled(setVisible);
				 		
				 		lblLowSpanTemp.setEnabled(setVisible);
				 		textFieldLowSpanTemp.setEnabled(setVisible);
				 		chckbxLowSpanTemp.setEnabled(setVisible);

				 		lblHighSpanTemp.setEnabled(setVisible);
				 		textFieldHighSpanTemp.setEnabled(setVisible);
				 		chckbxHighSpanTemp.setEnabled(setVisible);						
						
						checkBoxApplicationType.setSelected(true);
						ApplicationTypeSelected = checkBoxApplicationType.isSelected();
						SettingFileLoaded=false;	
						SettingFileName.setText("-----------------------");								
					}
				}
			});
		}
		return comboBoxApplicationType;
	}

	
	private JCheckBox getCheckBoxApplicationType() {
		if (checkBoxApplicationType == null) {
			checkBoxApplicationType = new JCheckBox();
			checkBoxApplicationType.setBounds(new Rectangle(146, 96, 20, 20));
			checkBoxApplicationType.setBounds(1103, 163, 23, 20);
			checkBoxApplicationType.setVisible(false);
			checkBoxApplicationType.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					ApplicationTypeSelected = checkBoxApplicationType.isSelected();
				}
			});
		}
		return checkBoxApplicationType;
	}
	
	private JLabel getDefrostStopMaxTime() {
		if (DefrostStopMaxTime == null) {
			DefrostStopMaxTime = new JLabel();
			DefrostStopMaxTime.setText("Defrost Max time in min.:");
			DefrostStopMaxTime.setBounds(new Rectangle(36, 73, 160, 15));
			DefrostStopMaxTime.setBounds(210, 27, 151, 15);
			DefrostStopMaxTime.setVisible(false);
		}
		return DefrostStopMaxTime;
	}
    
    private JTextField getTextFieldDefrostMaxTime() {
		if (textFieldDefrostMaxTime == null) {
			textFieldDefrostMaxTime = new JTextField();
			textFieldDefrostMaxTime.setText("45");
			textFieldDefrostMaxTime.setBounds(new Rectangle(36, 45, 60, 25));
			textFieldDefrostMaxTime.setBounds(209, 45, 100, 25);
			textFieldDefrostMaxTime.setVisible(false);
			textFieldDefrostMaxTime.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDefrostMaxTime.setSelected(true);
					DefrostMaxTimeConstSelected = checkBoxDefrostMaxTime.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDefrostMaxTime.setSelected(true);
					DefrostMaxTimeConstSelected = checkBoxDefrostMaxTime.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDefrostMaxTime.setSelected(true);
					DefrostMaxTimeConstSelected = checkBoxDefrostMaxTime.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
			
		}
		return textFieldDefrostMaxTime;
	}

	private JCheckBox getCheckBoxDefrostMaxTime() {
		if (checkBoxDefrostMaxTime == null) {
			checkBoxDefrostMaxTime = new JCheckBox();
			checkBoxDefrostMaxTime.setBounds(new Rectangle(146, 50, 20, 20));
			checkBoxDefrostMaxTime.setBounds(319, 48, 20, 20);
			checkBoxDefrostMaxTime.setVisible(false);
			checkBoxDefrostMaxTime.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					DefrostMaxTimeConstSelected = checkBoxDefrostMaxTime.isSelected();
				}
			});
		}
		return checkBoxDefrostMaxTime;
	}

	private JLabel getLableDisableTemp() {
		if (lableDisableTemp == null) {
			lableDisableTemp = new JLabel();
			lableDisableTemp.setText("Disable temp:");
			lableDisableTemp.setBounds(new Rectangle(25, 554, 145, 15));
			lableDisableTemp.setBounds(209, 73, 122, 15);
			lableDisableTemp.setVisible(true);
			
		}
		return lableDisableTemp;
	}

	private JTextField getTextFieldDisableTemp() {
		if (textFieldDisableTemp == null) {
			textFieldDisableTemp = new JTextField();
			textFieldDisableTemp.setText("0.0");
			textFieldDisableTemp.setBounds(new Rectangle(36, 45, 60, 25));
			textFieldDisableTemp.setBounds(209, 91, 100, 25);
			
			textFieldDisableTemp.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDisableTemp.setSelected(true);
					DefrostDisableTempSelected = checkBoxDisableTemp.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDisableTemp.setSelected(true);
					DefrostDisableTempSelected = checkBoxDisableTemp.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDisableTemp.setSelected(true);
					DefrostDisableTempSelected = checkBoxDisableTemp.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
			
		}
		return textFieldDisableTemp;
	}

	private JCheckBox getCheckBoxDisableTemp() {
		if (checkBoxDisableTemp == null) {
			checkBoxDisableTemp = new JCheckBox();
			checkBoxDisableTemp.setBounds(new Rectangle(146, 96, 20, 20));
			checkBoxDisableTemp.setBounds(319, 94, 20, 20);
			checkBoxDisableTemp.setVisible(true);
			checkBoxDisableTemp.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					DefrostDisableTempSelected = checkBoxDisableTemp.isSelected();
				}
			});
		}
		return checkBoxDisableTemp;
	}

	private JTextField getTextFieldMaxRiseCoefficient() {
		if (textFieldMaxRiseCoefficient == null) {
			textFieldMaxRiseCoefficient = new JTextField();
			textFieldMaxRiseCoefficient.addKeyListener(new KeyAdapter(){
				public void keyReleased(KeyEvent arg0){
					String str = textFieldMaxRiseCoefficient.getText();
					try {
							float f = Float.parseFloat(str);
							if ( f >= 0 && f<= 100){
								textFieldMaxRiseCoefficient.setForeground(Color.BLACK);
								getChckbxMaxRiseCoefficient().setSelected(true);
							}
						else
						{
							textFieldMaxRiseCoefficient.setForeground(Graphics.RED);
							getChckbxMaxRiseCoefficient().setSelected(false);
						}
										
					}catch(NumberFormatException e1) {
						textFieldMaxRiseCoefficient.setForeground(Graphics.RED);
						getChckbxMaxRiseCoefficient().setSelected(false);
					}
				}
			});
			textFieldMaxRiseCoefficient.setToolTipText("Maximum allowable change in measurement \r\nover the time period of 'Maximum Rise Time'\r\n\r\nIf the signal rises too quickly it is likely to be an error.\r\nThe sensor will lock for 'Max Rise Stop Time'");
			textFieldMaxRiseCoefficient.setText("0");
			textFieldMaxRiseCoefficient.setBounds(366, 47, 100, 25);
		}
		return textFieldMaxRiseCoefficient;
	}

	private JCheckBox getChckbxMaxRiseCoefficient() {
		if (chckbxMaxRiseCoefficient == null) {
			chckbxMaxRiseCoefficient = new JCheckBox();
			chckbxMaxRiseCoefficient.setBounds(new Rectangle(146, 96, 20, 20));
			chckbxMaxRiseCoefficient.setBounds(476, 50, 20, 20);
			chckbxMaxRiseCoefficient.setSelected(false);
			chckbxMaxRiseCoefficient.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					MaxRiseCoefSelected = chckbxMaxRiseCoefficient.isSelected();
				}
			});
		}
		return chckbxMaxRiseCoefficient;
	}

	private JFormattedTextField getTextFieldMaxRiseTime() {
		if (textFieldMaxRiseTime == null) {
			textFieldMaxRiseTime = new JFormattedTextField();
			textFieldMaxRiseTime.setVisible(true);
			textFieldMaxRiseTime.setToolTipText("Sampling period to check the increase in measurement");
			textFieldMaxRiseTime.addKeyListener(new KeyAdapter(){
				public void keyReleased(KeyEvent e){
					String str = textFieldMaxRiseTime.getText();
					try {
							float f = Float.parseFloat(str);
							if ( f >= 0 && f<= 200){
								textFieldMaxRiseTime.setForeground(Color.BLACK);
								chckbxMaxRiseTime.setSelected(true);
							}
						else
						{
							textFieldMaxRiseTime.setForeground(Graphics.RED);
							chckbxMaxRiseTime.setSelected(false);
						}
									
					}catch(NumberFormatException e1) {
						textFieldMaxRiseTime.setForeground(Graphics.RED);
						chckbxMaxRiseTime.setSelected(false);
					}
				}
			});
			textFieldMaxRiseTime.setText("0");
			textFieldMaxRiseTime.setBounds(366, 93, 100, 20);
		}
		return textFieldMaxRiseTime;
	}

	private JLabel getLblMaximumRiseTime() {
		if (lblMaximumRiseTime == null) {
			lblMaximumRiseTime = new JLabel("Maximum Rise Time in sec.");
			lblMaximumRiseTime.setVisible(true);
			lblMaximumRiseTime.setBounds(366, 73, 152, 14);
		}
		return lblMaximumRiseTime;
	}

	private JCheckBox getChckbxMaxRiseTime() {
		if (chckbxMaxRiseTime == null) {
			chckbxMaxRiseTime = new JCheckBox("");
			chckbxMaxRiseTime.setVisible(true);
			chckbxMaxRiseTime.setBounds(476, 92, 20, 20);
		}
		return chckbxMaxRiseTime;
	}

	private JTextField getTextFieldLowSpanTemp() {
		if (textFieldLowSpanTemp == null) {
			textFieldLowSpanTemp = new JTextField();
			textFieldLowSpanTemp.setVisible(true);
			textFieldLowSpanTemp.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					chckbxLowSpanTemp.setSelected(true);
				}
			});
			textFieldLowSpanTemp.addKeyListener(new KeyAdapter(){
				public void keyReleased(KeyEvent e){
					String str = textFieldLowSpanTemp.getText();
					try {
							float f = Float.parseFloat(str);
							if ( f >= -20 && f<= 5){
								textFieldLowSpanTemp.setForeground(Color.BLACK);
								chckbxLowSpanTemp.setSelected(true);
							}
						else
						{
							textFieldLowSpanTemp.setForeground(Graphics.RED);
							chckbxLowSpanTemp.setSelected(false);
						}
									
					}catch(NumberFormatException e1) {
						textFieldLowSpanTemp.setForeground(Graphics.RED);
						chckbxLowSpanTemp.setSelected(false);
					}
				}
			});
			textFieldLowSpanTemp.setText("-10");
			textFieldLowSpanTemp.setBounds(366, 145, 100, 20);
			textFieldLowSpanTemp.setColumns(10);
		}
		return textFieldLowSpanTemp;
	}

	private JCheckBox getChckbxLowSpanTemp() {
		if (chckbxLowSpanTemp == null) {
			chckbxLowSpanTemp = new JCheckBox("");
			chckbxLowSpanTemp.setVisible(true);
			chckbxLowSpanTemp.setBounds(476, 142, 20, 20);
		}
		return chckbxLowSpanTemp;
	}

	private JLabel getLblLowSpanTemp() {
		if (lblLowSpanTemp == null) {
			lblLowSpanTemp = new JLabel("Low Span Temperature");
			lblLowSpanTemp.setVisible(true);
			lblLowSpanTemp.setBounds(366, 123, 152, 14);
		}
		return lblLowSpanTemp;
	}

	private JScrollPane getScrollPane_1() {
		if (scrollPane_1 == null) {
			scrollPane_1 = new JScrollPane();
			textAreaLog = new JTextArea();
			scrollPane_1.setViewportView(textAreaLog);
			scrollPane_1.setBounds(938, 70, 308, 214);
		}
		return scrollPane_1;
	}

}
