package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import dk.pelnebex.tools.ui.Graphics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.Timer;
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

public class HBSOQ 		extends HBToolBase {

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
	private Color color = new Color(0xff);
	private Color DefaultColor = new Color(0xff);
	private JPanel jPanelText = null;
	private JLabel SetConfiguration = null;
	private JLabel RestoreGetData = null;
	private JButton jSetRestoreData=null;
	private JLabel GetVersionNumber = null;
	// Restarts the UART receiver when incoming bytes stop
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

	// To open a file upload
	JFileChooser fc = new JFileChooser();

	FileInputStream fis = null;
	BufferedReader inputReader = null;
	BufferedWriter outputWriter = null;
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
	// Uart receiver states
	int WAIT_STX = 0;
	int GET_SENSOR_ID = 1;
	int GET_PAYLOAD_LENGHT = 2;
	int GET_DATA = 3;
	int VALIDATE_CHECKSUM = 4;
	// temporary payload data and checksum variables. 
	int RecieveMsgState = WAIT_STX;
	int payloadUartLenght = 0;
	int dataCounter = 0;
	int checkSum = 0;
	int sensorIDCount = SensorIDInitial_c;
	int sensorID = 0;
	byte[] payloadData = new byte[PayloadDataSize];
	//Programming variables
	int FLASH_PAGE_SIZE = 128;
	
	int PublicZeroCalibration = 0;
	int PublicSPANCalibration = 0;
	int PublicMAXCalibration = 0;
	int PublicCapacitanceValue = 0;
	// For text frame
	private JProgressBar jProgressBarProcent = null;
	int progressProcentCount = 0;
	int progressProcentDirection = 0;
	// FIRMWARE PROGRAMMING STUFF
	String ConfigurationFilePath = null;
	boolean alarmPointSelected = false;
	int NotForThisSensorCounter = 0;

	Byte[] serialMsg = new Byte[100];
	Byte[] serialGetConfMsg = new Byte[100];
	int payloadlength = 0;
	int Configpayloadlength =  0; 
	
	
	boolean SendMaxCalPercent =  false;
	boolean SendHBDXZeroAndSpanCalibrationValues =  false;
	private JCheckBox SendZeroSpanValueCheckBox = null;
	boolean SendZeroSpanCalSelected = false;
	boolean StartHBDXCalibration =  false;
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
	//HBDX stuff
	boolean MakezeroAndSpancalculation = false;
	private JLabel sensorIDText = null;
	boolean Atmega328PDevice = true;
	// For HBSOQ
	BigDecimal roundTempMinValue = null;
	BigDecimal roundTempMaxValue = null;
	BigDecimal roundDefrostStopTempValue = null;
	
	boolean SensorIDSelected = false;
	boolean StepFourSelected = false;
	boolean StepThreeSelected = false;
	boolean StepTwoSelected = false;
	boolean StepOneSelected = false;
	private UartCallbackInterface Callback = new UartCallbackInterface() {
		public void update(byte[] readBuffer, int length) {		
			int readBufIndex = 0;
			while ( length != 0) 
			{
				timer7.cancel();
				TimerToDo(50,7);
				length--;
				switch (RecieveMsgState)
				{
				case 0: // WAIT_STX
					if ( readBuffer[readBufIndex] == '\u0002') 
					{
						RecieveMsgState = GET_SENSOR_ID;
						payloadUartLenght = 0;
						dataCounter = 0;
						sensorIDCount = SensorIDInitial_c;
						sensorID = 0;
						checkSum = 0;
					}
					//end of case 0	
					break;

				case 1: // GET_SENSOR_ID
					int tempSens;
					// Checksum value have to be XOR
					if (readBuffer[readBufIndex] < 0)
					{
						int temp = 0x100 + readBuffer[readBufIndex];
						checkSum += ((temp^0xFFFF));
					}
					else
					{
						checkSum += ((readBuffer[readBufIndex]^0xFFFF));
					}
					checkSum = checkSum & 0xFFFF;
					tempSens = readBuffer[readBufIndex];
					if (sensorIDCount-- != 0)
					{
						if (tempSens < 0)
						{
							sensorID = 0x100 + tempSens;
						}
						else
						{
							sensorID = tempSens;
						}
					}
					else 
					{
						if (tempSens < 0)
						{
							sensorID += (0x100 + tempSens) << 8;
						}
						else
						{
							sensorID += (tempSens << 8);
						}	

						sensorIDCount = SensorIDInitial_c;
						RecieveMsgState = GET_PAYLOAD_LENGHT;
					}
					break;

				case 2: // GET_PAYLOAD_LENGHT
					// Checksum value have to be XOR
					if (readBuffer[readBufIndex] < 0)
					{
						int temp = 0x100 + readBuffer[readBufIndex];
						checkSum += ((temp^0xFFFF));
					}
					else
					{
						checkSum += ((readBuffer[readBufIndex]^0xFFFF));
					}
					checkSum = checkSum & 0xFFFF;
					payloadUartLenght = ((int)readBuffer[readBufIndex])&0xFF;
					RecieveMsgState = GET_DATA;
					break;

				case 3: // GET_DATA
					if ( payloadUartLenght < (payloadData.length-2) )
					{
						if (payloadUartLenght-- != 0)
						{
							// Checksum value have to be XOR
							if (readBuffer[readBufIndex] < 0)
							{
								int temp = 0x100 + readBuffer[readBufIndex];
								checkSum += ((temp^0xFFFF));
							}
							else
							{
								checkSum += ((readBuffer[readBufIndex]^0xFFFF));
							}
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
					int receivedChecksum = 0;
					if (payloadData[dataCounter] < 0)
					{
						int temp = (int) payloadData[dataCounter];
						temp = 0x100 + temp;
						receivedChecksum = temp;
					}
					else
					{
						receivedChecksum = (int) payloadData[dataCounter];
					}
					if (readBuffer[readBufIndex] < 0)
					{
						int temp = (int) readBuffer[readBufIndex];
						temp = 0x100 + temp;
						receivedChecksum += temp << 8;
					}
					else
					{
						receivedChecksum += (int) readBuffer[readBufIndex] << 8;
					}


					if ( checkSum == receivedChecksum)
					{
						connectedSensorID = sensorID;
						timer7.cancel();						
						if ( sensorID == 32786)
						{							
							UpdateSettings(); 
						}
						else
						{
							closeFrame();							
						}						
					}

					for (int x = 0 ;x < PayloadDataSize; x++)
						payloadData[x] = 0;
					resetUartStateMachine();

					break;

				default:
					RecieveMsgState = WAIT_STX;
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

	
	/**
	 * This is the default constructor
	 */
	public HBSOQ() {
		super(32786);
		// SET TOOL TIP TIME
		//desired duration
		int timeInMilis = ToolTipManager.sharedInstance().getInitialDelay();
		timeInMilis = 350;
		ToolTipManager.sharedInstance().setInitialDelay(timeInMilis);
		timeInMilis = 60000;
		ToolTipManager.sharedInstance().setDismissDelay(timeInMilis);
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(805, 721);
		this.setContentPane(getJContentPane());
		this.setTitle("HBSOQ Tool - Oil quality sensor");
		this.setResizable(false);
		this.setIconImage(Graphics.Icon);
		// Get the size of the screen
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// Determine the new location of the window
		int w = this.getSize().width;
		int h = this.getSize().height;
		int x = (dim.width-w)/2;
		int y = (dim.height-h)/2;
		this.setLocation(x, y);  
		enableAdministratorRights(false);
		DefaultColor = btnShowSensorSettings.getBackground();
	    SelectedSensorIDValue = 32800;
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	class Timer0ToDoTask extends java.util.TimerTask {
		public void run() {
			timer0.cancel();
			SendTheMessage();
		}
	}


	class Timer1ToDoTask extends java.util.TimerTask {
		public void run() {
			timer1.cancel();
			SendWindowsCloseEvent();
		}
	}


	class Timer2ToDoTask extends java.util.TimerTask {
		public void run() {
			timer2.cancel();
			GetReadyToSendTheConfiguration();
		}
	}

	class Timer3ToDoTask extends java.util.TimerTask {
		public void run() {
			timer3.cancel();
			SendGetConfiguration();
		}
	}


	class Timer4ToDoTask extends java.util.TimerTask {
		public void run() {
			timer4.cancel();
			if (missingResponse -- <= 1)
			{
				missingResponse = gDefaultMissingResponse_c;
				ThisIsNewHWWeAreTalkingTo(false,0);
			}			
		}
	}

	class Timer5ToDoTask extends java.util.TimerTask {
		public void run() {
			timer5.cancel();
			SendSetConfiguration();
		}
	}

	class Timer6ToDoTask extends java.util.TimerTask {
		public void run() {
			timer6.cancel();
			SendResetToDefault();
		}
	}

	class Timer7ToDoTask extends java.util.TimerTask {
		public void run() {
			resetUartStateMachine();			
		}
	}

	class Timer8ToDoTask extends java.util.TimerTask {
		public void run() {
			timer8.cancel();			
		}
	}


	class Timer9ToDoTask extends java.util.TimerTask {
		public void run() {
			timer9.cancel();			
		}
	}


	class Timer10ToDoTask extends java.util.TimerTask {
		public void run() {
			timer10.cancel();			
		}
	}

	class Timer11ToDoTask extends java.util.TimerTask {
		public void run() {
			timer11.cancel();			
		}
	}

	private void closeFrame()
	{
		if (NotForThisSensorCounter >= 1)
		{
			StopGetConfigurationsTimer();
			StopNoReplyTimer();
			TimerToDo(150,1);
		}
		NotForThisSensorCounter++;    				
	}

	private void SendWindowsCloseEvent()
	{
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}


	/**
	 * This method initializes btnShowSensorSettings	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnShowSensorSettings() {
		if (btnShowSensorSettings == null) {
			btnShowSensorSettings = new JButton();
			btnShowSensorSettings.setText("Show sensor settings");
			btnShowSensorSettings.setBounds(new Rectangle(25, 30, 155, 25));
			btnShowSensorSettings.setBounds(new Rectangle(257, 40, 192, 23));

			btnShowSensorSettings.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {
					btnShowSensorSettings.setBackground(color.GREEN.darker());
					ShowConfigurationSelected  = true;
					SettingFileLoaded = false;

				}
			});
		}
		return btnShowSensorSettings;
	}
}
