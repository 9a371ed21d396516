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
import javax.swing.text.StyledDocument;

public class HBMSTester extends HBToolBase {
	
	private static final long serialVersionUID = 1L;
	
	private JPanel jContentPane = null;
	private JPanel jPanel = null;
	private JPanel commandPanel = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel6 = null;
	private JPanel jPanel9 = null;
	private JPanel jPanel10 = null;
	private JPanel jPanel1 = null;
	
	private JTextField jTextPaneChangeSetpoint = null;
	private JButton jButton3 = null;
	private JTextField jTextPanePband = null;
	private JTextField jTextPaneChangeFilterTimeConst = null;
	private JLabel Setpoint = null;
	private JLabel FilterTimeConstant = null;
	private JLabel Pband = null;
	private JCheckBox jSetpointCheckBox = null;
	boolean PbandSelected;
	boolean MaxValveFilterSelected;
	boolean ShowConfigurationSelected;
	/**
	 * Counter named for a sync countdown.
	 */
	int countDownForSync;
	
	boolean FilterTimeConstSelected;
	boolean SelectedCalFunction;
	boolean CalFunctionSelected;
	boolean LP_HP_modeSelected;
	boolean SelectedLP_HP_mode;
	boolean SelectedControl_Level_mode;
	boolean SelectedLevel_Temp_mode;
	boolean ControlLevelModeSelected;
	boolean LevelTempModeSelected;
	
	private JCheckBox jFilterTimeConstCheckBox = null;
	private JCheckBox jPbandCheckBox = null;
	private JLabel jLabelPicture = null;
	private JLabel jLabelPicture1 = null;
	private JLabel CalibrationFunc = null;
	private JComboBox<String> jComboBoxCalFunction = null;
	private JLabel LP_HP_mode = null;
	private JComboBox<String> jComboBoxLP_HP_mode = null;
	private JCheckBox jCalFunctionCheckBox = null;
	private JCheckBox jLP_HP_modeCheckBox = null;
	private JTextPane jTextPane = null;
	private Color color;
	private Color DefaultColor;
	
	private JPanel jPanelText = null;
	
	private JLabel SetConfiguration = null;
	private JLabel maxopeningvalvefilter = null;
	private JCheckBox jMaxValveOpening = null;
	private JTextField jTextPaneMaxValveOpen = null;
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
	
	FileInputStream fis=null;
	BufferedReader inputReader = null;
	BufferedWriter outputWriter = null;
	boolean FileSelected;
	int PayloadDataSize;
	byte[] BootloadData;
	int dataCount;
	int BootloadChecksum;
	boolean ReadFileFinish;
	
	/**
	 * Sequence number for outgoing messages. receivedSequenceNumber holds the echoed value so the
	 * two can be compared.
	 */
	int sequenceNumber;
	int receivedSequenceNumber;
	int BytesSend;
	int sequenceNumberFailCounter;
	int sequenceNumberKeepAliveCounter;
	int sequenceNumberRetriesFailCounter;
	int outputStreamFailCounter;
	int gOutputStreamFailNumber;
	int unknownFailCounter;
	int gUnknownSensorFailCounter_c;
	int gDefaultMissingResponse_c;
	int missingResponse;
	int SensorIDInitial_c;
	
	// UART receive state machine
	int WAIT_STX;
	int GET_SENSOR_ID;
	int GET_PAYLOAD_LENGHT;
	int GET_DATA;
	int VALIDATE_CHECKSUM;
	/**
	 * Current step of the UART receive state machine, one of the state fields above.
	 */
	int RecieveMsgState;
	int payloadUartLenght;
	int dataCounter;
	int checkSum;
	int sensorIDCount;
	int sensorID;
	/**
	 * Buffer for the payload bytes collected while RecieveMsgState is in the data-gathering step.
	 */
	byte[] payloadData;
	int FLASH_PAGE_SIZE;
	
	int PublicZeroCalibration;
	int PublicSPANCalibration;
	int PublicMAXCalibration;
	int PublicCapacitanceValue;
	
	private JProgressBar jProgressBarProcent;
	int progressProcentCount;
	int progressProcentDirection;
		
	//TextPane to write on
	//**********************
	private JTextPane BootloadtextPane;
	private StyledDocument BootloadDoc;
	//**********************
	
	String ConfigurationFilePath;
	
	boolean SetPointSelected;
	boolean MinimumTempSelected;
	boolean MaximumTempSelected;
	
	int NotForThisSensorCounter;
	
	/**
	 * Boxed Byte arrays. Any element that is never assigned stays null, so it cannot be unboxed
	 * without a check.
	 */
	Byte[] serialMsg;
	Byte[] serialGetConfMsg;
	
	int payloadlength;
	int Configpayloadlength;
	
		
	/**
	 * Each task cancels its own Timer before doing its work, so the task runs once and the Timer's
	 * thread ends. The Timer must be created again through TimerToDo before the task can run
	 * again.
	 */
	class Timer0ToDoTask extends TimerTask{
		  /**
		   * Runs on the Timer's background thread, not the Swing event thread.
		   */
		  public void run(){
			    timer0.cancel();
			    SendTheMessage();
			  }
	}
	
	
	/**
	 * Creates a fresh java.util.Timer on each call, replacing the field for that slot. The earlier
	 * Timer is not cancelled here, so a still-pending task on it will also run. A number outside
	 * 0..11 is ignored and nothing is scheduled.
	 */
	private void TimerToDo(int mSeconds,int number){
		if(number==0){
			timer0 = new Timer();
			timer0.schedule(new Timer0ToDoTask(), mSeconds);
		}else if(number==1){		
			timer1 = new Timer();
		    timer1.schedule(new Timer1ToDoTask(), mSeconds);
		}else if(number==2){
			timer2 = new Timer();
		    timer2.schedule(new Timer2ToDoTask(), mSeconds);			
		}else if(number==3){
			timer3 = new Timer();
		    timer3.schedule(new Timer3ToDoTask(), mSeconds);			
		}else if(number==4){
			timer4 = new Timer();
		    timer4.schedule(new Timer4ToDoTask(), mSeconds);		
		}else if(number==5){
			timer5 = new Timer();
		    timer5.schedule(new Timer5ToDoTask(), mSeconds);			
		}else if(number==6){
			timer6 = new Timer();
		    timer6.schedule(new Timer6ToDoTask(), mSeconds);						
		}else if(number==7){
			timer7 = new Timer();
		    timer7.schedule(new Timer7ToDoTask(), mSeconds);
		}else if(number==8){
			timer8 = new Timer();
		    timer8.schedule(new Timer8ToDoTask(), mSeconds);			
		}else if(number==9){
			timer9 = new Timer();
		    timer9.schedule(new Timer9ToDoTask(), mSeconds);			
		}else if(number==10){
			timer10 = new Timer();
		    timer10.schedule(new Timer10ToDoTask(), mSeconds);			
		}else if(number==11){
			timer11 = new Timer();
		    timer11.schedule(new Timer11ToDoTask(), mSeconds);			
		}		
	}
	
	class Timer1ToDoTask extends TimerTask{
		  public void run(){
			    timer1.cancel();
			    
			    SendWindowsCloseEvent();
			  }
	}
	
	
	class Timer2ToDoTask extends TimerTask{
		  public void run(){
			    timer2.cancel();
			    
			    GetReadyToSendTheConfiguration();
			  }
	}
	
	
	class Timer3ToDoTask extends TimerTask{
		  public void run(){
			    timer3.cancel();
			    
			    SendGetConfiguration();
			  }
	}
	
	
	
	class Timer4ToDoTask extends TimerTask{
		  public void run(){
			    timer4.cancel();
			    
			    // Post-decrement: the test sees the value before the decrement. This timer must
			    // fire missingResponse times in a row before the count is reset to
			    // gDefaultMissingResponse_c and the sensor is treated as new hardware.
			    if(missingResponse--<=1){
			    	missingResponse=gDefaultMissingResponse_c;
			    
			    	// Runs only after the whole miss budget is used up. Any path that resets
			    	// missingResponse between firings keeps this call from happening.
			    	ThisIsNewHWWeAreTalkingTo(false,0);
			    }
			  }
	}
	
	class Timer5ToDoTask extends TimerTask{
		  public void run(){
			    timer5.cancel();
			    
			    SendSetConfiguration();
			  }
	}
	
	class Timer6ToDoTask extends TimerTask{
		  public void run(){
			    timer6.cancel();
			    
			    SendResetToDefault();
			  }
	}
	
	
	/**
	 * Unlike every other task here, this one does not cancel timer7. After its one run, the Timer
	 * thread stays alive until something else cancels timer7.
	 */
	class Timer7ToDoTask extends TimerTask{
		  public void run(){
			    resetUartStateMachine();
			  }
	}
	
	class Timer8ToDoTask extends TimerTask{
		  public void run(){
			    timer8.cancel();
			    
			    SendStartBootload();
			  }
	}
	
	class Timer9ToDoTask extends TimerTask{
		  public void run(){
			    timer9.cancel();
			    
			    SendTheBootloadMessage();
			  }
	}	
	
	
	/**
	 * Does nothing but cancel timer11. Its only effect is to let timer11's thread end once the
	 * delay has passed.
	 */
	class Timer11ToDoTask extends TimerTask{
		  public void run(){
			    timer11.cancel();
			  }
	}
	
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
	private JCheckBox MinimumValveOpening;
	boolean MinimumValveOpeningSelected;
	private JLabel RampFunctionText;
	private JTextField RampFunctionTextField;
	private JCheckBox RampFunctionCheckBox;
	boolean RampFunctionSelected;
	private JLabel ValveOpeningFilterlabel;
	private JTextField ValveFiltertextEditField;
	private JCheckBox ValveFilterCheckBox;
	boolean ValveFilterSelected;
	private JLabel ValveClosingFilterlabel;
	
	private JTextField ValveFilterClosetextEditField;
	private JCheckBox ValveFilterCloseCheckBox;
	boolean ValveFilterCloseSelected;
	
	private JComboBox<String> comboBoxRefrigerant;
	private JCheckBox checkBoxRefrigerant;
	private JCheckBox checkBoxMeasurementLength;
	private JTextField textFieldMeasurementLength;
	boolean RefrigerantFunctionSelected;
	int SelectedRefrigerantType;
	private JLabel TextMeasurementLength;
	private JLabel lblLevelOrTemperature;
	boolean MeasurementLengthFunctionSelected;
	private JLabel OffsetLength;
	private JLabel OffsetLengthMinimum;
	private JTextField OffsetTextField;
	private JCheckBox OffsetcheckBox;
	private JTextField OffsetMinimumTextField;
	private JCheckBox OffsetMinimumcheckBox;
	boolean OffsetMinimumLengthSeleceted;
	boolean OffsetLength100Seleceted;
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
	private JLabel lblMinimumValveOpening;
	private JLabel minimumTemp;
	
	private JLabel sensorIDText;
	
	boolean Atmega328PDevice;
	
	BigDecimal roundTempMinValue;
	BigDecimal roundTempMaxValue;
	BigDecimal roundDefrostStopTempValue;
	boolean SensorIDSelected;
	
	
	private UartCallbackInterface Callback;
	private JPanel jPanelHBMSSettings1;
	private JPanel jPanelCommunicationSettings;
	private JButton jOpenFileButton;
	private JButton jUpgradeSoftware;
	private JLabel PackageSend;
	private JButton jSaveFileButton;
	private JButton jRestoreSettingButton;
	private JLabel SaveSettings;
	private JLabel RestoreSettings;
	private JLabel UpdateSucces;
	private JLabel ControlLevelmode;
	private JComboBox<String> jComboBoxControlLevel;
	private JCheckBox jControlLevelCheckBox;
	private JButton btnShowSensorSettings;
	private JLabel SettingFileNameText;
	private JLabel SettingFileName;
	boolean SettingFileLoaded;
	private JCheckBox SendAllDataCheckBox;
	private JLabel label;
	private JTextField MinimumValveOpeningtextField;
	private JLabel textRefrigerant;
	private JComboBox<String> comboBoxLevelOrTemp;
	private JCheckBox checkBoxLevelOrTemp;
	private JTextField textFieldMinimumTemp;
	private JCheckBox checkBoxMinimumTemp;
	private JLabel maximumTemp;
	private JTextField textFieldMaximumTemp;
	private JCheckBox checkBoxMaximumTemp;
	private JButton btnSetOffsetTemp;
	private JTextField textFieldActualTemp;
	private JPanel jHBLCAdminSettings1;
	private JLabel Start4mACal;
	private JButton btnStart4mACal;
	private JLabel Start20mACal;
	private JButton btnStart20mACal;
	private JLabel lblStopmACalibrate;
	private JButton btnStopmACal;
	private JLabel lblIncreaseMa;
	private JButton btnIncreaseMa;
	private JLabel lblDecreaseMa;
	private JLabel lblTemperature;
	private JLabel lblLevel;
	private JLabel label_6;
	private JLabel label_7;
	private JButton btnDecreaseMa;
	private JProgressBar progressBarTemperature;
	private JComboBox<String> SensorIDcomboBox;
	private JCheckBox SensorIDcheckBox;

    @Override
    public void onActivate() {
        // The serial path registers Callback with the port handler before the timers are touched
        // or the configuration is requested. Replies that arrive after
        // GetReadyToSendTheConfiguration then reach this tool's callback.
        if (!simulateRights) {
            serialPortHandler.setCallBack(Callback);
            markCommActive();
            // StartAllTimers followed at once by StopAllTimers. This leaves the timers stopped
            // before the configuration exchange begins. Keep both calls in this order.
            StartAllTimers();
            StopAllTimers();
            GetReadyToSendTheConfiguration();
        } else {
            // When simulateRights is set, the serial port is never touched. The parameters are
            // only shown.
            ShowAllParameters();
        }
    }

}
