package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

public class HBDF_MK2 extends HBToolBase {

    private JTextArea textAreaLog;
    boolean LogMeasurement;
    private JTextField textFieldLogEvent;
    int LogCounter;
    File LogFile;

    private JTextField jTextPaneDefrostStart;
    private JTextField jTextPaneChangeFilterTimeConst;
    private JCheckBox jDefrostStartCheckBox;
    boolean ShowConfigurationSelected;
    int countDownForSync;

    boolean FilterTimeConstSelected;

    boolean DefrostMaxTimeConstSelected;
    boolean CalFunctionSelected;
    boolean ApplicationTypeSelected;
    int sensorMode;
    boolean StartStopModeSelected;
    boolean RunWithmAOnlyModeSelected;
    private JCheckBox jFilterTimeConstCheckBox;
    private JComboBox<String> jComboBoxCalFunction;
    private JCheckBox jCalFunctionCheckBox;
    private Color DefaultColor;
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

    int gSensorVersion;

    byte[] payloadData;

    private JProgressBar jProgressBarProcent;
    private StyledDocument BootloadDoc;

    boolean DefrostStartSelected;
    boolean DefrostStopTempSelected;
    boolean DefrostDisableTempSelected;

    boolean SensorDelaySelected;
    private JTextField textFieldZeroCal;
    private JTextField textFieldSPANCal;
    private JTextField textFieldActualMeas;
    private JTextField MaxCalPercentTextField;
    boolean SendZeroSpanCalSelected;

    private JCheckBox checkBoxMeasurementLength;
    private JTextField textFieldMeasurementLength;
    boolean MeasurementLengthFunctionSelected;

    private JTextField DistBetweenFinsTextField;
    private JCheckBox DistBetweenFinsCheckBox;
    boolean DistBetweenFinsSeleceted;

    boolean Atmega328PDevice;
    BigDecimal roundTempMinValue;
    BigDecimal roundDisableTempValue;
    private JLabel PackageSend;
    private JButton btnShowSensorSettings;
    boolean SettingFileLoaded;
    private JComboBox<String> comboBoxStartOrStop;
    private JCheckBox checkBoxStartOrStop;
    private JTextField textFieldDefrostFinishTemp;
    private JCheckBox checkBoxDefrostStop;
    private JTextField textFieldActualTemp;
    private JTextField textFieldSensorDelay;
    private JCheckBox SensorDelayCheckBox;
    private JButton btnShowCurrentConf2;
    private JComboBox<String> comboBoxRunOnlymA;
    private JCheckBox checkBoxRunOnlyWithmAout;
    private JComboBox<String> comboBoxApplicationType;
    private JCheckBox checkBoxApplicationType;
    private JLabel DefrostStopMaxTime;
    private JTextField textFieldDefrostMaxTime;
    private JCheckBox checkBoxDefrostMaxTime;
    private JLabel lableDisableTemp;
    private JTextField textFieldDisableTemp;
    private JCheckBox checkBoxDisableTemp;
    private JTextField textFieldMaxRiseCoefficient;
    private JCheckBox chckbxMaxRiseCoefficient;
    private JLabel lblMaxRiseText;
    private JFormattedTextField textFieldMaxRiseTime;
    private JLabel lblMaximumRiseTime;
    private JCheckBox chckbxMaxRiseTime;
    private JTextField textFieldLowSpanTemp;
    private JCheckBox chckbxLowSpanTemp;
    private JLabel lblLowSpanTemp;
    private JCheckBox chckbxLowSpanFactor;
    private JCheckBox chckbxHighSpanFactor;
    private JCheckBox chckbxHighSpanTemp;
    private JTextField textFieldLowSpanFactor;
    private JTextField textFieldHighSpanFactor;
    private JTextField textFieldHighSpanTemp;
    private JLabel lblSpanCompFactor;
    private JLabel lblSpanCompStop;
    private JLabel lblHighSpanTemp;
    private JLabel lblErrorMessage;
    private JTextField textFieldNoTempDefrost;
    private JTextField textFieldNoTempDefrostStart;
    private JCheckBox chcbxNoTempDefrost;
    private JLabel lblNoTempDefrost;
    private JLabel lblNoTempDefrostStart;
    private JCheckBox chcbxNoTempDefrostStart;

    /**
     * Decodes one payload from payloadData, starting at index 0; the first byte selects the
     * branch: 0xAE bootload progress, 0x22 sensor status and configuration, 0x23 reply to a
     * configuration write. Any other type is ignored apart from clearing unknownFailCounter. The
     * layout is fixed and read strictly in order, so inserting or reordering a read shifts every
     * later field.
     */
    private void UpdateSettings() {
        int DefrostStart = 0;
        int FilterFuncTimeConst = 0;
        int calibrationFunction = 0;
        int MeasurementLength = 0;
        int MaxCalInPerent = 0;
        int StartOrStopMode = 0;
        int EnableRunOnlyWithmAMode = 0;
        int DistBetweenFinner = 0;
        int SensorDelay = 0;
        float defrostStopTempFloatValue = 0.0f;
        int zeroCalibration = 0;
        int SPANCalibration = 0;
        int MAXCalibration = 0;
        int tmpActilMeas = 0;
        int tmpActualTemp = 0;
        float ZeroCalibrationSetPointFloat = 0.0f;
        float SPANCalibrationSetPointFloat = 0.0f;
        float ActualMeasurementFloat = 0.0f;
        float MAXCalibrationSetPointFloat = 0.0f;
        float ActualTemperatureFloat = 0.0f;
        int applicationType = 0;
        int DefrostMaxTime = 0;
        float DefrostDisableTempFloat = 0.0f;
        int maxRiseCoefficient = 0;
        int maxRiseTime = 0;
        int maxRiseStopTime = 0;
        float lowSpanCompensation = 0.0f;
        float highSpanCompensation = 0.0f;
        float lowSpanTemp = 0.0f;
        float highSpanTemp = 0.0f;
        int noTempDefrostStopPercent = 0;
        int errorMessage = 0;
        int noTempDefrostStartPercent = 0;

        int pos = 0;

        int versionNumberAfter16032016Year = 0;
        int versionNumberAfter16032016Month = 0;
        int versionNumberAfter27022019Day = 0;
        int versionNumberAfter27022019Month = 0;
        int versionNumberAfter27022019Year = 0;

        File fileToSaveLogData = null;

        unknownFailCounter = 0;

        // Mask to 0xff so command bytes at 0x80 and above, such as 0xAE, compare as unsigned.
        int msgType = payloadData[pos++] & 0xff;

        if (msgType == 0xAE) {
            int bootloadType = payloadData[pos++] & 0xff;

            if (bootloadType == 0x30) {
                try {
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Bootloading is started\n", null);
                } catch (BadLocationException e) {
                }
                SendBootloadStart();
            } else if (bootloadType == 0x10) {
                String sequenceNumberString = null;
                //Send next pages

                receivedSequenceNumber = payloadData[pos++] & 0xff;
                receivedSequenceNumber += (payloadData[pos++] & 0xff) << 8;

                //Record how much data has been send.
                if (receivedSequenceNumber == sequenceNumber) {
                    BytesSend += 128; //one page of 128 bytes is sent
                }

                sequenceNumberString = "Bootloading: ";
                sequenceNumberString = sequenceNumberString + Integer.toString(receivedSequenceNumber);
                // Totals match the start message: 240 pages (0..239) on the Atmega328P device, 112
                // pages (0..111) otherwise, each 128 bytes.
                if (Atmega328PDevice == true) {
                    sequenceNumberString = sequenceNumberString + " of 239";
                } else {
                    sequenceNumberString = sequenceNumberString + " of 111";
                }
                sequenceNumberString = sequenceNumberString + "   Bytes send: ";
                sequenceNumberString = sequenceNumberString + Integer.toString(BytesSend);
                sequenceNumberString = sequenceNumberString + "   Retries: ";
                sequenceNumberString = sequenceNumberString + Integer.toString(sequenceNumberRetriesFailCounter);
                PackageSend.setText(sequenceNumberString);

                HandleBootloadSequence();

            } else if (bootloadType == 0x40) {
                try {
                    if (Atmega328PDevice == true) {
                        BootloadDoc.insertString(BootloadDoc.getLength(), "Start bootloading: 240 pages with 128 bytes - 30720 bytes total\n", null);
                    } else {
                        BootloadDoc.insertString(BootloadDoc.getLength(), "Start bootloading: 112 pages with 128 bytes - 14336 bytes total\n", null);
                    }

                } catch (BadLocationException e) {
                }
                SendTheChecksum();
            } else if (bootloadType == 0x20) {
                // A failure or success ends bootloading: the configuration timer is restarted and
                // timer10 is cancelled before the result is reported.
                StartConfigurationTimer();
                timer10.cancel();
                //Fail
                int fail = payloadData[pos++] & 0xff;
                try {
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure: " + fail + "\n", null);
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n", null);
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n", null);
                } catch (BadLocationException e) {
                }
                BootloadFail();
            } else if (bootloadType == 0x50) {
                StartConfigurationTimer();
                timer10.cancel();
                //Success
                try {
                    BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload success\n", null);
                } catch (BadLocationException e) {
                }
                BootloadSuccess();
            }

        } else if (msgType == 0x22) {
            StopNoReplyTimer();
            // Any 0x22 reply resets the missing-response countdown to its default.
            missingResponse = gDefaultMissingResponse_c; //Got one message

            // Mode bytes are read signed, and used directly as combo box indexes further down.
            StartOrStopMode = payloadData[pos++];
            DefrostStart = payloadData[pos++];
            // Java bytes are signed, so 256 is added to negative values to get 0..255. For
            // example, byte -56 becomes 200.
            if (payloadData[pos] < 0)    //read the byte as unsigned
            {
                defrostStopTempFloatValue = 256 + payloadData[pos++];
            } else {
                defrostStopTempFloatValue = payloadData[pos++];
            }
            if (payloadData[pos] < 0)    //read the byte as unsigned
            {
                // The high byte is shifted by 8 and added. For example, low 200 and high 1 give
                // 200 + 256 = 456, which is 456 - 500 = -4.4 °C after scaling.
                defrostStopTempFloatValue += (float) ((256 + payloadData[pos++]) << 8);
            } else {
                defrostStopTempFloatValue += (payloadData[pos++] << 8);
            }
            // Stored temperatures are offset by 500 in tenths of a degree, so a raw value of 450
            // gives (450 - 500) / 10 = -5.0, rounded to one decimal.
            roundTempMinValue = new BigDecimal((defrostStopTempFloatValue - 500.0f) / 10.0f).setScale(1, RoundingMode.HALF_UP);

            if (payloadData[pos] < 0) {
                FilterFuncTimeConst = 256 + payloadData[pos++];
            } else {
                FilterFuncTimeConst = payloadData[pos++];
            }

            calibrationFunction = payloadData[pos++];

            if (payloadData[pos] < 0) {
                MeasurementLength = 256 + payloadData[pos++];
            } else {
                MeasurementLength = payloadData[pos++];
            }
            
            if (payloadData[pos] < 0) {
                MeasurementLength += (256 + payloadData[pos++]) << 8;
            } else {
                MeasurementLength += (payloadData[pos++]) << 8;
            }

            DistBetweenFinner = payloadData[pos++];

            if (payloadData[pos] < 0) {
                SensorDelay = 256 + payloadData[pos++];
            } else {
                SensorDelay = payloadData[pos++];
            }

            EnableRunOnlyWithmAMode = payloadData[pos++];

            MaxCalInPerent = payloadData[pos++];

            // Four bytes, little endian, unsigned per byte. When the top byte is 128 or more, the
            // shift by 24 overflows int and the total becomes negative.
            if (payloadData[pos] < 0) {
                zeroCalibration = 256 + payloadData[pos++];    //read the byte as unsigned
            } else {
                zeroCalibration = payloadData[pos++];
            }
            if (payloadData[pos] < 0) {
                zeroCalibration += (256 + payloadData[pos++]) << 8;    //read the byte as unsigned
            } else {
                zeroCalibration += (payloadData[pos++]) << 8;
            }
            if (payloadData[pos] < 0) {
                zeroCalibration += (256 + payloadData[pos++]) << 16;    //read the byte as unsigned
            } else {
                zeroCalibration += (payloadData[pos++]) << 16;
            }
            if (payloadData[pos] < 0) {
                zeroCalibration += (256 + payloadData[pos++]) << 24;    //read the byte as unsigned
            } else {
                zeroCalibration += (payloadData[pos++]) << 24;
            }
            ZeroCalibrationSetPointFloat = zeroCalibration;
            // Calibration values are sent multiplied by 1000. For example, 12345 becomes 12.345.
            ZeroCalibrationSetPointFloat = ZeroCalibrationSetPointFloat / 1000.0f;

            if (payloadData[pos] < 0) {
                SPANCalibration = 256 + payloadData[pos++];    //read the byte as unsigned
            } else {
                SPANCalibration = payloadData[pos++];
            }
            if (payloadData[pos] < 0) {
                SPANCalibration += (256 + payloadData[pos++]) << 8;    //read the byte as unsigned
            } else {
                SPANCalibration += (payloadData[pos++]) << 8;
            }
            if (payloadData[pos] < 0) {
                SPANCalibration += (256 + payloadData[pos++]) << 16;    //read the byte as unsigned
            } else {
                SPANCalibration += (payloadData[pos++]) << 16;
            }
            if (payloadData[pos] < 0) {
                SPANCalibration += (256 + payloadData[pos++]) << 24;    //read the byte as unsigned
            } else {
                SPANCalibration += (payloadData[pos++]) << 24;
            }
            SPANCalibrationSetPointFloat = SPANCalibration;
            SPANCalibrationSetPointFloat = SPANCalibrationSetPointFloat / 1000.0f;

            if (payloadData[pos] < 0) {
                MAXCalibration = 256 + payloadData[pos++];    //read the byte as unsigned
            } else {
                MAXCalibration = payloadData[pos++];
            }
            if (payloadData[pos] < 0) {
                MAXCalibration += (256 + payloadData[pos++]) << 8;    //read the byte as unsigned
            } else {
                MAXCalibration += (payloadData[pos++]) << 8;
            }
            if (payloadData[pos] < 0) {
                MAXCalibration += (256 + payloadData[pos++]) << 16;    //read the byte as unsigned
            } else {
                MAXCalibration += (payloadData[pos++]) << 16;
            }
            if (payloadData[pos] < 0) {
                MAXCalibration += (256 + payloadData[pos++]) << 24;    //read the byte as unsigned
            } else {
                MAXCalibration += (payloadData[pos++]) << 24;
            }
            MAXCalibrationSetPointFloat = MAXCalibration;
            MAXCalibrationSetPointFloat = MAXCalibrationSetPointFloat / 1000.0f;

            if (payloadData[pos] < 0) {
                tmpActilMeas = 256 + payloadData[pos++];    //read the byte as unsigned
            } else {
                tmpActilMeas = payloadData[pos++];
            }
            if (payloadData[pos] < 0) {
                tmpActilMeas += (256 + payloadData[pos++]) << 8;    //read the byte as unsigned
            } else {
                tmpActilMeas += (payloadData[pos++]) << 8;
            }
            if (payloadData[pos] < 0) {
                tmpActilMeas += (256 + payloadData[pos++]) << 16;    //read the byte as unsigned
            } else {
                tmpActilMeas += (payloadData[pos++]) << 16;
            }
            if (payloadData[pos] < 0) {
                tmpActilMeas += (256 + payloadData[pos++]) << 24;    //read the byte as unsigned
            } else {
                tmpActilMeas += (payloadData[pos++]) << 24;
            }

            ActualMeasurementFloat = tmpActilMeas;
            ActualMeasurementFloat = ActualMeasurementFloat / 1000.0f;

            if (payloadData[pos] < 0) {
                tmpActualTemp = 256 + payloadData[pos++];    //read the byte as unsigned
            } else {
                tmpActualTemp = payloadData[pos++];
            }
            if (payloadData[pos] < 0) {
                tmpActualTemp += (256 + payloadData[pos++]) << 8;    //read the byte as unsigned
            } else {
                tmpActualTemp += (payloadData[pos++]) << 8;
            }
            ActualTemperatureFloat = tmpActualTemp;
            // Same 500-offset, tenths encoding as the defrost stop temperature.
            ActualTemperatureFloat = (ActualTemperatureFloat - 500.0f) / 10.0f;

            String versionNumber = "Sensor SW version: ";

            // This byte is read three ways at once: as the application type, as the first part of
            // the older version string and as the base of gSensorVersion. Only pos++ on the
            // version line advances past it.
            applicationType = payloadData[pos];
            gSensorVersion = payloadData[pos];

            versionNumber = versionNumber + Integer.toString(payloadData[pos++]);
            versionNumber = versionNumber + ".";
            versionNumberAfter16032016Month = payloadData[pos];
            gSensorVersion += 100 * versionNumberAfter16032016Month;

            // The same byte serves as DefrostMaxTime and as the second part of the older version
            // string.
            DefrostMaxTime = payloadData[pos];
            versionNumber = versionNumber + Integer.toString(payloadData[pos++]);
            versionNumber = versionNumber + ".";
            versionNumberAfter16032016Year = payloadData[pos];
            gSensorVersion += 10000 * versionNumberAfter16032016Year;

            // This byte is both the low byte of the disable temperature and the third part of the
            // older version string. pos is advanced only on the version line, so the high-byte
            // read that follows sees the next byte.
            if (payloadData[pos] < 0) {

                DefrostDisableTempFloat = 256 + payloadData[pos];
            } else {
                DefrostDisableTempFloat = payloadData[pos];
            }
            versionNumber = versionNumber + Integer.toString(payloadData[pos++]);
            if (payloadData[pos] < 0) {
                DefrostDisableTempFloat += (256 + payloadData[pos++]) << 8;
            } else {
                DefrostDisableTempFloat += payloadData[pos++] << 8;
            }
            roundDisableTempValue = new BigDecimal((DefrostDisableTempFloat - 500.0f) / 10.0f).setScale(1, RoundingMode.HALF_UP);

            String versionNumber27022019 = "Sensor SW version: ";

            //Day, month and year of the firmware, one byte each
            versionNumberAfter27022019Day = payloadData[pos];
            versionNumber27022019 = versionNumber27022019 + Integer.toString(payloadData[pos++]);
            versionNumber27022019 = versionNumber27022019 + ".";
            versionNumberAfter27022019Month = payloadData[pos];
            versionNumber27022019 = versionNumber27022019 + Integer.toString(payloadData[pos++]);
            versionNumber27022019 = versionNumber27022019 + ".";
            versionNumberAfter27022019Year = payloadData[pos];
            versionNumber27022019 = versionNumber27022019 + Integer.toString(payloadData[pos++]);
            //version as yymmdd
            gSensorVersion = 10000 * versionNumberAfter27022019Year;
            gSensorVersion += 100 * versionNumberAfter27022019Month;
            gSensorVersion += versionNumberAfter27022019Day;

            maxRiseCoefficient = payloadData[pos++];
            maxRiseTime = payloadData[pos++];
            maxRiseStopTime = payloadData[pos++];
            // Span factors are signed tenths. For example, 15 gives 1.5.
            lowSpanCompensation = payloadData[pos++];
            lowSpanCompensation = lowSpanCompensation / 10.0f;
            highSpanCompensation = payloadData[pos++];
            highSpanCompensation = highSpanCompensation / 10.0f;

            // The two-byte big-endian filter constant is only present from firmware 210212. On
            // older firmware the single byte read earlier is kept, and no bytes are consumed here,
            // so every later field sits one position earlier.
            if (gSensorVersion >= 210212) {
                FilterFuncTimeConst = (payloadData[pos++] & 0xFF) << 8;
                FilterFuncTimeConst += payloadData[pos++] & 0xFF;
            }
            lowSpanTemp = payloadData[pos++] & 0xFF;
            // Span temperatures are unsigned with an offset of 200 in tenths. For example, 150
            // gives (150 - 200) / 10 = -5.0.
            lowSpanTemp = (lowSpanTemp - 200.0f) / 10.0f;

            highSpanTemp = payloadData[pos++] & 0xFF;
            highSpanTemp = (highSpanTemp - 200.0f) / 10.0f;

            // The no-temperature percentages are big endian: high byte first, unlike the
            // little-endian fields above. They are shown divided by 10.
            noTempDefrostStopPercent = (payloadData[pos++] & 0xFF) << 8;
            noTempDefrostStopPercent += payloadData[pos++] & 0xFF;

            errorMessage = payloadData[pos++];
            noTempDefrostStartPercent = (payloadData[pos++] & 0xff) << 8;
            noTempDefrostStartPercent += payloadData[pos++] & 0xFF;

            boolean ShowTheseSettings = false;
            // Status codes are shown only from firmware 220308; older firmware hides the label.
            // Codes outside 1..14 show "Status: Ready".
            if (gSensorVersion >= 220308) {
                String errorMessageString = "Status: Ready";
                if (errorMessage == 1) {
                    errorMessageString = "Attention: Startup Timer";
                }
                if (errorMessage == 2) {
                    errorMessageString = "Attention: Water Detected";
                }
                if (errorMessage == 3) {
                    errorMessageString = "Attention: Waiting to release ";
                }
                if (errorMessage == 4) {
                    errorMessageString = "Attention: Temperature above disable temp";
                }
                if (errorMessage == 5) {
                    errorMessageString = "Attention: Run In Not Active";
                }
                if (errorMessage == 6) {
                    errorMessageString = "Warning: Measurement Too High";
                }
                if (errorMessage == 7) {
                    errorMessageString = "Warning: Measurement Error";
                }
                if (errorMessage == 8) {
                    errorMessageString = "Warning: Measurement Fail, pF Measurement Low.";
                }
                if (errorMessage == 9) {
                    errorMessageString = "Status: Defrosting";
                }
                if (errorMessage == 10) {
                    errorMessageString = "Status: Stopping Defrost";
                }
                if (errorMessage == 11) {
                    errorMessageString = "Status: Calling Defrost";
                }
                if (errorMessage == 12) {
                    errorMessageString = "Status: ";
                }
                if (errorMessage == 13) {
                    errorMessageString = "Status: ";
                }
                if (errorMessage == 14) {
                    errorMessageString = "Status: ";
                }

                lblErrorMessage.setText(errorMessageString);
                ShowTheseSettings = true;
            }
            lblErrorMessage.setVisible(ShowTheseSettings);

            SetzeroCalibration(zeroCalibration);
            SetSPANCalibration(SPANCalibration);
            SetTheCapacitanceValue(tmpActilMeas);
            SetTheMAXCapacitanceValue(MAXCalibration);
            ThisIsNewHWWeAreTalkingTo(true, sensorID);

            // True for 19.02.27 or later in day.month.year order. The first clause needs day >= 27
            // even in later months, which the second and third clauses cover. Older firmware shows
            // the older three-part version string and hides the defrost max time controls.
            if ((versionNumberAfter27022019Year >= 19 && versionNumberAfter27022019Month >= 2 && versionNumberAfter27022019Day >= 27) || (versionNumberAfter27022019Year >= 19 && versionNumberAfter27022019Month >= 3) || (versionNumberAfter27022019Year >= 20)) {
                GetVersionNumber.setText(versionNumber27022019);

            } else {
                checkBoxDefrostMaxTime.setVisible(false);
                textFieldDefrostMaxTime.setVisible(false);
                DefrostStopMaxTime.setVisible(false);

                GetVersionNumber.setText(versionNumber);
            }

            // Each status reply counts the sync countdown down once. The settings fields are
            // filled only when it reaches zero while a show-configuration request is pending. This
            // keeps replies that arrive before the sensor has applied a new setting from
            // overwriting the fields.
            if (countDownForSync > 0) {
                countDownForSync--;
            }

            // Only refresh the settings fields once the sync countdown has run out.
            if ((ShowConfigurationSelected == true) && (countDownForSync == 0)) {
                ShowConfigurationSelected = false;
                btnShowSensorSettings.setBackground(DefaultColor);
                btnShowCurrentConf2.setBackground(DefaultColor);
                jTextPaneDefrostStart.setText(Integer.toString(DefrostStart));
                jDefrostStartCheckBox.setSelected(false);
                DefrostStartSelected = jDefrostStartCheckBox.isSelected();

                textFieldDefrostFinishTemp.setText(roundTempMinValue.toString());
                checkBoxDefrostStop.setSelected(false);
                DefrostStopTempSelected = checkBoxDefrostStop.isSelected();

                textFieldDisableTemp.setText(roundDisableTempValue.toString());

                checkBoxDisableTemp.setSelected(false);
                DefrostDisableTempSelected = checkBoxDisableTemp.isSelected();

                textFieldSensorDelay.setText(Integer.toString(SensorDelay));
                SensorDelayCheckBox.setSelected(false);
                SensorDelaySelected = SensorDelayCheckBox.isSelected();

                jTextPaneChangeFilterTimeConst.setText(Integer.toString(FilterFuncTimeConst));
                jFilterTimeConstCheckBox.setSelected(false);
                FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
                //set the Select-box correct.
                if (calibrationFunction == 1) {
                    calibrationFunction = 0;
                } else {
                    calibrationFunction = 1;
                }
                jComboBoxCalFunction.setSelectedIndex(calibrationFunction);
                jCalFunctionCheckBox.setSelected(false);
                CalFunctionSelected = jCalFunctionCheckBox.isSelected();
                // An out-of-range application type falls back to index 0 so setSelectedIndex
                // cannot throw. Before 210212 only types 0 and 1 are allowed.
                if ((applicationType >= comboBoxApplicationType.getItemCount()) || (applicationType < 0)) {
                    applicationType = 0;
                }
                if (gSensorVersion < 210212) {
                    if (applicationType >= 2) {
                        applicationType = 0;
                    }
                }
                comboBoxApplicationType.setSelectedIndex(applicationType);
                checkBoxApplicationType.setSelected(false);
                ApplicationTypeSelected = checkBoxApplicationType.isSelected();

                // Defrost max time controls appear from firmware 19.04 onward. The disable
                // temperature controls appear only from year 20. Firmware older than 19.04 leaves
                // their visibility unchanged here.
                if ((versionNumberAfter27022019Year >= 19 && versionNumberAfter27022019Month >= 4) || (versionNumberAfter27022019Year >= 20)) {
                    checkBoxDefrostMaxTime.setVisible(true);
                    textFieldDefrostMaxTime.setVisible(true);
                    DefrostStopMaxTime.setVisible(true);

                    if (versionNumberAfter27022019Year >= 20) {
                        lableDisableTemp.setVisible(true);
                        textFieldDisableTemp.setVisible(true);
                        checkBoxDisableTemp.setVisible(true);

                    } else {
                        lableDisableTemp.setVisible(false);
                        textFieldDisableTemp.setVisible(false);
                        checkBoxDisableTemp.setVisible(false);
                    }

                }

                textFieldDefrostMaxTime.setText(Integer.toString(DefrostMaxTime));
                checkBoxDefrostMaxTime.setSelected(false);
                DefrostMaxTimeConstSelected = checkBoxDefrostMaxTime.isSelected();

                MaxCalPercentTextField.setText(Integer.toString(MaxCalInPerent));

                textFieldMeasurementLength.setText(Integer.toString(MeasurementLength));
                checkBoxMeasurementLength.setSelected(false);
                MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();

                DistBetweenFinsTextField.setText(Integer.toString(DistBetweenFinner));
                DistBetweenFinsCheckBox.setSelected(false);
                DistBetweenFinsSeleceted = DistBetweenFinsCheckBox.isSelected();

                // StartOrStopMode goes unchecked into setSelectedIndex; a value outside the combo
                // box range makes Swing throw.
                comboBoxStartOrStop.setSelectedIndex(StartOrStopMode);
                checkBoxStartOrStop.setSelected(false);
                StartStopModeSelected = checkBoxStartOrStop.isSelected();
                if (gSensorVersion >= 210212) {
                    String spanText = "";
                    boolean setVisible = false;
                    if ((applicationType == 2) || (applicationType == 3)) {
                        setVisible = true; // show the spans
                    }

                    lblMaxRiseText.setVisible(setVisible);
                    textFieldMaxRiseCoefficient.setVisible(setVisible);
                    chckbxMaxRiseCoefficient.setVisible(setVisible);

                    lblMaximumRiseTime.setVisible(setVisible);
                    textFieldMaxRiseTime.setVisible(setVisible);
                    chckbxMaxRiseTime.setVisible(setVisible);

                    lblLowSpanTemp.setVisible(setVisible);
                    textFieldLowSpanTemp.setVisible(setVisible);
                    chckbxLowSpanTemp.setVisible(setVisible);

                    String maxRiseCoefficientText = String.format("%d", maxRiseCoefficient);
                    textFieldMaxRiseCoefficient.setText(maxRiseCoefficientText);
                    chckbxMaxRiseCoefficient.setSelected(false);

                    String maxRiseTimeText = String.format("%d", maxRiseTime);
                    textFieldMaxRiseTime.setText(maxRiseTimeText);
                    chckbxMaxRiseTime.setSelected(false);

                    String maxRiseStopTimeText = String.format("%d", maxRiseStopTime);
                    // This text is immediately replaced further down by the formatted lowSpanTemp.
                    textFieldLowSpanTemp.setText(maxRiseStopTimeText);
                    chckbxLowSpanTemp.setSelected(false);

                    lblSpanCompFactor.setVisible(setVisible);
                    textFieldLowSpanFactor.setVisible(setVisible);
                    chckbxLowSpanFactor.setVisible(setVisible);
                    spanText = String.format("%.1f", lowSpanCompensation);
                    // The locale may format decimals with a comma, so it is turned into a point to
                    // keep the field parseable.
                    spanText = spanText.replaceAll(",", ".");
                    textFieldLowSpanFactor.setText(spanText);
                    chckbxLowSpanFactor.setSelected(false);

                    lblSpanCompStop.setVisible(setVisible);
                    textFieldHighSpanFactor.setVisible(setVisible);
                    chckbxHighSpanFactor.setVisible(setVisible);
                    spanText = String.format("%.1f", highSpanCompensation);
                    spanText = spanText.replaceAll(",", ".");
                    textFieldHighSpanFactor.setText(spanText);
                    chckbxHighSpanFactor.setSelected(false);

                    lblLowSpanTemp.setVisible(setVisible);
                    textFieldLowSpanTemp.setVisible(setVisible);
                    chckbxLowSpanTemp.setVisible(setVisible);
                    spanText = String.format("%.1f", lowSpanTemp);
                    spanText = spanText.replaceAll(",", ".");
                    textFieldLowSpanTemp.setText(spanText);
                    chckbxLowSpanTemp.setSelected(false);

                    lblHighSpanTemp.setVisible(setVisible);
                    textFieldHighSpanTemp.setVisible(setVisible);
                    chckbxHighSpanTemp.setVisible(setVisible);
                    spanText = String.format("%.1f", highSpanTemp);
                    spanText = spanText.replaceAll(",", ".");
                    textFieldHighSpanTemp.setText(spanText);
                    chckbxHighSpanTemp.setSelected(false);

                } else {
                    lblSpanCompFactor.setVisible(false);
                    textFieldLowSpanFactor.setVisible(false);
                    chckbxLowSpanFactor.setVisible(false);

                    lblSpanCompStop.setVisible(false);
                    textFieldHighSpanFactor.setVisible(false);
                    chckbxHighSpanFactor.setVisible(false);

                    lblLowSpanTemp.setVisible(false);
                    textFieldLowSpanTemp.setVisible(false);
                    chckbxLowSpanTemp.setVisible(false);

                    lblHighSpanTemp.setVisible(false);
                    textFieldHighSpanTemp.setVisible(false);
                    chckbxHighSpanTemp.setVisible(false);

                }
                boolean enableFields = false;
                if (gSensorVersion >= 220308) {
                    enableFields = true;
                    textFieldNoTempDefrost.setText("" + noTempDefrostStopPercent / 10);
                    textFieldNoTempDefrostStart.setText("" + noTempDefrostStartPercent / 10);
                } else {
                    // Reference comparison: this matches only when the item is the same String
                    // instance as the literal.
                    if (comboBoxRunOnlymA.getItemAt(3) == "No Temp. Sensor") {
                        comboBoxRunOnlymA.removeItemAt(3);
                    }
                }
                textFieldNoTempDefrost.setEnabled(enableFields);
                chcbxNoTempDefrost.setEnabled(enableFields);
                lblNoTempDefrost.setEnabled(enableFields);
                chcbxNoTempDefrost.setSelected(false);
                textFieldNoTempDefrostStart.setEnabled(enableFields);
                chcbxNoTempDefrostStart.setEnabled(enableFields);
                lblNoTempDefrostStart.setEnabled(enableFields);
                chcbxNoTempDefrostStart.setSelected(false);

                comboBoxRunOnlymA.setSelectedIndex(EnableRunOnlyWithmAMode);
                checkBoxRunOnlyWithmAout.setSelected(false);
                RunWithmAOnlyModeSelected = checkBoxRunOnlyWithmAout.isSelected();

                fadeoutDigitalControls(EnableRunOnlyWithmAMode);

                // check application
                if (applicationType == 1) {
                    fadeoutIceBankControls(true);
                } else {
                    fadeoutIceBankControls(false);
                }

                // HEATPUMP and COOLER are added or removed depending on the firmware year. The
                // item-count guards decide whether the list is changed at all.
                if (versionNumberAfter27022019Year >= 21) // firmware from year 21 onwards
                {
                    if (comboBoxApplicationType.getItemCount() > 4) {
                        comboBoxApplicationType.addItem("HEATPUMP");
                        comboBoxApplicationType.addItem("COOLER");
                    }
                } else {
                    if (comboBoxApplicationType.getItemCount() > 2) {
                        comboBoxApplicationType.removeItem("HEATPUMP");
                        comboBoxApplicationType.removeItem("COOLER");
                    }

                }
                if (administratorRights == true) {
                    if (gSensorVersion >= 230131) {
                        enableFields = true;
                        textFieldNoTempDefrost.setText("" + noTempDefrostStopPercent / 10);
                        textFieldNoTempDefrostStart.setText("" + noTempDefrostStartPercent / 10);
                    } else {
                        if (comboBoxRunOnlymA.getItemAt(4) == "Test") {
                            comboBoxRunOnlymA.removeItemAt(4);
                        }
                    }
                }
            }

            //Show the values - only if it is not selected.
            if ((SendZeroSpanCalSelected == false) && (SettingFileLoaded == false))
            {
                BigDecimal roundTempValue = new BigDecimal(ZeroCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
                textFieldZeroCal.setText(roundTempValue.toString());

                roundTempValue = new BigDecimal(SPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
                textFieldSPANCal.setText(roundTempValue.toString());
            }
            BigDecimal roundTempValue = new BigDecimal(ActualMeasurementFloat).setScale(1, RoundingMode.HALF_UP);
            String actMeas = roundTempValue.toString();
            // A reading below 10 is shown with an "E:" prefix.
            if (ActualMeasurementFloat < 10) {
                actMeas = "E:" + actMeas;
            }

            textFieldActualMeas.setText(actMeas);
            roundTempValue = new BigDecimal(ActualTemperatureFloat).setScale(1, RoundingMode.HALF_UP);
            textFieldActualTemp.setText(roundTempValue.toString());

            // From firmware 230131 the progress bar follows the status code. For example, in
            // sensorMode 3 it shows 87 while calling or defrosting, 94 while stopping, and 0 when
            // inactive or above the disable temperature.
            if (gSensorVersion >= 230131) {
                if (sensorMode == 3)
                {

                    if ((errorMessage == 11 || (errorMessage == 9))) {
                        jProgressBarProcent.setValue(87);
                    } else if (errorMessage == 10) {
                        jProgressBarProcent.setValue(94);
                    } else if ((errorMessage == 5) || (errorMessage == 4))
                    {
                        jProgressBarProcent.setValue(0);
                    } else {
                        UpdateProgressProcentBar();
                    }
                } else if (sensorMode == 0)
                {

                    if ((errorMessage == 9) || (errorMessage == 10)) {
                        // In sensorMode 0 the bar shows the configured defrost start value while
                        // defrosting or stopping.
                        jProgressBarProcent.setValue(DefrostStart);
                    } else if ((errorMessage == 4) || (errorMessage == 5)) {
                        jProgressBarProcent.setValue(0);
                    } else {
                        UpdateProgressProcentBar();
                    }
                } else {
                    if ((errorMessage == 5) || (errorMessage == 4))
                    {
                        jProgressBarProcent.setValue(0);
                    } else {
                        UpdateProgressProcentBar();
                    }

                }
            } else {
                UpdateProgressProcentBar();
            }

            // An unparseable log interval falls back to 1, so every reply is logged. The counter
            // is reset only after a log line is written.
            int logEvent = 0;
            try {
                logEvent = Integer.parseInt(textFieldLogEvent.getText());
            } catch (NumberFormatException e) {
                logEvent = 1;
            }
            LogCounter++;
            if (LogMeasurement == true) {
                if (LogCounter >= logEvent) {
                    LocalDateTime dateTime = LocalDateTime.now();
                    // Log lines are semicolon-separated: time; measurement; zero; span;
                    // temperature; status text; progress value.
                    String currentTimeStamp = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss").format(dateTime);
                    String textToAppend = "\n" + currentTimeStamp + "; " + textFieldActualMeas.getText() + ";"
                            + textFieldZeroCal.getText() + ";" + textFieldSPANCal.getText() + ";"
                            + textFieldActualTemp.getText() + ";" + lblErrorMessage.getText() + ";" + jProgressBarProcent.getValue();
                    textAreaLog.append(textToAppend);
                    textAreaLog.setCaretPosition(textAreaLog.getDocument().getLength());

                    try {
                        // The file is opened in append mode and closed after each line, so each
                        // entry is written immediately.
                        FileWriter writer = new FileWriter(LogFile,true);
                        writer.write(textToAppend);
                        writer.close();
                        } 
                    catch (IOException e) {
                            System.out.println("An error occurred while creating the text file.");
                            e.printStackTrace();
                        }

                    LogCounter = 0;
                }
            }
        }
        else if (msgType == 0x23)   //answer from write config data
        {
            StopGetConfigurationsTimer();
            StopNoReplyTimer();

            // 1 means the sensor stored the settings; any other value is reported as a failed
            // save.
            int success = payloadData[pos++];

            if (success == 1) {
                JOptionPane.showMessageDialog(null, "The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
            } else {
                JOptionPane.showMessageDialog(null, "WARNING - AN ERROR HAS OCCURED\n"
                        + "The settings were NOT saved on the sensor please check cable connection and try again", "alert", JOptionPane.ERROR_MESSAGE, Graphics.HBSensorTypeFail);
            }

            // Configuration polling resumes after either outcome has been shown.
            StartConfigurationTimer();
        }
    }

}
