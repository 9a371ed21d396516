package dk.pelnebex.tools;

import java.io.IOException;
import java.io.OutputStream;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Tool panel that resets the device settings to factory defaults and mirrors those defaults in its
 * own fields and checkboxes.
 */
public class HBDX_2Wire extends HBToolBase {
	

	boolean FilterFunctionConstSelected;
	boolean CalibrationFunctionSelected;
	boolean ControlOutputSelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;


	private JComboBox<String> jComboBoxCalibrationFunction;;
	private JCheckBox jCalibrationFunctionCheckBox;
	


	/**
	 * Outgoing frame buffer. It must hold the 4 header bytes, every record and the 2 checksum
	 * bytes.
	 */
	Byte[] serialMsg;
	int payloadlength;

	private JTextField jTextPaneFilterFunctionConstant;
	private JCheckBox jFilterFunctionConstantCheckBox;


	private JCheckBox jControlOutputCheckbox;
	int gOutputStreamFailNumber;
	
	 int versionNumberAfter15012013Month;
	 int versionNumberAfter13012014Month;
	 int versionNumberAfter15012013Year;
	 int versionNumberAfter13012014Year;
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
	 private JCheckBox jCOMPosValueCheckbox;
	 private JCheckBox jCOMNegValueCheckbox;
	
	/**
	 * Builds a reset frame: a 4-byte header, tag/value records, then a 16-bit checksum. The UI
	 * fields are reset to the same defaults first, so the panel matches what is sent.
	 */
	private void SendResetToDefault(){
		int count;
		int i = 0;
		int qstart = 1;
		int checksum = 0;
		
		// Header bytes 0-2 are fixed. Byte 3 is filled in only after the payload is complete, so i
		// skips over it here.
		serialMsg[i++] = 2; 
		serialMsg[i++] = (byte) 0xA2;			
		serialMsg[i++] = (byte) 0x80;		
		payloadlength = 0;
		i++; // index 3 holds the payload length
		
		float ResetDefaultsettingRequiredLevel = 2;
		int ResetDefaultPBand = 30;
		float ResetDefaultAlarmSetting = 20;
		int ResetDefaultAlarmHysterese = 5;
		int ResetDefaultAlarmDelay = 2;
		int ResetDefaultFilterFunctionConstant = 2;
		int ResetDefaultCalibrationFunction = 1;
		int ResetDefaultAlarmRelayFunction = 0;
		int ResetDefaultControlOutputSettingConstant = 60;
		int ResetDefaultSettingHighOrLowAlarm = 1;
		int ResetDefaultRunInSignal = 0;
		int ResetDefaultControlLevelMode = 0;
		int ResetDefaultcomPosValue = 59;
		int ResetDefaultcomNegValue = 59;	
		int ResetDefaultTemperatureCal = 0;
		int ResetDefaultOutputDirection = 0;
		int ResetDefaultStepeMotorSpeed = 20;
		int ResetDefaultSteppeMotorSteps = 480;
		int ResetDefaultSteppeMotorRMSCurrent = 9;
		int ResetDefaultSteppeMotorHomeRecalTime = 24;
		int ResetDefaultSteppeMotorHoldingCurrent = 4;
		int ResetDefaultLEDIndication = 0;
		int RampFunction= 1;
		int ValveFunction = 5;
		float ValveSpeed2Function = 0.5f;
		float LowLimitValveCloseSpeedFunction = 5;
		int ValveCloseFunction = 10;
		int ValveMinimumOpeningFunction = 0;
		int ValveMaximumOpeningFunction= 100;
		int ResetDryingTime = 10;
		int AnalogDigitalHystDef = 5;
		int MechanicalType = 0;
		int offsetLengthValue = 0;
		float AnalogDigitalSetpointDef = 15;
		
		/*
		newest version beyond newest introduced functions will be default*/
		if(((versionNumberAfter15012013Year>=13) && (versionNumberAfter15012013Month >=6))||((versionNumberAfter13012014Year >= 14) && versionNumberAfter13012014Month >=1 )|| (versionNumberAfter13012014Year >= 15)||(versionNumberAfter22052015Year >= 16)||(versionNumberAfter06062016Year >= 16)||((versionNumberAfter15092017Year >= 17) && (versionNumberAfter15092017Month >= 9))||(versionNumberAfter15092017Year >= 18)|| (versionNumberAfter08012019Year >= 19) || ((versionNumberAfter23042018Year >= 18) && (versionNumberAfter23042018Month>=4)) || (versionNumberAfter23042018Year >= 18) || ((versionNumberAfter22052015Year >= 15)&&(versionNumberAfter22052015Month>= 5))) {
			ResetDefaultcomPosValue = 59;
			ResetDefaultcomNegValue = 59;
		}		
		jTextPaneFilterFunctionConstant.setText(Integer.toString(ResetDefaultFilterFunctionConstant));	
		jFilterFunctionConstantCheckBox.setSelected(false);	
		// Cache the checkbox state so the cached flag agrees with the now-cleared checkbox.
		FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();		

		// Calibration function value 1 maps to combo index 0; any other value maps to index 1.
		if(ResetDefaultCalibrationFunction == 1) {
			jComboBoxCalibrationFunction.setSelectedIndex(0);
		}
		else {
			jComboBoxCalibrationFunction.setSelectedIndex(1);
		}
		jCalibrationFunctionCheckBox.setSelected(false);	
		CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();	
		
	      jControlOutputCheckbox.setSelected(false);	
	      ControlOutputSelected = jControlOutputCheckbox.isSelected();
			
			jTextPaneCOMPosValue.setText(Integer.toString(ResetDefaultcomPosValue));	
		    jCOMPosValueCheckbox.setSelected(false);	
		    COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();	
			jTextPaneCOMNegValue.setText(Integer.toString(ResetDefaultcomNegValue));	
			jCOMNegValueCheckbox.setSelected(false);	
			COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();			
	              
		// Each record is a tag byte followed by its value. payloadlength must grow by exactly the
		// bytes written, 2 for one value byte or 3 for two value bytes, or the length byte and
		// checksum range go wrong.
		payloadlength += 2;
		serialMsg[i++] = 0;
		serialMsg[i++] = (byte) ResetDefaultsettingRequiredLevel;
		
		payloadlength += 2;
		serialMsg[i++] = 1;
		serialMsg[i++] = (byte) ResetDefaultPBand;
		
		payloadlength += 2;
		serialMsg[i++] = 2;
		serialMsg[i++] = (byte) ResetDefaultAlarmSetting; 
		
		payloadlength += 2;
		serialMsg[i++] = 3;
		serialMsg[i++] = (byte) ResetDefaultAlarmHysterese;
		
		// Two-byte values are sent low byte first.
		payloadlength += 3;
		serialMsg[i++] = 4;
		serialMsg[i++] = (byte) ResetDefaultAlarmDelay;
		serialMsg[i++] = (byte) (ResetDefaultAlarmDelay>>8);
		
		payloadlength += 2;
		serialMsg[i++] = 5;
		serialMsg[i++] = (byte) ResetDefaultFilterFunctionConstant;
		
		payloadlength += 2;
		serialMsg[i++] = 6;
		serialMsg[i++] = (byte) ResetDefaultCalibrationFunction;
		
		payloadlength += 2;
		serialMsg[i++] = 7;
		serialMsg[i++] = (byte) ResetDefaultAlarmRelayFunction;
		
		payloadlength += 2;
		serialMsg[i++] = 9;
		serialMsg[i++] = (byte) ResetDefaultControlOutputSettingConstant;
	
		payloadlength += 2;
		serialMsg[i++] = 10;
		serialMsg[i++] = (byte) ResetDefaultRunInSignal;
		
		payloadlength += 2;
		serialMsg[i++] = 11;
		serialMsg[i++] = (byte) ResetDefaultControlLevelMode;
		
		payloadlength += 2;
		serialMsg[i++] = 12;
		serialMsg[i++] = (byte) ResetDefaultSettingHighOrLowAlarm;
		
		payloadlength += 2;
		serialMsg[i++] = 13;
		serialMsg[i++] = (byte) ResetDefaultOutputDirection;
		
		// 480 is 0x01E0, so it is sent as 0xE0, 0x01.
		payloadlength += 3;
		serialMsg[i++] = 14;
		serialMsg[i++] = (byte) ResetDefaultSteppeMotorSteps;
		serialMsg[i++] = (byte) (ResetDefaultSteppeMotorSteps>>8);
		
		payloadlength += 2;
		serialMsg[i++] = 15;
		serialMsg[i++] = (byte) ResetDefaultStepeMotorSpeed;
		
		payloadlength += 2;
		serialMsg[i++] = 16;
		serialMsg[i++] = (byte) ResetDefaultSteppeMotorRMSCurrent;
		
		payloadlength += 2;
		serialMsg[i++] = 17;
		serialMsg[i++] = (byte) ResetDefaultSteppeMotorHomeRecalTime;
		
		payloadlength += 2;
		serialMsg[i++] = 18;
		serialMsg[i++] = (byte) ResetDefaultLEDIndication;
		
		payloadlength += 2;
		serialMsg[i++] = 19;
		serialMsg[i++] = (byte) ResetDefaultSteppeMotorHoldingCurrent;
		
		// Tags 20-22 are added only with administrator rights, so the payload length then differs
		// by 6 bytes.
		if(administratorRights == true){	
			payloadlength += 2;
			serialMsg[i++] = 20;
			serialMsg[i++] = (byte) ResetDefaultcomPosValue;
			
			payloadlength += 2;
			serialMsg[i++] = 21;
			serialMsg[i++] = (byte) ResetDefaultcomNegValue;
			
			payloadlength += 2;
			serialMsg[i++] = 22;
			serialMsg[i++] = (byte) ResetDefaultTemperatureCal;
		}
		
		payloadlength += 2;
		serialMsg[i++] = 54;
		serialMsg[i++] = (byte) RampFunction;
		
		payloadlength += 2;
		serialMsg[i++] = 56;
		serialMsg[i++] = (byte) ValveFunction;
		
		payloadlength += 2;
		serialMsg[i++] = 58;
		serialMsg[i++] = (byte) MechanicalType;
		
		payloadlength += 2;
		serialMsg[i++] = 59;
		serialMsg[i++] = (byte) ValveCloseFunction;
		
		payloadlength += 3;
		serialMsg[i++] = 61;
		serialMsg[i++] = (byte) offsetLengthValue;
		serialMsg[i++] = (byte) (offsetLengthValue>>8);
		
		payloadlength += 2;
		serialMsg[i++] = 62;
		serialMsg[i++] = (byte) ValveMinimumOpeningFunction;
		
		payloadlength += 2;
		serialMsg[i++] = 63;
		// The float is truncated to a whole number: 15.0 gives 15.
		serialMsg[i++] = (byte) AnalogDigitalSetpointDef;
		
		payloadlength += 2;
		serialMsg[i++] = 64;
		serialMsg[i++] = (byte) ValveMaximumOpeningFunction;
		
		payloadlength += 2;
		serialMsg[i++] = 70;
		serialMsg[i++] = (byte) ResetDryingTime;
		
		payloadlength += 2;
		serialMsg[i++] = 71;
		serialMsg[i++] = (byte) AnalogDigitalHystDef;
		
		// Encoded as 100 plus tenths: 0.5 gives 100 + 5 = 105.
		int tempValveSpeed2 = (int) (100 + ValveSpeed2Function*10);
		payloadlength += 2;
		serialMsg[i++] = 78;
		serialMsg[i++] = (byte) tempValveSpeed2;
		
		int tempLowLimitValveCloseSpeed = (int) LowLimitValveCloseSpeedFunction;
		payloadlength += 2;
		serialMsg[i++] = 81;
		serialMsg[i++] = (byte) tempLowLimitValveCloseSpeed;

		// Set after all records so the byte holds the final count. A count above 255 would wrap.
		serialMsg[3] = (byte) payloadlength;
		
		// The sum covers bytes 1 through payloadlength+3: the header after the start byte, plus
		// the whole payload. The start byte is excluded because qstart is 1.
		for (count = 0; count <= (payloadlength + 3 - qstart); count++) {			
			// Java bytes are signed. Adding 256 gives the unsigned value, so 0xA2 (-94) becomes
			// 162.
			if(serialMsg[count+qstart] < 0) { 
				checksum += (256+serialMsg[count+qstart])^0xffff; 
			}
			else
				checksum += serialMsg[count+qstart]^0xffff; // complementer for the sum
			
			// The mask keeps the running sum modulo 65536 after every step.
			checksum = checksum & 0x00ffff;  // only lower 16 bits
		}
		
		// The checksum is appended low byte first, directly after the payload.
		serialMsg[i++] = (byte) checksum;
		serialMsg[i++] = (byte) (checksum >> 8);
		
		// With no port handler the frame is built but nothing is written.
		if (serialPortHandler != null) {
			TimerToDo(40,0);
			Byte dummyByte = 2;
			OutputStream outStream = serialPortHandler
					.getSerialOutputStream();
			try {
				for (count = 0; count < 1; count++) {
					outStream.write(dummyByte.byteValue());
				}
				outputStreamFailCounter = 0;
			} catch (IOException e) {
				// Failures are counted across calls. The error handler runs only once the count
				// reaches gOutputStreamFailNumber, and a successful write resets the count.
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e.printStackTrace();
			}
		}	
	}

 	
}
