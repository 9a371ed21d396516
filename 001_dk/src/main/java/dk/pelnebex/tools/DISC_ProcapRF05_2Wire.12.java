package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ToolTipManager;

public class DISC_ProcapRF05_2Wire extends HBToolBase {
	private JPanel jPanel6 = null;
	private JPanel jPanel1 = null;
	private JButton jButton3 = null;
	private JLabel InvertedOutput = null;
	private JLabel OutputRangeTextLabel = null;
	private JLabel sensorIDlabel = null;
	boolean SettingFileLoaded = false;
	String settingFileLoadedName = null;
	private JLabel SoftwareVersion = null;
	boolean SettingRequiredLevelSelected = false;
	boolean OilCycleSelected = false;
	boolean PBandSelected = false;
	boolean ShowConfigurationSelected = false;
	int countDownForSync = 0;
	boolean FilterFunctionConstSelected = false;
	boolean AlarmDelaySeleceted = false;
	boolean OffsetLength100Seleceted = false;
	boolean OffsetMinimumLengthSeleceted = false;
	boolean SelectedCalibrationFunction = false;
	boolean tempOffsetFunctionSelected = false;
	int SelectedtempOffsetRange = 0;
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
	boolean StandPipeSizeSelected = false;
	boolean MechanicalTypeFunctionSelected = false;
	boolean MeasurementLengthFunctionSelected = false;
	boolean SensorIDSelected = false;
	boolean OutputDirectionModeSelected = false;
	boolean ControlOutputSelected = false;
	boolean OutputRangeSelected = false;
	boolean ControlOuputSettingSelected = false;
	boolean SelectedLevelDetection = true;
	boolean LevelDetectionSelected = false;
	boolean SelectedTempComOn_Off = false;
	boolean offsetCalibrateFunctionSelected = false;
	boolean OilSeparatorAlarmDelaySelected = false;
	boolean COMNegValueSeleceted = false;
	boolean COMPosValueSeleceted = false;
	boolean TempCalSeleceted = false;
	boolean TempCompFunctionSelected = false;
	private JCheckBox SendZeroSpanValueCheckBox = null;
	private JLabel jLabelPicture = null;
	private JLabel CalibrationFunction = null;
	private JComboBox<String> jComboBoxCalibrationFunction = null;
	private JCheckBox jCalibrationFunctionCheckBox = null;
	private JTextPane jTextPane = null;
	private JProgressBar jProgressBarProcent = null;
	private Color color = new Color(0xff);
	private Color DefaultColor = new Color(0xff);
	private JPanel jPanelText = null;
	private JLabel SetConfiguration = null;
	Byte[] serialMsg = new Byte[100];
	Byte[] serialGetConfMsg = new Byte[100];
	int payloadlength = 0;
	int Configpayloadlength = 0;
	Timer timer7;
	private JLabel FilterFunctionConstant = null;
	private JTextField jTextPaneFilterFunctionConstant = null;
	private JCheckBox jFilterFunctionConstantCheckBox = null;
	private JComboBox<String> jComboBoxControlOutput = null;
	private JCheckBox jControlOutputCheckbox = null;
	private JLabel ControlOutput = null;
	private JPanel jHBLCSettings = null;
	boolean FadeoutSendButtonCOMNegValue = false;
	boolean FadeoutSendButtonCOMPosValue = false;
	boolean FadeoutSendButtonMaxCalFunctionValue = false;
	boolean FadeoutSendButtonFilterConstant = false;
	boolean FadeoutSendButtonOffsetAdjInput = false;
	boolean FadeoutSendButtonControlOutput = false;
	boolean SendHBDXZeroAndSpanCalibrationValues = false;
	boolean SendMaxCalPercent = false;
	boolean SendZeroSpanCalSelected = false;
	private JLabel SetDefaultConfiguration = null;
	private JButton jButtonSetToDeafault = null;
	JFileChooser fc = new JFileChooser();
	FileInputStream fis = null;
	BufferedReader inputReader = null;
	BufferedWriter outputWriter = null;
	boolean FileSelected = false;
	int gOutputStreamFailNumber = 2;
	int SelectedZoomFactor = 1;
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
	int progressProcentCount = 0;
	int progressProcentDirection = 0;
	int versionNumberAfter23042012Year = 0;
	int versionNumberAfter23042012Month = 0;
	int versionNumberAfter15012013Month = 0;
	int versionNumberAfter13012014Month = 0;
	int versionNumberAfter15012013Year = 0;
	int versionNumberAfter13012014Year = 0;
	int versionNumberAfter22052015Day = 0;
	int versionNumberAfter22052015Year = 0;
	int versionNumberAfter22052015Month = 0;
	int versionNumberAfter06062016Day = 0;
	int versionNumberAfter06062016Year = 0;
	int versionNumberAfter06062016Month = 0;
	int versionNumberAfter15092017Day = 0;
	int alarmSettingHL = 0;

	public DISC_ProcapRF05_2Wire() {
		super(32929);
		int initialDelay = ToolTipManager.sharedInstance().getInitialDelay();
		initialDelay = 350;
		ToolTipManager.sharedInstance().setInitialDelay(initialDelay);
		initialDelay = 60000;
		ToolTipManager.sharedInstance().setDismissDelay(initialDelay);
		versionNumberAfter15092017Month = 0;
		versionNumberAfter15092017Year = 0;
		versionNumberAfter23042018Day = 0;
		versionNumberAfter23042018Month = 0;
		versionNumberAfter23042018Year = 0;
		versionNumberAfter08012019Day = 0;
		versionNumberAfter08012019Month = 0;
		versionNumberAfter08012019Year = 0;
		textRefrigerant = null;
		TextMeasurementLength = null;
		sensorMechanicaltype = null;
		MeasuringPiperSize = null;
		OffsetLength = null;
		OffsetLengthMinimum = null;
		workingtemplabel = null;
		NotForThisSensorCounter = 0;
		AdministratorRights = false;
		// Receives UART bytes: STX, sensor ID (2 bytes), payload length, payload, checksum (2 bytes)
		Callback = new UartCallbackInterface() {

			@Override
			public void update(byte[] readBuffer, int length) {
				int readBufIndex = 0;
				// Each received byte is consumed by exactly one state step, so a message may
				// arrive split over several update calls; the state persists in fields between
				// calls.
				while (0 != length) {

					// Every byte restarts the 50 ms timer 7, so the timer only fires after the
					// line has been silent that long between bytes.
					timer7.cancel();
					TimerToDo(50, 7);
					length--;
					switch (RecieveMsgState) {
					case 0:
						// Any byte other than 0x02 is discarded while waiting, which
						// resynchronises on the next start byte after noise.
						if (readBuffer[readBufIndex] == 2) {
							RecieveMsgState = GET_SENSOR_ID;
							payloadUartLenght = 0;
							dataCounter = 0;
							// Every per-message field is cleared here, so leftovers from an
							// aborted message never leak into the next one.
							sensorIDCount = SensorIDInitial_c;
							sensorID = 0;
							checkSum = 0;
						}
						break;
					case 1:
						// Java bytes are signed; adding 256 maps -128..-1 to 128..255, e.g. byte
						// -1 becomes 255, and 255 ^ 0xffff adds 0xff00.
						if (readBuffer[readBufIndex] < 0) {
							int temp = 256 + readBuffer[readBufIndex];
							// Each byte is XORed with 0xffff before it is summed; the sum is
							// masked to 16 bits below, so overflow wraps instead of growing.
							checkSum = checkSum += temp ^ 0xffff;
						} else {
							checkSum = checkSum += readBuffer[readBufIndex] ^ 0xffff;
						}

						checkSum = checkSum & 0xffff;
						int tempSens = readBuffer[readBufIndex];
						// low byte first, then high byte
						if (sensorIDCount-- != 0) {
							if (tempSens < 0) {
								sensorID = 256 + tempSens;
							} else {
								sensorID = tempSens;
							}
						} else {
							if (tempSens < 0) {
								sensorID += (256 + tempSens) << 8;
							} else {
								sensorID += tempSens << 8;
							}
							sensorIDCount = SensorIDInitial_c;
							RecieveMsgState = GET_PAYLOAD_LENGHT;
						}
						break;
					case 2:
						if (readBuffer[readBufIndex] < 0) {
							int temp = 256 + readBuffer[readBufIndex];
							checkSum = checkSum += temp ^ 0xffff;
						} else {
							checkSum = checkSum += readBuffer[readBufIndex] ^ 0xffff;
						}

						checkSum = checkSum & 0xffff;
						// The mask gives an unsigned length of 0..255.
						payloadUartLenght = readBuffer[readBufIndex] & 0xff;
						RecieveMsgState = GET_DATA;
						break;
					case 3:
						// The message is dropped when the announced length leaves fewer than two
						// free slots in payloadData, because the checksum low byte is stored after
						// the payload.
						if (payloadUartLenght >= payloadData.length - 2) {
							resetUartStateMachine();
							break;
						}
						// The post-decrement counts the payload bytes down. Once it reaches zero,
						// the next byte is taken as the checksum's low byte and is left out of the
						// sum.
						if (payloadUartLenght-- != 0) {
							if (readBuffer[readBufIndex] < 0) {
								int temp = 256 + readBuffer[readBufIndex];
								checkSum = checkSum += temp ^ 0xffff;
							} else {
								checkSum = checkSum += readBuffer[readBufIndex] ^ 0xffff;
							}
							checkSum = checkSum & 0xffff;
							payloadData[dataCounter++] = readBuffer[readBufIndex];
						} else {
							// low byte of the checksum
							payloadData[dataCounter] = readBuffer[readBufIndex];
							RecieveMsgState = VALIDATE_CHECKSUM;
						}
						break;
					case 4:
						int receivedChecksum = 0;
						// The checksum low byte was parked at payloadData[dataCounter], just past
						// the payload, and the current byte is the high byte.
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

						// When the checksum does not match, the message is ignored without any
						// notice, and the state machine is reset below either way.
						if (checkSum == receivedChecksum) {
							connectedSensorID = sensorID;
							timer7.cancel();
							// Settings are only refreshed when the ID equals the value passed to
							// the superclass constructor. Any other sensor ID closes the frame.
							if (sensorID == 32929) {
								UpdateSettings();
							} else {
								closeFrame();
							}
						}
						// Clears the first 300 entries of payloadData, so payloadData must hold at
						// least 300 elements or this loop throws.
						for (int x = 0; x < 300; x++) {
							payloadData[x] = 0;
						}
						resetUartStateMachine();
						break;
					// Any state outside 0..4 falls back to waiting for a start byte.
					default:
						RecieveMsgState = WAIT_STX;
						break;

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
		StartHBDXCalibration = false;
		StartHBDXCalZeroOrMaxCal = 0;
		initialize();
	}

}
