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
import javax.swing.JTextField;

/**
 * Settings panel for one sensor model: decodes the sensor's settings reply into form fields and
 * handles the save acknowledgement.
 */
public class DISC_ProcapRF05_2Wire extends HBToolBase {

	private JLabel selectTempCompensate;
	private JComboBox<String> selectTempCompComboBox;
	private JCheckBox selectTempCompCheckBox;
	boolean SettingFileLoaded;
	private JLabel SoftwareVersion;
	boolean ShowConfigurationSelected;
	int countDownForSync;
	boolean FilterFunctionConstSelected;
	boolean OffsetLength100Seleceted;
	boolean OffsetMinimumLengthSeleceted;
	boolean tempOffsetFunctionSelected;
	int SelectedMechanicalType;
	boolean CalibrationFunctionSelected;
	boolean RefrigerantFunctionSelected;
	boolean StandPipeSizeSelected;
	boolean MechanicalTypeFunctionSelected;
	boolean MeasurementLengthFunctionSelected;
	boolean ControlOutputSelected;
	boolean OutputRangeSelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	boolean TempCompFunctionSelected;
	private JCheckBox SendZeroSpanValueCheckBox;
	private JComboBox<String> jComboBoxCalibrationFunction;
	private JCheckBox jCalibrationFunctionCheckBox;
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

	private JLabel textRefrigerant;
	private JLabel TextMeasurementLength;
	private JLabel sensorMechanicaltype;
	private JLabel MeasuringPiperSize;
	private JLabel OffsetLength;
	private JLabel OffsetLengthMinimum;
	private JLabel CalMaxLabel;
	private JTextField jTextPaneCOMPosValue;
	private JTextField jTextPaneCOMNegValue;
	private JCheckBox jCOMPosValueCheckbox;
	private JCheckBox jCOMNegValueCheckbox;
	private JButton btnShowCurrentConf;
	private JComboBox<String> OutputRangeComboBox;
	private JCheckBox OutputRangeCheckBox;
	private JButton SendZeroAndSpanCalValues;
	private JLabel TextEnableZeroAnd;
	private JComboBox<String> comboBoxRefrigerant;
	private JCheckBox checkBoxRefrigerant;
	private JCheckBox checkBoxMeasurementLength;
	private JTextField textFieldMeasurementLength;
	private JButton MaxCalPercentbutton;
	private JTextField MaxCalPercentTextField;
	private JComboBox<String> MechanicalTypecomboBox;
	private JCheckBox MechanicalTypeCheckBox;
	private JComboBox<String> StandpipeSizecomboBox;
	private JCheckBox standpipeSizeCheckBox;
	private JTextField OffsetTextField;
	private JCheckBox OffsetcheckBox;
	private JTextField OffsetMinimumTextField;
	private JCheckBox OffsetMinimumcheckBox;
	private JComboBox<String> tempOffsetComboBox;
	private JCheckBox tempOffsetCheckBox;
	private JTextField textFieldUpTemp;

	private void UpdateSettings() {
		int payloadIndex = 0;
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
		int X2 = 0;
		int X3 = 0;
		int X4 = 0;
		int X5 = 0;
		// The first byte selects the reply type and is masked with 0xff, so message ids are read
		// as 0..255; the remaining bytes are read in a fixed order and every step advances
		// payloadIndex.
		int msgType = payloadData[payloadIndex++] & 0xff;

		if (msgType == 34) {
			StopNoReplyTimer();
			missingResponse = gDefaultMissingResponse_c;
			settingRequiredLevel = payloadData[payloadIndex++];
			PBand = payloadData[payloadIndex++];
			AlarmSetting = payloadData[payloadIndex++];
			AlarmHysterese = payloadData[payloadIndex++];
			// Bytes arrive signed, so adding 256 to a negative byte gives its unsigned value, for
			// example -56 becomes 200.
			if (payloadData[payloadIndex] < 0) {
				AlarmDelay = 256 + payloadData[payloadIndex++];
			} else {
				AlarmDelay = payloadData[payloadIndex++];
			}
			// Multi-byte values are little-endian, low byte first. For example, bytes 0x10 and
			// 0x01 give 16 + (1 << 8) = 272.
			if (payloadData[payloadIndex] < 0) {
				AlarmDelay += ((256 + payloadData[payloadIndex++]) << 8);
			} else {
				AlarmDelay += (payloadData[payloadIndex++] << 8);
			}
			if (payloadData[payloadIndex] < 0) {
				FilterFunctionConstant = (256 + payloadData[payloadIndex++]);
			} else {
				FilterFunctionConstant = payloadData[payloadIndex++];
			}
			calibrateFunction = payloadData[payloadIndex++];
			AlarmRelayFunction = payloadData[payloadIndex++];
			settingOfControlOutput = payloadData[payloadIndex++];
			ControlOutputSettingConstant = payloadData[payloadIndex++];
			RunInSignal = payloadData[payloadIndex++];
			ControlLevelMode = payloadData[payloadIndex++];
			SettingHighOrLowAlarm = payloadData[payloadIndex++];
			OutputDirectionMode = payloadData[payloadIndex++];
			// The same payload position is decoded under several layouts here: the index is often
			// read by one assignment and advanced only by the next, so each byte lands in every
			// variable that covers it. Moving an increment changes the meaning of all later
			// fields.
			if (payloadData[payloadIndex] < 0) {
				// StepperMotorSteps and COMPosValueOldSW share this byte, and the index moves on
				// only at COMPosValueOldSW.
				StepperMotorSteps = 256 + payloadData[payloadIndex];
			} else {
				StepperMotorSteps = payloadData[payloadIndex];
			}
			COMPosValueOldSW = payloadData[payloadIndex++];
			if (payloadData[payloadIndex] < 0) {
				StepperMotorSteps += (256 + payloadData[payloadIndex]) << 8;
			} else {
				StepperMotorSteps += payloadData[payloadIndex] << 8;
			}
			COMNegValueOldSW = payloadData[payloadIndex++];
			StepperMotorSpeed = payloadData[payloadIndex];
			TempCalValueOldSW = payloadData[payloadIndex++];
			SteppeMotorRMSCurrent = payloadData[payloadIndex];
			SettingOfOutputRangeOldSW = payloadData[payloadIndex++];
			// This byte is both SteppeMotorHomeRecalTime and the first part of the older version
			// string.
			SteppeMotorHomeRecalTime = payloadData[payloadIndex];

			String versionNumberOldSW = "Sensor SW version: ";
			String versionNumberNewSW = "Sensor SW version: ";
			versionNumberOldSW = versionNumberOldSW
					+ Integer.toString(payloadData[payloadIndex++]);
			LEDIndication = payloadData[payloadIndex];
			COMPosValueNewSW = payloadData[payloadIndex];
			versionNumberOldSW = versionNumberOldSW + ".";
			versionNumberOldSW = versionNumberOldSW
					+ Integer.toString(payloadData[payloadIndex++]);
			stepperMotorHoldingCurrent = payloadData[payloadIndex];
			versionNumberOldSW = versionNumberOldSW + ".";
			COMNegValueNewSW = payloadData[payloadIndex];

			versionNumberOldSW = versionNumberOldSW
					+ Integer.toString(payloadData[payloadIndex++]);
			COMPosValueAfter23042012 = payloadData[payloadIndex];

			TempCalValueNewSW = payloadData[payloadIndex++];
			COMNegValueAfter23042012 = payloadData[payloadIndex];

			SettingOfOutputRangeNewSW = payloadData[payloadIndex++];
			TempCalValueAfter23042012 = payloadData[payloadIndex];

			// The day, month and year bytes of this version string are also kept as
			// versionNumber*ToCheck, and the same bytes overlap later fields such as
			// ActualTemperature.
			versionNumberNewSW = versionNumberNewSW
					+ Integer.toString(payloadData[payloadIndex]);
			versionNumberDayToCheck = payloadData[payloadIndex++];
			SettingOfOutputRangeAfter23042012 = payloadData[payloadIndex];
			versionNumberNewSW = versionNumberNewSW + ".";
			versionNumberNewSW = versionNumberNewSW
					+ Integer.toString(payloadData[payloadIndex]);
			versionNumberMonthToCheck = payloadData[payloadIndex++];
			// The raw byte carries a fixed offset of 20, so a byte value of 45 shows as 25
			// degrees.
			ActualTemperature = payloadData[payloadIndex]; // -20 = degrees
			ActualTemperature = ActualTemperature - 20;
			versionNumberNewSW = versionNumberNewSW + ".";
			versionNumberNewSW = versionNumberNewSW
					+ Integer.toString(payloadData[payloadIndex]);
			versionNumberYearToCheck = payloadData[payloadIndex++];
			if (payloadData[payloadIndex] < 0) {
				ZeroCalibrationSetPoint = (256 + payloadData[payloadIndex++]);
			} else {
				ZeroCalibrationSetPoint = payloadData[payloadIndex++];
			}
			if (payloadData[payloadIndex] < 0) {
				ZeroCalibrationSetPoint += (256 + payloadData[payloadIndex++]) << 8;
			} else {
				ZeroCalibrationSetPoint += (payloadData[payloadIndex++]) << 8;
			}
			// Two decimal places are sent as an integer count, so 1234 becomes 12.34; further down
			// the value is multiplied by 10 again before display.
			ZeroCalibrationSetPointFloat = (float) ZeroCalibrationSetPoint;
			ZeroCalibrationSetPointFloat = ZeroCalibrationSetPointFloat / 100;

			if (payloadData[payloadIndex] < 0) {
				SPANCalibrationSetPoint = (256 + payloadData[payloadIndex++]);
			} else {
				SPANCalibrationSetPoint = payloadData[payloadIndex++];
			}
			if (payloadData[payloadIndex] < 0) {
				SPANCalibrationSetPoint += (256 + payloadData[payloadIndex++]) << 8;
			} else {
				SPANCalibrationSetPoint += (payloadData[payloadIndex++]) << 8;
			}
			SPANCalibrationSetPointFloat = (float) SPANCalibrationSetPoint;
			SPANCalibrationSetPointFloat = SPANCalibrationSetPointFloat / 100;

			if (payloadData[payloadIndex] < 0) {
				ActualMeasurement = (256 + payloadData[payloadIndex++]);
			} else {
				ActualMeasurement = payloadData[payloadIndex++];
			}
			if (payloadData[payloadIndex] < 0) {
				ActualMeasurement += (256 + payloadData[payloadIndex++]) << 8;
			} else {
				ActualMeasurement += (payloadData[payloadIndex++]) << 8;
			}
			ActualMeasurementFloat = (float) ActualMeasurement;
			ActualMeasurementFloat = ActualMeasurementFloat / 100;

			Refrigerant = payloadData[payloadIndex];

			// All version fields are reset for each reply, so a reply that leaves one undecoded
			// cannot keep a value from an earlier reply.
			versionNumberAfter23042012Year = 0;
			versionNumberAfter23042012Month = 0;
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
			versionNumberAfter08012019Month = 0;
			versionNumberAfter08012019Year = 0;

			String versionNumberAfter23042012 = "Sensor SW version: ";   
			versionNumberAfter23042012 = versionNumberAfter23042012
					+ Integer.toString(payloadData[payloadIndex++]);
			versionNumberAfter23042012 = versionNumberAfter23042012 + ".";
			versionNumberAfter23042012Month = payloadData[payloadIndex];
			
			
			// MeasurementLength is read as a 16-bit value whose two bytes are also the month and
			// year of this version string.
			if (payloadData[payloadIndex] < 0) {
				MeasurementLength = (256 + payloadData[payloadIndex]);
			} else {
				MeasurementLength = payloadData[payloadIndex];
			}
			versionNumberAfter23042012 = versionNumberAfter23042012
					+ Integer.toString(payloadData[payloadIndex++]);
			versionNumberAfter23042012 = versionNumberAfter23042012 + ".";
			versionNumberAfter23042012 = versionNumberAfter23042012
					+ Integer.toString(payloadData[payloadIndex]);
			versionNumberAfter23042012Year = payloadData[payloadIndex];

			if (payloadData[payloadIndex] < 0) {
				MeasurementLength += (256 + payloadData[payloadIndex++]) << 8;
			} else {
				MeasurementLength += (payloadData[payloadIndex++]) << 8;
			}

			RampFunction = payloadData[payloadIndex++];
			OffsetCalibrate = payloadData[payloadIndex++];
			ValveFunction = payloadData[payloadIndex++];
			maxCalPercent = payloadData[payloadIndex++];
			mechanicalType = payloadData[payloadIndex++];
			ValveFunctionCloseFunction = payloadData[payloadIndex];

			String versionNumberAfter15012013 = "Sensor SW version: ";
			versionNumberAfter15012013 = versionNumberAfter15012013
					+ Integer.toString(payloadData[payloadIndex++]);
			versionNumberAfter15012013 = versionNumberAfter15012013 + ".";
			versionNumberAfter15012013Month = payloadData[payloadIndex];
			standPipeSize = payloadData[payloadIndex];
			versionNumberAfter15012013 = versionNumberAfter15012013
					+ Integer.toString(payloadData[payloadIndex++]);
			versionNumberAfter15012013 = versionNumberAfter15012013 + ".";
			versionNumberAfter15012013 = versionNumberAfter15012013
					+ Integer.toString(payloadData[payloadIndex]);
			// OffsetLengthSetting overlaps the year byte of this version string and the byte after
			// it.
			if (payloadData[payloadIndex] < 0) {
				OffsetLengthSetting = (256 + payloadData[payloadIndex]);
			} else {
				OffsetLengthSetting = payloadData[payloadIndex];
			}
			versionNumberAfter15012013Year = payloadData[payloadIndex++];

			if (payloadData[payloadIndex] < 0) {
				OffsetLengthSetting += (256 + payloadData[payloadIndex++]) << 8;
			} else {
				OffsetLengthSetting += (payloadData[payloadIndex++]) << 8;
			}

			ValveMinimumOpenFunction = payloadData[payloadIndex++];
			AnalogDigitalAlarmSetting = payloadData[payloadIndex++];
			
			String versionNumberAfter13012014 = "Sensor SW version: ";
			ValveMaximumOpenFunction = payloadData[payloadIndex];
			versionNumberAfter13012014 = versionNumberAfter13012014
					+ Integer.toString(payloadData[payloadIndex++]);
			versionNumberAfter13012014 = versionNumberAfter13012014 + ".";
			versionNumberAfter13012014Month = payloadData[payloadIndex];

			// The high byte of OffsetMinimumLengthSetting is read without advancing, because the
			// same byte is also this version's year; the index moves on only at
			// versionNumberAfter13012014Year.
			if (payloadData[payloadIndex] < 0) {
				OffsetMinimumLengthSetting = (256 + payloadData[payloadIndex]);
			} else {
				OffsetMinimumLengthSetting = payloadData[payloadIndex];
			}
			versionNumberAfter13012014 = versionNumberAfter13012014
					+ Integer.toString(payloadData[payloadIndex++]);
			versionNumberAfter13012014 = versionNumberAfter13012014 + ".";

			if (payloadData[payloadIndex] < 0) {
				OffsetMinimumLengthSetting += (256 + payloadData[payloadIndex]) << 8;
			} else {
				OffsetMinimumLengthSetting += (payloadData[payloadIndex]) << 8;
			}
			versionNumberAfter13012014 = versionNumberAfter13012014
					+ Integer.toString(payloadData[payloadIndex]);
			
			versionNumberAfter13012014Year = payloadData[payloadIndex++];
			WorkingTempRange = payloadData[payloadIndex++];
			defrostTimer = payloadData[payloadIndex++];
			
			String versionNumberAfter22052015 = "Sensor SW version: ";
			versionNumberAfter22052015Day = payloadData[payloadIndex];
			SetAnalogOrDigitalOutput= payloadData[payloadIndex];
			
			versionNumberAfter22052015 = versionNumberAfter22052015
					+ Integer.toString(payloadData[payloadIndex++]);
			versionNumberAfter22052015 = versionNumberAfter22052015 + ".";
			
			String versionNumberAfter06062016 = "Sensor SW version: ";
			ValveOpeningDegrees = payloadData[payloadIndex];
			
			versionNumberAfter22052015Month = payloadData[payloadIndex];
			versionNumberAfter22052015 = versionNumberAfter22052015
					+ Integer.toString(payloadData[payloadIndex++]);
			versionNumberAfter22052015 = versionNumberAfter22052015 + ".";
			versionNumberAfter22052015 = versionNumberAfter22052015
					+ Integer.toString(payloadData[payloadIndex]);
			
			StartUpValveOpeningTime = payloadData[payloadIndex];
			versionNumberAfter22052015Year = payloadData[payloadIndex++];
			AnalogDigitalHystSetting = payloadData[payloadIndex++];
			DefrostTestMeasuring = payloadData[payloadIndex++];
			
			// X_SCALE_Value shares its byte with the day of the following version string and is
			// scaled by 1/100.
			X_SCALE_Value = payloadData[payloadIndex];
			X_SCALE_ValueFloat = (float) X_SCALE_Value;
			X_SCALE_ValueFloat = X_SCALE_ValueFloat / 100;
			
			versionNumberAfter06062016Day = payloadData[payloadIndex];
			versionNumberAfter06062016 = versionNumberAfter06062016
					+ Integer.toString(payloadData[payloadIndex++]);
			SensorType = payloadData[payloadIndex];
			versionNumberAfter06062016 = versionNumberAfter06062016 + ".";
			versionNumberAfter06062016Month = payloadData[payloadIndex];
			versionNumberAfter06062016 = versionNumberAfter06062016
					+ Integer.toString(payloadData[payloadIndex++]);
			ApplicationType =  payloadData[payloadIndex];
			
			versionNumberAfter06062016 = versionNumberAfter06062016 + ".";
			
			versionNumberAfter06062016 = versionNumberAfter06062016
					+ Integer.toString(payloadData[payloadIndex]);
			versionNumberAfter06062016Year = payloadData[payloadIndex++];
			
			// Widened to unsigned before it is stored as a float, so the range is 0..255.
			if (payloadData[payloadIndex] < 0) {
				settingVariableRequiredLevel = (256 + payloadData[payloadIndex++]);
			} else {
				settingVariableRequiredLevel = payloadData[payloadIndex++];
			}
			
			
			TemperatureCompSetting = payloadData[payloadIndex++];
			ValveOpenSpeed2 = payloadData[payloadIndex];
			
			versionNumberAfter15092017Day = payloadData[payloadIndex];
			String versionNumberAfter15092017 = "Sensor SW version: ";
			versionNumberAfter15092017 = versionNumberAfter15092017
					+ Integer.toString(payloadData[payloadIndex++]);
			setValDecimal = payloadData[payloadIndex]; 
			versionNumberAfter15092017 = versionNumberAfter15092017 + ".";
			versionNumberAfter15092017Month = payloadData[payloadIndex];
			versionNumberAfter15092017 = versionNumberAfter15092017
					+ Integer.toString(payloadData[payloadIndex++]);
			remoteSetvalDecimal = payloadData[payloadIndex]; 
			versionNumberAfter15092017 = versionNumberAfter15092017 + ".";
			versionNumberAfter15092017 = versionNumberAfter15092017
					+ Integer.toString(payloadData[payloadIndex]);
			versionNumberAfter15092017Year = payloadData[payloadIndex++];
			LowLimitCloseSpeed = payloadData[payloadIndex++];
			
			// Ifactor is a 16-bit little-endian value whose high byte is also the day of the
			// following version string.
			if (payloadData[payloadIndex] < 0) {
				Ifactor = 256 + payloadData[payloadIndex++];
			} else {
				Ifactor = payloadData[payloadIndex++];
			}
			
			versionNumberAfter23042018Day = payloadData[payloadIndex];
			
			if (payloadData[payloadIndex] < 0) {
				Ifactor += ((256 + payloadData[payloadIndex]) << 8);
			} else {
				Ifactor += ((payloadData[payloadIndex]) << 8);
			}
			
			String versionNumberAfter23042018 = "Sensor SW version: ";
			versionNumberAfter23042018 = versionNumberAfter23042018
					+ Integer.toString(payloadData[payloadIndex++]);
			versionNumberAfter23042018 = versionNumberAfter23042018 + ".";
			versionNumberAfter23042018Month = payloadData[payloadIndex];
			
			if (payloadData[payloadIndex] < 0) {
				Ext_tempPCB = (256 + payloadData[payloadIndex]);
			} else {
				Ext_tempPCB = payloadData[payloadIndex];
			}
			
			versionNumberAfter23042018 = versionNumberAfter23042018
					+ Integer.toString(payloadData[payloadIndex++]);
			versionNumberAfter23042018 = versionNumberAfter23042018 + ".";
			versionNumberAfter23042018 = versionNumberAfter23042018
					+ Integer.toString(payloadData[payloadIndex]);
			X2 = payloadData[payloadIndex];
			versionNumberAfter23042018Year = payloadData[payloadIndex++];
			X3 = payloadData[payloadIndex++];
			X4 = payloadData[payloadIndex++];
			X5 = payloadData[payloadIndex++];
			versionNumberAfter08012019Day = payloadData[payloadIndex];
			String versionNumberAfter08012019 = "Sensor SW version: ";
			versionNumberAfter08012019 = versionNumberAfter08012019
					+ Integer.toString(payloadData[payloadIndex++]);
			versionNumberAfter08012019 = versionNumberAfter08012019 + ".";
			versionNumberAfter08012019Month = payloadData[payloadIndex];
			versionNumberAfter08012019 = versionNumberAfter08012019
					+ Integer.toString(payloadData[payloadIndex++]);
			versionNumberAfter08012019 = versionNumberAfter08012019 + ".";
			versionNumberAfter08012019 = versionNumberAfter08012019
					+ Integer.toString(payloadData[payloadIndex]);
			versionNumberAfter08012019Year = payloadData[payloadIndex++];
						
			// sensorID is passed unchanged, together with the flag that this reply came from the
			// newer hardware.
			ThisIsNewHWWeAreTalkingTo(true, sensorID);
            
			OffsetLength.setVisible(true);
			OffsetTextField.setVisible(true);
			OffsetcheckBox.setVisible(true);
			
			// Mechanical types 0, 3 and 4 hide the standpipe size controls; every other type shows
			// them.
			if (SelectedMechanicalType == 0 || SelectedMechanicalType == 3 || SelectedMechanicalType == 4)
			{
				StandpipeSizecomboBox.setVisible(false);
				MeasuringPiperSize.setVisible(false);
				standpipeSizeCheckBox.setVisible(false);
			}
			else
			{
				StandpipeSizecomboBox.setVisible(true);
				MeasuringPiperSize.setVisible(true);
				standpipeSizeCheckBox.setVisible(true);
			}
			
			MechanicalTypecomboBox.setVisible(true);
			MechanicalTypeCheckBox.setVisible(true);
			sensorMechanicaltype.setVisible(true);
			
			MaxCalPercentbutton.setVisible(true);
			MaxCalPercentTextField.setVisible(true);
			CalMaxLabel.setVisible(true);
			
			// This extra factor of 10 on top of the earlier /100 gives a net scale of 1/10, so a
			// raw 1234 is shown as 123.4.
			ZeroCalibrationSetPointFloat=ZeroCalibrationSetPointFloat*10;
			SPANCalibrationSetPointFloat=SPANCalibrationSetPointFloat*10;
			ActualMeasurementFloat =ActualMeasurementFloat*10;
			
			textRefrigerant.setVisible(true);
			comboBoxRefrigerant.setVisible(true);
			checkBoxRefrigerant.setVisible(true);
			textFieldMeasurementLength.setVisible(true);
			checkBoxMeasurementLength.setVisible(true);
			TextMeasurementLength.setVisible(true);
            
            enableAdministratorRights(administratorRights);
            // Sensors whose 2019-layout year byte is 19 or more show that version string; all
            // others show the 2018-layout string.
            if (versionNumberAfter08012019Year >= 19) {
            	SoftwareVersion.setText(versionNumberAfter08012019);
            } else {
            	SoftwareVersion.setText(versionNumberAfter23042018);
            }
            // The COM and output-range values come from the sensor only when no settings file is
            // loaded; otherwise they stay at 0 for this reply.
            if (SettingFileLoaded == false) {
				COMPosValue = COMPosValueAfter23042012;
				COMNegValue = COMNegValueAfter23042012;
				TempCalValue = TempCalValueAfter23042012;
				SettingOfOutputRange = SettingOfOutputRangeAfter23042012;
			}
            
            OffsetMinimumTextField.setVisible(true);
            OffsetLengthMinimum.setVisible(true);
            OffsetMinimumcheckBox.setVisible(true);
            SendZeroAndSpanCalValues.setVisible(true);
            SendZeroSpanValueCheckBox.setVisible(true);
            TextEnableZeroAnd.setVisible(true);
            
			textFieldUpTemp.setText(ActualTemperature + "\u00b0");

			// Each settings reply counts the sync countdown down by one. The form is refilled only
			// once it reaches 0 while "show configuration" is still requested.
			if (countDownForSync > 0) {
                countDownForSync--;
            }
			
			if(ShowConfigurationSelected == true) {
            	if(countDownForSync == 0) {
            		ShowConfigurationSelected = false;
            		btnShowCurrentConf.setBackground(DefaultColor);


                	jTextPaneFilterFunctionConstant.setText(Integer.toString(FilterFunctionConstant));
                    jFilterFunctionConstantCheckBox.setSelected(false);
                    FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

                    // The sensor value and the combo box index run in opposite order, so the value
                    // is inverted before use: 1 becomes index 0 and anything else becomes index 1.
                    if (calibrateFunction == 1)
                    	calibrateFunction = 0;
                    else
                    	calibrateFunction = 1;
                    		
                    jComboBoxCalibrationFunction.setSelectedIndex(calibrateFunction);
                    jCalibrationFunctionCheckBox.setSelected(false);
                    CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();

                    // Out-of-range indexes are clamped before setSelectedIndex, which would
                    // otherwise reject them. Control output falls back to 0; output range falls
                    // back to the last item.
                    if (settingOfControlOutput >= jComboBoxControlOutput.getItemCount())
                        settingOfControlOutput = 0;
                    
                    jComboBoxControlOutput.setSelectedIndex(settingOfControlOutput);
                    jControlOutputCheckbox.setSelected(false);
                    ControlOutputSelected = jControlOutputCheckbox.isSelected();

                    // The COM values are shown unsigned, so -1 is shown as 255.
                    if (COMPosValue < 0)
                    	COMPosValue = 256 + COMPosValue;
                    jTextPaneCOMPosValue.setText(Integer.toString(COMPosValue));
                    jCOMPosValueCheckbox.setSelected(false);
                    COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();

                    if (COMNegValue <0)
                    	COMNegValue = 256 + COMNegValue;
                    jTextPaneCOMNegValue.setText(Integer.toString(COMNegValue));
                    jCOMNegValueCheckbox.setSelected(false);
                    COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

                    if (SettingOfOutputRange >= OutputRangeComboBox.getItemCount())
                        SettingOfOutputRange = OutputRangeComboBox.getItemCount()-1;
                    
                    OutputRangeComboBox.setSelectedIndex(SettingOfOutputRange);
                    OutputRangeCheckBox.setSelected(false);
                    OutputRangeSelected = OutputRangeCheckBox.isSelected();
                    
                    if (mechanicalType >= MechanicalTypecomboBox.getItemCount() || mechanicalType < 0)
                        mechanicalType = 0;
                    
                    MechanicalTypecomboBox.setSelectedIndex(mechanicalType);
                    MechanicalTypeCheckBox.setSelected(false);
                    MechanicalTypeFunctionSelected = MechanicalTypeCheckBox.isSelected();
            
                    
                    // How refrigerant codes map to combo box indexes depends on the selected
                    // mechanical type. Type 0 uses the code directly; type 1 shifts codes above 0
                    // down by one; type 2 always shifts by one.
                    if (SelectedMechanicalType == 0)
					{
                       	 comboBoxRefrigerant.setSelectedIndex(Refrigerant);
					}
                    if (SelectedMechanicalType == 1)
					{
                    	if (Refrigerant>0)
                    		comboBoxRefrigerant.setSelectedIndex(Refrigerant-1);
                    	else
                    		comboBoxRefrigerant.setSelectedIndex(Refrigerant);
					}
                    else if (SelectedMechanicalType == 2)
					{
						comboBoxRefrigerant.setSelectedIndex(Refrigerant-1);						
					}
                    else if (SelectedMechanicalType == 3)
					{
                    	// For types 3 and 4 only codes 0, 1, 3, 5 and 8 are mapped, to indexes 0,
                    	// 1, 2, 3 and 4. Any other code leaves the current selection as it is.
                    	if(Refrigerant == 0)
                    	{
                    	    comboBoxRefrigerant.setSelectedIndex(Refrigerant);
                    	}
                    	if(Refrigerant == 1)
                    	{
                    	    comboBoxRefrigerant.setSelectedIndex(Refrigerant);
                    	}
                    	if(Refrigerant == 3)
                    	{
                    	    comboBoxRefrigerant.setSelectedIndex(Refrigerant-1);
                    	}
                    	if(Refrigerant == 5)
                    	{
                    	    comboBoxRefrigerant.setSelectedIndex(Refrigerant-2);
                    	}
                    	if(Refrigerant == 8)
                    	{
                    	    comboBoxRefrigerant.setSelectedIndex(Refrigerant-4);
                    	}
					}
                    else if (SelectedMechanicalType == 4)
					{
                       	if(Refrigerant == 0)
                       	{
                       		comboBoxRefrigerant.setSelectedIndex(Refrigerant);
                       	}
                       	if(Refrigerant == 1)
                       	{
                       		comboBoxRefrigerant.setSelectedIndex(Refrigerant);
                       	}
                       	if(Refrigerant == 3)
                       	{
                       		comboBoxRefrigerant.setSelectedIndex(Refrigerant-1);
                       	}
                       	if(Refrigerant == 5)
                       	{
                       		comboBoxRefrigerant.setSelectedIndex(Refrigerant-2);
                       	}
                       	if(Refrigerant == 8)
                       	{
                       		comboBoxRefrigerant.setSelectedIndex(Refrigerant-4);
                       	}
					}
                    checkBoxRefrigerant.setSelected(false);
                    RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                    
                    // Only 0 and 1 are valid temperature compensation settings; anything above 1
                    // is treated as 0.
                    if (TemperatureCompSetting > 1) {
                    	TemperatureCompSetting = 0;
                    }

                    if (selectTempCompComboBox.isVisible()) {
                        selectTempCompComboBox.setSelectedIndex(TemperatureCompSetting);
                        selectTempCompCheckBox.setSelected(false);
                        TempCompFunctionSelected = selectTempCompCheckBox.isSelected();
                    }

                    
                     textFieldMeasurementLength.setText(Integer.toString(MeasurementLength));
            		
						  checkBoxMeasurementLength.setSelected(false);
						  MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
					

                    

						  OffsetTextField.setText(Integer.toString(OffsetLengthSetting));
                    
						  OffsetcheckBox.setSelected(false);
						  OffsetLength100Seleceted = OffsetcheckBox.isSelected();
						
					
					
					// The max-calibration value is filled in only for sensors whose decoded
					// version year and month satisfy one of these conditions. With older firmware
					// the text field keeps its previous content.
					if(versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6 || versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1
							|| versionNumberAfter13012014Year >= 15
							|| versionNumberAfter22052015Year >= 16
							|| versionNumberAfter06062016Year >= 16
							|| versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9
							|| versionNumberAfter15092017Year >= 18
							|| versionNumberAfter08012019Year >= 19
							|| versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4
							|| versionNumberAfter23042018Year >= 18
							|| versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >=5)
					{
						MaxCalPercentTextField.setText(Integer.toString(maxCalPercent));
					}
					// The minimum offset length is shown only for these later versions; older
					// firmware shows 0.
					if(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >=10 || versionNumberAfter22052015Year >= 16
							|| versionNumberAfter06062016Year >= 16
							|| versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9
							|| versionNumberAfter15092017Year >= 18
							|| versionNumberAfter08012019Year >= 19
							|| versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4
							|| versionNumberAfter23042018Year >= 18
							)
					{
						OffsetMinimumTextField.setText(Integer.toString(OffsetMinimumLengthSetting));
						OffsetMinimumcheckBox.setSelected(false);
						OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
					}
					else
					{
						OffsetMinimumTextField.setText(Integer.toString(0));
						OffsetMinimumcheckBox.setSelected(false);
						OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
					}
					
					if (standPipeSize >= StandpipeSizecomboBox.getItemCount() || standPipeSize < 0)
						standPipeSize = 0;
					StandpipeSizecomboBox.setSelectedIndex(standPipeSize);
					standpipeSizeCheckBox.setSelected(false);
					StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
					
					if (WorkingTempRange >= tempOffsetComboBox.getItemCount() || WorkingTempRange < 0)
						WorkingTempRange = 0;
					tempOffsetComboBox.setSelectedIndex(WorkingTempRange);
					tempOffsetCheckBox.setSelected(false);
					tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
					
					// The two items are rebuilt while the selection is kept. If nothing was
					// selected, the index is -1, which clears the selection.
					int index = selectTempCompComboBox.getSelectedIndex();
					selectTempCompComboBox.removeAllItems();
					selectTempCompComboBox.addItem("Not active");
					selectTempCompComboBox.addItem("Temp. offset");
					selectTempCompComboBox.setSelectedIndex(index);
					selectTempCompensate.setText("Temp. comp. function:");
					selectTempCompCheckBox.setSelected(false);
					TempCompFunctionSelected = selectTempCompCheckBox.isSelected();
                    
            	}	
            }
			// While the user is entering zero and span calibration values, or a settings file is
			// loaded, the received values do not overwrite those fields.
			if(SendZeroSpanCalSelected == false)
			{
				if(SettingFileLoaded == false)
				{
					// The float is first converted exactly to BigDecimal and then rounded half-up
					// to one decimal, so 12.35f can show as 12.3 or 12.4 depending on its binary
					// value.
					BigDecimal roundTempValue = new BigDecimal(ZeroCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
					textFieldZeroCal.setText(roundTempValue.toString());
	
					roundTempValue = new BigDecimal(SPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
					textFieldSPANCal.setText(roundTempValue.toString());
				}
			}
			BigDecimal roundTempValue = new BigDecimal(ActualMeasurementFloat).setScale(1, RoundingMode.HALF_UP);
        	textFieldActualMeas.setText(roundTempValue.toString());
			
			UpdateProgressProcentBar();
        } else if (msgType == 35) {
        	StopGetConfigurationsTimer();
            StopNoReplyTimer();
            int success = payloadData[payloadIndex++];
            if (success == 1) {

                JOptionPane.showMessageDialog(null, "The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);

            } else {

                JOptionPane.showMessageDialog(null, "WARNING - AN ERROR HAS OCCURED\nThe settings were NOT saved on the sensor please check cable connection and try again", "alert", JOptionPane.ERROR_MESSAGE, Graphics.HBSensorTypeFail);

            }
            // Called after either outcome, with 2000 and 2.
            TimerToDo(2000, 2);
        }
	}
	
}
