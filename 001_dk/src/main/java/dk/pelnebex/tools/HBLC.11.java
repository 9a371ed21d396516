package dk.pelnebex.tools;

import QuaviBex.WireCalculation;
import dk.pelnebex.tools.common.protocol.HBSensorProtocolConstants;
import dk.pelnebex.tools.ui.Graphics;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Configuration screen for the HBLC sensor. It builds and checksums a configuration frame from the
 * panel's fields and checkboxes. The many firmware-dependent branches choose resolutions, formulas
 * and allowed fields by comparing the stored version year, month and day fields.
 */
public class HBLC extends HBToolBase {
	Boolean offsetCalibrationRequested;
	float ValveFunction;
	float ActualMeasurementFloat;
	int pcbVersion;
	int softwareVersionRelease;
	boolean TempPT1000CalSeleceted;
	private JTextField jTextPaneSettingRequiredLevel;
	private JTextField jTextPanePBand;
	private JTextField jTextPaneAlarmHysterese;
	private JTextField jTextPaneAlarmDelay;
	private JTextField jTextPaneAlarmSetting;
	private JComboBox<String> comboBoxSelectUnits;
	private JTextField textFieldTempCompA;
	private JTextField textFieldTempCompB;
	private JCheckBox chckbxTempCompB;
	private JCheckBox chckbxTempCompA;
	/*
	 * SettingFileLoaded: true = a setting file has been loaded, false = a communication session has been established.
	 */
	boolean SettingFileLoaded;
	boolean SettingRequiredLevelSelected, IFactorSelected;
	boolean AlarmSettingsSelected, FilterFunctionConstSelected;
	boolean AlarmDelaySeleceted, OffsetLength100Seleceted;
	boolean OffsetMinimumLengthSeleceted, SelectedCalibrationFunction;
	boolean tempOffsetFunctionSelected;
	int SelectedtempOffsetRange;
	int SelectedRefrigerantType;
	boolean SelectedProbeAndNH3;
	int SelectedStandpipeSize;
	int SelectedMechanicalType;
	int SelectedMeasurementLength;
	int SelectedControlOutput, SelectedOutputRange;
	int SelectedRMSCurrentValue,SelectedHoldingCurrentValue;
	boolean CalibrationFunctionSelected;
	boolean RefrigerantFunctionSelected;
	boolean StandPipeSizeSelected;
	boolean MechanicalTypeFunctionSelected;
	boolean MeasurementLengthFunctionSelected;
	boolean SelectedHighLowAlarm,SelectedAnalogDigitalOutput;
	boolean SettingHighLowAlarmSelected,SettingAnalogOrDigitalOutputSelected, SelectedAlarmRelayFunction, AlarmRelayFunctionSelected;
	boolean RMSCurrentSelected, SensorIDSelected, StepperMotorHoldingCurrentSelected, HomeRecalTimeSelected;
	boolean StepMotorStepsSelected, StepMotorSpeedSelected;
	boolean SelectedRunInSignal,RunInSignalSelected, SelectedControlLevelMode, SelectedLEDIndication;
	boolean SelectedOutpurDirectionMode;
	boolean ControlLevelModeSelected, OutputDirectionModeSelected;
	boolean ControlOutputSelected, LEDIndicationSelected, OutputRangeSelected;
	boolean ControlOuputSettingSelected;
	boolean AlarmHystereseSelected;
	boolean SettingDigital2AlamSelected,SettingDigital2HystSelected;
	boolean SelectedTempComOn_Off;
	boolean RampFunctionSelected;
	boolean ValveFilterSelected,ValveFilterCloseSelected;
	boolean MinimumValveOpeningSelected,MaximumValveOpeningSelected;
	boolean offsetCalibrateFunctionSelected;
	boolean offsetCalibrateMaxFunctionSelected;
	boolean COMNegValueSeleceted,COMPosValueSeleceted,TempCalSeleceted,TempCompFunctionSelected;
	boolean SimulateRunIn;
	int SimulateRunInActive;
	private JCheckBox jPBandCheckBox;
	private JCheckBox SendZeroSpanValueCheckBox;
	Byte serialMsg[];
	int payloadlength;
	private JTextField jTextPaneFilterFunctionConstant;
	private JTextField jTextPaneControlOuputSetting;
	boolean SendHBDXZeroAndSpanCalibrationValues, ZeroButtonPressed;
	boolean SendMaxCalPercent;
	boolean SendZeroSpanCalSelected;
	int GlobalSoftwareVersionNumber;
	int gOutputStreamFailNumber;
	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	int versionNumberAfter23042012Year;
	int versionNumberAfter23042012Month;
	int versionNumberAfter15012013Month;
	int versionNumberAfter13012014Month;
	int versionNumberAfter15012013Year;
	int versionNumberAfter13012014Year;
	int versionNumberAfter22052015Day;
	int versionNumberAfter22052015Year;
	int versionNumberAfter22052015Month;
	int versionNumberAfter06062016Year;
	int versionNumberAfter15092017Month,versionNumberAfter15092017Year;
	int versionNumberAfter23042018Month,versionNumberAfter23042018Year;
	int versionNumberAfter08012019Year;
	private JTextField jTextPaneIFactor;
	private int ProcapRFVersion;
	private int GlobalPcbVersion;
	/**
	 * Builds one configuration frame in serialMsg. The layout is: 0x02 start byte, sensor ID as
	 * LSB then MSB, a payload length byte, then payload entries, then a 16-bit checksum as LSB
	 * then MSB. Each payload entry is an ID byte followed by 0, 1 or 2 value bytes. If any check
	 * sets optionFail, the checksum is not added, nothing is written to the port, and the
	 * configuration timer is restarted instead. Numeric fields are parsed up front, so a
	 * non-numeric entry in any of them throws NumberFormatException before anything is built, even
	 * if its checkbox is off.
	 */
	private void SendSetConfiguration() {
		
		int settingRequiredLevel = Integer.parseInt(jTextPaneSettingRequiredLevel.getText(), 10);
		int PBand = Integer.parseInt(jTextPanePBand.getText(), 10);
		int ifactor = Integer.parseInt(jTextPaneIFactor.getText(), 10);
		int AlarmSetting = Integer.parseInt(jTextPaneAlarmSetting.getText(), 10);
		int AlarmDelay = Integer.parseInt(jTextPaneAlarmDelay.getText(), 10);
		int AlarmHysterese = Integer.parseInt(jTextPaneAlarmHysterese.getText(), 10);
		int FilterFunctionConstant = Integer.parseInt(jTextPaneFilterFunctionConstant.getText(), 10);
		int ControlOutputSettingConstant = Integer.parseInt(jTextPaneControlOuputSetting.getText(), 10);
		int COMPositiveVal = Integer.parseInt(jTextPaneCOMPosValue.getText(), 10);
		int COMNegativeVal = Integer.parseInt(jTextPaneCOMNegValue.getText(), 10);
		int SteppeMotorSteps = Integer.parseInt(StepperMotorSteptextField.getText(), 10);
		int SteppeMotorSpeed = Integer.parseInt(StepperMotorSpeedtextField.getText(), 10);
		int SteppeMotorHomeRecalTime = Integer.parseInt(HomeRecalTimeEditField.getText(), 10);
		String RampFunctionconfString = RampFunctionTextField.getText(); 
		float RampFunctionconfFloat=Float.valueOf(RampFunctionconfString);
		String ValveFunctionString = ValveFiltertextEditField.getText(); 
		float ValveFunctionFloat=Float.valueOf(ValveFunctionString);
		String ValveCloseFunctionString = ValveFilterClosetextEditField.getText(); 
		float ValveCloseFunctionFloat=Float.valueOf(ValveCloseFunctionString);
		int MinValveOpenFunction = Integer.parseInt(MinimumValveOpeningtextField.getText(), 10);
		int MaxValveOpenFunction = Integer.parseInt(MaximumValveOpeningtextField.getText(), 10);
		int AnalogDigitalHyst = Integer.parseInt(textFieldDigital2Hyst.getText(), 10);
		int AnalogDigitalSetpoint = Integer.parseInt(textFieldDigitalAlarm.getText(), 10);
		int MaxCalPercentValue = Integer.parseInt(MaxCalPercentTextField.getText(), 10);
		float ZeroCalibrationValueFloat = 0;
		int ZeroCalibrationValue = 0;
		float SpanCalibrationValueFloat = 0;
		int SpanCalibrationValue = 0;
		boolean automaticComNegValueSet = false;
		boolean automaticComPosValueSet = false;
		boolean MakezeroAndSpancalculation = false;
		
		// "--" marks a calibration field with no value. It is left at 0 rather than parsed, since
		// parsing "--" would throw.
		if (textFieldZeroCal.getText().compareTo("--") != 0) {
			ZeroCalibrationValueFloat = Float.valueOf(textFieldZeroCal.getText());
		}
		if (textFieldSPANCal.getText().compareTo("--") != 0) {
			SpanCalibrationValueFloat = Float.valueOf(textFieldSPANCal.getText());
		}
		// Old software versions use a resolution of 0.01, newer ones 0.1
		if ((versionNumberAfter23042012Year < 13) && 
				((versionNumberAfter23042012Year != 12) || (versionNumberAfter23042012Month != 12)) && 
				(versionNumberAfter15012013Year < 13) && 
				((versionNumberAfter13012014Year < 14) || (versionNumberAfter13012014Month < 1)) && 
				(versionNumberAfter13012014Year < 15) && 
				(versionNumberAfter22052015Year < 16) &&
				(versionNumberAfter06062016Year < 16) &&
				((versionNumberAfter15092017Year < 17) || (versionNumberAfter15092017Month < 9)) &&
				(versionNumberAfter15092017Year < 18) &&
				((versionNumberAfter23042018Year < 18) || (versionNumberAfter23042018Month < 4)) &&
				(versionNumberAfter23042018Year < 18) &&
				(versionNumberAfter08012019Year < 19) &&
				((versionNumberAfter22052015Year < 15) || (versionNumberAfter22052015Month < 5))) {
			ZeroCalibrationValue = (int) (ZeroCalibrationValueFloat * 100);
			SpanCalibrationValue = (int) (SpanCalibrationValueFloat * 100);
		} else {
			ZeroCalibrationValue = (int) (ZeroCalibrationValueFloat * 10);
			SpanCalibrationValue = (int) (SpanCalibrationValueFloat * 10);
		}
		
		// serialMsg[3] is left open here and filled with payloadlength just before the checksum is
		// computed.
		serialMsg[0] = (byte) 0x02;
		serialMsg[1] = (byte) mySensorId;
		serialMsg[2] = (byte) (mySensorId >> 8);
		// i starts at 3 and every write pre-increments it, so the first payload byte lands at
		// index 4. After each write, i always points at the last byte written.
		int i = 3;
		int checksum = 0;
		// payloadlength counts only the payload bytes, including each entry's ID byte. Every block
		// below must add exactly the number of bytes it writes, or both the length byte and the
		// checksum range go wrong.
		this.payloadlength = 0;
		boolean optionFail = false;
		// The first four branches are one-shot commands. Each sends only its own entry, skips
		// every regular setting, and clears its own request flag so the next send goes back to
		// normal configuration.
		if (SendHBDXZeroAndSpanCalibrationValues) {
			// The zero button takes the live measurement as the zero value. It always scales by
			// 10, whatever resolution the version check chose above.
			if (ZeroButtonPressed) {
				ZeroCalibrationValue = (int) (ActualMeasurementFloat * 10);
				ZeroButtonPressed = false;
			}

			this.payloadlength += 3;
			// Two-byte values go LSB first. (byte) keeps the low 8 bits, so values outside
			// 0..65535 wrap. Example: 70000 is sent as 4464.
			serialMsg[++i] = (byte) 0x31; // Zero calibration value
			serialMsg[++i] = (byte) ZeroCalibrationValue;
			serialMsg[++i] = (byte) (ZeroCalibrationValue >> 8);
			this.payloadlength += 3;
			serialMsg[++i] = (byte) 0x32; // SPAN calibration value
			serialMsg[++i] = (byte) SpanCalibrationValue;
			serialMsg[++i] = (byte) (SpanCalibrationValue >> 8);
			SendHBDXZeroAndSpanCalibrationValues = false;
			// Once sent, the zero/span controls are reset and locked, so the values are not resent
			// until the user opts in again.
			SendZeroSpanValueCheckBox.setSelected(false);
			SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
			textFieldZeroCal.setEditable(false);
			textFieldSPANCal.setEditable(false);
			SendZeroAndSpanCalValues.setEnabled(false);
		} else if (SendMaxCalPercent) {
			SendMaxCalPercent = false;
			this.payloadlength += 3;
			// 0x39 with sub-byte 0x01 carries the max-calibration percent. The same ID with
			// sub-byte 0x00 starts an HBDX calibration.
			serialMsg[++i] = (byte)0x39;
			serialMsg[++i] = (byte)0x01;
			serialMsg[++i] = (byte) MaxCalPercentValue;
		} else if (StartHBDXCalibration) {
			this.payloadlength += 3;
			serialMsg[++i] = (byte) 0x39;
			serialMsg[++i] = (byte) 0x00;
			serialMsg[++i] = (byte) this.StartHBDXCalZeroOrMaxCal;
			StartHBDXCalibration = false;			
		} else if (SimulateRunIn) {
			this.payloadlength += 2;
			serialMsg[++i] = (byte) 0x69; // Simulate Run In
			serialMsg[++i] = (byte) this.SimulateRunInActive;
			SimulateRunIn = false;
		} else {
			// Single-byte settings are cast with (byte), so only 0..255 reaches the device.
			// Example: 300 arrives as 44.
			if (SettingRequiredLevelSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x00; // setpoint
				serialMsg[++i] = (byte) settingRequiredLevel; // setpoint
			}
			if (jPBandCheckBox.isSelected()) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x01; // P band
				serialMsg[++i] = (byte) PBand; // P band
			}
			if (AlarmSettingsSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x02; // Alarm Setting
				serialMsg[++i] = (byte) AlarmSetting; // Alarm Setting
			}
			if (AlarmHystereseSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x03; // Alarm hysterese
				serialMsg[++i] = (byte) AlarmHysterese; // Alarm hysterese
			}
			if (AlarmDelaySeleceted) {
				// Alarm delay is the one alarm field sent as two bytes. That is why this block
				// adds 3 rather than 2 to payloadlength.
				this.payloadlength += 3;
				serialMsg[++i] = (byte) 0x04; // Alarm delay
				serialMsg[++i] = (byte) AlarmDelay; // Alarm delay
				serialMsg[++i] = (byte) (AlarmDelay >> 8);
			}
			if (FilterFunctionConstSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x05; // Filter function constant
				serialMsg[++i] = (byte) FilterFunctionConstant; // Filter function constant
			}
			if (CalibrationFunctionSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x06; // Calibration function
				if (SelectedCalibrationFunction) // Calibration function
					serialMsg[++i] = (byte) 0x01; // Calibration function
				else
					serialMsg[++i] = (byte) 0x00; // Calibration function
			}
			if (AlarmRelayFunctionSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x07; // Alarm Relay function
				if (SelectedAlarmRelayFunction) // Alarm Relay function
					serialMsg[++i] = (byte) 0x01; // Alarm Relay function
				else
					serialMsg[++i] = (byte) 0x00; // Alarm Relay function
			}
			if (ControlOutputSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x08; // Control output
				// Values other than 0..4 write no value byte, even though payloadlength was
				// already increased by 2.
				if (SelectedControlOutput == 1) // Control output
					serialMsg[++i] = (byte) 0x01; // Control output
				else if (SelectedControlOutput == 0) // Control output
					serialMsg[++i] = (byte) 0x00; // Control output	
				else if (SelectedControlOutput == 2) // Control output
					serialMsg[++i] = (byte) 0x02; // Control output	
				else if (SelectedControlOutput == 3) // Control output
					serialMsg[++i] = (byte) 0x03; // Control output	
				else if (SelectedControlOutput == 4) // Control output
					serialMsg[++i] = (byte) 0x04; // Control output
			}
			if (ControlOuputSettingSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x09; // Control outpup setting
				serialMsg[++i] = (byte) ControlOutputSettingConstant; // Control outpup setting
			}
			if (RunInSignalSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x0A; // Run in signal
				if (SelectedRunInSignal) // Run in signal
					serialMsg[++i] = (byte) 0x01; // Run in signal
				else
					serialMsg[++i] = (byte) 0x00; // Run in signal
			}
			if (ControlLevelModeSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x0B; // Control level mode
				if (SelectedControlLevelMode) {
					serialMsg[++i] = (byte) 0x01; // Control level mode
					// On newer firmware, switching control level mode forces COM start values of
					// 80 (positive) and 20 (negative). Any user-entered values are overwritten for
					// this send.
					if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
							|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
							|| (versionNumberAfter13012014Year >= 15) ||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5)))
							) {
						COMPositiveVal = 80;
						COMNegativeVal = 20;
						// If the user had not selected a COM value, the flag is turned on for this
						// frame only. The automatic... marker lets the 0x14/0x15 blocks below
						// clear it again after writing.
						if (!COMPosValueSeleceted) {
							COMPosValueSeleceted = true;
							automaticComPosValueSet = true;
						}
						if (!COMNegValueSeleceted) {
							COMNegValueSeleceted = true;
							automaticComNegValueSet = true;
						}
					}
				} else {
					serialMsg[++i] = (byte) 0x00; // Control level mode
					if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
							|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
							|| (versionNumberAfter13012014Year >= 15) ||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5)))
							) {
						COMPositiveVal = 80;
						COMNegativeVal = 20;
						if (!COMPosValueSeleceted) {
							COMPosValueSeleceted = true;
							automaticComPosValueSet = true;
						}
						if (!COMNegValueSeleceted) {
							COMNegValueSeleceted = true;
							automaticComNegValueSet = true;
						}
					}
				}
			}
			if (SettingHighLowAlarmSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x0C; // High low alarm
				if (SelectedHighLowAlarm) { // High low alarm
					serialMsg[++i] = (byte) 0x01; // High low alarm
				} else {
					serialMsg[++i] = (byte) 0x00; // High low alarm
				}
			}
			if (OutputDirectionModeSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x0D; // Output direction mode
				if (SelectedOutpurDirectionMode) // Output direction mode
					serialMsg[++i] = (byte) 0x01; // Output direction mode
				else
					serialMsg[++i] = (byte) 0x00; // Output direction mode
			}
			if (StepMotorStepsSelected) {
				this.payloadlength += 3;
				serialMsg[++i] = (byte) 0x0E; // Stepper motor steps
				serialMsg[++i] = (byte) SteppeMotorSteps; // Stepper motor steps
				serialMsg[++i] = (byte) (SteppeMotorSteps >> 8);
			}
			if (StepMotorSpeedSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x0F; // Stepper motor speed
				serialMsg[++i] = (byte) SteppeMotorSpeed; // Stepper motor speed
			}
			if (RMSCurrentSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x10; // RMS current
				serialMsg[++i] = (byte) this.SelectedRMSCurrentValue; // RMS current
			}
			if (HomeRecalTimeSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x11; // Home recalibration time
				serialMsg[++i] = (byte) SteppeMotorHomeRecalTime; // Home recalibration time
			}
			if (LEDIndicationSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x12; // LED Indication
				if (SelectedLEDIndication) // LED Indication
					serialMsg[++i] = (byte) 0x01; // LED Indication 
				else
					serialMsg[++i] = (byte) 0x00; // LED Indication 
			}
			if (StepperMotorHoldingCurrentSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x13; // Holding current
				serialMsg[++i] = (byte) this.SelectedHoldingCurrentValue; // Holding current
			}
			// This block must stay after the control level mode block, because that block may set
			// COMPosValueSeleceted and COMPositiveVal just before.
			if (COMPosValueSeleceted) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x14; // Start control output at
				serialMsg[++i] = (byte) COMPositiveVal; // Start control output at
				// Restores the user's unselected state, so an automatically forced value is sent
				// only once.
				if (automaticComPosValueSet) {
					COMPosValueSeleceted = false;
				}
			}
			if (COMNegValueSeleceted) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x15; // Start control output at
				serialMsg[++i] = (byte) COMNegativeVal; // Start control output at
				if (automaticComNegValueSet) {
					COMNegValueSeleceted = false;
				}
			}
			if (TempCalSeleceted) {
				// Temperature calibration and offset calibration cannot go in the same frame. The
				// inner test repeats the outer one, so only the offset flags decide here.
				if (TempCalSeleceted&&(offsetCalibrateFunctionSelected || offsetCalibrateMaxFunctionSelected)) {
					optionFail = true;
					JOptionPane.showMessageDialog(null, "Only send one calibration of the time, need to send temperature calibration before offset calibration", "alert",
							JOptionPane.ERROR_MESSAGE);
				} else {
					// This is a one-shot command. The flag clears as soon as it is queued.
					TempCalSeleceted = false;
					this.payloadlength += 2;
					serialMsg[++i] = (byte) 0x16; // Calibrate temp.
					// Only the 0x16 ID matters. The value byte is a placeholder.
					serialMsg[++i] = (byte) 0x01; // Don't care
				}
			}
			if (OutputRangeSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x17; // Output range
				serialMsg[++i] = (byte) this.SelectedOutputRange; // Output range
			}
			// Firmware newer than this cut-over, or simulation rights, requires mechanical type
			// together with refrigerant and length. Older firmware, in the else branch, needs only
			// refrigerant and length.
			if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 11))
					|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
					||
					(versionNumberAfter13012014Year >= 15) ||
					(versionNumberAfter22052015Year >= 16) ||
					(versionNumberAfter06062016Year >= 16) ||
					(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
					(versionNumberAfter15092017Year >= 18)||
					(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
					(versionNumberAfter23042018Year >= 18)||
					(versionNumberAfter08012019Year >= 19)||
					(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
				if (RefrigerantFunctionSelected || MeasurementLengthFunctionSelected || MechanicalTypeFunctionSelected) {

					if (RefrigerantFunctionSelected && MeasurementLengthFunctionSelected
							&& MechanicalTypeFunctionSelected) {
						if (((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15) ||
								(versionNumberAfter22052015Year >= 16) ||
								(versionNumberAfter06062016Year >= 16) ||
								(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
								(versionNumberAfter15092017Year >= 18)||
								(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
								(versionNumberAfter23042018Year >= 18)||
								(versionNumberAfter08012019Year >= 19)||
								(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							// Wire-type mechanical types 1, 2 and 5 need a standpipe size. Types 1
							// and 5 with refrigerant 0 also need the temperature range setting.
							if ((this.SelectedMechanicalType == 1) && (this.StandPipeSizeSelected == false)
									|| ((this.SelectedMechanicalType == 5) && (this.StandPipeSizeSelected == false))
									|| ((this.SelectedMechanicalType == 2) && (this.StandPipeSizeSelected == false))
									|| (this.SelectedMechanicalType == 1 && this.SelectedRefrigerantType == 0
											&& !tempOffsetFunctionSelected)
									|| ((this.SelectedMechanicalType == 5) && (this.SelectedRefrigerantType == 0)
											&& (tempOffsetFunctionSelected == false))) {
								optionFail = true;
								JOptionPane.showMessageDialog(null, "Need to select Standpipe size and temp. range setting when Wire sensor is selected", "alert", JOptionPane.ERROR_MESSAGE);
							}
							else {
								MakezeroAndSpancalculation = true;
							}
						}
						else {
							MakezeroAndSpancalculation = true;
						}
					} else {
						optionFail = true;
						JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			} else {
				if (RefrigerantFunctionSelected || MeasurementLengthFunctionSelected) {
					if (RefrigerantFunctionSelected && MeasurementLengthFunctionSelected) {
						MakezeroAndSpancalculation = true;
					} else {
						optionFail = true;
						JOptionPane.showMessageDialog(null,
								"Need to select both Refrigerant and Measurement length setting", "alert",
								JOptionPane.ERROR_MESSAGE);
					}
				}
			}
			
			// With a settings file loaded, the zero and span values are taken as entered. They are
			// not recalculated from geometry.
			if (!SettingFileLoaded) {
			if (MakezeroAndSpancalculation
					&& (SelectedRefrigerantType != 12 && SelectedProbeAndNH3 == false)) {
				int localZeroCalValue = 0;
				int localSPANCalValue = 0;
				float localFloatZeroCalValue = 0;
				float localFloatSPANCalValue = 0;
				float localFloatMaxCalValue = 0;
				int MeasurementLengthValue = 0;
				// Inch input is converted to whole millimetres. Example: 10 in is round(254.0),
				// which is 254 mm.
				if (getComboBoxSelectUnits().getSelectedItem() == "mm") {
					MeasurementLengthValue = (int) (Math
							.round(Float.parseFloat(textFieldMeasurementLength.getText())));
				} else {
					MeasurementLengthValue = (int) (Math
							.round(Float.parseFloat(textFieldMeasurementLength.getText()) * 25.4));
				}
				// Only 100..8500 mm is accepted for the calculation. Outside this range the frame
				// fails with an alert.
				if (MeasurementLengthValue >= 100 && MeasurementLengthValue <= 8500) {
					if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
							|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
							|| (versionNumberAfter13012014Year >= 15) ||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
						// Mechanical types 1, 2 and 5 share the standpipe-dependent zero and span
						// formulas below.
						if ((this.SelectedMechanicalType == 1) || (this.SelectedMechanicalType == 2)
								|| (this.SelectedMechanicalType == 5)) {
							if (((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
									|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
								if ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 8) && (versionNumberAfter22052015Day >= 25) ||
										(versionNumberAfter22052015Year >= 16) ||
										(versionNumberAfter06062016Year >= 16) ||
										(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
										(versionNumberAfter15092017Year >= 18)||
										(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
										(versionNumberAfter23042018Year >= 18)||
										(versionNumberAfter08012019Year >= 19)||
										(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=9))) || simulateRights) {
									if (this.SelectedMechanicalType == 2) {
										
										// Type 2 zero in pF, as a linear function of the length
										// past 30 mm. Example at 1030 mm: 0.1065*1000+9.995 =
										// 116.495, and divided by 1.044 that gives about 111.58.
										localFloatZeroCalValue = (float) ((0.1065) * (MeasurementLengthValue - 30) + 9.995);
										
										localFloatZeroCalValue = (float) (localFloatZeroCalValue / 1.044);
									}
									else if ((this.SelectedMechanicalType == 1) || (this.SelectedMechanicalType == 5)) {
										
										// Types 1 and 5 zero. Example at 1030 mm:
										// 0.0447*1000+13.188 = 57.888 pF.
										localFloatZeroCalValue = (float) ((0.0447) * (MeasurementLengthValue - 30) + 13.188);
									}
								}
								else {
									localFloatZeroCalValue = (float) ((0.0265) * (MeasurementLengthValue - 30) + 22.795);
								}
								// The standpipe index scales zero. Index 2 is the reference and
								// leaves it unchanged. Example: with index 0, 57.888 becomes about
								// 65.41.
								if (SelectedStandpipeSize == 0) {
									localFloatZeroCalValue = (float)(localFloatZeroCalValue* 1.13); 
								}
								else if (SelectedStandpipeSize == 1) {
									localFloatZeroCalValue = (float)(localFloatZeroCalValue* 1.066); 
								}
								else if (SelectedStandpipeSize == 2) {
									
								}
								else if (SelectedStandpipeSize == 3) {
									localFloatZeroCalValue = (float)(localFloatZeroCalValue* 0.8669); 
								}
								else if (SelectedStandpipeSize == 4) {
									localFloatZeroCalValue = (float)(localFloatZeroCalValue* 0.7338); 
								}
								else if (SelectedStandpipeSize == 5) {
									localFloatZeroCalValue = (float)(localFloatZeroCalValue* 0.6); 
								}
								else if (SelectedStandpipeSize == 6) {
									localFloatZeroCalValue = (float)(localFloatZeroCalValue* 0.334); 
								}
								// Stored in tenths of pF and truncated. Example: 65.41 becomes
								// 654.
								localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							} else {
								localFloatZeroCalValue = (float) ((0.0265) * (MeasurementLengthValue - 30) + 22.795);
								localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							}
							
							if (((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
									|| (versionNumberAfter13012014Year >= 15) ||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
								if (this.SelectedMechanicalType == 2) {
									
									// Type 2 span is derived in three steps. Example at 1030 mm:
									// 789.6, then /1.02 gives about 774.1, then *1.8398 gives
									// about 1424.3 pF.
									localFloatSPANCalValue = (float) ((0.7896) * (MeasurementLengthValue - 30));
									
									localFloatSPANCalValue = (float) (localFloatSPANCalValue / 1.02);
									localFloatSPANCalValue = (float) ((localFloatSPANCalValue * 1.8398268398268398));
								}
								else if (((this.SelectedMechanicalType == 1) || (this.SelectedMechanicalType == 5))) {
									// Types 1 and 5 use a different slope per length band: up to
									// 750, up to 1500, up to 2500, and above 2500 mm on newer
									// firmware.
									if (MeasurementLengthValue <= 750) {
										if ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 8) && (versionNumberAfter22052015Day >= 25) ||
												(versionNumberAfter22052015Year >= 16) ||
												(versionNumberAfter06062016Year >= 16) ||
												(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
												(versionNumberAfter15092017Year >= 18)||
												(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
												(versionNumberAfter23042018Year >= 18)||
												(versionNumberAfter08012019Year >= 19)||
												(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=9))) || simulateRights) {
											localFloatSPANCalValue = (float) ((0.351) * (MeasurementLengthValue - 30));
										}
										else {
											localFloatSPANCalValue = (float) ((0.417) * (MeasurementLengthValue - 30));
										}
									}
									else if((MeasurementLengthValue > 750) && (MeasurementLengthValue <= 1500)) {
										if ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 8) && (versionNumberAfter22052015Day >= 25) ||
												(versionNumberAfter22052015Year >= 16) ||
												(versionNumberAfter06062016Year >= 16) ||
												(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
												(versionNumberAfter15092017Year >= 18)||
												(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
												(versionNumberAfter23042018Year >= 18)||
												(versionNumberAfter08012019Year >= 19)||
												(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=9))) || simulateRights) {
											localFloatSPANCalValue = (float) ((0.41135) * (MeasurementLengthValue - 30));
										}
										else {
											localFloatSPANCalValue = (float) ((0.331) * (MeasurementLengthValue - 30));
										}
									}
									else if(MeasurementLengthValue > 1500) {
										if ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 8) && (versionNumberAfter22052015Day >= 25) ||
												(versionNumberAfter22052015Year >= 16) ||
												(versionNumberAfter06062016Year >= 16) ||
												(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
												(versionNumberAfter15092017Year >= 18)||
												(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
												(versionNumberAfter23042018Year >= 18)||
												(versionNumberAfter08012019Year >= 19)||
												(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=9))) || simulateRights) {
											if((MeasurementLengthValue > 1500) && (MeasurementLengthValue <= 2500)) {
												localFloatSPANCalValue = (float) ((0.4298) * (MeasurementLengthValue - 30));
											}
											else if(MeasurementLengthValue > 2500) {
												localFloatSPANCalValue = (float) ((0.514) * (MeasurementLengthValue - 30));
											}
										}
										else {
											localFloatSPANCalValue = (float) ((0.313) * (MeasurementLengthValue - 30));
										}
									}
								}
								// The standpipe index scales span too. Index 2 is exactly 1.0.
								// Example: with index 0, 100 becomes 103.4.
								if (SelectedStandpipeSize == 0) {
									localFloatSPANCalValue = (float)(1.034*localFloatSPANCalValue); 
								}
								else if (SelectedStandpipeSize == 1) {
									localFloatSPANCalValue = (float)(1.017*localFloatSPANCalValue); 
								}
								else if (SelectedStandpipeSize == 2) {
									localFloatSPANCalValue = (float)(1.0*localFloatSPANCalValue); 
								}
								else if (SelectedStandpipeSize == 3) {
									localFloatSPANCalValue = (float)(0.9658*localFloatSPANCalValue); 
								}
								else if (SelectedStandpipeSize == 4) {
									localFloatSPANCalValue = (float)(0.9317*localFloatSPANCalValue); 
								}
								else if (SelectedStandpipeSize == 5) {
									localFloatSPANCalValue = (float)(0.8977*localFloatSPANCalValue); 
								}
								else if (SelectedStandpipeSize == 6) {
									localFloatSPANCalValue = (float)(0.829*localFloatSPANCalValue); 
								}
							} else {
								if (MeasurementLengthValue <= 750) {
									localFloatSPANCalValue = (float) ((0.417) * (MeasurementLengthValue - 30));
								}
								else {
									if((MeasurementLengthValue > 750) && (MeasurementLengthValue <= 1500)) {
										localFloatSPANCalValue = (float) ((0.331) * (MeasurementLengthValue - 30));
									}
									else if(MeasurementLengthValue > 1500) {
										localFloatSPANCalValue = (float) ((0.313) * (MeasurementLengthValue - 30));
									}
								}
							}
							if (this.SelectedMechanicalType == 2) {
								
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else if ((this.SelectedMechanicalType == 1) || (this.SelectedMechanicalType == 5)) {
								// Types 1 and 5 shift span by -50 then +33.3, a net -16.7 pF,
								// before conversion to tenths. Example: 60.0 becomes 43.3, which
								// is sent as 433.
								localFloatSPANCalValue = localFloatSPANCalValue - 50;
								localFloatSPANCalValue = (float) (localFloatSPANCalValue + 33.3);
								
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
						}
						else if (this.SelectedMechanicalType == 0) {
							if ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 8) && (versionNumberAfter22052015Day >= 25) ||
									(versionNumberAfter22052015Year >= 16) ||
									(versionNumberAfter06062016Year >= 16) ||
									(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
									(versionNumberAfter15092017Year >= 18)||
									(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
									(versionNumberAfter23042018Year >= 18)||
									(versionNumberAfter08012019Year >= 19)||
									(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=9))) || simulateRights) {
								// Type 0 at 160 mm or less uses fixed values of 16.5 and 25.0 pF,
								// sent as 165 and 250.
								if (MeasurementLengthValue <= 160) {
									localFloatZeroCalValue = (float) ((16.5));
									localZeroCalValue = (int) (localFloatZeroCalValue * 10);
									localFloatSPANCalValue = (float) ((25.0));
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
								else {
									// Type 0 on newer firmware. Example at 1030 mm: zero is
									// 0.0173*1000+18.951 = 36.251, sent as 362. Span is 429.0,
									// sent as 4290.
									localFloatZeroCalValue = (float) ((0.0173) * (MeasurementLengthValue - 30) + 18.951);
									localZeroCalValue = (int) (localFloatZeroCalValue * 10);
									localFloatSPANCalValue = (float) ((0.429) * (MeasurementLengthValue - 30));
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
							}
							else if (MeasurementLengthValue <= 160) {
								localFloatZeroCalValue = (float) ((16.5));
								localZeroCalValue = (int) (localFloatZeroCalValue * 10);
								localFloatSPANCalValue = (float) ((25.0));
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else {
								localFloatZeroCalValue = (float) ((0.015) * (MeasurementLengthValue - 38) + 22.22);
								localZeroCalValue = (int) (localFloatZeroCalValue * 10);
								localFloatSPANCalValue = (float) ((0.367) * (MeasurementLengthValue - 38));
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
						}
						else if (this.SelectedMechanicalType == 3) {
							localFloatZeroCalValue = (float) ((0.0622) * (MeasurementLengthValue - 68) + 22.5136);
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((0.1069) * (MeasurementLengthValue - 68));
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
						else if (this.SelectedMechanicalType == 4) {
							localFloatZeroCalValue = (float) ((0.081) * (MeasurementLengthValue - 57) + 23.628);
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((0.0956) * (MeasurementLengthValue - 57));
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
						else if (this.SelectedMechanicalType == 6) {
							// Type 6 uses the full length with no subtracted base. Example at 1000
							// mm: zero is 115.467, sent as 1154. Span is 354.7, sent as 3547.
							localFloatZeroCalValue = (float) ((0.0928) * (MeasurementLengthValue) + 22.667);
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((0.3547) * (MeasurementLengthValue));
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
					}
					else {
						// Firmware older than every cut-over uses fixed zero and span regardless
						// of length.
						localFloatZeroCalValue = (float) ((29.3));
						
						localZeroCalValue = (int) (localFloatZeroCalValue * 10);
						
						localFloatSPANCalValue = (float) ((27.8));
						
						localSPANCalValue = (int) (localFloatSPANCalValue * 10);
					}
					// For type 0 with any refrigerant other than 0, the zero and span from above
					// are replaced by refrigerant-specific base formulas measured past 40 mm.
					if (SelectedRefrigerantType != 0 && SelectedMechanicalType == 0) {
						if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
								|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							if ((versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month >= 8) && (versionNumberAfter22052015Day >= 25) ||
									(versionNumberAfter22052015Year >= 16) ||
									(versionNumberAfter06062016Year >= 16) ||
									(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
									(versionNumberAfter15092017Year >= 18)||
									(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
									(versionNumberAfter23042018Year >= 18)||
									(versionNumberAfter08012019Year >= 19)||
									(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=9))) || simulateRights) {
								// On this ProcapRF version only zero is replaced. The span from
								// the type 0 formula stays.
								if (ProcapRFVersion == 5) {
									localFloatZeroCalValue = (float) ((0.091571) * (MeasurementLengthValue - 40) + 5.677);
									localZeroCalValue = (int) (localFloatZeroCalValue * 10);
								}
								else {
									localFloatZeroCalValue = (float) ((0.078214) * (MeasurementLengthValue - 40) + 11.8644);
									localZeroCalValue = (int) (localFloatZeroCalValue * 10);
									localFloatSPANCalValue = (float) ((0.0807) * (MeasurementLengthValue - 40));
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
							}
							else {
								localFloatZeroCalValue = (float) ((0.0733) * (MeasurementLengthValue - 40) + 12.942);
								localZeroCalValue = (int) (localFloatZeroCalValue * 10);
								localFloatSPANCalValue = (float) ((0.0807) * (MeasurementLengthValue - 40));
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
						}
						else {
							localFloatZeroCalValue = (float) ((0.0773) * (MeasurementLengthValue - 40) + 30.7);
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((0.0928) * (MeasurementLengthValue - 40));
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
					}
					// Type 5 is scaled from the type 1 results. Zero is always *0.92, and span
					// depends on refrigerant 11.
					if (this.SelectedMechanicalType == 5) {
						if (SelectedRefrigerantType == 11) {
							localFloatZeroCalValue = (float) ((localFloatZeroCalValue * 0.92));
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((localFloatSPANCalValue * 1.025));
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
						else {
							localFloatZeroCalValue = (float) ((localFloatZeroCalValue * 0.92));
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((localFloatSPANCalValue * 0.963855));
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
					}
					// The order matters: the refrigerant blocks below act on the span already set
					// by the mechanical type and the blocks above.
					if (SelectedRefrigerantType == 0) {
						if (this.SelectedMechanicalType == 1 || (this.SelectedMechanicalType == 5)
								|| (this.SelectedMechanicalType == 0) || (this.SelectedMechanicalType == 3)
								|| (this.SelectedMechanicalType == 4) || (this.SelectedMechanicalType == 6)) {
							// For refrigerant 0, each temperature range index removes a fixed
							// fraction of span. Example: index 1 removes 3.09%, so 100.0 becomes
							// 96.91. Index 0 leaves the span unchanged, and indexes above 14 also
							// leave it unchanged.
							if (SelectedtempOffsetRange == 0) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.0);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 1) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.0309);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 2) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.0618);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 3) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.1236);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 4) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.1854);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 5) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.2472);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 6) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.3090);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 7) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.3708);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 8) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.4326);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 9) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.4944);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 10) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.5562);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 11) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.6180);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 12) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.6798);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 13) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.7416);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							} else if (SelectedtempOffsetRange == 14) {
								float tempFloatSPAN = 0;
								tempFloatSPAN = (float) (localFloatSPANCalValue * 0.8034);
								localFloatSPANCalValue = localFloatSPANCalValue - tempFloatSPAN;
							}

							// Only span is re-stored in this branch. Zero keeps its earlier value.
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
					} else if (SelectedRefrigerantType == 1) {
						if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
								|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							
							// Refrigerant 1 reduces span by a type-specific factor. Type 0
							// replaces both values, with formulas chosen by PCB version.
							if(this.SelectedMechanicalType == 2) {
								localFloatSPANCalValue = (float) ((localFloatSPANCalValue * 0.08823529411764706));
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else if (this.SelectedMechanicalType == 0) {
								
								if (GlobalPcbVersion == 5) {
									localFloatZeroCalValue = (float) ((localFloatZeroCalValue * 1.05));
									localZeroCalValue = (int) (localFloatZeroCalValue * 10);
									
									localFloatSPANCalValue = (float) ((0.052070)*(MeasurementLengthValue-40));
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
								else {
									localFloatZeroCalValue = (float) ((localFloatZeroCalValue * 1.0633));
									localZeroCalValue = (int) (localFloatZeroCalValue * 10);
									localFloatSPANCalValue = (float) ((0.0350)*(MeasurementLengthValue-40));
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
							}
							else if (this.SelectedMechanicalType == 3) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.2);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else if ((this.SelectedMechanicalType == 4 )|| (this.SelectedMechanicalType == 6)) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.2);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
						}
						else{
							localFloatSPANCalValue = (float) ((0.036248)*(MeasurementLengthValue-40));
							
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}

					} else if (SelectedRefrigerantType == 2) {
						if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
								|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							if ((this.SelectedMechanicalType == 1 )|| (this.SelectedMechanicalType == 5)) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.12941176470588237);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else if (this.SelectedMechanicalType == 2) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.12941176470588237);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
						}
					}
					else if (SelectedRefrigerantType == 13) {
						if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
								|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							if (this.SelectedMechanicalType == 0) {

								localFloatZeroCalValue = (float) ((0.0710)*(MeasurementLengthValue)+13.000);
								localZeroCalValue = (int) (localFloatZeroCalValue * 10);
								localFloatMaxCalValue = (float) ((0.2595)*(MeasurementLengthValue)-0.450);
								// Refrigerant 13 defines span as the max value minus zero. Example
								// at 1000 mm: zero is 84.0 and max is 259.05, so span is 175.05,
								// sent as 1750.
								localFloatSPANCalValue = (float) (localFloatMaxCalValue - localFloatZeroCalValue);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
						}
					}
					else if (SelectedRefrigerantType == 3 || SelectedRefrigerantType == 14) {
						if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
								|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							if (this.SelectedMechanicalType == 2) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.5435294117647059);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else if ((this.SelectedMechanicalType == 1 )|| (this.SelectedMechanicalType == 5)) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.5435294117647059);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else {
								if (this.SelectedMechanicalType == 3) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.7692307692307693);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
								else if ((this.SelectedMechanicalType == 4 )|| (this.SelectedMechanicalType == 6)) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.7692307692307693);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
								else {
									// Here type 0 rescales the earlier zero and replaces span with
									// a 0.605 slope past 40 mm. The older-firmware else branch
									// uses 1.0563 and 0.575 instead.
									localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
									localZeroCalValue = (int) (localFloatZeroCalValue * 10);
									localFloatSPANCalValue = (float) ((0.605)*(MeasurementLengthValue-40));
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
							}
						}
						else {
							localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0563);
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((0.575)*(MeasurementLengthValue-40));
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
					} else if (SelectedRefrigerantType == 4) {

						if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
								|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							if (this.SelectedMechanicalType == 2) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.41);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else if ((this.SelectedMechanicalType == 1 )|| (this.SelectedMechanicalType == 5)) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.41);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else {
								localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
								localZeroCalValue = (int) (localFloatZeroCalValue * 10);
								// Refrigerants 4 to 10 reuse the refrigerant 3 type 0 formula
								// multiplied by a per-refrigerant ratio.
								localFloatSPANCalValue = (float) ((0.605)*(MeasurementLengthValue-40) * 0.7543290043290043);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
						}
						else {
							localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0563);
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((0.575)*(MeasurementLengthValue-40) * 0.7543290043290043);
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
					}
					else if (SelectedRefrigerantType == 5) {
						if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
								|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							if (this.SelectedMechanicalType == 2) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.44588235294117645);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else if ((this.SelectedMechanicalType == 1 )|| (this.SelectedMechanicalType == 5)) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.44588235294117645);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else {
								if (this.SelectedMechanicalType == 3) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.7299270072992701);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
								else if ((this.SelectedMechanicalType == 4 )|| (this.SelectedMechanicalType == 6)) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.7299270072992701);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
								else {
									localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
									localZeroCalValue = (int) (localFloatZeroCalValue * 10);
									localFloatSPANCalValue = (float) ((0.605)*(MeasurementLengthValue-40) * 0.8203463203463204);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
							}
						}
						else {
							localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0563);
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((0.575)*(MeasurementLengthValue-40) * 0.8203463203463204);
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
					}
					else if (SelectedRefrigerantType == 6) {
						if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
								|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							if (this.SelectedMechanicalType == 2) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.5141176470588236);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else if ((this.SelectedMechanicalType == 1 )|| (this.SelectedMechanicalType == 5)) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.5141176470588236);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else {
								localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
								localZeroCalValue = (int) (localFloatZeroCalValue * 10);
								localFloatSPANCalValue = (float) ((0.605)*(MeasurementLengthValue-40) * 0.9458874458874459);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
						}
						else {
							localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0563);
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((0.575)*(MeasurementLengthValue-40) * 0.9458874458874459);
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
					}
					else if (SelectedRefrigerantType == 7) {
						if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
								|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							if (this.SelectedMechanicalType == 2) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.4576470588235294);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else if ((this.SelectedMechanicalType == 1 )|| (this.SelectedMechanicalType == 5)) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.4576470588235294);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else {
								localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
								localZeroCalValue = (int) (localFloatZeroCalValue * 10);
								localFloatSPANCalValue = (float) ((0.605)*(MeasurementLengthValue-40) * 0.841991341991342);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
						}
						else {
							localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0563);
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((0.575)*(MeasurementLengthValue-40) * 0.841991341991342);
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
					}
					else if (SelectedRefrigerantType == 8) {
						if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
								|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							if (this.SelectedMechanicalType == 2) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.3735294117647059);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else if ((this.SelectedMechanicalType == 1 )|| (this.SelectedMechanicalType == 5)) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.3735294117647059);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else {
								if (this.SelectedMechanicalType == 3) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.6410256410256411);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
								else if ((this.SelectedMechanicalType == 4 )|| (this.SelectedMechanicalType == 6)) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.6410256410256411);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
								else {
									localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
									localZeroCalValue = (int) (localFloatZeroCalValue * 10);
									localFloatSPANCalValue = (float) ((0.605)*(MeasurementLengthValue-40) * 0.6872294372294372);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}
							}
						}
						else {
							localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0563);
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((0.575)*(MeasurementLengthValue-40) * 0.6872294372294372);
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
					}
					else if (SelectedRefrigerantType == 9) {
						if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month >= 6))
								|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							if (this.SelectedMechanicalType == 2) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.1288235294117647);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else if ((this.SelectedMechanicalType == 1 )|| (this.SelectedMechanicalType == 5)) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.1288235294117647);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else {
								localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
								localZeroCalValue = (int) (localFloatZeroCalValue * 10);
								localFloatSPANCalValue = (float) ((0.605)*(MeasurementLengthValue-40) * 0.237012987012987);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
						}
						else {
							localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0563);
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((0.575)*(MeasurementLengthValue-40) * 0.237012987012987);
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
					}
					else if (SelectedRefrigerantType == 10) {
						if (((versionNumberAfter15012013Year >= 13 )&& (versionNumberAfter15012013Month >= 6))
								|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
								|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
							if (this.SelectedMechanicalType == 2) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.25882352941176473);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else if ((this.SelectedMechanicalType == 1 )|| (this.SelectedMechanicalType == 5)) {
								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.25882352941176473);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
							else {
								localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0407);
								localZeroCalValue = (int) (localFloatZeroCalValue * 10);
								localFloatSPANCalValue = (float) ((0.605)*(MeasurementLengthValue-40) * 0.4761904761904762);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
						}
						else {
							localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.0563);
							localZeroCalValue = (int) (localFloatZeroCalValue * 10);
							localFloatSPANCalValue = (float) ((0.575)*(MeasurementLengthValue-40) * 0.4761904761904762);
							localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						}
					}
					
					// Type 7 values come straight from WireCalculation, already in tenths. The
					// float copies are derived from them so the offset scaling below still works.
					if (SelectedMechanicalType == 7) {
					 localZeroCalValue = WireCalculation.calculateWire3(comboBoxRefrigerant,textFieldMeasurementLength,comboBoxSelectUnits,StandpipeSizecomboBox,tempOffsetComboBox,OffsetTextField,OffsetMinimumTextField,HBSensorProtocolConstants.zeroOrSpanType.zero,GlobalPcbVersion);
					 localSPANCalValue = WireCalculation.calculateWire3(comboBoxRefrigerant,textFieldMeasurementLength,comboBoxSelectUnits,StandpipeSizecomboBox,tempOffsetComboBox,OffsetTextField,OffsetMinimumTextField,HBSensorProtocolConstants.zeroOrSpanType.span,GlobalPcbVersion);
					 localFloatSPANCalValue = (float)localSPANCalValue/10;
					 localFloatZeroCalValue = (float)localZeroCalValue/10;
					}
					// Type 8 needs the length typed as a whole number. It is not the
					// unit-converted value. Span is set only for refrigerants 2 and 13; for any
					// other refrigerant the earlier span is kept.
					if (SelectedMechanicalType == 8) {
						int intValue = 0;
						try {
							String text = textFieldMeasurementLength.getText();
	                        intValue = Integer.parseInt(text);
	                    } catch (NumberFormatException ex) {
	                        // A non-integer length leaves the value at 0
	                    }
						localFloatZeroCalValue = intValue * (float)0.105714;
						if (SelectedRefrigerantType == 2) {
							localFloatSPANCalValue = intValue * (float)0.096143;
						}
						else if (SelectedRefrigerantType == 13) {
							localFloatSPANCalValue = intValue * (float)0.222429;
						}
						localSPANCalValue = (int) (localFloatSPANCalValue * 10);
						localZeroCalValue = (int) (localFloatZeroCalValue * 10);
					}

					// tmplocalSPANCalValue carries the part of span moved into zero by the minimum
					// offset. The offset-length block below subtracts it again.
					int tmplocalSPANCalValue = 0;
					if (OffsetMinimumLengthSeleceted) {
						int MeasurementLengthOffsetMinimumValue = Integer
								.parseInt(OffsetMinimumTextField.getText(), 10);
						// The offset must be strictly between 0 and the length, or span and zero
						// are left unchanged. Example: length 1000, minimum 200, float span 30.0.
						// Span in tenths is 300 and the scaled value is 240. Zero gains 60 and
						// span drops to 240.
						if (MeasurementLengthOffsetMinimumValue > 0
								&& MeasurementLengthOffsetMinimumValue < MeasurementLengthValue) {
							float measurementFloatOffsetMinimum = MeasurementLengthOffsetMinimumValue;
							float measurementLengthFloatValue = MeasurementLengthValue;
							tmplocalSPANCalValue = (int) (((measurementLengthFloatValue - measurementFloatOffsetMinimum)
									/ measurementLengthFloatValue) * localFloatSPANCalValue * 10);
							localZeroCalValue = localZeroCalValue + (localSPANCalValue - tmplocalSPANCalValue);
							tmplocalSPANCalValue = localSPANCalValue - tmplocalSPANCalValue;
							localSPANCalValue = localSPANCalValue - tmplocalSPANCalValue;
						}
					} else {
						// When not selected, the flag is set on for the later 0x41 block. The
						// field is reset to 0 and its checkbox cleared, so that block reads back
						// unselected and sends nothing.
						OffsetMinimumLengthSeleceted = true;
						OffsetMinimumTextField.setText(Integer.toString(0));
						OffsetMinimumcheckBox.setSelected(false);
					}
					this.payloadlength += 3;
					serialMsg[++i] = (byte) 0x31; // Zero calibration value
					serialMsg[++i] = (byte) localZeroCalValue; // Zero calibration value
					serialMsg[++i] = (byte) (localZeroCalValue >> 8);

					// Span is recomputed from the unreduced float span, then the minimum-offset
					// part is removed. Continuing the example with offset 100: 900/1000*300 gives
					// 270, minus 60 gives 210.
					if (OffsetLength100Seleceted) {
						int MeasurementLengthOffsetValue = Integer.parseInt(OffsetTextField.getText(), 10);
						if (MeasurementLengthOffsetValue < MeasurementLengthValue
								&& MeasurementLengthOffsetValue > 0) {
							float measurementFloatOffset = MeasurementLengthOffsetValue;
							float measurementLengthFloatValue = MeasurementLengthValue;
							localSPANCalValue = (int) (((measurementLengthFloatValue - measurementFloatOffset)
									/ measurementLengthFloatValue) * localFloatSPANCalValue * 10);
							localSPANCalValue = localSPANCalValue - tmplocalSPANCalValue;
						}
					} else {
						// Same reset pattern as the minimum offset. The 0x3D block below then
						// reads the checkbox, finds it false, and sends no offset.
						OffsetLength100Seleceted = true;
						OffsetTextField.setText(Integer.toString(0));
						OffsetcheckBox.setSelected(false);
					}
					this.payloadlength += 3;
					serialMsg[++i] = (byte) 0x32; // SPAN calibration value
					serialMsg[++i] = (byte) localSPANCalValue; // SPAN calibration value
					serialMsg[++i] = (byte) (localSPANCalValue >> 8);
					this.payloadlength += 2;
					serialMsg[++i] = (byte) 0x34; // Refrigerant Type
					serialMsg[++i] = (byte) this.SelectedRefrigerantType; // Refrigerant Type
					this.payloadlength += 3;
					serialMsg[++i] = (byte) 0x35; // Measurement length value
					serialMsg[++i] = (byte) MeasurementLengthValue; // Measurement length value
					serialMsg[++i] = (byte) (MeasurementLengthValue >> 8);
					
					// In simulation nothing comes back from a device, so the calculated values are
					// shown as if received. Example: 362 is displayed as "36.2" and "36.2pF".
					if (this.simulateRights) {
						JOptionPane.showMessageDialog(null, "The data is received successfully", "Success",
								JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
						float tempZeroCalibrationSetPointFloat = localZeroCalValue;
						tempZeroCalibrationSetPointFloat /= 10;
						BigDecimal roundTempValue = new BigDecimal(tempZeroCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
						textFieldZeroCal.setText(roundTempValue.toString());
						textFieldZeroBasic.setText(textFieldZeroCal.getText() + "pF");
						float tempSPANCalibrationSetPointFloat = localSPANCalValue;
						tempSPANCalibrationSetPointFloat /= 10;
						roundTempValue = new BigDecimal(tempSPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
						textFieldSPANCal.setText(roundTempValue.toString());
						textFieldSpanBasic.setText(textFieldSPANCal.getText() + "pF");
					}
				} else {
					optionFail = true;
					JOptionPane.showMessageDialog(null, "Measurement length is outside the range", "alert",
							JOptionPane.ERROR_MESSAGE);
				}
			}
			else {
				int MeasurementLengthValue = 0;
				if (getComboBoxSelectUnits().getSelectedItem() == "mm") {
					MeasurementLengthValue = (int) (Math
							.round(Float.parseFloat(textFieldMeasurementLength.getText())));
				} else {
					MeasurementLengthValue = (int) (Math
							.round(Float.parseFloat(textFieldMeasurementLength.getText()) * 25.4));
				}
				if (SelectedMechanicalType == 7) {
					
				}
				// The raw-entry path sends the values typed in the zero and span fields, scaled by
				// the resolution chosen at the top.
				this.payloadlength += 3;
				serialMsg[++i] = (byte) 0x31; // Zero calibration value
				serialMsg[++i] = (byte) ZeroCalibrationValue; // Zero calibration value
				serialMsg[++i] = (byte) (ZeroCalibrationValue >> 8);
				this.payloadlength += 3;
				serialMsg[++i] = (byte) 0x32; // SPAN calibration value
				serialMsg[++i] = (byte) SpanCalibrationValue; // SPAN calibration value
				serialMsg[++i] = (byte) (SpanCalibrationValue >> 8);
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x34; // Refrigerant Type
				serialMsg[++i] = (byte) this.SelectedRefrigerantType; // Refrigerant Type
				this.payloadlength += 3;
				serialMsg[++i] = (byte) 0x35; // Measurement length value
				serialMsg[++i] = (byte) MeasurementLengthValue; // Measurement length value
				serialMsg[++i] = (byte) (MeasurementLengthValue >> 8);
			}
			}
			else {
				// With a settings file, the length field must hold an integer in mm. Decimals or
				// inch input are not converted here.
				int MeasurementLengthValue = Integer.parseInt(textFieldMeasurementLength.getText(), 10);
				this.payloadlength += 3;
				serialMsg[++i] = (byte) 0x31; // Zero calibration value
				serialMsg[++i] = (byte) ZeroCalibrationValue; // Zero calibration value
				serialMsg[++i] = (byte) (ZeroCalibrationValue >> 8);
				this.payloadlength += 3;
				serialMsg[++i] = (byte) 0x32; // SPAN calibration value
				serialMsg[++i] = (byte) SpanCalibrationValue; // SPAN calibration value
				serialMsg[++i] = (byte) (SpanCalibrationValue >> 8);
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x34; // Refrigerant Type
				serialMsg[++i] = (byte) this.SelectedRefrigerantType; // Refrigerant Type
				this.payloadlength += 3;
				serialMsg[++i] = (byte) 0x35; // Measurement length value
				serialMsg[++i] = (byte) MeasurementLengthValue; // Measurement length value
				serialMsg[++i] = (byte) (MeasurementLengthValue >> 8);
			}
			
			if (RampFunctionSelected) {
				int RampFunctionconf = 0;
				
				// Values from 0.1 up to 1 are coded as 100 plus tenths. Example: 0.5 is sent as
				// 105. Larger values send their integer part, so 7.9 is sent as 7. Values below
				// 0.1 send 0.
				if (RampFunctionconfFloat >= 0.1 && RampFunctionconfFloat < 1) {

					RampFunctionconf = 100 + (int) (RampFunctionconfFloat * 10);
				} else {
					RampFunctionconf = (int) RampFunctionconfFloat;
				}
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x36; // Ramp function config
				serialMsg[++i] = (byte) RampFunctionconf; // Ramp function config
			}
			if (offsetCalibrateFunctionSelected || offsetCalibrateMaxFunctionSelected) {
				// This pairs with the check at the 0x16 block. A combined temperature and offset
				// calibration fails the whole frame.
				if ((offsetCalibrateFunctionSelected || offsetCalibrateMaxFunctionSelected)&&TempCalSeleceted) {
					optionFail = true;
				}
				else {
					this.payloadlength += 2;
					serialMsg[++i] = (byte)0x37;
					if (offsetCalibrateFunctionSelected) {
						serialMsg[++i] = (byte)0x01;
					}
					if (offsetCalibrateMaxFunctionSelected) {
						serialMsg[++i] = (byte)0x02;
					}
					// On PCB 5 with software 21 or later, offsetCalibrationRequested marks that an
					// offset calibration result is expected.
					if (this.GlobalPcbVersion == 5 && GlobalSoftwareVersionNumber >= 21) {
						this.offsetCalibrationRequested = true;
					}
					offsetCalibrateFunctionSelected = false;
					offsetCalibrateMaxFunctionSelected = false;
				}
			}
			if (ValveFilterSelected) {
				int ValveFunction = 0;

				// Same coding as the ramp function. Example: 0.3 is sent as 103.
				if (ValveFunctionFloat >= 0.1 && ValveFunctionFloat < 1) {

					ValveFunction = 100 + (int) (ValveFunctionFloat * 10);
				} else {
					ValveFunction = (int) ValveFunctionFloat;
				}
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x38; // Valve filter function config
				serialMsg[++i] = (byte) ValveFunction; // Valve filter function config
			}
			if (MechanicalTypeFunctionSelected || SensorIDSelected) {
				if (SensorIDSelected) {
					// These two sensor IDs force a type 7 preset. The standpipe is assigned twice,
					// and the later value of 2 is the one kept.
					if (this.SelectedSensorIDValue == 32912 || this.SelectedSensorIDValue == 32913) {
						SelectedMechanicalType = 7;
						this.SelectedRefrigerantType = 0;
						this.SelectedMeasurementLength = 4000;
						this.SelectedStandpipeSize = 0;
						this.SelectedtempOffsetRange = 0;
						this.SelectedStandpipeSize = 2;
					}
					else if (this.SelectedSensorIDValue == 32904 || 
							this.SelectedSensorIDValue == 32816 ||
							this.SelectedSensorIDValue == 32929 || 
							this.SelectedSensorIDValue == 32928) {
						// These sensor IDs keep the selected mechanical type
					}
					else {
						// Any sensor ID not listed above resets the mechanical type to 0 before
						// 0x3A is sent.
						SelectedMechanicalType = 0;
					}
					
				}
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x3A; // Config mechanical type
				serialMsg[++i] = (byte) this.SelectedMechanicalType; // Config mechanical type
			}
			if (ValveFilterCloseSelected) {
				int ValveCloseFunction = 0;

				if (ValveCloseFunctionFloat >= 0.1 && ValveCloseFunctionFloat < 1) {

					ValveCloseFunction = 100 + (int) (ValveCloseFunctionFloat * 10);
				} else {
					ValveCloseFunction = (int) ValveCloseFunctionFloat;
				}
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x3B; // Valve close filter function config
				serialMsg[++i] = (byte) ValveCloseFunction; // Valve close filter function config
			}
			if (StandPipeSizeSelected) {
				if (RefrigerantFunctionSelected || MeasurementLengthFunctionSelected
						|| MechanicalTypeFunctionSelected) {

				} else {
					optionFail = true;
					JOptionPane.showMessageDialog(null,
							"Need to select Mechanical type, Refrigerant and Measurement length setting", "alert",
							JOptionPane.ERROR_MESSAGE);
				}
				// The size is read from the combo box at send time, not from the earlier
				// selection. It is sent even when the alert fails the frame.
				this.SelectedStandpipeSize = StandpipeSizecomboBox.getSelectedIndex();
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x3C; // Standpipe size
				serialMsg[++i] = (byte) this.SelectedStandpipeSize; // Standpipe size
			}
			if (OffsetLength100Seleceted) {
				// The flag is re-synced to the checkbox, so the reset above (true with the box
				// unchecked) turns it off again.
				OffsetLength100Seleceted = OffsetcheckBox.isSelected();
				if (this.SelectedMechanicalType != 1 && (this.SelectedMechanicalType != 2)
						&& (this.SelectedMechanicalType != 5)) {
					if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month>=6))
							|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
							|| (versionNumberAfter13012014Year >= 15)||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
						if ((RefrigerantFunctionSelected && MeasurementLengthFunctionSelected
								&& MechanicalTypeFunctionSelected)) {

						} else {
							if (!optionFail) {
								optionFail = true;
								JOptionPane.showMessageDialog(null,
										"Need to select Mechanical type, Refrigerant and Measurement length setting",
										"alert", JOptionPane.ERROR_MESSAGE);
							} else
								optionFail = true;
						}
					} else {
						if ((RefrigerantFunctionSelected && MeasurementLengthFunctionSelected)) {

						} else {
							if (!optionFail) {
								optionFail = true;
								JOptionPane.showMessageDialog(null,
										"Need to select Refrigerant and Measurement length setting", "alert",
										JOptionPane.ERROR_MESSAGE);
							} else
								optionFail = true;
						}
					}
				} else {

					if ((RefrigerantFunctionSelected && MeasurementLengthFunctionSelected
							&& MechanicalTypeFunctionSelected && StandPipeSizeSelected)) {

					} else {
						if (!optionFail) {
							optionFail = true;
							JOptionPane.showMessageDialog(null,
									"Need to select Mechanical type, Refrigerant and Measurement length setting",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
				}
				// A failed frame skips the offset value. Any bytes already written stay in the
				// buffer but are never sent.
				if (!optionFail) {
					int MeasurementLengthOffsetValue = Integer.parseInt(OffsetTextField.getText(), 10);
					this.payloadlength += 3;
					serialMsg[++i] = (byte) 0x3D; // Offset length
					serialMsg[++i] = (byte) MeasurementLengthOffsetValue; // Offset length
					serialMsg[++i] = (byte) (MeasurementLengthOffsetValue >> 8);
				}
			}
			if (MinimumValveOpeningSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x3E; // Min. valve opening
				serialMsg[++i] = (byte) MinValveOpenFunction; // Min. valve opening
			}
			if (SettingDigital2AlamSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x3F; // Digital 2 alarm setpoint
				serialMsg[++i] = (byte) AnalogDigitalSetpoint; // Digital 2 alarm setpoint
			}
			if (MaximumValveOpeningSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x40; // MaX. valve opening
				serialMsg[++i] = (byte) MaxValveOpenFunction; // Max. valve opening
			}
			if (OffsetMinimumLengthSeleceted) {
				// Same re-sync and validation as the offset length block, this time for the
				// minimum offset sent as 0x41.
				OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
				if (this.SelectedMechanicalType != 1 && (this.SelectedMechanicalType != 2)
						&& (this.SelectedMechanicalType != 5)) {
					if (((versionNumberAfter15012013Year >= 13) && (versionNumberAfter15012013Month>=6))
							|| ((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1))
							|| (versionNumberAfter13012014Year >= 15) ||
							(versionNumberAfter22052015Year >= 16) ||
							(versionNumberAfter06062016Year >= 16) ||
							(versionNumberAfter15092017Year >= 17 )&& (versionNumberAfter15092017Month>=9) ||
							(versionNumberAfter15092017Year >= 18)||
							(versionNumberAfter23042018Year >= 18 )&& (versionNumberAfter23042018Month>=4) ||
							(versionNumberAfter23042018Year >= 18)||
							(versionNumberAfter08012019Year >= 19)||
							(( (versionNumberAfter22052015Year >= 15) && (versionNumberAfter22052015Month>=5))) || simulateRights) {
						if ((RefrigerantFunctionSelected && MeasurementLengthFunctionSelected
								&& MechanicalTypeFunctionSelected)) {

						} else {
							if (!optionFail) {
								optionFail = true;
								JOptionPane.showMessageDialog(null,
										"Need to select Mechanical type, Refrigerant and Measurement length setting",
										"alert", JOptionPane.ERROR_MESSAGE);
							} else
								optionFail = true;
						}
					} else {
						if ((RefrigerantFunctionSelected && MeasurementLengthFunctionSelected)) {

						} else {
							if (!optionFail) {
								optionFail = true;
								JOptionPane.showMessageDialog(null,
										"Need to select Refrigerant and Measurement length setting", "alert",
										JOptionPane.ERROR_MESSAGE);
							} else
								optionFail = true;
						}
					}
				} else {
					if ((RefrigerantFunctionSelected && MeasurementLengthFunctionSelected
							&& MechanicalTypeFunctionSelected && StandPipeSizeSelected)) {

					} else {
						if (!optionFail) {
							optionFail = true;
							JOptionPane.showMessageDialog(null,
									"Need to select Mechanical type, Refrigerant and Measurement length setting",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
				}
				if (!optionFail) {
					int MeasurementLengthOffsetMinimumValue = Integer
							.parseInt(OffsetMinimumTextField.getText(), 10);
					this.payloadlength += 3;
					serialMsg[++i] = (byte) 0x41; // Offset minimum length
					serialMsg[++i] = (byte) MeasurementLengthOffsetMinimumValue; // Offset minimum length
					serialMsg[++i] = (byte) (MeasurementLengthOffsetMinimumValue >> 8);
				}
			}
			if (tempOffsetFunctionSelected) {
				// Types 0, 3 and 4 send the stored range. Other types re-read it from the combo
				// box but need refrigerant, length and standpipe selected.
				if (this.SelectedMechanicalType == 0 || (this.SelectedMechanicalType == 3)
						|| (this.SelectedMechanicalType == 4)) {
					int workingTempRangeValue = SelectedtempOffsetRange;
					this.payloadlength += 2;
					serialMsg[++i] = (byte) 0x42; // Working temperature range
					serialMsg[++i] = (byte) workingTempRangeValue; // Working temperature range
				} else {
					if (RefrigerantFunctionSelected && MeasurementLengthFunctionSelected
							&& StandPipeSizeSelected) {
						this.SelectedtempOffsetRange = tempOffsetComboBox.getSelectedIndex();
						int workingTempRangeValue = SelectedtempOffsetRange;
						this.payloadlength += 2;
						serialMsg[++i] = (byte) 0x42; // Working temperature range
						serialMsg[++i] = (byte) workingTempRangeValue; // Working temperature range
					} else {
						if (!optionFail) {
							optionFail = true;
							JOptionPane.showMessageDialog(null,
									"Need to select Refrigerant and Measurement length setting", "alert",
									JOptionPane.ERROR_MESSAGE);
						} else
							optionFail = true;
					}
				}
			}
			if (SettingAnalogOrDigitalOutputSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x44; // Config digital 1
				if (SelectedAnalogDigitalOutput == true)
					serialMsg[++i] = (byte) 0x01; // Config digital 2
				else
					serialMsg[++i] = (byte) 0x00; // Config digital2
			}
			if (SettingDigital2HystSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x47; // Config digital 1 hysterese
				serialMsg[++i] = (byte) AnalogDigitalHyst; // Config digital 1 hysterese
			}
			if (TempCompFunctionSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x4D; // Temp compensation on/off
				if (SelectedTempComOn_Off)
					serialMsg[++i] = (byte) 0x01; // Temp compensation on/off
				else
					serialMsg[++i] = (byte) 0x00; // Temp compensation on/off
			}
			if (IFactorSelected) {
				this.payloadlength += 3;
				serialMsg[++i] = (byte) 0x52; // IFactorSelected
				serialMsg[++i] = (byte) ifactor;
				serialMsg[++i] = (byte) (ifactor >> 8);
			}
			if (SensorIDSelected) {
				this.payloadlength += 3;
				serialMsg[++i] = (byte) 0x61; // Sensor ID
				serialMsg[++i] = (byte) this.SelectedSensorIDValue; // LSB
				serialMsg[++i] = (byte) (this.SelectedSensorIDValue >> 8); // MSB
			}
			if (start4mACalFunctionSelected) {
				this.payloadlength += 1;
				serialMsg[++i] = (byte) 0x62; // Start 4mA Calibration
				start4mACalFunctionSelected = false;
			}
			if (start20mACalFunctionSelected) {
				this.payloadlength += 1;
				serialMsg[++i] = (byte) 0x63; // Start 20mA Calibration
				start20mACalFunctionSelected = false;
			}
			if (stopmACalFunctionSelected) {
				this.payloadlength += 1;
				serialMsg[++i] = (byte) 0x66; // Stop mA Calibration
				stopmACalFunctionSelected = false;
			}
			if (increasemAFunctionSelected) {
				this.payloadlength += 1;
				serialMsg[++i] = (byte) 0x64; // Increase mA by step
				increasemAFunctionSelected = false;
			}
			if (decreasemAFunctionSelected) {
				this.payloadlength += 1;
				serialMsg[++i] = (byte) 0x65; // Decrease mA by step
				decreasemAFunctionSelected = false;
			}
			if (TempPT1000CalSeleceted) {
				TempPT1000CalSeleceted = false;
				this.payloadlength += 1;
				serialMsg[++i] = (byte) 0x6a; // Calibrate Temp PT1000
			}
			if (ConnectedByModbusSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x71; // Send connected by modbus/mA
				serialMsg[++i] = (byte) this.SelectedConnectionMode; // Connection mode
			}
			if (MeasurementLengthFunctionSelected) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x72; // Send unit in mm or "
				// Unit byte: 0 means mm, 1 means inches.
				if (comboBoxSelectUnits.getSelectedItem() == "mm") {
					serialMsg[++i] = (byte) 0x00;
				} else {
					serialMsg[++i] = (byte) 0x01;
				}
			}
			// HF/LF mode goes only to these PCB and software combinations. Older firmware never
			// receives 0x73.
			if ((((GlobalPcbVersion == 3) && (GlobalSoftwareVersionNumber >= 73)) 
					|| 
					((GlobalPcbVersion == 4) && (GlobalSoftwareVersionNumber >= 22)) 
					|| 
					(((GlobalPcbVersion == 5) || (GlobalPcbVersion == 52)) && (GlobalSoftwareVersionNumber >= 16)) ) && (chckbxHfOrLf.isSelected())) {
				this.payloadlength += 2;
				serialMsg[++i] = (byte) 0x73; // Send HF or LF mode
				serialMsg[++i] = (byte) (comboBoxHfOrLf.getSelectedIndex());
			}
		}
		// The blocks from here on run for every branch, including the one-shot commands above.
		if(chckbxWireWValue.isSelected()) {
			// The wire value is sent in tenths and capped at 65535 so it fits two bytes. Example:
			// 12.3 is sent as 123.
			float f =  10.0f * Float.parseFloat(textFieldWireWValue.getText());
			int number = (int)f;
			if(number >= 65535) {
				number = 65535;
			}
			this.payloadlength += 3;
			serialMsg[++i] = (byte) 0x76; // Send wire width length
			serialMsg[++i] = (byte) number;
			serialMsg[++i] = (byte) (number >> 8);

		}
		if(chckbxHeaterSetpoint.isSelected()) {
			int number = Integer.parseInt(textFieldHeaterSetPoint.getText());
			this.payloadlength += 2;
			serialMsg[++i] = (byte) 0x7B; // Heater setpoint
			serialMsg[++i] = (byte) number;
		}
		if(chckbxTestValue.isSelected()) {
			float f =  Float.parseFloat(textFieldTestValue.getText());
			int number = (int)f;
			this.payloadlength += 3;
			serialMsg[++i] = (byte) 0x89; // Test value
			serialMsg[++i] = (byte) number;
			serialMsg[++i] = (byte) (number >> 8);

		}
		if(chckbxMinAnalogInput.isSelected()) {
			// The analog input limits are in tenths, truncated. Example: 4.25 is sent as 42.
			float f =  Float.parseFloat(textFieldMinAnalogInput.getText());
			f = f * 10;
			int number = (int)f;
			this.payloadlength += 3;
			serialMsg[++i] = (byte) 0x8A; // Min. analog input
			serialMsg[++i] = (byte) number;
			serialMsg[++i] = (byte) (number >> 8);

		}
		// For PCB 5 with release 25 or 26, a 0x8D entry with value 0 is always added.
		if(pcbVersion == 5 && (softwareVersionRelease == 25 || softwareVersionRelease == 26)) {
			float f =  0;
			int number = (int)f;
			this.payloadlength += 3;
			serialMsg[++i] = (byte) 0x8D;
			serialMsg[++i] = (byte) number;
			serialMsg[++i] = (byte) (number >> 8);

		}
		if(chckbxMaxAnalogInput.isSelected()) {
			float f =  Float.parseFloat(textFieldMaxAnalogInput.getText());
			f = f * 10;
			int number = (int)f;
			this.payloadlength += 3;
			serialMsg[++i] = (byte) 0x8B; // Max. analog input

			serialMsg[++i] = (byte) number;
			serialMsg[++i] = (byte) (number >> 8);

		}
		if(chckbxTempCompA.isSelected()) {
			float f =  Float.parseFloat(textFieldTempCompA.getText());
			// Temperature compensation is in hundredths, rounded. Example: 1.234 is sent as 123,
			// and -0.5 is sent as -50, which goes out as 0xFFCE.
			f = f * 100;
			int number = Math.round(f);
			this.payloadlength += 3;
			serialMsg[++i] = (byte) 0x74; // Temp comp A
			serialMsg[++i] = (byte) number;
			serialMsg[++i] = (byte) (number >> 8);

		}
		if(chckbxTempCompB.isSelected()) {
			float f =  Float.parseFloat(textFieldTempCompB.getText());
			f = f * 100;
			int number = Math.round(f);
			this.payloadlength += 3;
			serialMsg[++i] = (byte) 0x75; // Temp comp B
			serialMsg[++i] = (byte) number;
			serialMsg[++i] = (byte) (number >> 8);

		}
		if(chckbxTempCompOnOff.isSelected()) {
			int number = comboBoxTempCompOnOff.getSelectedIndex();

			this.payloadlength += 2;
			serialMsg[++i] = (byte) 0x7A; // Temp Comp on off
			serialMsg[++i] = (byte) number;   
		}
	
		if (!optionFail) {
			
			// The length byte holds payloadlength modulo 256.
			this.serialMsg[3] = (byte) (payloadlength);
			// The checksum covers indices 1 through payloadlength+3: the ID bytes, the length byte
			// and the payload, but not the 0x02 start byte. Each byte is taken as unsigned 0..255,
			// XORed with 0xffff, and summed modulo 65536. Example: byte 0x05 adds 0xFFFA.
			for (int count = 0; count <= this.payloadlength + 2; count++) {
				if (this.serialMsg[count + 1] < 0) {
					int temp = 256 + this.serialMsg[count + 1];
					checksum += temp ^ 0xffff;
				} else
					checksum += this.serialMsg[count + 1] ^ 0xffff;
				checksum = checksum & 0xffff;
			}
			serialMsg[++i] = (byte) checksum; // Low byte checksum
			serialMsg[++i] = (byte) (checksum >> 8); // High byte checksum
			
			// Only the single 0x02 start byte is written here, after TimerToDo(40, 0). The
			// assembled frame remains in serialMsg.
			if (this.serialPortHandler != null) {
				TimerToDo(40, 0);
				Byte dummyByte = (byte) 0x02;
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {
					for (int count = 0; count < 1; count++)
						outStream.write(dummyByte);
					this.outputStreamFailCounter = 0;
				} catch (IOException e1) {
					// Write failures are counted, and HandleOutputStreamError runs once the count
					// reaches gOutputStreamFailNumber. A successful write resets the count.
					this.outputStreamFailCounter++;
					if (this.outputStreamFailCounter >= this.gOutputStreamFailNumber)
						HandleOutputStreamError();
					e1.printStackTrace();
				}
			}
		}
		else {
			StartConfigurationTimer();
		}
	}
	
}
