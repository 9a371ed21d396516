package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import dk.pelnebex.tools.ui.Graphics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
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
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;

public class HBDF_AO1 extends HBToolBase {

	// Logging
	String LogFilePath = System.getProperty("user.dir")
			+ File.separator + "Log.txt";
	File LogFile = new File(LogFilePath);
	boolean LogMeasurement = false;
	int LogCounter = 0;

	// ----------------------------------------------------------------------------------------------------------------//
	// Panels
	private JPanel jContentPane = null;
	private JPanel jPanel = null;

	private JPanel commandPanel = null;

	private JTabbedPane jTabbedPane = null;

	private JPanel jPanel6 = null;
	
	private JPanel jPanel1 = null;
	private JButton jButton3 = null;
	
	// ----------------------------------------------------------------------------------------------------------------//

	private JTextField textFieldDefrostFinishTemp = null;

	private JTextField jTextPaneChangeFilterTimeConst = null;
	boolean ShowConfigurationSelected = false;
	int countDownForSync = 0;
	boolean FilterTimeConstSelected = false;
	boolean DefrostStartSelected = false;

	private JCheckBox jFilterTimeConstCheckBox = null;
	private JCheckBox checkBoxDefrostStop = null;

	private JLabel jLabelPicture = null;
	private Color color = new Color(0xFF);
	private Color DefaultColor = new Color(0xFF);
	private JLabel SetConfiguration = null;
	private JLabel RestoreGetData = null;
	private JButton jSetRestoreData = null;
	private JLabel GetVersionNumber = null;

	Timer timer7; // Resets the UART receive state machine when no byte arrives in time.
	boolean FadeoutSendButtonTemperatureAlarm = false;

	// ----------------------------------------------------------------------------------------------------------------//
	boolean FadeoutSendButtonTemperatureMinimumAlarmDegrees = false;

	boolean FadeoutSendButtonDefrostMaxTimeDelay = false;
	
	boolean FadeoutSendButtonSensorDelay = false;
	
	// ----------------------------------------------------------------------------------------------------------------//	
	boolean FadeoutSendButtonFilterConstant = false;
	
	boolean FadeoutSendButtonSettingRequiredLevel = false;
	
	boolean FadeoutSendButtonPBand = false;

	private JLabel lblActualTemperatureIn = null;
	private JLabel lblc = null;
	// ----------------------------------------------------------------------------------------------------------------//

	// File handling
	JFileChooser fc = new JFileChooser();
	FileInputStream fis = null;
	BufferedReader inputReader = null;
	BufferedWriter outputWriter = null;
	boolean FileSelected = false;
	int PayloadDataSize = 512;
	int dataCount = 00;
	boolean ReadFileFinish = true;

	// ----------------------------------------------------------------------------------------------------------------//
	// ---------------------- Protocol
	int outputStreamFailCounter = 0;
	int gOutputStreamFailNumber = 02;
	int unknownFailCounter = 0;
	int gUnknownSensorFailCounter_c = 02;
	int gDefaultMissingResponse_c = 02;
	int missingResponse = gDefaultMissingResponse_c;

	int SensorIDInitial_c = 01;
	int WAIT_STX = 00;
	int GET_SENSOR_ID = 1;
	int GET_PAYLOAD_LENGHT = 2;
	int GET_DATA = 3;
	int VALIDATE_CHECKSUM = 4;

	int RecieveMsgState = WAIT_STX;
	int payloadUartLenght = 00;
	int dataCounter = 00;
	int checkSum = 00;
	int sensorIDCount = SensorIDInitial_c;
	int sensorID = 00;
	byte payloadData[] = new byte[PayloadDataSize];

	// ------------------bootloader
	int FLASH_PAGE_SIZE = 128;
	int PublicZeroCalibration = 00;
	int PublicSPANCalibration = 00;
	int PublicMAXCalibration = 00;
	int PublicCapacitanceValue = 00;

	// Progress bar
	private JProgressBar jProgressBarProcent = null;
	int progressProcentCount = 0;
	int progressProcentDirection = 0;

	String ConfigurationFilePath = null;
	boolean alarmPointSelected = false;
	int NotForThisSensorCounter = 0;

	// ----------------------------------------------------------------------------------------------------------------//

	Byte serialMsg[] = new Byte[100];
	Byte serialGetConfMsg[] = new Byte[100];

	int payloadlength = 00;
	int Configpayloadlength = 00;

	boolean SendMaxCalPercent = false;
	boolean MakeItTo50Percent = false;

	boolean SendHBDXZeroAndSpanCalibrationValues = false;
	private JCheckBox SendZeroSpanValueCheckBox = null;
	boolean SendZeroSpanCalSelected = false;
	boolean StartHBDXCalibration = false;

	int StartHBDXCalZeroOrMaxCal = 0;
	private JPanel jHBLCAdminSettings = null;

	boolean offsetCalibrateFunctionSelected = false;
	boolean offsetTempFunctionSelected = false;
	boolean start4mACalFunctionSelected = false;
	boolean start20mACalFunctionSelected = false;
	boolean stopmACalFunctionSelected = false;
	boolean increasemAFunctionSelected = false;
	boolean decreasemAFunctionSelected = false;
	boolean AdministratorRights = false;
	boolean MakezeroAndSpancalculation = false;
	private JLabel sensorIDText = null;
	private JLabel lblEnablediabledefrostStopTemp = null;
	boolean Atmega328PDevice = true; // Default for new HW Atmega328p.
	BigDecimal roundTempMinValue = null;
	BigDecimal roundTempMaxValue = null;
	BigDecimal roundDefrostStopTempValue = null;
	
	boolean SensorIDSelected = false;
	boolean MeasurementLengthFunctionSelected = false;
	
	boolean DistBetweenFinsSeleceted = false;
	boolean DefrostMaxTimeConstSelected = false;
	boolean SensorDelaySelected = false;
	
	private JLabel OffsetCalibrateTemp = null;
	
	boolean DefrostStopTempSelected = false;
	
	private JComboBox<String> jComboBoxanalogOrDigitalMode = null;
	boolean SelectedAnalogOrDigital_mode = false;
	boolean SelectedStopDefrost = false;
	private JCheckBox jAnalogOrDigitalOutputCheckBox = null;
	
	private JTextField jTextPaneChangeAlarmSetpoint = null;
	private JCheckBox jalarmSetpointCheckBox = null;
	private JTextField jTextAlarmHyst = null;
	private JCheckBox jalarmHystCheckBox = null;
	boolean alarmHystSelected = false;
	boolean SelectedNCorNOmode = false;
	boolean analogOrDigitalModeSelected = false;
	boolean NCorNOModeSelected = false;
	

	boolean EnableDisableTempSelected = false;
	
	boolean SelectedStart_Stop_Mode = false;
	
	// ---------------------------------------------------------------------------------------
	// This is the default constructor
	public HBDF_AO1() {
		super(0x8013);

		// ----------------------------------------------------------------------------------------------------------------//
		// time delay once shown
		int initialDelay = ToolTipManager.sharedInstance()
				.getInitialDelay();
		// The value read from ToolTipManager is overwritten straight away; tooltips show after 350
		// ms and stay up for 60 s.
		initialDelay = 350;
		ToolTipManager.sharedInstance().setInitialDelay(initialDelay);

		// time delay to disappear
		initialDelay = 60000;
		ToolTipManager.sharedInstance().setDismissDelay(initialDelay);

		StartStopModeSelected = false;

		// Receives raw UART bytes and runs them through the frame state machine: STX, two-byte
		// sensor ID, length, payload, then a two-byte checksum. State is kept in fields, so a
		// frame may be split across several calls.
		Callback = new UartCallbackInterface() {

			public void update(byte readBuffer[], int lenght) {
				int readBufIndex = 0;
				int receivedChecksum = 00;

				// Each byte restarts the 50 ms idle timer, so a frame that stalls mid-way is
				// thrown away by Timer7ToDoTask and the next STX starts a new frame.
				for (; lenght != 0; lenght--) {
					timer7.cancel();
					TimerToDo(50, 7);
					switch (RecieveMsgState) {
					case 0:
						// The value 2 is the start byte; any other byte received while waiting is
						// skipped. All running frame state is cleared here so nothing from an
						// earlier partial frame leaks in.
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
						// Java bytes are signed, so negative values get 256 added to recover
						// 0..255 before summing. The checksum adds the one's complement (x ^
						// 0xFFFF) of each header and payload byte and is kept at 16 bits; for
						// example byte 0x01 adds 0xFFFE.
						if (readBuffer[readBufIndex] < 0) {
							int temp = readBuffer[readBufIndex];
							temp = 256 + temp;
							checkSum = checkSum + (temp ^ 0xFFFF);
						} else {
							checkSum = checkSum + (readBuffer[readBufIndex] ^ 0xFFFF);
						}
						checkSum = checkSum & 0xFFFF;
						int tempSens = readBuffer[readBufIndex];
						// The sensor ID is two bytes, low byte first: the first byte sets sensorID
						// and the second is added shifted up by 8. For example bytes 0x13, 0x80
						// give 0x8013.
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
						// The length byte is masked to 0..255 so a value such as 0xC8 reads as 200
						// and not as a negative number.
						payloadUartLenght = readBuffer[readBufIndex] & 0xFF;
						RecieveMsgState++;
						break;

					case 3:
						// Payloads with a declared length of PayloadDataSize - 2 or more are
						// dropped here, so the buffer always has room for the payload plus the
						// extra byte kept after it.
						if (payloadUartLenght < (int) (payloadData.length - 2)) { // Data buffer must hold the payload plus the checksum
							// The byte that arrives once the counter has run out is the low
							// checksum byte. It is stored just past the payload at
							// payloadData[dataCounter] and is not added to the checksum.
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
						// The received checksum is little endian: the low byte was kept in
						// payloadData and this byte is the high byte.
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

						// Only a frame whose checksum matches updates connectedSensorID. A frame
						// from 0x8013, the ID passed to the base class, loads the settings; any
						// other ID goes to closeFrame. A mismatching frame is dropped without
						// notice, but the buffer is still cleared and the state machine still
						// reset.
						if (checkSum == receivedChecksum) {
							connectedSensorID = sensorID;
							timer7.cancel();
							if(sensorID == 0x8013){
								UpdateSettings();
							}else{
								closeFrame();
							}
						}
						
						// The buffer is cleared after every complete frame, valid or not, so old
						// bytes never show up in a shorter frame that follows.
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
		int sizex = 1300;
		int sizey = 721;

		String AbsolutePath = System.getProperty("user.dir");
		// If prod.txt exists in the working directory, administrator rights are set and the wider
		// 1300 px window is used; otherwise the window is 805 px wide. The path is built with a
		// backslash separator.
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
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;
		this.setLocation(x, y);

		enableAdministratorRights(false);

		// The button's starting background is saved as DefaultColor, so it must be read after
		// getJContentPane() has built the components.
		DefaultColor = btnShowSensorSettings.getBackground();
		SelectedSensorIDValue = 0x8020;
	}
	// ---------------------------------------------------------------------------------------

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Created once on first call; later calls return the same panel.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	// ---------------------------------------------------------------------------------------

	class Timer7ToDoTask extends TimerTask {
		/**
		 * Fired after 50 ms with no byte received, so the next frame has to begin with a fresh
		 * STX.
		 */
		public void run() {
			resetUartStateMachine();
		}
	}

	// ---------------------------------------------------------------------------------------

	class Timer8ToDoTask extends TimerTask {
		public void run() {
			timer8.cancel();
		}
	}

	// ---------------------------------------------------------------------------------------

	class Timer9ToDoTask extends TimerTask {
		public void run() {
			timer9.cancel();
		}
	}

	// ---------------------------------------------------------------------------------------

	class Timer10ToDoTask extends TimerTask {
		public void run() {
			timer10.cancel();
		}
	}

	// ---------------------------------------------------------------------------------------

	class Timer11ToDoTask extends TimerTask {
		public void run() {
			timer11.cancel();
		}
	}
	// ---------------------------------------------------------------------------------------
	private void closeFrame() {
		// The first frame from a different sensor is tolerated; from the second on, polling stops
		// and the window closes after 150 ms through Timer1ToDoTask.
		if(NotForThisSensorCounter >= 1){
			StopGetConfigurationsTimer();
			StopNoReplyTimer();
			TimerToDo(150,1);
		}
		NotForThisSensorCounter++;
	}
	// ---------------------------------------------------------------------------------------
	private void SendWindowsCloseEvent() {
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}
	// ---------------------------------------------------------------------------------------
	class Timer0ToDoTask extends TimerTask {
		/**
		 * Each one-shot task cancels its own Timer before acting, which ends that Timer's thread;
		 * TimerToDo has to create a new Timer before the task can be scheduled again.
		 */
		public void run() {
			timer0.cancel();
			SendTheMessage();
		}
	}
	// ---------------------------------------------------------------------------------------
	class Timer1ToDoTask extends TimerTask {
		public void run() {
			timer1.cancel();
			SendWindowsCloseEvent();
		}
	}
	// ---------------------------------------------------------------------------------------
	class Timer2ToDoTask extends TimerTask {
		public void run() {
			timer2.cancel();
			GetReadyToSendTheConfiguration();
		}
	}
	// ---------------------------------------------------------------------------------------
	class Timer3ToDoTask extends TimerTask {
		public void run() {
			timer3.cancel();
			SendGetConfiguration();
		}
	}
	// ---------------------------------------------------------------------------------------	
	class Timer4ToDoTask extends TimerTask {
		public void run() {
			timer4.cancel();
			// The post-decrement means ThisIsNewHWWeAreTalkingTo(false, 0) fires once
			// missingResponse reaches 1 or less before this run. With the default of 2, that is
			// the second missed reply in a row, after which the count is reset to the default.
			if(missingResponse-- <= 1){
				missingResponse = gDefaultMissingResponse_c;
				ThisIsNewHWWeAreTalkingTo(false,0);
			}
		}
	}
	// ---------------------------------------------------------------------------------------
	class Timer5ToDoTask extends TimerTask {
		public void run() {
			timer5.cancel();
			SendSetConfiguration();
		}
	}
	// ---------------------------------------------------------------------------------------
	class Timer6ToDoTask extends TimerTask {
		public void run() {
			timer6.cancel();
			SendResetToDefault();
		}
	}
	// ---------------------------------------------------------------------------------------
}
