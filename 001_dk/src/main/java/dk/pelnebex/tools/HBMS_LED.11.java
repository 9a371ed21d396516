package dk.pelnebex.tools;

import dk.pelnebex.tools.common.file.TextFileFilter;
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
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class HBMS_LED extends HBToolBase {
 
  /**
   *  control level mode parameters
   */
  private static final String CONTROL_LEVEL_MODE_CONTROL = "Control";
  private static final String CONTROL_LEVEL_MODE_LEVEL = "Level";

  /**
   * These values are combo box indices, so they must match the order in which items are added to
   * jComboBoxControlOutput.
   */
  private static final int OUTPUT_CONTROL_ANALOG = 0;
  private static final int OUTPUT_CONTROL_PWM = 1;
  private static final int OUTPUT_CONTROL_STEPPER = 2;
  private static final int OUTPUT_CONTROL_ANALOG_EXTPCB = 3;
  private static final int OUTPUT_CONTROL_PWM_EXTPCB = 4;

  /**
   * Compared exactly against the settings file line. Run-in index 1 means on and index 0 means
   * off.
   */
  private static final String RUN_IN_SIGNAL_ON = "ON";

  // window components
  private JTabbedPane jTabbedPane;

  private JTextField jTextPaneSettingRequiredLevel;
  private JTextField jTextPanePBand;
  private JCheckBox jSettingRequiredLevelCheckBox;
  boolean SettingFileLoaded;
  boolean SettingRequiredLevelSelected;
  boolean PBandSelected;

  private JPanel jHBLCAdminSettingsADV;

  // Output direction
  private JComboBox<String> OutputDirectionComboBox;
  private JCheckBox OutputDirectionCheckBox;

  // STM step motor control
  private JCheckBox StepperMotorStepCheckBox;
  private JCheckBox StepperMotorSpeedCheckBox;

  private JTextField StepperMotorSteptextField;
  private JTextField StepperMotorSpeedtextField;
  private JComboBox<String> RMSCurrentComboBox;
  private JCheckBox RMSCurrentCheckBox;

  private JTextField HomeRecalTimeEditField;
  private JCheckBox HomeRecalTimeCheckBox;

  int SelectedControlOutput;
  boolean SelectedAnalogDigitalOutput;
  boolean SettingAnalogOrDigitalOutputSelected;

  boolean RMSCurrentSelected;
  boolean StepperMotorHoldingCurrentSelected;
  private JComboBox<String> SteppermoterHoldingCurrentcomboBox;

  private JTextField ValveFilterClosetextEditField;
  private JCheckBox ValveFilterCloseCheckBox;

  private JCheckBox jPBandCheckBox;

  private JCheckBox StepperMotorHoldingCurrentCheckBox;

  private JTextField RampFunctionTextField;
  private JCheckBox RampFunctionCheckBox;

  private JCheckBox ValveFilterCheckBox;
  private JTextField ValveFiltertextEditField;

  boolean HomeRecalTimeSelected;

  boolean StepMotorStepsSelected;
  boolean StepMotorSpeedSelected;

  boolean SelectedRunInSignal;
  boolean SelectedControlLevelMode;
  boolean SelectedOutpurDirectionMode;

  boolean ControlLevelModeSelected;

  boolean OutputDirectionModeSelected;
  boolean ControlOuputSettingSelected;

  boolean RampFunctionSelected;
  boolean ValveFilterSelected;
  boolean ValveFilterCloseSelected;
  boolean MinimumValveOpeningSelected;
  boolean MaximumValveOpeningSelected;

  // Control output level setting
  private JTextField jTextPaneControlOuputSetting;
  private JCheckBox jControlOutputSettingCheckbox;

  JFileChooser fc;
  BufferedReader inputReader;

  /** Flag indicating administrator rights are available. */
  boolean AdministratorRights;

  private JButton jRestoreSettingButton;
  private JCheckBox jControlLevelModeCheckbox;
  private JComboBox<String> jComboBoxControlLevelMode;
  private JPanel jHBLCAdminSettings;
  private JLabel SettingFileName;

  private JComboBox<String> AnalogOrDigitalComboBox;
  private JCheckBox checkBoxAnalogDigitalOuput;

  private JTextField MinimumValveOpeningtextField;
  private JCheckBox MinimumValveOpening;

  private JTextField MaximumValveOpeningtextField;
  private JCheckBox MaximumValveOpening;

  private JComboBox<String> jComboBoxControlOutput;
  private JLabel ControlOutput;
  private JCheckBox jControlOutputCheckbox;

  /** Combo box for Run In Signal */
  private JComboBox<String> jComboBoxRunInSignal;
  private JLabel label_3;
  private JButton TempCalButton;

  /**
   * This method initializes a button to load a settings file
   *
   * @return a JButton
   */
  private JButton getJRestoreSettingButton() {
    if (jRestoreSettingButton == null) {
      jRestoreSettingButton = new JButton("Load settings file",Graphics.OpenImage);
      jRestoreSettingButton.setBounds(new Rectangle(228, 497, 165, 35));
      jRestoreSettingButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {

          // The chooser is reset each time so that only text files are offered and no earlier
          // selection is preselected.
          fc.setAcceptAllFileFilterUsed(false);
          fc.resetChoosableFileFilters();
          fc.setSelectedFile(new File(""));
          fc.addChoosableFileFilter(new TextFileFilter());
          int returnVal = fc.showOpenDialog(getJPanel10());
          if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            String line = null;
            try {
              // The reader is stored in a field and is never closed on any path here, including
              // the error paths.
              inputReader = new BufferedReader(new FileReader(file));

              try {
                line = inputReader.readLine();
                // The file is read as a fixed sequence of lines after the header, and each value
                // is taken from its line position alone, so adding, removing or reordering a line
                // on the writing side shifts every later field into the wrong control.
                if (line != null && line.compareTo("HBMS-LED Setting file") == 0) {
                  line = inputReader.readLine();
                  jTextPaneSettingRequiredLevel.setText(line);
                  jSettingRequiredLevelCheckBox.setSelected(true);
                  SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
                  line = inputReader.readLine();
                  jTextPanePBand.setText(line);
                  jPBandCheckBox.setSelected(true);
                  PBandSelected = jPBandCheckBox.isSelected();

                  line = inputReader.readLine();
                  // Only the header line is checked for null. A file that ends early gives a null
                  // line here or at any later compareTo or parseInt call, and the resulting
                  // exception is not caught by the IOException handler.
                  if (line.compareTo("PWM") == 0) {
                    jComboBoxControlOutput.setSelectedIndex(OUTPUT_CONTROL_PWM);
                    SelectedControlOutput = OUTPUT_CONTROL_PWM;
                    SettingOutputControl(SelectedControlOutput);
                  }
                  else if (line.compareTo("Analog 4-20mA") == 0) {
                    jComboBoxControlOutput.setSelectedIndex(OUTPUT_CONTROL_ANALOG);
                    SelectedControlOutput = OUTPUT_CONTROL_ANALOG;
                    SettingOutputControl(SelectedControlOutput);
                  }
                  else if (line.compareTo("Stepper motor") == 0) {
                    jComboBoxControlOutput.setSelectedIndex(OUTPUT_CONTROL_STEPPER);
                    SelectedControlOutput = OUTPUT_CONTROL_STEPPER;
                    SettingOutputControl(SelectedControlOutput);
                  }
                  else if (line.compareTo("Analog & EXT_PCB") == 0) {
                    jComboBoxControlOutput.setSelectedIndex(OUTPUT_CONTROL_ANALOG_EXTPCB);
                    SelectedControlOutput = OUTPUT_CONTROL_ANALOG_EXTPCB;
                    // The combo index and SelectedControlOutput record the EXT_PCB variant, but
                    // the panel layout reuses the plain analog one, so the UI state and the stored
                    // output type differ on purpose.
                    SettingOutputControl(OUTPUT_CONTROL_ANALOG);
                  }
                  else if (line.compareTo("PWM & EXT_PCB") == 0) {
                    jComboBoxControlOutput.setSelectedIndex(OUTPUT_CONTROL_PWM_EXTPCB);
                    SelectedControlOutput = OUTPUT_CONTROL_PWM_EXTPCB;
                    // The PWM & EXT_PCB variant is laid out with the stepper panel, not the PWM
                    // one, so the visible controls follow
                    // SettingOutputControl(OUTPUT_CONTROL_STEPPER).
                    SettingOutputControl(OUTPUT_CONTROL_STEPPER);
                  }

                  // Read control output setting
                  line = inputReader.readLine();
                  jTextPaneControlOuputSetting.setText(line);
                  // Only plain PWM marks the control output setting for use. Both EXT_PCB variants
                  // leave it unselected even though the text field is still filled.
                  if (SelectedControlOutput == OUTPUT_CONTROL_PWM) { // if PWM
                    jControlOutputSettingCheckbox.setSelected(true);
                    ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
                  }
                  else { // if not PWM
                    jControlOutputSettingCheckbox.setSelected(false);
                    ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
                  }

                  line = inputReader.readLine();
                  // Any value other than exactly "ON", including an empty line, is treated as off
                  // (index 0).
                  if (line.compareTo(RUN_IN_SIGNAL_ON) == 0) {
                    jComboBoxRunInSignal.setSelectedIndex(1);
                    SelectedRunInSignal = true;
                  }
                  else {
                    jComboBoxRunInSignal.setSelectedIndex(0);
                    SelectedRunInSignal = false;
                  }

                  line = inputReader.readLine();
                  // Any value other than "Control" selects Level mode. In Level mode the P-band is
                  // deselected, so only the required level is applied.
                  if (line.compareTo(CONTROL_LEVEL_MODE_CONTROL) == 0) {
                    jComboBoxControlLevelMode.setSelectedIndex(0);
                    SelectedControlLevelMode = true;
                    fadeoutControl(false);
                    jSettingRequiredLevelCheckBox.setSelected(true);
                    SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
                    jPBandCheckBox.setSelected(true);
                    PBandSelected = jPBandCheckBox.isSelected();
                  }
                  else {
                    jComboBoxControlLevelMode.setSelectedIndex(1);
                    SelectedControlLevelMode = false;
                    fadeoutControl(true);
                    jSettingRequiredLevelCheckBox.setSelected(true);
                    SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
                    jPBandCheckBox.setSelected(false);
                    PBandSelected = jPBandCheckBox.isSelected();
                  }

                  line = inputReader.readLine();
                  // Any value other than "pH" selects index 1. The checkbox is ticked in both
                  // branches, so this setting is always applied after a load.
                  if (line.compareTo("pH") == 0) {
                    AnalogOrDigitalComboBox.setSelectedIndex(0);
                    SelectedAnalogDigitalOutput = true;
                    checkBoxAnalogDigitalOuput.setSelected(true);
                    SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput.isSelected();
                  }
                  else {
                    AnalogOrDigitalComboBox.setSelectedIndex(1);
                    SelectedAnalogDigitalOutput = false;
                    checkBoxAnalogDigitalOuput.setSelected(true);
                    SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput.isSelected();
                  }

                  line = inputReader.readLine();
                  // "HP mode" maps to index 1 and anything else to index 0. This is the reverse of
                  // the file order used by the other combo boxes, so keep it in step with the
                  // combo box item order.
                  if (line.compareTo("HP mode") == 0) {
                    OutputDirectionComboBox.setSelectedIndex(1);
                    SelectedOutpurDirectionMode = true;
                    OutputDirectionCheckBox.setSelected(true);
                    OutputDirectionModeSelected = OutputDirectionCheckBox.isSelected();
                  }
                  else {
                    OutputDirectionComboBox.setSelectedIndex(0);
                    SelectedOutpurDirectionMode = false;
                    OutputDirectionCheckBox.setSelected(true);
                    OutputDirectionModeSelected = OutputDirectionCheckBox.isSelected();
                  }

                  // Read stepper control setting
                  line = inputReader.readLine();
                  StepperMotorSteptextField.setText(line);
                  // The stepper values are always read and shown, but they are only marked for use
                  // when the plain stepper output is selected. PWM & EXT_PCB shows the stepper
                  // panel but leaves these unselected.
                  if (SelectedControlOutput == OUTPUT_CONTROL_STEPPER) {
                    StepperMotorStepCheckBox.setSelected(true);
                    StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
                  }
                  else {
                    StepperMotorStepCheckBox.setSelected(false);
                    StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
                  }

                  line = inputReader.readLine();
                  StepperMotorSpeedtextField.setText(line);
                  if (SelectedControlOutput == OUTPUT_CONTROL_STEPPER) {
                    StepperMotorSpeedCheckBox.setSelected(true);
                    StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
                  }
                  else {
                    StepperMotorSpeedCheckBox.setSelected(false);
                    StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
                  }

                  line = inputReader.readLine();
                  // The file stores the combo box index, not the current value, in base 10. A
                  // non-numeric line throws NumberFormatException, which is not caught. An index
                  // outside the combo box range makes setSelectedIndex throw.
                  int RMScurrentIndex = Integer.parseInt(line, 10);
                  RMSCurrentComboBox.setSelectedIndex(RMScurrentIndex);
                  if (SelectedControlOutput == OUTPUT_CONTROL_STEPPER) {
                    RMSCurrentCheckBox.setSelected(true);
                    RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
                  }
                  else {
                    RMSCurrentCheckBox.setSelected(false);
                    RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
                  }

                  line = inputReader.readLine();
                  HomeRecalTimeEditField.setText(line);
                  if (SelectedControlOutput == OUTPUT_CONTROL_STEPPER) {
                    HomeRecalTimeCheckBox.setSelected(true);
                    HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
                  }
                  else {
                    HomeRecalTimeCheckBox.setSelected(false);
                    HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
                  }

                  line = inputReader.readLine();
                  // Same index encoding and the same failure modes as the RMS current line above.
                  int StepperMotorHoldingcurrentIndex = Integer.parseInt(line, 10);
                  SteppermoterHoldingCurrentcomboBox.setSelectedIndex(StepperMotorHoldingcurrentIndex);
                  if (SelectedControlOutput == OUTPUT_CONTROL_STEPPER) {
                    StepperMotorHoldingCurrentCheckBox.setSelected(true);
                    StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
                  }
                  else {
                    StepperMotorHoldingCurrentCheckBox.setSelected(false);
                    StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
                  }

                  // The ramp, filter and valve opening values apply to every output type, so their
                  // checkboxes are ticked without checking the output.
                  line = inputReader.readLine();
                  RampFunctionTextField.setText(line);
                  RampFunctionCheckBox.setSelected(true);
                  RampFunctionSelected = RampFunctionCheckBox.isSelected();

                  line = inputReader.readLine();
                  ValveFiltertextEditField.setText(line);
                  ValveFilterCheckBox.setSelected(true);
                  ValveFilterSelected = ValveFilterCheckBox.isSelected();

                  line = inputReader.readLine();
                  ValveFilterClosetextEditField.setText(line);
                  ValveFilterCloseCheckBox.setSelected(true);
                  ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();

                  line = inputReader.readLine();
                  MinimumValveOpeningtextField.setText(line);
                  MinimumValveOpening.setSelected(true);
                  MinimumValveOpeningSelected = MinimumValveOpening.isSelected();

                  line = inputReader.readLine();
                  MaximumValveOpeningtextField.setText(line);
                  MaximumValveOpening.setSelected(true);
                  MaximumValveOpeningSelected = MaximumValveOpening.isSelected();

                  // The file name is shown only after every field has loaded. Changing the control
                  // level mode afterwards clears it again.
                  SettingFileLoaded = true;
                  SettingFileName.setText(file.getName());
                  JOptionPane.showMessageDialog(null, "                                         Loading HBMS-LED setting successfully" +
                                                "\nPress 'Save to sensor' on 'Basic settings' page to update the sensor configuration", "Success", JOptionPane.INFORMATION_MESSAGE);
                }
                else {
                  JOptionPane.showMessageDialog(null, "Wrong HBMS-LED setting file", "alert", JOptionPane.ERROR_MESSAGE);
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
   * This method initializes jControlLevelModeCheckbox
   *
   * @return a JCheckBox
   */

  private JCheckBox getJControlLevelModeCheckbox() {
    if (jControlLevelModeCheckbox == null) {
      jControlLevelModeCheckbox = new JCheckBox();
      jControlLevelModeCheckbox.setBounds(new Rectangle(365, 176, 20, 20));
      jControlLevelModeCheckbox.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          // Mirrors the checkbox into the flag that decides whether this setting is sent.
          ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
        }
      });

    }
    return jControlLevelModeCheckbox;
  }

  /**
   * This method initializes jComboBoxControlLevelMode
   *
   * @return a JComboBox
   */
  private JComboBox<String> getJComboBoxControlLevelMode() {
    // The item order matters: index 0 must be Control and index 1 Level, because the settings file
    // loader selects them by index.
    if (jComboBoxControlLevelMode == null) {
      jComboBoxControlLevelMode = new JComboBox<>();
      jComboBoxControlLevelMode.setBounds(new Rectangle(275, 174, 70, 25));
      jComboBoxControlLevelMode.addItem(CONTROL_LEVEL_MODE_CONTROL);
      jComboBoxControlLevelMode.addItem(CONTROL_LEVEL_MODE_LEVEL);
      jComboBoxControlLevelMode.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          int IsItemSelected = jComboBoxControlLevelMode.getSelectedIndex();
          // getSelectedIndex returns -1 when nothing is selected, so this guard skips that case.
          if (IsItemSelected >= 0) {
            String calFunc = jComboBoxControlLevelMode.getItemAt(jComboBoxControlLevelMode.getSelectedIndex()).toString();
            if (calFunc.compareTo(CONTROL_LEVEL_MODE_CONTROL) == 0) {
              SelectedControlLevelMode = true;
              fadeoutControl(false);
            }
            else if (calFunc.compareTo(CONTROL_LEVEL_MODE_LEVEL) == 0) {
              SelectedControlLevelMode = false;
              fadeoutControl(true);
            }
            // Any explicit mode change marks the mode for sending and clears the loaded-file
            // marker, because the screen no longer matches the file that was loaded.
            jControlLevelModeCheckbox.setSelected(true);
            ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();

            SettingFileLoaded = false;
            SettingFileName.setText("-----------------------");
          }
        }
      });

    }
    return jComboBoxControlLevelMode;
  }

  /**
   * Intentionally empty: this tool has no bootloader-specific controls to toggle.
   */
  @Override
  protected void enableBootloaderRights(boolean bootloadAllowed) {
  }

  @Override
  protected void enableAdministratorRights(boolean adminAllowed) {
    // Admin rights toggle the visibility of the advanced panels, the control output selector, the
    // temperature calibration button and its label together. Any new admin-only control must be
    // added to both branches.
    if (adminAllowed) {
      AdministratorRights = true;
      jHBLCAdminSettings.setVisible(true);
      // The Bootload tab is expected at index 2. The count checks keep repeated calls from adding
      // it twice or removing some other tab.
      if (jTabbedPane.getTabCount() < 3) {
        jTabbedPane.addTab("Bootload", null, getJPanel9(), null);
      }
      jHBLCAdminSettingsADV.setVisible(true);
      ControlOutput.setVisible(true);
      jComboBoxControlOutput.setVisible(true);
      jControlOutputCheckbox.setVisible(true);
      TempCalButton.setVisible(true);
      label_3.setVisible(true);
    }
    else {
      AdministratorRights = false;
      jHBLCAdminSettings.setVisible(false);
      if (jTabbedPane.getTabCount() >= 3) {
        // This removes by position, so it assumes that only two tabs come before Bootload.
        jTabbedPane.remove(2);
      }
      jHBLCAdminSettingsADV.setVisible(false);
      ControlOutput.setVisible(false);
      jComboBoxControlOutput.setVisible(false);
      jControlOutputCheckbox.setVisible(false);
      TempCalButton.setVisible(false);
      label_3.setVisible(false);
    }
  }

}
