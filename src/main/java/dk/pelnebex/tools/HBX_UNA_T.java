/*
 * Swing window that configures and calibrates one sensor type over a serial port. It polls the
 * sensor with a short request about every half second. The receive callback's state machine checks
 * each framed reply, and settings replies from this sensor's ID are decoded into the Edit
 * Configuration and Calibration tabs, including the X-scale bar. Buttons set a pending-action
 * flag, stop polling and schedule SendSetConfiguration or SendResetToDefault. Those build
 * serialMsg, write a lone 0x02 byte and leave the full frame to a timer. Numbered one-shot
 * java.util.Timer jobs carry most steps, and settings can be saved to and loaded from a text file.
 */
package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import java.awt.Color;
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
import dk.pelnebex.tools.ui.Graphics;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.File;
import java.math.RoundingMode;
import javax.swing.JOptionPane;
import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.BorderFactory;
import javax.swing.border.Border;
import java.awt.EventQueue;
import java.io.OutputStream;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;
import dk.pelnebex.tools.common.file.TextFileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import javax.swing.ToolTipManager;

/**
 * Fields such as serialPortHandler, simulateRights, WithoutAutomaticallyUpdate, connectedSensorID
 * and SelectedSensorIDValue are used here without being declared, so they are inherited through
 * HBToolBase. The constructor passes 32788 up, the same ID that the receive callback requires
 * before it decodes a frame as a settings reply.
 */
public class HBX_UNA_T extends HBToolBase {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel = null;
	private JPanel commandPanel = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel6 = null;
	private JPanel jPanel1 = null;
	private JButton jButton3 = null;
	private JTextField jTextPaneChangeFilterTimeConst = null;
	private JLabel FilterTimeConstant = null;
	/**
	 * When true, the settings reply that brings countDownForSync to zero copies the sensor's
	 * values into the edit controls and unticks their check boxes. That sync then sets this flag
	 * back to false.
	 */
	boolean ShowConfigurationSelected;
	/**
	 * Number of settings replies to let pass before a sync. The arming paths set it to 2, and each
	 * 0x22 reply lowers it by one while it is above zero. With 2, the first reply brings it to 1
	 * and the second, reaching 0, performs the sync.
	 */
	int countDownForSync;
	/**
	 * Mirrors the filter time check box. When true, the combined set message in
	 * SendSetConfiguration carries tag 2 followed by the parsed filter time.
	 */
	boolean FilterTimeConstSelected;
	private JCheckBox jFilterTimeConstCheckBox = null;
	private JLabel jLabelPicture = null;
	private JTextPane jTextPane = null;
    private Color color = new Color(0x000000FF);
    private Color DefaultColor = new Color(0x000000FF);
	private JPanel jPanelText = null;
	private JLabel SetConfiguration;
	private JLabel RestoreGetData;
	private JButton jSetRestoreData;
	private JLabel GetVersionNumber;
	/**
	 * One java.util.Timer per numbered job. TimerToDo stores a fresh Timer here on each
	 * scheduling, and each task cancels its own Timer when it runs so the thread ends. Job 0 sends
	 * serialMsg, 1 closes the window, 2 builds the poll request and 3 sends it, 4 is the reply
	 * timeout. Job 5 builds a set message, 6 a reset message, 7 resets the receiver, 8 builds a
	 * bootload message and 9 sends it. Jobs 10 and 11 only cancel themselves.
	 */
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

	/**
	 * ValidateVariable sets this while the filter time text is invalid. Save to sensor is
	 * re-enabled only when this flag and the two valve flags are all false.
	 */
	boolean FadeoutSendButtonFilterConstant;
	boolean FadeoutSendButtonMinimumValveOpen;
	boolean FadeoutSendButtonMaximumValveOpen;
    /**
     * A single chooser shared by the save and load buttons; each use resets its filters before
     * showing the dialog.
     */
    JFileChooser fc = new JFileChooser();
	FileInputStream fis;
	BufferedReader inputReader;
	BufferedWriter outputWriter;
	boolean FileSelected;
    /**
     * Size of the receive buffer payloadData. The length byte is read as 0 to 255, so the payload
     * plus the parked low checksum byte always fit.
     */
    int PayloadDataSize = 512;
	int dataCount;
    boolean ReadFileFinish = true;
	int BytesSend;

	/**
	 * Counts consecutive IOExceptions when writing to the serial output stream. A successful write
	 * sets it back to 0. HandleOutputStreamError is called once the count reaches
	 * gOutputStreamFailNumber, which is on the second failure in a row and on each one after it.
	 */
	int outputStreamFailCounter;
    int gOutputStreamFailNumber = 2;

	int unknownFailCounter;
    int gUnknownSensorFailCounter_c = 2;
    int gDefaultMissingResponse_c = 2;
    /**
     * Countdown of polls without a settings reply. Timer4ToDoTask lowers it and, once it finds 1
     * or less, reports the sensor as unavailable and sets it back to 2. Two missed replies in a
     * row are therefore needed, and any settings reply in between restores 2.
     */
    int missingResponse = gDefaultMissingResponse_c;
    int SensorIDInitial_c = 1;

    /**
     * Receive states. WAIT_STX has no initializer, so it is 0, and the others are 1 to 4. The
     * callback's switch uses the literal labels 0 to 4, so these values and those labels must
     * change together.
     */
    int WAIT_STX;
    int GET_SENSOR_ID = 1;
    int GET_PAYLOAD_LENGHT = 2;
    int GET_DATA = 3;
    int VALIDATE_CHECKSUM = 4;
    int RecieveMsgState = WAIT_STX;
    /**
     * Per-frame receive state. payloadUartLenght counts down the payload bytes still expected,
     * dataCounter is the next write index in payloadData, checkSum sums the ID, length and payload
     * bytes, and sensorIDCount selects which of the two ID bytes comes next.
     */
    int payloadUartLenght;
    int dataCounter;
    int checkSum;
    int sensorIDCount = SensorIDInitial_c;
    int sensorID;
    /**
     * Payload of the frame being received. It is cleared after each complete frame, so a short
     * frame never shows bytes left over from a longer earlier one.
     */
    byte[] payloadData = new byte[PayloadDataSize];
    int FLASH_PAGE_SIZE = 128;

	/**
	 * Raw integers of the last received zero, span, maximum and measured values, before the
	 * division by 1000 used for display. The Set* helpers store them after each settings reply.
	 */
	int PublicZeroCalibration;
	int PublicSPANCalibration;
	int PublicMAXCalibration;
	int PublicCapacitanceValue;

	private JProgressBar jProgressBarProcent;
	int progressProcentCount;
	int progressProcentDirection;

	String ConfigurationFilePath;
	/**
	 * Counts verified frames from other sensor IDs since the last settings reply from this one.
	 * closeFrame schedules the window close from the second such frame on.
	 */
	int NotForThisSensorCounter;
    /**
     * Outgoing frame buffers. Byte 0 is the 0x02 start byte, bytes 1 and 2 the address, byte 3 the
     * payload length, then the payload and a two-byte checksum, low byte first: 6 + payload length
     * bytes in all. serialMsg is shared by the set, reset and bootload builders, so each build
     * replaces what it held. serialGetConfMsg holds only the poll request.
     */
    Byte[] serialMsg = new Byte[100];
    Byte[] serialGetConfMsg = new Byte[100];

	/**
	 * Payload byte count of serialMsg. SendTheMessage and SendTheBootloadMessage read it to know
	 * how many bytes to write, so it must describe the frame currently in serialMsg.
	 */
	int payloadlength;
	/**
	 * Payload byte count of serialGetConfMsg. GetReadyToSendTheConfiguration sets it to 1, so the
	 * poll frame is 7 bytes.
	 */
	int Configpayloadlength;
	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JTextField textFieldActualXMeas, textFieldActualMeas;
	private JLabel lblX_2,lblX_1;
	boolean SendMaxCalPercent;
	private JButton SendZeroAndSpanCalValues;
	/**
	 * These action flags are set by buttons and read by SendSetConfiguration. It checks them in a
	 * fixed order, sends only the first one that is set, and clears that one.
	 */
	boolean SendHBDXZeroAndSpanCalibrationValues;
	private JCheckBox SendZeroSpanValueCheckBox;
	/**
	 * While either this manual dry/span mode or the X-scale calculation mode below is on, settings
	 * replies leave the zero, span and X-scale fields alone, so typed values survive until they
	 * are sent.
	 */
	boolean SendZeroSpanCalSelected;
	boolean CalculaterSendZeroSpanSelected;
	private JLabel TextEnableZeroAnd;
	private JButton StartZeroCal;
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;
	private JComboBox<String> comboBoxRefrigerant;
	private JCheckBox checkBoxRefrigerant;
	boolean RefrigerantFunctionSelected;
	/**
	 * Index 0 to 9 of the refrigerant list. The same order is used by the combo box, by the names
	 * in the save file, and for the byte sent after tag 6.
	 */
	int SelectedRefrigerantType;
	private JPanel jHBLCAdminSettings;

	private JLabel offsetCalibrateText;
	private JLabel OffsetCalibrateTemp;
	private JButton OffsetCalbutton;
	boolean offsetCalibrateFunctionSelected;
	boolean start4mACalFunctionSelected;
	boolean start20mACalFunctionSelected;
	boolean stopmACalFunctionSelected;
	boolean increasemAFunctionSelected;
	boolean decreasemAFunctionSelected;
	boolean offsetTempFunctionSelected;
	boolean AdministratorRights;
	boolean MakezeroAndSpancalculation;
	private JLabel sensorIDText;
    boolean Atmega328PDevice = true;

	/**
	 * Decoded minimum, maximum and defrost-stop temperatures, each rounded half up to one decimal.
	 */
	BigDecimal roundTempMinValue;
	BigDecimal roundTempMaxValue;
	BigDecimal roundDefrostStopTempValue;
	/**
	 * When true, the combined set message adds tag 97 followed by SelectedSensorIDValue as two
	 * bytes, low byte first.
	 */
	boolean SensorIDSelected;
	private JTextField textFieldDrySensor;
	private JTextField textFieldXscale;
	private JButton MakeSPANCal;
	private JCheckBox checkBoxXscaleCal;

	private JLabel lblSelectSensorType;
	private JComboBox<String> comboBoxSelectSensorType;
	private JCheckBox checkBoxSensorType;

	private JComboBox<String> comboBoxApplicationOVCOrDX;
	private JLabel lblSelectApplicationType;
	private JCheckBox checkBoxApplicationType;
	/**
	 * Indexes chosen in the application and sensor type combos on the Calibration tab. They select
	 * the formula in calculateSpanValue and are sent after tags 37 and 32.
	 */
	int SelectedApplicationMode;
	int SelectedSensorType;
	boolean applicationTypeSelected;
	boolean SensorTypeSelected;
	/**
	 * Set by the X scale calculation button. SendSetConfiguration sends X scale, sensor type,
	 * application and a span, computed where calculateSpanValue supports the pair.
	 */
	boolean SendAutomaticZeroAndSpanCalibrationValues;

    /**************************************************************************
     * <b>Function:</b>UartCallbackInterface<br>
     * <b>Description:</b><br>
     * This class implement the Uart interface for receiving information from the<br>
     * UART<br>
     * <br>
     **************************************************************************/
    private UartCallbackInterface Callback = new UartCallbackInterface() {

        // Runs for each chunk of bytes from the serial port and feeds them one at a time through
        // the receive state machine. A frame is 0x02, two ID bytes, a length byte n, n payload
        // bytes and a two-byte checksum, low byte first. For example, 02 14 80 02 22 05 lo hi
        // gives sensorID 0x8014 = 32788 and the payload 22 05. The state persists between calls,
        // so a frame may arrive split over several chunks.
        public void update(byte[] readBuffer, int length) {
            int readBufIndex = 0;

            // length counts the bytes still to take from readBuffer; readBufIndex advances once
            // per byte at the bottom of the loop.
            while (length != 0) {
                // Every byte restarts the 50 ms timer7. If no further byte arrives within that
                // time, Timer7ToDoTask resets the state machine, so a frame cut short is dropped
                // rather than merged with the next one.
                timer7.cancel();
                TimerToDo(50, 7);
                length--;
                switch (RecieveMsgState) {
                    case 0:
                        // State #0 Waiting for start byte
                        if (readBuffer[readBufIndex] == (byte) 0x02) {
                            // A start byte clears all per-frame state, including the checksum.
                            // Bytes other than 0x02 are ignored while waiting, so stray bytes
                            // between frames are skipped.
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
                            // Java bytes are signed, so negative values are shifted by 256 into
                            // the unsigned 0 to 255 range. XOR with 0xFFFF on such a value b
                            // equals 65535 − b, the same term the sending builders add.
                            int temp = (int) readBuffer[readBufIndex] + 256;
                            checkSum += temp ^ 0xffff;
                        } else
                            checkSum += readBuffer[readBufIndex] ^ 0xffff;
                        // Masking keeps the running sum to 16 bits, the same modular sum the
                        // sender computes.
                        checkSum = checkSum & 0xffff;
                        int tempSens = (int) readBuffer[readBufIndex];
                        // sensorIDCount starts at 1, so the first ID byte takes the else branch
                        // and becomes the low byte, and the post-decrement leaves 0. The second
                        // byte therefore takes this branch, adds itself shifted left by 8 and
                        // moves on to the length. Bytes 0x14 then 0x80 give 0x14 + 0x8000 = 32788.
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
                        // The length byte is read unsigned, so a frame carries 0 to 255 payload
                        // bytes.
                        payloadUartLenght = readBuffer[readBufIndex] & 0x00ff;
                        RecieveMsgState = GET_DATA;
                        break;
                    case 3:
                        // State #3. Get data
                        if (payloadUartLenght < payloadData.length - 2) {
                            // Because of the post-decrement, the n payload bytes go through the
                            // else branch and are summed. The next byte arrives when the count is
                            // already 0: that is the checksum's low byte, and it is parked at
                            // payloadData[dataCounter], just after the payload, without being
                            // summed. With n = 0, the first byte in this state is already that low
                            // byte.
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
                        // high byte, each made unsigned, so it can be compared with the sum over
                        // the ID, length and payload bytes.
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
                        // On a match, the sender's ID is stored in connectedSensorID whatever it
                        // is, and the byte timeout is cancelled. On a mismatch nothing is recorded
                        // and the frame is discarded below without any notice.
                        if (checkSum == receivedChecksum) {
                            // The checksum matched

                            connectedSensorID = sensorID;
                            timer7.cancel();
                            // Only frames from ID 32788, the value passed to the base constructor,
                            // are decoded. Any other verified frame counts towards closing this
                            // window in closeFrame.
                            if (sensorID == 32788) {
                                UpdateSettings();
                            } else {
                                closeFrame();
                            }
                        }
                        // Zeroing the buffer means the fixed-offset reads in UpdateSettings see 0
                        // for any byte the next, possibly shorter, frame does not supply.
                        for (int x = 0; x < PayloadDataSize; x++) payloadData[x] = 0;
                        resetUartStateMachine();
                        break;
                    default:
                        // Any state value outside 0 to 4 falls back to waiting for a start byte.
                        RecieveMsgState = WAIT_STX;
                        break;
                }
                readBufIndex++;
            }
        }
    };
	private JPanel jPanelHBMSSettings1;
	private JPanel jPanelCommunicationSettings;
	private JButton jSaveFileButton;
	private JButton jRestoreSettingButton;
	private JLabel SaveSettings;
	private JLabel RestoreSettings;
	private JLabel UpdateSucces;
	private JButton btnShowSensorSettings;
	private JLabel SettingFileNameText;
	private JLabel SettingFileName;
	boolean SettingFileLoaded;
	private JCheckBox SendAllDataCheckBox;
	private JLabel label;
	private JLabel textRefrigerant;
	private JButton btnSetOffsetTemp;
	private JTextField textFieldActualTemp;
	private JLabel Start4mACal;
	private JButton btnStart4mACal;
	private JLabel Start20mACal;
	private JButton btnStart20mACal;
	private JLabel lblStopmACalibrate;
	private JButton btnStopmACal;
	private JLabel lblIncreaseMa;
	private JButton btnIncreaseMa;
	private JLabel lblDecreaseMa;
	private JButton btnDecreaseMa;
	private JComboBox<String> SensorIDcomboBox;
	private JCheckBox SensorIDcheckBox;

	/**
	 * With real hardware this registers the receive callback, marks the link active and starts the
	 * poll cycle. In simulation it calls ShowAllParameters instead and creates no timers.
	 */
	@Override
	public void onActivate() {

		if (!simulateRights) {
			serialPortHandler.setCallBack(Callback);
			markCommActive();
			// Starting and at once cancelling jobs 0 to 10 leaves each of those fields holding a
			// Timer. Later code can then call cancel() before a job was ever scheduled, such as
			// timer7.cancel() on the first received byte or timer5.cancel() in the button
			// handlers.
			StartAllTimers(); // State machine timers
			StopAllTimers();

			// Begins the poll loop: this call, then job 3 after 30 ms, then job 2 after 500 ms and
			// round again, until an action button stops jobs 2 and 3.
			GetReadyToSendTheConfiguration();
		}
		else {
			ShowAllParameters();
		}


	}

	/**
	 * Schedules job number after mSeconds milliseconds on a new Timer stored in the matching
	 * field. The reference to any earlier Timer of that number is replaced without cancelling it,
	 * so callers that must stop a pending job cancel the field first. Numbers outside 0 to 11 do
	 * nothing. Tasks run on the Timer's own thread, not the Swing event thread.
	 */
	private void TimerToDo(int mSeconds, int number) {
		if(number == 0) {
			timer0 = new Timer();
			timer0.schedule(new Timer0ToDoTask(), mSeconds);
		}
		else if(number == 1) {
			timer1 = new Timer();
			timer1.schedule(new Timer1ToDoTask(), mSeconds);
		}
		else if(number == 2) {
			timer2 = new Timer();
			timer2.schedule(new Timer2ToDoTask(), mSeconds);
		}
		else if(number == 3) {
			timer3 = new Timer();
			timer3.schedule(new Timer3ToDoTask(), mSeconds);
		}
		else if(number == 4) {
			timer4 = new Timer();
			timer4.schedule(new Timer4ToDoTask(), mSeconds);
		}
		else if(number == 5) {
			timer5 = new Timer();
			timer5.schedule(new Timer5ToDoTask(), mSeconds);
		}
		else if(number == 6) {
			timer6 = new Timer();
			timer6.schedule(new Timer6ToDoTask(), mSeconds);
		}
		else if(number == 7) {
			timer7 = new Timer();
			timer7.schedule(new Timer7ToDoTask(), mSeconds);
		}
		else if(number == 8) {
			timer8 = new Timer();
			timer8.schedule(new Timer8ToDoTask(), mSeconds);
		}
		else if(number == 9) {
			timer9 = new Timer();
			timer9.schedule(new Timer9ToDoTask(), mSeconds);
		}
		else if(number == 10) {
			timer10 = new Timer();
			timer10.schedule(new Timer10ToDoTask(), mSeconds);
		}
		else if(number == 11) {
			timer11 = new Timer();
			timer11.schedule(new Timer11ToDoTask(), mSeconds);
		}
	}
	/**
	 * Job 0 sends the frame prepared in serialMsg. Cancelling first ends this Timer's thread,
	 * which a java.util.Timer otherwise keeps alive after a one-shot task.
	 */
	class Timer0ToDoTask extends TimerTask {

		@Override
		public void run() {
			timer0.cancel(); //Terminate the timer thread
			SendTheMessage();
		}
	}

	/**
	 * Job 1, scheduled by closeFrame, closes the window by posting a closing event.
	 */
	class Timer1ToDoTask extends TimerTask {

		@Override
		public void run() {
			timer1.cancel(); //Terminate the timer thread
			SendWindowsCloseEvent();
		}
	}

	/**
	 * Job 2 starts the next poll. StartConfigurationTimer schedules it after 500 ms, and
	 * SendTheMessage after 1.5 s.
	 */
	class Timer2ToDoTask extends TimerTask {

		@Override
		public void run() {
			timer2.cancel(); //Terminate the timer thread
			GetReadyToSendTheConfiguration();
		}
	}

	/**
	 * Job 3 writes the poll frame 30 ms after GetReadyToSendTheConfiguration wrote the lone start
	 * byte.
	 */
	class Timer3ToDoTask extends TimerTask {

		@Override
		public void run() {
			timer3.cancel(); //Terminate the timer thread
			SendGetConfiguration();
		}
	}

	/**
	 * Job 4 is the reply timeout started by each poll. ownTimer is captured when the task is
	 * built, which TimerToDo does just after assigning timer4. The task therefore cancels its own
	 * Timer even if a newer poll has already replaced timer4.
	 */
	class Timer4ToDoTask extends TimerTask {
		private final Timer ownTimer = timer4;

		@Override
		public void run() {
			ownTimer.cancel(); //Terminate the timer thread
			// Post-decrement: with missingResponse at 2, the first timeout only lowers it to 1.
			// The second finds 1, resets it to 2 and reports the sensor as unavailable.
			if(missingResponse-- <= 1) {
				missingResponse = gDefaultMissingResponse_c; // clear for re-use
				ThisIsNewHWWeAreTalkingTo(false, 0);
			}
		}
	}

	class Timer5ToDoTask extends TimerTask {

		@Override
		public void run() {
			timer5.cancel(); //Terminate the timer thread
			SendSetConfiguration();
		}
	}

	class Timer6ToDoTask extends TimerTask {

		@Override
		public void run() {
			timer6.cancel(); //Terminate the timer thread
			SendResetToDefault();
		}
	}

	/**
	 * Job 7 runs after 50 ms without a received byte. resetUartStateMachine cancels timer7 itself,
	 * so this task needs no cancel of its own.
	 */
	class Timer7ToDoTask extends TimerTask {

		@Override
		public void run() {
			resetUartStateMachine();
		}
	}

	/**
	 * Job 8 builds the bootload frame; the frame is then sent by job 9.
	 */
	class Timer8ToDoTask extends TimerTask {

		@Override
		public void run() {
			timer8.cancel(); //Terminate the timer thread
			SendStartBootload();
		}
	}

	/**
	 * Job 9 writes the bootload frame 40 ms after SendStartBootload wrote the lone start byte.
	 */
	class Timer9ToDoTask extends TimerTask {

		@Override
		public void run() {
			timer9.cancel(); //Terminate the timer thread
			SendTheBootloadMessage();
		}
	}

	/**
	 * Jobs 10 and 11 carry no action; they only end their own Timer.
	 */
	class Timer10ToDoTask extends TimerTask {

		@Override
		public void run() {
			timer10.cancel(); //Terminate the timer thread
		}
	}

	class Timer11ToDoTask extends TimerTask {

		@Override
		public void run() {
			timer11.cancel(); //Terminate the timer thread
		}
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		// Builds the outer panel once: the tabs in the centre and the base class's progress bar
		// along the bottom. Later calls return the same panel.
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.setPreferredSize(new Dimension(100, 200));
			jPanel.add(getCommandPanel(), BorderLayout.CENTER);
			jPanel.add(getJProgressBar(), BorderLayout.SOUTH);
		}
		return jPanel;
	}

	/**
	 * This method initializes commandPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getCommandPanel() {
		// Built once; holds the tabbed pane filling the centre.
		if (commandPanel == null) {
			commandPanel = new JPanel();
			commandPanel.setLayout(new BorderLayout());
			commandPanel.add(getJTabbedPane(), BorderLayout.CENTER);
		}
		return commandPanel;
	}

	/**
	 * These four setters copy the raw integers decoded by UpdateSettings, before the division by
	 * 1000, into the Public fields.
	 */
	private void SetzeroCalibration(int zeroCalibration) {
		PublicZeroCalibration = zeroCalibration;
	}

	private void SetSPANCalibration(int SPANCalibration) {
		PublicSPANCalibration = SPANCalibration;
	}

	private void SetTheCapacitanceValue(int capacitanceValue) {
		PublicCapacitanceValue = capacitanceValue;
	}

	private void SetTheMAXCapacitanceValue(int MAXCalibration) {
		PublicMAXCalibration = MAXCalibration;
	}

	/**
	 * Returns the receiver to waiting for a start byte and clears the per-frame counters. checkSum
	 * is left as it is, because the next start byte zeroes it. It is called after every write, so
	 * a reply is parsed from its own start byte. It is also called by the 50 ms timeout and after
	 * each complete frame.
	 */
	private void resetUartStateMachine() {
		timer7.cancel();
		RecieveMsgState = WAIT_STX;
		payloadUartLenght = 0;
		dataCounter = 0;
		sensorIDCount = SensorIDInitial_c;
		sensorID = 0;
	}

	/**
	 * Decodes the payload of a verified frame from this sensor. payloadData[0] is the message
	 * type: 0x22 is a settings report read at fixed offsets up to index 66, and 0x23 is the answer
	 * to a save. Other types change nothing except unknownFailCounter.
	 */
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
		float X_SCALE_ValueFloat = 0;
		float setValDecimal = 0;
		int extra1 = 0;
		int extra2 = 0;
		int extra3 = 0;
		int extra4 = 0;
		int i = 0;// Start index position
		int versionNumberAfter16032016Year = 0;
		int versionNumberAfter16032016Month = 0;
		int versionNumberAfter30082018Year = 0;
		int versionNumberAfter30082018Month = 0;
		int versionNumberAfter30082018Day = 0;
		File fileToSaveLogData = null;

		unknownFailCounter = 0;

		// & 0xFF reads the type byte unsigned. Each later read advances i by one, so the order of
		// the reads below defines the report layout, and inserting or removing a read shifts every
		// field after it.
		int msgType = (payloadData[i++] & 0xFF);// Get the message type

		/** Settings message from the sensor **/
		if (msgType == 0x22) {

			// A settings reply cancels the pending reply timeout and restores the two-miss
			// allowance before any field is read.
			StopNoReplyTimer();

			missingResponse = gDefaultMissingResponse_c;

			// Single-byte fields read without the + 256 correction come out signed, −128 to 127.
			// Fields that use the correction come out 0 to 255.
			Setpoint = payloadData[i++];
			Pband = payloadData[i++];

			if (payloadData[i] < 0)
				FilterFuncTimeConst = payloadData[i++] + 256;
			else
				FilterFuncTimeConst = payloadData[i++];

			calibrationFunction = payloadData[i++];
			Control_Level_Mode = payloadData[i++];
			LP_HP_Mode = payloadData[i++];
			Refrigerant = payloadData[i++];

			// Two-byte fields are little-endian: low byte, then high byte shifted by 8, each made
			// unsigned first, giving 0 to 65535. Bytes 0x10 then 0x27 give 16 + 9984 = 10000.
			if (payloadData[i] < 0)
				MeasurementLength = payloadData[i++] + 256;
			else
				MeasurementLength = payloadData[i++];

			if (payloadData[i] < 0)
				MeasurementLength += (payloadData[i++] + 256) << 8;
			else
				MeasurementLength += payloadData[i++] << 8;

			StandPipeSize = payloadData[i++];

			/* Read the actual max offset length */
			if (payloadData[i] < 0)
				MaxOffsetLength = payloadData[i++] + 256;
			else
				MaxOffsetLength = payloadData[i++];

			if (payloadData[i] < 0)
				MaxOffsetLength += (payloadData[i++] + 256) << 8;
			else
				MaxOffsetLength += payloadData[i++] << 8;

			/* Read the actual min offset length */
			if (payloadData[i] < 0)
				MinOffsetLength = payloadData[i++] + 256;
			else
				MinOffsetLength = payloadData[i++];

			if (payloadData[i] < 0)
				MinOffsetLength += (payloadData[i++] + 256) << 8;
			else
				MinOffsetLength += payloadData[i++] << 8;

			Probe_Wire = payloadData[i++];
			OpenValvelFilter = payloadData[i++];
			CloseValvelFilter = payloadData[i++];
			RampValvelFilter = payloadData[i++];
			MaxCalInPerent = payloadData[i++];
			MaxOpeningValue = payloadData[i++];
			MinOpeningValue = payloadData[i++];
			LevelTemp_Mode = payloadData[i++];

			/** Read the MIN temperature **/
			if (payloadData[i] < 0)
				MinTempValue = payloadData[i++] + 256;
			else
				MinTempValue = payloadData[i++];

			if (payloadData[i] < 0)
				MinTempValue += (payloadData[i++] + 256) << 8;
			else
				MinTempValue += payloadData[i++] << 8;

			// Temperatures arrive as tenths of a degree offset by 500. A raw 735 gives (735 − 500)
			// / 10 = 23.5, and a raw 250 gives −25.0. BigDecimal then rounds the float to one
			// decimal, half up.
			roundTempMinValue = new BigDecimal(((float) MinTempValue - 500) / 10).setScale(1, RoundingMode.HALF_UP);

			/** Read the MAX temperature **/
			if (payloadData[i] < 0)
				MaxTempValue = payloadData[i++] + 256;
			else
				MaxTempValue = payloadData[i++];

			if (payloadData[i] < 0)
				MaxTempValue += (payloadData[i++] + 256) << 8;
			else
				MaxTempValue += payloadData[i++] << 8;

			roundTempMaxValue = new BigDecimal(((float) MaxTempValue - 500) / 10).setScale(1, RoundingMode.HALF_UP);

			// Four-byte fields are little-endian too. The top byte shifted by 24 overflows int
			// when it is 128 or more, which gives the two's-complement value. Bytes FF FF FF FF
			// sum to 16777215 + (255 << 24) = 16777215 − 16777216 = −1, so these fields are read
			// as signed 32-bit.
			if (payloadData[i] < 0)
				zeroCalibration = payloadData[i++] + 256;
			else
				zeroCalibration = payloadData[i++];

			if (payloadData[i] < 0)
				zeroCalibration += (payloadData[i++] + 256) << 8;
			else
				zeroCalibration += payloadData[i++] << 8;

			if (payloadData[i] < 0)
				zeroCalibration += (payloadData[i++] + 256) << 16;
			else
				zeroCalibration += payloadData[i++] << 16;

			if (payloadData[i] < 0)
				zeroCalibration += (payloadData[i++] + 256) << 24;
			else
				zeroCalibration += payloadData[i++] << 24;

			// Calibration and capacitance values arrive in thousandths: 45300 becomes 45.3, which
			// the Calibration tab shows in pF.
			ZeroCalibrationSetPointFloat = (float) zeroCalibration;
			ZeroCalibrationSetPointFloat = ZeroCalibrationSetPointFloat / 1000;

			if (payloadData[i] < 0)
				SPANCalibration = payloadData[i++] + 256;
			else
				SPANCalibration = payloadData[i++];

			if (payloadData[i] < 0)
				SPANCalibration += (payloadData[i++] + 256) << 8;
			else
				SPANCalibration += payloadData[i++] << 8;

			if (payloadData[i] < 0)
				SPANCalibration += (payloadData[i++] + 256) << 16;
			else
				SPANCalibration += payloadData[i++] << 16;

			if (payloadData[i] < 0)
				SPANCalibration += (payloadData[i++] + 256) << 24;
			else
				SPANCalibration += payloadData[i++] << 24;

			SPANCalibrationSetPointFloat = (float) SPANCalibration;
			SPANCalibrationSetPointFloat = SPANCalibrationSetPointFloat / 1000;

			if (payloadData[i] < 0)
				MAXcalibration = payloadData[i++] + 256;
			else
				MAXcalibration = payloadData[i++];

			if (payloadData[i] < 0)
				MAXcalibration += (payloadData[i++] + 256) << 8;
			else
				MAXcalibration += payloadData[i++] << 8;

			if (payloadData[i] < 0)
				MAXcalibration += (payloadData[i++] + 256) << 16;
			else
				MAXcalibration += payloadData[i++] << 16;

			if (payloadData[i] < 0)
				MAXcalibration += (payloadData[i++] + 256) << 24;
			else
				MAXcalibration += payloadData[i++] << 24;

			MAXCalibrationSetPointFloat = (float) MAXcalibration;
			MAXCalibrationSetPointFloat = MAXCalibrationSetPointFloat / 1000;

			if (payloadData[i] < 0)
				capacitance = payloadData[i++] + 256;
			else
				capacitance = payloadData[i++];

			if (payloadData[i] < 0)
				capacitance += (payloadData[i++] + 256) << 8;
			else
				capacitance += payloadData[i++] << 8;

			if (payloadData[i] < 0)
				capacitance += (payloadData[i++] + 256) << 16;
			else
				capacitance += payloadData[i++] << 16;

			if (payloadData[i] < 0)
				capacitance += (payloadData[i++] + 256) << 24;
			else
				capacitance += payloadData[i++] << 24;

			ActualMeasurementFloat = (float) capacitance;
			ActualMeasurementFloat = ActualMeasurementFloat / 1000;

			if (payloadData[i] < 0)
				actualTemperature = payloadData[i++] + 256;
			else
				actualTemperature = payloadData[i++];

			if (payloadData[i] < 0)
				actualTemperature += (payloadData[i++] + 256) << 8;
			else
				actualTemperature += payloadData[i++] << 8;

			ActualTemperatureFloat = (float) actualTemperature;
			// Same temperature encoding as the limits above: subtract 500, then divide by 10.
			ActualTemperatureFloat = (ActualTemperatureFloat - 500) / 10;

			alarmSetpoint = payloadData[i++];
			alarmhysteresis = payloadData[i++];
			NCorNO = payloadData[i++];
			digitalOrAnalog = payloadData[i++];
			outputStep1 = payloadData[i++];
			outputStep2 = payloadData[i++];
			outputStep3 = payloadData[i++];
			outputStep4 = payloadData[i++];
			distBetweenFins = payloadData[i++];

			/** Read the defrost stop temperature value **/
			if (payloadData[i] < 0)
				defrostStopTempValue = payloadData[i++] + 256;
			else
				defrostStopTempValue = payloadData[i++];

			if (payloadData[i] < 0)
				defrostStopTempValue += (payloadData[i++] + 256) << 8;
			else
				defrostStopTempValue += payloadData[i++] << 8;

			// The 500 is subtracted in int, and the division by 10.0F is done in float, so a raw
			// 45 gives −45.5.
			roundDefrostStopTempValue = new BigDecimal((defrostStopTempValue - 500) / 10.0F).setScale(1, RoundingMode.HALF_UP);

			SensorType = payloadData[i++];

			/** Old version number format **/
			String versionNumber = "Sensor SW version: ";

			// Payload byte 57 serves twice, as the application type and as the first number of the
			// old-style version string. The next two bytes likewise serve as X scale and month,
			// and as setValDecimal and year.
			ApplicationType = payloadData[i];
			versionNumber += Integer.toString(payloadData[i++]);

			// X scale arrives in hundredths, so 70 becomes 0.70. The byte is read signed, so a raw
			// value above 127 comes out negative.
			X_SCALE_Value = payloadData[i];
			X_SCALE_ValueFloat = (float) X_SCALE_Value;
			X_SCALE_ValueFloat = X_SCALE_ValueFloat / 100;

			versionNumber += ".";
			versionNumberAfter16032016Month = payloadData[i];
			versionNumber += Integer.toString(payloadData[i++]);// Month

			setValDecimal = payloadData[i];

			versionNumber += ".";
			versionNumberAfter16032016Year = payloadData[i];
			versionNumber += Integer.toString(payloadData[i++]);// Year

			extra1 = payloadData[i++];
			extra2 = payloadData[i++];
			extra3 = payloadData[i++];
			extra4 = payloadData[i++];

			/** New version number format: day.month.year **/
			String versionNumber30082018 = "Sensor SW version: ";
			// Payload bytes 64 to 66 hold the newer day.month.year version. Both strings are built
			// from every report, and the check below picks which one is shown.
			versionNumberAfter30082018Day = payloadData[i];
			versionNumber30082018 += Integer.toString(payloadData[i++]);// Day of the month
			versionNumber30082018 += ".";
			versionNumberAfter30082018Month = payloadData[i];
			versionNumber30082018 += Integer.toString(payloadData[i++]);// Month
			versionNumber30082018 += ".";
			versionNumberAfter30082018Year = payloadData[i];
			versionNumber30082018 += Integer.toString(payloadData[i++]);// Year

			SetzeroCalibration(zeroCalibration);
			SetSPANCalibration(SPANCalibration);
			SetTheCapacitanceValue(capacitance);
			SetTheMAXCapacitanceValue(MAXcalibration);
			// Marks the link as working: green status text, the Show sensor settings button
			// visible, and the foreign-frame counter back at 0.
			ThisIsNewHWWeAreTalkingTo(true, this.sensorID);

			// Picks the newer format for versions dated 30.8.18 or later: day 30 or more in month
			// 8 or later of year 18, any date from month 9 of year 18, or any date from year 19.
			// So 29.8.18 shows the old string and 1.9.18 the new one.
			if (versionNumberAfter30082018Year >= 18 && versionNumberAfter30082018Month >= 8 && versionNumberAfter30082018Day >= 30 || versionNumberAfter30082018Year >= 19
					|| (versionNumberAfter30082018Year >= 18 && versionNumberAfter30082018Month >= 9)) {
				/** New format after 30-08-2018 **/
				GetVersionNumber.setText(versionNumber30082018);
			} else {
				/** Old format before 30-08-2018 **/
				GetVersionNumber.setText(versionNumber);
			}

			/** Show sensor settings **/
			if (this.countDownForSync > 0)
				--this.countDownForSync;

			// The countdown above drops on every settings reply whether or not a sync is armed.
			// When the Show sensor settings button arms a sync directly, without setting the
			// count, the count is usually already 0 and the sync happens on the very next reply.
			if (ShowConfigurationSelected == true) {

				/** Make sync with GUI and values coming from sensor **/
				if (this.countDownForSync == 0) {
					ShowConfigurationSelected = false;
					btnShowSensorSettings.setBackground(this.DefaultColor);

					// Setting the filter text or a combo index fires the listeners that tick the
					// matching check box and clear SettingFileLoaded. Each box is therefore
					// unticked right after its value is set, so synced values are shown without
					// being marked for sending. The refrigerant, sensor type and application bytes
					// are used directly as combo indexes, in the list order.
					this.jTextPaneChangeFilterTimeConst.setText(Integer.toString(FilterFuncTimeConst));// Filter time constant
					this.jFilterTimeConstCheckBox.setSelected(false);
					FilterTimeConstSelected = this.jFilterTimeConstCheckBox.isSelected();

					/** Make sync with GUI and values coming from sensor **/
					comboBoxRefrigerant.setSelectedIndex(Refrigerant);// Refrigerant
					checkBoxRefrigerant.setSelected(false);
					RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

					comboBoxSelectSensorType.setSelectedIndex(SensorType);
					checkBoxSensorType.setSelected(false);
					SensorTypeSelected = checkBoxSensorType.isSelected();

					comboBoxApplicationOVCOrDX.setSelectedIndex(ApplicationType);
					checkBoxApplicationType.setSelected(false);
					applicationTypeSelected = checkBoxApplicationType.isSelected();

					checkBoxXscaleCal.setSelected(false);
					CalculaterSendZeroSpanSelected = checkBoxXscaleCal.isSelected();
					// Unticking the X-scale box and calling fadeoutCalculation(false) also makes
					// the calibration fields read-only again and disables the selectors.
					fadeoutCalculation(CalculaterSendZeroSpanSelected);

					SendZeroSpanValueCheckBox.setSelected(false);
					SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
				}
			}

			// Getting from sensor and updating GUI //
			if (SendZeroSpanCalSelected == false && CalculaterSendZeroSpanSelected == false && SettingFileLoaded == false) {

				// Zero, span and X scale are refreshed only when neither calibration edit mode is
				// on and no settings file is loaded, so typed or loaded values are not
				// overwritten. The measured capacitance and temperature below refresh on every
				// reply.
				BigDecimal roundZeroCal = new BigDecimal(ZeroCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
				textFieldZeroCal.setText(roundZeroCal.toString());

				roundZeroCal = new BigDecimal(SPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
				textFieldSPANCal.setText(roundZeroCal.toString());

				roundZeroCal = new BigDecimal(X_SCALE_ValueFloat).setScale(2, RoundingMode.HALF_UP);
				textFieldXscale.setText(roundZeroCal.toString());

				// The left end label of the bar shows the X scale and the right end shows 1.0 X,
				// the two ends of the range computed in UpdateProgressProcentBar.
				String bargarfScale = this.textFieldXscale.getText();
				bargarfScale = bargarfScale + " X";
				lblX_2.setText(bargarfScale);
				lblX_1.setText("1.0 X");
			}

			// UpdateProgressProcentBar parses this text back, so the measured value must be
			// written before the bar is updated.
			BigDecimal roundActualCap = new BigDecimal(ActualMeasurementFloat).setScale(1, RoundingMode.HALF_UP);
			textFieldActualMeas.setText(roundActualCap.toString());

			roundActualCap = new BigDecimal(ActualTemperatureFloat).setScale(1, RoundingMode.HALF_UP);
			textFieldActualTemp.setText(roundActualCap.toString());

			/** Update progress bar **/
			UpdateProgressProcentBar();
		}

		/** Save acknowledge from the sensor **/
		else if (msgType == 0x23) {
			// A save answer stops polling and the reply timeout, shows the result, then restarts
			// polling after 500 ms.
			StopGetConfigurationsTimer();
			StopNoReplyTimer();

			int success = payloadData[i++];

			// payloadData[1] equal to 1 means success; any other value shows the warning dialog.
			if (success == 1)
				JOptionPane.showMessageDialog(null, "The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
			else
				JOptionPane.showMessageDialog(null, "WARNING - AN ERROR HAS OCCURED\n" + "The settings were NOT saved on the sensor please check cable connection and try again", "alert",
						JOptionPane.ERROR_MESSAGE, Graphics.HBSensorTypeFail);

			StartConfigurationTimer();
		}
	}

	/**
	 * This method initializes jProgressBarProcent
	 * 
	 * @return javax.swing.JProgressBar
	 */
	private JProgressBar getJProgressBarProcent() {
		// A horizontal bar from 0 to 100. Its length shows the inverted percentage and its text
		// the X value. It starts at 50 with a placeholder text until the first settings reply.
		if (jProgressBarProcent == null) {
			jProgressBarProcent = new JProgressBar(0, 0, 100);
			jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
			jProgressBarProcent.setBounds(new Rectangle(20, 431, 528, 47));
			jProgressBarProcent.setStringPainted(true);

			this.progressProcentCount = 50;
			String newValue = "0.85 X";
			jProgressBarProcent.setString(newValue);// Text for progress bar
			jProgressBarProcent.setValue(this.progressProcentCount);
			jProgressBarProcent.setBackground(Color.GREEN);
			jProgressBarProcent.setForeground(Color.lightGray);
			jProgressBarProcent.setString(newValue);
		}
		return jProgressBarProcent;
	}

	/**
	 * Updates the JProgressBarProcent with a value 0-100 and its text with the
	 * actual measurement in X.
	 */
	private void UpdateProgressProcentBar()
	{
		float PercentCoefficient = 0;
		int tempValue = 0;
		int decimal = 0;

		// Get SPAN and zero calibration values and the actual measurement; the bar is left as it
		// is while a field holds no number
		float PublicSPANCalibration;
		float PublicZeroCalibration;
		float PublicActualMeas;
		// The values come from the text fields rather than from the Public fields, so typed or
		// loaded calibration values are also reflected. A field holding "--" or other text fails
		// to parse and leaves the bar unchanged.
		try {
			PublicSPANCalibration = Float.parseFloat(textFieldSPANCal.getText());
			PublicZeroCalibration = Float.parseFloat(textFieldZeroCal.getText());
			PublicActualMeas = Float.parseFloat(textFieldActualMeas.getText());
		} catch (NumberFormatException e) {
			return;
		}
		// The SPAN field is treated as a width above zero, so the top of the scale is zero + span.
		// With zero 40.0 and span 10.0, the range is 40.0 to 50.0 pF.
		PublicSPANCalibration += PublicZeroCalibration;

		// A span of 0 would divide by zero, so the bar is emptied instead.
		if (PublicSPANCalibration - PublicZeroCalibration != 0)
		{
			// Percent coefficient
			PercentCoefficient = (100 / (PublicSPANCalibration - PublicZeroCalibration));

			// Readings outside the range are clamped, so the percentage stays between 0 and 100.
			if (PublicActualMeas < PublicZeroCalibration)
				PublicActualMeas = PublicZeroCalibration;
			else if (PublicActualMeas > PublicSPANCalibration)
				PublicActualMeas = PublicSPANCalibration;

			// Position in the range as a percentage: 42.5 pF in 40.0 to 50.0 gives (42.5 − 40.0) ×
			// 10 = 25.0.
			PublicActualMeas = (PublicActualMeas - PublicZeroCalibration) * PercentCoefficient;
			tempValue = (int) PublicActualMeas;

			// First decimal digit, used to round the percentage
			decimal = (int) ((PublicActualMeas % 1) * 10);
			// The integer part is rounded up when the first decimal is 5 or more: 25.6 gives 26,
			// and 25.4 gives 25.
			if (decimal >= 5)
				tempValue++;

			// The bar runs opposite to the percentage: a reading 25 % above zero fills 75 of 100.
			int tempValueInverteret = (100 - tempValue);

			PublicActualMeas = 100 - PublicActualMeas;

			String ConvertToXScale = null;
			float X_ScaleFloat = 0;

			// A field showing "--" leaves the X scale at 0.
			if (textFieldXscale.getText().compareTo("--") != 0)
			{
				X_ScaleFloat = Float.valueOf(textFieldXscale.getText());
			}

			// Maps the inverted percentage linearly onto X. The value 100, a reading at zero,
			// gives 1.0, and 0, a reading at the top, gives the X scale. With X scale 0.7 and 75,
			// beta is 0.003 and X is 0.225 + 0.7, about 0.925, shown to three decimals.
			float beta = (float) ((1.0 - X_ScaleFloat) / 100.0);
			float X = (PublicActualMeas * beta) + X_ScaleFloat;

			BigDecimal roundTempValue = new BigDecimal(X).setScale(3, RoundingMode.HALF_UP);
			textFieldActualXMeas.setText(roundTempValue.toString());
			ConvertToXScale = roundTempValue.toString();
			ConvertToXScale = ConvertToXScale + " X";

			jProgressBarProcent.setBackground(Color.GREEN);
			jProgressBarProcent.setForeground(Color.lightGray);
			jProgressBarProcent.setValue(tempValueInverteret);

			jProgressBarProcent.setString(ConvertToXScale);
		} else
		{
			jProgressBarProcent.setValue(0);
		}
	}

	private JLabel getLblX_2()
	{
		// Left end label of the bar, rewritten with the current X scale on each refresh. The
		// second setBounds call replaces the rectangle set just before it, a pattern repeated
		// through the builders below.
		if (lblX_2 == null)
		{
			lblX_2 = new JLabel();
			lblX_2.setText("0.7 X");
			lblX_2.setBounds(new Rectangle(20, 233, 164, 15));
			lblX_2.setBounds(20, 414, 66, 15);
		}
		return lblX_2;
	}

	private JLabel getLblX_1()
	{
		// Right end label of the bar; it stays at 1.0 X because the bar's top end maps to 1.0.
		if (lblX_1 == null)
		{
			lblX_1 = new JLabel();
			lblX_1.setText("1.0 X");
			lblX_1.setBounds(new Rectangle(20, 233, 164, 15));
			lblX_1.setBounds(520, 414, 28, 15);
		}
		return lblX_1;
	}

	private JTabbedPane getJTabbedPane()
	{
		if (jTabbedPane == null)
		{
			// Edit Configuration is built first, then Calibration. Both tabs are built here once,
			// so every field the decoder writes to exists before the first reply can arrive.
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			jTabbedPane.addTab("Edit Configuration", null, getJPanel6(), null);
			jTabbedPane.addTab("Calibration", null, getJPanel1(), null);
		}
		return jTabbedPane;
	}

	private JPanel getJPanel1()
	{
		if (jPanel1 == null)
		{

			// Calibration tab, laid out in fixed positions. The readings sit in the left and
			// middle columns, the bar sits below them, and the calibration buttons and selectors
			// fill the right column.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			// Clicking the logo opens a fixed web page in the default browser through
			// Desktop.browse; failures are only printed.
			jLabelPicture.addMouseListener(new java.awt.event.MouseAdapter()
			{
				public void mousePressed(java.awt.event.MouseEvent evt)
				{
					Desktop desktop = Desktop.getDesktop();

					URI uri = null;
					try
					{
						uri = new URI("http://www.sensor-vendor.example/en/");
						// Open link in default browser
						try
						{
							desktop.browse(uri);
						} catch (IOException e)
						{
							e.printStackTrace();
						}
					} catch (URISyntaxException e)
					{
						e.printStackTrace();
					}
				}
			});

			jPanel1 = new JPanel();
			// With a null layout, each child is placed by its own setBounds rectangle, so every
			// component below sets one.
			jPanel1.setLayout(null);
			jPanel1.add(jLabelPicture, null);

			jPanel1.add(getJProgressBarProcent(), null);

			jPanel1.add(getTextFieldXscale());
			JLabel lblXDry = new JLabel();
			lblXDry.setText("1.0 X - Dry sensor:");
			lblXDry.setBounds(new Rectangle(20, 233, 164, 15));
			lblXDry.setBounds(20, 14, 132, 15);
			jPanel1.add(lblXDry);
			JLabel label = new JLabel();
			label.setText("X");
			label.setFont(new Font("Dialog", Font.BOLD, 30));
			label.setBounds(new Rectangle(20, 163, 141, 15));
			label.setBounds(186, 57, 44, 38);
			jPanel1.add(label);
			JLabel label_7 = new JLabel();
			label_7.setText("=");
			label_7.setFont(new Font("Dialog", Font.BOLD, 30));
			label_7.setBounds(new Rectangle(20, 163, 141, 15));
			label_7.setBounds(223, 57, 55, 38);
			jPanel1.add(label_7);
			JLabel TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Dry calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			TextZeroCalibration.setBounds(283, 14, 141, 15);
			jPanel1.add(TextZeroCalibration);
			textFieldDrySensor = new JTextField();
			// Read-only reference value 1.0, shown beside the dry calibration in pF and matching
			// the right end of the bar.
			textFieldDrySensor.setText("1.0");
			textFieldDrySensor.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldDrySensor.setEditable(false);
			textFieldDrySensor.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldDrySensor.setBackground(Color.WHITE);
			textFieldDrySensor.setBounds(20, 28, 164, 93);
			jPanel1.add(textFieldDrySensor);
			JLabel label_1 = new JLabel();
			label_1.setText("pF");
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(450, 49, 44, 54);
			jPanel1.add(label_1);
			JLabel labelX2 = new JLabel();
			labelX2.setText("X");
			labelX2.setFont(new Font("Dialog", Font.BOLD, 30));
			labelX2.setBounds(new Rectangle(20, 163, 141, 15));
			labelX2.setBounds(186, 173, 44, 38);
			jPanel1.add(labelX2);
			JLabel labelLigMed2 = new JLabel();
			labelLigMed2.setText("=");
			labelLigMed2.setFont(new Font("Dialog", Font.BOLD, 30));
			labelLigMed2.setBounds(new Rectangle(20, 163, 141, 15));
			labelLigMed2.setBounds(223, 173, 55, 38);
			jPanel1.add(labelLigMed2);
			JLabel lblXScale = new JLabel();
			lblXScale.setText("X measuring scale:");
			lblXScale.setBounds(new Rectangle(20, 233, 164, 15));
			lblXScale.setBounds(20, 129, 132, 15);
			jPanel1.add(lblXScale);
			JLabel label_3 = new JLabel();
			label_3.setText("pF");
			label_3.setFont(new Font("Dialog", Font.BOLD, 30));
			label_3.setBounds(new Rectangle(20, 163, 141, 15));
			label_3.setBounds(450, 173, 44, 38);
			jPanel1.add(label_3);
			JLabel labelActualMeasInX = new JLabel();
			labelActualMeasInX.setText("Actual measurement in X:");
			labelActualMeasInX.setBounds(new Rectangle(20, 233, 164, 15));
			labelActualMeasInX.setBounds(20, 250, 164, 15);
			jPanel1.add(labelActualMeasInX);
			JLabel label_5 = new JLabel();
			label_5.setText("SPAN calibration in pF:");
			label_5.setBounds(new Rectangle(20, 233, 164, 15));
			label_5.setBounds(283, 130, 132, 15);
			jPanel1.add(label_5);

			jPanel1.add(getLblX_2());
			jPanel1.add(getLblX_1());
			jPanel1.add(getTextFieldZeroCal());
			jPanel1.add(getTextFieldSPANCal());
			jPanel1.add(getTextFieldActualXMeas());
			jPanel1.add(getTextFieldActualMeas());
			JLabel labelX3 = new JLabel();
			labelX3.setText("X");
			labelX3.setFont(new Font("Dialog", Font.BOLD, 30));
			labelX3.setBounds(new Rectangle(20, 163, 141, 15));
			labelX3.setBounds(186, 293, 44, 38);
			jPanel1.add(labelX3);
			JLabel labelLigMed3 = new JLabel();
			labelLigMed3.setText("=");
			labelLigMed3.setFont(new Font("Dialog", Font.BOLD, 30));
			labelLigMed3.setBounds(new Rectangle(20, 163, 141, 15));
			labelLigMed3.setBounds(223, 293, 26, 38);
			jPanel1.add(labelLigMed3);
			JLabel label_2 = new JLabel();
			label_2.setText("pF");
			label_2.setFont(new Font("Dialog", Font.BOLD, 30));
			label_2.setBounds(new Rectangle(20, 163, 141, 15));
			label_2.setBounds(450, 293, 44, 38);
			jPanel1.add(label_2);
			JLabel label_4 = new JLabel();
			label_4.setText("Actual measurement in pF:");
			label_4.setBounds(new Rectangle(20, 233, 164, 15));
			label_4.setBounds(283, 250, 164, 15);
			jPanel1.add(label_4);
			jPanel1.add(getSendZeroAndSpanCalValues());
			jPanel1.add(getSendZeroSpanValueCheckBox());
			jPanel1.add(getTextEnableZeroAnd());
			jPanel1.add(getStartZeroCal());
			jPanel1.add(getMakeSPANCal());
			jPanel1.add(getTextFieldActualTemp());
			jPanel1.add(getCheckBoxSensorType());
			jPanel1.add(getComboBoxApplicationOVCOrDX());
			jPanel1.add(getComboBoxSelectSensorType());
			jPanel1.add(getLblSelectApplicationType());
			jPanel1.add(getCheckBoxApplicationType());
			jPanel1.add(getCheckBoxXscaleCal());
			
						// Built inline instead of through a getter. It starts disabled, and
						// fadeoutCalculation enables it together with the sensor type combo.
						lblSelectSensorType = new JLabel();
						lblSelectSensorType.setText("Select sensor type:");
						lblSelectSensorType.setBounds(new Rectangle(20, 233, 164, 15));
						lblSelectSensorType.setBounds(589, 224, 120, 15);
						lblSelectSensorType.setEnabled(false);
						jPanel1.add(lblSelectSensorType);
			JLabel lblActualTemperatureIn = new JLabel();
			lblActualTemperatureIn.setText("Actual temperature in °C:");
			lblActualTemperatureIn.setBounds(new Rectangle(20, 233, 164, 15));
			lblActualTemperatureIn.setBounds(20, 506, 164, 15);
			jPanel1.add(lblActualTemperatureIn);
			JLabel lblc = new JLabel();
			lblc.setText("°C");
			lblc.setFont(new Font("Dialog", Font.BOLD, 30));
			lblc.setBounds(new Rectangle(20, 163, 141, 15));
			lblc.setBounds(186, 550, 44, 38);
			jPanel1.add(lblc);
			JLabel lblLevel = new JLabel();
			lblLevel.setText("Gas quality in X value:");
			lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
			lblLevel.setBounds(225, 414, 141, 15);
			jPanel1.add(lblLevel);
		}
		return jPanel1;
	}
	
	private JButton getStartZeroCal() {
		if (StartZeroCal == null) {
			StartZeroCal = new JButton("Dry sensor calibration");
			StartZeroCal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (serialPortHandler != null) {
						// The handler only sets the flag and defers the send. Polling, the reply
						// timeout and any pending set or reset job are stopped, and job 5 runs
						// SendSetConfiguration 800 ms later, where this flag selects tag 48.
						StartHBDXCalibration = true;

						// Stop timers
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);

					} else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
			StartZeroCal.setBounds(new Rectangle(589, 84, 159, 58));
		}
		return StartZeroCal;
	}
	private JCheckBox getCheckBoxXscaleCal() {
		// Ticking this box turns on X-scale calculation mode: the fields become editable and the
		// selectors and calculate button are enabled. While it is ticked, settings replies stop
		// overwriting those fields.
		if (checkBoxXscaleCal == null) {
			checkBoxXscaleCal = new JCheckBox();
			checkBoxXscaleCal.setBounds(new Rectangle(756, 361, 20, 20));
			checkBoxXscaleCal.setBounds(756, 155, 20, 20);
			checkBoxXscaleCal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					CalculaterSendZeroSpanSelected = checkBoxXscaleCal.isSelected();
					fadeoutCalculation(CalculaterSendZeroSpanSelected);
				}
			});	
		}
		return checkBoxXscaleCal;
	}
	
	private void fadeoutCalculation(boolean fadeout) {
		// true makes the three calibration fields editable and enables the X scale calculation
		// button and both selectors with their labels; false reverses each of those.
		// SendSetConfiguration repeats the false branch inline after an automatic calculation is
		// sent.
		if (fadeout) {
			textFieldZeroCal.setEditable(true);
			textFieldSPANCal.setEditable(true);
			textFieldXscale.setEditable(true);
			MakeSPANCal.setEnabled(true);
			lblSelectSensorType.setEnabled(true);
			comboBoxSelectSensorType.setEnabled(true);
			checkBoxSensorType.setEnabled(true);
			comboBoxApplicationOVCOrDX.setEnabled(true);
			checkBoxApplicationType.setEnabled(true);
			lblSelectApplicationType.setEnabled(true);

		} else {
			textFieldZeroCal.setEditable(false);
			textFieldSPANCal.setEditable(false);
			textFieldXscale.setEditable(false);
			MakeSPANCal.setEnabled(false);
			lblSelectSensorType.setEnabled(false);
			comboBoxSelectSensorType.setEnabled(false);
			checkBoxSensorType.setEnabled(false);
			comboBoxApplicationOVCOrDX.setEnabled(false);
			checkBoxApplicationType.setEnabled(false);
			lblSelectApplicationType.setEnabled(false);
		}
	}
	private JComboBox<String> getComboBoxSelectSensorType() {
		if (comboBoxSelectSensorType == null) {
			comboBoxSelectSensorType = new JComboBox<String>();
			comboBoxSelectSensorType.setBounds(new Rectangle(25, 49, 60, 25));
			comboBoxSelectSensorType.setBounds(589, 242, 159, 25);
			comboBoxSelectSensorType.setEnabled(false);
			comboBoxSelectSensorType.addItem("HBX-ROD 3/4\" L160mm");
			comboBoxSelectSensorType.addItem("HBX-ROD 3/4\" L300mm");
			comboBoxSelectSensorType.addItem("HBX-ROD 1\" L300mm");
			comboBoxSelectSensorType.addItem("HBX-Inline DN25");
			comboBoxSelectSensorType.addItem("HBX-Inline DN40");
			comboBoxSelectSensorType.addItem("HBX-Inline DN50");
			// Index 0 is chosen before the listener is added, so the default selection ticks
			// nothing and SelectedSensorType keeps its initial 0.
			comboBoxSelectSensorType.setSelectedIndex(0);	
			comboBoxSelectSensorType.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// A choice is mapped to 0 to 5 by exact item text, so these strings must stay
					// identical to the addItem strings. The choice also ticks the type box and
					// clears the loaded-file state.
					int IsItemSelected = comboBoxSelectSensorType.getSelectedIndex();
					if (IsItemSelected >= 0)
						{
							String calFunc = comboBoxSelectSensorType.getItemAt(comboBoxSelectSensorType.getSelectedIndex()).toString();
							if(calFunc.compareTo("HBX-ROD 3/4\" L160mm") == 0) SelectedSensorType = 0;
							else if(calFunc.compareTo("HBX-ROD 3/4\" L300mm") == 0) SelectedSensorType = 1;
							else if(calFunc.compareTo("HBX-ROD 1\" L300mm") == 0) SelectedSensorType = 2;
							else if(calFunc.compareTo("HBX-Inline DN25") == 0) SelectedSensorType = 3;
							else if(calFunc.compareTo("HBX-Inline DN40") == 0) SelectedSensorType = 4;
							else if(calFunc.compareTo("HBX-Inline DN50") == 0) SelectedSensorType = 5;	
							checkBoxSensorType.setSelected(true);
							SensorTypeSelected = checkBoxSensorType.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");
						}
				}
			});
		}
		return comboBoxSelectSensorType;
	}

	private JCheckBox getCheckBoxSensorType() {
		// Mirrors the sensor type selection. The X scale calculation button requires this box and
		// the application type box both ticked.
		if (checkBoxSensorType == null) {
			checkBoxSensorType = new JCheckBox();
			checkBoxSensorType.setBounds(new Rectangle(756, 316, 20, 20));
			checkBoxSensorType.setBounds(756, 245, 20, 20);
			checkBoxSensorType.setEnabled(false);
			checkBoxSensorType.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					SensorTypeSelected = checkBoxSensorType.isSelected();
				}
			});	
		}
		return checkBoxSensorType;
	}

    private JComboBox<String> getComboBoxApplicationOVCOrDX() {
        if ( comboBoxApplicationOVCOrDX == null ) {
            comboBoxApplicationOVCOrDX = new javax.swing.JComboBox<>();
            comboBoxApplicationOVCOrDX.setBounds(new java.awt.Rectangle(25,49,60,25));
            comboBoxApplicationOVCOrDX.setBounds(589, 292, 159, 25);
            comboBoxApplicationOVCOrDX.setEnabled(false);
            comboBoxApplicationOVCOrDX.addItem("HBX-DX");
            comboBoxApplicationOVCOrDX.addItem("HBX-OVC");
            comboBoxApplicationOVCOrDX.setSelectedIndex(0);
            comboBoxApplicationOVCOrDX.addActionListener (new ActionListener () {
                public void actionPerformed(ActionEvent e) {
                    // The first item maps to 0 and the second to 1. As with the sensor type, a
                    // choice ticks the box and clears the loaded-file state.
                    int IsItemSelected = comboBoxApplicationOVCOrDX.getSelectedIndex(); 
                    if(IsItemSelected>=0)
                    {
                        String calFunc = comboBoxApplicationOVCOrDX.getItemAt(comboBoxApplicationOVCOrDX.getSelectedIndex()).toString();
                        if(calFunc.compareTo("HBX-DX") == 0)
                            {SelectedApplicationMode = 0x00;}
                        else if (calFunc.compareTo("HBX-OVC") == 0)
                            {SelectedApplicationMode = 0x01;}

                        checkBoxApplicationType.setSelected(true);
                        applicationTypeSelected = checkBoxApplicationType.isSelected();
                        
                        SettingFileLoaded = false;
                        SettingFileName.setText("-----------------------");
                    } 
                }
            });
        }
        return comboBoxApplicationOVCOrDX;
    }

    /**
     * This method initializes lblSelectApplicationType  
     *  
     * @return javax.swing.JLabel   
     */
    private JLabel getLblSelectApplicationType() {
        if ( lblSelectApplicationType == null ) {
            lblSelectApplicationType = new JLabel();
            lblSelectApplicationType.setText("Select application type:");
            lblSelectApplicationType.setBounds(new java.awt.Rectangle(20,233,164,15));
            lblSelectApplicationType.setBounds(589, 274, 132, 15);
            lblSelectApplicationType.setEnabled(false);
        }
        return lblSelectApplicationType;
    }

    /**
     * This method initializes checkBoxApplicationType  
     *  
     * @return JCheckBox   
     */
    private JCheckBox getCheckBoxApplicationType() {
        // Starts disabled and is enabled only in X-scale calculation mode; its state is copied
        // into applicationTypeSelected.
        if ( checkBoxApplicationType == null ) {
            checkBoxApplicationType = new JCheckBox();
            checkBoxApplicationType.setBounds(new java.awt.Rectangle(756,316,20,20));
            checkBoxApplicationType.setBounds(756, 293, 20, 20);
            checkBoxApplicationType.setEnabled(false);
            checkBoxApplicationType.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) 
                {
                    applicationTypeSelected = checkBoxApplicationType.isSelected();
                }
            });
        }
        return checkBoxApplicationType;
    }

    private JButton getMakeSPANCal() {
        if ( MakeSPANCal == null ) {
            MakeSPANCal = new JButton("X scale calculation");
            MakeSPANCal.setBounds(new java.awt.Rectangle(548,84,177,58));
            MakeSPANCal.setBounds(589, 154, 159, 58);
            MakeSPANCal.setEnabled(false);
            MakeSPANCal.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    if (serialPortHandler != null)
                    {
                    // Both selections must be ticked, because the automatic branch of
                    // SendSetConfiguration sends the sensor type and the application with the
                    // computed span. It then schedules job 5 the same way as the other action
                    // buttons.
                    if(SensorTypeSelected && applicationTypeSelected)
                    {
                        SendAutomaticZeroAndSpanCalibrationValues = true;
                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        timer5.cancel();timer6.cancel();
                        TimerToDo(800, 5);
                    }
                    else
                    {
                        JOptionPane.showMessageDialog(null,"Need to select Sensor type and application type","alert",JOptionPane.ERROR_MESSAGE);
                    }
                    } else
                    {
                        JOptionPane.showMessageDialog(null,"Need to select a COM port","alert",JOptionPane.ERROR_MESSAGE);
                    }
                }
            });
        }
        return MakeSPANCal;
    }

    /**
     * This method initializes textFieldXscale  
     *  
     * @return javax.swing.JTextField   
     */
    private JTextField getTextFieldXscale() {
        if ( textFieldXscale == null ) {
            // Holds 0.7 until a settings reply or a loaded file replaces it.
            // UpdateProgressProcentBar and SendSetConfiguration both read it as a float.
            textFieldXscale = new JTextField();
            textFieldXscale.setText("0.7");
            textFieldXscale.setFont(new java.awt.Font("Dialog",java.awt.Font.PLAIN,60));
            textFieldXscale.setEditable(false);
            textFieldXscale.setBounds(new java.awt.Rectangle(20,109,60,25));
            textFieldXscale.setBackground(java.awt.Color.WHITE);
            textFieldXscale.setBounds(20, 146, 164, 93);
        }
        return textFieldXscale;
    }

    /**
     * This method initializes TextEnableZeroAnd  
     *  
     * @return javax.swing.JLabel   
     */
    private JLabel getTextEnableZeroAnd() {
        if ( TextEnableZeroAnd == null ) {
            TextEnableZeroAnd = new JLabel();
            TextEnableZeroAnd.setText("Enable Dry & Span configuration:");
            TextEnableZeroAnd.setBounds(new java.awt.Rectangle(20,233,164,15));
            TextEnableZeroAnd.setBounds(589, 398, 193, 15);
        }
        return TextEnableZeroAnd;
    }

    /**
     * This method initializes SendZeroSpanValueCheckBox  
     *  
     * @return javax.swing.JCheckBox   
     */
    private JCheckBox getSendZeroSpanValueCheckBox() {
        if ( SendZeroSpanValueCheckBox == null ) {
            SendZeroSpanValueCheckBox = new JCheckBox();
            SendZeroSpanValueCheckBox.setBounds(new java.awt.Rectangle(756,421,20,20));
            SendZeroSpanValueCheckBox.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) 
                {
                    // Manual dry/span mode. Ticking makes the zero, span and X-scale fields
                    // editable and enables Send Dry/Span values; unticking reverses both. While it
                    // is ticked, settings replies leave those fields alone.
                    SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
                    if(SendZeroSpanCalSelected)
                    {
                        textFieldZeroCal.setEditable(true);
                        textFieldSPANCal.setEditable(true);
                        textFieldXscale.setEditable(true);
                        SendZeroAndSpanCalValues.setEnabled(true);
                        textFieldXscale.setEditable(true);
                    }
                    else{
                        textFieldZeroCal.setEditable(false);
                        textFieldSPANCal.setEditable(false);
                        textFieldXscale.setEditable(false);
                        SendZeroAndSpanCalValues.setEnabled(false);
                        textFieldXscale.setEditable(false);
                    }
                }
            });
        }
        return SendZeroSpanValueCheckBox;
    }

    /**
     * This method initializes SendZeroAndSpanCalValues  
     *  
     * @return javax.swing.JButton   
     */
    private JButton getSendZeroAndSpanCalValues() {
        if ( SendZeroAndSpanCalValues == null ) {
            SendZeroAndSpanCalValues = new JButton("Send Dry/Span values");
            SendZeroAndSpanCalValues.setBounds(new java.awt.Rectangle(20,570,177,58));
            SendZeroAndSpanCalValues.setBounds(589, 420, 159, 58);
            SendZeroAndSpanCalValues.setEnabled(false);
            SendZeroAndSpanCalValues.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    // Sends the typed X scale, zero and span through job 5. The manual branch of
                    // SendSetConfiguration then unticks the mode box and locks the zero and span
                    // fields.
                    if (serialPortHandler != null)
                    {
                        SendHBDXZeroAndSpanCalibrationValues = true;
                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        timer5.cancel();timer6.cancel();
                        TimerToDo(800, 5);
                    } else
                    {
                        JOptionPane.showMessageDialog(null,"Need to select a COM port","alert",JOptionPane.ERROR_MESSAGE);
                    }
                }
            });
        }
        return SendZeroAndSpanCalValues;
    }

    /**
     * This method initializes textFieldActualXMeas  
     *  
     * @return javax.swing.JTextField   
     */
    private JTextField getTextFieldActualXMeas() {
        if ( textFieldActualXMeas == null ) 
        {
            // Written only by UpdateProgressProcentBar, with three decimals.
            textFieldActualXMeas = new JTextField();
            textFieldActualXMeas.setText("--");
            textFieldActualXMeas.setForeground(java.awt.Color.red);
            textFieldActualXMeas.setFont(new java.awt.Font("Dialog",java.awt.Font.PLAIN,60));
            textFieldActualXMeas.setEditable(false);
            textFieldActualXMeas.setBounds(new java.awt.Rectangle(20,109,60,25));
            textFieldActualXMeas.setBackground(java.awt.Color.WHITE);
            textFieldActualXMeas.setBounds(20, 267, 164, 93);
        }
        return textFieldActualXMeas;
    }

    /**
     * This method initializes textFieldActualMeas  
     *  
     * @return javax.swing.JTextField   
     */
    private JTextField getTextFieldActualMeas() {
        if ( textFieldActualMeas == null ) {
            // Measured capacitance from each settings reply, shown with one decimal.
            // UpdateProgressProcentBar parses it back, so while it shows "--" the bar is not
            // updated.
            textFieldActualMeas = new JTextField();
            textFieldActualMeas.setFont(new java.awt.Font("Dialog",java.awt.Font.PLAIN,60));
            textFieldActualMeas.setText("--");
            textFieldActualMeas.setBounds(new java.awt.Rectangle(20,109,60,25));
            textFieldActualMeas.setBounds(283, 267, 164, 93);
            textFieldActualMeas.setForeground(java.awt.Color.red);
            textFieldActualMeas.setEditable(false);
            textFieldActualMeas.setBackground(java.awt.Color.WHITE);
            
        }
        return textFieldActualMeas;
    }

    /**
     * This method initializes textFieldZeroCal  
     *  
     * @return javax.swing.JTextField   
     */
    private JTextField getTextFieldZeroCal() {
        if ( textFieldZeroCal == null ) 
        {
            // Shows "--" until a reply, a file or typing fills it. SendSetConfiguration sends 0
            // for a field still showing that text.
            textFieldZeroCal = new JTextField();
            textFieldZeroCal.setFont(new java.awt.Font("Dialog",java.awt.Font.PLAIN,60));
            textFieldZeroCal.setText("--");
            textFieldZeroCal.setBounds(new java.awt.Rectangle(20,109,60,25));
            textFieldZeroCal.setBounds(283, 30, 164, 93);
            textFieldZeroCal.setEditable(false);
            textFieldZeroCal.setBackground(java.awt.Color.WHITE);
        }
        return textFieldZeroCal;
    }

    /**
     * This method initializes textFieldSPANCal  
     *  
     * @return javax.swing.JTextField   
     */
    private JTextField getTextFieldSPANCal() {
        if ( textFieldSPANCal == null ) 
        {
            // Span is a width above the dry value, both here and in the bar calculation. Like the
            // dry field, it sends 0 while it still shows "--".
            textFieldSPANCal = new JTextField();
            textFieldSPANCal.setFont(new java.awt.Font("Dialog",java.awt.Font.PLAIN,60));
            textFieldSPANCal.setText("--");
            textFieldSPANCal.setBounds(new java.awt.Rectangle(20,109,60,25));
            textFieldSPANCal.setBounds(283, 146, 164, 93);
            textFieldSPANCal.setEditable(false);
            textFieldSPANCal.setBackground(java.awt.Color.WHITE);
        }
        return textFieldSPANCal;
    }

    private JPanel getJPanel6() {
        // Edit Configuration tab, laid out in fixed positions. Swing draws earlier children on
        // top, so the titled border panels added after the controls they surround are drawn
        // underneath them.
        if (jPanel6 == null) {
            UpdateSucces = new JLabel();
            UpdateSucces.setBounds(new java.awt.Rectangle(257,14,200,25));
            // ThisIsNewHWWeAreTalkingTo rewrites this status text and its colour on each reply and
            // after each pair of missed replies.
            UpdateSucces.setText("Read configuration is successfully");
            UpdateSucces.setForeground(java.awt.Color.green.darker());
            GetVersionNumber = new JLabel();
            GetVersionNumber.setBounds(new java.awt.Rectangle(257,72,165,15));
            GetVersionNumber.setText("Sensor SW version: -.-.-");
            RestoreGetData = new JLabel();
            RestoreGetData.setBounds(new java.awt.Rectangle(588,495,165,15));
            RestoreGetData.setText("Reset data to default:");
            SetConfiguration = new JLabel();
            SetConfiguration.setBounds(new java.awt.Rectangle(588,432,142,15));
            SetConfiguration.setText("Set the configuration:");
            jLabelPicture = new JLabel(dk.pelnebex.tools.ui.Graphics.PelneBexImage);
            // Same logo behaviour as on the Calibration tab: a click opens a fixed page in the
            // default browser.
            jLabelPicture.addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent evt) 
                {
                    Desktop desktop = Desktop.getDesktop(); 
                    URI uri = null;
                    try {uri = new URI("http://www.sensor-vendor.example/en/");
                    try {desktop.browse(uri);}
                    catch (IOException e) {e.printStackTrace();}
                    } catch (URISyntaxException e) {e.printStackTrace();}
                }
            });
             jLabelPicture.setBounds(new java.awt.Rectangle(544,14,242,58));            
             FilterTimeConstant = new JLabel();
             FilterTimeConstant.setBounds(new java.awt.Rectangle(25,129,142,15));
             FilterTimeConstant.setText("Filter time const. in sec.:");
             jPanel6 = new JPanel();
             jPanel6.setLayout(null);
             jPanel6.add(getJToggleButtonEnableToolComm(), null);
             jPanel6.add(getJButton3(), null);
             jPanel6.add(getJTextPaneChangeFilterTimeConst(), null);
             jPanel6.add(FilterTimeConstant, null);
             jPanel6.add(getJFilterTimeConstCheckBox(), null);
             jPanel6.add(jLabelPicture, null);
             jPanel6.add(getJTextPane(), null);
             jPanel6.add(getJProgressBar(), null);
             jPanel6.add(getJPanelText(), null);             
             jPanel6.add(SetConfiguration, null);
             jPanel6.add(getJSetRestoreData(), null);
             jPanel6.add(RestoreGetData, null);  
             jPanel6.add(GetVersionNumber, null);
             jPanel6.add(UpdateSucces, null);
             jPanel6.add(getBtnShowSensorSettings());
             jPanel6.add(getSettingFileNameText());
             jPanel6.add(getSettingFileName());
             jPanel6.add(getSendAllDataCheckBox());
             jPanel6.add(getLabel());
             jPanel6.add(getComboBoxRefrigerant());
             jPanel6.add(getCheckBoxRefrigerant());
             textRefrigerant = new JLabel();
             textRefrigerant.setText("Refrigerant:");
             textRefrigerant.setBounds(new java.awt.Rectangle(25,282,179,15));
             textRefrigerant.setBounds(25, 180, 88, 15);
             jPanel6.add(textRefrigerant);
             jPanel6.add(getOffsetCalibrateText());
             jPanel6.add(getOffsetCalbutton());
             OffsetCalibrateTemp = new JLabel();
             OffsetCalibrateTemp.setText("Offset Temperature:");
             OffsetCalibrateTemp.setBounds(new java.awt.Rectangle(25,554,145,15));
             OffsetCalibrateTemp.setBounds(179, 549, 122, 15);
             jPanel6.add(OffsetCalibrateTemp);
             jPanel6.add(getBtnSetOffsetTemp());
             jPanel6.add(getJPanelCommunicationSettings());
             jPanel6.add(getSensorIDcomboBox());
             jPanel6.add(getSensorIDcheckBox()); 
             sensorIDText = new JLabel();
             sensorIDText.setText("Change the sensor ID:");
             sensorIDText.setBounds(new java.awt.Rectangle(25,554,145,15));
             sensorIDText.setBounds(335, 549, 142, 15);
             jPanel6.add(sensorIDText);
             RestoreSettings = new JLabel();
             RestoreSettings.setBounds(new java.awt.Rectangle(21,347,126,16));
             RestoreSettings.setText("Load settings:");
             SaveSettings = new JLabel();
             SaveSettings.setBounds(new java.awt.Rectangle(222,347,126,16));
             SaveSettings.setText("Save settings:");
             jPanel6.add(getJSaveFileButton(), null);
             jPanel6.add(getJRestoreSettingButton(), null);
             jPanel6.add(SaveSettings, null);
             jPanel6.add(RestoreSettings, null);
             jPanel6.add(getStart4mACal());
             jPanel6.add(getBtnStart4mACal());
             jPanel6.add(getStart20mACal());
             jPanel6.add(getBtnStart20mACal());
             jPanel6.add(getLabel_6_1());
             jPanel6.add(getButton_1_1());
             jPanel6.add(getLblIncreaseMa());
             jPanel6.add(getBtnIncreaseMa());
             jPanel6.add(getLblDecreaseMa());
             jPanel6.add(getBtnDecreaseMa());
            // Added after the admin buttons, so the frame lies behind them.
            // enableAdministratorRights shows and hides it together with them.
            jPanel6.add(getJHBLCAdminSettings());
            jPanel6.add(getJPanelHBMSSettings1(), null);
        }
        return jPanel6;
    }
    private JButton getOffsetCalbutton() {
        if ( OffsetCalbutton == null ) {
            OffsetCalbutton = new JButton();
            OffsetCalbutton.setText("Set offset cal.");
            OffsetCalbutton.setBounds(new java.awt.Rectangle(257,40,192,23));
            OffsetCalbutton.setBounds(25, 570, 122, 25);
            OffsetCalbutton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Sends the single-byte command 51 through job 5. Without a serial port,
                    // SendSetConfiguration still builds the frame and clears the flag, but writes
                    // nothing.
                    offsetCalibrateFunctionSelected = true;
                    StopGetConfigurationsTimer();
                    StopNoReplyTimer();
                    timer5.cancel();timer6.cancel();
                    TimerToDo(800, 5);
                }
            });
        }
        return OffsetCalbutton;
    }
    private JLabel getOffsetCalibrateText() {
        if ( offsetCalibrateText == null ) {
            offsetCalibrateText = new JLabel();
            offsetCalibrateText.setText("Offset Calibrate:");
            offsetCalibrateText.setBounds(new java.awt.Rectangle(25,554,145,15));
            offsetCalibrateText.setBounds(25, 550, 100, 15);
        }
        return offsetCalibrateText;
    }
    private JPanel getJHBLCAdminSettings() {
        // Only a titled frame; the admin controls are placed over it on the tab itself.
        if (jHBLCAdminSettings == null) {
            jHBLCAdminSettings = new JPanel();
            jHBLCAdminSettings.setBounds(new java.awt.Rectangle(18,415,506,202));
            jHBLCAdminSettings.setLayout(new GridBagLayout());
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
            jHBLCAdminSettings.setBorder(titled);
        }
        return jHBLCAdminSettings;
    }

	private JComboBox<String> getComboBoxRefrigerant() {
		if (comboBoxRefrigerant == null) {
			// The items are added before the listener is attached, so filling the list does not
			// tick the box.
			comboBoxRefrigerant = new JComboBox<String>();
			comboBoxRefrigerant.setBounds(new Rectangle(25,201, 106, 25));
			comboBoxRefrigerant.addItem("NH3");
			comboBoxRefrigerant.addItem("CO2");			
			comboBoxRefrigerant.addItem("OIL");
			comboBoxRefrigerant.addItem("HFC R134a");
			comboBoxRefrigerant.addItem("HFC R507");
			comboBoxRefrigerant.addItem("HFC R404A");
			comboBoxRefrigerant.addItem("HFC R407C");
			comboBoxRefrigerant.addItem("HFC R410A");
			comboBoxRefrigerant.addItem("HFC R22");
			comboBoxRefrigerant.addItem("HFC R1234ZE");
			comboBoxRefrigerant.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e){
					// A choice is mapped to 0 to 9 by exact item text, then the box is ticked and
					// the loaded-file state is cleared. The save and load code relies on the same
					// names in the same order.
					int IsItemSelected = comboBoxRefrigerant.getSelectedIndex();
					if(IsItemSelected>=0){
						String calFunc = comboBoxRefrigerant.getItemAt(comboBoxRefrigerant.getSelectedIndex()).toString();
						if(calFunc.compareTo("NH3")==0)SelectedRefrigerantType = 0;
						else if(calFunc.compareTo("CO2")==0)SelectedRefrigerantType = 1;
						else if(calFunc.compareTo("OIL")==0)SelectedRefrigerantType = 2;
						else if(calFunc.compareTo("HFC R134a")==0)SelectedRefrigerantType = 3;
						else if(calFunc.compareTo("HFC R507")==0)SelectedRefrigerantType = 4;
						else if(calFunc.compareTo("HFC R404A")==0)SelectedRefrigerantType = 5;
						else if(calFunc.compareTo("HFC R407C")==0)SelectedRefrigerantType = 6;
						else if(calFunc.compareTo("HFC R410A")==0)SelectedRefrigerantType = 7;
						else if(calFunc.compareTo("HFC R22")==0)SelectedRefrigerantType = 8;
						else if(calFunc.compareTo("HFC R1234ZE")==0)SelectedRefrigerantType = 9;

						checkBoxRefrigerant.setSelected(true);
						RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return comboBoxRefrigerant;
	}

	private JCheckBox getCheckBoxRefrigerant() {
		// Mirrors the refrigerant check box. When it is ticked, the combined set message carries
		// tag 6 followed by SelectedRefrigerantType.
		if (checkBoxRefrigerant == null) {
			checkBoxRefrigerant = new JCheckBox();
			checkBoxRefrigerant.setBounds(new Rectangle(151,201, 20, 20));
			checkBoxRefrigerant.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e){
					RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
				}
			});
		}
		return checkBoxRefrigerant;
	}

	/**
	 * Builds a frame with the one-byte payload 0x60 in serialMsg, writes the lone 0x02 byte, and
	 * leaves the full frame to job 9 after 40 ms. Unlike SendTheMessage, that send does not
	 * restart polling.
	 */
	private void SendStartBootload() {

		serialMsg[0] = (byte) 0x02;
		serialMsg[1] = (byte) 0x14;
		serialMsg[2] = (byte) 0x80;
		int i = 3;
		int checksum = 0;
		boolean optionFail = false;
		payloadlength = 0;

		//Add command
		payloadlength++;
		// i starts at 3, so the pre-increment puts the first payload byte at index 4, right after
		// the length byte.
		serialMsg[++i] = (byte) 0x60;

		if(optionFail == false){
			//Set length
			serialMsg[3] = (byte) payloadlength;

			//calculate checksum
			for(int count = 0; count <= payloadlength+2; count++){
				// Same checksum as the receiver: the loop covers indexes 1 to payloadlength + 3,
				// that is the address, the length and the payload.
				if (serialMsg[count+1] < 0)
				{
					int temp = 256 + serialMsg[count+1];	//+1 to offset for the start byte
					checksum += (temp ^ 0xFFFF);
				}
				else
					checksum += (serialMsg[count+1] ^ 0xFFFF); //+1 to offset for the start byte
				checksum = checksum & 0xFFFF;
			}
			//Add checksum
			serialMsg[++i] = (byte) checksum;
			// The checksum goes out low byte first, which is the order the receiver rebuilds it
			// in.
			serialMsg[++i] = (byte) (checksum>>8);

			// The frame goes out in two steps: the single 0x02 byte now, and the full frame from
			// job 9 after 40 ms.
			if(serialPortHandler != null){
				TimerToDo(40, 9);
				Byte dummyByte = (byte) 0x02;
				OutputStream outStream = serialPortHandler.getSerialOutputStream();	
				try { 
					for(int count = 0; count<1; count++)
						outStream.write(dummyByte); 
					outputStreamFailCounter =0;
				} catch (IOException e1) { 
					outputStreamFailCounter++;
					if(outputStreamFailCounter>=gOutputStreamFailNumber) HandleOutputStreamError();
					e1.printStackTrace();
				}
			}
		}
		else{
			//someone is wrong!
			StartConfigurationTimer();

		}
	}

	/**
	 * This method initializes jButton3	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e){
					if(serialPortHandler != null){
						// At least one setting must be marked. The handler then stops polling, the
						// reply timeout and any pending set or reset job, and schedules
						// SendSetConfiguration 800 ms later.
						if(FilterTimeConstSelected ||  RefrigerantFunctionSelected || offsetCalibrateFunctionSelected || offsetTempFunctionSelected || start4mACalFunctionSelected || start20mACalFunctionSelected || stopmACalFunctionSelected || increasemAFunctionSelected || decreasemAFunctionSelected || SensorIDSelected){
							//Stop timer
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							timer5.cancel();
							timer6.cancel();
							TimerToDo(800, 5);

						}
						else JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);	    			
					}
					else JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
				}
			});
		}
		return jButton3;
	}
	
	/**
	 * Checks the filter time text after each edit. Any non-digit, such as a comma, dot, minus sign
	 * or letter, or a number outside 0 to 200, turns the text red, disables Save to sensor and
	 * shows one message. The flag prevents repeat messages while the text stays invalid, and a
	 * valid number clears it. For example, 150 passes, while 250 and 1.5 fail.
	 */
	private void ValidateVariable(){
		boolean NoComma = false;
		boolean NoDot = false;
		String tempString = null;
		boolean charactorFound = false;

		tempString = jTextPaneChangeFilterTimeConst.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for(int i =0; i<tempString.length(); i++){
			if(!Character.isDigit(tempString.charAt(i)))charactorFound = true;
		}
		// Empty text, or text longer than five characters, skips the checks and leaves the flag as
		// it was.
		if(!(tempString.isEmpty()|| tempString.length()>5)){
			if(NoComma || NoDot || charactorFound){
				if(FadeoutSendButtonFilterConstant==false){
					FadeoutSendButtonFilterConstant=true;
					jButton3.setEnabled(false);
					jTextPaneChangeFilterTimeConst.setForeground(Color.RED);
					ShowMessage("The value must be a integer");
				}
			}
			else{
				// Only up to five digits reach this parse, so the largest value is 99999 and
				// parseInt cannot overflow.
				int filterConstant = Integer.parseInt(tempString, 10);
				if(filterConstant <0 || filterConstant >200){
					if(FadeoutSendButtonFilterConstant==false){
						FadeoutSendButtonFilterConstant=true;
						jTextPaneChangeFilterTimeConst.setForeground(Color.RED);
						jButton3.setEnabled(false);
						ShowMessage("The Filter function constant must be between 0 to 200 seconds");
					}
				}else {
					jTextPaneChangeFilterTimeConst.setForeground(Color.BLACK);
					FadeoutSendButtonFilterConstant=false;
				}
			}
		}
		// Save to sensor is re-enabled only when none of the three invalid-value flags is set.
		if((FadeoutSendButtonMinimumValveOpen==false)&&(FadeoutSendButtonFilterConstant==false)&&(FadeoutSendButtonMaximumValveOpen==false)){
			jButton3.setEnabled(true);
		}
	}

	private void ShowMessage(final String message){
		// invokeLater queues the dialog on the Swing event thread and returns at once, so callers
		// on timer threads or inside document listeners are not held up by the modal dialog.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				JOptionPane.showMessageDialog(null, message, "alert", JOptionPane.ERROR_MESSAGE);
			}
		});
	}

	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID) {
		// true comes from each settings reply, and false from the second missed reply in a row.
		if(NewHW){
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			btnShowSensorSettings.setVisible(true);
			NotForThisSensorCounter =0;
		}
		else{
			UpdateSucces.setText("Read configuration not available");
			GetVersionNumber.setText("Sensor SW version: -.-.-");			
			UpdateSucces.setForeground(Color.RED);
			btnShowSensorSettings.setVisible(false);

			// After a lost link, a sync is armed with a count of 2 unless
			// WithoutAutomaticallyUpdate is set or a settings file is loaded. The controls are
			// therefore refreshed from the replies that follow reconnection.
			if(WithoutAutomaticallyUpdate)ShowConfigurationSelected = false;
			else {
				if(!SettingFileLoaded){
					ShowConfigurationSelected = true;
					countDownForSync = 2;
				}
			}
		}
	}

	/**
	 * Schedules jobs 0 to 10 with a 10 s delay. onActivate cancels them at once, so only the Timer
	 * objects remain; job 11 is not included.
	 */
	private void StartAllTimers(){
		TimerToDo(10000, 0);
		TimerToDo(10000, 1);
		TimerToDo(10000, 2);
		TimerToDo(10000, 3);
		TimerToDo(10000, 4);
		TimerToDo(10000, 5);
		TimerToDo(10000, 6);
		TimerToDo(10000, 7);
		TimerToDo(10000, 8);
		TimerToDo(10000, 9);
		TimerToDo(10000, 10);
	}

	/**
	 * Cancels jobs 0 to 10. Each field must already hold a Timer, which StartAllTimers ensures.
	 */
	protected void StopAllTimers(){
		timer0.cancel();
		timer1.cancel();
		timer2.cancel();
		timer3.cancel();
		timer4.cancel();
		timer5.cancel();
		timer6.cancel();
		timer7.cancel();
		timer8.cancel();
		timer9.cancel();
		timer10.cancel();
	}	

	/**
	 * Stops the poll loop by cancelling both of its stages, the 500 ms wait (job 2) and the 30 ms
	 * send (job 3). Every action button calls it first, so no poll request is written while a set
	 * frame is on its way.
	 */
	protected void StopGetConfigurationsTimer() {
		timer2.cancel();
		timer3.cancel();
	}

	/**
	 * Schedules the next poll start 500 ms from now.
	 */
	protected void StartConfigurationTimer(){
		TimerToDo(500, 2);
	}
	
	/**
	 * Reply timeout of 750 ms, started after each poll frame is written.
	 */
	protected void StartNoReplyTimer(){
		TimerToDo(750, 4);
	}
	
	protected void StopNoReplyTimer(){
		timer4.cancel();
	}

	private void SendGetConfiguration() {

		// Without a serial port nothing is written, and the poll loop stops here.
		if(serialPortHandler != null){
			OutputStream outStream = serialPortHandler.getSerialOutputStream();	
			try { 
				for(int count = 0; count<6+Configpayloadlength; count++)
					outStream.write(serialGetConfMsg[count]); 
				// The 750 ms timeout starts only after a successful write. Resetting the receiver
				// makes the reply parse from its own start byte.
				StartNoReplyTimer();
				outputStreamFailCounter =0;
				resetUartStateMachine();
			} catch (IOException e1) { 
				outputStreamFailCounter++;
				if(outputStreamFailCounter>=gOutputStreamFailNumber) HandleOutputStreamError();
				e1.printStackTrace();
			}
			// The next poll is scheduled whether or not the write failed, so polling continues
			// through single write errors.
			StartConfigurationTimer();
		}
	}

	private void SendTheMessage() {
		// Job 0 writes the 6 + payloadlength bytes of serialMsg. It then arms a settings sync and
		// restarts polling, so the controls show what the sensor holds after the change.
		if(serialPortHandler != null){
			OutputStream outStream = serialPortHandler.getSerialOutputStream();	
			try { 
				for(int count = 0; count<6+payloadlength; count++)
					outStream.write(serialMsg[count]); 
				outputStreamFailCounter =0;
				resetUartStateMachine();
			} catch (IOException e1) { 
				outputStreamFailCounter++;
				if(outputStreamFailCounter>=gOutputStreamFailNumber) HandleOutputStreamError();
				e1.printStackTrace();
			}
			// The sync is armed with a count of 2 unless WithoutAutomaticallyUpdate is set or a
			// settings file is loaded.
			if(WithoutAutomaticallyUpdate)ShowConfigurationSelected = false;
			else {
				if(!SettingFileLoaded){
					ShowConfigurationSelected = true;
					countDownForSync = 2;
				}
			}
			// Polling resumes 1.5 s after the write instead of the usual 500 ms.
			TimerToDo(1500, 2);
		}
	}

	private void SendTheBootloadMessage() {
		// Writes the bootload frame built by SendStartBootload. This does not restart polling or
		// arm a sync.
		if(serialPortHandler != null){
			OutputStream outStream = serialPortHandler.getSerialOutputStream();	
			try { 
				for(int count = 0; count<6+payloadlength; count++)
					outStream.write(serialMsg[count]); 
				outputStreamFailCounter =0;
				resetUartStateMachine();
			} catch (IOException e1) { 
				outputStreamFailCounter++;
				if(outputStreamFailCounter>=gOutputStreamFailNumber) HandleOutputStreamError();
				e1.printStackTrace();
			}
		}
	}

	private JTextField getJTextPaneChangeFilterTimeConst() {
		if (jTextPaneChangeFilterTimeConst == null) {
			jTextPaneChangeFilterTimeConst = new JTextField();
			jTextPaneChangeFilterTimeConst.setBounds(new Rectangle(25,150, 60,25));
			jTextPaneChangeFilterTimeConst.setText("20");

			// All three listener methods do the same thing: validate, tick the filter box and
			// clear the loaded-file state. setText from a sync, a reset or a file load also fires
			// them, so those callers set the box or SettingFileLoaded again afterwards.
			jTextPaneChangeFilterTimeConst.getDocument().addDocumentListener(new DocumentListener()	{
				public void changedUpdate(DocumentEvent e){
					ValidateVariable();
					jFilterTimeConstCheckBox.setSelected(true);    		
					FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");

				}
				public void removeUpdate(DocumentEvent e){
					ValidateVariable();
					jFilterTimeConstCheckBox.setSelected(true);    		
					FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e){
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
	 * This method initializes jFilterTimeConstCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJFilterTimeConstCheckBox() {
		if (jFilterTimeConstCheckBox == null) {
			// Mirrors the filter time check box into FilterTimeConstSelected, which the combined
			// set message and the Save to sensor check read.
			jFilterTimeConstCheckBox = new JCheckBox();
			jFilterTimeConstCheckBox.setBounds(new Rectangle(151, 150, 20, 20));
			jFilterTimeConstCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e){
					FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
				}
			});
		}
		return jFilterTimeConstCheckBox;
	}

	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			// A read-only instruction text shown to the right of the settings.
			jTextPane = new JTextPane();
			jTextPane.setBounds(new Rectangle(545, 72, 240, 355));
			jTextPane.setEditable(false);
			StyledDocument doc = jTextPane.getStyledDocument();

			Style def = StyleContext.getDefaultStyleContext().
					getStyle(StyleContext.DEFAULT_STYLE);
			Style regular = doc.addStyle("regular", def);
			Style italic = doc.addStyle("italic", regular); 
			StyleConstants.setItalic(italic, true);
			Style bold = doc.addStyle("bold", regular); 
			StyleConstants.setBold(bold, true);
			//Style font size
			Style small = doc.addStyle("small", regular);
			StyleConstants.setFontSize(small, 10);
			Style large = doc.addStyle("large", regular);
			StyleConstants.setFontSize(large, 16);
			// HeadLine1 is a bold 16-point style derived from regular and is used for the heading;
			// the body text uses regular.
			Style HeadLine1 = doc.addStyle("large", bold);
			StyleConstants.setFontSize(HeadLine1, 16);
			Style HeadLine2 = doc.addStyle("large", bold);
			StyleConstants.setFontSize(HeadLine2, 14);
			//Set superscript
			Style superscript = doc.addStyle("superscript", regular);
			StyleConstants.setSuperscript(superscript, true);
			//Set Highlight
			Style highlight = doc.addStyle("highlight", regular);
			StyleConstants.setBackground(highlight, Color.yellow);

			try{doc.insertString(0, "Configuration Instruction:\n\n", HeadLine1);

			doc.insertString(doc.getLength(), "1) Configure sensor:\n     If 'Read configuration is successfully'\n     Select 'Show current configuration' to\n     check current set values.\n     Change relevant parameters and\n     'Save to sensor' or 'Reset sensor'\n", regular);

			}
			catch (BadLocationException e) { e.printStackTrace(); }}
		return jTextPane;
	}
	
	/**
	 * This method initializes jPanelText
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelText() {
		if (jPanelText == null) {
			// A titled frame added after the instruction pane, so it is drawn behind it.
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
	 * Job 6 builds a frame of fixed default values, each a tag byte followed by its value, and
	 * sends it through job 0. The payload is twelve two-byte pairs, two three-byte temperature
	 * entries and four more pairs: 38 bytes, so the frame is 44 bytes. It also resets the filter
	 * field to 20 and unticks the filter and refrigerant boxes.
	 */
	private void SendResetToDefault(){
		int i = 3;
		int ResetDefaultchecksum = 0;
		serialMsg[0] = 0x02;
		payloadlength = 0;
		serialMsg[1] = (byte) 0x14;	//Addr MSB
		serialMsg[2] = (byte) 0x80; //Addr LSB
		int ResetDefaultsettingRequiredLevel = 35;
		int ResetDefaultPBand = 30;
		int ResetDefaultAlarmSetpoint = 80;
		int ResetDefaultAlarmHyst = 10;
		int ResetDefaultFilterFunctionConstant = 20;
		int ResetDefaultanalogOrdigitalMode = 0;
		int ResetDefaultNCorNOMode = 0;
		int ResetDefaultCalibrationFunction = 0;
		int ResetDefaultControlLevelMode = 0;
		int ResetDefaultOutputDirection = 0;
		int RampFunction = 5;
		int ValveFunction = 5;
		int ValveCloseFunction = 5;
		int ValveMinimumOpeningFunction = 0;
		int ValveMaximumOpeningFunction = 100;
		int ResetDefaultLevelTempMode = 0;
		int MinimumTempFunction = 0;
		int MaximumTempFunction = 2000;

		// setText fires the filter field's listeners, which tick its box. The unticking on the
		// next lines must therefore come after the setText.
		jTextPaneChangeFilterTimeConst.setText (Integer.toString(ResetDefaultFilterFunctionConstant));
		jFilterTimeConstCheckBox.setSelected(false);
		FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
		
		checkBoxRefrigerant.setSelected(false);
		RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
		//Required level
		payloadlength += 2;
		serialMsg[++i] = 0x00;
		serialMsg[++i] = (byte) ResetDefaultsettingRequiredLevel;
		//PBand
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x01;
		serialMsg[++i] = (byte) ResetDefaultPBand;
		//Filter time constant
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x02;
		serialMsg[++i] = (byte) ResetDefaultFilterFunctionConstant;
		//Calibration mode
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x03;
		// These if/else choices reduce each mode default to 0 or 1; with the current defaults,
		// each of them sends 0.
		if (ResetDefaultCalibrationFunction == 0)
				serialMsg[++i] = (byte) 0x00;
			else
				serialMsg[++i] = (byte) 0x01;
		//Control level mode
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x04;
		if(ResetDefaultControlLevelMode == 1)
			serialMsg[++i] = (byte) 0x01;
		else
			serialMsg[++i] = (byte) 0x00;
		//Output direction
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x05;
		if(ResetDefaultOutputDirection == 1)
			serialMsg[++i] = (byte) 0x01;
		else
			serialMsg[++i] = (byte) 0x00;
		//Valve Opening
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x0C;
		serialMsg[++i] = (byte) ValveFunction;
		//Valve closing
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x0D;
		serialMsg[++i] = (byte) ValveCloseFunction;
		//Ramp
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x0E;
		serialMsg[++i] = (byte) RampFunction;
		//Valve Maximum Opening
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x10;
		serialMsg[++i] = (byte) ValveMaximumOpeningFunction;
		//Valve Minimum Opening
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x11;
		serialMsg[++i] = (byte) ValveMinimumOpeningFunction;
		//Level Temperature mode
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x12;
		if(ResetDefaultLevelTempMode == 1)
			serialMsg[++i] = (byte) 0x01;
		else
			serialMsg[++i] = (byte) 0x00;
		//Minimum Temperature
		payloadlength += 3;
		// Two-byte values go low byte first: 2000 is sent as 0xD0 then 0x07.
		serialMsg[++i] = (byte) 0x13;
		serialMsg[++i] = (byte) MinimumTempFunction;
		serialMsg[++i] = (byte) (MinimumTempFunction >> 8);		
		//Maximum Temperature
		payloadlength += 3;
		serialMsg[++i] = (byte) 0x14;
		serialMsg[++i] = (byte) MaximumTempFunction;
		serialMsg[++i] = (byte) (MaximumTempFunction >> 8);	
		//Alarm A setpoint
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x15;
		serialMsg[++i] = (byte) ResetDefaultAlarmSetpoint;
		//Alarm A Hysteresis
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x16;
		serialMsg[++i] = (byte) ResetDefaultAlarmHyst;
		//NC/NO Switch
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x17;
		if(ResetDefaultNCorNOMode == 1)
			serialMsg[++i] = (byte) 0x01;
		else
			serialMsg[++i] = (byte) 0x00;
		//Analog/digital mode
		payloadlength += 2;
		serialMsg[++i] = (byte) 0x18;
		if(ResetDefaultanalogOrdigitalMode == 1)
			serialMsg[++i] = (byte) 0x01;
		else
			serialMsg[++i] = (byte) 0x00;
		// store the length and calculate the checksum
		serialMsg[3] = (byte) payloadlength;
		// Same checksum as the other builders, over the address, length and payload bytes.
		for (int count=0; count <= payloadlength + 2; count++){
			if (serialMsg[count + 1] < 0 ){
	    		int temp = 256 + serialMsg[count + 1];
	    		ResetDefaultchecksum = ResetDefaultchecksum + (temp ^ 0xFFFF);
	    	}
	    	else{
	    		ResetDefaultchecksum = ResetDefaultchecksum + (serialMsg[count + 1] ^ 0xFFFF);
	    	}
	    	ResetDefaultchecksum = ResetDefaultchecksum & 0xFFFF;
		}
		serialMsg[++i] = (byte) ResetDefaultchecksum;
		serialMsg[++i] = (byte) (ResetDefaultchecksum >> 8);
		if (serialPortHandler != null){
    		// The lone 0x02 byte is written now, and the full frame from job 0 in 40 ms.
    		TimerToDo(40,0);
            Byte dummyByte = 2;
    		OutputStream outStream = serialPortHandler.getSerialOutputStream();
    		try {
    			for (int count=0; count < 1; count++)
    				outStream.write(dummyByte);
    			outputStreamFailCounter = 0;
    		} catch (IOException e1) {
    			outputStreamFailCounter++;
    			if (outputStreamFailCounter >= gOutputStreamFailNumber)
    				HandleOutputStreamError();
    			e1.printStackTrace();
    		}   	
    	}
	}
	
	/**
	 * This method initializes jSetRestoreData	
	 * @return javax.swing.JButton
	 */
	private JButton getJSetRestoreData() {
		if (jSetRestoreData == null) {
			jSetRestoreData = new JButton();
			jSetRestoreData.setBounds(new Rectangle(588, 515, 155, 25));
			jSetRestoreData.setText("Reset sensor");
			jSetRestoreData.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Unticks Select all data. If a port is set, it stops polling and pending jobs
					// and defers SendResetToDefault by 800 ms through job 6.
					SendAllDataCheckBox.setSelected(false);
					if (serialPortHandler != null){
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800,6);
					}
					else
						JOptionPane.showMessageDialog(null,"Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
				}
			});
		}
		return jSetRestoreData;
	}

	/**
	 * This method initializes jPanelHBMSSettings1	
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelHBMSSettings1() {
		if (jPanelHBMSSettings1 == null) {
			// A titled frame added last on the tab, so it lies behind the filter, refrigerant and
			// file controls inside it.
			jPanelHBMSSettings1 = new JPanel();
			jPanelHBMSSettings1.setLayout(new GridBagLayout());
			jPanelHBMSSettings1.setBounds(new Rectangle(15, 105, 513, 519));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched,"HBX settings:");
			jPanelHBMSSettings1.setBorder(titled);
		}
		return jPanelHBMSSettings1;
	}

	/**
	 * Job 2 and the start of each poll. It rebuilds the 7-byte poll frame in serialGetConfMsg with
	 * the one-byte request 0x21, writes the lone 0x02 byte, and leaves the frame itself to job 3
	 * after 30 ms.
	 */
	private void GetReadyToSendTheConfiguration(){
		int i = 3;
		serialGetConfMsg[0] = 0x02;
		Configpayloadlength = 0;
		serialGetConfMsg[1] = (byte) 0x14;	//Addr MSB
		serialGetConfMsg[2] = (byte) 0x80; //Addr LSB
		int checksum = 0;
		Configpayloadlength += 1;
		// i starts at 3, so the request byte lands at index 4, after the length byte written
		// below.
		serialGetConfMsg[++i] = (byte) 0x21;
		serialGetConfMsg[3] = (byte) Configpayloadlength;
		// Each unsigned byte b adds b XOR 0xFFFF, which is 65535 − b, and the sum is kept modulo
		// 65536. The total is therefore 65536 minus the sum of (b + 1): two bytes 1 and 2 alone
		// would give 65536 − 5 = 0xFFFB. The loop covers indexes 1 to length + 3, so the start
		// byte is excluded.
		for (int count=0; count <= Configpayloadlength + 2; count++){
			if (serialGetConfMsg[count + 1] < 0 ){
	    		int temp = 256 + serialGetConfMsg[count + 1];
	    		checksum = checksum + (temp ^ 0xFFFF);
	    	}
	    	else{
	    		checksum = checksum + (serialGetConfMsg[count + 1] ^ 0xFFFF);
	    	}
	    	checksum = checksum & 0xFFFF;
		}
		serialGetConfMsg[++i] = (byte) checksum;
		serialGetConfMsg[++i] = (byte) (checksum >> 8);
		// Without a serial port nothing is written and job 3 is not scheduled, so the poll loop
		// does not start.
		if (serialPortHandler != null){
    		//First send the dummy byte
    		TimerToDo(30,3);
    		Byte dummyByte = 2;
    		OutputStream outStream = serialPortHandler.getSerialOutputStream();
    		try {
    			for (int count=0; count < 1; count++)
    				outStream.write(dummyByte);
    			outputStreamFailCounter = 0;
    		} catch (IOException e1) {
    			outputStreamFailCounter++;
    			if (outputStreamFailCounter >= gOutputStreamFailNumber)
    				HandleOutputStreamError();
    			e1.printStackTrace();
    		}   	
    	}
	}

	/**
	 * This method initializes jPanelCommunicationSettings	
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelCommunicationSettings() {
		if (jPanelCommunicationSettings == null) {
			// Only a titled frame; the communication controls supplied by the base class sit on
			// the tab over it.
			jPanelCommunicationSettings = new JPanel();
			jPanelCommunicationSettings.setBounds(new Rectangle(15, 4, 511, 95));
			jPanelCommunicationSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched,"Communication settings:");
			jPanelCommunicationSettings.setBorder(titled);
		}
		return jPanelCommunicationSettings;
	}

    private JButton getJSaveFileButton() {

        if (jSaveFileButton == null) {
            jSaveFileButton = new JButton("Save settings...", Graphics.SaveImage);
            jSaveFileButton.setBounds(new Rectangle(222, 368, 165, 35));
            jSaveFileButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {

                    // The shared chooser's filters are reset before each use, so only the
                    // TextFileFilter is offered, with no all-files option, and filters do not pile
                    // up.
                    fc.setAcceptAllFileFilterUsed(false);
                    fc.resetChoosableFileFilters();
                    fc.setSelectedFile(new File(""));

                    fc.addChoosableFileFilter(new TextFileFilter());

                    int returnVal = fc.showSaveDialog(getJPanel6());
                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        File fileToSave = fc.getSelectedFile();
                        String filePath = fileToSave.getPath();
                        String fileName = fc.getSelectedFile().getName();

                        boolean NonCharactorOrDigitFound = false;

                        // The name check runs only when the name lacks ".hbp". Letters, digits,
                        // underscore, parentheses and spaces pass; anything else rejects the save.
                        // "my file(2)" passes and gets ".hbp" added, "my.file" is rejected for its
                        // dot, and "set.hbp" skips the check.
                        if (fileName.indexOf(".hbp") == -1) {
                            for (int i = 0; i < fileName.length(); i++) {
                                if ((Character.isDigit(fileName.charAt(i)) || Character.isLetter(fileName.charAt(i))
                                        || (fileName.charAt(i) == '_') || (fileName.charAt(i) == '(')
                                        || (fileName.charAt(i) == ')') || (fileName.charAt(i) == ' '))) {
                                } else {
                                    NonCharactorOrDigitFound = true;
                                }

                            }
                        }

                        if (NonCharactorOrDigitFound) {
                            JOptionPane.showMessageDialog(
                                    null, "Filename must not contain following characters: !'#¤%&<>|=?~", "alert",
                                    JOptionPane.ERROR_MESSAGE);
                            return;
                        } else {
                            // The extension is appended to the full path, so the file lands in the
                            // folder chosen in the dialog.
                            if (fileName.indexOf(".hbp") == -1) {
                                fileToSave = new File(filePath + ".hbp");

                            }

                            try {
                                // The file has eight lines in a fixed order: header, filter time
                                // text, refrigerant name, sensor type name, application name, then
                                // the X scale, zero and span texts. The names are written from the
                                // stored indexes, and the loader reads all the lines back in the
                                // same order.
                                outputWriter = new BufferedWriter(new FileWriter(fileToSave));

                                outputWriter.write("HBX UNA Setting file");
                                outputWriter.newLine();

                                // write filter time constant value on second
                                // line
                                outputWriter.write(jTextPaneChangeFilterTimeConst.getText());
                                outputWriter.newLine();

                                // write 3rd line: Selected Refrigerant
                                // type
                                if (SelectedRefrigerantType == 0) {
                                    outputWriter.write("NH3");
                                } else if (SelectedRefrigerantType == 1) {
                                    outputWriter.write("CO2");

                                } else if (SelectedRefrigerantType == 2) {
                                    outputWriter.write("OIL");

                                } else if (SelectedRefrigerantType == 3) {
                                    outputWriter.write("HFC R134a");

                                } else if (SelectedRefrigerantType == 4) {
                                    outputWriter.write("HFC R507");

                                } else if (SelectedRefrigerantType == 5) {
                                    outputWriter.write("HFC R404A");

                                } else if (SelectedRefrigerantType == 6) {
                                    outputWriter.write("HFC R407C");

                                } else if (SelectedRefrigerantType == 7) {
                                    outputWriter.write("HFC R410A");

                                } else if (SelectedRefrigerantType == 8) {
                                    outputWriter.write("HFC R22");

                                } else if (SelectedRefrigerantType == 9) {
                                    outputWriter.write("HFC R1234ZE");

                                }
                                outputWriter.newLine();

                                if (SelectedSensorType == 0) {
                                    outputWriter.write("HBX-ROD 3/4\" L160mm");
                                } else if (SelectedSensorType == 1) {
                                    outputWriter.write("HBX-ROD 3/4\" L300mm");
                                } else if (SelectedSensorType == 2) {
                                    outputWriter.write("HBX-ROD 1\" L300mm");
                                } else if (SelectedSensorType == 3) {
                                    outputWriter.write("HBX-Inline DN25");
                                } else if (SelectedSensorType == 4) {
                                    outputWriter.write("HBX-Inline DN40");
                                } else if (SelectedSensorType == 5) {
                                    outputWriter.write("HBX-Inline DN50");
                                }
                                outputWriter.newLine();

                                if (SelectedApplicationMode == 0) {
                                    outputWriter.write("HBX-DX");
                                } else if (SelectedApplicationMode == 1) {
                                    outputWriter.write("HBX-OVC");
                                }
                                outputWriter.newLine();

                                outputWriter.write(textFieldXscale.getText());
                                outputWriter.newLine();

                                outputWriter.write(textFieldZeroCal.getText());
                                outputWriter.newLine();

                                outputWriter.write(textFieldSPANCal.getText());
                                outputWriter.newLine();

                            } catch (IOException e1) {
                                e1.printStackTrace();
                                JOptionPane.showMessageDialog(
                                        null,
                                        "The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!",
                                        "alert", JOptionPane.ERROR_MESSAGE);
                            } finally {
                                // The finally block flushes and closes the writer even after a
                                // failed write.
                                try {
                                    if (outputWriter != null) {
                                        outputWriter.flush();
                                        outputWriter.close();
                                    }
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }

                    }
                }
            }

            );
        }

        return jSaveFileButton;
    }

    private JButton getJRestoreSettingButton() {

        if (jRestoreSettingButton == null) {
            jRestoreSettingButton = new JButton("Load settings...", Graphics.OpenImage);
            jRestoreSettingButton.setBounds(new Rectangle(22, 368, 165, 35));

            jRestoreSettingButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    fc.setAcceptAllFileFilterUsed(false);
                    fc.resetChoosableFileFilters();
                    fc.setSelectedFile(new File(""));

                    fc.addChoosableFileFilter(new TextFileFilter());

                    int returnVal = fc.showOpenDialog(getJPanel6());
                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        File file = fc.getSelectedFile();
                        String line = null;
                        try {

                            // The reader is opened once per load and then read line by line in the
                            // order the save button wrote.
                            inputReader = new BufferedReader(new FileReader(file));

                            try {
                                // first line is the file header
                                line = inputReader.readLine();

                                // A file whose first line is not exactly the header is refused
                                // with a message, and no control is changed.
                                if (line.compareTo("HBX UNA Setting file") == 0) {
                                    line = inputReader.readLine();
                                    // This setText and the setSelectedIndex calls below fire
                                    // listeners that clear SettingFileLoaded. The flag is
                                    // therefore set to true only after every line has been
                                    // applied.
                                    jTextPaneChangeFilterTimeConst.setText(line);
                                    jFilterTimeConstCheckBox.setSelected(true);

                                    FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();

                                    line = inputReader.readLine();
                                    // Names are matched exactly. An unknown name leaves that
                                    // combo, its index and its check box as they were.
                                    if (line.compareTo("NH3") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(0);
                                        SelectedRefrigerantType = 0;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

                                    } else if (line.compareTo("CO2") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(1);
                                        SelectedRefrigerantType = 1;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

                                    } else if (line.compareTo("OIL") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(2);
                                        SelectedRefrigerantType = 2;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

                                    } else if (line.compareTo("HFC R134a") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(3);
                                        SelectedRefrigerantType = 3;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

                                    } else if (line.compareTo("HFC R507") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(4);
                                        SelectedRefrigerantType = 4;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

                                    } else if (line.compareTo("HFC R404A") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(5);
                                        SelectedRefrigerantType = 5;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

                                    } else if (line.compareTo("HFC R407C") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(6);
                                        SelectedRefrigerantType = 6;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

                                    } else if (line.compareTo("HFC R410A") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(7);
                                        SelectedRefrigerantType = 7;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

                                    } else if (line.compareTo("HFC R22") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(8);
                                        SelectedRefrigerantType = 8;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

                                    } else if (line.compareTo("HFC R1234ZE") == 0) {
                                        comboBoxRefrigerant.setSelectedIndex(9);
                                        SelectedRefrigerantType = 9;
                                        checkBoxRefrigerant.setSelected(true);
                                        RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

                                    }

                                    line = inputReader.readLine();
                                    // Sensor type names are mapped to indexes 0 to 5 in the same
                                    // order as the combo box, and the matching box is ticked.
                                    if (line.compareTo("HBX-ROD 3/4\" L160mm") == 0) {
                                        comboBoxSelectSensorType.setSelectedIndex(0);
                                        SelectedSensorType = 0;
                                        checkBoxSensorType.setSelected(true);
                                        SensorTypeSelected = checkBoxSensorType.isSelected();
                                    } else if (line.compareTo("HBX-ROD 3/4\" L300mm") == 0) {
                                        comboBoxSelectSensorType.setSelectedIndex(1);
                                        SelectedSensorType = 1;
                                        checkBoxSensorType.setSelected(true);
                                        SensorTypeSelected = checkBoxSensorType.isSelected();
                                    } else if (line.compareTo("HBX-ROD 1\" L300mm") == 0) {
                                        comboBoxSelectSensorType.setSelectedIndex(2);
                                        SelectedSensorType = 2;
                                        checkBoxSensorType.setSelected(true);
                                        SensorTypeSelected = checkBoxSensorType.isSelected();
                                    } else if (line.compareTo("HBX-Inline DN25") == 0) {
                                        comboBoxSelectSensorType.setSelectedIndex(3);
                                        SelectedSensorType = 3;
                                        checkBoxSensorType.setSelected(true);
                                        SensorTypeSelected = checkBoxSensorType.isSelected();
                                    } else if (line.compareTo("HBX-Inline DN40") == 0) {
                                        comboBoxSelectSensorType.setSelectedIndex(4);
                                        SelectedSensorType = 4;
                                        checkBoxSensorType.setSelected(true);
                                        SensorTypeSelected = checkBoxSensorType.isSelected();
                                    } else if (line.compareTo("HBX-Inline DN50") == 0) {
                                        comboBoxSelectSensorType.setSelectedIndex(5);
                                        SelectedSensorType = 5;
                                        checkBoxSensorType.setSelected(true);
                                        SensorTypeSelected = checkBoxSensorType.isSelected();
                                    }

                                    line = inputReader.readLine();
                                    if (line.compareTo("HBX-DX") == 0) {
                                        comboBoxApplicationOVCOrDX.setSelectedIndex(0);
                                        SelectedApplicationMode = 0;
                                        checkBoxApplicationType.setSelected(true);
                                        applicationTypeSelected = checkBoxApplicationType.isSelected();
                                    } else if (line.compareTo("HBX-OVC") == 0) {
                                        comboBoxApplicationOVCOrDX.setSelectedIndex(1);
                                        SelectedApplicationMode = 1;
                                        checkBoxApplicationType.setSelected(true);
                                        applicationTypeSelected = checkBoxApplicationType.isSelected();
                                    }

                                    line = inputReader.readLine();
                                    // X scale, zero and span are copied as text without checks;
                                    // they are parsed when the bar updates and when
                                    // SendSetConfiguration sends them.
                                    textFieldXscale.setText(line);

                                    line = inputReader.readLine();
                                    textFieldZeroCal.setText(line);

                                    line = inputReader.readLine();
                                    textFieldSPANCal.setText(line);

                                    // While this is true, settings replies leave the calibration
                                    // fields alone, and the combined set message adds the X scale,
                                    // sensor type, application, zero and span from the file.
                                    SettingFileLoaded = true;
                                    SettingFileName.setText(file.getName());

                                    JOptionPane
                                            .showMessageDialog(
                                                    null,
                                                    "                                         Loading HBX UNA settings successfully\n"
                                                            + "Press 'Set Configuration' on 'Edit Configuration' page to update the sensor configuration",
                                                    "Success", JOptionPane.INFORMATION_MESSAGE);
                                } else {
                                    // Only a header mismatch reaches this message; read errors are
                                    // printed instead.
                                    JOptionPane.showMessageDialog(null, "Wrong HBX UNA setting file", "alert",
                                            JOptionPane.ERROR_MESSAGE);
                                }

                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }

                        } catch (FileNotFoundException e2) {
                            e2.printStackTrace();
                        }

                    }
                }
            }

            );
        }

        return jRestoreSettingButton;
    }

    public HBX_UNA_T() {
        // Passes 32788 to the base class, the ID the receive callback accepts as this sensor.
        super(32788);

        int time = ToolTipManager.sharedInstance().getInitialDelay();
        time = 350;
        // ToolTipManager is shared by the whole application, so the 350 ms show delay and the 60 s
        // dismiss delay apply to every tooltip.
        ToolTipManager.sharedInstance().setInitialDelay(time);
        time = 60000;
        ToolTipManager.sharedInstance().setDismissDelay(time);
        initialize();
    }

    private void initialize() {
        // The content pane is built first, because enableAdministratorRights and the DefaultColor
        // read below use fields that its getters create.
        this.setSize(805, 721);
        this.setContentPane(getJContentPane());
        this.setTitle("HBX UNA/T configuration tool");
        this.setResizable(false);
        this.setIconImage(Graphics.Icon);

        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        int w = this.getSize().width;
        int h = this.getSize().height;
        // Centres the window by halving the leftover screen space. On a 1920 × 1080 screen this
        // gives (1920 − 805) / 2 = 557 and (1080 − 721) / 2 = 179.
        int x = (dim.width - w) / 2;
        int y = (dim.height - h) / 2;
        this.setLocation(x, y);
        enableAdministratorRights(false);
        // The button's own background is saved, so the sync in UpdateSettings can restore it after
        // the green highlight set by a click.
        DefaultColor = btnShowSensorSettings.getBackground();

        // 32800 is the value of the sensor-ID combo's first item, which is the one selected by
        // default, so the two agree before any choice is made.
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

    /**************************************************************************
     * <b>Function:</b>closeFrame<br>
     * <b>Description:</b><br>
     * Close this frame once a reply from another sensor type is seen again<br>
     * <br>
     **************************************************************************/
    private void closeFrame() {
        // Verified frames from another sensor ID arrive here. The first only raises the counter.
        // From the second on, polling and the timeout stop and job 1 closes the window after 150
        // ms. A settings reply from this sensor sets the counter back to 0.
        if (NotForThisSensorCounter >= 1) {
            StopGetConfigurationsTimer();
            StopNoReplyTimer();
            TimerToDo(150, 1);
        }
        NotForThisSensorCounter++;
    }

    private void SendWindowsCloseEvent() {
        // Posts WINDOW_CLOSING to this frame, so its close handling runs as if the user had closed
        // it.
        this.dispatchEvent(new WindowEvent(HBX_UNA_T.this, WindowEvent.WINDOW_CLOSING));
    }

    private JButton getBtnShowSensorSettings() {
        if (btnShowSensorSettings == null) {
            btnShowSensorSettings = new JButton();
            btnShowSensorSettings.setText("Show sensor settings");
            btnShowSensorSettings.setBounds(new Rectangle(25, 30, 155, 25));
            btnShowSensorSettings.setBounds(new Rectangle(257, 40, 192, 23));
            btnShowSensorSettings.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    // Highlights the button and arms a sync without setting the countdown, so the
                    // sync runs on the next reply once the count is 0. Clearing SettingFileLoaded
                    // lets the calibration fields refresh from that reply.
                    btnShowSensorSettings.setBackground(Color.GREEN.darker());
                    ShowConfigurationSelected = true;
                    SettingFileLoaded = false;
                }
            });
        }
        return btnShowSensorSettings;
    }

	int calculateSpanValue(int X_ScaleValue, int SelectedSensorType, int SelectedApplicationMode) {
		
		// X_ScaleValue is the X scale in hundredths. The result is a span in thousandths, like the
		// values typed in the SPAN field. Any pair without a formula returns 0.
		int calSPANValue = 0;
		
		// Application 0 with sensor type 0 uses span = −100 × X + 100. X 0.70 gives 30, so the
		// method returns 30000.
		if( SelectedApplicationMode == 0 ) {
			if(SelectedSensorType == 0)
			{
				float tempX_ScaleValueFloat = (float)X_ScaleValue;
				tempX_ScaleValueFloat /= 100;
				float alpha = -100;
				float beta = 100;
				tempX_ScaleValueFloat = alpha * tempX_ScaleValueFloat + beta;
				// The cast truncates towards zero, so the float result is cut to whole units
				// before scaling.
				calSPANValue = (int)(tempX_ScaleValueFloat * 1);				
			}			
		} else if( SelectedApplicationMode == 1 ) {
			if(SelectedSensorType == 0)
			{
				
			}
			else if(SelectedSensorType == 1)
			{
				
			}
			else if(SelectedSensorType == 2)
			{
				float tempX_ScaleValueFloat = (float)X_ScaleValue;
				tempX_ScaleValueFloat /= 100;
				float alpha = -600;
				float beta = 560;
				tempX_ScaleValueFloat = alpha * tempX_ScaleValueFloat + beta;
				calSPANValue = (int)(tempX_ScaleValueFloat * 1);
			}
		}
		// Application 1 with sensor type 2 uses −600 × X + 560 in the branch above: X 0.70 gives
		// 140, returned as 140000.
		return (calSPANValue * 1000);
	}
	
	/**
	 * Job 5 builds one set message in serialMsg from the pending flags and sends it through job 0.
	 * The branches are tried in order, and only the first flag found set is sent and then cleared:
	 * automatic X-scale span, manual dry/span values, dry calibration start, then the single-byte
	 * offset and mA commands. With none set, the last branch combines whichever of filter time,
	 * refrigerant, loaded-file values and sensor ID are marked.
	 */
	private void SendSetConfiguration() {
		int FilterTimeValue = 0;
		boolean FilterTimeValueFound = true;
		try {
			// A parse failure is only remembered here; it matters only if the filter value is
			// actually sent.
			FilterTimeValue = Integer.parseInt(jTextPaneChangeFilterTimeConst.getText(), 10);
		} catch (NumberFormatException ex) {
			FilterTimeValueFound = false;
		}

		float ZeroCalibrationValueFloat = 0;
		int ZeroCalibrationValue = 0;
		float SpanCalibrationValueFloat = 0;
		int SpanCalibrationValue = 0;
		
		float X_ScaleValueFloat = 0;
		int X_ScaleValue = 0;
		// A field showing "--" counts as no value and leaves 0. Other text that is not a number
		// stops the send; an error is shown and polling is started again.
		try {
		if( 0 != textFieldXscale.getText().compareTo("--")) {
			X_ScaleValueFloat = Float.valueOf(textFieldXscale.getText());
		}
		// X scale goes out in hundredths, truncated, so 0.70 becomes 70. It is sent as one byte,
		// so 0 to 255 (X 0.00 to 2.55) fits.
		X_ScaleValue = (int)(X_ScaleValueFloat * 100);
		
		if( 0 != textFieldZeroCal.getText().compareTo("--")) {
			ZeroCalibrationValueFloat = Float.valueOf(textFieldZeroCal.getText());
		}
		if( 0 != textFieldSPANCal.getText().compareTo("--")) {
			SpanCalibrationValueFloat = Float.valueOf(textFieldSPANCal.getText());
		}
		} catch (NumberFormatException ex) {
			ShowMessage("The value must be a integer");
			SendAutomaticZeroAndSpanCalibrationValues = SendHBDXZeroAndSpanCalibrationValues = StartHBDXCalibration = offsetCalibrateFunctionSelected = offsetTempFunctionSelected = start4mACalFunctionSelected = start20mACalFunctionSelected = stopmACalFunctionSelected = increasemAFunctionSelected = decreasemAFunctionSelected = false;
			StartConfigurationTimer();
			return;
		}

		// Zero and span go out in thousandths: 45.3 becomes 45300, sent as F4 B0 00 00, low byte
		// first.
		ZeroCalibrationValue = (int)( ZeroCalibrationValueFloat * 1000 );
		SpanCalibrationValue = (int) (SpanCalibrationValueFloat * 1000);
		
		
		serialMsg[0] = (byte)0x02;
		// (byte)20 is 0x14, the same first address byte the other builders write.
		serialMsg[1] = (byte)20;
		serialMsg[2] = (byte)0x80;
		int index = 3;
		int checksum = 0;

		payloadlength = 0;
		boolean optionFail = false;

		// index starts at 3, so each ++index write fills the payload from index 4 onwards.
		// payloadlength grows by tag plus value size: 1 for a bare command, 2 for a one-byte
		// value, 3 for two bytes, 5 for four.
		if (SendAutomaticZeroAndSpanCalibrationValues) {
			// A computed span replaces the typed one only when calculateSpanValue knows the sensor
			// and application pair; otherwise the SPAN field value is sent.
			int tempSpanCalVal = calculateSpanValue(X_ScaleValue, SelectedSensorType, SelectedApplicationMode);
			if( 0 != tempSpanCalVal ) {
				SpanCalibrationValue = tempSpanCalVal;
			}
			// This branch sends 2 + 2 + 2 + 5 = 11 payload bytes: X scale, sensor type,
			// application and span.
			payloadlength += 2;
			serialMsg[++index] = (byte)31;
			serialMsg[++index] = (byte)X_ScaleValue;
			payloadlength += 2;
			serialMsg[++index] = (byte)32;
			serialMsg[++index] = (byte)SelectedSensorType;
			payloadlength += 2;
			serialMsg[++index] = (byte)37;
			serialMsg[++index] = (byte)SelectedApplicationMode;
			
			payloadlength += 5;
			serialMsg[++index] = (byte)50;
			//Span
			serialMsg[++index] = (byte)SpanCalibrationValue;
			serialMsg[++index] = (byte)(SpanCalibrationValue >> 8);
			serialMsg[++index] = (byte)(SpanCalibrationValue >> 16);
			serialMsg[++index] = (byte)(SpanCalibrationValue >> 24);
			// After the build, the automatic mode is switched off and each control it enabled is
			// disabled again, the same as fadeoutCalculation(false).
			SendAutomaticZeroAndSpanCalibrationValues = false;
			checkBoxXscaleCal.setSelected(false);
			CalculaterSendZeroSpanSelected = checkBoxXscaleCal.isSelected();
			
			checkBoxSensorType.setSelected(false);
			SensorTypeSelected = checkBoxSensorType.isSelected();

			checkBoxApplicationType.setSelected(false);
			applicationTypeSelected = checkBoxApplicationType.isSelected();
			
			textFieldZeroCal.setEditable(false);
			textFieldSPANCal.setEditable(false);
			textFieldXscale.setEditable(false);
			MakeSPANCal.setEnabled(false);

			lblSelectSensorType.setEnabled(false);
			comboBoxSelectSensorType.setEnabled(false);
			checkBoxSensorType.setEnabled(false);
			
			comboBoxApplicationOVCOrDX.setEnabled(false);
			checkBoxApplicationType.setEnabled(false);
			lblSelectApplicationType.setEnabled(false);

		} else if (SendHBDXZeroAndSpanCalibrationValues) {

			// The manual branch sends X scale, zero and span: 2 + 5 + 5 = 12 payload bytes.
			payloadlength += 2;
			serialMsg[++index] = (byte)31;
			serialMsg[++index] = (byte)X_ScaleValue;
			payloadlength += 5;
			serialMsg[++index] = (byte)49;
			//ZERO
			serialMsg[++index] = (byte)ZeroCalibrationValue;
			serialMsg[++index] = (byte)(ZeroCalibrationValue >> 8);
			serialMsg[++index] = (byte)(ZeroCalibrationValue >> 16);
			serialMsg[++index] = (byte)(ZeroCalibrationValue >> 24);
			
			payloadlength += 5;
			serialMsg[++index] = (byte)50;
			//Span
			serialMsg[++index] = (byte)SpanCalibrationValue;
			serialMsg[++index] = (byte)(SpanCalibrationValue >> 8);
			serialMsg[++index] = (byte)(SpanCalibrationValue >> 16);
			serialMsg[++index] = (byte)(SpanCalibrationValue >> 24);
			// The manual-mode box is unticked and its flag copied, so settings replies refresh the
			// fields again.
			SendHBDXZeroAndSpanCalibrationValues = false;
			SendZeroSpanValueCheckBox.setSelected(false);
			SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
			
			textFieldZeroCal.setEditable(false);
			textFieldSPANCal.setEditable(false);
			SendZeroAndSpanCalValues.setEnabled(false);
		} else if (StartHBDXCalibration) {
			
			// Tag 48 followed by StartHBDXCalZeroOrMaxCal, two payload bytes.
			payloadlength += 2;
			serialMsg[++index] = (byte)48;
			serialMsg[++index] = (byte)StartHBDXCalZeroOrMaxCal;
			StartHBDXCalibration = false;
		} else if(offsetCalibrateFunctionSelected)  {
			// Single-byte commands carry no value, so the payload is just the tag.
			payloadlength++;
			serialMsg[++index] = (byte)51;
			offsetCalibrateFunctionSelected = false;
		} else if(offsetTempFunctionSelected) {
			payloadlength++;
			serialMsg[++index] = (byte)52;
			offsetTempFunctionSelected = false;
		} else if(start4mACalFunctionSelected) {
			payloadlength++;
			serialMsg[++index] = (byte)98;
			start4mACalFunctionSelected = false;
 
		} else if(start20mACalFunctionSelected) {
			payloadlength++;
			serialMsg[++index] = (byte)99;
			start20mACalFunctionSelected = false;
		} else if(stopmACalFunctionSelected) {
			payloadlength++;
			serialMsg[++index] = (byte)102;
			stopmACalFunctionSelected = false;
		} else if(increasemAFunctionSelected) {
			payloadlength++;
			serialMsg[++index] = (byte)100;
			increasemAFunctionSelected = false;
		} else if(decreasemAFunctionSelected) {
			payloadlength++;
			serialMsg[++index] = (byte)101;
			decreasemAFunctionSelected = false; 
		} else {
			
			// The selection flags in this branch stay set after sending. They are sent again with
			// the next save until they are unticked or a sync clears them.
			if (FilterTimeConstSelected) {
				// A filter text that did not parse marks the whole message as failed. Its entry is
				// still written into serialMsg, but nothing is sent and polling restarts.
				if (!FilterTimeValueFound) {
					optionFail = true;
					ShowMessage("The value must be a integer");
				}
				payloadlength += 2;
				serialMsg[++index] = (byte)2;
				serialMsg[++index] = (byte)FilterTimeValue;
			}
			if (RefrigerantFunctionSelected) {
				payloadlength += 2;
				serialMsg[++index] = (byte)6;
				serialMsg[++index] = (byte)SelectedRefrigerantType;
			}
			
			// A loaded file sends X scale, sensor type, application, zero and span together: 2 + 2
			// + 2 + 5 + 5 = 16 bytes.
			if(SettingFileLoaded) {
				payloadlength += 2;
				serialMsg[++index] = (byte)31;
				serialMsg[++index] = (byte)X_ScaleValue;
				payloadlength += 2;
				serialMsg[++index] = (byte)32;
				serialMsg[++index] = (byte)SelectedSensorType;
				payloadlength += 2;
				serialMsg[++index] = (byte)37;
				serialMsg[++index] = (byte)SelectedApplicationMode;
				
				payloadlength += 5;
				serialMsg[++index] = (byte)49;
				//ZERO
				serialMsg[++index] = (byte)ZeroCalibrationValue;
				serialMsg[++index] = (byte)(ZeroCalibrationValue >> 8);
				serialMsg[++index] = (byte)(ZeroCalibrationValue >> 16);
				serialMsg[++index] = (byte)(ZeroCalibrationValue >> 24);
				
				payloadlength += 5;
				serialMsg[++index] = (byte)50;
				//Span
				serialMsg[++index] = (byte)SpanCalibrationValue;
				serialMsg[++index] = (byte)(SpanCalibrationValue >> 8);
				serialMsg[++index] = (byte)(SpanCalibrationValue >> 16);
				serialMsg[++index] = (byte)(SpanCalibrationValue >> 24);				
			}
			
			if(SensorIDSelected)
			{
				// The sensor ID goes out low byte first: 32800 is 0x8020, sent as 0x20 then 0x80.
				payloadlength += 3;
				serialMsg[++index] = (byte)97;
				serialMsg[++index] = (byte)(SelectedSensorIDValue);
				serialMsg[++index] = (byte)(SelectedSensorIDValue >> 8);
			}
		}

		// optionFail skips the checksum and the send and restarts polling instead. A bad filter
		// value therefore sends none of the other selected entries either.
		if (!optionFail) {
			serialMsg[3] = (byte) payloadlength;

			// Sum of the inverted unsigned bytes from the command byte through the payload
			for (int count = 0; count <= payloadlength + 2; count++) {
				if (serialMsg[count + 1] < 0) {
					int temp = 256 + serialMsg[count + 1];
					checksum += temp ^ 0xFFFF;
				} else {
					checksum += serialMsg[count + 1] ^ 0xFFFF;
				}
				checksum &= 0xFFFF;
			}
			serialMsg[++index] = (byte) checksum;
			serialMsg[++index] = (byte) (checksum >> 8);

			// With no serial port the frame is built, but nothing is written and no timer is
			// started.
			if (null == serialPortHandler) {
			} else {
				// The lone 0x02 byte is written now. Job 0 writes the full frame 40 ms later and
				// then restarts polling after 1.5 s.
				TimerToDo(40, 0);
				Byte dummyByte = 2;
				OutputStream outStream = serialPortHandler.getSerialOutputStream();
				try {
					for (int count = 0; count < 1; count++) {
						outStream.write(dummyByte);
					}
					outputStreamFailCounter = 0;
				} catch (IOException ex) {
					outputStreamFailCounter++;
					if( outputStreamFailCounter >= gOutputStreamFailNumber )
					{
						HandleOutputStreamError();
					}
					ex.printStackTrace();
				}
			}
		} else {
			StartConfigurationTimer();
		}
	}
	
	private JLabel getSettingFileNameText() {
		if (SettingFileNameText == null) {
			SettingFileNameText = new JLabel();
			SettingFileNameText.setText("Setting file loaded:");
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setBounds(new Rectangle(464, 584, 165, 15));
			SettingFileNameText.setBounds(new Rectangle(588, 584, 165, 15));
		}
		return SettingFileNameText;
	}

	private JLabel getSettingFileName() {
		// Shows the loaded file's name. Any selection change puts the dashes back, matching
		// SettingFileLoaded turning false.
		if (SettingFileName == null) {
			SettingFileName = new JLabel();
			SettingFileName.setText("-----------------------");
			SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileName.setBounds(new Rectangle(588, 604, 165, 15));
		}
		return SettingFileName;
	}
	private JCheckBox getSendAllDataCheckBox() {
		if (SendAllDataCheckBox == null) {
			SendAllDataCheckBox = new JCheckBox();
			SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
			SendAllDataCheckBox.setBounds(new Rectangle(588, 549, 20, 20));
			SendAllDataCheckBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e)
				{
					// Ticks or unticks the filter time and refrigerant boxes together and updates
					// their flags; the sensor ID box is left as it is.
					if(SendAllDataCheckBox.isSelected()) {
						jFilterTimeConstCheckBox.setSelected(true);
						FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
						checkBoxRefrigerant.setSelected(true);
						RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
					} else {
						jFilterTimeConstCheckBox.setSelected(false);
						FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
						checkBoxRefrigerant.setSelected(false);
						RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
					}
				}
			});
		}
		return SendAllDataCheckBox;
	}
	
	private JLabel getLabel() {
		if (label == null) {
			label = new JLabel();
			label.setText("Select all data");
			label.setBounds(new Rectangle(587, 479, 142, 15));
			label.setBounds(new Rectangle(616, 553, 88, 15));
		}
		return label;
	}

	@Override
	protected void enableBootloaderRights(boolean bootloadAllowed) {
		}
    
    

    private void ShowAllParameters() {   
        
    }

    /**
     * Shows or hides the admin frame and all offset, mA and sensor-ID controls as one group.
     * initialize calls this with false, so they start hidden.
     */
    @Override
    protected void enableAdministratorRights(boolean select) {
        if (select == true) {
            AdministratorRights = true;
            jHBLCAdminSettings.setVisible(true);
            offsetCalibrateText.setVisible(true);
            OffsetCalbutton.setVisible(true);
            OffsetCalibrateTemp.setVisible(true);
            btnSetOffsetTemp.setVisible(true);
            btnStart4mACal.setVisible(true);
            Start4mACal.setVisible(true);
            Start20mACal.setVisible(true);
            btnStart20mACal.setVisible(true);
            lblStopmACalibrate.setVisible(true);
            btnStopmACal.setVisible(true);
            lblIncreaseMa.setVisible(true);
            btnIncreaseMa.setVisible(true);
            lblDecreaseMa.setVisible(true);
            btnDecreaseMa.setVisible(true);
            SensorIDcomboBox.setVisible(true);
            SensorIDcheckBox.setVisible(true);
            sensorIDText.setVisible(true);
           
            
        } else {
                     AdministratorRights = false;
                     jHBLCAdminSettings.setVisible(false);
                     offsetCalibrateText.setVisible(false);
                     OffsetCalbutton.setVisible(false);
                     OffsetCalibrateTemp.setVisible(false);
                     btnSetOffsetTemp.setVisible(false);
                     btnStart4mACal.setVisible(false);
                     Start4mACal.setVisible(false);
                     Start20mACal.setVisible(false);
                     btnStart20mACal.setVisible(false);
                     lblStopmACalibrate.setVisible(false);
                     btnStopmACal.setVisible(false);
                     lblIncreaseMa.setVisible(false);
                     btnIncreaseMa.setVisible(false);
                     lblDecreaseMa.setVisible(false);
                     btnDecreaseMa.setVisible(false);
                     SensorIDcomboBox.setVisible(false);
                     SensorIDcheckBox.setVisible(false);
                     sensorIDText.setVisible(false);
            
        }
    }

    /**
     * true clears any armed sync; false arms one with a count of 2, the same as after a write.
     */
    @Override
    protected void autoUpdateRights(boolean autoUpdate) {
        if (autoUpdate == true) {
            ShowConfigurationSelected = false;
        } else {
            
                        ShowConfigurationSelected = true;
                        countDownForSync=2;
                        
        }
    }
    private JButton getBtnSetOffsetTemp() {
        if (btnSetOffsetTemp == null) {
            btnSetOffsetTemp = new JButton();
            btnSetOffsetTemp.setText("Offset temp.");
            btnSetOffsetTemp.setBounds(new Rectangle(257, 40, 192, 23));
            btnSetOffsetTemp.setBounds(179, 568, 122, 25);
            
             btnSetOffsetTemp.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        
                        // Sends command 52 through job 5, after stopping polling and pending jobs
                        // like the other action buttons.
                        offsetTempFunctionSelected = true;
                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        timer5.cancel();
                        timer6.cancel();
                        TimerToDo(800,5);
                        
                    }
                });
            }

        return btnSetOffsetTemp;
    }

    private JTextField getTextFieldActualTemp() {
        if (textFieldActualTemp == null) {
            textFieldActualTemp = new JTextField();
            textFieldActualTemp.setText("--");
            textFieldActualTemp.setForeground(Color.BLACK);
            textFieldActualTemp.setFont(new Font("Dialog", 0, 60));
            textFieldActualTemp.setEditable(false);
            textFieldActualTemp.setBounds(new Rectangle(20, 109, 60, 25));
            textFieldActualTemp.setBackground(Color.WHITE);
            
            textFieldActualTemp.setBounds(20, 525, 164, 93);
            
        }
        return textFieldActualTemp;
    }
    private JLabel getStart4mACal() {
        if (Start4mACal == null) {
            Start4mACal = new JLabel();
            Start4mACal.setText("Start 4 mA Calibrate:");
            Start4mACal.setBounds(new Rectangle(25, 554, 145, 15));
            Start4mACal.setBounds(25, 439, 122, 15);
        }
        return Start4mACal;
    }

    private JButton getBtnStart4mACal() {
        if (btnStart4mACal == null) {
            btnStart4mACal = new JButton();
            btnStart4mACal.setText("Start 4mA cal");
            btnStart4mACal.setBounds(new Rectangle(257, 40, 192, 23));
            btnStart4mACal.setBounds(25, 459, 122, 25);
            
         btnStart4mACal.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        
                        // Sends command 98 through job 5.
                        start4mACalFunctionSelected = true;
                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        timer5.cancel();
                        timer6.cancel();
                        TimerToDo(800,5);
                        
                    }
                });
            }

        return btnStart4mACal;
                
            }
    private JLabel getStart20mACal() {
        if (Start20mACal == null) {
            Start20mACal = new JLabel();
            Start20mACal.setText("Start 20 mA Calibrate:");
            Start20mACal.setBounds(new Rectangle(25, 554, 145, 15));
            Start20mACal.setBounds(179, 440, 122, 15);
            
        }
        return Start20mACal;
    }

    private JButton getBtnStart20mACal() {
        if (btnStart20mACal == null) {
            btnStart20mACal = new JButton();
            btnStart20mACal.setText("Start 20mA cal");
            btnStart20mACal.setBounds(new Rectangle(257, 40, 192, 23));
            btnStart20mACal.setBounds(179, 459, 122, 25);
            
         btnStart20mACal.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        
                        // Sends command 99 through job 5.
                        start20mACalFunctionSelected = true;
                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        timer5.cancel();
                        timer6.cancel();
                        TimerToDo(800,5);
                        
                    }
                });
            }

        return btnStart20mACal;
    }
    
    private JLabel getLabel_6_1() {
        if (lblStopmACalibrate == null) {
            lblStopmACalibrate = new JLabel();
            lblStopmACalibrate.setText("Stop mA Calibrate:");
            lblStopmACalibrate.setBounds(new Rectangle(25, 554, 145, 15));
            lblStopmACalibrate.setBounds(335, 440, 122, 15);
            
        }
        return lblStopmACalibrate;
    }

    private JButton getButton_1_1() {
        if (btnStopmACal == null) {
            btnStopmACal = new JButton();
            btnStopmACal.setText("Stop mA cal");
            btnStopmACal.setBounds(new Rectangle(257, 40, 192, 23));
            btnStopmACal.setBounds(335, 459, 122, 25);
            
         btnStopmACal.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        
                        // Sends command 102 through job 5.
                        stopmACalFunctionSelected = true;
                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        timer5.cancel();
                        timer6.cancel();
                        TimerToDo(800,5);
                        
                    }
                });
            }

        return btnStopmACal;
    }
    
    private JLabel getLblIncreaseMa() {
        if (lblIncreaseMa == null) {
            lblIncreaseMa = new JLabel();
            lblIncreaseMa.setText("Increase mA:");
            lblIncreaseMa.setBounds(new Rectangle(25, 554, 145, 15));
            lblIncreaseMa.setBounds(25, 496, 122, 15);
            
        }
        return lblIncreaseMa;
    }

    private JButton getBtnIncreaseMa() {
        if (btnIncreaseMa == null) {
            btnIncreaseMa = new JButton();
            btnIncreaseMa.setText("Increase mA");
            btnIncreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
                 btnIncreaseMa.setBounds(25, 515, 122, 25);
            
          btnIncreaseMa.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        
                        // Sends command 100 through job 5. Each press sends one command, so
                        // repeated presses queue no more than one pending send at a time.
                        increasemAFunctionSelected = true;
                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        timer5.cancel();
                        timer6.cancel();
                        TimerToDo(800,5);
                        
                    }
                });
            }

        return btnIncreaseMa;
    }
    private JLabel getLblDecreaseMa() {
        if (lblDecreaseMa == null) {
            lblDecreaseMa = new JLabel();
            lblDecreaseMa.setText("Decrease mA:");
            lblDecreaseMa.setBounds(new Rectangle(25, 554, 145, 15));
              lblDecreaseMa.setBounds(179, 496, 122, 15);
            
        }
        return lblDecreaseMa;
    }

    private JButton getBtnDecreaseMa() {
        if (btnDecreaseMa == null) {
            btnDecreaseMa = new JButton();
            btnDecreaseMa.setText("Decrease mA");
            btnDecreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
            btnDecreaseMa.setBounds(179, 515, 122, 25);
            
            btnDecreaseMa.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        
                        // Sends command 101 through job 5.
                        decreasemAFunctionSelected = true;
                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        timer5.cancel();
                        timer6.cancel();
                        TimerToDo(800,5);
                        
                    }
                });
            }

        return btnDecreaseMa;
    }
    
    private JComboBox<String> getSensorIDcomboBox() {
        if (SensorIDcomboBox == null) {
        SensorIDcomboBox = new JComboBox<>();
        SensorIDcomboBox.setBounds(new Rectangle(25, 152, 70, 25));
        SensorIDcomboBox.setBounds(335, 567, 94, 25);
        SensorIDcomboBox.addItem("HBCT");
        SensorIDcomboBox.addItem("HBTS");
        SensorIDcomboBox.addItem("HBCP_4S");
        SensorIDcomboBox.addItem("HBSOQ");
        SensorIDcomboBox.addItem("HBDF_AO1");
        SensorIDcomboBox.addItem("HBX_AO1");
         SensorIDcomboBox.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        
                     // Items are mapped by exact text to the sensor IDs 32800 and 32784 to 32788;
                     // the last item maps to 32788, the ID this window accepts. A choice ticks the
                     // box, so the next combined set message includes tag 97.
                     int IsItemSelected = SensorIDcomboBox.getSelectedIndex();
                       if(IsItemSelected >= 0){

                            // Map the chosen sensor type to its sensor ID and mark it for sending
                            String calFunc = SensorIDcomboBox.getItemAt(SensorIDcomboBox.getSelectedIndex()).toString();
                               if (calFunc.compareTo("HBCT") == 0){
                                   SelectedSensorIDValue = 32800;
                                    
                               }else if (calFunc.compareTo("HBTS") == 0){
                               
                                   SelectedSensorIDValue = 32784;
                               }else if (calFunc.compareTo("HBCP_4S") == 0){
                               
                                   SelectedSensorIDValue = 32785;
                               }else if (calFunc.compareTo("HBSOQ") == 0){
                               
                                   SelectedSensorIDValue = 32786;
                               }else if (calFunc.compareTo("HBDF_AO1") == 0){
                               
                                   SelectedSensorIDValue = 32787;
                               }else if (calFunc.compareTo("HBX_AO1") == 0){
                               
                                   SelectedSensorIDValue = 32788;
                               }
                               SensorIDcheckBox.setSelected(true);
                               SensorIDSelected = SensorIDcheckBox.isSelected();
                           
                         }
                    }
                });
            }
        return SensorIDcomboBox;
    }
    
     private JCheckBox getSensorIDcheckBox() {
        // Mirrors the sensor-ID box into SensorIDSelected. Unticking it leaves
        // SelectedSensorIDValue unchanged but keeps it out of the next set message.
        if (SensorIDcheckBox == null) {
            SensorIDcheckBox = new JCheckBox();
            SensorIDcheckBox.setBounds(new Rectangle(135, 154, 20, 20));
            SensorIDcheckBox.setBounds(442, 566, 20, 20);
             
            SensorIDcheckBox.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        
                        SensorIDSelected = SensorIDcheckBox.isSelected();
                       
                    }
                });
            
        }
        
        return SensorIDcheckBox;
    }

}
