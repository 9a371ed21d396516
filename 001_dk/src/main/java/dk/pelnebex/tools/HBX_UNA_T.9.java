package dk.pelnebex.tools;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class HBX_UNA_T extends HBToolBase {
	
	private JTextField jTextPaneChangeFilterTimeConst;
	boolean FilterTimeConstSelected;
	int outputStreamFailCounter;
	int gOutputStreamFailNumber;
	
	Byte[] serialMsg;
	int payloadlength;
	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JButton SendZeroAndSpanCalValues;
	boolean SendHBDXZeroAndSpanCalibrationValues;
	private JCheckBox SendZeroSpanValueCheckBox;
	boolean SendZeroSpanCalSelected;
	boolean CalculaterSendZeroSpanSelected;
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;
	
	boolean RefrigerantFunctionSelected;
	int SelectedRefrigerantType;
	boolean offsetCalibrateFunctionSelected;
	boolean start4mACalFunctionSelected;
	boolean start20mACalFunctionSelected;
	boolean stopmACalFunctionSelected;
	boolean increasemAFunctionSelected;
	boolean decreasemAFunctionSelected;
	boolean offsetTempFunctionSelected;
	boolean SensorIDSelected;
	
	private JTextField textFieldXscale;
	private JButton MakeSPANCal;
	private JCheckBox checkBoxXscaleCal;
	private JLabel lblSelectSensorType;
	private JComboBox<String> comboBoxSelectSensorType;
	private JCheckBox checkBoxSensorType;
	private JComboBox<String> comboBoxApplicationOVCOrDX;
	private JLabel lblSelectApplicationType;
	private JCheckBox checkBoxApplicationType;
	int SelectedApplicationMode;	
	int SelectedSensorType;
	boolean applicationTypeSelected;
	boolean SensorTypeSelected;
	boolean SendAutomaticZeroAndSpanCalibrationValues;
	private JLabel SettingFileNameText;
	private JLabel SettingFileName;
	boolean SettingFileLoaded;
	private JCheckBox SendAllDataCheckBox;
	private JLabel label;

	/**
	 * Maps the X-scale value (hundredths) to a span value with a straight line per application
	 * mode and sensor type, then scales it by 1000. Mode 0, sensor 0: X=150 gives -100*1.5+100 =
	 * -50, returned as -50000. Mode 1, sensor 2: X=50 gives -600*0.5+560 = 260, returned as
	 * 260000. Any other combination returns 0.
	 */
	int calculateSpanValue(int X_ScaleValue, int SelectedSensorType, int SelectedApplicationMode) {
		
		int calSPANValue = 0;
		
		if( SelectedApplicationMode == 0 ) {
			if(SelectedSensorType == 0)
			{
				float tempX_ScaleValueFloat = (float)X_ScaleValue;
				tempX_ScaleValueFloat /= 100;
				float alpha = -100;
				float beta = 100;
				tempX_ScaleValueFloat = alpha * tempX_ScaleValueFloat + beta;
				calSPANValue = (int)(tempX_ScaleValueFloat * 1);				
			}			
		} else if( SelectedApplicationMode == 1 ) {
			if(SelectedSensorType == 0)
			{
				
			}
			else if(SelectedSensorType == 1)
			{
				
			}
			else if(SelectedSensorType == 2)
			{
				float tempX_ScaleValueFloat = (float)X_ScaleValue;
				tempX_ScaleValueFloat /= 100;
				float alpha = -600;
				float beta = 560;
				tempX_ScaleValueFloat = alpha * tempX_ScaleValueFloat + beta;
				calSPANValue = (int)(tempX_ScaleValueFloat * 1);
			}
		}
		return (calSPANValue * 1000);
	}
	
	/**
	 * Builds one frame in serialMsg: byte 0 is 0x02, bytes 1 and 2 are fixed, byte 3 is the
	 * payload length, the payload starts at byte 4, and a 16-bit checksum follows it. Only one
	 * branch of the else-if chain runs per call, so a single command goes out per frame, except in
	 * the final branch, which can combine several parameters.
	 */
	private void SendSetConfiguration() {
		int FilterTimeValue = Integer.parseInt(jTextPaneChangeFilterTimeConst.getText(), 10);

		float ZeroCalibrationValueFloat = 0;
		int ZeroCalibrationValue = 0;
		float SpanCalibrationValueFloat = 0;
		int SpanCalibrationValue = 0;
		
		float X_ScaleValueFloat = 0;
		int X_ScaleValue = 0;
		// A field showing "--" counts as no value and leaves 0. Other text that is not a number
		// makes Float.valueOf throw NumberFormatException.
		if( 0 != textFieldXscale.getText().compareTo("--")) {
			X_ScaleValueFloat = Float.valueOf(textFieldXscale.getText());
		}
		// Carried in hundredths, e.g. 1.5 becomes 150. Only the low 8 bits of this value go into
		// the frame.
		X_ScaleValue = (int)(X_ScaleValueFloat * 100);
		
		if( 0 != textFieldZeroCal.getText().compareTo("--")) {
			ZeroCalibrationValueFloat = Float.valueOf(textFieldZeroCal.getText());
		}
		if( 0 != textFieldSPANCal.getText().compareTo("--")) {
			SpanCalibrationValueFloat = Float.valueOf(textFieldSPANCal.getText());
		}

		// Calibration values are sent in thousandths, e.g. 1.5 becomes 1500.
		ZeroCalibrationValue = (int)( ZeroCalibrationValueFloat * 1000 );
		SpanCalibrationValue = (int) (SpanCalibrationValueFloat * 1000);
		
		
		serialMsg[0] = (byte)0x02;
		serialMsg[1] = (byte)20;
		serialMsg[2] = (byte)0x80;
		// Every write uses ++index, so the first payload byte lands at 4 and byte 3 is kept free
		// for the length.
		int index = 3;
		int checksum = 0;

		// Counts only payload bytes, not the header or the checksum. It must match the bytes
		// written, because both the length byte and the checksum range depend on it.
		payloadlength = 0;
		boolean optionFail = false;

		if (SendAutomaticZeroAndSpanCalibrationValues) {
			int tempSpanCalVal = calculateSpanValue(X_ScaleValue, SelectedSensorType, SelectedApplicationMode);
			// A result of 0 means no formula applies, so the span from the text field is kept.
			if( 0 != tempSpanCalVal ) {
				SpanCalibrationValue = tempSpanCalVal;
			}
			payloadlength += 2;
			serialMsg[++index] = (byte)31;
			serialMsg[++index] = (byte)X_ScaleValue;
			payloadlength += 2;
			serialMsg[++index] = (byte)32;
			serialMsg[++index] = (byte)SelectedSensorType;
			payloadlength += 2;
			serialMsg[++index] = (byte)37;
			serialMsg[++index] = (byte)SelectedApplicationMode;
			
			payloadlength += 5;
			serialMsg[++index] = (byte)50;
			//Span
			serialMsg[++index] = (byte)SpanCalibrationValue;
			serialMsg[++index] = (byte)(SpanCalibrationValue >> 8);
			serialMsg[++index] = (byte)(SpanCalibrationValue >> 16);
			serialMsg[++index] = (byte)(SpanCalibrationValue >> 24);
			// These flags are one-shot. Clearing them here means the next call falls through to
			// the next pending request or to the parameter branch.
			SendAutomaticZeroAndSpanCalibrationValues = false;
			checkBoxXscaleCal.setSelected(false);
			CalculaterSendZeroSpanSelected = checkBoxXscaleCal.isSelected();
			
			checkBoxSensorType.setSelected(false);
			SensorTypeSelected = checkBoxSensorType.isSelected();

			checkBoxApplicationType.setSelected(false);
			applicationTypeSelected = checkBoxApplicationType.isSelected();
			
			textFieldZeroCal.setEditable(false);
			textFieldSPANCal.setEditable(false);
			textFieldXscale.setEditable(false);
			MakeSPANCal.setEnabled(false);

			lblSelectSensorType.setEnabled(false);
			comboBoxSelectSensorType.setEnabled(false);
			checkBoxSensorType.setEnabled(false);
			
			comboBoxApplicationOVCOrDX.setEnabled(false);
			checkBoxApplicationType.setEnabled(false);
			lblSelectApplicationType.setEnabled(false);

		} else if (SendHBDXZeroAndSpanCalibrationValues) {

			payloadlength += 2;
			serialMsg[++index] = (byte)31;
			serialMsg[++index] = (byte)X_ScaleValue;
			payloadlength += 5;
			serialMsg[++index] = (byte)49;
			//ZERO
			serialMsg[++index] = (byte)ZeroCalibrationValue;
			serialMsg[++index] = (byte)(ZeroCalibrationValue >> 8);
			serialMsg[++index] = (byte)(ZeroCalibrationValue >> 16);
			serialMsg[++index] = (byte)(ZeroCalibrationValue >> 24);
			
			payloadlength += 5;
			serialMsg[++index] = (byte)50;
			//Span
			serialMsg[++index] = (byte)SpanCalibrationValue;
			serialMsg[++index] = (byte)(SpanCalibrationValue >> 8);
			serialMsg[++index] = (byte)(SpanCalibrationValue >> 16);
			serialMsg[++index] = (byte)(SpanCalibrationValue >> 24);
			SendHBDXZeroAndSpanCalibrationValues = false;
			SendZeroSpanValueCheckBox.setSelected(false);
			SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
			
			textFieldZeroCal.setEditable(false);
			textFieldSPANCal.setEditable(false);
			SendZeroAndSpanCalValues.setEnabled(false);
		} else if (StartHBDXCalibration) {
			
			payloadlength += 2;
			serialMsg[++index] = (byte)48;
			serialMsg[++index] = (byte)StartHBDXCalZeroOrMaxCal;
			StartHBDXCalibration = false;
		} else if(offsetCalibrateFunctionSelected)  {
			payloadlength++;
			serialMsg[++index] = (byte)51;
			offsetCalibrateFunctionSelected = false;
		} else if(offsetTempFunctionSelected) {
			payloadlength++;
			serialMsg[++index] = (byte)52;
			offsetTempFunctionSelected = false;
		} else if(start4mACalFunctionSelected) {
			payloadlength++;
			serialMsg[++index] = (byte)98;
			start4mACalFunctionSelected = false;
 
		} else if(start20mACalFunctionSelected) {
			payloadlength++;
			serialMsg[++index] = (byte)99;
			start20mACalFunctionSelected = false;
		} else if(stopmACalFunctionSelected) {
			payloadlength++;
			serialMsg[++index] = (byte)102;
			stopmACalFunctionSelected = false;
		} else if(increasemAFunctionSelected) {
			payloadlength++;
			serialMsg[++index] = (byte)100;
			increasemAFunctionSelected = false;
		} else if(decreasemAFunctionSelected) {
			payloadlength++;
			serialMsg[++index] = (byte)101;
			decreasemAFunctionSelected = false; 
		} else {
			
			// Each selected parameter adds a tag byte and its value, and they are written in this
			// order.
			if (FilterTimeConstSelected) {
				payloadlength += 2;
				serialMsg[++index] = (byte)2;
				serialMsg[++index] = (byte)FilterTimeValue;
			}
			if (RefrigerantFunctionSelected) {
				payloadlength += 2;
				serialMsg[++index] = (byte)6;
				serialMsg[++index] = (byte)SelectedRefrigerantType;
			}
			
			if(SettingFileLoaded) {
				payloadlength += 2;
				serialMsg[++index] = (byte)31;
				serialMsg[++index] = (byte)X_ScaleValue;
				payloadlength += 2;
				serialMsg[++index] = (byte)32;
				serialMsg[++index] = (byte)SelectedSensorType;
				payloadlength += 2;
				serialMsg[++index] = (byte)37;
				serialMsg[++index] = (byte)SelectedApplicationMode;
				
				payloadlength += 5;
				serialMsg[++index] = (byte)49;
				//ZERO
				serialMsg[++index] = (byte)ZeroCalibrationValue;
				serialMsg[++index] = (byte)(ZeroCalibrationValue >> 8);
				serialMsg[++index] = (byte)(ZeroCalibrationValue >> 16);
				serialMsg[++index] = (byte)(ZeroCalibrationValue >> 24);
				
				payloadlength += 5;
				serialMsg[++index] = (byte)50;
				//Span
				serialMsg[++index] = (byte)SpanCalibrationValue;
				serialMsg[++index] = (byte)(SpanCalibrationValue >> 8);
				serialMsg[++index] = (byte)(SpanCalibrationValue >> 16);
				serialMsg[++index] = (byte)(SpanCalibrationValue >> 24);				
			}
			
			if(SensorIDSelected)
			{
				payloadlength += 3;
				serialMsg[++index] = (byte)97;
				// 16-bit ID, low byte first.
				serialMsg[++index] = (byte)(SelectedSensorIDValue);
				serialMsg[++index] = (byte)(SelectedSensorIDValue >> 8);
			}
		}

		if (!optionFail) {
			// The length is written only after the payload is complete.
			serialMsg[3] = (byte) payloadlength;

			// Sum of the inverted unsigned bytes from the command byte through the payload
			for (int count = 0; count <= payloadlength + 2; count++) {
				// Byte is signed, so negative values get 256 added to reach the 0..255 range
				// before they are inverted.
				if (serialMsg[count + 1] < 0) {
					int temp = 256 + serialMsg[count + 1];
					checksum += temp ^ 0xFFFF;
				} else {
					checksum += serialMsg[count + 1] ^ 0xFFFF;
				}
				// Keeps the sum at 16 bits after every step.
				checksum &= 0xFFFF;
			}
			// Checksum, low byte first, directly after the last payload byte.
			serialMsg[++index] = (byte) checksum;
			serialMsg[++index] = (byte) (checksum >> 8);

			// With no serial port handler, the frame is built but nothing is sent.
			if (null == serialPortHandler) {
			} else {
				TimerToDo(40, 0);
				Byte dummyByte = 2;
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {
					for (int count = 0; count < 1; count++) {
						outStream.write(dummyByte);
					}
					// A successful write resets the failure count, so only consecutive failures
					// reach the limit.
					outputStreamFailCounter = 0;
				} catch (IOException ex) {
					outputStreamFailCounter++;
					// Error handling starts once the number of consecutive failures reaches
					// gOutputStreamFailNumber, and it runs again on every further failure.
					if( outputStreamFailCounter >= gOutputStreamFailNumber )
					{
						HandleOutputStreamError();
					}
					ex.printStackTrace();
				}
			}
		} else {
			StartConfigurationTimer();
		}
	}
	
	/**
	 * Created lazily on first access. The second setBounds call overrides the first, so the label
	 * sits at x=588.
	 */
	private JLabel getSettingFileNameText() {
		if (SettingFileNameText == null) {
			SettingFileNameText = new JLabel();
			SettingFileNameText.setText("Setting file loaded:");
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setBounds(new Rectangle(464, 584, 165, 15));
			SettingFileNameText.setBounds(new Rectangle(588, 584, 165, 15));
		}
		return SettingFileNameText;
	}

	private JLabel getSettingFileName() {
		if (SettingFileName == null) {
			SettingFileName = new JLabel();
			SettingFileName.setText("-----------------------");
			SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileName.setBounds(new Rectangle(588, 604, 165, 15));
		}
		return SettingFileName;
	}
	/**
	 * The second setBounds call decides the position.
	 */
	private JCheckBox getSendAllDataCheckBox() {
		if (SendAllDataCheckBox == null) {
			SendAllDataCheckBox = new JCheckBox();
			SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
			SendAllDataCheckBox.setBounds(new Rectangle(588, 549, 20, 20));
			SendAllDataCheckBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e)
				{
					if(SendAllDataCheckBox.isSelected()) {
					}
				}
			});
		}
		return SendAllDataCheckBox;
	}
	
	/**
	 * The second setBounds call decides the position and size.
	 */
	private JLabel getLabel() {
		if (label == null) {
			label = new JLabel();
			label.setText("Select all data");
			label.setBounds(new Rectangle(587, 479, 142, 15));
			label.setBounds(new Rectangle(616, 553, 88, 15));
		}
		return label;
	}

	@Override
	protected void enableBootloaderRights(boolean bootloadAllowed) {
		}  
}
