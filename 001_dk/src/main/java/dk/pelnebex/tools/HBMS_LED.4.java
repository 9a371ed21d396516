package dk.pelnebex.tools;
import java.awt.Color;
import java.awt.Rectangle;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

@SuppressWarnings("serial")
public class HBMS_LED extends HBToolBase {
	private JTextField jTextPaneSettingRequiredLevel;
	private JTextField jTextPanePBand;
	private JLabel SettingRequiredLevel;
	private JLabel mAOrAlarmOutput;
	private JLabel PBand; 
	private JCheckBox jSettingRequiredLevelCheckBox;
	boolean SettingFileLoaded;
	boolean SettingRequiredLevelSelected;
	boolean PBandSelected;
	boolean IFactorSelected;
	boolean ShowConfigurationSelected;
	boolean AlarmSettingsSelected;
	boolean FilterFunctionConstSelected;
	boolean AlarmDelaySeleceted; 
	boolean OffsetLength100Seleceted;   
	boolean OffsetMinimumLengthSeleceted; 
	boolean tempOffsetFunctionSelected;
	int SelectedHoldingCurrentValue;
	boolean CalibrationFunctionSelected;               
	boolean RefrigerantFunctionSelected;
	boolean StandPipeSizeSelected;
	boolean MechanicalTypeFunctionSelected;
	boolean MeasurementLengthFunctionSelected;      
	boolean SettingHighLowAlarmSelected;
	boolean SettingAnalogOrDigitalOutputSelected;
	boolean AlarmRelayFunctionSelected;                                                           
	

	boolean RMSCurrentSelected;
	boolean SensorIDSelected;

	boolean StepperMotorHoldingCurrentSelected;

	private JComboBox<String> SteppermoterHoldingCurrentcomboBox;
	private JButton SetConfigOnAdvancedPageButton;
	private JLabel ValveClosingFilterlabel;
	private JTextField ValveFilterClosetextEditField;
	private JCheckBox ValveFilterCloseCheckBox;
	private JCheckBox jPBandCheckBox;
	private JLabel lblSetsAlsoThe;
	private JCheckBox StepperMotorHoldingCurrentCheckBox;
	private JLabel RampFunctionText;
	private JTextField RampFunctionTextField;
	private JCheckBox RampFunctionCheckBox;
	private JCheckBox ValveFilterCheckBox;
	private JButton btnShowCurrentConf2;
	private JLabel ValveOpeningFilterlabel;
	private JTextField ValveFiltertextEditField;

	boolean HomeRecalTimeSelected;
	boolean StepMotorStepsSelected;
	boolean StepMotorSpeedSelected;
	boolean RunInSignalSelected;
	boolean ControlLevelModeSelected;
	boolean OutputDirectionModeSelected;
	boolean ControlOutputSelected;
	boolean LEDIndicationSelected;
	boolean OutputRangeSelected;
	boolean ControlOuputSettingSelected;
	boolean AlarmHystereseSelected;
	boolean SettingDigital2AlamSelected;
	boolean SettingDigital2HystSelected;
	boolean RampFunctionSelected;
	boolean ValveFilterSelected;
	boolean ValveFilterCloseSelected;
	boolean MinimumValveOpeningSelected;
	boolean MaximumValveOpeningSelected;
	boolean offsetCalibrateFunctionSelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	boolean TempCalSeleceted;
	boolean SetHBDFMeasuringSeleceted;
	boolean TempCompFunctionSelected;
	private Color color;
	Timer timer5;
	Timer timer6;
	private JTextField jTextPaneControlOuputSetting;
	private JCheckBox jControlOutputSettingCheckbox;
	private JLabel ControlOutputSetting;
	private JLabel SettingFileName;
	private JProgressBar progressBarControl;
	private JLabel label;
	private JLabel label_2;
	private JLabel lblMaControl;
	private JLabel MinimumValveOpeninglabel;
	private JTextField MinimumValveOpeningtextField;
	private JCheckBox MinimumValveOpening;
	private JLabel MaximumValveOpeninglabel;
	private JTextField MaximumValveOpeningtextField;
	private JCheckBox MaximumValveOpening;
	private JLabel RunInSignal;
	private JComboBox<String> jComboBoxRunInSignal;
	private JCheckBox jRunInSignalCheckbox;
	/**
	 * Lazily creates the "Save to sensor" button on first call, then returns the same instance
	 * each time.
	 */
	private JButton getSetConfigOnAdvancedPageButton() {
		if (SetConfigOnAdvancedPageButton == null) {
			SetConfigOnAdvancedPageButton = new JButton();
			SetConfigOnAdvancedPageButton.setText("Save to sensor");
			SetConfigOnAdvancedPageButton.setBounds(new Rectangle(24, 436, 165, 25));
			SetConfigOnAdvancedPageButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// A null serialPortHandler means no COM port has been opened, so nothing is
					// sent and the user is asked to pick a port.
					if(serialPortHandler!=null) {
						// A write is only sent if at least one setting flag is set. Each flag
						// follows its own check box or is set when the matching field is edited.
						// Any new setting must be added to this condition, or selecting only that
						// setting shows "Need to select minimum one setting" and nothing is
						// written.
						if (SettingRequiredLevelSelected || PBandSelected || IFactorSelected|| AlarmSettingsSelected || SettingHighLowAlarmSelected || AlarmHystereseSelected || AlarmDelaySeleceted || AlarmRelayFunctionSelected || 
							FilterFunctionConstSelected || CalibrationFunctionSelected || ControlOutputSelected || ControlOuputSettingSelected || RunInSignalSelected || ControlLevelModeSelected || OutputDirectionModeSelected ||   StepMotorSpeedSelected 
							|| StepMotorStepsSelected || HomeRecalTimeSelected || COMPosValueSeleceted || COMNegValueSeleceted || TempCalSeleceted || OutputRangeSelected || LEDIndicationSelected || RefrigerantFunctionSelected ||
							MeasurementLengthFunctionSelected || RMSCurrentSelected || StepperMotorHoldingCurrentSelected || RampFunctionSelected || ValveFilterSelected || offsetCalibrateFunctionSelected ||
							MechanicalTypeFunctionSelected || ValveFilterCloseSelected ||   MinimumValveOpeningSelected || OffsetLength100Seleceted || StandPipeSizeSelected ||SensorIDSelected || TempCompFunctionSelected ||
							MaximumValveOpeningSelected  || OffsetMinimumLengthSeleceted || tempOffsetFunctionSelected  || SettingDigital2AlamSelected || SettingAnalogOrDigitalOutputSelected || SettingDigital2HystSelected || SetHBDFMeasuringSeleceted) {
							// Any periodic configuration-read and no-reply timers are stopped
							// before the write is scheduled, so that no read traffic on the serial
							// port runs into the write sequence.
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							// timer5 and timer6 are cancelled without a null check, so both must
							// have been created before this button is pressed, or the press throws
							// a NullPointerException. A cancelled java.util.Timer cannot take new
							// tasks, so TimerToDo has to schedule on a new timer.
							timer5.cancel();
							timer6.cancel();
							// The write to the sensor runs later through TimerToDo with a delay of
							// 800 and the selector 5, not on the event thread directly.
							TimerToDo(800,5);

						} else {
							JOptionPane.showMessageDialog(null,"Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE); 

						}
					} else {
						JOptionPane.showMessageDialog(null,"Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE); 
					}
				}
			});
		}
		return SetConfigOnAdvancedPageButton;
	}
	private JLabel getLblSetsAlsoThe() {
		if (lblSetsAlsoThe == null) {
			lblSetsAlsoThe = new JLabel();
			lblSetsAlsoThe.setText("Selected basic settings are also configured!!");
			lblSetsAlsoThe.setBounds(new Rectangle(588, 432, 142, 15));
			lblSetsAlsoThe.setBounds(24, 414, 262, 15);
		}
		return lblSetsAlsoThe;
	}

	/**
	 * Lazily creates the holding-current combo box, with eleven steps of 25 mA from 0 to 250 mA.
	 * It starts hidden.
	 */
	private JComboBox<String> getSteppermoterHoldingCurrentcomboBox() {
		if (SteppermoterHoldingCurrentcomboBox == null) {
			SteppermoterHoldingCurrentcomboBox = new JComboBox<String>();
			SteppermoterHoldingCurrentcomboBox.setBounds(new Rectangle(358, 249, 89, 25));
			SteppermoterHoldingCurrentcomboBox.addItem("0 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("25 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("50 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("75 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("100 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("125 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("150 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("175 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("200 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("225 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("250 mA");
			SteppermoterHoldingCurrentcomboBox.setVisible(false);
			SteppermoterHoldingCurrentcomboBox.setToolTipText("<html> Input the stepper motors holding current here. This is  <br> available in the valves technical data. This value can be  <br> set in a range from 0250 mA. </html>");
			// The stored index is applied before the action listener is attached, so this initial
			// selection does not tick the check box or clear the loaded-file name.
			// SelectedHoldingCurrentValue must lie in 0..10 to match the eleven items, or
			// setSelectedIndex throws IllegalArgumentException.
			SteppermoterHoldingCurrentcomboBox.setSelectedIndex(SelectedHoldingCurrentValue);
			SteppermoterHoldingCurrentcomboBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int IsItemSelected = SteppermoterHoldingCurrentcomboBox.getSelectedIndex();
					// getSelectedIndex returns -1 when nothing is selected, and that case is
					// ignored here.
					if(IsItemSelected >= 0) {        //if item in list is not selected then selectItem = -1
						String calFunc = SteppermoterHoldingCurrentcomboBox.getItemAt(SteppermoterHoldingCurrentcomboBox.getSelectedIndex()).toString();
						// The index stored is the step number, not the current in mA. For example,
						// "125 mA" gives 5, that is 125 / 25. This matches the item order above,
						// so items must be added or reordered in both places together.
						if(calFunc.compareTo("0 mA") ==0)
							SelectedHoldingCurrentValue = 0;
						else if(calFunc.compareTo("25 mA") ==0)
							SelectedHoldingCurrentValue = 1;
						else if(calFunc.compareTo("50 mA") ==0)
							SelectedHoldingCurrentValue = 2;
						else if(calFunc.compareTo("75 mA") ==0)
							SelectedHoldingCurrentValue = 3;
						else if(calFunc.compareTo("100 mA") ==0)
							SelectedHoldingCurrentValue = 4;
						else if(calFunc.compareTo("125 mA") ==0)
							SelectedHoldingCurrentValue = 5;
						else if(calFunc.compareTo("150 mA") ==0)
							SelectedHoldingCurrentValue = 6;
						else if(calFunc.compareTo("175 mA") ==0)
							SelectedHoldingCurrentValue = 7;
						else if(calFunc.compareTo("200 mA") ==0)
							SelectedHoldingCurrentValue = 8;
						else if(calFunc.compareTo("225 mA") ==0)
							SelectedHoldingCurrentValue = 9;
						else if(calFunc.compareTo("250 mA") ==0)
							SelectedHoldingCurrentValue = 10;



						// Picking a value ticks the check box, so a changed value is always part
						// of the next write.
						StepperMotorHoldingCurrentCheckBox.setSelected(true);
						StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
						// Once the user changes a value, the screen no longer matches the loaded
						// settings file, so the file flag is cleared and the file name is replaced
						// with dashes.
						SettingFileLoaded = false;
						SettingFileName. setText("-----------------------");
					}
				}
			});
		}
		return SteppermoterHoldingCurrentcomboBox;
	}

	/**
	 * Lazily creates the check box for the holding-current setting. It starts hidden, like its
	 * combo box, and only mirrors its own state into StepperMotorHoldingCurrentSelected.
	 */
	private JCheckBox getStepperMotorHoldingCurrentCheckBox() {
		if (StepperMotorHoldingCurrentCheckBox == null) {
			StepperMotorHoldingCurrentCheckBox = new JCheckBox();
			StepperMotorHoldingCurrentCheckBox.setBounds(new Rectangle(134, 201, 20, 20));
			// This second setBounds call replaces the Rectangle given on the line above, so only
			// 468, 249 takes effect. The same applies to the other getters that call setBounds
			// twice.
			StepperMotorHoldingCurrentCheckBox.setBounds(468, 249, 20, 20);
			StepperMotorHoldingCurrentCheckBox.setVisible(false);
			StepperMotorHoldingCurrentCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
				}
			});
		}
		return StepperMotorHoldingCurrentCheckBox;
	}

	private JLabel getRampFunctionText() {
		if (RampFunctionText == null) {
			RampFunctionText = new JLabel();
			RampFunctionText.setText("Ramp startup % in sec.:");
			RampFunctionText.setBounds(new Rectangle(23, 29, 113, 15));
			RampFunctionText.setBounds(24, 129, 146, 15);
		}
		return RampFunctionText;
	}
	/**
	 * When select is true, the output label is enabled, and every control-loop input, its check
	 * box and label, is disabled. The mA control bar and its labels are hidden. When select is
	 * false, all of this is reversed. Both branches must list the same components, or a control
	 * stays stuck after the mode is switched back. All of these fields must already have been
	 * created before this method is called.
	 */
	private void fadeoutControl(boolean select) {
		if (select) {
			mAOrAlarmOutput.setEnabled(true);                               //Output Settings
			jComboBoxRunInSignal.setEnabled(false);                   //Run In Signal
			RunInSignal.setEnabled(false); 
			jRunInSignalCheckbox.setEnabled(false); 
			jTextPaneSettingRequiredLevel.setEnabled(false);                //Setting required level
			jSettingRequiredLevelCheckBox.setEnabled(false);
			SettingRequiredLevel.setEnabled(false); 
			jTextPanePBand.setEnabled(false);                               //PBand                     
			jPBandCheckBox.setEnabled(false); 
			PBand.setEnabled(false); 
			ControlOutputSetting.setEnabled(false);                                            //Control Output Setting                  
			jTextPaneControlOuputSetting.setEnabled(false);                                              
			jControlOutputSettingCheckbox.setEnabled(false);  
			ValveOpeningFilterlabel.setEnabled(false);                                      //Valve speed open                        
			ValveFiltertextEditField.setEnabled(false);                                              
			ValveFilterCheckBox.setEnabled(false);  
			RampFunctionText.setEnabled(false);                                           //Ramp startup function
			RampFunctionTextField.setEnabled(false);                                              
			RampFunctionCheckBox.setEnabled(false);  
			ValveClosingFilterlabel.setEnabled(false);                                    //Valve closing filter
			ValveFilterClosetextEditField.setEnabled(false);                                                      
			ValveFilterCloseCheckBox.setEnabled(false);  
			// The progress bar and its labels are hidden rather than disabled, so they take no
			// space in the user's view in this mode.
			progressBarControl.setVisible(false);                                                        
			lblMaControl.setVisible(false);  
			label.setVisible(false);  
			label_2.setVisible(false);  
			MinimumValveOpeninglabel.setEnabled(false);			                 
			MinimumValveOpeningtextField.setEnabled(false);         
			MinimumValveOpening.setEnabled(false);   
			MaximumValveOpeninglabel.setEnabled(false);           
			MaximumValveOpeningtextField.setEnabled(false);          
			MaximumValveOpening.setEnabled(false);            
		} else {
			mAOrAlarmOutput.setEnabled(false);                               //Output Settings
			jComboBoxRunInSignal.setEnabled(true);                                            //Run In Signal
			RunInSignal.setEnabled(true); 
			jRunInSignalCheckbox.setEnabled(true); 
			jTextPaneSettingRequiredLevel.setEnabled(true);                 //Setting required level
			jSettingRequiredLevelCheckBox.setEnabled(true);
			SettingRequiredLevel.setEnabled(true); 
			jTextPanePBand.setEnabled(true);                //PBand
			jPBandCheckBox.setEnabled(true);                              
			PBand.setEnabled(true); 
			ControlOutputSetting.setEnabled(true);                                            //Control OutputSetting              
			jTextPaneControlOuputSetting.setEnabled(true);                                       
			jControlOutputSettingCheckbox.setEnabled(true); 
			ValveOpeningFilterlabel.setEnabled(true);                                      //Valve speed open                  
			ValveFiltertextEditField.setEnabled(true);                                              
			ValveFilterCheckBox.setEnabled(true);   
			RampFunctionText.setEnabled(true);                                           //Ramp startup function
			RampFunctionTextField.setEnabled(true);                                              
			RampFunctionCheckBox.setEnabled(true);  
			ValveClosingFilterlabel.setEnabled(true);                                      //Valve closing filter
			ValveFilterClosetextEditField.setEnabled(true);                                                      
			ValveFilterCloseCheckBox.setEnabled(true);  
			progressBarControl.setVisible(true);                                                        
			lblMaControl.setVisible(true);  
			label.setVisible(true);  
			label_2.setVisible(true);  
			MinimumValveOpeninglabel.setEnabled(true);			                 
			MinimumValveOpeningtextField.setEnabled(true);         
			MinimumValveOpening.setEnabled(true);   
			MaximumValveOpeninglabel.setEnabled(true);           
			MaximumValveOpeningtextField.setEnabled(true);          
			MaximumValveOpening.setEnabled(true); 


		}
	}



	private JTextField getRampFunctionTextField() {
		if (RampFunctionTextField == null) {
			RampFunctionTextField = new JTextField();
			// The default of 5 means the valve opens 5% in the first second and 10% after two
			// seconds, as the tooltip explains.
			RampFunctionTextField.setText("5");
			RampFunctionTextField.setBounds(new Rectangle(23, 99, 60, 25));
			RampFunctionTextField.setBounds(24, 147, 60, 25);
			RampFunctionTextField
			.setToolTipText("<html> The Ramp start up function makes it possible to start    <br> slowly or fast. The function start when the run-in signal   <br> is applied and stops again 2% before the setpoint is    <br> reached. If the run in signal is not used  the normal    <br> valve speed open %  in sec is used. <br>   "
					+ "<br> Default is 5 %  and it means the valve opens 5% the first    <br> second, 10% after 2 sec and so on until you get close to the setpoint   </html>");
			// All three document callbacks do the same work. Any edit, including a programmatic
			// setText, validates the input, marks the ramp setting for writing and clears the
			// loaded-file state. This means that filling the field from a settings file or a
			// sensor read also ticks the check box.
			RampFunctionTextField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
				public void changedUpdate(DocumentEvent e) {	
					ValidateVariable();	
					RampFunctionCheckBox.setSelected(true);
					RampFunctionSelected = RampFunctionCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName. setText("-----------------------");
				}
				public void  removeUpdate(DocumentEvent e) {
					ValidateVariable();	
					RampFunctionCheckBox.setSelected(true);
					RampFunctionSelected = RampFunctionCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName. setText("-----------------------");
				}
				public void  insertUpdate(DocumentEvent e) {
					ValidateVariable();	
					RampFunctionCheckBox.setSelected(true);
					RampFunctionSelected = RampFunctionCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName. setText("-----------------------");
				}
			});

		}
		return RampFunctionTextField;
	}
	private JButton getBtnShowCurrentConf2() {
		if (btnShowCurrentConf2 == null) {
			btnShowCurrentConf2 = new JButton();
			btnShowCurrentConf2.setText("Show sensor settings");
			btnShowCurrentConf2.setBounds(new Rectangle(311, 435, 192, 25));
			btnShowCurrentConf2.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Colouring the button green shows that a settings read has been requested.
					// The read itself is driven by ShowConfigurationSelected elsewhere, not by
					// this handler.
					btnShowCurrentConf2.setBackground(color.GREEN.darker()); 
					ShowConfigurationSelected = true;
					// Reading from the sensor replaces the displayed values, so the screen is no
					// longer tied to a loaded file.
					SettingFileLoaded = false;
				}
			});
		}
		return btnShowCurrentConf2;
	}
	private JLabel getValveOpeningFilterlabel() {
		if (ValveOpeningFilterlabel == null) {
			ValveOpeningFilterlabel = new JLabel();
			ValveOpeningFilterlabel.setText("Valve speed open % in sec.:");
			ValveOpeningFilterlabel.setBounds(new Rectangle(24, 129, 122, 15));
			ValveOpeningFilterlabel.setBounds(24, 179, 156, 15);
		}
		return ValveOpeningFilterlabel;
	}



}
