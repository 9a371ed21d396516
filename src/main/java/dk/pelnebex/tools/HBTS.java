/*
 * Runs a Swing configuration window for a sensor on a serial link whose own ID is 32784 (0x8010).
 * The window shows the sensor's minimum and maximum temperature, its filter time constant and the
 * live temperature on a bar labelled 0 % / 4 mA to 100 % / 20 mA. A polling loop driven by
 * one-shot timers sends a get-configuration frame about every half second, and the Callback
 * receiver assembles incoming bytes into checksummed frames that UpdateSettings decodes into the
 * fields. Edits are checked by ValidateVariable as they are typed; Save, Reset and the offset
 * buttons pause polling, build a frame in serialMsg, send it through a second timer and then
 * restart polling. Every outgoing frame is 0x02, a two-byte little-endian ID, a length byte, the
 * payload and a 16-bit checksum, and every send path writes a lone 0x02 byte before a timer writes
 * the frame. A checksum-valid frame from a different ID counts towards closing the window.
 */
package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import dk.pelnebex.tools.ui.Graphics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

/**
 * Holds the state of one sensor session: receiver state, outgoing frame buffers, field-selection
 * flags and a bank of one-shot timers. The Swing event thread, the timer threads and Callback all
 * read and write these fields.
 */
public class HBTS extends HBToolBase
 {
	String AbsolutePath;
	String ConfigurationFilePath;
	
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel = null;
	private JPanel commandPanel = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel6 = null;
	private JButton jButton3 = null;
	private JTextField jTextPaneChangeFilterTimeConst = null;
	private JLabel FilterTimeConstant;
	/* these flags are used to be sure which setting is set or not set*/
	boolean PbandSelected = false;
	boolean MaxValveFilterSelected = false;
	boolean ShowConfigurationSelected = false;
	/**
	 * Status frames still to arrive before a pending refresh of the editable fields happens. It is
	 * set to 2 when auto-update is off or the sensor stops answering, and each 0x22 frame
	 * decrements it, so the refresh lands on the second frame after.
	 */
	int countDownForSync = 0;
	 boolean FilterTimeConstSelected = false;
	 boolean SelectedCalFunction = true;
	 boolean CalFunctionSelected = false;
	 boolean LP_HP_modeSelected = false;
	 boolean SelectedLP_HP_mode = false;
	 boolean SelectedControl_Level_mode = false;
	 boolean SelectedLevel_Temp_mode = false;
	 boolean ControlLevelModeSelected = false;
	 boolean LevelTempModeSelected = false;
	private JCheckBox jFilterTimeConstCheckBox = null;
	private JLabel jLabelPicture = null;
	private JTextPane jTextPane = null;
	private Color color = new Color(255); 
	private Color DefaultColor = new Color(255);
	private JPanel jPanelText = null;
	private JLabel SetConfiguration = null;
	private JLabel RestoreGetData = null;
	private JButton jSetRestoreData = null;
	private JLabel GetVersionNumber = null;
	
	/**
	 * Timer slots used through TimerToDo: 0 writes serialMsg, 1 closes the window, 2 rebuilds the
	 * poll frame, 3 writes it, 4 is the no-reply watch, 5 builds a settings frame, 6 builds the
	 * reset frame, 7 is the 50 ms receive timeout, 8 builds and 9 writes the bootload frame, and
	 * 10 and 11 only cancel themselves.
	 */
	Timer timer0, timer1, timer2, timer3, timer4,timer5,timer6,timer7,timer8,timer9,timer10,timer11;
    
	/**
	 * Each flag is set while the matching input is invalid, and ValidateVariable re-enables the
	 * Save button only when all of them are clear. A set flag also stops the same error dialog
	 * from popping up on every keystroke.
	 */
	boolean FadeoutSendButtonFlowAlarm = false;
	boolean FadeoutSendButtonFlowAlarmDelay = false;
	boolean FadeoutSendButtonTemperatureAlarm = false;
	boolean FadeoutSendButtonTemperatureMinimumAlarmDegrees = false;
	boolean FadeoutSendButtonTemperatureMaximumAlarmDegrees = false;
	boolean FadeoutSendButtonSettingRequiredLevel = false;
	boolean FadeoutSendButtonPBand = false;
	boolean FadeoutSendButtonFilterConstant = false;
	boolean FadeoutSendButtonMinimumValveOpen = false;
	boolean FadeoutSendButtonMaximumValveOpen = false;
	boolean FadeoutSendButtonValveFunctionValue = false;
	boolean FadeoutSendButtonValveCloseFunctionValue = false;
	boolean FadeoutSendButtonRampFunctionValue = false;
	
	JFileChooser fc = new JFileChooser();
	FileInputStream fis = null; 
	BufferedReader inputReader = null;
	BufferedWriter outputWriter = null;
	 boolean FileSelected = false;
	/**
	 * Size of payloadData and BootloadData; the receiver also compares the announced length
	 * against payloadData.length minus 2 before storing payload bytes.
	 */
	int PayloadDataSize = 512;
	byte[] BootloadData = new byte[PayloadDataSize];
	int dataCount = 0;
	int BootloadChecksum = 0;
	boolean ReadFileFinish = true;
	int sequenceNumber = 0;
	int receivedSequenceNumber = 0;
	int BytesSend = 0;
	int sequenceNumberFailCounter = 0;
	int sequenceNumberKeepAliveCounter = 0;
	int sequenceNumberRetriesFailCounter = 0;
	int outputStreamFailCounter = 0;
	/**
	 * Consecutive write failures allowed before HandleOutputStreamError is called. Every send
	 * method shares outputStreamFailCounter and clears it on any successful write, so with 2 the
	 * second failure in a row triggers the handler.
	 */
	int gOutputStreamFailNumber = 2;
	int unknownFailCounter = 0;
	int gUnknownSensorFailCounter_c = 2;
	int gDefaultMissingResponse_c = 2;
	/**
	 * Status replies that may go missing before the sensor is reported as gone. Timer4ToDoTask
	 * counts it down, and each 0x22 frame restores it to gDefaultMissingResponse_c.
	 */
	int missingResponse = gDefaultMissingResponse_c;
    int SensorIDInitial_c = 1;
    /**
     * Receive states for Callback. Its switch uses the literal case values 0 to 4, so these
     * numbers must stay as they are.
     */
    int WAIT_STX = 0;
	int GET_SENSOR_ID = 1;
	int GET_PAYLOAD_LENGHT = 2;
	int GET_DATA = 3;
	int VALIDATE_CHECKSUM = 4;
	int RecieveMsgState = WAIT_STX;
	int payloadUartLenght = 0;
	int dataCounter = 0;
	int checkSum = 0;
	/**
	 * Sensor-ID bytes still expected, minus one: at 1 the next ID byte is the low byte, at 0 it is
	 * the high byte. It is reset to SensorIDInitial_c after both bytes are read.
	 */
	int sensorIDCount = SensorIDInitial_c;
	int sensorID = 0;
	/**
	 * Payload of the frame being received. Callback fills it from index 0, puts the low checksum
	 * byte just after the payload, and zeroes all PayloadDataSize bytes after each frame that
	 * reaches the checksum step, whether or not the checksum matched.
	 */
	byte[] payloadData = new byte[PayloadDataSize];
	int FLASH_PAGE_SIZE = 128;
	/**
	 * Raw calibration and capacitance integers from the last 0x22 frame, stored through the
	 * setters below; UpdateSettings divides its own copies by 1000 for the float values.
	 */
	int PublicZeroCalibration = 0;
	int PublicSPANCalibration = 0;
	int PublicMAXCalibration = 0;
	int PublicCapacitanceValue = 0;
	int progressProcentCount = 0, progressProcentDirection = 0;
	 boolean SetPointSelected = false;
	 boolean MinimumTempSelected = false;
	 boolean MaximumTempSelected = false;
	 boolean SensorIDSelected = false;
	 /**
	  * Checksum-valid frames from other sensor IDs since the last good status frame; closeFrame
	  * closes the window when another arrives while this is already 1.
	  */
	 int NotForThisSensorCounter = 0;
	 
	/**
	 * Outgoing frame shared by the settings, reset and bootload builders and by SendTheMessage and
	 * SendTheBootloadMessage, together with payloadlength. Layout: index 0 is 0x02, 1-2 the ID, 3
	 * the payload length, payload from 4, then two checksum bytes, payloadlength + 6 bytes in all.
	 */
	Byte[] serialMsg = new Byte[100];
	/**
	 * Poll frame, kept apart from serialMsg, so rebuilding it every cycle does not overwrite a
	 * settings frame that is waiting for timer0.
	 */
	Byte[] serialGetConfMsg = new Byte[100];
	int payloadlength = 0;
	int Configpayloadlength = 0;
	
	private UartCallbackInterface Callback;

	boolean SendMaxCalPercent = false;
	boolean SendHBDXZeroAndSpanCalibrationValues = false;
	boolean SendZeroSpanCalSelected = false;
	boolean StartHBDXCalibration = false;
	int StartHBDXCalZeroOrMaxCal = 0;
	boolean MinimumValveOpeningSelected = false;
	boolean RampFunctionSelected = false;
	boolean ValveFilterSelected = false;
	boolean ValveFilterCloseSelected = false;
	boolean RefrigerantFunctionSelected = false;
	int SelectedRefrigerantType = 0;
	 boolean MeasurementLengthFunctionSelected = false;
	 boolean OffsetMinimumLengthSeleceted = false;
	 boolean OffsetLength100Seleceted = false;
	 
	 private JLabel sensorIDText;

	 private JLabel OffsetCalibrateTemp = null;
	 boolean offsetCalibrateFunctionSelected = false;
	boolean start4mACalFunctionSelected = false;
	boolean start20mACalFunctionSelected = false; 
	boolean stopmACalFunctionSelected = false;
	boolean increasemAFunctionSelected = false; 
	boolean decreasemAFunctionSelected = false;
	boolean offsetTempFunctionSelected = false;
	boolean offsetTempMaxFunctionSelected = false;
	boolean AdministratorRights = false;
	 boolean MakezeroAndSpancalculation = false;
	 private JLabel minimumTemp = null;
	 boolean Atmega328PDevice = true;
	 /**
	  * Minimum and maximum temperature in °C from the last status frame, with one decimal.
	  * UpdateSettings passes them to the progress bar as its scale and copies them into the text
	  * fields on a refresh.
	  */
	 BigDecimal roundTempMinValue = null;
	 BigDecimal roundTempMaxValue = null;
	 BigDecimal roundDefrostStopTempValue = null;
	 private JPanel jPanelHBMSSettings1 = null;
	 private JPanel jPanelCommunicationSettings = null;
	 private JLabel UpdateSucces = null;
	 private JButton btnShowSensorSettings;
	 private JTextField textFieldMinimumTemp;
	 private JCheckBox checkBoxMinimumTemp;
	 private JLabel maximumTemp;
	 private JTextField textFieldMaximumTemp;
	 private JCheckBox checkBoxMaximumTemp;
	 private JButton btnSetOffsetTemp;
	 private JTextField textFieldActualTemp;
	 private JProgressBar progressBarTemperature;
	 private JCheckBox SensorIDcheckBox;
	 private JComboBox<String> SensorIDcomboBox;
	private JButton btnOffsetTempMax;


	 /**
	  * Outside simulation mode, routes serial input to Callback and starts the poll loop; in
	  * simulation mode only ShowAllParameters runs, and its body is empty.
	  */
	 @Override
	public void onActivate() {
		 if (!simulateRights) {
			 serialPortHandler.setCallBack(Callback);
			 markCommActive();
			 // Starting and at once stopping every timer leaves timer0 to timer10 holding a
			 // cancelled Timer instead of null, so later cancel() calls, as in the button handlers
			 // and resetUartStateMachine, do not throw NullPointerException.
			 StartAllTimers();
			 StopAllTimers();
			 // Starts the first poll cycle; from here timer3 and timer2 keep re-arming each other.
			 GetReadyToSendTheConfiguration();
		 } else {
			 ShowAllParameters();
		 }
	 }
//====================================================================================================================
// Name: TimerToDo
// Type: Local to class functions
// Description: Start timer for a specific purpose defined by mSeconds and identity
//====================================================================================================================	
	private void TimerToDo(int mSeconds, int number) {
		// Numbers outside 0 to 11 schedule nothing. Each call replaces the field with a new
		// java.util.Timer, which has its own thread, and runs the task once after mSeconds
		// milliseconds. A cancelled Timer refuses new tasks, so a fresh one is made every time.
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
		else if (number == 11)
		{
			timer11 = new Timer();
			timer11.schedule(new Timer11ToDoTask(), mSeconds);
		}		
	}
//====================================================================================================================
// Name: UpdateSettings 
// Type: Local to class functions
// Description: Update the tool with the received settings from sensor
//====================================================================================================================	
	
	private void UpdateSettings()
	{
		// One local per field of the 0x22 status frame. They are filled strictly in the byte order
		// the sensor sends, so adding or removing a field means moving every read after it.
		int Setpoint = 0;
		int Pband = 0;
		int FilterFuncTimeConst = 0;
		int calibrationFunction = 0;
		int	Control_Level_Mode= 0;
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
		
		/*get alarm parameters*/
		int alarmSetpoint = 0;
		int alarmhysteresis = 0;
		int NCorNO = 0;
		int digitalOrAnalog = 0;
		
		/*get parameters from zero,span and max capacitance values*/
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
		long debug = 0;
		
		int i=0;
		int versionNumberAfter16032016Year = 0;
		int versionNumberAfter16032016Month = 0;
		int versionNumberAfter30082018Year = 0;
		int versionNumberAfter30082018Month = 0;
		int versionNumberAfter30082018Day = 0;
		File fileToSaveLogData = null;
		// Any frame handed over by the receiver clears unknownFailCounter, whatever its type.
		unknownFailCounter = 0;
		
			  // The first payload byte, read unsigned, selects the frame type: 0x22 is a status
			  // frame, 0x23 the answer to a settings write, and other types are ignored. From here
			  // i walks the payload one byte per read.
			  int msgType = payloadData[i++] & 0xff;
			  if (msgType == 0x22) {
				  // A reply came, so the no-reply watch is stopped and the missed-reply budget is
				  // refilled.
				  StopNoReplyTimer();
				  missingResponse = gDefaultMissingResponse_c;
				  // Plain byte reads like this one are signed, range -128 to 127; fields wrapped
				  // in a < 0 test add 256 to get 0 to 255.
				  Setpoint = payloadData[i++];
				  Pband = payloadData[i++];
				  if (payloadData[i] < 0) {
					  // Unsigned byte: 0xC8 arrives as -56 and becomes 256 - 56 = 200.
					  FilterFuncTimeConst = 256 + payloadData[i++];
				  } else {
					  FilterFuncTimeConst = payloadData[i++];
				  }
				  calibrationFunction = payloadData[i++];
				  Control_Level_Mode = payloadData[i++];
				  LP_HP_Mode = payloadData[i++];
				  Refrigerant = payloadData[i++];
				  
				  // Two-byte little-endian unsigned value: low byte first, then the high byte
				  // shifted by 8. For example, 0x2C then 0x01 gives 44 + 256 = 300.
				  if (payloadData[i] < 0) {
					  MeasurementLength = 256 + payloadData[i++];
				  } else {
					  MeasurementLength = payloadData[i++];
				  }
				  if (payloadData[i] < 0) {
					  MeasurementLength += (256+payloadData[i++]) << 8;
				  } else {
					  MeasurementLength += payloadData[i++] << 8;
				  }
				  StandPipeSize = payloadData[i++];
				  
				  if (payloadData[i] < 0) {
					  MaxOffsetLength = 256 + payloadData[i++];
				  } else {
					  MaxOffsetLength = payloadData[i++];
				  }
				  if (payloadData[i] < 0) {
					  MaxOffsetLength += (256+payloadData[i++]) << 8;
				  } else {
					  MaxOffsetLength += payloadData[i++] << 8;
				  }
				  
				  if (payloadData[i] < 0) {
					  MinOffsetLength = 256 + payloadData[i++];
				  } else {
					  MinOffsetLength = payloadData[i++];
				  }
				  if (payloadData[i] < 0) {
					  MinOffsetLength += (256+payloadData[i++]) << 8;
				  } else {
					  MinOffsetLength += payloadData[i++] << 8;
				  }
				  Probe_Wire = payloadData[i++];
				  OpenValvelFilter = payloadData[i++];
				  CloseValvelFilter = payloadData[i++];
				  RampValvelFilter =payloadData[i++];
				  MaxCalInPerent = payloadData[i++];
				  MaxOpeningValue = payloadData[i++];
				  MinOpeningValue = payloadData[i++];
				  LevelTemp_Mode = payloadData[i++];
				  
				  // Temperatures come as unsigned 16-bit tenths of a degree, offset by 500.
				  // MinTempValue is a float, so the conversion below keeps the tenths.
				  if (payloadData[i] < 0) {
					  MinTempValue = 256 + payloadData[i++];
				  } else {
					  MinTempValue = payloadData[i++];
				  }
				  if (payloadData[i] < 0) {
					  MinTempValue += ((256+payloadData[i++]) << 8);
				  } else {
					  MinTempValue += (payloadData[i++] << 8);
				  }
				  																		
				  // Raw 0 gives (0 - 500) / 10 = -50.0 and raw 2000 gives 150.0. setScale(1,
				  // HALF_UP) fixes one decimal for the text field and the bar scale.
				  roundTempMinValue = new BigDecimal((MinTempValue-500)/10).setScale(1, RoundingMode.HALF_UP);
				  
				  if (payloadData[i] < 0) {
					  MaxTempValue = 256 + payloadData[i++];
				  } else {
					  MaxTempValue = payloadData[i++];
				  }
				  if (payloadData[i] < 0) {
					  MaxTempValue += ((256+payloadData[i++]) << 8) ;
				  } else {
					  MaxTempValue += (payloadData[i++] << 8) ;
				  }
				  
				  roundTempMaxValue = new BigDecimal((MaxTempValue-500)/10).setScale(1, RoundingMode.HALF_UP);
				  
				  /*get zero, SPAN and max calibration values*/
				  if (payloadData[i] < 0) {
					  zeroCalibration = 256 + payloadData[i++];
				  } else {
					  zeroCalibration = payloadData[i++];
				  }
				  if (payloadData[i] < 0) {
					  zeroCalibration += (256+payloadData[i++] << 8);
				  } else {
					  zeroCalibration += (payloadData[i++] << 8);
				  }
				  if (payloadData[i] < 0) {
					  zeroCalibration += ((256+payloadData[i++]) << 16);
				  } else {
					  zeroCalibration += (payloadData[i++] << 16);
				  }
				  if (payloadData[i] < 0) {
					  zeroCalibration += ((256+payloadData[i++]) << 24);
				  } else {
					  zeroCalibration += (payloadData[i++] << 24);
				  }
				  // Float copy in thousandths of the raw value; for example, raw 12345 gives
				  // 12.345.
				  ZeroCalibrationSetPointFloat = (float) zeroCalibration;
				  ZeroCalibrationSetPointFloat /= 1000;
				  
				  if (payloadData[i] < 0) {
					  SPANCalibration = 256 + payloadData[i++];
				  } else {
					  SPANCalibration = payloadData[i++];
				  }
				  if (payloadData[i] < 0) {
					  SPANCalibration += (256+payloadData[i++] << 8);
				  } else {
					  SPANCalibration += (payloadData[i++] << 8);
				  }
				  if (payloadData[i] < 0) {
					  SPANCalibration += ((256+payloadData[i++]) << 16);
				  } else {
					  SPANCalibration += (payloadData[i++] << 16);
				  }
				  if (payloadData[i] < 0) {
					  SPANCalibration += ((256+payloadData[i++]) << 24);
				  } else {
					  SPANCalibration += (payloadData[i++] << 24);
				  }
				  
				  SPANCalibrationSetPointFloat = (float) SPANCalibration;
				  SPANCalibrationSetPointFloat /= 1000;
				  
				  if (payloadData[i] < 0) {
					  MAXcalibration = 256 + payloadData[i++];
				  } else {
					  MAXcalibration = payloadData[i++];
				  }
				  if (payloadData[i] < 0) {
					  MAXcalibration += (256+payloadData[i++] << 8);
				  } else {
					  MAXcalibration += (payloadData[i++] << 8);
				  }
				  if (payloadData[i] < 0) {
					  MAXcalibration += ((256+payloadData[i++]) << 16);
				  } else {
					  MAXcalibration += (payloadData[i++] << 16);
				  }
				  if (payloadData[i] < 0) {
					  MAXcalibration += ((256+payloadData[i++]) << 24);
				  } else {
					  MAXcalibration += (payloadData[i++] << 24);
				  }
				  
				  MAXCalibrationSetPointFloat = (float) MAXcalibration;
				  MAXCalibrationSetPointFloat /= 1000;
				  
				  
				  /*get actual Capacitance Value*/
				  if (payloadData[i] < 0) {
					  capacitance = 256 + payloadData[i++];
				  } else {
					  capacitance = payloadData[i++];
				  }
				  if (payloadData[i] < 0) {
					  capacitance += (256+payloadData[i++] << 8);
				  } else {
					  capacitance += (payloadData[i++] << 8);
				  }
				  if (payloadData[i] < 0) {
					  capacitance += ((256+payloadData[i++]) << 16);
				  } else {
					  capacitance += (payloadData[i++] << 16);
				  }
				  if (payloadData[i] < 0) {
					  capacitance += ((256+payloadData[i++]) << 24);
				  } else {
					  capacitance += (payloadData[i++] << 24);
				  }
				  
				  ActualMeasurementFloat = (float) capacitance;
				  ActualMeasurementFloat /= 1000;
				  
				  /*get actual Temperature Value*/
				  if (payloadData[i] < 0) {
					  actualTemperature = 256 + payloadData[i++];
				  } else {
					  actualTemperature = payloadData[i++];
				  }
				  if (payloadData[i] < 0) {
					  actualTemperature += (256+payloadData[i++] << 8);
				  } else {
					  actualTemperature += (payloadData[i++] << 8);
				  }
				  ActualTemperatureFloat = (float) actualTemperature;
				  ActualTemperatureFloat =(float)((ActualTemperatureFloat-500)/10);
				  
				  //get the alarm parameters
				  alarmSetpoint = payloadData[i++];
				  alarmhysteresis = payloadData[i++];
				  NCorNO = payloadData[i++];
				  digitalOrAnalog = payloadData[i++];
				  
				  outputStep1 = payloadData[i++];
				  outputStep2 = payloadData[i++];
				  outputStep3 = payloadData[i++];
				  outputStep4 = payloadData[i++];
				  
				  distBetweenFins = payloadData[i++];
				  
				  if (payloadData[i] < 0) {
					  defrostStopTempValue = 256 + payloadData[i++];
				  } else {
					  defrostStopTempValue = payloadData[i++];
				  }
				  if (payloadData[i] < 0) {
					  defrostStopTempValue += (256+payloadData[i++] << 8);
				  } else {
					  defrostStopTempValue += (payloadData[i++] << 8);
				  }
				  
				  // defrostStopTempValue is an int, so this division truncates toward zero before
				  // BigDecimal sees it: raw 253 gives -247 / 10 = -24, shown as -24.0.
				  roundDefrostStopTempValue = new BigDecimal((defrostStopTempValue-500)/10).setScale(1, RoundingMode.HALF_UP);
				  
				  SensorType = payloadData[i++];
				  
			
				  // Three bytes form the older version text a.b.c. Each byte is also copied into
				  // ApplicationType, X_SCALE_Value, setValDecimal and the 16032016 month and year
				  // locals.
				  String versionNumber = "Sensor SW version: ";
				  ApplicationType =payloadData[i];
				  versionNumber += Integer.toString(payloadData[i++]);
				  X_SCALE_Value =payloadData[i];
				  versionNumber += ".";
				  versionNumberAfter16032016Month = payloadData[i];
				  versionNumber += Integer.toString(payloadData[i++]);
				  setValDecimal =payloadData[i];
				  versionNumber += ".";
				  versionNumberAfter16032016Year = payloadData[i];
				  versionNumber += Integer.toString(payloadData[i++]);
				  
				  extra1 = payloadData[i++];
				  extra2 = payloadData[i++];
				  extra3 = payloadData[i++];
				  extra4 = payloadData[i++];
				  
				  // A second day.month.year triple follows four extra bytes; the code below uses
				  // this triple to decide which text is shown.
				  String versionNumber30082018 = "Sensor SW version: ";
				  versionNumberAfter30082018Day =payloadData[i];
				  versionNumber30082018 += Integer.toString(payloadData[i++]);
				  versionNumber30082018 += ".";
				  versionNumberAfter30082018Month = payloadData[i];
				  versionNumber30082018 += Integer.toString(payloadData[i++]);
				  versionNumber30082018 += ".";
				  versionNumberAfter30082018Year = payloadData[i];
				  versionNumber30082018 += Integer.toString(payloadData[i++]);
				  
				  // Four unsigned bytes, little-endian, summed into debug; byte4 << 24 is done in
				  // int before widening to long.
				  int byte1 =  Byte.toUnsignedInt(payloadData[i++]);
				  int byte2 =  Byte.toUnsignedInt(payloadData[i++]);
				  int byte3 =  Byte.toUnsignedInt(payloadData[i++]);
				  int byte4 =  Byte.toUnsignedInt(payloadData[i++]);
				  debug = (long) (debug + (byte1 +(byte2<<8)+(byte3 << 16) +(byte4 << 24)));
				  
				  // Keeps the raw calibration values in the Public fields and marks the link as
				  // good, which resets NotForThisSensorCounter and shows the settings button.
				  SetzeroCalibration(zeroCalibration);
			      SetSPANCalibration(SPANCalibration);
			      SetTheCapacitanceValue(capacitance);
			      SetTheMAXCapacitanceValue(MAXcalibration);
			      ThisIsNewHWWeAreTalkingTo(true, sensorID);
				
	
			      // Picks the newer text when the triple passes one of these tests: year 19 or
			      // above, year 18 with month 9 or above, or year 18 with month 8 and day 30 or
			      // above. For example, 1.10.18 passes the last test; 29.8.18 fails all three, so
			      // the older text is used.
			      if ((versionNumberAfter30082018Year >= 18 && versionNumberAfter30082018Month >= 8 && versionNumberAfter30082018Day >= 30) || versionNumberAfter30082018Year >= 19 || (versionNumberAfter30082018Year >= 18 && versionNumberAfter30082018Month >= 9)) {
			    	  GetVersionNumber.setText(versionNumber30082018);
			      } else {
			    	  GetVersionNumber.setText(versionNumber);
			      }
			      
			      // Counts down only while above zero, so it rests at 0 until armed again.
			      if (countDownForSync>0)
			    	  countDownForSync--;
			      // The refresh runs when one is requested and the countdown is done. Each setText
			      // fires the field's document listener, which validates and ticks the checkbox,
			      // so the checkbox is cleared afterwards and the flag read back, leaving nothing
			      // marked for saving.
			      if (ShowConfigurationSelected && countDownForSync == 0) {
			    	  ShowConfigurationSelected = false;
			    	  btnShowSensorSettings.setBackground(DefaultColor);
			    	  jTextPaneChangeFilterTimeConst.setText(Integer.toString(FilterFuncTimeConst));
			    	  jFilterTimeConstCheckBox.setSelected(false);
					  FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
			    	  textFieldMinimumTemp.setText(roundTempMinValue.toString());
			    	  checkBoxMinimumTemp.setSelected(false);
					  MinimumTempSelected = checkBoxMinimumTemp.isSelected();
					  textFieldMaximumTemp.setText(roundTempMaxValue.toString());
			    	  checkBoxMaximumTemp.setSelected(false);
					  MaximumTempSelected = checkBoxMaximumTemp.isSelected();
				  }
				  
				  
				  // The live temperature is written on every status frame, refresh or not, and the
				  // bar is redrawn against the current minimum and maximum.
				  BigDecimal roundTempValue = new BigDecimal(ActualTemperatureFloat).setScale(1, RoundingMode.HALF_UP);
				  textFieldActualTemp.setText(roundTempValue.toString());
				  UpdateProgressTemperatureProcentBar(ActualTemperatureFloat, roundTempMinValue, roundTempMaxValue);
				} else if (msgType == 0x23) {
					
					// Settings-write answer: polling and the no-reply watch are stopped while the
					// modal dialog is up. The byte after the type is the result, where 1 means
					// stored. Polling is re-armed once the dialog is closed.
					StopGetConfigurationsTimer();
					  StopNoReplyTimer();
					  int success = payloadData[i++];
					  
					  if (success == 1) {
						  JOptionPane.showMessageDialog(null,
							"The data is received successfully" ,
							   "Success",
							    JOptionPane.INFORMATION_MESSAGE,
							    Graphics.HBPSensorOK);
					  } else {
						  JOptionPane.showMessageDialog(null,
								 "WARNING - AN ERROR HAS OCCURED" +"\n"+ "The settings were NOT saved on the sensor please check cable connection and try again" ,
								   "alert", JOptionPane.OK_OPTION,
								   Graphics.HBSensorTypeFail);   
					  }
					  StartConfigurationTimer();
				  }
				
			  }
			  
//====================================================================================================================
// Name: SetzeroCalibration
// Type: Local to class functions
// Description: Update the parameters according to the sensor values
//====================================================================================================================			  
			  private void SetzeroCalibration(int zeroCalibration) {
					PublicZeroCalibration = zeroCalibration;
				}

//====================================================================================================================
// Name: SetSPANCalibration
// Type: Local to class functions
// Description: Update the parameters according to the sensor values
//====================================================================================================================							
			  private void SetSPANCalibration(int SPANCalibration) {
					PublicSPANCalibration = SPANCalibration;
				}

//====================================================================================================================
// Name: SetTheCapacitanceValue
// Type: Local to class functions
// Description: Update the parameters according to the sensor values
//====================================================================================================================							
				private void SetTheCapacitanceValue(int capacitance) {
					PublicCapacitanceValue = capacitance;
				}

//====================================================================================================================
// Name: SetTheMAXCapacitanceValue
// Type: Local to class functions
// Description: Update the parameters according to the sensor values
//====================================================================================================================											  
			  private void SetTheMAXCapacitanceValue(int MAXcalibration) {
					PublicMAXCalibration = MAXcalibration;
				}


//====================================================================================================================
// Name: resetUartStateMachine
// Type: Local to class functions
// Description: Reset uart parameters and state machine.
//====================================================================================================================				

			private void resetUartStateMachine() {
					// Cancels the 50 ms receive timeout and returns to waiting for a 0x02 start
					// byte; checkSum is cleared only when that start byte arrives.
					timer7.cancel();
					RecieveMsgState = WAIT_STX;
					payloadUartLenght = 0;
					dataCounter = 0;
					sensorIDCount = SensorIDInitial_c;
					sensorID = 0;	
				}

//====================================================================================================================
// Name: getJPanel
// Type: Local to class functions
// Description: Create the main panel for the tool
//====================================================================================================================				
	private JPanel getJPanel() {
		// Getters here build their component on the first call and return the same instance after
		// that, so the layout code can call them in any order.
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
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			jTabbedPane.addTab("Basic settings", null, getJPanel6(), null);
		}
		return jTabbedPane;
	}
	/**
	 * Builds the single tab with absolute positioning (null layout). Where setBounds is called
	 * twice on a component, only the second call counts.
	 */
	private JPanel getJPanel6() {
		if (jPanel6 == null) {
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
			// Clicking the logo opens the default browser through java.awt.Desktop; a failing
			// browse or a malformed URI is only printed.
			jLabelPicture.addMouseListener(new MouseAdapter() {   
				@Override
				public void mousePressed(MouseEvent evt) {
					
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI("http://www.sensor-vendor.example/en/");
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
			jPanel6 = new JPanel();
			jPanel6.setLayout(null);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(getJTextPaneChangeFilterTimeConst(), null);
			jPanel6.add(FilterTimeConstant, null);
			jPanel6.add(getJFilterTimeConstCheckBox(), null);
			jPanel6.add(jLabelPicture, null);
			jPanel6.add(getJTextPane(), null);
			jPanel6.add(getJProgressBar(), null);
			jPanel6.add(getJPanelText(), null);
			jPanel6.add(SetConfiguration, null);
			jPanel6.add(getJSetRestoreData(), null);
			jPanel6.add(RestoreGetData, null);
			jPanel6.add(GetVersionNumber, null);
			jPanel6.add(UpdateSucces, null);
			jPanel6.add(getJPanelHBMSSettings1(), null);
			jPanel6.add(getBtnShowSensorSettings());
			jPanel6.add(getSensorIDText());
			
			minimumTemp = new JLabel();
			minimumTemp.setText("Minimum temp in degrees:");
			minimumTemp.setBounds(new Rectangle(25, 182, 113, 15));
			minimumTemp.setBounds(25, 131, 161, 15);
			jPanel6.add(minimumTemp);
			jPanel6.add(getTextFieldMinimumTemp());
			jPanel6.add(getCheckBoxMinimumTemp());
			jPanel6.add(getMaximumTemp());
			jPanel6.add(getTextFieldMaximumTemp());
			jPanel6.add(getCheckBoxMaximumTemp());
			OffsetCalibrateTemp =new JLabel(); OffsetCalibrateTemp.setText("Offset Temperature (0°C / 1kΩ):");
			OffsetCalibrateTemp.setBounds(new Rectangle(25, 554, 145, 15));
			OffsetCalibrateTemp.setBounds(838, 72, 208, 15);
			jPanel6.add(OffsetCalibrateTemp);
			jPanel6.add(getBtnSetOffsetTemp());
			jPanel6.add(getJPanelCommunicationSettings());
			jPanel6.add(getTextFieldActualTemp());
			
			JLabel lblActualTemperatureIn = new JLabel();
			lblActualTemperatureIn.setText("Actual temperature in °C:");
			lblActualTemperatureIn.setBounds(new Rectangle(20, 233, 164, 15));
			lblActualTemperatureIn.setBounds(25, 293, 164, 15);
			jPanel6.add(lblActualTemperatureIn);
			
			JLabel lblc = new JLabel();
			lblc.setText("°C");
			lblc.setFont(new Font("Dialog", Font.BOLD, 30));
			lblc.setBounds(new Rectangle(20, 163, 141, 15));
			lblc.setBounds(264, 348, 44, 38);
			jPanel6.add(lblc);
			jPanel6.add(getProgressBarTemperature());
			
			JLabel lblTemperature = new JLabel();
			lblTemperature.setText("Temperature");
			lblTemperature.setBounds(new Rectangle(20, 233, 164, 15));
			lblTemperature.setBounds(239, 415, 81, 15);
			jPanel6.add(lblTemperature);
			
			JLabel label_6 = new JLabel();
			label_6.setText("0 % / 4mA");
			label_6.setBounds(new Rectangle(20, 233, 164, 15));
			label_6.setBounds(25, 415, 66, 15);
			jPanel6.add(label_6);
			
			JLabel label_7 = new JLabel();
			label_7.setText("100 % / 20mA");
			label_7.setBounds(new Rectangle(20, 233, 164, 15));
			label_7.setBounds(444, 415, 75, 15);
			jPanel6.add(label_7);
			jPanel6.add(getSensorIDcomboBox());
			jPanel6.add(getSensorIDcheckBox());
			jPanel6.add(getJPanelHBMSSettings1(), null);
			
			JLabel lblOffsetTemperaturec= new JLabel();
			lblOffsetTemperaturec.setText("Offset Temperature (100°C / 1.3851kΩ):");
			lblOffsetTemperaturec.setBounds(new Rectangle(25, 554, 145, 15));
			lblOffsetTemperaturec.setBounds(838, 182, 208, 15);
			jPanel6.add(lblOffsetTemperaturec);
			
			btnOffsetTempMax = new JButton();
			// Queues the 0x67 command the same way the Save button does: polling, the no-reply
			// watch and any pending build are cancelled, and SendSetConfiguration runs 800 ms
			// later.
			btnOffsetTempMax.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					offsetTempMaxFunctionSelected = true;
					StopGetConfigurationsTimer();
					  StopNoReplyTimer();
					  timer5.cancel();
					  timer6.cancel();
					  TimerToDo(800, 5);
				}
			});
			btnOffsetTempMax.setText("Offset temp. Max");
			btnOffsetTempMax.setBounds(new Rectangle(257, 40, 192, 23));
			btnOffsetTempMax.setBounds(838, 201, 172, 86);
			jPanel6.add(btnOffsetTempMax);
		}
		return jPanel6;
	}private JLabel getSensorIDText() {
		if (sensorIDText == null) {
			sensorIDText = new JLabel();
			sensorIDText.setText("Change the sensor ID:");
			sensorIDText.setBounds(new Rectangle(25, 554, 145, 15));
			sensorIDText.setBounds(838, 14, 147, 15);
		}
		return sensorIDText;
	}
    /**
     * Builds a one-byte 0x60 command frame in serialMsg and writes the lone 0x02 byte now. timer9
     * writes the frame 40 ms later through SendTheBootloadMessage, which does not restart polling.
     */
    private void SendStartBootload() {
    	payloadlength = 0;
		int i=3;
		int checksum = 0;
		boolean optionFail = false;
		
		this.serialMsg[0] = 0x02;
		this.serialMsg[1] = 0x10;
		this.serialMsg[2] = (byte)0x80;
		
			payloadlength++;
			// i starts at 3, so ++i puts the first payload byte at index 4 and leaves index 3 for
			// the length.
			this.serialMsg[++i] = (byte)0x60;
		

		if (!optionFail) {
			this.serialMsg[3] = (byte)payloadlength;
			
		// Checksum: for each byte from the low ID byte to the last payload byte, add its unsigned
		// value XOR 0xffff and keep the low 16 bits. With a one-byte payload that covers 4 bytes,
		// indices 1 to 4.
		for (int count = 0; count <= payloadlength + 2; count++)
		{
			if (this.serialMsg[count+1] < 0)
			{
				int temp =256 + this.serialMsg[count+1];
				checksum = checksum + (temp^0xffff);	
			}
			else
				checksum = checksum + (this.serialMsg[count+1]^0xffff);	
			checksum = checksum & 0x0000ffff;
		}

		// The checksum goes out low byte first.
		this.serialMsg[++i]= (byte)checksum;
		this.serialMsg[++i] = (byte) (checksum >> 8);
		
		if (serialPortHandler != null)
		 {
			// Only the lone 0x02 byte is written here; the full frame follows from the timer.
			TimerToDo(40, 9);	
			Byte dummyByte = 0x02;
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (int count = 0; count < 1; count++)
				{
					outStream.write(dummyByte.byteValue());
				}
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
			} else {
					StartConfigurationTimer();}
	}
	/**
	 * Save button: needs a port and at least one ticked setting or queued command. It then cancels
	 * polling, the no-reply watch and pending builds, and runs SendSetConfiguration 800 ms later;
	 * SendTheMessage restarts polling 1500 ms after the frame.
	 */
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					  if (serialPortHandler != null) {
							if (!( !SetPointSelected &&!PbandSelected&&! CalFunctionSelected&&!FilterTimeConstSelected&&!MaxValveFilterSelected&&!MinimumValveOpeningSelected&&!RampFunctionSelected&&!ValveFilterSelected&&!ValveFilterCloseSelected&&!RefrigerantFunctionSelected&&!MeasurementLengthFunctionSelected&&!OffsetLength100Seleceted&&!OffsetMinimumLengthSeleceted&&!ControlLevelModeSelected&&!LP_HP_modeSelected&&!offsetCalibrateFunctionSelected&&!LevelTempModeSelected&&!MinimumTempSelected&&!MaximumTempSelected&&!SensorIDSelected && !offsetTempFunctionSelected && !start4mACalFunctionSelected && !start20mACalFunctionSelected && !stopmACalFunctionSelected && !increasemAFunctionSelected && !decreasemAFunctionSelected&& !offsetTempMaxFunctionSelected)) {
								
								// Cancelling timer5 and timer6 first means repeated clicks within
								// 800 ms leave one pending build, not several, and a Save also
								// drops a reset that is still waiting.
								StopGetConfigurationsTimer();
								  StopNoReplyTimer();
								  timer5.cancel();
								  timer6.cancel();
								  TimerToDo(800, 5);
								
					}  else {
						
						JOptionPane.showMessageDialog(null,
								 "Need to select minimum one setting" ,
								   "alert", JOptionPane.OK_OPTION);
						
					}
					  } else {
							JOptionPane.showMessageDialog(null,
									 "Need to select a COM port" ,
									   "alert", JOptionPane.OK_OPTION);
							
						}
					}
			});
		}
		return jButton3;
	}
	/**
	 * Checks the filter constant and both temperature fields on each edit. Bad text is coloured
	 * red, Save is disabled and one message is shown per error. Text that is empty or longer than
	 * 5 characters leaves that field's colour and flag as they were.
	 */
	private void ValidateVariable() {
		
		boolean NoComma = false;
		boolean NoDot = false;	
		String tempString = null;
		boolean charactorFound = false;  
		
		tempString = jTextPaneChangeFilterTimeConst.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		// Any non-digit, including '-', '.' and ',', marks the text as not an integer.
		for (int i = 0; i < tempString.length();i++ ) 
		{
			if (!Character.isDigit(tempString.charAt(i))) {
				charactorFound = true;
			} 
		}
		
		
		// The five-character limit also keeps Integer.parseInt far from int overflow, since 99999
		// is the largest value it can see.
		if ( !tempString.isEmpty() &&  tempString.length() <= 5)	{	  
			if ( NoComma==false && NoDot == false && charactorFound == false)
			{
				int filterConstant = Integer.parseInt(tempString, 10);
				// The allowed range is 0 to 200 seconds: 200 passes and 201 is rejected.
				if (filterConstant >= 0 && filterConstant <= 200) {
					jTextPaneChangeFilterTimeConst.setForeground(color.BLACK);
					FadeoutSendButtonFilterConstant = false;
				} else {
					 // A message is shown only on the change from valid to invalid; later invalid
					 // keystrokes stay quiet until a valid value clears the flag.
					 if (!FadeoutSendButtonFilterConstant) {
						 FadeoutSendButtonFilterConstant = true;
						 jTextPaneChangeFilterTimeConst.setForeground(color.RED);
						 jButton3.setEnabled(false);
							ShowMessage("The Filter function constant must be between 0 to 200 seconds");
					 }
					
				}
			} else {
				
				if (FadeoutSendButtonFilterConstant == false)
				{
					FadeoutSendButtonFilterConstant = true;
					jButton3.setEnabled(false);
					jTextPaneChangeFilterTimeConst.setForeground(color.RED);
				ShowMessage("The value must be a integer");
				}
				
			}			
		}	
		
		
		
		tempString = textFieldMinimumTemp.getText();
		NoComma = tempString.contains(",");
		charactorFound = false;  
		int NumberDots = 0;
		int NumberOFMinus = 0;
		boolean FirstCharacterIsMinus = false;
		// Counts '.' and '-' and flags any other non-digit, a '.' in first place, or a '.'
		// straight after a leading '-'. For example, "-5.5" gives one dot, one leading minus and
		// no flag, while "-.5" is flagged.
		for (int i=0; i<tempString.length(); i++) 
		{
			if (!Character.isDigit(tempString.charAt(i))) {
				
				String temp = Character.toString(tempString.charAt(i));
				if (temp.contains(".")) NumberDots++;
				if (temp.contains("-")) NumberOFMinus++;
				if (i == 0 && temp.contains("-")) FirstCharacterIsMinus = true;
				else if (!(temp.contains(".") || temp.contains("-")) || (i == 0 && temp.contains(".")) || (FirstCharacterIsMinus && i == 1 && temp.contains("."))) charactorFound = true;
			} 
		}
		
	
		if ( !tempString.isEmpty() &&  tempString.length() <= 5)
		{	
			if ( !NoComma && !charactorFound) {
			// Errors are checked in this order: two dots, two minus signs, then a minus not in
			// first place; only after these is the number parsed.
			if (NumberDots >= 2) {
				if (!FadeoutSendButtonTemperatureMinimumAlarmDegrees) {
				FadeoutSendButtonTemperatureMinimumAlarmDegrees = true;
				jButton3.setEnabled(false);
				textFieldMinimumTemp.setForeground(color.RED);
				ShowMessage("The float value must only contain one '.'");
				}
			} else if (NumberOFMinus >= 2) {
				if (!FadeoutSendButtonTemperatureMinimumAlarmDegrees) {
					FadeoutSendButtonTemperatureMinimumAlarmDegrees = true;
					jButton3.setEnabled(false);
					textFieldMinimumTemp.setForeground(color.RED);
					ShowMessage("The float value must only contain one '-'");
				}
				} else if (NumberOFMinus == 1 && !FirstCharacterIsMinus) {
				if (!FadeoutSendButtonTemperatureMinimumAlarmDegrees) {
					FadeoutSendButtonTemperatureMinimumAlarmDegrees = true;
					jButton3.setEnabled(false);
					textFieldMinimumTemp.setForeground(color.RED);
					ShowMessage("The float value must only contain '-' as first digit");
				}
			} else if (NumberOFMinus == 0 || (FirstCharacterIsMinus && tempString.length() >= 2))  {
			float tempAlarmFloatValue = Float.valueOf(tempString);
				// The range check works in tenths: -50.0 becomes -500 and 150.0 becomes 1500, both
				// allowed, while 150.5 gives 1505 and is rejected. The int cast drops any further
				// fraction.
				tempAlarmFloatValue *=10;
				int tempAlarm = (int) tempAlarmFloatValue;
				
				if (tempAlarm >= -500 && tempAlarm <= 1500) {
					textFieldMinimumTemp.setForeground(color.BLACK);
					FadeoutSendButtonTemperatureMinimumAlarmDegrees = false;
				} else {
					if (!FadeoutSendButtonTemperatureMinimumAlarmDegrees) {
						FadeoutSendButtonTemperatureMinimumAlarmDegrees = true;
						textFieldMinimumTemp.setForeground(color.RED);
						jButton3.setEnabled(false);
						ShowMessage("The temperature alarm must be between -50 to 150");
						
					}
				}
			} 
			} else {
				
				// Reached for a comma or for any character the loop flagged, such as a letter.
				if (!FadeoutSendButtonTemperatureMinimumAlarmDegrees)
				{
					FadeoutSendButtonTemperatureMinimumAlarmDegrees = true;
					jButton3.setEnabled(false);
					textFieldMinimumTemp.setForeground(color.RED);
					ShowMessage("The float value must be assigned with '.' and not ','");
				}
				
			}			
		}
		
		
		// The maximum field gets exactly the same rules as the minimum, with its own Fadeout flag.
		tempString = textFieldMaximumTemp.getText();
		NoComma = tempString.contains(",");
		charactorFound = false;  
		NumberDots = 0;
		NumberOFMinus = 0;
		FirstCharacterIsMinus = false;
		for (int i=0; i<tempString.length(); i++) 
		{
			if (!Character.isDigit(tempString.charAt(i))) {
				
				String temp = Character.toString(tempString.charAt(i));
				if (temp.contains(".")) NumberDots++;
				if (temp.contains("-")) NumberOFMinus++;
				if (i == 0 && temp.contains("-")) FirstCharacterIsMinus = true;
				else if (!(temp.contains(".") || temp.contains("-")) || (i == 0 && temp.contains(".")) || (FirstCharacterIsMinus && i == 1 && temp.contains("."))) charactorFound = true;
			} 
		}
		
	
		if ( !tempString.isEmpty() &&  tempString.length() <= 5)
		{	
			if ( !NoComma && !charactorFound) {
			if (NumberDots >= 2) {
				if (!FadeoutSendButtonTemperatureMaximumAlarmDegrees) {
				FadeoutSendButtonTemperatureMaximumAlarmDegrees = true;
				jButton3.setEnabled(false);
				textFieldMaximumTemp.setForeground(color.RED);
				ShowMessage("The float value must only contain one '.'");
				}
			} else if (NumberOFMinus >= 2) {
				if (!FadeoutSendButtonTemperatureMaximumAlarmDegrees) {
					FadeoutSendButtonTemperatureMaximumAlarmDegrees = true;
					jButton3.setEnabled(false);
					textFieldMaximumTemp.setForeground(color.RED);
					ShowMessage("The float value must only contain one '-'");
				}
				} else if (NumberOFMinus == 1 && !FirstCharacterIsMinus) {
				if (!FadeoutSendButtonTemperatureMaximumAlarmDegrees) {
					FadeoutSendButtonTemperatureMaximumAlarmDegrees = true;
					jButton3.setEnabled(false);
					textFieldMaximumTemp.setForeground(color.RED);
					ShowMessage("The float value must only contain '-' as first digit");
				}
			} else if (NumberOFMinus == 0 || (FirstCharacterIsMinus && tempString.length() >= 2))  {
			float tempAlarmFloatValue = Float.valueOf(tempString);
				tempAlarmFloatValue *=10;
				int tempAlarm = (int) tempAlarmFloatValue;
				
				if (tempAlarm >= -500 && tempAlarm <= 1500) {
					textFieldMaximumTemp.setForeground(color.BLACK);
					FadeoutSendButtonTemperatureMaximumAlarmDegrees = false;
				} else {
					if (!FadeoutSendButtonTemperatureMaximumAlarmDegrees) {
						FadeoutSendButtonTemperatureMaximumAlarmDegrees = true;
						textFieldMaximumTemp.setForeground(color.RED);
						jButton3.setEnabled(false);
						ShowMessage("The temperature alarm must be between -50 to 150");
						
					}
				}
			} 
			} else {
				
				if (!FadeoutSendButtonTemperatureMaximumAlarmDegrees)
				{
					FadeoutSendButtonTemperatureMaximumAlarmDegrees = true;
					jButton3.setEnabled(false);
					textFieldMaximumTemp.setForeground(color.RED);
					ShowMessage("The float value must be assigned with '.' and not ','");
				}
				
			}			
		}
		
		
		// Save comes back only when all ten Fadeout flags listed here are clear.
		if (!FadeoutSendButtonTemperatureMaximumAlarmDegrees && !FadeoutSendButtonTemperatureMinimumAlarmDegrees && !FadeoutSendButtonSettingRequiredLevel && !FadeoutSendButtonPBand && !FadeoutSendButtonMinimumValveOpen && !FadeoutSendButtonFilterConstant && !FadeoutSendButtonMaximumValveOpen && !FadeoutSendButtonValveFunctionValue && !FadeoutSendButtonValveCloseFunctionValue && !FadeoutSendButtonRampFunctionValue) 
		{
			jButton3.setEnabled(true);
		}
	}
	
	/**
	 * Queues the dialog on the Swing event thread and returns at once, so a document listener that
	 * calls it finishes before the modal dialog opens.
	 */
	private void ShowMessage(String message) {
		 EventQueue.invokeLater(new Runnable() {
	            public void run() {
	            	JOptionPane.showMessageDialog(null,
	   							 message ,
	   			   				   "alert", JOptionPane.OK_OPTION);
	            }});
	}
	
	/**
	 * With true, shows the success text and the settings button and clears
	 * NotForThisSensorCounter. With false, shows the not-available text, blanks the version and
	 * hides the button. With WithoutAutomaticallyUpdate set, it then cancels any pending refresh;
	 * otherwise it arms one two status frames later, so the fields reload once the sensor answers
	 * again.
	 */
	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID) {
		if (NewHW){
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			btnShowSensorSettings.setVisible(true);
			NotForThisSensorCounter = 0;
		} else {
			UpdateSucces.setText("Read configuration not available");
			GetVersionNumber.setText("Sensor SW version: -.-.-");
			UpdateSucces.setForeground(Color.RED);
			btnShowSensorSettings.setVisible(false);
			if (WithoutAutomaticallyUpdate) ShowConfigurationSelected = false;
		else {
			ShowConfigurationSelected = true;
			countDownForSync = 2;
		}
		}
		
	}
	
	/**
	 * Ten-second delays; onActivate cancels them straight away, so their only lasting effect is
	 * non-null timer fields. Slot 11 is not started here.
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
	 * Cancels slots 0 to 10. StartAllTimers must have run first, because the fields start out
	 * null.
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
	 * Stops both halves of the poll loop: timer2 rebuilds the poll frame and timer3 writes it. A
	 * caller that stops polling must re-arm it later through StartConfigurationTimer or
	 * SendTheMessage.
	 */
	@Override
	protected void StopGetConfigurationsTimer()
	{	
		timer2.cancel();
		timer3.cancel();

	}
	
	/**
	 * Starts the next poll cycle in 500 ms.
	 */
	@Override
	protected void StartConfigurationTimer() {
		TimerToDo(500, 2);
		
	}
	
	/**
	 * Sets a reply deadline of 750 ms after each poll write; a 0x22 reply before then stops it in
	 * UpdateSettings.
	 */
	@Override
	protected void StartNoReplyTimer() {
		TimerToDo(750, 4);
		
	}
	@Override
	protected void StopNoReplyTimer() {
		timer4.cancel();
	}
	
	/**
	 * Second half of a poll cycle: writes the 7-byte poll frame and arms the no-reply watch. The
	 * next cycle is armed even when the write throws, so polling continues after a failure.
	 */
	private void SendGetConfiguration() { 
	 if (serialPortHandler != null) {	
		 OutputStream outStream = serialPortHandler.getSerialOutputStream();
		try {
			for (int count = 0; count < Configpayloadlength + 6; count++) {
				outStream.write(this.serialGetConfMsg[count]);
			}
			StartNoReplyTimer();
		    outputStreamFailCounter = 0;
			// Clears receiver state right after the write, so the reply is parsed from its start
			// byte.
			resetUartStateMachine();
		} catch (IOException e1) {
			outputStreamFailCounter++;
			if (outputStreamFailCounter >= gOutputStreamFailNumber)
			{
				HandleOutputStreamError();
			}
			e1.printStackTrace();
		}
		StartConfigurationTimer();
	 }
	}
			
	/* send the message*/
	private void SendTheMessage() {
		// Writes the whole settings or reset frame, payloadlength + 6 bytes, then resumes polling
		// after 1500 ms. A 0x23 answer that arrives first cancels that timer and re-arms polling
		// for 500 ms.
		if (serialPortHandler != null) {	
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (int count = 0; count < payloadlength + 6; count++) 
				{
					outStream.write(this.serialMsg[count]);
				}
			    outputStreamFailCounter = 0;
				resetUartStateMachine();
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			TimerToDo(1500, 2);
		}
	}

	/**
	 * Performs the same write as SendTheMessage but does not restart polling afterwards.
	 */
	private void SendTheBootloadMessage() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (int count = 0; count < payloadlength + 6; count++) 
				{
					outStream.write(this.serialMsg[count]);
				}
			    outputStreamFailCounter = 0;
				resetUartStateMachine();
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

	/**
	 * The default text "20" is set before the listener is attached, so it neither validates nor
	 * ticks the checkbox. Every later change, typed or set by code, validates all fields and ticks
	 * the checkbox.
	 */
	private JTextField getJTextPaneChangeFilterTimeConst() {
		if (jTextPaneChangeFilterTimeConst == null) {
			jTextPaneChangeFilterTimeConst = new JTextField();
			jTextPaneChangeFilterTimeConst.setBounds(new Rectangle(190, 152, 60, 25));
			jTextPaneChangeFilterTimeConst.setText("20");
			jTextPaneChangeFilterTimeConst.getDocument().addDocumentListener(new DocumentListener() {
				@Override
				public void changedUpdate(DocumentEvent e) {
							ValidateVariable();
							jFilterTimeConstCheckBox.setSelected(true);
							FilterTimeConstSelected= jFilterTimeConstCheckBox.isSelected();
				}
				@Override
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jFilterTimeConstCheckBox.setSelected(true);
					FilterTimeConstSelected= jFilterTimeConstCheckBox.isSelected();
				}
				@Override
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					jFilterTimeConstCheckBox.setSelected(true);
					FilterTimeConstSelected= jFilterTimeConstCheckBox.isSelected();
			
				}
			});
				
		}
		return jTextPaneChangeFilterTimeConst;
	}

	/**
	 * Ticking or unticking by hand only copies the state into FilterTimeConstSelected.
	 */
	private JCheckBox getJFilterTimeConstCheckBox() {
		if (jFilterTimeConstCheckBox == null) {
			jFilterTimeConstCheckBox = new JCheckBox();
			jFilterTimeConstCheckBox.setBounds(new Rectangle(316, 152, 20, 20));
			jFilterTimeConstCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					FilterTimeConstSelected= jFilterTimeConstCheckBox.isSelected();
				}
			});
		}
		return jFilterTimeConstCheckBox;
	}

	/**
	 * Read-only pane with the user instructions. The styles are registered on its document, and
	 * HeadLine1 and regular are the two used for the text.
	 */
	private JTextPane getJTextPane() {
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
				doc.insertString(0,"Configuration Instruction:\n\n", HeadLine1);
				doc.insertString(doc.getLength(), "1) Configure sensor:\n     If 'Read configuration is successfully'\n     Select 'Show current configuration' to\n     check current set values.\n     Change relevant parameters and\n     'Save to sensor' or 'Reset sensor'\n", regular);
			} catch (BadLocationException e) {
				e.printStackTrace();
			}
		}
		return jTextPane;
	}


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
	 * Increments the first two bytes of readBuffer in place and ignores length; an array shorter
	 * than 2 throws. onActivate registers Callback, not this method, with the serial handler.
	 */
	public void update(byte[] readBuffer, int length) {
		System.out.println("windmillComponent");
		readBuffer[0]++;
		readBuffer[1]++;
	}


    /**
     * Builds the full reset frame in serialMsg from fixed defaults, puts the matching defaults
     * into the three text fields, and writes the lone 0x02 byte; timer0 sends the frame 40 ms
     * later. The payload is 16 tag-plus-byte pairs and 2 tag-plus-two-byte temperatures, 38 bytes,
     * so the frame is 44 bytes.
     */
    private
 	void SendResetToDefault() {
    	serialMsg[0] = 0x02;
    	serialMsg[1] = 0x10;
    	serialMsg[2] = (byte)0x80;
    	payloadlength = 0;
		int i=3;
		int ResetDefaultchecksum = 0;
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
		int ValveMinimumOpeningFunction = 0;
		int ValveMaximumOpeningFunction = 100;
		int ResetDefaultLevelTempMode = 1;
		int MinimumTempFunction = 0;
		int MaximumTempFunction = 2000;
		// Setting the texts fires the document listeners, which tick the checkboxes; each is
		// unticked right after, so the reset does not leave settings queued for Save.
		jTextPaneChangeFilterTimeConst.setText(Integer.toString(ResetDefaultFilterFunctionConstant));
		jFilterTimeConstCheckBox.setSelected(false);
		FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
		// Integer division: (0 - 500) / 10 = -50, shown as -50.0, and (2000 - 500) / 10 = 150,
		// shown as 150.0. This local hides the field of the same name, which keeps its value.
		BigDecimal roundTempMinValue = new BigDecimal((MinimumTempFunction-500)/10).setScale(1, RoundingMode.HALF_UP);
		textFieldMinimumTemp.setText(roundTempMinValue.toString());
	  	checkBoxMinimumTemp.setSelected(false);
		MinimumTempSelected = checkBoxMinimumTemp.isSelected();
		BigDecimal roundTempMaxValue = new BigDecimal((MaximumTempFunction-500)/10).setScale(1, RoundingMode.HALF_UP);
		textFieldMaximumTemp.setText(roundTempMaxValue.toString());
	  	checkBoxMaximumTemp.setSelected(false);
		MaximumTempSelected = checkBoxMaximumTemp.isSelected();
	  	
				// Each setting is a tag byte followed by its value, and payloadlength grows by the
				// bytes added.
				payloadlength += 2;
				serialMsg[++i] = 0x00;
				serialMsg[++i] = (byte) ResetDefaultsettingRequiredLevel;
		
				payloadlength += 2;
				serialMsg[++i] = 0x01;
				serialMsg[++i] = (byte) ResetDefaultPBand;
		
				payloadlength += 2;
				serialMsg[++i] = 0x02;
				serialMsg[++i] = (byte) ResetDefaultFilterFunctionConstant;
		
				payloadlength += 2;
				serialMsg[++i] = 0x03;
				if (ResetDefaultCalibrationFunction == 0) serialMsg[++i] = 0x00;
				else serialMsg[++i] = 0x01;
		
				payloadlength += 2;
				serialMsg[++i] = 0x04;
				if (ResetDefaultControlLevelMode == 1) serialMsg[++i] = 0x01;
				else serialMsg[++i] = 0x00;
	
				payloadlength += 2;
				serialMsg[++i] = 0x05;
				if (ResetDefaultOutputDirection == 1) serialMsg[++i] = 0x01;
				else serialMsg[++i] = 0x00;
			
					payloadlength += 2;
					serialMsg[++i] = 0x0c;
					serialMsg[++i] = (byte) ValveFunction;
				
					payloadlength += 2;
					serialMsg[++i] = 0x0d;
					serialMsg[++i] = (byte) ValveCloseFunction;
					
					payloadlength += 2;
					serialMsg[++i] = 0x0e;
					serialMsg[++i] = (byte) RampFunction;

			payloadlength += 2;
			serialMsg[++i] = 0x10;
			serialMsg[++i] = (byte) ValveMaximumOpeningFunction;
			
			payloadlength += 2;
			serialMsg[++i] = 0x11;
			serialMsg[++i] = (byte) ValveMinimumOpeningFunction;
			
			payloadlength += 2;
			serialMsg[++i] = 0x12;
			if (ResetDefaultLevelTempMode == 1) serialMsg[++i] = 0x01;
			else serialMsg[++i] = 0x00;
		
			// Two-byte value, low byte first: 2000 is 0x07D0 and goes out as 0xD0, 0x07.
			payloadlength += 3;
			serialMsg[++i] = 0x13;
			serialMsg[++i] = (byte) MinimumTempFunction;
			serialMsg[++i] = (byte) (MinimumTempFunction >> 8);
		
			payloadlength += 3;
			serialMsg[++i] = 0x14;
			serialMsg[++i] = (byte) MaximumTempFunction;
			serialMsg[++i] = (byte) (MaximumTempFunction >> 8);
	
				payloadlength += 2;
				serialMsg[++i] = 0x15;
				serialMsg[++i] = (byte) ResetDefaultAlarmSetpoint;
	
				payloadlength += 2;
				serialMsg[++i] = 0x16;
				serialMsg[++i] = (byte) ResetDefaultAlarmHyst;
		
				payloadlength += 2;
				serialMsg[++i] = 0x17;
				if (ResetDefaultNCorNOMode == 1) serialMsg[++i] = 0x01;
				else serialMsg[++i] = 0x00;
		
				payloadlength += 2;
				serialMsg[++i] = 0x18;
				if (ResetDefaultanalogOrdigitalMode == 1) serialMsg[++i] = 0x01;
				else serialMsg[++i] = 0x00;
		
		// The length is filled in only now, once the payload size is known, and it is part of the
		// checksum range that follows.
		serialMsg[3] = (byte)payloadlength;
		
	for (int count = 0; count <= payloadlength + 2; count++)
	{
		if (serialMsg[count+1] < 0)
		{
			int temp = 256+serialMsg[count+1];
			ResetDefaultchecksum = ResetDefaultchecksum + (temp^0xffff);	
		}
		else
			ResetDefaultchecksum = ResetDefaultchecksum + (serialMsg[count+1]^0xffff);	
		ResetDefaultchecksum = ResetDefaultchecksum & 0x0000ffff;
	}

	serialMsg[++i]= (byte)ResetDefaultchecksum;
	serialMsg[++i] = (byte) (ResetDefaultchecksum >> 8);
	
		if (serialPortHandler != null)
		 {
			// timer0 sends the 44-byte frame through SendTheMessage, which also restarts polling.
			TimerToDo(40, 0);	
			Byte dummyByte = 0x02;
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (int count = 0; count < 1; count++)
				{
					outStream.write(dummyByte.byteValue());
				}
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

	/**
	 * Reset button: needs a port; it cancels polling, the no-reply watch and pending builds, then
	 * runs SendResetToDefault 800 ms later.
	 */
	private JButton getJSetRestoreData() {
		if (jSetRestoreData == null) {
			jSetRestoreData = new JButton();
			jSetRestoreData.setBounds(new Rectangle(588, 515, 155, 25));
			jSetRestoreData.setText("Reset sensor");
			jSetRestoreData.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					  if (serialPortHandler != null) {
							StopGetConfigurationsTimer();
							  StopNoReplyTimer();
							  timer5.cancel();
							  timer6.cancel();
							  TimerToDo(800, 6);  
					}  else {
						
						JOptionPane.showMessageDialog(null,
								 "Need to select a COM port" ,
								   "alert", JOptionPane.OK_OPTION);
						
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
			jPanelHBMSSettings1.setBounds(new Rectangle(15, 105, 513, 25));
			
			Border etched = BorderFactory.createEtchedBorder();
		    Border titled = BorderFactory.createTitledBorder(etched, "HBTS settings:");
		    jPanelHBMSSettings1.setBorder(titled);
		}
		return jPanelHBMSSettings1;
	}

	
	 /**
	  * First half of a poll cycle: builds the one-byte 0x21 poll frame in serialGetConfMsg and
	  * writes the lone 0x02 byte; timer3 writes the full frame 30 ms later.
	  */
	 private void GetReadyToSendTheConfiguration() {
		 	this.serialGetConfMsg[0] = 0x02;
		 	int i = 3;
		 	Configpayloadlength = 0;
			this.serialGetConfMsg[1] = 0x10;
			this.serialGetConfMsg[2] = (byte)0x80;
			int checksum = 0;
				Configpayloadlength++;
				this.serialGetConfMsg[++i] = 0x21;
		
			this.serialGetConfMsg[3] = (byte)Configpayloadlength;
			
	    // Checksum over 0x10, 0x80, 0x01 and 0x21: each term is 0xffff minus the byte, so the sum
	    // is 4 × 0xffff - 0xB2. Kept to 16 bits that is 0xFF4A, so the bytes 0x4A, 0xFF follow.
	    for (int count = 0; count <= Configpayloadlength + 2; count++)
	    {
	 		if (this.serialGetConfMsg[count+1] < 0)
	 		{
	 			int temp =256 + this.serialGetConfMsg[count+1];
	 			checksum = checksum + (temp^0xffff);	
	 		}
	 		else
	 			checksum = checksum + (this.serialGetConfMsg[count+1]^0xffff);	
	 		checksum = checksum & 0x0000ffff;
	 	}

	 	this.serialGetConfMsg[++i]= (byte)checksum;
	 	this.serialGetConfMsg[++i] = (byte) (checksum >> 8);
	 	
			if (serialPortHandler != null)
			{
				TimerToDo(30, 3);	
				Byte dummyByte = 0x02;
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {
					for (int count = 0; count < 1; count++)
					{
						outStream.write(dummyByte.byteValue());
					}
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
	     * Sets tooltip timing, the path of the admin marker file and the receiver, then builds the
	     * window.
	     */
	    public HBTS()
		{
			// 32784 is 0x8010, the value the combo box maps to HBTS and the only ID whose frames
			// UpdateSettings decodes.
			super(32784);
			// Tooltips appear after 350 ms and stay up to 60 s; these are ToolTipManager's shared
			// settings, so they apply to the whole application.
			int initialDelay = ToolTipManager.sharedInstance().getInitialDelay();
			initialDelay = 350;
			ToolTipManager.sharedInstance().setInitialDelay(initialDelay);
			initialDelay = 60000;
			ToolTipManager.sharedInstance().setDismissDelay(initialDelay);
			AbsolutePath=System.getProperty("user.dir");
			// The marker file prod.txt sits in the working directory; the path is joined with a
			// backslash.
			ConfigurationFilePath = AbsolutePath+ "\\prod.txt";
			// receive state machine: STX, sensor ID (2 bytes), payload length, payload, checksum (2 bytes)
			Callback = new UartCallbackInterface() {
				// Handles one chunk of serial bytes; a frame may span several chunks, since all
				// receiver state lives in fields. Each byte restarts the 50 ms timer7, so a gap of
				// 50 ms between bytes throws away a half-received frame.
				public void update(byte[] readBuffer, int length) {
					int readBufIndex = 0;
					while (length != 0) {
						timer7.cancel();
						TimerToDo(50, 7);
						length--;
						switch (RecieveMsgState) {
						case 0:
							// Only 0x02 starts a frame; other bytes in this state are skipped. The
							// start byte is not part of the checksum.
							if (readBuffer[readBufIndex] == 2) {
								RecieveMsgState = GET_SENSOR_ID;
								payloadUartLenght = 0;
								dataCounter = 0;
								sensorIDCount = SensorIDInitial_c;
								sensorID = 0;
								checkSum = 0;
							}
							break;
						case 1:
						{
							// Uses the same checksum rule as the send side: add the unsigned byte
							// XOR 0xffff and keep 16 bits, for the ID, length and payload bytes.
							if (readBuffer[readBufIndex] < 0) {
								int temp = 256 + readBuffer[readBufIndex];
								checkSum += temp ^ 0xffff;
							} else {
								checkSum += readBuffer[readBufIndex] ^ 0xffff;
							}
							checkSum = checkSum & 0xffff;
							int tempSens = readBuffer[readBufIndex];
							// The first ID byte is the low byte, and the second is added shifted
							// by 8. For example, 0x10 then 0x80 (read as -128, so 128) give 0x10 +
							// 0x8000 = 0x8010 = 32784.
							if (sensorIDCount-- != 0) {
								if (tempSens < 0) {
									sensorID = 256 + tempSens;
									break;
								}
								sensorID = tempSens;
								break;
							}
							if (tempSens < 0) {
								sensorID += (256 + tempSens) << 8;
							} else {
								sensorID += tempSens << 8;
							}
							sensorIDCount = SensorIDInitial_c;
							RecieveMsgState = GET_PAYLOAD_LENGHT;
							break;
						}
						case 2:
							if (readBuffer[readBufIndex] < 0) {
								int temp = 256 + readBuffer[readBufIndex];
								checkSum += temp ^ 0xffff;
							} else {
								checkSum += readBuffer[readBufIndex] ^ 0xffff;
							}
							checkSum = checkSum & 0xffff;
							// The length byte is read unsigned, 0 to 255.
							payloadUartLenght = readBuffer[readBufIndex] & 0xff;
							RecieveMsgState = GET_DATA;
							break;
						case 3:
							// Stores payload bytes while the count lasts. Once it has run out, the
							// current byte is the low checksum byte, stored right after the
							// payload but not summed, so a length of 0 goes straight to the
							// checksum.
							if (payloadUartLenght < payloadData.length - 2) {
								if (payloadUartLenght-- != 0) {
									if (readBuffer[readBufIndex] < 0) {
										int temp = 256 + readBuffer[readBufIndex];
										checkSum += temp ^ 0xffff;
									} else {
										checkSum += readBuffer[readBufIndex] ^ 0xffff;
									}
									checkSum = checkSum & 0xffff;
									payloadData[dataCounter++] = readBuffer[readBufIndex];
									break;
								}
								// first checksum byte
								payloadData[dataCounter] = readBuffer[readBufIndex];
								RecieveMsgState = VALIDATE_CHECKSUM;
								break;
							}
							resetUartStateMachine();
							break;
						case 4:
						{
							// The low checksum byte comes from payloadData and the high byte from
							// the current input; for example, 0x4A then 0xFF make 0xFF4A. A
							// mismatch drops the frame without any message.
							int receivedChecksum = 0;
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
								receivedChecksum += temp << 8;
							} else {
								receivedChecksum += readBuffer[readBufIndex] << 8;
							}
							if (checkSum == receivedChecksum) {
								connectedSensorID = sensorID;
								timer7.cancel();
								// Frames from 32784 are decoded, and a valid frame from any other
								// ID goes to closeFrame; connectedSensorID is updated in both
								// cases.
								if (sensorID == 32784) {
									UpdateSettings();
								} else {
									closeFrame();
								}
							}
							// Cleared after each frame that reaches this step, so bytes from a
							// longer earlier frame cannot show up in a shorter one.
							for (int x = 0; x < PayloadDataSize; x++) {
								payloadData[x] = 0;
							}
							resetUartStateMachine();
							break;
						}
						// Any state outside 0 to 4 falls back to waiting for a start byte.
						default:
							RecieveMsgState = WAIT_STX;
							break;
						}
						readBufIndex++;
					}
				}
			};
			initialize();
		}


		/**
		 * This method initializes this
		 */
		private void initialize()
		{
			
			// Uses a wide window (1300) and sets administratorRights when the prod.txt marker
			// exists. Otherwise the width is 805, which ends before the controls placed from x =
			// 838 on.
			int sizex = 1300;
			int sizey = 721;
			File cfgFile = new File(ConfigurationFilePath);
			if(cfgFile.exists()){ 
				administratorRights = true;
			} else {
				sizex = 805;
			}
			this.setSize(sizex, sizey);
			this.setContentPane(getJContentPane());
			this.setTitle("HBTS Tool - Temperature transmitter 4-20mA");
			this.setResizable(false);
			this.setIconImage(Graphics.Icon);

			
			Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
			int w = this.getSize().width;
			int h = this.getSize().height;
			int x = (dim.width - w) / 2;
			int y = (dim.height - h) / 2;
			this.setLocation(x, y);
			
			// The admin controls start hidden even when the marker exists.
			enableAdministratorRights(false); //to hide the administrator controls
			// Read after the content pane is built, so the button exists; this colour is restored
			// on the button after a refresh.
			DefaultColor = btnShowSensorSettings.getBackground();
			// 32800 is 0x8020, which the combo box maps to HBCT, its first item, so the stored
			// value matches the item shown at start.
			SelectedSensorIDValue = 32800; //default sensor ID: HBCT
		}

		/**
		 * This method initializes jContentPane
		 *
		 * @return javax.swing.JPanel
		 */
		private JPanel getJContentPane()
		{
			if (jContentPane == null)
			{
				jContentPane = new JPanel();
				jContentPane.setLayout(new BorderLayout());
				jContentPane.add(getJPanel(), BorderLayout.CENTER);
			}
			return jContentPane;
		}

		
		/**
		 * Each task cancels its own timer first, which ends that Timer's thread once run returns,
		 * and then does its step.
		 */
		class Timer0ToDoTask extends TimerTask
		{   
			public void run() 
			{
				timer0.cancel(); //Terminate the timer thread
				SendTheMessage();
			}
		}
		
		class Timer1ToDoTask extends TimerTask
		{   
			public void run() 
			{
				timer1.cancel(); //Terminate the timer thread
				SendWindowsCloseEvent();
			}
		}
		class Timer2ToDoTask extends TimerTask
		{   
			public void run() 
			{
				timer2.cancel(); //Terminate the timer thread
				GetReadyToSendTheConfiguration();
			}
		}
		class Timer3ToDoTask extends TimerTask
		{   

			public void run() 
			{
				timer3.cancel(); //Terminate the timer thread
				SendGetConfiguration();
			}
		}
		
		class Timer4ToDoTask extends TimerTask
		{   private final Timer ownTimer = timer4;
		    public void run() 
		{
		ownTimer.cancel(); //Terminate the timer thread
		// Post-decrement test: with the budget at 2, the first miss only drops it to 1. The second
		// miss finds 1, refills the budget to 2 and reports the sensor as gone.
		if (missingResponse-- <= 1) {
			missingResponse = gDefaultMissingResponse_c;
				ThisIsNewHWWeAreTalkingTo(false, 0);
		}
	}
	
		}
		  class Timer5ToDoTask extends TimerTask 
		  { 
			  public void run() { 
		  timer5.cancel(); //Terminate the timer thread
		  SendSetConfiguration(); 
		  }
		  } 

class Timer6ToDoTask extends TimerTask 
{  public void run() 
{ timer6.cancel(); //Terminate the timer thread
  SendResetToDefault(); 
  }
} 

/**
 * Receive timeout: fires 50 ms after the last byte and resets the receiver, which also cancels
 * timer7.
 */
class Timer7ToDoTask extends TimerTask
{   public void run() 
{
	resetUartStateMachine();
	}
}
class Timer8ToDoTask extends TimerTask
{   public void run() 
{
	timer8.cancel(); //Terminate the timer thread
						SendStartBootload();	
	}
}
class Timer9ToDoTask extends TimerTask
{   public void run() 
{
	timer9.cancel(); //Terminate the timer thread
						SendTheBootloadMessage();
	}
}
/**
 * Slots 10 and 11 do no work beyond ending their own timer.
 */
class Timer10ToDoTask extends TimerTask
{   public void run() 
{
	timer10.cancel(); //Terminate the timer thread
	}
}

class Timer11ToDoTask extends TimerTask 
{   public void run() 
{
	timer11.cancel(); //Terminate the timer thread
	}
}

/**
 * The first foreign frame is only counted. A second one, with no good status frame between them to
 * reset the count, stops polling and closes the window 150 ms later. For example, foreign then
 * foreign closes the window, while foreign, own, foreign does not.
 */
private void closeFrame()
{
	if (NotForThisSensorCounter >= 1)
	{
		  StopGetConfigurationsTimer();
		  StopNoReplyTimer();
		  TimerToDo(150, 1);
	}
	NotForThisSensorCounter++;
}


/**
 * Sends a WINDOW_CLOSING event, so the window's close handling runs as if the user had closed it.
 */
private void SendWindowsCloseEvent() {
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
}

private JButton getBtnShowSensorSettings() {
	if (btnShowSensorSettings == null) {
		btnShowSensorSettings = new JButton();
		btnShowSensorSettings.setText("Show sensor settings");
		btnShowSensorSettings.setBounds(new Rectangle(25, 30, 155, 25));
		btnShowSensorSettings.setBounds(new Rectangle(257, 40, 192, 23));
		// Highlights the button and requests a refresh, which happens on the next status frame if
		// countDownForSync is already 0.
		btnShowSensorSettings.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnShowSensorSettings.setBackground(color.GREEN.darker());
				ShowConfigurationSelected = true;
			}
		});
	}
	return btnShowSensorSettings;
}


	
	
	/**
	 * Builds the frame the Save and offset buttons ask for: one queued single-byte command if any
	 * command flag is set, otherwise the ticked settings. It writes the lone 0x02 byte and has
	 * timer0 send the frame 40 ms later.
	 */
	private void SendSetConfiguration()
	{
		// All three fields are parsed even when they are not ticked. Text that Integer.parseInt or
		// Float.valueOf rejects sends no settings frame, and polling resumes.
		int FilterTimeValue = 0;
		int MinTempValveFunction = 0;
		int MaxTempValveFunction = 0;
		boolean parseFail = false;
		try {
		FilterTimeValue = Integer.parseInt(jTextPaneChangeFilterTimeConst.getText(), 10);
		String tempMinString = textFieldMinimumTemp.getText();
		float tempMinFloatValue = Float.valueOf(tempMinString);
		// Temperatures go out as tenths plus 500: "25.5" gives 255 + 500 = 755, sent as 0xF3,
		// 0x02, and "-50" gives 0.
		tempMinFloatValue *=10;
		MinTempValveFunction = (int) tempMinFloatValue;
		MinTempValveFunction += 500; 
		String tempMaxString = textFieldMaximumTemp.getText();
		float tempMaxFloatValue = Float.valueOf(tempMaxString);
		tempMaxFloatValue *=10;
		MaxTempValveFunction = (int) tempMaxFloatValue;
		MaxTempValveFunction += 500; 
		} catch (NumberFormatException e) {
			parseFail = true;
		}
		
		int i=3;
		int checksum = 0;
		boolean optionFail = false;
		
		this.serialMsg[0] = 0x02;
		this.serialMsg[1] = 0x10;
		this.serialMsg[2] = (byte)0x80;
		
		payloadlength = 0;
		// Commands take priority in this fixed order, and only the first set flag is sent and
		// cleared; any others stay set for the next build. Command frames carry a single byte and
		// ignore parse failures.
		if (this.offsetCalibrateFunctionSelected)
		{
			this.payloadlength++;
			this.serialMsg[++i] = 0x33;
			this.offsetCalibrateFunctionSelected = false;
			
		} else if (this.offsetTempFunctionSelected)
		{
			this.payloadlength++;
			this.serialMsg[++i] = 0x34;
			this.offsetTempFunctionSelected = false;
			
		} else if (this.start4mACalFunctionSelected)
		{
			this.payloadlength++;
			this.serialMsg[++i] = 0x62;
			this.start4mACalFunctionSelected = false;
			
		} else if (this.start20mACalFunctionSelected)
		{
			this.payloadlength++;
			this.serialMsg[++i] = 0x63;
			this.start20mACalFunctionSelected = false;
			
		} else if (this.stopmACalFunctionSelected)
		{
			this.payloadlength++;
			this.serialMsg[++i] = 0x66;
			this.stopmACalFunctionSelected = false;
			
		} else if (this.increasemAFunctionSelected)
		{
			this.payloadlength++;
			this.serialMsg[++i] = 0x64;
			this.increasemAFunctionSelected = false;
			
		} else if (this.decreasemAFunctionSelected)
		{
			this.payloadlength++;
			this.serialMsg[++i] = 0x65;
			this.decreasemAFunctionSelected = false;
			
		} else if (this.offsetTempMaxFunctionSelected)
		{
			this.payloadlength++;
			this.serialMsg[++i] = 0x67;
			this.offsetTempMaxFunctionSelected = false;
			
		} else {
		
			// Only the settings branch is blocked by a parse failure.
			optionFail = parseFail;
			// Each ticked setting adds a tag and its value: 0x02 with one byte, and 0x13, 0x14 and
			// 0x61 with two bytes low first, at most 11 bytes in all. The flags stay set after the
			// send, so the same settings go again on the next Save until unticked or cleared by a
			// refresh.
			if (FilterTimeConstSelected)
			{	
				this.payloadlength += 2;
				this.serialMsg[++i] = 0x02;
				this.serialMsg[++i] = (byte) FilterTimeValue;
			}
			if(MinimumTempSelected) {
				this.payloadlength += 3;
				this.serialMsg[++i] = 0x13;
				this.serialMsg[++i] = (byte) MinTempValveFunction;
				this.serialMsg[++i] = (byte) (MinTempValveFunction >> 8);
			}
			if(MaximumTempSelected) {
				this.payloadlength += 3;
				this.serialMsg[++i] = 0x14;
				this.serialMsg[++i] = (byte) MaxTempValveFunction;
				this.serialMsg[++i] = (byte) (MaxTempValveFunction >> 8);
			}
			if (SensorIDSelected)
			{
				this.payloadlength += 3;
				this.serialMsg[++i] = 0x61;
				// SelectedSensorIDValue comes from the combo box; for example, HBTS gives 0x8010,
				// sent as 0x10, 0x80.
				this.serialMsg[++i] = (byte) this.SelectedSensorIDValue;
				this.serialMsg[++i] = (byte) (this.SelectedSensorIDValue >> 8);
			}
		}

	if (!optionFail) {
	 	this.serialMsg[3] = (byte)payloadlength;
	 	
	for (int count = 0; count <= payloadlength + 2; count++)
	{
		if (this.serialMsg[count+1] < 0)
		{
			int temp =256 + this.serialMsg[count+1];
			checksum = checksum + (temp^0xffff);	
		}
		else
			checksum = checksum + (this.serialMsg[count+1]^0xffff);	
		checksum = checksum & 0x0000ffff;
	}

	this.serialMsg[++i]= (byte)checksum;
	this.serialMsg[++i] = (byte) (checksum >> 8);
	
	if (serialPortHandler != null)
	 {
		TimerToDo(40, 0);	
		Byte dummyByte = 0x02;
		OutputStream outStream = serialPortHandler.getSerialOutputStream();
		try {
			for (int count = 0; count < 1; count++)
			{
				outStream.write(dummyByte.byteValue());
			}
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
	} else {
		StartConfigurationTimer();
	}
	}

	@Override
	protected void enableBootloaderRights(boolean bootloadAllowed)
	{
	}

	/**
	 * Shows or hides the sensor-ID controls and the minimum offset button and label, and mirrors
	 * the choice in AdministratorRights.
	 */
	@Override
	protected void enableAdministratorRights(boolean select) {
		if (select) {
			AdministratorRights = true;
			sensorIDText.setVisible(true);
			OffsetCalibrateTemp.setVisible(true);
			btnSetOffsetTemp.setVisible(true);
			SensorIDcomboBox.setVisible(true);
			SensorIDcheckBox.setVisible(true);
			
		} else {
			AdministratorRights = false;
			sensorIDText.setVisible(false);
			OffsetCalibrateTemp.setVisible(false);
			btnSetOffsetTemp.setVisible(false);
			SensorIDcomboBox.setVisible(false);
			SensorIDcheckBox.setVisible(false);
		}
	}
	
	/**
	 * autoUpdate true cancels any pending refresh; false arms one for two status frames later.
	 */
	@Override
	protected void autoUpdateRights(boolean autoUpdate) {
		if (autoUpdate) ShowConfigurationSelected = false;
	else {
		ShowConfigurationSelected = true;
		countDownForSync = 2;
	}
		
	}
	/**
	 * The default "-50.0" is set before the listener is attached, so start-up neither validates
	 * nor ticks the checkbox; every later change does both.
	 */
	private JTextField getTextFieldMinimumTemp() {
		if (textFieldMinimumTemp == null) {
			textFieldMinimumTemp = new JTextField();
			textFieldMinimumTemp.setText("-50.0");
			textFieldMinimumTemp.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldMinimumTemp.setBounds(27, 151, 60, 25);
			textFieldMinimumTemp.getDocument().addDocumentListener(new DocumentListener() {
				@Override
				public void changedUpdate(DocumentEvent e) {
							ValidateVariable();
							checkBoxMinimumTemp.setSelected(true);
							MinimumTempSelected = checkBoxMinimumTemp.isSelected();
				}
				@Override
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxMinimumTemp.setSelected(true);
					MinimumTempSelected = checkBoxMinimumTemp.isSelected();
				}
				@Override
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxMinimumTemp.setSelected(true);
					MinimumTempSelected = checkBoxMinimumTemp.isSelected();
			
				}
			});
				
		}
		return textFieldMinimumTemp;
	}
	private JCheckBox getCheckBoxMinimumTemp() {
		if (checkBoxMinimumTemp == null) {
			checkBoxMinimumTemp = new JCheckBox();
			checkBoxMinimumTemp.setBounds(new Rectangle(135, 204, 20, 20));
			checkBoxMinimumTemp.setBounds(118, 151, 20, 20);
			checkBoxMinimumTemp.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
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
			maximumTemp.setBounds(new Rectangle(25, 182, 113, 15));
			maximumTemp.setBounds(27, 181, 161, 15);
		}
		return maximumTemp;
	}
	private JTextField getTextFieldMaximumTemp() {
		if (textFieldMaximumTemp == null) {
			textFieldMaximumTemp = new JTextField();
			textFieldMaximumTemp.setText("150.0");
			textFieldMaximumTemp.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldMaximumTemp.setBounds(29, 201, 60, 25);
			textFieldMaximumTemp.getDocument().addDocumentListener(new DocumentListener() {
				@Override
				public void changedUpdate(DocumentEvent e) {
							ValidateVariable();
							checkBoxMaximumTemp.setSelected(true);
							MaximumTempSelected = checkBoxMaximumTemp.isSelected();
				}
				@Override
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
							checkBoxMaximumTemp.setSelected(true);
							MaximumTempSelected = checkBoxMaximumTemp.isSelected();
				}
				@Override
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
							checkBoxMaximumTemp.setSelected(true);
							MaximumTempSelected = checkBoxMaximumTemp.isSelected();
			
				}
			});
				
		}
		return textFieldMaximumTemp;
	}
	private JCheckBox getCheckBoxMaximumTemp() {
		if (checkBoxMaximumTemp == null) {
			checkBoxMaximumTemp = new JCheckBox();
			checkBoxMaximumTemp.setBounds(new Rectangle(135, 204, 20, 20));
			checkBoxMaximumTemp.setBounds(120, 201, 20, 20);
			checkBoxMaximumTemp.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					MaximumTempSelected = checkBoxMaximumTemp.isSelected();
				}
			});
		}
		return checkBoxMaximumTemp;
	}
	/**
	 * Queues the 0x34 command through the same cancel-and-delay path as the Save button.
	 */
	private JButton getBtnSetOffsetTemp() {
		if (btnSetOffsetTemp == null) {
			btnSetOffsetTemp = new JButton();
			btnSetOffsetTemp.setText("Offset temp. Min");
			btnSetOffsetTemp.setBounds(new Rectangle(257, 40, 192, 23));
			btnSetOffsetTemp.setBounds(838, 91, 172, 86);
			btnSetOffsetTemp.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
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
	/**
	 * Display only, written on every status frame.
	 */
	private JTextField getTextFieldActualTemp() {
		if (textFieldActualTemp == null) {
			textFieldActualTemp = new JTextField();
			textFieldActualTemp.setText("--");
			textFieldActualTemp.setForeground(Color.BLACK);
			textFieldActualTemp.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldActualTemp.setEditable(false);
			textFieldActualTemp.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualTemp.setBackground(Color.WHITE);
			textFieldActualTemp.setBounds(25, 310, 232, 93);
		}
		return textFieldActualTemp;
	}
	
	private void ShowAllParameters() {
	}
	/**
	 * Maps the temperature onto 0-100 in fixed point. Both limits and the value become tenths plus
	 * 500; the value is clamped, multiplied by 100000000 / range, and divided by 1000000 with
	 * half-up rounding. For example, -50 to 150 gives range 2000 and factor 50000, and 25.5 °C
	 * gives 755 × 50000 = 37750000, which is 37 remainder 750000, rounded up to 38. Equal limits
	 * show 0.
	 */
	private void UpdateProgressTemperatureProcentBar(float actualTemp, BigDecimal roundTempMinValue2,
			BigDecimal roundTempMaxValue2) {
			int PercentCoefficient = 0;
			int tempValue = 0;
			int decimal = 0;
			
			tempValue =  (int) (actualTemp*10 + 500);
			
			int tempMin = 0;
			int tempMax = 0;
			
			
			// intValue drops the decimal of each limit; for example, -12.5 becomes -12 and then
			// 380.
			tempMin = roundTempMinValue2.intValue() * 10 + 500; //scale * 10 + 500 offset
			tempMax = roundTempMaxValue2.intValue() * 10 + 500;
			
			if (tempMax-tempMin != 0) {
				
			 PercentCoefficient = 100000000/(tempMax-tempMin);

				if (tempValue < tempMin) {
				tempValue = tempMin;
			} else if (tempValue > tempMax) {
				tempValue = tempMax;
			}
				// After clamping, the product is at most range × factor, about 100000000, which
				// fits in an int.
				tempValue = (tempValue - tempMin) * PercentCoefficient;
				decimal = tempValue % 1000000;
				if (tempValue > 0)tempValue /= 1000000;
				
				if (decimal >= 1E6/2) tempValue++;
				progressBarTemperature.setValue(tempValue);
			} else {
			progressBarTemperature.setValue(0);
		}
		}
	private JProgressBar getProgressBarTemperature() {
		if (progressBarTemperature == null) {
			// Horizontal bar from 0 to 100; 50 is shown until the first status frame.
			progressBarTemperature = new JProgressBar(0, 0, 100);
			progressBarTemperature.setValue(50);
			progressBarTemperature.setStringPainted(true);
			progressBarTemperature.setForeground(Color.ORANGE);
			progressBarTemperature.setFont(new Font("Dialog", Font.BOLD, 18));
			progressBarTemperature.setBounds(new Rectangle(20, 431, 528, 30));
			progressBarTemperature.setBounds(25, 434, 496, 76);
		}
		return progressBarTemperature;
	}
	private JCheckBox getSensorIDcheckBox() {
		if (SensorIDcheckBox == null) {
			SensorIDcheckBox = new JCheckBox();
			SensorIDcheckBox.setBounds(new Rectangle(135, 204, 20, 20));
			SensorIDcheckBox.setBounds(966, 37, 20, 20);
			SensorIDcheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SensorIDSelected = SensorIDcheckBox.isSelected();
				}
			});
		}
		return SensorIDcheckBox;
	}
	/**
	 * Lists the sensor types an administrator can assign. Choosing one stores its ID and ticks the
	 * checkbox, so the next Save sends tag 0x61.
	 */
	private JComboBox<String> getSensorIDcomboBox() {
		if (SensorIDcomboBox == null) {
			SensorIDcomboBox = new JComboBox<String>();
			SensorIDcomboBox.setBounds(new Rectangle(190, 202, 70, 25));
			SensorIDcomboBox.setBounds(838, 34, 105, 25);
			// Items are added before the listener is attached, so the automatic selection of the
			// first item does not change SelectedSensorIDValue; initialize sets the matching 32800
			// itself.
			SensorIDcomboBox.addItem("HBCT");
			SensorIDcomboBox.addItem("HBTS");
			SensorIDcomboBox.addItem("HBCP_4S");
			SensorIDcomboBox.addItem("HBSOQ");
			SensorIDcomboBox.addItem("HBDF_AO1");
			SensorIDcomboBox.addItem("HBX_AO1");
			SensorIDcomboBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// An index of -1 means nothing is selected.
					int IsItemSelected = SensorIDcomboBox.getSelectedIndex();
					if (IsItemSelected < 0)  
						return;
					
					String calFunc = SensorIDcomboBox.getItemAt(SensorIDcomboBox.getSelectedIndex()).toString();
					if (calFunc.compareTo("HBCT") == 0){
						SelectedSensorIDValue = 0x8020;
					} else if (calFunc.compareTo("HBTS") == 0){
						SelectedSensorIDValue = 0x8010;
					} else if (calFunc.compareTo("HBCP_4S") == 0){
						SelectedSensorIDValue = 0x8011;
					} else if (calFunc.compareTo("HBSOQ") == 0){
						SelectedSensorIDValue = 0x8012;
					} else if (calFunc.compareTo("HBDF_AO1") == 0){
						SelectedSensorIDValue = 0x8013;
					} else if (calFunc.compareTo("HBX_AO1") == 0){
						SelectedSensorIDValue = 0x8014;
					}
					SensorIDcheckBox.setSelected(true);
					SensorIDSelected = SensorIDcheckBox.isSelected();
				}
			});
		}
		return SensorIDcomboBox;
	}
}
