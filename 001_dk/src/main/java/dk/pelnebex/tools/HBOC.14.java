package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.util.Timer;
import java.util.TimerTask;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ToolTipManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBOC extends HBToolBase {

	private JPanel jPanelBasic = null;
	private JPanel jPanelBootload  = null;

	//Comments : Diagnostic
	private JPanel jPanelDiagnostic = null;
	private JLabel lblSetZeroCalibration = null;
	private JTextField jTextPaneChangeOilCycleTime = null;
	private JButton jButton3 = null;
	private JTextField jTextPaneChangeOilSensorDelay = null;
	private JTextField jTextPaneChangeAlarmDelay = null;
	private JLabel OilCyclePeriods = null;
	private JLabel OilValveOpenTime = null;
	private JLabel Alarm = null;
	private JLabel AlarmDelay = null;
	private JLabel OilSensorPrelDelay = null;
	private JTextField jTextPaneChangeAlarmNumberCycle = null;
	private JTextField jTextPaneChangeOilValveOpen = null;
	private JCheckBox jOilCyclePeriodsCheckBox = null;
	private JCheckBox SendAllDataCheckBox = null;
	JCheckBox chckbxEditSpanAndMax = null;

	//Check Box
	boolean OilCycleSelected = false;
	boolean OilCycleFunctionSelected = false;	
	boolean SelectedAlarmOutputSignalSelected = false;
	boolean ShowConfigurationSelected = false;
	int countDownForSync = 0;

	boolean SelectedOilCycleFunction = true;
	boolean SelectedAlarmOutputSignal = true;

	//Check Box
	boolean OilSensorPrelDelaySelected = false;
	boolean OilValveOpenTimeSelected = false;
	boolean AlarmDelaySelected = false;
	boolean AlarmNumberOilCycleSeleceted = false;

	boolean SelectedCalibrationFunction = false;
	boolean SelectedOilSeparatorControl = false;
	boolean SelectedSwitchControl = false;
	boolean SelectedHborControl = false;
	boolean CalibrationFunctionSelected = false;

	boolean LevelDetectHystereseSelected = false;
	boolean FilterFunctionConstSelected = false;
	boolean SetTriggerSetPointSelected = false;
	boolean SetAcModeSelected = false;
	boolean COMNegValueSeleceted = false;
	boolean SelectedTempCal = false;
	boolean COMPosValueSeleceted = false;
	boolean TempCalSeleceted = false;
	boolean RunInSignalSelected = false;

	boolean SelectedRunInSignal = false;
	boolean SelectedOilFeed = false;
	boolean OilSeparatorAlarmDelaySelected = false;

	boolean eraseEEPROMSelected = false;

	private JCheckBox jAlarmDelayCheckBox = null;
	private JCheckBox jAlarmNumberOfCycleCheckBox = null;
	private JCheckBox jOilSensorDelayCheckBox = null;
	private JCheckBox jOilValveTimeCheckBox = null;
	private JLabel jLabelPicture = null;
	private JLabel jLabelPicture1 = null;
	private JLabel CalibrationFunction = null;
	private JComboBox<String> jComboBoxCalibrationFunction = null;
	private JComboBox<String> jComboBoxOilSeparatorControl = null;
	private JLabel OilSeparatorAlarmDelay = null;
	private JTextField jTextPaneOilSeparatorAlarmDelay = null;
	private JCheckBox jCalibrationFunctionCheckBox = null;
	private JCheckBox jOilSeparatorAlarmDelayCheckBox = null;
	private JTextPane jTextPane = null;
	private Color color = new Color(0xFF);
	private Color DefaultColor = new Color(0xFF);

	private JPanel jPanelCompressor = null;
	private JPanel jPanelAdminSettingDiagnostic = null;
	private JPanel jPanelAdminSettingBasic = null;
	private JPanel jPanelText = null;
	private JLabel SetConfiguration = null;

	Byte[] serialMsg = new Byte[100];
	Byte[] serialGetConfMsg = new Byte[100];
	int payloadlength = 0;
	int Configpayloadlength = 0;
	Timer timer7;

	private JTextField jTextPaneLevelDetectionHysterese = null;
	private JCheckBox jLevelDetectHystereseCheckBox = null;
	private JLabel LevelDetectHysterese = null;

	boolean FadeoutSendButtonOilDelay = false;
	boolean FadeoutSendButtonOilCycleTime = false;
	boolean FadeoutSendButtonSetTriggerPoint = false;
	boolean FadeoutSendButtonOilValveTime = false;
	boolean FadeoutSendButtonAlarmDelay = false;
	boolean FadeoutSendButtonAlarmNumberOilCycle = false;
	boolean FadeoutSendButtonOilSeprateAlarmDelay = false;
	boolean FadeoutSendButtonLevelDectectHysterese = false;
	boolean FadeoutValveGreaterCycleTime = false;
	boolean FadeoutSendButtonFilterConstant = false;

	private JButton jButtonGetData = null;
	private JLabel SetConfigurationToDefault = null;
	private JComboBox<String> jComboBoxOilCycleFunction = null;
	private JCheckBox jOilCycleFunctionCheckBox = null;
	private JLabel OilCycleFunction = null;
	private JPanel jPanelOilseparatorMode = null;

	boolean OilSeparatorFadeout = true; 
	boolean AlarmFadeout = false;
	boolean OilValveFadeout = false;
	boolean OilCyclePeriodFadeout = false;
	boolean LevelDetectFadeout = false;
	boolean OilSensorDelayFadeout = false;
	boolean CompressorAlarmDelayFadeout = false;

	FileInputStream fis = null;
	BufferedReader inputReader = null;

	private JTextField jTextPaneFilterFunctionConstant = null;
	private JCheckBox jFilterFunctionCheckBox = null;
	private JLabel SettingFileName;
	boolean SettingFileLoaded = false;

	private JTextField getJTextPaneFilterFunctionConstant() {
		if (jTextPaneFilterFunctionConstant == null) {
			jTextPaneFilterFunctionConstant = new JTextField();
			jTextPaneFilterFunctionConstant.setBounds(new Rectangle(25, 407, 100, 25));
			jTextPaneFilterFunctionConstant.setText("5");
			jTextPaneFilterFunctionConstant.setToolTipText("<html>An average measurement is made in programmed seconds.<br>This can be increased in case of unstable measurement.<html>");
			jTextPaneFilterFunctionConstant.getDocument().addDocumentListener(new DocumentListener() {

				@Override
				public void changedUpdate(DocumentEvent e) {
					// Every edit, including a programmatic setText, ticks the send checkbox and
					// marks the loaded settings file as no longer matching the fields.
					ValidateVariable();
					jFilterFunctionCheckBox.setSelected(true); FilterFunctionConstSelected = jFilterFunctionCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jFilterFunctionCheckBox.setSelected(true); FilterFunctionConstSelected = jFilterFunctionCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					jFilterFunctionCheckBox.setSelected(true); FilterFunctionConstSelected = jFilterFunctionCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

			});
		}
		return jTextPaneFilterFunctionConstant;
	}

	private JCheckBox getJFilterFunctionCheckBox() {
		if (jFilterFunctionCheckBox == null) {
			jFilterFunctionCheckBox = new JCheckBox();
			jFilterFunctionCheckBox.setBounds(new Rectangle(135, 409, 20, 20));
			jFilterFunctionCheckBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					FilterFunctionConstSelected = jFilterFunctionCheckBox.isSelected();
				}
			});
		}
		return jFilterFunctionCheckBox;
	}

	public HBOC() {
		// 0x8000 is the sensor ID this tool answers to; the receive callback compares against the
		// same value.
		super(0x8000);
		int initialDelay = ToolTipManager.sharedInstance().getInitialDelay();
		// The value read above is overwritten; the tooltip delay is 350 ms and tooltips stay
		// visible for 60 s.
		initialDelay = 350;
		ToolTipManager.sharedInstance().setInitialDelay(initialDelay);
		initialDelay = 60000;
		ToolTipManager.sharedInstance().setDismissDelay(initialDelay);
		outputWriter = null;
		FileSelected = false;
		SoftwareVersion = null;
		jPanelGeneralSettings = null;
		jPanelCommunicationSettings = null;
		jOpenFileButton = null;
		jUpgradeSoftware = null;
		PackageSend = null;
		jSaveFileButton = null;
		jRestoreSettingButton = null;
		SaveSettings = null;
		RestoreSettings = null;
		AlarmOutputSignal = null;
		jComboBoxAlarmOutputSignal = null;
		jAlarmOutputSignalCheckBox = null;
		UpdateSucces = null;
		FilterFunctionConstant = null;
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
		typeOfHW = false;
		typeOfSW = false;
		// The fail counters count down from these limits; missingResponse is decremented by timer
		// 4 and reloaded when it expires.
		gOutputStreamFailNumber = 2;
		unknownFailCounter = 0;
		gUnknownSensorFailCounter_c = 2;
		gDefaultMissingResponse_c = 2;
		missingResponse = gDefaultMissingResponse_c;
		SendZeroCalibration = false;
		SendSPANCalibration = false;
		SendHborHysCalibration = false;
		SendHborSetCalibration = false;
		// With an initial value of 1, the sensor ID field is read as exactly two bytes.
		SensorIDInitial_c = 1;
		// These constants must match the case labels in the callback switch, which use the literal
		// values 0 to 4.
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
		BootloadtextPane = null;
		BootloadDoc = null;
		versionNumberAfter25012012Year = 0;
		versionNumberAfter25012012Month = 0;
		NotForThisSensorCounter = 0;
		AdministratorRights = false;
		GlobalSoftwareRelease = "";
		GlobalSoftwareVersionNumber = 0;
		OffsetCalibrateSelected = false;
		FLASH_PAGE_SIZE = 128;
		// Receive state machine: STX, sensor ID (2 bytes), payload length, payload, checksum
		Callback = new UartCallbackInterface() {
			public void update(byte[] readBuffer, int length) {
				int readBufIndex = 0;
				while (length != 0) {
					// Every received byte restarts a 50 ms inter-byte timeout (timer 7), so a
					// frame that stalls partway is dropped by Timer7ToDoTask resetting the state
					// machine.
					timer7.cancel();
					TimerToDo(50, 7);
					length--;
					switch(RecieveMsgState) {
						case 0: // WAIT_STX
							// Bytes before an STX are ignored; each STX clears the per-frame
							// counters and the checksum.
							if (readBuffer[readBufIndex] == 0x02) {
								RecieveMsgState = GET_SENSOR_ID;
								payloadUartLenght = 0;
								dataCounter = 0;
								sensorIDCount = SensorIDInitial_c;
								sensorID = 0;
								checkSum = 0;
							}
							break;

						case 1: // GET_SENSOR_ID
							// Java bytes are signed, so negative values are lifted by 256 to
							// 0..255 before use; for example byte -1 becomes 255.
							if (readBuffer[readBufIndex] < 0) {
								int temp = 256 + readBuffer[readBufIndex];
								// Each header and payload byte adds its ones' complement within 16
								// bits to the running sum, and the sum is masked back to 16 bits
								// after every byte.
								checkSum = checkSum + (temp^0xffff);
							} else {
								checkSum = checkSum + (readBuffer[readBufIndex]^0xffff);
							}
							checkSum = checkSum & 0xFFFF;
							int tempSens = readBuffer[readBufIndex];
							// The post-decrement takes the first ID byte while sensorIDCount is 1
							// and the second when it reaches 0, so the ID is little-endian: bytes
							// 0x00 then 0x80 give 0x8000.
							if(sensorIDCount-- != 0) {
								if (tempSens < 0) {
									sensorID = 256 + tempSens;
								} else {
									sensorID = tempSens;
								}
							} else {
								if (tempSens < 0) {
									// Addition binds tighter than the shift, so this is (256 +
									// tempSens) << 8, the high byte of the ID.
									sensorID = sensorID + (256 + tempSens<<8);
								} else {
									sensorID = sensorID + (tempSens<<8);
								}
								sensorIDCount = SensorIDInitial_c;

								RecieveMsgState = GET_PAYLOAD_LENGHT;
							}
							break;

						case 2: // GET_PAYLOAD_LENGHT
							if (readBuffer[readBufIndex] < 0) {
								int temp = 256 + readBuffer[readBufIndex];
								checkSum = checkSum + (temp^0xffff);
							} else {
								checkSum = checkSum + (readBuffer[readBufIndex]^0xffff);
							}
							checkSum = checkSum & 0xFFFF;
							// The length byte is masked to 0..255 so that a value above 127 is not
							// read as negative.
							payloadUartLenght = (readBuffer[readBufIndex] & 0xFF);
							RecieveMsgState = GET_DATA;
							break;

						case 3: // GET_DATA
							// A length that would leave no room for the two checksum bytes in
							// payloadData drops the frame instead of writing past the buffer.
							if (payloadUartLenght < (payloadData.length - 2)) {
								// After the counted payload bytes, the next byte is the low
								// checksum byte; it is stored after the payload but not added to
								// the sum.
								if (payloadUartLenght-- != 0) {
									if (readBuffer[readBufIndex] < 0) {
										int temp = 256 + readBuffer[readBufIndex];
										checkSum = checkSum + (temp^0xffff);
									} else {
										checkSum = checkSum + (readBuffer[readBufIndex]^0xffff);
									}
									checkSum = checkSum & 0xFFFF;
									payloadData[dataCounter++] = readBuffer[readBufIndex];
								} else {
									// dataCounter is not advanced here, so the checksum state can
									// read this low byte back from the same index.
									payloadData[dataCounter] = readBuffer[readBufIndex];
									RecieveMsgState = VALIDATE_CHECKSUM;
								}
								
							} else {
								resetUartStateMachine();
							}
							break;

						case 4: // VALIDATE_CHECKSUM
							int receivedChecksum = 0;
							if (payloadData[dataCounter] < 0) {
								int temp = (int)payloadData[dataCounter];
								temp = 256 + temp;
								receivedChecksum = temp;
							} else {
								receivedChecksum = payloadData[dataCounter];
							}
							if (readBuffer[readBufIndex] < 0) {
								int temp = (int)readBuffer[readBufIndex];
								temp = 256 + temp;
								receivedChecksum = receivedChecksum + (temp<<8);
							} else {
								// The checksum arrives low byte first; the high byte here
								// completes the 16-bit value to compare with the running sum.
								receivedChecksum = receivedChecksum + (readBuffer[readBufIndex]<<8);
							}
							// A payload whose first byte is 0x23 is accepted even when the
							// checksum does not match.
							if (checkSum == receivedChecksum || payloadData[0] == 0x23 ) {
								connectedSensorID = sensorID;
								timer7.cancel();
								// Only a reply from sensor ID 0x8000, the ID passed to the base
								// class, refreshes the settings; any other sensor ID closes the
								// frame.
								if(sensorID == 0x8000){
									UpdateSettings();
								} else {
									closeFrame();
								}

							}
							// The buffer is cleared whether or not the frame was accepted, so
							// stale bytes cannot match a later frame; this assumes payloadData
							// holds at least 300 entries.
							for(int x = 0; x < 300; x++) {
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
		AbsolutePath = System.getProperty("user.dir");
		// The backslash separator means the path is built in Windows form.
		ConfigurationFilePath = AbsolutePath + "\\prod.txt";
		initialize();
	}

	public void initialize() {
		int sizex = 1300;
		int sizey = 721;

		// -------------------------------------------------------------------------------------------------------
		// check prod.txt file exist if prod.txt <doesnot> exist then set size = 805 otherwise size = 1300
		// -------------------------------------------------------------------------------------------------------
		File cfgFile = new File(ConfigurationFilePath);
		// When prod.txt exists, administrator rights are set and the wider 1300-pixel window is
		// used for the admin panels; otherwise the width is 805.
		if (cfgFile.exists()) {
			administratorRights = true;
		} else {
			sizex = 805;
		}

		this.setSize(sizex, sizey);
		this.setContentPane(getJContentPane());
		this.setTitle("HBOC Tool - Oil compressor/seperator controller");
		this.setResizable(false);
		this.setIconImage(Graphics.Icon);

		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();  
		int w = this.getSize().width;  
		int h = this.getSize().height;  
		int x = (dim.width - w) / 2;  
		int y = (dim.height - h) / 2;  
		this.setLocation(x, y);

		// The button's default background is captured after the content pane is built, so it can
		// be restored after highlighting.
		DefaultColor = btnShowSensorSettings.getBackground();

		// Administrator controls start disabled even when prod.txt is present.
		enableAdministratorRights(false);
	}

	/**
	 * Each one-shot timer task cancels its own Timer first, so the task does not run again before
	 * it does its work.
	 */
	class Timer0ToDoTask extends TimerTask{

		@Override
		public void run() {
			timer0.cancel();
			SendTheMessage();
		}

	}

	class Timer1ToDoTask extends TimerTask{

		@Override
		public void run() {
			timer1.cancel();
			SendWindowsCloseEvent();
		}

	}

	class Timer2ToDoTask extends TimerTask{

		@Override
		public void run() {
			timer2.cancel();
			GetReadyToSendTheConfiguration();
		}

	}

	class Timer3ToDoTask extends TimerTask{

		@Override
		public void run() {
			timer3.cancel();
			SendGetConfiguration();
		}

	}

	class Timer4ToDoTask extends TimerTask{

		@Override
		public void run() {
			timer4.cancel();
			// Only after missingResponse timeouts with no reply is the link treated as lost; the
			// counter is then reloaded for the next hardware.
			if (missingResponse-- <= 1) {
				missingResponse = gDefaultMissingResponse_c;
				ThisIsNewHWWeAreTalkingTo(false);
			}
		}

	}

	class Timer5ToDoTask extends TimerTask{

		@Override
		public void run() {
			timer5.cancel();
			SendSetConfiguration();
		}

	}

	class Timer6ToDoTask extends TimerTask{

		@Override
		public void run() {
			timer6.cancel();
			SendResetToDefault();
		}

	}

	/**
	 * Timer 7 fires when no byte has arrived for 50 ms and drops any partly received frame.
	 */
	class Timer7ToDoTask extends TimerTask{

		@Override
		public void run() {
			resetUartStateMachine();
		}

	}

}
