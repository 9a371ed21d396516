package dk.pelnebex.tools;

import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import javax.swing.JOptionPane;

public class HBDX extends HBToolBase {
	private javax.swing.JTabbedPane jTabbedPane;
	private javax.swing.JTextField jTextPaneSettingRequiredLevel;
	private javax.swing.JButton jButton3;
	private javax.swing.JTextField jTextPanePBand;
	private javax.swing.JTextField jTextPaneAlarmHysterese;
	private javax.swing.JLabel AlarmHysterese;
	private javax.swing.JTextField jTextPaneAlarmDelay;
	private javax.swing.JTextField jTextPaneAlarmSetting;
	java.util.Timer timer0;
	java.util.Timer timer1;
	java.util.Timer timer2;
	java.util.Timer timer3;
	java.util.Timer timer4;
	java.util.Timer timer5;
	java.util.Timer timer6;
	java.util.Timer timer7;
	java.util.Timer timer8;
	java.util.Timer timer9;
	java.util.Timer timer10;
	private javax.swing.JTextField jTextPaneFilterFunctionConstant;
	private javax.swing.JTextField jTextPaneControlOuputSetting;
	private javax.swing.JButton SetConfigOnAdvancedPageButton;
	private javax.swing.JButton btnShowCurrentConf2;
	int NotForThisSensorCounter;
	private javax.swing.JLabel SoftwareVersion;
	private javax.swing.JLabel UpdateSucces;
	private javax.swing.JLabel UpdateSucces2;
	private javax.swing.JTextField jTextPaneCOMPosValue;
	private javax.swing.JTextField jTextPaneCOMNegValue;
	private javax.swing.JButton btnShowCurrentConf;
	private javax.swing.JTextField RampFuncEditField;
	private javax.swing.JButton SendZoomFactor;
	private javax.swing.JTextField textFieldHBCPLowLimitAlarm;

	 
	
	/**
	 * Checks every numeric field on the configuration pages and keeps the send buttons in step
	 * with the results. Each field owns one FadeoutSendButton flag. The flag is set while the
	 * field holds a bad value and cleared only when it holds a good one. A field that is empty or
	 * longer than five characters is skipped, so its flag and colour keep whatever state they had.
	 */
	private void ValidateVariable() {
		char charactorTemp;
		boolean NoComma = false;
		boolean NoDot = false;
		String tempString = null;
		boolean charactorFound = false;
		
		//Validate HBCPlowlimit
		tempString = textFieldHBCPLowLimitAlarm.getText();
		// The comma and dot tests are repeated by the digit scan below, because any non-digit sets
		// charactorFound. A minus sign is also a non-digit, so negative numbers are rejected as
		// text and never reach the range check.
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		// Character.isDigit accepts any Unicode decimal digit, not only 0-9. Integer.parseInt with
		// radix 10 accepts the same digits, so the scan and the parse agree.
		for (int i=0; i<(tempString.length()); i++) {
			charactorTemp = tempString.charAt(i);
			if(!Character.isDigit(charactorTemp)) {
				charactorFound = true;
			}
		}
		// The five-character limit keeps the largest accepted text at 99999. That fits in an int,
		// so parseInt cannot overflow here. For example, "150" passes this test and the digit
		// scan, parses to 150, and then fails the 0-100 range.
		if (!tempString.isEmpty() && tempString.length() <= 5){
			if (!NoComma && !NoDot && !charactorFound){
					// This can only be reached with a non-empty string of digits, so parseInt does
					// not throw here.
					int RampFuncValue = Integer.parseInt(tempString, 10);
					if (RampFuncValue >= 0 && RampFuncValue <= 100){
						textFieldHBCPLowLimitAlarm.setForeground(Color.BLACK);
						// A good value clears only this field's flag. The buttons are enabled
						// again only at the end of the method, once every flag is clear.
						FadeoutSendButtonHBCPLowLimitAlarm = false;
					}
					else {
						// The flag acts as a latch. The dialog appears once when a value turns bad
						// and stays silent on later calls until the value has been good again.
						// Without this, every call would show another modal dialog.
						if (!FadeoutSendButtonHBCPLowLimitAlarm){
							FadeoutSendButtonHBCPLowLimitAlarm = true;
							textFieldHBCPLowLimitAlarm.setForeground(Graphics.RED);
							// Both send buttons are disabled for a bad value in any single field,
							// so a bad value cannot be sent from either page.
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							// A null parent centres the dialog on the screen and not on this
							// window. showMessageDialog blocks until the user closes it.
							JOptionPane.showMessageDialog(null, "The HBCP low limit alarm value must be between 0 to 100",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
			}
			else {
				// A non-integer text uses the same flag as an out-of-range number. A field that
				// changes from one kind of error to the other does not show a second dialog.
				if (!FadeoutSendButtonHBCPLowLimitAlarm){
					FadeoutSendButtonHBCPLowLimitAlarm = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					textFieldHBCPLowLimitAlarm.setForeground(Graphics.RED);
					JOptionPane.showMessageDialog(null, "The value must be a integer",
							"alert", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		
		//Validate Ramp function value
		tempString = RampFuncEditField.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i=0; i<(tempString.length()); i++) {
			charactorTemp = tempString.charAt(i);
			if(!Character.isDigit(charactorTemp)) {
				charactorFound = true;
			}
		}
		if (!tempString.isEmpty() && tempString.length() <= 5){
			if (!NoComma && !NoDot && !charactorFound){
					int RampFuncValue = Integer.parseInt(tempString, 10);
					if (RampFuncValue >= 0 && RampFuncValue <= 30){
						RampFuncEditField.setForeground(Color.BLACK);
						FadeoutSendButtonRampFuncValue = false;
					}
					else {
						if (!FadeoutSendButtonRampFuncValue){
							FadeoutSendButtonRampFuncValue = true;
							RampFuncEditField.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							JOptionPane.showMessageDialog(null, "The ramp function value must be between 0 to 30",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
			}
			else {
				if (!FadeoutSendButtonRampFuncValue){
					FadeoutSendButtonRampFuncValue = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					RampFuncEditField.setForeground(Graphics.RED);
					JOptionPane.showMessageDialog(null, "The value must be a integer",
							"alert", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		
		//Validate the compensation positive value
		tempString = jTextPaneCOMPosValue.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i=0; i<(tempString.length()); i++) {
			charactorTemp = tempString.charAt(i);
			if(!Character.isDigit(charactorTemp)) {
				charactorFound = true;
			}
		}
		if (!tempString.isEmpty() && tempString.length() <= 5){
			if (!NoComma && !NoDot && !charactorFound){
					int COMPositiveValue = Integer.parseInt(tempString, 10);
					if (COMPositiveValue >= 0 && COMPositiveValue <= 255){
						jTextPaneCOMPosValue.setForeground(Color.BLACK);
						FadeoutSendButtonCOMPosValue = false;
					}
					else {
						if (!FadeoutSendButtonCOMPosValue){
							FadeoutSendButtonCOMPosValue = true;
							jTextPaneCOMPosValue.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							JOptionPane.showMessageDialog(null, "The compensation positive value must be between 0 to 255",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
			}
			else {
				if (!FadeoutSendButtonCOMPosValue){
					FadeoutSendButtonCOMPosValue = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneCOMPosValue.setForeground(Graphics.RED);
					JOptionPane.showMessageDialog(null, "The value must be a integer",
							"alert", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		
		//Validate the compensation negative value
		tempString = jTextPaneCOMNegValue.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i=0; i<(tempString.length()); i++) {
			charactorTemp = tempString.charAt(i);
			if(!Character.isDigit(charactorTemp)) {
				charactorFound = true;
			}
		}
		if (!tempString.isEmpty() && tempString.length() <= 5){
			if (!NoComma && !NoDot && !charactorFound){
					int COMNegativeValue = Integer.parseInt(tempString, 10);
					if (COMNegativeValue >= 0 && COMNegativeValue <= 255){
						jTextPaneCOMNegValue.setForeground(Color.BLACK);
						FadeoutSendButtonCOMNegValue = false;
					}
					else {
						if (!FadeoutSendButtonCOMNegValue){
							FadeoutSendButtonCOMNegValue = true;
							jTextPaneCOMNegValue.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							JOptionPane.showMessageDialog(null, "The compensation negative value must be between 0 to 255",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
			}
			else {
				if (!FadeoutSendButtonCOMNegValue){
					FadeoutSendButtonCOMNegValue = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneCOMNegValue.setForeground(Graphics.RED);
					JOptionPane.showMessageDialog(null, "The value must be a integer",
							"alert", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		
		//Validate the Setting of required level
		tempString = jTextPaneSettingRequiredLevel.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i=0; i<(tempString.length()); i++) {
			charactorTemp = tempString.charAt(i);
			if(!Character.isDigit(charactorTemp)) {
				charactorFound = true;
			}
		}
		if (!tempString.isEmpty() && tempString.length() <= 5){
			if (!NoComma && !NoDot && !charactorFound){
					int settingRequiredLevel = Integer.parseInt(tempString, 10);
					if (settingRequiredLevel >= 0 && settingRequiredLevel <= 100){
						jTextPaneSettingRequiredLevel.setForeground(Color.BLACK);
						FadeoutSendButtonSettingRequiredLevel = false;
					}
					else {
						if (!FadeoutSendButtonSettingRequiredLevel){
							FadeoutSendButtonSettingRequiredLevel = true;
							jTextPaneSettingRequiredLevel.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							JOptionPane.showMessageDialog(null, "The Setting of required level, SV must be between 0 to 100%",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
			}
			else {
				if (!FadeoutSendButtonSettingRequiredLevel){
					FadeoutSendButtonSettingRequiredLevel = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneSettingRequiredLevel.setForeground(Graphics.RED);
					JOptionPane.showMessageDialog(null, "The value must be a integer",
							"alert", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		
		//Validate P-Band
		tempString = jTextPanePBand.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i=0; i<(tempString.length()); i++) {
			charactorTemp = tempString.charAt(i);
			if(!Character.isDigit(charactorTemp)) {
				charactorFound = true;
			}
		}
		if (!tempString.isEmpty() && tempString.length() <= 5){
			if (!NoComma && !NoDot && !charactorFound){
					int Pband = Integer.parseInt(tempString, 10);
					if (Pband >= 0 && Pband <= 100){
						jTextPanePBand.setForeground(Color.BLACK);
						FadeoutSendButtonPBand = false;
					}
					else {
						if (!FadeoutSendButtonPBand){
							FadeoutSendButtonPBand = true;
							jTextPanePBand.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							JOptionPane.showMessageDialog(null, "The P-Band must be between 0 to 100%",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
			}
			else {
				if (!FadeoutSendButtonPBand){
					FadeoutSendButtonPBand = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPanePBand.setForeground(Graphics.RED);
					JOptionPane.showMessageDialog(null, "The value must be a integer",
							"alert", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		
		//Validate Alarm H/L
		tempString = jTextPaneAlarmSetting.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i=0; i<(tempString.length()); i++) {
			charactorTemp = tempString.charAt(i);
			if(!Character.isDigit(charactorTemp)) {
				charactorFound = true;
			}
		}
		if (!tempString.isEmpty() && tempString.length() <= 5){
			if (!NoComma && !NoDot && !charactorFound){
					int alarmSettingHL = Integer.parseInt(tempString, 10);
					if (alarmSettingHL >= 0 && alarmSettingHL <= 100){
						jTextPaneAlarmSetting.setForeground(Color.BLACK);
						FadeoutSendButtonAlarmSettingHL = false;
					}
					else {
						if (!FadeoutSendButtonAlarmSettingHL){
							FadeoutSendButtonAlarmSettingHL = true;
							jTextPaneAlarmSetting.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							JOptionPane.showMessageDialog(null, "The alarm setting H/L must be between 0 to 100%",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
			}
			else {
				if (!FadeoutSendButtonAlarmSettingHL){
					FadeoutSendButtonAlarmSettingHL = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneAlarmSetting.setForeground(Graphics.RED);
					JOptionPane.showMessageDialog(null, "The value must be a integer",
							"alert", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		
		//Validate Alarm hyteresis
		tempString = jTextPaneAlarmHysterese.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i=0; i<(tempString.length()); i++) {
			charactorTemp = tempString.charAt(i);
			if(!Character.isDigit(charactorTemp)) {
				charactorFound = true;
			}
		}
		if (!tempString.isEmpty() && tempString.length() <= 5){
			if (!NoComma && !NoDot && !charactorFound){
					int AlarmHysterese = Integer.parseInt(tempString, 10);
					if (AlarmHysterese >= 0 && AlarmHysterese <= 100){	
						jTextPaneAlarmHysterese.setForeground(Color.BLACK);
						FadeoutSendButtonAlarmHysterese = false;
					}
					else {
						if (!FadeoutSendButtonAlarmHysterese){
							FadeoutSendButtonAlarmHysterese = true;
							jTextPaneAlarmHysterese.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							JOptionPane.showMessageDialog(null, "The alarm hysteresis must be between 0 to 100%",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
			}
			else {
				if (!FadeoutSendButtonAlarmHysterese){
					FadeoutSendButtonAlarmHysterese = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneAlarmHysterese.setForeground(Graphics.RED);
					JOptionPane.showMessageDialog(null, "The value must be a integer",
							"alert", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		
		//Validate Alarm delay
		tempString = jTextPaneAlarmDelay.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i=0; i<(tempString.length()); i++) {
			charactorTemp = tempString.charAt(i);
			if(!Character.isDigit(charactorTemp)) {
				charactorFound = true;
			}
		}
		if (!tempString.isEmpty() && tempString.length() <= 5){
			if (!NoComma && !NoDot && !charactorFound){
					int alarmDelay = Integer.parseInt(tempString, 10);
					if (alarmDelay >= 0 && alarmDelay <= 600){
						jTextPaneAlarmDelay.setForeground(Color.BLACK);
						FadeoutSendButtonAlarmDelay = false;
					}
					else {
						if (!FadeoutSendButtonAlarmDelay){
							FadeoutSendButtonAlarmDelay = true;
							jTextPaneAlarmDelay.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							JOptionPane.showMessageDialog(null, "The alarm delay must be between 0 to 600 seconds",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
			}
			else {
				if (!FadeoutSendButtonAlarmDelay){
					FadeoutSendButtonAlarmDelay = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneAlarmDelay.setForeground(Graphics.RED);
					JOptionPane.showMessageDialog(null, "The value must be a integer",
							"alert", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		
		//Validate Filter function
		tempString = jTextPaneFilterFunctionConstant.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i=0; i<(tempString.length()); i++) {
			charactorTemp = tempString.charAt(i);
			if(!Character.isDigit(charactorTemp)) {
				charactorFound = true;
			}
		}
		if (!tempString.isEmpty() && tempString.length() <= 5){
			if (!NoComma && !NoDot && !charactorFound){
					int filterConstant = Integer.parseInt(tempString, 10);
					if (filterConstant >= 0 && filterConstant <= 30){
						jTextPaneFilterFunctionConstant.setForeground(Color.BLACK);
						FadeoutSendButtonFilterConstant = false;
					}
					else {
						if (!FadeoutSendButtonFilterConstant){
							FadeoutSendButtonFilterConstant = true;
							jTextPaneFilterFunctionConstant.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							JOptionPane.showMessageDialog(null, "The Filter function constant must be between 0 to 30 seconds",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
			}
			else {
				if (!FadeoutSendButtonFilterConstant){
					FadeoutSendButtonFilterConstant = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneFilterFunctionConstant.setForeground(Graphics.RED);
					JOptionPane.showMessageDialog(null, "The value must be a integer",
							"alert", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		
		//Validate Control Output for puls
		tempString = jTextPaneControlOuputSetting.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i=0; i<(tempString.length()); i++) {
			charactorTemp = tempString.charAt(i);
			if(!Character.isDigit(charactorTemp)) {
				charactorFound = true;
			}
		}
		if (!tempString.isEmpty() && tempString.length() <= 5){
			if (!NoComma && !NoDot && !charactorFound){
					int controlOutput = Integer.parseInt(tempString, 10);
					if (controlOutput >= 0 && controlOutput <= 120){
						jTextPaneControlOuputSetting.setForeground(Color.BLACK);
						FadeoutSendButtonControlOutput = false;
					}
					else {
						if (!FadeoutSendButtonControlOutput){
							FadeoutSendButtonControlOutput = true;
							jTextPaneControlOuputSetting.setForeground(Graphics.RED);
							jButton3.setEnabled(false);
							SetConfigOnAdvancedPageButton.setEnabled(false);
							JOptionPane.showMessageDialog(null, "The control ouput setting for puls must be between 0 to 120 seconds",
									"alert", JOptionPane.ERROR_MESSAGE);
						}
					}
			}
			else {
				if (!FadeoutSendButtonControlOutput){
					FadeoutSendButtonControlOutput = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneControlOuputSetting.setForeground(Graphics.RED);
					JOptionPane.showMessageDialog(null, "The value must be a integer",
							"alert", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		//Check flag are clear, then we can enable the send button
		if (!FadeoutSendButtonCOMNegValue && !FadeoutSendButtonCOMPosValue && !FadeoutSendButtonSettingRequiredLevel &&
				!FadeoutSendButtonPBand && !FadeoutSendButtonAlarmSettingHL && !FadeoutSendButtonAlarmHysterese &&
				!FadeoutSendButtonAlarmDelay && !FadeoutSendButtonFilterConstant && !FadeoutSendButtonOffsetAdjInput &&
				!FadeoutSendButtonControlOutput && !FadeoutSendButtonRampFuncValue && !FadeoutSendButtonHBCPLowLimitAlarm){
			jButton3.setEnabled(true);
			SetConfigOnAdvancedPageButton.setEnabled(true);
		}
		//Check flag are clear, then we can enable the send button 
		if(!FadeoutSendButtonMaxCalValue)
			SendZoomFactor.setEnabled(true);
	}
	
	


	/**
	 * Updates the status labels after the sensor type is detected. When newHW is true, the read
	 * succeeded and NotForThisSensorCounter starts again at zero. Otherwise the read-configuration
	 * controls are hidden and the software version is shown as unknown.
	 */
	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean newHW,
			int SensorType) {
		//Update tool window
		if (newHW){
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Graphics.GREEN_DARK);
			UpdateSucces2.setText("Read configuration is successfully");
			UpdateSucces2.setForeground(Graphics.GREEN_DARK);
			btnShowCurrentConf.setVisible(true);
			btnShowCurrentConf2.setVisible(true);
			NotForThisSensorCounter = 0;
		}
		else {
			UpdateSucces.setText("Read configuration not available");
			UpdateSucces2.setText("Read configuration not available");
			
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			UpdateSucces.setForeground(Graphics.RED);
			UpdateSucces2.setForeground(Graphics.RED);
			btnShowCurrentConf.setVisible(false);
			btnShowCurrentConf2.setVisible(false);
			
			// Tab index 3 is disabled here. JTabbedPane throws IndexOutOfBoundsException if the
			// pane has four tabs or fewer.
			jTabbedPane.setEnabledAt(3, false);
			
			// ShowConfigurationSelected is always set to the opposite of
			// WithoutAutomaticallyUpdate.
			if (WithoutAutomaticallyUpdate)
				ShowConfigurationSelected = false;
			else
				ShowConfigurationSelected = true;
		}
		
	}
	
	/**
	 * This flag is changed only on the not-new-hardware path above.
	 */
	boolean ShowConfigurationSelected = false;
	/**
	 * Calls TimerToDo for every index from 0 to 10, each with the same 10000 value. The index
	 * selects one of the timer0 to timer10 fields.
	 */
	private void StartAllTimers(){
		TimerToDo(10000, 0);
		TimerToDo(10000, 1);
		TimerToDo(10000, 2);
		TimerToDo(10000, 3);
		TimerToDo(10000, 4);
		TimerToDo(10000, 5);
		TimerToDo(10000, 6);
		TimerToDo(10000, 7);
		TimerToDo(10000, 8);
		TimerToDo(10000, 9);
		TimerToDo(10000, 10);
	}
	
	@Override
	protected void StopAllTimers(){
		timer0.cancel();
		timer1.cancel();
		timer2.cancel();
		timer3.cancel();
		timer4.cancel();
		timer5.cancel();
		timer6.cancel();
		timer7.cancel();
		timer8.cancel();
		timer9.cancel();
		timer10.cancel();
	}
	
	@Override
	protected void StopGetConfigurationsTimer(){
		timer2.cancel();
		timer3.cancel();
	}
	
	@Override
	protected void StartConfigurationTimer(){
		// This uses index 2 with 500, a much shorter value than the 10000 used in StartAllTimers.
		TimerToDo(500, 2);
	}
	
	@Override
	protected void StartNoReplyTimer(){
		// The no-reply timer is index 4 with 750. StopNoReplyTimer cancels only this one.
		TimerToDo(750, 4);
	}
	
	@Override
	protected void StopNoReplyTimer(){
		timer4.cancel();
	}
	
	/**
	 * Each flag is true while its field holds a rejected value. All of them must be false before
	 * ValidateVariable enables jButton3 and SetConfigOnAdvancedPageButton again.
	 */
	boolean FadeoutSendButtonSettingRequiredLevel = false;
	boolean FadeoutSendButtonCOMNegValue = false;
	boolean FadeoutSendButtonCOMPosValue = false;
	boolean FadeoutSendButtonRampFuncValue = false;
	boolean FadeoutSendButtonHBCPLowLimitAlarm = false;
	/**
	 * This flag alone controls SendZoomFactor and is not part of the check for the other send
	 * buttons.
	 */
	boolean FadeoutSendButtonMaxCalValue = false;
	boolean FadeoutSendButtonPBand = false;
	boolean FadeoutSendButtonAlarmSettingHL = false;
	boolean FadeoutSendButtonAlarmHysterese = false;
	boolean FadeoutSendButtonAlarmDelay = false;
	boolean FadeoutSendButtonFilterConstant = false;
	boolean FadeoutSendButtonOffsetAdjInput = false;
	boolean FadeoutSendButtonControlOutput= false;
	
}
