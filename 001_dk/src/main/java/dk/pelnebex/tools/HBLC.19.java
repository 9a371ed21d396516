package dk.pelnebex.tools;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Settings panel whose combos and text fields each pair with a checkbox. Changing a value ticks
 * its checkbox, copies the tick into a boolean field, and marks the settings as no longer matching
 * a loaded file by setting SettingFileLoaded to false and blanking SettingFileName.
 */
public class HBLC extends HBToolBase {
	//Common settings 
	boolean SelectedControlLevelMode;
	/**
	 * Each "...Selected" boolean mirrors its checkbox state. Each "Selected..." boolean holds the
	 * chosen combo value.
	 */
	boolean ControlLevelModeSelected;
	boolean SettingFileLoaded;
	boolean SettingRequiredLevelSelected;
	boolean PBandSelected;
	boolean IFactorSelected;
	boolean SelectedHighLowAlarm;
	boolean SettingHighLowAlarmSelected;
	boolean SelectedAlarmRelayFunction;
	boolean AlarmRelayFunctionSelected;
	boolean SelectedRunInSignal;
	boolean RunInSignalSelected;
	
	private JCheckBox jSettingRequiredLevelCheckBox;
	private JCheckBox jPBandCheckBox;
	private JTextField textFieldLPorHPmode;
	private JCheckBox jIFactorCheckBox;
	private JComboBox<String> jComboBoxSettingHighLowAlarm;
	private JCheckBox jSettingHighLowAlarmCheckBox;
	private JComboBox<String> jComboBoxAlarmRelayFunction;
	private JCheckBox jAlarmRelayFunctionCheckBox;
	private JCheckBox jRunInSignalCheckbox;
	private JComboBox<String> jComboBoxRunInSignal;
	
	private JCheckBox jControlLevelModeCheckbox;
	private JComboBox<String> jComboBoxControlLevelMode;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	
	private JCheckBox jCOMPosValueCheckbox;
	private JCheckBox jCOMNegValueCheckbox;
	private JTextField jTextPaneCOMPosValue;
	private JTextField jTextPaneCOMNegValue;
	
	private JLabel SettingFileName;
	private JLabel lblLpModehpMode;
	
	/**
	 * This method initializes jComboBoxSettingHighLowAlarm
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox<String> getJComboBoxSettingHighLowAlarm() {
		if (jComboBoxSettingHighLowAlarm == null) {
			
			jComboBoxSettingHighLowAlarm = new JComboBox<String>();
			jComboBoxSettingHighLowAlarm.setBounds(new Rectangle(23, 49, 104, 25));
			jComboBoxSettingHighLowAlarm.addItem("High");
			jComboBoxSettingHighLowAlarm.addItem("Low");
			jComboBoxSettingHighLowAlarm
					.setToolTipText("<html> Choose high alarm if you like to get an alarm when the  <br> level get above a certain level. Choose low alarm if you  <br> like to get an alarm when the level get below a certain  <br> level.  </html>");
			jComboBoxSettingHighLowAlarm.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					int IsItemSelected = jComboBoxSettingHighLowAlarm.getSelectedIndex();
					
					// A negative index means no item is chosen, so nothing is changed.
					if (IsItemSelected >= 0) {
						
						String calFunc = jComboBoxSettingHighLowAlarm.getItemAt(jComboBoxSettingHighLowAlarm
								.getSelectedIndex()).toString();
						
						// "High" sets the flag true and "Low" sets it false. Any other text leaves
						// the flag unchanged but still ticks the checkbox.
						if (calFunc.compareTo("High") == 0) {
							SelectedHighLowAlarm = true;
						} else if (calFunc.compareTo("Low") == 0) {
							SelectedHighLowAlarm = false;
						}
						// The checkbox must already exist when the combo fires, so its getter must
						// run before a selection is made.
						jSettingHighLowAlarmCheckBox.setSelected(true);
						SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();
						SettingFileLoaded = false;
						// The dashes blank the shown file name because the settings no longer
						// match the loaded file.
						SettingFileName.setText("-----------------------");
					}
				}
				
			});
		}
		return jComboBoxSettingHighLowAlarm;
	}
	
	/**
	 * This method initializes jSettingHighLowAlarmCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJSettingHighLowAlarmCheckBox() {
		if (jSettingHighLowAlarmCheckBox == null) {
			jSettingHighLowAlarmCheckBox = new JCheckBox();
			jSettingHighLowAlarmCheckBox.setBounds(new Rectangle(133, 51, 20, 20));
			
			jSettingHighLowAlarmCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Unticking by hand only updates the flag; the chosen combo value is kept.
					SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox.isSelected();
				}
			});
			
		}
		return jSettingHighLowAlarmCheckBox;
	}
	
	/**
	 * This method initializes jComboBoxAlarmRelayFunction
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox<String> getJComboBoxAlarmRelayFunction() {
		if (jComboBoxAlarmRelayFunction == null) {
			
			jComboBoxAlarmRelayFunction = new JComboBox<String>();
			jComboBoxAlarmRelayFunction.setBounds(new Rectangle(24, 149, 103, 25));
			jComboBoxAlarmRelayFunction.addItem("NC");
			jComboBoxAlarmRelayFunction.addItem("NO");
			jComboBoxAlarmRelayFunction
					.setToolTipText("<html> Select normally open or normally closed to choose   <br> between digital signal switched off and on when alarm  <br> occur.  </html>");
			jComboBoxAlarmRelayFunction.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					int IsItemSelected = jComboBoxAlarmRelayFunction.getSelectedIndex();
					
					if (IsItemSelected >= 0) {
						
						String calFunc = jComboBoxAlarmRelayFunction.getItemAt(jComboBoxAlarmRelayFunction
								.getSelectedIndex()).toString();
						
						// "NC" maps to false and "NO" maps to true, the reverse of the order the
						// items are listed in.
						if (calFunc.compareTo("NC") == 0) {
							SelectedAlarmRelayFunction = false;
						} else if (calFunc.compareTo("NO") == 0) {
							SelectedAlarmRelayFunction = true;
						}
						jAlarmRelayFunctionCheckBox.setSelected(true);
						AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
				
			});
		}
		return jComboBoxAlarmRelayFunction;
	}
	
	/**
	 * This method initializes jAlarmRelayFunctionCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJAlarmRelayFunctionCheckBox() {
		if (jAlarmRelayFunctionCheckBox == null) {
			jAlarmRelayFunctionCheckBox = new JCheckBox();
			jAlarmRelayFunctionCheckBox.setBounds(new Rectangle(134, 151, 20, 20));
			
			jAlarmRelayFunctionCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
				}
			});
			
		}
		return jAlarmRelayFunctionCheckBox;
	}
	
	/**
	 * This method initializes jRunInSignalCheckbox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJRunInSignalCheckbox() {
		if (jRunInSignalCheckbox == null) {
			jRunInSignalCheckbox = new JCheckBox();
			jRunInSignalCheckbox.setBounds(300, 202, 20, 20);
			
			jRunInSignalCheckbox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					RunInSignalSelected = jRunInSignalCheckbox.isSelected();
				}
			});
			
		}
		return jRunInSignalCheckbox;
	}
	
	/**
	 * This method initializes jControlLevelModeCheckbox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJControlLevelModeCheckbox() {
		if (jControlLevelModeCheckbox == null) {
			jControlLevelModeCheckbox = new JCheckBox();
			jControlLevelModeCheckbox.setBounds(135, 154, 20, 20);
			
			jControlLevelModeCheckbox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
				}
			});
			
		}
		return jControlLevelModeCheckbox;
	}
	
	/**
	 * This method initializes jComboBoxRunInSignal
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox<String> getJComboBoxRunInSignal() {
		if (jComboBoxRunInSignal == null) {
			
			jComboBoxRunInSignal = new JComboBox<String>();
			jComboBoxRunInSignal.setBounds(new Rectangle(190, 202, 104, 25));
			jComboBoxRunInSignal.addItem("OFF");
			jComboBoxRunInSignal.addItem("ON");
			jComboBoxRunInSignal
					.setToolTipText("<html> When \"Run in signal\" is set to off the  <br> sensor control continuously. When  <br> set to on, control is only active when  <br> 10 to 24 VDC is applied on pin5  </html>");
			jComboBoxRunInSignal.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					int IsItemSelected = jComboBoxRunInSignal.getSelectedIndex();
					
					if (IsItemSelected >= 0) {
						
						String calFunc = jComboBoxRunInSignal.getItemAt(jComboBoxRunInSignal
								.getSelectedIndex()).toString();
						
						// "ON" sets the flag true and "OFF" sets it false.
						if (calFunc.compareTo("ON") == 0) {
							SelectedRunInSignal = true;
						} else if (calFunc.compareTo("OFF") == 0) {
							SelectedRunInSignal = false;
						}
						// jRunInSignalCheckbox must already exist; this also runs when the
						// control/level combo changes the run-in value.
						jRunInSignalCheckbox.setSelected(true);
						RunInSignalSelected = jRunInSignalCheckbox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
				
			});
		}
		return jComboBoxRunInSignal;
	}
	
	/**
	 * This method initializes jComboBoxControlLevelMode
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox<String> getJComboBoxControlLevelMode() {
		if (jComboBoxControlLevelMode == null) {
			
			jComboBoxControlLevelMode = new JComboBox<String>();
			jComboBoxControlLevelMode.setBounds(new Rectangle(25, 152, 104, 25));
			jComboBoxControlLevelMode.addItem("Control");
			jComboBoxControlLevelMode.addItem("Level");
			jComboBoxControlLevelMode
					.setToolTipText("<html> Select Level if you want to use the sensor as sensor  <br> only providing an analog to a PLC. If you have a cable  <br> plug. If you choose control you can adjust a lot of  <br> for direct control of  a valve  you  select Control </html>");
			
			jComboBoxControlLevelMode.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					int IsItemSelected = jComboBoxControlLevelMode.getSelectedIndex();
					
					if (IsItemSelected >= 0) {
						
						String calFunc = jComboBoxControlLevelMode.getItemAt(
								jComboBoxControlLevelMode.getSelectedIndex()).toString();
						
						// Control shows the LP/HP mode label and field. fadeoutControl(false) is
						// called here and fadeoutControl(true) for Level.
						if (calFunc.compareTo("Control") == 0) {
							SelectedControlLevelMode = true;
							fadeoutControl(false);
							lblLpModehpMode.setVisible(true);
							textFieldLPorHPmode.setVisible(true);
							// Choosing Control also drives the run-in combo to "ON"; that fires
							// its own listener, which ticks the run-in checkbox and clears the
							// loaded-file state too. jComboBoxRunInSignal must already exist when
							// this runs.
							jComboBoxRunInSignal.setSelectedItem("ON");
							
						} else if (calFunc.compareTo("Level") == 0) {
							SelectedControlLevelMode = false;
							fadeoutControl(true);
							jSettingRequiredLevelCheckBox.setSelected(false);
							SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox
									.isSelected();
							
							jPBandCheckBox.setSelected(false);
							PBandSelected = jPBandCheckBox.isSelected();
							
							jIFactorCheckBox.setSelected(false);
							IFactorSelected = jIFactorCheckBox.isSelected();
							lblLpModehpMode.setVisible(false);
							textFieldLPorHPmode.setVisible(false);
							// Choosing Level forces run-in to "OFF" through the run-in combo's
							// listener, with the same side effects as the Control branch.
							jComboBoxRunInSignal.setSelectedItem("OFF");
							
						}
						// The mode checkbox is ticked after either branch, so the flag is true
						// whatever mode was picked.
						jControlLevelModeCheckbox.setSelected(true);
						ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return jComboBoxControlLevelMode;
	}
	
	private JTextField getJTextPaneCOMPosValue() {
		if(jTextPaneCOMPosValue == null) {
			jTextPaneCOMPosValue = new JTextField();
			jTextPaneCOMPosValue.setBounds(948, 75, 123, 25);
			jTextPaneCOMPosValue.setText("50");
			// Any edit, including the setText("50") above if this listener were added first, marks
			// the value as selected and drops the loaded-file state. Adding the listener after
			// setText keeps the default from counting as a user edit.
			jTextPaneCOMPosValue.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
				// changedUpdate fires on attribute changes, which a plain JTextField document does
				// not normally send; insert and remove carry the typed edits.
				public void  changedUpdate(DocumentEvent  e)
				{
					// Validation runs before the checkbox is ticked, so the selection flag is
					// updated even if the text is invalid.
					ValidateVariable();
					jCOMPosValueCheckbox.setSelected(true);
					COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				
				public void  removeUpdate(DocumentEvent  e)
				{
					ValidateVariable();
					jCOMPosValueCheckbox.setSelected(true);
					COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				
				public void  insertUpdate(DocumentEvent  e)
				{
					ValidateVariable();
					jCOMPosValueCheckbox.setSelected(true);
					COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				} 
				
			});
		}
		return jTextPaneCOMPosValue;
	}
	
	private JTextField getJTextPaneCOMNegValue() {
		if(jTextPaneCOMNegValue == null) {
			jTextPaneCOMNegValue = new JTextField();
			// This listener does nothing when Enter is pressed; edits are handled by the document
			// listener below.
			jTextPaneCOMNegValue.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
				}
			});
			jTextPaneCOMNegValue.setBounds(948, 50, 123, 25);
			jTextPaneCOMNegValue.setText("12");
			// Same rule as the positive value field: every insert, remove or attribute change
			// validates, ticks the checkbox and clears SettingFileLoaded. The default "12" is set
			// before the listener so it does not trigger this.
			jTextPaneCOMNegValue.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
				public void  changedUpdate(DocumentEvent  e)
				{
					ValidateVariable();
					jCOMNegValueCheckbox.setSelected(true);
					COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				
				public void  removeUpdate(DocumentEvent  e)
				{
					ValidateVariable();
					jCOMNegValueCheckbox.setSelected(true);
					COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				
				public void  insertUpdate(DocumentEvent  e)
				{
					ValidateVariable();
					jCOMNegValueCheckbox.setSelected(true);
					COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				} 
				
			});
		}
		return jTextPaneCOMNegValue;
	}
	
	private JCheckBox getJCOMPosValueCheckbox() {
		if (jCOMPosValueCheckbox == null) {
			jCOMPosValueCheckbox = new JCheckBox();
			// Placed 125 px right of the positive value field, so getJTextPaneCOMPosValue() must
			// run first; otherwise jTextPaneCOMPosValue is null here and this line throws.
			jCOMPosValueCheckbox.setBounds(jTextPaneCOMPosValue.getX()+125, jTextPaneCOMPosValue.getY(), 25, 25);

			jCOMPosValueCheckbox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
				}
			});
			
		}
		return jCOMPosValueCheckbox;
	}
	
	private JCheckBox getJCOMNegValueCheckbox() {
		if (jCOMNegValueCheckbox == null) {
			jCOMNegValueCheckbox = new JCheckBox();
			// Placed 125 px right of the negative value field, so getJTextPaneCOMNegValue() must
			// run first or this dereferences null.
			jCOMNegValueCheckbox.setBounds(jTextPaneCOMNegValue.getX()+125, jTextPaneCOMNegValue.getY(), 25, 25);

			jCOMNegValueCheckbox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
				}
			});
			
		}
		return jCOMNegValueCheckbox;
	}

	/**
	 * Left empty, so bootloader rights have no effect on this panel.
	 */
	@Override
	protected void enableBootloaderRights(boolean bootloadAllowed) {
	
	}
}
