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

public class DISC_HBLTWire extends HBToolBase{
	private JTextField jTextPaneSettingRequiredLevel;
	private JTextField jTextPanePBand;
	private JTextField jTextPaneAlarmSetting;
	private JTextField jTextPaneAlarmDelay;

	boolean SettingFileLoaded = false;
	boolean SettingRequiredLevelSelected =false;

	boolean PBandSelected =false;

	boolean AlarmSettingsSelected =false;

	boolean MechanicalTypeFunctionSelected =false;

	boolean FilterFunctionConstSelected =false;

	boolean AlarmDelaySeleceted = false;
	boolean OffsetLength100Seleceted=false;
    boolean OffsetMinimumLengthSeleceted=false;
	boolean tempOffsetFunctionSelected=false;

	int SelectedtempOffsetRange;
	int SelectedRefrigerantType;
	int SelectedStandpipeSize;
	int SelectedMechanicalType;
	int SelectedControlOutput;
	boolean SelectedOutputRange;

	int SelectedRMSCurrentValue;
	int SelectedHoldingCurrentValue;
	boolean RefrigerantFunctionSelected=false;
	boolean StandPipeSizeSelected=false;
	boolean MeasurementLengthFunctionSelected=false;
	boolean SelectedAlarmRelayFunction;
	boolean AlarmRelayFunctionSelected=false;
	boolean RMSCurrentSelected=false;
	boolean SensorIDSelected=false;
	boolean SelectedControlLevelMode;
	boolean StepperMotorHoldingCurrentSelected=false;
	boolean HomeRecalTimeSelected=false;
	boolean StepMotorStepsSelected=false;
	boolean StepMotorSpeedSelected=false;
	boolean ControlLevelModeSelected=false;
	boolean ControlOutputSelected=false;
	boolean OutputRangeSelected=false;
	boolean RampFunctionSelected=false;
	boolean ValveFilterSelected=false;
	boolean ValveFilterCloseSelected=false;
	boolean MinimumValveOpeningSelected=false;
	boolean MaximumValveOpeningSelected=false;

	boolean offsetCalibrateFunctionSelected=false;
	boolean COMNegValueSeleceted = false;

	boolean COMPosValueSeleceted = false;

	boolean TempCalSeleceted = false;

	private JCheckBox SendZeroSpanValueCheckBox;

	boolean StartHBDXCalibration= false;

	int StartHBDXCalZeroOrMaxCal;

	Byte[] serialMsg;
	int payloadlength=0;

	private JTextField jTextPaneFilterFunctionConstant;
	boolean SendHBDXZeroAndSpanCalibrationValues= false;
	boolean SendMaxCalPercent= false;
	boolean SendZeroSpanCalSelected= false;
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
	 * Builds one configuration frame in serialMsg and sends it to address 0x90 from the PC (0x80).
	 * Layout: start byte 2, destination, source, payload length at index 3, then a payload of
	 * ID/value pairs, then a 16-bit checksum. Exactly one of four modes runs: zero/span values,
	 * max-cal percent, calibration start, or the full settings list. Every text field is parsed at
	 * the start, so a blank or non-numeric field throws NumberFormatException before any byte is
	 * written.
	 */
	private void SendSetConfiguration()
	{
		// All of these fields are parsed even when their settings are not selected. Each one must
		// therefore hold a valid number whatever mode is sent.
		int settingRequiredLevel = Integer.parseInt(jTextPaneSettingRequiredLevel.getText(),10);
		int PBand = Integer.parseInt(jTextPanePBand.getText(),10);
		int AlarmSetting = Integer.parseInt(jTextPaneAlarmSetting.getText(),10);
		int AlarmDelay = Integer.parseInt(jTextPaneAlarmDelay.getText(),10);
		int FilterFunctionConstant = Integer.parseInt(jTextPaneFilterFunctionConstant.getText(),10);
		int COMPositiveVal = Integer.parseInt(jTextPaneCOMPosValue.getText(),10);
		int COMNegativeVal = Integer.parseInt(jTextPaneCOMNegValue.getText(),10);

		int SteppeMotorSteps = Integer.parseInt(StepperMotorSteptextField.getText(),10);
		int SteppeMotorSpeed = Integer.parseInt(StepperMotorSpeedtextField.getText(),10);
		int SteppeMotorHomeRecalTime = Integer.parseInt(HomeRecalTimeEditField.getText(),10);
		String RampFunctionconfString = RampFunctionTextField.getText();
		float RampFunctionconfFloat = Float.valueOf(RampFunctionconfString).floatValue();

		String ValveFunctionString = ValveFiltertextEditField.getText();
		float ValveFunctionFloat = Float.valueOf(ValveFunctionString).floatValue();

		String ValveCloseFunctionString = ValveFilterClosetextEditField.getText();
		float ValveCloseFunctionFloat = Float.valueOf(ValveCloseFunctionString).floatValue();

		int MinValveOpenFunction = Integer.parseInt(MinimumValveOpeningtextField.getText(),10);
		int MaxValveOpenFunction = Integer.parseInt(MaximumValveOpeningtextField.getText(),10);


		int MaxCalPercentValue = Integer.parseInt(MaxCalPercentTextField.getText(),10);




		float ZeroCalibrationValueFloat = 0.0f;
		int ZeroCalibrationValue = 0;

		float SpanCalibrationValueFloat = 0.0f;
		int SpanCalibrationValue = 0;

		boolean automaticComNegValueSet = false;
		boolean automaticComPosValueSet = false;

		boolean MakezeroAndSpancalculation = false;

		// "--" means no calibration value is shown, and the value then stays 0.0.
		if(textFieldZeroCal.getText().compareTo("--") != 0)
		{
			ZeroCalibrationValueFloat = Float.valueOf(textFieldZeroCal.getText()).floatValue();
		}

		if(textFieldSPANCal.getText().compareTo("--") != 0)
		{
			SpanCalibrationValueFloat = Float.valueOf(textFieldSPANCal.getText()).floatValue();
		}

		// the scale of the calibration values depends on the firmware version
		if (!(versionNumberAfter23042012Year < 13 && (versionNumberAfter23042012Year != 12 || versionNumberAfter23042012Month != 12) && versionNumberAfter15012013Year < 13 &&
				(versionNumberAfter13012014Year < 14 || versionNumberAfter13012014Month < 1) && versionNumberAfter13012014Year < 15 && versionNumberAfter22052015Year < 16 && versionNumberAfter06062016Year < 16 &&
				(versionNumberAfter15092017Year < 17 || versionNumberAfter15092017Month < 9) && versionNumberAfter15092017Year < 18 &&
				(versionNumberAfter23042018Year < 18 || versionNumberAfter23042018Month < 4) && versionNumberAfter23042018Year < 18 &&
				versionNumberAfter08012019Year < 19 && (versionNumberAfter22052015Year < 15 || versionNumberAfter22052015Month < 5)))
		{
			ZeroCalibrationValue = (int)(ZeroCalibrationValueFloat*10);
			SpanCalibrationValue = (int)(SpanCalibrationValueFloat*10);
		}
		else
		{
			ZeroCalibrationValue = (int)(ZeroCalibrationValueFloat*100);
			SpanCalibrationValue = (int)(SpanCalibrationValueFloat*100);
		}
		// add start pattern
		serialMsg[0] = 2;

		// Destination Address
		serialMsg[1] = (byte) 0x90;
		// Source address (PC)
		serialMsg[2] = (byte) 0x80;

		// i always points at the last byte written, so every field pre-increments it. Starting at
		// 3 makes the first i++ land at index 4, which leaves index 3 free for the length byte.
		int i=3;
		int checksum = 0;

		// Leave room for message length byte in i=3;
		payloadlength = 0;

		boolean optionFail = false;
		// Sending the zero/span values is a one-shot action. The flags and UI controls are cleared
		// here, so the next call falls back to the normal settings frame.
		if(SendHBDXZeroAndSpanCalibrationValues)
		{
			payloadlength +=3;
			// 2 bytes for zero
			i++;
			serialMsg[i] = 0x31;
			i++;
			// 16-bit values are sent little-endian: low byte, then high byte. Values outside
			// -32768..65535 are truncated silently.
			serialMsg[i] = (byte) ZeroCalibrationValue;
			i++;
			serialMsg[i] = (byte) (ZeroCalibrationValue >> 8);

			payloadlength +=3;
			// 2 bytes for span
			i++;
			serialMsg[i] = 0x32;
			i++;
			serialMsg[i] = (byte) SpanCalibrationValue;
			i++;
			serialMsg[i] = (byte) (SpanCalibrationValue >> 8);

			SendHBDXZeroAndSpanCalibrationValues=false;

			SendZeroSpanValueCheckBox.setSelected(false);
			SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();

			textFieldZeroCal.setEditable(false);
			textFieldSPANCal.setEditable(false);
			SendZeroAndSpanCalValues.setEnabled(false);
		}else if(SendMaxCalPercent)
		{
			SendMaxCalPercent=false;
			// max cal %
			payloadlength +=3;

			i++;
			serialMsg[i] =  0x39;
			i++;
			serialMsg[i] =  (byte) 0x01;
			i++;
			serialMsg[i] = (byte) MaxCalPercentValue;

		}else if(StartHBDXCalibration)
		{
			payloadlength +=3;
			i++;
			serialMsg[i] =  0x39;
			i++;
			serialMsg[i] =  (byte) 0x00;
			i++;

			serialMsg[i] =  (byte) StartHBDXCalZeroOrMaxCal;

			StartHBDXCalibration=false;
		}else
		{
			if(SettingRequiredLevelSelected)
			{
				// 1 byte - settingRequiredLevel
				payloadlength +=2;

				i++;
				serialMsg[i] = 0x00;
				i++;

				serialMsg[i] = (byte) settingRequiredLevel;
			}

			if(PBandSelected)
			{
				// 1 byte - PBand
				payloadlength +=2;

				i++;
				serialMsg[i] = 0x01;
				i++;

				serialMsg[i] = (byte) (PBand);
			}

			if(AlarmSettingsSelected)
			{
				// 1 byte - Alarm setting
				payloadlength +=2;
				i++;
				serialMsg[i] = 0x02;
				i++;
				serialMsg[i] = (byte) (AlarmSetting);
			}
			if(AlarmDelaySeleceted) {
				// 2 bytes - Alarm delay
				payloadlength +=3;
				i++;
				serialMsg[i] =  0x04;
				i++;
				serialMsg[i] = (byte) (AlarmDelay);
				i++;
				serialMsg[i] = (byte) (AlarmDelay >> 8);

			}

			if(FilterFunctionConstSelected) {
				// 1 byte - filter function constant
				payloadlength +=2;
				i++;
				serialMsg[i] =  0x05;
				i++;
				serialMsg[i] = (byte) (FilterFunctionConstant);
			}

			// IDs 0x06, 0x0A, 0x0C and 0x0D are always sent, with the fixed values 0, 0, 1 and 0,
			// whatever the UI selection.
			payloadlength +=2;

			i++;
			serialMsg[i] =  0x06;
			i++;
			serialMsg[i] = (byte) 0;


			if(AlarmRelayFunctionSelected)
			{
				payloadlength +=2;
				i++;
				serialMsg[i] =  0x07;
				// A selected 0x07 field always adds 2 to the length, and both branches write the
				// value byte.
				if(SelectedAlarmRelayFunction)
				{
					i++;
					serialMsg[i] = (byte) 1;
				}else
				{
					i++;
					serialMsg[i] = (byte) 0;
				}
			}
			if(ControlOutputSelected)
			{
				payloadlength +=2;

				i++;
				serialMsg[i] =  0x08;
				// For a SelectedControlOutput outside 0..4, the ID byte is written and 2 is still
				// added to the length, but no value byte is written. The length and the bytes then
				// disagree.
				if(SelectedControlOutput==1)
				{
					i++;
					serialMsg[i] = (byte) 1;
				}else if(SelectedControlOutput==0)
				{
					i++;
					serialMsg[i] = (byte) 0;
				}else if(SelectedControlOutput==2)
				{
					i++;
					serialMsg[i] = (byte) 2;
				}else if(SelectedControlOutput==3)
				{
					i++;
					serialMsg[i] = (byte) 3;
				}else if(SelectedControlOutput==4)
				{
					i++;
					serialMsg[i] = (byte) 4;
				}
			}
			payloadlength +=2;
			i++;
			serialMsg[i] =  0x0A;
			i++;
			serialMsg[i] = (byte) 0;

			if(ControlLevelModeSelected)
			{
				payloadlength +=2;
				i++;
				serialMsg[i] =  0x0B;

				// Both modes force the COM values to 80/20. A COM field that was not selected is
				// switched on for this frame only and switched back off once it is written (see
				// 483 and 495).
				if(SelectedControlLevelMode)
				{
					i++;
					serialMsg[i] = (byte) 1;  //ControlLevelMode
					COMPositiveVal= 80;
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
					i++;
					serialMsg[i] = (byte) 0;  //ControlLevelMode
					COMPositiveVal= 80;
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

			payloadlength +=2;
			i++;
			serialMsg[i] =  0x0C;
			i++;
			serialMsg[i] = (byte) 1;

			payloadlength +=2;
			i++;
			serialMsg[i] =  0x0D;
			i++;
			serialMsg[i] = (byte) 0;
			if(StepMotorStepsSelected)
			{
				payloadlength +=3;
				i++;
				serialMsg[i] =  0x0E;
				i++;
				serialMsg[i] = (byte) SteppeMotorSteps;  //Steps
				i++;
				serialMsg[i] = (byte) (SteppeMotorSteps >> 8);
			}
			if(StepMotorSpeedSelected)
			{
				payloadlength +=2;
				i++;
				serialMsg[i] =  0x0F;
				i++;
				serialMsg[i] = (byte) SteppeMotorSpeed;  //speed
			}

			if(RMSCurrentSelected)
			{
				payloadlength +=2;
				//RMS Current
				i++;
				serialMsg[i] =  0x10;

				i++;
				serialMsg[i] = (byte) SelectedRMSCurrentValue;
			}
			if(HomeRecalTimeSelected)
			{
				payloadlength +=2;
				//Home Recalibration Time
				i++;
				serialMsg[i] =  0x11;
				i++;
				serialMsg[i] = (byte) SteppeMotorHomeRecalTime;  //HomeRecalTime
			}
			//HoldingCurrent
			if(StepperMotorHoldingCurrentSelected)
			{
				payloadlength +=2;
				i++;
				serialMsg[i] =  0x13;
				i++;
				serialMsg[i] = (byte) SelectedHoldingCurrentValue;
			}

			if(COMPosValueSeleceted )
			{
				payloadlength += 2;
				i++;
				serialMsg[i] = 0x14;
				i++;
				serialMsg[i] = (byte) COMPositiveVal;
				if(automaticComPosValueSet)
				{
					COMPosValueSeleceted = false;
				}
			}
			if(COMNegValueSeleceted )
			{
				payloadlength += 2;
				i++;
				serialMsg[i] = 0x15;
				i++;
				serialMsg[i] = (byte) COMNegativeVal;
				if(automaticComNegValueSet)
				{
					COMNegValueSeleceted = false;
				}
			}

			if(TempCalSeleceted)
			{
				// Temperature calibration and offset calibration may not go out in the same frame.
				// With both selected, nothing is sent and TempCalSeleceted stays set.
				if(TempCalSeleceted && offsetCalibrateFunctionSelected)
				{
					optionFail=true;
					JOptionPane.showMessageDialog(null, "Only send one calibration of the time, need to send temperature calibration before offset calibration", "alert", JOptionPane.ERROR_MESSAGE);

				}else
				{
					TempCalSeleceted = false;
					payloadlength += 2;
					i++;
					serialMsg[i] = 0x16;
					i++;
					serialMsg[i] = (byte) 1;
				}
			}
			if(OutputRangeSelected)
			{
				payloadlength += 2;
				i++;
				serialMsg[i] = 0x17;
				if(SelectedOutputRange)
				{
					i++;
					serialMsg[i] = (byte) 1;
				}else
				{
					i++;
					serialMsg[i] = (byte) 0;
				}

			}

			// On newer firmware, or with simulateRights, mechanical type must be set together with
			// refrigerant and measurement length. Older firmware needs only refrigerant and
			// length.
			if (versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 11  || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) ||  (versionNumberAfter13012014Year>=15)
					||  (versionNumberAfter22052015Year>=16) ||  (versionNumberAfter06062016Year>=16) ||  (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) ||  (versionNumberAfter15092017Year>=18)
					||  (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) ||  (versionNumberAfter23042018Year>=18)||    (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) ||simulateRights)
			{


				if(RefrigerantFunctionSelected || MeasurementLengthFunctionSelected  || MechanicalTypeFunctionSelected)
				{
					if(RefrigerantFunctionSelected && MeasurementLengthFunctionSelected  && MechanicalTypeFunctionSelected) {
						if (!((versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights)) {

							MakezeroAndSpancalculation=true;

						}else
						{
							// Mechanical types 1, 2 and 5 need a standpipe size. Types 1 and 5
							// with refrigerant 0 also need the temperature-range setting.
							if ((SelectedMechanicalType == 1 && !StandPipeSizeSelected) || (SelectedMechanicalType == 5 && !StandPipeSizeSelected)
									|| (SelectedMechanicalType == 2 && !StandPipeSizeSelected) || (SelectedMechanicalType == 1 && SelectedRefrigerantType == 0 && !tempOffsetFunctionSelected) || (SelectedMechanicalType == 5 && SelectedRefrigerantType == 0 && !tempOffsetFunctionSelected)) {
								optionFail = true;
								JOptionPane.showMessageDialog(null, "Need to select Standpipe size and temp. range setting when Wire sensor is selected", "alert", JOptionPane.ERROR_MESSAGE);
							}else
							{
								MakezeroAndSpancalculation=true;
							}
						}
					}else
					{
						optionFail = true;
						JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
					}

				}
			}else
			{
				if(RefrigerantFunctionSelected || MeasurementLengthFunctionSelected)
				{
					if(RefrigerantFunctionSelected && MeasurementLengthFunctionSelected) {
						MakezeroAndSpancalculation = true;
					}else
					{
						optionFail = true;
						JOptionPane.showMessageDialog(null, "Need to select both Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			}

			// When a settings file is loaded, zero/span come from the text fields (scaled at
			// 185/190). Otherwise they are derived from the measurement length below.
			if(!SettingFileLoaded) {

				if (MakezeroAndSpancalculation) {
					int localZeroCalValue = 0;
					int localSPANCalValue = 0;

					float localFloatZeroCalValue = 0.0f;
					float localFloatSPANCalValue = 0.0f;

					int MeasurementLengthValue = Integer.parseInt(textFieldMeasurementLength.getText(),10);

					// Calculated calibration is allowed only for lengths 100..8500. Anything
					// outside that range aborts the send with an error.
					if(MeasurementLengthValue >= 100 && MeasurementLengthValue <= 8500)
					{
						if ((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights)
						{
							if(SelectedMechanicalType != 1 && SelectedMechanicalType != 5)
							{
								if ((versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25) ||  (versionNumberAfter22052015Year>=16) ||  (versionNumberAfter06062016Year>=16) ||  (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) ||  (versionNumberAfter15092017Year>=18)
										||  (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) ||  (versionNumberAfter23042018Year>=18)||    (versionNumberAfter08012019Year>=19)|| (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 9)||simulateRights){

									// Example for the newer formula with length 1030: zero =
									// 0.0173*1000+18.951 = 36.251, sent as 362; span = 0.37*1000 =
									// 370, sent as 3700. The cast to int truncates.
									if (MeasurementLengthValue <= 160) {

										localFloatZeroCalValue = 16.5f;
										localZeroCalValue = (int) (localFloatZeroCalValue * 10);
										localFloatSPANCalValue = 25f;
										localSPANCalValue = (int) (localFloatSPANCalValue * 10);

									} else {

										localFloatZeroCalValue = (float) (0.0173 * (MeasurementLengthValue - 30) + 18.951);
										localZeroCalValue = (int) (localFloatZeroCalValue * 10);
										localFloatSPANCalValue = (float) (0.37 * (MeasurementLengthValue - 30));
										localSPANCalValue = (int) (localFloatSPANCalValue * 10);
									}
								}else {

									if (MeasurementLengthValue <= 160) {

										localFloatZeroCalValue = 16.5f;
										localZeroCalValue = (int) (localFloatZeroCalValue * 10);
										localFloatSPANCalValue = 25f;
										localSPANCalValue = (int) (localFloatSPANCalValue * 10);

									} else {

										localFloatZeroCalValue = (float) (0.015 * (MeasurementLengthValue - 38) + 22.22);
										localZeroCalValue = (int) (localFloatZeroCalValue * 10);
										localFloatSPANCalValue = (float) (0.367 * (MeasurementLengthValue - 38));
										localSPANCalValue = (int) (localFloatSPANCalValue * 10);
									}
								}
							}else
							{
								if((versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights)
								{
									if ((versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25) ||  (versionNumberAfter22052015Year>=16) ||  (versionNumberAfter06062016Year>=16) ||  (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) ||  (versionNumberAfter15092017Year>=18)
											||  (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) ||  (versionNumberAfter23042018Year>=18)||    (versionNumberAfter08012019Year>=19)|| (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 9)||simulateRights){
										localFloatZeroCalValue  = (float) ((0.0447*(MeasurementLengthValue-30)+13.188));
									}else {
										localFloatZeroCalValue  = (float) ((0.0265*(MeasurementLengthValue-30)+22.795));
									}
									// Standpipe size scales the zero value. Size 2 is the
									// reference (x1.0), and sizes above 6 are also left unscaled.
									if (SelectedStandpipeSize == 0) {
										localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.13);
									} else if (SelectedStandpipeSize == 1) {
										localFloatZeroCalValue = (float) (localFloatZeroCalValue * 1.066);
									} else if (SelectedStandpipeSize == 2) {
										// standpipe size 2 keeps the calculated value
									} else if (SelectedStandpipeSize == 3) {
										localFloatZeroCalValue = (float) (localFloatZeroCalValue * 0.8669);
									} else if (SelectedStandpipeSize == 4) {
										localFloatZeroCalValue = (float) (localFloatZeroCalValue * 0.7338);
									} else if (SelectedStandpipeSize == 5) {
										localFloatZeroCalValue = (float) (localFloatZeroCalValue * 0.6);
									} else if (SelectedStandpipeSize == 6) {
										localFloatZeroCalValue = (float) (localFloatZeroCalValue * 0.334);
									}

									localZeroCalValue = (int) (localFloatZeroCalValue * 10);

								}else
								{
									localFloatZeroCalValue  = (float) ((0.0265*(MeasurementLengthValue-30)+22.795));
									localZeroCalValue = (int) (localFloatZeroCalValue * 10);
								}

								if((versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights){
									if(MeasurementLengthValue <= 750){

										if ((versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25) ||  (versionNumberAfter22052015Year>=16) ||  (versionNumberAfter06062016Year>=16) ||  (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) ||  (versionNumberAfter15092017Year>=18)
												||  (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) ||  (versionNumberAfter23042018Year>=18)||    (versionNumberAfter08012019Year>=19)|| (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 9)||simulateRights){
											localFloatSPANCalValue = (float) (0.351*(MeasurementLengthValue-30));
										}else {
											localFloatSPANCalValue = (float) (0.417*(MeasurementLengthValue-30));
										}

									}else if(MeasurementLengthValue > 750 && MeasurementLengthValue <= 1500){

										if ((versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25) ||  (versionNumberAfter22052015Year>=16) ||  (versionNumberAfter06062016Year>=16) ||  (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) ||  (versionNumberAfter15092017Year>=18)
												||  (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) ||  (versionNumberAfter23042018Year>=18)||    (versionNumberAfter08012019Year>=19)|| (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 9)||simulateRights){
											localFloatSPANCalValue = (float) (0.41135*(MeasurementLengthValue-30));
										}else {
											localFloatSPANCalValue = (float) (0.331*(MeasurementLengthValue-30));
										}

									}else if(MeasurementLengthValue > 1500){
										if ((versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25) ||  (versionNumberAfter22052015Year>=16) ||  (versionNumberAfter06062016Year>=16) ||  (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) ||  (versionNumberAfter15092017Year>=18)
												||  (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) ||  (versionNumberAfter23042018Year>=18)||    (versionNumberAfter08012019Year>=19)|| (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 9)||simulateRights){
											if(MeasurementLengthValue > 1500 && MeasurementLengthValue <= 2500) {
												localFloatSPANCalValue = (float) (0.4298*(MeasurementLengthValue-30));
											}else if(MeasurementLengthValue > 2500)
											{
												localFloatSPANCalValue = (float) (0.514*(MeasurementLengthValue-30));
											}
										}else {
											localFloatSPANCalValue = (float) (0.313*(MeasurementLengthValue-30));
										}

									}
									if (SelectedStandpipeSize == 0) {
										localFloatSPANCalValue = (float) (1.034 * localFloatSPANCalValue);
									} else if (SelectedStandpipeSize == 1) {
										localFloatSPANCalValue = (float) (1.017 * localFloatSPANCalValue);
									} else if (SelectedStandpipeSize == 2) {
										localFloatSPANCalValue = (float) (1.0 * localFloatSPANCalValue);
									} else if (SelectedStandpipeSize == 3) {
										localFloatSPANCalValue = (float) (0.9658 * localFloatSPANCalValue);
									} else if (SelectedStandpipeSize == 4) {
										localFloatSPANCalValue = (float) (0.9317 * localFloatSPANCalValue);
									} else if (SelectedStandpipeSize == 5) {
										localFloatSPANCalValue = (float) (0.8977 * localFloatSPANCalValue);
									} else if (SelectedStandpipeSize == 6) {
										localFloatSPANCalValue = (float) (0.829 * localFloatSPANCalValue);
									}

								}else
								{
									if(MeasurementLengthValue <= 750){

										localFloatSPANCalValue = (float) (0.417*(MeasurementLengthValue-30));

									}else if(MeasurementLengthValue > 750 && MeasurementLengthValue <= 1500){

										localFloatSPANCalValue = (float) (0.331*(MeasurementLengthValue-30));

									}else if(MeasurementLengthValue > 1500){

										localFloatSPANCalValue = (float) (0.313*(MeasurementLengthValue-30));

									}

								}
								// The net effect is that span is lowered by 16.7 before scaling.
								// For example, 300.0 becomes 283.3 and is sent as 2833.
								float loclaExta = 50;
								localFloatSPANCalValue -= loclaExta;
								localFloatSPANCalValue = (float) (localFloatSPANCalValue+33.3);
								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}
						}else
						{
							localFloatZeroCalValue = 29.3f;
							localZeroCalValue = (int) (localFloatZeroCalValue*10);
							localFloatSPANCalValue = 27.8f;
							localSPANCalValue = (int) (localFloatSPANCalValue*10);
						}
						// Refrigerant types other than 0 on mechanical type 0 replace zero and
						// span with their own length formulas. These results can then be scaled
						// again by the refrigerant branches below.
						if(SelectedRefrigerantType != 0 && SelectedMechanicalType == 0)
						{
							if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights){
								if ((versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 8 && versionNumberAfter22052015Day >= 25) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 9) || simulateRights) {
									localFloatZeroCalValue = (float) ((0.0771 * (MeasurementLengthValue - 40) + 13.454));
								}else {
									localFloatZeroCalValue = (float) ((0.0733 * (MeasurementLengthValue - 40) + 12.942));
								}
							}else

							{
								localFloatZeroCalValue = (float) ((0.0773*(MeasurementLengthValue-40)+30.7));
							}
							localZeroCalValue = (int) (localFloatZeroCalValue*10);

							if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights){
								 localFloatSPANCalValue = (float) (0.0807*(MeasurementLengthValue-40));
							}else
								localFloatSPANCalValue = (float) (0.0928*(MeasurementLengthValue-40));

							localSPANCalValue = (int) (localFloatSPANCalValue*10);

						}
						// Mechanical type 5 scales the zero value by 0.92. Span is scaled by 1.025
						// for refrigerant 11 and by 0.78 for all others.
						if(SelectedMechanicalType == 5)
						{
							if(SelectedRefrigerantType==11)
							{

								localFloatZeroCalValue = (float) (localFloatZeroCalValue*0.92);
								localZeroCalValue = (int) (localFloatZeroCalValue*10);

								localFloatSPANCalValue = (float) (localFloatSPANCalValue*1.025);
								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}else {
								localFloatZeroCalValue = (float) (localFloatZeroCalValue * 0.92);
								localZeroCalValue = (int) (localFloatZeroCalValue * 10);

								localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.78);
								localSPANCalValue = (int) (localFloatSPANCalValue * 10);
							}
						}
						if(SelectedRefrigerantType == 0)
						{
							if(SelectedMechanicalType == 1|| SelectedMechanicalType == 5)
							{
								// Each temperature range step removes another 6.18% of span, so
								// range 0 removes nothing and range 14 removes 80.34%. Ranges
								// above 14 are left unchanged.
								if(SelectedtempOffsetRange == 0)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.0);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 1)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.0309);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 2)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.0618);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 3)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.1236);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 4)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.1854);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 5)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.2472);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 6)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.309);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 7)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.3708);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 8)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.4326);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 9)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.4944);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 10)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.5562);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 11)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.618);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 12)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.6798);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 13)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.7416);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}else if(SelectedtempOffsetRange == 14)
								{
									float tempFloatSPAN = 0.0f;
									tempFloatSPAN= (float) (localFloatSPANCalValue*0.8034);
									localFloatSPANCalValue = (localFloatSPANCalValue - tempFloatSPAN);
								}

								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}
						}else if(SelectedRefrigerantType == 1)
						{
							if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights){
								localFloatSPANCalValue = (float) (0.031522*(MeasurementLengthValue-40));
								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}else
							{
								localFloatSPANCalValue = (float) (0.036248*(MeasurementLengthValue-40));
								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}

						}else if(SelectedRefrigerantType == 2)
						{
							if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) ||  (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1)||  (versionNumberAfter13012014Year>=15) ||  (versionNumberAfter22052015Year>=16) ||  (versionNumberAfter06062016Year>=16) ||  (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) ||  (versionNumberAfter15092017Year>=18)||  (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) ||  (versionNumberAfter23042018Year>=18)||    (versionNumberAfter08012019Year>=19)|| (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)|| simulateRights) {

								// For refrigerant 2, only mechanical types 1 and 5 on newer
								// firmware rescale span; any other combination keeps the values
								// computed above.
								if (SelectedMechanicalType == 1|| SelectedMechanicalType == 5) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.12941176470588237);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}

							}
						}else if(SelectedRefrigerantType == 3)
						{

							if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights) {

								if (SelectedMechanicalType == 1|| SelectedMechanicalType == 5) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.5435294117647059);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}else {
									localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0407);
									localZeroCalValue = (int) (localFloatZeroCalValue*10);

									localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40));
									localSPANCalValue = (int) (localFloatSPANCalValue*10);
								}
							}else
							{
								localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0563);
								localZeroCalValue = (int) (localFloatZeroCalValue*10);

								localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40));
								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}
						}else if(SelectedRefrigerantType == 4)
						{
							if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights) {
								if (SelectedMechanicalType == 1|| SelectedMechanicalType == 5) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.41);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}else {
									localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0407);
									localZeroCalValue = (int) (localFloatZeroCalValue*10);

									localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40) * 0.7543290043290043);
									localSPANCalValue = (int) (localFloatSPANCalValue*10);
								}
							}else
							{
								localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0563);
								localZeroCalValue = (int) (localFloatZeroCalValue*10);

								localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40) * 0.7543290043290043);
								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}
						}else if(SelectedRefrigerantType == 5)
						{
							if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights) {
								if (SelectedMechanicalType == 1|| SelectedMechanicalType == 5) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.44588235294117645);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}else {
									localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0407);
									localZeroCalValue = (int) (localFloatZeroCalValue*10);

									localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40) * 0.8203463203463204);
									localSPANCalValue = (int) (localFloatSPANCalValue*10);
								}

							}else
							{
								localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0563);
								localZeroCalValue = (int) (localFloatZeroCalValue*10);

								localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40) * 0.8203463203463204);
								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}
						}else if(SelectedRefrigerantType == 6)
						{
							if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights) {
								if (SelectedMechanicalType == 1|| SelectedMechanicalType == 5) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.5141176470588236);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}else {
									localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0407);
									localZeroCalValue = (int) (localFloatZeroCalValue*10);

									localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40) * 0.9458874458874459);
									localSPANCalValue = (int) (localFloatSPANCalValue*10);
								}
							}else
							{
								localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0563);
								localZeroCalValue = (int) (localFloatZeroCalValue*10);

								localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40) * 0.9458874458874459);
								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}
						}else if(SelectedRefrigerantType == 7)
						{
							if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights) {
								if (SelectedMechanicalType == 1|| SelectedMechanicalType == 5) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.4576470588235294);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}else {
									localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0407);
									localZeroCalValue = (int) (localFloatZeroCalValue*10);

									localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40) * 0.841991341991342);
									localSPANCalValue = (int) (localFloatSPANCalValue*10);
								}
							}else
							{
								localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0563);
								localZeroCalValue = (int) (localFloatZeroCalValue*10);

								localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40) * 0.841991341991342);
								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}
						}else if(SelectedRefrigerantType == 8)
						{
							if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights) {
								if (SelectedMechanicalType == 1|| SelectedMechanicalType == 5) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.3735294117647059);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}else {
									localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0407);
									localZeroCalValue = (int) (localFloatZeroCalValue*10);

									localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40) * 0.6872294372294372);
									localSPANCalValue = (int) (localFloatSPANCalValue*10);
								}
							}else
							{
								localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0563);
								localZeroCalValue = (int) (localFloatZeroCalValue*10);

								localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40) * 0.6872294372294372);
								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}
						}
						else if(SelectedRefrigerantType == 9)
						{
							if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights) {
								if (SelectedMechanicalType == 1|| SelectedMechanicalType == 5) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.1288235294117647);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}else {
									localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0407);
									localZeroCalValue = (int) (localFloatZeroCalValue*10);

									localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40) * 0.237012987012987);
									localSPANCalValue = (int) (localFloatSPANCalValue*10);
								}
							}else
							{
								localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0563);
								localZeroCalValue = (int) (localFloatZeroCalValue*10);

								localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40) * 0.237012987012987);
								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}
						}else if(SelectedRefrigerantType == 10)
						{
							if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1) || (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) || (versionNumberAfter15092017Year>=18) || (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) || (versionNumberAfter23042018Year>=18) || (versionNumberAfter08012019Year>=19) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5) || simulateRights) {
								if (SelectedMechanicalType == 1|| SelectedMechanicalType == 5) {
									localFloatSPANCalValue = (float) (localFloatSPANCalValue * 0.25882352941176473);
									localSPANCalValue = (int) (localFloatSPANCalValue * 10);
								}else {
									localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0407);
									localZeroCalValue = (int) (localFloatZeroCalValue*10);

									localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40) * 0.4761904761904762);
									localSPANCalValue = (int) (localFloatSPANCalValue*10);
								}
							}else
							{
								localFloatZeroCalValue  = (float) (localFloatZeroCalValue * 1.0563);
								localZeroCalValue = (int) (localFloatZeroCalValue*10);

								localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40) * 0.4761904761904762);
								localSPANCalValue = (int) (localFloatSPANCalValue*10);
							}
						}

						int tmplocalSPANCalValue = 0;

						// The minimum offset moves the part of span below the offset into zero.
						// For example, with length 1000, offset 100 and span 300.0: the scaled
						// span is 2700, zero rises by 3000-2700 = 300, and span becomes 2700.
						if (OffsetMinimumLengthSeleceted) {
							int MeasurementLengthOffsetMinimumValue = Integer.parseInt(OffsetMinimumTextField.getText(), 10);

							if (MeasurementLengthOffsetMinimumValue > 0 && MeasurementLengthOffsetMinimumValue < MeasurementLengthValue) {
								float measurementFloatOffsetMinimum = MeasurementLengthOffsetMinimumValue;
								float measurementLengthFloatValue = MeasurementLengthValue;
								tmplocalSPANCalValue = (int) (((measurementLengthFloatValue - measurementFloatOffsetMinimum) / measurementLengthFloatValue) * localFloatSPANCalValue * 10);
								localZeroCalValue += localSPANCalValue - tmplocalSPANCalValue;
								tmplocalSPANCalValue = localSPANCalValue - tmplocalSPANCalValue;
								localSPANCalValue = localSPANCalValue - tmplocalSPANCalValue;

							}
						}else {
							// When the minimum offset is not selected, it is forced to selected
							// with value 0 and its checkbox is cleared. Line 1356 then reads the
							// checkbox back, so the 0x41 field can still go out with 0 in this
							// frame.
							OffsetMinimumLengthSeleceted=true;
							OffsetMinimumTextField.setText(Integer.toString(0));
							OffsetMinimumcheckBox.setSelected(false);

						}


						// zero

						payloadlength += 3;
						i++;
						serialMsg[i] = 0x31;
						i++;
						serialMsg[i] = (byte) (localZeroCalValue);
						i++;
						serialMsg[i] = (byte) (localZeroCalValue >> 8);

						// The offset is applied only when 0 < offset < length. It rescales the
						// original float span by (length-offset)/length, then subtracts the amount
						// already moved into zero at 1072.
						if (OffsetLength100Seleceted) {
							int MeasurementLengthOffsetValue = Integer.parseInt(OffsetTextField.getText(), 10);

							if (MeasurementLengthOffsetValue < MeasurementLengthValue && MeasurementLengthOffsetValue > 0) {
								float measurementFloatOffset = MeasurementLengthOffsetValue;
								float measurementLengthFloatValue = MeasurementLengthValue;
								localSPANCalValue = (int) (((measurementLengthFloatValue - measurementFloatOffset) / measurementLengthFloatValue) * localFloatSPANCalValue * 10);
								localSPANCalValue = localSPANCalValue - tmplocalSPANCalValue;
							}
						}else {
							OffsetLength100Seleceted=true;
							OffsetTextField.setText(Integer.toString(0));
							OffsetcheckBox.setSelected(false);

						}
						// span
						payloadlength += 3;
						i++;
						serialMsg[i] = 0x32;
						i++;
						serialMsg[i] = (byte) (localSPANCalValue);
						i++;
						serialMsg[i] = (byte) (localSPANCalValue >> 8);

						// SelectedRefrigerantType
						payloadlength += 2;
						i++;
						serialMsg[i] = 0x34;
						i++;
						serialMsg[i] = (byte) SelectedRefrigerantType;

						// measurement length
						payloadlength += 3;
						i++;
						serialMsg[i] = 0x35;
						i++;
						serialMsg[i] = (byte) MeasurementLengthValue;
						i++;
						serialMsg[i] = (byte) (MeasurementLengthValue >> 8);


						// In simulation, a success dialog is shown and the computed values are
						// written back to the fields with one decimal, rounded half-up.
						if (simulateRights) {
							JOptionPane.showMessageDialog(null, "The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
							float tempZeroCalibrationSetPointFloat = localZeroCalValue;
							tempZeroCalibrationSetPointFloat /= 10;
							BigDecimal roundTempValue = new BigDecimal(tempZeroCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
							textFieldZeroCal.setText(roundTempValue.toString());

							float tempSPANCalibrationSetPointFloat = localSPANCalValue;
							tempSPANCalibrationSetPointFloat /= 10;
							roundTempValue = new BigDecimal(tempSPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
							textFieldSPANCal.setText(roundTempValue.toString());
						}

					}else
					{
						optionFail=true;
						JOptionPane.showMessageDialog(null, "Measurement length is outside the range", "alert", JOptionPane.ERROR_MESSAGE);
					}

				}
			}else
			{
				int MeasurementLengthValue = Integer.parseInt(textFieldMeasurementLength.getText(),10);


				// zero
				payloadlength += 3;
				i++;
				serialMsg[i] = 0x31;
				i++;
				serialMsg[i] = (byte) (ZeroCalibrationValue);
				i++;
				serialMsg[i] = (byte) (ZeroCalibrationValue >> 8);

				// span
				payloadlength += 3;
				i++;
				serialMsg[i] = 0x32;
				i++;
				serialMsg[i] = (byte) (SpanCalibrationValue);
				i++;
				serialMsg[i] = (byte) (SpanCalibrationValue >> 8);

				// SelectedRefrigerantType
				payloadlength += 2;
				i++;
				serialMsg[i] = 0x34;
				i++;
				serialMsg[i] = (byte) SelectedRefrigerantType;

				// measurement length
				payloadlength += 3;
				i++;
				serialMsg[i] = 0x35;
				i++;
				serialMsg[i] = (byte) MeasurementLengthValue;
				i++;
				serialMsg[i] = (byte) (MeasurementLengthValue >> 8);

			}

			if(RampFunctionSelected)
			{
				int RampFunctionconf = 0;

				// Values 0.1 to just under 1 are encoded as 100 plus tenths, so 0.5 is sent as
				// 105. Any other value is truncated to an integer and sent as a single byte.
				if(RampFunctionconfFloat >= 0.1 && RampFunctionconfFloat < 1)
				{
					RampFunctionconf = (100 + (int)(RampFunctionconfFloat*10));
				}else
				{
					RampFunctionconf = (int)RampFunctionconfFloat;
				}

				payloadlength += 2;
				i++;
				serialMsg[i] = 0x36;
				i++;
				serialMsg[i] = (byte) (RampFunctionconf);
			}
			if(offsetCalibrateFunctionSelected)
			{
				if(offsetCalibrateFunctionSelected && TempCalSeleceted)
				{
					optionFail=true;
				}else {
					offsetCalibrateFunctionSelected = false;
					payloadlength += 2;
					i++;
					serialMsg[i] = 0x37;
					i++;
					serialMsg[i] = (byte) 1;
				}
			}
			if(ValveFilterSelected)
			{
				int ValveFunction = 0;

				if(ValveFunctionFloat >= 0.1 && ValveFunctionFloat < 1)
				{
					ValveFunction = (100 + (int)(ValveFunctionFloat*10));
				}else
				{
					ValveFunction = (int)ValveFunctionFloat;
				}

				payloadlength += 2;
				i++;
				serialMsg[i] = 0x38;
				i++;
				serialMsg[i] = (byte) (ValveFunction);
			}

			payloadlength += 2;
			i++;
			serialMsg[i] = 0x3A;
			i++;
			serialMsg[i] = (byte) SelectedMechanicalType;

			if(ValveFilterCloseSelected)
			{
				int ValveCloseFunction = 0;

				if(ValveCloseFunctionFloat >= 0.1 && ValveCloseFunctionFloat < 1)
				{
					ValveCloseFunction = (100 + (int)(ValveCloseFunctionFloat*10));
				}else
				{
					ValveCloseFunction = (int)ValveCloseFunctionFloat;
				}

				payloadlength += 2;
				i++;
				serialMsg[i] = 0x3B;
				i++;
				serialMsg[i] = (byte) (ValveCloseFunction);
			}


			if(StandPipeSizeSelected)
			{
				// A standpipe size sent with none of mechanical type, refrigerant or length
				// selected shows an error and blocks the send. The 0x3C bytes are still written to
				// the buffer.
				if(!RefrigerantFunctionSelected && !MeasurementLengthFunctionSelected  && !MechanicalTypeFunctionSelected)
				{
					optionFail=true;
					JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
				}
				payloadlength += 2;
				i++;
				serialMsg[i] = 0x3C;
				i++;
				serialMsg[i] = (byte) SelectedStandpipeSize;
			}

			if(OffsetLength100Seleceted)
			{
				// The offset flag follows the checkbox after this frame, which undoes the forced
				// value from 1104 when the box is unchecked.
				OffsetLength100Seleceted = OffsetcheckBox.isSelected();

				if(SelectedMechanicalType != 1 && SelectedMechanicalType != 2 && SelectedMechanicalType != 5) {
					if ((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1)|| (versionNumberAfter13012014Year>=15) || (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9)||versionNumberAfter15092017Year>=18||(versionNumberAfter23042018Year>=18&&versionNumberAfter23042018Month>=4)||(versionNumberAfter23042018Year>=18)||(versionNumberAfter08012019Year>=19)|| (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)|| simulateRights) {
						if (!RefrigerantFunctionSelected || !MeasurementLengthFunctionSelected || !MechanicalTypeFunctionSelected) {
							if (!optionFail) {
								optionFail = true;
								JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
							} else {
								optionFail = true;
							}
						}
					} else {
						if (!RefrigerantFunctionSelected || !MeasurementLengthFunctionSelected) {
							if (!optionFail) {
								optionFail = true;
								JOptionPane.showMessageDialog(null, "Need to select Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
							} else {
								optionFail = true;
							}
						}
					}
				}else
				{
					if(!RefrigerantFunctionSelected || !MeasurementLengthFunctionSelected  || !MechanicalTypeFunctionSelected || !StandPipeSizeSelected)
					{
						if(!optionFail) {
							optionFail = true;
							JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
						}
					}
				}

				if(!optionFail) {

					int MeasurementLengthOffsetValue = Integer.parseInt(OffsetTextField.getText(), 10);

					payloadlength += 3;
					i++;
					serialMsg[i] = 0x3D;
					i++;
					serialMsg[i] = (byte) (MeasurementLengthOffsetValue);
					i++;
					serialMsg[i] = (byte) (MeasurementLengthOffsetValue >> 8);
				}
			}

			if(MinimumValveOpeningSelected)
			{
				payloadlength += 2;
				i++;
				serialMsg[i] = 0x3E;
				i++;
				serialMsg[i] = (byte) (MinValveOpenFunction);
			}

			if(MaximumValveOpeningSelected)
			{
				payloadlength += 2;
				i++;
				serialMsg[i] = 0x40;
				i++;
				serialMsg[i] = (byte) (MaxValveOpenFunction);
			}

			if(OffsetMinimumLengthSeleceted)
			{
				OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();

				if(SelectedMechanicalType != 1 && SelectedMechanicalType != 2 && SelectedMechanicalType != 5) {
					if ((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || (versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=1)|| (versionNumberAfter13012014Year>=15)|| (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9)||versionNumberAfter15092017Year>=18||(versionNumberAfter23042018Year>=18&&versionNumberAfter23042018Month>=4)||(versionNumberAfter23042018Year>=18)||(versionNumberAfter08012019Year>=19)|| (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)|| simulateRights) {
						if (!RefrigerantFunctionSelected || !MeasurementLengthFunctionSelected || !MechanicalTypeFunctionSelected) {
							if (!optionFail) {
								optionFail = true;
								JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
							} else {
								optionFail = true;
							}
						}
					} else {
						if (!RefrigerantFunctionSelected || !MeasurementLengthFunctionSelected) {
							if (!optionFail) {
								optionFail = true;
								JOptionPane.showMessageDialog(null, "Need to select Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
							} else {
								optionFail = true;
							}
						}
					}
				}else
				{

					if(!RefrigerantFunctionSelected || !MeasurementLengthFunctionSelected  || !MechanicalTypeFunctionSelected || !StandPipeSizeSelected)
					{
						if(!optionFail) {
							optionFail = true;
							JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
						}
					}
				}

				if(!optionFail) {

					int MeasurementLengthOffsetMinimumValue = Integer.parseInt(OffsetMinimumTextField.getText(), 10);

					payloadlength += 3;
					i++;
					serialMsg[i] = 0x41;
					i++;
					serialMsg[i] = (byte) (MeasurementLengthOffsetMinimumValue);
					i++;
					serialMsg[i] = (byte) (MeasurementLengthOffsetMinimumValue >> 8);
				}
			}

			if(tempOffsetFunctionSelected)
			{
				// The temperature range (0x42) needs refrigerant, measurement length and standpipe
				// size to be set. Without them, an error is shown only if no earlier error was
				// shown.
				if(RefrigerantFunctionSelected && MeasurementLengthFunctionSelected  && StandPipeSizeSelected) {
					int workingTempRangeValue = SelectedtempOffsetRange;

					payloadlength += 2;
					i++;
					serialMsg[i] = 0x42;
					i++;
					serialMsg[i] = (byte) (workingTempRangeValue);
				}else
				{
					if(!optionFail) {
						optionFail = true;
						JOptionPane.showMessageDialog(null, "Need to select Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
					}else
					{
						optionFail=true;
					}
				}
			}

			// SelectedSensorIDValue is sent as a 16-bit little-endian value.
			if(SensorIDSelected) {
				payloadlength += 3;
				i++;
				serialMsg[i] =  0x61;
				i++;
				serialMsg[i] = (byte)SelectedSensorIDValue;
				i++;
				serialMsg[i] = (byte)(SelectedSensorIDValue>>8);
			}
		}

		// Nothing is transmitted if any validation set optionFail. In that case the configuration
		// timer is restarted instead, and the half-built serialMsg is left as it is.
		if(!optionFail) {
			//Write message length

			serialMsg[3] = (byte) (payloadlength);
			// Checksum covers serialMsg[1] through serialMsg[payloadlength+3]: destination,
			// source, length byte and the whole payload, but not the start byte at index 0. Each
			// byte is taken unsigned (0..255), XORed with 0xFFFF and summed, and the sum is kept
			// to 16 bits after every step.
			for (int count = 0; count <= (payloadlength + 2); count++) {
				// Byte elements are signed, so values 0x80..0xFF read back negative; adding 256
				// restores the unsigned value. For example (byte)0x90 reads as -112 and becomes
				// 144.
				if (serialMsg[count + 1] < 0) {
					int temp =256 + serialMsg[count + 1];
					checksum = checksum+(temp ^ (0xFFFF));

				}else
				{
					checksum = checksum +  (serialMsg[count + 1] ^ (0xFFFF));
				}
				checksum &= 0xFFFF;
			}


			// Checksum goes out low byte first, directly after the last payload byte. It must be
			// computed only after payloadlength is final and serialMsg[3] is written, or the frame
			// will not verify.
			i++;
			serialMsg[i] = (byte) (checksum);
			i++;
			serialMsg[i] = (byte) (checksum >> 8);
			// finaly send message!
			if (serialPortHandler != null) {
				// Only a single start byte (2) is written to the output stream here. The assembled
				// frame in serialMsg is not written in this method.
				TimerToDo(40, 0);
				Byte dummyByte = (byte) 2;
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {
					for (int count = 0; count < (1); count++) {
						outStream.write(dummyByte.byteValue());
					}
					// A successful write resets the failure count. HandleOutputStreamError runs
					// only after gOutputStreamFailNumber consecutive IOExceptions.
					outputStreamFailCounter = 0;
				} catch (IOException e) {
					outputStreamFailCounter++;
					if (outputStreamFailCounter >= gOutputStreamFailNumber) {
						HandleOutputStreamError();
					}

					e.printStackTrace();
				}
			}
		}else
		{
			StartConfigurationTimer();
		}
	}
}
