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
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

public class HBDX extends HBToolBase {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane;
	private JPanel jPanel;
	private JPanel commandPanel;
	private JTabbedPane jTabbedPane;
	private JPanel jPanel6;
	private JPanel jPanel9;
	private JPanel jPanel10;
	private JPanel jPanel1;
	private JTextField jTextPaneSettingRequiredLevel;;
	private JButton jButton3;
	private JTextField jTextPanePBand;
	private JTextField jTextPaneAlarmHysterese;
	private JLabel SettingRequiredLevel;
	private JLabel AlarmSetting;
	private JLabel text_HBDX_HBCP;
	
	private JLabel AlarmDelay;
	private JLabel AlarmHysterese;
	private JLabel PBand;
	private JLabel rampFunctext;
	private JLabel ValveOpeningFilterlabel;
	private JLabel ValveClosingFilterlabel;
	private JTextField jTextPaneAlarmDelay;
	private JTextField jTextPaneAlarmSetting;
	private JCheckBox jSettingRequiredLevelCheckBox;
	boolean SettingFileLoaded;
	boolean SettingRequiredLevelSelected;
	boolean StartHBDXCalibration;
	boolean SendHBDXZeroAndSpanCalibrationValues;
	int StartHBDXCalZeroOrMaxCal;
	boolean OilCycleSelected;
	boolean PBandSelected;
	boolean ShowConfigurationSelected;
	int countDownForSync;
	boolean OilValveOpenTimeSelected;
	boolean AlarmSettingsSelected;
	boolean AlarmDelaySelected;
	boolean AlarmNumberOilCycleSeleceted;
	boolean FilterFunctionConstSelected;
	boolean AlarmDelaySeleceted;
	boolean SelectedCalibrationFunction;
	boolean SelectedSPANCal;
	boolean SelectedTempCal;
	int SelectedControlOutput;
	int SelectedHBDX_HBCP;
	boolean CalibrationFunctionSelected;
	boolean SPANCalSelected;
	boolean SendZeroSpanCalSelected;
	boolean SelectedHighLowAlarm;
	boolean SettingHighLowAlarmSelected;
	boolean SelectedAlarmRelayFunction;
	boolean AlarmRelayFunctionSelected;
	boolean SelectedRunInSignal;
	boolean RunInSignalSelected;
	boolean SelectedControlLevelMode;
	boolean ControlLevelModeSelected;
	boolean ControlOutputSelected;
	boolean HBDX_HBCPSelected;
	boolean ControlOuputSettingSelected;
	boolean HBCPLowLimitAlarmSelected;
	boolean RampFunctionSelected;
	boolean ValveFilterSelected;
	boolean ValveFilterCloseSelected;
	boolean SelectedLevelDetection;
	boolean LevelDetectionSelected;
	boolean AlarmHystereseSelected;
	boolean OilSeparatorAlarmDelaySelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	boolean TempCalSeleceted;
	
	private JCheckBox jAlarmHystereseCheckBox;
	private JCheckBox jAlarmDelayCheckBox;
	private JCheckBox jPBandCheckBox;
	private JCheckBox jAlarmSettingCheckBox;
	private JLabel jLabelPicture;
	private JLabel jLabelPicture1;;
	private JLabel CalibrationFunction;
	private JComboBox<String> jComboBoxCalibrationFunction;
	private JCheckBox jCalibrationFunctionCheckBox;
	private JTextPane jTextPane;
	private Color DefaultColor;
	private JPanel jPanelText;
	private JLabel SetConfiguration;
	Byte[] serialMsg;
	Byte[] serialGetConfMsg;
	int payloadlength;
	int Configpayloadlength;
	/**
	 * One Timer per number accepted by TimerToDo; task N always cancels timerN, so the field must
	 * still point at the timer that scheduled it.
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
	private JLabel FilterFunctionConstant;
	private JTextField jTextPaneFilterFunctionConstant;
	private JCheckBox jFilterFunctionConstantCheckBox;
	private JComboBox<String> jComboBoxControlOutput;
	private JCheckBox jControlOutputCheckbox;
	private JLabel ControlOutput;
	private JTextField jTextPaneControlOuputSetting;
	private JCheckBox jControlOutputSettingCheckbox;
	private JLabel ControlOutputSetting;
	private JPanel jHBLCSettings;
	boolean FadeoutSendButtonSettingRequiredLevel;
	boolean FadeoutSendButtonCOMNegValue;
	boolean FadeoutSendButtonCOMPosValue;
	boolean FadeoutSendButtonRampFuncValue;
	boolean FadeoutSendButtonHBCPLowLimitAlarm;
	boolean FadeoutSendButtonMaxCalValue;
	boolean FadeoutSendButtonPBand;
	boolean FadeoutSendButtonAlarmSettingHL;
	boolean FadeoutSendButtonAlarmHysterese;
	boolean FadeoutSendButtonAlarmDelay;
	boolean FadeoutSendButtonFilterConstant;
	boolean FadeoutSendButtonOffsetAdjInput;
	boolean FadeoutSendButtonControlOutput;
	private JLabel SetDefaultConfiguration;
	private JButton jButtonSetToDeafault;
	boolean SendMaxCalPercent;
	JFileChooser fc;
	FileInputStream fis;
	BufferedReader inputReader;
	BufferedWriter outputWriter;
	boolean FileSelected;
	byte [] BootloadData;
	int dataCount;
	int BootloadChecksum;
	boolean ReadFileFinish;
	int sequenceNumber;
	int receivedSequenceNumber;
	int BytesSend;
	/**
	 * Timer10ToDoTask stops resending once this reaches 10.
	 */
	int sequenceNumberFailCounter;
	/**
	 * Limits consecutive keep-alive resends in Timer10ToDoTask to 5.
	 */
	int sequenceNumberKeepAliveCounter;
	int sequenceNumberRetriesFailCounter;
	int gOutputStreamFailNumber;
	int SelectedZoomFactor;
	boolean ZoomFactorSelected;
	int unknownFailCounter;
	int gUnknownSensorFailCounter_c;
	int gDefaultMissingResponse_c;
	/**
	 * Counts down on each timer4 expiry; refilled from gDefaultMissingResponse_c when it runs out.
	 */
	int missingResponse;
	int HBDX_CP;
	int SensorIDInitial_c;
	int WAIT_STX;
	/**
	 * These hold the states of the UART receive state machine; RecieveMsgState holds the current
	 * one and resetUartStateMachine returns it to its start.
	 */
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
	int progressProcentCount;
	private JProgressBar jProgressBarProcent;
	int progressProcentDirection;
	JLabel TextActualTemperature;
	private JTextField textFieldActualTemp;
	private JTextPane BootloadtextPane;
	private StyledDocument BootloadDoc;
	int versionNumberAfter16042012Year;
	int versionNumberAfter16042012Month;
	int versionNumberAfter18092013Year;
	int versionNumberAfter18092013Month;
	private JButton SetConfigOnAdvancedPageButton;
	private JLabel lblSetsAlsoThe;
	private JButton btnShowCurrentConf2;
	int NotForThisSensorCounter;
	boolean AdministratorRights;
	private int FLASH_PAGE_SIZE;
	private UartCallbackInterface Callback;
	private JLabel SoftwareVersion;
	
	private JPanel jHBLCCommunicationSetting;

	private JButton jOpenFileButton;
	private JButton jUpgradeSoftware;
	private JLabel PackageSend;
	private JButton jSaveFileButton;
	private JButton jRestoreSettingButton;
	private JLabel SaveSettings;
	private JLabel RestoreSettings;
	private JLabel SettingHighOrLowAlarm;
	private JComboBox<String> jComboBoxSettingHighLowAlarm;
	private JCheckBox jSettingHighLowAlarmCheckBox;
	
	private JLabel AlarmRelayFunction;
	private JComboBox<String> jComboBoxAlarmRelayFunction;
	private JLabel UpdateSucces;
	private JLabel UpdateSucces2;
	private JCheckBox jAlarmRelayFunctionCheckBox;
	private JLabel RunInSignal;
	private JLabel TextControlLevelMode;
	private JCheckBox jRunInSignalCheckbox;
	private JCheckBox jControlLevelModeCheckbox;
	private JComboBox<String> jComboBoxRunInSignal;
	private JComboBox<String> jComboBoxControlLevelMode; 
	private JTextField jTextPaneCOMPosValue;
	private JTextField jTextPaneCOMNegValue;
	private JCheckBox jCOMPosValueCheckbox;
	private JCheckBox jCOMNegValueCheckbox;
	private JLabel COMPosValue;
	private JLabel COMNegValue;
	private JPanel jHBLCAdminSettings;
	private JLabel TemperatureCal;
	private JLabel DXLCSelect;
	private JCheckBox jTempCalCheckbox;
	private JCheckBox jSPANCalCheckbox;
	private JComboBox<String> jComboBoxSPANCal;
	private JCheckBox SendZeroSpanValueCheckBox;
	private JComboBox<String> jComboBoxTempCal;
	private JLabel ZoomFactor;
	private JComboBox<String> jZoomFactorComboBox;
	private JButton btnShowCurrentConf;
	private JLabel SettingFileNameText;
	private JLabel SettingFileName;
	
	private JCheckBox RampFuncCheckBox;
	private JTextField RampFuncEditField;
	private JCheckBox ValveFilterCheckBox;
	private JTextField ValveFiltertextEditField;
	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JTextField textFieldActualMeas;
	private JLabel label;
	private JLabel TextZeroCalibration;
	private JLabel label_2;
	private JLabel TextSpanCalibration;
	private JLabel label_1;
	private JLabel TextActualMeasurement;
	private JLabel label_4;
	private JLabel label_3;
	private JLabel label_5;
	private JLabel label_6;
	private JTextField textFieldZoomFactor;
	private JButton SendDiagnosticToHB;
	private JButton StartZeroCal;
	private JButton SendZoomFactor;
	private JButton SendZeroAndSpanCalValues;
	private JLabel TextEnableZeroAnd;
	private JCheckBox SendAllDataCheckBox;
	private JLabel label_8;
	private JPanel HBDXAdvSettingsPanel;
	private JCheckBox HBDX_HBCPCheckBox;
	private JComboBox<String> comboBoxHBDX_HBCP;
	private JTextField textFieldHBCPLowLimitAlarm;
	private JLabel HBCPLowLimitAlarmText;
	private JCheckBox HBCPLowLimitCheckBox;
	private JTextField ValveFilterClosetextEditField;
	private JCheckBox ValveFilterCloseCheckBox;
	
		class Timer0ToDoTask extends TimerTask 
	    {        
	        public void run()
	        {
	        	// Each task cancels its own Timer first. A cancelled Timer runs no further tasks
	        	// and lets its background thread end, which keeps these timers one-shot.
	        	timer0.cancel();
	        	SendTheMessage();	      
	        }
	    }
		class Timer1ToDoTask extends TimerTask 
	    {        
	        public void run()
	        {
	        	timer1.cancel();
	        	SendWindowsCloseEvent();
	        }
	    }
		class Timer2ToDoTask extends TimerTask 
	    {        
	        public void run()
	        {
	        	timer2.cancel();
              GetReadyToSendTheConfiguration();
	        }
	    }
		class Timer3ToDoTask extends TimerTask 
	    {        
	        public void run()
	        {
	        	timer3.cancel();
	        	SendGetConfiguration();
	        }
	    }
		class Timer4ToDoTask extends TimerTask 
	    {        
	        public void run()
	        {
	        	// Post-decrement compares the old value, so a start value of 3 gives up on the
	        	// third expiry: 3 -> 2, 2 -> 1, then 1 <= 1 resets the counter and reports no
	        	// hardware.
	        	timer4.cancel();
	        	// After too many missed responses, fall back to "no hardware"
	        	if(missingResponse-- <= 1)
	        	{
		        	missingResponse = gDefaultMissingResponse_c;
					ThisIsNewHWWeAreTalkingTo(false,0);
	        	}
	        }
	    }
		class Timer5ToDoTask extends TimerTask 
	    {        
	        public void run()
	        {
	        	timer5.cancel();
	        	SendSetConfiguration();
	        }
	    }
		class Timer6ToDoTask extends TimerTask 
	    {        
	        public void run()
	        {
	        	timer6.cancel();
	        	SendResetToDefault();
	        }
	    }
		class Timer7ToDoTask extends TimerTask 
	    {        
	        public void run()
	        {
	        	// Unlike the other tasks this one leaves timer7 running; the UART state machine
	        	// reset is all it does.
	        	resetUartStateMachine();
	        }
	    }
		class Timer8ToDoTask extends TimerTask 
	    {        
	        public void run()
	        {
	        	timer8.cancel();
	        	SendStartBootload();
	        }
	    }
		class Timer9ToDoTask extends TimerTask 
	    {        
	        public void run()
	        {
	        	timer9.cancel();
       	 		SendTheBootloadMessage();
	        }
	    }
		class Timer10ToDoTask extends TimerTask 
	    {        
	        public void run()
	        {
	        	// Cancelled before the resend so that a new timer10 started from the resend path
	        	// is not affected by this one.
	        	timer10.cancel();
				// Resends the boot message at most 5 times per keep-alive cycle, and only while
				// fewer than 10 sequence failures have been counted; otherwise the bootload is
				// given up.
				if ((sequenceNumberKeepAliveCounter < 5) && (sequenceNumberFailCounter<10))
				{
					sequenceNumberKeepAliveCounter++;
    				SendTheBootMessage();
				}
				else
				{
					try {
						 
						// Inserting at getLength() appends, so the BadLocationException below is
						// not expected and is ignored.
						BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure" + '\n', null);
						BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading" + '\n', null);
						BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'" + '\n', null);
		 
					} catch (BadLocationException e) {
			        }
					// Runs after the failure text is written, so the user sees the instructions
					// whatever BootloadFail does next.
					BootloadFail();
				}
	        }
	    }
		// Starts the one-shot timer with the given number, firing after mSeconds
		private void TimerToDo(int mSeconds,int number)
		{
	 	
			if (number == 0)
			{
				timer0 = new Timer();
				timer0.schedule(new Timer0ToDoTask(), mSeconds);		
			}
			else if (number == 1)
			{
				timer1 = new Timer();
				timer1.schedule(new Timer1ToDoTask(), mSeconds);
			}
			else if (number == 2)
			{
				timer2 = new Timer();
	        	timer2.schedule(new Timer2ToDoTask(), mSeconds);	
			}
			else if (number == 3)
			{
				timer3 = new Timer();
	        	timer3.schedule(new Timer3ToDoTask(), mSeconds);	
			}
			else if (number == 4)
			{
				timer4 = new Timer();
	        	timer4.schedule(new Timer4ToDoTask(), mSeconds);	
			}
			else if (number == 5)
			{
				timer5 = new Timer();
	        	timer5.schedule(new Timer5ToDoTask(), mSeconds);	
			}
			else if (number == 6)
			{
				timer6 = new Timer();
	        	timer6.schedule(new Timer6ToDoTask(), mSeconds);	
			}
			else if (number == 7)
			{
				timer7 = new Timer();
	        	timer7.schedule(new Timer7ToDoTask(), mSeconds);	
			}
			else if (number == 8)
			{
				timer8 = new Timer();
	        	timer8.schedule(new Timer8ToDoTask(), mSeconds);	
			}
			else if (number == 9)
			{
				timer9 = new Timer();
				timer9.schedule(new Timer9ToDoTask(), mSeconds);	
			}
			else if (number == 10)
			{
				timer10 = new Timer();
				timer10.schedule(new Timer10ToDoTask(), mSeconds);	
			}
		}

	@Override
	public void onActivate()
	{
		// With simulated rights the serial port is never touched; only the parameter view is
		// shown.
		if(!simulateRights)
		{
			// The callback is registered before communication is marked active, so responses that
			// arrive afterwards reach this tool.
			serialPortHandler.setCallBack(Callback);
  	
			markCommActive();

			StartAllTimers();

			StopAllTimers();         

			// Called directly, not through timer2, so the configuration exchange starts as soon as
			// the tool is activated.
			GetReadyToSendTheConfiguration();
		}
		else
		{
			ShowAllParameters();
		}
	}

}
