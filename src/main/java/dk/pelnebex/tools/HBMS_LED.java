/*
 * Swing tool window that reads, edits and reprograms a sensor over a serial port, where sensor
 * frames carry the ID 0x80B0. On activation it polls the sensor with a get-configuration frame,
 * driven by a chain of one-shot timers. The UART callback assembles each reply byte by byte,
 * checks its 16-bit inverted-byte checksum and passes it to UpdateSettings, which fills the Basic
 * and Advanced tabs. Edits tick per-setting checkboxes, and those checkboxes decide which pairs
 * SendSetConfiguration packs into serialMsg. The Bootload tab streams a hex file page by page as
 * the sensor requests pages, and settings can be saved to and loaded from a text file.
 */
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
import dk.pelnebex.tools.ui.Graphics;
import java.math.BigDecimal;
import java.math.RoundingMode;
import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;
import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.JScrollPane;
import java.io.OutputStream;
import java.awt.EventQueue;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import dk.pelnebex.tools.common.file.BlfFileFilter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import dk.pelnebex.tools.common.file.TextFileFilter;
import java.io.FileWriter;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

/**
 * Fields such as serialPortHandler, payloadData, simulateRights, WithoutAutomaticallyUpdate,
 * outputStreamFailCounter and connectedSensorID are not declared here, so they are inherited.
 * Every get... method builds its component on the first call and returns the same instance after
 * that. Lines that set text or selection therefore need the panels to exist first, and initialize
 * builds them through getJContentPane. Most panels use a null layout, so every position comes from
 * setBounds, and when setBounds is called twice only the second call takes effect.
 */
public class HBMS_LED extends HBToolBase
{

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
	/**
	 * Holds one payload byte from the latest configuration frame. The value 1 makes fadeoutpHCal
	 * show the pH calibration buttons and makes UpdateControlProgressProcentBar label the reading
	 * "pH". Any other value selects the level layout with a "%" unit. The same byte is also read
	 * as a version day and as the analog/digital output index, so its meaning depends on which
	 * software the sensor runs.
	 */
	int Level_or_PH_Mode;
	private JLabel mAOrAlarmOutput=null;
	private JLabel PBand = null;
	private JCheckBox jSettingRequiredLevelCheckBox = null;
	/**
	 * Becomes true only when a settings file has been loaded completely. Every edit listener
	 * clears it again. While it is true, UpdateSettings leaves the measurement box alone, and
	 * losing or sending to the sensor does not arm an automatic refresh that would overwrite the
	 * loaded values.
	 */
	boolean SettingFileLoaded;
	String settingFileLoadedName;
	private JLabel SoftwareVersion = null;
	/**
	 * Naming convention used throughout: a field that ends in Selected mirrors a checkbox and
	 * means that setting goes into the next configuration frame. A field that starts with Selected
	 * holds the value chosen in the matching combo box, and that value is what gets encoded.
	 */
	boolean SettingRequiredLevelSelected;
	boolean OilCycleSelected;
	boolean PBandSelected;
	boolean IFactorSelected;
	/**
	 * Requests that the next synchronized configuration be copied into the editable fields.
	 * UpdateSettings acts on it only after countDownForSync has reached zero, and then clears it
	 * and restores the Show buttons' colour.
	 */
	boolean ShowConfigurationSelected;
	
	/**
	 * Counts the configuration frames still to arrive before a pending ShowConfigurationSelected
	 * is applied. Every place that arms a refresh sets it to 2, so the fields get the values of
	 * the second frame after the request. It never goes below zero, so a Show click made while it
	 * is 0 applies on the very next frame.
	 */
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
	/**
	 * Wire code of the control output, 0 to 4, in the item order of jComboBoxControlOutput:
	 * analog, PWM, stepper, analog with external board, PWM with external board.
	 * SendSetConfiguration sends it under identifier 0x08, and the settings file stores it as the
	 * matching item text.
	 */
	int SelectedControlOutput;
	boolean SelectedOutputRange;
	/**
	 * Index chosen in RMSCurrentComboBox, 0 to 17, in 50 mA steps, so index 6 means 300 mA. It is
	 * sent unchanged under identifier 0x10 and written to the settings file as a plain number.
	 */
	int SelectedRMSCurrentValue;
	/**
	 * Index chosen in SteppermoterHoldingCurrentcomboBox, 0 to 10, in 25 mA steps, so index 4
	 * means 100 mA. It is sent under identifier 0x13 and stored as a number in the settings file.
	 */
	int SelectedHoldingCurrentValue;
	boolean CalibrationFunctionSelected;
	boolean RefrigerantFunctionSelected;
	boolean StandPipeSizeSelected;
	/**
	 * When true, flash pages are 256 bytes and the progress text counts to 127. When false, pages
	 * are 128 bytes. It is set by the three device checkboxes and again by every configuration
	 * frame through its version bytes, so the latest frame decides it.
	 */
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
	/**
	 * Background colour taken from btnShowCurrentConf in initialize. After a requested sync has
	 * been applied, both Show buttons go back to this colour instead of the green they turn when
	 * clicked.
	 */
	private Color DefaultColor;
	private JPanel jPanelText = null;
	private JLabel SetConfiguration = null;
	
	/**
	 * Outgoing frame buffer shared by configuration, calibration, reset and bootload-start
	 * commands. A frame is laid out as STX, sensor ID low and high byte, payload length, payload,
	 * then the checksum low and high byte. Each builder overwrites the buffer, so a frame must
	 * have been sent before another builder runs.
	 */
	Byte[] serialMsg = null;
	/**
	 * Separate buffer for the polling frame. Building a poll therefore never overwrites a command
	 * that is waiting in serialMsg for its timer.
	 */
	Byte[] serialGetConfMsg = null;
	/**
	 * Payload size of the frame in serialMsg. Senders write payloadlength + 6 bytes: one STX, two
	 * ID bytes, one length byte and two checksum bytes around the payload.
	 */
	int payloadlength;
	int Configpayloadlength;
	/**
	 * One java.util.Timer per job, each replaced by TimerToDo on every schedule. The jobs are: 0
	 * sends serialMsg, 1 closes the window, 2 builds a poll, 3 sends the poll, 4 detects missing
	 * replies, 5 sends settings, 6 sends the reset, 7 times out a stalled frame, 8 starts
	 * bootloading, 9 sends the start frame, 10 resends a page.
	 */
	Timer timer0, timer1, timer2, timer3, timer4, timer5, timer6, timer7, timer8, timer9,timer10;
	private JTextField jTextPaneControlOuputSetting = null;
	private JCheckBox jControlOutputSettingCheckbox = null;
	private JLabel ControlOutputSetting = null;
	private JPanel jHBLCSettings = null;
	/**
	 * Error flags that ValidateVariable sets while a checked field holds an invalid value. A flag
	 * stops the error dialog from repeating on every keystroke, and jButton3 is re-enabled only
	 * when all four checked flags are clear again.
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
	/**
	 * One-shot requests consumed by SendSetConfiguration. When one is set, its command replaces
	 * the normal settings payload for that send and the flag is cleared. Timer5ToDoTask also
	 * clears the max and min flags if parsing fails.
	 */
	boolean SendHBDXZeroAndSpanCalibrationValues;
	boolean SendMaxCalPercent;
	boolean SendMinCalPercent;
	boolean SendZeroSpanCalSelected;
	private JLabel SetDefaultConfiguration = null;
	private JButton jButtonSetToDeafault = null;
	/**
	 * A single chooser shared by the bootload file opener and by the settings save and load
	 * buttons. Each button resets its filters and selected file before showing the chooser.
	 */
	JFileChooser fc;
	FileInputStream fis;
	/**
	 * Reader over the selected bootload file. It stays open between page requests, so
	 * HandleBootloadSequence continues reading where the previous page ended. BootloadFail or the
	 * end record closes it.
	 */
	BufferedReader inputReader;
	BufferedWriter outputWriter;
	/**
	 * True while a bootload file is open and accepted as a start. SendBootloadStart answers the
	 * sensor's start event only when this is set.
	 */
	boolean FileSelected;
	/**
	 * Page assembly buffer of 300 bytes, sized in the constructor. It holds one flash page plus
	 * the tail of a data record that runs past the page end; that tail is moved to the front for
	 * the next page.
	 */
	byte[] BootloadData;
	/**
	 * Number of valid bytes in BootloadData. Right after a page is cut off, it holds only the
	 * count of carried-over bytes waiting at offset FLASH_PAGE_SIZE.
	 */
	int dataCount;
	/**
	 * Running 16-bit sum over every page sent for the current transfer, using the same
	 * inverted-byte rule as the frame checksum. SendTheChecksum reports it when the sensor asks,
	 * and BootloadFail and BootloadSuccess reset it.
	 */
	int BootloadChecksum;
	/**
	 * True when no file data remains, either after the end record or while idle. Page requests
	 * answered in this state get pages filled with 0xFF.
	 */
	boolean ReadFileFinish;
	/**
	 * Chosen by the Start bootload button from the version fields. For 128-byte targets it
	 * switches the page count between 240 and 112, both in the progress text and in the start log
	 * line.
	 */
	boolean Atmega328PDevice;
	/**
	 * Page number that the next matching request must carry. It starts at 0, grows by one for each
	 * page read from the file, and returns to 0 on failure or success.
	 */
	int sequenceNumber;
	/**
	 * Sequence number from the latest page request, decoded low byte first in UpdateSettings.
	 */
	int receivedSequenceNumber;
	/**
	 * Bytes counted as delivered. It grows by one page for every request that matches
	 * sequenceNumber and is shown in the progress text.
	 */
	int BytesSend;
	/**
	 * Consecutive page requests that did not match sequenceNumber. It resets on a match, and when
	 * it reaches 10 the transfer is abandoned.
	 */
	int sequenceNumberFailCounter;
	/**
	 * Number of resends made by the timer10 keepalive. Timer10ToDoTask stops resending after five,
	 * and only BootloadFail clears it.
	 */
	int sequenceNumberKeepAliveCounter;
	/**
	 * Total mismatched requests shown as "Retries" in the progress text. Unlike the consecutive
	 * counter, a matching request does not reset it.
	 */
	int sequenceNumberRetriesFailCounter;
	boolean BootloadFailureOccured;
	/**
	 * Number of consecutive write failures that triggers HandleOutputStreamError. The constructor
	 * sets it to 2, and any successful write resets the shared outputStreamFailCounter.
	 */
	int gOutputStreamFailNumber;
	int SelectedZoomFactor;
	int unknownFailCounter;
	int gUnknownSensorFailCounter_c;
	/**
	 * Number of expired no-reply timers that mark the sensor as gone. The constructor sets it to
	 * 2, and missingResponse goes back to this value after each report or loss.
	 */
	int gDefaultMissingResponse_c;
	/**
	 * Missed-reply allowance decremented by Timer4ToDoTask. A configuration report restores it to
	 * gDefaultMissingResponse_c.
	 */
	int missingResponse;
	/**
	 * Starting value of sensorIDCount. With 1, the first ID byte is taken as the low byte and the
	 * second as the high byte.
	 */
	int SensorIDInitial_c;
	/**
	 * The state codes 0 to 4 assigned to these fields in the constructor must match the case
	 * labels in the receive callback, which uses literal numbers.
	 */
	int WAIT_STX;
	int GET_SENSOR_ID;
	int GET_PAYLOAD_LENGHT;
	int GET_DATA;
	int VALIDATE_CHECKSUM;
	/**
	 * Current state of the receive parser. It keeps its value between callback calls, so a frame
	 * can arrive spread over several chunks.
	 */
	int RecieveMsgState;
	/**
	 * Payload bytes still expected in the frame being received. It counts down to zero, and the
	 * byte that arrives at zero is the checksum low byte.
	 */
	int payloadUartLenght;
	int dataCounter;
	int checkSum;
	/**
	 * Selects which sensor ID byte comes next. It is reloaded from SensorIDInitial_c at each STX
	 * and after the high byte.
	 */
	int sensorIDCount;
	int sensorID;
	int progressProcentCount;
	int progressProcentDirection;
	private JTextField textFieldZeroCal = null;
	private JTextPane BootloadtextPane = null;
	private StyledDocument BootloadDoc;
	/**
	 * Version bytes taken by UpdateSettings from the positions each sensor software layout uses.
	 * They are zeroed for every configuration frame, then compared against thresholds to choose
	 * the version text and the bootload target.
	 */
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
	/**
	 * Not assigned in this class.
	 */
	int alarmSettingHL;
	private JLabel CalMaxLabel = null;
	/**
	 * Counts received frames whose sensor ID is not 0x80B0. closeFrame closes the window once it
	 * has already seen one, and a valid frame from this sensor resets it.
	 */
	int NotForThisSensorCounter;
	/**
	 * Mirrors the last enableAdministratorRights call.
	 */
	boolean AdministratorRights;
	private JProgressBar progressBarControlMode = null;
	int SelectedHBDFTestValue;
	/**
	 * Flash page size in bytes, either 128 or 256, following AtxMegaBootloadingSelected. It sets
	 * how much file data goes into each page, how much SendTheBootMessage writes and where
	 * carried-over bytes sit.
	 */
	private int FLASH_PAGE_SIZE;
	/**
	 * Receive callback built in the constructor and installed on the port handler in onActivate.
	 * Without that call no frames reach UpdateSettings.
	 */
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
	/**
	 * One-shot start of a calibration command. SendSetConfiguration sends identifier 0x39 with
	 * 0x00 and StartHBDXCalZeroOrMaxCal as the value, then clears the flag.
	 */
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
	 * Every task cancels its own Timer first, so the Timer's background thread ends after this
	 * single run. TimerToDo creates a new Timer for the next run because a cancelled
	 * java.util.Timer rejects further tasks.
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
	 * Fires 150 ms after closeFrame and closes the window.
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
	 * Starts a polling cycle by building the poll frame. StartConfigurationTimer schedules it
	 * after 500 ms, a send after 15 s, and an acknowledgement after 2 s.
	 */
	class Timer2ToDoTask extends TimerTask
	{
		public void run()
		{
			timer2.cancel();
			GetReadyToSendTheConfiguration();
		}
	}
	/**
	 * Second step of a polling cycle, 40 ms after the single STX written by
	 * GetReadyToSendTheConfiguration.
	 */
	class Timer3ToDoTask extends TimerTask
	{
		public void run()
		{
			timer3.cancel();
			SendGetConfiguration();		
		}
	}
	/**
	 * No-reply watchdog, armed for 750 ms after each poll is sent and cancelled when a
	 * configuration report arrives.
	 */
	class Timer4ToDoTask extends TimerTask
	{
		/**
		 * The field initializer reads timer4 when the task object is created. TimerToDo does that
		 * just after assigning the new Timer, so the task cancels the Timer that scheduled it and
		 * not a later one.
		 */
		private final Timer ownTimer = timer4;
		public void run()
		{
			ownTimer.cancel();
			// after too many missing responses the connected hardware is treated as gone
			if(missingResponse-- > 1)
				return;
			// With the default of 2, the first expiry sees 2 > 1, leaves 1 and returns. The second
			// expiry sees 1 > 1 as false and leaves 0, so the allowance is restored and the sensor
			// is reported as gone. Any report arriving between the two restores the allowance.
			missingResponse = gDefaultMissingResponse_c;
			ThisIsNewHWWeAreTalkingTo(false, 0);
		}
	}
	/**
	 * Runs 800 ms after a save, calibration or temperature button was pressed, once polling has
	 * been paused.
	 */
	class Timer5ToDoTask extends TimerTask
	{
		public void run()
		{
			timer5.cancel();
			try {
				SendSetConfiguration();
			} catch (NumberFormatException e) {
				// Integer.parseInt and Float.valueOf inside SendSetConfiguration throw this for an
				// empty or non-numeric field, even for settings that are not ticked. The pending
				// max and min calibration and temperature requests are dropped, and polling
				// restarts on timer2.
				ShowMessage("All setting fields must contain a valid number");
				SendMaxCalPercent = SendMinCalPercent = TempCalSeleceted = false;
				StartConfigurationTimer();
			}
		
			
		}
	}
	/**
	 * Runs 800 ms after Reset sensor was pressed and sends the fixed default frame.
	 */
	class Timer6ToDoTask extends TimerTask
	{
		public void run()
		{
			timer6.cancel();
			SendResetToDefault();
		}
	}
	/**
	 * Inter-byte timeout. The callback reschedules it at 50 ms for every received byte, so it
	 * fires only when a frame stalls. resetUartStateMachine cancels timer7 and drops the partial
	 * frame.
	 */
	class Timer7ToDoTask extends TimerTask
	{
		public void run()
		{
			resetUartStateMachine();
		}
	}
	/**
	 * Runs 800 ms after Start bootload and builds the start command frame.
	 */
	class Timer8ToDoTask extends TimerTask
	{
		public void run()
		{
			timer8.cancel();
			SendStartBootload();
		}
	}
	/**
	 * Sends the start-bootload frame built by SendStartBootload 40 ms earlier.
	 */
	class Timer9ToDoTask extends TimerTask
	{
		public void run()
		{
			timer9.cancel();
			SendTheBootloadMessage();
		}
	}
	
	
	/**
	 * Entry point when the tool becomes active. With a real port it installs the UART callback and
	 * starts polling at once. In simulation it only reveals the calibration and valve-limit
	 * controls.
	 */
	public void onActivate()
	{
		
		if(!simulateRights)
		{
			serialPortHandler.setCallBack(Callback);
			markCommActive();
			// StartAllTimers immediately followed by StopAllTimers creates every timerN object, so
			// later cancel calls on any timer field never meet null.
			StartAllTimers();
			StopAllTimers();
			// Starts the first polling cycle. Each cycle schedules the next one, so this single
			// call keeps polling going until a command pauses it.
			GetReadyToSendTheConfiguration();		
		}
		else
		{
			StartAllTimers();
			StopAllTimers();
			ShowAllParameters();
		}		
	}
	
	// schedules the one-shot task of the given timer number after mSeconds
	private void TimerToDo(int mSeconds, int number)
	{
		// Numbers outside 0 to 10 schedule nothing. Assigning the field drops the reference to the
		// previous Timer without cancelling it, so a caller that needs an earlier run stopped
		// cancels that timer first, as the save and reset buttons do with timer5 and timer6.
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

    /**
     * Dispatches a payload that the receive callback has already checked for checksum and sensor
     * ID. payloadData starts with the message type: 174 for bootload events, 34 for a
     * configuration report, 35 for the acknowledgement of a sent configuration. Any other type is
     * ignored.
     */
    private void UpdateSettings()
    {
	int i = 0;
	int settingRequiredLevel = 0;
	int PBand = 0;
	int AlarmSetting = 0;
	int AlarmHysterese = 0;
	int AlarmDelay = 0;
	int AlarmRelayFunction = 0;
	int FilterFunctionConstant = 0;
	int calibrateFunction = 0;
	int SettingHighOrLowAlarm = 0;
	int settingOfControlOutput = 0;
	int ControlOutputSettingConstant = 0;
	int RunInSignal = 0;
	int ControlLevelMode = 0;
	int COMPosValue = 0; // Values used for setting from PH Probe
	int COMNegValue = 0;
	int TempCalValue = 0;
	int SettingOfOutputRange = 0;
	int COMPosValueNewSW = 0; // Values to be used for PH sensor with
					  // newer software
	int COMNegValueNewSW = 0;
	int TempCalValueNewSW = 0;
	int SettingOfOutputRangeNewSW = 0;
	int COMPosValueOldSW = 0; // Values to be used for PH sensors with
					  // older software
	int COMNegValueOldSW = 0;
	int TempCalValueOldSW = 0;
	int SettingOfOutputRangeOldSW = 0;
	int StepperMotorSteps = 0;
	int StepperMotorSpeed = 0;
	int SteppeMotorRMSCurrent = 0;
	int SteppeMotorHomeRecalTime = 0;
	int OutputDirectionMode = 0;
	int LEDIndication = 0; // LED indication
	int maxCalPercent = 0;
	int mechanicalType = 0;
	int stepperMotorHoldingCurrent = 0;
	float RampFunction = 0.0f;
	int OffsetCalibrate = 0;
	float ValveFunction = 0.0f;
	unknownFailCounter = 0;
	int versionNumberDayToCheck = 0;
	int versionNumberMonthToCheck = 0;
	int versionNumberYearToCheck = 0;
	int ActualTemperature = 0;
	int ZeroCalibrationSetPoint = 0;
	float ZeroCalibrationSetPointFloat = 0;
	int SPANCalibrationSetPoint = 0;
	float SPANCalibrationSetPointFloat = 0;
	float X_SCALE_ValueFloat = 0;
	float ActualMeasurementFloat = 0;
	int ActualMeasurement = 0;
	int COMPosValueAfter23042012 = 0;
	int COMNegValueAfter23042012 = 0;
	int TempCalValueAfter23042012 = 0;
	int SettingOfOutputRangeAfter23042012 = 0;
	int Refrigerant = 0; // temp variable for Min Valve Opening
	int MeasurementLength = 0; // Temp variable for Max. Valve Opening
	int startDataLogger = 0;
	int logInterval = 0;
	long timeStampDataLogger = 0;
	float ValveFunctionCloseFunction = 0.0f;
	int standPipeSize = 0;
	int OffsetLengthSetting = 0;
	int ValveMinimumOpenFunction = 0;
	int AnalogDigitalAlarmSetting = 0;
	int ValveMaximumOpenFunction = 0;
	int OffsetMinimumLengthSetting = 0;
	int WorkingTempRange = 0;
	int defrostTimer = 0;
	int SetAnalogOrDigitalOutput = 0;
	int ValveOpeningDegrees = 0;
	int ValveControlOpening = 0;
	int StartUpValveOpeningTime = 0;
	int AnalogDigitalHystSetting = 0;
	int DefrostTestMeasuring = 0;
	int X_SCALE_Value = 0;
	int SensorType = 0;
	int ApplicationType = 0;
	float settingVariableRequiredLevel = 0; // Same as settingRequired
						// level
	int TemperatureCompSetting = 0; // For future use
	int ValveOpenSpeed2 = 0; // For future use
	float setValDecimal = 0; // Popup setVal with decimals
	float remoteSetvalDecimal = 0; // Popup/wireless setVal with
						// decimals
	float LowLimitCloseSpeed = 0; // For future use
	int Ifactor = 0;
	int Ext_tempPCB = 0; // For future use
	int X2 = 0;
	int X4 = 0;
	int X5 = 0;

    // The & 0xFF mask turns the signed byte into 0 to 255 so that 174 compares correctly; without
    // it the byte reads as -82. Later fields mostly use the raw signed value instead.
    int msgType = (payloadData[i++] & 0xFF);
    if (msgType == 174) { // Bootload message
	int bootloadType = (payloadData[i++] & 0xFF);;
	// The second byte of a bootload message gives the event: 48 start, 16 page request, 64
	// checksum request, 32 failure, 80 success.
	if (bootloadType == 48) { // Bootload start
	    try {
		BootloadDoc.insertString(BootloadDoc.getLength(),
			"Bootloading is started\n", null);
	    } catch (BadLocationException ex) {

	    }
	    // The sensor is ready to start. SendBootloadStart answers only when a file is open;
	    // otherwise it just logs a hint.
	    SendBootloadStart();
	} else if (bootloadType == 16) { // Page request
	    String sequenceNumberString = null;
	    // The page number arrives low byte first, so bytes 0x10 and 0x00 give 16 and bytes 0x00
	    // and 0x01 give 256.
	    receivedSequenceNumber = (payloadData[i++] & 0xFF);
	    receivedSequenceNumber += ((payloadData[i++] & 0xFF) << 8);
		// Only a request for the expected page counts as progress, adding one page to BytesSend.
		// After matching requests for pages 0, 1 and 2 with 128-byte pages it shows 384.
		if (receivedSequenceNumber == sequenceNumber) {
			if (AtxMegaBootloadingSelected) { // If ATXMega bootoading
			    BytesSend += 256;
			} else {
			    BytesSend += 128;
			}
		}

		// The text shows the highest page index of the target rather than the page count. After
		// six matching requests on a 240-page device it reads "Bootloading: 5 of 239 page.   Bytes
		// send: 768   Retries: 0".
		sequenceNumberString = "Bootloading: ";
		sequenceNumberString += receivedSequenceNumber;
		if (AtxMegaBootloadingSelected) {
		    sequenceNumberString += " of 127";
		} else if (Atmega328PDevice) {
		    sequenceNumberString += " of 239";
		} else {
		    sequenceNumberString += " of 111";
		}
		sequenceNumberString += " page.";
		sequenceNumberString += "   Bytes send: ";
		sequenceNumberString += BytesSend;
		sequenceNumberString += "   Retries: ";
		sequenceNumberString += sequenceNumberRetriesFailCounter;
		PackageSend.setText(sequenceNumberString);
		// Sends the next page, or resends the current one when the request did not match.
		HandleBootloadSequence();
	} else if (bootloadType == 64) { // Checksum request
	    try {
		BootloadDoc.insertString(BootloadDoc.getLength(),
			"Bootload request for checksum\n", null);
	    } catch (BadLocationException ex) {

	    }
	    SendTheChecksum();
	} else if (bootloadType == 32) { // Bootload failure
		StartConfigurationTimer(); // Restart get data from sensor timer
		// Stops the one-second page keepalive so no page is resent after the sensor has reported
		// the end of the transfer.
		timer10.cancel();
		// One status byte follows, holding the sensor's failure code, which is logged as a plain
		// number.
		int fail = (payloadData[i++] & 0xFF);
	    try {
		BootloadDoc.insertString(BootloadDoc.getLength(),
			"Bootload failure: " + fail + "\n", null);
		BootloadDoc.insertString(BootloadDoc.getLength(),
			"Restart the sensor, for start the bootloading\n",
			null);
		BootloadDoc
			.insertString(
				BootloadDoc.getLength(),
				"Try to resend the file - Open file again and press 'Start bootload'\n",
				null);
	    } catch (BadLocationException ex) {

	    }
	    // Resets counters, checksum and file state so a new transfer starts again from page 0.
	    BootloadFail();
	} else if (bootloadType == 80) { // Bootload success
	    StartConfigurationTimer(); // Restart get data from sensor timer
	    // The keepalive is stopped before the finish byte goes out, so no stale page follows it.
	    timer10.cancel();
	    try {
		BootloadDoc.insertString(BootloadDoc.getLength(),
			"Bootload success\n", null);
	    } catch (BadLocationException ex) {

	    }
	    // Closes the file and sends the single finish byte to the sensor.
	    BootloadSuccess();
	}
    } else if (msgType == 34) { // Configuration from the sensor
	// A configuration report proves the sensor is answering, so the no-reply watchdog stops and
	// the missed-reply allowance is restored.
	StopNoReplyTimer();
	missingResponse = gDefaultMissingResponse_c;
	// Single-byte fields are read as signed bytes, so a value above 127 arrives negative. Fields
	// that can exceed 127 are widened to 0 to 255 with 256 + b when negative.
	settingRequiredLevel = payloadData[i++];
	PBand = payloadData[i++];
	AlarmSetting = payloadData[i++];
	AlarmHysterese = payloadData[i++];
	// AlarmDelay is an unsigned 16-bit value, low byte first. Bytes 0x2C and 0x01 give 44 + (1 <<
	// 8) = 300.
	if (payloadData[i] < 0) {
	    AlarmDelay = (256 + payloadData[i++]);
	} else {
	    AlarmDelay = payloadData[i++];
	}
	if (payloadData[i] < 0) {
	    AlarmDelay += (256 + payloadData[i++]) << 8;
	} else {
	    AlarmDelay += (payloadData[i++]) << 8;
	}

	if (payloadData[i] < 0) {
	    FilterFunctionConstant = (256 + payloadData[i++]);
	} else {
	    FilterFunctionConstant = payloadData[i++];
	}
	calibrateFunction = payloadData[i++];
	AlarmRelayFunction = payloadData[i++];
	settingOfControlOutput = payloadData[i++];
	ControlOutputSettingConstant = payloadData[i++];
	RunInSignal = payloadData[i++];
	ControlLevelMode = payloadData[i++];

	// From the output-direction byte onward, sensors with different software place different
	// fields at the same positions. Lines that read payloadData[i] without advancing i give that
	// byte a second name for another layout.
	SettingHighOrLowAlarm = payloadData[i++];
	OutputDirectionMode = payloadData[i++];
	// StepperMotorSteps takes its low byte from the position also read as COMPosValueOldSW and its
	// high byte from COMNegValueOldSW. Bytes 0xE0 and 0x01 give 224 + 256 = 480.
	if (payloadData[i] < 0) {
	    StepperMotorSteps = (256 + payloadData[i]);
	} else {
	    StepperMotorSteps = payloadData[i];
	}
	COMPosValueOldSW = payloadData[i++];
	if (payloadData[i] < 0) {
	    StepperMotorSteps += ((256 + payloadData[i]) << 8);
	} else {
	    StepperMotorSteps += (payloadData[i] << 8);
	}
	COMNegValueOldSW = payloadData[i++];
	// The next byte serves as stepper speed in one layout and as the old temperature calibration
	// in another.
	StepperMotorSpeed = payloadData[i];
	TempCalValueOldSW = payloadData[i++];
	SteppeMotorRMSCurrent = payloadData[i];
	SettingOfOutputRangeOldSW = payloadData[i++];
	SteppeMotorHomeRecalTime = payloadData[i];
	/**** Get the version number - the old way *****/
	String versionNumberOldSW = "Sensor SW version: ";
	String versionNumberNewSW = "Sensor SW version: ";
	versionNumberOldSW += Integer.toString(payloadData[i++]);
	LEDIndication = payloadData[i];
	COMPosValueNewSW = payloadData[i];
	versionNumberOldSW += ".";
	versionNumberOldSW += Integer.toString(payloadData[i++]);
	stepperMotorHoldingCurrent = payloadData[i];
	versionNumberOldSW += ".";
	COMNegValueNewSW = payloadData[i];
	versionNumberOldSW += Integer.toString(payloadData[i++]);
	COMPosValueAfter23042012 = payloadData[i];
	TempCalValueNewSW = payloadData[i++];
	COMNegValueAfter23042012 = payloadData[i];
	SettingOfOutputRangeNewSW = payloadData[i++];
	TempCalValueAfter23042012 = payloadData[i];
	versionNumberNewSW += Integer.toString(payloadData[i]);
	versionNumberDayToCheck = payloadData[i++];
	SettingOfOutputRangeAfter23042012 = payloadData[i];
	versionNumberNewSW += ".";
	versionNumberNewSW += Integer.toString(payloadData[i]);
	versionNumberMonthToCheck = payloadData[i++];
	ActualTemperature = payloadData[i]; // ActualTemperature is sent from
	// sensor but NOT used
	ActualTemperature -= 20; // Temperature offset
	versionNumberNewSW += ".";
	versionNumberNewSW += Integer.toString(payloadData[i]);
	versionNumberYearToCheck = payloadData[i++];
	// Zero and span set points are unsigned 16-bit values in hundredths, low byte first. Raw 456
	// (0xC8, 0x01) becomes 4.56.
	if (payloadData[i] < 0) {
		ZeroCalibrationSetPoint = (256 + payloadData[i++]);
	} else {
		ZeroCalibrationSetPoint = payloadData[i++];
	}
	if (payloadData[i] < 0) {
		ZeroCalibrationSetPoint += (256 + payloadData[i++]) << 8;
	} else {
		ZeroCalibrationSetPoint += (payloadData[i++]) << 8;
	}
	ZeroCalibrationSetPointFloat = (float) ZeroCalibrationSetPoint;
	ZeroCalibrationSetPointFloat /= 100;
	if (payloadData[i] < 0) {
	    SPANCalibrationSetPoint = (256 + payloadData[i++]);
	} else {
	    SPANCalibrationSetPoint = payloadData[i++];
	}
	if (payloadData[i] < 0) {
	    SPANCalibrationSetPoint += (256 + payloadData[i++]) << 8;
	} else {
	    SPANCalibrationSetPoint += (payloadData[i++]) << 8;
	}
	SPANCalibrationSetPointFloat = (float) SPANCalibrationSetPoint;
	SPANCalibrationSetPointFloat /= 100;
	// ActualMeasurement is in tenths. Raw 725 becomes 72.5, which textFieldZeroCal later shows
	// with one decimal.
	if (payloadData[i] < 0) {
		ActualMeasurement = (256 + payloadData[i++]);
	} else {
		ActualMeasurement = payloadData[i++];
	}
	if (payloadData[i] < 0) {
		ActualMeasurement += (256 + payloadData[i++]) << 8;
	} else {
		ActualMeasurement += (payloadData[i++]) << 8;
	}
	ActualMeasurementFloat = (float) ActualMeasurement;
	ActualMeasurementFloat /= 10;
	// The low byte of the low calibration point, in tenths, is read without advancing i. The same
	// byte is the major number of the next version string.
	if (payloadData[i] < 0) {
	    Refrigerant = (256 + payloadData[i]);  // Min Valve Opening. Do not update i
	} else {
	    Refrigerant = payloadData[i]; // Min Valve Opening. Do not update i
	}

	// Every version field is zeroed first, so the threshold checks below only see values taken
	// from this frame.
	versionNumberAfter23042012Year = 0;;
	versionNumberAfter23042012Month = 0;;
	versionNumberAfter15012013Year = 0;
	versionNumberAfter15012013Month = 0;
	versionNumberAfter13012014Month = 0;
	versionNumberAfter13012014Year = 0;
	versionNumberAfter22052015Year = 0;
	versionNumberAfter22052015Month = 0;
	versionNumberAfter22052015Day = 0;
	versionNumberAfter06062016Day = 0;
	versionNumberAfter06062016Year = 0;
	versionNumberAfter06062016Month = 0;
	versionNumberAfter15092017Day = 0;
	versionNumberAfter15092017Year = 0;
	versionNumberAfter15092017Month = 0;
	versionNumberAfter23042018Day = 0;
	versionNumberAfter23042018Year = 0;
	versionNumberAfter23042018Month = 0;
	versionNumberAfter08012019Day = 0;
	versionNumberAfter08012019Year = 0;
	versionNumberAfter08012019Month = 0;
	String versionNumberAfter23042012 = "Sensor SW version: ";
	versionNumberAfter23042012 += Integer.toString(payloadData[i++]);// SW version
	versionNumberAfter23042012 += ".";
	// MeasurementLength, the high calibration point in tenths, takes its low byte from this
	// layout's minor version position and its high byte from the revision position. Bytes 140 and
	// 0 give 140, shown as 14.0.
	versionNumberAfter23042012Month = payloadData[i];
	if (payloadData[i] < 0) {
		MeasurementLength = (256 + payloadData[i]); // Max Valve Opening. Do not update i
	} else {
		MeasurementLength = payloadData[i]; // Max Valve Opening. Do not update i
	}
	versionNumberAfter23042012 += Integer.toString(payloadData[i++]);
	versionNumberAfter23042012 += ".";
	versionNumberAfter23042012 += Integer.toString(payloadData[i]);
	versionNumberAfter23042012Year = payloadData[i];
	if (payloadData[i] < 0) {
	    MeasurementLength += (256 + payloadData[i++]) << 8;
	} else {
	    MeasurementLength += (payloadData[i++]) << 8;
	}

	// Ramp and the two valve speeds use a wire code that the refresh block decodes: up to 100 is a
	// whole percent per second, and above 100 encodes tenths below one.
	RampFunction = payloadData[i++]; // Ramp function
	OffsetCalibrate = payloadData[i++]; // Offset CalibrateFunction
	ValveFunction = payloadData[i++];
	maxCalPercent = payloadData[i++];
	mechanicalType = payloadData[i++];
	ValveFunctionCloseFunction = payloadData[i]; // ValveFunction for
							 // closing. Do not update i

	String versionNumberAfter15012013 = "Sensor SW version: ";
	// The valve closing speed byte shares its position with the major number of this layout's
	// version string.
	versionNumberAfter15012013 += Integer.toString(payloadData[i++]);
	versionNumberAfter15012013 += ".";
	versionNumberAfter15012013Month = payloadData[i];
	standPipeSize = payloadData[i];
	versionNumberAfter15012013 += Integer.toString(payloadData[i++]);
	versionNumberAfter15012013 += ".";
	versionNumberAfter15012013 += Integer.toString(payloadData[i]);
	// OffsetLengthSetting is unsigned 16-bit, with its low byte shared with this layout's version
	// revision.
	if (payloadData[i] < 0) {
		OffsetLengthSetting = (256 + payloadData[i]); // OffsetLengthSetting. Do not update i
	} else {
		OffsetLengthSetting = payloadData[i];
	}
	versionNumberAfter15012013Year = payloadData[i++];
	if (payloadData[i] < 0) {
		OffsetLengthSetting += (256 + payloadData[i++]) << 8;
	} else {
		OffsetLengthSetting += (payloadData[i++]) << 8;
	}
	// ValveMinimumOpenFunction is one unsigned byte, shown unchanged in the minimum valve opening
	// field.
	if (payloadData[i] < 0) {
		ValveMinimumOpenFunction = (256 + payloadData[i++]);
	} else {
		ValveMinimumOpenFunction = payloadData[i++];
	}
	AnalogDigitalAlarmSetting = payloadData[i++]; // On of AlarmSetting for digital output
	String versionNumberAfter13012014 = "Sensor SW version: ";
	// ValveMaximumOpenFunction shares its byte with the major number of the next version layout.
	if (payloadData[i] < 0) { // Do not update i
		ValveMaximumOpenFunction = (256 + payloadData[i]); 
	} else {
		ValveMaximumOpenFunction = payloadData[i]; 
	}
	versionNumberAfter13012014 += Integer.toString(payloadData[i++]); // Major SW Version
	versionNumberAfter13012014 += ".";
	versionNumberAfter13012014Month = payloadData[i];
	// OffsetMinimumLengthSetting is unsigned 16-bit over the minor and revision bytes of this
	// layout.
	if (payloadData[i] < 0) {
		OffsetMinimumLengthSetting = (256 + payloadData[i]); // Do not update i
	} else {
		OffsetMinimumLengthSetting = payloadData[i]; // Do not update i
	}
	versionNumberAfter13012014 += Integer.toString(payloadData[i++]); // Minor version
	versionNumberAfter13012014 += ".";
	if (payloadData[i] < 0) {
		OffsetMinimumLengthSetting += (256 + payloadData[i]) << 8;
	} else {
		OffsetMinimumLengthSetting += (payloadData[i]) << 8;
	}
	versionNumberAfter13012014 += Integer.toString(payloadData[i]); // revisionnumber
	versionNumberAfter13012014Year = payloadData[i++];
	WorkingTempRange = payloadData[i++];
	defrostTimer = payloadData[i++];
	String versionNumberAfter22052015 = "Sensor SW version: ";
	// This byte is read three ways: version day, analog/digital output index and Level_or_PH_Mode.
	// Level_or_PH_Mode therefore always takes this byte's value, whatever layout the sensor uses.
	versionNumberAfter22052015Day = payloadData[i];
	SetAnalogOrDigitalOutput = payloadData[i];
	Level_or_PH_Mode = payloadData[i];
	versionNumberAfter22052015 += Integer.toString(payloadData[i++]); // Major SW Version
	versionNumberAfter22052015 += ".";
	String versionNumberAfter06062016 = "Sensor SW version: ";
	// This byte feeds the green progress bar through UpdateControlProgressProcentBar.
	ValveOpeningDegrees = payloadData[i]; // Degree value of present valve opening
	versionNumberAfter22052015Month = payloadData[i]; // Save for month
	versionNumberAfter22052015 += Integer.toString(payloadData[i++]); // Minor version
	versionNumberAfter22052015 += ".";
	versionNumberAfter22052015 += Integer.toString(payloadData[i]); // revisionnumber
	StartUpValveOpeningTime = payloadData[i];
	versionNumberAfter22052015Year = payloadData[i++];
	AnalogDigitalHystSetting = payloadData[i++];
	DefrostTestMeasuring = payloadData[i++];
	// X_SCALE_Value is in hundredths, so raw 150 gives 1.5; the byte also acts as a version day.
	X_SCALE_Value = payloadData[i];
	X_SCALE_ValueFloat = (float) X_SCALE_Value;
	X_SCALE_ValueFloat /= 100;
	versionNumberAfter06062016Day = payloadData[i];
	versionNumberAfter06062016 += Integer.toString(payloadData[i++]); // Major SW Version
	SensorType = payloadData[i];
	versionNumberAfter06062016 += ".";
	versionNumberAfter06062016Month = payloadData[i];
	versionNumberAfter06062016 += Integer.toString(payloadData[i++]); // Minor version
	ApplicationType = payloadData[i];
	versionNumberAfter06062016 += ".";
	versionNumberAfter06062016 += Integer.toString(payloadData[i]); // revisionnumber
	versionNumberAfter06062016Year = payloadData[i++];
	// The variable setpoint is widened to 0 to 255 before being stored as a float.
	if (payloadData[i] < 0) {
	    settingVariableRequiredLevel = (256 + payloadData[i++]);
	} else {
	    settingVariableRequiredLevel = payloadData[i++];
	}
	TemperatureCompSetting = payloadData[i++]; // For future use
	ValveOpenSpeed2 = payloadData[i]; // For future use
	versionNumberAfter15092017Day = payloadData[i];
	String versionNumberAfter15092017 = "Sensor SW version: ";
	versionNumberAfter15092017 += Integer.toString(payloadData[i++]);
	setValDecimal = payloadData[i]; // Popup setval with decimals
	versionNumberAfter15092017 += ".";
	versionNumberAfter15092017Month = payloadData[i];
	versionNumberAfter15092017 += Integer.toString(payloadData[i++]);
	remoteSetvalDecimal = payloadData[i]; // Popup/wireless setval with decimals
	versionNumberAfter15092017 += ".";
	versionNumberAfter15092017 += Integer.toString(payloadData[i]);
	versionNumberAfter15092017Year = payloadData[i++];
	LowLimitCloseSpeed = payloadData[i++]; // For future use
	// Ifactor is unsigned 16-bit, low byte first. Bytes 0x90 and 0x01 give 144 + 256 = 400.
	if (payloadData[i] < 0) {
	    Ifactor = (256 + payloadData[i++]);
	} else {
	    Ifactor = payloadData[i++];
	}
	versionNumberAfter23042018Day = payloadData[i]; // Same byte as the high byte of Ifactor
	if (payloadData[i] < 0) {
	    Ifactor += (256 + payloadData[i]) << 8;
	} else {
	    Ifactor += (payloadData[i]) << 8;
	}
	String versionNumberAfter23042018 = "Sensor SW version: ";
	versionNumberAfter23042018 += Integer.toString(payloadData[i++]);// SW version
	versionNumberAfter23042018 += ".";
	versionNumberAfter23042018Month = payloadData[i];
	if (payloadData[i] < 0) {
	    Ext_tempPCB = (256 + payloadData[i]); // For future use
	} else {
	    Ext_tempPCB = payloadData[i]; // For future use
	}
	versionNumberAfter23042018 += Integer.toString(payloadData[i++]); // Minor version
	versionNumberAfter23042018 += ".";
	versionNumberAfter23042018 += Integer.toString(payloadData[i]); // revisionnumber
	// The revision byte of this layout is also stored in X2.
	X2 = payloadData[i]; // For future use
	versionNumberAfter23042018Year = payloadData[i++];
	// ValveControlOpening feeds the orange control bar through UpdateControlProgressBarControl.
	ValveControlOpening = payloadData[i++];
	X4 = payloadData[i++]; // For future use
	X5 = payloadData[i++]; // For future use
	// The last three bytes are the newest layout's version day, month and year, which drive the
	// bootload target choice below.
	versionNumberAfter08012019Day = payloadData[i];
	String versionNumberAfter08012019 = "Sensor SW version: ";
	versionNumberAfter08012019 += Integer.toString(payloadData[i++]);// SW version
	versionNumberAfter08012019 += ".";
	versionNumberAfter08012019Month = payloadData[i];
	versionNumberAfter08012019 += Integer.toString(payloadData[i++]); // Minor version
	versionNumberAfter08012019 += ".";
	versionNumberAfter08012019 += Integer.toString(payloadData[i]); // revisionnumber
	versionNumberAfter08012019Year = payloadData[i++];

	// Reporting this sensor as present turns the status labels green, shows the Show buttons and
	// clears NotForThisSensorCounter before any field is filled in.
	ThisIsNewHWWeAreTalkingTo(true, sensorID);
	// The three listed day/month/year triples of the newest version bytes select the second device
	// checkbox and 256-byte pages. Any other version selects the first checkbox and 128-byte
	// pages. This runs for every report, so a manual checkbox choice is replaced when the next
	// report arrives.
	if ((versionNumberAfter08012019Year == 20) &&
			(versionNumberAfter08012019Month == 3) &&
			(versionNumberAfter08012019Day == 12) ||
			(versionNumberAfter08012019Year == 20) &&
			(versionNumberAfter08012019Month == 7) &&
			(versionNumberAfter08012019Day == 1) ||
			(versionNumberAfter08012019Year == 20) &&
			(versionNumberAfter08012019Month == 8) &&
			(versionNumberAfter08012019Day == 28)) {
		if ((versionNumberAfter08012019Year == 20) &&
			(versionNumberAfter08012019Month == 3) &&
			(versionNumberAfter08012019Day == 12) ||
			(versionNumberAfter08012019Year == 20) &&
			(versionNumberAfter08012019Month == 7) &&
			(versionNumberAfter08012019Day == 1) ||
			(versionNumberAfter08012019Year == 20) &&
			(versionNumberAfter08012019Month == 8) &&
			(versionNumberAfter08012019Day == 28)) {
		    checkBoxProcapRF03Boot.setSelected(false);
			checkBoxProcapRF04Boot.setSelected(true);
			checkBoxProcapRF05Boot.setSelected(false);
			AtxMegaBootloadingSelected = true;
			if (AtxMegaBootloadingSelected) {
			    FLASH_PAGE_SIZE = 256;
			} else {
			    FLASH_PAGE_SIZE = 128;
			}
		} else {
		    checkBoxProcapRF03Boot.setSelected(false);
			checkBoxProcapRF04Boot.setSelected(false);
			checkBoxProcapRF05Boot.setSelected(true);
			AtxMegaBootloadingSelected = false;
			if (AtxMegaBootloadingSelected) {
			    FLASH_PAGE_SIZE = 256;
			} else {
			    FLASH_PAGE_SIZE = 128;
			}
		}
	} else {
	    checkBoxProcapRF03Boot.setSelected(true);
		checkBoxProcapRF04Boot.setSelected(false);
		checkBoxProcapRF05Boot.setSelected(false);
		AtxMegaBootloadingSelected = false;
		if (AtxMegaBootloadingSelected) {
		    FLASH_PAGE_SIZE = 256;
		} else {
		    FLASH_PAGE_SIZE = 128;
		}
	}

	// Show the software version matching the newest version layout
	if (versionNumberAfter08012019Year >= 19)
	{
	    // Thresholds look only at year and month bytes. A newest-layout year of 19 or more wins,
	    // then the versionNumberAfter23042018 and versionNumberAfter15092017 layouts, then
	    // versionNumberAfter06062016. If none matches, the label keeps its previous text.
	    SoftwareVersion.setText(versionNumberAfter08012019);
	} else if ((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9) ||
		versionNumberAfter15092017Year >= 18 || 
		(versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4) ||
		versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19) {
		if ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4) ||
				versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19) {
			SoftwareVersion.setText(versionNumberAfter23042018);
		} else {
			SoftwareVersion.setText(versionNumberAfter15092017);
		}
	} else if (versionNumberAfter06062016Year >= 16) {
		SoftwareVersion.setText(versionNumberAfter06062016);
	}

	// Set the corresponding valve controlling output
	SettingOutputControl(settingOfControlOutput);

	// Select and show the corresponding text and buttons for pH or Level
	// calibrating
	fadeoutpHCal(Level_or_PH_Mode);

	// Count down until the first synchronization is done
	if (countDownForSync > 0) {
	    // The counter stops at zero, so reports that arrive with no refresh pending leave it
	    // there.
	    countDownForSync--;
	}

	// The fields are overwritten only on request, so unsent user edits survive normal polling.
	// Each setText here fires the field's document listener, which ticks the matching checkbox, so
	// every block unticks the checkbox and re-reads its mirror afterwards. Without that, the next
	// Save would send every refreshed value.
	if (ShowConfigurationSelected && (countDownForSync == 0)) {
	    ShowConfigurationSelected = false;
	    btnShowCurrentConf.setBackground(DefaultColor);
	    btnShowCurrentConf2.setBackground(DefaultColor);
	    /** Update SettingRequiredLevel **/
	    jTextPaneSettingRequiredLevel
		    .setText(Integer.toString(settingRequiredLevel));
	    // The untick must come after setText, because the listener fired by setText ticks the box
	    // again.
	    jSettingRequiredLevelCheckBox.setSelected(false);
	    SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox
		    .isSelected();

	    /** Update PBand **/
	    jTextPanePBand.setText(Integer.toString(PBand));
	    jPBandCheckBox.setSelected(false);
	    PBandSelected = jPBandCheckBox.isSelected();

	    /** Update Control Output Setting contstant **/
	    jTextPaneControlOuputSetting.setText(Integer
		    .toString(ControlOutputSettingConstant));
	    jControlOutputSettingCheckbox.setSelected(false);
	    ControlOuputSettingSelected = jControlOutputSettingCheckbox
		    .isSelected();

	    /** Update Setting of Analog or Digital output for change over **/
	    if (AnalogOrDigitalComboBox.isVisible()) {
		// Indices at or above the item count fall back to 0, because JComboBox.setSelectedIndex
		// throws for an index beyond the list.
		if (SetAnalogOrDigitalOutput < 0 || SetAnalogOrDigitalOutput >= AnalogOrDigitalComboBox.getItemCount()) {
		    // If not within the range use the first entry
		    SetAnalogOrDigitalOutput = 0;
		}
		AnalogOrDigitalComboBox.setSelectedIndex(SetAnalogOrDigitalOutput);
		checkBoxAnalogDigitalOuput.setSelected(false);
		SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput
			.isSelected();
	    }

	    /** Control output **/
	    if (settingOfControlOutput >= jComboBoxControlOutput.getItemCount()) {
		// If not within the range use the first entry
		settingOfControlOutput = 0;
	    }
	    // Selecting an index also runs the combo's listener, which ticks the checkbox; the next
	    // line clears it again.
	    jComboBoxControlOutput.setSelectedIndex(settingOfControlOutput);
	    jControlOutputCheckbox.setSelected(false);
	    ControlOutputSelected = jControlOutputCheckbox.isSelected();

	    /** RunInSignal **/
	    if (RunInSignal >= jComboBoxRunInSignal.getItemCount()) {
		// If not within the range use the first entry
		RunInSignal = 0;
	    }
	    jComboBoxRunInSignal.setSelectedIndex(RunInSignal);
	    jRunInSignalCheckbox.setSelected(false);
	    RunInSignalSelected = jRunInSignalCheckbox.isSelected();

	    /** Control Level Mode **/
	    if (ControlLevelMode == 1) { // Turn the running value around
	        // Wire value 1 selects combo index 0 ("Control") and enables the control fields. Any
	        // other value selects index 1 ("Level") and disables them. This matches
	        // SendSetConfiguration, which sends 0x01 when "Control" is chosen.
	        ControlLevelMode = 0;
	        fadeoutControl(false);
	    } else {
	        ControlLevelMode = 1;
	        fadeoutControl(true);
	    }
	    // The listener also sets SelectedControlLevelMode, so the mirror follows the sensor.
	    jComboBoxControlLevelMode.setSelectedIndex(ControlLevelMode);
	    jControlLevelModeCheckbox.setSelected(false);
	    ControlLevelModeSelected = jControlLevelModeCheckbox
		    .isSelected();

	    /** OutputDirectionMode **/
	    if (OutputDirectionMode >= OutputDirectionComboBox.getItemCount()) {
		// If not within the range use the first entry
		OutputDirectionMode = 0;
	    }
	    OutputDirectionComboBox.setSelectedIndex(OutputDirectionMode);
	    OutputDirectionCheckBox.setSelected(false);
	    OutputDirectionModeSelected = OutputDirectionCheckBox
		    .isSelected();

	    /** StepperMotorSteps **/
	    StepperMotorSteptextField.setText(Integer
		    .toString(StepperMotorSteps));
	    StepperMotorStepCheckBox.setSelected(false);
	    StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();

	    /** StepperMotorSpeed **/
	    StepperMotorSpeedtextField.setText(Integer
		    .toString(StepperMotorSpeed));
	    StepperMotorSpeedCheckBox.setSelected(false);
	    StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();

	    /** RMS Current **/
	    if (SteppeMotorRMSCurrent >= RMSCurrentComboBox.getItemCount()) {
		// If not within the range use the first entry
		SteppeMotorRMSCurrent = 0;
	    }
	    RMSCurrentComboBox.setSelectedIndex(SteppeMotorRMSCurrent);
	    RMSCurrentCheckBox.setSelected(false);
	    RMSCurrentSelected = RMSCurrentCheckBox.isSelected();

	    /** Home Recalibration Time **/
	    HomeRecalTimeEditField.setText(Integer
		    .toString(SteppeMotorHomeRecalTime));
	    HomeRecalTimeCheckBox.setSelected(false);
	    HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();

	    /** Current When Stopped **/
	    if (stepperMotorHoldingCurrent >= SteppermoterHoldingCurrentcomboBox
		    .getItemCount()) {
		// If not within the range use entry 2
		stepperMotorHoldingCurrent = 2;
	    }
	    // The holding current falls back to index 2 (50 mA) rather than 0 when the sensor reports
	    // an index beyond the list.
	    SteppermoterHoldingCurrentcomboBox
		    .setSelectedIndex(stepperMotorHoldingCurrent);
	    StepperMotorHoldingCurrentCheckBox.setSelected(false);
	    StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox
		    .isSelected();

	    /** Ramp Function **/
	    if (RampFunctionTextField.isVisible()) {
		// Decodes the wire code: 105 shows as (105 - 100) / 10 = 0.5, while 5 shows as "5". Hidden
		// fields keep their old text.
		if (RampFunction > 100) {
		    RampFunction = (RampFunction - 100) / 10;
		    RampFunctionTextField.setText(Float.toString(RampFunction));
		} else {
		    int temp = (int)RampFunction;
		    RampFunctionTextField.setText(Integer.toString(temp));
		}
	    }
	    RampFunctionCheckBox.setSelected(false);
	    RampFunctionSelected = RampFunctionCheckBox.isSelected();

	    /** Valve Filter **/
	    if (ValveFiltertextEditField.isVisible()) {
		if (ValveFunction > 100) {
		    ValveFunction = (ValveFunction - 100) / 10;
		    ValveFiltertextEditField.setText(Float
			    .toString(ValveFunction));
		} else {
		    int temp = (int)ValveFunction;
		    ValveFiltertextEditField.setText(Integer.toString(temp));
		}
	    }
	    ValveFilterCheckBox.setSelected(false);
	    ValveFilterSelected = ValveFilterCheckBox.isSelected();

	    /** Valve Filter Close Function **/
	    if (ValveFilterClosetextEditField.isVisible()) {
		if (ValveFunctionCloseFunction > 100) {
		    ValveFunctionCloseFunction = (ValveFunctionCloseFunction - 100) / 10;
		    ValveFilterClosetextEditField.setText(Float
			    .toString(ValveFunctionCloseFunction));
		} else {
		    int temp = (int)ValveFunctionCloseFunction;
		    ValveFilterClosetextEditField.setText(Integer.toString(temp));
		}
	    }
	    ValveFilterCloseCheckBox.setSelected(false);
	    ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();

	    /** Minimum Valve Opening **/
	    MinimumValveOpeningtextField.setText(Integer
		    .toString(ValveMinimumOpenFunction));
	    MinimumValveOpening.setSelected(false);
	    MinimumValveOpeningSelected = MinimumValveOpening.isSelected();

	    /** AND NOW THE CORRESPONDING % VALUES **/
	    float ValveMaximumOpenFunctionfloat = MeasurementLength;
	    // The calibration points are shown as one-decimal numbers. BigDecimal of the float is
	    // rounded HALF_UP to one place, so raw 73, which divides to 7.3000002, shows as "7.3".
	    ValveMaximumOpenFunctionfloat /= 10;				
	    BigDecimal  roundTempValue = new BigDecimal (ValveMaximumOpenFunctionfloat).setScale(1, RoundingMode.HALF_UP);
	    MaxCalPercentTextField.setText(roundTempValue.toString());

	    float ValveMinimumOpenFunctionfloat = Refrigerant;
	    ValveMinimumOpenFunctionfloat /= 10;
	    roundTempValue = new BigDecimal (ValveMinimumOpenFunctionfloat).setScale(1, RoundingMode.HALF_UP);
	    MinCalPercentTextField.setText(roundTempValue.toString());

	    /** Maximum Valve Opening **/
	    MaximumValveOpeningtextField.setText(Integer
		    .toString(ValveMaximumOpenFunction));
	    MaximumValveOpening.setSelected(false);
	    MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
	}
	if (!SendZeroSpanCalSelected && !SettingFileLoaded) {
	    // The live measurement is refreshed on every report unless a zero/span send is flagged or
	    // a settings file is loaded.
	    BigDecimal roundTempValue = new BigDecimal(ActualMeasurementFloat).setScale(1, RoundingMode.HALF_UP);
	    textFieldZeroCal.setText(roundTempValue.toString());
	}
	// Both bars are updated on every report, whether or not a refresh was requested.
	UpdateControlProgressProcentBar(ValveOpeningDegrees);
	UpdateControlProgressBarControl(ValveControlOpening);
    }
    else if (msgType == 35) { // Acknowledge of sent configuration
	    // Acknowledgement of a sent configuration. Polling stops, including the 15-second wait
	    // SendTheMessage scheduled, and restarts 2 s later through the timer2 scheduled at the
	    // end.
	    StopGetConfigurationsTimer();
	    StopNoReplyTimer();
	    int success = payloadData[i++];
	    // A status byte of 1 means success; any other value gets no dialog and polling simply
	    // resumes.
	    if (success == 1) {
		JOptionPane.showMessageDialog(null,
			"The data is received successfully", "Success",
			JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
	    }
	    TimerToDo(2000, 2);
    }
}
    /**
     * Shows the calibration controls when pHOrLevel is 1, hides them otherwise.
     */
	private void fadeoutpHCal(int pHOrLevel)
    {
		// Only the value 1 shows the calibration controls; every other value hides them.
		if (pHOrLevel==1)
		{
			StartZeroCal.setVisible(true);
			CalMinLabel.setVisible(true);
			MinCalPercentTextField.setVisible(true);
			MaxCalPercentbutton.setVisible(true);
		    MaxCalPercentTextField.setVisible(true);
			CalMaxLabel.setVisible(true);
		}
		else
		{
			StartZeroCal.setVisible(false);
			CalMinLabel.setVisible(false);
			MinCalPercentTextField.setVisible(false);
			MaxCalPercentbutton.setVisible(false);
			MaxCalPercentTextField.setVisible(false);
			CalMaxLabel.setVisible(false);
		}
	}

    /**
     * Drops any partly received frame: the parser goes back to waiting for STX with its counters
     * cleared. It runs after every write, so a reply is parsed from a clean state, and through
     * timer7 when bytes stop arriving mid-frame.
     */
    private void resetUartStateMachine() {
        // Cancelling timer7 here also ends the 50 ms timeout thread when this runs from
        // Timer7ToDoTask.
        timer7.cancel();
        RecieveMsgState = WAIT_STX;
        payloadUartLenght = 0;
        dataCounter = 0;
        sensorIDCount = SensorIDInitial_c;
        sensorID = 0;
    }

    /** Return the content pane of the Tool Window. */
    private JPanel getJContentPane() {
        // Built once; initialize installs this panel as the frame's content pane.
        if (jContentPane == null) {
            jContentPane = new JPanel();
            jContentPane.setLayout(new BorderLayout());
            jContentPane.add(getJPanel(), BorderLayout.CENTER);
        }
        return jContentPane;
    }

    /** Returs the main panel of the Tool Window. */
    private JPanel getJPanel() {
        // General init.
        if (jPanel == null) {

            jPanel = new JPanel();
            jPanel.setLayout(new BorderLayout());
            jPanel.setPreferredSize(new Dimension(100, 200));
            jPanel.add(getCommandPanel(), BorderLayout.CENTER);
            // getJProgressBar is not declared in this class, so it is inherited.
            jPanel.add(getJProgressBar(), BorderLayout.SOUTH);
        }

        return jPanel;
    }

    /** Return the panel for basic commands. */
    private JPanel getCommandPanel() {
        if (commandPanel == null) {
            commandPanel = new JPanel();
            commandPanel.setLayout(new BorderLayout());

            // Add all pages.
            commandPanel.add(getJTabbedPane(), BorderLayout.CENTER);
        }
        return commandPanel;
    }




    /**
     * This method initializes jTabbedPane
     *
     * @return javax.swing.JTabbedPane
     */
    private JTabbedPane getJTabbedPane() {
        // Bootload must stay the third tab, index 2, because enableAdministratorRights removes and
        // re-adds it by that index.
        if (jTabbedPane == null) {
            jTabbedPane = new JTabbedPane();
            jTabbedPane.setName("");
            jTabbedPane.addTab("Basic settings", null, this.getJPanel6(), null);
            jTabbedPane.addTab("Advanced settings", null, this.getJPanel10(), null);
            jTabbedPane.addTab("Bootload", null, this.getJPanel9(), null);
        }
        return jTabbedPane;
    }



    private JTextField getTextFieldZeroCal() {
        if (textFieldZeroCal == null) {
            textFieldZeroCal = new JTextField();
            textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
            textFieldZeroCal.setText("--");
            textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
            // Read-only display of the measured value; the second setBounds replaces the first.
            textFieldZeroCal.setBounds(25, 154, 177, 95);
            textFieldZeroCal.setEditable(false);
            textFieldZeroCal.setBackground(Color.white);
        }
        return textFieldZeroCal;
    }

    /**
     * This method initializes jPanel10
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel10() {
        // Builds the Advanced tab with absolute positions. In a null-layout container, components
        // added earlier are drawn on top, so the titled border panels added last sit behind the
        // controls instead of hiding them.
        if (jPanel10 == null) {
            RestoreSettings = new JLabel();
            RestoreSettings.setBounds(new Rectangle(228,479 , 126, 16));
            RestoreSettings.setText("Load settings:");
            SaveSettings = new JLabel();
            SaveSettings.setBounds(new Rectangle(25,479 , 126, 16));
            SaveSettings.setText("Save settings:");
            jLabelPicture = new JLabel(Graphics.PelneBexImage);
            jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
            // Clicking the logo opens a fixed web address in the default browser. Any failure is
            // only printed to the console.
            jLabelPicture.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent evt) {
                    Desktop desktop = Desktop.getDesktop();
                    URI uri = null;
                    try {
                        uri = new URI("http://www.company.example/en/");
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


            jPanel10 = new JPanel();
            jPanel10.setLayout(null);
            jPanel10.add(jLabelPicture, null);
            jPanel10.add(getJSaveFileButton(), null);
            jPanel10.add(getJRestoreSettingButton(), null);
            jPanel10.add(SaveSettings, null);
            jPanel10.add(RestoreSettings, null);
            InvertedOutput = new JLabel();
            InvertedOutput.setText("Output direction");
            InvertedOutput.setBounds(new Rectangle(185, 129, 127, 15));
            jPanel10.add(InvertedOutput);
            jPanel10.add(getOutputDirectionComboBox());
            jPanel10.add(getOutputDirectionCheckBox());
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
            RMSCurrentText.setVisible(false);
            jPanel10.add(RMSCurrentText);
            jPanel10.add(getRMSCurrentCheckBox());
            jPanel10.add(getHomeRecalTimeText());
            jPanel10.add(getHomeRecalTimeEditField());
            jPanel10.add(getHomeRecalTimeCheckBox());
            ControlOutputSetting = new JLabel();
            ControlOutputSetting.setBounds(new Rectangle(185, 228, 167, 15));
            ControlOutputSetting.setText("Output PWM setting in sec.:");
            ControlOutputSetting.setVisible(false);
            jPanel10.add(getJTextPaneControlOuputSetting(), null);
            jPanel10.add(getJControlOutputSettingCheckbox(), null);
            jPanel10.add(ControlOutputSetting, null);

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
            UpdateSucces2 = new JLabel();
            UpdateSucces2.setText("Read configuration is successfully");
            UpdateSucces2.setForeground(Color.GREEN.darker());
            UpdateSucces2.setBounds(new Rectangle(257, 14, 200, 25));
            UpdateSucces2.setBounds(311, 409, 200, 25);
            jPanel10.add(UpdateSucces2);
            jPanel10.add(getValveClosingFilterlabel());
            jPanel10.add(getValveFilterClosetextEditField());
            jPanel10.add(getValveFilterCloseCheckBox());
            mAOrAlarmOutput = new JLabel();
            mAOrAlarmOutput.setText("Set mA or digital 2 output:");
            mAOrAlarmOutput.setBounds(new Rectangle(23, 29, 113, 15));
            mAOrAlarmOutput.setBounds(24, 229, 165, 15);
            mAOrAlarmOutput.setEnabled(false);
            mAOrAlarmOutput.setVisible(false);
            jPanel10.add(getLabel());
            jPanel10.add(getTextField());
            jPanel10.add(getLabel_2());
            jPanel10.add(getTextField_1());
            jPanel10.add(getCheckBox());
            jPanel10.add(getCheckBox_1());
            jPanel10.add(getMinimumValveOpeninglabel());
            jPanel10.add(getTextField_2());
            jPanel10.add(getCheckBox_2());
            jPanel10.add(getMaximumValveOpeninglabel());
            jPanel10.add(getTextField_1_1());
            jPanel10.add(getCheckBox_1_1());
            jPanel10.add(getRunInSignal());
            jPanel10.add(getJComboBoxRunInSignal());
            jPanel10.add(getCheckBox_4());
            // Border panels are added last so they stay behind the fields placed over them.
            jPanel10.add(getAdvancedSetting());
            jPanel10.add(getJHBLCAdminSettingsADV());

        }
        return jPanel10;
    }
    /**
     * This method initializes jHBLCAdminSettings
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJHBLCAdminSettings() {
        // Titled frame drawn around the admin widgets on the Basic tab. enableAdministratorRights
        // shows or hides it.
        if (jHBLCAdminSettings == null) {
            jHBLCAdminSettings = new JPanel();
            jHBLCAdminSettings.setBounds(new Rectangle(18, 532, 506, 66));
            jHBLCAdminSettings.setLayout(new GridBagLayout());
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
            jHBLCAdminSettings.setBorder(titled);
        }
        return jHBLCAdminSettings;
    }
    /**
     * This method initializes jHBLCAdminSettingsADV
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJHBLCAdminSettingsADV() {
        // The same admin frame for the Advanced tab. It is visible only in admin mode.
        if (jHBLCAdminSettingsADV == null) {
            jHBLCAdminSettingsADV = new JPanel();
            jHBLCAdminSettingsADV.setBounds(new Rectangle(25,570 , 582, 48));
            jHBLCAdminSettingsADV.setLayout(new GridBagLayout());
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
            jHBLCAdminSettingsADV.setBorder(titled);
        }
        return jHBLCAdminSettingsADV;
    }
    /**
     * This method initializes AdvancedSetting
     *
     * @return javax.swing.JPanel
     */
    private JPanel getAdvancedSetting() {
        // Border that groups the advanced settings; it is added after the fields so it is drawn
        // behind them.
        if (AdvancedSetting == null) {
            AdvancedSetting = new JPanel();
            AdvancedSetting.setBounds(new Rectangle(15, 4, 521, 368));
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "HBMD-LED advanced settings:");
            AdvancedSetting.setBorder(titled);
        }
        return AdvancedSetting;
    }
    /**
     * This method initializes OutputDirectionComboBox
     *
     * @return javax.swing.JComboBox
     */
    private JComboBox<String> getOutputDirectionComboBox() {
        // Index 0 "LP mode" and index 1 "HP mode" must stay in this order, because UpdateSettings
        // and the file loader select the item by index.
        if (OutputDirectionComboBox == null) {
            OutputDirectionComboBox = new JComboBox<String>();
            OutputDirectionComboBox.setBounds(new Rectangle(185, 149, 70, 25));
            OutputDirectionComboBox.addItem("LP mode");
            OutputDirectionComboBox.addItem("HP mode");
            OutputDirectionComboBox.setToolTipText("<html> Output direction describes the analog output. In LP   <br> mode the output grow with the level: 4mA is 0 % and  <br> 20 mA 100%. In HP mode it is opposite direction: 20 mA   <br> is given for 0% and 4 mA for 100%  </html>");
            OutputDirectionComboBox.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    int IsItemSelected = OutputDirectionComboBox.getSelectedIndex();
                    if (IsItemSelected >= 0) {
                        String calFunc=
                                OutputDirectionComboBox.getItemAt(OutputDirectionComboBox.getSelectedIndex()).toString();
                        // "HP mode" makes SelectedOutpurDirectionMode true, which
                        // SendSetConfiguration sends as 0x01 under identifier 0x0D.
                        if(calFunc.compareTo("HP mode")==0 )
                        {
                            SelectedOutpurDirectionMode=true;
                        }
                        else if (calFunc.compareTo("LP mode")==0)
                        {
                            SelectedOutpurDirectionMode=false;
                        }
                        // Any user or programmatic selection ticks the checkbox and marks the
                        // settings as no longer coming from a file.
                        OutputDirectionCheckBox.setSelected(true);
                        OutputDirectionModeSelected=OutputDirectionCheckBox.isSelected();
                        SettingFileLoaded= false;
                        SettingFileName.setText("-----------------------");
                    }
                }
            });
        }
        return OutputDirectionComboBox;
    }

    /**
     * Shows the widgets that belong to a control output code: 1 and 4 show the PWM period, 2 shows
     * the stepper settings, 0 and 3 show neither. Other codes change nothing. Hiding a widget does
     * not untick its checkbox, so a ticked hidden setting is still sent.
     */
    private void SettingOutputControl(int output)
    {
            if (output==1|| output==4) {
                ControlOutputSetting.setVisible(true);
                jControlOutputSettingCheckbox.setVisible(true);
                jTextPaneControlOuputSetting.setVisible(true);
                // Re-reads the mirror from the checkbox, because visibility changes do not fire
                // the checkbox's listener.
                ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();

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
            }else if (output==0||output==3){
                ControlOutputSetting.setVisible(false);
                jControlOutputSettingCheckbox.setVisible(false);
                jTextPaneControlOuputSetting.setVisible(false);
                ControlOuputSettingSelected=jControlOutputSettingCheckbox.isSelected();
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
            }else if (output==2){                                                              // Stepper motor
                ControlOutputSetting.setVisible(false);
                jControlOutputSettingCheckbox.setVisible(false);
                jTextPaneControlOuputSetting.setVisible(false);
                ControlOuputSettingSelected=jControlOutputSettingCheckbox.isSelected();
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
            }
    }
	/**
	 * Advanced-tab copy of the Basic Save button. With at least one ticked setting it pauses
	 * polling and schedules SendSetConfiguration 800 ms later on timer5. It always needs a port,
	 * even in simulation.
	 */
	private JButton getSetConfigOnAdvancedPageButton() {
		if (SetConfigOnAdvancedPageButton == null) {
			SetConfigOnAdvancedPageButton = new JButton();
			SetConfigOnAdvancedPageButton.setText("Save to sensor");
			SetConfigOnAdvancedPageButton.setBounds(new Rectangle(24, 436, 165, 25));
			SetConfigOnAdvancedPageButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if(serialPortHandler!=null) {
						// Any ticked setting, on either tab, is enough to send; the frame then
						// carries only the ticked ones.
						if (SettingRequiredLevelSelected || PBandSelected || IFactorSelected|| AlarmSettingsSelected || SettingHighLowAlarmSelected || AlarmHystereseSelected || AlarmDelaySeleceted || AlarmRelayFunctionSelected || 
							FilterFunctionConstSelected || CalibrationFunctionSelected || ControlOutputSelected || ControlOuputSettingSelected || RunInSignalSelected || ControlLevelModeSelected || OutputDirectionModeSelected ||   StepMotorSpeedSelected 
							|| StepMotorStepsSelected || HomeRecalTimeSelected || COMPosValueSeleceted || COMNegValueSeleceted || TempCalSeleceted || OutputRangeSelected || LEDIndicationSelected || RefrigerantFunctionSelected ||
							MeasurementLengthFunctionSelected || RMSCurrentSelected || StepperMotorHoldingCurrentSelected || RampFunctionSelected || ValveFilterSelected || offsetCalibrateFunctionSelected ||
							MechanicalTypeFunctionSelected || ValveFilterCloseSelected ||   MinimumValveOpeningSelected || OffsetLength100Seleceted || StandPipeSizeSelected ||SensorIDSelected || TempCompFunctionSelected ||
							MaximumValveOpeningSelected  || OffsetMinimumLengthSeleceted || tempOffsetFunctionSelected  || SettingDigital2AlamSelected || SettingAnalogOrDigitalOutputSelected || SettingDigital2HystSelected || SetHBDFMeasuringSeleceted) {
							// Polling and the watchdog stop first so that no poll or loss report
							// interleaves with the command.
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							timer5.cancel();
							timer6.cancel();
							// Cancelling timer5 and timer6 first stops an earlier pending send or
							// reset from firing after this one.
							TimerToDo(800,5);

						} else {
							JOptionPane.showMessageDialog(null,"Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE); 

						}
					} else {
						JOptionPane.showMessageDialog(null,"Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE); 
					}
				}
			});
		}
		return SetConfigOnAdvancedPageButton;
	}
	/**
	 * Label only; the second setBounds sets its final position.
	 */
	private JLabel getLblSetsAlsoThe() {
		if (lblSetsAlsoThe == null) {
			lblSetsAlsoThe = new JLabel();
			lblSetsAlsoThe.setText("Selected basic settings are also configured!!");
			lblSetsAlsoThe.setBounds(new Rectangle(588, 432, 142, 15));
			lblSetsAlsoThe.setBounds(24, 414, 262, 15);
		}
		return lblSetsAlsoThe;
	}

	/**
	 * Eleven entries from 0 to 250 mA in 25 mA steps. The listener maps the label back to its
	 * index, 0 to 10, which is what goes on the wire and into the settings file.
	 */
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
			SteppermoterHoldingCurrentcomboBox.setVisible(false);
			SteppermoterHoldingCurrentcomboBox.setToolTipText("<html> Input the stepper motors holding current here. This is  <br> available in the valves technical data. This value can be  <br> set in a range from 0250 mA. </html>");
			// The index is set before the listener is attached, so the initial selection does not
			// tick the checkbox.
			SteppermoterHoldingCurrentcomboBox.setSelectedIndex(SelectedHoldingCurrentValue);
			SteppermoterHoldingCurrentcomboBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int IsItemSelected = SteppermoterHoldingCurrentcomboBox.getSelectedIndex();
					if(IsItemSelected >= 0) {        //if item in list is not selected then selectItem = -1
						String calFunc = SteppermoterHoldingCurrentcomboBox.getItemAt(SteppermoterHoldingCurrentcomboBox.getSelectedIndex()).toString();
						if(calFunc.compareTo("0 mA") ==0)
							SelectedHoldingCurrentValue = 0;
						else if(calFunc.compareTo("25 mA") ==0)
							SelectedHoldingCurrentValue = 1;
						else if(calFunc.compareTo("50 mA") ==0)
							SelectedHoldingCurrentValue = 2;
						else if(calFunc.compareTo("75 mA") ==0)
							SelectedHoldingCurrentValue = 3;
						else if(calFunc.compareTo("100 mA") ==0)
							SelectedHoldingCurrentValue = 4;
						else if(calFunc.compareTo("125 mA") ==0)
							SelectedHoldingCurrentValue = 5;
						else if(calFunc.compareTo("150 mA") ==0)
							SelectedHoldingCurrentValue = 6;
						else if(calFunc.compareTo("175 mA") ==0)
							SelectedHoldingCurrentValue = 7;
						else if(calFunc.compareTo("200 mA") ==0)
							SelectedHoldingCurrentValue = 8;
						else if(calFunc.compareTo("225 mA") ==0)
							SelectedHoldingCurrentValue = 9;
						else if(calFunc.compareTo("250 mA") ==0)
							SelectedHoldingCurrentValue = 10;



						// Any selection, including one made by UpdateSettings or the file loader,
						// ticks the box; those callers untick or retick it afterwards.
						StepperMotorHoldingCurrentCheckBox.setSelected(true);
						StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName. setText("-----------------------");
					}
				}
			});
		}
		return SteppermoterHoldingCurrentcomboBox;
	}

	/**
	 * Hidden until SettingOutputControl shows the stepper widgets for output code 2.
	 */
	private JCheckBox getStepperMotorHoldingCurrentCheckBox() {
		if (StepperMotorHoldingCurrentCheckBox == null) {
			StepperMotorHoldingCurrentCheckBox = new JCheckBox();
			StepperMotorHoldingCurrentCheckBox.setBounds(new Rectangle(134, 201, 20, 20));
			StepperMotorHoldingCurrentCheckBox.setBounds(468, 249, 20, 20);
			StepperMotorHoldingCurrentCheckBox.setVisible(false);
			StepperMotorHoldingCurrentCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
			RampFunctionText.setBounds(24, 129, 146, 15);
		}
		return RampFunctionText;
	}
	/**
	 * With true (Level mode), disables setpoint, P-band, run-in, PWM period, both valve speeds,
	 * ramp and the valve limits, and hides the mA control bar and its labels. With false,
	 * everything is enabled again. Only enablement changes, so ticked checkboxes stay ticked and
	 * are still sent.
	 */
	private void fadeoutControl(boolean select) {
		if (select) {
			mAOrAlarmOutput.setEnabled(true);                               //Output Settings
			jComboBoxRunInSignal.setEnabled(false);                   //Run In Signal
			RunInSignal.setEnabled(false); 
			jRunInSignalCheckbox.setEnabled(false); 
			jTextPaneSettingRequiredLevel.setEnabled(false);                //Setting required level
			jSettingRequiredLevelCheckBox.setEnabled(false);
			SettingRequiredLevel.setEnabled(false); 
			jTextPanePBand.setEnabled(false);                               //PBand                     
			jPBandCheckBox.setEnabled(false); 
			PBand.setEnabled(false); 
			ControlOutputSetting.setEnabled(false);                                            //Control Output Setting                  
			jTextPaneControlOuputSetting.setEnabled(false);                                              
			jControlOutputSettingCheckbox.setEnabled(false);  
			ValveOpeningFilterlabel.setEnabled(false);                                      //Valve speed open                        
			ValveFiltertextEditField.setEnabled(false);                                              
			ValveFilterCheckBox.setEnabled(false);  
			RampFunctionText.setEnabled(false);                                           //Ramp startup function
			RampFunctionTextField.setEnabled(false);                                              
			RampFunctionCheckBox.setEnabled(false);  
			ValveClosingFilterlabel.setEnabled(false);                                    //Valve closing filter
			ValveFilterClosetextEditField.setEnabled(false);                                                      
			ValveFilterCloseCheckBox.setEnabled(false);  
			// The orange control bar and its labels are hidden rather than disabled.
			progressBarControl.setVisible(false);                                                        
			lblMaControl.setVisible(false);  
			label.setVisible(false);  
			label_2.setVisible(false);  
			MinimumValveOpeninglabel.setEnabled(false);			                 
			MinimumValveOpeningtextField.setEnabled(false);         
			MinimumValveOpening.setEnabled(false);   
			MaximumValveOpeninglabel.setEnabled(false);           
			MaximumValveOpeningtextField.setEnabled(false);          
			MaximumValveOpening.setEnabled(false);            
		} else {
			mAOrAlarmOutput.setEnabled(false);                               //Output Settings
			jComboBoxRunInSignal.setEnabled(true);                                            //Run In Signal
			RunInSignal.setEnabled(true); 
			jRunInSignalCheckbox.setEnabled(true); 
			jTextPaneSettingRequiredLevel.setEnabled(true);                 //Setting required level
			jSettingRequiredLevelCheckBox.setEnabled(true);
			SettingRequiredLevel.setEnabled(true); 
			jTextPanePBand.setEnabled(true);                //PBand
			jPBandCheckBox.setEnabled(true);                              
			PBand.setEnabled(true); 
			ControlOutputSetting.setEnabled(true);                                            //Control OutputSetting              
			jTextPaneControlOuputSetting.setEnabled(true);                                       
			jControlOutputSettingCheckbox.setEnabled(true); 
			ValveOpeningFilterlabel.setEnabled(true);                                      //Valve speed open                  
			ValveFiltertextEditField.setEnabled(true);                                              
			ValveFilterCheckBox.setEnabled(true);   
			RampFunctionText.setEnabled(true);                                           //Ramp startup function
			RampFunctionTextField.setEnabled(true);                                              
			RampFunctionCheckBox.setEnabled(true);  
			ValveClosingFilterlabel.setEnabled(true);                                      //Valve closing filter
			ValveFilterClosetextEditField.setEnabled(true);                                                      
			ValveFilterCloseCheckBox.setEnabled(true);  
			progressBarControl.setVisible(true);                                                        
			lblMaControl.setVisible(true);  
			label.setVisible(true);  
			label_2.setVisible(true);  
			MinimumValveOpeninglabel.setEnabled(true);			                 
			MinimumValveOpeningtextField.setEnabled(true);         
			MinimumValveOpening.setEnabled(true);   
			MaximumValveOpeninglabel.setEnabled(true);           
			MaximumValveOpeningtextField.setEnabled(true);          
			MaximumValveOpening.setEnabled(true); 


		}
	}



	/**
	 * Ramp speed field. The default "5" means 5 % per second, and values between 0.1 and 1 are
	 * sent in the 100-plus-tenths code.
	 */
	private JTextField getRampFunctionTextField() {
		if (RampFunctionTextField == null) {
			RampFunctionTextField = new JTextField();
			RampFunctionTextField.setText("5");
			RampFunctionTextField.setBounds(new Rectangle(23, 99, 60, 25));
			RampFunctionTextField.setBounds(24, 147, 60, 25);
			RampFunctionTextField
			.setToolTipText("<html> The Ramp start up function makes it possible to start    <br> slowly or fast. The function start when the run-in signal   <br> is applied and stops again 2% before the setpoint is    <br> reached. If the run in signal is not used  the normal    <br> valve speed open %  in sec is used. <br>   "
					+ "<br> Default is 5 %  and it means the valve opens 5% the first    <br> second, 10% after 2 sec and so on until you get close to the setpoint   </html>");
			// Every change validates the calibration and valve fields, ticks the ramp checkbox and
			// clears the file marker. A programmatic setText fires this too, which is why
			// UpdateSettings and SendResetToDefault untick afterwards.
			RampFunctionTextField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
				public void changedUpdate(DocumentEvent e) {	
					ValidateVariable();	
					RampFunctionCheckBox.setSelected(true);
					RampFunctionSelected = RampFunctionCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName. setText("-----------------------");
				}
				public void  removeUpdate(DocumentEvent e) {
					ValidateVariable();	
					RampFunctionCheckBox.setSelected(true);
					RampFunctionSelected = RampFunctionCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName. setText("-----------------------");
				}
				public void  insertUpdate(DocumentEvent e) {
					ValidateVariable();	
					RampFunctionCheckBox.setSelected(true);
					RampFunctionSelected = RampFunctionCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName. setText("-----------------------");
				}
			});

		}
		return RampFunctionTextField;
	}
	/**
	 * Asks for the next synchronized configuration to be copied into the fields. The green
	 * background stays until UpdateSettings applies the copy and restores DefaultColor.
	 */
	private JButton getBtnShowCurrentConf2() {
		if (btnShowCurrentConf2 == null) {
			btnShowCurrentConf2 = new JButton();
			btnShowCurrentConf2.setText("Show sensor settings");
			btnShowCurrentConf2.setBounds(new Rectangle(311, 435, 192, 25));
			btnShowCurrentConf2.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// color is read only for the static GREEN constant, so its own value is never
					// used.
					btnShowCurrentConf2.setBackground(color.GREEN.darker()); 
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
			ValveOpeningFilterlabel.setBounds(24, 179, 156, 15);
		}
		return ValveOpeningFilterlabel;
	}

	/**
	 * Valve opening speed, sent under identifier 0x38 with the same tenths code as the ramp.
	 */
	private JTextField getValveFiltertextEditField() {
		if (ValveFiltertextEditField == null) {
			ValveFiltertextEditField = new JTextField();
			ValveFiltertextEditField.setText("5");
			ValveFiltertextEditField.setBounds(new Rectangle(23, 99, 60, 25));
			ValveFiltertextEditField.setBounds(new Rectangle(24, 199, 60, 25));
			ValveFiltertextEditField.setToolTipText("<html> Normal valve opening speed for the control system.  <br> " +
													"High figures makes the system fast and small numbers  <br> " +
													"makes it slower. 5 is relatively fast</html>");

			// Same listener pattern as the ramp field: validate, tick, clear the file marker.
			ValveFiltertextEditField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();

					ValveFilterCheckBox.setSelected(true);	
					ValveFilterSelected = ValveFilterCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				};
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();

					ValveFilterCheckBox.setSelected(true);	
					ValveFilterSelected = ValveFilterCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				};
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();

					ValveFilterCheckBox.setSelected(true);	
					ValveFilterSelected = ValveFilterCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				};

			});
		}
		return ValveFiltertextEditField;
	}

	/**
	 * A manual click only updates the mirror; it does not change the file marker.
	 */
	private JCheckBox getValveFilterCheckBox() {
		if (ValveFilterCheckBox == null) {
			ValveFilterCheckBox = new JCheckBox();
			ValveFilterCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
			ValveFilterCheckBox.setBounds(new Rectangle(134, 199, 20, 20));
			ValveFilterCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					ValveFilterSelected = ValveFilterCheckBox.isSelected();
				}
			});
		}
		return ValveFilterCheckBox;
	}

	private JCheckBox getRampFunctionCheckBox() {
		if (RampFunctionCheckBox == null) {
			RampFunctionCheckBox = new JCheckBox();
			RampFunctionCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
			RampFunctionCheckBox.setBounds(new Rectangle(134, 152, 20, 20));
			RampFunctionCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					RampFunctionSelected = RampFunctionCheckBox.isSelected();
				}
			});
		}
		return RampFunctionCheckBox;
	}
	
	/**
	 * Toggles whether the output direction is included in the next send.
	 */
	private JCheckBox getOutputDirectionCheckBox() {
		if (OutputDirectionCheckBox == null) {
			OutputDirectionCheckBox = new JCheckBox();
			OutputDirectionCheckBox.setBounds(new Rectangle(292, 152, 20, 20));
			OutputDirectionCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					OutputDirectionModeSelected = OutputDirectionCheckBox.isSelected();
				}
			});
		}
		return OutputDirectionCheckBox;
	}
	
	/**
	 * Hidden until the output code is 2.
	 */
	private JCheckBox getStepperMotorStepCheckBox() {
		if (StepperMotorStepCheckBox == null) {
			StepperMotorStepCheckBox = new JCheckBox();
			StepperMotorStepCheckBox.setVisible(false);
			StepperMotorStepCheckBox.setBounds(new Rectangle(135, 456, 20, 20));
			StepperMotorStepCheckBox.setBounds(new Rectangle(468, 51, 20, 20));
			StepperMotorStepCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
				}
			});
		}
		return StepperMotorStepCheckBox;
	}

	private JLabel getStepperMotorStepText() {
		if (StepperMotorStepText == null) {
			StepperMotorStepText = new JLabel();
			StepperMotorStepText.setVisible(false);
			StepperMotorStepText.setText("Stepper motor step:");
			StepperMotorStepText.setBounds(new Rectangle(358, 29, 122, 15));
		}
		return StepperMotorStepText;
	}
	
	private JLabel getStepperMotorSpeedText() {
		if (StepperMotorSpeedText == null) {
			StepperMotorSpeedText = new JLabel();
			StepperMotorSpeedText.setVisible(false);
			StepperMotorSpeedText.setText("Stepper motor speed in mS:");
			StepperMotorSpeedText.setBounds(new Rectangle(225, 387, 135, 15));
			StepperMotorSpeedText.setBounds(new Rectangle(358, 79, 167, 15));
		}
		return StepperMotorSpeedText;
	}
	
	private JCheckBox getStepperMotorSpeedCheckBox() {
		if (StepperMotorSpeedCheckBox == null) {
			StepperMotorSpeedCheckBox = new JCheckBox();
			StepperMotorSpeedCheckBox.setBounds(new Rectangle(468, 101, 20, 20));
			StepperMotorSpeedCheckBox.setVisible(false);
			StepperMotorSpeedCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
				}
			});
		}
		return StepperMotorSpeedCheckBox;
	}
	
	/**
	 * Step count field. It is sent as two bytes, low first, so the default 480 goes out as 0xE0,
	 * 0x01, and values above 65535 lose their upper bits.
	 */
	private JTextField getStepperMotorSteptextField() {
		if (StepperMotorSteptextField == null) {
			StepperMotorSteptextField = new JTextField();
			StepperMotorSteptextField.setText("480");
			StepperMotorSteptextField.setVisible(false);
			StepperMotorSteptextField.setToolTipText("<html> Input the stepper motors max number of steps here.  <br> " +
													"This is available in the valves technical data. This value   <br> " +
													"can be set in the range from 255000 steps. </html>");
			StepperMotorSteptextField.setBounds(new Rectangle(358, 49, 60, 25));

			// Editing ticks the steps checkbox and clears the file marker, like the other setting
			// fields.
			StepperMotorSteptextField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();

					StepperMotorStepCheckBox.setSelected(true);	
					StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				};
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();

					StepperMotorStepCheckBox.setSelected(true);	
					StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				};
				public void insertUpdate(DocumentEvent e) {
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
	 * Eighteen entries from 0 to 850 mA in 50 mA steps. Index = mA / 50, so "300 mA" maps to 6.
	 */
	private JComboBox<String> getRMSCurrentComboBox() {
		if (RMSCurrentComboBox == null) 
		{
			RMSCurrentComboBox = new JComboBox<String>();
			RMSCurrentComboBox.setBounds(new Rectangle(358, 199, 79, 25));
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
			RMSCurrentComboBox.setToolTipText("<html> Input the motors current requirements here. These are <br> " +
											  	"available in the valves technical data. This value can be <br> " +
											  	"set in the range from 0750mA.  </html>");
			// The index is set before the listener exists, so this initial selection ticks
			// nothing.
			RMSCurrentComboBox.setSelectedIndex(SelectedRMSCurrentValue);

			RMSCurrentComboBox.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					int IsItemSelected = RMSCurrentComboBox.getSelectedIndex();
					if( IsItemSelected >= 0)
					{
						String calFunc = RMSCurrentComboBox.getItemAt(RMSCurrentComboBox.getSelectedIndex()).toString();
					
						// The label-to-index chain repeats the item order; it must be kept in step
						// if items are added or reordered.
						if(calFunc.compareTo("0 mA") == 0) 			SelectedRMSCurrentValue = 0;
						else if(calFunc.compareTo("50 mA") ==0) 	SelectedRMSCurrentValue = 1; 
						else if(calFunc.compareTo("100 mA") ==0) 	SelectedRMSCurrentValue = 2;		
						else if(calFunc.compareTo("150 mA") ==0) 	SelectedRMSCurrentValue = 3;
						else if(calFunc.compareTo("200 mA") ==0) 	SelectedRMSCurrentValue = 4;		
						else if(calFunc.compareTo("250 mA") ==0) 	SelectedRMSCurrentValue = 5;
						else if(calFunc.compareTo("300 mA") ==0) 	SelectedRMSCurrentValue = 6;		
						else if(calFunc.compareTo("350 mA") ==0) 	SelectedRMSCurrentValue = 7;
						else if(calFunc.compareTo("400 mA") ==0) 	SelectedRMSCurrentValue = 8;		
						else if(calFunc.compareTo("450 mA") ==0) 	SelectedRMSCurrentValue = 9;
						
						else if(calFunc.compareTo("500 mA") ==0) 	SelectedRMSCurrentValue = 10;		
						else if(calFunc.compareTo("550 mA") ==0) 	SelectedRMSCurrentValue = 11;
						else if(calFunc.compareTo("600 mA") ==0) 	SelectedRMSCurrentValue = 12;		
						else if(calFunc.compareTo("650 mA") ==0) 	SelectedRMSCurrentValue = 13;
						else if(calFunc.compareTo("700 mA") ==0) 	SelectedRMSCurrentValue = 14;		
						else if(calFunc.compareTo("750 mA") ==0) 	SelectedRMSCurrentValue = 15;
						else if(calFunc.compareTo("800 mA") ==0) 	SelectedRMSCurrentValue = 16;
						else if(calFunc.compareTo("850 mA") ==0) 	SelectedRMSCurrentValue = 17;
				
						RMSCurrentCheckBox.setSelected(true);	
						RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
			
		}
		return RMSCurrentComboBox;
	}

	/**
	 * Hidden until the stepper widgets are shown.
	 */
	private JCheckBox getRMSCurrentCheckBox() {
		if (RMSCurrentCheckBox == null) {
			RMSCurrentCheckBox = new JCheckBox();
			RMSCurrentCheckBox.setBounds(new Rectangle(468, 201, 20, 20));
			RMSCurrentCheckBox.setVisible(false);
			RMSCurrentCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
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

	/**
	 * Home recalibration time in hours, sent as one byte under identifier 0x11. A value of 300 is
	 * sent as 300 & 0xFF = 44.
	 */
	private JTextField getHomeRecalTimeEditField() {
		if (HomeRecalTimeEditField == null) {
			HomeRecalTimeEditField = new JTextField();
			HomeRecalTimeEditField.setText("24");
			HomeRecalTimeEditField.setBounds(new Rectangle(358, 149, 60, 25));
			HomeRecalTimeEditField.setVisible(false);
			HomeRecalTimeEditField.setToolTipText("<html> Input the time that specifies how often the valve should   <br> " +
													"recalibrate itself. This value can be set in the range   <br> " +
													"from 0255 hours. Typical value is 24 hours but it  <br> " +
													"depends on the stepper valve </html>");
			// Editing ticks the recalibration checkbox and clears the file marker.
			HomeRecalTimeEditField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();

					HomeRecalTimeCheckBox.setSelected(true);	
					HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				};
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();

					HomeRecalTimeCheckBox.setSelected(true);	
					HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				};
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();

					HomeRecalTimeCheckBox.setSelected(true);	
					HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				};
	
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
				public void actionPerformed(ActionEvent e) {
					HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
				}
			});
		}
		return HomeRecalTimeCheckBox;
	}

	/**
	 * Stepper speed, sent as a single byte under identifier 0x0F, so only 0 to 255 arrive
	 * unchanged.
	 */
	private JTextField getStepperMotorSpeedtextField() {
		if (StepperMotorSpeedtextField == null) {
			StepperMotorSpeedtextField = new JTextField();
			StepperMotorSpeedtextField.setText("20");
			StepperMotorSpeedtextField.setVisible(false);
			StepperMotorSpeedtextField.setToolTipText("<html> Input the stepper motors speed in m/s. This is available  <br> " +
														"in the valves technical data. This value can be set in  <br> " +
														"the range from 240 m/s. </html>");
			StepperMotorSpeedtextField.setBounds(new Rectangle(358, 99, 60, 25));
			
			// Same tick-on-edit listener as the other stepper fields.
			StepperMotorSpeedtextField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();

					StepperMotorSpeedCheckBox.setSelected(true);	
					StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				};
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();

					StepperMotorSpeedCheckBox.setSelected(true);	
					StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				};
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();

					StepperMotorSpeedCheckBox.setSelected(true);	
					StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				};
	
			});

		}
		return StepperMotorSpeedtextField;
	}

	/**
	 * This method initializes jPanel6
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel6() {
		// Builds the Basic tab. It also holds the admin-only control output selector and
		// temperature calibration button, which initialize hides through
		// enableAdministratorRights(false).
		if (jPanel6 == null) {
			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(new Rectangle(257, 14, 200, 25));
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			// The mode label sits over the analog/digital combo; lblNewLabel_5 labels the
			// control/level combo.
			ControlLevelMode = new JLabel();
			ControlLevelMode.setBounds(new Rectangle(410, 154, 127, 15));
			ControlLevelMode.setText("pH / Level mode:");
			SoftwareVersion = new JLabel();
			SoftwareVersion.setBounds(new Rectangle(257, 72, 165, 15));
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			SetDefaultConfiguration = new JLabel();
			SetDefaultConfiguration.setBounds(new Rectangle(588, 495, 165, 15));
			SetDefaultConfiguration.setText("Reset data to default:");
			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(new Rectangle(588, 432, 142, 15));
			SetConfiguration.setText("Set the configuration:");
			// The Basic tab gets its own logo label with a click handler that opens a fixed web
			// address.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			// Clicking the logo opens the web site in the default browser
			jLabelPicture.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mousePressed(java.awt.event.MouseEvent evt) {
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
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			jPanel6 = new JPanel();
			// Null layout, with positions given by setBounds on each component.
			jPanel6.setLayout(null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(jLabelPicture, null);
			jPanel6.add(getJTextPane(), null);
			jPanel6.add(getJPanelText(), null);
			jPanel6.add(SetConfiguration, null);
			jPanel6.add(SetDefaultConfiguration, null);
			jPanel6.add(getJButtonSetToDeafault(), null);
			jPanel6.add(SoftwareVersion, null);
			jPanel6.add(ControlLevelMode, null);
			jPanel6.add(getJControlLevelModeCheckbox(), null);
			jPanel6.add(getJComboBoxControlLevelMode(), null);
			jPanel6.add(UpdateSucces, null);
			jPanel6.add(getBtnShowCurrentConf());
			jPanel6.add(getJHBLCCommunicationSetting());
			jPanel6.add(getSettingFileNameText());
			jPanel6.add(getSettingFileName());
			jPanel6.add(getSendAllDataCheckBox());
			jPanel6.add(getLabel_6());
			TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Level measurement:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			TextZeroCalibration.setBounds(25, 133, 141, 15);
			jPanel6.add(TextZeroCalibration);
			label_1 = new JLabel();
			label_1.setText("%");
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(204, 176, 44, 54);
			jPanel6.add(label_1);
			jPanel6.add(getTextFieldZeroCal());
			jPanel6.add(getMaxCalPercentbutton());
			jPanel6.add(getMaxCalPercentTextField());

			CalMaxLabel = new JLabel();
			CalMaxLabel.setFont(new Font("Dialog", Font.PLAIN, 18));
			CalMaxLabel.setText("High pH level");
			CalMaxLabel.setVisible(false);
			CalMaxLabel.setBounds(new Rectangle(20, 233, 164, 15));
			CalMaxLabel.setBounds(290, 474, 127, 36);
			jPanel6.add(CalMaxLabel);
			// Green bar driven by the valve opening byte of each report, on a 0 to 100 scale.
			jPanel6.add(getProgressBarControlMode());

			JLabel lblNewLabel_3 = new JLabel();
			lblNewLabel_3.setText("mA Output");
			lblNewLabel_3.setBounds(new Rectangle(20, 233, 164, 15));
			lblNewLabel_3.setBounds(242, 286, 89, 15);
			jPanel6.add(lblNewLabel_3);

			JLabel lblNewLabel_2 = new JLabel();
			lblNewLabel_2.setText("4mA");
			lblNewLabel_2.setBounds(new Rectangle(20, 233, 164, 15));
			lblNewLabel_2.setBounds(25, 286, 66, 15);
			jPanel6.add(lblNewLabel_2);

			JLabel lblNewLabel_2_1 = new JLabel();
			lblNewLabel_2_1.setText("20mA");
			lblNewLabel_2_1.setBounds(new Rectangle(20, 233, 164, 15));
			lblNewLabel_2_1.setBounds(492, 285, 66, 15);
			jPanel6.add(lblNewLabel_2_1);
			// The calibration buttons and text fields start hidden; fadeoutpHCal shows them in pH
			// mode.
			jPanel6.add(getStartZeroCal());
			jPanel6.add(getMinCalPercentTextField());

			CalMinLabel = new JLabel();
			CalMinLabel.setFont(new Font("Dialog", Font.PLAIN, 18));
			CalMinLabel.setText("Low pH level");
			CalMinLabel.setBounds(new Rectangle(25, 477, 88, 16));
			CalMinLabel.setBounds(89, 483, 115, 23);
			CalMinLabel.setVisible(false);
			jPanel6.add(CalMinLabel);

			JLabel lblNewLabel_5 = new JLabel();
			lblNewLabel_5.setText("Control / Level mode:");
			lblNewLabel_5.setBounds(new Rectangle(275, 154, 127, 15));
			lblNewLabel_5.setBounds(275, 154, 127, 15);
			jPanel6.add(lblNewLabel_5);
			jPanel6.add(getAnalogOrDigitalComboBox());
			jPanel6.add(getCheckBoxAnalogDigitalOuput());
			jPanel6.add(getProgressBarControl());
			jPanel6.add(getLabel_1());
			jPanel6.add(getLabel_2_1());
			jPanel6.add(getLblMaControl());
			jPanel6.add(getJComboBoxControlOutput());
			jPanel6.add(getControlOutput());
			jPanel6.add(getCheckBox_3());
			jPanel6.add(getLabel_3());
			jPanel6.add(getTempCalButton());
			jPanel6.add(getJHBLCAdminSettings());
			// Border panels are added last so they are drawn behind the fields.
			jPanel6.add(getJHBLCSettings());
		}
		return jPanel6;
	}
	
	/**
	 * This method initializes jPanel9
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel9() {
		// Builds the Bootload tab: file chooser button, start button, progress text, log pane and
		// the three device checkboxes.
		if (jPanel9 == null) {
			// Progress text that UpdateSettings rewrites for every page request.
			PackageSend = new JLabel();
			PackageSend.setBounds(new Rectangle(16, 148, 357, 16));
			PackageSend.setText("Bootloading: --- of --- page. Bytes send: ---  Retries: ---");
			jLabelPicture1 = new JLabel(Graphics.PelneBexImage);
			jLabelPicture1.setBounds(new Rectangle(544, 14, 242, 58));
			jLabelPicture1.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mousePressed(java.awt.event.MouseEvent evt) {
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
			jPanel9 = new JPanel();
			jPanel9.setLayout(null);
			jPanel9.add(jLabelPicture1, null);
			jPanel9.add(getJOpenFileButton(), null);
			jPanel9.add(getJUpgradeSoftware(), null);
			jPanel9.add(PackageSend, null);

			JScrollPane scrollPane = new JScrollPane();
			scrollPane.setBounds(16, 176, 414, 364);
			jPanel9.add(scrollPane);

			// Read-only log; BootloadDoc is taken from this pane when a valid file is opened.
			BootloadtextPane = new JTextPane();
			scrollPane.setViewportView(BootloadtextPane);
			BootloadtextPane.setEditable(false);

			JLabel AtxmegaLabel = new JLabel();
			AtxmegaLabel.setText("Select device to bootloading:");
			AtxmegaLabel.setBounds(new Rectangle(16, 148, 357, 16));
			AtxmegaLabel.setBounds(220, 29, 177, 16);
			jPanel9.add(AtxmegaLabel);
			// The three device checkboxes are placed one below the other, each with a label to its
			// right.
			jPanel9.add(getCheckBoxProcapRF03Boot());

			ProcapRF03DeviceDetectet = new JLabel();
			ProcapRF03DeviceDetectet.setText("Sensor is based on Procap RF03");
			ProcapRF03DeviceDetectet.setBounds(new Rectangle(16, 148, 357, 16));
			ProcapRF03DeviceDetectet.setBounds(249, 55, 202, 16);
			jPanel9.add(ProcapRF03DeviceDetectet);
			jPanel9.add(getProcapRF04DeviceDetectet());
			jPanel9.add(getCheckBoxProcapRF04Boot());
			jPanel9.add(getCheckBoxProcapRF05Boot());
			jPanel9.add(getProcapRF05DeviceDetectet());
		}
		return jPanel9;
	}

	//  Serial communication to the HBMS
	private void SendSetConfiguration() {
		// Builds a configuration frame in serialMsg. Every field is parsed first, so any
		// non-numeric field aborts the whole send with NumberFormatException, which Timer5ToDoTask
		// catches, even when that setting is not ticked.
		int i = 0;
		int count = 0;
		
		// Selection
		int settingRequiredLevel = Integer.parseInt(jTextPaneSettingRequiredLevel.getText(), 10);
		// The values are parsed here but only those whose checkbox is ticked are packed below.
		int PBand = Integer.parseInt(jTextPanePBand.getText(), 10);
		int ControlOutputSettingConstant = Integer.parseInt(jTextPaneControlOuputSetting.getText(), 10);
		int SteppeMotorSteps = Integer.parseInt(StepperMotorSteptextField.getText(), 10);
		int SteppeMotorSpeed = Integer.parseInt(StepperMotorSpeedtextField.getText(), 10);
		int SteppeMotorHomeRecalTime = Integer.parseInt(HomeRecalTimeEditField.getText(), 10);
		String RampFunctionconfString = RampFunctionTextField.getText(); 
		float RampFunctionconfFloat = Float.valueOf(RampFunctionconfString).floatValue();
		String ValveFunctionString = ValveFiltertextEditField.getText(); 
		float ValveFunctionFloat = Float.valueOf(ValveFunctionString).floatValue();
		String ValveCloseFunctionString = ValveFilterClosetextEditField.getText(); 
		float ValveCloseFunctionFloat = Float.valueOf(ValveCloseFunctionString).floatValue();
		int MinValveOpenFunction = Integer.parseInt(MinimumValveOpeningtextField.getText(), 10);
		int MaxValveOpenFunction = Integer.parseInt(MaximumValveOpeningtextField.getText(), 10);
		
		float MaxCalPercentValueFloat;
		int MaxCalPercentValue;
		String MaxCalPercentValueString = MaxCalPercentTextField.getText();
		MaxCalPercentValueFloat = Float.valueOf(MaxCalPercentValueString).floatValue();
		// Calibration text is sent in tenths as one byte: "10.0" becomes 100 and "14.0" becomes
		// 140, which is 0x8C on the wire. The cast truncates, so "7.35" gives 73.
		MaxCalPercentValueFloat *= 10;
		MaxCalPercentValue = (int)MaxCalPercentValueFloat;

		float MinCalPercentValueFloat;
		int MinCalPercentValue;
		String MinCalPercentValueString = MinCalPercentTextField.getText();
		MinCalPercentValueFloat = Float.valueOf(MinCalPercentValueString).floatValue();
		MinCalPercentValueFloat *= 10;
		MinCalPercentValue = (int)MinCalPercentValueFloat;
		
		// Values
		int ZeroCalibrationValue = 0;
		int SpanCalibrationValue = 0;
		
		boolean optionFail = false;
		// Header: STX 0x02, then the sensor ID 0x80B0 low byte first as 0xB0, 0x80.
		serialMsg[0] = 0x02;
		serialMsg[1] = (byte) 0xB0;
		serialMsg[2] = (byte) 0x80;

		// i points at the length byte. Every payload write pre-increments i, so the first payload
		// byte lands at index 4, and serialMsg[3] is filled once the length is known.
		i = 3;
		payloadlength = 0;
		
		// The branches are exclusive: a pending calibration command is sent alone, and ticked
		// settings wait for the next Save.
		if(SendHBDXZeroAndSpanCalibrationValues)
		{
			// Zero Calibration
			payloadlength += 3;
			// Zero and span both go out as the local zeros above, each after its identifier and
			// low byte first.
			serialMsg[(++i)] = 0x31;
			serialMsg[(++i)] = (byte)ZeroCalibrationValue;
			serialMsg[(++i)] = (byte)(ZeroCalibrationValue >> 8);
			
			// Span Calibration
			payloadlength += 3;
			serialMsg[(++i)] = 0x32;
			serialMsg[(++i)] = (byte)SpanCalibrationValue;
			serialMsg[(++i)] = (byte)(SpanCalibrationValue >> 8);
			SendHBDXZeroAndSpanCalibrationValues = false;
			textFieldZeroCal.setEditable(false);
			
		}
		else if(SendMaxCalPercent)
		{
			SendMaxCalPercent = false;
			payloadlength += 3;
			// Identifier 0x39 followed by 0x01 carries the high calibration point; the branches
			// below use 0x00 for the low point.
			serialMsg[(++i)] = 0x39;
			serialMsg[(++i)] = 0x01;
			serialMsg[(++i)] = (byte)MaxCalPercentValue;
		}
		else if(SendMinCalPercent)
		{
			SendMinCalPercent = false;
			payloadlength += 3;
			serialMsg[(++i)] = 0x39;
			serialMsg[(++i)] = 0x00;
			serialMsg[(++i)] = (byte)MinCalPercentValue;
		}
		else if(StartHBDXCalibration)
		{
			payloadlength += 3;
			serialMsg[(++i)] = 0x39;
			serialMsg[(++i)] = 0x00;
			// The start command reuses 0x39 with 0x00, carrying StartHBDXCalZeroOrMaxCal as the
			// value.
			serialMsg[(++i)] = (byte) StartHBDXCalZeroOrMaxCal;
			StartHBDXCalibration = false;
		}
		else
		{
			// Each ticked setting adds an identifier byte and a value byte. Setpoint 35 and P-band
			// 20 alone give the payload 00 23 01 14 and a payloadlength of 4.
			if(SettingRequiredLevelSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x00;
				serialMsg[(++i)] = (byte) settingRequiredLevel;
			}
			if(PBandSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x01;
				serialMsg[(++i)] = (byte) PBand;
			}
			if(AlarmRelayFunctionSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x07;
				if(SelectedAlarmRelayFunction== true){
					serialMsg[(++i)] = 0x01;
				}else{
					serialMsg[(++i)] = (byte) 0x00;
				}
			}
			if(ControlOutputSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x08;
				// The value byte is SelectedControlOutput itself, for 0 to 4.
				if(SelectedControlOutput== 1){
					serialMsg[(++i)] = 0x01;
				}else if(SelectedControlOutput== 0){
					serialMsg[(++i)] = (byte) 0x00;
				}else if(SelectedControlOutput== 2){
					serialMsg[(++i)] = (byte) 0x02;
				}else if(SelectedControlOutput== 3){
					serialMsg[(++i)] = (byte) 0x03;
				}else if(SelectedControlOutput== 4){
					serialMsg[(++i)] = (byte) 0x04;
				}
			}
			if(ControlOuputSettingSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x09;
				serialMsg[(++i)] = (byte) ControlOutputSettingConstant;
			}
			if(RunInSignalSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x0A;
				if(SelectedRunInSignal== true){
					serialMsg[(++i)] = 0x01;
				}else{
					serialMsg[(++i)] = (byte) 0x00;
				}
			}
			if(SettingHighLowAlarmSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x0C;
				if(SelectedHighLowAlarm == true){
					serialMsg[(++i)] = 0x01;
				}else{
					serialMsg[(++i)] = (byte) 0x00;
				}
			}
			if(OutputDirectionModeSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x0D;
				if(SelectedOutpurDirectionMode == true){
					serialMsg[(++i)] = 0x01;
				}else{
					serialMsg[(++i)] = (byte) 0x00;
				}
			}
			if(StepMotorStepsSelected){
				// Step count is the only normal setting with two value bytes, so it adds 3.
				payloadlength += 3;
				serialMsg[(++i)] = 0x0E;
				serialMsg[(++i)] = (byte)SteppeMotorSteps;
				serialMsg[(++i)] = (byte)(SteppeMotorSteps >> 8);
			}
			if(StepMotorSpeedSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x0F;
				serialMsg[(++i)] = (byte)SteppeMotorSpeed;
			}
			if(RMSCurrentSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x10;
				serialMsg[(++i)] = (byte)SelectedRMSCurrentValue;
			}
			if(HomeRecalTimeSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x11;
				serialMsg[(++i)] = (byte)SteppeMotorHomeRecalTime;
			}
			if(LEDIndicationSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x12;
				if(SelectedLEDIndication == true){
					serialMsg[(++i)] = 0x01;
				}else{
					serialMsg[(++i)] = (byte) 0x00;
				}
			}
			if(StepperMotorHoldingCurrentSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x13;
				serialMsg[(++i)] = (byte)SelectedHoldingCurrentValue;
			}
			// 0x01 means "Control" and 0x00 means "Level", following SelectedControlLevelMode.
			if(ControlLevelModeSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x0B;
				if(SelectedControlLevelMode == true){
					serialMsg[(++i)] = 0x01;
				}else{
					serialMsg[(++i)] = (byte) 0x00;
				}
			}
			if(TempCalSeleceted){
				// Temperature calibration is a one-shot request: it is sent with value 1 once and
				// the flag is cleared.
				TempCalSeleceted = false;
				payloadlength += 2;
				serialMsg[(++i)] = 0x16;
				serialMsg[(++i)] = (byte) 0x01;
			}
			if(MinimumValveOpeningSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x3E;
				serialMsg[(++i)] = (byte) MinValveOpenFunction;
			}
			if(RampFunctionSelected){
				int RampFunctionconf = 0;
				// Speeds from 0.1 up to just under 1 become 100 plus tenths, so 0.5 gives 105.
				// Values of 1 and above are truncated, so 2.7 gives 2, and values below 0.1 give
				// 0.
				if(RampFunctionconfFloat >= 0.1 && RampFunctionconfFloat < 1) {
					RampFunctionconf =  100 + (int)(RampFunctionconfFloat * 10);
				}
				else {
					RampFunctionconf =  (int)RampFunctionconfFloat;
				}
				payloadlength += 2;
				serialMsg[(++i)] = 0x36;
				serialMsg[(++i)] = (byte) RampFunctionconf;
			}
			if(ValveFilterSelected){
				int ValveFunction = 0;
				if(ValveFunctionFloat >= 0.1 && ValveFunctionFloat < 1) {
					ValveFunction =  100 + (int)(ValveFunctionFloat * 10);
				}
				else {
					ValveFunction =  (int)ValveFunctionFloat;
				}
				payloadlength += 2;
				serialMsg[(++i)] = 0x38;
				serialMsg[(++i)] = (byte) ValveFunction;
			}
			if(ValveFilterCloseSelected){
				int ValveCloseFunction = 0;
				if(ValveCloseFunctionFloat >= 0.1 && ValveCloseFunctionFloat < 1) {
					ValveCloseFunction =  100 + (int)(ValveCloseFunctionFloat * 10);
				}
				else {
					ValveCloseFunction =  (int)ValveCloseFunctionFloat;
				}
				payloadlength += 2;
				serialMsg[(++i)] = 0x3B;
				serialMsg[(++i)] = (byte) ValveCloseFunction;
			}
			if(MinimumValveOpeningSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x3E;
				serialMsg[(++i)] = (byte) MinValveOpenFunction;
			}
			if(MaximumValveOpeningSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x40;
				serialMsg[(++i)] = (byte) MaxValveOpenFunction;
			}
			// "pH" (true) is sent as 0x01 and "Level" as 0x00 under identifier 0x44.
			if(SettingAnalogOrDigitalOutputSelected){
				payloadlength += 2;
				serialMsg[(++i)] = 0x44;
				if(SelectedAnalogDigitalOutput == true){
					serialMsg[(++i)] = 0x01;
				}else{
					serialMsg[(++i)] = (byte) 0x00;
				}
			}
		}
		if(optionFail == false){
			int checksum = 0;
			// The checksum covers serialMsg[1] to serialMsg[payloadlength + 3]: ID, length and
			// payload, but not STX. Each byte is taken as 0 to 255, XORed with 0xFFFF (giving
			// 65535 minus the byte), summed and kept to 16 bits. It is appended low byte first.
			serialMsg[3] = (byte)payloadlength;
			for (count = 0 ; count <= payloadlength+2 ; count++){
				int temp;
				// Negative bytes are shifted to 0 to 255 so the XOR gives the intended 65535 - b.
				if(serialMsg[count+1] < 0){
					temp = 256+serialMsg[count+1];    									
					checksum = checksum + (temp ^ 0xFFFF);
				}else{
					checksum = checksum + (serialMsg[count+1] ^ 0xFFFF);
				}
				checksum = (checksum & 0xFFFF);
			}
			serialMsg[(++i)] = (byte)checksum;
			serialMsg[(++i)] = (byte)(checksum >> 8);
			
			if(serialPortHandler != null)
			{
				// Only the single byte 0x02 is written now. timer0 sends the whole frame, STX
				// included, 40 ms later through SendTheMessage. Two consecutive write failures
				// reach HandleOutputStreamError.
				TimerToDo(40, 0);
				Byte dummy = 0x02;
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {
					for(int j = 0; j < 1; j++){
						outStream.write(dummy);
					}
					// Any successful write clears the shared failure count.
					outputStreamFailCounter = 0;
				} catch (IOException e1) {
					outputStreamFailCounter++;
					if(outputStreamFailCounter >= gOutputStreamFailNumber) {
						HandleOutputStreamError();
					}
					e1.printStackTrace();
				}
			}
		}else{
			// Restarts polling when no frame is sent.
			StartConfigurationTimer ();				
		}

	}
	
	/**
	 * Builds a frame whose only payload byte is command 96 and sends it the same way: one 0x02
	 * now, and the whole frame from timer9 40 ms later. Its checksum is always 0xFE6B, from
	 * 0x10000 - (177 + 129 + 2 + 97), so the frame is 02 B0 80 01 60 6B FE.
	 */
	private void SendStartBootload() {
		int i, count, checksum;
		
		boolean optionFail = false;
		// Header bytes
		serialMsg[0] = 0x02;
		serialMsg[1] = (byte) 0xB0;
		serialMsg[2] = (byte) 0x80;

		i = 3;
		checksum = 0;
		payloadlength = 0;
		
		// Start bootload command
		payloadlength += 1;
		serialMsg[++i] = (byte) 96;
		
		if(optionFail == false){
			serialMsg[3] = (byte)payloadlength;
			for (count = 0 ; count <= payloadlength+2 ; count++){
				int temp;
				if(serialMsg[count+1] < 0){
					temp = 256+serialMsg[count+1];    									
					checksum = checksum + (temp ^ 0xFFFF);
				}else{
					checksum = checksum + (serialMsg[count+1] ^ 0xFFFF);
				}
				checksum = (checksum & 0xFFFF);
			}
			// The checksum is appended low byte first, after the single payload byte.
			serialMsg[++i] = (byte)checksum;
			serialMsg[++i] = (byte)(checksum >> 8);
			
			if(serialPortHandler != null)
			{
				TimerToDo(40, 9);
				Byte dummy = 0x02;
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {
					for(int j = 0; j < 1; j++){
						outStream.write(dummy);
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
		}else{
			StartConfigurationTimer ();				
		}

	}
	
	
	/**
	 * Save button on the Basic tab. It pauses polling and schedules SendSetConfiguration on timer5
	 * 800 ms later when at least one setting is ticked.
	 */
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// In simulation a missing port passes this check. SendSetConfiguration then
					// builds the frame but sends nothing, because serialPortHandler is null.
					if (serialPortHandler == null && !simulateRights) {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE); // message if no port is selected
					} else if (!SettingRequiredLevelSelected && !PBandSelected
							&& !IFactorSelected && !AlarmSettingsSelected
							&& !SettingHighLowAlarmSelected && !AlarmHystereseSelected
							&& !AlarmDelaySeleceted && !AlarmRelayFunctionSelected
							&& !FilterFunctionConstSelected && !CalibrationFunctionSelected
							&& !ControlOutputSelected && !ControlOuputSettingSelected
							&& !RunInSignalSelected && !ControlLevelModeSelected
							&& !OutputDirectionModeSelected && !StepMotorSpeedSelected
							&& !StepMotorStepsSelected && !HomeRecalTimeSelected
							&& !COMPosValueSeleceted && !COMNegValueSeleceted
							&& !TempCalSeleceted && !OutputRangeSelected
							&& !LEDIndicationSelected && !RefrigerantFunctionSelected
							&& !MeasurementLengthFunctionSelected && !RMSCurrentSelected
							&& !StepperMotorHoldingCurrentSelected && !RampFunctionSelected
							&& !ValveFilterSelected && !offsetCalibrateFunctionSelected
							&& !MechanicalTypeFunctionSelected && !ValveFilterCloseSelected
							&& !MinimumValveOpeningSelected && !OffsetLength100Seleceted
							&& !StandPipeSizeSelected && !SensorIDSelected
							&& !TempCompFunctionSelected && !MaximumValveOpeningSelected
							&& !OffsetMinimumLengthSeleceted && !tempOffsetFunctionSelected
							&& !SettingDigital2AlamSelected
							&& !SettingAnalogOrDigitalOutputSelected
							&& !SettingDigital2HystSelected && !SetHBDFMeasuringSeleceted) {
						JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE); // message if no settings is selected
						
					} else {
						// Polling and the watchdog stop so that the acknowledgement is not mixed
						// with poll replies.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();

						TimerToDo(800, 5); //starting write timer
					}
				}
			});
		}
		return jButton3;
	}
	

	/**
	 * Checks the two pH calibration fields (a number from 0.0 to 14.0 with at most one dot) and
	 * the two valve limit fields (an integer from 0 to 140). A field that is empty or longer than
	 * five characters is skipped and keeps its previous state. An invalid field turns red,
	 * disables jButton3 and shows one dialog until it is valid again.
	 */
	private void ValidateVariable() {
		boolean NoComma = false;
		boolean NoDot = false;
		String tempString = null;
		boolean charactorFound = false;
		int characterCounter = 0;

		//-----------------------------------------------------------------------------
		//validate Max Measurement calibration value
		
		tempString = MaxCalPercentTextField.getText();
		// Despite the names, NoComma is true when the text contains a comma, and NoDot when it
		// contains a dot.
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		characterCounter = 0;

		// "7.5" has one non-digit with a dot present and passes. "7.5." reaches a second non-digit
		// and fails. "7a" fails because it has no dot, and "7,5" fails through the comma test.
		for (int i = 0; i < tempString.length(); i++) // no ascii letters allowed
		{
			if (!Character.isDigit(tempString.charAt(i))) // if not a digit (0-9)
			{
				characterCounter++;

				if (!NoDot || characterCounter >= 2)
					charactorFound = true; // only a single "." is allowed
			}
		}
		characterCounter = 0;

		if (!tempString.isEmpty() && tempString.length() <= 5) // if something is written
		{
			if (NoComma || charactorFound) // if a comma or other characters
			{
				// The flag keeps the dialog from reappearing on every keystroke while the field
				// stays invalid.
				if (!FadeoutSendButtonMaxCalFunctionValue) {
					FadeoutSendButtonMaxCalFunctionValue = true;
					jButton3.setEnabled(false);
					MaxCalPercentTextField.setForeground(Color.RED);
					ShowMessage("The value must be a float between 0.0 - 14.0");
				}
			} else // nummeric value
			{
				float tempsettingRequiredLevelValue = Float.valueOf(tempString);
				// Numbers that parse are accepted from 0.0 to 14.0 inclusive.
				if (tempsettingRequiredLevelValue < 0.f || tempsettingRequiredLevelValue > 14.0f) // if out of range
				{
					if (!FadeoutSendButtonMaxCalFunctionValue) {
						FadeoutSendButtonMaxCalFunctionValue = true;
						MaxCalPercentTextField.setForeground(Color.RED);
						jButton3.setEnabled(false);
						ShowMessage("The pH calibration value must be between 0.0 to 14.0");
					}
				} else {
					MaxCalPercentTextField.setForeground(Color.BLACK);
					FadeoutSendButtonMaxCalFunctionValue = false;
				}
			}
		}
		
		//-----------------------------------------------------------------------------
				//validate Min Measurement calibration value
				
				tempString = MinCalPercentTextField.getText();
				NoComma = tempString.contains(",");
				NoDot = tempString.contains(".");
				charactorFound = false;
				characterCounter = 0;

				for (int i = 0; i < tempString.length(); i++) // no ascii letters allowed
				{
					if (!Character.isDigit(tempString.charAt(i))) // if not a digit (0-9)
					{
						characterCounter++;

						if (!NoDot || characterCounter >= 2)
							charactorFound = true; // only a single "." is allowed
					}
				}
				characterCounter = 0;

				if (!tempString.isEmpty() && tempString.length() <= 5) // if something is written
				{
					if (NoComma || charactorFound) // if a comma or other characters
					{
						if (!FadeoutSendButtonMinCalFunctionValue) {
							FadeoutSendButtonMinCalFunctionValue = true;
							jButton3.setEnabled(false);
							MinCalPercentTextField.setForeground(Color.RED);
							ShowMessage("The value must be a float between 0.0 - 14.0");
						}
					} else // nummeric value
					{
						float tempsettingRequiredLevelValue = Float.valueOf(tempString);
						if (tempsettingRequiredLevelValue < 0.f || tempsettingRequiredLevelValue > 14.0f) // if out of range
						{
							if (!FadeoutSendButtonMinCalFunctionValue) {
								FadeoutSendButtonMinCalFunctionValue = true;
								MinCalPercentTextField.setForeground(Color.RED);
								jButton3.setEnabled(false);
								ShowMessage("The pH calibration value must be between 0.0 to 14.0");
							}
						} else {
							MinCalPercentTextField.setForeground(Color.BLACK);
							FadeoutSendButtonMinCalFunctionValue = false;
						}
					}
				}
		
		//-----------------------------------------------------------------------------
		//validate Lowest valve opening value

		tempString = MinimumValveOpeningtextField.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;

		// Any non-digit fails here, so "-5" and "5.0" are rejected before parsing, and
		// Integer.parseInt only ever sees digits.
		for (int i = 0; i < tempString.length(); i++) // no ascii letters allowed
		{
			if (!Character.isDigit(tempString.charAt(i))) // if not a digit (0-9)
			{
				charactorFound = true;
			}
		}

		if (!tempString.isEmpty() && tempString.length() <= 5) // if something is written
		{
			if (NoComma || NoDot || charactorFound) // if a comma or other characters
			{
				if (!FadeoutSendButtonMinimumValveOpen) {
					FadeoutSendButtonMinimumValveOpen = true;
					jButton3.setEnabled(false);
					MinimumValveOpeningtextField.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			} else // integer value
			{
				int filterConstant = Integer.parseInt(tempString, 10);
				// Accepted range is 0 to 140 inclusive; the value is sent as one byte.
				if (filterConstant < 0 || filterConstant > 140) // if out of range
				{
					if (!FadeoutSendButtonMinimumValveOpen) {
						FadeoutSendButtonMinimumValveOpen = true;
						MinimumValveOpeningtextField.setForeground(color.RED);
						jButton3.setEnabled(false);
						ShowMessage("The lowest pH calibration value be between 0 to 14.0 pH");
					}
				} else {
					MinimumValveOpeningtextField.setForeground(color.BLACK);
					FadeoutSendButtonMinimumValveOpen = false;
				}
			}
		}
		
		//-----------------------------------------------------------------------------
		//validate highest valve opening value
		
		tempString = MaximumValveOpeningtextField.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;

		for (int i = 0; i < tempString.length(); i++) // no ascii letters allowed
		{
			if (!Character.isDigit(tempString.charAt(i))) // if not a digit (0-9)
			{
				charactorFound = true;
			}
		}

		if (!tempString.isEmpty() && tempString.length() <= 5) // if something is written
		{
			if (NoComma || NoDot || charactorFound) // if a comma or other characters
			{
				if (!FadeoutSendButtonMaximumValveOpen) {
					FadeoutSendButtonMaximumValveOpen = true;
					jButton3.setEnabled(false);
					MaximumValveOpeningtextField.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			} else // integer value
			{
				int filterConstant = Integer.parseInt(tempString, 10);
				if (filterConstant < 0 || filterConstant > 140) // if out of range
				{
					if (!FadeoutSendButtonMaximumValveOpen) {
						FadeoutSendButtonMaximumValveOpen = true;
						MaximumValveOpeningtextField.setForeground(color.RED);
						jButton3.setEnabled(false);
						ShowMessage("The highest pH calibration value must be between 0 to 14 pH");
					}
				} else {
					MaximumValveOpeningtextField.setForeground(color.BLACK);
					FadeoutSendButtonMaximumValveOpen = false;
				}
			}
		}
		
		
		
		//-----------------------------------------------------------------------------

		if (!FadeoutSendButtonMinimumValveOpen && !FadeoutSendButtonMaximumValveOpen && !FadeoutSendButtonMinCalFunctionValue
				&& !FadeoutSendButtonMaxCalFunctionValue)
			jButton3.setEnabled(true);
	}

	/**
	 * Called with true from UpdateSettings for each valid report, and with false by Timer4ToDoTask
	 * after two missed replies.
	 */
	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID) {
		if (NewHW) {
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			UpdateSucces2.setText("Read configuration is successfully");
			UpdateSucces2.setForeground(Color.GREEN.darker());
			btnShowCurrentConf.setVisible(true);
			btnShowCurrentConf2.setVisible(true);
			// A report from the right sensor resets the foreign-frame count that closeFrame uses.
			NotForThisSensorCounter = 0;
		} else {
			// When the sensor is lost, the labels turn red, the version text resets and the Show
			// buttons are hidden.
			UpdateSucces.setText("Read configuration not available");
			UpdateSucces2.setText("Read configuration not available");
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			UpdateSucces.setForeground(Color.RED);
			UpdateSucces2.setForeground(Color.RED);
			btnShowCurrentConf.setVisible(false);
			btnShowCurrentConf2.setVisible(false);
			SimulateRunIn = false;
			SimulateRunInActive = 0;
			// Unless automatic updating is off, the next sync is armed with countDownForSync 2, so
			// the fields reload once the sensor answers again. A loaded but unsent settings file
			// is kept instead.
			if (WithoutAutomaticallyUpdate) {
				ShowConfigurationSelected = false;
			} else if (!SettingFileLoaded) {
				ShowConfigurationSelected = true;
				countDownForSync = 2;
			}
		}
	}

	/**
	 * Schedules every task 10 s ahead only so that each timerN field is non-null; onActivate
	 * cancels them all straight away.
	 */
	private void StartAllTimers() {
		TimerToDo(10000, 0); // 10sec timer
		TimerToDo(10000, 1); // 10sec timer
		TimerToDo(10000, 2); // 10sec timer
		TimerToDo(10000, 3); // 10sec timer
		TimerToDo(10000, 4); // 10sec timer
		TimerToDo(10000, 5); // 10sec timer
		TimerToDo(10000, 6); // 10sec timer
		TimerToDo(10000, 7); // 10sec timer
		TimerToDo(10000, 8); // 10sec timer
		TimerToDo(10000, 9); // 10sec timer
		TimerToDo(10000, 10); // 10sec timer
	}

	/**
	 * Needs every timer field to exist, so it must come after StartAllTimers or after TimerToDo
	 * has run for every number.
	 */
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

	/**
	 * Cancels both steps of a polling cycle, so no further poll is built or sent until
	 * StartConfigurationTimer runs.
	 */
	@Override
	protected void StopGetConfigurationsTimer() {
		timer2.cancel();
		timer3.cancel();
	}

	@Override
	protected void StartConfigurationTimer() {
		TimerToDo(500, 2); // 500ms timer for sending out getConfiguration every 500ms
	}

	/**
	 * Armed by SendGetConfiguration after each poll; a report cancels it.
	 */
	@Override
	protected void StartNoReplyTimer() {
		TimerToDo(750, 4); // 750ms no-reply timer
	}

	@Override
	protected void StopNoReplyTimer() {
		timer4.cancel();
	}

	/**
	 * Second half of a polling cycle. It writes the 7-byte poll frame, arms the 750 ms watchdog
	 * and clears the parser, then schedules the next cycle 500 ms later whether or not the write
	 * worked. A cycle repeats about every 540 ms until a command pauses it.
	 */
	private void SendGetConfiguration() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();

			try {
				// Configpayloadlength is 1, so 7 bytes go out: 02 B0 80 01 21 AA FE.
				for (int count = 0; count < Configpayloadlength + 6; count++) {
					outStream.write(serialGetConfMsg[count]);
				}
				StartNoReplyTimer();
				outputStreamFailCounter = 0;
				resetUartStateMachine();
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			// This is the step that keeps polling running after a failed write.
			StartConfigurationTimer();
		}
	}

	/**
	 * Writes the payloadlength + 6 bytes of the frame in serialMsg, for settings, calibration or
	 * reset. It then arms a field refresh, unless automatic updating is off or a file is loaded,
	 * and delays polling by 15 s. The acknowledgement handler normally restarts polling after 2 s
	 * instead.
	 */
	private void SendTheMessage() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (int count = 0; count < payloadlength + 6; count++) {
					outStream.write(serialMsg[count]);
				}
				outputStreamFailCounter = 0;
				// The parser is cleared so the reply is read from a clean state.
				resetUartStateMachine();
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			if (WithoutAutomaticallyUpdate) {
				ShowConfigurationSelected = false;
			} else if (!SettingFileLoaded) {
				ShowConfigurationSelected = true;
				countDownForSync = 2;
			}
			// This replaces any pending poll-build timer, since TimerToDo reassigns timer2.
			TimerToDo(15000, 2); // 15sec before the getConfiguration timer runs again
		}
	}

	/**
	 * Writes the bootload start frame; unlike SendTheMessage it neither arms a refresh nor
	 * schedules polling.
	 */
	private void SendTheBootloadMessage() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (int count = 0; count < payloadlength + 6; count++) {
					outStream.write(serialMsg[count]);
				}
				outputStreamFailCounter = 0;
				resetUartStateMachine();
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
	 * Queues the dialog on the event dispatch thread and returns at once, so it can be called from
	 * timer and serial threads.
	 */
	private void ShowMessage(String message) {
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				JOptionPane.showMessageDialog(null, message, "alert", JOptionPane.ERROR_MESSAGE);
			}
		});
	}

	/**
	 * This method initializes jTextPane
	 * 
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getJTextPane() {
		// Read-only instruction panel on the Basic tab, filled with styled text.
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			jTextPane.setBounds(new Rectangle(545, 72, 240, 201));
			jTextPane.setEditable(false);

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
			// Two styles are added under the name "large"; each call returns its own Style object,
			// which is what is used below.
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
				doc.insertString(doc.getLength(), "1) Configure sensor:\n" + "     If 'Read configuration is successfully'"
						+ "\n" + "     Select 'Show current configuration' to\n" + "     check current set values.\n" + "     "
								+ "Change relevant parameters and\n" + "     'Save to sensor' or 'Reset sensor'\n",
						regular);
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
			jPanelText.setBounds(new Rectangle(543, 12, 245, 263));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched);
			jPanelText.setBorder(titled);
		}
		return jPanelText;
	}

	
	/**
	 * Increments the first two elements of the given array in place and prints a fixed line; the
	 * array must have at least two elements.
	 */
	public void update(byte dataLength[], int i) {
		System.out.println("windmillComponent");
		dataLength[0]++;
		dataLength[1]++;

	}
	
  	/**
  	 * First half of a polling cycle. It builds the fixed poll frame in serialGetConfMsg, writes a
  	 * single 0x02, and schedules SendGetConfiguration on timer3 40 ms later.
  	 */
  	private void GetReadyToSendTheConfiguration(){
		serialGetConfMsg[0] = (byte) 2;
		int i = 3;
		Configpayloadlength = 0;
		serialGetConfMsg[1] = (byte) 176;	//0xB0
		serialGetConfMsg[2] = (byte) 128;    //Gui identifer value

		int checksum_tmp = 0;
		Configpayloadlength++;
		// Command 33 asks the sensor for its configuration; the reply comes back as message type
		// 34.
		serialGetConfMsg[++i] = (byte) 33;     //ControlIdentifier
		
		serialGetConfMsg[3] = (byte) Configpayloadlength;     //Payload length
		
		// Checksum worked through: (65535 - 176) + (65535 - 128) + (65535 - 1) + (65535 - 33) =
		// 261802, and 261802 modulo 65536 = 65194 = 0xFEAA. It is stored as AA, FE.
		for(int x = 0; x <= (Configpayloadlength + 2); x++){
			//converts from 2´complement signed byte to 2´complement unsigned int (sort of)
			if (serialGetConfMsg[x+1] < 0){
				int tmpint = 256 + serialGetConfMsg[x+1];
				checksum_tmp += (tmpint ^ 0xffff);
 			}else{
 				checksum_tmp += (serialGetConfMsg[x+1] ^ 0xffff);
 			}
 			checksum_tmp = checksum_tmp & 0xffff;
 		}

		serialGetConfMsg[++i] = (byte) checksum_tmp; //Checksum LSB
		serialGetConfMsg[++i] = (byte) (checksum_tmp >> 8); //Checksum MSB
 		
		if (serialPortHandler != null){
			// Scheduled before the write, so the second step follows even if this single byte
			// fails.
			TimerToDo(40,3);
			Byte dummy = 2;
 	        OutputStream outStream = serialPortHandler.getSerialOutputStream();
 	        try {
 				for (int n=0;n<1;n++){
 	 				outStream.write(dummy);		
 				}
 				outputStreamFailCounter = 0;
 			} catch (IOException e1) {
 				outputStreamFailCounter++;
 				if (outputStreamFailCounter >= gOutputStreamFailNumber){
 					HandleOutputStreamError();	
 				}
 				e1.printStackTrace();
 			}	
		}
   }
  	/**
  	 * PWM period in seconds, sent as one byte under identifier 0x09. It is visible only for output
  	 * codes 1 and 4.
  	 */
  	private JTextField getJTextPaneControlOuputSetting() {
		if (jTextPaneControlOuputSetting == null) {
			jTextPaneControlOuputSetting = new JTextField();
			jTextPaneControlOuputSetting.setBounds(new Rectangle(185, 249, 60, 25));
			jTextPaneControlOuputSetting.setText("6");
			jTextPaneControlOuputSetting.setVisible(false);
			jTextPaneControlOuputSetting.setToolTipText("<html> Period time for PWM control.  <br> Set the time to match the choosen valve.  <br> For AKVA valve the recommended period time is 6 seconds. </html>");
			// Editing ticks the period checkbox and clears the file marker.
			jTextPaneControlOuputSetting.getDocument().addDocumentListener(new DocumentListener() {
			      public void changedUpdate(DocumentEvent e) {
			      	ValidateVariable();
			      	jControlOutputSettingCheckbox.setSelected(true);
			      	ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
			      	
			      	SettingFileLoaded = false;
			      	SettingFileName.setText("-----------------------");
			      }

			      public void removeUpdate(DocumentEvent e) {
			        ValidateVariable();
			        jControlOutputSettingCheckbox.setSelected(true);
			      	ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
			      	
			      	SettingFileLoaded = false;
			      	SettingFileName.setText("-----------------------");
			      }

			      public void insertUpdate(DocumentEvent e) {
			        ValidateVariable();
			        jControlOutputSettingCheckbox.setSelected(true);
			      	ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
			      	
			      	SettingFileLoaded = false;
			      	SettingFileName.setText("-----------------------");
			      }
			    });
		}
		return jTextPaneControlOuputSetting;
	}

	/**
	 * This method initializes jControlOutputSettingCheckbox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJControlOutputSettingCheckbox() {
		// Hidden together with its field unless the output code is 1 or 4.
		if (jControlOutputSettingCheckbox == null) {
			jControlOutputSettingCheckbox = new JCheckBox();
			jControlOutputSettingCheckbox.setBounds(new Rectangle(295, 249, 20, 20));
			jControlOutputSettingCheckbox.setVisible(false);
			jControlOutputSettingCheckbox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
				}
			});
		}
		return jControlOutputSettingCheckbox;
	}
	/**
	 * This method initializes jHBLCSettings	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJHBLCSettings() {
		// Titled border behind the basic setting fields.
		if (jHBLCSettings == null) {
			jHBLCSettings = new JPanel();
			jHBLCSettings.setBounds(new Rectangle(15, 105, 513, 175));			
			jHBLCSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "HBMD-LED basic settings:");
			jHBLCSettings.setBorder(titled);
		}
		return jHBLCSettings;
	}

	/**
	 * Puts default values into the fields, unticking each checkbox after its setText because the
	 * listeners tick it. It then sends a fixed payload: ten identifier/value pairs plus identifier
	 * 82 with two zero bytes, 23 bytes in all and 29 with framing.
	 */
	private void SendResetToDefault(){
		serialMsg[0] = (byte) 2;
		serialMsg[1] = (byte) 176;	//0xB0
		serialMsg[2] = (byte) 128;	//Gui identifer value
		payloadlength = 0;
		int i = 3;
		int checksum_tmp = 0;

		// The mode value 0 selects combo index 1 ("Level"), whose listener disables the control
		// fields; the same 0 is sent under identifier 11.
		int ResetDefaultControlLevelMode = 0;
		int ValveMinimumOpeningFunction = 0;
		int ValveMaximumOpeningFunction = 100;
		int RampFunction = 5;
		int ValveFunction = 5;
		int ValveCloseFunction = 5;
		int ResetDefaultsettingRequiredLevel = 35;
		int ResetDefaultPBand = 20;

		if (ResetDefaultControlLevelMode == 1){
			jComboBoxControlLevelMode.setSelectedIndex(0);
			label_1.setText("pH");
			TextZeroCalibration.setText("pH value:");
		}
		else{
			jComboBoxControlLevelMode.setSelectedIndex(1);
			label_1.setText("%");
			TextZeroCalibration.setText("Level measurement:");
		}
		
		jControlLevelModeCheckbox.setSelected(false);
  		ControlLevelModeSelected= jControlLevelModeCheckbox.isSelected();
  		
  		// Each setText below fires the field's listener, which validates, ticks and clears the
  		// file marker, so the untick has to come after it.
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
  		
  		
  			jTextPaneSettingRequiredLevel.setText(Integer.toString(ResetDefaultsettingRequiredLevel));
  			jSettingRequiredLevelCheckBox.setSelected(false);
  			SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
  			
  			jTextPanePBand.setText(Integer.toString(ResetDefaultPBand));
  			jPBandCheckBox.setSelected(false);
  			PBandSelected = jPBandCheckBox.isSelected();
  		
		// Pairs in order: 0 setpoint 35, 1 P-band 20, 6 zero, 11 mode 0, 54 ramp 5, 56 open speed
		// 5, 59 close speed 5, 62 minimum 0, 64 maximum 100, 70 zero.
		serialMsg[++i] = (byte) 0;     //ControlIdentifier
		serialMsg[++i] = (byte) ResetDefaultsettingRequiredLevel;     //Value
	
		payloadlength += 2;
		
		serialMsg[++i] = (byte) 1;     //ControlIdentifier
		serialMsg[++i] = (byte) ResetDefaultPBand;     //Value
		
		payloadlength += 2;
		
  		serialMsg[++i] = (byte) 6;     //ControlIdentifier
  		serialMsg[++i] = (byte) 0;     //Value
  		payloadlength+=2;
		
  		serialMsg[++i] = (byte) 11;     //ControlIdentifier
		serialMsg[++i] = (byte) ResetDefaultControlLevelMode;     //Value
		
		payloadlength += 2;
		
  		serialMsg[++i] = (byte) 54;     //ControlIdentifier
		serialMsg[++i] = (byte) RampFunction;     //Value
		
		payloadlength += 2;
		
  		serialMsg[++i] = (byte) 56;     //ControlIdentifier
		serialMsg[++i] = (byte) ValveFunction;     //Value
		
		payloadlength += 2;
		
  		serialMsg[++i] = (byte) 59;     //ControlIdentifier
		serialMsg[++i] = (byte) ValveCloseFunction;     //Value
		
		payloadlength += 2;

		serialMsg[++i] = (byte) 62;     //ControlIdentifier
		serialMsg[++i] = (byte) ValveMinimumOpeningFunction;     //Value

		payloadlength += 2;
		
		serialMsg[++i] = (byte) 64;     //ControlIdentifier
		serialMsg[++i] = (byte) ValveMaximumOpeningFunction;     //Value

		payloadlength += 2;
		
		serialMsg[++i] = (byte) 70;     //ControlIdentifier
		serialMsg[++i] = (byte) 0;     //Value
		
		payloadlength += 2;
		// Identifier 82 carries two value bytes, so it adds 3 to the length rather than 2.
		payloadlength += 3;
		serialMsg[++i] = (byte) 82;     //ControlIdentifier
		serialMsg[++i] = (byte) 0;     //Value
		
		serialMsg[++i] = (byte) 0;     //Value
	
		// payloadlength is 23 here, so serialMsg[3] = 23 and the checksum covers 26 bytes.
		serialMsg[3] = (byte) payloadlength;     //Payload length
		
		for(int x = 0; x <= (payloadlength + 2); x++)
 		{
 			//converts from 2´complement signed byte to 2´complement unsigned int (sort of)
 			if (serialMsg[x+1] < 0){
 				int tmpint = 256 + serialMsg[x+1];
 				checksum_tmp += (tmpint ^ 0xffff);
 			}else{
 				checksum_tmp += (serialMsg[x+1] ^ 0xffff);
 			}
 			checksum_tmp = checksum_tmp & 0xffff;
 		}

		serialMsg[++i] = (byte) checksum_tmp; //Checksum LSB
		serialMsg[++i] = (byte) (checksum_tmp >> 8); //Checksum MSB

		if (serialPortHandler != null){
			// Same split send as the settings: one 0x02 now, and the full frame from timer0 40 ms
			// later.
			TimerToDo(40,0);
			Byte dummy = 2;
 	        OutputStream outStream = serialPortHandler.getSerialOutputStream();
 	        try {
 				for (int n=0;n<1;n++){
 	 				outStream.write(dummy);		
 				}
 				outputStreamFailCounter = 0;
 			} catch (IOException e1) {
 				outputStreamFailCounter++;
 				if (outputStreamFailCounter >= gOutputStreamFailNumber){
 					HandleOutputStreamError();	
 				}
 				e1.printStackTrace();
 			}
		}
	}
	
	/**
	 * This method initializes jButtonSetToDeafault	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonSetToDeafault() {
		if (jButtonSetToDeafault == null) {
			jButtonSetToDeafault = new JButton();
			jButtonSetToDeafault.setBounds(new Rectangle(588, 515, 155, 25));
			jButtonSetToDeafault.setText("Reset sensor");
			jButtonSetToDeafault.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Unticks "Select all data" before resetting; setSelected does not fire its
					// action listener.
					SendAllDataCheckBox.setSelected(false);	
					if (serialPortHandler != null){
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						// Schedules SendResetToDefault on timer6 after pausing polling and
						// cancelling any pending send.
						TimerToDo(800,6);
					}
					else JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
				}
			});
		}
		return jButtonSetToDeafault;
	}

	
	/**
	 * This method initializes jHBLCCommunicationSetting	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJHBLCCommunicationSetting() {
		// Titled border at the top of the Basic tab; it holds no components of its own here.
		if (jHBLCCommunicationSetting == null) {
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
	 * Accepts a file only when its first line is exactly 15 characters with record type 2 in
	 * characters 7 and 8, for example ":020000020000FC". On success the log is cleared, "Start
	 * bootload" is enabled, and the reader stays open just after that first line.
	 */
	private JButton getJOpenFileButton() {
		if (jOpenFileButton == null) {
			jOpenFileButton = new JButton("Open a file...",Graphics.OpenImage);
			jOpenFileButton.setBounds(new Rectangle(16, 24, 134, 26));
			jOpenFileButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					//Set up the file chooser.
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.addChoosableFileFilter(new BlfFileFilter());

					//Clear previous file name
					fc.setSelectedFile(new File(""));

					int returnVal = fc.showOpenDialog(getJPanel9());

					if (returnVal == JFileChooser.APPROVE_OPTION) {
						// Closes the reader of an earlier file before a new one replaces it.
						if (FileSelected){
							try {
								inputReader.close();

							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}
						File file = fc.getSelectedFile();

						try {
							// Resets counters, sequence number and checksum, so the new file is
							// sent from page 0.
							BootloadFail();
							inputReader   = new BufferedReader(new FileReader(file));
							FileSelected = true;
							ReadFileFinish = false;
							try {
								String line;
								line = inputReader.readLine();
								if (line != null && line.length() == 15){
									int RECTYPE;
									int temp = 0;
									String tempString = null;
									tempString = line.substring(7, 9);

									// Character.digit reads each hex digit; "0" and "2" give 0 *
									// 16 + 2 = 2.
									temp = Character.digit(tempString.charAt(0), 16) * 16;
									temp += Character.digit(tempString.charAt(1), 16);
									RECTYPE=temp;

									// A wrong first record closes the reader, but FileSelected
									// stays true.
									if (RECTYPE != 2){
										JOptionPane.showMessageDialog(null, "Wrong file", "alert", JOptionPane.ERROR_MESSAGE);
										inputReader.close();
									}
									else {
										try {
											BootloadtextPane.setText("");
											BootloadDoc = BootloadtextPane.getStyledDocument();
											BootloadDoc.insertString(0,"Bootload file selected: " + file.getName() + "\n\n",null);
											BootloadDoc.insertString(BootloadDoc.getLength(), file.getAbsolutePath() + "\n\n", null);
										} catch (BadLocationException e1) {

										}

										// Enabling the button is the only way to start a transfer;
										// it turns itself off again once pressed.
										jUpgradeSoftware.setEnabled(true);
										PackageSend.setText("Bootloading: --- of --- page. Bytes send: ---  Retries: ---");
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

	/**
	 * Pauses polling, schedules the start frame on timer8 in 800 ms, then picks the 128-byte
	 * target from the version fields of the last report. Any listed year/month threshold sets
	 * Atmega328PDevice, with 240 pages; otherwise 112 pages are announced.
	 */
	private JButton getJUpgradeSoftware() {
		if (jUpgradeSoftware == null) {
			jUpgradeSoftware = new JButton("Start bootload");
			jUpgradeSoftware.setBounds(new Rectangle(16, 109, 134, 26));
			jUpgradeSoftware.setEnabled(false);
			jUpgradeSoftware.addActionListener(new ActionListener() {
				public void actionPerformed(
						ActionEvent e) {
					if( serialPortHandler != null )
					{
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 8);
						
						// The clauses are ORed, so one layout meeting its threshold is enough; for
						// example versionNumberAfter22052015Year 15 with month 9 sets
						// Atmega328PDevice.
						if ((versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25 )|| versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || ((versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || versionNumberAfter15092017Year >= 18) || ((versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || versionNumberAfter23042018Year >= 18) || versionNumberAfter08012019Year >= 19 || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 9) )
						{
							Atmega328PDevice = true;
						}
						else
						{
							Atmega328PDevice = false;
						}

						try
						{
							// The log line states the page layout of the chosen target; the
							// 256-byte case always reads 128 pages.
							if( AtxMegaBootloadingSelected )
							{
								BootloadDoc.insertString( BootloadDoc.getLength(), "Start bootloading: 128 pages with 256 bytes - 32768 bytes total" + "\n", null);
							}
							else
							{
								if( Atmega328PDevice )
								{
									BootloadDoc.insertString( BootloadDoc.getLength(), "Start bootloading: 240 pages with 128 bytes - 30720 bytes total" + "\n", null);
								}
								else
								{
									BootloadDoc.insertString( BootloadDoc.getLength(), "Start bootloading: 112 pages with 128 bytes - 14336 bytes total" + "\n", null);
								}
							}
						} catch (BadLocationException e1) {}
						
						// The button stays disabled until another file is opened.
						jUpgradeSoftware.setEnabled(false);
					}	
					else
					{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}

				}
			});
		}
		return jUpgradeSoftware;
	}

	/**
	 * Answers a page request. For the expected page it reads the next FLASH_PAGE_SIZE bytes from
	 * the file, adds them to BootloadChecksum and advances sequenceNumber. For any other page it
	 * resends the current buffer and counts a miss, abandoning after ten in a row. The page goes
	 * out through SendTheBootMessage.
	 */
	private void HandleBootloadSequence()
	{
		String line = null;
		
		
		int i;
	
		try
		{
			if( receivedSequenceNumber == sequenceNumber )
			{
				sequenceNumberFailCounter = 0;
				if( ReadFileFinish != true )
				{
					// Moves the bytes carried over from the previous page, stored from
					// FLASH_PAGE_SIZE onward, to the start. With 128-byte pages, a page that
					// reached 120 + 16 = 136 bytes leaves dataCount 8, copied from 128–135 to 0–7.
					System.arraycopy(BootloadData, FLASH_PAGE_SIZE, BootloadData, 0, dataCount);
					line = inputReader.readLine();
				
					// Reads HEX records until at least one full page is collected. A data record
					// that runs past the page boundary has its extra bytes written beyond
					// FLASH_PAGE_SIZE, and those bytes are moved to the start of the next page.
					while(true)
					{
						// Each loop pass handles one record line.
						int length = line.length();
						int temp = 0;
						String tempString = null;
						int RECTYPE;
					
						tempString = line.substring(7, 9); //RECTYPE
						temp = Character.digit(tempString.charAt(0), 16) * 16;
						temp += Character.digit(tempString.charAt(1), 16);
						RECTYPE = temp;
						
						if( RECTYPE == 0 )
						{
							// Data bytes are hex pairs from character 9 up to, but not including,
							// the last two characters. A 16-byte record line of 43 characters
							// yields bytes from characters 9 to 40.
							for( i = 9; i < length-2; i +=2)
							{
								tempString = line.substring(i, i+2);
								temp = Character.digit(tempString.charAt(0), 16) * 16;
								temp += Character.digit(tempString.charAt(1), 16);
								int RECDATA = temp;
									
								BootloadData[dataCount++] = (byte)RECDATA;
							}
						}
						else if( RECTYPE == 3 )
						{
							// Record type 3 ends the data: the reader closes and a short last page
							// is padded with 0xFF up to the page size. Records of any type other
							// than 0 and 3 add nothing, and the loop reads on.
							ReadFileFinish = true;
							inputReader.close();
								
							if( dataCount < FLASH_PAGE_SIZE )
							{
								for( int counter = dataCount; counter < FLASH_PAGE_SIZE; counter++)
								{
									BootloadData[dataCount] = (byte)0xff;
									dataCount++;
								}
							}
						}
						
						// The loop ends once a full page is collected, possibly with overflow
						// bytes beyond it.
						if( dataCount >=  FLASH_PAGE_SIZE )
						{
							break;
						}
						else
						{
							line = inputReader.readLine();
						}
					}
				
					// What remains is the overflow to be carried into the next page.
					dataCount -= FLASH_PAGE_SIZE;
				}
				else
				{
					// After the end record, every further requested page is all 0xFF.
					for( int counter = 0; counter < FLASH_PAGE_SIZE; counter++)
					{
						BootloadData[counter] = (byte)0xff;
					}
				}
			
				// Adds the page to the running checksum with the frame checksum rule. A 128-byte
				// page of 0xFF adds 128 * 0xFF00, which is 0x8000 modulo 65536.
				for( int counter = 0; counter < FLASH_PAGE_SIZE; counter++)
				{
					if( BootloadData[counter] < 0 )
					{
						int temp;
						temp = 256 + BootloadData[counter];
						BootloadChecksum += temp ^ 0xffff;
					}
					else
					{
						BootloadChecksum += BootloadData[counter] ^ 0xffff;
					}
					
					BootloadChecksum &= 0xffff;
				}
				
				// Advances only after a page has been fully prepared, so the next matching request
				// asks for the following page.
				sequenceNumber++;
			}
			else
			{	
				// On a mismatch, BootloadData is left as it was, so the same page bytes are sent
				// again.
				sequenceNumberFailCounter++;
				sequenceNumberRetriesFailCounter++;
				if( sequenceNumberFailCounter >= 10 )
				{
					try
					{
						BootloadDoc.insertString( BootloadDoc.getLength(), "Bootloading fail - Could not program page " + receivedSequenceNumber + ". Have been trying for 10 times." + "\n", null);
						BootloadDoc.insertString( BootloadDoc.getLength(), "Restart the sensor, for start the bootloading" + "\n", null);
						BootloadDoc.insertString( BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'" + "\n", null);
					} catch (BadLocationException e) {}
					BootloadFail();
				}
			}
			// Once ten consecutive misses are reached, BootloadFail has already run and no page is
			// sent.
			if( sequenceNumberFailCounter < 10 )
			{
				SendTheBootMessage();
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
	}
	
	/**
	 * Replies to the sensor's start event with the two bytes 0x02, 0x00 when a file is open.
	 * Without a file it only logs a hint.
	 */
	private void SendBootloadStart()
	{

		if( serialPortHandler != null )
		{
			if( FileSelected == true )
			{
				OutputStream outStream = serialPortHandler.getSerialOutputStream();

				try {
					 outStream.write(2);
					 outStream.write(0);
					 resetUartStateMachine();
					 outputStreamFailCounter = 0;    
				} catch (IOException e1) {
					outputStreamFailCounter++;
					if(outputStreamFailCounter >= gOutputStreamFailNumber)
					{
						HandleOutputStreamError();
					}
					e1.printStackTrace();
				}
			}
			else
			{
				try {
					BootloadDoc.insertString( BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'" + "\n", null);
				} catch (BadLocationException e) {}
			}
		}
	}
	
	/**
	 * Sends the single byte 0x02 after a successful transfer.
	 */
	private void SendBootloadFinish()
	{
		if( serialPortHandler != null )
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			
			try {
				 outStream.write(2);
				 outputStreamFailCounter = 0;    
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
		}
	}
	

	/**
	 * Resets sequence number and checksum, closes the file, clears the parser and sends the finish
	 * byte. It does not reset FileSelected or BytesSend.
	 */
	private void BootloadSuccess()
	{
		sequenceNumber = 0;
		BootloadChecksum = 0;
		ReadFileFinish = true;
		try {
			inputReader.close();
		} catch (IOException e) {}
			
		resetUartStateMachine();
		SendBootloadFinish();
	}
	
	/**
	 * Returns the transfer to idle: counters, overflow and checksum are cleared, the reader is
	 * closed and the progress text is reset. It also runs before a new file is opened, so every
	 * transfer starts from page 0.
	 */
	private void BootloadFail()
	{
		sequenceNumber = 0;
		BootloadChecksum = 0;
		ReadFileFinish = true;
		if( FileSelected == true )
		{
			try
			{
				inputReader.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		FileSelected = false;
		BytesSend = 0;
		dataCount = 0;
		sequenceNumberRetriesFailCounter = 0;
		sequenceNumberKeepAliveCounter = 0;
		// The parser is reset only when a port exists.
		if( serialPortHandler != null )
		{
			resetUartStateMachine();
		}
		PackageSend.setText("Bootloading: --- of --- page. Bytes send: ---  Retries: ---");
	}
	
	/**
	 * Answers the checksum request with 0xAE (174) followed by BootloadChecksum low byte first;
	 * 0x8000 goes out as AE 00 80.
	 */
	private void SendTheChecksum()
	{
		if( serialPortHandler != null )
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			byte[] checksumData = new byte[2];
			checksumData[0] = (byte) BootloadChecksum;
			checksumData[1] = (byte) (BootloadChecksum >> 8);
			
			try {
				outStream.write(174);
				outStream.write(checksumData, 0, 2);
				resetUartStateMachine();
				outputStreamFailCounter = 0;    
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
		}
	}
	
	/**
	 * Sends one page: a 174 marker byte, then FLASH_PAGE_SIZE bytes of BootloadData. It then
	 * restarts the 1 s keepalive on timer10, which resends the same page if no request follows.
	 */
	private void SendTheBootMessage()
	{
		if( serialPortHandler != null )
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			
			try {
				outStream.write(174);
				// Writes exactly one page from offset 0; any overflow bytes beyond it stay for the
				// next page.
				outStream.write(BootloadData, 0, FLASH_PAGE_SIZE);
				resetUartStateMachine();
				outputStreamFailCounter = 0;    
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			timer10.cancel();
			TimerToDo(1000, 10);	//restart timer 10 after sending the page
		}
	}
	/**
	 * Writes a text file with the header line "HBMS-LED Setting file" and then 18 lines in a fixed
	 * order that getJRestoreSettingButton reads back. Combo settings are stored as words ("PWM",
	 * "ON", "Control", "pH", "HP mode") or, for the two current lists, as indices.
	 */
	private JButton getJSaveFileButton() {
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings file", Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(25, 497, 165, 35));
			jSaveFileButton.addActionListener(new ActionListener() {
				public void actionPerformed(
						ActionEvent e) {
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.setSelectedFile(new File(""));
					fc.addChoosableFileFilter(new TextFileFilter());
					int returnVal = fc.showSaveDialog(getJPanel10());
					
					if( returnVal == JFileChooser.APPROVE_OPTION )
					{
						File fileToSave = fc.getSelectedFile();
						String filePath = fileToSave.getPath();
						String fileName = fc.getSelectedFile().getName();
						boolean NonCharactorOrDigitFound = false;
						
						// Names without ".hbp" may contain only letters, digits, space and _ ( ) +
						// - & %. "tank 1" is saved as "tank 1.hbp", while "tank.txt" is rejected
						// because of the dot. A name that contains ".hbp" anywhere is used
						// unchanged.
						if( fileName.indexOf(".hbp") == -1 )
						{
							for( int counter = 0; counter < fileName.length(); counter++)
							{
								if( Character.isDigit(fileName.charAt(counter)) || Character.isLetter(fileName.charAt(counter)) || fileName.charAt(counter) == '_' || fileName.charAt(counter) == '(' || fileName.charAt(counter) == ')' || fileName.charAt(counter) == ' ' || fileName.charAt(counter) == '+' || fileName.charAt(counter) == '-'|| fileName.charAt(counter) == '&'|| fileName.charAt(counter) == '%' )
								{
									
								}
								else
								{                            
									NonCharactorOrDigitFound = true;
								}
							}
						}
						
						if( NonCharactorOrDigitFound )
						{
							JOptionPane.showMessageDialog(null, "Filename must not contain following characters: !'#\u00a4%&<>|=?~", "alert", JOptionPane.ERROR_MESSAGE);
						}
						else
						{
							
							if( fileName.indexOf(".hbp") == -1 )
							{
								fileToSave = new File(filePath + ".hbp");
							}

							try
							{
								// FileWriter replaces an existing file of the same name.
								outputWriter = new BufferedWriter(new FileWriter(fileToSave));
								
								outputWriter.write("HBMS-LED Setting file");
								
								outputWriter.newLine();
								outputWriter.write(jTextPaneSettingRequiredLevel.getText());
								outputWriter.newLine();
								outputWriter.write(jTextPanePBand.getText());
								outputWriter.newLine();
								
								// The output is written as the exact text the loader compares
								// against; a value outside 0 to 4 leaves the line empty.
								if( SelectedControlOutput == 1 )
								{
									outputWriter.write("PWM");

								}
								else if( SelectedControlOutput == 0 )
								{
									outputWriter.write("Analog 4-20mA");

								}
								else if( SelectedControlOutput == 2 )
								{
									outputWriter.write("Stepper motor");
								}else if( SelectedControlOutput == 3 )
								{
									outputWriter.write("Analog & EXT_PCB");
								}else if( SelectedControlOutput == 4 )
								{
									outputWriter.write("PWM & EXT_PCB");
								}
								
								outputWriter.newLine();
								outputWriter.write(jTextPaneControlOuputSetting.getText());
								outputWriter.newLine();
								
								if( SelectedRunInSignal )
								{
									outputWriter.write("ON");
								}
								else
								{
									outputWriter.write("OFF");
								}
								outputWriter.newLine();
								
								// "Control" is written for true and "Level" for false, matching
								// the loader's CONTROL_LEVEL_MODE_CONTROL test.
								if( SelectedControlLevelMode )
								{
									outputWriter.write("Control");
								}
								else
								{
									outputWriter.write("Level");
								}
								outputWriter.newLine();
								
								// SelectedAnalogDigitalOutput true is stored as "pH", false as
								// "Level".
								if( SelectedAnalogDigitalOutput )
								{
									outputWriter.write("pH");
								}	
								else
								{
									outputWriter.write("Level");
								}
								outputWriter.newLine();
								
								if( SelectedOutpurDirectionMode )
								{
									outputWriter.write("HP mode");
								}	
								else
								{
									outputWriter.write("LP mode");
								}
								outputWriter.newLine();
								outputWriter.write(StepperMotorSteptextField.getText());
								outputWriter.newLine();
								outputWriter.write(StepperMotorSpeedtextField.getText());
								outputWriter.newLine();
			
								// The two current settings are saved as indices, so they stay
								// valid only while the combo item lists keep their order.
								outputWriter.write(Integer.toString(SelectedRMSCurrentValue));
								outputWriter.newLine();
								outputWriter.write(HomeRecalTimeEditField.getText());
								outputWriter.newLine();
								outputWriter.write(Integer.toString(SelectedHoldingCurrentValue));
								outputWriter.newLine();
								
								outputWriter.write(RampFunctionTextField.getText());
								outputWriter.newLine();
								outputWriter.write(ValveFiltertextEditField.getText());
								outputWriter.newLine();
								outputWriter.write(ValveFilterClosetextEditField.getText());
								outputWriter.newLine();
								outputWriter.write(MinimumValveOpeningtextField.getText());
								outputWriter.newLine();
								outputWriter.write(MaximumValveOpeningtextField.getText());
								outputWriter.newLine();
								
							} catch (IOException e1) {
								e1.printStackTrace();
								JOptionPane.showMessageDialog(null, "The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!", "alert", JOptionPane.ERROR_MESSAGE);
							} finally {
								try {
									// The writer is flushed and closed on every path, including
									// after a failed write.
									if( outputWriter != null )
									{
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
 
  /**
   *  control level mode parameters
   */
  private static final String CONTROL_LEVEL_MODE_CONTROL = "Control";
  /**
   * Texts shared by the mode combo and the settings file; the OUTPUT_CONTROL_ indices must match
   * the item order of jComboBoxControlOutput.
   */
  private static final String CONTROL_LEVEL_MODE_LEVEL = "Level";

  private static final int OUTPUT_CONTROL_ANALOG = 0;
  private static final int OUTPUT_CONTROL_PWM = 1;
  private static final int OUTPUT_CONTROL_STEPPER = 2;
  private static final int OUTPUT_CONTROL_ANALOG_EXTPCB = 3;
  private static final int OUTPUT_CONTROL_PWM_EXTPCB = 4;

  /**
   * The only run-in text the loader treats as "on"; any other line means off.
   */
  private static final String RUN_IN_SIGNAL_ON = "ON";

  /**
   * This method initializes a button to load a settings file
   *
   * @return a JButton
   */
  private JButton getJRestoreSettingButton() {
    // Loads a file written by getJSaveFileButton, line by line, into the widgets and ticks the
    // restored settings so the next Save sends them. Stepper settings are ticked only when the
    // file's output is the stepper motor, and the PWM period only for PWM.
    if (jRestoreSettingButton == null) {
      jRestoreSettingButton = new JButton("Load settings file",Graphics.OpenImage);
      jRestoreSettingButton.setBounds(new Rectangle(228, 497, 165, 35));
      jRestoreSettingButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {

          fc.setAcceptAllFileFilterUsed(false);
          fc.resetChoosableFileFilters();
          fc.setSelectedFile(new File(""));
          fc.addChoosableFileFilter(new TextFileFilter());
          int returnVal = fc.showOpenDialog(getJPanel10());
          if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            String line = null;
            try {
              // The reader is local to this load and is closed when reading ends, including
              // the error paths.
              BufferedReader inputReader = new BufferedReader(new FileReader(file));

              try {
                line = inputReader.readLine();
                // The first line must match the header exactly, otherwise nothing is loaded.
                if (line != null && line.compareTo("HBMS-LED Setting file") == 0) {
                  line = inputReader.readLine();
                  jTextPaneSettingRequiredLevel.setText(line);
                  jSettingRequiredLevelCheckBox.setSelected(true);
                  SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
                  line = inputReader.readLine();
                  jTextPanePBand.setText(line);
                  jPBandCheckBox.setSelected(true);
                  PBandSelected = jPBandCheckBox.isSelected();

                  line = inputReader.readLine();
                  // Selecting the combo index also runs its listener, which sets
                  // SelectedControlOutput and ticks the control output checkbox; the explicit
                  // assignment repeats that.
                  if (line.compareTo("PWM") == 0) {
                    jComboBoxControlOutput.setSelectedIndex(OUTPUT_CONTROL_PWM);
                    SelectedControlOutput = OUTPUT_CONTROL_PWM;
                    SettingOutputControl(SelectedControlOutput);
                  }
                  else if (line.compareTo("Analog 4-20mA") == 0) {
                    jComboBoxControlOutput.setSelectedIndex(OUTPUT_CONTROL_ANALOG);
                    SelectedControlOutput = OUTPUT_CONTROL_ANALOG;
                    SettingOutputControl(SelectedControlOutput);
                  }
                  else if (line.compareTo("Stepper motor") == 0) {
                    jComboBoxControlOutput.setSelectedIndex(OUTPUT_CONTROL_STEPPER);
                    SelectedControlOutput = OUTPUT_CONTROL_STEPPER;
                    SettingOutputControl(SelectedControlOutput);
                  }
                  else if (line.compareTo("Analog & EXT_PCB") == 0) {
                    jComboBoxControlOutput.setSelectedIndex(OUTPUT_CONTROL_ANALOG_EXTPCB);
                    SelectedControlOutput = OUTPUT_CONTROL_ANALOG_EXTPCB;
                    SettingOutputControl(OUTPUT_CONTROL_ANALOG);
                  }
                  else if (line.compareTo("PWM & EXT_PCB") == 0) {
                    jComboBoxControlOutput.setSelectedIndex(OUTPUT_CONTROL_PWM_EXTPCB);
                    SelectedControlOutput = OUTPUT_CONTROL_PWM_EXTPCB;
                    SettingOutputControl(OUTPUT_CONTROL_STEPPER);
                  }

                  // Read control output setting
                  line = inputReader.readLine();
                  jTextPaneControlOuputSetting.setText(line);
                  // Only PWM (code 1) ticks the period, so the stored period is not sent for the
                  // other outputs.
                  if (SelectedControlOutput == OUTPUT_CONTROL_PWM) { // if PWM
                    jControlOutputSettingCheckbox.setSelected(true);
                    ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
                  }
                  else { // if not PWM
                    jControlOutputSettingCheckbox.setSelected(false);
                    ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
                  }

                  line = inputReader.readLine();
                  if (line.compareTo(RUN_IN_SIGNAL_ON) == 0) {
                    jComboBoxRunInSignal.setSelectedIndex(1);
                    SelectedRunInSignal = true;
                  }
                  else {
                    jComboBoxRunInSignal.setSelectedIndex(0);
                    SelectedRunInSignal = false;
                  }

                  line = inputReader.readLine();
                  // "Control" selects index 0 and enables the control fields, with setpoint and
                  // P-band ticked. Anything else selects "Level", disables them and unticks
                  // P-band, while the setpoint stays ticked.
                  if (line.compareTo(CONTROL_LEVEL_MODE_CONTROL) == 0) {
                    jComboBoxControlLevelMode.setSelectedIndex(0);
                    SelectedControlLevelMode = true;
                    fadeoutControl(false);
                    jSettingRequiredLevelCheckBox.setSelected(true);
                    SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
                    jPBandCheckBox.setSelected(true);
                    PBandSelected = jPBandCheckBox.isSelected();
                  }
                  else {
                    jComboBoxControlLevelMode.setSelectedIndex(1);
                    SelectedControlLevelMode = false;
                    fadeoutControl(true);
                    jSettingRequiredLevelCheckBox.setSelected(true);
                    SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
                    jPBandCheckBox.setSelected(false);
                    PBandSelected = jPBandCheckBox.isSelected();
                  }

                  // Any value other than "pH" selects index 0. The checkbox is ticked in both
                  // branches, so this setting is always applied after a load.
                  line = inputReader.readLine();
                  // Any value other than "pH" selects index 0. The checkbox is ticked in both
                  // branches, so this setting is always applied after a load.
                  if (line.compareTo("pH") == 0) {
                    AnalogOrDigitalComboBox.setSelectedIndex(1);
                    SelectedAnalogDigitalOutput = true;
                    checkBoxAnalogDigitalOuput.setSelected(true);
                    SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput.isSelected();
                  }
                  else {
                    AnalogOrDigitalComboBox.setSelectedIndex(0);
                    SelectedAnalogDigitalOutput = false;
                    checkBoxAnalogDigitalOuput.setSelected(true);
                    SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput.isSelected();
                  }

                  line = inputReader.readLine();
                  // Direction is always ticked after a load; only "HP mode" selects index 1.
                  if (line.compareTo("HP mode") == 0) {
                    OutputDirectionComboBox.setSelectedIndex(1);
                    SelectedOutpurDirectionMode = true;
                    OutputDirectionCheckBox.setSelected(true);
                    OutputDirectionModeSelected = OutputDirectionCheckBox.isSelected();
                  }
                  else {
                    OutputDirectionComboBox.setSelectedIndex(0);
                    SelectedOutpurDirectionMode = false;
                    OutputDirectionCheckBox.setSelected(true);
                    OutputDirectionModeSelected = OutputDirectionCheckBox.isSelected();
                  }

                  // Read stepper control setting
                  line = inputReader.readLine();
                  // Setting the text fires the listener that ticks the box, so the following lines
                  // set the box to the intended state afterwards.
                  StepperMotorSteptextField.setText(line);
                  if (SelectedControlOutput == OUTPUT_CONTROL_STEPPER) {
                    StepperMotorStepCheckBox.setSelected(true);
                    StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
                  }
                  else {
                    StepperMotorStepCheckBox.setSelected(false);
                    StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
                  }

                  line = inputReader.readLine();
                  StepperMotorSpeedtextField.setText(line);
                  if (SelectedControlOutput == OUTPUT_CONTROL_STEPPER) {
                    StepperMotorSpeedCheckBox.setSelected(true);
                    StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
                  }
                  else {
                    StepperMotorSpeedCheckBox.setSelected(false);
                    StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
                  }

                  line = inputReader.readLine();
                  // The line must be an index within the list, 0 to 17 here and 0 to 10 for
                  // holding current, for setSelectedIndex to accept it.
                  int RMScurrentIndex = Integer.parseInt(line, 10);
                  RMSCurrentComboBox.setSelectedIndex(RMScurrentIndex);
                  if (SelectedControlOutput == OUTPUT_CONTROL_STEPPER) {
                    RMSCurrentCheckBox.setSelected(true);
                    RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
                  }
                  else {
                    RMSCurrentCheckBox.setSelected(false);
                    RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
                  }

                  line = inputReader.readLine();
                  HomeRecalTimeEditField.setText(line);
                  if (SelectedControlOutput == OUTPUT_CONTROL_STEPPER) {
                    HomeRecalTimeCheckBox.setSelected(true);
                    HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
                  }
                  else {
                    HomeRecalTimeCheckBox.setSelected(false);
                    HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
                  }

                  line = inputReader.readLine();
                  int StepperMotorHoldingcurrentIndex = Integer.parseInt(line, 10);
                  SteppermoterHoldingCurrentcomboBox.setSelectedIndex(StepperMotorHoldingcurrentIndex);
                  if (SelectedControlOutput == OUTPUT_CONTROL_STEPPER) {
                    StepperMotorHoldingCurrentCheckBox.setSelected(true);
                    StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
                  }
                  else {
                    StepperMotorHoldingCurrentCheckBox.setSelected(false);
                    StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
                  }

                  // Ramp, both valve speeds and both limits are ticked whatever output the file
                  // names.
                  line = inputReader.readLine();
                  RampFunctionTextField.setText(line);
                  RampFunctionCheckBox.setSelected(true);
                  RampFunctionSelected = RampFunctionCheckBox.isSelected();

                  line = inputReader.readLine();
                  ValveFiltertextEditField.setText(line);
                  ValveFilterCheckBox.setSelected(true);
                  ValveFilterSelected = ValveFilterCheckBox.isSelected();

                  line = inputReader.readLine();
                  ValveFilterClosetextEditField.setText(line);
                  ValveFilterCloseCheckBox.setSelected(true);
                  ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();

                  line = inputReader.readLine();
                  MinimumValveOpeningtextField.setText(line);
                  MinimumValveOpening.setSelected(true);
                  MinimumValveOpeningSelected = MinimumValveOpening.isSelected();

                  line = inputReader.readLine();
                  MaximumValveOpeningtextField.setText(line);
                  MaximumValveOpening.setSelected(true);
                  MaximumValveOpeningSelected = MaximumValveOpening.isSelected();

                  // Set after all fields are filled, because each setText above runs a listener
                  // that clears SettingFileLoaded.
                  SettingFileLoaded = true;
                  SettingFileName.setText(file.getName());
                  JOptionPane.showMessageDialog(null, "                                         Loading HBMS-LED setting successfully" +
                                                "\nPress 'Save to sensor' on 'Basic settings' page to update the sensor configuration", "Success", JOptionPane.INFORMATION_MESSAGE);
                }
                else {
                  JOptionPane.showMessageDialog(null, "Wrong HBMS-LED setting file", "alert", JOptionPane.ERROR_MESSAGE);
                }

              } catch (IOException e1) {
                e1.printStackTrace();
              } finally {
                try {
                  // The local reader is closed on every path, including a failed read.
                  inputReader.close();
                } catch (IOException e3) {
                  e3.printStackTrace();
                }
              }

            } catch (FileNotFoundException e2) {
              e2.printStackTrace();
            }
          }
        }
      });

    }
    return jRestoreSettingButton;
  }

  /**
   * This method initializes jControlLevelModeCheckbox
   *
   * @return a JCheckBox
   */

  private JCheckBox getJControlLevelModeCheckbox() {
    // A manual click only changes whether the mode is sent; it does not touch the file marker.
    if (jControlLevelModeCheckbox == null) {
      jControlLevelModeCheckbox = new JCheckBox();
      jControlLevelModeCheckbox.setBounds(new Rectangle(365, 176, 20, 20));
      jControlLevelModeCheckbox.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
        }
      });

    }
    return jControlLevelModeCheckbox;
  }

  /**
   * This method initializes jComboBoxControlLevelMode
   *
   * @return a JComboBox
   */
  private JComboBox<String> getJComboBoxControlLevelMode() {
    // Index 0 is "Control" and index 1 is "Level". The listener sets SelectedControlLevelMode
    // (Control is true and is sent as 0x01), updates field enablement and ticks the checkbox.
    if (jComboBoxControlLevelMode == null) {
      jComboBoxControlLevelMode = new JComboBox<>();
      jComboBoxControlLevelMode.setBounds(new Rectangle(275, 174, 70, 25));
      jComboBoxControlLevelMode.addItem(CONTROL_LEVEL_MODE_CONTROL);
      jComboBoxControlLevelMode.addItem(CONTROL_LEVEL_MODE_LEVEL);
      jComboBoxControlLevelMode.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          int IsItemSelected = jComboBoxControlLevelMode.getSelectedIndex();
          if (IsItemSelected >= 0) {
            String calFunc = jComboBoxControlLevelMode.getItemAt(jComboBoxControlLevelMode.getSelectedIndex()).toString();
            if (calFunc.compareTo(CONTROL_LEVEL_MODE_CONTROL) == 0) {
              SelectedControlLevelMode = true;
              fadeoutControl(false);
            }
            else if (calFunc.compareTo(CONTROL_LEVEL_MODE_LEVEL) == 0) {
              SelectedControlLevelMode = false;
              fadeoutControl(true);
            }
            // Programmatic selections tick the box too; UpdateSettings and SendResetToDefault
            // untick it right after.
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

  @Override
  protected void enableBootloaderRights(boolean bootloadAllowed) {
  }

  /**
   * true turns automatic refresh off, so no sync is pending. false arms one with countDownForSync
   * 2, so the fields reload from the second report after this call.
   */
  @Override
  protected void autoUpdateRights(boolean autoUpdate) {
    if (autoUpdate) {
      ShowConfigurationSelected = false;
    }
    else {
      ShowConfigurationSelected = true;
      countDownForSync = 2;
    }
  }

  /**
   * Admin mode shows the admin panels, the control output selector and temperature calibration.
   * The Bootload tab is re-added when fewer than three tabs exist and removed by index 2
   * otherwise, so it must remain the third tab.
   */
  @Override
  protected void enableAdministratorRights(boolean adminAllowed) {
    if (adminAllowed) {
      AdministratorRights = true;
      jHBLCAdminSettings.setVisible(true);
      // The tab-count check keeps repeated calls from adding a second Bootload tab.
      if (jTabbedPane.getTabCount() < 3) {
        jTabbedPane.addTab("Bootload", null, getJPanel9(), null);
      }
      jHBLCAdminSettingsADV.setVisible(true);
      ControlOutput.setVisible(true);
      jComboBoxControlOutput.setVisible(true);
      jControlOutputCheckbox.setVisible(true);
      TempCalButton.setVisible(true);
      label_3.setVisible(true);
    }
    else {
      AdministratorRights = false;
      jHBLCAdminSettings.setVisible(false);
      if (jTabbedPane.getTabCount() >= 3) {
        jTabbedPane.remove(2);
      }
      jHBLCAdminSettingsADV.setVisible(false);
      ControlOutput.setVisible(false);
      jComboBoxControlOutput.setVisible(false);
      jControlOutputCheckbox.setVisible(false);
      TempCalButton.setVisible(false);
      label_3.setVisible(false);
    }
  }
	
	public HBMS_LED() {
		// 0x80B0 goes to the superclass and is the same value the receiver compares sensorID with.
		// Outgoing frames carry it low byte first as 0xB0, 0x80.
		super(0x80B0);
		// Boxed Byte buffers; only indices that a builder has written are read back by the
		// senders.
		serialMsg = new Byte[200];
		serialGetConfMsg = new Byte[200];
		fc = new JFileChooser();
		// Room for a 256-byte page plus the overflow of a record that crosses the page end.
		BootloadData = new byte[300];
		ReadFileFinish = true;
		// Two consecutive write failures reach HandleOutputStreamError.
		gOutputStreamFailNumber = 2;
		SelectedZoomFactor = 1;
		gUnknownSensorFailCounter_c = 2;
		// Two expired watchdogs in a row report the sensor as gone.
		gDefaultMissingResponse_c = 2;
		missingResponse = gDefaultMissingResponse_c;
		SensorIDInitial_c = 1;
		// State codes in the order the callback's case labels expect.
		WAIT_STX = 0;
		GET_SENSOR_ID = 1;
		GET_PAYLOAD_LENGHT = 2;
		GET_DATA = 3;
		VALIDATE_CHECKSUM = 4;
		RecieveMsgState = WAIT_STX;
		sensorIDCount = SensorIDInitial_c;

		// Frame: STX, sensor ID (2 bytes), payload length, payload, 16-bit checksum of inverted bytes
		Callback = new UartCallbackInterface() {
			// Called with each chunk of received bytes. A frame may span several calls, since all
			// parse state lives in fields. The frame layout is STX, sensor ID low then high byte,
			// length, payload, and checksum low then high byte.
			public void update(byte[] readBuffer, int length) {
				int readBufIndex = 0;
				while (length != 0) {
					// Each byte restarts the 50 ms timer7, so a frame whose next byte is more than
					// 50 ms late is discarded.
					timer7.cancel();
					TimerToDo(50, 7);
					length--;
					switch (RecieveMsgState) {
					case 0: // WAIT_STX
						// Bytes other than 0x02 are skipped while waiting, which resynchronizes
						// after noise or a dropped frame.
						if (readBuffer[readBufIndex] == 2) {
							RecieveMsgState = GET_SENSOR_ID;
							payloadUartLenght = 0;
							dataCounter = 0;
							sensorIDCount = SensorIDInitial_c;
							sensorID = 0;
							checkSum = 0;
						}
						break;
					case 1: // GET_SENSOR_ID, low byte first
						// ID, length and payload bytes all enter the checksum as 65535 minus their
						// value, keeping 16 bits. With sensorIDCount starting at 1, the first ID
						// byte is the low byte and the second the high byte, so 0xB0, 0x80 give
						// 0x80B0.
						checkSum = (checkSum + ((readBuffer[readBufIndex] & 0xFF) ^ 0xFFFF)) & 0xFFFF;
						if (sensorIDCount-- != 0) {
							sensorID = readBuffer[readBufIndex] & 0xFF;
						} else {
							sensorID += (readBuffer[readBufIndex] & 0xFF) << 8;
							sensorIDCount = SensorIDInitial_c;
							RecieveMsgState = GET_PAYLOAD_LENGHT;
						}
						break;
					case 2: // GET_PAYLOAD_LENGHT
						checkSum = (checkSum + ((readBuffer[readBufIndex] & 0xFF) ^ 0xFFFF)) & 0xFFFF;
						// The length is taken as 0 to 255; 0 means the next byte is already the
						// checksum low byte.
						payloadUartLenght = readBuffer[readBufIndex] & 0xFF;
						RecieveMsgState = GET_DATA;
						break;
					case 3: // GET_DATA; the byte after the payload is the low checksum byte
						// Frames that claim more payload than payloadData can hold, minus two, are
						// dropped and the parser waits for a new STX.
						if (payloadUartLenght < payloadData.length - 2) {
							// When the remaining count reaches zero, this byte is the checksum low
							// byte. It is parked right after the payload and not added to the
							// checksum.
							if (payloadUartLenght-- == 0) {
								payloadData[dataCounter] = readBuffer[readBufIndex];
								RecieveMsgState = VALIDATE_CHECKSUM;
							} else {
								checkSum = (checkSum + ((readBuffer[readBufIndex] & 0xFF) ^ 0xFFFF)) & 0xFFFF;
								payloadData[dataCounter++] = readBuffer[readBufIndex];
							}
						} else {
							resetUartStateMachine();
						}
						break;
					case 4: // VALIDATE_CHECKSUM
						// The checksum is received low byte first: a parked low byte 0xAA and a
						// high byte 0xFE here give 0xFEAA.
						int receivedChecksum = (payloadData[dataCounter] & 0xFF) + ((readBuffer[readBufIndex] & 0xFF) << 8);
						if (checkSum == receivedChecksum) {
							// A valid frame from any ID is recorded before the ID is checked.
							connectedSensorID = sensorID;
							timer7.cancel();
							// Only frames carrying this tool's ID are processed; any other ID goes
							// to closeFrame, which closes the window on the second such frame.
							if (sensorID == 0x80B0) {
								UpdateSettings();
							} else {
								closeFrame();
							}
						}
						// payloadData is cleared after every frame, valid or not, so
						// UpdateSettings never reads bytes of an earlier frame past the end of a
						// shorter one.
						for (int x = 0; x < payloadData.length; x++) {
							payloadData[x] = 0;
						}
						resetUartStateMachine();
						break;
					default:
						RecieveMsgState = WAIT_STX;
					}
					readBufIndex++;
				}
			}
		};
		// Builds the window; the panels must exist before any listener or callback touches them.
		initialize();
	}

	/**
	 * This method initializes this frame and centres it on the screen
	 */
	public void initialize() {
	     // Fixed-size window, centred below.
	     setSize(805, 721);
	     
	     setContentPane(getJContentPane());
	     setTitle("HBMD LED Display Tool");
	     setResizable(false);
	     
	    Dimension dim=Toolkit.getDefaultToolkit().getScreenSize();
	    
		int w=this.getSize().width;
		int h=this.getSize().height;
		
		// Centring: on a 1920 × 1080 screen the 805 × 721 window goes to x = (1920 - 805) / 2 =
		// 557 and y = (1080 - 721) / 2 = 179.
		int x=(dim.width-w)/2;
		int y=(dim.height-h)/2;
		
		this.setLocation(x,y);
		
		// Starting in non-admin mode removes the Bootload tab and hides the admin widgets until
		// rights are granted.
		enableAdministratorRights(false);
		
		// Captured after the button exists, so this is the look-and-feel default colour.
		DefaultColor = this.btnShowCurrentConf.getBackground();
		
	}
		
	/**
	 * Page keepalive. It fires 1 s after a page is sent with no new request and resends that page,
	 * at most five times per transfer, because only BootloadFail clears
	 * sequenceNumberKeepAliveCounter. After that, or after ten misses, the transfer is abandoned.
	 */
	class Timer10ToDoTask extends TimerTask {
	     public void run() {
	        
	    	 timer10.cancel();
	    	 
	    	 // Both limits must still hold for another resend.
	    	 if( sequenceNumberKeepAliveCounter < 5 && sequenceNumberFailCounter < 10 ){
	    		 
	    		 sequenceNumberKeepAliveCounter++;
	    		 SendTheBootMessage();
	    	 }
	    	 else{
	    		 try {
					BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure\n", null);
					BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n", null);
					BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
				} catch (BadLocationException e) {
				}
	    		 BootloadFail();
	    	 }
	     }
	}
	
	/**
	 * Basic-tab Show button; behaves like btnShowCurrentConf2.
	 */
	private JButton getBtnShowCurrentConf() {
		if (btnShowCurrentConf == null) {
			btnShowCurrentConf = new JButton();
			btnShowCurrentConf.setText("Show sensor settings");
			btnShowCurrentConf.setBounds(new Rectangle(257, 40, 192, 23));
			btnShowCurrentConf.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Green marks a pending refresh; UpdateSettings sets DefaultColor back when it
					// applies one.
					btnShowCurrentConf.setBackground(Color.GREEN.darker());
					
					ShowConfigurationSelected = true;
					SettingFileLoaded = false;
				}
			});
		}
		return btnShowCurrentConf;
	}

	private JLabel getSettingFileNameText() {
		if (SettingFileNameText == null) {
			SettingFileNameText = new JLabel();
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setText("Setting file loaded:");
			SettingFileNameText.setBounds(new Rectangle(588, 584, 165, 15));
		}
		return SettingFileNameText;
	}

	/**
	 * Shows the loaded file name, or dashes once any edit clears the file marker.
	 */
	private JLabel getSettingFileName() {
		if (SettingFileName == null) {
			SettingFileName = new JLabel();
			SettingFileName.setText("-----------------------");
			SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileName.setBounds(new Rectangle(588, 604, 165, 15));
		}
		return SettingFileName;
	}
	
	/**
	 * This method initializes SendAllDataCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getSendAllDataCheckBox() {
		// Ticking selects only the control/level mode and the two valve limits for sending, and
		// unticking clears those three. Other settings are unaffected.
		if (SendAllDataCheckBox == null) {
			SendAllDataCheckBox = new JCheckBox();
			SendAllDataCheckBox.setBounds(new Rectangle(587, 602,20,20));
			SendAllDataCheckBox.setBounds(new Rectangle(588, 549, 20, 20));
			SendAllDataCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if(SendAllDataCheckBox.isSelected()){
		        		jControlLevelModeCheckbox.setSelected(true);
						ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
						MinimumValveOpening.setSelected(true);
						MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
						MaximumValveOpening.setSelected(true);
						MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
		        		
		        	}
		        	else{
		        		jControlLevelModeCheckbox.setSelected(false);
						ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
						MinimumValveOpening.setSelected(false);
						MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
						MaximumValveOpening.setSelected(false);
						MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
		        	}
				}
			});
		}
		return SendAllDataCheckBox;
	}

	/**
	 * This method initializes label_6	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLabel_6() {
		if (label_6 == null) {
			label_6 = new JLabel();
			label_6.setText("Select all data");
			label_6.setBounds(new Rectangle(587, 479, 142, 15));
			label_6.setBounds(new Rectangle(616, 553, 88, 15));
		}
		return label_6;
	}

	/**
	 * This method initializes MaxCalPercentbutton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getMaxCalPercentbutton() {
		// Sets the one-shot SendMaxCalPercent and schedules SendSetConfiguration, which then sends
		// only identifier 0x39 with 0x01 and the field value in tenths.
		if (MaxCalPercentbutton == null) {
			MaxCalPercentbutton = new JButton("Calibrate high pH level");
			MaxCalPercentbutton.setBounds(new Rectangle(20, 570, 177, 58));
			MaxCalPercentbutton.setBounds(new Rectangle(230, 419, 177, 43));
			MaxCalPercentbutton.setVisible(false);
			MaxCalPercentbutton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					if (serialPortHandler != null) {
						SendMaxCalPercent = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);

					} else
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert",
								JOptionPane.ERROR_MESSAGE);
				}
			});
		}
		return MaxCalPercentbutton;
	}

	/**
	 * This method initializes MaxCalPercentTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getMaxCalPercentTextField() {
		// High calibration value in pH. Its listener only validates and ticks nothing, because the
		// value is sent by its own button.
		if (MaxCalPercentTextField == null) {
			MaxCalPercentTextField = new JTextField();
			MaxCalPercentTextField.setText("10.0");
			MaxCalPercentTextField.setFont(new Font("Dialog", Font.PLAIN, 24));
			MaxCalPercentTextField.setBounds(new Rectangle(20, 109, 60, 25));
			MaxCalPercentTextField.setBackground(java.awt.Color.white);
			MaxCalPercentTextField.setBounds(new Rectangle(230, 474, 60, 35));
			MaxCalPercentTextField.setVisible(false);
			MaxCalPercentTextField.getDocument().addDocumentListener(new DocumentListener(){

			public void changedUpdate(DocumentEvent arg0){
				//Plain Text components don't fire these events
				ValidateVariable();
		  		}

			public void removeUpdate(DocumentEvent arg0){
				ValidateVariable();
		  		}

			public void insertUpdate(DocumentEvent arg0){
				ValidateVariable();
		  }

		}); 
		}
		return MaxCalPercentTextField;
	}

	/**
	 * This method initializes ValveClosingFilterlabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getValveClosingFilterlabel() {
		// Label for the closing speed field.
		if (ValveClosingFilterlabel == null) {
			ValveClosingFilterlabel = new JLabel();
			ValveClosingFilterlabel.setText("Valve speed close % in sec.:");
			ValveClosingFilterlabel.setBounds(new Rectangle(24, 129, 122, 15));
			ValveClosingFilterlabel.setBounds(new Rectangle(24, 228, 165, 15));
		}
		return ValveClosingFilterlabel;
	}

	/**
	 * This method initializes ValveFilterClosetextEditField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getValveFilterClosetextEditField() {
		// Valve closing speed, sent under identifier 0x3B with the tenths code used for the ramp.
		if (ValveFilterClosetextEditField == null) {
			ValveFilterClosetextEditField = new JTextField();
			ValveFilterClosetextEditField.setText("5");
			ValveFilterClosetextEditField.setBounds(new Rectangle(23, 99, 60, 25));
			ValveFilterClosetextEditField.setBounds(new Rectangle(24, 249, 60, 25));
			ValveFilterClosetextEditField.setToolTipText("<html> Normal valve closing speed for the control system. High  <br> figures makes the system fast and small numbers  <br>makes it slower. 5 is relatively fast </html>");
			
			// Same tick-on-edit listener as the opening speed field.
			ValveFilterClosetextEditField.getDocument().addDocumentListener(new DocumentListener() {

				public void changedUpdate(DocumentEvent arg0) {
					// Plain Text components don't fire these events
					ValidateVariable();

					ValveFilterCloseCheckBox.setSelected(true);
					ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void removeUpdate(DocumentEvent arg0) {
					ValidateVariable();

					ValveFilterCloseCheckBox.setSelected(true);
					ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void insertUpdate(DocumentEvent arg0) {
					ValidateVariable();

					ValveFilterCloseCheckBox.setSelected(true);
					ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

			});
		}
		return ValveFilterClosetextEditField;
	}

	/**
	 * This method initializes ValveFilterCloseCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getValveFilterCloseCheckBox() {
		if (ValveFilterCloseCheckBox == null) {
			ValveFilterCloseCheckBox = new JCheckBox();
			ValveFilterCloseCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
			ValveFilterCloseCheckBox.setBounds(new Rectangle(134, 249, 20, 20));
			ValveFilterCloseCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
				}
			});
		}
		return ValveFilterCloseCheckBox;
	}
	
	/**
	 * Counts frames that carry another sensor ID. The first one is tolerated; from the second on,
	 * polling stops and timer1 closes the window 150 ms later.
	 */
	private void closeFrame(){
		if( NotForThisSensorCounter >= 1 ){
			StopGetConfigurationsTimer();
			StopNoReplyTimer();
			
			// The close runs from a timer task, 150 ms after polling has been stopped.
			TimerToDo(150, 1);
		}
		
		NotForThisSensorCounter++;
	}
	
	private void SendWindowsCloseEvent(){
		// Dispatches WINDOW_CLOSING, so the frame's normal close handling runs as if the user had
		// closed it.
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	/**
	 * Used only in simulation, so the calibration and valve-limit widgets can be tried without a
	 * sensor.
	 */
	private void ShowAllParameters() {
		MaxCalPercentbutton.setVisible(true);
		MaxCalPercentTextField.setVisible(true);
		CalMaxLabel.setVisible(true);
		MaximumValveOpeninglabel.setVisible(true);
		MaximumValveOpeningtextField.setVisible(true);
		MaximumValveOpening.setVisible(true);
		MinimumValveOpeninglabel.setVisible(true);
		MinimumValveOpeningtextField.setVisible(true);
		MinimumValveOpening.setVisible(true);
	}

	private JProgressBar getProgressBarControlMode() {
		if (progressBarControlMode == null) {
			// JProgressBar(0, 0, 100) is horizontal with a range of 0 to 100, so the opening value
			// shows directly as a percentage.
			progressBarControlMode = new JProgressBar(0,0,100);
			progressBarControlMode.setValue(50);
			progressBarControlMode.setStringPainted(true);
			progressBarControlMode.setForeground(Color.GREEN);
			progressBarControlMode.setFont(new Font("Dialog", Font.BOLD, 18));
			progressBarControlMode.setBounds(new Rectangle(20, 430, 528, 31));
			progressBarControlMode.setBounds(new Rectangle(25, 302, 501, 35));
		}
		return progressBarControlMode;
	}

	/**
	 * Also switches the unit labels, since Level_or_PH_Mode can change with every report. Negative
	 * values, which a byte above 127 produces, show as 0.
	 */
	private void UpdateControlProgressProcentBar(int OpeningProcentDegree) {
		
		if (Level_or_PH_Mode == 1) {
			label_1.setText("pH");
			TextZeroCalibration.setText("pH value:");
		} else {
			label_1.setText("%");
			TextZeroCalibration.setText("Level measurement:");
		}
		
		if(OpeningProcentDegree < 0){
			OpeningProcentDegree = 0;
		}

		progressBarControlMode.setValue(OpeningProcentDegree);
	}

	/**
	 * Sets the one-shot SendMinCalPercent; the send then carries 0x39, 0x00 and the low
	 * calibration value in tenths.
	 */
	private JButton getStartZeroCal() {
		if (StartZeroCal == null) {
			StartZeroCal = new JButton("Calibration low pH level");
			StartZeroCal.setBounds(new Rectangle(20, 570, 177, 58));
			StartZeroCal.setBounds(new Rectangle(27, 419, 177, 43));
			StartZeroCal.setVisible(false);
			StartZeroCal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					if( serialPortHandler != null ){
						SendMinCalPercent = true;	
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800,5);
						
					}else JOptionPane.showMessageDialog(null,"Need to select a COM port","alert",JOptionPane.ERROR_MESSAGE);
				}
			});
		}
		return StartZeroCal;
	}
	/**
	 * This method initializes checkBoxProcapRF03Boot	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckBoxProcapRF03Boot() {
		// The three device checkboxes act as a radio group by unticking the other two. Ticking the
		// first or third selects 128-byte pages and the second 256-byte pages; unticking one
		// changes nothing.
		if (checkBoxProcapRF03Boot == null) {
			checkBoxProcapRF03Boot = new JCheckBox();
			checkBoxProcapRF03Boot.setBounds(new Rectangle(587, 602, 20, 20));
			checkBoxProcapRF03Boot.setBounds(new Rectangle(220, 53, 20, 20));
			checkBoxProcapRF03Boot.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					checkBoxProcapRF04Boot.setSelected(false);
					checkBoxProcapRF05Boot.setSelected(false);
					
		        	if( checkBoxProcapRF03Boot.isSelected()){
		        		AtxMegaBootloadingSelected = false;
		        		
		        		if( AtxMegaBootloadingSelected ){
		        			FLASH_PAGE_SIZE = 256;
		        		}
		        		else{
		        			FLASH_PAGE_SIZE = 128;
		        		}
		        		
		        	}
				}
			});
		}
		return checkBoxProcapRF03Boot;
	}

	/**
	 * This method initializes ProcapRF04DeviceDetectet	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getProcapRF04DeviceDetectet() {
		if (ProcapRF04DeviceDetectet == null) {
			ProcapRF04DeviceDetectet = new JLabel();
			ProcapRF04DeviceDetectet.setText("Sensor is based on Procap RF04");
			ProcapRF04DeviceDetectet.setBounds(new Rectangle(16, 148, 357, 16));
			ProcapRF04DeviceDetectet.setBounds(new Rectangle(249, 77, 202, 16));
		}
		return ProcapRF04DeviceDetectet;
	}

	/**
	 * This method initializes checkBoxProcapRF04Boot	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckBoxProcapRF04Boot() {
		// Second device checkbox: selects 256-byte pages when ticked.
		if (checkBoxProcapRF04Boot == null) {
			checkBoxProcapRF04Boot = new JCheckBox();
			checkBoxProcapRF04Boot.setBounds(new Rectangle(587, 602, 20, 20));
			checkBoxProcapRF04Boot.setBounds(new Rectangle(220, 75, 20, 20));
			checkBoxProcapRF04Boot.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					checkBoxProcapRF03Boot.setSelected(false);
					checkBoxProcapRF05Boot.setSelected(false);
					
		        	if( checkBoxProcapRF04Boot.isSelected()){
		        		AtxMegaBootloadingSelected = true;
		        		
		        		if( AtxMegaBootloadingSelected ){
		        			FLASH_PAGE_SIZE = 256;
		        		}
		        		else{
		        			FLASH_PAGE_SIZE = 128;
		        		}
		        	}
				}
			});
		}
		return checkBoxProcapRF04Boot;
	}

	
	
	/**
	 * Third device checkbox: selects 128-byte pages, like the first.
	 */
	private JCheckBox getCheckBoxProcapRF05Boot() {
		if (checkBoxProcapRF05Boot == null) {
			checkBoxProcapRF05Boot = new JCheckBox();
			checkBoxProcapRF05Boot.setBounds(new Rectangle(587, 602, 20, 20));
			checkBoxProcapRF05Boot.setBounds(220, 99, 20, 20);
			checkBoxProcapRF05Boot.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) { 
					checkBoxProcapRF03Boot.setSelected(false);
					checkBoxProcapRF04Boot.setSelected(false);

					if (checkBoxProcapRF05Boot.isSelected()== true)
					{

						AtxMegaBootloadingSelected = false;

						if(AtxMegaBootloadingSelected )
						{
							FLASH_PAGE_SIZE = 256;
						}
						else
						{
							FLASH_PAGE_SIZE = 128;
						}
					}
				}
			});

		}
		return checkBoxProcapRF05Boot;
	}
	private JLabel getProcapRF05DeviceDetectet() {
		if (ProcapRF05DeviceDetectet == null) {
			ProcapRF05DeviceDetectet = new JLabel();
			ProcapRF05DeviceDetectet.setText("Sensor is based on Procap RF05"); //$NON-NLS-1$
			ProcapRF05DeviceDetectet.setBounds(new Rectangle(16, 148, 357, 16));
			ProcapRF05DeviceDetectet.setBounds(249, 101, 202, 16);
		}
		return ProcapRF05DeviceDetectet;
	}
	/**
	 * Low calibration value in pH. It is only validated here and sent by the low calibration
	 * button.
	 */
	private JTextField getMinCalPercentTextField() {
		if (MinCalPercentTextField == null) {
			MinCalPercentTextField = new JTextField();
			MinCalPercentTextField.setText("0.0"); //$NON-NLS-1$
			MinCalPercentTextField.setFont(new Font("Dialog", Font.PLAIN, 24)); //$NON-NLS-1$
			MinCalPercentTextField.setBounds(new Rectangle(20, 109, 60, 25));
			MinCalPercentTextField.setBackground(Color.WHITE);
			MinCalPercentTextField.setBounds(27, 474, 60, 35);
			MinCalPercentTextField.setVisible(false);
			
			MinCalPercentTextField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
				}
				public void insertUpdate(DocumentEvent e) {
					//The insert and removeUpdate are the only one that fires on every writen character
					ValidateVariable();
				}
			});

		}
		return MinCalPercentTextField;
	}
	/**
	 * Index 0 is "Level" and index 1 is "pH". "pH" sets SelectedAnalogDigitalOutput true, which is
	 * sent as 0x01 under identifier 0x44.
	 */
	private JComboBox<String> getAnalogOrDigitalComboBox() {
		if (AnalogOrDigitalComboBox == null) {
			AnalogOrDigitalComboBox = new JComboBox<String>();
			AnalogOrDigitalComboBox.setBounds(new Rectangle(275, 174, 70, 25));
			AnalogOrDigitalComboBox.setBounds(410, 176, 70, 25);
			AnalogOrDigitalComboBox.addItem("Level");	 //$NON-NLS-1$
			AnalogOrDigitalComboBox.addItem("pH"); //$NON-NLS-1$
			AnalogOrDigitalComboBox.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected;
					IsItemSelected = AnalogOrDigitalComboBox.getSelectedIndex();
					if (IsItemSelected >= 0)
					{
						String calFunc = AnalogOrDigitalComboBox.getItemAt(AnalogOrDigitalComboBox.getSelectedIndex()).toString();
						if (calFunc.compareTo("pH")== 0) //$NON-NLS-1$
						{
							SelectedAnalogDigitalOutput = true;
						}
						else if (calFunc.compareTo("Level")== 0) //$NON-NLS-1$
						{
							SelectedAnalogDigitalOutput = false;
						}
						checkBoxAnalogDigitalOuput.setSelected(true);
						SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------"); //$NON-NLS-1$
					}	
					
				}

			});
		}
		return AnalogOrDigitalComboBox;
	}
	/**
	 * A manual click only updates the mirror used by SendSetConfiguration.
	 */
	private JCheckBox getCheckBoxAnalogDigitalOuput() {
		if (checkBoxAnalogDigitalOuput == null) {
			checkBoxAnalogDigitalOuput = new JCheckBox();
			checkBoxAnalogDigitalOuput.setBounds(new Rectangle(365, 176, 20, 20));
			checkBoxAnalogDigitalOuput.setBounds(490, 179, 20, 20);
			checkBoxAnalogDigitalOuput.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) { 
					SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput.isSelected();
				}
			});
		}
		return checkBoxAnalogDigitalOuput;
	}
	
	/**
	 * Despite the generic names, getLabel, getTextField, getCheckBox and the similar methods below
	 * create the setpoint, P-band and valve-limit widgets of the Advanced tab.
	 */
	private JLabel getLabel() {
		if (SettingRequiredLevel == null) {
			SettingRequiredLevel = new JLabel();
			SettingRequiredLevel.setText("Setpoint level in %:");
			SettingRequiredLevel.setBounds(new Rectangle(25, 182, 113, 15));
			SettingRequiredLevel.setBounds(24, 29, 113, 15);
		}
		return SettingRequiredLevel;
	}
	/**
	 * Setpoint field, sent as one byte under identifier 0x00.
	 */
	private JTextField getTextField() {
		if (jTextPaneSettingRequiredLevel == null) {
			jTextPaneSettingRequiredLevel = new JTextField();
			jTextPaneSettingRequiredLevel.setBounds(new Rectangle(25, 202, 60, 25));
			jTextPaneSettingRequiredLevel.setBounds(24, 49, 60, 25);
			jTextPaneSettingRequiredLevel.setText("35");
			jTextPaneSettingRequiredLevel.setToolTipText("<html> Here you type the setpoint for the control. It is also  <br> possible to change this setpoint using remote setpoint   </html>"); //$NON-NLS-1$
			// Editing ticks the setpoint checkbox, validates and clears the file marker.
			jTextPaneSettingRequiredLevel.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jSettingRequiredLevelCheckBox.setSelected(true);
					SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------"); //$NON-NLS-1$
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jSettingRequiredLevelCheckBox.setSelected(true);
					SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------"); //$NON-NLS-1$
				}
				public void insertUpdate(DocumentEvent e) {
					//The insert and removeUpdate are the only one that fires on every writen character
					ValidateVariable();
					jSettingRequiredLevelCheckBox.setSelected(true);
					SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------"); //$NON-NLS-1$
				}
			});
		}
		return jTextPaneSettingRequiredLevel;
	}

	
	
	private JLabel getLabel_2() {
		if (PBand == null) {
			PBand = new JLabel();
			PBand.setText("P-band in %:");
			PBand.setBounds(new Rectangle(25, 232, 79, 15));
			PBand.setBounds(24, 79, 79, 15);
		}
		return PBand;
	}
	/**
	 * P-band field, sent as one byte under identifier 0x01.
	 */
	private JTextField getTextField_1() {
		if (jTextPanePBand == null) {
			jTextPanePBand = new JTextField();
			jTextPanePBand.setBounds(new Rectangle(25, 252, 60, 25));
			jTextPanePBand.setBounds(24, 99, 60, 25);
			jTextPanePBand.setText("30"); //$NON-NLS-1$
			jTextPanePBand.setToolTipText("<html> P band in the controller. 20 is a good starting point.  <br> A value between 10 and 30 is normal and higher values <br> makes the controller slower </html>"); //$NON-NLS-1$
			jTextPanePBand.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jPBandCheckBox.setSelected(true);
					PBandSelected = jPBandCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------"); //$NON-NLS-1$
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jPBandCheckBox.setSelected(true);
					PBandSelected = jPBandCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------"); //$NON-NLS-1$

				}
				public void insertUpdate(DocumentEvent e) {
					//The insert and removeUpdate are the only one that fires on every writen character
					ValidateVariable();
					jPBandCheckBox.setSelected(true);
					PBandSelected = jPBandCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------"); //$NON-NLS-1$
				}
			});
		}
		return jTextPanePBand;
	}
	private JCheckBox getCheckBox() {
		if (jSettingRequiredLevelCheckBox == null) {
			jSettingRequiredLevelCheckBox = new JCheckBox();
			jSettingRequiredLevelCheckBox.setBounds(new Rectangle(135, 254, 20, 20));
			jSettingRequiredLevelCheckBox.setBounds(134, 49, 20, 20);
			jSettingRequiredLevelCheckBox.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) { 
					SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
				}
			});
		}
		return jSettingRequiredLevelCheckBox;
	}
	private JCheckBox getCheckBox_1() {
		if (jPBandCheckBox == null) {
			jPBandCheckBox = new JCheckBox();
			jPBandCheckBox.setBounds(new Rectangle(135, 204, 20, 20));
			jPBandCheckBox.setBounds(134, 99, 20, 20);
			jPBandCheckBox.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) { 
					PBandSelected = jPBandCheckBox.isSelected();
				}
			});
		}
		return jPBandCheckBox;
	}
	/**
	 * Orange bar driven by the valve control byte of each report. It is hidden in Level mode.
	 */
	private JProgressBar getProgressBarControl() {
		if (progressBarControl == null) {
			progressBarControl = new JProgressBar(0, 0, 100);
			progressBarControl.setValue(50);
			progressBarControl.setStringPainted(true);
			progressBarControl.setForeground(Color.ORANGE);
			progressBarControl.setFont(new Font("Dialog", Font.BOLD, 18)); //$NON-NLS-1$
			progressBarControl.setBounds(new Rectangle(20, 430, 528, 31));
			progressBarControl.setBounds(27, 375, 501, 35);
		}
		return progressBarControl;
	}

	/**
	 * Negative values, from bytes above 127, are shown as 0.
	 */
	private void UpdateControlProgressBarControl(int OpeningProcentDegree)
	{
		if (OpeningProcentDegree < 0)
			OpeningProcentDegree = 0;
		progressBarControl.setValue(OpeningProcentDegree);
	}
	private JLabel getLabel_1() {
		if (label == null) {
			label = new JLabel();
			label.setText("4mA"); //$NON-NLS-1$
			label.setBounds(new Rectangle(20, 233, 164, 15));
			label.setBounds(29, 359, 66, 15);
		}
		return label;
	}
	private JLabel getLabel_2_1() {
		if (label_2 == null) {
			label_2 = new JLabel();
			label_2.setText("20mA"); //$NON-NLS-1$
			label_2.setBounds(new Rectangle(20, 233, 164, 15));
			label_2.setBounds(492, 358, 66, 15);
		}
		return label_2;
	}
	private JLabel getLblMaControl() {
		if (lblMaControl == null) {
			lblMaControl = new JLabel();
			lblMaControl.setText("mA Control"); //$NON-NLS-1$
			lblMaControl.setBounds(new Rectangle(20, 233, 164, 15));
			lblMaControl.setBounds(242, 358, 89, 15);
		}
		return lblMaControl;
	}
	private JLabel getMinimumValveOpeninglabel() {
		if (MinimumValveOpeninglabel == null) {
			MinimumValveOpeninglabel = new JLabel();
			MinimumValveOpeninglabel.setText("Minimum valve opening in %:");
			MinimumValveOpeninglabel.setBounds(new Rectangle(23, 29, 113, 15));
			MinimumValveOpeninglabel.setBounds(185, 29, 169, 15);
		}
		return MinimumValveOpeninglabel;
	}
	/**
	 * Minimum valve opening, validated as an integer from 0 to 140 and sent under identifier 0x3E.
	 */
	private JTextField getTextField_2() {
		if (MinimumValveOpeningtextField == null) {
			MinimumValveOpeningtextField = new JTextField();
			MinimumValveOpeningtextField.setText("0");
			MinimumValveOpeningtextField.setBounds(new Rectangle(23, 99, 60, 25));
			MinimumValveOpeningtextField.setBounds(185, 47, 60, 25);
			MinimumValveOpeningtextField.setToolTipText("<html> For systems with a constant flow it can make sense to   <br> add a minimum valve opening </html>");
			MinimumValveOpeningtextField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					MinimumValveOpening.setSelected(true);
					MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					MinimumValveOpening.setSelected(true);
					MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					//The insert and removeUpdate are the only one that fires on every writen character
					ValidateVariable();
					MinimumValveOpening.setSelected(true);
					MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return MinimumValveOpeningtextField;
	}
	/**
	 * Also ticked and unticked by "Select all data".
	 */
	private JCheckBox getCheckBox_2() {
		if (MinimumValveOpening == null) {
			MinimumValveOpening = new JCheckBox();
			MinimumValveOpening.setBounds(new Rectangle(133, 101, 20, 20));
			MinimumValveOpening.setBounds(295, 52, 20, 20);
			MinimumValveOpening.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					MinimumValveOpeningSelected = MinimumValveOpening.isSelected();

				}
			});
		}
		return MinimumValveOpening;
	}
	private JLabel getMaximumValveOpeninglabel() {
		if (MaximumValveOpeninglabel == null) {
			MaximumValveOpeninglabel = new JLabel();
			MaximumValveOpeninglabel.setText("Maximum valve opening in %:");
			MaximumValveOpeninglabel.setBounds(new Rectangle(24, 129, 122, 15));
			MaximumValveOpeninglabel.setBounds(185, 79, 169, 15);
		}
		return MaximumValveOpeninglabel;
	}
	/**
	 * Maximum valve opening, validated as an integer from 0 to 140 and sent under identifier 0x40.
	 */
	private JTextField getTextField_1_1() {
		if (MaximumValveOpeningtextField == null) {
			MaximumValveOpeningtextField = new JTextField();
			MaximumValveOpeningtextField.setText("100");
			MaximumValveOpeningtextField.setBounds(new Rectangle(23, 99, 60, 25));
			MaximumValveOpeningtextField.setBounds(185, 98, 60, 25);
			MaximumValveOpeningtextField.setToolTipText("<html> If your valve is too large or you like to limit the valve  <br> opening for other reasons, you can limit the opening  here </html>");
			MaximumValveOpeningtextField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					MaximumValveOpening.setSelected(true);
					MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					MaximumValveOpening.setSelected(true);
					MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					//The insert and removeUpdate are the only one that fires on every writen character
					ValidateVariable();
					MaximumValveOpening.setSelected(true);
					MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
					
				}
			});
		}
		return MaximumValveOpeningtextField;
	}
	private JCheckBox getCheckBox_1_1() {
		if (MaximumValveOpening == null) {
			MaximumValveOpening = new JCheckBox();
			MaximumValveOpening.setBounds(new Rectangle(133, 101, 20, 20));
			MaximumValveOpening.setBounds(295, 100, 20, 20);
			MaximumValveOpening.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					MaximumValveOpeningSelected = MaximumValveOpening.isSelected();

				}
			});
		}
		return MaximumValveOpening;
	}

	/**
	 * The item order gives the wire codes 0 to 4 used by SendSetConfiguration,
	 * SettingOutputControl and the settings file. Choosing an item only updates
	 * SelectedControlOutput and ticks the checkbox; the visible widgets follow the sensor's next
	 * report or a file load.
	 */
	private JComboBox<String> getJComboBoxControlOutput() {
		if (jComboBoxControlOutput == null) {
			jComboBoxControlOutput = new JComboBox<>();
			jComboBoxControlOutput.setBounds(new Rectangle(371, 551, 106, 25));
			jComboBoxControlOutput.setBounds(29, 566, 106, 25);				
			jComboBoxControlOutput.addItem("Analog 4-20mA");
			jComboBoxControlOutput.addItem("PWM");
			jComboBoxControlOutput.addItem("Step. motor");
			jComboBoxControlOutput.addItem("Analog & EXT_PCB");
			jComboBoxControlOutput.addItem("PWM & EXT_PCB");
			jComboBoxControlOutput.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
		    		int IsItemSelected = jComboBoxControlOutput.getSelectedIndex();
		    		if (IsItemSelected >= 0) { 
		    			String calFunc = jComboBoxControlOutput.getItemAt(jComboBoxControlOutput.getSelectedIndex()).toString();
		    			if (calFunc.compareTo("Analog 4-20mA") == 0){
		    				SelectedControlOutput = 0;
		    			} else if(calFunc.compareTo("PWM") == 0){
		    				SelectedControlOutput = 1;
		    			} else if(calFunc.compareTo("Step. motor") == 0){
		    				SelectedControlOutput = 2;
		    			} else if(calFunc.compareTo("Analog & EXT_PCB") == 0){
		    				SelectedControlOutput = 3;
		    			} else if(calFunc.compareTo("PWM & EXT_PCB") == 0){
		    				SelectedControlOutput = 4;
		    			}
		    			jControlOutputCheckbox.setSelected(true);
		    			ControlOutputSelected = jControlOutputCheckbox.isSelected();
		    			SettingFileLoaded = false;
		    			SettingFileName.setText("-----------------------");
		    		}
				}
			});
		}
		return jComboBoxControlOutput;
	}

	/**
	 * Admin-only label; visibility is switched by enableAdministratorRights.
	 */
	private JLabel getControlOutput() {
		if (ControlOutput == null) {
			ControlOutput = new JLabel();
			ControlOutput.setText("Setting of Control Output:");
			ControlOutput.setBounds(new Rectangle(371, 534, 146, 15));
			ControlOutput.setBounds(29, 549, 146, 15);
		}
		return ControlOutput;
	}

	private JCheckBox getCheckBox_3() {
		if (jControlOutputCheckbox == null) {
			jControlOutputCheckbox = new JCheckBox();
			jControlOutputCheckbox.setBounds(new Rectangle(481, 556, 20, 20));
			jControlOutputCheckbox.setBounds(139, 571, 20, 20);
			jControlOutputCheckbox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
	    			ControlOutputSelected = jControlOutputCheckbox.isSelected();
				}
			});
		}
		return jControlOutputCheckbox;
	}

	private JLabel getRunInSignal() {
		if (RunInSignal == null) {
			RunInSignal = new JLabel();
			RunInSignal.setText("Run in signal:");
			RunInSignal.setBounds(new Rectangle(190, 182, 92, 15));
			RunInSignal.setBounds(185, 179, 92, 15);
		}
		return RunInSignal;
	}

	/**
	 * "OFF" is index 0 and "ON" is index 1. "ON" sets SelectedRunInSignal true, which is sent as
	 * 0x01 under identifier 0x0A.
	 */
	private JComboBox<String> getJComboBoxRunInSignal() {
		if (jComboBoxRunInSignal == null) {
			jComboBoxRunInSignal = new JComboBox<>();
			jComboBoxRunInSignal.setBounds(new Rectangle(190, 202, 70, 25));
			jComboBoxRunInSignal.setBounds(185, 199, 70, 25);
			jComboBoxRunInSignal.addItem("OFF");
			jComboBoxRunInSignal.addItem("ON");
			jComboBoxRunInSignal.setToolTipText("<html> When Run in signal is set to off the  <br> sensor control continuously. When  <br> set to on, control is only active when   <br> 10 to 24 VDC is applied on pin5  </html>");
			jComboBoxRunInSignal.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
		    		int IsItemSelected = jComboBoxRunInSignal.getSelectedIndex();
		    		if (IsItemSelected >= 0) { 
		    			String calFunc = jComboBoxRunInSignal.getItemAt(jComboBoxRunInSignal.getSelectedIndex()).toString();
		    			if (calFunc.compareTo("ON") == 0){
		    				SelectedRunInSignal = true;
		    			} else if(calFunc.compareTo("OFF") == 0){
		    				SelectedRunInSignal = false;
		    			}
		    			jRunInSignalCheckbox.setSelected(true);
		    			RunInSignalSelected = jRunInSignalCheckbox.isSelected();
		    			SettingFileLoaded = false;
		    			SettingFileName.setText("-----------------------");
		    		}
		    	}
			});
		}
		return jComboBoxRunInSignal;
	}

	private JCheckBox getCheckBox_4() {
		if (jRunInSignalCheckbox == null) {
			jRunInSignalCheckbox = new JCheckBox();
			jRunInSignalCheckbox.setBounds(new Rectangle(300, 202, 20, 20));
			jRunInSignalCheckbox.setBounds(295, 199, 20, 20);
			jRunInSignalCheckbox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {   
	    			RunInSignalSelected = jRunInSignalCheckbox.isSelected();
				}
			});
		}
		return jRunInSignalCheckbox;
	}

	/**
	 * Admin-only label for the temperature calibration button.
	 */
	private JLabel getLabel_3() {
		if (label_3 == null) {
			label_3 = new JLabel();
			label_3.setText("Temperature cal. value:");
			label_3.setBounds(new Rectangle(25, 534, 145, 15));
			label_3.setBounds(187, 549, 145, 15);
		}
		return label_3;
	}

	private JButton getTempCalButton() {
		if (TempCalButton == null) {
			TempCalButton = new JButton();
			TempCalButton.setBounds(new Rectangle(257, 40, 192, 23));
			TempCalButton.setBounds(187, 566, 122, 25);
			// TempCalSeleceted is a one-shot flag. The scheduled SendSetConfiguration sends
			// identifier 0x16 with value 1 together with any ticked settings and then clears it.
			TempCalButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					// Do temperature calibration
					TempCalSeleceted = true;
					// Stop sending requests while doing calibration
	 				// stop automatic sending of the get configurations request
	 				StopGetConfigurationsTimer();
					// stop automatic sending of a second request 
	 				StopNoReplyTimer();
	 			    // Start a timer to allow some time for doing calibration
	 				timer5.cancel();
	 				timer6.cancel();
	 				TimerToDo(800,5); // 800ms
				}
			});
			TempCalButton.setText("Set temp. cal.");
		}
		return TempCalButton;
	}
	
}
