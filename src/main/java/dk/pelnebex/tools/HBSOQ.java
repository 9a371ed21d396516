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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import java.awt.EventQueue;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.OutputStream;
import javax.swing.BorderFactory;
import javax.swing.border.Border;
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

public class HBSOQ extends HBToolBase {

			
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane;
	private JPanel jPanel;

	private JPanel commandPanel;

	
	private JTabbedPane jTabbedPane;
	

	private JPanel jPanel6;
	
	
	private JPanel jPanel1;

	
	private JTextField jTextPaneChangeAlarmSetpoint;
	
	private JButton jButton3;
	
	private JTextField jTextAlarmHyst;
	
	private JTextField jTextPaneChangeFilterTimeConst;
	
	private JLabel alarmSetpoint;
	private JLabel FilterTimeConstant;
	private JLabel alarmHysteresis;
	
	private JCheckBox jalarmSetpointCheckBox;
	boolean alarmHystSelected; 
	boolean ShowConfigurationSelected;
	int		countDownForSync;
	boolean FilterTimeConstSelected;
	boolean SelectedAnalogOrDigital_mode;
	boolean SelectedNCorNOmode;
	boolean analogOrDigitalModeSelected;
	
		
	private JCheckBox jFilterTimeConstCheckBox;
	private JCheckBox jalarmHystCheckBox;
	
	private JLabel jLabelPicture = null;
	
	private JTextPane jTextPane = null;
	private Color color = new Color(0xff);
	private Color DefaultColor = new Color(0xff);
	
	
	private JPanel jPanelText = null;
	
	 
	
private JLabel SetConfiguration;
	
	
	private JLabel RestoreGetData;
	
	
	private JButton jSetRestoreData;
	private JLabel GetVersionNumber;
	 
	
	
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
			
	
		
	boolean FadeoutSendButtonFlowAlarm;
	boolean FadeoutSendButtonFlowAlarmDelay;
	boolean FadeoutSendButtonTemperatureAlarm;
	boolean FadeoutSendButtonTemperatureMinimumAlarmDegrees;
	boolean FadeoutSendButtonTemperatureMaximumAlarmDegrees;
	boolean FadeoutSendButtonSettingRequiredLevel;
	
	boolean FadeoutSendButtonPBand;
    boolean FadeoutSendButtonFilterConstant;
    boolean FadeoutSendButtonMinimumValveOpen;
    boolean FadeoutSendButtonMaximumValveOpen;
    boolean FadeoutSendButtonValveFunctionValue;
    boolean FadeoutSendButtonValveCloseFunctionValue;
    boolean FadeoutSendButtonRampFunctionValue;

	// To open a file upload
	JFileChooser fc = new JFileChooser();
    FileInputStream fis;
    BufferedReader inputReader;
    BufferedWriter outputWriter;
    boolean FileSelected;
	int PayloadDataSize = 512;
    int dataCount;

	boolean ReadFileFinish = true;
	   
	   int outputStreamFailCounter;
	int gOutputStreamFailNumber = 2;
	   
	   int unknownFailCounter;
	int gUnknownSensorFailCounter_c = 2;
	int gDefaultMissingResponse_c = 2;
	int missingResponse = gDefaultMissingResponse_c;
	int SensorIDInitial_c = 1;  //Address
	  
		 int WAIT_STX;
	int GET_SENSOR_ID = 1;
	int GET_PAYLOAD_LENGHT = 2;
	int GET_DATA = 3;
	int VALIDATE_CHECKSUM = 4;
	// temporary payload data and checksum variables. 
	int RecieveMsgState = WAIT_STX;  
		  
		  int payloadUartLenght;
		  int dataCounter;
		  int checkSum;
	int sensorIDCount = SensorIDInitial_c;
		  int sensorID;
	byte[] payloadData = new byte[PayloadDataSize];
	//Programming variables
	int FLASH_PAGE_SIZE = 128;
		  int	PublicZeroCalibration;
		  int PublicSPANCalibration;
		  int	PublicMAXCalibration;
		  int	PublicCapacitanceValue;
		  
		  
		  private JProgressBar jProgressBarProcent;
		  
		  int progressProcentCount;
		  int progressProcentDirection;
		  
		    String ConfigurationFilePath;
		    boolean alarmPointSelected;
		    
		    
		    int NotForThisSensorCounter;

	Byte[] serialMsg = new Byte[100];
	Byte[] serialGetConfMsg = new Byte[100];
		    
		    int payloadlength;
		    int Configpayloadlength;
		    
		    private JTextField textFieldZeroCal;
		    private JTextField textFieldSPANCal;
		    private JTextField textFieldActualMeas;
		    private JLabel label_8;
		    private JLabel label_9;
		    private JButton MaxCalPercentbutton;
		    boolean SendMaxCalPercent;
		    private JTextField MaxCalPercentTextField;
		    private JLabel CalMaxLabel;
		    private JButton SendZeroAndSpanCalValues;
		    boolean SendHBDXZeroAndSpanCalibrationValues;
		    private JCheckBox SendZeroSpanValueCheckBox;
		    boolean SendZeroSpanCalSelected;
		    private JLabel TextEnableZeroAnd;
		    private JButton StartZeroCal;
		    boolean StartHBDXCalibration;
		   
		    int StartHBDXCalZeroOrMaxCal;
		    private JLabel alarmRelayFuncText;
		    private JPanel jHBLCAdminSettings;
		    private JLabel offsetCalibrateText;
		    private JButton OffsetCalbutton;
		    boolean offsetCalibrateFunctionSelected;
		    
		    
		    boolean start4mACalFunctionSelected;
		    boolean start20mACalFunctionSelected;
		    boolean stopmACalFunctionSelected;
		    boolean increasemAFunctionSelected;
		    boolean decreasemAFunctionSelected;
		    boolean NCorNOModeSelected;
		    
		    boolean AdministratorRights;
		    boolean MakezeroAndSpancalculation;
		    	    
		    private JLabel sensorIDText;
	boolean Atmega328PDevice = true;
	  
	  
		    BigDecimal roundTempMinValue;  
		   	BigDecimal roundTempMaxValue;
		   	BigDecimal roundDefrostStopTempValue;
		   	
	  
		   	
		   	boolean SensorIDSelected;
		  	boolean StepFourSelected;
		    boolean StepThreeSelected;
		    boolean StepTwoSelected;
		    boolean StepOneSelected;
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

			private JPanel jPanelHBMSSettings1;

			private JPanel jPanelCommunicationSettings;
			private JButton jSaveFileButton;
			private JButton jRestoreSettingButton;
			private JLabel SaveSettings;
			private JLabel RestoreSettings;
			private JLabel UpdateSucces;
			private JLabel analogOrDigitalmode;
			private JComboBox<String> jComboBoxanalogOrDigitalMode;
			private JCheckBox jAnalogOrDigitalOutputCheckBox;
			private JButton btnShowSensorSettings;
			private JLabel SettingFileNameText;
			private JLabel SettingFileName;
		    boolean SettingFileLoaded;
		    private JCheckBox SendAllDataCheckBox;
		    private JLabel label;
			private JComboBox<String> comboBoxNCorNO;
			private JCheckBox checkBoNCOrNO;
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
			private JTextField textFieldStepOne;
			private JTextField textFieldStepTwo;
			private JTextField textFieldStepThree;
			private JTextField textFieldStepFour;
			private JCheckBox checkBoxStepOne;
			private JCheckBox checkBoxStepTwo;
			private JCheckBox checkBoxStepThree;
			private JCheckBox checkBoxStepFour;
			private JLabel OutputStepOne;
			private JLabel OutputStepTwo;
			private JLabel OutputStepThree;
			private JLabel OutputStepFour;

	 
			/**
			 * Without simulated rights the tool talks to hardware, so it first takes over the
			 * serial callback and only then queues any message. With simulated rights it only
			 * shows the parameters and touches no serial state.
			 */
			@Override
			public void onActivate() {
			    if(!simulateRights){
			      serialPortHandler.setCallBack(Callback);
			          
			      markCommActive();
			           
			      // StartAllTimers is followed at once by StopAllTimers, so any timer left from an
			      // earlier activation is replaced and cancelled before the configuration request
			      // is prepared.
			      StartAllTimers(); 
			      StopAllTimers();
			      
					 GetReadyToSendTheConfiguration();
				      
			    }else{
			      ShowAllParameters();
			    }
			  }
			
			

		 
		 /**
		  * Starts one single-shot timer selected by number and runs its task after mSeconds
		  * milliseconds. Numbers outside 0 to 11 are ignored without error. Each call makes a new
		  * Timer and overwrites the field, so calling it twice for one number before the first
		  * fires leaves the older Timer running but no longer reachable through the field.
		  */
		 private void TimerToDo(int mSeconds, int number){
			  	
			if(number == 0){
	    		  	timer0 = new Timer();
			  		timer0.schedule(new Timer0ToDoTask(), mSeconds);
	    }else if(number == 1){
	    	timer1 = new Timer();
	  		timer1.schedule(new Timer1ToDoTask(), mSeconds);
	    }else if(number == 2){
		  timer2 = new Timer();
		  timer2.schedule(new Timer2ToDoTask(), mSeconds);
	    }else if(number == 3){
		  timer3 = new Timer();
		  timer3.schedule(new Timer3ToDoTask(), mSeconds);
	    }else if(number == 4){
		  timer4 = new Timer();
		  timer4.schedule(new Timer4ToDoTask(), mSeconds);
	    }else if(number == 5){
		  timer5 = new Timer();
		  timer5.schedule(new Timer5ToDoTask(), mSeconds);
	    }else if(number == 6){
		  timer6 = new Timer();
		  timer6.schedule(new Timer6ToDoTask(), mSeconds);
	    }else if(number == 7){
			  timer7 = new Timer();
			  timer7.schedule(new Timer7ToDoTask(), mSeconds);
	    }else if(number == 8){
			  timer8 = new Timer();
			  timer8.schedule(new Timer8ToDoTask(), mSeconds);
		    }  else if(number == 9){
				  timer9 = new Timer();
				  timer9.schedule(new Timer9ToDoTask(), mSeconds);
		    }  else if(number == 10){
				  timer10 = new Timer();
				  timer10.schedule(new Timer10ToDoTask(), mSeconds);
		    }  else if(number == 11){
				  timer11 = new Timer();
				  timer11.schedule(new Timer11ToDoTask(), mSeconds);
		    }  
			  			
		  }
		 
		 /**
		  * Each task below cancels its own Timer when it runs. A java.util.Timer keeps a
		  * background thread alive until it is cancelled, so this ends that thread after the
		  * single run.
		  */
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
			    private final Timer ownTimer = timer4;
			    public void run() {
			    	ownTimer.cancel(); //Terminate the timer thread
			    	
			    	  // Count down missed responses; when they run out, reset the counter and report no hardware
			    	  if(missingResponse-- <= 1){
			    		  missingResponse = gDefaultMissingResponse_c;
			    		  // A false result with ID 0 reports that no sensor answered.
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
		 
		 /**
		  * This is the one task that does not cancel its timer, so timer7's thread stays alive
		  * after the state machine reset until the Timer is cancelled from elsewhere.
		  */
		 class Timer7ToDoTask extends TimerTask {
			    public void run() {
			    	resetUartStateMachine();
			    }
			  }
		 
		 /**
		  * Timers 8 to 11 only cancel themselves and do nothing else when they fire.
		  */
		 class Timer8ToDoTask extends TimerTask {
			    public void run() {
			    	timer8.cancel(); //Terminate the timer thread
			    }
			  }
		 
		 class Timer9ToDoTask extends TimerTask {
			    public void run() {
			    	timer9.cancel(); //Terminate the timer thread
			    }
			  }
		 
		 class Timer10ToDoTask extends TimerTask {
			    public void run() {
			    	timer10.cancel(); //Terminate the timer thread
			    }
			  }
		 
		 class Timer11ToDoTask extends TimerTask {
			    public void run() {
			    	timer11.cancel(); //Terminate the timer thread
			    }
			  }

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
		float setValDecimal = 0;
		int extra1 = 0;
		int extra2 = 0;
		int extra3 = 0;
		int extra4 = 0;
		int pos = 0;
		int versionNumberAfter16032016Year = 0;
		int versionNumberAfter16032016Month = 0;
		int versionNumberAfter30082018Year = 0;
		int versionNumberAfter30082018Month = 0;
		int versionNumberAfter30082018Day = 0;

		File fileToSaveLogData = null;

		unknownFailCounter = 0;
		// The payload is read strictly in sequence through pos, so every field below must stay in
		// the same order and width as the sensor sends it; inserting or dropping one read shifts
		// every later value.
		int msgType = payloadData[pos++] & 0xff;

		// 34: sensor settings reply, 35: acknowledgement of sent settings
		if (msgType == 34) {
			StopNoReplyTimer();

			missingResponse = gDefaultMissingResponse_c;

			// Single-byte fields read without the unsigned correction keep Java's signed byte
			// range of -128 to 127.
			Setpoint = payloadData[pos++];
			Pband = payloadData[pos++];

			// multi-byte values arrive little-endian; negative bytes are made unsigned
			if (payloadData[pos] < 0) {
				// Adding 256 to a negative byte gives its unsigned value, for example -56 becomes
				// 200.
				FilterFuncTimeConst = (256 + payloadData[pos++]);
			} else {
				FilterFuncTimeConst = payloadData[pos++];
			}

			calibrationFunction = payloadData[pos++];

			Control_Level_Mode = payloadData[pos++];
			LP_HP_Mode = payloadData[pos++];
			Refrigerant = payloadData[pos++];

			if (payloadData[pos] < 0) {
				MeasurementLength = (256 + payloadData[pos++]);
			} else {
				MeasurementLength = payloadData[pos++];
			}
			if (payloadData[pos] < 0) {
				// Low byte first, then high byte shifted by 8: bytes 0x10 and 0x02 give 16 + 512 =
				// 528.
				MeasurementLength += (256 + payloadData[pos++]) << 8;
			} else {
				MeasurementLength += payloadData[pos++] << 8;
			}

			StandPipeSize = payloadData[pos++];

			if (payloadData[pos] < 0) {
				MaxOffsetLength = (256 + payloadData[pos++]);
			} else {
				MaxOffsetLength = payloadData[pos++];
			}
			if (payloadData[pos] < 0) {
				MaxOffsetLength += (256 + payloadData[pos++]) << 8;
			} else {
				MaxOffsetLength += payloadData[pos++] << 8;
			}
			if (payloadData[pos] < 0) {
				MinOffsetLength = (256 + payloadData[pos++]);
			} else {
				MinOffsetLength = payloadData[pos++];
			}
			if (payloadData[pos] < 0) {
				MinOffsetLength += (256 + payloadData[pos++]) << 8;
			} else {
				MinOffsetLength += payloadData[pos++] << 8;
			}
			Probe_Wire = payloadData[pos++];

			OpenValvelFilter = payloadData[pos++];
			CloseValvelFilter = payloadData[pos++];
			RampValvelFilter = payloadData[pos++];

			MaxCalInPerent = payloadData[pos++];
			
			MaxOpeningValue = payloadData[pos++];
			MinOpeningValue = payloadData[pos++];
			LevelTemp_Mode = payloadData[pos++];

			if (payloadData[pos] < 0) {
				MinTempValue = (float) (256 + payloadData[pos++]);
			} else {
				MinTempValue = (float) (payloadData[pos++]);
			}
			if (payloadData[pos] < 0) {
				MinTempValue += (float) ((256 + payloadData[pos++]) << 8);
			} else {
				MinTempValue += (float) (payloadData[pos++] << 8);
			}
			// Temperatures are sent as tenths of a degree offset by 500, so a raw value of 750
			// shows as 25.0 and 300 shows as -20.0.
			roundTempMinValue = new BigDecimal((MinTempValue-500)/10).setScale(1, RoundingMode.HALF_UP);

			if (payloadData[pos] < 0) {
				MaxTempValue = (float) (256 + payloadData[pos++]);
			} else {
				MaxTempValue = (float) (payloadData[pos++]);
			}
			if (payloadData[pos] < 0) {
				MaxTempValue += (float) ((256 + payloadData[pos++]) << 8);
			} else {
				MaxTempValue += (float) (payloadData[pos++] << 8);
			}
			roundTempMaxValue = new BigDecimal((MaxTempValue-500)/10).setScale(1, RoundingMode.HALF_UP);

			if (payloadData[pos] < 0) {
				zeroCalibration = (256 + payloadData[pos++]);
			} else {
				zeroCalibration = payloadData[pos++];
			}

			if (payloadData[pos] < 0) {
				zeroCalibration += (256 + payloadData[pos++]) << 8;
			} else {
				zeroCalibration += payloadData[pos++] << 8;
			}

			if (payloadData[pos] < 0) {
				// The four bytes build a 32-bit value; because each byte is made unsigned first, a
				// set top bit in the last byte turns the int negative.
				zeroCalibration += (256 + payloadData[pos++]) << 16;
			} else {
				zeroCalibration += payloadData[pos++] << 16;
			}

			if (payloadData[pos] < 0) {
				zeroCalibration += (256 + payloadData[pos++]) << 24;
			} else {
				zeroCalibration += payloadData[pos++] << 24;
			}

			ZeroCalibrationSetPointFloat = (float) (zeroCalibration);
			// Calibration values arrive in thousandths, so 12345 is shown as 12.345 before
			// rounding to one decimal.
			ZeroCalibrationSetPointFloat = ZeroCalibrationSetPointFloat / 1000;

			if (payloadData[pos] < 0) {
				SPANCalibration = (256 + payloadData[pos++]);
			} else {
				SPANCalibration = payloadData[pos++];
			}

			if (payloadData[pos] < 0) {
				SPANCalibration += (256 + payloadData[pos++]) << 8;
			} else {
				SPANCalibration += payloadData[pos++] << 8;
			}

			if (payloadData[pos] < 0) {
				SPANCalibration += (256 + payloadData[pos++]) << 16;
			} else {
				SPANCalibration += payloadData[pos++] << 16;
			}

			if (payloadData[pos] < 0) {
				SPANCalibration += (256 + payloadData[pos++]) << 24;
			} else {
				SPANCalibration += payloadData[pos++] << 24;
			}
			SPANCalibrationSetPointFloat = (float) (SPANCalibration);
			SPANCalibrationSetPointFloat = SPANCalibrationSetPointFloat / 1000;

			if (payloadData[pos] < 0) {
				MAXcalibration = (256 + payloadData[pos++]);
			} else {
				MAXcalibration = payloadData[pos++];
			}

			if (payloadData[pos] < 0) {
				MAXcalibration += (256 + payloadData[pos++]) << 8;
			} else {
				MAXcalibration += payloadData[pos++] << 8;
			}

			if (payloadData[pos] < 0) {
				MAXcalibration += (256 + payloadData[pos++]) << 16;
			} else {
				MAXcalibration += payloadData[pos++] << 16;
			}

			if (payloadData[pos] < 0) {
				MAXcalibration += (256 + payloadData[pos++]) << 24;
			} else {
				MAXcalibration += payloadData[pos++] << 24;
			}
			MAXCalibrationSetPointFloat = (float) (MAXcalibration);
			MAXCalibrationSetPointFloat = MAXCalibrationSetPointFloat / 1000;

			if (payloadData[pos] < 0) {
				capacitance = (256 + payloadData[pos++]);
			} else {
				capacitance = payloadData[pos++];
			}

			if (payloadData[pos] < 0) {
				capacitance += (256 + payloadData[pos++]) << 8;
			} else {
				capacitance += payloadData[pos++] << 8;
			}

			if (payloadData[pos] < 0) {
				capacitance += (256 + payloadData[pos++]) << 16;
			} else {
				capacitance += payloadData[pos++] << 16;
			}

			if (payloadData[pos] < 0) {
				capacitance += (256 + payloadData[pos++]) << 24;
			} else {
				capacitance += payloadData[pos++] << 24;
			}

			ActualMeasurementFloat = (float) (capacitance);
			ActualMeasurementFloat = ActualMeasurementFloat / 1000;

			if (payloadData[pos] < 0) {
				actualTemperature = (256 + payloadData[pos++]);
			} else {
				actualTemperature = payloadData[pos++];
			}

			if (payloadData[pos] < 0) {
				actualTemperature += (256 + payloadData[pos++]) << 8;
			} else {
				actualTemperature += payloadData[pos++] << 8;
			}

			ActualTemperatureFloat = (float) (actualTemperature);
			ActualTemperatureFloat = (ActualTemperatureFloat - 500) / 10;

			alarmSetpoint = payloadData[pos++];

			alarmhysteresis = payloadData[pos++];

			NCorNO = payloadData[pos++];
			
			digitalOrAnalog = payloadData[pos++];

			outputStep1 = payloadData[pos++];
			outputStep2 = payloadData[pos++];

			outputStep3 = payloadData[pos++];
			outputStep4 = payloadData[pos++];
			
			distBetweenFins = payloadData[pos++];
			
			if (payloadData[pos] < 0) {
				defrostStopTempValue = (256 + payloadData[pos++]);
			} else {
				defrostStopTempValue = payloadData[pos++];
			}

			if (payloadData[pos] < 0) {
				defrostStopTempValue += (256 + payloadData[pos++]) << 8;
			} else {
				defrostStopTempValue += payloadData[pos++] << 8;
			}	
			
			// Dividing by 10.0F keeps the tenth; raw 465 gives -3.5.
			roundDefrostStopTempValue = new BigDecimal((defrostStopTempValue -500)/10.0F).setScale(1, RoundingMode.HALF_UP);
			
			SensorType = payloadData[pos++];

			String versionNumber = "Sensor SW version: ";
			
			// ApplicationType and the first version part come from the same byte; it is read
			// before pos advances.
			ApplicationType = payloadData[pos];
			versionNumber += Integer.toString(payloadData[pos++]);

			// X_SCALE_Value shares its byte with the second version part and is read without
			// advancing pos.
			X_SCALE_Value = payloadData[pos];

			versionNumber += ".";
			versionNumberAfter16032016Month = payloadData[pos];
			versionNumber += Integer.toString(payloadData[pos++]);

			// setValDecimal shares its byte with the third version part.
			setValDecimal = payloadData[pos];

			versionNumber += ".";
			versionNumberAfter16032016Year = payloadData[pos];
			versionNumber += Integer.toString(payloadData[pos++]);

			extra1 = payloadData[pos++];
			extra2 = payloadData[pos++];
			extra3 = payloadData[pos++];
			extra4 = payloadData[pos++];

			// This second version string is shown instead of the first only when the date check
			// below passes.
			String versionNumber30082018= "Sensor SW version: ";
			versionNumberAfter30082018Day = payloadData[pos];
			versionNumber30082018 += Integer.toString(payloadData[pos++]);

			versionNumber30082018 += ".";
			versionNumberAfter30082018Month = payloadData[pos];
			versionNumber30082018 += Integer.toString(payloadData[pos++]);

			versionNumber30082018 += ".";
			versionNumberAfter30082018Year = payloadData[pos];
			versionNumber30082018 += Integer.toString(payloadData[pos++]);

			// These stored raw values feed UpdateProgressProcentBar, so they must be set before it
			// is called at the end of this branch.
			SetzeroCalibration(zeroCalibration);
			SetSPANCalibration(SPANCalibration);
			SetTheCapacitanceValue(capacitance);
			SetTheMAXCapacitanceValue(MAXcalibration);
			
			ThisIsNewHWWeAreTalkingTo(true, sensorID);

			// The condition is true for year 19 or later, for year 18 from month 9, and for year
			// 18 month 8 or later when the day is 30 or more.
			if (versionNumberAfter30082018Year >= 18 && versionNumberAfter30082018Month >= 8
					&& versionNumberAfter30082018Day >= 30 || versionNumberAfter30082018Year >= 19
					|| versionNumberAfter30082018Year >= 18 && versionNumberAfter30082018Month >= 9) {
				GetVersionNumber.setText(versionNumber30082018);
			} else {
				GetVersionNumber.setText(versionNumber);
			}

			// The counter only counts down to zero, so the edit fields are refilled only once
			// enough replies have arrived after a request.
			if (countDownForSync > 0) {
				countDownForSync--;
			}
			// Refilling the fields also clears every "change" checkbox and its flag, so nothing is
			// sent back until the user selects it again.
			if (ShowConfigurationSelected && (countDownForSync == 0)) {
				ShowConfigurationSelected = false;
				btnShowSensorSettings.setBackground(DefaultColor);

				jTextPaneChangeAlarmSetpoint.setText(Integer.toString(alarmSetpoint));
				jalarmSetpointCheckBox.setSelected(false);
				alarmPointSelected = jalarmSetpointCheckBox.isSelected();

				jTextAlarmHyst.setText(Integer.toString(alarmhysteresis));
				jalarmHystCheckBox.setSelected(false);
				alarmHystSelected = jalarmHystCheckBox.isSelected();

				jTextPaneChangeFilterTimeConst.setText(Integer.toString(FilterFuncTimeConst));
				jFilterTimeConstCheckBox.setSelected(false);
				FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();

				jComboBoxanalogOrDigitalMode.setSelectedIndex(digitalOrAnalog);
				jAnalogOrDigitalOutputCheckBox.setSelected(false);
				analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();

				MaxCalPercentTextField.setText(Integer.toString(MaxCalInPerent));

				// The combo box has two entries, so any value above 1 is shown as index 0.
				if (NCorNO > 1) {
					NCorNO = 0;
				}
				comboBoxNCorNO.setSelectedIndex(NCorNO);
				checkBoNCOrNO.setSelected(false);
				NCorNOModeSelected = checkBoNCOrNO.isSelected();

				textFieldStepOne.setText(Integer.toString(outputStep1));
				checkBoxStepOne.setSelected(false);
				StepOneSelected = checkBoxStepOne.isSelected();
				
				textFieldStepTwo.setText(Integer.toString(outputStep2));
				checkBoxStepTwo.setSelected(false);
				StepTwoSelected = checkBoxStepTwo.isSelected();

				textFieldStepThree.setText(Integer.toString(outputStep3));
				checkBoxStepThree.setSelected(false);
				StepThreeSelected = checkBoxStepThree.isSelected();

				textFieldStepFour.setText(Integer.toString(outputStep4));
				checkBoxStepFour.setSelected(false);
				StepFourSelected = checkBoxStepFour.isSelected();
			}

			// The zero and span fields are left as they are while a calibration send is selected
			// or a settings file is loaded, so user or file values are not overwritten.
			if (!SendZeroSpanCalSelected && !SettingFileLoaded) {
				BigDecimal roundTempValue = new BigDecimal(ZeroCalibrationSetPointFloat).setScale(1,
						RoundingMode.HALF_UP);
				textFieldZeroCal.setText(roundTempValue.toString());

				roundTempValue = new BigDecimal(SPANCalibrationSetPointFloat).setScale(1, RoundingMode.HALF_UP);
				textFieldSPANCal.setText(roundTempValue.toString());
			} 

			// The actual measurement is always refreshed, whatever the state of the flags above.
			BigDecimal roundTempValue = new BigDecimal(ActualMeasurementFloat).setScale(1, RoundingMode.HALF_UP);
			textFieldActualMeas.setText(roundTempValue.toString());

			UpdateProgressProcentBar();
		} else if (msgType == 35) {
			StopGetConfigurationsTimer();
			StopNoReplyTimer();
			// Only the value 1 counts as success; any other value shows the error dialog.
			int success = payloadData[pos++];
			if (success == 1) {
				JOptionPane.showMessageDialog(null, "The data is received successfully", "Success",
						JOptionPane.INFORMATION_MESSAGE, Graphics.HBPSensorOK);
			} else {
				 JOptionPane.showMessageDialog(null,
				 "WARNING - AN ERROR HAS OCCURED\nThe settings were NOT saved on the sensor please check cable connection and try again",
				 "alert",JOptionPane.ERROR_MESSAGE, Graphics.HBSensorTypeFail);
			}

			// The configuration timer is started again after either outcome.
			StartConfigurationTimer();

		}
	}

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
	 * Returns the receive state machine to waiting for the start byte and clears the length, data
	 * count and sensor ID, so a partly received frame is dropped.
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
	 * Created on first call and reused afterwards; the command panel fills the centre and the
	 * progress bar sits below it.
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.setPreferredSize(new Dimension(100, 200));

			jPanel.add(getCommandPanel(), BorderLayout.CENTER);
			jPanel.add(getJProgressBar(), BorderLayout.SOUTH);
		}
		return jPanel;
	}

	private JPanel getCommandPanel() {
		if (commandPanel == null) {
			commandPanel = new JPanel();
			commandPanel.setLayout(new BorderLayout());
			commandPanel.add(getJTabbedPane(), BorderLayout.CENTER);
		}
		return commandPanel;
	}

	/**
	 * Shows where the measured capacitance lies between the zero and MAX calibration as a whole
	 * percent.
	 */
	private void UpdateProgressProcentBar() {

		int PercentCoefficient = 0;
		int tempValue = 0;
		int decimal = 0;

		tempValue = PublicCapacitanceValue;
		// With equal zero and MAX calibration there is no span to divide by, so the bar shows 0.
		if ((PublicMAXCalibration - PublicZeroCalibration) != 0) {
			// fixed-point percentage scaled by 1000000, rounded half up
			PercentCoefficient = 100000000 / (PublicMAXCalibration - PublicZeroCalibration);

			// Clamping keeps the result between 0 and 100 so the bar never goes out of its range.
			if (tempValue < PublicZeroCalibration) {
				tempValue = PublicZeroCalibration;
			} else if (tempValue > PublicMAXCalibration) {
				tempValue = PublicMAXCalibration;
			}

			tempValue = (tempValue - PublicZeroCalibration) * PercentCoefficient;

			// The remainder holds the fraction of a percent, used below for rounding half up.
			decimal = tempValue % 1000000;

			if (tempValue > 0) {
				tempValue = tempValue / 1000000;
			}

			if (decimal >= 500000) {
				tempValue = tempValue + 1;
			}

			jProgressBarProcent.setValue(tempValue);
		} else {
			jProgressBarProcent.setValue(0);
		}
	}

	/**
	 * The bar runs from 0 to 100 and starts at 50 until the first reply updates it.
	 */
	private JProgressBar getJProgressBarProcent() {
		if (jProgressBarProcent == null) {
			jProgressBarProcent = new JProgressBar(0, 0, 100);
			jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
			jProgressBarProcent.setBounds(new Rectangle(20, 297, 528, 54));
			jProgressBarProcent.setStringPainted(true);
			progressProcentCount = 50;
			jProgressBarProcent.setValue(progressProcentCount);
			jProgressBarProcent.setForeground(Graphics.GREEN);
		}
		return jProgressBarProcent;
	}

	private JLabel getLabel_8() {
		if (label_8 == null) {
			label_8 = new JLabel();
			label_8.setText("0 % / 4mA");
			label_8.setBounds(new Rectangle(20, 233, 164, 15));

			label_8.setBounds(20, 280, 66, 15);
		}
		return label_8;
	}
	

	

	private JLabel getLabel_9() {
		if (label_9 == null) {
			label_9 = new JLabel();
			label_9.setText("100 % / 20mA");
			label_9.setBounds(new Rectangle(20, 233, 164, 15));
			// With a null layout only the last setBounds call counts. The Rectangle passed in the
			// call before it is overwritten at once.
			label_9.setBounds(471, 280, 75, 15);
		}
		return label_9;
	}

	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			// The configuration tab is added first, so it is the one selected when the view opens.
			jTabbedPane.addTab("Edit Configuration", null, getJPanel6(), null);
			
			jTabbedPane.addTab("Diagnostic", null, getJPanel1(), null);
			
		}
		return jTabbedPane;
	}
	
	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		// Each getter builds its component once and returns the same instance after that. Calling
		// one again never adds a second listener.
		if (jPanel1 == null) {
			
			// jLabelPicture is shared with the configuration tab, which builds its own logo into
			// the same field. Whichever panel is built last owns the reference, but each panel
			// keeps the label it added.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			// Opens the vendor web site when the logo is clicked
			jLabelPicture.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent evt) {
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI("http://www.vendor.example/en/");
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
			// The null layout means every child needs explicit bounds, or it would not be shown.
			jPanel1.setLayout(null);
			
			jPanel1.add(jLabelPicture, null);
			jPanel1.add(getJProgressBarProcent(), null);
			
			JLabel TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Zero calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			// Only this second setBounds places the label. The same pattern repeats for the other
			// labels below.
			TextZeroCalibration.setBounds(20, 14, 141, 15);
			jPanel1.add(TextZeroCalibration);
			
			JLabel label_1 = new JLabel();
			label_1.setText("pF");
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(220, 50, 44, 54);
			jPanel1.add(label_1);
			
			JLabel label_2 = new JLabel();
			label_2.setText("pF");
			label_2.setFont(new Font("Dialog", Font.BOLD, 30));
			label_2.setBounds(new Rectangle(20, 163, 141, 15));
			label_2.setBounds(220, 186, 44, 38);
			jPanel1.add(label_2);
			
			JLabel label_3 = new JLabel();
			label_3.setText("pF");
			label_3.setFont(new Font("Dialog", Font.BOLD, 30));
			label_3.setBounds(new Rectangle(20, 163, 141, 15));
			label_3.setBounds(476, 58, 44, 38);
			jPanel1.add(label_3);
			
			JLabel label_4 = new JLabel();
			label_4.setText("Actual measurement in pF:");
			label_4.setBounds(new Rectangle(20, 233, 164, 15));
			label_4.setBounds(20, 144, 164, 15);
			jPanel1.add(label_4);
			
			JLabel label_5 = new JLabel();
			label_5.setText("SPAN calibration in pF:");
			label_5.setBounds(new Rectangle(20, 233, 164, 15));
			label_5.setBounds(277, 14, 132, 15);
			jPanel1.add(label_5);
			
			jPanel1.add(getLabel_8());
			jPanel1.add(getLabel_9());
			jPanel1.add(getMaxCalPercentbutton());
			jPanel1.add(getMaxCalPercentTextField());
			
			jPanel1.add(getTextFieldZeroCal());
			jPanel1.add(getTextFieldSPANCal());
			jPanel1.add(getTextFieldActualMeas());
			
			CalMaxLabel = new JLabel();
			CalMaxLabel.setFont(new Font("Dialog", Font.BOLD, 30));
			CalMaxLabel.setText("%");
			CalMaxLabel.setBounds(new Rectangle(20, 233, 164, 15));
			CalMaxLabel.setBounds(514, 477, 34, 36);
			
			jPanel1.add(CalMaxLabel);
			jPanel1.add(getSendZeroAndSpanCalValues());
			jPanel1.add(getSendZeroSpanValueCheckBox());
			jPanel1.add(getTextEnableZeroAnd());
			jPanel1.add(getStartZeroCal());
			
			JLabel lblLevel = new JLabel();
			lblLevel.setText("Oil quality in %:");
			lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
			lblLevel.setBounds(243, 280, 98, 15);
			jPanel1.add(lblLevel);
			

		}
		return jPanel1;
	}



	/**
	 * This method initializes StartZeroCal	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getStartZeroCal() {
		if (StartZeroCal == null) {
			StartZeroCal = new JButton("Zero calibration");
			StartZeroCal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {			
					if (serialPortHandler != null) {
						// Only this flag marks the request as a zero calibration. It is set before
						// the polling timers stop, so the scheduled task sees it on its first run.
						StartHBDXCalibration = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						// The base class reads the request flag when the scheduled task fires, so
						// the flag is set before the timers are stopped and the task is queued.
						// Timer.cancel throws nothing if called again, but timer5 and timer6 must
						// be non-null before this click, or it throws a NullPointerException.
						timer5.cancel();
						timer6.cancel();
						// The task is queued with a delay of 800 and the selector 5, the same pair
						// the other calibration buttons use. All three requests therefore go down
						// one path and are told apart only by which flag is set.
						TimerToDo(800, 5);
					} else {
						JOptionPane.showMessageDialog(null , "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}					
				}
			});
			StartZeroCal.setBounds(new Rectangle(20, 473, 177, 58));
			
		}
		return StartZeroCal;
	}

	/**
	 * This method initializes TextEnableZeroAnd	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getTextEnableZeroAnd() {
		if (TextEnableZeroAnd == null) {
			TextEnableZeroAnd = new JLabel();
			TextEnableZeroAnd.setText("Enable Zero and Span configuration:");
			TextEnableZeroAnd.setBounds(new Rectangle(20, 233, 164, 15));
			TextEnableZeroAnd.setBounds(205, 574, 212, 15);
		}
		return TextEnableZeroAnd;
	}

	/**
	 * This method initializes SendZeroSpanValueCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getSendZeroSpanValueCheckBox() {
		if (SendZeroSpanValueCheckBox == null) {
			SendZeroSpanValueCheckBox = new JCheckBox();
			SendZeroSpanValueCheckBox.setBounds(new Rectangle(205, 555, 20, 20));
			SendZeroSpanValueCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {			
					// The field stores the checkbox state for the base class, and the same state
					// drives both text fields and the send button. Ticked makes the zero and span
					// fields editable and enables sending. Unticked locks them again, so values
					// cannot be sent by accident.
					SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
					if (SendZeroSpanCalSelected) 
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
	 * This method initializes SendZeroAndSpanCalValues	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getSendZeroAndSpanCalValues() {
		if (SendZeroAndSpanCalValues == null) {
			SendZeroAndSpanCalValues = new JButton("Send Zero/Span values");
			SendZeroAndSpanCalValues.setBounds(new Rectangle(20, 570, 177, 58));
			SendZeroAndSpanCalValues.setBounds(20, 552, 177, 58);
			// The button starts disabled and stays that way until the enable checkbox is ticked,
			// matching the read-only zero and span fields.
			SendZeroAndSpanCalValues.setEnabled(false);
			SendZeroAndSpanCalValues.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {			
					if (serialPortHandler != null) {
						// This flag carries the request. The values sent are the ones typed into
						// the zero and span fields, which can only be edited while the enable
						// checkbox is ticked.
						SendHBDXZeroAndSpanCalibrationValues = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);
					} else {
						JOptionPane.showMessageDialog(null , "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}					
				}
			});
		}
		return SendZeroAndSpanCalValues;
	}

	/**
	 * This method initializes MaxCalPercentTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getMaxCalPercentTextField() {
		if (MaxCalPercentTextField == null) {
			MaxCalPercentTextField = new JTextField();
			// The known-level percentage defaults to 100, which matches the "100 % / 20mA" scale
			// label.
			MaxCalPercentTextField.setText("100");
			MaxCalPercentTextField.setFont(new Font("Dialog", Font.PLAIN, 30));
			MaxCalPercentTextField.setBounds(new Rectangle(20, 109, 60, 25));
			MaxCalPercentTextField.setBackground(Color.WHITE);
			MaxCalPercentTextField.setBounds(432, 473, 75, 58);
			
			// All three document events call the same validation, so inserting, removing or
			// restyling text each re-checks the value. This includes the field becoming empty.
			MaxCalPercentTextField.getDocument().addDocumentListener(new DocumentListener(){
				@Override
				public void changedUpdate(DocumentEvent event) {
					ValidateVariable();			
				}

				@Override
				public void removeUpdate(DocumentEvent event) {
					ValidateVariable();	
					
				}

				@Override
				public void insertUpdate(DocumentEvent event) {
					ValidateVariable();				
				}
	        });
		}
		return MaxCalPercentTextField;
	}

	/**
	 * This method initializes MaxCalPercentbutton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getMaxCalPercentbutton() {
		if (MaxCalPercentbutton == null) {
			MaxCalPercentbutton = new JButton("Calibrate known level");
			MaxCalPercentbutton.setBounds(new Rectangle(20, 570, 177, 58));
			MaxCalPercentbutton.setBounds(243, 473, 177, 58);
			MaxCalPercentbutton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {			
					// A null serialPortHandler means no COM port has been chosen. Nothing is
					// queued in that case and the user gets an error dialog.
					if (serialPortHandler != null) {
						// The known-level request uses the same timer sequence as zero
						// calibration. Only this flag differs.
						SendMaxCalPercent = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);
						
					} else {
						JOptionPane.showMessageDialog(null , "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}					
				}
			});
		}
		return MaxCalPercentbutton;
	}

	/**
	 * This method initializes textFieldActualMeas	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTextFieldActualMeas() {
		if (textFieldActualMeas == null) {
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldActualMeas.setText("--");
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualMeas.setBounds(20, 160, 197, 93);
			// color is never assigned, so its value is null. RED and white are static constants,
			// so access through a null reference still works.
			textFieldActualMeas.setForeground(color.RED);
			// The live reading is shown read-only, and "--" stays until a value is written in.
			textFieldActualMeas.setEditable(false);
			textFieldActualMeas.setBackground(color.white);
		}
		return textFieldActualMeas;
	}

	/**
	 * This method initializes textFieldZeroCal	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTextFieldZeroCal() {
		if (textFieldZeroCal == null) {
			textFieldZeroCal = new JTextField();
			textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldZeroCal.setText("--");
			textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldZeroCal.setBounds(20, 30, 197, 93);
			// The field is read-only until the enable checkbox is ticked, and "--" marks that no
			// value has been read yet.
			textFieldZeroCal.setEditable(false);
			textFieldZeroCal.setBackground(color.white);
		}
		return textFieldZeroCal;
	}

	/**
	 * This method initializes textFieldSPANCal	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTextFieldSPANCal() {
		if (textFieldSPANCal == null) {
			textFieldSPANCal = new JTextField();
			textFieldSPANCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldSPANCal.setText("--");
			textFieldSPANCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldSPANCal.setBounds(277, 30, 197, 93);
			textFieldSPANCal.setEditable(false);
			textFieldSPANCal.setBackground(color.white);
		}
		return textFieldSPANCal;
	}

	/**
	 * This method initializes jPanel6	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel6() {
		if (jPanel6 == null) {
			
			RestoreSettings = new JLabel();
			RestoreSettings.setBounds(new Rectangle(25, 358, 126, 16));
			RestoreSettings.setText("Load settings:");
			
			SaveSettings = new JLabel();
			SaveSettings.setBounds(new Rectangle(211, 358, 88, 16));
			SaveSettings.setText("Save settings:");
			
			analogOrDigitalmode = new JLabel();
			analogOrDigitalmode.setBounds(new Rectangle(25, 131, 134, 15));
			analogOrDigitalmode.setText("Analog or Digital output:");
			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(new Rectangle(257, 14, 200, 25));
			// This label says "successfully" from the moment it is built. The base class is
			// expected to show or hide it after a read.
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			
			GetVersionNumber = new JLabel();
			GetVersionNumber.setBounds(new Rectangle(257, 72, 165, 15));
			GetVersionNumber.setText("Sensor SW version: -.-.-");
			RestoreGetData = new JLabel();
			RestoreGetData.setBounds(new Rectangle(588, 495, 165, 15));
			RestoreGetData.setText("Reset data to default:");
			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(new Rectangle(588, 432, 142, 15));
			SetConfiguration.setText("Set the configuration:");		
			// This logo mirrors the one on the diagnostic tab and opens the same web page.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			// Opens the vendor web site when the logo is clicked
			jLabelPicture.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent evt) {
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI("http://www.vendor.example/en/");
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
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			FilterTimeConstant = new JLabel();
			FilterTimeConstant.setBounds(new Rectangle(190, 131, 142, 15));
			FilterTimeConstant.setText("Filter time const. in sec.:");
			alarmHysteresis = new JLabel();
			alarmHysteresis.setBounds(new Rectangle(26, 232, 129, 15));
			alarmHysteresis.setText("Alarm hysteresis in %:");			
			alarmSetpoint = new JLabel();
			alarmSetpoint.setBounds(new Rectangle(25, 182, 130, 15));
			alarmSetpoint.setText("Alarm setpoint in %:");	
			jPanel6 = new JPanel();			
			jPanel6.setLayout(null);
			
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(getJTextPaneSetPoint(), null);		
			jPanel6.add(getJButton3(), null);
			jPanel6.add(getJTextAlarmHyst(), null);				
			jPanel6.add(getJTextPaneChangeFilterTimeConst(), null);				
			jPanel6.add(alarmSetpoint, null);
			jPanel6.add(FilterTimeConstant, null);
			jPanel6.add(alarmHysteresis, null);
			jPanel6.add(getJalarmSetpointCheckBox(), null);				
			jPanel6.add(getJFilterTimeConstCheckBox(), null);			
			jPanel6.add(getJOilSensorDelayCheckBox(), null);
			
			jPanel6.add(jLabelPicture, null);			
			jPanel6.add(getJTextPane(), null);
			jPanel6.add(getJProgressBar(), null);			
			jPanel6.add(getJPanelText(), null);		
			jPanel6.add(SetConfiguration, null);
			jPanel6.add(getJSetRestoreData(), null);		
			jPanel6.add(RestoreGetData, null);	
			jPanel6.add(GetVersionNumber, null);	
			jPanel6.add(UpdateSucces, null);
			jPanel6.add(analogOrDigitalmode, null);
			jPanel6.add(getJComboBoxanalogOrDigitalMode(), null);
			jPanel6.add(getJAnalogOrDigitalOutputCheckBox(), null);
			jPanel6.add(getBtnShowSensorSettings());
			jPanel6.add(getSettingFileNameText());
			jPanel6.add(getSettingFileName());
			jPanel6.add(getSendAllDataCheckBox());
			jPanel6.add(getLabel());	
			jPanel6.add(getOffsetCalibrateText());	
			jPanel6.add(getOffsetCalbutton());	
			// The label is created after the earlier components are added, so its place in paint
			// order is after theirs. Its second setBounds call is the one that takes effect.
			alarmRelayFuncText = new JLabel();
			alarmRelayFuncText.setText("Alarm relay function:");
			alarmRelayFuncText.setBounds(new Rectangle(190, 131, 142, 15));
			alarmRelayFuncText.setBounds(25, 281, 142, 15);
			jPanel6.add(alarmRelayFuncText);
			jPanel6.add(getComboBoxNCorNO());
			jPanel6.add(getCheckBoNCOrNO());
			jPanel6.add(getJPanelCommunicationSettings());
			jPanel6.add(getSensorIDcomboBox());
			jPanel6.add(getSensorIDcheckBox());
			
			sensorIDText = new JLabel();
			sensorIDText.setText("Change the sensor ID:");
			sensorIDText.setBounds(new Rectangle(25, 554, 145, 15));
			sensorIDText.setBounds(368, 554, 142, 15);
			jPanel6.add(sensorIDText);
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
			jPanel6.add(getJSaveFileButton(), null);
			jPanel6.add(getJRestoreSettingButton(), null);
			jPanel6.add(SaveSettings, null);
			jPanel6.add(RestoreSettings, null);
			jPanel6.add(getTextFieldStepOne());
			jPanel6.add(getTextFieldStepTwo());
			jPanel6.add(getTextFieldStepThree());
			jPanel6.add(getTextFieldStepFour());
			jPanel6.add(getCheckBoxStepOne());
			jPanel6.add(getCheckBoxStepTwo());
			jPanel6.add(getCheckBoxStepThree());
			jPanel6.add(getCheckBoxStepFour());
			jPanel6.add(getOutputStepOne());
			jPanel6.add(getOutputStepTwo());
			jPanel6.add(getOutputStepThree());
			jPanel6.add(getOutputStepFour());
			jPanel6.add(getJHBLCAdminSettings());
			jPanel6.add(getJPanelHBMSSettings1(), null);
		}
		return jPanel6;
	}


	private JButton getOffsetCalbutton() {
		if (OffsetCalbutton == null) {
			OffsetCalbutton = new JButton();
			OffsetCalbutton.setText("Set offset cal.");
			// The second setBounds overrides the first, so the button sits at 25,570.
			OffsetCalbutton.setBounds(new Rectangle(257, 40, 192, 23));
			OffsetCalbutton.setBounds(25, 570, 122, 25);
			OffsetCalbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The offset calibration path skips the port check that Save to sensor does,
					// and it reschedules timer 5 in the same way.
					offsetCalibrateFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					// timer5 and timer6 are cancelled directly. A java.util.Timer cannot be
					// scheduled again after cancel, so TimerToDo must create a new one.
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800,5);
				}
			});
		}
		return OffsetCalbutton;
	}

	private JLabel getOffsetCalibrateText() {
		if (offsetCalibrateText == null) {
			offsetCalibrateText = new JLabel();
			offsetCalibrateText.setText("Offset Calibrate:");
			offsetCalibrateText.setBounds(new Rectangle(25, 554, 145, 15));
			// The second setBounds overrides the first, so the label sits at 25,550.
			offsetCalibrateText.setBounds(25, 550, 100, 15);
		}
		return offsetCalibrateText;
	}

	private JPanel getJHBLCAdminSettings() {
		if (jHBLCAdminSettings == null) {
			jHBLCAdminSettings = new JPanel();
			jHBLCAdminSettings.setBounds(new Rectangle(18, 424, 506, 193));
			jHBLCAdminSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory
					.createEtchedBorder();
			Border titled = BorderFactory
					.createTitledBorder(etched, "Admin settings:");
			jHBLCAdminSettings.setBorder(titled);
		}
		return jHBLCAdminSettings;
	}

	private JTextField getJTextPaneSetPoint() {
		if (jTextPaneChangeAlarmSetpoint == null) {
			jTextPaneChangeAlarmSetpoint = new JTextField();
			jTextPaneChangeAlarmSetpoint.setBounds(new Rectangle(25, 202, 60,
					25));
			jTextPaneChangeAlarmSetpoint
					.setText("35");
			
			// Every kind of edit marks this setting as selected for sending and drops the loaded
			// setting file, so the sensor is not treated as matching the file.
			jTextPaneChangeAlarmSetpoint.getDocument().addDocumentListener(new DocumentListener() {      
                public void changedUpdate(DocumentEvent e) {
                	// Validation runs before the checkbox is set, so a rejected value still leaves
                	// the setting selected. The send button stays disabled until the value is
                	// valid.
                	ValidateVariable();
                	jalarmSetpointCheckBox.setSelected(true);
            		alarmPointSelected=jalarmSetpointCheckBox.isSelected();
            		SettingFileLoaded=false;
            		SettingFileName.setText("-----------------------");
                }
                public void removeUpdate(DocumentEvent e) {
                	ValidateVariable();
                	jalarmSetpointCheckBox.setSelected(true);
            		alarmPointSelected=jalarmSetpointCheckBox.isSelected();
            		SettingFileLoaded=false;
            		SettingFileName.setText("-----------------------");
                }
                public void insertUpdate(DocumentEvent e) {
                	ValidateVariable();
                	jalarmSetpointCheckBox.setSelected(true);
            		alarmPointSelected=jalarmSetpointCheckBox.isSelected();
            		SettingFileLoaded=false;
            		SettingFileName.setText("-----------------------");
                }
            });

		}
		return jTextPaneChangeAlarmSetpoint;
	}

	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (serialPortHandler!=null) {
						// At least one setting or action must be selected, otherwise nothing is
						// sent. Typing in a field sets its flag through the document listener.
						if (alarmPointSelected||alarmHystSelected || FilterTimeConstSelected || analogOrDigitalModeSelected|| offsetCalibrateFunctionSelected || NCorNOModeSelected|| start4mACalFunctionSelected	|| start20mACalFunctionSelected || stopmACalFunctionSelected || increasemAFunctionSelected || decreasemAFunctionSelected || SensorIDSelected || StepOneSelected ||StepTwoSelected || StepThreeSelected ||StepFourSelected) {
							// The configuration polling and the no-reply timer are stopped, along
							// with timers 5 and 6, so a periodic read cannot interleave with the
							// send. Timer 5 then fires the send after 800 ms.
							StopGetConfigurationsTimer();
		                    StopNoReplyTimer();
		                    timer5.cancel();
		                    timer6.cancel();
							TimerToDo(800,5);
						}else {
							JOptionPane.showMessageDialog(null,
									"Need to select minimum one setting",
									"alert", JOptionPane.ERROR_MESSAGE); // MessageBox
						}
					} 
					else {
						JOptionPane.showMessageDialog(null,
								"Need to select a COM port",
								"alert", JOptionPane.ERROR_MESSAGE); // MessageBox
					}			
				}
			});
		}
		return jButton3;
	}

	private void ValidateVariable() {
		String tempString;
		boolean NoComma = false;
		// Both flags are true when the text contains a comma or a dot, so true means rejected;
		// "No" in the names does not mean absent.
		boolean NoDot = false;
		String errorString=null;
		boolean charactorFound=false;

		

		
			tempString = jTextPaneChangeAlarmSetpoint.getText();
			NoComma = tempString.contains(",");
			NoDot = tempString.contains(".");
	        charactorFound=false;
	        // Any char that is not a digit rejects the text, so a minus sign blocks negative input
	        // before parsing. Character.isDigit also accepts non-ASCII digits, which
	        // Integer.parseInt parses too.
	        for(int i=0,len=tempString.length();i<len;i++)
	        {
	             if(!Character.isDigit(tempString.charAt(i)))
	             {
	                 charactorFound=true;
	             }
	        }
			// Empty text is skipped without any change, so clearing a field keeps its old colour
			// and Fadeout flag, and the send button keeps its state.
			if (!tempString.isEmpty()) 
			{
				// Text longer than 5 characters is skipped without any change, so "123456" is
				// neither flagged nor cleared. At 5 digits or fewer the value is at most 99999, so
				// parseInt cannot overflow.
				if (tempString.length() <= 5) {
					if ((NoComma == false) && (NoDot == false) && (charactorFound==false)) 
					{
							
							int settingRequiredLevel=Integer.parseInt(tempString,10);

                            if (settingRequiredLevel >= 0 && settingRequiredLevel <= 100 )
                            {
                                // legal value
                            	jTextPaneChangeAlarmSetpoint.setForeground(color.BLACK);
                                FadeoutSendButtonSettingRequiredLevel = false;
                            }
							else
							{
								// The error is reported once per invalid period. The flag stays
								// true until a legal value clears it, so typing "150" then "1500"
								// shows a single dialog.
								if (FadeoutSendButtonSettingRequiredLevel == false) {
									FadeoutSendButtonSettingRequiredLevel = true;
									jTextPaneChangeAlarmSetpoint.setForeground(color.RED);
									// Only the last block of this method enables the button again,
									// and only when every Fadeout flag is false.
									jButton3.setEnabled(false);
									errorString = "The " + "Setting of required level, SV" + " must be between 0 to 100%";								
									// ShowMessage posts the dialog to later, because a document
									// listener must not show a modal dialog while the document is
									// being changed.
									ShowMessage(errorString);
								}
							}
					
					}
					else 
					{
						if (FadeoutSendButtonSettingRequiredLevel == false) {
							FadeoutSendButtonSettingRequiredLevel = true;
							jButton3.setEnabled(false);
							jTextPaneChangeAlarmSetpoint.setForeground(color.RED);
							ShowMessage("The value must be a integer");
						}
					}
				
				}
			}

		
			tempString = jTextAlarmHyst.getText();
			NoComma = tempString.contains(",");
			NoDot = tempString.contains(".");
	        charactorFound=false;
	        for(int i=0,len=tempString.length();i<len;i++)
	        {
	             if(!Character.isDigit(tempString.charAt(i)))
	             {
	                 charactorFound=true;
	             }
	        }
			if (!tempString.isEmpty()) 
			{
				if (tempString.length() <= 5) {
					if ((NoComma == false) && (NoDot == false) && (charactorFound==false)) 
					{
							
							int Pband=Integer.parseInt(tempString,10);

                            if (Pband >= 0 && Pband <= 100 )
                            {
                                // legal value
                            	jTextAlarmHyst.setForeground(color.BLACK);
                                FadeoutSendButtonPBand = false;
                            }
							else
							{
								if (FadeoutSendButtonPBand == false) {
									FadeoutSendButtonPBand = true;
									jTextAlarmHyst.setForeground(color.RED);
									jButton3.setEnabled(false);
									errorString = "The " + "alarm hysteresis"+ " must be between 0 to 100%";								
									ShowMessage(errorString);
								}
							}
					
					}
					else 
					{
						if (FadeoutSendButtonPBand == false)
	                    {
							FadeoutSendButtonPBand = true;
	                        jButton3.setEnabled(false);
	                        jTextAlarmHyst.setForeground(color.RED);
	                        ShowMessage("The value must be a integer");
	                    }						
					}
				}
			}
		
			tempString = jTextPaneChangeFilterTimeConst.getText();
			NoComma = tempString.contains(",");
			NoDot = tempString.contains(".");
	        charactorFound=false;
	        for(int i=0,len=tempString.length();i<len;i++)
	        {
	             if(!Character.isDigit(tempString.charAt(i)))
	             {
	                 charactorFound=true;
	             }
	        }
			if (!tempString.isEmpty()) 
			{
				if (tempString.length() <= 5) {
					if ((NoComma == false) && (NoDot == false) && (charactorFound==false)) 
					{
							
							int filterConstant=Integer.parseInt(tempString,10);

                            if (filterConstant >= 0 && filterConstant <= 200 )
                            {
                                // legal value
                            	jTextPaneChangeFilterTimeConst.setForeground(color.BLACK);
                            	FadeoutSendButtonFilterConstant = false;
                            }
							else
							{
								if (FadeoutSendButtonFilterConstant == false) {
									FadeoutSendButtonFilterConstant = true;
									jTextPaneChangeFilterTimeConst.setForeground(color.RED);
									jButton3.setEnabled(false);
									errorString = "The " + "Filter function constant" + " must be between 0 to 200 seconds";								
									ShowMessage(errorString);
								}
							}
					}
					else 
					{
						if (FadeoutSendButtonFilterConstant == false) {
	                        FadeoutSendButtonFilterConstant = true;
	                        jButton3.setEnabled(false);
	                        jTextPaneChangeFilterTimeConst.setForeground(color.RED);
	                        ShowMessage("The value must be a integer");
						}
					}
				}
			}
			
		
		// The button returns only when no field is flagged. Flags that this method never sets also
		// count, so any other code that sets them keeps the button disabled.
		if (FadeoutSendButtonTemperatureMaximumAlarmDegrees == false
				&& FadeoutSendButtonTemperatureMinimumAlarmDegrees == false
				&& FadeoutSendButtonSettingRequiredLevel == false 
				&& FadeoutSendButtonPBand == false
                && FadeoutSendButtonMinimumValveOpen == false
                && FadeoutSendButtonFilterConstant == false
                && FadeoutSendButtonMaximumValveOpen == false
                && FadeoutSendButtonValveFunctionValue == false
                && FadeoutSendButtonValveCloseFunctionValue == false
                && FadeoutSendButtonRampFunctionValue == false)
		{
			jButton3.setEnabled(true);
		}		
	}
	
	private void ShowMessage(String message) {
		// Displays the Message-Box later on the event dispatch thread.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				JOptionPane.showMessageDialog(null, message, "alert",
						JOptionPane.ERROR_MESSAGE); // MessageBox
			}
		});
	}


	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID)
	{
		if (NewHW)
        {
            // We receive data from new hw
            UpdateSucces.setText("Read configuration is successfully");
            // darker() is used because plain green text reads poorly on a light background.
            UpdateSucces.setForeground(Color.GREEN.darker());
            btnShowSensorSettings.setVisible(true);
            NotForThisSensorCounter = 0;
        }
        else
        {
            UpdateSucces.setText("Read configuration not available");
            GetVersionNumber.setText("Sensor SW version: -.-.-");
            UpdateSucces.setForeground(Color.RED);
            btnShowSensorSettings.setVisible(false);
            // With automatic update off, no configuration read is queued after a failed
            // identification.
            if (WithoutAutomaticallyUpdate)
            {
                ShowConfigurationSelected = false;
            }
            else
            {
            	// A loaded setting file suppresses the automatic read, so the sensor's values do
            	// not overwrite the file's values in the fields.
            	if (SettingFileLoaded==false)
                {
	                ShowConfigurationSelected = true;
	                // This is a countdown before the configuration is shown; its consumer
	                // decrements it.
	                countDownForSync = 2;
                }
            }
        }
		
	}
	
	/**
	 * All eleven timers start with a 10 s delay. Each one must exist before the Stop methods call
	 * cancel on it, or those calls throw NullPointerException.
	 */
	private void StartAllTimers() {
		TimerToDo(10000, 0);

		TimerToDo(10000, 1);

		// Timer 2 delays the get configuration after a send
		TimerToDo(10000, 2);

		TimerToDo(10000, 3);

		// Timer 4 detects whether the sensor replies
		TimerToDo(10000, 4);

		// Timer 5 delays the send functions
		TimerToDo(10000, 5);

		TimerToDo(10000, 6);

		TimerToDo(10000, 7);

		TimerToDo(10000, 8);

		TimerToDo(10000, 9);
		
		TimerToDo(10000, 10);
	}

	protected void StopAllTimers() {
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
	
	protected void StopGetConfigurationsTimer()
    {
        // Stop timer in order to stop sending new get configuration
        timer2.cancel();
        // Timer 3 is stopped together with timer 2, so both belong to the configuration read
        // cycle.
        timer3.cancel();
    }
	
	protected void StartConfigurationTimer()
    {
        // Start the timer in order to continue after a periode.
        TimerToDo(500,2);
    }
	
	protected void StartNoReplyTimer()
    {
        TimerToDo(750, 4);
    }
	
	protected void StopNoReplyTimer()
    {
        timer4.cancel();
    }
	
	private void SendGetConfiguration()
    {
        int count;
        if (serialPortHandler!=null) 
        {
	        OutputStream outStream = serialPortHandler.getSerialOutputStream();
	    	try
	        {
		        // The frame is the payload plus 6 bytes of framing. For example,
		        // Configpayloadlength 4 gives 10 bytes. serialGetConfMsg must hold at least that
		        // many non-null entries.
		        for (count = 0; count < Configpayloadlength+6; count++)
		        {
		        	outStream.write(serialGetConfMsg[count].byteValue());          
		        }
		        // Reset the counter
		        StartNoReplyTimer();
	            outputStreamFailCounter = 0;
	            resetUartStateMachine();
	
	    	}
	    	catch (IOException e1) {
	    		outputStreamFailCounter++;	
				if (outputStreamFailCounter >= gOutputStreamFailNumber)
	            {
	               HandleOutputStreamError();
	            }
	            e1.printStackTrace();
			}
	
	        // Polling is rescheduled even after a failed write, so reading continues every 500 ms.
	        StartConfigurationTimer();
        }
    }
	
	private void SendTheMessage(){
		if (serialPortHandler!=null) 
        {
	        int count;
	        OutputStream outStream = serialPortHandler.getSerialOutputStream();
	        
	        try
	        {
		        // The frame length is payloadlength + 6. serialMsg must be filled up to that
		        // length before the send timer fires.
		        for (count = 0; count < payloadlength+6; count++)
		        {
	            		outStream.write(serialMsg[count].byteValue());        
		        }
	            // Reset the counter
	            outputStreamFailCounter = 0;
	            resetUartStateMachine();
	            
	
	        }
	        catch (IOException e1) {
	            outputStreamFailCounter++;	
				if (outputStreamFailCounter >= gOutputStreamFailNumber)
	            {
	                HandleOutputStreamError();
	            }
	            e1.printStackTrace();
			}
	        // After a send, a configuration read is scheduled to show what the sensor stored,
	        // unless automatic update is off or a setting file is loaded.
	        if (WithoutAutomaticallyUpdate)
	        {
	            ShowConfigurationSelected = false;
	        }
	        else
	        {
	        	if (SettingFileLoaded==false)
                {
	                ShowConfigurationSelected = true;
	                countDownForSync = 2;	                
                }
	        }
	        
	
	        // A longer 1500 ms delay than regular polling gives the sensor time to apply the write
	        // before it is read back.
	        TimerToDo(1500, 2);
        }
	}
	
	private JTextField getJTextAlarmHyst() {
		if (jTextAlarmHyst == null) {
			jTextAlarmHyst = new JTextField();
			jTextAlarmHyst.setBounds(new Rectangle(25, 253, 60, 25));
			jTextAlarmHyst
					.setText("30");
			jTextAlarmHyst.getDocument().addDocumentListener(new DocumentListener() {      
                public void changedUpdate(DocumentEvent e) {
                	ValidateVariable();
                	jalarmHystCheckBox.setSelected(true);
            		alarmHystSelected=jalarmHystCheckBox.isSelected();
            		SettingFileLoaded=false;
            		SettingFileName.setText("-----------------------");
                }
                public void removeUpdate(DocumentEvent e) {
                	ValidateVariable();
                	jalarmHystCheckBox.setSelected(true);
            		alarmHystSelected=jalarmHystCheckBox.isSelected();
            		SettingFileLoaded=false;
            		SettingFileName.setText("-----------------------");
                }
                public void insertUpdate(DocumentEvent e) {
                	ValidateVariable();
                	jalarmHystCheckBox.setSelected(true);
            		alarmHystSelected=jalarmHystCheckBox.isSelected();
            		SettingFileLoaded=false;
            		SettingFileName.setText("-----------------------");
                }
            });
		}
		return jTextAlarmHyst;
	}


    /***
     * FilterTimeConst setting panel
     */
    private JTextField getJTextPaneChangeFilterTimeConst() {
        if (jTextPaneChangeFilterTimeConst == null) {
            jTextPaneChangeFilterTimeConst = new JTextField();
            jTextPaneChangeFilterTimeConst.setBounds(new Rectangle(190, 152, 60, 25));
            jTextPaneChangeFilterTimeConst.setText("20");
            // Any edit of the filter constant, including programmatic setText, marks the setting
            // for sending and discards the loaded settings file name. This means the reset path's
            // setText fires this listener too, until its checkbox is cleared again.
            jTextPaneChangeFilterTimeConst.getDocument().addDocumentListener(new DocumentListener() {

                @Override
                public void changedUpdate(DocumentEvent e) {

                    // Validation runs before the checkbox is forced on, so each keystroke is
                    // checked and the setting is then marked as changed.
                    ValidateVariable();
                    jFilterTimeConstCheckBox.setSelected(true);
                    FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");

                }

                @Override
                public void removeUpdate(DocumentEvent e) {

                    ValidateVariable();
                    jFilterTimeConstCheckBox.setSelected(true);
                    FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
                    SettingFileLoaded = false;
                    SettingFileName.setText("-----------------------");

                }

                @Override
                public void insertUpdate(DocumentEvent e) {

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
     * AlarmSetpoint checkbox panel
     */
    private JCheckBox getJalarmSetpointCheckBox() {
        if (jalarmSetpointCheckBox == null) {
            jalarmSetpointCheckBox = new JCheckBox();
            jalarmSetpointCheckBox.setBounds(new Rectangle(135, 204, 20, 20));
            jalarmSetpointCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The flag mirrors the checkbox, and it decides whether the alarm setpoint is
                    // included when settings are sent.
                    alarmPointSelected = jalarmSetpointCheckBox.isSelected();
                }
            });
        }
        return jalarmSetpointCheckBox;
    }

    /**
     * FilterTimeConst checkbox panel
     */
    private JCheckBox getJFilterTimeConstCheckBox() {
        if (jFilterTimeConstCheckBox == null) {
            jFilterTimeConstCheckBox = new JCheckBox();
            jFilterTimeConstCheckBox.setBounds(new Rectangle(292, 152, 20, 20));
            jFilterTimeConstCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
                }
            });
        }
        return jFilterTimeConstCheckBox;
    }

    /**
     * AlarmHyst checkbox panel
     */
    private JCheckBox getJOilSensorDelayCheckBox() {
        if (jalarmHystCheckBox == null) {
            jalarmHystCheckBox = new JCheckBox();
            jalarmHystCheckBox.setBounds(new Rectangle(135, 253, 20, 20));
            jalarmHystCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    alarmHystSelected = jalarmHystCheckBox.isSelected();
                }
            });
        }
        return jalarmHystCheckBox;
    }

    /**
     * This method initializes jTextPane
     *
     * @return javax.swing.JTextPane
     */
    private JTextPane getJTextPane() {
        if (jTextPane == null) {
            jTextPane = new JTextPane();
            jTextPane.setBounds(new Rectangle(545, 72, 240, 355));
            jTextPane.setEditable(false);

            // Styles for the instruction text
            StyledDocument doc = jTextPane.getStyledDocument();
            Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);

            Style regular = doc.addStyle("regular", def);
            Style italic = doc.addStyle("italic", regular);
            StyleConstants.setItalic(italic, true);

            Style bold = doc.addStyle("bold", regular);
            StyleConstants.setBold(bold, true);

            Style small = doc.addStyle("small", regular);
            StyleConstants.setFontSize(small, 10);

            Style large = doc.addStyle("large", regular);
            StyleConstants.setFontSize(large, 16);

            // All three styles share the name "large", so the later addStyle calls replace the
            // earlier ones in the document; the local references HeadLine1 and HeadLine2 still
            // carry their own sizes.
            Style HeadLine1 = doc.addStyle("large", bold);
            StyleConstants.setFontSize(HeadLine1, 16);

            Style HeadLine2 = doc.addStyle("large", bold);
            StyleConstants.setFontSize(HeadLine2, 14);

            Style superscript = doc.addStyle("superscript", regular);
            StyleConstants.setSuperscript(superscript, true);

            Style highlight = doc.addStyle("highlight", regular);
            StyleConstants.setBackground(highlight, Color.yellow);
            try {
                doc.insertString(0, "Configuration Instruction:\n\n", HeadLine1);
                doc.insertString(doc.getLength(), "1) Configure sensor:\n" +
                        "     If 'Read configuration is successfully'\n" +
                        "     Select 'Show current configuration' to\n" +
                        "     check current set values.\n" +
                        "     Change relevant parameters and\n" +
                        "     'Save to sensor' or 'Reset sensor'\n", regular);

            } catch (BadLocationException e) {
                e.printStackTrace();
            }
        }
        return jTextPane;
    }

    /**
     * This method initializes jPanelText
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanelText() {
        if (jPanelText == null) {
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
     * Resets the settings controls to their default values and builds the
     * reset-to-default frame
     */
    private void SendResetToDefault() {
        int count, checksum = 0;
        int i = 0;
        // Frame header: bytes 0 to 2 are fixed, byte 3 is the payload length, and the payload
        // starts at index 4. serialMsg must already hold at least 16 elements, since this method
        // fills indices 0 to 15.
        serialMsg[i] = 2;
        i++;
        serialMsg[i] = 18;
        i++;
        serialMsg[i] = (byte) 128;
        i++;
        // index 3 holds the payload length, filled in below
        i++;
        payloadlength = 0;

        int ResetDefaultAlarmSetpoint = 80;
        int ResetDefaultAlarmHyst = 10;
        int ResetDefaultFilterFunctionConstant = 20;
        int ResetDefaultanalogOrdigitalMode = 0;
        int ResetDefaultNCorNOMode = 0;


        // Selecting digital/analog mode index 0 also changes which controls are faded out, so the
        // controls match the default that is about to be sent.
        if (ResetDefaultanalogOrdigitalMode == 1) {
            jComboBoxanalogOrDigitalMode.setSelectedIndex(1);
            fadeoutControl(false);
        } else {
            jComboBoxanalogOrDigitalMode.setSelectedIndex(0);
            fadeoutControl(true);
        }

        // After the reset every "changed" checkbox and its flag are cleared, so no setting is
        // marked for sending until the user edits it again.
        jAnalogOrDigitalOutputCheckBox.setSelected(false);
        analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();

        jTextPaneChangeAlarmSetpoint.setText(Integer.toString(ResetDefaultAlarmSetpoint));
        jalarmSetpointCheckBox.setSelected(false);
        alarmPointSelected = jalarmSetpointCheckBox.isSelected();

        jTextAlarmHyst.setText(Integer.toString(ResetDefaultAlarmHyst));
        jalarmHystCheckBox.setSelected(false);
        alarmHystSelected = jalarmHystCheckBox.isSelected();

        jTextPaneChangeFilterTimeConst.setText(Integer.toString(ResetDefaultFilterFunctionConstant));
        jFilterTimeConstCheckBox.setSelected(false);
        FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();

        if (ResetDefaultNCorNOMode == 1) {
            comboBoxNCorNO.setSelectedIndex(1);

        } else {
            comboBoxNCorNO.setSelectedIndex(0);
        }

        checkBoNCOrNO.setSelected(false);
        NCorNOModeSelected = checkBoNCOrNO.isSelected();

        // Each setting is sent as an id byte followed by a one-byte value, so every pair adds 2 to
        // the payload length. Values are cast to byte, so a default above 255 would be truncated.
        payloadlength = payloadlength + 2;
        serialMsg[i] = 2;
        i++;
        serialMsg[i] = (byte) ResetDefaultFilterFunctionConstant;
        i++;

        payloadlength = payloadlength + 2;
        serialMsg[i] = 21;
        i++;
        serialMsg[i] = (byte) ResetDefaultAlarmSetpoint;
        i++;

        payloadlength = payloadlength + 2;
        serialMsg[i] = 22;
        i++;
        serialMsg[i] = (byte) ResetDefaultAlarmHyst;
        i++;

        // Both branches write id 23 and add 2, so the NC/NO pair is always present; only its value
        // byte differs.
        if (ResetDefaultNCorNOMode == 1) {
            payloadlength = payloadlength + 2;
            serialMsg[i] = 23;
            i++;
            serialMsg[i] = 1;
            i++;
        } else {
            payloadlength = payloadlength + 2;
            serialMsg[i] = 23;
            i++;
            serialMsg[i] = 0;
            i++;
        }

        payloadlength = payloadlength + 2;
        serialMsg[i] = 24;
        i++;
        if (ResetDefaultanalogOrdigitalMode == 1) {
            serialMsg[i] = 1;
            i++;
        } else {
            serialMsg[i] = 0;
            i++;
        }

        // Written only after every parameter pair is placed, because payloadlength is counted up
        // while the pairs are appended; here it ends at 10 (five pairs of id and value).
        serialMsg[3] = (byte) payloadlength;

        // Sums bytes 1..payloadlength+3, i.e. the three header bytes after the leading 2, the
        // length byte and every payload byte; index 0 is left out. With 10 payload bytes this
        // covers indices 1 to 13, and the two checksum bytes land at 14 and 15.
        for (count = 0; count <= payloadlength + 2; count++) {
            // Byte is signed, so values above 127 come back negative; adding 256 restores the
            // unsigned value, e.g. (byte) 128 is -128 and becomes 128.
            if (serialMsg[count + 1] < 0) {
                int temp = 256 + serialMsg[count + 1];
                // Each unsigned byte is inverted in 16 bits and added, e.g. 18 ^ 0xFFFF = 0xFFED;
                // the sum is masked back to 16 bits on every step, so it wraps instead of growing.
                checksum += temp ^ 0xFFFF;
            } else {
                checksum += serialMsg[count + 1] ^ 0xFFFF;
            }
            checksum = checksum & 0xFFFF;
        }

        // The checksum goes out low byte first, then high byte, directly after the last payload
        // byte.
        serialMsg[i] = (byte) checksum;
        i++;
        serialMsg[i] = (byte) (checksum >> 8);


        // Only the single byte 0x02 is written here; the built frame stays in serialMsg for the
        // timer to use. Without a port nothing is written and no timer is started, but the
        // controls are still reset.
        if (serialPortHandler != null) {
            TimerToDo(40, 0);
            Byte b = 0x02;
            OutputStream outStream = serialPortHandler.getSerialOutputStream();
            try {
                for (count = 0; count < 1; count++) {
                    outStream.write(b);

                }
                // A successful write clears the failure count, so HandleOutputStreamError is
                // reached only after gOutputStreamFailNumber write failures in a row.
                outputStreamFailCounter = 0;
            } catch (IOException e1) {
                outputStreamFailCounter++;
                if (outputStreamFailCounter >= gOutputStreamFailNumber) {
                    HandleOutputStreamError();
                }

                e1.printStackTrace();
            }
        }
    }

    /**
     * This method initializes jSetRestoreData
     *
     * @return javax.swing.JButton
     */
    private JButton getJSetRestoreData() {
        if (jSetRestoreData == null) {
            jSetRestoreData = new JButton();
            jSetRestoreData.setBounds(new Rectangle(588, 515, 155, 25));
            jSetRestoreData.setText("Reset sensor");
            jSetRestoreData.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Unticks send-all, so the reset frame is not followed by a full settings
                    // send.
                    SendAllDataCheckBox.setSelected(false);
                    if (serialPortHandler != null) {
                        // Pending configuration reads, reply waits and both timers are stopped
                        // before the reset is scheduled, so they cannot interleave with it.
                        StopGetConfigurationsTimer();
                        StopNoReplyTimer();
                        // timer5 and timer6 must already exist here, since cancel is called
                        // without a null check.
                        timer5.cancel();
                        timer6.cancel();
                        TimerToDo(800, 6);
                    } else {
                        // Without a COM port nothing is scheduled, and the user is told to select
                        // a port.
                        JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
                    }
                }
            });
        }
        return jSetRestoreData;
    }

    /**
     * This method initializes jPanelHBMSSettings1
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanelHBMSSettings1() {
        if (jPanelHBMSSettings1 == null) {
            jPanelHBMSSettings1 = new JPanel();
            jPanelHBMSSettings1.setLayout(new GridBagLayout());
            jPanelHBMSSettings1.setBounds(new Rectangle(15, 105, 513, 519));
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "HBSOQ settings:");
            jPanelHBMSSettings1.setBorder(titled);
        }
        return jPanelHBMSSettings1;
    }

    /**
     * Builds the frame that requests the current configuration
     */
    private void GetReadyToSendTheConfiguration() {
        int count;
        int checksum = 0;
        int i = 0;
        // Fills serialGetConfMsg with a one-byte request (33) using the same header layout as the
        // reset frame. The array must hold at least 7 elements, since indices 0 to 6 are used.
        serialGetConfMsg[i] = 2;
        Configpayloadlength = 0;
        i++;
        serialGetConfMsg[i] = 18;
        i++;
        serialGetConfMsg[i] = (byte) 128;
        i++;
        // index 3 holds the payload length, filled in below
        i++;
        Configpayloadlength++;
        serialGetConfMsg[i] = 33;
        i++;

        serialGetConfMsg[3] = (byte) Configpayloadlength;

        // Same 16-bit inverted-byte sum as the reset frame: with a one-byte payload it covers
        // indices 1 to 4, and the checksum fills indices 5 and 6.
        for (count = 0; count <= Configpayloadlength + 2; count++) {
            if (serialGetConfMsg[count + 1] < 0) {
                int temp = 256 + serialGetConfMsg[count + 1];
                checksum += temp ^ 0xFFFF;
            } else {
                checksum += serialGetConfMsg[count + 1] ^ 0xFFFF;
            }
            checksum = checksum & 0xFFFF;
        }
        serialGetConfMsg[i] = (byte) checksum;
        i++;
        serialGetConfMsg[i] = (byte) (checksum >> 8);


        if (serialPortHandler != null) {
            // As with the reset frame, only 0x02 is written directly; the request frame is left in
            // serialGetConfMsg for the timer.
            TimerToDo(30, 3);
            Byte b = 0x02;
            OutputStream outStream = serialPortHandler.getSerialOutputStream();
            try {
                for (count = 0; count < 1; count++) {
                    outStream.write(b);

                }
                outputStreamFailCounter = 0;
            } catch (IOException e1) {
                outputStreamFailCounter++;
                if (outputStreamFailCounter >= gOutputStreamFailNumber) {
                    HandleOutputStreamError();
                }
                e1.printStackTrace();
            }
        }
    }

    /**
     * This method initializes jPanelCommunicationSettings
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanelCommunicationSettings() {
        if (jPanelCommunicationSettings == null) {
            jPanelCommunicationSettings = new JPanel();
            jPanelCommunicationSettings.setBounds(new Rectangle(15, 4, 511, 95));
            jPanelCommunicationSettings.setLayout(new GridBagLayout());
            Border etched = BorderFactory.createEtchedBorder();
            Border titled = BorderFactory.createTitledBorder(etched, "Communication settings:");
            jPanelCommunicationSettings.setBorder(titled);
        }
        return jPanelCommunicationSettings;
    }

	/**
	 * Builds the save button on first call. Its handler writes the settings in the same order the
	 * load handler reads them back.
	 */
	private JButton getJSaveFileButton() {
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings...", Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(212, 377, 165, 35));
			jSaveFileButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
						// Names already containing ".hbp" anywhere skip this check. Any other name
						// may contain only letters, digits, '_', '(', ')' and spaces. For example,
						// "tank 2" passes, while "tank.2" is rejected because of the dot.
						if (fileName.indexOf(".hbp") == -1) {
							for (int i = 0; i < fileName.length(); i++) {
								if (!Character.isDigit(fileName.charAt(i)) && !Character.isLetter(fileName.charAt(i))
										&& fileName.charAt(i) != '_' && fileName.charAt(i) != '(' && fileName.charAt(i) != ')'
										&& fileName.charAt(i) != ' ') {
									NonCharactorOrDigitFound = true;
								}
							}
						}
						if (NonCharactorOrDigitFound) {
							JOptionPane.showMessageDialog(null, "Filename must not contain following characters: !'#\u00a4%&<>|=?~",
									"alert", JOptionPane.ERROR_MESSAGE);
						} else {
							// The extension is appended to the full path, so "C:\x\tank" becomes
							// "C:\x\tank.hbp".
							if (fileName.indexOf(".hbp") == -1)
								fileToSave = new File(filePath + ".hbp");
							try {
								try {
									outputWriter = new BufferedWriter(new FileWriter(fileToSave));
									// The header line must match the text the load handler
									// compares against exactly, or the file is rejected as wrong.
									outputWriter.write("HBSOQ Setting file");
									outputWriter.newLine();
									// Line order is header, mode, alarm setpoint, hysteresis,
									// NC/NO, filter time constant, steps one to four, zero cal,
									// span cal. Reordering these lines breaks files read by the
									// load handler.
									if (!SelectedAnalogOrDigital_mode)
										outputWriter.write("Analog");
									else
										outputWriter.write("Digital");
									outputWriter.newLine();
									outputWriter.write(jTextPaneChangeAlarmSetpoint.getText());
									outputWriter.newLine();
									outputWriter.write(jTextAlarmHyst.getText());
									outputWriter.newLine();
									// Writes the relay mode word from the flag, using the same
									// true-means-NO rule.
									if (SelectedNCorNOmode)
										outputWriter.write("NO");
									else
										outputWriter.write("NC");
									outputWriter.newLine();
									outputWriter.write(jTextPaneChangeFilterTimeConst.getText());
									outputWriter.newLine();
									outputWriter.write(textFieldStepOne.getText());
									outputWriter.newLine();
									outputWriter.write(textFieldStepTwo.getText());
									outputWriter.newLine();
									outputWriter.write(textFieldStepThree.getText());
									outputWriter.newLine();
									outputWriter.write(textFieldStepFour.getText());
									outputWriter.newLine();
									// Zero and span calibration are saved as raw text with no
									// checkbox state.
									outputWriter.write(textFieldZeroCal.getText());
									outputWriter.newLine();
									outputWriter.write(textFieldSPANCal.getText());
									outputWriter.newLine();
								} catch (IOException e1) {
									e1.printStackTrace();
									JOptionPane.showMessageDialog(null,
											"The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!",
											"alert", JOptionPane.ERROR_MESSAGE);
								}
							} finally {
								try {
									// Flushing and closing happen whether or not writing failed,
									// so a partly written file is still closed.
									if (outputWriter != null) {
										outputWriter.flush();
										outputWriter.close();
									}
								} catch (IOException ex) {
									ex.printStackTrace();
								}
							}
						}
					}
				}
			});
		}
		return jSaveFileButton;
	}

	/**
	 * Builds the load button on first call. Its handler reads the layout written by the save
	 * handler, one readLine per field in the same order.
	 */
	private JButton getJRestoreSettingButton() {
		if (jRestoreSettingButton == null) {
			jRestoreSettingButton = new JButton("Load settings...", Graphics.OpenImage);
			jRestoreSettingButton.setBounds(new Rectangle(25, 377, 165, 35));
			jRestoreSettingButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.setSelectedFile(new File(""));
					fc.addChoosableFileFilter(new TextFileFilter());
					int returnVal = fc.showOpenDialog(getJPanel6());

					if (returnVal == JFileChooser.APPROVE_OPTION) {
						File file = fc.getSelectedFile();
						String line = null;
						try {
							inputReader = new BufferedReader(new FileReader(file));
							try {
								line = inputReader.readLine();
								// A missing or different first line shows an error and changes no
								// fields.
								if (line != null && line.compareTo("HBSOQ Setting file") == 0) {

									line = inputReader.readLine();
									// Any mode word other than "Analog" or "Digital" leaves the
									// combo box and mode flag as they were.
									if (line.compareTo("Analog") == 0) {
										// Changing the index fires the combo box's own listener.
										// That listener toggles which controls are enabled and
										// clears the loaded-file marker, which is why the marker
										// is set only after every field has been read.
										jComboBoxanalogOrDigitalMode.setSelectedIndex(0);
										SelectedAnalogOrDigital_mode = false;
										jAnalogOrDigitalOutputCheckBox.setSelected(true);
										analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
									} else if (line.compareTo("Digital") == 0) {
										jComboBoxanalogOrDigitalMode.setSelectedIndex(1);
										SelectedAnalogOrDigital_mode = true;
										jAnalogOrDigitalOutputCheckBox.setSelected(true);
										analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
									}

									line = inputReader.readLine();
									// Each loaded value also ticks its checkbox, marking the
									// parameter as selected for sending to the sensor.
									jTextPaneChangeAlarmSetpoint.setText(line);
									jalarmSetpointCheckBox.setSelected(true);
									alarmPointSelected = jalarmSetpointCheckBox.isSelected();

									line = inputReader.readLine();
									jTextAlarmHyst.setText(line);
									jalarmHystCheckBox.setSelected(true);
									alarmHystSelected = jalarmHystCheckBox.isSelected();

									line = inputReader.readLine();
									// As with the mode word, an unrecognised relay word keeps the
									// current NC/NO choice.
									if (line.compareTo("NC") == 0) {
										comboBoxNCorNO.setSelectedIndex(0);
										SelectedNCorNOmode = false;
										checkBoNCOrNO.setSelected(true);
										NCorNOModeSelected = checkBoNCOrNO.isSelected();
									} else if (line.compareTo("NO") == 0) {
										// Index 1 is "NO", so the flag becomes true, matching what
										// the save handler writes.
										comboBoxNCorNO.setSelectedIndex(1);
										SelectedNCorNOmode = true;
										checkBoNCOrNO.setSelected(true);
										NCorNOModeSelected = checkBoNCOrNO.isSelected();
									}

									line = inputReader.readLine();
									jTextPaneChangeFilterTimeConst.setText(line);
									jFilterTimeConstCheckBox.setSelected(true);
									FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();

									line = inputReader.readLine();
									textFieldStepOne.setText(line);
									checkBoxStepOne.setSelected(true);
									StepOneSelected = checkBoxStepOne.isSelected();

									line = inputReader.readLine();
									textFieldStepTwo.setText(line);
									checkBoxStepTwo.setSelected(true);
									StepTwoSelected = checkBoxStepTwo.isSelected();

									line = inputReader.readLine();
									textFieldStepThree.setText(line);
									checkBoxStepThree.setSelected(true);
									StepThreeSelected = checkBoxStepThree.isSelected();

									line = inputReader.readLine();
									textFieldStepFour.setText(line);
									checkBoxStepFour.setSelected(true);
									StepFourSelected = checkBoxStepFour.isSelected();

									line = inputReader.readLine();
									// The calibration fields are filled without touching any
									// checkbox.
									textFieldZeroCal.setText(line);
									line = inputReader.readLine();
									textFieldSPANCal.setText(line);

									// This must stay after the combo box updates above, because
									// their listener resets this flag and the file name label.
									SettingFileLoaded = true;
									SettingFileName.setText(file.getName());

									JOptionPane.showMessageDialog(null,
											"                                         Loading HBSOQ settings successfully\nPress 'Set Configuration' on 'Edit Configuration' page to update the sensor configuration",
											"Success", JOptionPane.INFORMATION_MESSAGE);

								} else {
									JOptionPane.showMessageDialog(null, "Wrong HBSOQ setting file", "alert", JOptionPane.ERROR_MESSAGE);
								}
							} catch (IOException e1) {
								e1.printStackTrace();
							} finally {
								try {
									inputReader.close();
								} catch (IOException ex) {
									ex.printStackTrace();
								}
							}
						} catch (FileNotFoundException e2) {
							e2.printStackTrace();
						}
					}
				}
			});
		}
		return jRestoreSettingButton;
	}

	/**
	 * Combo box items must stay in this order, because index 0 is "Analog" and index 1 is
	 * "Digital". The load handler selects by index.
	 */
	private JComboBox<String> getJComboBoxanalogOrDigitalMode() {
		if (jComboBoxanalogOrDigitalMode == null) {
			jComboBoxanalogOrDigitalMode = new JComboBox<String>();
			jComboBoxanalogOrDigitalMode.setBounds(new Rectangle(25, 152, 70, 25));
			jComboBoxanalogOrDigitalMode.addItem("Analog");
			jComboBoxanalogOrDigitalMode.addItem("Digital");
			jComboBoxanalogOrDigitalMode.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The index can be -1 when nothing is selected, and in that case nothing is
					// changed.
					int IsItemSelected = jComboBoxanalogOrDigitalMode.getSelectedIndex();
					if (IsItemSelected >= 0) {
						String calFunc = jComboBoxanalogOrDigitalMode.getItemAt(jComboBoxanalogOrDigitalMode.getSelectedIndex())
								.toString();
						if (calFunc.compareTo("Analog") == 0) {
							SelectedAnalogOrDigital_mode = false;
							// In Analog mode the alarm controls are greyed out and the step output
							// controls are enabled. Digital mode does the reverse.
							fadeoutControl(true);
						} else if (calFunc.compareTo("Digital") == 0) {
							SelectedAnalogOrDigital_mode = true;
							fadeoutControl(false);
						}
						jAnalogOrDigitalOutputCheckBox.setSelected(true);
						analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
						// Any mode change, including one caused by loading a file, marks the
						// settings as no longer coming from a file and blanks the file name label.
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return jComboBoxanalogOrDigitalMode;
	}

	/**
	 * True disables the alarm setpoint, hysteresis and NC/NO relay controls and enables the four
	 * output step controls. False swaps both groups. Only the mode combo box calls this, passing
	 * true for Analog.
	 */
	private void fadeoutControl(boolean select) {
		if (select) {
			this.alarmSetpoint.setEnabled(false);
			this.jalarmSetpointCheckBox.setEnabled(false);
			this.jTextPaneChangeAlarmSetpoint.setEnabled(false);
			this.alarmHysteresis.setEnabled(false);
			this.jTextAlarmHyst.setEnabled(false);
			this.jalarmHystCheckBox.setEnabled(false);
			this.comboBoxNCorNO.setEnabled(false);
			this.alarmRelayFuncText.setEnabled(false);
			this.checkBoNCOrNO.setEnabled(false);

			this.OutputStepOne.setEnabled(true);
			this.textFieldStepOne.setEnabled(true);
			this.checkBoxStepOne.setEnabled(true);
			this.OutputStepTwo.setEnabled(true);
			this.textFieldStepTwo.setEnabled(true);
			this.checkBoxStepTwo.setEnabled(true);
			this.OutputStepThree.setEnabled(true);
			this.textFieldStepThree.setEnabled(true);
			this.checkBoxStepThree.setEnabled(true);
			this.OutputStepFour.setEnabled(true);
			this.textFieldStepFour.setEnabled(true);
			this.checkBoxStepFour.setEnabled(true);
		} else {
			this.alarmSetpoint.setEnabled(true);
			this.jalarmSetpointCheckBox.setEnabled(true);
			this.jTextPaneChangeAlarmSetpoint.setEnabled(true);
			this.alarmHysteresis.setEnabled(true);
			this.jTextAlarmHyst.setEnabled(true);
			this.jalarmHystCheckBox.setEnabled(true);
			this.comboBoxNCorNO.setEnabled(true);
			this.alarmRelayFuncText.setEnabled(true);
			this.checkBoNCOrNO.setEnabled(true);

			this.OutputStepOne.setEnabled(false);
			this.textFieldStepOne.setEnabled(false);
			this.checkBoxStepOne.setEnabled(false);
			this.OutputStepTwo.setEnabled(false);
			this.textFieldStepTwo.setEnabled(false);
			this.checkBoxStepTwo.setEnabled(false);
			this.OutputStepThree.setEnabled(false);
			this.textFieldStepThree.setEnabled(false);
			this.checkBoxStepThree.setEnabled(false);
			this.OutputStepFour.setEnabled(false);
			this.textFieldStepFour.setEnabled(false);
			this.checkBoxStepFour.setEnabled(false);
		}
	}

	/**
	 * Keeps the mode-selected flag in step when the user ticks or unticks the checkbox by hand.
	 */
	private JCheckBox getJAnalogOrDigitalOutputCheckBox() {
		if (jAnalogOrDigitalOutputCheckBox == null) {
			jAnalogOrDigitalOutputCheckBox = new JCheckBox();
			jAnalogOrDigitalOutputCheckBox.setBounds(new Rectangle(135, 154, 20, 20));
			jAnalogOrDigitalOutputCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
				}
			});
		}
		return jAnalogOrDigitalOutputCheckBox;
	}

	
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

	/**
	 * Builds one settings frame from the current field values and flags, then passes it to the
	 * serial port. Layout: [0]=2 start of text, [1]=0x12, [2]=0x80, [3]=payload length, payload
	 * from index 4, then a 16 bit checksum, low byte first.
	 */
	private void SendSetConfiguration()
	{
		 int 	alarmSetpointValue = 0;
	     int  alarmHystvalue = 0;
	     int FilterTimeValue = 0;
	     int MaxCalPercentValue = 1;
	     float ZeroCalibrationValueFloat = 0.0f;
		int ZeroCalibrationValue = 0;
		float SpanCalibrationValueFloat = 0.0f;
		int SpanCalibrationValue = 0;
		
		int stepOneValue = 0;
		int stepTwoValue = 0;
		int stepThreeValue = 0;
		int stepFourValue = 0;
		
		// Every numeric field is parsed on each call, selected or not, so any field holding
		// non-integer text stops the send; an error is shown and polling is started again.
		try {
		alarmSetpointValue =  Integer.parseInt(jTextPaneChangeAlarmSetpoint.getText(), 10);
		alarmHystvalue  =  Integer.parseInt(jTextAlarmHyst.getText(), 10);
		FilterTimeValue = Integer.parseInt(jTextPaneChangeFilterTimeConst.getText(), 10);
		
		MaxCalPercentValue = Integer.parseInt(MaxCalPercentTextField.getText(), 10);


		// "--" means no value; the value then stays 0.0 and is sent as 0.
		if (textFieldZeroCal.getText().compareTo("--") != 0) ZeroCalibrationValueFloat = Float.valueOf(textFieldZeroCal.getText()).floatValue();
		if (textFieldSPANCal.getText().compareTo("--") != 0) SpanCalibrationValueFloat = Float.valueOf(textFieldSPANCal.getText()).floatValue();
		
		// Scaled by 1000 and truncated toward zero: "1.2345" becomes 1234 and "-0.0009" becomes 0.
		ZeroCalibrationValue = (int)(ZeroCalibrationValueFloat * 1000.0f);
		SpanCalibrationValue = (int)(SpanCalibrationValueFloat * 1000.0f);

		stepOneValue =  Integer.parseInt(textFieldStepOne.getText(), 10);
		stepTwoValue =  Integer.parseInt(textFieldStepTwo.getText(), 10);
		
		stepThreeValue =  Integer.parseInt(textFieldStepThree.getText(), 10);
		stepFourValue =  Integer.parseInt(textFieldStepFour.getText(), 10);
		} catch (NumberFormatException e) {
			ShowMessage("The value must be a integer");
			StartHBDXCalibration = SendMaxCalPercent = SendHBDXZeroAndSpanCalibrationValues = offsetCalibrateFunctionSelected = start4mACalFunctionSelected = start20mACalFunctionSelected = stopmACalFunctionSelected = increasemAFunctionSelected = decreasemAFunctionSelected = false;
			StartConfigurationTimer();
			return;
		}
		

	      boolean optionFail=false;
	      
	      // serialMsg must be long enough for the largest payload plus 6 bytes. The else branch
	      // can fill 2*7 + 10 + 3 = 27 payload bytes, so the frame reaches index 32.
	      serialMsg[0] = (byte)2;  //Start of text
	      serialMsg[1] = (byte)0x12;   //Setting item
	      serialMsg[2] = (byte)0x80;

	      // index 3 holds the payload length, the payload starts at index 4
	      int i =3;
	      int count = 0;
	      int sum = 0; 
	      payloadlength = 0;
	      
	     // Only the first set flag in this chain is handled per call. Each one-shot flag is
	     // cleared when it is sent, so a command goes out once, and any lower flag waits for a
	     // later call.
	     if (SendHBDXZeroAndSpanCalibrationValues)
	     {
	    	 payloadlength = payloadlength + 5;
		      // Tag '1' followed by the zero value as 4 bytes, least significant first. For
		      // example, 1234 (0x04D2) is sent as D2 04 00 00.
		      serialMsg[++i] = (byte)'1';
		      serialMsg[++i] = (byte)ZeroCalibrationValue;
		      serialMsg[++i] = (byte)(ZeroCalibrationValue >> 8);
		      serialMsg[++i] = (byte)(ZeroCalibrationValue >> 16);
		      serialMsg[++i] = (byte)(ZeroCalibrationValue >> 24);
		      
		      payloadlength = payloadlength + 5;
		      serialMsg[++i] = (byte)'2';
		      serialMsg[++i] = (byte)SpanCalibrationValue;
		      serialMsg[++i] = (byte)(SpanCalibrationValue >> 8);
		      serialMsg[++i] = (byte)(SpanCalibrationValue >> 16);
		      serialMsg[++i] = (byte)(SpanCalibrationValue >> 24);
	    	  
	    	  
        	  // The checkbox, fields and button are reset so the calibration values are not sent
        	  // again until the user selects them anew.
        	  SendHBDXZeroAndSpanCalibrationValues = false;
        	  SendZeroSpanValueCheckBox.setSelected(false);
        	  SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
        	  textFieldZeroCal.setEditable(false);
        	  textFieldSPANCal.setEditable(false);
        	  SendZeroAndSpanCalValues.setEnabled(false);
	     }
	     else if (StartHBDXCalibration)
	     {
	    	 payloadlength = payloadlength + 2;
		     serialMsg[++i] = (byte)'0';
		     // The single byte gives StartHBDXCalZeroOrMaxCal modulo 256.
		     serialMsg[++i] = (byte)StartHBDXCalZeroOrMaxCal;
		     StartHBDXCalibration = false;
	     }
	     else if (SendMaxCalPercent)
	     {
	    	 SendMaxCalPercent = false;
	    	 payloadlength = payloadlength + 2;
		     serialMsg[++i] = (byte)'0';
		     // Only the low byte is sent, so 300 arrives as 44.
		     serialMsg[++i] = (byte)MaxCalPercentValue;
	     }
	     else if (offsetCalibrateFunctionSelected)
	     {
	    	 payloadlength = payloadlength + 1;
	    	 serialMsg[++i] = (byte)0x33;
	    	 offsetCalibrateFunctionSelected = false;
	     }
	     else if (start4mACalFunctionSelected)
	     {
	    	 payloadlength = payloadlength + 1;
	    	 serialMsg[++i] = (byte)0x62;
	    	 start4mACalFunctionSelected = false;
	     }
	     else if (start20mACalFunctionSelected)
	     {
	    	 payloadlength = payloadlength + 1;
	    	 serialMsg[++i] = (byte)0x63;
	    	 start20mACalFunctionSelected = false;
	     }
	     else if (stopmACalFunctionSelected)
	     {
	    	 payloadlength = payloadlength + 1;
	    	 serialMsg[++i] = (byte)0x66;
	    	 stopmACalFunctionSelected = false;
	     }
	     else if (increasemAFunctionSelected)
	     {
	    	 payloadlength = payloadlength + 1;
	    	 serialMsg[++i] = (byte)0x64;
	    	 increasemAFunctionSelected = false;
	     }
	     else if (decreasemAFunctionSelected)
	     {
	    	 payloadlength = payloadlength + 1;
	    	 serialMsg[++i] = (byte)0x65;
	    	 decreasemAFunctionSelected = false;
	     }
	     else
	     {

	     
	    	 if (FilterTimeConstSelected)
	    	 {
	    		 payloadlength = payloadlength + 2;
	    		 serialMsg[++i] = (byte)2;
	    		 // The value is truncated to its low byte, as with the other single-byte settings
	    		 // below.
	    		 serialMsg[++i] = (byte)FilterTimeValue;
	    	 }

	    	 if (alarmPointSelected)
	    	 {
	    		 payloadlength = payloadlength + 2;
	    		 serialMsg[++i] = (byte)0x15;
	    		 serialMsg[++i] = (byte)alarmSetpointValue;
	    	 }
	    	 
	    	 
	    	 if (alarmHystSelected)
	    	 {
	    		 payloadlength = payloadlength + 2;
	    		 serialMsg[++i] = (byte)0x16;
	    		 serialMsg[++i] = (byte)alarmHystvalue;
	    	 }
	    	 
	    	 if (NCorNOModeSelected)
	    	 {
	    		 payloadlength = payloadlength + 2;
	    		 serialMsg[++i] = (byte)0x17;
	    		 if (SelectedNCorNOmode)
	    		 {
	    			 serialMsg[++i] = (byte)1;
	    		 }
	    		 else
	    		 {
	    			 serialMsg[++i] = (byte)0;
	    		 }
	    	 }
	    	 
	    	 if (analogOrDigitalModeSelected)
	    	 {
	    		 payloadlength = payloadlength + 2;
	    		 serialMsg[++i] = (byte)0x18;
	    		 if (SelectedAnalogOrDigital_mode)
	    		 {
	    			 serialMsg[++i] = (byte)1;
	    		 }
	    		 else
	    		 {
	    			 serialMsg[++i] = (byte)0;
	    		 }
	    	 }
	    	 
	    	 if (StepOneSelected)
	    	 {
	    		 payloadlength = payloadlength + 2;
	    		 serialMsg[++i] = (byte)0x19;
	    		 serialMsg[++i] = (byte)stepOneValue;
	    	 }
	    	 
	    	 if (StepTwoSelected)
	    	 {
	    		 payloadlength = payloadlength + 2;
	    		 serialMsg[++i] = (byte)0x1A;
	    		 serialMsg[++i] = (byte)stepTwoValue;
	    	 }
	    	 
	    	 if (StepThreeSelected)
	    	 {
	    		 payloadlength = payloadlength + 2;
	    		 serialMsg[++i] = (byte)0x1B;
	    		 serialMsg[++i] = (byte)stepThreeValue;
	    	 }
	    	 
	    	 if (StepFourSelected)
	    	 {
	    		 payloadlength = payloadlength + 2;
	    		 serialMsg[++i] = (byte)0x1C;
	    		 serialMsg[++i] = (byte)stepFourValue;
	    	 }
	    	 
	    	 // A loaded setting file causes the zero and span values to be sent with the other
	    	 // settings, using the same layout as the dedicated calibration send.
	    	 if (SettingFileLoaded)
	    	 {
	    		 payloadlength = payloadlength + 5;
			      serialMsg[++i] = (byte)'1';
			      serialMsg[++i] = (byte)ZeroCalibrationValue;
			      serialMsg[++i] = (byte)(ZeroCalibrationValue >> 8);
			      serialMsg[++i] = (byte)(ZeroCalibrationValue >> 16);
			      serialMsg[++i] = (byte)(ZeroCalibrationValue >> 24);
			      
			      payloadlength = payloadlength + 5;
			      serialMsg[++i] = (byte)'2';
			      serialMsg[++i] = (byte)SpanCalibrationValue;
			      serialMsg[++i] = (byte)(SpanCalibrationValue >> 8);
			      serialMsg[++i] = (byte)(SpanCalibrationValue >> 16);
			      serialMsg[++i] = (byte)(SpanCalibrationValue >> 24);
	    	 }
	    	 
	    	 if (SensorIDSelected) 
	    	 {
	    		 // Tag 'a' followed by the sensor ID as 2 bytes, low byte first.
	    		 payloadlength = payloadlength + 3;
	    		 serialMsg[++i] = (byte)'a';
	    		 serialMsg[++i] = (byte)SelectedSensorIDValue;
	    		 serialMsg[++i] = (byte)(SelectedSensorIDValue >> 8);
	    	 }
	     }
	      if (optionFail==false)
	      {
	    	 // The payload length must fit in one byte. Values above 255 would wrap.
	    	 serialMsg[3] = (byte)payloadlength;
	    	  
	    	 // 16 bit checksum: sum of the inverted unsigned bytes from index 1
		      for(count=0; count <= payloadlength + 2;count++)
		 	 {	
		 		 // The checksum covers indices 1 through payloadlength+3: the item byte, the 0x80
		 		 // byte, the length byte and the payload. The start byte is excluded. Each byte is
		 		 // taken as unsigned and subtracted from 0xFFFF. For example, 0x12 contributes
		 		 // 0xFFED, and 0x80 (stored as -128) becomes 128 and contributes 0xFF7F.
		 		 if(serialMsg[count+1]< 0)
		         {
		 			 int temp = (256+serialMsg[count+1]);
		 			 sum = sum + (temp^0xffff);
		         } 
		         else 
		         {
		        	 sum = sum + (serialMsg[count+1]^0xffff);
		         }
		     
		 		 
		         // Masking after each addition keeps the sum within 16 bits, so the result is the
		         // total modulo 65536.
		         sum = (sum & 0xffff);
		 	 }
	         
	 		 serialMsg[++i] = (byte)sum;
	 		 serialMsg[++i] = (byte)(sum>>8);
	 		 

	 	     if(serialPortHandler!=null)
	 	     {
	 	    	 // The timer starts before writing, whether or not the write then succeeds.
	 	    	 TimerToDo(40, 0);
	 		     Byte Tmp = Byte.valueOf((byte)2);
	 	    	 OutputStream outStream = serialPortHandler.getSerialOutputStream();
	 	    	 try {
	 	    		 for (int i1 = 0; i1 < 1; i1++) {
	 	    			 outStream.write(Tmp.byteValue());
	 	    		 }
	 	    		 // A successful write resets the counter, so only consecutive failures count
	 	    		 // toward the limit.
	 	    		 outputStreamFailCounter = 0;
	 	    	 } catch (IOException e) {
	 	    		 
	 	    		 outputStreamFailCounter++;
	 	    		 
	 	    		 // HandleOutputStreamError is called on every failure once the count reaches
	 	    		 // gOutputStreamFailNumber, not only the first time.
	 	    		 if (outputStreamFailCounter >= gOutputStreamFailNumber)
	 	    		 {
	 	    			 
	 	    			 HandleOutputStreamError();
	 	    		 }
	 	    		 e.printStackTrace();
	 	    	 }
	 	     }
	      }
	      else
	      {
	    	  StartConfigurationTimer();
	      }
	     
	}

	
	private JLabel getSettingFileNameText() {
		if(SettingFileNameText == null)
		{
			SettingFileNameText = new JLabel();
			SettingFileNameText.setText("Setting file loaded:");
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setBounds(new Rectangle(464, 584, 165, 15));
			// The second setBounds replaces the first, so the label sits at x=588.
			SettingFileNameText.setBounds(new Rectangle(588, 584, 165, 15));
		}
		return SettingFileNameText;
	}
	private JLabel getSettingFileName() {
		if(SettingFileName == null)
		{
			SettingFileName = new JLabel();
			SettingFileName.setText("-----------------------");
			SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileName.setBounds(new Rectangle(588, 604, 165, 15));
		}
		return SettingFileName;
	}
	private JCheckBox getSendAllDataCheckBox() {
		if(SendAllDataCheckBox == null)
		{
			SendAllDataCheckBox = new JCheckBox();
			SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
			// The last setBounds wins: (588, 549).
			SendAllDataCheckBox.setBounds(588, 549, 20, 20);
			SendAllDataCheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (SendAllDataCheckBox.isSelected())
					{
						jFilterTimeConstCheckBox.setSelected(true);
						FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
						jalarmSetpointCheckBox.setSelected(true);
						alarmPointSelected = jalarmSetpointCheckBox.isSelected();
						jalarmHystCheckBox.setSelected(true);
						alarmHystSelected = jalarmHystCheckBox.isSelected();
						checkBoNCOrNO.setSelected(true);
						NCorNOModeSelected = checkBoNCOrNO.isSelected();
						jAnalogOrDigitalOutputCheckBox.setSelected(true);
						analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
						checkBoxStepOne.setSelected(true);
						StepOneSelected = checkBoxStepOne.isSelected();
						checkBoxStepTwo.setSelected(true);
						StepTwoSelected = checkBoxStepTwo.isSelected();
						checkBoxStepThree.setSelected(true);
						StepThreeSelected = checkBoxStepThree.isSelected();
						checkBoxStepFour.setSelected(true);
						StepFourSelected = checkBoxStepFour.isSelected();
					}
					else
					{
						jFilterTimeConstCheckBox.setSelected(false);
						FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
						jalarmSetpointCheckBox.setSelected(false);
						alarmPointSelected = jalarmSetpointCheckBox.isSelected();
						jalarmHystCheckBox.setSelected(false);
						alarmHystSelected = jalarmHystCheckBox.isSelected();
						checkBoNCOrNO.setSelected(false);
						NCorNOModeSelected = checkBoNCOrNO.isSelected();
						jAnalogOrDigitalOutputCheckBox.setSelected(false);
						analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
						checkBoxStepOne.setSelected(false);
						StepOneSelected = checkBoxStepOne.isSelected();
						checkBoxStepTwo.setSelected(false);
						StepTwoSelected = checkBoxStepTwo.isSelected();
						checkBoxStepThree.setSelected(false);
						StepThreeSelected = checkBoxStepThree.isSelected();
						checkBoxStepFour.setSelected(false);
						StepFourSelected = checkBoxStepFour.isSelected();
					}
				}
			});
		}
		return SendAllDataCheckBox;
	}
	private JLabel getLabel() {
		if(label == null)
		{
			label = new JLabel();
			label.setText("Select all data");
			label.setBounds(new Rectangle(587, 479, 142, 15));
			// The last setBounds wins: (616, 553).
			label.setBounds(616, 553, 88, 15);
		}
		return label;
	}
	
	@Override
	protected void enableBootloaderRights(boolean bootloadAllowed) {
	}
	
	@Override
	protected void enableAdministratorRights(boolean select) {
		
		if (select)
		{
			AdministratorRights = true;
			
			jHBLCAdminSettings.setVisible(true);
			
			offsetCalibrateText.setVisible(true);
			OffsetCalbutton.setVisible(true);
			
			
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
		}
		else
		{
			AdministratorRights = false;
			
			jHBLCAdminSettings.setVisible(false);
			
			offsetCalibrateText.setVisible(false);
			OffsetCalbutton.setVisible(false);
			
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
	
	@Override
	protected void autoUpdateRights(boolean autoUpdate) {

		// With auto update on, the configuration is not shown. When it is turned off, the
		// configuration is shown again and countDownForSync is restarted at 2.
		if (autoUpdate)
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
	 * This method initializes comboBoxNCorNO	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox<String> getComboBoxNCorNO() {
		if (comboBoxNCorNO == null) {
			comboBoxNCorNO = new JComboBox<>();
			comboBoxNCorNO.setBounds(new Rectangle(25, 152, 70, 25));
			// The second setBounds replaces the first.
			comboBoxNCorNO.setBounds(25, 302, 70, 25);
			comboBoxNCorNO.addItem("NC");
			comboBoxNCorNO.addItem("NO");
			comboBoxNCorNO.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int IsItemSelected = comboBoxNCorNO.getSelectedIndex();
					
					

					// getSelectedIndex is -1 when nothing is selected, and that case is ignored.
					if (IsItemSelected >= 0)
					{
						String calFunc = comboBoxNCorNO.getItemAt(comboBoxNCorNO.getSelectedIndex()).toString();

						// NC maps to false and NO to true. The frame sends this as 0 or 1 under
						// tag 0x17.
						if (calFunc.compareTo("NC") == 0)
						{
							SelectedNCorNOmode = false;
						}
						else if (calFunc.compareTo("NO") == 0)
						{
							SelectedNCorNOmode = true;
						}

						// A manual choice also marks the setting for sending. It clears the loaded
						// setting file state, so that file's calibration values are no longer sent
						// with it.
						checkBoNCOrNO.setSelected(true);
						NCorNOModeSelected = checkBoNCOrNO.isSelected();

						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
					 
				}
			});
		}
		return comboBoxNCorNO;
	}
	/**
	 * This method initializes checkBoNCOrNO	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCheckBoNCOrNO() {
		if (checkBoNCOrNO == null) {
			checkBoNCOrNO = new JCheckBox();
			checkBoNCOrNO.setBounds(new Rectangle(135, 154, 20, 20));
			checkBoNCOrNO.setBounds(135, 304, 20, 20);
			checkBoNCOrNO.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The checkbox alone decides whether the NC/NO setting goes into the next
					// frame. Unticking it keeps the chosen mode but stops it from being sent.
					NCorNOModeSelected = checkBoNCOrNO.isSelected();
				}
			});
		}
		return checkBoNCOrNO;
	}
	private void ShowAllParameters()
	{
	}
	/**
	 * This method initializes Start4mACal	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getStart4mACal() {
		if (Start4mACal == null) {
			Start4mACal = new JLabel();
			Start4mACal.setText("Start 4 mA Calibrate:");
			Start4mACal.setBounds(new Rectangle(25, 554, 145, 15));
			// The second setBounds replaces the first.
			Start4mACal.setBounds(25, 439, 122, 15);
		}
		return Start4mACal;
	}

	/**
	 * Lazily builds the button once. Later calls return the same instance, so the listener is
	 * attached only once.
	 */
	private JButton getBtnStart4mACal() {
		if (btnStart4mACal == null) {
			btnStart4mACal = new JButton();
			btnStart4mACal.setText("Start 4mA cal");
			btnStart4mACal.setBounds(new Rectangle(257, 40, 192, 23));
			// The second setBounds replaces the Rectangle set just above, so only these bounds
			// take effect. The same holds for every paired setBounds in this class.
			btnStart4mACal.setBounds(25, 459, 122, 25);
			btnStart4mACal.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					start4mACalFunctionSelected = true;
					// The flag is set before the timers are stopped, so whatever TimerToDo(800,5)
					// schedules can already see which function was chosen.
					StopGetConfigurationsTimer();		// The cyclic time has been cancelled!
					StopNoReplyTimer();
					// timer5 and timer6 must be assigned before this button is clicked, or
					// cancel() throws a NullPointerException. A cancelled java.util.Timer can
					// never schedule again, so a new Timer is needed before either is reused.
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
			Start20mACal.setBounds(190, 439, 122, 15);
		}
		return Start20mACal;
	}

	private JButton getBtnStart20mACal() {
		if (btnStart20mACal == null) {
			btnStart20mACal = new JButton();
			btnStart20mACal.setText("Start 20mA cal");
			btnStart20mACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStart20mACal.setBounds(190, 458, 122, 25);
			btnStart20mACal.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					start20mACalFunctionSelected = true;
					StopGetConfigurationsTimer();		// The cyclic time has been cancelled!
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
			lblStopmACalibrate.setBounds(358, 440, 122, 15);
		}
		return lblStopmACalibrate;
	}

	private JButton getButton_1_1() {
		if (btnStopmACal == null) {
			btnStopmACal = new JButton();
			btnStopmACal.setText("Stop mA cal");
			btnStopmACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStopmACal.setBounds(358, 459, 122, 25);
			btnStopmACal.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					stopmACalFunctionSelected = true;
					StopGetConfigurationsTimer();		// The cyclic time has been cancelled!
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
				public void actionPerformed(ActionEvent e) {
					increasemAFunctionSelected = true;
					StopGetConfigurationsTimer();		// The cyclic time has been cancelled!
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
			lblDecreaseMa.setBounds(190, 495, 122, 15);
		}
		return lblDecreaseMa;
	}

	private JButton getBtnDecreaseMa() {
		if (btnDecreaseMa == null) {
			btnDecreaseMa = new JButton();
			btnDecreaseMa.setText("Decrease mA");
			btnDecreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
			btnDecreaseMa.setBounds(190, 514, 122, 25);
			btnDecreaseMa.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					decreasemAFunctionSelected = true;
					StopGetConfigurationsTimer();		// The cyclic time has been cancelled!
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800,5);
				}
			});
		}
		return btnDecreaseMa;
	}

	/**
	 * Lazily builds the sensor combo box. Each listed item except the last has its own
	 * SelectedSensorIDValue below.
	 */
	private JComboBox<String> getSensorIDcomboBox() {
		if (SensorIDcomboBox == null) {
			SensorIDcomboBox = new JComboBox<String>();
			SensorIDcomboBox.setBounds(new Rectangle(25, 152, 70, 25));
			SensorIDcomboBox.setBounds(368, 572, 94, 25);
			SensorIDcomboBox.addItem("HBCT");
			SensorIDcomboBox.addItem("HBTS");
			SensorIDcomboBox.addItem("HBCP_4S");
			SensorIDcomboBox.addItem("HBSOQ");
			SensorIDcomboBox.addItem("HBDF_AO1");
			SensorIDcomboBox.addItem("HBX_AO1"); 
			SensorIDcomboBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// getSelectedIndex() returns -1 when nothing is selected, so the guard skips
					// the mapping and leaves the checkbox untouched.
					int IsItemSelected = SensorIDcomboBox.getSelectedIndex();
					if( IsItemSelected >= 0 ) {
						String calFunc = SensorIDcomboBox.getItemAt(SensorIDcomboBox.getSelectedIndex()).toString();
						// compareTo(...) == 0 is an exact, case-sensitive match on the item text,
						// so renaming a combo item without changing its branch here leaves
						// SelectedSensorIDValue unchanged.
						if(calFunc.compareTo("HBCT") == 0) {SelectedSensorIDValue = 32800;}
						else if(calFunc.compareTo("HBTS") == 0) { SelectedSensorIDValue = 32784;}
						else if(calFunc.compareTo("HBCP_4S") == 0) {SelectedSensorIDValue = 32785;}
						else if(calFunc.compareTo("HBSOQ") == 0) {SelectedSensorIDValue = 32786;}
						else if(calFunc.compareTo("HBDF_AO1") == 0) {SelectedSensorIDValue = 32787;}
						// Choosing any item forces the checkbox on and copies its state into
						// SensorIDSelected. SensorIDcheckBox must be built before the first
						// selection, or this throws a NullPointerException.
						SensorIDcheckBox.setSelected(true);
						SensorIDSelected = SensorIDcheckBox.isSelected();
					}
				}
			});
		}
		return SensorIDcomboBox;
	}

	private JCheckBox getSensorIDcheckBox() {
		if (SensorIDcheckBox == null) {
			SensorIDcheckBox = new JCheckBox();
			SensorIDcheckBox.setBounds(new Rectangle(135, 154, 20, 20));
			SensorIDcheckBox.setBounds(475, 571, 20, 20);
			SensorIDcheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Only this listener can turn SensorIDSelected off. A combo selection always
					// turns it back on.
					SensorIDSelected = SensorIDcheckBox.isSelected();
				}
			});
		}
		return SensorIDcheckBox;
	}
	/**
	 * Lazily builds the step-one field. Each edit revalidates, selects the step and invalidates
	 * the loaded settings file.
	 */
	private JTextField getTextFieldStepOne() {
		if (textFieldStepOne == null) {
			textFieldStepOne = new JTextField();
			// The default is set before the DocumentListener is attached, so it does not mark the
			// step selected or clear SettingFileLoaded. Any later setText, including one from
			// loading a settings file, fires the listener.
			textFieldStepOne.setText("10");
			textFieldStepOne.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldStepOne.setBounds(190, 199, 60, 25);
			textFieldStepOne.getDocument().addDocumentListener(new DocumentListener() {

				// A plain-text document like this one fires only insertUpdate and removeUpdate.
				// changedUpdate is kept so all three handlers behave the same.
				public void changedUpdate(DocumentEvent e) {
					// Validation runs on every keystroke. Replacing the text fires removeUpdate
					// and then insertUpdate, so it runs twice.
					ValidateVariable();				// This function validate the numbers! 
					// Any edit selects this step. The box stays ticked until the user clears it.
					checkBoxStepOne.setSelected(true);
					StepOneSelected = checkBoxStepOne.isSelected();
					// After any hand edit the values no longer match a loaded settings file, so
					// the loaded flag is cleared and the file name is blanked.
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepOne.setSelected(true);
					StepOneSelected = checkBoxStepOne.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepOne.setSelected(true);
					StepOneSelected = checkBoxStepOne.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return textFieldStepOne;
	}

	private JTextField getTextFieldStepTwo() {
		if (textFieldStepTwo == null) {
			textFieldStepTwo = new JTextField();
			// The default takes effect without firing the listener, for the same reason as step
			// one.
			textFieldStepTwo.setText("25");
			textFieldStepTwo.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldStepTwo.setBounds(190, 255, 60, 25);
			textFieldStepTwo.getDocument().addDocumentListener(new DocumentListener() {

				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepTwo.setSelected(true);
					StepTwoSelected = checkBoxStepTwo.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepTwo.setSelected(true);
					StepTwoSelected = checkBoxStepTwo.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepTwo.setSelected(true);
					StepTwoSelected = checkBoxStepTwo.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return textFieldStepTwo;
	}

	private JTextField getTextFieldStepThree() {
		if (textFieldStepThree == null) {
			textFieldStepThree = new JTextField();
			// The default takes effect without firing the listener, for the same reason as step
			// one.
			textFieldStepThree.setText("50");
			textFieldStepThree.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldStepThree.setBounds(190, 302, 60, 25);
			textFieldStepThree.getDocument().addDocumentListener(new DocumentListener() {

				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepThree.setSelected(true);
					StepThreeSelected = checkBoxStepThree.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepThree.setSelected(true);
					StepThreeSelected = checkBoxStepThree.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepThree.setSelected(true);
					StepThreeSelected = checkBoxStepThree.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return textFieldStepThree;
	}

	private JTextField getTextFieldStepFour() {
		if (textFieldStepFour == null) {
			textFieldStepFour = new JTextField();
			// The default takes effect without firing the listener, for the same reason as step
			// one.
			textFieldStepFour.setText("80");
			textFieldStepFour.setBounds(new Rectangle(25, 202, 60, 25));
			// Step four sits in a separate column from steps one to three, beside its checkbox and
			// label at x=368 to 475.
			textFieldStepFour.setBounds(368, 152, 60, 25);
			textFieldStepFour.getDocument().addDocumentListener(new DocumentListener() {

				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepFour.setSelected(true);
					StepFourSelected = checkBoxStepFour.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepFour.setSelected(true);
					StepFourSelected = checkBoxStepFour.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxStepFour.setSelected(true);
					StepFourSelected = checkBoxStepFour.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return textFieldStepFour;
	}

	/**
	 * Lazily creates the checkbox for step one. The text field's listener also ticks this box, so
	 * it must exist before the first edit of that field.
	 */
	private JCheckBox getCheckBoxStepOne() {
		if (checkBoxStepOne == null) {
			checkBoxStepOne = new JCheckBox();
			checkBoxStepOne.setBounds(new Rectangle(135, 204, 20, 20));
			checkBoxStepOne.setBounds(292, 202, 20, 20);
			checkBoxStepOne.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// SettingFileLoaded is left alone, so ticking or clearing a step does not mark
					// the settings as changed.
					StepOneSelected = checkBoxStepOne.isSelected();
				}
			});
		}
		return checkBoxStepOne;
	}

	private JCheckBox getCheckBoxStepTwo() {
		if (checkBoxStepTwo == null) {
			checkBoxStepTwo = new JCheckBox();
			checkBoxStepTwo.setBounds(new Rectangle(135, 204, 20, 20));
			checkBoxStepTwo.setBounds(292, 253, 20, 20);
			checkBoxStepTwo.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					StepTwoSelected = checkBoxStepTwo.isSelected();
				}
			});
		}
		return checkBoxStepTwo;
	}

	private JCheckBox getCheckBoxStepThree() {
		if (checkBoxStepThree == null) {
			checkBoxStepThree = new JCheckBox();
			checkBoxStepThree.setBounds(new Rectangle(135, 204, 20, 20));
			checkBoxStepThree.setBounds(292, 302, 20, 20);
			checkBoxStepThree.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					StepThreeSelected = checkBoxStepThree.isSelected();
				}
			});
		}
		return checkBoxStepThree;
	}

	private JCheckBox getCheckBoxStepFour() {
		if (checkBoxStepFour == null) {
			checkBoxStepFour = new JCheckBox();
			checkBoxStepFour.setBounds(new Rectangle(135, 204, 20, 20));
			checkBoxStepFour.setBounds(475, 152, 20, 20);
			checkBoxStepFour.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					StepFourSelected = checkBoxStepFour.isSelected();
				}
			});
		}
		return checkBoxStepFour;
	}

	/**
	 * Lazily builds the caption for step one. The step values are percentages.
	 */
	private JLabel getOutputStepOne() {
		if (OutputStepOne == null) {
			OutputStepOne = new JLabel();
			OutputStepOne.setText("Output step 1 in %:");
			OutputStepOne.setBounds(new Rectangle(190, 131, 142, 15));
			OutputStepOne.setBounds(190, 181, 142, 15);
		}
		return OutputStepOne;
	}

	private JLabel getOutputStepTwo() {
		if (OutputStepTwo == null) {
			OutputStepTwo = new JLabel();
			OutputStepTwo.setText("Output step 2 in %:");
			OutputStepTwo.setBounds(new Rectangle(190, 131, 142, 15));
			OutputStepTwo.setBounds(190, 231, 142, 15);
		}
		return OutputStepTwo;
	}

	private JLabel getOutputStepThree() {
		if (OutputStepThree == null) {
			OutputStepThree = new JLabel();
			OutputStepThree.setText("Output step 3 in %:");
			OutputStepThree.setBounds(new Rectangle(190, 131, 142, 15));
			OutputStepThree.setBounds(190, 281, 142, 15);
		}
		return OutputStepThree;
	}

	private JLabel getOutputStepFour() {
		if (OutputStepFour == null) {
			OutputStepFour = new JLabel();
			OutputStepFour.setText("Output step 4 in %:");
			OutputStepFour.setBounds(new Rectangle(190, 131, 142, 15));
			OutputStepFour.setBounds(368, 131, 142, 15);
		}
		return OutputStepFour;
	}
					
			
	  

}
