package dk.pelnebex.tools;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.util.Timer;
import java.util.TimerTask;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

public class HBOC extends HBToolBase {
    boolean ShowConfigurationSelected;
    boolean SetTriggerSetPointSelected;
    boolean COMNegValueSeleceted;
    boolean COMPosValueSeleceted;
    boolean RunInSignalSelected;
    boolean SelectedRunInSignal;
    private Color color;
    Timer timer5;
    Timer timer6;
    Timer timer8;
    Timer timer9;
    Timer timer10;
    private JComboBox<String> jComboBoxOilCycleFunction;
    private JCheckBox jOilCycleFunctionCheckBox;
    private JLabel OilCycleFunction;
    private JLabel AlarmOutputSignal;
    private JComboBox<String> jComboBoxAlarmOutputSignal;
    private JCheckBox jAlarmOutputSignalCheckBox;
    private JLabel FilterFunctionConstant;
    private JTextField jTextPaneFilterFunctionConstant;
    private JCheckBox jFilterFunctionCheckBox;
    private JButton btnShowSensorSettings;
    private JLabel SettingFileName;
    boolean SettingFileLoaded;
    private JLabel jTextPaneCOMPosValue;
    private JTextField COMPosValue;
    private JCheckBox jCOMPosValueCheckbox;
    private JLabel jTextPaneCOMNegValue;
    private JTextField COMNegValue;
    private JCheckBox jCOMNegValueCheckbox;
    private JLabel TemperatureCal;
    private JLabel RunInlabel;
    private JComboBox<String> RunInComboBox;
    private JCheckBox RunInCheckBox;
    private JLabel TextTriggerSetPoint;
    private JLabel TextActualMeasurement;
    private JTextField textFieldTriggerSetPoint;
    private JTextField textFieldActualMeas;
    private JButton SetZeroCal;
    private JLabel SettriggerpointTxt;
    private JTextField SetTriggerPointValue;
    private JCheckBox SetTriggerPointCheckBox;
    private JButton SetSPANCal;
    int sequenceNumberFailCounter;
    int sequenceNumberKeepAliveCounter;
    boolean SendZeroCalibration;
    boolean SendSPANCalibration;
    private StyledDocument BootloadDoc;
    int NotForThisSensorCounter;
    boolean AdministratorRights;

    /**
     * Delayed start of the bootload, run on the timer's own thread rather than the Swing event
     * thread.
     */
    class Timer8ToDoTask extends TimerTask {
        @Override
        public void run() {
            // Cancelling first makes this a one-shot delay; a cancelled Timer cannot schedule
            // again, so the next start needs a fresh Timer.
            timer8.cancel(); // Terminate the timer thread
            SendStartBootload();
        }
    }

    /**
     * Delayed send of the bootload message, run on the timer thread.
     */
    class Timer9ToDoTask extends TimerTask {
        @Override
        public void run() {
            // One-shot delay, as in Timer8ToDoTask: the timer is dead after this and must be
            // recreated before reuse.
            timer9.cancel(); // Terminate the timer thread
            SendTheBootloadMessage();
        }
    }

    // Resends the boot message until the keep-alive or fail limit is reached, then reports the bootload failure
    class Timer10ToDoTask extends TimerTask {
        @Override
        public void run() {
            // The timer is cancelled before anything else so this task runs once per scheduling; a
            // java.util.Timer cannot be reused after cancel, so a new Timer must be made for every
            // later schedule.
            timer10.cancel();
            // Each pass counts one keep-alive retry; the boot message is resent at most 5 times,
            // and the fail counter is only read here, so it must be raised elsewhere to end
            // retries early at 10.
            if (sequenceNumberKeepAliveCounter < 5 && sequenceNumberFailCounter < 10) {
                sequenceNumberKeepAliveCounter++;
                SendTheBootMessage();
            } else {
                try {
                    // Each line is appended at the current document length so the three failure
                    // lines keep their order after any earlier bootload output.
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure\n", null);
                    BootloadDoc.insertString(BootloadDoc.getLength(),
                            "Restart the sensor, for start the bootloading\n", null);
                    BootloadDoc.insertString(BootloadDoc.getLength(),
                            "Try to resend the file - Open file again and press 'Start bootload'\n", null);
                } catch (BadLocationException e) {
                }
                // Runs after the messages are written, so the text is already in the document when
                // the failure handling starts.
                BootloadFail();
            }
        }
    }

    private JButton getBtnShowSensorSettings() {
        if (btnShowSensorSettings == null) {
            btnShowSensorSettings = new JButton();
            btnShowSensorSettings.setText("Show sensor settings");
            btnShowSensorSettings.setBounds(new Rectangle(25, 30, 155, 25));
            // The second setBounds replaces the first, so only these coordinates take effect.
            btnShowSensorSettings.setBounds(276, 40, 189, 25);
            btnShowSensorSettings.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // The darker green shows the request was made; the flag is picked up elsewhere
                    // to show the configuration.
                    btnShowSensorSettings.setBackground(Color.GREEN.darker());
                    ShowConfigurationSelected = true;
                }
            });
        }
        return btnShowSensorSettings;
    }

    private JLabel getSettingFileName() {
        if (SettingFileName == null) {
            SettingFileName = new JLabel();
            SettingFileName.setText("-----------------------");
            SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
            SettingFileName.setBounds(new Rectangle(464, 602, 165, 15));
            SettingFileName.setBounds(25, 599, 249, 15);
        }
        return SettingFileName;
    }

    private JLabel getJTextPaneCOMPosValue() {
        if (jTextPaneCOMPosValue == null) {
            jTextPaneCOMPosValue = new JLabel();
            jTextPaneCOMPosValue.setText("Comp. pos. value:");
            jTextPaneCOMPosValue.setBounds(new Rectangle(25, 454, 105, 15));
            jTextPaneCOMPosValue.setBounds(25, 506, 105, 15);
        }
        return jTextPaneCOMPosValue;
    }

    private JTextField getCOMPosValue() {
        if (COMPosValue == null) {
            COMPosValue = new JTextField();
            COMPosValue.setText("18");
            COMPosValue.setBounds(new Rectangle(25, 474, 60, 25));
            COMPosValue.setBounds(25, 526, 60, 25);
            COMPosValue.getDocument().addDocumentListener(new DocumentListener() {

                @Override
                public void changedUpdate(DocumentEvent e) {
                    // Any edit to the field ticks its checkbox and marks the value for sending;
                    // the setting file then no longer matches the screen, so the loaded flag and
                    // file name are reset.
                    ValidateVariable();
                    jCOMPosValueCheckbox.setSelected(true);
                    COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
                    // Clearing this flag means the displayed settings are no longer the ones from
                    // a loaded file.
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    ValidateVariable();
                    jCOMPosValueCheckbox.setSelected(true);
                    COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                @Override
                public void insertUpdate(DocumentEvent e) {
                    ValidateVariable();
                    jCOMPosValueCheckbox.setSelected(true);
                    COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }
            });
        }
        return COMPosValue;
    }

    private JCheckBox getJCOMPosValueCheckbox() {
        if (jCOMPosValueCheckbox == null) {
            jCOMPosValueCheckbox = new JCheckBox();
            jCOMPosValueCheckbox.setBounds(new Rectangle(135, 476, 20, 20));
            jCOMPosValueCheckbox.setBounds(135, 528, 20, 20);
            jCOMPosValueCheckbox.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Unticking lets the user keep an edited value without sending it.
                    COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();

                }
            });
        }
        return jCOMPosValueCheckbox;
    }

    private JLabel getJTextPaneCOMNegValue() {
        if (jTextPaneCOMNegValue == null) {
            jTextPaneCOMNegValue = new JLabel();
            jTextPaneCOMNegValue.setText("Comp. neg. value:");
            jTextPaneCOMNegValue.setBounds(new Rectangle(185, 454, 105, 15));
            jTextPaneCOMNegValue.setBounds(185, 506, 105, 15);
        }
        return jTextPaneCOMNegValue;
    }

    private JTextField getCOMNegValue() {
        if (COMNegValue == null) {
            COMNegValue = new JTextField();
            COMNegValue.setText("12");
            COMNegValue.setBounds(new Rectangle(185, 474, 60, 25));
            COMNegValue.setBounds(185, 526, 60, 25);
            COMNegValue.getDocument().addDocumentListener(new DocumentListener() {

                @Override
                public void changedUpdate(DocumentEvent e) {
                    // Same rules as the positive value field: an edit selects the value and drops
                    // the loaded-file state.
                    ValidateVariable();
                    jCOMNegValueCheckbox.setSelected(true);
                    COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    ValidateVariable();
                    jCOMNegValueCheckbox.setSelected(true);
                    COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                @Override
                public void insertUpdate(DocumentEvent e) {
                    ValidateVariable();
                    jCOMNegValueCheckbox.setSelected(true);
                    COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }
            });
        }
        return COMNegValue;
    }

    private JCheckBox getJCOMNegValueCheckbox() {
        if (jCOMNegValueCheckbox == null) {
            jCOMNegValueCheckbox = new JCheckBox();
            jCOMNegValueCheckbox.setBounds(new Rectangle(305, 476, 20, 20));
            jCOMNegValueCheckbox.setBounds(305, 528, 20, 20);
            jCOMNegValueCheckbox.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
                }
            });
        }
        return jCOMNegValueCheckbox;
    }

    private JLabel getTemperatureCal() {
        if (TemperatureCal == null) {
            TemperatureCal = new JLabel();
            TemperatureCal.setText("Temperature cal. value:");
            TemperatureCal.setBounds(new Rectangle(25, 504, 145, 15));
            TemperatureCal.setBounds(25, 558, 145, 15);
        }
        return TemperatureCal;
    }

    private JLabel getRunInlabel() {
        if (RunInlabel == null) {
            RunInlabel = new JLabel();
            RunInlabel.setVisible(false);
            RunInlabel.setText("Run in signal:");
            RunInlabel.setBounds(new Rectangle(204, 337, 121, 15));
            RunInlabel.setBounds(386, 336, 88, 15);
        }
        return RunInlabel;
    }

    private JComboBox<String> getRunInComboBox() {
        if (RunInComboBox == null) {
            RunInComboBox = new JComboBox<>();
            RunInComboBox.setBounds(new Rectangle(204, 357, 60, 25));
            RunInComboBox.setBounds(386, 357, 100, 25);
            RunInComboBox.setVisible(false);
            RunInComboBox.addItem("OFF");
            RunInComboBox.addItem("ON");
            RunInComboBox.setToolTipText(
                    "<html>Run in signal: If you select 'on' the controller <br>will only operate when the run in signal is applied on pin 5. <br>If off is selected the controller will always be in operation. ");
            RunInComboBox.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    int IsItemSelected = RunInComboBox.getSelectedIndex();
                    // Index is -1 when nothing is selected; then the state is left unchanged.
                    if (IsItemSelected >= 0) {
                        String calFunc = RunInComboBox.getItemAt(RunInComboBox.getSelectedIndex()).toString();
                        // Only "ON" and "OFF" are listed, so one branch always matches; any other
                        // text would leave SelectedRunInSignal as it was.
                        if (calFunc.compareTo("ON") == 0) {
                            SelectedRunInSignal = true;
                        } else if (calFunc.compareTo("OFF") == 0) {
                            SelectedRunInSignal = false;
                        }
                        // Choosing a value selects it for sending and drops the loaded-file state,
                        // like an edit to a text field.
                        RunInCheckBox.setSelected(true);
                        RunInSignalSelected = RunInCheckBox.isSelected();
                        SettingFileLoaded = false;
                        SettingFileName.setText("-----------------------");
                    }
                }
            });
        }
        return RunInComboBox;
    }

    private JCheckBox getRunInCheckBox() {
        if (RunInCheckBox == null) {
            RunInCheckBox = new JCheckBox();
            RunInCheckBox.setBounds(new Rectangle(314, 359, 20, 20));
            RunInCheckBox.setBounds(496, 357, 20, 20);
            RunInCheckBox.setVisible(false);
            RunInCheckBox.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // The checkbox alone decides whether the run in signal is sent; it does not
                    // change SelectedRunInSignal.
                    RunInSignalSelected = RunInCheckBox.isSelected();

                }
            });
        }
        return RunInCheckBox;
    }

    private JLabel getTextTriggerSetPoint() {
        if (TextTriggerSetPoint == null) {
            TextTriggerSetPoint = new JLabel();
            TextTriggerSetPoint.setText("Trigger set point in pF:");
            TextTriggerSetPoint.setBounds(new Rectangle(279, 117, 141, 15));
        }
        return TextTriggerSetPoint;
    }

    /**
     * This method initializes TextActualMeasurement
     *
     * @return javax.swing.JLabel
     */
    private JLabel getTextActualMeasurement() {
        if (TextActualMeasurement == null) {
            TextActualMeasurement = new JLabel();
            TextActualMeasurement.setText("Actual measurement in pF:");
            TextActualMeasurement.setBounds(new Rectangle(10, 22, 164, 15));
        }
        return TextActualMeasurement;
    }

    /**
     * This method initializes textFieldTriggerSetPoint
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTextFieldTriggerSetPoint() {
        if (textFieldTriggerSetPoint == null) {
            textFieldTriggerSetPoint = new JTextField();
            textFieldTriggerSetPoint.setFont(new Font("Dialog", Font.PLAIN, 50));
            textFieldTriggerSetPoint.setText("--");
            textFieldTriggerSetPoint.setBounds(new Rectangle(20, 109, 60, 25));
            textFieldTriggerSetPoint.setBounds(279, 133, 225, 70);
            // Shown values are output only, so the field is not editable.
            textFieldTriggerSetPoint.setEditable(false);
            textFieldTriggerSetPoint.setBackground(Color.white);
        }
        return textFieldTriggerSetPoint;
    }

    /**
     * This method initializes textFieldActualMeas
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTextFieldActualMeas() {
        if (textFieldActualMeas == null) {
            textFieldActualMeas = new JTextField();
            textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 50));
            textFieldActualMeas.setText("--");
            textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
            textFieldActualMeas.setBounds(10, 38, 225, 70);
            textFieldActualMeas.setForeground(Color.RED);
            textFieldActualMeas.setEditable(false);
            textFieldActualMeas.setBackground(Color.white);
        }
        return textFieldActualMeas;
    }

    /**
     * This method initializes SetZeroCal
     *
     * @return javax.swing.JButton
     */
    private JButton getSetZeroCal() {
        if (SetZeroCal == null) {
            SetZeroCal = new JButton();
            SetZeroCal.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Calibration is only possible once a serial port handler exists; without one
                    // the user is told to choose a COM port and nothing is sent.
                    if (serialPortHandler != null) {
                        // Configuration polling and reply timeouts are stopped first so their
                        // traffic cannot interleave with the calibration request.
                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        // timer5 and timer6 must already exist here or this throws; once cancelled
                        // they cannot be rescheduled, so whatever task 5 starts has to create new
                        // ones.
                        timer5.cancel();
                        timer6.cancel();
                        // The flag is set before the 800 ms task 5 is scheduled, so that task can
                        // tell a zero calibration was requested.
                        SendZeroCalibration = true;
                        TimerToDo(800, 5);
                    } else {
                        JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
                    }
                }
            });
            SetZeroCal.setText("Set zero cal.");
            SetZeroCal.setBounds(new Rectangle(587, 499, 155, 28));
            SetZeroCal.setBounds(10, 311, 164, 28);
        }
        return SetZeroCal;
    }

    private JLabel getSettriggerpointTxt() {
        if (SettriggerpointTxt == null) {
            SettriggerpointTxt = new JLabel();
            SettriggerpointTxt.setVisible(false);
            SettriggerpointTxt.setText("Set trigger set point in %:");
            SettriggerpointTxt.setBounds(new Rectangle(185, 454, 105, 15));
            SettriggerpointTxt.setBounds(204, 386, 145, 15);
        }
        return SettriggerpointTxt;
    }

    private JTextField getSetTriggerPointValue() {
        if (SetTriggerPointValue == null) {
            SetTriggerPointValue = new JTextField();
            SetTriggerPointValue.setText("50");
            SetTriggerPointValue.setBounds(new Rectangle(25, 407, 60, 25));
            SetTriggerPointValue.setBounds(204, 409, 100, 25);
            SetTriggerPointValue.setVisible(false);
            SetTriggerPointValue.setToolTipText(
                    "<html>Set trigger set point in %: <br>Here you can adjust the trigger point from 0 to 100 % to create a fine tuning. <br>50% is a good starting point");
            SetTriggerPointValue.getDocument().addDocumentListener(new DocumentListener() {

                @Override
                public void changedUpdate(DocumentEvent e) {
                    // Edits to the trigger percentage select it for sending and drop the
                    // loaded-file state; the tooltip gives the intended range as 0 to 100.
                    ValidateVariable();
                    SetTriggerPointCheckBox.setSelected(true);
                    SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    ValidateVariable();
                    SetTriggerPointCheckBox.setSelected(true);
                    SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                @Override
                public void insertUpdate(DocumentEvent e) {
                    ValidateVariable();
                    SetTriggerPointCheckBox.setSelected(true);
                    SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }
            });
        }
        return SetTriggerPointValue;
    }

    private JCheckBox getSetTriggerPointCheckBox() {
        if (SetTriggerPointCheckBox == null) {
            SetTriggerPointCheckBox = new JCheckBox();
            SetTriggerPointCheckBox.setBounds(new Rectangle(135, 409, 20, 20));
            SetTriggerPointCheckBox.setBounds(314, 412, 20, 20);
            SetTriggerPointCheckBox.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();

                }
            });
        }
        return SetTriggerPointCheckBox;
    }

    /* From the second call on, stops the timers and schedules timer task 1 */
    private void closeFrame() {
        // The first call only counts; from the second call on, polling and reply timers are
        // stopped and task 1 is run after 150 ms.
        if (NotForThisSensorCounter >= 1) {
            StopGetConfigurationsTimer();
            StopNoReplyTimer();
            TimerToDo(150, 1);
        }
        NotForThisSensorCounter++;
    }

    private void SendWindowsCloseEvent() {
        // Posts a closing event so the frame's normal window-closing handling runs, as if the user
        // closed it.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    private void ShowAllParameters() {
        FilterFunctionConstant.setVisible(true);
        jFilterFunctionCheckBox.setVisible(true);
        jTextPaneFilterFunctionConstant.setVisible(true);

        SettriggerpointTxt.setVisible(true);
        SetTriggerPointValue.setVisible(true);
        SetTriggerPointCheckBox.setVisible(true);

        AlarmOutputSignal.setVisible(true);
        jComboBoxAlarmOutputSignal.setVisible(true);
        jAlarmOutputSignalCheckBox.setVisible(true);

        OilCycleFunction.setVisible(true);
        jComboBoxOilCycleFunction.setVisible(true);
        jOilCycleFunctionCheckBox.setVisible(true);
        SetZeroCal.setVisible(true);

        SetSPANCal.setVisible(true);
        RunInlabel.setVisible(true);
        RunInComboBox.setVisible(true);
        RunInCheckBox.setVisible(true);

        // Everything is made visible first; the calibration buttons are hidden again afterwards
        // unless administrator rights are set, so this order decides what a non-administrator
        // sees.
        ThisIsNewHWWeAreTalkingTo(true);
        // Zero and SPAN calibration stay hidden without administrator rights, even though the
        // block above showed them.
        if (!AdministratorRights) {
            SetZeroCal.setVisible(false);
            SetSPANCal.setVisible(false);
        }
    }

    /**
     * This method initializes SetSPANCal
     *
     * @return javax.swing.JButton
     */
    private JButton getSetSPANCal() {
        if (SetSPANCal == null) {
            SetSPANCal = new JButton();
            SetSPANCal.setText("Set SPAN cal.");
            SetSPANCal.setBounds(new Rectangle(587, 566, 155, 28));
            SetSPANCal.setBounds(10, 344, 164, 28);
            SetSPANCal.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Same order as zero calibration: stop polling and timers, set the SPAN flag,
                    // then schedule task 5 after 800 ms.
                    if (serialPortHandler != null) {
                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        timer5.cancel();
                        timer6.cancel();
                        SendSPANCalibration = true;
                        TimerToDo(800, 5);
                    } else {
                        JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
                    }
                }
            });
        }
        return SetSPANCal;
    }
}
