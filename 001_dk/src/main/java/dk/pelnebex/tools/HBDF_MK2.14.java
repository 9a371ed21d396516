package dk.pelnebex.tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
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
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBDF_MK2 extends HBToolBase
{

    private JLabel SettingFileNameText = null;
    private JLabel SettingFileName = null;
    boolean SettingFileLoaded;
    private JCheckBox SendAllDataCheckBox = null;
    private JLabel label = null;
    private JComboBox<String> comboBoxStartOrStop = null;
    private JCheckBox checkBoxStartOrStop = null;
    private JTextField textFieldDefrostFinishTemp = null;
    private JCheckBox checkBoxDefrostStop = null;
    private JButton btnSetOffsetTemp = null;
    private JTextField textFieldActualTemp = null;
    private JTabbedPane jTabbedPane = null;
    private JCheckBox jDefrostStartCheckBox = null;
    boolean ShowConfigurationSelected;
    boolean SelectedStart_Stop_Mode = false;
    boolean StartStopModeSelected;
    boolean RunWithmAOnlyModeSelected;
    boolean DefrostStartSelected;
    boolean DefrostStopTempSelected;
    boolean SensorDelaySelected;
    boolean MeasurementLengthFunctionSelected;
    boolean DistBetweenFinsSeleceted;

    private JPanel jHBLCAdminSettings1 = null;

    private JCheckBox checkBoxRunOnlyWithmAout = null;
    private JCheckBox SensorDelayCheckBox = null;

    private JLabel Start4mACal = null;
    private JLabel Start20mACal = null;
    private JCheckBox DistBetweenFinsCheckBox = null;
    private JCheckBox checkBoxMeasurementLength = null;
    private JLabel ApplicationTypeText = null;
    private JComboBox<String> comboBoxApplicationType = null;
    private JCheckBox checkBoxApplicationType = null;

    boolean start4mACalFunctionSelected;
    boolean start20mACalFunctionSelected;
    boolean stopmACalFunctionSelected;
    boolean offsetTempFunctionSelected;

    int countDownForSync;

    Timer timer5;
    Timer timer6;
    private JLabel DefrostStopMaxTime = null;
    private JTextField textFieldDefrostMaxTime = null;
    private JCheckBox checkBoxDefrostMaxTime = null;

    boolean AdministratorRights;
    private JLabel offsetCalibrateText = null;
    private JLabel OffsetCalibrateTemp = null;
    private JButton OffsetCalbutton = null;

    private JButton btnStart4mACal;
    private JButton btnStart20mACal;
    private JLabel lblStopmACalibrate;
    private JButton btnStopmACal;
    private JLabel lblIncreaseMa;
    private JButton btnIncreaseMa;
    private JLabel lblDecreaseMa;
    private JButton btnDecreaseMa;

    private void ShowAllParameters()
    {
        // Only the bootloader-rights flag gates the removal; the defrost max-time controls below
        // are shown in both cases.
        if (HBDF_MK2_bootlaoderRights == false)
        {
            jTabbedPane.setEnabledAt(2, false);
            // Tab index 2 is disabled and then removed, so once this runs without bootloader
            // rights every later call that addresses tab 2 (the rights handlers) reaches whatever
            // tab has shifted into that slot, or throws if there are only two tabs.
            jTabbedPane.remove(2);
        }
        checkBoxDefrostMaxTime.setVisible(true);
        textFieldDefrostMaxTime.setVisible(true);
        DefrostStopMaxTime.setVisible(true);
    }

    private JLabel getSettingFileNameText()
    {
        if (SettingFileNameText == null)
        {
            SettingFileNameText = new JLabel();
            SettingFileNameText.setText("Setting file loaded:");
            SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
            // The second setBounds replaces the first, so only the later rectangle applies; the
            // same holds for every getter here that calls setBounds twice.
            SettingFileNameText.setBounds(new Rectangle(464, 584, 165, 15));
            SettingFileNameText.setBounds(new Rectangle(588, 584, 165, 15));
        }
        return SettingFileNameText;
    }

    private JLabel getSettingFileName()
    {
        if (SettingFileName == null)
        {
            SettingFileName = new JLabel();
            // The dash placeholder means no setting file is loaded; the edit handlers write it
            // back whenever a value changes by hand.
            SettingFileName.setText("-----------------------");
            SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
            SettingFileName.setBounds(new Rectangle(588, 604, 165, 15));
        }
        return SettingFileName;
    }

    private JCheckBox getSendAllDataCheckBox()
    {
        if (SendAllDataCheckBox == null)
        {
            SendAllDataCheckBox = new JCheckBox();
            SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
            SendAllDataCheckBox.setBounds(588, 549, 20, 20);
            SendAllDataCheckBox.addActionListener(new java.awt.event.ActionListener()
            {
                @Override
				public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    // Mirrors the select-all box onto every per-parameter box and copies each
                    // box's state into its flag, because setSelected does not fire these boxes'
                    // action listeners and the flags would otherwise stay stale.
                    if (SendAllDataCheckBox.isSelected() == true)
                    {
                        checkBoxStartOrStop.setSelected(true);
                        StartStopModeSelected = checkBoxStartOrStop.isSelected();
                        jDefrostStartCheckBox.setSelected(true);
                        DefrostStartSelected = jDefrostStartCheckBox.isSelected();
                        checkBoxDefrostStop.setSelected(true);
                        DefrostStopTempSelected = checkBoxDefrostStop.isSelected();
                        SensorDelayCheckBox.setSelected(true);
                        SensorDelaySelected = SensorDelayCheckBox.isSelected();
                        checkBoxMeasurementLength.setSelected(true);
                        MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
                        DistBetweenFinsCheckBox.setSelected(true);
                        DistBetweenFinsSeleceted = DistBetweenFinsCheckBox.isSelected();
                        // The application-type box is not part of select-all and keeps its own
                        // state.
                        checkBoxRunOnlyWithmAout.setSelected(true);
                        RunWithmAOnlyModeSelected = checkBoxRunOnlyWithmAout.isSelected();
                    }
                    else
                    {
                        checkBoxStartOrStop.setSelected(false);
                        StartStopModeSelected = checkBoxStartOrStop.isSelected();
                        jDefrostStartCheckBox.setSelected(false);
                        DefrostStartSelected = jDefrostStartCheckBox.isSelected();
                        checkBoxDefrostStop.setSelected(false);
                        DefrostStopTempSelected = checkBoxDefrostStop.isSelected();
                        SensorDelayCheckBox.setSelected(false);
                        SensorDelaySelected = SensorDelayCheckBox.isSelected();
                        checkBoxMeasurementLength.setSelected(false);
                        MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
                        DistBetweenFinsCheckBox.setSelected(false);
                        DistBetweenFinsSeleceted = DistBetweenFinsCheckBox.isSelected();
                        checkBoxRunOnlyWithmAout.setSelected(false);
                        RunWithmAOnlyModeSelected = checkBoxRunOnlyWithmAout.isSelected();
                    }
                }
            });
        }
        return SendAllDataCheckBox;
    }

    private JLabel getLabel()
    {
        if (label == null)
        {
            label = new JLabel();
            label.setText("Select all data");
            label.setBounds(new Rectangle(587, 479, 142, 15));
            label.setBounds(616, 553, 88, 15);
        }
        return label;
    }

    @Override
    protected void enableBootloaderRights(boolean bootloadAllowed)
    {
        // Granting bootloader rights always enables tab 2, but revoking them only disables it when
        // administrator rights are not held, so an administrator keeps the tab.
        if (bootloadAllowed)
        {
            jTabbedPane.setEnabledAt(2, true);
        }
        else
        {
            if (AdministratorRights == false)
            {
                jTabbedPane.setEnabledAt(2, false);
            }
        }
    }

    @Override
    protected void enableAdministratorRights(boolean select)
    {
        // Stored so that a later bootloader-rights revocation can tell whether tab 2 must stay
        // enabled.
        AdministratorRights = select;
        offsetCalibrateText.setVisible(AdministratorRights);
        OffsetCalbutton.setVisible(AdministratorRights);
        OffsetCalibrateTemp.setVisible(AdministratorRights);
        // Administrator rights also drive tab 2 directly, so the last of this call and the
        // bootloader handler decides whether the tab is enabled.
        jTabbedPane.setEnabledAt(2, AdministratorRights);
        btnSetOffsetTemp.setVisible(AdministratorRights);
        btnStart4mACal.setVisible(AdministratorRights);
        Start4mACal.setVisible(AdministratorRights);
        Start20mACal.setVisible(AdministratorRights);
        btnStart20mACal.setVisible(AdministratorRights);
        lblStopmACalibrate.setVisible(AdministratorRights);
        btnStopmACal.setVisible(AdministratorRights);
        lblIncreaseMa.setVisible(AdministratorRights);
        btnIncreaseMa.setVisible(AdministratorRights);
        lblDecreaseMa.setVisible(AdministratorRights);
        btnDecreaseMa.setVisible(AdministratorRights);
        jHBLCAdminSettings1.setVisible(AdministratorRights);
        // These three read administratorRights, a different field from the AdministratorRights
        // assigned above, so the application-type controls follow that field and not the select
        // argument.
        checkBoxApplicationType.setVisible(administratorRights);
        comboBoxApplicationType.setVisible(administratorRights);
        ApplicationTypeText.setVisible(administratorRights);
    }

    @Override
    protected void autoUpdateRights(boolean autoUpdate)
    {
        // Auto update turns the configuration display off; turning it off switches the display on
        // and restarts the sync countdown at 2.
        if (autoUpdate)
        {
            ShowConfigurationSelected = false;
        }
        else
        {
            ShowConfigurationSelected = true;
            countDownForSync = 2;
        }
    }

    private JComboBox<String> getComboBoxStartOrStop()
    {
        if (comboBoxStartOrStop == null)
        {
            comboBoxStartOrStop = new JComboBox<String>();
            comboBoxStartOrStop.setBounds(new Rectangle(25, 152, 70, 25));
            comboBoxStartOrStop.setBounds(600, 111, 125, 25);
            comboBoxStartOrStop.addItem("OFF");
            comboBoxStartOrStop.addItem("ON");
            comboBoxStartOrStop.addActionListener(new java.awt.event.ActionListener()
            {
                @Override
				public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    int IsItemSelected = comboBoxStartOrStop.getSelectedIndex();
                    // getSelectedIndex is -1 when nothing is selected; skipping that case avoids
                    // getItemAt on an invalid index.
                    if (IsItemSelected >= 0)
                    {
                        String calFunc = comboBoxStartOrStop.getItemAt(comboBoxStartOrStop.getSelectedIndex()).toString();
                        // Only "ON" and "OFF" are added, so any other text leaves the previous
                        // mode in place.
                        if (calFunc.compareTo("ON") == 0)
                        {
                            SelectedStart_Stop_Mode = true;
                        }
                        else if (calFunc.compareTo("OFF") == 0)
                        {
                            SelectedStart_Stop_Mode = false;
                        }
                        // Changing the mode marks the parameter for sending and shows that the
                        // values no longer match a loaded setting file.
                        checkBoxStartOrStop.setSelected(true);
                        StartStopModeSelected = checkBoxStartOrStop.isSelected();
                        SettingFileLoaded = false;
                        SettingFileName.setText("-----------------------");
                    }
                }
            });
        }
        return comboBoxStartOrStop;
    }

    private JCheckBox getCheckBoxStartOrStop()
    {
        if (checkBoxStartOrStop == null)
        {
            checkBoxStartOrStop = new JCheckBox();
            checkBoxStartOrStop.setBounds(new Rectangle(135, 154, 20, 20));
            checkBoxStartOrStop.setBounds(736, 110, 20, 20);
            checkBoxStartOrStop.addActionListener(new java.awt.event.ActionListener()
            {
                @Override
				public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    StartStopModeSelected = checkBoxStartOrStop.isSelected();
                }
            });
        }
        return checkBoxStartOrStop;
    }

    private JTextField getTextFieldDefrostFinishTemp()
    {
        if (textFieldDefrostFinishTemp == null)
        {
            textFieldDefrostFinishTemp = new JTextField();
            // Default defrost finish temperature shown before any value is read or typed.
            textFieldDefrostFinishTemp.setText("5.0");
            textFieldDefrostFinishTemp.setBounds(new Rectangle(25, 202, 60, 25));
            textFieldDefrostFinishTemp.setBounds(600, 251, 125, 25);
            // Every edit, including the text set before this listener exists and any programmatic
            // setText, counts as a user change: the value is validated, the defrost-stop box is
            // ticked and the loaded setting file is cleared. A setText fires a remove and an
            // insert, so this runs twice.
            textFieldDefrostFinishTemp.getDocument().addDocumentListener(new DocumentListener()
            {
                @Override
                public void changedUpdate(DocumentEvent e)
                {
                    ValidateVariable();
                    checkBoxDefrostStop.setSelected(true);
                    DefrostStopTempSelected = checkBoxDefrostStop.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                @Override
                public void removeUpdate(DocumentEvent e)
                {
                    ValidateVariable();
                    checkBoxDefrostStop.setSelected(true);
                    DefrostStopTempSelected = checkBoxDefrostStop.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                @Override
                public void insertUpdate(DocumentEvent e)
                {
                    ValidateVariable();
                    checkBoxDefrostStop.setSelected(true);
                    DefrostStopTempSelected = checkBoxDefrostStop.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }
            });
        }
        return textFieldDefrostFinishTemp;
    }

    private JCheckBox getCheckBoxDefrostStop()
    {
        if (checkBoxDefrostStop == null)
        {
            checkBoxDefrostStop = new JCheckBox();
            checkBoxDefrostStop.setBounds(new Rectangle(135, 204, 20, 20));
            checkBoxDefrostStop.setBounds(736, 254, 20, 20);
            checkBoxDefrostStop.addActionListener(new java.awt.event.ActionListener()
            {
                @Override
				public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    DefrostStopTempSelected = checkBoxDefrostStop.isSelected();
                }
            });
        }
        return checkBoxDefrostStop;
    }

    private JButton getBtnSetOffsetTemp()
    {
        if (btnSetOffsetTemp == null)
        {
            btnSetOffsetTemp = new JButton();
            btnSetOffsetTemp.setText("Offset temp.");
            btnSetOffsetTemp.setBounds(new Rectangle(257, 40, 192, 23));
            btnSetOffsetTemp.setBounds(1075, 574, 122, 25);
            btnSetOffsetTemp.addActionListener(new java.awt.event.ActionListener()
            {
                @Override
				public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    // The flag names the action that the timer task scheduled below will perform;
                    // the configuration, no-reply and two polling timers are stopped first so they
                    // cannot run in between.
                    offsetTempFunctionSelected = true;

				    StopGetConfigurationsTimer();
				    StopNoReplyTimer();
				    // A java.util.Timer cannot be rescheduled after cancel, so timer5 and timer6
				    // must be replaced before they are used again, and these are null until
				    // assigned elsewhere.
				    timer5.cancel();
				    timer6.cancel();

				    // Schedules the chosen action after 800 ms; the second argument selects which
				    // timer handles it.
				    TimerToDo(800,5);
                }
            });
        }
        return btnSetOffsetTemp;
    }

    private JTextField getTextFieldActualTemp()
    {
        if (textFieldActualTemp == null)
        {
            textFieldActualTemp = new JTextField();
            // Placeholder until a temperature reading is shown; the field is read-only display.
            textFieldActualTemp.setText("--");
            textFieldActualTemp.setForeground(Color.BLACK);
            textFieldActualTemp.setFont(new Font("Dialog", Font.PLAIN, 60));
            textFieldActualTemp.setEditable(false);
            textFieldActualTemp.setBounds(new Rectangle(20, 109, 60, 25));
            textFieldActualTemp.setBackground(Color.WHITE);
            textFieldActualTemp.setBounds(281, 254, 200, 81);
        }
        return textFieldActualTemp;
    }

    private JPanel getJHBLCAdminSettings1()
    {
        if (jHBLCAdminSettings1 == null)
        {
            jHBLCAdminSettings1 = new JPanel();
            jHBLCAdminSettings1.setBounds(new Rectangle(810, 11, 559, 14));
            // The panel only draws the titled border; its position and visibility follow
            // administrator rights.
            jHBLCAdminSettings1.setLayout(new GridBagLayout());
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
            jHBLCAdminSettings1.setBorder(titled);
        }
        return jHBLCAdminSettings1;
    }

    private JLabel getStart4mACal()
    {
        if (Start4mACal == null)
        {
            Start4mACal = new JLabel();
            Start4mACal.setText("Start 4 mA Calibrate:");
            Start4mACal.setBounds(new Rectangle(25, 554, 145, 15));
            Start4mACal.setBounds(810, 28, 122, 15);
        }
        return Start4mACal;
    }

    private JButton getBtnStart4mACal()
    {
        if (btnStart4mACal == null)
        {
            btnStart4mACal = new JButton();
            btnStart4mACal.setText("Start 4mA cal");
            btnStart4mACal.setBounds(new Rectangle(257, 40, 192, 23));
            btnStart4mACal.setBounds(810, 48, 122, 25);
            btnStart4mACal.addActionListener(new java.awt.event.ActionListener()
            {
                @Override
				public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    // Same sequence as the offset button: set the action flag, stop the periodic
                    // timers, then schedule the action after 800 ms.
                    start4mACalFunctionSelected = true;

				    StopGetConfigurationsTimer();
				    StopNoReplyTimer();
				    timer5.cancel();
				    timer6.cancel();

				    TimerToDo(800,5);
                }
            });
        }
        return btnStart4mACal;
    }

    private JLabel getStart20mACal()
    {
        if (Start20mACal == null)
        {
            Start20mACal = new JLabel();
            Start20mACal.setText("Start 20 mA Calibrate:");
            Start20mACal.setBounds(new Rectangle(25, 554, 145, 15));
            Start20mACal.setBounds(975, 28, 122, 15);
        }
        return Start20mACal;
    }

    private JButton getBtnStart20mACal()
    {
        if (btnStart20mACal == null)
        {
            btnStart20mACal = new JButton();
            btnStart20mACal.setText("Start 20mA cal");
            btnStart20mACal.setBounds(new Rectangle(257, 40, 192, 23));
            btnStart20mACal.setBounds(975, 47, 122, 25);
            btnStart20mACal.addActionListener(new java.awt.event.ActionListener()
            {
                @Override
				public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    // Same sequence as the 4 mA start, flagging the 20 mA calibration instead.
                    start20mACalFunctionSelected = true;

				    StopGetConfigurationsTimer();
				    StopNoReplyTimer();
				    timer5.cancel();
				    timer6.cancel();

				    TimerToDo(800,5);
                }
            });
        }
        return btnStart20mACal;
    }

    private JLabel getLabel_6_1()
    {
        if (lblStopmACalibrate == null)
        {
            lblStopmACalibrate = new JLabel();
            lblStopmACalibrate.setText("Stop mA Calibrate:");
            lblStopmACalibrate.setBounds(new Rectangle(25, 554, 145, 15));
            lblStopmACalibrate.setBounds(1143, 29, 122, 15);
        }
        return lblStopmACalibrate;
    }

    private JButton getButton_1_1()
    {
        if (btnStopmACal == null)
        {
            btnStopmACal = new JButton();
            btnStopmACal.setText("Stop mA cal");
            btnStopmACal.setBounds(new Rectangle(257, 40, 192, 23));
            btnStopmACal.setBounds(1143, 48, 122, 25);
            btnStopmACal.addActionListener(new java.awt.event.ActionListener()
            {
                @Override
				public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    // Same sequence, flagging the end of mA calibration.
                    stopmACalFunctionSelected = true;

				    StopGetConfigurationsTimer();
				    StopNoReplyTimer();
				    timer5.cancel();
				    timer6.cancel();

				    TimerToDo(800,5);
                }
            });
        }
        return btnStopmACal;
    }

    private JLabel getLblIncreaseMa()
    {
        if (lblIncreaseMa == null)
        {
            lblIncreaseMa = new JLabel();
            lblIncreaseMa.setText("Increase mA:");
            lblIncreaseMa.setBounds(new Rectangle(25, 554, 145, 15));
            lblIncreaseMa.setBounds(810, 85, 122, 15);
        }
        return lblIncreaseMa;
    }

}
