package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ToolTipManager;
import javax.swing.text.StyledDocument;

@SuppressWarnings("serial")
public class HBUNICAP_SW extends HBToolBase {
	
	String AbsolutePath;

	String ConfigurationFilePath;
	
	private JPanel jContentPane = null;
	private JPanel jPanel = null;
	private JPanel commandPanel = null;

	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel6 = null;
	private JPanel jPanel9 = null;
	private JPanel jPanel1 = null;
	
	private JButton jButton3 = null;

	private JTextField textFieldFilterTime = null;

	boolean PbandSelected = false;
	boolean MaxValveFilterSelected = false;

	boolean ShowConfigurationSelected = false;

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
	
	private JCheckBox chckBxFilterTime = null; 

	private JLabel jLabelPicture = null;
	private JLabel jLabelPicture1 = null;
	
	private JTextPane jTextPane = null;

	private Color color = new Color(255);
	private Color DefaultColor = new Color(255);
	
	private JPanel jPanelText;
	private JLabel SetConfiguration = null;
	private JLabel RestoreGetData;
	private JButton jSetRestoreData = null;
	private JLabel GetVersionNumber = null;
	
	Timer timer7, timer10;

	// Fadeout for at send pap knappen/knapperne :)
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

	// Variable og funktion til bootload filen
	JFileChooser fc = new JFileChooser();
	FileInputStream fis = null;
	BufferedReader inputReader = null;
	BufferedWriter outputWriter = null;
	boolean FileSelected = false;
	
	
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
	int gOutputStreamFailNumber = 2;
	
	int unknownFailCounter = 0;
	int gUnknownSensorFailCounter_c = 2;	
	
	int gDefaultMissingResponse_c = 2;
	
	int missingResponse = gDefaultMissingResponse_c;
	
	int SensorIDInitial_c = 1;	
	
	int WAIT_STX = 0;
	int GET_SENSOR_ID = WAIT_STX + 1;
	int GET_PAYLOAD_LENGHT = GET_SENSOR_ID + 1;
	int GET_DATA = GET_PAYLOAD_LENGHT + 1;
	int VALIDATE_CHECKSUM = GET_DATA + 1;
	
	int RecieveMsgState = WAIT_STX;
	int payloadUartLenght = 0;
	int dataCounter = 0;
	int checkSum = 0;
	int sensorIDCount = SensorIDInitial_c;
	int sensorID = 0;
	
	byte[] payloadData = new byte[PayloadDataSize];

	// FLASH_PAGE_SIZE is size of the payload
	int FLASH_PAGE_SIZE = 128;

	// Public Calibration value
	int PublicZeroCalibration = 0;
	int PublicSPANCalibration = 0;
	int PublicMAXCalibration = 0;
	int PublicCapacitanceValue = 0;
	
	// % bar
	private JProgressBar jProgressBarProcent  = null;
	int progressProcentCount;
	int progressProcentDirection;
	
	// Besked pane til bootloader tekst
	private JTextPane BootloadtextPane;
	private StyledDocument BootloadDoc;
	
	// variable to show text field and animate the SetPoint in the color bar on the main screen. 
	boolean SetPointSelected = false;
	boolean MinimumTempSelected = false;
	boolean MaximumTempSelected = false;
	int NotForThisSensorCounter = 0;
	
	Byte[] serialMsg = new Byte[200];
	Byte[] serialGetConfMsg = new Byte[100];
	int payloadlength = 0;
	int Configpayloadlength = 0;
	
	// HBDX specialk
	boolean SendMaxCalPercent = false;
	boolean SendHBDXZeroAndSpanCalibrationValues = false;
	private JCheckBox SendZeroSpanValueCheckBox = null;
	boolean SendZeroSpanCalSelected = false;
	boolean StartHBDXCalibration = false;
	int StartHBDXCalZeroOrMaxCal = 0;	// 0 = zero calibration
								// 1 = max calibration (sensor will sink when selecting max command)

	// Valve FDC
	boolean MinimumValveOpeningSelected = false;
	boolean RampFunctionSelected = false;
	boolean ValveFilterSelected = false;
	boolean ValveFilterCloseSelected = false;

	// Refighration
	boolean RefrigerantFunctionSelected = false;
	int SelectedRefrigerantType = 0;
	
	// MiniCapHP3
	boolean MeasurementLengthFunctionSelected = false;
	boolean OffsetMinimumLengthSeleceted = false;
	boolean OffsetLength100Seleceted = false;
	boolean offsetCalibrateFunctionSelected = false;
	boolean start4mACalFunctionSelected = false;
	boolean start20mACalFunctionSelected = false;
	boolean stopmACalFunctionSelected = false;
	boolean increasemAFunctionSelected = false;
	boolean decreasemAFunctionSelected = false;
	
	// Administrator Rights
	boolean AdministratorRights = false;
	
	/**
	 * Sends one bootloader page: the 0xAE telegram type followed by FLASH_PAGE_SIZE (128) bytes of
	 * BootloadData. BootloadData holds 512 bytes, but only the first 128 are sent.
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
					
					// With gOutputStreamFailNumber at 2, the second write failure in a row calls
					// HandleOutputStreamError. Any successful write resets the count.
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


	public HBUNICAP_SW()
	{
		// 32960 matches the sensor ID that the receive callback accepts.
		super(32960);
		
		// To show tooltips a long time
        int initialDelay = ToolTipManager.sharedInstance().getInitialDelay(); 
	    // The tooltip shows after 350 ms and stays for 60 s. The value read from ToolTipManager on
	    // the line above is overwritten and never used.
	    initialDelay = 350;  
	    ToolTipManager.sharedInstance().setInitialDelay(initialDelay );
	    initialDelay = 60000;  
	    ToolTipManager.sharedInstance().setDismissDelay(initialDelay );

	    AbsolutePath = System.getProperty("user.dir");

	    // The path uses a backslash separator, so it forms a valid path only on Windows.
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
			// Parses a framed reply one byte at a time: STX (0x02), two-byte sensor ID (low byte
			// first), one length byte, the payload, then a two-byte checksum (low byte first).
			// State persists across calls, so a frame may arrive split over several reads.
			public void update(byte[] readBuffer, int length)
			{
				int readBufIndex = 0;
				
				
				while( length != 0 )
				{
					// Each received byte restarts the 50 ms timer 7, so the timer only fires after
					// a quiet gap on the line.
					timer7.cancel();
					TimerToDo(50, 7);
					
					length--;
					switch(RecieveMsgState)
					{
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
								// Bytes are signed in Java; adding 256 gives the unsigned value,
								// e.g. -1 becomes 255, before it is folded into the checksum.
								int temp = 256 + readBuffer[readBufIndex];
								// The checksum is the sum of each byte XOR 0xFFFF, kept to 16
								// bits. For a byte 0x05 that adds 0xFFFA.
								checkSum += (temp ^ 0xFFFF);
							}
							else
							{
								checkSum += (readBuffer[readBufIndex] ^ 0xFFFF);
							}
							
							checkSum = (checkSum & 0xFFFF);
							// Slut Checksum
							
							int tempSens = readBuffer[readBufIndex];
							
							// sensorIDCount starts at 1, so the first ID byte goes through this
							// branch as the low byte and the second is shifted up by 8. For bytes
							// 0xC0 then 0x80 the ID is 0x80C0 = 32960.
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
							// With a 512-byte buffer and a length of at most 255, this guard
							// always passes. When it fails, the frame is dropped and parsing waits
							// for the next STX.
							if( payloadUartLenght < (payloadData.length - 2))
							{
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
									// After the payload bytes, the next byte is the low checksum
									// byte. It is stored one place past the data and is not added
									// to the checksum.
									payloadData[dataCounter] = readBuffer[readBufIndex];		
									RecieveMsgState = VALIDATE_CHECKSUM;
								}
							}
							else
							{
								resetUartStateMachine();
							}
							break;
						case 4: // Validate checksum
							
							int receivedChecksum = 0; 
							// Rebuilds the received checksum from the stored low byte plus this
							// high byte, both as unsigned values.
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
							
							// A frame with a bad checksum is silently discarded. Only a valid
							// frame sets connectedSensorID and stops timer 7.
							if( checkSum == receivedChecksum )
							{
								// and validate SensorID
								
								connectedSensorID = sensorID;
								timer7.cancel();
								
								// 32960 is the sensor ID passed to the base class, so only that
								// sensor updates the settings. A valid frame from any other ID
								// closes this frame.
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
								payloadData[x] = 0;
							}			

							resetUartStateMachine();
							break;
							
						// Any unexpected state falls back to waiting for STX.
						default:
							RecieveMsgState = WAIT_STX;
					}

					// increment the data pointer
					readBufIndex++;				
				}
			}
		};

		// initialize() runs only after Callback is assigned, so the UART callback exists before
		// the UI is built.
		initialize();
	}

	
}
