package dk.pelnebex.tools;

import dk.pelnebex.tools.ui.Graphics;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class HBLTWireRayen extends HBToolBase {

	private JTextField jTextPaneSettingRequiredLevel;
	private JTextField jTextPanePBand;
	private JTextField jTextPaneAlarmDelay;
	private JTextField jTextPaneAlarmSetting;

	boolean SettingFileLoaded;
	
	boolean SettingRequiredLevelSelected;
	boolean PBandSelected;
	boolean AlarmSettingsSelected;
	boolean FilterFunctionConstSelected;
	boolean AlarmDelaySeleceted;
	boolean OffsetLength100Seleceted;
	boolean OffsetMinimumLengthSeleceted;
	boolean tempOffsetFunctionSelected;

	int SelectedtempOffsetRange;
	int SelectedRefrigerantType;
	int SelectedStandpipeSize;
	int SelectedMechanicalType;
	int SelectedControlOutput;
	boolean SelectedOutputRange;
	int SelectedRMSCurrentValue;
	int SelectedHoldingCurrentValue;
	boolean RefrigerantFunctionSelected;
	boolean StandPipeSizeSelected;
	boolean MeasurementLengthFunctionSelected;
	boolean SelectedAlarmRelayFunction;
	boolean AlarmRelayFunctionSelected;
	boolean RMSCurrentSelected;
	
	boolean SensorIDSelected;
	boolean SelectedControlLevelMode;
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
	
	boolean offsetCalibrateFunctionSelected;
	
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	
	boolean TempCalSeleceted;
	
	private JCheckBox SendZeroSpanValueCheckBox;
	
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;
	
	Byte[] serialMsg;
	int payloadlength;
	private JTextField jTextPaneFilterFunctionConstant;
	boolean SendHBDXZeroAndSpanCalibrationValues;
	boolean SendMaxCalPercent;
	boolean SendZeroSpanCalSelected;
	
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
	int versionNumberAfter15092017Month;
	int versionNumberAfter15092017Year;
	int versionNumberAfter23042018Month;
	int versionNumberAfter23042018Year;
	int versionNumberAfter08012019Year;
	
	private JTextField jTextPaneCOMPosValue;
	private JTextField jTextPaneCOMNegValue;
	private JTextField StepperMotorSteptextField;
	private JTextField StepperMotorSpeedtextField;
	private JTextField HomeRecalTimeEditField;
	private JButton SendZeroAndSpanCalValues;
	private JTextField textFieldMeasurementLength;
	private JTextField RampFunctionTextField;
	private JTextField ValveFiltertextEditField;
	private JTextField MaxCalPercentTextField;
	private JTextField ValveFilterClosetextEditField;
	private JTextField OffsetTextField;
	private JCheckBox OffsetcheckBox;
	private JTextField MinimumValveOpeningtextField;
	private JTextField MaximumValveOpeningtextField;
	private JTextField OffsetMinimumTextField;
	private JCheckBox OffsetMinimumcheckBox;
	
	/**
	 * Builds one configuration frame in serialMsg from the UI fields and selection flags and
	 * computes its checksum. If any check sets optionFail, no frame is finished and the
	 * configuration timer is restarted instead. Every numeric field is parsed before any selection
	 * flag is looked at. An empty or non-numeric text field therefore throws
	 * NumberFormatException, even for a setting that is not selected.
	 */
	private void SendSetConfiguration() {
		int settingRequiredLevel = Integer.parseInt(jTextPaneSettingRequiredLevel.getText(), 10);
		int PBand = Integer.parseInt(jTextPanePBand.getText(), 10);
		int AlarmSetting = Integer.parseInt(jTextPaneAlarmSetting.getText(), 10);
		int AlarmDelay = Integer.parseInt(jTextPaneAlarmDelay.getText(), 10);
		int FilterFunctionConstant = Integer.parseInt(jTextPaneFilterFunctionConstant.getText(), 10);
		int COMPositiveVal = Integer.parseInt(jTextPaneCOMPosValue.getText(), 10);
		int COMNegativeVal = Integer.parseInt(jTextPaneCOMNegValue.getText(), 10);
		int SteppeMotorSteps = Integer.parseInt(StepperMotorSteptextField.getText(), 10);
		int SteppeMotorSpeed = Integer.parseInt(StepperMotorSpeedtextField.getText(), 10);
		int SteppeMotorHomeRecalTime = Integer.parseInt(HomeRecalTimeEditField.getText(), 10);
		
		// Float.valueOf accepts forms such as "0.5" or "5". The ramp and valve values are encoded
		// further down, where fractions and whole numbers get different wire values.
		String RampFunctionconfString = RampFunctionTextField.getText();
		float RampFunctionconfFloat = Float.valueOf(RampFunctionconfString).floatValue();
		
		String ValveFunctionString = ValveFiltertextEditField.getText();
		float ValveFunctionFloat = Float.valueOf(ValveFunctionString).floatValue();

		String ValveCloseFunctionString = ValveFilterClosetextEditField.getText();
		float ValveCloseFunctionFloat = Float.valueOf(ValveCloseFunctionString).floatValue();
		
		int MinValveOpenFunction = Integer.parseInt(MinimumValveOpeningtextField.getText(), 10);
		
		int MaxValveOpenFunction = Integer.parseInt(MaximumValveOpeningtextField.getText(), 10);
		
		int MaxCalPercentValue = Integer.parseInt(MaxCalPercentTextField.getText(), 10);
		
		float ZeroCalibrationValueFloat = 0.0f;
		int ZeroCalibrationValue = 0;
		
		float SpanCalibrationValueFloat = 0.0f;
		int SpanCalibrationValue = 0;

		boolean automaticComNegValueSet = false;
		boolean automaticComPosValueSet = false;

		boolean MakezeroAndSpancalculation = false;
		
		// "--" marks a calibration field with no value. That field then stays at 0.0 instead of
		// being parsed.
		if(textFieldZeroCal.getText().compareTo("--") != 0)
			ZeroCalibrationValueFloat = Float.valueOf(textFieldZeroCal.getText()).floatValue();
		
		if(textFieldSPANCal.getText().compareTo("--") != 0)
			SpanCalibrationValueFloat = Float.valueOf(textFieldSPANCal.getText()).floatValue();

		
		// This condition is true only when every version field is below all of its gates. In that
		// case the device gets hundredths (12.34 -> 1234); otherwise it gets tenths (12.3 -> 123).
		// The cast truncates: 12.37 in tenths becomes 123, not 124.
		if((versionNumberAfter23042012Year < 13 && !(versionNumberAfter23042012Year == 12 &&  versionNumberAfter23042012Month == 12)) &&
				versionNumberAfter15012013Year < 13&&
				!(versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) &&
				versionNumberAfter13012014Year < 15 &&
				versionNumberAfter22052015Year < 16 && 
				versionNumberAfter06062016Year < 16 && 
				!(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) && 
				versionNumberAfter15092017Year < 18 && 
				!(versionNumberAfter23042018Year >= 18&&  versionNumberAfter23042018Month >= 4) && 
				versionNumberAfter23042018Year < 18 && 
				versionNumberAfter08012019Year < 19 && 
				!(versionNumberAfter22052015Year >= 15 &&  versionNumberAfter22052015Month >= 5))
		{
			ZeroCalibrationValue = (int)(ZeroCalibrationValueFloat * 100.0f);
			SpanCalibrationValue = (int)(SpanCalibrationValueFloat * 100.0f);
		}else // Newer versions send the calibration values with one decimal
		{
			ZeroCalibrationValue = (int)(ZeroCalibrationValueFloat * 10.0f);
			SpanCalibrationValue = (int)(SpanCalibrationValueFloat * 10.0f);
		}

		// Frame layout is 0x02, sender, receiver, length at [3], then payload from [4], then a
		// two-byte checksum. Index 3 is skipped for now and filled in only after the payload
		// length is known.
		this.serialMsg[0] = (byte) 0x02;
		this.serialMsg[1] = (byte) 0x91; // Senders code
		this.serialMsg[2] = (byte) 0x80; // Receivers code
	

		// i points at the length slot. Every write uses ++i, so the first payload byte lands at
		// index 4 and i always marks the last byte written.
		int i = 3;
		int checksum = 0;
		// payloadlength counts only payload bytes, so each block below must add exactly as many
		// bytes as it writes. A mismatch shifts the checksum range and the length byte.
		this.payloadlength = 0;
		boolean optionFail = false;
		
		// The three special requests are mutually exclusive and take priority over the normal
		// settings block: zero/span send, max-cal percent, then calibration start. Only one of
		// them goes out per frame, and its flag is cleared so it is not repeated.
		if(SendHBDXZeroAndSpanCalibrationValues)
		{
			this.payloadlength += 3;

			// Two-byte values are written low byte first. For example, 1234 becomes 0xD2, 0x04.
			// Values above 65535 or below zero lose their upper bits.
			this.serialMsg[++i] = (byte) '1';
			this.serialMsg[++i] = (byte) ZeroCalibrationValue;
			this.serialMsg[++i] = (byte) (ZeroCalibrationValue >> 8);
			

			this.payloadlength += 3;
			
			this.serialMsg[++i] = (byte) '2';
			this.serialMsg[++i] = (byte) SpanCalibrationValue;
			this.serialMsg[++i] = (byte) (SpanCalibrationValue >> 8);
			
			
			// After a manual zero/span send, the checkbox and fields are disabled again, so the
			// values are sent only once per user action.
			this.SendHBDXZeroAndSpanCalibrationValues = false;
			this.SendZeroSpanValueCheckBox.setSelected(false);
			this.SendZeroSpanCalSelected = this.SendZeroSpanValueCheckBox.isSelected();
			this.textFieldZeroCal.setEditable(false);
			this.textFieldSPANCal.setEditable(false);
			this.SendZeroAndSpanCalValues.setEnabled(false);
		}else if(SendMaxCalPercent)
		{
			SendMaxCalPercent = false;
			
			this.payloadlength += 3;

			// Entry '9' carries a sub-selector byte: 1 for the max-cal percent here, 0 for
			// calibration start below. The value byte is truncated to 8 bits.
			this.serialMsg[++i] = (byte) '9';
			this.serialMsg[++i] = (byte) 1;
			this.serialMsg[++i] = (byte) MaxCalPercentValue;
		}else if(StartHBDXCalibration)
		{
			this.payloadlength += 3;

			this.serialMsg[++i] = (byte) '9';
			this.serialMsg[++i] = (byte) 0;
			this.serialMsg[++i] = (byte) StartHBDXCalZeroOrMaxCal;
			StartHBDXCalibration = false;
		}else
		{
		
			// Single-byte settings are cast to byte, so entries above 255 wrap. For example, 300
			// is sent as 44.
			if(SettingRequiredLevelSelected)
			{
				this.payloadlength += 2;
	
				this.serialMsg[++i] = (byte) 0x00;
				this.serialMsg[++i] = (byte) settingRequiredLevel;
			}
			if(PBandSelected)
			{
				this.payloadlength += 2;
	
				this.serialMsg[++i] = (byte) 0x01;
				this.serialMsg[++i] = (byte) PBand;
			}
			if(AlarmSettingsSelected)
			{
				this.payloadlength += 2;
	
				this.serialMsg[++i] = (byte) 0x02;
				this.serialMsg[++i] = (byte) AlarmSetting;
				
			}
			if(AlarmDelaySeleceted)
			{
				this.payloadlength += 3;
	
				this.serialMsg[++i] = (byte) 0x04;
				this.serialMsg[++i] = (byte) AlarmDelay;
				this.serialMsg[++i] = (byte) (AlarmDelay >> 8);
			}
			if(FilterFunctionConstSelected)
			{
				this.payloadlength += 2;
	
				this.serialMsg[++i] = (byte) 0x05;
				this.serialMsg[++i] = (byte) FilterFunctionConstant;
			}
			
			//Setting of the Alarm only and Common mode for Actuator, Need to be set
			this.payloadlength += 2;
	
			this.serialMsg[++i] = (byte) 0x06;
			this.serialMsg[++i] = (byte) 0x00;
			
			if(AlarmRelayFunctionSelected)
			{
				this.payloadlength += 2;
	
				this.serialMsg[++i] = (byte) 0x07;
				if(SelectedAlarmRelayFunction)
				{
					this.serialMsg[++i] = (byte) 0x01;
				}else
					this.serialMsg[++i] = (byte) 0x00;
			}
			
			if(ControlOutputSelected)
			{
				this.payloadlength += 2;
	
				this.serialMsg[++i] = (byte) 0x08;
				// Only 0..4 are encoded. Any other SelectedControlOutput writes the id byte but no
				// value, while payloadlength still grows by 2, so the frame length would no longer
				// match the bytes written.
				if(SelectedControlOutput == 1)
				{ 
					this.serialMsg[++i] = (byte) 0x01;
				}else if(SelectedControlOutput == 0)
				{ 
					this.serialMsg[++i] = (byte) 0x00;
				}else if(SelectedControlOutput == 2)
				{
					this.serialMsg[++i] = (byte) 0x02;
				}else if(SelectedControlOutput == 3)
				{
					this.serialMsg[++i] = (byte) 0x03;
				}else if(SelectedControlOutput == 4)
				{
					this.serialMsg[++i] = (byte) 0x04;
				}
			}
			
			//Limit Mode need to be set
			this.payloadlength += 2;

			this.serialMsg[++i] = (byte) 0x0a;
			this.serialMsg[++i] = (byte) 0x00;
			
			if(ControlLevelModeSelected)
			{
				this.payloadlength += 2;
	
				this.serialMsg[++i] = (byte) 0x0B;
				// Both control-level modes force the COM limits to 80/20, replacing the text-field
				// values. If the user had not selected those limits, they are switched on only for
				// this frame (tracked by the automatic* flags) and switched off again after being
				// written at 0x14/0x15.
				if(SelectedControlLevelMode)
				{ 
					this.serialMsg[++i] = (byte) 0x01;
	
					COMPositiveVal = 80;
					COMNegativeVal = 20;
					
					if(!COMPosValueSeleceted)
					{
						COMPosValueSeleceted = true;
						automaticComPosValueSet = true;
						
					}
					if(!COMNegValueSeleceted)
					{
						COMNegValueSeleceted = true;
						automaticComNegValueSet = true;
					}
					
				}else
				{
					this.serialMsg[++i] = (byte) 0x00;
					
	
					COMPositiveVal = 80;
					COMNegativeVal = 20;
					
					if(!COMPosValueSeleceted)
					{
						COMPosValueSeleceted = true;
						automaticComPosValueSet = true;
					}
					if(!COMNegValueSeleceted)
					{
						COMNegValueSeleceted = true;
						automaticComNegValueSet = true;
					}
				}
			}
			
			// Set always Digital Comparator Action. Need to be set.
			this.payloadlength += 2;

			this.serialMsg[++i] = (byte) 0x0C;
			this.serialMsg[++i] = (byte) 0x01;
	
			// Setting of Motor mode with Relays or Digital Comparator Action
			this.payloadlength += 2;

			this.serialMsg[++i] = (byte) 0x0D;
			this.serialMsg[++i] = (byte) 0x00;		
			
			if(StepMotorStepsSelected)
			{
				this.payloadlength += 3;
	
				this.serialMsg[++i] = (byte) 0x0E;
				// Step count is 16 bits, low byte first, like the other two-byte fields.
				this.serialMsg[++i] = (byte) (SteppeMotorSteps);
				this.serialMsg[++i] = (byte) (SteppeMotorSteps >> 8);
			}
			
			if(StepMotorSpeedSelected)
			{
				this.payloadlength += 2;
	
				this.serialMsg[++i] = (byte) 0x0F;
				this.serialMsg[++i] = (byte) (SteppeMotorSpeed);
			}
			
			if(RMSCurrentSelected)
			{
				this.payloadlength += 2;
	
				this.serialMsg[++i] = (byte) 0x10;
				this.serialMsg[++i] = (byte) (SelectedRMSCurrentValue);
			}
			
			if(HomeRecalTimeSelected)
			{
				this.payloadlength += 2;
	
				this.serialMsg[++i] = (byte) 0x11;
				this.serialMsg[++i] = (byte) (SteppeMotorHomeRecalTime);
			}
			
			if(StepperMotorHoldingCurrentSelected)
			{
				this.payloadlength += 2;
	
				this.serialMsg[++i] = (byte) 0x13;
				this.serialMsg[++i] = (byte) (SelectedHoldingCurrentValue);
			}
			
			if(COMPosValueSeleceted)
			{
				this.payloadlength += 2;
	
				// The byte goes out first; only then is an automatically enabled selection
				// withdrawn. Clearing it earlier would drop the forced 80 from this frame.
				this.serialMsg[++i] = (byte) 0x14;
				this.serialMsg[++i] = (byte) COMPositiveVal;
				if(automaticComPosValueSet)
					COMPosValueSeleceted = false;
			}
			if(COMNegValueSeleceted)
			{
				this.payloadlength += 2;
	
				this.serialMsg[++i] = (byte) 0x15;
				this.serialMsg[++i] = (byte) COMNegativeVal;
				if(automaticComNegValueSet)
					COMNegValueSeleceted = false;
				
			}
			
			// Temperature calibration and offset calibration may not go together. When both are
			// selected, neither is sent, the frame fails, and both flags stay set until the user
			// changes them.
			if(TempCalSeleceted)
			{
				if(TempCalSeleceted && offsetCalibrateFunctionSelected)
				{
					optionFail = true;
					JOptionPane.showMessageDialog(null, "Only send one calibration of the time, need to send temperature calibration before offset calibration", "alert", JOptionPane.ERROR_MESSAGE);
				}else
				{
					TempCalSeleceted = false;
				
					this.payloadlength += 2;
		
					this.serialMsg[++i] = (byte) 0x16;
					this.serialMsg[++i] = (byte) 0x01;
						
				}
			}
			
			if(OutputRangeSelected)
			{
				this.payloadlength += 2;

				this.serialMsg[++i] = (byte) 0x17;
				if(SelectedOutputRange)
				{ 
					this.serialMsg[++i] = (byte) 0x01;
				}else
				{
					this.serialMsg[++i] = (byte) 0x00;
				}
			}
			
			//jCheckBox_Refrigerant
			if(((versionNumberAfter15012013Year>= 13 && versionNumberAfter15012013Month>= 11) || versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1 ||
					versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || 
					(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || versionNumberAfter15092017Year >= 18 || 
					(versionNumberAfter23042018Year >= 18&&  versionNumberAfter23042018Month >= 4) ||
					versionNumberAfter23042018Year >= 18 || 
					versionNumberAfter08012019Year >= 19 || (versionNumberAfter22052015Year >= 15 &&  versionNumberAfter22052015Month >= 5)) || 
					simulateRights)
			{
				if(RefrigerantFunctionSelected || MeasurementLengthFunctionSelected)
				{
					
					if(RefrigerantFunctionSelected && MeasurementLengthFunctionSelected)
					{
					
						if( ((versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1) || 
								versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16|| 
								(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
								versionNumberAfter15092017Year >= 18 || 
								(versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
								versionNumberAfter23042018Year >= 18 || 
								versionNumberAfter08012019Year >= 19 || 
								(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)) || simulateRights)
						{	
							// Wire sensor is SelectedMechanicalType 1, as the trailing comment
							// says. Either missing setting stops the zero/span calculation and
							// fails the frame.
							if(((SelectedMechanicalType == 1 && !StandPipeSizeSelected) || (SelectedMechanicalType == 1 && SelectedRefrigerantType == 0 && !tempOffsetFunctionSelected ))) //Wire sensor
							{	
								optionFail = true;
								JOptionPane.showMessageDialog(null, "Need to select Standpipe size and temp. range setting when Wire sensor is selected", "alert", JOptionPane.ERROR_MESSAGE);
							}else
							{
								MakezeroAndSpancalculation  = true;
							}
						}else
						//calculate by the old method
						{
							MakezeroAndSpancalculation  = true;
						}
					}else
					{
						optionFail = true;
						JOptionPane.showMessageDialog(null, "Need to select Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			}else
			//calculate by the old method
			{
				// For version fields below every gate, only the pairing of refrigerant and
				// measurement length is checked.
				if(RefrigerantFunctionSelected || MeasurementLengthFunctionSelected)
				{
					if(RefrigerantFunctionSelected && MeasurementLengthFunctionSelected)
					{
						MakezeroAndSpancalculation  = true;
					}else
					{
						optionFail = true;
						JOptionPane.showMessageDialog(null, "Need to select both Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
					}
	
				}	
			}
			
			// With a loaded setting file, the zero/span values come from the text fields and are
			// not recomputed. Otherwise they are derived from measurement length, sensor type,
			// standpipe and refrigerant.
			if(!SettingFileLoaded)
			{
				if(MakezeroAndSpancalculation)
				{
					int localZeroCalValue = 0;
					int localSPANCalValue = 0;
					float localFloatZeroCalValue = 0.0f;
					float localFloatSPANCalValue = 0.0f;
					
					// Length must be 100..8500, so it always fits the 16-bit entry '5'. Outside
					// that range nothing is computed and the frame fails.
					int MeasurementLengthValue = Integer.parseInt(textFieldMeasurementLength.getText(), 10);
					if((MeasurementLengthValue >=  100&& MeasurementLengthValue<= 8500))
					{
						
						// Formula for all refrigerant
						if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) || versionNumberAfter13012014Year >= 15 || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >= 16 || 
									(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || versionNumberAfter15092017Year >= 18 || 
									(versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) ||
									versionNumberAfter23042018Year >= 18 || 
									versionNumberAfter08012019Year >= 19 || (versionNumberAfter22052015Year >= 15 &&  versionNumberAfter22052015Month >= 5) || simulateRights)
						{ 
							// Wire sensor base values, in units before the ×10 scaling. Zero for
							// the newest gate with L=1000: 0.0447*970+13.188 = 56.547. Standpipe 0
							// then multiplies by 1.13, giving 63.898, which is sent as 638.
							if(SelectedMechanicalType == 1) //Wire sensor
							{
								if( ((versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) ||

									versionNumberAfter13012014Year >= 15 || 
									versionNumberAfter22052015Year >= 16 || 
									versionNumberAfter06062016Year >= 16 || 
									(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
									versionNumberAfter15092017Year >= 18 || 
									(versionNumberAfter23042018Year >= 18&&  versionNumberAfter23042018Month >= 4) || 
									versionNumberAfter23042018Year >= 18 || 
									versionNumberAfter08012019Year >= 19 || 
									(versionNumberAfter22052015Year >= 15 &&  versionNumberAfter22052015Month >= 5)) || simulateRights)
								{ 
									if(((versionNumberAfter22052015Year >= 15&&  versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25) ||
											versionNumberAfter22052015Year >= 16 ||
											versionNumberAfter06062016Year >= 16 || 
											(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) ||
											versionNumberAfter15092017Year >= 18 || 
											(versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
											versionNumberAfter23042018Year >= 18 || 
											versionNumberAfter08012019Year >= 19 ||										
											(versionNumberAfter22052015Year >= 15 &&  versionNumberAfter22052015Month >= 9) || simulateRights))
								    {
										localFloatZeroCalValue = (float)(0.0447*(MeasurementLengthValue-30)+13.188);
									}else
									{
						  				localFloatZeroCalValue = (float)(0.0265*(MeasurementLengthValue-30)+22.795);
						  			}
									
									// Standpipe 2 is the reference size with factor 1. Indices
									// outside 0..6 also leave the value unscaled.
									if(SelectedStandpipeSize == 0)
									{
										localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.13);
									}else if(SelectedStandpipeSize == 1)
									{
										localFloatZeroCalValue = (float)(localFloatZeroCalValue*1.066);
									}else if(SelectedStandpipeSize == 2)
									{
										
									}else if(SelectedStandpipeSize == 3)
									{
										localFloatZeroCalValue = (float)(localFloatZeroCalValue*0.8669);
									}else if(SelectedStandpipeSize == 4)
									{
										localFloatZeroCalValue = (float)(localFloatZeroCalValue*0.7338);
									}else if(SelectedStandpipeSize == 5)
									{
										localFloatZeroCalValue = (float)(localFloatZeroCalValue*0.6);
									}else if(SelectedStandpipeSize == 6)
									{
										localFloatZeroCalValue = (float)(localFloatZeroCalValue*0.334);
									}
									
									localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
								}else
								{
									
									localFloatZeroCalValue = (float)(0.0265*(MeasurementLengthValue-30)+22.795);
									localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
								}
								
								
								if(((versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1) ||
										 versionNumberAfter13012014Year >= 15 || 
										 versionNumberAfter22052015Year >= 16 || 
										 versionNumberAfter06062016Year >= 16 || 
										 (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
										 versionNumberAfter15092017Year >= 18 || 
										 (versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
										 versionNumberAfter23042018Year >= 18 || 
										 versionNumberAfter08012019Year >= 19 || 
										 (versionNumberAfter22052015Year >= 15 &&  versionNumberAfter22052015Month >= 5)) || simulateRights)
								{ 
									
									
									
							 		// Span is piecewise in length, with the breakpoints at 750,
							 		// 1500 and 2500. For the newest gate with L=1000: 0.41135*970
							 		// = 399.0.
							 		if(MeasurementLengthValue<= 750)
							 		{
							 			
							 			if(((versionNumberAfter22052015Year >= 15&&  versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25) || versionNumberAfter22052015Year >= 16 || 
							 					versionNumberAfter06062016Year >= 16 ||  (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) ||
							 					versionNumberAfter15092017Year >= 18 ||  (versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
							 					versionNumberAfter23042018Year >= 18 || versionNumberAfter08012019Year >= 19 ||
							 					(versionNumberAfter22052015Year >= 15 &&  versionNumberAfter22052015Month >= 9) || simulateRights))
							 			{
							 				localFloatSPANCalValue = (float) (0.351*(MeasurementLengthValue-30)); //old was 0.417*(MeasurementLengthValue-30)
							 			}else
							 			{
							 				localFloatSPANCalValue = (float) (0.417*(MeasurementLengthValue-30));
							 			}
							  				
							 		}else if((MeasurementLengthValue > 750)&& (MeasurementLengthValue <= 1500))
							 		{
							 			
							 			if(((versionNumberAfter22052015Year >= 15&&  versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25) ||
							 					versionNumberAfter22052015Year >= 16 || 
							 					versionNumberAfter06062016Year >= 16 || 
							 					(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
							 					versionNumberAfter15092017Year >= 18 || 
							 					(versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
							 					versionNumberAfter23042018Year >= 18 || 
							 					versionNumberAfter08012019Year >= 19 ||
							 					(versionNumberAfter22052015Year >= 15 &&  versionNumberAfter22052015Month >= 9) || simulateRights))
							 			{
							 				localFloatSPANCalValue = (float) (0.41135*(MeasurementLengthValue-30));
							 			}else
							 			{
							 				localFloatSPANCalValue = (float) (0.331*(MeasurementLengthValue-30));
							 			}
							 			
							 		}else if(MeasurementLengthValue > 1500)
							 		{
							 			
							 			if(((versionNumberAfter22052015Year >= 15&&  versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25) || 
							 					versionNumberAfter22052015Year >= 16 || 
							 					versionNumberAfter06062016Year >= 16 || 
							 					(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
							 					versionNumberAfter15092017Year >= 18 || 
							 					(versionNumberAfter23042018Year >= 18&&  versionNumberAfter23042018Month >= 4) ||
							 					versionNumberAfter23042018Year >= 18 || 
							 					versionNumberAfter08012019Year >= 19 || 
							 					(versionNumberAfter22052015Year >= 15 &&  versionNumberAfter22052015Month >= 9) || simulateRights))
							 			{
							 				if((MeasurementLengthValue > 1500) && (MeasurementLengthValue <= 2500))
							 				{
							 					localFloatSPANCalValue = (float) (0.4298*(MeasurementLengthValue-30));
							 				}else if(MeasurementLengthValue > 2500)
							 				{
							 					localFloatSPANCalValue = (float) (0.514*(MeasurementLengthValue-30));
							 				}
							 			}else
							 			{
							 				localFloatSPANCalValue = (float) (0.313*(MeasurementLengthValue-30)); 
							 			}
							 		}
									
									
									// Same standpipe index as the zero scaling, with its own
									// factors. Index 2 again means no change.
									if(SelectedStandpipeSize == 0)
									{
										localFloatSPANCalValue = (float) (1.034*localFloatSPANCalValue);
									}else if(SelectedStandpipeSize == 1)
									{
										localFloatSPANCalValue = (float) (1.017*localFloatSPANCalValue);
									}else if(SelectedStandpipeSize == 2)
									{
										localFloatSPANCalValue = (float) (1.0*localFloatSPANCalValue);
									}else if(SelectedStandpipeSize == 3)
									{
										localFloatSPANCalValue = (float) (0.9658*localFloatSPANCalValue);
									}else if(SelectedStandpipeSize == 4)
									{
										localFloatSPANCalValue = (float) (0.9317*localFloatSPANCalValue);
									}else if(SelectedStandpipeSize == 5)
									{
										localFloatSPANCalValue = (float) (0.8977*localFloatSPANCalValue);
									}else if(SelectedStandpipeSize == 6)
									{
										localFloatSPANCalValue = (float) (0.829*localFloatSPANCalValue);
									}
								}else
								{
									
									if(MeasurementLengthValue<= 750)
							 		{
							 			localFloatSPANCalValue = (float) (0.417*(MeasurementLengthValue-30));
							 		}else if((MeasurementLengthValue > 750) && (MeasurementLengthValue <= 1500))
							 		{
							 			localFloatSPANCalValue = (float) (0.331*(MeasurementLengthValue-30));
							 		}else if(MeasurementLengthValue > 1500)
							 		{
							 			localFloatSPANCalValue = (float) (0.313*(MeasurementLengthValue-30));
							 		}
								}
								
								// Net offset of -16.7 on every wire span. For example, 399.0 - 50
								// + 33.3 = 382.3, which is sent as 3823.
								localFloatSPANCalValue = localFloatSPANCalValue - 50.0f;
								
								localFloatSPANCalValue = (float)(localFloatSPANCalValue + 33.3);
								
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}else //Coil sensor
							{
								// Coil sensor. At or below 160 the values are fixed at 16.5/25.0
								// (165/250 on the wire). Above that, for the newest gate with
								// L=1000: zero 0.0173*970+18.951 = 35.732 -> 357, span 0.370*970 =
								// 358.9 -> 3589.
								if((((versionNumberAfter22052015Year >= 15&&  versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25) || 
										versionNumberAfter22052015Year >= 16 ||
										versionNumberAfter06062016Year >= 16 || 
										(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) ||
										versionNumberAfter15092017Year >= 18 || 
										(versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
										versionNumberAfter23042018Year >= 18 || 
										versionNumberAfter08012019Year >= 19 || 
										(versionNumberAfter22052015Year >= 15 &&  versionNumberAfter22052015Month >= 9) || simulateRights)))
								{
									if(MeasurementLengthValue<= 160)
									{
										localFloatZeroCalValue = 16.5f;
										localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
										localFloatSPANCalValue = 25.0f;
										localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
										
									}else
									{
										localFloatZeroCalValue = (float)(0.0173*(MeasurementLengthValue-30)+18.951);
										localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
										
										localFloatSPANCalValue = (float)(0.370*(MeasurementLengthValue-30));
										
										localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
										
									}
								}else
								{
									if(MeasurementLengthValue<= 160)
									{
										localFloatZeroCalValue = 16.5f;
										localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
										
										localFloatSPANCalValue = 25.0f;
										localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
									}else
									{
										localFloatZeroCalValue = (float)(0.015*(MeasurementLengthValue-38)+22.22);
										localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
										
										localFloatSPANCalValue = (float)(0.367*(MeasurementLengthValue-38));
										
										localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
									}
								}
							}
							
						}else
						{
							//always old method
							localFloatZeroCalValue = 29.3f;
							localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
							localFloatSPANCalValue = 27.8f;
							localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
						}
						
						
						// For a coil sensor with any refrigerant other than 0, both base values
						// are replaced here by formulas anchored at length 40. Later
						// per-refrigerant blocks may rescale or replace them again.
						if((SelectedRefrigerantType != 0) && (SelectedMechanicalType == 0))
						{
							if(((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || 
									(versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) ||
									versionNumberAfter13012014Year >= 15 || 
									versionNumberAfter22052015Year >= 16 || 
									versionNumberAfter06062016Year >= 16 || 
									(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
									versionNumberAfter15092017Year >= 18 || 
									(versionNumberAfter23042018Year >= 18&&  versionNumberAfter23042018Month >= 4) ||
									versionNumberAfter23042018Year >= 18 || 
									versionNumberAfter08012019Year >= 19  || 
									(versionNumberAfter22052015Year >= 15&&  versionNumberAfter22052015Month >= 5)) || simulateRights)
							{
								if(((versionNumberAfter22052015Year >= 15&&  versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25) || 
										versionNumberAfter22052015Year >= 16 || 
										versionNumberAfter06062016Year >= 16 || 
										(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
										versionNumberAfter15092017Year >= 18 || 
										(versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
										versionNumberAfter23042018Year >= 18 || 
										versionNumberAfter08012019Year >= 19 || 
										(versionNumberAfter22052015Year >= 15&&  versionNumberAfter22052015Month >= 9) || simulateRights))
								{
									localFloatZeroCalValue = (float)(0.0771*(MeasurementLengthValue-40)+13.454);
									localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
									localFloatSPANCalValue = (float)(0.0807*(MeasurementLengthValue-40));
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}else
								{
					  				localFloatZeroCalValue = (float)(0.0733*(MeasurementLengthValue-40)+12.942);
									localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
									localFloatSPANCalValue = (float)(0.0807*(MeasurementLengthValue-40));
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
					  			}
							}else
							{
								localFloatZeroCalValue = (float)(0.0773*(MeasurementLengthValue-40)+30.7);
								localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
								localFloatSPANCalValue = (float)(0.0928*(MeasurementLengthValue-40));
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}
						}
						
						// Refrigerant 0 with a wire sensor cuts span by the temperature-range
						// index times 0.0309. Index 3 removes 12.36%: 382.3 -> 335.05 -> 3350.
						// Index 0 and indices outside 0..14 leave it unchanged, and the int value
						// is recomputed either way.
						if(SelectedRefrigerantType == 0)
						{
							if(SelectedMechanicalType == 1)
							{
								if(SelectedtempOffsetRange == 0)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.0));
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 1)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.0309));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 2)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.0618));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 3)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.1236));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 4)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.1854));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 5)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.2472));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 6)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.3090));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 7)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue *  (0.3708));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 8)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.4326));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 9)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.4944));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 10)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.5562));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 11)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.6180));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 12)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.6798));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 13)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.7416));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								else if(SelectedtempOffsetRange == 14)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN = (float)(localFloatSPANCalValue * (0.8034));									
									localFloatSPANCalValue -= tempFloatSPAN;
								}
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}
						}
						else if(SelectedRefrigerantType == 1)
						{
							if(((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || 
									(versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) || 
									versionNumberAfter13012014Year >= 15 || 
									versionNumberAfter22052015Year >= 16 || 
									versionNumberAfter06062016Year >= 16 || 
									(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
									versionNumberAfter15092017Year >= 18 || 
									(versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
									versionNumberAfter23042018Year >= 18 || 
									versionNumberAfter08012019Year >= 19 || 
									(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)) || simulateRights)
							{
								
								// Refrigerant 1 replaces span for both sensor types, computed from
								// length alone and ignoring the earlier wire/coil span.
								localFloatSPANCalValue = (float)(0.031522*(MeasurementLengthValue-40));
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}else
							{
								localFloatSPANCalValue = (float) (0.036248*(MeasurementLengthValue-40));
								
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}
							
							
						}else if(SelectedRefrigerantType == 2)
						{
							if(	((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) ||
									(versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) ||
									versionNumberAfter13012014Year >= 15 || 
									versionNumberAfter22052015Year >= 16 ||
									versionNumberAfter06062016Year >= 16 || 
									(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
									versionNumberAfter15092017Year >= 18 || 
									(versionNumberAfter23042018Year >= 18&&  versionNumberAfter23042018Month >= 4) ||
									versionNumberAfter23042018Year >= 18 ||
									versionNumberAfter08012019Year >= 19 || 
									(versionNumberAfter22052015Year >= 15&&  versionNumberAfter22052015Month >= 5)) || simulateRights)
							{
								// Only the mechanical type is scaled here
								if(SelectedMechanicalType == 1)
								{
									localFloatSPANCalValue = (float) (localFloatSPANCalValue*0.12941176470588237);
									
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}
							}
							
						}else if(SelectedRefrigerantType == 3)
						{
							if(((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || 
									(versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) || 
									versionNumberAfter13012014Year >= 15 || 
									versionNumberAfter22052015Year >= 16 ||
									versionNumberAfter06062016Year >= 16 || 
									(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
									versionNumberAfter15092017Year >= 18 || 
									(versionNumberAfter23042018Year >= 18&&  versionNumberAfter23042018Month >= 4) ||
									versionNumberAfter23042018Year >= 18 ||
									versionNumberAfter08012019Year >= 19 || 
									(versionNumberAfter22052015Year >= 15&&  versionNumberAfter22052015Month >= 5)) || simulateRights)
							{
								if(SelectedMechanicalType == 1)
								{
									// Refrigerants 3..10 follow one pattern. A wire sensor scales
									// the span already computed. A coil sensor scales zero by
									// 1.0407 and takes span as 0.605*(L-40) times a
									// per-refrigerant factor. Older gates use 1.0563 and 0.575
									// instead.
									localFloatSPANCalValue = (float) (localFloatSPANCalValue*0.5435294117647059);
									
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}else
								{
									localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0407);
									
									localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
									
									localFloatSPANCalValue = (float)(0.605*(MeasurementLengthValue-40));
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}
							}else
							{
								localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0563);
								
								localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
								
								localFloatSPANCalValue = (float)(0.575*(MeasurementLengthValue-40));
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}
								
								
							
						}else if(SelectedRefrigerantType == 4)
						{
							if(((versionNumberAfter15012013Year >= 13 &&  versionNumberAfter15012013Month >= 6) || 
									(versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) ||
									versionNumberAfter13012014Year >= 15 || 
									versionNumberAfter22052015Year >= 16 || 
									versionNumberAfter06062016Year >= 16 || 
									(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
									versionNumberAfter15092017Year >= 18 || 
									(versionNumberAfter23042018Year >= 18 &&  versionNumberAfter23042018Month >= 4) ||
									versionNumberAfter23042018Year >= 18 || 
									versionNumberAfter08012019Year >= 19 ||
									(versionNumberAfter22052015Year >= 15&&  versionNumberAfter22052015Month >= 5)) || simulateRights)
							{
								if(SelectedMechanicalType == 1)
								{
									localFloatSPANCalValue = (float) (localFloatSPANCalValue*0.41);
									
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}else
								{
									localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0407);
									
									localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
									
									localFloatSPANCalValue = (float)(0.605*(MeasurementLengthValue-40)*0.7543290043290043);
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}
							}else
							{
								localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0563);
								
								localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
								
								localFloatSPANCalValue = (float)(0.575*(MeasurementLengthValue-40)*0.7543290043290043);
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}
							
						}else if(SelectedRefrigerantType == 5)
						{
							if(((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || 
									(versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) ||
									versionNumberAfter13012014Year >= 15 || 
									versionNumberAfter22052015Year >= 16 || 
									versionNumberAfter06062016Year >= 16 || 
									(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
									versionNumberAfter15092017Year >= 18 || 
									(versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
									versionNumberAfter23042018Year >= 18 || 
									versionNumberAfter08012019Year >= 19 ||
									(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)) || simulateRights)
							{
								if(SelectedMechanicalType == 1)
								{
									localFloatSPANCalValue = (float)(localFloatSPANCalValue*0.44588235294117645);
									
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}else
								{
									localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0407);
									
									localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
									
									localFloatSPANCalValue = (float)(0.605*(MeasurementLengthValue-40)*0.8203463203463204);
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}
							}else
							{
								localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0563);
								
								localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
								
								localFloatSPANCalValue = (float)(0.575*(MeasurementLengthValue-40)*0.8203463203463204);
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}
							
						}else if(SelectedRefrigerantType == 6)
						{
							if(((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || 
									(versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) ||
									versionNumberAfter13012014Year >= 15 || 
									versionNumberAfter22052015Year >= 16 || 
									versionNumberAfter06062016Year >= 16 || 
									(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
									versionNumberAfter15092017Year >= 18 || 
									(versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
									versionNumberAfter23042018Year >= 18 || 
									versionNumberAfter08012019Year >= 19 ||
									(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)) || simulateRights)
							{
								if(SelectedMechanicalType == 1)
								{
									localFloatSPANCalValue = (float)(localFloatSPANCalValue*0.5141176470588236);
									
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}else
								{
									localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0407);
									
									localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
									
									localFloatSPANCalValue = (float)(0.605*(MeasurementLengthValue-40)*0.9458874458874459);
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}
							}else
							{
								localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0563);
								
								localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
								
								localFloatSPANCalValue = (float)(0.575*(MeasurementLengthValue-40)*0.9458874458874459);
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}
							
						}else if(SelectedRefrigerantType == 7)
						{
							if(((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || 
									(versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) ||
									 versionNumberAfter13012014Year >= 15 || 
									 versionNumberAfter22052015Year >= 16 || 
									 versionNumberAfter06062016Year >= 16 || 
									 (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
									 versionNumberAfter15092017Year >= 18 || 
									 (versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
									 versionNumberAfter23042018Year >= 18 || 
									 versionNumberAfter08012019Year >= 19 ||
									(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)) || simulateRights)
							{
								if(SelectedMechanicalType == 1)
								{
									localFloatSPANCalValue = (float)(localFloatSPANCalValue*0.4576470588235294);
									
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}else
								{
									localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0407);
									
									localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
									
									localFloatSPANCalValue = (float)(0.605*(MeasurementLengthValue-40)*0.841991341991342);
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}
							}else
							{
								localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0563);
								
								localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
								
								localFloatSPANCalValue = (float)(0.575*(MeasurementLengthValue-40)*0.841991341991342);
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}
							
						}else if(SelectedRefrigerantType == 8)
						{
							if(((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || 
									(versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) ||
									 versionNumberAfter13012014Year >= 15 || 
									 versionNumberAfter22052015Year >= 16 || 
									 versionNumberAfter06062016Year >= 16 || 
									 (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
									 versionNumberAfter15092017Year >= 18 || 
									 (versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
									 versionNumberAfter23042018Year >= 18 || 
									 versionNumberAfter08012019Year >= 19 ||
									(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)) || simulateRights)
							{
								if(SelectedMechanicalType == 1)
								{
									localFloatSPANCalValue = (float)(localFloatSPANCalValue*0.3735294117647059);
									
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}else
								{
									
									localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0407);
									
									localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
									
									localFloatSPANCalValue = (float)(0.605*(MeasurementLengthValue-40)*0.6872294372294372);
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}							
							}else
							{
								
								localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0563);
								
								localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
								
								localFloatSPANCalValue = (float)(0.575*(MeasurementLengthValue-40)*0.6872294372294372);
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}
						}else if(SelectedRefrigerantType == 9)
						{
							if(((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || 
									(versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) ||
									 versionNumberAfter13012014Year >= 15 || 
									 versionNumberAfter22052015Year >= 16 || 
									 versionNumberAfter06062016Year >= 16 || 
									 (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
									 versionNumberAfter15092017Year >= 18 || 
									 (versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
									 versionNumberAfter23042018Year >= 18 || 
									 versionNumberAfter08012019Year >= 19 ||
									(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)) || simulateRights)
							{
								if(SelectedMechanicalType == 1)
								{
									localFloatSPANCalValue = (float)(localFloatSPANCalValue*0.1288235294117647);
									
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}else
								{
									localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0407);
									
									localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
									
									localFloatSPANCalValue = (float)(0.605*(MeasurementLengthValue-40)*0.237012987012987);
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}
								
							}else
							{
								
								localFloatZeroCalValue = (float)(localFloatZeroCalValue*1.0563);
								localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
								
								localFloatSPANCalValue = (float)(0.575*(MeasurementLengthValue-40)*0.237012987012987);
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}
						}else if(SelectedRefrigerantType == 10)
						{
							if(((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || 
									(versionNumberAfter13012014Year >= 14 &&  versionNumberAfter13012014Month >= 1) ||
									 versionNumberAfter13012014Year >= 15 || 
									 versionNumberAfter22052015Year >= 16 || 
									 versionNumberAfter06062016Year >= 16 || 
									 (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
									 versionNumberAfter15092017Year >= 18 || 
									 (versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
									 versionNumberAfter23042018Year >= 18 || 
									 versionNumberAfter08012019Year >= 19 ||
									(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)) || simulateRights)
							{
								if(SelectedMechanicalType == 1)
								{
									localFloatSPANCalValue = (float) (localFloatSPANCalValue*0.25882352941176473);
									
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}else
								{
									localFloatZeroCalValue = (float) (localFloatZeroCalValue*1.0407);
									
									localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
									
									localFloatSPANCalValue = (float)(0.605*(MeasurementLengthValue-40)*0.4761904761904762);
									localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
								}
								
							}else
							{
								
								localFloatZeroCalValue = (float)(localFloatZeroCalValue*1.0563);
								localZeroCalValue = (int)(localFloatZeroCalValue * 10.0f);
								
								localFloatSPANCalValue = (float)(0.575*(MeasurementLengthValue-40)*0.4761904761904762);
								localSPANCalValue = (int)(localFloatSPANCalValue * 10.0f);
							}
						}
						
						
						// Span portion removed by the minimum-length offset. It stays 0 when that
						// offset is unused, so the later 100% offset subtracts nothing.
						int tmplocalSPANCalValue = 0;
						
						if(this.OffsetMinimumLengthSeleceted)
						{
							int MeasurementLengthOffsetMinimumValue = Integer.parseInt(OffsetMinimumTextField.getText(), 10);
							
							// The offset must lie strictly between 0 and the length. Example:
							// L=1000, min=200, span 382.3 (3823). Reduced span is 0.8*3823 = 3058.
							// The 765 removed is added to zero, and span becomes 3058.
							if(MeasurementLengthOffsetMinimumValue > 0 && MeasurementLengthOffsetMinimumValue < MeasurementLengthValue)
							{
								float measurementFloatOffsetMinimum = (float) MeasurementLengthOffsetMinimumValue;
								float measurementLengthFloatValue = (float) MeasurementLengthValue;
								
								tmplocalSPANCalValue = (int)((float)((measurementLengthFloatValue - measurementFloatOffsetMinimum)/measurementLengthFloatValue) * localFloatSPANCalValue * 10.0f);
								
								localZeroCalValue = localZeroCalValue + (int)(localSPANCalValue - tmplocalSPANCalValue);
								
								tmplocalSPANCalValue =  localSPANCalValue - tmplocalSPANCalValue;
								
								localSPANCalValue = localSPANCalValue - tmplocalSPANCalValue;
							}
							
						}
						else
						{
							// When the option is off, the flag is set and the field reset to 0 so
							// the 'A' block below runs. That block then reads the checkbox back
							// into the flag, so it ends unselected again.
							OffsetMinimumLengthSeleceted = true;
							OffsetMinimumTextField.setText(Integer.toString(0));
							OffsetMinimumcheckBox.setSelected(false);
						}
						
							
						this.payloadlength += 3;
						
						// Zero is written before the 100% offset is applied, because that offset
						// changes only span.
						this.serialMsg[++i] = (byte) '1';
						this.serialMsg[++i] = (byte) localZeroCalValue;
						this.serialMsg[++i] = (byte) (localZeroCalValue >> 8);
						
						if(OffsetLength100Seleceted)
						{
							int MeasurementLengthOffsetValue = Integer.parseInt(OffsetTextField.getText(), 10);
							
							// The 100% offset recomputes span from the float value and subtracts
							// the minimum-offset share. Continuing the example with offset 100:
							// 0.9*3823 = 3440, minus 765 = 2675.
							if(MeasurementLengthOffsetValue < MeasurementLengthValue&& MeasurementLengthOffsetValue > 0)
							{
								float measurementFloatOffset = (float) MeasurementLengthOffsetValue;
								float measurementLengthFloatValue = (float) MeasurementLengthValue;
								
								localSPANCalValue = (int)((float)((measurementLengthFloatValue - measurementFloatOffset)/measurementLengthFloatValue) * localFloatSPANCalValue * 10.0f);
								
								localSPANCalValue = localSPANCalValue - tmplocalSPANCalValue;
							}
						}
						else
						{
							// Same set-then-restore pattern as the minimum offset: the '=' block
							// below clears the flag again from the checkbox.
							OffsetLength100Seleceted = true;
							OffsetTextField.setText(Integer.toString(0));
							OffsetcheckBox.setSelected(false);
						}
						
						this.payloadlength += 3;
						
						this.serialMsg[++i] = (byte) '2';
						this.serialMsg[++i] = (byte) localSPANCalValue;
						this.serialMsg[++i] = (byte) (localSPANCalValue >> 8);
						
						
						this.payloadlength += 2;
						
						this.serialMsg[++i] = (byte) '4';
						this.serialMsg[++i] = (byte) SelectedRefrigerantType;
						
						this.payloadlength += 3;
						
						this.serialMsg[++i] = (byte) '5';
						this.serialMsg[++i] = (byte) MeasurementLengthValue;
						this.serialMsg[++i] = (byte) (MeasurementLengthValue >> 8);
						
						// In simulation, a success dialog is shown and the computed values are
						// written back to the fields in tenths. For example, 2675 is shown as
						// "267.5", rounded half-up to one decimal.
						if(simulateRights)
						{
							JOptionPane.showMessageDialog(null, "The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
							
							
							float tempZeroCalibrationSetPointFloat = (float) localZeroCalValue;
							tempZeroCalibrationSetPointFloat = tempZeroCalibrationSetPointFloat / 10.0f;
							BigDecimal roundTempValue = new BigDecimal(tempZeroCalibrationSetPointFloat).setScale(1,RoundingMode.HALF_UP);
							textFieldZeroCal.setText(roundTempValue.toString());
							
							float tempSPANCalibrationSetPointFloat = (float) localSPANCalValue;
							tempSPANCalibrationSetPointFloat = tempSPANCalibrationSetPointFloat / 10.0f;
							roundTempValue = new BigDecimal(tempSPANCalibrationSetPointFloat).setScale(1,RoundingMode.HALF_UP);
							textFieldSPANCal.setText(roundTempValue.toString());
						}
					}else
					{
						optionFail = true;
						JOptionPane.showMessageDialog(null, "Measurement length is outside the range", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			}else
			{
				// The setting-file path sends the parsed zero/span values, scaled as chosen above,
				// together with refrigerant and length. This happens without the range check or
				// the selection pairing checks.
				int MeasurementLengthValue = Integer.parseInt(this.textFieldMeasurementLength.getText(), 10);
				
				this.payloadlength += 3;
				
				this.serialMsg[++i] = (byte) '1';
				this.serialMsg[++i] = (byte) ZeroCalibrationValue;
				this.serialMsg[++i] = (byte) (ZeroCalibrationValue >> 8);
				

				this.payloadlength += 3;
				
				this.serialMsg[++i] = (byte) '2';
				this.serialMsg[++i] = (byte) SpanCalibrationValue;
				this.serialMsg[++i] = (byte) (SpanCalibrationValue >> 8);
				
				this.payloadlength += 2;
				
				this.serialMsg[++i] = (byte) '4';
				this.serialMsg[++i] = (byte) SelectedRefrigerantType;
				
				this.payloadlength += 3;
				
				this.serialMsg[++i] = (byte) '5';
				this.serialMsg[++i] = (byte) MeasurementLengthValue;
				this.serialMsg[++i] = (byte) (MeasurementLengthValue >> 8);					
			}
			
			if(this.RampFunctionSelected)
			{
				int RampFunctionconf = 0;
				
				// Values from 0.1 up to but not including 1 are sent as 100 plus tenths, so 0.5 ->
				// 105. Anything else is truncated to an integer, so 5.9 -> 5 and 0.05 -> 0. The
				// device tells the two apart by the 100 offset.
				if(RampFunctionconfFloat >=0.1 && RampFunctionconfFloat < 1)
				{
					RampFunctionconf = 100 + (int)(RampFunctionconfFloat*10.0f);
				}else
				{
					RampFunctionconf = (int)RampFunctionconfFloat;
				}
				
				this.payloadlength += 2;
				
				this.serialMsg[++i] = (byte) '6';
				this.serialMsg[++i] = (byte) RampFunctionconf;
				
			}
			
			if(this.offsetCalibrateFunctionSelected)
			{
				
				// Mirrors the temperature calibration check: both together fail the frame. No
				// dialog is shown here because the temperature branch already showed one.
				if(this.offsetCalibrateFunctionSelected && TempCalSeleceted)
				{
					optionFail = true;
				}else
				{	
					this.offsetCalibrateFunctionSelected = false;
					
					this.payloadlength += 2;
					
					this.serialMsg[++i] = (byte) '7';
					this.serialMsg[++i] = (byte) 1;
				}
			}
			
			if(ValveFilterSelected)
			{
				int ValveFunction = 0;
				
				if(ValveFunctionFloat >=0.1 && ValveFunctionFloat < 1)
				{
					ValveFunction = 100 + (int)(ValveFunctionFloat*10.0f);
				}else
				{
					ValveFunction = (int)ValveFunctionFloat;
				}
				
				this.payloadlength += 2;
				
				this.serialMsg[++i] = (byte) '8';
				this.serialMsg[++i] = (byte) ValveFunction;				
			}
			
			// Two fixed sensor IDs force the wire type, and every other ID forces coil. This
			// override comes after the zero/span calculation, so it affects only the ':' entry and
			// later frames.
			if(this.SensorIDSelected)
			{
				if((SelectedSensorIDValue == 0x8090) || (SelectedSensorIDValue == 0x8091))
				{
					SelectedMechanicalType = 1;
				}else
				{
					SelectedMechanicalType = 0;
				}
			}
			
			// Mechanical type ':' is sent in every normal frame.
			this.payloadlength += 2;
			
			this.serialMsg[++i] = (byte) ':';
			this.serialMsg[++i] = (byte) SelectedMechanicalType;
			
			if(ValveFilterCloseSelected)
			{
				int ValveCloseFunction = 0;
				
				if(ValveCloseFunctionFloat >=0.1 && ValveCloseFunctionFloat < 1)
				{
					ValveCloseFunction = 100 + (int)(ValveCloseFunctionFloat*10.0f);
				}else
				{
					ValveCloseFunction = (int)ValveCloseFunctionFloat;
				}
				
				this.payloadlength += 2;
				
				this.serialMsg[++i] = (byte) ';';
				this.serialMsg[++i] = (byte) ValveCloseFunction;				
			}
			
			if(StandPipeSizeSelected)
			{
				// Standpipe size is written even when this check fails, but the failed frame is
				// never finished or sent.
				if(!RefrigerantFunctionSelected && !MeasurementLengthFunctionSelected)
				{
					optionFail = true;
					JOptionPane.showMessageDialog(null, "Need to select Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
				}
				this.payloadlength += 2;
				
				this.serialMsg[++i] = (byte) '<';
				this.serialMsg[++i] = (byte) SelectedStandpipeSize;
			}
			
			// The flag is first refreshed from the checkbox, undoing a forced true set during the
			// calculation. The '=' entry is still sent this time if the three required settings
			// are selected.
			if(this.OffsetLength100Seleceted)
			{
				OffsetLength100Seleceted = this.OffsetcheckBox.isSelected();
				
				if(RefrigerantFunctionSelected && MeasurementLengthFunctionSelected && StandPipeSizeSelected)
				{
					
					int MeasurementLengthOffsetValue = Integer.parseInt(OffsetTextField.getText(), 10);
					
					this.payloadlength += 3;
					
					this.serialMsg[++i] = (byte) '=';
					
					this.serialMsg[++i] = (byte) MeasurementLengthOffsetValue;
					this.serialMsg[++i] = (byte) (MeasurementLengthOffsetValue >> 8);
				}else
				{
					// A dialog is shown only for the first failure in the frame, so the user does
					// not get one message per option.
					if(!optionFail)
					{
						optionFail = true;
						JOptionPane.showMessageDialog(null, "Need to select Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
					}else
					{
						optionFail = true;
					}
				}
			}
			
			if(this.MinimumValveOpeningSelected)
			{
				
				this.payloadlength += 2;
				
				this.serialMsg[++i] = (byte) '>';
				
				this.serialMsg[++i] = (byte) MinValveOpenFunction;
			}
			
			if(this.MaximumValveOpeningSelected)
			{
				
				this.payloadlength += 2;
				
				this.serialMsg[++i] = (byte) '@';
				
				this.serialMsg[++i] = (byte) MaxValveOpenFunction;
			}
			
			if(this.OffsetMinimumLengthSeleceted)
			{
				OffsetMinimumLengthSeleceted = this.OffsetMinimumcheckBox.isSelected();
				
				if(RefrigerantFunctionSelected && MeasurementLengthFunctionSelected && StandPipeSizeSelected)
				{
					
					int MeasurementLengthOffsetMinimumValue = Integer.parseInt(OffsetMinimumTextField.getText(), 10);
					
					this.payloadlength += 3;
					
					this.serialMsg[++i] = (byte) 'A';
					
					this.serialMsg[++i] = (byte) MeasurementLengthOffsetMinimumValue;
					this.serialMsg[++i] = (byte) (MeasurementLengthOffsetMinimumValue >> 8);
				}else
				{
					if(!optionFail)
					{
						optionFail = true;
						JOptionPane.showMessageDialog(null, "Need to select Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
					}else
					{
						optionFail = true;
					}
				}
			}
			
			// The temperature-range index is sent as a single byte.
			if(this.tempOffsetFunctionSelected)
			{
				if(RefrigerantFunctionSelected && MeasurementLengthFunctionSelected && StandPipeSizeSelected)
				{
					
					int workingTempRangeValue = this.SelectedtempOffsetRange;
					
					this.payloadlength += 2;
					
					this.serialMsg[++i] = (byte) 'B';
					
					this.serialMsg[++i] = (byte) workingTempRangeValue;
				}else
				{
					if(!optionFail)
					{
						optionFail = true;
						JOptionPane.showMessageDialog(null, "Need to select Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
					}else
					{
						optionFail = true;
					}
				}
			}
			
			// Sensor ID is sent as 16 bits, low byte first.
			if(this.SensorIDSelected)
			{	
				this.payloadlength += 3;
				
				this.serialMsg[++i] = (byte) 'a';
				
				this.serialMsg[++i] = (byte) SelectedSensorIDValue;
				this.serialMsg[++i] = (byte) (SelectedSensorIDValue >> 8);
			}
		}
		
		if(!optionFail)
		{
				// The length byte counts payload only, not header or checksum.
				this.serialMsg[3] = (byte) this.payloadlength;
	
				// The checksum covers serialMsg[1..payloadlength+3]: sender, receiver, length and
				// payload, not the leading 0x02. Each byte is taken as 0..255, XOR-ed with 0xFFFF
				// and summed modulo 65536. For example, byte 0x91 adds 0xFF6E.
				for (int count = 0; count <= payloadlength + 2; count++) {
	
					if (this.serialMsg[count + 1] < 0) {
						int temp = 256 + this.serialMsg[count + 1].byteValue();
						checksum += temp ^ 0xFFFF;
					} else {
						checksum += this.serialMsg[count + 1].byteValue() ^ 0xFFFF;
					}
					checksum &= 0xFFFF;
				}
				// The checksum is appended low byte first, right after the last payload byte.
				this.serialMsg[++i] = (byte) checksum;
				this.serialMsg[++i] = (byte) (checksum >> 8);
	
				if (serialPortHandler != null) {
					TimerToDo(40, 0);
					
					// Only a single 0x02 byte is written to the stream here. A successful write
					// resets the failure counter.
					Byte dummyByte = (byte) 0x02;
					
					OutputStream outStream = serialPortHandler.getSerialOutputStream();
					try {
						for (int count = 0; count < 1; count++)
							outStream.write(dummyByte.byteValue());
						outputStreamFailCounter = 0;
					} catch (IOException e1) {
						outputStreamFailCounter++;
						// HandleOutputStreamError runs once consecutive write failures reach
						// gOutputStreamFailNumber.
						if(outputStreamFailCounter >= gOutputStreamFailNumber)
							HandleOutputStreamError();
						e1.printStackTrace();
					}
					
				}
		}else
		{
			// On any failed check, the configuration timer is restarted instead of sending.
			StartConfigurationTimer();
		}
	}
	
	
	
}
