/*
 * Scans the serial ports for an attached sensor, identifies it from a reply frame and opens the
 * tool window that matches its ID. It also offers buttons that open those windows without
 * hardware, and a one-time check for a newer installer. Control moves through java.util.Timer
 * tasks: Timer8 relists the ports, checkIsSensorIsConnected opens one port and sends a request,
 * the UART callback parses the reply into sensorToolID, and Timer1 polls that field to build the
 * tool. Timer4 and Timer9 advance to the next port when no reply comes. sensorToolID,
 * serialPortHandler and the timer fields are shared by the Swing thread, the timer threads and the
 * serial callback.
 */
package dk.pelnebex.tools;

import DriverCheck.DriverCheckClass;

import dk.pelnebex.tools.common.data.SerialPortHandler;
import dk.pelnebex.tools.common.data.UartCallbackInterface;
import dk.pelnebex.tools.common.ui.JBackgroundPanel;
import dk.pelnebex.tools.ui.Graphics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

/**
 *
 * The purpose of this PC software is to configure any kind of sensor.
 * It scans the COM ports for a connected sensor and opens the matching tool.
 *
 */
public class HBPToolTester extends HBToolBase {

    private static final long serialVersionUID = 1L;

    @SuppressWarnings("unused")
    boolean admin;

    /**
     * Swing containers built lazily by their get methods: each stays null until its getter first
     * runs, and the constructor sets them to null again before initialize() builds the whole tree
     * through getJContentPane.
     */
    private JPanel jContentPane = null;
    private JPanel jPanel = null;
    private JPanel commandPanel = null;
    private JTabbedPane jTabbedPane = null;
    private JPanel jPanel8 = null;


    /**
     * Tab of buttons that open a sensor tool without hardware; built once by getJPanelSimulate and
     * placed by absolute bounds.
     */
    private JPanel JPanelSimulate = null;

    /**
     * Main configuration tab drawn over the front image; holds the scan toggle, the hidden port
     * list, instruction text and the logo links.
     */
    private JBackgroundPanel jPanelHBP = null;
    /**
     * Toggle whose selected state means a port scan is running; the mouse handler, closeCOMPort
     * and closeCOMPortBeforeStartingTool all read or reset it.
     */
    private JToggleButton jButtonChoseComPort = null;
    /**
     * Holds the names of the available serial ports; the scan walks it by index using
     * countCOMPortNumber.
     */
    private JComboBox<String> jComboBoxIDNumber = null;
    private JLabel jLabelPicture = null;
    private JLabel jLabelPictureLinkedin = null;
    private JLabel jLabelPictureInnovation = null;
    private JLabel jLabelPictureEUDP = null;
    /**
     * Logo label shared by the About and simulate tabs; whichever tab is built last leaves its own
     * label in this field, while each tab keeps the instance it added.
     */
    private JLabel jLabelPicture1 = null;
    private JTextPane jTextPane =  null;
    /**
     * Static so that the static methods checkUpdate, copy and updateProgreeBarDonwload can reach
     * the bar; it is created once by getJProgressBarDownload.
     */
    private static JProgressBar jProgressBarDownLoad = null;

    private JPanel jPanelText =  null;

    // UART communication and data handling
    Byte [] serialMsg = new Byte[100];
    /**
     * Boxed byte buffer holding the outgoing request frame. GetReadyToSendTheConfiguration fills
     * only the first Configpayloadlength+6 entries (7 for the current frame) and
     * SendGetConfiguration writes exactly those; the remaining entries stay null.
     */
    Byte [] serialGetConfMsg = new Byte[100];
    int payloadlength =0;
    /**
     * Number of payload bytes in serialGetConfMsg. The frame adds six framing bytes around it:
     * STX, two ID bytes, the length byte and two checksum bytes.
     */
    int Configpayloadlength =0;

    /**
     * One field per numbered timer task. TimerToDo puts a fresh java.util.Timer here on every
     * schedule, so cancel() stops only the latest Timer of that number. Each Timer runs its task
     * on its own background thread, not on the Swing thread.
     */
    Timer  timer1;
    Timer  timer2;
    Timer  timer3;
    Timer  timer4;
    Timer  timer5;
    @SuppressWarnings("unused")
	Timer  timer6;
    Timer  timer7;
    Timer  timer8;
    Timer  timer9;

    int dataCount =0;
    int BytesSend =0;
    /**
     * Consecutive failed writes to the serial output stream; reset to 0 after any successful write
     * and compared with gOutputStreamFailNumber, which the constructor sets to 2.
     */
    int outputStreamFailCounter =0;
    int gOutputStreamFailNumber =0;
    int unknownFailCounter =0;
    int gUnknownSensorFailCounter_c =0;
    int gDefaultMissingResponse_c =0;
    int missingResponse =0;

    // UART statemachine
    int SensorIDInitial_c =0;
    /**
     * Receive-state numbers for the callback switch. They are plain fields that the constructor
     * sets to 0..4, and the case labels use the same literal values, so any renumbering must
     * change both places together.
     */
    int WAIT_STX =0;
    int GET_SENSOR_ID =0;
    int GET_PAYLOAD_LENGHT =0;
    int GET_DATA =0;
    int VALIDATE_CHECKSUM =0;
    /**
     * Current state of the byte-by-byte receiver; persists between callback invocations so a frame
     * split across several reads is still assembled.
     */
    int RecieveMsgState =0;
    /**
     * Data bytes still expected in GET_DATA. It counts down and ends at -1 once the low checksum
     * byte has been taken.
     */
    int payloadUartLenght =0;
    /**
     * Next write index into payloadData while data arrives; afterwards it points at the slot
     * holding the low checksum byte.
     */
    int dataCounter =0;
    /**
     * Running 16-bit sum of the complemented bytes of the ID, length and payload of the current
     * frame; cleared when STX is seen.
     */
    int checkSum =0;
    /**
     * Counts ID bytes down from SensorIDInitial_c. With the constructor value 1 the receiver reads
     * exactly two ID bytes.
     */
    int sensorIDCount =0;
    int sensorID =0;
    /**
     * Hand-off value polled by Timer1. It is set by the UART callback, the simulate buttons and
     * the tool-closed listener. It becomes 0 on a checksum mismatch or a port relisting, 0x8888
     * for an unknown ID, and 0x0F0F after every poll.
     */
    private int sensorToolID =0;

    /**
     * Reader for the prod.txt settings file in initialize; closed once its two lines are read.
     */
    BufferedReader inputLogDataReader = null;
    BufferedWriter outputLogDataWriter = null;
    String DatalogConfigurationFilePath = null;
    BufferedReader inputReader = null;

    // ---------- Version number for this tool ----------

	private String VersionNumberString = null;
    /**
     * Build date shown on the About tab; set in initialize before the UI is built.
     */
    private String builtDate = null;
    /**
     * The version digits joined into one integer ("6.1.9" gives 619). It is static because the
     * static checkUpdate compares the offered package version against it.
     */
    private static int versionNumberThisTool=0;
    /**
     * Set by checkUpdate once the installer has been launched; Timer6 reads it and then schedules
     * Timer7, which ends the application.
     */
    private static boolean CloseFrameBecauseWeUpgrade = false;

    /**
     * One-shot flag: Timer8 sets it before closeCOMPort, and populateSerialPortList clears it and
     * starts checking ports, so only a relisting triggered by a scan round begins a port check.
     */
    private boolean automaticSearchForSensor=false;

    /**
     * Reset to 0 when the scan is stopped or every port has been tried; Timer9 increments it
     * before each next attempt.
     */
    int countCOMPortNumber =0; // index of the COM port being scanned

    //----------------------------------------------------------------------------------------------------
    private UartCallbackInterface Callback = new UartCallbackInterface(){

        // Reading data from the serial port and store in databuffer.
        @Override
        public void update(byte[] readBuffer, int length) {

            // Walks the first length bytes of readBuffer one at a time. All receiver state lives
            // in fields, so a frame may arrive across any number of calls.
            int readBufIndex = 0;

            while (length != 0)
            {
                // Every byte restarts the 50 ms inter-byte watchdog; if the line stays silent
                // longer, Timer5 resets the receiver and a partly received frame is dropped.
                timer5.cancel();
                TimerToDo(50, 5);

                length--;
                switch (RecieveMsgState)
                {
                // WAIT_STX: bytes are discarded until 0x02 arrives. The counters and checkSum are
                // cleared here, so STX itself never enters the checksum.
                case 0:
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

                // GET_SENSOR_ID: two bytes, low byte first. Example: 0x05 then 0x80 gives sensorID
                // 0x05 after the first byte, and 0x05 + (0x80 << 8) = 0x8005 after the second.
                case 1:

                        // Each checked byte is taken as unsigned (a negative Java byte plus 256)
                        // and its 16-bit complement is added. For example 0x0F adds 0xFFF0;
                        // masking with 0xFFFF keeps the sum modulo 65536.
                        if (readBuffer[readBufIndex] < 0)
                        {
                            int temp = 256 + readBuffer[readBufIndex];
                            checkSum = checkSum + (temp^0xFFFF);
                        }
                        else
                            checkSum = checkSum + (readBuffer[readBufIndex]^0xFFFF);
                        checkSum = checkSum & 0x0000FFFF;

                        int tempSens = readBuffer[readBufIndex];


                        // Post-decrement: with a start value of 1, the first byte sees 1 and takes
                        // the low-byte branch, the second sees 0 and takes the high-byte branch,
                        // after which the counter is reloaded for the next frame.
                        if (sensorIDCount-- == 0)
                        {
                                if (tempSens < 0)
                                {
                                    // Addition binds tighter than the shift, so this is (256 +
                                    // tempSens) << 8: the unsigned high byte moved into bits 8 to
                                    // 15 and added to the low byte.
                                    sensorID += 256 + tempSens << 8;
                                }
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

                        break;

                // GET_PAYLOAD_LENGHT: the length byte is read unsigned (0 to 255) and is part of
                // the checksum.
                case 2:
                        if (readBuffer[readBufIndex] < 0)
                        {
                            int temp = 256 + readBuffer[readBufIndex];
                            checkSum += temp^0xFFFF;

                        } else {
                            checkSum += readBuffer[readBufIndex]^0xFFFF;
                        }
                        checkSum &= 0x0000FFFF;
                        payloadUartLenght = readBuffer[readBufIndex] & 0xff;

                        RecieveMsgState = GET_DATA;
                        break;

                // GET_DATA: a length that does not fit below payloadData.length - 2 aborts the
                // frame, and the receiver waits for the next STX.
                case 3:

                        if (payloadUartLenght < (payloadData.length-2))
                        {
                            // While the count is non-zero each byte is payload. When it is already
                            // zero, the post-decrement leaves -1 and the byte is the low checksum
                            // byte, parked at dataCounter. Example: length 2 stores bytes at 0 and
                            // 1, then the checksum byte at 2; length 0 treats the first byte here
                            // as the checksum.
                            if (payloadUartLenght-- != 0)
                            {

                                if (readBuffer[readBufIndex] < 0)
                                {
                                    int temp = 256 + readBuffer[readBufIndex];
                                    checkSum += temp^0xFFFF;
                                } else
                                    checkSum += readBuffer[readBufIndex]^0xFFFF;
                                checkSum &= 0x0000FFFF;
                                payloadData[dataCounter++] = readBuffer[readBufIndex];

                            } else {

                                payloadData[dataCounter] = readBuffer[readBufIndex];
                                RecieveMsgState = VALIDATE_CHECKSUM;

                            }

                        } else {

                                resetUartStateMachine();
                        }

                        break;

                // VALIDATE_CHECKSUM: the low byte parked in GET_DATA and the current high byte
                // form the received value, so 0xBC then 0xFF give 0xFFBC, which must equal the
                // running sum.
                case 4:

                        int receivedChecksum=0;
                        if (payloadData[dataCounter] < 0)
                        {
                            int temp;
                            temp = payloadData[dataCounter];
                            temp = 256 + temp;
                            receivedChecksum = temp;
                        } else
                            receivedChecksum = payloadData[dataCounter];

                        if (readBuffer[readBufIndex] < 0)
                        {
                            int temp;
                            temp = readBuffer[readBufIndex];
                            temp = 256 + temp;
                            receivedChecksum += (temp<<8);
                        } else
                            receivedChecksum += (readBuffer[readBufIndex] << 8);


                        // Only an intact frame publishes an ID. The listed IDs are copied as they
                        // are, and any other ID with a correct checksum becomes 0x8888, which
                        // Timer1 maps to no tool.
                        if (checkSum == receivedChecksum)
                        {
                                // Abort commnunication watchdog timeout timer
                                timer5.cancel();

                                if (sensorID==0x8000)
                                    sensorToolID = sensorID;
                                else
                                if (sensorID==0x8001)
                                    sensorToolID = sensorID;
                                else
                                if (sensorID==0x8005)
                                    sensorToolID = sensorID;
                                else
                                if (sensorID==0x8020)
                                    sensorToolID = sensorID;
                                else
                                if (sensorID==0x80C0)
                                    sensorToolID = sensorID;
                                else
                                if (sensorID==0x8010)
                                    sensorToolID = sensorID;
                                else
                                if (sensorID==0x8011)
                                    sensorToolID = sensorID;
                                else
                                if (sensorID==0x8012)
                                    sensorToolID = sensorID;
                                else
                                if (sensorID==0x8013)
                                    sensorToolID = sensorID;

                                else
                                if (sensorID==0x8014)
                                    sensorToolID = sensorID;
                                else
                                if (sensorID==0x8030)
                                    sensorToolID = sensorID;
                                else
                                if (sensorID==0x8040)
                                    sensorToolID = sensorID;

                                else
                                if (sensorID==0x8061)
                                    sensorToolID = sensorID;
                                else
                                if (sensorID==0x8062)
                                    sensorToolID = sensorID;
                                else
                                if (sensorID==0x8063)
                                    sensorToolID = sensorID;

                                else
                                if (sensorID==0x8050)
                                    sensorToolID = sensorID;
                                else
                                if (sensorID==0x8060)
                                    sensorToolID = sensorID;
                                else
                                if (sensorID==0x8064)
                                    sensorToolID = sensorID;
                                else
                                if (sensorID==0x8070)
                                    sensorToolID = sensorID;
                                else
                                if (sensorID==0x8080)
                                    sensorToolID = sensorID;
                                else
                                if (sensorID==0x80A5)
                                    sensorToolID = sensorID;
                                else
                                if (sensorID==0x8090)
                                    sensorToolID = sensorID;
                                else
                                if (sensorID==0x8091)
                                    sensorToolID = sensorID;
                                else
                                if (sensorID==0x8088)
                                    sensorToolID = sensorID;
                                else
                                if (sensorID==0x7000)
                                    sensorToolID = sensorID;
                                else
                                if (sensorID==0x80A1)
                                    sensorToolID = sensorID;
                                else
                                if (sensorID==0x80A2)
                                    sensorToolID = sensorID;
                                else
                                if (sensorID==0x80A3)
                                    sensorToolID = sensorID;
                                else
                                if (sensorID==0x80B0)
                                    sensorToolID = sensorID;
                                else
                                    sensorToolID = 0x8888;


                        }
                        else
                        {
                                // A checksum mismatch clears the ID, so the next Timer1 poll opens
                                // nothing for this frame.
                                sensorToolID = 0;
                        }


                        // The first 300 payload entries are zeroed after every frame, valid or
                        // not, before the receiver returns to waiting for STX.
                        for (int x=0; x<300; x++)
                            payloadData[x] = 0;

                        // reset statemachine
                        resetUartStateMachine();

                break;

                // Any state value outside 0..4 falls back to waiting for STX.
                default:
                        RecieveMsgState = WAIT_STX;
                        break;
                }

                // Advances in step with the length countdown so that every delivered byte is
                // visited exactly once.
                readBufIndex++;
            }
        }
    };
    //----------------------------------------------------------------------------------------------------


    private void TimerToDo(int mSeconds, int number)
    {
        // Maps task numbers 1 to 9 to their TimerTask classes and schedules that task once after
        // mSeconds. A new Timer replaces the field on every call; any other number schedules
        // nothing.
        if (number == 1)
        {
                timer1 = new Timer();
                timer1.schedule(new Timer1ToDoTask(), mSeconds);
        } else if (number == 2)
        {
                timer2 = new Timer();
                timer2.schedule(new Timer2ToDoTask(), mSeconds);
        } else if (number == 3)
        {
                timer3 = new Timer();
                timer3.schedule(new Timer3ToDoTask(), mSeconds);
        } else if (number == 4)
        {
                timer4 = new Timer();
                timer4.schedule(new Timer4ToDoTask(), mSeconds);
        } else if (number == 5)
        {
                timer5 = new Timer();
                timer5.schedule(new Timer5ToDoTask(), mSeconds);
        } else if (number == 6)
        {
                timer6 = new Timer();
                timer6.schedule(new Timer6ToDoTask(), mSeconds);
        } else if (number == 7)
        {
                timer7 = new Timer();
                timer7.schedule(new Timer7ToDoTask(), mSeconds);
        } else if (number == 8)
        {
                timer8 = new Timer();
                timer8.schedule(new Timer8ToDoTask(), mSeconds);
        }else if (number == 9)
        {
                timer9 = new Timer();
                timer9.schedule(new Timer9ToDoTask(), mSeconds);
        }
    }

    /**
     * Returns the receiver to WAIT_STX and stops the inter-byte watchdog. checkSum is cleared
     * later by the STX branch. It runs after each frame, on a bad length, when Timer5 fires and
     * after a request is written. timer5 must already hold a Timer, which the constructor's
     * startup sequence ensures.
     */
    private void resetUartStateMachine()
    {
    // RecieveMsgState machine
        timer5.cancel();
        RecieveMsgState = WAIT_STX;
        payloadUartLenght = 0;
        dataCounter = 0;
        sensorIDCount = SensorIDInitial_c;
        sensorID = 0;
    }

    /**
     * This method initializes jContentPane
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
            // Root of the lazily built tree: content pane, then jPanel, then commandPanel, then
            // the tabbed pane. A single call from initialize builds every tab and button.
            if (jContentPane == null) {
                    jContentPane = new JPanel();
                    jContentPane.setLayout(new BorderLayout());
                    jContentPane.add(getJPanel(), BorderLayout.CENTER);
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
                    // The command area fills the centre and the download progress bar sits along
                    // the bottom of the frame.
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
            if (commandPanel == null) {
                    commandPanel = new JPanel();
                    commandPanel.setLayout(new BorderLayout());
                    commandPanel.add(getJTabbedPane(), BorderLayout.CENTER);

            }
            return commandPanel;
    }

    /**
     * This method initializes jTabbedPane
     *
     * @return javax.swing.JTabbedPane
     */
    private JTabbedPane getJTabbedPane() {
            // Tabs are added in a fixed order: configuration at index 0, then About, then the
            // simulate tab. Only the first title depends on the Graphics flags.
            if (jTabbedPane == null) {
                    jTabbedPane = new JTabbedPane();
                    jTabbedPane.setName("");

                    String tabName = "Acme Configuration";
                    if (Graphics.HansenGraphics || Graphics.HansenGraphics_en)
                    	tabName = "Globex Configuration";

                    jTabbedPane.addTab(tabName, getJPanelHBP());

                    jTabbedPane.addTab("About", getJPanel8());
                    jTabbedPane.addTab("Simulating tools", getJPanelSimulate());
            }
            return jTabbedPane;
    }

    /**
     * Creates an empty absolute-layout panel once; the two local arrays are not stored anywhere.
     */
    private JPanel getLoggingPanel() {
            if (jPanelLogging == null) {
            	jPanelLogging = new JPanel();
            	jPanelLogging.setLayout(null);

                double[] xData = new double[] { 0, 1, 2 };
                double[] ds  = new double[] { 2, 1, 0};

            }
            return jPanelLogging;
    }


    private JPanel getJPanel8() {
            // Builds the About tab once. The logo, text panes and bordered text area are
            // positioned by pixel bounds, and the text shown depends on Graphics.HansenGraphics.
            if (jPanel8 == null) {

                jLabelPicture1 = new JLabel(Graphics.PelneBexImage);
                jLabelPicture1.setBackground(Color.WHITE);
                jLabelPicture1.setBounds(new Rectangle(544, 14, 242, 58));
                jLabelPicture1.addMouseListener(new MouseAdapter() {

                        @Override
						public void mousePressed(MouseEvent evt) {
        					// A click on the logo opens the vendor web page in the default browser
        					// only when HansenGraphics is false. URI and browse errors are printed
        					// and otherwise ignored.
        					Desktop desktop = Desktop.getDesktop();
        					URI uri = null;
        					if (!Graphics.HansenGraphics)
        					{
            					try {
            						uri = new URI("http://www.acme-sensors.example/en/");
            					} catch (URISyntaxException e) {
            						e.printStackTrace();
            					}
            					try {
            						desktop.browse(uri);
            					} catch (IOException e) {
            						e.printStackTrace();
            					}
        					}

                        }
                });

                // The plain JPanel is replaced immediately by a JBackgroundPanel that draws the
                // About image.
                jPanel8 = new JPanel();
                jPanel8 = new JBackgroundPanel(Graphics.AboutImage);
                jPanel8.setLayout(new BorderLayout());
                jPanel8.add(jLabelPicture1, null );

                JTextArea textArea = new JTextArea();
                textArea.setBounds(8, 14, 347, 264);


                // With HansenGraphics a single HTML pane shows the header, version, build date and
                // contact text. Otherwise five styled panes are stacked by their bounds.
                if (Graphics.HansenGraphics)
                {

                	textPaneHansen = new JTextPane();
                	textPaneHansen.setEditable(false);
                	textPaneHansen.setBounds(10, 16, 340, 200);

                	  textPaneHansen.setContentType("text/html");
                	  // Makes the HTML pane use the component's own font and foreground settings
                	  // instead of the editor kit defaults.
                	  textPaneHansen.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, true);
                	  //most Look and Feels default JEditorPane text to black, so we override the defaults

                	  String header = "<h2><strong>Globex Corporation </strong></h2>";
                	  // VersionNumberString, builtDate and year are set in initialize before
                	  // getJContentPane runs, so they hold real values here.
                	  String version = "Version: "+ VersionNumberString + "<br> Built: "+ builtDate;
                	  String htmlText = "";
                	  // The contact paragraph has two wordings, chosen by HansenGraphics_en.
                	  if (Graphics.HansenGraphics_en)
                	  {
                    	  htmlText = "<p>(c) Copyright by Acme Sensors Ltd, 2011-" + year +
                    			  "\r\n<p>For any questions relating to this software please contact:\r\n" +
                    			  "<a href=\"mailto:support@globex.example?subject=PC%20tool\">support@globex.example</a>\r\n or "+
                    			  "<a href=\"mailto:sales@globex.example?subject=PC%20tool\">sales@globex.example</a></p>";
                	  }else{

                    	  htmlText = "<p>(c) Copyright by Acme Sensors Ltd, 2011-" + year +
                    			  "\r\n<p>For any questions relating to this software please contact:\r\n" +
                    			  "<a href=\"mailto:contact1@globex.example?subject=PC%20tool\">contact1@globex.example</a> +86 00000000001\r\n"+
                    			  "<a href=\"mailto:contact2@globex.example?subject=PC%20tool\">contact2@globex.example</a> +86 00000000002</p>";

                	  }
                	  String text = header+version+htmlText;
                	  textPaneHansen.setText(text);
                	textArea.setBounds(8, 14, 347, 250);

                	jPanel8.add(textPaneHansen );

                }else{
                    jPanel8.add(getTextPane());
                    jPanel8.add(getTextPane_1());
                    jPanel8.add(getTextPane_3());
                    jPanel8.add(getTextPane_5());
                    jPanel8.add(getTextPane_6());
                }
                jPanel8.add(textArea, null);

                // The etched titled border frames the text area that sits behind the About text.
                Border etched = BorderFactory.createEtchedBorder();
                Border titled = BorderFactory.createTitledBorder(etched);
                textArea.setBorder(titled);
            }
            return jPanel8;
    }


    /**
     * Builds the simulate tab once on an absolute layout, so each button relies on its own
     * setBounds. The MS and Unicap buttons share the same rectangle, and the MS and LT-Wire
     * buttons start hidden.
     */
    private JPanel getJPanelSimulate() {
            if (JPanelSimulate == null) {

                jLabelPicture1 = new JLabel(Graphics.PelneBexImage);
                jLabelPicture1.setBounds(new Rectangle(544, 14, 242, 58));
                jLabelPicture1.addMouseListener(new MouseAdapter() {

                        @Override
						public void mousePressed(MouseEvent evt) {
        					// Same logo behaviour as on the About tab: the browser opens only
        					// without HansenGraphics.
        					Desktop desktop = Desktop.getDesktop();
        					URI uri = null;

        					if (!Graphics.HansenGraphics)
        					{
            					try {
            						uri = new URI("http://www.acme-sensors.example/en/");
            					} catch (URISyntaxException e) {
            						e.printStackTrace();
            					}
            					try {
            						desktop.browse(uri);
            					} catch (IOException e) {
            						e.printStackTrace();
            					}
        					}

                        }
                });

                JPanelSimulate = new JPanel();
                // The plain panel is replaced by a background panel drawing the simulate image;
                // the null layout keeps the absolute button positions.
                JPanelSimulate = new JBackgroundPanel(Graphics.SimulateImage);
                JPanelSimulate.setLayout(null);
                JPanelSimulate.add(jLabelPicture1, null );
                JPanelSimulate.add(getStartDXToolButton() );
                JPanelSimulate.add(getStartCPToolButton() );
                JPanelSimulate.add(getStartDFToolButton() );
                JPanelSimulate.add(getStartGS_NH3ToolButton() );
                JPanelSimulate.add(getStartLCToolButton() );
                JPanelSimulate.add(getStartLTWireToolButton() );
                JPanelSimulate.add(getStartMSToolButton() );
                JPanelSimulate.add(getStartOCToolButton() );
                JPanelSimulate.add(getStartHBSR_SSRToolButton() );
                JPanelSimulate.add(getStartHBTSTool_Button() );
                JPanelSimulate.add(getStartHBDF_MK2Tool_Button() );
                JPanelSimulate.add(getStartUnicapTool() );
            }
            return JPanelSimulate;
    }

    private JPanel getJPanelHBP() {
            // Builds the main tab once: the scan toggle, hidden port list, instruction text, four
            // logo links, progress bar, a white framed panel and the settings frame, all at fixed
            // pixel positions over the front image.
            if (jPanelHBP == null) {
            	jLabelPictureInnovation = new JLabel(Graphics.Linkimage2);
            	jLabelPictureInnovation.setBounds(new Rectangle(544, 500, 240, 49));
            	jLabelPictureInnovation.addMouseListener(new MouseAdapter() {

                    @Override
					public void mousePressed(MouseEvent evt) {
    					Desktop desktop = Desktop.getDesktop();
    					URI uri = null;


    					try {


    						// With HansenGraphics only the non-_en build gets a link target. The
    						// label itself is hidden below whenever HansenGraphics_en is set.
    						if (Graphics.HansenGraphics)
    						{
    						 if (!Graphics.HansenGraphics_en) {
    							 uri = new URI("http://www.distributor-one.example");
    						 }
    						}else{
    							uri = new URI("https://www.acme-sensors.example/en/products");
    						}

						} catch (URISyntaxException e) {
							e.printStackTrace();
						}
						try {
							desktop.browse(uri);
						} catch (IOException e) {
							e.printStackTrace();
						}


                    }
            	});
            	// Hidden in the _en build, so the click handler cannot run there.
            	if (Graphics.HansenGraphics_en)
            		jLabelPictureInnovation.setVisible(false);

            	jLabelPictureEUDP = new JLabel(Graphics.Linkimage3);
            	jLabelPictureEUDP.setBounds(new Rectangle(544, 570, 240, 43));
            	jLabelPictureEUDP.addMouseListener(new MouseAdapter() {
                    @Override
					public void mousePressed(MouseEvent evt) {
    					Desktop desktop = Desktop.getDesktop();
    					URI uri = null;

    					try {
    						// The link target depends only on HansenGraphics; the label is hidden
    						// for the _en build.
    						if (Graphics.HansenGraphics)
    							uri = new URI("http://www.distributor-two.example");
    						else
    								uri = new URI("https://www.acme-sensors.example/en/instruction-manuals#sort=position&sortdir=desc");

						} catch (URISyntaxException e) {
							e.printStackTrace();
						}
						try {
							desktop.browse(uri);
						} catch (IOException e) {
							e.printStackTrace();
						}
                    }
            	});
            	if (Graphics.HansenGraphics_en)
            		jLabelPictureEUDP.setVisible(false);


                jLabelPicture = new JLabel(Graphics.PelneBexImage);
                jLabelPicture.setBounds(new Rectangle(544, 14, 240, 60));
                jLabelPicture.setBackground(Color.WHITE);


                jLabelPicture.setBackground(Color.WHITE);
                jLabelPicture.addMouseListener(new MouseAdapter() {

                        @Override
						public void mousePressed(MouseEvent evt) {
        					Desktop desktop = Desktop.getDesktop();
        					URI uri = null;


        					// The two checks run in order, so with HansenGraphics_en set the
        					// second assignment wins. With HansenGraphics set and _en unset, uri
        					// stays null and the guarded browse does nothing.
        					try {
        						if (!Graphics.HansenGraphics)
        							uri = new URI("http://www.acme-sensors.example/en/");

        						if (Graphics.HansenGraphics_en)
        							uri = new URI("http://www.globex.example");

							} catch (URISyntaxException e) {
								e.printStackTrace();
							}
							try {
								// no link for this edition
								if (uri != null)
									desktop.browse(uri);
							} catch (IOException e) {
								e.printStackTrace();
							}
                        }
                });

                jLabelPictureLinkedin = new JLabel(Graphics.Linkimage1);
                jLabelPictureLinkedin.setBounds(new Rectangle(544, 430, 240, 49));
            	jLabelPictureLinkedin.addMouseListener(new MouseAdapter() {

                    @Override
					public void mousePressed(MouseEvent evt) {
    					Desktop desktop = Desktop.getDesktop();
    					URI uri = null;


    					try {
    						// With HansenGraphics the label opens the partner site; otherwise it
    						// opens a company profile page.
    						if (Graphics.HansenGraphics)
    							uri = new URI("http://www.globex.example");
    						else
    							uri = new URI("http://www.linkedin.com/company/acme-sensors");

						} catch (URISyntaxException e) {
							e.printStackTrace();
						}
						try {
							desktop.browse(uri);
						} catch (IOException e) {
							e.printStackTrace();
						}
                    }
            	});
            	if (Graphics.HansenGraphics_en)
            		jLabelPictureLinkedin.setVisible(false);


                // The white background shows wherever the front image does not cover the panel.
                jPanelHBP = new JBackgroundPanel(Graphics.FrontImage);
                jPanelHBP.setBackground(Color.WHITE);
                jPanelHBP.setLayout(null);

                // In a null-layout container, components added earlier are painted on top and
                // receive clicks first. That keeps the toggle, combo box and instruction pane
                // above the framed panels added later that overlap them.
                jPanelHBP.add(getJButtonChoseComPort(), null);
                jPanelHBP.add(getJComboBoxIDNumber(), null);
                jPanelHBP.add(jLabelPicture, null );
                jPanelHBP.add(jLabelPictureLinkedin, null );
                jPanelHBP.add(jLabelPictureInnovation, null );
                jPanelHBP.add(jLabelPictureEUDP, null );
                jPanelHBP.add(getJTextPane(), null );

                jPanelHBP.add(getJProgressBarDownload(), null);
                jPanelHBP.add(getJPanelText(), null);
                JLabel lblCheckOutHb = new JLabel();
                // The conditional bounds are always overwritten by the next call, so the label
                // ends at x 544, y 495 whatever the flag.
                if (!Graphics.HansenGraphics)
                	lblCheckOutHb.setBounds(new Rectangle(20, 233, 164, 15));
                lblCheckOutHb.setBounds(544, 495, 232, 15);
                jPanelHBP.add(lblCheckOutHb);

                JLabel label_1 = new JLabel();
                // Same pattern as the label above: the unconditional setBounds decides the final
                // position.
                if (!Graphics.HansenGraphics)
                    label_1.setBounds(new Rectangle(20, 233, 164, 15));
                label_1.setBounds(544, 565, 232, 15);
                jPanelHBP.add(label_1);
                // Added last, so this frame lies beneath the scan toggle that overlaps it.
                jPanelHBP.add(getJHBLCCommunicationSetting());




            }
        return jPanelHBP;
    }

    /**
     * Schedules timers 2 to 5 for 10 s each. Both callers cancel them straight afterwards through
     * StopAllTimers, which leaves already-cancelled Timer objects in the fields so that later
     * cancel() calls never meet null.
     */
    private void StartAllTimers()
    {

    		TimerToDo(10000, 2);	// Communication timer2
            TimerToDo(10000, 3);	// Communication timer3
            TimerToDo(10000, 4);	// Communication timer4
            TimerToDo(10000, 5);	// Communication timer5
    }

    /**
     * Cancels timers 2 to 5. Each field must already hold a Timer, which holds once StartAllTimers
     * has run.
     */
    @Override
    protected void StopAllTimers()
    {
            timer2.cancel();
            timer3.cancel();
            timer4.cancel();
            timer5.cancel();
    }

    /**
     * Stops a pending request build (Timer2) and a pending frame write (Timer3).
     */
    @Override
    protected void StopGetConfigurationsTimer()
    {
            timer2.cancel();
            timer3.cancel();
    }

    /**
     * Restarts the request cycle: Timer2 builds and sends a fresh request frame one second later.
     */
    @Override
    protected void StartConfigurationTimer()
    {
            timer2.cancel();
    		TimerToDo(1000, 2);
    }

    /**
     * Arms the 350 ms no-reply timer. If it fires, Timer4 moves the scan to the next port one
     * second later.
     */
    @Override
    protected void StartNoReplyTimer()
    {
            TimerToDo(350, 4);
    }

    /**
     * Cancels a pending no-reply timeout so the scan stays on the current port.
     */
    @Override
    protected void StopNoReplyTimer()
    {
            timer4.cancel();
    }

    /**
     * Writes the prepared request frame byte by byte. Each Byte is unboxed and write(int) keeps
     * its low 8 bits. It then clears the fail counter and resets the receiver, so only bytes
     * arriving after the request form a reply. GetReadyToSendTheConfiguration must have filled the
     * buffer first, because unfilled entries are null.
     */
    private void SendGetConfiguration() {

            int count;
            OutputStream outStream;

            if (serialPortHandler != null)
            {
                    outStream = serialPortHandler.getSerialOutputStream();

                    try {
                    // For the current frame Configpayloadlength is 1, so seven bytes go out: 02 0F
                    // 0F 01 21 BC FF.
                    for (count=0; count< (Configpayloadlength+6); count++)
                            outStream.write(serialGetConfMsg[count]);

                    outputStreamFailCounter = 0;
                    resetUartStateMachine();
                    } catch (IOException e1) {
                        // With gOutputStreamFailNumber at 2, the first failed write is only
                        // counted; the second in a row calls HandleOutputStreamError, which here
                        // also relists the ports.
                        outputStreamFailCounter++;
                        if (outputStreamFailCounter >= gOutputStreamFailNumber)
                        {
                                HandleOutputStreamError();
                        }

                        e1.printStackTrace();
                    }
            }
    }

    /**
     * This method initializes jButtonChoseComPort
     *
     * @return javax.swing.JToggleButton
     */
    private JToggleButton getJButtonChoseComPort() {
            if (jButtonChoseComPort == null) {
                    jButtonChoseComPort = new JToggleButton();
                    jButtonChoseComPort.setBounds(new Rectangle(22, 40, 155, 58));
                    jButtonChoseComPort.setText("Start scan for sensor");
                    jButtonChoseComPort.setToolTipText("Start communication with any connected sensor");
                    jButtonChoseComPort.setEnabled(true);
                    jButtonChoseComPort.addMouseListener(new MouseAdapter() {

                            @Override
							public void mousePressed(MouseEvent e) {
                                    super.mousePressed(e);

                                    // A JToggleButton flips its selection only when the mouse is
                                    // released, so during mousePressed isSelected() still shows
                                    // the state before this press. Selected therefore means a
                                    // running scan is being stopped.
                                    if (jButtonChoseComPort.isSelected())
                                    {
                                        // Stopping resets the port index and cancels both scan
                                        // timers, so the next start begins again at the first
                                        // port.
                                        countCOMPortNumber=0;
                                    	timer8.cancel();
                                    	timer9.cancel();
                                    	// stop the scanning
                                        markCommUnavailable();

                                        jButtonChoseComPort.setText("Start scan for sensor");
                                        StopGetConfigurationsTimer();
                                        StopNoReplyTimer();

                                    } else {
                                    	// start the scanning

                                    	TimerToDo(1000, 8);

                                        // The scan itself starts one second later, when Timer8
                                        // closes any open port and relists the ports with
                                        // automaticSearchForSensor set.
                                        markCommSearching();

                                        jButtonChoseComPort.setText("Stop scanning");
                                    }
                            }
                    });


            }
            return jButtonChoseComPort;
    }

    /**
     * Releases the port: timers are stopped, the port is disconnected, the callback detached and
     * the field nulled. The status is then set to searching or unavailable according to the
     * toggle, and the ports are relisted on the Swing thread. If automaticSearchForSensor was set,
     * that relisting also starts a port check.
     */
    @Override
    public void closeCOMPort()
    {
            if (serialPortHandler != null)
            {
                StopGetConfigurationsTimer();
                StopNoReplyTimer();

                // End the connection to the port.
                serialPortHandler.disconnect();
                serialPortHandler.setCallBack(null);
                serialPortHandler = null;
            }

            // The toggle still being selected means the scan continues after this close, so the
            // status stays "searching".
            if (jButtonChoseComPort.isSelected())
                // Still actively searching for sensor - continue rather than sleep
                markCommSearching();
            else
                markCommUnavailable();

            populateSerialPortList();
    }

    /**
     * This method initializes jComboBoxIDNumber
     *
     * @return javax.swing.JComboBox
     */
    private JComboBox<String> getJComboBoxIDNumber() {
            // Created hidden and disabled; it acts only as the list of port names that
            // populateSerialPortList fills and checkIsSensorIsConnected reads by index.
            if (jComboBoxIDNumber == null) {

                    jComboBoxIDNumber  = new JComboBox<>();
                    jComboBoxIDNumber .setBounds(new Rectangle(22, 68, 155, 25));
                    jComboBoxIDNumber .setVisible(false);
                    jComboBoxIDNumber .setEnabled(false);

            }
            return jComboBoxIDNumber ;
    }


    /**
     * Read-only instruction pane on the main tab. Styles are registered on its document once, and
     * the steps are inserted once, with step 2 worded according to the Graphics flags.
     */
    private JTextPane getJTextPane() {
            if (jTextPane == null) {
            	jTextPane = new JTextPane();

            	jTextPane.setBounds(new Rectangle(545, 72, 240, 355));
            	jTextPane.setEditable(false);

        		StyledDocument doc = jTextPane.getStyledDocument();

        		Style def = StyleContext.getDefaultStyleContext().getStyle(
        			StyleContext.DEFAULT_STYLE);
        		Style regular = doc.addStyle("regular", def);
        		Style italic = doc.addStyle("italic", regular);
        		StyleConstants.setItalic(italic, true);


        		Style bold = doc.addStyle("bold", regular);
        		StyleConstants.setBold(bold, true);

        		Style small = doc.addStyle("small", regular);
        		StyleConstants.setFontSize(small, 10);

        		Style large = doc.addStyle("large", regular);
        		StyleConstants.setFontSize(large, 16);

                // addStyle with a name already in use replaces the named entry, so the document
                // keeps the last "large" definition. The local variables still hold each Style
                // object for direct use.
                Style HeadLine1 = doc.addStyle("large", bold);
                StyleConstants.setFontSize(HeadLine1, 16);

                Style HeadLine2 = doc.addStyle("large", bold);
                StyleConstants.setFontSize(HeadLine2, 14);

        		Style superscript =doc.addStyle("superscript", regular);
        		StyleConstants.setSuperscript(superscript, true);


        		Style highlight = doc.addStyle("highlight", regular);
        		StyleConstants.setBackground(highlight, Color.yellow);


        		// Insert the initial text
        		try {

            		// Each insert appends at the current document length, so the pieces appear in
            		// call order.
            		doc.insertString(0, "Configuration Instruction:\n\n", HeadLine1);

            		doc.insertString(doc.getLength(), "1) Press 'Start scan for sensors' this will\n"+
            				"    automatically start searching for any\n    connected sensors\n\n",regular);

                    if (Graphics.HansenGraphics || Graphics.HansenGraphics_en)
                        doc.insertString(doc.getLength(), "2) When a Globex sensor is\n" +
                                "    recognized, then the corresponding tool\n    will open automatically\n",regular);
                    else
                		doc.insertString(doc.getLength(), "2) When an Acme sensor is\n" +
                        		"    recognized, then the corresponding tool\n    will open automatically\n",regular);
        		} catch (BadLocationException e) {
        			e.printStackTrace();
        		}
            }
            return jTextPane;
    }


    /**
     * Created once; hidden until the user accepts an update in checkUpdate. The range 0 to 100
     * lets the percentage computed in copy be set directly.
     */
    private JProgressBar getJProgressBarDownload() {
        if (jProgressBarDownLoad == null) {
        	jProgressBarDownLoad = new JProgressBar(0, 0, 100);
            	jProgressBarDownLoad.setVisible(false);
            	jProgressBarDownLoad.setValue(0);
            	jProgressBarDownLoad.setBounds(new Rectangle(0, 575, 794, 34));
            	jProgressBarDownLoad.setStringPainted(true);

                if (Graphics.HansenGraphics || Graphics.HansenGraphics_en)
                    jProgressBarDownLoad.setString("Waiting for starting update of Globex tool...");
                else
                    jProgressBarDownLoad.setString("Waiting for starting update of Acme tool...");

                jProgressBarDownLoad.setBackground(Color.BLACK);
                jProgressBarDownLoad.setForeground(Color.GREEN.darker());
        }
        return jProgressBarDownLoad;
    }

    /**
     * Clamps the percent to 0..100 before showing it. For example -1, which results from an
     * unknown content length, shows 0, and 103 shows 100. getJProgressBarDownload must already
     * have created the bar.
     */
    private static void updateProgreeBarDonwload(int lenght){
    	String lenghtText;
    	if (lenght>100)
    		lenght=100;
    	if (lenght<0)
    		lenght=0;
    	jProgressBarDownLoad.setValue(lenght);
    	lenghtText= String.valueOf(lenght);
        if (Graphics.HansenGraphics || Graphics.HansenGraphics_en)
            jProgressBarDownLoad.setString("Waiting for starting update of Globex tool "+lenghtText+ " %");
        else
        	jProgressBarDownLoad.setString("Waiting for starting update of Acme tool "+lenghtText+ " %");
    }

    /**
     * This method initializes jPanelText
     *
     * @return JPanel
     */
    private JPanel getJPanelText() {
            // White framed panel behind the instruction text on the main tab; added after that
            // text, so the text stays on top.
            if (jPanelText == null) {

            	jPanelText = new JPanel();
            	jPanelText.setBackground(Color.WHITE);
            	jPanelText.setLayout(new GridBagLayout());
            	jPanelText.setBounds(new Rectangle(543, 12, 245, 417));

            	Border etched = BorderFactory.createEtchedBorder();
                Border titled = BorderFactory.createTitledBorder(etched);
                jPanelText.setBorder(titled);

            }
            return jPanelText;
    }


    /**
     * Prints a fixed line and increments the first two elements of readBuffer in place. length is
     * ignored, and readBuffer needs at least two elements.
     */
    public void update(byte[] readBuffer, int length) {
            System.out.println("windmillComponent");

            readBuffer[0]++;
            readBuffer[1]++;
    }

    /**
     * Builds the 7-byte request in serialGetConfMsg. When a port is open, it writes a single 0x02
     * at once and schedules the full frame 40 ms later through Timer3, while arming the 350 ms
     * no-reply timer. Without an open port, only the buffer is filled.
     */
    private void GetReadyToSendTheConfiguration()
    {
            int index =0;
            int temp =0;
            int checksum =0;
            // Frame layout: STX 0x02, ID low 0x0F, ID high 0x0F, payload length, payload 0x21,
            // checksum low, checksum high. The length slot at index 3 is skipped first and filled
            // once the payload count is known.
            serialGetConfMsg[index++] = 0x02;
            Configpayloadlength = 0;
            serialGetConfMsg[index++] = 0x0F;
            serialGetConfMsg[index++] = (byte)0x0F;
            Configpayloadlength++;
            index++; // payload length byte, written below
            serialGetConfMsg[index++] = 0x21; // SOR
            serialGetConfMsg[3] = (byte)Configpayloadlength;

            // The checksum covers indexes 1 to Configpayloadlength+3 (ID, length and payload), not
            // STX. Worked: 0x0F gives 0xFFF0, the second 0x0F gives 0xFFE0 after masking, 0x01
            // adds 0xFFFE for 0xFFDE, and 0x21 adds 0xFFDE for 0xFFBC.
            for (int count=0; count <= Configpayloadlength+2; count++)
            {
                    if (serialGetConfMsg[count+1].byteValue() < 0)
                    {
                            temp =256;
                            checksum = checksum + ((temp + serialGetConfMsg[count+1].byteValue()) ^ 0xFFFF);
                    } else
                            checksum = checksum + (serialGetConfMsg[count+1].byteValue() ^ 0xFFFF);

                    checksum &=0x0000FFFF;
            }
            // Stored low byte first (0xBC, then 0xFF), the same order VALIDATE_CHECKSUM expects in
            // the sensor's reply.
            serialGetConfMsg[index++] = (byte)(checksum);
            serialGetConfMsg[index++] =  (byte) (checksum >> 8);


            if (serialPortHandler != null)
            {
                    // Start no reply, retransmit timer
                    TimerToDo(40, 3);
                    StartNoReplyTimer();

                    // The lone 0x02 goes out ahead of the frame. A failed write follows the same
                    // rule as in SendGetConfiguration: the second consecutive failure calls
                    // HandleOutputStreamError.
                    Byte serialPram = 0x02;
                    OutputStream outStream = serialPortHandler.getSerialOutputStream();

                    try {
                            for (int count=0; count<1; count++)
                                    outStream.write(serialPram);

                            outputStreamFailCounter = 0;

                    } catch (IOException e1) {

                            outputStreamFailCounter++;
                            if (outputStreamFailCounter >= gOutputStreamFailNumber)
                            {
                                    HandleOutputStreamError();
                            }
                            e1.printStackTrace();
                    }

            }
    }



    /**
     * @return communication setting panel
     */
    private JPanel jHBLCCommunicationSetting = null;
    /**
     * Empty titled frame at the top left of the main tab, created once; it only draws a border and
     * label around the scan controls.
     */
    private JPanel getJHBLCCommunicationSetting() {
            if (jHBLCCommunicationSetting == null) {
            	jHBLCCommunicationSetting = new JPanel();
            	jHBLCCommunicationSetting.setLayout(new GridBagLayout());
            	jHBLCCommunicationSetting.setBounds(new Rectangle(12, 14, 179, 95));
            	Border etched = BorderFactory.createEtchedBorder();
                Border titled = BorderFactory.createTitledBorder(etched, "Communication settings:");
                jHBLCCommunicationSetting.setBackground(Color.WHITE);
                jHBLCCommunicationSetting.setBorder(titled);
            }
        return jHBLCCommunicationSetting;
    }


    /**
     * Overrides a base-class hook with an empty body, so this window ignores the notice.
     */
    @Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID) {

	}

	/**
	 * Runs the base handling first, then relists the ports so the scan sees the current set of
	 * devices.
	 */
	@Override
    protected void HandleOutputStreamError()
    {
            super.HandleOutputStreamError();

            // Only populate list when we no longer been able to communicate
            populateSerialPortList();
    }

    /**
     * Runs on the Swing thread because it changes the combo box and may start a port check. It
     * clears sensorToolID first, so an ID left from an earlier port is not picked up by the Timer1
     * poll.
     */
    private void populateSerialPortList()
    {
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
				public void run()
                {
                        sensorToolID =0;

                        if (jComboBoxIDNumber.getItemCount()> 0)
                        {
                                jComboBoxIDNumber.removeAllItems();
                        }


                        // Get available com ports
                        for (String port: SerialPortHandler.listAvailableSerialPorts())
                                jComboBoxIDNumber.addItem(port);


                        // The flag is consumed here, so only a relisting started by Timer8 leads
                        // to a port check; relistings from other callers just refresh the list.
                        if (automaticSearchForSensor)
                        {
                                automaticSearchForSensor = false;

                                checkIsSensorIsConnected();

                        }
                }

        });
    }

    /**
     * Prints the JVM architecture, then builds and shows the window on the Swing thread; closing
     * it ends the program.
     */
    public static void main(String[] args) {
    	System.out.println("Running "+ System.getProperty("os.arch"));

        SwingUtilities.invokeLater(new Runnable()
        {
                @Override
				public void run()
                {
                	HBPToolTester tool = new HBPToolTester();
                    tool.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                    tool.setVisible(true);

                }
        });
    }



    /**
     * This is the default constructor
     */
	public HBPToolTester() {
        super();
        // Tool tips appear after 350 ms and stay for 60 s; the delay read first is overwritten
        // straight away.
        int delay = ToolTipManager.sharedInstance().getInitialDelay();
        delay = 350;
        ToolTipManager.sharedInstance().setInitialDelay(delay);

        delay = 60*1000;
        ToolTipManager.sharedInstance().setDismissDelay(delay);


        // Fields are set again before initialize(). The state numbers and SensorIDInitial_c must
        // be in place before any serial data arrives, and initialize() comes last because it
        // builds the UI and starts timers that read these fields.
        admin=false;
        jPanel8 = null;
    	JPanelSimulate = null;
    	jPanelHBP = null;

        jButtonChoseComPort  = null;
        jComboBoxIDNumber  = null;
        jLabelPicture  = null;
        jLabelPictureLinkedin  = null;
        jLabelPictureInnovation  = null;
        jLabelPictureEUDP  = null;
        jLabelPicture1  = null;
        jTextPane =  null;
        jPanelText =  null;

        serialMsg  = new Byte[100];
        serialGetConfMsg  = new Byte[100];
        payloadlength =0;
        Configpayloadlength =0;
        dataCount =0;
        BytesSend =0;
        outputStreamFailCounter =0;
        // Two consecutive write failures trigger HandleOutputStreamError.
        gOutputStreamFailNumber =2;
        unknownFailCounter =0;
        gUnknownSensorFailCounter_c =2;
        gDefaultMissingResponse_c =2;
        missingResponse = gDefaultMissingResponse_c;

        // UART statemachine
        SensorIDInitial_c =1;
        // These values must match the literal case labels 0 to 4 in the UART callback.
        WAIT_STX =0;
        GET_SENSOR_ID =1;
        GET_PAYLOAD_LENGHT =2;
        GET_DATA =3;
        VALIDATE_CHECKSUM =4;

        RecieveMsgState = WAIT_STX;
        payloadUartLenght =0;
        dataCounter =0;
        checkSum =0;
        sensorIDCount = SensorIDInitial_c;
        sensorID =0;
        sensorToolID =0;

        inputLogDataReader = null;
        outputLogDataWriter = null;
        DatalogConfigurationFilePath = null;
        inputReader = null;

        // ---------- Version number for this tool ----------

    	VersionNumberString = null;
        builtDate = null;
        automaticSearchForSensor=false;

        countCOMPortNumber =0;

        // Builds the window, reads the settings files and starts the update-check timer.
        initialize();
	}



	/**
     * This method initializes this
     *
     * @return void
     */
    private void initialize() {

    	if ("x86".equals(System.getProperty("os.arch")))
    	{
    	}

    	year =Calendar.getInstance().get(Calendar.YEAR);

        VersionNumberString = "6.1.9";

        builtDate = "15.04.2024";

        // Put the version number into int
        int charIndex =0;
        // Joins the characters at positions 0, 2 and 4 of the version string, so "6.1.9" becomes
        // 619. This needs exactly one digit per part.
        String tempVersionNumberString = Character.toString(VersionNumberString.charAt(charIndex++));
        charIndex++; // "."
        tempVersionNumberString = tempVersionNumberString + VersionNumberString.charAt(charIndex++);
        charIndex++; // "."
        tempVersionNumberString = tempVersionNumberString + VersionNumberString.charAt(charIndex++);

        versionNumberThisTool = Integer.parseInt(tempVersionNumberString);

        // Marker and settings files are looked up in the working directory, with paths joined by
        // backslashes.
        String AbsolutePath = System.getProperty("user.dir");
        String ConfigurationFilePath =  AbsolutePath+"\\prod.txt";
        String HansenFilePath =  AbsolutePath+"\\HansenVersion.txt";
        String HansenFilePath_en =  AbsolutePath+"\\HansenVersion_en.txt";
        String SuperAdminFilePath =  AbsolutePath+"\\SuperAdmin.txt";

        @SuppressWarnings("unused")
		File superAdmFile = new File(SuperAdminFilePath);
        File HansenFile = new File(HansenFilePath);
        File HansenFile_en = new File(HansenFilePath_en);
        String titleText="";
        // HansenVersion.txt takes precedence over HansenVersion_en.txt, and each branch sets only
        // its own flag. With neither file present, the default branding and title are used.
        if (HansenFile.exists()){
        	titleText="Globex Configuration tool";

            Graphics.isHansen();
        	Graphics.HansenGraphics=true;
        } else if (HansenFile_en.exists())
        {
        	titleText="Globex Configuration tool";
        	Graphics.HansenGraphics_en=true;

            Graphics.isHansen();
        }else{
        	titleText="Acme Sensors Configuration tool";
        	Graphics.IsHB();
        	Graphics.HansenGraphics=false;
        }


        setIconImage(Graphics.Icon);

        // Fixed 815 by 720 window that cannot be resized, matching the absolute positions used in
        // every tab.
        this.setSize(815, 720);
        this.setContentPane(getJContentPane());
        this.setTitle(titleText);
        this.setResizable(false);

        // centre the window
        Dimension  screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the window. For example, on a 1920 by 1080 screen, x = (1920 - 815) / 2 = 552
        // and y = (1080 - 720) / 2 = 180.
        int w = this.getSize().width;
        int h = this.getSize().height;
        int x = (screen.width-w)/2;
        int y = (screen.height-h)/2;
        this.setLocation(x,y);

        DriverCheckClass.CheckDriver();
        // Creates and cancels timers 2 to 5, 8 and 9 so their fields hold Timer objects. The
        // toggle handler, StopAllTimers and resetUartStateMachine call cancel() on them without
        // null checks.
        StartAllTimers();
        StopAllTimers();
        TimerToDo(1000, 8);
        TimerToDo(1000, 9);
        timer8.cancel();
        timer9.cancel();
        // The update check runs once, one second after start, on Timer6's own thread.
        TimerToDo(1000, 6);

        File cfgFile = new File(ConfigurationFilePath);
        if (cfgFile.exists())
        {
            try {
                    inputReader = new BufferedReader(new FileReader(cfgFile));

                    // The first line of prod.txt grants administrator or bootloader rights by
                    // exact text match, so at most one becomes true. The second line turns
                    // automatic update off when it matches. Without the file, the existing values
                    // stay.
                    String line = inputReader.readLine();
                    administratorRights= "HBP configuration file".equals(line);
                    HBDF_MK2_bootlaoderRights="HBDF MK2 bootloader file".equals(line);

                    line = inputReader.readLine();
                    WithoutAutomaticallyUpdate = "Without Automatically Update".equals(line);
                    inputReader.close();

            } catch (FileNotFoundException e) {
                    e.printStackTrace();

            } catch (IOException e) {
                    e.printStackTrace();
            }

        }

        // The simulate buttons were created by getJContentPane above, so they exist here; in the
        // _en build they are hidden.
        if (!Graphics.HansenGraphics_en)
        	setSimulatingToolsVisible(true);
        else
        	setSimulatingToolsVisible(false);

    }

    /**
     * Shows or hides nine of the simulate buttons. The LC button keeps its own visibility, and the
     * MS and LT-Wire buttons keep the hidden state set when they were created. getJPanelSimulate
     * must have run first.
     */
    void setSimulatingToolsVisible(boolean trueOrFalse)
    {
    	//HBX tool
    	startDXToolButton.setVisible(trueOrFalse);
    	startCPToolButton.setVisible(trueOrFalse);
    	startDFToolButton.setVisible(trueOrFalse);
    	startGS_NH3ToolButton.setVisible(trueOrFalse);
     	startHBSR_SSRToolButton.setVisible(trueOrFalse);
    	startOCToolButton.setVisible(trueOrFalse);
    	StartHBDF_MK2Tool_Button.setVisible(trueOrFalse);
    	StartUnicapToolButton.setVisible(trueOrFalse);
    	StartHBTSTool_Button.setVisible(trueOrFalse);
    }

    /**
     * Deletes a file, or a directory tree depth first. It stops and returns false at the first
     * entry that cannot be deleted, and removes a directory only after its contents.
     */
    public static boolean deleteDir(File dir) {
        if (dir.isDirectory())
        {
            String[] children = dir.list();
            for (int i =0; i < children.length; i++)
            {
            boolean success = deleteDir(new File(dir, children[i]));
                if (!success)
                    return false;
            }
        }
     // The directory is now empty so delete it
        return dir.delete();
     }


    /**
     * Reads only the first zip entry name from the URL to learn the offered version, and downloads
     * the whole file only if that version is newer and the user agrees. Returns true when a newer
     * version was offered, accepted or not, and false when the zip is empty or not newer. Network
     * and parse errors propagate to the caller.
     */
    private static boolean checkUpdate(String address) throws Exception {

    	// Downloads, extraction and the batch file all use the Downloads folder under the user's
    	// home directory.
    	String AbsolutePath = System.getProperty("user.home");
    	AbsolutePath = AbsolutePath + "\\Downloads\\";

    	URL url = new URL(address);
    	HttpURLConnection connection = (HttpURLConnection) url.openConnection();
    	connection.setRequestMethod("GET");

    	InputStream in = connection.getInputStream();

    	ZipInputStream zipinputstream = null;

    	ZipEntry zipentry;

    	zipinputstream = new ZipInputStream(in);

    	zipentry = zipinputstream.getNextEntry();

    	// A response with no zip entries means there is nothing to compare, so no update is
    	// offered.
    	if (zipentry==null){
    		return false;
    	}

    	String NameOfexeFile = zipentry.toString();

        // the version digits are read at fixed positions of the entry name
        String verifyZipFile =null;
        int versionNumber =0;
        int added = 0;
        // Version digits come from fixed positions 15, 17 and 19 of the entry name, shifted by 3
        // with HansenGraphics and by 6 when HansenGraphics_en is also set. For example, digits 6,
        // 2 and 0 there give 620, which exceeds 619.
        if (Graphics.HansenGraphics){

        	added = 3;
        	if (Graphics.HansenGraphics_en)
        		added = 6;


        	verifyZipFile = Character.toString(NameOfexeFile.charAt(15+added));
        	verifyZipFile = verifyZipFile + NameOfexeFile.charAt(17+added);
        	verifyZipFile = verifyZipFile + NameOfexeFile.charAt(19+added);
        }else {

        	verifyZipFile = Character.toString(NameOfexeFile.charAt(15));
        	verifyZipFile = verifyZipFile + NameOfexeFile.charAt(17);
        	verifyZipFile = verifyZipFile + NameOfexeFile.charAt(19);

        }

    	versionNumber = Integer.parseInt(verifyZipFile);

    	if (versionNumber>versionNumberThisTool)// need update
    	{
    		String UpdatePromptText = "There are updates to Acme tool, would you like to install it?";
    		if (Graphics.HansenGraphics||Graphics.HansenGraphics_en)
    			UpdatePromptText = "There are updates to Globex tool, would you like to install it?";

            // showConfirmDialog returns 0 (YES_OPTION) for Yes; any other answer, including
            // closing the dialog, returns true without downloading.
            if (JOptionPane.showConfirmDialog(null,
                            UpdatePromptText, "WARNING", JOptionPane.YES_NO_OPTION) == 0)
            {
                    // Yes was pressed, download and install the file

            	jProgressBarDownLoad.setVisible(true);

                    // A second request streams the file. Its content length drives the progress
                    // bar and is -1 when the server does not send one.
                    URL url1 = new URL(address);
                    HttpURLConnection connection1 = (HttpURLConnection) url1.openConnection();
                    connection1.setRequestMethod("GET");
                    long lenghtOfFile = connection1.getContentLength();

                    InputStream in1 = connection1.getInputStream();
                    FileOutputStream out1 = new FileOutputStream(AbsolutePath+"download.zip");
                    copy(in1, out1, 1024, lenghtOfFile);
                    out1.close();

                    //extract zip file
                    String exeFileName = getZipFiles(AbsolutePath+"download.zip");

                    // The batch file holds only the quoted entry name. It runs with Downloads as
                    // its working directory, so a relative entry name resolves to the file just
                    // extracted there.
                    BufferedWriter output = null;
                    //Create and write bat file
                    File file = new File(AbsolutePath+"InstallExeWithBatFile.bat");

                    output = new BufferedWriter(new FileWriter(file));
                    output.write("\""+exeFileName+"\"");

                    output.close();

                    ProcessBuilder pb = new ProcessBuilder(AbsolutePath+"InstallExeWithBatFile.bat");
                    pb.directory(new File(AbsolutePath));
                    // start() does not wait for the process; the zip is deleted right away, and
                    // Timer7 later deletes the batch file and exits.
                    pb.start();

                    // delete the downloaded zip file
                    String deleteFileName =AbsolutePath+"download.zip";
                    File file0 = new File(deleteFileName);
                    file0.delete();


                    // Tells Timer6 to schedule Timer7, which ends the application one second
                    // later.
                    CloseFrameBecauseWeUpgrade = true;
                    return true;
            }else{
            	return true;
            }

        }else{
        	return false;
        }
    }



    /**
     * Copies in bufferSize chunks and updates the bar after each read with total*100/lenghtOfFile;
     * after 51200 of 102400 bytes it shows 50. The final -1 from read is not added to the total.
     */
    public static void copy(InputStream input, OutputStream output, int bufferSize, long lenghtOfFile) throws IOException {
      byte[] buf = new byte[bufferSize];
        // If the first read already returns -1, total is -1, the bar shows 0 and the loop writes
        // nothing.
        int n = input.read(buf);
        long total = n;
        updateProgreeBarDonwload( (int) ( (total * 100) / lenghtOfFile) );
      while (n >= 0) {
        output.write(buf, 0, n);
        n = input.read(buf);
          if (n>=0)
          	total = total +n;
          updateProgreeBarDonwload( (int) ( (total * 100) / lenghtOfFile) );
      }
      output.flush();
    }

    /**
     * Extracts every entry into the user's Downloads folder and returns the name of the last entry
     * processed. Any exception is printed, and the name reached so far is returned, which is null
     * when an entry was rejected.
     */
    private static String getZipFiles(String filename){

            String entryName = null;
            try {
            String AbsolutePath = System.getProperty("user.home");
        	AbsolutePath = AbsolutePath + "\\Downloads\\";

            byte buf[] = new byte[1024];
                    ZipInputStream zipinputstream = null;
        ZipEntry zipentry;
                    zipinputstream = new ZipInputStream(new FileInputStream(filename));
        zipentry = zipinputstream.getNextEntry();
        while (zipentry != null)
        {
            //for each entry to be extracted
            entryName = zipentry.getName();
            System.out.println("entryname " + entryName);
            int n;
            FileOutputStream fileoutputstream;
            File newFile = new File(entryName);

            String directory = newFile.getParent();

            // A top-level name that is an existing directory relative to the working directory
            // ends extraction at that entry.
            if(directory == null)
            {
                if(newFile.isDirectory())
                    break;
            }
            File targetFile = new File(AbsolutePath + entryName);
            // Canonical paths stop names such as ../x from leaving the Downloads folder. On
            // rejection the stream is closed and entryName cleared before the throw, so the caller
            // receives null.
            String baseDir = new File(AbsolutePath).getCanonicalPath() + File.separator;
            if (!targetFile.getCanonicalPath().startsWith(baseDir))
            {
                zipinputstream.close();
                String rejectedName = entryName;
                entryName = null;
                throw new IOException("Zip entry is outside the target directory: " + rejectedName);
            }
            fileoutputstream = new FileOutputStream(targetFile);

            // Copies the current entry until read returns -1, which marks the end of that entry,
            // not of the archive.
            while ((n = zipinputstream.read(buf, 0, 1024)) > -1)
                fileoutputstream.write(buf, 0, n);

            fileoutputstream.close();
            zipinputstream.closeEntry();
            zipentry = zipinputstream.getNextEntry();
        }//while

                    zipinputstream.close();
        return entryName;
        } catch (Exception e) {
                e.printStackTrace();
            }
            return entryName;
    }


    /**
     * Hands the open port to a new tool window. The field is cleared first so this window stops
     * using the port, the callback is detached so replies no longer reach this parser, scan timers
     * stop and the toggle is reset. Returns null when no port is open.
     */
    private SerialPortHandler closeCOMPortBeforeStartingTool()
    {
    // A way to store the serialPortHandler to a new tool - this is to limit closing the COM port etc
            SerialPortHandler port = serialPortHandler;
            serialPortHandler = null;

    // Insure no object will attempt to use a open serial port object
    if (port != null)
    {
            port.setCallBack(null);

            StopGetConfigurationsTimer();
            StopNoReplyTimer();

            markCommUnavailable();
            if (jComboBoxIDNumber.getItemCount()> 0)
            {
                    jComboBoxIDNumber.removeAllItems();
            }

            if (jButtonChoseComPort.isSelected())
            {
                    jButtonChoseComPort.setSelected(false);
                    jButtonChoseComPort.setText("Start scanning");
            }
    }

    return port;
    }

    /**
     * Poll that turns sensorToolID into a tool window. It runs every 200 ms while no tool is
     * found, and 100 ms after a simulate click or after a tool window closes.
     */
    class Timer1ToDoTask extends TimerTask {
            @Override
			public void run() {
        // Ends this Timer's thread; the next poll, if any, gets a new Timer through TimerToDo.
        timer1.cancel();

        final HBToolBase tool;

        // The callback also passes 0x8001 and 0x8063 through unchanged, but they have no case here
        // and reach default, as 0x8888, 0 and 0x0F0F do.
        switch (sensorToolID){
        case 0x7000: tool = new HBGS_NH3(); break;
        case 0x8000: tool = new HBOC(); break;
        case 0x8005: tool = new HBDF_MK2(); break;
        case 0x8010: tool = new HBTS(); break;
        case 0x8011: tool = new HBCP_4S(); break;
        case 0x8012: tool = new HBSOQ(); break;
        case 0x8013: tool = new HBDF_AO1(); break;
        case 0x8014: tool = new HBX_UNA_T(); break;
        case 0x8020: tool = new HBMSTester2(); break;
        // Variants that share a tool class get mySensorId so the close listener can compare it
        // with the ID the tool later reports.
        case 0x8030: tool = new HBLC(); tool.mySensorId=0x8030; break;
        case 0x8040: tool = new HBDX(); break;
        case 0x8050: tool = new HBSR_SSR_IP(); break;
        case 0x8060: tool = new HBDXNew(); tool.mySensorId=0x8060; break;
        case 0x8061: tool = new HBDXNew(); tool.mySensorId=0x8061; break;
        case 0x8062: tool = new HBDXNew(); tool.mySensorId=0x8062; break;
        case 0x8064: tool = new HBDXNew(); tool.mySensorId=0x8064; break;
        case 0x8070: tool = new HBCP(); break;
        case 0x8080: tool = new HBDF(); break;
        case 0x8088: tool = new HBLC(); tool.mySensorId=0x8088; break;
        case 0x8090: tool = new HBLC(); tool.mySensorId=0x8090; break;
        // Timers are stopped before this tool is even constructed, and again in the common branch
        // below.
        case 0x8091: StopAllTimers(); timer8.cancel(); timer9.cancel(); tool = new HBLTWireRayen(); break;
        case 0x80A1: tool = new HBLC(); tool.mySensorId=0x80A1; break;
        case 0x80A2: tool = new HBDX_2Wire(); break;
        case 0x80A3: tool = new HB_2Wire_Switch(); break;
        case 0x80A5: tool = new HBIB(); break;
        case 0x80B0: tool = new HBMS_LED(); break;
        case 0x80C0: tool = new HBUNICAP_SW(); break;
        default: tool=null;
        }

        // A tool means the search is over: the request, no-reply and scan timers are all stopped.
        if (tool != null){
        	//confirm we found a sensor, stop search
    		StopAllTimers();
    		timer8.cancel();
    		timer9.cancel();
            // In normal mode the open port moves to the tool; in simulate mode the tool is told to
            // simulate and no port is passed on.
            if (!simulateRights)
            {
                SerialPortHandler serialPort = closeCOMPortBeforeStartingTool();
            	tool.setSerialPortHandler(serialPort);
           }else
                tool.SimulateTool(simulateRights);

            //showing the  version number of the tools
        	tool.setToolVersionNumber(VersionNumberString);
        	// Closing the tool disposes only its window, so this scanner keeps running.
        	tool.setDefaultCloseOperation(HBDXNew.DISPOSE_ON_CLOSE);

        	// Rights read from prod.txt in initialize are passed on to every tool.
        	tool.logInAsAdministrator(administratorRights);
        	tool.bootloaderEnabling(HBDF_MK2_bootlaoderRights);
            tool.autoUpdateSettings(WithoutAutomaticallyUpdate);
        	tool.addWindowListener(new WindowAdapter()
        	        {
        	                	@Override
								public void windowClosed( WindowEvent e )
        	                {
                                // On close in normal mode the port comes back. If the tool still
                                // sees the sensor it was opened for, the port is closed and the
                                // list refreshed. Otherwise sensorToolID takes the ID the tool
                                // saw, so the poll 100 ms later opens the matching tool on the
                                // same port.
                                if (!simulateRights)
                                {
                                   serialPortHandler = tool.getSerialPortHandler();
                            		if (tool.getConnectedSensorID() != 0 && tool.getConnectedSensorID() == tool.getMySensorId())
                            		{
                                		closeCOMPort();

                            		} else {
                            			// keep com port working
                            			sensorToolID = tool.getConnectedSensorID();
                            		}

                                    TimerToDo(100, 1);
                                }
                                else
                                    simulateRights=false;
        	                }
        	        });
        	// Activates the configured tool window.
        	tool.activate();
        }else{
        	// No known ID yet, so polling continues every 200 ms.
        	TimerToDo(200, 1);
        }
        // Each value is consumed or discarded on every poll; 0x0F0F matches no case, so only an ID
        // stored after this point and before the next poll opens a tool.
        sensorToolID=0x0F0F;
    }
}

    class Timer2ToDoTask extends TimerTask {
            @Override
			public void run() {
        // Each task cancels its own Timer first so that Timer's background thread ends after this
        // single run.
        timer2.cancel();
        // Rebuilds and sends a fresh request frame.
        GetReadyToSendTheConfiguration();
            }
    }

    class Timer3ToDoTask extends TimerTask {
            @Override
			public void run() {
        timer3.cancel();
        // Writes the full request frame prepared 40 ms earlier.
        SendGetConfiguration();
            }
    }

    // NoReply
    class Timer4ToDoTask extends TimerTask {
            @Override
			public void run() {

    	// The 350 ms passed without a reply being stopped, so the scan moves on one second later
    	// through Timer9.
    	timer4.cancel();

    	TimerToDo(1000, 9);
        }
    }

    // UART communication timer
    class Timer5ToDoTask extends TimerTask {
            @Override
			public void run() {
                // Fires after 50 ms without a received byte and drops any partial frame;
                // resetUartStateMachine also cancels this Timer.
                resetUartStateMachine();
            }
    }


    // check for updates
    class Timer6ToDoTask extends TimerTask {
            @Override
			public void run() {
        timer6.cancel();
    			try {
    				// If the main package is not newer and administratorRights is set, the
    				// production package is checked as well. An exception is printed and ends the
    				// check.
    				String fileToCheck = "https://www.acme-sensors.example/images/tools/Acme_Tool_Setup.zip";

                    // With either Graphics flag, the same alternate package is checked.
                    if (Graphics.HansenGraphics)
                        fileToCheck = "https://www.acme-sensors.example/images/tools/Globex_Tool_Setup_en.zip";
                    if (Graphics.HansenGraphics_en)
                        fileToCheck = "https://www.acme-sensors.example/images/tools/Globex_Tool_Setup_en.zip";

    				if (!checkUpdate(fileToCheck))
    				{
    					if (administratorRights)
    					{
        					fileToCheck = "https://www.acme-sensors.example/images/tools/Acme_Tool_Setup_Production.zip";
        					checkUpdate(fileToCheck);

    					}
    				}

    			} catch (Exception e1) {
    				e1.printStackTrace();
    			}

                // Set only after the installer has been started, so the program ends one second
                // later.
                if (CloseFrameBecauseWeUpgrade)
                {
                        // the one close the app
                    TimerToDo(1000, 7);

                }
            }
    }

    // 1 sek delay
    class Timer7ToDoTask extends TimerTask {
            @Override
			public void run() {
        timer7.cancel();

                    // The batch file is deleted before exit. Status 128 ends the whole JVM,
                    // closing any open tool windows with it.
                    String AbsolutePath = System.getProperty("user.home");
                    AbsolutePath = AbsolutePath + "\\Downloads\\";

                    String deleteFileNameBat =AbsolutePath+"InstallExeWithBatFile.bat";
                    File file2 = new File(deleteFileNameBat);


                     file2.delete();
                     System.exit(128);
            }
    }
    // 1 sek delay
    class Timer8ToDoTask extends TimerTask {
    	@Override
		public void run() {
    		// Starts a scan round. Setting automaticSearchForSensor before closeCOMPort makes the
    		// port relisting call checkIsSensorIsConnected on the Swing thread.
    		timer8.cancel();
    		automaticSearchForSensor=true;
    		closeCOMPort();


    	}
    }


    // 1 sek delay
    class Timer9ToDoTask extends TimerTask {
    	@Override
		public void run() {
    			timer9.cancel();
    			// Reached after a no-reply timeout: moves to the next port in the list and tries
    			// it.
    			countCOMPortNumber++;
    			checkIsSensorIsConnected();

    	}
    }


    /**
     * Tries the port at countCOMPortNumber. A previous handler is disconnected, and a new one gets
     * the UART callback; on success a request frame is sent and the Timer1 poll started. Past the
     * last port the index wraps to 0 and Timer8 relists the ports one second later, so scanning
     * repeats until stopped.
     */
    private void checkIsSensorIsConnected() {
        Object selectedItem;

        int numberOfCOMPorts = jComboBoxIDNumber.getItemCount();

        if (countCOMPortNumber < numberOfCOMPorts)
        {
            // try to connect to this com port

            // Retrieve the selected combo box COM Port, to get the desired com port to connect to.
            selectedItem = jComboBoxIDNumber.getItemAt(countCOMPortNumber);

            // Did we find a com port selected?
             if (selectedItem != null)
             {
            	 // Releases the handler of the previous port before a new one is opened.
            	 if (serialPortHandler != null)
                 {
            		 serialPortHandler.disconnect();
            		 serialPortHandler.setCallBack(null);
            		 serialPortHandler = null;
             	}

            	 serialPortHandler = new SerialPortHandler();
            	 serialPortHandler.setCallBack(Callback);

             try {     // Connect to the selected com port.
                       if (serialPortHandler.connect(selectedItem.toString())) {
                       markCommActive();
                       // Creating and cancelling timers 2 to 5 leaves them ready for cancel()
                       // calls before the request is sent.
                       StartAllTimers();
                       StopAllTimers();

                       GetReadyToSendTheConfiguration();

                       }
                       else
                       {  //Fail to connect, give notice using JOptionPane
                           // A port that cannot be opened leaves no handler behind; the user sees
                           // an error dialog.
                           serialPortHandler.setCallBack(null);
                            serialPortHandler = null;
                            JOptionPane.showMessageDialog(null, "Can't open the selected COM port", "alert", JOptionPane.ERROR_MESSAGE);
                       }
                        // Scheduled after both a successful and a failed connect; the poll opens a
                        // tool only once the callback has stored a known ID.
                        TimerToDo(200, 1);
             } catch (Exception e1) {
                            // Fail to open serial port
                             e1.printStackTrace();

                            JOptionPane.showMessageDialog(null, "Can't open the selected COM port", "alert", JOptionPane.ERROR_MESSAGE);
             }
             }
         }else{
         // Have check for connection of all com ports, none found
         countCOMPortNumber=0;
         // also restart this count
         TimerToDo(1000, 8);
         }

	}



    /**
     * Styled text panes of the About tab, used when HansenGraphics is false; each is built once by
     * its getter.
     */
    private JTextPane textPane = null;
    private JTextPane textPane_1 = null;
    private JTextPane textPane_3 = null;
    private JTextPane textPane_5 = null;
    private JTextPane textPane_6 = null;
	/**
	 * Simulate-tab buttons; each stores a sensor ID and triggers Timer1, and most are shown or
	 * hidden together by setSimulatingToolsVisible.
	 */
	private JButton startDXToolButton;
	private JButton startCPToolButton;
	private JButton startDFToolButton;
	private JButton startGS_NH3ToolButton;
	private JButton startLCToolButton;
	private JButton startLTWireToolButton;
	private JButton startMSToolButton;
	private JButton startOCToolButton;
	private JButton startHBSR_SSRToolButton;
	private JButton StartHBTSTool_Button;
	private JButton StartHBDF_MK2Tool_Button;
	private JPanel jPanelLogging = null;
    private JButton StartUnicapToolButton;
	private int year;
	/**
	 * Single HTML pane used on the About tab when HansenGraphics is true.
	 */
	private JTextPane textPaneHansen=null;

    /**
     * This method initializes textPane
     *
     * @return javax.swing.JTextPane
     */
    private JTextPane getTextPane() {
            // Web link pane of the About tab. Its styles are registered once, and both its text
            // and its click action exist only without HansenGraphics.
            if (textPane == null) {
                    textPane = new JTextPane();
                    textPane.setEditable(false);
                    textPane.setBounds(12, 125, 337, 20);

                    //  Create a document with attributes
            		StyledDocument doc = textPane.getStyledDocument();

            		textPane.addMouseListener(new MouseAdapter() {

                            @Override
							public void mousePressed(MouseEvent evt) {
        						Desktop desktop = Desktop.getDesktop();
        						URI uri = null;

                                if (!Graphics.HansenGraphics) {

                                    try {
                                        uri = new URI("http://www.acme-sensors.example");

                                    } catch (URISyntaxException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        desktop.browse(uri);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                    });


            		Style def = StyleContext.getDefaultStyleContext().getStyle(
            			StyleContext.DEFAULT_STYLE);
            		Style regular = doc.addStyle("regular", def);
            		Style italic = doc.addStyle("italic", regular);
            		StyleConstants.setItalic(italic, true);


            		Style bold = doc.addStyle("bold", regular);
            		StyleConstants.setBold(bold, true);

            		Style italicBold = doc.addStyle("italicBold", italic);
            		StyleConstants.setBold(italicBold, true);

            		Style small = doc.addStyle("small", regular);
            		StyleConstants.setFontSize(small, 10);

            		Style large = doc.addStyle("large", regular);
            		StyleConstants.setFontSize(large, 16);

            		Style HeadLine1 = doc.addStyle("large", bold);
            		StyleConstants.setFontSize(HeadLine1, 16);

            		Style superscript =doc.addStyle("superscript", regular);
            		StyleConstants.setSuperscript(superscript, true);


            		Style highlight = doc.addStyle("highlight", regular);
            		StyleConstants.setForeground(highlight, Color.blue);


            		// Insert the initial text
            		try {

                        // Without this text the pane stays empty, and its click handler does
                        // nothing under the same flag.
                        if (!Graphics.HansenGraphics)
                        {
                            int ln = doc.getLength();
                            doc.insertString(0, " Visit http: ", regular);
                            ln = doc.getLength();
                            doc.insertString(ln, "www.acme-sensors.example\n\n", highlight);
                        }
            		} catch (BadLocationException e) {
            			e.printStackTrace();
            		}


            }
            return textPane;
    }






    /**
     * This method initializes textPane_1
     *
     * @return javax.swing.JTextPane
     */
    private JTextPane getTextPane_1() {
            // Contact pane of the About tab; a click opens the default mail client with an address
            // chosen by the Graphics flags.
            if (textPane_1 == null) {
                    textPane_1 = new JTextPane();
                    textPane_1.setEditable(false);
                    textPane_1.setBounds(12, 179, 337, 20);

                    //  Create a document with attributes
            		StyledDocument doc = textPane_1.getStyledDocument();

                    textPane_1.addMouseListener(new MouseAdapter() {

                            @Override
							public void mousePressed(MouseEvent evt) {
		        					Desktop desktop = Desktop.getDesktop();

		        					try {
                                        // The default address is replaced with HansenGraphics and
                                        // replaced again when HansenGraphics_en is also set.
                                        String message="mailto:support@acme-sensors.example?subject=PC%20tool";
                                        if (Graphics.HansenGraphics) {
		        								message = "mailto:contact1@globex.example?subject=PC%20tool";
                                            if (Graphics.HansenGraphics_en)
		        								message = "mailto:support@globex.example?subject=PC%20tool";
                                        }
                                       	URI uri = URI.create(message);

			        					desktop.mail(uri ); // create the email message
									} catch ( IOException e) {
									e.printStackTrace();
									}
                        }
                    });


            		Style def = StyleContext.getDefaultStyleContext().getStyle(
            			StyleContext.DEFAULT_STYLE);
            		Style regular = doc.addStyle("regular", def);
            		Style italic = doc.addStyle("italic", regular);
            		StyleConstants.setItalic(italic, true);


            		Style bold = doc.addStyle("bold", regular);
            		StyleConstants.setBold(bold, true);

            		Style italicBold = doc.addStyle("italicBold", italic);
            		StyleConstants.setBold(italicBold, true);

            		Style small = doc.addStyle("small", regular);
            		StyleConstants.setFontSize(small, 10);

            		Style large = doc.addStyle("large", regular);
            		StyleConstants.setFontSize(large, 16);

            		Style HeadLine1 = doc.addStyle("large", bold);
            		StyleConstants.setFontSize(HeadLine1, 16);

            		Style superscript =doc.addStyle("superscript", regular);
            		StyleConstants.setSuperscript(superscript, true);

            		Style highlight = doc.addStyle("highlight", regular);
            		StyleConstants.setForeground(highlight, Color.blue);


            		// Insert the initial text
            		try {

                        // The addresses shown follow the same flag order as the mail link above.
                        if (Graphics.HansenGraphics)
                        {
                            if (Graphics.HansenGraphics_en){
                                int ln = doc.getLength();
                                doc.insertString(ln, " support@globex.example", highlight);
                                ln = doc.getLength();
                                doc.insertString(ln, " sales@globex.example", highlight);
                            }else{

                                int ln = doc.getLength();
                                doc.insertString(ln, " contact1@globex.example +86 00000000001 ", highlight);

                                ln = doc.getLength();
                                doc.insertString(ln, " contact2@globex.example +86 00000000002 ", highlight);
                            }

                        }else{
                            int ln = doc.getLength();
                            doc.insertString(ln, " support@acme-sensors.example", highlight);
                        }

            		} catch (BadLocationException e) {
            			e.printStackTrace();
            		}

            }
            return textPane_1;
    }



    /**
     * This method initializes textPane_3
     *
     * @return javax.swing.JTextPane
     */
    private JTextPane getTextPane_3() {
            // Fixed heading pane placed between the link pane and the contact pane by its bounds.
            if (textPane_3 == null) {
                    textPane_3 = new JTextPane();
                    textPane_3.setEditable(false);
                    textPane_3.setBounds(12, 145, 337, 40);
                    //  Create a document with attributes
                    StyledDocument doc = textPane_3.getStyledDocument();

            		Style def = StyleContext.getDefaultStyleContext().getStyle(
            			StyleContext.DEFAULT_STYLE);
            		Style regular = doc.addStyle("regular", def);
            		Style italic = doc.addStyle("italic", regular);
            		StyleConstants.setItalic(italic, true);


            		Style bold = doc.addStyle("bold", regular);
            		StyleConstants.setBold(bold, true);

            		Style italicBold = doc.addStyle("italicBold", italic);
            		StyleConstants.setBold(italicBold, true);

            		Style small = doc.addStyle("small", regular);
            		StyleConstants.setFontSize(small, 10);

            		Style large = doc.addStyle("large", regular);
            		StyleConstants.setFontSize(large, 16);

            		Style HeadLine1 = doc.addStyle("large", bold);
            		StyleConstants.setFontSize(HeadLine1, 16);

            		Style superscript =doc.addStyle("superscript", regular);
            		StyleConstants.setSuperscript(superscript, true);

            		Style highlight = doc.addStyle("highlight", regular);
            		StyleConstants.setForeground(highlight, Color.blue);

            		// Insert the initial text
            		try {
                        doc.insertString(0, "\n For any questions relating to this software please contact\n", regular);

            		} catch (BadLocationException e) {
            			e.printStackTrace();
            		}


            }
            return textPane_3;
    }



    /**
     * This method initializes textPane_5
     *
     * @return javax.swing.JTextPane
     */
    private JTextPane getTextPane_5() {
            // Slogan pane, filled only without HansenGraphics.
            if (textPane_5 == null) {
                    textPane_5 = new JTextPane();
                    textPane_5.setEditable(false);
                    textPane_5.setBounds(12, 197, 337, 69);

                    //  Create a document with attributes
            		StyledDocument doc = textPane_5.getStyledDocument();

            		Style def = StyleContext.getDefaultStyleContext().getStyle(
            			StyleContext.DEFAULT_STYLE);
            		Style regular = doc.addStyle("regular", def);
            		Style italic = doc.addStyle("italic", regular);
            		StyleConstants.setItalic(italic, true);


            		Style bold = doc.addStyle("bold", regular);
            		StyleConstants.setBold(bold, true);

            		Style italicBold = doc.addStyle("italicBold", italic);
            		StyleConstants.setBold(italicBold, true);

            		Style small = doc.addStyle("small", regular);
            		StyleConstants.setFontSize(small, 10);

            		Style large = doc.addStyle("large", regular);
            		StyleConstants.setFontSize(large, 16);

            		Style HeadLine1 = doc.addStyle("large", bold);
            		StyleConstants.setFontSize(HeadLine1, 16);

            		Style superscript =doc.addStyle("superscript", regular);
            		StyleConstants.setSuperscript(superscript, true);


            		Style highlight = doc.addStyle("highlight", regular);
            		StyleConstants.setBackground(highlight, Color.yellow);


            		// Insert the initial text
            		try {

                        if (!Graphics.HansenGraphics){
                            int ln = doc.getLength();
                            doc.insertString(ln, "\n\n Acme Sensors - we increase uptime and efficiency in the\n"+
                                    " industrial refrigeration industry.\n", italicBold);
                        }
            		} catch (BadLocationException e) {
            			e.printStackTrace();
            		}


            }
            return textPane_5;
    }



    /**
     * This method initializes textPane_6
     *
     * @return javax.swing.JTextPane
     */
    private JTextPane getTextPane_6() {
            if (textPane_6 == null) {
                    textPane_6 = new JTextPane();
                    textPane_6.setEditable(false);
                    textPane_6.setBounds(12, 17, 337, 110);

                    //  Create a document with attributes
            		StyledDocument doc = textPane_6.getStyledDocument();

            		Style def = StyleContext.getDefaultStyleContext().getStyle(
            			StyleContext.DEFAULT_STYLE);
            		Style regular = doc.addStyle("regular", def);
            		Style italic = doc.addStyle("italic", regular);
            		StyleConstants.setItalic(italic, true);


            		Style bold = doc.addStyle("bold", regular);
            		StyleConstants.setBold(bold, true);

            		Style italicBold = doc.addStyle("italicBold", italic);
            		StyleConstants.setBold(italicBold, true);

            		Style small = doc.addStyle("small", regular);
            		StyleConstants.setFontSize(small, 10);

            		Style large = doc.addStyle("large", regular);
            		StyleConstants.setFontSize(large, 16);

            		Style HeadLine1 = doc.addStyle("large", bold);
            		StyleConstants.setFontSize(HeadLine1, 16);

            		Style superscript =doc.addStyle("superscript", regular);
            		StyleConstants.setSuperscript(superscript, true);


            		Style highlight = doc.addStyle("highlight", regular);
            		StyleConstants.setBackground(highlight, Color.yellow);


            		// Insert the initial text
            		try {
            			int ln = doc.getLength();

                    // The heading line is left out with HansenGraphics; the version and build
                    // lines are always added.
                    if (!Graphics.HansenGraphics)
                    	doc.insertString(ln, " Software by Acme Sensors Ltd\n\n", HeadLine1);

                        ln = doc.getLength();
                        doc.insertString(ln, " Version : " + VersionNumberString+"\n", regular);
                        ln = doc.getLength();
                        doc.insertString(ln, " Built: " + builtDate+"\n", regular);

                        int copyrightYear=year;
                        ln = doc.getLength();
                        doc.insertString(ln, " (c) Copyright by Acme Sensors Ltd, 2011-"+
                        copyrightYear +".\n", regular);

            		} catch (BadLocationException e) {
            			e.printStackTrace();
            		}


            }
            return textPane_6;
    }

	/**
	 * Empty override; administrator rights are handed to each tool in Timer1 instead.
	 */
	@Override
	protected void enableAdministratorRights(boolean adminAllowed) {

	}

	/**
	 * Empty override; bootloader rights are handed to each tool in Timer1 instead.
	 */
	@Override
	protected void enableBootloaderRights(boolean bootloadAllowed) {

	}

	/**
	 * Empty override; nothing runs here on activation.
	 */
	@Override
	protected void onActivate() {

	}

	/**
     * This method initializes startDXToolButton
     *
     * @return javax.swing.JButton
     */
    private JButton getStartDXToolButton() {
            // Each simulate button stores its sensor ID and, only while simulateRights is false,
            // sets it and schedules Timer1 100 ms later. Clicks while simulateRights is already
            // true only change sensorToolID.
            if (startDXToolButton == null) {
            	startDXToolButton = new JButton();
            	startDXToolButton.setBounds(new Rectangle(12, 181, 138, 26));
            	startDXToolButton.setToolTipText("Starting PC tool without a sensor enabled");
            	startDXToolButton.setText("HBX tool");
            	startDXToolButton.setEnabled(true);
            	startDXToolButton.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {

		            		// Timer1 maps 0x8060 to HBDXNew with mySensorId 0x8060.
		            		sensorToolID = 0x8060;
		            		if (!simulateRights){
		            		simulateRights = true;
		            		TimerToDo(100, 1);
		            		}
						}
					});


            }
            return startDXToolButton;
    }


    /**
     * This method initializes startCPToolButton
     *
     * @return javax.swing.JButton
     */
    private JButton getStartCPToolButton() {
            // Simulates the sensor with ID 0x8070, which Timer1 maps to HBCP.
            if (startCPToolButton == null) {
            	startCPToolButton = new JButton();
            	startCPToolButton.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							sensorToolID = 0x8070;
		            		if (!simulateRights){
		            			simulateRights = true;
		            			TimerToDo(100, 1);
		            		}
						}
					});

            	startCPToolButton.setToolTipText("Starting PC tool without any sensor enabled");
            	startCPToolButton.setText("HBCP tool");
            	startCPToolButton.setEnabled(true);
            	startCPToolButton.setBounds(new Rectangle(12, 69, 138, 26));

            }
            return startCPToolButton;
    }

    /**
     * This method initializes startDFToolButton
     *
     * @return javax.swing.JButton
     */
    private JButton getStartDFToolButton() {
            // Simulates the sensor with ID 0x8080, which Timer1 maps to HBDF.
            if (startDFToolButton == null) {
            	startDFToolButton = new JButton();
            	startDFToolButton.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {

							sensorToolID = 0x8080;
		            		if (!simulateRights){
		            			simulateRights = true;
		            			TimerToDo(100, 1);
		                }
						}
					});

            	startDFToolButton.setToolTipText("Starting PC tool without any sensor enabled");
            	startDFToolButton.setText("HBDF MK 1 tool");
            	startDFToolButton.setEnabled(true);
            	startDFToolButton.setBounds(new Rectangle(12, 143, 138, 26));

            }
            return startDFToolButton;
    }

    /**
     * This method initializes startGS_NH3ToolButton
     *
     * @return javax.swing.JButton
     */
    private JButton getStartGS_NH3ToolButton() {
            // Simulates the sensor with ID 0x7000, which Timer1 maps to HBGS_NH3.
            if (startGS_NH3ToolButton == null) {
            	startGS_NH3ToolButton = new JButton();
            	startGS_NH3ToolButton.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							sensorToolID = 0x7000;
		            		if (!simulateRights){
		            			simulateRights = true;
		            			TimerToDo(100, 1);
		            		}

						}
					});



            	startGS_NH3ToolButton.setToolTipText("Starting PC tool without any sensor enabled");
            	startGS_NH3ToolButton.setText("HBGS tool");
            	startGS_NH3ToolButton.setEnabled(true);
            	startGS_NH3ToolButton.setBounds(new Rectangle(12, 329, 138, 26));

            }
            return startGS_NH3ToolButton;
    }



    /**
     * This method initializes startLCToolButton
     *
     * @return javax.swing.JButton
     */
    private JButton getStartLCToolButton() {
            // Simulates the sensor with ID 0x8030, which Timer1 maps to HBLC with mySensorId
            // 0x8030.
            if (startLCToolButton == null) {
            	startLCToolButton = new JButton();
            	startLCToolButton.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							sensorToolID = 0x8030;
		            		if (!simulateRights){
		            			simulateRights = true;
		            			TimerToDo(100, 1);
		            		}

						}
					});

            	startLCToolButton.setToolTipText("Starting PC tool without any sensor enabled");
            	startLCToolButton.setText("HBLC/LT tool");
            	// Only the caption changes in the _en build; the ID stays the same.
            	if (Graphics.HansenGraphics_en)
            		startLCToolButton.setText("WLT tool");

            	startLCToolButton.setEnabled(true);
            	startLCToolButton.setBounds(new Rectangle(12, 32, 138, 26));

            }
            return startLCToolButton;
    }

    private JButton getStartLTWireToolButton() {
        // Created disabled and hidden; 0x8090 maps to HBLC with mySensorId 0x8090.
        if (startLTWireToolButton == null) {
        	startLTWireToolButton = new JButton();
        	startLTWireToolButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						sensorToolID = 0x8090;
		                	if (!simulateRights){
		        			simulateRights = true;
		        			TimerToDo(100, 1);
		        		}

					}
				});

        	startLTWireToolButton.setToolTipText("Starting PC tool without any sensor enabled");
        	startLTWireToolButton.setText("HBLT-Wire tool");
        	startLTWireToolButton.setEnabled(false);
        	startLTWireToolButton.setVisible(false);
        	startLTWireToolButton.setBounds(new Rectangle(174, 180, 138, 26));
        }
        return startLTWireToolButton;
}


    /**
     * This method initializes startMSToolButton
     *
     * @return javax.swing.JButton
     */
    private JButton getStartMSToolButton() {
            // Created hidden, in the same rectangle as the Unicap button; 0x8020 maps to
            // HBMSTester2.
            if (startMSToolButton == null) {
            	startMSToolButton = new JButton();
            	startMSToolButton.setVisible(false);
            	startMSToolButton.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							sensorToolID = 0x8020;
		                	if (!simulateRights){
		                		simulateRights = true;
		                		TimerToDo(100, 1);
		                	}

						}
					});

            	startMSToolButton.setToolTipText("Starting PC tool without any sensor enabled");
            	startMSToolButton.setText("HBCT tool");
            	startMSToolButton.setEnabled(true);
            	startMSToolButton.setBounds(new Rectangle(12, 366, 138, 26));

            }
            return startMSToolButton;
    }

    /**
     * This method initializes startOCToolButton
     *
     * @return javax.swing.JButton
     */
    private JButton getStartOCToolButton() {
            // Simulates the sensor with ID 0x8000, which Timer1 maps to HBOC.
            if (startOCToolButton == null) {
            	startOCToolButton = new JButton();
            	startOCToolButton.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							sensorToolID = 0x8000;
		                	if (!simulateRights){
		                		simulateRights = true;
		                		TimerToDo(100, 1);
		                	}
						}
					});

            	startOCToolButton.setToolTipText("Starting PC tool without any sensor enabled");
            	startOCToolButton.setText("HBOC tool");
            	startOCToolButton.setEnabled(true);
            	startOCToolButton.setBounds(new Rectangle(12, 218, 138, 26));

            }
            return startOCToolButton;
    }



    /**
     * This method initializes startHBSR_SSRToolButton
     *
     * @return javax.swing.JButton
     */
    private JButton getStartHBSR_SSRToolButton() {
            // Simulates the sensor with ID 0x8050, which Timer1 maps to HBSR_SSR_IP.
            if (startHBSR_SSRToolButton == null) {
            	startHBSR_SSRToolButton = new JButton();
            	startHBSR_SSRToolButton.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							sensorToolID = 0x8050;
		                	if (!simulateRights){
		                		simulateRights = true;
		                		TimerToDo(100, 1);
		                	}

						}
					});

            	startHBSR_SSRToolButton.setToolTipText("Starting PC tool without any sensor enabled");
            	startHBSR_SSRToolButton.setText("HBSR-SSR-IP tool");
            	startHBSR_SSRToolButton.setEnabled(true);
            	startHBSR_SSRToolButton.setBounds(new Rectangle(12, 255, 138, 26));

            }
            return startHBSR_SSRToolButton;
    }


    /**
     * This method initializes StartHBTSTool_Button
     *
     * @return javax.swing.JButton
     */
    private JButton getStartHBTSTool_Button() {
            // Simulates the sensor with ID 0x8010, which Timer1 maps to HBTS.
            if (StartHBTSTool_Button  == null) {
            	StartHBTSTool_Button  = new JButton();
            	StartHBTSTool_Button.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							sensorToolID = 0x8010;
		                	if (!simulateRights){
		                		simulateRights = true;
		                		TimerToDo(100, 1);
		                	}

						}
					});

            	StartHBTSTool_Button .setToolTipText("Starting PC tool without any sensor enabled");
            	StartHBTSTool_Button .setText("HBTS tool");
            	StartHBTSTool_Button .setEnabled(true);
            	StartHBTSTool_Button .setBounds(new Rectangle(12, 292, 138, 26));

            }
            return StartHBTSTool_Button;
    }

    /**
     * This method initializes StartHBDF_MK2Tool_Button
     *
     * @return javax.swing.JButton
     */
    private JButton getStartHBDF_MK2Tool_Button() {
            // Simulates the sensor with ID 0x8005, which Timer1 maps to HBDF_MK2.
            if (StartHBDF_MK2Tool_Button  == null) {
            	StartHBDF_MK2Tool_Button  = new JButton();
            	StartHBDF_MK2Tool_Button.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							sensorToolID = 0x8005;
		                	if (!simulateRights){
		                		simulateRights = true;
		                		TimerToDo(100, 1);
		                	}

						}
					});

            	StartHBDF_MK2Tool_Button.setToolTipText("Starting PC tool without any sensor enabled");
            	StartHBDF_MK2Tool_Button.setText("HBDF MK2 tool");
            	StartHBDF_MK2Tool_Button.setEnabled(true);
            	StartHBDF_MK2Tool_Button.setBounds(new Rectangle(12, 106, 138, 26));

            }
            return StartHBDF_MK2Tool_Button;
    }


    /**
     * This method initializes StartUnicapToolButton
     *
     * @return javax.swing.JButton
     */
    private JButton getStartUnicapTool() {
            // Simulates the sensor with ID 0x80C0, which Timer1 maps to HBUNICAP_SW; it shares its
            // rectangle with the hidden MS button.
            if (StartUnicapToolButton == null) {
                StartUnicapToolButton = new JButton();
                StartUnicapToolButton.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
                            sensorToolID = 0x80C0;
		                	if (!simulateRights){
		                		simulateRights = true;
		                		TimerToDo(100, 1);
		                  }

						}
					});

                StartUnicapToolButton.setToolTipText("Starting PC tool without any sensor enabled");
                StartUnicapToolButton.setText("HB UNICAP tool");
                StartUnicapToolButton.setEnabled(true);
                StartUnicapToolButton.setBounds(new Rectangle(12, 366, 138, 26));

            }
            return StartUnicapToolButton;
    }

    /**
     * Empty override; the auto-update setting is handed to each tool in Timer1 instead.
     */
    @Override
    protected void autoUpdateRights(boolean autoUpdate) {
    }

}
