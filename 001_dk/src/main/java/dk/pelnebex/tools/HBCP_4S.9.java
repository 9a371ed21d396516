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

/**
 * Calibration screen for one sensor. Each control is built on first request by its getter and
 * cached in its field, so repeated calls return the same instance and attach no extra listeners.
 */
public class HBCP_4S extends HBToolBase {
	Timer timer5;
	Timer timer6;
	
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

	@SuppressWarnings("deprecation")
	private JButton getBtnStart4mACal() {
		if (btnStart4mACal == null) {
			btnStart4mACal = new JButton();
			btnStart4mACal.setText("Start 4mA cal");
			btnStart4mACal.setBounds(new Rectangle(257, 40, 192, 23));
			// This later call sets the final position and size, so the Rectangle bounds on the
			// line above have no lasting effect.
			btnStart4mACal.setBounds(25, 459, 122, 25);
			// Each calibration button uses the same sequence. It sets its own request flag, stops
			// the configuration-poll and no-reply timers, cancels timer5 and timer6, then calls
			// TimerToDo(800, 5). The flag is set first so it is already visible to whatever the
			// scheduled work reads. A cancelled java.util.Timer accepts no new tasks, so these two
			// timers stay unusable unless they are replaced.
			btnStart4mACal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					start4mACalFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();   
					TimerToDo(800, 5);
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
	@SuppressWarnings("deprecation")
	private JButton getBtnStart20mACal() {
		if (btnStart20mACal == null) {
			btnStart20mACal = new JButton();
			btnStart20mACal.setText("Start 20mA cal");
			btnStart20mACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStart20mACal.setBounds(190, 458, 122, 25);
			// Same stop-and-reschedule sequence as the 4 mA button. Only the flag it raises
			// differs.
			btnStart20mACal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					start20mACalFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();   
					TimerToDo(800, 5);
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
	@SuppressWarnings("deprecation")
	private JButton getButton_1_1() {
		if (btnStopmACal == null) {
			btnStopmACal = new JButton();
			btnStopmACal.setText("Stop mA cal");
			btnStopmACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStopmACal.setBounds(358, 459, 122, 25);
			// Same stop-and-reschedule sequence as the 4 mA button. Only the flag it raises
			// differs.
			btnStopmACal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					stopmACalFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();   
					TimerToDo(800, 5);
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
	@SuppressWarnings("deprecation")
	private JButton getBtnIncreaseMa() {
		if (btnIncreaseMa == null) {
			btnIncreaseMa = new JButton();
			btnIncreaseMa.setText("Increase mA");
			btnIncreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
			btnIncreaseMa.setBounds(25, 515, 122, 25);
			// Same stop-and-reschedule sequence as the 4 mA button. Only the flag it raises
			// differs.
			btnIncreaseMa.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					increasemAFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();   
					TimerToDo(800, 5);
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
	@SuppressWarnings("deprecation")
	private JButton getBtnDecreaseMa() {
		if (btnDecreaseMa == null) {
			btnDecreaseMa = new JButton();
			btnDecreaseMa.setText("Decrease mA");
			btnDecreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
			btnDecreaseMa.setBounds(190, 514, 122, 25);
			// Same stop-and-reschedule sequence as the 4 mA button. Only the flag it raises
			// differs.
			btnDecreaseMa.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					decreasemAFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();   
					TimerToDo(800, 5);
				}
			});
		}
		return btnDecreaseMa;
	}
	private JComboBox<String> getSensorIDcomboBox() {
		if (SensorIDcomboBox == null) {
			SensorIDcomboBox = new JComboBox<String>();
			SensorIDcomboBox.setBounds(new Rectangle(25, 152, 70, 25));
			SensorIDcomboBox.setBounds(368, 572, 94, 25);
			SensorIDcomboBox.addItem ("HBCT");
			SensorIDcomboBox.addItem ("HBTS");
			SensorIDcomboBox.addItem ("HBCP_4S");
			SensorIDcomboBox.addItem ("HBSOQ");
			SensorIDcomboBox.addItem ("HBDF_AO1");
			SensorIDcomboBox.addItem ("HBX_AO1");
			
			
			// Maps the chosen sensor name to the numeric ID kept in SelectedSensorIDValue. A name
			// with no matching branch leaves the previous value in place.
			SensorIDcomboBox.addActionListener (new ActionListener () {
				public void actionPerformed(ActionEvent e) {
					String calFunc;
					int IsItemSelected = SensorIDcomboBox.getSelectedIndex();
					// getSelectedIndex returns -1 when nothing is selected. In that case neither
					// the ID nor the checkbox changes.
					if(IsItemSelected >= 0) {
						calFunc = SensorIDcomboBox.getItemAt(SensorIDcomboBox.getSelectedIndex()).toString();
						if (calFunc.compareTo("HBCT") == 0){
							SelectedSensorIDValue = 32800;
						}
						else if (calFunc.compareTo("HBTS") == 0){
							SelectedSensorIDValue = 32784;
						}
						else if (calFunc.compareTo("HBCP_4S") == 0){
							SelectedSensorIDValue = 32785;
						}
						else if (calFunc.compareTo("HBSOQ") == 0){
							SelectedSensorIDValue = 32786;
						}
						else if (calFunc.compareTo("HBDF_AO1") == 0){
							SelectedSensorIDValue = 32787;
						}
						else if (calFunc.compareTo("HBX_AO1") == 0){
							SelectedSensorIDValue = 32788;
						}
						else if (calFunc.compareTo("HBX_AO1") == 0){
							SelectedSensorIDValue = 32788;
						}
						// setSelected does not fire the checkbox's ActionListener, so the flag is
						// copied here by hand. Choosing a sensor always marks the ID as selected.
						// SensorIDcheckBox must already be built when this listener runs.
						SensorIDcheckBox.setSelected(true);
						SensorIDSelected = SensorIDcheckBox.isSelected();
					}
				}
			}
					);   
		}
		return SensorIDcomboBox;
	}
	private JCheckBox getSensorIDcheckBox() {
		if (SensorIDcheckBox == null) {
			SensorIDcheckBox = new JCheckBox();
			SensorIDcheckBox.setBounds(new Rectangle(135, 154, 20, 20));
			SensorIDcheckBox.setBounds(475, 571, 20, 20);
			// Keeps SensorIDSelected in step with a user click on the checkbox.
			SensorIDcheckBox.addActionListener (new ActionListener () {
				public void actionPerformed(ActionEvent e) {
					SensorIDSelected = SensorIDcheckBox.isSelected();
				}
			});
		}
		return SensorIDcheckBox;
	}
	private JTextField getTextFieldStepOne() {
		if (textFieldStepOne == null) {
			textFieldStepOne = new JTextField();
			// The default text is set before the listener is attached, so it does not tick the
			// checkbox or clear the loaded-settings state.
			textFieldStepOne.setText("10");
			textFieldStepOne.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldStepOne.setBounds(190, 199, 60, 25);
			// Every edit to the step value ticks its checkbox and drops the loaded-settings state,
			// because the field no longer matches the file. setSelected fires no ActionListener,
			// so StepOneSelected is updated directly. checkBoxStepOne and SettingFileName must
			// exist before the first edit, or these handlers fail on a null field.
			textFieldStepOne.getDocument().addDocumentListener(new DocumentListener() {
				// Plain-text documents fire this only for attribute changes, so insertUpdate and
				// removeUpdate handle normal typing. A replace arrives as a remove followed by an
				// insert, which runs the handler twice.
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepOne.setSelected(true);
					StepOneSelected = checkBoxStepOne.isSelected();
					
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
			});   		}
		return textFieldStepOne;
	}
	private JTextField getTextFieldStepTwo() {
		if (textFieldStepTwo == null) {
			textFieldStepTwo = new JTextField();
			// The default is set before the listener is attached, so it does not count as an edit.
			textFieldStepTwo.setText("25");
			textFieldStepTwo.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldStepTwo.setBounds(190, 255, 60, 25);
			// Same edit handling as step one: tick checkBoxStepTwo, sync StepTwoSelected and clear
			// the loaded-settings state.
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
			});   		}
		return textFieldStepTwo;
	}
	private JTextField getTextFieldStepThree() {
		if (textFieldStepThree == null) {
			textFieldStepThree = new JTextField();
			// The default is set before the listener is attached, so it does not count as an edit.
			textFieldStepThree.setText("50");
			textFieldStepThree.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldStepThree.setBounds(190, 302, 60, 25);
			// Same edit handling as step one, applied to step three's checkbox and flag.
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
			});   		}
		return textFieldStepThree;
	}
	private JTextField getTextFieldStepFour() {
		if (textFieldStepFour == null) {
			textFieldStepFour = new JTextField();
			// The default is set before the listener is attached, so it does not count as an edit.
			textFieldStepFour.setText("80");
			textFieldStepFour.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldStepFour.setBounds(368, 152, 60, 25);
			// Same edit handling as step one, applied to step four's checkbox and flag.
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
			});   		}
		return textFieldStepFour;
	}
	private JCheckBox getCheckBoxStepOne() {
		if (checkBoxStepOne == null) {
			checkBoxStepOne = new JCheckBox();
			checkBoxStepOne.setBounds(new Rectangle(135, 204, 20, 20));
			checkBoxStepOne.setBounds(292, 202, 20, 20);
			// A user click updates the flag here. Programmatic ticks from the text field are
			// synced in the field's listener instead.
			checkBoxStepOne.addActionListener (new ActionListener () {
				public void actionPerformed(ActionEvent e) {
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
			// A user click updates the flag here. Programmatic ticks from the text field are
			// synced in the field's listener instead.
			checkBoxStepTwo.addActionListener (new ActionListener () {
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
			checkBoxStepThree.setBounds(292,302, 20, 20);
			// A user click updates the flag here. Programmatic ticks from the text field are
			// synced in the field's listener instead.
			checkBoxStepThree.addActionListener (new ActionListener () {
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
			// A user click updates the flag here. Programmatic ticks from the text field are
			// synced in the field's listener instead.
			checkBoxStepFour.addActionListener (new ActionListener () {
				public void actionPerformed(ActionEvent e) {
					StepFourSelected = checkBoxStepFour.isSelected();
				}
			});   
		}
		return checkBoxStepFour;
	}
	private JLabel getOutputStepOne() {
		if (OutputStepOne == null) {
			OutputStepOne = new JLabel();
			// The step values are percentages of output. The defaults are 10, 25, 50 and 80 for
			// steps one to four.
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
