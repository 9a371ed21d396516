package dk.pelnebex.tools;

import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.math.BigDecimal;
import java.math.RoundingMode;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Configuration tool for the HBLT wire sensor. It turns the sensor's settings reply into values in
 * the Swing controls. Each "Selected" flag mirrors whether its checkbox marks a value as changed
 * by the user.
 */
public class DISC_HBLTWire extends HBToolBase {

	private JTabbedPane jTabbedPane;

	private JTextField jTextPaneSettingRequiredLevel;
	private JTextField jTextPanePBand;
	private JTextField jTextPaneAlarmDelay;
	private JTextField jTextPaneAlarmSetting;
	private JCheckBox jSettingRequiredLevelCheckBox;

	boolean SettingFileLoaded;

	private JLabel SoftwareVersion;

	boolean SettingRequiredLevelSelected;
	boolean PBandSelected;

	boolean ShowConfigurationSelected;
	int countDownForSync;
	boolean AlarmSettingsSelected;
	boolean MechanicalTypeFunctionSelected;
	boolean FilterFunctionConstSelected;
	boolean AlarmDelaySeleceted;
	boolean OffsetLength100Seleceted;
	boolean OffsetMinimumLengthSeleceted;
	boolean tempOffsetFunctionSelected;
	boolean RefrigerantFunctionSelected;
	boolean StandPipeSizeSelected;
	boolean MeasurementLengthFunctionSelected;
	boolean AlarmRelayFunctionSelected;
	boolean RMSCurrentSelected;
	boolean StepperMotorHoldingCurrentSelected;
	boolean HomeRecalTimeSelected;
	boolean StepMotorStepsSelected;
	boolean StepMotorSpeedSelected;
	boolean ControlLevelModeSelected;
	boolean ControlOutputSelected;
	boolean OutputRangeSelected;
	boolean RampFunctionSelected;
	boolean ValveFilterSelected;
	boolean ValveFilterCloseSelected;
	boolean MinimumValveOpeningSelected;
	boolean MaximumValveOpeningSelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	private JCheckBox jAlarmDelayCheckBox;
	private JCheckBox jPBandCheckBox;
	private JCheckBox jAlarmSettingCheckBox;

	private Color DefaultColor;

	private JTextField jTextPaneFilterFunctionConstant;
	private JCheckBox jFilterFunctionConstantCheckBox;
	private JComboBox<String> jComboBoxControlOutput;
	private JCheckBox jControlOutputCheckbox;
	boolean SendZeroSpanCalSelected;
	int unknownFailCounter;
	int gDefaultMissingResponse_c;
	int missingResponse;
	int sensorID;
	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JTextField textFieldActualMeas;

	/**
	 * These hold the day, month and year read from the bytes where each firmware layout places its
	 * version. All three are zeroed at the start of each 0x22 parse, and 0 means that layout's
	 * version check does not pass.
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

	private JLabel OffsetLengthMinimum;

	private JComboBox<String> jComboBoxAlarmRelayFunction;
	private JCheckBox jAlarmRelayFunctionCheckBox;
	private JCheckBox jControlLevelModeCheckbox;
	private JComboBox<String> jComboBoxControlLevelMode;
	private JTextField jTextPaneCOMPosValue;
	private JTextField jTextPaneCOMNegValue;
	private JCheckBox jCOMPosValueCheckbox;
	private JCheckBox jCOMNegValueCheckbox;
	private JButton btnShowCurrentConf;
	private JCheckBox StepperMotorStepCheckBox;
	private JCheckBox StepperMotorSpeedCheckBox;
	private JTextField StepperMotorSteptextField;
	private JTextField StepperMotorSpeedtextField;
	private JComboBox<String> OutputRangeComboBox;
	private JCheckBox OutputRangeCheckBox;
	private JComboBox<String> RMSCurrentComboBox;
	private JCheckBox RMSCurrentCheckBox;
	private JTextField HomeRecalTimeEditField;
	private JCheckBox HomeRecalTimeCheckBox;
	private JComboBox<String> comboBoxRefrigerant;
	private JCheckBox checkBoxRefrigerant;
	private JCheckBox checkBoxMeasurementLength;
	private JTextField textFieldMeasurementLength;
	private JComboBox<String> SteppermoterHoldingCurrentcomboBox;
	private JCheckBox StepperMotorHoldingCurrentCheckBox;
	private JTextField RampFunctionTextField;
	private JCheckBox RampFunctionCheckBox;
	private JCheckBox ValveFilterCheckBox;

	// Parses a settings reply (0x22) or a save acknowledgement (0x23) from the sensor
	// and updates the user interface controls accordingly.
	private void UpdateSettings() {
		// The index walks payloadData, whose first byte is the message type. Every read assumes
		// the full 0x22 layout, so a shorter payload causes an array index exception.
		int index;

		index = 0;

		int settingRequiredLevel=0;
		float settingVariableRequiredLevel=0;
		int PBand=0;
		int AlarmSetting=0;
		int AlarmHysterese=0;
		int AlarmDelay=0;
		int AlarmRelayFunction=0;
		int FilterFunctionConstant=0;
		int calibrateFunction=0;
		int SettingHighOrLowAlarm=0;
		int settingOfControlOutput=0;
		int ControlOutputSettingConstant=0;
		int RunInSignal=0;
		int ControlLevelMode=0;
		int COMPosValue=0;
		int COMNegValue=0;
		int TempCalValue=0;
		int SettingOfOutputRange=0;
	
		int COMPosValueNewSW=0;
		int COMNegValueNewSW=0;
		int TempCalValueNewSW=0;
		int SettingOfOutputRangeNewSW=0;
	
		int COMPosValueOldSW=0;
		int COMNegValueOldSW=0;
		int TempCalValueOldSW=0;
		int SettingOfOutputRangeOldSW=0;

		int StepperMotorSteps=0;
		int StepperMotorSpeed=0;
		int SteppeMotorRMSCurrent=0;
		int SteppeMotorHomeRecalTime=0;
		int OutputDirectionMode=0;
		int LEDIndication=0;
		int maxCalPercent=0;
		int mechanicalType=0;
		
		int stepperMotorHoldingCurrent=0;
		float RampFunction=0;
		int OffsetCalibrate=0;
		float ValveFunction=0;

		unknownFailCounter=0;
		
		int versionNumberDayToCheck=0;
		int versionNumberMonthToCheck=0;
		int versionNumberYearToCheck=0;
		
		int ActualTemperature=0;
		int ZeroCalibrationSetPoint=0;
		float ZeroCalibrationSetPointFloat=0;
		int SPANCalibrationSetPoint=0;
		float SPANCalibrationSetPointFloat=0;
		float X_SCALE_ValueFloat=0;
		
		float ActualMeasurementFloat=0;		
		int ActualMeasurement=0;

		int COMPosValueAfter23042012=0;
		int COMNegValueAfter23042012=0;
		int TempCalValueAfter23042012=0;
		int SettingOfOutputRangeAfter23042012=0;
		
		int Refrigerant=0;
		int MeasurementLength=0;
		int startDataLogger=0;
		int logInterval=0;
		long timeStampDataLogger=0;
		float ValveFunctionCloseFunction=0;

		int standPipeSize=0;
		int OffsetLengthSetting=0;
		
		int ValveMinimumOpenFunction=0;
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
		
		int TemperatureCompSetting=0;	
		int ValveOpenSpeed2=0;
		float setValDecimal=0;
		float remoteSetvalDecimal=0;
		float LowLimitCloseSpeed=0;
		int Ifactor=0;
		int Ext_tempPCB=0;
		float X_SCALE_DRYFloat=0;
		int X_SCALE_DRY_Value=0;
		int X3=0;
		int X4=0;
		int X5=0;
		
		int msgType = payloadData[index++]& 0xff;

		//Get settings 
		if (msgType == 0x22) {
			// Stop no reply time
			StopNoReplyTimer();

			// Any settings reply resets the missing-response counter to its default.
			missingResponse = gDefaultMissingResponse_c;

			// Single-byte settings such as the required level and PBand are kept signed. A device
			// value above 127 is shown as a negative number.
			settingRequiredLevel = payloadData[index++];

			PBand = payloadData[index++];
			
			AlarmSetting = payloadData[index++];

			AlarmHysterese = payloadData[index++];

			// Multi-byte values arrive low byte first; negative bytes are read as unsigned
			if(payloadData[index] < 0) {
				AlarmDelay = (256+payloadData[index++]);
			}else {
				AlarmDelay = payloadData[index++];				
			}

			if(payloadData[index] < 0) {
				AlarmDelay += ((256+payloadData[index++])<<8);
			}else {
				AlarmDelay += (payloadData[index++]<<8);
			}

			if(payloadData[index] < 0) {
				FilterFunctionConstant = (256+payloadData[index++]);
			}else {
				FilterFunctionConstant = payloadData[index++];				
			}

			calibrateFunction = payloadData[index++];

			AlarmRelayFunction = payloadData[index++];

			settingOfControlOutput = payloadData[index++];

			ControlOutputSettingConstant = payloadData[index++];

			RunInSignal = payloadData[index++];

			ControlLevelMode = payloadData[index++];

			SettingHighOrLowAlarm = payloadData[index++];

			OutputDirectionMode = payloadData[index++];

			// This byte and the next are read twice: once as the low and high bytes of
			// StepperMotorSteps, and once as the older layout's COMPosValueOldSW and
			// COMNegValueOldSW. The index only advances on the second read, so every later field
			// depends on this read-then-advance order.
			if(payloadData[index] < 0) {
				StepperMotorSteps = (256+payloadData[index]);
			}else {
				StepperMotorSteps = payloadData[index];				
			}
			COMPosValueOldSW = payloadData[index++];
				
			if(payloadData[index] < 0) {
				StepperMotorSteps += ((256+payloadData[index])<<8);
			}else {
				StepperMotorSteps += ((payloadData[index])<<8);				
			}			
			
			COMNegValueOldSW = payloadData[index++];
				
			// From here on, most bytes carry one meaning under one firmware layout and a different
			// meaning under another. Each is read into all candidate variables before the index
			// moves. Moving an index++ to a different read shifts every later field by one byte.
			StepperMotorSpeed = payloadData[index];

			TempCalValueOldSW = payloadData[index++];

			SteppeMotorRMSCurrent = payloadData[index];

			SettingOfOutputRangeOldSW = payloadData[index++];

			SteppeMotorHomeRecalTime = payloadData[index];
			
			// The older layout places a day.month.year style version string in the same three
			// bytes that the newer layout uses for RMS current, LED indication and holding
			// current. Both strings are built, and the version checks further down decide which
			// meaning applies.
			String versionNumberOldSW="Sensor SW version: ";
			String versionNumberNewSW="Sensor SW version: ";
						
			versionNumberOldSW = versionNumberOldSW + Integer.toString(payloadData[index++]);

			LEDIndication = payloadData[index];
			COMPosValueNewSW = payloadData[index];
			
			versionNumberOldSW = versionNumberOldSW + ".";
			versionNumberOldSW = versionNumberOldSW + Integer.toString(payloadData[index++]);
			
			stepperMotorHoldingCurrent = payloadData[index];
			versionNumberOldSW = versionNumberOldSW + ".";
			COMNegValueNewSW = payloadData[index];
			versionNumberOldSW = versionNumberOldSW + Integer.toString(payloadData[index++]);

			COMPosValueAfter23042012 = payloadData[index];
			TempCalValueNewSW = payloadData[index++];	//not used					

			COMNegValueAfter23042012 = payloadData[index];
			SettingOfOutputRangeNewSW=payloadData[index++];	//not used					
			TempCalValueAfter23042012 = payloadData[index];
			versionNumberNewSW = versionNumberNewSW + Integer.toString(payloadData[index]);
			versionNumberDayToCheck = payloadData[index++];
			SettingOfOutputRangeAfter23042012 = payloadData[index];
			versionNumberNewSW = versionNumberNewSW + ".";
			versionNumberNewSW = versionNumberNewSW + Integer.toString(payloadData[index]);
			versionNumberMonthToCheck = payloadData[index++];
		
			// The temperature byte is sent with an offset of 20. For example, a raw value of 45
			// shows as 25.
			ActualTemperature=payloadData[index];
			ActualTemperature-=20;			
			
			versionNumberNewSW = versionNumberNewSW + ".";
			versionNumberNewSW = versionNumberNewSW + Integer.toString(payloadData[index]);

			versionNumberYearToCheck = payloadData[index++];
			
			// Zero, span and actual measurement are 16-bit values sent low byte first, in
			// hundredths. For example, bytes 0x2C and 0x01 give 300, which is 3.00. On firmware
			// that passes the version gate below, the value is scaled by a further 10, giving
			// 30.0.
			if(payloadData[index] < 0) {
				ZeroCalibrationSetPoint = (256+payloadData[index++]);
			}else {
				ZeroCalibrationSetPoint = payloadData[index++];				
			}

			if(payloadData[index] < 0) {
				ZeroCalibrationSetPoint += ((256+payloadData[index++])<<8);
			}else {
				ZeroCalibrationSetPoint += ((payloadData[index++])<<8);				
			}			

			ZeroCalibrationSetPointFloat = ZeroCalibrationSetPoint;
			ZeroCalibrationSetPointFloat /= 100;
			
			if(payloadData[index] < 0) {
				SPANCalibrationSetPoint = (256+payloadData[index++]);
			}else {
				SPANCalibrationSetPoint = payloadData[index++];				
			}

			if(payloadData[index] < 0) {
				SPANCalibrationSetPoint += ((256+payloadData[index++])<<8);
			}else {
				SPANCalibrationSetPoint += ((payloadData[index++])<<8);				
			}						
			
			SPANCalibrationSetPointFloat = SPANCalibrationSetPoint;
			SPANCalibrationSetPointFloat /= 100;
			
			//Actual measurement
			if(payloadData[index] < 0) {
				ActualMeasurement = (256+payloadData[index++]);
			}else {
				ActualMeasurement = payloadData[index++];				
			}

			if(payloadData[index] < 0) {
				ActualMeasurement += ((256+payloadData[index++])<<8);
			}else {
				ActualMeasurement += ((payloadData[index++])<<8);				
			}						
							
			ActualMeasurementFloat = ActualMeasurement;			
			ActualMeasurementFloat /= 100;
			
			//Refrigerant				
			Refrigerant = payloadData[index];
			// All version triples are cleared before parsing. Otherwise values from a previous
			// reply, for example from a newer sensor, could satisfy the checks below for the
			// sensor that answered now.
			versionNumberAfter23042012Year=0;
			versionNumberAfter23042012Month=0;
			versionNumberAfter15012013Year=0;
			versionNumberAfter15012013Month=0;	
			versionNumberAfter13012014Month=0;
			versionNumberAfter13012014Year=0;
			versionNumberAfter22052015Year=0;
			versionNumberAfter22052015Month=0;
			versionNumberAfter22052015Day=0;
			versionNumberAfter06062016Day=0;
			versionNumberAfter06062016Year=0;
			versionNumberAfter06062016Month=0;
			versionNumberAfter15092017Day=0;
			versionNumberAfter15092017Year=0;
			versionNumberAfter15092017Month=0;
			versionNumberAfter23042018Day=0;
			versionNumberAfter23042018Year=0;
			versionNumberAfter23042018Month=0;
			versionNumberAfter08012019Day=0;
			versionNumberAfter08012019Month=0;
			versionNumberAfter08012019Year=0;

			// The first byte of this version string is the byte that was just stored as
			// Refrigerant. The month byte is also the low byte of MeasurementLength, and the year
			// byte is its high byte.
			String versionNumberAfter23042012="Sensor SW version: ";
			versionNumberAfter23042012 = versionNumberAfter23042012 + Integer.toString(payloadData[index++]);
			versionNumberAfter23042012 = versionNumberAfter23042012 + ".";

			versionNumberAfter23042012Month = payloadData[index];
			if(payloadData[index] < 0) {
				MeasurementLength = (256+payloadData[index]);
			}else {
				MeasurementLength = payloadData[index];				
			}
			versionNumberAfter23042012 = versionNumberAfter23042012 + Integer.toString(payloadData[index++]);
			versionNumberAfter23042012 = versionNumberAfter23042012 + ".";
			versionNumberAfter23042012 = versionNumberAfter23042012 + Integer.toString(payloadData[index]);
			versionNumberAfter23042012Year = payloadData[index];
						
			if(payloadData[index] < 0) {
				MeasurementLength += ((256+payloadData[index++])<<8);
			}else {
				MeasurementLength += ((payloadData[index++])<<8);				
			}						

			RampFunction = payloadData[index++];
			OffsetCalibrate = payloadData[index++];
			ValveFunction = payloadData[index++];
			maxCalPercent = payloadData[index++];
			mechanicalType = payloadData[index++];
			// ValveFunctionCloseFunction, standPipeSize and the low byte of OffsetLengthSetting
			// share their bytes with the day, month and year of another version string.
			ValveFunctionCloseFunction = payloadData[index];
			
			String versionNumberAfter15012013="Sensor SW version: ";
			versionNumberAfter15012013 = versionNumberAfter15012013 + Integer.toString(payloadData[index++]);
			versionNumberAfter15012013 = versionNumberAfter15012013 + ".";

			versionNumberAfter15012013Month = payloadData[index];
			standPipeSize = payloadData[index];		
			versionNumberAfter15012013 = versionNumberAfter15012013 + Integer.toString(payloadData[index++]);
			versionNumberAfter15012013 = versionNumberAfter15012013 + ".";
			versionNumberAfter15012013 = versionNumberAfter15012013 + Integer.toString(payloadData[index]);
			if(payloadData[index] < 0) {
				OffsetLengthSetting = (256+payloadData[index]);
			}else {
				OffsetLengthSetting = payloadData[index];				
			}

			versionNumberAfter15012013Year = payloadData[index++];
			if(payloadData[index] < 0) {
				OffsetLengthSetting += ((256+payloadData[index++])<<8);
			}else {
				OffsetLengthSetting += ((payloadData[index++])<<8);				
			}						

			ValveMinimumOpenFunction = payloadData[index++];
			
			AnalogDigitalAlarmSetting = payloadData[index++];
			
			String versionNumberAfter13012014="Sensor SW version: ";
			// ValveMaximumOpenFunction and both bytes of OffsetMinimumLengthSetting double as a
			// version triple. The high byte is read before the index advances, and it is then read
			// again as the year.
			ValveMaximumOpenFunction = payloadData[index];
			versionNumberAfter13012014 = versionNumberAfter13012014 + Integer.toString(payloadData[index++]);
			versionNumberAfter13012014 = versionNumberAfter13012014 + ".";
			versionNumberAfter13012014Month = payloadData[index];
			if(payloadData[index] < 0) {
				OffsetMinimumLengthSetting = (256+payloadData[index]);
			}else {
				OffsetMinimumLengthSetting = payloadData[index];				
			}
			versionNumberAfter13012014 = versionNumberAfter13012014 + Integer.toString(payloadData[index++]);
			versionNumberAfter13012014 = versionNumberAfter13012014 + ".";

			if(payloadData[index] < 0) {
				OffsetMinimumLengthSetting += ((256+payloadData[index])<<8);
			}else {
				OffsetMinimumLengthSetting += ((payloadData[index])<<8);				
			}
			versionNumberAfter13012014 = versionNumberAfter13012014 + Integer.toString(payloadData[index]);
			versionNumberAfter13012014Year = payloadData[index++];

			WorkingTempRange = payloadData[index++];
			defrostTimer = payloadData[index++];
			String versionNumberAfter22052015="Sensor SW version: ";
			// This version triple reuses the bytes for analog or digital output, valve opening
			// degrees and start-up valve opening time.
			versionNumberAfter22052015Day = payloadData[index];
			
			SetAnalogOrDigitalOutput = payloadData[index];
			versionNumberAfter22052015 = versionNumberAfter22052015 + Integer.toString(payloadData[index++]);
			versionNumberAfter22052015 = versionNumberAfter22052015 + ".";
			String versionNumberAfter06062016="Sensor SW version: ";
			ValveOpeningDegrees = payloadData[index];
			versionNumberAfter22052015Month = payloadData[index];
			versionNumberAfter22052015 = versionNumberAfter22052015 + Integer.toString(payloadData[index++]);
			versionNumberAfter22052015 = versionNumberAfter22052015 + ".";
			versionNumberAfter22052015 = versionNumberAfter22052015 + Integer.toString(payloadData[index]);			
			StartUpValveOpeningTime = payloadData[index];
			versionNumberAfter22052015Year = payloadData[index++];
			
			AnalogDigitalHystSetting = payloadData[index++];

			DefrostTestMeasuring = payloadData[index++];
			
			// X_SCALE is a single signed byte in hundredths. For example, 150 arrives as -106 and
			// becomes -1.06, because no unsigned correction is applied here.
			X_SCALE_Value = payloadData[index];
			X_SCALE_ValueFloat= X_SCALE_Value;
			X_SCALE_ValueFloat /= 100;
			versionNumberAfter06062016Day = payloadData[index];
			versionNumberAfter06062016 = versionNumberAfter06062016 + Integer.toString(payloadData[index++]);
			
			SensorType = payloadData[index];
			
			versionNumberAfter06062016 = versionNumberAfter06062016 + ".";
			versionNumberAfter06062016Month = payloadData[index];
			versionNumberAfter06062016 = versionNumberAfter06062016 + Integer.toString(payloadData[index++]);
			ApplicationType = payloadData[index];								
			versionNumberAfter06062016 = versionNumberAfter06062016 + ".";
			versionNumberAfter06062016 = versionNumberAfter06062016 + Integer.toString(payloadData[index]);
			versionNumberAfter06062016Year = payloadData[index++];

			settingVariableRequiredLevel = payloadData[index++];
			
			TemperatureCompSetting = payloadData[index++];
			ValveOpenSpeed2 = payloadData[index];
			versionNumberAfter15092017Day = payloadData[index];
			String versionNumberAfter15092017="Sensor SW version: ";
			versionNumberAfter15092017 = versionNumberAfter15092017 + Integer.toString(payloadData[index++]);
			setValDecimal = payloadData[index];
			versionNumberAfter15092017 = versionNumberAfter15092017 + ".";
			versionNumberAfter15092017Month = payloadData[index];
			versionNumberAfter15092017 = versionNumberAfter15092017 + Integer.toString(payloadData[index++]);
			remoteSetvalDecimal = payloadData[index];
			versionNumberAfter15092017 = versionNumberAfter15092017 + ".";
			versionNumberAfter15092017 = versionNumberAfter15092017 + Integer.toString(payloadData[index]);
			versionNumberAfter15092017Year = payloadData[index++];
			LowLimitCloseSpeed = payloadData[index++];

			// The high byte of Ifactor is also the day of the next version triple. The month byte
			// is Ext_tempPCB, and the year byte is X_SCALE_DRY in hundredths.
			if(payloadData[index] < 0) {
				Ifactor = (256+payloadData[index++]);
			}else {
				Ifactor = payloadData[index++];				
			}
			versionNumberAfter23042018Day = payloadData[index];
			if(payloadData[index] < 0) {
				Ifactor += ((256+payloadData[index])<<8);
			}else {
				Ifactor += ((payloadData[index])<<8);				
			}
			String versionNumberAfter23042018="Sensor SW version: ";
			versionNumberAfter23042018 = versionNumberAfter23042018 + Integer.toString(payloadData[index++]);
			versionNumberAfter23042018 = versionNumberAfter23042018 + ".";
			
			versionNumberAfter23042018Month = payloadData[index];
			if(payloadData[index] < 0) {
				Ext_tempPCB = (256+payloadData[index]);
			}else {
				Ext_tempPCB = payloadData[index];				
			}
			versionNumberAfter23042018 = versionNumberAfter23042018 + Integer.toString(payloadData[index++]);
			versionNumberAfter23042018 = versionNumberAfter23042018 + ".";
			versionNumberAfter23042018 = versionNumberAfter23042018 + Integer.toString(payloadData[index]);
			X_SCALE_DRY_Value = payloadData[index];
												
			X_SCALE_DRYFloat = X_SCALE_DRY_Value;
			X_SCALE_DRYFloat /= 100;
			versionNumberAfter23042018Year = payloadData[index++];
			X3 = payloadData[index++];
			X4 = payloadData[index++];
			X5 = payloadData[index++];
			versionNumberAfter08012019Day = payloadData[index];
			String versionNumberAfter08012019="Sensor SW version: ";
			versionNumberAfter08012019 = versionNumberAfter08012019 + Integer.toString(payloadData[index++]);
			versionNumberAfter08012019 = versionNumberAfter08012019 + ".";
			versionNumberAfter08012019Month = payloadData[index];
			versionNumberAfter08012019 = versionNumberAfter08012019 + Integer.toString(payloadData[index++]);
			versionNumberAfter08012019 = versionNumberAfter08012019 + ".";
			versionNumberAfter08012019 = versionNumberAfter08012019 + Integer.toString(payloadData[index]);
			versionNumberAfter08012019Year = payloadData[index++];
			// This is called for every 0x22 reply, before any version check, with the sensorID
			// held by this tool.
			ThisIsNewHWWeAreTalkingTo(true,sensorID);
							
			// This gate selects firmware that reports zero, span and measurement in tenths of the
			// displayed unit. Only these sensors get the extra factor of 10, administrator rights
			// and the enabled tab at index 2. Older replies skip all of this, including the code
			// that copies the COM and output-range values.
			if(versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16 || 						
					versionNumberAfter06062016Year >= 16 || ((versionNumberAfter15092017Year >= 17)&&(versionNumberAfter15092017Month >= 9)) ||
					versionNumberAfter15092017Year >= 18 || ((versionNumberAfter23042018Year >= 18)&&(versionNumberAfter23042018Month >= 4)) ||
					versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19 ||
					((versionNumberAfter22052015Year >= 15)&&(versionNumberAfter22052015Month >= 5))){
				
				ZeroCalibrationSetPointFloat *= 10;
				SPANCalibrationSetPointFloat *= 10;
				ActualMeasurementFloat *= 10;
				
				enableAdministratorRights(administratorRights);
				// The version string shown is the one from the newest layout whose date check
				// passes. The checks run from newest to oldest so that an older layout's bytes are
				// never shown as the version.
				if(((versionNumberAfter15092017Year >= 17)&&(versionNumberAfter15092017Month >= 9)) || versionNumberAfter15092017Year >= 18 || ((versionNumberAfter23042018Year >= 18)&&(versionNumberAfter23042018Month >= 4)) || 
						versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19){
					if(versionNumberAfter08012019Year >= 19){
						SoftwareVersion.setText(versionNumberAfter08012019);
					}else{
						if(((versionNumberAfter23042018Year >= 18)&&(versionNumberAfter23042018Month >= 4)) || versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19){
							SoftwareVersion.setText(versionNumberAfter23042018);
						}else{
							SoftwareVersion.setText(versionNumberAfter15092017);
						}
					}
				}else{
					if(versionNumberAfter06062016Year >= 16){
						SoftwareVersion.setText(versionNumberAfter06062016);
					}else{
						if((versionNumberAfter22052015Year >= 15)&&(versionNumberAfter22052015Month >= 5)&&(versionNumberAfter22052015Day >= 22) || versionNumberAfter22052015Year >= 15 || (versionNumberAfter22052015Year >= 15)&&(versionNumberAfter22052015Month >= 5)){
							SoftwareVersion.setText(versionNumberAfter22052015);	
						}else{
							if((versionNumberAfter13012014Year >= 14)&&(versionNumberAfter13012014Month >= 1) || versionNumberAfter13012014Year >= 15){
								SoftwareVersion.setText(versionNumberAfter13012014);						
							}else {
								SoftwareVersion.setText(versionNumberAfter15012013);
							}
						}
					}
				}
				
				jTabbedPane.setEnabledAt(2, true);
				
				// The COM, temperature-calibration and output-range values are taken from the
				// sensor only when no settings file is loaded. When a file is loaded they stay 0
				// here, and the loaded values in the controls are not overwritten by
				// SettingOutputControl.
				if (!SettingFileLoaded){
					SettingOutputControl(settingOfControlOutput);
					COMPosValue = COMPosValueAfter23042012;
					COMNegValue = COMNegValueAfter23042012;
					TempCalValue = TempCalValueAfter23042012;
					SettingOfOutputRange = SettingOfOutputRangeAfter23042012;
				}
				
				// The minimum offset length controls exist only on firmware from this version
				// range on. They are hidden for older sensors, and further down their field is set
				// to 0.
				if((versionNumberAfter22052015Year >= 15)&&(versionNumberAfter22052015Month >= 10)||versionNumberAfter22052015Year >= 16||versionNumberAfter06062016Year >= 16||
						((versionNumberAfter15092017Year >= 17)&&(versionNumberAfter15092017Month >= 9))||
						versionNumberAfter15092017Year >= 18 || ((versionNumberAfter23042018Year >= 18)&&(versionNumberAfter23042018Month >= 4)) || 
						versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19){
					OffsetMinimumTextField.setVisible(true);
					OffsetLengthMinimum.setVisible(true);
					OffsetMinimumcheckBox.setVisible(true);
				}else{
					OffsetMinimumTextField.setVisible(false);
					OffsetLengthMinimum.setVisible(false);
					OffsetMinimumcheckBox.setVisible(false);
				}
			}	
			
			// The controls are filled only once the sync countdown has reached zero. Replies that
			// arrive while it is still counting down update the measurement fields only.
			if (countDownForSync > 0){
				countDownForSync--;
			}
			
			// Filling the controls also clears every "changed" checkbox and its flag. This
			// prevents a later send from writing back values that the user did not edit.
			if ((ShowConfigurationSelected)&&(countDownForSync==0))
			{
				ShowConfigurationSelected = false;

			    btnShowCurrentConf.setBackground(DefaultColor);
			    btnShowCurrentConf2.setBackground(DefaultColor);
			    
				jTextPaneSettingRequiredLevel.setText(Integer.toString(settingRequiredLevel));
				jSettingRequiredLevelCheckBox.setSelected(false);
				SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
				
				jTextPanePBand.setText( Integer.toString(PBand));						
				jPBandCheckBox.setSelected(false);
				PBandSelected = jPBandCheckBox.isSelected();
				
				jTextPaneAlarmSetting.setText( Integer.toString(AlarmSetting));
				jAlarmSettingCheckBox.setSelected(false);
				AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();

				jTextPaneAlarmDelay.setText( Integer.toString(AlarmDelay));
				jAlarmDelayCheckBox.setSelected(false);
				AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();

				jTextPaneFilterFunctionConstant.setText( Integer.toString(FilterFunctionConstant));
				jFilterFunctionConstantCheckBox.setSelected(false);
				FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

				// A value that would be an invalid combo index falls back to entry 0, so
				// setSelectedIndex does not throw on values from unknown firmware.
				if(settingOfControlOutput >= jComboBoxControlOutput.getItemCount()){
					settingOfControlOutput=0;
				}
				jComboBoxControlOutput.setSelectedIndex(settingOfControlOutput);
				jControlOutputCheckbox.setSelected(false);
				ControlOutputSelected = jControlOutputCheckbox.isSelected();

				if(AlarmRelayFunction  >= jComboBoxAlarmRelayFunction.getItemCount()){
					AlarmRelayFunction=0;
				}
				jComboBoxAlarmRelayFunction.setSelectedIndex(AlarmRelayFunction);
				jAlarmRelayFunctionCheckBox.setSelected(false);
				AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();

				// The device reports the control level mode with the opposite meaning of the combo
				// order. Device value 1 selects index 0 and enables the faded controls; any other
				// value selects index 1.
				if(ControlLevelMode == 1){//invert
					ControlLevelMode=0;
					fadeoutControl(false);
				}
				else{
					ControlLevelMode=1;
					fadeoutControl(true);
				}
				
				jComboBoxControlLevelMode.setSelectedIndex(ControlLevelMode);
				jControlLevelModeCheckbox.setSelected(false);
				ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();

				StepperMotorSteptextField.setText( Integer.toString( StepperMotorSteps ));
				StepperMotorStepCheckBox.setSelected(false);
				StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
				
				StepperMotorSpeedtextField.setText( Integer.toString( StepperMotorSpeed ));
				StepperMotorSpeedCheckBox.setSelected(false);
				StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();

				if(SteppeMotorRMSCurrent  >= RMSCurrentComboBox.getItemCount()){
					SteppeMotorRMSCurrent=0;
				}				
				RMSCurrentComboBox.setSelectedIndex(SteppeMotorRMSCurrent);
				RMSCurrentCheckBox.setSelected(false);
				RMSCurrentSelected = RMSCurrentCheckBox.isSelected();

				HomeRecalTimeEditField.setText( Integer.toString( SteppeMotorHomeRecalTime ));
				HomeRecalTimeCheckBox.setSelected(false);
				HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();

				// An out-of-range holding current falls back to entry 2 rather than 0.
				if(stepperMotorHoldingCurrent >= SteppermoterHoldingCurrentcomboBox.getItemCount()){
					stepperMotorHoldingCurrent=2;
				}
				SteppermoterHoldingCurrentcomboBox.setSelectedIndex(stepperMotorHoldingCurrent);
				StepperMotorHoldingCurrentCheckBox.setSelected(false);
				StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
				
				// These single bytes were read signed. Adding 256 restores the 0..255 range, so
				// -56 is shown as 200.
				if(COMPosValue < 0){
					COMPosValue = 256 + COMPosValue;
				}
				jTextPaneCOMPosValue.setText( Integer.toString(COMPosValue) );
				jCOMPosValueCheckbox.setSelected(false);
				COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
				
				if(COMNegValue < 0){
					COMNegValue = 256 + COMNegValue;
				}
				jTextPaneCOMNegValue.setText( Integer.toString(COMNegValue) );
				jCOMNegValueCheckbox.setSelected(false);
				COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

				// An output range beyond the list is clamped to the last entry instead of the
				// first.
				if(SettingOfOutputRange  >= OutputRangeComboBox.getItemCount()){
					SettingOfOutputRange = OutputRangeComboBox.getItemCount()-1;
				}
				OutputRangeComboBox.setSelectedIndex(SettingOfOutputRange);
				OutputRangeCheckBox.setSelected(false);
				OutputRangeSelected = OutputRangeCheckBox.isSelected();				

				// Only mechanical types 1 and 5 map to combo entries 0 and 1. Any other value in
				// 0..6, and any value reset to 0, leaves the current selection unchanged.
				if(mechanicalType>6 || mechanicalType < 0){
					mechanicalType = 0;
				}
												
				if(mechanicalType == 1){
					MechanicalTypecomboBox.setSelectedIndex(0);
				}else if(mechanicalType == 5){
					MechanicalTypecomboBox.setSelectedIndex(1);
				}
				MechanicalTypeCheckBox.setSelected(false);
				MechanicalTypeFunctionSelected = MechanicalTypeCheckBox.isSelected();
					
				if(Refrigerant > comboBoxRefrigerant.getItemCount() || Refrigerant < 0){
					Refrigerant = 0;
				}
				
				// The combo may or may not list CO2 at position 1. When it does not, device values
				// above 0 are shifted down by one. For example, device value 3 selects entry 2,
				// and 0 stays 0.
				String comp = comboBoxRefrigerant.getItemAt(1).toString(); //Check if value 1 is CO2
				if(comp.compareTo("CO2") == 0){
					comboBoxRefrigerant.setSelectedIndex(Refrigerant);
				}else{
					if(Refrigerant > 0){ // Do not do this on index 0
						comboBoxRefrigerant.setSelectedIndex(Refrigerant-1); 
					}else{
						comboBoxRefrigerant.setSelectedIndex(Refrigerant); 
					}
				}
				checkBoxRefrigerant.setSelected(false);
				RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
				
				textFieldMeasurementLength.setText(Integer.toString(MeasurementLength));
				checkBoxMeasurementLength.setSelected(false);
				MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
				
				OffsetTextField.setText(Integer.toString(OffsetLengthSetting));
				OffsetcheckBox.setSelected(false);
				OffsetLength100Seleceted = OffsetcheckBox.isSelected();	
				
				// Values above 100 carry one decimal: (value - 100) / 10
				if(RampFunctionTextField.isVisible()){
					if(RampFunction > 100){
						RampFunction = (RampFunction - 100)/10; 
						RampFunctionTextField.setText(Float.toString(RampFunction));
					}else{
						int temp = (int)RampFunction;
						RampFunctionTextField.setText(Integer.toString(temp));
					}
				}
				RampFunctionCheckBox.setSelected(false);
				RampFunctionSelected = RampFunctionCheckBox.isSelected();	
								
				if(ValveFiltertextEditField.isVisible()){
					if(ValveFunction>100){
						ValveFunction = (ValveFunction-100)/10;
						ValveFiltertextEditField.setText(Float.toString(ValveFunction));
					}else{
						int temp = (int)ValveFunction;
						ValveFiltertextEditField.setText(Integer.toString(temp));
					}
				}
				ValveFilterCheckBox.setSelected(false);
				ValveFilterSelected = ValveFilterCheckBox.isSelected();	
				
				if(ValveFilterClosetextEditField.isVisible()){
					if(ValveFunctionCloseFunction>100){
						ValveFunctionCloseFunction = (ValveFunctionCloseFunction-100)/10;
						ValveFilterClosetextEditField.setText(Float.toString(ValveFunctionCloseFunction));
					}else{
						int temp = (int)ValveFunctionCloseFunction;
						ValveFilterClosetextEditField.setText(Integer.toString(temp));
					}
				}
				ValveFilterCloseCheckBox.setSelected(false);
				ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();	
								
				if(MinimumValveOpeningtextField.isVisible()){
					MinimumValveOpeningtextField.setText(Integer.toString(ValveMinimumOpenFunction));
				}
				MinimumValveOpening.setSelected(false);
				MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
				
				// The maximum calibration percent is written only for firmware in these version
				// ranges. For older firmware the field keeps its previous text.
				if((versionNumberAfter15012013Year >= 13)&&(versionNumberAfter15012013Month >= 6)||versionNumberAfter13012014Year >= 14&&versionNumberAfter13012014Month >= 1||versionNumberAfter13012014Year >= 15||versionNumberAfter22052015Year >= 16||versionNumberAfter06062016Year >= 16 || ((versionNumberAfter15092017Year >= 17)&&(versionNumberAfter15092017Month >= 9))||
						versionNumberAfter15092017Year >= 18 || ((versionNumberAfter23042018Year >= 18)&&(versionNumberAfter23042018Month >= 4)) || 
						versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19||
										((versionNumberAfter22052015Year >= 15)&&(versionNumberAfter22052015Month >= 5))){
					MaxCalPercentTextField.setText(Integer.toString(maxCalPercent));
				}

				if(MaximumValveOpeningtextField.isVisible()){
					MaximumValveOpeningtextField.setText(Integer.toString(ValveMaximumOpenFunction));
				}
				MaximumValveOpening.setSelected(false);
				MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
				
				if((versionNumberAfter22052015Year >= 15)&&(versionNumberAfter22052015Month >= 10)||versionNumberAfter22052015Year >= 16||versionNumberAfter06062016Year >= 16||((versionNumberAfter15092017Year >= 17)&&(versionNumberAfter15092017Month >= 9))||
						versionNumberAfter15092017Year >= 18 || ((versionNumberAfter23042018Year >= 18)&&(versionNumberAfter23042018Month >= 4)) || 
						versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19){
					OffsetMinimumTextField.setText( Integer.toString( OffsetMinimumLengthSetting ));
					OffsetMinimumcheckBox.setSelected(false);
					OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
				}else{
					OffsetMinimumTextField.setText( Integer.toString( 0 ));
					OffsetMinimumcheckBox.setSelected(false);
					OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
				}
				
				// A standpipe size or working temperature range outside the combo list falls back
				// to entry 0.
				if(standPipeSize>=StandpipeSizecomboBox.getItemCount() || standPipeSize < 0){
					standPipeSize = 0;
				}
				StandpipeSizecomboBox.setSelectedIndex(standPipeSize); 
				standpipeSizeCheckBox.setSelected(false);
				StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();

				if(WorkingTempRange>=tempOffsetComboBox.getItemCount() || WorkingTempRange < 0){
					WorkingTempRange = 0;
				}
				tempOffsetComboBox.setSelectedIndex(WorkingTempRange);
				tempOffsetCheckBox.setSelected(false);
				tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
			}
			
			// Zero and span are not overwritten while the user is sending a zero/span calibration
			// or has loaded a settings file. This keeps the user's pending values.
			if ((!SendZeroSpanCalSelected)&&(!SettingFileLoaded)){
				// The value is shown with one decimal, rounded half up. For example, 2.35 becomes
				// 2.4. Because of float representation the result can differ by one digit.
				BigDecimal roundTempValue = new BigDecimal(ZeroCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
				textFieldZeroCal.setText(roundTempValue.toString());

				roundTempValue = new BigDecimal(SPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
				textFieldSPANCal.setText(roundTempValue.toString());
			}
			// The live measurement is always refreshed, whatever the sync and file state.
			BigDecimal roundTempValue = new BigDecimal(ActualMeasurementFloat).setScale(1, RoundingMode.HALF_UP);
			textFieldActualMeas.setText(roundTempValue.toString());
			
			UpdateProgressProcentBar();
			
			// The valve-opening bar uses device data only on firmware from this version range on.
			// For older firmware it is driven to 0.
			if(versionNumberAfter06062016Year >= 16 && ((versionNumberAfter06062016Month >= 9) || versionNumberAfter06062016Year >= 17)|| (versionNumberAfter15092017Year >= 17)&&(versionNumberAfter15092017Month >= 9)||
					versionNumberAfter15092017Year >= 18 || ((versionNumberAfter23042018Year >= 18)&&(versionNumberAfter23042018Month >= 4)) || 
					versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19){
				UpdateControlProgressProcentBar(ValveOpeningDegrees);
			}else{
				UpdateControlProgressProcentBar(0);
			}
		}
		else if (msgType == 0x23) {
			// Stop no reply time
			StopGetConfigurationsTimer();
			StopNoReplyTimer();

			// Only a value of exactly 1 counts as a successful save. Any other byte, including a
			// negative one, shows the error dialog.
			int success = payloadData[index++];
						
			if (success == 1){
				JOptionPane.showMessageDialog(null, "The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
			}
			else
			{
				JOptionPane.showMessageDialog(null,
						"WARNING - AN ERROR HAS OCCURED\nThe settings were NOT saved on the sensor please check cable connection and try again","alert",
						JOptionPane.ERROR_MESSAGE, Graphics.HBSensorTypeFail);
			}
			// A follow-up timer is scheduled for 2000 ms with action code 2 once the save
			// acknowledgement has been handled.
			TimerToDo(2 * 1000, 2);
		}
	}
}
