package dk.pelnebex.tools;

import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

public class HBLC extends HBToolBase {
    int RequestCommand;
    String ConfigurationFilePath;
    private StyledDocument BootloadDoc;
    private JTextField jTextPaneSettingRequiredLevel;
    private JTextField jTextPanePBand;
    private JLabel lblSettingRequiredLevel;
    private JLabel lblRMSCurrentText;
    private JLabel lblStepperMotorHoldingCurrent;
    private JLabel lblSwitchsetOfControl;
    private JLabel lblMinimumValveOpening;
    private JLabel lblMaximumValveOpening;
    private JLabel lblmAOrAlarmOutput;
    private JLabel lblDigitalAlarm;
    private JLabel lblPBand;
    private JCheckBox jSettingRequiredLevelCheckBox;
    JLabel lblma;
    JLabel lblma_1;
    JLabel lblControl;

    boolean SettingFileLoaded;
    boolean ShowConfigurationSelected;
    boolean SelectedAnalogDigitalOutput;
    boolean SelectedOutpurDirectionMode;
    boolean OutputDirectionModeSelected;
    boolean ControlOuputSettingSelected;
    private JCheckBox jPBandCheckBox;
    private Color color;
    private Color DefaultColor;
    Timer timer0;
    Timer timer1;
    Timer timer2;
    Timer timer3;
    Timer timer4;
    Timer timer5;
    Timer timer6;
    Timer timer8;
    Timer timer9;
    Timer timer10;
    private JTextField jTextPaneControlOuputSetting;
    private JCheckBox jControlOutputSettingCheckbox;
    private JLabel lblControlOutputSetting;
    int sequenceNumberFailCounter;
    int sequenceNumberKeepAliveCounter;
    int gDefaultMissingResponse_c;
    int missingResponse;
    private JProgressBar progressBarControlMode;
    private JLabel lblIFactor;
    private JTextField jTextPaneIFactor;
    private JCheckBox jIFactorCheckBox;
    private JLabel lblRunInSignal;
    private JCheckBox jRunInSignalCheckbox;
    private JComboBox<String> jComboBoxRunInSignal;
    private JButton btnShowCurrentConf;
    private JComboBox<String> OutputDirectionComboBox;
    private JCheckBox OutputDirectionCheckBox;
    private JCheckBox StepperMotorStepCheckBox;
    private JLabel lblStepperMotorStep;
    private JLabel lblStepperMotorSpeed;
    private JCheckBox StepperMotorSpeedCheckBox;
    private JTextField StepperMotorSteptextField;
    private JTextField StepperMotorSpeedtextField;
    private JLabel SettingFileName;
    private JComboBox<String> RMSCurrentComboBox;
    private JCheckBox RMSCurrentCheckBox;
    private JLabel lblHomeRecalTime;
    private JTextField HomeRecalTimeEditField;
    private JCheckBox HomeRecalTimeCheckBox;
    private JComboBox<String> LEDIndicationComboBox;
    private JCheckBox LEDIndicationCheckBox;
    private JComboBox<String> SteppermoterHoldingCurrentcomboBox;
    private JCheckBox StepperMotorHoldingCurrentCheckBox;
    private JLabel lblRampFunction;
    private JTextField RampFunctionTextField;
    private JCheckBox RampFunctionCheckBox;
    private JCheckBox ValveFilterCheckBox;
    private JLabel lblValveOpeningFilter;
    private JTextField ValveFiltertextEditField;
    private JLabel lblValveClosingFilter;
    private JTextField ValveFilterClosetextEditField;
    private JCheckBox ValveFilterCloseCheckBox;
    private JTextField MinimumValveOpeningtextField;
    private JCheckBox MinimumValveOpening;
    private JTextField MaximumValveOpeningtextField;
    private JCheckBox MaximumValveOpening;
    private JComboBox<String> AnalogOrDigitalComboBox;
    private JCheckBox checkBoxAnalogDigitalOuput;
    private JTextField textFieldDigitalAlarm;
    private JCheckBox checkBoxDigital2;
    private JLabel lblDigitalHyst;
    private JTextField textFieldDigital2Hyst;
    private JCheckBox checkBoxDigital2Hyst;

    public void initialize()
    {
        int sizex = 1300;
        int sizey = 721;

        // The presence of the configuration file grants administrator rights and the wide
        // 1300-pixel window. Without the file, the window is 805 pixels wide, which hides the
        // right-hand area.
        File cfgFile = new File(ConfigurationFilePath);

        if(cfgFile.exists())
        {
            administratorRights=true;
        }
        else
        {
            sizex=805;
        }

        this.setSize(sizex, sizey);
        this.setContentPane(getJContentPane());
        this.setTitle("HBLC/HBLT Tool - Level sensor");

        if (Graphics.HansenGraphics_en)
        {
            this.setTitle("WLT Tool - Level sensor");
        }
        this.setResizable(false);
        this.setIconImage(Graphics.Icon);

        //center the windows
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

        int w = this.getSize().width;
        int h = this.getSize().height;
        // Centers the window using the size just set. For example, on a 1920x1080 screen a
        // 1300x721 window goes to (310, 179).
        int x = (dim.width-w)/2;
        int y = (dim.height-h)/2;
        this.setLocation(x, y);
        // This is called after setContentPane so the components it touches already exist.
        // Administrator controls start disabled even when administratorRights is true.
        enableAdministratorRights(false);

        // The button's original background is saved after the content pane is built, so it can be
        // restored after the green highlight.
        DefaultColor  = btnShowCurrentConf.getBackground();
    }

    /**
     * This switches the panel between two control sets. When select is true, the mA/alarm output
     * and LED indication controls are enabled and the level control and valve controls are
     * disabled. When select is false, it is the reverse. The mA labels and control progress bar
     * are shown only when select is false.
     */
    private void fadeoutControl(boolean select)
    {
        // Sensor ID 32929 keeps whatever enable state its controls already have. No switching
        // happens for that device.
        if(connectedSensorID == 32929)
            return;

        if(select)
        {
            AnalogOrDigitalComboBox.setEnabled(true);
            lblmAOrAlarmOutput.setEnabled(true);
            checkBoxAnalogDigitalOuput.setEnabled(true);


            // The digital alarm and hysteresis fields are usable only when digital output is
            // chosen, i.e. SelectedAnalogDigitalOutput is true.
            if(SelectedAnalogDigitalOutput)
            {
                lblDigitalAlarm.setEnabled(true);
                textFieldDigitalAlarm.setEnabled(true);
                checkBoxDigital2.setEnabled(true);
                lblDigitalHyst.setEnabled(true);
                textFieldDigital2Hyst.setEnabled(true);
                checkBoxDigital2Hyst.setEnabled(true);
            }
            else
            {
                lblDigitalAlarm.setEnabled(false);
                textFieldDigitalAlarm.setEnabled(false);
                checkBoxDigital2.setEnabled(false);
                lblDigitalHyst.setEnabled(false);
                textFieldDigital2Hyst.setEnabled(false);
                checkBoxDigital2Hyst.setEnabled(false);
            }

            jTextPaneSettingRequiredLevel.setEnabled(false);
            jSettingRequiredLevelCheckBox.setEnabled(false);
            lblSettingRequiredLevel.setEnabled(false);
            jComboBoxRunInSignal.setEnabled(false);
            lblRunInSignal.setEnabled(false);
            jRunInSignalCheckbox.setEnabled(false);
            jTextPanePBand.setEnabled(false);
            jPBandCheckBox.setEnabled(false);
            lblPBand.setEnabled(false);
            lblIFactor.setEnabled(false);
            jTextPaneIFactor.setEnabled(false);
            jIFactorCheckBox.setEnabled(false);
            lblControlOutputSetting.setEnabled(false);
            jTextPaneControlOuputSetting.setEnabled(false);
            jControlOutputSettingCheckbox.setEnabled(false);
            LEDIndicationComboBox.setEnabled(true);
            lblSwitchsetOfControl.setEnabled(true);
            LEDIndicationCheckBox.setEnabled(true);
            lblValveOpeningFilter.setEnabled(false);
            ValveFiltertextEditField.setEnabled(false);
            ValveFilterCheckBox.setEnabled(false);
            lblRampFunction.setEnabled(false);
            RampFunctionTextField.setEnabled(false);
            RampFunctionCheckBox.setEnabled(false);
            lblValveClosingFilter.setEnabled(false);
            ValveFilterClosetextEditField.setEnabled(false);
            ValveFilterCloseCheckBox.setEnabled(false);
            lblMinimumValveOpening.setEnabled(false);
            MinimumValveOpeningtextField.setEnabled(false);
            MinimumValveOpening.setEnabled(false);
            lblMaximumValveOpening.setEnabled(false);
            MaximumValveOpeningtextField.setEnabled(false);
            MaximumValveOpening.setEnabled(false);

            // The output direction combo is enabled only in the non-select set. Its check box is
            // left as it is.
            OutputDirectionComboBox.setEnabled(false);

            lblma.setVisible(false);
            lblma_1.setVisible(false);
            lblControl.setVisible(false);
            progressBarControlMode.setVisible(false);
        }
        else
        {
            AnalogOrDigitalComboBox.setEnabled(false);
            lblmAOrAlarmOutput.setEnabled(false);
            lblDigitalAlarm.setEnabled(false);
            checkBoxAnalogDigitalOuput.setEnabled(false);
            textFieldDigitalAlarm.setEnabled(false);
            checkBoxDigital2.setEnabled(false);
            lblDigitalHyst.setEnabled(false);
            textFieldDigital2Hyst.setEnabled(false);
            checkBoxDigital2Hyst.setEnabled(false);


            jTextPaneSettingRequiredLevel.setEnabled(true);
            jSettingRequiredLevelCheckBox.setEnabled(true);
            lblSettingRequiredLevel.setEnabled(true);
            jComboBoxRunInSignal.setEnabled(true);
            lblRunInSignal.setEnabled(true);
            jRunInSignalCheckbox.setEnabled(true);
            jTextPanePBand.setEnabled(true);
            jPBandCheckBox.setEnabled(true);
            lblPBand.setEnabled(true);
            lblIFactor.setEnabled(true);
            jIFactorCheckBox.setEnabled(true);
            jTextPaneIFactor.setEnabled(true);
            lblControlOutputSetting.setEnabled(true);
            jTextPaneControlOuputSetting.setEnabled(true);
            jControlOutputSettingCheckbox.setEnabled(true);
            LEDIndicationComboBox.setEnabled(false);
            lblSwitchsetOfControl.setEnabled(false);
            LEDIndicationCheckBox.setEnabled(false);
            lblValveOpeningFilter.setEnabled(true);
            ValveFiltertextEditField.setEnabled(true);
            ValveFilterCheckBox.setEnabled(true);
            lblRampFunction.setEnabled(true);
            RampFunctionTextField.setEnabled(true);
            RampFunctionCheckBox.setEnabled(true);
            lblValveClosingFilter.setEnabled(true);
            ValveFilterClosetextEditField.setEnabled(true);
            ValveFilterCloseCheckBox.setEnabled(true);
            lblMinimumValveOpening.setEnabled(true);
            MinimumValveOpeningtextField.setEnabled(true);
            MinimumValveOpening.setEnabled(true);
            lblMaximumValveOpening.setEnabled(true);
            MaximumValveOpeningtextField.setEnabled(true);
            MaximumValveOpening.setEnabled(true);

            OutputDirectionComboBox.setEnabled(true);

            lblma.setVisible(true);
            lblma_1.setVisible(true);
            lblControl.setVisible(true);
            progressBarControlMode.setVisible(true);
        }
    }

    //*****************************************************************************************
    //                                    TIMER METHODS
    //*****************************************************************************************
    class Timer0ToDoTask extends TimerTask {
        public void run() {
            timer0.cancel();
            SendTheMessage();
        }
    }

    class Timer1ToDoTask extends TimerTask {
        public void run() {
            timer1.cancel();
            SendWindowsCloseEvent();
        }
    }

    class Timer2ToDoTask extends TimerTask {
        public void run() {
            timer2.cancel();
            GetReadyToSendTheConfiguration();
        }
    }

    class Timer3ToDoTask extends TimerTask {
        public void run() {
            timer3.cancel();
            SendGetConfiguration();
        }
    }


    class Timer4ToDoTask extends TimerTask {
        public void run() {
            timer4.cancel();
            // Post-decrement: the test sees the value before it drops. With a starting count of 3
            // the timeouts see 3, 2 and then 1, so the third missed response with no reset in
            // between triggers the action. The counter then goes back to
            // gDefaultMissingResponse_c.
            if(missingResponse-- <= 1)
            {
                missingResponse = gDefaultMissingResponse_c; // reset
                // After enough missed responses, this treats the link as a new or absent device by
                // reporting false with an ID of 0.
                ThisIsNewHWWeAreTalkingTo(false, 0);
            }
        }
    }

    class Timer5ToDoTask extends TimerTask {
        public void run() {
            timer5.cancel();
            SendSetConfiguration();
        }
    }

    class Timer6ToDoTask extends TimerTask {
        public void run() {
            timer6.cancel();
            SendResetToDefault();
        }
    }

    /**
     * This task is the only one that does not cancel its timer. If it is scheduled at a fixed
     * rate, it keeps resetting the UART state machine until someone else cancels it.
     */
    class Timer7ToDoTask extends TimerTask {
        public void run() {
            resetUartStateMachine();
        }
    }

    class Timer8ToDoTask extends TimerTask {
        public void run() {
            timer8.cancel();
            SendStartBootload();
        }
    }

    class Timer9ToDoTask extends TimerTask {
        public void run() {
            timer9.cancel();
            SendTheBootloadMessage();
        }
    }

    class Timer10ToDoTask extends TimerTask {
        public void run()
        {
            timer10.cancel();
            // The bootload retry is allowed only while both limits hold: fewer than 5 keep-alive
            // resends and fewer than 10 sequence-number failures. Exceeding either limit takes a
            // failure branch. Both failure branches write the same three lines and end in
            // BootloadFail().
            if(sequenceNumberKeepAliveCounter<5)
            {
                if(sequenceNumberFailCounter < 10)
                {
                    // The keep-alive counter is raised before each resend. The sixth expiry in a
                    // row, without a reset elsewhere, therefore lands in the outer failure branch.
                    sequenceNumberKeepAliveCounter++;
                    SendTheBootMessage();
                }
                else {
                    try {
                        BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure\n", null);
                        BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n", null);
                        BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
                    } catch (BadLocationException e) {

                    }
                    BootloadFail();
                }
            }
            else
            {
                try {
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure\n",  null );
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n",  null );
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n",  null );
                } catch (BadLocationException e) {

                }
                BootloadFail();
            }
        }
    }
    private JButton getBtnShowCurrentConf() {
        if (btnShowCurrentConf == null) {
            btnShowCurrentConf = new JButton();
            btnShowCurrentConf.setBounds(257, 40, 192, 23);
            btnShowCurrentConf.setText("Show sensor settings");
            btnShowCurrentConf.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Clicking only records the request (command 0x21) and marks it visually.
                    // Sending happens elsewhere. Any loaded settings file is treated as no longer
                    // applying.
                    RequestCommand = 0x21;
                    btnShowCurrentConf.setBackground(Color.GREEN.darker());
                    ShowConfigurationSelected = true;
                    SettingFileLoaded = false;
                }
            });
        }
        return btnShowCurrentConf;
    }

    private JComboBox<String> getOutputDirectionComboBox() {
        if (OutputDirectionComboBox == null) {
            OutputDirectionComboBox = new JComboBox<>();
            OutputDirectionComboBox.setBounds(new Rectangle(24, 199, 104, 25));
            OutputDirectionComboBox.addItem("LP mode");
            OutputDirectionComboBox.addItem("HP mode");
            // The combo starts hidden. It must be made visible elsewhere before it can be used.
            OutputDirectionComboBox.setVisible(false);
            OutputDirectionComboBox.setToolTipText("<html> Output direction describes the analog output. In LP   <br> mode the output grow with the level: 4mA is 0 % and  <br> 20 mA 100%. In HP mode it is opposite direction: 20 mA   <br> is given for 0% and 4 mA for 100%  </html>");
            OutputDirectionComboBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e){

                    int IsItemSelected = OutputDirectionComboBox.getSelectedIndex();

                    // A negative index means there is no selection, so nothing is changed.
                    if(IsItemSelected >= 0)
                    {

                        String calFunc = OutputDirectionComboBox.getItemAt(OutputDirectionComboBox.getSelectedIndex()).toString();
                        // Only the exact item texts are recognised. Any other text leaves
                        // SelectedOutpurDirectionMode unchanged. HP maps to true and LP to false.
                        if(calFunc.compareTo("HP mode")==0){
                            SelectedOutpurDirectionMode = true;
                        }
                        else if(calFunc.compareTo("LP mode")==0){
                            SelectedOutpurDirectionMode = false;
                        }
                        // Choosing a direction marks the setting to be sent and detaches the
                        // values from any loaded settings file, so the file name display is
                        // cleared.
                        OutputDirectionCheckBox.setSelected(true);
                        OutputDirectionModeSelected = OutputDirectionCheckBox.isSelected();
                        SettingFileLoaded = false;
                        SettingFileName.setText("-----------------------");
                    }
                }
            });
        }
        return OutputDirectionComboBox;
    }

    /**
     * Output types 1 and 4 show the control output setting. Type 2 shows the stepper motor fields.
     * Types 0 and 3 hide both groups. Any other value changes nothing, and
     * ControlOuputSettingSelected is not updated in that case.
     */
    private void SettingOutputControl(int output){

        if( (output==1) || (output==4)){
            lblControlOutputSetting.setVisible(true);
            jControlOutputSettingCheckbox.setVisible(true);
            jTextPaneControlOuputSetting.setVisible(true);
            // ControlOuputSettingSelected is refreshed from the check box in every known branch,
            // even where the box is hidden. A hidden but still checked box keeps the flag true.
            ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
            lblStepperMotorStep.setVisible(false);
            StepperMotorSteptextField.setVisible(false);
            StepperMotorStepCheckBox.setVisible(false);

            lblStepperMotorSpeed.setVisible(false);
            StepperMotorSpeedtextField.setVisible(false);
            StepperMotorSpeedCheckBox.setVisible(false);

            lblRMSCurrentText.setVisible(false);
            RMSCurrentComboBox.setVisible(false);
            RMSCurrentCheckBox.setVisible(false);

            lblHomeRecalTime.setVisible(false);
            HomeRecalTimeEditField.setVisible(false);
            HomeRecalTimeCheckBox.setVisible(false);

            lblStepperMotorHoldingCurrent.setVisible(false);
            StepperMotorHoldingCurrentCheckBox.setVisible(false);
            SteppermoterHoldingCurrentcomboBox.setVisible(false);
        }
        else if( (output==0) || (output==3)){
            lblControlOutputSetting.setVisible(false);
            jControlOutputSettingCheckbox.setVisible(false);
            jTextPaneControlOuputSetting.setVisible(false);
            ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
            lblStepperMotorStep.setVisible(false);
            StepperMotorSteptextField.setVisible(false);
            StepperMotorStepCheckBox.setVisible(false);

            lblStepperMotorSpeed.setVisible(false);
            StepperMotorSpeedtextField.setVisible(false);
            StepperMotorSpeedCheckBox.setVisible(false);

            lblRMSCurrentText.setVisible(false);
            RMSCurrentComboBox.setVisible(false);
            RMSCurrentCheckBox.setVisible(false);

            lblHomeRecalTime.setVisible(false);
            HomeRecalTimeEditField.setVisible(false);
            HomeRecalTimeCheckBox.setVisible(false);

            lblStepperMotorHoldingCurrent.setVisible(false);
            StepperMotorHoldingCurrentCheckBox.setVisible(false);
            SteppermoterHoldingCurrentcomboBox.setVisible(false);
        }
        else if(output==2){
            lblControlOutputSetting.setVisible(false);
            jControlOutputSettingCheckbox.setVisible(false);
            jTextPaneControlOuputSetting.setVisible(false);
            ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
            lblStepperMotorStep.setVisible(true);
            StepperMotorSteptextField.setVisible(true);
            StepperMotorStepCheckBox.setVisible(true);

            lblStepperMotorSpeed.setVisible(true);
            StepperMotorSpeedtextField.setVisible(true);
            StepperMotorSpeedCheckBox.setVisible(true);

            lblRMSCurrentText.setVisible(true);
            RMSCurrentComboBox.setVisible(true);
            RMSCurrentCheckBox.setVisible(true);

            lblHomeRecalTime.setVisible(true);
            HomeRecalTimeEditField.setVisible(true);
            HomeRecalTimeCheckBox.setVisible(true);

            lblStepperMotorHoldingCurrent.setVisible(true);
            StepperMotorHoldingCurrentCheckBox.setVisible(true);
            SteppermoterHoldingCurrentcomboBox.setVisible(true);
        }
    }

}
