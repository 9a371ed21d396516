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

/**
 * Configuration tool screen for a two-wire sensor. It builds one framed serial message in
 * serialMsg from the current selections and text fields.
 */
public class DISC_ProcapRF05_2Wire extends HBToolBase {
	
	boolean SettingFileLoaded;
	boolean FilterFunctionConstSelected;
	boolean OffsetLength100Seleceted;
	boolean OffsetMinimumLengthSeleceted;
	boolean SelectedCalibrationFunction,tempOffsetFunctionSelected;
	int SelectedtempOffsetRange;
	int SelectedRefrigerantType,SelectedStandpipeSize,SelectedMechanicalType,SelectedControlOutput;
	boolean SelectedOutputRange;
	boolean CalibrationFunctionSelected,RefrigerantFunctionSelected,StandPipeSizeSelected,MechanicalTypeFunctionSelected;
	boolean MeasurementLengthFunctionSelected,SensorIDSelected,ControlOutputSelected,OutputRangeSelected,SelectedTempComOn_Off;
	boolean offsetCalibrateFunctionSelected;
	boolean COMNegValueSeleceted,COMPosValueSeleceted,TempCalSeleceted,TempCompFunctionSelected;
	private JCheckBox SendZeroSpanValueCheckBox;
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
	private JButton SendZeroAndSpanCalValues;
	private JTextField textFieldMeasurementLength;
	private JTextField MaxCalPercentTextField;
	private JTextField OffsetTextField;
	private JCheckBox OffsetcheckBox;
	private JTextField OffsetMinimumTextField;
	private JCheckBox OffsetMinimumcheckBox;
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;
	
	
	/**
	 * Builds and frames one configuration message. Four cases are mutually exclusive: explicit
	 * zero/span values, max-cal percent, start calibration, or the full option set. Each option is
	 * an ID byte followed by a 1- or 2-byte value. payloadlength counts every ID and value byte.
	 * If any check sets optionFail, nothing is framed or written and the configuration timer is
	 * started instead.
	 */
	private void SendSetConfiguration()
	{
		// All four fields are parsed before anything else. Non-numeric or empty text throws
		// NumberFormatException, so the method exits before any byte is written or any flag is
		// cleared.
		int FilterFunctionConstant = Integer.parseInt(jTextPaneFilterFunctionConstant.getText(), 10);
		int COMPositiveVal = Integer.parseInt(jTextPaneCOMPosValue.getText(), 10);
		int COMNegativeVal = Integer.parseInt(jTextPaneCOMNegValue.getText(), 10);
		int MaxCalPercentValue = Integer.parseInt(MaxCalPercentTextField.getText(), 10);
		float ZeroCalibrationValueFloat =0;
		int ZeroCalibrationValue =0;
		float SpanCalibrationValueFloat =0;
		int SpanCalibrationValue =0;
		boolean automaticComNegValueSet=false;
		boolean automaticComPosValueSet=false;
		boolean MakezeroAndSpancalculation=false;
		
		// "--" marks an unset zero/span field, and the value then stays 0.
		if(textFieldZeroCal.getText().compareTo("--")!=0)
		{
			ZeroCalibrationValueFloat = Float.valueOf(textFieldZeroCal.getText()).floatValue();
		}
		if(textFieldSPANCal.getText().compareTo("--")!=0)
		{
			SpanCalibrationValueFloat = Float.valueOf(textFieldSPANCal.getText()).floatValue();
		}
		// Firmware meeting any of these year/month conditions expects zero/span in tenths, older
		// firmware in hundredths. For example, 29.3 is sent as 293 or 2930. The int cast truncates
		// toward zero.
		if((versionNumberAfter23042012Year >=13)||(versionNumberAfter23042012Year == 12 && versionNumberAfter23042012Month ==12)||(versionNumberAfter15012013Year >=13)||((versionNumberAfter13012014Year >=14) && (versionNumberAfter13012014Month >=1))||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||((versionNumberAfter15092017Year >=17) && (versionNumberAfter15092017Month >=9))||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||((versionNumberAfter23042018Year >=18) && (versionNumberAfter23042018Month >=4))||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5)))
		{
			ZeroCalibrationValue =(int)(ZeroCalibrationValueFloat * 10);
			SpanCalibrationValue =(int)(SpanCalibrationValueFloat * 10);
		}
		else
		{
			ZeroCalibrationValue =(int)(ZeroCalibrationValueFloat * 100);
			SpanCalibrationValue =(int)(SpanCalibrationValueFloat * 100);
		}

		// Frame header; index 3 is filled with the payload length at the end
		serialMsg[0] = (byte)0x02;
		serialMsg[1] = (byte)0xA1;
		serialMsg[2] = (byte)0x80;
		int index = 3;
		int checksum = 0;
		payloadlength = 0;
		boolean optionFail=false;
		// Explicit zero/span send: IDs 0x31 and 0x32, each with a 16-bit value, low byte first.
		// The flag, checkbox and edit controls are reset so the values go out only once.
		if (SendHBDXZeroAndSpanCalibrationValues)
		{
			payloadlength = payloadlength+3;
			index = index+1;
			serialMsg[index] = (byte)0x31;
			index = index+1;
			serialMsg[index] = (byte)(ZeroCalibrationValue);
			index = index+1;
			serialMsg[index] = (byte)(ZeroCalibrationValue>>8);
			payloadlength = payloadlength+3;
			index = index+1;
			serialMsg[index] = (byte)0x32;
			index = index+1;
			serialMsg[index] = (byte)(SpanCalibrationValue);
			index = index+1;
			serialMsg[index] = (byte)(SpanCalibrationValue>>8);
			SendHBDXZeroAndSpanCalibrationValues=false;
			SendZeroSpanValueCheckBox.setSelected(false);
			SendZeroSpanCalSelected =SendZeroSpanValueCheckBox.isSelected();
			textFieldZeroCal.setEditable(false);
			textFieldSPANCal.setEditable(false);
			SendZeroAndSpanCalValues.setEnabled(false);
			
			
		}
		else
		{
			if(SendMaxCalPercent==true){
				
				// The request flag is cleared as soon as the item is put in the frame, before the
				// frame is known to be sent.
				SendMaxCalPercent=false;
				payloadlength =payloadlength+3;
				index = index+1;
				serialMsg[index] = (byte)0x39;
				index = index+1;
				serialMsg[index] = (byte)(0x01);
				index = index+1;
				// Only the low 8 bits of the percent are sent, so 300 would go out as 44.
				serialMsg[index] = (byte)(MaxCalPercentValue);
			}
			else
			{	
				if (StartHBDXCalibration)
				{
					
					
					payloadlength = payloadlength+3;
				    index = index+1;
				    serialMsg[index] = (byte)0x39;
				    index = index+1;
				    serialMsg[index] = (byte)0x00;
					index = index+1;
					// StartHBDXCalZeroOrMaxCal goes out as the value of ID 0x39 with sub-byte
					// 0x00. Max-cal percent uses sub-byte 0x01.
					serialMsg[index] = (byte)(StartHBDXCalZeroOrMaxCal);
					StartHBDXCalibration=false;
				}
				else
				{	
					
					if (FilterFunctionConstSelected==true)
					{
						payloadlength =payloadlength+2;
						index = index+1;
						serialMsg[index] = (byte)0x05;
						index = index+1;
						// One-byte field. Values above 255 keep only the low 8 bits.
						serialMsg[index] = (byte)(FilterFunctionConstant);
					}
					if (CalibrationFunctionSelected==true)
					{
						payloadlength =payloadlength+2;
						index = index+1;
						serialMsg[index] = (byte)0x06;
						if(SelectedCalibrationFunction==true)
						{
							index = index+1;
							serialMsg[index] = (byte)0x01;
						}
						else
						{
							index = index+1;
							serialMsg[index] = (byte)0x00;
						}
					}
					if (ControlOutputSelected==true)
					{
						payloadlength =payloadlength+2;
						index = index+1;
						serialMsg[index] = (byte)0x08;
						// Only 0 to 4 write a value byte. Any other SelectedControlOutput adds the
						// ID and counts 2 bytes, but no value is written, so payloadlength runs
						// one ahead of index.
						if(SelectedControlOutput==1)
						{
							index = index+1;
							serialMsg[index] = (byte)0x01;
						}
						else
						{
							if(SelectedControlOutput==0)
							{
								index = index+1;
								serialMsg[index] = (byte)0x00;
							}
							else
							{
								if(SelectedControlOutput==2)
								{
									index = index+1;
									serialMsg[index] = (byte)0x02;
								}
								else
								{
									if(SelectedControlOutput==3)
									{
										index = index+1;
										serialMsg[index] = (byte)0x03;
									}
									else
									{
										if(SelectedControlOutput==4)
										{
											index = index+1;
											serialMsg[index] = (byte)0x04;
										}
									}
								}
							}
						}
					}
					if (COMPosValueSeleceted==true)
					{
						payloadlength =payloadlength+2;
						index = index+1;
						serialMsg[index] = (byte)0x14;
						index = index+1;
						serialMsg[index] = (byte)(COMPositiveVal);
						// automaticComPosValueSet is a local that is always false here, so this
						// selection is never cleared.
						if(automaticComPosValueSet==true)
						{
							COMPosValueSeleceted=false;
						}
					}
					if (COMNegValueSeleceted==true)
					{
						payloadlength =payloadlength+2;
						index = index+1;
						serialMsg[index] = (byte)0x15;
						index = index+1;
						serialMsg[index] = (byte)(COMNegativeVal);	
						if(automaticComNegValueSet==true)
						{
							COMNegValueSeleceted=false;
						}
					}
					if (TempCalSeleceted==true)
					{
						// Temperature calibration and offset calibration may not be sent in the
						// same frame. Temperature calibration must be sent first, on its own.
						if((TempCalSeleceted==true)&&(offsetCalibrateFunctionSelected==true))
						{
							optionFail=true;
							JOptionPane.showMessageDialog(null, "Only send one calibration of the time, need to send temperature calibration before offset calibration", "alert", JOptionPane.ERROR_MESSAGE);
						}
						else
						{
							// Cleared before the frame is known to be sent. If a later check
							// fails, the request is not repeated.
							TempCalSeleceted=false;
							payloadlength =payloadlength+2;
							index = index+1;
							serialMsg[index] = (byte)0x16;
							index = index+1;
							serialMsg[index] = (byte)(0x01);	
						}
					}
					if (OutputRangeSelected==true)
					{
						payloadlength =payloadlength+2;
						index = index+1;
						serialMsg[index] = (byte)0x17;
						if(SelectedOutputRange==true)
						{
							index = index+1;
							serialMsg[index] = (byte)0x01;
						}
						else
						{
							index = index+1;
							serialMsg[index] = (byte)0x00;
						}
					}
					
					// Newer firmware (or simulateRights) needs mechanical type, refrigerant and
					// measurement length together before zero/span can be computed. Older firmware
					// needs only refrigerant and length.
					if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=11)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||(versionNumberAfter22052015Year >=15 && versionNumberAfter22052015Month >=5)||simulateRights)
					{
						if((RefrigerantFunctionSelected==true)||(MeasurementLengthFunctionSelected==true)||(MechanicalTypeFunctionSelected==true))
						{
							if((RefrigerantFunctionSelected==true)&&(MeasurementLengthFunctionSelected==true)&&(MechanicalTypeFunctionSelected==true))
							{
								if(((versionNumberAfter13012014Year >=14) && (versionNumberAfter13012014Month >=1))||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||((versionNumberAfter15092017Year >=17) && (versionNumberAfter15092017Month >=9))||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||((versionNumberAfter23042018Year >=18) && (versionNumberAfter23042018Month >=4))||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
								{
									// Mechanical types 1 and 2 also need a standpipe size. Type 1
									// with refrigerant 0 also needs the temperature offset range.
									if((SelectedMechanicalType ==1 && StandPipeSizeSelected==false)||(SelectedMechanicalType ==2 && StandPipeSizeSelected==false)||(SelectedMechanicalType ==1 && SelectedRefrigerantType==0 && tempOffsetFunctionSelected==false))
									{
										optionFail=true;
										JOptionPane.showMessageDialog(null, "Need to select Standpipe size and temp. range setting when Wire sensor is selected", "alert", JOptionPane.ERROR_MESSAGE);
									}
									else
									{
										MakezeroAndSpancalculation=true;
									}
								}
								else
								{
									MakezeroAndSpancalculation=true;
								}
							}
							else
							{
								optionFail=true;
								JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
							}
						}
					}
					else
					{
						
						if((RefrigerantFunctionSelected==true)||(MeasurementLengthFunctionSelected==true))
						{
							if((RefrigerantFunctionSelected==true)&&(MeasurementLengthFunctionSelected==true))
							{
								MakezeroAndSpancalculation=true;
							}
							else
							{
								optionFail=true;
								JOptionPane.showMessageDialog(null, "Need to select both Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
							}
						}
					}
					// With a loaded setting file, the zero/span values come from the text fields
					// rather than from the formulas.
					if(SettingFileLoaded==false)
					{
					
					if (MakezeroAndSpancalculation==true)
					{
						int localZeroCalValue=0;
						int localSPANCalValue=0;
						float localFloatZeroCalValue=0;
						float localFloatSPANCalValue=0;
						int MeasurementLengthValue = Integer.parseInt(textFieldMeasurementLength.getText(), 10);
						// Zero/span are only computed for lengths 100 to 8500 inclusive. Outside
						// that range the frame is rejected.
						if(MeasurementLengthValue>=100 && MeasurementLengthValue <=8500)
						{
							// Newer firmware uses the per-mechanical-type formulas below. Older
							// firmware uses the fixed 29.3 / 27.8 pair further down.
							if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||(versionNumberAfter22052015Year >=15 && versionNumberAfter22052015Month >=5)||simulateRights)
							{
								// Mechanical types other than 0, 3, 4, 1 and 2 leave zero and span
								// at 0 here.
								if(SelectedMechanicalType!=1 && SelectedMechanicalType!=2)
								{
									if(SelectedMechanicalType==0)
									{
										if((versionNumberAfter22052015Year >=15 && versionNumberAfter22052015Month >=8 && versionNumberAfter22052015Day >= 25)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||((versionNumberAfter15092017Year >=17) && (versionNumberAfter15092017Month >=9))||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||((versionNumberAfter23042018Year >=18) && (versionNumberAfter23042018Month >=4))||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=9))||simulateRights)
										{
											// Example for a length of 1000 on the newer branch:
											// zero = 0.0173*970+18.951 = 35.73, sent as 357. Span
											// = 0.429*970 = 416.13, sent as 4161. Lengths up to
											// 160 use the fixed pair 16.5 / 25.0.
											if(MeasurementLengthValue <=160)
											{
												localFloatZeroCalValue = (float) 16.5;
												localZeroCalValue=(int)(localFloatZeroCalValue*10);
												localFloatSPANCalValue = (float) 25.0;
												localSPANCalValue=(int)(localFloatSPANCalValue*10);
											}
											else
											{
												localFloatZeroCalValue = (float) (0.0173*(MeasurementLengthValue-30)+18.951);
												localZeroCalValue=(int)(localFloatZeroCalValue*10);
												localFloatSPANCalValue = (float) (0.429*(MeasurementLengthValue-30));
												localSPANCalValue=(int)(localFloatSPANCalValue*10);
											}
										}
										else if(MeasurementLengthValue <=160)
										{
											localFloatZeroCalValue = (float) 16.5;
											localZeroCalValue=(int)(localFloatZeroCalValue*10);
											localFloatSPANCalValue = (float) 25.0;
											localSPANCalValue=(int)(localFloatSPANCalValue*10);
										}
										else
										{
											localFloatZeroCalValue = (float) (0.015*(MeasurementLengthValue-38)+22.22);
											localZeroCalValue=(int)(localFloatZeroCalValue*10);
											localFloatSPANCalValue = (float) (0.367*(MeasurementLengthValue-38));
											localSPANCalValue=(int)(localFloatSPANCalValue*10);
										}
									}
									else if(SelectedMechanicalType==3)
									{
										// Mechanical type 3. Example for a length of 1000: zero =
										// 0.0622*932+22.5136 = 80.48, sent as 804.
										localFloatZeroCalValue = (float) (0.0622*(MeasurementLengthValue-68)+22.5136);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
										localFloatSPANCalValue = (float) (0.1069*(MeasurementLengthValue-68));
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if(SelectedMechanicalType==4)
									{
										localFloatZeroCalValue = (float) (0.081*(MeasurementLengthValue-57)+23.628);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
										localFloatSPANCalValue = (float) (0.0956*(MeasurementLengthValue-57));
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
								}
								else
								{
									// Mechanical types 1 and 2: a base zero value is computed,
									// then scaled by the standpipe size. Standpipe size 2 has no
									// zero factor and keeps the base value.
									if(((versionNumberAfter13012014Year >=14) && (versionNumberAfter13012014Month >=1))||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||((versionNumberAfter15092017Year >=17) && (versionNumberAfter15092017Month >=9))||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||((versionNumberAfter23042018Year >=18) && (versionNumberAfter23042018Month >=4))||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
									{
										if((versionNumberAfter22052015Year >=15 && versionNumberAfter22052015Month >=8 && versionNumberAfter22052015Day >= 25)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||((versionNumberAfter15092017Year >=17) && (versionNumberAfter15092017Month >=9))||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||((versionNumberAfter23042018Year >=18) && (versionNumberAfter23042018Month >=4))||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=9))||simulateRights)
										{
											if(SelectedMechanicalType ==2)
											{
												localFloatZeroCalValue = (float) (0.1065*(MeasurementLengthValue-30)+9.995);
												// Type 2 zero is divided by 1.044 here. Standpipe
												// size 1 multiplies it by 1.044 again below, so the
												// two cancel for that size.
												localFloatZeroCalValue = (float) (localFloatZeroCalValue/1.044);
											}
											else if(SelectedMechanicalType ==1)
											{
												localFloatZeroCalValue = (float) (0.0406*(MeasurementLengthValue-30)+15.198);
											}
										}
										else
										{
											localFloatZeroCalValue = (float) (0.0265*(MeasurementLengthValue-30)+22.795);
										}
										// Standpipe size correction of the zero value
										if(SelectedStandpipeSize ==0)
										{
											// Standpipe factors for zero: 0 → 1.09, 1 → 1.044, 3 →
											// 0.91, 4 → 0.82, 5 → 0.73, 6 → 0.56.
											localFloatZeroCalValue = (float) (1.09*localFloatZeroCalValue);
										}
										else if(SelectedStandpipeSize ==1)
										{
											localFloatZeroCalValue = (float) (1.044*localFloatZeroCalValue);
										}
										else if(SelectedStandpipeSize ==3)
										{
											localFloatZeroCalValue = (float) (0.91*localFloatZeroCalValue);
										}
										else if(SelectedStandpipeSize ==4)
										{
											localFloatZeroCalValue = (float) (0.82*localFloatZeroCalValue);
										}
										else if(SelectedStandpipeSize ==5)
										{
											localFloatZeroCalValue = (float) (0.73*localFloatZeroCalValue);
										}
										else if(SelectedStandpipeSize ==6)
										{
											localFloatZeroCalValue = (float) (0.56*localFloatZeroCalValue);
										}
										// Zero is converted to tenths only after the standpipe
										// factor, so the factor works on the unrounded float.
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
									}
									else
									{
										localFloatZeroCalValue = (float) (0.0265*(MeasurementLengthValue-30)+22.795);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
									}
									if(((versionNumberAfter13012014Year >=14) && (versionNumberAfter13012014Month >=1))||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||((versionNumberAfter15092017Year >=17) && (versionNumberAfter15092017Month >=9))||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||((versionNumberAfter23042018Year >=18) && (versionNumberAfter23042018Month >=4))||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
									{
										
										if(SelectedMechanicalType ==2)
										{
											localFloatSPANCalValue = (float) (0.7896*(MeasurementLengthValue-30));
											localFloatSPANCalValue = (float) (localFloatSPANCalValue/1.02);
											// Example for type 2 at length 1000: 0.7896*970 =
											// 765.9, divided by 1.02 gives 750.9, times 1.8398
											// gives 1381.5 before the standpipe factor.
											localFloatSPANCalValue = (float) (localFloatSPANCalValue*1.8398268398268398);
										}
										else if(SelectedMechanicalType ==1)
										{
											// Type 1 span slope depends on the length band (≤750,
											// ≤1500, ≤2500, >2500) and on firmware age. Older
											// firmware does not split above 1500.
											if(MeasurementLengthValue <=750)
											{
												if((versionNumberAfter22052015Year >=15 && versionNumberAfter22052015Month >=8 && versionNumberAfter22052015Day >= 25)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||((versionNumberAfter15092017Year >=17) && (versionNumberAfter15092017Month >=9))||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||((versionNumberAfter23042018Year >=18) && (versionNumberAfter23042018Month >=4))||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=9))||simulateRights)
												{
													localFloatSPANCalValue = (float) (0.351*(MeasurementLengthValue-30));
												}
												else
												{
													localFloatSPANCalValue = (float) (0.417*(MeasurementLengthValue-30));
												}
											}
											else if(MeasurementLengthValue > 750 && MeasurementLengthValue <=1500)
											{
												if((versionNumberAfter22052015Year >=15 && versionNumberAfter22052015Month >=8 && versionNumberAfter22052015Day >= 25)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||((versionNumberAfter15092017Year >=17) && (versionNumberAfter15092017Month >=9))||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||((versionNumberAfter23042018Year >=18) && (versionNumberAfter23042018Month >=4))||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=9))||simulateRights)
												{
													localFloatSPANCalValue = (float) (0.366*(MeasurementLengthValue-30));
												}
												else
												{
													localFloatSPANCalValue = (float) (0.331*(MeasurementLengthValue-30));
												}
												
											}
											else if(MeasurementLengthValue > 1500)
											{
												if((versionNumberAfter22052015Year >=15 && versionNumberAfter22052015Month >=8 && versionNumberAfter22052015Day >= 25)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||((versionNumberAfter15092017Year >=17) && (versionNumberAfter15092017Month >=9))||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||((versionNumberAfter23042018Year >=18) && (versionNumberAfter23042018Month >=4))||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=9))||simulateRights)
												{
													if(MeasurementLengthValue > 1500 && MeasurementLengthValue <=2500)
													{
														localFloatSPANCalValue = (float) (0.434*(MeasurementLengthValue-30));
													}
													else if(MeasurementLengthValue > 2500)
													{
														localFloatSPANCalValue = (float) (0.616*(MeasurementLengthValue-30));
													}														
												}
												else
												{
													localFloatSPANCalValue = (float) (0.313*(MeasurementLengthValue-30));
												}
											}
										}
										// Standpipe size correction of the span value
										if(SelectedStandpipeSize ==0)
										{
											localFloatSPANCalValue = (float) (1.039*localFloatSPANCalValue);
										}
										else if(SelectedStandpipeSize ==1)
										{
											localFloatSPANCalValue = (float)(1.02*localFloatSPANCalValue);
										}
										else if(SelectedStandpipeSize ==2)
										{
											localFloatSPANCalValue = (float)(1.0*localFloatSPANCalValue);
										}
										else if(SelectedStandpipeSize ==3)
										{
											localFloatSPANCalValue = (float)(0.959*localFloatSPANCalValue);
										}
										else if(SelectedStandpipeSize ==4)
										{
											localFloatSPANCalValue = (float)(0.918*localFloatSPANCalValue);
										}
										else if(SelectedStandpipeSize ==5)
										{
											localFloatSPANCalValue = (float)(0.877*localFloatSPANCalValue);
										}
										else if(SelectedStandpipeSize ==6)
										{
											localFloatSPANCalValue = (float) (0.796*localFloatSPANCalValue);
										}
									}
									else if(MeasurementLengthValue <=750)
									{
										localFloatSPANCalValue = (float) (0.417*(MeasurementLengthValue-30));
									}
									else if(MeasurementLengthValue > 750 && MeasurementLengthValue <=1500)
									{
										localFloatSPANCalValue = (float) (0.331*(MeasurementLengthValue-30));
									}
									else if(MeasurementLengthValue > 1500)
									{
										localFloatSPANCalValue = (float) (0.313*(MeasurementLengthValue-30));
									}
									// Only types 1 and 2 set localSPANCalValue here. Type 1 first
									// subtracts 16.7 from the span (−50 then +33.3). Example:
									// 400.0 becomes 383.3, sent as 3833.
									if(SelectedMechanicalType ==2)
									{
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==1)
									{
										localFloatSPANCalValue  = localFloatSPANCalValue-50;
										localFloatSPANCalValue = (float) (localFloatSPANCalValue + 33.3);
										localSPANCalValue=(int) (localFloatSPANCalValue*10);
									}
								}
							}
							else
							{
								localFloatZeroCalValue = (float) 29.3;
								localZeroCalValue=(int)(localFloatZeroCalValue*10);
								localFloatSPANCalValue = (float) 27.8;
								localSPANCalValue=(int)(localFloatSPANCalValue*10);
							}
							// Refrigerants other than 0 replace the type-0 zero/span with their
							// own base formula before the per-refrigerant scaling below.
							if (SelectedRefrigerantType != 0)
							{
								if (SelectedMechanicalType ==0)
								{
									if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
									{
										if((versionNumberAfter22052015Year >=15 && versionNumberAfter22052015Month >=8 && versionNumberAfter22052015Day >= 25)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||((versionNumberAfter15092017Year >=17) && (versionNumberAfter15092017Month >=9))||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||((versionNumberAfter23042018Year >=18) && (versionNumberAfter23042018Month >=4))||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=9))||simulateRights)
										{
											// Example for a length of 1000: zero =
											// 0.0771*960+13.454 = 87.47, sent as 874. Span =
											// 0.0807*960 = 77.47, sent as 774.
											localFloatZeroCalValue = (float) (0.0771*(MeasurementLengthValue-40)+13.454);
											localZeroCalValue=(int)(localFloatZeroCalValue*10);
											localFloatSPANCalValue = (float) (0.0807*(MeasurementLengthValue-40));
											localSPANCalValue=(int)(localFloatSPANCalValue*10);
										}
										else
										{
											localFloatZeroCalValue = (float) (0.0733*(MeasurementLengthValue-40)+12.942);
											localZeroCalValue=(int)(localFloatZeroCalValue*10);
											localFloatSPANCalValue = (float) (0.0807*(MeasurementLengthValue-40));
											localSPANCalValue=(int)(localFloatSPANCalValue*10);
										}
									}
									else
									{
										localFloatZeroCalValue = (float) (0.0773*(MeasurementLengthValue-40)+30.7);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
										localFloatSPANCalValue = (float) (0.0928*(MeasurementLengthValue-40));
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
								}
								
							}
							if (SelectedRefrigerantType == 0)
							{
								// With refrigerant 0, the span is reduced by the selected
								// temperature offset range. Type 2 is not reduced.
								if ((SelectedMechanicalType ==1) || (SelectedMechanicalType ==0) || (SelectedMechanicalType ==3) || (SelectedMechanicalType ==4))
								{
									// Reduce the span according to the selected temperature offset range
									if (SelectedtempOffsetRange ==0)
									{
										// Reduction fractions by range: 0 → 0, 1 → 0.0309, 2 →
										// 0.0618, 3 → 0.1236, 4 → 0.1854, and so on up to 10 →
										// 0.5562. Example: range 3 takes a span of 400 down to
										// 350.56. A range above 10 leaves the span unreduced.
										float tempFloatSPAN =0;
										tempFloatSPAN = (float) (localFloatSPANCalValue*0.0);
										localFloatSPANCalValue = localFloatSPANCalValue-tempFloatSPAN;
									}
									else if (SelectedtempOffsetRange ==1)
									{
										float tempFloatSPAN =0;
										tempFloatSPAN = (float)(localFloatSPANCalValue*0.0309);
										localFloatSPANCalValue = localFloatSPANCalValue-tempFloatSPAN;
									}
									else if (SelectedtempOffsetRange ==2)
									{
										float tempFloatSPAN =0;
										tempFloatSPAN = (float)(localFloatSPANCalValue*0.0618);
										localFloatSPANCalValue = localFloatSPANCalValue-tempFloatSPAN;
									}
									else if (SelectedtempOffsetRange ==3)
									{
										float tempFloatSPAN =0;
										tempFloatSPAN = (float)(localFloatSPANCalValue*0.1236);
										localFloatSPANCalValue = localFloatSPANCalValue-tempFloatSPAN;
									}
									else if (SelectedtempOffsetRange ==4)
									{
										float tempFloatSPAN =0;
										tempFloatSPAN = (float)(localFloatSPANCalValue*0.1854);
										localFloatSPANCalValue = localFloatSPANCalValue-tempFloatSPAN;
									}
									else if (SelectedtempOffsetRange ==5)
									{
										float tempFloatSPAN =0;
										tempFloatSPAN = (float)(localFloatSPANCalValue*0.2472);
										localFloatSPANCalValue = localFloatSPANCalValue-tempFloatSPAN;
									}
									else if (SelectedtempOffsetRange ==6)
									{
										float tempFloatSPAN =0;
										tempFloatSPAN = (float)(localFloatSPANCalValue*0.309);
										localFloatSPANCalValue = localFloatSPANCalValue-tempFloatSPAN;
									}
									else if (SelectedtempOffsetRange ==7)
									{
										float tempFloatSPAN =0;
										tempFloatSPAN = (float)(localFloatSPANCalValue*0.3708);
										localFloatSPANCalValue = localFloatSPANCalValue-tempFloatSPAN;
									}
									else if (SelectedtempOffsetRange ==8)
									{
										float tempFloatSPAN =0;
										tempFloatSPAN = (float)(localFloatSPANCalValue*0.4326);
										localFloatSPANCalValue = localFloatSPANCalValue-tempFloatSPAN;
									}
									else if (SelectedtempOffsetRange ==9)
									{
										float tempFloatSPAN =0;
										tempFloatSPAN = (float)(localFloatSPANCalValue*0.4944);
										localFloatSPANCalValue = localFloatSPANCalValue-tempFloatSPAN;
									}
									else if (SelectedtempOffsetRange ==10)
									{
										float tempFloatSPAN =0;
										tempFloatSPAN = (float)(localFloatSPANCalValue*0.5562);
										localFloatSPANCalValue = localFloatSPANCalValue-tempFloatSPAN;
									}
									localSPANCalValue=(int)(localFloatSPANCalValue*10);
								}
							}
							else if (SelectedRefrigerantType == 1)
							{
								if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
								{
									if (SelectedMechanicalType ==2)
									{
										// Refrigerants 1 to 10 scale the already computed span by
										// a per-refrigerant, per-mechanical-type factor. Zero is
										// only rescaled for mechanical type 0.
										localFloatSPANCalValue = (float)(0.08823529411764706*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==0)
									{
										localFloatZeroCalValue = (float)(1.0533*localFloatZeroCalValue);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
									
										localFloatSPANCalValue = (float) (0.031522*(MeasurementLengthValue-40));
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==3 || SelectedMechanicalType ==4)
									{
										// Refrigerant 1, types 3 and 4: span is cut to one fifth.
										// For example, 400.0 becomes 80.0, sent as 800.
										localFloatSPANCalValue = (float) (0.2*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
								}
								else
								{
									localFloatSPANCalValue = (float) (0.036248*(MeasurementLengthValue-40));
									localSPANCalValue=(int)(localFloatSPANCalValue*10);
								}
								
							}
							else if (SelectedRefrigerantType == 2)
							{
								if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
								{
									if (SelectedMechanicalType ==2)
									{
										localFloatSPANCalValue = (float)(0.12941176470588237*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==1)
									{
										localFloatSPANCalValue = (float)(0.12941176470588237*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
								}
								
							}
							else if (SelectedRefrigerantType == 3)
							{
								if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
								{
									if (SelectedMechanicalType ==2)
									{
										localFloatSPANCalValue = (float)(0.5435294117647059*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==1)
									{
										localFloatSPANCalValue = (float)(0.5435294117647059*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==3)
									{
										localFloatSPANCalValue = (float)(0.7692307692307693*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==4)
									{
										localFloatSPANCalValue = (float)(0.7692307692307693*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else
									{
										localFloatZeroCalValue = (float) (1.0407*localFloatZeroCalValue);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
										localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40));
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
								}
								else
								{
									localFloatZeroCalValue = (float) (1.0563*localFloatZeroCalValue);
									localZeroCalValue=(int)(localFloatZeroCalValue*10);
									localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40));
									localSPANCalValue=(int)(localFloatSPANCalValue*10);
								}
							}
							else if (SelectedRefrigerantType == 4)
							{
								if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
								{
									if (SelectedMechanicalType ==2)
									{
										localFloatSPANCalValue = (float)(0.41*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==1)
									{
										localFloatSPANCalValue = (float)(0.41*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else
									{
										localFloatZeroCalValue = (float) (1.0407*localFloatZeroCalValue);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
										// For type 0 the span is rebuilt from the length rather
										// than scaled. Example for a length of 1000:
										// 0.605*960*0.75433 = 438.1, sent as 4381.
										localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40)*0.7543290043290043);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}

								}
								else
								{
									localFloatZeroCalValue = (float) (1.0563*localFloatZeroCalValue);
									localZeroCalValue=(int)(localFloatZeroCalValue*10);
									localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40)*0.7543290043290043);
									localSPANCalValue=(int)(localFloatSPANCalValue*10);
								}
							}
							else if (SelectedRefrigerantType == 5)
							{
								if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
								{
									if (SelectedMechanicalType ==2)
									{
										localFloatSPANCalValue = (float)(0.44588235294117645*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==1)
									{
										localFloatSPANCalValue = (float)(0.44588235294117645*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==3)
									{
										localFloatSPANCalValue = (float)(0.7299270072992701*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==4)
									{
										localFloatSPANCalValue = (float)(0.7299270072992701*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else
									{
										localFloatZeroCalValue = (float) (1.0407*localFloatZeroCalValue);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
										localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40)*0.8203463203463204);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
								}
								else
								{
									localFloatZeroCalValue = (float) (1.0563*localFloatZeroCalValue);
									localZeroCalValue=(int)(localFloatZeroCalValue*10);
									localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40)*0.8203463203463204);
									localSPANCalValue=(int)(localFloatSPANCalValue*10);
								}
							}
							else if (SelectedRefrigerantType == 6)
							{
								if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
								{
									if (SelectedMechanicalType ==2)
									{
										localFloatSPANCalValue = (float)(0.5141176470588236*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==1)
									{
										localFloatSPANCalValue = (float)(0.5141176470588236*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else
									{
										localFloatZeroCalValue = (float) (1.0407*localFloatZeroCalValue);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
										localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40)*0.9458874458874459);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
								}
								else
								{
									localFloatZeroCalValue = (float) (1.0563*localFloatZeroCalValue);
									localZeroCalValue=(int)(localFloatZeroCalValue*10);
									localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40)*0.9458874458874459);
									localSPANCalValue=(int)(localFloatSPANCalValue*10);
								}
							}
							else if (SelectedRefrigerantType == 7)
							{
								if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
								{
									if (SelectedMechanicalType ==2)
									{
										localFloatSPANCalValue = (float)(0.4576470588235294*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==1)
									{
										localFloatSPANCalValue = (float)(0.4576470588235294*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else
									{
										localFloatZeroCalValue = (float) (1.0407*localFloatZeroCalValue);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
										localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40)*0.841991341991342);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
								}
								else
								{
									localFloatZeroCalValue = (float) (1.0563*localFloatZeroCalValue);
									localZeroCalValue=(int)(localFloatZeroCalValue*10);
									localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40)*0.841991341991342);
									localSPANCalValue=(int)(localFloatSPANCalValue*10);
								}
							}
							else if (SelectedRefrigerantType == 8)
							{
								if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
								{
									if (SelectedMechanicalType ==2)
									{
										localFloatSPANCalValue = (float)(0.3735294117647059*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==1)
									{
										localFloatSPANCalValue = (float)(0.3735294117647059*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==3)
									{
										localFloatSPANCalValue = (float)(0.6410256410256411*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==4)
									{
										localFloatSPANCalValue = (float)(0.6410256410256411*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else
									{
										localFloatZeroCalValue = (float) (1.0407*localFloatZeroCalValue);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
										localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40)*0.6872294372294372);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
								}
								else
								{
									localFloatZeroCalValue = (float) (1.0563*localFloatZeroCalValue);
									localZeroCalValue=(int)(localFloatZeroCalValue*10);
									localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40)*0.6872294372294372);
									localSPANCalValue=(int)(localFloatSPANCalValue*10);
								}
							}
							else if (SelectedRefrigerantType == 9)
							{
								if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
								{
									if (SelectedMechanicalType ==2)
									{
										localFloatSPANCalValue = (float)(0.1288235294117647*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==1)
									{
										localFloatSPANCalValue = (float)(0.1288235294117647*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else
									{
										localFloatZeroCalValue = (float) (1.0407*localFloatZeroCalValue);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
										localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40)*0.237012987012987);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
								}
								else
								{
									localFloatZeroCalValue = (float) (1.0563*localFloatZeroCalValue);
									localZeroCalValue=(int)(localFloatZeroCalValue*10);
									localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40)*0.237012987012987);
									localSPANCalValue=(int)(localFloatSPANCalValue*10);
								}
							}
							else if (SelectedRefrigerantType == 10)
							{
								if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
								{
									if (SelectedMechanicalType ==2)
									{
										localFloatSPANCalValue = (float)(0.25882352941176473*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else if (SelectedMechanicalType ==1)
									{
										localFloatSPANCalValue = (float)(0.25882352941176473*localFloatSPANCalValue);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
									else
									{
										localFloatZeroCalValue = (float) (1.0407*localFloatZeroCalValue);
										localZeroCalValue=(int)(localFloatZeroCalValue*10);
										localFloatSPANCalValue = (float) (0.605*(MeasurementLengthValue-40)*0.4761904761904762);
										localSPANCalValue=(int)(localFloatSPANCalValue*10);
									}
								}
								else
								{
									localFloatZeroCalValue = (float) (1.0563*localFloatZeroCalValue);
									localZeroCalValue=(int)(localFloatZeroCalValue*10);
									localFloatSPANCalValue = (float) (0.575*(MeasurementLengthValue-40)*0.4761904761904762);
									localSPANCalValue=(int)(localFloatSPANCalValue*10);
								}	
							}
							// Holds the part of the span removed by the minimum offset, so the
							// full-length offset below can subtract the same amount again.
							int tmplocalSPANCalValue =0;
							if (OffsetMinimumLengthSeleceted==true)
							{
								int MeasurementLengthOffsetMinimumValue = Integer.parseInt(OffsetMinimumTextField.getText(), 10);
								// Only an offset minimum between 1 and length−1 is applied.
								// Otherwise zero and span stay unchanged.
								if(MeasurementLengthOffsetMinimumValue > 0 && MeasurementLengthOffsetMinimumValue < MeasurementLengthValue)
								{
									float measurementFloatOffsetMinimum = (float) (MeasurementLengthOffsetMinimumValue);
									float measurementLengthFloatValue = (float)MeasurementLengthValue;
									// Example: length 1000, minimum 100, span float 416.13. tmp =
									// 0.9*4161.3 = 3745. Zero rises by 4161−3745 = 416, and span
									// becomes 3745.
									tmplocalSPANCalValue=(int)(((measurementLengthFloatValue-measurementFloatOffsetMinimum)/(measurementLengthFloatValue))*localFloatSPANCalValue * 10);
									localZeroCalValue = localZeroCalValue+(localSPANCalValue-tmplocalSPANCalValue);
									tmplocalSPANCalValue = localSPANCalValue-tmplocalSPANCalValue;
									localSPANCalValue = localSPANCalValue-tmplocalSPANCalValue;
								}
							}
							else
							{
								// When the option is off, the flag is forced on with text "0" and
								// the checkbox cleared. The 0x41 block below then re-reads the
								// checkbox, turns the flag off again, and, if no check failed,
								// still sends 0x41 with value 0.
								int initialCheckBoxNum =0;
								OffsetMinimumLengthSeleceted=true;
								OffsetMinimumTextField.setText(Integer.toString(initialCheckBoxNum));
								OffsetMinimumcheckBox.setSelected(false);
							}
							payloadlength = payloadlength+3;
							index = index+1;
							serialMsg[index] = (byte)0x31;
							index = index+1;
							// 16-bit field, low byte first. Example: 357 is sent as 0x65, 0x01.
							serialMsg[index] = (byte)(localZeroCalValue);
							index = index+1;
							serialMsg[index] = (byte)(localZeroCalValue>>8);
							if (OffsetLength100Seleceted==true)
							{
								int MeasurementLengthOffsetValue = Integer.parseInt(OffsetTextField.getText(), 10);
								// Only an offset between 1 and length−1 is applied. Example:
								// length 1000, offset 200, span float 416.13 gives 0.8*4161.3 =
								// 3329. With the earlier minimum-offset removal of 416, the span
								// becomes 2913.
								if(MeasurementLengthOffsetValue < MeasurementLengthValue && MeasurementLengthOffsetValue > 0)
								{
									float measurementFloatOffset = (float) (MeasurementLengthOffsetValue);
									float measurementLengthFloatValue = (float)MeasurementLengthValue;
									localSPANCalValue=(int)(((measurementLengthFloatValue-measurementFloatOffset)/(measurementLengthFloatValue))*localFloatSPANCalValue * 10);
									localSPANCalValue = localSPANCalValue-tmplocalSPANCalValue;
								}
							}
							else
							{
								// The same force-on-then-reset pattern as the offset minimum,
								// which feeds the 0x3D block below.
								int initialCheckBoxNum =0;
								OffsetLength100Seleceted=true;
								OffsetTextField.setText(Integer.toString(initialCheckBoxNum));
								OffsetcheckBox.setSelected(false);
							}
							payloadlength = payloadlength+3;
							index = index+1;
							serialMsg[index] = (byte)0x32;
							index = index+1;
							serialMsg[index] = (byte)(localSPANCalValue);
							index = index+1;
							serialMsg[index] = (byte)(localSPANCalValue>>8);
							payloadlength = payloadlength+2;
							index = index+1;
							serialMsg[index] = (byte)(0x34);
							index = index+1;
							serialMsg[index] = (byte)(SelectedRefrigerantType);
							payloadlength = payloadlength+3;
							index = index+1;
							serialMsg[index] = (byte)(0x35);
							index = index+1;
							// Length fits in 16 bits: 8500 = 0x2134 is sent as 0x34, 0x21.
							serialMsg[index] = (byte)(MeasurementLengthValue);
							index = index+1;
							serialMsg[index] = (byte)(MeasurementLengthValue>>8);
							
						
							// In simulation, the computed values are shown in the GUI in the
							// field's unit: tenths divided by 10 and rounded half-up to one
							// decimal. For example, 357 is shown as 35.7.
							if (simulateRights)
							{
								JOptionPane.showMessageDialog(null, "The data is received successfully", "Success",
			            				JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
								//update new zero and spancal values to GUI.
								float tempZeroCalibrationSetPointFloat = localZeroCalValue;
								tempZeroCalibrationSetPointFloat = tempZeroCalibrationSetPointFloat / 10.0f;
								BigDecimal roundTempValue  = new BigDecimal(tempZeroCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);        	
								textFieldZeroCal.setText(roundTempValue.toString());	
								float tempSPANCalibrationSetPointFloat = localSPANCalValue;
								tempSPANCalibrationSetPointFloat = tempSPANCalibrationSetPointFloat / 10.0f;
								roundTempValue  = new BigDecimal(tempSPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);        	
								textFieldSPANCal.setText(roundTempValue.toString());	
							}
							
							
						}
						else
						{
							optionFail=true;
							JOptionPane.showMessageDialog(null, "Measurement length is outside the range", "alert", JOptionPane.ERROR_MESSAGE);
						}
					}
					}
					else
					{
						// Setting file loaded: send the zero and span values from the text fields
		        		int MeasurementLengthValue = Integer.parseInt(textFieldMeasurementLength.getText(), 10);
						// These values use the ×10 or ×100 scale chosen at the top according to
						// firmware age.
						payloadlength = payloadlength+3;
						index = index+1;
						serialMsg[index] = (byte)0x31;
						index = index+1;
						serialMsg[index] = (byte)(ZeroCalibrationValue);
						index = index+1;
						serialMsg[index] = (byte)(ZeroCalibrationValue>>8);
						payloadlength = payloadlength+3;
						index = index+1;
						serialMsg[index] = (byte)0x32;
						index = index+1;
						serialMsg[index] = (byte)(SpanCalibrationValue);
						index = index+1;
						serialMsg[index] = (byte)(SpanCalibrationValue>>8);
						payloadlength = payloadlength+2;
						index = index+1;
						serialMsg[index] = (byte)(0x34);
						index = index+1;
						serialMsg[index] = (byte)(SelectedRefrigerantType);
						payloadlength = payloadlength+3;
						index = index+1;
						serialMsg[index] = (byte)(0x35);
						index = index+1;
						serialMsg[index] = (byte)(MeasurementLengthValue);
						index = index+1;
						serialMsg[index] = (byte)(MeasurementLengthValue>>8);	
					}	
					if (offsetCalibrateFunctionSelected==true)
					{
						// Offset calibration is refused while temperature calibration is pending.
						// No dialog is shown here because the temperature-calibration branch has
						// already shown one.
						if((offsetCalibrateFunctionSelected==true)&&(TempCalSeleceted==true))
						{
							optionFail=true;
						}
						else
						{
							offsetCalibrateFunctionSelected=false;
							payloadlength =payloadlength+2;
							index = index+1;
							serialMsg[index] = (byte)0x37;
							index = index+1;
							serialMsg[index] = (byte)(0x01);	
						}
					}
					if((MechanicalTypeFunctionSelected==true)||(SensorIDSelected==true))
					{
						
						if(SensorIDSelected==true)
						{
							// Sensor ID selection overrides the mechanical type sent with 0x3A. ID
							// 32904 keeps the current type.
							if(SelectedSensorIDValue==32912 || SelectedSensorIDValue==32913){
								SelectedMechanicalType =1;
							}else if(SelectedSensorIDValue!=32904){
								SelectedMechanicalType =0;
							}
						}
						payloadlength =payloadlength+2;
						index = index+1;
						serialMsg[index] = (byte)0x3A;
						index = index+1;
						serialMsg[index] = (byte)(SelectedMechanicalType);
					}
					if(StandPipeSizeSelected==true)
					{
						// The error is shown only when none of the three settings is selected. The
						// standpipe size is still put into the frame, but optionFail prevents the
						// frame from being sent.
						if((RefrigerantFunctionSelected==false)&&(MeasurementLengthFunctionSelected==false)&&(MechanicalTypeFunctionSelected==false))
						{
							optionFail=true;
							JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
						}
						payloadlength =payloadlength+2;
						index = index+1;
						serialMsg[index] = (byte)0x3C;
						index = index+1;
						serialMsg[index] = (byte)(SelectedStandpipeSize);
					}
					if(OffsetLength100Seleceted==true)
					{
						// The flag follows the checkbox after this frame, so a value forced on
						// above is sent once and then drops out.
						OffsetLength100Seleceted=OffsetcheckBox.isSelected();
						if((SelectedMechanicalType !=1)&&(SelectedMechanicalType!=2))
						{
							if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
							{
								if(!(RefrigerantFunctionSelected&&MeasurementLengthFunctionSelected&&MechanicalTypeFunctionSelected))
								{
									// Only the first failure shows a dialog, so the user does not
									// get the same message repeatedly.
									if(optionFail==false)
									{
										optionFail=true;
										JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
									}
								}
							}
							else
							{
								if(!(RefrigerantFunctionSelected&&MeasurementLengthFunctionSelected))
								{
									if(optionFail==false)
									{
										optionFail=true;
										JOptionPane.showMessageDialog(null, "Need to select Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
									}
								}
								
							}
						}
						else
						{
							if(!(RefrigerantFunctionSelected&&MeasurementLengthFunctionSelected&&MechanicalTypeFunctionSelected&&StandPipeSizeSelected))
							{
								if(optionFail==false)
								{
									optionFail=true;
									JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
								}								
							}
						}
						
						if(optionFail==false)
						{
							// Sent only when all checks so far passed. The field is parsed again
							// here, so the text must still be a valid integer.
							int  MeasurementLengthOffsetValue = Integer.parseInt(OffsetTextField.getText(), 10);
							payloadlength =payloadlength+3;
							index = index+1;
							serialMsg[index] = (byte)0x3D;
							index = index+1;
							serialMsg[index] = (byte)(MeasurementLengthOffsetValue);
							index = index+1;
							serialMsg[index] = (byte)(MeasurementLengthOffsetValue>> 8);
						}
						
							
					}
					if(OffsetMinimumLengthSeleceted==true)
					{
						OffsetMinimumLengthSeleceted=OffsetMinimumcheckBox.isSelected();
						if((SelectedMechanicalType !=1)&&(SelectedMechanicalType!=2))
						{
							if((versionNumberAfter15012013Year >=13 && versionNumberAfter15012013Month >=6)||(versionNumberAfter13012014Year >=14 && versionNumberAfter13012014Month >=1)||(versionNumberAfter13012014Year >=15)||(versionNumberAfter22052015Year >=16)||(versionNumberAfter06062016Year >=16)||(versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9)||(versionNumberAfter15092017Year >=18)||(versionNumberAfter08012019Year >=19)||(versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >=4)||(versionNumberAfter23042018Year >=18)||((versionNumberAfter22052015Year >=15) && (versionNumberAfter22052015Month >=5))||simulateRights)
							{
								if(!(RefrigerantFunctionSelected&&MeasurementLengthFunctionSelected&&MechanicalTypeFunctionSelected))
								{
									if(optionFail==false)
									{
										optionFail=true;
										JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
									}
								}
							}
							else
							{
								if(!(RefrigerantFunctionSelected&&MeasurementLengthFunctionSelected))
								{
									if(optionFail==false)
									{
										optionFail=true;
										JOptionPane.showMessageDialog(null, "Need to select Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
									}
								}
								
							}
						}
						else
						{
							if(!(RefrigerantFunctionSelected&&MeasurementLengthFunctionSelected&&MechanicalTypeFunctionSelected&&StandPipeSizeSelected))
							{
								if(optionFail==false)
								{
									optionFail=true;
									JOptionPane.showMessageDialog(null, "Need to select Mechanical type, Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
								}								
							}
						}
						
						if(optionFail==false)
						{
							int  MeasurementLengthOffsetMinimumValue = Integer.parseInt(OffsetMinimumTextField.getText(), 10);
							payloadlength =payloadlength+3;
							index = index+1;
							serialMsg[index] = (byte)0x41;
							index = index+1;
							serialMsg[index] = (byte)(MeasurementLengthOffsetMinimumValue);
							index = index+1;
							serialMsg[index] = (byte)(MeasurementLengthOffsetMinimumValue>> 8);
						}
						
							
					}
					if(tempOffsetFunctionSelected==true)
					{
						// Mechanical types 0, 3 and 4 send the temperature range without further
						// checks. Other types need refrigerant, length and standpipe size
						// selected.
						if((SelectedMechanicalType !=0) && (SelectedMechanicalType !=3) && (SelectedMechanicalType !=4))
						{
						
							if((RefrigerantFunctionSelected==true)&&(MeasurementLengthFunctionSelected==true)&&(StandPipeSizeSelected))
							{
								int  workingTempRangeValue = SelectedtempOffsetRange;
								
								payloadlength =payloadlength+2;
								index = index+1;
								serialMsg[index] = (byte)0x42;
								index = index+1;
								serialMsg[index] = (byte)(workingTempRangeValue);
							}
							else if(optionFail==false)
							{
								optionFail =true;
								JOptionPane.showMessageDialog(null, "Need to select Refrigerant and Measurement length setting", "alert", JOptionPane.ERROR_MESSAGE);
							}
							else
							{
								optionFail =true;
							}
						}
						else
						{
							int  workingTempRangeValue = SelectedtempOffsetRange;
							
							payloadlength =payloadlength+2;
							index = index+1;
							serialMsg[index] = (byte)0x42;
							index = index+1;
							serialMsg[index] = (byte)(workingTempRangeValue);
							
							
						}
						
					}
					if(TempCompFunctionSelected==true)
					{
						payloadlength =payloadlength+2;
						index = index+1;
						serialMsg[index] = (byte)0x4D;
						if(SelectedTempComOn_Off == true)
						{
							index = index+1;
							serialMsg[index] = (byte)0x01;
						}
						else
						{
							index = index+1;
							serialMsg[index] = (byte)0x00;
						}				
					}
					if(SensorIDSelected==true)
					{
						payloadlength =payloadlength+3;
						index = index+1;
						serialMsg[index] = (byte)0x61;
						index = index+1;
						// Sensor ID is sent as 16 bits, low byte first.
						serialMsg[index] = (byte)(SelectedSensorIDValue);
						index = index+1;
						serialMsg[index] = (byte)(SelectedSensorIDValue>>8);
					}
				}
				
			}
		}
		if(optionFail==false)
		{
			// The length byte holds only the low 8 bits, so payloadlength must stay below 256.
			serialMsg[3]=(byte)payloadlength;
			// The checksum covers serialMsg[1] through the last payload byte (index
			// payloadlength+3): the header after 0x02, the length byte and the payload. Each
			// byte's unsigned value is XORed with 0xFFFF and added, modulo 65536. Example: 0xA1
			// contributes 0xFF5E.
			for(int count=0;count<=(payloadlength+2);count++){
				// Byte is signed in Java, so negative values are shifted back into the range 0 to
				// 255 before XOR. Example: (byte)0xA1 = −95, and 256 − 95 = 161.
				if (serialMsg[(count+1)]<0){
					int temp = 256 + serialMsg[(count+1)];//make sure we get the correct number back if it is negative
					checksum = checksum + (temp^0xFFFF);
				}
				else{	
					checksum = checksum + (serialMsg[(count+1)]^0xFFFF);
				}
				checksum = (checksum&0xFFFF);
			}
			index = index+1;
		  	// Checksum is appended low byte first, directly after the payload.
		  	serialMsg[index] = (byte)(checksum);
		 	index = index+1;
		 	serialMsg[index] = (byte)(checksum>>8);
		 	// Without a serial port handler, the frame is built but nothing is written.
		 	if (serialPortHandler != null) {
				TimerToDo(40,0);				
				Byte dummyByte;

				dummyByte = (byte)0x02;


				OutputStream outStream = serialPortHandler.getSerialOutputStream();			
				try {
					for (int count = 0; count < 1; count++) {				
						// Only the single byte 0x02 is written to the stream here.
						outStream.write(dummyByte);				
					}					
					// Any successful write resets the failure count. HandleOutputStreamError runs
					// once gOutputStreamFailNumber consecutive writes have failed.
					outputStreamFailCounter = 0;
				} catch (IOException e) {
					outputStreamFailCounter++;
					if (outputStreamFailCounter >= gOutputStreamFailNumber) {
						HandleOutputStreamError();				
					}
					e.printStackTrace();
				}			
		 	}
		}
		else
		{
			// On a rejected frame, the configuration timer is restarted instead of writing to the
			// port.
			StartConfigurationTimer();
		}

	}

	
	
}
