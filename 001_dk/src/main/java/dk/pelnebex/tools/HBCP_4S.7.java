package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import dk.pelnebex.tools.ui.Graphics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ToolTipManager;

public class HBCP_4S extends HBToolBase {

    private JPanel jContentPane = null;
    private JPanel jPanel = null;
    private JPanel commandPanel = null;
    private JTabbedPane jTabbedPane = null;
    private JPanel jPanel6 = null;
    private JPanel jPanel1 = null;
    private JTextField jTextPaneChangeAlarmSetpoint = null;
    private JButton jButton3 = null;
    private JTextField jTextAlarmHyst = null;
    private JTextField jTextPaneChangeFilterTimeConst = null;
    private JCheckBox jalarmSetpointCheckBox = null;
    boolean alarmHystSelected = false;
    boolean ShowConfigurationSelected = false;
    int countDownForSync = 0;
    boolean FilterTimeConstSelected = false;
    boolean SelectedAnalogOrDigital_mode = false;
    boolean SelectedNCorNOmode = false;
    boolean analogOrDigitalModeSelected = false;
    private JCheckBox jFilterTimeConstCheckBox = null;
    private JCheckBox jalarmHystCheckBox = null;
    private JLabel jLabelPicture = null;
    private JTextPane jTextPane = null;
    private Color color = new Color(0xFF);
    private Color DefaultColor = new Color(0xFF);
    private JPanel jPanelText = null;
    private JLabel SetConfiguration = null;
    private JLabel RestoreGetData = null;
    private JButton jSetRestoreData = null;
    private JLabel GetVersionNumber = null;

    Timer timer7;
    boolean FadeoutSendButtonFlowAlarm = false;
    boolean FadeoutSendButtonFlowAlarmDelay = false;
    boolean FadeoutSendButtonTemperatureAlarm = false;
    boolean FadeoutSendButtonTemperatureMinimumAlarmDegrees = false;
    boolean FadeoutSendButtonTemperatureMaximumAlarmDegrees = false;
    boolean FadeoutSendButtonSettingRequiredLevel = false;
    boolean FadeoutSendButtonPBand = false;
    boolean FadeoutSendButtonFilterConstant = false;
    boolean FadeoutSendButtonMinimumValveOpen = false;
    boolean FadeoutSendButtonMaximumValveOpen = false;
    boolean FadeoutSendButtonValveFunctionValue = false;
    boolean FadeoutSendButtonValveCloseFunctionValue = false;
    boolean FadeoutSendButtonRampFunctionValue = false;
    JFileChooser fc = new JFileChooser();
    FileInputStream fis = null;
    BufferedReader         inputReader = null;
    BufferedWriter         outputWriter = null;
    boolean FileSelected = false;
    int PayloadDataSize = 512;
    int dataCount = 0;
    boolean ReadFileFinish = true;
    int outputStreamFailCounter = 0;
    int gOutputStreamFailNumber = 2;
    int unknownFailCounter = 0;
    int gUnknownSensorFailCounter_c = 2;
    int gDefaultMissingResponse_c = 2;
    int missingResponse = gDefaultMissingResponse_c;

    int SensorIDInitial_c = 1;
    /**
     * Receive-state values 0..4. The switch in the callback uses these literal numbers, so they
     * must stay in this order.
     */
    int WAIT_STX = 0;
    int GET_SENSOR_ID = WAIT_STX + 1;
    int GET_PAYLOAD_LENGHT = GET_SENSOR_ID + 1;
    int GET_DATA = GET_PAYLOAD_LENGHT + 1;
    int VALIDATE_CHECKSUM = GET_DATA + 1;
    int RecieveMsgState = WAIT_STX;

    int payloadUartLenght = 0;
    int dataCounter = 0;
    int checkSum = 0;
    int sensorIDCount = SensorIDInitial_c;
    int sensorID = 0;
    byte payloadData[] = new byte[PayloadDataSize];

    int FLASH_PAGE_SIZE = 128;
    int PublicZeroCalibration = 0;
    int PublicSPANCalibration = 0;
    int PublicMAXCalibration = 0;
    int PublicCapacitanceValue = 0;

    private JProgressBar jProgressBarProcent = null;
    int progressProcentCount = 0;
    int progressProcentDirection = 0;

    String ConfigurationFilePath = null;
    boolean alarmPointSelected = false;
    int NotForThisSensorCounter = 0;

    /**
     * Outgoing message buffers hold up to 100 bytes. payloadlength and Configpayloadlength track
     * how much of each is used.
     */
    Byte [] serialMsg = new Byte [100];
    Byte [] serialGetConfMsg = new Byte [100];
    int payloadlength = 0;
    int Configpayloadlength = 0;

    boolean SendMaxCalPercent = false;
    boolean SendHBDXZeroAndSpanCalibrationValues = false;
    private JCheckBox SendZeroSpanValueCheckBox = null;
    boolean SendZeroSpanCalSelected = false;
    boolean StartHBDXCalibration = false;
    int StartHBDXCalZeroOrMaxCal = 0;
    private JPanel jHBLCAdminSettings = null;
    boolean offsetCalibrateFunctionSelected = false;
    boolean start4mACalFunctionSelected = false;
    boolean start20mACalFunctionSelected = false;
    boolean stopmACalFunctionSelected = false;
    boolean increasemAFunctionSelected = false;
    boolean decreasemAFunctionSelected = false;
    boolean NCorNOModeSelected = false;
    boolean AdministratorRights = false;
    boolean MakezeroAndSpancalculation = false;
    private JLabel sensorIDText = null;
    boolean Atmega328PDevice = true;
    BigDecimal roundTempMinValue = null;
    BigDecimal roundTempMaxValue = null;
    BigDecimal roundDefrostStopTempValue = null;
    boolean SensorIDSelected = false;
    boolean StepFourSelected = false;
    boolean StepThreeSelected = false;
    boolean StepTwoSelected = false;
    boolean StepOneSelected = false;

    // Parses incoming UART frames: STX, sensor ID (2 bytes), payload length, payload, checksum (2 bytes)
    private UartCallbackInterface Callback = new UartCallbackInterface() {
        public void update(byte[] readBuffer, int length) {
            int tempSens = 0;
            int readBufIndex = 0;

            while(length != 0) {

                // Restart the inter-byte timeout that resets the state machine
                timer7.cancel();
                TimerToDo(50, 7);

                length--;
                switch(RecieveMsgState) {
                    case  0:
                        if(readBuffer[readBufIndex] == 2) {
                            RecieveMsgState = GET_SENSOR_ID;
                            payloadUartLenght = 0;
                            dataCounter = 0;
                            sensorIDCount =  SensorIDInitial_c;
                            sensorID = 0;
                            checkSum = 0;
                        }
                        break;
                    case 1:
                        if(readBuffer[readBufIndex] < 0){
                            int temp = readBuffer[readBufIndex];
                                temp = 256 + temp;
                            // Each received byte is added to the running checksum as its ones'
                            // complement within 16 bits. The byte is first mapped to 0..255, so
                            // 0xFF adds 0xFF00 and 0x00 adds 0xFFFF.
                            checkSum += (temp ^ 0xFFFF);
                        } else {
                            checkSum += (readBuffer[readBufIndex] ^ 0xFFFF);
                        }
                        // Keep only the low 16 bits so the sum wraps instead of growing. For
                        // example, 0xFFFF + 0xFF00 becomes 0xFEFF.
                        checkSum = (checkSum & 0xffff);
                        tempSens = readBuffer[readBufIndex];
                        // Two ID bytes arrive with the low byte first. The first pass stores the
                        // low byte, and the second adds the next byte shifted up by 8. Bytes 0x11
                        // then 0x80 give 0x8011, which is 32785.
                        if(sensorIDCount-- != 0) {
                            if(tempSens < 0) {
                                    sensorID = 256 + tempSens;
                            } else {
                                    sensorID = tempSens;
                            }
                        } else {
                            if(tempSens < 0) {
                                // The shift binds tighter than the addition inside the
                                // parentheses, so this computes (256 + tempSens) << 8.
                                sensorID = sensorID + (256 + tempSens << 8);
                            } else {
                                sensorID = sensorID + (tempSens << 8);
                            }
                            // Rearm the counter for the next frame's two ID bytes before moving on
                            // to the length byte.
                            sensorIDCount = SensorIDInitial_c;
                            RecieveMsgState = GET_PAYLOAD_LENGHT;
                        }
                        break;
                    case 2:
                        if(readBuffer[readBufIndex] < 0) {
                            int temp = readBuffer[readBufIndex];
                                temp = 256 + temp;
                            checkSum += (temp ^ 0xFFFF);
                        } else {
                            checkSum += (readBuffer[readBufIndex] ^ 0xFFFF);
                        }
                        checkSum = (checkSum & 0xffff);
                        // The length is a single unsigned byte, so the payload is 0..255 bytes
                        // long. A zero length sends the next byte straight to the checksum branch.
                        payloadUartLenght = (readBuffer[readBufIndex] & 0xff);
                        RecieveMsgState = GET_DATA;
                        break;
                    case 3:
                        // A declared length that would not leave room for the trailing checksum
                        // bytes in payloadData drops the frame. With a 512-byte buffer, every
                        // one-byte length passes.
                        if(payloadUartLenght < (payloadData.length - 2)) {
                            // Post-decrement: this branch runs exactly as many times as the length
                            // byte, and the following byte then takes the else branch.
                            if(payloadUartLenght-- != 0) {
                                if(readBuffer[readBufIndex] < 0) {
                                    int temp = readBuffer[readBufIndex];
                                        temp = 256 + temp;
                                    checkSum += (temp ^ 0xFFFF);
                                } else {
                                    checkSum += (readBuffer[readBufIndex] ^ 0xFFFF);
                                }
                                checkSum = (checkSum & 0xffff);
                                payloadData[dataCounter++] =  (byte)readBuffer[readBufIndex];
                            } else {
                                // First checksum byte is stored after the payload
                                payloadData[dataCounter] = readBuffer[readBufIndex];
                                RecieveMsgState = VALIDATE_CHECKSUM;
                            }
                        } else {
                            resetUartStateMachine();
                        }
                        break;
                    case 4:
                        int receivedChecksum = 0;

                        // Rebuild the received checksum from the low byte, which was stashed after
                        // the payload, plus this byte as the high byte.
                        if(payloadData[dataCounter] < 0) {
                            int temp = payloadData[dataCounter];
                                temp = 256 + temp;
                            receivedChecksum = temp;
                        } else {
                            receivedChecksum = payloadData[dataCounter];
                        }

                        if(readBuffer[readBufIndex] < 0) {
                            int temp = readBuffer[readBufIndex];
                                temp = 256 + temp;
                         receivedChecksum = receivedChecksum + (temp << 8);
                        } else {
                            receivedChecksum = receivedChecksum + ((readBuffer[readBufIndex] << 8));

                        }

                        // The comparison is against the running sum without the two checksum
                        // bytes. A match means both the ID and the payload arrived intact.
                        if(checkSum == (receivedChecksum)) {
                            connectedSensorID = sensorID;


                            // Stop the inter-byte timeout, since the frame is complete. The next
                            // incoming byte restarts it.
                            timer7.cancel();
                            // Only frames carrying this tool's sensor ID, the value passed to the
                            // base constructor, update the settings. Any other valid sender counts
                            // toward closing the window.
                            if((32785) == sensorID) {
                                UpdateSettings();
                            } else {
                                closeFrame();
                            }

                        }
                        // Clear the whole buffer after every frame, valid or not, so no bytes from
                        // this frame remain in it.
                        for(int x=0;x<PayloadDataSize;x++){
                            payloadData[x] = (byte)0;
                        }
                        resetUartStateMachine();
                        break;
                    default:
                        RecieveMsgState = WAIT_STX;
                        break;
                }
                readBufIndex++;
            }
        }
    };

    private JPanel jPanelHBMSSettings1 = null;
    private JPanel jPanelCommunicationSettings = null;
    private JButton jSaveFileButton = null;
    private JButton jRestoreSettingButton = null;
    private JLabel SaveSettings = null;
    private JLabel RestoreSettings = null;
    private JLabel UpdateSucces = null;
    private JComboBox<String> jComboBoxanalogOrDigitalMode = null;
    boolean SettingFileLoaded = false;

    public HBCP_4S() {
        super(32785);
        // Tooltips appear after 350 ms and stay up for 60 s. The initial read value is discarded.
        int initialDelay = ToolTipManager.sharedInstance().getInitialDelay();
        initialDelay = 350;
        ToolTipManager.sharedInstance().setInitialDelay(initialDelay);
        initialDelay = 60000;
        ToolTipManager.sharedInstance().setDismissDelay(initialDelay);
        initialize();
    }

    private void initialize() {
        setSize(805, 721);
        setContentPane(getJContentPane());
        setTitle("HBCP 4S Tool - Compressor protection sensor 4 steps");
        setResizable(false);
        setIconImage(Graphics.Icon);
        // Center the frame on the screen
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // This is taken after setSize so the centering uses the fixed 805x721 frame size.
        int w = getSize().width;
        int h = getSize().height;
        int x = (dim.width - w) / 2;
        int y = (dim.height - h) / 2;
        setLocation(x, y);
        enableAdministratorRights(false);
        // Capture the button's look-and-feel background so it can be restored after being
        // highlighted green.
        DefaultColor = btnShowSensorSettings.getBackground();
        SelectedSensorIDValue = 32800;
    }

    private JPanel getJContentPane() {
        if (jContentPane == null) {
            jContentPane = new JPanel();
            jContentPane.setLayout(new BorderLayout());
            jContentPane.add(getJPanel(), BorderLayout.CENTER);
        }
        return jContentPane;
    }

    class Timer0ToDoTask extends TimerTask {
        public void run() {
            timer0.cancel(); //Terminate the timer thread
            SendTheMessage();

        }
    }

    class Timer1ToDoTask extends TimerTask {
        public void run() {
                timer1.cancel(); //Terminate the timer thread
                SendWindowsCloseEvent();
            }
    }

    class Timer2ToDoTask extends TimerTask {
        public void run() {
            timer2.cancel(); //Terminate the timer thread
            GetReadyToSendTheConfiguration();

        }
    }

    class Timer3ToDoTask extends TimerTask {
        public void run() {
            timer3.cancel(); //Terminate the timer thread
            SendGetConfiguration();
        }
    }

    class Timer4ToDoTask extends TimerTask {
        public void run() {
            timer4.cancel(); //Terminate the timer thread
            // Post-decrement: with a default of 2, the hardware is reported as gone on the second
            // expiry without a reply. The counter is then rearmed.
            if(missingResponse-- <= 1) {
                missingResponse = gDefaultMissingResponse_c;
                ThisIsNewHWWeAreTalkingTo(false,0);
            }
        }
    }

    class Timer5ToDoTask extends TimerTask {
        public void run() {
            timer5.cancel(); //Terminate the timer thread
            SendSetConfiguration();

        }
    }

    class Timer6ToDoTask extends TimerTask {
        public void run() {
            timer6.cancel(); //Terminate the timer thread
            SendResetToDefault();

        }
    }

    class Timer7ToDoTask extends TimerTask {
        public void run() {
            // This fires when no byte arrives within the timeout. It drops any partial frame so
            // the next STX starts cleanly.
            resetUartStateMachine();
        }
    }

    class Timer8ToDoTask extends TimerTask {
        public void run() {
            timer8.cancel();
        }
    }

    class Timer9ToDoTask extends TimerTask {
        public void run() {
            timer9.cancel();
        }
    }

    class Timer10ToDoTask extends TimerTask {
        public void run() {
            timer10.cancel();
        }
    }

    class Timer11ToDoTask extends TimerTask {
        public void run() {
            timer11.cancel();
        }
    }


    private void closeFrame() {
        // The first valid frame from another sensor is tolerated. The second stops the polling and
        // reply timers and schedules the window to close 150 ms later.
        if(NotForThisSensorCounter >= 1) {
            StopGetConfigurationsTimer();
            StopNoReplyTimer();
            TimerToDo(150, 1);
        }
        NotForThisSensorCounter++;

    }


    private void SendWindowsCloseEvent() {
                // A synthetic closing event goes through the normal window-closing handling rather
                // than disposing the frame directly.
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    private JButton getBtnShowSensorSettings() {
        if (btnShowSensorSettings == null) {
            btnShowSensorSettings = new JButton();
            btnShowSensorSettings.setText("Show sensor settings");
            btnShowSensorSettings.setBounds(new Rectangle(25, 30, 155, 25));
            // The second setBounds overrides the first, so only 257,40 192x23 takes effect.
            btnShowSensorSettings.setBounds(new Rectangle(257, 40, 192, 23));
            btnShowSensorSettings
                    .addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            // Green marks the request as pending. DefaultColor holds the colour to
                            // revert to.
                            btnShowSensorSettings.setBackground(Color.GREEN.darker());
                            ShowConfigurationSelected = true;
                            // Showing live settings means the displayed values no longer come from
                            // a loaded file.
                            SettingFileLoaded = false;
                        }
                    });
        }
        return btnShowSensorSettings;
    }
}
