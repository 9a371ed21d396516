package dk.pelnebex.tools;

import java.awt.Rectangle;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class HBOC extends HBToolBase {

    boolean SendHborHysCalibration;

    boolean SendHborSetCalibration;

    boolean OffsetCalibrateSelected;

    private JCheckBox chckbxHeaterSetPoint;
    private JTextField textFieldHeaterSetPoint;

    private JTextField jTextPaneChangeOilCycleTime;

    private JTextField jTextPaneChangeOilSensorDelay;

    private JTextField jTextPaneChangeAlarmDelay;

    private JTextField jTextPaneChangeAlarmNumberCycle;

    private JButton jButton3;

    private JTextField jTextPaneChangeOilValveOpen;

    JCheckBox chckbxEditSpanAndMax;

    boolean OilCycleSelected = false;
    boolean OilCycleFunctionSelected = false;
    boolean SelectedAlarmOutputSignalSelected = false;
    boolean SelectedOilCycleFunction = false;
    boolean SelectedAlarmOutputSignal = false;
    boolean OilSensorPrelDelaySelected = false;
    boolean OilValveOpenTimeSelected = false;
    boolean AlarmDelaySelected = false;
    boolean AlarmNumberOilCycleSeleceted = false;
    boolean SelectedCalibrationFunction = false;
    boolean CalibrationFunctionSelected = false;
    boolean LevelDetectHystereseSelected = false;
    boolean FilterFunctionConstSelected = false;
    boolean SetTriggerSetPointSelected = false;
    boolean COMNegValueSeleceted = false;
    boolean SelectedTempCal = false;
    boolean COMPosValueSeleceted = false;
    boolean TempCalSeleceted = false;
    boolean RunInSignalSelected = false;
    boolean SelectedRunInSignal = false;
    boolean OilSeparatorAlarmDelaySelected = false;

    private JComboBox<String> jComboBoxOilSeparatorControl;
    private JTextField jTextPaneOilSeparatorAlarmDelay;
    private JTextField jTextPaneLevelDetectionHysterese;
    private JTextField jTextPaneFilterFunctionConstant;
    private JTextField COMPosValue;
    private JTextField COMNegValue;
    private JTextField textFieldActualMeas;
    private JButton SetZeroCal;
    private JTextField SetTriggerPointValue;
    private JButton SetSPANCal;

    private JTextField textFieldHborTriggerSetPoint;
    private JTextField textFieldHborHysteresisPoint;

    private JTextField textFieldZeroCalibration;
    private JTextField textFieldMaxCalibration;
    private JCheckBox chckbxEditHborSetAndHys;
    private JButton SetHborHysteresisPoint;
    private JButton SetHborTriggerPoint;

    int gOutputStreamFailNumber;

    boolean SendZeroCalibration = false;

    boolean SendSPANCalibration = false;

    private void SendSetConfiguration()
    {
        int oilCycleTime = 0;
        int oilSensorDelay = 0;
        int oilValveOpen = 0;
        int alarmDelay = 0;
        int alarmNumberCycle = 0;
        int levelDetectHysterese = 0;
        int checksum = 0;
        int i = 0;

        // Every field is parsed whether or not its option is selected, so an empty or non-numeric
        // field throws NumberFormatException and nothing is built or sent.
        oilCycleTime = Integer.parseInt(jTextPaneChangeOilCycleTime.getText(), 10);
        oilSensorDelay = Integer.parseInt(jTextPaneChangeOilSensorDelay.getText(), 10);
        oilValveOpen = Integer.parseInt(jTextPaneChangeOilValveOpen.getText(), 10);
        alarmDelay = Integer.parseInt(jTextPaneChangeAlarmDelay.getText(), 10);
        alarmNumberCycle = Integer.parseInt(jTextPaneChangeAlarmNumberCycle.getText(), 10);
        levelDetectHysterese = Integer.parseInt(jTextPaneLevelDetectionHysterese.getText(), 10);

        serialMsg[0] = (byte) 0x02; // STX
        int OilSeparatorAlarmDelayValue = 0;
        int FilterFuncTime = 0;
        int COMPositiveVal = 0;
        int COMNegativeVal = 0;
        int SetTriggerSetPointVal = 0;
        int SetAcMode= 0;

        OilSeparatorAlarmDelayValue = Integer.parseInt(jTextPaneOilSeparatorAlarmDelay.getText(), 10);
        FilterFuncTime = Integer.parseInt(jTextPaneFilterFunctionConstant.getText(), 10);
        COMPositiveVal = Integer.parseInt(COMPosValue.getText(), 10);
        COMNegativeVal = Integer.parseInt(COMNegValue.getText(), 10);
        SetTriggerSetPointVal = Integer.parseInt(SetTriggerPointValue.getText(), 10);

        SetAcMode = getComboBoxVersion().getSelectedIndex();

        // Frame layout differs by hardware. On new hardware it is STX, ADR, CMD1, then the length
        // at index 3, with payload from index 4. On old hardware the length is at index 1, with
        // payload from index 2. Each write uses pre-increment, which skips the length slot.
        if(IsThisNewHWWeAreTalkingTo())
        {
            serialMsg[1] = (byte) 0x00; // ADR
            serialMsg[2] = (byte) 0x80; // CMD1
            i = 3;
        }
        else
        {
            i = 1;
        }

        // payloadlength must grow by exactly the number of bytes each option writes (id plus 1 or
        // 2 value bytes). The checksum loop and the length byte both depend on it, and it is cast
        // to a byte, so totals above 255 wrap.
        payloadlength = 0;
        boolean optionFail = false;
        if (OilCycleSelected) {
            payloadlength = payloadlength + 3;
            // Two-byte values go out low byte first and are cut to 16 bits. For example, 1000 is
            // sent as 0xE8, 0x03.
            serialMsg[++i] = (byte) 0;
            serialMsg[++i] = (byte) (oilCycleTime);
            serialMsg[++i] = (byte) (oilCycleTime >> 8);
        }
        if (OilSensorPrelDelaySelected) {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 1;
            // One-byte values are cut to 8 bits. For example, 300 is sent as 44.
            serialMsg[++i] = (byte) (oilSensorDelay);
        }
        if (OilValveOpenTimeSelected) {
            payloadlength = payloadlength + 3;
            serialMsg[++i] = (byte) 2;
            serialMsg[++i] = (byte) (oilValveOpen);
            serialMsg[++i] = (byte) (oilValveOpen >> 8);
        }
        if (AlarmDelaySelected) {
            payloadlength = payloadlength + 3;
            serialMsg[++i] = (byte) 3;
            serialMsg[++i] = (byte) (alarmDelay);
            serialMsg[++i] = (byte) (alarmDelay >> 8);
        }
        if (AlarmNumberOilCycleSeleceted) {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 4;
            serialMsg[++i] = (byte) (alarmNumberCycle);
        }
        if (CalibrationFunctionSelected) {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 5;
            if (SelectedCalibrationFunction)
            {
                serialMsg[++i] = (byte) 1;
            }
            else
            {
                serialMsg[++i] = (byte) 0;
            }
        }
        // Option 6 is always included, even when no checkbox is set.
        payloadlength = payloadlength + 2;
        serialMsg[++i] = (byte) 6;
        serialMsg[++i] = (byte) jComboBoxOilSeparatorControl.getSelectedIndex();

        // The zero and span requests are one-shot flags, cleared as soon as they are encoded. If
        // both are pending, option id 7 appears twice in the same frame.
        if (SendZeroCalibration) {
            SendZeroCalibration = false;
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 7;
            serialMsg[++i] = (byte) 1;
        }
        if (SendSPANCalibration) {
            SendSPANCalibration = false;
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 7;
            serialMsg[++i] = (byte) 2;
        }
        if (OilSeparatorAlarmDelaySelected) {
            payloadlength = payloadlength + 3;
            serialMsg[++i] = (byte) 8;
            serialMsg[++i] = (byte) (OilSeparatorAlarmDelayValue);
            serialMsg[++i] = (byte) (OilSeparatorAlarmDelayValue >> 8);
        }
        if (LevelDetectHystereseSelected) {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 9;
            serialMsg[++i] = (byte) (levelDetectHysterese);
        }
        if (OilCycleFunctionSelected) {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 10;
            if (SelectedOilCycleFunction)
            {
                serialMsg[++i] = (byte) 1;
            }
            else
            {
                serialMsg[++i] = (byte) 0;
            }
        }
        if (SelectedAlarmOutputSignalSelected) {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 11;
            if (SelectedAlarmOutputSignal) {
                serialMsg[++i] = (byte) 1;
            } else {
                serialMsg[++i] = (byte) 0;
            }
        }
        if (FilterFunctionConstSelected) {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 12;
            serialMsg[++i] = (byte) (FilterFuncTime);
        }

        if (RunInSignalSelected) {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 13;
            if (SelectedRunInSignal) {
                serialMsg[++i] = (byte) 1;
            } else {
                serialMsg[++i] = (byte) 0;
            }
        }
        if (SetTriggerSetPointSelected) {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 14;
            serialMsg[++i] = (byte) SetTriggerSetPointVal;
        }

        if(getAcModeCheckBox().isSelected()) {

            payloadlength = payloadlength + 2;
            serialMsg[++i] =  15 ;
            serialMsg[++i] = (byte)SetAcMode;
        }

        if (COMPosValueSeleceted) {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 20;
            serialMsg[++i] = (byte) (COMPositiveVal);
        }

        if (COMNegValueSeleceted) {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 21;
            serialMsg[++i] = (byte) (COMNegativeVal);
        }

        if (TempCalSeleceted) {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 22;

            if (SelectedTempCal) {
                serialMsg[++i] = (byte) 1;
            } else {
                serialMsg[++i] = (byte) 0;
            }
            // The temperature calibration request is one-shot, so both flags are reset once it is
            // encoded.
            SelectedTempCal = false;
            TempCalSeleceted = false;
        }

        // When the edit box is ticked, the typed set point is sent. Otherwise the current
        // measurement is sent as the set point.
        if (SendHborSetCalibration || chckbxEditHborSetAndHys.isSelected()) {
            int SetInfo = 0;

            if (chckbxEditHborSetAndHys.isSelected()) {
                // Values are scaled by 100 and truncated toward zero. For example, 12.34 becomes
                // 1234 and is sent as 0xD2, 0x04.
                SetInfo = (int) (Float.parseFloat(textFieldHborTriggerSetPoint.getText()) * 100);
            } else {
                SetInfo = (int) (Float.parseFloat(textFieldActualMeas.getText()) * 100);
            }
            payloadlength = payloadlength + 3;
            serialMsg[++i] = (byte) 23;
            serialMsg[++i] = (byte) (SetInfo);
            serialMsg[++i] = (byte) (SetInfo >> 8);

            SendHborSetCalibration  = false;
        }

        if (SendHborHysCalibration || chckbxEditHborSetAndHys.isSelected()) {
            // This first parse always reads the hysteresis field, so an empty field throws even
            // when the measured value would be used.
            int hysteresisInfo = (int) (Float.parseFloat(textFieldHborHysteresisPoint.getText()) * 100);

            if (chckbxEditHborSetAndHys.isSelected()) {
                hysteresisInfo = (int) (Float.parseFloat(textFieldHborHysteresisPoint.getText()) * 100);
            } else {
                hysteresisInfo = (int) (Float.parseFloat(textFieldActualMeas.getText()) * 100);
            }

            payloadlength = payloadlength + 3;
            serialMsg[++i] = (byte) 24;
            serialMsg[++i] = (byte) (hysteresisInfo);
            serialMsg[++i] = (byte) (hysteresisInfo >> 8);

            SendHborHysCalibration = false;
        }

        // Zero and max are always sent together, as options 25 and 26, each with 2 value bytes.
        if (chckbxEditSpanAndMax.isSelected()) {
            int zeroInfo         = (int) (Float.parseFloat(textFieldZeroCalibration.getText()) *100);
            int maxInfo          = (int) (Float.parseFloat(textFieldMaxCalibration.getText()) * 100);

            payloadlength = payloadlength + 3;
            serialMsg[++i] = (byte) 25;
            serialMsg[++i] = (byte) (zeroInfo);
            serialMsg[++i] = (byte) (zeroInfo >> 8);

            payloadlength = payloadlength + 3;
            serialMsg[++i] = (byte) 26;
            serialMsg[++i] = (byte) (maxInfo);
            serialMsg[++i] = (byte) (maxInfo >> 8);
        }

        if (OffsetCalibrateSelected)
        {
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 27;
            serialMsg[++i] = (byte) 1;
            OffsetCalibrateSelected = false;
        }


        if (chckbxHeaterSetPoint.isSelected()) {
            // With no radix given, this parses base 10, like the other fields.
            int num = Integer.parseInt(  textFieldHeaterSetPoint.getText() );
            payloadlength = payloadlength + 2;
            serialMsg[++i] = (byte) 28;
            serialMsg[++i] = (byte) ( num );
        }

        // Edit mode is reset after every send, so typed set, hysteresis, zero and max values are
        // sent only once per tick of their checkbox.
        chckbxEditHborSetAndHys.setSelected(false);
        SetHborTriggerPoint.setEnabled(true);
        SetHborHysteresisPoint.setEnabled(true);
        textFieldZeroCalibration.setEditable(false);
        textFieldMaxCalibration.setEditable(false);
        chckbxEditSpanAndMax.setSelected(false);
        SetZeroCal.setEnabled(true);
        SetSPANCal.setEnabled(true);
        getTextFieldHborTriggerSetPoint().setEditable(false);
        getTextFieldHborHysteresisPoint().setEditable(false);

        if (!optionFail) {

            if(IsThisNewHWWeAreTalkingTo())
            {
                // The checksum starts at index 1 and covers ADR, CMD1, the length byte and the
                // payload, which is payloadlength + 3 bytes.
                serialMsg[3] = (byte) payloadlength; // payload length
                // checksum: 16-bit sum of the one's complement of every byte after STX
                for (int count = 0; count <= payloadlength + 2; count++) {
                    // Java bytes are signed, so negatives are shifted to 0..255 before taking the
                    // 16-bit complement. For example, 0x80 is read as -128, becomes 128, and 128 ^
                    // 0xFFFF = 0xFF7F.
                    if (serialMsg[count + 1] < 0) {
                        int temp = 256 + serialMsg[count + 1];
                        checksum += (temp ^ 0xFFFF);
                    } else {
                        checksum += serialMsg[count + 1] ^ 0xFFFF;
                    }
                    // Masking after each add keeps the running sum mod 65536.
                    checksum = (checksum & 0xFFFF);
                }
            }
            else
            {
                serialMsg[1] = (byte) payloadlength; // payload length
                // checksum: 16-bit sum of the one's complement of every byte after STX
                for (int count = 0; count <= payloadlength; count++) {
                    if (serialMsg[count + 1] < 0) {
                        int temp = 256 + serialMsg[count + 1];
                        checksum = checksum + (temp ^ 0xFFFF);
                    } else {
                        checksum = checksum + (serialMsg[count + 1] ^ 0xFFFF);
                    }
                    checksum = (checksum & 0xFFFF);
                }
            }
            // The checksum goes out little-endian, right after the last payload byte, because i
            // still points there.
            serialMsg[++i] = (byte) (checksum); // checksum LSB
            serialMsg[++i] = (byte) (checksum >> 8); // checksum MSB

            if (serialPortHandler != null) {
                // The timer is scheduled before writing, so it is already running when the write
                // fails.
                TimerToDo(40, 0);

                OutputStream outStream = serialPortHandler.getSerialOutputStream();

                Byte dummyByte = 2;
                try {
                    for (int count = 0; count < 1; count++) {
                        outStream.write(dummyByte);
                    }
                    // Any successful write clears the failure count, so only consecutive failures
                    // reach the limit.
                    outputStreamFailCounter = 0;

                } catch (IOException e) {
                    outputStreamFailCounter++;
                    // The error handler runs only once gOutputStreamFailNumber write failures in a
                    // row have been counted. Before that, the failure is just logged.
                    if(outputStreamFailCounter >= gOutputStreamFailNumber)
                    {
                        HandleOutputStreamError();
                    }
                    e.printStackTrace();
                }
            }
        } else {
            StartConfigurationTimer();
        }
    }

    /**
     * Builds a frame that is always in the new-hardware layout, with a one-byte payload of command
     * 96. No hardware check is made.
     */
    private void SendStartBootload()
    {

        serialMsg[0] = (byte) 0x02; // STX
        serialMsg[1] = (byte) 0x00; // ADR
        serialMsg[2] = (byte) 0x80; // CMD1
        int i = 3;
        int checksum = 0;

        payloadlength = 0;
        boolean optionFail = false;

        payloadlength = payloadlength + 1;
        serialMsg[++i] = (byte) 96;

        if (!optionFail) {
            // The checksum covers ADR, CMD1, the length and the single command byte: 1 + 3 = 4
            // bytes.
            serialMsg[3] = (byte) payloadlength; // payload length
            // checksum: 16-bit sum of the one's complement of every byte after STX
            for (int count = 0; count <= payloadlength + 2; count++) {
                if (serialMsg[count + 1] < 0) {
                    int temp = 256 + serialMsg[count + 1];
                    checksum += (temp ^ 0xFFFF);
                } else {
                    checksum += serialMsg[count + 1] ^ 0xFFFF;
                }
                checksum = (checksum & 0xFFFF);
            }
            serialMsg[++i] = (byte) (checksum); // checksum LSB
            serialMsg[++i] = (byte) (checksum >> 8); // checksum MSB

            if (serialPortHandler != null) {
                // This uses the same scheduling as a configuration send, but with mode 9 instead
                // of 0.
                TimerToDo(40, 9);

                OutputStream outStream = serialPortHandler.getSerialOutputStream();

                Byte dummyByte = 2;
                try {
                    for (int count = 0; count < 1; count++) {
                        outStream.write(dummyByte);
                    }
                    outputStreamFailCounter = 0;

                } catch (IOException e) {
                    outputStreamFailCounter++;
                    if(outputStreamFailCounter >= gOutputStreamFailNumber)
                    {
                        HandleOutputStreamError();
                    }
                    e.printStackTrace();
                }
            }
        } else {
            StartConfigurationTimer();
        }
    }

    private JButton getJButton3() {
        // The button is created lazily on first access. Later calls return the same instance, so
        // the listener is attached only once.
        if (jButton3 == null) {
            jButton3 = new JButton();
            jButton3.setBounds(new Rectangle(587, 499, 155, 28));
            jButton3.setText("Save to sensor");
            jButton3.addActionListener(
                    new java.awt.event.ActionListener() {
                        public void actionPerformed( java.awt.event.ActionEvent e ) {
                            if (serialPortHandler != null) {
                                // Polling, the reply timeout and timers 5 and 6 are stopped first,
                                // so no pending reply or periodic task runs during the 800 ms
                                // delay before the save step. A cancelled java.util.Timer cannot
                                // schedule new tasks, so timer5 and timer6 must be replaced before
                                // they are reused.
                                StopGetConfigurationsTimer();
                                StopNoReplyTimer();
                                timer5.cancel();
                                timer6.cancel();

                                TimerToDo(800, 5);
                            }
                            else
                            {
                                // Without an open port, nothing is stopped or scheduled. The user
                                // only gets an error dialog.
                                JOptionPane.showMessageDialog( null,
                                        "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE );
                            }
                        }
                    } );
        }
        return jButton3;
    }

    Byte[] serialMsg;
    int payloadlength;

    Timer timer5;
    Timer timer6;

}
