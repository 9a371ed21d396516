package dk.pelnebex.tools;
import java.awt.Color;
import java.awt.EventQueue;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class HBOC extends HBToolBase {

	private JTextField jTextPaneChangeOilCycleTime;
	private JButton jButton3;
	private JTextField jTextPaneChangeOilSensorDelay;
	private JTextField jTextPaneChangeAlarmDelay;
	private JLabel AlarmDelay;
	private JTextField jTextPaneChangeAlarmNumberCycle;
	private JTextField jTextPaneChangeOilValveOpen;
	/**
	 * When set, this suppresses the valve-versus-cycle message and its blocking flag.
	 */
	boolean ShowConfigurationSelected;
	private JTextField jTextPaneOilSeparatorAlarmDelay;
	private Color color;
	private JTextField jTextPaneLevelDetectionHysterese;
	/**
	 * Each Fadeout flag is true while its field holds a rejected value. Any flag set keeps the
	 * send buttons disabled.
	 */
	boolean FadeoutSendButtonOilDelay;
	boolean FadeoutSendButtonOilCycleTime;
	boolean FadeoutSendButtonSetTriggerPoint;
	boolean FadeoutSendButtonOilValveTime;
	boolean FadeoutSendButtonAlarmDelay;
	boolean FadeoutSendButtonAlarmNumberOilCycle;
	boolean FadeoutSendButtonOilSeprateAlarmDelay;
	boolean FadeoutSendButtonLevelDectectHysterese;
	boolean FadeoutValveGreaterCycleTime;
	boolean FadeoutSendButtonFilterConstant;
	private JTextField jTextPaneFilterFunctionConstant;
	private JTextField SetTriggerPointValue;
	private JButton SetConfigOnAdvancedPageButton;
	/**
	 * These two values select the hysteresis limit through the year/month comparison in
	 * ValidateVariable.
	 */
	int versionNumberAfter25012012Year;
	int versionNumberAfter25012012Month;
	
	// Each Fadeout flag stays set while its field is invalid, so its error message is shown only once.
	private void ValidateVariable() {
		boolean NoComma = false;
		boolean NoDot = false;
		String tempString = null;
		boolean charactorFound = false;
		int oilCycleTime = 0;
		int oilValveOpenTime = 0;
		boolean emptyStringDetected = false;
		
		// Trigger set point of the oil sensor
		tempString = SetTriggerPointValue.getText();
		// NoComma and NoDot are true when the text contains a comma or a dot. Both must be false
		// for the value to be parsed.
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		
		charactorFound = false;
		for (int i=0;i<tempString.length();i++) {
			// Any character that is not a digit marks the text as non-integer, including spaces
			// and signs.
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}

		// Five characters at most keeps the value at 99999 or below, so parseInt cannot overflow.
		// Because every character must be a digit, no sign is accepted, which makes negative
		// values impossible here.
		if (tempString.isEmpty() == false && tempString.length() <= 5) {
			if (NoComma == false && NoDot == false && charactorFound == false) {
				oilCycleTime = Integer.parseInt(SetTriggerPointValue.getText(),10);
				if (oilCycleTime < 1 || oilCycleTime > 300) {
					// The flag makes the dialog appear only on the change from valid to invalid.
					// Repeated calls with the same bad value stay silent until the field has
					// passed once and cleared the flag.
					if (FadeoutSendButtonSetTriggerPoint == false) {
						FadeoutSendButtonSetTriggerPoint = true;
						SetTriggerPointValue.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The trigger set point must be between 0 to 100");
					}
				} else {
					// A valid value only resets the colour and the flag. Whether the buttons come
					// back is decided at the end of the method.
					SetTriggerPointValue.setForeground(color.BLACK);
					FadeoutSendButtonSetTriggerPoint = false;
				}
			} else {
				if (FadeoutSendButtonSetTriggerPoint == false) {
					FadeoutSendButtonSetTriggerPoint = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					SetTriggerPointValue.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		} else {
			// An empty or over-long field disables both buttons without a message or a red mark.
			// It does not set the field's flag, so this pass alone blocks re-enabling.
			emptyStringDetected = true;
			jButton3.setEnabled(false);
			SetConfigOnAdvancedPageButton.setEnabled(false);
		}

		tempString = jTextPaneChangeOilCycleTime.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		
		charactorFound = false;
		for (int i=0;i<tempString.length();i++) {
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}

		if (tempString.isEmpty() == false && tempString.length() <= 5) {
			if (NoComma == false && NoDot == false && charactorFound == false) {
				oilCycleTime = Integer.parseInt(jTextPaneChangeOilCycleTime.getText(),10);
				// Accepted range is 1 to 300 inclusive, so 0 is rejected.
				if (oilCycleTime < 1 || oilCycleTime > 300) {
					if (FadeoutSendButtonOilCycleTime == false) {
						FadeoutSendButtonOilCycleTime = true;
						jTextPaneChangeOilCycleTime.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The oil cycle periods/time must be between 1 to 300");
					}
				} else {
					jTextPaneChangeOilCycleTime.setForeground(color.BLACK);
					FadeoutSendButtonOilCycleTime = false;
				}
			} else {
				if (FadeoutSendButtonOilCycleTime == false) {
					FadeoutSendButtonOilCycleTime = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneChangeOilCycleTime.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		} else {
			emptyStringDetected = true;
			jButton3.setEnabled(false);
			SetConfigOnAdvancedPageButton.setEnabled(false);
		}

		tempString = jTextPaneChangeOilSensorDelay.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		
		charactorFound = false;
		for (int i=0;i<tempString.length();i++) {
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}

		if (tempString.isEmpty() == false && tempString.length() <= 5) {
			if (NoComma == false && NoDot == false && charactorFound == false) {
				int oilSensorDelay = Integer.parseInt(jTextPaneChangeOilSensorDelay.getText(),10);
				// Accepted range is 0 to 30 inclusive, so zero delay is allowed.
				if (oilSensorDelay < 0 || oilSensorDelay > 30) {
					if (FadeoutSendButtonOilDelay == false) {
						FadeoutSendButtonOilDelay = true;
						jTextPaneChangeOilSensorDelay.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The oil sensor prel delay must be between 0 to 30");
					}
				} else {
					jTextPaneChangeOilSensorDelay.setForeground(color.BLACK);
					FadeoutSendButtonOilDelay = false;
				}
			} else {
				if (FadeoutSendButtonOilDelay == false) {
					FadeoutSendButtonOilDelay = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneChangeOilSensorDelay.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		} else {
			emptyStringDetected = true;
			jButton3.setEnabled(false);
			SetConfigOnAdvancedPageButton.setEnabled(false);
		}

		tempString = jTextPaneChangeOilValveOpen.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		
		charactorFound = false;
		for (int i=0;i<tempString.length();i++) {
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}

		if (tempString.isEmpty() == false && tempString.length() <= 5) {
			if (NoComma == false && NoDot == false && charactorFound == false) {
				oilValveOpenTime = Integer.parseInt(jTextPaneChangeOilValveOpen.getText(),10);
				if (oilValveOpenTime < 1 || oilValveOpenTime > 300) {
					if (FadeoutSendButtonOilValveTime == false) {
						FadeoutSendButtonOilValveTime = true;
						jTextPaneChangeOilValveOpen.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The oil valve open time must be between 1 to 300");
					}
				} else {
					jTextPaneChangeOilValveOpen.setForeground(color.BLACK);
					FadeoutSendButtonOilValveTime = false;
				}
			} else {
				if (FadeoutSendButtonOilValveTime == false) {
					FadeoutSendButtonOilValveTime = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneChangeOilValveOpen.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		} else {
			emptyStringDetected = true;
			jButton3.setEnabled(false);
			SetConfigOnAdvancedPageButton.setEnabled(false);
		}

		tempString = jTextPaneChangeAlarmDelay.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		
		charactorFound = false;
		for (int i=0;i<tempString.length();i++) {
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}

		if (tempString.isEmpty() == false && tempString.length() <= 5) {
			if (NoComma == false && NoDot == false && charactorFound == false) {
				int AlarmDelay = Integer.parseInt(jTextPaneChangeAlarmDelay.getText(),10);
				// Accepted range is 0 to 3600 inclusive.
				if (AlarmDelay < 0 || AlarmDelay > 3600) {
					if (FadeoutSendButtonAlarmDelay == false) {
						FadeoutSendButtonAlarmDelay = true;
						jTextPaneChangeAlarmDelay.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The compressor alarm delay must be between 0 to 3600");
					}
				} else {
					jTextPaneChangeAlarmDelay.setForeground(color.BLACK);
					FadeoutSendButtonAlarmDelay = false;
				}
			} else {
				if (FadeoutSendButtonAlarmDelay == false) {
					FadeoutSendButtonAlarmDelay = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneChangeAlarmDelay.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		} else {
			emptyStringDetected = true;
			jButton3.setEnabled(false);
			SetConfigOnAdvancedPageButton.setEnabled(false);
		}

		tempString = jTextPaneChangeAlarmNumberCycle.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");

		charactorFound = false;
		for (int i=0;i<tempString.length();i++) {
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}
		
		if (tempString.isEmpty() == false && tempString.length() <= 5) {
			if (NoComma == false && NoDot == false && charactorFound == false) {
				int alarmNumberInCycle = Integer.parseInt(jTextPaneChangeAlarmNumberCycle.getText(),10);
				// Accepted range is 1 to 100 inclusive.
				if (alarmNumberInCycle < 1 || alarmNumberInCycle > 100) {
					if (FadeoutSendButtonAlarmNumberOilCycle == false) {
						FadeoutSendButtonAlarmNumberOilCycle = true;
						jTextPaneChangeAlarmNumberCycle.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The alarm in no. of oil cycle must be between 1 to 100");
					}
				} else {
					jTextPaneChangeAlarmNumberCycle.setForeground(color.BLACK);
					FadeoutSendButtonAlarmNumberOilCycle = false;
				}
			} else {
				if (FadeoutSendButtonAlarmNumberOilCycle == false) {
					FadeoutSendButtonAlarmNumberOilCycle = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneChangeAlarmNumberCycle.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		} else {
			emptyStringDetected = true;
			jButton3.setEnabled(false);
			SetConfigOnAdvancedPageButton.setEnabled(false);
		}

		tempString = jTextPaneOilSeparatorAlarmDelay.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		
		charactorFound = false;
		for (int i=0;i<tempString.length();i++) {
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}

		if (tempString.isEmpty() == false && tempString.length() <= 5) {
			if (NoComma == false && NoDot == false && charactorFound == false) {
				int oilSeparatorAlarmDelay = Integer.parseInt(jTextPaneOilSeparatorAlarmDelay.getText(),10);
				// Accepted range is 0 to 10000 inclusive. Since five digits allow up to 99999,
				// values from 10001 upward reach this check and are rejected here.
				if (oilSeparatorAlarmDelay < 0 || oilSeparatorAlarmDelay > 10000) {
					if (FadeoutSendButtonOilSeprateAlarmDelay == false) {
						FadeoutSendButtonOilSeprateAlarmDelay = true;
						jTextPaneOilSeparatorAlarmDelay.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The oil separator alarm delay must be between 0 to 10000");
					}
				} else {
					jTextPaneOilSeparatorAlarmDelay.setForeground(color.BLACK);
					FadeoutSendButtonOilSeprateAlarmDelay = false;
				}
			} else {
				if (FadeoutSendButtonOilSeprateAlarmDelay == false) {
					FadeoutSendButtonOilSeprateAlarmDelay = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneOilSeparatorAlarmDelay.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		} else {
			emptyStringDetected = true;
			jButton3.setEnabled(false);
			SetConfigOnAdvancedPageButton.setEnabled(false);
		}

		tempString = jTextPaneLevelDetectionHysterese.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		
		charactorFound = false;
		for (int i=0;i<tempString.length();i++) {
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}

		if (tempString.isEmpty() == false && tempString.length() <= 5) {
			if (NoComma == false && NoDot == false && charactorFound == false) {
				int levelDetectHysterese = Integer.parseInt(jTextPaneLevelDetectionHysterese.getText(),10);
				int maxDetectHysterese = 0;
				// The newer limit applies from year 13 with month 11 or later, or from year 14 on.
				// For example, 13/11 and 14/01 give a maximum of 50, while 13/10 gives 200. Year
				// 13 with a month below 11 stays on the old limit.
				if ((versionNumberAfter25012012Year >= 13 && versionNumberAfter25012012Month >= 11) || versionNumberAfter25012012Year >= 14) {
					maxDetectHysterese = 50;
					
				} else {
					maxDetectHysterese = 200;
				}
				// The lower bound is 1 in both modes. Only the upper bound depends on the version.
				if (levelDetectHysterese < 1 || levelDetectHysterese > maxDetectHysterese) {
					if (FadeoutSendButtonLevelDectectHysterese == false) {
						FadeoutSendButtonLevelDectectHysterese = true;
						jTextPaneLevelDetectionHysterese.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						// The message repeats the same version test, so its wording matches the
						// limit chosen above.
						if ((versionNumberAfter25012012Year >= 13 && versionNumberAfter25012012Month >= 11) || versionNumberAfter25012012Year >= 14) {
							ShowMessage("The switching hysteresis must be between 1 to 50%");
						} else {
							ShowMessage("The switching hysteresis must be between 1 to 200");
						}
					}
				} else {
					jTextPaneLevelDetectionHysterese.setForeground(color.BLACK);
					FadeoutSendButtonLevelDectectHysterese = false;
				}
			} else {
				if (FadeoutSendButtonLevelDectectHysterese == false) {
					FadeoutSendButtonLevelDectectHysterese = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneLevelDetectionHysterese.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		} else {
			emptyStringDetected = true;
			jButton3.setEnabled(false);
			SetConfigOnAdvancedPageButton.setEnabled(false);
		}

		// This runs even when the cycle or valve field was rejected or empty. In that case the
		// local values keep whatever was last assigned to them, and both start at 0. A pass where
		// neither was parsed compares 0 with 0 and counts as valve not below cycle.
		if (oilValveOpenTime < oilCycleTime) {
			FadeoutValveGreaterCycleTime = false;
		} else {
			
			// While ShowConfigurationSelected is set, the valve/cycle conflict neither shows a
			// message nor sets its flag. This means it cannot block re-enabling the buttons in
			// that mode.
			if (FadeoutValveGreaterCycleTime == false && ShowConfigurationSelected == false) {
				// Equal values are rejected as well. For example, cycle 10 with valve 10 fails,
				// and only valve 9 or less passes.
				if (oilValveOpenTime >= oilCycleTime) {
					ShowMessage("The oil valve open time can't be greater then the oil cycle time");
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					FadeoutValveGreaterCycleTime = true;
				} else {
					FadeoutValveGreaterCycleTime = false;
				}
			} else if (oilValveOpenTime < oilCycleTime) {
				FadeoutValveGreaterCycleTime = false;
			}
		}
		
		tempString = jTextPaneFilterFunctionConstant.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		
		charactorFound = false;
		for (int i=0;i<tempString.length();i++) {
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}
		// Unlike the other fields, an empty or over-long value here has no else branch. It does
		// not set emptyStringDetected and does not disable the buttons.
		if (tempString.isEmpty() == false && tempString.length() <= 5) {
			if (NoComma == false && NoDot == false && charactorFound == false) {
				// tempString still holds this field's text, so parsing it is the same as reading
				// the field again.
				int filterConstant = Integer.parseInt(tempString,10);
				// Accepted range is 0 to 30 inclusive.
				if (filterConstant < 0 || filterConstant > 30) {
					if (FadeoutSendButtonFilterConstant == false) {
						FadeoutSendButtonFilterConstant = true;
						jTextPaneFilterFunctionConstant.setForeground(color.RED);
						jButton3.setEnabled(false);
						SetConfigOnAdvancedPageButton.setEnabled(false);
						ShowMessage("The Filter function constant must be between 0 to 30 seconds");
					}
				} else {
					jTextPaneFilterFunctionConstant.setForeground(color.BLACK);
					FadeoutSendButtonFilterConstant = false;
				}
			} else {
				if (FadeoutSendButtonFilterConstant == false) {
					FadeoutSendButtonFilterConstant = true;
					jButton3.setEnabled(false);
					SetConfigOnAdvancedPageButton.setEnabled(false);
					jTextPaneFilterFunctionConstant.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}
		
		// The buttons are disabled field by field above, but they are re-enabled only here, once
		// every flag is clear and no empty field was seen in this pass. A single flag that stays
		// set keeps both buttons disabled.
		if (FadeoutSendButtonOilCycleTime == false && FadeoutSendButtonOilDelay == false && FadeoutSendButtonOilValveTime == false &&
			FadeoutSendButtonAlarmDelay == false && FadeoutSendButtonAlarmNumberOilCycle == false &&
			FadeoutSendButtonOilSeprateAlarmDelay == false && FadeoutSendButtonLevelDectectHysterese == false && 
			FadeoutValveGreaterCycleTime == false && emptyStringDetected == false && FadeoutSendButtonFilterConstant == false &&
			FadeoutSendButtonSetTriggerPoint == false) {
			jButton3.setEnabled(true);
			SetConfigOnAdvancedPageButton.setEnabled(true);
		}						
	}
	
	private void ShowMessage(String message) {
		// The dialog is queued on the event thread instead of shown inline. Validation therefore
		// finishes and updates all colours and buttons before the modal dialog blocks input.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				// A null parent centres the dialog on the screen rather than over a window.
				JOptionPane.showMessageDialog(null, message, "alert", JOptionPane.ERROR_MESSAGE);
			}
		});
			
	}
}
