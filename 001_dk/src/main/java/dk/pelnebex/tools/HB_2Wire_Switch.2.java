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
 * Tool window for one sensor model. UpdateSettings decodes the reply held in payloadData and moves
 * its values into the Swing fields declared here.
 */
public class HB_2Wire_Switch extends HBToolBase {
	private JTextField jTextPaneAlarmHysterese;
	private JTextField jTextPaneAlarmDelay;
	private JTextField jTextPaneAlarmSetting;
	boolean SettingFileLoaded;
	private JLabel SoftwareVersion;
	boolean ShowConfigurationSelected;
	int countDownForSync;
	boolean AlarmSettingsSelected;
	boolean FilterFunctionConstSelected;
	boolean AlarmDelaySeleceted;
	boolean AlarmRelayFunctionSelected;
	boolean AlarmHystereseSelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	private JCheckBox jAlarmHystereseCheckBox;
	private JCheckBox jAlarmDelayCheckBox;
	private JCheckBox jAlarmSettingCheckBox;
	private Color DefaultColor;
	private JTextField jTextPaneFilterFunctionConstant;
	private JCheckBox jFilterFunctionConstantCheckBox;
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
	
	private JComboBox<String> jComboBoxAlarmRelayFunction;
	private JCheckBox jAlarmRelayFunctionCheckBox;
	private JTextField jTextPaneCOMPosValue;
	private JTextField jTextPaneCOMNegValue;
	private JCheckBox jCOMPosValueCheckbox;
	private JCheckBox jCOMNegValueCheckbox;

	private JButton btnShowCurrentConf;
	private JComboBox<String> comboBoxButtonCalibrate;
	private JCheckBox chckbxButtonCalibrate;



    /**
     * Parses a reply received from the sensor and updates the display
     * with the values it holds. Here you do the conversions.
     */
	private void UpdateSettings() {
		int pos = 0;
		
		int settingRequiredLevel = 0;
		int PBand = 0;
		int AlarmSetting =0;
		int AlarmHysterese =0;
		int AlarmDelay=0;
		int AlarmRelayFunction=0;
		int FilterFunctionConstant=0;
		int calibrateFunction=0;
		int SettingHighOrLowAlarm=0;
		int settingOfControlOutput=0;
		int ControlOutputSettingConstant=0;
		int RunInSignal=0;
		int ControlLevelMode=0;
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
		int StepperMotorSteps =0;
		int StepperMotorSpeed=0;
		int SteppeMotorRMSCurrent = 0;
		int SteppeMotorHomeRecalTime = 0;
		int OutputDirectionMode= 0;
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
		float ActualMeasurementFloat =0;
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
		int standPipeSize  = 0;
		int OffsetLengthSetting =0;
		int ValveMinimumOpenFunction =0;
		int AnalogDigitalAlarmSetting =0;
		int ValveMaximumOpenFunction =0;
		int OffsetMinimumLengthSetting =0;
		int WorkingTempRange =0;
		int defrostTimer =0;
		int SetAnalogOrDigitalOutput =0;
		int ValveOpeningDegrees =0;
		int StartUpValveOpeningTime =0;
		int AnalogDigitalHystSetting =0;
		int DefrostTestMeasuring =0;
		int X_SCALE_Value =0;
		int SensorType=0;
		int ApplicationType=0;
		float settingVariableRequiredLevel=0.0f;
		int TemperatureCompSetting=0;
		int ValveOpenSpeed2=0;
		float setValDecimal=0.0f;
		float remoteSetvalDecimal=0.0f;
		float LowLimitCloseSpeed=0.0f;
		int Ifactor=0;
		int Ext_tempPCB=0;
		int X2=0;
		int X3=0;
		int X4=0;
		int X5=0;
	
		
		// First analyse the msg type
		int msgType = (payloadData[pos++] & 0xff);
		if(msgType == 34) {
			
			// Stop the no-reply timer
			StopNoReplyTimer();
			missingResponse= gDefaultMissingResponse_c;	

			settingRequiredLevel = payloadData[pos++];
			PBand = payloadData[pos++];
			AlarmSetting = payloadData[pos++];
			AlarmHysterese = payloadData[pos++];
			// A Java byte is signed, so a negative byte gets 256 added to restore its unsigned
			// value 0..255. For example, byte -56 becomes 200.
			if (payloadData[pos] < 0) {
				AlarmDelay = (256+payloadData[pos++]);
			} else {
				AlarmDelay = payloadData[pos++];
			}
			// This is the high byte of a little-endian 16-bit value. Low byte 0x2C (44) and high
			// byte 0x01 give 44 + (1 << 8) = 300.
			if (payloadData[pos] < 0) {
				AlarmDelay += ((256+payloadData[pos++]) << 8);
			} else {
				AlarmDelay += (payloadData[pos++]<<8);
			}
			if (payloadData[pos] < 0) {
				FilterFunctionConstant = (256+payloadData[pos++]);
			} else {
				FilterFunctionConstant = payloadData[pos++];
			}
			calibrateFunction = payloadData[pos++];
			AlarmRelayFunction = payloadData[pos++];
			settingOfControlOutput = payloadData[pos++];
			ControlOutputSettingConstant = payloadData[pos++];
			RunInSignal = payloadData[pos++];
			ControlLevelMode = payloadData[pos++];
			SettingHighOrLowAlarm = payloadData[pos++];
			OutputDirectionMode = payloadData[pos++];
			// The same byte is read under two layouts: StepperMotorSteps here and COMPosValueOldSW
			// below. pos only moves after the second read, so keep the read order in these pairs.
			if (payloadData[pos] < 0) {
				StepperMotorSteps = (256+payloadData[pos]);
			} else {
				StepperMotorSteps = payloadData[pos];
			}
			//COMPos value
			COMPosValueOldSW = payloadData[pos++];
			if (payloadData[pos] < 0) {
				StepperMotorSteps += ((256+payloadData[pos]) << 8);
			} else {
				StepperMotorSteps += (payloadData[pos]<<8);
			}
			// COMNeg value
			COMNegValueOldSW = payloadData[pos++];
			// From here many bytes are read two or three times under different names, one per
			// sensor software generation. Only the read that ends in pos++ moves the cursor.
			StepperMotorSpeed = payloadData[pos];	// actual speed
			//TempCal value
			TempCalValueOldSW = payloadData[pos++];
			SteppeMotorRMSCurrent = payloadData[pos];
			// Setting of output range
			SettingOfOutputRangeOldSW = payloadData[pos++];
			
			SteppeMotorHomeRecalTime = payloadData[pos];
			
			String versionNumberOldSW = "Sensor SW version: ";
			String versionNumberNewSW = "Sensor SW version: ";
			
			versionNumberOldSW += Integer.toString(payloadData[pos++]);

			LEDIndication = payloadData[pos];
			COMPosValueNewSW = payloadData[pos];
			
			versionNumberOldSW += ".";
			versionNumberOldSW += Integer.toString(payloadData[pos++]);
			
			stepperMotorHoldingCurrent = payloadData[pos];
			
			versionNumberOldSW += ".";
			
			COMNegValueNewSW = payloadData[pos];
			
			versionNumberOldSW += Integer.toString(payloadData[pos++]);
			
			COMPosValueAfter23042012 = payloadData[pos];
			TempCalValueNewSW = payloadData[pos++];
			COMNegValueAfter23042012 = payloadData[pos];
			
			SettingOfOutputRangeNewSW = payloadData[pos++];
			TempCalValueAfter23042012 = payloadData[pos];
			//Day
			
			versionNumberNewSW += Integer.toString(payloadData[pos]);

			versionNumberDayToCheck = payloadData[pos++];

			SettingOfOutputRangeAfter23042012 = payloadData[pos];
			//Month
			versionNumberNewSW += ".";
			versionNumberNewSW += Integer.toString(payloadData[pos]);
			versionNumberMonthToCheck = payloadData[pos++];

			ActualTemperature = payloadData[pos];
			// The raw byte carries an offset of 20, so byte 45 means 25.
			ActualTemperature = ActualTemperature-20;
			
			//Year

			versionNumberNewSW += ".";
			versionNumberNewSW += Integer.toString(payloadData[pos]);
			versionNumberYearToCheck = payloadData[pos++];

			
			if (payloadData[pos] < 0) {
				ZeroCalibrationSetPoint = (256+payloadData[pos++]);
			} else {
				ZeroCalibrationSetPoint = payloadData[pos++];
			}
			if (payloadData[pos] < 0) {
				ZeroCalibrationSetPoint += ((256+payloadData[pos++]) << 8);
			} else {
				ZeroCalibrationSetPoint += (payloadData[pos++] << 8);
			}
			// Two bytes as hundredths: raw 1234 gives 12.34. Later the value is multiplied by 10,
			// so the screen shows 123.4.
			ZeroCalibrationSetPointFloat = (float) ZeroCalibrationSetPoint;
			ZeroCalibrationSetPointFloat = ZeroCalibrationSetPointFloat/100;	
						
			if (payloadData[pos] < 0) {
				SPANCalibrationSetPoint = (256+payloadData[pos++]);
			} else {
				SPANCalibrationSetPoint = payloadData[pos++];
			}
			if (payloadData[pos] < 0) {
				SPANCalibrationSetPoint += ((256+payloadData[pos++]) << 8);
			} else {
				SPANCalibrationSetPoint += (payloadData[pos++] << 8);
			}
			SPANCalibrationSetPointFloat = (float) SPANCalibrationSetPoint;
			SPANCalibrationSetPointFloat = SPANCalibrationSetPointFloat/100;	

			
			if (payloadData[pos] < 0) {
				ActualMeasurement = (256+payloadData[pos++]);
			} else {
				ActualMeasurement = payloadData[pos++];
			}
			if (payloadData[pos] < 0) {
				ActualMeasurement += ((256+payloadData[pos++]) << 8);
			} else {
				ActualMeasurement += (payloadData[pos++] << 8);
			}
			ActualMeasurementFloat = (float) ActualMeasurement;
			ActualMeasurementFloat = ActualMeasurementFloat/100;
			
			Refrigerant = payloadData[pos];
			
			
			// These version fields are cleared on every reply, so an older reply cannot leave
			// values behind. Each of them is then refilled from this payload.
			versionNumberAfter23042012Year = 0;
			versionNumberAfter23042012Month= 0;
			versionNumberAfter15012013Year= 0;
			versionNumberAfter15012013Month= 0;
			versionNumberAfter13012014Month= 0;
			versionNumberAfter13012014Year= 0;
			versionNumberAfter22052015Year= 0;
			versionNumberAfter22052015Month= 0;
			versionNumberAfter22052015Day= 0;
			versionNumberAfter06062016Day= 0;
			versionNumberAfter06062016Year= 0;
			versionNumberAfter06062016Month= 0;
			versionNumberAfter15092017Day= 0;
			versionNumberAfter15092017Year= 0;
			versionNumberAfter15092017Month= 0;
			versionNumberAfter23042018Day= 0;
			versionNumberAfter23042018Year= 0;
			versionNumberAfter23042018Month= 0;
			versionNumberAfter08012019Day= 0;
			versionNumberAfter08012019Month= 0;
			versionNumberAfter08012019Year= 0;

			
			/************************Software version and day and month********************/
			
			String versionNumberAfter23042012 = "Sensor SW version: ";
			
			versionNumberAfter23042012 += Integer.toString(payloadData[pos++]);
			versionNumberAfter23042012 += ".";
			versionNumberAfter23042012Month = payloadData[pos];
			
			// The month byte of this version block doubles as the low byte of MeasurementLength.
			// The year byte that follows is its high byte.
			if(payloadData[pos] <0) {
				MeasurementLength = (256 + payloadData[pos]);
			}
			else {
				MeasurementLength = payloadData[pos];
			}
			versionNumberAfter23042012 += Integer.toString(payloadData[pos++]);
			versionNumberAfter23042012 += ".";

			versionNumberAfter23042012 += Integer.toString(payloadData[pos]);
			versionNumberAfter23042012Year = payloadData[pos];
			if (payloadData[pos] < 0) {
				MeasurementLength += ((256+payloadData[pos++]) << 8);
			} else {
				MeasurementLength += (payloadData[pos++] << 8);
			}
			
			RampFunction = payloadData[pos++];
			OffsetCalibrate = payloadData[pos++];
			ValveFunction = payloadData[pos++];
			maxCalPercent = payloadData[pos++];
			mechanicalType = payloadData[pos++];
			ValveFunctionCloseFunction = payloadData[pos];
			
			String versionNumberAfter15012013 = "Sensor SW version: ";
			versionNumberAfter15012013 += Integer.toString(payloadData[pos++]);
			versionNumberAfter15012013 += ".";
			versionNumberAfter15012013Month = payloadData[pos];
			standPipeSize = payloadData[pos];
			
			versionNumberAfter15012013 += Integer.toString(payloadData[pos++]);
			versionNumberAfter15012013 += ".";
			versionNumberAfter15012013 += Integer.toString(payloadData[pos]);
			if (payloadData[pos] < 0) {
				OffsetLengthSetting = (256+payloadData[pos]);
			} else {
				OffsetLengthSetting = payloadData[pos];
			}
			versionNumberAfter15012013Year = payloadData[pos++];
			if (payloadData[pos] < 0) {
				OffsetLengthSetting += ((256+payloadData[pos++]) << 8);
			} else {
				OffsetLengthSetting += (payloadData[pos++] << 8);
			}
			
			ValveMinimumOpenFunction = payloadData[pos++];
			AnalogDigitalAlarmSetting = payloadData[pos++];
			
			String versionNumberAfter13012014 = "Sensor SW version: ";
			ValveMaximumOpenFunction = payloadData[pos];	
			versionNumberAfter13012014 += Integer.toString(payloadData[pos++]);
			versionNumberAfter13012014 += ".";
			versionNumberAfter13012014Month = payloadData[pos];
			if (payloadData[pos] < 0) {
				OffsetMinimumLengthSetting = (256+payloadData[pos]);
			} else {
				OffsetMinimumLengthSetting = payloadData[pos];
			}
			versionNumberAfter13012014 += Integer.toString(payloadData[pos++]);
			versionNumberAfter13012014 += ".";
			// pos does not move on this read. The next line reads the same byte again as the year
			// and then moves on.
			if (payloadData[pos] < 0) {
				OffsetMinimumLengthSetting += ((256+payloadData[pos]) << 8);
			} else {
				OffsetMinimumLengthSetting += (payloadData[pos] << 8);
			}
			versionNumberAfter13012014 += Integer.toString(payloadData[pos]);
			versionNumberAfter13012014Year = payloadData[pos++];
						
			WorkingTempRange = payloadData[pos++];
			defrostTimer = payloadData[pos++];
			
			String versionNumberAfter22052015 = "Sensor SW version: ";
			versionNumberAfter22052015Day = payloadData[pos];
			SetAnalogOrDigitalOutput = payloadData[pos];
			versionNumberAfter22052015 += Integer.toString(payloadData[pos++]);
			versionNumberAfter22052015 += ".";

			String versionNumberAfter06062016 = "Sensor SW version: ";

			ValveOpeningDegrees = payloadData[pos];
			versionNumberAfter22052015Month = payloadData[pos];	
			versionNumberAfter22052015 += Integer.toString(payloadData[pos++]);
			versionNumberAfter22052015 += ".";
			versionNumberAfter22052015 += Integer.toString(payloadData[pos]);

			StartUpValveOpeningTime = payloadData[pos];
			versionNumberAfter22052015Year = payloadData[pos++];			
			AnalogDigitalHystSetting = payloadData[pos++];
			DefrostTestMeasuring = payloadData[pos++];
		
			// The raw value is in hundredths: byte 150 gives 1.50.
			X_SCALE_Value = payloadData[pos];
			X_SCALE_ValueFloat = X_SCALE_Value;
			X_SCALE_ValueFloat = X_SCALE_ValueFloat/100;	
			
			versionNumberAfter06062016Day = payloadData[pos];
			versionNumberAfter06062016 += Integer.toString(payloadData[pos++]);
			SensorType = payloadData[pos];
			
			versionNumberAfter06062016 += ".";
			versionNumberAfter06062016Month = payloadData[pos];
			versionNumberAfter06062016 += Integer.toString(payloadData[pos++]);	
			ApplicationType = payloadData[pos];
			
			versionNumberAfter06062016 += ".";
			versionNumberAfter06062016 += Integer.toString(payloadData[pos]);
			versionNumberAfter06062016Year = payloadData[pos++];
			
			if (payloadData[pos] < 0) {
				settingVariableRequiredLevel = (256+payloadData[pos++]);
			} else {
				settingVariableRequiredLevel = payloadData[pos++];
			}
			TemperatureCompSetting = payloadData[pos++];
			ValveOpenSpeed2 = payloadData[pos];
			
			versionNumberAfter15092017Day = payloadData[pos];
			String versionNumberAfter15092017 = "Sensor SW version: ";
			versionNumberAfter15092017 += Integer.toString(payloadData[pos++]);
			setValDecimal = payloadData[pos];
			versionNumberAfter15092017 += ".";
			versionNumberAfter15092017Month = payloadData[pos];
			versionNumberAfter15092017 += Integer.toString(payloadData[pos++]);
			remoteSetvalDecimal = payloadData[pos];
			
			versionNumberAfter15092017 += ".";
			versionNumberAfter15092017 += Integer.toString(payloadData[pos]);
			versionNumberAfter15092017Year = payloadData[pos++];
			LowLimitCloseSpeed = payloadData[pos++];
			
			// The low byte of Ifactor is read here. Its high byte is the same byte read again
			// below as the day of the 23042018 version block.
			if (payloadData[pos] < 0) {
				Ifactor = (256+payloadData[pos++]);
			} else {
				Ifactor = payloadData[pos++];
			 }
			versionNumberAfter23042018Day = payloadData[pos];
			if (payloadData[pos] < 0) {
				Ifactor += ((256+payloadData[pos]) << 8);
			} else {
				Ifactor += (payloadData[pos] << 8);
			 }
			String versionNumberAfter23042018 = "Sensor SW version: ";
			versionNumberAfter23042018 += Integer.toString(payloadData[pos++]);	
			versionNumberAfter23042018 += ".";
			
			versionNumberAfter23042018Month = payloadData[pos];
			if (payloadData[pos] < 0) {
				Ext_tempPCB = (256+payloadData[pos]);
			 } else {
				Ext_tempPCB = payloadData[pos];	 
			}
			versionNumberAfter23042018 += Integer.toString(payloadData[pos++]);	
			versionNumberAfter23042018 += ".";
			
			versionNumberAfter23042018 += Integer.toString(payloadData[pos]);
			X2 = payloadData[pos];
			versionNumberAfter23042018Year = payloadData[pos++];
			X3 = payloadData[pos++];
			X4 = payloadData[pos++];
			X5 = payloadData[pos++];
			
			versionNumberAfter08012019Day = payloadData[pos];
			String versionNumberAfter08012019 = "Sensor SW version: ";
			versionNumberAfter08012019 += Integer.toString(payloadData[pos++]);	
			versionNumberAfter08012019 += ".";
			versionNumberAfter08012019Month = payloadData[pos];
			versionNumberAfter08012019 += Integer.toString(payloadData[pos++]);
			versionNumberAfter08012019 += ".";			
			versionNumberAfter08012019 += Integer.toString(payloadData[pos]);
			versionNumberAfter08012019Year = payloadData[pos++];
			
			// Every type-34 reply marks the peer as new hardware. The fields are always decoded
			// with the newest layout, whatever the sensor's real version.
			ThisIsNewHWWeAreTalkingTo(true,sensorID); 	// we are talking to a new 2WM HW sensor
			
			// Each value was divided by 100 above, so these lines give a net scale of 1/10. Raw
			// 1234 is shown as 123.4.
			ZeroCalibrationSetPointFloat = ZeroCalibrationSetPointFloat*10;	
			SPANCalibrationSetPointFloat = SPANCalibrationSetPointFloat*10;	
			ActualMeasurementFloat = ActualMeasurementFloat*10;
		
			enableAdministratorRights(administratorRights);

			// Only the newest version string is shown. The other version strings are built but not
			// displayed.
			SoftwareVersion.setText(versionNumberAfter08012019);
						
            // When a settings file is loaded, the COM and TempCal values stay at 0 rather than
            // take the values from the sensor.
            if (!SettingFileLoaded) {
			COMPosValue = COMPosValueAfter23042012;
			COMNegValue = COMNegValueAfter23042012;
			TempCalValue = TempCalValueAfter23042012;
			SettingOfOutputRange = SettingOfOutputRangeAfter23042012;
            }

            
			// The screen is refreshed only once the countdown reaches 0. This lets several replies
			// arrive after a request before the fields are overwritten.
			if (countDownForSync > 0) countDownForSync--;
			if (ShowConfigurationSelected && countDownForSync == 0) {
				// update component values according to what we have received

				if (calibrateFunction == 1) { // if on
					// Any value other than 1 is shown as OFF.
					comboBoxButtonCalibrate.setSelectedItem("ON");
				} else {
					comboBoxButtonCalibrate.setSelectedItem("OFF");
				}
				chckbxButtonCalibrate.setSelected(false);

				
				ShowConfigurationSelected = false;
				btnShowCurrentConf.setBackground(DefaultColor);
				
				jTextPaneAlarmHysterese.setText(Integer.toString(AlarmHysterese));
				jAlarmHystereseCheckBox.setSelected(false);
				// Every checkbox is cleared and its selected flag is read back, so nothing shown
				// on screen stays marked for sending.
				AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
				
				jTextPaneAlarmSetting.setText(Integer.toString(AlarmSetting));
				jAlarmSettingCheckBox.setSelected(false);
				AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
				
				jTextPaneAlarmDelay.setText(Integer.toString(AlarmDelay));
				jAlarmDelayCheckBox.setSelected(false);
				AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
				
				jTextPaneFilterFunctionConstant.setText(Integer.toString(FilterFunctionConstant));
				jFilterFunctionConstantCheckBox.setSelected(false);
				FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
				
				// An index past the end of the list falls back to item 0, because setSelectedIndex
				// would throw on it. A negative byte is not caught by this check.
				if (AlarmRelayFunction >=jComboBoxAlarmRelayFunction.getItemCount()) {
					AlarmRelayFunction = 0;
				}
				jComboBoxAlarmRelayFunction.setSelectedIndex(AlarmRelayFunction);				
				jAlarmRelayFunctionCheckBox.setSelected(false);
				AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
				
				// Values that were stored as a signed byte are turned back into 0..255 for
				// display.
				if (COMPosValue < 0) {
					COMPosValue	   = 256+COMPosValue;	
				}
				jTextPaneCOMPosValue.setText(Integer.toString(COMPosValue) );
				jCOMPosValueCheckbox.setSelected(false);
				COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
				
				if (COMNegValue < 0 ) {
					COMNegValue	   = 256+COMNegValue;	
				}
				jTextPaneCOMNegValue.setText(Integer.toString(COMNegValue));
				jCOMNegValueCheckbox.setSelected(false);
				COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
				
			}

			// The calibration fields are not overwritten while the user is preparing a zero/span
			// send or has a settings file loaded. Otherwise their edits would be lost.
			if (!SendZeroSpanCalSelected && !SettingFileLoaded) {
		         // new BigDecimal(float) takes the exact binary value. Rounding HALF_UP to one
		         // decimal then gives, for example, 123.4 from 123.39999.
		         BigDecimal tempDecimalValue = new BigDecimal(ZeroCalibrationSetPointFloat);
                 BigDecimal roundTempValue = tempDecimalValue.setScale(1, RoundingMode.HALF_UP); // rounded to one decimal
                 
                 textFieldZeroCal.setText(roundTempValue.toString());
		         tempDecimalValue = new BigDecimal(SPANCalibrationSetPointFloat);
                 roundTempValue = tempDecimalValue.setScale(1, RoundingMode.HALF_UP); // rounded to one decimal
		  
                 textFieldSPANCal.setText(roundTempValue.toString());
			}
			
	         // The measured value is always refreshed, whatever the flags above are.
	         BigDecimal tempDecimalValue = new BigDecimal(ActualMeasurementFloat);
             BigDecimal roundTempValue = tempDecimalValue.setScale(1, RoundingMode.HALF_UP); // rounded to one decimal
	  
             textFieldActualMeas.setText(roundTempValue.toString());
             
			UpdateProgressProcentBar();
			
		} else if (msgType == 35){
			// reply to the settings we have sent
			StopGetConfigurationsTimer();
			StopNoReplyTimer();
			int success = payloadData[pos++];
			if (success == 1) {
				JOptionPane.showMessageDialog(null, "The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK); 
			}
			else {
				JOptionPane.showMessageDialog(null, "WARNING - AN ERROR HAS OCCURED\n" +
								"The settings were NOT saved on the sensor please check cable connection and try again", "alert", JOptionPane.ERROR_MESSAGE,Graphics.HBSensorTypeFail); 
			}
			// TimerToDo is called whether the write succeeded or failed.
			TimerToDo(2000,2);
		}
	}
}
