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

public class HBDX_2Wire extends HBToolBase {

	private JLabel OutputRangeTextLabel;
	private JLabel lblSelectSensorType;
	private JLabel lblXScale;
	private JLabel variableSetpoint;
	private JLabel label_8;
	private JLabel labelX2;
	private JLabel labelLigMed2;
	private JLabel labelActualMeasInX;
	private JLabel labelX3;
	private JLabel lblGasQualityIn;
	private JLabel labelLigMed3;

	boolean SettingFileLoaded;

	private JLabel SoftwareVersion;

	boolean applicationTypeSelected;
	boolean SensorTypeSelected;

	boolean ShowConfigurationSelected;
	int countDownForSync;

	boolean FilterFunctionConstSelected;
	boolean CalibrationFunctionSelected;
	boolean RefrigerantFunctionSelected;
	boolean TempCompFunctionSelected;
	boolean ControlOutputSelected;
	boolean OutputRangeSelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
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

	private JTextField jTextPaneCOMPosValue;
	private JTextField jTextPaneCOMNegValue;
	private JCheckBox jCOMPosValueCheckbox;
	private JCheckBox jCOMNegValueCheckbox;

	private JButton btnShowCurrentConf;

	private JComboBox<String> OutputRangeComboBox;
	private JCheckBox OutputRangeCheckBox;
	private JLabel lblX_1;
	private JLabel lblX_2;
	private JButton SendZeroAndSpanCalValues;
	private JLabel TextEnableZeroAnd;
	private JTextField textFieldXscale;
	private JButton MakeSPANCal;
	private JTextField textFieldActualXMeas;
	private JComboBox<String> comboBoxSelectSensorType;
	private JCheckBox checkBoxSensorType;
	private JComboBox<String> comboBoxApplicationOVCOrDX;
	private JLabel lblSelectApplicationType;
	private JCheckBox checkBoxApplicationType;
	private JCheckBox checkBoxXscaleCal;
	private JTextField textFieldVariableSetpoint;
	private JLabel RefrigerantSelection;
	private JComboBox<String> comboBoxRefrigerant;
	private JCheckBox checkBoxRefrigerant;
	private JLabel selectTempCompensate;
	private JComboBox<String> selectTempCompComboBox;
	private JCheckBox selectTempCompCheckBox;

	/**
	 * Decodes one reply held in payloadData. Message type 34 carries the full sensor
	 * configuration, and type 35 acknowledges a write. The fields are read in a fixed order
	 * through the cursor i, so every read must keep its position in the sequence. One byte has a
	 * different meaning depending on the sensor software generation that sent it.
	 */
	private void UpdateSettings() {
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

		// Get response
		int msgType = payloadData[i++] & 0xFF;

		if (msgType == 34) {

			StopNoReplyTimer();

			// A valid reply arrived, so the missing-response count starts again from its default.
			missingResponse = gDefaultMissingResponse_c;

			settingRequiredLevel = payloadData[i++];
			PBand = payloadData[i++];
			AlarmSetting = payloadData[i++];
			AlarmHysterese = payloadData[i++];

			// Java bytes are signed. Adding 256 to a negative byte gives its unsigned value
			// 0..255, for example -1 becomes 255.
			if (payloadData[i] < 0) {
				AlarmDelay = payloadData[i++] + 256;
			} else {
				AlarmDelay = payloadData[i++];
			}

			// The high byte comes second, so the value is little-endian. For example, bytes 52 and
			// -1 give 52 + (255 << 8) = 65332.
			if (payloadData[i] < 0) {
				AlarmDelay += (payloadData[i++] + 256) << 8;
			} else {
				AlarmDelay += payloadData[i++] << 8;
			}

			// ****************************************************************
			// Filter function constant
			// ****************************************************************

			if (payloadData[i] < 0) {
				// Single unsigned byte, 0..255, so the filter constant is never shown as negative.
				FilterFunctionConstant = payloadData[i++] + 256;
			} else {
				FilterFunctionConstant = payloadData[i++];
			}
			// ****************************************************************
			// Calibration function
			// ****************************************************************

			calibrateFunction = payloadData[i++];
			AlarmRelayFunction = payloadData[i++];
			settingOfControlOutput = payloadData[i++];// control output
			ControlOutputSettingConstant = payloadData[i++];
			RunInSignal = payloadData[i++];
			ControlLevelMode = payloadData[i++];
			SettingHighOrLowAlarm = payloadData[i++];

			OutputDirectionMode = payloadData[i++];

			// From here on the same bytes are read with the meaning they have for each
			// sensor software generation; the version fields decide later which values are used.
			if (payloadData[i] < 0) {
				// This read does not advance i, so the same byte is also read as COMPosValueOldSW.
				// The index moves only on the reads that end in i++.
				StepperMotorSteps = payloadData[i] + 256;
			} else {
				StepperMotorSteps = payloadData[i];
			}
			COMPosValueOldSW = payloadData[i++];

			if (payloadData[i] < 0) {
				StepperMotorSteps += (payloadData[i] + 256) << 8;
			} else {
				StepperMotorSteps += payloadData[i] << 8;
			}
			COMNegValueOldSW = payloadData[i++];
			// One byte, several meanings: the motor speed, the old-software temperature
			// calibration value and the next field all share position i until i++.
			StepperMotorSpeed = payloadData[i];
			TempCalValueOldSW = payloadData[i++];
			SteppeMotorRMSCurrent = payloadData[i];
			SettingOfOutputRangeOldSW = payloadData[i++];
			SteppeMotorHomeRecalTime = payloadData[i];

			String versionNumberOldSWTemp = "Sensor SW version: ";
			String versionNumberNewSWTemp = "Sensor SW version: ";

			// The old-software version text is built from three consecutive bytes printed as
			// signed numbers. The same bytes are also decoded as the new-software value fields.
			versionNumberOldSWTemp = versionNumberOldSWTemp.concat(Integer.toString(payloadData[i++]));
			LEDIndication = payloadData[i];
			COMPosValueNewSW = payloadData[i];

			versionNumberOldSWTemp = versionNumberOldSWTemp.concat(".");
			versionNumberOldSWTemp = versionNumberOldSWTemp.concat(Integer.toString(payloadData[i++]));

			stepperMotorHoldingCurrent = payloadData[i];

			versionNumberOldSWTemp = versionNumberOldSWTemp.concat(".");
			COMNegValueNewSW = payloadData[i];

			versionNumberOldSWTemp = versionNumberOldSWTemp.concat(Integer.toString(payloadData[i++]));

			COMPosValueAfter23042012 = payloadData[i];
			TempCalValueNewSW = payloadData[i++];
			COMNegValueAfter23042012 = payloadData[i];

			SettingOfOutputRangeNewSW = payloadData[i++];
			TempCalValueAfter23042012 = payloadData[i];

			// The bytes read as day, month and year of the new-software version here are the same
			// bytes that hold output range, temperature and similar fields for later generations.
			versionNumberNewSWTemp = versionNumberNewSWTemp.concat(Integer.toString(payloadData[i]));
			versionNumberDayToCheck = payloadData[i++];
			SettingOfOutputRangeAfter23042012 = payloadData[i];
			versionNumberNewSWTemp = versionNumberNewSWTemp.concat(".");
			versionNumberNewSWTemp = versionNumberNewSWTemp.concat(Integer.toString(payloadData[i]));
			versionNumberMonthToCheck = payloadData[i++];
			ActualTemperature = payloadData[i];
			// The actual temperature is the raw signed byte minus 20, so a raw 45 gives 25.
			ActualTemperature -= 20;

			versionNumberNewSWTemp = versionNumberNewSWTemp.concat(".");
			versionNumberNewSWTemp = versionNumberNewSWTemp.concat(Integer.toString(payloadData[i]));
			versionNumberYearToCheck = payloadData[i++];

			if (payloadData[i] < 0) {
				ZeroCalibrationSetPoint = payloadData[i++] + 256;
			} else {
				ZeroCalibrationSetPoint = payloadData[i++];
			}
			if (payloadData[i] < 0) {
				ZeroCalibrationSetPoint += (payloadData[i++] + 256) << 8;
			} else {
				ZeroCalibrationSetPoint += payloadData[i++] << 8;
			}
			// The zero set point is sent in hundredths. A raw 1234 becomes 12.34 here, and it
			// becomes 123.4 if it is later multiplied by 10.
			ZeroCalibrationSetPointFloat = ZeroCalibrationSetPoint;
			ZeroCalibrationSetPointFloat /= 100;

			if (payloadData[i] < 0) {
				SPANCalibrationSetPoint = payloadData[i++] + 256;
			} else {
				SPANCalibrationSetPoint = payloadData[i++];
			}
			if (payloadData[i] < 0) {
				SPANCalibrationSetPoint += (payloadData[i++] + 256) << 8;
			} else {
				SPANCalibrationSetPoint += payloadData[i++] << 8;
			}
			SPANCalibrationSetPointFloat = SPANCalibrationSetPoint;
			SPANCalibrationSetPointFloat /= 100;

			if (payloadData[i] < 0) {
				ActualMeasurement = payloadData[i++] + 256;
			} else {
				ActualMeasurement = payloadData[i++];
			}
			if (payloadData[i] < 0) {
				ActualMeasurement += (payloadData[i++] + 256) << 8;
			} else {
				ActualMeasurement += payloadData[i++] << 8;
			}
			// The measurement follows the same scaling as the set points: a raw 500 gives 5.00, or
			// 50.0 after the later multiply by 10.
			ActualMeasurementFloat = ActualMeasurement;
			ActualMeasurementFloat /= 100;

			Refrigerant = payloadData[i];

			// Every version field is cleared before decoding. The version checks below then
			// compare the fresh values from this message only.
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

			String versionNumberAfter23042012Temp = "Sensor SW version: ";
			versionNumberAfter23042012Temp = versionNumberAfter23042012Temp.concat(Integer.toString(payloadData[i++]));
			versionNumberAfter23042012Temp = versionNumberAfter23042012Temp.concat(".");

			// ******************** Month
			versionNumberAfter23042012Month = payloadData[i];
			// The month byte of this version block doubles as the low byte of MeasurementLength.
			if (payloadData[i] < 0) {
				MeasurementLength = payloadData[i] + 256;
			} else {
				MeasurementLength = payloadData[i];
			}
			versionNumberAfter23042012Temp = versionNumberAfter23042012Temp.concat(Integer.toString(payloadData[i++]));
			versionNumberAfter23042012Temp = versionNumberAfter23042012Temp.concat(".");
			versionNumberAfter23042012Temp = versionNumberAfter23042012Temp.concat(Integer.toString(payloadData[i]));

			// ******************** Year
			versionNumberAfter23042012Year = payloadData[i];
			// The year byte doubles as the high byte of MeasurementLength and is consumed here.
			if (payloadData[i] < 0) {
				MeasurementLength += (payloadData[i++] + 256) << 8;
			} else {
				MeasurementLength += payloadData[i++] << 8;
			}

			RampFunction = payloadData[i++];
			OffsetCalibrate = payloadData[i++];
			ValveFunction = payloadData[i++];
			maxCalPercent = payloadData[i++];
			mechanicalType = payloadData[i++];
			ValveFunctionCloseFunction = payloadData[i];

			String versionNumberAfter15012013Temp = "Sensor SW version: ";
			versionNumberAfter15012013Temp = versionNumberAfter15012013Temp.concat(Integer.toString(payloadData[i++]));
			versionNumberAfter15012013Temp = versionNumberAfter15012013Temp.concat(".");

			// ******************** Month
			versionNumberAfter15012013Month = payloadData[i];

			// The month byte of this block is also the stand pipe size.
			standPipeSize = payloadData[i];
			versionNumberAfter15012013Temp = versionNumberAfter15012013Temp.concat(Integer.toString(payloadData[i++]));
			versionNumberAfter15012013Temp = versionNumberAfter15012013Temp.concat(".");
			versionNumberAfter15012013Temp = versionNumberAfter15012013Temp.concat(Integer.toString(payloadData[i]));

			// The year byte of this block is also the low byte of OffsetLengthSetting; the next
			// byte is its high byte.
			if (payloadData[i] < 0) {
				OffsetLengthSetting = payloadData[i] + 256;
			} else {
				OffsetLengthSetting = payloadData[i];
			}

			// ******************** Year
			versionNumberAfter15012013Year = payloadData[i++];
			if (payloadData[i] < 0) {
				OffsetLengthSetting += (payloadData[i++] + 256) << 8;
			} else {
				OffsetLengthSetting += payloadData[i++] << 8;
			}
			ValveMinimumOpenFunction = payloadData[i++];
			AnalogDigitalAlarmSetting = payloadData[i++];

			String versionNumberAfter13012014Temp = "Sensor SW version: ";
			ValveMaximumOpenFunction = payloadData[i];
			versionNumberAfter13012014Temp = versionNumberAfter13012014Temp.concat(Integer.toString(payloadData[i++]));
			versionNumberAfter13012014Temp = versionNumberAfter13012014Temp.concat(".");
			// ******************** Month
			versionNumberAfter13012014Month = payloadData[i];
			if (payloadData[i] < 0) {
				OffsetMinimumLengthSetting = payloadData[i] + 256;
			} else {
				OffsetMinimumLengthSetting = payloadData[i];
			}
			versionNumberAfter13012014Temp = versionNumberAfter13012014Temp.concat(Integer.toString(payloadData[i++]));
			versionNumberAfter13012014Temp = versionNumberAfter13012014Temp.concat(".");
			// This read does not advance i. The same byte is the high byte of
			// OffsetMinimumLengthSetting and the year of the version, and the cursor moves on only
			// at the year read.
			if (payloadData[i] < 0) {
				OffsetMinimumLengthSetting += (payloadData[i] + 256) << 8;
			} else {
				OffsetMinimumLengthSetting += payloadData[i] << 8;
			}
			versionNumberAfter13012014Temp = versionNumberAfter13012014Temp.concat(Integer.toString(payloadData[i]));
			// ******************** Year
			versionNumberAfter13012014Year = payloadData[i++];

			WorkingTempRange = payloadData[i++];
			defrostTimer = payloadData[i++];

			String versionNumberAfter22052015Temp = "Sensor SW version: ";

			// ******************** Day
			versionNumberAfter22052015Day = payloadData[i];

			SetAnalogOrDigitalOutput = payloadData[i];
			versionNumberAfter22052015Temp = versionNumberAfter22052015Temp.concat(Integer.toString(payloadData[i++]));
			versionNumberAfter22052015Temp = versionNumberAfter22052015Temp.concat(".");

			String versionNumberAfter06062016Temp = "Sensor SW version: ";
			ValveOpeningDegrees = payloadData[i];

			// ******************** Month
			versionNumberAfter22052015Month = payloadData[i];

			versionNumberAfter22052015Temp = versionNumberAfter22052015Temp.concat(Integer.toString(payloadData[i++]));
			versionNumberAfter22052015Temp = versionNumberAfter22052015Temp.concat(".");
			versionNumberAfter22052015Temp = versionNumberAfter22052015Temp.concat(Integer.toString(payloadData[i]));

			StartUpValveOpeningTime = payloadData[i];

			// ******************** Year
			versionNumberAfter22052015Year = payloadData[i++];

			AnalogDigitalHystSetting = payloadData[i++];
			DefrostTestMeasuring = payloadData[i++];

			// X scale is one signed byte in hundredths, so raw 150 can't occur. The range is
			// -1.28..1.27, for example raw 100 gives 1.00.
			X_SCALE_Value = payloadData[i];

			X_SCALE_ValueFloat = X_SCALE_Value;
			X_SCALE_ValueFloat /= 100;

			// ******************** Day
			versionNumberAfter06062016Day = payloadData[i];

			versionNumberAfter06062016Temp = versionNumberAfter06062016Temp.concat(Integer.toString(payloadData[i++]));
			SensorType = payloadData[i];

			versionNumberAfter06062016Temp = versionNumberAfter06062016Temp.concat(".");
			// ******************** Month
			versionNumberAfter06062016Month = payloadData[i];
			versionNumberAfter06062016Temp = versionNumberAfter06062016Temp.concat(Integer.toString(payloadData[i++]));
			ApplicationType = payloadData[i];

			versionNumberAfter06062016Temp = versionNumberAfter06062016Temp.concat(".");
			versionNumberAfter06062016Temp = versionNumberAfter06062016Temp.concat(Integer.toString(payloadData[i]));
			// ******************** Year
			versionNumberAfter06062016Year = payloadData[i++];

			// Unsigned single byte. The value 0..255 is later shown minus 60, so raw 85 gives 25.
			if (payloadData[i] < 0) {
				settingVariableRequiredLevel = payloadData[i++] + 256;
			} else {
				settingVariableRequiredLevel = payloadData[i++];
			}

			TemperatureCompSetting = payloadData[i++];

			ValveOpenSpeed2 = payloadData[i];

			versionNumberAfter15092017Day = payloadData[i];
			String versionNumberAfter15092017Temp = "Sensor SW version: ";
			versionNumberAfter15092017Temp = versionNumberAfter15092017Temp.concat(Integer.toString(payloadData[i++]));

			setValDecimal = payloadData[i];

			versionNumberAfter15092017Temp = versionNumberAfter15092017Temp.concat(".");
			// ******************** Month
			versionNumberAfter15092017Month = payloadData[i];
			versionNumberAfter15092017Temp = versionNumberAfter15092017Temp.concat(Integer.toString(payloadData[i++]));

			remoteSetvalDecimal = payloadData[i];

			versionNumberAfter15092017Temp = versionNumberAfter15092017Temp.concat(".");
			versionNumberAfter15092017Temp = versionNumberAfter15092017Temp.concat(Integer.toString(payloadData[i]));
			// ******************** Year
			versionNumberAfter15092017Year = payloadData[i++];

			LowLimitCloseSpeed = payloadData[i++];

			if (payloadData[i] < 0) {
				Ifactor = payloadData[i++] + 256;
			} else {
				Ifactor = payloadData[i++];
			}

			versionNumberAfter23042018Day = payloadData[i];
			// This byte is the high byte of Ifactor and also the day of the version, and it is
			// consumed by the version read below.
			if (payloadData[i] < 0) {
				Ifactor += (payloadData[i] + 256) << 8;
			} else {
				Ifactor += payloadData[i] << 8;
			}

			String versionNumberAfter23042018Temp = "Sensor SW version: ";
			versionNumberAfter23042018Temp = versionNumberAfter23042018Temp.concat(Integer.toString(payloadData[i++]));
			versionNumberAfter23042018Temp = versionNumberAfter23042018Temp.concat(".");

			// ******************** Month
			versionNumberAfter23042018Month = payloadData[i];
			// The month byte doubles as Ext_tempPCB, read unsigned.
			if (payloadData[i] < 0){
				Ext_tempPCB = payloadData[i] + 256;
			} else {
				Ext_tempPCB = payloadData[i];
			}
			versionNumberAfter23042018Temp = versionNumberAfter23042018Temp.concat(Integer.toString(payloadData[i++]));
			versionNumberAfter23042018Temp = versionNumberAfter23042018Temp.concat(".");
			versionNumberAfter23042018Temp = versionNumberAfter23042018Temp.concat(Integer.toString(payloadData[i]));

			X2 = payloadData[i];

			// ******************** Year
			versionNumberAfter23042018Year = payloadData[i++];

			X3 = payloadData[i++];
			X4 = payloadData[i++];
			X5 = payloadData[i++];

			versionNumberAfter08012019Day = payloadData[i];
			String versionNumberAfter08012019Temp = "Sensor SW version: ";
			versionNumberAfter08012019Temp = versionNumberAfter08012019Temp.concat(Integer.toString(payloadData[i++]));

			versionNumberAfter08012019Temp = versionNumberAfter08012019Temp.concat(".");
			versionNumberAfter08012019Month = payloadData[i];
			versionNumberAfter08012019Temp = versionNumberAfter08012019Temp.concat(Integer.toString(payloadData[i++]));

			versionNumberAfter08012019Temp = versionNumberAfter08012019Temp.concat(".");
			versionNumberAfter08012019Temp = versionNumberAfter08012019Temp.concat(Integer.toString(payloadData[i]));
			versionNumberAfter08012019Year = payloadData[i++];

			// Called before the version checks on every configuration reply, with the current
			// sensorID.
			ThisIsNewHWWeAreTalkingTo(true, sensorID);

			// A version block counts as present only if its date meets the threshold. A block from
			// an older sensor holds unrelated setting bytes, and those usually fail these
			// comparisons. Because && binds tighter than ||, each date pair is tested on its own.
			if (versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 1
					|| versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1
					|| versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16
					|| versionNumberAfter06062016Year >= 16
					|| versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9
					|| versionNumberAfter15092017Year >= 18 || versionNumberAfter08012019Year >= 19
					|| versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4
					|| versionNumberAfter23042018Year >= 18
					|| versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4
					|| versionNumberAfter23042018Year >= 18
					|| versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) {

				// The outer group and the inner group must both hold. Only sensors of the later
				// generations reach the X-scale visibility decision.
				if (((versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 10) || versionNumberAfter13012014Year >= 15
						|| versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16
						|| (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9)
						|| versionNumberAfter15092017Year >= 18
						|| versionNumberAfter08012019Year >= 19
						|| ( (versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4) )
						|| versionNumberAfter23042018Year >= 18
						|| (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5))
						&& (versionNumberAfter06062016Year >= 17
							|| (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9)
							|| (versionNumberAfter06062016Year >= 16 && versionNumberAfter06062016Month >= 10)
							|| versionNumberAfter15092017Year >= 18
							|| versionNumberAfter08012019Year >= 19
							|| ( (versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4) )
							|| versionNumberAfter23042018Year >= 18)) {

					// The X-scale, sensor type, application type, refrigerant and temperature
					// compensation controls are shown only for the newest generations tested here.
					if (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9 ||
							versionNumberAfter15092017Year >= 18 || versionNumberAfter08012019Year >= 19
							|| ( (versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4) )
							|| versionNumberAfter23042018Year >= 18) {
						lblXScale.setVisible(true);
						textFieldXscale.setVisible(true);
						labelX2.setVisible(true);
						labelLigMed2.setVisible(true);
						labelActualMeasInX.setVisible(true);
						textFieldActualXMeas.setVisible(true);
						labelX3.setVisible(true);
						labelLigMed3.setVisible(true);
						MakeSPANCal.setVisible(true);
						checkBoxXscaleCal.setVisible(true);
						lblSelectSensorType.setVisible(true);
						comboBoxSelectSensorType.setVisible(true);
						checkBoxSensorType.setVisible(true);
						lblSelectApplicationType.setVisible(true);
						comboBoxApplicationOVCOrDX.setVisible(true);
						checkBoxApplicationType.setVisible(true);
						textFieldVariableSetpoint.setVisible(true);
						variableSetpoint.setVisible(true);
						label_8.setVisible(true);
						comboBoxRefrigerant.setVisible(true);
						RefrigerantSelection.setVisible(true);
						checkBoxRefrigerant.setVisible(true);

						selectTempCompensate.setVisible(true);
						selectTempCompComboBox.setVisible(true);
						selectTempCompCheckBox.setVisible(true);

					} else {
						lblXScale.setVisible(false);
						textFieldXscale.setVisible(false);
						labelX2.setVisible(false);
						labelLigMed2.setVisible(false);
						labelActualMeasInX.setVisible(false);
						textFieldActualXMeas.setVisible(false);
						labelX3.setVisible(false);
						labelLigMed3.setVisible(false);
						MakeSPANCal.setVisible(false);
						checkBoxXscaleCal.setVisible(false);
						lblSelectSensorType.setVisible(false);
						comboBoxSelectSensorType.setVisible(false);
						checkBoxSensorType.setVisible(false);
						lblSelectApplicationType.setVisible(false);
						comboBoxApplicationOVCOrDX.setVisible(false);
						checkBoxApplicationType.setVisible(false);
						textFieldVariableSetpoint.setVisible(false);
						variableSetpoint.setVisible(false);
						label_8.setVisible(false);
					}
				}

				// Newer sensors send these values in tenths of the unit used by older ones.
				// Multiplying by 10 turns 12.34 into 123.4.
				ZeroCalibrationSetPointFloat *= 10;
				SPANCalibrationSetPointFloat *= 10;
				ActualMeasurementFloat *= 10;

				enableAdministratorRights(administratorRights);

				// The newest matching version block is checked first, so its text wins over older
				// blocks that may also look valid.
				if (versionNumberAfter08012019Year >= 19) {
					SoftwareVersion.setText(versionNumberAfter08012019Temp);

				} else if (versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4 || versionNumberAfter23042018Year >= 18) {
					SoftwareVersion.setText(versionNumberAfter23042018Temp);
				} else if (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9 || 
						versionNumberAfter15092017Year >= 18 || versionNumberAfter08012019Year >= 19) {
					SoftwareVersion.setText(versionNumberAfter15092017Temp);
				} else if (versionNumberAfter06062016Year >= 16) {
					SoftwareVersion.setText(versionNumberAfter06062016Temp);
				} else if (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5 && versionNumberAfter22052015Day >= 22
						|| versionNumberAfter22052015Year >= 15 || versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) {
					SoftwareVersion.setText(versionNumberAfter22052015Temp);
				} else if ((versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1) || versionNumberAfter13012014Year >= 15) {
					SoftwareVersion.setText(versionNumberAfter13012014Temp);
				} else {
					SoftwareVersion.setText(versionNumberAfter15012013Temp);
				}

				// When a settings file is loaded, these values are not taken from the sensor and
				// stay at their defaults in this method.
				if (!SettingFileLoaded) {
					COMPosValue = COMPosValueAfter23042012;
					COMNegValue = COMNegValueAfter23042012;
					TempCalValue = TempCalValueAfter23042012;
					SettingOfOutputRange = SettingOfOutputRangeAfter23042012;
				}
			} else if ((versionNumberAfter23042012Year >= 12 && versionNumberAfter23042012Month >= 11) || versionNumberAfter23042012Year >= 13) {

				// Within this branch, only year 13 or later, or exactly year 12 month 12, keeps
				// the calibration values. Other dates reset the zero and span calibration instead.
				if (versionNumberAfter23042012Year < 13
						&& (versionNumberAfter23042012Year != 12 || versionNumberAfter23042012Month != 12)) {
					ResetZeroSPANCal();
				} else {
					ZeroCalibrationSetPointFloat *= 10;
					SPANCalibrationSetPointFloat *= 10;
					ActualMeasurementFloat *= 10;

					enableAdministratorRights(administratorRights);
				}

				SoftwareVersion.setText(versionNumberAfter23042012Temp);

				if (!SettingFileLoaded) {
					COMPosValue = COMPosValueAfter23042012;
					COMNegValue = COMNegValueAfter23042012;
					TempCalValue = TempCalValueAfter23042012;
					SettingOfOutputRange = SettingOfOutputRangeAfter23042012;
				}
			} else if ((versionNumberAfter23042012Year >= 12 && versionNumberAfter23042012Month >= 4)) {

				SoftwareVersion.setText(versionNumberAfter23042012Temp);
				if (!SettingFileLoaded) {
					COMPosValue = COMPosValueAfter23042012;
					COMNegValue = COMNegValueAfter23042012;
					TempCalValue = TempCalValueAfter23042012;
					SettingOfOutputRange = SettingOfOutputRangeAfter23042012;
				}
				ResetZeroSPANCal();
			} else if (versionNumberYearToCheck >= 12 && versionNumberMonthToCheck >= 2 && versionNumberDayToCheck >= 20) {

				SoftwareVersion.setText(versionNumberNewSWTemp);
				if (!SettingFileLoaded) {
					COMPosValue = COMPosValueNewSW;
					COMNegValue = COMNegValueNewSW;
					TempCalValue = TempCalValueNewSW;
					SettingOfOutputRange = SettingOfOutputRangeNewSW;
				}
				ResetZeroSPANCal();
			} else {

				SoftwareVersion.setText(versionNumberOldSWTemp);
				if (!SettingFileLoaded) {
					// The oldest generation has no output range setting, so its controls are
					// hidden. Fixed motor values replace the bytes, which for this generation mean
					// something else.
					OutputRangeCheckBox.setVisible(false);
					OutputRangeComboBox.setVisible(false);
					OutputRangeTextLabel.setVisible(false);

					COMPosValue = COMPosValueOldSW;
					COMNegValue = COMNegValueOldSW;
					TempCalValue = TempCalValueOldSW;
					SettingOfOutputRange = SettingOfOutputRangeOldSW;
					StepperMotorSteps = 3810;
					StepperMotorSpeed = 7;
					SteppeMotorRMSCurrent = 2;
					SteppeMotorHomeRecalTime = 24;
				}
				ResetZeroSPANCal();
			}

			// The zero and span send controls are hidden only when no version block reaches any of
			// the thresholds tested above. Otherwise they are shown.
			if (versionNumberAfter23042012Year < 13
					&& (versionNumberAfter23042012Year != 12 || (versionNumberAfter23042012Year == 12
							&& versionNumberAfter23042012Month != 12))
					&& versionNumberAfter15012013Year < 13 && ( (versionNumberAfter13012014Year < 14) || (versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month < 1) )
					&& versionNumberAfter13012014Year < 15 && versionNumberAfter22052015Year < 16 && versionNumberAfter06062016Year < 16
					&& ( ( versionNumberAfter15092017Year < 17) || (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month < 9))
					&& versionNumberAfter15092017Year < 18
					&& versionNumberAfter08012019Year < 19
					&& ( (versionNumberAfter23042018Year < 18) || (versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month < 4))
					&& versionNumberAfter23042018Year < 18
					&& (versionNumberAfter22052015Year < 15
							|| (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month < 5))) {
				SendZeroAndSpanCalValues.setVisible(false);
				SendZeroSpanValueCheckBox.setVisible(false);
				TextEnableZeroAnd.setVisible(false);
			} else {

				SendZeroAndSpanCalValues.setVisible(true);
				SendZeroSpanValueCheckBox.setVisible(true);
				TextEnableZeroAnd.setVisible(true);
			}

			// The form is refreshed only once countDownForSync has counted down to 0. The counter
			// stops at 0 and never goes negative.
			if (countDownForSync > 0) {
				countDownForSync--;
			}
			if (ShowConfigurationSelected && countDownForSync == 0) {
				ShowConfigurationSelected = false;

				// The refresh runs once per request: clearing ShowConfigurationSelected stops
				// later replies from overwriting user edits.
				btnShowCurrentConf.setBackground(DefaultColor);

				/*
				 * Filter function constant
				 */
				jTextPaneFilterFunctionConstant.setText(Integer.toString(FilterFunctionConstant));
				// Every refreshed field has its checkbox cleared, so nothing is marked for sending
				// until the user selects it again.
				jFilterFunctionConstantCheckBox.setSelected(false);
				FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

				/*
				 * Calibrate function
				 */

				if (calibrateFunction == 1) {
					calibrateFunction = 0;
				} else {
					calibrateFunction = 1;
				}

				jComboBoxCalibrationFunction.setSelectedIndex(calibrateFunction);
				jCalibrationFunctionCheckBox.setSelected(false);
				CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();

				/*
				 * Control Output
				 */
				if (settingOfControlOutput >= jComboBoxControlOutput.getItemCount()) {
					settingOfControlOutput = 0;
				}
				jComboBoxControlOutput.setSelectedIndex(settingOfControlOutput);
				jControlOutputCheckbox.setSelected(false);
				ControlOutputSelected = jControlOutputCheckbox.isSelected();

				/*
				 * COM Pos Value
				 */
				if (COMPosValue < 0) {
					COMPosValue += 256;
				}
				jTextPaneCOMPosValue.setText(Integer.toString(COMPosValue));
				jCOMPosValueCheckbox.setSelected(false);
				COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();

				/*
				 * COM Neg Value
				 */
				if (COMNegValue < 0) {
					COMNegValue += 256;
				}

				jTextPaneCOMNegValue.setText(Integer.toString(COMNegValue));
				jCOMNegValueCheckbox.setSelected(false);
				COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

				/*
				 * OutputRange
				 */
				if (SettingOfOutputRange >= OutputRangeComboBox.getItemCount()) {
					SettingOfOutputRange = OutputRangeComboBox.getItemCount() - 1;
				}
				OutputRangeComboBox.setSelectedIndex(SettingOfOutputRange);
				OutputRangeCheckBox.setSelected(false);
				OutputRangeSelected = OutputRangeCheckBox.isSelected();

				/*
				 * Refrigerant
				 */
				if (Refrigerant >= 2) {
					Refrigerant--;
				}
				comboBoxRefrigerant.setSelectedIndex(Refrigerant);
				checkBoxRefrigerant.setSelected(false);
				RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

				// Only 0 and 1 are valid. Anything larger falls back to 0, "Not active".
				if (TemperatureCompSetting > 1) {
					TemperatureCompSetting = 0;
				}

				/*
				 * If selectTempCompComboBox is visible we know that it must be NEWer SW than 15092017
				 */
				if (selectTempCompComboBox.isVisible()) {
					selectTempCompComboBox.setSelectedIndex(TemperatureCompSetting);
					selectTempCompCheckBox.setSelected(false);
					TempCompFunctionSelected = selectTempCompCheckBox.isSelected();
				}

				/*
				 * SensorTypeSelection
				 */
				if (SensorType >= comboBoxSelectSensorType.getItemCount() || SensorType < 0) {
					SensorType = comboBoxSelectSensorType.getItemCount() - 1;
				}
				comboBoxSelectSensorType.setSelectedIndex(SensorType);
				checkBoxSensorType.setSelected(false);
				SensorTypeSelected = checkBoxSensorType.isSelected();

				/*
				 * ApplicationTypeSelection
				 */
				if (ApplicationType >= comboBoxApplicationOVCOrDX.getItemCount() || ApplicationType < 0) {
					ApplicationType = comboBoxApplicationOVCOrDX.getItemCount() - 1;
				}
				comboBoxApplicationOVCOrDX.setSelectedIndex(ApplicationType);
				checkBoxApplicationType.setSelected(false);
				applicationTypeSelected = checkBoxApplicationType.isSelected();


				// The items are rebuilt, and the index selected before is restored so the
				// displayed choice is unchanged. The list always has exactly two entries.
				int index = selectTempCompComboBox.getSelectedIndex();
				selectTempCompComboBox.removeAllItems();
				selectTempCompComboBox.addItem("Not active");
				selectTempCompComboBox.addItem("Temp. offset");

				selectTempCompComboBox.setSelectedIndex(index);
				selectTempCompCheckBox.setSelected(false);
				TempCompFunctionSelected = selectTempCompCheckBox.isSelected();
			}

			// The calibration fields are filled from the sensor only while the user is not
			// preparing a zero/span send and no settings file is loaded.
			if (!SendZeroSpanCalSelected && !SettingFileLoaded) {

				// BigDecimal(float) uses the exact binary value before rounding with HALF_UP to
				// one decimal. A float that prints as ending in 5 may therefore round either way.
				BigDecimal roundTempValue = new BigDecimal(ZeroCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
				textFieldZeroCal.setText(roundTempValue.toString());

				roundTempValue = new BigDecimal(SPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
				textFieldSPANCal.setText(roundTempValue.toString());

				roundTempValue = new BigDecimal(X_SCALE_ValueFloat).setScale(2, RoundingMode.HALF_UP);
				textFieldXscale.setText(roundTempValue.toString());
				String bargarfScale = textFieldXscale.getText();
				bargarfScale = bargarfScale.concat(" X");

				// The setpoint is shown as the raw value minus 60, truncated to an int.
				textFieldVariableSetpoint.setText(Integer.toString((int) (settingVariableRequiredLevel - 60)));

				variableSetpoint.setText("Temperature PT1000:");
				label_8.setText("\u00b0C");

				selectTempCompensate.setText("Temp. comp. function:");

				if ((versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || versionNumberAfter15092017Year >= 18
						|| versionNumberAfter08012019Year >= 19
						|| ( (versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month >= 4) )
						|| versionNumberAfter23042018Year >= 18) {
					// On the newest generations the upper scale label shows the X-scale value, for
					// example "1.50 X", and the lower one shows "1.0 X".
					lblX_2.setText(bargarfScale);
					lblX_1.setText("1.0 X");
				} else {
					lblX_2.setText("1.0 X");
					lblX_1.setText("0.0 X");

					lblGasQualityIn.setText("Gas quality in %:");
				}
			}

			// The actual measurement is refreshed on every configuration reply, whatever the state
			// of the calibration controls.
			BigDecimal roundTempValue = new BigDecimal(ActualMeasurementFloat).setScale(1, RoundingMode.HALF_UP);
			textFieldActualMeas.setText(roundTempValue.toString());

			UpdateProgressProcentBar();

		} else if (msgType == 35) {

			StopGetConfigurationsTimer();
			StopNoReplyTimer();

			// Only a byte equal to 1 counts as success. Any other value shows the failure dialog.
			int success = payloadData[i++];
			if (success == 1) {
				JOptionPane.showMessageDialog(null, "The data is received successfully", "Success",
						JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
			} else {
				JOptionPane.showMessageDialog(null,
						"WARNING - AN ERROR HAS OCCURED\nThe settings were NOT saved on the sensor please check cable connection and try again", "alert",
						JOptionPane.ERROR_MESSAGE, Graphics.HBSensorTypeFail);
			}

			TimerToDo(2000, 2);
		}
	}

}
