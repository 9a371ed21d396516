/*
 * A Swing window that exchanges frames with one sensor over a serial link: it polls the sensor's
 * settings and readings, shows them, and sends changed settings, calibration commands, factory
 * defaults and firmware pages. Most outgoing messages are frames of 0x02, 0x20, 0x80, a length
 * byte, the payload and a 16-bit checksum. Numbered java.util.Timer slots write these frames after
 * fixed delays and also drive polling, reply timeouts and retries. A byte-level state machine in
 * the serial callback checks each reply and passes those from ID 32800 to UpdateSettings. Document
 * and checkbox listeners keep per-setting flags that decide what SendSetConfiguration puts in the
 * next frame.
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
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.StyledDocument;
import dk.pelnebex.tools.ui.Graphics;
import java.io.File;
import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URISyntaxException;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import java.awt.Desktop;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;
import javax.swing.BorderFactory;
import javax.swing.border.Border;
import java.io.OutputStream;
import javax.swing.JScrollPane;
import java.awt.EventQueue;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import java.math.RoundingMode;
import dk.pelnebex.tools.common.file.BlfFileFilter;
import dk.pelnebex.tools.common.file.TextFileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import javax.swing.ToolTipManager;

public class HBMSTester extends HBToolBase {
	
	private static final long serialVersionUID = 1L;
	
	private JPanel jContentPane = null;
	private JPanel jPanel = null;
	private JPanel commandPanel = null;
	/**
	 * Holds the four tabs in the order Edit Configuration, Save/load settings, Diagnostic and
	 * Bootload. enableAdministratorRights removes and re-adds the bootload tab by index 3, so it
	 * has to stay the last tab.
	 */
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel6 = null;
	private JPanel jPanel9 = null;
	private JPanel jPanel10 = null;
	private JPanel jPanel1 = null;
	
	/**
	 * Input fields of the edit tab. Each getter attaches a DocumentListener that re-runs
	 * ValidateVariable, ticks the matching checkbox and clears SettingFileLoaded on every change,
	 * including changes made by code through setText.
	 */
	private JTextField jTextPaneChangeSetpoint = null;
	private JButton jButton3 = null;
	private JTextField jTextPanePband = null;
	private JTextField jTextPaneChangeFilterTimeConst = null;
	private JLabel Setpoint = null;
	private JLabel FilterTimeConstant = null;
	private JLabel Pband = null;
	private JCheckBox jSetpointCheckBox = null;
	/**
	 * Each '...Selected' flag copies the state of one checkbox and tells SendSetConfiguration
	 * whether to append that item to the next settings frame. Every place that changes a checkbox
	 * in code reads isSelected back into its flag straight after, which keeps the pair equal.
	 */
	boolean PbandSelected;
	boolean MaxValveFilterSelected;
	boolean ShowConfigurationSelected;
	/**
	 * Settings reports still to pass before the form is refilled. It is set to 2 when a resync is
	 * requested and decremented by each report in UpdateSettings; the refill happens on the report
	 * that leaves it at 0 while ShowConfigurationSelected is true.
	 */
	int countDownForSync;
	
	boolean FilterTimeConstSelected;
	/**
	 * Chosen calibration function, true for the combo item "ON"; it starts true because "ON" is
	 * the combo's first and initially selected item.
	 */
	boolean SelectedCalFunction = true;
	boolean CalFunctionSelected;
	boolean LP_HP_modeSelected;
	/**
	 * The 'Selected...' fields without the suffix hold the chosen value rather than whether to
	 * send it: SelectedLP_HP_mode is true for HP, SelectedControl_Level_mode true for Control and
	 * SelectedLevel_Temp_mode true for Temp.
	 */
	boolean SelectedLP_HP_mode;
	boolean SelectedControl_Level_mode;
	boolean SelectedLevel_Temp_mode;
	boolean ControlLevelModeSelected;
	boolean LevelTempModeSelected;
	
	private JCheckBox jFilterTimeConstCheckBox = null;
	private JCheckBox jPbandCheckBox = null;
	private JLabel jLabelPicture = null;
	private JLabel jLabelPicture1 = null;
	private JLabel CalibrationFunc = null;
	private JComboBox<String> jComboBoxCalFunction = null;
	private JLabel LP_HP_mode = null;
	private JComboBox<String> jComboBoxLP_HP_mode = null;
	private JCheckBox jCalFunctionCheckBox = null;
	private JCheckBox jLP_HP_modeCheckBox = null;
	/**
	 * Read-only instruction text on the edit tab, filled once in getJTextPane.
	 */
	private JTextPane jTextPane = null;

	/**
	 * new Color(255) packs RGB as 0xRRGGBB, so this is pure blue. In this class the field is
	 * mostly used to reach static constants such as color.RED and color.BLACK, which do not depend
	 * on the instance.
	 */
	private Color color = new Color(255);
	/**
	 * Replaced in initialize by the show-settings button's own background, so UpdateSettings can
	 * restore that button after the button turned it green.
	 */
	private Color DefaultColor = new Color(255);
	
	private JPanel jPanelText = null;
	
	private JLabel SetConfiguration = null;
	private JLabel maxopeningvalvefilter = null;
	private JCheckBox jMaxValveOpening = null;
	private JTextField jTextPaneMaxValveOpen = null;
	private JLabel RestoreGetData = null;
	private JButton jSetRestoreData = null;
	
	private JLabel GetVersionNumber = null;
	
	/**
	 * One Timer field per delayed action, filled by TimerToDo: 0 writes the built settings or
	 * reset frame, 1 closes the window, 2 prepares the next settings request, 3 writes it, 4
	 * counts a missing reply, 5 builds a settings frame, 6 builds the reset frame, 7 resets the
	 * receiver after a gap, 8 builds the bootload start frame, 9 writes it, 10 resends a firmware
	 * page and 11 only cancels itself.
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
	 * Validation flags, one per checked field, true while that field holds invalid text.
	 * ValidateVariable shows an error only when a flag goes from false to true, so the same
	 * message is not repeated on every keystroke, and it re-enables the send button only when all
	 * ten are false.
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
	 * One file chooser shared by the bootload, save and load buttons; each use resets its filters
	 * and selected file first, so a filter or name from the previous use does not carry over.
	 */
	JFileChooser fc = new JFileChooser();
	
	FileInputStream fis=null;
	/**
	 * Reader over the opened firmware file. The open-file button opens it, HandleBootloadSequence
	 * advances it a page at a time, and it is closed at the end record, by BootloadFail or by
	 * BootloadSuccess.
	 */
	BufferedReader inputReader = null;
	BufferedWriter outputWriter = null;
	/**
	 * Records that inputReader was opened, so later code knows whether there is a reader to close;
	 * BootloadFail sets it back to false.
	 */
	boolean FileSelected;
	/**
	 * Capacity of both the firmware page buffer and the received payload buffer; only the first
	 * 128 bytes of BootloadData are ever sent as a page.
	 */
	int PayloadDataSize = 512;
	byte[] BootloadData = new byte[PayloadDataSize];
	/**
	 * Number of bytes already placed in BootloadData for the page being assembled; it goes back to
	 * 0 after each full page.
	 */
	int dataCount;
	/**
	 * 16-bit running sum over every byte of every page sent, each byte XORed with 0xFFFF.
	 * SendTheChecksum sends it, and BootloadFail and BootloadSuccess clear it.
	 */
	int BootloadChecksum;
	/**
	 * True while no firmware file is being read. Opening a file clears it and the end record sets
	 * it again, after which every further page is filled entirely with 0xFF.
	 */
	boolean ReadFileFinish = true;
	
	/**
	 * Page number the next acknowledge must carry for the current page to count as written; starts
	 * at 0 and grows by one after each page is assembled.
	 */
	int sequenceNumber;
	int receivedSequenceNumber;
	int BytesSend;
	/**
	 * Three counters: retries for the current page (cleared when an acknowledge matches), timeouts
	 * across the whole upload (cleared only by BootloadFail), and a retry total across the whole
	 * upload that is only shown in the progress text.
	 */
	int sequenceNumberFailCounter;
	int sequenceNumberKeepAliveCounter;
	int sequenceNumberRetriesFailCounter;
	/**
	 * Consecutive failed serial writes. Every successful write sets it back to 0, and reaching
	 * gOutputStreamFailNumber, which is 2, calls HandleOutputStreamError.
	 */
	int outputStreamFailCounter;
	int gOutputStreamFailNumber = 2;
	int unknownFailCounter;
	int gUnknownSensorFailCounter_c = 2;
	int gDefaultMissingResponse_c = 2;
	/**
	 * Replies that may still go missing before the sensor is reported unavailable; Timer4ToDoTask
	 * counts it down and each settings report restores it to gDefaultMissingResponse_c.
	 */
	int missingResponse = gDefaultMissingResponse_c;
	/**
	 * Number of sensor-ID bytes that follow the first one in a received frame; with 1 the receiver
	 * reads two ID bytes, low byte first.
	 */
	int SensorIDInitial_c = 1;
	
	// UART receive state machine
	int WAIT_STX;
	/**
	 * WAIT_STX has no initializer and so is 0; with these four the receiver states run from 0 to
	 * 4. The callback's switch uses the same numbers as literal case labels, so changing a value
	 * here needs the switch changed too.
	 */
	int GET_SENSOR_ID = 1;
	int GET_PAYLOAD_LENGHT = 2;
	int GET_DATA = 3;
	int VALIDATE_CHECKSUM = 4;
	/**
	 * Current receiver state, advanced one byte at a time by the callback and forced back to
	 * WAIT_STX by resetUartStateMachine.
	 */
	int RecieveMsgState = WAIT_STX;
	/**
	 * payloadUartLenght counts the payload bytes still expected, dataCounter is the next write
	 * index in payloadData, checkSum the running sum, sensorIDCount the ID bytes still to read and
	 * sensorID the ID being assembled.
	 */
	int payloadUartLenght;
	int dataCounter;
	int checkSum;
	int sensorIDCount = SensorIDInitial_c;
	int sensorID;
	byte[] payloadData = new byte[PayloadDataSize];
	/**
	 * Bytes per firmware page: each page written and each matching acknowledge covers exactly this
	 * many bytes, which is why an acknowledged page adds 128 to BytesSend.
	 */
	int FLASH_PAGE_SIZE = 128;
	
	/**
	 * Raw calibration and measurement values from the last settings report, in thousandths of the
	 * pF value the diagnostic readouts show, kept for UpdateProgressProcentBar.
	 */
	int PublicZeroCalibration;
	int PublicSPANCalibration;
	int PublicMAXCalibration;
	int PublicCapacitanceValue;
	
	/**
	 * Level bar on the diagnostic tab, range 0 to 100, set from the latest capacitance by
	 * UpdateProgressProcentBar.
	 */
	private JProgressBar jProgressBarProcent;
	int progressProcentCount;
	int progressProcentDirection;
		
	//TextPane to write on
	//**********************
	private JTextPane BootloadtextPane;
	/**
	 * Document of BootloadtextPane used as the bootload log; it is assigned when a firmware file
	 * passes the open check.
	 */
	private StyledDocument BootloadDoc;
	//**********************
	
	String ConfigurationFilePath;
	
	boolean SetPointSelected;
	boolean MinimumTempSelected;
	boolean MaximumTempSelected;
	
	/**
	 * Valid frames received from an ID other than 32800 since the last report from this window's
	 * sensor; closeFrame closes the window on the second.
	 */
	int NotForThisSensorCounter;

	/**
	 * Outgoing frame buffer shared by the settings, reset and bootload-start frames: index 0 holds
	 * 0x02, 1 and 2 the two address bytes, 3 the payload length, the payload starts at 4 and the
	 * two checksum bytes follow it, so a frame fills payloadlength + 6 entries. Boxed Byte entries
	 * start as null, so only indices a builder has written are sent.
	 */
	Byte[] serialMsg = new Byte[100];
	/**
	 * Separate buffer for the settings request, so building a settings or reset frame in serialMsg
	 * never changes the request that the polling cycle writes.
	 */
	Byte[] serialGetConfMsg = new Byte[100];
	
	/**
	 * Payload byte counts of the frames in serialMsg and serialGetConfMsg; the send methods write
	 * exactly length + 6 entries.
	 */
	int payloadlength;
	int Configpayloadlength;
	
		
	/**
	 * Writes the frame already built in serialMsg; it is scheduled 40 ms after a settings or reset
	 * frame is built. Each task cancels its own Timer first because a java.util.Timer keeps its
	 * background thread alive until cancelled.
	 */
	class Timer0ToDoTask extends TimerTask{
		  public void run(){
			    timer0.cancel();
			    SendTheMessage();
			  }
	}
	
	
	/**
	 * Schedules the task for slot number after mSeconds milliseconds, always on a new Timer,
	 * because a cancelled java.util.Timer refuses further tasks. The Timer previously in the slot
	 * is not cancelled here, so callers that must stop a pending action cancel it first, as the
	 * buttons do with timer5 and timer6. Numbers outside 0 to 11 schedule nothing.
	 */
	private void TimerToDo(int mSeconds,int number){
		if(number==0){
			timer0 = new Timer();
			timer0.schedule(new Timer0ToDoTask(), mSeconds);
		}else if(number==1){		
			timer1 = new Timer();
		    timer1.schedule(new Timer1ToDoTask(), mSeconds);
		}else if(number==2){
			timer2 = new Timer();
		    timer2.schedule(new Timer2ToDoTask(), mSeconds);			
		}else if(number==3){
			timer3 = new Timer();
		    timer3.schedule(new Timer3ToDoTask(), mSeconds);			
		}else if(number==4){
			timer4 = new Timer();
		    timer4.schedule(new Timer4ToDoTask(), mSeconds);		
		}else if(number==5){
			timer5 = new Timer();
		    timer5.schedule(new Timer5ToDoTask(), mSeconds);			
		}else if(number==6){
			timer6 = new Timer();
		    timer6.schedule(new Timer6ToDoTask(), mSeconds);						
		}else if(number==7){
			timer7 = new Timer();
		    timer7.schedule(new Timer7ToDoTask(), mSeconds);
		}else if(number==8){
			timer8 = new Timer();
		    timer8.schedule(new Timer8ToDoTask(), mSeconds);			
		}else if(number==9){
			timer9 = new Timer();
		    timer9.schedule(new Timer9ToDoTask(), mSeconds);			
		}else if(number==10){
			timer10 = new Timer();
		    timer10.schedule(new Timer10ToDoTask(), mSeconds);			
		}else if(number==11){
			timer11 = new Timer();
		    timer11.schedule(new Timer11ToDoTask(), mSeconds);			
		}		
	}
	
	/**
	 * Closes the window 150 ms after closeFrame decided that a different sensor keeps answering.
	 */
	class Timer1ToDoTask extends TimerTask{
		  public void run(){
			    timer1.cancel();
			    
			    SendWindowsCloseEvent();
			  }
	}
	
	
	/**
	 * Ends a polling pause by building the next settings request and starting its write.
	 */
	class Timer2ToDoTask extends TimerTask{
		  public void run(){
			    timer2.cancel();
			    
			    GetReadyToSendTheConfiguration();
			  }
	}
	
	
	/**
	 * Writes the request built by GetReadyToSendTheConfiguration, 30 ms after its leading 0x02
	 * byte.
	 */
	class Timer3ToDoTask extends TimerTask{
		  public void run(){
			    timer3.cancel();
			    
			    SendGetConfiguration();
			  }
	}
	
	
	
	/**
	 * Fires 750 ms after a request when no settings report has stopped it; the second such miss in
	 * a row reports the sensor as unavailable.
	 */
	class Timer4ToDoTask extends TimerTask{
		  /**
		   * Captured when the task is created, so the task cancels the Timer that runs it even
		   * after timer4 has been replaced by a newer Timer for a later request.
		   */
		  private final Timer ownTimer = timer4;
		  public void run(){
			    ownTimer.cancel();
			    
			    // The post-decrement compares the old value: starting at 2, the first miss leaves
			    // 1 and does nothing else; the second tests 1 <= 1, restores 2 and calls
			    // ThisIsNewHWWeAreTalkingTo(false, 0).
			    if(missingResponse--<=1){
			    	missingResponse=gDefaultMissingResponse_c;
			    
			    	ThisIsNewHWWeAreTalkingTo(false,0);
			    }
			  }
	}
	
	/**
	 * Builds and sends a settings or command frame 800 ms after a button asked for one.
	 */
	class Timer5ToDoTask extends TimerTask{
		  public void run(){
			    timer5.cancel();
			    
			    // SendSetConfiguration parses every numeric field whichever item it sends, so any
			    // one field that does not hold a number, including ones ValidateVariable does not
			    // check such as the offsets, ends up in this catch.
			    try {
			    	SendSetConfiguration();
			    } catch (NumberFormatException e) {
			    	ShowMessage("A setting field does not hold a valid number");
			    	// Clears every one-shot command flag so the command that failed is not sent by
			    	// a later attempt, and restarts polling, which the button had paused.
			    	StartHBDXCalibration = SendMaxCalPercent = SendHBDXZeroAndSpanCalibrationValues = offsetCalibrateFunctionSelected = offsetTempFunctionSelected = start4mACalFunctionSelected = start20mACalFunctionSelected = stopmACalFunctionSelected = increasemAFunctionSelected = decreasemAFunctionSelected = false;
			    	StartConfigurationTimer();
			    }
			  }
	}
	
	/**
	 * Fills the form with defaults and sends the reset frame, 800 ms after the reset button.
	 */
	class Timer6ToDoTask extends TimerTask{
		  public void run(){
			    timer6.cancel();
			    
			    SendResetToDefault();
			  }
	}
	
	
	/**
	 * Fires when no byte arrives for 50 ms during reception; resetUartStateMachine cancels timer7,
	 * which ends this task's Timer while timer7 still refers to it.
	 */
	class Timer7ToDoTask extends TimerTask{
		  public void run(){
			    resetUartStateMachine();
			  }
	}
	
	/**
	 * Builds the bootload start frame 800 ms after the start button.
	 */
	class Timer8ToDoTask extends TimerTask{
		  public void run(){
			    timer8.cancel();
			    
			    SendStartBootload();
			  }
	}
	
	/**
	 * Writes the bootload start frame 40 ms after its leading 0x02 byte.
	 */
	class Timer9ToDoTask extends TimerTask{
		  public void run(){
			    timer9.cancel();
			    
			    SendTheBootloadMessage();
			  }
	}	
	
	
	/**
	 * Only cancels its own Timer, which ends that Timer's thread.
	 */
	class Timer11ToDoTask extends TimerTask{
		  public void run(){
			    timer11.cancel();
			  }
	}
	
	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	
	private JTextField textFieldActualMeas;
	private JLabel label_8;
	private JLabel label_9;
	private JButton MaxCalPercentbutton;
	/**
	 * One-shot command flags such as this one, StartHBDXCalibration,
	 * SendHBDXZeroAndSpanCalibrationValues and the offset and mA flags further down are set by a
	 * button, make SendSetConfiguration send only that command, and are cleared when it is sent.
	 */
	boolean SendMaxCalPercent;
	private JTextField MaxCalPercentTextField;
	private JLabel CalMaxLabel;
	private JButton SendZeroAndSpanCalValues;
	boolean SendHBDXZeroAndSpanCalibrationValues;
	private JCheckBox SendZeroSpanValueCheckBox;
	/**
	 * True while the zero and span readouts are unlocked for typing; UpdateSettings then leaves
	 * those two fields as typed.
	 */
	boolean SendZeroSpanCalSelected;
	private JLabel TextEnableZeroAnd;
	
	private JButton StartZeroCal;
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;
	private JCheckBox MinimumValveOpening;
	boolean MinimumValveOpeningSelected;
	private JLabel RampFunctionText;
	private JTextField RampFunctionTextField;
	private JCheckBox RampFunctionCheckBox;
	boolean RampFunctionSelected;
	private JLabel ValveOpeningFilterlabel;
	private JTextField ValveFiltertextEditField;
	private JCheckBox ValveFilterCheckBox;
	boolean ValveFilterSelected;
	private JLabel ValveClosingFilterlabel;
	
	private JTextField ValveFilterClosetextEditField;
	private JCheckBox ValveFilterCloseCheckBox;
	boolean ValveFilterCloseSelected;
	
	private JComboBox<String> comboBoxRefrigerant;
	private JCheckBox checkBoxRefrigerant;
	private JCheckBox checkBoxMeasurementLength;
	private JTextField textFieldMeasurementLength;
	boolean RefrigerantFunctionSelected;
	/**
	 * Refrigerant index in combo order 0 to 9, sent as item 0x06 and used to pick the zero and
	 * span formulas; the settings loader can also set 10.
	 */
	int SelectedRefrigerantType;
	private JLabel TextMeasurementLength;
	private JLabel lblLevelOrTemperature;
	boolean MeasurementLengthFunctionSelected;
	private JLabel OffsetLength;
	private JLabel OffsetLengthMinimum;
	private JTextField OffsetTextField;
	private JCheckBox OffsetcheckBox;
	private JTextField OffsetMinimumTextField;
	private JCheckBox OffsetMinimumcheckBox;
	boolean OffsetMinimumLengthSeleceted;
	boolean OffsetLength100Seleceted;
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
	/**
	 * Set by SendSetConfiguration when refrigerant and length are both ticked; being a field, it
	 * keeps its value into the next call when neither box is ticked.
	 */
	boolean MakezeroAndSpancalculation;
	private JLabel lblMinimumValveOpening;
	private JLabel minimumTemp;
	
	private JLabel sensorIDText;
	
	/**
	 * Picks the page total shown during bootloading, 240 or 112 pages; the constructor sets it
	 * true.
	 */
	boolean Atmega328PDevice;
	
	/**
	 * Minimum and maximum temperature of the last report in degrees with one decimal; they fill
	 * the temperature fields and scale the temperature bar.
	 */
	BigDecimal roundTempMinValue;
	BigDecimal roundTempMaxValue;
	BigDecimal roundDefrostStopTempValue;
	/**
	 * Whether the next settings frame carries the sensor-ID item 'a' with SelectedSensorIDValue.
	 */
	boolean SensorIDSelected;
	
	
	/**
	 * Receiver for serial bytes, built in the constructor and registered with the serial handler
	 * in onActivate.
	 */
	private UartCallbackInterface Callback;
	private JPanel jPanelHBMSSettings1;
	private JPanel jPanelCommunicationSettings;
	private JButton jOpenFileButton;
	private JButton jUpgradeSoftware;
	private JLabel PackageSend;
	private JButton jSaveFileButton;
	private JButton jRestoreSettingButton;
	private JLabel SaveSettings;
	private JLabel RestoreSettings;
	private JLabel UpdateSucces;
	private JLabel ControlLevelmode;
	private JComboBox<String> jComboBoxControlLevel;
	private JCheckBox jControlLevelCheckBox;
	private JButton btnShowSensorSettings;
	private JLabel SettingFileNameText;
	private JLabel SettingFileName;
	/**
	 * True from a successful settings-file load until a field edit, a combo choice or the
	 * show-settings button changes the form. While true, UpdateSettings leaves zero and span
	 * alone, no automatic refill is requested, and SendSetConfiguration sends the file's zero and
	 * span values instead of computed ones.
	 */
	boolean SettingFileLoaded;
	private JCheckBox SendAllDataCheckBox;
	private JLabel label;
	private JTextField MinimumValveOpeningtextField;
	private JLabel textRefrigerant;
	private JComboBox<String> comboBoxLevelOrTemp;
	private JCheckBox checkBoxLevelOrTemp;
	private JTextField textFieldMinimumTemp;
	private JCheckBox checkBoxMinimumTemp;
	private JLabel maximumTemp;
	private JTextField textFieldMaximumTemp;
	private JCheckBox checkBoxMaximumTemp;
	private JButton btnSetOffsetTemp;
	private JTextField textFieldActualTemp;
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
	private JLabel lblTemperature;
	private JLabel lblLevel;
	private JLabel label_6;
	private JLabel label_7;
	private JButton btnDecreaseMa;
	private JProgressBar progressBarTemperature;
	private JComboBox<String> SensorIDcomboBox;
	private JCheckBox SensorIDcheckBox;

    /**
     * Called when the window becomes active: with real communication it registers the receiver and
     * starts polling; in simulate mode it calls ShowAllParameters instead.
     */
    @Override
    public void onActivate() {
        if (!simulateRights) {
            serialPortHandler.setCallBack(Callback);
            markCommActive();
            // StartAllTimers followed at once by StopAllTimers leaves every field from timer0 to
            // timer10 holding a cancelled Timer, so the many direct cancel calls elsewhere never
            // meet a null field.
            StartAllTimers();
            StopAllTimers();
            // Starts the polling cycle: the request is built now, written 30 ms later, and the
            // next one is built 500 ms after that.
            GetReadyToSendTheConfiguration();
        } else {
            ShowAllParameters();
        }
    }

    // Decodes a received payload (bootloader, sensor settings or configuration acknowledge) and updates the UI.
    private void UpdateSettings() {
        int Setpoint = 0;
        int Pband = 0;
        int FilterFuncTimeConst = 0;
        int calibrationFunction = 0;
        int Control_Level_Mode = 0;
        int LP_HP_Mode = 0;
        int Refrigerant = 0;
        int MeasurementLength = 0;
        int StandPipeSize = 0;
        int MaxOffsetLength = 0;
        int MinOffsetLength = 0;
        int Probe_Wire = 0;
        float OpenValvelFilter = 0;
        float CloseValvelFilter = 0;
        float RampValvelFilter = 0;
        int MaxCalInPerent = 0;
        int MaxOpeningValue = 0;
        int MinOpeningValue = 0;
        int LevelTemp_Mode = 0;
        float MinTempValue = 0;
        float MaxTempValue = 0;
        int alarmSetpoint = 0;
        int alarmhysteresis = 0;
        int NCorNO = 0;
        int digitalOrAnalog = 0;
        int zeroCalibration = 0;
        int SPANCalibration = 0;
        int MAXcalibration = 0;
        int capacitance = 0;
        int actualTemperature = 0;
        float ZeroCalibrationSetPointFloat = 0;
        float SPANCalibrationSetPointFloat = 0;
        float ActualMeasurementFloat = 0;
        float MAXCalibrationSetPointFloat = 0;
        float ActualTemperatureFloat = 0;
        int outputStep1 = 0;
        int outputStep2 = 0;
        int outputStep3 = 0;
        int outputStep4 = 0;
        int distBetweenFins = 0;
        int defrostStopTempValue = 0;
        int SensorType = 0;
        int ApplicationType = 0;
        int X_SCALE_Value = 0;
        float setValDecimal = 0;
        int extra1 = 0;
        int extra2 = 0;
        int extra3 = 0;
        int extra4 = 0;
        int i = 0;
        int versionNumberAfter16032016Year = 0;
        int versionNumberAfter16032016Month = 0;
        int versionNumberAfter30082018Year = 0;
        int versionNumberAfter30082018Month = 0;
        int versionNumberAfter30082018Day = 0;


        File fileToSaveLogData = null;

        // Any checksum-valid frame for this sensor clears unknownFailCounter.
        unknownFailCounter = 0;
                // Byte 0 of the payload selects the message; the mask makes it 0 to 255, so 174
                // matches the 0xAE byte that SendTheBootMessage and SendTheChecksum write first.
                // From here i walks through the payload in order.
                int msgType = payloadData[i++] & 0xff;

// BootLoader messages
                if (msgType == 174) {
                    // The second payload byte picks the bootload reply kind named in the trailing
                    // comments.
                    int bootloadType = payloadData[i++] & 0xff;
                    if (bootloadType == 48) {                                    // BootloadStartOk

                        try {
                            BootloadDoc.insertString(BootloadDoc.getLength(),"Bootloading is started\n",null);
                        } catch (BadLocationException e) {
                        }
                        // Answers the start acknowledge by writing 0x02, 0x00, provided a firmware
                        // file is open.
                        SendBootloadStart();

                    } else if (bootloadType == 16) {                            // BootloadAckReplay

                        String sequenceNumberString = null;
                        // The acknowledged page number arrives low byte first: bytes 0x05, 0x01
                        // give 5 + (1 << 8) = 261.
                        receivedSequenceNumber = payloadData[i++] & 0xff;
                        receivedSequenceNumber += (payloadData[i++] & 0xff)<< 8;
                        // Only an acknowledge for the expected page counts 128 more bytes; a
                        // mismatch is handled as a retry in HandleBootloadSequence.
                        if (receivedSequenceNumber == sequenceNumber)
                            BytesSend+=128;

                        sequenceNumberString = "Bootloading: ";
                        sequenceNumberString += receivedSequenceNumber;

                        // The totals shown are the last page index: 239 for 240 pages and 111 for
                        // 112 pages.
                        if (Atmega328PDevice)
                        sequenceNumberString += " of 239";
                        else
                            sequenceNumberString += " of 111";

                        sequenceNumberString += "   Bytes send: ";
                        sequenceNumberString += BytesSend;
                        sequenceNumberString += "   Retries: ";
                        sequenceNumberString += sequenceNumberRetriesFailCounter;

                        PackageSend.setText(sequenceNumberString);
                        // Assembles and sends the next page, or resends the current one.
                        HandleBootloadSequence();



                    } else if (bootloadType == 64) {                           // BootloadCheckSumOk
                        try {
                            // Logs the total size: 240 × 128 = 30720 bytes or 112 × 128 = 14336
                            // bytes.
                            if (Atmega328PDevice)
                            BootloadDoc.insertString(BootloadDoc.getLength(),"Start bootloading: 240 pages with 128 bytes - 30720 bytes total\n",null);
                            else
                                BootloadDoc.insertString(BootloadDoc.getLength(),"Start bootloading: 112 pages with 128 bytes - 14336 bytes total\n",null);
                        } catch (BadLocationException e) {
                        }

                        // Replies with the 16-bit sum accumulated over all pages sent.
                        SendTheChecksum();

                    } else if (bootloadType == 32) {                                 // BootloadFail

                        // Resumes polling, and cancels timer10 so no page resend fires after the
                        // sensor reported the failure.
                        StartConfigurationTimer();
                        timer10.cancel();
                        // The third byte carries the sensor's failure code, logged as a number.
                        int fail = payloadData[i++] & 0xff;

                        try {
                            BootloadDoc.insertString(BootloadDoc.getLength(),"Bootload failure: " + fail+"\n",null);
                            BootloadDoc.insertString(BootloadDoc.getLength(),"Restart the sensor, for start the bootloading\n",null);
                            BootloadDoc.insertString(BootloadDoc.getLength(),"Try to resend the file - Open file again and press 'Start bootload'\n",null);

                        } catch (BadLocationException e) {
                        }

                        // Closes the file and clears all bootload counters so the user can reopen
                        // the file and start over.
                        BootloadFail();

                    } else if (bootloadType == 80) {                              // BootloadSuccess
                        // Resumes polling and cancels the page resend before BootloadSuccess
                        // closes the file and writes the finish byte.
                        StartConfigurationTimer();
                        timer10.cancel();

                        try {
                            BootloadDoc.insertString(BootloadDoc.getLength(),"Bootload success\n",null);
                        } catch (BadLocationException e) {
                        }
                        BootloadSuccess();
                    }
                }
                // MSGs from the sensor
                else if(msgType == 34){
                    // A settings report is the reply the no-reply timer waits for, so it stops
                    // timer4 and restores the miss budget.
                    StopNoReplyTimer();
                    missingResponse = gDefaultMissingResponse_c;
                    // Report layout after the type byte at index 0: 1 set point, 2 P-band, 3
                    // filter constant, 4 calibration function, 5 control/level mode, 6 LP/HP, 7
                    // refrigerant, 8-9 length, 10 stand pipe, 11-14 max and min offsets, 15 probe
                    // wire, 16-18 valve open, close and ramp, 19 max-cal percent, 20-21 max and
                    // min opening, 22 level/temp mode, 23-26 temperature limits, 27-42 four 32-bit
                    // values, 43-44 actual temperature, 45-56 alarm, output and sensor fields,
                    // 57-66 version bytes. Single bytes are read signed.
                    Setpoint = payloadData[i++];
                    Pband = payloadData[i++];
                    // Adding 256 to a negative byte gives its unsigned value, so a byte 0xC8 (-56)
                    // yields 200; the same pattern reads every unsigned byte below.
                    if(payloadData[i]<0) FilterFuncTimeConst = 256 + payloadData[i++];
                    else FilterFuncTimeConst = payloadData[i++];
                    calibrationFunction = payloadData[i++];
                    Control_Level_Mode = payloadData[i++];
                    LP_HP_Mode = payloadData[i++];
                    Refrigerant = payloadData[i++];

                    // Two-byte values are little-endian: bytes 0xE8, 0x03 give 232 + (3 << 8) =
                    // 1000.
                    if(payloadData[i]<0) MeasurementLength = 256 + payloadData[i++];
                    else MeasurementLength = payloadData[i++];

                    if(payloadData[i]<0) MeasurementLength += (256 + payloadData[i++])<<8;
                    else MeasurementLength += (payloadData[i++])<<8;

                    StandPipeSize = payloadData[i++];

                    if(payloadData[i]<0) MaxOffsetLength = 256 + payloadData[i++];
                    else MaxOffsetLength = payloadData[i++];

                    if(payloadData[i]<0) MaxOffsetLength += (256 + payloadData[i++])<<8;
                    else MaxOffsetLength += (payloadData[i++])<<8;

                    if(payloadData[i]<0) MinOffsetLength = 256 + payloadData[i++];
                    else MinOffsetLength = payloadData[i++];

                    if(payloadData[i]<0) MinOffsetLength += (256 + payloadData[i++])<<8;
                    else MinOffsetLength += (payloadData[i++])<<8;

                    Probe_Wire = payloadData[i++];
                    // The three valve values are kept as floats because values above 100 encode
                    // tenths, which the refill below decodes.
                    OpenValvelFilter = payloadData[i++];
                    CloseValvelFilter = payloadData[i++];
                    RampValvelFilter = payloadData[i++];
                    MaxCalInPerent = payloadData[i++];
                    MaxOpeningValue = payloadData[i++];
                    MinOpeningValue = payloadData[i++];
                    LevelTemp_Mode = payloadData[i++];

                    // Temperatures come as tenths of a degree offset by 500; the float type makes
                    // the division below keep the tenth.
                    if(payloadData[i]<0) MinTempValue = 256 + payloadData[i++];
                    else MinTempValue = payloadData[i++];

                    if(payloadData[i]<0) MinTempValue += (256 + payloadData[i++])<<8;
                    else MinTempValue += (payloadData[i++])<<8;

                    // Raw 755 gives (755 - 500) / 10 = 25.5 degrees, raw 0 gives -50.0 and raw
                    // 2000 gives 150.0.
                    roundTempMinValue = new BigDecimal((MinTempValue-500)/10).setScale(1, BigDecimal.ROUND_HALF_UP);


                    if(payloadData[i]<0) MaxTempValue = 256 + payloadData[i++];
                    else MaxTempValue = payloadData[i++];

                    if(payloadData[i]<0) MaxTempValue += (256 + payloadData[i++])<<8;
                    else MaxTempValue += (payloadData[i++])<<8;

                    roundTempMaxValue = new BigDecimal((MaxTempValue-500)/10).setScale(1, BigDecimal.ROUND_HALF_UP);

                    // Four bytes, low first, rebuild a signed 32-bit value: the shift by 24 moves
                    // the top byte into the sign bit, so bytes FF FF FF FF add up to -1, while
                    // bytes 18 4A 00 00 give 24 + 18944 = 18968.
                    if(payloadData[i]<0) zeroCalibration = 256 + payloadData[i++];
                    else zeroCalibration = payloadData[i++];
                    if(payloadData[i]<0) zeroCalibration += (256 + payloadData[i++])<<8;
                    else zeroCalibration += (payloadData[i++])<<8;
                    if(payloadData[i]<0) zeroCalibration += (256 + payloadData[i++])<<16;
                    else zeroCalibration += (payloadData[i++])<<16;
                    if(payloadData[i]<0) zeroCalibration += (256 + payloadData[i++])<<24;
                    else zeroCalibration += (payloadData[i++])<<24;

                    // Raw values are thousandths, so 18968 becomes 18.968 here and shows as 19.0
                    // after rounding to one decimal.
                    ZeroCalibrationSetPointFloat = zeroCalibration;
                    ZeroCalibrationSetPointFloat /= 1000;



                    if(payloadData[i]<0) SPANCalibration = 256 + payloadData[i++];
                    else SPANCalibration = payloadData[i++];
                    if(payloadData[i]<0) SPANCalibration += (256 + payloadData[i++])<<8;
                    else SPANCalibration += (payloadData[i++])<<8;
                    if(payloadData[i]<0) SPANCalibration += (256 + payloadData[i++])<<16;
                    else SPANCalibration += (payloadData[i++])<<16;
                    if(payloadData[i]<0) SPANCalibration += (256 + payloadData[i++])<<24;
                    else SPANCalibration += (payloadData[i++])<<24;

                    SPANCalibrationSetPointFloat = SPANCalibration;
                    SPANCalibrationSetPointFloat /= 1000;


                    if(payloadData[i]<0) MAXcalibration = 256 + payloadData[i++];
                    else MAXcalibration = payloadData[i++];
                    if(payloadData[i]<0) MAXcalibration += (256 + payloadData[i++])<<8;
                    else MAXcalibration += (payloadData[i++])<<8;
                    if(payloadData[i]<0) MAXcalibration += (256 + payloadData[i++])<<16;
                    else MAXcalibration += (payloadData[i++])<<16;
                    if(payloadData[i]<0) MAXcalibration += (256 + payloadData[i++])<<24;
                    else MAXcalibration += (payloadData[i++])<<24;

                    MAXCalibrationSetPointFloat = MAXcalibration;
                    MAXCalibrationSetPointFloat /= 1000;




                    // Current measurement, with the same four-byte layout and thousandths scale as
                    // the calibration values.
                    if(payloadData[i]<0) capacitance = 256 + payloadData[i++];
                    else capacitance = payloadData[i++];
                    if(payloadData[i]<0) capacitance += (256 + payloadData[i++])<<8;
                    else capacitance += (payloadData[i++])<<8;
                    if(payloadData[i]<0) capacitance += (256 + payloadData[i++])<<16;
                    else capacitance += (payloadData[i++])<<16;
                    if(payloadData[i]<0) capacitance += (256 + payloadData[i++])<<24;
                    else capacitance += (payloadData[i++])<<24;

                    ActualMeasurementFloat = capacitance;
                    ActualMeasurementFloat  /= 1000;


                    // Actual temperature uses the same offset-500 tenths encoding as the limits:
                    // raw 755 is 25.5 degrees.
                    if(payloadData[i]<0) actualTemperature = 256 + payloadData[i++];
                    else actualTemperature = payloadData[i++];
                    if(payloadData[i]<0) actualTemperature += (256 + payloadData[i++])<<8;
                    else actualTemperature += (payloadData[i++])<<8;

                    ActualTemperatureFloat = actualTemperature;
                    ActualTemperatureFloat = (ActualTemperatureFloat -500)/10;



                    // These bytes are read although this method does not display them, because i
                    // has to pass over them to reach the version bytes.
                    alarmSetpoint = payloadData[i++];
                    alarmhysteresis = payloadData[i++];
                    NCorNO = payloadData[i++];
                    digitalOrAnalog = payloadData[i++];
                    outputStep1 = payloadData[i++];
                    outputStep2 = payloadData[i++];
                    outputStep3 = payloadData[i++];
                    outputStep4 = payloadData[i++];
                    distBetweenFins = payloadData[i++];

                    if(payloadData[i]<0) defrostStopTempValue = 256 + payloadData[i++];
                    else defrostStopTempValue = payloadData[i++];

                    if(payloadData[i]<0) defrostStopTempValue += (256 + payloadData[i++])<<8;
                    else defrostStopTempValue += (payloadData[i++])<<8;

                    // The 10.0F divisor makes this a float division even though
                    // defrostStopTempValue is an int, so raw 745 gives 24.5 rather than 24.
                    roundDefrostStopTempValue = new BigDecimal((defrostStopTempValue-500)/10.0F).setScale(1, BigDecimal.ROUND_HALF_UP);

                    SensorType = payloadData[i++];



                    // Bytes 57 to 59 form the earlier version text, each shown as a signed
                    // decimal; the same bytes are also copied into other locals.
                    String versionNumber = "Sensor SW version: ";
                    ApplicationType = payloadData[i];
                    versionNumber += Integer.toString(payloadData[i++]);
                    X_SCALE_Value = payloadData[i];
                    versionNumber += ".";
                    versionNumberAfter16032016Month = payloadData[i];
                    versionNumber += Integer.toString(payloadData[i++]);
                    setValDecimal = payloadData[i];
                    versionNumber += ".";
                    versionNumberAfter16032016Year = payloadData[i];
                    versionNumber += Integer.toString(payloadData[i++]);
                    // Bytes 60 to 63 are passed over in the same way.
                    extra1 = payloadData[i++];
                    extra2 = payloadData[i++];
                    extra3 = payloadData[i++];
                    extra4 = payloadData[i++];

                    // Bytes 64 to 66 form the later version text in the same first.second.third
                    // form.
                    String versionNumber30082018 = "Sensor SW version: ";
                    versionNumberAfter30082018Day = payloadData[i];
                    versionNumber30082018 += Integer.toString(payloadData[i++]);
                    versionNumber30082018 += ".";
                    versionNumberAfter30082018Month = payloadData[i];
                    versionNumber30082018 += Integer.toString(payloadData[i++]);
                    versionNumber30082018 += ".";
                    versionNumberAfter30082018Year = payloadData[i];
                    versionNumber30082018 += Integer.toString(payloadData[i++]);


                    // The raw calibration and measurement values are stored for the level bar
                    // before the form is touched.
                    SetzeroCalibration(zeroCalibration);
                    SetSPANCalibration(SPANCalibration);
                    SetTheCapacitanceValue(capacitance);
                    SetTheMAXCapacitanceValue(MAXcalibration);
                    // Marks the connection as live: green status text, show-settings button
                    // visible and the foreign-ID counter cleared.
                    ThisIsNewHWWeAreTalkingTo(true, sensorID);


                    // && binds tighter than ||, so the later text is chosen when the third byte is
                    // at least 19, or at least 18 with the second at least 9, or at least 18 with
                    // the second at least 8 and the first at least 30. Bytes 30, 8, 18 pick the
                    // later text; 1, 8, 18 pick the earlier one.
                    if(versionNumberAfter30082018Year >= 18 && (versionNumberAfter30082018Month >= 8 && versionNumberAfter30082018Day >= 30) || versionNumberAfter30082018Year >= 19 ||
                            versionNumberAfter30082018Year >= 18 && (versionNumberAfter30082018Month >= 9))
                        GetVersionNumber.setText(versionNumber30082018);
                    else
                        GetVersionNumber.setText(versionNumber);

                    // Counts down to 0 and then stays there.
                    if (countDownForSync>0)
                        countDownForSync--;

                    // The refill runs once per request: the flag is cleared at once, and the
                    // button colour set by the show-settings press is restored.
                    if(ShowConfigurationSelected && countDownForSync==0) {
                        ShowConfigurationSelected = false;
                        btnShowSensorSettings.setBackground(DefaultColor);
                        // Each setText fires the field's DocumentListener, which ticks the
                        // checkbox and sets its flag; clearing the box and re-reading the flag
                        // right after leaves the refilled value marked as unchanged, so it is not
                        // sent back to the sensor.
                        jTextPaneChangeSetpoint.setText(Integer.toString(Setpoint));
                        jSetpointCheckBox.setSelected(false);
                        SetPointSelected = jSetpointCheckBox.isSelected();
                        jTextPanePband.setText(Integer.toString(Pband));
                        jPbandCheckBox.setSelected(false);
                        PbandSelected = jPbandCheckBox.isSelected();
                        jTextPaneChangeFilterTimeConst.setText(Integer.toString(FilterFuncTimeConst));
                        jFilterTimeConstCheckBox.setSelected(false);
                        FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
                        jTextPaneMaxValveOpen.setText(Integer.toString(MaxOpeningValue));
                        jMaxValveOpening.setSelected(false);
                        MaxValveFilterSelected = jMaxValveOpening.isSelected();

                        // The combo lists ON at index 0 and OFF at 1, while the report carries 1
                        // for ON, the same encoding SendSetConfiguration writes; a received 1
                        // therefore selects index 0.
                        if (calibrationFunction == 1)
                            calibrationFunction = 0;
                        else
                            calibrationFunction = 1;
                        jComboBoxCalFunction.setSelectedIndex(calibrationFunction);
                        jCalFunctionCheckBox.setSelected(false);
                        CalFunctionSelected = jCalFunctionCheckBox.isSelected();
                        // setSelectedIndex fires the combo's ActionListener, which ticks the box
                        // as a user choice would, hence the same untick-and-reread step.
                        jComboBoxLP_HP_mode.setSelectedIndex(LP_HP_Mode);
                        jLP_HP_modeCheckBox.setSelected(false);
                        LP_HP_modeSelected = jLP_HP_modeCheckBox.isSelected();

                        jComboBoxControlLevel.setSelectedIndex(Control_Level_Mode);
                        jControlLevelCheckBox.setSelected(false);
                        ControlLevelModeSelected = jControlLevelCheckBox.isSelected();


                        // The max-cal percent field has no checkbox, so it is only refreshed.
                        MaxCalPercentTextField.setText(Integer.toString(MaxCalInPerent));

                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();


                        // The report value is used as the combo index directly; it must be 0 to 9
                        // to match the ten refrigerant items.
                        comboBoxRefrigerant.setSelectedIndex(Refrigerant);
                        checkBoxRefrigerant.setSelected(false);
                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();


                        textFieldMeasurementLength.setText(Integer.toString(MeasurementLength));
                        checkBoxMeasurementLength.setSelected(false);
                        MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();

                        MinimumValveOpeningtextField.setText(Integer.toString(MinOpeningValue));
                        MinimumValveOpening.setSelected(false);
                        MinimumValveOpeningSelected = MinimumValveOpening.isSelected();

                        // Values above 100 carry tenths: 105 becomes (105 - 100) / 10 = 0.5, the
                        // inverse of the 100-plus-tenths encoding used when sending; 100 or less
                        // is shown as a whole number.
                        if (RampValvelFilter>100) {
                            RampValvelFilter = (RampValvelFilter-100)/10;
                            RampFunctionTextField.setText(Float.toString(RampValvelFilter));
                        }
                        else {
                            int temp = (int) RampValvelFilter;
                            RampFunctionTextField.setText(Integer.toString(temp));
                        }

                        RampFunctionCheckBox.setSelected(false);
                        RampFunctionSelected = RampFunctionCheckBox.isSelected();


                        if (OpenValvelFilter>100) {
                            OpenValvelFilter = (OpenValvelFilter-100)/10;
                            ValveFiltertextEditField.setText(Float.toString(OpenValvelFilter));
                        }
                        else {
                            int temp = (int)OpenValvelFilter;
                            ValveFiltertextEditField.setText(Integer.toString(temp));
                        }

                        ValveFilterCheckBox.setSelected(false);
                        ValveFilterSelected = ValveFilterCheckBox.isSelected();

                        if (CloseValvelFilter>100) {
                            CloseValvelFilter = (CloseValvelFilter-100)/10;
                            ValveFilterClosetextEditField.setText(Float.toString(CloseValvelFilter));
                        }
                        else {
                            int temp = (int)CloseValvelFilter;
                            ValveFilterClosetextEditField.setText(Integer.toString(temp));
                        }

                        ValveFilterCloseCheckBox.setSelected(false);
                        ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();

                        // Offsets are shown in millimetres exactly as received.
                        OffsetTextField.setText(Integer.toString(MaxOffsetLength));
                        OffsetcheckBox.setSelected(false);
                        OffsetLength100Seleceted = OffsetcheckBox.isSelected();

                        OffsetMinimumTextField.setText(Integer.toString(MinOffsetLength));
                        OffsetMinimumcheckBox.setSelected(false);
                        OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();


                        comboBoxLevelOrTemp.setSelectedIndex(LevelTemp_Mode);
                        checkBoxLevelOrTemp.setSelected(false);
                        LevelTempModeSelected = checkBoxLevelOrTemp.isSelected();

                        // Temperature limits are written as BigDecimal text with one decimal, such
                        // as -50.0, which ValidateVariable accepts.
                        textFieldMinimumTemp.setText(roundTempMinValue.toString());
                        checkBoxMinimumTemp.setSelected(false);
                        MinimumTempSelected = checkBoxMinimumTemp.isSelected();

                        textFieldMaximumTemp.setText(roundTempMaxValue.toString());
                        checkBoxMaximumTemp.setSelected(false);
                        MaximumTempSelected = checkBoxMaximumTemp.isSelected();


                    }


                    // Zero and span are shown only when the user is not editing them and no
                    // settings file was loaded, so typed or loaded values survive the next report.
                    if (!SendZeroSpanCalSelected && !SettingFileLoaded ) {
                        BigDecimal roundTempValue = new BigDecimal(ZeroCalibrationSetPointFloat).setScale(1, BigDecimal.ROUND_HALF_UP);
                        textFieldZeroCal.setText(roundTempValue.toString());

                        roundTempValue = new BigDecimal(SPANCalibrationSetPointFloat).setScale(1, BigDecimal.ROUND_HALF_UP);
                        textFieldSPANCal.setText(roundTempValue.toString());
                    }

                    // Live readings are refreshed on every report, whether or not a refill
                    // happened.
                    BigDecimal roundTempValue = new BigDecimal(ActualMeasurementFloat).setScale(1, BigDecimal.ROUND_HALF_UP);
                    textFieldActualMeas.setText(roundTempValue.toString());

                    roundTempValue = new BigDecimal(ActualTemperatureFloat).setScale(1, BigDecimal.ROUND_HALF_UP);
                    textFieldActualTemp.setText(roundTempValue.toString());

                    // Level bar from the stored raw values, then the temperature bar scaled
                    // between the decoded limits.
                    UpdateProgressProcentBar();
                    UpdateProgressTemperatureProcentBar(ActualTemperatureFloat,roundTempMinValue,roundTempMaxValue);

                }
                else if(msgType == 35){
                    // The write acknowledge ends the exchange begun by a settings or reset frame:
                    // it stops the polling restart that SendTheMessage scheduled and the no-reply
                    // timer, and polling starts again once the modal dialog is closed.
                    StopGetConfigurationsTimer();
                    StopNoReplyTimer();
                    // Acknowledge from the sensor after settings were sent to it
                    int success = payloadData[i++];
                    // Byte 1 is 1 for success; any other value shows the failure dialog.
                    if(success==1) {
                        JOptionPane.showMessageDialog(null,"The data is received successfully","Success",JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
                    }
                    else{
                        JOptionPane.showMessageDialog(null,"WARNING - AN ERROR HAS OCCURED"+
                                "\nThe settings were NOT saved on the sensor please check cable connection and try again","alert",JOptionPane.ERROR_MESSAGE,Graphics.HBSensorTypeFail);
                    }
                    StartConfigurationTimer();
                }



    }
	
		
		/**
		 * These four setters copy the raw report values into the Public fields that
		 * UpdateProgressProcentBar reads.
		 */
		private void SetzeroCalibration(int zeroCalibration)
		{
			PublicZeroCalibration = zeroCalibration;
		}
		
		private void SetSPANCalibration(int SPANCalibration)
		{
			PublicSPANCalibration = SPANCalibration;
		}
		
		private void SetTheCapacitanceValue(int capacitanceValue)
		{
			PublicCapacitanceValue = capacitanceValue;
		}
		
		private void SetTheMAXCapacitanceValue(int MAXCalibration)
		{
			PublicMAXCalibration = MAXCalibration;
		}
		
		/**
		 * Returns the receiver to waiting for 0x02 and cancels the 50 ms gap timer. It runs after
		 * each complete frame, after each full frame or bootload write and when the gap timer
		 * fires, so a partial frame never mixes with the next one.
		 */
		private void resetUartStateMachine()
		{
		 	timer7.cancel();
	        RecieveMsgState = WAIT_STX;
	        payloadUartLenght = 0;
	        dataCounter = 0;
	        // Restores the ID byte counter to 1 so the next frame's ID is again read as two bytes.
	        sensorIDCount = SensorIDInitial_c;
	        sensorID = 0;

		}
	
	
	
	/**
	 * Outer panel: the tabs in the centre and the base class progress bar at the bottom.
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.setPreferredSize(new java.awt.Dimension(100,200));
			jPanel.add(getCommandPanel(), BorderLayout.CENTER);
			jPanel.add(getJProgressBar(), BorderLayout.SOUTH);
		}
		return jPanel;
	}
	
	
		
	/**
	 * Holds only the tabbed pane.
	 */
	private JPanel getCommandPanel() {
		if (commandPanel == null) {
			commandPanel = new JPanel();
			commandPanel.setLayout(new BorderLayout());
			commandPanel.add(getJTabbedPane(), BorderLayout.CENTER);
		}
		return commandPanel;
	}
	
	   
	   /**
	    * Turns the raw capacitance into a 0 to 100 level between zero and max calibration using
	    * integer fixed point with six decimal digits. Example: zero 20000, max 40000 and
	    * capacitance 25100 give coefficient 100000000 / 20000 = 5000, product 5100 × 5000 =
	    * 25500000 and remainder 500000, so 25 rounds up to 26 percent.
	    */
	   private void UpdateProgressProcentBar()
       {
			int PercentCoefficient= 0;
            
			int tempValue= 0;

			int decimal=0;

      
		//Determine how many capacitance counts are in each percentage	
        
		tempValue = PublicCapacitanceValue;
     

		// Equal zero and max would divide by zero, so the bar is cleared instead.
		if ((PublicMAXCalibration - PublicZeroCalibration) != 0)
		{
			//Give some resolution by moving the decimal point
			 PercentCoefficient = 100000000 / (PublicMAXCalibration - PublicZeroCalibration);
            //Bound the calibration value
			if (tempValue < PublicZeroCalibration)
			{
				// Clamping to the calibrated range keeps the product between 0 and about
				// 100000000, inside int range, and the result between 0 and 100.
				tempValue = PublicZeroCalibration;
			}
			else if (tempValue > PublicMAXCalibration)
			{
				tempValue = PublicMAXCalibration;
			}
			
			 tempValue = (tempValue - PublicZeroCalibration) * PercentCoefficient;
           
			 //Get the fractional part, used for rounding
			
			 decimal = tempValue % 1000000;
			 		 
			 //Get Coarse (whole) part;  
			if  (tempValue > 0)
			{
			// The guard skips dividing a zero product, which would give 0 anyway.
			tempValue = tempValue / 1000000;
			}
			
			//round up from one half
			if (decimal >= 500000)
			{
				// A remainder of at least half of 1000000 rounds the percentage up.
				tempValue++;
			}
			
            
			 jProgressBarProcent.setValue( tempValue);
		}
		else
		{
			//clear it
			jProgressBarProcent.setValue( 0);
		}
      
      }

	
	/**
	 * Created with range 0 to 100 and a painted percentage; it shows 50 until the first report
	 * arrives.
	 */
	private JProgressBar getJProgressBarProcent() {
		if (jProgressBarProcent == null) {
			jProgressBarProcent = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
			jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
			jProgressBarProcent.setBounds(new Rectangle(20, 431, 528, 30));
			jProgressBarProcent.setStringPainted(true);
			progressProcentCount = 50;
			jProgressBarProcent.setValue(progressProcentCount);
			jProgressBarProcent.setForeground(Graphics.GREEN);
			}
		return jProgressBarProcent;
	}
	
	/**
	 * Left end label of the level bar. Where two setBounds calls follow each other, as here and in
	 * many getters below, only the second rectangle takes effect.
	 */
	private JLabel getLabel_8() {
		if (label_8 == null) {
			label_8 = new JLabel();
			label_8.setText("0 % / 4mA");
			label_8.setBounds(new Rectangle(20, 233, 164, 15));
			label_8.setBounds(20, 414, 66, 15);
		}
		return label_8;
	}

	private JLabel getLabel_9() {
		if (label_9 == null) {
			label_9 = new JLabel();
			label_9.setText("100 % / 20mA");
			label_9.setBounds(new Rectangle(20, 233, 164, 15));
			label_9.setBounds(471, 414, 75, 15);
		}
		return label_9;
	}
	
	
	/**
	 * The bootload tab is added last, at index 3, and starts disabled; enableAdministratorRights
	 * decides whether it stays.
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			jTabbedPane.addTab("Edit Configuration", null, getJPanel6(), null);
			jTabbedPane.addTab("Save/load settings", null, getJPanel10(), null);
			jTabbedPane.addTab("Diagnostic", null, getJPanel1(), null);
			jTabbedPane.addTab("Bootload", null, getJPanel9(), null);	
			// Disabled until admin rights enable it.
			jTabbedPane.setEnabledAt(3, false);			
					}
		return jTabbedPane;
	}
	
	/**
	 * Builds the diagnostic tab on first call: large read-only readouts for zero, span,
	 * measurement and temperature, the level and temperature bars with their end labels, and the
	 * calibration buttons.
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));

					// Clicking the logo opens its address in the default browser through
					// java.awt.Desktop; errors are only printed.
					jLabelPicture.addMouseListener(new MouseAdapter() 
					{
						public void mousePressed(MouseEvent evt) 
						{
							java.awt.Desktop desktop = java.awt.Desktop.getDesktop();
							java.net.URI uri = null;							

					        try 
					        {
					        	uri = new java.net.URI("http://www.levelsensors.example/en/");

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

			// The null layout means every child below positions itself with explicit bounds.
			jPanel1 = new JPanel();
			jPanel1.setLayout(null);
			jPanel1.add(jLabelPicture, null);	
			jPanel1.add(getJProgressBarProcent(), null);
			
			JLabel TextZeroCalibration = new JLabel();
			
			
			TextZeroCalibration.setText("Zero calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			TextZeroCalibration.setBounds(20, 105, 141, 15);
			jPanel1.add(TextZeroCalibration);

			JLabel label_1 = new JLabel();
			label_1.setText("pF");
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(254, 140, 44, 54);
			jPanel1.add(label_1);

			JLabel label_2 = new JLabel();
			label_2.setText("pF");
			label_2.setFont(new Font("Dialog", Font.BOLD, 30));
			label_2.setBounds(new Rectangle(20, 163, 141, 15));
			label_2.setBounds(254, 289, 44, 38);
			jPanel1.add(label_2);

			JLabel label_3 = new JLabel();
			label_3.setText("pF");
			label_3.setFont(new Font("Dialog", Font.BOLD, 30));
			label_3.setBounds(new Rectangle(20, 163, 141, 15));
			label_3.setBounds(539, 148, 44, 38);
			jPanel1.add(label_3);

			JLabel label_4 = new JLabel();
			label_4.setText("Actual measurement in pF:");
			label_4.setBounds(new Rectangle(20, 233, 164, 15));
			label_4.setBounds(20, 235, 164, 15);
			jPanel1.add(label_4);

			JLabel label_5 = new JLabel();
			label_5.setText("SPAN calibration in pF:");
			label_5.setBounds(new Rectangle(20, 233, 164, 15));
			label_5.setBounds(305, 105, 132, 15);
			jPanel1.add(label_5);

			// End labels of the level bar; fadeoutTemp swaps them with label_6 and label_7
			// depending on level or temperature mode.
			jPanel1.add(getLabel_8());
			jPanel1.add(getLabel_9());
			
			jPanel1.add(getMaxCalPercentbutton());
			jPanel1.add(getMaxCalPercentTextField());
			jPanel1.add(getTextFieldZeroCal());
			jPanel1.add(getTextFieldSPANCal());
			jPanel1.add(getTextFieldActualMeas());

			
			// Percent sign beside the known-level field.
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
			jPanel1.add(getTextFieldActualTemp());	
			
	
			
			JLabel lblActualTemperatureIn = new JLabel();
			lblActualTemperatureIn.setText("Actual temperature in \u00b0C:");
			lblActualTemperatureIn.setBounds(new Rectangle(20, 233, 164, 15));
			lblActualTemperatureIn.setBounds(305, 234, 164, 15);
			jPanel1.add(lblActualTemperatureIn);
			
			JLabel lblc = new JLabel();
			lblc.setText("\u00b0C");
			lblc.setFont(new Font("Dialog", Font.BOLD, 30));
			lblc.setBounds(new Rectangle(20, 163, 141, 15));
			lblc.setBounds(544, 289, 44, 38);
			jPanel1.add(lblc);
			
			lblLevel = new JLabel();
			lblLevel.setText("Level");
			lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
			lblLevel.setBounds(267, 414, 45, 15);
			jPanel1.add(lblLevel);
			
			// fadeoutTemp shows either the level bar or this temperature bar, each with its own
			// labels.
			jPanel1.add(getProgressBarTemperature());
			
			lblTemperature = new JLabel();
			lblTemperature.setText("Temperature");
			lblTemperature.setBounds(new Rectangle(20, 233, 164, 15));
			lblTemperature.setBounds(243, 360, 81, 15);
			jPanel1.add(lblTemperature);
			
			label_6 = new JLabel();
			label_6.setText("0 % / 4mA");
			label_6.setBounds(new Rectangle(20, 233, 164, 15));
			label_6.setBounds(20, 359, 66, 15);
			jPanel1.add(label_6);
			
			label_7 = new JLabel();
			label_7.setText("100 % / 20mA");
			label_7.setBounds(new Rectangle(20, 233, 164, 15));
			label_7.setBounds(471, 359, 75, 15);
			jPanel1.add(label_7);
			}

		return jPanel1;
	}
	
	
	
	/**
	 * Zero-calibration button: flags a calibration command and sends it through timer5 like the
	 * other command buttons.
	 */
	private JButton getStartZeroCal() {
	
		if (StartZeroCal == null) {
		
			StartZeroCal = new JButton("Zero calibration");
		
				StartZeroCal.addActionListener(new java.awt.event.ActionListener() {
								
				public void actionPerformed(java.awt.event.ActionEvent e) {

					// serialPortHandler is null when no port is open; then nothing is scheduled
					// and the user is told to choose a port.
					if (serialPortHandler != null)
					{
					StartHBDXCalibration = true;
					// Polling and the no-reply timer stop so no request is built or counted while
					// the command frame is pending.
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					
					// Cancelling timer5 and timer6 drops a settings or reset frame still waiting,
					// so only the frame scheduled below is built.
					timer5.cancel();
					timer6.cancel();
                       
                        // Timer5ToDoTask calls SendSetConfiguration after 800 ms; the flag set
                        // above makes it send only this command.
                        TimerToDo(800, 5);
					} 
					else {
							JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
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
	 * Unlocks the zero and span readouts for typing and enables the button that sends them;
	 * unticking locks them again. While ticked, UpdateSettings stops overwriting the two fields.
	 */
	private JCheckBox getSendZeroSpanValueCheckBox() {
	
		if (SendZeroSpanValueCheckBox == null) {
			SendZeroSpanValueCheckBox = new JCheckBox();
				SendZeroSpanValueCheckBox.setBounds(new Rectangle(205, 555, 20, 20));
					SendZeroSpanValueCheckBox.addActionListener(new java.awt.event.ActionListener() {
						
				public void actionPerformed(java.awt.event.ActionEvent e) {
					SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
							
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
					
					}//End Action Performed
				});
		}
		return SendZeroSpanValueCheckBox;
	}
	
	/**
	 * Sends the typed zero and span values; it starts disabled and only the checkbox beside it
	 * enables it.
	 */
	private JButton getSendZeroAndSpanCalValues() {
	
		if (SendZeroAndSpanCalValues == null) {
		
			SendZeroAndSpanCalValues = new JButton("Send Zero/Span values");		
			SendZeroAndSpanCalValues.setBounds(new Rectangle(20, 570, 177, 58));
			SendZeroAndSpanCalValues.setBounds(20, 552, 177, 58);
				SendZeroAndSpanCalValues.setEnabled(false);
					SendZeroAndSpanCalValues.addActionListener(new java.awt.event.ActionListener() {
								
				public void actionPerformed(java.awt.event.ActionEvent e) {

										
					if (serialPortHandler != null) {
					
					// SendSetConfiguration gives this flag first priority, sends both values in
					// thousandths and then relocks the fields.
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
	 * Percentage sent with the known-level calibration command; starts at 100.
	 */
	private JTextField getMaxCalPercentTextField() {
		if (MaxCalPercentTextField == null) {
			MaxCalPercentTextField = new JTextField();
			MaxCalPercentTextField.setText("100");
			MaxCalPercentTextField.setFont(new Font("Dialog", Font.PLAIN, 30));
				MaxCalPercentTextField.setBounds(new Rectangle(20, 109, 60, 25));
			MaxCalPercentTextField.setBackground(Color.WHITE);
					
			MaxCalPercentTextField.setBounds(432, 473, 75, 58);
			
			// Edits re-run ValidateVariable for the other fields; this field's own text is not one
			// of those checked, and its edits tick no checkbox.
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
	
	/**
	 * Sends command '0' with the percentage from the field beside it.
	 */
	private JButton getMaxCalPercentbutton() {
		if (MaxCalPercentbutton == null) {
			
		
			MaxCalPercentbutton = new JButton("Calibrate known level");
		
			MaxCalPercentbutton.setBounds(new Rectangle(20, 570, 177, 58));
			MaxCalPercentbutton.setBounds(243, 473, 177, 58);
					
					MaxCalPercentbutton.addActionListener(new java.awt.event.ActionListener() {
								
				public void actionPerformed(java.awt.event.ActionEvent e) {
							
					if (serialPortHandler != null) {
					
					SendMaxCalPercent = true;
					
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
		return MaxCalPercentbutton;
	}
	
	/**
	 * Read-only readout of the measurement in pF, refreshed by every report.
	 */
	private JTextField getTextFieldActualMeas() {
		if (textFieldActualMeas == null) {
		
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldActualMeas.setText("--");		
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));	
			textFieldActualMeas.setBounds(20, 251, 232, 93);
			// RED here, like white below, is a static constant reached through the color instance.
			textFieldActualMeas.setForeground(color.RED);
			textFieldActualMeas.setEditable(false);
			textFieldActualMeas.setBackground(color.white);
			}
			
		return textFieldActualMeas;
	}
	
	/**
	 * Zero-calibration readout; read-only until the zero/span checkbox unlocks it.
	 */
	private JTextField getTextFieldZeroCal() {
		if (textFieldZeroCal == null) {
		
			textFieldZeroCal = new JTextField();		
			textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldZeroCal.setText("--");			
			textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));		
			textFieldZeroCal.setBounds(20, 121, 232, 93);
			textFieldZeroCal.setEditable(false);			
			textFieldZeroCal.setBackground(color.white);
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
			textFieldSPANCal.setBackground(color.white);
			}
			
		return textFieldSPANCal;
	}
	
	

	///////////////////////////JPanel10/////////////////////////
	
		
	private JPanel getJPanel10() {
		// Builds the save/load tab with the file buttons and the admin mA calibration buttons,
		// which enableAdministratorRights shows or hides.
		if (jPanel10 == null) {
			
		
			RestoreSettings = new JLabel();
			RestoreSettings.setBounds(new Rectangle(20, 105, 126, 16));
			RestoreSettings.setText("Load settings:");
		
			SaveSettings = new JLabel();
			SaveSettings.setBounds(new Rectangle(20, 20, 88, 16));
			SaveSettings.setText("Save settings:");
			
			
			// Reassigns jLabelPicture, so after all tabs are built the field refers to the last
			// logo created; each tab keeps its own label.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));

							jLabelPicture.addMouseListener(new MouseAdapter() 
							{
								public void mousePressed(MouseEvent evt) 
								{
									java.awt.Desktop desktop = java.awt.Desktop.getDesktop();
									java.net.URI uri = null;							

									        try 
									        {
									        	uri = new java.net.URI("http://www.levelsensors.example/en/");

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

							 
			jPanel10 = new JPanel();
			jPanel10.setLayout(null);
			jPanel10.add(jLabelPicture, null);				
			jPanel10.add(getJSaveFileButton(), null);
			jPanel10.add(getJRestoreSettingButton(), null);
			jPanel10.add(SaveSettings, null);
			jPanel10.add(RestoreSettings, null);
			// The mA calibration controls live on this tab but stay hidden unless admin rights are
			// enabled.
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
			jPanel10.add(getJHBLCAdminSettings1());
			}

		return jPanel10;
	}
	/**
	 * This method initializes jPanel6
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel6() {
		// Builds the edit tab on first call: setting fields with their send checkboxes, mode
		// combos, the send and reset buttons, status labels and admin items. The titled frames
		// added last come after the fields in Swing's z-order, so they are painted below them.
		if (jPanel6 == null) {
			ControlLevelmode = new JLabel();
			ControlLevelmode.setBounds(new Rectangle(25, 131, 134, 15));
			ControlLevelmode.setText("Control/Level mode:");
			// Starts with the success text; ThisIsNewHWWeAreTalkingTo switches it between this and
			// the unavailable text.
			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(new Rectangle(257, 14, 200, 25));
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			GetVersionNumber = new JLabel();
			GetVersionNumber.setBounds(new Rectangle(257, 72, 165, 15));
			GetVersionNumber.setText("Sensor SW version: -.-.-");
			RestoreGetData = new JLabel();
			RestoreGetData.setBounds(new Rectangle(588, 495, 165, 15));
			RestoreGetData.setText("Reset data to default:");
			maxopeningvalvefilter = new JLabel();
			maxopeningvalvefilter.setBounds(new Rectangle(25, 282, 155, 15));
			maxopeningvalvefilter.setText("Maximum valve opening %:");
			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(new Rectangle(588, 432, 142, 15));
			SetConfiguration.setText("Set the configuration:");
			LP_HP_mode = new JLabel();
			LP_HP_mode.setBounds(new Rectangle(190, 232, 100, 15));
			LP_HP_mode.setText("LP/HP mode:");
			CalibrationFunc = new JLabel();
			CalibrationFunc.setBounds(new Rectangle(190, 182, 160, 15));
			CalibrationFunc.setText("Zero & span cal. function:");
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent evt) {
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI( "http://www.vendor.example/en/" );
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
			FilterTimeConstant = new JLabel();
			FilterTimeConstant.setBounds(new Rectangle(190, 131, 142, 15));
			FilterTimeConstant.setText("Filter time const. in sec.:");
			Pband = new JLabel();
			Pband.setBounds(new Rectangle(26, 232, 113, 15));
			Pband.setText("P-band in in %:");
			Setpoint = new JLabel();
			Setpoint.setBounds(new Rectangle(25, 182, 113, 15));
			Setpoint.setText("Set point level in %:");
			jPanel6 = new JPanel();
			jPanel6.setLayout(null);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(getJTextPaneSetPoint(), null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(getJTextPanePband(), null);
			jPanel6.add(getJTextPaneChangeFilterTimeConst(), null);
			jPanel6.add(Setpoint, null);
			jPanel6.add(FilterTimeConstant, null);
			jPanel6.add(Pband, null);
			jPanel6.add(getJSetpointCheckBox(), null);
			jPanel6.add(getJFilterTimeConstCheckBox(), null);
			jPanel6.add(getJOilSensorDelayCheckBox(), null);
			jPanel6.add(jLabelPicture, null);
			jPanel6.add(CalibrationFunc, null);
			jPanel6.add(getJComboBoxCalFunction(), null);
			jPanel6.add(LP_HP_mode, null);
			jPanel6.add(getJComboBoxLP_HP_mode(), null);
			jPanel6.add(getJCalFunctionCheckBox(), null);
			jPanel6.add(getJLP_HP_modeCheckBox(), null);
			jPanel6.add(getJTextPane(), null);
			jPanel6.add(getJProgressBar(), null);
			jPanel6.add(getJPanelText(), null);
			jPanel6.add(SetConfiguration, null);
			jPanel6.add(maxopeningvalvefilter, null);
			jPanel6.add(getJMaxValveOpening(), null);
			jPanel6.add(getJTextPaneMaxValveOpen(), null);
			jPanel6.add(getJSetRestoreData(), null);
			jPanel6.add(RestoreGetData, null);
			jPanel6.add(GetVersionNumber, null);
			jPanel6.add(UpdateSucces, null);
			jPanel6.add(ControlLevelmode, null);
			jPanel6.add(getJComboBoxControlLevel(), null);
			jPanel6.add(getJControlLevelCheckBox(), null);
			jPanel6.add(getBtnShowSensorSettings());
			jPanel6.add(getSettingFileNameText());
			jPanel6.add(getSettingFileName());
			jPanel6.add(getSendAllDataCheckBox());
			jPanel6.add(getLabel());
			
			OffsetLength = new JLabel();
			OffsetLength.setText("Offset max level in mm:");
			OffsetLength.setBounds(new Rectangle(25, 332, 135, 15));
			OffsetLength.setBounds(190, 382, 155, 15);
			jPanel6.add(OffsetLength);
			
			OffsetLengthMinimum = new JLabel();
			OffsetLengthMinimum.setText("Offset min level in mm:");
			OffsetLengthMinimum.setBounds(new Rectangle(25, 332, 135, 15));
			OffsetLengthMinimum.setBounds(190, 432, 165, 15);
			jPanel6.add(OffsetLengthMinimum);
			
			lblMinimumValveOpening = new JLabel();
			lblMinimumValveOpening.setText("Minimum valve opening %:");
			lblMinimumValveOpening.setBounds(new Rectangle(25, 282, 155, 15));
			lblMinimumValveOpening.setBounds(25, 333, 155, 15);
			jPanel6.add(lblMinimumValveOpening);
			jPanel6.add(getMinimumValveOpeningtextField());
			jPanel6.add(getMinimumValveOpening());
			jPanel6.add(getRampFunctionText());
			jPanel6.add(getRampFunctionTextField());
			jPanel6.add(getRampFunctionCheckBox());
			jPanel6.add(getValveOpeningFilterlabel());
			jPanel6.add(getValveFiltertextEditField());
			jPanel6.add(getValveClosingFilterlabel());
			jPanel6.add(getValveFilterClosetextEditField());
			jPanel6.add(getValveFilterCloseCheckBox());
			jPanel6.add(getValveFilterCheckBox());
			jPanel6.add(getComboBoxRefrigerant());
			jPanel6.add(getCheckBoxRefrigerant());
			
			textRefrigerant = new JLabel();
			textRefrigerant.setText("Refrigerant:");
			textRefrigerant.setBounds(new Rectangle(25, 282, 179, 15));
			textRefrigerant.setBounds(190, 281, 88, 15);
			jPanel6.add(textRefrigerant);
						
			TextMeasurementLength = new JLabel();
			TextMeasurementLength.setText("Sensor length in mm:");
			TextMeasurementLength.setBounds(new Rectangle(25, 282, 179, 15));
			TextMeasurementLength.setBounds(190, 332, 165, 15);
			jPanel6.add(TextMeasurementLength);
			jPanel6.add(getCheckBoxMeasurementLength());
			jPanel6.add(getTextFieldMeasurementLength());
			jPanel6.add(getOffsetMinimumTextField());
			jPanel6.add(getOffsetMinimumcheckBox());
			jPanel6.add(getOffsetTextField());
			jPanel6.add(getOffsetcheckBox());
			jPanel6.add(getOffsetCalibrateText());
			jPanel6.add(getOffsetCalbutton());
			
			lblLevelOrTemperature = new JLabel();
			lblLevelOrTemperature.setText("Level or temp. output:");
			lblLevelOrTemperature.setBounds(new Rectangle(190, 131, 142, 15));
			lblLevelOrTemperature.setBounds(368, 131, 142, 15);
			jPanel6.add(lblLevelOrTemperature);
			jPanel6.add(getComboBoxLevelOrTemp());
			jPanel6.add(getCheckBoxLevelOrTemp());
			
			minimumTemp = new JLabel();
			minimumTemp.setText("Minimum temp in degrees:");
			minimumTemp.setBounds(new Rectangle(25, 182, 113, 15));
			minimumTemp.setBounds(366, 182, 161, 15);
			jPanel6.add(minimumTemp);
			jPanel6.add(getTextFieldMinimumTemp());
			jPanel6.add(getCheckBoxMinimumTemp());
			jPanel6.add(getMaximumTemp());
			jPanel6.add(getTextFieldMaximumTemp());
			jPanel6.add(getCheckBoxMaximumTemp());
			
			OffsetCalibrateTemp = new JLabel();
			OffsetCalibrateTemp.setText("Offset Temperature:");
			OffsetCalibrateTemp.setBounds(new Rectangle(25, 554, 145, 15));
			OffsetCalibrateTemp.setBounds(190, 550, 122, 15);
			jPanel6.add(OffsetCalibrateTemp);
			jPanel6.add(getBtnSetOffsetTemp());
			jPanel6.add(getJPanelCommunicationSettings());
			jPanel6.add(getSensorIDcomboBox());
			jPanel6.add(getSensorIDcheckBox());
			sensorIDText = new JLabel();
			sensorIDText.setText("Change the sensor ID:");
			sensorIDText.setBounds(new Rectangle(25, 554, 145, 15));
			sensorIDText.setBounds(368, 554, 142, 15);
			jPanel6.add(sensorIDText);
			jPanel6.add(getJHBLCAdminSettings());
			jPanel6.add(getJPanelHBMSSettings1(), null);
		}
		return jPanel6;
	}

	/**
	 * Admin button that sends the single-byte offset calibration command '3' through timer5, the
	 * same path as the other command buttons.
	 */
	private JButton getOffsetCalbutton() {
		if (OffsetCalbutton == null) {
			OffsetCalbutton = new JButton();
			OffsetCalbutton.setText("Set offset cal.");
			OffsetCalbutton.setBounds(new Rectangle(257, 40, 192, 23));
			OffsetCalbutton.setBounds(25, 570, 122, 25);
			OffsetCalbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					offsetCalibrateFunctionSelected = true;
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
			offsetCalibrateText.setBounds(25, 550, 100, 15);
		}
		return offsetCalibrateText;
	}
	
	/**
	 * Empty titled frame behind the admin items of the edit tab; shown only with admin rights.
	 */
	private JPanel getJHBLCAdminSettings() {
		if (jHBLCAdminSettings == null) {
			jHBLCAdminSettings = new JPanel();
			jHBLCAdminSettings.setBounds(new Rectangle(18, 531, 506, 86));
			jHBLCAdminSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
			jHBLCAdminSettings.setBorder(titled);
		}
		return jHBLCAdminSettings;
	}
	
	/**
	 * Minimum offset in millimetres; editing it ticks its box, which sends item 0x0A and also
	 * feeds the span adjustment in SendSetConfiguration.
	 */
	private JTextField getOffsetMinimumTextField() {
		if (OffsetMinimumTextField == null) {
			OffsetMinimumTextField = new JTextField();
			OffsetMinimumTextField.setText("0");
			OffsetMinimumTextField.setBounds(new Rectangle(25, 302, 60, 25));
			OffsetMinimumTextField.setBounds(190, 452, 60, 25);
			// Insert, remove and attribute changes all do the same: re-validate, tick the
			// minimum-offset box and drop the loaded-file marker, whose name label returns to
			// dashes.
			OffsetMinimumTextField.getDocument().addDocumentListener( new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetMinimumcheckBox.setSelected(true);
					OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e){
					ValidateVariable();
					OffsetMinimumcheckBox.setSelected(true);
					OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetMinimumcheckBox.setSelected(true);
					OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				
			});	
		}
		
		return OffsetMinimumTextField;
	}
	/**
	 * Ticking or unticking by hand changes only the flag.
	 */
	private JCheckBox getOffsetMinimumcheckBox() {
		if (OffsetMinimumcheckBox == null) {
			OffsetMinimumcheckBox = new JCheckBox();
			OffsetMinimumcheckBox.setBounds(new Rectangle(135, 354, 20, 20));
			OffsetMinimumcheckBox.setBounds(316, 457, 20, 20);
			OffsetMinimumcheckBox.addActionListener(new ActionListener() {
			      public void actionPerformed(ActionEvent e)         { 
				       
			    	  OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
				      } 
			});
		}
		return OffsetMinimumcheckBox;
	}
	/**
	 * Maximum offset in millimetres, sent as item 0x09 and used to shorten the computed span.
	 */
	private JTextField getOffsetTextField() {
		if (OffsetTextField == null) {
			OffsetTextField = new JTextField();
			OffsetTextField.setText("0");
			OffsetTextField.setBounds(new Rectangle(25, 302, 60, 25));
			OffsetTextField.setBounds(190, 402, 60, 25);
			OffsetTextField.getDocument().addDocumentListener( new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetcheckBox.setSelected(true);
					OffsetLength100Seleceted = OffsetcheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e){
					ValidateVariable();
					OffsetcheckBox.setSelected(true);
					OffsetLength100Seleceted = OffsetcheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetcheckBox.setSelected(true);
					OffsetLength100Seleceted = OffsetcheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				
			});	
		}
		
		return OffsetTextField;
	}
	private JCheckBox getOffsetcheckBox() {
		if (OffsetcheckBox == null) {
			OffsetcheckBox = new JCheckBox();
			OffsetcheckBox.setBounds(new Rectangle(135, 354, 20, 20));
			OffsetcheckBox.setBounds(316, 405, 20, 20);
			OffsetcheckBox.addActionListener(new ActionListener() {
			      public void actionPerformed(ActionEvent e)         { 
				       
			    	  OffsetLength100Seleceted = OffsetcheckBox.isSelected();
				      } 
			});
		}
		return OffsetcheckBox;
	}
	/**
	 * Ticking queues the length; SendSetConfiguration requires the refrigerant box ticked as well.
	 */
	private JCheckBox getCheckBoxMeasurementLength() {
		if (checkBoxMeasurementLength == null) {
			checkBoxMeasurementLength = new JCheckBox();
			checkBoxMeasurementLength.setBounds(new Rectangle(316, 351, 20, 20));
			checkBoxMeasurementLength.addActionListener(new ActionListener() {
			      public void actionPerformed(ActionEvent e)         { 
				       
			    	  MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
				        
				      } 
			});
		}
		return checkBoxMeasurementLength;
	}
	/**
	 * Sensor length in millimetres; starts at 1000 and feeds the zero and span formulas.
	 */
	private JTextField getTextFieldMeasurementLength() {
		if (textFieldMeasurementLength == null) {
			textFieldMeasurementLength = new JTextField();
			textFieldMeasurementLength.setBounds(new Rectangle(190, 352, 60, 25));
			textFieldMeasurementLength.setText("1000");
			textFieldMeasurementLength.getDocument().addDocumentListener( new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxMeasurementLength.setSelected(true);
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e){
					ValidateVariable();
					checkBoxMeasurementLength.setSelected(true);
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxMeasurementLength.setSelected(true);
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				
			});	
		}
		
		return textFieldMeasurementLength;
	}

	/**
	 * This method initializes comboBoxRefrigerant	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private javax.swing.JComboBox<String> getComboBoxRefrigerant() {
		// Ten refrigerant items; the listener turns the chosen text into index 0 to 9, ticks the
		// refrigerant box and marks the form as no longer matching a loaded file.
		if (comboBoxRefrigerant == null) {
			comboBoxRefrigerant = new javax.swing.JComboBox<String>();
			comboBoxRefrigerant.setBounds(new Rectangle(190, 302, 106, 25));

			comboBoxRefrigerant.addItem("NH3");
			comboBoxRefrigerant.addItem("CO2");
			comboBoxRefrigerant.addItem("OIL");
			comboBoxRefrigerant.addItem("HFC R134a");
			comboBoxRefrigerant.addItem("HFC R507");
			comboBoxRefrigerant.addItem("HFC R404A");
			comboBoxRefrigerant.addItem("HFC R407C");
			comboBoxRefrigerant.addItem("HFC R410A");
			comboBoxRefrigerant.addItem("HFC R22");
			comboBoxRefrigerant.addItem("HFC R1234ZE");

			comboBoxRefrigerant.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int IsItemSelected = 0;
					IsItemSelected = comboBoxRefrigerant.getSelectedIndex();
					// getSelectedIndex is -1 when nothing is selected, and then the listener does
					// nothing.
					if (IsItemSelected >= 0) {
						String calFunc = comboBoxRefrigerant.getItemAt(comboBoxRefrigerant.getSelectedIndex()).toString();
						if (calFunc.compareTo("NH3") == 0) {
							SelectedRefrigerantType = 0;
						}
						else if (calFunc.compareTo("CO2") == 0) {
							SelectedRefrigerantType = 1;
						}
						else if (calFunc.compareTo("OIL") == 0) {
							SelectedRefrigerantType = 2;
						}
						else if (calFunc.compareTo("HFC R134a") == 0) {
							SelectedRefrigerantType = 3;
						}
						else if (calFunc.compareTo("HFC R507") == 0) {
							SelectedRefrigerantType = 4;
						}
						else if (calFunc.compareTo("HFC R404A") == 0) {
							SelectedRefrigerantType = 5;
						}
						else if (calFunc.compareTo("HFC R407C") == 0) {
							SelectedRefrigerantType = 6;
						}
						else if (calFunc.compareTo("HFC R410A") == 0) {
							SelectedRefrigerantType = 7;
						}
						else if (calFunc.compareTo("HFC R22") == 0) {
							SelectedRefrigerantType = 8;
						}
						else if (calFunc.compareTo("HFC R1234ZE") == 0) {
							SelectedRefrigerantType = 9;
						}
						// Ticked by any selection, including setSelectedIndex calls made by code.
						checkBoxRefrigerant.setSelected(true);
						RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return comboBoxRefrigerant;
	}

	/**
	 * This method initializes checkBoxRefrigerant	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckBoxRefrigerant() {
		if (checkBoxRefrigerant == null) {
			checkBoxRefrigerant = new JCheckBox();
			checkBoxRefrigerant.setBounds(new Rectangle(316, 302, 20, 20));
			checkBoxRefrigerant.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
				}
			});
		}
		return checkBoxRefrigerant;
	}

	/**
	 * This method initializes ValveClosingFilterlabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getValveClosingFilterlabel() {
		if (ValveClosingFilterlabel == null) {
			ValveClosingFilterlabel = new JLabel();
			ValveClosingFilterlabel.setText("Valve speed close % in sec.:");
			ValveClosingFilterlabel.setBounds(new Rectangle(24, 129, 122, 15));
			ValveClosingFilterlabel.setBounds(25, 484, 165, 15);
		}
		return ValveClosingFilterlabel;
	}

	/**
	 * This method initializes ValveFilterClosetextEditField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getValveFilterClosetextEditField() {
		// Valve closing speed: accepts 0 to below 1 with decimals or whole numbers 1 to 100,
		// encoded when sent as described in SendSetConfiguration.
		if (ValveFilterClosetextEditField == null) {
			ValveFilterClosetextEditField = new JTextField();
			ValveFilterClosetextEditField.setText("5");
			ValveFilterClosetextEditField.setBounds(new Rectangle(23, 99, 60, 25));
			ValveFilterClosetextEditField.setBounds(25, 504, 60, 25);
			// setText from code fires these listeners too, which is why UpdateSettings and
			// SendResetToDefault untick the box after filling the field.
			ValveFilterClosetextEditField.getDocument().addDocumentListener(
					new DocumentListener() {
						public void changedUpdate(DocumentEvent e) {
							ValidateVariable();
							ValveFilterCloseCheckBox.setSelected(true);
							ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();	
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void removeUpdate(DocumentEvent e) {
							ValidateVariable();
							ValveFilterCloseCheckBox.setSelected(true);
							ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();	
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void insertUpdate(DocumentEvent e) { 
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
			ValveFilterCloseCheckBox.setBounds(135, 509, 20, 20);
			ValveFilterCloseCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();		
				}
			});
		}
		return ValveFilterCloseCheckBox;
	}

	/**
	 * This method initializes ValveOpeningFilterlabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getValveOpeningFilterlabel() {
		if (ValveOpeningFilterlabel == null) {
			ValveOpeningFilterlabel = new JLabel();
			ValveOpeningFilterlabel.setText("Valve speed open % in sec.:");
			ValveOpeningFilterlabel.setBounds(new Rectangle(24, 129, 122, 15));
			ValveOpeningFilterlabel.setBounds(25, 432, 155, 15);
		}
		return ValveOpeningFilterlabel;
	}

	/**
	 * This method initializes ValveFiltertextEditField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getValveFiltertextEditField() {
		// Valve opening speed, with the same rules and encoding as the closing speed.
		if (ValveFiltertextEditField == null) {
			ValveFiltertextEditField = new JTextField();
			ValveFiltertextEditField.setText("5");
			ValveFiltertextEditField.setBounds(new Rectangle(23, 99, 60, 25));
			ValveFiltertextEditField.setBounds(25, 452, 60, 25);
			ValveFiltertextEditField.getDocument().addDocumentListener(
					new DocumentListener() {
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
	 * This method initializes ValveFilterCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getValveFilterCheckBox() {
		if (ValveFilterCheckBox == null) {
			ValveFilterCheckBox = new JCheckBox();
			ValveFilterCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
			ValveFilterCheckBox.setBounds(135, 452, 20, 20);
			ValveFilterCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					ValveFilterSelected = ValveFilterCheckBox.isSelected();		
				}
			});
		}
		return ValveFilterCheckBox;
	}

	/**
	 * This method initializes RampFunctionText	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getRampFunctionText() {
		if (RampFunctionText == null) {
			RampFunctionText = new JLabel();
			RampFunctionText.setText("Ramp startup % in sec.:");
			RampFunctionText.setBounds(new Rectangle(23, 29, 113, 15));
			RampFunctionText.setBounds(25, 382, 146, 15);
		}
		return RampFunctionText;
	}

	/**
	 * This method initializes RampFunctionTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getRampFunctionTextField() {
		// Ramp startup value, with the same rules and encoding as the valve speeds; starts at 5.
		if (RampFunctionTextField == null) {
			RampFunctionTextField = new JTextField();
			RampFunctionTextField.setText("5");
			RampFunctionTextField.setBounds(new Rectangle(23, 99, 60, 25));
			RampFunctionTextField.setBounds(25, 402, 60, 25);
			RampFunctionTextField.getDocument().addDocumentListener(
					new DocumentListener() {
						public void changedUpdate(DocumentEvent e) {
							ValidateVariable();
							RampFunctionCheckBox.setSelected(true);
							RampFunctionSelected = RampFunctionCheckBox.isSelected();	
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void removeUpdate(DocumentEvent e) {
							ValidateVariable();
							RampFunctionCheckBox.setSelected(true);
							RampFunctionSelected = RampFunctionCheckBox.isSelected();	
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void insertUpdate(DocumentEvent e) { 
							ValidateVariable();
							RampFunctionCheckBox.setSelected(true);
							RampFunctionSelected = RampFunctionCheckBox.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}
					});
		}
		return RampFunctionTextField;
	}

	/**
	 * This method initializes RampFunctionCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getRampFunctionCheckBox() {
		if (RampFunctionCheckBox == null) {
			RampFunctionCheckBox = new JCheckBox();
			RampFunctionCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
			RampFunctionCheckBox.setBounds(135, 405, 20, 20);
			RampFunctionCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					RampFunctionSelected = RampFunctionCheckBox.isSelected();		
				}
			});
		}
		return RampFunctionCheckBox;
	}

	/**
	 * This method initializes MinimumValveOpening	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getMinimumValveOpening() {
		// Ticking queues the minimum valve opening as item 0x11.
		if (MinimumValveOpening == null) {
			MinimumValveOpening = new JCheckBox();
			MinimumValveOpening.setBounds(new Rectangle(134, 101, 20, 20));
			MinimumValveOpening.setBounds(135, 356, 20, 20);
			MinimumValveOpening.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					MinimumValveOpeningSelected = MinimumValveOpening.isSelected();		
				}
			});
		}
		return MinimumValveOpening;
	}

	/**
	 * This method initializes MinimumValveOpeningtextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getMinimumValveOpeningtextField() {
		// Minimum valve opening in percent, 0 to 100; starts at 0.
		if (MinimumValveOpeningtextField == null) {
			MinimumValveOpeningtextField = new JTextField();
			MinimumValveOpeningtextField.setText("0");
			MinimumValveOpeningtextField.setBounds(new Rectangle(23, 99, 60, 25));
			MinimumValveOpeningtextField.setBounds(25, 351, 60, 25);
			MinimumValveOpeningtextField.getDocument().addDocumentListener(
					new DocumentListener() {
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
	 * This method initializes jPanel9	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel9() {
		// Builds the bootload tab: open and start buttons, the progress label and a read-only log
		// pane whose document becomes BootloadDoc once a file is opened.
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
						uri = new URI("http://www.valve-vendor.example/en/");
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
			BootloadtextPane = new javax.swing.JTextPane();
			// The log scrolls inside a fixed 414 × 364 area and cannot be edited.
			scrollPane.setViewportView(BootloadtextPane);		    
			BootloadtextPane.setEditable(false);

		}
		return jPanel9;
	}

	/**
	 * This method initializes jTextPaneChangeSetpoint	
	 * 	
	 * @return JTextField	
	 */
	private JTextField getJTextPaneSetPoint() {
		// Set point in percent; starts at 35, the same value the reset frame sends.
		if (jTextPaneChangeSetpoint == null) {
			jTextPaneChangeSetpoint = new JTextField();
			jTextPaneChangeSetpoint.setBounds(new Rectangle(25, 202, 60, 25));
			jTextPaneChangeSetpoint.setText("35");
			jTextPaneChangeSetpoint.getDocument().addDocumentListener(
					new DocumentListener() {
						public void changedUpdate(DocumentEvent e) {
							ValidateVariable();
							jSetpointCheckBox.setSelected(true);
							SetPointSelected = jSetpointCheckBox.isSelected();	
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void removeUpdate(DocumentEvent e) {
							ValidateVariable();
							jSetpointCheckBox.setSelected(true);
							SetPointSelected = jSetpointCheckBox.isSelected();	
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}

						public void insertUpdate(DocumentEvent e) { 
							ValidateVariable();
							jSetpointCheckBox.setSelected(true);
							SetPointSelected = jSetpointCheckBox.isSelected();	
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}
					});
		}
		return jTextPaneChangeSetpoint;
	}
	
		
	/**
	 * Builds a one-byte frame with command 0x60 in serialMsg, writes one 0x02 byte at once and has
	 * timer9 write the whole frame 40 ms later; the sensor's start acknowledge then leads to
	 * SendBootloadStart. Worked checksum: bytes 0x20, 0x80, 0x01, 0x60 give 4 × 0xFFFF - 0x101,
	 * masked to 0xFEFB and sent as 0xFB then 0xFE.
	 */
	private void SendStartBootload()
	{
			int count;							/* Looping variable */
			int checksum;						/* Running 16-bit checksum */
			int temp;
			boolean optionFail;
			optionFail = false;
			count = 0;
			payloadlength = 0;
			checksum = 0;
			Byte dummy;
			int i=0;
				
			// After three post-increments i is 3, so the pre-increment below writes the command to
			// index 4, leaving index 3 for the length.
			serialMsg[i++] = 0x02;
		    serialMsg[i++] = 0x20;
		    serialMsg[i++] = (byte)0x80;
			
			payloadlength ++;
			/* index 3 holds the payload length, the command goes after it */
			serialMsg[++i] = 0x60;
			
			if ( !optionFail )
			{				    
				// The length must be in place before the checksum loop, which covers indices 1 to
				// payloadlength + 3.
				serialMsg[3] = (byte)payloadlength;
					
				/* generate checksum */
				for ( count = 0; count <= (payloadlength + 2); checksum &= 0xffff, count++ ){
					// Each byte is taken unsigned and XORed with 0xFFFF, which for 0 to 255 equals
					// 0xFFFF minus the byte; the loop's update clause masks the sum to 16 bits.
					if(serialMsg[1+count] < 0)
					{
						temp = ( 256 + serialMsg[1 + count] ) ;
						checksum += temp ^ 0xffff ;
					}					
					else
					{
						checksum += (serialMsg[1 + count] ) ^ 0xffff ;
					}					
				};
							
				// The checksum goes out low byte first at indices 5 and 6, making a 7-entry frame.
				serialMsg[++i] = (byte)checksum;
				serialMsg[++i] = (byte)(checksum >> 8); 
							
			if(serialPortHandler!=null){			
			    // Scheduled before the single 0x02 write, so the frame follows that byte by 40 ms.
			    TimerToDo(40, 9);
				dummy = (byte)0x02;				       
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {
					for(count = 0; count<1; count++)
					{					
						outStream.write(dummy);	
					}				
					outputStreamFailCounter = 0;
				} catch (IOException e) {
					outputStreamFailCounter ++ ;			   
					// Two failed writes in a row hand over to HandleOutputStreamError; a success
					// in between restarts the count.
					if(outputStreamFailCounter >= gOutputStreamFailNumber)
					{
						HandleOutputStreamError();	            			
					}
					e.printStackTrace();
				}
			}
		}
		else
		{
			StartConfigurationTimer();			
		}
	}

	 /**
	  * Save-to-sensor button: refuses when nothing is queued, otherwise pauses polling and builds
	  * the settings frame 800 ms later.
	  */
	 private JButton getJButton3() {
			if (jButton3 == null) {
				jButton3 = new JButton();
				jButton3.setBounds(new Rectangle(588, 452, 155, 25));
				jButton3.setText("Save to sensor");
				jButton3.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						if (serialPortHandler!=null) {
						  // True only when every per-item flag and every one-shot command flag is
						  // false, so at least one item must be queued for sending.
						  if(SetPointSelected==false&&PbandSelected==false&&CalFunctionSelected==false&&FilterTimeConstSelected==false&&MaxValveFilterSelected==false
						      &&MinimumValveOpeningSelected==false&&RampFunctionSelected==false&&ValveFilterSelected==false&&ValveFilterCloseSelected==false
						      &&RefrigerantFunctionSelected==false&&MeasurementLengthFunctionSelected==false&&OffsetLength100Seleceted==false
						      &&OffsetMinimumLengthSeleceted==false&&ControlLevelModeSelected==false&&LP_HP_modeSelected==false&&offsetCalibrateFunctionSelected==false
						      &&LevelTempModeSelected==false&&MinimumTempSelected==false&&MaximumTempSelected==false&&offsetTempFunctionSelected==false
						      &&start4mACalFunctionSelected==false&&start20mACalFunctionSelected==false&&stopmACalFunctionSelected==false
						      &&increasemAFunctionSelected==false&&decreasemAFunctionSelected==false&&SensorIDSelected==false) {
						  JOptionPane.showMessageDialog(null,"Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);}
						else {
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();

						TimerToDo(800,5);}
						}else
					{JOptionPane.showMessageDialog(null,"Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);}
					}
				});
			}
			return jButton3;
		}

    // Checks every setting field, marks invalid ones red, reports each error once
    // and enables the send button only when no field is flagged.
    private void ValidateVariable()
    {
        // NoComma and NoDot hold whether the text contains a comma or a dot; the names read the
        // other way round.
        boolean NoComma = false;
        boolean NoDot = false;
        String  tempString = null;
        boolean charactorFound = false;
        int     characterCounter = 0;

        // Integer fields follow the same steps: any non-digit, minus sign included, is an error;
        // empty text and text longer than 5 characters are skipped and leave the field's flag as
        // it was; otherwise the value is parsed and range-checked.
        tempString = jTextPaneChangeSetpoint.getText();
        NoComma = tempString.contains(",");

        NoDot = tempString.contains(".");

        charactorFound = false;

        // If we have a non digit in our TextEditField. We set the found flag
        for (int i=0;i < tempString.length();i++){
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }

        if (!tempString.isEmpty()) {
            if (tempString.length() <= 5) {

                if (NoComma || NoDot || charactorFound) {

                    // Only the first failure after a valid state disables the button and shows a
                    // message; while the flag stays set, further bad edits stay silent.
                    if (!FadeoutSendButtonSettingRequiredLevel) {
                        FadeoutSendButtonSettingRequiredLevel = true;
                        jButton3.setEnabled(false);
                        jTextPaneChangeSetpoint.setForeground(color.RED);
                        ShowMessage("The value must be a integer");
                    }
                } else {
                    // The text here is 1 to 5 digits, so parseInt always succeeds and yields at
                    // most 99999.
                    int settingRequiredLevel = Integer.parseInt(tempString, 10);
                    // Range 0 to 100: 35 turns the text black and clears the flag, 150 turns it
                    // red once. The button itself is re-enabled only at the end of the method.
                    if (settingRequiredLevel >= 0 && settingRequiredLevel <= 100) {
                        jTextPaneChangeSetpoint.setForeground(color.BLACK);
                        FadeoutSendButtonSettingRequiredLevel = false;
                    } else {
                        if (!FadeoutSendButtonSettingRequiredLevel) {
                            FadeoutSendButtonSettingRequiredLevel = true;
                            jTextPaneChangeSetpoint.setForeground(color.RED);
                            jButton3.setEnabled(false);
                            ShowMessage("The Setting of required level, SV must be between 0 to 100%");
                        }
                    }
                }
            }
        }

        tempString = jTextPanePband.getText();
        NoComma = tempString.contains(",");

        NoDot = tempString.contains(".");

        charactorFound = false;

        // If we have a non digit in our TextEditField. We set the found flag
        for (int i=0;i < tempString.length();i++){
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }

        if (!tempString.isEmpty()) {

            if (tempString.length() <= 5) // longer number is not possible
            {
                if (NoComma || NoDot || charactorFound) {
                    if (!FadeoutSendButtonPBand) {
                        FadeoutSendButtonPBand = true;
                        jButton3.setEnabled(false);
                        jTextPanePband.setForeground(color.RED);
                        ShowMessage("The value must be a integer");
                    }
                } else {
                    int Pband = Integer.parseInt(tempString, 10);
                    if (Pband >= 0 && Pband <= 100) {
                        jTextPanePband.setForeground(color.BLACK);
                        FadeoutSendButtonPBand = false;
                    } else {
                        if (!FadeoutSendButtonPBand) {
                            FadeoutSendButtonPBand = true;
                            jTextPanePband.setForeground(color.RED);
                            jButton3.setEnabled(false);
                            ShowMessage("The P-Band must be between 0 to 100%");
                        }
                    }
                }
            }
        }

        // Minimum valve opening, checked like the set point with range 0 to 100.
        tempString = MinimumValveOpeningtextField.getText();
        NoComma = tempString.contains(",");

        NoDot = tempString.contains(".");

        charactorFound = false;

        // If we have a non digit in our TextEditField. We set the found flag
        for (int i=0;i < tempString.length();i++){
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }

        if (!tempString.isEmpty()) {

            if (tempString.length() <= 5) // longer number is not possible
            {
                if (NoComma || NoDot || charactorFound) {
                    if (!FadeoutSendButtonMinimumValveOpen) {
                        FadeoutSendButtonMinimumValveOpen = true;
                        jButton3.setEnabled(false);
                        MinimumValveOpeningtextField.setForeground(color.RED);
                        ShowMessage("The value must be a integer");
                    }
                } else {
                    int filterConstant = Integer.parseInt(tempString, 10);

                    if (filterConstant >= 0 && filterConstant <= 100) {
                        MinimumValveOpeningtextField.setForeground(color.BLACK);
                        FadeoutSendButtonMinimumValveOpen = false;
                    } else {
                        if (!FadeoutSendButtonMinimumValveOpen) {
                            FadeoutSendButtonMinimumValveOpen = true;
                            MinimumValveOpeningtextField.setForeground(color.RED);
                            jButton3.setEnabled(false);
                            ShowMessage("The minimum valve opening value must be between 0 to 100 percent");
                        }
                    }
                }
            }
        }


        // Maximum valve opening, range 0 to 100.
        tempString = jTextPaneMaxValveOpen.getText();
        NoComma = tempString.contains(",");

        NoDot = tempString.contains(".");

        charactorFound = false;

        // If we have a non digit in our TextEditField. We set the found flag
        for (int i=0;i < tempString.length();i++){
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }

        if (!tempString.isEmpty()) {

            if (tempString.length() <= 5) // longer number is not possible
            {
                if (NoComma || NoDot || charactorFound) {
                    if (!FadeoutSendButtonMaximumValveOpen) {
                        FadeoutSendButtonMaximumValveOpen = true;
                        jButton3.setEnabled(false);
                        jTextPaneMaxValveOpen.setForeground(color.RED);
                        ShowMessage("The value must be a integer");
                    }
                } else {
                    int filterConstant = Integer.parseInt(tempString, 10);

                    if (filterConstant >= 0 && filterConstant <= 100) {
                        jTextPaneMaxValveOpen.setForeground(color.BLACK);
                        FadeoutSendButtonMaximumValveOpen = false;
                    } else {
                        if (!FadeoutSendButtonMaximumValveOpen) {
                            FadeoutSendButtonMaximumValveOpen = true;
                            jTextPaneMaxValveOpen.setForeground(color.RED);
                            jButton3.setEnabled(false);
                            ShowMessage("The maximum valve opening value must be between 0 to 100 percent");
                        }
                    }
                }
            }
        }


        // Filter time constant, range 0 to 200 seconds.
        tempString = jTextPaneChangeFilterTimeConst.getText();
        NoComma = tempString.contains(",");

        NoDot = tempString.contains(".");

        charactorFound = false;

        // If we have a non digit in our TextEditField. We set the found flag
        for (int i=0;i < tempString.length();i++){
            if (!Character.isDigit(tempString.charAt(i))) {
                charactorFound = true;
            }
        }

        if (!tempString.isEmpty()) {

            if (tempString.length() <= 5) // longer number is not possible
            {
                if (NoComma || NoDot || charactorFound) {
                    if (!FadeoutSendButtonFilterConstant) {
                        FadeoutSendButtonFilterConstant = true;
                        jButton3.setEnabled(false);
                        jTextPaneChangeFilterTimeConst.setForeground(color.RED);
                        ShowMessage("The value must be a integer");
                    }
                } else {
                    int filterConstant = Integer.parseInt(tempString, 10);

                    if (filterConstant >= 0 && filterConstant <= 200) {
                        jTextPaneChangeFilterTimeConst.setForeground(color.BLACK);
                        FadeoutSendButtonFilterConstant = false;
                    } else {
                        if (!FadeoutSendButtonFilterConstant) {
                            FadeoutSendButtonFilterConstant = true;
                            jTextPaneChangeFilterTimeConst.setForeground(color.RED);
                            jButton3.setEnabled(false);
                            ShowMessage("The Filter function constant must be between 0 to 200 seconds");
                        }
                    }
                }
            }

        }

        //valve open function value checking
        tempString = ValveFiltertextEditField.getText();
        // Decimal fields allow up to 6 characters and at most one non-digit, which must be the
        // dot.
        NoComma = tempString.contains(",");

        NoDot = tempString.contains(".");

        charactorFound = false;
        characterCounter = 0;

        // Only a single dot is allowed besides digits, anything else sets the found flag
        for (int i=0;i < tempString.length();i++){
            // The first non-digit is allowed only when the text contains a dot, and a second
            // non-digit always sets the flag; so 0.5 passes while 0,5, 1.2.3 and -1 fail.
            if (!Character.isDigit(tempString.charAt(i))) {
                characterCounter++;
                if(!NoDot || characterCounter >= 2) {
                    charactorFound = true;
                }
            }
        }
        characterCounter = 0;


        if (!tempString.isEmpty()) {//if it isn't empty we cheack
            if (tempString.length() <= 6) {//can not be a longer value than this

                if (NoComma || charactorFound) {
                    if (!FadeoutSendButtonValveFunctionValue) {
                        //only set for one time
                        FadeoutSendButtonValveFunctionValue = true;
                        jButton3.setEnabled(false);
                        ValveFiltertextEditField.setForeground(color.RED);
                        ShowMessage("The value must be a float with dot '.' E.g 0.2");
                    }
                } else {

                    // Rules for the parsed value: 1 to 100 must be whole, so 5 passes and 2.5
                    // fails; 0 up to but not including 1 passes with any decimal, so 0.5 passes;
                    // anything above 100 fails.
                    float tempValveOpenFloatValue = Float.valueOf(tempString);

                    //digit 1 to 100 case
                    if (tempValveOpenFloatValue >= 1 &&
                            tempValveOpenFloatValue <= 100) {
                        //digit 1 to 100 are integer wise,if we find any decimals its not right
                        if (tempValveOpenFloatValue - (int) tempValveOpenFloatValue != 0) {
                            if (!FadeoutSendButtonValveFunctionValue) {
                                //only set for one time
                                FadeoutSendButtonValveFunctionValue = true;
                                jButton3.setEnabled(false);
                                ValveFiltertextEditField.setForeground(color.RED);
                                ShowMessage("The valve open function value must be integer or float without decimals between 1-100");
                            }
                        }
                        //if we don't have a decimal,we set everything aka No Red
                        else {
                            ValveFiltertextEditField.setForeground(color.BLACK);
                            FadeoutSendButtonValveFunctionValue = false;
                        }
                    }


                    //digit 0 to 0.9 case
                    else if (tempValveOpenFloatValue >= 0 && tempValveOpenFloatValue < 1) {
                        ValveFiltertextEditField.setForeground(color.BLACK);
                        FadeoutSendButtonValveFunctionValue = false;
                    }


                    //below 0 or above 100 is out of range
                    else if (tempValveOpenFloatValue < 0 || tempValveOpenFloatValue > 100) {
                        if (!FadeoutSendButtonValveFunctionValue) {
                            //only set for one time
                            FadeoutSendButtonValveFunctionValue = true;
                            jButton3.setEnabled(false);
                            ValveFiltertextEditField.setForeground(color.RED);
                            ShowMessage("The valve open function value must be between 0-0.9 and 1-100");
                        }
                    } else {//aka we have something else,but we have no other way to cheack for more

                        ValveFiltertextEditField.setForeground(color.BLACK);
                        FadeoutSendButtonValveFunctionValue = false;
                    }
                }

            }
        }


        //valve close function value checking
        tempString = ValveFilterClosetextEditField.getText();
        // Valve closing speed, same rules as the opening speed.
        NoComma = tempString.contains(",");

        NoDot = tempString.contains(".");

        charactorFound = false;
        characterCounter = 0;

        // Only a single dot is allowed besides digits, anything else sets the found flag
        for (int i=0;i < tempString.length();i++){
            if (!Character.isDigit(tempString.charAt(i))) {
                characterCounter++;
                if(!NoDot || characterCounter >= 2) {
                    charactorFound = true;
                }
            }
        }
        characterCounter = 0;


        if (!tempString.isEmpty()) {//if it isn't empty we cheack
            if (tempString.length() <= 6) {//can not be a longer value than this

                if (NoComma || charactorFound) {
                    if (!FadeoutSendButtonValveCloseFunctionValue) {
                        //only set for one time
                        FadeoutSendButtonValveCloseFunctionValue = true;
                        jButton3.setEnabled(false);
                        ValveFilterClosetextEditField.setForeground(color.RED);
                        ShowMessage("The value must be a float with dot '.' E.g 0.2");
                    }
                } else {

                    float tempValveCloseFloatValue = Float.valueOf(tempString);

                    //digit 1 to 100 case
                    if (tempValveCloseFloatValue >= 1 &&
                            tempValveCloseFloatValue <= 100) {
                        //digit 1 to 100 are integer wise,if we find any decimals its not right
                        if (tempValveCloseFloatValue - (int) tempValveCloseFloatValue != 0) {
                            if (!FadeoutSendButtonValveCloseFunctionValue) {
                                //only set for one time
                                FadeoutSendButtonValveCloseFunctionValue = true;
                                ValveFilterClosetextEditField.setForeground(color.RED);
                                jButton3.setEnabled(false);
                                ShowMessage("The valve close function value must be integer or float without decimals between 1-100");
                            }
                        }
                        //if we don't have a decimal,we set everything aka No Red
                        else {
                            ValveFilterClosetextEditField.setForeground(color.BLACK);
                            FadeoutSendButtonValveCloseFunctionValue = false;
                        }
                    }


                    //digit 0 to 0.9 case
                    else if (tempValveCloseFloatValue >= 0 && tempValveCloseFloatValue < 1) {
                        ValveFilterClosetextEditField.setForeground(color.BLACK);
                        FadeoutSendButtonValveCloseFunctionValue = false;
                    }


                    //below 0 or above 100 is out of range
                    else if (tempValveCloseFloatValue < 0 || tempValveCloseFloatValue > 100) {
                        if (!FadeoutSendButtonValveCloseFunctionValue) {
                            //only set for one time
                            FadeoutSendButtonValveCloseFunctionValue = true;
                            ValveFilterClosetextEditField.setForeground(color.RED);
                            jButton3.setEnabled(false);
                            ShowMessage("The valve close function value must be between 0-0.9 and 1-100");
                        }
                    } else {//aka we have something else,but we have no other way to cheack for more

                        ValveFilterClosetextEditField.setForeground(color.BLACK);
                        FadeoutSendButtonValveCloseFunctionValue = false;
                    }
                }

            }
        }



        //ramp function value checking
        tempString = RampFunctionTextField.getText();
        // Ramp value, same rules as the valve speeds.
        NoComma = tempString.contains(",");

        NoDot = tempString.contains(".");

        charactorFound = false;
        characterCounter = 0;

        // Only a single dot is allowed besides digits, anything else sets the found flag
        for (int i=0;i < tempString.length();i++){
            if (!Character.isDigit(tempString.charAt(i))) {
                characterCounter++;
                if(!NoDot || characterCounter >= 2) {
                    charactorFound = true;
                }
            }
        }
        characterCounter = 0;


        if (!tempString.isEmpty()) {//if it isn't empty we cheack
            if (tempString.length() <= 6) {//can not be a longer value than this

                if (NoComma || charactorFound) {
                    if (!FadeoutSendButtonRampFunctionValue) {
                        //only set for one time
                        FadeoutSendButtonRampFunctionValue = true;
                        jButton3.setEnabled(false);
                        RampFunctionTextField.setForeground(color.RED);
                        ShowMessage("The value must be a float with dot '.' E.g 0.2");
                    }
                } else {

                    float tempRampFloatValue = Float.valueOf(tempString);

                    //digit 1 to 100 case
                    if (tempRampFloatValue >= 1 &&
                            tempRampFloatValue <= 100) {
                        //digit 1 to 100 are integer wise,if we find any decimals its not right
                        if (tempRampFloatValue - (int) tempRampFloatValue != 0) {
                            if (!FadeoutSendButtonRampFunctionValue) {
                                //only set for one time
                                FadeoutSendButtonRampFunctionValue = true;
                                jButton3.setEnabled(false);
                                RampFunctionTextField.setForeground(color.RED);
                                ShowMessage("The ramp function value must be integer or float without decimals between 1-100");
                            }
                        }
                        //if we don't have a decimal,we set everything aka No Red
                        else {
                            RampFunctionTextField.setForeground(color.BLACK);
                            FadeoutSendButtonRampFunctionValue = false;
                        }
                    }


                    //digit 0 to 0.9 case
                    else if (tempRampFloatValue >= 0 && tempRampFloatValue < 1) {
                        RampFunctionTextField.setForeground(color.BLACK);
                        FadeoutSendButtonRampFunctionValue = false;
                    }


                    //below 0 or above 100 is out of range
                    else if (tempRampFloatValue < 0 || tempRampFloatValue > 100) {
                        if (!FadeoutSendButtonRampFunctionValue) {
                            //only set for one time
                            FadeoutSendButtonRampFunctionValue = true;
                            RampFunctionTextField.setForeground(color.RED);
                            jButton3.setEnabled(false);
                            ShowMessage("The ramp function value must be between 0-0.9 and 1-100");
                        }
                    } else {//aka we have something else,but we have no other way to cheack for more

                        RampFunctionTextField.setForeground(color.BLACK);
                        FadeoutSendButtonRampFunctionValue = false;
                    }
                }

            }
        }

        //Alarm temperature minimum checking
        boolean FirstCharacterIsMinus = false;
        // Temperature limits allow digits, at most one dot and one leading minus, at most 5
        // characters, and a value from -50 to 150 degrees.
        int NumberOFMinus = 0;
        tempString = textFieldMinimumTemp.getText();
        NoComma = tempString.contains(",");

        charactorFound = false;
        int NumberDots = 0;
        String temp;

        // Count dots and minus signs; other characters, or a dot right at the start, set the found flag
        for (int i=0;i < tempString.length();i++){
            // A minus at index 0 marks the value negative; any character other than dot or minus,
            // a dot at the start, or a dot right after a leading minus sets charactorFound. Dots
            // and minus signs are also counted for the checks below.
            if (!Character.isDigit(tempString.charAt(i))) {
                temp = Character.toString(tempString.charAt(i));
                if (temp.contains(".")) {
                    NumberDots++;
                }
                if (temp.contains("-")) {
                    NumberOFMinus++;
                }
                if (i == 0 && temp.contains("-")) {
                    FirstCharacterIsMinus = true;
                } else if ((!temp.contains(".") && !temp.contains("-")) ||
                        (i == 0 && temp.contains(".")) ||
                        (FirstCharacterIsMinus && i == 1 && temp.contains("."))) {
                    charactorFound = true;
                }
            }
        }


        if (!tempString.isEmpty()) {

            if (tempString.length() <= 5) // longer number is not possible
            {
                if (NoComma || charactorFound) {
                    if (!FadeoutSendButtonTemperatureMinimumAlarmDegrees) {
                        FadeoutSendButtonTemperatureMinimumAlarmDegrees = true;
                        jButton3.setEnabled(false);
                        textFieldMinimumTemp.setForeground(color.RED);
                        ShowMessage("The float value must be assigned with '.' and not ','");
                    }
                } else {

                    // Checks run in order: two dots, then two minus signs, then a minus not at the
                    // start, each with its own message.
                    if(NumberDots >= 2) {
                        if (!FadeoutSendButtonTemperatureMinimumAlarmDegrees) {
                            FadeoutSendButtonTemperatureMinimumAlarmDegrees = true;
                            jButton3.setEnabled(false);
                            textFieldMinimumTemp.setForeground(color.RED);
                            ShowMessage("The float value must only contain one '.'");
                        }
                    } else {
                        if (NumberOFMinus >= 2) {
                            if (!FadeoutSendButtonTemperatureMinimumAlarmDegrees) {
                                FadeoutSendButtonTemperatureMinimumAlarmDegrees = true;
                                jButton3.setEnabled(false);
                                textFieldMinimumTemp.setForeground(color.RED);
                                ShowMessage("The float value must only contain one '-'");
                            }

                        } else {
                            if (NumberOFMinus == 1 && !FirstCharacterIsMinus) {
                                if (!FadeoutSendButtonTemperatureMinimumAlarmDegrees) {
                                    FadeoutSendButtonTemperatureMinimumAlarmDegrees = true;
                                    jButton3.setEnabled(false);
                                    textFieldMinimumTemp.setForeground(color.RED);
                                    ShowMessage("The float value must only contain '-' as first digit");
                                }
                            } else {
                                // A lone minus sign is neither accepted nor rejected; it is passed
                                // over until more is typed.
                                if (NumberOFMinus == 0 || (FirstCharacterIsMinus && tempString.length() >= 2)) {

                                    // Scaled to tenths and truncated: -12.5 gives -125, inside
                                    // -500 to 1500; 151 gives 1510 and is rejected.
                                    float tempAlarmFloatValue = Float.valueOf(tempString);

                                    tempAlarmFloatValue *= 10;

                                    int tempAlarm = (int) tempAlarmFloatValue;

                                    //the value is scaled by ten, so the allowed range is -50 to 150 degrees
                                    if (tempAlarm >= -500 && tempAlarm <= 1500) {
                                        textFieldMinimumTemp.setForeground(color.BLACK);
                                        FadeoutSendButtonTemperatureMinimumAlarmDegrees = false;
                                    }
                                    else {
                                        if (!FadeoutSendButtonTemperatureMinimumAlarmDegrees) {
                                            //only set for one time
                                            FadeoutSendButtonTemperatureMinimumAlarmDegrees = true;
                                            textFieldMinimumTemp.setForeground(color.RED);
                                            jButton3.setEnabled(false);
                                            ShowMessage("The temperature alarm must be between -50 to 150");
                                        }
                                    }

                                }
                            }
                        }
                    }
                }

            }
        }


        //Alarm temperature maximum checking
        tempString = textFieldMaximumTemp.getText();
        // Maximum temperature, same rules as the minimum.
        NoComma = tempString.contains(",");

        charactorFound = false;
        NumberDots = 0;
        NumberOFMinus = 0;
        FirstCharacterIsMinus = false;

        // Count dots and minus signs; other characters, or a dot right at the start, set the found flag
        for (int i=0;i < tempString.length();i++){
            if (!Character.isDigit(tempString.charAt(i))) {
                temp = Character.toString(tempString.charAt(i));
                if (temp.contains(".")) {
                    NumberDots++;
                }
                if (temp.contains("-")) {
                    NumberOFMinus++;
                }
                if (i == 0 && temp.contains("-")) {
                    FirstCharacterIsMinus = true;
                } else if ((!temp.contains(".") && !temp.contains("-")) ||
                        (i == 0 && temp.contains(".")) ||
                        (FirstCharacterIsMinus && i == 1 && temp.contains("."))) {
                    charactorFound = true;
                }
            }
        }


        if (!tempString.isEmpty()) {

            if (tempString.length() <= 5) // longer number is not possible
            {
                if (NoComma || charactorFound) {
                    if (!FadeoutSendButtonTemperatureMaximumAlarmDegrees) {
                        FadeoutSendButtonTemperatureMaximumAlarmDegrees = true;
                        jButton3.setEnabled(false);
                        textFieldMaximumTemp.setForeground(color.RED);
                        ShowMessage("The float value must be assigned with '.' and not ','");
                    }
                } else {

                    if(NumberDots >= 2) {
                        if (!FadeoutSendButtonTemperatureMaximumAlarmDegrees) {
                            FadeoutSendButtonTemperatureMaximumAlarmDegrees = true;
                            jButton3.setEnabled(false);
                            textFieldMaximumTemp.setForeground(color.RED);
                            ShowMessage("The float value must only contain one '.'");
                        }
                    } else {
                        if (NumberOFMinus >= 2) {
                            if (!FadeoutSendButtonTemperatureMaximumAlarmDegrees) {
                                FadeoutSendButtonTemperatureMaximumAlarmDegrees = true;
                                jButton3.setEnabled(false);
                                textFieldMaximumTemp.setForeground(color.RED);
                                ShowMessage("The float value must only contain one '-'");
                            }

                        } else {
                            if (NumberOFMinus == 1 && !FirstCharacterIsMinus) {
                                if (!FadeoutSendButtonTemperatureMaximumAlarmDegrees) {
                                    FadeoutSendButtonTemperatureMaximumAlarmDegrees = true;
                                    jButton3.setEnabled(false);
                                    textFieldMaximumTemp.setForeground(color.RED);
                                    ShowMessage("The float value must only contain '-' as first digit");
                                }
                            } else {
                                if (NumberOFMinus == 0 || (FirstCharacterIsMinus && tempString.length() >= 2)) {

                                    float tempAlarmFloatValue = Float.valueOf(tempString);

                                    tempAlarmFloatValue *= 10;

                                    int tempAlarm = (int) tempAlarmFloatValue;

                                    //the value is scaled by ten, so the allowed range is -50 to 150 degrees
                                    if (tempAlarm >= -500 && tempAlarm <= 1500) {
                                        textFieldMaximumTemp.setForeground(color.BLACK);
                                        FadeoutSendButtonTemperatureMaximumAlarmDegrees = false;
                                    }
                                    else {
                                        if (!FadeoutSendButtonTemperatureMaximumAlarmDegrees) {
                                            //only set for one time
                                            FadeoutSendButtonTemperatureMaximumAlarmDegrees = true;
                                            textFieldMaximumTemp.setForeground(color.RED);
                                            jButton3.setEnabled(false);
                                            ShowMessage("The temperature alarm must be between -50 to 150");
                                        }
                                    }

                                }
                            }
                        }
                    }
                }

            }
        }


        //if no field is flagged, we enable the send button
        if (
                (!FadeoutSendButtonTemperatureMaximumAlarmDegrees &&
                        !FadeoutSendButtonTemperatureMinimumAlarmDegrees &&
                        !FadeoutSendButtonSettingRequiredLevel &&
                        !FadeoutSendButtonPBand &&
                        !FadeoutSendButtonMinimumValveOpen &&
                        !FadeoutSendButtonFilterConstant &&
                        !FadeoutSendButtonMaximumValveOpen &&
                        !FadeoutSendButtonValveFunctionValue &&
                        !FadeoutSendButtonValveCloseFunctionValue &&
                        !FadeoutSendButtonRampFunctionValue)
                ) {
            // The button is re-enabled only here, once all ten flags are known; fields without a
            // flag, such as the offsets and the length, never disable it.
            jButton3.setEnabled(true);
        }

    }

	// Shows an error dialog on the event dispatch thread
	private void ShowMessage(String message)
	{
		// invokeLater runs the dialog later on the event dispatch thread, so a caller such as a
		// DocumentListener or a timer task returns first; 0 is JOptionPane.ERROR_MESSAGE.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				JOptionPane.showMessageDialog(null, message, "alert", 0);
			}
		});
	}

	/**
	 * Updates the status after a report (NewHW true) or after two missed replies (false). Going
	 * unavailable also queues a form refill for when reports resume, unless automatic updates are
	 * off or a settings file is loaded.
	 */
	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID)
	{
		
		if (NewHW)
		{
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			btnShowSensorSettings.setVisible(true);
			
			// A report from this window's sensor restarts the count of frames from other IDs.
			NotForThisSensorCounter = 0;
		}
		else
		{
			UpdateSucces.setText("Read configuration not available");
			GetVersionNumber.setText("Sensor SW version: -.-.-");
			UpdateSucces.setForeground(Color.RED);
			btnShowSensorSettings.setVisible(false);
			// WithoutAutomaticallyUpdate comes from the base class; while it is set the form is
			// never refilled automatically.
			if (WithoutAutomaticallyUpdate)
				ShowConfigurationSelected = false;
			else
			{
				if (!SettingFileLoaded)
				{
					ShowConfigurationSelected = true;
					// The refill waits for the second report after reports resume.
					countDownForSync = 2;
				}
			}
		}		
	}
	

	/**
	 * Creates every timer from slot 0 to 10 with a 10 s delay; onActivate cancels them straight
	 * after, so only their existence matters.
	 */
	private void StartAllTimers()
	{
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
	 * Cancels slots 0 to 10, which the preceding StartAllTimers call in onActivate guarantees are
	 * not null.
	 */
	@Override
	protected void StopAllTimers()
	{	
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
	 * Cancels a pending request build on timer2 and a pending request write on timer3, which
	 * pauses polling.
	 */
	@Override
	protected void StopGetConfigurationsTimer()
	{	
		timer2.cancel();
		timer3.cancel();
	}

	/**
	 * Restarts polling: the next request is built 500 ms from now.
	 */
	@Override
	protected void StartConfigurationTimer()
	{	
		TimerToDo(500, 2);
	}
	
	/**
	 * Leaves 750 ms for a report before Timer4ToDoTask counts a miss.
	 */
	@Override
	protected void StartNoReplyTimer()
	{	
		TimerToDo(750, 4);
	}
	
	@Override
	protected void StopNoReplyTimer()
	{	
		timer4.cancel();
	}
	
	/**
	 * Writes the 7-entry request frame, arms the no-reply timer, resets the receiver for the reply
	 * and, whether the write worked or not, schedules the next request 500 ms later.
	 */
	private void SendGetConfiguration()
	{
		if (this.serialPortHandler != null)
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (int count = 0; count < (Configpayloadlength + 6); count++)
					outStream.write(serialGetConfMsg[count]);

				
				// Armed only after a complete write, so a failed write is not also counted as a
				// missing reply.
				StartNoReplyTimer();
				outputStreamFailCounter = 0;
				resetUartStateMachine();
			}
			catch (IOException e1)
			{
				outputStreamFailCounter++;

				// Reset connection if maximum failcount is reach
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			
			// Placed outside the try block, so polling continues even after a write failure.
			StartConfigurationTimer();
		}
	}

	/**
	 * Writes the settings or reset frame from serialMsg, then asks for a form refill after two
	 * reports unless automatic updates are off or a file is loaded, and resumes polling after 1.5
	 * s.
	 */
	private void SendTheMessage()
	{
		if (this.serialPortHandler != null)
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				// Frame size is payloadlength + 6: start byte, two address bytes, length, payload
				// and two checksum bytes.
				for (int count = 0; count < (payloadlength + 6); count++)
					outStream.write(serialMsg[count]);

				outputStreamFailCounter = 0;
				resetUartStateMachine();				
			}
			catch (IOException e1)
			{
				outputStreamFailCounter++;

				// Reset connection if maximum failcount is reach
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}

			if (WithoutAutomaticallyUpdate)
				ShowConfigurationSelected = false;		
			else
			{
				if (!SettingFileLoaded)
				{
					ShowConfigurationSelected = true;
					countDownForSync = 2;
				}
			}
			// A longer 1500 ms pause before polling resumes; the acknowledge handler in
			// UpdateSettings cancels it while its dialog is open.
			TimerToDo(1500, 2); 
		}
	}

	/**
	 * Writes the bootload start frame; unlike SendTheMessage it neither schedules polling nor asks
	 * for a refill.
	 */
	private void SendTheBootloadMessage()
	{
		if (this.serialPortHandler != null)
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (int count = 0; count < (payloadlength + 6); count++)
					outStream.write(serialMsg[count]);

				outputStreamFailCounter = 0;
				resetUartStateMachine();				
			}
			catch (IOException e1)
			{
				outputStreamFailCounter++;

				// Reset connection if maximum failcount is reach
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
		}
	}

	/**
	 * This method initializes jTextPanePband	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextPanePband() {
		// P-band in percent; starts at 30, the reset default.
		if (jTextPanePband == null) {
			jTextPanePband = new JTextField();
			jTextPanePband.setBounds(new Rectangle(25, 253, 60, 25));
			jTextPanePband.setText("30");
			jTextPanePband.getDocument().addDocumentListener(new DocumentListener() { 
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jPbandCheckBox.setSelected(true);
					PbandSelected = jPbandCheckBox.isSelected();	
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jPbandCheckBox.setSelected(true);
					PbandSelected = jPbandCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) { 
					ValidateVariable();
					jPbandCheckBox.setSelected(true);
					PbandSelected = jPbandCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});			
		}
		return jTextPanePband;
	}

	/**
	 * This method initializes jTextPaneChangeFilterTimeConst	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextPaneChangeFilterTimeConst() {
		// Filter time constant in seconds; starts at 20, the reset default.
		if (jTextPaneChangeFilterTimeConst == null) {
			jTextPaneChangeFilterTimeConst = new JTextField();
			jTextPaneChangeFilterTimeConst.setBounds(new Rectangle(190, 152, 60, 25));
			jTextPaneChangeFilterTimeConst.setText("20");
			jTextPaneChangeFilterTimeConst.getDocument().addDocumentListener(new DocumentListener() { 
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jFilterTimeConstCheckBox.setSelected(true);
					FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jFilterTimeConstCheckBox.setSelected(true);
					FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) { 
					ValidateVariable();
					jFilterTimeConstCheckBox.setSelected(true);
					FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});				
		}
		return jTextPaneChangeFilterTimeConst;
	}

	/**
	 * This method initializes jSetpointCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJSetpointCheckBox() {
		if (jSetpointCheckBox == null) {
			jSetpointCheckBox = new JCheckBox();
			jSetpointCheckBox.setBounds(new Rectangle(135, 204, 20, 20));
			jSetpointCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					SetPointSelected = jSetpointCheckBox.isSelected();
				}
			});
		}
		return jSetpointCheckBox;
	}

	/**
	 * This method initializes jFilterTimeConstCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJFilterTimeConstCheckBox() {
		if (jFilterTimeConstCheckBox == null) {
			jFilterTimeConstCheckBox = new JCheckBox();
			jFilterTimeConstCheckBox.setBounds(new Rectangle(316, 152, 20, 20));
			jFilterTimeConstCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
				}
			});
		}
		return jFilterTimeConstCheckBox;
	}

	/**
	 * This method initializes jPbandCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJOilSensorDelayCheckBox() {
		// Despite its name this getter builds and returns jPbandCheckBox.
		if (jPbandCheckBox == null) {
			jPbandCheckBox = new JCheckBox();
			jPbandCheckBox.setBounds(new Rectangle(135, 253, 20, 20));
			jPbandCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					PbandSelected = jPbandCheckBox.isSelected();
				}
			});
		}
		return jPbandCheckBox;
	}

	/**
	 * This method initializes jComboBoxCalFunction	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox<String> getJComboBoxCalFunction() {
		// ON at index 0 and OFF at index 1; the listener records the choice in SelectedCalFunction
		// and ticks the calibration box.
		if (jComboBoxCalFunction == null) {
			jComboBoxCalFunction = new JComboBox<String>();
			jComboBoxCalFunction.setBounds(new Rectangle(190, 202, 60, 25));		 
			jComboBoxCalFunction.addItem("ON");
			jComboBoxCalFunction.addItem("OFF");	
			jComboBoxCalFunction.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) 
				{
					String calFunc;
					int IsItemSelected = jComboBoxCalFunction.getSelectedIndex();
					if (IsItemSelected >= 0)
					{           
						calFunc = jComboBoxCalFunction.getItemAt(jComboBoxCalFunction.getSelectedIndex()).toString();
						if (calFunc.compareTo("OFF") == 0)
							SelectedCalFunction = false;
						else if (calFunc.compareTo("ON") == 0)
							SelectedCalFunction = true;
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

	/**
	 * This method initializes jComboBoxLP_HP_mode	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox<String> getJComboBoxLP_HP_mode() {
		// LP at index 0 and HP at index 1, sent as 0 and 1 in item 0x05.
		if (jComboBoxLP_HP_mode == null) {
			jComboBoxLP_HP_mode = new JComboBox<String>();
			jComboBoxLP_HP_mode.setBounds(new Rectangle(190, 253, 60, 25));
			jComboBoxLP_HP_mode.addItem("LP");
			jComboBoxLP_HP_mode.addItem("HP");
			jComboBoxLP_HP_mode.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) 
				{
					String calFunc;
					int IsItemSelected = jComboBoxLP_HP_mode.getSelectedIndex();
					if (IsItemSelected >= 0)
					{           
						calFunc = jComboBoxLP_HP_mode.getItemAt(jComboBoxLP_HP_mode.getSelectedIndex()).toString();
						if (calFunc.compareTo("LP") == 0)
							SelectedLP_HP_mode = false;
						else if (calFunc.compareTo("HP") == 0)
							SelectedLP_HP_mode = true;
						jLP_HP_modeCheckBox.setSelected(true);
						LP_HP_modeSelected = jLP_HP_modeCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return jComboBoxLP_HP_mode;
	}

	/**
	 * This method initializes jCalFunctionCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJCalFunctionCheckBox() {
		if (jCalFunctionCheckBox == null) {
			jCalFunctionCheckBox = new JCheckBox();
			jCalFunctionCheckBox.setBounds(new Rectangle(316, 202, 20, 20));
			jCalFunctionCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					CalFunctionSelected = jCalFunctionCheckBox.isSelected();
				}
			});
		}
		return jCalFunctionCheckBox;
	}

	/**
	 * This method initializes jLP_HP_modeCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJLP_HP_modeCheckBox() {
		if (jLP_HP_modeCheckBox == null) {
			jLP_HP_modeCheckBox = new JCheckBox();
			jLP_HP_modeCheckBox.setBounds(new Rectangle(316, 253, 20, 20));
			jLP_HP_modeCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					LP_HP_modeSelected = jLP_HP_modeCheckBox.isSelected();
				}
			});
		}
		return jLP_HP_modeCheckBox;
	}

	/**
	 * This method initializes jTextPane	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getJTextPane() {
		// Builds the read-only instruction pane and a set of named styles; the text inserted uses
		// the bold 16-point HeadLine1 style and the regular style.
		if (jTextPane == null) {
			jTextPane= new javax.swing.JTextPane ();
			jTextPane.setBounds(new Rectangle(545, 72, 240, 355));
			jTextPane.setEditable(false);
			
			// Access the document and styling
			StyledDocument doc = jTextPane.getStyledDocument();
			Style def = StyleContext.getDefaultStyleContext().
					getStyle(StyleContext.DEFAULT_STYLE);
			Style regular = doc.addStyle("regular", def);
			// Create and add the style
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
			// Create and add the style
			Style superscript = doc.addStyle("superscript", regular);
			StyleConstants.setSuperscript(superscript, true);
			Style highlight = doc.addStyle("highlight", regular);
			StyleConstants.setBackground(highlight, Color.yellow);
			
			// Generating some text

			try {
		        doc.insertString(0, "Configuration Instruction:\n\n", HeadLine1);
		        doc.insertString(doc.getLength(),
		        		"1) Configure sensor:\n" + 
						"     If 'Read configuration is successfully'\n" + 
						"     Select 'Show current configuration' to\n" +
						"     check current set values.\n" + 
						"     Change relevant parameters and\n" + 
						"     'Save to sensor' or 'Reset sensor'\n",								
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
		// Empty bordered frame around the instruction pane.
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
	 * This method initializes jMaxValveOpening	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJMaxValveOpening() {
		if (jMaxValveOpening == null) {
			jMaxValveOpening = new JCheckBox();
			jMaxValveOpening.setBounds(new Rectangle(135, 305, 20, 20));
			jMaxValveOpening.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					MaxValveFilterSelected = jMaxValveOpening.isSelected();
				}
			});
		}
		return jMaxValveOpening;
	}
	


	/**
	 * This method initializes jTextPaneMaxValveOpen	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextPaneMaxValveOpen() {
		// Maximum valve opening in percent; starts at 100, the reset default.
		if (jTextPaneMaxValveOpen == null) {
			jTextPaneMaxValveOpen = new JTextField();
			jTextPaneMaxValveOpen.setBounds(new Rectangle(25, 302, 60, 25));
			jTextPaneMaxValveOpen.setText("100");
			jTextPaneMaxValveOpen.getDocument().addDocumentListener(new DocumentListener() { 
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jMaxValveOpening.setSelected(true);
					MaxValveFilterSelected = jMaxValveOpening.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jMaxValveOpening.setSelected(true);
					MaxValveFilterSelected = jMaxValveOpening.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) { 
					ValidateVariable();
					jMaxValveOpening.setSelected(true);
					MaxValveFilterSelected = jMaxValveOpening.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});				
		}
		return jTextPaneMaxValveOpen;
	}


/**
 * Prints a fixed text and adds one to the first two elements of readBuffer, ignoring length, so
 * readBuffer needs at least two elements. The serial handler is given the separate Callback
 * object, not this method.
 */
public void update( byte[] readBuffer, int length) 
{	
	System.out.println("windmillComponent");
	readBuffer[0]++;
	readBuffer[1]++;
}

	/**
	 * Resets the edit form to the defaults below, then builds a frame carrying all of them,
	 * including the alarm items 0x15 to 0x18 that SendSetConfiguration never sends, and has timer0
	 * write it 40 ms after a single 0x02 byte.
	 */
	private void SendResetToDefault() {
		//MCU Byte values:
		int ResetDefaultchecksum = 0x0000;
		
		int ResetDefaultsettingRequiredLevel = 35;
		int ResetDefaultPBand = 30;
		int ResetDefaultAlarmSetpoint = 80;
		int ResetDefaultAlarmHyst = 10;
		int ResetDefaultFilterFunctionConstant = 20;
		int ResetDefaultanalogOrdigitalMode = 0;
		int ResetDefaultNCorNOMode = 0;
		int ResetDefaultCalibrationFunction = 0;
		int ResetDefaultControlLevelMode = 0;
		int ResetDefaultOutputDirection = 0;
		int RampFunction = 5;
		int ValveFunction = 5;
		int ValveCloseFunction = 5;
		int ValveMinimumOpeningFunction = 0; // 0%
		int ValveMaximumOpeningFunction = 100; // 100%
		
		int ResetDefaultLevelTempMode = 0;
		//the MINIMUM temperature
		int MinimumTempFunction = 0x0; //0
		// Temperature limits in the offset-500 tenths form: 0 is -50.0 degrees and 2000 is 150.0.
		int MaximumTempFunction = 0x07D0; //2000

		int count, temp;

		serialMsg[0] = (byte) 0x02; //Send
		serialMsg[1] = (byte) 0x20; //from Master
		serialMsg[2] = (byte) 0x80; //to sensor
		payloadlength = 0x00;//0 bytes so far
		// Index 3 is kept for the length; the first ++i writes index 4.
		int i = 3;

		// Both branches also call fadeoutControl so the control fields match the chosen mode; with
		// the default 0 the control fields are disabled.
		if (ResetDefaultControlLevelMode == 1) {
			jComboBoxControlLevel.setSelectedIndex(1); //Customer sensitive
			fadeoutControl(false);
		} else {
			jComboBoxControlLevel.setSelectedIndex(0);//Factory 0
			fadeoutControl(true);
		}
		jControlLevelCheckBox.setSelected(false);
		ControlLevelModeSelected = jControlLevelCheckBox.isSelected();

		// As in UpdateSettings, setText ticks the box through the field's listener, so each box is
		// cleared afterwards and its flag reread.
		jTextPaneChangeSetpoint.setText(Integer.toString(ResetDefaultsettingRequiredLevel));
		jSetpointCheckBox.setSelected(false);
		SetPointSelected = jSetpointCheckBox.isSelected();

		jTextPanePband.setText(Integer.toString(ResetDefaultPBand));
		jPbandCheckBox.setSelected(false);
		PbandSelected = jPbandCheckBox.isSelected();

		jTextPaneMaxValveOpen.setText(Integer.toString(ValveMaximumOpeningFunction));
		jMaxValveOpening.setSelected(false);
		MaxValveFilterSelected = jMaxValveOpening.isSelected();
		
		MinimumValveOpeningtextField.setText(Integer.toString(ValveMinimumOpeningFunction));
		MinimumValveOpening.setSelected(false);
		MinimumValveOpeningSelected = MinimumValveOpening.isSelected();

		RampFunctionTextField.setText(Integer.toString(RampFunction));
		RampFunctionCheckBox.setSelected(false);
		RampFunctionSelected = RampFunctionCheckBox.isSelected();

		ValveFiltertextEditField.setText(Integer.toString(ValveFunction));
		ValveFilterCheckBox.setSelected(false);
		ValveFilterSelected = ValveFilterCheckBox.isSelected();

		ValveFilterClosetextEditField.setText(Integer.toString(ValveCloseFunction));
		ValveFilterCloseCheckBox.setSelected(false);
		ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
		

		jTextPaneChangeFilterTimeConst.setText(Integer.toString(ResetDefaultFilterFunctionConstant));
		jFilterTimeConstCheckBox.setSelected(false);
		FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();

		// The default 0 selects index 1, the OFF item, matching the 0x00 sent for item 0x03 below,
		// which is the value SendSetConfiguration uses for OFF.
		if (ResetDefaultCalibrationFunction == 1) {
			jComboBoxCalFunction.setSelectedIndex(0); // Off
		} else {
			jComboBoxCalFunction.setSelectedIndex(1); //On
		}
		jCalFunctionCheckBox.setSelected(false);
		CalFunctionSelected = jCalFunctionCheckBox.isSelected();

		jComboBoxLP_HP_mode.setSelectedIndex(ResetDefaultOutputDirection);
		jLP_HP_modeCheckBox.setSelected(false);
		LP_HP_modeSelected = jLP_HP_modeCheckBox.isSelected();
		
		// Refrigerant, length and offset boxes are only cleared; their fields keep their text and
		// those items are not part of the reset frame.
		checkBoxRefrigerant.setSelected(false);
		RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
		
		checkBoxMeasurementLength.setSelected(false);
		MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
		
		OffsetcheckBox.setSelected(false);
		OffsetLength100Seleceted = OffsetcheckBox.isSelected();
		
		OffsetMinimumcheckBox.setSelected(false);
		OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
		
		if (ResetDefaultLevelTempMode == 1){
			comboBoxLevelOrTemp.setSelectedIndex(1);
			fadeoutTemp(false);
		} else {
			comboBoxLevelOrTemp.setSelectedIndex(0);
			fadeoutTemp(true);
		}
		checkBoxLevelOrTemp.setSelected(false);
		LevelTempModeSelected = checkBoxLevelOrTemp.isSelected();

		// Integer division is exact here: (0 - 500) / 10 = -50 and (2000 - 500) / 10 = 150, shown
		// as -50.0 and 150.0.
		BigDecimal roundTempMinValue = new BigDecimal((MinimumTempFunction-500)/10).setScale(1, RoundingMode.HALF_UP);
		textFieldMinimumTemp.setText(roundTempMinValue.toString());
		checkBoxMinimumTemp.setSelected(false);
		MinimumTempSelected = checkBoxMinimumTemp.isSelected();
		
		BigDecimal roundTempMaxValue = new BigDecimal((MaximumTempFunction-500)/10).setScale(1, RoundingMode.HALF_UP);
		textFieldMaximumTemp.setText(roundTempMaxValue.toString());
		checkBoxMaximumTemp.setSelected(false);
		MaximumTempSelected = checkBoxMaximumTemp.isSelected();

		// Payload starts after the length byte at index 3

		//The ResetSetPointValue
		payloadlength += 2;
		// Each item is an ID byte followed by its value; one-byte values add 2 to the length.
		serialMsg[++i] = (byte) 0x00; //Configuration:
		serialMsg[++i] = (byte) ResetDefaultsettingRequiredLevel; //SetPoint

		//ResetDefaultPBand value
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x01; //Configuration:
		serialMsg[++i] = (byte) ResetDefaultPBand; //Proportional Band

		//Signal filter time constant
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x02; //Configuration:
		serialMsg[++i] = (byte) ResetDefaultFilterFunctionConstant; //Filter function value

		//Calibration function value
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x03; //Configuration:
		// Sends 0x00, the value SendSetConfiguration writes for the OFF item.
		if (ResetDefaultCalibrationFunction == 0) {				//Calibration ON
			serialMsg[++i] = (byte) 0x00;
		} else {
			serialMsg[++i] = (byte) 0x01;                                //Calibration OFF
		}

		//If set to 1, then the level regulation is set to be customer sensitive level regulation
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x04; //Configuration:
		if (ResetDefaultControlLevelMode == 1) {
			serialMsg[++i] = (byte) 0x01;                            //Customer sensitive
		} else {
			serialMsg[++i] = (byte) 0x00;                             //Factory
		}


		//Output direction
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x05; //Configuration:
		if (ResetDefaultOutputDirection == 1) {
			serialMsg[++i] = (byte) 0x01;
		} else {
			serialMsg[++i] = (byte) 0x00;
		}
		

		//Valve filter value
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x0C; //Configuration:
		serialMsg[++i] = (byte) ValveFunction;

		//Valve filter close value
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x0D; //Configuration:
		serialMsg[++i] = (byte) ValveCloseFunction; //Close value 

		//Ramp function value
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x0E; //Configuration:
		serialMsg[++i] = (byte) RampFunction;


		//ResetMaximumValveValue
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x10; //Configuration:
		serialMsg[++i] = (byte) ValveMaximumOpeningFunction;

		//ResetMinimumValveValue
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x11; //Configuration:
		serialMsg[++i] = (byte) ValveMinimumOpeningFunction;

		//ResetLevelTemperatureMode
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x12; //Configuration:
		if (ResetDefaultLevelTempMode == 1) {
			serialMsg[++i] = (byte) 1;
		} else {
			serialMsg[++i] = (byte) 0x00;
		}
		
		//ResetMinimumTemperatureValue
		payloadlength += 3;
		// Two-byte temperatures add 3 to the length and go low byte first: 2000 is sent as 0xD0,
		// 0x07.
		serialMsg[++i] = (byte) 0x13; //Configuration:
		serialMsg[++i] = (byte) MinimumTempFunction; //low byte
		serialMsg[++i] = (byte) (MinimumTempFunction >> 8); //high byte

		//ResetMaximumTemperatureValue
		payloadlength += 3;
		serialMsg[++i] = (byte) 0x14; //Configuration:
		serialMsg[++i] = (byte) MaximumTempFunction; //low byte
		serialMsg[++i] = (byte) (MaximumTempFunction >> 8); //high byte

		//ResetDefaultAlarmSetpoint
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x15; //Configuration:
		serialMsg[++i] = (byte) ResetDefaultAlarmSetpoint; //Alarm Setpoint

		//Alarm Hysteresis value
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x16; //Configuration:
		serialMsg[++i] = (byte) ResetDefaultAlarmHyst; //Alarm Hysteresis

		//ResetDefaultNC or NO
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x17; //Configuration:
		if (ResetDefaultNCorNOMode == 1) {
			serialMsg[++i] = (byte) 0x01;
		} else {
			serialMsg[++i] = (byte) 0x00;
		}
		
		//Analog or Digital mode
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x18; //Configuration:
		if (ResetDefaultanalogOrdigitalMode == 1) {
			serialMsg[++i] = (byte) 0x01; //enabled value
		} else {
			serialMsg[++i] = (byte) 0x00; //disabled value
		}

		// With all 18 items the payload is 38 bytes, so the frame occupies indices 0 to 43.
		serialMsg[3] = (byte) payloadlength;         		// We now know how many payload data bytes there is in total
		// Same checksum as every frame, here over indices 1 to 41: each byte XORed with 0xFFFF and
		// summed modulo 65536.
		for (count = 0; count <= (payloadlength + 2); count++) {//Checksum up  
			if (serialMsg[count + 1] < 0) {
				temp = 256 + serialMsg[count + 1];
				ResetDefaultchecksum = ResetDefaultchecksum + (temp ^ 0xFFFF);
			} else {
				ResetDefaultchecksum = ResetDefaultchecksum + (serialMsg[count + 1] ^ 0xFFFF);
			}
			ResetDefaultchecksum = (ResetDefaultchecksum) & 0x0000FFFF;
		}

		serialMsg[++i] = (byte) ResetDefaultchecksum;
		serialMsg[++i] = (byte) (ResetDefaultchecksum >> 8);

		// ***************** If connected , then send the message to the sensor
		if (serialPortHandler != null) {
			// timer0 is scheduled before the lone 0x02 byte is written, so the frame follows that
			// byte by 40 ms.
			TimerToDo(40, 0);
			
			Byte dummyByte = 0x02;
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (count = 0; count < 1; count++) {
					outStream.write(dummyByte);
				}
				outputStreamFailCounter = 0;
			} catch (IOException e) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}
				e.printStackTrace();
			}
		}
	}

	 /**
	  * Reset button: unticks the select-all box, pauses polling and builds the reset frame 800 ms
	  * later through timer6.
	  */
	 private JButton getJSetRestoreData() {
	     if (jSetRestoreData == null) {
	    	 jSetRestoreData = new JButton();
	    	 jSetRestoreData.setBounds(new Rectangle(588, 515, 155, 25));
	    	 jSetRestoreData.setText("Reset sensor");
	    	 jSetRestoreData.addActionListener(new ActionListener() { 
	             public void actionPerformed(ActionEvent e) {    
	             	SendAllDataCheckBox.setSelected(false); //Untick the box
	             	if(serialPortHandler != null){
	 	            	// ****restore data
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
	 * Empty titled frame drawn behind the settings fields of the edit tab.
	 */
	private JPanel getJPanelHBMSSettings1() {
		if (jPanelHBMSSettings1 == null) {
			jPanelHBMSSettings1 = new JPanel();
			jPanelHBMSSettings1.setLayout(new GridBagLayout());
			jPanelHBMSSettings1.setBounds(new Rectangle(15, 105, 513, 519));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "HBCT settings:");	
			jPanelHBMSSettings1.setBorder(titled);

		}
		return jPanelHBMSSettings1;
	}

	/**
	 * Builds the settings request, a one-byte payload 0x21, in serialGetConfMsg, writes one 0x02
	 * byte and has timer3 write the full frame 30 ms later. Worked frame: 02 20 80 01 21, then the
	 * checksum of 0x20, 0x80, 0x01, 0x21, which is 4 × 0xFFFF - 0xC2 masked to 0xFF3A and sent as
	 * 3A FF.
	 */
	private void GetReadyToSendTheConfiguration(){

		serialGetConfMsg[0] = (byte) 0x02; //Send
		int i = 3;
		Configpayloadlength = 0x00;

		serialGetConfMsg[1] = (byte) 0x20;//from Master = 0x20
		serialGetConfMsg[2] = (byte) 0x80;//to sensor
		int checksum = 0x0000;
		int count, temp;

		Configpayloadlength++;                
		serialGetConfMsg[++i] = (byte) 0x21; //Configuration: 

		// The length is stored before summing because the checksum covers it.
		serialGetConfMsg[3] = (byte) Configpayloadlength;                                 // We now know how many payload data bytes there is in total
		for (count = 0; count <= (Configpayloadlength + 2); count++) {             //Checksum up
			if (serialGetConfMsg[count + 1] < 0) {
				temp = 256 + serialGetConfMsg[count + 1];
				checksum = checksum + (temp ^ 0xFFFF);
			} else {
				checksum = checksum + (serialGetConfMsg[count + 1] ^ 0xFFFF);
			}
			checksum = (checksum) & 0x0000FFFF;

		}

		serialGetConfMsg[++i] = (byte) checksum;
		serialGetConfMsg[++i] = (byte) (checksum >> 8);

		//************ Sending the Get configuration message
		if(serialPortHandler != null){

			TimerToDo(30,3);

			Byte dummyByte = 0x02;
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (count = 0; count < 1; count++) {
					outStream.write(dummyByte);
				}
				outputStreamFailCounter = 0;
			} catch (IOException e) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}
				e.printStackTrace();
			}
		}
	}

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
	 * Open-file button: lets the user pick a firmware file, resets any earlier upload, and accepts
	 * the file only when its first line is 15 characters long with record type 2 in characters 7
	 * and 8, read as two hex digits.
	 */
	private JButton getJOpenFileButton() {
		if (jOpenFileButton == null) {
			jOpenFileButton = new JButton("Open a file...",Graphics.OpenImage);
			jOpenFileButton.setBounds(new Rectangle(16, 24, 134, 26));
			jOpenFileButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Only the bootload filter is offered, and the selection is cleared so an
					// earlier choice is not preselected.
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.addChoosableFileFilter(new BlfFileFilter());
					fc.setSelectedFile(new File(""));

					int returnVal = fc.showOpenDialog(HBMSTester.this.getJPanel9());
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						// A reader left open from an earlier selection is closed before the new
						// one replaces it.
						if(FileSelected){
							try {
								inputReader.close();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}
						File file = fc.getSelectedFile();
						try {
							// Clears counters and checksum from any earlier attempt before the new
							// file is read.
							BootloadFail();

							inputReader = new BufferedReader(new FileReader(file));
							FileSelected=true;
							ReadFileFinish=false;
							try 
							{
								// Only the first line is read here; the upload continues from the
								// second line.
								String line=inputReader.readLine(); //read the first line
								if(line!=null && line.length()==15){
									int temp=0;
									String tempString=null;
									// Characters 7 and 8 hold the record type as two hex digits:
									// 02 gives 0 × 16 + 2 = 2.
									tempString=line.substring(7, 9);
									temp = Character.digit(tempString.charAt(0), 16)*16; 
									temp += Character.digit(tempString.charAt(1), 16);
									int RECTYPE=temp;	
									if(RECTYPE!=2){
										JOptionPane.showMessageDialog(null, "Wrong file","alert", JOptionPane.ERROR_MESSAGE);
										inputReader.close();
									}else{
										try {
											// The log is cleared and BootloadDoc is taken from the
											// pane here, so log writes rely on a file having been
											// opened.
											BootloadtextPane.setText("");
											BootloadDoc = BootloadtextPane.getStyledDocument();
											BootloadDoc.insertString(0, "Bootload file selected: "+file.getName() + "\n\n", null);
											BootloadDoc.insertString(BootloadDoc.getLength(), file.getAbsolutePath() + "\n\n", null);
										} catch (BadLocationException ex) {           
										}

										// Start is enabled only after a file passes the check.
										jUpgradeSoftware.setEnabled(true);
										PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");

									}
								}else{
									JOptionPane.showMessageDialog(null, "Wrong file","alert", JOptionPane.ERROR_MESSAGE);
									inputReader.close();
								}
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						} catch (FileNotFoundException e1) {
							e1.printStackTrace();
						}
					}
				}
			});

		}
		return jOpenFileButton;

	}
	/**
	 * Start button: pauses polling and schedules SendStartBootload through timer8 after 800 ms.
	 */
	private JButton getJUpgradeSoftware() {
		if (jUpgradeSoftware == null) {
			jUpgradeSoftware = new JButton("Start bootload");
			jUpgradeSoftware.setBounds(new Rectangle(16, 109, 134, 26));
			jUpgradeSoftware.setEnabled(false);
			jUpgradeSoftware.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					//Bootload the message
					if(serialPortHandler!=null){
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 8);
						try {
							BootloadDoc.insertString(BootloadDoc.getLength(), "Start bootloading: 112 pages with 128 bytes - 14336 bytes total\n", null);
						} catch (BadLocationException ex) {}
						// Stays disabled until a file is opened again.
						jUpgradeSoftware.setEnabled(false);
					}else{
						JOptionPane.showMessageDialog(null, "Need to select a COM port","alert", JOptionPane.ERROR_MESSAGE);
					}

				}
			});
		}
		return jUpgradeSoftware;
	}
	/**
	 * Runs on each page acknowledge. If it names the expected page, the next 128 bytes are read
	 * from the file, or 0xFF after the end record, added to BootloadChecksum and sent; otherwise
	 * the failure counters grow and the same page is resent, up to ten times.
	 */
	private void HandleBootloadSequence(){
		String line = null;
		int i=0;
		
		try {
			// A match means the sensor reports the number this side expects; sequenceNumber starts
			// at 0 and grows by one per page built.
			if(receivedSequenceNumber==sequenceNumber){
				sequenceNumberFailCounter=0;  //Reset the retry counter for this page
				if(!ReadFileFinish){
					// Reads lines until a page of 128 bytes is collected; each line holds its
					// record type in characters 7 and 8 and data bytes from character 9 up to the
					// last two characters.
					line=inputReader.readLine();
					do{
						int length=line.length();

						int temp=0;
						String tempString=null;


						tempString=line.substring(7, 9);
						temp = Character.digit(tempString.charAt(0), 16)*16; 
						temp += Character.digit(tempString.charAt(1), 16);
						int RECTYPE=temp;	

						if(RECTYPE==0){		
							// Data records: a line of 9 + 2n + 2 characters yields n bytes, so a
							// 43-character line gives 16 bytes.
							for(i=9;i<length-2;i+=2){
								tempString=line.substring(i, i+2);
								temp = Character.digit(tempString.charAt(0), 16)*16; //MSB first
								temp += Character.digit(tempString.charAt(1), 16);

								int RECDATA=temp;
								BootloadData[dataCount++]=(byte)RECDATA;

							}
						}else if( RECTYPE==3){
							// Record type 3 ends the file: the reader is closed and the rest of
							// the page is filled with 0xFF, so a page holding 100 bytes gets 28
							// padding bytes.
							ReadFileFinish=true;	
							inputReader.close();
							if(dataCount<FLASH_PAGE_SIZE){ //Fill with 0xFF
								for(int count=dataCount;count<FLASH_PAGE_SIZE;count++){
									BootloadData[dataCount]=(byte)0xFF;
									dataCount++;
								}
							}
						}
						// Another line is read only while the page is short, so the line that
						// completes a page is the last one consumed for it.
						if(dataCount<FLASH_PAGE_SIZE)
							line=inputReader.readLine();//Read the next line

					}while(dataCount<FLASH_PAGE_SIZE);
					// The next page starts empty.
					dataCount=0;
				}else{ //Finish, fill the whole page with 0xFF
					// After the end record every further page is all 0xFF.
					for(int count=0;count<FLASH_PAGE_SIZE;count++){
						BootloadData[count]=(byte)0xFF;
					}
				}
				//Calculate checksum

				for(int count=0;count<FLASH_PAGE_SIZE;count++){
					// The checksum runs over every page byte as unsigned value XOR 0xFFFF, kept to
					// 16 bits; a page of 128 bytes of 0xFF adds 128 × 0xFF00, which is 0x8000
					// modulo 65536.
					if(BootloadData[count]<0){
						int temp=256+BootloadData[count];
						BootloadChecksum+=temp^0xFFFF;
					}else{
						BootloadChecksum+=BootloadData[count]^0xFFFF;
					}
					BootloadChecksum&=0xFFFF;
				}
				sequenceNumber++;

				

			}else{
				// A mismatched acknowledge counts as a retry both for this page and in the upload
				// total.
				sequenceNumberFailCounter++;				
				sequenceNumberRetriesFailCounter++;//Is count over the whole bootloading
				// Ten mismatches on one page end the upload: the resend timer is cancelled,
				// polling resumes and all upload state is cleared.
				if(sequenceNumberFailCounter>=10){
					try {
						BootloadDoc.insertString(BootloadDoc.getLength(), "Bootloading fail - Could not program page "+ receivedSequenceNumber +". Have been trying for 10 times.\n", null);
						BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n", null);
						BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
					} catch (BadLocationException e) {}
					timer10.cancel();
					StartConfigurationTimer();
					BootloadFail();
				}
			}
			// Below ten failures the current buffer goes out: a new page after a match, the same
			// page again after a mismatch.
			if(sequenceNumberFailCounter<10)
				SendTheBootMessage(); //Send the next page, or resend the failed one
			
		} catch (IOException e1) {
			e1.printStackTrace();
		}

	}
	/**
	 * Reply to the start acknowledge: writes 0x02, 0x00 when a file is open; otherwise only logs a
	 * hint.
	 */
	private void SendBootloadStart(){
		if(serialPortHandler!=null){ 
			if(FileSelected){
				OutputStream outStream = serialPortHandler.getSerialOutputStream();

				try {
					outStream.write(0x02);
					outStream.write(0x00);
					resetUartStateMachine();
					outputStreamFailCounter=0;
				} catch (IOException e1) {
					outputStreamFailCounter++;
					if(outputStreamFailCounter>=gOutputStreamFailNumber)
						HandleOutputStreamError();
					e1.printStackTrace();
				} 	
			}else{
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
				} catch (BadLocationException ex) {
				}
			}
		}
	}
	/**
	 * Single 0x02 byte written after the success report.
	 */
	private void SendBootloadFinish(){
		if(serialPortHandler!=null){
			OutputStream outStream = serialPortHandler.getSerialOutputStream();

			try {
				outStream.write(0x02);
				outputStreamFailCounter=0;
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter>=gOutputStreamFailNumber)
					HandleOutputStreamError();
				e1.printStackTrace();
			} 	
		}
	}

	/**
	 * After a success report: clears page counter and checksum, closes the file, resets the
	 * receiver and writes the finish byte.
	 */
	private void BootloadSuccess(){
		sequenceNumber=0;
		BootloadChecksum=0;
		ReadFileFinish=true;
		try {
			inputReader.close();
		} catch (IOException e) {
		} //Close the reader
		resetUartStateMachine();
		SendBootloadFinish();
	}
	/**
	 * Clears all upload state so a new upload starts from page 0: counters, checksum and the
	 * displayed progress. Closing depends on FileSelected, which is cleared afterwards.
	 */
	private void BootloadFail(){
		sequenceNumber=0;
		BootloadChecksum=0;
		ReadFileFinish=true;
		if(FileSelected){
			try {
				inputReader.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		FileSelected=false;
		
		BytesSend=0;
		sequenceNumberRetriesFailCounter=0;
		sequenceNumberKeepAliveCounter=0;
		if(serialPortHandler!=null){
			resetUartStateMachine();
		}
		PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");
	}

	/**
	 * Sends 0xAE followed by the 16-bit page checksum, low byte first: 0x8000 goes out as AE 00
	 * 80.
	 */
	private void SendTheChecksum(){
		if(serialPortHandler!=null){
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			byte[] checksumData = new byte[2];
			checksumData[0]=(byte)((BootloadChecksum>>0)&0xFF);
			checksumData[1]=(byte)((BootloadChecksum>>8)&0xFF);

			try {
				outStream.write((byte)0xAE);
				outStream.write(checksumData,0,2);
				resetUartStateMachine();
				outputStreamFailCounter=0;
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter>=gOutputStreamFailNumber)
					HandleOutputStreamError();
				e1.printStackTrace();
			} 	
		}
	}
	/**
	 * Sends 0xAE followed by the 128 bytes of the current page, then restarts timer10 so the page
	 * is resent if no acknowledge arrives within 1 s.
	 */
	private void SendTheBootMessage(){
		if(serialPortHandler!=null){
			OutputStream outStream = serialPortHandler.getSerialOutputStream();

			try {
				outStream.write((byte)0xAE);
				outStream.write(BootloadData,0,FLASH_PAGE_SIZE);
				resetUartStateMachine();
				outputStreamFailCounter=0;
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter>=gOutputStreamFailNumber)
					HandleOutputStreamError();
				e1.printStackTrace();
			} 
			// Any earlier resend timer is cancelled before the new one starts.
			timer10.cancel();
			TimerToDo(1000, 10);
		}
	}
	/**
	 * Save button: writes the edit form to a text file, one value per line in a fixed order that
	 * the load button reads back.
	 */
	private JButton getJSaveFileButton() {
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings...",Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(20, 40, 165, 35));
			jSaveFileButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.setSelectedFile(new File(""));
					fc.addChoosableFileFilter(new TextFileFilter());

					int returnVal = fc.showSaveDialog(HBMSTester.this.getJPanel10());
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						File fileToSave = fc.getSelectedFile();
						String filePath;
						filePath=fileToSave.getPath();
						String fileName=fc.getSelectedFile().getName();
						boolean NonCharactorOrDigitFound=false;
						// A name without .hbp may contain only letters, digits, underscores,
						// parentheses and spaces, so tank 1 is accepted but tank.txt is rejected;
						// a name that already contains .hbp is not checked.
						if(fileName.indexOf(".hbp")==-1){
							for(int i=0;i<fileName.length();i++){
								if(!Character.isDigit(fileName.charAt(i)) && !Character.isLetter(fileName.charAt(i)) &&
										fileName.charAt(i)!='_' &&
										fileName.charAt(i)!='(' && fileName.charAt(i)!=')' && fileName.charAt(i)!=' '
										){
									NonCharactorOrDigitFound=true;
								}
							}
						}
						if(NonCharactorOrDigitFound){
							JOptionPane.showMessageDialog(null, "Filename must not contain following characters: !'#\u00a4%&<>|=?~","alert", JOptionPane.ERROR_MESSAGE);
						}else{
							// The .hbp extension is appended when missing, so tank 1 is saved as
							// tank 1.hbp.
							if(fileName.indexOf(".hbp")==-1){
								fileToSave= new File(filePath+".hbp"); 
							}
							try 
							{
								outputWriter = new BufferedWriter(new FileWriter(fileToSave));
								
								// Line order: header, mode, set point, P-band, max and min valve
								// opening, ramp, valve open and close, filter constant, ON or OFF,
								// HP or LP, refrigerant name, length, max and min offset, Level or
								// Temp, min and max temperature, zero and span. The last line has
								// no newline.
								outputWriter.write("HBCT Setting file");outputWriter.newLine();
								if(SelectedControl_Level_mode==true){
									outputWriter.write("Control");outputWriter.newLine();
								}else{
									outputWriter.write("Level");outputWriter.newLine();
								}
								outputWriter.write(jTextPaneChangeSetpoint.getText());outputWriter.newLine();
								outputWriter.write(jTextPanePband.getText());outputWriter.newLine();
								outputWriter.write(jTextPaneMaxValveOpen.getText());outputWriter.newLine();
								outputWriter.write(MinimumValveOpeningtextField.getText());outputWriter.newLine();
								outputWriter.write(RampFunctionTextField.getText());outputWriter.newLine();
								outputWriter.write(ValveFiltertextEditField.getText());outputWriter.newLine();
								outputWriter.write(ValveFilterClosetextEditField.getText());outputWriter.newLine();
								outputWriter.write(jTextPaneChangeFilterTimeConst.getText());outputWriter.newLine();
								if(SelectedCalFunction==true){
									outputWriter.write("ON");outputWriter.newLine();
								}else{
									outputWriter.write("OFF");outputWriter.newLine();
								}
								if(SelectedLP_HP_mode==true){
									outputWriter.write("HP");outputWriter.newLine();
								}else{
									outputWriter.write("LP");outputWriter.newLine();
								}

								// The refrigerant index is written as the name the load button
								// compares against.
								if(SelectedRefrigerantType == 0)
								{
									outputWriter.write("NH3");
								}else if(SelectedRefrigerantType == 1)
								{
									outputWriter.write("CO2");
								}else if(SelectedRefrigerantType == 2)
								{
									outputWriter.write("OIL");
								}else if(SelectedRefrigerantType == 3)
								{
									outputWriter.write("HFC R134a");
								}else if(SelectedRefrigerantType == 4)
								{
									outputWriter.write("HFC R507");
								}else if(SelectedRefrigerantType == 5)
								{
									outputWriter.write("HFC R404A");
								}else if(SelectedRefrigerantType == 6)
								{
									outputWriter.write("HFC R407C");
								}else if(SelectedRefrigerantType == 7)
								{
									outputWriter.write("HFC R410A");
								}else if(SelectedRefrigerantType == 8)
								{
									outputWriter.write("HFC R22");
								}else if(SelectedRefrigerantType == 9)
								{
									outputWriter.write("HFO R1234ZE");
								}else if(SelectedRefrigerantType == 10)
								{
									outputWriter.write("HFO R1233ZD");
								}
								outputWriter.newLine();
								
								outputWriter.write(textFieldMeasurementLength.getText());outputWriter.newLine();
								outputWriter.write(OffsetTextField.getText());outputWriter.newLine();
								outputWriter.write(OffsetMinimumTextField.getText());outputWriter.newLine();
								if(SelectedLevel_Temp_mode!=true){
									outputWriter.write("Level");outputWriter.newLine();
								}else if(SelectedLevel_Temp_mode==true){						
									outputWriter.write("Temp");outputWriter.newLine();
								}
								outputWriter.write(textFieldMinimumTemp.getText());outputWriter.newLine();
								outputWriter.write(textFieldMaximumTemp.getText());outputWriter.newLine();
								outputWriter.write(textFieldZeroCal.getText());outputWriter.newLine();
								outputWriter.write(textFieldSPANCal.getText());								
							} catch (IOException e1) {
								e1.printStackTrace();
								JOptionPane.showMessageDialog(null, "The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!","alert", JOptionPane.ERROR_MESSAGE);
							}
							finally { 
						          try {
						            // The writer is flushed and closed in finally, whether writing
						            // succeeded or not.
						            if ( outputWriter != null) {
						            	outputWriter.flush();
						            	outputWriter.close();						            	
						            }
						          }
						          catch (IOException ex){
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
     * Load button: reads a file written by the save button line by line in the same order, filling
     * fields and combos, and then marks the form as loaded.
     */
    private JButton getJRestoreSettingButton() {
        if (jRestoreSettingButton == null) {
            jRestoreSettingButton = new JButton("Load settings...",Graphics.OpenImage);
            jRestoreSettingButton.setBounds(new Rectangle(20, 125, 165, 35));

            jRestoreSettingButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    fc.setAcceptAllFileFilterUsed(false);
                    fc.resetChoosableFileFilters();
                    fc.setSelectedFile(new File(""));
                    fc.addChoosableFileFilter(new TextFileFilter());
                    int returnVal = fc.showOpenDialog(getJPanel10());

                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        File file = fc.getSelectedFile();

                        try {
                            String line = null;

                            BufferedReader inputReader = new BufferedReader(new FileReader(file));

                            try {
                                line = inputReader.readLine();

                                // The first line must be exactly the header text, or nothing is
                                // changed.
                                if (line.compareTo("HBCT Setting file") == 0) {
                                    line = inputReader.readLine();

                                    // Any mode text other than Level selects index 1, the Control
                                    // item.
                                    if (line.compareTo("Level") == 0) {
                                        SelectedControl_Level_mode = false;
                                        jComboBoxControlLevel.setSelectedIndex(0);

                                    } else {
                                        SelectedControl_Level_mode = true;
                                        jComboBoxControlLevel.setSelectedIndex(1);
                                    }

                                    // Each setText fires that field's listener, ticking its box
                                    // and clearing SettingFileLoaded, so all loaded values end up
                                    // queued for sending.
                                    line = inputReader.readLine(); // 1 Setpoint
                                    jTextPaneChangeSetpoint.setText(line);
                                    line = inputReader.readLine(); // 2 Proportional band
                                    jTextPanePband.setText(line);
                                    line = inputReader.readLine(); // 3 Maximum valve opening
                                    jTextPaneMaxValveOpen.setText(line);
                                    line = inputReader.readLine(); // 4 Minimum valve opening
                                    MinimumValveOpeningtextField.setText(line);
                                    line = inputReader.readLine(); // 5 Ramp function
                                    RampFunctionTextField.setText(line);
                                    line = inputReader.readLine(); // 6 Valve opening filter
                                    ValveFiltertextEditField.setText(line);
                                    line = inputReader.readLine(); // 7 Valve closing filter
                                    ValveFilterClosetextEditField.setText(line);
                                    line = inputReader.readLine(); // 8 Filter time constant
                                    jTextPaneChangeFilterTimeConst.setText(line);
                                    line = inputReader.readLine(); // 9 Cal function on or off

                                    if (line.compareTo("ON") == 0) {
                                        SelectedCalFunction = true;
                                        jComboBoxCalFunction.setSelectedIndex(0);
                                    } else {
                                        SelectedCalFunction = false;
                                        jComboBoxCalFunction.setSelectedIndex(1);
                                    }

                                    line = inputReader.readLine(); // 10 LP or HP

                                    if (line.compareTo("HP") == 0) {
                                        SelectedLP_HP_mode = true;
                                        jComboBoxLP_HP_mode.setSelectedIndex(1);
                                    } else {
                                        SelectedLP_HP_mode = false;
                                        jComboBoxLP_HP_mode.setSelectedIndex(0);
                                    }

                                    line = inputReader.readLine(); // 11 Refrigerant type

                                    // Refrigerant names map to indices 0 to 10, and each match
                                    // also ticks the refrigerant box.
                                    if (line.compareTo("NH3") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(0);
                                        SelectedRefrigerantType = 0;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (line.compareTo("CO2") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(1);
                                        SelectedRefrigerantType = 1;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (line.compareTo("OIL") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(2);
                                        SelectedRefrigerantType = 2;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (line.compareTo("HFC R134a") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(3);
                                        SelectedRefrigerantType = 3;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (line.compareTo("HFC R507") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(4);
                                        SelectedRefrigerantType = 4;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (line.compareTo("HFC R404A") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(5);
                                        SelectedRefrigerantType = 5;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (line.compareTo("HFC R407C") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(6);
                                        SelectedRefrigerantType = 6;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (line.compareTo("HFC R410A") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(7);
                                        SelectedRefrigerantType = 7;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (line.compareTo("HFC R22") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(8);
                                        SelectedRefrigerantType = 8;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (line.compareTo("HFO R1234ZE") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(9);
                                        SelectedRefrigerantType = 9;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (line.compareTo("HFO R1233ZD") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(10);
                                        SelectedRefrigerantType = 10;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    }

                                    line = inputReader.readLine(); // 12 Measurement length
                                    textFieldMeasurementLength.setText(line);
                                    line = inputReader.readLine(); // 13 Offset
                                    OffsetTextField.setText(line);
                                    line = inputReader.readLine(); // 14 Offset Minimum
                                    OffsetMinimumTextField.setText(line);

                                    line = inputReader.readLine(); // 15 Level or temperature mode
                                    // fadeoutTemp is called before the combo changes; the combo's
                                    // own listener then calls it again with the same argument.
                                    if (line.compareTo("Level") == 0) {
                                        SelectedLevel_Temp_mode = false;

                                        fadeoutTemp(true);

                                        comboBoxLevelOrTemp.setSelectedIndex(0);

                                    } else {
                                        SelectedLevel_Temp_mode = true;

                                        fadeoutTemp(false);

                                        comboBoxLevelOrTemp.setSelectedIndex(1);
                                    }
                                    line = inputReader.readLine(); // 16 Minimum temperature
                                    textFieldMinimumTemp.setText(line);
                                    line = inputReader.readLine(); // 17 Maximum temperature
                                    textFieldMaximumTemp.setText(line);

                                    line = inputReader.readLine(); // 18 Zero Calibration value
                                    textFieldZeroCal.setText(line);
                                    line = inputReader.readLine(); // 19 SPAN Calibration value
                                    textFieldSPANCal.setText(line);

                                    // Set only after every field has been filled, because each
                                    // field's listener clears it.
                                    SettingFileLoaded = true;

                                    SettingFileName.setText(file.getName());

                                    JOptionPane.showMessageDialog(null,
                                            "                                         Loading HBCT settings successfully\nPress 'Set Configuration' on 'Edit Configuration' page to update the sensor configuration", "Success", JOptionPane.INFORMATION_MESSAGE);
                                } else {
                                    JOptionPane.showMessageDialog(null, "Wrong HBCT setting file",
                                            "alert",
                                            JOptionPane.ERROR_MESSAGE);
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
        return jRestoreSettingButton;
    }

    /**
     * Level at index 0 and Control at 1; choosing Level disables the control settings through
     * fadeoutControl.
     */
    private JComboBox<String> getJComboBoxControlLevel() {
        if (jComboBoxControlLevel == null) {
            jComboBoxControlLevel = new JComboBox<>();
            jComboBoxControlLevel.setBounds(new Rectangle(25, 152, 70, 25));
            jComboBoxControlLevel.addItem("Level");
            jComboBoxControlLevel.addItem("Control");

            jComboBoxControlLevel.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    String calFunc = null;

                    int IsItemSelected = jComboBoxControlLevel.getSelectedIndex();
                    if (IsItemSelected >= 0) {
                        calFunc = jComboBoxControlLevel.getItemAt(jComboBoxControlLevel.getSelectedIndex()).toString();

                        if (calFunc.compareTo("Level") == 0) {
                            SelectedControl_Level_mode = false;
                            fadeoutControl(true);
                        } else if (calFunc.compareTo("Control") == 0) {
                            SelectedControl_Level_mode = true;
                            fadeoutControl(false);
                        }

                        // Any choice, including setSelectedIndex from code, ticks the mode box and
                        // clears the loaded-file marker.
                        jControlLevelCheckBox.setSelected(true);
                        ControlLevelModeSelected = jControlLevelCheckBox.isSelected();

                        SettingFileLoaded = false;
                        SettingFileName.setText("-----------------------");
                    }
                }
            });
        }
        return jComboBoxControlLevel;
    }

    // true: disable the temperature fields and show the level view; false: the reverse
    private void fadeoutTemp(boolean select) {
        // select true shows the level bar with its labels and disables the temperature-limit
        // fields; false shows the temperature bar and enables them.
        if (select == true) {
            minimumTemp.setEnabled(false);
            textFieldMinimumTemp.setEnabled(false);
            checkBoxMinimumTemp.setEnabled(false);

            maximumTemp.setEnabled(false);
            textFieldMaximumTemp.setEnabled(false);
            checkBoxMaximumTemp.setEnabled(false);

            progressBarTemperature.setVisible(false);
            lblTemperature.setVisible(false);
            label_6.setVisible(false);
            label_7.setVisible(false);

            lblLevel.setVisible(true);
            label_8.setVisible(true);
            label_9.setVisible(true);
            jProgressBarProcent.setVisible(true);
        } else {
            minimumTemp.setEnabled(true);
            textFieldMinimumTemp.setEnabled(true);

            checkBoxMinimumTemp.setEnabled(true);

            maximumTemp.setEnabled(true);
            textFieldMaximumTemp.setEnabled(true);
            checkBoxMaximumTemp.setEnabled(true);

            progressBarTemperature.setVisible(true);
            lblTemperature.setVisible(true);
            label_6.setVisible(true);
            label_7.setVisible(true);

            lblLevel.setVisible(false);
            label_8.setVisible(false);
            label_9.setVisible(false);
            jProgressBarProcent.setVisible(false);
        }
    }

    // true: disable the control settings; false: enable them
    private void fadeoutControl(boolean select) {
        // select true disables every control-mode item (set point, P-band, valve speeds, ramp, min
        // and max opening, with their labels and boxes); false enables them.
        if (select == true) {
            Setpoint.setEnabled(false);
            jSetpointCheckBox.setEnabled(false);
            Pband.setEnabled(false);
            jTextPaneChangeSetpoint.setEnabled(false);
            jTextPanePband.setEnabled(false);
            jPbandCheckBox.setEnabled(false);
            ValveOpeningFilterlabel.setEnabled(false);
            ValveFiltertextEditField.setEnabled(false);
            ValveFilterCheckBox.setEnabled(false);
            RampFunctionText.setEnabled(false);
            RampFunctionTextField.setEnabled(false);
            RampFunctionCheckBox.setEnabled(false);
            ValveClosingFilterlabel.setEnabled(false);
            ValveFilterClosetextEditField.setEnabled(false);
            ValveFilterCloseCheckBox.setEnabled(false);
            lblMinimumValveOpening.setEnabled(false);
            MinimumValveOpeningtextField.setEnabled(false);
            MinimumValveOpening.setEnabled(false);
            maxopeningvalvefilter.setEnabled(false);
            jTextPaneMaxValveOpen.setEnabled(false);
            jMaxValveOpening.setEnabled(false);
        } else {
            Setpoint.setEnabled(true);
            jSetpointCheckBox.setEnabled(true);
            Pband.setEnabled(true);
            jTextPaneChangeSetpoint.setEnabled(true);
            jTextPanePband.setEnabled(true);
            jPbandCheckBox.setEnabled(true);
            ValveOpeningFilterlabel.setEnabled(true);
            ValveFiltertextEditField.setEnabled(true);
            ValveFilterCheckBox.setEnabled(true);
            RampFunctionText.setEnabled(true);
            RampFunctionTextField.setEnabled(true);
            RampFunctionCheckBox.setEnabled(true);
            ValveClosingFilterlabel.setEnabled(true);
            ValveFilterClosetextEditField.setEnabled(true);
            ValveFilterCloseCheckBox.setEnabled(true);
            lblMinimumValveOpening.setEnabled(true);
            MinimumValveOpeningtextField.setEnabled(true);
            MinimumValveOpening.setEnabled(true);
            maxopeningvalvefilter.setEnabled(true);
            jTextPaneMaxValveOpen.setEnabled(true);
            jMaxValveOpening.setEnabled(true);
        }
    }

    private JCheckBox getJControlLevelCheckBox() {
        if (jControlLevelCheckBox == null) {
            jControlLevelCheckBox = new JCheckBox();
            jControlLevelCheckBox.setBounds(new Rectangle(135, 154, 20, 20));

            jControlLevelCheckBox.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    ControlLevelModeSelected =
                            jControlLevelCheckBox.isSelected();
                }
            });
        }
        return jControlLevelCheckBox;
    }

	/**
	 * Builds the window for sensor ID 32800, passed to the base class, sets tooltip timing,
	 * creates the serial receiver and lays out all tabs through initialize.
	 */
	public HBMSTester() {
		super(32800);
		//Start the "quick info" from ToolTipManager
		int initialDelay = ToolTipManager.sharedInstance().getInitialDelay();
		// Tooltips appear after 350 ms and stay for 60 s; the value read from the manager is
		// overwritten before use.
		initialDelay = 350;
		//Text tooltip start earlier
		ToolTipManager.sharedInstance().setInitialDelay(initialDelay);
		initialDelay = 60000;
		//How long text tooltip should be shown
		ToolTipManager.sharedInstance().setDismissDelay(initialDelay);
		// These assignments repeat Java's defaults; the component fields must still be null when
		// initialize runs so that each getter builds its component.
		RefrigerantFunctionSelected = false;
		SelectedRefrigerantType = 0;
		TextMeasurementLength = null;
		lblLevelOrTemperature = null;
		MeasurementLengthFunctionSelected = false;
		OffsetLength = null;
		OffsetLengthMinimum = null;
		OffsetMinimumLengthSeleceted = false;
		OffsetLength100Seleceted = false;
		jHBLCAdminSettings = null;
		OffsetCalibrateTemp = null;
		offsetCalibrateFunctionSelected = false;
		start4mACalFunctionSelected = false;
		start20mACalFunctionSelected = false;
		stopmACalFunctionSelected = false;
		increasemAFunctionSelected = false;
		decreasemAFunctionSelected = false;
		offsetTempFunctionSelected = false;
		AdministratorRights = false;
		MakezeroAndSpancalculation = false;
		lblMinimumValveOpening = null;
		minimumTemp = null;
		sensorIDText = null;
		Atmega328PDevice = true;
		roundTempMinValue = null;
		roundTempMaxValue = null;
		roundDefrostStopTempValue = null;
		SensorIDSelected = false;
		// Receiver state machine fed with raw serial bytes: 0x02, two ID bytes low first, a length
		// byte, that many payload bytes, then checksum low and high. The checksum is the 16-bit
		// sum of XORed bytes over ID, length and payload. A valid frame from ID 32800 goes to
		// UpdateSettings, one from another ID to closeFrame.
		Callback = new UartCallbackInterface() {
			public void update(byte[] readBuffer, int length) {
				int x;
				int tempSens = 0;
				int receivedChecksum = 0;
				int temp = 0;
				int readBufIndex = 0;

				// Each byte first restarts the 50 ms gap timer, so a frame cut off midway is
				// abandoned by Timer7ToDoTask.
				while(length != 0){

					//Reset the UART if no new data received within 50ms
					//Stop the timer
					timer7.cancel();
					//Reset it again
					TimerToDo(50, 7);

					length--;
					// The literal case labels 0 to 4 stand for WAIT_STX through VALIDATE_CHECKSUM.
					switch (RecieveMsgState) {
						case 0: // WAIT_STX
							// Bytes before a 0x02 are dropped; a 0x02 starts a new frame with all
							// counters cleared.
							if(readBuffer[readBufIndex] == 2) // STX
							{
								RecieveMsgState = GET_SENSOR_ID;
								payloadUartLenght = 0;
								dataCounter = 0;
								sensorIDCount = SensorIDInitial_c;
								sensorID = 0;
								checkSum = 0;
							}
							break;

						// ID, length and payload bytes all enter the checksum; the two checksum
						// bytes do not.
						case 1: // GET_SENSOR_ID
							//Calculate the checksum (sensorID lSB and MSB, payload lenght, payload data)
							if(readBuffer[readBufIndex] < 0) {
								temp = 256 + readBuffer[readBufIndex];
								checkSum += temp^0xffff;
							}
							else
								checkSum += readBuffer[readBufIndex]^0xffff;
							//Only get the two first bytes
							checkSum = checkSum & 0xffff;
							//First byte is the LSB, the next one the MSB of the sensor ID
							tempSens = readBuffer[readBufIndex];
							// Post-decrement: with sensorIDCount at 1 the first ID byte is taken
							// as the low byte; the second sees 0 and is added as the high byte.
							// Bytes 0x20, 0x80 give 0x8020, which is 32800.
							if(sensorIDCount-- != 0)
							{
								if(tempSens < 0)
									sensorID = 256 + tempSens;
								else
									sensorID = tempSens;
								break;
							}
							if(tempSens < 0)
								sensorID += (256 + tempSens) << 8;
							else
								sensorID += tempSens << 8;
							// Counter restored for the next frame.
							sensorIDCount = SensorIDInitial_c;
							RecieveMsgState = GET_PAYLOAD_LENGHT;
							break;

						case 2: // GET_PAYLOAD_LENGHT
							//Calculate the checksum (sensorID LSB and MSB, payload lenght, payload data)
							if(readBuffer[readBufIndex] < 0) {
								temp = 256 + readBuffer[readBufIndex];
								checkSum += temp^0xffff;
							}
							else
								checkSum += readBuffer[readBufIndex]^0xffff;
							//Only get the two first bytes
							checkSum = checkSum & 0xffff;
							// Masked to 0 to 255; a length of 0 makes the next byte the checksum
							// low byte.
							payloadUartLenght = readBuffer[readBufIndex] & 0xFF;
							RecieveMsgState = GET_DATA;
							break;

						case 3: // GET_DATA
							if(payloadUartLenght < payloadData.length-2)
							{
								// When the count is used up, this byte is the checksum low byte:
								// it is stored after the payload and left out of the sum. With
								// length 2, two data bytes come first and the third byte lands
								// here.
								if(payloadUartLenght-- == 0)
								{
									payloadData[dataCounter] = readBuffer[readBufIndex];
									RecieveMsgState = VALIDATE_CHECKSUM;
								}
								else
								{
									//Calculate the checksum (sensorID lSB and MSB, payload lenght, payload data)
									if(readBuffer[readBufIndex] < 0) {
										temp = 256 + readBuffer[readBufIndex];
										checkSum += temp^0xffff;
									}
									else
										checkSum += readBuffer[readBufIndex]^0xffff;
									//Only get the two first bytes
									checkSum = checkSum & 0xffff;
									payloadData[dataCounter++] = readBuffer[readBufIndex];
								}
							}
							else //Data reception failed: reset the state machine
							{
								resetUartStateMachine();
							}
							break;

						// The low checksum byte comes from payloadData, the high byte is the
						// current byte; the frame is acted on only when they equal the running
						// sum, and the buffer is cleared either way.
						case 4: // VALIDATE_CHECKSUM
							//LSB
							if (payloadData[dataCounter] < 0)
							{
								temp = payloadData[dataCounter];
								temp = 256 + temp;
								receivedChecksum = temp;
							}
							else {
								receivedChecksum = payloadData[dataCounter];
							}

							//MSB
							if (readBuffer[readBufIndex] < 0)
							{
								temp = readBuffer[readBufIndex];
								temp = 256 + temp;
								receivedChecksum += temp << 8;
							}
							else {
								receivedChecksum += readBuffer[readBufIndex] << 8;
							}
							//End of message: Validate the chcecksum
							if (checkSum == receivedChecksum)
							{
								// connectedSensorID is updated for every valid frame, whichever ID
								// it carries.
								connectedSensorID = sensorID;
								timer7.cancel();
								// 32800 is 0x8020, the ID given to the base constructor and
								// assigned to the first entry of the sensor-ID combo.
								if(sensorID == 32800)
									UpdateSettings();
								else
								{
									closeFrame();
								}
							}
							//Clear the payload buffer
							for( x=0;x<PayloadDataSize;x++)
								payloadData[x]=0;
							// Ready for the next frame, valid or not.
							resetUartStateMachine();
							break;
						// Any other state falls back to waiting for 0x02.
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
		jComboBoxControlLevel = null;
		jControlLevelCheckBox = null;
		SettingFileLoaded = false;
		textRefrigerant = null;
		// initialize runs last, after the receiver and field defaults exist.
		initialize();
	}

	/**
	 * Sizes the fixed 805 × 721 window, builds its content, centres it on the screen and hides the
	 * admin features. enableAdministratorRights must come after getJContentPane, since it touches
	 * components built there.
	 */
	private void initialize() {
		this.setSize(805, 721);
		this.setContentPane(getJContentPane());
		this.setTitle("HBCT Management configuration tool");
		this.setResizable(false);
		// Get the size of the screen
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

		// Determine the new location of the window
		int w = this.getSize().width;
		int h = this.getSize().height;
		// Centring: a 1920-pixel-wide screen gives x = (1920 - 805) / 2 = 557.
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;

		// Move the window
		this.setLocation(x, y);

		enableAdministratorRights(false);
		// Read after the button exists, so UpdateSettings can restore this colour later.
		DefaultColor = btnShowSensorSettings.getBackground();
		// Default for the sensor-ID item, the same value the combo assigns to its first entry.
		SelectedSensorIDValue = 32800;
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
	//Resend the boot message, or report a bootload failure after too many tries
	class Timer10ToDoTask extends TimerTask {
		/**
		 * Runs 1 s after a page was sent with no acknowledge: resends the same page while fewer
		 * than 5 timeouts and fewer than 10 mismatches have occurred; otherwise logs a failure,
		 * resumes polling and clears the upload state.
		 */
		public void run() {
			timer10.cancel();
			// sequenceNumberKeepAliveCounter is cleared only by BootloadFail, so it counts
			// timeouts over the whole upload rather than per page.
			if((sequenceNumberKeepAliveCounter<5) && (sequenceNumberFailCounter<10))
			{
				sequenceNumberKeepAliveCounter++;
				SendTheBootMessage();
			}
			else
			{
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure\n", null);
					BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n", null);
					BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
				} catch (BadLocationException e) {
				}
				StartConfigurationTimer();
				BootloadFail();
			}
		}
	}

	//Close the window when a sensor other than this one keeps answering
	private void closeFrame() {
		// The first foreign frame only counts; the second stops polling and closes the window 150
		// ms later through timer1. A report from this window's sensor resets the count.
		if(NotForThisSensorCounter >= 1)
		{
			StopGetConfigurationsTimer();
			StopNoReplyTimer();
			TimerToDo(150, 1);
		}
		NotForThisSensorCounter++;
	}

	/**
	 * Dispatching WINDOW_CLOSING runs the window's closing handling as if the user had closed it.
	 */
	private void SendWindowsCloseEvent() {
		this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	/**
	 * This method initializes btnShowSensorSettings	
	 * 	
	 */
	private JButton getBtnShowSensorSettings() {
		// Asks for a form refill: the button turns green until UpdateSettings refills the fields,
		// and a loaded file no longer blocks the refill.
		if (btnShowSensorSettings == null) {
			btnShowSensorSettings = new JButton();
			btnShowSensorSettings.setText("Show sensor settings");
			btnShowSensorSettings.setBounds(new Rectangle(25, 30, 155, 25));
			btnShowSensorSettings.setBounds(new Rectangle(257, 40, 192, 23));
			btnShowSensorSettings.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					// countDownForSync is not changed here, so when it is already 0 the next
					// report refills the form.
					btnShowSensorSettings.setBackground(color.GREEN.darker());
					ShowConfigurationSelected = true;
					SettingFileLoaded = false;
				}
			});
		}
		return btnShowSensorSettings;
	}
	
    /**
     * Builds the settings or command frame in serialMsg. At most one command goes per call, in
     * priority order zero/span values, start calibration, known-level percent, offset calibration,
     * offset temperature, 4 mA, 20 mA, stop, increase, decrease; only with none pending are the
     * ticked settings appended. A detected inconsistency skips sending and resumes polling.
     */
    private void SendSetConfiguration() {
 
    	// All fields are parsed up front, whichever item is sent; a NumberFormatException
    	// propagates to Timer5ToDoTask.
    	int setpointValue = Integer.parseInt(jTextPaneChangeSetpoint.getText(), 10);
    	int pbandvalue = Integer.parseInt(jTextPanePband.getText(), 10);   	
    	int FilterTimeValue = Integer.parseInt(jTextPaneChangeFilterTimeConst.getText(), 10);   	
    	int maxValveOpenValue = Integer.parseInt(jTextPaneMaxValveOpen.getText(), 10);   	
    	int MinValveOpenFunction = Integer.parseInt(MinimumValveOpeningtextField.getText(), 10);
    	int MaxCalPercentValue = Integer.parseInt(MaxCalPercentTextField.getText(), 10);
    	int MeasurementLengthValue = Integer.parseInt(textFieldMeasurementLength.getText(), 10);
    	int MeasurementLengthOffsetValue = Integer.parseInt(OffsetTextField.getText(), 10);
    	int MeasurementLengthOffsetMinimumValue = Integer.parseInt(OffsetMinimumTextField.getText(), 10);
    	
       	String ValveFunctionString = ValveFiltertextEditField.getText();
    	float ValveFunctionFloat = Float.valueOf(ValveFunctionString);
       	String ValveCloseFunctionString = ValveFilterClosetextEditField.getText();
    	float ValveCloseFunctionFloat = Float.valueOf(ValveCloseFunctionString);
       	String RampFunctionconfString = RampFunctionTextField.getText();
    	float RampFunctionconfFloat = Float.valueOf(RampFunctionconfString);
    	
    	float ZeroCalibrationValueFloat = 0;
    	float SpanCalibrationValueFloat = 0;  
    	int ZeroCalibrationValue = 0;
    	int SpanCalibrationValue = 0;
    	// Two dashes are the readout text before any report, and they count as 0.
    	if (textFieldZeroCal.getText().compareTo("--") !=0){
    		ZeroCalibrationValueFloat = Float.valueOf(textFieldZeroCal.getText());
    	}
    	if (textFieldSPANCal.getText().compareTo("--") !=0){
    		SpanCalibrationValueFloat = Float.valueOf(textFieldSPANCal.getText());
    	}
    	// Readouts are in pF and the frame carries thousandths, so 18.968 becomes 18968.
    	ZeroCalibrationValue = (int) (ZeroCalibrationValueFloat *1000);
    	SpanCalibrationValue = (int) (SpanCalibrationValueFloat * 1000);
    	
    	int  MinTempValveFunction = 0;
    	int MaxTempValveFunction = 0;
    	// Temperatures go to the sensor as tenths plus 500: -12.5 becomes -125 + 500 = 375.
    	String tempMinString = textFieldMinimumTemp.getText();
    	float tempMinFloatValue  = Float.valueOf(tempMinString);
    	tempMinFloatValue = tempMinFloatValue * 10;  
    	MinTempValveFunction = (int)tempMinFloatValue;	
    	MinTempValveFunction += 500; // the firmware temperature offset 50 degree C
    	String tempMaxString = textFieldMaximumTemp.getText();
    	float tempMaxFloatValue  = Float.valueOf(tempMaxString);
    	tempMaxFloatValue = tempMaxFloatValue * 10;  
    	MaxTempValveFunction = (int)tempMaxFloatValue;	
    	MaxTempValveFunction += 500; // the firmware temperature offset 50 degree C
    	
    	// serialMsg[1] is a space character, which is 0x20, the same address byte as in the other
    	// frames.
    	serialMsg[0] = (byte) 0x02;
    	serialMsg[1] = ' ';
    	serialMsg[2] = (byte) 0x80;
    	// index 3 holds the payload length, the payload starts at index 4
    	int  i=3;	
    	int count;
    	int checksum = 0;
    	// Items are appended from index 4 on, with payloadlength counting their bytes.
    	payloadlength = 0;
    	// optionFail suppresses the send when refrigerant and length are not both ticked for a
    	// change that needs them.
    	boolean optionFail = false;
    	// Command '1' carries zero and '2' span, each as four bytes low first; afterwards the
    	// readouts are locked again and the checkbox cleared.
    	if (SendHBDXZeroAndSpanCalibrationValues == true){
    		payloadlength += 5 ;     		
    		serialMsg[++i] = (byte) '1';
    		serialMsg[++i] = (byte) ZeroCalibrationValue;
    		serialMsg[++i] = (byte) (ZeroCalibrationValue >> 8);
    		serialMsg[++i] = (byte) (ZeroCalibrationValue >> 16);
    		serialMsg[++i] = (byte) (ZeroCalibrationValue >> 24);
    		
    		payloadlength += 5 ;    		
    		serialMsg[++i] = (byte) '2';
    		serialMsg[++i] = (byte) SpanCalibrationValue;
    		serialMsg[++i] = (byte) (SpanCalibrationValue >> 8);
    		serialMsg[++i] = (byte) (SpanCalibrationValue >> 16);
    		serialMsg[++i] = (byte) (SpanCalibrationValue >> 24); 
    		SendHBDXZeroAndSpanCalibrationValues = false;
    		SendZeroSpanValueCheckBox.setSelected(false);
    		
    		SendZeroSpanCalSelected =SendZeroSpanValueCheckBox.isSelected();
    		textFieldZeroCal.setEditable(false);
    		textFieldSPANCal.setEditable(false);
    		SendZeroAndSpanCalValues.setEnabled(false);
    	}
    	else if (StartHBDXCalibration == true){
    		// Command '0' with one value byte.
    		payloadlength += 2;    		
    		serialMsg[++i] = (byte) '0';
    		serialMsg[++i] = (byte) StartHBDXCalZeroOrMaxCal;
    		StartHBDXCalibration = false;
    	}
    	else if (SendMaxCalPercent == true){
    		// Known-level calibration also uses command '0', with the percentage as value: 100 is
    		// sent as 0x64.
    		SendMaxCalPercent = false;
    		payloadlength += 2;    		
    		serialMsg[++i] = (byte) '0';
    		serialMsg[++i] = (byte) MaxCalPercentValue;
    	}
    	else if (offsetCalibrateFunctionSelected == true){   		
    		// Single-byte commands: '3' offset calibration, '4' offset temperature, 'b' 4 mA
    		// start, 'c' 20 mA start, 'f' stop, 'd' increase and 'e' decrease.
    		payloadlength++;    		
    		serialMsg[++i] = (byte) '3';
    		offsetCalibrateFunctionSelected = false;
    	}
    	else if (offsetTempFunctionSelected == true){   		
    		payloadlength++;    		
    		serialMsg[++i] = (byte) '4';
    		offsetTempFunctionSelected = false;
    	}   	
    	else if (start4mACalFunctionSelected == true){    		
    		payloadlength++;    		
    		serialMsg[++i] = (byte) 'b';
    		start4mACalFunctionSelected = false;
    	}
    	else if (start20mACalFunctionSelected == true){  		
    		payloadlength++;    		
    		serialMsg[++i] = (byte) 'c';
    		start20mACalFunctionSelected = false;
    	}
    	else if (stopmACalFunctionSelected == true){ 		
    		payloadlength++;    		
    		serialMsg[++i] = (byte) 'f';
    		stopmACalFunctionSelected = false;
    	}
    	else if (increasemAFunctionSelected == true){  		
    		payloadlength++;    		
    		serialMsg[++i] = (byte) 'd';
    		increasemAFunctionSelected = false;
    	}
    	else if (decreasemAFunctionSelected == true){   		
    		payloadlength++;    		
    		serialMsg[++i] = (byte) 'e';
    		decreasemAFunctionSelected = false;
    	}   	
    	else {
    		// Settings items, each appended only when its flag is set: 0x00 set point, 0x01
    		// P-band, 0x02 filter constant, 0x03 calibration (1 for ON), 0x04 mode (1 for
    		// Control), 0x05 output (1 for HP).
    		if (SetPointSelected == true){
    			payloadlength += 2;
	    		serialMsg[++i] = (byte) 0x00;
	    		serialMsg[++i] = (byte) setpointValue;
	    	}
    		if (PbandSelected == true){
    			payloadlength += 2;
    			serialMsg[++i] = (byte) 0x01;
	    		serialMsg[++i] = (byte) pbandvalue;  	  
    		}
    		if (FilterTimeConstSelected == true ){
    			payloadlength += 2;
    			serialMsg[++i] = (byte) 0x02;
	    		serialMsg[++i] = (byte) FilterTimeValue;
    		}
    		if (CalFunctionSelected == true){
    			payloadlength += 2;
    			serialMsg[++i] = (byte) 0x03;
	    		if (SelectedCalFunction == true){
	    			 serialMsg[++i] = (byte) 0x01;
		    	}
	    		else {
		    		serialMsg[++i] = (byte) 0x00;
		    	}
    		}
    		if (ControlLevelModeSelected == true){
    			payloadlength += 2;
    			serialMsg[++i] = (byte) 0x04;
	    		if (SelectedControl_Level_mode == true){
	    			 serialMsg[++i] = (byte) 0x01;
		    	}
	    		else {
		    		serialMsg[++i] = (byte) 0x00;
		    	}
    		}
    		if (LP_HP_modeSelected == true){
    			payloadlength += 2;
    			serialMsg[++i] = (byte) 0x05;
	    		if (SelectedLP_HP_mode == true){
	    			 serialMsg[++i] = (byte) 0x01;
		    	}
	    		else {
		    		serialMsg[++i] = (byte) 0x00;
		    	}
    		}   		
    		// Refrigerant and length have to be sent together; ticking only one shows an error and
    		// cancels the send.
    		if (RefrigerantFunctionSelected || MeasurementLengthFunctionSelected ) // one is changed then the other also have to change
    		{
    		    if (RefrigerantFunctionSelected && MeasurementLengthFunctionSelected)
    			                    MakezeroAndSpancalculation = true;
    			else		                       
                {
                  optionFail = true;
                  MakezeroAndSpancalculation = false;
                  JOptionPane.showMessageDialog(null,
    				    "Need to select Refrigerant and Measurement length setting",				    
    				    "alert",
    				    JOptionPane.ERROR_MESSAGE);  
                }
    		}
    		// Without a loaded file, zero and span are computed from length and refrigerant; with
    		// one, the readout values loaded from the file are sent instead, together with
    		// refrigerant and length.
    		if (SettingFileLoaded == false){
    			if (MakezeroAndSpancalculation == true)
    			{
    				int localZeroCalValue = 0;
    				int localSPANCalValue = 0;
    				float localFloatZeroCalValue = 0;
    				float localFloatSPANCalValue = 0;
    				localFloatZeroCalValue = (float) (0.0173 * (MeasurementLengthValue - 30) + 18.951);
    				localZeroCalValue = (int) (localFloatZeroCalValue * 1000);
    				localFloatSPANCalValue = (float) (0.429 * (MeasurementLengthValue - 30)) ;
    				localSPANCalValue = (int) (localFloatSPANCalValue * 1000); 
    				
    				if (SelectedRefrigerantType != 0){
    					localFloatZeroCalValue = (float) (0.0771*(MeasurementLengthValue - 40) + 13.454); 
    					localZeroCalValue = (int) ((localFloatZeroCalValue) * 1000); 
    	    			localFloatSPANCalValue = (float) (0.0807 * (MeasurementLengthValue - 40));
    	    			localSPANCalValue = (int) (localFloatSPANCalValue * 1000);
    				}		
    				if (SelectedRefrigerantType == 1)
    				{
    					localFloatSPANCalValue = (float) (0.031522 * (MeasurementLengthValue - 40));
    	    			localSPANCalValue = (int) (localFloatSPANCalValue *1000);
    				}
    				else if (SelectedRefrigerantType == 2)
    				{
    					// type 2 keeps the values calculated above
    				}
    				else if (SelectedRefrigerantType == 3)
    				{
    					localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
    					localZeroCalValue = (int) (localFloatZeroCalValue * 1000);
    					localFloatSPANCalValue = (float) (0.605 * (MeasurementLengthValue - 40)) ;
    	    			localSPANCalValue = (int) (localFloatSPANCalValue * 1000); 
    				}
    				else if (SelectedRefrigerantType == 4)
    				{
    					localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
    					localZeroCalValue = (int) (localFloatZeroCalValue * 1000);
    					localFloatSPANCalValue = (float) (0.605 * (MeasurementLengthValue - 40)* 0.7543290043290043) ;
    	    			localSPANCalValue = (int) (localFloatSPANCalValue * 1000); 
    				}
    				else if (SelectedRefrigerantType == 5)
    				{
    					localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
    					localZeroCalValue = (int) (localFloatZeroCalValue * 1000);
    					localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue - 40) * 0.8203463203463204) ;
    	    			localSPANCalValue = (int) (localFloatSPANCalValue * 1000); 
    				}
    				else if (SelectedRefrigerantType == 6)
    				{
    					localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
    					localZeroCalValue = (int) (localFloatZeroCalValue * 1000);
    					localFloatSPANCalValue = (float) (0.605 *(MeasurementLengthValue - 40) * 0.9458874458874459) ;
    	    			localSPANCalValue = (int) (localFloatSPANCalValue * 1000); 
    				}
    				else if (SelectedRefrigerantType == 7)
    				{
    					localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
    					localZeroCalValue = (int) (localFloatZeroCalValue * 1000);
    					localFloatSPANCalValue = (float) (0.605 *(MeasurementLengthValue - 40) * 0.841991341991342) ;
    	    			localSPANCalValue = (int) (localFloatSPANCalValue * 1000); 
    				}
    				else if (SelectedRefrigerantType == 8)
    				{
    					localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
    					localZeroCalValue = (int) (localFloatZeroCalValue * 1000);
    					localFloatSPANCalValue = (float)( 0.605*(MeasurementLengthValue - 40) * 0.6872294372294372) ;
    	    			localSPANCalValue = (int) (localFloatSPANCalValue * 1000); 
    				}
    				else if (SelectedRefrigerantType == 9)
    				{
    					localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
    					localZeroCalValue = (int) (localFloatZeroCalValue * 1000);
    					localFloatSPANCalValue = (float) (0.605 *(MeasurementLengthValue - 40) *0.8333333333333334);
    	    			localSPANCalValue = (int) (localFloatSPANCalValue * 1000); 
    				}		
    				int tmplocalSPANCalValue = 0 ;
    				if (OffsetMinimumLengthSeleceted == true)
    				{
    					if (MeasurementLengthOffsetMinimumValue >0)
    					 {
    						if (MeasurementLengthOffsetMinimumValue < MeasurementLengthValue)
    						{
    							float measurementFloatOffsetMinimum = MeasurementLengthOffsetMinimumValue;
    							float measurementLengthFloatValue = MeasurementLengthValue;
    							tmplocalSPANCalValue = (int) ((((measurementLengthFloatValue - measurementFloatOffsetMinimum)/measurementLengthFloatValue)* localFloatSPANCalValue)* 1000);
    							localZeroCalValue += (localSPANCalValue - tmplocalSPANCalValue);
    							tmplocalSPANCalValue = (localSPANCalValue - tmplocalSPANCalValue);
    							localSPANCalValue -= tmplocalSPANCalValue;
    						}
    					 }    
    				 }
    				 else
    				 {
    					 OffsetMinimumLengthSeleceted = true;
    					 OffsetMinimumTextField.setText( Integer.toString(0));
    					 OffsetMinimumcheckBox.setSelected(false);
    				 }
    				 if (OffsetLength100Seleceted == true)
    				 {
    					 if (MeasurementLengthOffsetValue < MeasurementLengthValue)
    					 {
    						 if (MeasurementLengthOffsetValue >0)
    						 {
    							 float measurementFloatOffset = MeasurementLengthOffsetValue;
    							 float measurementLengthFloatValue = MeasurementLengthValue;
    							 localSPANCalValue = (int) ((((measurementLengthFloatValue - measurementFloatOffset)/measurementLengthFloatValue)* localFloatSPANCalValue)* 1000);
    							 localSPANCalValue -=tmplocalSPANCalValue;
    						 }
    					}  					
    				 }
    				 else
    				 {
    					 OffsetLength100Seleceted = true;
    					 OffsetTextField.setText( Integer.toString(0));
    					 OffsetcheckBox.setSelected(false);
    				 }
    				
    				 payloadlength += 2;
        			 serialMsg[++i] = (byte) 0x06;
    	    		 serialMsg[++i] = (byte) (SelectedRefrigerantType);	    		
    	    		 
    				 payloadlength += 3;
        			 serialMsg[++i] = (byte) 0x07;
    	    		 serialMsg[++i] = (byte) MeasurementLengthValue;   	    		
    	    		 serialMsg[++i] = (byte) (MeasurementLengthValue >> 8 );   	    		   			 	    		
    	    				    		
	    			 payloadlength += 5 ;    		
		    		 serialMsg[++i] = (byte) '1';
		    		 serialMsg[++i] = (byte) localZeroCalValue;
		    		 serialMsg[++i] = (byte) (localZeroCalValue >> 8);
		    		 serialMsg[++i] = (byte) (localZeroCalValue >> 16);
		    		 serialMsg[++i] = (byte) (localZeroCalValue >> 24);	    		
	    			 payloadlength += 5 ;    		
		    		 serialMsg[++i] = (byte) '2';
		    		 serialMsg[++i] = (byte) localSPANCalValue;
		    		 serialMsg[++i] = (byte) (localSPANCalValue >> 8);
		    		 serialMsg[++i] = (byte) (localSPANCalValue >> 16);
		    		 serialMsg[++i] = (byte) (localSPANCalValue >> 24);	    		
	    			    		
		    	}		  
    		}
    		else {
    			payloadlength += 2;
    			serialMsg[++i] = (byte) 0x06;
	    		serialMsg[++i] = (byte) (SelectedRefrigerantType);	    		
	    		 
				payloadlength += 3;
    			serialMsg[++i] = (byte) 0x07;
	    		serialMsg[++i] = (byte) MeasurementLengthValue;   	    		
	    		serialMsg[++i] = (byte) (MeasurementLengthValue >> 8 );   	    		   			 	    		
	    				    		
	    			payloadlength += 5 ;    		
		    		serialMsg[++i] = (byte) '1';
		    		serialMsg[++i] = (byte) ZeroCalibrationValue;
		    		serialMsg[++i] = (byte) (ZeroCalibrationValue >> 8);
		    		serialMsg[++i] = (byte) (ZeroCalibrationValue >> 16);
		    		serialMsg[++i] = (byte) (ZeroCalibrationValue >> 24);	    		
	    			payloadlength += 5 ;    		
		    		serialMsg[++i] = (byte) '2';
		    		serialMsg[++i] = (byte) SpanCalibrationValue;
		    		serialMsg[++i] = (byte) (SpanCalibrationValue >> 8);
		    		serialMsg[++i] = (byte) (SpanCalibrationValue >> 16);
		    		serialMsg[++i] = (byte) (SpanCalibrationValue >> 24);	    		
	    			
    		}
    		if (OffsetLength100Seleceted == true)
    		{
    			if (! (RefrigerantFunctionSelected && MeasurementLengthFunctionSelected))
    			{
    				if (optionFail ==false)
    				{
    					optionFail = true;
            			JOptionPane.showMessageDialog(null,
        					    "Need to select Refrigerant and Measurement length setting",				    
        					    "alert",
        					    JOptionPane.ERROR_MESSAGE);
    				}
    				else
    				{
    					optionFail = true;
    				}
    			}  
    			if (optionFail ==false)
				{
        			int MeasLengthOffsetValue = Integer.parseInt(OffsetTextField.getText(), 10);
     			
     			payloadlength += 3;
        	    serialMsg[++i] = (byte) 0x09;
        		serialMsg[++i] = (byte) MeasLengthOffsetValue;
        		serialMsg[++i] = (byte) (MeasLengthOffsetValue >> 8);    		
				}
    		}
    		if (OffsetMinimumLengthSeleceted == true)
    		{
    			if (! (RefrigerantFunctionSelected && MeasurementLengthFunctionSelected))
    			{
    				if (optionFail ==false)
    				{
    					optionFail = true;
            			JOptionPane.showMessageDialog(null,
        					    "Need to select Refrigerant and Measurement length setting",				    
        					    "alert",
        					    JOptionPane.ERROR_MESSAGE);
    				}
    				else
    				{
    					optionFail = true;
    				}
    			}  
    			if (optionFail == false)
				{  			
        			int MeasLengthOffsetMinimumValue = Integer.parseInt(OffsetMinimumTextField.getText(), 10);
        			payloadlength += 3;
        	    	serialMsg[++i] = (byte) 0x0A;
        	    	serialMsg[++i] = (byte)MeasLengthOffsetMinimumValue;
        	    	serialMsg[++i] = (byte)(MeasLengthOffsetMinimumValue >> 8);    			
				}
    		}
    		if (ValveFilterSelected == true ){
    			 int ValveFunction = 0;
    			 if ((ValveFunctionFloat >= 0.1) && (ValveFunctionFloat < 1))
    			 {
    				ValveFunction = 100 + (int)(ValveFunctionFloat * 10);		    				
    			 }
    			 else
	    			 ValveFunction = (int)ValveFunctionFloat;
    			payloadlength += 2;
    			serialMsg[++i] = (byte) 0x0C;
	    		serialMsg[++i] = (byte) ValveFunction;
    		}
    		if (ValveFilterCloseSelected == true ){
   			 int ValveCloseFunction = 0;
		     if ((ValveCloseFunctionFloat >= 0.1) && (ValveCloseFunctionFloat < 1))
			 {
		    	 ValveCloseFunction = 100 + (int)(ValveCloseFunctionFloat * 10);		    				
			 }
    		 else
    			 ValveCloseFunction = (int)ValveCloseFunctionFloat;
    			payloadlength += 2;
    			serialMsg[++i] = (byte) 0x0D;
	    		serialMsg[++i] = (byte) ValveCloseFunction;
    		}
    		if (RampFunctionSelected == true ){
   			 int RampFunctionconf = 0;
		     if ((RampFunctionconfFloat >= 0.1) && (RampFunctionconfFloat < 1))
			 {
		    	 RampFunctionconf = 100 + (int)(RampFunctionconfFloat * 10);	    				
			 }
    		 else
    			 RampFunctionconf = (int)RampFunctionconfFloat;
    			payloadlength += 2;
    			serialMsg[++i] = (byte) 0x0E;
	    		serialMsg[++i] = (byte) RampFunctionconf;
    		}
    		if (MaxValveFilterSelected == true ){
    			payloadlength += 2;
    			serialMsg[++i] = (byte) 0x10;
	    		serialMsg[++i] = (byte) maxValveOpenValue;
    		}
    		if (MinimumValveOpeningSelected == true ){
    			payloadlength += 2;
    			serialMsg[++i] = (byte) 0x11;
	    		serialMsg[++i] = (byte) MinValveOpenFunction;
    		}
    		if (LevelTempModeSelected == true){
    			payloadlength += 2;
    			serialMsg[++i] = (byte) 0x12;
	    		if (SelectedLevel_Temp_mode == true){
	    			 serialMsg[++i] = (byte) 0x01;
		    	}
	    		else {
		    		serialMsg[++i] = (byte) 0x00;
		    	}
    		}
    		if (MinimumTempSelected == true){  
    			payloadlength += 3;
    			serialMsg[++i] = (byte) 0x13;
    			serialMsg[++i] = (byte) MinTempValveFunction;
    			serialMsg[++i] = (byte) (MinTempValveFunction >> 8);
    		}
    		if (MaximumTempSelected == true){  
    			payloadlength += 3;
    			serialMsg[++i] = (byte) 0x14;
    			serialMsg[++i] = (byte) MaxTempValveFunction;
    			serialMsg[++i] = (byte) (MaxTempValveFunction >> 8);
    		}
    		if (SensorIDSelected == true){  
    			payloadlength += 3;
    			serialMsg[++i] = (byte) 'a';
    			serialMsg[++i] = (byte) (SelectedSensorIDValue);
    			serialMsg[++i] = (byte) (SelectedSensorIDValue >> 8);
    		}
    			
    	}
    	if (optionFail == false)
    	{
    		serialMsg[3] = (byte) payloadlength; 
    		// 16-bit sum of the inverted bytes from index 1 up to the end of the payload
	    	for (count = 0; count <= payloadlength+2;count++){
	    		if (serialMsg[count + 1] < 0)
				{	
					int temp = 256 + serialMsg[count + 1];
					checksum += temp ^ 0xffff;
				}
				else
				{
					checksum += serialMsg[count + 1] ^ 0xffff;
				}
	    		checksum = checksum & 0xffff;
			}		 
	    	serialMsg[++i] = (byte)checksum;
	    	serialMsg[++i] = (byte)(checksum >> 8);    
	    	 
	    	if(serialPortHandler != null){	    
				TimerToDo(40, 0);
				Byte dummyByte = 2;	
		    	OutputStream outStream = serialPortHandler.getSerialOutputStream();
		    	try {
		 			for (count = 0; count < 1; count++)
		    			outStream.write(dummyByte);
		 			// Handle stream OK
		 			outputStreamFailCounter = 0;
		    	} catch (IOException e1) {
		 			// Handle stream error
		 			outputStreamFailCounter++;
		 			if (outputStreamFailCounter >= gOutputStreamFailNumber)
		 			{
		 				HandleOutputStreamError();
		 			}
		 			e1.printStackTrace();
		    	}
	    	}
    	} else 	StartConfigurationTimer();
        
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

	private JCheckBox getSendAllDataCheckBox() {
		if (SendAllDataCheckBox == null) {
			SendAllDataCheckBox = new JCheckBox();
			SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
			SendAllDataCheckBox.setBounds(588, 549, 20, 20);
			SendAllDataCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (SendAllDataCheckBox.isSelected() == true) {
					} else {
					}
				}
			});

		}
		return SendAllDataCheckBox;
	}

	private JLabel getLabel() {
		if (label == null) {
			label = new JLabel();
			label.setText("Select all data");
			label.setBounds(new java.awt.Rectangle(587, 479, 142, 15));
			label.setBounds(616, 553, 88, 15);
		}
		return label;
	}

	@Override
	protected void enableBootloaderRights(boolean bootloadAllowed) {
	}
	
	@Override
	protected void enableAdministratorRights(boolean select) {
		if (select == true) {
			AdministratorRights = true;
			jHBLCAdminSettings.setVisible(true);
			offsetCalibrateText.setVisible(true);
			OffsetCalbutton.setVisible(true);
			OffsetCalibrateTemp.setVisible(true);
			btnSetOffsetTemp.setVisible(true);
			btnStart4mACal.setVisible(true);
			Start4mACal.setVisible(true);
			Start20mACal.setVisible(true);
			btnStart20mACal.setVisible(true);
			lblStopmACalibrate.setVisible(true);
			btnStopmACal.setVisible(true);
			lblIncreaseMa.setVisible(true);
			btnIncreaseMa.setVisible(true);
			lblDecreaseMa.setVisible(true);
			btnDecreaseMa.setVisible(true);
			jHBLCAdminSettings1.setVisible(true);
			SensorIDcomboBox.setVisible(true);
			SensorIDcheckBox.setVisible(true);
			sensorIDText.setVisible(true);

			// Show bootload
			if (jTabbedPane.getTabCount() < 4)
				jTabbedPane.addTab("Bootload", null, getJPanel9(), null);
			jTabbedPane.setEnabledAt(3, true);
		} else {
			AdministratorRights = false;
			jHBLCAdminSettings.setVisible(false);
			offsetCalibrateText.setVisible(false);
			OffsetCalbutton.setVisible(false);
			OffsetCalibrateTemp.setVisible(false);
			btnSetOffsetTemp.setVisible(false);
			btnStart4mACal.setVisible(false);
			Start4mACal.setVisible(false);
			Start20mACal.setVisible(false);
			btnStart20mACal.setVisible(false);
			lblStopmACalibrate.setVisible(false);
			btnStopmACal.setVisible(false);
			lblIncreaseMa.setVisible(false);
			btnIncreaseMa.setVisible(false);
			lblDecreaseMa.setVisible(false);
			btnDecreaseMa.setVisible(false);
			jHBLCAdminSettings1.setVisible(false);
			SensorIDcomboBox.setVisible(false);
			SensorIDcheckBox.setVisible(false);
			sensorIDText.setVisible(false);
			// Hide Bootload
			if (jTabbedPane.getTabCount() >= 4)
				jTabbedPane.remove(3);
		}
	}

	@Override
	protected void autoUpdateRights(boolean autoUpdate) {
		if (autoUpdate == true) {
			ShowConfigurationSelected = false;
		} else {
			ShowConfigurationSelected = true;
			countDownForSync = 2;
		}
	}
	
	private JComboBox<String> getComboBoxLevelOrTemp() {
		if (comboBoxLevelOrTemp == null) {
			comboBoxLevelOrTemp = new JComboBox<String>();
			comboBoxLevelOrTemp.setBounds(new Rectangle(25, 152, 70, 25));
			comboBoxLevelOrTemp.setBounds(368, 152, 70, 25);
			comboBoxLevelOrTemp.addItem("Level");
			comboBoxLevelOrTemp.addItem("Temp");
			comboBoxLevelOrTemp.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					int IsItemSelected = comboBoxLevelOrTemp.getSelectedIndex();
					if (IsItemSelected >= 0) {
						String calFunc = comboBoxLevelOrTemp.getItemAt(comboBoxLevelOrTemp.getSelectedIndex()).toString();
						if (calFunc.compareTo("Level") == 0) {
							SelectedLevel_Temp_mode = false;
							fadeoutTemp(true);
						} else if (calFunc.compareTo("Temp") == 0) {
							SelectedLevel_Temp_mode = true;
							fadeoutTemp(false);
						}
						checkBoxLevelOrTemp.setSelected(true);
						LevelTempModeSelected = checkBoxLevelOrTemp.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});

		}
		return comboBoxLevelOrTemp;
	}

	private JCheckBox getCheckBoxLevelOrTemp() {
		if (checkBoxLevelOrTemp == null) {
			checkBoxLevelOrTemp = new JCheckBox();
			checkBoxLevelOrTemp.setBounds(new Rectangle(135, 154, 20, 20));
			checkBoxLevelOrTemp.setBounds(459, 152, 20, 20);
			checkBoxLevelOrTemp.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					LevelTempModeSelected = checkBoxLevelOrTemp.isSelected();
				}
			});

		}
		return checkBoxLevelOrTemp;
	}

	private JTextField getTextFieldMinimumTemp() {
		if (textFieldMinimumTemp == null) {
			textFieldMinimumTemp = new JTextField();
			textFieldMinimumTemp.setText("-50.0");
			textFieldMinimumTemp.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldMinimumTemp.setBounds(368, 202, 60, 25);
			textFieldMinimumTemp.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxMinimumTemp.setSelected(true);
					MinimumTempSelected = checkBoxMinimumTemp.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxMinimumTemp.setSelected(true);
					MinimumTempSelected = checkBoxMinimumTemp.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					
					checkBoxMinimumTemp.setSelected(true);
					MinimumTempSelected = checkBoxMinimumTemp.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});

		}
		return textFieldMinimumTemp;
	}

	private JCheckBox getCheckBoxMinimumTemp() {
		if (checkBoxMinimumTemp == null) {
			checkBoxMinimumTemp = new JCheckBox();
			checkBoxMinimumTemp.setBounds(new Rectangle(135, 204, 20, 20));
			checkBoxMinimumTemp.setBounds(459, 202, 20, 20);
			checkBoxMinimumTemp.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					MinimumTempSelected = checkBoxMinimumTemp.isSelected();
				}
			});

		}
		return checkBoxMinimumTemp;
	}

	private JLabel getMaximumTemp() {
		if (maximumTemp == null) {
			maximumTemp = new JLabel();
			maximumTemp.setText("Maximum temp in degrees:");
			maximumTemp.setBounds(new java.awt.Rectangle(25, 182, 113, 15));
			maximumTemp.setBounds(368, 232, 161, 15);
		}
		return maximumTemp;
	}

	private JTextField getTextFieldMaximumTemp() {
		if (textFieldMaximumTemp == null) {
			textFieldMaximumTemp = new JTextField();
			textFieldMaximumTemp.setText("150.0");
			textFieldMaximumTemp.setBounds(new java.awt.Rectangle(25, 202, 60, 25));
			textFieldMaximumTemp.setBounds(370, 252, 60, 25);
			textFieldMaximumTemp.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					
					checkBoxMaximumTemp.setSelected(true);
					MaximumTempSelected = checkBoxMaximumTemp.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					
					checkBoxMaximumTemp.setSelected(true);
					MaximumTempSelected = checkBoxMaximumTemp.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					
					checkBoxMaximumTemp.setSelected(true);
					MaximumTempSelected = checkBoxMaximumTemp.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});

		}
		return textFieldMaximumTemp;
	}

	private JCheckBox getCheckBoxMaximumTemp() {
		if (checkBoxMaximumTemp == null) {
			checkBoxMaximumTemp = new JCheckBox();
			checkBoxMaximumTemp.setBounds(new Rectangle(135, 204, 20, 20));
			checkBoxMaximumTemp.setBounds(461, 252, 20, 20);
		}
		return checkBoxMaximumTemp;
	}

	private JButton getBtnSetOffsetTemp() {
		if (btnSetOffsetTemp == null) {
			btnSetOffsetTemp = new JButton();
			btnSetOffsetTemp.setText("Offset temp.");
			btnSetOffsetTemp.setBounds(new Rectangle(257, 40, 192, 23));
			btnSetOffsetTemp.setBounds(190, 569, 122, 25);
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

	private JTextField getTextFieldActualTemp() {
		if (textFieldActualTemp == null) {
			textFieldActualTemp = new JTextField();
			textFieldActualTemp.setText("--");
			textFieldActualTemp.setForeground(Color.BLACK);
			textFieldActualTemp.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldActualTemp.setEditable(false);
			textFieldActualTemp.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualTemp.setBackground(Color.WHITE);
			textFieldActualTemp.setBounds(305, 251, 232, 93);
		}
		return textFieldActualTemp;
	}

	private void ShowAllParameters() {
	}

	private JPanel getJHBLCAdminSettings1() {
		if (jHBLCAdminSettings1 == null) {
			jHBLCAdminSettings1 = new JPanel();
			jHBLCAdminSettings1.setBounds(new Rectangle(12, 408, 506, 210));
			jHBLCAdminSettings1.setLayout(new GridBagLayout());

			// create a etched border
			Border etched = BorderFactory.createEtchedBorder();
			// create a titled border using the previous border and description
			Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
			// set the border of this component to be the titled border
			jHBLCAdminSettings1.setBorder(titled);

		}
		return jHBLCAdminSettings1;
	}

	
	private JLabel getStart4mACal() {
		if (Start4mACal == null) {
			Start4mACal = new JLabel();
			Start4mACal.setText("Start 4 mA Calibrate:");
			Start4mACal.setBounds(new Rectangle(25, 554, 145, 15));
			Start4mACal.setBounds(20, 436, 122, 15);
		}
		return Start4mACal;
	}

	private JButton getBtnStart4mACal() {
		if (btnStart4mACal == null) {
			btnStart4mACal = new JButton();
			btnStart4mACal.setText("Start 4mA cal");
			btnStart4mACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStart4mACal.setBounds(20, 456, 122, 25);
			btnStart4mACal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					start4mACalFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
			});

		}
		return btnStart4mACal;
	}

	private JLabel getStart20mACal() {
		if (Start20mACal == null) {
			Start20mACal = new JLabel();
			Start20mACal.setText("Start 20 mA Calibrate:");
			Start20mACal.setBounds(new Rectangle(25, 554, 145, 15));
			Start20mACal.setBounds(185, 436, 122, 15);
		}
		return Start20mACal;
	}

	private JButton getBtnStart20mACal() {
		if (btnStart20mACal == null) {
			btnStart20mACal = new JButton();
			btnStart20mACal.setText("Start 20mA cal");
			btnStart20mACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStart20mACal.setBounds(185, 455, 122, 25);
			btnStart20mACal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					start20mACalFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
			});

		}
		return btnStart20mACal;
	}

	private JLabel getLabel_6_1() {
		if (lblStopmACalibrate == null) {
			lblStopmACalibrate = new JLabel();
			lblStopmACalibrate.setText("Stop mA Calibrate:");
			lblStopmACalibrate.setBounds(new Rectangle(25, 554, 145, 15));
			lblStopmACalibrate.setBounds(353, 437, 122, 15);
		}
		return lblStopmACalibrate;
	}

	private JButton getButton_1_1() {
		if (btnStopmACal == null) {
			btnStopmACal = new JButton();
			btnStopmACal.setText("Stop mA cal");
			btnStopmACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStopmACal.setBounds(353, 456, 122, 25);
			btnStopmACal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					stopmACalFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
			});
		}
		return btnStopmACal;
	}

	private JLabel getLblIncreaseMa() {
		if (lblIncreaseMa == null) {
			lblIncreaseMa = new JLabel();
			lblIncreaseMa.setText("Increase mA:");
			lblIncreaseMa.setBounds(new Rectangle(25, 554, 145, 15));
			lblIncreaseMa.setBounds(20, 493, 122, 15);
		}
		return lblIncreaseMa;
	}

	private JButton getBtnIncreaseMa() {
		if (btnIncreaseMa == null) {
			btnIncreaseMa = new JButton();
			btnIncreaseMa.setText("Increase mA");
			btnIncreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
			btnIncreaseMa.setBounds(20, 512, 122, 25);
			btnIncreaseMa.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					increasemAFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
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
			lblDecreaseMa.setBounds(185, 492, 122, 15);
		}
		return lblDecreaseMa;
	}

	private JButton getBtnDecreaseMa() {
		if (btnDecreaseMa == null) {
			btnDecreaseMa = new JButton();
			btnDecreaseMa.setText("Decrease mA");
			btnDecreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
			btnDecreaseMa.setBounds(185, 511, 122, 25);
			btnDecreaseMa.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					decreasemAFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
			});
		}
		return btnDecreaseMa;
	}
	
    private void UpdateProgressTemperatureProcentBar(float actualTemp, BigDecimal roundTempMinValue2, BigDecimal roundTempMaxValue2)
    {
    	int PercentCoefficient = 0;
		int tempValue = 0;
		int decimal = 0;

    	//Konverter temperaturen til tiendedele grader med offset 500, fx 25,5 grader = 755
    	tempValue =(int)(actualTemp*10 + 500);
    	//Konvertere tempMin og tempMax
    	int tempMin = 0;
    	int tempMax = 0; 
    	tempMin = (int)(roundTempMinValue2.intValue()*10 + 500);
    	tempMax = (int)(roundTempMaxValue2.intValue()*10 + 500);

    	if( (tempMax - tempMin) != 0)
    	{
	    	//BeregnValue. maxi 100000000
	    	PercentCoefficient = 100000000 / (tempMax - tempMin);
	    	
	    	if(tempValue < tempMin) tempValue = tempMin;
	    	else if(tempValue > tempMax) tempValue = tempMax;
	    	
	    	tempValue = (tempValue - tempMin) * PercentCoefficient;
	    	
	    	//Afrund til naermeste hele procent
	    	decimal = tempValue % 1000000  ;
	    	if(tempValue > 0)tempValue = tempValue / 1000000;
	    	if(decimal >= 500000) tempValue += 1;
	    	
	    	progressBarTemperature.setValue(tempValue);
    	}
    	else progressBarTemperature.setValue(0);
    }
    
	
	/**
	 * This method initializes progressBarTemperature
	 * 
	 * @return javax.swing.JProgressBar
	 */
	private JProgressBar getProgressBarTemperature() {
		if (progressBarTemperature == null) {
			progressBarTemperature = new JProgressBar(0, 0, 100);
			progressBarTemperature.setValue(50);
			progressBarTemperature.setStringPainted(true);
			progressBarTemperature.setForeground(Color.ORANGE);
			progressBarTemperature.setFont(new Font("Dialog", Font.BOLD, 18));
			progressBarTemperature.setBounds(new Rectangle(20, 431, 528, 30));
			progressBarTemperature.setBounds(20, 379, 528, 30);
			
		}
		return progressBarTemperature;
	}

	/**
	 * This method initializes SensorIDcomboBox
	 * 
	 * @return javax.swing.JComboBox<String>
	 */
	private JComboBox<String> getSensorIDcomboBox() {
		if (SensorIDcomboBox == null) {
			SensorIDcomboBox = new JComboBox<String>();
			SensorIDcomboBox.setBounds(new Rectangle(25, 152, 70, 25));
			SensorIDcomboBox.setBounds(368, 572, 94, 25);
			SensorIDcomboBox.addItem("HBCT");
			SensorIDcomboBox.addItem("HBTS");
			SensorIDcomboBox.addItem("HBCP_4S");
			SensorIDcomboBox.addItem("HBSOQ");
			SensorIDcomboBox.addItem("HBDF_AO1");
			SensorIDcomboBox.addItem("HBX_AO1");
			SensorIDcomboBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected = SensorIDcomboBox.getSelectedIndex();
					if(IsItemSelected >= 0)
					{
						//Saet sensor-ID ud fra den valgte sensortype
						String calFunc = SensorIDcomboBox.getItemAt(SensorIDcomboBox.getSelectedIndex()).toString();
						if(calFunc.compareTo("HBCT") == 0) SelectedSensorIDValue = 0x8020;
						else if(calFunc.compareTo("HBTS") == 0) SelectedSensorIDValue = 0x8010;
						else if(calFunc.compareTo("HBCP_4S") == 0) SelectedSensorIDValue = 0x8011;
						else if(calFunc.compareTo("HBSOQ") == 0) SelectedSensorIDValue = 0x8012;
						else if(calFunc.compareTo("HBDF_AO1") == 0) SelectedSensorIDValue = 0x8013;
						else if(calFunc.compareTo("HBX_AO1") == 0) SelectedSensorIDValue = 0x8014;
						SensorIDcheckBox.setSelected(true);
						SensorIDSelected = SensorIDcheckBox.isSelected();
					}
				}
			});
			
		}
		return SensorIDcomboBox;
	}

	/**
	 * This method initializes SensorIDcheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getSensorIDcheckBox() {
		if (SensorIDcheckBox == null) {
			SensorIDcheckBox = new JCheckBox();
			SensorIDcheckBox.setBounds(new Rectangle(135, 154, 20, 20));
			SensorIDcheckBox.setBounds(475, 571, 20, 20);
			SensorIDcheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SensorIDSelected = SensorIDcheckBox.isSelected();
				}
			});
		}
		return SensorIDcheckBox;
	}

}
