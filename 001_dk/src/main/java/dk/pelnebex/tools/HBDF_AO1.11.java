package dk.pelnebex.tools;

import java.awt.Rectangle;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBDF_AO1 extends HBToolBase{
	private JTextField textFieldDefrostFinishTemp;
	private JLabel DefrostTempStop;
	private JCheckBox checkBoxDefrostStop;
	private JLabel lblActualTemperatureIn;
	private JLabel lblc;
	boolean alarmPointSelected;
	private JTextField textFieldActualTemp;
	private JLabel lblEnablediabledefrostStopTemp;
	boolean MeasurementLengthFunctionSelected;
	boolean DistBetweenFinsSeleceted;
	private JComboBox<String> jComboBoxanalogOrDigitalMode;
	boolean SelectedAnalogOrDigital_mode;
	boolean SelectedStopDefrost;
	private JCheckBox jAnalogOrDigitalOutputCheckBox;
	private JLabel alarmSetpoint;
	private JTextField jTextPaneChangeAlarmSetpoint;
	private JCheckBox jalarmSetpointCheckBox;
	private JLabel alarmHysteresis;
	private JTextField jTextAlarmHyst;
	private JCheckBox jalarmHystCheckBox;
	private JLabel alarmRelayFuncText;
	private JCheckBox checkBoNCOrNO;
	private JComboBox<String> comboBoxNCorNO;
	boolean alarmHystSelected;
	boolean analogOrDigitalModeSelected;
	private JLabel SettingFileName;
	boolean SettingFileLoaded;
	private JTextField textFieldMeasurementLength;
	private JTextField DistBetweenFinsTextField;
	private JCheckBox checkBoxMeasurementLength;
	private JCheckBox DistBetweenFinsCheckBox;
	private JLabel TextMeasurementLength;
	private JLabel DistanceBetweenFins;
	private JComboBox<String> EnableDisableTempcomboBox;
	private JCheckBox EnableDisableCheckBox;
	private JLabel DefrostStopMaxTime;
	private JTextField textFieldDefrostMaxTime;
	private JCheckBox checkBoxDefrostMaxTime;
	private JLabel sensorDelayText;
	private JTextField textFieldSensorDelay;
	private JCheckBox SensorDelayCheckBox;
	/**
	 * Creates the sensor length field once and returns the same instance on every later call. The
	 * default "1000" is set before the listener is attached, so the start value neither ticks the
	 * box nor clears the loaded-file state.
	 */
	private JTextField getTextFieldMeasurementLength() {
		if (textFieldMeasurementLength == null) {
			textFieldMeasurementLength = new JTextField();
			textFieldMeasurementLength.setText("1000");
			// Only the second setBounds call takes effect, because each call replaces the one
			// before it. The same holds for every getter below that sets bounds twice.
			textFieldMeasurementLength.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldMeasurementLength.setBounds(351, 243, 60, 25);
			// Any insert, remove or attribute change counts as a user edit.
			// checkBoxMeasurementLength and SettingFileName are read directly, so both must exist
			// before the first edit or the handler throws a NullPointerException.
			textFieldMeasurementLength.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					// Editing the value always ticks its check box. The flag is then set from the
					// box because setSelected does not call the box's own ActionListener.
					checkBoxMeasurementLength.setSelected(true);
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
					// After any edit the shown settings no longer match the loaded file, so the
					// flag is cleared and the file name is replaced by dashes.
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();	
					checkBoxMeasurementLength.setSelected(true);
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();	
					checkBoxMeasurementLength.setSelected(true);
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return textFieldMeasurementLength;
	}
	private JTextField getDistBetweenFinsTextField() {
		if (DistBetweenFinsTextField == null) {
			DistBetweenFinsTextField = new JTextField();
			// The default "5" is set before the listener is attached, so it does not mark the
			// value as changed.
			DistBetweenFinsTextField.setText("5");
			DistBetweenFinsTextField.setBounds(new Rectangle(25, 202, 60, 25));
			DistBetweenFinsTextField.setBounds(351, 291, 60, 25);
			// Same edit handling as the sensor length field: every change ticks
			// DistBetweenFinsCheckBox, updates DistBetweenFinsSeleceted and clears the loaded-file
			// state.
			DistBetweenFinsTextField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					DistBetweenFinsCheckBox.setSelected(true);
					DistBetweenFinsSeleceted = DistBetweenFinsCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();	
					DistBetweenFinsCheckBox.setSelected(true);
					DistBetweenFinsSeleceted = DistBetweenFinsCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();	
					DistBetweenFinsCheckBox.setSelected(true);
					DistBetweenFinsSeleceted = DistBetweenFinsCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return DistBetweenFinsTextField;
	}
	private JCheckBox getCheckBoxMeasurementLength() {
		if (checkBoxMeasurementLength == null) {
			checkBoxMeasurementLength = new JCheckBox();
			checkBoxMeasurementLength.setBounds(new Rectangle(135, 204, 20, 20));
			checkBoxMeasurementLength.setBounds(453, 248, 20, 20);
			// Only user clicks reach this listener. Programmatic ticks from the text field
			// handlers set MeasurementLengthFunctionSelected themselves.
			checkBoxMeasurementLength.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
				}
		   });
		}
		return checkBoxMeasurementLength;
	}
	private JCheckBox getDistBetweenFinsCheckBox() {
		if (DistBetweenFinsCheckBox == null) {
			DistBetweenFinsCheckBox = new JCheckBox();
			DistBetweenFinsCheckBox.setBounds(new Rectangle(135, 204, 20, 20));
			DistBetweenFinsCheckBox.setBounds(453, 291, 20, 20);
			// Only user clicks reach this listener. The text field handler sets
			// DistBetweenFinsSeleceted itself when it ticks the box.
			DistBetweenFinsCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					DistBetweenFinsSeleceted = DistBetweenFinsCheckBox.isSelected();
				}
		   });
		}
		return DistBetweenFinsCheckBox;
	}
	private JLabel getTextMeasurementLength() {
		if (TextMeasurementLength == null) {
			TextMeasurementLength = new JLabel();
			TextMeasurementLength.setText("Sensor length in mm:");
			TextMeasurementLength.setBounds(new Rectangle(190, 131, 142, 15));
			TextMeasurementLength.setBounds(351, 226, 142, 15);
			}
		return TextMeasurementLength;
	}
	private JLabel getDistanceBetweenFins() {
		if (DistanceBetweenFins == null) {
			DistanceBetweenFins = new JLabel();
			DistanceBetweenFins.setText("Distance between fins in mm:");
			DistanceBetweenFins.setBounds(new Rectangle(190, 131, 142, 15));
			DistanceBetweenFins.setBounds(350, 271, 176, 15);
			}
		return DistanceBetweenFins;
	}
	/**
	 * Builds the mode selector. The listener is added after both items, so the automatic selection
	 * of "Analog" when the first item goes into the empty box does not run the handler during
	 * construction.
	 */
	private JComboBox<String> getJComboBoxanalogOrDigitalMode() {
		if (jComboBoxanalogOrDigitalMode == null) {
			jComboBoxanalogOrDigitalMode = new JComboBox<String>();
			jComboBoxanalogOrDigitalMode.setBounds(new Rectangle(190, 151, 70, 25));
			jComboBoxanalogOrDigitalMode.addItem("Analog");
			jComboBoxanalogOrDigitalMode.addItem("Digital");
			jComboBoxanalogOrDigitalMode.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
						int IsItemSelected = jComboBoxanalogOrDigitalMode.getSelectedIndex();
						// getSelectedIndex() is -1 when nothing is selected; the guard skips the
						// whole update in that case.
						if (IsItemSelected >= 0){
							String calFunc = jComboBoxanalogOrDigitalMode.
							 getItemAt(jComboBoxanalogOrDigitalMode.getSelectedIndex()).
							  toString();
							// The mode is matched on the item's text, so renaming "Analog" or
							// "Digital" in addItem without changing these literals leaves the flag
							// and the enabled controls unchanged. Analog stores false and digital
							// stores true, while fadeoutControl takes the opposite value.
							if( calFunc.compareTo("Analog") == 0 ){
								SelectedAnalogOrDigital_mode = false;
								fadeoutControl(true);		
							}
							else if( calFunc.compareTo("Digital") == 0 ){
								SelectedAnalogOrDigital_mode = true;
								fadeoutControl(false);
							}
							// setSelected on a check box does not fire its ActionListener, so the
							// flag is copied here by hand. A mode change always ticks the box and
							// marks the settings as no longer matching a loaded file.
							jAnalogOrDigitalOutputCheckBox.setSelected(true);
							analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}
				}
		   	});
		}
		return jComboBoxanalogOrDigitalMode;
	}
	// Enables or disables the defrost stop controls; select == true disables them
	private void fadeoutDefrostStop(boolean select) {
			if(select){
			DefrostStopMaxTime.setEnabled(false);	
			textFieldDefrostMaxTime.setEnabled(false);
			checkBoxDefrostMaxTime.setEnabled(false);
			sensorDelayText.setEnabled(false);
			textFieldSensorDelay.setEnabled(false);
			SensorDelayCheckBox.setEnabled(false);
			DefrostTempStop.setEnabled(false);
			textFieldDefrostFinishTemp.setEnabled(false);
			checkBoxDefrostStop.setEnabled(false);
			// The actual temperature field and its two labels are hidden rather than disabled
			// while defrost stop is off.
			textFieldActualTemp.setVisible(false);
			lblActualTemperatureIn.setVisible(false);
			lblc.setVisible(false);
			// In digital mode, turning defrost stop off gives the hysteresis controls back. In
			// analog mode they stay as they were.
			if(SelectedAnalogOrDigital_mode){
				alarmHysteresis.setEnabled(true);
				jTextAlarmHyst.setEnabled(true);
				jalarmHystCheckBox.setEnabled(true);
			}
			}
			else{
				DefrostTempStop.setEnabled(true);
				textFieldDefrostFinishTemp.setEnabled(true);
				checkBoxDefrostStop.setEnabled(true);
				textFieldActualTemp.setVisible(true);
				lblActualTemperatureIn.setVisible(true);
				lblc.setVisible(true);
				// With defrost stop on, the hysteresis controls are always disabled. Max time and
				// sensor delay are enabled only in digital mode.
				if(SelectedAnalogOrDigital_mode){
					alarmHysteresis.setEnabled(false);
					jTextAlarmHyst.setEnabled(false);
					jalarmHystCheckBox.setEnabled(false);
					DefrostStopMaxTime.setEnabled(true);	
					textFieldDefrostMaxTime.setEnabled(true);
					checkBoxDefrostMaxTime.setEnabled(true);
					sensorDelayText.setEnabled(true);
					textFieldSensorDelay.setEnabled(true);
					SensorDelayCheckBox.setEnabled(true);
					}
				else{
					alarmHysteresis.setEnabled(false);
					jTextAlarmHyst.setEnabled(false);
					jalarmHystCheckBox.setEnabled(false);
					DefrostStopMaxTime.setEnabled(false);	
					textFieldDefrostMaxTime.setEnabled(false);
					checkBoxDefrostMaxTime.setEnabled(false);
					sensorDelayText.setEnabled(false);
					textFieldSensorDelay.setEnabled(false);
					SensorDelayCheckBox.setEnabled(false);
				}
		}
	}
	// select == true: analog mode, alarm controls disabled; false: digital mode, alarm controls enabled
	private void fadeoutControl(boolean select) {
		if(select){
			DefrostStopMaxTime.setEnabled(false);	
			textFieldDefrostMaxTime.setEnabled(false);
			checkBoxDefrostMaxTime.setEnabled(false);
			sensorDelayText.setEnabled(false);
			textFieldSensorDelay.setEnabled(false);
			SensorDelayCheckBox.setEnabled(false);
			alarmSetpoint.setEnabled(false);
			jalarmSetpointCheckBox.setEnabled(false);
			jTextPaneChangeAlarmSetpoint.setEnabled(false);
			alarmHysteresis.setEnabled(false);
			jTextAlarmHyst.setEnabled(false);
			jalarmHystCheckBox.setEnabled(false);
			comboBoxNCorNO.setEnabled(false);
			alarmRelayFuncText.setEnabled(false);
			checkBoNCOrNO.setEnabled(false);
			EnableDisableTempcomboBox.setEnabled(true);
			lblEnablediabledefrostStopTemp.setEnabled(true);
			EnableDisableCheckBox.setEnabled(true);
			// In analog mode the defrost stop controls follow SelectedStopDefrost, and the max
			// time and sensor delay controls stay disabled either way.
			if(SelectedStopDefrost){
			DefrostTempStop.setEnabled(true);
			textFieldDefrostFinishTemp.setEnabled(true);
			checkBoxDefrostStop.setEnabled(true);
			}
			else{
				DefrostTempStop.setEnabled(false);
				textFieldDefrostFinishTemp.setEnabled(false);
				checkBoxDefrostStop.setEnabled(false);
			}
		}
		else{
			alarmSetpoint.setEnabled(true);
			jalarmSetpointCheckBox.setEnabled(true);
			jTextPaneChangeAlarmSetpoint.setEnabled(true);
			// In digital mode the hysteresis controls and the defrost stop group exclude each
			// other: exactly one of the two groups is enabled.
			if(SelectedStopDefrost){
				alarmHysteresis.setEnabled(false);
				jTextAlarmHyst.setEnabled(false);
				jalarmHystCheckBox.setEnabled(false);
				DefrostTempStop.setEnabled(true);
				textFieldDefrostFinishTemp.setEnabled(true);
				checkBoxDefrostStop.setEnabled(true);
				DefrostStopMaxTime.setEnabled(true);	
				textFieldDefrostMaxTime.setEnabled(true);
				checkBoxDefrostMaxTime.setEnabled(true);
				sensorDelayText.setEnabled(true);
				textFieldSensorDelay.setEnabled(true);
				SensorDelayCheckBox.setEnabled(true);
			}
			else{
				alarmHysteresis.setEnabled(true);
				jTextAlarmHyst.setEnabled(true);
				jalarmHystCheckBox.setEnabled(true);
				DefrostTempStop.setEnabled(false);
				textFieldDefrostFinishTemp.setEnabled(false);
				checkBoxDefrostStop.setEnabled(false);
				DefrostStopMaxTime.setEnabled(false);	
				textFieldDefrostMaxTime.setEnabled(false);
				checkBoxDefrostMaxTime.setEnabled(false);
				sensorDelayText.setEnabled(false);
				textFieldSensorDelay.setEnabled(false);
				SensorDelayCheckBox.setEnabled(false);
			}
			// Relay function controls are enabled in digital mode no matter which branch was taken
			// above.
			comboBoxNCorNO.setEnabled(true);
			alarmRelayFuncText.setEnabled(true);
			checkBoNCOrNO.setEnabled(true);
		}
}
	private JCheckBox getJAnalogOrDigitalOutputCheckBox() {
		if (jAnalogOrDigitalOutputCheckBox == null) {
			jAnalogOrDigitalOutputCheckBox = new JCheckBox();
			jAnalogOrDigitalOutputCheckBox.setBounds(new Rectangle(300, 149, 20, 20));
			// Keeps analogOrDigitalModeSelected in step with user clicks. Programmatic ticks from
			// the mode selector set it themselves.
			jAnalogOrDigitalOutputCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
				}
		   });
		}
		return jAnalogOrDigitalOutputCheckBox;
	}
	private JTextField getJTextPaneSetPoint() {
		if (jTextPaneChangeAlarmSetpoint == null) {
			jTextPaneChangeAlarmSetpoint = new JTextField();
			jTextPaneChangeAlarmSetpoint.setBounds(new Rectangle(190, 198, 60, 25));
			// The default "35" is set before the listener is attached, so it does not tick the set
			// point box.
			jTextPaneChangeAlarmSetpoint.setText("35");
			// Every edit ticks jalarmSetpointCheckBox, sets alarmPointSelected and clears the
			// loaded-file state, so jalarmSetpointCheckBox and SettingFileName must exist before
			// the first edit.
			jTextPaneChangeAlarmSetpoint.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();	
					jalarmSetpointCheckBox.setSelected(true);
					alarmPointSelected = jalarmSetpointCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jalarmSetpointCheckBox.setSelected(true);
					alarmPointSelected = jalarmSetpointCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();	
					jalarmSetpointCheckBox.setSelected(true);
					alarmPointSelected = jalarmSetpointCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return jTextPaneChangeAlarmSetpoint;
	}
	private JCheckBox getJalarmSetpointCheckBox() {
		if (jalarmSetpointCheckBox == null) {
			jalarmSetpointCheckBox = new JCheckBox();
			jalarmSetpointCheckBox.setBounds(new Rectangle(300, 198, 20, 20));
			// Only user clicks reach this listener. Programmatic ticks from the set point field
			// set alarmPointSelected themselves.
			jalarmSetpointCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					alarmPointSelected = jalarmSetpointCheckBox.isSelected();
				}
		   });
		}
		return jalarmSetpointCheckBox;
	}
	private JTextField getJTextAlarmHyst() {
		if (jTextAlarmHyst == null) {
			jTextAlarmHyst = new JTextField();
			jTextAlarmHyst.setBounds(new Rectangle(190, 291, 60, 25));
			jTextAlarmHyst.setText("30");
			// The field starts hidden, and setEnabled in the fadeout methods does not make it
			// visible.
			jTextAlarmHyst.setVisible(false);
			// Same edit handling as the other value fields: each change ticks jalarmHystCheckBox,
			// sets alarmHystSelected and clears the loaded-file state.
			jTextAlarmHyst.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jalarmHystCheckBox.setSelected(true);
					alarmHystSelected = jalarmHystCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();	
					jalarmHystCheckBox.setSelected(true);
					alarmHystSelected = jalarmHystCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();	
					jalarmHystCheckBox.setSelected(true);
					alarmHystSelected = jalarmHystCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return jTextAlarmHyst;
	}
}
