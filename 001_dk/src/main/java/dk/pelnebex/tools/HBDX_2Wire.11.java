package dk.pelnebex.tools;

import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBDX_2Wire extends HBToolBase {

    /** Label for the output range combo box. */
    private JLabel OutputRangeTextLabel;

    /** Label for the sensor ID selection field. */
    private JLabel sensorIDlabel;

    /** True while the current settings come unchanged from a loaded settings file. */
    boolean SettingFileLoaded;

    /** True when display of the sensor configuration is requested. */
    boolean ShowConfigurationSelected;

    /** Countdown until the configuration is synchronised. */
    int countDownForSync;

    /** Mirrors the state of the COM- check-box. */
    boolean COMNegValueSeleceted;

    /** Mirrors the state of the COM+ check-box. */
    boolean COMPosValueSeleceted;

    /** Label showing the DX picture. */
    private JLabel jLabelDXPicture;

    /** Combo box for selecting the control output type. */
    private JComboBox<String> jComboBoxControlOutput;

    /** Checkbox for the control output setting. */
    private JCheckBox jControlOutputCheckbox;

    /** Label heading for the control output combo box. */
    private JLabel ControlOutput;

    // Firmware version comparison values used to show/hide controls that are not available in
    // older versions.

    /** Firmware version date to determine available features (month). */
    int versionNumberAfter15012013Month;

    /** Firmware version date to determine available features (month). */
    int versionNumberAfter13012014Month;

    /** Firmware version date to determine available features (year). */
    int versionNumberAfter15012013Year;

    /** Firmware version date to determine available features (year). */
    int versionNumberAfter13012014Year;

    /** Firmware version date to determine available features (year). */
    int versionNumberAfter22052015Year;

    /** Firmware version date to determine available features (month). */
    int versionNumberAfter22052015Month;

    /** Firmware version date to determine available features (year). */
    int versionNumberAfter06062016Year;

    /** Firmware version date to determine available features (month). */
    int versionNumberAfter15092017Month;

    /** Firmware version date to determine available features (year). */
    int versionNumberAfter15092017Year;

    /** Firmware version date to determine available features (month). */
    int versionNumberAfter23042018Month;

    /** Firmware version date to determine available features (year). */
    int versionNumberAfter23042018Year;

    /** Firmware version date to determine available features (year). */
    int versionNumberAfter08012019Year;

    /** Label heading for the PT1000 calibration button. */
    private JLabel PT1000Cal;

    /** Text field for the COM+ output value. */
    private JTextField jTextPaneCOMPosValue;

    /** Text field for the COM- output value. */
    private JTextField jTextPaneCOMNegValue;

    /** Checkbox for the COM+ value. */
    private JCheckBox jCOMPosValueCheckbox;

    /** Checkbox for the COM- value. */
    private JCheckBox jCOMNegValueCheckbox;

    /** Label for the COM+ field. */
    private JLabel COMPosValue;

    /** Label for the COM- field. */
    private JLabel COMNegValue;

    /** Admin settings panel. */
    private JPanel jHBLCAdminSettings;

    /** Label heading for the temperature calibration button. */
    private JLabel TemperatureCal;

    /** Label showing the name of the currently loaded settings file. */
    private JLabel SettingFileName;

    /** Combo box for selecting the output range. */
    private JComboBox<String> OutputRangeComboBox;

    /** Checkbox for the output range setting. */
    private JCheckBox OutputRangeCheckBox;

    /** Label describing the offset calibration button. */
    private JLabel offsetCalibrateText;

    /** Button to calibrate the temperature sensor. */
    private JButton TempCalButton;

    /** Button to calibrate the offset. */
    private JButton OffsetCalbutton;

    /** Combo box for the sensor ID. */
    private JComboBox<String> SensorIDcomboBox;

    /** Checkbox for the sensor ID setting. */
    private JCheckBox SensorIDcheckBox;

    /** Button for PT1000 calibration. */
    private JButton SetPT1000Cal;

    /**
     * This method initializes jTextPaneCOMPosValue
     *
     * @return javax.swing.JTextField
     */
    private JTextField getJTextPaneCOMPosValue() {
        // The field is created lazily on first call, so later calls return the same instance with
        // a single listener.
        if (jTextPaneCOMPosValue == null) {
            jTextPaneCOMPosValue = new JTextField();
            jTextPaneCOMPosValue.setBounds(new Rectangle(25, 472, 60, 25));
            // Setting the default text here, before the listener is attached, keeps this initial
            // value from marking COM+ as selected or clearing the loaded file state.
            jTextPaneCOMPosValue.setText("50");
            // Any edit to the COM+ text, including typing, deleting or an attribute change,
            // validates the input, marks the COM+ value as selected for sending, and detaches the
            // settings from the loaded file. The three handlers do the same work, so a change to
            // one should be made to all of them.
            jTextPaneCOMPosValue.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void changedUpdate(DocumentEvent e) {
                    // Validation runs before the check-box is set, so it sees the new text while
                    // the check-box still holds its earlier state.
                    HBDX_2Wire.this.ValidateVariable();
                    // The check-box must exist before the first edit is made, or this line fails
                    // with a NullPointerException. Its getter has to be called before any text
                    // change is possible.
                    jCOMPosValueCheckbox.setSelected(true);
                    // The flag is copied from the check-box rather than set directly, so it always
                    // matches what the user sees.
                    COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
                    // After a manual edit, the settings no longer match a loaded file. The file
                    // name label is replaced with dashes so that it does not point at a file that
                    // is now out of date.
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");

                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    HBDX_2Wire.this.ValidateVariable();
                    jCOMPosValueCheckbox.setSelected(true);
                    COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                @Override
                public void insertUpdate(DocumentEvent e) {
                    HBDX_2Wire.this.ValidateVariable();
                    jCOMPosValueCheckbox.setSelected(true);
                    COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }
            });

        }
        return jTextPaneCOMPosValue;
    }

    /**
     * This method initializes jTextPaneCOMNegValue
     *
     * @return javax.swing.JTextField
     */
    private JTextField getJTextPaneCOMNegValue() {
        if (jTextPaneCOMNegValue == null) {
            jTextPaneCOMNegValue = new JTextField();
            jTextPaneCOMNegValue.setBounds(new Rectangle(182, 472, 60, 25));
            // Setting the default text here, before the listener is attached, keeps this initial
            // value from marking COM- as selected or clearing the loaded file state.
            jTextPaneCOMNegValue.setText("12");

            // Any edit to the COM- text validates the input, marks COM- as selected for sending,
            // and detaches the settings from the loaded file. This mirrors the COM+ field, and the
            // three handlers should be kept identical.
            jTextPaneCOMNegValue.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void changedUpdate(DocumentEvent e) {
                    HBDX_2Wire.this.ValidateVariable();
                    // The edit ticks the check-box even when the user had cleared it. Clearing it
                    // again afterwards is the only way to leave COM- unselected.
                    jCOMNegValueCheckbox.setSelected(true);
                    COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");

                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    HBDX_2Wire.this.ValidateVariable();
                    jCOMNegValueCheckbox.setSelected(true);
                    COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                @Override
                public void insertUpdate(DocumentEvent e) {
                    HBDX_2Wire.this.ValidateVariable();
                    jCOMNegValueCheckbox.setSelected(true);
                    COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }
            });

        }
        return jTextPaneCOMNegValue;
    }

    /**
     * This method initializes jCOMPosValueCheckbox
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJCOMPosValueCheckbox() {
        if (jCOMPosValueCheckbox == null) {
            jCOMPosValueCheckbox = new JCheckBox();
            jCOMPosValueCheckbox.setBounds(new Rectangle(135, 474, 20, 20));
            jCOMPosValueCheckbox.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // A click updates only the flag. It does not touch the loaded file state, so
                    // unticking COM+ keeps the settings tied to the loaded file.
                    COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
                }
            });

        }
        return jCOMPosValueCheckbox;
    }

    /**
     * This method initializes jCOMNegValueCheckbox
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getJCOMNegValueCheckbox() {
        if (jCOMNegValueCheckbox == null) {
            jCOMNegValueCheckbox = new JCheckBox();
            jCOMNegValueCheckbox.setBounds(new Rectangle(308, 474, 20, 20));
            jCOMNegValueCheckbox.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // A click updates only the flag, leaving the loaded file state as it is.
                    COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
                }
            });

        }
        return jCOMNegValueCheckbox;
    }

    /**
     * Method to enable or disable bootload by administrator.
     *
     * @param bootloadAllowed
     *            Set true for bootloading allowed, false for bootload disabled
     */
    @Override
    protected void enableBootloaderRights(boolean bootloadAllowed) {
        // No bootloading for this tool.
    }

    /**
     * Method to enable or disable extra rights for administrator.
     *
     * @param select
     *            Set true for administrator entry, false for normal operation
     */
    @Override
    protected void enableAdministratorRights(boolean select) {
        // Every widget used in this method must already be built before it is called, since each
        // one is dereferenced without a null check.
        if (select) {
            // The DX picture shares screen space with the admin controls, so it is hidden while
            // they are shown.
            jLabelDXPicture.setVisible(false);
            COMNegValue.setVisible(true);
            COMPosValue.setVisible(true);
            jTextPaneCOMPosValue.setVisible(true);
            jTextPaneCOMNegValue.setVisible(true);
            jCOMPosValueCheckbox.setVisible(true);
            jCOMNegValueCheckbox.setVisible(true);

            TemperatureCal.setVisible(true);
            PT1000Cal.setVisible(true);
            SetPT1000Cal.setVisible(true);

            TempCalButton.setVisible(true);

            jHBLCAdminSettings.setVisible(true);

            ControlOutput.setVisible(true);
            jControlOutputCheckbox.setVisible(true);
            jComboBoxControlOutput.setVisible(true);

            OutputRangeTextLabel.setVisible(true);
            OutputRangeComboBox.setVisible(true);
            OutputRangeCheckBox.setVisible(true);
            // The offset calibration controls are shown when any one of these firmware date checks
            // passes. Each check compares a year and month pair, so for example year 17 with month
            // 9 passes the 15092017 check, while year 17 with month 8 passes only if an earlier
            // check passes. The pairs are tested independently, so a change to one threshold has
            // no effect on the others.
            if ((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6)
                    || (versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1)
                    || (versionNumberAfter13012014Year >= 15)
                    || (versionNumberAfter22052015Year >= 16)
                    || (versionNumberAfter06062016Year >= 16)
                    || (versionNumberAfter15092017Year >= 17
                            && versionNumberAfter15092017Month >= 9)
                    || (versionNumberAfter15092017Year >= 18)
                    || (versionNumberAfter08012019Year >= 19)
                    || ((versionNumberAfter23042018Year >= 18)
                            && versionNumberAfter23042018Month >= 4)
                    || (versionNumberAfter23042018Year >= 18)
                    || ((versionNumberAfter22052015Year >= 15)
                            && (versionNumberAfter22052015Month >= 5))) {

                offsetCalibrateText.setVisible(true);
                OffsetCalbutton.setVisible(true);
            } else {
                offsetCalibrateText.setVisible(false);
                OffsetCalbutton.setVisible(false);
            }

            // The sensor ID controls need a later firmware than the offset calibration: the
            // 15012013 checks and the 13012014 checks for year 14 and plain year 15 are left out
            // here, and year 15 alone passes only with month 5 or later.
            if ((versionNumberAfter13012014Month >= 5 && versionNumberAfter13012014Year >= 15)
                    || (versionNumberAfter22052015Year >= 16)
                    || (versionNumberAfter06062016Year >= 16)
                    || (versionNumberAfter15092017Year >= 17
                            && versionNumberAfter15092017Month >= 9)
                    || (versionNumberAfter15092017Year >= 18)
                    || (versionNumberAfter08012019Year >= 19)
                    || ((versionNumberAfter23042018Year >= 18)
                            && versionNumberAfter23042018Month >= 4)
                    || (versionNumberAfter23042018Year >= 18)
                    || ((versionNumberAfter22052015Year >= 15)
                            && (versionNumberAfter22052015Month >= 5))) {

                SensorIDcomboBox.setVisible(true);
                SensorIDcheckBox.setVisible(true);
                sensorIDlabel.setVisible(true);
            } else {
                SensorIDcomboBox.setVisible(false);
                SensorIDcheckBox.setVisible(false);
                sensorIDlabel.setVisible(false);
            }
        } else {
            // Leaving administrator mode hides every control that was made visible above, and also
            // the offset calibration and sensor ID controls, whatever the firmware checks would
            // give. The DX picture takes their place.
            jLabelDXPicture.setVisible(true);
            COMNegValue.setVisible(false);
            COMPosValue.setVisible(false);
            jTextPaneCOMPosValue.setVisible(false);
            jTextPaneCOMNegValue.setVisible(false);
            jCOMPosValueCheckbox.setVisible(false);
            jCOMNegValueCheckbox.setVisible(false);

            TemperatureCal.setVisible(false);
            TempCalButton.setVisible(false);

            jHBLCAdminSettings.setVisible(false);

            ControlOutput.setVisible(false);
            jControlOutputCheckbox.setVisible(false);
            jComboBoxControlOutput.setVisible(false);

            PT1000Cal.setVisible(false);
            SetPT1000Cal.setVisible(false);

            OutputRangeTextLabel.setVisible(false);
            OutputRangeComboBox.setVisible(false);
            OutputRangeCheckBox.setVisible(false);

            offsetCalibrateText.setVisible(false);
            OffsetCalbutton.setVisible(false);

            SensorIDcomboBox.setVisible(false);
            SensorIDcheckBox.setVisible(false);
            sensorIDlabel.setVisible(false);

        }
    }

    /**
     * Switches between automatic update and manual operation. When automatic update is turned
     * off, display of the configuration is requested and the sync countdown is restarted.
     *
     * @param autoUpdate
     *            Set true for autoupdate, false for manual operation
     */
    @Override
    protected void autoUpdateRights(boolean autoUpdate) {
        if (autoUpdate) {
            // In automatic update the configuration display is switched off, and the countdown is
            // left untouched.
            ShowConfigurationSelected = false;
        } else {
            ShowConfigurationSelected = true;
            // The countdown is written as milliseconds divided by 1000, which gives 2 units before
            // the configuration is synchronised.
            countDownForSync = 2000 / 1000;
        }
    }

    /**
     * This method initializes jHBLCAdminSettings
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJHBLCAdminSettings() {
        if (jHBLCAdminSettings == null) {
            jHBLCAdminSettings = new JPanel();
            jHBLCAdminSettings.setBounds(new Rectangle(18, 432, 506, 185));
            // The panel uses a GridBagLayout while its neighbours are positioned with absolute
            // bounds. Its size and position therefore come from these bounds, which overlap the
            // COM fields that are placed at y 472 to 474.
            jHBLCAdminSettings.setLayout(new GridBagLayout());
            Border etched = BorderFactory.createEtchedBorder();
            // The titled border frames the admin area visually.
            Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
            jHBLCAdminSettings.setBorder(titled);

        }
        return jHBLCAdminSettings;
    }

}
