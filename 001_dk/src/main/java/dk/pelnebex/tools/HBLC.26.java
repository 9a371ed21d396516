package dk.pelnebex.tools;

import ValdeZa.ValdeZa_2;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Locale;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBLC extends HBToolBase {
	int RequestCommand;
	
	private JComboBox<String> comboBoxSelectUnits;
	
	/* Misc variables */
	boolean SettingFileLoaded;
	boolean ShowConfigurationSelected;
	int SelectedHoldingCurrentValue;
	boolean StepperMotorHoldingCurrentSelected;				
	boolean RampFunctionSelected;
	boolean ValveFilterSelected;
	
	private Color color;
	Timer timer5;
	Timer timer6;
	
	boolean SendMaxCalPercent;
	
	boolean isTextFieldMeasurementLengthMetric;
	private boolean DoNotChange;
	private JLabel SettingFileName;
	private JFormattedTextField textFieldMeasurementLength;
	private JTextField textFieldWireWValue;
	private JCheckBox chckbxWireWValue;
	
	/*
     * This method initializes comboBoxSelectUnits
     */    
    private JComboBox<String> getComboBoxSelectUnits() {
    if(comboBoxSelectUnits == null) {
    	comboBoxSelectUnits = new JComboBox<>();
    	comboBoxSelectUnits.setBounds(422, 252, 48, 25);
    	comboBoxSelectUnits.setToolTipText("Select metric or \r\nimperial units (Must be decimal numbers)");	
    	comboBoxSelectUnits.addItem("mm");
    	comboBoxSelectUnits.addItem("inch");
        comboBoxSelectUnits.addActionListener(new java.awt.event.ActionListener() { 
        	public void actionPerformed(java.awt.event.ActionEvent e) {    
        		// DoNotChange suppresses exactly one selection event, so code that sets the unit
        		// programmatically can switch the combo box without converting the field; the flag
        		// clears itself on that event.
        		if (DoNotChange == true){
        			DoNotChange = false;
        			return;
        		}
  				// The == compares String references, which works only because the items are the
  				// same "mm" and "inch" literals added above; a selected value set from another
  				// String object would match neither branch.
  				if ((comboBoxSelectUnits.getSelectedItem() == "mm"))
  					{
  						// Conversion happens only when the stored unit differs from the selected
  						// one, so reselecting the current unit leaves the number untouched.
  						if (!isTextFieldMeasurementLengthMetric)
  						{
  							/* Inch to millimeter */
  							int metricValue = (int) Math.round(Float.parseFloat(textFieldMeasurementLength.getText())*25.4);
  							getTextFieldMeasurementLength().setText(Integer.toString(metricValue));
  						}
  						isTextFieldMeasurementLengthMetric = true;
  					}
  				else if ((comboBoxSelectUnits.getSelectedItem() == "inch"))
  					{
  						if (isTextFieldMeasurementLengthMetric)
  						{
  							/* Millimeter to inch */
  							Float fl = Float.parseFloat(textFieldMeasurementLength.getText())/(float)25.4;
  							getTextFieldMeasurementLength().setText(String.format(Locale.US,"%.2f",fl));
  						}
  						isTextFieldMeasurementLengthMetric = false;
  					}
             }
        });
    }
    return comboBoxSelectUnits;
   }
     
    /** This method initializes SetConfigOnAdvancedPageButton
	 * @return JButton
	 */    
    
   private JButton SetConfigOnAdvancedPageButton;
   private JButton getSetConfigOnAdvancedPageButton() {
    if(SetConfigOnAdvancedPageButton == null) {
    	SetConfigOnAdvancedPageButton = new JButton();
    	SetConfigOnAdvancedPageButton.setText("Save to sensor");
    	SetConfigOnAdvancedPageButton.setBounds(new Rectangle(218, 523, 212, 25));
    	SetConfigOnAdvancedPageButton.addActionListener(new java.awt.event.ActionListener() { 
    		public void actionPerformed(java.awt.event.ActionEvent e) {    
  			SaveButtonPressed();
       }   });
   }
   return SetConfigOnAdvancedPageButton;
   }  

   private JLabel lblSetsAlsoThe;
   private JLabel getLblSetsAlsoThe() {
    if(lblSetsAlsoThe == null) {
	      lblSetsAlsoThe = new JLabel();
	      lblSetsAlsoThe.setText("Selected basic settings are also configured!!");
	      lblSetsAlsoThe.setBounds(new Rectangle(588, 432, 142, 15));
	      // Only the second setBounds takes effect; it replaces the rectangle set just before.
	      lblSetsAlsoThe.setBounds(218, 507, 262, 15);
   }
   return lblSetsAlsoThe;
   }
  
  private JComboBox<String> SteppermoterHoldingCurrentcomboBox;
  private JCheckBox StepperMotorHoldingCurrentCheckBox;
private JComboBox<String> getSteppermoterHoldingCurrentcomboBox() {
	if (SteppermoterHoldingCurrentcomboBox == null) {
		SteppermoterHoldingCurrentcomboBox = new JComboBox<>();
		SteppermoterHoldingCurrentcomboBox.setBounds(new Rectangle(358, 249, 104, 25));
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
		SteppermoterHoldingCurrentcomboBox
				.setToolTipText("<html> Input the stepper motor\u2019s holding current here. This is  <br> available in the valve\u2019s technical data. This value can be  <br> set in a range from 0\u2026250 mA. </html>");
		// The stored code is used as the initial index, so it must be between 0 and 10 when this
		// getter first runs.
		SteppermoterHoldingCurrentcomboBox.setSelectedIndex(SelectedHoldingCurrentValue);
		SteppermoterHoldingCurrentcomboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(final java.awt.event.ActionEvent e) {
					// Each item maps to its list position, 0x00 for "0 mA" up to 0x0A for "250
					// mA", in 25 mA steps; the string chain must stay in step with the addItem
					// order above. A text matching no item leaves the previous value.
					final int IsItemSelected = SteppermoterHoldingCurrentcomboBox.getSelectedIndex();
					if (IsItemSelected >= 0) {
						final String calFunc = SteppermoterHoldingCurrentcomboBox.
								getItemAt(SteppermoterHoldingCurrentcomboBox.getSelectedIndex()).toString();
						if (calFunc.compareTo("0 mA") == 0) {
							SelectedHoldingCurrentValue = 0x00;
						} else if (calFunc.compareTo("25 mA") == 0) {
							SelectedHoldingCurrentValue = 0x01;
						} else if (calFunc.compareTo("50 mA") == 0) {
							SelectedHoldingCurrentValue = 0x02;
						} else if (calFunc.compareTo("75 mA") == 0) {
							SelectedHoldingCurrentValue = 0x03;
						} else if (calFunc.compareTo("100 mA") == 0) {
							SelectedHoldingCurrentValue = 0x04;
						} else if (calFunc.compareTo("125 mA") == 0) {
							SelectedHoldingCurrentValue = 0x05;
						} else if (calFunc.compareTo("150 mA") == 0) {
							SelectedHoldingCurrentValue = 0x06;
						} else if (calFunc.compareTo("175 mA") == 0) {
							SelectedHoldingCurrentValue = 0x07;
						} else if (calFunc.compareTo("200 mA") == 0) {
							SelectedHoldingCurrentValue = 0x08;
						} else if (calFunc.compareTo("225 mA") == 0) {
							SelectedHoldingCurrentValue = 0x09;
						} else if (calFunc.compareTo("250 mA") == 0) {
							SelectedHoldingCurrentValue = 0x0A;
						}
						// Picking a current also ticks the checkbox and drops the loaded-settings
						// state, since the screen no longer matches the loaded file.
						// StepperMotorHoldingCurrentCheckBox and SettingFileName must exist before
						// the first selection event.
						StepperMotorHoldingCurrentCheckBox.setSelected(true);
						StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
				}
			}
		});
	}
	return SteppermoterHoldingCurrentcomboBox;
}

private JCheckBox getStepperMotorHoldingCurrentCheckBox() {
	if (StepperMotorHoldingCurrentCheckBox == null) {
		StepperMotorHoldingCurrentCheckBox = new JCheckBox();
		StepperMotorHoldingCurrentCheckBox.setBounds(new Rectangle(134, 201, 20, 20));
		// The later setBounds call replaces the earlier one; the same applies to the paired
		// setBounds calls in the getters below.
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
  
   private JLabel lblRampFunction;
   private JTextField RampFunctionTextField;
   private JCheckBox RampFunctionCheckBox;
   private JLabel getLblRampFunction() {
	if (lblRampFunction == null) {
		lblRampFunction = new JLabel();
		lblRampFunction.setText("Ramp startup % in sec.:");
		lblRampFunction.setBounds(new Rectangle(23, 29, 113, 15));
		lblRampFunction.setBounds(190, 78, 146, 15);
		lblRampFunction.setVisible(false);
	}
	return lblRampFunction;
}
private JTextField getRampFunctionTextField() {
	if (RampFunctionTextField == null) {
		RampFunctionTextField = new JTextField();
		RampFunctionTextField.setText("5");
		RampFunctionTextField.setBounds(new Rectangle(23, 99, 60, 25));
		RampFunctionTextField.setBounds(190, 96, 104, 25);
		RampFunctionTextField.setVisible(false);
		RampFunctionTextField
				.setToolTipText("<html> The Ramp start up function makes it possible to start    <br> slowly or fast. The function start when the run-in signal   <br> is applied and stops again 2% before the setpoint is    <br> reached. If the run in signal is not used  the normal    <br> valve speed open %  in sec is used. <br>   <br> Default is 5 %  and it means the valve opens 5% the first    <br> second, 10% after 2 sec and so on until you get close to the setpoint   </html>");
		// All three document callbacks do the same work: any edit, including clearing the field,
		// validates, ticks the ramp checkbox and marks the loaded settings file as no longer
		// matching.
		RampFunctionTextField.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(final DocumentEvent e) {
				ValidateVariable();
				
				// RampFunctionCheckBox must be created before the text field's content changes, or
				// this throws.
				RampFunctionCheckBox.setSelected(true);
				RampFunctionSelected = RampFunctionCheckBox.isSelected();
				SettingFileLoaded = false;
				SettingFileName.setText("-----------------------");
			}

			public void removeUpdate(final DocumentEvent e) {
				ValidateVariable();
				
				RampFunctionCheckBox.setSelected(true);
				RampFunctionSelected = RampFunctionCheckBox.isSelected();
				SettingFileLoaded = false;
				SettingFileName.setText("-----------------------");
			}

			public void insertUpdate(final DocumentEvent e) {
				ValidateVariable();
				
				RampFunctionCheckBox.setSelected(true);
				RampFunctionSelected = RampFunctionCheckBox.isSelected();
				SettingFileLoaded = false;
				SettingFileName.setText("-----------------------");
			}
		});
	}
	return RampFunctionTextField;
}
private JCheckBox getRampFunctionCheckBox() {
	if (RampFunctionCheckBox == null) {
		RampFunctionCheckBox = new JCheckBox();
		RampFunctionCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
		RampFunctionCheckBox.setBounds(300, 101, 20, 20);
		RampFunctionCheckBox.setVisible(false);
		// The checkbox lets the user untick a setting that editing ticked automatically; the flag
		// follows the box state.
		RampFunctionCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				RampFunctionSelected = RampFunctionCheckBox.isSelected();
			}
		});
	}
	return RampFunctionCheckBox;
}
 
  private JLabel offsetCalibrateText;
  private JLabel getOffsetCalibrateText() {
	    if(offsetCalibrateText == null) {
	    	offsetCalibrateText = new JLabel();
	    	offsetCalibrateText.setBounds(796, 400, 145, 25);
	    	offsetCalibrateText.setText("Offset Calibrate:");
	    	offsetCalibrateText.setVisible(false);
	    }
	    return offsetCalibrateText;
	}
  
  private JButton btnShowCurrentConf2;
  private JButton getBtnShowCurrentConf2() {
	    if(btnShowCurrentConf2 == null) {
	    	btnShowCurrentConf2 = new JButton();
	    	btnShowCurrentConf2.setText("Show sensor settings");
	    	btnShowCurrentConf2.setBounds(new Rectangle(218, 590, 212, 25));
	    	btnShowCurrentConf2.addActionListener(new java.awt.event.ActionListener() { 
	    		public void actionPerformed(java.awt.event.ActionEvent e) {    
	    			// Command 33 is set here for later sending; the button turns dark green to
	    			// show a request is pending.
	    			RequestCommand = 33;
	    			btnShowCurrentConf2.setBackground(Color.GREEN.darker());
	    			ShowConfigurationSelected = true;
	    			SettingFileLoaded = false;
	        }   });
	    }
	    return btnShowCurrentConf2;
	}
  private JLabel lblValveOpeningFilter;
  private JLabel getLblValveOpeningFilter() {
	if (lblValveOpeningFilter == null) {
		lblValveOpeningFilter = new JLabel();
		lblValveOpeningFilter.setText("Valve speed open % in sec.:");
		lblValveOpeningFilter.setBounds(new Rectangle(24, 129, 122, 15));
		lblValveOpeningFilter.setBounds(190, 128, 156, 15);
		lblValveOpeningFilter.setVisible(false);
	}
	return lblValveOpeningFilter;
}
  private  JTextField ValveFiltertextEditField;
  private JCheckBox ValveFilterCheckBox;
  private JTextField getValveFiltertextEditField() {
	    if(ValveFiltertextEditField == null) {
	      ValveFiltertextEditField = new JTextField();
	      ValveFiltertextEditField.setText("5");
	      ValveFiltertextEditField.setBounds(new Rectangle(23, 99, 60, 25));
	      ValveFiltertextEditField.setBounds(190, 151, 104, 25);
	      ValveFiltertextEditField.setVisible(false);
	      ValveFiltertextEditField.setToolTipText("<html> Normal valve opening speed for the control system.  <br> High figures makes the system fast and small numbers  <br> makes it slower. 5 is relatively fast</html>");
	      // Same pattern as the ramp field: any edit validates, ticks the valve filter checkbox
	      // and clears the loaded-file marker.
	      ValveFiltertextEditField.getDocument().addDocumentListener(new DocumentListener(){
	         public void changedUpdate(DocumentEvent e){
					ValidateVariable();
					
		    	  	ValveFilterCheckBox.setSelected(true);
		    	  	ValveFilterSelected = ValveFilterCheckBox.isSelected();
		    	    SettingFileLoaded = false;       
		    	    SettingFileName.setText("-----------------------");
	       }
	         public void removeUpdate(DocumentEvent e){
					ValidateVariable();
					
		    	  	ValveFilterCheckBox.setSelected(true);
		    	  	ValveFilterSelected = ValveFilterCheckBox.isSelected();
		    	    SettingFileLoaded = false;       
		    	    SettingFileName.setText("-----------------------");
	       }
	         public void insertUpdate(DocumentEvent e){
				ValidateVariable();
				
	    	  	ValveFilterCheckBox.setSelected(true);
	    	  	ValveFilterSelected = ValveFilterCheckBox.isSelected();
	    	    SettingFileLoaded = false;       
	    	    SettingFileName.setText("-----------------------");
	       }
	    });
	    }
	    return ValveFiltertextEditField;
	}
	
  private JCheckBox getValveFilterCheckBox() {
	    if(ValveFilterCheckBox == null) {
	    	ValveFilterCheckBox = new JCheckBox();
	    	ValveFilterCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
	    	ValveFilterCheckBox.setBounds(300, 154, 20, 20);
	    	ValveFilterCheckBox.setVisible(false);
	    	ValveFilterCheckBox.addActionListener(new java.awt.event.ActionListener() { 
	    		public void actionPerformed(java.awt.event.ActionEvent e) {    
	    			ValveFilterSelected = ValveFilterCheckBox.isSelected();
	        }   });
	    }
	    return ValveFilterCheckBox;
	}
 
  private JButton MaxCalPercentbutton;
  private JTextField MaxCalPercentTextField;
  private JButton getMaxCalPercentbutton() {
		    if(MaxCalPercentbutton == null) {
		    	MaxCalPercentbutton = new JButton("Calibrate known level");
		    	MaxCalPercentbutton.setBounds(new Rectangle(20, 570, 177, 58));
		    	MaxCalPercentbutton.setBounds(244, 473, 177, 58);
		    	MaxCalPercentbutton.setVisible(false);
		    	MaxCalPercentbutton.setToolTipText("<html> Use the button and the field to make a calibration <br> to a known level between 20 and 100%. <br>  <br> Please see the manual for instruction</html>");
		    	MaxCalPercentbutton.addActionListener(new java.awt.event.ActionListener() { 
		    		public void actionPerformed(java.awt.event.ActionEvent e) {    
		    			// Calibration needs an open serial port; without one only an error dialog
		    			// is shown.
		    			if (serialPortHandler != null) {
		    				// The wire value is forced to "0" and marked selected as part of this
		    				// calibration request.
		    				textFieldWireWValue.setText("0");
		    				chckbxWireWValue.setSelected(true);
							SendMaxCalPercent = true;
							// Other periodic and reply timers are stopped before scheduling the
							// calibration step, so they do not run alongside it. A cancelled
							// java.util.Timer cannot be scheduled again, so timer5 and timer6 must
							// be recreated before reuse.
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							timer5.cancel();
							timer6.cancel();
							// Schedules step 5 after 800 ms.
							TimerToDo(800, 5);
						} else
							JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert",
									JOptionPane.ERROR_MESSAGE);
					}
				});
			}
			return MaxCalPercentbutton;
		}
		private JTextField getMaxCalPercentTextField() {
		    if (MaxCalPercentTextField == null) {
		    	MaxCalPercentTextField = new JTextField();
		    	MaxCalPercentTextField.addKeyListener(new KeyAdapter() {
		    		@Override
		            public void keyReleased(KeyEvent e) {
		              boolean t = false;
		              // The button is enabled only while the text is a number from 20 to 100,
		              // checked on every key release; text set from code is not checked until the
		              // next key.
		              if(ValdeZa_2.checkTextbox(MaxCalPercentTextField, 20.0F, 100.0F, 0, null)){
		              	  t = true;
		                }
		             MaxCalPercentbutton.setEnabled(t);
		            }
		    	});
		    	// The default of 100 lies inside the accepted range, so the button starts usable.
		    	MaxCalPercentTextField.setText("100");
		    	MaxCalPercentTextField.setVisible(false);
		     	MaxCalPercentTextField.setFont(new Font("Dialog", Font.PLAIN, 30));
		    	MaxCalPercentTextField.setBounds(new Rectangle(20, 109, 60, 25));
		    	MaxCalPercentTextField.setBackground(Color.WHITE);
		    	MaxCalPercentTextField.setBounds(433, 473, 75, 58);
		    }
		  return MaxCalPercentTextField;
		}

}
