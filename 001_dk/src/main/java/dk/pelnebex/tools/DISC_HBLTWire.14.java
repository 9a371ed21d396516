package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Timer;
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

@SuppressWarnings("unused")
public class DISC_HBLTWire extends HBToolBase {
    private JPanel jPanel6 = null;  //  @jve:visual-info  decl-index=0 visual-constraint="0,0"

    private JPanel jPanel10 = null;  //  @jve:visual-info  decl-index=0 visual-constraint="0,0"

    private JPanel jPanel1 = null;  //  @jve:visual-info  decl-index=0 visual-constraint="10,10"

    private JTextField jTextPaneSettingRequiredLevel = null;

    private JButton jButton3 = null;

    private JTextField jTextPanePBand = null;

    // The text label for clear identifying what the settings are aimed for in the column left of the config JText boxes.
    private JLabel SettingRequiredLevel = null;
    private JLabel OutputRangeTextLabel = null;
    private JLabel RMSCurrentText = null;
    private JLabel StepperMotorHoldingCurrentText = null;
    private JLabel AlarmSetting = null;
    private JLabel AlarmDelay = null;
    private JLabel MinimumValveOpeninglabel = null;
    private JLabel MaximumValveOpeninglabel = null;
    private JLabel sensorIDlabel = null;
    private JLabel PBand = null;
    private JTextField jTextPaneAlarmDelay = null;

    private JTextField jTextPaneAlarmSetting = null;

    private JCheckBox jSettingRequiredLevelCheckBox = null;

    boolean SettingFileLoaded = false;

    String settingFileLoadedName = null;

    private JLabel SoftwareVersion = null;

    // When the checkbox for setting required level is selected, this value is setted
    boolean SettingRequiredLevelSelected = false;

    boolean OilCycleSelected = false;

    boolean PBandSelected = false;

    boolean ShowConfigurationSelected = false;

    int countDownForSync = 0;

    boolean OilValveOpenTimeSelected = false;

    boolean AlarmSettingsSelected = false;

    boolean AlarmDelaySelected = false;

    boolean AlarmNumberOilCycleSeleceted = false;

    boolean MechanicalTypeFunctionSelected = false;

    boolean FilterFunctionConstSelected = false;

    boolean AlarmDelaySeleceted = false;

    boolean OffsetLength100Seleceted = false;

    boolean OffsetMinimumLengthSeleceted = false;

    boolean SelectedCalibrationFunction = false;

    boolean tempOffsetFunctionSelected = false;

    int SelectedtempOffsetRange = 0;

    int SelectedRefrigerantType = 0;

    int SelectedStandpipeSize = 2;

    int SelectedMechanicalType = 5;

    int SelectedMeasurementLength = 0;

    boolean SelectedOffsetCal = false;

    int SelectedControlOutput = 0;

    boolean SelectedOutputRange = false;

    // Combo boxes
    int SelectedRMSCurrentValue = 2;

    int SelectedHoldingCurrentValue = 2;

    boolean CalibrationFunctionSelected = false;
    boolean RefrigerantFunctionSelected = false;
    boolean StandPipeSizeSelected = false;
    boolean MeasurementLengthFunctionSelected = false;
    boolean SelectedHighLowAlarm = true;
    boolean SettingHighLowAlarmSelected = false;
    boolean SelectedAlarmRelayFunction = false;
    boolean AlarmRelayFunctionSelected = false;
    boolean RMSCurrentSelected = false;
    boolean SensorIDSelected = false;
    boolean SelectedControlLevelMode = false;
    boolean StepperMotorHoldingCurrentSelected = false;
    boolean HomeRecalTimeSelected = false;
    boolean StepMotorStepsSelected = false;
    boolean StepMotorSpeedSelected = false;
    boolean SelectedOutpurDirectionMode = false;
    boolean ControlLevelModeSelected = false;
    boolean OutputDirectionModeSelected = false;
    boolean ControlOutputSelected = false;
    boolean OutputRangeSelected = false;
    boolean ControlOuputSettingSelected = false;
    boolean SelectedLevelDetection = true;
    boolean LevelDetectionSelected = false;
    boolean AlarmHystereseSelected = false;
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
    boolean eraseEEPROMSelected = false;

    private JCheckBox jAlarmDelayCheckBox = null;

    private JCheckBox jPBandCheckBox = null;

    private JCheckBox jAlarmSettingCheckBox = null;

    private JCheckBox SendZeroSpanValueCheckBox = null;

    private JLabel jLabelPicture = null;
    private JLabel jLabelPictureYouTubeInstruction = null;

    private JTextPane jTextPane = null;

    private JProgressBar jProgressBarProcent = null;

    private Color DefaultColor = new Color(0xFF);

    private JPanel jPanelText = null;

    private JLabel SetConfiguration = null;

    boolean StartHBDXCalibration = false;

    int StartHBDXCalZeroOrMaxCal = 0;

    Byte[] serialMsg = new Byte[100];

    Byte[] serialGetConfMsg = new Byte[100];

    int payloadlength = 0;

    int Configpayloadlength = 0;

    Timer timer7;

    private JLabel FilterFunctionConstant = null;

    private JTextField jTextPaneFilterFunctionConstant = null;

    private JCheckBox jFilterFunctionConstantCheckBox = null;

    private JComboBox<String> jComboBoxControlOutput = null;

    private JCheckBox jControlOutputCheckbox = null;

    private JLabel ControlOutput = null;

    /* JPanel where all HBLC_Settings is placed */
    private JPanel jHBLCSettings = null;

    boolean FadeoutSendButtonSettingRequiredLevel = false;

    boolean FadeoutSendButtonCOMNegValue = false;
    boolean FadeoutSendButtonCOMPosValue = false;
    boolean FadeoutSendButtonStepMotorStepValue = false;

    /* HBDX Calibration variables */
    boolean SendMaxCalPercent = false;

    public DISC_HBLTWire() {
        // 32912 is the sensor ID this tool serves; the receive callback compares against the same
        // literal, so both must change together.
        super(32912); // Pass in sensorID.

        int i = ToolTipManager.sharedInstance().getInitialDelay();
        // The value just read is overwritten at once; only these fixed delays take effect. They
        // change the shared ToolTipManager, so every window in the application gets them.
        i = 350; // shortens inital delay -- hard coded
        ToolTipManager.sharedInstance().setInitialDelay(i);
        // 60000 ms keeps a tooltip visible for one minute.
        i = 60000; // delay dismiss tooltip time
        ToolTipManager.sharedInstance().setDismissDelay(i);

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
        FadeoutSendButtonOffsetAdjInput = false;
        FadeoutSendButtonControlOutput = false;
        SendHBDXZeroAndSpanCalibrationValues = false;
        SendZeroSpanCalSelected = false;
        SetDefaultConfiguration = null;
        jButtonSetToDeafault = null;

        // Bootload hex values
        fc = new JFileChooser();
        fis = null;
        inputReader = null;
        outputWriter = null;

        // Bootload for reading from file to STM
        FileSelected = false;
        // 300 bytes of buffer for one bootload block read from the file.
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
        // The missing-response allowance starts at its default of 2.
        missingResponse = gDefaultMissingResponse_c;
        SensorIDInitial_c = 1;

        // States of the receive state machine
        WAIT_STX = 0;
        GET_SENSOR_ID = 1;
        GET_PAYLOAD_LENGHT = 2;
        GET_DATA = 3;
        VALIDATE_CHECKSUM = 4;
        // The parser starts by waiting for a start byte, so bytes before the first start byte are
        // ignored.
        RecieveMsgState = WAIT_STX;
        payloadUartLenght = 0;
        dataCounter = 0;
        checkSum = 0;
        sensorIDCount = SensorIDInitial_c;
        sensorID = 0;
        progressProcentCount = 0;
        // Used to move progress bar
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

        /* Alignment for refrigerant, TextMeasurementLength, MeasuringPiperSize and OffsetLength */
        textRefrigerant = null;
        TextMeasurementLength = null;
        MeasuringPiperSize = null;
        OffsetLength = null;
        OffsetLengthMinimum = null;
        workingtemplabel = null;

        NotForThisSensorCounter = 0;
        AdministratorRights = false;

        // Recieve uart data in this function, and check if they are valid. If valid and from this sensor, the settings are updated.
        Callback = new UartCallbackInterface() {
            @Override
            public void update(byte[] readBuffer, int length) {

                int readBufIndex = 0;
                // Bytes are handled one at a time across calls, so a frame split over several
                // update calls is rebuilt from the state kept in fields.
                while (length != 0) {

                    // -----------------------------------------------------------------------
                    // Restart the communication timeout timer
                    timer7.cancel();
                    TimerToDo(50, 7);

                    // -----------------------------------------------------------------------
                    // Get one character from the recieve buffer
                    length--;

                    // -----------------------------------------------------------------------
                    // Check for Start of frame
                    switch (RecieveMsgState) {
                    // -----------------------------------------------------------------------
                    // Waiting for Start of Frame (WAIT_STX)
                        case 0:
                            // A frame starts on byte value 2; any other byte here is dropped, so
                            // the parser resynchronises on the next 2 after noise or a broken
                            // frame. All per-frame counters are cleared here, so leftovers from an
                            // aborted frame never leak into the next one.
                            if (readBuffer[readBufIndex] == 2) {
                                RecieveMsgState = GET_SENSOR_ID;
                                payloadUartLenght = 0;
                                dataCounter = 0;
                                sensorIDCount = SensorIDInitial_c;
                                sensorID = 0;
                                checkSum = 0;
                            }
                            break;

                        // -----------------------------------------------------------------------
                        // Get Sensor ID from message (GET_SENSOR_ID)
                        case 1:

                            // Make a checksum
                            if (readBuffer[readBufIndex] < 0) {
                                // Java bytes are signed, so values 128..255 arrive as negatives;
                                // adding 256 gives the unsigned value the sender summed. Each byte
                                // adds its complement to the 16-bit sum, e.g. byte 0x05 adds
                                // 0xFFFA.
                                int temp = 256 + readBuffer[readBufIndex];
                                checkSum += (temp) ^ 0xFFFF;
                            } // end if
                            else {
                                checkSum += readBuffer[readBufIndex] ^ 0xFFFF;
                            } // end else
                            // The sum is masked after every byte so it stays within 0..0xFFFF and
                            // can be compared directly with the two received checksum bytes.
                            checkSum &= 0xFFFF; // keep 16 bits


                            int tempSens = readBuffer[readBufIndex];
                            // The sensor ID is two bytes, low byte first. sensorIDCount starts at
                            // SensorIDInitial_c (1): the first byte sets the low part, the
                            // post-decrement then hits 0 and the second byte is added shifted by
                            // 8, e.g. 0x90, 0x80 gives 0x8090 = 32912.
                            if (sensorIDCount-- == 0) {
                                if (tempSens < 0) {
                                    sensorID += (256 + tempSens) << 8;
                                }
                                else {
                                    sensorID += tempSens << 8;
                                }
                                sensorIDCount = SensorIDInitial_c;
                                RecieveMsgState = GET_PAYLOAD_LENGHT;
                            }
                            else {
                                if (tempSens < 0) {
                                    // Assignment rather than addition, so the low byte replaces
                                    // whatever ID the previous frame left behind.
                                    sensorID = 256 + tempSens;
                                }
                                else {
                                    sensorID = tempSens;
                                }
                            }
                            break;

                        // -----------------------------------------------------------------------
                        // Expect to recieve a lenght byte. Get this and expect payload next (GET_PAYLOAD_LENGHT)
                        case 2:
                            // Make a checksum
                            if (readBuffer[readBufIndex] < 0) {
                                int temp = 256 + readBuffer[readBufIndex];
                                checkSum += (temp) ^ 0xFFFF;
                            } // end if
                            else {
                                checkSum += readBuffer[readBufIndex] ^ 0xFFFF;
                            } // end else
                            checkSum &= 0xFFFF; // keep 16 bits

                            // Masked with 0xFF so a length byte above 127 reads as 128..255
                            // instead of a negative count.
                            payloadUartLenght = readBuffer[readBufIndex] & 0xFF;
                            RecieveMsgState = GET_DATA;
                            break;

                        // -----------------------------------------------------------------------
                        // Get all Payload data from to frame (GET_DATA)
                        case 3:
                            // Frames whose remaining length would not fit in payloadData, leaving
                            // room for the checksum bytes, abort the frame instead of writing past
                            // the buffer.
                            if (payloadUartLenght < payloadData.length - 2) {
                                // The length counts the payload bytes plus the low checksum byte.
                                // When the post-decrement finds 0 the current byte is the checksum
                                // low byte: it is stored at dataCounter without being summed or
                                // advancing the index, and state 4 reads it back from there.
                                if (payloadUartLenght-- == 0) {
                                    payloadData[dataCounter] = readBuffer[readBufIndex];
                                    RecieveMsgState = VALIDATE_CHECKSUM;
                                } // end if ---- last data byte in frame
                                else {
                                    // Make a checksum
                                    if (readBuffer[readBufIndex] < 0) {
                                        int temp = 256 + readBuffer[readBufIndex];
                                        checkSum += (temp) ^ 0xFFFF;
                                    } // end if
                                    else {
                                        checkSum += readBuffer[readBufIndex] ^ 0xFFFF;
                                    } // end else
                                    checkSum &= 0xFFFF; // keep 16 bits

                                    // Payload bytes are stored in order while dataCounter points
                                    // at the next free slot, so it ends up pointing at the stored
                                    // checksum low byte.
                                    payloadData[dataCounter++] = readBuffer[readBufIndex];
                                } // end else
                            } else {
                                resetUartStateMachine();
                            } // end else
                            break;

                        // -----------------------------------------------------------------------
                        // Validate the checksum, update the settings and wait for new frame (VALIDATE_CHECKSUM)
                        case 4:

                            int receivedChecksum = 0;
                            // Rebuilds the received checksum as an unsigned 16-bit value, low byte
                            // from payloadData and high byte from the current byte, so it matches
                            // the masked running sum.
                            if (payloadData[dataCounter] < 0) {
                                int temp = payloadData[dataCounter];
                                temp = 256 + temp;
                                receivedChecksum = temp;
                            } // end if
                            else {
                                receivedChecksum = payloadData[dataCounter];
                            } // end else

                            if (readBuffer[readBufIndex] < 0) {
                                int temp = readBuffer[readBufIndex];
                                temp = 256 + temp;
                                receivedChecksum += temp << 8;
                            } // end if
                            else {
                                receivedChecksum += readBuffer[readBufIndex] << 8;
                            } // end else

                            // Frames with a wrong checksum are silently dropped; the buffer is
                            // still cleared and the parser returns to waiting for a start byte.
                            if (checkSum == receivedChecksum) {
                                connectedSensorID = sensorID;
                                timer7.cancel(); // Communication timeout timer canceled

                                // Only frames from sensor ID 32912, the same ID passed to the base
                                // constructor, update the settings; a valid frame from any other
                                // sensor closes the frame instead. connectedSensorID is set before
                                // this test, so it records the other sensor too.
                                if (sensorID == 32912) {
                                    UpdateSettings();
                                } else {
                                    closeFrame();
                                }
                            } // end if

                            // Clear the payload buffer so data from a previous read is not reused
                            for (int x = 0; x < 300; x++) {
                                payloadData[x] = 0;
                            } // end for

                            resetUartStateMachine();
                            break;

                        // -----------------------------------------------------------------------------
                        // Reset state machine to find new frame, if in no state or unknown
                        default:
                            // An unknown state value returns to waiting for a start byte instead
                            // of stalling the parser.
                            RecieveMsgState = WAIT_STX;
                            break;
                    }

                    readBufIndex++;
                }
            }
        };

        /* JPanel for configuration all communication between computer and STM32 */
        jHBLCCommunicationSetting = null;
        /* Button to save file */
        jSaveFileButton = null;
        /* Button to restore file */
        jRestoreSettingButton = null;
        /* Button to save changed settings */
        SaveSettings = null;
        RestoreSettings = null;
        /* Label to alarm relay function */
        AlarmRelayFunction = null;
        jComboBoxAlarmRelayFunction = null;
        /* Text to inform if update succeeded */
        UpdateSucces = null;
        UpdateSucces2 = null;
        jAlarmRelayFunctionCheckBox = null;
        ControlLevelMode = null;
        jControlLevelModeCheckbox = null;
        jComboBoxControlLevelMode = null;
        jTextPaneCOMPosValue = null;
        jTextPaneCOMNegValue = null;
        jCOMPosValueCheckbox = null;
        jCOMNegValueCheckbox = null;
        COMPosValue = null;
        COMNegValue = null;
        /* JPanel where all admininstation setting is placed */
        jHBLCAdminSettings = null;
        /* JPanel where the advanced settings is place under admin tab */
        jHBLCAdminSettingsADV = null;
        TemperatureCal = null;

        // initialize runs last, after every field above is set, because building the window reads
        // some of these fields.
        initialize();
    }

    /**
     * This method initializes this
     *
     */
    public void initialize() {
        this.setSize(805, 721);
        // The content pane is built before the window is centred, and before btnShowCurrentConf is
        // read below, so that button has to be created inside getJContentPane.
        this.setContentPane(getJContentPane());
        this.setTitle("HBLT-Wire Tool - Level sensor");
        this.setResizable(false);
        this.setIconImage(Graphics.Icon);
        // Center the window
        final Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        final int w = this.getSize().width;
        final int h = this.getSize().height;
        // Centres the window: on a 1920x1080 screen the 805x721 frame goes to (557, 179).
        final int x = (dim.width - w) / 2;
        final int y = (dim.height - h) / 2;
        this.setLocation(x, y);

        // The window always opens with administrator settings turned off.
        enableAdministratorRights(false);

        // The button's own default background is saved so that it can be put back after the colour
        // is changed.
        DefaultColor = btnShowCurrentConf.getBackground();

        fadeoutControl(true);

    }

}
