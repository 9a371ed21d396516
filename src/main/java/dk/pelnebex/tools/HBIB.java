package dk.pelnebex.tools;

import ValdeZa.ValdeZa_2;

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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;

/**
 * Passes 0x80A5 to the HBToolBase constructor and compares received frame IDs against the same
 * value; inherited members such as serialPortHandler, payloadData, connectedSensorID, mySensorId
 * and outputStreamFailCounter are read and written here directly.
 */
public class HBIB extends HBToolBase
{
	/**
	 * Filled by the constructor from the user.dir property; ConfigurationFilePath joins it with
	 * prod.txt, and initialize() checks whether that file exists.
	 */
	String AbsolutePath;
	String ConfigurationFilePath;
	
	/**
	 * Set from payload byte 80 of each 0x22 or 0x25 reply, with GlobalPcbVersion below taken from
	 * byte 77.
	 */
	int GlobalSoftwareVersionNumber;
	private int GlobalPcbVersion;

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private JPanel jPanel = null;
	private JPanel commandPanel = null;
	private JTabbedPane jTabbedPane = null;

	private JPanel jPanel1 = null;

	private JButton jButton3 = null;

	/**
	 * Together with SendZeroSpanCalSelected this gates what UpdateSettings writes into the form;
	 * while it is true, replies do not refresh the calibration fields, and failures and sends do
	 * not re-arm the settings display.
	 */
	boolean SettingFileLoaded;
	String settingFileLoadedName;
	private JLabel SoftwareVersion;
	/**
	 * ShowConfigurationSelected asks UpdateSettings to copy the filter time, digital setpoint,
	 * digital hysteresis and version into the form; countDownForSync delays that copy by a number
	 * of good replies, so with a count of 2 the second reply after arming is the one shown, after
	 * which the flag clears.
	 */
	boolean ShowConfigurationSelected;
	int countDownForSync;

	boolean SelectedAlarmRelayFunction;
	boolean AlarmRelayFunctionSelected;

	boolean SensorIDSelected;
	
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	
	boolean TempCalSeleceted;
	boolean eraseEEPROMSelected;

	private JLabel jLabelPicture;
	
	private JProgressBar jProgressBarProcent;
	
	
	private Color color = new Color(255);

	private JLabel SetConfiguration = null;

	/**
	 * Outgoing frames are built in these boxed arrays as STX, ID low and high byte, payload
	 * length, payload and checksum low and high byte, so payloadlength + 6 entries are written.
	 * The largest settings payload, with every command selected, is 3 + 3 + 6 + 2 + 2 + 2 = 18
	 * bytes, a 24-byte frame inside the 100 entries.
	 */
	Byte serialMsg[] = new Byte[100];
	Byte serialGetConfMsg[]  = new Byte[100];
	int payloadlength = 0;
	int Configpayloadlength = 0;

	
	/**
	 * One slot per delayed job: 0 sends serialMsg, 1 closes the window, 2 rebuilds the
	 * configuration request, 3 sends it, 4 is the reply watchdog, 5 builds the settings frame, 6
	 * runs SendResetToDefault and 7 resets the receive state machine. TimerToDo replaces the Timer
	 * in a slot each time it schedules one.
	 */
	Timer timer0;
	Timer timer1;
	Timer timer2;
	Timer timer3;
	Timer timer4;
	Timer timer5;
	Timer timer6;
	Timer timer7;


	/**
	 * Set by the calibration buttons and consumed once by SendSetConfiguration, which clears each
	 * flag after adding its commands to the frame.
	 */
	boolean StartIceCalibration;
	boolean SendMaxCalPercent;
	boolean StartWaterCalibration;
	
	int StartHBDXCalZeroOrMaxCal;
	boolean SendZeroSpanCalSelected;

	private JLabel SetDefaultConfiguration = null;


	JFileChooser fc= new JFileChooser();
	FileInputStream fis = null;
	
	  BufferedReader inputReader = null;
	  BufferedWriter outputWriter = null;

	boolean FileSelected;
	byte[] BootloadData = new byte[300];
	int dataCount;
	int BytesSend;
	int sequenceNumberKeepAliveCounter;

	/**
	 * Number of consecutive write failures at which HandleOutputStreamError runs; with 2, the
	 * first IOException only counts and the second triggers it, while any successful write sets
	 * outputStreamFailCounter back to 0.
	 */
	int gOutputStreamFailNumber;
	int SelectedZoomFactor;
	
	int unknownFailCounter;
	int gUnknownSensorFailCounter_c;

	/**
	 * missingResponse counts down on each watchdog expiry and is refilled from
	 * gDefaultMissingResponse_c on every configuration reply; Timer4ToDoTask shows the trace.
	 */
	int gDefaultMissingResponse_c;
	int missingResponse;

	/**
	 * Number of sensor ID bytes the receiver takes before the final one; with 1, the first ID byte
	 * is the low byte and the second, shifted left by 8, completes the ID.
	 */
	int SensorIDInitial_c;

	/**
	 * Assigned 0 to 4 in the constructor; the switch in Callback uses the literal case values, so
	 * these must keep exactly those numbers.
	 */
	int WAIT_STX;
	int GET_SENSOR_ID;
	int GET_PAYLOAD_LENGHT;
	int GET_DATA;
	int VALIDATE_CHECKSUM;

	/**
	 * Receive-side state shared by Callback, resetUartStateMachine and Timer7ToDoTask: the current
	 * state, the payload bytes still expected, the write position in payloadData and the running
	 * 16-bit checksum.
	 */
	int RecieveMsgState;
	int payloadUartLenght;
	int dataCounter;
	int checkSum;
	
	int sensorIDCount;
	int sensorID;
	
	int progressProcentCount;
	int progressProcentDirection;
	
	private JTextField textFieldIceCalibration;
	private JTextField textFieldWaterCalibration;
	private JTextField textFieldActualMeas;
	
	/**
	 * Day, month and year bytes decoded from each configuration reply; UpdateSettings zeroes them
	 * all before decoding, so no value carries over from the previous reply.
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

	
	String DatalogConfigurationFilePath;
	/**
	 * Counts checksum-valid frames from sensor IDs other than 0x80A5; closeFrame closes the window
	 * on the second one, and a good configuration reply sets the count back to 0.
	 */
	int NotForThisSensorCounter;

	private JButton btnShowCurrentConf;
	private Color DefaultColor;
	
	boolean AdministratorRights;

	boolean AlarmSettingsSelected;
	boolean AlarmDelaySeleceted;
	boolean FilterFunctionConstSelected;
	boolean SettingDigital2AlamSelected;
	boolean SettingAnalogOrDigitalOutputSelected;
	boolean SelectedAnalogDigitalOutput;

	boolean FadeoutSendButtonAlarmSettingHL;
	boolean FadeoutSendButtonAlarmDelay;
	boolean FadeoutSendButtonAnalogDigitalSetpoint;
	boolean FadeoutSendButtonFilterConstant;
	
	/**
	 * Calibration and measurement values in whole units, each decoded from a 16-bit count of
	 * tenths; waterCalibration is the absolute water point, the zero point plus the span.
	 */
	float ZeroCalibrationSetPointFloat;
	float SPANCalibrationSetPointFloat;
	float ActualMeasurementFloat;
	float waterCalibration;

  	/**
  	 * Rebuilds frames byte by byte: STX 0x02, sensor ID as two little-endian bytes, one length
  	 * byte, that many payload bytes and a little-endian 16-bit checksum. The checksum covers the
  	 * ID, length and payload bytes, each added as its unsigned value XOR 0xFFFF and masked to 16
  	 * bits, which equals n × 0xFFFF minus the byte sum, modulo 65536. A frame whose checksum
  	 * matches is dispatched on its sensor ID; a mismatch is discarded.
  	 */
  	private UartCallbackInterface Callback = new UartCallbackInterface() 
  	{
  	    //The update function is called every time uart data is received
  	    public void update(final byte[] readBuffer, int length) {
  	    	int readBufIndex = 0;
  	    	int tempSens;
  	    	
  	        while (length!=0) {

  	        	//Restart the stateMachineTimer
  	        	timer7.cancel();
				// Each byte first restarts the 50 ms timer7, so a frame that stalls partway is
				// abandoned by Timer7ToDoTask after 50 ms without new bytes; the cancel has to
				// come first because TimerToDo overwrites the slot without stopping the old Timer.
				TimerToDo(50,7);
  	        	length--;
  	            
  	        	switch(RecieveMsgState)
  	        	{
  	        		// WAIT_STX: bytes other than 0x02 are skipped, so noise between frames is
  	        		// ignored. On STX every counter, including the checksum, starts over.
  	        		case 0: 
  	        			if (readBuffer[readBufIndex] == 0x02) {
  	        				//Next state
  	                		RecieveMsgState = GET_SENSOR_ID;
  	                		
  	                		payloadUartLenght = 0;
  	                		dataCounter = 0;
  	                		sensorIDCount = SensorIDInitial_c;
  	                		sensorID = 0;
  	                		checkSum = 0;
  	        	        } 
  	        			break;
  	                	
  	        		// GET_SENSOR_ID: both ID bytes count toward the checksum. A negative Java byte
  	        		// is turned into its unsigned value first, e.g. 0xA5 arrives as -91 and
  	        		// becomes 256 - 91 = 165, so 165 ^ 0xFFFF = 0xFF5A is added.
  	        		case 1:
  	        			if (readBuffer[readBufIndex] < 0)
  	        			{
  	        				int temp = 256 + readBuffer[readBufIndex];

  	        				checkSum += temp ^ 0xffff;
  	        			}
  	        			else
  	        			{
  	        				checkSum += readBuffer[readBufIndex]^0xffff;
  	        			}
	
  	        			checkSum  = checkSum & 0xffff;
  	        			
  	        			tempSens = readBuffer[readBufIndex];
  	        			// sensorIDCount starts at 1, so the post-decrement test is true for the
  	        			// first ID byte, the low byte, and false for the second, which is shifted
  	        			// into bits 8 to 15; bytes 0xA5 then 0x80 give 165 + (128 << 8) = 0x80A5.
  	        			if (sensorIDCount-- !=0)
  	        			{
  	        				if (tempSens < 0)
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
  	        				if (tempSens < 0)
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
  	        		
  	        		// GET_PAYLOAD_LENGHT: the & 0xff reads the length as 0 to 255, e.g. byte -118
  	        		// becomes 138; the length byte is also part of the checksum.
  	        		case 2:
  	        			if (readBuffer[readBufIndex] < 0)
  	        			{
  	        				int temp = 256 + readBuffer[readBufIndex];
  	        				checkSum += temp ^ 0xffff;
  	        			}
  	        			else
  	        			{
  	        				checkSum += readBuffer[readBufIndex]^0xffff;
  	        			}
  	        				
  	        			checkSum  = checkSum & 0xffff;
  	        			
  	        			payloadUartLenght = readBuffer[readBufIndex] & 0xff;

  	        			RecieveMsgState = GET_DATA;

  	        			break;
  	        		
  	        		// GET_DATA: the guard resets the receiver when the remaining count would
  	        		// overrun payloadData, leaving two positions spare. While payload bytes
  	        		// remain, each is checksummed and stored; once the count reaches 0, the next
  	        		// byte is the checksum low byte, stored unsummed at the next position for case
  	        		// 4 to pick up.
  	        		case 3:
  	        			if (payloadUartLenght < (payloadData.length - 2))
  	        			{
  	        				if (payloadUartLenght-- !=0)
  	        				{
  	        					if (readBuffer[readBufIndex] < 0)
  	        					{
          	        				int temp = 256 + readBuffer[readBufIndex];
          	        				checkSum += temp ^ 0xffff;
  	        					}
  	        					else
  	        					{
  	        						checkSum += readBuffer[readBufIndex]^0xffff;
  	        					}
  	        					
  	        					checkSum  = checkSum & 0xffff;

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
	        			
	        		// VALIDATE_CHECKSUM: this byte is the checksum high byte and is combined with
	        		// the low byte saved by case 3; low 0xB5 and high 0xFE give 181 + (254 << 8) =
	        		// 0xFEB5.
	        		case 4:
	        			
	        			int receivedChecksum = 0;
	        			
	        			if (payloadData[dataCounter] < 0)
	        			{
	        				int temp = (int)payloadData[dataCounter];
	        				temp = (int)(256 + temp);
	        				receivedChecksum = temp; 
	        			}
	        			else
	        			{
	        				receivedChecksum = payloadData[dataCounter];
	        			}
	        			
	        			if (readBuffer[readBufIndex] < 0)
	        			{
	        				int temp = (int)readBuffer[readBufIndex];
	        				temp = (int)(256 + temp);
	        				receivedChecksum += temp << 8;
	        			}
	        			else
	        			{
	        				receivedChecksum += readBuffer[readBufIndex] << 8;
	        			}
	        			
  	        			// Only a matching frame updates connectedSensorID and is acted on; timer7
  	        			// is stopped before the frame is handled.
  	        			if (checkSum == receivedChecksum)
  	        			{
  	        				connectedSensorID = sensorID;
  	        				
  	        				timer7.cancel();
	                		// Frames from 0x80A5 go to UpdateSettings, which reads payloadData
	                		// from index 0; any other valid ID counts toward closing the window in
	                		// closeFrame.
	                		if (sensorID == 0x80A5)
	                		{
	                			UpdateSettings();
	                		}
	        				else
	        				{
	        					closeFrame();
	        				}
  	        			}
  	        			
  	        			//Clear the payload array.
	        			for (int x=0;x<300;x++)
	        			{
	        				payloadData[x] = 0;
	        			}
	        			
  	        			// Valid or not, every completed frame ends with positions 0 to 299 of
  	        			// payloadData wiped and the receiver back at WAIT_STX, so a shorter
  	        			// following payload reads zeros, not stale bytes, in the positions it does
  	        			// not fill.
  	        			resetUartStateMachine();

	                	break;
	                	
  	        		// Any unexpected state value falls back to waiting for STX.
  	        		default:
	        			RecieveMsgState = WAIT_STX;	
	                	break;
  	        	}
  	        	readBufIndex++;
  	        }
  	    }
  	};
  	
	/**
	 * Registers Callback with the serial handler, then starts and at once cancels all eight timers
	 * so every timer field holds a Timer before any cancel() call elsewhere, which on a null field
	 * would throw NullPointerException. GetReadyToSendTheConfiguration then starts the polling
	 * loop. Nothing happens while simulateRights is set.
	 */
	@Override
	public void onActivate()
	{
		if(!simulateRights)
		{
  			serialPortHandler.setCallBack(Callback);
  	        markCommActive();
  	        
  	        StartAllTimers();
			StopAllTimers();
				
			GetReadyToSendTheConfiguration();
		}
	}
	
	/**
	 * Creates a new Timer, with its own background thread, in slot number and schedules that
	 * slot's task once after mSeconds milliseconds; a number outside 0 to 7 schedules nothing. The
	 * previous Timer in the slot is overwritten, not cancelled, so callers that need it stopped
	 * cancel it first.
	 */
	private void TimerToDo(int mSeconds,int number)
	{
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
	}
	
	/**
	 * Decodes a payload from sensor 0x80A5 by message type. For 0x22 and 0x25 it walks payloadData
	 * with one index i, where several names often read the same byte before i advances; traced
	 * through, AlarmSetting is byte 3, AlarmHysterese 4, FilterFunctionConstant 7, zero
	 * calibration 28–29, span 30–31, measurement 32–33, Ext_tempPCB 69, the displayed version
	 * 74–76, pcbVersion 77, softwareVersionRelease 80 and the last field 136–137. For 0x23 it
	 * handles the acknowledgement of a settings frame.
	 */
	private void UpdateSettings() {
		int i = 0;
		int msgType = 0;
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
		int COMPosValue = 0;
		int COMNegValue = 0;
		int TempCalValue = 0;
		int SettingOfOutputRange = 0;
		int COMPosValueNewSW = 0;
		int COMNegValueNewSW = 0;
		int TempCalValueNewSW = 0;
		int SettingOfOutputRangeNewSW = 0;
		
		int COMPosValueOldSW = 0;
		int COMNegValueOldSW = 0;
		int TempCalValueOldSW = 0;
		int SettingOfOutputRangeOldSW = 0;

		int StepperMotorSteps = 0;
		int StepperMotorSpeed = 0;
		int SteppeMotorRMSCurrent = 0;
		int SteppeMotorHomeRecalTime = 0;

		int OutputDirectionMode = 0;
		
		int LEDIndication = 0;

		int maxCalPercent = 0;
		int mechanicalType = 0;

		int stepperMotorHoldingCurrent = 0;

		float RampFunction = 0;
		int OffsetCalibrate = 0;
		float ValveFunction = 0;

		long timeStampDataLogger=0;
		
		
		int versionNumberDayToCheck = 0;
		int versionNumberMonthToCheck = 0;
		int versionNumberYearToCheck = 0;
		
		int ActualTemperature;
		int ZeroCalibrationSetPoint = 0;
		int SPANCalibrationSetPoint = 0;
		float X_SCALE_ValueFloat = 0;;
		int ActualMeasurement = 0;
		
		int COMPosValueAfter23042012 = 0;
		int COMNegValueAfter23042012 = 0;
		int TempCalValueAfter23042012 = 0;
		int SettingOfOutputRangeAfter23042012 = 0;
				
		int Refrigerant = 0;
		
		int MeasurementLength = 0;
		
		int startDataLogger=0;;
		int logInterval=0;;
		float ValveFunctionCloseFunction=0;
		
		int standPipeSize=0;;
		int OffsetLengthSetting=0;
		int ValveMinimumOpenFunction = 0;
		int AnalogDigitalAlarmSetting=0;
		
		int ValveMaximumOpenFunction=0;
		int OffsetMinimumLengthSetting=0;
		int WorkingTempRange=0;
		int defrostTimer=0;
		
		int SetAnalogOrDigitalOutput=0;
		int ValveOpeningDegrees=0;
		int StartUpValveOpeningTime=0;
		
		int AnalogDigitalHystSetting=0;
		
		int DefrostTestMeasuring=0;
		int X_SCALE_Value=0;
		
		int SensorType=0;
		int ApplicationType=0;
		
		float settingVariableRequiredLevel=0;
		int TemperatureCompSetting = 0;
		
		int ValveOpenSpeed2 = 0;
		float setValDecimal = 0;
		float remoteSetvalDecimal = 0;
		
		float LowLimitCloseSpeed = 0;
		int Ifactor = 0;
		
		int Ext_tempPCB = 0;
		float X_SCALE_DRYFloat = 0;
		int X_SCALE_DRY_Value = 0;
		int EnableRunInFromModbus = 0;
		int SensorIsConnectedToModbus = 0;
		int X5 = 0;
		
		int pcbVersion = 0;
		
		int isInches = 0;

		int errorCode = 0;

		int softwareVersionRelease = 0;
		
		int lfOrHf = 0;
		
		int TempCompA=0;
		int TempCompB=0;
		
		int plumbValue = 0;
		
		int RiserTime = 0;
		int RiserSetpoint = 0;
		int RiserCount = 0;
		int MasterTempCompEnable = 0;
		
		int HeaterSetPoint = 0;
		
		short[] EXT_AIN = {0,0,0,0,0};
		short[] ExtAinScaleMin = {0,0,0,0,0};
		float[] ExtAinScaleMinFloat = {0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
		short[] ExtAinScaleMax = {0,0,0,0,0};
		float[] ExtAinScaleMaxFloat = {0.0f,0.0f,0.0f,0.0f,0.0f};
		int MassFlow = 0;
		int MassFlowScaleMin = 0;
		int MassFlowScaleMax = 0;
		
		int MassFlowUnits = 0;
		int ZeroCalibrationTemperature = 0;
		int measAt500_lf = 0;
		int measAt500_hf = 0;
		
		int SelectTemperatureInput = 0;
		int MinAnalogInput = 0;
		int MaxAnalogInput = 0;

		
		// Byte 0 is the message type; & 0xff keeps it 0 to 255 so the hex comparisons below also
		// match values above 0x7F.
		msgType = (payloadData[i++] & 0xff);
		
		if (msgType == 0x22 || msgType == 0x25)
		{
			// A reply shows the sensor answered, so the 750 ms watchdog is cancelled and the
			// missed-reply count is refilled.
			StopNoReplyTimer();
			
			missingResponse = gDefaultMissingResponse_c;
    		
    		// Single-byte fields cast directly keep Java's signed range, so a byte 0xC8 reads as
    		// -56, not 200; the fields decoded with the < 0 test or Byte.toUnsignedInt are the
    		// ones read as unsigned.
    		settingRequiredLevel = (int)payloadData[i++];
    		PBand = (int)payloadData[i++];
    		AlarmSetting = (int)payloadData[i++];                                                                                              
    		AlarmHysterese = (int)payloadData[i++];  
    		
    		// Two-byte fields are little-endian: bytes 0x2C and 0x01 give 44 + (1 << 8) = 300.
    		if (payloadData[i] < 0)
    		{
    			AlarmDelay = (256 + payloadData[i++]);
    		}
    		else
    		{
    			AlarmDelay = payloadData[i++];
    		}
    		
    		if (payloadData[i] < 0)
    		{
    			AlarmDelay += (256 + payloadData[i++]) << 8;
    		}
    		else
    		{
    			AlarmDelay += payloadData[i++] << 8;
    		}
    							                                                                                                       
    		if (payloadData[i] < 0)
    		{
    			FilterFunctionConstant = (256 + payloadData[i++]);
    		}
    		else
    		{
    			FilterFunctionConstant = payloadData[i++];
    		}             
    		
 	   		calibrateFunction = (int)payloadData[i++];  
    		AlarmRelayFunction = payloadData[i++];                                                                                                             
    		settingOfControlOutput = (int)payloadData[i++];  
    		ControlOutputSettingConstant = (int)payloadData[i++];                                                                                                        
    		RunInSignal = (int)payloadData[i++];
    		ControlLevelMode = (int)payloadData[i++];
    		SettingHighOrLowAlarm = (int)payloadData[i++];                                                                                                        
    		
    		OutputDirectionMode = (int)payloadData[i++];
    		
    		// Here the same byte feeds two names before i moves on, e.g. byte 16 is both the low
    		// byte of StepperMotorSteps and COMPosValueOldSW, so removing or reordering any i++
    		// shifts every later field.
    		if (payloadData[i] < 0)
    		{
    			StepperMotorSteps = ((256 + payloadData[i]));
    		}
    		else
    		{
    			StepperMotorSteps = payloadData[i];
    		}
    		
    		COMPosValueOldSW = (int)payloadData[i++];
    		
    		if (payloadData[i] < 0)
    		{
    			StepperMotorSteps += (256 + payloadData[i]) << 8;
    		}
    		else
    		{
    			StepperMotorSteps += payloadData[i] << 8;
    		}
    		
    		COMNegValueOldSW = (int)payloadData[i++];
    		StepperMotorSpeed = (int)payloadData[i];
   		
    		TempCalValueOldSW = (int)payloadData[i++];
    		SteppeMotorRMSCurrent = (int)payloadData[i];
    		
    		SettingOfOutputRangeOldSW = (int)payloadData[i++];
    		SteppeMotorHomeRecalTime = (int)payloadData[i];

    		//Software version number
    		String versionNumberOldSW = "Sensor SW version: ";
    		String versionNumberNewSW = "Sensor SW version: ";
    		
    		// Each version string appends three reply bytes as signed decimals joined by dots,
    		// e.g. bytes 5, 3 and 19 give "Sensor SW version: 5.3.19"; only the last string built,
    		// from bytes 74 to 76, reaches the SoftwareVersion label.
    		versionNumberOldSW += Integer.toString(payloadData[i++]);

    		
    		LEDIndication = (int)payloadData[i];

    		COMPosValueNewSW = (int)payloadData[i];

    		versionNumberOldSW += "." + Integer.toString(payloadData[i++]);
    		
    		stepperMotorHoldingCurrent = (int)payloadData[i];

    		versionNumberOldSW += "." + Integer.toString(payloadData[i++]);

    		COMNegValueNewSW = (int)payloadData[i];
    	
    		COMPosValueAfter23042012 = (int)payloadData[i];
    		
    		TempCalValueNewSW = (int)payloadData[i++];
    		
    		COMNegValueAfter23042012 = (int)payloadData[i];
    		
    		SettingOfOutputRangeNewSW = (int)payloadData[i++];
    		
    		TempCalValueAfter23042012 = (int)payloadData[i];
    		
    		versionNumberNewSW +=  Integer.toString(payloadData[i]);
    		
    		//Save the version day
    		versionNumberDayToCheck = payloadData[i++];
    		
    		SettingOfOutputRangeAfter23042012 = (int)payloadData[i];
    		
    		versionNumberNewSW +=  "." + Integer.toString(payloadData[i]);

    		//Save the version month
    		versionNumberMonthToCheck = payloadData[i++];
    		
    		ActualTemperature = (int)payloadData[i];
    		ActualTemperature = ActualMeasurement-20;
    		
    		versionNumberNewSW +=  "." + Integer.toString(payloadData[i]);

    		//Save the version year
    		versionNumberYearToCheck = payloadData[i++];
    		
    		// Zero calibration is bytes 28 and 29 in tenths: 0x2C, 0x01 give 300, stored as 30.0
    		// in ZeroCalibrationSetPointFloat.
    		if (payloadData[i] < 0)
    		{
    			ZeroCalibrationSetPoint = ((256 + payloadData[i++]));
    		}
    		else
    		{
    			ZeroCalibrationSetPoint = payloadData[i++];
    		}
    		
    		if (payloadData[i] < 0)
    		{
    			ZeroCalibrationSetPoint += ((256 + payloadData[i++]) << 8);
    		}
    		else
    		{
    			ZeroCalibrationSetPoint += (payloadData[i++]) << 8;
    		}

    		ZeroCalibrationSetPointFloat = (float)ZeroCalibrationSetPoint/10.0f; 

    		if (payloadData[i] < 0)
    		{
    			SPANCalibrationSetPoint = ((256 + payloadData[i++]));
    		}
    		else
    		{
    			SPANCalibrationSetPoint = payloadData[i++];
    		}
    		
    		if (payloadData[i] < 0)
    		{
    			SPANCalibrationSetPoint += ((256 + payloadData[i++]) << 8);
    		}
    		else
    		{
    			SPANCalibrationSetPoint += (payloadData[i++]) << 8;
    		}
    		
    		SPANCalibrationSetPointFloat = (float)SPANCalibrationSetPoint/10.0f; 
    		// With zero 30.0 and span 70.0 the water point is 100.0; the form shows this sum, not
    		// the span itself.
    		waterCalibration = SPANCalibrationSetPointFloat + ZeroCalibrationSetPointFloat;

    		if (payloadData[i] < 0)
    		{
            	ActualMeasurement = ((256 + payloadData[i++]));
    		}
    		else
    		{
    			ActualMeasurement = payloadData[i++];
    		}
    		
    		if (payloadData[i] < 0)
    		{
    			ActualMeasurement += ((256 + payloadData[i++]) << 8);
    		}
    		else
    		{
    			ActualMeasurement += (payloadData[i++]) << 8;
    		}
    		
    		// Measurement from bytes 32 and 33, e.g. 0x93, 0x02 give 147 + 512 = 659 tenths, so
    		// 65.9.
    		ActualMeasurementFloat = (float)ActualMeasurement/10.0f;
    		
    		Refrigerant = (int)payloadData[i];
    		
    		versionNumberAfter23042012Year = 0;
    		versionNumberAfter23042012Month = 0;
    		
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
    		versionNumberAfter15092017Month = 0;
    		versionNumberAfter15092017Year = 0;
    		
    		versionNumberAfter23042018Day = 0;
    		versionNumberAfter23042018Month = 0;
    		versionNumberAfter23042018Year = 0;

    		versionNumberAfter08012019Day = 0;
    		versionNumberAfter08012019Month = 0;
    		versionNumberAfter08012019Year = 0;
    		
    		//Software version number
    		String versionNumberAfter23042012 = "Sensor SW version: ";
    		
    		versionNumberAfter23042012 += Integer.toString(payloadData[i++]);

    		versionNumberAfter23042012 += ".";

    		//Save the version month
    		versionNumberAfter23042012Month = payloadData[i];
   
    		if (payloadData[i] < 0)
    		{
    			MeasurementLength = ((256 + payloadData[i]));
    		}
    		else
    		{
    			MeasurementLength = payloadData[i];
    		}
    		
    		versionNumberAfter23042012 += Integer.toString(payloadData[i++]);
    		
    		versionNumberAfter23042012 += "." + Integer.toString(payloadData[i]);

    		//Save the version year
    		versionNumberAfter23042012Year = payloadData[i];
    		
    		if (payloadData[i] < 0)
    		{
    			MeasurementLength +=  ((256 + payloadData[i++]) << 8);
    		}
    		else
    		{
    			MeasurementLength +=  (payloadData[i++]) << 8;
    		}

    		RampFunction = (float)payloadData[i++];
    		OffsetCalibrate = (int)payloadData[i++];

    		
    		ValveFunction = (float)payloadData[i++];
    		maxCalPercent = (int)payloadData[i++];
    		mechanicalType = (int)payloadData[i++];
    		
    		ValveFunctionCloseFunction = (float)payloadData[i]; 
    		
    		String versionNumberAfter15012013 = "Sensor SW version: ";
    		
    		versionNumberAfter15012013 += Integer.toString(payloadData[i++]);
    		versionNumberAfter15012013 += ".";
        
    		versionNumberAfter15012013Month = payloadData[i]; 
    		standPipeSize=(int)payloadData[i]; 
    		
    		versionNumberAfter15012013 += Integer.toString(payloadData[i++]);
    		versionNumberAfter15012013 += "." + Integer.toString(payloadData[i]);
    		
    		if (payloadData[i] < 0)
    		{
    			OffsetLengthSetting =  (256 + payloadData[i]);
    		}
    		else
    		{
    			OffsetLengthSetting =  payloadData[i];
    		}
    		versionNumberAfter15012013Year = payloadData[i++]; 
    		
    		if (payloadData[i] < 0)
    		{
    			OffsetLengthSetting +=  ((256 + payloadData[i++]) << 8);
    		}
    		else
    		{
    			OffsetLengthSetting +=  (payloadData[i++] << 8);
    		}
    		
    		ValveMinimumOpenFunction=(int)payloadData[i++];
    		 
    		AnalogDigitalAlarmSetting=(int)payloadData[i++];
    		
    		String versionNumberAfter13012014 = "Sensor SW version: ";
    		
    		ValveMaximumOpenFunction=(int)payloadData[i]; 
    		
    		versionNumberAfter13012014 += Integer.toString(payloadData[i++]);
    		
    		versionNumberAfter13012014 += ".";
    		versionNumberAfter13012014Month = payloadData[i];
    		
    		if (payloadData[i] < 0)
    		{
    			OffsetMinimumLengthSetting =  (256 + payloadData[i]);
    		}
    		else
    		{
    			OffsetMinimumLengthSetting =   payloadData[i];
    		}
    		
    		versionNumberAfter13012014 += Integer.toString(payloadData[i++]);
    		
    		versionNumberAfter13012014 += ".";
    		
    		if (payloadData[i] < 0)
    		{
    			OffsetMinimumLengthSetting +=  (256 + payloadData[i]) << 8;
    		}
    		else
    		{
    			OffsetMinimumLengthSetting +=  payloadData[i] << 8;
    		}
    		
    		versionNumberAfter13012014 += Integer.toString(payloadData[i]);
    		versionNumberAfter13012014Year=(int)payloadData[i++]; 

    		WorkingTempRange=(int)payloadData[i++]; 
    		defrostTimer=(int)payloadData[i++];
    		
    		String versionNumberAfter22052015 = "Sensor SW version: ";
    		versionNumberAfter22052015Day = payloadData[i]; 
    		SetAnalogOrDigitalOutput=(int)payloadData[i]; 

    		versionNumberAfter22052015 += Integer.toString(payloadData[i++]);
    		versionNumberAfter22052015 += ".";

    		String versionNumberAfter06062016 = "Sensor SW version: ";
    		ValveOpeningDegrees=(int)payloadData[i];
    		versionNumberAfter22052015Month = payloadData[i]; 

    		versionNumberAfter22052015 += Integer.toString(payloadData[i++]);
    		versionNumberAfter22052015 += ".";
    		versionNumberAfter22052015 += Integer.toString(payloadData[i]);
    		StartUpValveOpeningTime=(int)payloadData[i];
    		versionNumberAfter22052015Year = payloadData[i++]; 
    		AnalogDigitalHystSetting=(int)payloadData[i++];
    		DefrostTestMeasuring=(int)payloadData[i++]; 
    		X_SCALE_Value=(int)payloadData[i];
    		X_SCALE_ValueFloat = X_SCALE_Value;
    		X_SCALE_ValueFloat = X_SCALE_ValueFloat/100;
    		
    		versionNumberAfter06062016Day = payloadData[i];
    		versionNumberAfter06062016 += Integer.toString(payloadData[i++]);
    		
    		SensorType=(int)payloadData[i];
    		
    		versionNumberAfter06062016 += ".";
    		
    		versionNumberAfter06062016Month = payloadData[i]; 
    		
    		versionNumberAfter06062016 += Integer.toString(payloadData[i++]);
    		
    		ApplicationType=(int)payloadData[i];
    		
    		versionNumberAfter06062016 += ".";
    		versionNumberAfter06062016 += Integer.toString(payloadData[i]);
    		versionNumberAfter06062016Year = payloadData[i++]; 
    		
    		if (payloadData[i] < 0)
    		{
    			settingVariableRequiredLevel =   (256 + payloadData[i++]);
    		}
    		else
    		{
    			settingVariableRequiredLevel =   payloadData[i++];
    		}
    		
    		TemperatureCompSetting=(int)payloadData[i++];
    		
    		ValveOpenSpeed2=(int)payloadData[i]; 
    		versionNumberAfter15092017Day = payloadData[i];
    		
    		String versionNumberAfter15092017 = "Sensor SW version: ";
    		versionNumberAfter15092017 += Integer.toString(payloadData[i++]);
    		
    		setValDecimal=(int)payloadData[i]; 
    		
    		versionNumberAfter15092017 += ".";

    		versionNumberAfter15092017Month = payloadData[i]; 
    		
    		versionNumberAfter15092017 += Integer.toString(payloadData[i++]);
    		
    		remoteSetvalDecimal=(int)payloadData[i]; 

    		versionNumberAfter15092017 += ".";

    		versionNumberAfter15092017 += Integer.toString(payloadData[i]);
    		versionNumberAfter15092017Year = payloadData[i++]; 
    		
    		LowLimitCloseSpeed=(int)payloadData[i++]; 
    		if (payloadData[i] < 0)
    		{
    			Ifactor = (256 + payloadData[i++]);
    		}
    		else
    		{
    			Ifactor = payloadData[i++];
    		}
    		
    		versionNumberAfter23042018Day = payloadData[i]; 
    		
    		if (payloadData[i] < 0)
    		{
    			Ifactor += ((256 + payloadData[i]) << 8); 
    		}
    		else
    		{
    			Ifactor += (payloadData[i] << 8);
    		}
    		
    		String versionNumberAfter23042018 = "Sensor SW version: ";
    		versionNumberAfter23042018 += Integer.toString(payloadData[i++]);
    		
    		versionNumberAfter23042018 += ".";

    		versionNumberAfter23042018Month = payloadData[i]; 

    		if (payloadData[i] < 0)
    		{
    			Ext_tempPCB =  (256 + payloadData[i]);
    		}
    		else
    		{
    			Ext_tempPCB = payloadData[i];
    		}
    		
    		versionNumberAfter23042018 += Integer.toString(payloadData[i++]);
    		
    		versionNumberAfter23042018 += ".";
    		versionNumberAfter23042018 += Integer.toString(payloadData[i]);

    		X_SCALE_DRY_Value = payloadData[i];
    		X_SCALE_DRYFloat = X_SCALE_DRY_Value;
    		X_SCALE_DRYFloat = X_SCALE_DRYFloat/100;
    		
    		versionNumberAfter23042018Year = payloadData[i++];
    		EnableRunInFromModbus = payloadData[i++];
    		SensorIsConnectedToModbus = payloadData[i++];
    		X5 = payloadData[i++];
    		
    		versionNumberAfter08012019Day = payloadData[i];
    		
    		String versionNumberAfter08012019 = "Sensor SW version: ";
    		versionNumberAfter08012019 += Integer.toString(payloadData[i++]);
    		
    		versionNumberAfter08012019 += ".";

    		versionNumberAfter08012019Month = payloadData[i]; 

    		versionNumberAfter08012019 += Integer.toString(payloadData[i++]);
    		
    		versionNumberAfter08012019 += ".";
    		versionNumberAfter08012019 += Integer.toString(payloadData[i]);
    		
    		versionNumberAfter08012019Year = payloadData[i++];
    		
    		pcbVersion = payloadData[i++];
    		// pcbVersion and softwareVersionRelease are copied to fields so they outlive this
    		// call; the other decoded locals end with it.
    		GlobalPcbVersion = pcbVersion;
    		
    		isInches = payloadData[i++];
    		
    		errorCode = payloadData[i++];
    		softwareVersionRelease = payloadData[i++];
    		GlobalSoftwareVersionNumber = softwareVersionRelease;
    		
    		lfOrHf = payloadData[i++];
    		
    		//toUnsignedInt() avoids sign extension
    		int byte1 = Byte.toUnsignedInt(payloadData[i++]);
    		int byte2 = Byte.toUnsignedInt(payloadData[i++]);
    		// The (short) cast restores the sign of a 16-bit two's-complement value: bytes 0x18,
    		// 0xFC give 0xFC18 = 64536, stored as -1000.
    		TempCompA = (short) (byte1 + (byte2 << 8));
    		
    		byte1 = Byte.toUnsignedInt(payloadData[i++]);
    		byte2 = Byte.toUnsignedInt(payloadData[i++]);
    		TempCompB = (short) (byte1 + (byte2 << 8));
    		
    		byte1 = Byte.toUnsignedInt(payloadData[i++]);
    		byte2 = Byte.toUnsignedInt(payloadData[i++]);
    		// Without the short cast these fields stay unsigned, 0 to 65535.
    		plumbValue = (int) (byte1 + (byte2 << 8));

    		byte1 = Byte.toUnsignedInt(payloadData[i++]);
    		byte2 = Byte.toUnsignedInt(payloadData[i++]);
    		RiserTime = (int) (byte1 + (byte2 << 8));

    		byte1 = Byte.toUnsignedInt(payloadData[i++]);
    		byte2 = Byte.toUnsignedInt(payloadData[i++]);
    		RiserSetpoint = (int) (byte1 + (byte2 << 8));

    		byte1 = Byte.toUnsignedInt(payloadData[i++]);
    		byte2 = Byte.toUnsignedInt(payloadData[i++]);
    		RiserCount = (int) (byte1 + (byte2 << 8));

    		MasterTempCompEnable = payloadData[i++];
    		
    		HeaterSetPoint = payloadData[i++] & 0xFF;
    		
    		// The four analog input loops fill indices 1 to 4; index 0 of each array stays 0.
    		for (int J = 1; J <= 4; J++)
    		{
    			byte1 = Byte.toUnsignedInt(payloadData[i++]);
    			byte2 = Byte.toUnsignedInt(payloadData[i++]);
    			EXT_AIN[J] = (short) (byte1 + (byte2 << 8));		
    		}
    		
    		for (int J = 1; J <= 4; J++)
    		{
    			byte1 = Byte.toUnsignedInt(payloadData[i++]);
    			byte2 = Byte.toUnsignedInt(payloadData[i++]);
    			ExtAinScaleMin[J] = (short) (byte1 + (byte2 << 8));
    			ExtAinScaleMinFloat[J] = ExtAinScaleMin[J]/10;
    		}
    		
    		for (int J = 1; J <= 4; J++)
    		{
    			byte1 = Byte.toUnsignedInt(payloadData[i++]);
    			byte2 = Byte.toUnsignedInt(payloadData[i++]);
    			ExtAinScaleMax[J] = (short) (byte1 + (byte2 << 8));
    			ExtAinScaleMaxFloat[J] = ExtAinScaleMax[J]/10;
    		}
    		
    		byte1 = Byte.toUnsignedInt(payloadData[i++]);
    		byte2 = Byte.toUnsignedInt(payloadData[i++]);
    		MassFlow = (int) (byte1 + (byte2 << 8));

    		byte1 = Byte.toUnsignedInt(payloadData[i++]);
    		byte2 = Byte.toUnsignedInt(payloadData[i++]);
    		MassFlowScaleMin = (int) (byte1 + (byte2 << 8));

    		byte1 = Byte.toUnsignedInt(payloadData[i++]);
    		byte2 = Byte.toUnsignedInt(payloadData[i++]);
    		MassFlowScaleMax = (int) (byte1 + (byte2 << 8));

    		MassFlowUnits = (int)payloadData[i++];
    		
    		byte1 = Byte.toUnsignedInt(payloadData[i++]);
    		byte2 = Byte.toUnsignedInt(payloadData[i++]);
    		ZeroCalibrationTemperature = (int) (byte1 + (byte2 << 8));
    		
    		byte1 = Byte.toUnsignedInt(payloadData[i++]);
    		byte2 = Byte.toUnsignedInt(payloadData[i++]);
    		measAt500_lf = (int) (byte1 + (byte2 << 8));
    		
    		byte1 = Byte.toUnsignedInt(payloadData[i++]);
    		byte2 = Byte.toUnsignedInt(payloadData[i++]);
    		measAt500_hf = (int) (byte1 + (byte2 << 8));
    		
    		SelectTemperatureInput = (int)payloadData[i++];
    		
    		byte1 = Byte.toUnsignedInt(payloadData[i++]);
    		byte2 = Byte.toUnsignedInt(payloadData[i++]);
    		MinAnalogInput = (int) (byte1 + (byte2 << 8));
    		
    		byte1 = Byte.toUnsignedInt(payloadData[i++]);
    		byte2 = Byte.toUnsignedInt(payloadData[i++]);
    		MaxAnalogInput = (int) (byte1 + (byte2 << 8));
    		
    		
    		//Mark the configuration read as successful
    		ThisIsNewHWWeAreTalkingTo(true , sensorID);	
    		
    		// countDownForSync only counts down toward 0 here; at 0 and with
    		// ShowConfigurationSelected set, this reply is copied into the form and the check
    		// boxes are cleared, so the displayed values are not sent back unless ticked again.
    		if (countDownForSync > 0)
    		{
    			countDownForSync--;
    		}
    		
    		//We need to show the configuration in the dialog window
    		if (ShowConfigurationSelected && countDownForSync == 0)
    		{
    			SoftwareVersion.setText(versionNumberAfter08012019);
    			
    			textFieldFilterTime.setText(Integer.toString(FilterFunctionConstant));
    			chckBxFilterTime.setSelected(false);
    			
    			textFieldAlarmSet.setText(Integer.toString(AlarmSetting));
    			chckBxAlarmSet.setSelected(false);
    			
    			textFieldAlarmHys.setText(Integer.toString(AlarmHysterese));
    			chckBxAlarmHys.setSelected(false);
    			
				ShowConfigurationSelected = false;
    		}

    		// The calibration fields are refreshed on every reply unless SendZeroSpanCalSelected
    		// or SettingFileLoaded is set; Locale.US forces a dot as decimal separator, e.g.
    		// 100.0.
    		if (!SendZeroSpanCalSelected && !SettingFileLoaded) {
	    		textFieldWaterCalibration.setText(String.format(Locale.US, "%.1f", waterCalibration));
	    		textFieldIceCalibration.setText(String.format(Locale.US, "%.1f", ZeroCalibrationSetPointFloat));
    		}

    		// ValdeZa_2.map receives the measurement, the water point as first bound, the zero
    		// point as second, then 0 and 100; its result, truncated to int, sets the bar between
    		// the 0% and 100% labels.
    		float percent = ValdeZa_2.map(ActualMeasurementFloat,waterCalibration,ZeroCalibrationSetPointFloat,0,100);
    		jProgressBarProcent.setValue((int)percent);
    		textFieldActualMeas.setText(String.format(Locale.US, "%.1f", ActualMeasurementFloat));
    		// Ext_tempPCB is byte 69 read unsigned and shown less 60, so 85 shows as 25.
    		textFieldTempeatureMeasurement.setText(String.format(Locale.US, "%.0f", Ext_tempPCB-60.0f));
		}
    	else if(msgType == 0x23)
    	{
    		// 0x23 acknowledges a settings frame: byte 1 equal to 1 reports success, shown as a
    		// dialog or, with administratorRights, in the status label and window title. Polling
    		// resumes 500 ms later whatever the result.
    		StopGetConfigurationsTimer();
    		StopNoReplyTimer();
    		
    		int success = (int)payloadData[i++];
    		if (success == 1)
    		{
    			if (administratorRights == false)
    			{	
    				JOptionPane.showMessageDialog(null, "The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
    			}
    			else
    			{
    				lblDataStatus.setText("DATA STATUS: OK");
    				setTitle(getTitle() + " - Data STATUS:" + lblDataStatus.getText());
    				lblDataStatus.setForeground(Color.GREEN.darker());
    			}
    		}
			TimerToDo(500,2);
    	}
	}

	/**
	 * Returns the receiver to WAIT_STX and stops its 50 ms timer; checkSum is left as is, and case
	 * 0 clears it on the next STX.
	 */
	private void resetUartStateMachine()
	{
		timer7.cancel();
		RecieveMsgState = WAIT_STX;
		payloadUartLenght = 0;
		dataCounter = 0;
		sensorIDCount = SensorIDInitial_c;
		sensorID = 0;
	}

	/**
	 * Created once; JProgressBar(0, 0, 100) is a horizontal bar from 0 to 100, showing 50 until
	 * the first reply sets it.
	 */
	private JProgressBar getJProgressBarProcent() {
		if (jProgressBarProcent == null) {
			jProgressBarProcent = new JProgressBar(0,0,100);
			jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
			jProgressBarProcent.setBounds(new Rectangle(15, 427, 528, 31));
			jProgressBarProcent.setStringPainted(true);
			progressProcentCount = 50;
			jProgressBarProcent.setValue(progressProcentCount);
			jProgressBarProcent.setForeground(Color.GREEN);
		}
		return jProgressBarProcent;
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Like the other get methods, builds its component on first call and returns the same
		// instance afterwards, so calling it twice adds no second copy.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel(), java.awt.BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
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

	/**
	 * This method initializes commandPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getCommandPanel() {
		if (commandPanel == null) {
			commandPanel = new JPanel();
			commandPanel.setLayout(new BorderLayout());
			jTabbedPane = getJTabbedPane();
			commandPanel.add(jTabbedPane, java.awt.BorderLayout.CENTER);
		}
		return commandPanel;
	}

	/**
	 * This method initializes jTabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			// A single tab holds every control built by getJPanel1.
			jTabbedPane.addTab("Basic settings", null, getJPanel1(), null);
	}
		return jTabbedPane;
}

	/**
	 * This method initializes jPanel1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jLabelPicture = new JLabel(Graphics.PelneBexImage);

			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));

			// Clicking the logo asks the desktop to open a fixed web page in the default browser;
			// errors are only printed.
			jLabelPicture.addMouseListener(new MouseAdapter() {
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
			// With a null layout every component is placed by setBounds; where setBounds is called
			// twice, the second call decides the position.
			jPanel1.setLayout(null);

			jPanel1.add(jLabelPicture, null);
			jPanel1.add(getJProgressBarProcent(), null);
			jPanel1.add(getBtnShowCurrentConf());
			
			JLabel TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Ice Calibration:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			TextZeroCalibration.setBounds(300, 109, 141, 15);
			jPanel1.add(TextZeroCalibration);
			
			JLabel lblMeasurement = new JLabel();
			lblMeasurement.setText("Measurement:");
			lblMeasurement.setBounds(new Rectangle(20, 233, 164, 15));
			lblMeasurement.setBounds(15, 282, 164, 15);
			jPanel1.add(lblMeasurement);
			
			JLabel lblSpanCalibration = new JLabel();
			lblSpanCalibration.setText("Water Calibration:");
			lblSpanCalibration.setBounds(new Rectangle(20, 233, 164, 15));
			lblSpanCalibration.setBounds(15, 109, 132, 15);
			jPanel1.add(lblSpanCalibration);
			jPanel1.add(getLblX_1());
			jPanel1.add(getLblX());
			jPanel1.add(getTextFieldIceCalibration());
			jPanel1.add(getTextFieldWaterCalibration());
			jPanel1.add(getTextFieldActualMeas());
			jPanel1.add(getBtnStartIceCalibration());
			jPanel1.add(getBtnStartWaterCalibration());
			jPanel1.add(getJButton3(), null);

			// UpdateSucces and SoftwareVersion must exist before the first reply or watchdog
			// expiry, because ThisIsNewHWWeAreTalkingTo and UpdateSettings write to them.
			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(new Rectangle(257, 14, 200, 25));
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());

			SoftwareVersion = new JLabel();
			SoftwareVersion.setBounds(new Rectangle(257, 68, 165, 15));
			SoftwareVersion.setText("Sensor SW version: -.-.-");

			jPanel1.add(getJToggleButtonEnableToolComm(), null);
			jPanel1.add(getJProgressBar(), null);

			jPanel1.add(SoftwareVersion, null);
			jPanel1.add(UpdateSucces, null);
			
			jPanel1.add(getJHBLCCommunicationSetting());
			
			JLabel lblLevel = new JLabel();
			lblLevel.setHorizontalAlignment(SwingConstants.CENTER);
			lblLevel.setText("ICE");
			lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
			lblLevel.setBounds(213, 409, 122, 15);
			jPanel1.add(lblLevel);
			jPanel1.add(getLblFilterFunctionConstant());
			jPanel1.add(getTextFieldFilterTime());
			jPanel1.add(getChckBxFilterTime());
			
			JLabel lblAlarmSetting = new JLabel();
			lblAlarmSetting.setText("Digital Setpoint:");
			lblAlarmSetting.setBounds(827, 158, 110, 25);
			jPanel1.add(lblAlarmSetting);
			
			textFieldAlarmSet = new JTextField();
			// Each key release passes the field, the numbers 0, 100 and 0 and its check box to
			// ValdeZa_2.checkTextbox; that check box is what SendSetConfiguration reads to decide
			// whether the field's value is sent.
			textFieldAlarmSet.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					ValdeZa_2.checkTextbox(textFieldAlarmSet, 0,100,0,chckBxAlarmSet);
				}
			});
			textFieldAlarmSet.setToolTipText("<html> You can establish alarms in the PLC  <br> based on the analog output or you  <br> can use the build in function available <br> for sensors without direct valve control.  <br> These sensors can provide an alarm on pin 3.  <br> Here you set the trigger point.  <br> More settings under advanced settings.  </html>");
			textFieldAlarmSet.setText("80");
			textFieldAlarmSet.setBounds(943, 158, 104, 25);
			jPanel1.add(textFieldAlarmSet);
			
			chckBxAlarmSet = new JCheckBox();
			chckBxAlarmSet.setBounds(1053, 163, 20, 20);
			jPanel1.add(chckBxAlarmSet);
			
			JLabel lblAlarmHysterese = new JLabel();
			lblAlarmHysterese.setText("Digital Hysteresis:");
			lblAlarmHysterese.setBounds(827, 194, 110, 25);
			jPanel1.add(lblAlarmHysterese);
			
			textFieldAlarmHys = new JTextField();
			textFieldAlarmHys.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					ValdeZa_2.checkTextbox(textFieldAlarmHys, 0,100,0,chckBxAlarmHys);
				}
			});
			textFieldAlarmHys.setToolTipText("<html> Here you can change the hysteresis for the alarm. 10 %  <br> is normally fine. Hysteresis indicates the deviation   <br> required before the alarm is deactivated, and a  <br> following activation of the alarm.  </html>");
			textFieldAlarmHys.setText("10");
			textFieldAlarmHys.setBounds(new Rectangle(23, 99, 104, 25));
			textFieldAlarmHys.setBounds(943, 194, 104, 25);
			jPanel1.add(textFieldAlarmHys);
			
			chckBxAlarmHys = new JCheckBox();
			chckBxAlarmHys.setBounds(new Rectangle(133, 101, 20, 20));
			chckBxAlarmHys.setBounds(1053, 199, 20, 20);
			jPanel1.add(chckBxAlarmHys);
			jPanel1.add(getLblTempMeasurement());
			jPanel1.add(getTextFieldTempeatureMeasurement());
			
			lblDataStatus = new JLabel("DATA STATUS: --");
			lblDataStatus.setFont(new Font("Tahoma", Font.PLAIN, 16));
			lblDataStatus.setBounds(827, 265, 251, 16);
			jPanel1.add(lblDataStatus);
			
			btnNewButton = new JButton("HBProduction");
			btnNewButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

	    			// Selects ID 0x8088 for the 0x61 command and sends a settings frame through
	    			// the same 800 ms path as Save to sensor, with polling and the watchdog
	    			// stopped first.
	    			SelectedSensorIDValue = 0x8088;
	    			SensorIDSelected = true;
					
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					
					timer5.cancel();
					timer6.cancel();
					
	    			TimerToDo(800,5);		
				}
			});
			btnNewButton.setBounds(827, 378, 155, 23);
			jPanel1.add(btnNewButton);
			
			JLabel lblNewLabel = new JLabel("<html>Settings File Must be<br>Loaded from Production Tool</html>");
			lblNewLabel.setFont(new Font("Tahoma", Font.PLAIN, 16));
			lblNewLabel.setBounds(827, 282, 428, 121);
			jPanel1.add(lblNewLabel);

		}
		return jPanel1;
	}

	private JTextField getTextFieldActualMeas() {
		if (textFieldActualMeas == null) {
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldActualMeas.setText("--");
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualMeas.setBounds(15, 308, 232, 93);
			textFieldActualMeas.setForeground(color.RED);
			textFieldActualMeas.setEditable(false);
			textFieldActualMeas.setBackground(color.white);
		}
		return textFieldActualMeas;
	}
	private JTextField getTextFieldIceCalibration() {
		if (textFieldIceCalibration == null) {
			textFieldIceCalibration = new JTextField();
			textFieldIceCalibration.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldIceCalibration.setText("--");
			textFieldIceCalibration.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldIceCalibration.setBounds(300, 125, 243, 93);
			textFieldIceCalibration.setEditable(false);
			textFieldIceCalibration.setBackground(color.white);
		}
		return textFieldIceCalibration;
	}
	private JTextField getTextFieldWaterCalibration() {
		if (textFieldWaterCalibration == null) {
			textFieldWaterCalibration = new JTextField();
			textFieldWaterCalibration.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldWaterCalibration.setText("--");
			textFieldWaterCalibration.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldWaterCalibration.setBounds(15, 125, 232, 93);
			textFieldWaterCalibration.setEditable(false);
			textFieldWaterCalibration.setBackground(color.white);
		}
		return textFieldWaterCalibration;
	}
	

	/**
	 * Builds a settings frame in serialMsg from the pending calibration flags and ticked check
	 * boxes, each as a command byte followed by one or two value bytes. With only the filter time
	 * 20 ticked the payload is 0x05, 0x14, length 2, a frame of 2 + 6 = 8 bytes. The frame itself
	 * goes out 40 ms later through timer0 and SendTheMessage.
	 */
	private void SendSetConfiguration() 
	{
		//Set state
		lblDataStatus.setText("WAIT - SENDING");
		lblDataStatus.setForeground(Color.RED);
		
		int i = 0;
		int checksum;
		int num;
		int temp = 0;

		serialMsg[i++] = 0x02;
		serialMsg[i++] = (byte) (mySensorId);
		serialMsg[i++] = (byte) (mySensorId >> 8);
		//Index 3 holds the payload length, filled in below
		i++;
		checksum = 0;
		payloadlength = 0;
			
		boolean optionFail = false;


		if (SensorIDSelected == true)
		{
			// 0x61 carries a 16-bit value, low byte first, taken from SelectedSensorIDValue.
			payloadlength += 3;
			serialMsg[i++] = (byte) (0x61);
			serialMsg[i++] = (byte) (SelectedSensorIDValue);
			serialMsg[i++] = (byte) (SelectedSensorIDValue >> 8);
		}
		
		if(StartWaterCalibration)
		{
			// Water calibration sends the span (0x32) as measurement minus zero in tenths:
			// measurement 95.5 and zero 30.0 give 655, sent as 0x8F, 0x02. The (int) cast drops
			// any fraction.
			float span = ((ActualMeasurementFloat- ZeroCalibrationSetPointFloat) * 10);//Values are sent in tenths
			num = (int) span;
			
			payloadlength += 3;
			serialMsg[i++] = 0x32;
			serialMsg[i++] = (byte)(num);
			serialMsg[i++] = (byte)(num >> 8);
			StartWaterCalibration = false;
		}

		if(StartIceCalibration)
		{
			// Ice calibration takes the current measurement as the new zero (0x31) and resends the
			// span (0x32) so the water point stays where it was: measurement 35.5 and water point
			// 100.0 give zero 355 (0x63, 0x01) and span 1000 - 355 = 645 (0x85, 0x02).
			float zero = ((ActualMeasurementFloat) * 10);//Values are sent in tenths
			num = (int) zero;
			
			payloadlength += 3;
			serialMsg[i++] = 0x31;
			serialMsg[i++] = (byte)(num);
			serialMsg[i++] = (byte)(num >> 8);
			
			float newSpan = (waterCalibration * 10.0f - zero);
			num = (int) newSpan ;
			
			payloadlength += 3;
			serialMsg[i++] = 0x32;
			serialMsg[i++] = (byte)(num);
			serialMsg[i++] = (byte)(num >> 8);
			StartIceCalibration = false;
		}
		
		// Single-byte settings keep only the low 8 bits of the extracted value, so 120 goes out as
		// 0x78.
		if (chckBxFilterTime.isSelected())
		{
			num = (int) ValdeZa_2.extractValue(textFieldFilterTime);
 		    payloadlength += 2;
			serialMsg[i++] = (byte)(0x05);
			serialMsg[i++] = (byte) num;
		}

		if (chckBxAlarmSet.isSelected())
		{
			num = (int) ValdeZa_2.extractValue(textFieldAlarmSet);
 		    payloadlength += 2;
			serialMsg[i++] = (byte)(0x02);
			serialMsg[i++] = (byte) num;
		}

		if (chckBxAlarmHys.isSelected())
		{
			num = (int) ValdeZa_2.extractValue(textFieldAlarmHys);
 		    payloadlength += 2;
			serialMsg[i++] = (byte)(0x03);
			serialMsg[i++] = (byte) num;
		}

		
		// The length byte is written only once the payload is complete, into the slot skipped at
		// index 3.
		serialMsg[3] = (byte)(payloadlength);

		// Sums indices 1 to payloadlength + 3, that is the two ID bytes, the length byte and the
		// payload, leaving out STX exactly as the receiver does.
		for (int count=0 ; count <= (payloadlength + 2);count++)
		{
			if (serialMsg[count+1].byteValue() < 0)
			{
				temp = (int)serialMsg[count+1].byteValue();
				temp = 256 + temp;
				checksum += (int)(temp^0xffff);
			}
			else
			{
				checksum += (int)(serialMsg[count+1].byteValue()^0xffff);
			}
			checksum = (int)(checksum&0xffff);
		}

		// Checksum low byte first, then high byte, as cases 3 and 4 of Callback expect.
		serialMsg[i++] = (byte)checksum;
		serialMsg[i++] = (byte)(checksum>>8);
		
		// Write failures follow one rule throughout: each IOException bumps
		// outputStreamFailCounter, HandleOutputStreamError runs once it reaches
		// gOutputStreamFailNumber, and a good write sets it back to 0.
		if (serialPortHandler != null) {
			//Send the message after 40 ms; a dummy byte is written first
			TimerToDo(40,0);

    		Byte dummyByte = (byte)(0x02);

    		OutputStream outStream = serialPortHandler.getSerialOutputStream();
    		
    		try {
    			for (int count = 0 ; count < 1 ; count++)
    			{
    				outStream.write(dummyByte);
    			}
    			outputStreamFailCounter = 0;
    		} 
    		catch (IOException e1) 
    		{
    			outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber)
					HandleOutputStreamError();
    			e1.printStackTrace();
    		}		
		}
	}
	
	/**
	 * This method initializes jButton3
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(925, 230, 122, 25));
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (serialPortHandler != null)
					{
						// At least one of the ID selection or the three check boxes must be set;
						// the calibration buttons take the same 800 ms path on their own flags.
						if(SensorIDSelected || chckBxFilterTime.isSelected() || chckBxAlarmSet.isSelected() || chckBxAlarmHys.isSelected())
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
	 * Reports whether a configuration read succeeded. On failure it shows the not-available state
	 * and, unless WithoutAutomaticallyUpdate is set or a settings file is loaded, arms the form
	 * display so the second good reply afterwards fills it in. A success clears the count of
	 * frames from other sensors.
	 */
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID)
	{
		if (NewHW)
		{
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			NotForThisSensorCounter = 0;
		}
		else
		{
			UpdateSucces.setText("Read configuration not available");
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			UpdateSucces.setForeground(Color.RED);
			
			if (WithoutAutomaticallyUpdate)
			{
				ShowConfigurationSelected = false;
			}
			else if (!SettingFileLoaded)
			{
				ShowConfigurationSelected = true;
				
				//Wait for two more replies before showing the configuration
				countDownForSync = 2;
			}
		}
	}
	
	/**
	 * Called with StopAllTimers in onActivate to give every slot a Timer; the 10 s tasks are
	 * cancelled before they can run.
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
	}
	
	/**
	 * Cancels both halves of the poll loop; polling stays stopped until some path schedules slot 2
	 * again, such as a 0x23 reply or SendTheMessage.
	 */
	protected void StopGetConfigurationsTimer()
	{
		//Stop the get timers so the comport isn't swamped with commands
		timer2.cancel();
		timer3.cancel();
	}

	protected void StartConfigurationTimer()
	{
		//Request the configuration again after 500 ms
		TimerToDo(500,2);
	}

	/**
	 * Started after every request written; if no 0x22 or 0x25 reply cancels it first,
	 * Timer4ToDoTask counts a missed reply.
	 */
	protected void StartNoReplyTimer()
	{
		//Allow 750 ms to receive a reply
		TimerToDo(750,4);
	}

	protected void StopNoReplyTimer()
	{
		timer4.cancel();
	}

	/**
	 * Second half of the poll loop: writes the prepared request of Configpayloadlength + 6 bytes,
	 * starts the reply watchdog and clears the receiver so the answer is parsed from STX. Slot 2
	 * is scheduled 500 ms later even when the write failed, so polling continues.
	 */
	private void SendGetConfiguration() 
	{
		if (serialPortHandler != null) {
    		OutputStream outStream = serialPortHandler.getSerialOutputStream();
    		
    		try {
    			for (int count = 0 ; count < (Configpayloadlength+6) ; count++)
    			{
    				outStream.write(serialGetConfMsg[count]);
    			}

        		StartNoReplyTimer();
        		outputStreamFailCounter = 0;
        		
        		resetUartStateMachine();
    		} 
    		catch (IOException e1) 
    		{
    			outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber)
					HandleOutputStreamError();
    			e1.printStackTrace();
    		}
    		
    		StartConfigurationTimer();
		}
	}

	/**
	 * Writes the settings frame prepared by SendSetConfiguration, arms the form display for the
	 * second reply after the change and schedules the next poll; a 0x23 acknowledgement also
	 * schedules one after 500 ms.
	 */
	private void SendTheMessage() 
	{
		if (serialPortHandler != null) {
    		OutputStream outStream = serialPortHandler.getSerialOutputStream();
    		
    		try {
    			for (int count = 0 ; count < (payloadlength+6) ; count++)
    			{
    				outStream.write(serialMsg[count]);
    			}
    			outputStreamFailCounter = 0;
    			resetUartStateMachine();
    		} 
    		catch (IOException e1) 
    		{
    			outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber)
					HandleOutputStreamError();
    			e1.printStackTrace();
    		}
    		
     		if (WithoutAutomaticallyUpdate)
			{
				ShowConfigurationSelected = false;
			}
			else if (!SettingFileLoaded)
			{
				ShowConfigurationSelected = true;
				
				//Wait for two more replies before showing the configuration
				countDownForSync = 2;
			}
    		
    		//Wait 15 seconds before requesting the configuration again
    		TimerToDo(15000,2);
		}
	}
	
	
	public void update(byte[] readBuffer,int length) 
	{
		System.out.println("windmillComponent");
		
		readBuffer[0]++;
		readBuffer[1]++;
	}
	
	/**
	 * First half of the poll loop: builds the fixed request with the single command 0x21, writes a
	 * 0x02 byte straight away and lets SendGetConfiguration send the full request 40 ms later. The
	 * frame is always 02 A5 80 01 21 B5 FE: 0xA5, 0x80, 0x01 and 0x21 each XOR 0xFFFF sum to
	 * 0x3FEB5, masked to 0xFEB5.
	 */
	private void GetReadyToSendTheConfiguration() 
	{
		int checksum;
		int temp = 0;
		int i = 0;

		serialGetConfMsg[i++] = 0x02;
		
		Configpayloadlength = 0;
		
		//Request the configuration from sensor ID 0x80A5
		serialGetConfMsg[i++] = (byte)0xA5;
		serialGetConfMsg[i++] = (byte)0x80;
		//Index 3 holds the payload length, filled in below
		i++;
		
		checksum = 0;

		Configpayloadlength++;
		serialGetConfMsg[i++] = 0x21;
		serialGetConfMsg[3] = (byte)(Configpayloadlength);
	
		// Same checksum walk as SendSetConfiguration, here over indices 1 to 4 because the payload
		// is one byte.
		for (int count=0 ; count <= (Configpayloadlength + 2);count++)
		{
			if (serialGetConfMsg[count+1].byteValue() < 0)
			{
				temp = (int)serialGetConfMsg[count+1].byteValue();
				temp = 256 + temp;
				checksum += (int)(temp^0xffff);
			}
			else
			{
				checksum += (int)(serialGetConfMsg[count+1].byteValue()^0xffff);
			}
			checksum = (int)(checksum&0xffff);
		}
		
		serialGetConfMsg[i++] = (byte)checksum;
		serialGetConfMsg[i++] = (byte)(checksum>>8);
		
		if (serialPortHandler != null) {
			//Send the request after 40 ms; a dummy byte is written first
    		TimerToDo(40,3);

    		Byte dummyByte = (byte)(0x02);

    		OutputStream outStream = serialPortHandler.getSerialOutputStream();
    		
    		try {
    			for (int count = 0 ; count < 1 ; count++)
    			{
    				outStream.write(dummyByte);
    			}
    			outputStreamFailCounter = 0;
    		} 
    		catch (IOException e1) {
    			outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber)
					HandleOutputStreamError();

				e1.printStackTrace();
			}
		}
	}

	/**
	 * This method initializes btnShowCurrentConf	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnShowCurrentConf() 
	{
		// Pressing it turns the button green and arms the form display; the next reply arriving
		// with countDownForSync at 0 fills the form.
		if (btnShowCurrentConf == null) 
		{
			btnShowCurrentConf = new JButton();
			btnShowCurrentConf.setText("Show sensor settings");
			btnShowCurrentConf.setBounds(new Rectangle(257, 40, 192, 23));

			btnShowCurrentConf.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					btnShowCurrentConf.setBackground(Color.GREEN.darker());
					ShowConfigurationSelected = true;
				}
			});
		}
		return btnShowCurrentConf;
	}

	private void SendResetToDefault() 
	{
		
		
	return;
	}
	
	private JPanel jHBLCCommunicationSetting = null;

	private JLabel AlarmRelayFunction = null;

	private JLabel UpdateSucces;

	private JLabel lblX_1;

	private JLabel lblX;

	private JButton btnStartIceCalibration;

	private JButton btnStartWaterCalibration;

	private JLabel lblFilterFunctionConstant;

	private JTextField textFieldFilterTime;

	private JCheckBox chckBxFilterTime;

	private JTextField textFieldAlarmSet;

	private JTextField textFieldAlarmHys;

	private JLabel lblTempMeasurement;

	private JTextField textFieldTempeatureMeasurement;

	private JCheckBox chckBxAlarmSet;

	private JCheckBox chckBxAlarmHys;

	private JLabel lblDataStatus;

	private JButton btnNewButton;

	/**
	 * Empty titled panel at the top left of the tab, built once.
	 */
	private JPanel getJHBLCCommunicationSetting() {
		if (jHBLCCommunicationSetting == null) {
			jHBLCCommunicationSetting = new JPanel();
			jHBLCCommunicationSetting.setLayout(new GridBagLayout());
			jHBLCCommunicationSetting.setBounds(new Rectangle(15, 4, 528, 95));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "Communication settings:");
			jHBLCCommunicationSetting.setBorder(titled);
		}
		return jHBLCCommunicationSetting;
	}

	@Override
	protected void enableBootloaderRights(boolean bootloadAllowed)
	{
	}

	@Override
	protected void enableAdministratorRights(boolean select)
	{
		if (select)
		{
			AdministratorRights = true;
		}
		else
		{
			AdministratorRights = false;
		}
	}
	
	/**
	 * autoUpdate true stops replies from being copied into the form; false arms the display for
	 * the second reply from now.
	 */
	@Override
	protected void autoUpdateRights(boolean autoUpdate)
	{
		if(autoUpdate)
		{
			ShowConfigurationSelected = false;
		}
		else
		{
			ShowConfigurationSelected = true;
			
			//Wait for two more replies before showing the configuration
			countDownForSync = 2;
		}
	}
	    	
	/**
	 * This is the default constructor
	 */
	public HBIB() {
		// Sensor ID 0x80A5 goes to HBToolBase; every field then gets its start value before
		// initialize() builds the window, since initialize() reads ConfigurationFilePath and the
		// getters build only components that are still null.
		super(0x80A5);
		// Changes the shared ToolTipManager, so every tooltip in the application appears after 350
		// ms and stays up to 60 s; the value first read is overwritten.
		int initialDelay = ToolTipManager.sharedInstance().getInitialDelay();
		initialDelay = 350;
		ToolTipManager.sharedInstance().setInitialDelay(initialDelay);
		initialDelay = 60000;
		ToolTipManager.sharedInstance().setDismissDelay(initialDelay);
		
		AbsolutePath = System.getProperty("user.dir");
		// prod.txt is looked up in the working directory, joined with a backslash; initialize()
		// checks for its presence.
		ConfigurationFilePath = AbsolutePath + "\\prod.txt"; 
	
		GlobalSoftwareVersionNumber = 0;
		GlobalPcbVersion = 0;
		
		FileSelected = false;

		SelectedAlarmRelayFunction = false;
		AlarmRelayFunctionSelected = false;

		jPanel1 = null;
		jButton3 = null;
		
		//Setting file is not loaded
		SettingFileLoaded = false;
		settingFileLoadedName = null;

		SoftwareVersion = null;
		ShowConfigurationSelected = false;
		countDownForSync = 0;
		
		SensorIDSelected = false;
		
		COMNegValueSeleceted = false;
		COMPosValueSeleceted = false;
		
		TempCalSeleceted = false;
		eraseEEPROMSelected = false;

		jLabelPicture = null;
		
		jProgressBarProcent = null;
		
		SetConfiguration = null;

		StartIceCalibration = false;
		SendMaxCalPercent = false;
		StartWaterCalibration = false;

		SendZeroSpanCalSelected = false;

		SetDefaultConfiguration = null;

		dataCount = 0;
		BytesSend = 0;
		sequenceNumberKeepAliveCounter = 0;
		
		gOutputStreamFailNumber = 2;
		
		SelectedZoomFactor = 1;
		
		unknownFailCounter = 0;
		gUnknownSensorFailCounter_c = 2;

		gDefaultMissingResponse_c = 2;
		missingResponse = gDefaultMissingResponse_c;  
		

		// SensorIDInitial_c must be set before sensorIDCount below copies it, and the state
		// constants before RecieveMsgState takes WAIT_STX.
		SensorIDInitial_c = 1;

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
		progressProcentDirection = 0;
		
		versionNumberAfter23042012Year = 0;;
		versionNumberAfter23042012Month = 0;;
		
		versionNumberAfter15012013Month = 0;
		versionNumberAfter13012014Month = 0;
		
		versionNumberAfter15012013Year = 0;
		versionNumberAfter13012014Year = 0;
		
		versionNumberAfter22052015Day = 0;
		versionNumberAfter22052015Year = 0;
		versionNumberAfter22052015Month = 0;

		versionNumberAfter06062016Day = 0;
		versionNumberAfter06062016Year = 0;
		versionNumberAfter06062016Month = 0;
		
		versionNumberAfter15092017Day = 0;
		versionNumberAfter15092017Month = 0;
		versionNumberAfter15092017Year = 0;
		
		versionNumberAfter23042018Day = 0;
		versionNumberAfter23042018Month = 0;
		versionNumberAfter23042018Year = 0;
		

		versionNumberAfter08012019Day = 0;
		versionNumberAfter08012019Month = 0;
		versionNumberAfter08012019Year = 0;
		
		DatalogConfigurationFilePath = null;
		
		NotForThisSensorCounter = 0;
		
		DefaultColor = new Color(255);

		AdministratorRights = false;

		AlarmSettingsSelected = false;	
		AlarmDelaySeleceted = false;
		FilterFunctionConstSelected = false;
		SettingDigital2AlamSelected = false;
		SettingAnalogOrDigitalOutputSelected = false;
		SelectedAnalogDigitalOutput = false;
		
		FadeoutSendButtonAlarmSettingHL = false;
		FadeoutSendButtonAlarmDelay = false;
		FadeoutSendButtonAnalogDigitalSetpoint = false;
		FadeoutSendButtonFilterConstant = false;
	
		ZeroCalibrationSetPointFloat = 0;
		SPANCalibrationSetPointFloat = 0;
		ActualMeasurementFloat = 0;

		waterCalibration = 0;
		
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	public void initialize() {
		// The window is 1300 wide when prod.txt exists, which also sets administratorRights;
		// otherwise it is 805 wide, which leaves the settings controls placed at x 827 and beyond
		// outside the window.
		int sizex = 1300;
		int sizey = 721;
		
		//If the configuration file exists, we have administrator rights
		File check = new File(ConfigurationFilePath);

		if (check.exists())
		{
			administratorRights = true;
		}
		else
		{
			sizex = 805;
		}
		
		this.setSize(sizex,sizey);
		this.setContentPane(getJContentPane());
		this.setTitle("HBIB Tool - Ice Bank Sensor");
		this.setResizable(false);

		this.setIconImage(Graphics.Icon);
		
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

	    int w = getSize().width; 
	    int h = getSize().height; 
	    // Centres the window: on a 1920 × 1080 screen a 1300 × 721 window lands at x = 310, y =
	    // 179, integer division dropping the half pixel.
	    int x = (dim.width-w)/2; 
	    int y = (dim.height-h)/2; 

	    setLocation(x,y);	
	    
		// Keeps the button's normal background from before any press turns it green;
		// btnShowCurrentConf exists here because getJContentPane has built it.
		DefaultColor = btnShowCurrentConf.getBackground();
	}

    /**
     * Each task cancels its slot first, ending that Timer's thread, then runs its job; slot 0
     * sends the prepared settings frame.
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
 
    /**
     * Slots 2 and 3 schedule each other, GetReadyToSendTheConfiguration setting slot 3 at 40 ms
     * and SendGetConfiguration setting slot 2 at 500 ms, which keeps a poll going about every 540
     * ms.
     */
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
    {
        /**
         * The field initializer runs when TimerToDo constructs the task, after it has already
         * stored the new Timer in timer4, so the task cancels the Timer it runs on even if timer4
         * has been replaced since.
         */
        private final Timer ownTimer = timer4;
        /**
         * missingResponse starts at 2: the first expiry tests 2 <= 1, false, and leaves 1; the
         * second tests 1 <= 1, true, refills it to 2 and reports the configuration as not
         * available. Any 0x22 or 0x25 reply in between refills it, so two missed replies in a row
         * are needed.
         */
        public void run() 
        {
            ownTimer.cancel(); //Terminate the timer thread
    		
            //Check for a missing response
    		if (missingResponse-- <= 1)
    		{
    			missingResponse = gDefaultMissingResponse_c;

    			ThisIsNewHWWeAreTalkingTo(false,0);
    		}
        }
    }
    
    class Timer5ToDoTask extends TimerTask 
    {
        public void run() 
        {
            timer5.cancel(); //Terminate the timer thread
    
        	SendSetConfiguration();
        }
    }
    
  class Timer6ToDoTask extends TimerTask 
    {
        public void run() 
        {
            timer6.cancel(); //Terminate the timer thread
    
            SendResetToDefault();
        }
    }
    
    //In case of a transmission error, reset the statemachine after 50 ms
    class Timer7ToDoTask extends TimerTask 
    {
        public void run() 
        {
        	// resetUartStateMachine cancels timer7 itself, which ends this timer's thread.
        	resetUartStateMachine();
        }
    }
    
    /**
     * The 0% and 100% labels sit at the two ends of the measurement bar, with the ICE label
     * centred beneath it.
     */
    private JLabel getLblX_1() {
		if (lblX_1 == null) {
			lblX_1 = new JLabel();
			lblX_1.setText("0%");
			lblX_1.setBounds(new Rectangle(20, 233, 164, 15));
			lblX_1.setBounds(15, 409, 66, 15);
		}
		return lblX_1;
	}
    private JLabel getLblX() {
		if (lblX == null) {
			lblX = new JLabel();
			lblX.setForeground(new Color(0, 0, 0));
			lblX.setText("100%");
			lblX.setBounds(new Rectangle(20, 233, 164, 15));
			lblX.setBounds(512, 409, 75, 15);
		}
		return lblX;
	}
    private JButton getBtnStartIceCalibration() {
		if (btnStartIceCalibration == null) {
			btnStartIceCalibration = new JButton("Ice Calibration");
			btnStartIceCalibration.setBounds(new Rectangle(20, 570, 177, 58));
			btnStartIceCalibration.setBounds(300, 229, 243, 42);

			btnStartIceCalibration.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Sets StartIceCalibration, halts polling and the watchdog, drops any pending
					// slot 5 or 6 job and sends the settings frame 800 ms later; without a serial
					// port only an error dialog appears.
					if (serialPortHandler != null) {
						StartIceCalibration = true;
						
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						
						timer5.cancel();
						timer6.cancel();
						
			    		TimerToDo(800,5);
					} else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert",
								JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return btnStartIceCalibration;
	}
    private JButton getBtnStartWaterCalibration() {
		if (btnStartWaterCalibration == null) {
			btnStartWaterCalibration = new JButton("Water Calibration");
			btnStartWaterCalibration.setBounds(new Rectangle(20, 570, 177, 58));
			btnStartWaterCalibration.setBounds(15, 229, 232, 42);

			btnStartWaterCalibration.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Same path as the ice button with StartWaterCalibration, so a press sends the
					// span from the live measurement and the stored zero.
					if (serialPortHandler != null) {
						StartWaterCalibration = true;
						
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						
						timer5.cancel();
						timer6.cancel();
	    		
			    		TimerToDo(800,5);
					} else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert",
								JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return btnStartWaterCalibration;
	}
    
	/**
	 * Tolerates one frame from another sensor: at 0 the counter only increments to 1, while at 1
	 * or more polling and the watchdog stop and the window is asked to close 150 ms later. A good
	 * configuration reply sets the counter back to 0.
	 */
	private void closeFrame() {
		if(NotForThisSensorCounter >= 1)
		{
			StopGetConfigurationsTimer();
			StopNoReplyTimer();

			TimerToDo(150,1);
		}
		NotForThisSensorCounter++;
	}
    
    /**
     * Posts a WINDOW_CLOSING event, so the frame's close handling runs as if the user had closed
     * it.
     */
    private void SendWindowsCloseEvent()
    {
    	dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

	/**
	 * Hands the dialog to the Swing event thread with invokeLater, so callers on timer or serial
	 * threads can use it.
	 */
	private void ShowMessage(final String message)
	{
        EventQueue.invokeLater(new Runnable() 
        {
            public void run() {
            	JOptionPane.showMessageDialog(null, message, "alert", JOptionPane.ERROR_MESSAGE);
              }
        });
	}
	
	private JLabel getLblFilterFunctionConstant() {
		if (lblFilterFunctionConstant == null) {
			lblFilterFunctionConstant = new JLabel();
			lblFilterFunctionConstant.setText("Filter Time:");
			lblFilterFunctionConstant.setBounds(827, 125, 110, 25);
		}
		return lblFilterFunctionConstant;
	}

	/**
	 * Filter time field; its keystroke check passes 0 and 120, where the two alarm fields pass 0
	 * and 100.
	 */
	private JTextField getTextFieldFilterTime() {
		if (textFieldFilterTime == null) {
			textFieldFilterTime = new JTextField();
			textFieldFilterTime.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					ValdeZa_2.checkTextbox(textFieldFilterTime, 0,120,0,chckBxFilterTime);
				}
			});
			textFieldFilterTime.setToolTipText("<html> The filter time averages the  <br> output over a period and reduce  <br> fluctuations in the controller.  <br> It should typically be in the range  <br> of 10 to 20 sec </html>");
			textFieldFilterTime.setText("20");
			textFieldFilterTime.setBounds(943, 125, 104, 25);
		}
		return textFieldFilterTime;
	}
	private JCheckBox getChckBxFilterTime() {
		if (chckBxFilterTime == null) {
			chckBxFilterTime = new JCheckBox();
			chckBxFilterTime.setBounds(1053, 129, 20, 20);
		}
		return chckBxFilterTime;
	}
	/**
	 * The temperature label and field start hidden; UpdateSettings still writes the field on every
	 * reply.
	 */
	private JLabel getLblTempMeasurement() {
		if (lblTempMeasurement == null) {
			lblTempMeasurement = new JLabel();
			lblTempMeasurement.setVisible(false);
			lblTempMeasurement.setText("Temperature:");
			lblTempMeasurement.setBounds(new Rectangle(20, 233, 164, 15));
			lblTempMeasurement.setBounds(300, 282, 164, 15);
		}
		return lblTempMeasurement;
	}
	private JTextField getTextFieldTempeatureMeasurement() {
		if (textFieldTempeatureMeasurement == null) {
			textFieldTempeatureMeasurement = new JTextField();
			textFieldTempeatureMeasurement.setVisible(false);
			textFieldTempeatureMeasurement.setText("--");
			textFieldTempeatureMeasurement.setForeground(Color.RED);
			textFieldTempeatureMeasurement.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldTempeatureMeasurement.setEditable(false);
			textFieldTempeatureMeasurement.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldTempeatureMeasurement.setBackground(Color.WHITE);
			textFieldTempeatureMeasurement.setBounds(300, 308, 243, 93);
		}
		return textFieldTempeatureMeasurement;
	}
}
