package dk.pelnebex.tools;
import java.io.IOException;
import java.io.OutputStream;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class HB_2Wire_Switch extends HBToolBase {
	private JTextField jTextPaneAlarmHysterese;
	private JTextField jTextPaneAlarmDelay;
	private JTextField jTextPaneAlarmSetting;
	boolean SettingFileLoaded;
	boolean AlarmSettingsSelected;
	boolean FilterFunctionConstSelected;
	boolean AlarmDelaySeleceted;
	int SelectedMechanicalType;
	boolean SelectedOutputRange;
	boolean MechanicalTypeFunctionSelected;
	boolean SelectedHighLowAlarm;
	boolean SettingHighLowAlarmSelected;
	boolean SelectedAlarmRelayFunction;
	boolean AlarmRelayFunctionSelected;
	boolean SensorIDSelected;
	boolean SelectedOutpurDirectionMode;
	boolean OutputDirectionModeSelected;
	boolean OutputRangeSelected;
	boolean AlarmHystereseSelected;
	boolean offsetCalibrateFunctionSelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	boolean TempCalSeleceted;
	boolean SimulateRunIn;
	int SimulateRunInActive;
	private JCheckBox SendZeroSpanValueCheckBox;
	Byte serialMsg[];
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
	private JButton SendZeroAndSpanCalValues;
	private JTextField MaxCalPercentTextField;
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;
	private JComboBox<String> comboBoxButtonCalibrate;
	private JCheckBox chckbxButtonCalibrate;
	
	/**
	 * Builds the configuration message from the selected settings and starts sending it
	 * over the serial port.
	 */
	private void SendSetConfiguration()
	{
		int checksum = 0;
		int count;
		boolean optionFail = false;
		int i;
		i = 0;
		// parseInt throws NumberFormatException on empty or non-numeric text. Because all fields
		// are parsed first, nothing has been written to serialMsg when that happens.
		int AlarmSetting = Integer.parseInt(jTextPaneAlarmSetting.getText(),10);
		int AlarmDelay = Integer.parseInt(jTextPaneAlarmDelay.getText(),10);
		int AlarmHysterese = Integer.parseInt(jTextPaneAlarmHysterese.getText(),10);
		int FilterFunctionConstant = Integer.parseInt(jTextPaneFilterFunctionConstant.getText(),10);
		int COMPositiveVal = Integer.parseInt(jTextPaneCOMPosValue.getText(),10);
		int COMNegativeVal = Integer.parseInt(jTextPaneCOMNegValue.getText(),10);
		int MaxCalPercentValue = Integer.parseInt(MaxCalPercentTextField.getText(),10);
		int temp = 0;
		float ZeroCalibrationValueFloat = 0;
		int ZeroCalibrationValue = 0;
		float SpanCalibrationValueFloat = 0;
		int SpanCalibrationValue = 0;
		boolean automaticComNegValueSet = false;
		boolean automaticComPosValueSet = false;
		
		// "--" means no value was given, so that calibration value stays 0.
		if(textFieldZeroCal.getText().compareTo("--") != 0)
		{
			ZeroCalibrationValueFloat = Float.valueOf(textFieldZeroCal.getText()).floatValue();
		}
		if(textFieldSPANCal.getText().compareTo("--") != 0)
		{
			SpanCalibrationValueFloat = Float.valueOf(textFieldSPANCal.getText()).floatValue();
		}
		//Calibration values are scaled by 100 or by 10 depending on the firmware version
		if( versionNumberAfter23042012Year < 13 && (versionNumberAfter23042012Year != 12 || versionNumberAfter23042012Month != 12) &&
			versionNumberAfter15012013Year < 13 && (versionNumberAfter13012014Year < 14 || versionNumberAfter13012014Month < 1) && 
			versionNumberAfter13012014Year < 15 && versionNumberAfter22052015Year < 16 && versionNumberAfter06062016Year < 16 &&
			(versionNumberAfter15092017Year < 17 || versionNumberAfter15092017Month < 9) && versionNumberAfter15092017Year < 18 &&
			(versionNumberAfter23042018Year < 18 || versionNumberAfter23042018Month < 4) && versionNumberAfter23042018Year < 18  && versionNumberAfter08012019Year < 19 &&
			(versionNumberAfter22052015Year < 15 || versionNumberAfter22052015Month < 5))
		{
			ZeroCalibrationValue = (int) (ZeroCalibrationValueFloat * 100);
			SpanCalibrationValue = (int) (SpanCalibrationValueFloat * 100);
		}
		else
		{
			ZeroCalibrationValue = (int) (ZeroCalibrationValueFloat * 10);
			SpanCalibrationValue = (int) (SpanCalibrationValueFloat * 10);
		}
		
		// Header layout: start byte 2, command 0xA3, 0x80, then the length byte at index 3, which
		// is filled in once the payload is known.
		serialMsg[i++] = (byte)2;
		serialMsg[i++] = (byte)0xA3;
		serialMsg[i++] = (byte)0x80;
		i++;	//payload length byte, filled in below
		
		payloadlength=0;
		
		// These branches exclude each other, so a message carries only one special command. Each
		// one clears its own flag, so the next send is a normal configuration message again.
		if(SendHBDXZeroAndSpanCalibrationValues == true)
		{
			payloadlength += 3;
			serialMsg[i++] = (byte)'1';
			// 16-bit values are sent low byte first. The shift comes after the first write, and
			// any bits above 16 are dropped.
			serialMsg[i++] = (byte)ZeroCalibrationValue;
			ZeroCalibrationValue >>= 8;
			serialMsg[i++] = (byte)ZeroCalibrationValue;
			payloadlength += 3;
			serialMsg[i++] = (byte)'2';
			serialMsg[i++] = (byte)SpanCalibrationValue;
			SpanCalibrationValue >>= 8;
			serialMsg[i++] = (byte)SpanCalibrationValue;
			
			SendHBDXZeroAndSpanCalibrationValues = false;
			//Uncheck and gray out
			SendZeroSpanValueCheckBox.setSelected(false);
			// This keeps the flag in step with the checkbox that was just unchecked.
			SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
			textFieldZeroCal.setEditable(false);
			textFieldSPANCal.setEditable(false);
			SendZeroAndSpanCalValues.setEnabled(false);
		}
		else if(SendMaxCalPercent == true)
		{
			SendMaxCalPercent = false;
			
			payloadlength += 3;
			serialMsg[i++] = (byte)'9';
			serialMsg[i++] = (byte)1;	//0=HBDX calibration, 1 = option calibration
			serialMsg[i++] = (byte)MaxCalPercentValue;
		}
		else if(StartHBDXCalibration == true)
		{
			payloadlength += 3;
			serialMsg[i++] = (byte)'9';
			serialMsg[i++] = (byte)0;	//0=HBDX calibration, 1 = option calibration
			serialMsg[i++] = (byte)StartHBDXCalZeroOrMaxCal;
			
			StartHBDXCalibration = false;
		}
		else if(SimulateRunIn == true)
		{
			payloadlength += 2;
			serialMsg[i++] = (byte)'i';
			serialMsg[i++] = (byte)SimulateRunInActive;	//0 = Run in release, 1 = Run in active
			
			SimulateRunIn = false;
		}
		else
		{
			if(AlarmSettingsSelected == true)
			{
				payloadlength += 2;
				serialMsg[i++] = (byte)2;
				serialMsg[i++] = (byte)AlarmSetting;
			}
			if(AlarmHystereseSelected == true)
			{
				payloadlength += 2;
				serialMsg[i++] = (byte)3;
				serialMsg[i++] = (byte)AlarmHysterese;
			}
			if(AlarmDelaySeleceted == true)
			{
				payloadlength += 3;
				serialMsg[i++] = (byte)4;
				serialMsg[i++] = (byte)AlarmDelay;
				AlarmDelay >>= 8;
				serialMsg[i++] = (byte)AlarmDelay;
			}
			if(FilterFunctionConstSelected == true)
			{
				payloadlength += 2;
				serialMsg[i++] = (byte)5;
				serialMsg[i++] = (byte)FilterFunctionConstant;
			}
			if(AlarmRelayFunctionSelected == true)
			{
				payloadlength += 2;
				serialMsg[i++] = (byte)7;
				if(SelectedAlarmRelayFunction)
				{
					serialMsg[i++] = (byte)1;
				}
				else
				{
					serialMsg[i++] = (byte)0;
				}
			}
			if(SettingHighLowAlarmSelected == true)
			{
				payloadlength += 2;
				serialMsg[i++] = (byte)12;
				if(SelectedHighLowAlarm)
				{
					serialMsg[i++] = (byte)1;
				}
				else
				{
					serialMsg[i++] = (byte)0;
				}
			}
			if(OutputDirectionModeSelected == true)
			{
				payloadlength += 2;
				serialMsg[i++] = (byte)13;
				if(SelectedOutpurDirectionMode)
				{
					serialMsg[i++] = (byte)1;
				}
				else
				{
					serialMsg[i++] = (byte)0;
				}
			}
			if(COMPosValueSeleceted == true)
			{
				payloadlength += 2;
				serialMsg[i++] = (byte)20;
				serialMsg[i++] = (byte)COMPositiveVal;
				// Both automatic flags are false in this method, so the COM selections stay set
				// after sending.
				if(automaticComPosValueSet)
				{
					COMPosValueSeleceted = false;
				}
			}
			if(COMNegValueSeleceted == true)
			{
				payloadlength += 2;
				serialMsg[i++] = (byte)21;
				serialMsg[i++] = (byte)COMNegativeVal;
				if(automaticComNegValueSet)
				{
					COMNegValueSeleceted = false;
				}
			}
			if(TempCalSeleceted == true)
			{
				//Only send one calibration at the time
				if(TempCalSeleceted == true && offsetCalibrateFunctionSelected == true)
				{
					optionFail = true;
					JOptionPane.showMessageDialog(null, "Only send one calibration of the time, need to send temperature calibration before offset calibration", "alert", JOptionPane.ERROR_MESSAGE);
				}
				else
				{
					TempCalSeleceted = false;
					payloadlength += 2;
					serialMsg[i++] = (byte)22;
					serialMsg[i++] = (byte)1;
				}
			}
			if(OutputRangeSelected == true)
			{
				payloadlength += 2;
				serialMsg[i++] = (byte)23;
				if(SelectedOutputRange)
				{
					serialMsg[i++] = (byte)1;
				}
				else
				{
					serialMsg[i++] = (byte)0;
				}
			}
			if(SettingFileLoaded == true)
			{
				payloadlength += 3;
				serialMsg[i++] = (byte)'1';
				serialMsg[i++] = (byte)ZeroCalibrationValue;
				ZeroCalibrationValue >>= 8;
				serialMsg[i++] = (byte)ZeroCalibrationValue;
				payloadlength += 3;
				serialMsg[i++] = (byte)'2';
				serialMsg[i++] = (byte)SpanCalibrationValue;
				SpanCalibrationValue >>= 8;
				serialMsg[i++] = (byte)SpanCalibrationValue;
				
				SendHBDXZeroAndSpanCalibrationValues = false;
				//Uncheck and gray out
				SendZeroSpanValueCheckBox.setSelected(false);
				SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
				textFieldZeroCal.setEditable(false);
				textFieldSPANCal.setEditable(false);
				SendZeroAndSpanCalValues.setEnabled(false);
			}
			// This is the counterpart of the check above. Only the temperature branch shows the
			// dialog.
			if(offsetCalibrateFunctionSelected == true)
			{
				//Only one of temperature or offset calibration at a time
				if(offsetCalibrateFunctionSelected == true && TempCalSeleceted == true)
				{
					//The message has already been shown for the temperature calibration
					optionFail = true;
				}
				else
				{
					offsetCalibrateFunctionSelected = false;
					payloadlength += 2;
					serialMsg[i++] = (byte)55;
					serialMsg[i++] = (byte)1;
				}
			}
			if(MechanicalTypeFunctionSelected == true || SensorIDSelected == true)
			{
				// A change of sensor ID also resends the mechanical type. IDs 0x8090 and 0x8091
				// force type 1, 0x8088 keeps the current selection, and any other ID forces type
				// 0.
				if(SensorIDSelected == true)
				{
					//Auto set mechanical type on change Sensor ID
					if(SelectedSensorIDValue == (int) 0x00008090 || SelectedSensorIDValue == 0x00008091)
					{
						SelectedMechanicalType = 1;
					}
					else if (SelectedSensorIDValue != (int) 0x00008088)
					{
						SelectedMechanicalType = 0;
					}
				}
				payloadlength += 2;
				serialMsg[i++] = (byte)58;
				serialMsg[i++] = (byte)SelectedMechanicalType;
			}
			if(SensorIDSelected == true)
			{
				payloadlength += 3;
				serialMsg[i++] = (byte)97;
				serialMsg[i++] = (byte)SelectedSensorIDValue;
				// The sensor ID is sent low byte then high byte, so only its lower 16 bits go out.
				serialMsg[i++] = (byte)(SelectedSensorIDValue >> 8);
			}
			
			/////IF SELECT BUTTON TO CALIBRATE, EXTEND FUNCTION - BUTTON CAL
			if(chckbxButtonCalibrate.isSelected()){
				payloadlength +=2;
				serialMsg[i++] = (byte)6; //Function "Button calibration"
				if(comboBoxButtonCalibrate.getSelectedItem()=="ON")
					serialMsg[i++] = (byte)1; //ON
				else
					serialMsg[i++] = (byte)0; //OFF
			}
		}
		
		if(optionFail == false)
		{
			// The length byte counts payload bytes only, not the four header bytes. It must be set
			// before the checksum loop, because that loop reads it.
			serialMsg[3] = (byte)payloadlength;
		
			// The checksum covers serialMsg[1] through serialMsg[payloadlength+3]: command byte,
			// 0x80, length byte and payload, but not the start byte. Each byte adds its 16-bit
			// ones complement, 0xFFFF minus the byte, and the sum wraps at 16 bits. For example
			// 0xA3 (163) adds 65372.
			for(count=0;count<=payloadlength+2;count++)
			{
				temp = 0;
				// Java bytes are signed, so values above 127 read as negative. Adding 256 restores
				// the unsigned value, for example -93 becomes 163, before it is complemented.
				if(serialMsg[count+1] < 0)
				{
					temp = 256;
					temp += serialMsg[count+1];
					checksum += (~(temp & 0xFFFF)) & 0xFFFF;
				}
				else
				{
					checksum += (~(serialMsg[count+1] & 0xFFFF)) & 0xFFFF;
				}
				checksum &= 0xFFFF;
			}
			// The checksum goes out low byte first, right after the payload.
			serialMsg[i++] = (byte)checksum;
			serialMsg[i++] = (byte)(checksum >> 8);
			// Without a port handler the message is still built and checksummed, but nothing is
			// written.
			if(serialPortHandler != null)
			{
				TimerToDo(40, 0);

				Byte TempDataOut = (byte)2;

				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try
				{
					// The loop runs once and writes the single byte value 2.
					for(count=0; count<1; count++)
					{
						outStream.write(TempDataOut);
					}
					// Any successful write resets the failure count. HandleOutputStreamError runs
					// only after gOutputStreamFailNumber failures in a row.
					outputStreamFailCounter = 0;
				}
				catch(IOException e)
				{
					outputStreamFailCounter++;
					if(outputStreamFailCounter >= gOutputStreamFailNumber)
					{
						HandleOutputStreamError();
					}
					e.printStackTrace();
				}
			}
		}
		else
		{
			//Start timed event
			StartConfigurationTimer();
		}
	}
}
