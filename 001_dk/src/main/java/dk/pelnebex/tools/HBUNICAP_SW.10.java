package dk.pelnebex.tools;

import ValdeZa.ValdeZa_2;
import java.io.IOException;
import java.io.OutputStream;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class HBUNICAP_SW extends HBToolBase {

	private JTextField textFieldFilterTime;
	private JCheckBox chckBxFilterTime;

	int outputStreamFailCounter;
	int gOutputStreamFailNumber;
	Byte [] serialMsg;
	int payloadlength;

	private JComboBox<String> comboBoxSensorType;
	private JTextField textFieldTrigger;
	private JCheckBox chckBxHysteresis;
	private JTextField textFieldHysteresis;
	private JCheckBox chckBxTrigger;
	private JCheckBox chckBxOutput;
	private JTextField textFieldMaxCalibration;
	private JTextField textFieldMaxCalibrationHbor;
	private JTextField textFieldTriggerHbor;
	private JCheckBox chckBxTriggerHbor;
	private JTextField textFieldHysteresisHbor;
	private JCheckBox chckBxHysteresisHbor;
	private JTextField textFieldMeasurement;
	private JCheckBox chckBxHighLimit;
	private JCheckBox chckBxSensorType;
	private JComboBox<String> comboBoxOutput;
	private JTextField textFieldMinCalibration;
	private boolean btnSetMinPressed;
	private boolean btnSetMaxPressed;
	private boolean btnSetMaxOilPressed;
	private JComboBox<String> comboBoxHighLimit;
	private JCheckBox chckbxEditCalibration;
	private JComboBox<String> comboBoxMode;
	private JCheckBox chckBxMode;
	private JComboBox<String> comboBoxHallSensor;
	private JCheckBox chckBxHallSensor;
	float pfConversionFactor;
	private JTextField textFieldHeaterSetPoint;
	private JCheckBox chckBxHeaterSetPoint;
	private JTextField textFieldHighLimitSetPoint;
	private JCheckBox chckBxHighLimitSetPoint;
	private JTextField textFieldHighLimitHysteresis;
	private JCheckBox chckBxHighLimitHysteresis;
	private JTextField textFieldTemperatureOffset;
	private JTextField textFieldCapacitiveOffset;
	private JCheckBox chckBxTemperatureOffset;
	private JCheckBox chckBxCapacitiveOffset;
	private JComboBox<String> comboBoxLedIndication;
	private JCheckBox chckBxLedIndication;
	private JTextField textFieldCompensationTempMin;
	private JTextField textFieldCompensationTempMax;
	private JTextField textFieldCompMin;
	private JTextField textFieldCompMax;
	private JCheckBox chckBxCompensationTempMax;
	private JCheckBox chckBxCompensationTempMin;
	private JCheckBox chckBxCompMax;
	boolean offsetCalibrateFunctionSelected;
	private JCheckBox chckBxCompMin;
	boolean offsetTempFunctionSelected;
	private JTextField textFieldCapacitanceMin;
	private JCheckBox chckBxCapacitanceMin;

	/**
	 * Builds one set-configuration frame from the ticked options and sends it. Each ticked option
	 * adds an id byte and then its value. The options always go in the same fixed order, and
	 * multi-byte values go low byte first.
	 */
	private void SendSetConfiguration(){

		serialMsg[0] = (byte) 0x02;
		serialMsg[1] = (byte) 0xC0;
		serialMsg[2] = (byte) 0x80;
		//Start index
		int i =3;
		//Clear the checksum and payload length.
		int checksum = 0;
		// Counts only payload bytes, so each option block must add exactly as many bytes as it
		// writes. Otherwise the length byte and the checksum range no longer match the frame.
		payloadlength = 0;

		boolean optionFail = false;

		if(chckBxOutput.isSelected()){

			// Output sends two id/value pairs: id 0 is PNP (1) or not (0), and id 1 is NO (0) or
			// not (1).
			payloadlength = payloadlength + 4;
			serialMsg[++i] = (byte) 0;
			if(comboBoxOutput.getSelectedItem().toString().contains("PNP")){
				serialMsg[++i] = (byte) 1;
			}else{
				serialMsg[++i] = (byte) 0;
			}
			serialMsg[++i] = (byte) 1;
			if(comboBoxOutput.getSelectedItem().toString().contains("NO")){
				serialMsg[++i] = (byte) 0;
			}else{
				serialMsg[++i] = (byte) 1;
			}
		}

		//get to be set byte
		if(chckBxHighLimit.isSelected()){
			payloadlength = payloadlength + 2;
			serialMsg[++i] = (byte) 2;
			serialMsg[++i] = (byte) comboBoxHighLimit.getSelectedIndex();
		}
		//get to be set long
		if(chckBxTrigger.isSelected()){
			// A raw value of 0 leaves out both the trigger entry and its companion 0x24 entry.
			long num = getRawValue(true, false);
			if(num!=0){
				payloadlength = payloadlength + 5;
				serialMsg[++i] = (byte) 3;
				// Four bytes, low byte first. Only the low 32 bits of the long reach the frame.
				serialMsg[++i] = (byte) num;
				serialMsg[++i] = (byte)(num >> 8);
				serialMsg[++i] = (byte)(num >> 16);
				serialMsg[++i] = (byte)(num >> 24);

				num = (int)ValdeZa_2.extractValue(textFieldTrigger);
				// Mode index 0 forces the companion value to 50, whatever the text field holds.
				if(comboBoxMode.getSelectedIndex()==0){
					num = 50;
				}

				payloadlength = payloadlength + 2;
				serialMsg[++i] = (byte) 0x24;
				serialMsg[++i] = (byte) num;
			}
		}
		//get to be set long
		if(chckBxHysteresis.isSelected()){
			long num = getRawValue(false, false);
			if(num!=0){
				payloadlength = payloadlength + 5;
				serialMsg[++i] = (byte) 4;
				serialMsg[++i] = (byte) num;
				serialMsg[++i] = (byte)(num >> 8);
				serialMsg[++i] = (byte)(num >> 16);
				serialMsg[++i] = (byte)(num >> 24);

				num = (int)ValdeZa_2.extractValue(textFieldHysteresis);
				// Mode index 0 forces the companion value to 10 here as well.
				if(comboBoxMode.getSelectedIndex()==0){
					num = 10;
				}

				payloadlength = payloadlength + 2;
				serialMsg[++i] = (byte) 0x25;
				serialMsg[++i] = (byte) num;
			}
		}

		//get to be set enum
		if(chckBxSensorType.isSelected()){
			payloadlength = payloadlength + 2;
			serialMsg[++i] = (byte) 5;
			if(comboBoxSensorType.getSelectedItem().toString().contains("HBOR")){
				serialMsg[++i] = (byte) 1;
			}else{
				serialMsg[++i] = (byte) 0;
			}

			// The sensor type also sends id 9 with the raw combo index, so one checkbox adds 4
			// payload bytes.
			payloadlength = payloadlength + 2;
			serialMsg[++i] = (byte) 9;
			serialMsg[++i] = (byte)comboBoxSensorType.getSelectedIndex();
		}
		//TriggerHbor float
		if(chckBxTriggerHbor.isSelected()){
			float f = ValdeZa_2.extractValue(textFieldTriggerHbor);
			// The float is scaled by pfConversionFactor and then truncated toward zero. With a
			// factor of 100, 1.237 becomes 123.
			long num = (long)(f*pfConversionFactor);


			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 6;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
		}
		//HysteresisHbor float
		if(chckBxHysteresisHbor.isSelected()){
			float f = ValdeZa_2.extractValue(textFieldHysteresisHbor);
			long num = (long)(f*pfConversionFactor);


			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 7;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
		}

		if(chckBxFilterTime.isSelected()){
			payloadlength = payloadlength + 2;
			serialMsg[++i] = (byte) 8;
			// A non-numeric entry throws NumberFormatException and aborts the whole frame. Values
			// above 255 keep only their low byte.
			serialMsg[++i] = (byte) Integer.parseInt(textFieldFilterTime.getText());
		}

		// With edit calibration ticked, the value comes from the min field instead of the live
		// measurement. The pressed flag is cleared, so a button press is sent only once.
		if(btnSetMinPressed || (chckbxEditCalibration.isSelected())){
			float f = ValdeZa_2.extractValue(textFieldMeasurement);
			if(chckbxEditCalibration.isSelected()){
				f = ValdeZa_2.extractValue(textFieldMinCalibration);
			}
			long num = (long)(f*pfConversionFactor);

			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 0x30;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
			btnSetMinPressed = false;
		}

		if(btnSetMaxPressed || (chckbxEditCalibration.isSelected())){
			float f = ValdeZa_2.extractValue(textFieldMeasurement);
			if(chckbxEditCalibration.isSelected()){
				f = ValdeZa_2.extractValue(textFieldMaxCalibration);
			}
			long num = (long)(f*pfConversionFactor);

			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 0x31;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
			btnSetMaxPressed = false;
		}

		if(btnSetMaxOilPressed || (chckbxEditCalibration.isSelected())){
			float f = ValdeZa_2.extractValue(textFieldMeasurement);
			if(chckbxEditCalibration.isSelected()){
				f = ValdeZa_2.extractValue(textFieldMaxCalibrationHbor);
			}
			long num = (long)(f*pfConversionFactor);

			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 0x32;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
			btnSetMaxOilPressed = false;
		}

		if(offsetCalibrateFunctionSelected){
			// A command with no value byte adds just the id to the payload length.
			payloadlength = payloadlength + 1;
			serialMsg[++i] = (byte) 0x33;
			offsetCalibrateFunctionSelected = false;
		}
		if(offsetTempFunctionSelected){
			payloadlength = payloadlength + 1;
			serialMsg[++i] = (byte) 0x34;
			offsetTempFunctionSelected = false;
		}

		if(chckBxHallSensor.isSelected()){
			payloadlength = payloadlength + 2;
			serialMsg[++i] = (byte) 0x35;
			serialMsg[++i] = (byte) comboBoxHallSensor.getSelectedIndex();
		}


		if(chckBxMode.isSelected()){
			payloadlength = payloadlength + 2;
			serialMsg[++i] = (byte) 0x36;
			serialMsg[++i] = (byte) comboBoxMode.getSelectedIndex();
		}
		
		if(chckBxHeaterSetPoint.isSelected()){
			// Two bytes, low byte first. Only the range -32768..65535 survives intact.
			int num = Integer.parseInt(textFieldHeaterSetPoint.getText());
			payloadlength = payloadlength + 3;
			serialMsg[++i] = (byte) 0x37;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
		}

		if(chckBxHighLimitSetPoint.isSelected()){
			float f = ValdeZa_2.extractValue(textFieldHighLimitSetPoint);
			long num = (long)(f*pfConversionFactor);

			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 0x38;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
		}

		if(chckBxHighLimitHysteresis.isSelected()){
			float f = ValdeZa_2.extractValue(textFieldHighLimitHysteresis);
			long num = (long)(f*pfConversionFactor);

			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 0x39;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
		}

		if(chckBxTemperatureOffset.isSelected()){
			float f = ValdeZa_2.extractValue(textFieldTemperatureOffset);
			// This value is truncated but not scaled by pfConversionFactor.
			long num = (long) f;
			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 0x40;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
		}

		if(chckBxCapacitiveOffset.isSelected()){
			float f = ValdeZa_2.extractValue(textFieldCapacitiveOffset);
			long num = (long)(f*pfConversionFactor);
			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 0x41;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
		}

		if(chckBxLedIndication.isSelected()){
			payloadlength = payloadlength + 2;
			serialMsg[++i] = (byte) 0x42;
			serialMsg[++i] = (byte) comboBoxLedIndication.getSelectedIndex();
		}

		if(chckBxCompensationTempMin.isSelected()){
			float f = ValdeZa_2.extractValue(textFieldCompensationTempMin);
			// The value is truncated to a whole number before multiplying by 100, so 21.7 becomes
			// 2100, not 2170.
			long num = (long)(f)*100;
			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 0x43;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
		}

		if(chckBxCompensationTempMax.isSelected()){
			float f = ValdeZa_2.extractValue(textFieldCompensationTempMax);
			long num = (long)(f)*100;
			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 0x44;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
		}

		if(chckBxCompMin.isSelected()){
			float f = ValdeZa_2.extractValue(textFieldCompMin);
			long num = (long)(f*pfConversionFactor);
			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 0x45;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
		}

		if(chckBxCompMax.isSelected()){
			float f = ValdeZa_2.extractValue(textFieldCompMax);
			long num = (long)(f*pfConversionFactor);
			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 0x46;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
		}

		if(chckBxCapacitanceMin.isSelected()){
			float f = ValdeZa_2.extractValue(textFieldCapacitanceMin);
			long num = (long)(f*pfConversionFactor);
			payloadlength = payloadlength + 5;
			serialMsg[++i] = (byte) 0x47;
			serialMsg[++i] = (byte) num;
			serialMsg[++i] = (byte)(num >> 8);
			serialMsg[++i] = (byte)(num >> 16);
			serialMsg[++i] = (byte)(num >> 24);
		}

		// The edit-calibration tick is cleared on every send. The next frame therefore uses the
		// live measurement again unless the box is ticked anew.
		chckbxEditCalibration.setSelected(false);
		if(!optionFail){

			// The length is stored in one byte, so a payload over 255 bytes wraps around.
			serialMsg[3] = (byte) payloadlength;

			//Checksum: 16-bit sum of the inverted header and payload bytes after the start byte
			for(int count=0;count<=(payloadlength+2);count++){
				if(serialMsg[count+1]<0){
					// This maps a negative signed byte back to 0..255 before inverting. For
					// example, byte 0x80 becomes 128, which inverts to 0xFF7F.
					int temp = 256+(int)serialMsg[count+1];
					checksum = checksum +(temp^0xffff);
				}else{
					checksum = checksum +(serialMsg[count+1]^0xffff);	
				}
				// Masking after each addition keeps the sum to 16 bits.
				checksum = checksum&0xffff;
			}
			//Place checksum
			serialMsg[++i] = (byte) checksum;
			// The checksum follows the payload, low byte first.
			serialMsg[++i] = (byte)(checksum >> 8);

			if(serialPortHandler!=null){
				TimerToDo(40,0 );

				byte dummyByte =0x2;
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {
					for(int count=0;count< 1;count++){
						outStream.write(dummyByte);
					}

					outputStreamFailCounter = 0;
				} catch (IOException e) {
					outputStreamFailCounter++;
					// An error is raised only after gOutputStreamFailNumber failures in a row. Any
					// successful write resets the count.
					if(outputStreamFailCounter >= gOutputStreamFailNumber){
						//Too many failed writes in a row.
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
