package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ToolTipManager;

public class HBDX extends HBToolBase{

	private JPanel jPanel6 				= null;
	private JPanel jPanel9 				= null;
	private JPanel jPanel10 				= null;
	private JPanel jPanel1			 		= null;

	// ***** OIL PART
	private JTextField jTextPaneSettingRequiredLevel	= null;
	private JButton jButton3 = null;
	private JTextField jTextPanePBand = null;
	private JTextField jTextPaneAlarmHysterese = null;
	private JLabel SettingRequiredLevel= null;
	private JLabel AlarmSetting= null;
	private JLabel text_HBDX_HBCP= null;
	private JLabel AlarmDelay =null;
	private JLabel AlarmHysterese;
	private JLabel PBand;
	private JLabel rampFunctext;
	private JLabel ValveOpeningFilterlabel;
	private JLabel ValveClosingFilterlabel;

	private JTextField jTextPaneAlarmDelay = null;
	private JTextField jTextPaneAlarmSetting = null;
	private JCheckBox jSettingRequiredLevelCheckBox = null;
	// ***** OIL PART
	boolean SettingFileLoaded = false;

	boolean SettingRequiredLevelSelected = false;
	boolean StartHBDXCalibration = false;
	boolean SendHBDXZeroAndSpanCalibrationValues = false;
	int StartHBDXCalZeroOrMaxCal = 0;
	boolean OilCycleSelected = false;
	boolean PBandSelected = false;
	boolean ShowConfigurationSelected = false;
	int countDownForSync = 0;

	boolean OilValveOpenTimeSelected = false;
	boolean AlarmSettingsSelected = false;
	boolean AlarmDelaySelected = false;


	boolean AlarmNumberOilCycleSeleceted = false;

	boolean FilterFunctionConstSelected = false;

	boolean AlarmDelaySeleceted = false;
	boolean						SelectedCalibrationFunction = true;
	boolean						SelectedSPANCal = false;
	boolean						SelectedTempCal = false;
	
	int SelectedControlOutput = 0;
	int SelectedHBDX_HBCP = 0;

	boolean CalibrationFunctionSelected = false;
	boolean SPANCalSelected = false;

	boolean SendZeroSpanCalSelected = false;

	boolean							SelectedHighLowAlarm = true;

	boolean SettingHighLowAlarmSelected = false;
	boolean	SelectedAlarmRelayFunction = false;

	boolean AlarmRelayFunctionSelected = false;
	boolean SelectedRunInSignal = false;
	boolean RunInSignalSelected = false;

	boolean SelectedControlLevelMode = false;
	boolean ControlLevelModeSelected = false; 
	boolean ControlOutputSelected = false;
	boolean HBDX_HBCPSelected = false;
	boolean ControlOuputSettingSelected = false; 

	boolean HBCPLowLimitAlarmSelected 	= false;
	boolean RampFunctionSelected 			= false;
	boolean ValveFilterSelected 			= false;
	boolean ValveFilterCloseSelected 		= false;

	boolean SelectedLevelDetection 		= true;
	boolean LevelDetectionSelected 		= false;

	boolean AlarmHystereseSelected 		= false;
	boolean OilSeparatorAlarmDelaySelected = false;
	boolean COMNegValueSeleceted 			= false;
	boolean COMPosValueSeleceted 			= false;
	boolean TempCalSeleceted				= false;
	
	private JCheckBox jAlarmHystereseCheckBox = null;
	private JCheckBox jAlarmDelayCheckBox = null;
	private JCheckBox jPBandCheckBox = null;
	private JCheckBox jAlarmSettingCheckBox = null;
	private JLabel jLabelPicture;
	private JLabel jLabelPicture1;
	private JLabel CalibrationFunction;
	private JComboBox<String> jComboBoxCalibrationFunction;

	private JCheckBox jCalibrationFunctionCheckBox = null;
	private JTextPane jTextPane;
	/**
	 * 0xff sets only the blue component, so the default colour is pure blue.
	 */
	private Color 			DefaultColor = new Color(0xff);
	private JPanel 			jPanelText = null;
	private JLabel 			SetConfiguration;
	Byte[] serialMsg = new Byte[100];
	Byte[] serialGetConfMsg = new Byte[100];
	int payloadlength = 0;
	int Configpayloadlength = 0;
	Timer timer7;

	
	
	private JLabel FilterFunctionConstant;
	private JTextField jTextPaneFilterFunctionConstant;
	private JCheckBox jFilterFunctionConstantCheckBox;
	private JComboBox<String> jComboBoxControlOutput;
	private JCheckBox jControlOutputCheckbox;
	private JLabel ControlOutput;
	private JTextField jTextPaneControlOuputSetting;
	private JCheckBox jControlOutputSettingCheckbox;
	private JLabel ControlOutputSetting;
	
	@SuppressWarnings("unused")
	private javax.swing.JPanel jHBLCSettings = null;
	boolean FadeoutSendButtonSettingRequiredLevel = false;
	boolean FadeoutSendButtonCOMNegValue = false;
	boolean FadeoutSendButtonCOMPosValue = false;
	boolean FadeoutSendButtonRampFuncValue = false;
	boolean FadeoutSendButtonHBCPLowLimitAlarm = false;
	boolean FadeoutSendButtonMaxCalValue = false;
	boolean FadeoutSendButtonPBand = false;
	boolean FadeoutSendButtonAlarmSettingHL = false;
	boolean FadeoutSendButtonAlarmHysterese = false;
	boolean SendMaxCalPercent = false;
	int SelectedZoomFactor = 1;

	private JCheckBox 	jTempCalCheckbox 		= null;
	private JCheckBox 	jSPANCalCheckbox 		= null;
	private JComboBox<String> 	jComboBoxSPANCal 					= null;
	private JComboBox<String> 	jComboBoxTempCal 					= null;
	private JComboBox<String> 	jZoomFactorComboBox				= null;
	private JLabel SettingFileName;
	
/**
 * The combo box is created lazily on first call. The listener sets SelectedSPANCal from the chosen
 * item and ticks the SPAN checkbox so the change is marked for sending. It also clears the
 * loaded-setting-file state, because the UI no longer matches the file.
 */
private JComboBox<String> getJComboBoxDXLCSelect() {
		
		if (jComboBoxSPANCal == null) {
			jComboBoxSPANCal = new JComboBox<String>();
			jComboBoxSPANCal.setBounds(new Rectangle(185, 524, 60, 25));
			jComboBoxSPANCal.addItem("OFF");
			jComboBoxSPANCal.addItem("ON");

			jComboBoxSPANCal.addActionListener(new ActionListener() {

                @Override
				public void actionPerformed(ActionEvent e) {

					int 		IsItemSelected;
					
					IsItemSelected = jComboBoxSPANCal.getSelectedIndex();
					
					// getSelectedIndex returns -1 when nothing is selected, and that case is
					// ignored.
					if (IsItemSelected >= 0) {
						String calFunc = jComboBoxSPANCal.getItemAt(jComboBoxSPANCal.getSelectedIndex()).toString();
						if (calFunc.compareTo("OFF") == 0) {
							SelectedSPANCal = false;
						} else if (calFunc.compareTo("ON") == 0) {
							SelectedSPANCal = true;
						}
						
						jSPANCalCheckbox.setSelected(true);
						SPANCalSelected = jSPANCalCheckbox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}

			});
		}
		return jComboBoxSPANCal;
	}
	
	
	/**
	 * This works the same way as the SPAN combo box, but for temperature calibration. It ticks
	 * jTempCalCheckbox, so that checkbox must already exist before a selection event fires.
	 */
	private JComboBox<String> getJComboBoxTempCal() {
		
		if (jComboBoxTempCal == null) {
			jComboBoxTempCal = new JComboBox<String>();
			jComboBoxTempCal.setBounds(new Rectangle(25, 524, 60, 25));
			jComboBoxTempCal.addItem("OFF");
			jComboBoxTempCal.addItem("ON");
			
			jComboBoxTempCal.addActionListener(new ActionListener() {

                @Override
				public void actionPerformed(ActionEvent e) {

					int 		IsItemSelected;
					
					IsItemSelected = jComboBoxTempCal.getSelectedIndex();
					
					if (IsItemSelected >= 0) {
						String calFunc = jComboBoxTempCal.getItemAt(jComboBoxTempCal.getSelectedIndex()).toString();
						if(calFunc.compareTo("OFF") == 0){
							SelectedTempCal = false;
						}
						else if(calFunc.compareTo("ON") == 0){
							SelectedTempCal = true;
						}
						jTempCalCheckbox.setSelected(true);
						TempCalSeleceted = jTempCalCheckbox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}

			});
		}
		return jComboBoxTempCal;
	}
	
	/**
	 * This maps the percentage to a 1-based step: 0% gives 1 and 50% gives 6, which is the index
	 * plus one. Unlike the calibration combos, it ticks no checkbox.
	 */
	private JComboBox<String> getJZoomFactorComboBox() {
		
		if (jZoomFactorComboBox == null) {
			jZoomFactorComboBox = new JComboBox<String>();
			jZoomFactorComboBox.setBounds(new Rectangle(407, 501, 70, 25));
			jZoomFactorComboBox.addItem("0%");
			jZoomFactorComboBox.addItem("10%");
			jZoomFactorComboBox.addItem("20%");
			jZoomFactorComboBox.addItem("30%");
			jZoomFactorComboBox.addItem("40%");
			jZoomFactorComboBox.addItem("50%");

			jZoomFactorComboBox.addActionListener(new ActionListener() {

                @Override
				public void actionPerformed(ActionEvent e) {

					int 		IsItemSelected;
					
					IsItemSelected = jZoomFactorComboBox.getSelectedIndex();
					
					if (IsItemSelected >= 0) {
						String calFunc = jZoomFactorComboBox.getItemAt(jZoomFactorComboBox.getSelectedIndex()).toString();
						if(calFunc.compareTo("0%") == 0){
							SelectedZoomFactor = 1;
						}
						else if(calFunc.compareTo("10%") == 0){
							SelectedZoomFactor = 2;
						} 
						else if(calFunc.compareTo("20%") == 0){
							SelectedZoomFactor = 3;
						} 
						else if(calFunc.compareTo("30%") == 0){
							SelectedZoomFactor = 4;
						} 
						else if(calFunc.compareTo("40%") == 0){
							SelectedZoomFactor = 5;	
						} 						
						else if(calFunc.compareTo("50%") == 0){
							SelectedZoomFactor = 6;	
						}
						
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}

			});
		}
		return jZoomFactorComboBox;
	}
	public HBDX() {
		// 32832 is the sensor ID this tool accepts. The receive callback compares against the same
		// number.
		super(32832);
		
		// Tweaks for getting custom tooltips!
		int initialDelay = ToolTipManager.sharedInstance().getInitialDelay();
		
		// The value read above is discarded. The initial tooltip delay is forced to 350 ms, and
		// the dismiss delay below to 60 s. Both are set on the shared manager, so they affect
		// every tooltip in the application.
		initialDelay = 350; // Set to 350ms
		ToolTipManager.sharedInstance().setInitialDelay(initialDelay);

		// Show the tooltip as long as we want.
		initialDelay = 60000;
		ToolTipManager.sharedInstance().setDismissDelay(initialDelay);

		FadeoutSendButtonAlarmDelay = false;
		FadeoutSendButtonFilterConstant = false;
		FadeoutSendButtonOffsetAdjInput = false;
		FadeoutSendButtonControlOutput = false;
		SetDefaultConfiguration = null;
		jButtonSetToDeafault = null;
		fc = new JFileChooser();
		fis = null;
		inputReader = null;
		outputWriter = null;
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
		gOutputStreamFailNumber = 2;
		ZoomFactorSelected = false;
		unknownFailCounter = 0;
		gUnknownSensorFailCounter_c = 2;
		gDefaultMissingResponse_c = 2;
		// missingResponse starts from gDefaultMissingResponse_c, so that constant must be set
		// first.
		missingResponse = gDefaultMissingResponse_c;
		HBDX_CP = 0;
		SensorIDInitial_c = 1;

		// Receive state machine states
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
		jProgressBarProcent = null;
		progressProcentDirection = 0;
		TextActualTemperature = new JLabel();
		BootloadtextPane = null;
		BootloadDoc = null;
		versionNumberAfter16042012Year = 0;
		versionNumberAfter16042012Month = 0;
		versionNumberAfter18092013Year = 0;
		versionNumberAfter18092013Month = 0;
		NotForThisSensorCounter = 0;
		AdministratorRights = false;
		FLASH_PAGE_SIZE = 128;

		// ********************************
		// Handles incoming UART bytes
		// and generates a packet to parse
		// *******************************
		Callback = new UartCallbackInterface() {
			public void update(byte[] readBuffer, int length) {
				int readBufIndex = 0;
				int tempSens;
				int temp;
				// The loop consumes exactly `length` bytes from readBuffer, starting at index 0. A
				// frame may span several update calls because the state is kept in fields.
				while(length != 0){
					// Cycle and parse data in readBuffer
					
					// Reset timer again
					timer7.cancel();
		    		TimerToDo(50,7);
		    		length--;
					switch(RecieveMsgState){
									
					// *** WAIT FOR VALID STX
					case 0:
						// Must start with an STX, otherwise just skip data 
						switch(readBuffer[readBufIndex]){
						// A frame is: STX (2), 2-byte sensor ID, 1-byte payload length, payload,
						// then a 2-byte checksum. All per-frame counters are reset here, so a new
						// STX always starts a fresh frame.
						case 2: // STX
							RecieveMsgState = GET_SENSOR_ID;	// Ok! Go to Sensor ID information
							payloadUartLenght = 0;
							dataCounter = 0;
							sensorIDCount = SensorIDInitial_c;
							sensorID = 0;
							checkSum = 0;
							
							break;
						default:
							// Stay here	
							break;
						}
						

					break;
					
					// *** GET AND ADD TO CHKSUM, SENSOR ID
					case 1:

						// Each received byte is added to the checksum as its 16-bit ones'
						// complement, and the sum is kept to 16 bits. For example, byte 0x01 adds
						// 0xFFFE.
						if(readBuffer[readBufIndex] < 0){
							// Java bytes are signed, so 256 is added to a negative byte to get its
							// 0..255 value before it is complemented. 0xFF arrives as -1 and
							// becomes 255.
							temp = 256 + readBuffer[readBufIndex];
							checkSum = checkSum + (((int) temp ^0xffff) & 0xffff);
						}else{
							checkSum = checkSum + (((int) readBuffer[readBufIndex] ^0xffff) & 0xffff);
						}
						
						checkSum = (checkSum & 0xffff);
					
						tempSens = readBuffer[readBufIndex];

						// The post-decrement means the first byte (count 1) is the low byte of the
						// sensor ID and the second byte (count 0) is the high byte. Low byte 0x40
						// and high byte 0x80 give 0x8040 = 32832.
						if((sensorIDCount--) != 0){//reads 2 bytes, both sensor id
							if(tempSens < 0){
								sensorID = 256 + tempSens;
							}
							else
							{
								sensorID = tempSens;
							}
						}else{
							if(tempSens < 0){
								sensorID += (256 + tempSens) << 8;
							}
							else
							{
								sensorID += tempSens << 8;
							}
							// The counter is restored here so the next frame again reads the ID as
							// two bytes.
							sensorIDCount = SensorIDInitial_c;
							RecieveMsgState = GET_PAYLOAD_LENGHT;
						}
						
					break;

					// *** GET AND ADD TO CHKSUM, PAYLOAD LENGHT
					case 2:
						if(readBuffer[readBufIndex] < 0){
							temp = 256 + readBuffer[readBufIndex];
							checkSum = checkSum + (((int) temp ^ 0xffff) & 0xffff);
						}else{
							checkSum = checkSum + (((int) readBuffer[readBufIndex] ^ 0xffff) & 0xffff);	
						}
						checkSum = (checkSum & 0xffff);
						// The length byte is masked to 0..255. Without the mask, a length byte of
						// 0x80 or above would be negative.
						payloadUartLenght = readBuffer[readBufIndex]&0xff; // Remove sign! 
						
						RecieveMsgState = GET_DATA;
						
					break;
					
					// *** GET AND ADD TO CHKSUM, DATA
					case 3:
				
						// Frames whose declared length would not fit in payloadData with room for
						// the two checksum bytes are dropped, and the parser goes back to waiting
						// for STX.
						if(payloadUartLenght < payloadData.length-2)
						{
						
						// The length counts down once per data byte. When it reaches zero, the
						// current byte is the low checksum byte. It is stored one slot past the
						// data and is not added to the checksum.
						if((payloadUartLenght--) != 0){
							
							if(readBuffer[readBufIndex] < 0){
								temp = 256 + readBuffer[readBufIndex];
								checkSum = checkSum + (((int) temp ^ 0xffff) & 0xffff);
							}else{
								checkSum = checkSum + (((int) readBuffer[readBufIndex] ^ 0xffff)& 0xffff);	
							}
							
							checkSum = (checkSum & 0xffff);
						
							payloadData[dataCounter++] = readBuffer[readBufIndex];
						}else{
							// This slot holds the low checksum byte until VALIDATE_CHECKSUM
							// combines it with the high byte that arrives next.
							payloadData[dataCounter] = readBuffer[readBufIndex];
							RecieveMsgState = VALIDATE_CHECKSUM;
						}
						} else {
							resetUartStateMachine();
						}
					break;
					
					// *** VALIDATE CHKSUM, IF OK UPDATE SETTINGS
					case 4:

						int receivedChecksum = 0;
						
						// The received checksum is little-endian: the low byte comes from
						// payloadData[dataCounter] and the high byte from the current input byte.
						if(payloadData[dataCounter] < 0){
							temp =  payloadData[dataCounter];
							temp = 256 + temp;
							receivedChecksum = temp;
						}else{
							receivedChecksum = payloadData[dataCounter];
						}
						if(readBuffer[readBufIndex] < 0){
							temp = readBuffer[readBufIndex];
							temp = 256 + temp;
							receivedChecksum += temp << 8;
						}else{
							receivedChecksum += readBuffer[readBufIndex] << 8;
						}

						// A frame with a bad checksum is silently discarded. Only a valid frame
						// updates connectedSensorID and stops the inter-byte timer.
						if(checkSum == receivedChecksum){
							connectedSensorID = sensorID;
							timer7.cancel();
							
							
							// 32832 is the sensor ID passed to the base constructor. A valid frame
							// from any other sensor closes this frame instead of updating the
							// settings.
							if(sensorID == 32832)
							{
								UpdateSettings();
							}
							else{
								closeFrame();
							}
						}
						
						// Clear payload buffer and reset uart statemachine
						for(int x = 0; x < 300; x++){
							payloadData[x] = 0;
						}
						resetUartStateMachine();
						break;
						
						
						// Any unknown state falls back to waiting for STX, so the parser can
						// recover.
						default:
							RecieveMsgState = WAIT_STX;
						break;
						}
				readBufIndex++;
				}

			}
		};

		SoftwareVersion = null;
		jHBLCCommunicationSetting = null;
		jOpenFileButton = null;
		jUpgradeSoftware = null;
		PackageSend = null;
		jSaveFileButton = null;
		jRestoreSettingButton = null;
		SaveSettings = null;
		RestoreSettings = null;
		SettingHighOrLowAlarm = null;
		jComboBoxSettingHighLowAlarm = null;
		jSettingHighLowAlarmCheckBox = null;
		AlarmRelayFunction = null;
		jComboBoxAlarmRelayFunction = null;
		UpdateSucces = null;
		UpdateSucces2 = null;
		jAlarmRelayFunctionCheckBox = null;
		RunInSignal = null;
		jRunInSignalCheckbox = null;
		jControlLevelModeCheckbox = null;
		jComboBoxRunInSignal = null;
		jComboBoxControlLevelMode = null;
		jTextPaneCOMPosValue = null;
		jTextPaneCOMNegValue = null;
		jCOMPosValueCheckbox = null;
		jCOMNegValueCheckbox = null;
		COMPosValue = null;
		COMNegValue = null;
		jHBLCAdminSettings = null;
		TemperatureCal = null;
		DXLCSelect = null;
		SendZeroSpanValueCheckBox = null;
		ZoomFactor = null;
		
		// initialize() runs last, after every field it may read has been reset above.
		initialize();
	}
	
}
