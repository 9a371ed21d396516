package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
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
import javax.swing.ToolTipManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

public class HBMSTester extends HBToolBase {

	private JPanel jContentPane = null;
	private JPanel jPanel = null;
	private JPanel commandPanel = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel6 = null;
	private JPanel jPanel9 = null;
	private JPanel jPanel10 = null;
	private JPanel jPanel1 = null;

	private JTextField jTextPaneChangeSetpoint = null;

	private JButton jButton3 = null;

	private JTextField jTextPanePband = null;

	private JTextField jTextPaneChangeFilterTimeConst = null;

	private JCheckBox jSetpointCheckBox = null;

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

	private JCheckBox jFilterTimeConstCheckBox = null;

	private JCheckBox jPbandCheckBox = null;

	private JLabel jLabelPicture = null;

	private JLabel jLabelPicture1 = null;

	private JComboBox<String> jComboBoxCalFunction = null;

	private JComboBox<String> jComboBoxLP_HP_mode = null;

	private JCheckBox jCalFunctionCheckBox = null;

	private JCheckBox jLP_HP_modeCheckBox = null;

	private JTextPane jTextPane = null;

	private Color color = new Color(255);
	private Color DefaultColor = new Color(255);

	private JPanel jPanelText = null;
	private JLabel SetConfiguration = null;
	private JCheckBox jMaxValveOpening = null;
	private JTextField jTextPaneMaxValveOpen = null;
	private JLabel RestoreGetData = null;
	private JButton jSetRestoreData = null;
	private JLabel GetVersionNumber = null;

	//Resets an incomplete UART message
	Timer timer7;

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

	//UART receive state machine states
	int WAIT_STX = 0;
	int GET_SENSOR_ID = 1;
	int GET_PAYLOAD_LENGHT = 2;
	int GET_DATA = 3;
	int VALIDATE_CHECKSUM = 4;
	int RecieveMsgState = WAIT_STX;
	int payloadUartLenght = 0;
	int dataCounter = 0;
	int checkSum = 0;
	int sensorIDCount = SensorIDInitial_c;
	int sensorID = 0;
	byte[] payloadData = new byte[PayloadDataSize];
	int FLASH_PAGE_SIZE = 128;
	int PublicZeroCalibration = 0;
	int PublicSPANCalibration = 0;
	int PublicMAXCalibration = 0;
	int PublicCapacitanceValue = 0;

	private JProgressBar jProgressBarProcent = null;
	int progressProcentCount = 0;
	int progressProcentDirection = 0;

	private JTextPane BootloadtextPane = null;
	private StyledDocument BootloadDoc = null;
	String ConfigurationFilePath = null;
	boolean SetPointSelected = false;
	boolean MinimumTempSelected = false;
	boolean MaximumTempSelected = false;

	//Get configuration fail trigger count (Not for this sensor)
	int NotForThisSensorCounter = 0;

	Byte[] serialMsg = new Byte[100];
	Byte[] serialGetConfMsg = new Byte[100];
	int payloadlength = 0;
	int Configpayloadlength = 0;
	boolean SendMaxCalPercent = false;
	boolean SendHBDXZeroAndSpanCalibrationValues = false;
	private JCheckBox SendZeroSpanValueCheckBox = null;
	boolean SendZeroSpanCalSelected = false;
	boolean StartHBDXCalibration = false;
	int StartHBDXCalZeroOrMaxCal = 0;
	boolean MinimumValveOpeningSelected = false;
	boolean RampFunctionSelected = false;
	boolean ValveFilterSelected = false;
	boolean ValveFilterCloseSelected = false;

	public HBMSTester() {
		super(32800);
		//Start the "quick info" from ToolTipManager
		int initialDelay = ToolTipManager.sharedInstance().getInitialDelay();
		initialDelay = 350;
		//Text tooltip start earlier
		ToolTipManager.sharedInstance().setInitialDelay(initialDelay);
		initialDelay = 60000;
		//How long text tooltip should be shown
		ToolTipManager.sharedInstance().setDismissDelay(initialDelay);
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
		Callback = new UartCallbackInterface() {
			public void update(byte[] readBuffer, int length) {
				int x;
				int tempSens = 0;
				int receivedChecksum = 0;
				int temp = 0;
				int readBufIndex = 0;

				// Each received byte restarts the 50 ms timer 7, so a frame left incomplete when
				// bytes stop arriving resets the state machine instead of waiting forever.
				while(length != 0){

					//Reset the UART if no new data received within 50ms
					//Stop the timer
					timer7.cancel();
					//Reset it again
					TimerToDo(50, 7);

					length--;
					switch (RecieveMsgState) {
						case 0: // WAIT_STX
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

						case 1: // GET_SENSOR_ID
							//Calculate the checksum (sensorID lSB and MSB, payload lenght, payload data)
							if(readBuffer[readBufIndex] < 0) {
								temp = 256 + readBuffer[readBufIndex];
								// The checksum is the 16-bit sum of each byte XORed with 0xffff;
								// for byte 0x05 this adds 0xfffa, then the sum is masked back to
								// 16 bits.
								checkSum += temp^0xffff;
							}
							else
								checkSum += readBuffer[readBufIndex]^0xffff;
							//Only get the two first bytes
							checkSum = checkSum & 0xffff;
							//First byte is the LSB, the next one the MSB of the sensor ID
							tempSens = readBuffer[readBufIndex];
							// sensorIDCount starts at 1, so the first byte is kept as the LSB and
							// breaks out; the second byte reaches the code below and is added as
							// the MSB.
							if(sensorIDCount-- != 0)
							{
								if(tempSens < 0)
									sensorID = 256 + tempSens;
								else
									sensorID = tempSens;
								break;
							}
							// Bytes 0x20 then 0x80 give 0x20 + (0x80 << 8) = 32800, the ID this
							// tool accepts.
							if(tempSens < 0)
								sensorID += (256 + tempSens) << 8;
							else
								sensorID += tempSens << 8;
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
							// The length byte is masked to 0..255, so payloads are at most 255
							// bytes and payloadData[dataCounter] stays in range.
							payloadUartLenght = readBuffer[readBufIndex] & 0xFF;
							RecieveMsgState = GET_DATA;
							break;

						case 3: // GET_DATA
							// Length 0 is valid: the first byte in GET_DATA is then taken as the
							// checksum LSB.
							if(payloadUartLenght < payloadData.length-2)
							{
								// Once the count hits zero, this byte is the checksum LSB, not
								// payload; it is parked at payloadData[dataCounter] and left out
								// of the checksum.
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
								connectedSensorID = sensorID;
								timer7.cancel();
								// Only frames from sensor ID 32800 update the settings; an ID that
								// does not match goes to closeFrame.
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
							resetUartStateMachine();
							break;
						default:
							RecieveMsgState = WAIT_STX;
							break;
					}
					// readBufIndex moves forward once per byte while length counts down, so each
					// received byte runs through the switch once.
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
		initialize();
	}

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
		// Centers the window on the screen using the fixed 805x721 frame size.
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;

		// Move the window
		this.setLocation(x, y);

		enableAdministratorRights(false);
		// Keeps the button's default background so its color can be restored after it was set to
		// green.
		DefaultColor = btnShowSensorSettings.getBackground();
		// The ID used for requests defaults to 32800, the same ID the receive callback accepts.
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

	class Timer0ToDoTask extends TimerTask {
		public void run() {
			timer0.cancel();
			SendTheMessage();
		}
	}
	
	class Timer1ToDoTask extends TimerTask {
		public void run() {
			timer1.cancel();
			SendWindowsCloseEvent();
		}
	}
	
	//Send configuration trigger
	class Timer2ToDoTask extends TimerTask {
		public void run() {
			timer2.cancel();
			GetReadyToSendTheConfiguration();
		}
	}
	  
	//Get configuration trigger
	class Timer3ToDoTask extends TimerTask {
		public void run() {
			//Stop the timer
			timer3.cancel();
			SendGetConfiguration();
		}
	}
	
	//Timeout trigger for missing data
	class Timer4ToDoTask extends TimerTask {
		public void run() {
			timer4.cancel();
			//If no return messages from the sensor get out
			if(missingResponse-- <= 1)
			{
				missingResponse = gDefaultMissingResponse_c;
				ThisIsNewHWWeAreTalkingTo(false, 0);
			}
		}
	}
	
	//Set configuration trigger
	class Timer5ToDoTask extends TimerTask {
		public void run() {
			timer5.cancel();
			SendSetConfiguration();
		}
	}
	//Reset configuration trigger
	class Timer6ToDoTask extends TimerTask {
		public void run() {
			timer6.cancel();			
			SendResetToDefault();
		}
	}
	//Not complete UART message trigger
	class Timer7ToDoTask extends TimerTask {
		public void run() {
			//Reset the receiving state machine after a delay
			resetUartStateMachine();
		}
	}
	//Start bootload trigger
	class Timer8ToDoTask extends TimerTask {
		public void run() {
			timer8.cancel();			
			SendStartBootload();
		}
	}
	//Send file Bootload data trigger
	class Timer9ToDoTask extends TimerTask {
		public void run() {
			timer9.cancel();			
			SendTheBootloadMessage();
		}
	}
	//Resend the boot message, or report a bootload failure after too many tries
	class Timer10ToDoTask extends TimerTask {
		public void run() {
			timer10.cancel();
			// Resends up to 5 keep-alive tries while fewer than 10 sequence failures have been
			// counted; past either limit the bootload is reported as failed.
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
				BootloadFail();
			}
		}
	}  
	
	class Timer11ToDoTask extends TimerTask {
		public void run() {
			timer11.cancel();
		}
	}

	//Close the window when a sensor other than this one keeps answering
	private void closeFrame() {
		// The first answer from another sensor is tolerated; from the second one, polling stops
		// and the window closes after 150 ms.
		if(NotForThisSensorCounter >= 1)
		{
			StopGetConfigurationsTimer();
			StopNoReplyTimer();
			// Closing goes through timer 1, which sends a WINDOW_CLOSING event, so the frame's
			// normal close handling runs.
			TimerToDo(150, 1);
		}
		NotForThisSensorCounter++;
	}

	private void SendWindowsCloseEvent() {
		this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	/**
	 * This method initializes btnShowSensorSettings	
	 * 	
	 */
	private JButton getBtnShowSensorSettings() {
		if (btnShowSensorSettings == null) {
			btnShowSensorSettings = new JButton();
			btnShowSensorSettings.setText("Show sensor settings");
			btnShowSensorSettings.setBounds(new Rectangle(25, 30, 155, 25));
			// This second setBounds replaces the first; only these bounds apply.
			btnShowSensorSettings.setBounds(new Rectangle(257, 40, 192, 23));
			btnShowSensorSettings.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					btnShowSensorSettings.setBackground(color.GREEN.darker());
					ShowConfigurationSelected = true;
					// Asking for the sensor's settings marks any loaded settings file as no longer
					// current.
					SettingFileLoaded = false;
				}
			});
		}
		return btnShowSensorSettings;
	}
}
