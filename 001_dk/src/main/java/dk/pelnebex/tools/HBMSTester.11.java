package dk.pelnebex.tools;

import dk.pelnebex.tools.common.file.TextFileFilter;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Rectangle;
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
import javax.swing.JProgressBar;
import javax.swing.JTextField;

public class HBMSTester extends HBToolBase {

    private JTextField jTextPaneChangeSetpoint = null;
    private JTextField jTextPanePband = null;
    private JTextField jTextPaneChangeFilterTimeConst = null;
    private JLabel Setpoint = null;
    private JLabel Pband = null;
    private JCheckBox jSetpointCheckBox = null;
    /**
     * The mode flags below are set both by the combo handlers and by loading a settings file, so
     * they always follow the last of the two to change them.
     */
    boolean SelectedCalFunction;
    boolean SelectedLP_HP_mode;
    boolean SelectedControl_Level_mode;
    boolean SelectedLevel_Temp_mode;
    boolean ControlLevelModeSelected;
    private JCheckBox jPbandCheckBox = null;
    private JComboBox<String> jComboBoxCalFunction = null;
    private JComboBox<String> jComboBoxLP_HP_mode = null;
    private JLabel maxopeningvalvefilter = null;
    private JCheckBox jMaxValveOpening = null;
    private JTextField jTextPaneMaxValveOpen = null;
    JFileChooser fc;
    BufferedReader inputReader;
    private JProgressBar jProgressBarProcent = null;
    private JTextField textFieldZeroCal = null;
    private JTextField textFieldSPANCal = null;
    private JLabel label_8 = null;
    private JLabel label_9 = null;
    private JCheckBox MinimumValveOpening = null;
    private JLabel RampFunctionText = null;
    private JTextField RampFunctionTextField = null;
    private JCheckBox RampFunctionCheckBox = null;
    private JLabel ValveOpeningFilterlabel = null;
    private JTextField ValveFiltertextEditField = null;
    private JCheckBox ValveFilterCheckBox = null;
    private JLabel ValveClosingFilterlabel = null;
    private JTextField ValveFilterClosetextEditField = null;
    private JCheckBox ValveFilterCloseCheckBox = null;
    private JComboBox<String> comboBoxRefrigerant = null;
    private JCheckBox checkBoxRefrigerant = null;
    private JTextField textFieldMeasurementLength = null;
    boolean RefrigerantFunctionSelected;
    /**
     * SelectedRefrigerantType holds the same index as the refrigerant combo, 0 to 10.
     */
    int SelectedRefrigerantType;
    private JTextField OffsetTextField = null;
    private JTextField OffsetMinimumTextField = null;
    private JLabel lblMinimumValveOpening = null;
    private JLabel minimumTemp = null;
    private JButton jRestoreSettingButton = null;
    private JComboBox<String> jComboBoxControlLevel = null;
    private JCheckBox jControlLevelCheckBox = null;

    private JLabel SettingFileName = null;
    /**
     * SettingFileLoaded is true only after a complete settings file has been read and no control
     * mode change has been made since.
     */
    boolean SettingFileLoaded = false;

    private JTextField MinimumValveOpeningtextField = null;
    private JComboBox<String> comboBoxLevelOrTemp = null;
    private JTextField textFieldMinimumTemp = null;
    private JCheckBox checkBoxMinimumTemp = null;
    private JLabel maximumTemp = null;
    private JTextField textFieldMaximumTemp = null;
    private JCheckBox checkBoxMaximumTemp = null;

    private JLabel lblTemperature = null;
    private JLabel lblLevel = null;
    private JLabel label_6 = null;
    private JLabel label_7 = null;
    private JProgressBar progressBarTemperature = null;

    private JButton getJRestoreSettingButton() {
        if (jRestoreSettingButton == null) {
            jRestoreSettingButton = new JButton("Load settings...",Graphics.OpenImage);
            jRestoreSettingButton.setBounds(new Rectangle(20, 125, 165, 35));

            jRestoreSettingButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    fc.setAcceptAllFileFilterUsed(false);
                    fc.resetChoosableFileFilters();
                    fc.setSelectedFile(new File(""));
                    fc.addChoosableFileFilter(new TextFileFilter());
                    // The chooser is reset each time: the all-files filter is off, filters added
                    // earlier are cleared, and the selection is blank, so only the text file
                    // filter is offered.
                    int returnVal = fc.showOpenDialog(getJPanel10());

                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        File file = fc.getSelectedFile();

                        try {
                            String line = null;

                            // The reader is stored in the field inputReader, so it can still be
                            // reached after this handler returns.
                            inputReader = new BufferedReader(new FileReader(file));

                            try {
                                line = inputReader.readLine();

                                // The first line must read exactly "HBCT Setting file"; any other
                                // header leaves every field untouched and only shows the "Wrong
                                // HBCT setting file" alert.
                                if (line.compareTo("HBCT Setting file") == 0) {
                                    line = inputReader.readLine();

                                    // Second line: the exact text "Level" means level mode (flag
                                    // false); any other text counts as control mode (flag true).
                                    if (line.compareTo("Level") == 0) {
                                        SelectedControl_Level_mode = false;
                                        jComboBoxCalFunction.setSelectedIndex(0);

                                    } else {
                                        SelectedControl_Level_mode = true;
                                        jComboBoxCalFunction.setSelectedIndex(1);
                                    }

                                    // From here on the file is read strictly by position, one
                                    // value per line, in the numbered order of these comments.
                                    // Inserting, dropping or reordering a line shifts every later
                                    // value into the wrong field, so the writer of these files
                                    // must keep the same order.
                                    line = inputReader.readLine(); // 1 Setpoint
                                    jTextPaneChangeSetpoint.setText(line);
                                    line = inputReader.readLine(); // 2 Proportional band
                                    jTextPanePband.setText(line);
                                    line = inputReader.readLine(); // 3 Maximum valve opening
                                    jTextPaneMaxValveOpen.setText(line);
                                    line = inputReader.readLine(); // 4 Minimum valve opening
                                    MinimumValveOpeningtextField.setText(line);
                                    line = inputReader.readLine(); // 5 Ramp function
                                    RampFunctionTextField.setText(line);
                                    line = inputReader.readLine(); // 6 Valve opening filter
                                    ValveFiltertextEditField.setText(line);
                                    line = inputReader.readLine(); // 7 Valve closing filter
                                    ValveFilterClosetextEditField.setText(line);
                                    line = inputReader.readLine(); // 8 Filter time constant
                                    jTextPaneChangeFilterTimeConst.setText(line);
                                    line = inputReader.readLine(); // 9 Cal function on or off

                                    // Only the exact text "ON" turns the cal function on; any
                                    // other value, including lower case, counts as off.
                                    if (line.compareTo("ON") == 0) {
                                        SelectedCalFunction = true;
                                        jComboBoxCalFunction.setSelectedIndex(0);
                                    } else {
                                        SelectedCalFunction = false;
                                        jComboBoxCalFunction.setSelectedIndex(1);
                                    }

                                    line = inputReader.readLine(); // 10 LP or HP

                                    // Only the exact text "HP" selects HP mode at combo index 1;
                                    // any other value falls back to LP at index 0.
                                    if (line.compareTo("HP") == 0) {
                                        SelectedLP_HP_mode = true;
                                        jComboBoxLP_HP_mode.setSelectedIndex(1);
                                    } else {
                                        SelectedLP_HP_mode = false;
                                        jComboBoxLP_HP_mode.setSelectedIndex(0);
                                    }

                                    line = inputReader.readLine(); // 11 Refrigerant type

                                    // Each refrigerant name maps to the combo index with the same
                                    // number, 0 to 10, and SelectedRefrigerantType is set to that
                                    // index. The names must match exactly, including spaces and
                                    // case. An unknown name matches no branch, so the combo, the
                                    // type and the refrigerant check box keep their previous
                                    // values.
                                    if (line.compareTo("NH3") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(0);
                                        SelectedRefrigerantType = 0;
                                        // Ticking the check box and then reading it back keeps
                                        // RefrigerantFunctionSelected in step with what the user
                                        // sees.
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
                                    } else if (line.compareTo("HFO R1234ZE") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(9);
                                        SelectedRefrigerantType = 9;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    } else if (line.compareTo("HFO R1233ZD") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(10);
                                        SelectedRefrigerantType = 10;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
                                    }

                                    line = inputReader.readLine(); // 12 Measurement length
                                    textFieldMeasurementLength.setText(line);
                                    line = inputReader.readLine(); // 13 Offset
                                    OffsetTextField.setText(line);
                                    line = inputReader.readLine(); // 14 Offset Minimum
                                    OffsetMinimumTextField.setText(line);

                                    line = inputReader.readLine(); // 15 Level or temperature mode
                                    // The exact text "Level" selects level mode and shows the
                                    // level view; any other text selects temperature mode.
                                    // fadeoutTemp runs before the combo index is set, so the
                                    // enabled fields and the visible views match the mode that was
                                    // just read.
                                    if (line.compareTo("Level") == 0) {
                                        SelectedLevel_Temp_mode = false;

                                        fadeoutTemp(true);

                                        comboBoxLevelOrTemp.setSelectedIndex(0);

                                    } else {
                                        SelectedLevel_Temp_mode = true;

                                        fadeoutTemp(false);

                                        comboBoxLevelOrTemp.setSelectedIndex(1);
                                    }
                                    line = inputReader.readLine(); // 16 Minimum temperature
                                    textFieldMinimumTemp.setText(line);
                                    line = inputReader.readLine(); // 17 Maximum temperature
                                    textFieldMaximumTemp.setText(line);

                                    line = inputReader.readLine(); // 18 Zero Calibration value
                                    textFieldZeroCal.setText(line);
                                    line = inputReader.readLine(); // 19 SPAN Calibration value
                                    textFieldSPANCal.setText(line);

                                    // This is reached only after all nineteen value lines have
                                    // been read. The flag and the file name label then show that
                                    // the form holds a loaded file; changing the mode combo clears
                                    // both again.
                                    SettingFileLoaded = true;

                                    SettingFileName.setText(file.getName());

                                    // Loading only fills in the form. The sensor is updated later,
                                    // when the user presses 'Set Configuration'.
                                    JOptionPane.showMessageDialog(null,
                                            "                                         Loading HBCT settings successfully\nPress 'Set Configuration' on 'Edit Configuration' page to update the sensor configuration", "Success", JOptionPane.INFORMATION_MESSAGE);
                                } else {
                                    JOptionPane.showMessageDialog(null, "Wrong HBCT setting file",
                                            "alert",
                                            JOptionPane.ERROR_MESSAGE);
                                }

                            } catch (IOException e1) {
                                e1.printStackTrace();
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
     * Index 0 is "Level" and index 1 is "Control". The handler below compares the item text rather
     * than the index, so renaming an item breaks the match.
     */
    private JComboBox<String> getJComboBoxControlLevel() {
        if (jComboBoxControlLevel == null) {
            jComboBoxControlLevel = new JComboBox<>();
            jComboBoxControlLevel.setBounds(new Rectangle(25, 152, 70, 25));
            jComboBoxControlLevel.addItem("Level");
            jComboBoxControlLevel.addItem("Control");

            jComboBoxControlLevel.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    String calFunc = null;

                    int IsItemSelected = jComboBoxControlLevel.getSelectedIndex();
                    // The selected index is -1 when nothing is selected; in that case the handler
                    // changes nothing.
                    if (IsItemSelected >= 0) {
                        calFunc = jComboBoxControlLevel.getItemAt(jComboBoxControlLevel.getSelectedIndex()).toString();

                        if (calFunc.compareTo("Level") == 0) {
                            SelectedControl_Level_mode = false;
                            // Level mode disables the control settings with fadeoutControl(true),
                            // and control mode enables them again.
                            fadeoutControl(true);
                        } else if (calFunc.compareTo("Control") == 0) {
                            SelectedControl_Level_mode = true;
                            fadeoutControl(false);
                        }

                        // Any change in the combo ticks the control level check box and copies its
                        // state into ControlLevelModeSelected. This marks the mode as a setting
                        // the user has chosen.
                        jControlLevelCheckBox.setSelected(true);
                        ControlLevelModeSelected = jControlLevelCheckBox.isSelected();

                        // A manual change means the form no longer matches the loaded file, so the
                        // loaded flag is cleared and the name label is reset to dashes.
                        SettingFileLoaded = false;
                        SettingFileName.setText("-----------------------");
                    }
                }
            });
        }
        return jComboBoxControlLevel;
    }

    // true: disable the temperature fields and show the level view; false: the reverse
    private void fadeoutTemp(boolean select) {
        if (select == true) {
            minimumTemp.setEnabled(false);
            textFieldMinimumTemp.setEnabled(false);
            checkBoxMinimumTemp.setEnabled(false);

            maximumTemp.setEnabled(false);
            textFieldMaximumTemp.setEnabled(false);
            checkBoxMaximumTemp.setEnabled(false);

            progressBarTemperature.setVisible(false);
            lblTemperature.setVisible(false);
            label_6.setVisible(false);
            label_7.setVisible(false);

            lblLevel.setVisible(true);
            label_8.setVisible(true);
            label_9.setVisible(true);
            jProgressBarProcent.setVisible(true);
        } else {
            minimumTemp.setEnabled(true);
            textFieldMinimumTemp.setEnabled(true);

            checkBoxMinimumTemp.setEnabled(true);

            maximumTemp.setEnabled(true);
            textFieldMaximumTemp.setEnabled(true);
            checkBoxMaximumTemp.setEnabled(true);

            progressBarTemperature.setVisible(true);
            lblTemperature.setVisible(true);
            label_6.setVisible(true);
            label_7.setVisible(true);

            lblLevel.setVisible(false);
            label_8.setVisible(false);
            label_9.setVisible(false);
            jProgressBarProcent.setVisible(false);
        }
    }

    // true: disable the control settings; false: enable them
    private void fadeoutControl(boolean select) {
        if (select == true) {
            Setpoint.setEnabled(false);
            jSetpointCheckBox.setEnabled(false);
            Pband.setEnabled(false);
            jTextPaneChangeSetpoint.setEnabled(false);
            jTextPanePband.setEnabled(false);
            jPbandCheckBox.setEnabled(false);
            ValveOpeningFilterlabel.setEnabled(false);
            ValveFiltertextEditField.setEnabled(false);
            ValveFilterCheckBox.setEnabled(false);
            RampFunctionText.setEnabled(false);
            RampFunctionTextField.setEnabled(false);
            RampFunctionCheckBox.setEnabled(false);
            ValveClosingFilterlabel.setEnabled(false);
            ValveFilterClosetextEditField.setEnabled(false);
            ValveFilterCloseCheckBox.setEnabled(false);
            lblMinimumValveOpening.setEnabled(false);
            MinimumValveOpeningtextField.setEnabled(false);
            MinimumValveOpening.setEnabled(false);
            maxopeningvalvefilter.setEnabled(false);
            jTextPaneMaxValveOpen.setEnabled(false);
            jMaxValveOpening.setEnabled(false);
        } else {
            Setpoint.setEnabled(true);
            jSetpointCheckBox.setEnabled(true);
            Pband.setEnabled(true);
            jTextPaneChangeSetpoint.setEnabled(true);
            jTextPanePband.setEnabled(true);
            jPbandCheckBox.setEnabled(true);
            ValveOpeningFilterlabel.setEnabled(true);
            ValveFiltertextEditField.setEnabled(true);
            ValveFilterCheckBox.setEnabled(true);
            RampFunctionText.setEnabled(true);
            RampFunctionTextField.setEnabled(true);
            RampFunctionCheckBox.setEnabled(true);
            ValveClosingFilterlabel.setEnabled(true);
            ValveFilterClosetextEditField.setEnabled(true);
            ValveFilterCloseCheckBox.setEnabled(true);
            lblMinimumValveOpening.setEnabled(true);
            MinimumValveOpeningtextField.setEnabled(true);
            MinimumValveOpening.setEnabled(true);
            maxopeningvalvefilter.setEnabled(true);
            jTextPaneMaxValveOpen.setEnabled(true);
            jMaxValveOpening.setEnabled(true);
        }
    }

    /**
     * The check box only mirrors its own state into ControlLevelModeSelected. The combo handler
     * ticks it in code as well, and the flag is updated there too.
     */
    private JCheckBox getJControlLevelCheckBox() {
        if (jControlLevelCheckBox == null) {
            jControlLevelCheckBox = new JCheckBox();
            jControlLevelCheckBox.setBounds(new Rectangle(135, 154, 20, 20));

            jControlLevelCheckBox.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    ControlLevelModeSelected =
                            jControlLevelCheckBox.isSelected();
                }
            });
        }
        return jControlLevelCheckBox;
    }

}
