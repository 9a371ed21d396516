package dk.pelnebex.tools;

import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

public class HBDX extends HBToolBase {

    private JTabbedPane jTabbedPane;
    private JTextField jTextPaneSettingRequiredLevel;
    private JTextField jTextPanePBand;
    private JTextField jTextPaneAlarmHysterese;
    private JLabel text_HBDX_HBCP;
    private JLabel rampFunctext;
    private JLabel ValveOpeningFilterlabel;
    private JLabel ValveClosingFilterlabel;
    private JTextField jTextPaneAlarmDelay;
    private JTextField jTextPaneAlarmSetting;
    private JCheckBox jSettingRequiredLevelCheckBox;
    boolean SettingFileLoaded;
    boolean SettingRequiredLevelSelected;
    boolean PBandSelected;
    boolean ShowConfigurationSelected;
    int countDownForSync;
    boolean AlarmSettingsSelected;
    boolean FilterFunctionConstSelected;
    boolean AlarmDelaySeleceted;
    boolean CalibrationFunctionSelected;
    boolean SPANCalSelected;
    boolean SendZeroSpanCalSelected;
    boolean SettingHighLowAlarmSelected;
    boolean AlarmRelayFunctionSelected;
    boolean RunInSignalSelected;
    boolean ControlLevelModeSelected;
    boolean ControlOutputSelected;
    boolean HBDX_HBCPSelected;
    boolean ControlOuputSettingSelected;
    boolean HBCPLowLimitAlarmSelected;
    boolean RampFunctionSelected;
    boolean ValveFilterSelected;
    boolean ValveFilterCloseSelected;
    boolean AlarmHystereseSelected;
    boolean COMNegValueSeleceted;
    boolean COMPosValueSeleceted;
    boolean TempCalSeleceted;
    private JCheckBox jAlarmHystereseCheckBox;
    private JCheckBox jAlarmDelayCheckBox;
    private JCheckBox jPBandCheckBox;
    private JCheckBox jAlarmSettingCheckBox;
    private JComboBox<String> jComboBoxCalibrationFunction;
    private JCheckBox jCalibrationFunctionCheckBox;
    private Color DefaultColor;
    Timer timer10;
    private JTextField jTextPaneFilterFunctionConstant;
    private JCheckBox jFilterFunctionConstantCheckBox;
    private JComboBox<String> jComboBoxControlOutput;
    private JCheckBox jControlOutputCheckbox;
    private JTextField jTextPaneControlOuputSetting;
    private JCheckBox jControlOutputSettingCheckbox;
    private JLabel ControlOutputSetting;
    int sequenceNumber;
    int receivedSequenceNumber;
    int BytesSend;
    int sequenceNumberRetriesFailCounter;
    int unknownFailCounter;
    int gDefaultMissingResponse_c;
    int missingResponse;
    int HBDX_CP;
    int sensorID;
    private JTextField textFieldActualTemp;
    private StyledDocument BootloadDoc;

    int versionNumberAfter16042012Year;
    int versionNumberAfter16042012Month;
    int versionNumberAfter18092013Year;
    int versionNumberAfter18092013Month;
    private JButton btnShowCurrentConf2;
    private JLabel SoftwareVersion;
    private JLabel PackageSend;
    private JComboBox<String> jComboBoxSettingHighLowAlarm;
    private JCheckBox jSettingHighLowAlarmCheckBox;
    private JComboBox<String> jComboBoxAlarmRelayFunction;
    private JCheckBox jAlarmRelayFunctionCheckBox;
    private JLabel TextControlLevelMode;
    private JCheckBox jRunInSignalCheckbox;
    private JCheckBox jControlLevelModeCheckbox;
    private JComboBox<String> jComboBoxRunInSignal;
    private JComboBox<String> jComboBoxControlLevelMode;
    private JTextField jTextPaneCOMPosValue;
    private JTextField jTextPaneCOMNegValue;
    private JCheckBox jCOMPosValueCheckbox;
    private JCheckBox jCOMNegValueCheckbox;
    private JCheckBox jTempCalCheckbox;
    private JCheckBox jSPANCalCheckbox;
    private JComboBox<String> jComboBoxSPANCal;
    private JComboBox<String> jComboBoxTempCal;
    private JComboBox<String> jZoomFactorComboBox;
    private JButton btnShowCurrentConf;
    private JCheckBox RampFuncCheckBox;
    private JTextField RampFuncEditField;
    private JCheckBox ValveFilterCheckBox;
    private JTextField ValveFiltertextEditField;
    private JTextField textFieldZeroCal;
    private JTextField textFieldSPANCal;
    private JTextField textFieldActualMeas;
    private JTextField textFieldZoomFactor;
    private JCheckBox HBDX_HBCPCheckBox;
    private JComboBox<String> comboBoxHBDX_HBCP;
    private JTextField textFieldHBCPLowLimitAlarm;
    private JLabel HBCPLowLimitAlarmText;
    private JCheckBox HBCPLowLimitCheckBox;
    private JTextField ValveFilterClosetextEditField;
    private JCheckBox ValveFilterCloseCheckBox;


    /**
     * Decodes one reply frame held in payloadData, dispatching on the first byte: 174 carries a
     * bootload sub-command, 34 carries the full configuration readout, 35 carries the result of a
     * write. Any other first byte is ignored. The index only moves forward, so the field order
     * below must match the byte layout of the frame exactly.
     */
    private void UpdateSettings()
    {
        int index=0;
        int SettingRequiredLevel_U8 = 0;
        int PBand_U4 = 0;
        int AlarmSetting_U4 = 0;
        int AlarmHysterese_U4 = 0;
        int AlarmDelay_U8 = 0;
        int AlarmRelayFunction = 0;
        int FilterFunctionConstant = 0;
        int CalibratieFunction=0;
        int SettingHighOrLowAlarm=0;
        int SettingOfControlOutput=0;
        int ControlOutputSettingConstant=0;
        int RunInSignal=0;
        int ControlLevelMode=0;
        int COMPosValue=0;
        int COMNegValue=0;
        int TempCalValue=0;
        int SPANCal=0;
        int COMPosValueOld=0;
        int COMNegValueOld=0;
        int TempCalValueOld=0;
        int SPANCalOld=0;
        int COMPosValueNew=0;
        int COMNegValueNew=0;
        int TempCalValueNew=0;
        int SPANCalNew=0;
        int ZoomFactor=1;
        int RampFunction=0;
        int ValveFilterFunction=0;
        int ValveFilterCloseFunction=0;
        int MaxCalPercentValue=0;
        unknownFailCounter=0;
        int VersionNumberDayOfLatestActual=0;
        int VersionNumberMonthOfLatestActual=0;
        int VersionNumberYearOfLatestActual=0;
        int ActualTemperature = 0;

        int ZeroCalibrationSetPoint=0;
        float ZeroCalibrationSetPointFloat=0;
        int SPANCalibrationSetPoint=0;
        float SPANCalibrationSetPointFloat=0;
        float ActualMeasurementFloat=0;
        int ActualMeasurement=0;
        int HBCPLowLevelAlarm=0;
        int res2=0;
        int res3=0;


        // Masking with 0xff turns the signed Java byte into 0..255, so a command byte such as 174
        // compares correctly instead of showing up as -82.
        int RT_Cmd_tmp = payloadData[index++] & 0xff;

        if (RT_Cmd_tmp == 174) {
            // The second byte picks the bootload step: 48 start, 16 block acknowledged, 64
            // checksum request, 32 failure, 80 success. Any other value falls through without
            // action.
            int RT_Cmd_Bootload = payloadData[index++] & 0xff;
           if (RT_Cmd_Bootload == 48) {
               try
               {
                   BootloadDoc.insertString(BootloadDoc.getLength(), "Bootloading is started\n", null);
               } catch (BadLocationException exc) {
               }
               SendBootloadStart();
           } else if (RT_Cmd_Bootload == 16) {
               String textMessage = null;
               // The sequence number arrives low byte first over two bytes. For example, bytes
               // 0x05 and 0x01 give 5 + (1 << 8) = 261.
               receivedSequenceNumber = (payloadData[index++] & 0xff);
               receivedSequenceNumber += (payloadData[index++] & 0xff) << 8;
               // Bytes are counted only when the echoed number matches the one last sent. A
               // mismatched reply still updates the text and still calls HandleBootloadSequence.
               if(receivedSequenceNumber == sequenceNumber)
               {
                    // Each matching acknowledgement adds one 128-byte block. With the progress
                    // text's total of 111 blocks, a complete run reads 111 * 128 = 14208 bytes.
                    BytesSend+=128; // inc 128 bytes of good response from sensor
               }
               textMessage = "Bootloading: ";
               textMessage = textMessage + receivedSequenceNumber;
               textMessage = textMessage + " of 111";
               textMessage = textMessage + "   Bytes send: ";
               textMessage = textMessage + BytesSend;
               textMessage = textMessage + "   Retries: ";
               textMessage = textMessage + sequenceNumberRetriesFailCounter;
               PackageSend.setText(textMessage);
               HandleBootloadSequence();
           } else if (RT_Cmd_Bootload == 64) {
               try
               {
                   BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload request for checksum\n", null);
               } catch (BadLocationException exc2) {
               }
               SendTheChecksum();
           } else if (RT_Cmd_Bootload == 32) {
               // The configuration timer is restarted before the bootload timer is cancelled, so
               // polling resumes once bootloading ends, whether it failed or succeeded.
               StartConfigurationTimer(); // Start the timer again
               timer10.cancel();
               // The failure code is shown as an unsigned byte, in the range 0..255.
               int Fail = payloadData[index++] & 0xff;
               try
               {
                   BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure: " + Fail + "\n", null);
                   BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n", null);
                   BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
               } catch (BadLocationException exc3) {
               }
               BootloadFail();
           } else if (RT_Cmd_Bootload == 80) {
               StartConfigurationTimer(); // Start the timer again
               timer10.cancel();
               try
               {
                   BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload success\n", null);
               } catch (BadLocationException exc) {
               }
               BootloadSuccess();
           }
       }
        else if(RT_Cmd_tmp == 34)
        {
            // Any configuration reply counts as proof the link is alive, so the missing-response
            // counter goes back to its default before parsing starts.
            StopNoReplyTimer(); // Stop the missing response timer timer, as we got a good responce
            missingResponse = gDefaultMissingResponse_c;
            // These single-byte fields are read as signed bytes, so a raw value of 128 or more
            // arrives negative. Only the two-byte fields and the COM values below are corrected to
            // unsigned.
            SettingRequiredLevel_U8 = payloadData[index++];
            PBand_U4 = payloadData[index++];
            AlarmSetting_U4 = payloadData[index++];
            AlarmHysterese_U4 = payloadData[index++];
            // This builds an unsigned 16-bit value, low byte first. Adding 256 to a negative byte
            // gives the same result as masking with 0xff. For example, bytes -1 and 1 give 255 +
            // 256 = 511.
            if(payloadData[index]<0)
            {
                AlarmDelay_U8 = (256+payloadData[index++]);
            }
            else
            {
                AlarmDelay_U8 = payloadData[index++];
            }
            if(payloadData[index]<0)
            {
                AlarmDelay_U8 += (256 + payloadData[index++]) << 8;
            }
            else
            {
                AlarmDelay_U8 += payloadData[index++] << 8;
            }
            FilterFunctionConstant = payloadData[index++];

            CalibratieFunction = payloadData[index++];

            AlarmRelayFunction = payloadData[index++];
            SettingOfControlOutput = payloadData[index++];
            ControlOutputSettingConstant = payloadData[index++];
            RunInSignal = payloadData[index++];
            ControlLevelMode = payloadData[index++];
            SettingHighOrLowAlarm = payloadData[index++];

            // The frame layout depends on the firmware. From here on, several variables read the
            // same byte, because each firmware generation gives that offset a different meaning.
            // Which set is used is only decided after the version bytes are parsed.
            ZoomFactor = payloadData[index++];
            // The index is not advanced here on purpose, so RampFunction and COMPosValueOld share
            // one byte. The same pairing repeats for the next few fields.
            RampFunction = payloadData[index];
            COMPosValueOld = payloadData[index++];
            ValveFilterFunction = payloadData[index];
            COMNegValueOld = payloadData[index++];
            MaxCalPercentValue = payloadData[index];
            TempCalValueOld = payloadData[index++];
            HBDX_CP = payloadData[index];
            SPANCalOld = payloadData[index++];
            COMPosValueNew = payloadData[index];

            // Three version strings are built, each at a different offset, one for each frame
            // layout. Only the string matching the detected firmware is shown.
            String textVersionOLD = "Sensor SW version: ";
            String textVersionNEW = "Sensor SW version: ";
            textVersionOLD = textVersionOLD + Integer.toString(payloadData[index++]);
            textVersionOLD = textVersionOLD + ".";
            COMNegValueNew = payloadData[index];
            textVersionOLD = textVersionOLD + Integer.toString(payloadData[index++]);
            textVersionOLD = textVersionOLD + ".";
            textVersionOLD = textVersionOLD + Integer.toString(payloadData[index++]);
            TempCalValueNew = payloadData[index];
            SPANCalNew = payloadData[index++];

            // Temperature is sent with an offset of 20, so a raw byte of 45 is shown as 25.
            ActualTemperature = (payloadData[index]);
            ActualTemperature -= 20;

            textVersionNEW = textVersionNEW + Integer.toString(payloadData[index]);

            // This byte is both the day of the mid-generation version and the first half of the
            // legacy version number, and the next two bytes overlap in the same way with
            // ZeroCalibrationSetPoint.
            VersionNumberDayOfLatestActual = payloadData[index++];
            if(payloadData[index]<0)
            {
                ZeroCalibrationSetPoint = (256+payloadData[index]);
            }
            else
            {
                ZeroCalibrationSetPoint = payloadData[index];
            }
            textVersionNEW = textVersionNEW + ".";
            textVersionNEW = textVersionNEW + Integer.toString(payloadData[index]);
            VersionNumberMonthOfLatestActual = payloadData[index++];
            if(payloadData[index]<0)
            {
                ZeroCalibrationSetPoint += (256+payloadData[index]) << 8;
            }
            else
            {
                ZeroCalibrationSetPoint += payloadData[index] << 8;
            }

            // The raw value is in hundredths, so 1234 becomes 12.34. Newer firmware scales it by a
            // further 10 below.
            ZeroCalibrationSetPointFloat = ZeroCalibrationSetPoint;
            ZeroCalibrationSetPointFloat /= 100;

            textVersionNEW = textVersionNEW + ".";
            textVersionNEW = textVersionNEW + Integer.toString(payloadData[index]);
            VersionNumberYearOfLatestActual = payloadData[index++];
            if(payloadData[index]<0)
            {
                SPANCalibrationSetPoint = (256+payloadData[index++]);
            }
            else
            {
                SPANCalibrationSetPoint = payloadData[index++];
            }


            if(payloadData[index]<0)
            {
                SPANCalibrationSetPoint += (256+payloadData[index++]) << 8;
            }
            else
            {
                SPANCalibrationSetPoint += payloadData[index++] << 8;
            }

            SPANCalibrationSetPointFloat = SPANCalibrationSetPoint;
            SPANCalibrationSetPointFloat /= 100;


            if(payloadData[index]<0)
            {
                ActualMeasurement = (256+payloadData[index++]);
            }
            else
            {
                ActualMeasurement = payloadData[index++];
            }
            if(payloadData[index]<0)
            {
                ActualMeasurement += (256+payloadData[index++]) << 8;
            }
            else
            {
                ActualMeasurement += payloadData[index++] << 8;
            }

            ActualMeasurementFloat = ActualMeasurement;
            ActualMeasurementFloat /= 100;

            String textVersionLatest="Sensor SW version: ";
            
            
            
            HBCPLowLevelAlarm =  payloadData[index];
            textVersionLatest = textVersionLatest + Integer.toString(payloadData[index++]);
            textVersionLatest = textVersionLatest + ".";
            
            ValveFilterCloseFunction = payloadData[index];
            
            versionNumberAfter16042012Month = payloadData[index];
            textVersionLatest = textVersionLatest + Integer.toString(payloadData[index++]);
            textVersionLatest = textVersionLatest + ".";
            res2 = payloadData[index];
            textVersionLatest = textVersionLatest + Integer.toString(payloadData[index]);
            versionNumberAfter16042012Year = payloadData[index++];

            // This byte is skipped without being used. The index moves past it so the newest
            // version triple lines up.
            res3 = payloadData[index++];
            String textVersionLatestNew="Sensor SW version: ";
            textVersionLatestNew = textVersionLatestNew + Integer.toString(payloadData[index++]);
            textVersionLatestNew = textVersionLatestNew + ".";
            versionNumberAfter18092013Month = payloadData[index];
            textVersionLatestNew = textVersionLatestNew + Integer.toString(payloadData[index++]);
            textVersionLatestNew = textVersionLatestNew + ".";
            textVersionLatestNew = textVersionLatestNew + Integer.toString(payloadData[index]);
            // This is the last byte read, and the index is not advanced past it.
            versionNumberAfter18092013Year = payloadData[index];

            // The first group of conditions passes for firmware from year 12 month 4 onward under
            // the older version bytes, or year 13 month 9 onward under the newest version bytes.
            // The month checks apply only within the boundary year; any later year passes on year
            // alone.
            if(versionNumberAfter16042012Year >= 12 && versionNumberAfter16042012Month >= 4 || versionNumberAfter16042012Year >= 13 || versionNumberAfter18092013Year >= 13 && versionNumberAfter18092013Month >= 9 || versionNumberAfter18092013Year >= 14 ) // x.y.16.04 year 12 
            {
                // Only the newest firmware supports choosing between HBDX and HBCP, and only from
                // year 14 does it show the valve closing filter.
                if(versionNumberAfter18092013Year >= 13 && versionNumberAfter18092013Month >= 9 || versionNumberAfter18092013Year >= 14 )
                {
                    if(versionNumberAfter18092013Year >= 14 )
                    {
                        ValveFilterClosetextEditField.setVisible(true);
                        ValveFilterCloseCheckBox.setVisible(true);
                        ValveClosingFilterlabel.setVisible(true);
                    }
                    else
                    {
                        ValveFilterClosetextEditField.setVisible(false);
                        ValveFilterCloseCheckBox.setVisible(false);
                        ValveClosingFilterlabel.setVisible(false);
                    }
                    comboBoxHBDX_HBCP.setEnabled(true);
                    text_HBDX_HBCP.setEnabled(true);
                    HBDX_HBCPCheckBox.setEnabled(true);
                    
                    SoftwareVersion.setText(textVersionLatestNew);
                    // In HBCP mode the control level mode does not apply, and the low limit alarm
                    // is shown instead.
                    if(HBDX_CP == 1)
                    {
                        TextControlLevelMode.setEnabled(false);   
                        jComboBoxControlLevelMode.setEnabled(false);
                        jControlLevelModeCheckbox.setEnabled(false);     
                        textFieldHBCPLowLimitAlarm.setVisible(true);
                        HBCPLowLimitAlarmText.setVisible(true);
                        HBCPLowLimitCheckBox.setVisible(true);
                    }
                    else
                    {
                        TextControlLevelMode.setEnabled(true);   
                        jComboBoxControlLevelMode.setEnabled(true);
                        jControlLevelModeCheckbox.setEnabled(true);
                        textFieldHBCPLowLimitAlarm.setVisible(false);
                        HBCPLowLimitAlarmText.setVisible(false);
                        HBCPLowLimitCheckBox.setVisible(false);
                    }
                }
                else
                {
                    comboBoxHBDX_HBCP.setEnabled(false);
                    text_HBDX_HBCP.setEnabled(false);
                    HBDX_HBCPCheckBox.setEnabled(false);  
                    SoftwareVersion.setText(textVersionLatest);
                }
                
                // From this firmware on, the calibration and measurement values are sent in tenths
                // of the earlier unit, so they are multiplied by 10 to get back the displayed
                // scale. For example, raw 1234 gives 12.34, which is shown as 123.4.
                if(versionNumberAfter16042012Year >= 13 && versionNumberAfter16042012Month >= 3 || versionNumberAfter18092013Year >= 13 && 
                        versionNumberAfter18092013Month >= 9 || versionNumberAfter18092013Year >= 14)
                {
                    ZeroCalibrationSetPointFloat *=10;
                    SPANCalibrationSetPointFloat *=10;
                    ActualMeasurementFloat *=10;
                }
                
                // Tab indices 2 and 3 are fixed positions in jTabbedPane. Reordering the tabs
                // would change which features get enabled here.
                jTabbedPane.setEnabledAt(3, true);
                if(versionNumberAfter16042012Month>=6 || versionNumberAfter16042012Year >= 13 || versionNumberAfter18092013Year >= 13)
                    jTabbedPane.setEnabledAt(2, true);
                else
                    jTabbedPane.setEnabledAt(2, false);
            
                rampFunctext.setVisible(true);
                RampFuncEditField.setVisible(true);
                RampFuncCheckBox.setVisible(true);
                ValveOpeningFilterlabel.setVisible(true);   
                ValveFiltertextEditField.setVisible(true);
                ValveFilterCheckBox.setVisible(true);
                
                // Newer firmware uses the "New" offsets for the COM, temperature and SPAN values;
                // the final else branch uses the "Old" ones.
                COMPosValue=COMPosValueNew; 
                COMNegValue=COMNegValueNew; 
                TempCalValue=TempCalValueNew; 
                SPANCal=SPANCalNew;   
            }
            else
            {
                // All three parts must be at least the given value. A version such as 12.4.0 fails
                // this check because its day is 0.
                if(VersionNumberYearOfLatestActual >= 12 && VersionNumberMonthOfLatestActual >= 3 && VersionNumberDayOfLatestActual >= 1) // x.y.16.03 year 12 
                {
                    SoftwareVersion.setText(textVersionNEW);
                    rampFunctext.setVisible(true);
                    RampFuncEditField.setVisible(true);
                    RampFuncCheckBox.setVisible(true);
                    ValveOpeningFilterlabel.setVisible(true);
                    ValveFiltertextEditField.setVisible(true);
                    ValveFilterCheckBox.setVisible(true);
                    COMPosValue=COMPosValueNew; 
                    COMNegValue=COMNegValueNew; 
                    TempCalValue=TempCalValueNew; 
                    SPANCal=SPANCalNew;        
                    jTabbedPane.setEnabledAt(3, false);
                    jTabbedPane.setEnabledAt(2, false);

                }
                else
                {
                    SoftwareVersion.setText(textVersionOLD);
                    rampFunctext.setVisible(false);
                    RampFuncEditField.setVisible(false);
                    RampFuncCheckBox.setVisible(false);
                    ValveOpeningFilterlabel.setVisible(false);
                    ValveFiltertextEditField.setVisible(false);
                    ValveFilterCheckBox.setVisible(false);
                    ValveFilterClosetextEditField.setVisible(false);
                    ValveFilterCloseCheckBox.setVisible(false);
                    ValveClosingFilterlabel.setVisible(false);   

                    COMPosValue=COMPosValueOld; 
                    COMNegValue=COMNegValueOld; 
                    TempCalValue=TempCalValueOld; 
                    SPANCal=SPANCalOld;
                    jTabbedPane.setEnabledAt(3, false);
                    jTabbedPane.setEnabledAt(2, true);
                }
            }
            // This runs for every configuration reply, whichever firmware branch was taken above.
            ThisIsNewHWWeAreTalkingTo(true, sensorID);
            
            
            // An out-of-range index from the sensor is clamped to 0 so it cannot select a combo
            // entry that does not exist.
            if(SettingOfControlOutput > jComboBoxControlOutput.getItemCount()-1)
                SettingOfControlOutput= 0;
            
            // When a settings file has been loaded, the visibility of the control output setting
            // fields is left as the file set it.
            if(!SettingFileLoaded)
            {
                if(SettingOfControlOutput == 1)
                {
                    ControlOutputSetting.setVisible(true);
                    jTextPaneControlOuputSetting.setVisible(true);
                    jControlOutputSettingCheckbox.setVisible(true);
                }
                else
                {
                    ControlOutputSetting.setVisible(false);
                    jTextPaneControlOuputSetting.setVisible(false);
                    jControlOutputSettingCheckbox.setVisible(false);
                }
            }
            
            // countDownForSync counts down by one per reply. The form is refreshed only once it
            // reaches 0, so earlier replies do not overwrite values that are still being
            // synchronised.
            if(countDownForSync>0)
            {
                countDownForSync--;
            }
            
            if( ShowConfigurationSelected && countDownForSync == 0)
            {
                ShowConfigurationSelected = false;
                btnShowCurrentConf.setBackground(DefaultColor);
                btnShowCurrentConf2.setBackground(DefaultColor);

                // The sensor stores the level inverted, so 100 minus the stored value is shown. A
                // stored 30 appears as 70.
                jTextPaneSettingRequiredLevel.setText(Integer.toString(100-SettingRequiredLevel_U8));
                jSettingRequiredLevelCheckBox.setSelected(false);
                // Each field's flag is reloaded from its cleared checkbox, so nothing is marked as
                // changed just after a refresh.
                SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();

                jTextPanePBand.setText(Integer.toString(PBand_U4));
                jPBandCheckBox.setSelected(false);
                PBandSelected = jPBandCheckBox.isSelected();

                jTextPaneAlarmSetting.setText(Integer.toString(AlarmSetting_U4));
                jAlarmSettingCheckBox.setSelected(false);
                AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();

                jTextPaneAlarmHysterese.setText(Integer.toString(AlarmHysterese_U4));
                jAlarmHystereseCheckBox.setSelected(false);
                AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();

                jTextPaneAlarmDelay.setText(Integer.toString(AlarmDelay_U8));
                jAlarmDelayCheckBox.setSelected(false);
                AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();

                jTextPaneFilterFunctionConstant.setText(Integer.toString(FilterFunctionConstant));
                jFilterFunctionConstantCheckBox.setSelected(false);
                FilterFunctionConstSelected=jFilterFunctionConstantCheckBox.isSelected();

                jTextPaneControlOuputSetting.setText(Integer.toString(ControlOutputSettingConstant));
                jControlOutputSettingCheckbox.setSelected(false);
                ControlOuputSettingSelected=jControlOutputSettingCheckbox.isSelected();

                // Here the combo order is the reverse of the sensor value: 1 maps to index 0, and
                // anything else maps to index 1. The same inversion applies to the high/low alarm
                // and the control level mode.
                if(CalibratieFunction==1)
                    CalibratieFunction=0;
                else
                    CalibratieFunction=1;
                jComboBoxCalibrationFunction.setSelectedIndex(CalibratieFunction);
                jCalibrationFunctionCheckBox.setSelected(false);
                CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();

                if(SettingOfControlOutput > jComboBoxControlOutput.getItemCount()-1)
                    SettingOfControlOutput=0;
                jComboBoxControlOutput.setSelectedIndex(SettingOfControlOutput);
                jControlOutputCheckbox.setSelected(false);
                ControlOutputSelected=jControlOutputCheckbox.isSelected();
                
                // HBDX_CP is also checked for a negative value, because it comes from a signed
                // byte.
                if(HBDX_CP > comboBoxHBDX_HBCP.getItemCount()-1 || HBDX_CP < 0)
                    HBDX_CP=0;
                comboBoxHBDX_HBCP.setSelectedIndex(HBDX_CP);
                HBDX_HBCPCheckBox.setSelected(false);
                HBDX_HBCPSelected=HBDX_HBCPCheckBox.isSelected();

                if(AlarmRelayFunction > jComboBoxAlarmRelayFunction.getItemCount()-1)
                    AlarmRelayFunction=0;
                jComboBoxAlarmRelayFunction.setSelectedIndex(AlarmRelayFunction);
                jAlarmRelayFunctionCheckBox.setSelected(false);
                AlarmRelayFunctionSelected=jAlarmRelayFunctionCheckBox.isSelected();

                if(SettingHighOrLowAlarm == 1)
                    SettingHighOrLowAlarm= 0;
                else
                    SettingHighOrLowAlarm= 1;
                jComboBoxSettingHighLowAlarm.setSelectedIndex(SettingHighOrLowAlarm);
                jSettingHighLowAlarmCheckBox.setSelected(false);
                SettingHighLowAlarmSelected=jSettingHighLowAlarmCheckBox.isSelected();

                if(ControlLevelMode == 1)
                    ControlLevelMode= 0;
                else
                    ControlLevelMode= 1;
                jComboBoxControlLevelMode.setSelectedIndex(ControlLevelMode);
                jControlLevelModeCheckbox.setSelected(false);
                ControlLevelModeSelected=jControlLevelModeCheckbox.isSelected();

                if(RunInSignal > jComboBoxRunInSignal.getItemCount()-1)
                    RunInSignal=0;
                jComboBoxRunInSignal.setSelectedIndex(RunInSignal);
                jRunInSignalCheckbox.setSelected(false);
                RunInSignalSelected=jRunInSignalCheckbox.isSelected();

                // The sensor counts zoom from 1, but the combo index starts at 0. A received 0
                // becomes -1, which passes this upper-bound check and would then be passed as
                // index -1.
                ZoomFactor--;
                if(ZoomFactor > jZoomFactorComboBox.getItemCount()-1)
                    ZoomFactor=0;
                jZoomFactorComboBox.setSelectedIndex(ZoomFactor);

                RampFuncEditField.setText(Integer.toString(RampFunction));
                RampFuncCheckBox.setSelected(false);
                RampFunctionSelected=RampFuncCheckBox.isSelected();


                ValveFiltertextEditField.setText(Integer.toString(ValveFilterFunction));
                ValveFilterCheckBox.setSelected(false);
                ValveFilterSelected=ValveFilterCheckBox.isSelected();

                // The COM values are shown unsigned, so a raw -56 appears as 200.
                if(COMPosValue < 0)
                    COMPosValue=256+COMPosValue; // 256+x;
                jTextPaneCOMPosValue.setText(Integer.toString(COMPosValue));
                jCOMPosValueCheckbox.setSelected(false);
                COMPosValueSeleceted=jCOMPosValueCheckbox.isSelected();

                if(COMNegValue < 0)
                    COMNegValue=256+COMNegValue; // 256+x;
                jTextPaneCOMNegValue.setText(Integer.toString(COMNegValue));
                jCOMNegValueCheckbox.setSelected(false);
                COMNegValueSeleceted=jCOMNegValueCheckbox.isSelected();

                if(TempCalValue > jComboBoxTempCal.getItemCount()-1)
                    TempCalValue=0;
                jComboBoxTempCal.setSelectedIndex(TempCalValue);
                jTempCalCheckbox.setSelected(false);
                TempCalSeleceted=jTempCalCheckbox.isSelected();

                if(SPANCal > jComboBoxSPANCal.getItemCount()-1)
                    SPANCal=0;
                jComboBoxSPANCal.setSelectedIndex(SPANCal);
                jSPANCalCheckbox.setSelected(false);
                SPANCalSelected=jSPANCalCheckbox.isSelected();
                
                
                textFieldHBCPLowLimitAlarm.setText(Integer.toString(HBCPLowLevelAlarm));
                HBCPLowLimitCheckBox.setSelected(false);
                HBCPLowLimitAlarmSelected=HBCPLowLimitCheckBox.isSelected();
                
                ValveFilterClosetextEditField.setText(Integer.toString(ValveFilterCloseFunction));
                ValveFilterCloseCheckBox.setSelected(false);
                ValveFilterCloseSelected=ValveFilterCloseCheckBox.isSelected();
                
            }
            // show actual temperature
            textFieldActualTemp.setText(Integer.toString(ActualTemperature));            
            
 
            // While a zero/SPAN calibration send is selected, the user's entries are kept and not
            // overwritten by the sensor's readback.
            if(!SendZeroSpanCalSelected)
            {
                // new BigDecimal(float) keeps the exact binary value of the float, and rounding to
                // one decimal with HALF_UP removes the trailing digits. For example, 12.34 is
                // shown as 12.3.
                BigDecimal bd = new BigDecimal(ZeroCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
                textFieldZeroCal.setText(bd.toString());    
                
                bd = new BigDecimal(SPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
                textFieldSPANCal.setText(bd.toString());  
            }
            
            BigDecimal bd = new BigDecimal(ActualMeasurementFloat).setScale(1, RoundingMode.HALF_UP);
            textFieldActualMeas.setText(bd.toString());  
            
            // ZoomFactor was decremented only when the form was refreshed above, so its meaning
            // here depends on whether that refresh ran. Values outside 1..6 leave the field
            // unchanged.
            if(ZoomFactor == 1)
                textFieldZoomFactor.setText("0"); 
            else if(ZoomFactor == 2)
                textFieldZoomFactor.setText("10"); 
            else if(ZoomFactor == 3)
                textFieldZoomFactor.setText("20"); 
            else if(ZoomFactor == 4)
                textFieldZoomFactor.setText("30"); 
            else if(ZoomFactor == 5)
                textFieldZoomFactor.setText("40"); 
            else if(ZoomFactor == 6)
                textFieldZoomFactor.setText("50"); 
            
            UpdateProgressProcentBar();
        } 
        else if(RT_Cmd_tmp == 35)
        {
            StopGetConfigurationsTimer();
            StopNoReplyTimer();
            // The result byte is 1 for success; any other value is reported as a failed save.
            int result = payloadData[index++];
            if(result == 1) // WriteSuccess
            {
            	JOptionPane.showMessageDialog(null, "The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
            }
            else
            {
                JOptionPane.showMessageDialog(null, "WARNING - AN ERROR HAS OCCURED\nThe settings were NOT saved on the sensor please check cable connection and try again", "alert", JOptionPane.ERROR_MESSAGE, Graphics.HBSensorTypeFail);
            }
            // The configuration timer was stopped at the top of this branch and is restarted only
            // after the modal dialog has been closed.
            StartConfigurationTimer(); // Start the timer again
        }
    }

}
