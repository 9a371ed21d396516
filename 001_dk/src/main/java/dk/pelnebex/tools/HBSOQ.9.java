package dk.pelnebex.tools;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

@SuppressWarnings("serial")
public class HBSOQ extends HBToolBase {

	Timer timer5;
	Timer timer6;

	// Variable that decide which function that is selected
	boolean start4mACalFunctionSelected;
	boolean start20mACalFunctionSelected;
	boolean stopmACalFunctionSelected;
	boolean increasemAFunctionSelected;
	boolean decreasemAFunctionSelected;
	boolean SensorIDSelected;
	boolean StepFourSelected;
	boolean StepThreeSelected;
	boolean StepTwoSelected;
	boolean StepOneSelected;

	private JLabel SettingFileName;	
	boolean SettingFileLoaded;

	// Start 4mA cal function
	private JButton btnStart4mACal;
	private JLabel Start20mACal;
	private JButton btnStart20mACal;
	private JLabel lblStopmACalibrate;
	private JButton btnStopmACal;
	private JLabel lblIncreaseMa;
	private JButton btnIncreaseMa;
	private JLabel lblDecreaseMa;
	private JButton btnDecreaseMa;
	private JComboBox<String> SensorIDcomboBox;
	private JCheckBox SensorIDcheckBox;
	private JTextField textFieldStepOne;
	private JTextField textFieldStepTwo;
	private JTextField textFieldStepThree;
	private JTextField textFieldStepFour;
	private JCheckBox checkBoxStepOne;
	private JCheckBox checkBoxStepTwo;
	private JCheckBox checkBoxStepThree;
	private JCheckBox checkBoxStepFour;
	private JLabel OutputStepOne;
	private JLabel OutputStepTwo;
	private JLabel OutputStepThree;
	private JLabel OutputStepFour;

	/**
	 * Lazily builds the button once. Later calls return the same instance, so the listener is
	 * attached only once.
	 */
	private JButton getBtnStart4mACal() {
		if (btnStart4mACal == null) {
			btnStart4mACal = new JButton();
			btnStart4mACal.setText("Start 4mA cal");
			btnStart4mACal.setBounds(new Rectangle(257, 40, 192, 23));
			// The second setBounds replaces the Rectangle set just above, so only these bounds
			// take effect. The same holds for every paired setBounds in this class.
			btnStart4mACal.setBounds(25, 459, 122, 25);
			btnStart4mACal.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					start4mACalFunctionSelected = true;
					// The flag is set before the timers are stopped, so whatever TimerToDo(800,5)
					// schedules can already see which function was chosen.
					StopGetConfigurationsTimer();		// The cyclic time has been cancelled!
					StopNoReplyTimer();
					// timer5 and timer6 must be assigned before this button is clicked, or
					// cancel() throws a NullPointerException. A cancelled java.util.Timer can
					// never schedule again, so a new Timer is needed before either is reused.
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800,5);
				}
			});
		}
		return btnStart4mACal;
	}

	private JLabel getStart20mACal() {
		if (Start20mACal == null) {
			Start20mACal = new JLabel();
			Start20mACal.setText("Start 20 mA Calibrate:");
			Start20mACal.setBounds(new Rectangle(25, 554, 145, 15));
			Start20mACal.setBounds(190, 439, 122, 15);
		}
		return Start20mACal;
	}

	private JButton getBtnStart20mACal() {
		if (btnStart20mACal == null) {
			btnStart20mACal = new JButton();
			btnStart20mACal.setText("Start 20mA cal");
			btnStart20mACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStart20mACal.setBounds(190, 458, 122, 25);
			btnStart20mACal.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					start20mACalFunctionSelected = true;
					StopGetConfigurationsTimer();		// The cyclic time has been cancelled!
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800,5);
				}
			});
		}
		return btnStart20mACal;
	}

	private JLabel getLabel_6_1() {
		if (lblStopmACalibrate == null) {
			lblStopmACalibrate = new JLabel();
			lblStopmACalibrate.setText("Stop mA Calibrate:");
			lblStopmACalibrate.setBounds(new Rectangle(25, 554, 145, 15));
			lblStopmACalibrate.setBounds(358, 440, 122, 15);
		}
		return lblStopmACalibrate;
	}

	private JButton getButton_1_1() {
		if (btnStopmACal == null) {
			btnStopmACal = new JButton();
			btnStopmACal.setText("Stop mA cal");
			btnStopmACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStopmACal.setBounds(358, 459, 122, 25);
			btnStopmACal.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					stopmACalFunctionSelected = true;
					StopGetConfigurationsTimer();		// The cyclic time has been cancelled!
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800,5);
				}
			});
		}
		return btnStopmACal;
	}

	private JLabel getLblIncreaseMa() {
		if (lblIncreaseMa == null) {
			lblIncreaseMa = new JLabel();
			lblIncreaseMa.setText("Increase mA:");
			lblIncreaseMa.setBounds(new Rectangle(25, 554, 145, 15));
			lblIncreaseMa.setBounds(25, 496, 122, 15);
		}
		return lblIncreaseMa;
	}

	private JButton getBtnIncreaseMa() {
		if (btnIncreaseMa == null) {
			btnIncreaseMa = new JButton();
			btnIncreaseMa.setText("Increase mA");
			btnIncreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
			btnIncreaseMa.setBounds(25, 515, 122, 25);
			btnIncreaseMa.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					increasemAFunctionSelected = true;
					StopGetConfigurationsTimer();		// The cyclic time has been cancelled!
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800,5);
				}
			});
		}
		return btnIncreaseMa;
	}

	private JLabel getLblDecreaseMa() {
		if (lblDecreaseMa == null) {
			lblDecreaseMa = new JLabel();
			lblDecreaseMa.setText("Decrease mA:");
			lblDecreaseMa.setBounds(new Rectangle(25, 554, 145, 15));
			lblDecreaseMa.setBounds(190, 495, 122, 15);
		}
		return lblDecreaseMa;
	}

	private JButton getBtnDecreaseMa() {
		if (btnDecreaseMa == null) {
			btnDecreaseMa = new JButton();
			btnDecreaseMa.setText("Decrease mA");
			btnDecreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
			btnDecreaseMa.setBounds(190, 514, 122, 25);
			btnDecreaseMa.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					decreasemAFunctionSelected = true;
					StopGetConfigurationsTimer();		// The cyclic time has been cancelled!
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800,5);
				}
			});
		}
		return btnDecreaseMa;
	}

	/**
	 * Lazily builds the sensor combo box. Each listed item except the last has its own
	 * SelectedSensorIDValue below.
	 */
	private JComboBox<String> getSensorIDcomboBox() {
		if (SensorIDcomboBox == null) {
			SensorIDcomboBox = new JComboBox<String>();
			SensorIDcomboBox.setBounds(new Rectangle(25, 152, 70, 25));
			SensorIDcomboBox.setBounds(368, 572, 94, 25);
			SensorIDcomboBox.addItem("HBCT");
			SensorIDcomboBox.addItem("HBTS");
			SensorIDcomboBox.addItem("HBCP_4S");
			SensorIDcomboBox.addItem("HBSOQ");
			SensorIDcomboBox.addItem("HBDF_AO1");
			SensorIDcomboBox.addItem("HBX_AO1"); 
			SensorIDcomboBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// getSelectedIndex() returns -1 when nothing is selected, so the guard skips
					// the mapping and leaves the checkbox untouched.
					int IsItemSelected = SensorIDcomboBox.getSelectedIndex();
					if( IsItemSelected >= 0 ) {
						String calFunc = SensorIDcomboBox.getItemAt(SensorIDcomboBox.getSelectedIndex()).toString();
						// compareTo(...) == 0 is an exact, case-sensitive match on the item text,
						// so renaming a combo item without changing its branch here leaves
						// SelectedSensorIDValue unchanged.
						if(calFunc.compareTo("HBCT") == 0) {SelectedSensorIDValue = 32800;}
						else if(calFunc.compareTo("HBTS") == 0) { SelectedSensorIDValue = 32784;}
						else if(calFunc.compareTo("HBCP_4S") == 0) {SelectedSensorIDValue = 32785;}
						else if(calFunc.compareTo("HBSOQ") == 0) {SelectedSensorIDValue = 32786;}
						else if(calFunc.compareTo("HBDF_AO1") == 0) {SelectedSensorIDValue = 32787;}
						// Choosing any item forces the checkbox on and copies its state into
						// SensorIDSelected. SensorIDcheckBox must be built before the first
						// selection, or this throws a NullPointerException.
						SensorIDcheckBox.setSelected(true);
						SensorIDSelected = SensorIDcheckBox.isSelected();
					}
				}
			});
		}
		return SensorIDcomboBox;
	}

	private JCheckBox getSensorIDcheckBox() {
		if (SensorIDcheckBox == null) {
			SensorIDcheckBox = new JCheckBox();
			SensorIDcheckBox.setBounds(new Rectangle(135, 154, 20, 20));
			SensorIDcheckBox.setBounds(475, 571, 20, 20);
			SensorIDcheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Only this listener can turn SensorIDSelected off. A combo selection always
					// turns it back on.
					SensorIDSelected = SensorIDcheckBox.isSelected();
				}
			});
		}
		return SensorIDcheckBox;
	}
	/**
	 * Lazily builds the step-one field. Each edit revalidates, selects the step and invalidates
	 * the loaded settings file.
	 */
	private JTextField getTextFieldStepOne() {
		if (textFieldStepOne == null) {
			textFieldStepOne = new JTextField();
			// The default is set before the DocumentListener is attached, so it does not mark the
			// step selected or clear SettingFileLoaded. Any later setText, including one from
			// loading a settings file, fires the listener.
			textFieldStepOne.setText("10");
			textFieldStepOne.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldStepOne.setBounds(190, 199, 60, 25);
			textFieldStepOne.getDocument().addDocumentListener(new DocumentListener() {

				// A plain-text document like this one fires only insertUpdate and removeUpdate.
				// changedUpdate is kept so all three handlers behave the same.
				public void changedUpdate(DocumentEvent e) {
					// Validation runs on every keystroke. Replacing the text fires removeUpdate
					// and then insertUpdate, so it runs twice.
					ValidateVariable();				// This function validate the numbers! 
					// Any edit selects this step. The box stays ticked until the user clears it.
					checkBoxStepOne.setSelected(true);
					StepOneSelected = checkBoxStepOne.isSelected();
					// After any hand edit the values no longer match a loaded settings file, so
					// the loaded flag is cleared and the file name is blanked.
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepOne.setSelected(true);
					StepOneSelected = checkBoxStepOne.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepOne.setSelected(true);
					StepOneSelected = checkBoxStepOne.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return textFieldStepOne;
	}

	private JTextField getTextFieldStepTwo() {
		if (textFieldStepTwo == null) {
			textFieldStepTwo = new JTextField();
			// The default takes effect without firing the listener, for the same reason as step
			// one.
			textFieldStepTwo.setText("25");
			textFieldStepTwo.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldStepTwo.setBounds(190, 255, 60, 25);
			textFieldStepTwo.getDocument().addDocumentListener(new DocumentListener() {

				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepTwo.setSelected(true);
					StepTwoSelected = checkBoxStepTwo.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepTwo.setSelected(true);
					StepTwoSelected = checkBoxStepTwo.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepTwo.setSelected(true);
					StepTwoSelected = checkBoxStepTwo.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return textFieldStepTwo;
	}

	private JTextField getTextFieldStepThree() {
		if (textFieldStepThree == null) {
			textFieldStepThree = new JTextField();
			// The default takes effect without firing the listener, for the same reason as step
			// one.
			textFieldStepThree.setText("50");
			textFieldStepThree.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldStepThree.setBounds(190, 302, 60, 25);
			textFieldStepThree.getDocument().addDocumentListener(new DocumentListener() {

				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepThree.setSelected(true);
					StepThreeSelected = checkBoxStepThree.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepThree.setSelected(true);
					StepThreeSelected = checkBoxStepThree.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepThree.setSelected(true);
					StepThreeSelected = checkBoxStepThree.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return textFieldStepThree;
	}

	private JTextField getTextFieldStepFour() {
		if (textFieldStepFour == null) {
			textFieldStepFour = new JTextField();
			// The default takes effect without firing the listener, for the same reason as step
			// one.
			textFieldStepFour.setText("80");
			textFieldStepFour.setBounds(new Rectangle(25, 202, 60, 25));
			// Step four sits in a separate column from steps one to three, beside its checkbox and
			// label at x=368 to 475.
			textFieldStepFour.setBounds(368, 152, 60, 25);
			textFieldStepFour.getDocument().addDocumentListener(new DocumentListener() {

				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepFour.setSelected(true);
					StepFourSelected = checkBoxStepFour.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepFour.setSelected(true);
					StepFourSelected = checkBoxStepFour.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepFour.setSelected(true);
					StepFourSelected = checkBoxStepFour.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return textFieldStepFour;
	}

	/**
	 * Lazily creates the checkbox for step one. The text field's listener also ticks this box, so
	 * it must exist before the first edit of that field.
	 */
	private JCheckBox getCheckBoxStepOne() {
		if (checkBoxStepOne == null) {
			checkBoxStepOne = new JCheckBox();
			checkBoxStepOne.setBounds(new Rectangle(135, 204, 20, 20));
			checkBoxStepOne.setBounds(292, 202, 20, 20);
			checkBoxStepOne.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// SettingFileLoaded is left alone, so ticking or clearing a step does not mark
					// the settings as changed.
					StepOneSelected = checkBoxStepOne.isSelected();
				}
			});
		}
		return checkBoxStepOne;
	}

	private JCheckBox getCheckBoxStepTwo() {
		if (checkBoxStepTwo == null) {
			checkBoxStepTwo = new JCheckBox();
			checkBoxStepTwo.setBounds(new Rectangle(135, 204, 20, 20));
			checkBoxStepTwo.setBounds(292, 253, 20, 20);
			checkBoxStepTwo.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					StepTwoSelected = checkBoxStepTwo.isSelected();
				}
			});
		}
		return checkBoxStepTwo;
	}

	private JCheckBox getCheckBoxStepThree() {
		if (checkBoxStepThree == null) {
			checkBoxStepThree = new JCheckBox();
			checkBoxStepThree.setBounds(new Rectangle(135, 204, 20, 20));
			checkBoxStepThree.setBounds(292, 302, 20, 20);
			checkBoxStepThree.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					StepThreeSelected = checkBoxStepThree.isSelected();
				}
			});
		}
		return checkBoxStepThree;
	}

	private JCheckBox getCheckBoxStepFour() {
		if (checkBoxStepFour == null) {
			checkBoxStepFour = new JCheckBox();
			checkBoxStepFour.setBounds(new Rectangle(135, 204, 20, 20));
			checkBoxStepFour.setBounds(475, 152, 20, 20);
			checkBoxStepFour.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					StepFourSelected = checkBoxStepFour.isSelected();
				}
			});
		}
		return checkBoxStepFour;
	}

	/**
	 * Lazily builds the caption for step one. The step values are percentages.
	 */
	private JLabel getOutputStepOne() {
		if (OutputStepOne == null) {
			OutputStepOne = new JLabel();
			OutputStepOne.setText("Output step 1 in %:");
			OutputStepOne.setBounds(new Rectangle(190, 131, 142, 15));
			OutputStepOne.setBounds(190, 181, 142, 15);
		}
		return OutputStepOne;
	}

	private JLabel getOutputStepTwo() {
		if (OutputStepTwo == null) {
			OutputStepTwo = new JLabel();
			OutputStepTwo.setText("Output step 2 in %:");
			OutputStepTwo.setBounds(new Rectangle(190, 131, 142, 15));
			OutputStepTwo.setBounds(190, 231, 142, 15);
		}
		return OutputStepTwo;
	}

	private JLabel getOutputStepThree() {
		if (OutputStepThree == null) {
			OutputStepThree = new JLabel();
			OutputStepThree.setText("Output step 3 in %:");
			OutputStepThree.setBounds(new Rectangle(190, 131, 142, 15));
			OutputStepThree.setBounds(190, 281, 142, 15);
		}
		return OutputStepThree;
	}

	private JLabel getOutputStepFour() {
		if (OutputStepFour == null) {
			OutputStepFour = new JLabel();
			OutputStepFour.setText("Output step 4 in %:");
			OutputStepFour.setBounds(new Rectangle(190, 131, 142, 15));
			OutputStepFour.setBounds(368, 131, 142, 15);
		}
		return OutputStepFour;
	}
}
