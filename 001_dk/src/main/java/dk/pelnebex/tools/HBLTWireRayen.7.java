package dk.pelnebex.tools;

import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import javax.swing.JButton;
import javax.swing.JTextField;

public class HBLTWireRayen extends HBToolBase {

	// Class variables
	private JTextField jTextPaneSettingRequiredLevel;
	private JButton jButton3;
	private JTextField jTextPanePBand;
	private JTextField jTextPaneAlarmDelay;
	private JTextField jTextPaneAlarmSetting;
	private JTextField jTextPaneFilterFunctionConstant;
	boolean FadeoutSendButtonSettingRequiredLevel = false;
	boolean FadeoutSendButtonCOMNegValue = false;
	boolean FadeoutSendButtonCOMPosValue = false;
	boolean FadeoutSendButtonStepMotorStepValue = false;
	boolean FadeoutSendButtonStepMotorHomeRecalTimeValue = false;
	boolean FadeoutSendButtonRampFunctionValue = false;
	boolean FadeoutSendButtonValveFunctionValue = false;
	boolean FadeoutSendButtonValveCloseFunctionValue = false;
	boolean FadeoutSendButtonMaxCalFunctionValue = false;
	boolean FadeoutSendButtonStepMotorSpeedValue = false;

	boolean FadeoutSendButtonPBand = false;
	boolean FadeoutSendButtonAlarmSettingHL = false;
	boolean FadeoutSendButtonAlarmHysterese = false;
	boolean FadeoutSendButtonAlarmDelay = false;
	boolean FadeoutSendButtonFilterConstant = false;
	boolean FadeoutSendButtonMinimumValveOpen = false;
	boolean FadeoutSendButtonMaximumValveOpen = false;
	boolean FadeoutSendButtonOffsetAdjInput = false;
	boolean FadeoutSendButtonControlOutput = false;
	int versionNumberAfter13012014Month=0;
	int versionNumberAfter13012014Year=0;
	int versionNumberAfter22052015Day=0;
	int versionNumberAfter22052015Year=0;
	int versionNumberAfter22052015Month=0;
	int versionNumberAfter06062016Year=0;
	int versionNumberAfter15092017Month=0;
	int versionNumberAfter15092017Year=0;
	int versionNumberAfter23042018Month=0;
	int versionNumberAfter23042018Year=0;
	int versionNumberAfter08012019Year=0;
	int alarmSettingHL;
	private JTextField jTextPaneCOMPosValue;
	private JTextField jTextPaneCOMNegValue;
	private JTextField StepperMotorSteptextField;
	private JTextField StepperMotorSpeedtextField;
	private JTextField HomeRecalTimeEditField;
	private JButton SetConfigOnAdvancedPageButton;
	private JTextField RampFunctionTextField;
	private JTextField ValveFiltertextEditField;
	private JTextField MaxCalPercentTextField;
	private JTextField ValveFilterClosetextEditField;
	private JTextField MinimumValveOpeningtextField;
	private JTextField MaximumValveOpeningtextField;

	/**
	 * Validates the text entered in the advanced settings fields, colours each field red or black,
	 * shows messages for invalid values, and enables or disables the send buttons accordingly.
	 */
	private void ValidateVariable() {

		boolean NoComma = false;
		boolean NoDot = false;
		String tempString = null;
		boolean charactorFound = false;
		int characterCounter = 0;
		tempString = MaxCalPercentTextField.getText();
		
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		// Any non-digit, including a sign, dot or comma, marks the text as not an integer, so "-5"
		// and "1.0" are both rejected here.
		for (int i = 0; i < tempString.length(); i++) {
			if (!Character.isDigit(tempString.charAt(i))) {
				charactorFound = true;
			}
		}
		if (tempString.isEmpty() == false) {
			// Six characters at most keeps the largest accepted text, 999999, well inside int
			// range, so parseInt cannot overflow once the scan finds only digits.
			if (tempString.length() <= 6) {
				if (NoComma != true && NoDot != true && charactorFound != true) {

					int StepMotorHomeRecalTimeValue = Integer.parseInt(tempString, 10);

					// The accepted range is 20 to 100 inclusive, so "19" and "101" both latch the
					// error.
					if (StepMotorHomeRecalTimeValue >= 20 && StepMotorHomeRecalTimeValue <= 100) {

						MaxCalPercentTextField.setForeground(Color.BLACK);
						FadeoutSendButtonMaxCalFunctionValue = false;
					} else {
						// The error message appears only on the change from valid to invalid. A
						// value that stays invalid keeps the field red without showing the message
						// again.
						if (FadeoutSendButtonMaxCalFunctionValue == false) {
							FadeoutSendButtonMaxCalFunctionValue = true;
							MaxCalPercentTextField.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ShowMessage("The max cal value must be between 20 to 100");

						}
					}
				} else {
					if (FadeoutSendButtonMaxCalFunctionValue == false) {
						FadeoutSendButtonMaxCalFunctionValue = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						MaxCalPercentTextField.setForeground(Graphics.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}

		tempString = ValveFiltertextEditField.getText();

		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		characterCounter = 0;
		// Older firmware accepts only integers here; newer firmware also accepts one dot
		if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16
				&&( versionNumberAfter15092017Year<17|| versionNumberAfter15092017Month<9) &&versionNumberAfter15092017Year<18
				&& (versionNumberAfter23042018Year<18 || versionNumberAfter23042018Month<4)&& versionNumberAfter23042018Year<18 &&
				versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15||versionNumberAfter22052015Month<5)) {
			for (int i = 0; i < tempString.length(); i++) {
				if (!Character.isDigit(tempString.charAt(i))) {
					charactorFound = true;
				}
			}
		}
		else {
			// Every non-digit is counted. The first one is tolerated only when the text contains a
			// dot somewhere, and any second one fails. The net effect is that exactly one dot is
			// allowed: "0.2" passes, while "1x", "1.2.3" and "a." fail.
			for (int i = 0; i < tempString.length(); i++) {
				if (!Character.isDigit(tempString.charAt(i))) {               		
					characterCounter++;
					if(NoDot && characterCounter<2) {

					}
					else {
						charactorFound = true;
					}

				}
			}
		}
		// The counter is reset so the next field starts its count from zero.
		characterCounter = 0;
		
		if (tempString.isEmpty() == false) {
			if (tempString.length() <= 6) {
				// On the older path the character scan has already rejected dots, so only a comma
				// or another non-digit reaches the else branch.
				if (NoComma != true && charactorFound != true) {
					// The text is parsed as a float before the firmware branch, so both paths
					// parse the same text.
					float tempValveOpenFloatValue = Float.valueOf(tempString);
					if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16
							&&( versionNumberAfter15092017Year<17|| versionNumberAfter15092017Month<9) &&versionNumberAfter15092017Year<18
							&& (versionNumberAfter23042018Year<18 || versionNumberAfter23042018Month<4)&& versionNumberAfter23042018Year<18 &&
							versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15||versionNumberAfter22052015Month<5)) {
						// On the older path the text contains only digits and is at most six long,
						// so parseInt cannot fail here.
						int StepMotorHomeRecalTimeValue = Integer.parseInt(tempString, 10);

						if (StepMotorHomeRecalTimeValue >= 0 && StepMotorHomeRecalTimeValue <= 100) {
							ValveFiltertextEditField.setForeground(Color.BLACK);
							FadeoutSendButtonValveFunctionValue = false;

						} else {
							if (FadeoutSendButtonValveFunctionValue == false) {
								FadeoutSendButtonValveFunctionValue = true;
								jButton3.setEnabled(false);
								SetConfigOnAdvancedPageButton.setEnabled(false);
								ValveFiltertextEditField.setForeground(Graphics.RED);
								ShowMessage("The valve open function value must be integer 0-100");



							}
						}
					}
					else {
						// Newer firmware accepts whole numbers from 1 to 100, or any value from 0
						// up to, but not including, 1.
						if (tempValveOpenFloatValue >= 1 && tempValveOpenFloatValue <= 100) {
							// z is the fractional part: 12.0 gives 0 and is accepted, while 12.5
							// gives 0.5 and is rejected.
							float z = tempValveOpenFloatValue - (int)tempValveOpenFloatValue;
							if ( z != 0) {
								if (FadeoutSendButtonValveFunctionValue == false) {
									FadeoutSendButtonValveFunctionValue = true;
									jButton3.setEnabled(false);
									SetConfigOnAdvancedPageButton.setEnabled(false);
									ValveFiltertextEditField.setForeground(Graphics.RED);
									ShowMessage("The valve open function value must be integer or float without decimals between 1-100");



								}
							}
							else {
								ValveFiltertextEditField.setForeground(Color.BLACK);
								FadeoutSendButtonValveFunctionValue = false;	
							}
						}
						else {
							// Fractions below 1 are accepted as they are, so "0.25" keeps the
							// field black.
							if(tempValveOpenFloatValue>=0 && tempValveOpenFloatValue <1) {
								ValveFiltertextEditField.setForeground(Color.BLACK);
								FadeoutSendButtonValveFunctionValue = false;	
							}
							else {
								if(!(tempValveOpenFloatValue<0) && !(tempValveOpenFloatValue>100)) {
									ValveFiltertextEditField.setForeground(Color.BLACK);
									FadeoutSendButtonValveFunctionValue = false;	
								}
								else {
									// Values below 0 or above 100, such as "150", reach this
									// error.
									if (FadeoutSendButtonValveFunctionValue == false) {
										FadeoutSendButtonValveFunctionValue = true;
										jButton3.setEnabled(false);
										SetConfigOnAdvancedPageButton.setEnabled(false);
										ValveFiltertextEditField.setForeground(Graphics.RED);
										ShowMessage("The valve open function value must be between 0-0.9 and 1-100");



									}

								}


							}
						}

					}
				} else {
					if (FadeoutSendButtonValveFunctionValue == false) {
						FadeoutSendButtonValveFunctionValue = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ValveFiltertextEditField.setForeground(Graphics.RED);
						// The message tells the user which format applies, chosen by the same
						// older/newer firmware test as the parsing above.
						if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16
								&&( versionNumberAfter15092017Year<17|| versionNumberAfter15092017Month<9) &&versionNumberAfter15092017Year<18
								&& (versionNumberAfter23042018Year<18 || versionNumberAfter23042018Month<4)&& versionNumberAfter23042018Year<18 &&
								versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15||versionNumberAfter22052015Month<5)) {
							ShowMessage("The value must be a integer");
						}
						else {
							ShowMessage("The value must be a float with dot '.' E.g 0.2");

						}
					



						
					}
				}
			}
		}

		tempString = ValveFilterClosetextEditField.getText();

		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		characterCounter = 0;
		// This uses the same firmware split and single-dot rule as the valve open field.
		if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16
				&&( versionNumberAfter15092017Year<17|| versionNumberAfter15092017Month<9) &&versionNumberAfter15092017Year<18
				&& (versionNumberAfter23042018Year<18 || versionNumberAfter23042018Month<4)&& versionNumberAfter23042018Year<18 &&
				versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15||versionNumberAfter22052015Month<5)) {
			for (int i = 0; i < tempString.length(); i++) {
				if (!Character.isDigit(tempString.charAt(i))) {
					charactorFound = true;
				}
			}
		}
		else {
			for (int i = 0; i < tempString.length(); i++) {
				if (!Character.isDigit(tempString.charAt(i))) {               		
					characterCounter++;
					if(NoDot && characterCounter<2) {

					}
					else {
						charactorFound = true;
					}

				}
			}
		}
		
		characterCounter = 0;

		if (tempString.isEmpty() == false) {
			if (tempString.length() <= 6) {
				if (NoComma != true && charactorFound != true) {
					// The valve close field follows the same rules as the valve open field:
					// integers 0 to 100 on older firmware; on newer firmware, whole numbers 1 to
					// 100 or a fraction from 0 up to 1.
					float tempValveCloseFloatValue = Float.valueOf(tempString);

					if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16
							&&( versionNumberAfter15092017Year<17|| versionNumberAfter15092017Month<9) &&versionNumberAfter15092017Year<18
							&& (versionNumberAfter23042018Year<18 || versionNumberAfter23042018Month<4)&& versionNumberAfter23042018Year<18 &&
							versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15||versionNumberAfter22052015Month<5)) {
						int StepMotorHomeRecalTimeValue = Integer.parseInt(tempString, 10);

						if (StepMotorHomeRecalTimeValue >= 0 && StepMotorHomeRecalTimeValue <= 100) {
							ValveFilterClosetextEditField.setForeground(Color.BLACK);
							FadeoutSendButtonValveCloseFunctionValue = false;

						} else {
							if (FadeoutSendButtonValveCloseFunctionValue == false) {
								FadeoutSendButtonValveCloseFunctionValue = true;
								ValveFilterClosetextEditField.setForeground(Graphics.RED);
								jButton3.setEnabled(false);
								SetConfigOnAdvancedPageButton.setEnabled(false);
								ShowMessage("The valve close function value must be between 0-100");



							}
						}
					}
					else {
						// Example on newer firmware: "40" passes, "40.5" fails, and "0.7" passes
						// in the branch below.
						if (tempValveCloseFloatValue >= 1 && tempValveCloseFloatValue <= 100) {
							float z = tempValveCloseFloatValue - (int)tempValveCloseFloatValue;
							
							if ( z != 0) {
								if (FadeoutSendButtonValveCloseFunctionValue == false) {
									FadeoutSendButtonValveCloseFunctionValue = true;
									ValveFilterClosetextEditField.setForeground(Graphics.RED);
									jButton3.setEnabled(false);
									SetConfigOnAdvancedPageButton.setEnabled(false);
									ShowMessage("The valve close function value must be integer or float without decimals between 1-100");



								}
							}
							else {
								ValveFilterClosetextEditField.setForeground(Color.BLACK);
								FadeoutSendButtonValveCloseFunctionValue = false;	
							}
						}
						else {
							if(tempValveCloseFloatValue>=0 && tempValveCloseFloatValue <1) {
								ValveFilterClosetextEditField.setForeground(Color.BLACK);
								FadeoutSendButtonValveCloseFunctionValue = false;	
							}
							else {
								if(!(tempValveCloseFloatValue<0) && !(tempValveCloseFloatValue>100)) {
									ValveFilterClosetextEditField.setForeground(Color.BLACK);
									FadeoutSendButtonValveCloseFunctionValue = false;	
								}
								else {
									if (FadeoutSendButtonValveCloseFunctionValue == false) {
										FadeoutSendButtonValveCloseFunctionValue = true;
										ValveFilterClosetextEditField.setForeground(Graphics.RED);
										jButton3.setEnabled(false);
										SetConfigOnAdvancedPageButton.setEnabled(false);
										ShowMessage("The valve close function value must be between 0-0.9 and 1-100");



									}

								}


							}
						}

					}
				} else {
					if (FadeoutSendButtonValveCloseFunctionValue == false) {
						FadeoutSendButtonValveCloseFunctionValue = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ValveFilterClosetextEditField.setForeground(Graphics.RED);
						if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16
								&&( versionNumberAfter15092017Year<17|| versionNumberAfter15092017Month<9) &&versionNumberAfter15092017Year<18
								&& (versionNumberAfter23042018Year<18 || versionNumberAfter23042018Month<4)&& versionNumberAfter23042018Year<18 &&
								versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15||versionNumberAfter22052015Month<5)) {
							ShowMessage("The value must be a integer");
						}
						else {
							ShowMessage("The value must be a float with dot '.' E.g 0.2");

						}
					}
				}
			}
		}

		tempString = RampFunctionTextField.getText();

		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		characterCounter = 0;
		// This uses the same firmware split and single-dot rule as the valve fields.
		if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16
				&&( versionNumberAfter15092017Year<17|| versionNumberAfter15092017Month<9) &&versionNumberAfter15092017Year<18
				&& (versionNumberAfter23042018Year<18 || versionNumberAfter23042018Month<4)&& versionNumberAfter23042018Year<18 &&
				versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15||versionNumberAfter22052015Month<5)) {
			for (int i = 0; i < tempString.length(); i++) {
				if (!Character.isDigit(tempString.charAt(i))) {
					charactorFound = true;
				}
			}
		}
		else {
			for (int i = 0; i < tempString.length(); i++) {
				if (!Character.isDigit(tempString.charAt(i))) {               		
					characterCounter++;
					if(NoDot && characterCounter<2) {

					}
					else {
						charactorFound = true;
					}

				}
			}
		}
		characterCounter = 0;

		if (tempString.isEmpty() == false) {
			if (tempString.length() <= 6) {
				if (NoComma != true && charactorFound != true) {
					// The ramp field uses the same ranges and fraction rule as the valve fields.
					float tempRampFloatValue = Float.valueOf(tempString);

					if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16
							&&( versionNumberAfter15092017Year<17|| versionNumberAfter15092017Month<9) &&versionNumberAfter15092017Year<18
							&& (versionNumberAfter23042018Year<18 || versionNumberAfter23042018Month<4)&& versionNumberAfter23042018Year<18 &&
							versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15||versionNumberAfter22052015Month<5)) {
						int StepMotorHomeRecalTimeValue = Integer.parseInt(tempString, 10);

						if (StepMotorHomeRecalTimeValue >= 0 && StepMotorHomeRecalTimeValue <= 100) {
							RampFunctionTextField.setForeground(Color.BLACK);
							FadeoutSendButtonRampFunctionValue = false;

						} else {
							if (FadeoutSendButtonRampFunctionValue == false) {
								FadeoutSendButtonRampFunctionValue = true;
								RampFunctionTextField.setForeground(Graphics.RED);
								jButton3.setEnabled(false);
								SetConfigOnAdvancedPageButton.setEnabled(false);
								ShowMessage("The ramp function value must be between 0-100");

							}
						}
					}
					else {
						// Example on newer firmware: "5" passes, "5.5" fails, and "0.3" passes in
						// the branch below.
						if (tempRampFloatValue >= 1 && tempRampFloatValue <= 100) {
							float z = tempRampFloatValue - (int)tempRampFloatValue;
							if ( z != 0) {
								if (FadeoutSendButtonRampFunctionValue == false) {
									FadeoutSendButtonRampFunctionValue = true;
									jButton3.setEnabled(false);
									SetConfigOnAdvancedPageButton.setEnabled(false);
									RampFunctionTextField.setForeground(Graphics.RED);
									ShowMessage("The ramp function value must be integer or float without decimals between 1-100");



								}
							}
							else {
								RampFunctionTextField.setForeground(Color.BLACK);
								FadeoutSendButtonRampFunctionValue = false;	
							}
						}
						else {
							if(tempRampFloatValue>=0 && tempRampFloatValue <1) {
								RampFunctionTextField.setForeground(Color.BLACK);
								FadeoutSendButtonRampFunctionValue = false;	
							}
							else {
								if(!(tempRampFloatValue<0) && !(tempRampFloatValue>100)) {
									RampFunctionTextField.setForeground(Color.BLACK);
									FadeoutSendButtonRampFunctionValue = false;	
								}
								else {
									if (FadeoutSendButtonRampFunctionValue == false) {
										FadeoutSendButtonRampFunctionValue = true;
										RampFunctionTextField.setForeground(Graphics.RED);
										jButton3.setEnabled(false);
										SetConfigOnAdvancedPageButton.setEnabled(false);
										ShowMessage("The ramp function value must be between 0-0.9 and 1-100");



									}

								}


							}
						}

					}
				} else {
					if (FadeoutSendButtonRampFunctionValue == false) {
						FadeoutSendButtonRampFunctionValue = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						RampFunctionTextField.setForeground(Graphics.RED);
						if(versionNumberAfter13012014Year<15 && versionNumberAfter22052015Year<16 && versionNumberAfter06062016Year<16
								&&( versionNumberAfter15092017Year<17|| versionNumberAfter15092017Month<9) &&versionNumberAfter15092017Year<18
								&& (versionNumberAfter23042018Year<18 || versionNumberAfter23042018Month<4)&& versionNumberAfter23042018Year<18 &&
								versionNumberAfter08012019Year<19 && (versionNumberAfter22052015Year<15||versionNumberAfter22052015Month<5)) {
							ShowMessage("The value must be a integer");
						}
						else {
							ShowMessage("The value must be a float with dot '.' E.g 0.2");

						}
					}
				}
			}
		}
		
		

		tempString = HomeRecalTimeEditField.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i = 0; i < tempString.length(); i++) {
			if (!Character.isDigit(tempString.charAt(i))) {

				charactorFound = true;
			}
		}
		if (tempString.isEmpty() == false) {
			if (tempString.length() <= 6) {
				if (NoComma != true && NoDot != true && charactorFound != true) {

					int StepMotorHomeRecalTimeValue = Integer.parseInt(tempString, 10);

					// The upper bound of 255 matches the largest unsigned byte value.
					if (StepMotorHomeRecalTimeValue >= 0 && StepMotorHomeRecalTimeValue <= 255) {

						HomeRecalTimeEditField.setForeground(Color.BLACK);
						FadeoutSendButtonStepMotorHomeRecalTimeValue = false;
					} else {
						if (FadeoutSendButtonStepMotorHomeRecalTimeValue == false) {
							FadeoutSendButtonStepMotorHomeRecalTimeValue = true;
							HomeRecalTimeEditField.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ShowMessage("The stepper motor home recal. time value must be between 0 to 255");



						}
					}
				} else {
					if (FadeoutSendButtonStepMotorHomeRecalTimeValue == false) {
						FadeoutSendButtonStepMotorHomeRecalTimeValue = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						HomeRecalTimeEditField.setForeground(Graphics.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}
		
		tempString = StepperMotorSteptextField.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i = 0; i < tempString.length(); i++) {
			if (!Character.isDigit(tempString.charAt(i))) {
				
				charactorFound = true;
			}
		}
		if (tempString.isEmpty() == false) {
			if (tempString.length() <= 6) {
				if (NoComma != true && NoDot != true && charactorFound != true) {
					
					int StepMotorStepValue = Integer.parseInt(tempString, 10);
					
					// Steps must be 25 to 10000, so the six-character length limit is not what
					// bounds this value.
					if (StepMotorStepValue >= 25 && StepMotorStepValue <= 10000) {
						
						StepperMotorSteptextField.setForeground(Color.BLACK);
						FadeoutSendButtonStepMotorStepValue = false;
					} else {
						if (FadeoutSendButtonStepMotorStepValue == false) {
							FadeoutSendButtonStepMotorStepValue = true;
							StepperMotorSteptextField.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ShowMessage("The stepper motor steps value must be between 25 to 10000");



						}
					}
				} else {
					if (FadeoutSendButtonStepMotorStepValue == false) {
						FadeoutSendButtonStepMotorStepValue = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						StepperMotorSteptextField.setForeground(Graphics.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}
		
		tempString = StepperMotorSpeedtextField.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i = 0; i < tempString.length(); i++) {
			if (!Character.isDigit(tempString.charAt(i))) {
				
				charactorFound = true;
			}
		}
		if (tempString.isEmpty() == false) {
			// Fields from here on allow at most five characters. A longer text skips validation
			// entirely and leaves the previous state in place.
			if (tempString.length() <= 5) {
				if (NoComma != true && NoDot != true && charactorFound != true) {
					
					int StepMotorSpeedValue = Integer.parseInt(tempString, 10);
					
					// Speed is accepted only from 2 to 40 inclusive.
					if (StepMotorSpeedValue >= 2 && StepMotorSpeedValue <= 40) {
						
						StepperMotorSpeedtextField.setForeground(Color.BLACK);
						FadeoutSendButtonStepMotorSpeedValue = false;
					} else {
						if (FadeoutSendButtonStepMotorSpeedValue == false) {
							FadeoutSendButtonStepMotorSpeedValue = true;
							StepperMotorSpeedtextField.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ShowMessage("The stepper motor speed value must be between 2 to 40");



						}
					}
				} else {
					if (FadeoutSendButtonStepMotorSpeedValue == false) {
						FadeoutSendButtonStepMotorSpeedValue = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						StepperMotorSpeedtextField.setForeground(Graphics.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}




		tempString = jTextPaneCOMPosValue.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i = 0; i < tempString.length(); i++) {
			if (!Character.isDigit(tempString.charAt(i))) {
				
				charactorFound = true;
			}
		}
		if (tempString.isEmpty() == false) {
			if (tempString.length() <= 5) {
				if (NoComma != true && NoDot != true && charactorFound != true) {
					
					int COMPositiveValue = Integer.parseInt(tempString, 10);
					
					// Both compensation values are limited to 0 to 255, the unsigned byte range.
					if (COMPositiveValue >= 0 && COMPositiveValue <= 255) {
						
						jTextPaneCOMPosValue.setForeground(Color.BLACK);
						FadeoutSendButtonCOMPosValue = false;
					} else {
						if (FadeoutSendButtonCOMPosValue == false) {
							FadeoutSendButtonCOMPosValue = true;
							jTextPaneCOMPosValue.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ShowMessage("The compensation positive value must be between 0 to 255");



						}
					}
				} else {
					if (FadeoutSendButtonCOMPosValue == false) {
						FadeoutSendButtonCOMPosValue = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						jTextPaneCOMPosValue.setForeground(Graphics.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}

		tempString = jTextPaneCOMNegValue.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i = 0; i < tempString.length(); i++) {
			if (!Character.isDigit(tempString.charAt(i))) {
				
				charactorFound = true;
			}
		}
		if (tempString.isEmpty() == false) {
			if (tempString.length() <= 5) {
				if (NoComma != true && NoDot != true && charactorFound != true) {
					
					int COMNegativeValue = Integer.parseInt(tempString, 10);
					
					if (COMNegativeValue >= 0 && COMNegativeValue <= 255) {
						
						jTextPaneCOMNegValue.setForeground(Color.BLACK);
						FadeoutSendButtonCOMNegValue = false;
					} else {
						if (FadeoutSendButtonCOMNegValue == false) {
							FadeoutSendButtonCOMNegValue = true;
							jTextPaneCOMNegValue.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ShowMessage("The compensation negative value must be between 0 to 255");



						}
					}
				} else {
					if (FadeoutSendButtonCOMNegValue == false) {
						FadeoutSendButtonCOMNegValue = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						jTextPaneCOMNegValue.setForeground(Graphics.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}
		

		tempString = jTextPaneSettingRequiredLevel.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i = 0; i < tempString.length(); i++) {
			if (!Character.isDigit(tempString.charAt(i))) {

				charactorFound = true;
			}
		}
		if (tempString.isEmpty() == false) {
			if (tempString.length() <= 5) {
				if (NoComma != true && NoDot != true && charactorFound != true) {
					int settingRequiredLevel = Integer.parseInt(tempString, 10);

					if (settingRequiredLevel >= 0 && settingRequiredLevel <= 100) {
						jTextPaneSettingRequiredLevel.setForeground(Color.BLACK);
						FadeoutSendButtonSettingRequiredLevel = false;
					} else {
						if (FadeoutSendButtonSettingRequiredLevel == false) {
							FadeoutSendButtonSettingRequiredLevel = true;
							jTextPaneSettingRequiredLevel.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ShowMessage("The Setting of required level, SV must be between 0 to 100%");



						}
					}
				} else {
					if (FadeoutSendButtonSettingRequiredLevel == false) {
						FadeoutSendButtonSettingRequiredLevel = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						jTextPaneSettingRequiredLevel.setForeground(Graphics.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}
		
		
		tempString = jTextPanePBand.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i = 0; i < tempString.length(); i++) {
			if (!Character.isDigit(tempString.charAt(i))) {
				
				charactorFound = true;
			}
		}
		if (tempString.isEmpty() == false) {
			if (tempString.length() <= 5) {
				if (NoComma != true && NoDot != true && charactorFound != true) {
					int Pband = Integer.parseInt(tempString, 10);
					
					if (Pband >= 0 && Pband <= 100) {
						jTextPanePBand.setForeground(Color.BLACK);
						FadeoutSendButtonPBand = false;
					} else {
						if (FadeoutSendButtonPBand == false) {
							FadeoutSendButtonPBand = true;
							jTextPanePBand.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ShowMessage("The P-Band must be between 0 to 100%");



						}
					}
				} else {
					if (FadeoutSendButtonPBand == false) {
						FadeoutSendButtonPBand = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						
						jTextPanePBand.setForeground(Graphics.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}

		


		tempString = jTextPaneAlarmSetting.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i = 0; i < tempString.length(); i++) {
			if (!Character.isDigit(tempString.charAt(i))) {
				
				charactorFound = true;
			}
		}
		if (tempString.isEmpty() == false) {
			if (tempString.length() <= 5) {
				if (NoComma != true && NoDot != true && charactorFound != true) {
					// Unlike the other checks, the parsed value is kept in the alarmSettingHL
					// field, so it is updated whenever the text parses as an integer, even when it
					// is out of range.
					alarmSettingHL = Integer.parseInt(tempString, 10);
					
					if (alarmSettingHL >= 0 && alarmSettingHL <= 100) {
						jTextPaneAlarmSetting.setForeground(Color.BLACK);
						FadeoutSendButtonAlarmSettingHL = false;
					} else {
						if (FadeoutSendButtonAlarmSettingHL == false) {
							FadeoutSendButtonAlarmSettingHL = true;
							jTextPaneAlarmSetting.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ShowMessage("The alarm setting H/L must be between 0 to 100%");



						}
					}
				} else {
					if (FadeoutSendButtonAlarmSettingHL == false) {
						FadeoutSendButtonAlarmSettingHL = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						jTextPaneAlarmSetting.setForeground(Graphics.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}
		

		tempString = jTextPaneAlarmDelay.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i = 0; i < tempString.length(); i++) {
			if (!Character.isDigit(tempString.charAt(i))) {
				
				charactorFound = true;
			}
		}
		if (tempString.isEmpty() == false) {
			if (tempString.length() <= 5) {
				if (NoComma != true && NoDot != true && charactorFound != true) {
					int alarmDelay = Integer.parseInt(tempString, 10);
					
					// The alarm delay is accepted from 0 to 600, the unit being seconds as the
					// message states.
					if (alarmDelay >= 0 && alarmDelay <= 600) {
						jTextPaneAlarmDelay.setForeground(Color.BLACK);
						FadeoutSendButtonAlarmDelay = false;
					} else {
						if (FadeoutSendButtonAlarmDelay == false) {
							FadeoutSendButtonAlarmDelay = true;
							jTextPaneAlarmDelay.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ShowMessage("The alarm delay must be between 0 to 600 seconds");



						}
					}
				} else {
					if (FadeoutSendButtonAlarmDelay == false) {
						FadeoutSendButtonAlarmDelay = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						jTextPaneAlarmDelay.setForeground(Graphics.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}
		

		// Minimum valve opening is validated only when one of the version fields is at or past its
		// threshold. On older firmware the field is never checked, so its flag keeps whatever
		// value it already had.
		if((versionNumberAfter13012014Year>=14 && versionNumberAfter13012014Month>=10) ||
				(versionNumberAfter13012014Year>=15) || versionNumberAfter22052015Year>=16 
				||versionNumberAfter06062016Year>=16 
				|| (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) 
				|| versionNumberAfter15092017Year>=18 
				|| (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) 
				|| versionNumberAfter23042018Year>=18
				|| versionNumberAfter08012019Year>=19
				|| (versionNumberAfter22052015Year>=15 && versionNumberAfter22052015Month>=5))
				{
			// Only newer firmware has a minimum valve opening value
			tempString = MinimumValveOpeningtextField.getText();
			NoComma = tempString.contains(",");
			NoDot = tempString.contains(".");
			charactorFound = false;
			for (int i = 0; i < tempString.length(); i++) {
				if (!Character.isDigit(tempString.charAt(i))) {
					
					charactorFound = true;
				}
			}
			if (tempString.isEmpty() == false) {
				if (tempString.length() <= 5) {
					if (NoComma != true && NoDot != true && charactorFound != true) {
						// The variable name is reused from the filter constant check, but the
						// value here is the minimum valve opening, limited to 0 to 100.
						int filterConstant = Integer.parseInt(tempString, 10);
						
						if (filterConstant >= 0 && filterConstant <= 100) {
							MinimumValveOpeningtextField.setForeground(Color.BLACK);
							FadeoutSendButtonMinimumValveOpen = false;
						} else {
							if (FadeoutSendButtonMinimumValveOpen == false) {
								FadeoutSendButtonMinimumValveOpen = true;
								MinimumValveOpeningtextField.setForeground(Graphics.RED);
								jButton3.setEnabled(false);
								SetConfigOnAdvancedPageButton.setEnabled(false);
								ShowMessage("The minimum valve opening value must be between 0 to 100 percent");



							}
						}
					} else {
						if (FadeoutSendButtonMinimumValveOpen == false) {
							FadeoutSendButtonMinimumValveOpen = true;
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							MinimumValveOpeningtextField.setForeground(Graphics.RED);
							ShowMessage("The value must be a integer");
						}
					}
				}
			}
		}
		
		// The maximum valve opening check uses its own version test, which includes a day
		// component for the 22052015 fields. This means a version in month 5 of year 15 needs day
		// 22 or later to qualify.
		if((versionNumberAfter22052015Month>=5 && versionNumberAfter22052015Year>=15 && versionNumberAfter22052015Day>=22)
				||versionNumberAfter22052015Year>=16 ||versionNumberAfter06062016Year>=16 
				|| (versionNumberAfter15092017Year>=17 && versionNumberAfter15092017Month>=9) 
				|| versionNumberAfter15092017Year>=18 
				|| (versionNumberAfter23042018Year>=18 && versionNumberAfter23042018Month>=4) 
				|| versionNumberAfter23042018Year>=18
				|| versionNumberAfter08012019Year>=19
				|| (versionNumberAfter22052015Month>=6 && versionNumberAfter22052015Year>=15))
				{
			// Only newer firmware has a maximum valve opening value
					tempString = MaximumValveOpeningtextField.getText();
					
					NoComma = tempString.contains(",");
					NoDot = tempString.contains(".");
					charactorFound = false;
					for (int i = 0; i < tempString.length(); i++) {
						if (!Character.isDigit(tempString.charAt(i))) {
							
							charactorFound = true;
						}
					}
					if (tempString.isEmpty() == false) {
						if (tempString.length() <= 5) {
							if (NoComma != true && NoDot != true && charactorFound != true) {
								int filterConstant = Integer.parseInt(tempString, 10);
								
								if (filterConstant >= 0 && filterConstant <= 100) {
									MaximumValveOpeningtextField.setForeground(Color.BLACK);
									FadeoutSendButtonMaximumValveOpen = false;
								} else {
									if (FadeoutSendButtonMaximumValveOpen == false) {
										FadeoutSendButtonMaximumValveOpen = true;
										MaximumValveOpeningtextField.setForeground(Graphics.RED);
										jButton3.setEnabled(false);
										SetConfigOnAdvancedPageButton.setEnabled(false);
										ShowMessage("The maximum valve opening value must be between 0 to 100 percent");



									}
								}
							} else {
								if (FadeoutSendButtonMaximumValveOpen == false) {
									FadeoutSendButtonMaximumValveOpen = true;
									jButton3.setEnabled(false);
									SetConfigOnAdvancedPageButton.setEnabled(false);
									MaximumValveOpeningtextField.setForeground(Graphics.RED);
									ShowMessage("The value must be a integer");
								}
							}
						}
					}
		}
		
		tempString = jTextPaneFilterFunctionConstant.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i = 0; i < tempString.length(); i++) {
			if (!Character.isDigit(tempString.charAt(i))) {
				
				charactorFound = true;
			}
		}
		if (tempString.isEmpty() == false) {
			if (tempString.length() <= 5) {
				if (NoComma != true && NoDot != true && charactorFound != true) {
					int filterConstant = Integer.parseInt(tempString, 10);
					
					// The filter constant range is wider than the percentage fields, at 0 to 200.
					if (filterConstant >= 0 && filterConstant <= 200) {
						jTextPaneFilterFunctionConstant.setForeground(Color.BLACK);
						FadeoutSendButtonFilterConstant = false;
					} else {
						if (FadeoutSendButtonFilterConstant == false) {
							FadeoutSendButtonFilterConstant = true;
							jTextPaneFilterFunctionConstant.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							ShowMessage("The Filter function constant must be between 0 to 200 seconds");



						}
					}
				} else {
					if (FadeoutSendButtonFilterConstant == false) {
						FadeoutSendButtonFilterConstant = true;
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						jTextPaneFilterFunctionConstant.setForeground(Graphics.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}
		
		
		
		// The buttons are re-enabled only when every latched flag is clear. One remaining error
		// keeps both buttons disabled, even if other fields were just corrected. Nothing in this
		// method disables the buttons when all flags are already clear, so they stay as they were.
		if (FadeoutSendButtonCOMNegValue == false && FadeoutSendButtonCOMPosValue == false && FadeoutSendButtonAlarmSettingHL == false &&
				FadeoutSendButtonSettingRequiredLevel == false && FadeoutSendButtonPBand == false && 
				FadeoutSendButtonAlarmSettingHL == false && FadeoutSendButtonAlarmHysterese == false &&
				FadeoutSendButtonAlarmDelay == false && FadeoutSendButtonFilterConstant == false && 
				FadeoutSendButtonOffsetAdjInput == false && FadeoutSendButtonControlOutput == false && 
				FadeoutSendButtonMaxCalFunctionValue == false &&  FadeoutSendButtonStepMotorStepValue == false &&  FadeoutSendButtonStepMotorSpeedValue == false &&
				FadeoutSendButtonStepMotorHomeRecalTimeValue == false && FadeoutSendButtonRampFunctionValue == false &&
				 FadeoutSendButtonMaxCalFunctionValue == false &&  FadeoutSendButtonValveCloseFunctionValue == false && FadeoutSendButtonValveFunctionValue == false&&
				FadeoutSendButtonMinimumValveOpen==false && FadeoutSendButtonMaximumValveOpen==false) {

			jButton3.setEnabled(true);
			SetConfigOnAdvancedPageButton.setEnabled(true);
		}
	}

	
}
