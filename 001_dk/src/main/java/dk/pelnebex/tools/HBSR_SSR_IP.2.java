package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

public class HBSR_SSR_IP extends HBToolBase
{
    private JPanel jContentPane = null;
    private JPanel jPanel = null;
    private JPanel commandPanel = null;
    private JTabbedPane jTabbedPane = null;
    private JTextField jTextPaneAlarmHysterese = null;
    private JLabel AlarmHysterese = null;
    boolean ShowConfigurationSelected = false;
    int countDownForSync;
    boolean FilterFunctionConstSelected = false;
    boolean HeaterSetPointSelected = false;
    boolean CalibrationFunctionSelected = false;
    boolean SettingHighLowAlarmSelected = false;
    boolean CalibrationRequestIsSent = false;
    boolean AlarmHystereseSelected = false;
    boolean COMNegValueSeleceted = false;
    boolean COMPosValueSeleceted = false;
    private JCheckBox jAlarmHystereseCheckBox = null;
    private Color DefaultColor;
    Timer timer7;
    Timer timer10;
    private JTextField jTextPaneFilterFunctionConstant = null;
    private JCheckBox jFilterFunctionConstantCheckBox = null;
    int sequenceNumber = 0;
    int receivedSequenceNumber = 0;
    int BytesSend = 0;
    int sequenceNumberRetriesFailCounter = 0;
    boolean AdministratorRights = false;
    int unknownFailCounter = 0;

    int gDefaultMissingResponse_c;
    int missingResponse;

    //Alarm messaging definitions
    int SensorIDInitial_c;

    // RecState
    int WAIT_STX = 0;
    int  RecieveMsgState = WAIT_STX;

    int payloadUartLenght = 0;
    int dataCounter = 0;
    int sensorIDCount;
    int sensorID = 0x00;

    private JTextField textFieldActualTemp = null;
    private JTextField textFieldTriggerSetPoint = null;
    private JTextField textFieldActualMeas = null;
    private JLabel CalibrationFunctionText = null;
    private StyledDocument BootloadDoc;
    JLabel lblSetZeroCalibration;
    JLabel SettriggerpointTxt;
    boolean SetTriggerSetPointSelected = false;
    int versionNumberAfter21082012Year = 0;
    int versionNumberAfter21082012Month = 0;
    private JLabel SoftwareVersion = null;
    private JLabel PackageSend;
    private JComboBox<String> jComboBoxSettingHighLowAlarm = null;
    private JCheckBox jSettingHighLowAlarmCheckBox = null;
    private JTextField jTextPaneCOMPosValue = null;
    private JTextField jTextPaneCOMNegValue = null;
    private JCheckBox jCOMPosValueCheckbox = null;
    private JCheckBox jCOMNegValueCheckbox = null;
    private JCheckBox jHeaterSetPointCheckbox = null;
    private JTextField jTextPaneHeaterSetPoint = null;
    private JButton btnShowCurrentConfiguration = null;
    private JButton CalibrateButton = null;
    private JComboBox<String> CalibrationComboBox = null;
    private JCheckBox CalibrationCheckBox = null;
    private JButton SetZeroCal = null;
    private JTextField SetTriggerPointValue = null;
    private JCheckBox SetTriggerPointCheckBox = null;
    private JLabel lblSetSPANCalibration;
    private JButton SetSPANCal;

    /**
     * Decodes one received payload from payloadData. The first byte selects the message kind, and
     * the rest is read in a fixed order, so the index i must advance exactly as the sensor wrote
     * the bytes.
     */
    private void UpdateSettings()
    {
        int i = 0;
        int AlarmHystereseValue = 0;
        int FilterFunctionConstant = 0;
        int SettingHighOrLowAlarm = 0;
        int CalibrateSetPoint = 0;
        int COMPosValue = 0;
        int COMNegValue = 0;
        int TempCalValue = 0;
        int HeaterSetPointValue = 0;
        int versionNumberAfter09062012Year = 0;
        int versionNumberAfter09062012Month = 0;
        int versionNumberAfter08082012Year = 0;
        int versionNumberAfter08082012Month = 0;
        int ActualTemperature = 0;
        float TriggerSetPointFloat = 0;
        float ActualMeasurementFloat = 0;
        int CalibrationFunction = 0;
        int TriggerSetPointPercentValue = 0;
        int ReservedValue2 = 0;

        int COMPosValue21082012 = 0;
        int COMNegValue21082012 = 0;
        int TempCalValue21082012 = 0;
        int HeaterSetPointValue21082012 = 0;
        int COMPosValueOldVersion = 0;
        int COMNegValueOldVersion = 0;
        int TempCalValueOldVersion = 0;
        int HeaterSetPointValueOldVersion = 0;
        int ActualTemperature21082012 = 0;
        int TriggerSetPoint21082012 = 0;
        float TriggerSetPointFloat21082012 = 0;
        int ActualMeasurement21082012 = 0;
        float ActualMeasurementFloat21082012 = 0;

        int ActualTemperature08082012 = 0;
        int TriggerSetPoint08082012 = 0;
        float TriggerSetPointFloat08082012 = 0;
        int ActualMeasurement08082012 = 0;
        float ActualMeasurementFloat08082012 = 0;
        // Any complete message, whatever its type, clears the count of unrecognised traffic.
        unknownFailCounter = 0;

        // Masked to 0..255 so type bytes above 127 compare correctly against 174.
        int  msgType = payloadData[i++] & 0xFF;
        if(msgType == 174)
        {
            int BootloadType = payloadData[i++] & 0xFF;
            if(BootloadType == 48)//Bootloader started
            {
                try {
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Bootloading is started"+"\n", null);
                } catch (BadLocationException e) {
                }
                SendBootloadStart();
            }
            else if(BootloadType == 16)//Package received
            {
                String sequenceNumberString = null;
                // The sequence number arrives low byte first, e.g. bytes 0x05, 0x01 give 5 + (1 <<
                // 8) = 261.
                this.receivedSequenceNumber = payloadData[i++] & 0xFF;
                this.receivedSequenceNumber += (payloadData[i++] & 0xFF) << 8;
                // Bytes are counted only when the sensor echoes the sequence number that is
                // currently outstanding, so a repeated acknowledgement does not add 128 twice.
                if(this.receivedSequenceNumber == this.sequenceNumber)
                {
                    BytesSend += 128;
                }
                sequenceNumberString = "Bootloading: ";
                sequenceNumberString += this.receivedSequenceNumber;
                // The total shown is fixed text and does not depend on the file being sent.
                sequenceNumberString += " of 111";
                sequenceNumberString += "   Bytes send: ";
                sequenceNumberString += BytesSend;
                sequenceNumberString += "   Retries: ";
                sequenceNumberString += sequenceNumberRetriesFailCounter;
                PackageSend.setText(sequenceNumberString);
                // Called for every acknowledgement, matching or not, so the sequence handler
                // decides between sending the next block and retrying.
                HandleBootloadSequence();
            }
            else if (BootloadType == 64)//The sensor requests the checksum
            {
                try {
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload request for checksum"+"\n", null);
                } catch (BadLocationException e) {
                }
                SendTheChecksum();
            }
            else if (BootloadType == 32)//Bootload is failed
            {
                // Both failure and success end bootloading: configuration polling is restarted and
                // timer10 is cancelled. A cancelled java.util.Timer rejects further scheduling, so
                // a new one must be created before it is used again.
                this.StartConfigurationTimer();
                this.timer10.cancel();
                // The sensor appends one failure code byte, which is only shown to the user.
                int fail = payloadData[i++] & 0xFF;
                try {
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure: "+fail+"\n", null);
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading"+"\n", null);
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'"+"\n", null);
                } catch (BadLocationException e) {
                }
                BootloadFail();
            }
            else if (BootloadType == 80)
            {
                this.StartConfigurationTimer();
                this.timer10.cancel();
                try {
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload success"+"\n", null);
                } catch (BadLocationException e) {
                }
                BootloadSuccess();
            }
        }
        else if(msgType == 0x22)
        {
            // A configuration reply counts as proof of life, so the no-reply wait stops and the
            // missing-response budget is refilled.
            StopNoReplyTimer();//Stop the waiting time for reply a receiving a reply reset the counter

            this.missingResponse = this.gDefaultMissingResponse_c;

            // From here on, several layouts share the same bytes. One byte is often read into two
            // or three variables, and i advances only once per byte. Which variables are used is
            // chosen later from the version bytes, so the reads and increments must stay in this
            // exact order.
            CalibrateSetPoint = payloadData[i++];
            FilterFunctionConstant = payloadData[i++];//Filter constant
            AlarmHystereseValue = payloadData[i++];//Alarm hysterese
            SettingHighOrLowAlarm = payloadData[i++];//HighLowAlarm setting
            CalibrationFunction = payloadData[i];
            COMPosValueOldVersion = payloadData[i++];
            TriggerSetPointPercentValue =  payloadData[i];
            COMNegValueOldVersion = payloadData[i++];
            ReservedValue2 = payloadData[i];
            TempCalValueOldVersion = payloadData[i++];
            COMPosValue21082012 = payloadData[i];
            HeaterSetPointValueOldVersion = payloadData[i++];
            COMNegValue21082012 = payloadData[i];

            String versionNumber = "Sensor SW version: ";
            String versionNumberAfter21082012 = "Sensor SW version: ";
            String versionNumberAfter08082012 = "Sensor SW version: ";
            ActualTemperature08082012 = payloadData[i];
            // The temperature is sent with an offset of 20, e.g. a raw 45 shows as 25.
            ActualTemperature08082012 -= 20;
            versionNumber += Integer.toString(payloadData[i++]);
            versionNumber += ".";
            versionNumberAfter09062012Month = payloadData[i];
            // Java bytes are signed, so a negative value is lifted back to 0..255, e.g. -56
            // becomes 200, before it is used as the low byte of a 16-bit value.
            if((payloadData[i] >= 0))
            {
                TriggerSetPoint08082012 = payloadData[i];
            }
            else
            {
                TriggerSetPoint08082012 = 256 + payloadData[i];
            }
            TempCalValue21082012 = payloadData[i];
            versionNumber += Integer.toString(payloadData[i++]);
            versionNumber += ".";

            versionNumberAfter09062012Year = payloadData[i];
            if((payloadData[i] >= 0))
            {
                // This is the high byte of the older trigger set point. The value is in
                // hundredths, e.g. low 0x10 and high 0x27 give 10000, shown as 100.0.
                TriggerSetPoint08082012 += payloadData[i] << 8;
            }
            else
            {
                TriggerSetPoint08082012 += (256 + payloadData[i]) << 8;
            }
            TriggerSetPointFloat08082012 = TriggerSetPoint08082012;
            TriggerSetPointFloat08082012 = TriggerSetPointFloat08082012 / 100;
            HeaterSetPointValue21082012 = payloadData[i];
            versionNumber += Integer.toString(payloadData[i++]);

            // These bytes overlap: the newer layout's temperature is read from the byte that holds
            // the older layout's measurement low byte.
            ActualTemperature21082012 = payloadData[i];
            ActualTemperature21082012 -= 20;

            if((payloadData[i] >= 0))
            {
                ActualMeasurement08082012 = payloadData[i++];
            }
            else
            {
                ActualMeasurement08082012 = 256 + payloadData[i++];
            }


            // This reads the same byte as the measurement high byte above without advancing i
            // first. That byte is the low byte of the newer layout's trigger set point.
            if((payloadData[i] >= 0))
            {
                TriggerSetPoint21082012 = payloadData[i];
            }
            else
            {
                TriggerSetPoint21082012 = 256 + payloadData[i];
            }

            if((payloadData[i] >= 0))
            {
                ActualMeasurement08082012 += payloadData[i++] << 8;
            }
            else
            {
                ActualMeasurement08082012 += (256 + payloadData[i++]) << 8;
            }

            if((payloadData[i] >= 0))
            {
                TriggerSetPoint21082012 += payloadData[i] << 8;
            }
            else
            {
                TriggerSetPoint21082012 += (256 + payloadData[i]) << 8;
            }
            // Both 16-bit readings are in hundredths and are divided by 100 for display.
            TriggerSetPointFloat21082012 = TriggerSetPoint21082012;
            TriggerSetPointFloat21082012 = TriggerSetPointFloat21082012 / 100;
            ActualMeasurementFloat08082012 = ActualMeasurement08082012;
            ActualMeasurementFloat08082012 = ActualMeasurementFloat08082012 / 100;

            versionNumberAfter08082012 += Integer.toString(payloadData[i++]);
            versionNumberAfter08082012 += ".";
            versionNumberAfter08082012Month = payloadData[i];
            if((payloadData[i] >= 0))
            {
                ActualMeasurement21082012 = payloadData[i];
            }
            else
            {
                ActualMeasurement21082012 = 256 + payloadData[i];
            }
            versionNumberAfter08082012 += Integer.toString(payloadData[i++]);
            versionNumberAfter08082012 += ".";
            // i is not advanced here, because the same byte is also the high byte of the newer
            // measurement just below.
            versionNumberAfter08082012 += Integer.toString(payloadData[i]);
            versionNumberAfter08082012Year = payloadData[i];
            if((payloadData[i] >= 0))
            {
                ActualMeasurement21082012 += payloadData[i++] << 8;
            }
            else
            {
                ActualMeasurement21082012 += (256 + payloadData[i++]) << 8;
            }

            ActualMeasurementFloat21082012 = ActualMeasurement21082012;
            ActualMeasurementFloat21082012 = ActualMeasurementFloat21082012 / 100;

            versionNumberAfter21082012 += Integer.toString(payloadData[i++]);

            versionNumberAfter21082012 += ".";
            versionNumberAfter21082012Month = 0;
            versionNumberAfter21082012Month = payloadData[i];
            versionNumberAfter21082012 += Integer.toString(payloadData[i++]);
            versionNumberAfter21082012 += ".";
            // The last version byte is the year. It is kept in a field, so it outlasts this
            // message.
            versionNumberAfter21082012 += Integer.toString(payloadData[i]);

            versionNumberAfter21082012Year = 0;
            versionNumberAfter21082012Year = payloadData[i];


            // Layouts are tested newest first. The year byte at the newest position decides before
            // any older interpretation is considered.
            ThisIsNewHWWeAreTalkingTo(true, this.sensorID);
            if(versionNumberAfter21082012Year >= 12 && versionNumberAfter21082012Year >= 12 || (versionNumberAfter21082012Year >= 13))
            {
                this.SoftwareVersion.setText(versionNumberAfter21082012);
                if(jTabbedPane.getTabCount() >= 2)
                    jTabbedPane.setEnabledAt(1, true);
                this.CalibrationFunctionText.setVisible(true);
                this.CalibrationComboBox.setVisible(true);
                this.CalibrationCheckBox.setVisible(true);

                COMPosValue = COMPosValue21082012;
                COMNegValue = COMNegValue21082012;
                TempCalValue = TempCalValue21082012;
                HeaterSetPointValue = HeaterSetPointValue21082012;
                ActualTemperature = ActualTemperature21082012;
                TriggerSetPointFloat = TriggerSetPointFloat21082012;
                ActualMeasurementFloat = ActualMeasurementFloat21082012;

                // Firmware from year 15 month 9 onwards, or from year 17 on, uses a percentage
                // hysteresis and a trigger set point instead of the calibrate button.
                if((versionNumberAfter21082012Year >= 15 && versionNumberAfter21082012Month >= 9) || (versionNumberAfter21082012Year >= 17))
                {
                    this.CalibrateButton.setVisible(false);
                    this.AlarmHysterese.setText("Set Point Hysteresis in %:");
                    this.SettriggerpointTxt.setVisible(true);
                    this.SetTriggerPointCheckBox.setVisible(true);
                    this.SetTriggerPointValue.setVisible(true);

                    // Without administrator rights, the zero/span calibration controls stay hidden
                    // and the bootload tab is disabled, even though the branch above enabled it.
                    if(this.AdministratorRights)
                    {
                        this.lblSetZeroCalibration.setVisible(true);
                        this.SetZeroCal.setVisible(true);
                        this.lblSetSPANCalibration.setVisible(true);
                        this.SetSPANCal.setVisible(true);
                        if(jTabbedPane.getTabCount() >= 2)
                            jTabbedPane.setEnabledAt(1, true);
                    }
                    else
                    {
                        this.lblSetZeroCalibration.setVisible(false);
                        this.SetZeroCal.setVisible(false);
                        this.lblSetSPANCalibration.setVisible(false);
                        this.SetSPANCal.setVisible(false);
                        if(jTabbedPane.getTabCount() >= 2)
                            jTabbedPane.setEnabledAt(1, false);
                    }
                }
                else
                {
                    // For older firmware, every control that belongs only to the newer firmware is
                    // hidden again. This matters because a different sensor may have shown them
                    // before.
                    this.CalibrateButton.setVisible(true);
                    this.AlarmHysterese.setText("Set Point Hysteresis factor:");
                    this.SettriggerpointTxt.setVisible(false);
                    this.SetTriggerPointCheckBox.setVisible(false);
                    this.SetTriggerPointValue.setVisible(false);
                    this.lblSetZeroCalibration.setVisible(false);
                    this.SetZeroCal.setVisible(false);
                    this.lblSetSPANCalibration.setVisible(false);
                    this.SetSPANCal.setVisible(false);
                }
            }
            else if(versionNumberAfter08082012Year >= 12 && versionNumberAfter08082012Month >= 2)
            {
                this.SoftwareVersion.setText(versionNumberAfter08082012);
                if(jTabbedPane.getTabCount() >= 2)
                    jTabbedPane.setEnabledAt(1, true);
                this.CalibrationFunctionText.setVisible(false);
                this.CalibrationComboBox.setVisible(false);
                this.CalibrationCheckBox.setVisible(false);

                COMPosValue = COMPosValueOldVersion;
                COMNegValue = COMNegValueOldVersion;
                TempCalValue = TempCalValueOldVersion;
                HeaterSetPointValue = HeaterSetPointValueOldVersion;
                ActualTemperature = ActualTemperature08082012;
                TriggerSetPointFloat = TriggerSetPointFloat08082012;
                ActualMeasurementFloat = ActualMeasurementFloat08082012;
            }
            else if(versionNumberAfter09062012Year >= 12 && versionNumberAfter09062012Month >= 6)
            {
                this.SoftwareVersion.setText(versionNumber);
                if(jTabbedPane.getTabCount() >= 2)
                    jTabbedPane.setEnabledAt(1, true);
                this.CalibrationFunctionText.setVisible(false);
                this.CalibrationComboBox.setVisible(false);
                this.CalibrationCheckBox.setVisible(false);

                COMPosValue = COMPosValueOldVersion;
                COMNegValue = COMNegValueOldVersion;
                TempCalValue = TempCalValueOldVersion;
                HeaterSetPointValue = HeaterSetPointValueOldVersion;
                // Firmware this old sends no live readings, so zeros are shown.
                ActualTemperature = 0;
                TriggerSetPointFloat = 0;
                ActualMeasurementFloat = 0;
            }
            else
            {
                this.SoftwareVersion.setText(versionNumber);
                if(jTabbedPane.getTabCount() >= 2)
                    jTabbedPane.setEnabledAt(1, true);
                this.CalibrationFunctionText.setVisible(false);
                this.CalibrationComboBox.setVisible(false);
                this.CalibrationCheckBox.setVisible(false);
                COMPosValue = COMPosValueOldVersion;
                COMNegValue = COMNegValueOldVersion;
                TempCalValue = TempCalValueOldVersion;
                HeaterSetPointValue = HeaterSetPointValueOldVersion;
                ActualTemperature = 0;
                TriggerSetPointFloat = 0;
                ActualMeasurementFloat = 0;
            }

            // countDownForSync delays filling the form until that many configuration replies have
            // arrived. It stops at zero and is never driven negative here.
            if(this.countDownForSync > 0)
                this.countDownForSync--;

            /***************************************************************************************
             * We have received new data from the sensor
             ****************************************************************************************/
            if(this.ShowConfigurationSelected && countDownForSync == 0)
            {
                this.ShowConfigurationSelected = false;
                this.btnShowCurrentConfiguration.setBackground(DefaultColor);

                //Update the setting AlarmHysterese
                this.jTextPaneAlarmHysterese.setText(Integer.toString(AlarmHystereseValue));
                // After the form is filled from the sensor, every "change" box is cleared and its
                // flag copied, so values that were only read back are not sent again as edits.
                this.jAlarmHystereseCheckBox.setSelected(false);
                AlarmHystereseSelected = this.jAlarmHystereseCheckBox.isSelected();

                //Update the setting FilterFunction constant
                this.jTextPaneFilterFunctionConstant.setText(Integer.toString(FilterFunctionConstant));
                this.jFilterFunctionConstantCheckBox.setSelected(false);
                FilterFunctionConstSelected = this.jFilterFunctionConstantCheckBox.isSelected();

                //Update the setting HighOrLowAlarm
                if(SettingHighOrLowAlarm == 0x01)
                    SettingHighOrLowAlarm = 0;
                else
                    SettingHighOrLowAlarm = 1;
                this.jComboBoxSettingHighLowAlarm.setSelectedIndex(SettingHighOrLowAlarm);
                this.jSettingHighLowAlarmCheckBox.setSelected(false);
                SettingHighLowAlarmSelected = this.jSettingHighLowAlarmCheckBox.isSelected();

                //Update COM positive value
                this.jTextPaneCOMPosValue.setText(Integer.toString(COMPosValue));
                this.jCOMPosValueCheckbox.setSelected(false);
                COMPosValueSeleceted = this.jCOMPosValueCheckbox.isSelected();

                //Update COM negative value
                this.jTextPaneCOMNegValue.setText(Integer.toString(COMNegValue));
                this.jCOMNegValueCheckbox.setSelected(false);
                COMNegValueSeleceted = this.jCOMNegValueCheckbox.isSelected();

                //Update Heater set point value
                this.jTextPaneHeaterSetPoint.setText(Integer.toString(HeaterSetPointValue));
                this.jHeaterSetPointCheckbox.setSelected(false);
                HeaterSetPointSelected = this.jHeaterSetPointCheckbox.isSelected();

                //Update Calibration function
                this.CalibrationComboBox.setSelectedIndex(CalibrationFunction);
                this.CalibrationCheckBox.setSelected(false);
                CalibrationFunctionSelected = this.CalibrationCheckBox.isSelected();

                //Update trigger set point
                this.SetTriggerPointValue.setText(Integer.toString(TriggerSetPointPercentValue));
                this.SetTriggerPointCheckBox.setSelected(false);
                this.SetTriggerSetPointSelected = this.SetTriggerPointCheckBox.isSelected();
            }

            // Live readings are refreshed on every configuration reply, even when the form fields
            // are not.
            this.textFieldActualTemp.setText(Integer.toString(ActualTemperature));
            this.textFieldTriggerSetPoint.setText(Float.toString(TriggerSetPointFloat));
            this.textFieldActualMeas.setText(Float.toString(ActualMeasurementFloat));
        }
        else if(msgType == 0x23)
        {
            /*********************************************************************************************
             * Sensor has received new settings
             ********************************************************************************************/
            StopGetConfigurationsTimer();
            StopNoReplyTimer();
            int success = payloadData[i++];
            // An acknowledgement that arrives while a calibration request is pending is treated as
            // the calibration result, and the success byte is not checked on that path.
            if(this.CalibrationRequestIsSent)
            {
                //This was a calibration feedback
                this.StopCalibrationTimer();
                this.CalibrationRequestIsSent = false;
                this.CalibrateButton.setText("SUCCESS - press to re-calibrate");
            }
            else
            {
                if(success == 0x01)//No error has occurred
                {
                    JOptionPane.showMessageDialog(null, "The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
                }
                else
                {
                    JOptionPane.showMessageDialog(null, "WARNING - AN ERROR HAS OCCURED\nThe settings were NOT saved on the sensor please check cable connection and try again", "alert", JOptionPane.ERROR_MESSAGE, Graphics.HBSensorTypeFail);
                }
            }

            // Polling for configuration resumes once the acknowledgement has been handled,
            // whatever the result.
            StartConfigurationTimer();
        }
    }

    /**
     * Returns the receive parser to waiting for a start byte and drops any partly received frame.
     * timer7 is cancelled here, so it must be recreated before the next use.
     */
    private void resetUartStateMachine()
    {
        timer7.cancel();
        RecieveMsgState = WAIT_STX;
        payloadUartLenght = 0;
        dataCounter = 0;
        // The sensor ID byte count starts again from its initial value for the next frame.
        sensorIDCount = SensorIDInitial_c;
        sensorID = 0x00;
    }

    /*
     * This method initializes jContentPane
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane()
    {
        // The panels are built lazily, once. Later calls return the same instance.
        if (jContentPane == null) {
            jContentPane = new JPanel();
            jContentPane.setLayout(new BorderLayout());
            jContentPane.add(getJPanel(), BorderLayout.CENTER);
        }
        return jContentPane;
    }

    /*
     * This method initializes jPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel() {
        if (jPanel == null) {
            jPanel = new JPanel();
            jPanel.setLayout(new BorderLayout());
            jPanel.setPreferredSize(new Dimension(100, 200));
            jPanel.add(getCommandPanel(), BorderLayout.CENTER);
            // getJProgressBar is placed below the tabs on the same panel.
            jPanel.add(getJProgressBar(), BorderLayout.SOUTH);
        }
        return jPanel;
    }

    /*
     * This method initializes commandPanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getCommandPanel() {
        if (commandPanel == null) {
            commandPanel = new JPanel();
            commandPanel.setLayout(new BorderLayout());
            commandPanel.add(getJTabbedPane(), BorderLayout.CENTER);
        }
        return commandPanel;
    }

    /*
     * This method initializes jTabbedPane
     *
     * @return javax.swing.JTabbedPane
     */
    private JTabbedPane getJTabbedPane() {
        if (jTabbedPane == null) {
            jTabbedPane = new JTabbedPane();
            jTabbedPane.setName("");
            jTabbedPane.addTab("HBSR-SSR settings", null, getJPanel6(), null);
            jTabbedPane.addTab("Bootload", null, getJPanel9(), null);
            // The Bootload tab starts disabled. A configuration reply enables it, depending on
            // firmware version and rights, which is why the code above checks that at least two
            // tabs exist before touching index 1.
            jTabbedPane.setEnabledAt(1, false);
        }
        return jTabbedPane;
    }

}
