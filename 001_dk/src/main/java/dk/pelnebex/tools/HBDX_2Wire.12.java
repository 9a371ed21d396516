package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import java.awt.Color;
import java.util.Timer;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ToolTipManager;

public class HBDX_2Wire extends HBToolBase
{
	private javax.swing.JPanel jPanel6 = null;
	private javax.swing.JPanel jPanel1 = null;
    private javax.swing.JButton jButton3 = null;
    
	private javax.swing.JLabel OutputRangeTextLabel = null;
	private JLabel sensorIDlabel;
	private JLabel lblSelectSensorType;
	private JLabel lblXScale;
	private JLabel variableSetpoint;
	private JLabel label_8;
	private JLabel labelActualMeasInX;
	private JLabel labelX3;
	private JLabel lblGasQualityIn;
	private JLabel labelLigMed3;
	private Color tempBackgroundProgressBar;
	
	boolean SettingFileLoaded = false;
	String settingFileLoadedName = null;
	
	private JLabel SoftwareVersion;
	
	boolean SettingRequiredLevelSelected = false; 
	boolean SettingRequiredLevelDecimalSelected = false;
	boolean OilCycleSelected = false;
	boolean applicationTypeSelected = false;
	boolean SensorTypeSelected = false;
	boolean ShowConfigurationSelected = false;
	int countDownForSync = 0;
	boolean OilValveOpenTimeSelected = false;
	boolean FilterFunctionConstSelected = false;
	boolean SelectedCalibrationFunction = false;
	
	
	int SelectedRefrigerantType = 0;
	int SelectedStandpipeSize = 2;
	int SelectedMechanicalType = 0;
	int SelectedMeasurementLength = 0;
	boolean SelectedOffsetCal = false;
	int SelectedControlOutput = 0;
	boolean SelectedOutputRange = false;
	int SelectedRMSCurrentValue = 2;
	int SelectedHoldingCurrentValue = 2;
	
	boolean CalibrationFunctionSelected = false;
	boolean RefrigerantFunctionSelected = false;
	boolean TempCompFunctionSelected = false;
	boolean StandPipeSizeSelected = false;
	boolean MechanicalTypeFunctionSelected = false;
	boolean MeasurementLengthFunctionSelected = false;
	
	boolean SensorIDSelected = false;
	boolean SelectedTempComOn_Off = false;
	boolean SelectedControlLevelMode = true;
	int SelectedApplicationMode = 0;
	int SelectedSensorType = 0;
	
	boolean ControlLevelModeSelected = false;
	boolean ControlOutputSelected = false;
	boolean OutputRangeSelected = false;
	
	boolean SelectedLevelDetection = true;
	boolean LevelDetectionSelected = false;
	
	boolean offsetCalibrateFunctionSelected = false;
	
	boolean OilSeparatorAlarmDelaySelected = false;
	
	boolean COMNegValueSeleceted = false;
	boolean COMPosValueSeleceted = false;
	boolean TempCalSeleceted = false;
	boolean TempPT1000CalSeleceted = false;
	boolean eraseEEPROMSelected = false;
	
	
	
	
	
	private javax.swing.JCheckBox SendZeroSpanValueCheckBox = null;
	private javax.swing.JLabel jLabelPicture = null;
	private javax.swing.JLabel jLabelHBXVideoPromotion = null;
	private javax.swing.JLabel jLabelDXPicture = null;		

	private javax.swing.JLabel CalibrationFunction = null;	

	private javax.swing.JComboBox<String> jComboBoxCalibrationFunction = null;	

	private javax.swing.JCheckBox jCalibrationFunctionCheckBox = null;
	
	
	private JTextPane jTextPane = null;
	private javax.swing.JProgressBar jProgressBarProcent = null;
	private Color DefaultColor = new Color(255);
	private javax.swing.JPanel jPanelText = null;
	private JLabel SetConfiguration = null;
	
	/**
	 * Fixed at 100 entries each; payloadlength and Configpayloadlength count the entries in use.
	 */
	Byte[] serialMsg = new Byte [100];
	Byte[] serialGetConfMsg = new Byte [100];
	int payloadlength = 0;
	int Configpayloadlength = 0;;
	
	Timer timer7;
	
	private JLabel FilterFunctionConstant = null;	
	private JTextField jTextPaneFilterFunctionConstant = null;		
	private JCheckBox jFilterFunctionConstantCheckBox = null;
	
	private javax.swing.JComboBox<String> jComboBoxControlOutput = null;
	private javax.swing.JCheckBox jControlOutputCheckbox = null; 
	private JLabel ControlOutput = null;
	
	private javax.swing.JPanel jHBLCSettings = null;
	
	
	boolean FadeoutSendButtonSettingRequiredLevel = false;
	boolean FadeoutSendButtonCOMNegValue = false;
	boolean FadeoutSendButtonCOMPosValue = false;
	boolean FadeoutSendButtonStepMotorStepValue = false;
	boolean FadeoutSendButtonStepMotorHomeRecalTimeValue = false;
	boolean FadeoutSendButtonRampFunctionValue = false;
	boolean FadeoutSendButtonValveFunctionValue = false;
	boolean FadeoutSendButtonValveSpeed2FunctionValue = false;
	boolean FadeoutSendButtonLowLimitValveFunctionValue = false;
	boolean FadeoutSendButtonValveCloseFunctionValue = false;
	boolean FadeoutSendButtonStepMotorSpeedValue = false;
	boolean FadeoutSendButtonPBand = false;
	boolean FadeoutSendButtonAlarmSettingHL = false;
	boolean FadeoutSendButtonAlarmHysterese = false;
	boolean FadeoutSendButtonAlarmDelay = false;
	boolean FadeoutSendButtonFilterConstant = false;
	boolean FadeoutSendButtonAnalogDigitalSetpoint = false;
	boolean FadeoutSendButtonMinimumValveOpen = false;
	boolean FadeoutSendButtonMaximumValveOpen = false;
	boolean FadeoutSendButtonDryingTime = false;
	boolean FadeoutSendButtonControlOutput = false;
	boolean SendHBDXZeroAndSpanCalibrationValues = false;
	boolean SendAutomaticZeroAndSpanCalibrationValues = false;
	boolean StartHBDXCalibration = false;
	int StartHBDXCalZeroOrMaxCal = 0;

	public HBDX_2Wire()
	{
		// This ID must match the sensor ID that the receive callback accepts.
		super(32930);
		
		// These are the shared ToolTipManager settings, so they apply to every tooltip in the
		// application: 350 ms before showing and 60000 ms (one minute) before hiding.
		int temp = ToolTipManager.sharedInstance().getInitialDelay();
		temp = 350;
		ToolTipManager.sharedInstance().setInitialDelay(temp);
		temp = 60000;
		ToolTipManager.sharedInstance().setDismissDelay(temp);
		
		SendMaxCalPercent = false;
		SendZeroSpanCalSelected = false;
		SetDefaultConfiguration = null;
		jButtonSetToDeafault = null;
		
	    fc = new JFileChooser();  //File chooser
	    fis = null;			      //File input stream
	    inputReader = null;       //File buffer reader
	    outputWriter = null;      //File buffer writer  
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
	    BootloadFailureOccured = false;
	    gOutputStreamFailNumber = 2;
	    unknownFailCounter = 0;
	 
		// Two attempts are allowed both for unknown-sensor replies and for missing responses;
		// missingResponse starts at that default.
		gUnknownSensorFailCounter_c = 2;
		gDefaultMissingResponse_c = 2;
		missingResponse = gDefaultMissingResponse_c;
		SensorIDInitial_c = 1;
		
		// These numbers are the case labels used in the receive switch: 0 waits for STX, 1 reads
		// the ID, 2 the length, 3 the data, and 4 the checksum.
		WAIT_STX = 0; GET_SENSOR_ID = 1; GET_PAYLOAD_LENGHT = 2; GET_DATA = 3; VALIDATE_CHECKSUM = 4;  RecieveMsgState = WAIT_STX;
		payloadUartLenght=0; dataCounter=0; checkSum=0; sensorIDCount = SensorIDInitial_c; sensorID = 0; progressProcentCount = 0; progressProcentDirection = 0;
		versionNumberAfter23042012Year =  0; versionNumberAfter23042012Month = 0;  versionNumberAfter15012013Month = 0; versionNumberAfter13012014Month = 0; 
		versionNumberAfter15012013Year =  0; versionNumberAfter13012014Year  = 0;  versionNumberAfter22052015Day   = 0; versionNumberAfter22052015Year = 0;
		versionNumberAfter22052015Month = 0; versionNumberAfter06062016Day    = 0; versionNumberAfter06062016Year  = 0; versionNumberAfter06062016Month = 0;
		versionNumberAfter15092017Day   = 0; versionNumberAfter15092017Month  = 0; versionNumberAfter15092017Year = 0;
		versionNumberAfter23042018Day   = 0; versionNumberAfter23042018Month  = 0; versionNumberAfter23042018Year = 0;
		versionNumberAfter08012019Day   = 0; versionNumberAfter08012019Month  = 0; versionNumberAfter08012019Year = 0;
		
		alarmSettingHL = 0.0f;
		NotForThisSensorCounter = 0;
		
		// Starts at 1.0, unlike the other values here, which start at zero.
		compareSetpointWithLowLimit = 1.0f;
		PT1000Cal = null;
		
		// Receives UART frames: STX, sensor ID, payload length, payload, checksum
		Callback = new UartCallbackInterface()
		{
			public void update(byte[] readBuffer, int length)
			{
				int readBufIndex = 0;
				
				while(length != 0)
				{
					// Every received byte restarts timer 7 with 50, so that timer only runs out
					// after a pause in the byte stream.
					timer7.cancel();
					TimerToDo(50, 7);
					
					length--;
					switch(RecieveMsgState)
					{
						case 0: // WAIT_STX_c
						{
							// The STX byte itself is not added to the checksum; the sum starts at
							// zero with the sensor ID.
							if(readBuffer[readBufIndex] == 0x02)  // STX
							{
								RecieveMsgState=GET_SENSOR_ID;
								payloadUartLenght=0;
								dataCounter=0;
								sensorIDCount = SensorIDInitial_c;
								sensorID = 0;
								checkSum = 0; // restore start checksum
							}
							break;
						}
						case 1: // GET_SENSOR_ID_c
						{
							// Bytes are signed in Java, so 256 is added to negative values to get
							// 0..255 before adding their complement. For example, 0xA2 arrives as
							// -94 and becomes 162.
							if(readBuffer[readBufIndex] < 0)
							{
								int temp = readBuffer[readBufIndex];
								temp = 256 + temp;
								// The checksum is a 16-bit sum of each byte's 16-bit complement.
								// For example, byte 0x02 adds 0xFFFD.
								checkSum =  (checkSum + (temp ^ 0xFFFF));	
							}
							else
								checkSum =  (checkSum + (readBuffer[readBufIndex] ^ 0xFFFF));
							
							checkSum = checkSum & 0xFFFF;

							// The sensor ID is two bytes, LSB first. With SensorIDInitial_c = 1,
							// the first byte sets sensorID and the second adds the MSB. For
							// example, 0xA2 then 0x80 gives 0x80A2 = 32930.
							int tempSens = readBuffer[readBufIndex]; 
							if(sensorIDCount-- != 0)
							{
								if(tempSens < 0)
									sensorID = 256 + tempSens;
								else
									sensorID = tempSens;
							}
							else
							{
								if(tempSens < 0)
									sensorID += ((256 + tempSens) << 8);  // change to sensorID msb
								else
									sensorID += tempSens << 8;  // change to sensorID msb
								// Reloads the counter so that the next frame again reads two ID
								// bytes.
								sensorIDCount = SensorIDInitial_c;
								RecieveMsgState=GET_PAYLOAD_LENGHT;
							}
							break;
						}
						case 2: // GET_PAYLOAD_LENGHT_c
						{            	
							if(readBuffer[readBufIndex] < 0)  // This is a minus byte
							{
								int temp = readBuffer[readBufIndex];
								temp = 256 + temp;
								checkSum =  (checkSum + (temp ^ 0xFFFF));
							}
							else
								checkSum =  (checkSum + (readBuffer[readBufIndex] ^ 0xFFFF));
							
							checkSum = checkSum & 0xFFFF;
							
							// The length is read unsigned, so it is 0..255 payload bytes, not
							// counting the two checksum bytes.
							payloadUartLenght = readBuffer[readBufIndex] & 0xFF;

							RecieveMsgState=GET_DATA;
							break;
						}
						case 3: // GET_DATA_c
						{
							// Checked on every data byte against the remaining count, which leaves
							// room for the payload plus the checksum LSB. A length that does not
							// fit drops the frame and goes back to waiting for STX.
							if(payloadUartLenght < payloadData.length-2) // If more space in buffer than message lenght
							{
								// Once the counted payload bytes are consumed, the next byte is
								// the checksum LSB. It is stored after the payload but not added
								// to the sum.
								if(payloadUartLenght-- != 0) 
								{              		
									if(readBuffer[readBufIndex] < 0)  // This is a minus byte
									{
										int temp = readBuffer[readBufIndex];
										temp = 256 + temp;
										checkSum =  (checkSum + (temp ^ 0xFFFF));
									}
									else
										checkSum =  (checkSum + (readBuffer[readBufIndex] ^ 0xFFFF));              			
									
									checkSum = checkSum & 0xFFFF;
									
									// A zero length goes straight to the checksum LSB with no
									// payload stored.
									payloadData[dataCounter++] = readBuffer[readBufIndex];
								}
								else
								{
									payloadData[dataCounter] = readBuffer[readBufIndex];
									RecieveMsgState=VALIDATE_CHECKSUM;
								}
							}
							else // More data than buffer. Go back to first state
							{
								resetUartStateMachine();
							}
							break;
						}		
						case 4: // VALIDATE_CHECKSUM_c
						{
							// Rebuilds the received checksum from the LSB stored in payloadData
							// and the MSB in the current byte.
							int receivedChecksum = 0;
							
							if(payloadData[dataCounter]<0) // This is a minus byte CheckSum LSB
							{
								int temp = payloadData[dataCounter];
								temp = 256 + temp;
								receivedChecksum = temp;
							}
							else
								receivedChecksum = payloadData[dataCounter];
													
							////////////////// CheckSum MSB /////////////////
							if(readBuffer[readBufIndex] < 0)  // This is a minus byte CheckSum MSB
							{
								int temp = readBuffer[readBufIndex];
								temp = 256 + temp;
								receivedChecksum += temp << 8;
							}
							else
								receivedChecksum += readBuffer[readBufIndex] << 8;            		
							//////////////////	
							if(checkSum == receivedChecksum)
							{                   		
								connectedSensorID=sensorID;

								timer7.cancel();
								// 32930 is the same ID passed to the base constructor. Only a
								// frame from that ID updates the settings; a valid frame from any
								// other ID closes the frame.
								if(sensorID == 32930)
								{
									UpdateSettings();
								}
								else
									closeFrame();
							}
							//clear payloadData array
							for(int x = 0; x < 300; x++)
								payloadData[x] = 0;
							// Runs whether or not the checksum matched, so every completed frame
							// starts the next parse from the initial state.
							resetUartStateMachine();

							break;
						}
						default:
						{
							// An unknown state value falls back to waiting for STX instead of
							// getting stuck.
							RecieveMsgState = WAIT_STX;
							break;
						}
					}			
					readBufIndex++;
				}
			}
		};
		
		jHBLCCommunicationSetting = null;
		jSaveFileButton = null;
		jRestoreSettingButton = null;
		SaveSettings = null;
		RestoreSettings = null;
		UpdateSucces = null;
		jTextPaneCOMPosValue = null;
		jTextPaneCOMNegValue = null;
		jCOMPosValueCheckbox = null;
		jCOMNegValueCheckbox = null;
		COMPosValue = null;
		COMNegValue = null;
		jHBLCAdminSettings = null;
		TemperatureCal = null;
		
		// Runs after all fields above are assigned, so the components built here see the reset
		// state.
		initialize();
	}
        
}
