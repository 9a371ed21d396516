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

/*
 * Lazily created controls for the valve, stepper motor, current and
 * recalibration settings, together with their listeners that mark the
 * settings as changed.
 */
@SuppressWarnings("serial")
public class HBMS_LED extends HBToolBase { 

	boolean SettingFileLoaded = false;

	private JCheckBox 	OutputDirectionCheckBox		 	= null;
	private JCheckBox 	StepperMotorStepCheckBox	 	= null;
	private JLabel 		StepperMotorStepText		 	= null;
	private JLabel 		StepperMotorSpeedText		 	= null;
	private JCheckBox 	StepperMotorSpeedCheckBox		= null;
	private JTextField  StepperMotorSteptextField		= null;
	private JTextField  StepperMotorSpeedtextField		= null;
	private JComboBox<String> RMSCurrentComboBox 		= null;
	private JCheckBox 	RMSCurrentCheckBox 				= null;
	private JLabel 		HomeRecalTimeText 				= null;
	private JTextField 	HomeRecalTimeEditField 			= null;
	private JCheckBox 	HomeRecalTimeCheckBox 			= null;
		
	int 	SelectedRMSCurrentValue 	= 0;
	boolean RMSCurrentSelected 			= false;

	private JCheckBox 	RampFunctionCheckBox 			= null;
	private JCheckBox 	ValveFilterCheckBox 			= null;
	private JTextField ValveFiltertextEditField 		= null;

	boolean HomeRecalTimeSelected 		= false;	
	boolean StepMotorStepsSelected 		= false;
	boolean StepMotorSpeedSelected 		= false;
	boolean OutputDirectionModeSelected = false;
	boolean RampFunctionSelected 		= false;
	boolean ValveFilterSelected 		= false;

	private JLabel 		SettingFileName;

	private JTextField getValveFiltertextEditField() {
		if (ValveFiltertextEditField == null) {
			ValveFiltertextEditField = new JTextField();
			ValveFiltertextEditField.setText("5");
			ValveFiltertextEditField.setBounds(new Rectangle(23, 99, 60, 25));
			// The second setBounds overrides the first; only the last rectangle takes effect.
			ValveFiltertextEditField.setBounds(new Rectangle(24, 199, 60, 25));
			ValveFiltertextEditField.setToolTipText("<html> Normal valve opening speed for the control system.  <br> " +
													"High figures makes the system fast and small numbers  <br> " +
													"makes it slower. 5 is relatively fast</html>");

			// Every edit, including the initial setText("5") if a listener were already attached,
			// re-ticks the valve filter checkbox and clears SettingFileLoaded. Programmatic
			// setText calls made later, such as when a settings file is loaded, fire this listener
			// too, so the loaded flag and file name label are reset unless they are restored
			// afterwards.
			ValveFiltertextEditField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					// Validation runs before the checkbox is ticked, so whatever it reads still
					// sees the previous selection state for this field.
					ValidateVariable();

					// Ticking the checkbox here does not fire its ActionListener, so the selected
					// flag is copied by hand on the next line to keep the two in step.
					ValveFilterCheckBox.setSelected(true);	
					ValveFilterSelected = ValveFilterCheckBox.isSelected();
					SettingFileLoaded = false;
					// The placeholder dashes replace the file name to show the current values no
					// longer match a loaded settings file.
					SettingFileName.setText("-----------------------");
				};
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();

					ValveFilterCheckBox.setSelected(true);	
					ValveFilterSelected = ValveFilterCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				};
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();

					ValveFilterCheckBox.setSelected(true);	
					ValveFilterSelected = ValveFilterCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				};

			});
		}
		return ValveFiltertextEditField;
	}

	private JCheckBox getValveFilterCheckBox() {
		if (ValveFilterCheckBox == null) {
			ValveFilterCheckBox = new JCheckBox();
			ValveFilterCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
			// Only this second rectangle is used; the first setBounds is overwritten immediately.
			ValveFilterCheckBox.setBounds(new Rectangle(134, 199, 20, 20));
			ValveFilterCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The flag mirrors the checkbox only on user clicks; programmatic setSelected
					// calls must update it separately.
					ValveFilterSelected = ValveFilterCheckBox.isSelected();
				}
			});
		}
		return ValveFilterCheckBox;
	}

	private JCheckBox getRampFunctionCheckBox() {
		if (RampFunctionCheckBox == null) {
			RampFunctionCheckBox = new JCheckBox();
			RampFunctionCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
			// The later bounds win, placing this checkbox on the row below the one set just above.
			RampFunctionCheckBox.setBounds(new Rectangle(134, 152, 20, 20));
			RampFunctionCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					RampFunctionSelected = RampFunctionCheckBox.isSelected();
				}
			});
		}
		return RampFunctionCheckBox;
	}
	
	/**
	 * Creates the output direction checkbox once; later calls return the same instance.
	 */
	private JCheckBox getOutputDirectionCheckBox() {
		if (OutputDirectionCheckBox == null) {
			OutputDirectionCheckBox = new JCheckBox();
			OutputDirectionCheckBox.setBounds(new Rectangle(292, 152, 20, 20));
			OutputDirectionCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					OutputDirectionModeSelected = OutputDirectionCheckBox.isSelected();
				}
			});
		}
		return OutputDirectionCheckBox;
	}
	
	/**
	 * The step checkbox starts hidden; callers must make it visible for the stepper settings to
	 * show.
	 */
	private JCheckBox getStepperMotorStepCheckBox() {
		if (StepperMotorStepCheckBox == null) {
			StepperMotorStepCheckBox = new JCheckBox();
			StepperMotorStepCheckBox.setVisible(false);
			StepperMotorStepCheckBox.setBounds(new Rectangle(135, 456, 20, 20));
			// Only this position applies; the earlier setBounds is overridden.
			StepperMotorStepCheckBox.setBounds(new Rectangle(468, 51, 20, 20));
			StepperMotorStepCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
				}
			});
		}
		return StepperMotorStepCheckBox;
	}

	private JLabel getStepperMotorStepText() {
		if (StepperMotorStepText == null) {
			StepperMotorStepText = new JLabel();
			StepperMotorStepText.setVisible(false);
			StepperMotorStepText.setText("Stepper motor step:");
			StepperMotorStepText.setBounds(new Rectangle(358, 29, 122, 15));
		}
		return StepperMotorStepText;
	}
	
	private JLabel getStepperMotorSpeedText() {
		if (StepperMotorSpeedText == null) {
			StepperMotorSpeedText = new JLabel();
			StepperMotorSpeedText.setVisible(false);
			StepperMotorSpeedText.setText("Stepper motor speed in mS:");
			StepperMotorSpeedText.setBounds(new Rectangle(225, 387, 135, 15));
			// This second rectangle replaces the first, so the label sits at x 358, width 167.
			StepperMotorSpeedText.setBounds(new Rectangle(358, 79, 167, 15));
		}
		return StepperMotorSpeedText;
	}
	
	private JCheckBox getStepperMotorSpeedCheckBox() {
		if (StepperMotorSpeedCheckBox == null) {
			StepperMotorSpeedCheckBox = new JCheckBox();
			StepperMotorSpeedCheckBox.setBounds(new Rectangle(468, 101, 20, 20));
			StepperMotorSpeedCheckBox.setVisible(false);
			StepperMotorSpeedCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
				}
			});
		}
		return StepperMotorSpeedCheckBox;
	}
	
	/**
	 * The step field defaults to 480 and starts hidden. Its listener ticks the step checkbox,
	 * which must already exist, or the first edit throws a NullPointerException.
	 */
	private JTextField getStepperMotorSteptextField() {
		if (StepperMotorSteptextField == null) {
			StepperMotorSteptextField = new JTextField();
			StepperMotorSteptextField.setText("480");
			StepperMotorSteptextField.setVisible(false);
			StepperMotorSteptextField.setToolTipText("<html> Input the stepper motors max number of steps here.  <br> " +
													"This is available in the valves technical data. This value   <br> " +
													"can be set in the range from 255000 steps. </html>");
			StepperMotorSteptextField.setBounds(new Rectangle(358, 49, 60, 25));

			StepperMotorSteptextField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();

					// Selecting the checkbox directly bypasses its ActionListener, hence the
					// explicit flag update below.
					StepperMotorStepCheckBox.setSelected(true);	
					StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				};
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();

					StepperMotorStepCheckBox.setSelected(true);	
					StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				};
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();

					StepperMotorStepCheckBox.setSelected(true);	
					StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return StepperMotorSteptextField;
	}
	
	/**
	 * Builds the current list in 50 mA steps from 0 to 850 mA, 18 entries, so list index n stands
	 * for n times 50 mA.
	 */
	private JComboBox<String> getRMSCurrentComboBox() {
		if (RMSCurrentComboBox == null) 
		{
			RMSCurrentComboBox = new JComboBox<String>();
			RMSCurrentComboBox.setBounds(new Rectangle(358, 199, 79, 25));
			RMSCurrentComboBox.addItem("0 mA");
			RMSCurrentComboBox.addItem("50 mA");
			RMSCurrentComboBox.addItem("100 mA");
			RMSCurrentComboBox.addItem("150 mA");
			RMSCurrentComboBox.addItem("200 mA");
			RMSCurrentComboBox.addItem("250 mA");
			RMSCurrentComboBox.addItem("300 mA");
			RMSCurrentComboBox.addItem("350 mA");
			RMSCurrentComboBox.addItem("400 mA");
			RMSCurrentComboBox.addItem("450 mA");
			
			RMSCurrentComboBox.addItem("500 mA");
			RMSCurrentComboBox.addItem("550 mA");
			RMSCurrentComboBox.addItem("600 mA");
			RMSCurrentComboBox.addItem("650 mA");
			RMSCurrentComboBox.addItem("700 mA");
			RMSCurrentComboBox.addItem("750 mA");
			RMSCurrentComboBox.addItem("800 mA");
			RMSCurrentComboBox.addItem("850 mA");

			RMSCurrentComboBox.setVisible(false);
			RMSCurrentComboBox.setToolTipText("<html> Input the motors current requirements here. These are <br> " +
											  	"available in the valves technical data. This value can be <br> " +
											  	"set in the range from 0750mA.  </html>");
			// The initial selection comes from SelectedRMSCurrentValue, which must be within 0 to
			// 17 or setSelectedIndex throws. Because the ActionListener is added after this call,
			// the initial selection does not mark settings as changed.
			RMSCurrentComboBox.setSelectedIndex(SelectedRMSCurrentValue);

			RMSCurrentComboBox.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					// A negative index means nothing is selected; the handler then leaves every
					// flag untouched.
					int IsItemSelected = RMSCurrentComboBox.getSelectedIndex();
					if( IsItemSelected >= 0)
					{
						String calFunc = RMSCurrentComboBox.getItemAt(RMSCurrentComboBox.getSelectedIndex()).toString();
					
						// The text match yields the same value as the list index, for example "300
						// mA" gives 6. Adding, removing or renaming an entry requires changing
						// both lists together, or an unmatched entry leaves the previous value in
						// place.
						if(calFunc.compareTo("0 mA") == 0) 			SelectedRMSCurrentValue = 0;
						else if(calFunc.compareTo("50 mA") ==0) 	SelectedRMSCurrentValue = 1; 
						else if(calFunc.compareTo("100 mA") ==0) 	SelectedRMSCurrentValue = 2;		
						else if(calFunc.compareTo("150 mA") ==0) 	SelectedRMSCurrentValue = 3;
						else if(calFunc.compareTo("200 mA") ==0) 	SelectedRMSCurrentValue = 4;		
						else if(calFunc.compareTo("250 mA") ==0) 	SelectedRMSCurrentValue = 5;
						else if(calFunc.compareTo("300 mA") ==0) 	SelectedRMSCurrentValue = 6;		
						else if(calFunc.compareTo("350 mA") ==0) 	SelectedRMSCurrentValue = 7;
						else if(calFunc.compareTo("400 mA") ==0) 	SelectedRMSCurrentValue = 8;		
						else if(calFunc.compareTo("450 mA") ==0) 	SelectedRMSCurrentValue = 9;
						
						else if(calFunc.compareTo("500 mA") ==0) 	SelectedRMSCurrentValue = 10;		
						else if(calFunc.compareTo("550 mA") ==0) 	SelectedRMSCurrentValue = 11;
						else if(calFunc.compareTo("600 mA") ==0) 	SelectedRMSCurrentValue = 12;		
						else if(calFunc.compareTo("650 mA") ==0) 	SelectedRMSCurrentValue = 13;
						else if(calFunc.compareTo("700 mA") ==0) 	SelectedRMSCurrentValue = 14;		
						else if(calFunc.compareTo("750 mA") ==0) 	SelectedRMSCurrentValue = 15;
						else if(calFunc.compareTo("800 mA") ==0) 	SelectedRMSCurrentValue = 16;
						else if(calFunc.compareTo("850 mA") ==0) 	SelectedRMSCurrentValue = 17;
				
						// This dereferences RMSCurrentCheckBox and SettingFileName, so both must
						// be created before the user can change the combo box.
						RMSCurrentCheckBox.setSelected(true);	
						RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
			
		}
		return RMSCurrentComboBox;
	}

	/**
	 * The checkbox starts hidden and unticked; it is ticked automatically whenever a current is
	 * chosen in the combo box.
	 */
	private JCheckBox getRMSCurrentCheckBox() {
		if (RMSCurrentCheckBox == null) {
			RMSCurrentCheckBox = new JCheckBox();
			RMSCurrentCheckBox.setBounds(new Rectangle(468, 201, 20, 20));
			RMSCurrentCheckBox.setVisible(false);
			RMSCurrentCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
				}
			});
		}
		return RMSCurrentCheckBox;
	}

	private JLabel getHomeRecalTimeText() {
		if (HomeRecalTimeText == null) {
			HomeRecalTimeText = new JLabel();
			HomeRecalTimeText.setText("Home recal. time in hours:");
			HomeRecalTimeText.setBounds(new Rectangle(358, 129, 167, 15));
			HomeRecalTimeText.setVisible(false);
		}
		return HomeRecalTimeText;
	}

	/**
	 * The field defaults to 24 hours and starts hidden. Each edit marks the recalibration setting
	 * as selected and the loaded file as stale.
	 */
	private JTextField getHomeRecalTimeEditField() {
		if (HomeRecalTimeEditField == null) {
			HomeRecalTimeEditField = new JTextField();
			HomeRecalTimeEditField.setText("24");
			HomeRecalTimeEditField.setBounds(new Rectangle(358, 149, 60, 25));
			HomeRecalTimeEditField.setVisible(false);
			HomeRecalTimeEditField.setToolTipText("<html> Input the time that specifies how often the valve should   <br> " +
													"recalibrate itself. This value can be set in the range   <br> " +
													"from 0255 hours. Typical value is 24 hours but it  <br> " +
													"depends on the stepper valve </html>");
			HomeRecalTimeEditField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();

					// The checkbox must exist before the first edit, or this line throws.
					HomeRecalTimeCheckBox.setSelected(true);	
					HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				};
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();

					HomeRecalTimeCheckBox.setSelected(true);	
					HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				};
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();

					HomeRecalTimeCheckBox.setSelected(true);	
					HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				};
	
			});
		}
		return HomeRecalTimeEditField;
	}

	private JCheckBox getHomeRecalTimeCheckBox() {
		if (HomeRecalTimeCheckBox == null) {
			HomeRecalTimeCheckBox = new JCheckBox();
			HomeRecalTimeCheckBox.setBounds(new Rectangle(468, 151, 20, 20));
			HomeRecalTimeCheckBox.setVisible(false);
			HomeRecalTimeCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
				}
			});
		}
		return HomeRecalTimeCheckBox;
	}

	/**
	 * The speed field defaults to 20 and starts hidden. Each edit ticks the speed checkbox and
	 * clears the loaded-file state, as the other fields do.
	 */
	private JTextField getStepperMotorSpeedtextField() {
		if (StepperMotorSpeedtextField == null) {
			StepperMotorSpeedtextField = new JTextField();
			StepperMotorSpeedtextField.setText("20");
			StepperMotorSpeedtextField.setVisible(false);
			StepperMotorSpeedtextField.setToolTipText("<html> Input the stepper motors speed in m/s. This is available  <br> " +
														"in the valves technical data. This value can be set in  <br> " +
														"the range from 240 m/s. </html>");
			StepperMotorSpeedtextField.setBounds(new Rectangle(358, 99, 60, 25));
			
			StepperMotorSpeedtextField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();

					// Setting the checkbox programmatically fires no ActionListener, so the flag
					// is synchronised on the next line.
					StepperMotorSpeedCheckBox.setSelected(true);	
					StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				};
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();

					StepperMotorSpeedCheckBox.setSelected(true);	
					StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				};
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();

					StepperMotorSpeedCheckBox.setSelected(true);	
					StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				};
	
			});

		}
		return StepperMotorSpeedtextField;
	}
}
