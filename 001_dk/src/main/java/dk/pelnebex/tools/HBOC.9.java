package dk.pelnebex.tools;

import java.awt.Color;
import java.awt.Rectangle;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

public class HBOC extends HBToolBase
{
            private JTextField jTextPaneChangeOilCycleTime = null;
            private JTextField jTextPaneChangeOilSensorDelay = null;
            private JTextField jTextPaneChangeAlarmDelay = null;

    private JLabel OilCyclePeriods = null;

    private JLabel OilValveOpenTime = null;
    private JLabel Alarm = null;
    private JLabel AlarmDelay = null;
    private JLabel OilSensorPrelDelay = null;

            private JTextField jTextPaneChangeAlarmNumberCycle = null;

            private JTextField jTextPaneChangeOilValveOpen = null;

            private JCheckBox jOilCyclePeriodsCheckBox = null;

    boolean OilCycleFunctionSelected = false;

    boolean SelectedAlarmOutputSignalSelected = false;

    boolean SelectedAlarmOutputSignal = false;

    boolean AlarmDelaySelected = false;

    boolean SelectedOilSeparatorControl = false;

    boolean SelectedSwitchControl = false;

    boolean SelectedHborControl = false;

    boolean CalibrationFunctionSelected = false;

    boolean FilterFunctionConstSelected = false;

    boolean RunInSignalSelected = false;

    boolean OilSeparatorAlarmDelaySelected = false;



            private JCheckBox jAlarmDelayCheckBox = null;

            private JCheckBox jAlarmNumberOfCycleCheckBox = null;

            private JCheckBox jOilSensorDelayCheckBox = null;

            private JCheckBox jOilValveTimeCheckBox = null;

            private JComboBox<String> jComboBoxOilSeparatorControl = null;

    private JLabel OilSeparatorAlarmDelay = null;

            private JTextField jTextPaneOilSeparatorAlarmDelay = null;

            private JCheckBox jCalibrationFunctionCheckBox = null;

            private JCheckBox jOilSeparatorAlarmDelayCheckBox = null;

            private JTextPane jTextPane = null;

            /**
             * Lazily builds the operation-mode combo box on first call and returns the same
             * instance afterwards. Its item strings are matched literally in the listener below,
             * so renaming an item here also means changing the matching branch.
             */
            private JComboBox<String> getJComboBoxOilSeparatorControl() {
                    if (jComboBoxOilSeparatorControl == null) {
                            jComboBoxOilSeparatorControl = new JComboBox<String>();
                            jComboBoxOilSeparatorControl.setBounds(new Rectangle(25, 123, 105, 25));
                            jComboBoxOilSeparatorControl.addItem("Compressor");
                            jComboBoxOilSeparatorControl.addItem("Separator");
                            jComboBoxOilSeparatorControl.addItem("Switch");
                            jComboBoxOilSeparatorControl.addItem("Oil return");
                            jComboBoxOilSeparatorControl.addActionListener(new java.awt.event.ActionListener() {
									@Override
									public void actionPerformed(java.awt.event.ActionEvent e) {
									    // The Hbor set-point controls are only shown in oil return mode
									    textFieldHborHysteresisPoint.setVisible(false);
									    textFieldHborTriggerSetPoint.setVisible(false);
									    lblHborTriggerSet.setVisible(false);
									    lblHborHysteresisPoint.setVisible(false);
									    SetHborTriggerPoint.setVisible(false);
									    SetHborHysteresisPoint.setVisible(false);
									    chckbxEditHborSetAndHys.setVisible(false);

									    // getSelectedIndex() returns -1 when nothing is selected,
									    // and then no mode branch runs and the settings-file
									    // marker is left unchanged.
									    int IsItemSelected = jComboBoxOilSeparatorControl.getSelectedIndex();

									    if(IsItemSelected >= 0)
									    {
									        String calFunc = jComboBoxOilSeparatorControl.getItemAt(jComboBoxOilSeparatorControl.getSelectedIndex()).toString();
									            if(calFunc.compareTo("Compressor")== 0)
									            {
									                // Compressor mode. SelectedSwitchControl still holds
									                // the previous mode here, so the three blocks below
									                // run only when the user is leaving Switch mode.
									                SelectedOilSeparatorControl=false;
									                jComboBoxOilCycleFunction.setEnabled(true);
									                if(SelectedSwitchControl == true)
									                {

									                    // Leaving Switch mode inverts
									                    // SelectedAlarmOutputSignal, matching the inversion
									                    // done on entering it. The checkbox is ticked so the
									                    // changed output signal is marked to be written.
									                    if(SelectedAlarmOutputSignal == true)
									                    {
									                        SelectedAlarmOutputSignal=false;
									                    }
									                    else
									                    {
									                        SelectedAlarmOutputSignal=true;
									                    }
									                    jAlarmOutputSignalCheckBox.setSelected(true);
									                    SelectedAlarmOutputSignalSelected=jAlarmOutputSignalCheckBox.isSelected();
									                }



									                if(SelectedSwitchControl == true)
									                {
									                    // Switch mode forces the oil cycle function to index
									                    // 1, so leaving it puts index 0 back and unticks the
									                    // checkbox, since that value was not chosen by the
									                    // user.
									                    jComboBoxOilCycleFunction.setSelectedIndex(0);
									                    jOilCycleFunctionCheckBox.setSelected(false);
									                    OilCycleFunctionSelected=jOilCycleFunctionCheckBox.isSelected();
									                }



									                if(SelectedSwitchControl == true)
									                {
									                    // This restores the alarm delay to 5 after Switch
									                    // mode set it to 0. The checkboxes for alarm delay,
									                    // filter and run-in are cleared so the Switch
									                    // defaults are not marked as changes.
									                    jTextPaneChangeAlarmDelay.setText("5");
									                    jAlarmDelayCheckBox.setSelected(false);
									                    AlarmDelaySelected=jAlarmDelayCheckBox.isSelected();

									                    jFilterFunctionCheckBox.setSelected(false);
									                    FilterFunctionConstSelected=jFilterFunctionCheckBox.isSelected();

									                    RunInCheckBox.setSelected(false);
									                    RunInSignalSelected=RunInCheckBox.isSelected();
									                }

									                // This must be cleared only after the blocks above,
									                // which read it to detect a transition out of Switch
									                // mode.
									                SelectedSwitchControl = false;

									                // false selects the compressor layout: the
									                // compressor alarm delay and alarm-cycle fields are
									                // enabled, and the separator alarm delay is
									                // disabled.
									                SetCompressorSettings(false);

									            }
									            else if(calFunc.compareTo("Separator")== 0)
									            {
									                // Separator mode uses the same leave-Switch reset as
									                // Compressor mode. The only difference is that
									                // SetCompressorSettings(true) gives the separator
									                // layout.
									                SelectedOilSeparatorControl=true;
									                jComboBoxOilCycleFunction.setEnabled(true);
									                if(SelectedSwitchControl == true)
									                {
									                    if(SelectedAlarmOutputSignal == true)
									                    {
									                        SelectedAlarmOutputSignal=false;
									                    }
									                    else
									                    {
									                        SelectedAlarmOutputSignal=true;
									                    }
									                    jAlarmOutputSignalCheckBox.setSelected(true);
									                    SelectedAlarmOutputSignalSelected=jAlarmOutputSignalCheckBox.isSelected();
									                }



									                if(SelectedSwitchControl == true)
									                {
									                    jComboBoxOilCycleFunction.setSelectedIndex(0);
									                    jOilCycleFunctionCheckBox.setSelected(false);
									                    OilCycleFunctionSelected=jOilCycleFunctionCheckBox.isSelected();
									                }


									                if(SelectedSwitchControl == true)
									                {
									                    jTextPaneChangeAlarmDelay.setText("5");
									                    jAlarmDelayCheckBox.setSelected(false);
									                    AlarmDelaySelected=jAlarmDelayCheckBox.isSelected();

									                    jFilterFunctionCheckBox.setSelected(false);
									                    FilterFunctionConstSelected=jFilterFunctionCheckBox.isSelected();

									                    RunInCheckBox.setSelected(false);
									                    RunInSignalSelected=RunInCheckBox.isSelected();
									                }

									                SelectedSwitchControl = false;

									                // true enables the separator alarm delay field and
									                // disables the alarm-count row and the compressor
									                // alarm-delay checkbox.
									                SetCompressorSettings(true);

									            }
									            else if (calFunc.compareTo("Switch")==0) {

									                // Switch mode. The defaults below are applied only
									                // on a transition into Switch (SelectedSwitchControl
									                // still false). Selecting Switch again while already
									                // in it runs the else branch instead.
									                SelectedOilSeparatorControl=false;

									                // Entering Switch inverts SelectedAlarmOutputSignal.
									                // Leaving Switch through Compressor or Separator
									                // inverts it back, so the two transitions cancel
									                // out.
									                if(SelectedSwitchControl == false)
									                {
									                    if(SelectedAlarmOutputSignal == true)
									                    {
									                        SelectedAlarmOutputSignal=false;
									                    }
									                    else
									                    {
									                        SelectedAlarmOutputSignal=true;
									                    }
									                    }
									                SetCompressorSettings(false);

									                // Switch mode always uses oil cycle function index
									                // 1, even when Switch is re-selected.
									                jComboBoxOilCycleFunction.setSelectedIndex(1);

									                if(SelectedSwitchControl == false)
									                {
									                    // Switch defaults: alarm delay 0, filter constant 5
									                    // and run-in index 0. Each changed value has its
									                    // checkbox ticked so it is included when saving.
									                    jTextPaneChangeAlarmDelay.setText("0");
									                    jAlarmDelayCheckBox.setSelected(true);
									                    AlarmDelaySelected=jAlarmDelayCheckBox.isSelected();

									                    jTextPaneFilterFunctionConstant.setText("5");
									                    jFilterFunctionCheckBox.setSelected(true);
									                    FilterFunctionConstSelected=jFilterFunctionCheckBox.isSelected();

									                    RunInComboBox.setSelectedIndex(0);

									                    jAlarmOutputSignalCheckBox.setSelected(true);
									                    SelectedAlarmOutputSignalSelected=jAlarmOutputSignalCheckBox.isSelected();

									                }
									                else
									                {
									                    // On re-selecting Switch, the change checkboxes are
									                    // cleared so the defaults are not sent again.
									                    jAlarmDelayCheckBox.setSelected(false);
									                    AlarmDelaySelected=jAlarmDelayCheckBox.isSelected();

									                    jFilterFunctionCheckBox.setSelected(false);
									                    FilterFunctionConstSelected=jFilterFunctionCheckBox.isSelected();

									                    jAlarmOutputSignalCheckBox.setSelected(false);
									                    SelectedAlarmOutputSignalSelected=jAlarmOutputSignalCheckBox.isSelected();
									                }

									                // Set last so the transition checks above still see
									                // the previous mode.
									                SelectedSwitchControl = true;

											}
									            else if(jComboBoxOilSeparatorControl.getSelectedItem() == "Oil return"){
									                // Oil return mode. SelectedHborControl is set to
									                // true before the checks below, so in this branch
									                // the else block runs and the three change
									                // checkboxes end up cleared.
									                SelectedOilSeparatorControl=false;
									                SelectedHborControl = true;

									                if(SelectedHborControl == false)
									                {
									                    if(SelectedAlarmOutputSignal == true)
									                    {
									                        SelectedAlarmOutputSignal=false;
									                    }
									                    else
									                    {
									                        SelectedAlarmOutputSignal=true;
									                    }
									                    }
									                SetCompressorSettings(false);

									                jComboBoxOilCycleFunction.setEnabled(true);

									                if(SelectedHborControl == false)
									                {
									                    jTextPaneChangeAlarmDelay.setText("0");
									                    jAlarmDelayCheckBox.setSelected(true);
									                    AlarmDelaySelected=jAlarmDelayCheckBox.isSelected();

									                    jTextPaneFilterFunctionConstant.setText("5");
									                    jFilterFunctionCheckBox.setSelected(true);
									                    FilterFunctionConstSelected=jFilterFunctionCheckBox.isSelected();

									                    RunInComboBox.setSelectedIndex(0);

									                    jAlarmOutputSignalCheckBox.setSelected(true);
									                    SelectedAlarmOutputSignalSelected=jAlarmOutputSignalCheckBox.isSelected();

									                }
									                else
									                {
									                    jAlarmDelayCheckBox.setSelected(false);
									                    AlarmDelaySelected=jAlarmDelayCheckBox.isSelected();

									                    jFilterFunctionCheckBox.setSelected(false);
									                    FilterFunctionConstSelected=jFilterFunctionCheckBox.isSelected();

									                    jAlarmOutputSignalCheckBox.setSelected(false);
									                    SelectedAlarmOutputSignalSelected=jAlarmOutputSignalCheckBox.isSelected();
									                }


									                // These set-point controls were hidden at the top of
									                // the listener, so they remain visible only while
									                // Oil return is the selected mode.
									                textFieldHborHysteresisPoint.setVisible(true);
									                textFieldHborTriggerSetPoint.setVisible(true);
									                lblHborTriggerSet.setVisible(true);
									                lblHborHysteresisPoint.setVisible(true);
									                SetHborTriggerPoint.setVisible(true);
									                SetHborHysteresisPoint.setVisible(true);
									                chckbxEditHborSetAndHys.setVisible(true);
									            }

									        // Any mode change means the on-screen settings no
									        // longer match a loaded settings file. The flag is
									        // cleared and the file name is blanked.
									        SettingFileLoaded=false;
									        SettingFileName.setText("-----------------------");
									    }
									}

							});
                    }
                    return jComboBoxOilSeparatorControl;
            }

            /**
             * Lazily built separator alarm delay field. It starts at 60 and disabled, and only
             * SetCompressorSettings(true) enables it.
             */
            private JTextField getJTextPaneOilSeparatorAlarmDelay() {
                    if (jTextPaneOilSeparatorAlarmDelay == null) {
                            jTextPaneOilSeparatorAlarmDelay = new JTextField();
                            jTextPaneOilSeparatorAlarmDelay.setBounds(new Rectangle(344, 148, 100, 25));
                            jTextPaneOilSeparatorAlarmDelay.setText("60");
                            jTextPaneOilSeparatorAlarmDelay.setEnabled(false);


                            jTextPaneOilSeparatorAlarmDelay.getDocument().addDocumentListener(new DocumentListener() {


									@Override
									public void changedUpdate(DocumentEvent e) {
									    // OilSeparatorFadeout is true while this field is disabled
									    // for non-separator modes. Edits made then do not tick the
									    // checkbox or invalidate the loaded settings file. The
									    // same guard is used in all three document callbacks.
									    if(!OilSeparatorFadeout)
									    {
									        // Any text change re-runs validation, marks this value
									        // to be written, and clears the loaded-file marker.
									        ValidateVariable();
									        jOilSeparatorAlarmDelayCheckBox.setSelected(true);
									        OilSeparatorAlarmDelaySelected=jOilSeparatorAlarmDelayCheckBox.isSelected();

									        SettingFileLoaded=false;
									        SettingFileName.setText("-----------------------");
									    }
									}
									@Override
									public void removeUpdate(DocumentEvent e) {
									    if(!OilSeparatorFadeout)
									    {
									        ValidateVariable();
									        jOilSeparatorAlarmDelayCheckBox.setSelected(true);
									        OilSeparatorAlarmDelaySelected=jOilSeparatorAlarmDelayCheckBox.isSelected();

									        SettingFileLoaded=false;
									        SettingFileName.setText("-----------------------");
									    }
									}
									@Override
									public void insertUpdate(DocumentEvent e) {
									    if(!OilSeparatorFadeout)
									    {
									        ValidateVariable();
									        jOilSeparatorAlarmDelayCheckBox.setSelected(true);
									        OilSeparatorAlarmDelaySelected=jOilSeparatorAlarmDelayCheckBox.isSelected();

									        SettingFileLoaded=false;
									        SettingFileName.setText("-----------------------");
									    }
									}
                            
							});
                    }
                    return jTextPaneOilSeparatorAlarmDelay;
            }


    boolean OilSeparatorFadeout = false;

    boolean AlarmFadeout = false;

    boolean OilValveFadeout = false;

    boolean OilCyclePeriodFadeout = false;

    boolean OilSensorDelayFadeout = false;

    boolean CompressorAlarmDelayFadeout = false;
    private JCheckBox jAlarmOutputSignalCheckBox = null;

    /**
     * true greys out the alarm count, oil valve time, oil cycle period and oil sensor delay rows,
     * and sets their Fadeout flags.
     */
    private void fadeoutGeneralSetting(boolean fadeout)
    {
        if (fadeout == true) {

            {
                Alarm.setEnabled(false);
                AlarmFadeout = true;

                jTextPaneChangeAlarmNumberCycle.setEnabled(false);
                jAlarmNumberOfCycleCheckBox.setEnabled(false);

                OilCyclePeriodFadeout = true;

                OilValveOpenTime.setEnabled(false);
                jTextPaneChangeOilValveOpen.setEnabled(false);
                OilValveFadeout = true;
                jOilValveTimeCheckBox.setEnabled(false);

                OilCyclePeriods.setEnabled(false);
                jTextPaneChangeOilCycleTime.setEnabled(false);
                jOilCyclePeriodsCheckBox.setEnabled(false);

                OilSensorPrelDelay.setEnabled(false);
                OilSensorDelayFadeout = true;
                jTextPaneChangeOilSensorDelay.setEnabled(false);
                jOilSensorDelayCheckBox.setEnabled(false);
            }
        } else {

            {

                // The alarm-count row is re-enabled only when OilSeparatorFadeout is true, meaning
                // separator mode is not active. Separator mode keeps that row disabled.
                if(OilSeparatorFadeout) {

                    Alarm.setEnabled(true);
                    AlarmFadeout = false;
                    jTextPaneChangeAlarmNumberCycle.setEnabled(true);
                    jAlarmNumberOfCycleCheckBox.setEnabled(true);
                }
            }
            // The remaining rows are re-enabled whatever the current mode is.
            OilCyclePeriodFadeout = false;

            OilValveOpenTime.setEnabled(true);
            jTextPaneChangeOilValveOpen.setEnabled(true);
            OilValveFadeout = false;
            jOilValveTimeCheckBox.setEnabled(true);

            OilCyclePeriods.setEnabled(true);
            jTextPaneChangeOilCycleTime.setEnabled(true);
            jOilCyclePeriodsCheckBox.setEnabled(true);

            OilSensorPrelDelay.setEnabled(true);
            OilSensorDelayFadeout = false;
            jTextPaneChangeOilSensorDelay.setEnabled(true);
            jOilSensorDelayCheckBox.setEnabled(true);

        }
    }

    /**
     * Switches between the separator layout (true) and the compressor layout (false).
     * OilSeparatorFadeout is kept as the inverse of the separator field's enabled state, because
     * the document listener and fadeoutGeneralSetting both read it.
     */
    private void SetCompressorSettings(boolean fadeout) {
        if (fadeout == true) {
                jAlarmDelayCheckBox.setEnabled(false);
                CompressorAlarmDelayFadeout = true;

                OilSeparatorAlarmDelay.setEnabled(true);
                jTextPaneOilSeparatorAlarmDelay.setEnabled(true);
                jOilSeparatorAlarmDelayCheckBox.setEnabled(true);

                // The separator alarm delay is now editable, so its document listener starts
                // reacting to edits again.
                OilSeparatorFadeout = false;

                Alarm.setEnabled(false);
                jTextPaneChangeAlarmNumberCycle.setEnabled(false);
                jAlarmNumberOfCycleCheckBox.setEnabled(false);

        } else {
                AlarmDelay.setEnabled(true);
                jTextPaneChangeAlarmDelay.setEnabled(true);
                jAlarmDelayCheckBox.setEnabled(true);
                CompressorAlarmDelayFadeout = false;

                OilSeparatorAlarmDelay.setEnabled(false);
                jTextPaneOilSeparatorAlarmDelay.setEnabled(false);
                jOilSeparatorAlarmDelayCheckBox.setEnabled(false);

                // Setting this before later setText calls on the separator field stops those edits
                // from ticking its checkbox.
                OilSeparatorFadeout = true;

                Alarm.setEnabled(true);
                jTextPaneChangeAlarmNumberCycle.setEnabled(true);
                jAlarmNumberOfCycleCheckBox.setEnabled(true);
        }
    }

    private JCheckBox getJCalibrationFunctionCheckBox() {
            if (jCalibrationFunctionCheckBox == null) {
                jCalibrationFunctionCheckBox = new JCheckBox();
                jCalibrationFunctionCheckBox.setBounds(new Rectangle(314, 359, 20, 20));
                jCalibrationFunctionCheckBox.addActionListener(new java.awt.event.ActionListener() {
									@Override
									public void actionPerformed(java.awt.event.ActionEvent e) {
									       CalibrationFunctionSelected=jCalibrationFunctionCheckBox.isSelected();
									}

							});
            }
            return jCalibrationFunctionCheckBox;
    }

    /**
     * Starts disabled to match the separator alarm delay field, which starts disabled.
     */
    private JCheckBox getJOilSeparatorAlarmDelayCheckBox() {
            if (jOilSeparatorAlarmDelayCheckBox == null) {
                jOilSeparatorAlarmDelayCheckBox = new JCheckBox();
                jOilSeparatorAlarmDelayCheckBox.setEnabled(false);
                jOilSeparatorAlarmDelayCheckBox.setBounds(new Rectangle(441, 150, 20, 20));
                jOilSeparatorAlarmDelayCheckBox.addActionListener(new java.awt.event.ActionListener() {
									@Override
									public void actionPerformed(java.awt.event.ActionEvent e) {
									  // Mirrors the checkbox into the flag. The document listener
									  // ticks this checkbox as well, so a manual untick holds only
									  // until the next text edit.
									  OilSeparatorAlarmDelaySelected=jOilSeparatorAlarmDelayCheckBox.isSelected();
									}
							});
            }
            return jOilSeparatorAlarmDelayCheckBox;
    }

    /**
     * Read-only help pane. Each styled style inherits from regular, which inherits from the
     * default style, so changing regular also changes the styles derived from it.
     */
    private JTextPane getJTextPane() {
            if (jTextPane == null) {
                jTextPane = new JTextPane();
                jTextPane.setBounds(new Rectangle(545, 73, 240, 384));
                jTextPane.setEditable(false);

                StyledDocument doc = jTextPane.getStyledDocument();

                Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);

                Style regular = doc.addStyle("regular", def);
                Style italic = doc.addStyle("italic", regular);
                StyleConstants.setItalic(italic, true);

                Style bold = doc.addStyle("bold", regular);
                StyleConstants.setBold(bold, true);

                Style small = doc.addStyle("small", regular);
                StyleConstants.setFontSize(small, 10);

                Style large = doc.addStyle("large", regular);
                StyleConstants.setFontSize(large, 16);

                Style HeadLine1 = doc.addStyle("large", bold);
                StyleConstants.setFontSize(HeadLine1, 16);

                Style HeadLine2 = doc.addStyle("large", bold);
                StyleConstants.setFontSize(HeadLine2, 14);

                Style superscript = doc.addStyle("superscript", regular);
                StyleConstants.setSuperscript(superscript, true);

                Style highlight = doc.addStyle("highlight", regular);
                StyleConstants.setBackground(highlight, Color.yellow);

                try {
                	// The first insert is at offset 0. Later inserts use doc.getLength() so each
                	// block is appended in order.
                	doc.insertString(0, "Configuration Instruction:\n\n", HeadLine1);
                    doc.insertString(doc.getLength(), "1) Choose operation mode:\n" +
                        "     COMPRESSOR(default) or \n" +
                        "     SEPARATOR mode.\n\n" , regular);
                    doc.insertString(doc.getLength(), "     Choose" + " " +"SWITCH" + " " + "mode: if the sensor\n" +
                        "     should work as simple switch with\n" +
                        "     on/off output.\n\n" , regular);

                    doc.insertString(doc.getLength(), "2) Configure sensor:\n" +
                        "     If 'Read configuration is successfully'\n" +
                        "     Select 'Show current configuration' to\n" +
                        "     check current set values.\n" +
                        "     Change relevant parameters and\n"+
                        "     'Save to sensor' or 'Reset sensor'\n", regular);

                } catch (BadLocationException e) {
                    e.printStackTrace();
                }

            }
            return jTextPane;
    }
            private JComboBox<String> jComboBoxOilCycleFunction = null;
            private JCheckBox jOilCycleFunctionCheckBox = null;

            private JTextField jTextPaneFilterFunctionConstant = null;

            private JCheckBox jFilterFunctionCheckBox = null;

            private JLabel SettingFileName = null;

            /**
             * True only while the current settings come from a file. Any user change clears it and
             * blanks SettingFileName.
             */
            boolean SettingFileLoaded = false;
            private JComboBox<String> RunInComboBox = null;
            private JCheckBox RunInCheckBox = null;
            private JTextField textFieldHborTriggerSetPoint = null;
            private JLabel lblHborTriggerSet = null;
            private JTextField textFieldHborHysteresisPoint = null;
            private JLabel lblHborHysteresisPoint = null;
            private JCheckBox chckbxEditHborSetAndHys = null;
            private JButton SetHborHysteresisPoint = null;
            private JButton SetHborTriggerPoint = null;
}
