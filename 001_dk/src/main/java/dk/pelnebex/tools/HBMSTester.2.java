package dk.pelnebex.tools;

import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.io.File;
import java.math.BigDecimal;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

/**
 * Swing tool that drives a sensor over a byte protocol: it bootloads firmware and reads and writes
 * the sensor's settings. Each *Selected flag mirrors its check box and is refreshed from
 * isSelected() right after the box is set.
 */
public class HBMSTester extends HBToolBase {
    private JTextField jTextPaneChangeSetpoint;
    private JTextField jTextPanePband;
    private JTextField jTextPaneChangeFilterTimeConst;
    private JCheckBox jSetpointCheckBox;
    boolean PbandSelected;
    boolean MaxValveFilterSelected;
    boolean ShowConfigurationSelected;
    int countDownForSync;
    boolean FilterTimeConstSelected;
    boolean CalFunctionSelected;
    boolean LP_HP_modeSelected;
    boolean ControlLevelModeSelected;
    boolean LevelTempModeSelected;
    private JCheckBox jFilterTimeConstCheckBox;
    private JCheckBox jPbandCheckBox;
    private JComboBox<String> jComboBoxCalFunction;
    private JComboBox<String> jComboBoxLP_HP_mode;
    private JCheckBox jCalFunctionCheckBox;
    private JCheckBox jLP_HP_modeCheckBox;
    private Color DefaultColor;
    private JCheckBox jMaxValveOpening;
    private JTextField jTextPaneMaxValveOpen;
    private JLabel GetVersionNumber;
    Timer timer10;
    int sequenceNumber;
    int receivedSequenceNumber;
    int BytesSend;
    int sequenceNumberRetriesFailCounter;
    int unknownFailCounter;
    int gDefaultMissingResponse_c;
    int missingResponse;
    int sensorID;
    byte[] payloadData;
    private StyledDocument BootloadDoc;
    boolean SetPointSelected;
    boolean MinimumTempSelected;
    boolean MaximumTempSelected;
    private JTextField textFieldZeroCal;
    private JTextField textFieldSPANCal;
    private JTextField textFieldActualMeas;
    private JTextField MaxCalPercentTextField;
    boolean SendZeroSpanCalSelected;
    private JCheckBox MinimumValveOpening;
    boolean MinimumValveOpeningSelected;
    private JTextField RampFunctionTextField;
    private JCheckBox RampFunctionCheckBox;
    boolean RampFunctionSelected;
    private JTextField ValveFiltertextEditField;
    private JCheckBox ValveFilterCheckBox;
    boolean ValveFilterSelected;
    private JTextField ValveFilterClosetextEditField;
    private JCheckBox ValveFilterCloseCheckBox;
    boolean ValveFilterCloseSelected;
    private JComboBox<String> comboBoxRefrigerant;
    private JCheckBox checkBoxRefrigerant;
    private JCheckBox checkBoxMeasurementLength;
    private JTextField textFieldMeasurementLength;
    boolean RefrigerantFunctionSelected;
    boolean MeasurementLengthFunctionSelected;
    private JTextField OffsetTextField;
    private JCheckBox OffsetcheckBox;
    private JTextField OffsetMinimumTextField;
    private JCheckBox OffsetMinimumcheckBox;
    boolean OffsetMinimumLengthSeleceted;
    boolean OffsetLength100Seleceted;
    boolean Atmega328PDevice;
    BigDecimal roundTempMinValue;
    BigDecimal roundTempMaxValue;
    BigDecimal roundDefrostStopTempValue;
    private JLabel PackageSend;
    private JComboBox<String> jComboBoxControlLevel;
    private JCheckBox jControlLevelCheckBox;
    private JButton btnShowSensorSettings;
    boolean SettingFileLoaded;
    private JTextField MinimumValveOpeningtextField;
    private JComboBox<String> comboBoxLevelOrTemp;
    private JCheckBox checkBoxLevelOrTemp;
    private JTextField textFieldMinimumTemp;
    private JCheckBox checkBoxMinimumTemp;
    private JTextField textFieldMaximumTemp;
    private JCheckBox checkBoxMaximumTemp;
    private JTextField textFieldActualTemp;

    // Decodes a received payload (bootloader, sensor settings or configuration acknowledge) and updates the UI.
    private void UpdateSettings() {
        int Setpoint = 0;
        int Pband = 0;
        int FilterFuncTimeConst = 0;
        int calibrationFunction = 0;
        int Control_Level_Mode = 0;
        int LP_HP_Mode = 0;
        int Refrigerant = 0;
        int MeasurementLength = 0;
        int StandPipeSize = 0;
        int MaxOffsetLength = 0;
        int MinOffsetLength = 0;
        int Probe_Wire = 0;
        float OpenValvelFilter = 0;
        float CloseValvelFilter = 0;
        float RampValvelFilter = 0;
        int MaxCalInPerent = 0;
        int MaxOpeningValue = 0;
        int MinOpeningValue = 0;
        int LevelTemp_Mode = 0;
        float MinTempValue = 0;
        float MaxTempValue = 0;
        int alarmSetpoint = 0;
        int alarmhysteresis = 0;
        int NCorNO = 0;
        int digitalOrAnalog = 0;
        int zeroCalibration = 0;
        int SPANCalibration = 0;
        int MAXcalibration = 0;
        int capacitance = 0;
        int actualTemperature = 0;
        float ZeroCalibrationSetPointFloat = 0;
        float SPANCalibrationSetPointFloat = 0;
        float ActualMeasurementFloat = 0;
        float MAXCalibrationSetPointFloat = 0;
        float ActualTemperatureFloat = 0;
        int outputStep1 = 0;
        int outputStep2 = 0;
        int outputStep3 = 0;
        int outputStep4 = 0;
        int distBetweenFins = 0;
        int defrostStopTempValue = 0;
        int SensorType = 0;
        int ApplicationType = 0;
        int X_SCALE_Value = 0;
        float setValDecimal = 0;
        int extra1 = 0;
        int extra2 = 0;
        int extra3 = 0;
        int extra4 = 0;
        int i = 0;
        int versionNumberAfter16032016Year = 0;
        int versionNumberAfter16032016Month = 0;
        int versionNumberAfter30082018Year = 0;
        int versionNumberAfter30082018Month = 0;
        int versionNumberAfter30082018Day = 0;


        File fileToSaveLogData = null;

        unknownFailCounter = 0;
                // The first payload byte is the message type, read unsigned. i is the only cursor,
                // so every read below must take exactly the bytes the sensor sent, in the same
                // order.
                int msgType = payloadData[i++] & 0xff;

// BootLoader messages
                if (msgType == 174) {
                    int bootloadType = payloadData[i++] & 0xff;
                    if (bootloadType == 48) {                                    // BootloadStartOk

                        // Inserting at getLength() always appends, so BadLocationException should
                        // not occur here; it is ignored.
                        try {
                            BootloadDoc.insertString(BootloadDoc.getLength(),"Bootloading is started\n",null);
                        } catch (BadLocationException e) {
                        }
                        SendBootloadStart();

                    } else if (bootloadType == 16) {                            // BootloadAckReplay

                        String sequenceNumberString = null;
                        receivedSequenceNumber = payloadData[i++] & 0xff;
                        // The sequence number is two bytes, little-endian and unsigned.
                        receivedSequenceNumber += (payloadData[i++] & 0xff)<< 8;
                        // An acknowledge counts as 128 more bytes sent only when it matches the
                        // page number last sent. A mismatched sequence number adds nothing.
                        if (receivedSequenceNumber == sequenceNumber)
                            BytesSend+=128;

                        sequenceNumberString = "Bootloading: ";
                        sequenceNumberString += receivedSequenceNumber;

                        // The page total shown depends on the device type: pages 0..239 for the
                        // Atmega328P and 0..111 otherwise. Both use 128-byte pages, as in the
                        // checksum message.
                        if (Atmega328PDevice)
                        sequenceNumberString += " of 239";
                        else
                            sequenceNumberString += " of 111";

                        sequenceNumberString += "   Bytes send: ";
                        sequenceNumberString += BytesSend;
                        sequenceNumberString += "   Retries: ";
                        sequenceNumberString += sequenceNumberRetriesFailCounter;

                        PackageSend.setText(sequenceNumberString);
                        // Moves on to the next bootload step, the next page or a retry, after the
                        // progress line is updated.
                        HandleBootloadSequence();



                    } else if (bootloadType == 64) {                           // BootloadCheckSumOk
                        try {
                            if (Atmega328PDevice)
                            BootloadDoc.insertString(BootloadDoc.getLength(),"Start bootloading: 240 pages with 128 bytes - 30720 bytes total\n",null);
                            else
                                BootloadDoc.insertString(BootloadDoc.getLength(),"Start bootloading: 112 pages with 128 bytes - 14336 bytes total\n",null);
                        } catch (BadLocationException e) {
                        }

                        SendTheChecksum();

                    } else if (bootloadType == 32) {                                 // BootloadFail

                        // On failure or success the configuration timer is started and the
                        // bootload timer is cancelled, so normal polling resumes. Once cancelled,
                        // a java.util.Timer cannot be reused, so a new one is needed for the next
                        // bootload.
                        StartConfigurationTimer();
                        timer10.cancel();
                        // The sensor's failure code, read unsigned, is shown as it is.
                        int fail = payloadData[i++] & 0xff;

                        try {
                            BootloadDoc.insertString(BootloadDoc.getLength(),"Bootload failure: " + fail+"\n",null);
                            BootloadDoc.insertString(BootloadDoc.getLength(),"Restart the sensor, for start the bootloading\n",null);
                            BootloadDoc.insertString(BootloadDoc.getLength(),"Try to resend the file - Open file again and press 'Start bootload'\n",null);

                        } catch (BadLocationException e) {
                        }

                        BootloadFail();

                    } else if (bootloadType == 80) {                              // BootloadSuccess
                        StartConfigurationTimer();
                        timer10.cancel();

                        try {
                            BootloadDoc.insertString(BootloadDoc.getLength(),"Bootload success\n",null);
                        } catch (BadLocationException e) {
                        }
                        BootloadSuccess();
                    }
                }
                // MSGs from the sensor
                else if(msgType == 34){
                    // A settings message counts as a reply, so the no-reply timer is stopped and
                    // the missing-response countdown is reset to its default.
                    StopNoReplyTimer();
                    missingResponse = gDefaultMissingResponse_c;
                    Setpoint = payloadData[i++];
                    Pband = payloadData[i++];
                    // The sensor sends this value as one unsigned byte. Adding 256 to a negative
                    // Java byte gives 0..255, so 0xC8 reads as 200, not -56.
                    if(payloadData[i]<0) FilterFuncTimeConst = 256 + payloadData[i++];
                    else FilterFuncTimeConst = payloadData[i++];
                    calibrationFunction = payloadData[i++];
                    Control_Level_Mode = payloadData[i++];
                    LP_HP_Mode = payloadData[i++];
                    Refrigerant = payloadData[i++];

                    // Two-byte little-endian unsigned value: low byte first, then high byte
                    // shifted by 8. For example, bytes 0x10 and 0x02 give 16 + 512 = 528.
                    if(payloadData[i]<0) MeasurementLength = 256 + payloadData[i++];
                    else MeasurementLength = payloadData[i++];

                    if(payloadData[i]<0) MeasurementLength += (256 + payloadData[i++])<<8;
                    else MeasurementLength += (payloadData[i++])<<8;

                    StandPipeSize = payloadData[i++];

                    if(payloadData[i]<0) MaxOffsetLength = 256 + payloadData[i++];
                    else MaxOffsetLength = payloadData[i++];

                    if(payloadData[i]<0) MaxOffsetLength += (256 + payloadData[i++])<<8;
                    else MaxOffsetLength += (payloadData[i++])<<8;

                    if(payloadData[i]<0) MinOffsetLength = 256 + payloadData[i++];
                    else MinOffsetLength = payloadData[i++];

                    if(payloadData[i]<0) MinOffsetLength += (256 + payloadData[i++])<<8;
                    else MinOffsetLength += (payloadData[i++])<<8;

                    Probe_Wire = payloadData[i++];
                    OpenValvelFilter = payloadData[i++];
                    CloseValvelFilter = payloadData[i++];
                    RampValvelFilter = payloadData[i++];
                    MaxCalInPerent = payloadData[i++];
                    MaxOpeningValue = payloadData[i++];
                    MinOpeningValue = payloadData[i++];
                    LevelTemp_Mode = payloadData[i++];

                    if(payloadData[i]<0) MinTempValue = 256 + payloadData[i++];
                    else MinTempValue = payloadData[i++];

                    if(payloadData[i]<0) MinTempValue += (256 + payloadData[i++])<<8;
                    else MinTempValue += (payloadData[i++])<<8;

                    // Temperatures arrive as tenths of a degree offset by 500, so a raw 250
                    // becomes (250-500)/10 = -25.0. The result is rounded to one decimal for
                    // display.
                    roundTempMinValue = new BigDecimal((MinTempValue-500)/10).setScale(1, BigDecimal.ROUND_HALF_UP);


                    if(payloadData[i]<0) MaxTempValue = 256 + payloadData[i++];
                    else MaxTempValue = payloadData[i++];

                    if(payloadData[i]<0) MaxTempValue += (256 + payloadData[i++])<<8;
                    else MaxTempValue += (payloadData[i++])<<8;

                    roundTempMaxValue = new BigDecimal((MaxTempValue-500)/10).setScale(1, BigDecimal.ROUND_HALF_UP);

                    // Four-byte little-endian value. When the top byte is 128 or more, the shift
                    // by 24 overflows into the sign bit, so the int comes out negative, as a
                    // signed 32-bit value would.
                    if(payloadData[i]<0) zeroCalibration = 256 + payloadData[i++];
                    else zeroCalibration = payloadData[i++];
                    if(payloadData[i]<0) zeroCalibration += (256 + payloadData[i++])<<8;
                    else zeroCalibration += (payloadData[i++])<<8;
                    if(payloadData[i]<0) zeroCalibration += (256 + payloadData[i++])<<16;
                    else zeroCalibration += (payloadData[i++])<<16;
                    if(payloadData[i]<0) zeroCalibration += (256 + payloadData[i++])<<24;
                    else zeroCalibration += (payloadData[i++])<<24;

                    ZeroCalibrationSetPointFloat = zeroCalibration;
                    // The calibration value is sent in thousandths. A raw 12345 shows as 12.345
                    // and is later rounded to 12.3.
                    ZeroCalibrationSetPointFloat /= 1000;



                    if(payloadData[i]<0) SPANCalibration = 256 + payloadData[i++];
                    else SPANCalibration = payloadData[i++];
                    if(payloadData[i]<0) SPANCalibration += (256 + payloadData[i++])<<8;
                    else SPANCalibration += (payloadData[i++])<<8;
                    if(payloadData[i]<0) SPANCalibration += (256 + payloadData[i++])<<16;
                    else SPANCalibration += (payloadData[i++])<<16;
                    if(payloadData[i]<0) SPANCalibration += (256 + payloadData[i++])<<24;
                    else SPANCalibration += (payloadData[i++])<<24;

                    SPANCalibrationSetPointFloat = SPANCalibration;
                    SPANCalibrationSetPointFloat /= 1000;


                    if(payloadData[i]<0) MAXcalibration = 256 + payloadData[i++];
                    else MAXcalibration = payloadData[i++];
                    if(payloadData[i]<0) MAXcalibration += (256 + payloadData[i++])<<8;
                    else MAXcalibration += (payloadData[i++])<<8;
                    if(payloadData[i]<0) MAXcalibration += (256 + payloadData[i++])<<16;
                    else MAXcalibration += (payloadData[i++])<<16;
                    if(payloadData[i]<0) MAXcalibration += (256 + payloadData[i++])<<24;
                    else MAXcalibration += (payloadData[i++])<<24;

                    MAXCalibrationSetPointFloat = MAXcalibration;
                    MAXCalibrationSetPointFloat /= 1000;




                    if(payloadData[i]<0) capacitance = 256 + payloadData[i++];
                    else capacitance = payloadData[i++];
                    if(payloadData[i]<0) capacitance += (256 + payloadData[i++])<<8;
                    else capacitance += (payloadData[i++])<<8;
                    if(payloadData[i]<0) capacitance += (256 + payloadData[i++])<<16;
                    else capacitance += (payloadData[i++])<<16;
                    if(payloadData[i]<0) capacitance += (256 + payloadData[i++])<<24;
                    else capacitance += (payloadData[i++])<<24;

                    ActualMeasurementFloat = capacitance;
                    ActualMeasurementFloat  /= 1000;


                    if(payloadData[i]<0) actualTemperature = 256 + payloadData[i++];
                    else actualTemperature = payloadData[i++];
                    if(payloadData[i]<0) actualTemperature += (256 + payloadData[i++])<<8;
                    else actualTemperature += (payloadData[i++])<<8;

                    ActualTemperatureFloat = actualTemperature;
                    // Same 500 offset and tenths scale as the min and max temperatures: a raw 720
                    // gives 22.0.
                    ActualTemperatureFloat = (ActualTemperatureFloat -500)/10;



                    alarmSetpoint = payloadData[i++];
                    alarmhysteresis = payloadData[i++];
                    NCorNO = payloadData[i++];
                    digitalOrAnalog = payloadData[i++];
                    outputStep1 = payloadData[i++];
                    outputStep2 = payloadData[i++];
                    outputStep3 = payloadData[i++];
                    outputStep4 = payloadData[i++];
                    distBetweenFins = payloadData[i++];

                    if(payloadData[i]<0) defrostStopTempValue = 256 + payloadData[i++];
                    else defrostStopTempValue = payloadData[i++];

                    if(payloadData[i]<0) defrostStopTempValue += (256 + payloadData[i++])<<8;
                    else defrostStopTempValue += (payloadData[i++])<<8;

                    // The division uses 10.0F so the fraction is kept; integer division would
                    // truncate, for example -25 from a raw 245 instead of -25.5.
                    roundDefrostStopTempValue = new BigDecimal((defrostStopTempValue-500)/10.0F).setScale(1, BigDecimal.ROUND_HALF_UP);

                    SensorType = payloadData[i++];



                    String versionNumber = "Sensor SW version: ";
                    // The same three bytes are stored under several names. The first is read as
                    // ApplicationType and as the first version part, the second as X_SCALE_Value
                    // and the month, the third as setValDecimal and the year. The cursor advances
                    // only once per byte.
                    ApplicationType = payloadData[i];
                    versionNumber += Integer.toString(payloadData[i++]);
                    X_SCALE_Value = payloadData[i];
                    versionNumber += ".";
                    versionNumberAfter16032016Month = payloadData[i];
                    versionNumber += Integer.toString(payloadData[i++]);
                    setValDecimal = payloadData[i];
                    versionNumber += ".";
                    versionNumberAfter16032016Year = payloadData[i];
                    versionNumber += Integer.toString(payloadData[i++]);
                    // Four extra bytes are read only so the cursor moves past them to the second
                    // version triple.
                    extra1 = payloadData[i++];
                    extra2 = payloadData[i++];
                    extra3 = payloadData[i++];
                    extra4 = payloadData[i++];

                    // A second version triple, read as day, month and year, follows the extras.
                    String versionNumber30082018 = "Sensor SW version: ";
                    versionNumberAfter30082018Day = payloadData[i];
                    versionNumber30082018 += Integer.toString(payloadData[i++]);
                    versionNumber30082018 += ".";
                    versionNumberAfter30082018Month = payloadData[i];
                    versionNumber30082018 += Integer.toString(payloadData[i++]);
                    versionNumber30082018 += ".";
                    versionNumberAfter30082018Year = payloadData[i];
                    versionNumber30082018 += Integer.toString(payloadData[i++]);


                    SetzeroCalibration(zeroCalibration);
                    SetSPANCalibration(SPANCalibration);
                    SetTheCapacitanceValue(capacitance);
                    SetTheMAXCapacitanceValue(MAXcalibration);
                    ThisIsNewHWWeAreTalkingTo(true, sensorID);


                    // Chooses which version string to show from the second triple. A year of 19 or
                    // more, or year 18 with month 9 or more, or year 18 with month 8 or more and
                    // day 30 or more, selects the day.month.year string. Because the month and day
                    // checks are combined with AND, a later month with an earlier day, such as
                    // 10.1, reaches this branch only through the month >= 9 test.
                    if(versionNumberAfter30082018Year >= 18 && (versionNumberAfter30082018Month >= 8 && versionNumberAfter30082018Day >= 30) || versionNumberAfter30082018Year >= 19 ||
                            versionNumberAfter30082018Year >= 18 && (versionNumberAfter30082018Month >= 9))
                        GetVersionNumber.setText(versionNumber30082018);
                    else
                        GetVersionNumber.setText(versionNumber);

                    // countDownForSync counts settings messages received after a request. The form
                    // is filled only when it reaches 0, so the first messages after a change are
                    // ignored.
                    if (countDownForSync>0)
                        countDownForSync--;

                    // Copies the sensor's settings into the form once, then clears
                    // ShowConfigurationSelected. Every change check box is cleared, so nothing is
                    // sent back until the user ticks it again.
                    if(ShowConfigurationSelected && countDownForSync==0) {
                        ShowConfigurationSelected = false;
                        btnShowSensorSettings.setBackground(DefaultColor);
                        jTextPaneChangeSetpoint.setText(Integer.toString(Setpoint));
                        jSetpointCheckBox.setSelected(false);
                        SetPointSelected = jSetpointCheckBox.isSelected();
                        jTextPanePband.setText(Integer.toString(Pband));
                        jPbandCheckBox.setSelected(false);
                        PbandSelected = jPbandCheckBox.isSelected();
                        jTextPaneChangeFilterTimeConst.setText(Integer.toString(FilterFuncTimeConst));
                        jFilterTimeConstCheckBox.setSelected(false);
                        FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
                        jTextPaneMaxValveOpen.setText(Integer.toString(MaxOpeningValue));
                        jMaxValveOpening.setSelected(false);
                        MaxValveFilterSelected = jMaxValveOpening.isSelected();

                        // The combo box order is the reverse of the sensor's value: sensor value 1
                        // maps to index 0, and any other value maps to index 1.
                        if (calibrationFunction == 1)
                            calibrationFunction = 0;
                        else
                            calibrationFunction = 1;
                        jComboBoxCalFunction.setSelectedIndex(calibrationFunction);
                        jCalFunctionCheckBox.setSelected(false);
                        CalFunctionSelected = jCalFunctionCheckBox.isSelected();
                        // These combo box indexes use the raw byte as it is. A value outside the
                        // item range makes setSelectedIndex throw IllegalArgumentException.
                        jComboBoxLP_HP_mode.setSelectedIndex(LP_HP_Mode);
                        jLP_HP_modeCheckBox.setSelected(false);
                        LP_HP_modeSelected = jLP_HP_modeCheckBox.isSelected();

                        jComboBoxControlLevel.setSelectedIndex(Control_Level_Mode);
                        jControlLevelCheckBox.setSelected(false);
                        ControlLevelModeSelected = jControlLevelCheckBox.isSelected();


                        MaxCalPercentTextField.setText(Integer.toString(MaxCalInPerent));

                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();


                        comboBoxRefrigerant.setSelectedIndex(Refrigerant);
                        checkBoxRefrigerant.setSelected(false);
                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();


                        textFieldMeasurementLength.setText(Integer.toString(MeasurementLength));
                        checkBoxMeasurementLength.setSelected(false);
                        MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();

                        MinimumValveOpeningtextField.setText(Integer.toString(MinOpeningValue));
                        MinimumValveOpening.setSelected(false);
                        MinimumValveOpeningSelected = MinimumValveOpening.isSelected();

                        // Filter and ramp bytes above 100 encode tenths: 125 means (125-100)/10 =
                        // 2.5 and is shown with a decimal point. Values of 100 or less are whole
                        // numbers. These bytes are read signed, so only 101..127 take this path.
                        if (RampValvelFilter>100) {
                            RampValvelFilter = (RampValvelFilter-100)/10;
                            RampFunctionTextField.setText(Float.toString(RampValvelFilter));
                        }
                        else {
                            int temp = (int) RampValvelFilter;
                            RampFunctionTextField.setText(Integer.toString(temp));
                        }

                        RampFunctionCheckBox.setSelected(false);
                        RampFunctionSelected = RampFunctionCheckBox.isSelected();


                        if (OpenValvelFilter>100) {
                            OpenValvelFilter = (OpenValvelFilter-100)/10;
                            ValveFiltertextEditField.setText(Float.toString(OpenValvelFilter));
                        }
                        else {
                            int temp = (int)OpenValvelFilter;
                            ValveFiltertextEditField.setText(Integer.toString(temp));
                        }

                        ValveFilterCheckBox.setSelected(false);
                        ValveFilterSelected = ValveFilterCheckBox.isSelected();

                        if (CloseValvelFilter>100) {
                            CloseValvelFilter = (CloseValvelFilter-100)/10;
                            ValveFilterClosetextEditField.setText(Float.toString(CloseValvelFilter));
                        }
                        else {
                            int temp = (int)CloseValvelFilter;
                            ValveFilterClosetextEditField.setText(Integer.toString(temp));
                        }

                        ValveFilterCloseCheckBox.setSelected(false);
                        ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();

                        OffsetTextField.setText(Integer.toString(MaxOffsetLength));
                        OffsetcheckBox.setSelected(false);
                        OffsetLength100Seleceted = OffsetcheckBox.isSelected();

                        OffsetMinimumTextField.setText(Integer.toString(MinOffsetLength));
                        OffsetMinimumcheckBox.setSelected(false);
                        OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();


                        comboBoxLevelOrTemp.setSelectedIndex(LevelTemp_Mode);
                        checkBoxLevelOrTemp.setSelected(false);
                        LevelTempModeSelected = checkBoxLevelOrTemp.isSelected();

                        textFieldMinimumTemp.setText(roundTempMinValue.toString());
                        checkBoxMinimumTemp.setSelected(false);
                        MinimumTempSelected = checkBoxMinimumTemp.isSelected();

                        textFieldMaximumTemp.setText(roundTempMaxValue.toString());
                        checkBoxMaximumTemp.setSelected(false);
                        MaximumTempSelected = checkBoxMaximumTemp.isSelected();


                    }


                    // The zero and span fields are overwritten only while the user is not sending
                    // a calibration and no settings file has been loaded, so pending input is not
                    // replaced.
                    if (!SendZeroSpanCalSelected && !SettingFileLoaded ) {
                        BigDecimal roundTempValue = new BigDecimal(ZeroCalibrationSetPointFloat).setScale(1, BigDecimal.ROUND_HALF_UP);
                        textFieldZeroCal.setText(roundTempValue.toString());

                        roundTempValue = new BigDecimal(SPANCalibrationSetPointFloat).setScale(1, BigDecimal.ROUND_HALF_UP);
                        textFieldSPANCal.setText(roundTempValue.toString());
                    }

                    // Actual measurement and temperature are refreshed on every settings message,
                    // whatever the sync or selection state.
                    BigDecimal roundTempValue = new BigDecimal(ActualMeasurementFloat).setScale(1, BigDecimal.ROUND_HALF_UP);
                    textFieldActualMeas.setText(roundTempValue.toString());

                    roundTempValue = new BigDecimal(ActualTemperatureFloat).setScale(1, BigDecimal.ROUND_HALF_UP);
                    textFieldActualTemp.setText(roundTempValue.toString());

                    UpdateProgressProcentBar();
                    UpdateProgressTemperatureProcentBar(ActualTemperatureFloat,roundTempMinValue,roundTempMaxValue);

                }
                else if(msgType == 35){
                    // An acknowledge ends both the configuration request and the reply wait. The
                    // configuration timer is restarted after the dialog closes.
                    StopGetConfigurationsTimer();
                    StopNoReplyTimer();
                    // Acknowledge from the sensor after settings were sent to it
                    int success = payloadData[i++];
                    // showMessageDialog is modal and blocks until the user closes it, so
                    // StartConfigurationTimer runs only after that.
                    if(success==1) {
                        JOptionPane.showMessageDialog(null,"The data is received successfully","Success",JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
                    }
                    else{
                        JOptionPane.showMessageDialog(null,"WARNING - AN ERROR HAS OCCURED"+
                                "\nThe settings were NOT saved on the sensor please check cable connection and try again","alert",JOptionPane.ERROR_MESSAGE,Graphics.HBSensorTypeFail);
                    }
                    StartConfigurationTimer();
                }



    }

}
