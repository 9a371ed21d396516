package dk.pelnebex.tools;
import dk.pelnebex.tools.common.file.TextFileFilter;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Settings tool page for the HBSOQ. Each parameter has a text field or combo box plus a checkbox,
 * and each checkbox state is mirrored in a boolean field. The save and load handlers share a fixed
 * line-by-line file layout.
 */
public class HBSOQ extends HBToolBase {

	private JTextField jTextPaneChangeAlarmSetpoint;
	private JTextField jTextAlarmHyst;
	private JTextField jTextPaneChangeFilterTimeConst;
	private JLabel alarmSetpoint;
	private JLabel alarmHysteresis;
	private JCheckBox jalarmSetpointCheckBox;
	boolean alarmHystSelected;
	boolean FilterTimeConstSelected;
	/**
	 * False means Analog and true means Digital. The save handler writes the mode word from this
	 * flag, not from the combo box.
	 */
	boolean SelectedAnalogOrDigital_mode;
	/**
	 * False means NC and true means NO, matching combo indices 0 and 1.
	 */
	boolean SelectedNCorNOmode;
	boolean analogOrDigitalModeSelected;
	private JCheckBox jFilterTimeConstCheckBox;
	private JCheckBox jalarmHystCheckBox;
	JFileChooser fc;
	BufferedReader inputReader;
	BufferedWriter outputWriter;
	boolean alarmPointSelected;
	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JLabel alarmRelayFuncText;
	boolean NCorNOModeSelected;
	boolean StepFourSelected;
	boolean StepThreeSelected;
	boolean StepTwoSelected;
	boolean StepOneSelected;
	private JButton jSaveFileButton;
	private JButton jRestoreSettingButton;
	private JComboBox<String> jComboBoxanalogOrDigitalMode;
	private JCheckBox jAnalogOrDigitalOutputCheckBox;
	private JLabel SettingFileName;
	boolean SettingFileLoaded;
	private JComboBox<String> comboBoxNCorNO;
	private JCheckBox checkBoNCOrNO;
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
	 * Builds the save button on first call. Its handler writes the settings in the same order the
	 * load handler reads them back.
	 */
	private JButton getJSaveFileButton() {
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings...", Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(212, 377, 165, 35));
			jSaveFileButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.setSelectedFile(new File(""));
					fc.addChoosableFileFilter(new TextFileFilter());
					int returnVal = fc.showSaveDialog(getJPanel6());
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						File fileToSave = fc.getSelectedFile();
						String filePath = fileToSave.getPath();
						String fileName = fc.getSelectedFile().getName();
						boolean NonCharactorOrDigitFound = false;
						// Names already containing ".hbp" anywhere skip this check. Any other name
						// may contain only letters, digits, '_', '(', ')' and spaces. For example,
						// "tank 2" passes, while "tank.2" is rejected because of the dot.
						if (fileName.indexOf(".hbp") == -1) {
							for (int i = 0; i < fileName.length(); i++) {
								if (!Character.isDigit(fileName.charAt(i)) && !Character.isLetter(fileName.charAt(i))
										&& fileName.charAt(i) != '_' && fileName.charAt(i) != '(' && fileName.charAt(i) != ')'
										&& fileName.charAt(i) != ' ') {
									NonCharactorOrDigitFound = true;
								}
							}
						}
						if (NonCharactorOrDigitFound) {
							JOptionPane.showMessageDialog(null, "Filename must not contain following characters: !'#\u00a4%&<>|=?~",
									"alert", JOptionPane.ERROR_MESSAGE);
						} else {
							// The extension is appended to the full path, so "C:\x\tank" becomes
							// "C:\x\tank.hbp".
							if (fileName.indexOf(".hbp") == -1)
								fileToSave = new File(filePath + ".hbp");
							try {
								try {
									outputWriter = new BufferedWriter(new FileWriter(fileToSave));
									// The header line must match the text the load handler
									// compares against exactly, or the file is rejected as wrong.
									outputWriter.write("HBSOQ Setting file");
									outputWriter.newLine();
									// Line order is header, mode, alarm setpoint, hysteresis,
									// NC/NO, filter time constant, steps one to four, zero cal,
									// span cal. Reordering these lines breaks files read by the
									// load handler.
									if (!SelectedAnalogOrDigital_mode)
										outputWriter.write("Analog");
									else
										outputWriter.write("Digital");
									outputWriter.newLine();
									outputWriter.write(jTextPaneChangeAlarmSetpoint.getText());
									outputWriter.newLine();
									outputWriter.write(jTextAlarmHyst.getText());
									outputWriter.newLine();
									// Writes the relay mode word from the flag, using the same
									// true-means-NO rule.
									if (SelectedNCorNOmode)
										outputWriter.write("NO");
									else
										outputWriter.write("NC");
									outputWriter.newLine();
									outputWriter.write(jTextPaneChangeFilterTimeConst.getText());
									outputWriter.newLine();
									outputWriter.write(textFieldStepOne.getText());
									outputWriter.newLine();
									outputWriter.write(textFieldStepTwo.getText());
									outputWriter.newLine();
									outputWriter.write(textFieldStepThree.getText());
									outputWriter.newLine();
									outputWriter.write(textFieldStepFour.getText());
									outputWriter.newLine();
									// Zero and span calibration are saved as raw text with no
									// checkbox state.
									outputWriter.write(textFieldZeroCal.getText());
									outputWriter.newLine();
									outputWriter.write(textFieldSPANCal.getText());
									outputWriter.newLine();
								} catch (IOException e1) {
									e1.printStackTrace();
									JOptionPane.showMessageDialog(null,
											"The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!",
											"alert", JOptionPane.ERROR_MESSAGE);
								}
							} finally {
								try {
									// Flushing and closing happen whether or not writing failed,
									// so a partly written file is still closed.
									if (outputWriter != null) {
										outputWriter.flush();
										outputWriter.close();
									}
								} catch (IOException ex) {
									ex.printStackTrace();
								}
							}
						}
					}
				}
			});
		}
		return jSaveFileButton;
	}

	/**
	 * Builds the load button on first call. Its handler reads the layout written by the save
	 * handler, one readLine per field in the same order.
	 */
	private JButton getJRestoreSettingButton() {
		if (jRestoreSettingButton == null) {
			jRestoreSettingButton = new JButton("Load settings...", Graphics.OpenImage);
			jRestoreSettingButton.setBounds(new Rectangle(25, 377, 165, 35));
			jRestoreSettingButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.setSelectedFile(new File(""));
					fc.addChoosableFileFilter(new TextFileFilter());
					int returnVal = fc.showOpenDialog(getJPanel6());

					if (returnVal == JFileChooser.APPROVE_OPTION) {
						File file = fc.getSelectedFile();
						String line = null;
						try {
							inputReader = new BufferedReader(new FileReader(file));
							try {
								line = inputReader.readLine();
								// A missing or different first line shows an error and changes no
								// fields.
								if (line != null && line.compareTo("HBSOQ Setting file") == 0) {

									line = inputReader.readLine();
									// Any mode word other than "Analog" or "Digital" leaves the
									// combo box and mode flag as they were.
									if (line.compareTo("Analog") == 0) {
										// Changing the index fires the combo box's own listener.
										// That listener toggles which controls are enabled and
										// clears the loaded-file marker, which is why the marker
										// is set only after every field has been read.
										jComboBoxanalogOrDigitalMode.setSelectedIndex(0);
										SelectedAnalogOrDigital_mode = false;
										jAnalogOrDigitalOutputCheckBox.setSelected(true);
										analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
									} else if (line.compareTo("Digital") == 0) {
										jComboBoxanalogOrDigitalMode.setSelectedIndex(1);
										SelectedAnalogOrDigital_mode = true;
										jAnalogOrDigitalOutputCheckBox.setSelected(true);
										analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
									}

									line = inputReader.readLine();
									// Each loaded value also ticks its checkbox, marking the
									// parameter as selected for sending to the sensor.
									jTextPaneChangeAlarmSetpoint.setText(line);
									jalarmSetpointCheckBox.setSelected(true);
									alarmPointSelected = jalarmSetpointCheckBox.isSelected();

									line = inputReader.readLine();
									jTextAlarmHyst.setText(line);
									jalarmHystCheckBox.setSelected(true);
									alarmHystSelected = jalarmHystCheckBox.isSelected();

									line = inputReader.readLine();
									// As with the mode word, an unrecognised relay word keeps the
									// current NC/NO choice.
									if (line.compareTo("NC") == 0) {
										comboBoxNCorNO.setSelectedIndex(0);
										SelectedNCorNOmode = false;
										checkBoNCOrNO.setSelected(true);
										NCorNOModeSelected = checkBoNCOrNO.isSelected();
									} else if (line.compareTo("NO") == 0) {
										// Index 1 is "NO", so the flag becomes true, matching what
										// the save handler writes.
										comboBoxNCorNO.setSelectedIndex(1);
										SelectedNCorNOmode = true;
										checkBoNCOrNO.setSelected(true);
										NCorNOModeSelected = checkBoNCOrNO.isSelected();
									}

									line = inputReader.readLine();
									jTextPaneChangeFilterTimeConst.setText(line);
									jFilterTimeConstCheckBox.setSelected(true);
									FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();

									line = inputReader.readLine();
									textFieldStepOne.setText(line);
									checkBoxStepOne.setSelected(true);
									StepOneSelected = checkBoxStepOne.isSelected();

									line = inputReader.readLine();
									textFieldStepTwo.setText(line);
									checkBoxStepTwo.setSelected(true);
									StepTwoSelected = checkBoxStepTwo.isSelected();

									line = inputReader.readLine();
									textFieldStepThree.setText(line);
									checkBoxStepThree.setSelected(true);
									StepThreeSelected = checkBoxStepThree.isSelected();

									line = inputReader.readLine();
									textFieldStepFour.setText(line);
									checkBoxStepFour.setSelected(true);
									StepFourSelected = checkBoxStepFour.isSelected();

									line = inputReader.readLine();
									// The calibration fields are filled without touching any
									// checkbox.
									textFieldZeroCal.setText(line);
									line = inputReader.readLine();
									textFieldSPANCal.setText(line);

									// This must stay after the combo box updates above, because
									// their listener resets this flag and the file name label.
									SettingFileLoaded = true;
									SettingFileName.setText(file.getName());

									JOptionPane.showMessageDialog(null,
											"                                         Loading HBSOQ settings successfully\nPress 'Set Configuration' on 'Edit Configuration' page to update the sensor configuration",
											"Success", JOptionPane.INFORMATION_MESSAGE);

								} else {
									JOptionPane.showMessageDialog(null, "Wrong HBSOQ setting file", "alert", JOptionPane.ERROR_MESSAGE);
								}
							} catch (IOException e1) {
								e1.printStackTrace();
							} finally {
								try {
									inputReader.close();
								} catch (IOException ex) {
									ex.printStackTrace();
								}
							}
						} catch (FileNotFoundException e2) {
							e2.printStackTrace();
						}
					}
				}
			});
		}
		return jRestoreSettingButton;
	}

	/**
	 * Combo box items must stay in this order, because index 0 is "Analog" and index 1 is
	 * "Digital". The load handler selects by index.
	 */
	private JComboBox<String> getJComboBoxanalogOrDigitalMode() {
		if (jComboBoxanalogOrDigitalMode == null) {
			jComboBoxanalogOrDigitalMode = new JComboBox<String>();
			jComboBoxanalogOrDigitalMode.setBounds(new Rectangle(25, 152, 70, 25));
			jComboBoxanalogOrDigitalMode.addItem("Analog");
			jComboBoxanalogOrDigitalMode.addItem("Digital");
			jComboBoxanalogOrDigitalMode.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The index can be -1 when nothing is selected, and in that case nothing is
					// changed.
					int IsItemSelected = jComboBoxanalogOrDigitalMode.getSelectedIndex();
					if (IsItemSelected >= 0) {
						String calFunc = jComboBoxanalogOrDigitalMode.getItemAt(jComboBoxanalogOrDigitalMode.getSelectedIndex())
								.toString();
						if (calFunc.compareTo("Analog") == 0) {
							SelectedAnalogOrDigital_mode = false;
							// In Analog mode the alarm controls are greyed out and the step output
							// controls are enabled. Digital mode does the reverse.
							fadeoutControl(true);
						} else if (calFunc.compareTo("Digital") == 0) {
							SelectedAnalogOrDigital_mode = true;
							fadeoutControl(false);
						}
						jAnalogOrDigitalOutputCheckBox.setSelected(true);
						analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
						// Any mode change, including one caused by loading a file, marks the
						// settings as no longer coming from a file and blanks the file name label.
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return jComboBoxanalogOrDigitalMode;
	}

	/**
	 * True disables the alarm setpoint, hysteresis and NC/NO relay controls and enables the four
	 * output step controls. False swaps both groups. Only the mode combo box calls this, passing
	 * true for Analog.
	 */
	private void fadeoutControl(boolean select) {
		if (select) {
			this.alarmSetpoint.setEnabled(false);
			this.jalarmSetpointCheckBox.setEnabled(false);
			this.jTextPaneChangeAlarmSetpoint.setEnabled(false);
			this.alarmHysteresis.setEnabled(false);
			this.jTextAlarmHyst.setEnabled(false);
			this.jalarmHystCheckBox.setEnabled(false);
			this.comboBoxNCorNO.setEnabled(false);
			this.alarmRelayFuncText.setEnabled(false);
			this.checkBoNCOrNO.setEnabled(false);

			this.OutputStepOne.setEnabled(true);
			this.textFieldStepOne.setEnabled(true);
			this.checkBoxStepOne.setEnabled(true);
			this.OutputStepTwo.setEnabled(true);
			this.textFieldStepTwo.setEnabled(true);
			this.checkBoxStepTwo.setEnabled(true);
			this.OutputStepThree.setEnabled(true);
			this.textFieldStepThree.setEnabled(true);
			this.checkBoxStepThree.setEnabled(true);
			this.OutputStepFour.setEnabled(true);
			this.textFieldStepFour.setEnabled(true);
			this.checkBoxStepFour.setEnabled(true);
		} else {
			this.alarmSetpoint.setEnabled(true);
			this.jalarmSetpointCheckBox.setEnabled(true);
			this.jTextPaneChangeAlarmSetpoint.setEnabled(true);
			this.alarmHysteresis.setEnabled(true);
			this.jTextAlarmHyst.setEnabled(true);
			this.jalarmHystCheckBox.setEnabled(true);
			this.comboBoxNCorNO.setEnabled(true);
			this.alarmRelayFuncText.setEnabled(true);
			this.checkBoNCOrNO.setEnabled(true);

			this.OutputStepOne.setEnabled(false);
			this.textFieldStepOne.setEnabled(false);
			this.checkBoxStepOne.setEnabled(false);
			this.OutputStepTwo.setEnabled(false);
			this.textFieldStepTwo.setEnabled(false);
			this.checkBoxStepTwo.setEnabled(false);
			this.OutputStepThree.setEnabled(false);
			this.textFieldStepThree.setEnabled(false);
			this.checkBoxStepThree.setEnabled(false);
			this.OutputStepFour.setEnabled(false);
			this.textFieldStepFour.setEnabled(false);
			this.checkBoxStepFour.setEnabled(false);
		}
	}

	/**
	 * Keeps the mode-selected flag in step when the user ticks or unticks the checkbox by hand.
	 */
	private JCheckBox getJAnalogOrDigitalOutputCheckBox() {
		if (jAnalogOrDigitalOutputCheckBox == null) {
			jAnalogOrDigitalOutputCheckBox = new JCheckBox();
			jAnalogOrDigitalOutputCheckBox.setBounds(new Rectangle(135, 154, 20, 20));
			jAnalogOrDigitalOutputCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
				}
			});
		}
		return jAnalogOrDigitalOutputCheckBox;
	}

}
