package dk.pelnebex.tools;
import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

@SuppressWarnings("serial")
public class HBSOQ extends HBToolBase {

    private JTextField jTextPaneChangeAlarmSetpoint;

    private JTextField jTextAlarmHyst;

    private JTextField jTextPaneChangeFilterTimeConst;

    private JCheckBox jalarmSetpointCheckBox;

    boolean alarmHystSelected;
    boolean FilterTimeConstSelected;

    boolean analogOrDigitalModeSelected;

    private JCheckBox jFilterTimeConstCheckBox;

    private JCheckBox jalarmHystCheckBox;

    private JTextPane jTextPane;

    private JPanel jPanelText;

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
    boolean NCorNOModeSelected;


    private JPanel jPanelHBMSSettings1;

    private JPanel jPanelCommunicationSettings;

    private JComboBox<String> jComboBoxanalogOrDigitalMode;

    private JCheckBox jAnalogOrDigitalOutputCheckBox;

    private JLabel SettingFileName;

    boolean SettingFileLoaded;
    private JCheckBox SendAllDataCheckBox;
    private JComboBox<String> comboBoxNCorNO;
    private JCheckBox checkBoNCOrNO;


    /***
     * FilterTimeConst setting panel
     */
    private JTextField getJTextPaneChangeFilterTimeConst() {
        if (jTextPaneChangeFilterTimeConst == null) {
            jTextPaneChangeFilterTimeConst = new JTextField();
            jTextPaneChangeFilterTimeConst.setBounds(new Rectangle(190, 152, 60, 25));
            jTextPaneChangeFilterTimeConst.setText("20");
            // Any edit of the filter constant, including programmatic setText, marks the setting
            // for sending and discards the loaded settings file name. This means the reset path's
            // setText fires this listener too, until its checkbox is cleared again.
            jTextPaneChangeFilterTimeConst.getDocument().addDocumentListener(new DocumentListener() {

                @Override
                public void changedUpdate(DocumentEvent e) {

                    // Validation runs before the checkbox is forced on, so each keystroke is
                    // checked and the setting is then marked as changed.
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

    /**
     * AlarmSetpoint checkbox panel
     */
    private JCheckBox getJalarmSetpointCheckBox() {
        if (jalarmSetpointCheckBox == null) {
            jalarmSetpointCheckBox = new JCheckBox();
            jalarmSetpointCheckBox.setBounds(new Rectangle(135, 204, 20, 20));
            jalarmSetpointCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The flag mirrors the checkbox, and it decides whether the alarm setpoint is
                    // included when settings are sent.
                    alarmPointSelected = jalarmSetpointCheckBox.isSelected();
                }
            });
        }
        return jalarmSetpointCheckBox;
    }

    /**
     * FilterTimeConst checkbox panel
     */
    private JCheckBox getJFilterTimeConstCheckBox() {
        if (jFilterTimeConstCheckBox == null) {
            jFilterTimeConstCheckBox = new JCheckBox();
            jFilterTimeConstCheckBox.setBounds(new Rectangle(292, 152, 20, 20));
            jFilterTimeConstCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
                }
            });
        }
        return jFilterTimeConstCheckBox;
    }

    /**
     * AlarmHyst checkbox panel
     */
    private JCheckBox getJOilSensorDelayCheckBox() {
        if (jalarmHystCheckBox == null) {
            jalarmHystCheckBox = new JCheckBox();
            jalarmHystCheckBox.setBounds(new Rectangle(135, 253, 20, 20));
            jalarmHystCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    alarmHystSelected = jalarmHystCheckBox.isSelected();
                }
            });
        }
        return jalarmHystCheckBox;
    }

    /**
     * This method initializes jTextPane
     *
     * @return javax.swing.JTextPane
     */
    private JTextPane getJTextPane() {
        if (jTextPane == null) {
            jTextPane = new JTextPane();
            jTextPane.setBounds(new Rectangle(545, 72, 240, 355));
            jTextPane.setEditable(false);

            // Styles for the instruction text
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

            // All three styles share the name "large", so the later addStyle calls replace the
            // earlier ones in the document; the local references HeadLine1 and HeadLine2 still
            // carry their own sizes.
            Style HeadLine1 = doc.addStyle("large", bold);
            StyleConstants.setFontSize(HeadLine1, 16);

            Style HeadLine2 = doc.addStyle("large", bold);
            StyleConstants.setFontSize(HeadLine2, 14);

            Style superscript = doc.addStyle("superscript", regular);
            StyleConstants.setSuperscript(superscript, true);

            Style highlight = doc.addStyle("highlight", regular);
            StyleConstants.setBackground(highlight, Color.yellow);
            try {
                doc.insertString(0, "Configuration Instruction:\n\n", HeadLine1);
                doc.insertString(doc.getLength(), "1) Configure sensor:\n" +
                        "     If 'Read configuration is successfully'\n" +
                        "     Select 'Show current configuration' to\n" +
                        "     check current set values.\n" +
                        "     Change relevant parameters and\n" +
                        "     'Save to sensor' or 'Reset sensor'\n", regular);

            } catch (BadLocationException e) {
                e.printStackTrace();
            }
        }
        return jTextPane;
    }

    /**
     * This method initializes jPanelText
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanelText() {
        if (jPanelText == null) {
            jPanelText = new JPanel();
            jPanelText.setLayout(new GridBagLayout());
            jPanelText.setBounds(new Rectangle(543, 12, 245, 417));
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched);
            jPanelText.setBorder(titled);
        }
        return jPanelText;
    }

    public void update(byte[] readBuffer, int length) {
        System.out.println("windmillComponent");
        readBuffer[0]++;
        readBuffer[1]++;
    }

    /**
     * Resets the settings controls to their default values and builds the
     * reset-to-default frame
     */
    private void SendResetToDefault() {
        int count, checksum = 0;
        int i = 0;
        // Frame header: bytes 0 to 2 are fixed, byte 3 is the payload length, and the payload
        // starts at index 4. serialMsg must already hold at least 16 elements, since this method
        // fills indices 0 to 15.
        serialMsg[i] = 2;
        i++;
        serialMsg[i] = 18;
        i++;
        serialMsg[i] = (byte) 128;
        i++;
        // index 3 holds the payload length, filled in below
        i++;
        payloadlength = 0;

        int ResetDefaultAlarmSetpoint = 80;
        int ResetDefaultAlarmHyst = 10;
        int ResetDefaultFilterFunctionConstant = 20;
        int ResetDefaultanalogOrdigitalMode = 0;
        int ResetDefaultNCorNOMode = 0;


        // Selecting digital/analog mode index 0 also changes which controls are faded out, so the
        // controls match the default that is about to be sent.
        if (ResetDefaultanalogOrdigitalMode == 1) {
            jComboBoxanalogOrDigitalMode.setSelectedIndex(1);
            fadeoutControl(false);
        } else {
            jComboBoxanalogOrDigitalMode.setSelectedIndex(0);
            fadeoutControl(true);
        }

        // After the reset every "changed" checkbox and its flag are cleared, so no setting is
        // marked for sending until the user edits it again.
        jAnalogOrDigitalOutputCheckBox.setSelected(false);
        analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();

        jTextPaneChangeAlarmSetpoint.setText(Integer.toString(ResetDefaultAlarmSetpoint));
        jalarmSetpointCheckBox.setSelected(false);
        alarmPointSelected = jalarmSetpointCheckBox.isSelected();

        jTextAlarmHyst.setText(Integer.toString(ResetDefaultAlarmHyst));
        jalarmHystCheckBox.setSelected(false);
        alarmHystSelected = jalarmHystCheckBox.isSelected();

        jTextPaneChangeFilterTimeConst.setText(Integer.toString(ResetDefaultFilterFunctionConstant));
        jFilterTimeConstCheckBox.setSelected(false);
        FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();

        if (ResetDefaultNCorNOMode == 1) {
            comboBoxNCorNO.setSelectedIndex(1);

        } else {
            comboBoxNCorNO.setSelectedIndex(0);
        }

        checkBoNCOrNO.setSelected(false);
        NCorNOModeSelected = checkBoNCOrNO.isSelected();

        // Each setting is sent as an id byte followed by a one-byte value, so every pair adds 2 to
        // the payload length. Values are cast to byte, so a default above 255 would be truncated.
        payloadlength = payloadlength + 2;
        serialMsg[i] = 2;
        i++;
        serialMsg[i] = (byte) ResetDefaultFilterFunctionConstant;
        i++;

        payloadlength = payloadlength + 2;
        serialMsg[i] = 21;
        i++;
        serialMsg[i] = (byte) ResetDefaultAlarmSetpoint;
        i++;

        payloadlength = payloadlength + 2;
        serialMsg[i] = 22;
        i++;
        serialMsg[i] = (byte) ResetDefaultAlarmHyst;
        i++;

        // Both branches write id 23 and add 2, so the NC/NO pair is always present; only its value
        // byte differs.
        if (ResetDefaultNCorNOMode == 1) {
            payloadlength = payloadlength + 2;
            serialMsg[i] = 23;
            i++;
            serialMsg[i] = 1;
            i++;
        } else {
            payloadlength = payloadlength + 2;
            serialMsg[i] = 23;
            i++;
            serialMsg[i] = 0;
            i++;
        }

        payloadlength = payloadlength + 2;
        serialMsg[i] = 24;
        i++;
        if (ResetDefaultanalogOrdigitalMode == 1) {
            serialMsg[i] = 1;
            i++;
        } else {
            serialMsg[i] = 0;
            i++;
        }

        // Written only after every parameter pair is placed, because payloadlength is counted up
        // while the pairs are appended; here it ends at 10 (five pairs of id and value).
        serialMsg[3] = (byte) payloadlength;

        // Sums bytes 1..payloadlength+3, i.e. the three header bytes after the leading 2, the
        // length byte and every payload byte; index 0 is left out. With 10 payload bytes this
        // covers indices 1 to 13, and the two checksum bytes land at 14 and 15.
        for (count = 0; count <= payloadlength + 2; count++) {
            // Byte is signed, so values above 127 come back negative; adding 256 restores the
            // unsigned value, e.g. (byte) 128 is -128 and becomes 128.
            if (serialMsg[count + 1] < 0) {
                int temp = 256 + serialMsg[count + 1];
                // Each unsigned byte is inverted in 16 bits and added, e.g. 18 ^ 0xFFFF = 0xFFED;
                // the sum is masked back to 16 bits on every step, so it wraps instead of growing.
                checksum += temp ^ 0xFFFF;
            } else {
                checksum += serialMsg[count + 1] ^ 0xFFFF;
            }
            checksum = checksum & 0xFFFF;
        }

        // The checksum goes out low byte first, then high byte, directly after the last payload
        // byte.
        serialMsg[i] = (byte) checksum;
        i++;
        serialMsg[i] = (byte) (checksum >> 8);


        // Only the single byte 0x02 is written here; the built frame stays in serialMsg for the
        // timer to use. Without a port nothing is written and no timer is started, but the
        // controls are still reset.
        if (serialPortHandler != null) {
            TimerToDo(40, 0);
            Byte b = 0x02;
            OutputStream outStream = serialPortHandler.getSerialOutputStream();
            try {
                for (count = 0; count < 1; count++) {
                    outStream.write(b);

                }
                // A successful write clears the failure count, so HandleOutputStreamError is
                // reached only after gOutputStreamFailNumber write failures in a row.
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

    /**
     * This method initializes jSetRestoreData
     *
     * @return javax.swing.JButton
     */
    private JButton getJSetRestoreData() {
        if (jSetRestoreData == null) {
            jSetRestoreData = new JButton();
            jSetRestoreData.setBounds(new Rectangle(588, 515, 155, 25));
            jSetRestoreData.setText("Reset sensor");
            jSetRestoreData.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Unticks send-all, so the reset frame is not followed by a full settings
                    // send.
                    SendAllDataCheckBox.setSelected(false);
                    if (serialPortHandler != null) {
                        // Pending configuration reads, reply waits and both timers are stopped
                        // before the reset is scheduled, so they cannot interleave with it.
                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        // timer5 and timer6 must already exist here, since cancel is called
                        // without a null check.
                        timer5.cancel();
                        timer6.cancel();
                        TimerToDo(800, 6);
                    } else {
                        // Without a COM port nothing is scheduled, and the user is told to select
                        // a port.
                        JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
                    }
                }
            });
        }
        return jSetRestoreData;
    }

    /**
     * This method initializes jPanelHBMSSettings1
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanelHBMSSettings1() {
        if (jPanelHBMSSettings1 == null) {
            jPanelHBMSSettings1 = new JPanel();
            jPanelHBMSSettings1.setLayout(new GridBagLayout());
            jPanelHBMSSettings1.setBounds(new Rectangle(15, 105, 513, 519));
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "HBSOQ settings:");
            jPanelHBMSSettings1.setBorder(titled);
        }
        return jPanelHBMSSettings1;
    }

    /**
     * Builds the frame that requests the current configuration
     */
    private void GetReadyToSendTheConfiguration() {
        int count;
        int checksum = 0;
        int i = 0;
        // Fills serialGetConfMsg with a one-byte request (33) using the same header layout as the
        // reset frame. The array must hold at least 7 elements, since indices 0 to 6 are used.
        serialGetConfMsg[i] = 2;
        Configpayloadlength = 0;
        i++;
        serialGetConfMsg[i] = 18;
        i++;
        serialGetConfMsg[i] = (byte) 128;
        i++;
        // index 3 holds the payload length, filled in below
        i++;
        Configpayloadlength++;
        serialGetConfMsg[i] = 33;
        i++;

        serialGetConfMsg[3] = (byte) Configpayloadlength;

        // Same 16-bit inverted-byte sum as the reset frame: with a one-byte payload it covers
        // indices 1 to 4, and the checksum fills indices 5 and 6.
        for (count = 0; count <= Configpayloadlength + 2; count++) {
            if (serialGetConfMsg[count + 1] < 0) {
                int temp = 256 + serialGetConfMsg[count + 1];
                checksum += temp ^ 0xFFFF;
            } else {
                checksum += serialGetConfMsg[count + 1] ^ 0xFFFF;
            }
            checksum = checksum & 0xFFFF;
        }
        serialGetConfMsg[i] = (byte) checksum;
        i++;
        serialGetConfMsg[i] = (byte) (checksum >> 8);


        if (serialPortHandler != null) {
            // As with the reset frame, only 0x02 is written directly; the request frame is left in
            // serialGetConfMsg for the timer.
            TimerToDo(30, 3);
            Byte b = 0x02;
            OutputStream outStream = serialPortHandler.getSerialOutputStream();
            try {
                for (count = 0; count < 1; count++) {
                    outStream.write(b);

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

    /**
     * This method initializes jPanelCommunicationSettings
     *
     * @return javax.swing.JPanel
     */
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
