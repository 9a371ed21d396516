package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import java.awt.Color;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ToolTipManager;
import javax.swing.text.StyledDocument;

public class HBLC extends HBToolBase {
	int RequestCommand = 0x0021;	
	String AbsolutePath = System.getProperty("user.dir");
	String ConfigurationFilePath = AbsolutePath + "\\prod.txt";
	Boolean offsetCalibrationRequested = false;
	int LogCounter = 0;
	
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
	
	int versionNumberDayToCheck = 0;
	int versionNumberMonthToCheck = 0;
	int versionNumberYearToCheck = 0;
	
	int ActualTemperature = 0;
	int ZeroCalibrationSetPoint = 0;
	float ZeroCalibrationSetPointFloat = 0;
	
	int SPANCalibrationSetPoint = 0;
	float SPANCalibrationSetPointFloat = 0;

	float X_SCALE_ValueFloat = 0;
	float ActualMeasurementFloat = 0;
	int ActualMeasurement = 0;
	int COMPosValueAfter23042012 = 0;
	int COMNegValueAfter23042012 = 0;
	int TempCalValueAfter23042012 = 0;
	int SettingOfOutputRangeAfter23042012 = 0;
	int Refrigerant = 0;
	int MeasurementLength = 0;
	int startDataLogger = 0;
	int logInterval = 0;
	long timeStampDataLogger = 0;
	float ValveFunctionCloseFunction = 0;
	int standPipeSize = 0;
	int OffsetLengthSetting = 0;
	int ValveMinimumOpenFunction = 0;
	int AnalogDigitalAlarmSetting = 0;
	int ValveMaximumOpenFunction = 0;
	int OffsetMinimumLengthSetting = 0;
	int WorkingTempRange = 0;
	int defrostTimer = 0;
	int SetAnalogOrDigitalOutput = 0;
	int ValveOpeningDegrees = 0;
	int StartUpValveOpeningTime = 0;
	int AnalogDigitalHystSetting = 0;
	int DefrostTestMeasuring = 0;
	int X_SCALE_Value = 0;
	int SensorType = 0;
	int ApplicationType = 0;
	float settingVariableRequiredLevel = 0;
	int TemperatureCompSetting = 0;
	int ValveOpenSpeed2 = 0;
	float setValDecimal = 0;
	float remoteSetvalDecimal = 0;
	float LowLimitCloseSpeed = 0;
	int Ifactor = 0;
	int Ext_tempPCB = 0;
	float X_SCALE_DRYFloat = 0;
	int X_SCALE_DRY_Value= 0;
	int EnableRunInFromModbus = 0;
	int SensorIsConnectedToModbus = 0;
	int X5 = 0;
	int pcbVersion = 0;
	int isInches = 0;
	int errorCode = 0;
	int softwareVersionRelease = 0;
	int lfOrHf = 0;
	int TempCompA = 0;
	int TempCompB = 0;
	int plumbValue = 0;
	int RiserTime = 0;
	int RiserSetpoint = 0;
	int RiserCount = 0;
	int MasterTempCompEnable = 0;
	int HeaterSetPoint = 0;
	short[] EXT_AIN = {0, 0, 0, 0, 0};
	short[] ExtAinScaleMin = {0, 0, 0, 0, 0};
	float[] ExtAinScaleMinFloat = {0, 0, 0, 0, 0};
	short[] ExtAinScaleMax = {0, 0, 0, 0, 0};
	float[] ExtAinScaleMaxFloat = {0, 0, 0, 0, 0};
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
	int msgType = 0;
	boolean Atmega328PDevice = false;
	private StyledDocument BootloadDoc = null;
	

	private int FLASH_PAGE_SIZE = 128;
	boolean TempPT1000CalSeleceted = false;
	private JLabel ProcapRF04DeviceDetectet = null;
	private JPanel jPanelBootload = null;
	private JTextPane BootloadtextPane = null;
	private JLabel PackageSend = null;
	private JButton jUpgradeSoftware = null;
	private JButton jOpenFileButton = null;
	boolean AtxMegaBootloadingSelected = false;
	private JTabbedPane jTabbedPane;
	private JPanel jPanel6 = null;
	private JPanel jHansenPanel = null;
	private JPanel jPanel10 = null;
	private JPanel jPanel1 = null;
	private JTextField jTextPaneSettingRequiredLevel = null;
	private JButton jButton3 = null;
	private JTextField jTextPanePBand = null;
	private JTextField jTextPaneAlarmHysterese = null;
	private JLabel OutputRangeTextLabel = null;
	private JLabel lblDigitalAlarm = null;

	public HBLC() {
		// 0x8030 is the sensor ID passed to the base class; it is also the first ID accepted by
		// the receive callback.
		super(0x8030);
		int initialDelay = ToolTipManager.sharedInstance().getInitialDelay();
		// The value read from ToolTipManager is overwritten at once; tooltips appear after 350 ms
		// and stay up for 60 s.
		initialDelay = 350;
		ToolTipManager.sharedInstance().setInitialDelay(initialDelay);
		initialDelay = 60000;
		ToolTipManager.sharedInstance().setDismissDelay(initialDelay);

		lblSwitchsetOfControl = null;
		sensorIDlabel = null;
		CurrentSensorID = null;
		jTextPaneAlarmDelay = null;
		jTextPaneAlarmSetting = null;
		jSettingRequiredLevelCheckBox = null;
		textFieldTempCompA = null;
		textFieldTempCompB = null;
		chckbxTempCompB = null;
		chckbxTempCompA = null;
		lblma = new JLabel();
		lblma_1 = new JLabel();
		lblControl = new JLabel();
		SettingFileLoaded = false;
		settingFileLoadedName = null;
		SoftwareVersion = null;
		SettingRequiredLevelSelected = false;
		OilCycleSelected = false;
		PBandSelected = false;
		IFactorSelected = false;
		ShowConfigurationSelected = false;
		countDownForSync = 0;
		OilValveOpenTimeSelected = false;
		AlarmSettingsSelected = false;
		AlarmDelaySelected = false;
		AlarmNumberOilCycleSeleceted = false;
		FilterFunctionConstSelected = false;
		AlarmDelaySeleceted = false;
		OffsetLength100Seleceted = false;
		OffsetMinimumLengthSeleceted = false;
		SelectedCalibrationFunction = false;
		tempOffsetFunctionSelected = false;
		SelectedtempOffsetRange = 0;
		SelectedRefrigerantType = 0;
		SelectedProbeAndNH3 = false;
		// Standpipe size, RMS current and holding current start at index 2, unlike the other
		// selections which start at 0 or false.
		SelectedStandpipeSize = 2;
		SelectedMechanicalType = 0;
		SelectedMeasurementLength = 0;
		SelectedOffsetCal = false;
		SelectedControlOutput = 0;
		SelectedOutputRange = 0;
		SelectedRMSCurrentValue = 2;
		SelectedHoldingCurrentValue = 2;
		CalibrationFunctionSelected = false;
		RefrigerantFunctionSelected = false;
		StandPipeSizeSelected = false;
		MechanicalTypeFunctionSelected = false;
		MeasurementLengthFunctionSelected = false;
		SelectedHighLowAlarm = true;
		SelectedAnalogDigitalOutput = false;
		SettingHighLowAlarmSelected = false;
		SettingAnalogOrDigitalOutputSelected = false;
		SelectedAlarmRelayFunction = false;
		AlarmRelayFunctionSelected = false;
		RMSCurrentSelected = false;
		SensorIDSelected = false;
		StepperMotorHoldingCurrentSelected = false;
		HomeRecalTimeSelected = false;
		StepMotorStepsSelected = false;
		StepMotorSpeedSelected = false;
		SelectedRunInSignal = false;
		RunInSignalSelected = false;
		SelectedControlLevelMode = true;
		SelectedLEDIndication = false;
		SelectedOutpurDirectionMode = false;
		ControlLevelModeSelected = false;
		OutputDirectionModeSelected = false;
		ControlOutputSelected = false;
		LEDIndicationSelected = false;
		OutputRangeSelected = false;
		ControlOuputSettingSelected = false;
		HBCPLowLimitAlarmSelected = false;
		SelectedLevelDetection = true;
		LevelDetectionSelected = false;
		AlarmHystereseSelected = false;
		SettingDigital2AlamSelected = false;
		SettingDigital2HystSelected = false;
		SelectedTempComOn_Off = false;
		RampFunctionSelected = false;
		ValveFilterSelected = false;
		ValveFilterCloseSelected = false;
		MinimumValveOpeningSelected = false;
		MaximumValveOpeningSelected = false;
		offsetCalibrateFunctionSelected = false;
		offsetCalibrateMaxFunctionSelected = false;
		OilSeparatorAlarmDelaySelected = false;
		COMNegValueSeleceted = false;
		COMPosValueSeleceted = false;
		TempCalSeleceted = false;
		TempCompFunctionSelected = false;
		SimulateRunIn = false;
		LogMeasurement = false;
		SimulateRunInActive = 0;
		jAlarmHystereseCheckBox = null;
		jAlarmDelayCheckBox = null;
		jPBandCheckBox = null;
		jAlarmSettingCheckBox = null;
		SendZeroSpanValueCheckBox = null;
		jLabelPicture = null;
		jComboBoxCalibrationFunction = null;
		jCalibrationFunctionCheckBox = null;
		jTextPane = null;
		jProgressBarProcent = null;
		color = new Color(0xff);
		DefaultColor = new Color(0xff);
		jPanelText = null;
		SetConfiguration = null;
		serialMsg = new Byte[200];
		serialGetConfMsg = new Byte[200];
		payloadlength = 0;
		Configpayloadlength = 0;
		jTextPaneFilterFunctionConstant = null;
		jFilterFunctionConstantCheckBox = null;
		jComboBoxControlOutput = null;
		jControlOutputCheckbox = null;
		ControlOutput = null;
		jTextPaneControlOuputSetting = null;
		jControlOutputSettingCheckbox = null;
		jHBLCSettings = null;
		FadeoutSendButtonSettingRequiredLevel = false;
		FadeoutSendButtonCOMNegValue = false;
		FadeoutSendButtonCOMPosValue = false;
		FadeoutSendButtonStepMotorStepValue = false;
		FadeoutSendButtonStepMotorHomeRecalTimeValue = false;
		FadeoutSendButtonRampFunctionValue = false;
		FadeoutSendButtonValveFunctionValue = false;
		FadeoutSendButtonValveCloseFunctionValue = false;
		FadeoutSendButtonMaxCalFunctionValue = false;
		FadeoutSendButtonStepMotorSpeedValue = false;
		FadeoutSendButtonPBand = false;
		FadeoutSendButtonAlarmSettingHL = false;
		FadeoutSendButtonAlarmHysterese = false;
		FadeoutSendButtonAlarmDelay = false;
		FadeoutSendButtonFilterConstant = false;
		FadeoutSendButtonMinimumValveOpen = false;
		FadeoutSendButtonMaximumValveOpen = false;
		FadeoutSendButtonHBCPLowLimitAlarm = false;
		FadeoutSendButtonOffsetAdjInput = false;
		FadeoutSendButtonControlOutput = false;
		FadeoutSendButtonAnalogDigitalHyst = false;
		FadeoutSendButtonAnalogDigitalSetpoint = false;
		FadeoutSendButtonIFactor = false;
		SendHBDXZeroAndSpanCalibrationValues = false;
		ZeroButtonPressed = false;
		SendMaxCalPercent = false;
		SendZeroSpanCalSelected = false;
		SetDefaultConfiguration = null;
		jButtonSetToDeafault = null;
		isTextFieldMeasurementLengthMetric = true;
		GlobalSoftwareVersionNumber = 0;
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
		BootloadFailureOccured = false;
		gOutputStreamFailNumber = 2;
		SelectedZoomFactor = 1;
		gUnknownSensorFailCounter_c = 2;
		gDefaultMissingResponse_c = 2;
		// The missing-response counter starts at the default limit so it can count down from
		// there.
		missingResponse = gDefaultMissingResponse_c;
		SensorIDInitial_c = 1;
		// These constants name the receive states; the callback switches on the literals 0 to 4,
		// so their values must stay in this order.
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
		versionNumberAfter23042012Year = 0;
		versionNumberAfter23042012Month = 0;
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
		alarmSettingHL = 0;
		TextMeasurementLength = null;
		MeasuringPiperSize = null;
		workingtemplabel = null;
		NotForThisSensorCounter = 0;
		AdministratorRights = false;
		PT1000textlable = null;
		PT1000label = null;
		ProcapRFVersion = 0;
		DoNotChange = false;
		start4mACalFunctionSelected = false;
		start20mACalFunctionSelected = false;
		stopmACalFunctionSelected = false;
		increasemAFunctionSelected = false;
		decreasemAFunctionSelected = false;

		/* 
		 * UART receive callback
		 * */
		Callback = new UartCallbackInterface(){
			public void update(byte[] readBuffer, int length){
				
				int readBufIndex = 0;
				// One call may hold part of a frame or several frames; state is kept in fields so
				// parsing resumes across calls byte by byte.
				while (length != 0){
					
					// Every received byte restarts the communication timeout, so only a gap in the
					// stream, not a long frame, lets timer7 expire.
					timer7.cancel(); // cancel communication timeout
					TimerToDo(50,7); 
					
					length--;
					switch (RecieveMsgState) {
						case 0:{
							// Bytes other than STX (0x02) are ignored while waiting, so the parser
							// resynchronises on the next frame start after noise or a reset.
							if (readBuffer[readBufIndex] == 0x02) {
								RecieveMsgState = GET_SENSOR_ID;
								payloadUartLenght = 0;
								dataCounter = 0;
								sensorIDCount = SensorIDInitial_c;
								sensorID = 0;
								checkSum = 0;
							}

							break;
						}
						case 1:{
							// Java bytes are signed, so negative values get 256 added to recover
							// the 0..255 wire value before each byte's inverted form (XOR 0xffff)
							// is summed into the running checksum.
							if(readBuffer[readBufIndex] <0){
								int temp = 256+readBuffer[readBufIndex];
								checkSum += temp ^0xffff;
							}else{
								checkSum += readBuffer[readBufIndex] ^0xffff;
							}
							// The checksum is kept to 16 bits after every byte so it matches the
							// two-byte checksum that arrives after the payload.
							checkSum = checkSum &0xffff;
							int tempSens = readBuffer[readBufIndex];
								// The first byte after STX only sets sensorID (low byte); the
								// second adds the high byte shifted by 8 and moves on. With
								// SensorIDInitial_c = 1 this gives a two-byte little-endian ID,
								// e.g. bytes 0x30, 0x80 give 0x8030.
								if ((sensorIDCount--)!=0) {
									if (tempSens < 0) {
										tempSens = (256+tempSens);
										sensorID = tempSens;
									} else {
										sensorID = tempSens;									
									}

								} else {
									if (tempSens < 0) {
										sensorID += (256 + tempSens) << 8;
									} else {
										sensorID += (tempSens) << 8; 
									}
									sensorIDCount = SensorIDInitial_c;
									RecieveMsgState = GET_PAYLOAD_LENGHT;
								}

							break;
						}
						case 2:{
							if(readBuffer[readBufIndex] <0){
								int temp = 256+readBuffer[readBufIndex];
								checkSum += temp ^0xffff;
			
							}
							else{
								checkSum += readBuffer[readBufIndex] ^0xffff;
							}
							checkSum = checkSum &0xffff;
							
							// The length byte is masked to 0..255; it counts the payload bytes
							// plus the first checksum byte, which is stored but not summed.
							payloadUartLenght = readBuffer[readBufIndex] & 0xff;
							RecieveMsgState = GET_DATA;
							break;
						}
						
						case 3:{
							// A length that would not fit in payloadData, leaving two spare slots,
							// aborts the frame and resets the state machine instead of overrunning
							// the buffer.
							if(payloadUartLenght < (payloadData.length-2)){
								if ((payloadUartLenght--)!=0) {
									
									if(readBuffer[readBufIndex] <0){
										int temp = 256+readBuffer[readBufIndex];
										checkSum += temp ^0xffff;
									}else{
										checkSum += readBuffer[readBufIndex] ^0xffff;
									}	

									checkSum = checkSum &0xffff;
									payloadData[dataCounter++] = readBuffer[readBufIndex];
								} else {
									// When the count runs out, this byte is the low checksum byte;
									// it is parked in payloadData at dataCounter, excluded from
									// the sum, and read back in the next state.
									payloadData[dataCounter] = readBuffer[readBufIndex];
									RecieveMsgState = VALIDATE_CHECKSUM;
								}
							}
							else{
								resetUartStateMachine();
							}
							break;
						}
						case 4:{
							// The received checksum is little-endian: the parked low byte plus the
							// current byte shifted by 8, e.g. 0x34 then 0x12 gives 0x1234.
							int receivedChecksum = 0;
							if(payloadData[dataCounter] < 0){
								int temp = payloadData[dataCounter];
								temp = 256 + temp;
								receivedChecksum = temp;
							}
							else{
								receivedChecksum = payloadData[dataCounter];
							}
							if(readBuffer[readBufIndex] < 0){
								int temp = readBuffer[readBufIndex];
								temp = 256 + temp;
								receivedChecksum += temp << 8;
							}
							else{
								receivedChecksum += readBuffer[readBufIndex] << 8;
							}
							
							/* Sensor Data Received */
							if (checkSum == receivedChecksum) {
								connectedSensorID = sensorID;
								timer7.cancel(); // cancel communication timeout
								
								
								/*  Is it the right sensor */ 
								if (((sensorID  == 0x8030) ||  (sensorID  == 0x8090) || (sensorID  == 0x80A1) ||(sensorID  == 0x8088))&&
									(connectedSensorID  == mySensorId)){
									/* Show ID of connected sensor */
									CurrentSensorID.setText("Current sensor ID: 0x"+Integer.toHexString(sensorID));
									
									boolean trueOrFalse = false;
									// The Bootload tab is enabled only for ID 0x8088 and disabled
									// for the other accepted IDs.
									if(sensorID == (0x8088)){
										trueOrFalse = true;
									}

									int t = jTabbedPane.indexOfTab("Bootload");
									// Index 0 is skipped as well as -1, so a Bootload tab in the
									// first position is never toggled.
									if (t > 0) {
										jTabbedPane.setEnabledAt(t, trueOrFalse);
									}
									/* Update setting from Sensor.*/
									UpdateSettings();
									
								}
								else{// Sensor ID not the same as the selected sensor
									closeFrame();
								}
							}
							
							// clear out data
							for(int x = 0; x< 300;x++){
								payloadData[x] = 0x00;
							}
							
							resetUartStateMachine();
							break;
						}
						default:{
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
		jComboBoxSettingHighLowAlarm = null;
		jSettingHighLowAlarmCheckBox = null;
		jComboBoxAlarmRelayFunction = null;
		UpdateSucces = null;
		UpdateSucces2 = null;
		jAlarmRelayFunctionCheckBox = null;
		jRunInSignalCheckbox = null;
		jControlLevelModeCheckbox = null;
		jComboBoxRunInSignal = null;
		jComboBoxControlLevelMode = null;
		jTextPaneCOMPosValue = null;
		jTextPaneCOMNegValue = null;
		jCOMPosValueCheckbox = null;
		jCOMNegValueCheckbox = null;
		TemperatureCal = null;
		StartHBDXCalibration = false;
		StartHBDXCalZeroOrMaxCal = 0;
		ConnectedByModbusSelected = false;
		SelectedConnectionMode = 0;
		SavedWireLenght = "0";
		LogMaximumPF = 0.0F;
		// Minimum and maximum start at opposite extremes so the first logged value replaces both.
		logMinimumPF = 1000.0F;
		StringLogMax = "";
		StringLogMin = "";
		// initialize() runs last, after every field above has its starting value.
		initialize();
	}
}
