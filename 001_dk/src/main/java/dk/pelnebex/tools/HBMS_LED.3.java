package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class HBMS_LED extends HBToolBase {
    private JPanel jContentPane = null;
    private JPanel jPanel = null;
    private JPanel commandPanel = null;
    private JTabbedPane jTabbedPane = null;
    private JPanel jPanel10 = null;
    private JLabel InvertedOutput = null;
    private JLabel RMSCurrentText = null;
    private JLabel StepperMotorHoldingCurrentText = null;
    private JLabel CalMinLabel;
    private JLabel mAOrAlarmOutput;
    boolean SettingFileLoaded;
    private JPanel jHBLCAdminSettingsADV;
    private JComboBox<String> OutputDirectionComboBox;
    private JPanel AdvancedSetting;
    private JCheckBox OutputDirectionCheckBox;
    private JCheckBox StepperMotorStepCheckBox;
    private JLabel StepperMotorStepText;
    private JLabel StepperMotorSpeedText;
    private JCheckBox StepperMotorSpeedCheckBox;
    private JTextField StepperMotorSteptextField;
    private JTextField StepperMotorSpeedtextField;
    private JComboBox<String> RMSCurrentComboBox;
    private JCheckBox RMSCurrentCheckBox;
    private JLabel HomeRecalTimeText;
    private JTextField HomeRecalTimeEditField;
    private JCheckBox HomeRecalTimeCheckBox;
    private JComboBox<String> SteppermoterHoldingCurrentcomboBox;
    private JCheckBox StepperMotorHoldingCurrentCheckBox;
    boolean SelectedOutpurDirectionMode;
    boolean OutputDirectionModeSelected;
    boolean ControlOuputSettingSelected;
    private JLabel jLabelPicture;
    private Color color;
    Timer timer7;
    private JTextField jTextPaneControlOuputSetting;
    private JCheckBox jControlOutputSettingCheckbox;
    private JLabel ControlOutputSetting;
	int  SensorIDInitial_c;
	int  WAIT_STX;
	int RecieveMsgState;
	int payloadUartLenght;
	int dataCounter;
	int sensorIDCount;
	int sensorID;
	private JTextField textFieldZeroCal;
	private JLabel CalMaxLabel;
	private JLabel SaveSettings;
	private JLabel RestoreSettings;
	private JLabel UpdateSucces2;
	private JLabel SettingFileName;
	private JButton MaxCalPercentbutton;
	private JTextField MaxCalPercentTextField;
	private JButton StartZeroCal;
	private JTextField MinCalPercentTextField;
    /**
     * Shows the calibration controls when pHOrLevel is 1, hides them otherwise.
     */
	private void fadeoutpHCal(int pHOrLevel)
    {
		if (pHOrLevel==1)
		{
			// All six calibration widgets must already exist, or this throws a
			// NullPointerException.
			StartZeroCal.setVisible(true);
			CalMinLabel.setVisible(true);
			MinCalPercentTextField.setVisible(true);
			MaxCalPercentbutton.setVisible(true);
		    MaxCalPercentTextField.setVisible(true);
			CalMaxLabel.setVisible(true);
		}
		else
		{
			StartZeroCal.setVisible(false);
			CalMinLabel.setVisible(false);
			MinCalPercentTextField.setVisible(false);
			MaxCalPercentbutton.setVisible(false);
			MaxCalPercentTextField.setVisible(false);
			CalMaxLabel.setVisible(false);
		}
	}

    private void resetUartStateMachine() {
        // Cancelling the timer first keeps a pending timeout from firing against the fresh state
        // set below. A cancelled java.util.Timer cannot schedule new tasks, so timer7 must be
        // replaced before it is used again.
        timer7.cancel();
        // Puts the receiver back to waiting for a frame start and clears the length, byte count
        // and sensor ID, so the next frame is parsed from its first byte.
        RecieveMsgState = WAIT_STX;
        payloadUartLenght = 0;
        dataCounter = 0;
        // The sensor ID counter is reset to SensorIDInitial_c rather than zero, because counting
        // for the sensor ID starts from that value.
        sensorIDCount = SensorIDInitial_c;
        sensorID = 0;
    }

    /** Return the content pane of the Tool Window. */
    private JPanel getJContentPane() {
        // Built once and reused. Later calls return the same pane with its children untouched.
        if (jContentPane == null) {
            jContentPane = new JPanel();
            jContentPane.setLayout(new BorderLayout());
            jContentPane.add(getJPanel(), BorderLayout.CENTER);
        }
        return jContentPane;
    }

    /** Returs the main panel of the Tool Window. */
    private JPanel getJPanel() {
        // General init.
        if (jPanel == null) {

            // The panel is built only on the first call. Its preferred size is just a hint,
            // because BorderLayout stretches it to fill the window.
            jPanel = new JPanel();
            jPanel.setLayout(new BorderLayout());
            jPanel.setPreferredSize(new Dimension(100, 200));
            jPanel.add(getCommandPanel(), BorderLayout.CENTER);
            jPanel.add(getJProgressBar(), BorderLayout.SOUTH);
        }

        return jPanel;
    }

    /** Return the panel for basic commands. */
    private JPanel getCommandPanel() {
        // Holds only the tab pane, so every page is reached through the tabs.
        if (commandPanel == null) {
            commandPanel = new JPanel();
            commandPanel.setLayout(new BorderLayout());

            // Add all pages.
            commandPanel.add(getJTabbedPane(), BorderLayout.CENTER);
        }
        return commandPanel;
    }




    /**
     * This method initializes jTabbedPane
     *
     * @return javax.swing.JTabbedPane
     */
    private JTabbedPane getJTabbedPane() {
        // The tab order here fixes the tab indexes: basic settings is 0, advanced is 1 and
        // bootload is 2.
        if (jTabbedPane == null) {
            jTabbedPane = new JTabbedPane();
            jTabbedPane.setName("");
            jTabbedPane.addTab("Basic settings", null, this.getJPanel6(), null);
            jTabbedPane.addTab("Advanced settings", null, this.getJPanel10(), null);
            jTabbedPane.addTab("Bootload", null, this.getJPanel9(), null);
        }
        return jTabbedPane;
    }



    private JTextField getTextFieldZeroCal() {
        if (textFieldZeroCal == null) {
            textFieldZeroCal = new JTextField();
            // This is a large read-only display. The text "--" is shown until a value is written.
            textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
            textFieldZeroCal.setText("--");
            // Only the second setBounds call takes effect, because each call replaces the bounds
            // set before it.
            textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
            textFieldZeroCal.setBounds(25, 154, 177, 95);
            textFieldZeroCal.setEditable(false);
            textFieldZeroCal.setBackground(Color.white);
        }
        return textFieldZeroCal;
    }

    /**
     * This method initializes jPanel10
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel10() {
        if (jPanel10 == null) {
            // All the controls on the advanced page are created the first time this method runs.
            // Later calls return the finished panel.
            RestoreSettings = new JLabel();
            RestoreSettings.setBounds(new Rectangle(228,479 , 126, 16));
            RestoreSettings.setText("Load settings:");
            SaveSettings = new JLabel();
            SaveSettings.setBounds(new Rectangle(25,479 , 126, 16));
            SaveSettings.setText("Save settings:");
            // Clicking the logo opens the web page in the default browser. Failures are only
            // printed. Desktop.getDesktop() throws when the platform has no desktop support.
            jLabelPicture = new JLabel(Graphics.PelneBexImage);
            jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
            jLabelPicture.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent evt) {
                    Desktop desktop = Desktop.getDesktop();
                    URI uri = null;
                    try {
                        uri = new URI("http://www.company.example/en/");
                        try {
                            desktop.browse(uri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }

            });


            jPanel10 = new JPanel();
            // With a null layout, each child is placed only by its setBounds values. A component
            // added without bounds has size zero and does not show.
            jPanel10.setLayout(null);
            jPanel10.add(jLabelPicture, null);
            jPanel10.add(getJSaveFileButton(), null);
            jPanel10.add(getJRestoreSettingButton(), null);
            jPanel10.add(SaveSettings, null);
            jPanel10.add(RestoreSettings, null);
            InvertedOutput = new JLabel();
            InvertedOutput.setText("Output direction");
            InvertedOutput.setBounds(new Rectangle(185, 129, 127, 15));
            jPanel10.add(InvertedOutput);
            jPanel10.add(getOutputDirectionComboBox());
            jPanel10.add(getOutputDirectionCheckBox());
            jPanel10.add(getStepperMotorStepCheckBox());
            jPanel10.add(getStepperMotorStepText());
            jPanel10.add(getStepperMotorSpeedText());
            jPanel10.add(getStepperMotorSpeedCheckBox());
            jPanel10.add(getStepperMotorSteptextField());
            jPanel10.add(getStepperMotorSpeedtextField());
            jPanel10.add(getRMSCurrentComboBox());
            RMSCurrentText = new JLabel();
            RMSCurrentText.setText("Stepper motor phase current:");
            RMSCurrentText.setBounds(new Rectangle(358, 179, 178, 15));
            // The stepper motor labels start hidden. SettingOutputControl decides their visibility
            // later from the selected output mode.
            RMSCurrentText.setVisible(false);
            jPanel10.add(RMSCurrentText);
            jPanel10.add(getRMSCurrentCheckBox());
            jPanel10.add(getHomeRecalTimeText());
            jPanel10.add(getHomeRecalTimeEditField());
            jPanel10.add(getHomeRecalTimeCheckBox());
            ControlOutputSetting = new JLabel();
            ControlOutputSetting.setBounds(new Rectangle(185, 228, 167, 15));
            ControlOutputSetting.setText("Output PWM setting in sec.:");
            ControlOutputSetting.setVisible(false);
            jPanel10.add(getJTextPaneControlOuputSetting(), null);
            jPanel10.add(getJControlOutputSettingCheckbox(), null);
            jPanel10.add(ControlOutputSetting, null);

            JLabel lblSetTheConfuguration = new JLabel();
            lblSetTheConfuguration.setText("Set the configuration:");
            lblSetTheConfuguration.setBounds(new Rectangle(588, 432, 142, 15));
            // The later setBounds overrides the Rectangle given just above. The same pattern
            // applies to the other labels on this page that are positioned twice.
            lblSetTheConfuguration.setBounds(24, 400, 135, 15);
            jPanel10.add(lblSetTheConfuguration);
            jPanel10.add(getSetConfigOnAdvancedPageButton());
            jPanel10.add(getLblSetsAlsoThe());
            jPanel10.add(getSteppermoterHoldingCurrentcomboBox());
            jPanel10.add(getStepperMotorHoldingCurrentCheckBox());
            StepperMotorHoldingCurrentText = new JLabel();
            StepperMotorHoldingCurrentText.setText("Stepper motor holding current:");
            StepperMotorHoldingCurrentText.setBounds(new Rectangle(24, 179, 146, 15));
            StepperMotorHoldingCurrentText.setBounds(358, 228, 178, 15);
            StepperMotorHoldingCurrentText.setVisible(false);
            jPanel10.add(StepperMotorHoldingCurrentText);
            jPanel10.add(getRampFunctionText());
            jPanel10.add(getRampFunctionTextField());
            jPanel10.add(getRampFunctionCheckBox());
            jPanel10.add(getValveOpeningFilterlabel());
            jPanel10.add(getValveFiltertextEditField());
            jPanel10.add(getValveFilterCheckBox());
            jPanel10.add(getBtnShowCurrentConf2());
            UpdateSucces2 = new JLabel();
            UpdateSucces2.setText("Read configuration is successfully");
            UpdateSucces2.setForeground(Color.GREEN.darker());
            UpdateSucces2.setBounds(new Rectangle(257, 14, 200, 25));
            UpdateSucces2.setBounds(311, 409, 200, 25);
            jPanel10.add(UpdateSucces2);
            jPanel10.add(getValveClosingFilterlabel());
            jPanel10.add(getValveFilterClosetextEditField());
            jPanel10.add(getValveFilterCloseCheckBox());
            mAOrAlarmOutput = new JLabel();
            mAOrAlarmOutput.setText("Set mA or digital 2 output:");
            mAOrAlarmOutput.setBounds(new Rectangle(23, 29, 113, 15));
            mAOrAlarmOutput.setBounds(24, 229, 165, 15);
            // This label is created disabled and hidden and is never added to the panel here.
            mAOrAlarmOutput.setEnabled(false);
            mAOrAlarmOutput.setVisible(false);
            jPanel10.add(getLabel());
            jPanel10.add(getTextField());
            jPanel10.add(getLabel_2());
            jPanel10.add(getTextField_1());
            jPanel10.add(getCheckBox());
            jPanel10.add(getCheckBox_1());
            jPanel10.add(getMinimumValveOpeninglabel());
            jPanel10.add(getTextField_2());
            jPanel10.add(getCheckBox_2());
            jPanel10.add(getMaximumValveOpeninglabel());
            jPanel10.add(getTextField_1_1());
            jPanel10.add(getCheckBox_1_1());
            jPanel10.add(getRunInSignal());
            jPanel10.add(getJComboBoxRunInSignal());
            jPanel10.add(getCheckBox_4());
            // The titled panels are added after the controls. In a null-layout container,
            // components added later are painted underneath earlier ones, so these panels act as
            // frames behind the fields.
            jPanel10.add(getAdvancedSetting());
            jPanel10.add(getJHBLCAdminSettingsADV());

        }
        return jPanel10;
    }
    /**
     * This method initializes jHBLCAdminSettingsADV
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJHBLCAdminSettingsADV() {
        if (jHBLCAdminSettingsADV == null) {
            jHBLCAdminSettingsADV = new JPanel();
            // Uses absolute bounds because the parent panel has no layout manager. Inside it, a
            // GridBagLayout arranges the admin controls.
            jHBLCAdminSettingsADV.setBounds(new Rectangle(25,570 , 582, 48));
            jHBLCAdminSettingsADV.setLayout(new GridBagLayout());
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
            jHBLCAdminSettingsADV.setBorder(titled);
        }
        return jHBLCAdminSettingsADV;
    }
    /**
     * This method initializes AdvancedSetting
     *
     * @return javax.swing.JPanel
     */
    private JPanel getAdvancedSetting() {
        if (AdvancedSetting == null) {
            AdvancedSetting = new JPanel();
            // Placed at the top left to frame the settings block.
            AdvancedSetting.setBounds(new Rectangle(15, 4, 521, 368));
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "HBMD-LED advanced settings:");
            AdvancedSetting.setBorder(titled);
        }
        return AdvancedSetting;
    }
    /**
     * This method initializes OutputDirectionComboBox
     *
     * @return javax.swing.JComboBox
     */
    private JComboBox<String> getOutputDirectionComboBox() {
        // The item order puts LP mode at index 0 and HP mode at index 1.
        if (OutputDirectionComboBox == null) {
            OutputDirectionComboBox = new JComboBox<String>();
            OutputDirectionComboBox.setBounds(new Rectangle(185, 149, 70, 25));
            OutputDirectionComboBox.addItem("LP mode");
            OutputDirectionComboBox.addItem("HP mode");
            OutputDirectionComboBox.setToolTipText("<html> Output direction describes the analog output. In LP   <br> mode the output grow with the level: 4mA is 0 % and  <br> 20 mA 100%. In HP mode it is opposite direction: 20 mA   <br> is given for 0% and 4 mA for 100%  </html>");
            // The listener also fires when the selection is set from code, for example when a
            // configuration is loaded, so that also ticks the checkbox and clears the file name.
            OutputDirectionComboBox.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    int IsItemSelected = OutputDirectionComboBox.getSelectedIndex();
                    // getSelectedIndex() returns -1 when nothing is selected, for example while
                    // items are being added or removed, so the handler ignores that case.
                    if (IsItemSelected >= 0) {
                        String calFunc=
                                OutputDirectionComboBox.getItemAt(OutputDirectionComboBox.getSelectedIndex()).toString();
                        // The branches match the exact item texts added above. Renaming an item
                        // without changing its string here leaves SelectedOutpurDirectionMode at
                        // its previous value.
                        if(calFunc.compareTo("HP mode")==0 )
                        {
                            SelectedOutpurDirectionMode=true;
                        }
                        else if (calFunc.compareTo("LP mode")==0)
                        {
                            SelectedOutpurDirectionMode=false;
                        }
                        // Any change of direction ticks the checkbox, marking the setting to be
                        // sent with the configuration. It also drops the loaded-file state,
                        // because the page no longer matches the settings file.
                        OutputDirectionCheckBox.setSelected(true);
                        OutputDirectionModeSelected=OutputDirectionCheckBox.isSelected();
                        SettingFileLoaded= false;
                        // SettingFileName is not created in this method, so it must exist before
                        // the combo box can fire its first event.
                        SettingFileName.setText("-----------------------");
                    }
                }
            });
        }
        return OutputDirectionComboBox;
    }

    /**
     * Switches the advanced page between output modes. 1 and 4 show only the control output (PWM)
     * setting. 0 and 3 hide both the PWM and stepper motor groups. 2 shows the stepper motor group
     * and hides the PWM setting. Any other value changes nothing, so the widgets keep whatever
     * visibility they had before.
     */
    private void SettingOutputControl(int output)
    {
            // Every widget used here is created lazily by getJPanel10(), so this must not run
            // before that page has been built, or the fields are still null.
            if (output==1|| output==4) {
                ControlOutputSetting.setVisible(true);
                jControlOutputSettingCheckbox.setVisible(true);
                jTextPaneControlOuputSetting.setVisible(true);
                // The selection flag is re-read from the checkbox in every branch, so it always
                // matches the checkbox after a mode switch, even when the checkbox is hidden.
                ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();

                StepperMotorStepText.setVisible(false);
                StepperMotorSteptextField.setVisible(false);
                StepperMotorStepCheckBox.setVisible(false);
                StepperMotorSpeedText.setVisible(false);
                StepperMotorSpeedtextField.setVisible(false);
                StepperMotorSpeedCheckBox.setVisible(false);
                RMSCurrentText.setVisible(false);
                RMSCurrentComboBox.setVisible(false);
                RMSCurrentCheckBox.setVisible(false);
                HomeRecalTimeText.setVisible(false);
                HomeRecalTimeEditField.setVisible(false);
                HomeRecalTimeCheckBox.setVisible(false);
                StepperMotorHoldingCurrentText.setVisible(false);
                StepperMotorHoldingCurrentCheckBox.setVisible(false);
                SteppermoterHoldingCurrentcomboBox.setVisible(false);
            }else if (output==0||output==3){
                ControlOutputSetting.setVisible(false);
                jControlOutputSettingCheckbox.setVisible(false);
                jTextPaneControlOuputSetting.setVisible(false);
                ControlOuputSettingSelected=jControlOutputSettingCheckbox.isSelected();
                StepperMotorStepText.setVisible(false);
                StepperMotorSteptextField.setVisible(false);
                StepperMotorStepCheckBox.setVisible(false);
                StepperMotorSpeedText.setVisible(false);
                StepperMotorSpeedtextField.setVisible(false);
                StepperMotorSpeedCheckBox.setVisible(false);
                RMSCurrentText.setVisible(false);
                RMSCurrentComboBox.setVisible(false);
                RMSCurrentCheckBox.setVisible(false);
                HomeRecalTimeText.setVisible(false);
                HomeRecalTimeEditField.setVisible(false);
                HomeRecalTimeCheckBox.setVisible(false);
                StepperMotorHoldingCurrentText.setVisible(false);
                StepperMotorHoldingCurrentCheckBox.setVisible(false);
                SteppermoterHoldingCurrentcomboBox.setVisible(false);
            }else if (output==2){                                                              // Stepper motor
                ControlOutputSetting.setVisible(false);
                jControlOutputSettingCheckbox.setVisible(false);
                jTextPaneControlOuputSetting.setVisible(false);
                ControlOuputSettingSelected=jControlOutputSettingCheckbox.isSelected();
                StepperMotorStepText.setVisible(true);
                StepperMotorSteptextField.setVisible(true);
                StepperMotorStepCheckBox.setVisible(true);
                StepperMotorSpeedText.setVisible(true);
                StepperMotorSpeedtextField.setVisible(true);
                StepperMotorSpeedCheckBox.setVisible(true);
                RMSCurrentText.setVisible(true);
                RMSCurrentComboBox.setVisible(true);
                RMSCurrentCheckBox.setVisible(true);
                HomeRecalTimeText.setVisible(true);
                HomeRecalTimeEditField.setVisible(true);
                HomeRecalTimeCheckBox.setVisible(true);
                StepperMotorHoldingCurrentText.setVisible(true);
                StepperMotorHoldingCurrentCheckBox.setVisible(true);
                SteppermoterHoldingCurrentcomboBox.setVisible(true);
            }
    }
}
