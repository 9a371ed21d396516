package dk.pelnebex.tools;

import FileManagement.FileChooser;

import ValdeZa.ValdeZa_2;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class HBUNICAP_SW extends HBToolBase {

	/** Path to the configuration file. */
	String ConfigurationFilePath;

	private JTextField textFieldFilterTime;
	private JCheckBox chckBxFilterTime;
	/** Reader used to iterate over the loaded settings file lines. */
	BufferedReader inputReader;
	private JComboBox<String> comboBoxSensorType;
	private JButton jRestoreSettingButton;
	private JLabel SettingFileName;
	boolean SettingFileLoaded;
	private JTextField textFieldTrigger;
	private JCheckBox chckBxHysteresis;
	private JTextField textFieldHysteresis;
	private JCheckBox chckBxTrigger;
	private JCheckBox chckBxOutput;
	private JTextField textFieldMaxCalibration;
	private JTextField textFieldMaxCalibrationHbor;
	private JTextField textFieldTriggerHbor;
	private JCheckBox chckBxTriggerHbor;
	private JTextField textFieldHysteresisHbor;
	private JCheckBox chckBxHysteresisHbor;
	private JTextField textFieldMeasurement;
	private JCheckBox chckBxHighLimit;
	private JCheckBox chckBxSensorType;
	private JComboBox<String> comboBoxOutput;
	private JTextField textFieldMinCalibration;
	private JComboBox<String> comboBoxHighLimit;
	private JComboBox<String> comboBoxMode;
	private JCheckBox chckBxMode;
	private JComboBox<String> comboBoxHallSensor;
	private JCheckBox chckBxHallSensor;
	private JTextField textFieldHeaterSetPoint;
	private JCheckBox chckBxHeaterSetPoint;
	private JTextField textFieldHighLimitSetPoint;
	private JCheckBox chckBxHighLimitSetPoint;
	private JTextField textFieldHighLimitHysteresis;
	private JCheckBox chckBxHighLimitHysteresis;
	private JTextField textFieldTemperatureMeasurement;
	private JTextField textFieldTemperatureOffset;
	private JTextField textFieldCapacitiveOffset;
	private JCheckBox chckBxTemperatureOffset;
	private JCheckBox chckBxCapacitiveOffset;
	private JComboBox<String> comboBoxLedIndication;
	private JCheckBox chckBxLedIndication;
	private JTextField textFieldCompensationTempMin;
	private JTextField textFieldCompensationTempMax;
	private JTextField textFieldCompMin;
	private JTextField textFieldCompMax;
	private JCheckBox chckBxCompensationTempMax;
	private JCheckBox chckBxCompMax;
	private JCheckBox chckBxCompMin;
	private JTextField textFieldCapacitanceMin;
	private JCheckBox chckBxCapacitanceMin;

	/**
	 * This method initializes jRestoreSettingButton.
	 * @return Button descriptor used for restoring setting file.
	 */
	private JButton getJRestoreSettingButton() {
		// The button is built on first call only, so the listener is attached once however often
		// this getter is called.
		if (jRestoreSettingButton == null) {
			jRestoreSettingButton = new JButton("Load settings file", Graphics.OpenImage);
			jRestoreSettingButton.setBounds(new Rectangle(200, 541, 165, 35));
			jRestoreSettingButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					LoadSettings();
				}
			});
		}
		return jRestoreSettingButton;
	}

	/**
	 * Load the setting file and fill the UI fields with the setting file values.
	 */
	void LoadSettings() {
		String 		Line;
		JFileChooser  	fc;
		File    file;
		int returnVal;

		fc = new JFileChooser();
		fc=FileChooser.createFileChooser(false);
		returnVal = fc.showOpenDialog(null);
		// On cancel or dialog error, nothing is changed, not even the configuration file.
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			file = fc.getSelectedFile();
			// Write the last known load file into the configuration file
			ValdeZa_2.replaceLine(ConfigurationFilePath,
					"LastKnownLoad: ",
					"LastKnownLoad: "+file);
			// The configuration file has already recorded this file as the last load, even if it
			// turns out to be unreadable or has the wrong header.
			Line=null;
			try {
				// A file that cannot be opened only prints a stack trace; the user sees no dialog.
				inputReader = new BufferedReader(new FileReader(file));
				try {
					Line = inputReader.readLine();// Read the first line from the loaded file

					// The first line must equal the header exactly, with case and surrounding
					// spaces counting. An empty file gives null here and gets the error dialog
					// instead of a NullPointerException.
					if(Line != null && Line.compareTo("UNICAP SW Setting file")==0) {

						// From here on, each value is found only by its line position. The read
						// order below is the file format, so inserting, removing or reordering a
						// read shifts every later field to the wrong control.
						textFieldFilterTime.setText(readLineWithEmpty(inputReader));
						chckBxFilterTime.setSelected(true);

						// For a non-editable combo box, Swing ignores a value that is not in its
						// item list and keeps the current selection, while the checkbox is still
						// ticked.
						comboBoxSensorType.setSelectedItem(readLineWithEmpty(inputReader));
						chckBxSensorType.setSelected(true);

						comboBoxOutput.setSelectedItem(readLineWithEmpty(inputReader));
						chckBxOutput.setSelected(true);

						comboBoxHighLimit.setSelectedItem(readLineWithEmpty(inputReader));
						chckBxHighLimit.setSelected(true);

						textFieldTrigger.setText(readLineWithEmpty(inputReader));
						chckBxTrigger.setSelected(true);

						textFieldHysteresis.setText(readLineWithEmpty(inputReader));
						chckBxHysteresis.setSelected(true);

						comboBoxMode.setSelectedItem(readLineWithEmpty(inputReader));
						chckBxMode.setSelected(true);

						comboBoxLedIndication.setSelectedItem(readLineWithEmpty(inputReader));
						chckBxLedIndication.setSelected(true);

						textFieldTriggerHbor.setText(readLineWithEmpty(inputReader));
						chckBxTriggerHbor.setSelected(true);

						textFieldHysteresisHbor.setText(readLineWithEmpty(inputReader));
						chckBxHysteresisHbor.setSelected(true);

						comboBoxHallSensor.setSelectedItem(readLineWithEmpty(inputReader));
						chckBxHallSensor.setSelected(true);

						textFieldHeaterSetPoint.setText(readLineWithEmpty(inputReader));
						chckBxHeaterSetPoint.setSelected(true);

						textFieldHighLimitSetPoint.setText(readLineWithEmpty(inputReader));
						chckBxHighLimitSetPoint.setSelected(true);

						textFieldHighLimitHysteresis.setText(readLineWithEmpty(inputReader));
						chckBxHighLimitHysteresis.setSelected(true);

						textFieldTemperatureOffset.setText(readLineWithEmpty(inputReader));
						chckBxTemperatureOffset.setSelected(true);

						textFieldCapacitiveOffset.setText(readLineWithEmpty(inputReader));
						chckBxCapacitiveOffset.setSelected(true);

						// These five values only set text and tick no checkbox.
						textFieldMinCalibration.setText(readLineWithEmpty(inputReader));

						textFieldMaxCalibration.setText(readLineWithEmpty(inputReader));

						textFieldMaxCalibrationHbor.setText(readLineWithEmpty(inputReader));

						textFieldMeasurement.setText(readLineWithEmpty(inputReader));

						textFieldTemperatureMeasurement.setText(readLineWithEmpty(inputReader));

						textFieldCompensationTempMin.setText(readLineWithEmpty(inputReader));
						chckBxCompensationTempMax.setSelected(true);

						textFieldCompensationTempMax.setText(readLineWithEmpty(inputReader));
						chckBxCompensationTempMax.setSelected(true);

						textFieldCompMin.setText(readLineWithEmpty(inputReader));
						chckBxCompMin.setSelected(true);

						textFieldCompMax.setText(readLineWithEmpty(inputReader));
						chckBxCompMax.setSelected(true);

						textFieldCapacitanceMin.setText(readLineWithEmpty(inputReader));
						chckBxCapacitanceMin.setSelected(true);

						// This is reached only if every read above succeeded. An IOException part
						// way leaves the earlier fields filled but this flag and the file name
						// label unchanged.
						SettingFileLoaded=true;
						SettingFileName.setText(file.getName());

						JOptionPane.showMessageDialog(null,
								"Loading HBLC setting successfully\n" +
										"Press 'Save to sensor' on 'Basic settings' page to update the sensor configuration",
								"Success",
								JOptionPane.INFORMATION_MESSAGE);
					}
					else
						JOptionPane.showMessageDialog(null,
								"Wrong HBLC setting file",
								"alert",
								JOptionPane.ERROR_MESSAGE);
				} catch (IOException e1) {e1.printStackTrace();}
			} catch (FileNotFoundException e2) {e2.printStackTrace();}
		}
	}

	/**
	 * Read next line of the file and replace a missing line with empty string.
	 * @param reader The open file.
	 * @return The next line of file or string "" if end of file is detected.
	 * @throws IOException Any reading error.
	 */
	private static String readLineWithEmpty(BufferedReader reader) throws IOException {
		// This turns end of file into "", so a settings file with fewer lines than expected still
		// loads and reports success. Every missing field is cleared, and combo boxes keep their
		// selection.
		String line = reader.readLine();
		return line != null ? line : "";
	}
}
