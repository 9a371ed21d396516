package dk.pelnebex.tools;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class HBLTWireRayen extends HBToolBase {
	private JTextField  jTextPaneSettingRequiredLevel;
	private JTextField  jTextPanePBand; 
	private JTextField  jTextPaneAlarmDelay; 
	private JTextField  jTextPaneAlarmSetting; 
	private JCheckBox   jSettingRequiredLevelCheckBox;
	boolean SettingRequiredLevelSelected;				 // When set box is checked
	boolean PBandSelected; 								 // When set box is checked
	boolean AlarmSettingsSelected; 						  // When set box is checked
	boolean FilterFunctionConstSelected; 			   // When set box is checked
	boolean AlarmDelaySeleceted; // When set box is checked	 
	boolean OffsetLength100Seleceted; // When set box is checked	 
	boolean OffsetMinimumLengthSeleceted; // When set box is checked
	boolean tempOffsetFunctionSelected; // When set box is checked
	boolean RefrigerantFunctionSelected; // When set box is checked
	boolean StandPipeSizeSelected; // When set box is checked
	boolean MeasurementLengthFunctionSelected; // When set box is checked
	
	boolean AlarmRelayFunctionSelected; 
	boolean RMSCurrentSelected;
	boolean StepperMotorHoldingCurrentSelected;
	boolean HomeRecalTimeSelected;			 
	boolean StepMotorStepsSelected; // When set box is checked
	boolean StepMotorSpeedSelected; // When set box is checked
	boolean ControlLevelModeSelected; // When set box is checked
	boolean ControlOutputSelected; // When set box is checked
	boolean RampFunctionSelected; // When set box is checked	 
	boolean ValveFilterSelected;  // When set box is checked
	boolean ValveFilterCloseSelected; // When set box is checked
	boolean MinimumValveOpeningSelected; // When set box is checked
	boolean MaximumValveOpeningSelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;

	private JCheckBox jAlarmDelayCheckBox; 
	private JCheckBox jPBandCheckBox; 
	private JCheckBox jAlarmSettingCheckBox; 
	
	/**
	 * Frame layout is STX, flags, ID, payload length, then payload from index 4, then a two-byte
	 * checksum, low byte first. Elements are boxed, so every slot the checksum loop reads must be
	 * set first.
	 */
	Byte [] serialMsg;		// 0 = STX, 1 = flags, 2 = ID, 3 = payload length
	int payloadlength;
	Timer timer5;
	Timer timer6;
	private JTextField jTextPaneFilterFunctionConstant; 
	private JCheckBox jFilterFunctionConstantCheckBox = null;
	private JCheckBox jControlOutputCheckbox; 
	private JButton jButtonSetToDeafault; 
	int gOutputStreamFailNumber;  
	 
	int versionNumberAfter15012013Month;
	int versionNumberAfter13012014Month;
	int versionNumberAfter15012013Year;
	int versionNumberAfter13012014Year;
	int versionNumberAfter22052015Day;
	int versionNumberAfter22052015Year;
	int versionNumberAfter22052015Month;
	private JComboBox<String> jComboBoxAlarmRelayFunction; 
	private JCheckBox jAlarmRelayFunctionCheckBox; 
	private JCheckBox jControlLevelModeCheckbox; 
	private JComboBox<String> jComboBoxControlLevelMode; 
	private JTextField jTextPaneCOMPosValue; 
	private JTextField jTextPaneCOMNegValue; 
	private JCheckBox jCOMPosValueCheckbox; 
	private JCheckBox jCOMNegValueCheckbox; 
	private JCheckBox StepperMotorStepCheckBox;
	private JCheckBox StepperMotorSpeedCheckBox;
	private JTextField StepperMotorSteptextField;
	private JTextField StepperMotorSpeedtextField;
	private JComboBox<String> RMSCurrentComboBox;
	private JCheckBox RMSCurrentCheckBox;
	private JTextField HomeRecalTimeEditField;
	private JCheckBox HomeRecalTimeCheckBox; 
	private JCheckBox SendAllDataCheckBox;
	private JCheckBox checkBoxRefrigerant;
	private JCheckBox checkBoxMeasurementLength;
	
	private JComboBox<String> SteppermoterHoldingCurrentcomboBox;
	private JCheckBox StepperMotorHoldingCurrentCheckBox;
	
	private JTextField RampFunctionTextField;
	private JCheckBox RampFunctionCheckBox;
	private JCheckBox ValveFilterCheckBox;
	private JTextField ValveFiltertextEditField;
	private JTextField ValveFilterClosetextEditField;
	private JCheckBox ValveFilterCloseCheckBox; 
	private JCheckBox standpipeSizeCheckBox;
	private JCheckBox OffsetcheckBox; 
	
	private JTextField MinimumValveOpeningtextField;
	private JCheckBox MinimumValveOpening;
	private JTextField MaximumValveOpeningtextField;
	private JCheckBox MaximumValveOpening;
	private JCheckBox OffsetMinimumcheckBox;
	private JCheckBox tempOffsetCheckBox;
	// Send Reset to Default
		private void SendResetToDefault ()
		{	
			serialMsg[0]=(byte)0x02;	// STX 
			serialMsg[1]=(byte)0x91;	// Flags  
			serialMsg[2]=(byte)0x80;	// ID  
			
			payloadlength=0;
			// Pre-increment writes start at index 4, so the four header bytes at 0 to 3 are never
			// overwritten.
			int index = 3;
			// Default versions of all parameters 
			int ResetDefaultchecksum=0;
			int ResetDefaultsettingRequiredLevel=0x23;  
			int ResetDefaultPBand=0x1E;   
			int ResetDefaultAlarmSetting=0x50; 
			int ResetDefaultAlarmHysterese=0x0A; 
			int ResetDefaultAlarmDelay=0x0A; 
			int ResetDefaultFilterFunctionConstant=0x14; 
			int ResetDefaultCalibrationFunction=0x00;  
			int ResetDefaultAlarmRelayFunction= 0x00;  
			int ResetDefaultSettingHighOrLowAlarm= 0x01;  
			int ResetDefaultRunInSignal= 0x00;  
            int ResetDefaultControlLevelMode= 0x00; 
            int  ResetDefaultcomPosValue =0x3B;
    		int  ResetDefaultcomNegValue =0x3B;
            int ResetDefaultTemperatureCal= 0x00;
            int ResetDefaultOutputDirection= 0x00;
            int ResetDefaultStepeMotorSpeed=0x14;
            int ResetDefaultSteppeMotorSteps=0x1E0;
            int ResetDefaultSteppeMotorRMSCurrent=0x9;
            int ResetDefaultSteppeMotorHomeRecalTime=0x18;
            int ResetDefaultSteppeMotorHoldingCurrent=0x04;
            int RampFunction=0x05;
            int ValveFunction=0x05;
            int ValveCloseFunction=0x05;
            int ValveMinimumOpeningFunction=0x00;
            int ValveMaximumOpeningFunction=0x64;
            
            // If any clause holds, the COM defaults change from 0x3B (59) to 0x50 (80) and 0x14
            // (20). The later clauses overlap, so any year field of 15 or more is enough.
            if (((versionNumberAfter15012013Year>=13) && (versionNumberAfter15012013Month>=6)) ||
				 ((versionNumberAfter13012014Year>=14) && (versionNumberAfter13012014Month>=1)) ||
					((versionNumberAfter13012014Year>=15))|| 
					((versionNumberAfter22052015Month>=5) && (versionNumberAfter22052015Year>=15)&& (versionNumberAfter22052015Day>=22))||
					((versionNumberAfter22052015Year>=15))||
					( (versionNumberAfter22052015Year>=15) && (versionNumberAfter22052015Month>=5)))
            {
                ResetDefaultcomPosValue= 0x50;  
        		ResetDefaultcomNegValue= 0x14;  
        		}

            // Update text field
			jTextPaneSettingRequiredLevel.setText(Integer.toString(ResetDefaultsettingRequiredLevel)); 
			// Each box is unchecked first and its flag then read back from it, so the flag always
			// ends up false and matches the box.
			jSettingRequiredLevelCheckBox.setSelected(false);
			SettingRequiredLevelSelected=jSettingRequiredLevelCheckBox.isSelected();
			
			jTextPanePBand.setText(Integer.toString(ResetDefaultPBand)); 
			jPBandCheckBox.setSelected(false);
			PBandSelected=jPBandCheckBox.isSelected();
			
			jTextPaneAlarmSetting.setText(Integer.toString(ResetDefaultAlarmSetting)); 
			jAlarmSettingCheckBox.setSelected(false);
			AlarmSettingsSelected=jAlarmSettingCheckBox.isSelected();
			
			jTextPaneAlarmDelay.setText(Integer.toString(ResetDefaultAlarmDelay)); 
			jAlarmDelayCheckBox.setSelected(false);
			AlarmDelaySeleceted=jAlarmDelayCheckBox.isSelected();
			
			// setSelectedIndex throws if the index is outside the list, so this and the other
			// combo defaults (9 and 4 below) need that many entries.
			jComboBoxAlarmRelayFunction.setSelectedIndex(ResetDefaultAlarmRelayFunction); 
			jAlarmRelayFunctionCheckBox.setSelected(false);
			AlarmRelayFunctionSelected=jAlarmRelayFunctionCheckBox.isSelected();
			
			jTextPaneFilterFunctionConstant.setText(Integer.toString(ResetDefaultFilterFunctionConstant)); 
			jFilterFunctionConstantCheckBox.setSelected(false);
			FilterFunctionConstSelected=jFilterFunctionConstantCheckBox.isSelected();
			
			// The mapping is inverted: mode 0x00, the default, selects combo index 1 and calls
			// fadeoutControl(true).
			if (ResetDefaultControlLevelMode==0x01)
			{
				jComboBoxControlLevelMode.setSelectedIndex(0); 
				fadeoutControl(false);
			}
			else
			{
 				jComboBoxControlLevelMode.setSelectedIndex(1);
				fadeoutControl(true);
			}
			jControlLevelModeCheckbox.setSelected(false);
			ControlLevelModeSelected=jControlLevelModeCheckbox.isSelected();
			
			jControlOutputCheckbox.setSelected(false);
			ControlOutputSelected=jControlOutputCheckbox.isSelected();
			
			StepperMotorSteptextField.setText(Integer.toString(ResetDefaultSteppeMotorSteps)); 
			StepperMotorStepCheckBox.setSelected(false);
			StepMotorStepsSelected=StepperMotorStepCheckBox.isSelected(); 
			
			StepperMotorSpeedtextField.setText(Integer.toString(ResetDefaultStepeMotorSpeed)); 
			StepperMotorSpeedCheckBox.setSelected(false);
			StepMotorSpeedSelected=StepperMotorSpeedCheckBox.isSelected(); 
			
			RMSCurrentComboBox.setSelectedIndex(ResetDefaultSteppeMotorRMSCurrent);
			RMSCurrentCheckBox.setSelected(false);
			RMSCurrentSelected=RMSCurrentCheckBox.isSelected();
			
			HomeRecalTimeEditField.setText(Integer.toString(ResetDefaultSteppeMotorHomeRecalTime)); 
			HomeRecalTimeCheckBox.setSelected(false);
			HomeRecalTimeSelected=HomeRecalTimeCheckBox.isSelected();
			
			SteppermoterHoldingCurrentcomboBox.setSelectedIndex(ResetDefaultSteppeMotorHoldingCurrent);
			StepperMotorHoldingCurrentCheckBox.setSelected(false);
			StepperMotorHoldingCurrentSelected=StepperMotorHoldingCurrentCheckBox.isSelected();
			
			jTextPaneCOMPosValue.setText(Integer.toString(ResetDefaultcomPosValue)); 
			jCOMPosValueCheckbox.setSelected(false);
			COMPosValueSeleceted=jCOMPosValueCheckbox.isSelected();
			
			jTextPaneCOMNegValue.setText(Integer.toString(ResetDefaultcomNegValue)); 
			jCOMNegValueCheckbox.setSelected(false);
			COMNegValueSeleceted=jCOMNegValueCheckbox.isSelected();
			
			RampFunctionTextField.setText(Integer.toString(RampFunction)); 
			RampFunctionCheckBox.setSelected(false);
			RampFunctionSelected=RampFunctionCheckBox.isSelected();
			
			ValveFiltertextEditField.setText(Integer.toString(ValveFunction)); 
			ValveFilterCheckBox.setSelected(false);
			ValveFilterSelected=ValveFilterCheckBox.isSelected();
			
			ValveFilterClosetextEditField.setText(Integer.toString(ValveCloseFunction)); 
			ValveFilterCloseCheckBox.setSelected(false);
			ValveFilterCloseSelected=ValveFilterCloseCheckBox.isSelected();
			
			MinimumValveOpeningtextField.setText(Integer.toString(ValveMinimumOpeningFunction)); 
			MinimumValveOpening.setSelected(false);
			MinimumValveOpeningSelected=MinimumValveOpening.isSelected();

			MaximumValveOpeningtextField.setText(Integer.toString(ValveMaximumOpeningFunction)); 
			MaximumValveOpening.setSelected(false);
			MaximumValveOpeningSelected=MaximumValveOpening.isSelected();
			
			checkBoxRefrigerant.setSelected(false);
			RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
			checkBoxMeasurementLength.setSelected(false);
			MeasurementLengthFunctionSelected=checkBoxMeasurementLength.isSelected();
			
			standpipeSizeCheckBox.setSelected(false);
			StandPipeSizeSelected=standpipeSizeCheckBox.isSelected();
			
			tempOffsetCheckBox.setSelected(false);
			tempOffsetFunctionSelected=tempOffsetCheckBox.isSelected();
			
			OffsetcheckBox.setSelected(false);
			OffsetLength100Seleceted=OffsetcheckBox.isSelected();
			
			OffsetMinimumcheckBox.setSelected(false);
			OffsetMinimumLengthSeleceted=OffsetMinimumcheckBox.isSelected();
			
			// Each parameter: ID byte followed by its value bytes
			payloadlength=payloadlength+2;
			serialMsg[++index] = (byte)0;  
			serialMsg[++index] = (byte)ResetDefaultsettingRequiredLevel;
			payloadlength=payloadlength+2;
			
			serialMsg[++index] = (byte)1;  
			serialMsg[++index] = (byte)ResetDefaultPBand;
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)2;  
			serialMsg[++index] = (byte)ResetDefaultAlarmSetting; 
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)3;  
			serialMsg[++index] = (byte)ResetDefaultAlarmHysterese; 
			// Alarm delay is sent as two bytes, low byte first: 0x0A gives 0x0A, 0x00.
			payloadlength=payloadlength+3; 
			serialMsg[++index] = (byte)4;  
			serialMsg[++index] = (byte)ResetDefaultAlarmDelay; 
			serialMsg[++index] = (byte)(ResetDefaultAlarmDelay>>8); 
			
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)5;  
			serialMsg[++index] = (byte)ResetDefaultFilterFunctionConstant; 
			
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)6;  
			serialMsg[++index] = (byte)ResetDefaultCalibrationFunction;
			
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)7;  
			serialMsg[++index] = (byte)ResetDefaultAlarmRelayFunction; 
				
			
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)10;  
			serialMsg[++index] = (byte)ResetDefaultRunInSignal;
			
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)11;  
			serialMsg[++index] = (byte)ResetDefaultControlLevelMode;
			
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)12;  
			serialMsg[++index] = (byte)ResetDefaultSettingHighOrLowAlarm; 

			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)13;  
			serialMsg[++index] = (byte)ResetDefaultOutputDirection; 
		
			// Steps are two bytes, low byte first: 0x1E0 gives 0xE0, 0x01.
			payloadlength=payloadlength+3; 
			serialMsg[++index] = (byte)14;  
			serialMsg[++index] = (byte)ResetDefaultSteppeMotorSteps;
			serialMsg[++index] = (byte)(ResetDefaultSteppeMotorSteps>>8); 
			
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)15;  
			serialMsg[++index] = (byte)ResetDefaultStepeMotorSpeed;
			
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)16;  
			serialMsg[++index] = (byte)ResetDefaultSteppeMotorRMSCurrent;
			
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)17;  
			serialMsg[++index] = (byte)ResetDefaultSteppeMotorHomeRecalTime;
			
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)19;  
			serialMsg[++index] = (byte)ResetDefaultSteppeMotorHoldingCurrent;

			// Parameters 20 to 22 are included only with administrator rights, so the payload
			// length depends on this flag.
			if (administratorRights==true)
			{     
				payloadlength=payloadlength+2; 
				serialMsg[++index] = (byte)20;  
				serialMsg[++index] = (byte)ResetDefaultcomPosValue;
	
				payloadlength=payloadlength+2; 
				serialMsg[++index] = (byte)21;  
				serialMsg[++index] = (byte)ResetDefaultcomNegValue;  
		
				payloadlength=payloadlength+2; 
				serialMsg[++index] = (byte)22;  
				serialMsg[++index] = (byte)ResetDefaultTemperatureCal; 
			}  
			
			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)54;  
			serialMsg[++index] = (byte)RampFunction; 
			

			payloadlength=payloadlength+2; 
			serialMsg[++index] = (byte)56;  
			serialMsg[++index] = (byte)ValveFunction; 

			// Parameters 59, 62 and 64 are sent only while their fields are visible, so the frame
			// matches what the panel shows.
			if (ValveFilterClosetextEditField.isVisible())
			{
				payloadlength=payloadlength+2; 
				serialMsg[++index] = (byte)59;  
				serialMsg[++index] = (byte)ValveCloseFunction; 
			}

			if (MinimumValveOpeningtextField.isVisible())
			{
				payloadlength=payloadlength+2; 
				serialMsg[++index] = (byte)62;  
				serialMsg[++index] = (byte)ValveMinimumOpeningFunction; 
			}

			if (MaximumValveOpeningtextField.isVisible())
			{
				payloadlength=payloadlength+2; 
				serialMsg[++index] = (byte)64;  
				serialMsg[++index] = (byte)ValveMaximumOpeningFunction; 
			}
			
			// The cast keeps only the low byte. The current maximum payload is far below 256.
			serialMsg[3]=(byte)payloadlength;
				
			// The loop covers serialMsg[1] through serialMsg[payloadlength+3]: flags, ID, length
			// byte and the whole payload. STX is excluded. Moving the start of the payload or
			// adding header bytes changes this range.
			for(int count =0 ; count <=payloadlength+2; count++)// Calcualte checksum
			{ 
				// Negative Java bytes are turned back to 0..255 before complementing. For example,
				// flags 0x91 reads as -111, becomes 145, and 145^0xFFFF adds 0xFF6E.
				if (serialMsg[count+1]<0) // Ensure that check sum calculates for >127 value (command scope)
				{
					int temp=256+serialMsg[count+1] ;
					ResetDefaultchecksum=ResetDefaultchecksum+(temp^0xFFFF); // compliment bits 
				}
				else ResetDefaultchecksum=ResetDefaultchecksum+(serialMsg[count+1]^0xFFFF); //compliment bits;  
				// The sum is kept to 16 bits after each byte, so it wraps around instead of
				// growing.
				ResetDefaultchecksum=ResetDefaultchecksum&0xFFFF;
			}

			// The checksum follows the last payload byte, low byte first. index already points at
			// the last payload byte here.
			serialMsg[++index]=(byte)ResetDefaultchecksum; 
			serialMsg[++index]=(byte)(ResetDefaultchecksum>>8); 
		 
		 	 if (serialPortHandler != null) 
		 	 {
		 		 // The timer task is scheduled before the write, so it is set even if the write
		 		 // fails.
		 		 TimerToDo(40, 0);
		 		 Byte dummyByte = (byte) 0x02;
		 	     OutputStream outStream = serialPortHandler.getSerialOutputStream();
		 		 try
		 		 {
		 			 // Only the single 0x02 byte is written to the port here. serialMsg is left
		 			 // holding the full frame.
		 			 for (int  count = 0; count < 1; count++) outStream.write(dummyByte);
		 			 // A successful write clears the counter, so only consecutive failures count
		 			 // toward the limit.
		 			 outputStreamFailCounter=0;
		 		 }
		 		 catch (IOException e)
		 		 {
		 			 outputStreamFailCounter++;
		 			 // HandleOutputStreamError runs once gOutputStreamFailNumber consecutive
		 			 // writes have failed.
		 			 if (outputStreamFailCounter >= gOutputStreamFailNumber) HandleOutputStreamError();
		 			 e.printStackTrace();
		 		 } 
		 	 }
		 }
	
	/**
	 * Creates the reset button on first call and returns the same instance afterwards.
	 */
	private JButton getJButtonSetToDeafault()
	{  
		if (jButtonSetToDeafault == null) {
			jButtonSetToDeafault = new JButton(); 
			jButtonSetToDeafault.setBounds(new Rectangle(588, 515, 155, 25));   
			jButtonSetToDeafault.setText("Reset sensor");
			jButtonSetToDeafault.addActionListener(  new ActionListener() 
					{  
						public void actionPerformed(ActionEvent e)
						{  
							// Send-all is unchecked first, so the reset does not go out together
							// with a full data send.
							SendAllDataCheckBox.setSelected(false);
							if (serialPortHandler != null) 
				 		 	{  
								// Polling and reply timers are stopped before the reset is
								// scheduled, so they cannot send frames that interleave with it.
								StopGetConfigurationsTimer(); 
					    		StopNoReplyTimer();  
				    		 	// A cancelled java.util.Timer cannot schedule new tasks, so timer5
				    		 	// and timer6 must be replaced before they are used again.
				    		 	timer5.cancel();
				    		 	timer6.cancel(); 
					    		TimerToDo(800, 6);// Wait 800 mS, then run timer task 6
				 		 	 } 
				    		 else 
				    		 {
				    			 // Without an open port nothing is reset and the fields keep their
				    			 // values.
				    			 JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE); 
				    		}
							}
		 		});  
		}
		return jButtonSetToDeafault;
		}
}
