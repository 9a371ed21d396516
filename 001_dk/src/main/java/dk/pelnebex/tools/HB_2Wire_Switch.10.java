package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;

public class HB_2Wire_Switch extends HBToolBase
{

    private JPanel jPanel6 = null;
    private JPanel jPanel1 = null;
    private JButton jButton3 = null;
    private JTextField jTextPaneAlarmHysterese = null;
    private JLabel AlarmSetting = null;
    private JLabel AlarmDelay = null;
    private JLabel AlarmHysterese = null;
    private JLabel sensorIDlabel = null;
    private JTextField jTextPaneAlarmDelay = null;
    private JTextField jTextPaneAlarmSetting = null;
    boolean SettingFileLoaded = false;
    String settingFileLoadedName = null;
    private JLabel SoftwareVersion = null;
    boolean SettingRequiredLevelSelected = false;
    boolean OilCycleSelected = false;
    boolean PBandSelected = false;
    boolean IFactorSelected = false;
    boolean ShowConfigurationSelected = false;
    int countDownForSync = 0;
    boolean OilValveOpenTimeSelected = false;
    boolean AlarmSettingsSelected = false;
    boolean AlarmDelaySelected = false;
    boolean AlarmNumberOilCycleSeleceted = false;
    boolean FilterFunctionConstSelected = false;
    boolean AlarmDelaySeleceted = false;
    boolean OffsetLength100Seleceted = false;
    boolean OffsetMinimumLengthSeleceted = false;
    boolean SelectedCalibrationFunction = false;
    boolean tempOffsetFunctionSelected = false;
    int SelectedtempOffsetRange = 0;
    int SelectedRefrigerantType = 0;
    int SelectedStandpipeSize = 2;
    int SelectedMechanicalType = 0;
    int SelectedMeasurementLength = 0;
    boolean SelectedOffsetCal = false;
    int SelectedControlOutput = 0;
    boolean SelectedOutputRange = false;
    int SelectedRMSCurrentValue = 2;
    int SelectedHoldingCurrentValue = 2;
    boolean CalibrationFunctionSelected = false;
    boolean RefrigerantFunctionSelected = false;
    boolean StandPipeSizeSelected = false;
    boolean MechanicalTypeFunctionSelected = false;
    boolean MeasurementLengthFunctionSelected = false;
    boolean SelectedHighLowAlarm = true;
    boolean SelectedAnalogDigitalOutput = false;
    boolean SettingHighLowAlarmSelected = false;
    boolean SettingAnalogOrDigitalOutputSelected = false;
    boolean SelectedAlarmRelayFunction = false;
    boolean AlarmRelayFunctionSelected = false;
    boolean RMSCurrentSelected = false;
    boolean SensorIDSelected = false;
    boolean StepperMotorHoldingCurrentSelected = false;
    boolean HomeRecalTimeSelected = false;
    boolean StepMotorStepsSelected = false;
    boolean StepMotorSpeedSelected = false;
    boolean SelectedRunInSignal = false;
    boolean RunInSignalSelected = false;
    boolean SelectedControlLevelMode = true;
    boolean SelectedLEDIndication = false;
    boolean SelectedOutpurDirectionMode = false;
    boolean ControlLevelModeSelected = false;
    boolean OutputDirectionModeSelected = false;
    boolean ControlOutputSelected = false;
    boolean LEDIndicationSelected = false;
    boolean OutputRangeSelected = false;
    boolean ControlOuputSettingSelected = false;
    boolean HBCPLowLimitAlarmSelected = false;
    boolean SelectedLevelDetection = true;
    boolean LevelDetectionSelected = false;
    boolean AlarmHystereseSelected = false;
    boolean SettingDigital2AlamSelected = false;
    boolean SettingDigital2HystSelected = false;
    boolean SelectedTempComOn_Off = false;
    boolean RampFunctionSelected = false;
    boolean ValveFilterSelected = false;
    boolean ValveFilterCloseSelected = false;
    boolean MinimumValveOpeningSelected = false;
    boolean MaximumValveOpeningSelected = false;
    boolean offsetCalibrateFunctionSelected = false;
    boolean OilSeparatorAlarmDelaySelected = false;
    boolean COMNegValueSeleceted = false;
    boolean COMPosValueSeleceted = false;
    boolean TempCalSeleceted = false;
    boolean TempCompFunctionSelected = false;
    boolean SimulateRunIn = false;
    int SimulateRunInActive = 0;
    private JCheckBox jAlarmHystereseCheckBox = null;
    private JCheckBox jAlarmDelayCheckBox = null;
    private JCheckBox jAlarmSettingCheckBox = null;
    private JCheckBox SendZeroSpanValueCheckBox = null;
    private JLabel jLabelPicture = null;
    private JTextPane jTextPane = null;
    private JProgressBar jProgressBarProcent = null;
    private Color color = new Color(0xFF);
    private Color DefaultColor = new Color(0xFF);
    private JPanel jPanelText = null;
    private JLabel SetConfiguration = null;
    Byte[] serialMsg = new Byte[100];
    Byte[] serialGetConfMsg = new Byte[100];
    int payloadlength = 0;
    int Configpayloadlength = 0;
    boolean AdministratorRights = false;
    private JTextField jTextPaneCOMPosValue = null;
    private JTextField jTextPaneCOMNegValue = null;
    
    private JCheckBox jCOMPosValueCheckbox = null;
    private JCheckBox jCOMNegValueCheckbox = null;
    private JLabel COMPosValue = null;
    private JLabel COMNegValue = null;
    private JPanel jHBLCAdminSettings = null;
    private JLabel TemperatureCal = null;
    private JLabel offsetCalibrateText;
    private JButton TempCalButton;
    private JButton OffsetCalbutton;
    private JComboBox<String> SensorIDcomboBox;
    private JCheckBox SensorIDcheckBox;


    @Override
    protected void enableAdministratorRights(boolean select)
    {
        // Shows or hides every admin-only control together; AdministratorRights mirrors the
        // visible state. All of these components must already exist, or setVisible throws.
        if (select)
        {
            AdministratorRights = true;
            COMNegValue.setVisible(true);
            COMPosValue.setVisible(true);
            jTextPaneCOMPosValue.setVisible(true);
            jTextPaneCOMNegValue.setVisible(true);
            jCOMPosValueCheckbox.setVisible(true);
            jCOMNegValueCheckbox.setVisible(true);
            TemperatureCal.setVisible(true);
            TempCalButton.setVisible(true);
            jHBLCAdminSettings.setVisible(true);
            offsetCalibrateText.setVisible(true);
            OffsetCalbutton.setVisible(true);
            SensorIDcomboBox.setVisible(true);
            SensorIDcheckBox.setVisible(true);
            sensorIDlabel.setVisible(true);
        }
        else
        {
            AdministratorRights = false;
            COMNegValue.setVisible(false);
            COMPosValue.setVisible(false);
            jTextPaneCOMPosValue.setVisible(false);
            jTextPaneCOMNegValue.setVisible(false);
            jCOMPosValueCheckbox.setVisible(false);
            jCOMNegValueCheckbox.setVisible(false);
            TemperatureCal.setVisible(false);
            TempCalButton.setVisible(false);
            jHBLCAdminSettings.setVisible(false);
            offsetCalibrateText.setVisible(false);
            OffsetCalbutton.setVisible(false);
            SensorIDcomboBox.setVisible(false);
            SensorIDcheckBox.setVisible(false);
            sensorIDlabel.setVisible(false);
        }

    }


    @Override
    protected void autoUpdateRights(boolean autoUpdate)
    {
        // With automatic updates on, the configuration view is not forced; turning them off forces
        // it and waits two sync steps first.
        if (autoUpdate)
        {
            ShowConfigurationSelected = false;
        }
        else
        {
            ShowConfigurationSelected = true;
            // Counted down elsewhere before the configuration is synced; 2 gives two passes of
            // delay.
            countDownForSync = 2;
        }
    }


    /**
     * Built lazily once; later calls return the same panel, so bounds and border are set only on
     * the first call.
     */
    private JPanel getJHBLCAdminSettings()
    {
        if (jHBLCAdminSettings == null)
        {
            jHBLCAdminSettings = new JPanel();
            jHBLCAdminSettings.setBounds(new Rectangle(18, 483, 506, 134));
            jHBLCAdminSettings.setLayout(new GridBagLayout());
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched,"Admin settings:");
            jHBLCAdminSettings.setBorder(titled);
        }

        return jHBLCAdminSettings;
    }

    public HB_2Wire_Switch()
    {
        // 32931 is the sensor ID this tool serves; the receive callback compares incoming IDs with
        // this same value.
        super(32931);
        // The value read here is overwritten at once; the tooltips show after 350 ms and stay up
        // for 60 s.
        int initialDelay = ToolTipManager.sharedInstance().getInitialDelay();
        initialDelay = 350;
        ToolTipManager.sharedInstance().setInitialDelay(initialDelay);
        initialDelay = 60000;
        ToolTipManager.sharedInstance().setDismissDelay(initialDelay);
        FilterFunctionConstant = null;
        jTextPaneFilterFunctionConstant = null;
        jFilterFunctionConstantCheckBox = null;
        jHBLCSettings = null;
        FadeoutSendButtonSettingRequiredLevel = false;
        FadeoutSendButtonCOMNegValue = false;
        FadeoutSendButtonCOMPosValue = false;
        FadeoutSendButtonStepMotorStepValue = false;
        FadeoutSendButtonStepMotorHomeRecalTimeValue = false;
        FadeoutSendButtonRampFunctionValue = false;
        FadeoutSendButtonValveFunctionValue = false;
        FadeoutSendButtonValveCloseFunctionValue = false;
        FadeoutSendButtonMaxCalFunctionValue = false;
        FadeoutSendButtonStepMotorSpeedValue = false;
        FadeoutSendButtonPBand = false;
        FadeoutSendButtonAlarmSettingHL = false;
        FadeoutSendButtonAlarmHysterese = false;
        FadeoutSendButtonAlarmDelay = false;
        FadeoutSendButtonFilterConstant = false;
        FadeoutSendButtonMinimumValveOpen = false;
        FadeoutSendButtonMaximumValveOpen = false;
        FadeoutSendButtonHBCPLowLimitAlarm = false;
        FadeoutSendButtonOffsetAdjInput = false;
        FadeoutSendButtonControlOutput = false;
        FadeoutSendButtonAnalogDigitalHyst = false;
        FadeoutSendButtonAnalogDigitalSetpoint = false;
        FadeoutSendButtonIFactor = false;
        SendHBDXZeroAndSpanCalibrationValues = false;
        SendMaxCalPercent = false;
        SendZeroSpanCalSelected = false;
        SetDefaultConfiguration = null;
        jButtonSetToDeafault = null;
        fc = new JFileChooser();
        fis = null;
        inputReader = null;
        outputWriter = null;
        FileSelected = false;
        BootloadData = new byte[300];
        dataCount = 0;
        BootloadChecksum = 0;
        ReadFileFinish = true;
        sequenceNumber = 0;
        receivedSequenceNumber = 0;
        BytesSend = 0;
        sequenceNumberFailCounter = 0;
        sequenceNumberKeepAliveCounter = 0;
        sequenceNumberRetriesFailCounter = 0;
        BootloadFailureOccured = false;
        gOutputStreamFailNumber = 2;
        SelectedZoomFactor = 1;
        unknownFailCounter = 0;
        gUnknownSensorFailCounter_c = 2;
        gDefaultMissingResponse_c = 2;
        // The missing-response counter starts at its default allowance of 2.
        missingResponse = gDefaultMissingResponse_c;
        SensorIDInitial_c = 1;
        // The receive states are numbered 0..4 and the callback switch uses these literal numbers,
        // so the values here must not change.
        WAIT_STX = 0;
        GET_SENSOR_ID = 1;
        GET_PAYLOAD_LENGHT = 2;
        GET_DATA = 3;
        VALIDATE_CHECKSUM = 4;
        RecieveMsgState = WAIT_STX;
        payloadUartLenght = 0;
        dataCounter = 0;
        checkSum = 0;
        // SensorIDInitial_c of 1 means the ID is read as two bytes: one at count 1 and one at
        // count 0.
        sensorIDCount = SensorIDInitial_c;
        sensorID = 0;
        progressProcentCount = 0;
        progressProcentDirection = 0;
        versionNumberAfter23042012Year = 0;
        versionNumberAfter23042012Month = 0;
        versionNumberAfter15012013Month = 0;
        versionNumberAfter13012014Month = 0;
        versionNumberAfter15012013Year = 0;
        versionNumberAfter13012014Year = 0;
        versionNumberAfter22052015Day = 0;
        versionNumberAfter22052015Year = 0;
        versionNumberAfter22052015Month = 0;
        versionNumberAfter06062016Day = 0;
        versionNumberAfter06062016Year = 0;
        versionNumberAfter06062016Month = 0;
        versionNumberAfter15092017Day = 0;
        versionNumberAfter15092017Month = 0;
        versionNumberAfter15092017Year = 0;
        versionNumberAfter23042018Day = 0;
        versionNumberAfter23042018Month = 0;
        versionNumberAfter23042018Year = 0;
        versionNumberAfter08012019Day = 0;
        versionNumberAfter08012019Month = 0;
        versionNumberAfter08012019Year = 0;
        alarmSettingHL = 0;
        NotForThisSensorCounter = 0;

        // Frame: STX, sensor ID (2 bytes), payload length, payload, 16-bit checksum of inverted bytes
        Callback = new UartCallbackInterface()
        {

            // Called with each chunk of received bytes; a frame may span several calls because the
            // parser state lives in fields, not locals.
            public void update(byte[] readBuffer, int length)
            {
                int readBufIndex = 0;

                while (length != 0)
                {
                    // Every received byte restarts timer 7 with 50, so it only runs its task after
                    // a gap in the incoming bytes.
                    timer7.cancel();
                    TimerToDo(50, 7);
                    length--;

                    switch (RecieveMsgState)
                    {
                        // A frame starts only on byte 0x02; bytes before it are skipped, and every
                        // frame counter is reset here.
                        case 0 : // WAIT_STX
                            if (readBuffer[readBufIndex] == 2)
                            {
                                RecieveMsgState = GET_SENSOR_ID;
                                payloadUartLenght = 0;
                                dataCounter = 0;
                                sensorIDCount = SensorIDInitial_c;
                                sensorID = 0;
                                checkSum = 0;
                            }
                            break;

                        case 1 : // GET_SENSOR_ID
                            // Java bytes are signed; adding 256 to a negative value gives the
                            // unsigned 0..255 byte, e.g. -3 becomes 253.
                            if (readBuffer[readBufIndex] < 0)
                            {
                                int temp = (256 + readBuffer[readBufIndex]);
                                // Each byte adds its 16-bit inverse to the checksum, e.g. byte
                                // 0x03 adds 0xFFFC; the sum is then cut to 16 bits.
                                checkSum = (int) (checkSum + (temp ^ 0xFFFF));
                            }
                            else
                            {
                                checkSum = (int) (checkSum + (readBuffer[readBufIndex] ^ 0xFFFF));
                            }

                            // Keeps only the low 16 bits so the running sum can be compared with
                            // the two-byte checksum at the end of the frame.
                            checkSum = (int) (0x0000FFFF & checkSum);

                            int tempSens = readBuffer[readBufIndex];
                            // The first sensor ID byte is the low byte and the second the high
                            // byte; with sensorIDCount starting at 1, the first byte decrements it
                            // to 0 and the second finds 0.
                            if (!(sensorIDCount-- == 0))
                            {
                                
                                if (tempSens < 0)
                                {
                                    sensorID = (int) (256 + tempSens);
                                }
                                else
                                {
                                    sensorID = (int) tempSens;
                                }
                            }
                            else
                            {
                                if (tempSens < 0)
                                {
                                    // High byte shifted up 8, e.g. low 0xA3 and high 0x80 give
                                    // 0x80A3, which is 32931, the ID this tool expects.
                                    sensorID = sensorID + ((256 + tempSens) << 8);
                                }
                                else
                                {
                                    sensorID = (int) (sensorID + (tempSens << 8));
                                }

                                // Restored here so the next frame also reads two ID bytes, even if
                                // no new STX reset were to happen first.
                                sensorIDCount = SensorIDInitial_c;
                                RecieveMsgState = GET_PAYLOAD_LENGHT;
                            }
                            
                            break;

                        case 2 : // GET_PAYLOAD_LENGHT
                            if (readBuffer[readBufIndex] < 0)
                            {
                                int temp = (256 + readBuffer[readBufIndex]);
                                checkSum = (int) (checkSum + (temp ^ 0xFFFF));
                            }
                            else
                            {
                                checkSum = (int) (checkSum + (readBuffer[readBufIndex] ^ 0xFFFF));
                            }

                            checkSum = (int) (0x0000FFFF & checkSum);

                            // Masking with 0x00FF reads the length as unsigned, giving 0..255
                            // payload bytes.
                            payloadUartLenght = ((int) readBuffer[readBufIndex] & 0x00FF);
                            RecieveMsgState = GET_DATA;
                            break;

                        case 3 : // GET_DATA
                            // A frame whose length would not fit in payloadData, keeping two slots
                            // spare, is dropped and the parser restarts.
                            if (payloadUartLenght < payloadData.length - 2)
                            {

                                // Post-decrement: the byte read once the count has reached zero is
                                // the first checksum byte, not payload, so it is stored without
                                // adding it to the checksum. After N payload bytes it sits at
                                // index N.
                                if (payloadUartLenght-- == 0)
                                {
                                    // dataCounter is not advanced, so VALIDATE_CHECKSUM reads this
                                    // low checksum byte back from the same index.
                                    payloadData[dataCounter] = readBuffer[readBufIndex];
                                    RecieveMsgState = VALIDATE_CHECKSUM;
                                }
                                else
                                {
                                    if (readBuffer[readBufIndex] < 0)
                                    {
                                        int temp = (256 + readBuffer[readBufIndex]);
                                        checkSum = (int) (checkSum + (temp ^ 0xFFFF));
                                    }
                                    else
                                    {
                                        checkSum = (int) (checkSum + (readBuffer[readBufIndex] ^ 0xFFFF));
                                    }

                                    checkSum = (int) (0x0000FFFF & checkSum);
                                    // Payload bytes are summed into the checksum as well as
                                    // stored; only the two checksum bytes are left out of it.
                                    payloadData[dataCounter++] = readBuffer[readBufIndex];
                                }
 
                                // This break leaves the switch, so the else branch below is the
                                // only path to the reset.
                                break;
                            }
                            else
                            {
                                resetUartStateMachine();
                            }

                            break;

                        case 4 : // VALIDATE_CHECKSUM
                            // The received checksum is little-endian: the low byte was stored in
                            // GET_DATA and the high byte is the current input byte.
                            int receivedChecksum = 0;
                            if (payloadData[dataCounter] < 0)
                            {
                                int temp = (int) payloadData[dataCounter];
                                temp = (256 + temp);
                                receivedChecksum = temp;
                            }
                            else
                            {
                                receivedChecksum = (int) payloadData[dataCounter];
                            }

                            if (readBuffer[readBufIndex] < 0)
                            {
                                int temp = (int) readBuffer[readBufIndex];
                                temp = (256 + temp);
                                receivedChecksum = (int) (receivedChecksum + (temp << 8));
                            }
                            else
                            {
                                receivedChecksum = (int) (receivedChecksum + (readBuffer[readBufIndex] << 8));
                            }

                            // A frame with a bad checksum is ignored quietly; the buffer is still
                            // cleared and the parser reset below.
                            if (checkSum == receivedChecksum)
                            {
                                // connectedSensorID is set before the ID check, so it also holds
                                // the ID of a foreign sensor just before the frame closes.
                                connectedSensorID = sensorID;
                                timer7.cancel();
                                // Only frames from the sensor ID given to the base constructor
                                // update the settings; a valid frame from any other ID closes this
                                // tool's frame.
                                if (sensorID == 32931)
                                {
                                    UpdateSettings();

                                }
                                else
                                {
                                    closeFrame();
                                }

                            }

                            // Clears 300 entries; this count has to stay no larger than
                            // payloadData or the loop would throw.
                            for (int x = 0; x < 300; x++)
                            {
                                payloadData[x] = 0;
                            }

                            resetUartStateMachine();
                            break;

                        // Any unknown state falls back to waiting for STX, so the parser recovers
                        // on the next 0x02 byte.
                        default : 
                            RecieveMsgState = WAIT_STX;
                    }

                    // Moves to the next input byte whatever the state did, so each loop pass uses
                    // exactly one byte of the buffer.
                    readBufIndex++;
                }
            }
        };

        jHBLCCommunicationSetting = null;
        jSaveFileButton = null;
        jRestoreSettingButton = null;
        SaveSettings = null;
        RestoreSettings = null;
        AlarmRelayFunction = null;
        jComboBoxAlarmRelayFunction = null;
        UpdateSucces = null;
        jAlarmRelayFunctionCheckBox = null;
        StartHBDXCalibration = false;
        StartHBDXCalZeroOrMaxCal = 0;
        // Called last so the GUI is built only after every inherited field above has its starting
        // value.
        initialize();
    }
}
