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

/**
 * Swing tool panel for a sensor reached over a serial link. A set of single-shot numbered timers,
 * each started through TimerToDo, drives the steps of sending and reading a configuration.
 */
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
	private Color color;
	private Color DefaultColor;
	
	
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
    
    
    JFileChooser fc;
    FileInputStream fis;
    BufferedReader inputReader;
    BufferedWriter outputWriter;
    boolean FileSelected;
    int PayloadDataSize;
    int dataCount;
    boolean ReadFileFinish;
	   
	   int outputStreamFailCounter;
	   int gOutputStreamFailNumber;
	   
	   int unknownFailCounter;
	   int gUnknownSensorFailCounter_c;
	   
	  int gDefaultMissingResponse_c;
	  int missingResponse;
	  
	  
	  int SensorIDInitial_c;  //Address
	  
		 int WAIT_STX;
		 int GET_SENSOR_ID;
		 int GET_PAYLOAD_LENGHT;
		 int GET_DATA;
		 int VALIDATE_CHECKSUM;  
		 int RecieveMsgState;  
		  
		  int payloadUartLenght;
		  int dataCounter;
		  int checkSum;
		  
		  int sensorIDCount;
		  int sensorID;
		  
		  byte[] payloadData;
		  
		  
		  int FLASH_PAGE_SIZE;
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
		    
		    Byte[] serialMsg;
		    Byte[] serialGetConfMsg;
		    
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
		    
		    boolean Atmega328PDevice;
	  
	  
		    BigDecimal roundTempMinValue;  
		   	BigDecimal roundTempMaxValue;
		   	BigDecimal roundDefrostStopTempValue;
		   	
	  
		   	
		   	boolean SensorIDSelected;
		  	boolean StepFourSelected;
		    boolean StepThreeSelected;
		    boolean StepTwoSelected;
		    boolean StepOneSelected;  
		    
		    
		    private UartCallbackInterface  Callback;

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
			    public void run() {
			    	timer4.cancel(); //Terminate the timer thread
			    	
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
					
			
	  

}
