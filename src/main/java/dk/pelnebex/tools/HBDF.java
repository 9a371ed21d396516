/*
 * Polls one sensor over a serial port for its configuration, shows its zero, span and measured
 * readings in a Swing window, and sends chosen settings back. The outgoing traffic runs on
 * one-shot java.util.Timer tasks: timer2 builds the 0x21 request, timer3 writes it and re-arms
 * timer2, timer4 counts missed replies, and timers 5, 6 and 0 build and write a setting or reset
 * frame after a button press. Incoming bytes pass through the Callback state machine, which checks
 * the checksum and hands each valid frame to UpdateSettings or closeFrame according to its sensor
 * ID. UpdateSettings decodes the reply at fixed offsets, picks a layout from the version bytes
 * inside it, and fills the widgets. The Selected flags set by the widgets decide which tagged
 * values the next outgoing frame carries.
 */
package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import dk.pelnebex.tools.ui.Graphics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Widgets are built lazily by the get... methods, and their fields stay null until the matching
 * getter has run. The handlers, enableAdministratorRights and UpdateSettings all dereference these
 * fields, so initialize must have built the content pane before any of them is used.
 */
public class HBDF extends HBToolBase {

  private static final long serialVersionUID = 1L;
  private JPanel jContentPane = null;
  private JPanel jPanel = null;
  private JPanel commandPanel = null;
  private JTabbedPane jTabbedPane = null;
  private JPanel jPanel1 = null; 
  private JButton jButton3 = null;
  private JLabel sensorIDlabel = null;
  /**
   * When true, the automatic refresh of the setting fields is not armed by
   * ThisIsNewHWWeAreTalkingTo or SendTheMessage. Picking a value in either combo box sets it back
   * to false.
   */
  boolean SettingFileLoaded = false;
  String settingFileLoadedName = null;

  private JLabel SoftwareVersion = null;;
  /**
   * When set, the next configuration reply that finds countDownForSync at zero copies the sensor's
   * relay, alarm and defrost values into the widgets, unticks their checkboxes and clears this
   * flag.
   */
  boolean ShowConfigurationSelected = false;
  /**
   * Counts the configuration replies to skip before that refresh. Each 0x22 reply lowers it by
   * one, down to zero. Set to 2, the first reply leaves it at 1, and the second brings it to 0 and
   * performs the refresh.
   */
  int countDownForSync = 0;
  /**
   * Each of these flags mirrors a checkbox. The save button proceeds only if at least one of them
   * is set, and SendSetConfiguration adds a tagged value to the frame for each one that is set.
   */
  boolean SensorIDSelected = false;
  boolean COMNegValueSeleceted = false;
  boolean COMPosValueSeleceted = false;
  boolean TempCalSeleceted = false;
  boolean eraseEEPROMSelected = false;
  private JCheckBox SendZeroSpanValueCheckBox = null;
  private JLabel jLabelPicture = null;
  private JProgressBar jProgressBarProcent = null;
  private Color color = new Color(255);
  private JLabel SetConfiguration = null;
  /**
   * Outgoing set or reset frame. Index 0 holds the 0x02 start byte, indexes 1 and 2 the sensor ID
   * (low byte first), index 3 the payload length, then the payload and two checksum bytes. A frame
   * is therefore payloadlength + 6 bytes long, which is exactly how many bytes SendTheMessage
   * writes.
   */
  Byte serialMsg[] = new Byte [100];
  /**
   * Same layout for the get-configuration request. Its payload is always one byte, so it is seven
   * bytes long.
   */
  Byte serialGetConfMsg[] = new Byte [100];
  /**
   * Shared between the frame builders and SendTheMessage. It must keep its value during the 40 ms
   * between building a frame and timer0 writing it.
   */
  int payloadlength = 0;
  int Configpayloadlength = 0;
  /**
   * Each field holds the latest Timer that TimerToDo made for its slot, and cancel() on a field
   * stops only that latest one. Slot roles: 0 writes serialMsg, 1 closes the window, 2 builds the
   * poll request, 3 writes it, 4 counts a missing reply, 5 builds a set frame, 6 builds a reset
   * frame.
   */
  Timer timer0;
  Timer timer1;
  Timer timer2;
  Timer timer3;
  Timer timer4;
  Timer timer5;
  Timer timer6;

  
  /**
   * One-shot requests read by SendSetConfiguration. If the zero/span flag is set, it decides the
   * frame; otherwise the calibration flag does. Each flag is cleared once it has been used.
   */
  boolean SendHBDXZeroAndSpanCalibrationValues = false;
  boolean SendMaxCalPercent = false;
  boolean StartHBDXCalibration = false;
  /**
   * Third byte of the 0x39 calibration command. The zero-calibration button sets it to 100.
   */
  int StartHBDXCalZeroOrMaxCal = 0;
  /**
   * While true, the zero and span fields are editable by the user, and UpdateSettings leaves them
   * untouched, so polling replies cannot overwrite typed values.
   */
  boolean SendZeroSpanCalSelected = false;
  private JLabel SetDefaultConfiguration = null;
  private JButton jButtonSetToDeafault = null;
  JFileChooser fc = new JFileChooser();
  FileInputStream fis = null;
  BufferedReader inputReader = null;
  BufferedWriter outputWriter = null;
  boolean FileSelected = false;
  byte BootloadData[] = new byte [300];
  int dataCount = 0;
  int BytesSend = 0;
  int sequenceNumberKeepAliveCounter = 0;
  /**
   * Counts consecutive IOExceptions on the serial output stream across every send path. Any
   * successful write resets it to 0. Reaching gOutputStreamFailNumber (2) calls
   * HandleOutputStreamError.
   */
  int outputStreamFailCounter = 0 ;
  int gOutputStreamFailNumber = 2;
  int SelectedZoomFactor = 1;
  int unknownFailCounter = 0;
  int gUnknownSensorFailCounter_c = 2;
  int gDefaultMissingResponse_c = 2;
  /**
   * Number of replies that may still go missing. Timer4ToDoTask counts it down, and each 0x22
   * reply restores it to gDefaultMissingResponse_c.
   */
  int missingResponse = gDefaultMissingResponse_c;
  /**
   * Number of sensor-ID bytes left after the first one. The value 1 makes the receiver read a
   * two-byte ID, low byte first.
   */
  int SensorIDInitial_c = 1;
  
  // State machine variables
  int WAIT_STX = 0;
  /**
   * The switch in Callback uses the literals 0 to 4 instead of these names, so these values must
   * stay equal to its case labels.
   */
  int GET_SENSOR_ID = 1;
  int GET_PAYLOAD_LENGHT = 2;
  int GET_DATA = 3;
  int VALIDATE_CHECKSUM = 4;
  /**
   * Current receive state. It persists across calls to Callback.update, so a frame may arrive
   * split over several read chunks.
   */
  int RecieveMsgState = WAIT_STX; 
  /**
   * Payload bytes still expected in GET_DATA. It is counted down with each byte, and the byte
   * after the last one is the checksum low byte.
   */
  int payloadUartLenght = 0;
  /**
   * Next write index into payloadData. At validation it points at the stored checksum low byte.
   */
  int dataCounter = 0;

  /**
   * Running receive checksum: each byte is widened to 0..255, XORed with 0xFFFF, added, and the
   * total is masked to 16 bits. It is cleared only when a new 0x02 start byte arrives.
   */
  int checkSum = 0;
  int sensorIDCount = SensorIDInitial_c;
  int sensorID = 0;
  
  int progressProcentCount = 0;
  int progressProcentDirection = 0;
  
  private JTextField textFieldZeroCal = null;
  private JTextField textFieldSPANCal = null;
  private JTextField textFieldActualMeas = null;


  /**
   * Day, month and year bytes taken from the version triples at several fixed offsets of the 0x22
   * reply. UpdateSettings zeroes and refills them on every reply. Their thresholds decide the
   * reading scale, the version text and whether the defrost widgets show. They keep their values
   * between replies, so UpdateProgressProcentBar and SendSetConfiguration use the layout seen
   * last.
   */
  int versionNumberAfter23042012Year = 0;
  int versionNumberAfter23042012Month = 0;
  int versionNumberAfter15012013Month = 0;
  int versionNumberAfter13012014Month = 0;
  int versionNumberAfter15012013Year = 0;
  int versionNumberAfter13012014Year = 0;
  int versionNumberAfter22052015Day = 0;
  int versionNumberAfter22052015Year = 0;
  int versionNumberAfter22052015Month = 0;
  int versionNumberAfter06062016Day = 0;
  int versionNumberAfter06062016Year = 0;
  int versionNumberAfter06062016Month = 0;
  int versionNumberAfter15092017Day = 0;
  int versionNumberAfter15092017Month = 0;
  int versionNumberAfter15092017Year = 0;
  int versionNumberAfter23042018Day = 0;
  int versionNumberAfter23042018Month = 0;
  int versionNumberAfter23042018Year = 0;
  int versionNumberAfter08012019Day = 0;
  int versionNumberAfter08012019Month = 0;
  int versionNumberAfter08012019Year = 0;

  /**
   * Valid frames from other sensor IDs since the last configuration reply from this tool's ID.
   * closeFrame closes the window once it is already 1 or more.
   */
  int NotForThisSensorCounter = 0;

  /**
   * Set by enableAdministratorRights to match the visibility of the admin widgets.
   */
  boolean AdministratorRights = false;
  /**
   * True for the NO relay item and false for NC. It is sent as 1 or 0 under tag 0x07.
   */
  boolean SelectedAlarmRelayFunction = false;
  boolean AlarmRelayFunctionSelected = false;
  /**
   * Replaced in initialize by the show-settings button's own background, so the refresh can
   * restore the button after turning it green.
   */
  private Color DefaultColor = new Color(255);
  boolean AlarmSettingsSelected = false;
  /**
   * Each flag is set while its field holds an invalid value. A set flag keeps the save button
   * disabled and makes the error message appear only once, until the value becomes valid again.
   */
  boolean FadeoutSendButtonAlarmSettingHL = false;
  boolean FadeoutSendButtonDefrostTimer = false;
  boolean defrostTimerSettingsSelected = false;
  JLabel lblOffsetCalibration = null;
  boolean offsetCalibrateFunctionSelected = false;
  /**
   * Receiver registered with the serial port handler in onActivate. It feeds the state machine and
   * dispatches each complete, checksum-valid frame.
   */
  private UartCallbackInterface Callback;
  private JComboBox<String> SensorIDcomboBox;
  private JCheckBox SensorIDcheckBox;
  private JLabel AlarmRelaylabel;
  private JComboBox<String> jComboBoxAlarmRelayFunction = null;
  private JCheckBox jAlarmRelayFunctionCheckBox;
  private JButton btnShowCurrentConf;
  private JTextField jTextPaneAlarmSetting;
  private JCheckBox jAlarmSettingCheckBox;
  private JLabel defrostlabel;
  private JTextField jTextPaneDefrostTimer;
  private JCheckBox defrostTimerCheckBox;
  private JButton btnSetOffset;
  private JProgressBar progressBarControlMode;
  private JPanel jPanelHBDFSettings;

  /**
   * Passes 0x8080 to the base class. This is the same ID that the receiver accepts as this tool's
   * sensor, and the value the sensor-ID combo box maps to the item named like this class.
   */
  public HBDF() {
    super(0x8080);
    // Tooltips appear after 350 ms and stay up for 60 seconds; the value read from the manager is
    // overwritten before use.
    int initialTime = ToolTipManager.sharedInstance().getInitialDelay();
    initialTime = 350;

    ToolTipManager.sharedInstance().setInitialDelay(initialTime);
    initialTime = 60000;
    ToolTipManager.sharedInstance().setDismissDelay(initialTime);
    
    // Receive state machine for the replies coming from the sensor
    Callback = new UartCallbackInterface()
    {
      // Called with each chunk read from the port, and processes it byte by byte. Frames may span
      // several chunks because all parsing state lives in fields rather than locals.
      public void update(byte[] readBuffer, int length)
      {
        int readBufIndex = 0;
        while(length != 0)
        {
          // Every byte restarts a 50 ms idle timer. If no further byte arrives within that time,
          // Timer7ToDoTask resets the machine, so a broken frame cannot merge with the next one.
          timer7.cancel();
          TimerToDo(50,7);
          length--;
          switch(RecieveMsgState)
          {
            case 0: // WAIT_STX
              // Bytes before a 0x02 are dropped. The start byte itself is not part of the
              // checksum.
              if(readBuffer[readBufIndex] == 0x02)
              {
                RecieveMsgState = GET_SENSOR_ID;
                payloadUartLenght = 0;
                dataCounter = 0;
                sensorIDCount = SensorIDInitial_c;
                sensorID = 0;
                checkSum = 0;
              }
              break;
            case 1: // GET_SENSOR_ID
            {
              // The byte is widened to 0..255 before the XOR. For example, 0x80 (-128) becomes 128
              // and adds 0xFF7F.
              if(readBuffer[readBufIndex] < 0)
              {
                int temp = 256 + readBuffer[readBufIndex];
                checkSum = checkSum + ((temp) ^ 0xFFFF);
              }
              else
                checkSum = checkSum + ((readBuffer[readBufIndex]) ^ 0xFFFF);
              checkSum = checkSum & 0xFFFF;
              int tempSens = readBuffer[readBufIndex];
              // sensorIDCount starts at 1, so the first ID byte takes this branch and is stored as
              // the low byte. The second byte finds the count at 0 and is added as the high byte.
              // For example, bytes 0x80 and 0x80 give 0x8080.
              if(sensorIDCount-- != 0)
              {
                if(tempSens < 0)
                  sensorID = 256 + tempSens;
                else
                  sensorID = tempSens;
                break;
              }
              if(tempSens < 0)
                sensorID = sensorID + ((256 + tempSens) << 8);
              else
                sensorID = sensorID + (tempSens << 8);
              sensorIDCount = SensorIDInitial_c;
              RecieveMsgState = GET_PAYLOAD_LENGHT;
              break;
            }
            case 2: // GET_PAYLOAD_LENGHT
              if(readBuffer[readBufIndex] < 0)
              {
                int temp = 256 + readBuffer[readBufIndex];
                checkSum = checkSum + ((temp) ^ 0xFFFF);
              }
              else
                checkSum = checkSum + ((readBuffer[readBufIndex]) ^ 0xFFFF);
              checkSum = checkSum & 0xFFFF;
              // The length byte is read unsigned, 0 to 255, and it is summed like the other bytes.
              payloadUartLenght = readBuffer[readBufIndex] & 0xFF;
              RecieveMsgState = GET_DATA;
              break;
            case 3: // GET_DATA
              // A declared length that would not fit into payloadData, together with the checksum
              // byte, drops the frame. Payload bytes are summed and stored in order. When the
              // count has run out, the next byte is the checksum low byte: it is stored after the
              // payload without being summed. For example, with length 2, payload bytes go to [0]
              // and [1] and the low checksum byte to [2].
              if(payloadUartLenght < payloadData.length - 2)
              {
                if(payloadUartLenght-- != 0)
                {
                  if(readBuffer[readBufIndex] < 0)
                  {
                    int temp = 256 + readBuffer[readBufIndex];
                    checkSum = checkSum + ((temp) ^ 0xFFFF);
                  }
                  else
                    checkSum = checkSum + ((readBuffer[readBufIndex]) ^ 0xFFFF);
                  checkSum = checkSum & 0xFFFF;
                  payloadData[dataCounter++] = readBuffer[readBufIndex];
                }
                else
                {
                  payloadData[dataCounter] = readBuffer[readBufIndex];
                  RecieveMsgState = VALIDATE_CHECKSUM;
                }
              }
              else
              {
                resetUartStateMachine();
              }
              break;
            case 4: // VALIDATE_CHECKSUM
            {
              // The stored low byte and this byte, taken as the high byte, form the received
              // checksum. This matches how the senders append the checksum, low byte first.
              int receivedChecksum = 0;
              if(payloadData[dataCounter] < 0)
                receivedChecksum = 256 + payloadData[dataCounter];
              else
                receivedChecksum = payloadData[dataCounter];
              if(readBuffer[readBufIndex] < 0)
                receivedChecksum = receivedChecksum + ((256 + readBuffer[readBufIndex]) << 8);
              else
                receivedChecksum = receivedChecksum + (readBuffer[readBufIndex] << 8);
              // Only a frame whose checksum matches is acted on. A frame from ID 0x8080 goes to
              // UpdateSettings; any other ID goes to closeFrame. A mismatched frame is dropped
              // silently, and polling carries on.
              if(checkSum == receivedChecksum)
              {
                connectedSensorID = sensorID;
                timer7.cancel();
                if(sensorID == 0x8080)
                  UpdateSettings();
                else
                  closeFrame();
              }
              // Clears 300 entries after every frame, matched or not. A later, shorter reply
              // therefore reads zeros at the higher fixed offsets instead of bytes left over from
              // an earlier frame.
              for(int x = 0; x < 300; x++)
                payloadData[x] = 0;
              resetUartStateMachine();
              break;
            }
            // Any other state value restarts the search for a start byte.
            default:
              RecieveMsgState = WAIT_STX;
              break;
          }
          readBufIndex++;
        }
      }
    };
    // Builds the window only after Callback exists; no serial traffic starts until onActivate.
    initialize();
  }

  /**
   * With simulateRights set, no port is used and only the defrost widgets are revealed. Otherwise
   * the callback is registered before polling starts, so the first reply can be parsed.
   */
  @Override
  public void onActivate() {
    if(simulateRights==false)
    {
      serialPortHandler.setCallBack(Callback);
    
      markCommActive();
      
      // Starting and then at once cancelling all eight timers leaves every timer field holding a
      // cancelled Timer instead of null. The cancel() calls in the handlers and in StopAllTimers
      // can then never meet a null field. None of the 10-second tasks runs.
      StartAllTimers();
      StopAllTimers();
      // Starts the poll cycle. It writes a start byte, and timers 3 and 2 then keep sending the
      // request in a loop.
      GetReadyToSendTheConfiguration();
    }
    else
    {
      ShowAllParameters();
    }
  }

  /**
   * This method initializes this
   * 
   */
  public void initialize() {
    // The fixed, non-resizable size matches the absolute bounds used in the null-layout panel of
    // getJPanel1.
    this.setSize(805, 721);
    this.setContentPane(getJContentPane());
    this.setTitle("HBDF Tool - Defrost sensor");
    this.setResizable(false);
    this.setIconImage(Graphics.Icon);
    // Put the GUI in the middle of the screen
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres the window on the screen. For example, on a 1920 by 1080 screen, x = (1920 - 805) /
    // 2 = 557 and y = (1080 - 721) / 2 = 179.
    int w = this.getSize().width;
    int h = this.getSize().height;
    int x = (dim.width - w) / 2;
    int y = (dim.height - h) / 2;
    this.setLocation(x, y);
    
    // Must come after setContentPane(getJContentPane()), because enableAdministratorRights touches
    // widgets that exist only once the panel getters have run.
    enableAdministratorRights(false);
    // Saved so that UpdateSettings can restore the show-settings button from green.
    DefaultColor = btnShowCurrentConf.getBackground();
  }



  /**
   * Each call creates a new java.util.Timer, with its own background thread, and schedules one
   * task after mSeconds. The slot's field then points to the new timer, so an older timer in the
   * same slot can no longer be cancelled through that field. Numbers outside 0 to 7 schedule
   * nothing.
   */
  private void TimerToDo(int mSeconds, int number)
  {
    if(number == 0)
    {
      timer0 = new Timer();    
      timer0.schedule(new Timer0ToDoTask(), (long) (mSeconds)); 
    }
    else if(number == 1)
    {
      timer1 = new Timer();   
      timer1.schedule(new Timer1ToDoTask(), (long) (mSeconds)); 
    }    
    else if(number == 2)
    {
      timer2 = new Timer();   
      timer2.schedule(new Timer2ToDoTask(), (long) (mSeconds)); 
    }
    else if(number == 3)
    {
      timer3 = new Timer();   
      timer3.schedule(new Timer3ToDoTask(), (long) (mSeconds)); 
    }
    else if(number == 4)
    {
      timer4 = new Timer();   
      timer4.schedule(new Timer4ToDoTask(), (long) (mSeconds)); 
    }
    else if(number == 5)
    {
      timer5 = new Timer();   
      timer5.schedule(new Timer5ToDoTask(), (long) (mSeconds)); 
    }
    else if(number == 6)
    {
      timer6 = new Timer();   
      timer6.schedule(new Timer6ToDoTask(), (long) (mSeconds)); 
    }
    else if(number == 7)
    {
      timer7 = new Timer();   
      timer7.schedule(new Timer7ToDoTask(), (long) (mSeconds)); 
    }
  }


  /**
   * Writes the prepared serialMsg frame. Its builder wrote a single 0x02 byte 40 ms earlier.
   */
  class Timer0ToDoTask extends TimerTask {
    public void run() {
      timer0.cancel(); //Terminate the timer thread   
      SendTheMessage();
    } 
  }

  /**
   * Fires 150 ms after closeFrame has seen a second frame from another sensor ID.
   */
  class Timer1ToDoTask extends TimerTask {
    public void run() {
      timer1.cancel(); //Terminate the timer thread 
      SendWindowsCloseEvent();
    } 
  }

  /**
   * First step of the poll cycle: builds the request and schedules timer3 40 ms later.
   */
  class Timer2ToDoTask extends TimerTask {
    public void run() {
      timer2.cancel(); //Terminate the timer thread 
      GetReadyToSendTheConfiguration();
    } 
  }

  /**
   * Second step of the poll cycle: writes the request, starts the no-reply timer and re-arms
   * timer2 for 500 ms later.
   */
  class Timer3ToDoTask extends TimerTask {
    public void run() {
      timer3.cancel(); //Terminate the timer thread 
      SendGetConfiguration();
    } 
  }
  
  class Timer4ToDoTask extends TimerTask {
    /**
     * Captured when the task is constructed. TimerToDo constructs it just after storing the new
     * timer4, so the task cancels its own timer even if timer4 has been replaced since.
     */
    private final Timer ownTimer = timer4;
    public void run() {
      ownTimer.cancel(); //Terminate the timer thread 
      // missingResponse starts at 2. The first miss only lowers it to 1. The second finds 1,
      // resets it to 2 and reports the sensor as unavailable.
      if( missingResponse-- <= 1 )
      {
        missingResponse = gDefaultMissingResponse_c;
        ThisIsNewHWWeAreTalkingTo(false, 0);
      }
    } 
  }
  
  class Timer5ToDoTask extends TimerTask {
    public void run() {
      timer5.cancel(); //Terminate the timer thread 
      // A field that does not parse throws NumberFormatException before any frame byte is written.
      // The pending one-shot requests are then dropped, and polling restarts in 500 ms, because
      // the failed call never reached its send or re-arm steps.
      try {
        SendSetConfiguration(); 
      } catch(NumberFormatException e) {
        ShowMessage( "The value must be a integer");
        SendHBDXZeroAndSpanCalibrationValues = StartHBDXCalibration = offsetCalibrateFunctionSelected = false;
        StartConfigurationTimer();
      }
    } 
  }
  
  /**
   * Builds and sends the reset frame 800 ms after the reset button is pressed.
   */
  class Timer6ToDoTask extends TimerTask {
    public void run() {
      timer6.cancel(); //Terminate the timer thread 
      SendResetToDefault();
    } 
  }
  /**
   * Runs after 50 ms without a received byte. resetUartStateMachine cancels timer7, which is this
   * task's own timer, so its thread ends just as the other tasks' threads do.
   */
  class Timer7ToDoTask extends TimerTask {
    public void run() {
      resetUartStateMachine();
    } 
  }
  
  /**
   * The receiver cancels this timer on every byte, so the field must hold a Timer before bytes
   * arrive; onActivate fills it through StartAllTimers.
   */
  Timer timer7;
  
  /**
   * Decodes the frame in payloadData. Message type 0x22 is a configuration reply and 0x23 the
   * acknowledgement of a set or reset frame; any other type is ignored. Of the decoded values, the
   * display uses AlarmRelayFunction, AlarmSetting, defrostTimer, the zero, span and measured
   * values, ValveOpeningDegrees and the version fields.
   */
  private void UpdateSettings()
  {
    int i = 0;
    int msgType = 0;
    int settingRequiredLevel = 0;
    float settingVariableRequiredLevel = 0;
    int PBand = 0;
    int AlarmSetting = 0;
    int AlarmHysterese = 0;
    int AlarmDelay = 0;
    int AlarmRelayFunction = 0;
    int FilterFunctionConstant = 0;
    int calibrateFunction = 0;
    int SettingHighOrLowAlarm = 0;
    int settingOfControlOutput = 0;
    int ControlOutputSettingConstant = 0;
    int RunInSignal = 0;
    int ControlLevelMode = 0;
    int COMPosValue = 0;
    int COMNegValue = 0;
    int TempCalValue = 0;
    int SettingOfOutputRange = 0;
    int COMPosValueNewSW = 0;
    int COMNegValueNewSW = 0;
    int TempCalValueNewSW = 0;
    int SettingOfOutputRangeNewSW = 0;
    int COMPosValueOldSW = 0;
    int COMNegValueOldSW = 0;
    int TempCalValueOldSW = 0;
    int SettingOfOutputRangeOldSW = 0;
    int StepperMotorSteps = 0;
    int StepperMotorSpeed = 0;
    int SteppeMotorRMSCurrent = 0;
    int SteppeMotorHomeRecalTime = 0;
    int OutputDirectionMode = 0;
    int LEDIndication = 0;
    int maxCalPercent = 0;
    int mechanicalType = 0;
    int stepperMotorHoldingCurrent = 0;
    float RampFunction = 0;
    int OffsetCalibrate = 0;
    float ValveFunction = 0;
    unknownFailCounter = 0;
    int versionNumberDayToCheck = 0;
    int versionNumberMonthToCheck = 0;
    int versionNumberYearToCheck = 0;
    int ActualTemperature = 0;
    int ZeroCalibrationSetPoint = 0;
    float ZeroCalibrationSetPointFloat = 0;
    int SPANCalibrationSetPoint = 0;
    float SPANCalibrationSetPointFloat = 0;
    float X_SCALE_ValueFloat = 0;
    float ActualMeasurementFloat = 0;
    int ActualMeasurement = 0;
    int COMPosValueAfter23042012 = 0;
    int COMNegValueAfter23042012 = 0;
    int TempCalValueAfter23042012 = 0;
    int SettingOfOutputRangeAfter23042012 = 0;
    int Refrigerant = 0;
    int MeasurementLength = 0;
    int startDataLogger = 0;
    int logInterval = 0;
    long timeStampDataLogger = 0;
    float ValveFunctionCloseFunction = 0;
    int standPipeSize = 0;
    int OffsetLengthSetting = 0;
    int ValveMinimumOpenFunction = 0;
    int AnalogDigitalAlarmSetting = 0;
    int ValveMaximumOpenFunction = 0;
    int OffsetMinimumLengthSetting = 0;
    int WorkingTempRange = 0;
    int defrostTimer = 0;
    int SetAnalogOrDigitalOutput = 0;
    int ValveOpeningDegrees = 0;
    int StartUpValveOpeningTime = 0;
    int AnalogDigitalHystSetting = 0;
    int DefrostTestMeasuring = 0;
    int X_SCALE_Value = 0;
    int SensorType = 0;
    int ApplicationType = 0;
    int TemperatureCompSetting = 0;
    int ValveOpenSpeed2 = 0;
    float setValDecimal = 0;
    float remoteSetvalDecimal = 0;
    float LowLimitCloseSpeed = 0;
    int Ifactor = 0;
    
    int X1 = 0;
    int X2 = 0;
    int X3 = 0;
    int X4 = 0;
    int X5 = 0;


    // Byte 0 is the message type. Masking with 0xFF makes it 0..255 for the comparisons.
    msgType = payloadData[i++] & 0xFF;
    if(msgType == 0x22)
    {
      // A reply has arrived, so the pending no-reply timer is stopped and the allowance of missed
      // replies is refilled.
      StopNoReplyTimer();
      missingResponse = gDefaultMissingResponse_c;
      // From here on, bytes are read at fixed offsets: 1 required level, 2 PBand, 3 AlarmSetting,
      // 4 hysteresis, 5-6 AlarmDelay, 7 filter constant, 8 calibrate function, 9
      // AlarmRelayFunction, and 10 to 15 output and mode settings. Single-byte values keep their
      // sign, so a byte of 200 is read as -56.
      settingRequiredLevel = payloadData[i++];
      PBand = payloadData[i++];
      //Proportional Band.
      AlarmSetting = payloadData[i++];     //Alarmsetting
      //Alarm value.
      AlarmHysterese = payloadData[i++];      //Alarm Hysterese
      //Alarm Hysterese.
      if(payloadData[i] < 0)
        AlarmDelay = 256 + payloadData[i++];       //Alarm delay, 16bit unsigned
      else
        AlarmDelay = payloadData[i++];       //Alarm delay, 16bit unsigned
      // Two-byte values are little-endian, and each byte is widened separately. For example, bytes
      // 0x2C and 0x01 give 44 + (1 << 8) = 300.
      if(payloadData[i] < 0)
        AlarmDelay = AlarmDelay + ((256 + payloadData[i++]) << 8);
      else
        AlarmDelay = AlarmDelay + ((payloadData[i++]) << 8); 
      if(payloadData[i] < 0)
        FilterFunctionConstant = 256 + payloadData[i++];       //Filter function constant
      else
        FilterFunctionConstant = payloadData[i++];       //Filter function constant
      calibrateFunction = payloadData[i++];
      //Calibrate function setting.
      AlarmRelayFunction = payloadData[i++];     //Alarm relay function.
      settingOfControlOutput = payloadData[i++];
      //Setting of the control output setting.
      ControlOutputSettingConstant = payloadData[i++];
      RunInSignal = payloadData[i++];
      //Run in signal
      ControlLevelMode = payloadData[i++];
      SettingHighOrLowAlarm = payloadData[i++];          // Setting of high or low alarm.        
      OutputDirectionMode = payloadData[i++]; 
      // From offset 16 on, several locals are often read from the same byte, and i advances only
      // on the last read of each offset. Offsets 16-17 give StepperMotorSteps; 18, 19 and 20 give
      // the single bytes that follow.
      if(payloadData[i] < 0)
        StepperMotorSteps = 256 + payloadData[i];
      else
        StepperMotorSteps = payloadData[i];
      COMPosValueOldSW = payloadData[i++];
      if(payloadData[i] < 0)
        StepperMotorSteps = StepperMotorSteps + ((256 + payloadData[i]) << 8);
      else
        StepperMotorSteps = StepperMotorSteps + ((payloadData[i]) << 8);
      COMNegValueOldSW = payloadData[i++];
      StepperMotorSpeed = payloadData[i];
      TempCalValueOldSW = payloadData[i++];
      SteppeMotorRMSCurrent = payloadData[i];       //Setting RMS current for the stepper motor.
      SettingOfOutputRangeOldSW = payloadData[i++]; 
      SteppeMotorHomeRecalTime = payloadData[i];
      // Offsets 20, 21 and 22 form the first version string, joined with dots after the prefix.
      String versionNumberOldSW = "Sensor SW version: ";
      String versionNumberNewSW = "Sensor SW version: ";
      versionNumberOldSW = versionNumberOldSW + (Integer.toString(payloadData[i++]));
      LEDIndication = payloadData[i];
      COMPosValueNewSW = payloadData[i];
      versionNumberOldSW = versionNumberOldSW + ".";
      versionNumberOldSW = versionNumberOldSW + (Integer.toString(payloadData[i++]));
      stepperMotorHoldingCurrent = payloadData[i];
      versionNumberOldSW = versionNumberOldSW + ".";
      COMNegValueNewSW = payloadData[i];
      versionNumberOldSW = versionNumberOldSW + (Integer.toString(payloadData[i++]));
      COMPosValueAfter23042012  = payloadData[i];
      TempCalValueNewSW = payloadData[i++];
      COMNegValueAfter23042012  = payloadData[i];
      SettingOfOutputRangeNewSW = payloadData[i++];
      TempCalValueAfter23042012  = payloadData[i];
      // Offsets 25, 26 and 27 form the second version string. Offset 27 also gives
      // ActualTemperature minus 20, so a byte of 45 reads 25.
      versionNumberNewSW = versionNumberNewSW + (Integer.toString(payloadData[i]));
      versionNumberDayToCheck = payloadData[i++];
      SettingOfOutputRangeAfter23042012  = payloadData[i];
      versionNumberNewSW = versionNumberNewSW + ".";
      versionNumberNewSW = versionNumberNewSW + (Integer.toString(payloadData[i]));
      versionNumberMonthToCheck = payloadData[i++];  
      ActualTemperature = payloadData[i];
      ActualTemperature = ActualTemperature - 20;
      versionNumberNewSW = versionNumberNewSW + ".";
      versionNumberNewSW = versionNumberNewSW + (Integer.toString(payloadData[i]));
      versionNumberYearToCheck = payloadData[i++];    
      // Offsets 28-29, 30-31 and 32-33 hold the zero, span and measured values in hundredths. For
      // example, bytes 0xD2 and 0x04 give 1234, which becomes 12.34.
      if(payloadData[i] < 0)
        ZeroCalibrationSetPoint = 256 + payloadData[i++];       
      else
        ZeroCalibrationSetPoint = payloadData[i++];           
      if(payloadData[i] < 0)
        ZeroCalibrationSetPoint = ZeroCalibrationSetPoint + ((256 + payloadData[i++]) << 8);
      else
        ZeroCalibrationSetPoint = ZeroCalibrationSetPoint + ((payloadData[i++]) << 8);  
      ZeroCalibrationSetPointFloat = ZeroCalibrationSetPoint;
      ZeroCalibrationSetPointFloat = ZeroCalibrationSetPointFloat / 100;
      if(payloadData[i] < 0)
        SPANCalibrationSetPoint = 256 + payloadData[i++];       
      else
        SPANCalibrationSetPoint = payloadData[i++];             
      if(payloadData[i] < 0)
        SPANCalibrationSetPoint = SPANCalibrationSetPoint + ((256 + payloadData[i++]) << 8);
      else
        SPANCalibrationSetPoint = SPANCalibrationSetPoint + ((payloadData[i++]) << 8);   
      SPANCalibrationSetPointFloat = SPANCalibrationSetPoint;
      SPANCalibrationSetPointFloat = SPANCalibrationSetPointFloat / 100;
      if(payloadData[i] < 0)
        ActualMeasurement = 256 + payloadData[i++];       
      else
        ActualMeasurement = payloadData[i++];       
      if(payloadData[i] < 0)
        ActualMeasurement = ActualMeasurement + ((256 + payloadData[i++]) << 8);
      else
        ActualMeasurement = ActualMeasurement + ((payloadData[i++]) << 8);      
      ActualMeasurementFloat = ActualMeasurement;
      ActualMeasurementFloat = ActualMeasurementFloat / 100;
      // Offsets 34, 35 and 36 form the first tested version triple. Offsets 35-36 also give
      // MeasurementLength.
      Refrigerant = payloadData[i];
      versionNumberAfter23042012Year  = 0;
      versionNumberAfter23042012Month = 0;
      versionNumberAfter15012013Year = 0;
      versionNumberAfter15012013Month = 0;
      versionNumberAfter13012014Month = 0;
      versionNumberAfter13012014Year = 0;
      versionNumberAfter22052015Year = 0;
      versionNumberAfter22052015Month = 0;
      versionNumberAfter22052015Day = 0;
      versionNumberAfter06062016Day = 0;
      versionNumberAfter06062016Year = 0;
      versionNumberAfter06062016Month = 0;
      versionNumberAfter15092017Day = 0;
      versionNumberAfter15092017Year = 0;
      versionNumberAfter15092017Month = 0;
      versionNumberAfter23042018Day = 0;
      versionNumberAfter23042018Year = 0;
      versionNumberAfter23042018Month = 0;
      versionNumberAfter08012019Day = 0;
      versionNumberAfter08012019Year = 0;
      versionNumberAfter08012019Month = 0;
      String versionNumberAfter23042012 = "Sensor SW version: ";
      versionNumberAfter23042012 = versionNumberAfter23042012 + (Integer.toString(payloadData[i++]));
      versionNumberAfter23042012 = versionNumberAfter23042012 + ".";
      versionNumberAfter23042012Month  = payloadData[i];
      if(payloadData[i] < 0)
        MeasurementLength = 256 + payloadData[i];     
      else
        MeasurementLength = payloadData[i];   
      versionNumberAfter23042012 = versionNumberAfter23042012 + (Integer.toString(payloadData[i++]));
      versionNumberAfter23042012 = versionNumberAfter23042012 + ".";
      versionNumberAfter23042012 = versionNumberAfter23042012 + (Integer.toString(payloadData[i]));
      versionNumberAfter23042012Year = payloadData[i];
      if(payloadData[i] < 0)    
        MeasurementLength = MeasurementLength + ((256 + payloadData[i++]) << 8);
      else
        MeasurementLength = MeasurementLength + ((payloadData[i++]) << 8);
      // Offsets 37 to 41: ramp, offset calibrate, valve function, maxCalPercent and
      // mechanicalType.
      RampFunction = payloadData[i++];      
      OffsetCalibrate = payloadData[i++];
      ValveFunction = payloadData[i++];
      //Calibration of the valve function.
      maxCalPercent = payloadData[i++];
      mechanicalType = payloadData[i++];
      ValveFunctionCloseFunction = payloadData[i];
      // Offsets 42, 43 and 44 form the next version triple. Offsets 44-45 also form
      // OffsetLengthSetting.
      String versionNumberAfter15012013 = "Sensor SW version: ";
      versionNumberAfter15012013 = versionNumberAfter15012013 + (Integer.toString(payloadData[i++]));
      versionNumberAfter15012013 = versionNumberAfter15012013 + ".";
      versionNumberAfter15012013Month  = payloadData[i];
      standPipeSize = payloadData[i];
      versionNumberAfter15012013 = versionNumberAfter15012013 + (Integer.toString(payloadData[i++]));
      versionNumberAfter15012013 = versionNumberAfter15012013 + ".";
      versionNumberAfter15012013 = versionNumberAfter15012013 + (Integer.toString(payloadData[i]));
      if(payloadData[i] < 0)
        OffsetLengthSetting = 256 + payloadData[i];     
      else
        OffsetLengthSetting = payloadData[i];           

      versionNumberAfter15012013Year = payloadData[i++];
      if(payloadData[i] < 0)
      OffsetLengthSetting = OffsetLengthSetting + ((256 + payloadData[i++]) << 8);
    else
      OffsetLengthSetting = OffsetLengthSetting + ((payloadData[i++]) << 8); 
      
      // Offsets 46 and 47 are single values. Offsets 48, 49 and 50 form the next triple, and 49-50
      // also give OffsetMinimumLengthSetting.
      ValveMinimumOpenFunction = payloadData[i++];          
    AnalogDigitalAlarmSetting = payloadData[i++];    
    String versionNumberAfter13012014 = "Sensor SW version: ";
    ValveMaximumOpenFunction  = payloadData[i];  
    versionNumberAfter13012014 = versionNumberAfter13012014 + (Integer.toString(payloadData[i++]));
    versionNumberAfter13012014 = versionNumberAfter13012014 + ".";
    versionNumberAfter13012014Month  = payloadData[i];
    
    if(payloadData[i] < 0)
      OffsetMinimumLengthSetting = 256 + payloadData[i];     
    else
      OffsetMinimumLengthSetting = payloadData[i];    
    
    versionNumberAfter13012014 = versionNumberAfter13012014 + (Integer.toString(payloadData[i++]));
    versionNumberAfter13012014 = versionNumberAfter13012014 + ".";
    
    // i is not advanced between the high byte here and the year below, so both are read from
    // offset 50.
    if(payloadData[i] < 0)
      OffsetMinimumLengthSetting = OffsetMinimumLengthSetting + ((256 + payloadData[i]) << 8);
    else
      OffsetMinimumLengthSetting = OffsetMinimumLengthSetting + ((payloadData[i]) << 8);
    
    
    versionNumberAfter13012014 = versionNumberAfter13012014 + (Integer.toString(payloadData[i]));
    versionNumberAfter13012014Year = payloadData[i++];
    // Offset 51 is the working range. Offset 52 is defrostTimer, which the refresh below writes
    // into the defrost field.
    WorkingTempRange = payloadData[i++];   
    defrostTimer = payloadData[i++];
    // Offsets 53, 54 and 55 form the next triple. Offset 54 is also ValveOpeningDegrees, which is
    // shown on the control bar for newer versions.
    String versionNumberAfter22052015 = "Sensor SW version: ";
    versionNumberAfter22052015Day  = payloadData[i];
    SetAnalogOrDigitalOutput = payloadData[i];
    versionNumberAfter22052015 = versionNumberAfter22052015 + (Integer.toString(payloadData[i++]));
    versionNumberAfter22052015 = versionNumberAfter22052015 + ".";
    String versionNumberAfter06062016 = "Sensor SW version: ";
    ValveOpeningDegrees = payloadData[i];
    versionNumberAfter22052015Month  = payloadData[i];
    versionNumberAfter22052015 = versionNumberAfter22052015 + (Integer.toString(payloadData[i++]));
    versionNumberAfter22052015 = versionNumberAfter22052015 + ".";
    versionNumberAfter22052015 = versionNumberAfter22052015 + (Integer.toString(payloadData[i]));
    StartUpValveOpeningTime = payloadData[i];
    versionNumberAfter22052015Year = payloadData[i++];
    // Offsets 56 and 57 are single values. Offsets 58, 59 and 60 form the next triple, and 58 is
    // also read as X_SCALE_Value in hundredths.
    AnalogDigitalHystSetting = payloadData[i++];
    DefrostTestMeasuring = payloadData[i++];
    X_SCALE_Value = payloadData[i];
    X_SCALE_ValueFloat = X_SCALE_Value;
    X_SCALE_ValueFloat = X_SCALE_ValueFloat / 100;
    versionNumberAfter06062016Day  = payloadData[i];
    versionNumberAfter06062016 = versionNumberAfter06062016 + (Integer.toString(payloadData[i++]));
    SensorType = payloadData[i];  
    versionNumberAfter06062016 = versionNumberAfter06062016 + ".";
    versionNumberAfter06062016Month  = payloadData[i];
    versionNumberAfter06062016 = versionNumberAfter06062016 + (Integer.toString(payloadData[i++]));
    ApplicationType = payloadData[i];  
    versionNumberAfter06062016 = versionNumberAfter06062016 + ".";
    versionNumberAfter06062016 = versionNumberAfter06062016 + (Integer.toString(payloadData[i]));
    versionNumberAfter06062016Year = payloadData[i++];  
    // Offsets 61 and 62 are single values. Offsets 63, 64 and 65 form the next triple.
    settingVariableRequiredLevel = payloadData[i++]; 
    TemperatureCompSetting = payloadData[i++];
    ValveOpenSpeed2 = payloadData[i];
    versionNumberAfter15092017Day  = payloadData[i];
    String versionNumberAfter15092017 = "Sensor SW version: ";
    versionNumberAfter15092017 = versionNumberAfter15092017 + (Integer.toString(payloadData[i++]));
    setValDecimal = payloadData[i];
    versionNumberAfter15092017 = versionNumberAfter15092017 + ".";
    versionNumberAfter15092017Month  = payloadData[i];
    versionNumberAfter15092017 = versionNumberAfter15092017 + (Integer.toString(payloadData[i++]));
    remoteSetvalDecimal = payloadData[i];
    versionNumberAfter15092017 = versionNumberAfter15092017 + ".";
    versionNumberAfter15092017 = versionNumberAfter15092017 + (Integer.toString(payloadData[i]));
    versionNumberAfter15092017Year = payloadData[i++];
    // Offset 66 is a single value. Offsets 67-68 form Ifactor, and its high byte at 68 is also the
    // day of the triple at 68, 69 and 70.
    LowLimitCloseSpeed = payloadData[i++];
    if(payloadData[i] < 0)
      Ifactor = 256 + payloadData[i++];       
    else
      Ifactor = payloadData[i++];           
    
    versionNumberAfter23042018Day = payloadData[i];
    if(payloadData[i] < 0)
      Ifactor = Ifactor + ((256 + payloadData[i]) << 8);
    else
      Ifactor = Ifactor + ((payloadData[i]) << 8);
    String versionNumberAfter23042018 = "Sensor SW version: ";
    versionNumberAfter23042018 = versionNumberAfter23042018 + (Integer.toString(payloadData[i++]));
    versionNumberAfter23042018 = versionNumberAfter23042018 + ".";
    versionNumberAfter23042018Month = payloadData[i];
    
    X1 = payloadData[i];
    
    versionNumberAfter23042018 = versionNumberAfter23042018 + (Integer.toString(payloadData[i++]));
    versionNumberAfter23042018 = versionNumberAfter23042018 + ".";
    versionNumberAfter23042018 = versionNumberAfter23042018 + (Integer.toString(payloadData[i]));
    X2 = payloadData[i];
    versionNumberAfter23042018Year = payloadData[i++];
    // Offsets 71 to 73 are single values. The last triple sits at 74, 75 and 76, so every reply is
    // read up to offset 76.
    X3 = payloadData[i++];
    X4 = payloadData[i++];
    X5 = payloadData[i++];
    
    versionNumberAfter08012019Day = payloadData[i];
    String versionNumberAfter08012019 = "Sensor SW version: ";
    versionNumberAfter08012019 = versionNumberAfter08012019 + (Integer.toString(payloadData[i++]));
    versionNumberAfter08012019 = versionNumberAfter08012019 + ".";
    versionNumberAfter08012019Month = payloadData[i];
    versionNumberAfter08012019 = versionNumberAfter08012019 + (Integer.toString(payloadData[i++]));
    versionNumberAfter08012019 = versionNumberAfter08012019 + ".";
    versionNumberAfter08012019 = versionNumberAfter08012019 + (Integer.toString(payloadData[i]));
    versionNumberAfter08012019Year = payloadData[i++];
    

      
      
      
    // Marks the sensor as answering and clears the count of frames from other sensor IDs.
    ThisIsNewHWWeAreTalkingTo(true, sensorID);
    // A version field that passes any of these thresholds selects the newer layout: readings move
    // to tenths, and the version text and defrost widgets are chosen below. For example, a year
    // byte of 19 or more at offset 76 passes on its own, whatever the other triples hold.
    if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 1) || 
        (versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1) || 
        (versionNumberAfter13012014Year >= 15) || (versionNumberAfter22052015Year >= 16) ||
        (versionNumberAfter06062016Year >= 16) || (versionNumberAfter15092017Year >= 17 &&  versionNumberAfter15092017Month >= 9) ||    
        (versionNumberAfter15092017Year >= 18) || (versionNumberAfter23042018Year >= 18 &&  versionNumberAfter23042018Month >= 4) ||  
        (versionNumberAfter23042018Year >= 18) || 
        (versionNumberAfter08012019Year >= 19) || 
        (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5))
    {
      // With this scaling, a raw 1234 shows as 123.4 instead of 12.34.
      ZeroCalibrationSetPointFloat = ZeroCalibrationSetPointFloat * 10;
      SPANCalibrationSetPointFloat = SPANCalibrationSetPointFloat * 10;
      ActualMeasurementFloat = ActualMeasurementFloat * 10;
      // Re-applies admin visibility from administratorRights, which is a different field from
      // AdministratorRights set in enableAdministratorRights.
      enableAdministratorRights(administratorRights);
      if(((versionNumberAfter15092017Year >= 17 &&  versionNumberAfter15092017Month >= 9) ||    
          (versionNumberAfter15092017Year >= 18) || (versionNumberAfter23042018Year >= 18 &&  versionNumberAfter23042018Month >= 4) ||  
          (versionNumberAfter23042018Year >= 18) ||
          (versionNumberAfter08012019Year >= 19)))
      {
        // The newest passing triple supplies the version text: offsets 74-76 first, then 68-70,
        // otherwise 63-65. The defrost timer widgets are shown for these versions and for the
        // 58-60 triple, and hidden for the 53-55, 48-50 and 42-44 triples.
        if(versionNumberAfter08012019Year >= 19)
          SoftwareVersion.setText(versionNumberAfter08012019);
        else if((versionNumberAfter23042018Year >= 18 &&  versionNumberAfter23042018Month >= 4) ||  (versionNumberAfter23042018Year >= 18) || (versionNumberAfter08012019Year >= 19))
          SoftwareVersion.setText(versionNumberAfter23042018);
        else
          SoftwareVersion.setText(versionNumberAfter15092017);
        defrostlabel.setVisible(true);
        jTextPaneDefrostTimer.setVisible(true);
        defrostTimerCheckBox.setVisible(true); 
      }
      else if((versionNumberAfter06062016Year >= 16))      
      {
        SoftwareVersion.setText(versionNumberAfter06062016);
        defrostlabel.setVisible(true);
        jTextPaneDefrostTimer.setVisible(true);
        defrostTimerCheckBox.setVisible(true); 
      }
      else if(((versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5 && versionNumberAfter22052015Day >= 22) || 
          (versionNumberAfter22052015Year >= 15) || (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)) )
      {
        SoftwareVersion.setText(versionNumberAfter22052015);
        defrostlabel.setVisible(false);
        jTextPaneDefrostTimer.setVisible(false);
        defrostTimerCheckBox.setVisible(false);
      }
      else if((versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1) ||
          (versionNumberAfter13012014Year >= 15) )
      {
        SoftwareVersion.setText(versionNumberAfter13012014);
        defrostlabel.setVisible(false);
        jTextPaneDefrostTimer.setVisible(false);
        defrostTimerCheckBox.setVisible(false);
      }
      else
      {
        SoftwareVersion.setText(versionNumberAfter15012013);
        defrostlabel.setVisible(false);
        jTextPaneDefrostTimer.setVisible(false);
        defrostTimerCheckBox.setVisible(false);
      }

      if(SettingFileLoaded == false)
      {
        COMPosValue = COMPosValueAfter23042012;
        COMNegValue = COMNegValueAfter23042012;
        TempCalValue = TempCalValueAfter23042012;
        SettingOfOutputRange = SettingOfOutputRangeAfter23042012;
      }
    } 
    else if((versionNumberAfter23042012Year >= 13) || (versionNumberAfter23042012Year == 12 && versionNumberAfter23042012Month == 12))
    {
      // Sensors that pass only the first triple (offsets 34-36), with a year of 13 or more or with
      // year 12 and month 12, also use tenths.
      ZeroCalibrationSetPointFloat = ZeroCalibrationSetPointFloat * 10;
      SPANCalibrationSetPointFloat = SPANCalibrationSetPointFloat * 10;
      ActualMeasurementFloat = ActualMeasurementFloat * 10;
    }
    // Counts down the replies left before an armed refresh.
    if(countDownForSync > 0)
      countDownForSync = countDownForSync - 1;
    // Copies the sensor's values into the widgets. Each setSelectedIndex or setText fires the
    // widget's listener, which ticks its checkbox. Each checkbox is therefore unticked afterwards;
    // otherwise the next save would resend unchanged values.
    if((ShowConfigurationSelected == true) && countDownForSync == 0 )
    {
      ShowConfigurationSelected = false;
      btnShowCurrentConf.setBackground(DefaultColor);
      // The two combo items are 0 for NC and 1 for NO. Any other relay byte falls back to 0.
      if(AlarmRelayFunction >= jComboBoxAlarmRelayFunction.getItemCount() || AlarmRelayFunction < 0)
        AlarmRelayFunction = 0;        
      jComboBoxAlarmRelayFunction.setSelectedIndex(AlarmRelayFunction);
      jAlarmRelayFunctionCheckBox.setSelected(false);
      AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
      jTextPaneAlarmSetting.setText(Integer.toString(AlarmSetting));
      jAlarmSettingCheckBox.setSelected(false);
      AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
      // The defrost field is refreshed only when the version check above has made it visible.
      if((jTextPaneDefrostTimer.isVisible()))
      {
        jTextPaneDefrostTimer.setText(Integer.toString(defrostTimer));
        defrostTimerCheckBox.setSelected(false);
        defrostTimerSettingsSelected = defrostTimerCheckBox.isSelected();
      }
    }

    
    // While zero/span editing is on, the fields keep what the user typed.
    if(SendZeroSpanCalSelected == false)
    {
      // Builds a BigDecimal from the exact float and rounds it half-up to one decimal. For
      // example, 12.34 shows as 12.3.
      BigDecimal roundTempValue = new BigDecimal(ZeroCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
      textFieldZeroCal.setText(roundTempValue.toString());
      
      roundTempValue = new BigDecimal(SPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
      textFieldSPANCal.setText(roundTempValue.toString());
    }
    
    BigDecimal roundTempValue = new BigDecimal(ActualMeasurementFloat).setScale(1, RoundingMode.HALF_UP);
    textFieldActualMeas.setText(roundTempValue.toString()); 
    // Recomputes the percentage bar from the text just written to the three fields.
    UpdateProgressProcentBar();
    // Only these newer versions drive the control bar from ValveOpeningDegrees (offset 54). Every
    // other version sets the bar to 0.
    if(((versionNumberAfter06062016Year >= 16 && versionNumberAfter06062016Month >= 9) || 
        (versionNumberAfter15092017Year >= 17 &&  versionNumberAfter15092017Month >= 9) ||    
        (versionNumberAfter15092017Year >= 18) || (versionNumberAfter23042018Year >= 18 &&  versionNumberAfter23042018Month >= 4) ||  
        (versionNumberAfter23042018Year >= 18) || (versionNumberAfter08012019Year >= 19)))
    {
      UpdateControlProgressProcentBar(ValveOpeningDegrees);
    }
    else
    {
      UpdateControlProgressProcentBar(0);
    }
  }
  else if(msgType == 0x23)
  {
    // Acknowledgement of a set or reset frame. Polling and the no-reply timer are stopped, a
    // dialog reports whether byte 1 equals 1, and polling resumes 2 s after the dialog is closed.
    // This replaces the 15 s wait that SendTheMessage scheduled.
    StopGetConfigurationsTimer();
    StopNoReplyTimer();
    int success = 0;
    success = payloadData[i++];
    if (success == 1) {
      JOptionPane.showMessageDialog(null,"The data is received successfully", "Success", JOptionPane.INFORMATION_MESSAGE,Graphics.HBPSensorOK);
    }
    else
    {
      JOptionPane.showMessageDialog(null,"WARNING - AN ERROR HAS OCCURED\nThe settings were NOT saved on the sensor please check cable connection and try again", "alert", JOptionPane.ERROR_MESSAGE,Graphics.HBSensorTypeFail);
    }
    TimerToDo(2000,2);
  }  
  }
  /**
   * Returns the receiver to waiting for a start byte and cancels the idle timer. The senders call
   * it after writing a frame, so a half-received reply cannot mix with the answer. checkSum is
   * cleared later, when the next 0x02 arrives.
   */
  private void resetUartStateMachine()
  {
    timer7.cancel();
    RecieveMsgState = WAIT_STX; 
    payloadUartLenght = 0;
    dataCounter = 0;
    sensorIDCount = SensorIDInitial_c;
    sensorID = 0;
  }
  /**
   * This method initializes jProgressBarProcent	
   * 	
   * @return javax.swing.JProgressBar	
   */
  private JProgressBar getJProgressBarProcent() {
    // JProgressBar(0, 0, 100) creates a horizontal bar with range 0 to 100. It shows 50 until a
    // reply supplies a value.
    if (jProgressBarProcent == null) {
      jProgressBarProcent = new JProgressBar(0, 0, 100);
      jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
      jProgressBarProcent.setBounds(new Rectangle(20, 430, 528, 31));
      jProgressBarProcent.setStringPainted(true);
      progressProcentCount = 50;
      jProgressBarProcent.setValue(progressProcentCount);
      jProgressBarProcent.setForeground(Color.GREEN);
    }
    return jProgressBarProcent;
  }

  /**
   * Shows the measured value as a percentage between zero and span, rounded to a whole percent. It
   * reads the three text fields; if one of them does not hold a number, the bar is left as it is.
   */
  private void UpdateProgressProcentBar()
  {
    float PercentCoefficient = 0;
    float PublicSPANCalibration = 0;
    float PublicZeroCalibration = 0;
    float PublicActualMeas = 0;
    int tempValue = 0;
    int decimal = 0;
    try
    {
      PublicSPANCalibration = Float.parseFloat(textFieldSPANCal.getText());  
      PublicZeroCalibration = Float.parseFloat(textFieldZeroCal.getText());  
      PublicActualMeas = Float.parseFloat(textFieldActualMeas.getText());
    }
    catch(NumberFormatException e)
    {
      // Before the first reply the fields hold "--", so parsing fails and the bar keeps its
      // current value.
      return;
    }
    // Old-layout test, close to the negation of the two scaling tests in UpdateSettings. The one
    // difference: here a year of 13 or more in the 42-44 triple counts as newer whatever its month
    // is.
    if((versionNumberAfter23042012Year < 13) && 
        ((versionNumberAfter23042012Year != 12) || (versionNumberAfter23042012Month != 12)) &&
         (versionNumberAfter15012013Year < 13) && 
         (((versionNumberAfter13012014Year < 14) || versionNumberAfter13012014Month < 1)) &&
         ((versionNumberAfter13012014Year < 15)) && (versionNumberAfter22052015Year < 16) &&
         (versionNumberAfter06062016Year < 16) && 
         (((versionNumberAfter15092017Year < 17) || (versionNumberAfter15092017Month < 9))) && (versionNumberAfter15092017Year < 18)        
          && (((versionNumberAfter23042018Year < 18) || (versionNumberAfter23042018Month < 4)))  && (versionNumberAfter23042018Year < 18) &&
          ((versionNumberAfter08012019Year < 19)) &&
          ((versionNumberAfter22052015Year < 15) || (versionNumberAfter22052015Month < 5)))
      {
      // In the old layout the span is an absolute value. Equal zero and span would divide by zero,
      // so the bar shows 0 instead.
      if(PublicSPANCalibration - PublicZeroCalibration != 0)
      {
        PercentCoefficient = 100/(PublicSPANCalibration - PublicZeroCalibration);
        // Clamping the reading to the zero..span range keeps the result between 0 and 100 whenever
        // span is above zero.
        if(PublicActualMeas < PublicZeroCalibration)
          PublicActualMeas = PublicZeroCalibration;
        else if(PublicActualMeas > PublicSPANCalibration)
          PublicActualMeas = PublicSPANCalibration;
        
        PublicActualMeas = (PublicActualMeas - PublicZeroCalibration) * PercentCoefficient;
        tempValue = (int)PublicActualMeas;
        // decimal is the first digit after the point, and 5 or more rounds up. For example, 37.46
        // gives 37 and 37.5 gives 38.
        decimal = (int)((PublicActualMeas % 1) * 10);
        if(decimal >= 5)
          tempValue = tempValue + 1;
        jProgressBarProcent.setValue(tempValue); 
      }
      else
      {
        jProgressBarProcent.setValue(0); 
      }
    }
      else
      {
        // In the newer layout the span field is read as the width above zero, so the top of the
        // range is zero + span. For example, with zero 100.0, span 50.0 and measured 125.0: the
        // top is 150, the factor is 100 / 50 = 2, and (125 - 100) * 2 gives 50 %.
        PublicSPANCalibration = PublicSPANCalibration + PublicZeroCalibration;
        if(PublicSPANCalibration - PublicZeroCalibration != 0)
        {
          PercentCoefficient = 100/(PublicSPANCalibration - PublicZeroCalibration);
          if(PublicActualMeas < PublicZeroCalibration)
            PublicActualMeas = PublicZeroCalibration;
          else if(PublicActualMeas > PublicSPANCalibration)
            PublicActualMeas = PublicSPANCalibration;
          
          PublicActualMeas = (PublicActualMeas - PublicZeroCalibration) * PercentCoefficient;
          tempValue = (int)PublicActualMeas;
          decimal = (int)((PublicActualMeas % 1) * 10);
          if(decimal >= 5)
            tempValue = tempValue + 1;
          jProgressBarProcent.setValue(tempValue); 
        }
        else
        {
          jProgressBarProcent.setValue(0); 
        }
      }
  }
  
  /**
   * This method initializes jContentPane
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJContentPane() {
    // jContentPane holds jPanel, which holds the tab pane in its centre and the getJProgressBar
    // bar at its bottom.
    if (jContentPane == null) {
      jContentPane = new JPanel();
      jContentPane.setLayout(new BorderLayout());
      jContentPane.add(getJPanel(), java.awt.BorderLayout.CENTER);
    }
    return jContentPane;
  }
  /**
   * This method initializes jPanel
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel() {
    if (jPanel == null) {
      jPanel = new JPanel();
      jPanel.setLayout(new BorderLayout());

      jPanel.setPreferredSize(new Dimension(100, 200));
      
      jPanel.add(getCommandPanel(), java.awt.BorderLayout.CENTER);
      jPanel.add(getJProgressBar(), java.awt.BorderLayout.SOUTH);
    }
    return jPanel;
  }
  /**
   * This method initializes commandPanel 
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getCommandPanel() {
    if (commandPanel == null) {
      commandPanel = new JPanel();
      commandPanel.setLayout(new BorderLayout());
      commandPanel.add(getJTabbedPane(), java.awt.BorderLayout.CENTER);
    }
    return commandPanel;
  }
  /**
   * The tab pane has a single tab, built by getJPanel1.
   */
  private JTabbedPane getJTabbedPane() {
    if (jTabbedPane == null) {
      jTabbedPane = new JTabbedPane();
      jTabbedPane.setName("");
      jTabbedPane.addTab("Basic settings", null, getJPanel1(), null);
    }
    return jTabbedPane;
  }

  private JTextField getTextFieldActualMeas() {
    if (textFieldActualMeas == null ) {
      textFieldActualMeas = new JTextField();
      textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
      textFieldActualMeas.setText("--");
      // The second setBounds call replaces the first. The null layout of jPanel1 uses the final
      // bounds exactly as given.
      textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
      textFieldActualMeas.setBounds(20, 251, 232, 93);
      textFieldActualMeas.setForeground(color.RED);
      textFieldActualMeas.setEditable(false);
      textFieldActualMeas.setBackground(color.white);
    }
    return textFieldActualMeas;
  }
  private JTextField getTextFieldZeroCal() {
    if (textFieldZeroCal == null ) {
      textFieldZeroCal = new JTextField();
      textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
      textFieldZeroCal.setText("--");
      textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
      textFieldZeroCal.setBounds(20, 121, 232, 93);
      // The field stays read-only until the zero/span checkbox is ticked.
      textFieldZeroCal.setEditable(false);
      textFieldZeroCal.setBackground(color.white);
    }
    return textFieldZeroCal;
  }
  private JTextField getTextFieldSPANCal() {
    if (textFieldSPANCal == null ) {
      textFieldSPANCal = new JTextField();
      textFieldSPANCal.setFont(new Font("Dialog", Font.PLAIN, 60));
      textFieldSPANCal.setText("--");
      textFieldSPANCal.setBounds(new Rectangle(20, 109, 60, 25));
      textFieldSPANCal.setBounds(305, 121, 232, 93);
      textFieldSPANCal.setEditable(false);
      textFieldSPANCal.setBackground(color.white);
    }
    return textFieldSPANCal;
  }
  
  /**
   * Lays out the only tab with absolute bounds. The getters it calls create the widget fields that
   * the handlers, enableAdministratorRights and UpdateSettings later dereference.
   */
  private JPanel getJPanel1() {
    if (jPanel1 == null) {
      // Clicking the image opens a web page in the default browser through Desktop.browse.
      // Failures are only printed.
      jLabelPicture = new JLabel(Graphics.PelneBexImage);
      jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
      jLabelPicture.addMouseListener(new MouseAdapter() {
        @Override
        public void mousePressed(MouseEvent evt) {

          Desktop desktop = Desktop.getDesktop();
          URI uri = null;
          try {
            uri = new URI("http://www.sensorworks.example/en/");
            try {
              desktop.browse(uri);
            } catch (IOException e) {
              e.printStackTrace();
            }
          } catch (URISyntaxException e) {
            e.printStackTrace();
          }
        }
      });
      jPanel1 = new JPanel();
      jPanel1.setLayout(null);
      jPanel1.add(jLabelPicture, null);
      jPanel1.add(getJProgressBarProcent(), null);
      // jLabelPicture is reused for the second link image. The first label stays on the panel, but
      // the field now refers to this one.
      jLabelPicture = new JLabel(Graphics.Linkimage3);
      jLabelPicture.setBounds(new Rectangle(20, 561, 200, 43));
      jLabelPicture.addMouseListener(new MouseAdapter() {
        @Override
        public void mousePressed(MouseEvent evt) {

          Desktop desktop = Desktop.getDesktop();
          URI uri = null;
          try {
            uri = new URI("http://www.sensorworks.example/en/eudp-support");
            try {
              desktop.browse(uri);
            } catch (IOException e) {
              e.printStackTrace();
            }
          } catch (URISyntaxException e) {
            e.printStackTrace();
          }
        }
      });
      jPanel1.add(jLabelPicture, null);

      
      JLabel TextZeroCalibration = new JLabel();
      TextZeroCalibration.setText("Zero calibration in pF:");
      TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
      TextZeroCalibration.setBounds(20, 105, 141, 15);
      jPanel1.add(TextZeroCalibration);

      JLabel label_1 = new JLabel();
      label_1.setText("pF");
      label_1.setFont(new Font("Dialog", Font.BOLD, 30));
      label_1.setBounds(new Rectangle(20, 163, 141, 15));
      label_1.setBounds(254, 140, 44, 54);
      jPanel1.add(label_1);
      SetDefaultConfiguration = new JLabel();
      SetDefaultConfiguration.setVisible(false);
      SetDefaultConfiguration.setBounds(new Rectangle(604, 520, 165, 15));
      SetDefaultConfiguration.setText("Reset data to default:");
      jPanel1.add(SetDefaultConfiguration, null);
      JLabel label_2 = new JLabel();
      label_2.setText("pF");
      label_2.setFont(new Font("Dialog", Font.BOLD, 30));
      label_2.setBounds(new Rectangle(20, 163, 141, 15));
      label_2.setBounds(254, 289, 44, 38);
      jPanel1.add(label_2);
      JLabel label_3 = new JLabel();
      label_3.setText("pF");
      label_3.setFont(new Font("Dialog", Font.BOLD, 30));
      label_3.setBounds(new Rectangle(20, 163, 141, 15));
      label_3.setBounds(539, 148, 44, 38);
      jPanel1.add(label_3);
      
      
      
      JLabel label_4 = new JLabel();
      label_4.setText("Actual measurement in pF:");
      label_4.setBounds(new Rectangle(20, 233, 164, 15));
      label_4.setBounds(20, 235, 164, 15);
      jPanel1.add(label_4);
      JLabel label_5 = new JLabel();
      label_5.setText("SPAN calibration in pF:");
      label_5.setBounds(new Rectangle(20, 233, 164, 15));
      label_5.setBounds(305, 105, 132, 15);
      jPanel1.add(label_5);
      jPanel1.add(getLabel_8());
      jPanel1.add(getLabel_9());
      
      jPanel1.add(getTextFieldZeroCal());
      jPanel1.add(getTextFieldSPANCal());
      jPanel1.add(getTextFieldActualMeas());

      jPanel1.add(getTextEnableZeroAnd());
      jPanel1.add(getSendZeroAndSpanCalValues());
      jPanel1.add(getSendZeroSpanValueCheckBox());
      jPanel1.add(getStartZeroCal());
      
      jPanel1.add(getJButtonSetToDeafault(), null);
      jPanel1.add(getSensorIDcomboBox());
      sensorIDlabel = new JLabel();
      sensorIDlabel.setVisible(false);
      sensorIDlabel.setText("Change the sensor ID:");
      sensorIDlabel.setBounds(new Rectangle(588, 432, 142, 15));
      sensorIDlabel.setBounds(604, 576, 135, 15);
      jPanel1.add(sensorIDlabel);
      jPanel1.add(getSensorIDcheckBox());
      SetConfiguration = new JLabel();
      jPanel1.add(getJButton3(), null);
      jPanel1.add(SetConfiguration, null);
      SetConfiguration.setBounds(new Rectangle(610, 418, 142, 15));
      SetConfiguration.setText("Set the configuration:");
      jPanel1.add(getJHBLCAdminSettingsADV());
      // Status label that ThisIsNewHWWeAreTalkingTo rewrites. It starts with the success text.
      UpdateSucces = new JLabel();
      UpdateSucces.setBounds(new Rectangle(257, 14, 200, 25));
      UpdateSucces.setText("Read configuration is successfully");
      UpdateSucces.setForeground(color.green.darker());;
      // Starts at -.-.-. UpdateSettings replaces it with the chosen triple, and it is reset when
      // the sensor stops answering.
      SoftwareVersion = new JLabel();
      SoftwareVersion.setBounds(new Rectangle(257, 68, 165, 15));
      SoftwareVersion.setText("Sensor SW version: -.-.-");
      jPanel1.add(getJToggleButtonEnableToolComm(), null);
      jPanel1.add(getJProgressBar(), null);
      jPanel1.add(SoftwareVersion, null);
      jPanel1.add(UpdateSucces, null);
      
      JLabel lblCheckOutHb = new JLabel();
      lblCheckOutHb.setText("Check out Sensorworks EUDP project");
      lblCheckOutHb.setBounds(new Rectangle(20, 233, 164, 15));
      lblCheckOutHb.setBounds(20, 545, 232, 15);
      jPanel1.add(lblCheckOutHb);
      jPanel1.add(getAlarmRelaylabel());
      jPanel1.add(jComboBoxAlarmRelayFunction());
      jPanel1.add(getJAlarmRelayFunctionCheckBox());
      jPanel1.add(getBtnShowCurrentConf());
      jPanel1.add(getJHBLCCommunicationSetting());
      JLabel lblDefrostAlarmSetting = new JLabel();
      lblDefrostAlarmSetting.setText("Defrost alarm setting in %:");
      lblDefrostAlarmSetting.setBounds(new Rectangle(25, 282, 122, 15));
      lblDefrostAlarmSetting.setBounds(614, 179, 155, 15);
      jPanel1.add(lblDefrostAlarmSetting);
      jPanel1.add(getJTextPaneAlarmSetting());
      jPanel1.add(getJAlarmSettingCheckBox());
      jPanel1.add(getDefrostlabel());
      jPanel1.add(getJTextPaneDefrostTimer());
      jPanel1.add(getDefrostTimerCheckBox());
      jPanel1.add(getBtnSetOffset());
      lblOffsetCalibration = new JLabel();
      lblOffsetCalibration.setText("Offset Calibration:");
      lblOffsetCalibration.setBounds(new Rectangle(614, 394, 142, 15));
      lblOffsetCalibration.setBounds(434, 519, 142, 15);
      jPanel1.add(lblOffsetCalibration);
      jPanel1.add(getJHBLCAdminSettingsADV());
      
      JLabel lblLevel = new JLabel();
      lblLevel.setText("Ice thickness");
      lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
      lblLevel.setBounds(248, 414, 82, 15);
      jPanel1.add(lblLevel);
      jPanel1.add(getProgressBarControlMode());
      
      JLabel lblControl = new JLabel();
      lblControl.setText("Control");
      lblControl.setBounds(new Rectangle(20, 233, 164, 15));
      lblControl.setBounds(260, 360, 44, 15);
      lblControl.setVisible(false);
      jPanel1.add(lblControl);
      
      JLabel lblma = new JLabel();
      lblma.setText("4mA");
      lblma.setBounds(new Rectangle(20, 233, 164, 15));
      lblma.setBounds(20, 360, 66, 15);
      lblma.setVisible(false);
      jPanel1.add(lblma);
      
      JLabel lblma_1 = new JLabel();
      lblma_1.setText("20mA");
      lblma_1.setBounds(new Rectangle(20, 233, 164, 15));
      lblma_1.setBounds(517, 359, 66, 15);
      lblma_1.setVisible(false);
      jPanel1.add(lblma_1);
      // Swing paints earlier-added children on top, so this titled frame, added last, is drawn
      // beneath the relay, alarm and defrost widgets it surrounds.
      jPanel1.add(getJPanelHBDFSettings());
    }
    return jPanel1;
  }
  
  /**
   * Builds one set frame into serialMsg from the flags. It writes a single 0x02 byte at once and
   * leaves the full frame to timer0, 40 ms later. Only one mode is built per frame: zero/span
   * values, a calibration start, or the ticked settings.
   */
  private void SendSetConfiguration()
  {
    Byte[] serialMsg = this.serialMsg;
    int i = 0, checksum = 0;
    int count = 0;
    boolean optionFail = false;
    // ValidateVariable keeps the save button disabled while the fields are out of range. If a
    // field here or the zero or span below does not hold a number, nothing is sent and
    // Timer5ToDoTask restarts polling.
    int AlarmSetting = Integer.parseInt(jTextPaneAlarmSetting.getText(), 10);
    int defrostTimerSetting = Integer.parseInt(jTextPaneDefrostTimer.getText(), 10);
    float ZeroCalibrationValueFloat = 0;
    int ZeroCalibrationValue = 0;
    float SpanCalibrationValueFloat = 0;
    int SpanCalibrationValue = 0;
    // "--" is the placeholder shown before any reply, and it leaves the value at 0.
    if(!(textFieldZeroCal.getText().compareTo("--") == 0))
      ZeroCalibrationValueFloat = Float.valueOf(textFieldZeroCal.getText());
    if(!(textFieldSPANCal.getText().compareTo("--") == 0))
      SpanCalibrationValueFloat = Float.valueOf(textFieldSPANCal.getText());
    // Same old-layout test as in UpdateProgressProcentBar: old sensors take hundredths, newer ones
    // tenths. For example, in the newer layout 123.4 becomes 1234 and is sent as 0xD2, 0x04. The
    // cast truncates, so 12.349 in the old layout sends 1234.
    if((versionNumberAfter23042012Year < 13) && 
        ((versionNumberAfter23042012Year != 12) || (versionNumberAfter23042012Month != 12)) &&
         (versionNumberAfter15012013Year < 13) &&
         (((versionNumberAfter13012014Year < 14) || versionNumberAfter13012014Month < 1)) &&
         ((versionNumberAfter13012014Year < 15)) && (versionNumberAfter22052015Year < 16) &&
         (versionNumberAfter06062016Year < 16) && 
         (((versionNumberAfter15092017Year < 17) || (versionNumberAfter15092017Month < 9))) && (versionNumberAfter15092017Year < 18)        
          && (((versionNumberAfter23042018Year < 18) || (versionNumberAfter23042018Month < 4)))  && (versionNumberAfter23042018Year < 18) &&
          ((versionNumberAfter08012019Year < 19)) &&
          ((versionNumberAfter22052015Year < 15) || (versionNumberAfter22052015Month < 5)))
    {
      ZeroCalibrationValue = (int)(ZeroCalibrationValueFloat * 100);
      SpanCalibrationValue = (int)(SpanCalibrationValueFloat * 100);
    }
    else
    {
      ZeroCalibrationValue = (int)(ZeroCalibrationValueFloat * 10);
      SpanCalibrationValue = (int)(SpanCalibrationValueFloat * 10);
    }
    // Start byte, then the sensor ID 0x8080 with its low byte first.
    this.serialMsg[i++] = (byte)0x02;
    this.serialMsg[i++] = (byte)0x80;
    this.serialMsg[i++] = (byte)0x80;
    // Index 3 holds the payload length, the payload starts at index 4
    payloadlength = 0;
    // Tags 0x31 and 0x32 each carry a little-endian 16-bit value, 6 payload bytes in all. Editing
    // is then switched off, so the following replies refresh the fields again.
    if(SendHBDXZeroAndSpanCalibrationValues)
    {
      payloadlength = payloadlength + 3;
      serialMsg[++i] = (byte)0x31;
      serialMsg[++i] = (byte)ZeroCalibrationValue;
      serialMsg[++i] = (byte)(ZeroCalibrationValue >> 8);
      payloadlength = payloadlength + 3;
      serialMsg[++i] = (byte)0x32;
      serialMsg[++i] = (byte)SpanCalibrationValue;
      serialMsg[++i] = (byte)(SpanCalibrationValue >> 8);
      SendHBDXZeroAndSpanCalibrationValues = false;
      SendZeroSpanValueCheckBox.setSelected(false);
      SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected(); 
      textFieldZeroCal.setEditable(false);
      textFieldSPANCal.setEditable(false);
      SendZeroAndSpanCalValues.setEnabled(false); 
      
    }
    else if(StartHBDXCalibration)
    {
      // Tag 0x39 with the bytes 0 and StartHBDXCalZeroOrMaxCal, 3 payload bytes in all. Clearing
      // the flag makes the command go out only once.
      payloadlength = payloadlength + 3;
      serialMsg[++i] = (byte)0x39;
      serialMsg[++i] = (byte)0;
      serialMsg[++i] = (byte)StartHBDXCalZeroOrMaxCal;
      StartHBDXCalibration = false;
    }
    else
    {
      // Each ticked setting adds a tag and one value byte. The alarm, relay and defrost flags stay
      // set after sending, until an armed refresh in UpdateSettings unticks them.
      if(AlarmSettingsSelected == true)
      {
        payloadlength = payloadlength + 2;
        serialMsg[++i] = (byte)0x02;
        // Sent as a single byte; ValidateVariable disables the save button while the text is
        // outside 0 to 100.
        serialMsg[++i] = (byte)AlarmSetting;
      }
      if(AlarmRelayFunctionSelected == true)
      {
        payloadlength = payloadlength + 2;
        serialMsg[++i] = (byte)0x07;
        // Sends 1 for NO and 0 for NC.
        if(SelectedAlarmRelayFunction == true)
        {
          serialMsg[++i] = (byte)1;
        }
        else
        {
          serialMsg[++i] = (byte)0;
        }
      }
      // Offset calibration is a one-shot request, so its flag is cleared here and the command goes
      // out once.
      if(offsetCalibrateFunctionSelected)
      {
        offsetCalibrateFunctionSelected = false;
        payloadlength = payloadlength + 2;
        serialMsg[++i] = (byte)0x37;
        serialMsg[++i] = (byte)1;
      }
      if(defrostTimerSettingsSelected == true)
      {
        payloadlength = payloadlength + 2;
        serialMsg[++i] = (byte)0x43;
        serialMsg[++i] = (byte)defrostTimerSetting;
      }
      // A sensor-ID change sends two entries: tag 0x3A with mechanical type 1 for IDs 0x8090 and
      // 0x8091 (0 otherwise), then tag 0x61 with the new ID, low byte first. That makes 5 payload
      // bytes. For example, choosing the item mapped to 0x8090 sends 0x3A 0x01 0x61 0x90 0x80.
      if(SensorIDSelected)
      { 
        int SelectedMechanicalType = 0;
        if(SensorIDSelected == true)
        {
          if((SelectedSensorIDValue == 0x8090) || (SelectedSensorIDValue == 0x8091))
            SelectedMechanicalType = 1;
          else
            SelectedMechanicalType = 0;
        }     
        payloadlength = payloadlength + 2;
        serialMsg[++i] = (byte)0x3A;
        serialMsg[++i] = (byte)SelectedMechanicalType; 
        payloadlength = payloadlength + 3;
        serialMsg[++i] = (byte)0x61;

        serialMsg[++i] = (byte)SelectedSensorIDValue;
        serialMsg[++i] = (byte)(SelectedSensorIDValue >> 8);
      }
    }
    if(optionFail == false)
    {
      // The checksum covers indexes 1 through payloadlength + 3: the ID bytes, the length byte and
      // the payload. These are the same bytes the receiver sums.
      this.serialMsg[3] = (byte)payloadlength;
      for(count = 0; count <= payloadlength + 2; count++)
      {
        if(this.serialMsg[count +1 ] < 0)
        {
          int temp = 256 + this.serialMsg[count +1 ];
          checksum = checksum + ((temp) ^ 0xFFFF);
        }
        else
          checksum = checksum + ((this.serialMsg[count + 1]) ^ 0xFFFF);
        checksum = checksum & 0xFFFF;
      }
      // i still points at the last payload byte, so the checksum low byte and then the high byte
      // are appended directly after it.
      serialMsg[++i] = (byte)checksum;
      serialMsg[++i] = (byte)(checksum >> 8);
      if(serialPortHandler != null)
      {
        // Schedules timer0 to write the whole frame in 40 ms. In the meantime, one 0x02 byte is
        // written straight away.
        TimerToDo(40,0);
        Byte dummyByte =(byte)0x02;
        OutputStream outStream = serialPortHandler.getSerialOutputStream();
        try
        {
          for(count = 0; count < 1; count++)
            outStream.write(dummyByte);
          outputStreamFailCounter = 0;
        }
        catch(IOException e1)
        {
          outputStreamFailCounter++;
          // Only the second consecutive failed write calls HandleOutputStreamError; the first
          // failure is only counted and printed.
          if(outputStreamFailCounter >= gOutputStreamFailNumber)
          {
            HandleOutputStreamError();
          }
          e1.printStackTrace();
        }
      }
    }
    else
    {
      StartConfigurationTimer();
    }
  }
  /**
   * This method initializes jButton3	
   * 	
   * @return javax.swing.JButton	
   */
  private JButton getJButton3() {
    // Requires a selected port and at least one ticked setting. The click stops polling and any
    // pending set or reset, then has timer5 build the frame 800 ms later. Cancelling timer5 and
    // timer6 first means rapid repeated clicks produce a single send.
    if (jButton3 == null) {
      jButton3 = new JButton();
      jButton3.setBounds(new Rectangle(610, 436, 155, 25));
      jButton3.setText("Save to sensor");
      jButton3.addActionListener(new java.awt.event.ActionListener() {

        public void actionPerformed(java.awt.event.ActionEvent e)
        {
          if(serialPortHandler != null)
          {
            if(COMPosValueSeleceted || COMNegValueSeleceted || TempCalSeleceted || SensorIDSelected || AlarmSettingsSelected || AlarmRelayFunctionSelected || defrostTimerSettingsSelected || offsetCalibrateFunctionSelected)
            {
            StopGetConfigurationsTimer();
            StopNoReplyTimer();
            timer5.cancel();
            timer6.cancel();
            TimerToDo(800,5);
            }
            else
            {
              JOptionPane.showMessageDialog(null,"Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);
            }
          }
          else
          {
            JOptionPane.showMessageDialog(null,"Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
          }
        }

      });

    }
    return jButton3;
  }

  /**
   * Updates the status line. It is called with true after a valid configuration reply, and with
   * false from Timer4ToDoTask after two missed replies. On false, unless automatic updating is off
   * or a settings file is loaded, the widgets are set to refresh from the second reply that comes
   * after.
   */
  @Override
  protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID)
  {
    if(NewHW)
    {
      UpdateSucces.setText("Read configuration is successfully");
      UpdateSucces.setForeground(color.green.darker());
      NotForThisSensorCounter = 0;

    }
    else
    {
      UpdateSucces.setText("Read configuration not available");
      SoftwareVersion.setText("Sensor SW version: -.-.-");;
      UpdateSucces.setForeground(color.red);
      if(WithoutAutomaticallyUpdate)
      {
        ShowConfigurationSelected = false;
      }
      else
      {
        if(SettingFileLoaded == false)
        {
          ShowConfigurationSelected = true;
          countDownForSync = 2;
        }
      }
    }

  }
  /**
   * Schedules every slot 10 s ahead. onActivate calls it only to fill the timer fields, and
   * cancels them straight afterwards.
   */
  private void StartAllTimers()
  {
    TimerToDo(10000,0);
    TimerToDo(10000,1);
    TimerToDo(10000,2);
    TimerToDo(10000,3);
    TimerToDo(10000,4);
    TimerToDo(10000,5);
    TimerToDo(10000,6);
    TimerToDo(10000,7);
    
  }
  /**
   * Cancels the latest timer in each of the eight slots.
   */
  @Override
  protected void StopAllTimers()
  {
    timer0.cancel();
    timer1.cancel();
    timer2.cancel();
    timer3.cancel();
    timer4.cancel();
    timer5.cancel();
    timer6.cancel();
    timer7.cancel();
    
  }
  /**
   * Stops both poll steps. No request is built or written until timer2 is scheduled again.
   */
  @Override
  protected void StopGetConfigurationsTimer()
  {
    timer2.cancel();
    timer3.cancel();
  }
  @Override
  protected void StartConfigurationTimer()
  {
    TimerToDo(500,2);
  }
  /**
   * The reply must arrive within 750 ms of the request; otherwise Timer4ToDoTask counts a miss.
   */
  @Override
  protected void StartNoReplyTimer()
  {
    TimerToDo(750,4);
  }
  @Override
  protected void StopNoReplyTimer()
  {
    timer4.cancel();
  }
  /**
   * Writes the request, starts the no-reply timer and resets the receiver for the answer. It then
   * re-arms timer2 500 ms later even if the write failed, so polling continues roughly every 540
   * ms while serialPortHandler is set.
   */
  private void SendGetConfiguration()
  {
    int count = 0;
    if(serialPortHandler != null)
    {
      OutputStream outStream = serialPortHandler.getSerialOutputStream();
      try
      {
        // Configpayloadlength is 1, so this writes the seven request bytes.
        for(count = 0; count < Configpayloadlength + 6; count++)
          outStream.write(serialGetConfMsg[count]);
        StartNoReplyTimer();
        outputStreamFailCounter = 0;
        resetUartStateMachine();
      }
      catch(IOException e1)
      {
        outputStreamFailCounter++;
        if(outputStreamFailCounter >= gOutputStreamFailNumber)
        {
          HandleOutputStreamError();
        }
        e1.printStackTrace();
      }
      StartConfigurationTimer();
    }
  }


  /**
   * Writes the frame built by SendSetConfiguration or SendResetToDefault, then resets the receiver
   * for the acknowledgement.
   */
  private void SendTheMessage()
  {
    int count = 0;
    if(serialPortHandler != null)
    {
      OutputStream outStream = serialPortHandler.getSerialOutputStream();
      try
      {
        for(count = 0; count < payloadlength + 6; count++)
          outStream.write(serialMsg[count]);
        outputStreamFailCounter = 0;
        resetUartStateMachine();
      }
      catch(IOException e1)
      {
        outputStreamFailCounter++;
        if(outputStreamFailCounter >= gOutputStreamFailNumber)
        {
          HandleOutputStreamError();
        }
        e1.printStackTrace();
      }
      // Arms a refresh two replies later, unless automatic updating is off or a settings file is
      // loaded.
      if(WithoutAutomaticallyUpdate)
      {
        ShowConfigurationSelected = false;
      }
      else if(SettingFileLoaded == false)
      {
        ShowConfigurationSelected = true;
        countDownForSync = 2;
      }  
      
      // Polling resumes after 15 s. A 0x23 acknowledgement cancels this timer and shortens the
      // wait to 2 s.
      TimerToDo(15000,2);

      
    }
    
    
    
  }
  public void update(byte[] readBuffer, int length) {
    System.out.println("windmillComponent");
    readBuffer[0] = (byte) (readBuffer[0] + 1);
    readBuffer[1] = (byte) (readBuffer[1] + 1);
  }


  /**
   * Builds the request: 0x02, ID 0x80 0x80, length 1, payload 0x21, then the checksum. Worked
   * checksum: 0x80, 0x80, 0x01 and 0x21, XORed with 0xFFFF, give 0xFF7F, 0xFF7F, 0xFFFE and
   * 0xFFDE. Summed and masked after each step, they give 0xFEDA, which is sent as 0xDA and then
   * 0xFE.
   */
  private void GetReadyToSendTheConfiguration() 
  {
    int i = 0, checksum = 0;
    int count = 0;
    this.serialGetConfMsg[i++] = (byte)0x02;
    Configpayloadlength = 0;
    this.serialGetConfMsg[i++] = (byte)0x80;
    this.serialGetConfMsg[i++] = (byte)0x80;
    Configpayloadlength = Configpayloadlength + 1;
    serialGetConfMsg[++i] = (byte)0x21;
    this.serialGetConfMsg[3] = (byte)Configpayloadlength;
    // The loop covers indexes 1 to 4: both ID bytes, the length byte and the payload byte.
    for( count = 0; count <= Configpayloadlength + 2; count++)
    {
      if(this.serialGetConfMsg[count +1 ] < 0)
      {
        int temp = 256 + this.serialGetConfMsg[count +1 ];
        checksum = checksum + ((temp) ^ 0xFFFF);
      }
      else
        checksum = checksum + ((this.serialGetConfMsg[count + 1]) ^ 0xFFFF);
      checksum = checksum & 0xFFFF;
    }
    serialGetConfMsg[++i] = (byte)checksum;
    serialGetConfMsg[++i] = (byte)(checksum >> 8);
    if(serialPortHandler != null)
    {
      // Writes one 0x02 byte now; timer3 writes the whole request 40 ms later.
      TimerToDo(40,3);
      Byte dummyByte =(byte)0x02;
      OutputStream outStream = serialPortHandler.getSerialOutputStream();
      try
      {
        for(count = 0; count < 1; count++)
          outStream.write(dummyByte);
          outputStreamFailCounter = 0;
      }
      catch(IOException e1)
      {
        outputStreamFailCounter++;
        if(outputStreamFailCounter >= gOutputStreamFailNumber)
        {
          HandleOutputStreamError();
        }
        e1.printStackTrace();
      }
    }
  }
  
  /**
   * Puts the default alarm (80), relay (NC) and defrost (20) values into the widgets, with their
   * checkboxes unticked. It then builds a frame with fixed values for eight settings plus the
   * defrost timer, and two more entries with administrator rights. The payload is 19 bytes, or 23
   * with the extra entries, so the frame is 25 or 29 bytes long.
   */
  private void SendResetToDefault()
  {
    Byte serialMsg[] = this.serialMsg;
    int i = 0, ResetDefaultchecksum = 0;
    int count = 0;
    this.serialMsg[i++] = (byte)0x02;
    this.serialMsg[i++] = (byte)0x80;
    this.serialMsg[i++] = (byte)0x80;
    payloadlength = 0;
        
    // Defaults sent by the reset frame. The alarm delay is the only two-byte value.
    int ResetDefaultAlarmSetting = 80;
    int ResetDefaultAlarmDelay = 10;
    int ResetDefaultFilterFunctionConstant = 60;
    int ResetDefaultCalibrationFunction = 0;
    int ResetDefaultAlarmRelayFunction = 0;
    int ResetDefaultSettingHighOrLowAlarm = 1;
    int ResetDefaultRunInSignal = 0;
    int ResetDefaultControlLevelMode = 0;
    int ResetDefaultcomPosValue = 59;
    int ResetDefaultcomNegValue = 59;
    int ResetDefaultDefrostTimer = 20;
    i = 3;
    if((versionNumberAfter15012013Year >= 13 && versionNumberAfter15012013Month >= 6) || 
        (versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1) || 
        (versionNumberAfter13012014Year >= 15) || 
        (versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) ||
        (versionNumberAfter15092017Year >= 17 &&  versionNumberAfter15092017Month >= 9) ||    
        (versionNumberAfter15092017Year >= 18) || (versionNumberAfter23042018Year >= 18 &&  versionNumberAfter23042018Month >= 4) ||   
        (versionNumberAfter23042018Year >= 18) || 
        (versionNumberAfter08012019Year >= 19) || 
        (versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5 ))
    {
      ResetDefaultcomPosValue = 59;
      ResetDefaultcomNegValue = 59;
    }
    // Setting the widgets fires their listeners, which tick the checkboxes. Unticking them
    // afterwards stops the defaults from being resent by the next save.
    jComboBoxAlarmRelayFunction.setSelectedIndex(ResetDefaultAlarmRelayFunction);    
    jAlarmRelayFunctionCheckBox.setSelected(false);
    AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
    jTextPaneAlarmSetting.setText(Integer.toString(ResetDefaultAlarmSetting));
    jAlarmSettingCheckBox.setSelected(false);
    AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
    jTextPaneDefrostTimer.setText(Integer.toString(ResetDefaultDefrostTimer));
    defrostTimerCheckBox.setSelected(false);
    defrostTimerSettingsSelected = defrostTimerCheckBox.isSelected();
    
      payloadlength = payloadlength + 2;
      serialMsg[++i] = (byte)0x02;
      serialMsg[++i] = (byte)ResetDefaultAlarmSetting;
      payloadlength = payloadlength + 3;
      serialMsg[++i] = (byte)0x04;
      // Sent little-endian, so 10 goes out as 0x0A, 0x00.
      serialMsg[++i] = (byte)ResetDefaultAlarmDelay; 
      serialMsg[++i] = (byte)(ResetDefaultAlarmDelay >> 8);
      payloadlength = payloadlength + 2;
      serialMsg[++i] = (byte)0x05;
      serialMsg[++i] = (byte)ResetDefaultFilterFunctionConstant;
      payloadlength = payloadlength + 2;
      serialMsg[++i] = (byte)0x06;
      serialMsg[++i] = (byte)ResetDefaultCalibrationFunction;
      payloadlength = payloadlength + 2;
      serialMsg[++i] = (byte)0x07;
      serialMsg[++i] = (byte)ResetDefaultAlarmRelayFunction;
      payloadlength = payloadlength + 2;
      serialMsg[++i] = (byte)0x0A;
      serialMsg[++i] = (byte)ResetDefaultRunInSignal;
      payloadlength = payloadlength + 2;
      serialMsg[++i] = (byte)0x0B;
      serialMsg[++i] = (byte)ResetDefaultControlLevelMode;
      payloadlength = payloadlength + 2;
      serialMsg[++i] = (byte)0x0C;
      serialMsg[++i] = (byte)ResetDefaultSettingHighOrLowAlarm;
      
      
      // The 0x14 and 0x15 entries are added only with administratorRights, which makes the payload
      // 4 bytes longer.
      if(administratorRights)
      {
        payloadlength = payloadlength + 2;
        serialMsg[++i] = (byte)0x14;
        serialMsg[++i] = (byte)ResetDefaultcomPosValue;    
        payloadlength = payloadlength + 2;
        serialMsg[++i] = (byte)0x15;
        serialMsg[++i] = (byte)ResetDefaultcomNegValue;   
      }
      payloadlength = payloadlength + 2;
      serialMsg[++i] = (byte)0x43;
      serialMsg[++i] = (byte)ResetDefaultDefrostTimer; 
      
    // The checksum is computed exactly as in SendSetConfiguration, over the ID, length and payload
    // bytes.
    this.serialMsg[3] = (byte)payloadlength;
    for( count = 0; count <= payloadlength + 2; count++)
    {
      if(this.serialMsg[count +1 ] < 0)
      {
        int temp = 256 + this.serialMsg[count +1 ];
        ResetDefaultchecksum = ResetDefaultchecksum + ((temp) ^ 0xFFFF);
      }
      else
        ResetDefaultchecksum = ResetDefaultchecksum + ((this.serialMsg[count + 1]) ^ 0xFFFF);
      ResetDefaultchecksum = ResetDefaultchecksum & 0xFFFF;
    }
    serialMsg[++i] = (byte)ResetDefaultchecksum;
    serialMsg[++i] = (byte)(ResetDefaultchecksum >> 8);
    if(serialPortHandler != null)
    {
      TimerToDo(40,0);
      Byte dummyByte =(byte)0x02;
      OutputStream outStream = serialPortHandler.getSerialOutputStream();
      try
      {
        for(count = 0; count < 1; count++)
          outStream.write(dummyByte);
          outputStreamFailCounter = 0;
      }
      catch(IOException e1)
      {
        outputStreamFailCounter++;
        if(outputStreamFailCounter >= gOutputStreamFailNumber)
        {
          HandleOutputStreamError();
        }
        e1.printStackTrace();
      }
    }
   
  }
  /**
   * This method initializes jButtonSetToDeafault
   * 
   * @return javax.swing.JButton
   */
  private JButton getJButtonSetToDeafault() {
    // Hidden until administrator rights are enabled. It follows the same stop-and-delay pattern as
    // the save button, with timer6 and SendResetToDefault.
    if (jButtonSetToDeafault == null) {
      jButtonSetToDeafault = new JButton();
      jButtonSetToDeafault.setBounds(new Rectangle(604, 540, 155, 25));
      jButtonSetToDeafault.setText("Reset sensor");
      jButtonSetToDeafault.setVisible(false);
      jButtonSetToDeafault.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) 
        {   
          if(serialPortHandler != null)
          {
            StopGetConfigurationsTimer();
            StopNoReplyTimer();
            timer5.cancel();
            timer6.cancel();
            TimerToDo(800,6);
          }
          else
          {
            JOptionPane.showMessageDialog(null,"Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
          }

        }
      });
    }
    return jButtonSetToDeafault;
  }

  /**
   * This method initializes jHBLCCommunicationSetting
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJHBLCCommunicationSetting() {
    // An empty panel with a titled etched border at the top of the tab.
    if (jHBLCCommunicationSetting == null) {
      jHBLCCommunicationSetting = new JPanel();
      jHBLCCommunicationSetting.setLayout(new GridBagLayout());
      jHBLCCommunicationSetting.setBounds(new Rectangle(15, 4, 511, 95));
      Border etched = BorderFactory.createEtchedBorder();
      Border titled = BorderFactory.createTitledBorder(etched,"Communication settings:");
      jHBLCCommunicationSetting.setBorder(titled);
    }
    return jHBLCCommunicationSetting;
  }

  private JPanel jHBLCCommunicationSetting = null;
  private JLabel UpdateSucces = null;
  private JPanel jHBLCAdminSettingsADV = null;
  private JLabel label_8;
  private JLabel label_9;
  private JButton SendZeroAndSpanCalValues;
  private JLabel TextEnableZeroAnd;
  private JButton StartZeroCal;
  @Override
  protected void enableBootloaderRights(boolean bootloadAllowed) {
  }
  /**
   * Shows or hides the admin widgets: the sensor-ID chooser, the reset button and offset
   * calibration. Every widget it touches must already exist, so it may run only after the panel
   * getters.
   */
  @Override
  protected void enableAdministratorRights(boolean select) {
    if(select)
    {
      AdministratorRights = true;
      jHBLCAdminSettingsADV.setVisible(true);
      SensorIDcomboBox.setVisible(true);
      SensorIDcheckBox.setVisible(true);
      sensorIDlabel.setVisible(true);
      jButtonSetToDeafault.setVisible(true);
      SetDefaultConfiguration.setVisible(true);
      lblOffsetCalibration.setVisible(true);
      btnSetOffset.setVisible(true);
    }
    else
    {
      AdministratorRights = false;
      jHBLCAdminSettingsADV.setVisible(false);
      SensorIDcomboBox.setVisible(false);
      SensorIDcheckBox.setVisible(false);
      sensorIDlabel.setVisible(false);
      jButtonSetToDeafault.setVisible(false);
      SetDefaultConfiguration.setVisible(false);

      lblOffsetCalibration.setVisible(false);
      btnSetOffset.setVisible(false);
    }
  }
  /**
   * With automatic updating on, any armed refresh is dropped. With it off, a refresh is armed for
   * the second reply from now.
   */
  @Override
  protected void autoUpdateRights(boolean autoUpdate) {
    if(autoUpdate)
    {
      ShowConfigurationSelected = false;
    }
    else
    {
      ShowConfigurationSelected = true;
      countDownForSync = 2;
    }
  }
  
  /**
   * This method initializes jHBLCAdminSettingsADV	
   * 	
   * @return javax.swing.JPanel	
   */
  private JPanel getJHBLCAdminSettingsADV() {
    // Titled frame shown and hidden together with the admin widgets.
    if (jHBLCAdminSettingsADV == null) {
      jHBLCAdminSettingsADV = new JPanel();
      jHBLCAdminSettingsADV.setBounds(new Rectangle(422, 500, 364, 129));
      jHBLCAdminSettingsADV.setLayout(new GridBagLayout());
      Border etched = BorderFactory.createEtchedBorder();
      Border titled = BorderFactory.createTitledBorder(etched,"Admin settings:");
      
      jHBLCAdminSettingsADV.setBorder(titled);
    }
    return jHBLCAdminSettingsADV;
  }
  
  /**
   * Runs on every edit of the alarm or defrost field. A value is valid only if it is all digits,
   * at most five characters long, and in range: alarm 0 to 100, defrost 0 to 120. Empty or longer
   * text leaves the previous state unchanged. The save button is re-enabled only when neither
   * field is flagged.
   */
  private void ValidateVariable(){
    boolean NoComma = false;
    boolean NoDot = false;
    String tempString = null;
    boolean charactorFound = false;
    
    String OnetempString = null;
    OnetempString = jTextPaneAlarmSetting.getText() ;
    NoComma = OnetempString.contains(",");
    NoDot = OnetempString.contains(".");
    charactorFound = false;
    // Any character that is not a digit, including a sign or a space, marks the text as invalid.
    for( int i = 0; i < OnetempString.length(); i++){
      if(( Character.isDigit(OnetempString.charAt(i)) ) ==  false){
        charactorFound =true;
      }
    }
    if( (!(OnetempString.isEmpty()) ) ){
      // At most five digits keeps the parsed value below 100000, well within int range.
      if(OnetempString.length() <= 5){
        if(NoComma ==false && NoDot ==false && charactorFound == false){
            int testalarmSettingHL = 0;
            testalarmSettingHL = Integer.parseInt( OnetempString, 10  );
            if(testalarmSettingHL >= 0 && testalarmSettingHL <= 100){
              jTextPaneAlarmSetting.setForeground(color.BLACK);  
              FadeoutSendButtonAlarmSettingHL = false;
            }
            else
            {
              // The red colour and the message appear only on the change to invalid, not on every
              // keystroke that keeps the value invalid.
              if(!FadeoutSendButtonAlarmSettingHL)
              {
                FadeoutSendButtonAlarmSettingHL = true;
                jTextPaneAlarmSetting.setForeground(color.RED);  
                jButton3.setEnabled(false);
                ShowMessage( "The alarm setting must be between 0 to 100%");
              }
            }
        }else{
          if(!FadeoutSendButtonAlarmSettingHL)
          {
            FadeoutSendButtonAlarmSettingHL = true;
            jButton3.setEnabled(false);
            jTextPaneAlarmSetting.setForeground(color.RED); 
            ShowMessage( "The value must be a integer");
          }
        }  

      }
    }
    tempString = jTextPaneDefrostTimer.getText() ;
    NoComma = tempString.contains(",");
    NoDot = tempString.contains(".");
    charactorFound = false;
    for( int i = 0; i < tempString.length(); i++){
      if(( Character.isDigit(tempString.charAt(i)) ) ==  false){
        charactorFound =true;
      }
    }
    
    if( (!(tempString.isEmpty()) ) ){
      if(tempString.length() <= 5){
        if(NoComma ==false && NoDot ==false && charactorFound == false){
            int TestDefrostTimer = 0;
            TestDefrostTimer = Integer.parseInt( tempString, 10  );
            // Same checks for the defrost timer, with the range 0 to 120 minutes.
            if(TestDefrostTimer >= 0 && TestDefrostTimer <= 120){
              jTextPaneDefrostTimer.setForeground(color.BLACK);  
              FadeoutSendButtonDefrostTimer = false;
            }
            else
            {
              if(!FadeoutSendButtonDefrostTimer)
              {
                FadeoutSendButtonDefrostTimer = true;
                jTextPaneDefrostTimer.setForeground(color.RED);  
                jButton3.setEnabled(false);
                ShowMessage( "The defrost timer setting must be between 0 to 120 minutes");
              }
            }
        }else{
          // Non-numeric defrost text turns red and disables saving, but shows no message.
          if(!FadeoutSendButtonDefrostTimer)
          {
            FadeoutSendButtonDefrostTimer = true;
            jTextPaneDefrostTimer.setForeground(color.RED); 
            jButton3.setEnabled(false);
          }
        }  

      }
    }
    // Saving is allowed again only when both fields are valid.
    if(!(FadeoutSendButtonAlarmSettingHL) && !( FadeoutSendButtonDefrostTimer))
      jButton3.setEnabled(true);
    
    
  }
   /**
    * Queues the dialog on the Swing event thread and returns at once, so the timer threads and
    * listeners that call it do not wait for the user.
    */
   private void ShowMessage(String message)
   {
     EventQueue.invokeLater(new Runnable() 
     {
       public void run() 
       {
         JOptionPane.showMessageDialog(null,message, "alert", JOptionPane.ERROR_MESSAGE);
       }
     });
    }
  private JLabel getLabel_8() {
    // Scale labels at both ends of the percentage bar.
    if (label_8 == null) {
      label_8 = new JLabel();
      label_8.setText("0 %");
      label_8.setBounds(new Rectangle(20, 233, 164, 15));
      label_8.setBounds(20, 414, 66, 15);
    }
    return label_8;
  }
  private JLabel getLabel_9() {
    if (label_9 == null) {
      label_9 = new JLabel();
      label_9.setText("100 %");
      label_9.setBounds(new Rectangle(20, 233, 164, 15));
      label_9.setBounds(517, 414, 75, 15);
    }
    return label_9;
  }
  /**
   * This method initializes SendZeroAndSpanCalValues	
   * 	
   * @return javax.swing.JButton	
   */
  private JButton getSendZeroAndSpanCalValues() {
    // Disabled until the zero/span checkbox is ticked. A click sets the one-shot zero/span flag
    // and follows the timer5 path.
    if (SendZeroAndSpanCalValues == null) {
      SendZeroAndSpanCalValues = new JButton("Send Zero/Span values");
      SendZeroAndSpanCalValues.setBounds(new Rectangle(20, 570, 177, 58));
      SendZeroAndSpanCalValues.setBounds(205, 473, 177, 58);
      SendZeroAndSpanCalValues.setEnabled(false);
      SendZeroAndSpanCalValues.addActionListener(new ActionListener() {

        public void actionPerformed(java.awt.event.ActionEvent e)
        {
          if(serialPortHandler != null)
          {
            SendHBDXZeroAndSpanCalibrationValues = true;
            StopGetConfigurationsTimer();
            StopNoReplyTimer();
            timer5.cancel();
            timer6.cancel();
            TimerToDo(800,5);
          }
          else
          {
            JOptionPane.showMessageDialog(null,"Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
          }
        }

      });
    }
    return SendZeroAndSpanCalValues;
  }
  private JLabel getTextEnableZeroAnd() {
    if (TextEnableZeroAnd == null) {
      TextEnableZeroAnd = new JLabel();
      TextEnableZeroAnd.setText("Enable Zero and Span configuration:");
      TextEnableZeroAnd.setBounds(new Rectangle(20, 233, 164, 15));
      TextEnableZeroAnd.setBounds(390, 473, 212, 15);
    }
    return TextEnableZeroAnd;
  }
  /**
   * This method initializes SendZeroSpanValueCheckBox	
   * 	
   * @return javax.swing.JCheckBox	
   */
  private JCheckBox getSendZeroSpanValueCheckBox() {
    // Ticking makes the zero and span fields editable and enables the send button. While it is
    // ticked, UpdateSettings stops writing into those fields.
    if (SendZeroSpanValueCheckBox == null) {
      SendZeroSpanValueCheckBox = new JCheckBox();
      SendZeroSpanValueCheckBox.setBounds(new Rectangle(390, 490, 20, 20));
      SendZeroSpanValueCheckBox.addActionListener(new ActionListener() {

        public void actionPerformed(java.awt.event.ActionEvent e) {
          SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected(); 
          if(SendZeroSpanCalSelected == true)
          {
          textFieldZeroCal.setEditable(true);
          textFieldSPANCal.setEditable(true);
          SendZeroAndSpanCalValues.setEnabled(true);
          }
          else
          {
            textFieldZeroCal.setEditable(false);
            textFieldSPANCal.setEditable(false);
            SendZeroAndSpanCalValues.setEnabled(false);
          }
          
        }

      });
    }
    return SendZeroSpanValueCheckBox;
  }
  /**
   * This method initializes StartZeroCal	
   * 	
   * @return javax.swing.JButton	
   */
  private JButton getStartZeroCal() {
    // Sets the calibration flag with value 100, so the frame carries tag 0x39 with bytes 0 and
    // 100.
    if (StartZeroCal == null) {
      StartZeroCal = new JButton("Zero calibration");
      StartZeroCal.setBounds(new Rectangle(20, 570, 177, 58));
      StartZeroCal.setBounds(20, 473, 177, 58);
      StartZeroCal.addActionListener(new ActionListener() {

        public void actionPerformed(java.awt.event.ActionEvent e) {
        {
          if(serialPortHandler != null)
          {
            StartHBDXCalibration = true;
            StartHBDXCalZeroOrMaxCal = 100;
            StopGetConfigurationsTimer();
            StopNoReplyTimer();
            timer5.cancel();
            timer6.cancel();
            TimerToDo(800,5);
          }
          else
          {
            JOptionPane.showMessageDialog(null,"Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
          }
        }
        }

      });
    }
    return StartZeroCal;
  }  

  /**
   * Called for each valid frame from a sensor ID other than 0x8080. The first such frame is only
   * counted. From the second on, with no configuration reply from 0x8080 in between, polling stops
   * and the window closes 150 ms later. For example, two replies from 0x8030 in a row close the
   * tool.
   */
  private void closeFrame()
  {
    if(NotForThisSensorCounter >= 1)
    {
      StopGetConfigurationsTimer();
      StopNoReplyTimer();
      TimerToDo(150,1);
    }
    NotForThisSensorCounter++;
  }
  /**
   * Dispatches WINDOW_CLOSING, so the frame's own close handling runs as if the user had closed
   * it.
   */
  private void SendWindowsCloseEvent()
  {
    dispatchEvent(new WindowEvent( this, WindowEvent.WINDOW_CLOSING));
  }
  /**
   * This method initializes SensorIDcomboBox	
   * 	
   * @return javax.swing.JComboBox	
   */
  private JComboBox<String> getSensorIDcomboBox() {
    // Hidden until administrator rights are enabled. Each item name maps to a 16-bit sensor ID
    // that SendSetConfiguration sends under tag 0x61.
    if (SensorIDcomboBox == null) {
      SensorIDcomboBox = new JComboBox<String>();
      SensorIDcomboBox.setBounds(new Rectangle(190, 202, 70, 25));
      SensorIDcomboBox.setBounds(604, 593, 142, 25);
      SensorIDcomboBox.addItem("HBProduction");
      SensorIDcomboBox.addItem("HBLC");
      SensorIDcomboBox.addItem("HBDX");
      SensorIDcomboBox.addItem("HBCP");
      SensorIDcomboBox.addItem("HBDF");
      SensorIDcomboBox.addItem("HBLT-Wire");
      SensorIDcomboBox.addItem("HBLT-Wire-Rayen");
      SensorIDcomboBox.addItem("RF05-2_Wire_Level");
      SensorIDcomboBox.addItem("RF05-2_Wire_DX");
      SensorIDcomboBox.addItem("RF05-2_Wire_Switch");
      // The listener is attached after the items are added, so the automatic selection of the
      // first item does not tick the checkbox.
      SensorIDcomboBox.addActionListener(new ActionListener() {

        public void actionPerformed(java.awt.event.ActionEvent e)
        {
          int IsItemSelected = 0;
          IsItemSelected = SensorIDcomboBox.getSelectedIndex();
          if(IsItemSelected >= 0)
          {
            String calFunc = SensorIDcomboBox.getItemAt(SensorIDcomboBox.getSelectedIndex()).toString();
            // A name that matches no branch leaves SelectedSensorIDValue unchanged.
            if(calFunc.compareTo("HBProduction") == 0)
            {
              SelectedSensorIDValue = 0x8088;
            }
            else if(calFunc.compareTo("HBLC") == 0)
            {
              SelectedSensorIDValue = 0x8030;
            }
            else if(calFunc.compareTo("HBDX") == 0)
            {
              SelectedSensorIDValue = 0x8060;
            }
            else if(calFunc.compareTo("HBCP") == 0)
            {
              SelectedSensorIDValue = 0x8070;
            }
            else if(calFunc.compareTo("HBDF") == 0)
            {
              SelectedSensorIDValue = 0x8080;
            }
            else if(calFunc.compareTo("HBLT-Wire") == 0)
            {
              SelectedSensorIDValue = 0x8090;
            } 
            else if(calFunc.compareTo("HBLT-Wire-Rayen") == 0)
            {
              SelectedSensorIDValue = 0x8091;
            }
            else if(calFunc.compareTo("RF05-2_Wire_Level") == 0)
            {
              SelectedSensorIDValue = 0x80A1;
            }
            else if(calFunc.compareTo("RF05-2_Wire_DX") == 0)
            {
              SelectedSensorIDValue = 0x80A2;
            }
            else if(calFunc.compareTo("RF05-2_Wire_Switch") == 0)
            {
              SelectedSensorIDValue = 0x80A3;
            }
            // Choosing an ID ticks the checkbox and clears SettingFileLoaded.
            SensorIDcheckBox.setSelected(true);
            SensorIDSelected = SensorIDcheckBox.isSelected(); 
            SettingFileLoaded = false;
          }
        }

      });
    }
    return SensorIDcomboBox;
  }

  /**
   * This method initializes SensorIDcheckBox	
   * 	
   * @return javax.swing.JCheckBox	
   */
  private JCheckBox getSensorIDcheckBox() {
    // Lets the user untick a pending ID change without resetting the combo box.
    if (SensorIDcheckBox == null) {
      SensorIDcheckBox = new JCheckBox();
      SensorIDcheckBox.setBounds(new Rectangle(134, 151, 20, 20));
      SensorIDcheckBox.setBounds(749, 593, 20, 20);
      SensorIDcheckBox.setVisible(false);
      SensorIDcheckBox.addActionListener(new ActionListener() {

        public void actionPerformed(java.awt.event.ActionEvent e) {
          SensorIDSelected = SensorIDcheckBox.isSelected(); 
        }

      });
    }
    return SensorIDcheckBox;
  }
  /**
   * This method initializes AlarmRelaylabel	
   * 	
   * @return javax.swing.JLabel	
   */
  private JLabel getAlarmRelaylabel() {
    if (AlarmRelaylabel == null) {
      AlarmRelaylabel = new JLabel();
      AlarmRelaylabel.setText("Defrost alarm relay function:");
      AlarmRelaylabel.setBounds(new Rectangle(628, 121, 122, 15));
      AlarmRelaylabel.setBounds(614, 121, 172, 15);
    }
    return AlarmRelaylabel;
  }
  /**
   * This method initializes jComboBoxAlarmRelayFunction	
   * 	
   * @return javax.swing.JComboBox	

   */
  private JComboBox<String> jComboBoxAlarmRelayFunction() {
    // Index 0 is NC and index 1 is NO; UpdateSettings selects the index straight from the relay
    // byte.
    if (jComboBoxAlarmRelayFunction == null) {
      jComboBoxAlarmRelayFunction = new JComboBox<String>();
      jComboBoxAlarmRelayFunction.setBounds(new Rectangle(614, 140, 60, 25));
      jComboBoxAlarmRelayFunction.addItem("NC");
      jComboBoxAlarmRelayFunction.addItem("NO");
      jComboBoxAlarmRelayFunction.addActionListener(new ActionListener() {

        public void actionPerformed(java.awt.event.ActionEvent e)
        {
          int IsItemSelected = 0;
          IsItemSelected = jComboBoxAlarmRelayFunction.getSelectedIndex();
          if(IsItemSelected >= 0)
          {
            String calFunc = jComboBoxAlarmRelayFunction.getItemAt(jComboBoxAlarmRelayFunction.getSelectedIndex()).toString();
            if(calFunc.compareTo("NC") == 0)
            {
              SelectedAlarmRelayFunction = false;
            }
            else if(calFunc.compareTo("NO") == 0)
            {
              SelectedAlarmRelayFunction = true;
            }
            // Any selection, including one made by code, ticks the checkbox, which is why the
            // refresh and reset code untick it afterwards.
            jAlarmRelayFunctionCheckBox.setSelected(true);
            AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected(); 
            SettingFileLoaded = false;
          }
        }

      });
    }
    return jComboBoxAlarmRelayFunction;
  }
  /**
   * This method initializes jAlarmRelayFunctionCheckBox	
   * 	
   * @return javax.swing.JCheckBox	
   */
  private JCheckBox getJAlarmRelayFunctionCheckBox() {
    if (jAlarmRelayFunctionCheckBox == null) {
      jAlarmRelayFunctionCheckBox = new JCheckBox();
      jAlarmRelayFunctionCheckBox.setBounds(new Rectangle(714, 144, 20, 20));
      jAlarmRelayFunctionCheckBox.setBounds(702, 141, 20, 20);
      jAlarmRelayFunctionCheckBox.addActionListener(new ActionListener() {

        public void actionPerformed(java.awt.event.ActionEvent e) {
          AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected(); 
        }

      });
    }
    return jAlarmRelayFunctionCheckBox;
  }
  /**
   * This method initializes btnShowCurrentConf	
   * 	
   * @return javax.swing.JButton	
   */
  private JButton getBtnShowCurrentConf() {
    // Turns the button green and requests a refresh from the next reply that finds
    // countDownForSync at zero. That refresh restores the saved DefaultColor.
    if (btnShowCurrentConf == null) {
      btnShowCurrentConf = new JButton();
      btnShowCurrentConf.setText("Show sensor settings");
      btnShowCurrentConf.setBounds(new Rectangle(257, 40, 192, 23));
      btnShowCurrentConf.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          btnShowCurrentConf.setBackground(color.green.darker());
          ShowConfigurationSelected = true;
        }
      });
    }
    return btnShowCurrentConf;
  }
  /**
   * This method initializes jTextPaneAlarmSetting	
   * 	
   * @return javax.swing.JTextField	
   */
  private JTextField getJTextPaneAlarmSetting() {
    // Starts at 80. Every change is validated and ticks the alarm checkbox.
    if (jTextPaneAlarmSetting == null) {
      jTextPaneAlarmSetting = new JTextField();
      jTextPaneAlarmSetting.setBounds(new Rectangle(614, 196, 60, 25));
      jTextPaneAlarmSetting.setText("80");
      jTextPaneAlarmSetting.getDocument().addDocumentListener(new DocumentListener(){

        @Override
        public void changedUpdate(DocumentEvent e) {
          //Plain text components do not fire these events
          ValidateVariable();
          // Any edit, including setText from code, ticks the checkbox, so the value goes out with
          // the next save.
          jAlarmSettingCheckBox.setSelected(true);
          AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected(); 
          
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
          ValidateVariable();
          jAlarmSettingCheckBox.setSelected(true);
          AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected(); 
          
        }

        @Override
        public void insertUpdate(DocumentEvent e) {  
          ValidateVariable();
          jAlarmSettingCheckBox.setSelected(true);
          AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected(); 
          
        }

        
        
      });   
    }
    return jTextPaneAlarmSetting;
  }
  /**
   * This method initializes jAlarmSettingCheckBox	
   * 	
   * @return javax.swing.JCheckBox	
   */
  private JCheckBox getJAlarmSettingCheckBox() {
    // Lets the user drop a pending alarm change without editing the field.
    if (jAlarmSettingCheckBox == null) {
      jAlarmSettingCheckBox = new JCheckBox();
      jAlarmSettingCheckBox.setBounds(new Rectangle(135, 304, 20, 20));
      jAlarmSettingCheckBox.setBounds(702, 201, 20, 20);
      jAlarmSettingCheckBox.addActionListener(new ActionListener() {

        public void actionPerformed(java.awt.event.ActionEvent e) {
          AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected(); 
        }

      });
    }
    return jAlarmSettingCheckBox;
  }
  /**
   * This method initializes defrostlabel	
   * 	
   * @return javax.swing.JLabel	
   */
  private JLabel getDefrostlabel() {
    if (defrostlabel == null) {
      defrostlabel = new JLabel();
      defrostlabel.setText("Defrost timer in minutes:");
      defrostlabel.setBounds(new Rectangle(628, 121, 122, 15));
      defrostlabel.setBounds(614, 235, 155, 15);
      defrostlabel.setVisible(false);
    }
    return defrostlabel;
  }
  /**
   * This method initializes jTextPaneDefrostTimer	
   * 	
   * @return javax.swing.JTextField	
   */
  private JTextField getJTextPaneDefrostTimer() {
    // Starts at 20 and hidden. UpdateSettings shows it for newer versions, and ShowAllParameters
    // shows it in simulation.
    if (jTextPaneDefrostTimer == null) {
      jTextPaneDefrostTimer = new JTextField();
      jTextPaneDefrostTimer.setText("20");
      jTextPaneDefrostTimer.setBounds(new Rectangle(631, 196, 60, 25));
      jTextPaneDefrostTimer.setBounds(614, 251, 60, 25);
      jTextPaneDefrostTimer.setVisible(false);
      jTextPaneDefrostTimer.getDocument().addDocumentListener(new DocumentListener(){

        @Override
        public void changedUpdate(DocumentEvent e) {
          //Plain text components do not fire these events
          ValidateVariable();
          defrostTimerCheckBox.setSelected(true);
          defrostTimerSettingsSelected = defrostTimerCheckBox.isSelected(); 
          
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
          ValidateVariable();
          defrostTimerCheckBox.setSelected(true);
          defrostTimerSettingsSelected = defrostTimerCheckBox.isSelected(); 
          
        }

        @Override
        public void insertUpdate(DocumentEvent e) {  
          ValidateVariable();
          defrostTimerCheckBox.setSelected(true);
          defrostTimerSettingsSelected = defrostTimerCheckBox.isSelected(); 
          
        }

        
        
      });   
    }
    return jTextPaneDefrostTimer;
  }
  /**
   * This method initializes defrostTimerCheckBox	
   * 	
   * @return javax.swing.JCheckBox	
   */
  private JCheckBox getDefrostTimerCheckBox() {
    // Hidden together with the defrost field, and ticked by any edit of it.
    if (defrostTimerCheckBox == null) {
      defrostTimerCheckBox = new JCheckBox();
      defrostTimerCheckBox.setBounds(new Rectangle(135, 304, 20, 20));
      defrostTimerCheckBox.setBounds(702, 257, 20, 20);
      defrostTimerCheckBox.setVisible(false);
      defrostTimerCheckBox.addActionListener(new ActionListener() {

        public void actionPerformed(java.awt.event.ActionEvent e) {
          defrostTimerSettingsSelected = defrostTimerCheckBox.isSelected(); 
        }

      });
    }
    return defrostTimerCheckBox;
  }
  
  /**
   * Used in simulation mode, where no reply arrives to reveal the defrost widgets.
   */
  private void ShowAllParameters()
  {
    defrostlabel.setVisible(true);
    jTextPaneDefrostTimer.setVisible(true);
    defrostTimerCheckBox.setVisible(true);
    
  }
  /**
   * This method initializes btnSetOffset	
   * 	
   * @return javax.swing.JButton	
   */
  private JButton getBtnSetOffset() {
    // Sets the one-shot offset flag (tag 0x37, value 1) and follows the timer5 path. There is no
    // port check here; SendSetConfiguration skips the writes when serialPortHandler is null.
    if (btnSetOffset == null) {
      btnSetOffset = new JButton();
      btnSetOffset.setText("Set offset cal.");
      btnSetOffset.setBounds(new Rectangle(614, 412, 155, 25));
      btnSetOffset.setBounds(434, 539, 155, 25);
      btnSetOffset.addActionListener(new java.awt.event.ActionListener() {

        public void actionPerformed(java.awt.event.ActionEvent e)
        {
          offsetCalibrateFunctionSelected = true;
          StopGetConfigurationsTimer();
          StopNoReplyTimer();
          timer5.cancel();
          timer6.cancel();
          TimerToDo(800,5);
        }

      });
    }
    
    return btnSetOffset;
  }
  /**
   * This method initializes progressBarControlMode	
   * 	
   * @return javax.swing.JProgressBar	
   */
  private JProgressBar getProgressBarControlMode() {
    // Starts hidden at 50 and is fed by UpdateControlProgressProcentBar.
    if (progressBarControlMode == null) {
      progressBarControlMode = new JProgressBar(0, 0, 100);
      progressBarControlMode.setValue(50);
      progressBarControlMode.setStringPainted(true);
      progressBarControlMode.setForeground(Color.orange);
      progressBarControlMode.setFont(new Font("Dialog", Font.BOLD, 18));
      progressBarControlMode.setBounds(new Rectangle(20, 430, 528, 31));
      progressBarControlMode.setBounds(20, 376, 528, 31);
      progressBarControlMode.setVisible(false);
    }
    return progressBarControlMode;
  }
  
  /**
   * Clamps the value to 0..100. A byte of 120 shows 100, and any byte from 128 to 255, read as
   * negative, shows 0.
   */
  private void UpdateControlProgressProcentBar(int OpeningProcentDegree)
  {
    
    if(OpeningProcentDegree > 100)
      OpeningProcentDegree = 100;
    if(OpeningProcentDegree < 0)
      OpeningProcentDegree = 0;
    progressBarControlMode.setValue(OpeningProcentDegree); 
  }
  /**
   * This method initializes jPanelHBDFSettings	
   * 	
   * @return javax.swing.JPanel	
   */
  private JPanel getJPanelHBDFSettings() {
    // The later setBounds call decides the position. It draws the titled frame around the relay,
    // alarm and defrost widgets.
    if (jPanelHBDFSettings == null) {
      jPanelHBDFSettings = new JPanel();
      jPanelHBDFSettings.setBounds(new Rectangle(418, 504, 364, 127));
      jPanelHBDFSettings.setBounds(594, 85, 192, 290);
      jPanelHBDFSettings.setLayout(new GridBagLayout());
      Border etched = BorderFactory.createEtchedBorder();
      Border titled = BorderFactory.createTitledBorder(etched,"HBDF settings:");
      
      jPanelHBDFSettings.setBorder(titled);
    }
    return jPanelHBDFSettings;
  }
}
