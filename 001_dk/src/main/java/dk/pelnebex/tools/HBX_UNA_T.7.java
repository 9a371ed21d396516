package dk.pelnebex.tools;
import dk.pelnebex.tools.common.file.TextFileFilter;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

public class HBX_UNA_T extends HBToolBase {

    private JCheckBox jFilterTimeConstCheckBox = null;

    private JTextField jTextPaneChangeFilterTimeConst = null;

    boolean FilterTimeConstSelected;

    JFileChooser fc;

    BufferedWriter outputWriter;
    BufferedReader inputReader;

    private JTextField textFieldZeroCal = null;

    private JTextField textFieldSPANCal = null;

    private JComboBox<String> comboBoxRefrigerant = null;

    private JCheckBox checkBoxRefrigerant = null;

    boolean RefrigerantFunctionSelected;

    int SelectedRefrigerantType;

    private JTextField textFieldXscale = null;

    private JComboBox<String> comboBoxSelectSensorType = null;

    private JCheckBox checkBoxSensorType = null;

    private JComboBox<String> comboBoxApplicationOVCOrDX = null;

    private JCheckBox checkBoxApplicationType = null;

    int SelectedApplicationMode;

    int SelectedSensorType;

    boolean applicationTypeSelected;

    boolean SensorTypeSelected;

    private JButton jSaveFileButton = null;

    private JButton jRestoreSettingButton = null;

    private JLabel SettingFileName;

    boolean SettingFileLoaded;

    private JButton getJSaveFileButton() {

        if (jSaveFileButton == null) {
            jSaveFileButton = new JButton("Save settings...", Graphics.SaveImage);
            jSaveFileButton.setBounds(new Rectangle(222, 368, 165, 35));
            jSaveFileButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {

                    fc.setAcceptAllFileFilterUsed(false);
                    fc.resetChoosableFileFilters();
                    fc.setSelectedFile(new File(""));

                    fc.addChoosableFileFilter(new TextFileFilter());

                    // The text fields, refrigerant, sensor and application values are written
                    // straight from the current fields with no validation, so whatever is typed
                    // ends up in the file as is.
                    int returnVal = fc.showSaveDialog(getJPanel6());
                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        File fileToSave = fc.getSelectedFile();
                        String filePath = fileToSave.getPath();
                        String fileName = fc.getSelectedFile().getName();

                        boolean NonCharactorOrDigitFound = false;

                        // The character check runs only when the chosen name has no ".hbp" in it;
                        // a name that already contains ".hbp" anywhere skips both the check and
                        // the extension append below.
                        if (fileName.indexOf(".hbp") == -1) {
                            for (int i = 0; i < fileName.length(); i++) {
                                // Allowed characters are letters, digits, underscore, parentheses
                                // and space; a dot counts as forbidden, so "my.settings" is
                                // rejected while "my settings" is saved as "my settings.hbp".
                                if ((Character.isDigit(fileName.charAt(i)) || Character.isLetter(fileName.charAt(i))
                                        || (fileName.charAt(i) == '_') || (fileName.charAt(i) == '(')
                                        || (fileName.charAt(i) == ')') || (fileName.charAt(i) == ' '))) {
                                } else {
                                    NonCharactorOrDigitFound = true;
                                }

                            }
                        }

                        if (NonCharactorOrDigitFound) {
                            JOptionPane.showMessageDialog(
                                    null, "Filename must not contain following characters: !'#¤%&<>|=?~", "alert",
                                    JOptionPane.ERROR_MESSAGE);
                            return;
                        } else {
                            // The extension is appended to the full path rather than the bare
                            // name, so the directory chosen in the dialog is kept.
                            if (fileName.indexOf(".hbp") == -1) {
                                fileToSave = new File(filePath + ".hbp");

                            }

                            try {
                                // FileWriter replaces any existing file of that name without
                                // asking.
                                outputWriter = new BufferedWriter(new FileWriter(fileToSave));

                                // The file is line oriented and the loader reads it back strictly
                                // by position: header, filter time constant, refrigerant, sensor
                                // type, application mode, X scale, zero cal, span cal. Adding,
                                // removing or reordering a line here must be matched in the
                                // restore listener.
                                outputWriter.write("HBX UNA Setting file");
                                outputWriter.newLine();

                                // write filter time constant value on second
                                // line
                                outputWriter.write(jTextPaneChangeFilterTimeConst.getText());
                                outputWriter.newLine();

                                // write 3rd line: Selected Refrigerant
                                // type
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
                                    outputWriter.write("HFC R1234ZE");

                                }
                                outputWriter.newLine();

                                // Sensor type 0 to 5 uses the same order as the loader's combo box
                                // indices; an unknown index writes an empty line.
                                if (SelectedSensorType == 0) {
                                    outputWriter.write("HBX-ROD 3/4\" L160mm");
                                } else if (SelectedSensorType == 1) {
                                    outputWriter.write("HBX-ROD 3/4\" L300mm");
                                } else if (SelectedSensorType == 2) {
                                    outputWriter.write("HBX-ROD 1\" L300mm");
                                } else if (SelectedSensorType == 3) {
                                    outputWriter.write("HBX-Inline DN25");
                                } else if (SelectedSensorType == 4) {
                                    outputWriter.write("HBX-Inline DN40");
                                } else if (SelectedSensorType == 5) {
                                    outputWriter.write("HBX-Inline DN50");
                                }
                                outputWriter.newLine();

                                // Only modes 0 and 1 are written; any other value produces an
                                // empty line.
                                if (SelectedApplicationMode == 0) {
                                    outputWriter.write("HBX-DX");
                                } else if (SelectedApplicationMode == 1) {
                                    outputWriter.write("HBX-OVC");
                                }
                                outputWriter.newLine();

                                outputWriter.write(textFieldXscale.getText());
                                outputWriter.newLine();

                                outputWriter.write(textFieldZeroCal.getText());
                                outputWriter.newLine();

                                outputWriter.write(textFieldSPANCal.getText());
                                outputWriter.newLine();

                            } catch (IOException e1) {
                                e1.printStackTrace();
                                JOptionPane.showMessageDialog(
                                        null,
                                        "The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!",
                                        "alert", JOptionPane.ERROR_MESSAGE);
                            } finally {
                                // The writer is flushed and closed here so the file is complete
                                // even if a write above failed part way.
                                try {
                                    // outputWriter is a field, so after a failed open it may still
                                    // hold the writer from an earlier save; close on an already
                                    // closed BufferedWriter has no effect.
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
            }

            );
        }

        return jSaveFileButton;
    }

    private JButton getJRestoreSettingButton() {

        if (jRestoreSettingButton == null) {
            jRestoreSettingButton = new JButton("Load settings...", Graphics.OpenImage);
            jRestoreSettingButton.setBounds(new Rectangle(22, 368, 165, 35));

            jRestoreSettingButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // The chooser is shared with the save button, so filters and the preselected
                    // file are reset before each use to avoid carrying over the last dialog's
                    // state.
                    fc.setAcceptAllFileFilterUsed(false);
                    fc.resetChoosableFileFilters();
                    fc.setSelectedFile(new File(""));

                    fc.addChoosableFileFilter(new TextFileFilter());

                    int returnVal = fc.showOpenDialog(getJPanel6());
                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        File file = fc.getSelectedFile();
                        String line = null;
                        try {

                            // inputReader is stored in a field and is not closed in this listener,
                            // so each load leaves the file handle open until the reader is
                            // collected.
                            inputReader = new BufferedReader(new FileReader(file));

                            try {
                                // first line is the file header
                                line = inputReader.readLine();

                                // Only the header decides whether the file is accepted; the
                                // remaining lines are applied by position without further format
                                // checks.
                                if (line.compareTo("HBX UNA Setting file") == 0) {
                                    line = inputReader.readLine();
                                    // The filter time constant is taken as raw text, and loading
                                    // always ticks its checkbox, marking the value as selected
                                    // even if the saved text was empty.
                                    jTextPaneChangeFilterTimeConst.setText(line);
                                    // The boolean flags mirror the checkbox state right after
                                    // setting it, so they stay in step with the UI without waiting
                                    // for a checkbox event.
                                    jFilterTimeConstCheckBox.setSelected(true);

                                    FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();

                                    line = inputReader.readLine();
                                    // An unknown refrigerant label leaves the combo box,
                                    // SelectedRefrigerantType and the checkbox as they were before
                                    // the load.
                                    if (line.compareTo("NH3") == 0) {
                                        // Both the combo index and SelectedRefrigerantType are set
                                        // here because later saves write from
                                        // SelectedRefrigerantType, not from the combo box.
                                        comboBoxRefrigerant.setSelectedIndex(0);
                                        SelectedRefrigerantType = 0;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

                                    } else if (line.compareTo("CO2") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(1);
                                        SelectedRefrigerantType = 1;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

                                    } else if (line.compareTo("OIL") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(2);
                                        SelectedRefrigerantType = 2;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

                                    } else if (line.compareTo("HFC R134a") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(3);
                                        SelectedRefrigerantType = 3;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

                                    } else if (line.compareTo("HFC R507") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(4);
                                        SelectedRefrigerantType = 4;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

                                    } else if (line.compareTo("HFC R404A") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(5);
                                        SelectedRefrigerantType = 5;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

                                    } else if (line.compareTo("HFC R407C") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(6);
                                        SelectedRefrigerantType = 6;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

                                    } else if (line.compareTo("HFC R410A") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(7);
                                        SelectedRefrigerantType = 7;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

                                    } else if (line.compareTo("HFC R22") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(8);
                                        SelectedRefrigerantType = 8;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

                                    } else if (line.compareTo("HFC R1234ZE") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(9);
                                        SelectedRefrigerantType = 9;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

                                    }

                                    line = inputReader.readLine();
                                    // Sensor labels must match the save strings exactly, including
                                    // the escaped inch quote; an unknown label leaves the previous
                                    // sensor selection in place.
                                    if (line.compareTo("HBX-ROD 3/4\" L160mm") == 0) {
                                        comboBoxSelectSensorType.setSelectedIndex(0);
                                        SelectedSensorType = 0;
                                        checkBoxSensorType.setSelected(true);
                                        SensorTypeSelected = checkBoxSensorType.isSelected();
                                    } else if (line.compareTo("HBX-ROD 3/4\" L300mm") == 0) {
                                        comboBoxSelectSensorType.setSelectedIndex(1);
                                        SelectedSensorType = 1;
                                        checkBoxSensorType.setSelected(true);
                                        SensorTypeSelected = checkBoxSensorType.isSelected();
                                    } else if (line.compareTo("HBX-ROD 1\" L300mm") == 0) {
                                        comboBoxSelectSensorType.setSelectedIndex(2);
                                        SelectedSensorType = 2;
                                        checkBoxSensorType.setSelected(true);
                                        SensorTypeSelected = checkBoxSensorType.isSelected();
                                    } else if (line.compareTo("HBX-Inline DN25") == 0) {
                                        comboBoxSelectSensorType.setSelectedIndex(3);
                                        SelectedSensorType = 3;
                                        checkBoxSensorType.setSelected(true);
                                        SensorTypeSelected = checkBoxSensorType.isSelected();
                                    } else if (line.compareTo("HBX-Inline DN40") == 0) {
                                        comboBoxSelectSensorType.setSelectedIndex(4);
                                        SelectedSensorType = 4;
                                        checkBoxSensorType.setSelected(true);
                                        SensorTypeSelected = checkBoxSensorType.isSelected();
                                    } else if (line.compareTo("HBX-Inline DN50") == 0) {
                                        comboBoxSelectSensorType.setSelectedIndex(5);
                                        SelectedSensorType = 5;
                                        checkBoxSensorType.setSelected(true);
                                        SensorTypeSelected = checkBoxSensorType.isSelected();
                                    }

                                    line = inputReader.readLine();
                                    // Only "HBX-DX" and "HBX-OVC" are recognised; anything else
                                    // keeps the current application mode.
                                    if (line.compareTo("HBX-DX") == 0) {
                                        comboBoxApplicationOVCOrDX.setSelectedIndex(0);
                                        SelectedApplicationMode = 0;
                                        checkBoxApplicationType.setSelected(true);
                                        applicationTypeSelected = checkBoxApplicationType.isSelected();
                                    } else if (line.compareTo("HBX-OVC") == 0) {
                                        comboBoxApplicationOVCOrDX.setSelectedIndex(1);
                                        SelectedApplicationMode = 1;
                                        checkBoxApplicationType.setSelected(true);
                                        applicationTypeSelected = checkBoxApplicationType.isSelected();
                                    }

                                    // The three calibration lines are copied into their fields
                                    // unchecked; a missing line sets the field to null, which
                                    // clears it.
                                    line = inputReader.readLine();
                                    textFieldXscale.setText(line);

                                    line = inputReader.readLine();
                                    textFieldZeroCal.setText(line);

                                    line = inputReader.readLine();
                                    textFieldSPANCal.setText(line);

                                    // SettingFileLoaded and the shown file name are set only after
                                    // every line has been applied, so a failure part way leaves
                                    // them unchanged.
                                    SettingFileLoaded = true;
                                    SettingFileName.setText(file.getName());

                                    // Loading only fills in the page; the message tells the user
                                    // the sensor itself is updated only after 'Set Configuration'
                                    // is pressed.
                                    JOptionPane
                                            .showMessageDialog(
                                                    null,
                                                    "                                         Loading HBX UNA settings successfully\n"
                                                            + "Press 'Set Configuration' on 'Edit Configuration' page to update the sensor configuration",
                                                    "Success", JOptionPane.INFORMATION_MESSAGE);
                                } else {
                                    JOptionPane.showMessageDialog(null, "Wrong HBX UNA setting file", "alert",
                                            JOptionPane.ERROR_MESSAGE);
                                }

                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }

                        } catch (FileNotFoundException e2) {
                            // A missing or unreadable file is only logged to the console; the user
                            // gets no dialog in that case.
                            e2.printStackTrace();
                        }

                    }
                }
            }

            );
        }

        return jRestoreSettingButton;
    }

}
