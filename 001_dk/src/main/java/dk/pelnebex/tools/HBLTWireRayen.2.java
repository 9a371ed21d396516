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
 * Tool panel for reading and writing sensor settings; UpdateSettings decodes each reply payload
 * held in payloadData and fills the controls from it.
 */
public class HBLTWireRayen extends HBToolBase {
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
		private JButton btnShowCurrentConf2;
		private JTextField OffsetTextField;
	    /**
	     * Decodes one reply frame from payloadData. The first byte picks the kind: 0x22 is a
	     * settings payload, 0x23 is a write acknowledgement, and any other value is ignored.
	     * Offsets are fixed, so one byte added or removed anywhere shifts every field after it.
	     */
	    private void UpdateSettings() {
	    	int index = 0;
	    	int settingRequiredLevel = 0;
	    	float settingVariableRequiredLevel = 0;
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
	    	 unknownFailCounter = 0;
	 		int  versionNumberDayToCheck = 0;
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
	    	int TemperatureCompSetting = 0;
	    	  int ValveOpenSpeed2  = 0;
	    	    float setValDecimal  = 0;
		        float remoteSetvalDecimal  = 0;
		        float LowLimitCloseSpeed  = 0;
		        int Ifactor  = 0;
		        int X1 = 0;
		        int X2 = 0;
		        int X3 = 0;
		        int X4 = 0;
		        int X5 = 0;
	    	// Masking with 0xFF reads the type as 0..255, so a byte such as 0xA2 does not turn
	    	// negative and miss both branches.
	    	int msgType = (int)payloadData[index++] & 0xFF;
	    	
	    	if (msgType ==  0x22) { //handle a settings payload
	    	
	    		StopNoReplyTimer();
	    		missingResponse = gDefaultMissingResponse_c;
	    		
	    		settingRequiredLevel = payloadData[index++];
	    		PBand = payloadData[index++];
	    		AlarmSetting = payloadData[index++];
	    		AlarmHysterese = payloadData[index++];
	    		// Java bytes are signed; adding 256 to a negative byte gives its unsigned value,
	    		// e.g. -56 becomes 200.
	    		if(payloadData[index] < 0)
	    		{
	    			AlarmDelay = (256 +payloadData[index++]);
	    		}
	    		else
	    		{
	    			AlarmDelay = payloadData [index++];
	    		}
	    		// High byte of a little-endian 16-bit value. Example: bytes 0x2C, 0x01 give 44 +
	    		// (1 << 8) = 300.
	    		if(payloadData[index] < 0)
	    		{
	    			AlarmDelay += ( 256 +payloadData[index++]) << 8;
	    			
	    		}
	    		else
	    		{
	    			
	    			AlarmDelay += payloadData[index++] << 8; 
	    		}
	    		if(payloadData[index] < 0)
	    		{
	    			FilterFunctionConstant = (256 +payloadData[index++]);
	    		}
	    		else
	    		{
	    			FilterFunctionConstant = payloadData[index++];
	    		}
	    		// The byte is read even though it is not used, so that the offset stays aligned
	    		// with the frame.
	    		calibrateFunction = payloadData[index++]; // not use
	    		AlarmRelayFunction = payloadData[index++];
	    		settingOfControlOutput = payloadData[index++];
	    		ControlOutputSettingConstant = payloadData[index++];
	    		RunInSignal = payloadData[index++];
	    		ControlLevelMode = payloadData[index++];
	    		SettingHighOrLowAlarm = payloadData[index++];
	    		OutputDirectionMode = payloadData[index++];
	    		
	    		// Several bytes here are read twice under different names, because older and newer
	    		// sensor firmware place different fields at the same offset. index only moves on
	    		// at the last read of each byte, so the order of these reads must be kept.
	    		if(payloadData[index] < 0)
	    		{
	    			StepperMotorSteps = 256 + payloadData[index];
	    			
	    		}
	    		else
	    		{
	    			StepperMotorSteps = payloadData[index];
	    		} 
	    		COMPosValueOldSW = payloadData[index++];
	    		if(payloadData[index] < 0)
	    		{
	    			StepperMotorSteps += (256 + payloadData[index]) << 8;
	    		}
	    		else
	    		{
	    			StepperMotorSteps += payloadData[index] << 8;
	    		}
	    		COMNegValueOldSW = payloadData[index++];
	    		StepperMotorSpeed = payloadData[index];
	    		TempCalValueOldSW = payloadData[index++];
	    		SteppeMotorRMSCurrent = payloadData[index];
	    		SettingOfOutputRangeOldSW = payloadData[index++];
	    		SteppeMotorHomeRecalTime = payloadData[index];
	    		// Builds one candidate version string for each firmware layout. Which one is shown
	    		// is decided further down, from the year and month bytes that each layout reads.
	    		String versionNumberOldSW = "Sensor SW version: ";
	    		String versionNumberNewSW = "Sensor SW version: ";
	    		// Integer.toString on a signed byte gives a negative number for values above 127.
	    		versionNumberOldSW += Integer.toString(payloadData[index++]);// Version number main (ex. 1.3.0.2, this is the first number)
	    		LEDIndication = payloadData[index];
	    		COMPosValueNewSW = payloadData[index];
	    		versionNumberOldSW += ".";
	    		versionNumberOldSW += Integer.toString(payloadData[index++]);// Version number 1st sub (ex. 1.3.0.2, this is the second number)	
	    		stepperMotorHoldingCurrent = payloadData[index];
	    		versionNumberOldSW += ".";
	    		COMNegValueNewSW = payloadData[index];
	    		versionNumberOldSW += Integer.toString(payloadData[index++]);// Version number 2nd sub (ex. 1.3.0.2, this is the third number)
	    		COMPosValueAfter23042012 = payloadData[index];
	    		TempCalValueNewSW = payloadData[index++];
	    		COMNegValueAfter23042012 = payloadData[index];
	    		SettingOfOutputRangeNewSW = payloadData[index++];
	    		TempCalValueAfter23042012 = payloadData[index];
	    		versionNumberNewSW += Integer.toString(payloadData[index]);//	Version number main (ex. 1.3.0.2, this is the first number)
	    		versionNumberDayToCheck = payloadData[index++];
	    		SettingOfOutputRangeAfter23042012 = payloadData[index];
	    		versionNumberNewSW += ".";
	    		versionNumberNewSW += Integer.toString(payloadData[index]); //Version number 1st sub (ex. 1.3.0.2, this is the second number)
	    		versionNumberMonthToCheck = payloadData[index++];
	    		ActualTemperature = payloadData[index]; 
	    		// The temperature byte is stored with an offset of 20, so a raw 25 means 5. It is
	    		// not signed-corrected first, so raw bytes of 128 and above come out negative.
	    		ActualTemperature -= 20;
	    		versionNumberNewSW += ".";
	    		versionNumberNewSW += Integer.toString(payloadData[index]); // Version number 2nd sub (ex. 1.3.0.2, this is the third number)
	    		versionNumberYearToCheck = payloadData[index++];
	    		if(payloadData[index] < 0)
	    		{
	    			ZeroCalibrationSetPoint = 256 + payloadData[index++];
	    			
	    		}
	    		else
	    		{
	    			ZeroCalibrationSetPoint = payloadData[index++];
	    		} 
	    		if(payloadData[index] < 0)
	    		{
	    			ZeroCalibrationSetPoint += (256 + payloadData[index++]) << 8;
	    			
	    		}
	    		else
	    		{
	    			ZeroCalibrationSetPoint += payloadData[index++] << 8;
	    		}  
	    		// The set point arrives as hundredths. Raw 1234 gives 12.34 here, and newer
	    		// firmware scales it again by 10 further down.
	    		ZeroCalibrationSetPointFloat = (float)ZeroCalibrationSetPoint;
	    		ZeroCalibrationSetPointFloat /= 100 ;
	    		if(payloadData[index] < 0)
	    		{
	    			SPANCalibrationSetPoint = 256 + payloadData[index++];
	    			
	    		}
	    		else
	    		{
	    			SPANCalibrationSetPoint = payloadData[index++];
	    		} 
	    		if(payloadData[index] < 0)
	    		{
	    			SPANCalibrationSetPoint += (256 + payloadData[index++]) << 8;
	    			
	    		}
	    		else
	    		{
	    			SPANCalibrationSetPoint += payloadData[index++] << 8;
	    		}  
	    		SPANCalibrationSetPointFloat = (float)SPANCalibrationSetPoint;
	    		SPANCalibrationSetPointFloat /= 100 ;
	    		if(payloadData[index] < 0)
	    		{
	    			ActualMeasurement = 256 + payloadData[index++];
	    			
	    		}
	    		else
	    		{
	    			ActualMeasurement = payloadData[index++];
	    		} 
	    		if(payloadData[index] < 0)
	    		{
	    			ActualMeasurement += (256 + payloadData[index++]) << 8;
	    			
	    		}
	    		else
	    		{
	    			ActualMeasurement += payloadData[index++] << 8;
	    		}  
	    		ActualMeasurementFloat = (float)ActualMeasurement;
	    		ActualMeasurementFloat /= 100 ;
	    		Refrigerant = payloadData[index];
	    		// All version fields are cleared before each decode, so a layout the sensor does
	    		// not send stays at 0 and fails every ">=" check below.
	    		versionNumberAfter23042012Year = 0;
	    		versionNumberAfter23042012Month =	0;
	    		versionNumberAfter15012013Year = 0;
	    		versionNumberAfter15012013Month = 0;
	    		versionNumberAfter13012014Month = 0;
	    		versionNumberAfter13012014Year = 0;
	    		versionNumberAfter22052015Year = 0;
	    		versionNumberAfter22052015Month =	0;
	    		versionNumberAfter22052015Day =	0;
	    		versionNumberAfter06062016Day = 0;
	    		versionNumberAfter06062016Year = 0;
	    		versionNumberAfter06062016Month = 0;
	    		versionNumberAfter15092017Day = 0;
	    		versionNumberAfter15092017Year = 0;
	    		versionNumberAfter15092017Month = 0;
	    		versionNumberAfter23042018Day = 0;
	    		versionNumberAfter23042018Year = 0;
	    		versionNumberAfter23042018Month = 0;
	    		versionNumberAfter08012019Day = 0;
	    		versionNumberAfter08012019Month =	0;
	    		versionNumberAfter08012019Year =	0;
	    		String versionNumberAfter23042012 = "Sensor SW version: ";
	    		versionNumberAfter23042012 += Integer.toString(payloadData[index++]);// Version number main (ex. 1.3.0.2, this is the first number)
	    		versionNumberAfter23042012 += ".";
	    		// This byte serves both as the version month of this layout and as the low byte of
	    		// MeasurementLength.
	    		versionNumberAfter23042012Month = payloadData[index];
	    		if(payloadData[index] < 0 )
	    		{
	    			MeasurementLength = 256 + payloadData[index];
	    		}
	    		else
	    			MeasurementLength = payloadData[index];
	    		
	    		versionNumberAfter23042012 += Integer.toString(payloadData[index++]);// Version number 1st sub (ex. 1.3.0.2, this is the second number)
	    		versionNumberAfter23042012 += ".";
	    		versionNumberAfter23042012 += Integer.toString(payloadData[index]);// Version number 2nd sub (ex. 1.3.0.2, this is the third number)
	    		versionNumberAfter23042012Year = payloadData[index];
	    		if(payloadData[index] < 0)
	    		{
	    			MeasurementLength	+= (256 + payloadData[index++]) << 8;
	    		}
	    		else
	    			MeasurementLength += payloadData[index++] << 8;
	    		
	    		// Bytes above 100 in this field and the two valve filter fields are read as a
	    		// decimal value when shown; see the "- 100) / 10" conversions further down.
	    		RampFunction = payloadData[index++];
	    		OffsetCalibrate = payloadData[index++];
	    		ValveFunction = payloadData[index++];
	    		maxCalPercent = payloadData[index++];
	    		mechanicalType = payloadData[index++];
	    		ValveFunctionCloseFunction = payloadData[index];
	    		String versionNumberAfter15012013 = "Sensor SW version: ";
	    		versionNumberAfter15012013 += Integer.toString(payloadData[index++]);// Version number main (ex. 1.3.0.2, this is the first number)
	    		versionNumberAfter15012013 += ".";
	    		versionNumberAfter15012013Month = payloadData[index];// sub (ex. 1.3.0.2, this is the second number)
	    		standPipeSize = payloadData[index];	
	    		versionNumberAfter15012013 += Integer.toString(payloadData[index++]);		
	    		versionNumberAfter15012013 += ".";
	    		versionNumberAfter15012013 += Integer.toString(payloadData[index]);// sub (ex. 1.3.0.2, this is the third number)
	    		if(payloadData[index] < 0)
	    		{
	    			OffsetLengthSetting = 256 + payloadData[index];
	    		}
	    		else
	    			OffsetLengthSetting = payloadData[index];
	    			
	    		versionNumberAfter15012013Year = payloadData[index++];	
	    	    if(payloadData[index] < 0)
	    		{
	    			OffsetLengthSetting += (256 + payloadData[index++]) << 8;
	    		}
	    		else
	    			OffsetLengthSetting += payloadData[index++] << 8;
	    		ValveMinimumOpenFunction = payloadData[index++];
	    		AnalogDigitalAlarmSetting  = payloadData[index++];
	    		String versionNumberAfter13012014 = "Sensor SW version: ";
	    		ValveMaximumOpenFunction = payloadData[index];
	    		versionNumberAfter13012014 += Integer.toString(payloadData[index++]);// Version number main (ex. 1.3.0.2, this is the first number)
	    		versionNumberAfter13012014 += ".";
	    		versionNumberAfter13012014Month =  payloadData[index];
	    	    if(payloadData[index] < 0)
	    		{
	    	    	OffsetMinimumLengthSetting = 256 + payloadData[index];
	    		}
	    	    else
	    	    	OffsetMinimumLengthSetting = payloadData[index];
	    	    
	    		versionNumberAfter13012014 += Integer.toString(payloadData[index++]);// Version number 1st sub (ex. 1.3.0.2, this is the second number)
	    		versionNumberAfter13012014 += ".";

	    		// index is not advanced inside this if/else, because the same byte is read again
	    		// for the version string below.
	    		if(payloadData[index] < 0)
	    		{
	    			OffsetMinimumLengthSetting += (256 + payloadData[index]) << 8;
	    		}
	    		else
	    			OffsetMinimumLengthSetting += payloadData[index] << 8;
	    		versionNumberAfter13012014 += Integer.toString(payloadData[index]);// Version number 2nd sub (ex. 1.3.0.2, this is the third number)
	    		versionNumberAfter13012014Year= payloadData[index++];
	    		WorkingTempRange = payloadData[index++];
	    		defrostTimer = payloadData[index++];
	    		String versionNumberAfter22052015 = "Sensor SW version: ";
	    		versionNumberAfter22052015Day =  payloadData[index];
	    		SetAnalogOrDigitalOutput = payloadData[index];
	    		versionNumberAfter22052015 += Integer.toString(payloadData[index++]);

	    		versionNumberAfter22052015 += ".";
	    		
	    		String versionNumberAfter06062016 = "Sensor SW version: ";
	    		ValveOpeningDegrees =  payloadData[index]; 
	    		versionNumberAfter22052015Month =	payloadData[index];  
	    		versionNumberAfter22052015 += Integer.toString(payloadData[index++]);// Version number 1st sub (ex. 1.3.0.2, this is the second number)
	    		 
	    		versionNumberAfter22052015 += ".";
	    		versionNumberAfter22052015 += Integer.toString(payloadData[index]);// Version number 2nd sub (ex. 1.3.0.2, this is the third number)
	    		StartUpValveOpeningTime = payloadData[index];
	    		versionNumberAfter22052015Year = payloadData[index++];
	    		AnalogDigitalHystSetting = payloadData[index++];
	    		DefrostTestMeasuring = payloadData[index++]; 
	    		X_SCALE_Value = payloadData[index];
	    		X_SCALE_ValueFloat = (float)X_SCALE_Value;
	    		X_SCALE_ValueFloat /= 100 ;
	    		
	    		versionNumberAfter06062016Day = payloadData[index];
	    		versionNumberAfter06062016 += Integer.toString(payloadData[index++]);// Version number main (ex. 1.3.0.2, this is the first number)
	    		SensorType = payloadData[index];
	    		versionNumberAfter06062016 += ".";
	    		versionNumberAfter06062016Month = payloadData[index];// sub (ex. 1.3.0.2, this is the second number)
	    		versionNumberAfter06062016 += Integer.toString(payloadData[index++]);// Version number 1st sub (ex. 1.3.0.2, this is the second number)	
	    		ApplicationType = payloadData[index];
	    		versionNumberAfter06062016 += ".";
	    		versionNumberAfter06062016 += Integer.toString(payloadData[index]);// Version number 2nd sub (ex. 1.3.0.2, this is the third number)
	    		versionNumberAfter06062016Year = payloadData[index++];		
	    		
	    		 // A signed byte is stored into a float with no unsigned correction.
	    		 settingVariableRequiredLevel = payloadData[index++];
	    		 TemperatureCompSetting = payloadData[index++];
	    		 ValveOpenSpeed2 = payloadData[index];
	    		 
	    		 versionNumberAfter15092017Day = payloadData[index];
	    		 String versionNumberAfter15092017 = "Sensor SW version: ";
	    		 versionNumberAfter15092017 += Integer.toString(payloadData[index++]);// Version number main (ex. 1.3.0.2, this is the first number)
	    		 
	    		 setValDecimal = payloadData[index];
	    		 versionNumberAfter15092017 += ".";
	    		 versionNumberAfter15092017Month = payloadData[index];// sub (ex. 1.3.0.2, this is the second number)
	    		 versionNumberAfter15092017 += Integer.toString(payloadData[index++]);// Version number 1st sub (ex. 1.3.0.2, this is the second number)
	    		 
	    		 remoteSetvalDecimal = payloadData[index];
	    		 versionNumberAfter15092017 += ".";  
	    		 versionNumberAfter15092017 += Integer.toString(payloadData[index]);// Version number 2nd sub (ex. 1.3.0.2, this is the third number)	
	    		 versionNumberAfter15092017Year = payloadData[index++];
	    		 LowLimitCloseSpeed = payloadData[index++];
	         		
	    		 if(payloadData[index] < 0)
	     		{
	    			 Ifactor = (256 + payloadData[index++]);
	     		}
	     		else
	     			Ifactor = payloadData[index++];
	    		 
	    		 // The second byte of Ifactor also serves as the version day of this layout; index
	    		 // moves on only after the version string has read it.
	    		 versionNumberAfter23042018Day =  payloadData[index];
	    		 
	    		 if(payloadData[index] < 0)
	     		{
	    			 Ifactor += (256 + payloadData[index]) << 8;
	     		}
	     		else
	     			Ifactor += payloadData[index] << 8;
	    		 String versionNumberAfter23042018 = "Sensor SW version: ";
	    		 versionNumberAfter23042018 += Integer.toString(payloadData[index++]);// Version number main (ex. 1.3.0.2, this is the first number)
	    		 versionNumberAfter23042018 += ".";  
	    		 versionNumberAfter23042018Month = payloadData[index];// sub (ex. 1.3.0.2, this is the second number)
	    		 X1 =  payloadData[index];
	    		 versionNumberAfter23042018 += Integer.toString(payloadData[index++]);// Version number 1st sub (ex. 1.3.0.2, this is the second number)
	    		 versionNumberAfter23042018 += ".";
	    		 versionNumberAfter23042018 += Integer.toString(payloadData[index]);// Version number 2nd sub (ex. 1.3.0.2, this is the third number)	
	    		 X2 = payloadData[index];
	    		 versionNumberAfter23042018Year = payloadData[index++];
	    		 X3 = payloadData[index++];
	    		 X4 = payloadData[index++];
	    		 X5 = payloadData[index++];
	    		 
	    		 versionNumberAfter08012019Day = payloadData[index];
	    		 String versionNumberAfter08012019 = "Sensor SW version: ";
	    		 versionNumberAfter08012019 += Integer.toString(payloadData[index++]);// Version number main (ex. 1.3.0.2, this is the first number)
	    		 versionNumberAfter08012019 += ".";  
	    		 versionNumberAfter08012019Month = payloadData[index];// sub (ex. 1.3.0.2, this is the second number)
	    		 versionNumberAfter08012019 += Integer.toString(payloadData[index++]);// Version number 1st sub (ex. 1.3.0.2, this is the second number)
	    		 versionNumberAfter08012019 += ".";
	    		 versionNumberAfter08012019 += Integer.toString(payloadData[index]);// Version number 2nd sub (ex. 1.3.0.2, this is the third number)	
	    		 versionNumberAfter08012019Year = payloadData[index++];

	    		// Called on every settings reply, before the version checks.
	    		ThisIsNewHWWeAreTalkingTo(true, sensorID);
	    		// Firmware from roughly 2015 on sends the calibration values in units ten times
	    		// coarser. Example: raw 1234 shows as 123.4 instead of 12.34.
	    		if(versionNumberAfter13012014Year >= 15
	    		||	(versionNumberAfter22052015Year >= 16 )
	    		||	(versionNumberAfter06062016Year >= 16 )
	    		||	(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) 
	    		||	(versionNumberAfter15092017Year >= 18) 
	    		||	((versionNumberAfter23042018Year >= 18 ) && versionNumberAfter23042018Month >= 4 )
	    		||	versionNumberAfter23042018Year >= 18 
	    		|| versionNumberAfter08012019Year >= 19
	    		|| ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 5) ))
	    		{
	    			
	    	
	    			ZeroCalibrationSetPointFloat *= 10;
	    			SPANCalibrationSetPointFloat *= 10;
	    			ActualMeasurementFloat *= 10;
	    			
	    		// This and the following steps run only for the newer firmware matched above.
	    		enableAdministratorRights(administratorRights);
	    		if(versionNumberAfter15092017Year >= 17 && (versionNumberAfter15092017Month >= 9)
	    				||	(versionNumberAfter15092017Year >= 18)
	    				|| (versionNumberAfter23042018Year >= 18 ) && versionNumberAfter23042018Month >= 4
	    				|| versionNumberAfter23042018Year >= 18
	    				|| versionNumberAfter08012019Year >= 19   )
	    		{
	    			// The newest layout that matches supplies the text shown as the sensor
	    			// version.
	    			if(versionNumberAfter08012019Year >= 19)
	    				SoftwareVersion.setText( versionNumberAfter08012019);
	    			else if((versionNumberAfter23042018Year >= 18 ) && versionNumberAfter23042018Month >= 4
	    					|| versionNumberAfter23042018Year >= 18
	    					|| versionNumberAfter08012019Year >= 19)
	    				SoftwareVersion.setText( versionNumberAfter23042018);
	    			else
	    				SoftwareVersion.setText( versionNumberAfter15092017);
	    			
	    			
	    		}
	    		else	if(versionNumberAfter06062016Year >= 16 )
	    		{
	    			SoftwareVersion.setText( versionNumberAfter06062016);
	    			
	    		}
	    		else if(versionNumberAfter22052015Year >= 15 && ( versionNumberAfter22052015Month >= 5) && (versionNumberAfter22052015Day >= 22) || versionNumberAfter22052015Year >= 15 )
	    		{
	    			SoftwareVersion.setText( versionNumberAfter22052015);
	    			
	    		}
	    		else if((versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1) || versionNumberAfter13012014Year >= 15 )
	    		{
	    			SoftwareVersion.setText( versionNumberAfter13012014);
	    		
	    		}
	    		else
	    		{
	    			SoftwareVersion.setText( versionNumberAfter15012013);
	    		}
	    		// Tab index 2 is enabled only once a newer-firmware reply has been seen.
	    		jTabbedPane.setEnabledAt(2, true);
	    		// Values taken from a loaded settings file are not overwritten by what the sensor
	    		// reports.
	    		if(!SettingFileLoaded){ 
	    			 SettingOutputControl(settingOfControlOutput);
	    			// Define the values to use.
	    			 COMPosValue = COMPosValueAfter23042012;
					 COMNegValue = COMNegValueAfter23042012;
					 TempCalValue = TempCalValueAfter23042012;
			    	 SettingOfOutputRange = SettingOfOutputRangeAfter23042012;
	    		}
	    		
				// The minimum offset controls are shown only for firmware from about October 2015
				// on.
				if((versionNumberAfter22052015Year >= 15 ) && (versionNumberAfter22052015Month >= 10)
						|| (versionNumberAfter22052015Year >= 16  ) || versionNumberAfter06062016Year >= 16
						|| (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9)
						|| (versionNumberAfter15092017Year >= 18) 
						|| ((versionNumberAfter23042018Year >= 18 ) && versionNumberAfter23042018Month >= 4 ) 
						|| versionNumberAfter23042018Year >= 18
						|| versionNumberAfter08012019Year >= 19)
	    		{
	    			OffsetMinimumTextField.setVisible(true);	
	    			OffsetLengthMinimum.setVisible(true);
	    			OffsetMinimumcheckBox.setVisible(true);
	    		}
	    		else
	    		{
	    			OffsetMinimumTextField.setVisible(false);
	    			OffsetLengthMinimum.setVisible(false);
	    			OffsetMinimumcheckBox.setVisible(false);
	    		}
	    		}

	    		// The form is filled only when the countdown reaches zero. Each reply takes one
	    		// step off it, so the view waits for the sensor to settle after a write.
	    		if(countDownForSync > 0)
	    		{
	    			countDownForSync--;
	    		}
	    		// Refreshes the form once, then clears ShowConfigurationSelected and resets every
	    		// "changed" checkbox, so nothing is marked as edited.
	    		if(ShowConfigurationSelected && countDownForSync == 0)
	    		{
	    			ShowConfigurationSelected = false;
	    			btnShowCurrentConf.setBackground( DefaultColor);
	    			btnShowCurrentConf2.setBackground( DefaultColor);
	    			jTextPaneSettingRequiredLevel.setText(Integer.toString(settingRequiredLevel));
				  	jSettingRequiredLevelCheckBox.setSelected(false);
				  	SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
	    			jTextPanePBand.setText(Integer.toString( PBand));
					jPBandCheckBox.setSelected(false);
					PBandSelected = jPBandCheckBox.isSelected();
	    			jTextPaneAlarmSetting.setText(Integer.toString(AlarmSetting));
	    			jAlarmSettingCheckBox.setSelected(false);
	    			AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
	    			jTextPaneAlarmDelay.setText(Integer.toString(AlarmDelay));
	    			jAlarmDelayCheckBox.setSelected(false);
	    			AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
	    			jTextPaneFilterFunctionConstant.setText(Integer.toString(FilterFunctionConstant));
	    			jFilterFunctionConstantCheckBox.setSelected(false);
	    			FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
	    			//----------------Control Output ----------//
	    			if(settingOfControlOutput >= jComboBoxControlOutput.getItemCount())
	    				settingOfControlOutput = 0;
	    			jComboBoxControlOutput.setSelectedIndex(settingOfControlOutput);
	    			jControlOutputCheckbox.setSelected(false);
	    			ControlOutputSelected = jControlOutputCheckbox.isSelected();
	    			
	    			//------ --------AlarmRelayFunction----------//
	    			if(AlarmRelayFunction >= jComboBoxAlarmRelayFunction.getItemCount())
	    				AlarmRelayFunction = 0;
	    			jComboBoxAlarmRelayFunction.setSelectedIndex(AlarmRelayFunction);
	    			jAlarmRelayFunctionCheckBox.setSelected(false);
	    			AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
	    			
	    			/*-----------ControlLevelMode ----------*/
	    			if(ControlLevelMode == 1)
	    			{
	    				ControlLevelMode =  0;
		    			fadeoutControl(false);
	    			}
	    			else
	    			{
	    				ControlLevelMode = 1;
		    			fadeoutControl(true);
	    			}
	    			jComboBoxControlLevelMode.setSelectedIndex(ControlLevelMode);
	    			jControlLevelModeCheckbox.setSelected(false);
	    			ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
	    		
	    			StepperMotorSteptextField.setText(Integer.toString(StepperMotorSteps));
	    			StepperMotorStepCheckBox.setSelected(false);
	    			StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
	    			StepperMotorSpeedtextField.setText(Integer.toString(StepperMotorSpeed));
	    			StepperMotorSpeedCheckBox.setSelected(false);
	    			StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
	    			if(SteppeMotorRMSCurrent >= RMSCurrentComboBox.getItemCount())
	    				SteppeMotorRMSCurrent = 0;
	    			RMSCurrentComboBox.setSelectedIndex(SteppeMotorRMSCurrent);
	    			RMSCurrentCheckBox.setSelected(false);
	    			RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
	    			HomeRecalTimeEditField.setText(Integer.toString(SteppeMotorHomeRecalTime));
	    			HomeRecalTimeCheckBox.setSelected(false);
	    			
	    			HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
	    			// Unlike the other combos, an out-of-range holding current falls back to index
	    			// 2.
	    			if(stepperMotorHoldingCurrent >= SteppermoterHoldingCurrentcomboBox.getItemCount())
	    				stepperMotorHoldingCurrent = 2;
	    			SteppermoterHoldingCurrentcomboBox.setSelectedIndex(stepperMotorHoldingCurrent);
	    			StepperMotorHoldingCurrentCheckBox.setSelected(false);
	    			StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
	    			// The sign is corrected here because these values were read as raw signed
	    			// bytes.
	    			if(COMPosValue <  0)
	    				COMPosValue = 256 + COMPosValue;
	    			jTextPaneCOMPosValue.setText(Integer.toString(COMPosValue));
	    			jCOMPosValueCheckbox.setSelected(false);
	    			COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
	    			
	    			if(COMNegValue <  0)
	    				COMNegValue = 256 + COMNegValue;
	    			jTextPaneCOMNegValue.setText(Integer.toString(COMNegValue));
	    			jCOMNegValueCheckbox.setSelected(false);
	    			COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
	    			// An out-of-range output range is clamped to the last entry rather than reset
	    			// to 0.
	    			if(SettingOfOutputRange >= OutputRangeComboBox.getItemCount())
	    				SettingOfOutputRange = OutputRangeComboBox.getItemCount() - 1;
	    			OutputRangeComboBox.setSelectedIndex(SettingOfOutputRange);
	    			OutputRangeCheckBox.setSelected(false);
	    			OutputRangeSelected = OutputRangeCheckBox.isSelected();
	    			// Refrigerant equal to the item count is let through. In the CO2 branch,
	    			// setSelectedIndex can then get an index one past the end.
	    			if(Refrigerant > comboBoxRefrigerant.getItemCount()  || Refrigerant < 0)
	    				Refrigerant = 0;
	    				// When the list has no CO2 in second place, the entries move down by one,
	    				// so the sensor code is reduced by 1.
	    				String comp = comboBoxRefrigerant.getItemAt(1).toString(); // compare the second entry with CO2
	    				if(comp.compareTo("CO2") == 0)
	    					comboBoxRefrigerant.setSelectedIndex(Refrigerant);
	    				else 	
	    					if(Refrigerant > 0)
	    						comboBoxRefrigerant.setSelectedIndex(Refrigerant - 1);
	    					else //equal 0
	    						comboBoxRefrigerant.setSelectedIndex(Refrigerant);
	    			checkBoxRefrigerant.setSelected(false);
	    			RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
	    			
	    			textFieldMeasurementLength.setText(Integer.toString(MeasurementLength));
	    			checkBoxMeasurementLength.setSelected(false);
	    			MeasurementLengthFunctionSelected  = checkBoxMeasurementLength.isSelected();
	    			OffsetTextField.setText(  Integer.toString(OffsetLengthSetting));
	    			OffsetcheckBox.setSelected(false);
	    			OffsetLength100Seleceted = OffsetcheckBox.isSelected();
	    			
	    			// Values above 100 carry one decimal: 125 shows as (125 - 100) / 10 = 2.5.
	    			// Values up to 100 show as whole numbers.
	    			if(RampFunctionTextField.isVisible())
		    			if(RampFunction > 100)
		    			{
		    				RampFunction = (RampFunction - 100)/10;
		    				RampFunctionTextField.setText(Float.toString(RampFunction));
		    			}
		    			else
		    			{
		    				int temp = (int)RampFunction;
		    				RampFunctionTextField.setText(Integer.toString(temp));
		    			}
	    			RampFunctionCheckBox.setSelected(false);
	    			RampFunctionSelected  = RampFunctionCheckBox.isSelected();
	    			
	    			if(ValveFiltertextEditField.isVisible())
		    			if(ValveFunction > 100)
		    			{
		    				ValveFunction = (ValveFunction - 100)/10;
		    				ValveFiltertextEditField.setText(Float.toString(ValveFunction));
		    			}
		    			else
		    			{
		    				int temp = (int)ValveFunction;
		    				ValveFiltertextEditField.setText(Integer.toString(temp));
		    			}
	    			ValveFilterCheckBox.setSelected(false);
	    			ValveFilterSelected = ValveFilterCheckBox.isSelected();
	    			
	    			if(ValveFilterClosetextEditField.isVisible())
		    			if(ValveFunctionCloseFunction > 100)
		    			{
		    				ValveFunctionCloseFunction = (ValveFunctionCloseFunction - 100)/10;
		    				ValveFilterClosetextEditField.setText(Float.toString(ValveFunctionCloseFunction));
		    			}
		    			else
		    			{
		    				int temp = (int)ValveFunctionCloseFunction;
		    				ValveFilterClosetextEditField.setText(Integer.toString(temp));
		    			}
	    			ValveFilterCloseCheckBox.setSelected(false);
	    			ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
	    			
	    			if(MinimumValveOpeningtextField.isVisible())
		    			MinimumValveOpeningtextField.setText(Integer.toString(ValveMinimumOpenFunction));
	    			MinimumValveOpening.setSelected(false);
	    			MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
					
					
					
					// The max calibration percent field is filled only for firmware from about
					// mid-2013 on.
					if(versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6
					|| 	(versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1)
					|| 	versionNumberAfter13012014Year >= 15
					|| 	versionNumberAfter22052015Year >= 16
					|| 	versionNumberAfter06062016Year >= 16
					|| (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9)
					|| 	(versionNumberAfter15092017Year >= 18)
					|| ((versionNumberAfter23042018Year >= 18 ) && versionNumberAfter23042018Month >= 4)
					|| versionNumberAfter23042018Year >= 18
					|| versionNumberAfter08012019Year >= 19	
					|| ((versionNumberAfter22052015Year >= 15 ) && (versionNumberAfter22052015Month >= 5) )) 
					
					{
		    				MaxCalPercentTextField.setText(Integer.toString(maxCalPercent));
					}
	    		
	    			if(MaximumValveOpeningtextField.isVisible())
		    			MaximumValveOpeningtextField.setText(Integer.toString(ValveMaximumOpenFunction));
	    			MaximumValveOpening.setSelected(false);
	    			MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
					
				
	    			// Older firmware has no minimum offset, so 0 is shown for it.
	    			if(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 10
	    		  	|| 	versionNumberAfter22052015Year >= 16 
	    			|| 	versionNumberAfter06062016Year >= 16
	    			|| (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9)
	    			|| 	(versionNumberAfter15092017Year >= 18)
	    			|| ((versionNumberAfter23042018Year >= 18 ) && versionNumberAfter23042018Month >= 4) 
	    			|| versionNumberAfter23042018Year >= 18
	    			|| versionNumberAfter08012019Year >= 19
	    			)
	    			{
	    				OffsetMinimumTextField.setText(Integer.toString(OffsetMinimumLengthSetting ));
	    				OffsetMinimumcheckBox.setSelected(false);
	    				OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
	    				

	    			}
	    			else
	    			{
	    				OffsetMinimumTextField.setText(Integer.toString(0));
	    				OffsetMinimumcheckBox.setSelected(false);
	    				OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
	    				
	    			}
	    			if(standPipeSize >= StandpipeSizecomboBox.getItemCount() || standPipeSize < 0)
	    				standPipeSize = 0;
	    			StandpipeSizecomboBox.setSelectedIndex(standPipeSize);
	    			standpipeSizeCheckBox.setSelected(false);
	    			StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
	    			
	    			if(WorkingTempRange >= tempOffsetComboBox.getItemCount() || WorkingTempRange < 0)
	    				WorkingTempRange = 0;
	    			tempOffsetComboBox.setSelectedIndex(WorkingTempRange);
	    			tempOffsetCheckBox.setSelected(false);
	    			tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
	    			
	    		}
				/* Do not update calibration when send it from control */
	    		if(!SendZeroSpanCalSelected && !SettingFileLoaded){
	    			// new BigDecimal(float) keeps the exact binary value. HALF_UP to one decimal
	    			// then gives, for example, 12.35f shown as 12.3 or 12.4, depending on how the
	    			// float is stored.
	    			BigDecimal roundTempValue = new BigDecimal(  ZeroCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
	    			textFieldZeroCal.setText(roundTempValue.toString() );
	    			roundTempValue = new BigDecimal(  SPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
	    			textFieldSPANCal.setText(roundTempValue.toString() );
	    		}
				
		    	// The live measurement is always refreshed, even when the form itself is not.
		    	BigDecimal roundTempValue = new BigDecimal(  ActualMeasurementFloat).setScale(1, RoundingMode.HALF_UP);
		    	textFieldActualMeas.setText(roundTempValue.toString() );
		    	
		    	UpdateProgressProcentBar();
		    	// The valve opening is reported only by firmware from about September 2016 on;
		    	// older sensors get 0.
		    	if( (versionNumberAfter06062016Year >= 16 && versionNumberAfter06062016Month >= 9)
				|| 	(versionNumberAfter06062016Year >= 17) 
				|| (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9)
				|| 	(versionNumberAfter15092017Year >= 18)
				|| ((versionNumberAfter23042018Year >= 18 ) && versionNumberAfter23042018Month >= 4) 
				|| versionNumberAfter23042018Year >= 18
				|| versionNumberAfter08012019Year >= 19)
	    		{
	    			UpdateControlProgressProcentBar(ValveOpeningDegrees);
	    		}
	    		else
	    			UpdateControlProgressProcentBar(0);
		    	
	    	}
	    	else if (msgType ==  0x23) //handle the ack payload
	    	{
	    		StopGetConfigurationsTimer();
	    		StopNoReplyTimer();
	    		
	    		int success = payloadData[index++]; 
	    		// Only 1 means success; any other byte is reported as a failed save.
	    		if(success == 1)
	    		{
	    			JOptionPane.showMessageDialog(null, "The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK );	        			
	    		}
	    		else
	    		{
	    			JOptionPane.showMessageDialog(null, "WARNING - AN ERROR HAS OCCURED\nThe settings were NOT saved on the sensor please check cable connection and try again", "alert", JOptionPane.ERROR_MESSAGE, Graphics.HBSensorTypeFail  );	        			
	    		}
	    		
	    		
	    		// Starts the timer again after the acknowledgement with 2000 and 2 as its
	    		// arguments.
	    		TimerToDo(2000,2);
	    	}
	    	
	    }
}
