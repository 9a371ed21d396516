package dk.pelnebex.tools;

import dk.pelnebex.tools.common.file.TextFileFilter;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class DISC_ProcapRF05_2Wire extends HBToolBase {

	boolean SelectedCalibrationFunction;
	int SelectedtempOffsetRange;
	int SelectedRefrigerantType;
	int SelectedStandpipeSize;
	int SelectedMechanicalType;
	int SelectedControlOutput;
	boolean SelectedOutputRange;
	boolean SelectedTempComOn_Off;
	
	private JTextField jTextPaneFilterFunctionConstant;
	JFileChooser fc;
	BufferedWriter outputWriter;
	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JButton jSaveFileButton;
	private JTextField jTextPaneCOMPosValue;
	private JTextField jTextPaneCOMNegValue;
	private JTextField textFieldMeasurementLength;
	private JTextField OffsetTextField;
	private JTextField OffsetMinimumTextField;

	/*
	 * Builds the save-settings button; its action writes the current settings
	 * line by line to a .hbp text file.
	 */
	private JButton getJSaveFileButton() {
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings file", Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(24, 518, 165, 35));
			jSaveFileButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					//Disable the "All Files" filter.
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					// Clearing the selection stops the previous file name being suggested again.
					fc.setSelectedFile(new File(""));
					fc.addChoosableFileFilter(new TextFileFilter());

					int returnVal = fc.showSaveDialog(getJPanel1());
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						File fileToSave = fc.getSelectedFile();
						String filePath = fileToSave.getPath();

						// Check for wrong letters in name.
						String fileName = fc.getSelectedFile().getName();
						boolean NonCharactorOrDigitFound = false;
						// The character check runs only when the name lacks ".hbp" anywhere; a
						// name containing ".hbp" is accepted as typed, whatever other characters
						// it holds.
						if (fileName.indexOf(".hbp") == -1) {
							for (int i = 0; i < fileName.length(); i++) {
								// Allowed characters are letters, digits, underscore, parentheses,
								// space, plus, minus, ampersand and percent; any other character,
								// including a dot, rejects the name.
								if (!Character.isDigit(fileName.charAt(i)) && !Character
										.isLetter(fileName.charAt(i))
										&& fileName.charAt(i) != '_'
										&& fileName.charAt(i) != '('
										&& fileName.charAt(i) != ')' && fileName.charAt(i) != ' '
										&& fileName.charAt(i) != '+'
										&& fileName.charAt(i) != '-'
										&& fileName.charAt(i) != '&'
										&& fileName.charAt(i) != '%')
									NonCharactorOrDigitFound = true;
							}
						}
						if (!NonCharactorOrDigitFound) {
							if (fileName.indexOf(".hbp") == -1) {
								// The extension is appended to the full path, so "C:\data\tank1"
								// becomes "C:\data\tank1.hbp".
								fileToSave = new File(filePath + ".hbp");
							}
							try {
								// FileWriter overwrites an existing file of the same name without
								// asking, and writes with the platform default encoding, which
								// affects the "½" and "°" characters below.
								outputWriter = new BufferedWriter(new FileWriter(fileToSave));
								// The file is line-oriented and positional: each setting occupies
								// a fixed line, so the write order below is the file format and
								// must not be reordered.
								outputWriter.write("HB 2-Wire Level Transmitter Setting file");
								outputWriter.newLine();
								outputWriter.write(jTextPaneFilterFunctionConstant.getText());
								outputWriter.newLine();
								// Line 3 of the file: calibration function as "ON" or "OFF".
								if (SelectedCalibrationFunction)
									outputWriter.write("ON");
								else
									outputWriter.write("OFF");
								outputWriter.newLine();
								// An index with no matching branch writes an empty line, keeping
								// the following lines in position.
								if (SelectedMechanicalType == 0) {
									outputWriter.write("Probe sensor");
								} else if (SelectedMechanicalType == 1) {
									outputWriter.write("Wire sensor");
								} else if (SelectedMechanicalType == 2) {
									outputWriter.write("Flex probe sensor");
								} else if (SelectedMechanicalType == 2) {
									outputWriter.write("HBLT-A2 probe");
								} else if (SelectedMechanicalType == 2) {
									outputWriter.write("HBLT-A2 Inch probe");
								}
								outputWriter.newLine();
								// Refrigerant index 0 to 10 maps to a fixed text; the text, not
								// the index, is stored.
								if (SelectedRefrigerantType == 0) {
									outputWriter.write("NH3");
								} else if (SelectedRefrigerantType == 1) {
									outputWriter.write("CO2");
								} else if (SelectedRefrigerantType == 2) {
									outputWriter.write("OIL");
								} else if (SelectedRefrigerantType == 3) {
									outputWriter.write("HFC R134a");
								} else if (SelectedRefrigerantType == 4) {
									outputWriter.write("HFC R507");
								} else if (SelectedRefrigerantType == 5) {
									outputWriter.write("HFC R404A");
								} else if (SelectedRefrigerantType == 6) {
									outputWriter.write("HFC R407C");
								} else if (SelectedRefrigerantType == 7) {
									outputWriter.write("HFC R410A");
								} else if (SelectedRefrigerantType == 8) {
									outputWriter.write("HFC R22");
								} else if (SelectedRefrigerantType == 9) {
									outputWriter.write("HFO R1234ZE");
								} else if (SelectedRefrigerantType == 10) {
									outputWriter.write("HFO R1233ZD");
								}
								outputWriter.newLine();
								outputWriter.write(textFieldMeasurementLength.getText());
								outputWriter.newLine();
								// Standpipe index 0 to 6; the inch mark is written as an escaped
								// double quote inside the value.
								if (SelectedStandpipeSize == 0) {
									outputWriter.write("DN25 1\"");
								} else if (SelectedStandpipeSize == 1) {
									outputWriter.write("DN32 1½\"");
								} else if (SelectedStandpipeSize == 2) {
									outputWriter.write("DN40 1½\"");
								} else if (SelectedStandpipeSize == 3) {
									outputWriter.write("DN50 2\"");
								} else if (SelectedStandpipeSize == 4) {
									outputWriter.write("DN65 2½\"");
								} else if (SelectedStandpipeSize == 5) {
									outputWriter.write("DN80 3\"");
								} else if (SelectedStandpipeSize == 6) {
									outputWriter.write("DN100 4\"");
								}
								outputWriter.newLine();
								// Temperature offset range index 0 to 10, in 10 °C bands from -60
								// to 60 °C, except the first band which spans 20 °C.
								if (SelectedtempOffsetRange == 0) {
									outputWriter.write("-60 - -40°C");
								} else if (SelectedtempOffsetRange == 1) {
									outputWriter.write("-40 - -30°C");
								} else if (SelectedtempOffsetRange == 2) {
									outputWriter.write("-30 - -20°C");
								} else if (SelectedtempOffsetRange == 3) {
									outputWriter.write("-20 - -10°C");
								} else if (SelectedtempOffsetRange == 4) {
									outputWriter.write("-10 - 0°C");
								} else if (SelectedtempOffsetRange == 5) {
									outputWriter.write("0 - 10°C");
								} else if (SelectedtempOffsetRange == 6) {
									outputWriter.write("10 - 20°C");
								} else if (SelectedtempOffsetRange == 7) {
									outputWriter.write("20 - 30°C");
								} else if (SelectedtempOffsetRange == 8) {
									outputWriter.write("30 - 40°C");
								} else if (SelectedtempOffsetRange == 9) {
									outputWriter.write("40 - 50°C");
								} else if (SelectedtempOffsetRange == 10) {
									outputWriter.write("50 - 60°C");
								}
								outputWriter.newLine();
								// False writes "Not active", true writes "Temp. offset".
								if (!SelectedTempComOn_Off) {
									outputWriter.write("Not active");
								} else {
									outputWriter.write("Temp. offset");
								}
								outputWriter.newLine();
								outputWriter.write(OffsetTextField.getText());
								outputWriter.newLine();
								outputWriter.write(OffsetMinimumTextField.getText());
								outputWriter.newLine();
								// The admin marker line tells a reader how many lines follow: with
								// "ADMINSettingsTrue" four more lines (COM positive, COM negative,
								// control output, output range) come before the zero and span
								// values; with "ADMINSettingsFalse" those four are absent.
								if (administratorRights) {
									outputWriter.write("ADMINSettingsTrue");
									outputWriter.newLine();
									outputWriter.write(jTextPaneCOMPosValue.getText());
									outputWriter.newLine();
									outputWriter.write(jTextPaneCOMNegValue.getText());
									outputWriter.newLine();
									// Control output indices are not in text order: 0 is analog, 1
									// is PWM.
									if (SelectedControlOutput == 1) {
										outputWriter.write("PWM");
									} else if (SelectedControlOutput == 0) {
										outputWriter.write("Analog 4-20mA");
									} else if (SelectedControlOutput == 2) {
										outputWriter.write("Stepper motor");
									} else if (SelectedControlOutput == 3) {
										outputWriter.write("Analog & datalog");
									} else if (SelectedControlOutput == 4) {
										outputWriter.write("Step. & datalog");
									}
									outputWriter.newLine();
									// False means 4-20mA, true means 0-20mA.
									if (!SelectedOutputRange) {
										outputWriter.write("4-20mA");
									} else {
										outputWriter.write("0-20mA");
									}
									outputWriter.newLine();
								} else {
									outputWriter.write("ADMINSettingsFalse");
									outputWriter.newLine();
								}
								// Zero and span calibration values are always the last two lines,
								// in both admin and non-admin files.
								outputWriter.write(textFieldZeroCal.getText());
								outputWriter.newLine();
								outputWriter.write(textFieldSPANCal.getText());
								outputWriter.newLine();
							} catch (IOException e1) {
								e1.printStackTrace();
								JOptionPane
										.showMessageDialog(
												null,
												"The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!",
												"alert", JOptionPane.ERROR_MESSAGE);
							} finally {
								// Flush and close run whether or not writing failed, so buffered
								// lines reach the file before the writer is released.
								try {
									if (outputWriter != null) {
										outputWriter.flush();
										outputWriter.close();
									}
								} catch (IOException e1) {
									e1.printStackTrace();
								}
							}
						} else {
							JOptionPane
									.showMessageDialog(
											null,
											"Filename must not contain following characters: !'#¤%&<>|=?~",
											"alert", JOptionPane.ERROR_MESSAGE);
						}
					}

				}
			});
		}
		return jSaveFileButton;
	}

}
