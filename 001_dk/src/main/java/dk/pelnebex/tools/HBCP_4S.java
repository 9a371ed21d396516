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

public class HBCP_4S extends HBToolBase {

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
		int countDownForSync;
		boolean FilterTimeConstSelected;
		boolean SelectedAnalogOrDigital_mode;
		boolean SelectedNCorNOmode;
		boolean analogOrDigitalModeSelected;
		
		private JCheckBox jFilterTimeConstCheckBox;
		private JCheckBox jalarmHystCheckBox;
		private JLabel jLabelPicture;		
		private JTextPane jTextPane;
		private Color color;
		private Color DefaultColor;
		private JPanel jPanelText;
		private JLabel SetConfiguration;
		private JLabel RestoreGetData;
		private JButton jSetRestoreData;
		private JLabel GetVersionNumber;
		
		/**
		 * One field per TimerToDo slot. Each field is replaced every time its slot is armed.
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
		/**
		 * Countdown of missed replies, checked and reduced by Timer4ToDoTask and reset to
		 * gDefaultMissingResponse_c once it runs out.
		 */
		int missingResponse;
		
		int SensorIDInitial_c;
		int WAIT_STX;
		int GET_SENSOR_ID;
		int GET_PAYLOAD_LENGHT;
		int GET_DATA;
		
		int VALIDATE_CHECKSUM;	

		
		/**
		 * The receive state is compared against WAIT_STX, GET_SENSOR_ID, GET_PAYLOAD_LENGHT,
		 * GET_DATA and VALIDATE_CHECKSUM, which hold the step identifiers.
		 */
		int RecieveMsgState;
		int payloadUartLenght;		
		int dataCounter;	
		
		int checkSum;	
		int sensorIDCount;
		int sensorID;
		byte[] payloadData;
		
		int FLASH_PAGE_SIZE;

		int PublicZeroCalibration;
		int PublicSPANCalibration;
		int PublicMAXCalibration;
		int PublicCapacitanceValue;
		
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
		
		private UartCallbackInterface Callback;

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
	 * Activation wires the serial callback before any traffic starts, so replies to the
	 * configuration request are delivered to this tool.
	 */
	@Override
	public void onActivate() {
		// In simulate mode nothing is sent over the serial port; the parameters are only
		// displayed.
		if (simulateRights == false)
		{
		serialPortHandler.setCallBack(Callback);
		markCommActive();	

		// Stopping straight after starting leaves every timer created and then halted before the
		// configuration exchange begins.
		StartAllTimers();
		StopAllTimers();
		
			// The configuration is requested only after the callback is set and the communication
			// is marked active.
			GetReadyToSendTheConfiguration();

		}
		else
		{
			ShowAllParameters();
		}

				
	}


	



	/**
	 * Arms one one-shot timer per slot number: 0 to 11 each have their own field and task, and any
	 * other number schedules nothing. Each call creates a new java.util.Timer, with its own
	 * background thread, and overwrites the slot's field. The task's cancel() therefore acts on
	 * whichever Timer the field holds when the task runs.
	 */
	private void TimerToDo(int mSeconds , int number)
	{
		if(number ==0)
		{
			timer0 = new Timer();
			timer0.schedule(new Timer0ToDoTask(), mSeconds); 
		}
		else if(number ==1)
		{
			timer1 = new Timer();
			timer1.schedule(new Timer1ToDoTask(), mSeconds); 
		}
		else if(number ==2)
		{
			timer2 = new Timer();
			timer2.schedule(new Timer2ToDoTask(), mSeconds); 
		}
		else if(number ==3)
		{
			timer3 = new Timer();
			timer3.schedule(new Timer3ToDoTask(), mSeconds); 
		}
		else if(number ==4)
		{
			timer4 = new Timer();
			timer4.schedule(new Timer4ToDoTask(), mSeconds); 
		}
		else if(number ==5)
		{
			timer5 = new Timer();
			timer5.schedule(new Timer5ToDoTask(), mSeconds); 
		}
		else if(number ==6)
		{
			timer6 = new Timer();
			timer6.schedule(new Timer6ToDoTask(), mSeconds); 
		}
		else if(number ==7)
		{
			timer7 = new Timer();
			timer7.schedule(new Timer7ToDoTask(), mSeconds); 
		}
		else if(number ==8)
		{
			timer8 = new Timer();
			timer8.schedule(new Timer8ToDoTask(), mSeconds); 
		}
		else if(number ==9)
		{
			timer9 = new Timer();
			timer9.schedule(new Timer9ToDoTask(), mSeconds); 
		}
		else if(number ==10)
		{
			timer10 = new Timer();
			timer10.schedule(new Timer10ToDoTask(), mSeconds); 
		}
		else if(number ==11)
		{
			timer11 = new Timer();
			timer11.schedule(new Timer11ToDoTask(), mSeconds); 
		}
	}
	
	
	
	
	/**
	 * Every task below runs on its timer's own thread, not on the Swing event thread. Where a task
	 * touches shared state or the UI, that happens off the event thread.
	 */
	class Timer0ToDoTask extends TimerTask
	{
		public void run()
		{
			// Cancelling first ends this one-shot timer's thread once the run finishes. A
			// reschedule made from inside SendTheMessage then creates a fresh Timer through
			// TimerToDo rather than reusing this one.
			timer0.cancel(); 

			SendTheMessage();
		}
	}
	class Timer1ToDoTask extends TimerTask
	{
		public void run()
		{
			timer1.cancel(); //Terminate the timer thread

			SendWindowsCloseEvent();
		}
	}
	class Timer2ToDoTask extends TimerTask
	{
		public void run()
		{
			timer2.cancel(); //Terminate the timer thread
			GetReadyToSendTheConfiguration();
		}
	}
	class Timer3ToDoTask extends TimerTask
	{
		public void run()
		{
			timer3.cancel(); //Terminate the timer thread
			SendGetConfiguration();
		}
	}
	class Timer4ToDoTask extends TimerTask
	{
		public void run()
		{
			timer4.cancel(); //Terminate the timer thread
			// too many missed responses: treat the hardware as disconnected
			if(missingResponse-- <= 1)
			{
				// The counter is reset before the disconnect call, so the next session starts with
				// a full allowance of misses.
				missingResponse = gDefaultMissingResponse_c;
				ThisIsNewHWWeAreTalkingTo(false,0);
			}
		} 
	}
	class Timer5ToDoTask extends TimerTask
	{
		public void run()
		{
			timer5.cancel(); //Terminate the timer thread
				SendSetConfiguration();
		}
	}
	class Timer6ToDoTask extends TimerTask
	{
		public void run()
		{
			timer6.cancel(); //Terminate the timer thread

			SendResetToDefault();
		}
	}
	
	/**
	 * This task only resets the receive state machine and does not cancel timer7.
	 */
	class Timer7ToDoTask extends TimerTask
	{
		public void run()
		{
		resetUartStateMachine();
		}
	}
	
	/**
	 * Timers 8 to 11 only end their own thread when they fire; scheduling one has no other effect.
	 */
	class Timer8ToDoTask extends TimerTask
	{
		public void run()
		{
			timer8.cancel(); //Terminate the timer thread
		}
	}
	class Timer9ToDoTask extends TimerTask
	{

		@Override
		public void run() {
			timer9.cancel(); //Terminate the timer thread
			
		}
		
	}
	
	class Timer10ToDoTask extends TimerTask
	{
		public void run()
		{

			timer10.cancel(); //Terminate the timer thread
		}
	}
	
	class Timer11ToDoTask extends TimerTask
	{
		public void run()
		{

			timer11.cancel(); //Terminate the timer thread

		}
	}
	

 }
