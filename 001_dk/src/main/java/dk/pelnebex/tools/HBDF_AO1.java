package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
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
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

	public class HBDF_AO1 extends HBToolBase {

		@Override
		public void onActivate() {
			// Simulation mode skips all serial wiring and only shows the parameters, so no
			// callback is set and no timers run.
			if(!simulateRights)	{
			serialPortHandler.setCallBack(Callback);			
			markCommActive();
			StartAllTimers();
			// The start and stop pair leaves every timer object assigned but cancelled before the
			// configuration exchange begins.
			StopAllTimers();
			GetReadyToSendTheConfiguration();
			} else {
			ShowAllParameters();
			}
		}
		
	    /**
	     * Each task cancels its own Timer first, making every timer a one-shot; the Timer thread
	     * ends after this run instead of idling.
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
				
				// The post-decrement compares the old value, so with a start of 3 the timeouts go
				// 3, 2 and the third (value 1) triggers the reset. A start of 0 or 1 triggers on
				// the first timeout.
				if( (missingResponse--) <= 1) {
					// The counter is re-armed before reporting, so the next run of missing
					// responses is counted from the full default again.
					missingResponse = gDefaultMissingResponse_c;
					// Reached only after the allowed number of consecutive timeouts, not on every
					// missed reply.
					ThisIsNewHWWeAreTalkingTo(false, 0);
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
	     * Unlike the other tasks this one does not cancel timer7, so its Timer thread stays alive
	     * after the reset runs.
	     */
	    class Timer7ToDoTask extends TimerTask { 
			public void run() {
				resetUartStateMachine();
			}
		}
	    
	/**
	 * Timers 8 to 11 only cancel themselves; scheduling one just starts and ends a Timer thread
	 * after the delay.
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
	 	 
String LogFilePath;
File LogFile;
private static final long serialVersionUID = 1L;
boolean LogMeasurement; 
int LogCounter;
private JPanel jContentPane;
private JPanel jPanel;
private JPanel commandPanel;
private JTabbedPane jTabbedPane;
private JPanel jPanel6;
private JPanel jPanel1;

private JButton jButton3;

private JTextField textFieldDefrostFinishTemp;

private JTextField jTextPaneChangeFilterTimeConst;

private JLabel FilterTimeConstant;
private JLabel DefrostTempStop;

boolean ShowConfigurationSelected;
/**
 * Counted down while waiting to sync with the device.
 */
int countDownForSync;

boolean FilterTimeConstSelected;
boolean DefrostStartSelected;


private JCheckBox jFilterTimeConstCheckBox;
private JCheckBox checkBoxDefrostStop;

private JLabel jLabelPicture;
private Color color;
private Color DefaultColor;

private JLabel SetConfiguration;
private JLabel RestoreGetData;

private JButton jSetRestoreData;
private JLabel GetVersionNumber;

/*** Timer code START **/
Timer timer0; Timer timer1; Timer timer2; Timer timer3; Timer timer4; Timer timer5; Timer timer6; Timer timer7;
Timer timer8; Timer timer9; Timer timer10; Timer timer11; 
/*** Timer code STOP **/
	
boolean FadeoutSendButtonTemperatureAlarm;
boolean FadeoutSendButtonTemperatureMinimumAlarmDegrees;
boolean FadeoutSendButtonDefrostMaxTimeDelay;
boolean FadeoutSendButtonSensorDelay;
boolean FadeoutSendButtonFilterConstant;
boolean FadeoutSendButtonSettingRequiredLevel;
boolean FadeoutSendButtonPBand;

private JLabel lblActualTemperatureIn;
private JLabel lblc;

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
/**
 * Number of consecutive missing responses allowed before the hardware is treated as new;
 * missingResponse is reset to it.
 */
int gDefaultMissingResponse_c;
int missingResponse;

//Make the UART state machine
int SensorIDInitial_c;

/**
 * State numbers for the UART receive machine, in frame order: start byte, sensor id, payload
 * length, data, checksum. They take distinct values only once assigned.
 */
int WAIT_STX;
int GET_SENSOR_ID;
int GET_PAYLOAD_LENGHT;
int GET_DATA;
int VALIDATE_CHECKSUM;

/**
 * Current state of the receive machine; it holds one of the state numbers above.
 */
int RecieveMsgState;
int payloadUartLenght;
int dataCounter;
int checkSum;
int sensorIDCount;
int sensorID;
/**
 * Receives the frame payload; must be at least payloadUartLenght bytes long before GET_DATA fills
 * it.
 */
byte[] payloadData;

int FLASH_PAGE_SIZE;
int PublicZeroCalibration;
int PublicSPANCalibration;
int PublicMAXCalibration;
int PublicCapacitanceValue;



private JProgressBar jProgressBarProcent;
int progressProcentCount;
/**
 * Sign of the progress bar's step, so the bar can sweep forward and back.
 */
int progressProcentDirection;

String ConfigurationFilePath;
boolean alarmPointSelected;

int NotForThisSensorCounter;


/**
 * Boxed Byte arrays, so unset entries are null rather than zero.
 */
Byte [] serialMsg;
Byte [] serialGetConfMsg;

int payloadlength;

int Configpayloadlength;

	  
private JTextField textFieldZeroCal;  

private JTextField textFieldSPANCal;

private JTextField textFieldActualMeas;

private JTextField textFieldActualTemp;

private JLabel label_8;
private JLabel label_9;
private JButton DefrostNowbutton;

boolean SendMaxCalPercent;
boolean MakeItTo50Percent;
private JButton SendZeroAndSpanCalValues;
boolean SendHBDXZeroAndSpanCalibrationValues;
private JCheckBox SendZeroSpanValueCheckBox;

boolean SendZeroSpanCalSelected;
private JLabel TextEnableZeroAnd;
private JButton StartZeroCal;

boolean StartHBDXCalibration;
int StartHBDXCalZeroOrMaxCal;

private JPanel jHBLCAdminSettings;

private JLabel offsetCalibrateText;

private JButton OffsetCalbutton;

boolean offsetCalibrateFunctionSelected;
boolean offsetTempFunctionSelected;


boolean start4mACalFunctionSelected;
boolean start20mACalFunctionSelected;
boolean stopmACalFunctionSelected;
boolean increasemAFunctionSelected;
boolean decreasemAFunctionSelected;


boolean AdministratorRights;

boolean MakezeroAndSpancalculation;

private JLabel sensorIDText;

private JLabel lblEnablediabledefrostStopTemp;

boolean Atmega328PDevice;

BigDecimal roundTempMinValue;
BigDecimal roundTempMaxValue;
BigDecimal roundDefrostStopTempValue;

boolean SensorIDSelected;

boolean MeasurementLengthFunctionSelected;
boolean DistBetweenFinsSeleceted;
boolean DefrostMaxTimeConstSelected;
boolean SensorDelaySelected;

private JLabel OffsetCalibrateTemp;

boolean DefrostStopTempSelected;


private JLabel analogOrDigitalmode;
private JComboBox<String> jComboBoxanalogOrDigitalMode;
boolean SelectedAnalogOrDigital_mode;
boolean SelectedStopDefrost;

private JCheckBox jAnalogOrDigitalOutputCheckBox;

private JLabel alarmSetpoint;
private JTextField jTextPaneChangeAlarmSetpoint;
private JCheckBox jalarmSetpointCheckBox;

private JLabel alarmHysteresis;
private JTextField jTextAlarmHyst;
private JCheckBox jalarmHystCheckBox;

private JLabel alarmRelayFuncText;
private JCheckBox checkBoNCOrNO;

private JComboBox<String> comboBoxNCorNO;

boolean alarmHystSelected;

boolean SelectedNCorNOmode;

boolean analogOrDigitalModeSelected;
boolean NCorNOModeSelected;

boolean EnableDisableTempSelected;
boolean SelectedStart_Stop_Mode;

boolean StartStopModeSelected;

private JScrollPane scrollPane_1;


private UartCallbackInterface Callback;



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
private JLabel Start4mACal;
private JButton btnStart4mACal;
private JLabel Start20mACal;
private JButton btnStart20mACal;
private JLabel lblStopmACalibrate;
private JButton btnStopmACal;
private JButton btnSetOffsetTemp;
private JLabel lblIncreaseMa;
private JButton btnIncreaseMa;
private JLabel lblDecreaseMa;
private JButton btnDecreaseMa;

private JComboBox<String> SensorIDcomboBox;
private JCheckBox SensorIDcheckBox;
private JTextField textFieldMeasurementLength;
private JTextField DistBetweenFinsTextField;
private JCheckBox checkBoxMeasurementLength;
private JCheckBox DistBetweenFinsCheckBox;

private JLabel TextMeasurementLength;
private JLabel DistanceBetweenFins;

private JComboBox<String> EnableDisableTempcomboBox;
private JCheckBox EnableDisableCheckBox;
private JComboBox<String> comboBoxStartOrStop;
private JCheckBox checkBoxStartOrStop;

private JLabel DefrostStopMaxTime;
private JTextField textFieldDefrostMaxTime;
private JCheckBox checkBoxDefrostMaxTime;

private JLabel sensorDelayText;
private JTextField textFieldSensorDelay;
private JCheckBox SensorDelayCheckBox;

private JButton btnStartLog;
private JTextArea textAreaLog;
private JButton btnResetLog;
private JTextField textFieldLogEvent;


// Schedules the one-shot task of the given timer number after mSeconds milliseconds
private void TimerToDo(int mSeconds, int number) {	
	 if(number == 0) {
		 	timer0 = new Timer();          			 
		 	timer0.schedule(new Timer0ToDoTask(), mSeconds);
		 	} else if(number == 1) {
		 					 timer1 = new Timer();          			 
		 					 timer1.schedule(new Timer1ToDoTask(), mSeconds);
		 	} else if(number == 2) {
							 timer2 = new Timer();          			 
							 timer2.schedule(new Timer2ToDoTask(), mSeconds);
		 	} else if(number == 3) {
 								timer3 = new Timer();          			 
 								timer3.schedule(new Timer3ToDoTask(), mSeconds);
		 	} else if(number == 4) {
		 								timer4 = new Timer();          			 
		 								timer4.schedule(new Timer4ToDoTask(), mSeconds);
		 	} else if(number == 5) { 
		 								timer5 = new Timer();          			 
		 								timer5.schedule(new Timer5ToDoTask(), mSeconds);
		 	} else if(number == 6) { 
			 									timer6 = new Timer();          			 
				 								timer6.schedule(new Timer6ToDoTask(), mSeconds);
		 	} else if(number == 7) {          			 
				 			timer7 = new Timer();          			 
				 			timer7.schedule(new Timer7ToDoTask(),mSeconds);
				 	} else if(number == 8) {          			 
			 					timer8 = new Timer();          			 
			 					timer8.schedule(new Timer8ToDoTask(),mSeconds);
		 	} else if(number == 9) {          			 
		 								timer9 = new Timer();          			 
		 								timer9.schedule(new Timer9ToDoTask(),mSeconds);
	 		} else if(number == 10) {          			 
	 										timer10 = new Timer();          			 
	 										timer10.schedule(new Timer10ToDoTask(),mSeconds);
 			} else if(number == 11) {          			 
 													timer11 = new Timer();          			 
 													timer11.schedule(new Timer11ToDoTask(),mSeconds);
	 		}	 									 			 							 				 									 	
}




}
