package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ToolTipManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

/**
 * Tool window for the HBSR-SSR-IP ice proof switch.
 */
public class HBSR_SSR_IP extends HBToolBase {

	private JPanel jPanel6 = null;

	private JPanel jPanel9 = null;

	private JPanel jPanel10 = null;

	private JButton jButton3 = null;

	private JTextField jTextPaneAlarmHysterese = null;

	private JLabel AlarmHysterese = null;

	boolean ShowConfigurationSelected = false;

	int countDownForSync = 0;

	boolean FilterFunctionConstSelected = false;
	boolean HeaterSetPointSelected = false;
	boolean SelectedHighLowAlarm = false;
	boolean SelectedCalibrationFunction = true;
	boolean CalibrationFunctionSelected = false;
	boolean SettingHighLowAlarmSelected = false;
	boolean SelectedCalibrateSetPoint = false;
	boolean CalibrationRequestIsSent = false;

	boolean CalibrateSetPointSelected = false;
	boolean AlarmHystereseSelected = false;
	boolean COMNegValueSeleceted = false;
	boolean COMPosValueSeleceted = false;
	boolean TempCalSeleceted = false;

	boolean eraseEEPROMSelected = false;

	private JCheckBox jAlarmHystereseCheckBox = null;

	private JLabel jLabelPicture = null;

	private JLabel jLabelPicture1 = null;

	private JTextPane jTextPane = null;

	private Color color = new Color(0xff);
	private Color DefaultColor = new Color(0xff);

	private JPanel jPanelText = null;

	private JLabel SetConfiguration = null;

	Byte serialMsg[] = new Byte[100];

	Byte serialGetConfMsg[] = new Byte[100];

	int payloadlength = 0;
	int Configpayloadlength = 0;

	Timer timer0;

	Timer timer7;

	private JLabel FilterFunctionConstant = null;

	private JTextField jTextPaneFilterFunctionConstant = null;

	private JCheckBox jFilterFunctionConstantCheckBox = null;

	private JPanel jHBLCSettings = null;

	boolean FadeoutSendButtonCOMNegValue = false;
	boolean FadeoutSendButtonCOMPosValue = false;
	boolean FadeoutSendButtonHeaterSetPointValue = false;
	boolean FadeoutSendButtonAlarmSettingHL = false;
	boolean FadeoutSendButtonAlarmHysterese = false;
	boolean FadeoutSendButtonTriggerSetPointPercent = false;
	boolean FadeoutSendButtonFilterConstant = false;

	private JLabel SetDefaultConfiguration = null;

	private JButton jButtonSetToDeafault = null;

	JFileChooser fc = new JFileChooser();
	FileInputStream fis = null;
	BufferedReader inputReader = null;

	BufferedWriter outputWriter = null;

	boolean FileSelected = false;

	byte BootloadData[] = new byte[300];
	int dataCount = 0;
	int BootloadChecksum = 0;

	boolean ReadFileFinish = true;

	int sequenceNumber = 0;

	int receivedSequenceNumber = 0;

	int BytesSend = 0;
	int sequenceNumberFailCounter = 0;
	int sequenceNumberKeepAliveCounter = 0;
	int sequenceNumberRetriesFailCounter = 0;
	boolean BootloadFailureOccured = false;

	boolean AdministratorRights = false;

	int gOutputStreamFailNumber = 2;
	int unknownFailCounter = 0;

	int gUnknownSensorFailCounter_c = 2;

	int gDefaultMissingResponse_c = 2;
	int missingResponse = gDefaultMissingResponse_c;
	int SensorIDInitial_c = 1;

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

	private JLabel CalibrationFunctionText = null;

	private JTextPane BootloadtextPane = null;

	private StyledDocument BootloadDoc = null;

	boolean SendZeroCalibration = false;
	boolean SendSPANCalibration = false;

	JLabel lblSetZeroCalibration = new JLabel();

	JLabel SettriggerpointTxt = new JLabel();

	boolean SetTriggerSetPointSelected = false;

	int versionNumberAfter21082012Year = 0;
	int versionNumberAfter21082012Month = 0;

	int TriggerSetPointPercent = 50;

	private int FLASH_PAGE_SIZE = 128;

	private UartCallbackInterface Callback = new UartCallbackInterface() {
		@Override
		public void update(byte[] readBuffer, int length) {
			int readBufIndex = 0;

			// Each received byte restarts timer7 (50, 7), so a gap in the byte stream lets
			// Timer7ToDoTask reset the state machine and drop a half-read frame.
			while (length != 0) {
				timer7.cancel();
				TimerToDo(50, 7);
				length--;
				switch (RecieveMsgState) {
				case (0): {
					if (readBuffer[readBufIndex] == 2) {
						RecieveMsgState = GET_SENSOR_ID;
						payloadUartLenght = 0;
						dataCounter = 0;
						sensorIDCount = SensorIDInitial_c;
						sensorID = 0;
						checkSum = 0;
					}
					break;
				}
				case (1): {
					// Checksum is the 16 bit sum of the inverted unsigned bytes
					int temp = 0;
					// Negative Java bytes are mapped to 0..255 before inverting, so a byte of -1
					// adds 0xff ^ 0xffff = 0xff00 to the sum.
					if (readBuffer[readBufIndex] < 0) {
						temp = readBuffer[readBufIndex];
						temp = 256 + temp;
						checkSum += (temp ^ 0xffff);
					} else
						checkSum += (readBuffer[readBufIndex] ^ 0xffff);

					// The sum is kept to 16 bits after every byte, so it can be compared directly
					// with the two checksum bytes that close the frame.
					checkSum = checkSum & 0xffff;

					int tempSens = 0;
					tempSens = readBuffer[readBufIndex];

					// SensorIDInitial_c is 1, so the first byte after STX is the low byte of the
					// sensor ID and the second is the high byte; 0x50 then 0x80 gives 0x8050.
					if (sensorIDCount-- != 0) {
						if (tempSens < 0) {
							sensorID = 256 + tempSens;
						} else {
							sensorID = tempSens;
						}

					} else {
						if (tempSens < 0)
							sensorID += (256 + tempSens) << 8;
						else
							sensorID += tempSens << 8;
						// The counter is restored here so the next frame again reads two ID bytes.
						sensorIDCount = SensorIDInitial_c;
						RecieveMsgState = GET_PAYLOAD_LENGHT;
					}

					break;
				}
				case (2): {
					int temp = 0;
					if (readBuffer[readBufIndex] < 0) {
						temp = readBuffer[readBufIndex];
						temp = 256 + temp;
						checkSum += (temp ^ 0xffff);
					} else
						checkSum += (readBuffer[readBufIndex] ^ 0xffff);

					checkSum = checkSum & 0xffff;
					// The length byte is read unsigned, giving a payload of 0..255 bytes.
					payloadUartLenght = (int) readBuffer[readBufIndex] & 0xff;
					RecieveMsgState = GET_DATA;
					break;
				}

				case (3): {
					// The length must leave two spare slots in payloadData, one for the stored
					// checksum byte; a longer length drops the frame instead of overrunning the
					// buffer.
					if (payloadUartLenght < (payloadData.length - 2)) {
						// The post-decrement lets exactly payloadUartLenght data bytes be summed
						// and stored; a length of 0 sends the next byte straight to the checksum
						// branch.
						if (payloadUartLenght-- != 0) {
							int temp = 0;
							if (readBuffer[readBufIndex] < 0) {
								temp = readBuffer[readBufIndex];
								temp = 256 + temp;
								checkSum += (temp ^ 0xffff);
							} else
								checkSum += (readBuffer[readBufIndex] ^ 0xffff);

							checkSum = checkSum & 0xffff;
							payloadData[dataCounter++] = readBuffer[readBufIndex];
							break;
						} else {
							// First checksum byte is stored after the payload
							payloadData[dataCounter] = readBuffer[readBufIndex];
							RecieveMsgState = VALIDATE_CHECKSUM;
							break;
						}

					} else
						resetUartStateMachine();

					break;
				}
				// The frame checksum is little endian: the byte stored at payloadData[dataCounter]
				// is the low byte and the current byte is the high byte.
				case (4): {
					int CheckSum = 0;
					if (payloadData[dataCounter] < 0) {
						int temp = payloadData[dataCounter];
						temp = 256 + temp;
						CheckSum = temp;
					} else
						CheckSum = payloadData[dataCounter];

					if (readBuffer[readBufIndex] < 0) {
						int temp = readBuffer[readBufIndex];
						temp = 256 + temp;
						CheckSum += (temp << 8);
					} else
						CheckSum += (readBuffer[readBufIndex] << 8);

					// A frame whose checksum does not match is dropped silently; the state machine
					// still resets below.
					if (checkSum == CheckSum) {
						connectedSensorID = sensorID;
						// timer7 is stopped so the idle reset cannot fire while the frame is
						// handled.
						timer7.cancel();

						// Only a frame from ID 0x8050, the ID passed to super in the constructor,
						// updates this window; any other valid sensor ID closes it.
						if (sensorID == 0x8050)
							UpdateSettings();
						else
							closeFrame();
					}

					// The whole payload buffer is cleared so bytes from this frame cannot leak
					// into a shorter later frame.
					for (int x = 0; x < 300; x++)
						payloadData[x] = 0;

					resetUartStateMachine();
					break;
				}
				default: {
					RecieveMsgState = WAIT_STX;
					break;
				}
				}

				readBufIndex++;

			}
		}
	};

	private JLabel SoftwareVersion = null;

	private JPanel jHBLCCommunicationSetting = null;

	private JButton jOpenFileButton = null;

	private JButton jUpgradeSoftware = null;

	private JLabel PackageSend = null;

	private JButton jSaveFileButton = null;

	private JButton jRestoreSettingButton = null;

	private JLabel SaveSettings = null;

	private JLabel RestoreSettings = null;

	private JLabel SettingHighOrLowAlarm = null;

	private JComboBox<String> jComboBoxSettingHighLowAlarm = null;

	private JCheckBox jSettingHighLowAlarmCheckBox = null;

	private JLabel UpdateSucces = null;

	private JTextField jTextPaneCOMPosValue = null;

	private JTextField jTextPaneCOMNegValue = null;

	private JCheckBox jCOMPosValueCheckbox = null;

	private JCheckBox jCOMNegValueCheckbox = null;

	private JLabel COMPosValue = null;

	private JLabel COMNegValue = null;

	private JPanel jHBLCAdminSettings = null;

	private JLabel TemperatureCal = null;

	private JLabel HeaterSetPoint = null;

	private JCheckBox jHeaterSetPointCheckbox = null;

	private JTextField jTextPaneHeaterSetPoint = null;

	private JButton CalibrateButton = null;

	boolean SettingFileLoaded = false;

	/**
	 * This is the default constructor
	 */
	public HBSR_SSR_IP() {
		super(0x8050);
		int initialDelay = ToolTipManager.sharedInstance().getInitialDelay();
		// The value read above is replaced, so the tooltip delay is always 350 ms, and tooltips
		// stay shown for 60 s.
		initialDelay = 350;
		ToolTipManager.sharedInstance().setInitialDelay(initialDelay);
		initialDelay = 60 * 1000;
		ToolTipManager.sharedInstance().setDismissDelay(initialDelay);
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	public void initialize() {
		this.setSize(725, 725);
		this.setContentPane(getJContentPane());
		this.setTitle("HBSR-SSR-IP Tool - Ice proof switch");
		this.setResizable(false);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int w = this.getSize().width;
		int h = this.getSize().height;
		// Centres the fixed 725 x 725 window on the screen.
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;
		this.setLocation(x, y);

		enableAdministratorRights(false);

		// The button's starting background is saved so it can be set back after it is turned green
		// when selected.
		DefaultColor = btnShowCurrentConfiguration.getBackground();

	}

	// timer0 Send Message when invoked form UART events

	// timer1 when Close window event is clicked - Internal use

	// timer2 Get ready to send the configuration

	// timer3 Send get configuration

	// timer4 Count missing responses from the sensor

	// timer5 Send set configuration

	// timer6 Send reset to defaults

	class Timer0ToDoTask extends TimerTask {
		@Override
		public void run() {
			// Each task cancels its own Timer first, so the Timer thread ends after one run; a new
			// Timer must be created for each schedule.
			timer0.cancel();
			SendTheMessage();
		}
	}

	class Timer1ToDoTask extends TimerTask {
		@Override
		public void run() {
			timer1.cancel();
			SendWindowsCloseEvent();
		}
	}

	class Timer2ToDoTask extends TimerTask {
		@Override
		public void run() {
			timer2.cancel();
			GetReadyToSendTheConfiguration();
		}
	}

	class Timer3ToDoTask extends TimerTask {
		@Override
		public void run() {
			timer3.cancel();
			SendGetConfiguration();
		}
	}

	class Timer4ToDoTask extends TimerTask {
		@Override
		public void run() {
			timer4.cancel();
			// Post-decrement: with the default of 2, the first timeout only counts down and the
			// second calls ThisIsNewHWWeAreTalkingTo(false, 0), then the count is reset to the
			// default.
			if (missingResponse-- <= 1) {
				missingResponse = gDefaultMissingResponse_c;
				ThisIsNewHWWeAreTalkingTo(false, 0);
			}
		}
	}

	class Timer5ToDoTask extends TimerTask {
		@Override
		public void run() {
			timer5.cancel();
			SendSetConfiguration();
		}
	}

	class Timer6ToDoTask extends TimerTask {
		@Override
		public void run() {
			timer6.cancel();
			SendResetToDefault();
		}
	}

	class Timer7ToDoTask extends TimerTask {
		@Override
		public void run() {
			// Unlike the other tasks, timer7 is not cancelled here; the receive callback cancels
			// and restarts it.
			resetUartStateMachine();
		}
	}

	class Timer8ToDoTask extends TimerTask {
		@Override
		public void run() {
			timer8.cancel();
			SendStartBootload();
		}
	}

	class Timer9ToDoTask extends TimerTask {
		@Override
		public void run() {
			timer9.cancel();
			SendTheBootloadMessage();
		}
	}

	class Timer10ToDoTask extends TimerTask {
		@Override
		public void run() {
			timer10.cancel();
			// Retries go on while fewer than 5 keep-alives have been sent and fewer than 10
			// sequence failures have been counted; after that the bootload is reported as failed.
			if ((sequenceNumberKeepAliveCounter < 5) && (sequenceNumberFailCounter < 10)) {
				sequenceNumberKeepAliveCounter++;
				SendTheBootMessage();
			} else {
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
		@Override
		public void run() {
			timer11.cancel();
			// Clearing the flag lets a new calibration request be sent from the button.
			CalibrationRequestIsSent = false;
			CalibrateButton.setForeground(color.RED);
			CalibrateButton.setText("Calibration fail - press to re-calibrate");
		}
	}

	/**
	 * This method initializes btnShowCurrentConfiguration
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnShowCurrentConfiguration() {
		if (btnShowCurrentConfiguration == null) {
			btnShowCurrentConfiguration = new JButton();
			btnShowCurrentConfiguration.setText("Show sensor settings");
			btnShowCurrentConfiguration.setBounds(new Rectangle(25, 30, 155, 25));
			// This call replaces the bounds set on the line above.
			btnShowCurrentConfiguration.setBounds(210, 40, 189, 25);
			btnShowCurrentConfiguration.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					// Pressing the button only sets the flag; the request is sent by code that
					// checks ShowConfigurationSelected.
					btnShowCurrentConfiguration.setBackground(color.GREEN.darker());
					ShowConfigurationSelected = true;
				}
			});
		}
		return btnShowCurrentConfiguration;
	}

}
