/*
 * Swing tool window that talks to one sensor type over a serial port. It polls the sensor's
 * configuration, shows and edits settings, writes selected settings or defaults back, sends
 * calibration and zoom commands, saves and loads settings files, and uploads firmware pages.
 * Outgoing frames are STX, two ID bytes, a length byte, the payload and a 16-bit checksum; the
 * UartCallbackInterface built in the constructor reassembles replies byte by byte and hands each
 * valid one to UpdateSettings. Numbered one-shot timers chain the steps: timer2 and timer3 poll,
 * timer4 counts missed replies, timer5 and timer6 delay writes, timer0 and timer9 send a frame
 * after its lead byte, and timer10 retries pages. The ...Selected flags mirror the checkboxes and
 * decide which entries a write carries.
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
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;
import dk.pelnebex.tools.ui.Graphics;
import java.math.BigDecimal;
import java.math.RoundingMode;
import javax.swing.JOptionPane;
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
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import java.io.OutputStream;
import java.awt.GridBagLayout;
import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import dk.pelnebex.tools.common.file.BlfFileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import javax.swing.ToolTipManager;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

public class HBDX extends HBToolBase {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane;
	private JPanel jPanel;
	private JPanel commandPanel;
	private JTabbedPane jTabbedPane;
	private JPanel jPanel6;
	private JPanel jPanel9;
	private JPanel jPanel10;
	private JPanel jPanel1;
	private JTextField jTextPaneSettingRequiredLevel;;
	private JButton jButton3;
	private JTextField jTextPanePBand;
	private JTextField jTextPaneAlarmHysterese;
	private JLabel SettingRequiredLevel;
	private JLabel AlarmSetting;
	private JLabel text_HBDX_HBCP;
	
	private JLabel AlarmDelay;
	private JLabel AlarmHysterese;
	private JLabel PBand;
	private JLabel rampFunctext;
	private JLabel ValveOpeningFilterlabel;
	private JLabel ValveClosingFilterlabel;
	private JTextField jTextPaneAlarmDelay;
	private JTextField jTextPaneAlarmSetting;
	private JCheckBox jSettingRequiredLevelCheckBox;
	/**
	 * True only after a settings file has been read to its end by the Load settings button. Every
	 * edit listener sets it back to false, so it stays true only while the fields still hold the
	 * file's values. While it is true, SendTheMessage does not schedule a display resync and
	 * UpdateSettings leaves the visibility of the pulse-setting controls alone.
	 */
	boolean SettingFileLoaded;
	boolean SettingRequiredLevelSelected;
	/**
	 * One-shot request flags read by SendSetConfiguration, which sends only one of them per frame
	 * and clears it once its entry is written. StartHBDXCalZeroOrMaxCal is the value byte that
	 * goes with the calibration request; the Zero calibration button sets it to 0.
	 */
	boolean StartHBDXCalibration;
	boolean SendHBDXZeroAndSpanCalibrationValues;
	int StartHBDXCalZeroOrMaxCal;
	boolean OilCycleSelected;
	boolean PBandSelected;
	/**
	 * When true, the next configuration reply that finds countDownForSync at zero copies the
	 * sensor's values into the edit fields and clears this flag. It is set by the Show sensor
	 * settings buttons, by SendTheMessage after a write, by autoUpdateRights(false), and by
	 * ThisIsNewHWWeAreTalkingTo(false) unless WithoutAutomaticallyUpdate is set.
	 */
	boolean ShowConfigurationSelected;
	/**
	 * Number of configuration replies that must arrive before a pending refresh is applied.
	 * SendTheMessage and autoUpdateRights(false) set it to 2; each configuration reply decrements
	 * it while it is above zero, so the refresh uses the second reply after the request, not one
	 * that was already on its way.
	 */
	int countDownForSync;
	boolean OilValveOpenTimeSelected;
	boolean AlarmSettingsSelected;
	boolean AlarmDelaySelected;
	boolean AlarmNumberOilCycleSeleceted;
	boolean FilterFunctionConstSelected;
	boolean AlarmDelaySeleceted;
	/**
	 * Value chosen in the Zero cal. function combo: true for "ON", false for "OFF".
	 * SendSetConfiguration sends it as 1 or 0 under entry code 6.
	 */
	boolean						SelectedCalibrationFunction = true;
	boolean SelectedSPANCal;
	boolean SelectedTempCal;
	/**
	 * Index-like code of the control output choice: 0 for "Analog 4-20mA", 1 for "Puls", 2 for
	 * "Analog & datalog". It is both the byte sent under entry code 8 and the value written to
	 * settings files.
	 */
	int SelectedControlOutput;
	/**
	 * 0 when "HBDX" is chosen in comboBoxHBDX_HBCP, 1 when "HBCP" is chosen; sent under entry code
	 * 17.
	 */
	int SelectedHBDX_HBCP;
	boolean CalibrationFunctionSelected;
	boolean SPANCalSelected;
	boolean SendZeroSpanCalSelected;

	/**
	 * True for "High", false for "Low" in the high/low alarm combo; sent as 1 or 0 under entry
	 * code 12 and saved as the word High or Low.
	 */
	boolean							SelectedHighLowAlarm = true;
	boolean SettingHighLowAlarmSelected;
	boolean SelectedAlarmRelayFunction;
	boolean AlarmRelayFunctionSelected;
	boolean SelectedRunInSignal;
	boolean RunInSignalSelected;
	boolean SelectedControlLevelMode;
	boolean ControlLevelModeSelected;
	boolean ControlOutputSelected;
	boolean HBDX_HBCPSelected;
	boolean ControlOuputSettingSelected;
	boolean HBCPLowLimitAlarmSelected;
	boolean RampFunctionSelected;
	boolean ValveFilterSelected;
	boolean ValveFilterCloseSelected;

	boolean SelectedLevelDetection 		= true;
	boolean LevelDetectionSelected;
	boolean AlarmHystereseSelected;
	boolean OilSeparatorAlarmDelaySelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	boolean TempCalSeleceted;
	
	private JCheckBox jAlarmHystereseCheckBox;
	private JCheckBox jAlarmDelayCheckBox;
	private JCheckBox jPBandCheckBox;
	private JCheckBox jAlarmSettingCheckBox;
	private JLabel jLabelPicture;
	private JLabel jLabelPicture1;
	private JLabel CalibrationFunction;
	private JComboBox<String> jComboBoxCalibrationFunction;
	private JCheckBox jCalibrationFunctionCheckBox;
	private JTextPane jTextPane;
	/**
	 * Placeholder colour only; initialize() overwrites it with the Show sensor settings button's
	 * own background, which UpdateSettings restores after a refresh has been applied.
	 */
	private Color 			DefaultColor = new Color(0xff);
	private JPanel jPanelText;
	private JLabel SetConfiguration;
	/**
	 * Outgoing frame buffer shared by SendSetConfiguration, SendStartBootload and
	 * SendResetToDefault, and read back by SendTheMessage and SendTheBootloadMessage. Layout: [0]
	 * STX 2, [1] 64 and [2] -128 (the sensor ID 0x8040, that is 32832, low byte first), [3]
	 * payload length, then the payload, then the checksum low and high bytes.
	 */
	Byte[] serialMsg = new Byte[100];
	/**
	 * Separate buffer for the configuration poll frame, so polling never overwrites a write frame
	 * that is waiting in serialMsg for timer0 to send it.
	 */
	Byte[] serialGetConfMsg = new Byte[100];
	/**
	 * Payload length of the frame in serialMsg. The senders write payloadlength + 6 bytes, so it
	 * must not change between building a frame and the timer that sends it.
	 */
	int payloadlength;
	int Configpayloadlength;
	/**
	 * One java.util.Timer per numbered task in TimerToDo. Each use replaces the field with a new
	 * Timer, and the task cancels it again when it runs, so a field may hold a Timer that has
	 * already finished.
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
	private JLabel FilterFunctionConstant;
	private JTextField jTextPaneFilterFunctionConstant;
	private JCheckBox jFilterFunctionConstantCheckBox;
	private JComboBox<String> jComboBoxControlOutput;
	private JCheckBox jControlOutputCheckbox;
	private JLabel ControlOutput;
	private JTextField jTextPaneControlOuputSetting;
	private JCheckBox jControlOutputSettingCheckbox;
	private JLabel ControlOutputSetting;
	private JPanel jHBLCSettings;
	/**
	 * Latching error flags set by ValidateVariable, one per validated field. A flag becomes true
	 * the first time its field is out of range or not an integer, which also disables both Save to
	 * sensor buttons and shows one dialog; the buttons come back only when every flag is clear
	 * again.
	 */
	boolean FadeoutSendButtonSettingRequiredLevel;
	boolean FadeoutSendButtonCOMNegValue;
	boolean FadeoutSendButtonCOMPosValue;
	boolean FadeoutSendButtonRampFuncValue;
	boolean FadeoutSendButtonHBCPLowLimitAlarm;
	boolean FadeoutSendButtonMaxCalValue;
	boolean FadeoutSendButtonPBand;
	boolean FadeoutSendButtonAlarmSettingHL;
	boolean FadeoutSendButtonAlarmHysterese;
	boolean FadeoutSendButtonAlarmDelay;
	boolean FadeoutSendButtonFilterConstant;
	boolean FadeoutSendButtonOffsetAdjInput;
	boolean FadeoutSendButtonControlOutput;
	private JLabel SetDefaultConfiguration;
	private JButton jButtonSetToDeafault;
	boolean SendMaxCalPercent;
	JFileChooser fc;
	FileInputStream fis;
	BufferedReader inputReader;
	BufferedWriter outputWriter;
	boolean FileSelected;
	/**
	 * Page buffer for the firmware upload. 300 bytes are allocated, but only the first
	 * FLASH_PAGE_SIZE (128) bytes are sent per page.
	 */
	byte [] BootloadData;
	int dataCount;
	/**
	 * Running 16-bit sum of the complemented bytes of every page sent so far. SendTheChecksum
	 * sends it on request, and BootloadSuccess and BootloadFail reset it to 0.
	 */
	int BootloadChecksum;
	/**
	 * True when no more data records are to be read, either because the end record has been seen
	 * or because no upload is active. While it is true, HandleBootloadSequence fills pages with
	 * 0xFF instead of reading the file.
	 */
	boolean ReadFileFinish;
	/**
	 * Page number expected in the next acknowledgement. It starts at 0 and advances by one each
	 * time receivedSequenceNumber matches it and the next page is prepared.
	 */
	int sequenceNumber;
	int receivedSequenceNumber;
	/**
	 * Bytes confirmed by the sensor, grown by 128 for each matching acknowledgement and shown in
	 * the PackageSend label.
	 */
	int BytesSend;
	/**
	 * sequenceNumberFailCounter counts consecutive mismatched acknowledgements and ends the upload
	 * at 10. sequenceNumberKeepAliveCounter counts timeout resends of the current page, at most 5.
	 * sequenceNumberRetriesFailCounter is the total of mismatches shown to the user. A matching
	 * acknowledgement clears the first two counters.
	 */
	int sequenceNumberFailCounter;
	int sequenceNumberKeepAliveCounter;
	int sequenceNumberRetriesFailCounter;
	/**
	 * Number of consecutive failed writes to the serial output stream (2, set in the constructor)
	 * after which HandleOutputStreamError is called.
	 */
	int gOutputStreamFailNumber;
	/**
	 * Zoom choice as 1 to 6 for "0%" to "50%"; this is the value byte of entry code 13.
	 */
	int SelectedZoomFactor = 1;
	boolean ZoomFactorSelected;
	int unknownFailCounter;
	int gUnknownSensorFailCounter_c;
	/**
	 * missingResponse starts at gDefaultMissingResponse_c (2). Each no-reply timeout lowers it,
	 * and each configuration reply restores it to 2, so two polls in a row without a reply mark
	 * the sensor as unavailable.
	 */
	int gDefaultMissingResponse_c;
	int missingResponse;
	/**
	 * Byte 19 of a configuration reply. With the newest firmware tier, 1 here hides the
	 * control-level-mode controls and shows the HBCP low limit alarm, and SendResetToDefault uses
	 * 50 instead of 80 as the default alarm setting.
	 */
	int HBDX_CP;
	/**
	 * Count value the ID-byte step of the receive state machine starts from; with 1, exactly two
	 * ID bytes are read before the length byte.
	 */
	int SensorIDInitial_c;
	/**
	 * Receive states 0 to 4, assigned in the constructor. The switch in the callback uses the
	 * literal values 0 to 4, so these assignments must keep those numbers.
	 */
	int WAIT_STX;
	int GET_SENSOR_ID;
	int GET_PAYLOAD_LENGHT;
	int GET_DATA;
	int VALIDATE_CHECKSUM;
	int RecieveMsgState;
	/**
	 * Payload bytes still expected in the frame being received; it counts down in state 3, and
	 * zero moves the state machine to checksum validation.
	 */
	int payloadUartLenght;
	int dataCounter;
	/**
	 * 16-bit checksum built over the ID bytes, the length byte and the payload of the incoming
	 * frame, compared with the two received checksum bytes in state 4.
	 */
	int checkSum;
	/**
	 * Counts down while the two sensor ID bytes of an incoming frame are read; the first byte read
	 * is the low byte, the second the high byte.
	 */
	int sensorIDCount;
	int sensorID;
	int progressProcentCount;
	private JProgressBar jProgressBarProcent;
	int progressProcentDirection;
	JLabel TextActualTemperature;
	private JTextField textFieldActualTemp;
	private JTextPane BootloadtextPane;
	private StyledDocument BootloadDoc;
	/**
	 * Version bytes taken from a configuration reply (bytes 32 and 33, then 36 and 37).
	 * UpdateSettings and SendSetConfiguration compare them with fixed thresholds to choose the
	 * field layout, the calibration scaling and which controls appear.
	 */
	int versionNumberAfter16042012Year;
	int versionNumberAfter16042012Month;
	int versionNumberAfter18092013Year;
	int versionNumberAfter18092013Month;
	private JButton SetConfigOnAdvancedPageButton;
	private JLabel lblSetsAlsoThe;
	private JButton btnShowCurrentConf2;
	/**
	 * Number of valid frames from another sensor ID since the last valid configuration reply;
	 * closeFrame closes the window from the second one on, and a valid configuration reply resets
	 * it to 0.
	 */
	int NotForThisSensorCounter;
	/**
	 * Set by enableAdministratorRights. Other methods here test administratorRights with a
	 * lower-case a, a different field.
	 */
	boolean AdministratorRights;
	/**
	 * Firmware page size in bytes, 128 from the constructor. It sets how many bytes each page
	 * carries and how far a short final page is padded with 0xFF.
	 */
	private int FLASH_PAGE_SIZE;
	/**
	 * The receive handler given to serialPortHandler in onActivate; it is built in the
	 * constructor.
	 */
	private UartCallbackInterface Callback;
	private JLabel SoftwareVersion;
	
	private JPanel jHBLCCommunicationSetting;

	private JButton jOpenFileButton;
	private JButton jUpgradeSoftware;
	private JLabel PackageSend;
	private JButton jSaveFileButton;
	private JButton jRestoreSettingButton;
	private JLabel SaveSettings;
	private JLabel RestoreSettings;
	private JLabel SettingHighOrLowAlarm;
	private JComboBox<String> jComboBoxSettingHighLowAlarm;
	private JCheckBox jSettingHighLowAlarmCheckBox;
	
	private JLabel AlarmRelayFunction;
	private JComboBox<String> jComboBoxAlarmRelayFunction;
	private JLabel UpdateSucces;
	private JLabel UpdateSucces2;
	private JCheckBox jAlarmRelayFunctionCheckBox;
	private JLabel RunInSignal;
	private JLabel TextControlLevelMode;
	private JCheckBox jRunInSignalCheckbox;
	private JCheckBox jControlLevelModeCheckbox;
	private JComboBox<String> jComboBoxRunInSignal;
	private JComboBox<String> jComboBoxControlLevelMode; 
	private JTextField jTextPaneCOMPosValue;
	private JTextField jTextPaneCOMNegValue;
	private JCheckBox jCOMPosValueCheckbox;
	private JCheckBox jCOMNegValueCheckbox;
	private JLabel COMPosValue;
	private JLabel COMNegValue;
	private JPanel jHBLCAdminSettings;
	private JLabel TemperatureCal;
	private JLabel DXLCSelect;
	private JCheckBox jTempCalCheckbox;
	private JCheckBox jSPANCalCheckbox;
	private JComboBox<String> jComboBoxSPANCal;
	private JCheckBox SendZeroSpanValueCheckBox;
	private JComboBox<String> jComboBoxTempCal;
	private JLabel ZoomFactor;
	private JComboBox<String> jZoomFactorComboBox;
	private JButton btnShowCurrentConf;
	private JLabel SettingFileNameText;
	private JLabel SettingFileName;
	
	private JCheckBox RampFuncCheckBox;
	private JTextField RampFuncEditField;
	private JCheckBox ValveFilterCheckBox;
	private JTextField ValveFiltertextEditField;
	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JTextField textFieldActualMeas;
	private JLabel label;
	private JLabel TextZeroCalibration;
	private JLabel label_2;
	private JLabel TextSpanCalibration;
	private JLabel label_1;
	private JLabel TextActualMeasurement;
	private JLabel label_4;
	private JLabel label_3;
	private JLabel label_5;
	private JLabel label_6;
	private JTextField textFieldZoomFactor;
	private JButton SendDiagnosticToHB;
	private JButton StartZeroCal;
	private JButton SendZoomFactor;
	private JButton SendZeroAndSpanCalValues;
	private JLabel TextEnableZeroAnd;
	private JCheckBox SendAllDataCheckBox;
	private JLabel label_8;
	private JPanel HBDXAdvSettingsPanel;
	private JCheckBox HBDX_HBCPCheckBox;
	private JComboBox<String> comboBoxHBDX_HBCP;
	private JTextField textFieldHBCPLowLimitAlarm;
	private JLabel HBCPLowLimitAlarmText;
	private JCheckBox HBCPLowLimitCheckBox;
	private JTextField ValveFilterClosetextEditField;
	private JCheckBox ValveFilterCloseCheckBox;
	
		/**
		 * Sends the frame already built in serialMsg, 40 ms after SendSetConfiguration or
		 * SendResetToDefault has written the lone STX lead byte. Cancelling its own Timer first
		 * lets that timer's thread end once this one-shot task returns.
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
		 * Closes the window; closeFrame schedules it 150 ms after repeated frames from another
		 * sensor ID.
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
		 * Polling step: rebuilds the configuration request and writes its lead byte, which
		 * schedules timer3. SendGetConfiguration schedules this task again, so the two together
		 * form the polling loop.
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
		 * Sends the complete configuration request 40 ms after its lead byte.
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
		 * No-reply watchdog armed for 750 ms by each configuration request. ownTimer is captured
		 * when the task is created because timer4 may already hold a newer Timer when this task
		 * fires; cancelling the captured one stops the right thread. Trace from missingResponse =
		 * 2: the first timeout tests 2 <= 1, which is false, and leaves 1; the second tests 1 <=
		 * 1, which is true, so the count goes back to 2 and the sensor is reported as unavailable.
		 */
		class Timer4ToDoTask extends TimerTask 
	    {        
	        private final Timer ownTimer = timer4;
	        public void run()
	        {
	        	ownTimer.cancel();
	        	// After too many missed responses, fall back to "no hardware"
	        	if(missingResponse-- <= 1)
	        	{
		        	missingResponse = gDefaultMissingResponse_c;
					ThisIsNewHWWeAreTalkingTo(false,0);
	        	}
	        }
	    }
		/**
		 * Builds and sends the settings frame 800 ms after a button press. Integer.parseInt and
		 * Float.valueOf inside SendSetConfiguration throw NumberFormatException when any field is
		 * not a number; the handler clears the three one-shot request flags so they do not leak
		 * into a later write, and tells the user.
		 */
		class Timer5ToDoTask extends TimerTask 
	    {        
	        public void run()
	        {
	        	timer5.cancel();
	        	try {
	        		SendSetConfiguration();
	        	} catch (NumberFormatException e) {
	        		ZoomFactorSelected = StartHBDXCalibration = SendHBDXZeroAndSpanCalibrationValues = false;
	        		// Polling was stopped before this send, so it is started again here.
	        		StartConfigurationTimer();
	        		JOptionPane.showMessageDialog(null, "The value must be a integer",
	        				"alert", JOptionPane.ERROR_MESSAGE);
	        	}
	        }
	    }
		/**
		 * Sends the defaults frame 800 ms after the Reset sensor button is pressed.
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
		 * Inter-byte timeout: the receive callback restarts this 50 ms timer for each byte, so a
		 * frame that stalls for 50 ms is dropped and the next byte must again be an STX.
		 * resetUartStateMachine cancels timer7 itself, so this task needs no separate cancel.
		 */
		class Timer7ToDoTask extends TimerTask 
	    {        
	        public void run()
	        {
	        	resetUartStateMachine();
	        }
	    }
		/**
		 * Starts the bootload request 800 ms after the Start bootload button is pressed.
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
		 * Sends the bootload request frame 40 ms after its lead byte, through the same frame path
		 * as a settings write but without scheduling a poll or a resync.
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
		 * Page retry timer: SendTheBootMessage starts it for 1000 ms after each page. A matching
		 * acknowledgement clears sequenceNumberKeepAliveCounter, so the limit of five applies only
		 * to consecutive timeouts on one page; the sixth timeout in a row ends the upload.
		 */
		class Timer10ToDoTask extends TimerTask 
	    {        
	        public void run()
	        {
	        	timer10.cancel();
				// Resends the boot message at most 5 times per page, and only while
				// fewer than 10 sequence failures have been counted; otherwise the bootload is
				// given up.
				if ((sequenceNumberKeepAliveCounter < 5) && (sequenceNumberFailCounter<10))
				{
					sequenceNumberKeepAliveCounter++;
    				SendTheBootMessage();
				}
				else
				{
					try {
						 
						// The messages go to the Bootload tab's document, and BootloadFail then
						// closes the file and clears the counters so a new upload has to start by
						// reopening the file.
						BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure" + '\n', null);
						BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading" + '\n', null);
						BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'" + '\n', null);
		 
					} catch (BadLocationException e) {
			        }
					BootloadFail();
				}
	        }
	    }
		// Starts the one-shot timer with the given number, firing after mSeconds
		private void TimerToDo(int mSeconds,int number)
		{
	 	
			// Creates a fresh Timer for the given slot every time and does not cancel the Timer
			// the field held before, so a task already pending in that slot still fires. Callers
			// that must avoid two firings cancel the slot first, as the buttons do with timer5 and
			// timer6. Numbers outside 0 to 10 schedule nothing.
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
	 * Called when the tool becomes active. In simulation mode no port traffic starts, and only
	 * ShowAllParameters runs, which has an empty body.
	 */
	@Override
	public void onActivate()
	{
		if(!simulateRights)
		{
			// Routes incoming serial bytes to this window's receive state machine.
			serialPortHandler.setCallBack(Callback);
  	
			markCommActive();

			// Creating every timer and cancelling them all at once leaves each timerN field
			// non-null, so the later cancel() calls in the button handlers and StopAllTimers do
			// not meet a null field.
			StartAllTimers();

			StopAllTimers();         

			// Starts the polling loop: lead byte now, full request 40 ms later, then a new poll
			// 500 ms after each request.
			GetReadyToSendTheConfiguration();
		}
		else
		{
			ShowAllParameters();
		}
	}


    /**
     * Dispatches a validated frame by its first payload byte. 174 carries bootload progress with a
     * sub-code in byte 1, 34 carries the full configuration, and 35 reports the result of a write.
     * The configuration branch decodes fixed byte positions whose meaning depends on the firmware
     * version bytes near the end, updates which controls are visible, and copies the values into
     * the edit fields only when a refresh is pending.
     */
    private void UpdateSettings()
    {
        int index=0;
        int SettingRequiredLevel_U8 = 0;
        int PBand_U4 = 0;
        int AlarmSetting_U4 = 0;
        int AlarmHysterese_U4 = 0;
        int AlarmDelay_U8 = 0;
        int AlarmRelayFunction = 0;
        int FilterFunctionConstant = 0;
        int CalibratieFunction=0;
        int SettingHighOrLowAlarm=0;
        int SettingOfControlOutput=0;
        int ControlOutputSettingConstant=0;
        int RunInSignal=0;
        int ControlLevelMode=0;
        int COMPosValue=0;
        int COMNegValue=0;
        int TempCalValue=0;
        int SPANCal=0;
        int COMPosValueOld=0;
        int COMNegValueOld=0;
        int TempCalValueOld=0;
        int SPANCalOld=0;
        int COMPosValueNew=0;
        int COMNegValueNew=0;
        int TempCalValueNew=0;
        int SPANCalNew=0;
        int ZoomFactor=1;
        int RampFunction=0;
        int ValveFilterFunction=0;
        int ValveFilterCloseFunction=0;
        int MaxCalPercentValue=0;
        unknownFailCounter=0;
        int VersionNumberDayOfLatestActual=0;
        int VersionNumberMonthOfLatestActual=0;
        int VersionNumberYearOfLatestActual=0;
        int ActualTemperature = 0;

        int ZeroCalibrationSetPoint=0;
        float ZeroCalibrationSetPointFloat=0;
        int SPANCalibrationSetPoint=0;
        float SPANCalibrationSetPointFloat=0;
        float ActualMeasurementFloat=0;
        int ActualMeasurement=0;
        int HBCPLowLevelAlarm=0;
        int res2=0;
        int res3=0;


        // Masking with 0xff turns the signed Java byte into 0 to 255, so a command byte such as
        // 174 can be compared directly.
        int RT_Cmd_tmp = payloadData[index++] & 0xff;

        // Bootload replies; the sub-code byte picks one step of the upload handshake handled
        // below.
        if (RT_Cmd_tmp == 174) {
            int RT_Cmd_Bootload = payloadData[index++] & 0xff;
           // The sensor accepted the bootload request; SendBootloadStart answers with the two
           // start bytes if a file is open.
           if (RT_Cmd_Bootload == 48) {
               try
               {
                   BootloadDoc.insertString(BootloadDoc.getLength(), "Bootloading is started\n", null);
               } catch (BadLocationException exc) {
               }
               SendBootloadStart();
           } else if (RT_Cmd_Bootload == 16) {
               String textMessage = null;
               // Page acknowledgement with a 16-bit page number, low byte first; for example the
               // bytes 0x05, 0x00 give 5.
               receivedSequenceNumber = (payloadData[index++] & 0xff);
               receivedSequenceNumber += (payloadData[index++] & 0xff) << 8;
               // Only an acknowledgement for the expected page counts 128 bytes as delivered; a
               // mismatch is counted by HandleBootloadSequence instead.
               if(receivedSequenceNumber == sequenceNumber)
               {
                    BytesSend+=128; // inc 128 bytes of good response from sensor
               }
               textMessage = "Bootloading: ";
               textMessage = textMessage + receivedSequenceNumber;
               textMessage = textMessage + " of 111";
               textMessage = textMessage + "   Bytes send: ";
               textMessage = textMessage + BytesSend;
               textMessage = textMessage + "   Retries: ";
               textMessage = textMessage + sequenceNumberRetriesFailCounter;
               PackageSend.setText(textMessage);
               // Prepares and sends the next page, or resends the current one, depending on
               // whether receivedSequenceNumber matched.
               HandleBootloadSequence();
           } else if (RT_Cmd_Bootload == 64) {
               try
               {
                   BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload request for checksum\n", null);
               } catch (BadLocationException exc2) {
               }
               // The sensor asks for the total of all pages; SendTheChecksum sends
               // BootloadChecksum.
               SendTheChecksum();
           } else if (RT_Cmd_Bootload == 32) {
               // Upload failed on the sensor side: polling resumes and the page retry timer is
               // stopped so no further page is resent. The byte after the sub-code is the failure
               // code shown to the user.
               StartConfigurationTimer(); // Start the timer again
               timer10.cancel();
               int Fail = payloadData[index++] & 0xff;
               try
               {
                   BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure: " + Fail + "\n", null);
                   BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n", null);
                   BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
               } catch (BadLocationException exc3) {
               }
               BootloadFail();
           } else if (RT_Cmd_Bootload == 80) {
               // Upload finished: polling resumes, the retry timer stops, and BootloadSuccess
               // closes the file and sends the final byte.
               StartConfigurationTimer(); // Start the timer again
               timer10.cancel();
               try
               {
                   BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload success\n", null);
               } catch (BadLocationException exc) {
               }
               BootloadSuccess();
           }
       }
        else if(RT_Cmd_tmp == 34)
        {
            StopNoReplyTimer(); // Stop the missing response timer timer, as we got a good responce
            // A configuration reply resets the missed-reply allowance to 2, so only two misses in
            // a row mark the sensor as unavailable.
            missingResponse = gDefaultMissingResponse_c;
            // Bytes 1 to 4 are one setting each, read as signed Java bytes, so a value above 127
            // would arrive negative; the fields read here stay within 0 to 100 by the validation
            // rules.
            SettingRequiredLevel_U8 = payloadData[index++];
            PBand_U4 = payloadData[index++];
            AlarmSetting_U4 = payloadData[index++];
            AlarmHysterese_U4 = payloadData[index++];
            // Alarm delay is bytes 5 and 6, unsigned, low byte first. For example 0x2C then 0x01
            // give 44 + 256 = 300, matching the 0 to 600 range ValidateVariable allows.
            if(payloadData[index]<0)
            {
                AlarmDelay_U8 = (256+payloadData[index++]);
            }
            else
            {
                AlarmDelay_U8 = payloadData[index++];
            }
            if(payloadData[index]<0)
            {
                AlarmDelay_U8 += (256 + payloadData[index++]) << 8;
            }
            else
            {
                AlarmDelay_U8 += payloadData[index++] << 8;
            }
            // Bytes 7 to 15 hold one setting each, in the same order as the entry codes 5 to 13
            // that SendSetConfiguration sends.
            FilterFunctionConstant = payloadData[index++];

            CalibratieFunction = payloadData[index++];

            AlarmRelayFunction = payloadData[index++];
            SettingOfControlOutput = payloadData[index++];
            ControlOutputSettingConstant = payloadData[index++];
            RunInSignal = payloadData[index++];
            ControlLevelMode = payloadData[index++];
            SettingHighOrLowAlarm = payloadData[index++];

            // Bytes 16 to 19 are read twice on purpose: newer firmware puts ramp, valve filter,
            // max-cal percent and HBDX_CP here, older firmware the compensation and calibration
            // values. The version checks below choose which copy is used.
            ZoomFactor = payloadData[index++];
            RampFunction = payloadData[index];
            COMPosValueOld = payloadData[index++];
            ValveFilterFunction = payloadData[index];
            COMNegValueOld = payloadData[index++];
            MaxCalPercentValue = payloadData[index];
            TempCalValueOld = payloadData[index++];
            HBDX_CP = payloadData[index];
            SPANCalOld = payloadData[index++];
            // Bytes 20 to 22 are also the version string of the oldest firmware, and bytes 20 and
            // 21 are also the compensation values of newer firmware; byte 23 is read for both
            // TempCalValueNew and SPANCalNew.
            COMPosValueNew = payloadData[index];

            String textVersionOLD = "Sensor SW version: ";
            String textVersionNEW = "Sensor SW version: ";
            textVersionOLD = textVersionOLD + Integer.toString(payloadData[index++]);
            textVersionOLD = textVersionOLD + ".";
            COMNegValueNew = payloadData[index];
            textVersionOLD = textVersionOLD + Integer.toString(payloadData[index++]);
            textVersionOLD = textVersionOLD + ".";
            textVersionOLD = textVersionOLD + Integer.toString(payloadData[index++]);
            TempCalValueNew = payloadData[index];
            SPANCalNew = payloadData[index++];

            // Byte 24 is the temperature with an offset of 20 (for example 45 gives 25) and also
            // the first part of the middle-tier version string and its day value.
            ActualTemperature = (payloadData[index]);
            ActualTemperature -= 20;

            textVersionNEW = textVersionNEW + Integer.toString(payloadData[index]);

            VersionNumberDayOfLatestActual = payloadData[index++];
            // Zero calibration set point is bytes 25 and 26, unsigned and low byte first; these
            // two bytes double as the month and year of the middle-tier version.
            if(payloadData[index]<0)
            {
                ZeroCalibrationSetPoint = (256+payloadData[index]);
            }
            else
            {
                ZeroCalibrationSetPoint = payloadData[index];
            }
            textVersionNEW = textVersionNEW + ".";
            textVersionNEW = textVersionNEW + Integer.toString(payloadData[index]);
            VersionNumberMonthOfLatestActual = payloadData[index++];
            if(payloadData[index]<0)
            {
                ZeroCalibrationSetPoint += (256+payloadData[index]) << 8;
            }
            else
            {
                ZeroCalibrationSetPoint += payloadData[index] << 8;
            }

            // The raw value is in hundredths; 1234 becomes 12.34 here, and the newer-firmware
            // branch later multiplies by 10, giving 123.4.
            ZeroCalibrationSetPointFloat = ZeroCalibrationSetPoint;
            ZeroCalibrationSetPointFloat /= 100;

            textVersionNEW = textVersionNEW + ".";
            textVersionNEW = textVersionNEW + Integer.toString(payloadData[index]);
            VersionNumberYearOfLatestActual = payloadData[index++];
            // SPAN calibration set point is bytes 27 and 28, unsigned and low byte first, scaled
            // the same way as the zero point.
            if(payloadData[index]<0)
            {
                SPANCalibrationSetPoint = (256+payloadData[index++]);
            }
            else
            {
                SPANCalibrationSetPoint = payloadData[index++];
            }


            if(payloadData[index]<0)
            {
                SPANCalibrationSetPoint += (256+payloadData[index++]) << 8;
            }
            else
            {
                SPANCalibrationSetPoint += payloadData[index++] << 8;
            }

            SPANCalibrationSetPointFloat = SPANCalibrationSetPoint;
            SPANCalibrationSetPointFloat /= 100;


            // Actual measurement is bytes 29 and 30, unsigned and low byte first, scaled the same
            // way as the calibration points.
            if(payloadData[index]<0)
            {
                ActualMeasurement = (256+payloadData[index++]);
            }
            else
            {
                ActualMeasurement = payloadData[index++];
            }
            if(payloadData[index]<0)
            {
                ActualMeasurement += (256+payloadData[index++]) << 8;
            }
            else
            {
                ActualMeasurement += payloadData[index++] << 8;
            }

            ActualMeasurementFloat = ActualMeasurement;
            ActualMeasurementFloat /= 100;

            String textVersionLatest="Sensor SW version: ";
            
            
            
            // Bytes 31 to 33 are the version string of one firmware tier; byte 31 also carries the
            // HBCP low limit alarm and byte 32 the valve close filter value, and bytes 32 and 33
            // feed the first pair of version thresholds.
            HBCPLowLevelAlarm =  payloadData[index];
            textVersionLatest = textVersionLatest + Integer.toString(payloadData[index++]);
            textVersionLatest = textVersionLatest + ".";
            
            ValveFilterCloseFunction = payloadData[index];
            
            versionNumberAfter16042012Month = payloadData[index];
            textVersionLatest = textVersionLatest + Integer.toString(payloadData[index++]);
            textVersionLatest = textVersionLatest + ".";
            res2 = payloadData[index];
            textVersionLatest = textVersionLatest + Integer.toString(payloadData[index]);
            versionNumberAfter16042012Year = payloadData[index++];

            // Byte 34 is read and skipped; bytes 35 to 37 form the newest version string, and
            // bytes 36 and 37 feed the second pair of version thresholds.
            res3 = payloadData[index++];
            String textVersionLatestNew="Sensor SW version: ";
            textVersionLatestNew = textVersionLatestNew + Integer.toString(payloadData[index++]);
            textVersionLatestNew = textVersionLatestNew + ".";
            versionNumberAfter18092013Month = payloadData[index];
            textVersionLatestNew = textVersionLatestNew + Integer.toString(payloadData[index++]);
            textVersionLatestNew = textVersionLatestNew + ".";
            textVersionLatestNew = textVersionLatestNew + Integer.toString(payloadData[index]);
            versionNumberAfter18092013Year = payloadData[index];

            // Three firmware tiers are told apart here. Example: with
            // versionNumberAfter18092013Year at 14 this outer test is true, the inner test is true
            // and the valve close controls are shown; with it at 13 and the month byte at 9 the
            // controls stay hidden; if every pair is below its threshold the else branch tests the
            // middle-tier bytes instead.
            if(versionNumberAfter16042012Year >= 12 && versionNumberAfter16042012Month >= 4 || versionNumberAfter16042012Year >= 13 || versionNumberAfter18092013Year >= 13 && versionNumberAfter18092013Month >= 9 || versionNumberAfter18092013Year >= 14 ) // x.y.16.04 year 12 
            {
                // Only the newest tier lets the user switch between HBDX and HBCP and shows the
                // newest version string; the tier below shows bytes 31 to 33 as its version and
                // keeps the type selector disabled.
                if(versionNumberAfter18092013Year >= 13 && versionNumberAfter18092013Month >= 9 || versionNumberAfter18092013Year >= 14 )
                {
                    if(versionNumberAfter18092013Year >= 14 )
                    {
                        ValveFilterClosetextEditField.setVisible(true);
                        ValveFilterCloseCheckBox.setVisible(true);
                        ValveClosingFilterlabel.setVisible(true);
                    }
                    else
                    {
                        ValveFilterClosetextEditField.setVisible(false);
                        ValveFilterCloseCheckBox.setVisible(false);
                        ValveClosingFilterlabel.setVisible(false);
                    }
                    comboBoxHBDX_HBCP.setEnabled(true);
                    text_HBDX_HBCP.setEnabled(true);
                    HBDX_HBCPCheckBox.setEnabled(true);
                    
                    SoftwareVersion.setText(textVersionLatestNew);
                    // For an HBCP (HBDX_CP = 1) the control level mode does not apply, so its
                    // controls are disabled and the HBCP low limit alarm controls appear instead.
                    if(HBDX_CP == 1)
                    {
                        TextControlLevelMode.setEnabled(false);   
                        jComboBoxControlLevelMode.setEnabled(false);
                        jControlLevelModeCheckbox.setEnabled(false);     
                        textFieldHBCPLowLimitAlarm.setVisible(true);
                        HBCPLowLimitAlarmText.setVisible(true);
                        HBCPLowLimitCheckBox.setVisible(true);
                    }
                    else
                    {
                        TextControlLevelMode.setEnabled(true);   
                        jComboBoxControlLevelMode.setEnabled(true);
                        jControlLevelModeCheckbox.setEnabled(true);
                        textFieldHBCPLowLimitAlarm.setVisible(false);
                        HBCPLowLimitAlarmText.setVisible(false);
                        HBCPLowLimitCheckBox.setVisible(false);
                    }
                }
                else
                {
                    comboBoxHBDX_HBCP.setEnabled(false);
                    text_HBDX_HBCP.setEnabled(false);
                    HBDX_HBCPCheckBox.setEnabled(false);  
                    SoftwareVersion.setText(textVersionLatest);
                }
                
                // Firmware past these thresholds reports calibration values in tenths, not
                // hundredths, so the values are multiplied by 10: raw 1234 gives 123.4 instead of
                // 12.34. SendSetConfiguration applies the matching factor when sending.
                if(versionNumberAfter16042012Year >= 13 && versionNumberAfter16042012Month >= 3 || versionNumberAfter18092013Year >= 13 && 
                        versionNumberAfter18092013Month >= 9 || versionNumberAfter18092013Year >= 14)
                {
                    ZeroCalibrationSetPointFloat *=10;
                    SPANCalibrationSetPointFloat *=10;
                    ActualMeasurementFloat *=10;
                }
                
                // Tab 3 is Diagnostic and tab 2 is Bootload, in the order getJTabbedPane adds
                // them.
                jTabbedPane.setEnabledAt(3, true);
                if(versionNumberAfter16042012Month>=6 || versionNumberAfter16042012Year >= 13 || versionNumberAfter18092013Year >= 13)
                    jTabbedPane.setEnabledAt(2, true);
                else
                    jTabbedPane.setEnabledAt(2, false);
            
                rampFunctext.setVisible(true);
                RampFuncEditField.setVisible(true);
                RampFuncCheckBox.setVisible(true);
                ValveOpeningFilterlabel.setVisible(true);   
                ValveFiltertextEditField.setVisible(true);
                ValveFilterCheckBox.setVisible(true);
                
                // Newer layouts take the compensation and calibration values from bytes 20, 21 and
                // 23; the oldest layout uses bytes 16 to 19.
                COMPosValue=COMPosValueNew; 
                COMNegValue=COMNegValueNew; 
                TempCalValue=TempCalValueNew; 
                SPANCal=SPANCalNew;   
            }
            else
            {
                // Middle tier, chosen only when the year, month and day bytes 26, 25 and 24 all
                // pass their thresholds: ramp and valve opening filter are shown, and both
                // Diagnostic and Bootload tabs are disabled.
                if(VersionNumberYearOfLatestActual >= 12 && VersionNumberMonthOfLatestActual >= 3 && VersionNumberDayOfLatestActual >= 1) // x.y.16.03 year 12 
                {
                    SoftwareVersion.setText(textVersionNEW);
                    rampFunctext.setVisible(true);
                    RampFuncEditField.setVisible(true);
                    RampFuncCheckBox.setVisible(true);
                    ValveOpeningFilterlabel.setVisible(true);
                    ValveFiltertextEditField.setVisible(true);
                    ValveFilterCheckBox.setVisible(true);
                    COMPosValue=COMPosValueNew; 
                    COMNegValue=COMNegValueNew; 
                    TempCalValue=TempCalValueNew; 
                    SPANCal=SPANCalNew;        
                    jTabbedPane.setEnabledAt(3, false);
                    jTabbedPane.setEnabledAt(2, false);

                }
                else
                {
                    // Oldest tier: the ramp and valve filter controls are hidden, because bytes 16
                    // and 17 carry compensation values instead, and only the Bootload tab is
                    // enabled among tabs 2 and 3.
                    SoftwareVersion.setText(textVersionOLD);
                    rampFunctext.setVisible(false);
                    RampFuncEditField.setVisible(false);
                    RampFuncCheckBox.setVisible(false);
                    ValveOpeningFilterlabel.setVisible(false);
                    ValveFiltertextEditField.setVisible(false);
                    ValveFilterCheckBox.setVisible(false);
                    ValveFilterClosetextEditField.setVisible(false);
                    ValveFilterCloseCheckBox.setVisible(false);
                    ValveClosingFilterlabel.setVisible(false);   

                    COMPosValue=COMPosValueOld; 
                    COMNegValue=COMNegValueOld; 
                    TempCalValue=TempCalValueOld; 
                    SPANCal=SPANCalOld;
                    jTabbedPane.setEnabledAt(3, false);
                    jTabbedPane.setEnabledAt(2, true);
                }
            }
            // Marks the read as successful, shows the Show sensor settings buttons and resets the
            // foreign-sensor count used by closeFrame.
            ThisIsNewHWWeAreTalkingTo(true, sensorID);
            
            
            // Out-of-range output codes are treated as 0 so they never select a combo index that
            // does not exist.
            if(SettingOfControlOutput > jComboBoxControlOutput.getItemCount()-1)
                SettingOfControlOutput= 0;
            
            // The pulse setting controls appear only when the output is "Puls" (code 1); a loaded
            // settings file keeps its own choice until the user edits a field.
            if(!SettingFileLoaded)
            {
                if(SettingOfControlOutput == 1)
                {
                    ControlOutputSetting.setVisible(true);
                    jTextPaneControlOuputSetting.setVisible(true);
                    jControlOutputSettingCheckbox.setVisible(true);
                }
                else
                {
                    ControlOutputSetting.setVisible(false);
                    jTextPaneControlOuputSetting.setVisible(false);
                    jControlOutputSettingCheckbox.setVisible(false);
                }
            }
            
            // Counts replies down so that a refresh requested by a write uses the second reply
            // after it.
            if(countDownForSync>0)
            {
                countDownForSync--;
            }
            
            // Refresh step. Each setText and setSelectedIndex below fires that control's listener,
            // which ticks its checkbox and clears SettingFileLoaded; each checkbox is therefore
            // unticked right after, so a refresh never marks values as changed.
            if( ShowConfigurationSelected && countDownForSync == 0)
            {
                ShowConfigurationSelected = false;
                btnShowCurrentConf.setBackground(DefaultColor);
                btnShowCurrentConf2.setBackground(DefaultColor);

                // The sensor stores the level inverted: a byte of 30 is shown as 70, and
                // SendSetConfiguration sends 100 minus the entered value.
                jTextPaneSettingRequiredLevel.setText(Integer.toString(100-SettingRequiredLevel_U8));
                jSettingRequiredLevelCheckBox.setSelected(false);
                SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();

                jTextPanePBand.setText(Integer.toString(PBand_U4));
                jPBandCheckBox.setSelected(false);
                PBandSelected = jPBandCheckBox.isSelected();

                jTextPaneAlarmSetting.setText(Integer.toString(AlarmSetting_U4));
                jAlarmSettingCheckBox.setSelected(false);
                AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();

                jTextPaneAlarmHysterese.setText(Integer.toString(AlarmHysterese_U4));
                jAlarmHystereseCheckBox.setSelected(false);
                AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();

                jTextPaneAlarmDelay.setText(Integer.toString(AlarmDelay_U8));
                jAlarmDelayCheckBox.setSelected(false);
                AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();

                jTextPaneFilterFunctionConstant.setText(Integer.toString(FilterFunctionConstant));
                jFilterFunctionConstantCheckBox.setSelected(false);
                FilterFunctionConstSelected=jFilterFunctionConstantCheckBox.isSelected();

                jTextPaneControlOuputSetting.setText(Integer.toString(ControlOutputSettingConstant));
                jControlOutputSettingCheckbox.setSelected(false);
                ControlOuputSettingSelected=jControlOutputSettingCheckbox.isSelected();

                // The combo lists "ON" first, so sensor value 1 selects index 0 and any other
                // value selects index 1 ("OFF").
                if(CalibratieFunction==1)
                    CalibratieFunction=0;
                else
                    CalibratieFunction=1;
                jComboBoxCalibrationFunction.setSelectedIndex(CalibratieFunction);
                jCalibrationFunctionCheckBox.setSelected(false);
                CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();

                if(SettingOfControlOutput > jComboBoxControlOutput.getItemCount()-1)
                    SettingOfControlOutput=0;
                jComboBoxControlOutput.setSelectedIndex(SettingOfControlOutput);
                jControlOutputCheckbox.setSelected(false);
                ControlOutputSelected=jControlOutputCheckbox.isSelected();
                
                // Unlike the other combos, this one also rejects negative values, which a signed
                // byte above 127 would produce.
                if(HBDX_CP > comboBoxHBDX_HBCP.getItemCount()-1 || HBDX_CP < 0)
                    HBDX_CP=0;
                comboBoxHBDX_HBCP.setSelectedIndex(HBDX_CP);
                HBDX_HBCPCheckBox.setSelected(false);
                HBDX_HBCPSelected=HBDX_HBCPCheckBox.isSelected();

                if(AlarmRelayFunction > jComboBoxAlarmRelayFunction.getItemCount()-1)
                    AlarmRelayFunction=0;
                jComboBoxAlarmRelayFunction.setSelectedIndex(AlarmRelayFunction);
                jAlarmRelayFunctionCheckBox.setSelected(false);
                AlarmRelayFunctionSelected=jAlarmRelayFunctionCheckBox.isSelected();

                // Sensor value 1 is "High", item 0; any other value selects "Low", item 1.
                if(SettingHighOrLowAlarm == 1)
                    SettingHighOrLowAlarm= 0;
                else
                    SettingHighOrLowAlarm= 1;
                jComboBoxSettingHighLowAlarm.setSelectedIndex(SettingHighOrLowAlarm);
                jSettingHighLowAlarmCheckBox.setSelected(false);
                SettingHighLowAlarmSelected=jSettingHighLowAlarmCheckBox.isSelected();

                // Sensor value 1 is "Control", item 0; any other value selects "Sensor", item 1.
                if(ControlLevelMode == 1)
                    ControlLevelMode= 0;
                else
                    ControlLevelMode= 1;
                jComboBoxControlLevelMode.setSelectedIndex(ControlLevelMode);
                jControlLevelModeCheckbox.setSelected(false);
                ControlLevelModeSelected=jControlLevelModeCheckbox.isSelected();

                if(RunInSignal > jComboBoxRunInSignal.getItemCount()-1)
                    RunInSignal=0;
                jComboBoxRunInSignal.setSelectedIndex(RunInSignal);
                jRunInSignalCheckbox.setSelected(false);
                RunInSignalSelected=jRunInSignalCheckbox.isSelected();

                // The sensor sends zoom as 1 to 6, while the combo items "0%" to "50%" are indexed
                // 0 to 5; for example 3 becomes index 2, "20%". Anything larger falls back to
                // index 0.
                ZoomFactor--;
                if(ZoomFactor > jZoomFactorComboBox.getItemCount()-1)
                    ZoomFactor=0;
                jZoomFactorComboBox.setSelectedIndex(ZoomFactor);

                RampFuncEditField.setText(Integer.toString(RampFunction));
                RampFuncCheckBox.setSelected(false);
                RampFunctionSelected=RampFuncCheckBox.isSelected();


                ValveFiltertextEditField.setText(Integer.toString(ValveFilterFunction));
                ValveFilterCheckBox.setSelected(false);
                ValveFilterSelected=ValveFilterCheckBox.isSelected();

                // Compensation values are unsigned bytes on the sensor, so a negative Java byte
                // gets 256 added: -111 is shown as 145.
                if(COMPosValue < 0)
                    COMPosValue=256+COMPosValue; // 256+x;
                jTextPaneCOMPosValue.setText(Integer.toString(COMPosValue));
                jCOMPosValueCheckbox.setSelected(false);
                COMPosValueSeleceted=jCOMPosValueCheckbox.isSelected();

                if(COMNegValue < 0)
                    COMNegValue=256+COMNegValue; // 256+x;
                jTextPaneCOMNegValue.setText(Integer.toString(COMNegValue));
                jCOMNegValueCheckbox.setSelected(false);
                COMNegValueSeleceted=jCOMNegValueCheckbox.isSelected();

                if(TempCalValue > jComboBoxTempCal.getItemCount()-1)
                    TempCalValue=0;
                jComboBoxTempCal.setSelectedIndex(TempCalValue);
                jTempCalCheckbox.setSelected(false);
                TempCalSeleceted=jTempCalCheckbox.isSelected();

                if(SPANCal > jComboBoxSPANCal.getItemCount()-1)
                    SPANCal=0;
                jComboBoxSPANCal.setSelectedIndex(SPANCal);
                jSPANCalCheckbox.setSelected(false);
                SPANCalSelected=jSPANCalCheckbox.isSelected();
                
                
                textFieldHBCPLowLimitAlarm.setText(Integer.toString(HBCPLowLevelAlarm));
                HBCPLowLimitCheckBox.setSelected(false);
                HBCPLowLimitAlarmSelected=HBCPLowLimitCheckBox.isSelected();
                
                ValveFilterClosetextEditField.setText(Integer.toString(ValveFilterCloseFunction));
                ValveFilterCloseCheckBox.setSelected(false);
                ValveFilterCloseSelected=ValveFilterCloseCheckBox.isSelected();
                
            }
            // show actual temperature
            textFieldActualTemp.setText(Integer.toString(ActualTemperature));            
            
 
            // While the user is editing zero and span values for sending, polling must not
            // overwrite them, so only the actual measurement is refreshed.
            if(!SendZeroSpanCalSelected)
            {
                // new BigDecimal(float) keeps the float's exact binary value, and rounding it half
                // up to one decimal gives, for example, 12.34f as "12.3".
                BigDecimal bd = new BigDecimal(ZeroCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
                textFieldZeroCal.setText(bd.toString());    
                
                bd = new BigDecimal(SPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
                textFieldSPANCal.setText(bd.toString());  
            }
            
            BigDecimal bd = new BigDecimal(ActualMeasurementFloat).setScale(1, RoundingMode.HALF_UP);
            textFieldActualMeas.setText(bd.toString());  
            
            // Shows the zoom setting as a percentage, 1 to 6 becoming 0 to 50. Values outside 1 to
            // 6 leave the field unchanged, so it keeps "--" until a valid value arrives.
            if(ZoomFactor == 1)
                textFieldZoomFactor.setText("0"); 
            else if(ZoomFactor == 2)
                textFieldZoomFactor.setText("10"); 
            else if(ZoomFactor == 3)
                textFieldZoomFactor.setText("20"); 
            else if(ZoomFactor == 4)
                textFieldZoomFactor.setText("30"); 
            else if(ZoomFactor == 5)
                textFieldZoomFactor.setText("40"); 
            else if(ZoomFactor == 6)
                textFieldZoomFactor.setText("50"); 
            
            // Recomputes the bar from the text just written into the four diagnostic fields.
            UpdateProgressProcentBar();
        } 
        else if(RT_Cmd_tmp == 35)
        {
            // Write result: polling and the no-reply watchdog are stopped while the dialog is
            // shown, and polling restarts after it is closed. Result 1 means the sensor reported
            // success; any other value triggers the warning.
            StopGetConfigurationsTimer();
            StopNoReplyTimer();
            int result = payloadData[index++];
            if(result == 1) // WriteSuccess
            {
            	JOptionPane.showMessageDialog(null, "The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
            }
            else
            {
                JOptionPane.showMessageDialog(null, "WARNING - AN ERROR HAS OCCURED\nThe settings were NOT saved on the sensor please check cable connection and try again", "alert", JOptionPane.ERROR_MESSAGE, Graphics.HBSensorTypeFail);
            }
            StartConfigurationTimer(); // Start the timer again
        }
    }

	/**
	 * Returns the receive state machine to waiting for an STX and clears the partial frame
	 * counters. It also cancels the inter-byte timer, so the senders call it after writing a frame
	 * to start the reply with a clean state.
	 */
	private void resetUartStateMachine(){
		timer7.cancel();
		RecieveMsgState = WAIT_STX;
		payloadUartLenght = 0;//initial payload length
		dataCounter = 0;
		sensorIDCount = SensorIDInitial_c;
		sensorID = 0;
	}


	/********************************************************************
	 *         Initialise the screen.
	 *
	 * This method initializes jContentPane.
	 *********************************************************************/
	private JPanel getJContentPane() {
		// Lazily builds the content pane; the first call creates the whole panel tree through
		// getJPanel and getCommandPanel.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel(), BorderLayout.CENTER);
		}
		return jContentPane;
	}



	/*************************************************************************************************
	 * This method initializes the main long time JPanel to contain the buttons and Panels.
	 *
	 * @return the initialized panel
	 *************************************************************************************************/
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.setPreferredSize(new Dimension(100, 200));
			jPanel.add(getCommandPanel(), java.awt.BorderLayout.CENTER);
			jPanel.add(getJProgressBar(), java.awt.BorderLayout.SOUTH);
		}
		return jPanel;
	}

	/*************************************************************************************************
	 * This method initializes commandPanel: The Commands panel, which contains all the commands.
	 *
	 * @return the initialized panel
	 *************************************************************************************************/
	private JPanel getCommandPanel() {
		if (commandPanel == null) {
			commandPanel = new JPanel();
			commandPanel.setLayout(new BorderLayout());
			commandPanel.add(getJTabbedPane(), java.awt.BorderLayout.CENTER);
		}
		return commandPanel;
	}

	/*************************************************************************************************
	 * This method initializes jTabbedPane which contain all the long time panels.
	 *
	 * @return the initialized Tabbed Pane
	 *************************************************************************************************/
	private JTabbedPane getJTabbedPane() {
		// Tab indices are fixed by this order: 0 Basic settings, 1 Advanced settings, 2 Bootload,
		// 3 Diagnostic. UpdateSettings and ThisIsNewHWWeAreTalkingTo enable or disable tabs by
		// these numbers.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			jTabbedPane.addTab("Basic settings", null, getJPanel6(), null);
			jTabbedPane.addTab("Advanced settings", null, getJPanel10(), null);
			jTabbedPane.addTab("Bootload",  null, getJPanel9(), null);
			jTabbedPane.addTab("Diagnostic",  null, getJPanel1(), null);
			// Diagnostic stays disabled until a configuration reply from new enough firmware
			// enables it.
			jTabbedPane.setEnabledAt(3,false);


		}
		return jTabbedPane;
	}


	/*************************************************************************************************
	 * This method initializes the Diagnostic panel.
	 *
	 * @return the initialized panel
	 *************************************************************************************************/
	private JPanel getJPanel1() {
		// Builds the Diagnostic tab with absolute positioning (null layout). ZoomFactor and
		// TextActualTemperature are labels created here or in the constructor; the text fields are
		// filled by UpdateSettings.
		if (jPanel1 == null) {

			ZoomFactor = new JLabel();
			ZoomFactor.setBounds(new Rectangle(407, 484, 122, 15));
			ZoomFactor.setText("Zoom factor:");


			// Clicking the logo opens the system browser at a fixed web address; URI or browser
			// failures are only printed.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			jLabelPicture.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent evt) {
					//Open the browser.
					final Desktop desktop = Desktop.getDesktop();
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

			jPanel1 = new JPanel();
			jPanel1.setLayout(null);
			jPanel1.add(jLabelPicture, null);
			jPanel1.add(getJZoomFactorComboBox(), null);
			// TextActualTemperature is created in the constructor, so it exists before this panel
			// is built.
			TextActualTemperature.setText("Actual temperature approximately \u00b1 4 \u00b0C:");
			TextActualTemperature.setBounds(new Rectangle(308, 235, 242, 15));
			jPanel1.add(TextActualTemperature);
			jPanel1.add(getJTextPaneActualTemp(), null);
			jPanel1.add(getTextFieldZeroCal());
			jPanel1.add(getTextFieldSPANCal());
			jPanel1.add(getTextFieldActualMeas());
			jPanel1.add(getLabel());
			jPanel1.add(getTextZeroCalibration());
			jPanel1.add(getLabel_2());
			jPanel1.add(getTextSpanCalibration());
			jPanel1.add(getLabel_1());
			jPanel1.add(getTextActualMeasurement());
			jPanel1.add(getLabel_4());
			jPanel1.add(getLabel_3());
			jPanel1.add(getJProgressBarProcent(), null);
			jPanel1.add(getLabel_5());
			jPanel1.add(getLabel_6());
			jPanel1.add(ZoomFactor, null);

			JLabel lblLiquidLevelIn = new JLabel();
			lblLiquidLevelIn.setText("Gas quality in %:");
			lblLiquidLevelIn.setBounds(new Rectangle(20, 233, 164, 15));
			// The second setBounds call replaces the first, so only the last bounds take effect;
			// the same applies wherever a component gets two setBounds calls.
			lblLiquidLevelIn.setBounds(236, 377, 102, 15);
			jPanel1.add(lblLiquidLevelIn);

			// Read-only display of the zoom percentage; UpdateSettings writes it and
			// UpdateProgressProcentBar parses it, so it must hold a number or "--".
			textFieldZoomFactor = new JTextField();
			textFieldZoomFactor.setText("--");
			textFieldZoomFactor.setForeground(Color.BLACK);
			textFieldZoomFactor.setFont(new Font("Dialog", Font.PLAIN, 50));
			textFieldZoomFactor.setEditable(false);
			textFieldZoomFactor.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldZoomFactor.setBackground(Color.WHITE);
			textFieldZoomFactor.setBounds(566, 394, 94, 67);
			jPanel1.add(textFieldZoomFactor);

			JLabel label_7 = new JLabel();
			label_7.setText("%");
			label_7.setFont(new Font("Dialog", Font.BOLD, 30));
			label_7.setBounds(new Rectangle(20, 163, 141, 15));
			label_7.setBounds(659, 410, 44, 38);
			jPanel1.add(label_7);

			JLabel lblZoomFactorIn = new JLabel();
			lblZoomFactorIn.setText("Zoom factor in %:");
			lblZoomFactorIn.setBounds(new Rectangle(20, 233, 164, 15));
			lblZoomFactorIn.setBounds(566, 376, 164, 15);
			jPanel1.add(lblZoomFactorIn);
			jPanel1.add(getSendDiagnosticToHB());
			jPanel1.add(getStartZeroCal());
			jPanel1.add(getSendZoomFactor());
			jPanel1.add(getSendZeroAndSpanCalValues());
			jPanel1.add(getSendZeroSpanValueCheckBox());
			jPanel1.add(getTextEnableZeroAnd());

		}
		return jPanel1;
	}


	/**
	 * Requests a zero calibration: it sets the one-shot flag with value 0, stops polling and any
	 * pending write, and schedules SendSetConfiguration 800 ms later, which sends entry code 36
	 * instead of the settings.
	 */
	private JButton getStartZeroCal() {
		if (StartZeroCal == null) {
			StartZeroCal = new JButton("Zero calibration");
			StartZeroCal.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if(serialPortHandler != null){
						StartHBDXCalibration = true;
						StartHBDXCalZeroOrMaxCal = 0;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						// Cancelling both delayed-write slots first keeps an earlier press from
						// sending a second frame.
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);

					}
					else{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
			StartZeroCal.setBounds(new Rectangle(20, 484, 177, 58));
		}
		return StartZeroCal;
	}


	/**
	 * Writes the Diagnostic tab's current texts to a plain text file chosen by the user.
	 */
	private JButton getSendDiagnosticToHB() {
		if (SendDiagnosticToHB == null) {
			SendDiagnosticToHB = new JButton("Save diagnostic...", Graphics.SaveImage);
			SendDiagnosticToHB.setBounds(new Rectangle(20, 14, 177, 58));

			SendDiagnosticToHB.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					// The shared file chooser is reset before every use because the other buttons
					// install different filters on it.
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.setSelectedFile(new File(""));
					//Add hbp extentions to the file
					fc.addChoosableFileFilter(new TextFileFilter());
					File fileToSave;
					int returnVal = fc.showSaveDialog(getJPanel10());
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						fileToSave = fc.getSelectedFile();
						String filePath = fileToSave.getPath();
						String fileName = fc.getSelectedFile().getName();

						// Names without ".hbp" may contain only letters, digits, underscore,
						// parentheses and spaces; a name that already contains ".hbp" skips the
						// check.
						int i;
						boolean NonCharactorOrDigitFound = false;
						if(fileName.indexOf(".hbp") == -1) { //don't test further the filename if it have been saved before

							for(i = 0; i < fileName.length(); i++){
								if(Character.isDigit(fileName.charAt(i)) == false) { // check all charactors that should be valid for the file
									if(Character.isLetter(fileName.charAt(i)) == false) {
										if((fileName.charAt(i) != 95) && (fileName.charAt(i) != 40) && (fileName.charAt(i) != 41) && (fileName.charAt(i) != 32)){// 95 = _, 40 = ( , 41 = ) and space = 32
											//Invalid filename due to incorrekt charactors used.
											NonCharactorOrDigitFound = true;
										}
									}
								}
							}
						}

						if(NonCharactorOrDigitFound == true) { //Show an alert to the user because of the incorrekt filename.
							JOptionPane.showMessageDialog(null, "Filename must not contain following characters: !'#\u00a4%&<>|=?~", "alert", JOptionPane.ERROR_MESSAGE);
						}
						else {//Valid filename used, so save the diagnostic to the file
							// Appends the extension when it is missing: "diag" becomes "diag.hbp"
							// in the same folder.
							if(fileName.indexOf(".hbp") == -1) {//filename does not have .hbp extentions added, so append it
								fileToSave = new File(filePath+".hbp");
							}

							try {
								// Each line is a label followed by the displayed text, so values
								// still showing "--" are written as "--".
								outputWriter = new BufferedWriter(new FileWriter(fileToSave));
								outputWriter.write("HBDX diagnostic file");
								outputWriter.newLine();

								outputWriter.write("Actual temperature: " + textFieldActualTemp.getText());
								outputWriter.newLine();
								outputWriter.write("Zero calibration: " + textFieldZeroCal.getText());
								outputWriter.newLine();
								outputWriter.write("Span calibration: " + textFieldSPANCal.getText());
								outputWriter.newLine();
								outputWriter.write("Actual measurement: " + textFieldActualMeas.getText());
								outputWriter.newLine();
								outputWriter.write("Zoom factor: " + textFieldZoomFactor.getText());
								outputWriter.newLine();
							}
							catch (IOException e) {
								e.printStackTrace();
								JOptionPane.showMessageDialog(null, "The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!", "alert", JOptionPane.ERROR_MESSAGE);
							}
							finally {
								//Close the connection to the file
								try {
									// outputWriter is a field and may still refer to an earlier
									// writer; it is flushed and closed here either way.
									if(outputWriter != null) {
										outputWriter.flush();//just make sure the file is saved with actual data
										outputWriter.close();
									}
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			});
		}
		return SendDiagnosticToHB;
	}

	/*************************************************************************************************
	 * This method initializes the jProgressBarProcent.
	 *
	 * @return the initialized progress bar
	 *************************************************************************************************/
	private JProgressBar getJProgressBarProcent() {
		// Horizontal bar from 0 to 100 with its percentage text painted; it starts at 50 until the
		// first diagnostic values arrive.
		if (jProgressBarProcent == null) {
			jProgressBarProcent = new JProgressBar(0, 0, 100);
			jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
			jProgressBarProcent.setBounds(new Rectangle(20, 394, 528, 67));
			jProgressBarProcent.setStringPainted(true);
			progressProcentCount = 50;
			jProgressBarProcent.setValue(progressProcentCount);
			jProgressBarProcent.setForeground(Graphics.GREEN_DARK);
		}
		return jProgressBarProcent;
	}


	/**
	 * Positions the measurement between zero and span as a percentage, then raises it by the zoom
	 * percentage. Example: zero 10.0, span field 20.0, measurement 15.0, zoom 10 gives a
	 * coefficient of 100 / 20 = 5, then (15 - 10) * 5 = 25, then 25 * 0.1 + 25 = 27.5, which
	 * rounds to 28.
	 */
	private void UpdateProgressProcentBar() {
		float PercentCoefficient=0;
		int tempValue = 0;
		int decimal = 0;
		//Change the progress bar. It is left as it is until all four fields hold numbers.
		float PublicSPANCalibration;
		float PublicZeroCalibration;
		float PublicActualMeas;
		float PublicZoomFactor;
		try {
			PublicSPANCalibration = Float.parseFloat(textFieldSPANCal.getText());
			PublicZeroCalibration = Float.parseFloat(textFieldZeroCal.getText()) ;
			PublicActualMeas = Float.parseFloat(textFieldActualMeas.getText()) ;
			PublicZoomFactor = Float.parseFloat(textFieldZoomFactor.getText()) ;
		} catch (NumberFormatException e) {
			return;
		}

		// The span field is treated as a width above zero, so the top of the range is zero plus
		// span, and the divisor below equals the span field value.
		PublicSPANCalibration  = PublicSPANCalibration + PublicZeroCalibration;
		if((PublicSPANCalibration-PublicZeroCalibration) != 0) { // protect against devide with 0
			PercentCoefficient = (float)100/(PublicSPANCalibration-PublicZeroCalibration);

			//either show the actual value or the max min values
			if(PublicActualMeas < PublicZeroCalibration) {
				PublicActualMeas=PublicZeroCalibration;
			}
			else if(PublicActualMeas > PublicSPANCalibration) {
				PublicActualMeas=PublicSPANCalibration;
			}

			// Clamping first keeps the base percentage within 0 to 100; only the zoom step can
			// take it past 100.
			PublicActualMeas=(PublicActualMeas - PublicZeroCalibration)*PercentCoefficient;
			// A zoom of 0 leaves the value unchanged; otherwise the value grows by that
			// percentage.
			if(PublicZoomFactor !=0){
				PublicActualMeas = PublicActualMeas*(PublicZoomFactor/100) + PublicActualMeas;
			}


			// Truncates, then adds 1 when the first decimal digit is 5 or more: 27.5 gives 28 and
			// 27.4 gives 27.
			tempValue = (int)PublicActualMeas;
			decimal = (int)((PublicActualMeas%1)*10);//first decimal digit
			if(decimal >= 5) {//round up the result.
				tempValue = tempValue + 1;
			}
			jProgressBarProcent.setValue(tempValue);
		}
		else{
			//Set the progressbar to zero to prevent devide by zero.
			jProgressBarProcent.setValue(0);
		}
	}


	/*************************************************************************************************
	 * This method initializes jTextPane: The temperature.
	 *
	 * @return the initialized text field
	 *************************************************************************************************/
	private JTextField getJTextPaneActualTemp() {
		// Creates a new field on every call, with no null check; it is called once while the
		// Diagnostic tab is built.
		textFieldActualTemp= new JTextField();
		textFieldActualTemp.setFont(new Font("Dialog", Font.PLAIN, 60));
		textFieldActualTemp.setText("--");
		textFieldActualTemp.setBounds(new Rectangle(308, 251, 232, 93));
		textFieldActualTemp.setForeground(Graphics.RED);
		textFieldActualTemp.setEditable(false);
		textFieldActualTemp.setBackground(Color.WHITE);
		return textFieldActualTemp;
	}


	/*************************************************************************************************
	 * This method initializes the advanced settings panel.
	 *
	 * @return the initialized panel
	 *************************************************************************************************/
	private JPanel getJPanel10() {
		// Builds the Advanced settings tab. The ramp, valve filter and valve close controls start
		// hidden, and UpdateSettings shows them when the firmware supports them.
		if (jPanel10 == null) {
			RestoreSettings = new JLabel();
			RestoreSettings.setBounds(new Rectangle(24, 597, 126, 16));
			RestoreSettings.setText("Load settings:");
			SaveSettings = new JLabel();
			SaveSettings.setBounds(new Rectangle(24, 512, 88, 16));
			SaveSettings.setText("Save settings:");


			// Each tab gets its own logo label; the jLabelPicture field ends up referring to the
			// one made last.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			jLabelPicture.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent evt) {
					//Open the browser.
					final Desktop desktop = Desktop.getDesktop();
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

			jPanel10 = new JPanel();
			jPanel10.setLayout(null);
			jPanel10.add(jLabelPicture, null);//add the image to the Advanced settings panel and place it on the right top corner.
			jPanel10.add(getJSaveFileButton(), null);//Add the Save configuration button
			jPanel10.add(getJRestoreSettingButton(), null);//Add the  restore button
			jPanel10.add(SaveSettings, null);
			jPanel10.add(RestoreSettings, null);

			JLabel label_7 = new JLabel();
			label_7.setText("Set the configuration:");
			label_7.setBounds(new Rectangle(588, 432, 142, 15));
			label_7.setBounds(24, 397, 135, 15);

			AlarmHysterese  = new JLabel();
			AlarmHysterese.setBounds(new Rectangle(24, 93, 142, 15));
			AlarmHysterese.setText("Alarm Hysteresis in %:");
			jPanel10.add(AlarmHysterese, null);
			jPanel10.add(getjAlarmHystereseCheckBox(), null);
			jPanel10.add(getjTextPaneAlarmHysterese(), null);
			SettingHighOrLowAlarm  = new JLabel();
			SettingHighOrLowAlarm.setBounds(new Rectangle(24, 43, 112, 15));
			SettingHighOrLowAlarm.setText("High or low alarm:");
			jPanel10.add(SettingHighOrLowAlarm, null);
			jPanel10.add(getJComboBoxSettingHighLowAlarm(), null);
			jPanel10.add(getJSettingHighLowAlarmCheckBox(), null);
			jPanel10.add(label_7);
			jPanel10.add(getSetConfigOnAdvancedPageButton());

			jPanel10.add(getLblSetsAlsoThe());

			//Read current configuration on advanced pane
			jPanel10.add(getBtnShowCurrentConf2());

			// Hidden until a configuration reply shows that the firmware reads byte 16 as the ramp
			// setting.
			rampFunctext  = new JLabel();
			rampFunctext.setText("Ramp function % in sec.:");
			rampFunctext.setBounds(new Rectangle(24, 143, 142, 15));
			rampFunctext.setVisible(false);
			jPanel10.add(rampFunctext);
			jPanel10.add(getRampFuncCheckBox());
			jPanel10.add(getRampFuncEditField());

			ValveOpeningFilterlabel  = new JLabel();
			ValveOpeningFilterlabel.setText("Valve filter % in sec.:");
			ValveOpeningFilterlabel.setBounds(new Rectangle(185, 284, 127, 15));
			ValveOpeningFilterlabel.setBounds(24, 194, 122, 15);
			ValveOpeningFilterlabel.setVisible(false);
			jPanel10.add(ValveOpeningFilterlabel);

			jPanel10.add(getValveFilterCheckBox());
			jPanel10.add(getValveFiltertextEditField());

			// Success text on the Advanced tab; ThisIsNewHWWeAreTalkingTo switches it between
			// success and "not available" together with UpdateSucces on the Basic tab.
			UpdateSucces2 = new JLabel();
			UpdateSucces2.setText("Read configuration is successfully");
			UpdateSucces2.setForeground(Color.GREEN.darker());
			UpdateSucces2.setBounds(new Rectangle(257, 14, 200, 25));
			UpdateSucces2.setBounds(311, 409, 200, 25);
			jPanel10.add(UpdateSucces2);

			ValveClosingFilterlabel = new JLabel();
			ValveClosingFilterlabel.setText("Valve filter close % in sec.:");
			ValveClosingFilterlabel.setBounds(new Rectangle(24, 93, 142, 15));
			ValveClosingFilterlabel.setBounds(24, 246, 154, 15);
			ValveClosingFilterlabel.setVisible(false);
			jPanel10.add(ValveClosingFilterlabel);
			jPanel10.add(getValveFilterClosetextEditField());

			jPanel10.add(getValveFilterCloseCheckBox());
			// The titled border panel is added last, so it is painted under the controls that were
			// added before it.
			jPanel10.add(getHBDXAdvSettingsPanel());
		}
		return jPanel10;
	}

	/**
	 * This method initializes jPanel6
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel6() {
		// Builds the Basic settings tab with absolute positions. The admin and type-selection
		// controls added here are shown or hidden later by enableAdministratorRights and
		// UpdateSettings.
		if (jPanel6 == null) {
			DXLCSelect = new JLabel();
			DXLCSelect.setBounds(new Rectangle(185, 504, 133, 15));
			DXLCSelect.setText("SPAN cal.:");
			TemperatureCal = new JLabel();
			TemperatureCal.setBounds(new Rectangle(25, 504, 145, 15));
			TemperatureCal.setText("Temperature cal. value:");
			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(new Rectangle(256, 14, 200, 25));
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			COMNegValue = new JLabel();
			COMNegValue.setBounds(new Rectangle(185, 454, 105, 15));
			COMNegValue.setText("Comp. neg. value:");
			COMPosValue = new JLabel();
			COMPosValue.setBounds(new Rectangle(25, 454, 105, 15));
			COMPosValue.setText("Comp. pos. value:");
			TextControlLevelMode = new JLabel();
			TextControlLevelMode.setBounds(new Rectangle(25, 132, 127, 15));
			TextControlLevelMode.setText("Control/Sensor mode:");
			RunInSignal = new JLabel();
			RunInSignal.setBounds(new Rectangle(185, 182, 92, 15));
			RunInSignal.setText("Run in signal:");
			AlarmRelayFunction = new JLabel();
			AlarmRelayFunction.setBounds(new Rectangle(185, 284, 122, 15));
			AlarmRelayFunction.setText("Alarm relay function:");
			SoftwareVersion = new JLabel();
			SoftwareVersion.setBounds(new Rectangle(256, 72, 165, 15));
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			SetDefaultConfiguration = new JLabel();
			SetDefaultConfiguration.setBounds(new Rectangle(578, 497, 165, 15));
			SetDefaultConfiguration.setText("Reset data to default:");
			ControlOutputSetting = new JLabel();
			ControlOutputSetting.setBounds(new Rectangle(366, 132, 167, 15));
			ControlOutputSetting.setText("Control Output, puls setting:");
			ControlOutputSetting.setVisible(false);
			ControlOutput = new JLabel();
			ControlOutput.setBounds(new Rectangle(366, 454, 146, 15));
			ControlOutput.setText("Setting of Control Output:");
			FilterFunctionConstant = new JLabel();
			FilterFunctionConstant.setBounds(new Rectangle(185, 132, 142, 15));
			FilterFunctionConstant.setText("Filter time const. in sec.:");
			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(new Rectangle(578, 434, 142, 15));
			SetConfiguration.setText("Set the confuguration:");
			CalibrationFunction = new JLabel();
			CalibrationFunction.setBounds(new Rectangle(185, 232, 150, 15));
			CalibrationFunction.setText("Zero cal. function:");
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.addMouseListener(new MouseAdapter() {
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
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			AlarmSetting = new JLabel();
			AlarmSetting.setBounds(new Rectangle(25, 284, 179, 15));
			AlarmSetting.setText("Alarm setting in %:");
			AlarmDelay = new JLabel();
			AlarmDelay.setBounds(new Rectangle(25, 334, 135, 15));
			AlarmDelay.setText("Alarm Delay in sec.:");
			PBand = new JLabel();
			PBand.setBounds(new Rectangle(25, 232, 76, 15));
			PBand.setText("P-band in %:");
			SettingRequiredLevel = new JLabel();
			SettingRequiredLevel.setBounds(new Rectangle(25, 182, 112, 15));
			SettingRequiredLevel.setText("Setpoint level in %:");
			jPanel6 = new JPanel();
			jPanel6.setLayout(null);
			jPanel6.add(getJTextPaneSettingRequiredLevel(), null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(getJTextPanePBand(), null);
			jPanel6.add(SettingRequiredLevel, null);
			jPanel6.add(AlarmSetting, null);
			jPanel6.add(AlarmDelay, null);
			jPanel6.add(PBand, null);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(getjTextPaneAlarmDelay(), null);
			jPanel6.add(getJTextPaneAlarmSetting(), null);
			jPanel6.add(getJSettingRequiredLevelCheckBox(), null);
			jPanel6.add(getjAlarmDelayCheckBox(), null);
			jPanel6.add(getjPBandCheckBox(), null);
			jPanel6.add(getjAlarmSettingCheckBox(), null);
			jPanel6.add(jLabelPicture, null);
			jPanel6.add(CalibrationFunction, null);
			jPanel6.add(getJComboBoxCalibrationFunction(), null);
			jPanel6.add(getJCalibrationFunctionCheckBox(), null);
			jPanel6.add(getJTextPane(), null);
			jPanel6.add(getJProgressBar(), null);
			jPanel6.add(getJPanelText(), null);
			jPanel6.add(SetConfiguration, null);
			jPanel6.add(FilterFunctionConstant, null);
			jPanel6.add(getJTextPaneFilterFunctionConstant(), null);
			jPanel6.add(getJFilterFunctionConstantCheckBox(), null);
			jPanel6.add(getJComboBoxControlOutput(), null);
			jPanel6.add(getJControlOutputCheckbox(), null);
			jPanel6.add(ControlOutput, null);
			jPanel6.add(getJTextPaneControlOuputSetting(), null);
			jPanel6.add(getJControlOutputSettingCheckbox(), null);
			jPanel6.add(ControlOutputSetting, null);
			jPanel6.add(SetDefaultConfiguration, null);
			jPanel6.add(getJButtonSetToDeafault(), null);
			jPanel6.add(SoftwareVersion, null);
			jPanel6.add(AlarmRelayFunction, null);
			jPanel6.add(getJComboBoxAlarmRelayFunction(), null);
			jPanel6.add(getJAlarmRelayFunctionCheckBox(), null);
			jPanel6.add(RunInSignal, null);
			jPanel6.add(TextControlLevelMode, null);
			jPanel6.add(getJRunInSignalCheckbox(), null);
			jPanel6.add(getJControlLevelModeCheckbox(), null);
			jPanel6.add(getJComboBoxRunInSignal(), null);
			jPanel6.add(getJComboBoxControlLevelMode(), null);
			jPanel6.add(getJTextPaneCOMPosValue(), null);
			jPanel6.add(getJTextPaneCOMNegValue(), null);
			jPanel6.add(getJCOMPosValueCheckbox(), null);
			jPanel6.add(getJCOMNegValueCheckbox(), null);
			jPanel6.add(COMPosValue, null);
			jPanel6.add(COMNegValue, null);
			jPanel6.add(UpdateSucces, null);
			jPanel6.add(TemperatureCal, null);
			jPanel6.add(DXLCSelect, null);
			jPanel6.add(getJTempCalCheckbox(), null);
			jPanel6.add(getJDXLCSelectCheckbox(), null);
			jPanel6.add(getJComboBoxDXLCSelect(), null);
			jPanel6.add(getJComboBoxTempCal(), null);
			jPanel6.add(getBtnShowCurrentConf());
			// The HBDX/HBCP selector starts disabled; only a reply from the newest firmware tier
			// enables it.
			text_HBDX_HBCP = new JLabel();
			text_HBDX_HBCP.setText("Select HBDX & HBCP:");
			text_HBDX_HBCP.setBounds(new Rectangle(185, 454, 105, 15));
			text_HBDX_HBCP.setBounds(366, 504, 135, 15);
			text_HBDX_HBCP.setEnabled(false);
			jPanel6.add(text_HBDX_HBCP);
			jPanel6.add(getHBDX_HBCPCheckBox());
			jPanel6.add(getComboBoxHBDX_HBCP());
			jPanel6.add(getTextFieldHBCPLowLimitAlarm());
			jPanel6.add(getHBCPLowLimitAlarmText());
			jPanel6.add(getHBCPLowLimitCheckBox());
			jPanel6.add(getJHBLCCommunicationSetting());
			jPanel6.add(getJHBLCAdminSettings());
			jPanel6.add(getSettingFileNameText());
			jPanel6.add(getSettingFileName());
			jPanel6.add(getJHBLCSettings());
			jPanel6.add(getSendAllDataCheckBox());
			jPanel6.add(getLabel_8());
		}
		return jPanel6;
	}

	/**
	 * This method initializes jPanel9
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel9() {
		// Builds the Bootload tab: Open file, Start bootload, a progress label, and a read-only
		// text pane whose document becomes BootloadDoc when a file is opened.
		if (jPanel9 == null) {
			PackageSend = new JLabel();
			PackageSend.setBounds(new Rectangle(16, 148, 357, 16));
			PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");
			jLabelPicture1 = new JLabel(Graphics.PelneBexImage);
			jLabelPicture1.setBounds(new Rectangle(544, 14, 242, 58));
			jLabelPicture1.addMouseListener(new MouseAdapter() {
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
			jPanel9 = new JPanel();
			jPanel9.setLayout(null);
			jPanel9.add(jLabelPicture1, null);
			jPanel9.add(getJOpenFileButton(), null);
			jPanel9.add(getJUpgradeSoftware(), null);
			jPanel9.add(PackageSend, null);
			JScrollPane scrollPane = new JScrollPane();
			scrollPane.setBounds(16, 176, 414, 364);
			jPanel9.add(scrollPane);
			// BootloadDoc is taken from this pane only when a file is opened, so the bootload
			// messages have nowhere to go before then.
			BootloadtextPane = new JTextPane();
			scrollPane.setViewportView(BootloadtextPane);
			BootloadtextPane.setEditable(false);
		}
		return jPanel9;
	}

	/**
	 * This method initializes jTextPaneSettingRequiredLevel
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextPaneSettingRequiredLevel() {
		// Every change to the text, including programmatic setText calls, validates all fields,
		// ticks the matching checkbox so the value is included in the next write, and marks the
		// fields as no longer matching a loaded file. The other text fields use the same listener
		// pattern.
		if (jTextPaneSettingRequiredLevel == null) {
			jTextPaneSettingRequiredLevel = new JTextField();
			jTextPaneSettingRequiredLevel.setBounds(new Rectangle(25, 202, 60,
					25));
			jTextPaneSettingRequiredLevel.setText("50");
			jTextPaneSettingRequiredLevel.getDocument().addDocumentListener(
					new DocumentListener() {
						public void changedUpdate(DocumentEvent e) {
							ValidateVariable();
							jSettingRequiredLevelCheckBox.setSelected(true);
							SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox
									.isSelected();
							// Go to default state
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void removeUpdate(DocumentEvent e) {
							ValidateVariable();
							jSettingRequiredLevelCheckBox.setSelected(true);
							SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox
									.isSelected();
							// Go to default state
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void insertUpdate(DocumentEvent e) {
							ValidateVariable();
							jSettingRequiredLevelCheckBox.setSelected(true);
							SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox
									.isSelected();
							// Go to default state
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}
					});
		}
		return jTextPaneSettingRequiredLevel;
	}
		
	/**
	 * Builds the settings frame in serialMsg and starts sending it. One-shot requests take
	 * priority in the order zoom, calibration start, then zero/span values, and each replaces the
	 * whole settings payload. Otherwise each ticked setting adds an entry made of a code byte and
	 * a value byte, with two value bytes for the alarm delay. Finally it writes the lone STX lead
	 * byte and lets timer0 send the whole frame 40 ms later.
	 */
	private void SendSetConfiguration()
	 {
		 // Every field is parsed, even the ones not ticked, so one non-numeric field in any of
		 // them aborts the whole send with NumberFormatException, which Timer5ToDoTask reports.
		 int settingRequiredLevel 					=Integer.parseInt(jTextPaneSettingRequiredLevel.getText(), 10);
		 int PBand 									=Integer.parseInt(jTextPanePBand.getText(), 10);
		 int AlarmSetting 							=Integer.parseInt(jTextPaneAlarmSetting.getText(), 10);
	     int AlarmDelay 								=Integer.parseInt(jTextPaneAlarmDelay.getText(), 10);
	     int AlarmHysterese 							=Integer.parseInt(jTextPaneAlarmHysterese.getText(), 10);
	     int FilterFunctionConstant 					=Integer.parseInt(jTextPaneFilterFunctionConstant.getText(), 10);
	     int ControlOutputSettingConstant 			=Integer.parseInt(jTextPaneControlOuputSetting.getText(), 10);
	     int RampFunctionSettings 					=Integer.parseInt(RampFuncEditField.getText(), 10);
	     int ValveFilterSettings 					=Integer.parseInt(ValveFiltertextEditField.getText(), 10);
	     int ValveFilterCloseSettings 					=Integer.parseInt(ValveFilterClosetextEditField.getText(), 10);
	     
	     int COMPositiveVal 					=Integer.parseInt(jTextPaneCOMPosValue.getText(), 10);
	     int COMNegativeVal 					=Integer.parseInt(jTextPaneCOMNegValue.getText(), 10);
	     int HBCPLowLimitAlarmVal 					=Integer.parseInt(textFieldHBCPLowLimitAlarm.getText(), 10);
	     
	     float ZeroCalibrationValueFloat 					=0;
	     int ZeroCalibrationValue 					=0;
	     float SpanCalibrationValueFloat 					=0;
	     int SpanCalibrationValue 					=0;
	     
	     
	     // "--" is the placeholder shown before any diagnostic reply; it is treated as 0 instead
	     // of being parsed.
	     if(textFieldZeroCal.getText().compareTo("--") != 0)
	     {
			 ZeroCalibrationValueFloat 			=Float.valueOf(textFieldZeroCal.getText());
	     }
	     
	     if(textFieldSPANCal.getText().compareTo("--") != 0)
	     {
	    	 SpanCalibrationValueFloat 				=Float.valueOf(textFieldSPANCal.getText());
	     }
	     
	     // Scales the displayed pF value back to the sensor's integer units: tenths for newer
	     // firmware, hundredths otherwise. The (int) cast truncates, so 123.45 becomes 1234 in
	     // tenths.
	     if(((versionNumberAfter16042012Year >= 13)&&(versionNumberAfter16042012Month >= 3)))
	     {
	    	 ZeroCalibrationValue 				=(int) (ZeroCalibrationValueFloat*10);
	    	 SpanCalibrationValue 				=(int) (SpanCalibrationValueFloat*10);
	     }
	     else if(((versionNumberAfter18092013Year >= 13)&&(versionNumberAfter18092013Month >= 9))||((versionNumberAfter18092013Year >= 14)))
	     {
	    	 ZeroCalibrationValue 				=(int) (ZeroCalibrationValueFloat*10);
	    	 SpanCalibrationValue 				=(int) (SpanCalibrationValueFloat*10);
	     }
	     else
	     {
	    	 ZeroCalibrationValue 				=(int) (ZeroCalibrationValueFloat*100);
	    	 SpanCalibrationValue 				=(int) (SpanCalibrationValueFloat*100);
	     }
		 
		 
	    
		// ID bytes 64 and -128 are 0x40 and 0x80, read back as 0x8040 = 32832 with the low byte
		// first, the same ID the receive callback accepts.
		serialMsg[0] =2; 	//STX
		serialMsg[1] =64; 	//ID0
		serialMsg[2] =-128; //ID1
		// Index 3 holds the length, so pre-incrementing from 3 puts the first payload byte at
		// index 4.
		int i=3;
		int checksum=0;
		payloadlength=0;
		boolean optionFail=false;
		
		
		
		// Zoom request: code 13 followed by SelectedZoomFactor, 1 to 6. For "20%" the frame is 02
		// 40 80 02 0D 03 29 FF.
		if(ZoomFactorSelected==true)
		{
			payloadlength+=2;
			serialMsg[++i]=13; 	//ZoomFactor
			serialMsg[++i]=(byte) SelectedZoomFactor;	//ZoomFactor
			ZoomFactorSelected=false;
		}			
		else if(StartHBDXCalibration==true)
		{
			payloadlength+=2;
			serialMsg[++i]=36; 	//StartHBDXCalibration 
			serialMsg[++i]=(byte) StartHBDXCalZeroOrMaxCal;	//StartHBDXCalibration 
			StartHBDXCalibration=false;
		}	
		else if(SendHBDXZeroAndSpanCalibrationValues==true)
		{
			// Zero and span values go as codes 49 and 50, each with a 16-bit value low byte first;
			// 1234 in tenths is sent as 0xD2, 0x04.
			payloadlength+=3;
			serialMsg[++i]=49; 	//SendHBDXZeroCalibrationValues
			serialMsg[++i]=(byte) ZeroCalibrationValue;	//SendHBDXZeroCalibrationValues
			serialMsg[++i]=(byte) (ZeroCalibrationValue>>8);//SendHBDXZeroCalibrationValues
					
			payloadlength+=3;
			serialMsg[++i]=50; 	//SendHBDXSpanCalibrationValues
			serialMsg[++i]=(byte) SpanCalibrationValue;	//SendHBDXSpanCalibrationValues 
			serialMsg[++i]=(byte) (SpanCalibrationValue>>8);//SendHBDXSpanCalibrationValues
			SendHBDXZeroAndSpanCalibrationValues=false;
			
			// After the values have been queued, the zero/span fields are locked again and their
			// checkbox is cleared, so the next poll can update them.
			SendZeroSpanValueCheckBox.setSelected(false);
			SendZeroSpanCalSelected= SendZeroSpanValueCheckBox.isSelected();
			
			textFieldZeroCal.setEditable(false);	
	    	textFieldSPANCal.setEditable(false);
	    	SendZeroAndSpanCalValues.setEnabled(false);
		}	    	
		else
		{
			// Normal write: only the settings whose ...Selected flag is true are included, and
			// always in this fixed order of codes.
			if(SettingRequiredLevelSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=0; 	//SettingRequiredLevel
				// Sent inverted: an entered 70 goes out as 30, matching the 100-minus-value
				// display in UpdateSettings.
				serialMsg[++i]=(byte) (100-settingRequiredLevel);	//SettingRequiredLevel
			}
			if(PBandSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=1; 	//Pband
				serialMsg[++i]=(byte) PBand;	//PBand
			}
			if(AlarmSettingsSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=2; 	//AlarmSetting
				serialMsg[++i]=(byte) AlarmSetting;	//AlarmSetting
			}
			if(AlarmHystereseSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=3; 	//AlarmHysterese
				serialMsg[++i]=(byte) AlarmHysterese;	//AlarmHysterese
			}
			
			// The only two-byte setting: 300 seconds is sent as 4, 0x2C, 0x01.
			if(AlarmDelaySeleceted==true)
			{
				payloadlength+=3;
				serialMsg[++i]=4; 	//AlarmDelay
				serialMsg[++i]=(byte) AlarmDelay;		//AlarmDelay
				serialMsg[++i]=(byte) (AlarmDelay>>8);	//Alarmdelay
			}		
			if(FilterFunctionConstSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=5; 	//Filter Time Constant
				serialMsg[++i]=(byte) FilterFunctionConstant;	//Filter Time Constant
			}
			if(CalibrationFunctionSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=6; 	//Calibration Function
				if(SelectedCalibrationFunction==true)
					serialMsg[++i]=(byte) 1;	//Calibration Function
				else		
					serialMsg[++i]=(byte) 0;	//Calibration Function
			}
			if(AlarmRelayFunctionSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=7; 	//Alarm relay function
				if(SelectedAlarmRelayFunction==true)
					serialMsg[++i]=(byte) 1;	//Alarm Relay function
				else		
					serialMsg[++i]=(byte) 0;	//Alarm Relay function
			}
			// Exactly one value byte follows code 8 for each of 0, 1 and 2: the first test writes
			// 2, and the else-if chain after it handles 1 and 0.
			if(ControlOutputSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=8; 	//ControlOutput
						
				if(SelectedControlOutput==2)
					serialMsg[++i]=(byte) 2;	//ControlOutput
						
				if(SelectedControlOutput==1)
					serialMsg[++i]=(byte) 1;	//ControlOutput
				else if(SelectedControlOutput==0)		
					serialMsg[++i]=(byte) 0;	//ControlOutput
			}
			
			if(ControlOuputSettingSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=9; 	//setting Constant
				serialMsg[++i]=(byte) ControlOutputSettingConstant;	//Set Constant Level
			}
			
			if(RunInSignalSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=10; 	//InputSignal
				if(SelectedRunInSignal==true)
					serialMsg[++i]=(byte) 1;	//InputSignal
				else		
					serialMsg[++i]=(byte) 0;	//InputSignal
			}
			
			if(ControlLevelModeSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=11; 	//ControlModel
				if(SelectedControlLevelMode==true)
					serialMsg[++i]=(byte) 1;	//ControlModel
				else		
					serialMsg[++i]=(byte) 0;	//ControlModel
			}
			
			if(SettingHighLowAlarmSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=12; 	//SettingHighLowAlarm
				if(SelectedHighLowAlarm==true)
					serialMsg[++i]=(byte) 1;	//SettingHighLowAlarm
				else		
					serialMsg[++i]=(byte) 0;	//SettingHighLowAlarm
			}
				
			if(RampFunctionSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=14; 	//Ramp Function Setting
				serialMsg[++i]=(byte) RampFunctionSettings;	//Ramp Function Setting
			}
			
			if(ValveFilterSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=15; 	//Valve Filter Setting
				serialMsg[++i]=(byte) ValveFilterSettings;	//Valve Filter Setting
			}
			
			
			// One value byte follows code 17 only when SelectedHBDX_HBCP is 0 or 1, the only
			// values its combo listener assigns.
			if(HBDX_HBCPSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=17; 	//Type
						
				if(SelectedHBDX_HBCP==1)
					serialMsg[++i]=(byte) 1;	//HBDX_HBCP
				else if(SelectedHBDX_HBCP==0)		
					serialMsg[++i]=(byte) 0;	//HBDX_HBCP
			}
			
			if(COMPosValueSeleceted==true)
			{
				payloadlength+=2;
				serialMsg[++i]=20; 	//COMPosValue
				serialMsg[++i]=(byte) COMPositiveVal;	//COMPosValue
			}
			
			if(COMNegValueSeleceted==true)
			{
				payloadlength+=2;
				serialMsg[++i]=21; 	//COMNegativeValue
				serialMsg[++i]=(byte) COMNegativeVal;	//COMNegativeValue
			}
			
			// The temperature calibration entry unticks its own checkbox as it is queued, so it
			// goes out only once per tick.
			if(TempCalSeleceted==true)
			{
				jTempCalCheckbox.setSelected(false);
				TempCalSeleceted= jTempCalCheckbox.isSelected();
				payloadlength+=2;
				serialMsg[++i]=22; 	//TempCal
				if(SelectedTempCal==true)
					serialMsg[++i]=(byte) 1;	//TempCal
				else		
					serialMsg[++i]=(byte) 0;	//TempCal
			}
			
			if(SPANCalSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=23; 	//SPANCal
				if(SelectedSPANCal==true)
					serialMsg[++i]=(byte) 1;	//SPANCal
				else		
					serialMsg[++i]=(byte) 0;	//SPANCal
			}
		
			if(HBCPLowLimitAlarmSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=52; 	//HBCPLowLimitAlarm
				serialMsg[++i]=(byte) HBCPLowLimitAlarmVal;	//HBCPLowLimitAlarm
			}
				
			if(ValveFilterCloseSelected==true)
			{
				payloadlength+=2;
				serialMsg[++i]=53; 	//Valve Filter Close Setting
				serialMsg[++i]=(byte) ValveFilterCloseSettings;	//Valve Filter Close Setting
			}				
		}		
				
		// optionFail is set to false above and not changed in this method, so this branch always
		// runs.
		if(optionFail==false)
		{	
			// The length counts payload bytes only, not the IDs or the checksum.
			serialMsg[3]=(byte) payloadlength; 	//payload len
			// Checksum over the ID bytes, the length and the payload (indices 1 to payloadlength +
			// 3): each byte as 0 to 255, XORed with 0xFFFF, summed and kept to 16 bits. This
			// equals 0x10000 minus (byte count + byte sum), modulo 0x10000; the zoom example has 5
			// bytes summing to 210, giving 65536 - 215 = 0xFF29.
			for (int count = 0; count <= (payloadlength+2); count++) 
			{
					if(serialMsg[count+1]<0)
					{
						int temp = (int) ((int) 256+serialMsg[count+1]);

						checksum=(int) ((int) checksum+(int) (temp^(int) 0xFFFF));
					}
					else
						checksum=(int) ((int) checksum+(int) (serialMsg[count+1]^(int) 0xFFFF));
						
					checksum=(int) (checksum&(int) 0xFFFF);	
			}	
	
			// Checksum low byte first, then high byte, completing payloadlength + 6 bytes in
			// total.
			serialMsg[++i]=(byte) checksum;
			serialMsg[++i]=(byte) (checksum>>8);
			
			if (serialPortHandler!= null)
			{
				// timer0 is scheduled before the lead byte is written, so the rest of the frame
				// follows 40 ms later even if this write fails.
				TimerToDo(40,0);//0 means here from sendconfiguration message 9 means start bootload .
					
				// Only the STX is written here; SendTheMessage writes the full frame starting with
				// another STX, which the receiver on the sensor uses to start the frame.
				Byte b2 = 2;
				
				OutputStream out = serialPortHandler.getSerialOutputStream();
				
				try 
				{
					for(int count=0;count<1;count++)
					{
						out.write(b2);
					}
					
					// Any successful write clears the consecutive failure count; two failures in a
					// row call HandleOutputStreamError.
					outputStreamFailCounter=0;
					
				} 
				catch (IOException e1) 
				{
					outputStreamFailCounter++;
					
					if(outputStreamFailCounter>=gOutputStreamFailNumber)
					{
						HandleOutputStreamError();
					}
					e1.printStackTrace();
				}
			}
		}
		else
		{
			// Start a timer to start Time to get configuration
			StartConfigurationTimer();
		}	
		
   }
		
	
	/**
	 * Builds a one-byte request with payload 96 in the same frame format and schedules timer9, not
	 * timer0, so that sending it neither resumes polling nor requests a display refresh. Its
	 * checksum works out to 0xFEDB, sent as DB, FE.
	 */
	private void SendStartBootload()
	{
		serialMsg[0] =2; 	//STX
		serialMsg[1] =64; 	//ID0
		serialMsg[2] =-128; //ID1
		int i=3;
		int checksum=0;
		payloadlength=0;
			
		boolean optionFail=false;
		
		payloadlength+=1;
		serialMsg[++i]=96; 	//Start Bootload code
		
		if(optionFail==false)
		{	
			serialMsg[3]=(byte) payloadlength; 	//payload len
			for (int count = 0; count <= (payloadlength+2); count++) 
			{
					if(serialMsg[count+1]<0)
					{
						int temp = (int) ((int) 256+serialMsg[count+1]);

						checksum=(int) ((int) checksum+(int) (temp^(int) 0xFFFF));
					}
					else
						checksum=(int) ((int) checksum+(int) (serialMsg[count+1]^(int) 0xFFFF));
						
					checksum=(int) (checksum&(int) 0xFFFF);	
			}	
	
		
			serialMsg[++i]=(byte) checksum;
			serialMsg[++i]=(byte) (checksum>>8);
			
			if (serialPortHandler!= null)
			{
				TimerToDo(40,9);//0 means here from sendconfiguration message 9 means start bootload .	
				
				Byte b2 = 2;
				
				OutputStream out = serialPortHandler.getSerialOutputStream();
				
				try 
				{
					for(int count=0;count<1;count++)
					{
						out.write(b2);
					}
					
					outputStreamFailCounter=0;
					
				} 
				catch (IOException e1) 
				{
						outputStreamFailCounter++;
						
						if(outputStreamFailCounter>=gOutputStreamFailNumber)
						{
							HandleOutputStreamError();
						}
					
						e1.printStackTrace();
				}
				
			}
		}
		else
		{
			// Start a timer to start Time to get configuration
			StartConfigurationTimer();
		}	
   }
	
	/**
	 * Save to sensor button on the Basic tab. It refuses to send when nothing is ticked; otherwise
	 * it pauses polling and the watchdog and schedules SendSetConfiguration through timer5 after
	 * 800 ms.
	 */
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(578, 454, 155, 25));
			jButton3.setText("Save to sensor");
			
			jButton3.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					
					if (serialPortHandler != null)
					{
						// Every flag that SendSetConfiguration can act on is tested, so any single
						// ticked setting or a pending zoom request enables the write.
						if(SettingRequiredLevelSelected==false && PBandSelected==false && AlarmSettingsSelected==false && SettingHighLowAlarmSelected==false &&
							AlarmHystereseSelected==false && AlarmDelaySeleceted==false && 	AlarmRelayFunctionSelected==false && FilterFunctionConstSelected==false &&
							CalibrationFunctionSelected==false && ControlOutputSelected==false && ControlOuputSettingSelected==false && RunInSignalSelected==false &&
							ControlLevelModeSelected==false && RampFunctionSelected==false && ValveFilterSelected==false && COMPosValueSeleceted==false &&
							COMNegValueSeleceted==false && TempCalSeleceted==false &&  SPANCalSelected==false && ZoomFactorSelected==false &&
							HBDX_HBCPSelected==false && HBCPLowLimitAlarmSelected==false && ValveFilterCloseSelected==false)
						{
			        	     JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);
						}
						else
						{						
							// Stopping polling before the write keeps a poll frame from
							// interleaving with the settings frame; SendTheMessage restarts
							// polling 3.5 s later.
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							timer5.cancel();
							timer6.cancel();
							TimerToDo(800,5);
						}
					}
					   else
					   {
		        	     JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					
					   }	
				}
			});
		}
		return jButton3;
	}

	 
	
	/**
	 * Checks every numeric text field in turn with the same pattern and finally re-enables the
	 * Save to sensor buttons if no error flag is left. An empty field or one longer than 5
	 * characters is skipped and keeps its previous flag state. The flags latch, so one dialog
	 * appears per field until that field becomes valid again.
	 */
	private void ValidateVariable() {
		char charactorTemp;
		boolean NoComma = false;
		boolean NoDot = false;
		String tempString = null;
		boolean charactorFound = false;
		
		//Validate HBCPlowlimit
		tempString = textFieldHBCPLowLimitAlarm.getText();
		// NoComma and NoDot are true when the text does contain a comma or a dot; any non-digit
		// also sets charactorFound, which already covers both.
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i=0; i<(tempString.length()); i++) {
			charactorTemp = tempString.charAt(i);
			if(!Character.isDigit(charactorTemp)) {
				charactorFound = true;
			}
		}
		// The 5-character limit keeps parseInt within int range: at most 99999.
		if (!tempString.isEmpty() && tempString.length() <= 5){
			if (!NoComma && !NoDot && !charactorFound){
					int RampFuncValue = Integer.parseInt(tempString, 10);
					if (RampFuncValue >= 0 && RampFuncValue <= 100){
						textFieldHBCPLowLimitAlarm.setForeground(Color.BLACK);
						FadeoutSendButtonHBCPLowLimitAlarm = false;
					}
					else {
						// The dialog and the button disabling happen only on the transition into
						// error, so typing further invalid characters does not repeat the dialog.
						if (!FadeoutSendButtonHBCPLowLimitAlarm){
							FadeoutSendButtonHBCPLowLimitAlarm = true;
							textFieldHBCPLowLimitAlarm.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							JOptionPane.showMessageDialog(null, "The HBCP low limit alarm value must be between 0 to 100",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
			}
			else {
				if (!FadeoutSendButtonHBCPLowLimitAlarm){
					FadeoutSendButtonHBCPLowLimitAlarm = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					textFieldHBCPLowLimitAlarm.setForeground(Graphics.RED);
					JOptionPane.showMessageDialog(null, "The value must be a integer",
							"alert", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		
		//Validate Ramp function value
		tempString = RampFuncEditField.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i=0; i<(tempString.length()); i++) {
			charactorTemp = tempString.charAt(i);
			if(!Character.isDigit(charactorTemp)) {
				charactorFound = true;
			}
		}
		if (!tempString.isEmpty() && tempString.length() <= 5){
			if (!NoComma && !NoDot && !charactorFound){
					int RampFuncValue = Integer.parseInt(tempString, 10);
					// Ramp function must be 0 to 30.
					if (RampFuncValue >= 0 && RampFuncValue <= 30){
						RampFuncEditField.setForeground(Color.BLACK);
						FadeoutSendButtonRampFuncValue = false;
					}
					else {
						if (!FadeoutSendButtonRampFuncValue){
							FadeoutSendButtonRampFuncValue = true;
							RampFuncEditField.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							JOptionPane.showMessageDialog(null, "The ramp function value must be between 0 to 30",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
			}
			else {
				if (!FadeoutSendButtonRampFuncValue){
					FadeoutSendButtonRampFuncValue = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					RampFuncEditField.setForeground(Graphics.RED);
					JOptionPane.showMessageDialog(null, "The value must be a integer",
							"alert", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		
		//Validate the compensation positive value
		tempString = jTextPaneCOMPosValue.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i=0; i<(tempString.length()); i++) {
			charactorTemp = tempString.charAt(i);
			if(!Character.isDigit(charactorTemp)) {
				charactorFound = true;
			}
		}
		if (!tempString.isEmpty() && tempString.length() <= 5){
			if (!NoComma && !NoDot && !charactorFound){
					int COMPositiveValue = Integer.parseInt(tempString, 10);
					// Compensation values must fit one unsigned byte, 0 to 255.
					if (COMPositiveValue >= 0 && COMPositiveValue <= 255){
						jTextPaneCOMPosValue.setForeground(Color.BLACK);
						FadeoutSendButtonCOMPosValue = false;
					}
					else {
						if (!FadeoutSendButtonCOMPosValue){
							FadeoutSendButtonCOMPosValue = true;
							jTextPaneCOMPosValue.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							JOptionPane.showMessageDialog(null, "The compensation positive value must be between 0 to 255",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
			}
			else {
				if (!FadeoutSendButtonCOMPosValue){
					FadeoutSendButtonCOMPosValue = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneCOMPosValue.setForeground(Graphics.RED);
					JOptionPane.showMessageDialog(null, "The value must be a integer",
							"alert", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		
		//Validate the compensation negative value
		tempString = jTextPaneCOMNegValue.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i=0; i<(tempString.length()); i++) {
			charactorTemp = tempString.charAt(i);
			if(!Character.isDigit(charactorTemp)) {
				charactorFound = true;
			}
		}
		if (!tempString.isEmpty() && tempString.length() <= 5){
			if (!NoComma && !NoDot && !charactorFound){
					int COMNegativeValue = Integer.parseInt(tempString, 10);
					if (COMNegativeValue >= 0 && COMNegativeValue <= 255){
						jTextPaneCOMNegValue.setForeground(Color.BLACK);
						FadeoutSendButtonCOMNegValue = false;
					}
					else {
						if (!FadeoutSendButtonCOMNegValue){
							FadeoutSendButtonCOMNegValue = true;
							jTextPaneCOMNegValue.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							JOptionPane.showMessageDialog(null, "The compensation negative value must be between 0 to 255",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
			}
			else {
				if (!FadeoutSendButtonCOMNegValue){
					FadeoutSendButtonCOMNegValue = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneCOMNegValue.setForeground(Graphics.RED);
					JOptionPane.showMessageDialog(null, "The value must be a integer",
							"alert", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		
		//Validate the Setting of required level
		tempString = jTextPaneSettingRequiredLevel.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i=0; i<(tempString.length()); i++) {
			charactorTemp = tempString.charAt(i);
			if(!Character.isDigit(charactorTemp)) {
				charactorFound = true;
			}
		}
		if (!tempString.isEmpty() && tempString.length() <= 5){
			if (!NoComma && !NoDot && !charactorFound){
					int settingRequiredLevel = Integer.parseInt(tempString, 10);
					// Setpoint level must be 0 to 100; SendSetConfiguration sends it inverted.
					if (settingRequiredLevel >= 0 && settingRequiredLevel <= 100){
						jTextPaneSettingRequiredLevel.setForeground(Color.BLACK);
						FadeoutSendButtonSettingRequiredLevel = false;
					}
					else {
						if (!FadeoutSendButtonSettingRequiredLevel){
							FadeoutSendButtonSettingRequiredLevel = true;
							jTextPaneSettingRequiredLevel.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							JOptionPane.showMessageDialog(null, "The Setting of required level, SV must be between 0 to 100%",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
			}
			else {
				if (!FadeoutSendButtonSettingRequiredLevel){
					FadeoutSendButtonSettingRequiredLevel = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneSettingRequiredLevel.setForeground(Graphics.RED);
					JOptionPane.showMessageDialog(null, "The value must be a integer",
							"alert", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		
		//Validate P-Band
		tempString = jTextPanePBand.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i=0; i<(tempString.length()); i++) {
			charactorTemp = tempString.charAt(i);
			if(!Character.isDigit(charactorTemp)) {
				charactorFound = true;
			}
		}
		if (!tempString.isEmpty() && tempString.length() <= 5){
			if (!NoComma && !NoDot && !charactorFound){
					int Pband = Integer.parseInt(tempString, 10);
					if (Pband >= 0 && Pband <= 100){
						jTextPanePBand.setForeground(Color.BLACK);
						FadeoutSendButtonPBand = false;
					}
					else {
						if (!FadeoutSendButtonPBand){
							FadeoutSendButtonPBand = true;
							jTextPanePBand.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							JOptionPane.showMessageDialog(null, "The P-Band must be between 0 to 100%",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
			}
			else {
				if (!FadeoutSendButtonPBand){
					FadeoutSendButtonPBand = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPanePBand.setForeground(Graphics.RED);
					JOptionPane.showMessageDialog(null, "The value must be a integer",
							"alert", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		
		//Validate Alarm H/L
		tempString = jTextPaneAlarmSetting.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i=0; i<(tempString.length()); i++) {
			charactorTemp = tempString.charAt(i);
			if(!Character.isDigit(charactorTemp)) {
				charactorFound = true;
			}
		}
		if (!tempString.isEmpty() && tempString.length() <= 5){
			if (!NoComma && !NoDot && !charactorFound){
					int alarmSettingHL = Integer.parseInt(tempString, 10);
					if (alarmSettingHL >= 0 && alarmSettingHL <= 100){
						jTextPaneAlarmSetting.setForeground(Color.BLACK);
						FadeoutSendButtonAlarmSettingHL = false;
					}
					else {
						if (!FadeoutSendButtonAlarmSettingHL){
							FadeoutSendButtonAlarmSettingHL = true;
							jTextPaneAlarmSetting.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							JOptionPane.showMessageDialog(null, "The alarm setting H/L must be between 0 to 100%",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
			}
			else {
				if (!FadeoutSendButtonAlarmSettingHL){
					FadeoutSendButtonAlarmSettingHL = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneAlarmSetting.setForeground(Graphics.RED);
					JOptionPane.showMessageDialog(null, "The value must be a integer",
							"alert", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		
		//Validate Alarm hyteresis
		tempString = jTextPaneAlarmHysterese.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i=0; i<(tempString.length()); i++) {
			charactorTemp = tempString.charAt(i);
			if(!Character.isDigit(charactorTemp)) {
				charactorFound = true;
			}
		}
		if (!tempString.isEmpty() && tempString.length() <= 5){
			if (!NoComma && !NoDot && !charactorFound){
					int AlarmHysterese = Integer.parseInt(tempString, 10);
					if (AlarmHysterese >= 0 && AlarmHysterese <= 100){	
						jTextPaneAlarmHysterese.setForeground(Color.BLACK);
						FadeoutSendButtonAlarmHysterese = false;
					}
					else {
						if (!FadeoutSendButtonAlarmHysterese){
							FadeoutSendButtonAlarmHysterese = true;
							jTextPaneAlarmHysterese.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							JOptionPane.showMessageDialog(null, "The alarm hysteresis must be between 0 to 100%",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
			}
			else {
				if (!FadeoutSendButtonAlarmHysterese){
					FadeoutSendButtonAlarmHysterese = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneAlarmHysterese.setForeground(Graphics.RED);
					JOptionPane.showMessageDialog(null, "The value must be a integer",
							"alert", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		
		//Validate Alarm delay
		tempString = jTextPaneAlarmDelay.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i=0; i<(tempString.length()); i++) {
			charactorTemp = tempString.charAt(i);
			if(!Character.isDigit(charactorTemp)) {
				charactorFound = true;
			}
		}
		if (!tempString.isEmpty() && tempString.length() <= 5){
			if (!NoComma && !NoDot && !charactorFound){
					int alarmDelay = Integer.parseInt(tempString, 10);
					// Alarm delay allows 0 to 600, which is why it is sent as two bytes.
					if (alarmDelay >= 0 && alarmDelay <= 600){
						jTextPaneAlarmDelay.setForeground(Color.BLACK);
						FadeoutSendButtonAlarmDelay = false;
					}
					else {
						if (!FadeoutSendButtonAlarmDelay){
							FadeoutSendButtonAlarmDelay = true;
							jTextPaneAlarmDelay.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							JOptionPane.showMessageDialog(null, "The alarm delay must be between 0 to 600 seconds",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
			}
			else {
				if (!FadeoutSendButtonAlarmDelay){
					FadeoutSendButtonAlarmDelay = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneAlarmDelay.setForeground(Graphics.RED);
					JOptionPane.showMessageDialog(null, "The value must be a integer",
							"alert", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		
		//Validate Filter function
		tempString = jTextPaneFilterFunctionConstant.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i=0; i<(tempString.length()); i++) {
			charactorTemp = tempString.charAt(i);
			if(!Character.isDigit(charactorTemp)) {
				charactorFound = true;
			}
		}
		if (!tempString.isEmpty() && tempString.length() <= 5){
			if (!NoComma && !NoDot && !charactorFound){
					int filterConstant = Integer.parseInt(tempString, 10);
					// Filter time constant must be 0 to 30.
					if (filterConstant >= 0 && filterConstant <= 30){
						jTextPaneFilterFunctionConstant.setForeground(Color.BLACK);
						FadeoutSendButtonFilterConstant = false;
					}
					else {
						if (!FadeoutSendButtonFilterConstant){
							FadeoutSendButtonFilterConstant = true;
							jTextPaneFilterFunctionConstant.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							JOptionPane.showMessageDialog(null, "The Filter function constant must be between 0 to 30 seconds",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
			}
			else {
				if (!FadeoutSendButtonFilterConstant){
					FadeoutSendButtonFilterConstant = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneFilterFunctionConstant.setForeground(Graphics.RED);
					JOptionPane.showMessageDialog(null, "The value must be a integer",
							"alert", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		
		//Validate Control Output for puls
		tempString = jTextPaneControlOuputSetting.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i=0; i<(tempString.length()); i++) {
			charactorTemp = tempString.charAt(i);
			if(!Character.isDigit(charactorTemp)) {
				charactorFound = true;
			}
		}
		if (!tempString.isEmpty() && tempString.length() <= 5){
			if (!NoComma && !NoDot && !charactorFound){
					int controlOutput = Integer.parseInt(tempString, 10);
					// Pulse setting must be 0 to 120.
					if (controlOutput >= 0 && controlOutput <= 120){
						jTextPaneControlOuputSetting.setForeground(Color.BLACK);
						FadeoutSendButtonControlOutput = false;
					}
					else {
						if (!FadeoutSendButtonControlOutput){
							FadeoutSendButtonControlOutput = true;
							jTextPaneControlOuputSetting.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							JOptionPane.showMessageDialog(null, "The control ouput setting for puls must be between 0 to 120 seconds",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
			}
			else {
				if (!FadeoutSendButtonControlOutput){
					FadeoutSendButtonControlOutput = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneControlOuputSetting.setForeground(Graphics.RED);
					JOptionPane.showMessageDialog(null, "The value must be a integer",
							"alert", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		//Check flag are clear, then we can enable the send button
		if (!FadeoutSendButtonCOMNegValue && !FadeoutSendButtonCOMPosValue && !FadeoutSendButtonSettingRequiredLevel &&
				!FadeoutSendButtonPBand && !FadeoutSendButtonAlarmSettingHL && !FadeoutSendButtonAlarmHysterese &&
				!FadeoutSendButtonAlarmDelay && !FadeoutSendButtonFilterConstant && !FadeoutSendButtonOffsetAdjInput &&
				!FadeoutSendButtonControlOutput && !FadeoutSendButtonRampFuncValue && !FadeoutSendButtonHBCPLowLimitAlarm){
			// Both Save to sensor buttons share one enabled state driven by these flags.
			jButton3.setEnabled(true);
			SetConfigOnAdvancedPageButton.setEnabled(true);
		}
		//Check flag are clear, then we can enable the send button 
		if(!FadeoutSendButtonMaxCalValue)
			SendZoomFactor.setEnabled(true);
	}
	
	


	/**
	 * Updates the status labels after a configuration reply (newHW true) or after repeated missed
	 * replies (false). On loss the version text is reset, the Diagnostic tab is disabled and a
	 * refresh is queued unless WithoutAutomaticallyUpdate is set, so the fields reload from the
	 * sensor once replies return.
	 */
	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean newHW,
			int SensorType) {
		//Update tool window
		if (newHW){
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Graphics.GREEN_DARK);
			UpdateSucces2.setText("Read configuration is successfully");
			UpdateSucces2.setForeground(Graphics.GREEN_DARK);
			btnShowCurrentConf.setVisible(true);
			btnShowCurrentConf2.setVisible(true);
			// A valid reply from this sensor clears the foreign-frame count, so closeFrame needs
			// two foreign frames without a valid reply between them.
			NotForThisSensorCounter = 0;
		}
		else {
			UpdateSucces.setText("Read configuration not available");
			UpdateSucces2.setText("Read configuration not available");
			
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			UpdateSucces.setForeground(Graphics.RED);
			UpdateSucces2.setForeground(Graphics.RED);
			btnShowCurrentConf.setVisible(false);
			btnShowCurrentConf2.setVisible(false);
			
			jTabbedPane.setEnabledAt(3, false);
			
			if (WithoutAutomaticallyUpdate)
				ShowConfigurationSelected = false;
			else
				ShowConfigurationSelected = true;
		}
		
	}
	/**
	 * Schedules every slot 10 s ahead only so that each timer field holds a Timer; onActivate
	 * cancels them all straight away.
	 */
	private void StartAllTimers(){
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
	 * Cancels every slot; a pending task in any of them will not run.
	 */
	@Override
	protected void StopAllTimers(){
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
	 * Stops both halves of the polling loop, the request builder (timer2) and the delayed sender
	 * (timer3).
	 */
	@Override
	protected void StopGetConfigurationsTimer(){
		timer2.cancel();
		timer3.cancel();
	}
	
	/**
	 * Next poll in 500 ms; after a write SendTheMessage instead uses 3500 ms.
	 */
	@Override
	protected void StartConfigurationTimer(){
		TimerToDo(500, 2);
	}
	
	/**
	 * A configuration reply within 750 ms cancels this watchdog in UpdateSettings; otherwise
	 * Timer4ToDoTask counts a miss.
	 */
	@Override
	protected void StartNoReplyTimer(){
		TimerToDo(750, 4);
	}
	
	@Override
	protected void StopNoReplyTimer(){
		timer4.cancel();
	}

	/**
	 * Sends the prepared 7-byte request (a one-byte payload plus 6 framing bytes), arms the
	 * no-reply watchdog and schedules the next poll. The next poll is scheduled even when the
	 * write throws, so polling continues across transient port errors.
	 */
	private void SendGetConfiguration(){
		
		 if (serialPortHandler != null) {
			 OutputStream outStream  = serialPortHandler.getSerialOutputStream();
			 
			//send the message
			 try {
				for (int count = 0; count < Configpayloadlength+6; count++) {	
				  outStream.write(serialGetConfMsg[count]);
				}
				StartNoReplyTimer();
				outputStreamFailCounter = 0;
				// Clears any partial frame so the reply is parsed from its STX.
				resetUartStateMachine();
			 }catch (IOException e1) {
				 outputStreamFailCounter++;
				 if(outputStreamFailCounter >= gOutputStreamFailNumber){
					 HandleOutputStreamError();
				 }
				e1.printStackTrace();
			}
			//Start timer
			StartConfigurationTimer();
		 }
	}	
	
	/**
	 * Writes the frame in serialMsg, then decides whether the edit fields should reload from the
	 * sensor. With WithoutAutomaticallyUpdate set no reload is queued; otherwise, unless the
	 * fields came from a loaded file, a reload is queued for the second configuration reply.
	 * Polling resumes after 3.5 s in either case.
	 */
	private void SendTheMessage(){
	  if (serialPortHandler != null) {
		 OutputStream outStream  = serialPortHandler.getSerialOutputStream();
		 
		//send the message
		 try {
			// Writes payloadlength + 6 bytes: STX, two ID bytes, the length, the payload and two
			// checksum bytes.
			for (int count = 0; count < payloadlength+6; count++) {	
			  outStream.write(serialMsg[count]);
			}
			outputStreamFailCounter = 0;
			resetUartStateMachine();
		 }catch (IOException e1) {
			 outputStreamFailCounter++;
			 if(outputStreamFailCounter >= gOutputStreamFailNumber){
				 HandleOutputStreamError();
			 }
			e1.printStackTrace();
		}
		
		//Check if it should take the new values or fall back the old values
		if(WithoutAutomaticallyUpdate){
			/*2. If config file loaded without 'read configuration from hardwre':*/
			ShowConfigurationSelected=false;
		}else if(SettingFileLoaded==false){
			/*1. Sync set and displayed configuration*/
			ShowConfigurationSelected=true;
			// The countdown skips the first reply after the write so that the fields are refreshed
			// from a reply sent after the sensor stored the new values.
			countDownForSync = 2;	
		}
		
		//Start timer
	    TimerToDo(3500,2);  
      }
	
	}
	
	/**
	 * Same frame write as SendTheMessage but without the reload request or the poll restart,
	 * because polling stays paused during a bootload.
	 */
	private void SendTheBootloadMessage(){
		
		  if (serialPortHandler != null) {
			 OutputStream outStream  = serialPortHandler.getSerialOutputStream();
			 
			//send the message
			 try {
				for (int count = 0; count < payloadlength+6; count++) {	
				  outStream.write(serialMsg[count]);
				}
				outputStreamFailCounter = 0;
				resetUartStateMachine();
			 }catch (IOException e1) {
				 outputStreamFailCounter++;
				 if(outputStreamFailCounter >= gOutputStreamFailNumber){
					 HandleOutputStreamError();
				 }
				e1.printStackTrace();
			}
			
		  }
		
	}
	
	/**
	 * P-band field, default 10; same listener pattern as the setpoint field.
	 */
	private JTextField getJTextPanePBand() {
		if (jTextPanePBand == null) {
			jTextPanePBand = new JTextField();
			jTextPanePBand.setBounds(new Rectangle(25, 252, 60, 25));
			jTextPanePBand.setText("10");
			jTextPanePBand.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jPBandCheckBox.setSelected(true);
					PBandSelected = jPBandCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jPBandCheckBox.setSelected(true);
					PBandSelected = jPBandCheckBox.isSelected();
					SettingFileLoaded = false; 
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					jPBandCheckBox.setSelected(true);
					PBandSelected = jPBandCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return jTextPanePBand;
	}
	

	/**
	 * Alarm hysteresis field on the Advanced tab, default 2.
	 */
	private JTextField getjTextPaneAlarmHysterese() {
		if (jTextPaneAlarmHysterese == null) {
			jTextPaneAlarmHysterese = new JTextField();
			jTextPaneAlarmHysterese.setBounds(new Rectangle(24, 113, 60, 25));
			jTextPaneAlarmHysterese.setText("2");
			jTextPaneAlarmHysterese.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jAlarmHystereseCheckBox.setSelected(true);
					AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jAlarmHystereseCheckBox.setSelected(true);
					AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
					SettingFileLoaded = false; 
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					jAlarmHystereseCheckBox.setSelected(true);
					AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return jTextPaneAlarmHysterese;
	}

	
	/**
	 * Alarm delay field, default 2 seconds.
	 */
	private JTextField getjTextPaneAlarmDelay() {
		if (jTextPaneAlarmDelay == null) {
			jTextPaneAlarmDelay = new JTextField();
			jTextPaneAlarmDelay.setBounds(new Rectangle(25, 354, 60, 25));
			jTextPaneAlarmDelay.setText("2");
			jTextPaneAlarmDelay.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jAlarmDelayCheckBox.setSelected(true);
					AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jAlarmDelayCheckBox.setSelected(true);
					AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					jAlarmDelayCheckBox.setSelected(true);
					AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
					SettingFileLoaded = false; 
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return jTextPaneAlarmDelay;
	}
	
	/**
	 * Alarm setting field, default 80.
	 */
	private JTextField getJTextPaneAlarmSetting() {
		if (jTextPaneAlarmSetting == null) {
			jTextPaneAlarmSetting = new JTextField();
			jTextPaneAlarmSetting.setBounds(new Rectangle(25, 304, 60, 25));
			jTextPaneAlarmSetting.setText("80");
			jTextPaneAlarmSetting.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jAlarmSettingCheckBox.setSelected(true);
					AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jAlarmSettingCheckBox.setSelected(true);
					AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					jAlarmSettingCheckBox.setSelected(true);
					AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return jTextPaneAlarmSetting;
	}
	
	/**
	 * Ticking or unticking by hand updates only the flag that SendSetConfiguration reads; the
	 * value itself is untouched.
	 */
	private JCheckBox getJSettingRequiredLevelCheckBox() {
		if (jSettingRequiredLevelCheckBox == null) {
			jSettingRequiredLevelCheckBox = new JCheckBox();
			jSettingRequiredLevelCheckBox.setBounds(new Rectangle(135, 204, 20, 20));
			jSettingRequiredLevelCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
			    	SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
				}
			});
		}
		return jSettingRequiredLevelCheckBox;
	}
	
	private JCheckBox getjAlarmHystereseCheckBox() {
		if (jAlarmHystereseCheckBox == null) {
			jAlarmHystereseCheckBox = new JCheckBox();
			jAlarmHystereseCheckBox.setBounds(new Rectangle(134, 115, 20, 20));
			jAlarmHystereseCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
			    	AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
				}
			});
		}
		return jAlarmHystereseCheckBox;
	}
	
	private JCheckBox getjAlarmDelayCheckBox() {
		if (jAlarmDelayCheckBox == null) {
			jAlarmDelayCheckBox = new JCheckBox();
			jAlarmDelayCheckBox.setBounds(new Rectangle(135, 356, 20, 20));
			jAlarmDelayCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
			    	AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
				}
			});
		}
		return jAlarmDelayCheckBox;
	}
	
	private JCheckBox getjPBandCheckBox() {
		if (jPBandCheckBox == null) {
			jPBandCheckBox = new JCheckBox();
			jPBandCheckBox.setBounds(new Rectangle(135, 254, 20, 20));
			jPBandCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
			    	PBandSelected = jPBandCheckBox.isSelected();
				}
			});
		}
		return jPBandCheckBox;
	}
	
	private JCheckBox getjAlarmSettingCheckBox() {
		if (jAlarmSettingCheckBox == null) {
			jAlarmSettingCheckBox = new JCheckBox();
			jAlarmSettingCheckBox.setBounds(new Rectangle(135, 306, 20, 20));
			jAlarmSettingCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
			    	AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
				}
			});
		}
		return jAlarmSettingCheckBox;
	}

	/**
	 * Calibration function combo, "ON" at index 0 and "OFF" at index 1. A selection, including one
	 * made by setSelectedIndex, updates SelectedCalibrationFunction and ticks the checkbox, which
	 * is why code that sets the index unticks it afterwards.
	 */
	private JComboBox<String> getJComboBoxCalibrationFunction() {
		if (jComboBoxCalibrationFunction == null) {
			jComboBoxCalibrationFunction = new JComboBox<String>();
			jComboBoxCalibrationFunction.setBounds(new Rectangle(185, 252, 60, 25));
			jComboBoxCalibrationFunction.addItem("ON");
			jComboBoxCalibrationFunction.addItem("OFF");
			jComboBoxCalibrationFunction.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
			    	int IsItemSelected;
					String calFunc;
					
					IsItemSelected = jComboBoxCalibrationFunction.getSelectedIndex();
					// A negative index means nothing is selected, so the flags are left unchanged.
					if(IsItemSelected >= 0 ){
						calFunc = jComboBoxCalibrationFunction.getItemAt(jComboBoxCalibrationFunction.getSelectedIndex()).toString();
						if(calFunc.compareTo("OFF") == 0){
					    	SelectedCalibrationFunction = false;
					    }else if(calFunc.compareTo("ON") == 0){
						    SelectedCalibrationFunction = true;
					    }
					
				      	jCalibrationFunctionCheckBox.setSelected(true);
				      	CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
		    	      	SettingFileLoaded = false;
		   	      	    SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return jComboBoxCalibrationFunction;
	}

	
	private JCheckBox getJCalibrationFunctionCheckBox() {
		if (jCalibrationFunctionCheckBox == null) {
			jCalibrationFunctionCheckBox = new JCheckBox();
			jCalibrationFunctionCheckBox.setBounds(new Rectangle(305, 254, 20, 20));
			jCalibrationFunctionCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
				}
			});
		}
		return jCalibrationFunctionCheckBox;
	}

	
	/**
	 * Read-only instruction panel on the Basic tab; its styles are added to the document before
	 * the text is inserted with them.
	 */
	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			jTextPane.setBounds(new Rectangle(545, 72, 240, 355));
			jTextPane.setEditable(false);
		
			
			//build attribute set for text formating
			StyledDocument doc = jTextPane.getStyledDocument();
		    Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
		    Style regular = doc.addStyle("regular", def);
		    Style s1 = doc.addStyle("italic", regular);
		    StyleConstants.setItalic(s1, true);
		    Style s = doc.addStyle("bold", regular);
		    StyleConstants.setBold(s, true);
		    Style s4 = doc.addStyle("small", regular);
		    StyleConstants.setFontSize(s4, 10);
		    Style s5 = doc.addStyle("large", regular);
		    StyleConstants.setFontSize(s5, 16);
		    // Two more styles named "large" are added from the bold style; s6 is the one used for
		    // the heading.
		    Style s6 = doc.addStyle("large", s);
		    StyleConstants.setFontSize(s6, 16);
		    Style s7 = doc.addStyle("large", s);
		    StyleConstants.setFontSize(s7, 14);
		    Style s2 = doc.addStyle("superscript", regular);
		    StyleConstants.setSuperscript(s2, true);
		      
		    Style s3 = doc.addStyle("highlight", regular);
		    StyleConstants.setBackground(s3, Color.yellow);
			   
            try {
            	doc.insertString(0, "Configuration Instruction:\n\n", s6);  
            	doc.insertString(doc.getLength(), "1) Configure sensor:\n     If 'Read configuration is successfully'\n     Select 'Show current configuration' to\n     check current set values.\n     Change relevant parameters and\n     'Set Configuration' or 'Reset to default'\n" , regular);
            } catch (BadLocationException e) {
                e.printStackTrace();
            }
		}
		return jTextPane;
	}
	
	/**
	 * Empty bordered panel placed behind the instruction text as a frame.
	 */
	private JPanel getJPanelText() {
		if (jPanelText == null) {
			jPanelText = new JPanel();
			jPanelText.setLayout(new GridBagLayout());
			jPanelText.setBounds(new Rectangle(543, 12, 245, 417));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched);
			jPanelText.setBorder(titled);
		}
		return jPanelText;
	}

	/**
	 * Filter time constant field, default 2 seconds.
	 */
	private JTextField getJTextPaneFilterFunctionConstant() {
		if (jTextPaneFilterFunctionConstant == null) {
			jTextPaneFilterFunctionConstant = new JTextField();
			jTextPaneFilterFunctionConstant.setBounds(new Rectangle(185, 152, 60, 25));
			jTextPaneFilterFunctionConstant.setText("2");
			jTextPaneFilterFunctionConstant.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jFilterFunctionConstantCheckBox.setSelected(true);
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jFilterFunctionConstantCheckBox.setSelected(true);
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
					SettingFileLoaded = false; 
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					jFilterFunctionConstantCheckBox.setSelected(true);
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return jTextPaneFilterFunctionConstant;
	}

	private JCheckBox getJFilterFunctionConstantCheckBox() {
		if (jFilterFunctionConstantCheckBox == null) {
			jFilterFunctionConstantCheckBox = new JCheckBox();
			jFilterFunctionConstantCheckBox.setBounds(new Rectangle(305, 154, 20, 20));
			jFilterFunctionConstantCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
				}
			});
		}
		return jFilterFunctionConstantCheckBox;
	}
	
	/**
	 * Public method with the same signature as the callback's update. It prints a fixed text and
	 * increments the first two bytes of the given array, so the array must have at least two
	 * elements; incoming serial data goes to the anonymous Callback instead.
	 */
	public void update (byte[] readBuffer, int length) {
		System.out.println("windmillComponent");
		readBuffer[0]++;
		readBuffer[1]++;
	}

	/**
	 * Control output combo. The item text is mapped to SelectedControlOutput 0, 1 or 2, and these
	 * same strings are what the settings file stores.
	 */
	private JComboBox<String> getJComboBoxControlOutput() {
		if (jComboBoxControlOutput == null) {
			jComboBoxControlOutput = new JComboBox<String>();
			jComboBoxControlOutput.setBounds(new Rectangle(366, 474, 105, 25));
			jComboBoxControlOutput.addItem("Analog 4-20mA");
			jComboBoxControlOutput.addItem("Puls");
			jComboBoxControlOutput.addItem("Analog & datalog");
			jComboBoxControlOutput.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
			    	int IsItemSelected;
					String calFunc;
					
					IsItemSelected = jComboBoxControlOutput.getSelectedIndex();
					if(IsItemSelected >= 0 ){
						calFunc = jComboBoxControlOutput.getItemAt(jComboBoxControlOutput.getSelectedIndex()).toString();
						if(calFunc.compareTo("Analog 4-20mA") == 0){
					    	SelectedControlOutput = 0;
					    }else if(calFunc.compareTo("Puls") == 0){
						    SelectedControlOutput = 1;
					    }else if(calFunc.compareTo("Analog & datalog") == 0){
						    SelectedControlOutput = 2;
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
     * Builds the poll request in serialGetConfMsg, writes its STX lead byte and schedules timer3
     * to send the whole frame 40 ms later. The frame is fixed: 02 40 80 01 21 1A FF, where 0x21 is
     * the single payload byte and 0xFF1A the checksum.
     */
    private void GetReadyToSendTheConfiguration()
    {  //Push out configuration
        //build the config message
    	serialGetConfMsg[0] = 0x02;
    	Configpayloadlength = 0;
    	serialGetConfMsg[1] = 0x40;
    	serialGetConfMsg[2] = (byte) 0x80;

    	Configpayloadlength++;
    	serialGetConfMsg[4] = 0x21;

    	serialGetConfMsg[3] = (byte) Configpayloadlength;

        int i, CRCCheckSum = 0;
        // Same checksum rule as the other frames, over indices 1 to 4; the loop ends with i at 4,
        // so the two checksum bytes land at indices 5 and 6.
        for (i = 0; i <= Configpayloadlength + 2; i++) {
        	if(serialGetConfMsg[i+1] < 0)
        	{
        		int temp = 256 + serialGetConfMsg[i+1];
        		CRCCheckSum += (temp ^ 0xFFFF);
        	}
        	else
        	{
        		CRCCheckSum += (serialGetConfMsg[i+1] ^ 0xFFFF);
        	}
            CRCCheckSum = CRCCheckSum & 0xFFFF;
        }

        serialGetConfMsg[i+1] = (byte) CRCCheckSum;
        i++;

        serialGetConfMsg[i+1] = (byte) (CRCCheckSum >> 8);


        if(serialPortHandler != null)
        {
	    	//time the event send
	        TimerToDo(40, 3);  //Time in mSeconds
	
	        // A lone STX lead byte; SendGetConfiguration then writes the full frame, which starts
	        // with its own STX.
	        Byte b = (byte) (0x02);  //Transmit the preamble
	
	        OutputStream outStream = serialPortHandler.getSerialOutputStream();
	
	        try 
	        {
	            for (int ii = 0; ii < 1; ii++) {
	                outStream.write(b);
	            }
	            
	            outputStreamFailCounter = 0;
	        } catch (IOException x) 
	        {
	        	outputStreamFailCounter++;
	        	
	        	if(outputStreamFailCounter >= gOutputStreamFailNumber)
	        	{//Write error 
	        		HandleOutputStreamError();
	        	}
	        	
	            x.printStackTrace();
	        }
        }
    }

    
    private JCheckBox getJControlOutputCheckbox() {
        if (jControlOutputCheckbox == null) {
            jControlOutputCheckbox = new JCheckBox();
            jControlOutputCheckbox.setBounds(new Rectangle(492, 476, 20, 20));
            jControlOutputCheckbox.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    ControlOutputSelected = jControlOutputCheckbox.isSelected();
                }
            });
        }
        return jControlOutputCheckbox;
    }
    /**
     * This method initializes jTextPaneControlOuputSetting	
     *   
     * @return javax.swing.JTextField	
     */
    private JTextField getJTextPaneControlOuputSetting() {
        // Pulse setting field, default 60, hidden until the control output is "Puls".
        if (jTextPaneControlOuputSetting == null) {
            jTextPaneControlOuputSetting = new JTextField();
            jTextPaneControlOuputSetting.setBounds(new Rectangle(366, 152, 60, 25));
            jTextPaneControlOuputSetting.setText("60");
            jTextPaneControlOuputSetting.setVisible(false);
            jTextPaneControlOuputSetting.getDocument().addDocumentListener(new DocumentListener() {

                @Override
                public void changedUpdate(DocumentEvent e) {
                	ValidateVariable();
                	jControlOutputSettingCheckbox.setSelected(true);
                	ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
                	SettingFileLoaded = false;
                	SettingFileName.setText("-----------------------");
                }

				@Override
				public void removeUpdate(DocumentEvent e) {
                	ValidateVariable();
                	jControlOutputSettingCheckbox.setSelected(true);
                	ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
                	SettingFileLoaded = false;
                	SettingFileName.setText("-----------------------");
				}

				@Override
				public void insertUpdate(DocumentEvent e) {
                	ValidateVariable();
                	jControlOutputSettingCheckbox.setSelected(true);
                	ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
                	SettingFileLoaded = false;
                	SettingFileName.setText("-----------------------");
				}
            }
            );
        }
        return jTextPaneControlOuputSetting;
    }
    /**
     * This method initializes jControlOutputSettingCheckbox	
     * 	
     * @return javax.swing.JCheckBox	
     */
    private JCheckBox getJControlOutputSettingCheckbox() {
        if (jControlOutputSettingCheckbox == null) {
            jControlOutputSettingCheckbox = new JCheckBox();
            jControlOutputSettingCheckbox.setBounds(new Rectangle(492, 154, 20, 20));
            jControlOutputSettingCheckbox.setVisible(false);
            jControlOutputSettingCheckbox.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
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
        if (jHBLCSettings == null) {
            jHBLCSettings = new JPanel();
            jHBLCSettings.setBounds(new Rectangle(15, 105, 513, 511));
            jHBLCSettings.setLayout(new GridBagLayout());
            
            Border etchedBorder = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etchedBorder, "HBDX/CP basic settings:");

            jHBLCSettings.setBorder(titled);
	    }
        return jHBLCSettings;
    }
	
  /**
   * Resets the edit fields to fixed defaults and sends them all in one frame, without waiting for
   * checkboxes. Compensation defaults depend on firmware version and the alarm default on HBDX_CP.
   * Entries 14 and 15, 52 and 53 are added only when their fields are visible, that is when the
   * firmware supports them, and entries 20 to 23 only when administratorRights is set.
   */
  private void SendResetToDefault()
  {
	  serialMsg[0] = 2; 
	  serialMsg[1] = 64;
	  serialMsg[2] = -128;
	  int i = 3; payloadlength = 0;
	  int CmdPacketCheckSum=0;
	  int settingRequiredLevel = 50, PBand = 10;
	  int AlarmSetting = 80, AlarmHysterese = 2, AlarmDelay = 2, FilterFunctionConstant = 2; // Default setting of the filter function constant
	  int CalibrationFunction = 1, AlarmRelayFunction = 0, ControlOutputSettingConstant = 60, 
		  SettingHighOrLowAlarm = 1, RunInSignal = 0, ControlLevelMode = 0, comPosValue = 18, comNegValue = 12,
			TemperatureCal = 0,SPANCal = 0, zoomFactor = 1, RampFunctionDefault =5, ValveFilterDefault =5, ValveFilterCloseDefault = 5,
			HBCPLowLimitAlarm = 20;
		
	  // Firmware past these version thresholds uses 145 and 20 as compensation defaults, matching
	  // the initial field texts; older firmware uses 18 and 12.
	  if ( (( versionNumberAfter16042012Year >= 13) && ( versionNumberAfter16042012Month >= 5 ) ) || 
				(( versionNumberAfter18092013Year >= 13) && ( versionNumberAfter18092013Month >= 9 ) ) || 
				( versionNumberAfter18092013Year >= 14 ) )
		  {
		  		comPosValue = 145;
		  		comNegValue = 20;
		  }
		  
		  if( HBDX_CP == 1 )
			AlarmSetting = 50;
		  
		  // setText fires the field's document listener, which ticks the checkbox; unticking right
		  // after keeps the defaults from also counting as user edits for a later write.
		  jTextPaneSettingRequiredLevel.setText(Integer.toString(settingRequiredLevel));
		  jSettingRequiredLevelCheckBox.setSelected(false);
		  SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
		  
		  jTextPanePBand.setText(Integer.toString(PBand));
		  jPBandCheckBox.setSelected(false);
		  PBandSelected = jPBandCheckBox.isSelected();
		  
		  jTextPaneAlarmSetting.setText(Integer.toString(AlarmSetting));
		  jAlarmSettingCheckBox.setSelected(false);
		  AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
		  
		  // SettingHighOrLowAlarm is 1 here, so "High", index 0, is always selected.
		  if (SettingHighOrLowAlarm==1)
			  jComboBoxSettingHighLowAlarm.setSelectedIndex(0);
		  else
			  jComboBoxSettingHighLowAlarm.setSelectedIndex(1);		  

		  jSettingHighLowAlarmCheckBox.setSelected(false);
		  SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();	

			jTextPaneAlarmHysterese.setText(Integer.toString(AlarmHysterese));
		  jAlarmHystereseCheckBox.setSelected(false);
		  AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();

		  jTextPaneAlarmDelay.setText(Integer.toString(AlarmDelay));
		  jAlarmDelayCheckBox.setSelected(false);
		  AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
		  
			jComboBoxAlarmRelayFunction.setSelectedIndex(AlarmRelayFunction);
		  jAlarmRelayFunctionCheckBox.setSelected(false);
		  AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
		  
		  jTextPaneFilterFunctionConstant.setText(Integer.toString(FilterFunctionConstant));
		  jFilterFunctionConstantCheckBox.setSelected(false);
		  FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
		  
		  if (CalibrationFunction==1)
			  jComboBoxCalibrationFunction.setSelectedIndex(0);
		  else
			  jComboBoxCalibrationFunction.setSelectedIndex(1);		  
		  
		  jCalibrationFunctionCheckBox.setSelected(false);
		  CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
		
		  jTextPaneControlOuputSetting.setText(Integer.toString(ControlOutputSettingConstant));
		  jControlOutputSettingCheckbox.setSelected(false);
		  ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
		  
		  	jComboBoxRunInSignal.setSelectedIndex(RunInSignal);
		  	jRunInSignalCheckbox.setSelected(false);
		  	RunInSignalSelected = jRunInSignalCheckbox.isSelected();
		  
			// ControlLevelMode is 0, so "Sensor", index 1, is selected and the level controls are
			// disabled.
			if (ControlLevelMode==1)
			 {
			 	 jComboBoxControlLevelMode.setSelectedIndex(0);
				 fadeoutControl(false);
			 }
			else
			 {
				 jComboBoxControlLevelMode.setSelectedIndex(1);
			 	 fadeoutControl(true);
			 }
			jControlLevelModeCheckbox.setSelected(false);
			ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();		  

		  jControlOutputCheckbox.setSelected(false);
		  ControlOutputSelected = jControlOutputCheckbox.isSelected();

		  RampFuncEditField.setText(Integer.toString(RampFunctionDefault));
		  RampFuncCheckBox.setSelected(false);
		  RampFunctionSelected = RampFuncCheckBox.isSelected();
		  
		  ValveFiltertextEditField.setText(Integer.toString(ValveFilterDefault));
		  ValveFilterCheckBox.setSelected(false);
		  ValveFilterSelected = ValveFilterCheckBox.isSelected();

		  jTextPaneCOMPosValue.setText(Integer.toString(comPosValue));
		  jCOMPosValueCheckbox.setSelected(false);
		  COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
		  
		  jTextPaneCOMNegValue.setText(Integer.toString(comNegValue));
		  jCOMNegValueCheckbox.setSelected(false);
		  COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

		  jComboBoxTempCal.setSelectedIndex(TemperatureCal);
		  jTempCalCheckbox.setSelected(false);
		  TempCalSeleceted = jTempCalCheckbox.isSelected();

		  jComboBoxSPANCal.setSelectedIndex(SPANCal);
		  jSPANCalCheckbox.setSelected(false);
		  SPANCalSelected = jSPANCalCheckbox.isSelected();

		  jZoomFactorComboBox.setSelectedIndex(0);	
		  
		  textFieldHBCPLowLimitAlarm.setText(Integer.toString(HBCPLowLimitAlarm));
		  HBCPLowLimitCheckBox.setSelected(false);
		  HBCPLowLimitAlarmSelected = HBCPLowLimitCheckBox.isSelected();
		  
		  ValveFilterClosetextEditField.setText(Integer.toString(ValveFilterCloseDefault));
		  ValveFilterCloseCheckBox.setSelected(false);
		  ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();

		  // The setpoint goes out inverted like in SendSetConfiguration: default 50 is sent as 50.
		  payloadlength+=2;
		  serialMsg[++i] = 0; 						
		  serialMsg[++i] = (byte)(100-settingRequiredLevel); 	
		  
		  payloadlength+=2;
		  serialMsg[++i] = 1;				 
		  serialMsg[++i] = (byte)PBand;			
		  
		  payloadlength+=2; 
		  serialMsg[++i] = 2;				
		  serialMsg[++i] = (byte)AlarmSetting;			
		  
		  // The counts added for codes 3 and 4 are 3 and 2 while the entries have 2 and 3 bytes;
		  // only their sum, 5, matters for the length byte.
		  payloadlength+=3; 
		  serialMsg[++i] = 3;				
		  serialMsg[++i] = (byte)AlarmHysterese;	
		  
		  payloadlength+=2; 
		  serialMsg[++i] = 4;				
		  serialMsg[++i] = (byte)AlarmDelay;
  		  serialMsg[++i] = (byte)(AlarmDelay>>8);
		  
		  payloadlength+=2; 
		  serialMsg[++i] = 5;				
		  serialMsg[++i] = (byte)(FilterFunctionConstant);	
		  
			payloadlength+=2; 
			serialMsg[++i] = 6;				
			serialMsg[++i] = (byte)(CalibrationFunction);
			
			payloadlength+=2;
			serialMsg[++i] = 7;              	 
			serialMsg[++i] = (byte)AlarmRelayFunction; 
			
			payloadlength+=2;
			serialMsg[++i] = 9;                	 
			serialMsg[++i] = (byte)ControlOutputSettingConstant; 
			
			payloadlength+=2;
			serialMsg[++i] = 10;                	 
			serialMsg[++i] = (byte)RunInSignal; 
			
			payloadlength+=2;
			serialMsg[++i] = 11;                	 
			serialMsg[++i] = (byte)ControlLevelMode; 
		
			payloadlength+=2;
			serialMsg[++i] = 12;                	 
			serialMsg[++i] = (byte)SettingHighOrLowAlarm; 	
			
			payloadlength+=2;
			serialMsg[++i] = 13;                	 
			serialMsg[++i] = (byte)zoomFactor; 	
			
			// Ramp and valve filter entries go only to firmware whose reply made these controls
			// visible.
			if( ValveFiltertextEditField.isVisible() )
			{
				payloadlength+=2;
				serialMsg[++i] = 14;                	 
				serialMsg[++i] = (byte)RampFunctionDefault; 
				
				payloadlength+=2;
				serialMsg[++i] = 15;                	 
				serialMsg[++i] = (byte)ValveFilterDefault; 
			}
				
			// Tests administratorRights with a lower-case a, not the AdministratorRights field set
			// in enableAdministratorRights.
			if( administratorRights )
			{
	  		  	payloadlength+=2;                
	  		  	serialMsg[++i] = 20;
	  		  	serialMsg[++i] = (byte)comPosValue; 		
	        
	  		  	payloadlength+=2;                
	  		  	serialMsg[++i] = 21;
	  		  	serialMsg[++i] = (byte)comNegValue; 
	      
	  		  	payloadlength+=2;                
	  		  	serialMsg[++i] = 22;
	  		  	serialMsg[++i] = (byte)TemperatureCal; 
	        
	  		  	payloadlength+=2;                
	  		  	serialMsg[++i] = 23;
	  		  	serialMsg[++i] = (byte)SPANCal; 
		  	}

			if( textFieldHBCPLowLimitAlarm.isVisible() )
			{
				payloadlength+=2;                
		  		serialMsg[++i] = 52;
		  		serialMsg[++i] = (byte)HBCPLowLimitAlarm;
			}
			
			if( ValveFilterClosetextEditField.isVisible() )
			{
				payloadlength+=2;
				serialMsg[++i] = 53;                
				serialMsg[++i] = (byte)ValveFilterCloseDefault;
			}
	  
		  // Same length and checksum steps as SendSetConfiguration; the checksum covers everything
		  // from the ID bytes to the last entry.
		  serialMsg[3]= (byte)payloadlength;
		  for(int count = 0; count <= (payloadlength+2); count ++)
		  {
			  if( serialMsg[count+1] < 0 )				//To resolve problems with unsigned and signed C and Java bytes. 
				{
				  int temp = 256+(int)serialMsg[count+1];
					CmdPacketCheckSum += (int)temp ^ 0xffff;
				}
			  else
					CmdPacketCheckSum += (int)serialMsg[count+1] ^ 0xffff;
			  CmdPacketCheckSum &= 0xFFFF;
		  }
  
		  serialMsg[++i] =  (byte)CmdPacketCheckSum;
		  serialMsg[++i] =  (byte)(CmdPacketCheckSum>>8);
		  
		  if( serialPortHandler != null )
		  {
			  // timer0 sends the whole frame after 40 ms through SendTheMessage, which also queues
			  // a reload of the fields from the sensor.
			  TimerToDo(40,0);
			  
			  Byte serialMsg1 = 2;
			
			  OutputStream outStream1;   
				outStream1 = serialPortHandler.getSerialOutputStream();
				try 
				{
					for( int a=0; a<1; a++ )
					    outStream1.write(serialMsg1);
					outputStreamFailCounter = 0;
				} catch (IOException e1) 
				{
					outputStreamFailCounter ++;
					
					if (outputStreamFailCounter >= gOutputStreamFailNumber)
						HandleOutputStreamError();
					
					e1.printStackTrace();
				}
		  }   

  }


	/**
	 * Reset sensor button: clears Select all data, pauses polling and any pending write, and
	 * schedules SendResetToDefault after 800 ms.
	 */
	private JButton getJButtonSetToDeafault() 
	{
		if (jButtonSetToDeafault == null) 
		{
			jButtonSetToDeafault = new JButton();
			jButtonSetToDeafault.setBounds(new Rectangle(578, 517, 155, 25));
			jButtonSetToDeafault.setText("Reset sensor");
			jButtonSetToDeafault.addActionListener(
				new ActionListener() 
				{
					public void actionPerformed(ActionEvent e) 
					{
						SendAllDataCheckBox.setSelected(false);
						
						if( serialPortHandler != null )
						{
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							timer5.cancel();
							timer6.cancel();
							TimerToDo(800,6);
						}
						else
						{
							JOptionPane.showMessageDialog(null, "Need to select a COM port","alert",JOptionPane.ERROR_MESSAGE);
						}
					}
				});
		}
		return jButtonSetToDeafault;
	}

	private JPanel getJHBLCCommunicationSetting() {
		if (jHBLCCommunicationSetting == null) {
			jHBLCCommunicationSetting = new JPanel();
			jHBLCCommunicationSetting.setLayout(new GridBagLayout());
			jHBLCCommunicationSetting.setBounds(new Rectangle(15, 4, 513, 95));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "Communication settings:");
			jHBLCCommunicationSetting.setBorder(titled);
		}
		return jHBLCCommunicationSetting;
	}
	
	
	/**
	 * Opens a firmware text file for the upload. Any earlier upload is first ended by
	 * BootloadFail, which closes the previous reader. The first line must be exactly 15 characters
	 * with record type 2; otherwise the file is rejected and closed, and Start bootload stays
	 * disabled.
	 */
	private JButton getJOpenFileButton() {
		if (jOpenFileButton == null) {
			jOpenFileButton = new JButton("Open a file...", Graphics.OpenImage);
			jOpenFileButton.setBounds(new Rectangle(16, 24, 134, 26));
			jOpenFileButton.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();				
					fc.addChoosableFileFilter(new BlfFileFilter());
					fc.setSelectedFile(new File(""));	
					int returnVal = fc.showOpenDialog(getJPanel9());

					if(returnVal == JFileChooser.APPROVE_OPTION){
						// Closes the reader of a previously opened file before a new one replaces
						// it.
						if(FileSelected){
							try {
								inputReader.close();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}		
						
						File file = fc.getSelectedFile();							
						try {
							BootloadFail();
							inputReader = new BufferedReader(new FileReader(file));
							FileSelected = true;
							ReadFileFinish = false;
							
							try {
									
								String line = inputReader.readLine();
									
								// The first record must be 15 characters long with record type 2
								if(line != null && line.length() == 15){
									int temp = 0, RECTYPE = 0;
									String tempString = null;
									// The record type is the hex pair at characters 7 and 8; for
									// example "02" gives 0 * 16 + 2 = 2.
									tempString = line.substring(7, 9);						
									temp = Character.digit(tempString.charAt(0), 16) * 16;
									temp += Character.digit(tempString.charAt(1), 16);							
									RECTYPE = temp;
									if(RECTYPE != 2){
										JOptionPane.showMessageDialog(null, "Wrong file", "alert", JOptionPane.ERROR_MESSAGE);
										inputReader.close();
									}
									else{
										
										try{
											BootloadtextPane.setText("");	
											BootloadDoc = BootloadtextPane.getStyledDocument();
											BootloadDoc.insertString(0, "Bootload file selected: " + file.getName() + "\n\n", null);
											BootloadDoc.insertString(BootloadDoc.getLength(), file.getAbsolutePath() + "\n\n", null);
										} catch (javax.swing.text.BadLocationException e1) {
											
										}
										
										// Start bootload is enabled only after a valid first
										// record; the reader stays open, positioned after that
										// record.
										jUpgradeSoftware.setEnabled(true);
										PackageSend.setText("Bootloading: --- of --- " + " Bytes send: --- " + " Retries: ---");	
									}
								}
								else{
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
	 * Start bootload: pauses polling and pending writes, sends the bootload request through timer8
	 * after 800 ms, and disables itself so the upload cannot be started twice. The logged totals
	 * correspond to 112 pages of 128 bytes, 112 * 128 = 14336.
	 */
	private JButton getJUpgradeSoftware() {
		if (jUpgradeSoftware == null) {
			jUpgradeSoftware = new JButton("Start bootload");
			jUpgradeSoftware.setBounds(new Rectangle(16, 109, 134, 26));
			jUpgradeSoftware.setEnabled(false);			
			
			jUpgradeSoftware.addActionListener(new java.awt.event.ActionListener() {
				
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if(serialPortHandler != null){
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						
						timer5.cancel();	
						timer6.cancel();
						
						TimerToDo(800, 8);
						
						try {
							BootloadDoc.insertString(BootloadDoc.getLength(), "Start bootloading: 112 pages with 128 bytes - 14336 bytes total" + "\n", null);
						} catch (javax.swing.text.BadLocationException e1) {
							
						}
						jUpgradeSoftware.setEnabled(false);
					}
					else{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
					
				}
			});
		}
		return jUpgradeSoftware;
	}
	
	/**
	 * Prepares and sends the next page after an acknowledgement. On a matching page number it
	 * fills BootloadData with the next FLASH_PAGE_SIZE bytes from the file, or with 0xFF once the
	 * file is finished, adds them to BootloadChecksum and advances sequenceNumber. On a mismatch
	 * it resends the page still in the buffer and ends the upload after 10 mismatches in a row.
	 */
	private void HandleBootloadSequence(){
		String line = null;
		int length = 0;
		int temp = 0;
		int i = 0;
		String tempString = null;
		
		try {
			if(receivedSequenceNumber == sequenceNumber){					
				sequenceNumberFailCounter = 0;
				sequenceNumberKeepAliveCounter = 0;
				if(!ReadFileFinish){
					// Each line is a hex text record: characters 7 and 8 hold the type, and data
					// hex pairs run from character 9 up to the last two characters, which are not
					// loaded.
					line = inputReader.readLine();						
					do{
						length = line.length();
						temp = 0;
						tempString = null;
						tempString = line.substring(7, 9);						
						temp = Character.digit(tempString.charAt(0), 16) * 16;
						temp += Character.digit(tempString.charAt(1), 16);
						int RECTYPE = temp;								
						
						if(RECTYPE == 0){									
							// Each pair becomes one byte: "3A" gives 3 * 16 + 10 = 58.
							for(i=9; i<((length)-2); i=i+2){
								tempString = line.substring(i, i+2);
								temp = 0;
								temp = Character.digit(tempString.charAt(0), 16) * 16;
								temp += Character.digit(tempString.charAt(1), 16);
								int RECDATA = temp;	
								
								BootloadData[dataCount++] = (byte)RECDATA;									
							}									
						}
						else if(RECTYPE == 3){
							// End record: no more lines are read, and the page is padded with 0xFF
							// up to FLASH_PAGE_SIZE so the last page is always full.
							ReadFileFinish = true;
							inputReader.close();
							if(dataCount < FLASH_PAGE_SIZE){
								for(int count=dataCount; count<FLASH_PAGE_SIZE; count++){
									BootloadData[dataCount] = (byte)0xff;
									dataCount++;
								}
							}
						}
						
						// Records are read until at least FLASH_PAGE_SIZE bytes are buffered; the
						// page sent is the first FLASH_PAGE_SIZE bytes, and dataCount restarts at
						// 0 for the next page.
						if(dataCount < FLASH_PAGE_SIZE) line = inputReader.readLine();
							
					} while (dataCount < FLASH_PAGE_SIZE);
					dataCount = 0;
				}
				else{
					// Pages requested after the end of the file are sent as all 0xFF.
					for(int count=0; count<FLASH_PAGE_SIZE; count++){
						BootloadData[count] = (byte)0xff;
					}
				}
				
				// 16-bit running checksum over the complemented page bytes
				for(int count=0; count<FLASH_PAGE_SIZE; count++){
					// Sums each byte as 0 to 255 XORed with 0xFFFF, kept to 16 bits; a page of 128
					// bytes of 0xFF adds 128 * 0xFF00, which is 0x8000 modulo 0x10000.
					if(BootloadData[count] < 0){
						temp = 256 + BootloadData[count];
						BootloadChecksum += (temp ^ 0xffff);
					}
					else{
						BootloadChecksum += (BootloadData[count] ^ 0xffff);
					}
					BootloadChecksum &= 0x0000ffff;
				}
				
				// The page is now accepted as the next one to send; the sensor's next
				// acknowledgement must carry this new number.
				sequenceNumber++;
				
			}
			else {
				// A wrong page number is counted both as a consecutive failure and in the retry
				// total shown on the label.
				sequenceNumberFailCounter++;
				
				sequenceNumberRetriesFailCounter++;									
				
				if(sequenceNumberFailCounter >= 10){
					try {
						BootloadDoc.insertString(BootloadDoc.getLength(), "Bootloading fail - Could not program page " + receivedSequenceNumber + ". Have been trying for 10 times.\n" , null);
						BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n" , null);
						BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n" , null);
					} catch (BadLocationException e) {
						
					}
					BootloadFail();
				}
			}
			
			// Sends the prepared or repeated page unless the failure limit has just ended the
			// upload.
			if(sequenceNumberFailCounter < 10) SendTheBootMessage();
			
		} catch (IOException e1) {
			e1.printStackTrace();
		}
				
	}
	
	/**
	 * Answers the sensor's bootload acceptance with the bytes 0x02, 0x00, but only when a file is
	 * open; otherwise it only asks the user to reopen the file.
	 */
	private void SendBootloadStart() {		
		if (serialPortHandler != null)
		{
			if(FileSelected){
				OutputStream outStream = serialPortHandler.getSerialOutputStream();		
				try {
					outStream.write(0x02);
					outStream.write(0x00);			
					resetUartStateMachine();
					outputStreamFailCounter = 0;
				} catch (IOException e1) {
					outputStreamFailCounter++;
					if(outputStreamFailCounter >= gOutputStreamFailNumber) HandleOutputStreamError();	
					e1.printStackTrace();
				}
			}
			else{
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n" , null);
				} catch (BadLocationException e) {
					
				}
			}
		}		
	}
	
	/**
	 * Writes one 0x02 byte to close the upload after success.
	 */
	private void SendBootloadFinish() {		
		if (serialPortHandler != null)
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();		
			try {
				outStream.write(0x02);
				outputStreamFailCounter = 0;
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber) HandleOutputStreamError();	
				e1.printStackTrace();
			}
		}		
	}
		
	/**
	 * Resets the page counter and checksum, closes the file and sends the closing byte. Unlike
	 * BootloadFail it leaves FileSelected and the counters unchanged.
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
	 * Ends an upload and returns every bootload counter, the file state and the progress label to
	 * their starting values, so a new upload must begin by opening a file again.
	 */
	private void BootloadFail() {		
		
		sequenceNumber = 0;	
		BootloadChecksum = 0;
		ReadFileFinish = true;
		
		if(FileSelected){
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
		
		if(serialPortHandler != null) resetUartStateMachine();
		
		PackageSend.setText("Bootloading: --- of --- " + " Bytes send: --- " + " Retries: ---");	
	}

	/**
	 * Sends 0xAE followed by the 16-bit page total, low byte first, in answer to the sensor's
	 * checksum request.
	 */
	private void SendTheChecksum() {				
		if (serialPortHandler != null)
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();			
			
			byte checksumData[] = new byte[2];
			
			checksumData[0] = (byte)BootloadChecksum;
			checksumData[1] = (byte)(BootloadChecksum>>8);
						
			try {
				outStream.write(0xAE);
				outStream.write(checksumData, 0, 2);	
				resetUartStateMachine();
				outputStreamFailCounter = 0;
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber) HandleOutputStreamError();
				e1.printStackTrace();
			}
			
		}			
		
	}
	
	/**
	 * Sends 0xAE followed by the 128-byte page and restarts the 1 s retry timer; Timer10ToDoTask
	 * resends this same buffer if no acknowledgement arrives.
	 */
	private void SendTheBootMessage() {		
		if (serialPortHandler != null)
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();			
						
			try {
				outStream.write(0xAE);
				outStream.write(BootloadData, 0, FLASH_PAGE_SIZE);	
				resetUartStateMachine();	
				outputStreamFailCounter = 0;
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber) HandleOutputStreamError();
				e1.printStackTrace();
			}
			
			// The previous retry timer is cancelled first because TimerToDo would otherwise leave
			// it running next to the new one.
			timer10.cancel();	
			
			TimerToDo(1000, 10);
		}			
		
	}

	
	/**
	 * Saves the current edit fields to a text file, one value per line after the "HBDX Setting
	 * file" header, in the order that the Load settings button reads them back. Filename rules and
	 * the ".hbp" extension are the same as for the diagnostic file.
	 */
	private JButton getJSaveFileButton() {
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings file", Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(24, 532, 165, 35));
			
			jSaveFileButton.addActionListener(new java.awt.event.ActionListener() {
				
				public void actionPerformed(java.awt.event.ActionEvent e) {
										
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.setSelectedFile(new File(""));
					fc.addChoosableFileFilter(new TextFileFilter());
				
					int returnVal = fc.showSaveDialog(getJPanel10());

					if(returnVal == JFileChooser.APPROVE_OPTION) {
			            File fileToSave = fc.getSelectedFile();			            
			            
			            String filePath = fileToSave.getPath();

			            String fileName = fc.getSelectedFile().getName();

			            boolean NonCharactorOrDigitFound = false;

			            if(fileName.indexOf(".hbp") == -1){
			            	for(int i = 0; i<fileName.length(); i++){
								if(!Character.isDigit(fileName.charAt(i)) && !Character.isLetter(fileName.charAt(i))){
									if(fileName.charAt(i) != '_' && fileName.charAt(i) != '(' && fileName.charAt(i) != ')' && fileName.charAt(i) != ' ') NonCharactorOrDigitFound = true;
								} 												
							}
			            }							

			            if(NonCharactorOrDigitFound){

			            	JOptionPane.showMessageDialog(null, "Filename must not contain following characters: !'#\u00a4%&<>|=?~", "alert", JOptionPane.ERROR_MESSAGE);							

			            }
			            else{
			            	
			            	if(fileName.indexOf(".hbp") == -1) fileToSave = new File( filePath + ".hbp");	            	
			            	
			            	try {

								outputWriter = new BufferedWriter(new FileWriter(fileToSave));
								outputWriter.write("HBDX Setting file");
								outputWriter.newLine();

								outputWriter.write(jTextPaneSettingRequiredLevel.getText());
								outputWriter.newLine();
								outputWriter.write(jTextPanePBand.getText());
								outputWriter.newLine();		
								outputWriter.write(jTextPaneAlarmSetting.getText());
								outputWriter.newLine();
								// Combo choices are stored as their item text ("High"/"Low",
								// "NO"/"NC", "ON"/"OFF"), taken from the Selected... flags rather
								// than the combos.
								if(SelectedHighLowAlarm) outputWriter.write("High");
								else outputWriter.write("Low");
								outputWriter.newLine();
								outputWriter.write(jTextPaneAlarmHysterese.getText());
								outputWriter.newLine();
								outputWriter.write(jTextPaneAlarmDelay.getText());
								outputWriter.newLine();
								
								if(SelectedAlarmRelayFunction) outputWriter.write("NO");
								else outputWriter.write("NC");								
								outputWriter.newLine();	
								
								outputWriter.write(jTextPaneFilterFunctionConstant.getText());
								outputWriter.newLine();

								if(SelectedCalibrationFunction) outputWriter.write("ON");
								else{
									outputWriter.write("OFF");
								}
								outputWriter.newLine();

								if(SelectedControlOutput == 2){	
									outputWriter.write("Analog & datalog");
								}
								else if(SelectedControlOutput == 1){
									outputWriter.write("Puls");
								}
								else if(SelectedControlOutput == 0){									
									outputWriter.write("Analog 4-20mA");									
								}

								outputWriter.newLine();
								outputWriter.write(jTextPaneControlOuputSetting.getText());
								outputWriter.newLine();
								
								if(SelectedRunInSignal) outputWriter.write("ON");
								else{
									outputWriter.write("OFF");
								}
								outputWriter.newLine();
								
								if(SelectedControlLevelMode) outputWriter.write("Control");
								else{
									outputWriter.write("Sensor");
								}
								outputWriter.newLine();
								
								if(SelectedZoomFactor == 1){	
									outputWriter.write("0%");
								}
								else if(SelectedZoomFactor == 2){
									outputWriter.write("10%");
								}
								else if(SelectedZoomFactor == 3){									
									outputWriter.write("20%");									
								}
								else if(SelectedZoomFactor == 4){									
									outputWriter.write("30%");									
								}	
								else if(SelectedZoomFactor == 5){									
									outputWriter.write("40%");									
								}	
								else if(SelectedZoomFactor == 6){									
									outputWriter.write("50%");									
								}
								
								outputWriter.newLine();
								outputWriter.write(RampFuncEditField.getText());
								outputWriter.newLine();								
								
								outputWriter.write(ValveFiltertextEditField.getText());
								outputWriter.newLine();								
								
								outputWriter.write(textFieldHBCPLowLimitAlarm.getText());								
								outputWriter.newLine();
								
								outputWriter.write(ValveFilterClosetextEditField.getText());							
								outputWriter.newLine();
								
								// The admin block starts with a marker line; the loader reads four
								// more lines only after "ADMINSettingsTrue".
								if(administratorRights) {
									
									outputWriter.write("ADMINSettingsTrue");
									outputWriter.newLine();
									
									outputWriter.write(jTextPaneCOMPosValue.getText());
									outputWriter.newLine();
									outputWriter.write(jTextPaneCOMNegValue.getText());
									outputWriter.newLine();
									
									if(SelectedTempCal) outputWriter.write("ON");
									else{
										outputWriter.write("OFF");										
									}
									outputWriter.newLine();
									
									if(SelectedSPANCal) outputWriter.write("ON");
									else{
										outputWriter.write("OFF");										
									}
									outputWriter.newLine();
								}
								else {
									outputWriter.write("ADMINSettingsFalse");							
									outputWriter.newLine();
								};
								
							} catch (IOException e1) {								
								e1.printStackTrace();
								JOptionPane.showMessageDialog(null, "The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!", "alert", JOptionPane.ERROR_MESSAGE);
							}finally {
						          try {
						        	  if(outputWriter != null) {
						        		  outputWriter.flush();
						        		  outputWriter.close();
						        	  }
						          } catch(IOException ex) {
						        	  ex.printStackTrace();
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
						 * Loads a settings file written by the Save settings button. Each value is
						 * put into its field and ticked for sending; because each setText resets
						 * SettingFileLoaded, the flag and the file name are set only at the end. A
						 * file whose first line differs from the header is rejected without
						 * changing any field.
						 */
						private JButton getJRestoreSettingButton() {
								if (jRestoreSettingButton == null) {
									jRestoreSettingButton = new JButton("Load settings file", Graphics.OpenImage);
									jRestoreSettingButton.setBounds(new Rectangle(24, 617, 165, 35));
									jRestoreSettingButton.addActionListener(new java.awt.event.ActionListener() {  
										public void actionPerformed(java.awt.event.ActionEvent e) {  
						 
											fc.setAcceptAllFileFilterUsed(false);
											fc.resetChoosableFileFilters();
											fc.setSelectedFile(new File(""));
											fc.addChoosableFileFilter(new TextFileFilter());
											
											int returnVal = fc.showOpenDialog(getJPanel10());

											if (returnVal == JFileChooser.APPROVE_OPTION) {
											    File file = fc.getSelectedFile();
											    String line = null;
											    try {
													inputReader = new BufferedReader(new FileReader(file));
											    

											    		try {
											    		line = inputReader.readLine(); 
											    		if(line.compareTo("HBDX Setting file") == 0){ // HBDX Setting file found
											    		
											    			line = inputReader.readLine();
											    			jTextPaneSettingRequiredLevel.setText(line);
															jSettingRequiredLevelCheckBox.setSelected(true);
															SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
											    			
											    
												    		line = inputReader.readLine();
												    		jTextPanePBand.setText(line);
															jPBandCheckBox.setSelected(true);
															PBandSelected = jPBandCheckBox.isSelected();
															
												    		line = inputReader.readLine();
												    		jTextPaneAlarmSetting.setText(line);
															jAlarmSettingCheckBox.setSelected(true);
															AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
															
												    		// Any text other than "High" selects "Low"; the
												    		// other choice lines likewise fall back to their
												    		// second option.
												    		line = inputReader.readLine();
									
												    		if(line.compareTo("High") ==0){
												    			jComboBoxSettingHighLowAlarm.setSelectedIndex(0);
												    			SelectedHighLowAlarm = true;
												    		}else{
												    			jComboBoxSettingHighLowAlarm.setSelectedIndex(1);
												    			SelectedHighLowAlarm = false;
												    		}
												    		
												    		line = inputReader.readLine();
															jTextPaneAlarmHysterese.setText(line);
															jAlarmHystereseCheckBox.setSelected(true);
															AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
															
												    		line = inputReader.readLine();
															jTextPaneAlarmDelay.setText(line);
															jAlarmDelayCheckBox.setSelected(true);
															AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();		
															
												    		line = inputReader.readLine();
															
												    		if(line.compareTo("NC") ==0){
												    			jComboBoxAlarmRelayFunction.setSelectedIndex(0);
												    			SelectedAlarmRelayFunction = false;
												    		}else{
												    			jComboBoxAlarmRelayFunction.setSelectedIndex(1);
												    			SelectedAlarmRelayFunction = true;
												    		}
												    		
												    		line = inputReader.readLine();
												    		jTextPaneFilterFunctionConstant.setText(line);
												    		jFilterFunctionConstantCheckBox.setSelected(true);
															FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

															
												    		line = inputReader.readLine();
				
												    		if(line.compareTo("ON") ==0){
												    			jComboBoxCalibrationFunction.setSelectedIndex(0);
												    			SelectedCalibrationFunction = true;
												    		}else{
												    			jComboBoxCalibrationFunction.setSelectedIndex(1);
												    			SelectedCalibrationFunction = false;
												    		}
												    		
												    		line = inputReader.readLine();
															
												    		if(line.compareTo("Analog & datalog") ==0){
												    			jComboBoxControlOutput.setSelectedIndex(2);
												    			SelectedControlOutput = 2;
												    		}else if(line.compareTo("Puls") ==0){
												    			jComboBoxControlOutput.setSelectedIndex(1);
												    			SelectedControlOutput = 1;
												    		}else{
												    			jComboBoxControlOutput.setSelectedIndex(0);
												    			SelectedControlOutput = 0;
												    		}
													
												    		line = inputReader.readLine();
												    		
												    		// The pulse setting line is always read, but it is
												    		// shown and ticked only when the output is "Puls";
												    		// otherwise it is hidden and left unticked.
												    		if(SelectedControlOutput==1){ // pulse Output
												    			jTextPaneControlOuputSetting.setText(line);
																ControlOutputSetting.setVisible(true);;
																jTextPaneControlOuputSetting.setVisible(true);
																jControlOutputSettingCheckbox.setVisible(true);
																
																jControlOutputSettingCheckbox.setSelected(true);
																ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
												    		}else{			 // Analog Output
												    			jTextPaneControlOuputSetting.setText(line);
																ControlOutputSetting.setVisible(false);;
																jTextPaneControlOuputSetting.setVisible(false);
																jControlOutputSettingCheckbox.setVisible(false);
																
																jControlOutputSettingCheckbox.setSelected(false);
																ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
												    		}
												    		
													
												    		line = inputReader.readLine();
												    		
												    		if(line.compareTo("ON") ==0){
												    			jComboBoxRunInSignal.setSelectedIndex(1);
												    			SelectedRunInSignal = true;
												    		}else{
												    			jComboBoxRunInSignal.setSelectedIndex(0);
												    			SelectedRunInSignal = false;
												    		}
													
												    		line = inputReader.readLine();
												    		
												    		// "Control" enables the level controls and ticks the
												    		// setpoint and P-band; "Sensor" disables them and
												    		// unticks both so they are not sent.
												    		if(line.compareTo("Control")==0){
												    			jComboBoxControlLevelMode.setSelectedIndex(0);
												    			SelectedControlLevelMode = true;
												    		  	fadeoutControl(false);
																
																jSettingRequiredLevelCheckBox.setSelected(true);
																SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
																	
																jPBandCheckBox.setSelected(true);
																PBandSelected = jPBandCheckBox.isSelected();	
												    		}else{ // only level
												    			jComboBoxControlLevelMode.setSelectedIndex(1);
												    			SelectedControlLevelMode = false;
												    			fadeoutControl(true);
																
																jSettingRequiredLevelCheckBox.setSelected(false);
																SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
	
																jPBandCheckBox.setSelected(false);
																PBandSelected = jPBandCheckBox.isSelected();	
												    		}
													
												    		line = inputReader.readLine();
												    		
												    		// Maps the stored percentage back to the combo index
												    		// and SelectedZoomFactor; an unknown text leaves
												    		// both unchanged.
												    		if(line.compareTo("0%")==0){ // 0%
												    			jZoomFactorComboBox.setSelectedIndex(0);
												    			SelectedZoomFactor = 1;
												    		}else if(line.compareTo("10%")==0){
												    			jZoomFactorComboBox.setSelectedIndex(1);
												    			SelectedZoomFactor = 2;
												    		}else if(line.compareTo("20%")==0){
												    			jZoomFactorComboBox.setSelectedIndex(2);
												    			SelectedZoomFactor = 3;
												    		}else if(line.compareTo("30%")==0){
												    			jZoomFactorComboBox.setSelectedIndex(3);
												    			SelectedZoomFactor = 4;
												    		}else if(line.compareTo("40%")==0){
												    			jZoomFactorComboBox.setSelectedIndex(4);
												    			SelectedZoomFactor = 5;
												    		}else if(line.compareTo("50%")==0){
												    			jZoomFactorComboBox.setSelectedIndex(5);
												    			SelectedZoomFactor = 6;
												    		}
												    		
												    		line = inputReader.readLine();
												    		RampFuncEditField.setText(line);
												    		RampFuncCheckBox.setSelected(true);
															RampFunctionSelected = RampFuncCheckBox.isSelected();
												    		
												    		line = inputReader.readLine();
												    		ValveFiltertextEditField.setText(line);
												    		ValveFilterCheckBox.setSelected(true);
															ValveFilterSelected = ValveFilterCheckBox.isSelected();
															
											    			line = inputReader.readLine();
											    			textFieldHBCPLowLimitAlarm.setText(line);
											    			HBCPLowLimitCheckBox.setSelected(true);
											    			HBCPLowLimitAlarmSelected = HBCPLowLimitCheckBox.isSelected();
														
											    			line = inputReader.readLine();
												    		ValveFilterClosetextEditField.setText(line);
												    		ValveFilterCloseCheckBox.setSelected(true);
															ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();

															line = inputReader.readLine();
												    		
												    		// An admin block also ticks the control output for
												    		// sending; without it the control output is left
												    		// unticked.
												    		if(line.compareTo("ADMINSettingsTrue")==0){
												    			
												    		
																jControlOutputCheckbox.setSelected(true);
																ControlOutputSelected = jControlOutputCheckbox.isSelected();
																
																line = inputReader.readLine();
																jTextPaneCOMPosValue.setText(line);
																jCOMPosValueCheckbox.setSelected(true);
																COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
																
												    			line = inputReader.readLine();
												    			jTextPaneCOMNegValue.setText(line);
											    		      	jCOMNegValueCheckbox.setSelected(true);
												    			COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
												    			
													    		line = inputReader.readLine();
													  
													    		if(line.compareTo("ON")== 0){ // On
										    						jComboBoxTempCal.setSelectedIndex(1); 
							    		                          	SelectedTempCal = true;
													    			jTempCalCheckbox.setSelected(true);
													    			TempCalSeleceted = jTempCalCheckbox.isSelected();
							    			 					}else{ // off
							    			 						jComboBoxTempCal.setSelectedIndex(0);
							    			 						SelectedTempCal = false;
													    			jTempCalCheckbox.setSelected(true);
													    			TempCalSeleceted = jTempCalCheckbox.isSelected();
							    			 					}
	
													    		line = inputReader.readLine();
													    		if(line.compareTo("ON")== 0){ // On
										    						jComboBoxSPANCal.setSelectedIndex(1); 
							    		                         	SelectedSPANCal = true;
													    			jSPANCalCheckbox.setSelected(true);
													    			SPANCalSelected = jSPANCalCheckbox.isSelected();
							    			 					}else{ // off
							    			 						jComboBoxSPANCal.setSelectedIndex(0);
							    			 						SelectedSPANCal = false;
													    			jSPANCalCheckbox.setSelected(true);
													    			SPANCalSelected = jSPANCalCheckbox.isSelected();
							    			 					}										    			

											    		}else{
											    			// ON/off Valve Output settings not enabled 
											    			jControlOutputCheckbox.setSelected(false);
											    			ControlOutputSelected = jControlOutputCheckbox.isSelected();
											    		
											    		}
														// Set last, after every listener fired by the
														// setText calls above has already cleared it.
														SettingFileLoaded = true;
														SettingFileName.setText(file.getName());  
											    		JOptionPane.showMessageDialog(null, "                                         Loading HBDX setting successfully" + "\n" +
																				"Press 'Set Configuration' on 'Edit Configuration' page to update the sensor configuration", "Success",
																				JOptionPane.INFORMATION_MESSAGE);
											    		
											    		}else{
											    			JOptionPane.showMessageDialog(null, "Wrong HBDX setting file", "alert", JOptionPane.ERROR_MESSAGE);   
											    		}
												    	
										    		}catch(java.io.IOException io){
										    			io.printStackTrace();
											    	}
										   	} 
									    catch (FileNotFoundException e1) {
									    	e1.printStackTrace();
									    
									    }

											}// end approve if statement
											
										} 
									});

								

								}
								return jRestoreSettingButton;
							}
						
								
						/**
						 * Save to sensor button on the Advanced tab; same flow as the Basic tab
						 * button, with its ticked-setting test written as a positive list.
						 */
						private JButton getSetConfigOnAdvancedPageButton() {
								if (SetConfigOnAdvancedPageButton == null) {
									SetConfigOnAdvancedPageButton = new JButton();
									SetConfigOnAdvancedPageButton.setText("Save to sensor");
									SetConfigOnAdvancedPageButton.setBounds(new Rectangle(24, 436, 165, 25));
									SetConfigOnAdvancedPageButton.addActionListener(new java.awt.event.ActionListener() {  
										public void actionPerformed(java.awt.event.ActionEvent e) {  
										
											if(serialPortHandler != null){
												if( SettingRequiredLevelSelected|| PBandSelected|| AlarmSettingsSelected||  SettingHighLowAlarmSelected ||
													AlarmHystereseSelected || AlarmDelaySeleceted|| AlarmRelayFunctionSelected||
													FilterFunctionConstSelected ||CalibrationFunctionSelected|| ControlOutputSelected || ControlOuputSettingSelected || RunInSignalSelected|| 
													ControlLevelModeSelected||RampFunctionSelected|| ValveFilterSelected ||COMPosValueSeleceted ||
													COMNegValueSeleceted || TempCalSeleceted || SPANCalSelected || ZoomFactorSelected || HBDX_HBCPSelected || ValveFilterCloseSelected ){ 
													
													StopGetConfigurationsTimer();
													StopNoReplyTimer();
													timer5.cancel();
													timer6.cancel();

													TimerToDo(800,5); // Start sending settings to HBDX PD
												}else{
													JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);
												}
												
											}else{
												JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
											}
										}
									});	
								}
								return SetConfigOnAdvancedPageButton;
							}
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
							 * Requests a refresh from the next configuration reply; the green
							 * background stays until UpdateSettings applies the refresh and
							 * restores DefaultColor.
							 */
							private JButton getBtnShowCurrentConf2() {
								if (btnShowCurrentConf2 == null) {
									btnShowCurrentConf2 = new JButton();
									btnShowCurrentConf2.setText("Show sensor settings");
									btnShowCurrentConf2.setBounds(new Rectangle(311, 435, 192, 25));
									
									btnShowCurrentConf2.addActionListener(new java.awt.event.ActionListener() {  
										public void actionPerformed(java.awt.event.ActionEvent e) {  
											
											btnShowCurrentConf2.setBackground(Graphics.GREEN_DARK);
											ShowConfigurationSelected = true;
					
										}
									});
									
				
								}
								return btnShowCurrentConf2;
							}

	@Override
	protected void enableBootloaderRights(boolean bootloadAllowed) {}

	/**
	 * Shows or hides the admin-only controls: compensation values, temperature and span
	 * calibration, control output and the HBDX/HBCP selector. Turning rights off also cancels any
	 * pending zero/span send and locks those fields.
	 */
	@Override
	protected void enableAdministratorRights(boolean AdministratorRightsSelected)
	{
		
		if(AdministratorRightsSelected)
		{
			AdministratorRights = true;
			
			/* PB Band settings */			
			COMNegValue.setVisible(true);
			COMPosValue.setVisible(true);
			jTextPaneCOMPosValue.setVisible(true);
			jTextPaneCOMNegValue.setVisible(true);
			jCOMPosValueCheckbox.setVisible(true);
			jCOMNegValueCheckbox.setVisible(true);
			
			/* Temperature Cal */
			TemperatureCal.setVisible(true);
			jComboBoxTempCal.setVisible(true);
			jTempCalCheckbox.setVisible(true);
						
			/* Span Cal HBLC */
			DXLCSelect.setVisible(true);
			jComboBoxSPANCal.setVisible(true);
			jSPANCalCheckbox.setVisible(true);
			
			/* HBLC bottom part */
			jHBLCAdminSettings.setVisible(true);
			
			/* Control output */
			ControlOutput.setVisible(true);
			jComboBoxControlOutput.setVisible(true);
			jControlOutputCheckbox.setVisible(true);
			
			/* HBDX/HBCP setting*/
			comboBoxHBDX_HBCP.setVisible(true);
			text_HBDX_HBCP.setVisible(true);
			HBDX_HBCPCheckBox.setVisible(true);
			
			
		}
		else
		{
			AdministratorRights = false;
			
			/* PB Band settings */
			COMNegValue.setVisible(false);
			COMPosValue.setVisible(false);
			jTextPaneCOMPosValue.setVisible(false);
			jTextPaneCOMNegValue.setVisible(false);
			jCOMPosValueCheckbox.setVisible(false);
			jCOMNegValueCheckbox.setVisible(false);
			
			/* Temperature Cal */
			TemperatureCal.setVisible(false);
			jComboBoxTempCal.setVisible(false);
			jTempCalCheckbox.setVisible(false);
			
			/* Span Cal HBLC */
			DXLCSelect.setVisible(false);
			jComboBoxSPANCal.setVisible(false);
			jSPANCalCheckbox.setVisible(false);			
			
			/* HBLC bottom part */
			jHBLCAdminSettings.setVisible(false);
			
			/* Control output */
			ControlOutput.setVisible(false);
			jComboBoxControlOutput.setVisible(false);
			jControlOutputCheckbox.setVisible(false);
						
			/* Deselect items */
			SendHBDXZeroAndSpanCalibrationValues = false;
		    SendZeroSpanValueCheckBox.setSelected(false);
		    SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
		    
		    /* TextArea editable */
		    textFieldZeroCal.setEditable(false);
		    textFieldSPANCal.setEditable(false);
		    
		    /* HBDX/HBCP setting*/
		    comboBoxHBDX_HBCP.setVisible(false);
			text_HBDX_HBCP.setVisible(false);
			HBDX_HBCPCheckBox.setVisible(false);
		}
	}

	/**
	 * With automatic updates on, queued refreshes are cancelled; with them off, a refresh is
	 * queued for the second configuration reply.
	 */
	@Override
	protected void autoUpdateRights(boolean AutoUpdateRightsSelected) {
			
		if(AutoUpdateRightsSelected)
		{
			ShowConfigurationSelected = false;
		}
		else
		{
			ShowConfigurationSelected = true;
			
			//set the count down counter for the synchronization
			countDownForSync = 2;
		}
	}

	/**
	 * High/low alarm combo: "High" at index 0 sets SelectedHighLowAlarm true. Any selection ticks
	 * the checkbox and clears the loaded-file state.
	 */
	private JComboBox<String> getJComboBoxSettingHighLowAlarm() {
		if (jComboBoxSettingHighLowAlarm == null) {
			jComboBoxSettingHighLowAlarm = new JComboBox<String>();
			jComboBoxSettingHighLowAlarm.setBounds(new Rectangle(24, 62, 60, 25));
			jComboBoxSettingHighLowAlarm.addItem("High");
			jComboBoxSettingHighLowAlarm.addItem("Low");
			jComboBoxSettingHighLowAlarm.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent e){  
    				    //Check that an item is selected
    				    int IsItemSelected= jComboBoxSettingHighLowAlarm.getSelectedIndex();

    				    if(IsItemSelected >=0) {

    				        String calFunc=jComboBoxSettingHighLowAlarm.getItemAt(jComboBoxSettingHighLowAlarm.getSelectedIndex()).toString();
    				        if(calFunc.compareTo("High")==0)
    				        {
    				        	SelectedHighLowAlarm = true;
    							
    				        	
    				        }
    				        else if(calFunc.compareTo("Low")==0)
    				        {
    				        	SelectedHighLowAlarm = false;
    							
    				        	
    				        }
    				    						    	       
    				        jSettingHighLowAlarmCheckBox.setSelected(true);
    				    	SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();
 							SettingFileLoaded = false;
 				        	SettingFileName.setText("-----------------------");	   	
    				    }
    				 }    			
    			});
		}
		return jComboBoxSettingHighLowAlarm;
	}
	
	/**
	 * This method initialize jCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJSettingHighLowAlarmCheckBox() {
		if (jSettingHighLowAlarmCheckBox == null) {
			jSettingHighLowAlarmCheckBox = new JCheckBox();
			jSettingHighLowAlarmCheckBox.setBounds(new Rectangle(134, 65, 20, 20));
			jSettingHighLowAlarmCheckBox.addActionListener(new java.awt.event.ActionListener() {
			// Add an action listener to the JCheckBox
			// Note: if you choose to use an Anonymous inner class you must declare what you are adding it to and must
			// end it with a}); NOT a }
			public void actionPerformed(java.awt.event.ActionEvent e) {
					SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();
				
				}
			});
		}
		return jSettingHighLowAlarmCheckBox;
	}
	
	/**
	 * Alarm relay combo: "NC" at index 0 maps to false and "NO" to true, sent as 0 or 1 under
	 * entry code 7.
	 */
	private JComboBox<String> getJComboBoxAlarmRelayFunction() {
		if (jComboBoxAlarmRelayFunction == null) {
			jComboBoxAlarmRelayFunction = new JComboBox<String>();
			jComboBoxAlarmRelayFunction.setBounds(new Rectangle(185, 304, 60, 25));
			jComboBoxAlarmRelayFunction.addItem("NC");
			jComboBoxAlarmRelayFunction.addItem("NO");
			jComboBoxAlarmRelayFunction.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent e){  
    				    //Check that an item is selected
    				    int IsItemSelected= jComboBoxAlarmRelayFunction.getSelectedIndex();

    				    if(IsItemSelected >=0) {

    				        String calFunc=jComboBoxAlarmRelayFunction.getItemAt(jComboBoxAlarmRelayFunction.getSelectedIndex()).toString();
    				        if(calFunc.compareTo("NC")==0)
    				        {
    				        	SelectedAlarmRelayFunction = false;
    							
    				        	
    				        }
    				        else if(calFunc.compareTo("NO")==0)
    				        {
    				        	SelectedAlarmRelayFunction = true;
    							
    				        	
    				        }
    				    						    	       
    				        jAlarmRelayFunctionCheckBox.setSelected(true);
 				        	AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
 							SettingFileLoaded = false;
 				        	SettingFileName.setText("-----------------------");	   	
    				    }
    				 }    			
    			});
		}
		return jComboBoxAlarmRelayFunction;
	}
	
	/**
	 * This method initialize jCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJAlarmRelayFunctionCheckBox() {
		if (jAlarmRelayFunctionCheckBox == null) {
			jAlarmRelayFunctionCheckBox = new JCheckBox();
			jAlarmRelayFunctionCheckBox.setBounds(new Rectangle(305, 306, 20, 20));
			jAlarmRelayFunctionCheckBox.addActionListener(new java.awt.event.ActionListener() {
			// Add an action listener to the JCheckBox
			// Note: if you choose to use an Anonymous inner class you must declare what you are adding it to and must
			// end it with a}); NOT a }
			public void actionPerformed(java.awt.event.ActionEvent e) {
					AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();		
				}
			});
		}
		return jAlarmRelayFunctionCheckBox;
	}
	
	private JCheckBox getJRunInSignalCheckbox() {
		if (jRunInSignalCheckbox == null) {
			jRunInSignalCheckbox = new JCheckBox();
			jRunInSignalCheckbox.setBounds(new Rectangle(305, 204, 20, 20));
			jRunInSignalCheckbox.addActionListener(new java.awt.event.ActionListener() {
			// Add an action listener to the JCheckBox
			// Note: if you choose to use an Anonymous inner class you must declare what you are adding it to and must
			// end it with a}); NOT a }
			public void actionPerformed(java.awt.event.ActionEvent e) 
			{
					RunInSignalSelected = jRunInSignalCheckbox.isSelected();
			}
			});
		}
		return jRunInSignalCheckbox;
	}
	
	private JCheckBox getJControlLevelModeCheckbox() {
		if (jControlLevelModeCheckbox == null) {
			jControlLevelModeCheckbox = new JCheckBox();
			jControlLevelModeCheckbox.setBounds(new Rectangle(135, 154, 20, 20));
			jControlLevelModeCheckbox.addActionListener(new java.awt.event.ActionListener() {
			// Add an action listener to the JCheckBox
			// Note: if you choose to use an Anonymous inner class you must declare what you are adding it to and must
			// end it with a}); NOT a }
			public void actionPerformed(java.awt.event.ActionEvent e) {
				ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();		
				}
			});
		}
		return jControlLevelModeCheckbox;
	}
	
	/**
	 * Run-in signal combo: "OFF" at index 0 and "ON" at index 1, the reverse of the calibration
	 * function combo's order.
	 */
	private JComboBox<String> getJComboBoxRunInSignal() {
		if (jComboBoxRunInSignal == null) {
			jComboBoxRunInSignal = new JComboBox<String>();
			jComboBoxRunInSignal.setBounds(new Rectangle(185, 202, 70, 25));
			jComboBoxRunInSignal.addItem("OFF");
			jComboBoxRunInSignal.addItem("ON");
			jComboBoxRunInSignal.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent e){  
    				    //Check that an item is selected
    				    int IsItemSelected= jComboBoxRunInSignal.getSelectedIndex();

    				    if(IsItemSelected >=0) {

    				        String calFunc=jComboBoxRunInSignal.getItemAt(jComboBoxRunInSignal.getSelectedIndex()).toString();
    				        if(calFunc.compareTo("ON")==0)
    				        {
    				        	SelectedRunInSignal = true;
    							
    				        	
    				        }
    				        else if(calFunc.compareTo("OFF")==0)
    				        {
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
	
	/**
	 * Control/Sensor mode combo, starting at "Sensor". The listener is added after that initial
	 * selection, so building it does not tick the checkbox.
	 */
	private JComboBox<String> getJComboBoxControlLevelMode() {
		if (jComboBoxControlLevelMode == null) {
			jComboBoxControlLevelMode = new JComboBox<String>();
			jComboBoxControlLevelMode.setBounds(new Rectangle(25, 152, 70, 25));
			jComboBoxControlLevelMode.addItem("Control");
			jComboBoxControlLevelMode.addItem("Sensor");
			jComboBoxControlLevelMode.setSelectedIndex(1);
			jComboBoxControlLevelMode.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent e){  
    				    //Check that an item is selected
    				    int IsItemSelected= jComboBoxControlLevelMode.getSelectedIndex();

    				    if(IsItemSelected >=0) {

    				        String calFunc=jComboBoxControlLevelMode.getItemAt(jComboBoxControlLevelMode.getSelectedIndex()).toString();
    				        if(calFunc.compareTo("Control")==0)
    				        {
    				        	SelectedControlLevelMode = true;   				        	
    				        	fadeoutControl(false);
    				        	
    				        }
    				        else if(calFunc.compareTo("Sensor")==0)
    				        {
    				        	SelectedControlLevelMode = false;   				        	
    				        	fadeoutControl(true);
    				        	
    				        	// In sensor mode the setpoint and P-band are not used, so they are
    				        	// unticked to keep them out of the next write.
    				        	jSettingRequiredLevelCheckBox.setSelected(false);
    				        	SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
    				        	
    				        	jPBandCheckBox.setSelected(false);
    			    			PBandSelected = jPBandCheckBox.isSelected();
    				        }
    				    						    	       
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
	
	/**
	 * Compensation positive value field, default 145, shown only with administrator rights.
	 */
	private JTextField getJTextPaneCOMPosValue() {
		if (jTextPaneCOMPosValue == null) {
			jTextPaneCOMPosValue = new JTextField();
			jTextPaneCOMPosValue.setBounds(new Rectangle(25, 474, 60, 25));
			jTextPaneCOMPosValue.setText("145");
			jTextPaneCOMPosValue.getDocument().addDocumentListener(new DocumentListener(){
				public void changedUpdate(DocumentEvent e) {

						/* Validate the values of the text areas */
						ValidateVariable();
   					    jCOMPosValueCheckbox.setSelected(true);
				    	COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
	
			        	SettingFileLoaded = false;
			        	SettingFileName.setText("-----------------------");
		        
				}
				public void removeUpdate(DocumentEvent e) {
					
						/* Validate the values of the text areas */
						ValidateVariable();
					
				        jCOMPosValueCheckbox.setSelected(true);
				    	COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
	
			        	SettingFileLoaded = false;
			        	SettingFileName.setText("-----------------------");	
			        	
					
				}
				public void insertUpdate(DocumentEvent e) {
					
					
						/* Validate the values of the text areas */
						ValidateVariable();
	   					  
					    jCOMPosValueCheckbox.setSelected(true);
				    	COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
	
			        	SettingFileLoaded = false;
			        	SettingFileName.setText("-----------------------");
				}
			});		
		}
		return jTextPaneCOMPosValue;
	}
	
	/**
	 * Compensation negative value field, default 20.
	 */
	private JTextField getJTextPaneCOMNegValue() {
		if (jTextPaneCOMNegValue == null) {
			jTextPaneCOMNegValue = new JTextField();
			jTextPaneCOMNegValue.setBounds(new Rectangle(185, 474, 60, 25));
			jTextPaneCOMNegValue.setText("20");
			jTextPaneCOMNegValue.getDocument().addDocumentListener(new DocumentListener(){
				public void changedUpdate(DocumentEvent e) {
					
					/* Validate the values of the text areas */
					ValidateVariable();
					
			        jCOMNegValueCheckbox.setSelected(true);
			    	COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

		        	SettingFileLoaded = false;
		        	SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) 
				{
					/* Validate the values of the text areas */
					ValidateVariable();
					
			        jCOMNegValueCheckbox.setSelected(true);
			    	COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

		        	SettingFileLoaded = false;
		        	SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) 
				{
					/* Validate the values of the text areas */
					ValidateVariable();
					
			        jCOMNegValueCheckbox.setSelected(true);
			    	COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

		        	SettingFileLoaded = false;
		        	SettingFileName.setText("-----------------------");
				}				
			});
		}
		return jTextPaneCOMNegValue;
	}
	
	private JCheckBox getJCOMPosValueCheckbox() {
		if (jCOMPosValueCheckbox == null) {
			jCOMPosValueCheckbox = new JCheckBox();
			jCOMPosValueCheckbox.setBounds(new Rectangle(135, 476, 20, 20));
			jCOMPosValueCheckbox.addActionListener(new java.awt.event.ActionListener() {
			// Add an action listener to the JCheckBox
			// Note: if you choose to use an Anonymous inner class you must declare what you are adding it to and must
			// end it with a}); NOT a }
			public void actionPerformed(java.awt.event.ActionEvent e) {
					COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
				}
			});
		}
		return jCOMPosValueCheckbox;
	}
	
	private JCheckBox getJCOMNegValueCheckbox() {
		if (jCOMNegValueCheckbox == null) {
			jCOMNegValueCheckbox = new JCheckBox();
			jCOMNegValueCheckbox.setBounds(new Rectangle(305, 476, 20, 20));
			jCOMNegValueCheckbox.addActionListener(new java.awt.event.ActionListener() {
			// Add an action listener to the JCheckBox
			// Note: if you choose to use an Anonymous inner class you must declare what you are adding it to and must
			// end it with a}); NOT a }
			public void actionPerformed(java.awt.event.ActionEvent e) {
					COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
		
				}
			});
		}
		return jCOMNegValueCheckbox;
	}
	
	
	/**
	 * Empty bordered frame for the admin section; enableAdministratorRights shows or hides it with
	 * the admin controls.
	 */
	private JPanel getJHBLCAdminSettings() {
		if (jHBLCAdminSettings == null) {

			jHBLCAdminSettings = new JPanel();
			jHBLCAdminSettings.setBounds(new Rectangle(18, 434, 506, 177));
			jHBLCAdminSettings.setLayout(new GridBagLayout());

			// Create a lowered etched border
			Border etched = BorderFactory.createEtchedBorder();

			// Use that border to create a titled border
			Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");

			// Set the JPanel's border to the titled border
			jHBLCAdminSettings.setBorder(titled);
		}
		return jHBLCAdminSettings;
		}
		
	private JCheckBox getJTempCalCheckbox() {
		if (jTempCalCheckbox == null) {
			jTempCalCheckbox = new JCheckBox();
			jTempCalCheckbox.setBounds(new Rectangle(135, 528, 20, 20));
			jTempCalCheckbox.addActionListener(new java.awt.event.ActionListener() {
			// Add an action listener to the JCheckBox
			// Note: if you choose to use an Anonymous inner class you must declare what you are adding it to and must
			// end it with a}); NOT a }
			public void actionPerformed(java.awt.event.ActionEvent e) {
					TempCalSeleceted = jTempCalCheckbox.isSelected();
				
		
				}
			});
		}
		return jTempCalCheckbox;
	}
	
	/**
	 * Enables editing of the zero and span fields and the button that sends them; while ticked,
	 * UpdateSettings stops overwriting those two fields.
	 */
	private JCheckBox getSendZeroSpanValueCheckBox() {
		if (SendZeroSpanValueCheckBox == null) {
			SendZeroSpanValueCheckBox = new JCheckBox();
			SendZeroSpanValueCheckBox.setBounds(new Rectangle(305, 526, 20, 20));
			SendZeroSpanValueCheckBox.setBounds(205, 591, 20, 20);
			SendZeroSpanValueCheckBox.addActionListener(new java.awt.event.ActionListener() {
			// Add an action listener to the JCheckBox
			// Note: if you choose to use an Anonymous inner class you must declare what you are adding it to and must
			// end it with a}); NOT a }
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
					SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
    			
					if(SendZeroSpanCalSelected)
					{
						/* Enable the text area and the button */
						textFieldZeroCal.setEditable(true);
						textFieldSPANCal.setEditable(true);
						SendZeroAndSpanCalValues.setEnabled(true);						
					}
					else
					{
						/* disable the text area and the button */
						textFieldZeroCal.setEditable(false);
						textFieldSPANCal.setEditable(false);
						SendZeroAndSpanCalValues.setEnabled(false);
					}
				}
		    });
		}
		return SendZeroSpanValueCheckBox;
	}
	
/**
 * Span calibration combo, "OFF" at index 0 and "ON" at index 1, sent as 0 or 1 under entry code
 * 23.
 */
private JComboBox<String> getJComboBoxDXLCSelect() {
		
		if (jComboBoxSPANCal == null) {
			jComboBoxSPANCal = new JComboBox<String>();
			jComboBoxSPANCal.setBounds(new Rectangle(185, 524, 60, 25));
			jComboBoxSPANCal.addItem("OFF");
			jComboBoxSPANCal.addItem("ON");

			jComboBoxSPANCal.addActionListener(new ActionListener() {

                @Override
				public void actionPerformed(ActionEvent e) {

					int 		IsItemSelected;
					
					IsItemSelected = jComboBoxSPANCal.getSelectedIndex();
					
					if (IsItemSelected >= 0) {
						String calFunc = jComboBoxSPANCal.getItemAt(jComboBoxSPANCal.getSelectedIndex()).toString();
						if (calFunc.compareTo("OFF") == 0) {
							SelectedSPANCal = false;
						} else if (calFunc.compareTo("ON") == 0) {
							SelectedSPANCal = true;
						}
						
						jSPANCalCheckbox.setSelected(true);
						SPANCalSelected = jSPANCalCheckbox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}

			});
		}
		return jComboBoxSPANCal;
	}
	
	
	/**
	 * Temperature calibration combo, "OFF" at index 0 and "ON" at index 1, sent under entry code
	 * 22.
	 */
	private JComboBox<String> getJComboBoxTempCal() {
		
		if (jComboBoxTempCal == null) {
			jComboBoxTempCal = new JComboBox<String>();
			jComboBoxTempCal.setBounds(new Rectangle(25, 524, 60, 25));
			jComboBoxTempCal.addItem("OFF");
			jComboBoxTempCal.addItem("ON");
			
			jComboBoxTempCal.addActionListener(new ActionListener() {

                @Override
				public void actionPerformed(ActionEvent e) {

					int 		IsItemSelected;
					
					IsItemSelected = jComboBoxTempCal.getSelectedIndex();
					
					if (IsItemSelected >= 0) {
						String calFunc = jComboBoxTempCal.getItemAt(jComboBoxTempCal.getSelectedIndex()).toString();
						if(calFunc.compareTo("OFF") == 0){
							SelectedTempCal = false;
						}
						else if(calFunc.compareTo("ON") == 0){
							SelectedTempCal = true;
						}
						jTempCalCheckbox.setSelected(true);
						TempCalSeleceted = jTempCalCheckbox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}

			});
		}
		return jComboBoxTempCal;
	}
	
	/**
	 * Zoom combo on the Diagnostic tab. A selection only changes SelectedZoomFactor; nothing is
	 * sent until Send zoom factor is pressed.
	 */
	private JComboBox<String> getJZoomFactorComboBox() {
		
		if (jZoomFactorComboBox == null) {
			jZoomFactorComboBox = new JComboBox<String>();
			jZoomFactorComboBox.setBounds(new Rectangle(407, 501, 70, 25));
			jZoomFactorComboBox.addItem("0%");
			jZoomFactorComboBox.addItem("10%");
			jZoomFactorComboBox.addItem("20%");
			jZoomFactorComboBox.addItem("30%");
			jZoomFactorComboBox.addItem("40%");
			jZoomFactorComboBox.addItem("50%");

			jZoomFactorComboBox.addActionListener(new ActionListener() {

                @Override
				public void actionPerformed(ActionEvent e) {

					int 		IsItemSelected;
					
					IsItemSelected = jZoomFactorComboBox.getSelectedIndex();
					
					if (IsItemSelected >= 0) {
						String calFunc = jZoomFactorComboBox.getItemAt(jZoomFactorComboBox.getSelectedIndex()).toString();
						if(calFunc.compareTo("0%") == 0){
							SelectedZoomFactor = 1;
						}
						else if(calFunc.compareTo("10%") == 0){
							SelectedZoomFactor = 2;
						} 
						else if(calFunc.compareTo("20%") == 0){
							SelectedZoomFactor = 3;
						} 
						else if(calFunc.compareTo("30%") == 0){
							SelectedZoomFactor = 4;
						} 
						else if(calFunc.compareTo("40%") == 0){
							SelectedZoomFactor = 5;	
						} 						
						else if(calFunc.compareTo("50%") == 0){
							SelectedZoomFactor = 6;	
						}
						
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}

			});
		}
		return jZoomFactorComboBox;
	}
	/**
	 * Passes the sensor ID 32832 to the base window and initialises the protocol and bootload
	 * state before building the UI. The receive callback is created here and installed on the port
	 * in onActivate.
	 */
	public HBDX() {
		super(32832);
		
		// Tweaks for getting custom tooltips!
		int initialDelay = ToolTipManager.sharedInstance().getInitialDelay();
		
		// Tooltips appear after 350 ms and stay up to 60 s.
		initialDelay = 350; // Set to 350ms
		ToolTipManager.sharedInstance().setInitialDelay(initialDelay);

		// Show the tooltip as long as we want.
		initialDelay = 60000;
		ToolTipManager.sharedInstance().setDismissDelay(initialDelay);

		FadeoutSendButtonAlarmDelay = false;
		FadeoutSendButtonFilterConstant = false;
		FadeoutSendButtonOffsetAdjInput = false;
		FadeoutSendButtonControlOutput = false;
		SetDefaultConfiguration = null;
		jButtonSetToDeafault = null;
		fc = new JFileChooser();
		fis = null;
		inputReader = null;
		outputWriter = null;
		FileSelected = false;
		BootloadData = new byte[300];
		dataCount = 0;
		BootloadChecksum = 0;
		ReadFileFinish = true;
		sequenceNumber = 0;
		receivedSequenceNumber = 0;
		BytesSend = 0;
		sequenceNumberFailCounter = 0;
		sequenceNumberKeepAliveCounter = 0;
		sequenceNumberRetriesFailCounter = 0;
		gOutputStreamFailNumber = 2;
		ZoomFactorSelected = false;
		unknownFailCounter = 0;
		gUnknownSensorFailCounter_c = 2;
		gDefaultMissingResponse_c = 2;
		missingResponse = gDefaultMissingResponse_c;
		HBDX_CP = 0;
		SensorIDInitial_c = 1;

		// Receive state machine states
		WAIT_STX = 0;
		GET_SENSOR_ID = 1;
		GET_PAYLOAD_LENGHT = 2;
		GET_DATA = 3;
		VALIDATE_CHECKSUM = 4;

		RecieveMsgState = WAIT_STX;
		payloadUartLenght = 0;
		dataCounter = 0;
		checkSum = 0;
		sensorIDCount = SensorIDInitial_c;
		sensorID = 0;
		progressProcentCount = 0;
		jProgressBarProcent = null;
		progressProcentDirection = 0;
		TextActualTemperature = new JLabel();
		BootloadtextPane = null;
		BootloadDoc = null;
		versionNumberAfter16042012Year = 0;
		versionNumberAfter16042012Month = 0;
		versionNumberAfter18092013Year = 0;
		versionNumberAfter18092013Month = 0;
		NotForThisSensorCounter = 0;
		AdministratorRights = false;
		// One flash page is 128 bytes; BootloadData holds 300 so a record that crosses the page
		// boundary still fits.
		FLASH_PAGE_SIZE = 128;

		// ********************************
		// Handles incoming UART bytes
		// and generates a packet to parse
		// *******************************
		Callback = new UartCallbackInterface() {
			// Feeds each received byte through a five-state machine: wait for STX, read two ID
			// bytes (low first), read the length, read payload bytes, then combine the two
			// checksum bytes and compare. A matching frame from ID 32832 goes to UpdateSettings,
			// while one from another ID goes to closeFrame. A mismatched checksum is dropped
			// silently, and the buffer is cleared for the next frame either way.
			public void update(byte[] readBuffer, int length) {
				int readBufIndex = 0;
				int tempSens;
				int temp;
				while(length != 0){
					// Cycle and parse data in readBuffer
					
					// Reset timer again
					timer7.cancel();
		    		// Restarted for every byte, so the 50 ms timeout only fires when the stream
		    		// stalls in the middle of a frame.
		    		TimerToDo(50,7);
		    		length--;
					switch(RecieveMsgState){
									
					// *** WAIT FOR VALID STX
					case 0:
						// Must start with an STX, otherwise just skip data 
						switch(readBuffer[readBufIndex]){
						// Only an STX starts a frame; any other byte in this state is ignored,
						// which also resynchronises after noise.
						case 2: // STX
							RecieveMsgState = GET_SENSOR_ID;	// Ok! Go to Sensor ID information
							payloadUartLenght = 0;
							dataCounter = 0;
							sensorIDCount = SensorIDInitial_c;
							sensorID = 0;
							checkSum = 0;
							
							break;
						default:
							// Stay here	
							break;
						}
						

					break;
					
					// *** GET AND ADD TO CHKSUM, SENSOR ID
					case 1:

						// Same checksum rule as the outgoing frames: each byte as 0 to 255, XORed
						// with 0xFFFF, summed to 16 bits. The STX is not included.
						if(readBuffer[readBufIndex] < 0){
							temp = 256 + readBuffer[readBufIndex];
							checkSum = checkSum + (((int) temp ^0xffff) & 0xffff);
						}else{
							checkSum = checkSum + (((int) readBuffer[readBufIndex] ^0xffff) & 0xffff);
						}
						
						checkSum = (checkSum & 0xffff);
					
						tempSens = readBuffer[readBufIndex];

						// With sensorIDCount starting at 1, the first ID byte is taken as the low
						// byte and the second as the high byte: 0x40 then 0x80 gives 0x8040 =
						// 32832.
						if((sensorIDCount--) != 0){//reads 2 bytes, both sensor id
							if(tempSens < 0){
								sensorID = 256 + tempSens;
							}
							else
							{
								sensorID = tempSens;
							}
						}else{
							if(tempSens < 0){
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

					// *** GET AND ADD TO CHKSUM, PAYLOAD LENGHT
					case 2:
						if(readBuffer[readBufIndex] < 0){
							temp = 256 + readBuffer[readBufIndex];
							checkSum = checkSum + (((int) temp ^ 0xffff) & 0xffff);
						}else{
							checkSum = checkSum + (((int) readBuffer[readBufIndex] ^ 0xffff) & 0xffff);	
						}
						checkSum = (checkSum & 0xffff);
						// The length is read unsigned, 0 to 255.
						payloadUartLenght = readBuffer[readBufIndex]&0xff; // Remove sign! 
						
						RecieveMsgState = GET_DATA;
						
					break;
					
					// *** GET AND ADD TO CHKSUM, DATA
					case 3:
				
						// Frames whose remaining length would not fit payloadData (its length
						// minus 2) are discarded by resetting to wait for STX.
						if(payloadUartLenght < payloadData.length-2)
						{
						
						// Stores payload bytes while the count runs down; the byte that arrives
						// when the count is 0 is the checksum low byte, parked after the payload
						// for state 4.
						if((payloadUartLenght--) != 0){
							
							if(readBuffer[readBufIndex] < 0){
								temp = 256 + readBuffer[readBufIndex];
								checkSum = checkSum + (((int) temp ^ 0xffff) & 0xffff);
							}else{
								checkSum = checkSum + (((int) readBuffer[readBufIndex] ^ 0xffff)& 0xffff);	
							}
							
							checkSum = (checkSum & 0xffff);
						
							payloadData[dataCounter++] = readBuffer[readBufIndex];
						}else{
							payloadData[dataCounter] = readBuffer[readBufIndex];
							RecieveMsgState = VALIDATE_CHECKSUM;
						}
						} else {
							resetUartStateMachine();
						}
					break;
					
					// *** VALIDATE CHKSUM, IF OK UPDATE SETTINGS
					case 4:

						// The low checksum byte was stored after the payload; the current byte is
						// the high byte.
						int receivedChecksum = 0;
						
						if(payloadData[dataCounter] < 0){
							temp =  payloadData[dataCounter];
							temp = 256 + temp;
							receivedChecksum = temp;
						}else{
							receivedChecksum = payloadData[dataCounter];
						}
						if(readBuffer[readBufIndex] < 0){
							temp = readBuffer[readBufIndex];
							temp = 256 + temp;
							receivedChecksum += temp << 8;
						}else{
							receivedChecksum += readBuffer[readBufIndex] << 8;
						}

						// connectedSensorID records the sender of every valid frame, including
						// frames from other sensors.
						if(checkSum == receivedChecksum){
							connectedSensorID = sensorID;
							timer7.cancel();
							
							
							if(sensorID == 32832)
							{
								UpdateSettings();
							}
							else{
								// A valid frame from another sensor ID closes this window from the
								// second such frame on.
								closeFrame();
							}
						}
						
						// Clear payload buffer and reset uart statemachine
						for(int x = 0; x < 300; x++){
							// Clears the first 300 entries so stale bytes from a longer frame
							// never appear in a shorter one.
							payloadData[x] = 0;
						}
						resetUartStateMachine();
						break;
						
						
						// Any unexpected state value falls back to waiting for an STX.
						default:
							RecieveMsgState = WAIT_STX;
						break;
						}
				readBufIndex++;
				}

			}
		};

		// These component fields start null so the lazy getters called from initialize() create
		// them.
		SoftwareVersion = null;
		jHBLCCommunicationSetting = null;
		jOpenFileButton = null;
		jUpgradeSoftware = null;
		PackageSend = null;
		jSaveFileButton = null;
		jRestoreSettingButton = null;
		SaveSettings = null;
		RestoreSettings = null;
		SettingHighOrLowAlarm = null;
		jComboBoxSettingHighLowAlarm = null;
		jSettingHighLowAlarmCheckBox = null;
		AlarmRelayFunction = null;
		jComboBoxAlarmRelayFunction = null;
		UpdateSucces = null;
		UpdateSucces2 = null;
		jAlarmRelayFunctionCheckBox = null;
		RunInSignal = null;
		jRunInSignalCheckbox = null;
		jControlLevelModeCheckbox = null;
		jComboBoxRunInSignal = null;
		jComboBoxControlLevelMode = null;
		jTextPaneCOMPosValue = null;
		jTextPaneCOMNegValue = null;
		jCOMPosValueCheckbox = null;
		jCOMNegValueCheckbox = null;
		COMPosValue = null;
		COMNegValue = null;
		jHBLCAdminSettings = null;
		TemperatureCal = null;
		DXLCSelect = null;
		SendZeroSpanValueCheckBox = null;
		ZoomFactor = null;
		
		// Builds the UI; it must run after the state above because the getters read some of it.
		initialize();
	}

	/**
	 * Sets a fixed 805 x 720 window, centres it, hides the admin controls and disables the level
	 * controls to match the default Sensor mode. It then records the button colour that refreshes
	 * restore.
	 */
	public void initialize() {
        this.setSize(805, 720);
        this.setContentPane(getJContentPane());
        setTitle("HBDX/CP Tool - Gas quality/Compressor sensor");
        setResizable(false);
        setIconImage(Graphics.Icon);
        java.awt.Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        int w = getSize().width;
        int h = getSize().height;
        // Centres the window: on a 1920-pixel-wide screen x = (1920 - 805) / 2 = 557.
        int x = (dim.width-w)/2;
        int y = (dim.height-h)/2;
        setLocation(x, y);
        
        enableAdministratorRights(false);
        
        if(!SelectedControlLevelMode)
        {
            fadeoutControl(true);
        }
        else
        {
            fadeoutControl(false);
      	}

        // Read after the button exists, so the colour restored after a refresh is the platform
        // default.
        DefaultColor = btnShowCurrentConf.getBackground();
	}

    /**
     * Disables (select true) or enables (select false) the controls that belong to control level mode.
     */
    private void fadeoutControl(boolean select)
    {
        // Disabling is all-or-nothing for the setpoint, P-band, ramp and both valve filter
        // controls; values and ticks are left as they are.
        if(select)
        {
            jTextPaneSettingRequiredLevel.setEnabled(false);
            jSettingRequiredLevelCheckBox.setEnabled(false);
            SettingRequiredLevel.setEnabled(false);
            jTextPanePBand.setEnabled(false);
            jPBandCheckBox.setEnabled(false);
            PBand.setEnabled(false);
            rampFunctext.setEnabled(false);
            RampFuncEditField.setEnabled(false);
            RampFuncCheckBox.setEnabled(false);
            ValveOpeningFilterlabel.setEnabled(false);
            ValveFiltertextEditField.setEnabled(false);
            ValveFilterCheckBox.setEnabled(false);
            ValveClosingFilterlabel.setEnabled(false);
            ValveFilterClosetextEditField.setEnabled(false);
            ValveFilterCloseCheckBox.setEnabled(false);
        }
        else
        {
            jTextPaneSettingRequiredLevel.setEnabled(true);
            jSettingRequiredLevelCheckBox.setEnabled(true);
            SettingRequiredLevel.setEnabled(true);
            jTextPanePBand.setEnabled(true);
            jPBandCheckBox.setEnabled(true);
            PBand.setEnabled(true);
            rampFunctext.setEnabled(true);
            RampFuncEditField.setEnabled(true);
            RampFuncCheckBox.setEnabled(true);
            ValveOpeningFilterlabel.setEnabled(true);
            ValveFiltertextEditField.setEnabled(true);
            ValveFilterCheckBox.setEnabled(true);
            ValveClosingFilterlabel.setEnabled(true);
            ValveFilterClosetextEditField.setEnabled(true);
            ValveFilterCloseCheckBox.setEnabled(true);
        }
    }
    
	/**
	 * Show sensor settings on the Basic tab; like the Advanced tab button it marks a pending
	 * refresh and turns green until that refresh is applied.
	 */
	private JButton getBtnShowCurrentConf() {
		if (btnShowCurrentConf == null) {
			btnShowCurrentConf = new JButton();
			btnShowCurrentConf.setText("Show sensor settings");
			btnShowCurrentConf.setBounds(new Rectangle(256, 40, 192, 23));
			btnShowCurrentConf.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
				    btnShowCurrentConf.setBackground(Graphics.GREEN_DARK);
					ShowConfigurationSelected = true;
				}
			});
		}
		return btnShowCurrentConf;
	}
	/**
	 * This method initializes SettingFileNameText	
	 * 	
	 * @return javax.swing.JLabel	
	 */    
	private JLabel getSettingFileNameText() {
		if (SettingFileNameText == null) {
			SettingFileNameText = new JLabel();
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setText("Setting file loaded:");
			SettingFileNameText.setBounds(new Rectangle(464, 510, 165, 15));
			SettingFileNameText.setBounds(578, 581, 165, 15);
		}
		return SettingFileNameText;
	}
	/**
	 * This method initializes SettingFileName	
	 * 	
	 * @return javax.swing.JLabel	
	 */    
	private JLabel getSettingFileName() {
		// Shows the loaded settings file's name; every edit listener resets it to the dashed
		// placeholder.
		if (SettingFileName == null) {
			SettingFileName = new JLabel();
			SettingFileName.setText("-----------------------");
			SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileName.setBounds(new Rectangle(464, 510, 165, 15));
			SettingFileName.setBounds(578, 601, 165, 15);
		}
		return SettingFileName;
	}

	/**
	 * This method initializes RampFuncCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */    
	private JCheckBox getRampFuncCheckBox() {
		// Ramp function checkbox and field start hidden and appear only for firmware that has the
		// setting.
		if (RampFuncCheckBox == null) {
			RampFuncCheckBox = new JCheckBox();
			RampFuncCheckBox.setBounds(new Rectangle(134, 165, 20, 20));
			RampFuncCheckBox.setVisible(false);
			RampFuncCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					RampFunctionSelected = RampFuncCheckBox.isSelected();
				}
			});
		}
		return RampFuncCheckBox;
	}

	/**
	 * This method initializes RampFuncEditField	
	 * 	
	 * @return javax.swing.JTextField	
	 */    
	private JTextField getRampFuncEditField() {
		// Ramp function field, default 5; validated to 0 to 30.
		if (RampFuncEditField == null) {
			RampFuncEditField = new JTextField();
			RampFuncEditField.setText("5");
			RampFuncEditField.setBounds(new Rectangle(24, 163, 60, 25));
			RampFuncEditField.setVisible(false);
			RampFuncEditField.getDocument().addDocumentListener(new DocumentListener() {
			    public void changedUpdate(DocumentEvent e) {
			        ValidateVariable();
			        RampFuncCheckBox.setSelected(true);
			        RampFunctionSelected = RampFuncCheckBox.isSelected(); 
			        SettingFileLoaded = false;
			        SettingFileName.setText("-----------------------");
			    }
			    public void removeUpdate(DocumentEvent e) {
			        ValidateVariable();
			        RampFuncCheckBox.setSelected(true);
			        RampFunctionSelected = RampFuncCheckBox.isSelected(); 
			        SettingFileLoaded = false;
			        SettingFileName.setText("-----------------------");
			    }
			    public void insertUpdate(DocumentEvent e) {
			    	ValidateVariable();
			    	RampFuncCheckBox.setSelected(true);
			        RampFunctionSelected = RampFuncCheckBox.isSelected(); 
			        SettingFileLoaded = false;
			        SettingFileName.setText("-----------------------");
			    }
			});	
		}
		return RampFuncEditField;
	}
	
	/**
	 * This method initializes ValveFilterCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */    
	private JCheckBox getValveFilterCheckBox() {
		// Valve filter checkbox, hidden until a newer firmware reply shows it.
		if (ValveFilterCheckBox == null) {
			ValveFilterCheckBox = new JCheckBox();
			ValveFilterCheckBox.setBounds(new Rectangle(305, 256, 20, 20));
			ValveFilterCheckBox.setBounds(134, 217, 20, 20);
			ValveFilterCheckBox.setVisible(false);
			ValveFilterCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					ValveFilterSelected = ValveFilterCheckBox.isSelected();
				}
			});
		}
		return ValveFilterCheckBox;
	}

	/**
	 * This method initializes ValveFiltertextEditField	
	 * 	
	 * @return javax.swing.JTextField	
	 */    
	private JTextField getValveFiltertextEditField() {
		// Valve filter field, default 5; it also serves as the visibility test in
		// SendResetToDefault.
		if (ValveFiltertextEditField == null) {
			ValveFiltertextEditField = new JTextField();
			ValveFiltertextEditField.setText("5");
			ValveFiltertextEditField.setBounds(new Rectangle(25, 254, 60, 25));
			ValveFiltertextEditField.setBounds(24, 215, 60, 25);
			ValveFiltertextEditField.setVisible(false);
			ValveFiltertextEditField.getDocument().addDocumentListener(new DocumentListener() {
			    public void changedUpdate(DocumentEvent e) {
			        ValidateVariable();
			        ValveFilterCheckBox.setSelected(true);
			        ValveFilterSelected = ValveFilterCheckBox.isSelected();
			        SettingFileLoaded = false;
			        SettingFileName.setText("-----------------------");
			    }
			    public void removeUpdate(DocumentEvent e) {
			        ValidateVariable();
			        ValveFilterCheckBox.setSelected(true);
			        ValveFilterSelected = ValveFilterCheckBox.isSelected();
			        SettingFileLoaded = false;
			        SettingFileName.setText("-----------------------");
			    }
			    public void insertUpdate(DocumentEvent e) {
			    	ValidateVariable();
			    	ValveFilterCheckBox.setSelected(true);
			        ValveFilterSelected = ValveFilterCheckBox.isSelected(); 
			        SettingFileLoaded = false;
			        SettingFileName.setText("-----------------------");
			    }
			});	
		}
		return ValveFiltertextEditField;
	}

	/**
	 * This method initializes textFieldZeroCal	
	 * 	
	 * @return javax.swing.JTextField	
	 */    
	private JTextField getTextFieldZeroCal() {
		// Zero calibration display in pF, read-only unless the zero/span checkbox is ticked; "--"
		// until the first diagnostic reply.
		if (textFieldZeroCal == null) {
			textFieldZeroCal = new JTextField();
			textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldZeroCal.setText("--");
			textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldZeroCal.setBounds(20, 121, 232, 93);
			textFieldZeroCal.setEditable(false);
			textFieldZeroCal.setBackground(Color.WHITE);
		}
		return textFieldZeroCal;
	}

	/**
	 * This method initializes textFieldSPANCal	
	 * 	
	 * @return javax.swing.JTextField	
	 */    
	private JTextField getTextFieldSPANCal() {
		if (textFieldSPANCal == null) {
			textFieldSPANCal = new JTextField();
			textFieldSPANCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldSPANCal.setText("--");
			textFieldSPANCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldSPANCal.setBounds(308, 121, 232, 93);
			textFieldSPANCal.setEditable(false);
			textFieldSPANCal.setBackground(Color.WHITE);
		}
		return textFieldSPANCal;
	}

	/**
	 * This method initializes textFieldActualMeas	
	 * 	
	 * @return javax.swing.JTextField	
	 */    
	private JTextField getTextFieldActualMeas() {
		if (textFieldActualMeas == null) {
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldActualMeas.setText("--");
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualMeas.setBounds(20, 251, 232, 93);
			textFieldActualMeas.setForeground(Graphics.RED);
			textFieldActualMeas.setEditable(false);
			textFieldActualMeas.setBackground(Color.WHITE);
		}
		return textFieldActualMeas;
	}

	/**
	 * This method initializes label	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLabel() {
		if (label == null) {
			label = new JLabel();
			label.setFont(new Font("Dialog", Font.BOLD, 30));
			label.setText("\u00B0C");
			label.setBounds(new Rectangle(20, 89, 270, 15));
			label.setBounds(544, 280, 34, 38);
		}
		return label;
	}

	/**
	 * This method initializes TextZeroCalibration	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getTextZeroCalibration() {
		if (TextZeroCalibration == null) {
			TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Zero calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			TextZeroCalibration.setBounds(20, 105, 141, 15);
		}
		return TextZeroCalibration;
	}

	/**
	 * This method initializes label_2	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLabel_2() {
		if (label_2 == null) {
			label_2 = new JLabel();
			label_2.setFont(new Font("Dialog", Font.BOLD, 30));
			label_2.setText("pF");
			label_2.setBounds(new Rectangle(20, 163, 141, 15));
			label_2.setBounds(254, 133, 44, 54);
		}
		return label_2;
	}
	
	/**
	 * This method initializes TextSpanCalibration	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getTextSpanCalibration() {
		if (TextSpanCalibration == null) {
			TextSpanCalibration = new JLabel();
			TextSpanCalibration.setText("SPAN calibration in pF:");
			TextSpanCalibration.setBounds(new Rectangle(20, 233, 164, 15));
			TextSpanCalibration.setBounds(308, 105, 132, 15);
		}
		return TextSpanCalibration;
	}

	/**
	 * This method initializes label_1	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLabel_1() {
		if (label_1 == null) {
			label_1 = new JLabel();
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setText("pF");
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(81, 380, 19, 15);
		}
		return label_1;
	}

	/**
	 * This method initializes TextActualMeasurement	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getTextActualMeasurement() {
		if (TextActualMeasurement == null) {
			TextActualMeasurement = new JLabel();
			TextActualMeasurement.setText("Actual measurement in pF:");
			TextActualMeasurement.setBounds(new Rectangle(20, 233, 164, 15));
			TextActualMeasurement.setBounds(20, 235, 164, 15);
		}
		return TextActualMeasurement;
	}

	/**
	 * This method initializes label_4	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLabel_4() {
		if (label_4 == null) {
			label_4 = new JLabel();
			label_4.setFont(new Font("Dialog", Font.BOLD, 30));
			label_4.setText("pF");
			label_4.setBounds(new Rectangle(20, 163, 141, 15));
			label_4.setBounds(254, 280, 44, 38);
		}
		return label_4;
	}

	/**
	 * This method initializes label_3	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLabel_3() {
		if (label_3 == null) {
			label_3 = new JLabel();
			label_3.setText("pF");
			label_3.setFont(new Font("Dialog", Font.BOLD, 30));
			label_3.setBounds(new Rectangle(20, 163, 141, 15));
			label_3.setBounds(544, 141, 44, 38);
		}
		return label_3;
	}

	/**
	 * This method initializes label_5	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLabel_5() {
		if (label_5 == null) {
			label_5 = new JLabel();
			label_5.setText("0 %:");
			label_5.setBounds(new Rectangle(20, 233, 164, 15));
			label_5.setBounds(20, 377, 34, 15);
		}
		return label_5;
	}

	/**
	 * This method initializes label_6	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLabel_6() {
		if (label_6 == null) {
			label_6 = new JLabel();
			label_6.setText("100 %:");
			label_6.setBounds(new Rectangle(20, 233, 164, 15));
			label_6.setBounds(504, 376, 44, 15);
		}
		return label_6;
	}

	/**
	 * This method initializes SendZoomFactor	
	 * 	
	 * @return javax.swing.JButton	
	 */    
	private JButton getSendZoomFactor() {
		// Queues a zoom-only frame through the delayed-write slot; SendSetConfiguration sends code
		// 13 with SelectedZoomFactor and clears the request.
		if (SendZoomFactor == null) {
			SendZoomFactor = new JButton("Send zoom factor");
			SendZoomFactor.setBounds(new Rectangle(20, 570, 177, 58));
			SendZoomFactor.setBounds(222, 484, 177, 58);
			SendZoomFactor.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					if(serialPortHandler!= null) {
						ZoomFactorSelected = true;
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
		return SendZoomFactor;
	}
	
	/**
	 * This method initializes jSPANCalCheckbox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */    
	private JCheckBox getJDXLCSelectCheckbox() {
		// Span calibration checkbox; the getter name differs from the field it builds.
		if (jSPANCalCheckbox == null) {
			jSPANCalCheckbox = new JCheckBox();
			jSPANCalCheckbox.setBounds(new Rectangle(305, 526, 20, 20));
			jSPANCalCheckbox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					SPANCalSelected = jSPANCalCheckbox.isSelected();
				}
			});
		}
		return jSPANCalCheckbox;
	}
	
	/**
	 * This method initializes SendZeroAndSpanCalValues	
	 * 	
	 * @return javax.swing.JButton	
	 */    
	private JButton getSendZeroAndSpanCalValues() {
		// Starts disabled; only the Enable Zero and Span checkbox enables it, and sending disables
		// it again.
		if (SendZeroAndSpanCalValues == null) {
			SendZeroAndSpanCalValues = new JButton("Send Zero/Span values");
			SendZeroAndSpanCalValues.setBounds(new Rectangle(20, 570, 177, 58));
			SendZeroAndSpanCalValues.setBounds(20, 574, 177, 58);
			SendZeroAndSpanCalValues.setEnabled(false);
			SendZeroAndSpanCalValues.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					if(serialPortHandler!= null) {
						SendHBDXZeroAndSpanCalibrationValues = true;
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
		return SendZeroAndSpanCalValues;
	}
	
	/**
	 * This method initializes TextEnableZeroAnd	
	 * 	
	 * @return javax.swing.JLabel	
	 */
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
	 * Select all data: ticks or unticks every setting checkbox at once. The admin-only ones change
	 * only when administratorRights is set, so without rights they keep their state.
	 */
	private JCheckBox getSendAllDataCheckBox() {
		if (SendAllDataCheckBox == null) {
			SendAllDataCheckBox = new JCheckBox();
			SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
			SendAllDataCheckBox.setBounds(578, 550, 20, 20);
			SendAllDataCheckBox.addActionListener(new java.awt.event.ActionListener() 
			{ 
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					// The setting values are not touched, only their ticks, so the next write
					// sends whatever the fields currently show.
					if(SendAllDataCheckBox.isSelected()==true)
					{

						jSettingRequiredLevelCheckBox.setSelected(true);
						SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();

						jPBandCheckBox.setSelected(true);
						PBandSelected = jPBandCheckBox.isSelected();

						jAlarmSettingCheckBox.setSelected(true);
						AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();

						jSettingHighLowAlarmCheckBox.setSelected(true);
						SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();

						jAlarmHystereseCheckBox.setSelected(true);
						AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();

						jAlarmDelayCheckBox.setSelected(true);
						AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();

						jAlarmRelayFunctionCheckBox.setSelected(true);
						AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();

						jFilterFunctionConstantCheckBox.setSelected(true);
						FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

						jCalibrationFunctionCheckBox.setSelected(true);
						CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();

						jControlOutputSettingCheckbox.setSelected(true);
						ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
						
						jRunInSignalCheckbox.setSelected(true);
						RunInSignalSelected = jRunInSignalCheckbox.isSelected();

						jControlLevelModeCheckbox.setSelected(true);
						ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();						

						jControlOutputCheckbox.setSelected(true);
						ControlOutputSelected = jControlOutputCheckbox.isSelected();

						RampFuncCheckBox.setSelected(true);
						RampFunctionSelected = RampFuncCheckBox.isSelected();

						ValveFilterCheckBox.setSelected(true);
						ValveFilterSelected = ValveFilterCheckBox.isSelected();
                                                
                                                ValveFilterCloseCheckBox.setSelected(true);
						ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();

						if(administratorRights)
						{
							jCOMPosValueCheckbox.setSelected(true);
							COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();

							jCOMNegValueCheckbox.setSelected(true);
							COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected(); 

							jTempCalCheckbox.setSelected(true);
							TempCalSeleceted = jTempCalCheckbox.isSelected();
							
							jSPANCalCheckbox.setSelected(true);
							SPANCalSelected = jSPANCalCheckbox.isSelected();

							jControlOutputCheckbox.setSelected(true);
							ControlOutputSelected = jControlOutputCheckbox.isSelected();
						}
					}
					else
					{
						jSettingRequiredLevelCheckBox.setSelected(false);
						SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();

						jPBandCheckBox.setSelected(false);
						PBandSelected = jPBandCheckBox.isSelected();

						jAlarmSettingCheckBox.setSelected(false);
						AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();

						jSettingHighLowAlarmCheckBox.setSelected(false);
						SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();

						jAlarmHystereseCheckBox.setSelected(false);
						AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();

						jAlarmDelayCheckBox.setSelected(false);
						AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();

						jAlarmRelayFunctionCheckBox.setSelected(false);
						AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();

						jFilterFunctionConstantCheckBox.setSelected(false);
						FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

						jCalibrationFunctionCheckBox.setSelected(false);
						CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();

						jControlOutputSettingCheckbox.setSelected(false);
						ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
						
						jRunInSignalCheckbox.setSelected(false);
						RunInSignalSelected = jRunInSignalCheckbox.isSelected();

						jControlLevelModeCheckbox.setSelected(false);
						ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();						

						jControlOutputCheckbox.setSelected(false);
						ControlOutputSelected = jControlOutputCheckbox.isSelected();

						RampFuncCheckBox.setSelected(false);
						RampFunctionSelected = RampFuncCheckBox.isSelected();

						ValveFilterCheckBox.setSelected(false);
						ValveFilterSelected = ValveFilterCheckBox.isSelected();
                                                
                                                ValveFilterCloseCheckBox.setSelected(false);
						ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();

						if(administratorRights)
						{
							jCOMPosValueCheckbox.setSelected(false);
							COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();

							jCOMNegValueCheckbox.setSelected(false);
							COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected(); 

							jTempCalCheckbox.setSelected(false);
							TempCalSeleceted = jTempCalCheckbox.isSelected();
							
							jSPANCalCheckbox.setSelected(false);
							SPANCalSelected = jSPANCalCheckbox.isSelected();

							jControlOutputCheckbox.setSelected(false);
							ControlOutputSelected = jControlOutputCheckbox.isSelected();
						}
					}
				}
			});
		}
		return SendAllDataCheckBox;
	}

	private JLabel getLabel_8() {
		if (label_8 == null) {
			label_8 = new JLabel();
			label_8.setText("Select all data");
			label_8.setBounds(new Rectangle(587, 479, 142, 15));
			label_8.setBounds(606, 554, 88, 15);
		}
		return label_8;
	}

	/**
	 * Empty bordered frame behind the Advanced tab controls.
	 */
	private JPanel getHBDXAdvSettingsPanel() {
		if (HBDXAdvSettingsPanel == null) {
			HBDXAdvSettingsPanel = new JPanel();
			HBDXAdvSettingsPanel.setBounds(new Rectangle(12, 14, 513, 367));
			HBDXAdvSettingsPanel.setLayout(new GridBagLayout());

			javax.swing.border.Border jAdvSettingsBorder = BorderFactory.createEtchedBorder();
			javax.swing.border.Border titledAdvSettingsBorder = BorderFactory.createTitledBorder(jAdvSettingsBorder,"HBDX/CP advanced settings:");

			HBDXAdvSettingsPanel.setBorder(titledAdvSettingsBorder);
		}
		return HBDXAdvSettingsPanel;
	}

	/**
	 * Type selector checkbox, disabled until the newest firmware tier is detected.
	 */
	private JCheckBox getHBDX_HBCPCheckBox() {
		if (HBDX_HBCPCheckBox == null) {
			HBDX_HBCPCheckBox = new JCheckBox();
			HBDX_HBCPCheckBox.setBounds(new Rectangle(492, 476, 20, 20));
			HBDX_HBCPCheckBox.setBounds(492, 528, 20, 20);
			HBDX_HBCPCheckBox.setEnabled(false);
			HBDX_HBCPCheckBox.addActionListener(new java.awt.event.ActionListener() 
			{ 
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					HBDX_HBCPSelected = HBDX_HBCPCheckBox.isSelected();
				}
			});

		}
		return HBDX_HBCPCheckBox;
	}

	/**
	 * HBDX/HBCP type combo. Choosing HBDX switches to control mode and enables the level controls;
	 * choosing HBCP switches to sensor mode, disables them and unticks setpoint and P-band. Both
	 * tick the control-level-mode checkbox so the new mode is sent with the type. The mode combo's
	 * own selection is not changed.
	 */
	private JComboBox<String> getComboBoxHBDX_HBCP() {
		if (comboBoxHBDX_HBCP == null) {
			comboBoxHBDX_HBCP = new JComboBox<String>();
			comboBoxHBDX_HBCP.setBounds(new Rectangle(366, 474, 105, 25));
			comboBoxHBDX_HBCP.setBounds(366, 523, 82, 25);
			comboBoxHBDX_HBCP.addItem("HBDX");
			comboBoxHBDX_HBCP.addItem("HBCP");
			comboBoxHBDX_HBCP.setEnabled(false);
			comboBoxHBDX_HBCP.addActionListener(new java.awt.event.ActionListener() 
			{ 
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					int IsItemSelected = comboBoxHBDX_HBCP.getSelectedIndex();

					if(IsItemSelected>=0)
					{
						String calFunc = comboBoxHBDX_HBCP.getItemAt(comboBoxHBDX_HBCP.getSelectedIndex()).toString();
						
						if(calFunc.compareTo("HBDX")==0)
						{
							SelectedHBDX_HBCP = 0;

							SelectedControlLevelMode = true;
							fadeoutControl(false);

							jControlLevelModeCheckbox.setSelected(true);
							ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
						}
						else
						{
							if(calFunc.compareTo("HBCP")==0)
							{
								SelectedHBDX_HBCP = 1;
								SelectedControlLevelMode = false;

								fadeoutControl(true);

								jSettingRequiredLevelCheckBox.setSelected(false);
								SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();

								jPBandCheckBox.setSelected(false);
								PBandSelected = jPBandCheckBox.isSelected();

								jControlLevelModeCheckbox.setSelected(true);
								ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
							}
						}

						HBDX_HBCPCheckBox.setSelected(true);
						HBDX_HBCPSelected = HBDX_HBCPCheckBox.isSelected();
						
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");	
					}
				}
			});

		}
		return comboBoxHBDX_HBCP;
	}

	/**
	 * HBCP low limit alarm field, default 50, validated to 0 to 100 and shown only for an HBCP on
	 * the newest firmware.
	 */
	private JTextField getTextFieldHBCPLowLimitAlarm() {
		if (textFieldHBCPLowLimitAlarm == null) {
			textFieldHBCPLowLimitAlarm = new JTextField();
			textFieldHBCPLowLimitAlarm.setText("50");
			textFieldHBCPLowLimitAlarm.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldHBCPLowLimitAlarm.setBounds(185, 355, 60, 25);
			textFieldHBCPLowLimitAlarm.setVisible(false);
			textFieldHBCPLowLimitAlarm.getDocument().addDocumentListener(new DocumentListener()
			{ 
				public void changedUpdate(DocumentEvent e) 
				{
					ValidateVariable();

					HBCPLowLimitCheckBox.setSelected(true);
					HBCPLowLimitAlarmSelected = HBCPLowLimitCheckBox.isSelected();
					
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) 
				{
					ValidateVariable();

					HBCPLowLimitCheckBox.setSelected(true);
					HBCPLowLimitAlarmSelected = HBCPLowLimitCheckBox.isSelected();
					
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) 
				{
					ValidateVariable();

					HBCPLowLimitCheckBox.setSelected(true);
					HBCPLowLimitAlarmSelected = HBCPLowLimitCheckBox.isSelected();

					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return textFieldHBCPLowLimitAlarm;
	}

	private JLabel getHBCPLowLimitAlarmText() {
		if (HBCPLowLimitAlarmText == null) {
			HBCPLowLimitAlarmText = new JLabel();
			HBCPLowLimitAlarmText.setText("HBCP low limit alarm:");
			HBCPLowLimitAlarmText.setBounds(new Rectangle(185, 182, 92, 15));
			HBCPLowLimitAlarmText.setBounds(185, 334, 146, 15);
			HBCPLowLimitAlarmText.setVisible(false);
		}
		return HBCPLowLimitAlarmText;
	}

	private JCheckBox getHBCPLowLimitCheckBox() {
		if (HBCPLowLimitCheckBox == null) {
			HBCPLowLimitCheckBox = new JCheckBox();
			HBCPLowLimitCheckBox.setBounds(new Rectangle(305, 254, 20, 20));
			HBCPLowLimitCheckBox.setBounds(305, 354, 20, 20);
			HBCPLowLimitCheckBox.setVisible(false);
			HBCPLowLimitCheckBox.addActionListener(new java.awt.event.ActionListener() 
			{ 
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					HBCPLowLimitAlarmSelected = HBCPLowLimitCheckBox.isSelected();
				}
			});
		}
		return HBCPLowLimitCheckBox;
	}

	/**
	 * Valve close filter field, default 5, shown only when the newest version byte reaches its top
	 * threshold.
	 */
	private JTextField getValveFilterClosetextEditField() {
		if (ValveFilterClosetextEditField == null) {
			ValveFilterClosetextEditField = new JTextField();
			ValveFilterClosetextEditField.setText("5");
			ValveFilterClosetextEditField.setBounds(new Rectangle(24, 113, 60, 25));
			ValveFilterClosetextEditField.setBounds(24, 267, 60, 25);
			ValveFilterClosetextEditField.setVisible(false);
			ValveFilterClosetextEditField.getDocument().addDocumentListener(new DocumentListener()
			{ 
				public void changedUpdate(DocumentEvent e) 
				{
					ValidateVariable();

					ValveFilterCloseCheckBox.setSelected(true);
					ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
					
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) 
				{
					ValidateVariable();

					ValveFilterCloseCheckBox.setSelected(true);
					ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
					
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) 
				{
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

	private JCheckBox getValveFilterCloseCheckBox() {
		if (ValveFilterCloseCheckBox == null) {
			ValveFilterCloseCheckBox = new JCheckBox();
			ValveFilterCloseCheckBox.setBounds(new Rectangle(134, 115, 20, 20));
			ValveFilterCloseCheckBox.setBounds(134, 269, 20, 20);
			ValveFilterCloseCheckBox.setVisible(false);
			ValveFilterCloseCheckBox.addActionListener(new java.awt.event.ActionListener() 
			{ 
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
				}
			});
		}
		return ValveFilterCloseCheckBox;
	}

	/**
	 * Called for each valid frame from another sensor ID. The first such frame only increments the
	 * count; from the second on, polling and the watchdog stop and the window close is scheduled
	 * for 150 ms later. A valid reply from this sensor resets the count.
	 */
	private void closeFrame()
	{
		if(NotForThisSensorCounter >= 1)
		{		
			StopGetConfigurationsTimer();
			StopNoReplyTimer();
			
			TimerToDo(150,1);
		}
		
		NotForThisSensorCounter++;	
	}   
	
	/**
	 * Posts a WINDOW_CLOSING event to this window, so it closes through its normal window
	 * listeners.
	 */
	private void SendWindowsCloseEvent()
	{
		WindowEvent closeWindow = new WindowEvent(this,java.awt.event.WindowEvent.WINDOW_CLOSING);
		dispatchEvent(closeWindow);
	}

	/**
	 * Simulation entry point called by onActivate; its body is empty.
	 */
	private void ShowAllParameters()
	{
	}

}
