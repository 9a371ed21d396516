package dk.pelnebex.tools;

import FileManagement.FileChooser;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class HBLC extends HBToolBase {


	private JTextField jTextPaneFilterFunctionConstant = null;
	private JComboBox<String> jComboBoxControlOutput = null;
	private JTextField jTextPaneControlOuputSetting = null;
	private JButton jButtonSetToDeafault = null;
	BufferedWriter outputWriter;
	private JTextField textFieldZeroCal = null;
	private JTextField textFieldSPANCal = null;
	private JTextField jTextPaneIFactor = null;
	private JPanel jHBLCCommunicationSetting = null;
	private JButton jSaveFileButton = null;
	private JButton jRestoreSettingButton = null;
	private JLabel SaveSettings = null;
	private JTextField jTextPaneCOMPosValue = null;
	private JTextField jTextPaneCOMNegValue = null;
	private JTextField OffsetTextField = null;
	private JTextField StepperMotorSteptextField = null;
	private JTextField StepperMotorSpeedtextField = null;
	private JComboBox<String> OutputRangeComboBox = null;
	private JTextField HomeRecalTimeEditField = null;
	private JCheckBox SendAllDataCheckBox = null;
	private JComboBox<String> comboBoxRefrigerant;
	private JFormattedTextField textFieldMeasurementLength;
	private JTextField RampFunctionTextField = null;
	private JTextField ValveFiltertextEditField = null;
	private JComboBox<String> MechanicalTypecomboBox = null;
	private JTextField ValveFilterClosetextEditField = null;
	private JTextField OffsetMinimumTextField = null;
	private JTextField MinimumValveOpeningtextField = null;
	private JComboBox<String> SensorIDcomboBox;
	private JTextField MaximumValveOpeningtextField = null;
	private JTextField textFieldDigitalAlarm;
	private JTextField textFieldDigital2Hyst;
	
	private JTextField jTextPaneSettingRequiredLevel = null;;
	private JTextField jTextPanePBand = null;
	private JTextField jTextPaneAlarmHysterese = null;
	private JTextField jTextPaneAlarmDelay = null;
	private JTextField jTextPaneAlarmSetting = null;
	private JComboBox<String> comboBoxSelectUnits;
	private JTextField textFieldTempCompA;
	private JTextField textFieldTempCompB;
	boolean SelectedCalibrationFunction;
	int SelectedtempOffsetRange;
	int SelectedStandpipeSize;
	boolean SelectedOffsetCal;
	int SelectedRMSCurrentValue;
	int SelectedHoldingCurrentValue;
	boolean SelectedHighLowAlarm;
	boolean SelectedAnalogDigitalOutput;
	boolean SelectedAlarmRelayFunction;
	boolean SelectedRunInSignal;
	boolean SelectedControlLevelMode;
	boolean SelectedLEDIndication;
	boolean SelectedOutpurDirectionMode;
	Timer timer5;
	Timer timer6;
	private JTextField textFieldWireWValue;
	private JComboBox<String> comboBoxHfOrLf;
	private JTextField textFieldHeaterSetPoint;
	
	/**
	 * Created once on first call and cached, so repeated layout passes reuse the same button and
	 * do not add a second listener.
	 */
	private JButton getJButtonSetToDeafault() {
		if (jButtonSetToDeafault == null) {
			jButtonSetToDeafault = new JButton();
			jButtonSetToDeafault.setBounds(588, 515, 155, 25);
			jButtonSetToDeafault.setText("Reset sensor");
			jButtonSetToDeafault.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Unticks "send all data" before anything else so that the reset is not
					// followed by a full data send.
					SendAllDataCheckBox.setSelected(false);
					// A reset needs an open port; without one the user only gets an error dialog
					// and no timers are touched.
					if (serialPortHandler != null) {
						// The configuration polling, no-reply and timer5/timer6 tasks are all
						// stopped before the reset task is scheduled. A cancelled java.util.Timer
						// cannot take new tasks, so timer5 and timer6 must be replaced with new
						// instances before anything is scheduled on them again.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						// Schedules the reset as task number 6 after an 800 ms delay.
						TimerToDo(800, 6);
					} else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port","alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jButtonSetToDeafault;
	}

	/**
	 * Created once and cached. It uses GridBagLayout inside, but is placed by fixed bounds in its
	 * parent.
	 */
	private JPanel getJHBLCCommunicationSetting() {
		if (jHBLCCommunicationSetting == null) {
			jHBLCCommunicationSetting = new JPanel();
			jHBLCCommunicationSetting.setBounds(15, 4, 511, 95);
			jHBLCCommunicationSetting.setLayout(new GridBagLayout());
			final Border etched = BorderFactory.createEtchedBorder();
			final Border titled = BorderFactory.createTitledBorder(etched,
					"Communication settings:");
			jHBLCCommunicationSetting.setBorder(titled);
		}
		return jHBLCCommunicationSetting;
	}

	private JButton getJSaveFileButton() {
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings file",Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(24, 518, 165, 35));
			jSaveFileButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					SaveSettings();
				}
			});
		}
		return jSaveFileButton;
	}

	/**
	 * Writes every setting as one plain text line. There are no keys, so the line position is the
	 * only thing that identifies a value. Inserting, removing or reordering a write shifts every
	 * later line, so any reader of .hbp files must change in step.
	 */
	void SaveSettings() {
		int returnVal = 0;
		JFileChooser fc = new JFileChooser();
		fc = FileChooser.createFileChooser(true);
		returnVal = fc.showOpenDialog(null);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File fileToSave = fc.getSelectedFile();
			String filePath = fileToSave.getPath();
			String fileName = fc.getSelectedFile().getName();
			boolean NonCharactorOrDigitFound = false;
			// The character check only runs when the name has no ".hbp" in it. A name that already
			// contains ".hbp" is accepted as typed.
			if (fileName.indexOf(".hbp") == -1) {// Check if the name is
													// containing the extension
													// for the file
				for (int i = 0; i < fileName.length(); i++) {// check to see if
																// the filename
																// contains any
																// forbidden
																// characters
					// if some character or digit is not found in the alphabet,
					// the flag is set
					if (!Character.isDigit(fileName.charAt(i))
							&& !Character.isLetter(fileName.charAt(i))) {
						// Besides letters and digits (including non-ASCII letters, per
						// Character.isLetter), only _ ( ) space + - & % are allowed. Any other
						// character, such as '.', rejects the name. For example, "tank 1" passes,
						// but "tank.1" does not.
						if (fileName.charAt(i) != '_' && fileName.charAt(i) != '('
								&& fileName.charAt(i) != ')'
								&& fileName.charAt(i) != ' '
								&& fileName.charAt(i) != '+'
								&& fileName.charAt(i) != '-'
								&& fileName.charAt(i) != '&'
								&& fileName.charAt(i) != '%') {
							NonCharactorOrDigitFound = true;
						}
					}
				}
			}
			if (NonCharactorOrDigitFound)
			{	
				JOptionPane.showMessageDialog(null,"Filename must not contain following characters: !'#\u00a4%&<>|=?~", "alert", JOptionPane.ERROR_MESSAGE);
			} else {
				// "tank 1" is saved as "tank 1.hbp" in the same folder.
				if (fileName.indexOf(".hbp") == -1) {
					fileToSave = new File(filePath + ".hbp");
				}
			try {
				outputWriter = new BufferedWriter(new FileWriter(fileToSave));
				// The header line is always first in the file.
				outputWriter.write("HBLC Setting file");
				outputWriter.newLine();
				
				outputWriter.write(jTextPaneSettingRequiredLevel.getText());
				outputWriter.newLine();
				
				outputWriter.write(jTextPanePBand.getText());
				outputWriter.newLine();
				
				outputWriter.write(jTextPaneAlarmSetting.getText());
				outputWriter.newLine();
				
				// Each boolean is written as a fixed word pair, such as High/Low or NO/NC, never
				// as true/false. Changing a word changes the file format.
				if (SelectedHighLowAlarm == true) {
					outputWriter.write("High");
				} else {
					outputWriter.write("Low");
				}
				outputWriter.newLine();

				outputWriter.write(jTextPaneAlarmHysterese.getText());
				outputWriter.newLine();

				outputWriter.write(jTextPaneAlarmDelay.getText());
				outputWriter.newLine();
				
				if (SelectedAlarmRelayFunction == true) {
					outputWriter.write("NO");

				} else {
					outputWriter.write("NC");
				}
				outputWriter.newLine();
				
				outputWriter.write(jTextPaneFilterFunctionConstant.getText());
				outputWriter.newLine();

				if (SelectedCalibrationFunction == true) {
					outputWriter.write("ON");
				} else {
					outputWriter.write("OFF");
				}
				outputWriter.newLine();
				
				String controlOutput = jComboBoxControlOutput
						.getSelectedItem().toString();
				outputWriter.write(controlOutput);
				outputWriter.newLine();

				outputWriter.write(jTextPaneControlOuputSetting.getText());
				outputWriter.newLine();
				
				if (SelectedRunInSignal == true) {
					outputWriter.write("ON");
				} else {
					outputWriter.write("OFF");
				}
				outputWriter.newLine();
					
				if (SelectedControlLevelMode == true) {
					outputWriter.write("Control");
				} else {
					outputWriter.write("Level");
				}
				outputWriter.newLine();

				if (SelectedOutpurDirectionMode == true) {
					outputWriter.write("HP mode");
				} else {
					outputWriter.write("LP mode");
				}
				outputWriter.newLine();
				
				//Stepper motor
				outputWriter.write(StepperMotorSteptextField.getText());
				outputWriter.newLine();
	
				outputWriter.write(StepperMotorSpeedtextField.getText());
				outputWriter.newLine();

				//Stepper motor valve run current
				outputWriter.write(Integer.toString(SelectedRMSCurrentValue));
				outputWriter.newLine();

				//Stepper motor home recalibration time
				outputWriter.write(HomeRecalTimeEditField.getText());
				outputWriter.newLine();

				if (SelectedLEDIndication == true) {
					outputWriter.write("Control LED");
				} else {
					outputWriter.write("Alarm LED");
				}
				outputWriter.newLine();
				//Valve holding current value
				outputWriter.write(Integer.toString(SelectedHoldingCurrentValue));
				outputWriter.newLine();
				
				// The marker line records which layout follows. With admin rights, five more lines
				// come after it: COM+, COM-, a fixed "OFF", the output range and the offset
				// calibration. Without admin rights, only the marker is written. So every later
				// value sits five lines earlier when the file is saved without admin rights.
				if (administratorRights == true) {
					outputWriter.write("ADMINSettingsTrue");
					outputWriter.newLine();

					outputWriter.write(jTextPaneCOMPosValue.getText());
					outputWriter.newLine();

					outputWriter.write(jTextPaneCOMNegValue.getText());
					outputWriter.newLine();
					
					// Always written as "OFF" in this slot, whatever the UI shows, so the line
					// count stays the same.
					outputWriter.write("OFF");
					outputWriter.newLine();

					outputWriter.write(OutputRangeComboBox.getSelectedItem().toString());
					outputWriter.newLine();

					if (SelectedOffsetCal == true) {
						outputWriter.write("ON");
					} else {
						outputWriter.write("OFF");
					}
					outputWriter.newLine();

				} else {
					outputWriter.write("ADMINSettingsFalse");
					outputWriter.newLine();
				}
				
				outputWriter.write(MechanicalTypecomboBox.getSelectedItem().toString());
				outputWriter.newLine();
				
				//Save fluid selection
				outputWriter.write(comboBoxRefrigerant.getSelectedItem().toString());
				outputWriter.newLine();
				
				//Save measurement length
				outputWriter.write(textFieldMeasurementLength.getText());
				outputWriter.newLine();

				//ramp function
				outputWriter.write(RampFunctionTextField.getText());
				outputWriter.newLine();
				
				//Steady state valve filter
				outputWriter.write(ValveFiltertextEditField.getText());
				outputWriter.newLine();
				
				//Closed valve valve filter
				outputWriter.write(ValveFilterClosetextEditField.getText());
				outputWriter.newLine();

				//Save standpipe size to file
				if (SelectedStandpipeSize == 0) {
					outputWriter.write("DN25 1\"");
				} else if (SelectedStandpipeSize == 1) {
					outputWriter.write("DN32 1\u00bd\"");
				} else if (SelectedStandpipeSize == 2) {
					outputWriter.write("DN40 1\u00bd\"");
				} else if (SelectedStandpipeSize == 3) {
					outputWriter.write("DN50 2\"");
				} else if (SelectedStandpipeSize == 4) {
					outputWriter.write("DN65 2\u00bd\"");
				} else if (SelectedStandpipeSize == 5) {
					outputWriter.write("DN80 3\"");
				} else if (SelectedStandpipeSize == 6) {
					outputWriter.write("DN100 4\"");
				}
				outputWriter.newLine();
				
				//the offset for the level sensor
				outputWriter.write(OffsetTextField.getText());
				outputWriter.newLine();

				//Minimum valve opening steps
				outputWriter.write(MinimumValveOpeningtextField.getText());
				outputWriter.newLine();

				//Maximum valve opening steps
				outputWriter.write(MaximumValveOpeningtextField.getText());
				outputWriter.newLine();
				
				//Offset minimum
				outputWriter.write(OffsetMinimumTextField.getText());
				outputWriter.newLine();
				
				//SelectedtempOffsetRange
				if (SelectedtempOffsetRange == 0) {
					outputWriter.write("-60 - -40\u00b0C");
				} else if (SelectedtempOffsetRange == 1) {
					outputWriter.write("-40 - -30\u00b0C");
				} else if (SelectedtempOffsetRange == 2) {
					outputWriter.write("-30 - -20\u00b0C");
				} else if (SelectedtempOffsetRange == 3) {
					outputWriter.write("-20 - -10\u00b0C");
				} else if (SelectedtempOffsetRange == 4) {
					outputWriter.write("-10 - 0\u00b0C");
				} else if (SelectedtempOffsetRange == 5) {
					outputWriter.write("0 - 10\u00b0C");
				} else if (SelectedtempOffsetRange == 6) {
					outputWriter.write("10 - 20\u00b0C");
				} else if (SelectedtempOffsetRange == 7) {
					outputWriter.write("20 - 30\u00b0C");
				} else if (SelectedtempOffsetRange == 8) {
					outputWriter.write("30 - 40\u00b0C");
				} else if (SelectedtempOffsetRange == 9) {
					outputWriter.write("40 - 50\u00b0C");
				} else if (SelectedtempOffsetRange == 10) {
					outputWriter.write("50 - 60\u00b0C");
				} else if (SelectedtempOffsetRange == 11) {
					outputWriter.write("60 - 70\u00b0C");
				} else if (SelectedtempOffsetRange == 12) {
					outputWriter.write("70 - 80\u00b0C");
				} else if (SelectedtempOffsetRange == 13) {
					outputWriter.write("80 - 90\u00b0C");
				} else if (SelectedtempOffsetRange == 14) {
					outputWriter.write("90 - 100\u00b0C");
				}
				outputWriter.newLine();
				
				// Analog or digital output mode
				if (SelectedAnalogDigitalOutput == false) {
					outputWriter.write("Analog");
				} else if (SelectedAnalogDigitalOutput == true) {
					outputWriter.write("Digital");
				}
				outputWriter.newLine();
				
				//Digital alarm
				outputWriter.write(textFieldDigitalAlarm.getText());
				outputWriter.newLine();
				
				//Digital hysteresis
				outputWriter.write(textFieldDigital2Hyst.getText());
				outputWriter.newLine();
				
				// CALIBRATION
				// ZERO CALIBRATION
				outputWriter.write(textFieldZeroCal.getText());
				outputWriter.newLine();

				// SPAN CALIBRATION
				outputWriter.write(textFieldSPANCal.getText());
				outputWriter.newLine();

				outputWriter.write(jTextPaneIFactor.getText());
				outputWriter.newLine();
				
				// If nothing is selected for the HF/LF setting when saving, use LF.
				if ((comboBoxHfOrLf.getSelectedItem() == null))
				{
					comboBoxHfOrLf.setSelectedItem("LF");
				}
				outputWriter.write(comboBoxHfOrLf.getSelectedItem().toString());
				outputWriter.newLine();
				
				// If the field was never created, "0" is written so the line still exists.
				if ((textFieldTempCompA == null)) {
					outputWriter.write("0"); // No temperature compensation
				} else {
					outputWriter.write(textFieldTempCompA.getText()); //Temperature coefficient
				}
				outputWriter.newLine();
				
				if ((textFieldTempCompB == null)) {
					outputWriter.write("0"); // No temperature compensation
				} else {
					outputWriter.write(textFieldTempCompB.getText()); //Temperature coefficient
				}
				outputWriter.newLine();
				
				// Write "0" when the value is not a number
				String s = textFieldWireWValue.getText();
                try {
                    Float.parseFloat(s);
                } catch (NumberFormatException e1) {
                    s = "0";
                }
				outputWriter.write(s);
				outputWriter.newLine();
				
				//Heater setpoint
				String sSetpoint = textFieldHeaterSetPoint.getText();
				outputWriter.write(sSetpoint);
				outputWriter.newLine();
				
				// Units and sensor ID are the last two lines of the file. New settings should be
				// appended after them so older positions keep their meaning.
				outputWriter.write(comboBoxSelectUnits.getSelectedItem().toString());
				outputWriter.newLine();
				
				outputWriter.write(SensorIDcomboBox.getSelectedItem().toString());
				outputWriter.newLine();

			} catch (IOException e1) {
					e1.printStackTrace();
					JOptionPane.showMessageDialog(null,	"The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!",
							"alert",
							JOptionPane.ERROR_MESSAGE);
				} finally {
					try {
						// The writer is flushed and closed on both success and failure, so a
						// partly written file still gets whatever was buffered.
						if (outputWriter != null) {
							outputWriter.flush();
							outputWriter.close();
						}
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
		}
		}
	}

	/**
	 * Created once and cached like the save button.
	 */
	private JButton getJRestoreSettingButton() {
		if (jRestoreSettingButton == null) {
			jRestoreSettingButton = new JButton("Load settings file",Graphics.OpenImage);
			jRestoreSettingButton.setBounds(new Rectangle(24, 585, 165, 35));
			jRestoreSettingButton.addActionListener(new java.awt.event.ActionListener() {
						@Override
						public void actionPerformed(java.awt.event.ActionEvent e) {
							LoadSettings();
						}
					});
		}
		return jRestoreSettingButton;
	}

}
