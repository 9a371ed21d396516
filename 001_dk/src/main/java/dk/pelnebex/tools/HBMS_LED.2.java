package dk.pelnebex.tools;

import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

public class HBMS_LED extends HBToolBase {
    private JTextField jTextPaneSettingRequiredLevel = null;
    private JTextField jTextPanePBand = null;
    int Level_or_PH_Mode;
    private JCheckBox jSettingRequiredLevelCheckBox;
    boolean SettingFileLoaded;
    private JLabel SoftwareVersion;
    boolean SettingRequiredLevelSelected;
    boolean PBandSelected;
    boolean ShowConfigurationSelected;
    int countDownForSync;
    private JComboBox<String> OutputDirectionComboBox;
    private JCheckBox OutputDirectionCheckBox;
    private JCheckBox StepperMotorStepCheckBox;
    private JCheckBox StepperMotorSpeedCheckBox;
    private JTextField StepperMotorSteptextField;
    private JTextField StepperMotorSpeedtextField;
    private JComboBox<String> RMSCurrentComboBox;
    private JCheckBox RMSCurrentCheckBox;
    private JTextField HomeRecalTimeEditField;
    private JCheckBox HomeRecalTimeCheckBox;
    boolean AtxMegaBootloadingSelected;
    boolean SettingAnalogOrDigitalOutputSelected;
    boolean RMSCurrentSelected;
    boolean StepperMotorHoldingCurrentSelected;
    private JComboBox<String> SteppermoterHoldingCurrentcomboBox;
    private JTextField ValveFilterClosetextEditField;
    private JCheckBox ValveFilterCloseCheckBox;
    private JCheckBox jPBandCheckBox;
    private JCheckBox StepperMotorHoldingCurrentCheckBox;
    private JTextField RampFunctionTextField;
    private JCheckBox RampFunctionCheckBox;
    private JCheckBox ValveFilterCheckBox;
    private JButton btnShowCurrentConf2;
    private JTextField ValveFiltertextEditField;
    boolean HomeRecalTimeSelected;
    boolean StepMotorStepsSelected;
    boolean StepMotorSpeedSelected;
    boolean RunInSignalSelected;
    boolean ControlLevelModeSelected;
    boolean OutputDirectionModeSelected;
    boolean ControlOutputSelected;
    boolean ControlOuputSettingSelected;
    boolean RampFunctionSelected;
    boolean ValveFilterSelected;
    boolean ValveFilterCloseSelected;
    boolean MinimumValveOpeningSelected;
    boolean MaximumValveOpeningSelected;
    private Color DefaultColor;
    Timer timer10;
    private JTextField jTextPaneControlOuputSetting = null;
    private JCheckBox jControlOutputSettingCheckbox;
    boolean SendZeroSpanCalSelected;
    boolean Atmega328PDevice;
    int sequenceNumber;
    int receivedSequenceNumber;
    int BytesSend;
    int sequenceNumberRetriesFailCounter; // used to count the retries to
						  // receive succes on specific
						  // sequencenumber
    int unknownFailCounter;
    int gDefaultMissingResponse_c;
    int missingResponse;
    int sensorID;
    private JTextField textFieldZeroCal = null;
    private StyledDocument BootloadDoc = null;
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
    private int FLASH_PAGE_SIZE;
    private JLabel PackageSend;
    private JCheckBox jControlLevelModeCheckbox;
    private JComboBox<String> jComboBoxControlLevelMode;
    private JButton btnShowCurrentConf;
    private JTextField MaxCalPercentTextField;
    private JCheckBox checkBoxProcapRF03Boot;
    private JCheckBox checkBoxProcapRF04Boot;
    private JCheckBox checkBoxProcapRF05Boot;
    private JTextField MinCalPercentTextField;
    private JComboBox<String> AnalogOrDigitalComboBox;
    private JCheckBox checkBoxAnalogDigitalOuput;
    private JTextField MinimumValveOpeningtextField;
    private JCheckBox MinimumValveOpening;
    private JTextField MaximumValveOpeningtextField;
    private JCheckBox MaximumValveOpening;
    private JComboBox<String> jComboBoxControlOutput;
    private JCheckBox jControlOutputCheckbox;
    private JComboBox<String> jComboBoxRunInSignal;
    private JCheckBox jRunInSignalCheckbox;

    private void UpdateSettings()
    {
	int i = 0;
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
	int COMPosValue = 0; // Values used for setting from PH Probe
	int COMNegValue = 0;
	int TempCalValue = 0;
	int SettingOfOutputRange = 0;
	int COMPosValueNewSW = 0; // Values to be used for PH sensor with
					  // newer software
	int COMNegValueNewSW = 0;
	int TempCalValueNewSW = 0;
	int SettingOfOutputRangeNewSW = 0;
	int COMPosValueOldSW = 0; // Values to be used for PH sensors with
					  // older software
	int COMNegValueOldSW = 0;
	int TempCalValueOldSW = 0;
	int SettingOfOutputRangeOldSW = 0;
	int StepperMotorSteps = 0;
	int StepperMotorSpeed = 0;
	int SteppeMotorRMSCurrent = 0;
	int SteppeMotorHomeRecalTime = 0;
	int OutputDirectionMode = 0;
	int LEDIndication = 0; // LED indication
	int maxCalPercent = 0;
	int mechanicalType = 0;
	int stepperMotorHoldingCurrent = 0;
	float RampFunction = 0.0f;
	int OffsetCalibrate = 0;
	float ValveFunction = 0.0f;
	unknownFailCounter = 0;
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
	int Refrigerant = 0; // temp variable for Min Valve Opening
	int MeasurementLength = 0; // Temp variable for Max. Valve Opening
	int startDataLogger = 0;
	int logInterval = 0;
	long timeStampDataLogger = 0;
	float ValveFunctionCloseFunction = 0.0f;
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
	int ValveControlOpening = 0;
	int StartUpValveOpeningTime = 0;
	int AnalogDigitalHystSetting = 0;
	int DefrostTestMeasuring = 0;
	int X_SCALE_Value = 0;
	int SensorType = 0;
	int ApplicationType = 0;
	float settingVariableRequiredLevel = 0; // Same as settingRequired
						// level
	int TemperatureCompSetting = 0; // For future use
	int ValveOpenSpeed2 = 0; // For future use
	float setValDecimal = 0; // Popup setVal with decimals
	float remoteSetvalDecimal = 0; // Popup/wireless setVal with
						// decimals
	float LowLimitCloseSpeed = 0; // For future use
	int Ifactor = 0;
	int Ext_tempPCB = 0; // For future use
	int X2 = 0;
	int X4 = 0;
	int X5 = 0;

    int msgType = (payloadData[i++] & 0xFF);
    if (msgType == 174) { // Bootload message
	// The byte after the message type selects the bootload step: 48 start, 16 page request, 64
	// checksum, 32 failure, 80 success.
	int bootloadType = (payloadData[i++] & 0xFF);;
	if (bootloadType == 48) { // Bootload start
	    try {
		BootloadDoc.insertString(BootloadDoc.getLength(),
			"Bootloading is started\n", null);
	    } catch (BadLocationException ex) {

	    }
	    SendBootloadStart();
	} else if (bootloadType == 16) { // Page request
	    String sequenceNumberString = null;
	    // The sequence number is 16-bit, low byte first.
	    receivedSequenceNumber = (payloadData[i++] & 0xFF);
	    receivedSequenceNumber += ((payloadData[i++] & 0xFF) << 8);
		// Bytes are counted only when the sensor asks for the page number expected here. A
		// repeated request for another page adds nothing.
		if (receivedSequenceNumber == sequenceNumber) {
			if (AtxMegaBootloadingSelected) { // If ATXMega bootoading
			    BytesSend += 256;
			} else {
			    BytesSend += 128;
			}
		}

		sequenceNumberString = "Bootloading: ";
		sequenceNumberString += receivedSequenceNumber;
		// The page total shown depends on the device type; this display text has no effect on the
		// transfer.
		if (AtxMegaBootloadingSelected) {
		    sequenceNumberString += " of 127";
		} else if (Atmega328PDevice) {
		    sequenceNumberString += " of 239";
		} else {
		    sequenceNumberString += " of 111";
		}
		sequenceNumberString += " page.";
		sequenceNumberString += "   Bytes send: ";
		sequenceNumberString += BytesSend;
		sequenceNumberString += "   Retries: ";
		sequenceNumberString += sequenceNumberRetriesFailCounter;
		PackageSend.setText(sequenceNumberString);
		HandleBootloadSequence();
	} else if (bootloadType == 64) { // Checksum request
	    try {
		BootloadDoc.insertString(BootloadDoc.getLength(),
			"Bootload request for checksum\n", null);
	    } catch (BadLocationException ex) {

	    }
	    SendTheChecksum();
	} else if (bootloadType == 32) { // Bootload failure
		// On failure or success, the periodic configuration polling is restarted and timer10 is
		// cancelled before the result is shown.
		StartConfigurationTimer(); // Restart get data from sensor timer
		timer10.cancel();
		// A failure code follows the failure type and is printed as unsigned 0..255.
		int fail = (payloadData[i++] & 0xFF);
	    try {
		BootloadDoc.insertString(BootloadDoc.getLength(),
			"Bootload failure: " + fail + "\n", null);
		BootloadDoc.insertString(BootloadDoc.getLength(),
			"Restart the sensor, for start the bootloading\n",
			null);
		BootloadDoc
			.insertString(
				BootloadDoc.getLength(),
				"Try to resend the file - Open file again and press 'Start bootload'\n",
				null);
	    } catch (BadLocationException ex) {

	    }
	    BootloadFail();
	} else if (bootloadType == 80) { // Bootload success
	    StartConfigurationTimer(); // Restart get data from sensor timer
	    timer10.cancel();
	    try {
		BootloadDoc.insertString(BootloadDoc.getLength(),
			"Bootload success\n", null);
	    } catch (BadLocationException ex) {

	    }
	    BootloadSuccess();
	}
    } else if (msgType == 34) { // Configuration from the sensor
	// A reply arrived, so the no-reply timer stops and the missing-response count is reset to its
	// default.
	StopNoReplyTimer();
	missingResponse = gDefaultMissingResponse_c;
	settingRequiredLevel = payloadData[i++];
	PBand = payloadData[i++];
	AlarmSetting = payloadData[i++];
	AlarmHysterese = payloadData[i++];
	// Bytes arrive as signed Java bytes; adding 256 to a negative one gives its unsigned value
	// 0..255, so 0xFF arrives as 255 rather than -1. The low byte comes first, then the high byte
	// is shifted left by 8.
	if (payloadData[i] < 0) {
	    AlarmDelay = (256 + payloadData[i++]);
	} else {
	    AlarmDelay = payloadData[i++];
	}
	if (payloadData[i] < 0) {
	    // The high byte of AlarmDelay, little-endian. Example: bytes 0x2C, 0x01 give 44 + (1 << 8)
	    // = 300.
	    AlarmDelay += (256 + payloadData[i++]) << 8;
	} else {
	    AlarmDelay += (payloadData[i++]) << 8;
	}

	if (payloadData[i] < 0) {
	    FilterFunctionConstant = (256 + payloadData[i++]);
	} else {
	    FilterFunctionConstant = payloadData[i++];
	}
	calibrateFunction = payloadData[i++];
	AlarmRelayFunction = payloadData[i++];
	settingOfControlOutput = payloadData[i++];
	ControlOutputSettingConstant = payloadData[i++];
	RunInSignal = payloadData[i++];
	ControlLevelMode = payloadData[i++];

	SettingHighOrLowAlarm = payloadData[i++];
	OutputDirectionMode = payloadData[i++];
	// From here on the layout overlays fields: one payload byte is read into several variables
	// before i advances, because older and newer sensor software put different meanings on the
	// same position. Code that reads without i++ must stay in step, or every later field shifts by
	// one.
	if (payloadData[i] < 0) {
	    // This byte is both the low byte of StepperMotorSteps and COMPosValueOldSW, so i is not
	    // advanced here; line 335 advances it.
	    StepperMotorSteps = (256 + payloadData[i]);
	} else {
	    StepperMotorSteps = payloadData[i];
	}
	COMPosValueOldSW = payloadData[i++];
	// The high byte of StepperMotorSteps is the same byte as COMNegValueOldSW.
	if (payloadData[i] < 0) {
	    StepperMotorSteps += ((256 + payloadData[i]) << 8);
	} else {
	    StepperMotorSteps += (payloadData[i] << 8);
	}
	COMNegValueOldSW = payloadData[i++];
	StepperMotorSpeed = payloadData[i];
	TempCalValueOldSW = payloadData[i++];
	SteppeMotorRMSCurrent = payloadData[i];
	SettingOfOutputRangeOldSW = payloadData[i++];
	// This byte doubles as the first number of the old-style version string on the next lines.
	SteppeMotorHomeRecalTime = payloadData[i];
	/**** Get the version number - the old way *****/
	String versionNumberOldSW = "Sensor SW version: ";
	String versionNumberNewSW = "Sensor SW version: ";
	versionNumberOldSW += Integer.toString(payloadData[i++]);
	// LEDIndication, COMPosValueNewSW and the second number of the old-style version all share
	// this byte.
	LEDIndication = payloadData[i];
	COMPosValueNewSW = payloadData[i];
	versionNumberOldSW += ".";
	versionNumberOldSW += Integer.toString(payloadData[i++]);
	stepperMotorHoldingCurrent = payloadData[i];
	versionNumberOldSW += ".";
	COMNegValueNewSW = payloadData[i];
	versionNumberOldSW += Integer.toString(payloadData[i++]);
	// The three bytes read from here feed both the after-23042012 fields and the new-style version
	// string with its day, month and year checks.
	COMPosValueAfter23042012 = payloadData[i];
	TempCalValueNewSW = payloadData[i++];
	COMNegValueAfter23042012 = payloadData[i];
	SettingOfOutputRangeNewSW = payloadData[i++];
	TempCalValueAfter23042012 = payloadData[i];
	versionNumberNewSW += Integer.toString(payloadData[i]);
	versionNumberDayToCheck = payloadData[i++];
	SettingOfOutputRangeAfter23042012 = payloadData[i];
	versionNumberNewSW += ".";
	versionNumberNewSW += Integer.toString(payloadData[i]);
	versionNumberMonthToCheck = payloadData[i++];
	// This byte is also the year of the new-style version. The offset of 20 applies only to
	// ActualTemperature, so the version year keeps the raw byte.
	ActualTemperature = payloadData[i]; // ActualTemperature is sent from
	// sensor but NOT used
	ActualTemperature -= 20; // Temperature offset
	versionNumberNewSW += ".";
	versionNumberNewSW += Integer.toString(payloadData[i]);
	versionNumberYearToCheck = payloadData[i++];
	// Unsigned 16-bit value, low byte first, in hundredths. Example: raw 1234 gives 12.34.
	if (payloadData[i] < 0) {
		ZeroCalibrationSetPoint = (256 + payloadData[i++]);
	} else {
		ZeroCalibrationSetPoint = payloadData[i++];
	}
	if (payloadData[i] < 0) {
		ZeroCalibrationSetPoint += (256 + payloadData[i++]) << 8;
	} else {
		ZeroCalibrationSetPoint += (payloadData[i++]) << 8;
	}
	ZeroCalibrationSetPointFloat = (float) ZeroCalibrationSetPoint;
	ZeroCalibrationSetPointFloat /= 100;
	// Span set point, in the same 16-bit hundredths layout as the zero set point.
	if (payloadData[i] < 0) {
	    SPANCalibrationSetPoint = (256 + payloadData[i++]);
	} else {
	    SPANCalibrationSetPoint = payloadData[i++];
	}
	if (payloadData[i] < 0) {
	    SPANCalibrationSetPoint += (256 + payloadData[i++]) << 8;
	} else {
	    SPANCalibrationSetPoint += (payloadData[i++]) << 8;
	}
	SPANCalibrationSetPointFloat = (float) SPANCalibrationSetPoint;
	SPANCalibrationSetPointFloat /= 100;
	// The measurement is in tenths. Example: raw 456 gives 45.6, and later it is shown rounded to
	// one decimal.
	if (payloadData[i] < 0) {
		ActualMeasurement = (256 + payloadData[i++]);
	} else {
		ActualMeasurement = payloadData[i++];
	}
	if (payloadData[i] < 0) {
		ActualMeasurement += (256 + payloadData[i++]) << 8;
	} else {
		ActualMeasurement += (payloadData[i++]) << 8;
	}
	ActualMeasurementFloat = (float) ActualMeasurement;
	ActualMeasurementFloat /= 10;
	// Only peek at this byte; the next line reads it again as the first number of the
	// after-23042012 version.
	if (payloadData[i] < 0) {
	    Refrigerant = (256 + payloadData[i]);  // Min Valve Opening. Do not update i
	} else {
	    Refrigerant = payloadData[i]; // Min Valve Opening. Do not update i
	}

	// All version parts are cleared for each configuration message, so a reply from older
	// software, where these bytes mean other things, cannot carry over a date seen in an earlier
	// reply.
	versionNumberAfter23042012Year = 0;;
	versionNumberAfter23042012Month = 0;;
	versionNumberAfter15012013Year = 0;
	versionNumberAfter15012013Month = 0;
	versionNumberAfter13012014Month = 0;
	versionNumberAfter13012014Year = 0;
	versionNumberAfter22052015Year = 0;
	versionNumberAfter22052015Month = 0;
	versionNumberAfter22052015Day = 0;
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
	versionNumberAfter08012019Year = 0;
	versionNumberAfter08012019Month = 0;
	String versionNumberAfter23042012 = "Sensor SW version: ";
	versionNumberAfter23042012 += Integer.toString(payloadData[i++]);// SW version
	versionNumberAfter23042012 += ".";
	// The month byte is also the low byte of MeasurementLength (max valve opening), and the year
	// byte at line 451 is its high byte.
	versionNumberAfter23042012Month = payloadData[i];
	if (payloadData[i] < 0) {
		MeasurementLength = (256 + payloadData[i]); // Max Valve Opening. Do not update i
	} else {
		MeasurementLength = payloadData[i]; // Max Valve Opening. Do not update i
	}
	versionNumberAfter23042012 += Integer.toString(payloadData[i++]);
	versionNumberAfter23042012 += ".";
	versionNumberAfter23042012 += Integer.toString(payloadData[i]);
	versionNumberAfter23042012Year = payloadData[i];
	if (payloadData[i] < 0) {
	    MeasurementLength += (256 + payloadData[i++]) << 8;
	} else {
	    MeasurementLength += (payloadData[i++]) << 8;
	}

	RampFunction = payloadData[i++]; // Ramp function
	OffsetCalibrate = payloadData[i++]; // Offset CalibrateFunction
	ValveFunction = payloadData[i++];
	maxCalPercent = payloadData[i++];
	mechanicalType = payloadData[i++];
	// This byte is also the first number of the after-15012013 version; i advances on line 467.
	ValveFunctionCloseFunction = payloadData[i]; // ValveFunction for
							 // closing. Do not update i

	String versionNumberAfter15012013 = "Sensor SW version: ";
	versionNumberAfter15012013 += Integer.toString(payloadData[i++]);
	versionNumberAfter15012013 += ".";
	versionNumberAfter15012013Month = payloadData[i];
	standPipeSize = payloadData[i];
	versionNumberAfter15012013 += Integer.toString(payloadData[i++]);
	versionNumberAfter15012013 += ".";
	versionNumberAfter15012013 += Integer.toString(payloadData[i]);
	// The year byte of the after-15012013 version is also the low byte of OffsetLengthSetting.
	if (payloadData[i] < 0) {
		OffsetLengthSetting = (256 + payloadData[i]); // OffsetLengthSetting. Do not update i
	} else {
		OffsetLengthSetting = payloadData[i];
	}
	versionNumberAfter15012013Year = payloadData[i++];
	if (payloadData[i] < 0) {
		OffsetLengthSetting += (256 + payloadData[i++]) << 8;
	} else {
		OffsetLengthSetting += (payloadData[i++]) << 8;
	}
	if (payloadData[i] < 0) {
		ValveMinimumOpenFunction = (256 + payloadData[i++]);
	} else {
		ValveMinimumOpenFunction = payloadData[i++];
	}
	AnalogDigitalAlarmSetting = payloadData[i++]; // On of AlarmSetting for digital output
	String versionNumberAfter13012014 = "Sensor SW version: ";
	// Peek only: this byte is also the major number of the after-13012014 version.
	if (payloadData[i] < 0) { // Do not update i
		ValveMaximumOpenFunction = (256 + payloadData[i]); 
	} else {
		ValveMaximumOpenFunction = payloadData[i]; 
	}
	versionNumberAfter13012014 += Integer.toString(payloadData[i++]); // Major SW Version
	versionNumberAfter13012014 += ".";
	versionNumberAfter13012014Month = payloadData[i];
	// The minor and revision bytes of this version also form OffsetMinimumLengthSetting, low byte
	// first. Neither byte advances i until its version part is read.
	if (payloadData[i] < 0) {
		OffsetMinimumLengthSetting = (256 + payloadData[i]); // Do not update i
	} else {
		OffsetMinimumLengthSetting = payloadData[i]; // Do not update i
	}
	versionNumberAfter13012014 += Integer.toString(payloadData[i++]); // Minor version
	versionNumberAfter13012014 += ".";
	if (payloadData[i] < 0) {
		OffsetMinimumLengthSetting += (256 + payloadData[i]) << 8;
	} else {
		OffsetMinimumLengthSetting += (payloadData[i]) << 8;
	}
	versionNumberAfter13012014 += Integer.toString(payloadData[i]); // revisionnumber
	versionNumberAfter13012014Year = payloadData[i++];
	WorkingTempRange = payloadData[i++];
	defrostTimer = payloadData[i++];
	String versionNumberAfter22052015 = "Sensor SW version: ";
	// One byte gives the version day, the analog/digital output choice and Level_or_PH_Mode
	// together.
	versionNumberAfter22052015Day = payloadData[i];
	SetAnalogOrDigitalOutput = payloadData[i];
	Level_or_PH_Mode = payloadData[i];
	versionNumberAfter22052015 += Integer.toString(payloadData[i++]); // Major SW Version
	versionNumberAfter22052015 += ".";
	String versionNumberAfter06062016 = "Sensor SW version: ";
	ValveOpeningDegrees = payloadData[i]; // Degree value of present valve opening
	versionNumberAfter22052015Month = payloadData[i]; // Save for month
	versionNumberAfter22052015 += Integer.toString(payloadData[i++]); // Minor version
	versionNumberAfter22052015 += ".";
	versionNumberAfter22052015 += Integer.toString(payloadData[i]); // revisionnumber
	StartUpValveOpeningTime = payloadData[i];
	versionNumberAfter22052015Year = payloadData[i++];
	AnalogDigitalHystSetting = payloadData[i++];
	DefrostTestMeasuring = payloadData[i++];
	// X_SCALE is in hundredths. Example: raw 150 gives 1.5. The same byte is also the major number
	// of the after-06062016 version.
	X_SCALE_Value = payloadData[i];
	X_SCALE_ValueFloat = (float) X_SCALE_Value;
	X_SCALE_ValueFloat /= 100;
	versionNumberAfter06062016Day = payloadData[i];
	versionNumberAfter06062016 += Integer.toString(payloadData[i++]); // Major SW Version
	SensorType = payloadData[i];
	versionNumberAfter06062016 += ".";
	versionNumberAfter06062016Month = payloadData[i];
	versionNumberAfter06062016 += Integer.toString(payloadData[i++]); // Minor version
	ApplicationType = payloadData[i];
	versionNumberAfter06062016 += ".";
	versionNumberAfter06062016 += Integer.toString(payloadData[i]); // revisionnumber
	versionNumberAfter06062016Year = payloadData[i++];
	// Read as unsigned 0..255 so that values above 127 do not turn negative.
	if (payloadData[i] < 0) {
	    settingVariableRequiredLevel = (256 + payloadData[i++]);
	} else {
	    settingVariableRequiredLevel = payloadData[i++];
	}
	TemperatureCompSetting = payloadData[i++]; // For future use
	ValveOpenSpeed2 = payloadData[i]; // For future use
	versionNumberAfter15092017Day = payloadData[i];
	String versionNumberAfter15092017 = "Sensor SW version: ";
	versionNumberAfter15092017 += Integer.toString(payloadData[i++]);
	setValDecimal = payloadData[i]; // Popup setval with decimals
	versionNumberAfter15092017 += ".";
	versionNumberAfter15092017Month = payloadData[i];
	versionNumberAfter15092017 += Integer.toString(payloadData[i++]);
	remoteSetvalDecimal = payloadData[i]; // Popup/wireless setval with decimals
	versionNumberAfter15092017 += ".";
	versionNumberAfter15092017 += Integer.toString(payloadData[i]);
	versionNumberAfter15092017Year = payloadData[i++];
	LowLimitCloseSpeed = payloadData[i++]; // For future use
	// Ifactor is 16-bit, low byte first. Its high byte is also the major number of the
	// after-23042018 version, so i is not advanced until line 576.
	if (payloadData[i] < 0) {
	    Ifactor = (256 + payloadData[i++]);
	} else {
	    Ifactor = payloadData[i++];
	}
	versionNumberAfter23042018Day = payloadData[i]; // Same byte as the high byte of Ifactor
	if (payloadData[i] < 0) {
	    Ifactor += (256 + payloadData[i]) << 8;
	} else {
	    Ifactor += (payloadData[i]) << 8;
	}
	String versionNumberAfter23042018 = "Sensor SW version: ";
	versionNumberAfter23042018 += Integer.toString(payloadData[i++]);// SW version
	versionNumberAfter23042018 += ".";
	versionNumberAfter23042018Month = payloadData[i];
	if (payloadData[i] < 0) {
	    Ext_tempPCB = (256 + payloadData[i]); // For future use
	} else {
	    Ext_tempPCB = payloadData[i]; // For future use
	}
	versionNumberAfter23042018 += Integer.toString(payloadData[i++]); // Minor version
	versionNumberAfter23042018 += ".";
	versionNumberAfter23042018 += Integer.toString(payloadData[i]); // revisionnumber
	X2 = payloadData[i]; // For future use
	versionNumberAfter23042018Year = payloadData[i++];
	ValveControlOpening = payloadData[i++];
	X4 = payloadData[i++]; // For future use
	X5 = payloadData[i++]; // For future use
	versionNumberAfter08012019Day = payloadData[i];
	String versionNumberAfter08012019 = "Sensor SW version: ";
	versionNumberAfter08012019 += Integer.toString(payloadData[i++]);// SW version
	versionNumberAfter08012019 += ".";
	versionNumberAfter08012019Month = payloadData[i];
	versionNumberAfter08012019 += Integer.toString(payloadData[i++]); // Minor version
	versionNumberAfter08012019 += ".";
	versionNumberAfter08012019 += Integer.toString(payloadData[i]); // revisionnumber
	versionNumberAfter08012019Year = payloadData[i++];

	ThisIsNewHWWeAreTalkingTo(true, sensorID);
	// Only the three exact version dates listed here select the RF04 ATxmega bootload with
	// 256-byte flash pages. Every other reply selects RF03 with 128-byte pages. The inner test
	// repeats the outer one, so its else branch (RF05) can never run.
	if ((versionNumberAfter08012019Year == 20) &&
			(versionNumberAfter08012019Month == 3) &&
			(versionNumberAfter08012019Day == 12) ||
			(versionNumberAfter08012019Year == 20) &&
			(versionNumberAfter08012019Month == 7) &&
			(versionNumberAfter08012019Day == 1) ||
			(versionNumberAfter08012019Year == 20) &&
			(versionNumberAfter08012019Month == 8) &&
			(versionNumberAfter08012019Day == 28)) {
		if ((versionNumberAfter08012019Year == 20) &&
			(versionNumberAfter08012019Month == 3) &&
			(versionNumberAfter08012019Day == 12) ||
			(versionNumberAfter08012019Year == 20) &&
			(versionNumberAfter08012019Month == 7) &&
			(versionNumberAfter08012019Day == 1) ||
			(versionNumberAfter08012019Year == 20) &&
			(versionNumberAfter08012019Month == 8) &&
			(versionNumberAfter08012019Day == 28)) {
		    checkBoxProcapRF03Boot.setSelected(false);
			checkBoxProcapRF04Boot.setSelected(true);
			checkBoxProcapRF05Boot.setSelected(false);
			AtxMegaBootloadingSelected = true;
			if (AtxMegaBootloadingSelected) {
			    // The page size must match AtxMegaBootloadingSelected, because the progress count
			    // in the page-request branch adds 256 or 128 per page using the same flag.
			    FLASH_PAGE_SIZE = 256;
			} else {
			    FLASH_PAGE_SIZE = 128;
			}
		} else {
		    checkBoxProcapRF03Boot.setSelected(false);
			checkBoxProcapRF04Boot.setSelected(false);
			checkBoxProcapRF05Boot.setSelected(true);
			AtxMegaBootloadingSelected = false;
			if (AtxMegaBootloadingSelected) {
			    FLASH_PAGE_SIZE = 256;
			} else {
			    FLASH_PAGE_SIZE = 128;
			}
		}
	} else {
	    checkBoxProcapRF03Boot.setSelected(true);
		checkBoxProcapRF04Boot.setSelected(false);
		checkBoxProcapRF05Boot.setSelected(false);
		AtxMegaBootloadingSelected = false;
		if (AtxMegaBootloadingSelected) {
		    FLASH_PAGE_SIZE = 256;
		} else {
		    FLASH_PAGE_SIZE = 128;
		}
	}

	// Show the software version matching the newest version layout
	if (versionNumberAfter08012019Year >= 19)
	{
	    SoftwareVersion.setText(versionNumberAfter08012019);
	} else if ((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9) ||
		versionNumberAfter15092017Year >= 18 || 
		(versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4) ||
		versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19) {
		if ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4) ||
				versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19) {
			SoftwareVersion.setText(versionNumberAfter23042018);
		} else {
			SoftwareVersion.setText(versionNumberAfter15092017);
		}
	} else if (versionNumberAfter06062016Year >= 16) {
		SoftwareVersion.setText(versionNumberAfter06062016);
	}

	// Set the corresponding valve controlling output
	SettingOutputControl(settingOfControlOutput);

	// Select and show the corresponding text and buttons for pH or Level
	// calibrating
	fadeoutpHCal(Level_or_PH_Mode);

	// Count down until the first synchronization is done
	if (countDownForSync > 0) {
	    countDownForSync--;
	}

	if (ShowConfigurationSelected && (countDownForSync == 0)) {
	    // Clearing the flag makes the fields load once per request, so periodic replies do not
	    // overwrite edits the user is making.
	    ShowConfigurationSelected = false;
	    btnShowCurrentConf.setBackground(DefaultColor);
	    btnShowCurrentConf2.setBackground(DefaultColor);
	    /** Update SettingRequiredLevel **/
	    jTextPaneSettingRequiredLevel
		    .setText(Integer.toString(settingRequiredLevel));
	    // Each field is unticked after it is loaded, so a reloaded value is not sent back unless
	    // the user selects it again.
	    jSettingRequiredLevelCheckBox.setSelected(false);
	    SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox
		    .isSelected();

	    /** Update PBand **/
	    jTextPanePBand.setText(Integer.toString(PBand));
	    jPBandCheckBox.setSelected(false);
	    PBandSelected = jPBandCheckBox.isSelected();

	    /** Update Control Output Setting contstant **/
	    jTextPaneControlOuputSetting.setText(Integer
		    .toString(ControlOutputSettingConstant));
	    jControlOutputSettingCheckbox.setSelected(false);
	    ControlOuputSettingSelected = jControlOutputSettingCheckbox
		    .isSelected();

	    /** Update Setting of Analog or Digital output for change over **/
	    if (AnalogOrDigitalComboBox.isVisible()) {
		// This is set only when the combo box is visible. SetAnalogOrDigitalOutput must stay below
		// its item count, or setSelectedIndex throws.
		AnalogOrDigitalComboBox.setSelectedIndex(SetAnalogOrDigitalOutput);
		checkBoxAnalogDigitalOuput.setSelected(false);
		SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput
			.isSelected();
	    }

	    /** Control output **/
	    if (settingOfControlOutput >= jComboBoxControlOutput.getItemCount()) {
		// If not within the range use the first entry
		settingOfControlOutput = 0;
	    }
	    // Out-of-range values fall back to index 0, because setSelectedIndex throws
	    // IllegalArgumentException when the index is past the item count.
	    jComboBoxControlOutput.setSelectedIndex(settingOfControlOutput);
	    jControlOutputCheckbox.setSelected(false);
	    ControlOutputSelected = jControlOutputCheckbox.isSelected();

	    /** RunInSignal **/
	    if (RunInSignal >= jComboBoxRunInSignal.getItemCount()) {
		// If not within the range use the first entry
		RunInSignal = 0;
	    }
	    jComboBoxRunInSignal.setSelectedIndex(RunInSignal);
	    jRunInSignalCheckbox.setSelected(false);
	    RunInSignalSelected = jRunInSignalCheckbox.isSelected();

	    /** Control Level Mode **/
	    if (ControlLevelMode == 1) { // Turn the running value around
	        // The sensor's values 1 and 0 map to combo indexes 0 and 1 in reverse. Any value other
	        // than 1 becomes index 1.
	        ControlLevelMode = 0;
	        fadeoutControl(false);
	    } else {
	        ControlLevelMode = 1;
	        fadeoutControl(true);
	    }
	    jComboBoxControlLevelMode.setSelectedIndex(ControlLevelMode);
	    jControlLevelModeCheckbox.setSelected(false);
	    ControlLevelModeSelected = jControlLevelModeCheckbox
		    .isSelected();

	    /** OutputDirectionMode **/
	    if (OutputDirectionMode >= OutputDirectionComboBox.getItemCount()) {
		// If not within the range use the first entry
		OutputDirectionMode = 0;
	    }
	    OutputDirectionComboBox.setSelectedIndex(OutputDirectionMode);
	    OutputDirectionCheckBox.setSelected(false);
	    OutputDirectionModeSelected = OutputDirectionCheckBox
		    .isSelected();

	    /** StepperMotorSteps **/
	    StepperMotorSteptextField.setText(Integer
		    .toString(StepperMotorSteps));
	    StepperMotorStepCheckBox.setSelected(false);
	    StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();

	    /** StepperMotorSpeed **/
	    StepperMotorSpeedtextField.setText(Integer
		    .toString(StepperMotorSpeed));
	    StepperMotorSpeedCheckBox.setSelected(false);
	    StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();

	    /** RMS Current **/
	    if (SteppeMotorRMSCurrent >= RMSCurrentComboBox.getItemCount()) {
		// If not within the range use the first entry
		SteppeMotorRMSCurrent = 0;
	    }
	    RMSCurrentComboBox.setSelectedIndex(SteppeMotorRMSCurrent);
	    RMSCurrentCheckBox.setSelected(false);
	    RMSCurrentSelected = RMSCurrentCheckBox.isSelected();

	    /** Home Recalibration Time **/
	    HomeRecalTimeEditField.setText(Integer
		    .toString(SteppeMotorHomeRecalTime));
	    HomeRecalTimeCheckBox.setSelected(false);
	    HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();

	    /** Current When Stopped **/
	    if (stepperMotorHoldingCurrent >= SteppermoterHoldingCurrentcomboBox
		    .getItemCount()) {
		// If not within the range use entry 2
		stepperMotorHoldingCurrent = 2;
	    }
	    SteppermoterHoldingCurrentcomboBox
		    .setSelectedIndex(stepperMotorHoldingCurrent);
	    StepperMotorHoldingCurrentCheckBox.setSelected(false);
	    StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox
		    .isSelected();

	    /** Ramp Function **/
	    if (RampFunctionTextField.isVisible()) {
		// Values above 100 encode one decimal: 100 + tenths. Example: 125 gives (125 - 100) / 10 =
		// 2.5. Values of 100 or less are whole numbers.
		if (RampFunction > 100) {
		    RampFunction = (RampFunction - 100) / 10;
		    RampFunctionTextField.setText(Float.toString(RampFunction));
		} else {
		    int temp = (int)RampFunction;
		    RampFunctionTextField.setText(Integer.toString(temp));
		}
	    }
	    RampFunctionCheckBox.setSelected(false);
	    RampFunctionSelected = RampFunctionCheckBox.isSelected();

	    /** Valve Filter **/
	    if (ValveFiltertextEditField.isVisible()) {
		// The same 100 + tenths encoding as the ramp function. Example: 112 gives 1.2.
		if (ValveFunction > 100) {
		    ValveFunction = (ValveFunction - 100) / 10;
		    ValveFiltertextEditField.setText(Float
			    .toString(ValveFunction));
		} else {
		    int temp = (int)ValveFunction;
		    ValveFiltertextEditField.setText(Integer.toString(temp));
		}
	    }
	    ValveFilterCheckBox.setSelected(false);
	    ValveFilterSelected = ValveFilterCheckBox.isSelected();

	    /** Valve Filter Close Function **/
	    if (ValveFilterClosetextEditField.isVisible()) {
		// The same 100 + tenths encoding. Example: 150 gives 5.0.
		if (ValveFunctionCloseFunction > 100) {
		    ValveFunctionCloseFunction = (ValveFunctionCloseFunction - 100) / 10;
		    ValveFilterClosetextEditField.setText(Float
			    .toString(ValveFunctionCloseFunction));
		} else {
		    int temp = (int)ValveFunctionCloseFunction;
		    ValveFilterClosetextEditField.setText(Integer.toString(temp));
		}
	    }
	    ValveFilterCloseCheckBox.setSelected(false);
	    ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();

	    /** Minimum Valve Opening **/
	    MinimumValveOpeningtextField.setText(Integer
		    .toString(ValveMinimumOpenFunction));
	    MinimumValveOpening.setSelected(false);
	    MinimumValveOpeningSelected = MinimumValveOpening.isSelected();

	    /** AND NOW THE CORRESPONDING % VALUES **/
	    float ValveMaximumOpenFunctionfloat = MeasurementLength;
	    ValveMaximumOpenFunctionfloat /= 10;				
	    BigDecimal  roundTempValue = new BigDecimal (ValveMaximumOpenFunctionfloat).setScale(1, RoundingMode.HALF_UP);
	    MaxCalPercentTextField.setText(roundTempValue.toString());

	    float ValveMinimumOpenFunctionfloat = Refrigerant;
	    ValveMinimumOpenFunctionfloat /= 10;
	    roundTempValue = new BigDecimal (ValveMinimumOpenFunctionfloat).setScale(1, RoundingMode.HALF_UP);
	    MinCalPercentTextField.setText(roundTempValue.toString());

	    /** Maximum Valve Opening **/
	    MaximumValveOpeningtextField.setText(Integer
		    .toString(ValveMaximumOpenFunction));
	    MaximumValveOpening.setSelected(false);
	    MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
	}
	// The zero-cal field follows the live measurement only while no zero/span send is pending and
	// no settings file is loaded, so it does not overwrite the values to be sent.
	if (!SendZeroSpanCalSelected && !SettingFileLoaded) {
	    BigDecimal roundTempValue = new BigDecimal(ActualMeasurementFloat).setScale(1, RoundingMode.HALF_UP);
	    textFieldZeroCal.setText(roundTempValue.toString());
	}
	// The progress bars are updated on every configuration reply, whether or not the fields were
	// reloaded.
	UpdateControlProgressProcentBar(ValveOpeningDegrees);
	UpdateControlProgressBarControl(ValveControlOpening);
    }
    else if (msgType == 35) { // Acknowledge of sent configuration
	    // Acknowledge message: both timers stop. A success dialog is shown only when the status
	    // byte is 1, but TimerToDo is called either way.
	    StopGetConfigurationsTimer();
	    StopNoReplyTimer();
	    int success = payloadData[i++];
	    if (success == 1) {
		JOptionPane.showMessageDialog(null,
			"The data is received successfully", "Success",
			JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
	    }
	    TimerToDo(2000, 2);
    }
}
}
