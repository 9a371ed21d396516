package dk.pelnebex.tools;
import java.awt.Desktop;
import java.awt.GridBagLayout;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class HBX_UNA_T extends HBToolBase {
    private JPanel jPanel6;
    private JLabel FilterTimeConstant;
    private JLabel jLabelPicture;
    private JLabel SetConfiguration;
    private JLabel RestoreGetData;
    private JLabel GetVersionNumber;
    Timer timer5;
    Timer timer6;
    private JTextField textFieldZeroCal;
    private JTextField textFieldSPANCal;
    private JTextField textFieldActualXMeas;
    private JTextField textFieldActualMeas;
    private JButton SendZeroAndSpanCalValues;
    boolean SendHBDXZeroAndSpanCalibrationValues;
    private JCheckBox SendZeroSpanValueCheckBox;
    boolean SendZeroSpanCalSelected;
    private JLabel TextEnableZeroAnd;
    private JPanel jHBLCAdminSettings;
    private JLabel offsetCalibrateText;
    private JLabel OffsetCalibrateTemp;
    private JButton OffsetCalbutton;
    boolean offsetCalibrateFunctionSelected;
    private JLabel sensorIDText;
    private JTextField textFieldXscale;
    private JButton MakeSPANCal;
    private JComboBox<String> comboBoxApplicationOVCOrDX;
    private JLabel lblSelectApplicationType;
    private JCheckBox checkBoxApplicationType;
    int SelectedApplicationMode;
    boolean applicationTypeSelected;
    boolean SensorTypeSelected;
    boolean SendAutomaticZeroAndSpanCalibrationValues;
    private JLabel SaveSettings;
    private JLabel RestoreSettings;
    private JLabel UpdateSucces;
    private JLabel SettingFileName;
    
    boolean SettingFileLoaded;
    private JLabel textRefrigerant;

    /**
     * Lazily builds the application type selector, which starts disabled with HBX-DX preselected.
     */
    private JComboBox<String> getComboBoxApplicationOVCOrDX() {
        if ( comboBoxApplicationOVCOrDX == null ) {
            comboBoxApplicationOVCOrDX = new javax.swing.JComboBox<>();
            comboBoxApplicationOVCOrDX.setBounds(new java.awt.Rectangle(25,49,60,25));
            comboBoxApplicationOVCOrDX.setBounds(589, 292, 159, 25);
            comboBoxApplicationOVCOrDX.setEnabled(false);
            comboBoxApplicationOVCOrDX.addItem("HBX-DX");
            comboBoxApplicationOVCOrDX.addItem("HBX-OVC");
            // The default selection is made before the listener is attached. Setting it therefore
            // does not change SelectedApplicationMode, tick the application check box or clear the
            // loaded settings file name.
            comboBoxApplicationOVCOrDX.setSelectedIndex(0);
            comboBoxApplicationOVCOrDX.addActionListener (new ActionListener () {
                public void actionPerformed(ActionEvent e) {
                    // getSelectedIndex() returns -1 when nothing is selected, so the listener does
                    // nothing in that case.
                    int IsItemSelected = comboBoxApplicationOVCOrDX.getSelectedIndex(); 
                    if(IsItemSelected>=0)
                    {
                        String calFunc = comboBoxApplicationOVCOrDX.getItemAt(comboBoxApplicationOVCOrDX.getSelectedIndex()).toString();
                        // "HBX-DX" maps to mode 0x00 and "HBX-OVC" to 0x01. Any other text leaves
                        // SelectedApplicationMode as it was.
                        if(calFunc.compareTo("HBX-DX") == 0)
                            {SelectedApplicationMode = 0x00;}
                        else if (calFunc.compareTo("HBX-OVC") == 0)
                            {SelectedApplicationMode = 0x01;}

                        // Picking an entry in the combo box marks the application type as chosen.
                        // The check box itself starts disabled, so this is how
                        // applicationTypeSelected becomes true.
                        checkBoxApplicationType.setSelected(true);
                        applicationTypeSelected = checkBoxApplicationType.isSelected();
                        
                        // A new application type no longer matches a settings file that was loaded
                        // earlier. The loaded flag is cleared and the file name display is reset
                        // to dashes.
                        SettingFileLoaded = false;
                        SettingFileName.setText("-----------------------");
                    } 
                }
            });
        }
        return comboBoxApplicationOVCOrDX;
    }

    /**
     * This method initializes lblSelectApplicationType  
     *  
     * @return javax.swing.JLabel   
     */
    private JLabel getLblSelectApplicationType() {
        if ( lblSelectApplicationType == null ) {
            lblSelectApplicationType = new JLabel();
            lblSelectApplicationType.setText("Select application type:");
            lblSelectApplicationType.setBounds(new java.awt.Rectangle(20,233,164,15));
            lblSelectApplicationType.setBounds(589, 274, 132, 15);
            lblSelectApplicationType.setEnabled(false);
        }
        return lblSelectApplicationType;
    }

    /**
     * This method initializes checkBoxApplicationType  
     *  
     * @return JCheckBox   
     */
    private JCheckBox getCheckBoxApplicationType() {
        if ( checkBoxApplicationType == null ) {
            checkBoxApplicationType = new JCheckBox();
            checkBoxApplicationType.setBounds(new java.awt.Rectangle(756,316,20,20));
            checkBoxApplicationType.setBounds(756, 293, 20, 20);
            checkBoxApplicationType.setEnabled(false);
            checkBoxApplicationType.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) 
                {
                    // This keeps applicationTypeSelected in step with the box, so unticking it
                    // blocks the X scale calculation again.
                    applicationTypeSelected = checkBoxApplicationType.isSelected();
                }
            });
        }
        return checkBoxApplicationType;
    }

    /**
     * Lazily builds the button that starts the automatic X scale (Dry/Span) calculation. It starts
     * disabled.
     */
    private JButton getMakeSPANCal() {
        if ( MakeSPANCal == null ) {
            MakeSPANCal = new JButton("X scale calculation");
            MakeSPANCal.setBounds(new java.awt.Rectangle(548,84,177,58));
            MakeSPANCal.setBounds(589, 154, 159, 58);
            MakeSPANCal.setEnabled(false);
            MakeSPANCal.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    // Without an open serial port handler nothing is scheduled and the user is
                    // told to pick a COM port.
                    if (serialPortHandler != null)
                    {
                    // Both the sensor type and the application type must have been chosen.
                    // Otherwise nothing is sent and the user gets an error dialog.
                    if(SensorTypeSelected && applicationTypeSelected)
                    {
                        // The flag is set before the timers are stopped and the next step is
                        // scheduled, so the scheduled work sees the automatic Dry/Span request
                        // when it runs.
                        SendAutomaticZeroAndSpanCalibrationValues = true;
                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        // java.util.Timer.cancel() is permanent, so a cancelled timer5 or timer6
                        // cannot accept new tasks. Any later scheduling on them needs new Timer
                        // instances.
                        timer5.cancel();timer6.cancel();
                        TimerToDo(800, 5);
                    }
                    else
                    {
                        JOptionPane.showMessageDialog(null,"Need to select Sensor type and application type","alert",JOptionPane.ERROR_MESSAGE);
                    }
                    } else
                    {
                        JOptionPane.showMessageDialog(null,"Need to select a COM port","alert",JOptionPane.ERROR_MESSAGE);
                    }
                }
            });
        }
        return MakeSPANCal;
    }

    /**
     * This method initializes textFieldXscale  
     *  
     * @return javax.swing.JTextField   
     */
    private JTextField getTextFieldXscale() {
        if ( textFieldXscale == null ) {
            textFieldXscale = new JTextField();
            textFieldXscale.setText("0.7");
            textFieldXscale.setFont(new java.awt.Font("Dialog",java.awt.Font.PLAIN,60));
            textFieldXscale.setEditable(false);
            textFieldXscale.setBounds(new java.awt.Rectangle(20,109,60,25));
            textFieldXscale.setBackground(java.awt.Color.WHITE);
            textFieldXscale.setBounds(20, 146, 164, 93);
        }
        return textFieldXscale;
    }

    /**
     * This method initializes TextEnableZeroAnd  
     *  
     * @return javax.swing.JLabel   
     */
    private JLabel getTextEnableZeroAnd() {
        if ( TextEnableZeroAnd == null ) {
            TextEnableZeroAnd = new JLabel();
            TextEnableZeroAnd.setText("Enable Dry & Span configuration:");
            TextEnableZeroAnd.setBounds(new java.awt.Rectangle(20,233,164,15));
            TextEnableZeroAnd.setBounds(589, 398, 193, 15);
        }
        return TextEnableZeroAnd;
    }

    /**
     * This method initializes SendZeroSpanValueCheckBox  
     *  
     * @return javax.swing.JCheckBox   
     */
    private JCheckBox getSendZeroSpanValueCheckBox() {
        if ( SendZeroSpanValueCheckBox == null ) {
            SendZeroSpanValueCheckBox = new JCheckBox();
            SendZeroSpanValueCheckBox.setBounds(new java.awt.Rectangle(756,421,20,20));
            SendZeroSpanValueCheckBox.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) 
                {
                    // Ticking the box makes the Dry, Span and X scale fields editable and enables
                    // the send button. Unticking locks them all again, so values can only be sent
                    // while the box is ticked.
                    SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
                    if(SendZeroSpanCalSelected)
                    {
                        textFieldZeroCal.setEditable(true);
                        textFieldSPANCal.setEditable(true);
                        textFieldXscale.setEditable(true);
                        SendZeroAndSpanCalValues.setEnabled(true);
                        textFieldXscale.setEditable(true);
                    }
                    else{
                        textFieldZeroCal.setEditable(false);
                        textFieldSPANCal.setEditable(false);
                        textFieldXscale.setEditable(false);
                        SendZeroAndSpanCalValues.setEnabled(false);
                        textFieldXscale.setEditable(false);
                    }
                }
            });
        }
        return SendZeroSpanValueCheckBox;
    }

    /**
     * This method initializes SendZeroAndSpanCalValues  
     *  
     * @return javax.swing.JButton   
     */
    private JButton getSendZeroAndSpanCalValues() {
        if ( SendZeroAndSpanCalValues == null ) {
            SendZeroAndSpanCalValues = new JButton("Send Dry/Span values");
            SendZeroAndSpanCalValues.setBounds(new java.awt.Rectangle(20,570,177,58));
            SendZeroAndSpanCalValues.setBounds(589, 420, 159, 58);
            SendZeroAndSpanCalValues.setEnabled(false);
            SendZeroAndSpanCalValues.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    if (serialPortHandler != null)
                    {
                        // The flag tells the scheduled step to send the Dry/Span values entered by
                        // hand. It is set before the step is queued.
                        SendHBDXZeroAndSpanCalibrationValues = true;
                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        timer5.cancel();timer6.cancel();
                        TimerToDo(800, 5);
                    } else
                    {
                        JOptionPane.showMessageDialog(null,"Need to select a COM port","alert",JOptionPane.ERROR_MESSAGE);
                    }
                }
            });
        }
        return SendZeroAndSpanCalValues;
    }

    /**
     * This method initializes textFieldActualXMeas  
     *  
     * @return javax.swing.JTextField   
     */
    private JTextField getTextFieldActualXMeas() {
        if ( textFieldActualXMeas == null ) 
        {
            textFieldActualXMeas = new JTextField();
            textFieldActualXMeas.setText("--");
            textFieldActualXMeas.setForeground(java.awt.Color.red);
            textFieldActualXMeas.setFont(new java.awt.Font("Dialog",java.awt.Font.PLAIN,60));
            textFieldActualXMeas.setEditable(false);
            textFieldActualXMeas.setBounds(new java.awt.Rectangle(20,109,60,25));
            textFieldActualXMeas.setBackground(java.awt.Color.WHITE);
            textFieldActualXMeas.setBounds(20, 267, 164, 93);
        }
        return textFieldActualXMeas;
    }

    /**
     * This method initializes textFieldActualMeas  
     *  
     * @return javax.swing.JTextField   
     */
    private JTextField getTextFieldActualMeas() {
        if ( textFieldActualMeas == null ) {
            textFieldActualMeas = new JTextField();
            textFieldActualMeas.setFont(new java.awt.Font("Dialog",java.awt.Font.PLAIN,60));
            textFieldActualMeas.setText("--");
            textFieldActualMeas.setBounds(new java.awt.Rectangle(20,109,60,25));
            textFieldActualMeas.setBounds(283, 267, 164, 93);
            textFieldActualMeas.setForeground(java.awt.Color.red);
            textFieldActualMeas.setEditable(false);
            textFieldActualMeas.setBackground(java.awt.Color.WHITE);
            
        }
        return textFieldActualMeas;
    }

    /**
     * This method initializes textFieldZeroCal  
     *  
     * @return javax.swing.JTextField   
     */
    private JTextField getTextFieldZeroCal() {
        if ( textFieldZeroCal == null ) 
        {
            textFieldZeroCal = new JTextField();
            textFieldZeroCal.setFont(new java.awt.Font("Dialog",java.awt.Font.PLAIN,60));
            textFieldZeroCal.setText("--");
            textFieldZeroCal.setBounds(new java.awt.Rectangle(20,109,60,25));
            textFieldZeroCal.setBounds(283, 30, 164, 93);
            textFieldZeroCal.setEditable(false);
            textFieldZeroCal.setBackground(java.awt.Color.WHITE);
        }
        return textFieldZeroCal;
    }

    /**
     * This method initializes textFieldSPANCal  
     *  
     * @return javax.swing.JTextField   
     */
    private JTextField getTextFieldSPANCal() {
        if ( textFieldSPANCal == null ) 
        {
            textFieldSPANCal = new JTextField();
            textFieldSPANCal.setFont(new java.awt.Font("Dialog",java.awt.Font.PLAIN,60));
            textFieldSPANCal.setText("--");
            textFieldSPANCal.setBounds(new java.awt.Rectangle(20,109,60,25));
            textFieldSPANCal.setBounds(283, 146, 164, 93);
            textFieldSPANCal.setEditable(false);
            textFieldSPANCal.setBackground(java.awt.Color.WHITE);
        }
        return textFieldSPANCal;
    }

    /**
     * Builds the main tab panel once and reuses it on later calls. The status labels are created
     * here, while the other controls come from their own lazy getters.
     */
    private JPanel getJPanel6() {
        if (jPanel6 == null) {
            UpdateSucces = new JLabel();
            UpdateSucces.setBounds(new java.awt.Rectangle(257,14,200,25));
            UpdateSucces.setText("Read configuration is successfully");
            UpdateSucces.setForeground(java.awt.Color.green.darker());
            GetVersionNumber = new JLabel();
            GetVersionNumber.setBounds(new java.awt.Rectangle(257,72,165,15));
            GetVersionNumber.setText("Sensor SW version: -.-.-");
            RestoreGetData = new JLabel();
            RestoreGetData.setBounds(new java.awt.Rectangle(588,495,165,15));
            RestoreGetData.setText("Reset data to default:");
            SetConfiguration = new JLabel();
            SetConfiguration.setBounds(new java.awt.Rectangle(588,432,142,15));
            SetConfiguration.setText("Set the configuration:");
            jLabelPicture = new JLabel(dk.pelnebex.tools.ui.Graphics.PelneBexImage);
            // Clicking the product image opens the vendor page in the system browser.
            jLabelPicture.addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent evt) 
                {
                    // Desktop.getDesktop() throws UnsupportedOperationException on platforms
                    // without desktop support. That exception is not caught here.
                    Desktop desktop = Desktop.getDesktop(); 
                    URI uri = null;
                    try {uri = new URI("http://www.sensor-vendor.example/en/");
                    // If the browser cannot be opened, the stack trace is printed and the click
                    // has no other effect.
                    try {desktop.browse(uri);}
                    catch (IOException e) {e.printStackTrace();}
                    } catch (URISyntaxException e) {e.printStackTrace();}
                }
            });
             jLabelPicture.setBounds(new java.awt.Rectangle(544,14,242,58));            
             FilterTimeConstant = new JLabel();
             FilterTimeConstant.setBounds(new java.awt.Rectangle(25,129,142,15));
             FilterTimeConstant.setText("Filter time const. in sec.:");
             jPanel6 = new JPanel();
             // With a null layout every child is placed only by its own setBounds. A component
             // added without bounds has zero size and does not show.
             jPanel6.setLayout(null);
             jPanel6.add(getJToggleButtonEnableToolComm(), null);
             jPanel6.add(getJButton3(), null);
             jPanel6.add(getJTextPaneChangeFilterTimeConst(), null);
             jPanel6.add(FilterTimeConstant, null);
             jPanel6.add(getJFilterTimeConstCheckBox(), null);
             jPanel6.add(jLabelPicture, null);
             jPanel6.add(getJTextPane(), null);
             jPanel6.add(getJProgressBar(), null);
             jPanel6.add(getJPanelText(), null);             
             jPanel6.add(SetConfiguration, null);
             jPanel6.add(getJSetRestoreData(), null);
             jPanel6.add(RestoreGetData, null);  
             jPanel6.add(GetVersionNumber, null);
             jPanel6.add(UpdateSucces, null);
             jPanel6.add(getBtnShowSensorSettings());
             jPanel6.add(getSettingFileNameText());
             jPanel6.add(getSettingFileName());
             jPanel6.add(getSendAllDataCheckBox());
             jPanel6.add(getLabel());
             jPanel6.add(getComboBoxRefrigerant());
             jPanel6.add(getCheckBoxRefrigerant());
             textRefrigerant = new JLabel();
             textRefrigerant.setText("Refrigerant:");
             textRefrigerant.setBounds(new java.awt.Rectangle(25,282,179,15));
             textRefrigerant.setBounds(25, 180, 88, 15);
             jPanel6.add(textRefrigerant);
             jPanel6.add(getOffsetCalibrateText());
             jPanel6.add(getOffsetCalbutton());
             OffsetCalibrateTemp = new JLabel();
             OffsetCalibrateTemp.setText("Offset Temperature:");
             OffsetCalibrateTemp.setBounds(new java.awt.Rectangle(25,554,145,15));
             OffsetCalibrateTemp.setBounds(179, 549, 122, 15);
             jPanel6.add(OffsetCalibrateTemp);
             jPanel6.add(getBtnSetOffsetTemp());
             jPanel6.add(getJPanelCommunicationSettings());
             jPanel6.add(getSensorIDcomboBox());
             jPanel6.add(getSensorIDcheckBox()); 
             sensorIDText = new JLabel();
             sensorIDText.setText("Change the sensor ID:");
             sensorIDText.setBounds(new java.awt.Rectangle(25,554,145,15));
             sensorIDText.setBounds(335, 549, 142, 15);
             jPanel6.add(sensorIDText);
             RestoreSettings = new JLabel();
             RestoreSettings.setBounds(new java.awt.Rectangle(21,347,126,16));
             RestoreSettings.setText("Load settings:");
             SaveSettings = new JLabel();
             SaveSettings.setBounds(new java.awt.Rectangle(222,347,126,16));
             SaveSettings.setText("Save settings:");
             jPanel6.add(getJSaveFileButton(), null);
             jPanel6.add(getJRestoreSettingButton(), null);
             jPanel6.add(SaveSettings, null);
             jPanel6.add(RestoreSettings, null);
             jPanel6.add(getStart4mACal());
             jPanel6.add(getBtnStart4mACal());
             jPanel6.add(getStart20mACal());
             jPanel6.add(getBtnStart20mACal());
             jPanel6.add(getLabel_6_1());
             jPanel6.add(getButton_1_1());
             jPanel6.add(getLblIncreaseMa());
             jPanel6.add(getBtnIncreaseMa());
             jPanel6.add(getLblDecreaseMa());
             jPanel6.add(getBtnDecreaseMa());
            jPanel6.add(getJHBLCAdminSettings());
            jPanel6.add(getJPanelHBMSSettings1(), null);
        }
        return jPanel6;
    }
    /**
     * Lazily builds the offset calibration button.
     */
    private JButton getOffsetCalbutton() {
        if ( OffsetCalbutton == null ) {
            OffsetCalbutton = new JButton();
            OffsetCalbutton.setText("Set offset cal.");
            OffsetCalbutton.setBounds(new java.awt.Rectangle(257,40,192,23));
            OffsetCalbutton.setBounds(25, 570, 122, 25);
            OffsetCalbutton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Like the other calibration buttons, this sets its request flag first. It
                    // then stops polling and the no-reply timer and queues the step with the same
                    // arguments.
                    offsetCalibrateFunctionSelected = true;
                    StopGetConfigurationsTimer();
                    StopNoReplyTimer();
                    timer5.cancel();timer6.cancel();
                    TimerToDo(800, 5);
                }
            });
        }
        return OffsetCalbutton;
    }
    private JLabel getOffsetCalibrateText() {
        if ( offsetCalibrateText == null ) {
            offsetCalibrateText = new JLabel();
            offsetCalibrateText.setText("Offset Calibrate:");
            offsetCalibrateText.setBounds(new java.awt.Rectangle(25,554,145,15));
            offsetCalibrateText.setBounds(25, 550, 100, 15);
        }
        return offsetCalibrateText;
    }
    /**
     * The admin settings panel uses GridBagLayout, unlike its null-layout parent. Children added
     * to it are placed by grid constraints rather than by bounds.
     */
    private JPanel getJHBLCAdminSettings() {
        if (jHBLCAdminSettings == null) {
            jHBLCAdminSettings = new JPanel();
            jHBLCAdminSettings.setBounds(new java.awt.Rectangle(18,415,506,202));
            jHBLCAdminSettings.setLayout(new GridBagLayout());
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
            jHBLCAdminSettings.setBorder(titled);
        }
        return jHBLCAdminSettings;
    }



}
