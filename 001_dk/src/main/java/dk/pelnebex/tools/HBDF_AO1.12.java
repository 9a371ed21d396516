package dk.pelnebex.tools;

import java.awt.Rectangle;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBDF_AO1 extends HBToolBase{

	boolean DefrostMaxTimeConstSelected = false;
	boolean SensorDelaySelected = false;
	boolean SelectedStopDefrost = false;
	private JCheckBox jalarmHystCheckBox = null;
	private JCheckBox checkBoNCOrNO = null;
	private JComboBox<String> comboBoxNCorNO = null;
	boolean alarmHystSelected = false;
	boolean SelectedNCorNOmode = false;
	boolean NCorNOModeSelected = false;
	boolean EnableDisableTempSelected = false;
	boolean SelectedStart_Stop_Mode = false;
	boolean StartStopModeSelected = false;
	
	private JScrollPane scrollPane_1;
	
	private JLabel SettingFileName = null;
	boolean SettingFileLoaded = false;
	private JComboBox<String> EnableDisableTempcomboBox = null;
	private JCheckBox EnableDisableCheckBox = null;
	private JComboBox<String> comboBoxStartOrStop = null;
	private JCheckBox checkBoxStartOrStop = null;
	private JLabel DefrostStopMaxTime = null;
	private JTextField textFieldDefrostMaxTime = null;
	private JCheckBox checkBoxDefrostMaxTime = null;
	private JLabel sensorDelayText = null;
	private JTextField textFieldSensorDelay = null;
	private JCheckBox SensorDelayCheckBox = null;
	private JTextArea textAreaLog;



	

	
	/**
	 * Each getter creates its component on first call and returns the same instance afterwards.
	 * Listeners are therefore attached only once.
	 */
	private JCheckBox getJHystCheckBox() {
		if (jalarmHystCheckBox == null) {
			jalarmHystCheckBox = new JCheckBox();
			jalarmHystCheckBox.setBounds(new Rectangle(300, 291, 20, 20));
			// This checkbox is created hidden. alarmHystSelected only changes if it is made
			// visible and clicked elsewhere.
			jalarmHystCheckBox.setVisible(false);
			jalarmHystCheckBox.addActionListener(new java.awt.event.ActionListener() {   
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					alarmHystSelected = jalarmHystCheckBox.isSelected();
				}
			});
		}
		return jalarmHystCheckBox;
	}
	
	

	
	private JComboBox<String> getComboBoxNCorNO() {
		if (comboBoxNCorNO == null) {
			comboBoxNCorNO = new JComboBox<String>();
			comboBoxNCorNO.setBounds(new Rectangle(25, 152, 70, 25));
			// The later setBounds call wins. Only the position 190, 245 with size 70x25 takes
			// effect.
			comboBoxNCorNO.setBounds(190, 245, 70, 25);
			comboBoxNCorNO.addItem("NC");
			comboBoxNCorNO.addItem("NO");
			
			comboBoxNCorNO.addActionListener(new java.awt.event.ActionListener() {   
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					int IsItemSelected = comboBoxNCorNO.getSelectedIndex();
					// getSelectedIndex returns -1 when nothing is selected, for example while
					// items are being cleared. Such events are ignored, so no flag or file state
					// changes.
					if(IsItemSelected >= 0) {
						// Only "NC" and "NO" are ever added, so exactly one branch runs. Any other
						// item would leave SelectedNCorNOmode at its previous value while still
						// ticking the box below.
						String calFunc = (String)comboBoxNCorNO.getItemAt(comboBoxNCorNO.getSelectedIndex()).toString();
						if (calFunc.compareTo("NC") == 0) {
							SelectedNCorNOmode = false;
						} else if (calFunc.compareTo("NO") == 0) {
							SelectedNCorNOmode = true;
						}
						// Choosing a value ticks the matching checkbox. Unticking it by hand is
						// the only way to clear NCorNOModeSelected afterwards. checkBoNCOrNO and
						// SettingFileName must already exist when this listener fires.
						checkBoNCOrNO.setSelected(true);
						NCorNOModeSelected = checkBoNCOrNO.isSelected();
						// Any manual edit means the screen no longer matches a loaded settings
						// file. The flag is cleared and the file name label is replaced by dashes.
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return comboBoxNCorNO;
	}
	
	private JCheckBox getCheckBoNCOrNO() {
		if (checkBoNCOrNO == null) {
			checkBoNCOrNO = new JCheckBox();
			checkBoNCOrNO.setBounds(new Rectangle(135, 154, 20, 20));
			checkBoNCOrNO.setBounds(299, 249, 20, 20);
			checkBoNCOrNO.addActionListener(new java.awt.event.ActionListener() {   
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					NCorNOModeSelected = checkBoNCOrNO.isSelected();
				}
			});
		}
		return checkBoNCOrNO;
	}
	
	
	
	
	
	
	
	private JComboBox<String> getEnableDisableTempcomboBox() {
		if (EnableDisableTempcomboBox == null) {
			EnableDisableTempcomboBox = new JComboBox<String>();
			EnableDisableTempcomboBox.setBounds(new Rectangle(190, 151, 70, 25));
			EnableDisableTempcomboBox.setBounds(25, 149, 70, 25);
			EnableDisableTempcomboBox.addItem("OFF");
			EnableDisableTempcomboBox.addItem("ON");
			
			EnableDisableTempcomboBox.addActionListener(new java.awt.event.ActionListener() {   
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					int IsItemSelected = EnableDisableTempcomboBox.getSelectedIndex();
					if(IsItemSelected >= 0) {
						// "OFF" sets SelectedStopDefrost to false and calls
						// fadeoutDefrostStop(true). "ON" sets it to true and calls
						// fadeoutDefrostStop(false). The two are always kept opposite.
						String calFunc = (String)EnableDisableTempcomboBox.getItemAt(EnableDisableTempcomboBox.getSelectedIndex()).toString();
						if (calFunc.compareTo("OFF") == 0) {
							SelectedStopDefrost = false;
							fadeoutDefrostStop(true);
						} else if (calFunc.compareTo("ON") == 0) {
							SelectedStopDefrost = true;
							fadeoutDefrostStop(false);
						}
						
						// A selection always ticks EnableDisableCheckBox.
						// EnableDisableTempSelected therefore becomes true even when "OFF" is
						// chosen.
						EnableDisableCheckBox.setSelected(true);
						EnableDisableTempSelected = EnableDisableCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});			
		}
		return EnableDisableTempcomboBox;
	}
	
	private JCheckBox getEnableDisableCheckBox() {
		if (EnableDisableCheckBox == null) {
			EnableDisableCheckBox = new JCheckBox();
			EnableDisableCheckBox.setBounds(new Rectangle(300, 149, 20, 20));
			EnableDisableCheckBox.setBounds(135, 149, 20, 20);
			EnableDisableCheckBox.addActionListener(new java.awt.event.ActionListener() {   
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					EnableDisableTempSelected = EnableDisableCheckBox.isSelected();
				}
			});
		}
		return EnableDisableCheckBox;
	}
	
	
	
	
	
	
	
	private JComboBox<String> getComboBoxStartOrStop() {
		if (comboBoxStartOrStop == null) {
			comboBoxStartOrStop = new JComboBox<String>();
			comboBoxStartOrStop.setBounds(new Rectangle(190, 151, 70, 25));
			comboBoxStartOrStop.setBounds(25, 291, 70, 25);
			comboBoxStartOrStop.addItem("OFF");
			comboBoxStartOrStop.addItem("ON");
			
			comboBoxStartOrStop.addActionListener(new java.awt.event.ActionListener() {   
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					int IsItemSelected = comboBoxStartOrStop.getSelectedIndex();
					if(IsItemSelected >= 0) {
						String calFunc = (String)comboBoxStartOrStop.getItemAt(comboBoxStartOrStop.getSelectedIndex()).toString();
						// The comparison order is the reverse of the other combo boxes, but the
						// mapping is the same. "ON" gives true and "OFF" gives false.
						if (calFunc.compareTo("ON") == 0) {
							SelectedStart_Stop_Mode = true;
						} else if (calFunc.compareTo("OFF") == 0) {
							SelectedStart_Stop_Mode = false;
						}
						
						// checkBoxStartOrStop must be created before this combo box can fire.
						checkBoxStartOrStop.setSelected(true);
						StartStopModeSelected = checkBoxStartOrStop.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});			
		}
		return comboBoxStartOrStop;
	}
	
	private JCheckBox getCheckBoxStartOrStop() {
		if (checkBoxStartOrStop == null) {
			checkBoxStartOrStop = new JCheckBox();
			checkBoxStartOrStop.setBounds(new Rectangle(300, 149, 20, 20));
			checkBoxStartOrStop.setBounds(135, 295, 20, 20);
			checkBoxStartOrStop.addActionListener(new java.awt.event.ActionListener() {   
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					StartStopModeSelected = checkBoxStartOrStop.isSelected();
				}
			});
		}
		return checkBoxStartOrStop;
	}
	
	
	
	
	private JLabel getDefrostStopMaxTime() {
		if (DefrostStopMaxTime == null) {
			DefrostStopMaxTime = new JLabel();
			DefrostStopMaxTime.setText("Defrost Max time in min.:");
			DefrostStopMaxTime.setBounds(new Rectangle(190, 131, 142, 15));
			DefrostStopMaxTime.setBounds(350, 131, 176, 15);
		}
		return DefrostStopMaxTime;
	}
	
	private JTextField getTextFieldDefrostMaxTime() {
		if (textFieldDefrostMaxTime == null) {
			textFieldDefrostMaxTime = new JTextField();
			// The default is set before the listener is attached. This initial "45" does not tick
			// the checkbox or clear SettingFileLoaded.
			textFieldDefrostMaxTime.setText("45");
			textFieldDefrostMaxTime.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldDefrostMaxTime.setBounds(351, 151, 60, 25);
			// Every change to the text, including each single keystroke or deletion, runs
			// ValidateVariable. It also ticks the checkbox and marks the settings file as no
			// longer loaded. checkBoxDefrostMaxTime and SettingFileName must exist before the
			// field is edited.
			textFieldDefrostMaxTime.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDefrostMaxTime.setSelected(true);
					DefrostMaxTimeConstSelected = checkBoxDefrostMaxTime.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDefrostMaxTime.setSelected(true);
					DefrostMaxTimeConstSelected = checkBoxDefrostMaxTime.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDefrostMaxTime.setSelected(true);
					DefrostMaxTimeConstSelected = checkBoxDefrostMaxTime.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return textFieldDefrostMaxTime;
	}
	
	private JCheckBox getCheckBoxDefrostMaxTime() {
		if (checkBoxDefrostMaxTime == null) {
			checkBoxDefrostMaxTime = new JCheckBox();
			checkBoxDefrostMaxTime.setBounds(new Rectangle(135, 204, 20, 20));
			checkBoxDefrostMaxTime.setBounds(453, 151, 20, 20);
			checkBoxDefrostMaxTime.addActionListener(new java.awt.event.ActionListener() {   
				// The checkbox alone decides whether the value is marked as selected. Unticking it
				// clears the flag without touching the text or the file state.
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					DefrostMaxTimeConstSelected = checkBoxDefrostMaxTime.isSelected();
				}
			});
		}
		return checkBoxDefrostMaxTime;
	}
	
	
	
	
	private JLabel getSensorDelayText() {
		if (sensorDelayText == null) {
			sensorDelayText = new JLabel();
			sensorDelayText.setText("Sensor delay in min.:");
			sensorDelayText.setBounds(new Rectangle(190, 131, 142, 15));
			sensorDelayText.setBounds(349, 179, 176, 15);
		}
		return sensorDelayText;
	}
	
	private JTextField getTextFieldSensorDelay() {
		if (textFieldSensorDelay == null) {
			textFieldSensorDelay = new JTextField();
			// Like the defrost field, the default "60" is set before the listener, so it does not
			// count as a user change.
			textFieldSensorDelay.setText("60");
			textFieldSensorDelay.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldSensorDelay.setBounds(350, 199, 60, 25);

			// All three document callbacks do the same work, so typing, deleting and attribute
			// changes are treated alike.
			textFieldSensorDelay.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					// SensorDelayCheckBox and SettingFileName must already exist when the text
					// first changes after construction.
					SensorDelayCheckBox.setSelected(true);
					SensorDelaySelected = SensorDelayCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					SensorDelayCheckBox.setSelected(true);
					SensorDelaySelected = SensorDelayCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					SensorDelayCheckBox.setSelected(true);
					SensorDelaySelected = SensorDelayCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return textFieldSensorDelay;
	}
	
	private JCheckBox getSensorDelayCheckBox() {
		if (SensorDelayCheckBox == null) {
			SensorDelayCheckBox = new JCheckBox();
			SensorDelayCheckBox.setBounds(new Rectangle(135, 204, 20, 20));
			SensorDelayCheckBox.setBounds(453, 198, 20, 20);

			SensorDelayCheckBox.addActionListener(new java.awt.event.ActionListener() {   
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					SensorDelaySelected = SensorDelayCheckBox.isSelected();
				}
			});
		}
		return SensorDelayCheckBox;
	}
	
	
	
	private JScrollPane getScrollPane_1() {
		if (scrollPane_1 == null) {
			scrollPane_1 = new JScrollPane();
			// textAreaLog is created only here. It stays null until getScrollPane_1 has been
			// called at least once.
			textAreaLog = new JTextArea();
			scrollPane_1.setViewportView(textAreaLog);
			scrollPane_1.setBounds(968, 30, 310, 216);
		}
		return scrollPane_1;
	}
}
