package dk.pelnebex.tools;

import ValdeZa.ValdeZa_2;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Timer;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class HBUNICAP_SW extends HBToolBase {
	
	private JButton btnSetOffsetTemp;

	private JTextField textFieldTrigger;
	private JTextField textFieldHysteresis;

	private JLabel lblOutput;
	private JCheckBox chckBxOutput;
	

	private JLabel lblCurrentMeasurement;
	private JTextField textFieldMeasurement;

	private JLabel lblHighLimit;
	private JCheckBox chckBxHighLimit;	

	private JComboBox<String> comboBoxHallSensor;
	private JCheckBox chckBxHallSensor;
	private JLabel lblHallSensor;
	boolean offsetTempFunctionSelected;
	
	private JLabel lblHeaterSetPoint;
	private JTextField textFieldHeaterSetPoint;
	private JCheckBox chckBxHeaterSetPoint;
	private JLabel lblHighLimitSetPoint;
	private JTextField textFieldHighLimitSetPoint;
	private JCheckBox chckBxHighLimitSetPoint;
	private JLabel lblHighLimitHysteresis;
	private JTextField textFieldHighLimitHysteresis;
	private JCheckBox chckBxHighLimitHysteresis;

	
	/**
	 * Converts the trigger or hysteresis entry into a device count, scaled by pfConversionFactor
	 * and truncated toward zero by the long cast. "trigger" chooses the trigger point rather than
	 * the release point, and "hbor" chooses the HBOR fields. Any exception during parsing or
	 * conversion makes the method return 0.
	 */
	private long getRawValue(boolean trigger, boolean hbor) {
		float minRaw = 0 , maxRaw=0, trigP=0, hystP=0;
		float result = 0;
		try {
			switch (comboBoxMode.getSelectedIndex()) {
			// In raw mode the entry is already a measurement, so it is only scaled and no
			// calibration span is applied.
			case 0: // Raw measurement
				if (trigger) {
					if (hbor)
						result = ValdeZa_2.extractValue(textFieldTriggerHbor);
					else
						result = ValdeZa_2.extractValue(textFieldTrigger);
				} else {
					if (hbor)
						result = ValdeZa_2.extractValue(textFieldHysteresisHbor);
					else
						result = ValdeZa_2.extractValue(textFieldHysteresis);
				}
				// The product is truncated by the cast. For example, 12.5 with a factor of 1000
				// gives 12500, and a fractional remainder is dropped.
				result = result*pfConversionFactor;
				return (long)result;
			default: // Calibrated measurement
				minRaw = ValdeZa_2.extractValue(textFieldMinCalibration);
				maxRaw = ValdeZa_2.extractValue(textFieldMaxCalibration);
				trigP = ValdeZa_2.extractValue(textFieldTrigger);
				hystP = ValdeZa_2.extractValue(textFieldHysteresis);
				// When both calibration ends are zero there is no span to scale against, so 0 is
				// returned instead of a point computed from zero.
				if (minRaw == 0 && maxRaw==0)
					return 0;
				// In HBOR mode the maximum, trigger and hysteresis are overridden, but the minimum
				// is always read from the shared field.
				if (hbor) {
					maxRaw = ValdeZa_2.extractValue(textFieldMaxCalibrationHbor);
					trigP = ValdeZa_2.extractValue(textFieldTriggerHbor);
					hystP = ValdeZa_2.extractValue(textFieldHysteresisHbor);
				}
				if (trigger) {
					result = (maxRaw - minRaw) * (trigP) / 100 + minRaw;
				} else {
					// The release point lies hystP percent below the trigger. For example, with
					// min 100, max 900, trigger 50 and hysteresis 10, this gives 800*40/100+100 =
					// 420, while the trigger itself is 500.
					result = (maxRaw - minRaw) * (trigP-hystP) / 100 + minRaw;
				}
				result = result * this.pfConversionFactor;
				return (long)result;
			}
		} catch (Exception e) {

		}
		return 0;
	}


	private JLabel getSettingFileNameText() {
		if (SettingFileNameText == null) {
			SettingFileNameText = new JLabel();
			SettingFileNameText.setText("Setting file loaded:");
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setBounds(new Rectangle(464, 584, 165, 15));
			// Only this second bounds call takes effect, because it overrides the one just above.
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
	
	@Override
	protected void enableBootloaderRights(boolean b) {

	}
	
	@Override
	protected void enableAdministratorRights(boolean b) {

		
	}
	
	private void ShowAllParameters() {
		
	}

	boolean ShowConfigurationSelected;
	int countDownForSync;

	@Override
	protected void autoUpdateRights(boolean b) {
		// When b is true, configuration display is switched off. When b is false, it is switched
		// on and a countdown of 2 is armed before synchronisation.
		if (b) {
			ShowConfigurationSelected = false;
		}
		else {
			ShowConfigurationSelected = true;
			countDownForSync = 2;

		}
	}
	
	private JButton getBtnSetOffsetTemp() {
		if (btnSetOffsetTemp == null) {
			btnSetOffsetTemp = new JButton();
			btnSetOffsetTemp.setBounds(832, 491, 155, 23);
			btnSetOffsetTemp.setText("Offset temp.");
			btnSetOffsetTemp.addActionListener(new java.awt.event.ActionListener() {
				// The order matters here. The configuration and no-reply timers are stopped, and
				// timer5 and timer6 are cancelled, before TimerToDo schedules the offset step, so
				// the scheduled work does not run alongside them. A cancelled java.util.Timer
				// cannot be reused, so both must be replaced before their next use or scheduling
				// on them will throw.
				public void actionPerformed(java.awt.event.ActionEvent e) {   
			        // This flag is set before the timers are stopped, so anything that checks it
			        // afterwards already sees the offset step as selected.
			        offsetTempFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);


				}

			});
		}
		return btnSetOffsetTemp;
	}
	

	private JLabel getLblOutput() {
		if (lblOutput == null) {
			lblOutput = new JLabel();
			lblOutput.setText("Output");
			lblOutput.setBounds(new Rectangle(25, 130, 142, 15));
			// The later bounds call wins, so the label's actual position is y 227.
			lblOutput.setBounds(25, 227, 142, 15);
		}
		return lblOutput;
	}

	private JCheckBox getChckBxOutput() {
		if (chckBxOutput == null) {
			chckBxOutput = new JCheckBox();
			chckBxOutput.setBounds(new Rectangle(151, 151, 20, 20));
			chckBxOutput.setBounds(151, 245, 20, 20);
		}
		return chckBxOutput;
	}	


	private JLabel lblTriggerHbor;
	private JTextField textFieldTriggerHbor;
	private JCheckBox chckBxTriggerHbor;
	private JLabel lblHysteresisHbor;
	private JTextField textFieldHysteresisHbor;
	private JCheckBox chckBxHysteresisHbor;
	private JTextField textFieldMaxCalibrationHbor;
	private JTextField textFieldMaxCalibration;
	private JTextField textFieldMinCalibration;
	private JComboBox<String> comboBoxMode;


	private JLabel getLblTriggerHbor() {
		if (lblTriggerHbor == null) {
			lblTriggerHbor = new JLabel();
			// The HBOR controls start hidden, and this field must be made visible before it can be
			// used.
			lblTriggerHbor.setVisible(false);
			lblTriggerHbor.setText("HBOR Trigger %");
			lblTriggerHbor.setBounds(new Rectangle(25, 130, 142, 15));
			lblTriggerHbor.setBounds(345, 131, 142, 15);
		}
		return lblTriggerHbor;
	}

	private JTextField getTextFieldTriggerHbor() {
		if (textFieldTriggerHbor == null) {
			textFieldTriggerHbor = new JTextField();
			textFieldTriggerHbor.setVisible(false);
			textFieldTriggerHbor.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					float minValue;
					float maxValue;
					int decimalpoints;
					minValue = 0;
					maxValue = 100;
					decimalpoints = 1;
					// In raw mode the trigger accepts up to 4000 with three decimals. Otherwise it
					// is a percentage from 0 to 100 with one decimal.
					if (comboBoxMode.getSelectedIndex() == 0) {
						maxValue = 4000;
						decimalpoints = 3;
					}
					// checkTextbox receives the companion checkbox together with the limits, so
					// both the range and the decimal places must be passed for the mode currently
					// selected.
					ValdeZa_2.checkTextbox(textFieldTriggerHbor, minValue, maxValue, decimalpoints, chckBxTriggerHbor);	
				}
			});
			textFieldTriggerHbor.setToolTipText("<html> The filter time averages the "+
					" <br> output over a period and reduce "+
					" <br> fluctuations in the controller. "+
					" <br> It should typically be in the range "+
					" <br> of 10 to 20 sec </html>");
			// The default trigger is 50, which is a percentage in calibrated mode but a raw value
			// in raw mode.
			textFieldTriggerHbor.setText("50");
			textFieldTriggerHbor.setBounds(new Rectangle(25, 151, 120, 25));
			textFieldTriggerHbor.setBounds(345, 152, 120, 25);
		}
		return textFieldTriggerHbor;
	}

	private JCheckBox getChckBxTriggerHbor() {
		if (chckBxTriggerHbor == null) {
			chckBxTriggerHbor = new JCheckBox();
			chckBxTriggerHbor.setVisible(false);
			chckBxTriggerHbor.setBounds(new Rectangle(151, 151, 20, 20));
			chckBxTriggerHbor.setBounds(471, 152, 20, 20);
		}
		return chckBxTriggerHbor;
	}	

	private JLabel getLblHysteresisHbor() {
		if (lblHysteresisHbor == null) {
			lblHysteresisHbor = new JLabel();
			lblHysteresisHbor.setVisible(false);
			lblHysteresisHbor.setText("HBOR Hysteresis %");
			lblHysteresisHbor.setBounds(new Rectangle(25, 130, 142, 15));
			lblHysteresisHbor.setBounds(345, 179, 142, 15);
		}
		return lblHysteresisHbor;
	}

	private JTextField getTextFieldHysteresisHbor() {
		if (textFieldHysteresisHbor == null) {
			textFieldHysteresisHbor = new JTextField();
			textFieldHysteresisHbor.setVisible(false);
			textFieldHysteresisHbor.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					float minValue;
					float maxValue;
					int decimalpoints;
					minValue = 0;
					// The upper limit for hysteresis is taken from the current HBOR trigger entry,
					// so hysteresis can never be accepted above the trigger. The trigger is reread
					// on every key release, so a later change to the trigger is not rechecked
					// here.
					maxValue = ValdeZa_2.extractValue(textFieldTriggerHbor);
					decimalpoints = 1;
					// Raw mode allows three decimals, matching the trigger field.
					if (comboBoxMode.getSelectedIndex() == 0) {
						decimalpoints = 3;
					}
					ValdeZa_2.checkTextbox(textFieldHysteresisHbor, minValue, maxValue, decimalpoints, chckBxHysteresisHbor);	
				}
			});
			textFieldHysteresisHbor.setToolTipText("<html> The filter time averages the "+
					" <br> output over a period and reduce "+
					" <br> fluctuations in the controller. "+
					" <br> It should typically be in the range "+
					" <br> of 10 to 20 sec </html>");
			// The default hysteresis of 10 is below the default trigger of 50, so it passes the
			// check against the trigger when it is first validated.
			textFieldHysteresisHbor.setText("10");
			textFieldHysteresisHbor.setBounds(new Rectangle(25, 151, 120, 25));
			textFieldHysteresisHbor.setBounds(345, 200, 120, 25);
		}
		return textFieldHysteresisHbor;
	}

	private JCheckBox getChckBxHysteresisHbor() {
		if (chckBxHysteresisHbor == null) {
			chckBxHysteresisHbor = new JCheckBox();
			chckBxHysteresisHbor.setVisible(false);
			chckBxHysteresisHbor.setBounds(new Rectangle(151, 151, 20, 20));
			chckBxHysteresisHbor.setBounds(471, 200, 20, 20);
		}
		return chckBxHysteresisHbor;
	}	
	

	private JLabel getLblCurrentMeasurement() {
		if (lblCurrentMeasurement == null) {
			lblCurrentMeasurement = new JLabel("Measurement:");
			lblCurrentMeasurement.setBounds(25, 329, 142, 14);
		}
		return lblCurrentMeasurement;
	}	
	private JTextField getTextFieldMeasurement() {
		if (textFieldMeasurement == null) {
			textFieldMeasurement = new JTextField();
			textFieldMeasurement.setFont(new Font("Tahoma", Font.PLAIN, 16));
			textFieldMeasurement.setForeground(Color.RED);
			textFieldMeasurement.setBackground(Color.WHITE);
			// This field is display-only, because the measurement is written by the program rather
			// than typed by the user.
			textFieldMeasurement.setEditable(false);
			textFieldMeasurement.setColumns(10);
			textFieldMeasurement.setBounds(25, 349, 142, 48);
		}
		return textFieldMeasurement;
	}		
	
	
	private JLabel getLblHighLimit() {
		if (lblHighLimit == null) {
			lblHighLimit = new JLabel();
			lblHighLimit.setText("High Limit");
			lblHighLimit.setBounds(new Rectangle(25, 130, 142, 15));
			lblHighLimit.setBounds(25, 272, 142, 15);
		}
		return lblHighLimit;
	}

	
	private JCheckBox getChckBxHighLimit() {
		if (chckBxHighLimit == null) {
			chckBxHighLimit = new JCheckBox();
			chckBxHighLimit.setBounds(new Rectangle(151, 151, 20, 20));
			chckBxHighLimit.setBounds(151, 293, 20, 20);
		}
		return chckBxHighLimit;
	}
	
	
	private JComboBox<String> getComboBoxHallSensor() {
		if (comboBoxHallSensor == null) {
			comboBoxHallSensor = new JComboBox<String>();
			comboBoxHallSensor.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Any change of selection marks this setting as modified by ticking its
					// checkbox. This also fires if the selection is changed programmatically.
					chckBxHallSensor.setSelected(true);
				}
			});
			// Index 0 is OFF and index 1 is ON, so code that reads the selected index depends on
			// this order.
			comboBoxHallSensor.setModel(new DefaultComboBoxModel<String>(new String[] {"OFF", "ON"}));
			comboBoxHallSensor.setBounds(1019, 128, 127, 20);
		}
		return comboBoxHallSensor;
	}	
	
	
	private JCheckBox getChckBxHallSensor() {
		if (chckBxHallSensor == null) {
			chckBxHallSensor = new JCheckBox();
			chckBxHallSensor.setBounds(new Rectangle(151, 151, 20, 20));
			chckBxHallSensor.setBounds(1152, 126, 20, 20);
		}
		return chckBxHallSensor;
	}	
	
	private JLabel getLblHallSensor() {
		if (lblHallSensor == null) {
			lblHallSensor = new JLabel();
			lblHallSensor.setText("Hall Sensor");
			lblHallSensor.setBounds(new Rectangle(25, 130, 142, 15));
			lblHallSensor.setBounds(832, 128, 142, 20);	
		}
		return lblHallSensor;
	}


	/**
	 * This factor scales user units into device counts in getRawValue. It is 0 until it is
	 * assigned, and while it is 0 every computed value is 0.
	 */
	float pfConversionFactor;

	private JLabel getLblHeaterSetPoint() {
		if (lblHeaterSetPoint == null) {
			lblHeaterSetPoint = new JLabel("Heater Set Point:");
			lblHeaterSetPoint.setBounds(832, 148, 120, 20);
		}
		return lblHeaterSetPoint;
	}
	private JTextField getTextFieldHeaterSetPoint() {
		if (textFieldHeaterSetPoint == null) {
			textFieldHeaterSetPoint = new JTextField();
			textFieldHeaterSetPoint.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					// Accepts whole numbers from 0 to 30, with no decimals.
					ValdeZa_2.checkTextbox(textFieldHeaterSetPoint, 0f, 30f, 0, chckBxHeaterSetPoint );			
				}
			});
			textFieldHeaterSetPoint.setBounds(1019, 148, 127, 20);
			textFieldHeaterSetPoint.setColumns(10);
		}
		return textFieldHeaterSetPoint;
	}

	private JCheckBox getchckBxHeaterSetPoint() {
		if (chckBxHeaterSetPoint == null) {
			chckBxHeaterSetPoint = new JCheckBox("");
			chckBxHeaterSetPoint.setBounds(1152, 148, 20, 20);
		}
		return chckBxHeaterSetPoint;
	}	
	
	private JLabel getLblHighLimitSetPoint() {
		if (lblHighLimitSetPoint == null) {
			lblHighLimitSetPoint = new JLabel("High Limit Set Point:");
			lblHighLimitSetPoint.setBounds(832, 168, 120, 20);
		}
		return lblHighLimitSetPoint;
	}
	private JTextField getTextFieldHighLimitSetPoint() {
		if (textFieldHighLimitSetPoint == null) {
			textFieldHighLimitSetPoint = new JTextField();	
			textFieldHighLimitSetPoint.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					// Accepts 0 to 200 with up to three decimals.
					ValdeZa_2.checkTextbox(textFieldHighLimitSetPoint, 0f, 200f, 3, chckBxHighLimitSetPoint );			
				}
			});
			textFieldHighLimitSetPoint.setColumns(10);
			textFieldHighLimitSetPoint.setBounds(1019, 168, 127, 20);

		}
		return textFieldHighLimitSetPoint;
	}

	private JCheckBox getchckBxHighLimitSetPoint() {
		if (chckBxHighLimitSetPoint == null) {
			chckBxHighLimitSetPoint = new JCheckBox("");
			chckBxHighLimitSetPoint.setBounds(1152, 168, 20, 20);
		}
		return chckBxHighLimitSetPoint;
	}	
	
	private JLabel getLblHighLimitHysteresis() {
		if (lblHighLimitHysteresis == null) {
			lblHighLimitHysteresis = new JLabel("High Limit Hysteresis:");
			lblHighLimitHysteresis.setBounds(832, 188, 120, 20);
		}
		return lblHighLimitHysteresis;
	}
	private JTextField getTextFieldHighLimitHysteresis() {
		if (textFieldHighLimitHysteresis == null) {
			textFieldHighLimitHysteresis = new JTextField();
			textFieldHighLimitHysteresis.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					// Uses the same range and precision as the high limit set point.
					ValdeZa_2.checkTextbox(textFieldHighLimitHysteresis, 0f, 200f, 3, chckBxHighLimitHysteresis );			
				}
			});
			textFieldHighLimitHysteresis.setColumns(10);
			textFieldHighLimitHysteresis.setBounds(1019, 188, 127, 20);

		}
		return textFieldHighLimitHysteresis;
	}

	private JCheckBox getchckBxHighLimitHysteresis() {
		if (chckBxHighLimitHysteresis == null) {
			chckBxHighLimitHysteresis = new JCheckBox("");
			chckBxHighLimitHysteresis.setBounds(1152, 188, 20, 20);
		}
		return chckBxHighLimitHysteresis;
	}	
	
	private JButton getJSaveFileButton() {
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings file", Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(25, 541, 165, 35));
			jSaveFileButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					// Saving reads whatever is currently in the fields. Values are not revalidated
					// here.
					SaveSettings();
				}
			});
		}
		return jSaveFileButton;
	}	

	private JButton jSaveFileButton;
	private JLabel SettingFileNameText;
	private JLabel SettingFileName;	
	
	/**
	 * These timers are cancelled by the offset button, so they must have been assigned before that
	 * button is pressed.
	 */
	Timer timer5, timer6;
	
}
