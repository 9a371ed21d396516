package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.util.Timer;
import java.util.TimerTask;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.StyledDocument;

/**
 * Swing tool panel that configures and bootloads a sensor over a UART. Each protocol step runs
 * later on its own one-shot java.util.Timer.
 */
public class HBSR_SSR_IP extends HBToolBase {
	
	private static final long serialVersionUID = 1L;
	
	private JPanel jContentPane = null;
	private JPanel jPanel = null;
	private JPanel commandPanel = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel6 = null;
	private JPanel jPanel9 = null;
	private JPanel jPanel10 = null;
	

	private JButton jButton3 = null;  //    @jve:decl-index=0:visual-constraint="700,26"
	private JTextField jTextPaneAlarmHysterese = null;  //    @jve:decl-index=0:visual-constraint="743,40"
	private JLabel AlarmHysterese = null;  //    @jve:decl-index=0:visual-constraint="736,17"

	

	boolean ShowConfigurationSelected;  //    @jve:decl-index=0:
	
	int countDownForSync;
	
	boolean FilterFunctionConstSelected;  //    @jve:decl-index=0:
	boolean HeaterSetPointSelected;  //    @jve:decl-index=0:
	boolean SelectedHighLowAlarm;  //    @jve:decl-index=0:
	boolean SelectedCalibrationFunction;  //    @jve:decl-index=0:
	boolean CalibrationFunctionSelected;  //    @jve:decl-index=0:
	boolean SettingHighLowAlarmSelected; //    @jve:decl-index=0:
	boolean SelectedCalibrateSetPoint;   //    @jve:decl-index=0:
	boolean CalibrationRequestIsSent;
	boolean CalibrateSetPointSelected;
	boolean AlarmHystereseSelected;  //    @jve:decl-index=0:
	boolean COMNegValueSeleceted;  //    @jve:decl-index=0:
	boolean COMPosValueSeleceted;  //    @jve:decl-index=0:
	boolean TempCalSeleceted;  //    @jve:decl-index=0:
	boolean eraseEEPROMSelected;  //    @jve:decl-index=0:

	
	private JCheckBox jAlarmHystereseCheckBox = null;

	private JLabel jLabelPicture = null;
	private JLabel jLabelPicture1 = null;
	private JTextPane jTextPane = null;
	
	private Color color;
	private Color DefaultColor;
	
	
	
	private JPanel jPanelText = null;
	private JLabel SetConfiguration = null;

	/**
	 * Outgoing frame held as boxed bytes. payloadlength gives how many of its entries belong to
	 * the current message.
	 */
	Byte[] serialMsg;
	Byte[] serialGetConfMsg;
	int payloadlength;
	int Configpayloadlength;
	  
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
	 * Each task cancels its own Timer first. That ends the Timer's thread, so a slot must be
	 * scheduled again through TimerToDo before it can fire again.
	 */
	class Timer0ToDoTask extends TimerTask{
		@Override
		public void run(){
			timer0.cancel();
			SendTheMessage();
		}
	}

	class Timer1ToDoTask extends TimerTask{
		@Override
		public void run(){
			timer1.cancel();
			SendWindowsCloseEvent();
		}
	}

	class Timer2ToDoTask extends TimerTask{
		@Override
		public void run(){
			timer2.cancel();
			GetReadyToSendTheConfiguration();
		}
	}
	
	class Timer3ToDoTask extends TimerTask{
		@Override
		public void run(){
			timer3.cancel();
			SendGetConfiguration();
		}
	}

	class Timer4ToDoTask extends TimerTask{
		@Override
		public void run(){
			timer4.cancel();

			// Post-decrement: the check reads the old value and then lowers it. If missingResponse
			// starts at 3, ticks leave 2 and then 1, and the tick that reads 1 resets the counter
			// and reports that no hardware is answering.
			if(missingResponse-- <= 1){
				// Reload before the notification, so the next lost-response count starts from
				// full.
				missingResponse = gDefaultMissingResponse_c;
				ThisIsNewHWWeAreTalkingTo(false, 0);
			}
		}
	}

	class Timer5ToDoTask extends TimerTask{
		@Override
		public void run(){
			timer5.cancel();
			SendSetConfiguration();
		}
	}
	
	class Timer6ToDoTask extends TimerTask{
		@Override
		public void run(){
			timer6.cancel();
			SendResetToDefault();
		}
	}

	/**
	 * Unlike the other tasks this one never cancels its timer, so a Timer created here keeps its
	 * thread after the task runs.
	 */
	class Timer7ToDoTask extends TimerTask{
		@Override
		public void run(){
			resetUartStateMachine();
		}
	}
	
	class Timer8ToDoTask extends TimerTask{
		@Override
		public void run(){
			timer8.cancel();
			SendStartBootload();
		}
	}
	
	class Timer9ToDoTask extends TimerTask{
		@Override
		public void run(){
			timer9.cancel();
			SendTheBootloadMessage();
		}
	}
	
	/**
	 * Fires only if no calibration answer arrived in time. It clears the sent flag so another
	 * request is allowed, and marks the button red.
	 */
	class Timer11ToDoTask extends TimerTask{
		@Override
		public void run(){
			timer11.cancel();
			CalibrationRequestIsSent=false;
		  	// RED is a static field of Color, reached here through the instance; color is not
		  	// read, so its value does not matter.
		  	CalibrateButton.setForeground(color.RED);
		  	CalibrateButton.setText("Calibration fail - press to re-calibrate");
		}
	}
	
	@Override
	public void onActivate(){
		if (!simulateRights){
			// The callback is registered before any request is sent, so replies to the first
			// configuration request reach this panel.
			serialPortHandler.setCallBack(Callback);
			markCommActive();
			// Start is followed straight away by stop. The net effect is that no timer from an
			// earlier activation is left running before the configuration sequence begins.
			StartAllTimers();
			StopAllTimers();
			GetReadyToSendTheConfiguration();
		}else{
			ShowAllParameters();
		}
	}
	
	/**
	 * Starts a fresh Timer for slot number, firing once after mSeconds. Numbers outside 0 to 11 do
	 * nothing. The previous Timer in a slot is replaced without being cancelled, so a task that is
	 * still pending on it will still run.
	 */
	private void TimerToDo(int mSeconds, int number){
		if (number==0){
			timer0 = new Timer();
			timer0.schedule(new Timer0ToDoTask(), mSeconds);
		}else if (number==1){
			timer1 = new Timer();
			timer1.schedule(new Timer1ToDoTask(), mSeconds);
		}else if (number==2){
			timer2 = new Timer();
			timer2.schedule(new Timer2ToDoTask(), mSeconds);
		}else if (number==3){
			timer3 = new Timer();
			timer3.schedule(new Timer3ToDoTask(), mSeconds);
		}else if (number==4){
			timer4 = new Timer();
			timer4.schedule(new Timer4ToDoTask(), mSeconds);
		}else if (number==5){
			timer5 = new Timer();
			timer5.schedule(new Timer5ToDoTask(), mSeconds);
		}else if (number==6){
			timer6 = new Timer();
			timer6.schedule(new Timer6ToDoTask(), mSeconds);
		}else if (number==7){
			timer7 = new Timer();
			timer7.schedule(new Timer7ToDoTask(), mSeconds);
		}else if (number==8){
			timer8 = new Timer();
			timer8.schedule(new Timer8ToDoTask(), mSeconds);
		}else if (number==9){
			timer9 = new Timer();
			timer9.schedule(new Timer9ToDoTask(), mSeconds);
		}
		else if (number==10){
			timer10 = new Timer();
			timer10.schedule(new Timer10ToDoTask(), mSeconds);
		}
		else if (number==11){
			timer11 = new Timer();
			timer11.schedule(new Timer11ToDoTask(), mSeconds);
		}
		




	}

	

	 private JLabel FilterFunctionConstant = null;
	 private JTextField jTextPaneFilterFunctionConstant = null;
	 private JCheckBox jFilterFunctionConstantCheckBox = null;
		
		private JPanel jHBLCSettings = null;
		
	 	boolean FadeoutSendButtonCOMNegValue;//    @jve:decl-index=0:
	 	boolean FadeoutSendButtonCOMPosValue;//    @jve:decl-index=0:
	 	boolean FadeoutSendButtonHeaterSetPointValue;//    @jve:decl-index=0:
	 	boolean FadeoutSendButtonAlarmSettingHL;//    @jve:decl-index=0:
	 	boolean FadeoutSendButtonAlarmHysterese;//    @jve:decl-index=0:
	 	boolean FadeoutSendButtonTriggerSetPointPercent;//    @jve:decl-index=0:
	 	boolean FadeoutSendButtonFilterConstant;//    @jve:decl-index=0:
	 	private JLabel SetDefaultConfiguration = null;
	 	private JButton jButtonSetToDeafault = null;
	 	JFileChooser fc;
	 	FileInputStream fis;
	 	BufferedReader inputReader;//    @jve:decl-index=0:
	 	BufferedWriter outputWriter;//    @jve:decl-index=0:
	 	boolean FileSelected;//    @jve:decl-index=0:
	 	byte [] BootloadData;//    @jve:decl-index=0:visual-constraint="698,337"
	 	int dataCount;
	 	int BootloadChecksum;
	 	boolean ReadFileFinish;
	 	
	 	/**
	 	 * The sequence number of each bootload packet is compared with receivedSequenceNumber. The
	 	 * fail and retry counters count mismatches and resends.
	 	 */
	 	int sequenceNumber;
	 	int receivedSequenceNumber;
	 	int BytesSend;
	 	int sequenceNumberFailCounter;
	 	int sequenceNumberKeepAliveCounter;
	 	int sequenceNumberRetriesFailCounter;
	 	
	 	boolean BootloadFailureOccured;
	 	boolean AdministratorRights;//    @jve:decl-index=0:
	 	
	 	int gOutputStreamFailNumber;
	 	int unknownFailCounter;
	 	/**
	 	 * Limit that unknownFailCounter is compared against before a sensor is treated as unknown.
	 	 */
	 	int gUnknownSensorFailCounter_c;
	 	
		/**
		 * Value that missingResponse is reset to after a no-response report.
		 */
		int gDefaultMissingResponse_c;
		int missingResponse;
		int SensorIDInitial_c;
		
		/**
		 * Receive state numbers for the UART parser, which RecieveMsgState steps through. They
		 * must be distinct for the parser to tell states apart.
		 */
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
		
		private JLabel TextTriggerSetPoint = null;
		private JLabel TextActualMeasurement = null;
		private JTextField textFieldActualTemp = null;
		private JTextField textFieldTriggerSetPoint = null;
		private JTextField textFieldActualMeas = null;
		private JButton SendDiagnosticToHB = null;
		private JLabel CalibrationFunctionText = null;
		

		private JTextPane BootloadtextPane = null;
		private StyledDocument BootloadDoc;
		
		boolean SendZeroCalibration;//    @jve:decl-index=0:
		boolean SendSPANCalibration;//    @jve:decl-index=0:
		JLabel lblSetZeroCalibration;
		JLabel SettriggerpointTxt;
		boolean SetTriggerSetPointSelected;//    @jve:decl-index=0:
		int versionNumberAfter21082012Year;//    @jve:decl-index=0:
		int versionNumberAfter21082012Month;//    @jve:decl-index=0:
		int TriggerSetPointPercent;//    @jve:decl-index=0:
		private int FLASH_PAGE_SIZE;//    @jve:decl-index=0:

		private UartCallbackInterface Callback;
		private JLabel SoftwareVersion = null;
		private JPanel jHBLCCommunicationSetting = null;
		private JButton jOpenFileButton = null;
		private JButton jUpgradeSoftware = null;
		private JLabel PackageSend = null;
		private JButton jSaveFileButton = null;
		private JButton jRestoreSettingButton = null;
		private JLabel SaveSettings = null;
		private JLabel RestoreSettings = null;
		private JLabel SettingHighOrLowAlarm = null;
		private JComboBox<String> jComboBoxSettingHighLowAlarm = null;
		private JCheckBox jSettingHighLowAlarmCheckBox = null;
		private JLabel UpdateSucces = null;
		private JTextField jTextPaneCOMPosValue = null;
		private JTextField jTextPaneCOMNegValue = null;
		private JCheckBox jCOMPosValueCheckbox = null;
		private JCheckBox jCOMNegValueCheckbox = null;
		private JLabel COMPosValue = null;
		private JLabel COMNegValue = null;
		private JPanel jHBLCAdminSettings = null;
		private JLabel TemperatureCal = null;
		private JLabel HeaterSetPoint = null;
		private JCheckBox jHeaterSetPointCheckbox = null;
		private JTextField jTextPaneHeaterSetPoint = null;
		private JButton btnShowCurrentConfiguration = null;
		private JButton CalibrateButton = null;
		private JLabel SettingFileNameText = null;
		private JLabel SettingFileName = null;
		boolean SettingFileLoaded;//    @jve:decl-index=0:
		private JCheckBox SendAllDataCheckBox;
		private JLabel label;
		private JComboBox<String> CalibrationComboBox;
		private JCheckBox CalibrationCheckBox;
		private JButton SetZeroCal;
		private JTextField SetTriggerPointValue;
		private JCheckBox SetTriggerPointCheckBox;
		private JButton TempCalButton;
		private JLabel lblSetSPANCalibration;
		private JButton SetSPANCal;
	 	

}
