/*
 * Swing window that configures and monitors one sensor type over a serial link held in the
 * inherited serialPortHandler. Frames are 0x02, a two-byte sensor ID sent low byte first, a length
 * byte, the payload and a 16-bit checksum. A chain of one-shot java.util.Timer tasks drives the
 * traffic: a get-configuration request is written, a reply is awaited, and the next poll is
 * scheduled, while button presses stop the poll and schedule a set, reset or calibration frame
 * instead. Incoming bytes pass through the Callback state machine into payloadData, and
 * UpdateSettings decodes valid frames for this tool's ID into the diagnostic display, the optional
 * log and, when a sync is pending, the edit fields. Every edit field revalidates all inputs and
 * ticks its own checkbox, only ticked settings go into the next set frame, and settings can be
 * saved to or loaded from a line-based text file.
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
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import dk.pelnebex.tools.ui.Graphics;
import java.io.FileWriter;
import java.io.IOException;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import javax.swing.JOptionPane;
import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;
import java.net.URISyntaxException;
import java.awt.GridBagLayout;
import javax.swing.BorderFactory;
import javax.swing.border.Border;
import java.awt.EventQueue;
import java.io.OutputStream;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import dk.pelnebex.tools.common.file.TextFileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import javax.swing.ToolTipManager;

	/**
	 * All inner tasks, listeners and helpers share the fields below; timer tasks run on their
	 * Timer threads and the Swing listeners on the event dispatch thread, so both sides read and
	 * write the same flags and buffers.
	 */
	public class HBDF_AO1 extends HBToolBase {

		/**
		 * With simulateRights unset, installs Callback, marks communication active, then starts
		 * and at once stops timers 0 to 10; the point of that pair is that each of those Timer
		 * fields then holds an object, which the many cancel() calls in the button handlers
		 * require. The first get-configuration request then starts the polling loop. With
		 * simulateRights set nothing is sent and ShowAllParameters, whose body is empty, runs
		 * instead.
		 */
		@Override
		public void onActivate() {
			if(!simulateRights)	{
			serialPortHandler.setCallBack(Callback);			
			markCommActive();
			StartAllTimers();
			StopAllTimers();
			GetReadyToSendTheConfiguration();
			} else {
			ShowAllParameters();
			}
		}
		
	    /**
	     * Second step of every set, reset or command frame: scheduled 40 ms after the builder
	     * wrote a lone 0x02 byte, it writes the complete serialMsg frame through SendTheMessage.
	     */
	    class Timer0ToDoTask extends TimerTask {         
	    	public void run() {
	    		timer0.cancel(); //Terminate the timer thread  
	    		SendTheMessage();
	    		}
	    }

	    /**
	     * Scheduled 150 ms after closeFrame decides that a foreign sensor is connected; closes the
	     * window through the normal WINDOW_CLOSING path.
	     */
	    class Timer1ToDoTask extends TimerTask {         
	    	public void run() {
	    		timer1.cancel(); //Terminate the timer thread
	    		SendWindowsCloseEvent();
	    		}
	    }

		/**
		 * Polling tick. It is scheduled 500 ms after each request write and 1500 ms after each set
		 * frame write, and it rebuilds the request and starts its write sequence;
		 * StopGetConfigurationsTimer cancels it whenever a user command takes over the link.
		 */
		class Timer2ToDoTask extends TimerTask {  
			public void run() {
				timer2.cancel(); //Terminate the timer thread
				GetReadyToSendTheConfiguration();
			}
		}
		
	    /**
	     * Fires 30 ms after GetReadyToSendTheConfiguration wrote a lone 0x02 byte and writes the
	     * full request frame.
	     */
	    class Timer3ToDoTask extends TimerTask {         
	    	public void run() {
	    		timer3.cancel(); //Terminate the timer thread
	    		SendGetConfiguration();
	    		}
	    }  
		
	    /**
	     * No-reply watchdog, started 750 ms ahead by each request write; a decoded type 34 or type
	     * 35 reply cancels it before it fires.
	     */
	    class Timer4ToDoTask extends TimerTask {  
			/**
			 * Initialised when TimerToDo creates the task, which happens right after timer4 is
			 * assigned, so this is the Timer the task runs on; run() cancels that one even if
			 * timer4 has meanwhile been replaced by a newer Timer.
			 */
			private final Timer ownTimer = timer4;
			public void run() {
				ownTimer.cancel(); //Terminate the timer thread
				
				// The post-decrement compares the old value. With the default of 2, the first miss
				// leaves missingResponse at 1 and does nothing else; the second miss sees 1 <= 1,
				// restores 2 and reports that no configuration is available. A type 34 reply in
				// between restores the count to 2.
				if( (missingResponse--) <= 1) {
					missingResponse = gDefaultMissingResponse_c;
					ThisIsNewHWWeAreTalkingTo(false, 0);
				}
			}
		}	

	    /**
	     * Runs 800 ms after a button set a command flag or asked to save settings;
	     * SendSetConfiguration reads the flags to decide what the frame carries.
	     */
	    class Timer5ToDoTask extends TimerTask { 
			public void run() {
				timer5.cancel(); //Terminate the timer thread
				SendSetConfiguration();
			}
		}	
	    
	    /**
	     * Runs 800 ms after the Reset sensor button and sends the default parameter frame.
	     */
	    class Timer6ToDoTask extends TimerTask { 
			public void run() {
				timer6.cancel(); //Terminate the timer thread
				SendResetToDefault();
			}
		}	
	    
	    /**
	     * Inter-byte timeout: Callback cancels and restarts this 50 ms timer for every received
	     * byte, so a silent gap longer than that throws away a half-received frame. The task does
	     * not cancel its Timer itself because resetUartStateMachine cancels timer7.
	     */
	    class Timer7ToDoTask extends TimerTask { 
			public void run() {
				resetUartStateMachine();
			}
		}
	    
	/**
	 * Only ends its own Timer when it fires; StartAllTimers schedules slots 8 to 10 like this so
	 * that their fields are filled.
	 */
	class Timer8ToDoTask extends TimerTask { 
		public void run() {
			timer8.cancel(); //Terminate the timer thread
		}
	}

	class Timer9ToDoTask extends TimerTask { 
		public void run() {
			timer9.cancel(); //Terminate the timer thread
		}
	}	
    
	class Timer10ToDoTask extends TimerTask { 
		public void run() {
			timer10.cancel(); //Terminate the timer thread
		}
	}

	class Timer11ToDoTask extends TimerTask { 
		public void run() {
			timer11.cancel(); //Terminate the timer thread
		}
	}

	// Logging
	String LogFilePath = System.getProperty("user.dir")
			+ File.separator + "Log.txt";
	/**
	 * Log.txt in the working directory. Start Log truncates it and writes the header line, and
	 * each logged reading is appended as one semicolon-separated line.
	 */
	File LogFile = new File(LogFilePath);
private static final long serialVersionUID = 1L;
/**
 * True while logging runs; toggled by the Start/Pause Log button and tested on every type 34
 * reply.
 */
boolean LogMeasurement; 
/**
 * Type 34 replies since the last log line. A line is written once this reaches the number in the
 * log event field, and it returns to 0 after each written line and on every Start/Pause press.
 */
int LogCounter;
private JPanel jContentPane;
private JPanel jPanel;
private JPanel commandPanel;
private JTabbedPane jTabbedPane;
private JPanel jPanel6;
private JPanel jPanel1;

private JButton jButton3;

private JTextField textFieldDefrostFinishTemp;

private JTextField jTextPaneChangeFilterTimeConst;

private JLabel FilterTimeConstant;
private JLabel DefrostTempStop;

/**
 * When true, the type 34 reply that brings countDownForSync to 0 copies the sensor's stored
 * settings into the edit fields, unticks each matching checkbox and clears this flag again.
 */
boolean ShowConfigurationSelected;
/**
 * Replies to let pass before that copy. After a set frame or lost contact it is set to 2, so the
 * copy happens on the second reply; the Show sensor settings button leaves it at 0, so the copy
 * happens on the next reply.
 */
int countDownForSync;

boolean FilterTimeConstSelected;
boolean DefrostStartSelected;


private JCheckBox jFilterTimeConstCheckBox;
private JCheckBox checkBoxDefrostStop;

private JLabel jLabelPicture;
	private Color color = new Color(0xFF);
	/**
	 * Overwritten in initialize with the show-settings button's own background, which
	 * UpdateSettings puts back after the button was highlighted green.
	 */
	private Color DefaultColor = new Color(0xFF);

private JLabel SetConfiguration;
private JLabel RestoreGetData;

private JButton jSetRestoreData;
private JLabel GetVersionNumber;

/*** Timer code START **/
Timer timer0; Timer timer1; Timer timer2; Timer timer3; Timer timer4; Timer timer5; Timer timer6; Timer timer7;
/**
 * Each slot holds the latest Timer made by TimerToDo for that number. A new call replaces the
 * reference without cancelling the previous Timer, which is why the handlers cancel slots 5 and 6
 * before scheduling again.
 */
Timer timer8; Timer timer9; Timer timer10; Timer timer11; 
/*** Timer code STOP **/
	
boolean FadeoutSendButtonTemperatureAlarm;
/**
 * Each FadeoutSendButton flag is true while its edit field holds a rejected value.
 * ValidateVariable enables Save to sensor only when all six are false, and the flag also makes the
 * error dialog for a field appear once per invalid streak rather than on every keystroke.
 */
boolean FadeoutSendButtonTemperatureMinimumAlarmDegrees;
boolean FadeoutSendButtonDefrostMaxTimeDelay;
boolean FadeoutSendButtonSensorDelay;
boolean FadeoutSendButtonFilterConstant;
/**
 * Tracks the alarm setpoint field in ValidateVariable.
 */
boolean FadeoutSendButtonSettingRequiredLevel;
/**
 * Tracks the alarm hysteresis field in ValidateVariable.
 */
boolean FadeoutSendButtonPBand;

private JLabel lblActualTemperatureIn;
private JLabel lblc;
	// ----------------------------------------------------------------------------------------------------------------//

	// File handling
	JFileChooser fc = new JFileChooser();

FileInputStream fis;
BufferedReader inputReader;
BufferedWriter outputWriter;
boolean FileSelected;
	/**
	 * Size of payloadData. The receiver resets rather than accept a length that leaves no room for
	 * the stored checksum low byte, and the whole buffer is zeroed after each frame.
	 */
	int PayloadDataSize = 512;
int dataCount;
	boolean ReadFileFinish = true;

/**
 * Consecutive failed writes to the serial output stream; any successful write sets it back to 0.
 */
int outputStreamFailCounter;
	/**
	 * The literal 02 is octal and equals 2, so the second failure in a row calls
	 * HandleOutputStreamError.
	 */
	int gOutputStreamFailNumber = 02;
int unknownFailCounter;
	int gUnknownSensorFailCounter_c = 02;
	/**
	 * Number of consecutive missed replies before the view reports that no configuration is
	 * available; see Timer4ToDoTask.
	 */
	int gDefaultMissingResponse_c = 02;
	int missingResponse = gDefaultMissingResponse_c;

	/**
	 * Countdown start for the ID bytes: with 1, the receiver takes exactly two ID bytes, low byte
	 * first.
	 */
	int SensorIDInitial_c = 01;

/**
 * Receive states. WAIT_STX has the default value 0, and the switch in Callback uses the literals 0
 * to 4 in the same order as these fields, so the values must stay 0, 1, 2, 3 and 4.
 */
int WAIT_STX;
	int GET_SENSOR_ID = 1;
	int GET_PAYLOAD_LENGHT = 2;
	int GET_DATA = 3;
	int VALIDATE_CHECKSUM = 4;

	int RecieveMsgState = WAIT_STX;
/**
 * Payload bytes still expected. It counts down in state 3, and the byte that finds it at 0 is the
 * checksum low byte, not payload.
 */
int payloadUartLenght;
/**
 * Next write position in payloadData; once the payload is complete it points at the stored
 * checksum low byte.
 */
int dataCounter;
/**
 * Running 16-bit sum over the ID bytes, the length byte and the payload, each byte made unsigned,
 * XORed with 0xFFFF and added, then masked to 16 bits. The start byte and the checksum bytes are
 * not included.
 */
int checkSum;
	int sensorIDCount = SensorIDInitial_c;
/**
 * ID assembled from the two ID bytes of the current frame; copied to connectedSensorID only when
 * the checksum matches.
 */
int sensorID;
	/**
	 * Payload of the current frame. Its first byte is the message type that UpdateSettings
	 * switches on, and the byte after the payload holds the checksum low byte until state 4 reads
	 * it.
	 */
	byte payloadData[] = new byte[PayloadDataSize];

	// ------------------bootloader
	int FLASH_PAGE_SIZE = 128;
/**
 * Raw values from the last type 34 reply in thousandths of a pF; UpdateProgressProcentBar works
 * only from these four fields.
 */
int PublicZeroCalibration;
int PublicSPANCalibration;
int PublicMAXCalibration;
int PublicCapacitanceValue;



private JProgressBar jProgressBarProcent;
/**
 * Starting value of 50 for the percentage bar; later updates set the bar directly.
 */
int progressProcentCount;
int progressProcentDirection;

String ConfigurationFilePath;
boolean alarmPointSelected;

/**
 * Valid frames from other sensor IDs since the last frame for this tool; closeFrame closes the
 * window on the second.
 */
int NotForThisSensorCounter;

	// ----------------------------------------------------------------------------------------------------------------//

	Byte serialMsg[] = new Byte[100];
	/**
	 * Outgoing frame buffers: serialMsg for set, reset and command frames, serialGetConfMsg for
	 * the get-configuration request. Both lay out 0x02, two ID bytes, the length, the payload from
	 * index 4 and two checksum bytes; the write loops unbox every slot up to the checksum, so the
	 * builders must fill each of them first.
	 */
	Byte serialGetConfMsg[] = new Byte[100];

/**
 * Payload size of serialMsg; SendTheMessage writes payloadlength + 6 bytes, the extra six being
 * start byte, two ID bytes, length and two checksum bytes.
 */
int payloadlength;

/**
 * Payload size of the request frame, which the builder sets to 1.
 */
int Configpayloadlength;

	  
private JTextField textFieldZeroCal;  

private JTextField textFieldSPANCal;

private JTextField textFieldActualMeas;

private JTextField textFieldActualTemp;

private JLabel label_8;
private JLabel label_9;
private JButton DefrostNowbutton;

/**
 * One-shot command flags. A button sets one, SendSetConfiguration sends the matching command and
 * clears it, and a parse failure in any field clears all of them so nothing stale is sent later.
 */
boolean SendMaxCalPercent;
boolean MakeItTo50Percent;
private JButton SendZeroAndSpanCalValues;
boolean SendHBDXZeroAndSpanCalibrationValues;
private JCheckBox SendZeroSpanValueCheckBox;

boolean SendZeroSpanCalSelected;
private JLabel TextEnableZeroAnd;
private JButton StartZeroCal;

boolean StartHBDXCalibration;
/**
 * Byte sent after '0' when StartHBDXCalibration is set.
 */
int StartHBDXCalZeroOrMaxCal;

private JPanel jHBLCAdminSettings;

private JLabel offsetCalibrateText;

private JButton OffsetCalbutton;

boolean offsetCalibrateFunctionSelected;
boolean offsetTempFunctionSelected;


boolean start4mACalFunctionSelected;
boolean start20mACalFunctionSelected;
boolean stopmACalFunctionSelected;
boolean increasemAFunctionSelected;
boolean decreasemAFunctionSelected;


/**
 * Mirrors the argument of the last enableAdministratorRights call.
 */
boolean AdministratorRights;

/**
 * Recomputed on each set-frame build: true only when sensor length and fin distance are both
 * ticked, and then zero and span are derived and sent unless a settings file is loaded.
 */
boolean MakezeroAndSpancalculation;

private JLabel sensorIDText;

private JLabel lblEnablediabledefrostStopTemp;
	boolean Atmega328PDevice = true;

/**
 * Temperatures decoded from the last type 34 reply, in °C rounded half up to one decimal.
 */
BigDecimal roundTempMinValue;
BigDecimal roundTempMaxValue;
BigDecimal roundDefrostStopTempValue;

boolean SensorIDSelected;

boolean MeasurementLengthFunctionSelected;
boolean DistBetweenFinsSeleceted;
boolean DefrostMaxTimeConstSelected;
boolean SensorDelaySelected;

private JLabel OffsetCalibrateTemp;

boolean DefrostStopTempSelected;


private JLabel analogOrDigitalmode;
private JComboBox<String> jComboBoxanalogOrDigitalMode;
/**
 * True for Digital and false for Analog; sent as parameter 24 and written to settings files.
 */
boolean SelectedAnalogOrDigital_mode;
/**
 * True when temperature measurement is ON; sent as parameter 38 and read by both fadeout methods
 * to decide which defrost controls are enabled.
 */
boolean SelectedStopDefrost;

private JCheckBox jAnalogOrDigitalOutputCheckBox;

private JLabel alarmSetpoint;
private JTextField jTextPaneChangeAlarmSetpoint;
private JCheckBox jalarmSetpointCheckBox;

private JLabel alarmHysteresis;
private JTextField jTextAlarmHyst;
private JCheckBox jalarmHystCheckBox;

private JLabel alarmRelayFuncText;
private JCheckBox checkBoNCOrNO;

private JComboBox<String> comboBoxNCorNO;

boolean alarmHystSelected;

/**
 * True for NO and false for NC; sent as parameter 23.
 */
boolean SelectedNCorNOmode;

boolean analogOrDigitalModeSelected;
boolean NCorNOModeSelected;

boolean EnableDisableTempSelected;
/**
 * True for ON; sent as parameter 39.
 */
boolean SelectedStart_Stop_Mode;

boolean StartStopModeSelected;

private JScrollPane scrollPane_1;


/**
 * Receive handler built in the constructor and installed on the serial port handler by onActivate;
 * it feeds the state machine fields above.
 */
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

/**
 * True from a successful settings-file load until any edit changes a field. While true, set frames
 * send zero and span exactly as typed, UpdateSettings leaves those two fields alone, and no sync
 * is armed after a set frame or lost contact.
 */
boolean SettingFileLoaded;

private JCheckBox SendAllDataCheckBox;
private JLabel label;
private JLabel Start4mACal;
private JButton btnStart4mACal;
private JLabel Start20mACal;
private JButton btnStart20mACal;
private JLabel lblStopmACalibrate;
private JButton btnStopmACal;
private JButton btnSetOffsetTemp;
private JLabel lblIncreaseMa;
private JButton btnIncreaseMa;
private JLabel lblDecreaseMa;
private JButton btnDecreaseMa;

private JComboBox<String> SensorIDcomboBox;
private JCheckBox SensorIDcheckBox;
private JTextField textFieldMeasurementLength;
private JTextField DistBetweenFinsTextField;
private JCheckBox checkBoxMeasurementLength;
private JCheckBox DistBetweenFinsCheckBox;

private JLabel TextMeasurementLength;
private JLabel DistanceBetweenFins;

private JComboBox<String> EnableDisableTempcomboBox;
private JCheckBox EnableDisableCheckBox;
private JComboBox<String> comboBoxStartOrStop;
private JCheckBox checkBoxStartOrStop;

private JLabel DefrostStopMaxTime;
private JTextField textFieldDefrostMaxTime;
private JCheckBox checkBoxDefrostMaxTime;

private JLabel sensorDelayText;
private JTextField textFieldSensorDelay;
private JCheckBox SensorDelayCheckBox;

private JButton btnStartLog;
private JTextArea textAreaLog;
private JButton btnResetLog;
private JTextField textFieldLogEvent;


// Schedules the one-shot task of the given timer number after mSeconds milliseconds
private void TimerToDo(int mSeconds, int number) {	
	 // Each call makes a fresh Timer for the slot and schedules a single task on it; numbers
	 // outside 0 to 11 do nothing. The caller must cancel an earlier Timer in the same slot if its
	 // task should not run as well.
	 if(number == 0) {
		 	timer0 = new Timer();          			 
		 	timer0.schedule(new Timer0ToDoTask(), mSeconds);
		 	} else if(number == 1) {
		 					 timer1 = new Timer();          			 
		 					 timer1.schedule(new Timer1ToDoTask(), mSeconds);
		 	} else if(number == 2) {
							 timer2 = new Timer();          			 
							 timer2.schedule(new Timer2ToDoTask(), mSeconds);
		 	} else if(number == 3) {
 								timer3 = new Timer();          			 
 								timer3.schedule(new Timer3ToDoTask(), mSeconds);
		 	} else if(number == 4) {
		 								timer4 = new Timer();          			 
		 								timer4.schedule(new Timer4ToDoTask(), mSeconds);
		 	} else if(number == 5) { 
		 								timer5 = new Timer();          			 
		 								timer5.schedule(new Timer5ToDoTask(), mSeconds);
		 	} else if(number == 6) { 
			 									timer6 = new Timer();          			 
				 								timer6.schedule(new Timer6ToDoTask(), mSeconds);
		 	} else if(number == 7) {          			 
				 			timer7 = new Timer();          			 
				 			timer7.schedule(new Timer7ToDoTask(),mSeconds);
				 	} else if(number == 8) {          			 
			 					timer8 = new Timer();          			 
			 					timer8.schedule(new Timer8ToDoTask(),mSeconds);
		 	} else if(number == 9) {          			 
		 								timer9 = new Timer();          			 
		 								timer9.schedule(new Timer9ToDoTask(),mSeconds);
	 		} else if(number == 10) {          			 
	 										timer10 = new Timer();          			 
	 										timer10.schedule(new Timer10ToDoTask(),mSeconds);
 			} else if(number == 11) {          			 
 													timer11 = new Timer();          			 
 													timer11.schedule(new Timer11ToDoTask(),mSeconds);
	 		}	 									 			 							 				 									 	
}

	/**
	 * Decodes the frame in payloadData after the receiver matched its checksum and this tool's ID.
	 * Type 34 has a fixed layout read strictly in order through index, so adding, removing or
	 * resizing a field shifts every later field; type 35 answers a save. Any other type only
	 * clears unknownFailCounter.
	 */
	private void UpdateSettings() {

		// message 34 carries the sensor configuration and measurements,
		// message 35 is the reply to a save request

		int index = 0;
		byte zerobyte = (byte) 0x00;
		int oneOutOfOne = (int) 0x00;
		int Setpoint = (int) zerobyte;
		int Pband = (int) zerobyte;
		int FilterFuncTimeConst = (int) zerobyte;
		int calibrationFunction = (int) zerobyte;
		int Control_Level_Mode = (int) zerobyte;
		int LP_HP_Mode = (int) zerobyte;
		int Refrigerant = (int) zerobyte;
		int MeasurementLength = oneOutOfOne;

		int StandPipeSize = oneOutOfOne;

		int MaxOffsetLength = oneOutOfOne;
		int MinOffsetLength = oneOutOfOne;
		int Probe_Wire = oneOutOfOne;

		float OpenValvelFilter = (float) oneOutOfOne;
		float CloseValvelFilter = (float) oneOutOfOne;
		float RampValvelFilter = (float) oneOutOfOne;
		int MaxCalInPerent = (int) oneOutOfOne;
		int MaxOpeningValue = (int) oneOutOfOne;
		int MinOpeningValue = (int) oneOutOfOne;

		int LevelTemp_Mode = (int) oneOutOfOne;

		float MinTempValue = (float) oneOutOfOne;
		float MaxTempValue = (float) oneOutOfOne;

		int alarmSetpoint = (int) zerobyte;
		int alarmhysteresis = (int) zerobyte;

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
		float defrostStopTempFloatValue = (float) 0;

		int SensorType = 0;
		int ApplicationType = 0;
		int X_SCALE_Value = 0;
		float setValDecimal = (float) 0;

		int tempActive = 0, StartOrStopMode = 0;
		int SensorDelay = 0;
		int DefrostMaxTime = 0;

		int versionNumberAfter16032016Year = 0;
		int versionNumberAfter16032016Month = 0;

		int versionNumberAfter30082018Year = 0;
		int versionNumberAfter30082018Month = 0;
		int versionNumberAfter30082018Day = 0;

		File fileToSaveLogData = null;

		// apply all data to the text field
		unknownFailCounter = 0;
		int msgType = (0xff & payloadData[index++]); // else java overrun from 128 to 256
		if (msgType == 34) {
			// Any status reply ends the no-reply watchdog and restores the miss count, so the view
			// only reports lost contact after two misses in a row.
			StopNoReplyTimer();
			missingResponse = gDefaultMissingResponse_c;
			Setpoint = payloadData[index++];
			Pband = payloadData[index++];
			// Java bytes of 128 and above read as negative; adding 256 gives back the unsigned
			// value, so byte -56 becomes 200.
			if (payloadData[index] < 0)
				FilterFuncTimeConst = (256 + payloadData[index++]);
			else
				FilterFuncTimeConst = payloadData[index++];

			calibrationFunction = payloadData[index++];
			Control_Level_Mode = payloadData[index++];
			LP_HP_Mode = payloadData[index++];
			Refrigerant = payloadData[index++];

			// Two-byte fields arrive low byte first: bytes 0xE8 then 0x03 give 232 + (3 << 8) =
			// 1000.
			if (payloadData[index] < 0)
				MeasurementLength = 256 + payloadData[index++];
			else
				MeasurementLength = payloadData[index++];
			if (payloadData[index] < 0)
				MeasurementLength += (256 + payloadData[index++]) << 8;
			else
				MeasurementLength += (payloadData[index++] << 8);
			StandPipeSize = payloadData[index++];

			if (payloadData[index] < 0)
				MaxOffsetLength = 256 + payloadData[index++];
			else
				MaxOffsetLength = payloadData[index++];
			if (payloadData[index] < 0)
				MaxOffsetLength += (256 + payloadData[index++]) << 8;
			else
				MaxOffsetLength += (payloadData[index++] << 8);

			if (payloadData[index] < 0)
				MinOffsetLength = 256 + payloadData[index++];
			else
				MinOffsetLength = payloadData[index++];
			if (payloadData[index] < 0)
				MinOffsetLength += (256 + payloadData[index++]) << 8;
			else
				MinOffsetLength += (payloadData[index++] << 8);

			Probe_Wire = payloadData[index++];
			OpenValvelFilter = (float) payloadData[index++];
			CloseValvelFilter = (float) payloadData[index++];
			RampValvelFilter = (float) payloadData[index++];
			MaxCalInPerent = (int) payloadData[index++];
			MaxOpeningValue = (int) payloadData[index++];
			MinOpeningValue = (int) payloadData[index++];
			LevelTemp_Mode = (int) payloadData[index++];

			// Each two-byte temperature is corrected byte by byte the same way before the offset
			// is removed below.
			if (payloadData[index] < 0)
				MinTempValue = 256.0f + (float) payloadData[index++];
			else
				MinTempValue = (float) payloadData[index++];
			if (payloadData[index] < 0)
				MinTempValue += (float) ((256 + payloadData[index++]) << 8);
			else
				MinTempValue += (float) (payloadData[index++] << 8);

			// Temperatures travel as tenths of a degree offset by 500: raw 550 gives (550 - 500) /
			// 10 = 5.0 °C and raw 260 gives -24.0 °C, rounded half up to one decimal.
			roundTempMinValue = new BigDecimal((float) ((MinTempValue - 500f) / 10f)).setScale(1,
					RoundingMode.HALF_UP);

			if (payloadData[index] < 0)
				MaxTempValue = 256.0f + (float) payloadData[index++];
			else
				MaxTempValue = (float) payloadData[index++];
			if (payloadData[index] < 0)
				MaxTempValue += (float) ((256 + payloadData[index++]) << 8);
			else
				MaxTempValue += (float) (payloadData[index++] << 8);

			roundTempMaxValue = new BigDecimal((float) ((MaxTempValue - 500f) / 10f)).setScale(1,
					RoundingMode.HALF_UP);

			// zero calibration
			if (payloadData[index] < 0)
				zeroCalibration = 256 + payloadData[index++];
			else
				zeroCalibration = payloadData[index++];
			if (payloadData[index] < 0)
				zeroCalibration += (256 + payloadData[index++]) << 8;
			else
				zeroCalibration += payloadData[index++] << 8;

			if (payloadData[index] < 0)
				zeroCalibration += (256 + payloadData[index++]) << 16;
			else
				zeroCalibration += payloadData[index++] << 16;

			if (payloadData[index] < 0)
				zeroCalibration += (256 + payloadData[index++]) << 24;
			else
				zeroCalibration += payloadData[index++] << 24;

			// The four bytes above, low first, give thousandths of a pF, so raw 85000 shows as
			// 85.0 pF.
			ZeroCalibrationSetPointFloat = (float) zeroCalibration;
			ZeroCalibrationSetPointFloat = ((float) ZeroCalibrationSetPointFloat / 1000.0f);

			// SPAN calibration
			if (payloadData[index] < 0)
				SPANCalibration = 256 + payloadData[index++];
			else
				SPANCalibration = payloadData[index++];
			if (payloadData[index] < 0)
				SPANCalibration += (256 + payloadData[index++]) << 8;
			else
				SPANCalibration += payloadData[index++] << 8;

			if (payloadData[index] < 0)
				SPANCalibration += (256 + payloadData[index++]) << 16;
			else
				SPANCalibration += payloadData[index++] << 16;

			if (payloadData[index] < 0)
				SPANCalibration += (256 + payloadData[index++]) << 24;
			else
				SPANCalibration += payloadData[index++] << 24;

			SPANCalibrationSetPointFloat = (float) SPANCalibration;
			// Span uses the same four-byte encoding in thousandths of a pF.
			SPANCalibrationSetPointFloat = ((float) SPANCalibrationSetPointFloat / 1000.0f);

			// MAX calibration
			if (payloadData[index] < 0)
				MAXcalibration = 256 + payloadData[index++];
			else
				MAXcalibration = payloadData[index++];
			if (payloadData[index] < 0)
				MAXcalibration += (256 + payloadData[index++]) << 8;
			else
				MAXcalibration += payloadData[index++] << 8;

			if (payloadData[index] < 0)
				MAXcalibration += (256 + payloadData[index++]) << 16;
			else
				MAXcalibration += payloadData[index++] << 16;

			if (payloadData[index] < 0)
				MAXcalibration += (256 + payloadData[index++]) << 24;
			else
				MAXcalibration += payloadData[index++] << 24;

			MAXCalibrationSetPointFloat = (float) MAXcalibration;
			// Max calibration, same encoding; together with zero it sets the ends of the
			// percentage bar.
			MAXCalibrationSetPointFloat = ((float) MAXCalibrationSetPointFloat / 1000.0f);

			// capacitance
			if (payloadData[index] < 0)
				capacitance = 256 + payloadData[index++];
			else
				capacitance = payloadData[index++];
			if (payloadData[index] < 0)
				capacitance += (256 + payloadData[index++]) << 8;
			else
				capacitance += payloadData[index++] << 8;

			if (payloadData[index] < 0)
				capacitance += (256 + payloadData[index++]) << 16;
			else
				capacitance += payloadData[index++] << 16;

			if (payloadData[index] < 0)
				capacitance += (256 + payloadData[index++]) << 24;
			else
				capacitance += payloadData[index++] << 24;

			ActualMeasurementFloat = (float) capacitance;
			// Live capacitance, same encoding: raw 130500 shows as 130.5 pF.
			ActualMeasurementFloat = ((float) ActualMeasurementFloat / 1000.0f);

			// temperature
			if (payloadData[index] < 0)
				actualTemperature = 256 + payloadData[index++];
			else
				actualTemperature = payloadData[index++];
			if (payloadData[index] < 0)
				actualTemperature += (256 + payloadData[index++]) << 8;
			else
				actualTemperature += payloadData[index++] << 8;

			ActualTemperatureFloat = (float) actualTemperature;

			// Live temperature uses the same 500 offset in tenths: raw 700 shows 20.0 °C.
			ActualTemperatureFloat = ((ActualTemperatureFloat - 500f) / 10f);

			alarmSetpoint = payloadData[index++];
			alarmhysteresis = payloadData[index++];
			NCorNO = payloadData[index++];
			digitalOrAnalog = payloadData[index++];

			outputStep1 = payloadData[index++];
			outputStep2 = payloadData[index++];
			outputStep3 = payloadData[index++];
			outputStep4 = payloadData[index++];

			distBetweenFins = payloadData[index++];

			// Defrost stop value - convert to temperature
			if (payloadData[index] < 0)
				defrostStopTempFloatValue = (float) (256 + payloadData[index++]);
			else
				defrostStopTempFloatValue = (float) payloadData[index++];
			if (payloadData[index] < 0)
				defrostStopTempFloatValue += (float) ((256 + payloadData[index++]) << 8);
			else
				defrostStopTempFloatValue += (float) (payloadData[index++] << 8);

			// Defrost stop temperature in the same encoding, kept as a BigDecimal for the edit
			// field.
			roundDefrostStopTempValue = new BigDecimal((float) ((defrostStopTempFloatValue - 500f) / 10f)).setScale(1,
					RoundingMode.HALF_UP);

			SensorType = payloadData[index++];

			String versionNumber = "Sensor SW version: ";

			// The three bytes after the sensor type make up the first version string as three
			// dot-separated numbers.
			ApplicationType = payloadData[index];
			versionNumber += Integer.toString(payloadData[index++]);
			versionNumber += "."; // separation of the number

			X_SCALE_Value = payloadData[index];
			versionNumberAfter16032016Month = payloadData[index];
			versionNumber += Integer.toString(payloadData[index++]);
			versionNumber += "."; // separation of the number

			setValDecimal = payloadData[index];
			versionNumberAfter16032016Year = payloadData[index];
			versionNumber += Integer.toString(payloadData[index++]);

			tempActive = payloadData[index++];
			StartOrStopMode = payloadData[index++];

			// SensorDelay
			SensorDelay = payloadData[index++];

			// Defrost
			DefrostMaxTime = payloadData[index++];

			// second version number given as day.month.year
			String versionNumber30082018 = "Sensor SW version: ";

			// Three more bytes give the second version string in day, month, year order; their
			// numeric values also pick which string is shown.
			versionNumberAfter30082018Day = payloadData[index];
			versionNumber30082018 += Integer.toString(payloadData[index++]);
			versionNumber30082018 += ".";
			versionNumberAfter30082018Month = payloadData[index];
			versionNumber30082018 += Integer.toString(payloadData[index++]);
			versionNumber30082018 += ".";

			versionNumberAfter30082018Year = payloadData[index];
			versionNumber30082018 += Integer.toString(payloadData[index++]);

			// UPDATE GUI (GRAFICAL ASPECT)
			
			SetzeroCalibration(zeroCalibration);

			// Raw calibration and capacitance are stored before UpdateProgressProcentBar runs
			// further down, so the bar always uses this reply's numbers.
			SetSPANCalibration(SPANCalibration);
			
			// show measurement in pF
			SetTheCapacitanceValue(capacitance);
			
			SetTheMAXCapacitanceValue(MAXcalibration);

			// A valid reply shows the configuration as read and clears the foreign-sensor count in
			// closeFrame.
			ThisIsNewHWWeAreTalkingTo(true, sensorID);

			// firmware dated 30.08.2018 or later shows the second version number
			if (versionNumberAfter30082018Year >= 18 && versionNumberAfter30082018Month >= 8
					&& versionNumberAfter30082018Day >= 30 || versionNumberAfter30082018Year >= 19
					|| versionNumberAfter30082018Year >= 18 && versionNumberAfter30082018Month >= 9) {
				// The second string is shown for dates from 30.08.18 on: 30.08.18 passes the first
				// clause, 15.09.18 the third, any year 19 or later the second, while 29.08.18 or
				// 31.07.18 fall back to the first version string.
				GetVersionNumber.setText(versionNumber30082018);
			} else {
				GetVersionNumber.setText(versionNumber);
			}

			// One step per reply: a countdown of 2 lets the first reply pass and copies on the
			// second.
			if (countDownForSync > 0) // only if show all fields was selected
				countDownForSync--;

			// Each setText below fires the field's document listener, which ticks its checkbox and
			// clears SettingFileLoaded; the checkbox is unticked right after, so copied sensor
			// values are shown without being marked for sending.
			if (ShowConfigurationSelected && countDownForSync == 0) { // and if sync was executed
				ShowConfigurationSelected = false;
				btnShowSensorSettings.setBackground(DefaultColor);
				// set alarm setpoint compare with old values
				jTextPaneChangeAlarmSetpoint.setText(Integer.toString(alarmSetpoint));
				// Unticking in code fires no action listener, so each flag is copied from the box
				// explicitly.
				jalarmSetpointCheckBox.setSelected(false);
				alarmPointSelected = jalarmSetpointCheckBox.isSelected();

				// set alarm hysteresis compare with old values
				jTextAlarmHyst.setText(Integer.toString(alarmhysteresis));
				jalarmHystCheckBox.setSelected(false);
				alarmHystSelected = jalarmHystCheckBox.isSelected();

				// set alarm EnableDisable compare with old values
				EnableDisableTempcomboBox.setSelectedIndex(tempActive);
				EnableDisableCheckBox.setSelected(false);
				EnableDisableTempSelected = EnableDisableCheckBox.isSelected();

				// set alarm Current or voltage compare with old values
				jComboBoxanalogOrDigitalMode.setSelectedIndex(digitalOrAnalog);
				jAnalogOrDigitalOutputCheckBox.setSelected(false);
				analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();

				// set alarm NO or NC compare with old values
				// values above 1 are shown as 0 (NO)
				if (NCorNO > 1) {
					NCorNO = 0;
				}
				comboBoxNCorNO.setSelectedIndex(NCorNO);
				checkBoNCOrNO.setSelected(false);
				NCorNOModeSelected = checkBoNCOrNO.isSelected();

				// set Defrost stop temperature
				textFieldDefrostFinishTemp.setText(roundDefrostStopTempValue.toString());
				checkBoxDefrostStop.setSelected(false);
				DefrostStopTempSelected = checkBoxDefrostStop.isSelected();

				// set Filter time constant value compare with old values
				jTextPaneChangeFilterTimeConst.setText(Integer.toString(FilterFuncTimeConst));
				jFilterTimeConstCheckBox.setSelected(false);
				FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();

				// set Measurement length value compare with old values
				textFieldMeasurementLength.setText(Integer.toString(MeasurementLength));
				checkBoxMeasurementLength.setSelected(false);
				MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();

				// set Dist. between fins length value compare with old values
				DistBetweenFinsTextField.setText(Integer.toString(distBetweenFins));
				DistBetweenFinsCheckBox.setSelected(false);
				DistBetweenFinsSeleceted = DistBetweenFinsCheckBox.isSelected();

				// set Prog_End_or_StronLT_Mode value compare with old values
				comboBoxStartOrStop.setSelectedIndex(StartOrStopMode);
				checkBoxStartOrStop.setSelected(false);
				StartStopModeSelected = checkBoxStartOrStop.isSelected();

				textFieldSensorDelay.setText(Integer.toString(SensorDelay));
				SensorDelayCheckBox.setSelected(false);
				SensorDelaySelected = SensorDelayCheckBox.isSelected();

				// set Defrost max time value compare with old values
				textFieldDefrostMaxTime.setText(Integer.toString(DefrostMaxTime));
				checkBoxDefrostMaxTime.setSelected(false);
				DefrostMaxTimeConstSelected = checkBoxDefrostMaxTime.isSelected();

			}

			// set zero calibration
			if (!SendZeroSpanCalSelected && !SettingFileLoaded) {

				// Zero and span are not overwritten while the user is editing them for sending or
				// while they hold values from a loaded file.
				BigDecimal roundTempValue = new BigDecimal(ZeroCalibrationSetPointFloat).setScale(1,
						RoundingMode.HALF_UP);
				textFieldZeroCal.setText(roundTempValue.toString());

				// set SPAN calibration
				roundTempValue = new BigDecimal(SPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
				textFieldSPANCal.setText(roundTempValue.toString());

			}

			// Measurement and temperature refresh on every reply, independent of any sync.
			BigDecimal roundpFValue = new BigDecimal(ActualMeasurementFloat).setScale(1, RoundingMode.HALF_UP);
			textFieldActualMeas.setText(roundpFValue.toString());

			// set actual temperature value compare with old values
			BigDecimal roundTempValue = new BigDecimal(ActualTemperatureFloat).setScale(1, RoundingMode.HALF_UP);
			textFieldActualTemp.setText(roundTempValue.toString());
			UpdateProgressProcentBar();

			// Log every n-th packet as given in the log event field
			LogCounter++;
			// An empty or non-numeric log event field falls back to 1. A value of 0 or less logs
			// every packet too.
			int logEvent;
			try {
				logEvent = Integer.parseInt(textFieldLogEvent.getText());
			} catch (NumberFormatException nfe) {
				logEvent = 1;
			}
			// With the default field value 10, every tenth reply writes one line of date; time;
			// pF; bar percentage; temperature, first to the on-screen log and then to Log.txt.
			if ((LogMeasurement) && (LogCounter >= logEvent)) {

				LogCounter = 0;

				LocalDateTime dateTime = LocalDateTime.now();
				String currentTimeStamp = DateTimeFormatter.ofPattern("dd/MM/yyyy; HH:mm:ss").format(dateTime);
				String textToAppend = "\n" + currentTimeStamp + "; " + textFieldActualMeas.getText() + ";"
						+ jProgressBarProcent.getValue() + ";" + textFieldActualTemp.getText();
				textAreaLog.append(textToAppend);
				// Moves the caret to the end so the text area scrolls to the newest line.
				textAreaLog.setCaretPosition(textAreaLog.getDocument().getLength());

				try {
					// Append mode keeps the header and earlier lines written since Start Log; a
					// write failure only prints its stack trace and the on-screen line stays.
					FileWriter writer = new FileWriter(LogFile, true);
					writer.write(textToAppend);
					writer.close();
				} catch (IOException e) {
					System.out.println("An error occurred while creating the text file.");
					e.printStackTrace();
				}
			}

		} else if (msgType == 35) {
			// Stop timers
			StopGetConfigurationsTimer();
			// Polling stays stopped while the result dialog is open and restarts after it.
			StopNoReplyTimer();

			// 1 means the settings were saved on the sensor
			int success = payloadData[index++];
			// Any value other than 1 counts as a failed save.
			if (success == 1)
				JOptionPane.showMessageDialog(null, "The data is received successfully", "Success",
						JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
			else
				JOptionPane.showMessageDialog(null,
						"WARNING - AN ERROR HAS OCCURED\n"
								+ "The settings were NOT saved on the sensor please check cable connection and try again",
						"alert", JOptionPane.ERROR_MESSAGE, Graphics.HBSensorTypeFail);

			// Start timers
			StartConfigurationTimer();
		}

	}

	/**
	 * Raw value in thousandths of a pF, stored for the percentage calculation.
	 */
	private void SetzeroCalibration(int zeroCalibration) {
		PublicZeroCalibration = zeroCalibration;
	}

	private void SetSPANCalibration(int SPANCalibration) {
		PublicSPANCalibration = SPANCalibration;
	}

	/**
	 * Each time the capacitance value is updated it is stored in a shared field
	 * 
	 * Its therefore possible to get the output value based on this global value
	 */
	private void SetTheCapacitanceValue(int capacitanceValue){
		PublicCapacitanceValue = capacitanceValue;
	}
	private void SetTheMAXCapacitanceValue(int MAXCalibration){
		PublicMAXCalibration = MAXCalibration;
	}
	/**
	 * Reset UART statemachine
	 */
	private void resetUartStateMachine()
	{
		// Returns the receiver to waiting for 0x02 and cancels the byte-gap timer. It runs on that
		// timeout, after every complete frame, on an oversized length, and after each request or
		// set frame is written, so bytes left from earlier traffic never merge into the next
		// reply.
		timer7.cancel();
		RecieveMsgState = WAIT_STX;
		payloadUartLenght = 0;
		dataCounter = 0;
		sensorIDCount = SensorIDInitial_c;
		sensorID = 0;
	}
	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		// Content root: the tabbed command area fills the centre and the component from
		// getJProgressBar sits at the bottom. Like all getters here it builds its component on the
		// first call and returns the same instance afterwards.
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.setPreferredSize(new Dimension(100,200));
			jPanel.add(getCommandPanel(), java.awt.BorderLayout.CENTER);
			jPanel.add(getJProgressBar(), java.awt.BorderLayout.SOUTH);
		}
		return jPanel;
	}
	/**
	 * This method initializes commandPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getCommandPanel() {
		if (commandPanel == null) {
			commandPanel = new JPanel();
			commandPanel.setLayout(new BorderLayout());
			
			commandPanel.add(getJTabbedPane(), java.awt.BorderLayout.CENTER);
		
		}
		return commandPanel;
	}

	/**
	 * Turns the raw capacitance into a 0 to 100 value between zero and max calibration, using
	 * integer arithmetic scaled by one million to keep the fraction.
	 */
	private void UpdateProgressProcentBar()
	{
		/**
		 * Lets first take care of the situation if MAXcalibration and ZeroCalibration are equal this error is solved first
		 */
 		int PercentCoefficient = 0;
		int tempValue = 0;
		int decimal = 0;
		
		tempValue = PublicCapacitanceValue;
		
		if((PublicMAXCalibration - PublicZeroCalibration)!=0){
			// Example: zero 80000 and max 180000 give a span of 100000 and a coefficient of
			// 100000000 / 100000 = 1000.
			PercentCoefficient = 100000000/(PublicMAXCalibration - PublicZeroCalibration); // Multiply by 100 because of % and after that multiply my 1 mill to get rid of devision decimals
			
			// Readings outside the calibration range are clamped to its ends, so the bar shows 0
			// below zero and 100 at or above max.
			if(tempValue < PublicZeroCalibration){
				tempValue = PublicZeroCalibration;
			}
			
			else if(tempValue > PublicMAXCalibration)
			{
				tempValue = PublicMAXCalibration;
			}
			
			// Continuing the example, 130000 gives (130000 - 80000) * 1000 = 50,000,000, remainder
			// 0, bar 50; 130600 gives 50,600,000, remainder 600000 >= 500000, so it rounds up to
			// 51.
			tempValue = (tempValue - PublicZeroCalibration)* PercentCoefficient;
			
			/** Rounding
			 * is tempValue % 1000000  > = 0.5 --> tempValue + 1;
			 * else tempValue is as it is
			 * 
			 */
			decimal = tempValue % 1000000;
			if(tempValue > 0){ // divide just if it is numbers above 
				tempValue = tempValue / 1000000;
			}
			
			if(decimal >= 500000){
				tempValue = tempValue+ 1;
			}
			

			
			jProgressBarProcent.setValue(tempValue);
		}
		
		else{
			// Equal zero and max would divide by zero, so the bar shows 0 instead.
			jProgressBarProcent.setValue(0);
		}
	}
	


	/** This method initializes jProgressBarProcent
	 * 	
	 * @return javax.swing.JProgressBar	
	 */
	private JProgressBar getJProgressBarProcent() {
		if (jProgressBarProcent == null) {
			// Range 0 to 100 with the number painted on the bar; it shows 50 until the first reply
			// arrives.
			jProgressBarProcent = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100); //(orientation, minimum, maximum)
			jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
			jProgressBarProcent.setBounds(new Rectangle(20, 297, 528, 54));
			jProgressBarProcent.setStringPainted(true);
			
			progressProcentCount = 50;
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
			// Only the last setBounds call takes effect; the same pair of calls appears in many
			// getters below.
			label_8.setBounds(20, 280, 66, 15);
		}
		return label_8;
	}
	private JLabel getLabel_9() {
		if (label_9 == null) {
			label_9 = new JLabel();
			label_9.setText("100 % / 20mA");
			label_9.setBounds(new Rectangle(20, 233, 164, 15));
			label_9.setBounds(471, 280, 75, 15);
		}
		return label_9;
	}
	/**
	 * This method initializes jTabbedPane and it will be used in the UI	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJTabbedPane() {
		// Two tabs: Edit Configuration for settings and Diagnostic for live readings, calibration
		// and logging.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();

			jTabbedPane.setName("");
			jTabbedPane.addTab("Edit Configuration", null, getJPanel6(), null); //The box containing the GUI Edit Configuration
			jTabbedPane.addTab("Diagnostic", null, getJPanel1(), null);
			
		}
		return jTabbedPane;
	}
	
	
	
	/**
	 * This method initializes jPanel1	 -- Diagnostic tab
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		// Diagnostic tab with absolute positions: zero, span, measurement and temperature in large
		// read-only fields, the percentage bar, calibration and defrost buttons, and the log
		// controls placed beyond x = 805, which only fit when initialize opens the window 1300
		// wide.
		if (jPanel1 == null) {
			
			/**
			 * The photo is just a link
			 */
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			// Clicking the picture opens a fixed web page in the default browser; failures only
			// print a stack trace.
			jLabelPicture.addMouseListener(new MouseAdapter() {
				
				public void mousePressed(MouseEvent evt){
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
			
			/**
			 * its is pretty much a borderlayout but we want to make it manuel so layout.null
			 */
			jPanel1 = new JPanel();
			jPanel1.setLayout(null);
			jPanel1.add(jLabelPicture, null);
			jPanel1.add(getJProgressBarProcent(), null);
			
			/**
			 * Zero calibration page 1
			 */
			JLabel TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Zero calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			TextZeroCalibration.setBounds(20, 14, 141, 15);
			jPanel1.add(TextZeroCalibration);
			
			/**
			 * pF for the zero calibration
			 */
			JLabel label_1 = new JLabel();
			label_1.setText("pF");
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(220, 50, 44, 54);
			jPanel1.add(label_1);
			
			/**
			 * pF for actual measurement
			 */
			JLabel label_2 = new JLabel();
			label_2.setText("pF");
			label_2.setFont(new Font("Dialog", Font.BOLD, 30));
			label_2.setBounds(new Rectangle(20, 163, 141, 15));
			label_2.setBounds(220, 186, 44, 38);
			jPanel1.add(label_2);
			
			/**
			 * pF for span calibration
			 */
			JLabel label_3 = new JLabel();
			label_3.setText("pF");
			label_3.setFont(new Font("Dialog", Font.BOLD, 30));
			label_3.setBounds(new Rectangle(20, 163, 141, 15));
			label_3.setBounds(476, 58, 44, 38);
			jPanel1.add(label_3);
			
			/**
			 * Actual measured capacitance
			 */
			JLabel label_4 = new JLabel();
			label_4.setText("Actual measurement in pF:");
			label_4.setBounds(new Rectangle(20, 233, 164, 15));
			label_4.setBounds(20, 144, 164, 15);
			jPanel1.add(label_4);
			
			/**
			 * SPAN
			 */
			JLabel label_5 = new JLabel();
			label_5.setText("SPAN calibration in pF:");
			label_5.setBounds(new Rectangle(20, 233, 164, 15));
			label_5.setBounds(277, 14, 132, 15);
			jPanel1.add(label_5);
			
			/**
			 * Shows 0 % = 4 mA
			 */
			jPanel1.add(getLabel_8());
			
			/**
			 * Shows 100 % = 20 mA
			 */
			jPanel1.add(getLabel_9());
			
			jPanel1.add(getDefrostNowbutton());
			
			/**
			 * Functions where the variables are being initialized
			 */
			jPanel1.add(getTextFieldZeroCal());
			jPanel1.add(getTextFieldSPANCal());
			jPanel1.add(getTextFieldActualMeas());
			
			jPanel1.add(getSendZeroAndSpanCalValues());
			jPanel1.add(getSendZeroSpanValueCheckBox());
		
			jPanel1.add(getTextEnableZeroAnd());
			jPanel1.add(getStartZeroCal());
			
			jPanel1.add(getTextFieldActualTemp());
			
			lblActualTemperatureIn = new JLabel();
			lblActualTemperatureIn.setText("Actual temperature in \u00b0C:");
			lblActualTemperatureIn.setBounds(new Rectangle(20, 233, 164, 15));
			lblActualTemperatureIn.setBounds(277, 144, 164, 15);
			jPanel1.add(lblActualTemperatureIn);
			
			JLabel lblLevel = new JLabel();
			lblLevel.setText("Ice thickness");
			lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
			lblLevel.setBounds(243, 280, 98, 15);
			jPanel1.add(lblLevel);
			
			lblc = new JLabel();
			lblc.setText("\u00b0C");
			lblc.setFont(new Font("Dialog", Font.BOLD, 30));
			lblc.setBounds(new Rectangle(20, 163, 141, 15));
			lblc.setBounds(476, 186, 44, 38);
			jPanel1.add(lblc);
			
			jPanel1.add(getScrollPane_1());
			
			// Toggles between starting and pausing. Starting replaces Log.txt with the header line
			// and shows the header on screen; pausing only stops new lines. Both reset LogCounter,
			// so the next line waits a full interval.
			btnStartLog = new JButton("Start Log");
			btnStartLog.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					/**
					 * Here the log starts and the header is written to the log file
					 */
					if(btnStartLog.getText()=="Start Log")	
					{
						/**
						 * This is the first line
						 */
						String header = "DATE;TIME;PF;PERCENT;TEMP";
											
						textAreaLog.setText(header);
						btnStartLog.setText("Pause Log");
						LogMeasurement = true;
						
						try {
							// FileWriter without append mode discards the previous file content.
							FileWriter writer = new FileWriter(LogFile);
							writer.write(header);
							writer.close();
						    
						} catch (IOException f) {
						    System.out.println("An error occurred while creating the text file.");
						    f.printStackTrace();
						}
					}
					/**
					 * Here it pauses the log and changes the button name
					 */
					else
					{
						btnStartLog.setText("Start Log");
						LogMeasurement = false;
					}
					LogCounter = 0;
				}
			});
			btnStartLog.setBounds(967, 264, 141, 23);
			jPanel1.add(btnStartLog);
			
			// Clears only the on-screen log; Log.txt keeps every line written so far.
			btnResetLog = new JButton("Reset Log");
			btnResetLog.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					textAreaLog.setText("");
				}
			});
			btnResetLog.setBounds(1129, 264, 150, 23);
			jPanel1.add(btnResetLog);
			
			textFieldLogEvent = new JTextField();
			// Log interval in replies; UpdateSettings treats non-numeric text as 1.
			textFieldLogEvent.setText("10");
			textFieldLogEvent.setBounds(968, 297, 86, 20);
			jPanel1.add(textFieldLogEvent);
			textFieldLogEvent.setColumns(10);
			
		}
		return jPanel1;
	}
	private JButton getStartZeroCal() {
		if (StartZeroCal == null) {
			StartZeroCal = new JButton("Zero calibration");
			// Command buttons share one sequence: set a flag, stop polling and the watchdog,
			// cancel any pending set or reset task so two frames are not queued, and schedule
			// SendSetConfiguration 800 ms later.
			StartZeroCal.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(serialPortHandler != null)
					{					
						StartHBDXCalibration = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						// These cancels need timer5 and timer6 to exist, which onActivate ensures
						// by starting and stopping all timers.
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800,5);
					}
					else
					{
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
	private JCheckBox getSendZeroSpanValueCheckBox() {
		if (SendZeroSpanValueCheckBox == null) {
			SendZeroSpanValueCheckBox = new JCheckBox();
			// Unlocks the zero and span fields and their send button; while ticked, UpdateSettings
			// stops overwriting the two fields so typed values survive the polling.
			SendZeroSpanValueCheckBox.setBounds(new Rectangle(205, 555, 20, 20));
			/**
			 * in case that the checkbox get chosen action listener is used, as it returns boolean
			 */
			SendZeroSpanValueCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
					/**
					 * if the SendZeroSpanCalSelected is true it will make the text fields for zero and SPAN calibration available  
					 */
					if(SendZeroSpanCalSelected == true)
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
			SendZeroAndSpanCalValues.setBounds(20, 552, 177, 58);
			SendZeroAndSpanCalValues.setEnabled(false);
			SendZeroAndSpanCalValues.addActionListener(new ActionListener() {/** Sending zero and span calibration values to the HBDX module
				 */
				public void actionPerformed(ActionEvent e) {
					if(serialPortHandler != null)
					{					
						// SendSetConfiguration sends both typed values as '1' and '2' records,
						// then unticks the checkbox and locks the fields again.
						SendHBDXZeroAndSpanCalibrationValues = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800,5);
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
	
	private JButton getDefrostNowbutton() {
		if (DefrostNowbutton == null) {
			
			/**
			 * Pressing this button sets SendMaxCalPercent and MakeItTo50Percent
			 * and restarts the timer routine that handles them
			 */
			DefrostNowbutton = new JButton("Defrost now");
			DefrostNowbutton.setBounds(new Rectangle(20, 570, 177, 58));
			DefrostNowbutton.setBounds(243, 473, 177, 58);
			DefrostNowbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(serialPortHandler != null)
					{					
						// SendSetConfiguration turns this pair of flags into the payload bytes '0'
						// and '2'.
						SendMaxCalPercent = true;
						MakeItTo50Percent = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800,5);
					}
					else
					{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return DefrostNowbutton;
	}
	
	private JTextField getTextFieldActualTemp() {
		if (textFieldActualTemp == null) {
			textFieldActualTemp = new JTextField();
			// Read-only; shows -- until the first type 34 reply.
			textFieldActualTemp.setText("--");
			textFieldActualTemp.setForeground(Color.BLACK);
			textFieldActualTemp.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldActualTemp.setEditable(false);
			textFieldActualTemp.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualTemp.setBackground(Color.WHITE);
			textFieldActualTemp.setBounds(274, 160, 200, 93);
		}
		return textFieldActualTemp;
	}
	
	private JTextField getTextFieldActualMeas() {
		if (textFieldActualMeas == null) {
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldActualMeas.setText("--");
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualMeas.setBounds(20, 160, 197, 93);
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
			// Shows -- until a reply or a loaded file fills it; SendSetConfiguration takes -- as 0
			// pF rather than failing to parse it.
			textFieldZeroCal.setText("--");
			textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldZeroCal.setBounds(20, 30, 197, 93);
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
			textFieldSPANCal.setBounds(277, 30, 197, 93);
			textFieldSPANCal.setEditable(false);
			textFieldSPANCal.setBackground(Color.white);
		}
		return textFieldSPANCal;
	}
	
	

	/**
	 * Edit Configuration tab with absolute positions. Each setting pairs a field or combo box with
	 * a checkbox that editing ticks, and only ticked settings go into the next set frame. The
	 * fadeout methods, enableAdministratorRights and SendResetToDefault all use components built
	 * here, so this must run first.
	 */
	private JPanel getJPanel6() {
		if (jPanel6 == null) {
			RestoreSettings = new JLabel();
			RestoreSettings.setBounds(new Rectangle(25, 334, 126, 16));
			RestoreSettings.setText("Load settings:");
			SaveSettings = new JLabel();
			SaveSettings.setBounds(new Rectangle(211, 334, 88, 16));
			SaveSettings.setText("Save settings:");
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
			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(new Rectangle(588, 432, 142, 15));
			SetConfiguration.setText("Set the configuration:");
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			// Same picture link as on the diagnostic tab, on its own label.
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
			FilterTimeConstant = new JLabel();
			FilterTimeConstant.setBounds(new Rectangle(25, 224, 142, 15));
			FilterTimeConstant.setText("Filter time const. in sec.:");
			DefrostTempStop = new JLabel();
			DefrostTempStop.setBounds(new Rectangle(26, 179, 129, 15));
			DefrostTempStop.setText("Defrost stop temp. \u00B0C:");
			jPanel6 = new JPanel();
			jPanel6.setLayout(null);
			alarmSetpoint = new JLabel();
			alarmSetpoint.setBounds(new Rectangle(190, 179, 130, 15));
			alarmSetpoint.setText("Alarm setpoint in %:");
			analogOrDigitalmode = new JLabel();
			analogOrDigitalmode.setBounds(new Rectangle(190, 131, 134, 15));
			analogOrDigitalmode.setText("Analog or Digital output:");
			alarmHysteresis = new JLabel();
			alarmHysteresis.setBounds(new Rectangle(190, 273, 129, 15));
			alarmHysteresis.setText("Alarm hysteresis in %:");
			// Hysteresis label, field and checkbox start hidden; the fadeout methods only change
			// their enabled state, so they stay hidden.
			alarmHysteresis.setVisible(false);
			jPanel6.add(alarmHysteresis, null);
			alarmRelayFuncText = new JLabel();
			alarmRelayFuncText.setText("Alarm relay function:");
			alarmRelayFuncText.setBounds(new Rectangle(190, 131, 142, 15));
			alarmRelayFuncText.setBounds(190, 226, 142, 15);
			jPanel6.add(alarmRelayFuncText);
			jPanel6.add(getJHystCheckBox(), null);
			jPanel6.add(getJTextAlarmHyst(), null);
			jPanel6.add(getJTextPaneSetPoint(), null);
			jPanel6.add(analogOrDigitalmode, null);
			jPanel6.add(getJalarmSetpointCheckBox(), null);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(getTextFieldDefrostFinishTemp(), null);
			jPanel6.add(getJTextPaneChangeFilterTimeConst(), null);
			jPanel6.add(FilterTimeConstant, null);
			jPanel6.add(DefrostTempStop, null);
			jPanel6.add(alarmSetpoint, null);
			jPanel6.add(getJFilterTimeConstCheckBox(), null);
			jPanel6.add(getJOilSensorDelayCheckBox(), null);
			jPanel6.add(jLabelPicture, null);
			jPanel6.add(getJProgressBar(), null);
			jPanel6.add(SetConfiguration, null);
			jPanel6.add(getJSetRestoreData(), null);
			jPanel6.add(getJAnalogOrDigitalOutputCheckBox(), null);
			jPanel6.add(RestoreGetData, null);
			jPanel6.add(GetVersionNumber, null);
			jPanel6.add(getBtnSetOffsetTemp());
			OffsetCalibrateTemp = new JLabel();
			OffsetCalibrateTemp.setText("Offset Temperature:");
			OffsetCalibrateTemp.setBounds(new Rectangle(25, 554, 145, 15));
			OffsetCalibrateTemp.setBounds(368, 495, 122, 15);
			jPanel6.add(OffsetCalibrateTemp);
			jPanel6.add(UpdateSucces, null);
			jPanel6.add(getBtnShowSensorSettings());
			jPanel6.add(getSettingFileNameText());
			jPanel6.add(getSettingFileName());
			jPanel6.add(getSendAllDataCheckBox());
			jPanel6.add(getLabel());
			jPanel6.add(getOffsetCalibrateText());
			jPanel6.add(getOffsetCalbutton());
			jPanel6.add(getJPanelCommunicationSettings());
			jPanel6.add(getSensorIDcomboBox());
			jPanel6.add(getSensorIDcheckBox());
			sensorIDText = new JLabel();
			sensorIDText.setText("Change the sensor ID:");
			sensorIDText.setBounds(new Rectangle(25, 554, 145, 15));
			sensorIDText.setBounds(368, 554, 142, 15);
			jPanel6.add(sensorIDText);
			jPanel6.add(getStart4mACal());
			jPanel6.add(getBtnStart4mACal());
			jPanel6.add(getStart20mACal());
			jPanel6.add(getBtnStart20mACal());
			jPanel6.add(getLabel_6_1());
			jPanel6.add(getButton_1_1());
			jPanel6.add(getLblIncreaseMa());
			jPanel6.add(getJComboBoxanalogOrDigitalMode(), null);
			jPanel6.add(getComboBoxNCorNO());
			jPanel6.add(getCheckBoNCOrNO());
			jPanel6.add(getBtnIncreaseMa());
			jPanel6.add(getLblDecreaseMa());
			jPanel6.add(getBtnDecreaseMa());
			jPanel6.add(getJSaveFileButton(), null);
			jPanel6.add(getJRestoreSettingButton(), null);
			jPanel6.add(SaveSettings, null);
			jPanel6.add(RestoreSettings, null);
			jPanel6.add(getTextFieldMeasurementLength());
			jPanel6.add(getDistBetweenFinsTextField());
			jPanel6.add(getCheckBoxMeasurementLength());
			jPanel6.add(getDistBetweenFinsCheckBox());
			jPanel6.add(getTextMeasurementLength());
			jPanel6.add(getDistanceBetweenFins());
			lblEnablediabledefrostStopTemp = new JLabel();
			lblEnablediabledefrostStopTemp.setText("Temperature measurement:");
			lblEnablediabledefrostStopTemp
					.setBounds(new Rectangle(26, 179, 129, 15));
			lblEnablediabledefrostStopTemp.setBounds(25, 130, 165, 15);
			jPanel6.add(lblEnablediabledefrostStopTemp);
			jPanel6.add(getEnableDisableTempcomboBox());
			jPanel6.add(getEnableDisableCheckBox());
			jPanel6.add(getJHBLCAdminSettings());
			JLabel start_stop_lable = new JLabel();
			start_stop_lable.setText("Enable start/stop function:");
			start_stop_lable.setBounds(new Rectangle(26, 179, 129, 15));
			start_stop_lable.setBounds(25, 272, 153, 15);
			jPanel6.add(start_stop_lable);
			jPanel6.add(getDefrostStopMaxTime());
			jPanel6.add(getTextFieldDefrostMaxTime());
			jPanel6.add(getCheckBoxDefrostMaxTime());
			jPanel6.add(getSensorDelayText());
			jPanel6.add(getTextFieldSensorDelay());
			jPanel6.add(getSensorDelayCheckBox());
			jPanel6.add(getComboBoxStartOrStop());
			jPanel6.add(getCheckBoxStartOrStop());
			// Swing paints later-added children beneath earlier ones, so this bordered frame,
			// added last, appears behind the controls placed inside its bounds.
			jPanel6.add(getJPanelHBMSSettings1(), null);
		}
		return jPanel6;
	}

	private JButton getOffsetCalbutton() {
		if (OffsetCalbutton == null) {
			OffsetCalbutton = new JButton();
			OffsetCalbutton.setText("Set offset cal.");
			OffsetCalbutton.setBounds(new Rectangle(257, 40, 192, 23));
			OffsetCalbutton.setBounds(25, 570, 122, 25);
			OffsetCalbutton
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {

							// Admin command: the frame is built when timer5 fires, sending a
							// single '3' byte.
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

	/**
	 * This method initializes Offset Calibration Text
	 * 
	 * @return javax.swing.JLabel
	 */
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
	 * This method initializes jHBLCAdminSettings	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJHBLCAdminSettings() {
		if (jHBLCAdminSettings == null) {
			jHBLCAdminSettings = new JPanel();
			// Bordered frame behind the admin buttons; enableAdministratorRights shows and hides
			// it with them.
			jHBLCAdminSettings.setBounds(new Rectangle(18, 421, 506, 196));
			jHBLCAdminSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
			jHBLCAdminSettings.setBorder(titled);
		}
		return jHBLCAdminSettings;
	}

	/***
	 * This method initializes jButton3
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					if (serialPortHandler != null) {
						// Save to sensor needs at least one ticked setting or admin command flag;
						// otherwise only a dialog appears. ValidateVariable disables the button
						// while any field is rejected.
						if (!(alarmPointSelected || alarmHystSelected
								|| FilterTimeConstSelected
								|| SensorDelaySelected
								|| DefrostMaxTimeConstSelected || offsetCalibrateFunctionSelected
								|| analogOrDigitalModeSelected
								|| NCorNOModeSelected
								|| EnableDisableTempSelected
								|| StartStopModeSelected
								|| DefrostStopTempSelected
								|| DistBetweenFinsSeleceted
								|| MeasurementLengthFunctionSelected
								|| offsetTempFunctionSelected
								|| start4mACalFunctionSelected
								|| start20mACalFunctionSelected
								|| stopmACalFunctionSelected
								|| increasemAFunctionSelected
								|| decreasemAFunctionSelected || SensorIDSelected)) {

							JOptionPane.showMessageDialog(null,
									"Need to select minimum one setting",
									"alert", JOptionPane.ERROR_MESSAGE);
						} else {

							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							timer5.cancel();
							timer6.cancel();
							TimerToDo(800, 5);
						}
					} else {
						JOptionPane.showMessageDialog(null,
								"Need to select a COM port", "alert",
								JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jButton3;
	}


	/**
	 * Runs on every document change in any edit field and rechecks six of them. For each: empty
	 * text or more than five characters is skipped and leaves its flag as it was; non-digits or an
	 * out-of-range value set the flag, turn the text red, disable Save to sensor and show one
	 * dialog; a valid value clears the flag and turns the text black. The button is re-enabled
	 * only when no flag remains.
	 */
	private void ValidateVariable(){



		boolean NoComma = false;
		boolean NoDot = false;
		int NumberDots = 0;
		int NumberOFMinus = 0;
		boolean FirstCharacterIsMinus = false;
		String tempString=null;
		boolean charactorFound= false;
		int settingRequiredLevel = 0;
		int Pband=0;
		int filterConstant=0;
		int tempAlarm=0;
		float tempAlarmFloatValue=0.0f;
		

		//Check the Alarm LOW setpoint E.g. 30%
		tempString = jTextPaneChangeAlarmSetpoint.getText();
		NoComma =tempString.contains(","); 
		NoDot =tempString.contains(".");
		
		charactorFound=false;
		// Any character that is not a digit counts, so a minus sign, space or letter fails the
		// integer check as well.
		for(int i=0;i<tempString.length();i++){
			
			if(!Character.isDigit(tempString.charAt(i))){
				charactorFound=true;
				
				}
		}
		

		// A field cleared while typing changes nothing here, so it keeps its previous colour and
		// flag.
		if(tempString.isEmpty() || (tempString.length() >5)){
		
		}
		else if(NoComma ||NoDot || charactorFound ){
			if(FadeoutSendButtonSettingRequiredLevel==false)	{
				FadeoutSendButtonSettingRequiredLevel=true;
				jButton3.setEnabled(false);
				jTextPaneChangeAlarmSetpoint.setForeground(Color.RED);
				ShowMessage("The value must be a integer");
			}		
		}

		else
		{
			// Only up to five plain digits reach this parse, so it cannot throw.
			settingRequiredLevel  = Integer.parseInt(tempString, 10);
			
			// Example: 35 passes; 150 turns red and shows the 0 to 100% message once.
			if(settingRequiredLevel >=0&&settingRequiredLevel<=100){	//check the allowed range
				jTextPaneChangeAlarmSetpoint.setForeground(Color.BLACK);
				FadeoutSendButtonSettingRequiredLevel=false;
				
			
			}
			else{
				if(FadeoutSendButtonSettingRequiredLevel==false)	{
					FadeoutSendButtonSettingRequiredLevel=true;
					jTextPaneChangeAlarmSetpoint.setForeground(Color.RED);
					jButton3.setEnabled(false);
					ShowMessage("The Setting of alarm set point must be between 0 to 100%");
				}


			}
			
		}

		//Check the Alarm hys E.g. 20%
		tempString =jTextAlarmHyst.getText();
		NoComma =tempString.contains(","); 
		NoDot =tempString.contains(".");

		charactorFound=false;
		for(int i=0;i<tempString.length();i++){
			
			if(!Character.isDigit(tempString.charAt(i))){
				charactorFound=true;
				
				}
		}
		

		if(tempString.isEmpty() || (tempString.length() >5)){
		
		}
		else if(NoComma ||NoDot || charactorFound ){
			if(FadeoutSendButtonPBand==false)	{
				FadeoutSendButtonPBand=true;
				jButton3.setEnabled(false);
				jTextAlarmHyst.setForeground(Color.RED);
				ShowMessage("The value must be a integer");
			}		
		}

		else
		{
			Pband  = Integer.parseInt(tempString, 10);
			
			// Hysteresis uses the same 0 to 100 range.
			if(Pband >=0&&Pband<=100){					//check the allowed range
				jTextAlarmHyst.setForeground(Color.BLACK);
				FadeoutSendButtonPBand=false;
			
			}
			else{
				if(FadeoutSendButtonPBand==false)	{
					FadeoutSendButtonPBand=true;
					jTextAlarmHyst.setForeground(Color.RED);
					jButton3.setEnabled(false);
					ShowMessage("The alarm must be between 0 to 100%");
				}


			}
			
		}

		//Check the Filter Time Constant
		tempString =jTextPaneChangeFilterTimeConst.getText();
		NoComma =tempString.contains(","); 
		NoDot =tempString.contains(".");

		charactorFound=false;
		for(int i=0;i<tempString.length();i++){
			
			if(!Character.isDigit(tempString.charAt(i))){
				charactorFound=true;
				
				}
		}
		

		if(tempString.isEmpty() || (tempString.length() >5)){
		
		}
		else if(NoComma ||NoDot || charactorFound ){
			if(FadeoutSendButtonFilterConstant==false)	{
				FadeoutSendButtonFilterConstant=true;
				jButton3.setEnabled(false);
				jTextPaneChangeFilterTimeConst.setForeground(Color.RED);
				ShowMessage("The value must be a integer");
			}		
		}

		else
		{
			filterConstant  = Integer.parseInt(tempString, 10);
			
			// Filter constant allows 0 to 200 seconds.
			if(filterConstant >=0&&filterConstant<=200){					//check the allowed range
				jTextPaneChangeFilterTimeConst.setForeground(Color.BLACK);
				FadeoutSendButtonFilterConstant=false;
			
			}
			else{
				if(FadeoutSendButtonFilterConstant==false)	{	
					FadeoutSendButtonFilterConstant=true;
					jTextPaneChangeFilterTimeConst.setForeground(Color.RED);
					jButton3.setEnabled(false);
					ShowMessage("The Filter function constant must be between 0 to 200 seconds");
				}


			}
			
		}

		
		//Check the Defrost Finish Temperature TextField   E.g -24.0
		tempString =textFieldDefrostFinishTemp.getText();
		// The temperature may have one leading minus and one dot, and no comma.
		NoComma =tempString.contains(","); 
		
		charactorFound=false;
		// Counts dots and minuses; a bad character is any other non-digit, a dot in first place,
		// or a dot straight after a leading minus. Examples: -24.0 and 5.0 pass, .5 and -.5 fail
		// here, and 5-0 has one minus not in front and fails a later branch.
		for(int i=0;i<tempString.length();i++){
			
			if(!Character.isDigit(tempString.charAt(i))){
				String temp= Character.toString(tempString.charAt(i));
				if(temp.contains("."))NumberDots++;
				if(temp.contains("-"))NumberOFMinus++;
				//check where the digit is place
				if(i==0&&(temp.contains("-"))){
					FirstCharacterIsMinus=true;
				}
				else if(!(temp.contains("."))&&(!(temp.contains("-"))) || (i==0&&(temp.contains(".")))){//check if character contains '.' or '-'
					charactorFound=true;
					
				}else if(FirstCharacterIsMinus&&i==1&&temp.contains(".")){
					charactorFound=true;
				}
				
				
				
			}
		}
		

		if(tempString.isEmpty() || (tempString.length() >5)){
		
		}
		else if(NoComma || charactorFound){
			if(FadeoutSendButtonTemperatureMinimumAlarmDegrees==false)	{
				FadeoutSendButtonTemperatureMinimumAlarmDegrees=true;
				jButton3.setEnabled(false);
				textFieldDefrostFinishTemp.setForeground(Color.RED);
				ShowMessage("The float value must be assigned with '.' and not ','");
			}				
		}
		else if(NumberDots >=2){
			if(FadeoutSendButtonTemperatureMinimumAlarmDegrees==false)	{
				FadeoutSendButtonTemperatureMinimumAlarmDegrees=true;
				jButton3.setEnabled(false);
				textFieldDefrostFinishTemp.setForeground(Color.RED);
				ShowMessage("The float value must only contain one '.'");
			}				
		}
		else if (NumberOFMinus >=2){
			if(FadeoutSendButtonTemperatureMinimumAlarmDegrees==false)	{
				FadeoutSendButtonTemperatureMinimumAlarmDegrees=true;
				jButton3.setEnabled(false);
				textFieldDefrostFinishTemp.setForeground(Color.RED);
				ShowMessage("The float value must only contain one '-'");
			}				
		}
		else if (NumberOFMinus ==1 && FirstCharacterIsMinus==false){
			if(FadeoutSendButtonTemperatureMinimumAlarmDegrees==false)	{
				FadeoutSendButtonTemperatureMinimumAlarmDegrees=true;
				jButton3.setEnabled(false);
				textFieldDefrostFinishTemp.setForeground(Color.RED);
				ShowMessage("The float value must only contain '-' as first digit");
			}				
		}
		else if ((NumberOFMinus ==0)||((FirstCharacterIsMinus==true)&&(tempString.length() >=2))){//only digits or minus with digits
			tempAlarmFloatValue = Float.valueOf(tempString).floatValue();//convert -20.1 to float
			tempAlarmFloatValue = tempAlarmFloatValue *10.0f;			//20.1 change to 201.0
			tempAlarm = (int)tempAlarmFloatValue;						//change to int
			if(tempAlarm >=-500&&tempAlarm<=1500){					//check the allowed range
				textFieldDefrostFinishTemp.setForeground(Color.BLACK);
				FadeoutSendButtonTemperatureMinimumAlarmDegrees=false;
			
			}
			else{
				if(FadeoutSendButtonTemperatureMinimumAlarmDegrees==false){
					FadeoutSendButtonTemperatureMinimumAlarmDegrees=true;
					textFieldDefrostFinishTemp.setForeground(Color.RED);
					jButton3.setEnabled(false);
					ShowMessage("The temperature alarm must be between -50 to 150");
				}
			}
		}

		
		//Check the Sensor Delay TextField    E.g   10
		tempString =textFieldSensorDelay.getText();
		NoComma =tempString.contains(","); 
		NoDot =tempString.contains(".");

		charactorFound=false;
		for(int i=0;i<tempString.length();i++){
			
			if(!Character.isDigit(tempString.charAt(i))){
				charactorFound=true;
				
				}
		}
		

		if(tempString.isEmpty() || (tempString.length() >5)){
		
		}
		else if(NoComma ||NoDot || charactorFound ){
			if(FadeoutSendButtonSensorDelay==false)	{
				FadeoutSendButtonSensorDelay=true;
				jButton3.setEnabled(false);
				textFieldSensorDelay.setForeground(Color.RED);
				ShowMessage("The value must be a integer");
			}		
		}

		else
		{
			settingRequiredLevel  = Integer.parseInt(tempString, 10);
			
			// Sensor delay allows 0 to 255 minutes, the range of the single byte it is sent in.
			if(settingRequiredLevel >=0&&settingRequiredLevel<=255){					//check the allowed range
				textFieldSensorDelay.setForeground(Color.BLACK);
				FadeoutSendButtonSensorDelay=false;
			
			}
			else{
				if(FadeoutSendButtonSensorDelay==false)	{
					FadeoutSendButtonSensorDelay=true;
					textFieldSensorDelay.setForeground(Color.RED);
					jButton3.setEnabled(false);
					ShowMessage("The sensor delay must be between 0 to 255 minutes");
				}


			}
			
		}

		
		//Check the Defrost Max-Time TextField    E.g 45
		tempString =textFieldDefrostMaxTime.getText();
		NoComma =tempString.contains(","); 
		NoDot =tempString.contains(".");

		charactorFound=false;
		for(int i=0;i<tempString.length();i++){
			
			if(!Character.isDigit(tempString.charAt(i))){
				charactorFound=true;
				
			}
		}
		

		if(tempString.isEmpty() || (tempString.length() >5)){
		
		}
		else if(NoComma ||NoDot || charactorFound ){
			if(FadeoutSendButtonDefrostMaxTimeDelay==false)	{
				FadeoutSendButtonDefrostMaxTimeDelay=true;
				jButton3.setEnabled(false);
				textFieldDefrostMaxTime.setForeground(Color.RED);
				ShowMessage("The value must be a integer");
			}		
		}

		else
		{
			settingRequiredLevel  = Integer.parseInt(tempString, 10);
			
			// Defrost max time allows 0 to 255 minutes, also sent as one byte.
			if(settingRequiredLevel >=0&&settingRequiredLevel<=255){					//check the allowed range
				textFieldDefrostMaxTime.setForeground(Color.BLACK);
				FadeoutSendButtonDefrostMaxTimeDelay=false;
			
			}
			else{
				if(FadeoutSendButtonDefrostMaxTimeDelay==false)	{
					FadeoutSendButtonDefrostMaxTimeDelay=true;
					textFieldDefrostMaxTime.setForeground(Color.RED);
					jButton3.setEnabled(false);
					ShowMessage("The defrost max time must be between 0 to 255 minutes");
				}


			}
			
		}

		
		
		//Check if any settings are wrong
		if(FadeoutSendButtonTemperatureMinimumAlarmDegrees==false&&
			FadeoutSendButtonFilterConstant==false&&
			FadeoutSendButtonSettingRequiredLevel==false&&
			FadeoutSendButtonPBand==false&&
			FadeoutSendButtonDefrostMaxTimeDelay==false&&
			FadeoutSendButtonSensorDelay==false)
		{
			// Checked after all fields, so a valid field cannot re-enable the button while another
			// is still flagged.
			jButton3.setEnabled(true);
			
		}
		

		
	}	
	 
	/**
	 * Deferred with invokeLater so the modal dialog opens after the current listener returns;
	 * ValidateVariable runs inside document listeners while the text is still being changed.
	 */
	private void ShowMessage(final String message){
		EventQueue.invokeLater(new Runnable() {// show the dialog on the event dispatch thread
			
			public void run() {
				JOptionPane.showMessageDialog(null, message ,"alert",JOptionPane.ERROR_MESSAGE);

			}

		});
}
	


	/**
	 * Called with true after a decoded reply and with false after two missed replies. The false
	 * path shows the status in red, clears the version, hides the show-settings button and, unless
	 * automatic update is switched off or a file is loaded, arms a copy into the edit fields two
	 * replies after the sensor answers again.
	 */
	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID){
	if(NewHW){
		UpdateSucces.setText("Read configuration is successfully");
		UpdateSucces.setForeground(Color.GREEN.darker());
		btnShowSensorSettings.setVisible(true);
		NotForThisSensorCounter=0;
	}
	else{
		UpdateSucces.setText("Read configuration not available");
		GetVersionNumber.setText("Sensor SW version: -.-.-");
		UpdateSucces.setForeground(Color.RED);
		btnShowSensorSettings.setVisible(false);
		if(WithoutAutomaticallyUpdate){
			ShowConfigurationSelected=false;
		}
		else if (SettingFileLoaded==false) {
			ShowConfigurationSelected=true;
			countDownForSync=2;//countdown before sync stops
		}
	}
		
	}
	

	//all timer will be reloaded
	private void StartAllTimers(){
		
		// Schedules slots 0 to 10 at 10 s; onActivate cancels them straight away, which leaves
		// every one of those slots holding a Timer object. Slot 11 is not scheduled here.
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

	
	//all timers will be cancelled
	protected void StopAllTimers(){

		// Needs every slot from 0 to 10 to hold a Timer, which StartAllTimers provides.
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
	

	
	
	protected void StopGetConfigurationsTimer(){
		
		// Stops both halves of a poll: the tick that builds the request and the pending write of
		// it.
		timer2.cancel();
		timer3.cancel();
		
	}

	protected void StartConfigurationTimer(){
		
		// Next poll in 500 ms.
		TimerToDo(500,2);
		
	}
	
	protected void StartNoReplyTimer(){
		// Watchdog of 750 ms; Timer4ToDoTask runs unless a reply cancels it first.
		TimerToDo(750,4);
	}
	
	protected void StopNoReplyTimer(){
	
		timer4.cancel();
	}
	


	//Get Configuration
	private void SendGetConfiguration(){
		// Second step of a poll, run by timer3: writes the seven-byte request, starts the
		// watchdog, clears the receiver for the reply and, whether the write succeeded or not,
		// schedules the next poll 500 ms later.
		if(serialPortHandler != null){

			OutputStream outStream = serialPortHandler.getSerialOutputStream();

			try {
					for(int count =0; count< Configpayloadlength+6; count++){//payload plus header bytes
					outStream.write(serialGetConfMsg[count]);
				}
			
			StartNoReplyTimer();		
			//if successfully written to the OutputStream, resets its fail counter
			outputStreamFailCounter = 0;
			// Resetting after the write discards partial input so the reply is parsed from its own
			// start byte.
			resetUartStateMachine();

			} catch (IOException e1) {
				// One failure is tolerated; the second in a row calls HandleOutputStreamError.
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber)
				HandleOutputStreamError();
				e1.printStackTrace();
			}
			
			StartConfigurationTimer();

		}
	}
	
	
	
	
	//Send the new setting configuration Messages
	private void SendTheMessage(){
		// Run by timer0 40 ms after a set, reset or command frame was built: writes payloadlength
		// + 6 bytes, arms a copy of the sensor's settings two replies ahead unless automatic
		// update is off or a file is loaded, and resumes polling after 1500 ms.
		if(serialPortHandler != null){

			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			
			try {
					for(int count =0; count< payloadlength+6; count++){ //payload plus header bytes
						outStream.write(serialMsg[count]);
				}
				
		
			
			//if successfully written to the OutputStream, resets its fail counter
			outputStreamFailCounter = 0;
			resetUartStateMachine();
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber)
				HandleOutputStreamError();
				e1.printStackTrace();
				
			}
			if(WithoutAutomaticallyUpdate){
				ShowConfigurationSelected=false;
			}
			else if (SettingFileLoaded==false) {
				ShowConfigurationSelected=true;
				countDownForSync=2;//countdown before sync stops
			}
			//Get the Configuration Again
			TimerToDo(1500,2);
		}	
		
	}


	/**
	 * Starts at 5.0. Every document event, including those from setText calls in this class,
	 * revalidates all fields, ticks the defrost stop checkbox and forgets any loaded file; code
	 * that fills the field and wants the box unticked must untick it afterwards.
	 */
	private JTextField getTextFieldDefrostFinishTemp() {
		if (textFieldDefrostFinishTemp == null) {
			textFieldDefrostFinishTemp = new JTextField();
			textFieldDefrostFinishTemp.setBounds(new Rectangle(25, 196, 60, 25));
			textFieldDefrostFinishTemp.setText("5.0");
			textFieldDefrostFinishTemp.getDocument().addDocumentListener(new DocumentListener() { 
				
				@Override
				public void changedUpdate(DocumentEvent e) {
				
					ValidateVariable();
					

					checkBoxDefrostStop.setSelected(true);
					DefrostStopTempSelected=checkBoxDefrostStop.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
					
				}
			   
				@Override
				public void removeUpdate(DocumentEvent e) { 
					
					ValidateVariable();
					

					checkBoxDefrostStop.setSelected(true);
					DefrostStopTempSelected=checkBoxDefrostStop.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
					
				}
			   
				@Override
				public void insertUpdate(DocumentEvent e) { 
					
					ValidateVariable();
					

					checkBoxDefrostStop.setSelected(true);
					DefrostStopTempSelected=checkBoxDefrostStop.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
				
				}   
			});  
			
			
		}
		return textFieldDefrostFinishTemp;
	}

    /**
     * Starts at 20 seconds; same listener pattern, ticking the filter checkbox.
     */
    private JTextField getJTextPaneChangeFilterTimeConst() {
        if (jTextPaneChangeFilterTimeConst == null) {
            jTextPaneChangeFilterTimeConst = new JTextField();
            jTextPaneChangeFilterTimeConst.setBounds(new Rectangle(25, 244, 60, 25));
            jTextPaneChangeFilterTimeConst.setText("20");

            jTextPaneChangeFilterTimeConst.getDocument().addDocumentListener(new DocumentListener() {

                @Override
                public void changedUpdate(DocumentEvent e) {
                    ValidateVariable();
                    jFilterTimeConstCheckBox.setSelected(true);
                    FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    ValidateVariable();
                    jFilterTimeConstCheckBox.setSelected(true);
                    FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                @Override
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
     * The checkbox can also be ticked or unticked by hand to include or drop the setting without
     * editing it.
     */
    private JCheckBox getJFilterTimeConstCheckBox() {
        if (jFilterTimeConstCheckBox == null) {
            jFilterTimeConstCheckBox = new JCheckBox();
            jFilterTimeConstCheckBox.setBounds(new Rectangle(135, 244, 20, 20));

            jFilterTimeConstCheckBox.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
                }
            });
        }
        return jFilterTimeConstCheckBox;
    }


    /**
     * Builds checkBoxDefrostStop, whose state becomes DefrostStopTempSelected.
     */
    private JCheckBox getJOilSensorDelayCheckBox() {
        if (checkBoxDefrostStop == null) {
            checkBoxDefrostStop = new JCheckBox();
            checkBoxDefrostStop.setBounds(new Rectangle(135, 196, 20, 20));

            checkBoxDefrostStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    DefrostStopTempSelected = checkBoxDefrostStop.isSelected();
                }
            });
        }
        return checkBoxDefrostStop;
    }

    /**
     * Prints a line and increments the first two elements of the passed array in place, so the
     * array needs at least two elements; received data goes through Callback, not through this
     * method.
     */
    public void update(byte[] readBuffer, int length) {

        System.out.println("windmillComponent");

        readBuffer[0]++;
        readBuffer[1]++;

    }


    //Reset to default
    private void SendResetToDefault() {

        // Puts default values into the edit fields with their checkboxes unticked, then builds a
        // frame that writes the same defaults to the sensor as records of a parameter byte and one
        // or two value bytes. Sending follows the usual pattern: one 0x02 byte now and the full
        // frame 40 ms later from timer0.
        int i;
        i = 3;
        int count = 0;


        // Bytes 1 and 2, 0x13 then 0x80, read low byte first give 0x8013, the ID the constructor
        // passes on and the receiver accepts; the checksum covers them.
        serialMsg[0] = 0x02;
        serialMsg[1] = 19;  //Command byte
        serialMsg[2] = (byte) 0x80;   //Command byte + direction

        payloadlength = 0;

        /////////////////////////////////////////////
        int ResetDefaultchecksum = 0;
        // Defaults as sent: filter 20, defrost stop 550, which is 5.0 °C in the offset tenths
        // encoding, alarm setpoint 80, hysteresis 10, sensor delay 60 and defrost max time 45.
        int ResetDefaultFilterFunctionConstant = 20;
        int ResetDefaultDefrostStopTemp = 550;
        int ResetDefaultanalogOrdigitalMode = 0;
        int ResetDefaultControlLevelMode = 0;
        int ResetDefaultAlarmSetpoint = 80;
        int ResetDefaultAlarmHyst = 10;
        int ResetDefaultNCorNOMode = 0;
        int ResetDefaultEnableTemp = 0;
        int ResetDefaultStartOrStopMode = 0;
        int ResetDefaultSensorDelay = 60;
        int ResetDefrostMaxTime = 45;

        ////////////////////////////////////////////
        //StartOrStop
        comboBoxStartOrStop.setSelectedIndex(ResetDefaultStartOrStopMode);
        checkBoxStartOrStop.setSelected(false);
        StartStopModeSelected = checkBoxStartOrStop.isSelected();
        //Enable Disable func
        if (ResetDefaultEnableTemp == 1) {
            EnableDisableTempcomboBox.setSelectedIndex(1);
            fadeoutDefrostStop(false);

        } else {
            // The defaults of 0 take the else branches: temperature OFF and Analog output, with
            // the fadeout methods run to match.
            EnableDisableTempcomboBox.setSelectedIndex(0);
            fadeoutDefrostStop(true);
        }
        EnableDisableCheckBox.setSelected(false);
        EnableDisableTempSelected = EnableDisableCheckBox.isSelected();
        //analogOrDigital
        if (ResetDefaultanalogOrdigitalMode == 1) {
            jComboBoxanalogOrDigitalMode.setSelectedIndex(1);
            fadeoutControl(false);
        } else {
            jComboBoxanalogOrDigitalMode.setSelectedIndex(0);
            fadeoutControl(true);
        }
        jAnalogOrDigitalOutputCheckBox.setSelected(false);
        analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
        //Alarm Setpoint
        jTextPaneChangeAlarmSetpoint.setText(Integer.toString(ResetDefaultAlarmSetpoint));
        jalarmSetpointCheckBox.setSelected(false);
        alarmPointSelected = jalarmSetpointCheckBox.isSelected();
        //Alarm hyst
        jTextAlarmHyst.setText(Integer.toString(ResetDefaultAlarmHyst));
        jalarmHystCheckBox.setSelected(false);
        alarmHystSelected = jalarmHystCheckBox.isSelected();
        //NC or NO
        if (ResetDefaultNCorNOMode == 1) {
            comboBoxNCorNO.setSelectedIndex(1);
        } else {
            comboBoxNCorNO.setSelectedIndex(0);
        }
        checkBoNCOrNO.setSelected(false);
        NCorNOModeSelected = checkBoNCOrNO.isSelected();
        //Measurement length
        checkBoxMeasurementLength.setSelected(false);
        MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
        //DefrostStopTemp
        BigDecimal roundTempMinValue = new BigDecimal((ResetDefaultDefrostStopTemp - 500) / 10).setScale(1, RoundingMode.HALF_UP);
        textFieldDefrostFinishTemp.setText(roundTempMinValue.toString());
        checkBoxDefrostStop.setSelected(false);
        DefrostStopTempSelected = checkBoxDefrostStop.isSelected();
        //Filterfunctionconstant
        jTextPaneChangeFilterTimeConst.setText(Integer.toString(ResetDefaultFilterFunctionConstant));
        jFilterTimeConstCheckBox.setSelected(false);
        FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
        //SensorDelay
        textFieldSensorDelay.setText(Integer.toString(ResetDefaultSensorDelay));
        SensorDelayCheckBox.setSelected(false);
        SensorDelaySelected = SensorDelayCheckBox.isSelected();
        //Defrost Max time
        textFieldDefrostMaxTime.setText(Integer.toString(ResetDefrostMaxTime));
        checkBoxDefrostMaxTime.setSelected(false);
        DefrostMaxTimeConstSelected = checkBoxDefrostMaxTime.isSelected();

        // Two bytes per one-byte parameter and three for the two-byte defrost temperature: nine
        // records of two and one of three give 21 payload bytes and a 27-byte frame.
        payloadlength = payloadlength + 2;
        serialMsg[++i] = 2; //ParamID (Filterfunctionconstant)
        serialMsg[++i] = (byte) ResetDefaultFilterFunctionConstant;

        payloadlength = payloadlength + 2;
        serialMsg[++i] = 4; //ParamID (Controlloop)
        if (ResetDefaultControlLevelMode == 1) {
            serialMsg[++i] = 0x01;
        } else {
            serialMsg[++i] = 0x00;
        }


        payloadlength = payloadlength + 2;
        serialMsg[++i] = 21; //ParamID (Alarm Setpoint function constant)
        serialMsg[++i] = (byte) ResetDefaultAlarmSetpoint;
        payloadlength = payloadlength + 2;
        serialMsg[++i] = 22; //ParamID (Alarm hyst)
        serialMsg[++i] = (byte) ResetDefaultAlarmHyst;
        payloadlength = payloadlength + 2;
        serialMsg[++i] = 23; //ParamID (NC or NO mode)
        if (ResetDefaultNCorNOMode == 1) {
            serialMsg[++i] = (byte) 0x01;
        } else {
            serialMsg[++i] = (byte) 0x00;
        }

        payloadlength = payloadlength + 2;
        serialMsg[++i] = 24; //ParamID (Digital or analog mode)
        if (ResetDefaultanalogOrdigitalMode == 1) {
            serialMsg[++i] = (byte) 0x01;
        } else {
            serialMsg[++i] = (byte) 0x00;
        }

        payloadlength = payloadlength + 3;
        serialMsg[++i] = 30; //ParamID (DefrostStopTemp)
        serialMsg[++i] = (byte) ResetDefaultDefrostStopTemp;
        // Two-byte values go low byte first: 550 is 0x226, sent as 0x26 then 0x02.
        serialMsg[++i] = (byte) (ResetDefaultDefrostStopTemp >> 8);
        payloadlength = payloadlength + 2;
        serialMsg[++i] = 38; //ParamID (EnabeDisable Of DefrostFunction )
        if (ResetDefaultEnableTemp == 1) {
            serialMsg[++i] = (byte) 0x01;
        } else {
            serialMsg[++i] = (byte) 0x00;
        }
        payloadlength = payloadlength + 2;
        serialMsg[++i] = 40; //ParamID (Sensor delay )
        serialMsg[++i] = (byte) ResetDefaultSensorDelay;
        payloadlength = payloadlength + 2;
        serialMsg[++i] = 41; //ParamID (Defrost max time )
        serialMsg[++i] = (byte) ResetDefrostMaxTime;

        // The length byte is filled in last because it depends on the records above.
        serialMsg[3] = (byte) payloadlength; //Payload length in bytes

        // Sums indices 1 to payloadlength + 3, that is both ID bytes, the length and the payload.
        // Each byte is made unsigned, XORed with 0xFFFF and added, keeping 16 bits; byte 0x05
        // contributes 0xFFFA.
        for (count = 0; count <= payloadlength + 2; count++) {
            if (serialMsg[count + 1] < 0) {
                int temp = (256 + serialMsg[count + 1]);
                ResetDefaultchecksum = ResetDefaultchecksum + (temp ^ 0xFFFF);
            } else {
                ResetDefaultchecksum = ResetDefaultchecksum + (serialMsg[count + 1] ^ 0xFFFF);
            }

            ResetDefaultchecksum = ResetDefaultchecksum & 0xFFFF;
        }

        // Checksum follows the payload low byte first, as the receiver expects.
        serialMsg[++i] = (byte) ResetDefaultchecksum;
        serialMsg[++i] = (byte) (ResetDefaultchecksum >> 8);

        if (serialPortHandler != null) {

            // The full frame is scheduled for 40 ms from now, and a lone 0x02 byte is written
            // immediately.
            TimerToDo(40, 0);

            Byte dummyByte = (byte) 2;

            OutputStream outStream = serialPortHandler.getSerialOutputStream();

            try {
                for (count = 0; count < 1; count++) {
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

        }


    }


    private JButton getJSetRestoreData() {
        if (jSetRestoreData == null) {
            jSetRestoreData = new JButton();
            jSetRestoreData.setBounds(new Rectangle(588, 515, 155, 25));
            jSetRestoreData.setText("Reset sensor");
            jSetRestoreData.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {


                    // Unticks Select all data, then schedules the reset frame through timer6 after
                    // stopping polling like the other command buttons.
                    SendAllDataCheckBox.setSelected(false);

                    if (serialPortHandler != null) {

                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        timer5.cancel();
                        timer6.cancel();

                        TimerToDo(800, 6);

                    } else {
                        JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
                    }
                }
            });
        }
        return jSetRestoreData;
    }





    private JPanel getJPanelHBMSSettings1() {
        if (jPanelHBMSSettings1 == null) {
            jPanelHBMSSettings1 = new JPanel();
            jPanelHBMSSettings1.setLayout(new GridBagLayout());

            // Titled frame drawn behind the setting controls.
            jPanelHBMSSettings1.setBounds(new Rectangle(15, 105, 513, 519));
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "HBDF AO1 settings:");
            jPanelHBMSSettings1.setBorder(titled);
        }
        return jPanelHBMSSettings1;
    }


    /**
     * First step of a poll: builds the request with the single payload byte 33, computes its
     * checksum and writes a lone 0x02 byte, scheduling timer3 to write the full frame 30 ms later.
     * The frame is 0x02, 0x13, 0x80, 0x01, 33, then checksum 0xFF47 sent as 0x47 and 0xFF.
     */
    private void GetReadyToSendTheConfiguration() {


        serialGetConfMsg[0] = 0x02;

        int i = 3;
        Configpayloadlength = 0;

        serialGetConfMsg[1] = 19;  //Command byte

        serialGetConfMsg[2] = (byte) 0x80;   //Command byte + direction

        int checksum = 0;
        int count = 0;

        //Temp
        Configpayloadlength++;

        serialGetConfMsg[++i] = 33; //ParamID Sensor temp

        serialGetConfMsg[3] = (byte) Configpayloadlength; //payload

        // Same checksum rule as every outgoing frame; the result depends only on the fixed bytes,
        // so it is the same on every poll.
        for (count = 0; count <= Configpayloadlength + 2; count++) {
            if (serialGetConfMsg[count + 1] < 0) {
                int temp = (256 + serialGetConfMsg[count + 1]);
                checksum = checksum + (temp ^ 0xFFFF);
            } else {
                checksum = checksum + (serialGetConfMsg[count + 1] ^ 0xFFFF);
            }

            checksum = checksum & 0xFFFF;
        }

        serialGetConfMsg[++i] = (byte) checksum;
        serialGetConfMsg[++i] = (byte) (checksum >> 8);


        if (serialPortHandler != null) {

            TimerToDo(30, 3);

            Byte dummyByte = (byte) 0x02;

            OutputStream outStream = serialPortHandler.getSerialOutputStream();

            try {
                for (count = 0; count < 1; count++) {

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
        }

    }

    private JPanel getJPanelCommunicationSettings() {
        if (jPanelCommunicationSettings == null) {
            jPanelCommunicationSettings = new JPanel();
            // Titled frame at the top of the settings tab.
            jPanelCommunicationSettings.setBounds(new Rectangle(15, 4, 511, 95));
            jPanelCommunicationSettings.setLayout(new GridBagLayout());
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "Communication settings:");
            jPanelCommunicationSettings.setBorder(titled);
        }
        return jPanelCommunicationSettings;
    }
	
	/**
	 * @return jSaveFileButton 
	 */
	private JButton getJSaveFileButton() {
		// Writes a fixed-order text file: a header line, then fourteen lines with defrost ON/OFF,
		// defrost stop temperature, filter constant, start/stop ON/OFF, Analog/Digital, alarm
		// setpoint, hysteresis, NO/NC, defrost max time, sensor delay, sensor length, fin
		// distance, zero and span. The loader reads the same order, so the two must change
		// together.
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings...", Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(212, 353, 165, 35));
			jSaveFileButton.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent  e)              
					{                            
						fc.setAcceptAllFileFilterUsed(false);				
						fc.resetChoosableFileFilters();
						fc.setSelectedFile(new File(""));
				        fc.addChoosableFileFilter(new TextFileFilter());
						int returnVal = fc.showSaveDialog(getJPanel6());
                        if (returnVal == JFileChooser.APPROVE_OPTION) 
                        {                             
                             File fileToSave = fc.getSelectedFile();
                             String filePath = fileToSave.getPath();
                             String fileName = fc.getSelectedFile().getName();
                             boolean NonCharactorOrDigitFound = false;
                             // The name check only runs when the name lacks .hbp, and then allows
                             // letters, digits, underscore, parentheses and spaces: 'site_1 (b)'
                             // is saved as 'site_1 (b).hbp', while 'site-1' or 'a.txt' are
                             // refused.
                             if(fileName.indexOf(".hbp") == -1)
                             {
	                             for(int i =0; i< fileName.length();i++)
	                             {
	                            	 if(!Character.isDigit(fileName.charAt(i)) && !Character.isLetter(fileName.charAt(i)) && fileName.charAt(i) != '_' && fileName.charAt(i) != '(' && fileName.charAt(i) != ')'&& fileName.charAt(i) != ' ') 
	                            	 {
	                            		 NonCharactorOrDigitFound = true;
	                            	 }
	                             }
                             }
                             if(NonCharactorOrDigitFound)
                             {
                            	 JOptionPane.showMessageDialog(null, "Filename must not contain following characters: !'#\u00a4%&<>|=?~", "alert", JOptionPane.ERROR_MESSAGE); 
                             }
                             else
                             {
	                             if(fileName.indexOf(".hbp") == -1)
	                             {
	                          	  fileToSave =  new File(filePath + ".hbp");   
	                             }
	                             try 
	                             {
	                           	 
		                             outputWriter = new BufferedWriter(new  FileWriter(fileToSave));
		                             outputWriter.write("HBDF AO1 Setting file");
		                             outputWriter.newLine();

		                             // Text fields are written as typed; choices come from the
		                             // Selected flags rather than from the combo boxes.
		                             if(!SelectedStopDefrost)
		                           	  {
		                           		  outputWriter.write("OFF");
		                           	  }
		                           	  else
		                           	  {
		                           		  outputWriter.write("ON");             		  
		                           	  }
		                             outputWriter.newLine();
		                             outputWriter.write(textFieldDefrostFinishTemp.getText());            
		                             outputWriter.newLine();
		                             outputWriter.write(jTextPaneChangeFilterTimeConst.getText());  
		                             outputWriter.newLine();
		                             if(SelectedStart_Stop_Mode)
		                             {
		                            	 outputWriter.write("ON");
		                             }
		                             else
		                             {
		                            	 outputWriter.write("OFF");
		                             }
		                             outputWriter.newLine();
		                             if(!SelectedAnalogOrDigital_mode)
		                           	  {
		                           		  outputWriter.write("Analog");
		                           	  }
		                           	  else
		                           	  {
		                           		  outputWriter.write("Digital");             		  
		                           	  }
		                             outputWriter.newLine();
		                             outputWriter.write(jTextPaneChangeAlarmSetpoint.getText()); 
		                             outputWriter.newLine();
		                             outputWriter.write(jTextAlarmHyst.getText());
		                             outputWriter.newLine();
		                             // True means NO, so false writes NC.
		                             if(SelectedNCorNOmode)
		                            	  outputWriter.write("NO");
		                           	  else
		                           		  outputWriter.write("NC"); 
		                             outputWriter.newLine();
		                             outputWriter.write(textFieldDefrostMaxTime.getText());            
		                             outputWriter.newLine();
		                             outputWriter.write(textFieldSensorDelay.getText());  
		                             outputWriter.newLine();
		                             outputWriter.write(textFieldMeasurementLength.getText());
		                             outputWriter.newLine();
		                             outputWriter.write(DistBetweenFinsTextField.getText());
		                             outputWriter.newLine();
		                             outputWriter.write(textFieldZeroCal.getText());
		                             outputWriter.newLine();
		                             outputWriter.write(textFieldSPANCal.getText());
		                             outputWriter.newLine();
	                  			} catch (IOException e1) 
	                  			{
	                	  				e1.printStackTrace();
	                	  				 JOptionPane.showMessageDialog(null, "The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!", "alert", JOptionPane.ERROR_MESSAGE);
	                	  			} 
		                          finally
	                             {
	                            	 // Flushes and closes the writer whether the writes succeeded
	                            	 // or not.
	                            	 try {
	                          		if (outputWriter != null)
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
			  }
		  );
		}
		return jSaveFileButton;
	}
	
	/**
	 * @return jRestoreSettingButton
	 */
	private JButton getJRestoreSettingButton() {
		// Reads the save layout; a first line other than the exact header rejects the file. Each
		// value is placed in its control and its checkbox ticked, so the next Save to sensor sends
		// every loaded setting; zero and span only fill their fields.
		if (jRestoreSettingButton == null) {
			jRestoreSettingButton = new JButton("Load settings...", Graphics.OpenImage);
			jRestoreSettingButton.setBounds(new Rectangle(25, 353, 165, 35));
			jRestoreSettingButton.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent  e)              
					{                            
						fc.setAcceptAllFileFilterUsed(false);				
						fc.resetChoosableFileFilters();
						fc.setSelectedFile(new File(""));
				        fc.addChoosableFileFilter(new TextFileFilter());
						
						int returnVal = fc.showOpenDialog(getJPanel6());
                        if (returnVal == JFileChooser.APPROVE_OPTION) 
                        {                        	
                           File file = fc.getSelectedFile();
                           String line = null;
                           try {
								inputReader = new BufferedReader(new FileReader(file));
								try {
									line = inputReader.readLine();
									if(line != null && line.compareTo("HBDF AO1 Setting file") == 0)
									{
										line = inputReader.readLine();
										// A line matching neither expected word leaves the control
										// as it was and does not tick its box.
										if(line.compareTo("OFF") == 0)
										{
											EnableDisableTempcomboBox.setSelectedIndex(0);
											SelectedStopDefrost = false;
											EnableDisableCheckBox.setSelected(true);
											EnableDisableTempSelected = EnableDisableCheckBox.isSelected();
										}
										else 
											if(line.compareTo("ON") == 0)
										{
											EnableDisableTempcomboBox.setSelectedIndex(1);
											SelectedStopDefrost = true;
											EnableDisableCheckBox.setSelected(true);
											EnableDisableTempSelected = EnableDisableCheckBox.isSelected();
										}
										
										line = inputReader.readLine();
										// setText fires the listener, which ticks the box itself
										// and clears SettingFileLoaded; the explicit tick keeps
										// the flag in step.
										textFieldDefrostFinishTemp.setText(line);
										checkBoxDefrostStop.setSelected(true);
										DefrostStopTempSelected = checkBoxDefrostStop.isSelected();	
										
										line = inputReader.readLine();
										jTextPaneChangeFilterTimeConst.setText(line);
										jFilterTimeConstCheckBox.setSelected(true);
										FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
										
										line = inputReader.readLine();
										if(line.compareTo("ON") == 0)
										{
											comboBoxStartOrStop.setSelectedIndex(1);
											SelectedStart_Stop_Mode= true;
											checkBoxStartOrStop.setSelected(true);
											StartStopModeSelected = checkBoxStartOrStop.isSelected();
										}
										else  
											if(line.compareTo("OFF") == 0)
										{
											comboBoxStartOrStop.setSelectedIndex(0);
											SelectedStart_Stop_Mode = false;
											checkBoxStartOrStop.setSelected(true);
											StartStopModeSelected = checkBoxStartOrStop.isSelected();
										}
										
										line = inputReader.readLine();
										if(line.compareTo("Analog") == 0)
										{
											jComboBoxanalogOrDigitalMode.setSelectedIndex(0);
											SelectedAnalogOrDigital_mode= false;
											jAnalogOrDigitalOutputCheckBox.setSelected(true);
											analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
										}
										else  
											if(line.compareTo("Digital") == 0)
										{
											jComboBoxanalogOrDigitalMode.setSelectedIndex(1);
											SelectedAnalogOrDigital_mode = true;
											jAnalogOrDigitalOutputCheckBox.setSelected(true);
											analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
										}
										
										line = inputReader.readLine();
										jTextPaneChangeAlarmSetpoint.setText(line);
										jalarmSetpointCheckBox.setSelected(true);
										alarmPointSelected = jalarmSetpointCheckBox.isSelected();	
										
										line = inputReader.readLine();
										jTextAlarmHyst.setText(line);
										jalarmHystCheckBox.setSelected(true);
										alarmHystSelected = jalarmHystCheckBox.isSelected();
										
										line = inputReader.readLine();
										if(line.compareTo("NC") == 0)
										{
											comboBoxNCorNO.setSelectedIndex(0);
											SelectedNCorNOmode = false;
											checkBoNCOrNO.setSelected(true);
											NCorNOModeSelected = checkBoNCOrNO.isSelected();
										}
										else  
											if(line.compareTo("NO") == 0)
										{
											comboBoxNCorNO.setSelectedIndex(1);
											SelectedNCorNOmode = true;
											checkBoNCOrNO.setSelected(true);
											NCorNOModeSelected = checkBoNCOrNO.isSelected();
										}
										
										line = inputReader.readLine();
										textFieldDefrostMaxTime.setText(line);
										checkBoxDefrostMaxTime.setSelected(true);
										DefrostMaxTimeConstSelected = checkBoxDefrostMaxTime.isSelected();	
										
										line = inputReader.readLine();
										textFieldSensorDelay.setText(line);
										SensorDelayCheckBox.setSelected(true);
										SensorDelaySelected = SensorDelayCheckBox.isSelected();
										
										line = inputReader.readLine();
										textFieldMeasurementLength.setText(line);
										checkBoxMeasurementLength.setSelected(true);
										MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
										
										line = inputReader.readLine();
										DistBetweenFinsTextField.setText(line);
										DistBetweenFinsCheckBox.setSelected(true);
										DistBetweenFinsSeleceted = DistBetweenFinsCheckBox.isSelected();
										
										line = inputReader.readLine();
										textFieldZeroCal.setText(line);							

										line = inputReader.readLine();
										textFieldSPANCal.setText(line);							

										// Set only after the last field was filled, because every
										// fill cleared it through the listeners; from now on set
										// frames send the loaded zero and span.
										SettingFileLoaded = true;
										SettingFileName.setText(file.getName());
										JOptionPane.showMessageDialog(null, "                                         Loading HBDF AO1 settings successfully\n"
																			+ "Press 'Set Configuration' on 'Edit Configuration' page to update the sensor configuration", 
																			"Success", JOptionPane.INFORMATION_MESSAGE); 
									}
									else
									{
										//wrong settingfile
	                   			  		JOptionPane.showMessageDialog(null, "Wrong HBDF AO1 setting file", "alert", JOptionPane.ERROR_MESSAGE); 
									}									
								} catch (IOException e1) 
	                   			  	{
	                   			  		e1.printStackTrace();
	                   			  	}
							} catch (FileNotFoundException e2) {
								e2.printStackTrace();
							}                    
                        }
					}
			  }
		  );
		}
		return jRestoreSettingButton;
	}
	
	// ---------------------------------------------------------------------------------------
	// This is the default constructor
	public HBDF_AO1() {
		// 0x8013 is also the ID that the receiver compares incoming frames against.
		super(0x8013);

		// ----------------------------------------------------------------------------------------------------------------//
		// time delay once shown
		int initialDelay = ToolTipManager.sharedInstance()
				.getInitialDelay();
		// The value read from ToolTipManager is discarded. Tooltips appear after 350 ms and stay
		// 60 s; the manager is shared, so this applies to every window of the application.
		initialDelay = 350;
		ToolTipManager.sharedInstance().setInitialDelay(initialDelay);

		// time delay to disappear
		initialDelay = 60000;
		ToolTipManager.sharedInstance().setDismissDelay(initialDelay);

		StartStopModeSelected = false;

		// Receive state machine fed with whatever chunk the serial handler delivers. Its state
		// lives in fields, so one frame may span several chunks. Expected order: 0x02, ID low, ID
		// high, length n, n payload bytes, checksum low, checksum high.
		Callback = new UartCallbackInterface() {

			public void update(byte readBuffer[], int lenght) {
				int readBufIndex = 0;
				int receivedChecksum = 00;

				for (; lenght != 0; lenght--) {
					// Every byte restarts the 50 ms gap timer, so a stalled frame is dropped.
					timer7.cancel();
					TimerToDo(50, 7);
					switch (RecieveMsgState) {
					case 0:
						// Bytes before a 0x02 are skipped; the start byte is not part of the
						// checksum.
						if (readBuffer[readBufIndex] == 2) {
							RecieveMsgState++;
							payloadUartLenght = 0;
							dataCounter = 0;
							sensorIDCount = SensorIDInitial_c;
							sensorID = 0;
							checkSum = 0;
						}
						break;

					case 1:
						if (readBuffer[readBufIndex] < 0) {
							int temp = readBuffer[readBufIndex];
							temp = 256 + temp;
							checkSum = checkSum + (temp ^ 0xFFFF);
						} else {
							checkSum = checkSum + (readBuffer[readBufIndex] ^ 0xFFFF);
						}
						checkSum = checkSum & 0xFFFF;
						int tempSens = readBuffer[readBufIndex];
						// sensorIDCount starts at 1: the first ID byte sees 1, stores itself as
						// the low byte and counts down to 0; the second sees 0, adds itself
						// shifted by 8 and moves on. Bytes 0x13 then 0x80 give 0x8013.
						if (sensorIDCount-- == 0) {
							if (tempSens < 0) {
								sensorID = sensorID + ((256 + tempSens) << 8);
							} else {
								sensorID = sensorID + (tempSens << 8);
							}
							sensorIDCount = SensorIDInitial_c;
							RecieveMsgState++;
						}else{
							if (tempSens < 0) {
								sensorID = 256 + tempSens;
							} else {
								sensorID = tempSens;
							}
						}
						break;

					case 2:
						if (readBuffer[readBufIndex] < 0) {
							int temp = readBuffer[readBufIndex];
							temp = 256 + temp;
							checkSum = checkSum + (temp ^ 0xFFFF);
						} else {
							checkSum = checkSum + (readBuffer[readBufIndex] ^ 0xFFFF);
						}
						checkSum = checkSum & 0xFFFF;
						// Masked to 0 to 255; a length of 0 makes the very next byte the checksum
						// low byte.
						payloadUartLenght = readBuffer[readBufIndex] & 0xFF;
						RecieveMsgState++;
						break;

					case 3:
						// A length that would leave no room for the stored checksum byte resets
						// the machine.
						if (payloadUartLenght < (int) (payloadData.length - 2)) { // Data buffer must hold the payload plus the checksum
							// After n payload bytes the counter reaches 0, and the post-decrement
							// test stores the next byte, the checksum low byte, at dataCounter
							// without adding it to the sum.
							if (payloadUartLenght-- == 0) {
								payloadData[dataCounter] = readBuffer[readBufIndex];
								RecieveMsgState++;
							} else {
								if (readBuffer[readBufIndex] < 0) {
									int temp = readBuffer[readBufIndex];
									temp = 256 + temp;
									checkSum = checkSum + (temp ^ 0xFFFF);
								} else {
									checkSum = checkSum
											+ (readBuffer[readBufIndex] ^ 0xFFFF);
								}
								checkSum = checkSum & 0xFFFF;
								payloadData[dataCounter++] = readBuffer[readBufIndex];
							}
						} else {
							resetUartStateMachine();
						}
						break;

					case 4:
						receivedChecksum = 00;
						// Rebuilds the received checksum from the stored low byte and this high
						// byte: 0x47 and 0xFF give 0xFF47.
						if (payloadData[dataCounter] < 0) {
							int temp = payloadData[dataCounter];
							temp = 256 + temp;
							receivedChecksum = temp;
						} else {
							receivedChecksum = payloadData[dataCounter];
						}

						if (readBuffer[readBufIndex] < 0) {
							int temp = readBuffer[readBufIndex];
							temp = 256 + temp;
							receivedChecksum = receivedChecksum + (temp << 8);
						} else {
							receivedChecksum = receivedChecksum
									+ (readBuffer[readBufIndex] << 8);
						}

						// On a match the ID is published as connectedSensorID; frames with this
						// tool's ID are decoded, frames with any other ID count toward closing the
						// window. A mismatch is dropped without notice.
						if (checkSum == receivedChecksum) {
							connectedSensorID = sensorID;
							timer7.cancel();
							if(sensorID == 0x8013){
								UpdateSettings();
							}else{
								closeFrame();
							}
						}
						
						// Buffer cleared and machine reset whether or not the checksum matched, so
						// the next frame starts clean.
						for (int x = 0; x < PayloadDataSize; x++) {
							payloadData[x] = 0;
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

		// Components start null so the lazy getters create them during initialize.
		jPanelHBMSSettings1 = null;
		jPanelCommunicationSettings = null;
		jSaveFileButton = null;
		jRestoreSettingButton = null;
		SaveSettings = null;
		RestoreSettings = null;
		UpdateSucces = null;
		SettingFileLoaded = false;

		initialize();
	}

	// ---------------------------------------------------------------------------------------
	/**
	 * This method initializes this
	 */
	private void initialize() {
		// The window is 1300 by 721 when prod.txt exists in the working directory, which also sets
		// administratorRights; otherwise it is 805 wide and the log controls of the diagnostic tab
		// lie outside the visible area.
		int sizex = 1300;
		int sizey = 721;

		String AbsolutePath = System.getProperty("user.dir");
		String ConfigurationFilePath = AbsolutePath + "\\prod.txt";
		File cfgFile = new File(ConfigurationFilePath);
		if (cfgFile.exists()) {
			administratorRights = true;
		} else {
			sizex = 805;
		}

		this.setSize(sizex, sizey);
		this.setContentPane(getJContentPane());
		this.setTitle("HBDF AO1 - OEM Defrost sensor");
		this.setResizable(false);
		this.setIconImage(Graphics.Icon);

		// Center on the screen
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int w = getSize().width;
		int h = getSize().height;
		// Centres the frame: a 1300 by 721 window on a 1920 by 1080 screen lands at (310, 179).
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;
		this.setLocation(x, y);

		// Admin controls start hidden; this runs after the content pane is built because it
		// touches those widgets.
		enableAdministratorRights(false);

		// Read only once the button exists, so UpdateSettings can undo the green highlight.
		DefaultColor = btnShowSensorSettings.getBackground();
		// 0x8020 is 32800, the value the first entry of the sensor ID combo box maps to, so the
		// preset matches the box's initial selection.
		SelectedSensorIDValue = 0x8020;
	}
	// ---------------------------------------------------------------------------------------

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
	// ---------------------------------------------------------------------------------------
	private void closeFrame() {
		// Called for each valid frame from another sensor ID. The first only counts; the second,
		// unless a frame for this tool reset the count in between, stops polling and closes the
		// window 150 ms later through timer1.
		if(NotForThisSensorCounter >= 1){
			StopGetConfigurationsTimer();
			StopNoReplyTimer();
			TimerToDo(150,1);
		}
		NotForThisSensorCounter++;
	}
	// ---------------------------------------------------------------------------------------
	private void SendWindowsCloseEvent() {
		// Goes through the window's normal close handling, as if the user had closed it.
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	private JButton getBtnShowSensorSettings() {
		if (btnShowSensorSettings == null) {
			btnShowSensorSettings = new JButton();
			btnShowSensorSettings.setText("Show sensor settings");
			btnShowSensorSettings.setBounds(new Rectangle(25, 30, 155, 25));
			btnShowSensorSettings.setBounds(new Rectangle(257, 40, 192, 23));
			btnShowSensorSettings.addActionListener(new java.awt.event.ActionListener() { 
				// Highlights itself and asks for a copy of the sensor's settings into the edit
				// fields; with countDownForSync at 0 this happens on the next reply, and
				// UpdateSettings restores the colour. Clearing SettingFileLoaded lets zero and
				// span update again.
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					btnShowSensorSettings.setBackground(Color.GREEN.darker());
					ShowConfigurationSelected = true;
					SettingFileLoaded = false;

				}
			});
		}
		return btnShowSensorSettings;
	}
	
	/**************************************************************************/
	/* Send one command with all config. data the user have set
	/**************************************************************************/
	private void SendSetConfiguration () {
		// Builds one set frame. Command flags are checked first in a fixed order and only the
		// first one set is sent, alone; otherwise every ticked setting is appended as a parameter
		// byte and value, followed by zero and span records when required. The frame then goes out
		// through timer0, or, if length and fin distance are not ticked together, nothing is sent
		// and polling resumes.
		int  MeasurementLengthValue,FilterTimeValue;
		int ZeroCalibrationValue;
		int SpanCalibrationValue;
		int SensorDelayValue;
		int DefrostMaxTimeDelay;
		int alarmSetpointValue;
		int alarmHystvalue;
		int TempDefrostStopValveFunction;
		int DinstanceBetweenFinsValue;
		float ZeroCalibrationValueFloat;
		float SpanCalibrationValueFloat;
		float tempValueFloat;
		int index;
		int checksum;
		String tempDefrostStopString;
		float tempDefrostStopFloatValue;
		
		// All fields are parsed on every call, even when their records are not sent. A non-numeric
		// entry in any of them stops the call before anything is built, and polling is restarted.
		try {
		SensorDelayValue = Integer.parseInt(textFieldSensorDelay.getText(),10);
		DefrostMaxTimeDelay  = Integer.parseInt(textFieldDefrostMaxTime.getText(),10);
		alarmSetpointValue = Integer.parseInt(jTextPaneChangeAlarmSetpoint.getText(),10);
		alarmHystvalue = Integer.parseInt(jTextAlarmHyst.getText(),10);
	    tempDefrostStopString = textFieldDefrostFinishTemp.getText();
		tempDefrostStopFloatValue = Float.valueOf(tempDefrostStopString).floatValue();
	    // Defrost stop temperature uses the offset tenths encoding: -24.0 becomes -240 + 500 =
	    // 260, and 5.0 becomes 550.
	    tempDefrostStopFloatValue = tempDefrostStopFloatValue*10;
		TempDefrostStopValveFunction = (int)tempDefrostStopFloatValue;
		TempDefrostStopValveFunction = TempDefrostStopValveFunction +500;
		FilterTimeValue = Integer.parseInt(jTextPaneChangeFilterTimeConst.getText(),10);
		MeasurementLengthValue =  Integer.parseInt(textFieldMeasurementLength.getText(),10);
		DinstanceBetweenFinsValue = Integer.parseInt(DistBetweenFinsTextField.getText(),10);
		ZeroCalibrationValueFloat = 0F;
		ZeroCalibrationValue = 0;
		SpanCalibrationValueFloat = 0F;
		SpanCalibrationValue = 0;
		// '--' is the text before any reply; it is taken as 0 pF.
		if (textFieldZeroCal.getText().compareTo("--") != 0){
		ZeroCalibrationValueFloat = Float.valueOf(textFieldZeroCal.getText()).floatValue();
		}
		if (textFieldSPANCal.getText().compareTo("--") != 0){
		SpanCalibrationValueFloat = Float.valueOf(textFieldSPANCal.getText()).floatValue();
		}
		} catch (NumberFormatException nfe) {
			ShowMessage("The values must be numbers");
			SendHBDXZeroAndSpanCalibrationValues = StartHBDXCalibration = SendMaxCalPercent = MakeItTo50Percent = offsetCalibrateFunctionSelected = offsetTempFunctionSelected = start4mACalFunctionSelected = start20mACalFunctionSelected = stopmACalFunctionSelected = increasemAFunctionSelected = decreasemAFunctionSelected = false;
			StartConfigurationTimer();
			return;
		}
		// Calibration travels in thousandths of a pF, so 85.5 becomes 85500; the cast truncates
		// toward zero.
		ZeroCalibrationValue = (int)(ZeroCalibrationValueFloat*1000);
	    SpanCalibrationValue = (int)(SpanCalibrationValueFloat*1000);
	
	// Same start byte and ID bytes 0x13, 0x80 as the other frames; records start at index 4.
	serialMsg[0] = 2; 
   	serialMsg[1] = (byte)0x13;
    serialMsg[2] = (byte)0x80;

    index = 3;
    checksum=0;
    payloadlength=0;
	boolean optionFail = false;
    
    if(SendHBDXZeroAndSpanCalibrationValues)
    {
    	 // Zero and span records: '1' and '2', each with four value bytes, low first. Afterwards
    	 // the box is unticked and the fields locked again.
    	 payloadlength += 5;
         serialMsg[++index] = (byte)'1';
         serialMsg[++index] = (byte)(ZeroCalibrationValue);
         serialMsg[++index] = (byte)(ZeroCalibrationValue >> 8);
         serialMsg[++index] = (byte)(ZeroCalibrationValue >> 16);
         serialMsg[++index] = (byte)(ZeroCalibrationValue >> 24);
          
    	 payloadlength += 5;
         serialMsg[++index] = (byte)'2';
         serialMsg[++index] = (byte)(SpanCalibrationValue);
         serialMsg[++index] = (byte)(SpanCalibrationValue >> 8);
         serialMsg[++index] = (byte)(SpanCalibrationValue >> 16);
         serialMsg[++index] = (byte)(SpanCalibrationValue >> 24);
         SendHBDXZeroAndSpanCalibrationValues = false;
         SendZeroSpanValueCheckBox.setSelected(false);
     	 SendZeroSpanCalSelected  = SendZeroSpanValueCheckBox.isSelected();
     	textFieldZeroCal.setEditable(false);
    	textFieldSPANCal.setEditable(false);
    	SendZeroAndSpanCalValues.setEnabled(false);
    }
    else if(StartHBDXCalibration)
    {
   	 // Calibration start: '0' followed by StartHBDXCalZeroOrMaxCal.
   	 payloadlength += 2;
     serialMsg[++index] = (byte)'0';
     serialMsg[++index] = (byte) StartHBDXCalZeroOrMaxCal;
     StartHBDXCalibration = false;
     
    }
    else if(SendMaxCalPercent)
    {
    	// Defrost now: with MakeItTo50Percent also set, as that button does, the payload is '0'
    	// then '2'.
    	SendMaxCalPercent = false;
      	 payloadlength += 2;
         serialMsg[++index] = (byte)'0';
         if(MakeItTo50Percent){
        	 MakeItTo50Percent = false;
             serialMsg[++index] = (byte)'2';
         }
         
    }
    else if(offsetCalibrateFunctionSelected)
    {
    	 // Single-byte commands: '3' offset calibration, '4' offset temperature, and 0x62 to 0x66
    	 // for the mA calibration steps.
    	 payloadlength += 1;
         serialMsg[++index] = (byte)'3';
         offsetCalibrateFunctionSelected = false;
    }
    else if(offsetTempFunctionSelected)
    {
    	 payloadlength += 1;
         serialMsg[++index] = (byte)'4';
         offsetTempFunctionSelected = false;
    }
    else if(start4mACalFunctionSelected)
    {
    	 payloadlength += 1;
    	 //b
         serialMsg[++index] = (byte)0x62;
         start4mACalFunctionSelected = false;
    }
    else if(start20mACalFunctionSelected)
    {
    	 payloadlength += 1;
    	 //c
         serialMsg[++index] = (byte)0x63;
         start20mACalFunctionSelected = false;
    }
    else if(stopmACalFunctionSelected)
    {
    	 payloadlength += 1;
    	 // f
         serialMsg[++index] = (byte)0x66;
         
         stopmACalFunctionSelected = false;
    }
    else if(increasemAFunctionSelected)
    {
    	 payloadlength += 1;
    	 // d
         serialMsg[++index] = (byte)0x64;
         increasemAFunctionSelected = false;
    }
    else if(decreasemAFunctionSelected)
    {
    	 payloadlength += 1;
       	 // e
         serialMsg[++index] = (byte)0x65;
         decreasemAFunctionSelected = false;
    }
    else
    {
    
    // Setting records, each a parameter byte then its value: 2 filter, 7 sensor length in two
    // bytes low first, 21 alarm setpoint, 22 hysteresis, 23 NC/NO, 24 output mode, 29 fin
    // distance, 30 defrost stop temperature in two bytes, 38 temperature measurement, 39
    // start/stop, 40 sensor delay, 41 defrost max time. Values are cut to bytes by casts; range
    // checks happen only in ValidateVariable.
    if(FilterTimeConstSelected){
    	 payloadlength += 2;
         serialMsg[++index] = (byte)2;
         serialMsg[++index] = (byte)FilterTimeValue;
     }  	
    
    if(MeasurementLengthFunctionSelected){
    	 payloadlength += 3;
         serialMsg[++index] = (byte)7;
         serialMsg[++index] = (byte)MeasurementLengthValue;
         serialMsg[++index] = (byte)(MeasurementLengthValue >> 8);
     }
    
	// Length and fin distance must be ticked together because the zero and span values below are
	// derived from both; ticking only one cancels the frame.
	if ((MeasurementLengthFunctionSelected&&!DistBetweenFinsSeleceted)||
	(DistBetweenFinsSeleceted&&!MeasurementLengthFunctionSelected)){
		optionFail = true;
		MakezeroAndSpancalculation = false;
		JOptionPane.showMessageDialog(null, "Need to select sensor length and dist. between fins", "alert", JOptionPane.ERROR_MESSAGE);	
	}
	else if (MeasurementLengthFunctionSelected&&DistBetweenFinsSeleceted)
	{
		MakezeroAndSpancalculation = true;
	}
	else
	{
		MakezeroAndSpancalculation = false;
	}
	
	if (alarmPointSelected)
	{
   	 payloadlength += 2;
         serialMsg[++index] = (byte)21;
         serialMsg[++index] = (byte)alarmSetpointValue;
     }  
	
	if(alarmHystSelected)
	{
   	 payloadlength += 2;
         serialMsg[++index] = (byte)22;
         serialMsg[++index] = (byte)alarmHystvalue;
     }  
	
	if(NCorNOModeSelected)
	{
   	 payloadlength += 2;
         serialMsg[++index] = (byte)23;
    	if(SelectedNCorNOmode) serialMsg[++index] = (byte)1;
    	else serialMsg[++index] = (byte)0;
     } 
	
	if(analogOrDigitalModeSelected)
	{
   	 payloadlength += 2;
         serialMsg[++index] = (byte)24;
      	if(SelectedAnalogOrDigital_mode) serialMsg[++index] = (byte)1;
      	else serialMsg[++index] = (byte)0;
     } 
	
	if(DistBetweenFinsSeleceted)
	{
   	 payloadlength += 2;
         serialMsg[++index] = (byte)29;
         serialMsg[++index] = (byte)DinstanceBetweenFinsValue;    
     }
    
	if(DefrostStopTempSelected)
	{
   	 payloadlength += 3;
         serialMsg[++index] = (byte)30;
         serialMsg[++index] = (byte)TempDefrostStopValveFunction;
         serialMsg[++index] = (byte)(TempDefrostStopValveFunction >> 8);
     }
	
	if(EnableDisableTempSelected)
	{
   	 payloadlength += 2;
         serialMsg[++index] = (byte)38;
       	if(SelectedStopDefrost) serialMsg[++index] = (byte)1;
      	else serialMsg[++index] = (byte)0;
     } 
	
	if(StartStopModeSelected)
	{
   	 payloadlength += 2;
         serialMsg[++index] = (byte)39;
      	if(SelectedStart_Stop_Mode) serialMsg[++index] = (byte)1;
      	else serialMsg[++index] = (byte)0;
     } 
	
	if(SensorDelaySelected)
	{
   	 payloadlength += 2;
         serialMsg[++index] = (byte)40;
         serialMsg[++index] = (byte)SensorDelayValue;

     }
	if(DefrostMaxTimeConstSelected)
	{
   	 payloadlength += 2;
         serialMsg[++index] = (byte)41;
         serialMsg[++index] = (byte)DefrostMaxTimeDelay;
     }
	
	// Without a loaded file, zero and span are computed only when both inputs are ticked; with
	// one, the typed values are sent.
	if(!SettingFileLoaded){
	if(	MakezeroAndSpancalculation)
	{
		// Zero/span derived from sensor length and fin distance
		ZeroCalibrationValueFloat = (float)(70 + (0.1*MeasurementLengthValue));
		if(DinstanceBetweenFinsValue>4){
		   tempValueFloat = (float)((DinstanceBetweenFinsValue-4)*8.0/100*ZeroCalibrationValueFloat);
		   ZeroCalibrationValueFloat -= tempValueFloat;
		}
		else if(DinstanceBetweenFinsValue>=0&&DinstanceBetweenFinsValue<4)
		{
		   tempValueFloat = (float)((DinstanceBetweenFinsValue-4)*8.0/100*ZeroCalibrationValueFloat);
		   ZeroCalibrationValueFloat -= tempValueFloat;
		}
		ZeroCalibrationValue = (int)(ZeroCalibrationValueFloat*1000);
		SpanCalibrationValueFloat = 2*ZeroCalibrationValueFloat;
	    SpanCalibrationValue = (int)(SpanCalibrationValueFloat*1000);
    	payloadlength += 5;
        serialMsg[++index] = (byte)'1';
        serialMsg[++index] = (byte)(ZeroCalibrationValue);
        serialMsg[++index] = (byte)(ZeroCalibrationValue >> 8);
        serialMsg[++index] = (byte)(ZeroCalibrationValue >> 16);
        serialMsg[++index] = (byte)(ZeroCalibrationValue >> 24);
         
   	 payloadlength += 5;
    serialMsg[++index] = (byte)'2';
    serialMsg[++index] = (byte)(SpanCalibrationValue);
    serialMsg[++index] = (byte)(SpanCalibrationValue >> 8);
    serialMsg[++index] = (byte)(SpanCalibrationValue >> 16);
    serialMsg[++index] = (byte)(SpanCalibrationValue >> 24);

	}
	}
	else
	{
     	 // Loaded file: both records are added, with values parsed from the zero and span fields.
     	 payloadlength += 5;
         serialMsg[++index] = (byte)'1';
         serialMsg[++index] = (byte)(ZeroCalibrationValue);
         serialMsg[++index] = (byte)(ZeroCalibrationValue >> 8);
         serialMsg[++index] = (byte)(ZeroCalibrationValue >> 16);
         serialMsg[++index] = (byte)(ZeroCalibrationValue >> 24);
          
    	 payloadlength += 5;
         serialMsg[++index] = (byte)'2';
         serialMsg[++index] = (byte)(SpanCalibrationValue);
         serialMsg[++index] = (byte)(SpanCalibrationValue >> 8);
         serialMsg[++index] = (byte)(SpanCalibrationValue >> 16);
         serialMsg[++index] = (byte)(SpanCalibrationValue >> 24);	
	}
	
	if(SensorIDSelected)
	{
    	 payloadlength += 3;
         // Sensor ID record: 'a' then the two ID bytes, low first, from SelectedSensorIDValue.
         serialMsg[++index] = (byte)'a';
         serialMsg[++index] = (byte)SelectedSensorIDValue;
         serialMsg[++index] = (byte)(SelectedSensorIDValue >> 8);
     }
   }
    
	  if(!optionFail){
		serialMsg[3] = (byte)payloadlength;
		 
		    // Same checksum rule as the other builders, over the ID bytes, length and payload.
		    for (int count = 0; count <= payloadlength+2; count++)  
		    {
		    	if(serialMsg[count+1]<0)
		    	{
		   		int temp = 256+serialMsg[count+1];
				checksum+= (int) (temp ^ (int)0xFFFF);
		    	}
		    	else
		    	{
		         checksum += (int) (serialMsg[count+1] ^ (int) 0xFFFF);
		         }
		    	
		         checksum &= 0xFFFF;
		    }  
		    serialMsg[++index] = (byte)(checksum);
		    serialMsg[++index] = (byte)(checksum>>8);
		  
		    
	        if (serialPortHandler != null)
	        {
	            // The full frame is written by timer0 in 40 ms; a lone 0x02 byte is written now.
	            TimerToDo(40, 0);
	            
				Byte dummyByte = (byte)0x0002;
			    OutputStream outStream = serialPortHandler.getSerialOutputStream();
			    try {
					for(int count = 0 ; count < 1; count++)
					{
						outStream.write(dummyByte.byteValue());

					}
					outputStreamFailCounter = 0;
			    } catch (IOException e) {
					outputStreamFailCounter++;
					if(outputStreamFailCounter>=gOutputStreamFailNumber)
						HandleOutputStreamError();
					e.printStackTrace();
			    }	   
	        }
	     
	    }
	  else{
	      // No frame was sent, so polling restarts in 500 ms.
	      StartConfigurationTimer();
	  }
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
			// Shows the loaded file name; any edit resets it to dashes together with
			// SettingFileLoaded.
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
					// Ticks or unticks nine settings at once: temperature measurement, defrost
					// stop temperature, filter, output mode, alarm setpoint, hysteresis, NC/NO,
					// sensor length and fin distance. Start/stop, sensor delay, defrost max time
					// and sensor ID keep their state.
					if (SendAllDataCheckBox.isSelected()) {
						EnableDisableCheckBox.setSelected(true);
						EnableDisableTempSelected = EnableDisableCheckBox.isSelected();
						//Defrost
						checkBoxDefrostStop.setSelected(true);
						DefrostStopTempSelected = checkBoxDefrostStop.isSelected();
						jFilterTimeConstCheckBox.setSelected(true);
						FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
						jAnalogOrDigitalOutputCheckBox.setSelected(true);
						analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
						jalarmSetpointCheckBox.setSelected(true);
						alarmPointSelected = jalarmSetpointCheckBox.isSelected();
						jalarmHystCheckBox.setSelected(true);
						alarmHystSelected = jalarmHystCheckBox.isSelected();
						checkBoNCOrNO.setSelected(true);
						NCorNOModeSelected = checkBoNCOrNO.isSelected();
						checkBoxMeasurementLength.setSelected(true);
						MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
						DistBetweenFinsCheckBox.setSelected(true);
						DistBetweenFinsSeleceted = DistBetweenFinsCheckBox.isSelected();
					} else {
						EnableDisableCheckBox.setSelected(false);
						EnableDisableTempSelected = EnableDisableCheckBox.isSelected();
						//Defrost
						checkBoxDefrostStop.setSelected(false);
						DefrostStopTempSelected = checkBoxDefrostStop.isSelected();
						jFilterTimeConstCheckBox.setSelected(false);
						FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
						jAnalogOrDigitalOutputCheckBox.setSelected(false);
						analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
						jalarmSetpointCheckBox.setSelected(false);
						alarmPointSelected = jalarmSetpointCheckBox.isSelected();
						jalarmHystCheckBox.setSelected(false);
						alarmHystSelected = jalarmHystCheckBox.isSelected();
						checkBoNCOrNO.setSelected(false);
						NCorNOModeSelected = checkBoNCOrNO.isSelected();
						checkBoxMeasurementLength.setSelected(false);
						MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
						DistBetweenFinsCheckBox.setSelected(false);
						DistBetweenFinsSeleceted = DistBetweenFinsCheckBox.isSelected();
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
			label.setBounds(new Rectangle(587, 479, 142, 15));
			label.setBounds(616, 553, 88, 15);
		}
		return label;
	}
	@Override
	protected void enableBootloaderRights(boolean bootloadAllowed) {
		//Not used
	}
	@Override
	protected void enableAdministratorRights(boolean select) {
		//get information showed
		if(select){
			AdministratorRights = true;
			jHBLCAdminSettings.setVisible(true);
			offsetCalibrateText.setVisible(true);
			OffsetCalbutton.setVisible(true);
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
			SensorIDcomboBox.setVisible(true);
			SensorIDcheckBox.setVisible(true);
			sensorIDText.setVisible(true);
			OffsetCalibrateTemp.setVisible(true);
			btnSetOffsetTemp.setVisible(true);
			
		}else{
			AdministratorRights = false;
			jHBLCAdminSettings.setVisible(false);
			offsetCalibrateText.setVisible(false);
			OffsetCalbutton.setVisible(false);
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
			SensorIDcomboBox.setVisible(false);
			SensorIDcheckBox.setVisible(false);
			sensorIDText.setVisible(false);
			OffsetCalibrateTemp.setVisible(false);
			btnSetOffsetTemp.setVisible(false);
			
		}
	}
	@Override
	protected void autoUpdateRights(boolean autoUpdate) {
		// With autoUpdate true, a pending copy into the edit fields is dropped; with false, a copy
		// is armed two replies ahead.
		if(autoUpdate){
			ShowConfigurationSelected= false; 
		}else{
			ShowConfigurationSelected= true;
			countDownForSync = 2;
		}

	}
	
	private void ShowAllParameters() {
		
	}

	private JLabel getStart4mACal() {
		if (Start4mACal == null) {
			Start4mACal = new JLabel();
			Start4mACal.setText("Start 4 mA Calibrate:");
			Start4mACal.setBounds(new Rectangle(25, 554, 145, 15));
			Start4mACal.setBounds(25, 439, 122, 15);

		}
		return Start4mACal;
	}

	private JButton getBtnStart4mACal() {
		if (btnStart4mACal == null) {
			btnStart4mACal = new JButton();
			btnStart4mACal.setText("Start 4mA cal");
			btnStart4mACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStart4mACal.setBounds(25, 459, 122, 25);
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
			Start20mACal.setBounds(190, 439, 122, 15);
		}
		return Start20mACal;
	}

	private JButton getBtnStart20mACal() {
		if (btnStart20mACal == null) {
			btnStart20mACal = new JButton();
			btnStart20mACal.setText("Start 20mA cal");
			btnStart20mACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStart20mACal.setBounds(190, 458, 122, 25);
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
			lblStopmACalibrate.setBounds(358, 440, 122, 15);
		}
		return lblStopmACalibrate;
	}

	private JButton getButton_1_1() {
		if (btnStopmACal == null) {
			btnStopmACal = new JButton();
			btnStopmACal.setText("Stop mA cal");
			btnStopmACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStopmACal.setBounds(358, 459, 122, 25);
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

	private JButton getBtnSetOffsetTemp() {
		if (btnSetOffsetTemp == null) {
			btnSetOffsetTemp = new JButton();
			btnSetOffsetTemp.setText("Offset temp.");
			btnSetOffsetTemp.setBounds(new Rectangle(257, 40, 192, 23));
			btnSetOffsetTemp.setBounds(368, 515, 122, 25);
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

	private JLabel getLblIncreaseMa() {
		if (lblIncreaseMa == null) {
			lblIncreaseMa = new JLabel();
			lblIncreaseMa.setText("Increase mA:");
			lblIncreaseMa.setBounds(new Rectangle(25, 554, 145, 15));
			lblIncreaseMa.setBounds(25, 496, 122, 15);
		}
		return lblIncreaseMa;
	}

	private JButton getBtnIncreaseMa() {
		if (btnIncreaseMa == null) {
			btnIncreaseMa = new JButton();
			btnIncreaseMa.setText("Increase mA");
			btnIncreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
			btnIncreaseMa.setBounds(25, 515, 122, 25);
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
			lblDecreaseMa.setBounds(190, 495, 122, 15);
		}
		return lblDecreaseMa;
	}

	private JButton getBtnDecreaseMa() {
		if (btnDecreaseMa == null) {
			btnDecreaseMa = new JButton();
			btnDecreaseMa.setText("Decrease mA");
			btnDecreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
			btnDecreaseMa.setBounds(190, 514, 122, 25);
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
			SensorIDcomboBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					String calFunc;
					// Each entry maps to the ID sent in the 'a' record, 32784 to 32788 or 32800;
					// this tool's own entry maps to 32787, which is 0x8013. Choosing any entry
					// ticks the ID checkbox.
					int IsItemSelected = SensorIDcomboBox.getSelectedIndex();
					if (IsItemSelected >= 0) {
						calFunc = SensorIDcomboBox.getItemAt(SensorIDcomboBox.getSelectedIndex()).toString();
						// Assigned the ID values
						if (calFunc.compareTo("HBCT") == 0) {// HBCT
							SelectedSensorIDValue = 32800;
						} else if (calFunc.compareTo("HBTS") == 0) {// HBTS
							SelectedSensorIDValue = 32784;
						} else if (calFunc.compareTo("HBCP_4S") == 0) {// HBCP_4S
							SelectedSensorIDValue = 32785;
						} else if (calFunc.compareTo("HBSOQ") == 0) {// HBSOQ
							SelectedSensorIDValue = 32786;
						} else if (calFunc.compareTo("HBDF_AO1") == 0) {// HBDF_AO1
							SelectedSensorIDValue = 32787;
						} else if (calFunc.compareTo("HBX_AO1") == 0) {// HBX_AO1
							SelectedSensorIDValue = 32788;
						}
						SensorIDcheckBox.setSelected(true);
						SensorIDSelected =  SensorIDcheckBox.isSelected();
					}
				}
			});
		}
		return SensorIDcomboBox;
	}

	private JCheckBox getSensorIDcheckBox() {
		if (SensorIDcheckBox == null) {
			SensorIDcheckBox = new JCheckBox();
			SensorIDcheckBox.setBounds(new Rectangle(135, 154, 20, 20));
			SensorIDcheckBox.setBounds(475, 571, 20, 20);
			SensorIDcheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					SensorIDSelected =  SensorIDcheckBox.isSelected();
				}
			});
		}
		return SensorIDcheckBox;
	}
	private JTextField getTextFieldMeasurementLength() {
		if (textFieldMeasurementLength == null) {
			textFieldMeasurementLength = new JTextField();
			// Starts at 1000 mm; same listener pattern, ticking the length checkbox.
			// ValidateVariable does not check this field; SendSetConfiguration parses it and stops
			// with a message on non-numbers.
			textFieldMeasurementLength.setText("1000");
			textFieldMeasurementLength.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldMeasurementLength.setBounds(351, 243, 60, 25);
			textFieldMeasurementLength.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxMeasurementLength.setSelected(true);
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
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
	private JTextField getDistBetweenFinsTextField() {
		if (DistBetweenFinsTextField == null) {
			DistBetweenFinsTextField = new JTextField();
			// Starts at 5 mm; same listener pattern, ticking the fin distance checkbox, and also
			// checked only when parsed for sending.
			DistBetweenFinsTextField.setText("5");
			DistBetweenFinsTextField.setBounds(new Rectangle(25, 202, 60, 25));
			DistBetweenFinsTextField.setBounds(351, 291, 60, 25);
			DistBetweenFinsTextField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					DistBetweenFinsCheckBox.setSelected(true);
					DistBetweenFinsSeleceted = DistBetweenFinsCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();	
					DistBetweenFinsCheckBox.setSelected(true);
					DistBetweenFinsSeleceted = DistBetweenFinsCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();	
					DistBetweenFinsCheckBox.setSelected(true);
					DistBetweenFinsSeleceted = DistBetweenFinsCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return DistBetweenFinsTextField;
	}
	private JCheckBox getCheckBoxMeasurementLength() {
		if (checkBoxMeasurementLength == null) {
			checkBoxMeasurementLength = new JCheckBox();
			checkBoxMeasurementLength.setBounds(new Rectangle(135, 204, 20, 20));
			checkBoxMeasurementLength.setBounds(453, 248, 20, 20);
			checkBoxMeasurementLength.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
				}
		   });
		}
		return checkBoxMeasurementLength;
	}
	private JCheckBox getDistBetweenFinsCheckBox() {
		if (DistBetweenFinsCheckBox == null) {
			DistBetweenFinsCheckBox = new JCheckBox();
			DistBetweenFinsCheckBox.setBounds(new Rectangle(135, 204, 20, 20));
			DistBetweenFinsCheckBox.setBounds(453, 291, 20, 20);
			DistBetweenFinsCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					DistBetweenFinsSeleceted = DistBetweenFinsCheckBox.isSelected();
				}
		   });
		}
		return DistBetweenFinsCheckBox;
	}
	private JLabel getTextMeasurementLength() {
		if (TextMeasurementLength == null) {
			TextMeasurementLength = new JLabel();
			TextMeasurementLength.setText("Sensor length in mm:");
			TextMeasurementLength.setBounds(new Rectangle(190, 131, 142, 15));
			TextMeasurementLength.setBounds(351, 226, 142, 15);
			}
		return TextMeasurementLength;
	}
	private JLabel getDistanceBetweenFins() {
		if (DistanceBetweenFins == null) {
			DistanceBetweenFins = new JLabel();
			DistanceBetweenFins.setText("Distance between fins in mm:");
			DistanceBetweenFins.setBounds(new Rectangle(190, 131, 142, 15));
			DistanceBetweenFins.setBounds(350, 271, 176, 15);
			}
		return DistanceBetweenFins;
	}
	private JComboBox<String> getJComboBoxanalogOrDigitalMode() {
		if (jComboBoxanalogOrDigitalMode == null) {
			jComboBoxanalogOrDigitalMode = new JComboBox<String>();
			jComboBoxanalogOrDigitalMode.setBounds(new Rectangle(190, 151, 70, 25));
			jComboBoxanalogOrDigitalMode.addItem("Analog");
			jComboBoxanalogOrDigitalMode.addItem("Digital");
			// Sets the mode flag, updates enabled states through fadeoutControl, ticks the
			// checkbox and forgets a loaded file. The flag is set before fadeoutControl runs, and
			// that method also reads SelectedStopDefrost.
			jComboBoxanalogOrDigitalMode.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
						int IsItemSelected = jComboBoxanalogOrDigitalMode.getSelectedIndex();
						if (IsItemSelected >= 0){
							String calFunc = jComboBoxanalogOrDigitalMode.
							 getItemAt(jComboBoxanalogOrDigitalMode.getSelectedIndex()).
							  toString();
							if( calFunc.compareTo("Analog") == 0 ){
								SelectedAnalogOrDigital_mode = false;
								fadeoutControl(true);		
							}
							else if( calFunc.compareTo("Digital") == 0 ){
								SelectedAnalogOrDigital_mode = true;
								fadeoutControl(false);
							}
							jAnalogOrDigitalOutputCheckBox.setSelected(true);
							analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}
				}
		   	});
		}
		return jComboBoxanalogOrDigitalMode;
	}
	// Enables or disables the defrost stop controls; select == true disables them
	private void fadeoutDefrostStop(boolean select) {
			// Enabled states depend on SelectedStopDefrost and SelectedAnalogOrDigital_mode
			// together. Temperature OFF disables defrost, delay and max-time controls and hides
			// the live temperature, enabling hysteresis in digital mode; temperature ON enables
			// the stop temperature, disables hysteresis, and enables delay and max time only in
			// digital mode.
			if(select){
			DefrostStopMaxTime.setEnabled(false);	
			textFieldDefrostMaxTime.setEnabled(false);
			checkBoxDefrostMaxTime.setEnabled(false);
			sensorDelayText.setEnabled(false);
			textFieldSensorDelay.setEnabled(false);
			SensorDelayCheckBox.setEnabled(false);
			DefrostTempStop.setEnabled(false);
			textFieldDefrostFinishTemp.setEnabled(false);
			checkBoxDefrostStop.setEnabled(false);
			textFieldActualTemp.setVisible(false);
			lblActualTemperatureIn.setVisible(false);
			lblc.setVisible(false);
			if(SelectedAnalogOrDigital_mode){
				alarmHysteresis.setEnabled(true);
				jTextAlarmHyst.setEnabled(true);
				jalarmHystCheckBox.setEnabled(true);
			}
			}
			else{
				DefrostTempStop.setEnabled(true);
				textFieldDefrostFinishTemp.setEnabled(true);
				checkBoxDefrostStop.setEnabled(true);
				textFieldActualTemp.setVisible(true);
				lblActualTemperatureIn.setVisible(true);
				lblc.setVisible(true);
				if(SelectedAnalogOrDigital_mode){
					alarmHysteresis.setEnabled(false);
					jTextAlarmHyst.setEnabled(false);
					jalarmHystCheckBox.setEnabled(false);
					DefrostStopMaxTime.setEnabled(true);	
					textFieldDefrostMaxTime.setEnabled(true);
					checkBoxDefrostMaxTime.setEnabled(true);
					sensorDelayText.setEnabled(true);
					textFieldSensorDelay.setEnabled(true);
					SensorDelayCheckBox.setEnabled(true);
					}
				else{
					alarmHysteresis.setEnabled(false);
					jTextAlarmHyst.setEnabled(false);
					jalarmHystCheckBox.setEnabled(false);
					DefrostStopMaxTime.setEnabled(false);	
					textFieldDefrostMaxTime.setEnabled(false);
					checkBoxDefrostMaxTime.setEnabled(false);
					sensorDelayText.setEnabled(false);
					textFieldSensorDelay.setEnabled(false);
					SensorDelayCheckBox.setEnabled(false);
				}
		}
	}
	// select == true: analog mode, alarm controls disabled; false: digital mode, alarm controls enabled
	private void fadeoutControl(boolean select) {
		// Analog disables alarm, relay, delay and max time, enables the temperature switch, and
		// lets the stop temperature follow SelectedStopDefrost. Digital enables alarm setpoint and
		// relay; with temperature ON hysteresis is disabled and defrost fields enabled, with it
		// OFF the reverse.
		if(select){
			DefrostStopMaxTime.setEnabled(false);	
			textFieldDefrostMaxTime.setEnabled(false);
			checkBoxDefrostMaxTime.setEnabled(false);
			sensorDelayText.setEnabled(false);
			textFieldSensorDelay.setEnabled(false);
			SensorDelayCheckBox.setEnabled(false);
			alarmSetpoint.setEnabled(false);
			jalarmSetpointCheckBox.setEnabled(false);
			jTextPaneChangeAlarmSetpoint.setEnabled(false);
			alarmHysteresis.setEnabled(false);
			jTextAlarmHyst.setEnabled(false);
			jalarmHystCheckBox.setEnabled(false);
			comboBoxNCorNO.setEnabled(false);
			alarmRelayFuncText.setEnabled(false);
			checkBoNCOrNO.setEnabled(false);
			EnableDisableTempcomboBox.setEnabled(true);
			lblEnablediabledefrostStopTemp.setEnabled(true);
			EnableDisableCheckBox.setEnabled(true);
			if(SelectedStopDefrost){
			DefrostTempStop.setEnabled(true);
			textFieldDefrostFinishTemp.setEnabled(true);
			checkBoxDefrostStop.setEnabled(true);
			}
			else{
				DefrostTempStop.setEnabled(false);
				textFieldDefrostFinishTemp.setEnabled(false);
				checkBoxDefrostStop.setEnabled(false);
			}
		}
		else{
			alarmSetpoint.setEnabled(true);
			jalarmSetpointCheckBox.setEnabled(true);
			jTextPaneChangeAlarmSetpoint.setEnabled(true);
			if(SelectedStopDefrost){
				alarmHysteresis.setEnabled(false);
				jTextAlarmHyst.setEnabled(false);
				jalarmHystCheckBox.setEnabled(false);
				DefrostTempStop.setEnabled(true);
				textFieldDefrostFinishTemp.setEnabled(true);
				checkBoxDefrostStop.setEnabled(true);
				DefrostStopMaxTime.setEnabled(true);	
				textFieldDefrostMaxTime.setEnabled(true);
				checkBoxDefrostMaxTime.setEnabled(true);
				sensorDelayText.setEnabled(true);
				textFieldSensorDelay.setEnabled(true);
				SensorDelayCheckBox.setEnabled(true);
			}
			else{
				alarmHysteresis.setEnabled(true);
				jTextAlarmHyst.setEnabled(true);
				jalarmHystCheckBox.setEnabled(true);
				DefrostTempStop.setEnabled(false);
				textFieldDefrostFinishTemp.setEnabled(false);
				checkBoxDefrostStop.setEnabled(false);
				DefrostStopMaxTime.setEnabled(false);	
				textFieldDefrostMaxTime.setEnabled(false);
				checkBoxDefrostMaxTime.setEnabled(false);
				sensorDelayText.setEnabled(false);
				textFieldSensorDelay.setEnabled(false);
				SensorDelayCheckBox.setEnabled(false);
			}
			comboBoxNCorNO.setEnabled(true);
			alarmRelayFuncText.setEnabled(true);
			checkBoNCOrNO.setEnabled(true);
		}
}
	private JCheckBox getJAnalogOrDigitalOutputCheckBox() {
		if (jAnalogOrDigitalOutputCheckBox == null) {
			jAnalogOrDigitalOutputCheckBox = new JCheckBox();
			jAnalogOrDigitalOutputCheckBox.setBounds(new Rectangle(300, 149, 20, 20));
			jAnalogOrDigitalOutputCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
				}
		   });
		}
		return jAnalogOrDigitalOutputCheckBox;
	}
	private JTextField getJTextPaneSetPoint() {
		if (jTextPaneChangeAlarmSetpoint == null) {
			jTextPaneChangeAlarmSetpoint = new JTextField();
			jTextPaneChangeAlarmSetpoint.setBounds(new Rectangle(190, 198, 60, 25));
			// Starts at 35 %; same listener pattern, ticking the setpoint checkbox.
			jTextPaneChangeAlarmSetpoint.setText("35");
			jTextPaneChangeAlarmSetpoint.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();	
					jalarmSetpointCheckBox.setSelected(true);
					alarmPointSelected = jalarmSetpointCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jalarmSetpointCheckBox.setSelected(true);
					alarmPointSelected = jalarmSetpointCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();	
					jalarmSetpointCheckBox.setSelected(true);
					alarmPointSelected = jalarmSetpointCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return jTextPaneChangeAlarmSetpoint;
	}
	private JCheckBox getJalarmSetpointCheckBox() {
		if (jalarmSetpointCheckBox == null) {
			jalarmSetpointCheckBox = new JCheckBox();
			jalarmSetpointCheckBox.setBounds(new Rectangle(300, 198, 20, 20));
			jalarmSetpointCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					alarmPointSelected = jalarmSetpointCheckBox.isSelected();
				}
		   });
		}
		return jalarmSetpointCheckBox;
	}
	private JTextField getJTextAlarmHyst() {
		if (jTextAlarmHyst == null) {
			jTextAlarmHyst = new JTextField();
			jTextAlarmHyst.setBounds(new Rectangle(190, 291, 60, 25));
			// Starts at 30 and hidden; its value is still validated and, when ticked, sent as
			// parameter 22.
			jTextAlarmHyst.setText("30");
			jTextAlarmHyst.setVisible(false);
			jTextAlarmHyst.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jalarmHystCheckBox.setSelected(true);
					alarmHystSelected = jalarmHystCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();	
					jalarmHystCheckBox.setSelected(true);
					alarmHystSelected = jalarmHystCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();	
					jalarmHystCheckBox.setSelected(true);
					alarmHystSelected = jalarmHystCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return jTextAlarmHyst;
	}



	

	
	private JCheckBox getJHystCheckBox() {
		if (jalarmHystCheckBox == null) {
			jalarmHystCheckBox = new JCheckBox();
			jalarmHystCheckBox.setBounds(new Rectangle(300, 291, 20, 20));
			jalarmHystCheckBox.setVisible(false);
			jalarmHystCheckBox.addActionListener(new java.awt.event.ActionListener() {   
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					alarmHystSelected = jalarmHystCheckBox.isSelected();
				}
			});
		}
		return jalarmHystCheckBox;
	}
	
	

	
	private JComboBox<String> getComboBoxNCorNO() {
		if (comboBoxNCorNO == null) {
			comboBoxNCorNO = new JComboBox<String>();
			comboBoxNCorNO.setBounds(new Rectangle(25, 152, 70, 25));
			comboBoxNCorNO.setBounds(190, 245, 70, 25);
			// Index 0 is NC and 1 is NO, matching the byte sent as parameter 23 and the reply
			// value UpdateSettings selects.
			comboBoxNCorNO.addItem("NC");
			comboBoxNCorNO.addItem("NO");
			
			comboBoxNCorNO.addActionListener(new java.awt.event.ActionListener() {   
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					int IsItemSelected = comboBoxNCorNO.getSelectedIndex();
					if(IsItemSelected >= 0) {
						String calFunc = (String)comboBoxNCorNO.getItemAt(comboBoxNCorNO.getSelectedIndex()).toString();
						if (calFunc.compareTo("NC") == 0) {
							SelectedNCorNOmode = false;
						} else if (calFunc.compareTo("NO") == 0) {
							SelectedNCorNOmode = true;
						}
						checkBoNCOrNO.setSelected(true);
						NCorNOModeSelected = checkBoNCOrNO.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return comboBoxNCorNO;
	}
	
	private JCheckBox getCheckBoNCOrNO() {
		if (checkBoNCOrNO == null) {
			checkBoNCOrNO = new JCheckBox();
			checkBoNCOrNO.setBounds(new Rectangle(135, 154, 20, 20));
			checkBoNCOrNO.setBounds(299, 249, 20, 20);
			checkBoNCOrNO.addActionListener(new java.awt.event.ActionListener() {   
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					NCorNOModeSelected = checkBoNCOrNO.isSelected();
				}
			});
		}
		return checkBoNCOrNO;
	}
	
	
	
	
	
	
	
	private JComboBox<String> getEnableDisableTempcomboBox() {
		if (EnableDisableTempcomboBox == null) {
			EnableDisableTempcomboBox = new JComboBox<String>();
			EnableDisableTempcomboBox.setBounds(new Rectangle(190, 151, 70, 25));
			EnableDisableTempcomboBox.setBounds(25, 149, 70, 25);
			// Index 0 is OFF and 1 is ON, matching parameter 38 and the tempActive byte of a
			// reply.
			EnableDisableTempcomboBox.addItem("OFF");
			EnableDisableTempcomboBox.addItem("ON");
			
			EnableDisableTempcomboBox.addActionListener(new java.awt.event.ActionListener() {   
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					int IsItemSelected = EnableDisableTempcomboBox.getSelectedIndex();
					if(IsItemSelected >= 0) {
						String calFunc = (String)EnableDisableTempcomboBox.getItemAt(EnableDisableTempcomboBox.getSelectedIndex()).toString();
						if (calFunc.compareTo("OFF") == 0) {
							SelectedStopDefrost = false;
							fadeoutDefrostStop(true);
						} else if (calFunc.compareTo("ON") == 0) {
							SelectedStopDefrost = true;
							fadeoutDefrostStop(false);
						}
						
						EnableDisableCheckBox.setSelected(true);
						EnableDisableTempSelected = EnableDisableCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});			
		}
		return EnableDisableTempcomboBox;
	}
	
	private JCheckBox getEnableDisableCheckBox() {
		if (EnableDisableCheckBox == null) {
			EnableDisableCheckBox = new JCheckBox();
			EnableDisableCheckBox.setBounds(new Rectangle(300, 149, 20, 20));
			EnableDisableCheckBox.setBounds(135, 149, 20, 20);
			EnableDisableCheckBox.addActionListener(new java.awt.event.ActionListener() {   
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					EnableDisableTempSelected = EnableDisableCheckBox.isSelected();
				}
			});
		}
		return EnableDisableCheckBox;
	}
	
	
	
	
	
	
	
	private JComboBox<String> getComboBoxStartOrStop() {
		if (comboBoxStartOrStop == null) {
			comboBoxStartOrStop = new JComboBox<String>();
			comboBoxStartOrStop.setBounds(new Rectangle(190, 151, 70, 25));
			comboBoxStartOrStop.setBounds(25, 291, 70, 25);
			// Index 0 is OFF and 1 is ON; sent as parameter 39 and set from the StartOrStopMode
			// byte of a reply.
			comboBoxStartOrStop.addItem("OFF");
			comboBoxStartOrStop.addItem("ON");
			
			comboBoxStartOrStop.addActionListener(new java.awt.event.ActionListener() {   
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					int IsItemSelected = comboBoxStartOrStop.getSelectedIndex();
					if(IsItemSelected >= 0) {
						String calFunc = (String)comboBoxStartOrStop.getItemAt(comboBoxStartOrStop.getSelectedIndex()).toString();
						if (calFunc.compareTo("ON") == 0) {
							SelectedStart_Stop_Mode = true;
						} else if (calFunc.compareTo("OFF") == 0) {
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
	
	private JCheckBox getCheckBoxStartOrStop() {
		if (checkBoxStartOrStop == null) {
			checkBoxStartOrStop = new JCheckBox();
			checkBoxStartOrStop.setBounds(new Rectangle(300, 149, 20, 20));
			checkBoxStartOrStop.setBounds(135, 295, 20, 20);
			checkBoxStartOrStop.addActionListener(new java.awt.event.ActionListener() {   
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					StartStopModeSelected = checkBoxStartOrStop.isSelected();
				}
			});
		}
		return checkBoxStartOrStop;
	}
	
	
	
	
	private JLabel getDefrostStopMaxTime() {
		if (DefrostStopMaxTime == null) {
			DefrostStopMaxTime = new JLabel();
			DefrostStopMaxTime.setText("Defrost Max time in min.:");
			DefrostStopMaxTime.setBounds(new Rectangle(190, 131, 142, 15));
			DefrostStopMaxTime.setBounds(350, 131, 176, 15);
		}
		return DefrostStopMaxTime;
	}
	
	private JTextField getTextFieldDefrostMaxTime() {
		if (textFieldDefrostMaxTime == null) {
			textFieldDefrostMaxTime = new JTextField();
			// Starts at 45 minutes; same listener pattern, ticking the max-time checkbox.
			textFieldDefrostMaxTime.setText("45");
			textFieldDefrostMaxTime.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldDefrostMaxTime.setBounds(351, 151, 60, 25);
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
			checkBoxDefrostMaxTime.setBounds(new Rectangle(135, 204, 20, 20));
			checkBoxDefrostMaxTime.setBounds(453, 151, 20, 20);
			checkBoxDefrostMaxTime.addActionListener(new java.awt.event.ActionListener() {   
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					DefrostMaxTimeConstSelected = checkBoxDefrostMaxTime.isSelected();
				}
			});
		}
		return checkBoxDefrostMaxTime;
	}
	
	
	
	
	private JLabel getSensorDelayText() {
		if (sensorDelayText == null) {
			sensorDelayText = new JLabel();
			sensorDelayText.setText("Sensor delay in min.:");
			sensorDelayText.setBounds(new Rectangle(190, 131, 142, 15));
			sensorDelayText.setBounds(349, 179, 176, 15);
		}
		return sensorDelayText;
	}
	
	private JTextField getTextFieldSensorDelay() {
		if (textFieldSensorDelay == null) {
			textFieldSensorDelay = new JTextField();
			// Starts at 60 minutes; same listener pattern, ticking the sensor delay checkbox.
			textFieldSensorDelay.setText("60");
			textFieldSensorDelay.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldSensorDelay.setBounds(350, 199, 60, 25);

			textFieldSensorDelay.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					SensorDelayCheckBox.setSelected(true);
					SensorDelaySelected = SensorDelayCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					SensorDelayCheckBox.setSelected(true);
					SensorDelaySelected = SensorDelayCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					SensorDelayCheckBox.setSelected(true);
					SensorDelaySelected = SensorDelayCheckBox.isSelected();
					SettingFileLoaded = false;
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
			SensorDelayCheckBox.setBounds(453, 198, 20, 20);

			SensorDelayCheckBox.addActionListener(new java.awt.event.ActionListener() {   
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					SensorDelaySelected = SensorDelayCheckBox.isSelected();
				}
			});
		}
		return SensorDelayCheckBox;
	}
	
	
	
	private JScrollPane getScrollPane_1() {
		if (scrollPane_1 == null) {
			scrollPane_1 = new JScrollPane();
			// The log text area is created here with its scroll pane, so the log buttons and
			// UpdateSettings need this getter to have run.
			textAreaLog = new JTextArea();
			scrollPane_1.setViewportView(textAreaLog);
			scrollPane_1.setBounds(968, 30, 310, 216);
		}
		return scrollPane_1;
	}




}
