package dk.pelnebex.tools;
import java.io.IOException;
import java.io.OutputStream;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
* 
* Class: HBLC
* 
* <p style="width: 700px; word-wrap: break-word;">
*    The HB tool
* </p>
*/
public class HBLC extends HBToolBase {

	private JTextField jTextPaneSettingRequiredLevel;
	private JTextField jTextPanePBand;
	private JTextField jTextPaneAlarmHysterese;
	private JTextField jTextPaneAlarmDelay;
	private JTextField jTextPaneAlarmSetting;

	private JCheckBox jSettingRequiredLevelCheckBox;
	
	boolean SettingRequiredLevelSelected;
	boolean PBandSelected;
	boolean IFactorSelected;
	boolean AlarmSettingsSelected;
	boolean FilterFunctionConstSelected;
	boolean AlarmDelaySeleceted;

	boolean OffsetLength100Seleceted;
	boolean OffsetMinimumLengthSeleceted;

	boolean tempOffsetFunctionSelected;
	boolean CalibrationFunctionSelected;
	boolean RefrigerantFunctionSelected;
	boolean StandPipeSizeSelected;
	boolean MechanicalTypeFunctionSelected;
	boolean MeasurementLengthFunctionSelected;
	boolean SettingHighLowAlarmSelected;
	boolean SettingAnalogOrDigitalOutputSelected;
	boolean AlarmRelayFunctionSelected;
	boolean RMSCurrentSelected;
	boolean StepperMotorHoldingCurrentSelected;
	boolean HomeRecalTimeSelected;
	boolean StepMotorStepsSelected;
	boolean StepMotorSpeedSelected;
	boolean RunInSignalSelected;
	boolean ControlLevelModeSelected;
	boolean OutputDirectionModeSelected;
	boolean ControlOutputSelected;
	boolean LEDIndicationSelected;
	boolean ControlOuputSettingSelected;

	boolean AlarmHystereseSelected;
	boolean SettingDigital2AlamSelected;
	boolean SettingDigital2HystSelected;



	boolean RampFunctionSelected;

	boolean ValveFilterSelected;
	boolean ValveFilterCloseSelected;
	boolean MinimumValveOpeningSelected;
	boolean MaximumValveOpeningSelected;

	private JCheckBox jAlarmHystereseCheckBox;
	private JCheckBox jAlarmDelayCheckBox;
	private JCheckBox jPBandCheckBox;
	private JCheckBox jAlarmSettingCheckBox;


	private JComboBox<String> jComboBoxCalibrationFunction;
	private JCheckBox jCalibrationFunctionCheckBox;

	Byte[] serialMsg;
	int payloadlength;
	
	private JTextField jTextPaneFilterFunctionConstant;
	private JCheckBox jFilterFunctionConstantCheckBox;

	private JCheckBox jControlOutputCheckbox;
	
	private JTextField jTextPaneControlOuputSetting;
	private JCheckBox jControlOutputSettingCheckbox;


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

	private JTextField jTextPaneIFactor;
	private JCheckBox jIFactorCheckBox;
	
	private int GlobalPcbVersion;

	private JComboBox<String> jComboBoxSettingHighLowAlarm;
	private JCheckBox jSettingHighLowAlarmCheckBox;

	private 	JComboBox<String> jComboBoxAlarmRelayFunction;
	private JCheckBox jAlarmRelayFunctionCheckBox;
	
	private JCheckBox jRunInSignalCheckbox;
	private JCheckBox jControlLevelModeCheckbox;
	
	private JComboBox<String> jComboBoxRunInSignal;
	private JComboBox<String> jComboBoxControlLevelMode;
	private JComboBox<String> OutputDirectionComboBox;
	private JCheckBox OutputDirectionCheckBox;

	private JCheckBox StepperMotorStepCheckBox;
	private JCheckBox StepperMotorSpeedCheckBox;
	private 	JTextField StepperMotorSteptextField;
	private 	JTextField StepperMotorSpeedtextField;

	private JComboBox<String> RMSCurrentComboBox;
	private JCheckBox RMSCurrentCheckBox;
	
	private JTextField HomeRecalTimeEditField;
	private JCheckBox HomeRecalTimeCheckBox;
	
	private JComboBox<String> LEDIndicationComboBox;
	private JCheckBox LEDIndicationCheckBox;

	private JCheckBox checkBoxRefrigerant;
	private JCheckBox checkBoxMeasurementLength;

	private JComboBox<String> SteppermoterHoldingCurrentcomboBox;
	private JCheckBox StepperMotorHoldingCurrentCheckBox;

	private JTextField RampFunctionTextField;
    private JCheckBox RampFunctionCheckBox;
	
    private JCheckBox ValveFilterCheckBox;
	private JTextField ValveFiltertextEditField;
    
	/**
	 * Resets every setting in the form to its default, clears all the send checkboxes and builds
	 * one frame that carries those defaults. Frame layout: [0] STX, [1..2] sensor id low/high, [3]
	 * payload length, payload from [4], then a two-byte checksum. Each payload entry is a
	 * parameter tag byte followed by its value.
	 */
	private void SendResetToDefault() 
	{
    	serialMsg[0] = (byte)0x02;						// STX
	    serialMsg[1] = (byte)(mySensorId);				// low
	    serialMsg[2] = (byte)(mySensorId >> 8 );		// high
	    
	    payloadlength = 0;

	    // Starts at the length slot, so the first pre-increment write lands at index 4. The length
	    // byte itself is filled in only after the payload is complete.
	    int i = 3;

	    int ResetDefaultchecksum;
	    ResetDefaultchecksum = 0;
	    int ResetDefaultsettingRequiredLevel = 35;
	    int ResetDefaultPBand = 30;
	    int ResetDefaultIFactor = 0;
	    int ResetDefaultAlarmSetting = 80;
	    int ResetDefaultAlarmHysterese = 10;
	    int ResetDefaultAlarmDelay = 10;
	    int ResetDefaultFilterFunctionConstant = 0x14;
	    int ResetDefaultCalibrationFunction = 0;
	    int ResetDefaultAlarmRelayFunction = 0;
	    int ResetDefaultControlOutputSettingConstant = 6;
	    int ResetDefaultSettingHighOrLowAlarm = 1;
	    int ResetDefaultRunInSignal = 0;
	    int ResetDefaultControlLevelMode = 0;
	    int ResetDefaultcomPosValue = 0x3b;    
	    int ResetDefaultcomNegValue = 0x3b;  
	    int ResetDefaultTemperatureCal = 0;
	    int ResetDefaultOutputDirection = 0;
	    int ResetDefaultStepeMotorSpeed = 20;
	    int ResetDefaultSteppeMotorSteps = 480;
	    int ResetDefaultSteppeMotorRMSCurrent=9;
	    int ResetDefaultSteppeMotorHomeRecalTime=24;
	    int ResetDefaultSteppeMotorHoldingCurrent=4;
	    int ResetDefaultLEDIndication = 0x00;
	    int ResetAnalogDigitalDefault=0;
	    int RampFunction = 5;
	    int ValveFunction = 5;
	    int ValveCloseFunction = 5;
	    int ValveMinimumOpeningFunction = 0;
	    int ValveMaximumOpeningFunction = 100;
	    int AnalogDigitalSetpointDef  = 50;
	    int AnalogDigitalHystDef  = 10;
	    
	    if( (versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >=6) || 
	    		(versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >=1) || 
	    			(versionNumberAfter13012014Year >= 15) || versionNumberAfter22052015Year >= 16 || versionNumberAfter06062016Year >=16 || (versionNumberAfter15092017Year >=17 && versionNumberAfter15092017Month >=9) || versionNumberAfter15092017Year >=18 || (versionNumberAfter23042018Year >=18 && versionNumberAfter23042018Month >= 4) ||  versionNumberAfter23042018Year >=18 || versionNumberAfter08012019Year >= 19 || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5))
	    {
		    ResetDefaultcomPosValue = 0x3b;    
		    ResetDefaultcomNegValue = 0x3b;  
	    }
	    
		jTextPaneSettingRequiredLevel.setText(Integer.toString(ResetDefaultsettingRequiredLevel));
		// Each checkbox is cleared and then read back, so the matching Selected flag always ends
		// up false and stays in step with the box.
		jSettingRequiredLevelCheckBox.setSelected(false);
		SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();

		jTextPanePBand.setText(Integer.toString(ResetDefaultPBand));
		jPBandCheckBox.setSelected(false);
		PBandSelected = jPBandCheckBox.isSelected();

		jTextPaneIFactor.setText(Integer.toString(ResetDefaultIFactor));
		jIFactorCheckBox.setSelected(false);
		IFactorSelected = jIFactorCheckBox.isSelected();
		
		jTextPaneAlarmSetting.setText(Integer.toString(ResetDefaultAlarmSetting));
		jAlarmSettingCheckBox.setSelected(false);
		AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();

		// A default of 1 maps to combo index 0 and any other value maps to index 1. The order of
		// the combo entries must match this mapping.
		if(ResetDefaultSettingHighOrLowAlarm == 1)
		{
			jComboBoxSettingHighLowAlarm.setSelectedIndex(0);
		}
		else
		{
			jComboBoxSettingHighLowAlarm.setSelectedIndex(1);
		}
		jSettingHighLowAlarmCheckBox.setSelected(false);
		SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();

		jTextPaneAlarmHysterese.setText(Integer.toString(ResetDefaultAlarmHysterese));
		jAlarmHystereseCheckBox.setSelected(false);
		AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();

		jTextPaneAlarmDelay.setText(Integer.toString(ResetDefaultAlarmDelay));
		jAlarmDelayCheckBox.setSelected(false);
		AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();

		jComboBoxAlarmRelayFunction.setSelectedIndex(ResetDefaultAlarmRelayFunction);
		jAlarmRelayFunctionCheckBox.setSelected(false);
		AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();

		jTextPaneFilterFunctionConstant.setText(Integer.toString(ResetDefaultFilterFunctionConstant));
		jFilterFunctionConstantCheckBox.setSelected(false);
		FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
		
		jComboBoxCalibrationFunction.setSelectedIndex(0);
		jCalibrationFunctionCheckBox.setSelected(false);
		CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();

		jTextPaneControlOuputSetting.setText(Integer.toString(ResetDefaultControlOutputSettingConstant));
		jControlOutputSettingCheckbox.setSelected(false);
		ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
		
		jComboBoxRunInSignal.setSelectedIndex(ResetDefaultRunInSignal);
		jRunInSignalCheckbox.setSelected(false);
		RunInSignalSelected = jRunInSignalCheckbox.isSelected();

		// With the default of 0, the combo shows index 1 and fadeoutControl(true) is called. The
		// value 1 selects index 0 and fadeoutControl(false).
		if(ResetDefaultControlLevelMode == 1)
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
		ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();

		
		jControlOutputCheckbox.setSelected(false);
		ControlOutputSelected = jControlOutputCheckbox.isSelected();

		OutputDirectionComboBox.setSelectedIndex(ResetDefaultOutputDirection);				
		OutputDirectionCheckBox.setSelected(false);
		OutputDirectionModeSelected = OutputDirectionCheckBox.isSelected();

		StepperMotorSteptextField.setText(Integer.toString(ResetDefaultSteppeMotorSteps));				
		StepperMotorStepCheckBox.setSelected(false);
		StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();

		StepperMotorSpeedtextField.setText(Integer.toString(ResetDefaultStepeMotorSpeed));				
		StepperMotorSpeedCheckBox.setSelected(false);
		StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();

		RMSCurrentComboBox.setSelectedIndex(ResetDefaultSteppeMotorRMSCurrent);				
		RMSCurrentCheckBox.setSelected(false);
		RMSCurrentSelected = RMSCurrentCheckBox.isSelected();

		HomeRecalTimeEditField.setText(Integer.toString(ResetDefaultSteppeMotorHomeRecalTime));				
		HomeRecalTimeCheckBox.setSelected(false);
		HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();

		SteppermoterHoldingCurrentcomboBox.setSelectedIndex(ResetDefaultSteppeMotorHoldingCurrent);				
		StepperMotorHoldingCurrentCheckBox.setSelected(false);
		StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
		
		LEDIndicationComboBox.setSelectedIndex(ResetDefaultLEDIndication);
		LEDIndicationCheckBox.setSelected(false);
		LEDIndicationSelected = LEDIndicationCheckBox.isSelected();
		
		checkBoxRefrigerant.setSelected(false);
		RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
		checkBoxMeasurementLength.setSelected(false);
		MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();

		MechanicalTypeCheckBox.setSelected(false);
		MechanicalTypeFunctionSelected = MechanicalTypeCheckBox.isSelected();

		standpipeSizeCheckBox.setSelected(false);
		StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
		
		tempOffsetCheckBox.setSelected(false);
		tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();

		OffsetcheckBox.setSelected(false);
		OffsetLength100Seleceted = OffsetcheckBox.isSelected(); 
		
		OffsetMinimumcheckBox.setSelected(false);
		OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();

		RampFunctionTextField.setText(Integer.toString(RampFunction));
		RampFunctionCheckBox.setSelected(false);
		RampFunctionSelected = RampFunctionCheckBox.isSelected();

		ValveFiltertextEditField.setText(Integer.toString(ValveFunction));
		ValveFilterCheckBox.setSelected(false);
		ValveFilterSelected = ValveFilterCheckBox.isSelected();

		ValveFilterClosetextEditField.setText(Integer.toString(ValveCloseFunction));
		ValveFilterCloseCheckBox.setSelected(false);
		ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();

		MinimumValveOpeningtextField.setText(Integer.toString(ValveMinimumOpeningFunction));
		MinimumValveOpening.setSelected(false);
		MinimumValveOpeningSelected = MinimumValveOpening.isSelected();

		MaximumValveOpeningtextField.setText(Integer.toString(ValveMaximumOpeningFunction));
		MaximumValveOpening.setSelected(false);
		MaximumValveOpeningSelected = MaximumValveOpening.isSelected();

		textFieldDigital2Hyst.setText(Integer.toString(AnalogDigitalHystDef));
		checkBoxDigital2Hyst.setSelected(false);
		SettingDigital2HystSelected = checkBoxDigital2Hyst.isSelected();

		textFieldDigitalAlarm.setText(Integer.toString(AnalogDigitalSetpointDef));
		checkBoxDigital2.setSelected(false);
		SettingDigital2AlamSelected = checkBoxDigital2.isSelected();
		
		AnalogOrDigitalComboBox.setSelectedIndex(ResetAnalogDigitalDefault);
		checkBoxAnalogDigitalOuput.setSelected(false);
		SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput.isSelected();

			
		
		//settingRequiredLevel
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)0;
		serialMsg[++i] = (byte)ResetDefaultsettingRequiredLevel;

		//PBand
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)1;
		serialMsg[++i] = (byte)ResetDefaultPBand;
	    
		//AlarmSetting
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)2;
		serialMsg[++i] = (byte)ResetDefaultAlarmSetting;

	    //AlarmHysterese
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)3;
		serialMsg[++i] = (byte)ResetDefaultAlarmHysterese;

		//Alarm delay
		payloadlength = payloadlength + 3;
		serialMsg[++i] = (byte)4;
		serialMsg[++i] = (byte)ResetDefaultAlarmDelay;
		serialMsg[++i] = (byte)((ResetDefaultAlarmDelay >> 8));
	    
		//filterfunction
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)5;
		serialMsg[++i] = (byte)ResetDefaultFilterFunctionConstant;
	    
		//CalibrationFunction
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)6;
		serialMsg[++i] = (byte)ResetDefaultCalibrationFunction;

		//ALarmRelayFunction
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)7;
		serialMsg[++i] = (byte)ResetDefaultAlarmRelayFunction;
	
		//ControlOutputSetting
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)9;
		serialMsg[++i] = (byte)ResetDefaultControlOutputSettingConstant;		

		//run in signal
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)10;
		serialMsg[++i] = (byte)ResetDefaultRunInSignal;		

		//Control level mode
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)11;
		serialMsg[++i] = (byte)ResetDefaultControlLevelMode;		

		//SettingHighOrLowAlarm
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)12;
		serialMsg[++i] = (byte)ResetDefaultSettingHighOrLowAlarm;  
	    
		//OutputDirection
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)13;
		serialMsg[++i] = (byte)ResetDefaultOutputDirection;    	 
		

		//StepperMotor Steps
		payloadlength = payloadlength + 3;
		serialMsg[++i] = (byte)14;
		serialMsg[++i] = (byte)ResetDefaultSteppeMotorSteps;//motor steps 
		serialMsg[++i] = (byte)(ResetDefaultSteppeMotorSteps>>8);//motor steps 

		//StepperMotor speed
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)15;
		serialMsg[++i] = (byte)ResetDefaultStepeMotorSpeed;  
	
		//RMS Current
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)16;
		serialMsg[++i] = (byte)ResetDefaultSteppeMotorRMSCurrent;  

		//HomeRecalTime
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)17;
		serialMsg[++i] = (byte)ResetDefaultSteppeMotorHomeRecalTime;  

		//LEDIndication
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)18;
		serialMsg[++i] = (byte)ResetDefaultLEDIndication;

		//StepperMotor Holding Current
		payloadlength = payloadlength + 2;
		serialMsg[++i] = (byte)19;
		serialMsg[++i] = (byte)ResetDefaultSteppeMotorHoldingCurrent;  

		// The temperature compensation entries, tags 20 to 22, are included only with
		// administrator rights. Without them, those device values are left as they are.
		if(administratorRights == true)
		{

			// PCB version 3 uses different positive and negative compensation defaults from every
			// other board. This applies only inside the administrator branch.
			if(GlobalPcbVersion == 3)
			{
				ResetDefaultcomPosValue = 0x50;    
				ResetDefaultcomNegValue = 0x14;  

			}
			
			//Temperature Compensation Positive Value
			payloadlength = payloadlength + 2;
			serialMsg[++i] = (byte)20;
			serialMsg[++i] = (byte)ResetDefaultcomPosValue;  

			//Temperature Compensation Negative Value
			payloadlength = payloadlength + 2;
			serialMsg[++i] = (byte)21;
			serialMsg[++i] = (byte)ResetDefaultcomNegValue;  

			//Temperature Compensation Value Offset
			payloadlength = payloadlength + 2;
			serialMsg[++i] = (byte)22;
			serialMsg[++i] = (byte)ResetDefaultTemperatureCal;  

		}

			//RampFunction
			payloadlength = payloadlength + 2;
			serialMsg[++i] = (byte)54;
			serialMsg[++i] = (byte)RampFunction;  

			//ValveFunction
			payloadlength = payloadlength + 2;
			serialMsg[++i] = (byte)56;
			serialMsg[++i] = (byte)ValveFunction;  

			// The following entries are appended only when their edit field is visible. The frame
			// length therefore depends on which controls the current UI shows, not on the defaults
			// alone.
			if(ValveFilterClosetextEditField.isVisible())
			{
				//ValveCloseFunction
				payloadlength = payloadlength + 2;
				serialMsg[++i] = (byte)59;
				serialMsg[++i] = (byte)ValveCloseFunction;  
			}
			
			if(MinimumValveOpeningtextField.isVisible())
			{
				//ValveMinimumOpeningFunction
				payloadlength = payloadlength + 2;
				serialMsg[++i] = (byte)62;
				serialMsg[++i] = (byte)ValveMinimumOpeningFunction;  
			}

			if(textFieldDigitalAlarm.isVisible())  
			{
				payloadlength = payloadlength + 2;
				serialMsg[++i] = (byte)63;
				serialMsg[++i] = (byte)AnalogDigitalSetpointDef;
			}
			
			
			if(MaximumValveOpeningtextField.isVisible())
			{
				//ValveMaximumOpeningFunction
				payloadlength = payloadlength + 2;
				serialMsg[++i] = (byte)64;
				serialMsg[++i] = (byte)ValveMaximumOpeningFunction;  
			}

			if(AnalogOrDigitalComboBox.isVisible()) 
			{
				payloadlength = payloadlength + 2;
				serialMsg[++i] = (byte)68;
				serialMsg[++i] = (byte)ResetAnalogDigitalDefault;
			}

			if(textFieldDigital2Hyst.isVisible()) 
			{
				payloadlength = payloadlength + 2;
				serialMsg[++i] = (byte)71;
				serialMsg[++i] = (byte)AnalogDigitalHystDef;   
			}
			
			// IFactor is sent as two bytes, low byte first. Its tag 0x52 is written in hex, unlike
			// the decimal tags above.
			if(jTextPaneIFactor.isVisible())
			{			
				payloadlength = payloadlength + 3;
			    serialMsg[++i] = (byte)(0x52);
			    serialMsg[++i] = (byte)ResetDefaultIFactor;
			    serialMsg[++i] = (byte)(ResetDefaultIFactor >> 8);
			}
			
			// Tag 0x8d always carries two zero value bytes.
			payloadlength = payloadlength + 3;
		    serialMsg[++i] = (byte)(0x8d);
		    serialMsg[++i] = (byte)0;
		    serialMsg[++i] = (byte)0;
		    // Tag 0x7b always carries the fixed value 20.
		    int number = 20;
		    payloadlength = payloadlength + 2;
		    serialMsg[++i] = (byte)0x7b;// 123;
		    serialMsg[++i] = (byte)number;
		    
		    // The length is cast to a single byte, so the payload must stay under 256 bytes.
		    // Without admin rights and with every optional field hidden it is 49. Admin rights add
		    // 6, and the visible optional fields add up to 15 more, giving at most 70.
		    serialMsg[3]  = (byte)payloadlength;

			//Checksum over the bytes after STX: sensor id, length and payload
			for ( int counter = 0; counter <= (payloadlength + 2); counter++)		
			{
				// A Java byte above 0x7F reads as negative, so 256 is added first to get its
				// unsigned value.
				if(serialMsg[counter +1] < 0)
				{
					int temp = 256 + serialMsg[counter +1];
					ResetDefaultchecksum = ResetDefaultchecksum + (temp^(0xFFFF));
					
				}
				else
				{
					ResetDefaultchecksum = ResetDefaultchecksum + (serialMsg[counter + 1] ^(0xFFFF));  
				}
				ResetDefaultchecksum &= (0XFFFF);
			}

		    // The checksum follows the last payload byte, low byte first, at indices 4 +
		    // payloadlength and 5 + payloadlength.
		    serialMsg[++i] = (byte)ResetDefaultchecksum;
		    serialMsg[++i] = (byte)(ResetDefaultchecksum >> 8);	

		    int OutBuffer = 0x02;
	    	 // Nothing is written when there is no serial port handler. The frame in serialMsg is
	    	 // still fully built.
	    	 if(serialPortHandler != null) {
	    		 TimerToDo(0x28,0x0);
	    		 Byte DummyBuf = (byte)OutBuffer;
	               OutputStream Os = serialPortHandler.getSerialOutputStream();
	               try {
						for (int j=0;j<(0x01);j++){
							Os.write( (byte) DummyBuf );
						}
						// Any successful write resets the fail counter, so only consecutive
						// failures count toward the limit.
						outputStreamFailCounter=0x0000;
                } catch (IOException e) {
					outputStreamFailCounter++;
					// HandleOutputStreamError runs once the number of consecutive failed writes
					// reaches gOutputStreamFailNumber. It runs again on each further failure until
					// a write succeeds.
					if (outputStreamFailCounter>=(gOutputStreamFailNumber)){
						HandleOutputStreamError();
					}
                    e.printStackTrace();
                }
	    	 }
		}
}
