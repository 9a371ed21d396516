/*
 * Runs a Swing window that configures, calibrates and reflashes a device over a serial link. It
 * speaks a framed byte protocol: a 0x02 start byte, a two-byte ID sent low byte first, a length
 * byte, the payload, and a 16-bit checksum. Polling drives the tool: timers build and send a
 * get-configuration frame about every 530 ms. The receive callback assembles replies byte by byte
 * and hands valid ones from ID 32800 to UpdateSettings, which fills the display. Buttons set
 * one-shot flags and schedule a single command frame, during which polling pauses. The Bootload
 * tab streams a hex file in 128-byte pages, driven by the device's replies and a keep-alive timer.
 */
package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import dk.pelnebex.tools.common.file.BlfFileFilter;
import dk.pelnebex.tools.common.file.TextFileFilter;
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
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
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
import javax.swing.JScrollPane;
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
 * Inherits serialPortHandler, SelectedSensorIDValue, WithoutAutomaticallyUpdate, simulateRights
 * and the rights hooks it overrides. Every other piece of protocol state is a field of this class
 * and is shared, without locking, between Swing listeners, the serial receive callback and the
 * java.util.Timer threads.
 */
public class HBMSTester2 extends HBToolBase {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel = null;
	private JPanel commandPanel = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel6 = null;
	private JPanel jPanel9 = null;
	private JPanel jPanel1 = null;
	private JButton jButton3 = null;
	private JTextField jTextPaneChangeFilterTimeConst = null;
	private JLabel FilterTimeConstant = null;
	private JLabel UpdateSucces = null;
	/**
	 * Selection flags. Each becomes true when its checkbox is ticked or its input is edited. The
	 * Save to sensor handler refuses to act unless at least one of these, or of the similar flags
	 * declared further down, is true.
	 */
	boolean PbandSelected = false;
	boolean MaxValveFilterSelected = false;
	boolean ShowConfigurationSelected=false;
	/**
	 * Counts down once per decoded configuration report. While ShowConfigurationSelected is set,
	 * the edit fields are refilled from the device only when this reaches 0, so arming it at 2
	 * skips the first report after a write and refreshes on the second.
	 */
	int countDownForSync = 0;
	boolean FilterTimeConstSelected = false;
	boolean SelectedCalFunction = true;
	boolean CalFunctionSelected=false;
	boolean LP_HP_modeSelected = false;
	boolean SelectedLP_HP_mode = false;
	boolean SelectedControl_Level_mode = false;
	boolean SelectedLevel_Temp_mode = false;
	boolean ControlLevelModeSelected =false;
	boolean LevelTempModeSelected = false;
	private JCheckBox jFilterTimeConstCheckBox = null;
	private JLabel jLabelPicture = null;
	private JLabel jLabelPicture1 = null;
	private JLabel LP_HP_mode = null;
	private JComboBox<String> jComboBoxLP_HP_mode = null;
	private JCheckBox jLP_HP_modeCheckBox = null;
	private JTextPane jTextPane = null;
	/**
	 * Color(255) packs RGB into one int, giving pure blue. initialize replaces DefaultColor with
	 * the show-settings button's own background so UpdateSettings can restore that colour later.
	 */
	private Color color = new Color(255);
	private Color DefaultColor = new Color(255);
	private JPanel jPanelText = null;
	private JLabel SetConfiguration = null;
	private JLabel RestoreGetData = null;
	private JButton jSetRestoreData = null;
	private JLabel GetVersionNumber = null;


	/**
	 * One Timer per delayed action: 0 sends serialMsg, 1 closes the window, 2 restarts the poll
	 * cycle, 3 sends the poll frame, 4 detects a missing reply, 5 sends a settings frame, 6 sends
	 * the reset frame, 7 times out a half-received frame, 8 starts bootloading, 9 sends the
	 * bootload start frame, 10 resends a bootload page and 11 only cancels itself.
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
	 * While any of these is true, the Save to sensor button stays disabled. ValidateVariable
	 * re-enables the button only once all of them are false.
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



	/**
	 * One chooser is shared by the bootload, save and load actions, so each action resets its
	 * filters and selected file before showing it.
	 */
	JFileChooser fc = new JFileChooser();
	FileInputStream fis = null;
	/**
	 * Reader on the chosen bootload file. It stays open across HandleBootloadSequence calls so
	 * each page continues where the previous one stopped, and FileSelected tells whether it still
	 * needs closing.
	 */
	BufferedReader inputReader = null;
	BufferedWriter outputWriter = null;
	boolean FileSelected = false;

	/**
	 * Page buffer. Only the first FLASH_PAGE_SIZE bytes are summed into the checksum and sent.
	 */
	int PayloadDataSize = 512;
	byte [] BootloadData = new byte[PayloadDataSize];
	/**
	 * dataCount counts the bytes collected for the page being built and returns to 0 after each
	 * page. BootloadChecksum is the running 16-bit sum of (byte XOR 0xFFFF) over every page
	 * handled since the last BootloadSuccess or BootloadFail.
	 */
	int dataCount = 0;
	int BootloadChecksum = 0;

	/**
	 * ReadFileFinish is true when no file is being read or its end record has been reached; while
	 * it holds, further pages are all 0xFF. sequenceNumber is the page the tool expects to be
	 * asked for next, and BytesSend grows by 128 on each matching request.
	 */
	boolean ReadFileFinish = true;
	int sequenceNumber = 0;
	int receivedSequenceNumber = 0;
	int 	BytesSend = 0;

	/**
	 * sequenceNumberFailCounter counts consecutive mismatched page requests, and 10 ends the run.
	 * sequenceNumberKeepAliveCounter limits timer10 resends to 5. The retries counter only feeds
	 * the status label. outputStreamFailCounter counts consecutive write errors and calls
	 * HandleOutputStreamError once it reaches gOutputStreamFailNumber.
	 */
	int sequenceNumberFailCounter = 0;
	int sequenceNumberKeepAliveCounter = 0;
	int sequenceNumberRetriesFailCounter = 0;
	int outputStreamFailCounter = 0;
	int gOutputStreamFailNumber = 2;
	int unknownFailCounter = 0;
	int gUnknownSensorFailCounter_c = 2;

	/**
	 * Missed-reply budget, restored to 2 by every configuration report; the timer4 task spends it.
	 */
	int gDefaultMissingResponse_c = 2;
	int missingResponse = gDefaultMissingResponse_c;
	int SensorIDInitial_c = 1;
	/**
	 * Receive states. The callback's switch uses the literal values 0 to 4 because these fields
	 * are not final, and Java only accepts constant expressions as case labels.
	 */
	int WAIT_STX=0;
	int GET_SENSOR_ID=1;
	int GET_PAYLOAD_LENGHT=2;
	int GET_DATA=3;
	int VALIDATE_CHECKSUM=4;
	/**
	 * payloadUartLenght holds the payload bytes still to come, dataCounter is the next free slot
	 * in payloadData, and checkSum is the running sum of the received ID, length and payload
	 * bytes.
	 */
	int RecieveMsgState=WAIT_STX;
	int payloadUartLenght = 0;
	int dataCounter = 0;
	int checkSum=0;
	/**
	 * Counts down over the two ID bytes. Starting at 1, the first byte sees 1 and stores the low
	 * byte; the second sees 0 and adds the high byte.
	 */
	int sensorIDCount = SensorIDInitial_c;
	int sensorID = 0;
	/**
	 * Holds one frame's payload plus the low checksum byte, which the state machine stores just
	 * after the payload. The buffer is zeroed after each complete frame.
	 */
	byte [] payloadData = new byte[PayloadDataSize];
	/**
	 * Bytes per bootload page; every page sent is exactly this long.
	 */
	int FLASH_PAGE_SIZE = 128;

	/**
	 * Raw values in thousandths from the latest report, kept for UpdateProgressProcentBar.
	 */
	int PublicZeroCalibration=0;
	int PublicSPANCalibration=0;
	int PublicMAXCalibration=0;
	int PublicCapacitanceValue=0;
	private JProgressBar jProgressBarProcent = null;
	int progressProcentCount=0;
	int progressProcentDirection=0;
	private JTextPane BootloadtextPane=null;
    private StyledDocument BootloadDoc=null;
	String ConfigurationFilePath=null;
	boolean SetPointSelected=false;
	boolean MinimumTempSelected=false;
	boolean MaximumTempSelected=false;
	int NotForThisSensorCounter =0;
	/**
	 * Outgoing command frame shared by SendSetConfiguration, SendResetToDefault and
	 * SendStartBootload. Index 0 holds 0x02, indices 1 and 2 hold the ID 0x8020 low byte first,
	 * index 3 holds the length, and the payload starts at index 4, followed by two checksum bytes.
	 * payloadlength+6 is the total written, and each boxed Byte is unboxed so write sends its low
	 * 8 bits.
	 */
	Byte [] serialMsg = new Byte[100];
	/**
	 * Separate buffer for the get-configuration frame, so building a poll never overwrites a
	 * command frame in serialMsg that timer0 or timer9 has yet to send.
	 */
	Byte [] serialGetConfMsg = new Byte[100];
	int payloadlength = 0;
	int Configpayloadlength = 0;
	private JTextField textFieldZeroCal = null;
	private JTextField textFieldSPANCal = null;
	private JTextField textFieldActualMeas = null;
	private JLabel label_8 = null;
	private JLabel label_9 = null;
	private JButton MaxCalPercentbutton = null;
	/**
	 * One-shot command flags. A button sets one, and SendSetConfiguration clears it once the frame
	 * has been built.
	 */
	boolean SendMaxCalPercent=false;
	private JTextField MaxCalPercentTextField = null;
	private JLabel CalMaxLabel = null;
	private JButton SendZeroAndSpanCalValues = null;
	boolean SendHBDXZeroAndSpanCalibrationValues=false;
	private JCheckBox SendZeroSpanValueCheckBox = null;
	boolean SendZeroSpanCalSelected=false;
	private JLabel TextEnableZeroAnd = null;
	private JButton StartZeroCal = null;
	boolean StartHBDXCalibration=false;
	int StartHBDXCalZeroOrMaxCal=0;
	boolean MinimumValveOpeningSelected=false;
	boolean RampFunctionSelected=false;
	boolean ValveFilterSelected=false;
	boolean ValveFilterCloseSelected=false;
	boolean RefrigerantFunctionSelected=false;
	int SelectedRefrigerantType=0;
	boolean MeasurementLengthFunctionSelected = false;
	boolean OffsetMinimumLengthSeleceted = false;
	boolean OffsetLength100Seleceted = false;
	private JPanel jHBLCAdminSettings = null;
	private JLabel offsetCalibrateText = null;
	private JLabel OffsetCalibrateTemp = null;
	private JButton OffsetCalbutton = null;
	boolean offsetCalibrateFunctionSelected = false;
	boolean start4mACalFunctionSelected = false;
	boolean start20mACalFunctionSelected = false;
	boolean stopmACalFunctionSelected = false;
	boolean increasemAFunctionSelected = false;
	boolean decreasemAFunctionSelected = false;
	boolean offsetTempFunctionSelected = false;
	boolean AdministratorRights = false;
	boolean MakezeroAndSpancalculation=false;
	private JLabel sensorIDText = null;
	/**
	 * Chooses between the 240-page and 112-page wording in the bootload log and status label.
	 */
	boolean Atmega328PDevice=true;
	/**
	 * Temperatures from the latest report, rounded half-up to one decimal place.
	 */
	BigDecimal roundTempMinValue = null;
	BigDecimal roundTempMaxValue = null;
	BigDecimal roundDefrostStopTempValue = null;
	boolean SensorIDSelected=false;
	/**
	 * Receive callback built in the constructor and handed to the serial handler in onActivate.
	 */
	private UartCallbackInterface Callback;



	@Override
	public void onActivate(){
		// In simulate mode, no callback is registered and no timer is created.
		if(!simulateRights)
		{
			serialPortHandler.setCallBack(Callback);
			markCommActive();
			// Creating every timer and cancelling it at once leaves timer0 to timer10 non-null, so
			// the cancel() calls in buttons and handlers have an object to act on. A cancelled
			// Timer cannot schedule again, which is why TimerToDo always builds a new one.
			StartAllTimers();
			StopAllTimers();
			// Starts the poll loop: a lone 0x02 now, the poll frame 30 ms later through timer3,
			// then a new cycle every 500 ms through timer2.
			GetReadyToSendTheConfiguration();
		}
		else
			ShowAllParameters();
	}

	/**
	 * Builds a fresh Timer for slot 'number', stores it in the matching field and schedules that
	 * slot's task after mSeconds ms; any other number does nothing. The Timer already in the field
	 * is not cancelled here, so callers that must drop a pending action cancel it first, as the
	 * command buttons do with timer5 and timer6.
	 */
	private void TimerToDo(int mSeconds,int number)
	{
		if(number == 0)
		{
            timer0 = new Timer();
            timer0.schedule(new Timer0ToDoTask(), mSeconds);
		}
		else if(number == 1)
		{
            timer1 = new Timer();
            timer1.schedule(new Timer1ToDoTask(), mSeconds);
		}
		else if(number == 2)
		{
            timer2 = new Timer();
            timer2.schedule(new Timer2ToDoTask(), mSeconds);
		}
		else if(number == 3)
		{
            timer3 = new Timer();
            timer3.schedule(new Timer3ToDoTask(), mSeconds);
		}
		else if(number == 4)
		{
            timer4 = new Timer();
            timer4.schedule(new Timer4ToDoTask(), mSeconds);
		}
		else if(number == 5)
		{
            timer5 = new Timer();
            timer5.schedule(new Timer5ToDoTask(), mSeconds);
		}
		else if(number == 6)
		{
            timer6 = new Timer();
            timer6.schedule(new Timer6ToDoTask(), mSeconds);
		}
		else if(number == 7)
		{
            timer7 = new Timer();
            timer7.schedule(new Timer7ToDoTask(), mSeconds);
		}
		else if(number == 8)
		{
            timer8 = new Timer();
            timer8.schedule(new Timer8ToDoTask(), mSeconds);
		}
		else if(number == 9)
		{
            timer9 = new Timer();
            timer9.schedule(new Timer9ToDoTask(), mSeconds);
		}
		else if(number == 10)
		{
            timer10 = new Timer();
            timer10.schedule(new Timer10ToDoTask(), mSeconds);
		}
		else if(number == 11)
		{
            timer11 = new Timer();
            timer11.schedule(new Timer11ToDoTask(), mSeconds);
		}

	}

	/**
	 * Each task runs once on its Timer's own thread, cancels that Timer so the thread can end,
	 * then calls one action. These actions touch Swing components and shared fields from that
	 * thread.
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

	class Timer3ToDoTask extends TimerTask {
		public void run() {
			timer3.cancel(); // Terminate the timer thread
			SendGetConfiguration();
		}
	}

	class Timer4ToDoTask extends TimerTask {
		/**
		 * Captured when the task is built, which happens just after TimerToDo assigns timer4. The
		 * task therefore cancels its own Timer even after StartNoReplyTimer has put a newer one in
		 * the field.
		 */
		private final Timer ownTimer = timer4;
		public void run() {
			ownTimer.cancel(); // Terminate the timer thread
			// Post-decrement trace with the default 2: the first miss tests 2 and leaves 1. The
			// second miss tests 1, restores 2 and reports the link as lost. A report in between
			// resets the budget.
			if(missingResponse-- <= 1)
			{
				missingResponse = gDefaultMissingResponse_c;
				ThisIsNewHWWeAreTalkingTo(false,0);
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
			// Fires 50 ms after the last received byte. resetUartStateMachine cancels timer7
			// itself and drops any half-assembled frame.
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

	class Timer10ToDoTask extends TimerTask {
		public void run() {
		    timer10.cancel(); // Terminate the timer thread
			// Resends the current page each second while no new page request arrives. This
			// continues up to 5 times, and only while fewer than 10 mismatched requests have been
			// seen; otherwise it logs the failure and ends the run.
			if((sequenceNumberKeepAliveCounter < 5) && (sequenceNumberFailCounter < 10))
			{
				sequenceNumberKeepAliveCounter++;
				SendTheBootMessage();
			}else {
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(),"Bootload failure\n",null);
					BootloadDoc.insertString(BootloadDoc.getLength(),"Restart the sensor, for start the bootloading\n",null);
					BootloadDoc.insertString(BootloadDoc.getLength(),"Try to resend the file - Open file again and press 'Start bootload'\n",null);
				} catch (BadLocationException e) {
				}

				// Polling was stopped when bootloading began, so it is restarted before the
				// bootload state is cleared.
				StartConfigurationTimer();
				BootloadFail();
			}
		}
	}

	class Timer11ToDoTask extends TimerTask {
		public void run() {
			timer11.cancel(); // Terminate the timer thread
		}
	}

	/**
	 * Decodes the payload the receive callback left in payloadData, choosing on byte 0. 0xAE steps
	 * the bootload exchange, 0x22 is a full configuration report that refreshes the display, and
	 * 0x23 acknowledges a settings write. Other types only clear unknownFailCounter. The callback
	 * calls this only after a checksum match on ID 32800.
	 */
	private void UpdateSettings(){
		int Setpoint=0;
		int Pband=0;
		int FilterFuncTimeConst = 0;
		int calibrationFunction=0;
		int Control_Level_Mode =0;
		int LP_HP_Mode = 0;
		int Refrigerant = 0;
		int MeasurementLength =0;
		int StandPipeSize = 0;
		int MaxOffsetLength=0;
		int MinOffsetLength=0;
		int Probe_Wire=0;
		float OpenValvelFilter=0;
		float CloseValvelFilter=0;
		float RampValvelFilter=0;
		int MaxCalInPerent = 0;
		int MaxOpeningValue = 0;
		int MinOpeningValue = 0;
		int LevelTemp_Mode = 0;
		float MinTempValue = 0;
		float MaxTempValue = 0;
		int alarmSetpoint=0;
		int alarmhysteresis=0;
		int NCorNO=0;
		int digitalOrAnalog=0;
		int zeroCalibration=0;
		int SPANCalibration=0;
		int MAXcalibration=0;
		int capacitance=0;
		int actualTemperature=0;
		float ZeroCalibrationSetPointFloat=0;
		float SPANCalibrationSetPointFloat=0;
		float ActualMeasurementFloat=0;
		float MAXCalibrationSetPointFloat=0;
		float ActualTemperatureFloat=0;
		int outputStep1 = 0;
		int outputStep2 = 0;
		int outputStep3 = 0;
		int outputStep4 = 0;
		int distBetweenFins = 0;
		int defrostStopTempValue = 0;
		int SensorType=0;
		int ApplicationType=0;
		int X_SCALE_Value = 0;
		float setValDecimal = 0;
		int extra1 = 0;
		int extra2 = 0;
		int extra3 = 0;
		int extra4 = 0;

		int i=0;

		int versionNumberAfter16032016Year = 0;
		int versionNumberAfter16032016Month = 0;

		int versionNumberAfter30082018Year = 0;
		int versionNumberAfter30082018Month = 0;
		int versionNumberAfter30082018Day = 0;

		long debug = 0;
		File fileToSaveLogData = null;

		unknownFailCounter = 0;

   		// Every read below advances i, so the order of the reads is the wire layout and must not
   		// be rearranged.
   		int msgType = payloadData[i++] & 0xff;
   		if(msgType ==  0xAE)//HANDLE BOOTLOAD COMMAND
   		{
   			int bootloadType = payloadData[i++] & 0xff;
   			if(bootloadType ==  0x30)//Start bootloading
   			{
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(),"Bootloading is started\n",null);
				} catch (BadLocationException e) {
				}
   				SendBootloadStart();
          	}
   			else if(bootloadType ==  0x10)//Bootloading payload data
   			{
          		String sequenceNumberString=null;
          		// Requested page number, low byte first: bytes 0x05, 0x01 give 5 + 256 = 261.
          		receivedSequenceNumber = payloadData[i++] & 0xff;
          		receivedSequenceNumber +=(payloadData[i++] & 0xff) <<8;
          		// Bytes are counted only when the device asks for the page the tool expects,
          		// meaning the previous page was accepted.
          		if(receivedSequenceNumber == sequenceNumber)
	          		BytesSend +=128;
          		sequenceNumberString = "Bootloading: ";
          		sequenceNumberString += receivedSequenceNumber;
          		// The totals shown are the last page index for each device type, 239 or 111,
          		// matching the 240 and 112 pages logged at start.
          		if(Atmega328PDevice)
          		{
          			sequenceNumberString += " of 239";
          		}
          		else
          		{
          			sequenceNumberString += " of 111";
          		}
          		sequenceNumberString +=  "   Bytes send: ";
          		sequenceNumberString += BytesSend;
          		sequenceNumberString +=  "   Retries: ";
          		sequenceNumberString +=  sequenceNumberRetriesFailCounter;
          		PackageSend.setText(sequenceNumberString);
          		// Decides whether to read a new page or resend the current one, then sends it.
          		HandleBootloadSequence();
	          }
   			else if(bootloadType ==  0x40)//Start bootload communication
   			{
   				try {
   					if(Atmega328PDevice)
   					{
						BootloadDoc.insertString(BootloadDoc.getLength(),"Start bootloading: 240 pages with 128 bytes - 30720 bytes total\n",null);
   					
   					}
   					else
   					{
   						BootloadDoc.insertString(BootloadDoc.getLength(),"Start bootloading: 112 pages with 128 bytes - 14336 bytes total\n",null);
   					}
				} catch (BadLocationException e) {
				}
   				// Replies with whatever BootloadChecksum holds at this moment.
   				SendTheChecksum();

          	}
   			else if(bootloadType ==  0x20)//Bootload failure
    			{
    	    	// Polling resumes and the keep-alive timer stops before the state is cleared, so
    	    	// no page resend fires after the failure.
    	    	StartConfigurationTimer(); 
    	    	timer10.cancel(); // Terminate the timer thread
        		// Failure code from the device, logged as a plain number.
        		int fail = payloadData[i++] & 0xff;
       			try {
					BootloadDoc.insertString(BootloadDoc.getLength(),"Bootload failure: "+ fail +"\n",null);
					BootloadDoc.insertString(BootloadDoc.getLength(),"Restart the sensor, for start the bootloading\n",null);
					BootloadDoc.insertString(BootloadDoc.getLength(),"Try to resend the file - Open file again and press 'Start bootload'\n",null);
				} catch (BadLocationException e) {
				}
       			BootloadFail();
          		
          		}
   			else if(bootloadType ==  0x50)//Bootload success
   			{
   	    	// As with failure, polling resumes and the page keep-alive stops before cleanup.
   	    	StartConfigurationTimer(); 
   	    	timer10.cancel(); // Terminate the timer thread
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(),"Bootload success\n",null);
				} catch (BadLocationException e) {
				}
        		// Clears the page state, closes the file and sends the closing 0x02.
        		BootloadSuccess();

          	}

    	 	}
   		else if(msgType ==  0x22)
    	{

	    	// A report means the poll was answered, so the no-reply timer stops and the miss
	    	// budget is restored.
	    	StopNoReplyTimer();
			missingResponse = gDefaultMissingResponse_c;
			// Plain single-byte reads keep Java's signed value, so 0xC8 becomes -56. Only fields
			// read with the add-256 test are treated as unsigned.
			Setpoint = payloadData[i++];
			
			Pband = payloadData[i++];
			// Adding 256 to a negative byte gives its unsigned value: 0xC8 reads as -56 and
			// becomes 200.
			if(payloadData[i]<0)
				FilterFuncTimeConst = 256 + payloadData[i++];
			else
				FilterFuncTimeConst = payloadData[i++];
			
			calibrationFunction = payloadData[i++];
			Control_Level_Mode = payloadData[i++];
			LP_HP_Mode = payloadData[i++];
			
			Refrigerant = payloadData[i++];
			
			if(payloadData[i]<0)
				MeasurementLength = 256 + payloadData[i++];
			else
				MeasurementLength = payloadData[i++];
			
			// '256 + b << 8' parses as (256 + b) << 8, because + binds tighter than <<. Bytes
			// 0x2C, 0x01 give 44 + 256 = 300.
			if(payloadData[i]<0)
				MeasurementLength+=(256 + payloadData[i++]<<8);
			else
				MeasurementLength+=payloadData[i++]<<8;

			StandPipeSize = payloadData[i++];

			if(payloadData[i]<0)
				MaxOffsetLength = 256 + payloadData[i++];
			else
				MaxOffsetLength = payloadData[i++];

			if(payloadData[i]<0)
				MaxOffsetLength+=(256 + payloadData[i++]<<8);
			else
				MaxOffsetLength+=payloadData[i++]<<8;

			if(payloadData[i]<0)
				MinOffsetLength = 256 + payloadData[i++];
			else
				MinOffsetLength = payloadData[i++];
			
			if(payloadData[i]<0)
				MinOffsetLength+=(256 + payloadData[i++]<<8);
			else
				MinOffsetLength+=payloadData[i++]<<8;

			Probe_Wire = payloadData[i++];
			OpenValvelFilter = payloadData[i++];
			CloseValvelFilter = payloadData[i++];
			RampValvelFilter = payloadData[i++];
			MaxCalInPerent = payloadData[i++];
			MaxOpeningValue = payloadData[i++];
			MinOpeningValue = payloadData[i++];
			LevelTemp_Mode = payloadData[i++];

			if(payloadData[i]<0)
				MinTempValue = 256 + payloadData[i++];
			else
				MinTempValue = payloadData[i++];

			if(payloadData[i]<0)
				MinTempValue += (256 + payloadData[i++])<<8;
			else
				MinTempValue += payloadData[i++]<<8;
			
			// Raw temperatures are tenths offset by 500: raw 300 gives (300-500)/10 = -20.0, and
			// raw 735 gives 23.5. The float is passed to BigDecimal as is, then rounded half-up to
			// one decimal.
			roundTempMinValue= new BigDecimal((MinTempValue-500)/10).setScale(1,RoundingMode.HALF_UP);

			if(payloadData[i]<0)
				MaxTempValue = 256 + payloadData[i++];
			else
				MaxTempValue = payloadData[i++];

			if(payloadData[i]<0)
				MaxTempValue += (256 + payloadData[i++])<<8;
			else
				MaxTempValue += payloadData[i++]<<8;
			
			roundTempMaxValue= new BigDecimal((MaxTempValue-500)/10).setScale(1,RoundingMode.HALF_UP);
			
			// Four bytes, low first. The last shift by 24 wraps in 32 bits, so a top byte of 0x80
			// or more gives a negative int.
			if(payloadData[i]<0)
				zeroCalibration = 256 + payloadData[i++];
			else
				zeroCalibration = payloadData[i++];

			if(payloadData[i]<0)
				zeroCalibration += (256 + payloadData[i++])<<8;
			else
				zeroCalibration += payloadData[i++]<<8;

			if(payloadData[i]<0)
				zeroCalibration += (256 + payloadData[i++])<<16;
			else
				zeroCalibration += payloadData[i++]<<16;

			if(payloadData[i]<0)
				zeroCalibration += (256 + payloadData[i++])<<24;
			else
				zeroCalibration += payloadData[i++]<<24;
			
			// Stored in thousandths: 12345 becomes 12.345 here and is shown as 12.3 further down.
			ZeroCalibrationSetPointFloat = zeroCalibration;
			ZeroCalibrationSetPointFloat /=1000;
			
			if(payloadData[i]<0)
				SPANCalibration = 256 + payloadData[i++];
			else
				SPANCalibration = payloadData[i++];

			if(payloadData[i]<0)
				SPANCalibration += (256 + payloadData[i++])<<8;
			else
				SPANCalibration += payloadData[i++]<<8;

			if(payloadData[i]<0)
				SPANCalibration += (256 + payloadData[i++])<<16;
			else
				SPANCalibration += payloadData[i++]<<16;
			
			if(payloadData[i]<0)
				SPANCalibration += (256 + payloadData[i++])<<24;
			else
				SPANCalibration += payloadData[i++]<<24;
			
			SPANCalibrationSetPointFloat = SPANCalibration;
			SPANCalibrationSetPointFloat /=1000;
			
			if(payloadData[i]<0)
				MAXcalibration = 256 + payloadData[i++];
			else
				MAXcalibration = payloadData[i++];

			if(payloadData[i]<0)
				MAXcalibration += (256 + payloadData[i++])<<8;
			else
				MAXcalibration += payloadData[i++]<<8;

			if(payloadData[i]<0)
				MAXcalibration += (256 + payloadData[i++])<<16;
			else
				MAXcalibration += payloadData[i++]<<16;

			if(payloadData[i]<0)
				MAXcalibration += (256 + payloadData[i++])<<24;
			else
				MAXcalibration += payloadData[i++]<<24;

			MAXCalibrationSetPointFloat = MAXcalibration;
			MAXCalibrationSetPointFloat /=1000;
			
			if(payloadData[i]<0)
				capacitance = 256 + payloadData[i++];
			else
				capacitance = payloadData[i++];
			
			if(payloadData[i]<0)
				capacitance += (256 + payloadData[i++])<<8;
			else
				capacitance += payloadData[i++]<<8;
			
			if(payloadData[i]<0)
				capacitance += (256 + payloadData[i++])<<16;
			else
				capacitance += payloadData[i++]<<16;
			
			if(payloadData[i]<0)
				capacitance += (256 + payloadData[i++])<<24;
			else
				capacitance += payloadData[i++]<<24;
			
			ActualMeasurementFloat = capacitance;
			ActualMeasurementFloat /=1000;

			if(payloadData[i]<0)
				actualTemperature = 256 + payloadData[i++];
			else
				actualTemperature = payloadData[i++];
					
			if(payloadData[i]<0)
				actualTemperature += (256 + payloadData[i++])<<8;
			else
				actualTemperature += payloadData[i++]<<8;
			
			ActualTemperatureFloat = actualTemperature;
			// Same tenths-offset-by-500 scheme as the limits: raw 720 gives 22.0.
			ActualTemperatureFloat = (ActualTemperatureFloat -500)/10;

			alarmSetpoint = payloadData[i++];
			alarmhysteresis = payloadData[i++];
			NCorNO = payloadData[i++];
			digitalOrAnalog = payloadData[i++];
			outputStep1 = payloadData[i++];
			outputStep2 = payloadData[i++];
			outputStep3 = payloadData[i++];
			outputStep4 = payloadData[i++];
			distBetweenFins = payloadData[i++];

			if(payloadData[i]<0)
				defrostStopTempValue = 256 + payloadData[i++];
			else
				defrostStopTempValue = payloadData[i++];
					
			if(payloadData[i]<0)
				defrostStopTempValue += (256 + payloadData[i++])<<8;
			else
				defrostStopTempValue += payloadData[i++]<<8;

			// defrostStopTempValue is an int, so (735-500)/10 is integer division giving 23, which
			// is stored as 23.0.
			roundDefrostStopTempValue = new BigDecimal((defrostStopTempValue-500)/10).setScale(1,RoundingMode.HALF_UP);

			SensorType = payloadData[i++];


			// Three bytes form the older version string. Byte 57 is also kept as ApplicationType,
			// 58 as X_SCALE_Value and 59 as setValDecimal, since each byte is read under several
			// names.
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

			extra1 = payloadData[i++];
			extra2 = payloadData[i++];
			extra3 = payloadData[i++];
			extra4 = payloadData[i++];


			// Bytes 64 to 66 form the second version string, printed in the order the code names
			// day, month, year.
			String versionNumber30082018 = "Sensor SW version: ";
			versionNumberAfter30082018Day = payloadData[i];
			versionNumber30082018 += Integer.toString(payloadData[i++]);
			versionNumber30082018 += ".";

			versionNumberAfter30082018Month = payloadData[i];
			versionNumber30082018 += Integer.toString(payloadData[i++]);
			versionNumber30082018 += ".";

			versionNumberAfter30082018Year = payloadData[i];
			versionNumber30082018 += Integer.toString(payloadData[i++]);


			// 32-bit debug word assembled low byte first, each byte masked to be unsigned.
			debug = payloadData[i++]&0xFF;
			debug+= (payloadData[i++]&0xFF)<<8;
			debug+= (payloadData[i++]&0xFF)<<16;
			debug+= (payloadData[i++]&0xFF)<<24;


			// Copies the raw thousandths into the fields that UpdateProgressProcentBar reads at
			// the end of this branch.
			SetzeroCalibration(zeroCalibration);
			SetSPANCalibration(SPANCalibration);
			SetTheCapacitanceValue(capacitance);
			SetTheMAXCapacitanceValue(MAXcalibration);
			// Marks the link live. This turns the status label green and clears
			// NotForThisSensorCounter, so a foreign frame must repeat before the window closes.
			ThisIsNewHWWeAreTalkingTo(true,sensorID);
			
			// Picks the second string when the year byte is 19 or more, or 18 with month 9 or
			// more, or 18 with month 8 and day 30 or more. (18, 8, 30) and (19, 1, 1) qualify;
			// (18, 8, 29) falls back to the first string.
			if(((versionNumberAfter30082018Year >= 18) && (versionNumberAfter30082018Month>=8) && (versionNumberAfter30082018Day>=30)) ||
				(versionNumberAfter30082018Year>=19) || ((versionNumberAfter30082018Year >= 18) && (versionNumberAfter30082018Month>=9)))
			{
				GetVersionNumber.setText(versionNumber30082018);
			}
			else
				GetVersionNumber.setText(versionNumber);			

			// Armed at 2 after a write, the count reaches 0 on the second report, and only then
			// does the refresh below run.
			if(countDownForSync > 0)
				countDownForSync--;

			if(ShowConfigurationSelected && (countDownForSync == 0))
			{
				// Refills the editable controls from this report once, then clears the request and
				// restores the button colour.
				ShowConfigurationSelected = false;
				btnShowSensorSettings.setBackground(DefaultColor);
				// Setting the text fires the field's document listener, which ticks the filter
				// checkbox and clears the loaded-file state. The untick just after undoes the
				// tick, so a refresh does not queue the value for sending.
				jTextPaneChangeFilterTimeConst.setText(Integer.toString(FilterFuncTimeConst));
				jFilterTimeConstCheckBox.setSelected(false);
				FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
				// Same order for the LP/HP selector: any tick from its action listener is removed
				// right after the selection is set.
				jComboBoxLP_HP_mode.setSelectedIndex(LP_HP_Mode);
				jLP_HP_modeCheckBox.setSelected(false);
				LP_HP_modeSelected = jLP_HP_modeCheckBox.isSelected();

				MaxCalPercentTextField.setText(Integer.toString(MaxCalInPerent));
			}

			// The zero and span fields follow the device only while they are not being edited and
			// no settings file has filled them.
			if(!SendZeroSpanCalSelected && !SettingFileLoaded)
			{
				BigDecimal roundTempValue= new BigDecimal(ZeroCalibrationSetPointFloat).setScale(1,RoundingMode.HALF_UP);
				textFieldZeroCal.setText(roundTempValue.toString());

				roundTempValue= new BigDecimal(SPANCalibrationSetPointFloat).setScale(1,RoundingMode.HALF_UP);
				textFieldSPANCal.setText(roundTempValue.toString());
			}

			
			
			// The actual measurement is always refreshed: capacitance 15100 thousandths shows as
			// 15.1.
			BigDecimal roundTempValue= new BigDecimal(ActualMeasurementFloat).setScale(1,RoundingMode.HALF_UP);
			textFieldActualMeas.setText(roundTempValue.toString());
	
			UpdateProgressProcentBar();

    	}
    	else if(msgType ==  0x23)
    	{
    		// 0x23 answers a settings write, and byte 1 equals 1 on success. Polling stays stopped
    		// while the modal dialog is open and restarts at 500 ms once it is closed.
    		int success;
	    	StopGetConfigurationsTimer();
	    	StopNoReplyTimer();
			success = payloadData[i++];
			if(success == 1)
			{	JOptionPane.showMessageDialog(null, "The data is received successfully", "Success",JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
			}else
			{
				JOptionPane.showMessageDialog(null, "WARNING - AN ERROR HAS OCCURED\nThe settings were NOT saved on the sensor please check cable connection and try again", "alert", JOptionPane.ERROR_MESSAGE, Graphics.HBSensorTypeFail);
			}
			StartConfigurationTimer();
    	}
	}

	private void SetzeroCalibration(int zeroCalibration) {
		PublicZeroCalibration = zeroCalibration;
	}

	private void SetSPANCalibration(int sPANCalibration) {
		PublicSPANCalibration = sPANCalibration;
	}

	private void SetTheCapacitanceValue(int capacitanceValue) {
		PublicCapacitanceValue = capacitanceValue;
	}

	private void SetTheMAXCapacitanceValue(int MAXCalibration) {
		PublicMAXCalibration = MAXCalibration;
	}


	/**
	 * Returns the receiver to waiting for 0x02 and clears frame progress, including the inter-byte
	 * timer. Each send calls it right after writing, so the reply is assembled from a clean state.
	 */
	private void resetUartStateMachine() //FOR state machine
	{
	timer7.cancel();
		RecieveMsgState = WAIT_STX;
		payloadUartLenght=0;
		dataCounter = 0;
		// checkSum is not cleared here; the WAIT_STX case clears it when the next 0x02 arrives.
		sensorIDCount = SensorIDInitial_c;
		sensorID = 0;
	}

	/**
	 * This method initializes jPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		// Getters like this build their component once and return it afterwards. The first call,
		// from getJContentPane, builds the whole tab tree, and initialize relies on that tree
		// before touching any control.
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.setPreferredSize(new Dimension(100, 200));
			jPanel.add(getCommandPanel(), BorderLayout.CENTER);
			jPanel.add(getJProgressBar(), BorderLayout.SOUTH);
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
			commandPanel.add(getJTabbedPane(), BorderLayout.CENTER);
		}
		return commandPanel;
	}

	/**
	 * Shows where the current capacitance lies between the zero and max calibration points, as a
	 * rounded percent, using integer arithmetic only.
	 */
	private void UpdateProgressProcentBar()
	{
		int PercentCoefficient=0;
		int tempValue=0;
		int decimal=0;
		//update % bar
		tempValue = PublicCapacitanceValue;
		// A span of zero would divide by zero, so the bar shows 0 instead.
		if((PublicMAXCalibration-PublicZeroCalibration)!=0)
		{
			// Fixed-point scale: one thousandth of capacitance maps to this many millionths of a
			// percent. With zero 10000 and max 30000 the coefficient is 100000000/20000 = 5000.
			PercentCoefficient = 100000000/(PublicMAXCalibration-PublicZeroCalibration);

			// Clamps the reading into the calibrated range, so the bar stays between 0 and 100.
			if(tempValue < PublicZeroCalibration)
				tempValue = PublicZeroCalibration;
			else if(tempValue > PublicMAXCalibration)
				tempValue = PublicMAXCalibration;

			// Capacitance 15100 gives 5100*5000 = 25500000. The remainder is 500000, the division
			// gives 25, and the round-up below makes 26 %.
			tempValue = (tempValue - PublicZeroCalibration)*PercentCoefficient;
			decimal = tempValue%1000000;

			if(tempValue>0)
				tempValue= tempValue/1000000;

			if(decimal >= 500000)
				tempValue++;

			jProgressBarProcent.setValue(tempValue);
		}
		else
			jProgressBarProcent.setValue(0);
	}

	/**
	 * This method initializes jProgressBarProcent
	 *
	 * @return javax.swing.JProgressBar
	 */
	private JProgressBar getJProgressBarProcent() {
		if (jProgressBarProcent == null) {
			// Horizontal bar from 0 to 100, starting at 50 until the first report arrives.
			jProgressBarProcent = new JProgressBar(0,0,100);
			jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
			jProgressBarProcent.setBounds(new Rectangle(20, 403, 528, 58));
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

	/**
	 * This method initializes jTabbedPane
	 *
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		// Tab 2, Bootload, starts disabled. initialize then removes it through
		// enableAdministratorRights(false), and granting rights adds it back and enables it.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			jTabbedPane.addTab("Edit Configuration", null, getJPanel6(), null);
			jTabbedPane.addTab("Diagnostic", null, getJPanel1(), null);
			jTabbedPane.addTab("Bootload", null, getJPanel9(), null);
			jTabbedPane.setEnabledAt(2, false);

		}
		return jTabbedPane;
	}

	/**
	 * This method initializes jPanel1
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		// Builds the Diagnostic tab with a null layout, so every child is placed by its bounds;
		// where setBounds is called twice, the second call decides.
		if (jPanel1 == null) {
			// Each tab gets its own image label, since a Swing component can sit in only one
			// container.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));

			// Clicking the image opens a fixed web page in the default browser through
			// java.awt.Desktop; any failure is only printed.
			jLabelPicture.addMouseListener(
				    new MouseAdapter(){
				        public void mousePressed(MouseEvent evt){
				           Desktop desktop = Desktop.getDesktop();
				           URI uri=null;
				           try {

								uri = new URI("http://www.sensor-vendor.example/en/");

								try {
									desktop.browse(uri);
								} catch (IOException e) {
									e.printStackTrace();
								}
							       }
							    catch (URISyntaxException e) {
							      e.printStackTrace();
							    }
				       }
				       }
				    );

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
	 * Zero calibration follows the path every command button here uses. It sets a one-shot flag,
	 * stops polling and the no-reply timer, drops any pending settings or reset send, and
	 * schedules SendSetConfiguration 800 ms later.
	 */
	private JButton getStartZeroCal() {
		if (StartZeroCal == null) {
			StartZeroCal = new JButton("Zero calibration");
			StartZeroCal.setToolTipText("<html> Use this button to make the zero calibration. <br> Please se the manual for instruction </html>");
			StartZeroCal.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if(serialPortHandler != null)
					{
						// Picked up by the calibration-start branch of SendSetConfiguration, which
						// sends command 0x30 with StartHBDXCalZeroOrMaxCal as the second byte.
						StartHBDXCalibration = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						// Cancelling both pending sends means only the latest click's frame is
						// built; both timers exist once onActivate has run.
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

	/**
	 * Ticking unlocks the zero and span fields and the send button. It also stops UpdateSettings
	 * from overwriting the fields while they are being typed in.
	 */
	private JCheckBox getSendZeroSpanValueCheckBox() {
		if (SendZeroSpanValueCheckBox == null) {
			SendZeroSpanValueCheckBox = new JCheckBox();
			SendZeroSpanValueCheckBox.setBounds(new Rectangle(205, 555, 20, 20));
			SendZeroSpanValueCheckBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
					if(SendZeroSpanCalSelected)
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
			SendZeroAndSpanCalValues.setToolTipText("<html> Enable the button and it's possible to change <br> both the Zero and Span value. <br> <br> Press the button to send the data to the sensor</html>");
			SendZeroAndSpanCalValues.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if(serialPortHandler != null)
					{
						// Sends the values typed in the zero and span fields; SendSetConfiguration
						// relocks the fields afterwards.
						SendHBDXZeroAndSpanCalibrationValues=true;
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

	private JTextField getMaxCalPercentTextField() {
		if (MaxCalPercentTextField == null) {
			MaxCalPercentTextField = new JTextField();
			// The default is set before the listener is attached, so building the field does not
			// run validation.
			MaxCalPercentTextField.setText("100");
			MaxCalPercentTextField.setFont(new Font("Dialog", Font.PLAIN, 30));
			MaxCalPercentTextField.setBounds(new Rectangle(20, 109, 60, 25));
			MaxCalPercentTextField.setBackground(Color.WHITE);
			MaxCalPercentTextField.setBounds(432, 473, 75, 58);
				// Whatever changes here, ValidateVariable checks only the filter time field. The
				// percent itself is parsed when the frame is built.
				MaxCalPercentTextField.getDocument().addDocumentListener(new DocumentListener(){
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
			MaxCalPercentbutton.setToolTipText("<html> Use the button and the field to make a calibration <br> to a known level between 1 and 100%. <br>  <br> Please see the manual for instruction</html>");
			MaxCalPercentbutton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if(serialPortHandler != null)
					{
						// Picked up by the known-level branch, which sends 0x30 followed by the
						// percent from the text field.
						SendMaxCalPercent=true;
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
			textFieldActualMeas.setToolTipText("<html> Here you can see the actual measurement value </html>");
		}
		return textFieldActualMeas;
	}

	/**
	 * Read-only until the zero/span checkbox unlocks it, and refilled from each report while
	 * locked.
	 */
	private JTextField getTextFieldZeroCal() {
		if (textFieldZeroCal == null) {
			textFieldZeroCal = new JTextField();
			textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldZeroCal.setText("--");
			textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldZeroCal.setBounds(20, 121, 232, 93);
			textFieldZeroCal.setEditable(false);
			textFieldZeroCal.setBackground(Color.white);

			textFieldZeroCal.setToolTipText("<html> Here you change the Zero calibration, either <br> you can type in the value or use the Zero calibration button <br> in the bottom of the page  </html>");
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
			textFieldSPANCal.setToolTipText("<html> Here you can see and change the SPAN which is a  <br> part of the calibration. <br>  <br> If you like to change the SPAN you can either type in the value   <br> or fill up the standpipe to known level and use the Know level button. <br> The calibration to known level is done at the  <br> bottom of the page. </html>");
		}
		return textFieldSPANCal;
	}

	/**
	 * This method initializes jPanel6 (settings page)
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel6() {
		// Builds the Edit Configuration tab with a null layout. The admin labels and buttons and
		// the sensor-ID selector must exist before initialize calls enableAdministratorRights,
		// which hides them.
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


			LP_HP_mode = new JLabel();
			LP_HP_mode.setBounds(new Rectangle(190, 232, 100, 15));
			LP_HP_mode.setText("LP/HP mode:");
			// The LP/HP label, selector and checkbox are built but start hidden.
			LP_HP_mode.setVisible(false);

			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.addMouseListener(
				    new MouseAdapter(){
				        public void mousePressed(MouseEvent evt){
				           Desktop desktop = Desktop.getDesktop();
				           URI uri=null;
				           try {

								uri = new URI("http://www.sensor-vendor.example/en/");

								try {
									desktop.browse(uri);
								} catch (IOException e) {
									e.printStackTrace();
								}
							       }
							    catch (URISyntaxException e) {
							      e.printStackTrace();
							    }
				       }
				       }
				    );
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));

			FilterTimeConstant = new JLabel();
			FilterTimeConstant.setBounds(new Rectangle(25, 130, 142, 15));
			FilterTimeConstant.setText("Filter time const. in sec.:");


			jPanel6 = new JPanel();
			jPanel6.setLayout(null);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(getJTextPaneChangeFilterTimeConst(), null);
			jPanel6.add(FilterTimeConstant, null);
			jPanel6.add(getJFilterTimeConstCheckBox(), null);
			jPanel6.add(jLabelPicture, null);
			jPanel6.add(LP_HP_mode, null);
			jPanel6.add(getJComboBoxLP_HP_mode(), null);
			jPanel6.add(getJLP_HP_modeCheckBox(), null);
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
			jPanel6.add(getOffsetCalibrateText());
			jPanel6.add(getOffsetCalbutton());
			jPanel6.add(getJPanelCommunicationSettings());
			jPanel6.add(getSensorIDcomboBox());
			jPanel6.add(getSensorIDcheckBox());


			jPanel6.add(getStart4mACal());
			jPanel6.add(getBtnStart4mACal());

			jPanel6.add(getStart20mACal());
			jPanel6.add(getBtnStart20mACal());

			jPanel6.add(getLabel_6_1());
			jPanel6.add(getButton_1_1());

			jPanel6.add(getLblIncreaseMa());
			jPanel6.add(getBtnIncreaseMa());

			jPanel6.add(getLblDecreaseMa());
			jPanel6.add(getBtnDecreaseMa());

			
			jPanel6.add(getJSaveFileButton(), null);
			jPanel6.add(getJRestoreSettingButton(), null);

			sensorIDText = new JLabel();
			sensorIDText.setText("Change the sensor ID:");
			sensorIDText.setBounds(new Rectangle(25, 554, 145, 15));
			sensorIDText.setBounds(368, 554, 142, 15);
			jPanel6.add(sensorIDText);
			jPanel6.add(getBtnSetOffsetTemp());

			OffsetCalibrateTemp = new JLabel();
			OffsetCalibrateTemp.setText("Offset Temperature:");
			OffsetCalibrateTemp.setBounds(new Rectangle(25, 554, 145, 15));
			OffsetCalibrateTemp.setBounds(190, 550, 122, 15);
			jPanel6.add(OffsetCalibrateTemp);
			jPanel6.add(getJHBLCAdminSettings());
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
			OffsetCalbutton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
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
	 * Titled frame behind the admin controls, shown and hidden together with them by
	 * enableAdministratorRights.
	 */
	private JPanel getJHBLCAdminSettings() {
		if (jHBLCAdminSettings == null) {
			jHBLCAdminSettings = new JPanel();
			jHBLCAdminSettings.setBounds(new Rectangle(18, 417, 506, 200));
	        jHBLCAdminSettings.setLayout(new GridBagLayout());

	        Border etched = BorderFactory.createEtchedBorder();
	        Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");

	        jHBLCAdminSettings.setBorder(titled);
		}
		return jHBLCAdminSettings;
	}

	/**
	 * This method initializes jPanel9
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel9() {
		// Bootload tab with file and start buttons, a page-progress label and a read-only log. The
		// log's document, BootloadDoc, is fetched only when a valid file is opened.
		if (jPanel9 == null) {
			PackageSend = new JLabel();
			PackageSend.setBounds(new Rectangle(16, 148, 357, 16));
			PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");

			jLabelPicture1 = new JLabel(Graphics.PelneBexImage);
			jLabelPicture1.setBounds(new Rectangle(544, 14, 242, 58));
			jLabelPicture1.addMouseListener(
				    new MouseAdapter(){
				        public void mousePressed(MouseEvent evt){
				           Desktop desktop = Desktop.getDesktop();
				           URI uri=null;
				           try {

								uri = new URI("http://www.sensor-vendor.example/en/");

								try {
									desktop.browse(uri);
								} catch (IOException e) {
									e.printStackTrace();
								}
							       }
							    catch (URISyntaxException e) {
							      e.printStackTrace();
							    }
				       }
				       }
				    );

			jPanel9 = new JPanel();
			jPanel9.setLayout(null);
			jPanel9.add(jLabelPicture1, null);
			jPanel9.add(getJOpenFileButton(), null);
			jPanel9.add(getJUpgradeSoftware(), null);
			jPanel9.add(PackageSend, null);
			JScrollPane scrollPane = new JScrollPane();
			scrollPane.setBounds(16, 176, 414, 364);
			jPanel9.add(scrollPane);

			BootloadtextPane=new JTextPane();
		    scrollPane.setViewportView(BootloadtextPane);
			BootloadtextPane.setEditable(false);


		}
		return jPanel9;
	}

		/**
		 * Builds the bootload start frame, a one-byte payload 0x60, in serialMsg. timer9 sends it
		 * 40 ms after a lone 0x02 written here. Checksum trace: bytes 0x20, 0x80, 0x01, 0x60 sum
		 * to 257, so four terms of (b XOR 0xFFFF) give 4*65535 - 257, which is 0xFEFB after the
		 * 16-bit mask, sent as 0xFB then 0xFE.
		 */
		private void SendStartBootload() {
		int count;
		int checksum=0;
		Byte dummyByte;
		payloadlength = 0;
		int i = 3;
		boolean optionFail=false;
		this.serialMsg[0]=0x02;
		this.serialMsg[1]=0x20;
		this.serialMsg[2]=(byte) 0x80;


		payloadlength++; //Sending the command for start
		// i starts at 3, so the pre-increment places the command at index 4, just after the length
		// slot.
		this.serialMsg[++i]=(byte) 0x60;

		if(optionFail == false)
		{
	  		// The length byte is written once the payload is complete.
	  		this.serialMsg[3] = (byte) payloadlength;


			// The checksum covers indices 1 to payloadlength+3: the two ID bytes, the length and
			// the payload, but not the leading 0x02. Each byte is made unsigned, XORed with 0xFFFF
			// and summed mod 65536.
			for(count = 0;count <= payloadlength+2; count++)
			{
				if(this.serialMsg[count+1] < 0)
				{
					int temp =256+this.serialMsg[count+1];
					checksum += (temp )^0xffff;
				}
				else
					checksum += (this.serialMsg[count+1] )^0xffff;

				checksum = checksum & 0xffff;
			}

			this.serialMsg[++i] = (byte) checksum;
			this.serialMsg[++i] = (byte)(checksum>>8);

			if(serialPortHandler != null)
			{
				// The frame itself goes out through timer9 40 ms after the single 0x02 written
				// below.
				TimerToDo(40,9);

	 			// write 1
				dummyByte = 0x02;
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {
					for(count = 0;count < 1; count++)
					{
						outStream.write(dummyByte);
					}
					outputStreamFailCounter = 0;
				} catch (IOException e1) {
					outputStreamFailCounter++;
					if(outputStreamFailCounter >= gOutputStreamFailNumber)
						HandleOutputStreamError();
					e1.printStackTrace();
				}
			}
		}
		else
		{
			StartConfigurationTimer();
		}

	}

	/**
	 * This method initializes jButton3
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButton3() {
		// Save to sensor needs a port and at least one selection flag. It then uses the shared 800
		// ms path to SendSetConfiguration.
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if(serialPortHandler != null)
					{
						if(SetPointSelected || PbandSelected || CalFunctionSelected ||FilterTimeConstSelected || MaxValveFilterSelected || MinimumValveOpeningSelected || RampFunctionSelected ||
								ValveFilterSelected || ValveFilterCloseSelected || RefrigerantFunctionSelected ||
								MeasurementLengthFunctionSelected || OffsetLength100Seleceted || OffsetMinimumLengthSeleceted || ControlLevelModeSelected ||
								LP_HP_modeSelected || offsetCalibrateFunctionSelected || LevelTempModeSelected ||
								MinimumTempSelected || MaximumTempSelected || offsetTempFunctionSelected||
								start4mACalFunctionSelected||start20mACalFunctionSelected||stopmACalFunctionSelected||
								increasemAFunctionSelected||decreasemAFunctionSelected || SensorIDSelected)
						{
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							timer5.cancel();
							timer6.cancel();
							TimerToDo(800,5);
						}
						else
						{
							JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);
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
	 * Checks the filter time text and locks Save to sensor on a bad value. Empty text or text over
	 * 5 characters is not checked; otherwise it must be all digits between 0 and 200. '25' passes,
	 * while '250' and '2.5' fail. The error flag makes each error pop up only once until a good
	 * value clears it.
	 */
	private void ValidateVariable()
	{
		// NoComma and NoDot hold whether the text contains ',' or '.' respectively.
		boolean NoComma=false;
		boolean NoDot = false;
		String tempString = null;
		boolean charactorFound=false;

		tempString = this.jTextPaneChangeFilterTimeConst.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound=false;
		for(int i = 0;i < tempString.length();i++)
		{
			if(Character.isDigit(tempString.charAt(i)) == false)
				charactorFound = true;
		}



		//Check if the value is filled in and correct
		if( !tempString.isEmpty() && tempString.length() <= 5 )
		{
			if(!NoComma && !NoDot  && (charactorFound == false) )
			{
				// Parsing cannot fail here: 1 to 5 digit characters give at most 99999, which fits
				// an int.
				int filterConstant = Integer.parseInt(tempString ,10);
				if(filterConstant >= 0 && filterConstant <= 200)
				{
					this.jTextPaneChangeFilterTimeConst.setForeground(Color.BLACK);
					FadeoutSendButtonFilterConstant = false;
				}
				else
				{
					if(!FadeoutSendButtonFilterConstant)
					{
						FadeoutSendButtonFilterConstant = true;
						this.jTextPaneChangeFilterTimeConst.setForeground(Color.red);
						jButton3.setEnabled(false);
						ShowMessage("The Filter function constant must be between 0 to 200 seconds");
					}
				}
			}
			else
			{
				if(!FadeoutSendButtonFilterConstant)
				{
					FadeoutSendButtonFilterConstant = true;
					jButton3.setEnabled(false);
					this.jTextPaneChangeFilterTimeConst.setForeground(Color.red);
					ShowMessage("The value must be a integer");
				}
			}
		}

		// Save to sensor comes back only when every fadeout flag is clear.
		if(!FadeoutSendButtonTemperatureMaximumAlarmDegrees && !FadeoutSendButtonTemperatureMinimumAlarmDegrees && !FadeoutSendButtonSettingRequiredLevel && !FadeoutSendButtonPBand &&
				!FadeoutSendButtonMinimumValveOpen && !FadeoutSendButtonFilterConstant && !FadeoutSendButtonMaximumValveOpen &&
				!FadeoutSendButtonValveFunctionValue && !FadeoutSendButtonValveCloseFunctionValue && !FadeoutSendButtonRampFunctionValue)
			jButton3.setEnabled(true);
	}



	/**
	 * Defers the dialog to the event thread. Callers include document listeners and
	 * SendSetConfiguration, which runs on timer5's thread.
	 */
	private void ShowMessage(final String message) {
	    EventQueue.invokeLater(new Runnable() {
	        public void run() {
	  			JOptionPane.showMessageDialog(null, message, "alert", JOptionPane.ERROR_MESSAGE);
	        }
	    });
	}

	/**
	 * Updates the status label for a live (true) or lost (false) link; the sensorID argument is
	 * not read. On loss it arms a refresh for the second report after the link returns, unless
	 * automatic updates are off or a settings file is loaded.
	 */
	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID){
		if(NewHW)
		{
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			btnShowSensorSettings.setVisible(true);
			NotForThisSensorCounter = 0;
		}
		else
		{
			UpdateSucces.setText("Read configuration not available");
			GetVersionNumber.setText("Sensor SW version: -.-.-");
			UpdateSucces.setForeground(Color.RED);
			btnShowSensorSettings.setVisible(false);

			if(WithoutAutomaticallyUpdate)
				ShowConfigurationSelected = false;
			else
			{
				if(!SettingFileLoaded)
				{
					ShowConfigurationSelected=true;
					countDownForSync = 2;
				}
			}

		}
	}

	/**
	 * The 10 s delay is never reached in onActivate, which cancels these timers straight away;
	 * timer11 is not included.
	 */
	private void StartAllTimers()
	{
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
	 * Stops the poll cycle: timer2 schedules the next poll and timer3 sends the pending one.
	 */
	protected void StopGetConfigurationsTimer()
	{
	    timer2.cancel();
	    timer3.cancel();
	}

	protected void StartConfigurationTimer()
	{
		TimerToDo(500,2);

	}

	protected void StartNoReplyTimer()
	{
		TimerToDo(750,4);

	}

	protected void StopNoReplyTimer()
	{
	    timer4.cancel();
	}

	/**
	 * Writes the poll frame, which is Configpayloadlength+6 = 7 bytes, then starts the 750 ms
	 * no-reply timer and resets the receiver. The next cycle is scheduled 500 ms later even if the
	 * write failed.
	 */
	private void SendGetConfiguration() {
		int count;

		if(this.serialPortHandler!=null)
		{
			OutputStream outStream = this.serialPortHandler.getSerialOutputStream();
			try {
				for(count = 0;count < Configpayloadlength+6; count++)
				{
					outStream.write(this.serialGetConfMsg[count]);
				}
				StartNoReplyTimer();
				outputStreamFailCounter = 0;
				resetUartStateMachine();

			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
					HandleOutputStreamError();
				e1.printStackTrace();
			}



			StartConfigurationTimer();
		}

	}


	/**
	 * Writes the command frame held in serialMsg and arms the two-report refresh of the edit
	 * fields. Polling resumes 1500 ms later.
	 */
	private void SendTheMessage() {
		int count;

		if(this.serialPortHandler!=null)
		{
			OutputStream outStream = this.serialPortHandler.getSerialOutputStream();
			try {
				for(count = 0;count < payloadlength+6; count++)
				{
					outStream.write(this.serialMsg[count]);
				}
				outputStreamFailCounter = 0;
				resetUartStateMachine();

			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
					HandleOutputStreamError();
				e1.printStackTrace();
			}




			if(WithoutAutomaticallyUpdate)
				ShowConfigurationSelected = false;
			else
			{
				if(!SettingFileLoaded)
				{
					ShowConfigurationSelected=true;
					countDownForSync = 2;
				}
			}

			TimerToDo(1500,2);
		}

	}

	/**
	 * Same write as SendTheMessage but without resuming polling; the bootload exchange continues
	 * from the device's replies.
	 */
	private void SendTheBootloadMessage() {
		int count;

		if(this.serialPortHandler!=null)
		{
			OutputStream outStream = this.serialPortHandler.getSerialOutputStream();
			try {
				for(count = 0;count < payloadlength+6; count++)
				{
					outStream.write(this.serialMsg[count]);
				}
				outputStreamFailCounter = 0;
				resetUartStateMachine();

			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
					HandleOutputStreamError();
				e1.printStackTrace();
			}

		}

	}


	/**
	 * This method initializes jTextPaneChangeFilterTimeConst
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextPaneChangeFilterTimeConst() {
		// Any edit ticks the filter checkbox and forgets a loaded settings file, so a typed value
		// is queued for sending and the file name shows dashes.
		if (jTextPaneChangeFilterTimeConst == null) {
			jTextPaneChangeFilterTimeConst = new JTextField();
			jTextPaneChangeFilterTimeConst.setBounds(new Rectangle(25, 151, 60, 25));
			// The default is set before the listener is attached, so it neither ticks the checkbox
			// nor runs validation.
			jTextPaneChangeFilterTimeConst.setText("20");
			jTextPaneChangeFilterTimeConst.setToolTipText("<html> The filter time averages the  <br> output over a period and reduce  <br> fluctuations in the controller.  <br> It should typically be in the range  <br> of 10 to 20 sec </html>");
			jTextPaneChangeFilterTimeConst.getDocument().addDocumentListener(new DocumentListener(){
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jFilterTimeConstCheckBox.setSelected(true);
					FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
		         }
		         public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jFilterTimeConstCheckBox.setSelected(true);
					FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
		         }
		         public void insertUpdate(DocumentEvent e) {
		        	ValidateVariable();
					jFilterTimeConstCheckBox.setSelected(true);
					FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
		         }


			});
		}
		return jTextPaneChangeFilterTimeConst;
	}

	/**
	 * This method initializes jFilterTimeConstCheckBox
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJFilterTimeConstCheckBox() {
		if (jFilterTimeConstCheckBox == null) {
			jFilterTimeConstCheckBox = new JCheckBox();
			jFilterTimeConstCheckBox.setBounds(new Rectangle(151, 151, 20, 20));
			jFilterTimeConstCheckBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
				}
			});
		}
		return jFilterTimeConstCheckBox;
	}

	private JComboBox<String> getJComboBoxLP_HP_mode() {
		if (jComboBoxLP_HP_mode == null) {
			jComboBoxLP_HP_mode = new JComboBox<String>();
			jComboBoxLP_HP_mode.setBounds(new Rectangle(190, 253, 60, 25));
			jComboBoxLP_HP_mode.addItem("LP");
			jComboBoxLP_HP_mode.addItem("HP");
			jComboBoxLP_HP_mode.setVisible(false);
			jComboBoxLP_HP_mode.setToolTipText("<html> Output direction describes the analog output. In LP   <br> mode the output grow with the level: 4mA is 0 % and  <br> 20 mA 100%. In HP mode it is opposite direction: 20 mA   <br> is given for 0% and 4 mA for 100%  </html>");	jComboBoxLP_HP_mode.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					
					// A selection made from code also fires this listener, ticking the hidden
					// LP/HP checkbox and forgetting a loaded settings file.
					int IsItemSelected = jComboBoxLP_HP_mode.getSelectedIndex();
					if(IsItemSelected >= 0){
						String calFunc = jComboBoxLP_HP_mode.getItemAt(jComboBoxLP_HP_mode.getSelectedIndex()).toString();

						if(calFunc.compareTo("LP") == 0)
						{
							SelectedLP_HP_mode = false;
						}
						else if(calFunc.compareTo("HP") == 0)
						{
							SelectedLP_HP_mode = true;
						}


						jLP_HP_modeCheckBox.setSelected(true);
						LP_HP_modeSelected = jLP_HP_modeCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return jComboBoxLP_HP_mode;
	}

	private JCheckBox getJLP_HP_modeCheckBox() {
		if (jLP_HP_modeCheckBox == null) {
			jLP_HP_modeCheckBox = new JCheckBox();
			jLP_HP_modeCheckBox.setBounds(new Rectangle(316, 253, 20, 20));
			jLP_HP_modeCheckBox.setVisible(false);
			jLP_HP_modeCheckBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					LP_HP_modeSelected = jLP_HP_modeCheckBox.isSelected();
				}
			});
		}
		return jLP_HP_modeCheckBox;
	}

	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			jTextPane.setBounds(new Rectangle(545, 72, 240, 355));
			jTextPane.setEditable(false);
			StyledDocument doc = jTextPane.getStyledDocument();

			// Initialize some styles.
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

			// HeadLine1 is bold at 16 points; it and 'regular' are the only styles used by the
			// text below.
			Style HeadLine1 = doc.addStyle("large", bold);
			StyleConstants.setFontSize(HeadLine1, 16);

			Style HeadLine2 = doc.addStyle("large", bold);
			StyleConstants.setFontSize(HeadLine2, 14);

			Style superscript = doc.addStyle("superscript", regular);
			StyleConstants.setSuperscript(superscript, true);

	        Style highlight = doc.addStyle("highlight", regular);
    		StyleConstants.setBackground(highlight, Color.yellow);



    		try {
	         // Append text to the JTextPane.

	         doc.insertString(0, "Configuration Instruction:\n\n", HeadLine1);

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

	public void update(byte []readBuffer, int length) {
		System.out.println("windmillComponent");

		readBuffer[0]++;
		readBuffer[1]++;
	}

	/**
	 * Resets the filter and LP/HP controls to their defaults and builds a frame of address/value
	 * pairs. timer0 sends it 40 ms after a lone 0x02. The payload is 38 bytes: pairs for addresses
	 * 0 to 5, then 12, 13, 14, 16 and 17, then 18, three-byte entries for 19 and 20, and pairs for
	 * 21 to 24. That makes 44 bytes on the wire.
	 */
	private void SendResetToDefault() {
		int count;
	    Byte dummyByte;
		int ResetDefaultchecksum=0,i=0;

		int ResetDefaultsettingRequiredLevel = 35;
		int ResetDefaultPBand = 30;
		int ResetDefaultAlarmSetpoint = 80;
		int ResetDefaultAlarmHyst = 10;
		int ResetDefaultFilterFunctionConstant = 20;

		int ResetDefaultanalogOrdigitalMode = 0;
		int ResetDefaultNCorNOMode = 0;
		int ResetDefaultCalibrationFunction=0;
		int ResetDefaultControlLevelMode=0;
		int ResetDefaultOutputDirection = 0;
		int RampFunction = 5;
		int ValveFunction=5;
		int ValveCloseFunction = 5;
		int ValveMinimumOpeningFunction = 0;
		int ValveMaximumOpeningFunction = 100;
		int ResetDefaultLevelTempMode=0;
		int MinimumTempFunction=0;
		int MaximumTempFunction=2000;

		// Text first, then untick: the document listener ticks the checkbox when the text changes,
		// and the untick keeps the reset from queueing the filter value.
		jTextPaneChangeFilterTimeConst.setText(Integer.toString(ResetDefaultFilterFunctionConstant));
		jFilterTimeConstCheckBox.setSelected(false);
		FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();

		jComboBoxLP_HP_mode.setSelectedIndex(ResetDefaultOutputDirection);
		jLP_HP_modeCheckBox.setSelected(false);
		LP_HP_modeSelected = jLP_HP_modeCheckBox.isSelected();

		payloadlength = 0;
		i=3;
		this.serialMsg[0]=0x02;
		this.serialMsg[1]=0x20;
		this.serialMsg[2]=(byte) 0x80;


		payloadlength += 2; //Set point level required for pump operation
		this.serialMsg[++i]=0; //address
		this.serialMsg[++i]=(byte) ResetDefaultsettingRequiredLevel;

		payloadlength += 2; //Proportional band
		this.serialMsg[++i]=1;//address
		this.serialMsg[++i]=(byte) ResetDefaultPBand;

		payloadlength += 2; //Filter function constant
		this.serialMsg[++i]=2;//address
		this.serialMsg[++i]=(byte) ResetDefaultFilterFunctionConstant;

		payloadlength += 2;
		this.serialMsg[++i]=3;//address
		// The defaults are fixed locals, so each of these choices writes 0.
		if(ResetDefaultCalibrationFunction == 0)
			this.serialMsg[++i]=0;
		else
			this.serialMsg[++i]=1;

		payloadlength += 2; //Control level mode
		this.serialMsg[++i]=4;//address
		if(ResetDefaultControlLevelMode == 1)
			this.serialMsg[++i]=1;
		else
			this.serialMsg[++i]=0;

		payloadlength += 2; //Output direction
		this.serialMsg[++i]=5;//address
		if(ResetDefaultOutputDirection == 1)
			this.serialMsg[++i]=1;
		else
			this.serialMsg[++i]=0;


		payloadlength += 2;
		this.serialMsg[++i]=12;//address
		this.serialMsg[++i]=(byte) ValveFunction;

		payloadlength += 2;
		this.serialMsg[++i]=13;//address
		this.serialMsg[++i]=(byte) ValveCloseFunction;

		payloadlength += 2;
		this.serialMsg[++i]=14;//address
		this.serialMsg[++i]=(byte) RampFunction;

		payloadlength += 2;
		this.serialMsg[++i]=16;//address
		this.serialMsg[++i]=(byte) ValveMaximumOpeningFunction;

		payloadlength += 2;
		this.serialMsg[++i]=17;//address
		this.serialMsg[++i]=(byte) ValveMinimumOpeningFunction;



		payloadlength += 2;
		this.serialMsg[++i]=18;//address
		if(ResetDefaultLevelTempMode == 1)
			this.serialMsg[++i]=1;
		else
			this.serialMsg[++i]=0;

		// Two-byte values use three payload bytes: address, low byte, high byte. 2000 goes out as
		// 0xD0, 0x07.
		payloadlength += 3;
		this.serialMsg[++i]=19;//address
		this.serialMsg[++i]=(byte) MinimumTempFunction;
		this.serialMsg[++i]=(byte) (MinimumTempFunction>>8);


		payloadlength += 3;
		this.serialMsg[++i]=20;//address
		this.serialMsg[++i]=(byte) MaximumTempFunction;
		this.serialMsg[++i]=(byte) (MaximumTempFunction>>8);

		payloadlength += 2; //Alarm set point
		this.serialMsg[++i]=21;//address
	 	this.serialMsg[++i]=(byte) ResetDefaultAlarmSetpoint;

	 	payloadlength += 2; //Alarm hysteresis
		this.serialMsg[++i]=22;//address
	 	this.serialMsg[++i]=(byte) ResetDefaultAlarmHyst;

		payloadlength += 2;
		this.serialMsg[++i]=23;//address
		if(ResetDefaultNCorNOMode == 1)
			this.serialMsg[++i]=1;
		else
			this.serialMsg[++i]=0;

		payloadlength += 2; //Analog or digital mode
		this.serialMsg[++i]=24;//address
		if(ResetDefaultanalogOrdigitalMode == 1)
			this.serialMsg[++i]=1;
		else
			this.serialMsg[++i]=0;







	  	    // For this frame the length byte is 38.
	  	    this.serialMsg[3]=(byte) payloadlength;

			for(count = 0;count <= payloadlength+2; count++)
			{
				if(this.serialMsg[count+1] < 0)
				{
					int temp =256+this.serialMsg[count+1];
					ResetDefaultchecksum +=(temp   ^   65535);
				}
				else
					ResetDefaultchecksum +=(this.serialMsg[count+1]  ^   65535);

				ResetDefaultchecksum &= 0xffff;
			}

	 		this.serialMsg[++i]=(byte)ResetDefaultchecksum;
	 		this.serialMsg[++i]=(byte)(ResetDefaultchecksum>>8);



			if(serialPortHandler != null)
			{
				TimerToDo(40,0);

	 			// write 1
				dummyByte = 0x02;
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {
					for(count = 0;count < 1; count++)
					{
						outStream.write(dummyByte);
					}
					outputStreamFailCounter = 0;
				} catch (IOException e1) {
					outputStreamFailCounter++;
					if(outputStreamFailCounter >= gOutputStreamFailNumber)
						HandleOutputStreamError();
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
				public void actionPerformed(ActionEvent e) {
					if(serialPortHandler != null)
					{
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						// Reset sensor uses its own slot, timer6, but otherwise follows the same
						// 800 ms pause-and-send path as the settings commands.
						TimerToDo(800,6);
					}
					else
					{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jSetRestoreData;
	}

	private JPanel jPanelHBMSSettings1 = null;
	private JPanel getJPanelHBMSSettings1() {
		if (jPanelHBMSSettings1 == null) {
	        jPanelHBMSSettings1 = new JPanel();
	        jPanelHBMSSettings1.setLayout(new GridBagLayout());
			jPanelHBMSSettings1.setBounds(new Rectangle(15, 105, 513, 15));
	        Border etched = BorderFactory.createEtchedBorder();
	        Border titled = BorderFactory.createTitledBorder(etched, "Level sensor settings:");
	        jPanelHBMSSettings1.setBorder(titled);
	    }
		return jPanelHBMSSettings1;

	}

	/**
	 * Builds the poll frame in serialGetConfMsg: 0x02, ID bytes 0x20 0x80, length 1, request 0x21,
	 * then the checksum. Trace: bytes 0x20, 0x80, 0x01, 0x21 sum to 194, and 4*65535 - 194 masked
	 * to 16 bits is 0xFF3A, stored as 0x3A then 0xFF. timer3 sends the frame 30 ms after the lone
	 * 0x02.
	 */
	private void GetReadyToSendTheConfiguration()
	{
		int i=3,checksum=0;
		this.serialGetConfMsg[0]=0x02;
		Configpayloadlength=0;
		this.serialGetConfMsg[1]=0x20;
		this.serialGetConfMsg[2]=(byte) 0x80;

		Configpayloadlength++;		//Only one information to get to the sensor

		this.serialGetConfMsg[++i]=(byte) 0x21;	//Get all configuration information from the sensor

		//Count the checksum of the message
  	    this.serialGetConfMsg[3] =(byte) Configpayloadlength;  //payload length
  	    for(int count = 0;count <= Configpayloadlength+2; count++)
  	    {
  	    	if(this.serialGetConfMsg[count+1] < 0)
  	    	{
  	    		int temp =256+this.serialGetConfMsg[count+1];
  	    		checksum +=(temp   ^   65535);
  	    	}
  	    	else
  	    		checksum +=(this.serialGetConfMsg[count+1]  ^   65535);

  	    	checksum &= 0xffff;
  	    }

  	    this.serialGetConfMsg[++i] = (byte)checksum;

  	    this.serialGetConfMsg[++i] = (byte)(checksum>>8);


		if(this.serialPortHandler != null)
		{
			TimerToDo(30,3);

 			// write 1
  			byte dummyByte = 0x02;
			OutputStream outStream = this.serialPortHandler.getSerialOutputStream();
			try {
				for(int count = 0;count < 1; count++)
				{
					outStream.write(dummyByte);
				}
				outputStreamFailCounter = 0;
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
					HandleOutputStreamError();
				e1.printStackTrace();
			}
		}
	}

	private JPanel jPanelCommunicationSettings = null;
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

	private JButton jOpenFileButton = null;
	private JButton jUpgradeSoftware = null;
	private JLabel PackageSend = null;
	/**
	 * This method initializes jOpenFileButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJOpenFileButton() {
		// Clears any earlier bootload state through BootloadFail, then opens the chosen file. Its
		// first line must be 15 characters with record type 2 in characters 7 and 8, or the file
		// is rejected and closed. On success the log is cleared, BootloadDoc is taken from the log
		// pane and Start bootload is enabled.
		if (jOpenFileButton == null) {
			jOpenFileButton = new JButton("Open a file...", Graphics.OpenImage);
			jOpenFileButton.setBounds(new Rectangle(16, 24, 134, 26));
			jOpenFileButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {

					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.addChoosableFileFilter(new BlfFileFilter());
					fc.setSelectedFile(new File("")); //No Filename choosen

					int returnVal = fc.showOpenDialog(getJPanel9());

			        if (returnVal == JFileChooser.APPROVE_OPTION) {

			        	// A reader left from an earlier choice is closed before the new one
			        	// replaces it.
			        	if(FileSelected)
			  				try {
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
								String line = inputReader.readLine();
								if(line.length()==15)
								{
									int temp = 0;
									int RECTYPE = 0;
									String tempString = null;
		        					tempString = line.substring(7, 9);
		        					// Two hex digits make one byte: '02' gives 0*16 + 2 = 2.
		        					temp = Character.digit(tempString.charAt(0), 16) * 16;
		        					temp += Character.digit(tempString.charAt(1), 16);
		        					RECTYPE = temp;

									if(RECTYPE!=2)
							        {

										JOptionPane.showMessageDialog(null, "Wrong file", "alert", JOptionPane.ERROR_MESSAGE);
										inputReader.close();
							        }
									else
									{
										try {
											BootloadtextPane.setText("");
											BootloadDoc = BootloadtextPane.getStyledDocument();

											BootloadDoc.insertString(0,"Bootload file selected: "+file.getName()+"\n\n",null);

											BootloadDoc.insertString(BootloadDoc.getLength(),file.getAbsolutePath()+"\n\n",null);
										} catch (BadLocationException e1) {
										}

										jUpgradeSoftware.setEnabled(true);
										PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");

									}
			        			}
								else
				        		{
									JOptionPane.showMessageDialog(null, "Wrong file", "alert", JOptionPane.ERROR_MESSAGE);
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
	 * Pauses polling and schedules SendStartBootload 800 ms later. The button stays disabled until
	 * another valid file is opened.
	 */
	private JButton getJUpgradeSoftware() {
		if (jUpgradeSoftware == null) {
			jUpgradeSoftware = new JButton("Start bootload");
			jUpgradeSoftware.setBounds(new Rectangle(16, 109, 134, 26));
			jUpgradeSoftware.setEnabled(false);
			jUpgradeSoftware.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if(serialPortHandler != null)
					{
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800,8);
						try {
							BootloadDoc.insertString(BootloadDoc.getLength(),"Start bootloading: 112 pages with 128 bytes - 14336 bytes total\n",null);
						} catch (BadLocationException e1) {
						}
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
	 * If the device asks for the expected page, reads the next page, adds it to BootloadChecksum
	 * and advances sequenceNumber. On any other number it keeps BootloadData and counts a retry.
	 * Either way the page in BootloadData is sent unless 10 mismatches in a row ended the run.
	 */
	private void HandleBootloadSequence() {
		String line=null;
		int length = 0;
		int i=0;
		int temp = 0;
		int RECTYPE = 0;
		int RECDATA = 0;
		String tempString = null;
	  		try {
	        	if(receivedSequenceNumber == sequenceNumber)
	        	{
        			sequenceNumberFailCounter = 0;
	        		if(ReadFileFinish == false)
	        		{
	        			// Records are read until at least FLASH_PAGE_SIZE bytes are collected;
	        			// with 16-byte data records that is 8 lines per page.
	        			line = inputReader.readLine();

	        			// Collect one flash page of data records from the hex file
	        			while(1==1)
	        			{
	        				length = line.length();
	        				temp = 0;
	        				RECTYPE = 0;
	        				RECDATA = 0;

	        				// The record type sits in characters 7 and 8. Data starts at 9, and
	        				// the last two characters, the record's own checksum, are skipped.
	        				tempString = line.substring(7, 9);
	        				temp = Character.digit(tempString.charAt(0), 16) * 16;
	        				temp += Character.digit(tempString.charAt(1), 16);

	        				RECTYPE = temp;

	        				if(RECTYPE == 0x00)
	        				{
	        					for(i=9; i< (length-2); i+=2)
	        					{
	        						temp = 0;
	        						tempString = null;
	        						tempString = line.substring(i, i+2);
	        						temp = Character.digit(tempString.charAt(0), 16) * 16;
	        						temp += Character.digit(tempString.charAt(1), 16);

	        						RECDATA = temp;

	        						BootloadData[dataCount++] =(byte)RECDATA;
	        					}
	        				}
	        				else if(RECTYPE==0x03)
	        				{
        						// A type 3 record ends the file: the reader closes and the page is
        						// padded with 0xFF. For example, 96 collected bytes get 32 bytes
        						// of 0xFF, after which dataCount equals FLASH_PAGE_SIZE and the
        						// loop ends.
        						ReadFileFinish = true;
        						inputReader.close();
        	        			if(dataCount < FLASH_PAGE_SIZE)
        	        			{
        	        				for(int count = dataCount;count < FLASH_PAGE_SIZE; count++)
        	        				{
        	        					BootloadData[dataCount] = (byte)0xff;
        	        					dataCount++;
        	        				}
        	        			}
	        				}
	        				if(dataCount < FLASH_PAGE_SIZE)
	        					line = inputReader.readLine();
	        				else
	        					break;
	        			}

	        			// The buffer restarts at slot 0 for the next page.
	        			dataCount = 0;
	        		}
	        		else
	        		{
	        			// After the end record, each further page requested is all 0xFF.
	        			for(int count = 0;count < FLASH_PAGE_SIZE; count++)
	        			{
	        				BootloadData[count] = (byte)0xff;
	        			}
	        		}

	      			// Adds each of the 128 bytes as (unsigned byte XOR 0xFFFF) mod 65536,
	      			// continuing the total from earlier pages.
	      			for(int count = 0;count < FLASH_PAGE_SIZE; count++)
	        		{
	      				if((BootloadData[count]<0))
	    				{
	      					int temp2 =256+BootloadData[count];
	      					BootloadChecksum +=(temp2   ^   65535);
	    				}
	      				else
	      					BootloadChecksum +=(BootloadData[count]  ^   65535);

	      				BootloadChecksum &= 0xffff;
	      			}

	        		sequenceNumber++;
	        	}
	        	else
	        	{
	        		// A mismatch leaves BootloadData untouched, so the same page is sent again
	        		// below.
	        		sequenceNumberFailCounter++;
        			sequenceNumberRetriesFailCounter++;
	        		if(sequenceNumberFailCounter >= 10)
	        		{
	        			try {
							BootloadDoc.insertString(BootloadDoc.getLength(),"Bootloading fail - Could not program page "+receivedSequenceNumber+". Have been trying for 10 times.\n",null);
	        				BootloadDoc.insertString(BootloadDoc.getLength(),"Restart the sensor, for start the bootloading\n",null);
		        			BootloadDoc.insertString(BootloadDoc.getLength(),"Try to resend the file - Open file again and press 'Start bootload'\n",null);
						} catch (BadLocationException e) {
						}

	        			timer10.cancel();
	        			StartConfigurationTimer();
	        			BootloadFail();
	        		}
	        	}

	        	// The page goes out on success and on a mismatch alike, until the failure limit is
	        	// reached.
	        	if(sequenceNumberFailCounter < 10) {
	        		SendTheBootMessage();
	        	}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
	}

	/**
	 * Answers the device's 0x30 with bytes 0x02, 0x00 when a file is open; without a file it only
	 * logs a hint.
	 */
	private void SendBootloadStart() {
		if(this.serialPortHandler!=null)
		{
			if(FileSelected == true)
			{
	  	    	OutputStream outStream = this.serialPortHandler.getSerialOutputStream();
	  	    	try {
	  		  		outStream.write((byte)2);
	  		  		outStream.write((byte)0);

	  		  		resetUartStateMachine();
	  				outputStreamFailCounter = 0;
	  			} catch (IOException e1) {
	  				outputStreamFailCounter++;
	  				if(outputStreamFailCounter >= gOutputStreamFailNumber)
	  					HandleOutputStreamError();
	  				e1.printStackTrace();
	  			}
			}
			else
			{
				try {
					BootloadDoc.insertString(BootloadDoc.getLength(),"Try to resend the file - Open file again and press 'Start bootload'\n",null);
				} catch (BadLocationException e) {
				}
			}
		}
	}

	/**
	 * Single closing 0x02 after a successful run.
	 */
	private void SendBootloadFinish() {
		if(this.serialPortHandler!=null)
		{
  	    	OutputStream outStream = this.serialPortHandler.getSerialOutputStream();
  	    	try {
  		  		outStream.write((byte)2);

  				outputStreamFailCounter = 0;
  			} catch (IOException e1) {
  				outputStreamFailCounter++;
  				if(outputStreamFailCounter >= gOutputStreamFailNumber)
  					HandleOutputStreamError();
  				e1.printStackTrace();
  			}
		}
	}

	/**
	 * Returns page number and checksum to zero and closes the file. FileSelected and the byte and
	 * retry counters are left as they are.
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
	 * Clears every bootload counter and the open file, so the next attempt starts at page 0 with
	 * checksum 0. It is also called before a new file is opened.
	 */
	private void BootloadFail() {
		sequenceNumber = 0;
		BootloadChecksum = 0;
		ReadFileFinish = true;

		if(FileSelected)
			try {
				inputReader.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		FileSelected = false;

		BytesSend= 0;
		sequenceNumberRetriesFailCounter = 0;
		sequenceNumberKeepAliveCounter = 0;

		if(this.serialPortHandler!=null)
		{
			resetUartStateMachine();
		}
		PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");

	}

	/**
	 * Sends 0xAE, then BootloadChecksum as low byte followed by high byte.
	 */
	private void SendTheChecksum() {
		if(this.serialPortHandler!=null)
		{
  	    	OutputStream outStream = this.serialPortHandler.getSerialOutputStream();
  	    	byte checksumData[] = new byte[2];

  	    	checksumData[0] = (byte)BootloadChecksum;
  	    	checksumData[1] = (byte) (BootloadChecksum>>8);

  	    	try {
  		  		outStream.write((byte)0xAE);
  		  		outStream.write(checksumData, 0, 2);

  		  		resetUartStateMachine();
  				outputStreamFailCounter = 0;
  			} catch (IOException e1) {
  				outputStreamFailCounter++;
  				if(outputStreamFailCounter >= gOutputStreamFailNumber)
  					HandleOutputStreamError();
  				e1.printStackTrace();
  			}

		}
	}

	/**
	 * Sends 0xAE and the 128-byte page, then restarts the 1 s keep-alive timer10, so a silent
	 * device gets the same page again.
	 */
	private void SendTheBootMessage() {
		if(this.serialPortHandler!=null)
		{
			OutputStream outStream = this.serialPortHandler.getSerialOutputStream();

			try {
				outStream.write((byte)0xAE);
			   	outStream.write(BootloadData, 0, FLASH_PAGE_SIZE);

  		  		resetUartStateMachine();
	   			outputStreamFailCounter = 0;
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
					HandleOutputStreamError();
					e1.printStackTrace();
			}

			timer10.cancel();
			TimerToDo(1000,10);
		}
	}

	private JButton jSaveFileButton =null;
	/**
	 * This method initializes jSaveFileButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJSaveFileButton() {
		// Writes a fixed header line, then the filter time, zero and span field texts on separate
		// lines. '.hbp' is appended unless the name already contains it anywhere, so 'tank'
		// becomes 'tank.hbp'.
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings...", Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(220, 359, 165, 35));
			jSaveFileButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {

					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();

					fc.setSelectedFile(new File("")); //No Filename choosen

					fc.addChoosableFileFilter(new TextFileFilter());

					int returnVal = fc.showSaveDialog(getJPanel6());

			        if (returnVal == JFileChooser.APPROVE_OPTION) {
			        	File fileToSave = fc.getSelectedFile();

			        	String filePath = fileToSave.getPath();
						String fileName = fc.getSelectedFile().getName();

						if(fileName.indexOf(".hbp") == -1)
						{
				        	filePath += ".hbp";
				        	fileToSave =  new File(filePath);
						}


						try {
							outputWriter = new BufferedWriter( new FileWriter(fileToSave));
			                outputWriter.write("HBLC simple Setting file");
							outputWriter.newLine();
			                outputWriter.write(jTextPaneChangeFilterTimeConst.getText());
							outputWriter.newLine();

			                outputWriter.write(textFieldZeroCal.getText());
							outputWriter.newLine();
			                outputWriter.write(textFieldSPANCal.getText());
						} catch (IOException e1) {
							e1.printStackTrace();
						    JOptionPane.showMessageDialog(null, "The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!", "alert", JOptionPane.ERROR_MESSAGE);
						} finally{
							try{
								if(outputWriter != null){
									outputWriter.flush();
									outputWriter.close();
								}
							}catch(IOException ex){
								ex.printStackTrace();
							}
						}
					}
				}
			});
		}
		return jSaveFileButton;
	}

	private JButton jRestoreSettingButton = null;
	/**
	 * This method initializes jRestoreSettingButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJRestoreSettingButton() {
		// Reads the header, then the filter, zero and span lines into the fields. Setting the
		// filter text fires its listener, which ticks the filter checkbox and clears
		// SettingFileLoaded. SettingFileLoaded and the file name are set afterwards, so the loaded
		// state stands and the filter value is queued for the next save.
		if (jRestoreSettingButton == null) {
			jRestoreSettingButton = new JButton("Load settings...", Graphics.OpenImage);
			jRestoreSettingButton.setBounds(new Rectangle(25, 359, 165, 35));
			jRestoreSettingButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();

					fc.setSelectedFile(new File("")); //No Filename choosen

					fc.addChoosableFileFilter(new TextFileFilter());

					int returnVal = fc.showOpenDialog(getJPanel6());

			        if (returnVal == JFileChooser.APPROVE_OPTION) {
				            File file = fc.getSelectedFile();

							try {
								BufferedReader inputReader = new BufferedReader( new FileReader(file));
								try {
									String line = inputReader.readLine();
									if(line.compareTo("HBLC simple Setting file") ==0)
									{
										line = inputReader.readLine();
										jTextPaneChangeFilterTimeConst.setText(line);
										line = inputReader.readLine();
										textFieldZeroCal.setText(line);
										line = inputReader.readLine();
										textFieldSPANCal.setText(line);

										SettingFileLoaded = true;

										SettingFileName.setText(file.getName());
										JOptionPane.showMessageDialog(null, "                                         Loading HBLC simple settings successfully\nPress 'Set Configuration' on 'Edit Configuration' page to update the sensor configuration", "Success", JOptionPane.INFORMATION_MESSAGE);
									}
									else
									{
										JOptionPane.showMessageDialog(null, "Wrong HBLC simple setting file", "alert", JOptionPane.ERROR_MESSAGE);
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
		return jRestoreSettingButton;
	}

	public HBMSTester2()
	{
		// 32800 is also the only ID whose frames the receive path decodes.
		super(32800);

		// ToolTipManager is shared by the whole application, so these delays, 350 ms to appear and
		// 60 s to stay, apply to every tooltip.
		ToolTipManager.sharedInstance().setInitialDelay(350);
		int dismissDelay = ToolTipManager.sharedInstance().getDismissDelay();

		dismissDelay=60000; ToolTipManager.sharedInstance().setDismissDelay(dismissDelay);

		// Receive state machine: STX, sensor ID, payload length, payload data, checksum
		Callback = new UartCallbackInterface() {
			// Feeds each received byte to the frame state machine. A frame may span several calls,
			// because all progress lives in fields.
			public void update(byte[] readBuffer, int length) {
				int readBufIndex = 0;
				while(length != 0)
				{
					// Each byte restarts the 50 ms timer7, so a gap longer than that discards the
					// partial frame.
					timer7.cancel();
					TimerToDo(50,7);
					length--;
					switch(RecieveMsgState)
					{
					case 0:
						// Bytes other than 0x02 are skipped while waiting for a start.
						if(readBuffer[readBufIndex] == 0x02)
						{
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
						if(readBuffer[readBufIndex] < 0)
						{
							int temp = 256 + readBuffer[readBufIndex];
							checkSum += temp ^ 0xffff;
						}
						else
							checkSum += readBuffer[readBufIndex] ^ 0xffff;
						checkSum = checkSum & 0xffff;
						int tempSens = readBuffer[readBufIndex];
						// ID trace: bytes 0x20, 0x80 give 32 + (128 << 8) = 32800.
						if(sensorIDCount-- != 0)
						{
							if(tempSens < 0)
							{
								sensorID = 256 + tempSens;
								break;
							}
							sensorID = tempSens;
							break;
						}
						if(tempSens < 0)
							sensorID += (256 + tempSens)<<8;
						else
							sensorID += tempSens<<8;
						sensorIDCount = SensorIDInitial_c;
						RecieveMsgState = GET_PAYLOAD_LENGHT;
						break;
					}
					case 2:
						if(readBuffer[readBufIndex] < 0)
						{
							int temp = 256 + readBuffer[readBufIndex];
							checkSum += temp ^ 0xffff;
						}
						else
							checkSum += readBuffer[readBufIndex] ^ 0xffff;
						checkSum = checkSum & 0xffff;
						// The length byte is read unsigned, 0 to 255.
						payloadUartLenght = readBuffer[readBufIndex] & 0xff;
						RecieveMsgState = GET_DATA;
						break;
					case 3:
						// The guard keeps the payload plus the stored checksum byte inside
						// payloadData.
						if(payloadUartLenght < payloadData.length - 2)
						{
							// Post-decrement trace with length 3: the first three bytes are summed
							// and stored. The fourth finds 0, is the checksum low byte, and is
							// stored unsummed at payloadData[3] before the state moves on.
							if(payloadUartLenght-- != 0)
							{
								if(readBuffer[readBufIndex] < 0)
								{
									int temp = 256 + readBuffer[readBufIndex];
									checkSum += temp ^ 0xffff;
								}
								else
									checkSum += readBuffer[readBufIndex] ^ 0xffff;
								checkSum = checkSum & 0xffff;
								payloadData[dataCounter++] = readBuffer[readBufIndex];
								break;
							}
							payloadData[dataCounter] = readBuffer[readBufIndex];
							RecieveMsgState = VALIDATE_CHECKSUM;
							break;
						}
						resetUartStateMachine();
						break;
					case 4:
					{
						int receivedChecksum = 0;
						// Rebuilds the received checksum from the stored low byte and this high
						// byte, both unsigned.
						if(payloadData[dataCounter] < 0)
						{
							int temp = payloadData[dataCounter];
							temp = 256 + temp;
							receivedChecksum = temp;
						}
						else
							receivedChecksum = payloadData[dataCounter];

						if(readBuffer[readBufIndex] < 0)
						{
							int temp = readBuffer[readBufIndex];
							temp = 256 + temp;
							receivedChecksum += temp<<8;
						}
						else
							receivedChecksum += readBuffer[readBufIndex]<<8;

						// A frame whose checksum does not match is dropped silently; a match from
						// another ID goes to closeFrame.
						if(checkSum == receivedChecksum)
						{
							connectedSensorID = sensorID;
							timer7.cancel();
							if(sensorID == 32800)
								UpdateSettings();
							else
								closeFrame();
						}
						// Clears all 512 bytes so a shorter next frame cannot pick up bytes from
						// this one.
						for(int x = 0; x < PayloadDataSize; x++)
						{
							payloadData[x] = 0;
						}
						resetUartStateMachine();
						break;
					}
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
	 * Sizes the fixed 805 x 721 window and centres it: on a 1920 x 1080 screen it sits at 557,
	 * 179. It builds the content, which creates every control, and only then hides the admin
	 * controls and reads the button background, since both need the controls to exist.
	 */
	private void initialize()
	{
		this.setSize(805, 721);
		this.setContentPane(getJContentPane());
		this.setTitle("HB Level Sensor Management configuration tool");
		this.setResizable(false);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
	    int w = getSize().width;
	    int h = getSize().height;
	    int x = (dim.width-w)/2;
	    int y = (dim.height-h)/2;
	    this.setLocation(x, y);

		enableAdministratorRights(false);
		DefaultColor = btnShowSensorSettings.getBackground();

		// Starts at 32800, the first entry in the sensor-ID selector.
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

	/**
	 * Called for each valid frame from another ID. The first one only counts. A second, with no
	 * report from this ID in between to clear the counter, stops polling and closes the window 150
	 * ms later through timer1.
	 */
	private void closeFrame()
	{

		if(NotForThisSensorCounter >= 1)
		{
			StopGetConfigurationsTimer();
			StopNoReplyTimer();
			TimerToDo(150,1);
		}

		NotForThisSensorCounter ++;

	}

	private JLabel SettingFileNameText = null;
	private JLabel SettingFileName = null;
	boolean SettingFileLoaded = false;
	private JButton btnShowSensorSettings = null;
	private JLabel Start4mACal = null;
	private JButton btnStart4mACal = null;
	private JLabel Start20mACal = null;
	private JButton btnStart20mACal = null;
	private JLabel lblStopmACalibrate = null;
	private JButton btnStopmACal = null;
	private JLabel lblIncreaseMa = null;
	private JButton btnIncreaseMa = null;
	private JLabel lblDecreaseMa = null;
	private JLabel lblLevel = null;
	private JButton btnDecreaseMa = null;
	private JComboBox<String> SensorIDcomboBox = null;
	private JCheckBox SensorIDcheckBox = null;

	private void SendWindowsCloseEvent(){
		// Posts a window-closing event, so the close goes through the frame's window listeners and
		// default close operation.
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	/**
	 * Arms a refresh using whatever countDownForSync holds, normally 0, so the next report fills
	 * the fields; the green colour is undone at that point.
	 */
	private JButton getBtnShowSensorSettings() {
		if (btnShowSensorSettings == null) {
			btnShowSensorSettings = new JButton();
			btnShowSensorSettings.setText("Show sensor settings");
			btnShowSensorSettings.setBounds(new Rectangle(25, 30, 155, 25));
			btnShowSensorSettings.setBounds(new Rectangle(257, 40, 192, 23));
			btnShowSensorSettings.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					btnShowSensorSettings.setBackground(Color.GREEN.darker());
					ShowConfigurationSelected=true;
					SettingFileLoaded=false;
				}
			});
		}
		return btnShowSensorSettings;
	}

	/**
	 * Builds one frame from the first set flag, in this order: zero/span values, calibration
	 * start, known-level calibration, offset calibrate, offset temperature, then the five mA
	 * commands. Only when none is set does it add the filter time and/or the sensor ID. timer0
	 * sends the frame 40 ms after a lone 0x02; invalid input skips the send and restarts polling.
	 */
	private void SendSetConfiguration()
	{
		int count;
		int checksum=0;
		Byte dummyByte;

		int FilterTimeValue = 0;

		int MaxCalPercentValue = 0;

		// Both fields are parsed even for commands that do not use them, so a non-numeric filter
		// or percent field cancels the command here and polling resumes.
		boolean valuesInvalid = false;
		try {
			FilterTimeValue = Integer.parseInt(this.jTextPaneChangeFilterTimeConst.getText() ,10);
			MaxCalPercentValue = Integer.parseInt(MaxCalPercentTextField.getText() ,10);
		} catch (NumberFormatException e) {
			valuesInvalid = true;
			ShowMessage("The value must be a integer");
		}

		int ZeroCalibrationValue = 0;
		float ZeroCalibrationValueFloat=0;
		int SpanCalibrationValue = 0;
		float SpanCalibrationValueFloat=0;

		try {
			if(textFieldZeroCal.getText().compareTo("--")!=0)
				ZeroCalibrationValueFloat = Float.valueOf(textFieldZeroCal.getText()).floatValue();

			if(textFieldSPANCal.getText().compareTo("--")!=0)
				SpanCalibrationValueFloat = Float.valueOf(textFieldSPANCal.getText()).floatValue();
		} catch (NumberFormatException e) {
			valuesInvalid = true;
			ShowMessage("The Zero and Span values must be numbers");
		}

		// Fields hold pF, and the device gets thousandths truncated toward zero: 12.5 becomes
		// 12500, sent as 0xD4, 0x30, 0x00, 0x00.
		ZeroCalibrationValue  = (int) (ZeroCalibrationValueFloat * 1000);
		SpanCalibrationValue  = (int) (SpanCalibrationValueFloat * 1000);

		payloadlength = 0;
		int i=3;
		boolean optionFail = valuesInvalid;
		this.serialMsg[0]=0x02;
		this.serialMsg[1]=0x20;
		this.serialMsg[2]=(byte) 0x80;

		if(SendHBDXZeroAndSpanCalibrationValues)
		{
			payloadlength += 5; //Send zero value
			this.serialMsg[++i]=(byte) 0x31;
			this.serialMsg[++i]=(byte) ZeroCalibrationValue;
			this.serialMsg[++i]=(byte)(ZeroCalibrationValue>>8);
			this.serialMsg[++i]=(byte)(ZeroCalibrationValue>>16);
			this.serialMsg[++i]=(byte)(ZeroCalibrationValue>>24);

			payloadlength += 5; //Send SPAN value
			this.serialMsg[++i]=(byte) 0x32;
			this.serialMsg[++i]=(byte) SpanCalibrationValue;
			this.serialMsg[++i]=(byte)(SpanCalibrationValue>>8);
			this.serialMsg[++i]=(byte)(SpanCalibrationValue>>16);
			this.serialMsg[++i]=(byte)(SpanCalibrationValue>>24);

			// Clears the flag and the edit mode, so the fields lock again and go back to following
			// the device.
			SendHBDXZeroAndSpanCalibrationValues = false;
			SendZeroSpanValueCheckBox.setSelected(false);
			SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
			textFieldZeroCal.setEditable(false);
			textFieldSPANCal.setEditable(false);
			SendZeroAndSpanCalValues.setEnabled(false);
		}
		else if(StartHBDXCalibration)
		{
			payloadlength += 2; //Start the HBDX calibration
			this.serialMsg[++i]=(byte) 0x30;
			// Shares command 0x30 with the known-level branch below; the frames differ only in the
			// second byte.
			this.serialMsg[++i]=(byte) StartHBDXCalZeroOrMaxCal;

			StartHBDXCalibration = false;
		}
		else if(SendMaxCalPercent)
		{
			SendMaxCalPercent=false;

			payloadlength += 2; //Calibrate to a known level in percent
			this.serialMsg[++i]=(byte) 0x30;
			// The percent is sent as one byte: 100 goes out as 0x64.
			this.serialMsg[++i]=(byte) MaxCalPercentValue;
		}
		else if(offsetCalibrateFunctionSelected)
		{
			payloadlength += 1;
			this.serialMsg[++i]=(byte) 0x33;

			offsetCalibrateFunctionSelected=false;
		}
		else if(offsetTempFunctionSelected)
		{
			payloadlength += 1;
			this.serialMsg[++i]=(byte) 0x34;

			offsetTempFunctionSelected=false;
		}
		else if(start4mACalFunctionSelected)
		{
			payloadlength += 1;
			this.serialMsg[++i]=(byte) 0x62;	// Start to calibrate the 4 mA
			start4mACalFunctionSelected=false;
		}
		else if(start20mACalFunctionSelected)
		{
			payloadlength += 1;
			this.serialMsg[++i]=(byte) 0x63;	// Start to calibrate the 20 mA
			start20mACalFunctionSelected=false;
		}
		else if(stopmACalFunctionSelected)
		{
			payloadlength += 1;
			this.serialMsg[++i]=(byte) 0x66;	// Stop the mA calibration
			stopmACalFunctionSelected=false;
		}
		else if(increasemAFunctionSelected)
		{
			payloadlength += 1;
			this.serialMsg[++i]=(byte) 0x64;	// Increase the mA output
			increasemAFunctionSelected=false;
		}
		else if(decreasemAFunctionSelected)
		{
			payloadlength += 1;
			this.serialMsg[++i]=(byte) 0x65;	// Decrease the mA output
			decreasemAFunctionSelected=false;
		}
		else
		{
			// Both settings may share one frame. Filter 20 and ID 32800 give the payload 0x02,
			// 0x14, 0x61, 0x20, 0x80 with length 5.
			if(FilterTimeConstSelected)
			{
				payloadlength += 2;
				this.serialMsg[++i]=(byte) 0x02;
				this.serialMsg[++i]=(byte) FilterTimeValue;
			}


			if(SensorIDSelected)
			{
				payloadlength += 3;
				this.serialMsg[++i]=(byte) 0x61;
				this.serialMsg[++i]=(byte) SelectedSensorIDValue;
				this.serialMsg[++i]=(byte)(SelectedSensorIDValue>>8);
			}


		}

		// Invalid field input suppresses the send; polling then restarts through the else branch.
		if(optionFail == false)
		{
	  	    this.serialMsg[3]=(byte) payloadlength;

			for(count = 0;count <= payloadlength+2; count++)
			{
				if(this.serialMsg[count+1] < 0)
				{
					int temp =256+this.serialMsg[count+1];
					checksum +=(temp   ^   65535);
				}
				else
					checksum +=(this.serialMsg[count+1]  ^   65535);

				checksum &= 0xffff;
			}

	 		this.serialMsg[++i]=(byte)checksum;
	 		this.serialMsg[++i]=(byte)(checksum>>8);



			if(serialPortHandler != null)
			{
				TimerToDo(40,0);

	 			// write 1
				dummyByte = 0x02;
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {
					for(count = 0;count < 1; count++)
					{
						outStream.write(dummyByte);
					}
					outputStreamFailCounter = 0;
				} catch (IOException e1) {
					outputStreamFailCounter++;
					if(outputStreamFailCounter >= gOutputStreamFailNumber)
						HandleOutputStreamError();
					e1.printStackTrace();
				}
			}
		}
		else
		{
			StartConfigurationTimer();
		}
	}

	/**
	 * Label above the name of the loaded settings file; the name label shows dashes whenever an
	 * edit forgets the file.
	 */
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
	protected void enableBootloaderRights(boolean bootloadAllowed)
	{
	}

	/**
	 * Shows or hides the admin-only controls together, and adds or removes the Bootload tab. The
	 * tab-count checks keep the tab from being added twice and keep another tab from being
	 * removed. Every control named here must already exist, so this runs only after the content
	 * pane is built.
	 */
	@Override
	protected void enableAdministratorRights(boolean select)
	{
		if(select)
		{
			AdministratorRights = true;
			jHBLCAdminSettings.setVisible(true);
			offsetCalibrateText.setVisible(true);
			OffsetCalibrateTemp.setVisible(true);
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
			
			
			if(jTabbedPane.getTabCount() < 3)
			{
				jTabbedPane.addTab("Bootload", null, getJPanel9(), null);
			}			
			jTabbedPane.setEnabledAt(2, true);
		}
		else
		{
			AdministratorRights = false;
			jHBLCAdminSettings.setVisible(false);
			offsetCalibrateText.setVisible(false);
			OffsetCalibrateTemp.setVisible(false);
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
			
			if(jTabbedPane.getTabCount() >= 3)
			{
				jTabbedPane.remove(2);
			}
		}
	}

	/**
	 * autoUpdate true drops any pending refresh; false arms one for the second report from now.
	 */
	protected void autoUpdateRights(boolean autoUpdate)
	{
		if(autoUpdate)
		{
			ShowConfigurationSelected = false;
		}
		else
		{
			ShowConfigurationSelected=true;
			countDownForSync = 2;
		}
	}

	private void ShowAllParameters(){
		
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
			// Queues command 0x62 through the shared 800 ms settings path.
			btnStart4mACal.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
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
			// Queues command 0x63 through the shared 800 ms settings path.
			btnStart20mACal.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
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
			// Queues command 0x66, ending mA calibration, through the shared 800 ms settings path.
			btnStopmACal.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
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
			// Queues command 0x64 once per click; a second click within 800 ms replaces the
			// pending send rather than adding another.
			btnIncreaseMa.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					increasemAFunctionSelected = true;
					StopGetConfigurationsTimer();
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
			// Queues command 0x65 once per click, with the same single pending send as the
			// increase button.
			btnDecreaseMa.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					decreasemAFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800,5);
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
			// Each entry maps to the fixed ID in its trailing comment.
			SensorIDcomboBox.addItem("HBCT");   //32800  0x8020
			SensorIDcomboBox.addItem("HBTS");   //32784  0x8010
			SensorIDcomboBox.addItem("HBCP_4S");  //32785  0x8011
			SensorIDcomboBox.addItem("HBSOQ");  //32786  0x8012
			SensorIDcomboBox.addItem("HBDF_AO1");  //32787  0x8013
			SensorIDcomboBox.addItem("HBX_AO1");  //32788  0x8014
			
			SensorIDcomboBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Picking any entry ticks the ID checkbox, so the chosen ID is included in the
					// next Save to sensor.
					int IsItemSelected = SensorIDcomboBox.getSelectedIndex();
					if(IsItemSelected >= 0){
						String calFunc = SensorIDcomboBox.getItemAt(SensorIDcomboBox.getSelectedIndex()).toString();

						if(calFunc.compareTo("HBCT") == 0)
						{
							SelectedSensorIDValue = 32800;
						}
						else if(calFunc.compareTo("HBTS") == 0)
						{
							SelectedSensorIDValue = 32784;
						}
						else if(calFunc.compareTo("HBCP_4S") == 0)
						{
							SelectedSensorIDValue = 32785;
						}
						else if(calFunc.compareTo("HBSOQ") == 0)
						{
							SelectedSensorIDValue = 32786;
						}
						else if(calFunc.compareTo("HBDF_AO1") == 0)
						{
							SelectedSensorIDValue = 32787;
						}
						else if(calFunc.compareTo("HBX_AO1") == 0)
						{
							SelectedSensorIDValue = 32788;
						}


						SensorIDcheckBox.setSelected(true);
						SensorIDSelected = SensorIDcheckBox.isSelected();
					}
				}
			});
		}
		return SensorIDcomboBox;
	}
	/**
	 * Unticking removes the ID from the next settings frame while keeping the chosen value.
	 */
	private JCheckBox getSensorIDcheckBox() {
		if (SensorIDcheckBox == null) {
			SensorIDcheckBox = new JCheckBox();
			SensorIDcheckBox.setBounds(new Rectangle(135, 154, 20, 20));
			SensorIDcheckBox.setBounds(475, 571, 20, 20);
			SensorIDcheckBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					SensorIDSelected = SensorIDcheckBox.isSelected();
				}
			});
		}
		return SensorIDcheckBox;
	}
	private JButton btnSetOffsetTemp;
	private JButton getBtnSetOffsetTemp() {
		if (btnSetOffsetTemp == null) {
		    btnSetOffsetTemp = new JButton();
			btnSetOffsetTemp.setText("Offset temp.");
			btnSetOffsetTemp.setBounds(new Rectangle(257, 40, 192, 23));
			btnSetOffsetTemp.setBounds(190, 571, 122, 25);
			// Queues command 0x34 through the shared 800 ms settings path.
			btnSetOffsetTemp.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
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
}
