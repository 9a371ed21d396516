package dk.pelnebex.tools;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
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
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBDF_AO1 extends HBToolBase {

    private JTextField textFieldDefrostFinishTemp = null;

    private JTextField jTextPaneChangeFilterTimeConst;

    boolean FilterTimeConstSelected;

    private JCheckBox jFilterTimeConstCheckBox;

    private JCheckBox checkBoxDefrostStop;

    private JButton jSetRestoreData;

    Timer timer5;
    Timer timer6;

    int outputStreamFailCounter;

    int gOutputStreamFailNumber;
    boolean alarmPointSelected;


    Byte[] serialMsg;

    Byte[] serialGetConfMsg;

    int payloadlength;
    int Configpayloadlength;

    boolean MeasurementLengthFunctionSelected;

    boolean DefrostMaxTimeConstSelected;
    boolean SensorDelaySelected;

    boolean DefrostStopTempSelected;



    private JComboBox<String> jComboBoxanalogOrDigitalMode;
    private JCheckBox jAnalogOrDigitalOutputCheckBox;


    private JTextField jTextPaneChangeAlarmSetpoint;
    private JCheckBox jalarmSetpointCheckBox;
    private JTextField jTextAlarmHyst;
    private JCheckBox jalarmHystCheckBox;
    private JCheckBox checkBoNCOrNO;
    private JComboBox<String> comboBoxNCorNO;
    boolean alarmHystSelected;
    boolean analogOrDigitalModeSelected;
    boolean NCorNOModeSelected;
    boolean EnableDisableTempSelected;
    boolean StartStopModeSelected;

    private JPanel jPanelHBMSSettings1;
    private JPanel jPanelCommunicationSettings;

    private JLabel SettingFileName;
    boolean SettingFileLoaded;
    private JCheckBox SendAllDataCheckBox;
    private JCheckBox checkBoxMeasurementLength;
    private JComboBox<String> EnableDisableTempcomboBox;
    private JCheckBox EnableDisableCheckBox;
    private JComboBox<String> comboBoxStartOrStop;
    private JCheckBox checkBoxStartOrStop;
    private JTextField textFieldDefrostMaxTime;
    private JCheckBox checkBoxDefrostMaxTime;
    private JTextField textFieldSensorDelay;
    private JCheckBox SensorDelayCheckBox;

    /**
     * Created on first use with the default value 20, the same figure SendResetToDefault restores.
     * The listener refers to the checkbox and the file-name label, so both must exist before the
     * text is edited.
     */
    private JTextField getJTextPaneChangeFilterTimeConst() {
        if (jTextPaneChangeFilterTimeConst == null) {
            jTextPaneChangeFilterTimeConst = new JTextField();
            jTextPaneChangeFilterTimeConst.setBounds(new Rectangle(25, 244, 60, 25));
            jTextPaneChangeFilterTimeConst.setText("20");

            // Every kind of edit ticks the send checkbox, marks the loaded settings file as no
            // longer matching and blanks its name. A programmatic setText triggers this too.
            jTextPaneChangeFilterTimeConst.getDocument().addDocumentListener(new DocumentListener() {

                @Override
                public void changedUpdate(DocumentEvent e) {
                    ValidateVariable();
                    jFilterTimeConstCheckBox.setSelected(true);
                    FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    ValidateVariable();
                    jFilterTimeConstCheckBox.setSelected(true);
                    FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }

                @Override
                public void insertUpdate(DocumentEvent e) {
                    ValidateVariable();
                    jFilterTimeConstCheckBox.setSelected(true);
                    FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");
                }
            });

        }
        return jTextPaneChangeFilterTimeConst;
    }

    private JCheckBox getJFilterTimeConstCheckBox() {
        if (jFilterTimeConstCheckBox == null) {
            jFilterTimeConstCheckBox = new JCheckBox();
            jFilterTimeConstCheckBox.setBounds(new Rectangle(135, 244, 20, 20));

            jFilterTimeConstCheckBox.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
                }
            });
        }
        return jFilterTimeConstCheckBox;
    }


    /**
     * This getter creates the defrost-stop checkbox despite its name. Clicking it sets
     * DefrostStopTempSelected directly.
     */
    private JCheckBox getJOilSensorDelayCheckBox() {
        if (checkBoxDefrostStop == null) {
            checkBoxDefrostStop = new JCheckBox();
            checkBoxDefrostStop.setBounds(new Rectangle(135, 196, 20, 20));

            checkBoxDefrostStop.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    DefrostStopTempSelected = checkBoxDefrostStop.isSelected();
                }
            });
        }
        return checkBoxDefrostStop;
    }

    /**
     * Writes to readBuffer[0] and readBuffer[1], so the buffer needs at least two elements. The
     * length argument is not used.
     */
    public void update(byte[] readBuffer, int length) {

        System.out.println("windmillComponent");

        readBuffer[0]++;
        readBuffer[1]++;

    }


    //Reset to default
    private void SendResetToDefault() {

        int i;
        i = 3;
        int count = 0;


        serialMsg[0] = 0x02;
        serialMsg[1] = 19;  //Command byte
        serialMsg[2] = (byte) 0x80;   //Command byte + direction

        payloadlength = 0;

        /////////////////////////////////////////////
        int ResetDefaultchecksum = 0;
        int ResetDefaultFilterFunctionConstant = 20;
        int ResetDefaultDefrostStopTemp = 550;
        int ResetDefaultanalogOrdigitalMode = 0;
        int ResetDefaultControlLevelMode = 0;
        int ResetDefaultAlarmSetpoint = 80;
        int ResetDefaultAlarmHyst = 10;
        int ResetDefaultNCorNOMode = 0;
        int ResetDefaultEnableTemp = 0;
        int ResetDefaultStartOrStopMode = 0;
        int ResetDefaultSensorDelay = 60;
        int ResetDefrostMaxTime = 45;

        ////////////////////////////////////////////
        //StartOrStop
        comboBoxStartOrStop.setSelectedIndex(ResetDefaultStartOrStopMode);
        // Each checkbox is cleared after its field is set. setText fires the document listeners,
        // and those tick the checkbox again, so clearing it last leaves it unselected.
        checkBoxStartOrStop.setSelected(false);
        StartStopModeSelected = checkBoxStartOrStop.isSelected();
        //Enable Disable func
        if (ResetDefaultEnableTemp == 1) {
            EnableDisableTempcomboBox.setSelectedIndex(1);
            fadeoutDefrostStop(false);

        } else {
            EnableDisableTempcomboBox.setSelectedIndex(0);
            fadeoutDefrostStop(true);
        }
        EnableDisableCheckBox.setSelected(false);
        EnableDisableTempSelected = EnableDisableCheckBox.isSelected();
        //analogOrDigital
        if (ResetDefaultanalogOrdigitalMode == 1) {
            jComboBoxanalogOrDigitalMode.setSelectedIndex(1);
            fadeoutControl(false);
        } else {
            jComboBoxanalogOrDigitalMode.setSelectedIndex(0);
            fadeoutControl(true);
        }
        jAnalogOrDigitalOutputCheckBox.setSelected(false);
        analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
        //Alarm Setpoint
        jTextPaneChangeAlarmSetpoint.setText(Integer.toString(ResetDefaultAlarmSetpoint));
        jalarmSetpointCheckBox.setSelected(false);
        alarmPointSelected = jalarmSetpointCheckBox.isSelected();
        //Alarm hyst
        jTextAlarmHyst.setText(Integer.toString(ResetDefaultAlarmHyst));
        jalarmHystCheckBox.setSelected(false);
        alarmHystSelected = jalarmHystCheckBox.isSelected();
        //NC or NO
        if (ResetDefaultNCorNOMode == 1) {
            comboBoxNCorNO.setSelectedIndex(1);
        } else {
            comboBoxNCorNO.setSelectedIndex(0);
        }
        checkBoNCOrNO.setSelected(false);
        NCorNOModeSelected = checkBoNCOrNO.isSelected();
        //Measurement length
        checkBoxMeasurementLength.setSelected(false);
        MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
        //DefrostStopTemp
        BigDecimal roundTempMinValue = new BigDecimal((ResetDefaultDefrostStopTemp - 500) / 10).setScale(1, RoundingMode.HALF_UP);
        textFieldDefrostFinishTemp.setText(roundTempMinValue.toString());
        checkBoxDefrostStop.setSelected(false);
        DefrostStopTempSelected = checkBoxDefrostStop.isSelected();
        //Filterfunctionconstant
        jTextPaneChangeFilterTimeConst.setText(Integer.toString(ResetDefaultFilterFunctionConstant));
        jFilterTimeConstCheckBox.setSelected(false);
        FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
        //SensorDelay
        textFieldSensorDelay.setText(Integer.toString(ResetDefaultSensorDelay));
        SensorDelayCheckBox.setSelected(false);
        SensorDelaySelected = SensorDelayCheckBox.isSelected();
        //Defrost Max time
        textFieldDefrostMaxTime.setText(Integer.toString(ResetDefrostMaxTime));
        checkBoxDefrostMaxTime.setSelected(false);
        DefrostMaxTimeConstSelected = checkBoxDefrostMaxTime.isSelected();

        payloadlength = payloadlength + 2;
        // The payload starts at index 4. i is 3 and is pre-incremented, so header bytes 0 to 3
        // stay untouched.
        serialMsg[++i] = 2; //ParamID (Filterfunctionconstant)
        serialMsg[++i] = (byte) ResetDefaultFilterFunctionConstant;

        payloadlength = payloadlength + 2;
        serialMsg[++i] = 4; //ParamID (Controlloop)
        if (ResetDefaultControlLevelMode == 1) {
            serialMsg[++i] = 0x01;
        } else {
            serialMsg[++i] = 0x00;
        }


        payloadlength = payloadlength + 2;
        serialMsg[++i] = 21; //ParamID (Alarm Setpoint function constant)
        serialMsg[++i] = (byte) ResetDefaultAlarmSetpoint;
        payloadlength = payloadlength + 2;
        serialMsg[++i] = 22; //ParamID (Alarm hyst)
        serialMsg[++i] = (byte) ResetDefaultAlarmHyst;
        payloadlength = payloadlength + 2;
        serialMsg[++i] = 23; //ParamID (NC or NO mode)
        if (ResetDefaultNCorNOMode == 1) {
            serialMsg[++i] = (byte) 0x01;
        } else {
            serialMsg[++i] = (byte) 0x00;
        }

        payloadlength = payloadlength + 2;
        serialMsg[++i] = 24; //ParamID (Digital or analog mode)
        if (ResetDefaultanalogOrdigitalMode == 1) {
            serialMsg[++i] = (byte) 0x01;
        } else {
            serialMsg[++i] = (byte) 0x00;
        }

        // DefrostStopTemp takes two value bytes, low byte first, so this entry adds 3 to the
        // length where the others add 2. 550 is sent as 0x26 and then 0x02.
        payloadlength = payloadlength + 3;
        serialMsg[++i] = 30; //ParamID (DefrostStopTemp)
        // Only the low 8 bits of single-byte values survive the (byte) cast. Alarm setpoint 80 and
        // sensor delay 60 fit, but a default above 255 would wrap.
        serialMsg[++i] = (byte) ResetDefaultDefrostStopTemp;
        serialMsg[++i] = (byte) (ResetDefaultDefrostStopTemp >> 8);
        payloadlength = payloadlength + 2;
        serialMsg[++i] = 38; //ParamID (EnabeDisable Of DefrostFunction )
        if (ResetDefaultEnableTemp == 1) {
            serialMsg[++i] = (byte) 0x01;
        } else {
            serialMsg[++i] = (byte) 0x00;
        }
        payloadlength = payloadlength + 2;
        serialMsg[++i] = 40; //ParamID (Sensor delay )
        serialMsg[++i] = (byte) ResetDefaultSensorDelay;
        payloadlength = payloadlength + 2;
        serialMsg[++i] = 41; //ParamID (Defrost max time )
        serialMsg[++i] = (byte) ResetDefrostMaxTime;

        // The length byte is written only after the payload is built, since payloadlength is not
        // known until every parameter has been added. In this message it totals 21: nine
        // parameters of 2 bytes and one of 3.
        serialMsg[3] = (byte) payloadlength; //Payload length in bytes

        // Checksum covers bytes 1 through payloadlength+3: the two command bytes, the length byte
        // and the payload, but not the 0x02 start byte. Each unsigned byte value is XORed with
        // 0xFFFF and summed, masked to 16 bits after every step. With payloadlength 21 that is 24
        // bytes.
        for (count = 0; count <= payloadlength + 2; count++) {
            // Java bytes are signed, so 0x80 reads as -128. Adding 256 turns it back into 128
            // before it is XORed, which keeps the sum on unsigned values.
            if (serialMsg[count + 1] < 0) {
                int temp = (256 + serialMsg[count + 1]);
                ResetDefaultchecksum = ResetDefaultchecksum + (temp ^ 0xFFFF);
            } else {
                ResetDefaultchecksum = ResetDefaultchecksum + (serialMsg[count + 1] ^ 0xFFFF);
            }

            ResetDefaultchecksum = ResetDefaultchecksum & 0xFFFF;
        }

        // The checksum is stored low byte first, directly after the last payload byte, because i
        // already points at that byte.
        serialMsg[++i] = (byte) ResetDefaultchecksum;
        serialMsg[++i] = (byte) (ResetDefaultchecksum >> 8);

        // The frame is only built here. The port write sends the single byte 2, and the timer
        // started just before is what follows up.
        if (serialPortHandler != null) {

            TimerToDo(40, 0);

            Byte dummyByte = (byte) 2;

            OutputStream outStream = serialPortHandler.getSerialOutputStream();

            try {
                for (count = 0; count < 1; count++) {
                    outStream.write(dummyByte);
                }
                // One successful write resets the failure count, so only consecutive failures
                // reach gOutputStreamFailNumber and trigger HandleOutputStreamError.
                outputStreamFailCounter = 0;
            } catch (IOException e1) {
                outputStreamFailCounter++;

                if (outputStreamFailCounter >= gOutputStreamFailNumber) {
                    HandleOutputStreamError();
                }

                e1.printStackTrace();
            }

        }


    }


    private JButton getJSetRestoreData() {
        if (jSetRestoreData == null) {
            jSetRestoreData = new JButton();
            jSetRestoreData.setBounds(new Rectangle(588, 515, 155, 25));
            jSetRestoreData.setText("Reset sensor");
            jSetRestoreData.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {


                    // Send-all is turned off before resetting, so a later send does not push the
                    // pre-reset values.
                    SendAllDataCheckBox.setSelected(false);

                    if (serialPortHandler != null) {

                        // The pending configuration, no-reply and periodic timers are stopped
                        // before the reset is scheduled, so none of them fires in the middle of
                        // the reset. timer5 and timer6 must not be null at this point.
                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        timer5.cancel();
                        timer6.cancel();

                        // The reset runs later through TimerToDo with code 6, after an 800 delay,
                        // rather than inside this click handler.
                        TimerToDo(800, 6);

                    } else {
                        // Without a selected port nothing is changed, not even the settings
                        // fields.
                        JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
                    }
                }
            });
        }
        return jSetRestoreData;
    }





    private JPanel getJPanelHBMSSettings1() {
        if (jPanelHBMSSettings1 == null) {
            jPanelHBMSSettings1 = new JPanel();
            jPanelHBMSSettings1.setLayout(new GridBagLayout());

            jPanelHBMSSettings1.setBounds(new Rectangle(15, 105, 513, 519));
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "HBDF AO1 settings:");
            jPanelHBMSSettings1.setBorder(titled);
        }
        return jPanelHBMSSettings1;
    }


    /**
     * Builds a one-parameter read frame asking for ID 33 (sensor temp) in serialGetConfMsg. It
     * uses the same header and checksum scheme as the reset frame, with a payload length of 1.
     */
    private void GetReadyToSendTheConfiguration() {


        serialGetConfMsg[0] = 0x02;

        int i = 3;
        Configpayloadlength = 0;

        serialGetConfMsg[1] = 19;  //Command byte

        serialGetConfMsg[2] = (byte) 0x80;   //Command byte + direction

        int checksum = 0;
        int count = 0;

        //Temp
        Configpayloadlength++;

        serialGetConfMsg[++i] = 33; //ParamID Sensor temp

        serialGetConfMsg[3] = (byte) Configpayloadlength; //payload

        // Checksum over bytes 1 to 4: two command bytes, the length and ID 33. It is then written
        // low byte first at indices 5 and 6.
        for (count = 0; count <= Configpayloadlength + 2; count++) {
            if (serialGetConfMsg[count + 1] < 0) {
                int temp = (256 + serialGetConfMsg[count + 1]);
                checksum = checksum + (temp ^ 0xFFFF);
            } else {
                checksum = checksum + (serialGetConfMsg[count + 1] ^ 0xFFFF);
            }

            checksum = checksum & 0xFFFF;
        }

        serialGetConfMsg[++i] = (byte) checksum;
        serialGetConfMsg[++i] = (byte) (checksum >> 8);


        if (serialPortHandler != null) {

            TimerToDo(30, 3);

            Byte dummyByte = (byte) 0x02;

            OutputStream outStream = serialPortHandler.getSerialOutputStream();

            try {
                for (count = 0; count < 1; count++) {

                    outStream.write(dummyByte);
                }
                outputStreamFailCounter = 0;
            } catch (IOException e1) {
                outputStreamFailCounter++;

                if (outputStreamFailCounter >= gOutputStreamFailNumber) {
                    HandleOutputStreamError();
                }

                e1.printStackTrace();
            }
        }

    }

    private JPanel getJPanelCommunicationSettings() {
        if (jPanelCommunicationSettings == null) {
            jPanelCommunicationSettings = new JPanel();
            jPanelCommunicationSettings.setBounds(new Rectangle(15, 4, 511, 95));
            jPanelCommunicationSettings.setLayout(new GridBagLayout());
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "Communication settings:");
            jPanelCommunicationSettings.setBorder(titled);
        }
        return jPanelCommunicationSettings;
    }

}
