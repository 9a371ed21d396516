package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import dk.pelnebex.tools.ui.Graphics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.util.Timer;
import java.util.TimerTask;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.StyledDocument;

public class HBDF_MK2 extends HBToolBase {
	
	String AbsolutePath;
	String ConfigurationFilePath;
	
	boolean LogMeasurement;
	int LogCounter;
	String LogFilePath;
	File LogFile;
	
    private javax.swing.JPanel jContentPane = null;
    private javax.swing.JPanel jPanel = null;
    private javax.swing.JPanel commandPanel = null;
    private javax.swing.JTabbedPane jTabbedPane = null;
    private javax.swing.JPanel jPanel6 = null;
    private javax.swing.JPanel jPanel9 = null;
    private javax.swing.JPanel jPanel10 = null;
	private JTextField jTextPaneDefrostStart = null;
	private JButton jButton3 = null;
	
	private JTextField jTextPaneChangeFilterTimeConst = null;
	private JCheckBox jDefrostStartCheckBox = null;
	
	boolean ShowConfigurationSelected = false;
	int countDownForSync = 0;
	
	boolean FilterTimeConstSelected = false;
	boolean DefrostMaxTimeConstSelected = false;
	boolean SelectedCalFunction = true;
	boolean CalFunctionSelected = false;
	
	boolean ApplicationTypeSelected = false;
	int SelectedApplicationType = 0;
	boolean SelectedStart_Stop_Mode = false;
	boolean SelectedOnlyRunningWithmA = false;
	
	boolean StartStopModeSelected = false;
	boolean RunWithmAOnlyModeSelected = false;
	
	
	private JCheckBox jFilterTimeConstCheckBox = null;	

	private JLabel jLabelPicture = null;
	private JLabel jLabelPicture1 = null;
	private JLabel jLabelPicture2 = null;
	
	private JComboBox<String> jComboBoxCalFunction = null;
	private JCheckBox jCalFunctionCheckBox = null;
	private Color DefaultColor = new Color(255); 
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
	boolean FadeoutSendButtonSettingDistFins = false;
	boolean FadeoutSendButtonSensorDelay = false;
	boolean FadeoutSendButtonDefrostMaxTimeDelay = false;
	boolean FadeoutSendButtonFilterConstant = false;
	
	
    FileInputStream fis = null; 
    BufferedReader inputReader = null;
    BufferedWriter outputWriter = null;
    boolean FileSelected = false;
    
    /**
     * Receive and bootload buffers share this 512-byte size.
     */
    final int PayloadDataSize = 512;
    byte[] BootloadData = new byte[PayloadDataSize];
    int dataCount = 0;
    int BootloadChecksum = 0;
    boolean ReadFileFinish = true;
        
    int sequenceNumber = 0;
    int receivedSequenceNumber = 0;
    int BytesSend = 0;
    
    int sequenceNumberFailCounter = 0;
    int sequenceNumberKeepAliveCounter = 0;
    int sequenceNumberRetriesFailCounter = 0;
    int outputStreamFailCounter = 0;
    int gOutputStreamFailNumber = 2;
    int unknownFailCounter = 0;
    
    final int gUnknownSensorFailCounter_c = 2;
    final int gDefaultMissingResponse_c = 2;
    
    int missingResponse = gDefaultMissingResponse_c; 
    
    final int SensorIDInitial_c = 1;
    final int WAIT_STX = 0;
    final int GET_SENSOR_ID = WAIT_STX + 1;
    final int GET_PAYLOAD_LENGHT = GET_SENSOR_ID + 1;
    final int GET_DATA = GET_PAYLOAD_LENGHT + 1;
    final int VALIDATE_CHECKSUM = GET_DATA + 1;
    
    int RecieveMsgState = WAIT_STX;
    int payloadUartLenght = 0;
    int dataCounter = 0;
    int checkSum = 0;
    int sensorIDCount = SensorIDInitial_c;
    int sensorID = 0;
	int gSensorVersion = 0;
    
    byte[] payloadData = new byte[PayloadDataSize];
     
    final int FLASH_PAGE_SIZE = 128;
    
    int PublicZeroCalibration = 0;
    int PublicSPANCalibration = 0;
    int PublicMAXCalibration = 0;
    int PublicCapacitanceValue = 0;
    
    private JProgressBar jProgressBarProcent = null;
    int progressProcentCount = 0;
    int progressProcentDirection = 0;
    
	private JTextPane BootloadtextPane = null;
    private StyledDocument BootloadDoc = null;

    boolean DefrostStartSelected = false;
    boolean DefrostStopTempSelected = false;
    boolean DefrostDisableTempSelected = false;
    boolean MaxRiseCoefSelected = false;
    boolean SensorDelaySelected = false;
    
    int NotForThisSensorCounter = 0;
    
    Byte[] serialMsg = new Byte[100];
    Byte[] serialGetConfMsg = new Byte[100];
    
    int payloadlength = 0;
    int Configpayloadlength = 0;
    
    boolean SendMaxCalPercent = false;
    boolean MakeItTo50Percent = false;
    
    boolean SendHBDXZeroAndSpanCalibrationValues = false;
	private JCheckBox SendZeroSpanValueCheckBox	= null;
    boolean SendZeroSpanCalSelected = false;
    boolean StartHBDXCalibration = false;
    int StartHBDXCalZeroOrMaxCal = 0;
	
	private JLabel TextMeasurementLength = null;
	boolean MeasurementLengthFunctionSelected = false;
	boolean DistBetweenFinsSeleceted = false;
	
	private JLabel OffsetCalibrateTemp = null;
	
	boolean offsetCalibrateFunctionSelected = false;
	boolean start4mACalFunctionSelected = false;
	boolean start20mACalFunctionSelected = false;
	boolean stopmACalFunctionSelected = false;
	boolean increasemAFunctionSelected = false;
	boolean decreasemAFunctionSelected = false;

    public HBDF_MK2() {
        // 32773 is the sensor id this tool handles; the receive callback compares incoming frames
        // against the same value.
        super(32773);
        
    	int time = javax.swing.ToolTipManager.sharedInstance().getInitialDelay();
    	// The value just read is overwritten; the tooltip initial delay is forced to 350 ms and
    	// the dismiss delay to 60 s.
    	time = 350;
    	javax.swing.ToolTipManager.sharedInstance().setInitialDelay(time);
    	
    	time = 60 * 1000;
    	javax.swing.ToolTipManager.sharedInstance().setDismissDelay(time);
       
        AbsolutePath = System.getProperty("user.dir");
        // The path is built with a backslash, so the config file is only found where that is the
        // path separator; the log path uses File.separator instead.
        ConfigurationFilePath = AbsolutePath + "\\prod.txt";
        
    	LogMeasurement = false;
    	LogCounter = 0;
    	LogFilePath = System.getProperty("user.dir") + File.separator + "Log.txt";
        LogFile = new File(LogFilePath);

    	offsetTempFunctionSelected = false;
    	
    	AdministratorRights = false;
    	
    	MakezeroAndSpancalculation = false;
    	
    	Atmega328PDevice = true;
    	
    	roundTempMinValue 		= null;
    	roundDisableTempValue	= null;
    	roundTempMaxValue 		= null;
    	
        Callback = new UartCallbackInterface () 
        {
            /**
             * Handle messages received on the serial port
             * <pre>
             * lengths: 0=STX(1), 1=Sensor id(2), 3=payloadLength(1), 4-N=payload, N+1=checksum(2)
             * </pre> 
             */
        	@Override
    		public void update(byte[] readBuffer, int length)
            {
        		int readBufIndex = 0;
        		
        		// Consumes the chunk one byte at a time; a frame may span several update calls, so
        		// all parse state lives in fields rather than locals.
        		while(length != 0)
        		{

                	// Each received byte re-arms the 50 ms inter-byte timeout on timer 7; if the
                	// line goes quiet mid-frame, Timer7ToDoTask resets the state machine so the
                	// next STX starts a fresh frame.
                	timer7.cancel();
        			
                	TimerToDo(50, 7);
                	
        			length--;
        			
            		switch(RecieveMsgState)
            		{
            			case WAIT_STX:
            				// A frame starts only on byte value 2 (STX); any other byte while
            				// waiting is dropped, and all per-frame counters are cleared here so a
            				// partial earlier frame cannot leak in.
            				if(readBuffer[readBufIndex] == 2)
            				{
            					RecieveMsgState = GET_SENSOR_ID;
            					payloadUartLenght = 0;
            					dataCounter = 0;
            					sensorIDCount = SensorIDInitial_c;
            					sensorID = 0;
            					checkSum = 0;
            				}		
            			break;
            		
            			case GET_SENSOR_ID:
            				// Java bytes are signed, so negative values are shifted back into
            				// 0..255 before use, e.g. byte -1 becomes 255.
            				if(readBuffer[readBufIndex] < 0)
            				{
            					int temp = 256 + readBuffer[readBufIndex];
            					// Every header and payload byte adds its 16-bit inverse to the
            					// running sum, kept to 16 bits; the STX byte is not included. For
            					// byte 0x05: 0x0005 ^ 0xFFFF = 0xFFFA.
            					checkSum += (temp) ^ 0xFFFF;
            				}
            				else
            				{
            					checkSum += readBuffer[readBufIndex] ^ 0xFFFF;
            				}
            				checkSum = checkSum & 0xFFFF;
            				int tempSens = readBuffer[readBufIndex];
            				
            				// The sensor id is two bytes, low byte first: with SensorIDInitial_c =
            				// 1 the first byte sets the low half and the second is shifted left by
            				// 8. Bytes 0x05, 0x80 give 0x8005 = 32773.
            				if(sensorIDCount-- != 0)
            				{
            					if(tempSens < 0)
            					{
                					sensorID = 256 + tempSens;
            					}
            					else
            					{
            						sensorID = tempSens;
            					}
            				}
            				else
            				{
            					if(tempSens < 0)
            					{
                					sensorID += (256 + tempSens) << 8;
            					}
            					else
            					{
            						sensorID += tempSens << 8;
            					}
            					sensorIDCount = SensorIDInitial_c;
            					RecieveMsgState = GET_PAYLOAD_LENGHT;
            				}
            			break;
                        	                        	                  	
            			case GET_PAYLOAD_LENGHT:
            				if(readBuffer[readBufIndex] < 0)
            				{
            					int temp = 256 + readBuffer[readBufIndex];
            					checkSum += (temp) ^ 0xFFFF;
            				}
            				else
            				{
            					checkSum += readBuffer[readBufIndex] ^ 0xFFFF;
            				}
            				checkSum = checkSum & 0xFFFF;
            				// The length byte is read unsigned, so 0..255 payload bytes are
            				// possible.
            				payloadUartLenght = readBuffer[readBufIndex] & 0xFF;
            				RecieveMsgState = GET_DATA;
            			break;
            			
            			case GET_DATA:
            				// Guards the 512-byte payloadData buffer; a length that would not
            				// leave room for the trailing checksum byte abandons the frame. With
            				// one length byte this can never trigger, since 255 < 510.
            				if(payloadUartLenght < payloadData.length - 2)
            				{
            					// Payload bytes are summed and stored while the countdown is
            					// non-zero. The next byte is the checksum low byte; it is stored
            					// at payloadData[dataCounter] without being summed.
            					if(payloadUartLenght-- != 0)
            					{
            						if(readBuffer[readBufIndex] < 0)
            						{
            							int temp = 256 + readBuffer[readBufIndex];
            							checkSum += (temp) ^ 0xFFFF;
            						}
            						else
            						{
            							checkSum += readBuffer[readBufIndex] ^ 0xFFFF;
            						}
            						checkSum = checkSum & 0xFFFF;
            						payloadData[dataCounter++] = readBuffer[readBufIndex];
            					}
            					else
            					{
            						// The checksum low byte is kept in the payload buffer just
            						// past the data, and VALIDATE_CHECKSUM reads it back from
            						// there.
            						payloadData[dataCounter] = readBuffer[readBufIndex];
            						RecieveMsgState = VALIDATE_CHECKSUM;
            					}				
            				}
            				else
            				{
            					//overflow
            					resetUartStateMachine();
            				}
            			break;
            			
            			case VALIDATE_CHECKSUM:
            				
            				int receivedChecksum = 0;
            				
            				// Rebuilds the received checksum little-endian: the stored low byte
            				// plus the current byte shifted left by 8.
            				if(payloadData[dataCounter] < 0)
            				{
           						int temp = payloadData[dataCounter];
           						temp = 256 + temp;
           						receivedChecksum = (temp);
               				}
               				else
                			{
               					receivedChecksum = payloadData[dataCounter];
                			}

               				if(readBuffer[readBufIndex] < 0)
               				{
               					int temp = readBuffer[readBufIndex];
               					temp = 256 + temp;
               					receivedChecksum += temp << 8;
               				}
               				else
                			{
               					receivedChecksum += readBuffer[readBufIndex] << 8;
                			}
            				
            				// On a checksum mismatch the frame is silently discarded. Either way
            				// the buffer is zeroed and the parser returns to WAIT_STX.
            				if(checkSum == receivedChecksum)
            				{
            					connectedSensorID = sensorID;
                            	timer7.cancel();
                            	
                				// Only a sensor with id 32773, the same value passed to the super
                				// constructor, is accepted; any other valid frame closes this
                				// window.
                				if(sensorID == 32773)
                				{
                					UpdateSettings();
                				}
                				else
                				{
                					closeFrame();
                				}
            				}	
            				
            				for(int x = 0; x < PayloadDataSize; x++)
            				{
            					payloadData[x]= 0x00;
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

        jPanelHBMSSettings1 = null;
        jPanelCommunicationSettings = null;
    	jOpenFileButton = null;
    	jUpgradeSoftware = null;
    	PackageSend = null;
    	jSaveFileButton = null;
    	jRestoreSettingButton = null;
    	SaveSettings = null;
    	RestoreSettings = null;
    	UpdateSucces = null;
    	BargrafIndication = null;
        
        SettingFileLoaded = false;
    	lblMaxRiseText = new JLabel("Maximum Rise %");
        
        initialize();
    }

    /**
     * This method initializes this
     */
    private void initialize() 
    {
    	int sizex = 1300;
    	int sizey = 721;
    	
    	// The presence of prod.txt in the working directory turns on administrator rights and
    	// keeps the wide 1300 px window; without it the window is narrowed to 805 px.
    	File cfgFile = new File(ConfigurationFilePath);
    	if(cfgFile.exists())
    	{
    		administratorRights = true;
    	}
    	else
    	{
    		sizex = 805;
    	}
    	
        setSize(sizex, sizey);
        setContentPane(getJContentPane());
        setTitle("HBDF MK2 Management configuration tool");
        setResizable(false);
        setIconImage(Graphics.Icon);
      
        
	    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
	    int w = this.getSize().width;
	    int h = this.getSize().height;
	    // Centres the fixed-size window on the primary screen.
	    int x = (dim.width - w) / 2;
	    int y = (dim.height - h) / 2;
	    this.setLocation(x, y);
	           
		enableAdministratorRights(false);
		enableBootloaderRights(false);
		
		// Captures the button's look-and-feel background so highlighted buttons can later be
		// restored to it. This must run after getJContentPane has created the button.
		DefaultColor = btnShowSensorSettings.getBackground();

		//show the automatic calibration fields
		SetAutoCal(true);
    }
    
    /**
     * Shows or hides the measurement-length and fin-distance rows together, as one group.
     */
    void SetAutoCal(boolean show)
    {
    	if(show)
    	{
    		// Visible
    		TextMeasurementLength.setVisible(true);
    		textFieldMeasurementLength.setVisible(true);
    		checkBoxMeasurementLength.setVisible(true);
    		
    		DistanceBetweenFins.setVisible(true);
    		DistBetweenFinsTextField.setVisible(true);
    		DistBetweenFinsCheckBox.setVisible(true);
    	}
    	else
    	{
    		// Invisible
    		TextMeasurementLength.setVisible(false);
    		textFieldMeasurementLength.setVisible(false);
    		checkBoxMeasurementLength.setVisible(false);
    		
    		DistanceBetweenFins.setVisible(false);
    		DistBetweenFinsTextField.setVisible(false);
    		DistBetweenFinsCheckBox.setVisible(false);
    	}
    }

    /**
     * This method initializes jContentPane
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        // Lazily built once; later calls return the same panel.
        if (jContentPane == null) {
            jContentPane = new JPanel();
            jContentPane.setLayout(new BorderLayout());
            jContentPane.add(this.getJPanel(), BorderLayout.CENTER);
        }
        return jContentPane;
    }

	class Timer0ToDoTask extends TimerTask 
	{ 
	    public void run() {
	    	// Each one-shot task cancels its own Timer before acting, which ends that timer's
	    	// thread; a new Timer must be created to schedule again.
	    	timer0.cancel(); //Terminate the timer thread
	    	SendTheMessage();
	    }
	}

	class Timer1ToDoTask extends TimerTask 
	{ 
	    public void run() {
	    	timer1.cancel(); //Terminate the timer thread
	    	SendWindowsCloseEvent();        	
	    }
	}

	class Timer2ToDoTask extends TimerTask 
	{ 
	    public void run() {
	    	timer2.cancel(); //Terminate the timer thread
	    	GetReadyToSendTheConfiguration();
	    }
	}
	
	class Timer3ToDoTask extends TimerTask 
	{ 
	    public void run() {
	    	timer3.cancel(); //Terminate the timer thread
	    	SendGetConfiguration();
	    }
	}
	
	class Timer4ToDoTask extends TimerTask 
	{ 	    public void run() {
	    	timer4.cancel(); //Terminate the timer thread
	    	
	    	// Post-decrement: a new-hardware check only happens once missingResponse has dropped
	    	// to 1 or below, i.e. after gDefaultMissingResponse_c (2) missed timeouts, and the
	    	// counter is then reloaded.
	    	if(missingResponse-- <= 1)
	    	{
	    		missingResponse = gDefaultMissingResponse_c;
		    	ThisIsNewHWWeAreTalkingTo(false, 0);
	    	}
	    }
	}
		
	class Timer5ToDoTask extends TimerTask 
	{ 	    public void run() {
	    	timer5.cancel(); //Terminate the timer thread
	    	SendSetConfiguration();
	    }
	}

	class Timer6ToDoTask extends TimerTask 
	{ 	    public void run() {
	    	timer6.cancel(); //Terminate the timer thread
	    	SendResetToDefault();
	    }
	}

	class Timer7ToDoTask extends TimerTask 
	{ 	    public void run() {
	    	resetUartStateMachine();
	    }
	}

	class Timer8ToDoTask extends TimerTask 
	{ 	    public void run() 
	    {
	    	timer8.cancel(); //Terminate the timer thread
	    	SendStartBootload();
	    }
	}

	class Timer9ToDoTask extends TimerTask 
	{ 	    public void run() 
	    {
	    	timer9.cancel(); //Terminate the timer thread
	    	SendTheBootloadMessage();
	    }
	}
}
