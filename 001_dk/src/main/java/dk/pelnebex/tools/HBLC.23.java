package dk.pelnebex.tools;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBLC extends HBToolBase {

	// Set when a setting file is loaded, cleared when a setting is changed by hand
	boolean SettingFileLoaded = false;

	// Tells which output range was selected
	// 0 : 4-20mA
	// 1 : 0-20mA
	// 2 : 20-4mA (reverse logic)
	int SelectedOutputRange = 0;

	// Tells which RMS current was selected
	// index 0 to 17, 0 to 850 mA in steps of 50 mA
	int SelectedRMSCurrentValue;

	// Flags telling if the field was updated
	boolean RMSCurrentSelected 				= false;
	boolean HomeRecalTimeSelected  	= false;
	boolean StepMotorStepsSelected 	= false;
	boolean StepMotorSpeedSelected	= false;
	boolean OutputDirectionModeSelected		= false;
	boolean OutputRangeSelected				= false;

	private JCheckBox OutputDirectionCheckBox = null;
	private JCheckBox StepperMotorStepCheckBox = null;

	private JLabel lblStepperMotorStep= null;
	private JLabel lblStepperMotorSpeed = null;
	private JCheckBox StepperMotorSpeedCheckBox = null;

	private JTextField StepperMotorSteptextField = null;

	private JTextField StepperMotorSpeedtextField = null;

	private JLabel SettingFileNameText = null;
	private JLabel SettingFileName = null;

	private JComboBox<String> OutputRangeComboBox = null;
	private JCheckBox OutputRangeCheckBox = null;
	private JComboBox<String> RMSCurrentComboBox = null;
	private JCheckBox RMSCurrentCheckBox = null;
	private JLabel lblHomeRecalTime = null;
	private JTextField HomeRecalTimeEditField = null;
	private JCheckBox HomeRecalTimeCheckBox = null;

	private JLabel lblLevel;

	/**
	 * Components are built lazily on first call and kept in the field, so later calls return the
	 * same instance.
	 */
	private JCheckBox getOutputDirectionCheckBox() {
		if (OutputDirectionCheckBox == null) {
			OutputDirectionCheckBox = new JCheckBox();
			OutputDirectionCheckBox.setBounds(new Rectangle(134, 201, 20, 20));
			OutputDirectionCheckBox.setVisible(false);
			// The flag mirrors the check box only when the user clicks it. A setSelected() from
			// code needs the flag set alongside.
			OutputDirectionCheckBox.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					OutputDirectionModeSelected = 	OutputDirectionCheckBox.isSelected();
				}
			});    
		
		}
		return OutputDirectionCheckBox;
	}
	private JCheckBox getStepperMotorStepCheckBox() {
		if (StepperMotorStepCheckBox == null) {
			StepperMotorStepCheckBox = new JCheckBox();
			StepperMotorStepCheckBox.setVisible(false);
			StepperMotorStepCheckBox.setBounds(new Rectangle(135, 456, 20, 20));
			StepperMotorStepCheckBox.setBounds(468, 51, 20, 20);
			StepperMotorStepCheckBox.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					StepMotorStepsSelected = 	StepperMotorStepCheckBox.isSelected();
				}
			});    
		}
		return StepperMotorStepCheckBox;
	}
	private JLabel getLblStepperMotorStep() {
		if (lblStepperMotorStep == null) {
			lblStepperMotorStep = new JLabel();
			lblStepperMotorStep.setVisible(false);
			lblStepperMotorStep.setText("Stepper motor step:");
			lblStepperMotorStep.setBounds(new Rectangle(358, 29, 122, 15));
		}
		return lblStepperMotorStep;
	}
	private JLabel getLblStepperMotorSpeed() {
		if (lblStepperMotorSpeed == null) {
			lblStepperMotorSpeed = new JLabel();
			lblStepperMotorSpeed.setVisible(false);
			lblStepperMotorSpeed.setText("Stepper motor speed in mS:");
			lblStepperMotorSpeed.setBounds(new Rectangle(225, 387, 135, 15));
			lblStepperMotorSpeed.setBounds(358, 79, 167, 15);
		}
		return lblStepperMotorSpeed;
	}
	private JCheckBox getStepperMotorSpeedCheckBox() {
		if (StepperMotorSpeedCheckBox == null) {
			StepperMotorSpeedCheckBox = new JCheckBox();
			StepperMotorSpeedCheckBox.setBounds(new Rectangle(468, 101, 20, 20));
			StepperMotorSpeedCheckBox.setVisible(false);
			StepperMotorSpeedCheckBox.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					StepMotorSpeedSelected = 	StepperMotorSpeedCheckBox.isSelected();
				}
			});    
		
		}
		return StepperMotorSpeedCheckBox;
	}
	private JTextField getStepperMotorSteptextField() {
		if (StepperMotorSteptextField == null) {
			StepperMotorSteptextField = new JTextField();
			StepperMotorSteptextField.setText("480");
			StepperMotorSteptextField.setVisible(false);
			StepperMotorSteptextField.setToolTipText("<html> Input the stepper motor’s max number of steps here.  <br> This is available in the valve’s technical data. This value   <br> can be set in the range from 25…5000 steps. </html>");
			StepperMotorSteptextField.setBounds(new Rectangle(358, 49, 104, 25));
			// Every edit to the text fires this, including a setText() from code. A setText() on a
			// non-empty field gives a remove and then an insert. So filling this field from a
			// setting file ticks the check box and clears SettingFileLoaded, and a loader has to
			// set the file flag and name after the fields are filled. The default "480" is set
			// before the listener is attached, so it marks nothing.
			StepperMotorSteptextField.getDocument().addDocumentListener(new DocumentListener() {    
				public void changedUpdate(DocumentEvent e) {    
					// ValidateVariable() runs on every keystroke, so it sees partial text such as
					// an empty field.
					ValidateVariable();
					StepperMotorStepCheckBox.setSelected(true);
					StepMotorStepsSelected = 	StepperMotorStepCheckBox.isSelected();
					SettingFileLoaded = false;
					// Resets the shown file name to the same dashes used at start-up, so the label
					// no longer names a file once a value differs from it.
					SettingFileName.setText("-----------------------");
				}    
				public void removeUpdate(DocumentEvent e) {    
					ValidateVariable();
					StepperMotorStepCheckBox.setSelected(true);
					StepMotorStepsSelected = 	StepperMotorStepCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}    
				public void insertUpdate(DocumentEvent e) {    
					ValidateVariable();
					StepperMotorStepCheckBox.setSelected(true);
					StepMotorStepsSelected = 	StepperMotorStepCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}    
			});    
		
		}
		return StepperMotorSteptextField;
	}
	private JTextField getStepperMotorSpeedtextField() {
		if (StepperMotorSpeedtextField == null) {
			StepperMotorSpeedtextField = new JTextField();
			StepperMotorSpeedtextField.setText("20");
			StepperMotorSpeedtextField.setVisible(false);
			StepperMotorSpeedtextField.setToolTipText("<html> Input the stepper motor’s speed in m/s. This is available  <br> in the valve’s technical data. This value can be set in  <br> the range from 2…40 m/s. </html>");
			StepperMotorSpeedtextField.setBounds(new Rectangle(358, 99, 104, 25));
			// Same rule as the step field: any change, typed or set from code, runs
			// ValidateVariable(), marks the speed as selected and drops the loaded-file state. The
			// default "20" is set before the listener is attached.
			StepperMotorSpeedtextField.getDocument().addDocumentListener(new DocumentListener() {    
				public void changedUpdate(DocumentEvent e) {    
					ValidateVariable();
					StepperMotorSpeedCheckBox.setSelected(true);
					StepMotorSpeedSelected = 	StepperMotorSpeedCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}    
				public void removeUpdate(DocumentEvent e) {     
					ValidateVariable();
					StepperMotorSpeedCheckBox.setSelected(true);
					StepMotorSpeedSelected = 	StepperMotorSpeedCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}    
				public void insertUpdate(DocumentEvent e) {     
					ValidateVariable();
					StepperMotorSpeedCheckBox.setSelected(true);
					StepMotorSpeedSelected = 	StepperMotorSpeedCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}    
			});    		
		}
		return StepperMotorSpeedtextField;
	}
	/**
	 * This caption stays fixed; the file name itself is shown in the label below it.
	 */
	private JLabel getSettingFileNameText() {
		if (SettingFileNameText == null) {
			SettingFileNameText = new JLabel();
			SettingFileNameText.setBounds(588, 584, 165, 15);
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setText("Setting file loaded:");
		}
		return SettingFileNameText;
	}
	private JLabel getSettingFileName() {
		if (SettingFileName == null) {
			SettingFileName = new JLabel();
			SettingFileName.setBounds(588, 604, 165, 15);
			SettingFileName.setText("-----------------------");
			SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
		}
		return SettingFileName;
	}
	private JComboBox<String> getOutputRangeComboBox() {
		if (OutputRangeComboBox == null) {
			OutputRangeComboBox = new JComboBox<String>();
			OutputRangeComboBox.setBounds(948, 125, 123, 25);
			OutputRangeComboBox.addItem("4-20mA");
			OutputRangeComboBox.addItem("0-20mA");
			OutputRangeComboBox.addItem("20-4mA");
			OutputRangeComboBox.setVisible(false);
			// Uses OutputRangeCheckBox, lblLevel and SettingFileName, so these must exist before
			// the user can first change the selection. The items are added before this listener,
			// so filling the list fires nothing here.
			OutputRangeComboBox.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					// getSelectedIndex() is -1 when nothing is selected; that case is ignored and
					// no flag changes.
					int IsItemSelected = OutputRangeComboBox.getSelectedIndex();

					// Set the output range selected by the user
					if (IsItemSelected >= 0) {
						String calFunc = OutputRangeComboBox.getItemAt(OutputRangeComboBox.getSelectedIndex()).toString();

						lblLevel.setText("Level (" + calFunc + ")");

						// The index is taken from the item text, so these strings must match the
						// addItem() texts exactly. An item with any other text leaves
						// SelectedOutputRange unchanged but still marks the range as selected.
						if (calFunc.compareTo("4-20mA") == 0) {
							SelectedOutputRange = 0;
						}
						else if (calFunc.compareTo("0-20mA") == 0) {
							SelectedOutputRange = 1;
						}
						else if (calFunc.compareTo("20-4mA") == 0) {
							SelectedOutputRange = 2;
							// Replaces the label text set just above, so the reverse range shows
							// its own wording.
							lblLevel.setText("Level (Reverse logic 20-4mA)");
						}

						// setSelected() does not fire the check box's ActionListener, so the flag
						// is copied by hand on the next line.
						OutputRangeCheckBox.setSelected(true);
						OutputRangeSelected = 	OutputRangeCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});    
		
		}
		return OutputRangeComboBox;
	}
	private JCheckBox getOutputRangeCheckBox() {
		if (OutputRangeCheckBox == null) {
			OutputRangeCheckBox = new JCheckBox();
			// Reads the combo box's position, so getOutputRangeComboBox() must have run first.
			// Otherwise OutputRangeComboBox is still null here. The check box sits 125 px to the
			// right of the combo box, on the same row.
			OutputRangeCheckBox.setBounds(OutputRangeComboBox.getX() + 125, OutputRangeComboBox.getY(), 25, 25);
			OutputRangeCheckBox.setVisible(false);
			// The user may untick the box by hand to leave the range out. The combo box listener
			// only ever ticks it.
			OutputRangeCheckBox.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					OutputRangeSelected = 	OutputRangeCheckBox.isSelected();
				}
			});    
		
		}
		return OutputRangeCheckBox;
	}
	private JComboBox<String> getRMSCurrentComboBox() {
		if (RMSCurrentComboBox == null) {
			RMSCurrentComboBox = new JComboBox<String>();
			RMSCurrentComboBox.setBounds(new Rectangle(358, 199, 104, 25));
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
			RMSCurrentComboBox.setToolTipText("<html> Input the motor’s current requirements here. These are <br> available in the valve’s technical data. This value can be <br> set in the range from 0…750mA.  </html>");
			// The index is set before the action listener is attached, so this first selection
			// does not tick RMSCurrentCheckBox or clear SettingFileLoaded. SelectedRMSCurrentValue
			// must lie in 0..17 here, the number of items added above.
			RMSCurrentComboBox.setSelectedIndex(SelectedRMSCurrentValue);

			RMSCurrentComboBox.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					int IsItemSelected = RMSCurrentComboBox.getSelectedIndex();

					// Set the RMS current selected by the user
					if (IsItemSelected >= 0) {
						String calFunc = RMSCurrentComboBox.getItemAt(RMSCurrentComboBox.getSelectedIndex()).toString();
						// Each item text maps to its position in the list: "0 mA" gives 0, and
						// "450 mA" gives 9 (450 / 50). Adding or reordering items needs this chain
						// changed to match.
						if (calFunc.compareTo("0 mA") == 0) {
							SelectedRMSCurrentValue = 0;
						}
						else  if (calFunc.compareTo("50 mA") == 0) {
							SelectedRMSCurrentValue = 1;
						}
						else  if (calFunc.compareTo("100 mA") == 0) {
							SelectedRMSCurrentValue = 2;
						}
						else  if (calFunc.compareTo("150 mA") == 0) {
							SelectedRMSCurrentValue = 3;
						}
						else  if (calFunc.compareTo("200 mA") == 0) {
							SelectedRMSCurrentValue = 4;
						}
						else  if (calFunc.compareTo("250 mA") == 0) {
							SelectedRMSCurrentValue = 5;
						}
						else  if (calFunc.compareTo("300 mA") == 0) {
							SelectedRMSCurrentValue = 6;
						}
						else  if (calFunc.compareTo("350 mA") == 0) {
							SelectedRMSCurrentValue = 7;
						}
						else  if (calFunc.compareTo("400 mA") == 0) {
							SelectedRMSCurrentValue = 8;
						}
						else  if (calFunc.compareTo("450 mA") == 0) {
							SelectedRMSCurrentValue = 9;
						}
						else  if (calFunc.compareTo("500 mA") == 0) {
							SelectedRMSCurrentValue = 10;
						}
						else  if (calFunc.compareTo("550 mA") == 0) {
							SelectedRMSCurrentValue = 11;
						}
						else  if (calFunc.compareTo("600 mA") == 0) {
							SelectedRMSCurrentValue = 12;
						}
						else  if (calFunc.compareTo("650 mA") == 0) {
							SelectedRMSCurrentValue = 13;
						}
						else  if (calFunc.compareTo("700 mA") == 0) {
							SelectedRMSCurrentValue = 14;
						}
						else  if (calFunc.compareTo("750 mA") == 0) {
							SelectedRMSCurrentValue = 15;
						}
						else  if (calFunc.compareTo("800 mA") == 0) {
							SelectedRMSCurrentValue = 16;
						}
						else  if (calFunc.compareTo("850 mA") == 0) {
							SelectedRMSCurrentValue = 17;
						}

						// Ticking by code does not run RMSCurrentCheckBox's listener, so
						// RMSCurrentSelected is copied explicitly.
						RMSCurrentCheckBox.setSelected(true);
						RMSCurrentSelected = 	RMSCurrentCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});    
			
		}
		return RMSCurrentComboBox;
	}
	private JCheckBox getRMSCurrentCheckBox() {
		if (RMSCurrentCheckBox == null) {
			RMSCurrentCheckBox = new JCheckBox();
			RMSCurrentCheckBox.setBounds(new Rectangle(468, 201, 20, 20));
			RMSCurrentCheckBox.setVisible(false);
			RMSCurrentCheckBox.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					RMSCurrentSelected = 	RMSCurrentCheckBox.isSelected();
				}
			});    			
		}
		return RMSCurrentCheckBox;
	}
	private JLabel getLblHomeRecalTime() {
		if (lblHomeRecalTime == null) {
			lblHomeRecalTime = new JLabel();
			lblHomeRecalTime.setText("Home recal. time in hours:");
			lblHomeRecalTime.setBounds(new Rectangle(358, 129, 167, 15));
			lblHomeRecalTime.setVisible(false);
		}
		return lblHomeRecalTime;
	}
	private JTextField getHomeRecalTimeEditField() {
		if (HomeRecalTimeEditField == null) {
			HomeRecalTimeEditField = new JTextField();
			HomeRecalTimeEditField.setText("24");
			HomeRecalTimeEditField.setBounds(new Rectangle(358, 149, 104, 25));
			HomeRecalTimeEditField.setVisible(false);
			HomeRecalTimeEditField.setToolTipText("<html> Input the time that specifies how often the valve should   <br> recalibrate itself. This value can be set in the range   <br> from 0…255 hours. Typical value is 24 hours but it  <br> depends on the stepper valve </html>");
			// Same rule as the stepper fields: any text change marks the home recal. time as
			// selected and drops the loaded-file state. The default "24" is set before the
			// listener is attached and so marks nothing.
			HomeRecalTimeEditField.getDocument().addDocumentListener(new DocumentListener() {    
				public void changedUpdate(DocumentEvent e) {    
					ValidateVariable();
					HomeRecalTimeCheckBox.setSelected(true);
					HomeRecalTimeSelected = 	HomeRecalTimeCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}    
				public void removeUpdate(DocumentEvent e) {    
					ValidateVariable();
					HomeRecalTimeCheckBox.setSelected(true);
					HomeRecalTimeSelected = 	HomeRecalTimeCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}    
				public void insertUpdate(DocumentEvent e) {    
					ValidateVariable();
					HomeRecalTimeCheckBox.setSelected(true);
					HomeRecalTimeSelected = 	HomeRecalTimeCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}    
			});    
		
		}
		return HomeRecalTimeEditField;
	}
}
