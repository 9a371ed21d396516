package dk.pelnebex.tools;

import java.io.IOException;
import java.io.OutputStream;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class HBDF_MK2 extends HBToolBase {
	
	private JTextField jTextPaneDefrostStart;				
	private JTextField jTextPaneChangeFilterTimeConst;
	boolean FilterTimeConstSelected;
	
	
	boolean DefrostMaxTimeConstSelected;
	
	boolean SelectedCalFunction;
	boolean CalFunctionSelected;
	
	boolean ApplicationTypeSelected;
	int SelectedApplicationType;
	
	
	boolean SelectedStart_Stop_Mode;
	int sensorMode;
	boolean StartStopModeSelected;
	boolean RunWithmAOnlyModeSelected;
	
	int outputStreamFailCounter;
	int gOutputStreamFailNumber;
	int gSensorVersion;
	boolean DefrostStartSelected;
	boolean DefrostStopTempSelected;
	boolean DefrostDisableTempSelected;
	
	
	boolean SensorDelaySelected;
	Byte[] serialMsg;
	int payloadlength;			
			
	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	
	boolean SendMaxCalPercent;
	boolean MakeItTo50Percent;
	private JTextField MaxCalPercentTextField;
	
	private JButton SendZeroAndSpanCalValues;
	boolean SendHBDXZeroAndSpanCalibrationValues;
	private JCheckBox SendZeroSpanValueCheckBox;
	boolean SendZeroSpanCalSelected;
	
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;
	private JTextField textFieldMeasurementLength;
	boolean MeasurementLengthFunctionSelected;
			
	private JTextField DistBetweenFinsTextField;
	boolean DistBetweenFinsSeleceted;
	
	boolean offsetCalibrateFunctionSelected;				
	boolean start4mACalFunctionSelected;				
	boolean start20mACalFunctionSelected;				
	boolean stopmACalFunctionSelected;				
	boolean increasemAFunctionSelected;
	boolean decreasemAFunctionSelected;				
	boolean offsetTempFunctionSelected;
			
	boolean MakezeroAndSpancalculation;
	 	
	boolean SettingFileLoaded;				//If true the zero and span values from the fields are sent as they are
	
		
	private JTextField textFieldDefrostFinishTemp;
	private JTextField textFieldSensorDelay;
	private JTextField textFieldDefrostMaxTime;
	private JTextField textFieldDisableTemp;
	
	
	private JTextField textFieldMaxRiseCoefficient;
	private JCheckBox chckbxMaxRiseCoefficient;
	private JFormattedTextField textFieldMaxRiseTime;
	private JCheckBox chckbxMaxRiseTime;
	private JTextField textFieldLowSpanTemp;
	private JCheckBox chckbxLowSpanTemp;
	private JCheckBox chckbxLowSpanFactor;
	private JCheckBox chckbxHighSpanFactor;
	private JCheckBox chckbxHighSpanTemp;
	private JTextField textFieldLowSpanFactor;
	private JTextField textFieldHighSpanFactor;
	private JTextField textFieldHighSpanTemp;

	private JTextField textFieldNoTempDefrost;

	private JTextField textFieldNoTempDefrostStart;
	private JCheckBox chcbxNoTempDefrost;
	private JCheckBox chcbxNoTempDefrostStart;
	
	/**
	 * Builds one configuration frame in serialMsg: index 0 is 0x02, index 1 is 0x05, index 2 is
	 * 0x80, index 3 the payload length, then the payload, then a 16-bit checksum, low byte first.
	 * Only one command branch of the if/else chain is used per call; the last branch may combine
	 * many option records.
	 */
	private void SendSetConfiguration() {
		int DefrostStartValue = 0;
		int FilterTimeValue = 0;
		int MaxCalPercentValue = 0;
		int MeasurementLengthValue = 0;
		float DinstanceBetweenFinsValueFloat = 0;
		int DinstanceBetweenFinsValue = 0;
		int SensorDelayValue = 0;
		int DefrostMaxTimeDelay = 0;

		
		// Every field is parsed up front, even ones whose option is not selected, so any
		// non-numeric text throws NumberFormatException before a frame is built.
		DefrostStartValue = Integer.parseInt(jTextPaneDefrostStart.getText(), 10);
		FilterTimeValue = Integer.parseInt(jTextPaneChangeFilterTimeConst.getText(), 10);
		MaxCalPercentValue = Integer.parseInt(MaxCalPercentTextField.getText(), 10);
		
		MeasurementLengthValue = Integer.parseInt(textFieldMeasurementLength.getText(), 10); 
				
		DinstanceBetweenFinsValueFloat = Float.valueOf(DistBetweenFinsTextField.getText()).floatValue();
		// The cast truncates toward zero, so 4.9 becomes 4.
		DinstanceBetweenFinsValue = (int)DinstanceBetweenFinsValueFloat;
		SensorDelayValue = Integer.parseInt(textFieldSensorDelay.getText(), 10);
		
		DefrostMaxTimeDelay = Integer.parseInt(textFieldDefrostMaxTime.getText(), 10);
						
		float ZeroCalibrationValueFloat = 0;		
		int ZeroCalibrationValue = 0;
		float SpanCalibrationValueFloat = 0;		
		int SpanCalibrationValue = 0;
		
		//Read Zero and Span values unless they are unset ("--")
		if(textFieldZeroCal.getText().compareTo("--") != 0){
			ZeroCalibrationValueFloat = Float.valueOf(textFieldZeroCal.getText()).floatValue();
		}
		if(textFieldSPANCal.getText().compareTo("--") != 0){
			SpanCalibrationValueFloat = Float.valueOf(textFieldSPANCal.getText()).floatValue();
		}

		// Scaled by 1000 and truncated, so 1.2345 becomes 1234. An unset "--" field leaves the
		// value at 0.
		ZeroCalibrationValue = (int)(ZeroCalibrationValueFloat * 1000);
		SpanCalibrationValue = (int)(SpanCalibrationValueFloat * 1000);
				
		String tempDefrostStopString = textFieldDefrostFinishTemp.getText();
		float tempDefrostStopFloatValue = Float.valueOf(tempDefrostStopString).floatValue();
		tempDefrostStopFloatValue = tempDefrostStopFloatValue * 10.0f;
		int TempDefrostStopValveFunction = (int)tempDefrostStopFloatValue;
		// Encoded as tenths of a degree offset by 500, so -5.5 gives -55 + 500 = 445 and is sent
		// as 0xBD then 0x01.
		TempDefrostStopValveFunction = TempDefrostStopValveFunction + 500;
		
		String tempDefrostDisableString = textFieldDisableTemp.getText();
		float tempDefrostDisableFloatValue = Float.valueOf(tempDefrostDisableString).floatValue();
		tempDefrostDisableFloatValue = tempDefrostDisableFloatValue * 10.0f;
		int TempDefrostDisbaleTemp = (int)tempDefrostDisableFloatValue;
		TempDefrostDisbaleTemp = TempDefrostDisbaleTemp + 500;

		
		serialMsg[0] = (byte) 0x02;
		serialMsg[1] = (byte) 0x05;
		serialMsg[2] = (byte)0x80;
		
		// i starts at the length slot, and every write uses ++i, so the first payload byte lands
		// at index 4. payloadlength must grow by exactly the number of bytes written, or the
		// length byte and checksum go wrong.
		int i = 3;			
		int count = 0;
		int checksum = 0;
		
		payloadlength = 0;
		boolean optionFail = false;
		
		// One-shot commands clear their own flag after being queued, so each is sent once per
		// request.
		if(SendHBDXZeroAndSpanCalibrationValues){
		
			payloadlength += 5;
			serialMsg[++i] = (byte) 0x31;
			// Little-endian 32-bit value: 1234 (0x04D2) is sent as D2 04 00 00.
			serialMsg[++i] = (byte) ZeroCalibrationValue;
			serialMsg[++i] = (byte) (ZeroCalibrationValue >> 8);
			serialMsg[++i] = (byte) (ZeroCalibrationValue >> 16);
			serialMsg[++i] = (byte) (ZeroCalibrationValue >> 24);
			
			payloadlength += 5;
			serialMsg[++i] = (byte) 0x32;
			serialMsg[++i] = (byte) SpanCalibrationValue;
			serialMsg[++i] = (byte) (SpanCalibrationValue >> 8);
			serialMsg[++i] = (byte) (SpanCalibrationValue >> 16);
			serialMsg[++i] = (byte) (SpanCalibrationValue >> 24);
			SendHBDXZeroAndSpanCalibrationValues = false;
			SendZeroSpanValueCheckBox.setSelected(false);
			SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();			
			textFieldZeroCal.setEditable(false);
			textFieldSPANCal.setEditable(false);
			SendZeroAndSpanCalValues.setEnabled(false);			
		}else if(StartHBDXCalibration){
			payloadlength += 2;
			serialMsg[++i] = (byte) 0x30;
			serialMsg[++i] = (byte) StartHBDXCalZeroOrMaxCal;
			StartHBDXCalibration = false;			
		}else if(SendMaxCalPercent){
			SendMaxCalPercent = false;
			payloadlength += 2;
			serialMsg[++i] = (byte) 0x30;
			
			if(MakeItTo50Percent){
				MakeItTo50Percent = false;
				serialMsg[++i] = 50;
			}else{
				serialMsg[++i] = (byte) MaxCalPercentValue;
			}
			
		}else if(offsetCalibrateFunctionSelected){
			payloadlength += 1;
			serialMsg[++i] = (byte) 0x33;
			offsetCalibrateFunctionSelected = false;

		}
		else if(offsetTempFunctionSelected){
			payloadlength += 1;
			serialMsg[++i] = (byte) 0x34;
			offsetTempFunctionSelected = false;

		}
		else if(start4mACalFunctionSelected){
			payloadlength += 1;
			serialMsg[++i] = (byte) 'b';
			start4mACalFunctionSelected = false;

		}else if(start20mACalFunctionSelected){
			payloadlength += 1;
			serialMsg[++i] = (byte) 'c';			
			start20mACalFunctionSelected = false;

		}else if(stopmACalFunctionSelected){
			payloadlength += 1;
			serialMsg[++i] = (byte) 'f';
			stopmACalFunctionSelected = false;

		}else if(increasemAFunctionSelected){
			payloadlength += 1;
			serialMsg[++i] = (byte) 'd';
			increasemAFunctionSelected = false;

		}else if(decreasemAFunctionSelected){
			payloadlength += 1;
			serialMsg[++i] = (byte) 'e';
			decreasemAFunctionSelected = false;

		}
		else{
			// Each selected option is a record made of an id byte and its value bytes. Records go
			// out in this fixed order.
			if(StartStopModeSelected){
				payloadlength += 2;
				serialMsg[++i] = 0x00;
				if(SelectedStart_Stop_Mode == true){
					serialMsg[++i] = 0x01;
				}else{
					serialMsg[++i] = 0x00;
				}
			}
			
			if(DefrostStartSelected){
				payloadlength += 2;
				serialMsg[++i] = 0x01;
				serialMsg[++i] = (byte) (DefrostStartValue);
			}
			if(DefrostStopTempSelected){
				payloadlength += 3;
				serialMsg[++i] = 0x02;
				serialMsg[++i] = (byte) (TempDefrostStopValveFunction);
				serialMsg[++i] = (byte) (TempDefrostStopValveFunction>>8);
			}
						
			// The record is also sent when the checkbox is ticked, even if the flag is not set.
			if((FilterTimeConstSelected)||(getJFilterTimeConstCheckBox().isSelected())){
				payloadlength += 2;
				serialMsg[++i] = 0x03;				
				// From this version number on, the value is sent as two bytes; below it, only the
				// low byte is sent.
				if(gSensorVersion >= 210212){
					//Newer sensor versions take the filter time as two bytes
					payloadlength++;
					serialMsg[++i] = (byte) (FilterTimeValue);
					serialMsg[++i] = (byte) (FilterTimeValue >> 8);
				}else{
					serialMsg[++i] = (byte) (FilterTimeValue);
				}
			}
			
			if(CalFunctionSelected){
				payloadlength += 2;
				serialMsg[++i] = 0x04;
				if(SelectedCalFunction == true){
					serialMsg[++i] = 0x01;			
				}else{
					serialMsg[++i] = 0x00;			
				}
			}
			
			
			//Check that sensor length and distance between fins are both selected
			if(MeasurementLengthFunctionSelected && !DistBetweenFinsSeleceted
					|| DistBetweenFinsSeleceted && !MeasurementLengthFunctionSelected){
				optionFail = true;
				MakezeroAndSpancalculation = false;
				
				JOptionPane.showMessageDialog(null, "Need to select sensor length and dist. between fins", "alert", JOptionPane.ERROR_MESSAGE);
			}else if(MeasurementLengthFunctionSelected && DistBetweenFinsSeleceted){
				//Both selected, so calculate zero and span
				MakezeroAndSpancalculation = true;
			}else{
				MakezeroAndSpancalculation = false;
			}
				
			
			if(MeasurementLengthFunctionSelected){
				payloadlength += 3;
				serialMsg[++i] = 0x05;
				serialMsg[++i] = (byte) (MeasurementLengthValue);
				serialMsg[++i] = (byte) (MeasurementLengthValue>>8);
			}
			
			if(DistBetweenFinsSeleceted){
				payloadlength += 2;
				serialMsg[++i] = 0x06;
				serialMsg[++i] = (byte) DinstanceBetweenFinsValue;
			}
	
			if(SensorDelaySelected){
				payloadlength += 2;
				serialMsg[++i] = 0x07;
				serialMsg[++i] = (byte) (SensorDelayValue);
			}
			if(RunWithmAOnlyModeSelected){
				payloadlength += 2;
				serialMsg[++i] = 0x08;
				serialMsg[++i] = (byte) (sensorMode);
			}
			if(ApplicationTypeSelected){
				payloadlength += 2;
				serialMsg[++i] = 0x0A;
				serialMsg[++i] = (byte) (SelectedApplicationType);
			}
			
			if(DefrostMaxTimeConstSelected){
				payloadlength += 2;
				serialMsg[++i] = 0x0B;
				serialMsg[++i] = (byte) (DefrostMaxTimeDelay);
			}
			if(DefrostDisableTempSelected){
				payloadlength += 3;
				serialMsg[++i] = 0x0C;
				serialMsg[++i] = (byte) (TempDefrostDisbaleTemp);
				serialMsg[++i] = (byte) (TempDefrostDisbaleTemp>>8);
			}
			if(getChckbxMaxRiseCoefficient().isSelected()){
				
				int content = Integer.parseInt(textFieldMaxRiseCoefficient.getText());
				// Clamped to 0..100 so the value fits in one unsigned byte.
				if (content > 100)
					content = 100;
				if (content < 0)
					content = 0;
				payloadlength += 2;
				serialMsg[++i] = 0x0D;
				serialMsg[++i] = (byte) (int) content;
				// The checkbox is cleared so the value is sent only once.
				chckbxMaxRiseCoefficient.setSelected(false);
			}
			

			if(chckbxMaxRiseTime.isSelected()){
				int content = Integer.parseInt(textFieldMaxRiseTime.getText());
				if (content > 100)
					content = 100;
				if (content < 0)
					content = 0;
				payloadlength += 2;
				serialMsg[++i] = 0x0E;
				serialMsg[++i] = (byte) (int) content;
				chckbxMaxRiseTime.setSelected(false);
			}
			
			if(chckbxLowSpanFactor.isSelected()){
				float content = Float.parseFloat(textFieldLowSpanFactor.getText());
				// Sent in tenths as a single byte, so 2.5 becomes 25. Values above 25.5 wrap
				// around.
				content = content * 10;
				payloadlength += 2;
				serialMsg[++i] = 0x10;
				serialMsg[++i] = (byte) (int) content;
			}
			if(chckbxHighSpanFactor.isSelected()){
				float content = Float.parseFloat(textFieldHighSpanFactor.getText());
				content = content * 10;
				payloadlength += 2;
				serialMsg[++i] = 0x11;
				serialMsg[++i] = (byte) (int) content;
			}
			if(chckbxLowSpanTemp.isSelected()){
				float content = Float.parseFloat(textFieldLowSpanTemp.getText());
				content = content * 10;
				// Tenths offset by 200 in one byte, so 2.5 becomes 25 + 200 = 225.
				content += 200;
				payloadlength += 2;
				serialMsg[++i] = 0x12;
				serialMsg[++i] = (byte) (int) content;
			}
			if(chckbxHighSpanTemp.isSelected()){
				float content = Float.parseFloat(textFieldHighSpanTemp.getText());
				content = content * 10;
				content += 200;
				payloadlength += 2;
				serialMsg[++i] = 0x13;
				serialMsg[++i] = (byte) (int) content;
			}
			if (chcbxNoTempDefrost.isSelected()){
				// Tenths as a signed 16-bit value, low byte first, with no offset; -1.5 becomes
				// -15, sent as 0xF1 then 0xFF.
				float content = Float.parseFloat(textFieldNoTempDefrost.getText()) * 10.0f;
				int tosend = (int) content;
				payloadlength += 3;
				serialMsg[++i] = 0x14;
				serialMsg[++i] = (byte) (int) tosend;
				serialMsg[++i] = (byte) (int) (tosend >> 8);
			}
			if (chcbxNoTempDefrostStart.isSelected()){
				float content = Float.parseFloat(textFieldNoTempDefrostStart.getText()) * 10.0f;
				int tosend = (int) content;
				payloadlength += 3;
				serialMsg[++i] = 0x15;
				serialMsg[++i] = (byte) (int) tosend;
				serialMsg[++i] = (byte) (int) (tosend >> 8);
			}
			
			//Set the zero and span parameters
			if(!SettingFileLoaded){
				if(MakezeroAndSpancalculation == true){
										
					// Example: length 500 and fins 6 give zero = 50 + 70 = 120. That is reduced by
					// (6 - 4) * 8% of 120 = 19.2, giving 100.8, so 100800 is sent and span is
					// 201.6, sent as 201600.
					ZeroCalibrationValueFloat = (float) (0.1 * (MeasurementLengthValue)+70);
					// A fin distance of exactly 4 leaves zero unchanged.
					if(DinstanceBetweenFinsValue > 4){
						float tempValueFloat = (float) ((DinstanceBetweenFinsValue - 4) * 8.0/100.0 * ZeroCalibrationValueFloat);
						ZeroCalibrationValueFloat -= tempValueFloat;
					}else if((DinstanceBetweenFinsValue >= 0)&&
							 (DinstanceBetweenFinsValue < 4)){
						// Here (fins - 4) is negative, so adding it lowers zero. Fins 2 also gives
						// 120 - 19.2 = 100.8.
						float tempValueFloat = (float) ((DinstanceBetweenFinsValue - 4) * 8.0/100.0 * ZeroCalibrationValueFloat);
						ZeroCalibrationValueFloat += tempValueFloat;
					}
					
					ZeroCalibrationValue = (int)(ZeroCalibrationValueFloat * 1000);
										
					SpanCalibrationValueFloat = (float) (ZeroCalibrationValueFloat *2.0);
									
					SpanCalibrationValue = (int)(SpanCalibrationValueFloat * 1000);

					if (simulateRights) {
						textFieldZeroCal.setText("" + ZeroCalibrationValueFloat);
						textFieldSPANCal.setText("" + SpanCalibrationValueFloat);
					}
					
					
					payloadlength += 5;
					serialMsg[++i] = (byte) 0x31;
					serialMsg[++i] = (byte) ZeroCalibrationValue;
					serialMsg[++i] = (byte) (ZeroCalibrationValue >> 8);
					serialMsg[++i] = (byte) (ZeroCalibrationValue >> 16);
					serialMsg[++i] = (byte) (ZeroCalibrationValue >> 24);
					
					payloadlength += 5;
					serialMsg[++i] = (byte) 0x32;
					serialMsg[++i] = (byte) SpanCalibrationValue;
					serialMsg[++i] = (byte) (SpanCalibrationValue >> 8);
					serialMsg[++i] = (byte) (SpanCalibrationValue >> 16);
					serialMsg[++i] = (byte) (SpanCalibrationValue >> 24);
					
				}
			}else{
					//Send zero and span
					payloadlength += 5;
					serialMsg[++i] = (byte) 0x31;
					serialMsg[++i] = (byte) ZeroCalibrationValue;
					serialMsg[++i] = (byte) (ZeroCalibrationValue >> 8);
					serialMsg[++i] = (byte) (ZeroCalibrationValue >> 16);
					serialMsg[++i] = (byte) (ZeroCalibrationValue >> 24);
					
					payloadlength += 5;
					serialMsg[++i] = (byte) 0x32;
					serialMsg[++i] = (byte) SpanCalibrationValue;
					serialMsg[++i] = (byte) (SpanCalibrationValue >> 8);
					serialMsg[++i] = (byte) (SpanCalibrationValue >> 16);
					serialMsg[++i] = (byte) (SpanCalibrationValue >> 24);

				
			}
		}
		
		if(!optionFail){
			
			serialMsg[3] = (byte) payloadlength;
			count = 0;
			checksum = 0;
				
			// Covers indexes 1 through 3 + payloadlength: the 0x05 and 0x80 bytes, the length byte
			// and the payload. The leading 0x02 is not included.
			for(count = 0; count <= payloadlength + 2; count++ ){
			
				// The stored byte is signed, so it is brought back to 0..255 first; -128 becomes
				// 128.
				if(serialMsg[count+1] < 0){
					int temp = 0;
					temp = 256 + serialMsg[count + 1];				
					// Each byte is ones-complemented in 16 bits, for example 0x05 becomes 0xFFFA.
					// The sum is kept modulo 65536 by the mask below.
					checksum += temp ^ 0xFFFF;							
				}else{
					checksum += serialMsg[count + 1] ^ 0xFFFF;
				}
						
				checksum = checksum & 0xFFFF;
			}
				
			// The checksum follows the payload, low byte first.
			serialMsg[++i] = (byte) checksum;
			serialMsg[++i] = (byte) (checksum >> 8);
				
			if(serialPortHandler != null){
				TimerToDo(40, 0);
					
				Byte dummyByte = 2;
				
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {
					for (count = 0; count < 1;count++)
					{
						outStream.write(dummyByte);
					}
					outputStreamFailCounter = 0;
				} catch (IOException e) {
					// Write failures are counted, and the error handler runs only after
					// gOutputStreamFailNumber consecutive failures. A successful write resets the
					// count.
					outputStreamFailCounter++;
					if(outputStreamFailCounter >= 	gOutputStreamFailNumber){
						HandleOutputStreamError();
					}
					e.printStackTrace();
				}
			}
		}else{
			
			StartConfigurationTimer();
		}
		
	}
	
}
