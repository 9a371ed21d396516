package dk.pelnebex.tools;

import dk.pelnebex.tools.common.data.UartCallbackInterface;
import java.util.Timer;
import java.util.TimerTask;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;

public class HBLC extends HBToolBase 
{	
	/**
	 * Each time the tool is activated, the mode is chosen by simulateRights. With real hardware
	 * the serial link is used; in simulation, stored values are shown without sending anything.
	 */
	public void onActivate(){
		if (!simulateRights) {
			// The callback is registered before marking the link active and sending anything, so
			// the device's first replies have a handler to go to.
			serialPortHandler.setCallBack(Callback);
			this.markCommActive();
			StartAllTimers();
			StopAllTimers();
			// The configuration exchange starts straight away here. Timer 2 can start it again
			// later.
			GetReadyToSendTheConfiguration();
			
		} else {
			StartAllTimers();
			StopAllTimers();
			
			// Simulation only shows the parameters and never touches serialPortHandler.
			ShowAllParameters();
		}
	}



	/**
	 * Starts the one-shot timer selected by number (0 - 10), which runs its
	 * task after mSeconds milliseconds.
	 *
	 * Each timer has its own TimerNToDoTask, which cancels the timer and then
	 * calls the method that the timer is for.
	 */

	private void TimerToDo(int mSeconds, int number) {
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

	class Timer0ToDoTask extends TimerTask {
		public void run() 
		{
			// Cancelling from inside the task lets the current run finish, then ends the timer
			// thread.
			timer0.cancel(); //cancel this timer, so it will only run one time
			SendTheMessage();
		}
	}
	class Timer1ToDoTask extends TimerTask {
		public void run() 
		{
			timer1.cancel(); //cancel this timer, so it will only run one time
			SendWindowsCloseEvent();
		}
	}
	
	class Timer2ToDoTask extends TimerTask {
		public void run() 
		{
			timer2.cancel(); //cancel this timer, so it will only run one time
			GetReadyToSendTheConfiguration();
		}
	}
	class Timer3ToDoTask extends TimerTask {
		public void run() 
		{
			timer3.cancel(); //cancel this timer, so it will only run one time
			SendGetConfiguration();
		}
	}
	class Timer4ToDoTask extends TimerTask {
		public void run() 
		{
			timer4.cancel(); //cancel this timer, so it will only run one time
			// This is a post-decrement, so the old value is compared. Starting at 3, the runs see
			// 3, 2 and 1, and the third run resets the count and reports new hardware. A value of
			// 1 or less on entry triggers at once.
			if(missingResponse-- <= 1) 
			{
				// The counter is reloaded so the next series of missing responses counts down from
				// the default again.
				missingResponse = gDefaultMissingResponse_c;
				// Passing false and 0 is the signal sent when the device has stopped answering.
				ThisIsNewHWWeAreTalkingTo(false, 0);
			}
		}
	}
	class Timer5ToDoTask extends TimerTask {
		public void run() 
		{
			timer5.cancel(); //cancel this timer, so it will only run one time
			SendSetConfiguration();
		}
	}
	class Timer6ToDoTask extends TimerTask {
		public void run() 
		{
			timer6.cancel(); //cancel this timer, so it will only run one time
			SendResetToDefault();
		}
	}
	class Timer7ToDoTask extends TimerTask {
		/**
		 * Unlike the other tasks, this one does not cancel its timer before acting.
		 */
		public void run() 
		{
			resetUartStateMachine();
		}
	}
	class Timer8ToDoTask extends TimerTask {
		public void run() 
		{
			timer8.cancel(); //cancel this timer, so it will only run one time
			 SendStartBootload();
		}
	}
	class Timer9ToDoTask extends TimerTask {
		public void run() 
		{
			timer9.cancel(); //cancel this timer, so it will only run one time
			SendTheBootloadMessage();
		}
	}
	class Timer10ToDoTask extends TimerTask {
		public void run() 
		{
			timer10.cancel(); //cancel this timer, so it will only run one time
			// The boot message is resent only while both limits hold: fewer than 5 keep-alive
			// resends and fewer than 10 sequence failures. Neither counter is reset here, so once
			// a limit is reached every later run takes the failure branch.
			if(sequenceNumberKeepAliveCounter < 5 && sequenceNumberFailCounter < 10)
			{
				sequenceNumberKeepAliveCounter++;
				 SendTheBootMessage();
			}
			else
			{
				try 
				{
					// Inserting at getLength() appends to the end of the log, so the offset is
					// always valid. That is why BadLocationException can be ignored here.
					BootloadDoc.insertString(BootloadDoc.getLength(), "Bootload failure\n",null);
					BootloadDoc.insertString(BootloadDoc.getLength(), "Restart the sensor, for start the bootloading\n",null); 
					BootloadDoc.insertString(BootloadDoc.getLength(), "Try to resend the file - Open file again and press 'Start bootload'\n",null); 
				}
				catch (BadLocationException ble) {/* ignore */}
				
				// This is called after the failure text has been written, so the user sees the
				// instructions whatever BootloadFail does next.
				BootloadFail();
			}
		}
	}
	
	/**
	 * One-shot timers started by TimerToDo.
	 */
	Timer timer0, timer1, timer2, timer3, timer4, timer5, timer6, timer7, timer8, timer9,timer10;
	/**
	 * Callback from serial functions for send and receive.
	 */
	private UartCallbackInterface Callback;
	private JCheckBox RMSCurrentCheckBox;
	private JLabel lblHomeRecalTime;
	private JTextField HomeRecalTimeEditField;
	private JCheckBox HomeRecalTimeCheckBox;
	private JLabel label_8;
	private JLabel label_9;
	private JCheckBox SendAllDataCheckBox;
	private JLabel label_6;
	private JComboBox<String> LEDIndicationComboBox;
	private JCheckBox LEDIndicationCheckBox;
	private JButton SendZeroAndSpanCalValues;
	private JLabel TextEnableZeroAnd;
	private JPanel AdvancedSetting;
	private JComboBox<String> comboBoxRefrigerant;
	private JCheckBox checkBoxRefrigerant;
	private JCheckBox checkBoxMeasurementLength;
	private JFormattedTextField textFieldMeasurementLength;
	private JButton SetConfigOnAdvancedPageButton;
	private JButton btnHbltwireStdSet;
	private JLabel lblSetsAlsoThe;
	private JComboBox<String> SteppermoterHoldingCurrentcomboBox;
	private JCheckBox StepperMotorHoldingCurrentCheckBox;
	private JLabel lblRampFunction;
	private JTextField RampFunctionTextField;
	private JCheckBox RampFunctionCheckBox;
	private JCheckBox ValveFilterCheckBox;
	private JLabel offsetCalibrateText;
	private JButton btnShowCurrentConf2;
	private JLabel lblValveOpeningFilter;
	private JTextField ValveFiltertextEditField;
	private JButton MaxCalPercentbutton;
	private JTextField MaxCalPercentTextField;
	private JComboBox<String> MechanicalTypecomboBox;
	private JCheckBox MechanicalTypeCheckBox;
	private JLabel lblValveClosingFilter;
	private JTextField ValveFilterClosetextEditField;
	private JCheckBox ValveFilterCloseCheckBox;
	private JComboBox<String> StandpipeSizecomboBox;
	private JCheckBox standpipeSizeCheckBox;
	private JButton TempCalButton;
	private JButton OffsetCalbutton;
	private JTextField OffsetTextField;
	private JCheckBox OffsetcheckBox;
	private JTextField MinimumValveOpeningtextField;
	private JCheckBox MinimumValveOpening;
	private JComboBox<String> SensorIDcomboBox;
	private JCheckBox SensorIDcheckBox;
	private JTextField MaximumValveOpeningtextField;
	private JCheckBox MaximumValveOpening;
	private JTextField OffsetMinimumTextField;
	private JCheckBox OffsetMinimumcheckBox;
	private JComboBox<String> tempOffsetComboBox;
	private JCheckBox tempOffsetCheckBox;
	private JComboBox<String> AnalogOrDigitalComboBox;
	private JCheckBox checkBoxAnalogDigitalOuput;
	private JTextField textFieldDigitalAlarm;
	private JCheckBox checkBoxDigital2;
	private JLabel lblDigitalHyst;
	private JTextField textFieldDigital2Hyst;
	private JCheckBox checkBoxDigital2Hyst;
	private JButton StartZeroCal;
	/**
	 * StartHBDXCalibration and StartHBDXCalZeroOrMaxCal are package-private, so code outside this
	 * class in the package can read and change them.
	 */
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;
	private JLabel currentPCBVersionlabel;
	private JComboBox<String> ModbusConnectcomboBox;
	private JLabel lblConnectionType;
	private JCheckBox ConnectionTypeCheckBox;
	boolean ConnectedByModbusSelected;
	int SelectedConnectionMode;
	private JLabel jLabelPicture_1;
	private JComboBox<String> comboBoxHansenProduct;
	private JLabel lblHansenRefrigerant;
	private JComboBox<String> comboBoxHansenRefrigerant;
	private JCheckBox chckbxHansenRefrigerant;
	private JLabel lblHansenSensorLength;
	private JTextField textFieldHansenSensorLength;
	private JCheckBox chckbxHansenSensorLength;
	private JLabel lblHansenStandpipeSize;
	private JComboBox<String> comboBoxHansenStandpipeSize;
	private JCheckBox chckbxHansenStandpipeSize;
	private JLabel lblHansenWorkingTemp;
	private JComboBox<String> comboBoxHansenWorkingTemp;
	private JCheckBox chckbxHansenWorkingTemp;
	private JCheckBox chckbxHansenProduct;
	private JButton btnHansenSaveButton;
	private JLabel lblHansenReadText;
	/**
	 * This holds a wire length as text.
	 */
	private String SavedWireLenght;
	private JLabel lblLpModehpMode;
	private JTextField textFieldWireWValue;
	private JCheckBox chckbxWireWValue;
	private JLabel lblWireWValue;
	private JComboBox<String> comboBoxHfOrLf;
	private JLabel lblHfOrLf;
	private JCheckBox chckbxHfOrLf;
	private JPanel adminPanel;
	private JLabel lblDataStatus;
	private JTextField textFieldZeroBasic;
	private JLabel lblZeroBasic;
	private JLabel lblSpanBasic;
	private JTextField textFieldSpanBasic;
	private JLabel lblMeasurement;
	private JTextField textFieldMeasurementBasic;
	private JLabel lblPt;
	private JTextField textFieldPt1000Basic;
	private JLabel lblInternalTempBasic;
	private JTextField textFieldInternalTemp;
	private JLabel lblNewLabel;
	private JTextField textFieldHeaterSetPoint;
	private JCheckBox chckbxHeaterSetpoint;
	private JLabel lblHeaterSetPoint;
	private JButton btnNewButton;
	/**
	 * The float limits are kept alongside their String forms, StringLogMax and StringLogMin.
	 */
	private float LogMaximumPF;
	private float logMinimumPF;
	String StringLogMax;
	String StringLogMin;
	private JLabel lblLogMaximum;
	private JButton btnPfCal;
	private JTextArea textAreaLog;
	private JButton btnStartLog;
	private JButton btnResetLog;
	private JScrollPane scrollPane_1;
	private JLabel lblTempCompA;
	private JLabel lblTempCompB;
	private JTextField textFieldTestValue;
	private JCheckBox chckbxTestValue;
	private JTextField textFieldRemoteSetpoint;
	private JLabel lblRemoteSetpoint;
	private JLabel lblMinAnalogInput;
	private JTextField textFieldMinAnalogInput;
	private JTextField textFieldMaxAnalogInput;
	private JCheckBox chckbxMinAnalogInput;
	private JLabel lblMaxAnalogInput;
	private JCheckBox chckbxMaxAnalogInput;
	private JTextField textFieldRemoteSetpointBasic;
	private JLabel lblRemoteSetpointBasic;
	private JTextField textFieldLogEvent;
	private JComboBox<String> comboBoxTempCompOnOff;
	private JCheckBox chckbxTempCompOnOff;
	private JLabel lblLevel;
	

}
