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
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ToolTipManager;

/**
 * HB sensor configuration tool.<br>
 * Make it possible to update the sensor with settings from the GUI.<br>
 * Use the UART protocol to read/write settings.<br>
 * <br>
 */
public class HBX_UNA_T extends HBToolBase {

    private JPanel jContentPane = null;
    private JPanel jPanel = null;
    private JPanel commandPanel = null;
    private JTabbedPane jTabbedPane = null;
    private JPanel jPanel6 = null;
    private JPanel jPanel1 = null;
    private JButton jButton3 = null;
    private JTextField jTextPaneChangeFilterTimeConst = null;
    boolean ShowConfigurationSelected = false;
    int countDownForSync = 0;
    boolean FilterTimeConstSelected = false;
    private JCheckBox jFilterTimeConstCheckBox = null;
    private JLabel jLabelPicture = null;
    private JTextPane jTextPane = null;
    private Color color = new Color(0x000000FF);
    private Color DefaultColor = new Color(0x000000FF);
    private JPanel jPanelText = null;
    private JLabel SetConfiguration = null;
    private JLabel RestoreGetData = null;
    private JButton jSetRestoreData = null;
    private JLabel GetVersionNumber = null;
    Timer timer0;
    Timer timer1;
    Timer timer2;
    Timer timer3;
    Timer timer4;
    Timer timer5;
    Timer timer6;
    Timer timer7;
    Timer timer8;
    Timer timer9;
    Timer timer10;
    Timer timer11;
    boolean FadeoutSendButtonFilterConstant = false;
    boolean FadeoutSendButtonMinimumValveOpen = false;
    boolean FadeoutSendButtonMaximumValveOpen = false;
    JFileChooser fc = new JFileChooser();
    FileInputStream fis = null;
    BufferedReader inputReader = null;
    BufferedWriter outputWriter = null;
    boolean FileSelected = false;
    int PayloadDataSize = 512;
    int dataCount = 0;
    boolean ReadFileFinish = true;
    int BytesSend = 0;
    int outputStreamFailCounter = 0;
    int gOutputStreamFailNumber = 2;
    int unknownFailCounter = 0;
    int gUnknownSensorFailCounter_c = 2;
    int gDefaultMissingResponse_c = 2;
    /**
     * Number of polling timeouts in a row before task 4 reports that the hardware is gone.
     */
    int missingResponse = gDefaultMissingResponse_c;
    int SensorIDInitial_c = 1;
    int WAIT_STX = 0;
    int GET_SENSOR_ID = 1;
    int GET_PAYLOAD_LENGHT = 2;
    int GET_DATA = 3;
    int VALIDATE_CHECKSUM = 4;
    int RecieveMsgState = WAIT_STX;
    int payloadUartLenght = 0;
    int dataCounter = 0;
    int checkSum = 0;
    int sensorIDCount = SensorIDInitial_c;
    int sensorID = 0;
    byte[] payloadData = new byte[PayloadDataSize];
    /**
     * Bytes per sensor flash page.
     */
    int FLASH_PAGE_SIZE = 128;
    int PublicZeroCalibration = 0;
    int PublicSPANCalibration = 0;
    int PublicMAXCalibration = 0;
    int PublicCapacitanceValue = 0;
    private JProgressBar jProgressBarProcent = null;
    int progressProcentCount = 0;
    int progressProcentDirection = 0;
    String ConfigurationFilePath = null;
    int NotForThisSensorCounter = 0;
    Byte[] serialMsg = new Byte[100];
    Byte[] serialGetConfMsg = new Byte[100];
    int payloadlength = 0;
    int Configpayloadlength = 0;
    boolean SendMaxCalPercent = false;
    boolean SendHBDXZeroAndSpanCalibrationValues = false;
    private JCheckBox SendZeroSpanValueCheckBox = null;
    boolean SendZeroSpanCalSelected = false;
    boolean CalculaterSendZeroSpanSelected = false;
    boolean StartHBDXCalibration = false;
    int StartHBDXCalZeroOrMaxCal = 0;
    boolean RefrigerantFunctionSelected = false;
    int SelectedRefrigerantType = 0;
    private JPanel jHBLCAdminSettings = null;
    private JLabel OffsetCalibrateTemp = null;
    boolean offsetCalibrateFunctionSelected = false;
    boolean start4mACalFunctionSelected = false;
    boolean start20mACalFunctionSelected = false;
    boolean stopmACalFunctionSelected = false;
    boolean increasemAFunctionSelected = false;
    boolean decreasemAFunctionSelected = false;
    boolean offsetTempFunctionSelected = false;
    // High level of administrator rights are active
    boolean AdministratorRights = false;
    boolean MakezeroAndSpancalculation = false;
    private JLabel sensorIDText = null;
    boolean Atmega328PDevice = true;
    BigDecimal roundTempMinValue = null;
    BigDecimal roundTempMaxValue = null;
    BigDecimal roundDefrostStopTempValue = null;
    boolean SensorIDSelected = false;
    private JLabel lblSelectSensorType = null;

    int SelectedApplicationMode = 0;
    int SelectedSensorType = 0;
    boolean applicationTypeSelected = false;
    boolean SensorTypeSelected = false;
    boolean SendAutomaticZeroAndSpanCalibrationValues = false;

    public HBX_UNA_T() {
        super(32788);

        // The value read here is overwritten before use: tooltips appear after 350 ms and stay up
        // for 60 s.
        int time = ToolTipManager.sharedInstance().getInitialDelay();
        time = 350;
        ToolTipManager.sharedInstance().setInitialDelay(time);
        time = 60000;
        ToolTipManager.sharedInstance().setDismissDelay(time);
        initialize();
    }

    private void initialize() {
        this.setSize(805, 721);
        this.setContentPane(getJContentPane());
        this.setTitle("HBX UNA/T configuration tool");
        this.setResizable(false);
        this.setIconImage(Graphics.Icon);

        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        int w = this.getSize().width;
        int h = this.getSize().height;
        // Centres the fixed-size frame on the primary screen; the frame is not resizable, so this
        // is done once.
        int x = (dim.width - w) / 2;
        int y = (dim.height - h) / 2;
        this.setLocation(x, y);
        // The window always opens with administrator settings turned off.
        enableAdministratorRights(false);
        // This must run after the content pane is built, because that is where
        // btnShowSensorSettings gets created.
        DefaultColor = btnShowSensorSettings.getBackground();

        // The selected ID starts at 32800, which differs from the 32788 passed to the base class.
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
            // A cancelled java.util.Timer cannot be scheduled again, so each task cancels its own
            // timer before acting; TimerToDo is expected to create a new one when it is needed
            // again.
            timer0.cancel();
            SendTheMessage();
        }
    }

    class Timer1ToDoTask extends TimerTask {

        public void run() {
            timer1.cancel();
            SendWindowsCloseEvent();
        }
    }

    class Timer2ToDoTask extends TimerTask {

        public void run() {
            timer2.cancel();
            GetReadyToSendTheConfiguration();
        }
    }

    class Timer3ToDoTask extends TimerTask {

        public void run() {
            timer3.cancel();
            SendGetConfiguration();
        }
    }

    class Timer4ToDoTask extends TimerTask {

        public void run() {
            timer4.cancel();
            // Post-decrement: with the default of 2 the first timeout only counts down, and the
            // second reports lost hardware and reloads the counter.
            if (missingResponse-- <= 1) {
                missingResponse = gDefaultMissingResponse_c;
                ThisIsNewHWWeAreTalkingTo(false, 0);
            }
        }
    }

    class Timer5ToDoTask extends TimerTask {

        public void run() {
            timer5.cancel();
            SendSetConfiguration();
        }
    }

    class Timer6ToDoTask extends TimerTask {

        public void run() {
            timer6.cancel();
            SendResetToDefault();
        }
    }

    class Timer7ToDoTask extends TimerTask {

        /**
         * Unlike the other tasks this one does not cancel timer7, since the UART callback cancels
         * and reschedules it on every byte.
         */
        public void run() {
            resetUartStateMachine();
        }
    }

    class Timer8ToDoTask extends TimerTask {

        public void run() {
            timer8.cancel();
            SendStartBootload();
        }
    }

    class Timer9ToDoTask extends TimerTask {

        public void run() {
            timer9.cancel();
            SendTheBootloadMessage();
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

    /**************************************************************************
     * <b>Function:</b>closeFrame<br>
     * <b>Description:</b><br>
     * Close this frame once a reply from another sensor type is seen again<br>
     * <br>
     **************************************************************************/
    private void closeFrame() {
        // The first valid frame from another sensor ID only increments the counter; the window
        // closes, after stopping the polling and no-reply timers, from the second such frame on,
        // with a 150 ms delay on timer 1.
        if (NotForThisSensorCounter >= 1) {
            StopGetConfigurationsTimer();
            StopNoReplyTimer();
            TimerToDo(150, 1);
        }
        NotForThisSensorCounter++;
    }

    private void SendWindowsCloseEvent() {
        // Dispatching WINDOW_CLOSING runs the frame's normal close handling instead of disposing
        // the frame directly.
        this.dispatchEvent(new WindowEvent(HBX_UNA_T.this, WindowEvent.WINDOW_CLOSING));
    }

    private JButton getBtnShowSensorSettings() {
        if (btnShowSensorSettings == null) {
            btnShowSensorSettings = new JButton();
            btnShowSensorSettings.setText("Show sensor settings");
            btnShowSensorSettings.setBounds(new Rectangle(25, 30, 155, 25));
            // Only the second bounds take effect; the first call is overwritten at once.
            btnShowSensorSettings.setBounds(new Rectangle(257, 40, 192, 23));
            btnShowSensorSettings.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    // The green background marks a pending request; the original colour is saved
                    // in DefaultColor during initialize.
                    btnShowSensorSettings.setBackground(Color.GREEN.darker());
                    ShowConfigurationSelected = true;
                    SettingFileLoaded = false;
                }
            });
        }
        return btnShowSensorSettings;
    }

    /**************************************************************************
     * <b>Function:</b>UartCallbackInterface<br>
     * <b>Description:</b><br>
     * This class implement the Uart interface for receiving information from the<br>
     * UART<br>
     * <br>
     **************************************************************************/
    private UartCallbackInterface Callback = new UartCallbackInterface() {

        public void update(byte[] readBuffer, int length) {
            int readBufIndex = 0;

            // Each byte restarts the 50 ms idle timer (task 7 resets the state machine), so a
            // frame that stalls partway is dropped rather than merged with the next one.
            while (length != 0) {
                timer7.cancel();
                TimerToDo(50, 7);
                length--;
                // Frame layout: 0x02, sensor ID low byte then high byte, one length byte, payload
                // bytes, checksum low byte then high byte. The cases are the literal values of
                // WAIT_STX..VALIDATE_CHECKSUM, so those fields must keep the values 0 to 4.
                switch (RecieveMsgState) {
                    case 0:
                        // State #0 Waiting for start byte
                        if (readBuffer[readBufIndex] == (byte) 0x02) {
                            RecieveMsgState = GET_SENSOR_ID;
                            payloadUartLenght = 0;
                            dataCounter = 0;
                            sensorIDCount = SensorIDInitial_c;
                            sensorID = 0;
                            checkSum = 0;
                        }
                        break;
                    case 1: {
                        // State #1. Decode sensorID
                        if (readBuffer[readBufIndex] < 0) {
                            int temp = (int) readBuffer[readBufIndex] + 256;
                            checkSum += temp ^ 0xffff;
                        } else
                            checkSum += readBuffer[readBufIndex] ^ 0xffff;
                        checkSum = checkSum & 0xffff;
                        int tempSens = (int) readBuffer[readBufIndex];
                        // sensorIDCount starts at 1, so the first ID byte is stored as the low
                        // byte and the second is shifted in as the high byte. Example: bytes 0x14,
                        // 0x80 give 0x8014 = 32788.
                        if (sensorIDCount-- == 0) {
                            if (tempSens < 0)
                                sensorID += (256 + tempSens) << 8;
                            else
                                sensorID += tempSens << 8;
                            sensorIDCount = SensorIDInitial_c;
                            RecieveMsgState = GET_PAYLOAD_LENGHT;
                        } else {
                            if (tempSens < 0)
                                sensorID = 256 + tempSens;
                            else
                                sensorID = tempSens;
                        }
                    }
                    break;
                    case 2:
                        // State #2. Decode total payload length
                        if (readBuffer[readBufIndex] < 0) {
                            int temp = (int) readBuffer[readBufIndex] + 256;
                            checkSum += temp ^ 0xffff;
                        } else
                            checkSum += readBuffer[readBufIndex] ^ 0xffff;
                        checkSum = checkSum & 0xffff;
                        // Masking gives 0 to 255, so a one-byte length always passes the size
                        // check in state 3 with a 512-byte buffer.
                        payloadUartLenght = readBuffer[readBufIndex] & 0x00ff;
                        RecieveMsgState = GET_DATA;
                        break;
                    case 3:
                        // State #3. Get data
                        if (payloadUartLenght < payloadData.length - 2) {
                            // Once the counter reaches zero the current byte is the checksum low
                            // byte: it is stored without being summed and without advancing
                            // dataCounter, so state 4 can read it back. A length of 0 means the
                            // first byte here is already the checksum low byte.
                            if (payloadUartLenght-- == 0) {
                                payloadData[dataCounter] = readBuffer[readBufIndex];
                                RecieveMsgState = VALIDATE_CHECKSUM;
                            } else {
                                if (readBuffer[readBufIndex] < 0) {
                                    int temp = (int) readBuffer[readBufIndex] + 256;
                                    checkSum += temp ^ 0xffff;
                                } else
                                    checkSum += readBuffer[readBufIndex] ^ 0xffff;
                                checkSum = checkSum & 0xffff;
                                payloadData[dataCounter++] = readBuffer[readBufIndex];
                            }
                        } else {
                            resetUartStateMachine();
                        }
                        break;
                    case 4:
                        // State #4. Validate checksum
                        int receivedChecksum = 0;
                        // Rebuilds the received checksum from the parked low byte and the current
                        // high byte, both taken as unsigned.
                        if (payloadData[dataCounter] < 0) {
                            int temp = (int) payloadData[dataCounter];
                            temp += 256;
                            receivedChecksum = temp;
                        } else
                            receivedChecksum = payloadData[dataCounter];
                        if (readBuffer[readBufIndex] < 0) {
                            int temp = (int) readBuffer[readBufIndex];
                            temp += 256;
                            receivedChecksum += temp << 8;
                        } else
                            receivedChecksum += readBuffer[readBufIndex] << 8;
                        // A frame whose checksum does not match is dropped without notice; the
                        // buffer is still cleared and the state machine reset below.
                        if (checkSum == receivedChecksum) {
                            // The checksum matched

                            connectedSensorID = sensorID;
                            timer7.cancel();
                            // 32788 is the ID passed to the base constructor; only frames from
                            // that ID update the settings, and any other valid frame counts toward
                            // closing this window.
                            if (sensorID == 32788) {
                                UpdateSettings();
                            } else {
                                closeFrame();
                            }
                        }
                        // Clearing the whole buffer keeps bytes from a longer earlier frame out of
                        // the next shorter one.
                        for (int x = 0; x < PayloadDataSize; x++) payloadData[x] = 0;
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
    private JButton btnShowSensorSettings;
    boolean SettingFileLoaded = false;
    private JLabel textRefrigerant = null;

}
