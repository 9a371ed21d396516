package dk.pelnebex.tools;
import java.awt.Color;
import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * Holds the settings text fields, their send buttons and one latch flag per field; a field whose
 * flag is true keeps both send buttons disabled.
 */
@SuppressWarnings("serial")
public class HBLC extends HBToolBase {

/**
 * Declared here, but the required-level check below parses into a local of the same name, so that
 * check never writes this field.
 */
int settingRequiredLevel;
/**
 * Also shadowed by a local in the hysteresis check, so that check never writes this field.
 */
int AlarmHysterese;
/**
 * Written by the alarm setting check and read by the hysteresis check, which accepts a hysteresis
 * only up to this value minus 5.
 */
int alarmSettingHL;

/**
 * Each flag is true while its field holds a rejected value. Setting it makes the error message
 * show only once, instead of on every validation pass. Only a later valid value for the same field
 * clears it.
 */
boolean FadeoutSendButtonSettingRequiredLevel=false;
boolean FadeoutSendButtonCOMNegValue=false;
boolean FadeoutSendButtonCOMPosValue=false;
boolean FadeoutSendButtonStepMotorStepValue=false;
boolean FadeoutSendButtonStepMotorHomeRecalTimeValue=false;
boolean FadeoutSendButtonRampFunctionValue=false;
boolean FadeoutSendButtonValveFunctionValue=false;
boolean FadeoutSendButtonValveCloseFunctionValue=false;
boolean FadeoutSendButtonMaxCalFunctionValue=false;
boolean FadeoutSendButtonStepMotorSpeedValue=false;
boolean FadeoutSendButtonPBand=false;
boolean FadeoutSendButtonAlarmSettingHL=false;
boolean FadeoutSendButtonAlarmHysterese=false;
boolean FadeoutSendButtonAlarmDelay=false;
boolean FadeoutSendButtonFilterConstant=false;
boolean FadeoutSendButtonMinimumValveOpen=false;
boolean FadeoutSendButtonMaximumValveOpen=false;
/**
 * This flag and the OffsetAdjInput and MaxCalFunctionValue flags are read by the final enable
 * check in ValidateVariable but never set there, so their current values alone can keep the
 * buttons disabled.
 */
boolean FadeoutSendButtonHBCPLowLimitAlarm=false;
boolean FadeoutSendButtonOffsetAdjInput=false;
boolean FadeoutSendButtonControlOutput=false;
boolean FadeoutSendButtonAnalogDigitalHyst=false;
boolean FadeoutSendButtonAnalogDigitalSetpoint=false;
boolean FadeoutSendButtonIFactor=false;

/**
 * Firmware version parts, compared as two-digit years, months and days. Each group is tested
 * against its own threshold to choose the rules and fields that apply.
 */
int versionNumberAfter13012014Year;
int versionNumberAfter13012014Month;
int versionNumberAfter22052015Day;
int versionNumberAfter22052015Year;
int versionNumberAfter22052015Month;
int versionNumberAfter06062016Year;
int versionNumberAfter15092017Month;
int versionNumberAfter15092017Year;
int versionNumberAfter23042018Month;
int versionNumberAfter23042018Year;
int versionNumberAfter08012019Year;

	// Checks the text of every settings field, marks invalid fields red and valid ones black,
	// and only enables the send buttons again when no field is invalid.
	private void ValidateVariable()
	{
		// NoComma and NoDot are true when the text does contain a comma or a dot, despite their
		// names.
		boolean NoComma=false;
		boolean NoDot=false;
		String tempString=null;
		boolean charactorFound=false;
		int characterCounter=0;
		
		//VALVE OPEN FUNCTION
		tempString=ValveFiltertextEditField.getText();

		// The valve open, valve close and ramp checks use the same steps. Older firmware accepts
		// digits only. Newer firmware also accepts a single dot, so "0.2" passes and "1.2.3" or
		// "1,2" fail.
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		characterCounter=0;
		
		// Older firmware accepts integers only; newer firmware also accepts a value with one dot
		if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 
				&& versionNumberAfter06062016Year<16 && (versionNumberAfter15092017Year<17||versionNumberAfter15092017Month<9) 
				&& versionNumberAfter15092017Year<18 && (versionNumberAfter23042018Year<18||versionNumberAfter23042018Month<4) 
				&& versionNumberAfter23042018Year<18 && versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15|| versionNumberAfter22052015Month<5))
		{
			for(int i=0;i<tempString.length();i++)
			{
				if(!Character.isDigit(tempString.charAt(i)))
				{
					charactorFound=true;
				}
			}
		}
		else
		{
			// Counts every non-digit. A non-digit passes only if it is the first one and the text
			// contains a dot. Any second non-digit fails, so the only accepted non-digit is the
			// dot itself. For example, "1.5" passes and "a.5" fails.
			for(int i=0;i<tempString.length();i++)
			{
				if(!Character.isDigit(tempString.charAt(i)))
				{
					characterCounter++;
					if(NoDot==true && characterCounter<2)
					{
						
					}
					else
					{
						charactorFound=true;
					}
				}
			}
		}
		characterCounter=0;

		// Empty text, or text longer than 6 characters, is skipped without changing the flag or
		// the colour. The field keeps its previous state, and a field that was valid stays valid.
		// A limit of 6 digits also keeps the integer parse below 1,000,000, so it cannot overflow.
		if(tempString.isEmpty()==false && tempString.length()<=6) 
		{
			if(NoComma==false && charactorFound==false)
			{
				// Parsed as a float for both firmware branches. Older firmware text is digits
				// only, so it also parses as a float.
				float tempValveOpenFloatValue=Float.valueOf(tempString);

				if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16 
						&& (versionNumberAfter15092017Year<17||versionNumberAfter15092017Month<9) && versionNumberAfter15092017Year<18 
						&& (versionNumberAfter23042018Year<18||versionNumberAfter23042018Month<4) && versionNumberAfter23042018Year<18 && versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15|| versionNumberAfter22052015Month<5))
				{	
					// Only reached for older firmware, where the text is digits only, so an
					// integer parse is valid here.
					int StepMotorHomeRecalTimeValue=Integer.parseInt(tempString,10);

					if(StepMotorHomeRecalTimeValue>=0 && StepMotorHomeRecalTimeValue<=100)
					{
						ValveFiltertextEditField.setForeground(color.BLACK);
						FadeoutSendButtonValveFunctionValue=false;
					}
					else
					if(FadeoutSendButtonValveFunctionValue==false)
					{
						FadeoutSendButtonValveFunctionValue=true;							
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ValveFiltertextEditField.setForeground(color.RED);
						ShowMessage("The valve open function value must be integer 0-100");
					}
					
				}
				else
				if(tempValveOpenFloatValue>=1 && tempValveOpenFloatValue<=100)
				{
					// The fractional part is the value minus its truncation. For 1.5 this is 1.5 -
					// 1 = 0.5, which is not zero, so the value is rejected.
					if((tempValveOpenFloatValue-(int)tempValveOpenFloatValue)!=0)
					{
						if(FadeoutSendButtonValveFunctionValue==false)
						{
							FadeoutSendButtonValveFunctionValue=true;
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ValveFiltertextEditField.setForeground(color.RED);
							ShowMessage("The valve open function value must be integer or float without decimals between 1-100");
						}
					}
					else
					{
						ValveFiltertextEditField.setForeground(color.BLACK);
						FadeoutSendButtonValveFunctionValue=false;
					}
				}
				else
				if(tempValveOpenFloatValue>=0 && tempValveOpenFloatValue<1)
				{
					ValveFiltertextEditField.setForeground(color.BLACK);
					FadeoutSendButtonValveFunctionValue=false;
				}
				else
				if(tempValveOpenFloatValue<0 || tempValveOpenFloatValue>100)
				{
					if(FadeoutSendButtonValveFunctionValue==false)
					{
						FadeoutSendButtonValveFunctionValue=true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ValveFiltertextEditField.setForeground(color.RED);
						ShowMessage("The valve open function value must be between 0-0.9 and 1-100");
					}
				}
				else
				{
					ValveFiltertextEditField.setForeground(color.BLACK);
					FadeoutSendButtonValveFunctionValue=false;
				}
			
			}
			else
			{
				if(FadeoutSendButtonValveFunctionValue==false)
				{
					FadeoutSendButtonValveFunctionValue=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ValveFiltertextEditField.setForeground(color.RED);
					if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16 
							&& (versionNumberAfter15092017Year<17||versionNumberAfter15092017Month<9) && versionNumberAfter15092017Year<18 
							&& (versionNumberAfter23042018Year<18||versionNumberAfter23042018Month<4) && versionNumberAfter23042018Year<18 && versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15|| versionNumberAfter22052015Month<5))
						ShowMessage("The value must be a integer");
					else		
						ShowMessage("The value must be a float with dot '.' E.g 0.2");
				}
			}
		}
		//VALVE CLOSE FUNCTION
		tempString=ValveFilterClosetextEditField.getText();
		// Same steps as for the valve open function, with the same firmware split and ranges.
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		characterCounter=0;

		
		if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16 
				&& (versionNumberAfter15092017Year<17||versionNumberAfter15092017Month<9) && versionNumberAfter15092017Year<18 
				&& (versionNumberAfter23042018Year<18||versionNumberAfter23042018Month<4) && versionNumberAfter23042018Year<18 && versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15|| versionNumberAfter22052015Month<5))
		{
			for(int i=0;i<tempString.length();i++)
			{
				if(!Character.isDigit(tempString.charAt(i)))
				{
					charactorFound=true;
				}
			}
		}
		else
		{
			for(int i=0;i<tempString.length();i++)
			{
				if(!Character.isDigit(tempString.charAt(i)))
				{
					characterCounter++;
					if(NoDot==true && characterCounter<2)
					{
						
					}
					else
					{
						charactorFound=true;
					}
				}
			}
		}
		characterCounter=0;
		
		if(tempString.isEmpty()==false && tempString.length()<=6) 
		{
			if(NoComma==false && charactorFound==false)
			{
				float tempValveCloseFloatValue=Float.valueOf(tempString);
				
				if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16 
						&& (versionNumberAfter15092017Year<17||versionNumberAfter15092017Month<9) && versionNumberAfter15092017Year<18 
						&& (versionNumberAfter23042018Year<18||versionNumberAfter23042018Month<4) && versionNumberAfter23042018Year<18 && versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15|| versionNumberAfter22052015Month<5))
				{	
					int StepMotorHomeRecalTimeValue=Integer.parseInt(tempString,10);

					if(StepMotorHomeRecalTimeValue>=0 && StepMotorHomeRecalTimeValue<=100)
					{
						ValveFilterClosetextEditField.setForeground(color.BLACK);
						FadeoutSendButtonValveCloseFunctionValue=false;
					}
					else
					if(FadeoutSendButtonValveCloseFunctionValue==false)
					{
						FadeoutSendButtonValveCloseFunctionValue=true;

						ValveFilterClosetextEditField.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The valve close function value must be between 0-100");
					}
					
				}
				else
				if(tempValveCloseFloatValue>=1 && tempValveCloseFloatValue<=100)
				{
					if((tempValveCloseFloatValue-(int)tempValveCloseFloatValue)!=0)
					{
						if(FadeoutSendButtonValveCloseFunctionValue==false)
						{
							FadeoutSendButtonValveCloseFunctionValue=true;
							ValveFilterClosetextEditField.setForeground(color.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ShowMessage("The valve close function value must be integer or float without decimals between 1-100");
						}
					}
					else
					{
						ValveFilterClosetextEditField.setForeground(color.BLACK);
						FadeoutSendButtonValveCloseFunctionValue=false;
					}
				}
				else
				if(tempValveCloseFloatValue>=0 && tempValveCloseFloatValue<1)
				{
					ValveFilterClosetextEditField.setForeground(color.BLACK);
					FadeoutSendButtonValveCloseFunctionValue=false;
				}
				else
				if(tempValveCloseFloatValue<0 || tempValveCloseFloatValue>100)
				{
					if(FadeoutSendButtonValveCloseFunctionValue==false)
					{
						FadeoutSendButtonValveCloseFunctionValue=true;
						ValveFilterClosetextEditField.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The valve close function value must be between 0-0.9 and 1-100");
					}
				}
				else
				{
					ValveFilterClosetextEditField.setForeground(color.BLACK);
					FadeoutSendButtonValveCloseFunctionValue=false;
				}
				
			}
			else
			{
				if(FadeoutSendButtonValveCloseFunctionValue==false)
				{
					FadeoutSendButtonValveCloseFunctionValue=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ValveFilterClosetextEditField.setForeground(color.RED);
					if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16 
							&& (versionNumberAfter15092017Year<17||versionNumberAfter15092017Month<9) && versionNumberAfter15092017Year<18 
							&& (versionNumberAfter23042018Year<18||versionNumberAfter23042018Month<4) && versionNumberAfter23042018Year<18 && versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15|| versionNumberAfter22052015Month<5))
						ShowMessage("The value must be a integer");
					else		
						ShowMessage("The value must be a float with dot '.' E.g 0.2");
				}
			}
		}
		//RAMP FUNCTION
		tempString=RampFunctionTextField.getText();
		// Same steps as for the valve open function, with the same firmware split and ranges.
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		characterCounter=0;

		if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16 
				&& (versionNumberAfter15092017Year<17||versionNumberAfter15092017Month<9) && versionNumberAfter15092017Year<18 
				&& (versionNumberAfter23042018Year<18||versionNumberAfter23042018Month<4) && versionNumberAfter23042018Year<18 && versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15|| versionNumberAfter22052015Month<5))
		{
			for(int i=0;i<tempString.length();i++)
			{
				if(!Character.isDigit(tempString.charAt(i)))
				{
					charactorFound=true;
				}
			}
		}
		else
		{
			for(int i=0;i<tempString.length();i++)
			{
				if(!Character.isDigit(tempString.charAt(i)))
				{
					characterCounter++;
					if(NoDot==true && characterCounter<2)
					{
						
					}
					else
					{
						charactorFound=true;
					}
				}
			}
		}
		characterCounter=0;


		if(tempString.isEmpty()==false && tempString.length()<=6) 
		{
			if(NoComma==false && charactorFound==false)
			{
				float tempRampFloatValue=Float.valueOf(tempString);

				if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16 
						&& (versionNumberAfter15092017Year<17||versionNumberAfter15092017Month<9) && versionNumberAfter15092017Year<18 
						&& (versionNumberAfter23042018Year<18||versionNumberAfter23042018Month<4) && versionNumberAfter23042018Year<18 && versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15|| versionNumberAfter22052015Month<5))
				{	
					int StepMotorHomeRecalTimeValue=Integer.parseInt(tempString,10);

					if(StepMotorHomeRecalTimeValue>=0 && StepMotorHomeRecalTimeValue<=100)
					{
						RampFunctionTextField.setForeground(color.BLACK);
						FadeoutSendButtonRampFunctionValue=false;
					}
					else
					if(FadeoutSendButtonRampFunctionValue==false)
					{
						FadeoutSendButtonRampFunctionValue=true;
						RampFunctionTextField.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The ramp function value must be between 0-100");
					}
					
				}
				else
				if(tempRampFloatValue>=1 && tempRampFloatValue<=100)
				{
					if((tempRampFloatValue-(int)tempRampFloatValue)!=0)
					{
						if(FadeoutSendButtonRampFunctionValue==false)
						{
							FadeoutSendButtonRampFunctionValue=true;
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							RampFunctionTextField.setForeground(color.RED);
							ShowMessage("The ramp function value must be integer or float without decimals between 1-100");
						}
					}
					else
					{
						RampFunctionTextField.setForeground(color.BLACK);
						FadeoutSendButtonRampFunctionValue=false;
					}
				}
				else
				if(tempRampFloatValue>=0 && tempRampFloatValue<1)
				{
					RampFunctionTextField.setForeground(color.BLACK);
					FadeoutSendButtonRampFunctionValue=false;
				}
				else
				if(tempRampFloatValue<0 || tempRampFloatValue>100)
				{
					if(FadeoutSendButtonRampFunctionValue==false)
					{
						FadeoutSendButtonRampFunctionValue=true;
						RampFunctionTextField.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The ramp function value must be between 0-0.9 and 1-100");
					}
				}
				else
				{
					RampFunctionTextField.setForeground(color.BLACK);
					FadeoutSendButtonRampFunctionValue=false;
				}
				
			}
			else
			{
				if(FadeoutSendButtonRampFunctionValue==false)
				{
					FadeoutSendButtonRampFunctionValue=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					RampFunctionTextField.setForeground(color.RED);
					if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16 
							&& (versionNumberAfter15092017Year<17||versionNumberAfter15092017Month<9) && versionNumberAfter15092017Year<18 
							&& (versionNumberAfter23042018Year<18||versionNumberAfter23042018Month<4) && versionNumberAfter23042018Year<18 && versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15|| versionNumberAfter22052015Month<5))
						ShowMessage("The value must be a integer");
					else		
						ShowMessage("The value must be a float with dot '.' E.g 0.2");
				}
			}
		}	
		
		//HOME RECALL
		tempString=HomeRecalTimeEditField.getText();
		// From here on, every field accepts plain digits only on any firmware. A dot, a comma, a
		// sign or a space rejects the text.
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=6) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				int StepMotorHomeRecalTimeValue=Integer.parseInt(tempString,10);

				// Range 0 to 255 inclusive.
				if(StepMotorHomeRecalTimeValue>=0 && StepMotorHomeRecalTimeValue<=255)
				{
					HomeRecalTimeEditField.setForeground(color.BLACK);
					FadeoutSendButtonStepMotorHomeRecalTimeValue=false;
				}
				else
				if(FadeoutSendButtonStepMotorHomeRecalTimeValue==false)
				{
					FadeoutSendButtonStepMotorHomeRecalTimeValue=true;
					HomeRecalTimeEditField.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ShowMessage("The stepper motor home recal. time value must be between 0 to 255");
				}
			}
			else
			{
				if(FadeoutSendButtonStepMotorHomeRecalTimeValue==false)
				{
					FadeoutSendButtonStepMotorHomeRecalTimeValue=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					HomeRecalTimeEditField.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}	
		
		//STEP VALUE
		tempString=StepperMotorSteptextField.getText();
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=6) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				int StepMotorStepValue=Integer.parseInt(tempString,10);

				// The lower bound is 25, not 0. For example, 24 is rejected and 25 passes.
				if(StepMotorStepValue>=25 && StepMotorStepValue<=10000)
				{
					StepperMotorSteptextField.setForeground(color.BLACK);
					FadeoutSendButtonStepMotorStepValue=false;
				}
				else
				if(FadeoutSendButtonStepMotorStepValue==false)
				{
					FadeoutSendButtonStepMotorStepValue=true;
					StepperMotorSteptextField.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ShowMessage("The stepper motor steps value must be between 25 to 10000");
				}
			}
			else
			{
				if(FadeoutSendButtonStepMotorStepValue==false)
				{
					FadeoutSendButtonStepMotorStepValue=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					StepperMotorSteptextField.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}
		
		//STEPPER MOTOR SPEED
		tempString=StepperMotorSpeedtextField.getText();
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		// From here on the length limit is 5 characters, so the largest parsed value is 99999.
		if(tempString.isEmpty()==false && tempString.length()<=5) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				int StepMotorSpeedValue=Integer.parseInt(tempString,10);

				if(StepMotorSpeedValue>=2 && StepMotorSpeedValue<=40)
				{
					StepperMotorSpeedtextField.setForeground(color.BLACK);
					FadeoutSendButtonStepMotorSpeedValue=false;
				}
				else
				if(FadeoutSendButtonStepMotorSpeedValue==false)
				{
					FadeoutSendButtonStepMotorSpeedValue=true;
					StepperMotorSpeedtextField.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ShowMessage("The stepper motor speed value must be between 2 to 40");
				}
			}
			else
			{
				if(FadeoutSendButtonStepMotorSpeedValue==false)
				{
					FadeoutSendButtonStepMotorSpeedValue=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					StepperMotorSpeedtextField.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}
		
		//COM Pos Value
		tempString=jTextPaneCOMPosValue.getText();
		
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=5) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				int COMPositiveValue=Integer.parseInt(tempString,10);

				// Range 0 to 255 inclusive.
				if(COMPositiveValue>=0 && COMPositiveValue<=255)
				{
					jTextPaneCOMPosValue.setForeground(color.BLACK);
					FadeoutSendButtonCOMPosValue=false;
				}
				else
				if(FadeoutSendButtonCOMPosValue==false)
				{
					FadeoutSendButtonCOMPosValue=true;
					jTextPaneCOMPosValue.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ShowMessage("The compensation positive value must be between 0 to 255");
				}
			}
			else
			{
				if(FadeoutSendButtonCOMPosValue==false)
				{
					FadeoutSendButtonCOMPosValue=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneCOMPosValue.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}	
		
		//COM Neg Value
		tempString=jTextPaneCOMNegValue.getText();
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=5) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				int COMNegativeValue=Integer.parseInt(tempString,10);

				if(COMNegativeValue>=0 && COMNegativeValue<=255)
				{
					jTextPaneCOMNegValue.setForeground(color.BLACK);
					FadeoutSendButtonCOMNegValue=false;
				}
				else
				if(FadeoutSendButtonCOMNegValue==false)
				{
					FadeoutSendButtonCOMNegValue=true;
					jTextPaneCOMNegValue.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ShowMessage("The compensation negative value must be between 0 to 255");
				}
			}
			else
			{
				if(FadeoutSendButtonCOMNegValue==false)
				{
					FadeoutSendButtonCOMNegValue=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneCOMNegValue.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}	
		
		//The Setting of required level, SV
		tempString=jTextPaneSettingRequiredLevel.getText();
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=5) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				// This local hides the field of the same name, so the parsed level is not stored
				// on the instance.
				int settingRequiredLevel=Integer.parseInt(tempString,10);

				if(settingRequiredLevel>=0 && settingRequiredLevel<=100)
				{
					jTextPaneSettingRequiredLevel.setForeground(color.BLACK);
					FadeoutSendButtonSettingRequiredLevel=false;
				}
				else
				if(FadeoutSendButtonSettingRequiredLevel==false)
				{
					FadeoutSendButtonSettingRequiredLevel=true;
					jTextPaneSettingRequiredLevel.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ShowMessage("The Setting of required level, SV must be between 0 to 100%");
				}
			}
			else
			{
				if(FadeoutSendButtonSettingRequiredLevel==false)
				{
					FadeoutSendButtonSettingRequiredLevel=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneSettingRequiredLevel.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}
		
		//P-Band
		tempString=jTextPanePBand.getText();
		
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=5) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				int Pband=Integer.parseInt(tempString,10);

				// The lower bound is 5, so 0 to 4 is rejected.
				if(Pband>=5 && Pband<=100)
				{
					jTextPanePBand.setForeground(color.BLACK);
					FadeoutSendButtonPBand=false;
				}
				else
				if(FadeoutSendButtonPBand==false)
				{
					FadeoutSendButtonPBand=true;
					jTextPanePBand.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ShowMessage("The P-Band must be between 5 to 100%");
				}
			}
			else
			{
				if(FadeoutSendButtonPBand==false)
				{
					FadeoutSendButtonPBand=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPanePBand.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}
		
		//I-Factor
		tempString=jTextPaneIFactor.getText();
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		// Checked only while the field is visible. A hidden field keeps whatever flag it last had,
		// so an earlier rejection still blocks the buttons.
		if(jTextPaneIFactor.isVisible()==true)
		{
			for(int i=0;i<tempString.length();i++)
			{
				if(!Character.isDigit(tempString.charAt(i)))
				{
					charactorFound=true;
				}
			}

			if(tempString.isEmpty()==false && tempString.length()<=5) 
			{
				if(NoComma==false && NoDot==false && charactorFound==false)
				{
					// The variable is named Pband, but it holds the I-factor value, range 0 to
					// 600.
					int Pband=Integer.parseInt(tempString,10);

					if(Pband>=0 && Pband<=600)
					{
						jTextPaneIFactor.setForeground(color.BLACK);
						FadeoutSendButtonIFactor=false;
					}
					else
					if(FadeoutSendButtonIFactor==false)
					{
						FadeoutSendButtonIFactor=true;
						jTextPaneIFactor.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The I Factor must be between 0 to 600 sec");
					}
				}
				else
				{
					if(FadeoutSendButtonIFactor==false)
					{
						FadeoutSendButtonIFactor=true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						jTextPaneIFactor.setForeground(color.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}
		
		//Alarm Setting
		tempString=jTextPaneAlarmSetting.getText();
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=5) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				// The parsed value is stored on the instance before the range check. The
				// hysteresis check therefore sees it even when it is out of range.
				int alarmSettingHL=Integer.parseInt(tempString,10);
				
				// The hysteresis check below depends on this value, so this check must stay before
				// it. If the alarm text is empty, too long or non-numeric, the previously stored
				// value is used instead.
				this.alarmSettingHL=alarmSettingHL;

				if(alarmSettingHL>=0 && alarmSettingHL<=100)
				{
					jTextPaneAlarmSetting.setForeground(color.BLACK);
					FadeoutSendButtonAlarmSettingHL=false;
				}
				else
				if(FadeoutSendButtonAlarmSettingHL==false)
				{
					FadeoutSendButtonAlarmSettingHL=true;
					jTextPaneAlarmSetting.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ShowMessage("The alarm setting H/L must be between 0 to 100%");
				}
			}
			else
			{
				if(FadeoutSendButtonAlarmSettingHL==false)
				{
					FadeoutSendButtonAlarmSettingHL=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneAlarmSetting.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}	
		
		//Alarm Hysterese
		tempString=jTextPaneAlarmHysterese.getText();
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=5) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				int AlarmHysterese=Integer.parseInt(tempString,10);
				
				// Hysteresis must be at most 95 and at most the alarm setting minus 5. For
				// example, an alarm setting of 50 allows 0 to 45. An alarm setting below 5 makes
				// every hysteresis fail.
				if(AlarmHysterese>=0 && AlarmHysterese<=95 && AlarmHysterese<=(alarmSettingHL-5))
				{
					jTextPaneAlarmHysterese.setForeground(color.BLACK);
					FadeoutSendButtonAlarmHysterese=false;
				}
				else
				if(FadeoutSendButtonAlarmHysterese==false)
				{
					FadeoutSendButtonAlarmHysterese=true;
					jTextPaneAlarmHysterese.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					// Chooses the message by the limit that failed. When both limits fail, the
					// message about the alarm setting is shown.
					if(AlarmHysterese>(alarmSettingHL-5))
						ShowMessage("The alarm hysteresis must be maximum 5% lower than 'Alarm setting'");
					else
						ShowMessage("The alarm hysteresis must be between 0 to 95%");
				}
			}
			else
			{
				if(FadeoutSendButtonAlarmHysterese==false)
				{
					FadeoutSendButtonAlarmHysterese=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneAlarmHysterese.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}
		
		//alarm Delay
		tempString=jTextPaneAlarmDelay.getText();
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=5) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				int alarmDelay=Integer.parseInt(tempString,10);

				// Range 0 to 600 inclusive.
				if(alarmDelay>=0 && alarmDelay<=600)
				{
					jTextPaneAlarmDelay.setForeground(color.BLACK);
					FadeoutSendButtonAlarmDelay=false;
				}
				else
				if(FadeoutSendButtonAlarmDelay==false)
				{
					FadeoutSendButtonAlarmDelay=true;
					jTextPaneAlarmDelay.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ShowMessage("The alarm delay must be between 0 to 600 seconds");
				}
			}
			else
			{
				if(FadeoutSendButtonAlarmDelay==false)
				{
					FadeoutSendButtonAlarmDelay=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneAlarmDelay.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}	
		
		//Minimum valve opening
		if(versionNumberAfter13012014Year>=14&&versionNumberAfter13012014Month>=10 || versionNumberAfter13012014Year>=15 || versionNumberAfter22052015Year>=16 
				|| versionNumberAfter06062016Year>=16 || (versionNumberAfter15092017Year>=17&&versionNumberAfter15092017Month>=9)  || versionNumberAfter15092017Year>=18 
				|| (versionNumberAfter23042018Year>=18&&versionNumberAfter23042018Month>=4) || versionNumberAfter23042018Year>=18 || versionNumberAfter08012019Year>=19 || (versionNumberAfter22052015Year>=15&& versionNumberAfter22052015Month>=5))
		{
			tempString=MinimumValveOpeningtextField.getText();
			NoComma=tempString.contains(",");
			NoDot=tempString.contains(".");
			charactorFound=false;
			for(int i=0;i<tempString.length();i++)
			{
				if(!Character.isDigit(tempString.charAt(i)))
				{
					charactorFound=true;
				}
			}
	
			if(tempString.isEmpty()==false && tempString.length()<=5) 
			{
				if(NoComma==false && NoDot==false && charactorFound==false)
				{
					int filterConstant=Integer.parseInt(tempString,10);
					
					if(filterConstant>=0 && filterConstant<=100)
					{
						MinimumValveOpeningtextField.setForeground(color.BLACK);
						FadeoutSendButtonMinimumValveOpen=false;
						
					}
					else
					if(FadeoutSendButtonMinimumValveOpen==false)
					{
						FadeoutSendButtonMinimumValveOpen=true;
						MinimumValveOpeningtextField.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The minimum valve opening value must be between 0 to 100 percent");
	
					}
				}
				else
				{
					if(FadeoutSendButtonMinimumValveOpen==false)
					{
						FadeoutSendButtonMinimumValveOpen=true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						MinimumValveOpeningtextField.setForeground(color.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}
			
		//Maximum valve opening
		if(versionNumberAfter22052015Month>=5&&versionNumberAfter22052015Year>=15&&versionNumberAfter22052015Day>=22 || versionNumberAfter22052015Year>=16 
				|| versionNumberAfter06062016Year>=16 || (versionNumberAfter15092017Year>=17&&versionNumberAfter15092017Month>=9)  || versionNumberAfter15092017Year>=18 
				|| (versionNumberAfter23042018Year>=18&&versionNumberAfter23042018Month>=4) || versionNumberAfter23042018Year>=18 || versionNumberAfter08012019Year>=19 || (versionNumberAfter22052015Month>=6&&versionNumberAfter22052015Year>=15))
		{
			tempString=MaximumValveOpeningtextField.getText();
			NoComma=tempString.contains(",");
			NoDot=tempString.contains(".");
			charactorFound=false;
			for(int i=0;i<tempString.length();i++)
			{
				if(!Character.isDigit(tempString.charAt(i)))
				{
					charactorFound=true;
				}
			}
	
			if(tempString.isEmpty()==false && tempString.length()<=5) 
			{
				if(NoComma==false && NoDot==false && charactorFound==false)
				{
					int filterConstant=Integer.parseInt(tempString,10);
					
					if(filterConstant>=0 && filterConstant<=100)
					{
						MaximumValveOpeningtextField.setForeground(color.BLACK);
						FadeoutSendButtonMaximumValveOpen=false;
						
					}
					else
					if(FadeoutSendButtonMaximumValveOpen==false)
					{
						FadeoutSendButtonMaximumValveOpen=true;
						MaximumValveOpeningtextField.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The maximum valve opening value must be between 0 to 100 percent");

					}
				}
				else
				{
					if(FadeoutSendButtonMaximumValveOpen==false)
					{
						FadeoutSendButtonMaximumValveOpen=true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						MaximumValveOpeningtextField.setForeground(color.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}
		
		//Filter function constant
		tempString=jTextPaneFilterFunctionConstant.getText();
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=5) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				int filterConstant=Integer.parseInt(tempString,10);
				
				// Newer firmware allows a filter constant up to 200. Older firmware allows only up
				// to 30. This threshold uses month 6, not the month 10 used for the minimum valve
				// opening.
				if(versionNumberAfter13012014Year>=14&&versionNumberAfter13012014Month>=6 || versionNumberAfter13012014Year>=15 || versionNumberAfter22052015Year>=16 
						|| versionNumberAfter06062016Year>=16 || (versionNumberAfter15092017Year>=17&&versionNumberAfter15092017Month>=9)  || versionNumberAfter15092017Year>=18 
						|| (versionNumberAfter23042018Year>=18&&versionNumberAfter23042018Month>=4) || versionNumberAfter23042018Year>=18 || versionNumberAfter08012019Year>=19 || (versionNumberAfter22052015Year>=15&& versionNumberAfter22052015Month>=5))
				{
					if(filterConstant>=0 && filterConstant<=200)
					{
						jTextPaneFilterFunctionConstant.setForeground(color.BLACK);
						FadeoutSendButtonFilterConstant=false;
					}
					else
					if(FadeoutSendButtonFilterConstant==false)
					{
						FadeoutSendButtonFilterConstant=true;
						jTextPaneFilterFunctionConstant.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The Filter function constant must be between 0 to 200 seconds");
					}
				}
				else
				{
					if(filterConstant>=0 && filterConstant<=30)
					{
						jTextPaneFilterFunctionConstant.setForeground(color.BLACK);
						FadeoutSendButtonFilterConstant=false;
					}
					else
					if(FadeoutSendButtonFilterConstant==false)
					{
						FadeoutSendButtonFilterConstant=true;
						jTextPaneFilterFunctionConstant.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The Filter function constant must be between 0 to 30 seconds");
					}
				}
			}
			else
			{
				if(FadeoutSendButtonFilterConstant==false)
				{
					FadeoutSendButtonFilterConstant=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneFilterFunctionConstant.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}
		
		//Control output setting for PWM
		tempString=jTextPaneControlOuputSetting.getText();
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=5) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				int controlOutput=Integer.parseInt(tempString,10);
				
				// The upper bound is 120, not 100.
				if(controlOutput>=0 && controlOutput<=120)
				{
					jTextPaneControlOuputSetting.setForeground(color.BLACK);
					FadeoutSendButtonControlOutput=false;
				}
				else
				if(FadeoutSendButtonControlOutput==false)
				{
					FadeoutSendButtonControlOutput=true;
					jTextPaneControlOuputSetting.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ShowMessage("The control ouput setting for PWM must be between 0 to 120 seconds");
				}
			}
			else
			{
				if(FadeoutSendButtonControlOutput==false)
				{
					FadeoutSendButtonControlOutput=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneControlOuputSetting.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}	
		
		//Digital 2 alarm hysteresis setting
		tempString=textFieldDigital2Hyst.getText();
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=5) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				// The variable name is reused, but here it holds the digital 2 hysteresis, range 0
				// to 100.
				int controlOutput=Integer.parseInt(tempString,10);
				
				if(controlOutput>=0 && controlOutput<=100)
				{
					textFieldDigital2Hyst.setForeground(color.BLACK);
					FadeoutSendButtonAnalogDigitalHyst=false;
				}
				else
				if(FadeoutSendButtonAnalogDigitalHyst==false)
				{
					FadeoutSendButtonAnalogDigitalHyst=true;
					textFieldDigital2Hyst.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ShowMessage("The digital 2 alarm hysteresis setting must be between 0 to 100 percent");
				}
			}
			else
			{
				if(FadeoutSendButtonAnalogDigitalHyst==false)
				{
					FadeoutSendButtonAnalogDigitalHyst=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					textFieldDigital2Hyst.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}	
		
		//Digital 2 set point
		tempString=textFieldDigitalAlarm.getText();
		NoComma=tempString.contains(",");
		NoDot=tempString.contains(".");
		charactorFound=false;
		for(int i=0;i<tempString.length();i++)
		{
			if(!Character.isDigit(tempString.charAt(i)))
			{
				charactorFound=true;
			}
		}

		if(tempString.isEmpty()==false && tempString.length()<=5) 
		{
			if(NoComma==false && NoDot==false && charactorFound==false)
			{
				// Holds the digital 2 set point, range 0 to 100.
				int controlOutput=Integer.parseInt(tempString,10);
				
				if(controlOutput>=0 && controlOutput<=100)
				{
					textFieldDigitalAlarm.setForeground(color.BLACK);
					FadeoutSendButtonAnalogDigitalSetpoint=false;
				}
				else
				if(FadeoutSendButtonAnalogDigitalSetpoint==false)
				{
					FadeoutSendButtonAnalogDigitalSetpoint=true;
					textFieldDigitalAlarm.setForeground(color.RED);
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					ShowMessage("The digital 2 set point must be between 0 to 100 percent");
				}
			}
			else
			{
				if(FadeoutSendButtonAnalogDigitalSetpoint==false)
				{
					FadeoutSendButtonAnalogDigitalSetpoint=true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					textFieldDigitalAlarm.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}
	
		// Both buttons are enabled again only when every flag is false. Any check above may have
		// disabled them. Nothing here disables them, so if a flag is still set they stay as they
		// are.
		if(FadeoutSendButtonCOMNegValue==false&&
				FadeoutSendButtonCOMPosValue==false&&
				FadeoutSendButtonIFactor==false&&
				FadeoutSendButtonSettingRequiredLevel==false&&
				FadeoutSendButtonPBand==false&&
				FadeoutSendButtonAlarmSettingHL==false&&
				FadeoutSendButtonAlarmHysterese==false&&
				FadeoutSendButtonAlarmDelay==false&&
				FadeoutSendButtonFilterConstant==false&&
				FadeoutSendButtonOffsetAdjInput==false&&
				FadeoutSendButtonControlOutput==false&&
				FadeoutSendButtonStepMotorStepValue==false&&
				FadeoutSendButtonStepMotorSpeedValue==false&&
				FadeoutSendButtonStepMotorHomeRecalTimeValue==false&&
				FadeoutSendButtonRampFunctionValue==false&&
				FadeoutSendButtonMaxCalFunctionValue==false&&
				FadeoutSendButtonValveCloseFunctionValue==false&&
				FadeoutSendButtonValveFunctionValue==false&&
				FadeoutSendButtonMinimumValveOpen==false&&
				FadeoutSendButtonHBCPLowLimitAlarm==false&&
				FadeoutSendButtonMaximumValveOpen==false&&
				FadeoutSendButtonAnalogDigitalHyst==false&&
				FadeoutSendButtonAnalogDigitalSetpoint==false)
		{
			jButton3.setEnabled(true);
			SetConfigOnAdvancedPageButton.setEnabled(true);
		}
	}

	private JTextField jTextPaneSettingRequiredLevel;
	private JButton jButton3;
	private JTextField jTextPanePBand;
	private JTextField jTextPaneAlarmHysterese;
	private JTextField jTextPaneAlarmDelay;
	private JTextField jTextPaneAlarmSetting;
	/**
	 * Only its static BLACK and RED constants are read, through this instance reference.
	 */
	private Color color;
	private JTextField jTextPaneFilterFunctionConstant;
	private JTextField jTextPaneControlOuputSetting;
	
	private JTextField jTextPaneIFactor;
	
	private JTextField jTextPaneCOMPosValue;
	private JTextField jTextPaneCOMNegValue;
	private JTextField StepperMotorSteptextField;
	private JTextField StepperMotorSpeedtextField;
	private JTextField HomeRecalTimeEditField;
	private JButton SetConfigOnAdvancedPageButton;
	private JTextField RampFunctionTextField;
	private JTextField ValveFiltertextEditField;
	private JTextField ValveFilterClosetextEditField;
	private JTextField MinimumValveOpeningtextField;
	private JTextField MaximumValveOpeningtextField;
	private JTextField textFieldDigitalAlarm;
	private JTextField textFieldDigital2Hyst;
}
