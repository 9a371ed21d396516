package dk.pelnebex.tools;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

// This file is an excerpt of the HBOC class. It covers the serial message sending,
// the timer control, the hardware and software version handling, and the text field
// and checkbox setup for the oil cycle and alarm settings.
// Members used here that are declared elsewhere in the class:
//   private void TimerToDo(int mSeconds, int number)
//   private void resetUartStateMachine()
//   private void ValidateVariable()
//   private void fadeoutGeneralSetting(boolean fadeout)
public class HBOC extends HBToolBase{
	
	private JLabel UpdateSucces = null;
	private JTextField jTextPaneChangeOilSensorDelay = null;
	private JTextField jTextPaneChangeAlarmDelay = null;
	private JTextField jTextPaneChangeAlarmNumberCycle = null;
	private JTextField jTextPaneChangeOilValveOpen = null;
	private JCheckBox jOilCyclePeriodsCheckBox = null;
	boolean OilCycleSelected;
	boolean ShowConfigurationSelected;
	int countDownForSync;
	boolean SelectedOilCycleFunction;
	boolean OilSensorPrelDelaySelected;
	boolean OilValveOpenTimeSelected;
	boolean AlarmDelaySelected;
	boolean AlarmNumberOilCycleSeleceted;
	boolean FilterFunctionConstSelected;
	private JCheckBox jAlarmDelayCheckBox = null;
	private JCheckBox jAlarmNumberOfCycleCheckBox = null;
	private JCheckBox jOilSensorDelayCheckBox = null;
	private JCheckBox jOilValveTimeCheckBox = null;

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
	
	private JComboBox<String> jComboBoxOilCycleFunction = null;
	private JCheckBox jOilCycleFunctionCheckBox = null;
	private JLabel OilCycleFunction = null;
	boolean AlarmFadeout;
	boolean OilValveFadeout;
	boolean OilSensorDelayFadeout;
	boolean CompressorAlarmDelayFadeout;
	private JLabel SoftwareVersion = null;
	private JLabel AlarmOutputSignal = null;
	private JComboBox<String> jComboBoxAlarmOutputSignal = null;
	private JCheckBox jAlarmOutputSignalCheckBox = null;
	private JLabel FilterFunctionConstant = null;
	private JTextField jTextPaneFilterFunctionConstant = null;
	private JCheckBox jFilterFunctionCheckBox = null;
	private JButton btnShowSensorSettings = null;
	private JLabel SettingFileName = null;
	boolean SettingFileLoaded;
	boolean typeOfHW;
	boolean typeOfSW;
	int gOutputStreamFailNumber;
	int NotForThisSensorCounter;
	String GlobalSoftwareRelease;
	int GlobalSoftwareVersionNumber;
	
	/**
	 * For new software the filter-constant label, checkbox and field are made visible; otherwise
	 * they keep their visibility and only the checkbox state is copied into
	 * FilterFunctionConstSelected.
	 */
	private void ThisIsNewSoftwareVersion(boolean newSW)
	{
		if(newSW==true)
		{
			FilterFunctionConstant.setVisible(true);
			jFilterFunctionCheckBox.setVisible(true);
			jTextPaneFilterFunctionConstant.setVisible(true);
		}
		else
		{
			FilterFunctionConstSelected = jFilterFunctionCheckBox.isSelected();
		}
		typeOfSW = newSW;
	}

	/**
	 * Shortcut that passes sensor ID 0.
	 */
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW)
	{
		ThisIsNewHWWeAreTalkingTo(NewHW,0);
	}
	
	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW,int sensorID)
	{
		// The title is rebuilt on every call from GlobalSoftwareRelease and
		// GlobalSoftwareVersionNumber, so it shows whatever those hold at this moment.
		this.setTitle("HBOC Management configuration tool -"+GlobalSoftwareRelease + " - R:" + GlobalSoftwareVersionNumber);
		if(NewHW == true)
		{
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			btnShowSensorSettings.setVisible(true);
			AlarmOutputSignal.setVisible(true);
			jComboBoxAlarmOutputSignal.setVisible(true);
			jAlarmOutputSignalCheckBox.setVisible(true);
			
			OilCycleFunction.setVisible(true);
			jComboBoxOilCycleFunction.setVisible(true);
			jOilCycleFunctionCheckBox.setVisible(true);
			// With no oil cycle function selected, the general settings get faded out.
			if(SelectedOilCycleFunction==false)
				fadeoutGeneralSetting(true);
			// A successful read clears NotForThisSensorCounter.
			NotForThisSensorCounter = 0;
		}
		else
		{
			UpdateSucces.setText("Read configuration not available");
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			UpdateSucces.setForeground(Color.RED);
			fadeoutGeneralSetting(false);
			// Losing the hardware also drops the software type back to old.
			ThisIsNewSoftwareVersion(false);
			if(WithoutAutomaticallyUpdate == true)
			{
				ShowConfigurationSelected = false;
			}
			else if(SettingFileLoaded == false)
			{
				ShowConfigurationSelected = true;
				countDownForSync = 2;
			}
		}
		// Stored last; IsThisNewHWWeAreTalkingTo reads this to pick the frame length in
		// SendTheMessage.
		typeOfHW = NewHW;
	}

	/**
	 * Every timer type 0 to 10 gets a 10 s delay; StartConfigurationTimer and StartNoReplyTimer
	 * later reschedule types 2 and 4 with shorter delays.
	 */
	private void StartAllTimers() {
		TimerToDo(10000, 0); // Define timer0 for 10s and type set to 0
		TimerToDo(10000, 1); // Define timer1 for 10s and type set to 1
		TimerToDo(10000, 2); // Define timer2 for 10s and type set to 2
		TimerToDo(10000, 3); // Define timer3 for 10s and type set to 3
		TimerToDo(10000, 4); // Define timer4 for 10s and type set to 4
		TimerToDo(10000, 5); // Define timer5 for 10s and type set to 5
		TimerToDo(10000, 6); // Define timer6 for 10s and type set to 6
		TimerToDo(10000, 7); // Define timer7 for 10s and type set to 7
		TimerToDo(10000, 8); // Define timer8 for 10s and type set to 8
		TimerToDo(10000, 9); // Define timer9 for 10s and type set to 9
		TimerToDo(10000, 10); // Define timer10 for 10s and type set to 10
	}

	/**
	 * Cancels timer0 to timer10 directly, so every one of them must already exist or this throws
	 * NullPointerException.
	 */
	@Override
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

	private boolean IsThisNewHWWeAreTalkingTo()
	{
			return typeOfHW;
	}

	private boolean IsThisNewSWWeAreTalkingTo()
	{
			return typeOfSW;
	}

	/**
	 * Cancels timer2 and timer3; StartConfigurationTimer recreates only type 2.
	 */
	@Override
	protected void StopGetConfigurationsTimer()
	{
		timer2.cancel();
		timer3.cancel();
	}
	@Override
	protected void StartConfigurationTimer()
	{
		TimerToDo(500, 2);			
	}
	@Override
	protected void StartNoReplyTimer()
	{
		TimerToDo(750, 4);			
	}
	@Override
	protected void StopNoReplyTimer()
	{
		timer4.cancel();			
	}
	
	/**
	 * Writes one get-configuration frame of Configpayloadlength + 6 bytes from serialGetConfMsg,
	 * so that array must hold at least that many entries or the loop throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void SendGetConfiguration() {
		if(serialPortHandler != null)
		{
			OutputStream  outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (int count = 0; count < Configpayloadlength + 6; count++)
					outStream.write(serialGetConfMsg[count].byteValue());
				// The no-reply timer (750 ms, type 4) is armed only after the whole frame was
				// written; a failed write skips it.
				StartNoReplyTimer();
				// A fully written frame resets the consecutive failure count, so only unbroken
				// runs of failures reach gOutputStreamFailNumber.
				outputStreamFailCounter = 0;
				resetUartStateMachine();			

			} catch (IOException e1) {
				outputStreamFailCounter++;
				// Escalates once failures in a row reach gOutputStreamFailNumber; with a limit of
				// 3, the third failing send in a row calls HandleOutputStreamError.
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			// The configuration timer (500 ms, type 2) is rescheduled whether or not the write
			// succeeded, so polling goes on after an I/O error.
			StartConfigurationTimer();
		}
	}

	/**
	 * Frame length depends on the hardware type recorded by ThisIsNewHWWeAreTalkingTo: new
	 * hardware takes payloadlength + 6 bytes, older hardware payloadlength + 4.
	 */
	private void SendTheMessage() {
		if(serialPortHandler != null)
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				// typeOfHW must be set before sending, otherwise the frame goes out in the older
				// four-byte-overhead form.
				if(IsThisNewHWWeAreTalkingTo())
				{
					for (int count = 0; count < payloadlength + 6; count++)
						outStream.write(serialMsg[count].byteValue());
				}
				else
				{
					for (int count = 0; count < payloadlength + 4; count++)
						outStream.write(serialMsg[count].byteValue());
				}
				outputStreamFailCounter = 0;
				resetUartStateMachine();
			}
			catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			// Same sync rule as the no-hardware branch of ThisIsNewHWWeAreTalkingTo: without
			// automatic update the configuration is not shown; otherwise, unless a setting file is
			// loaded, it is shown again with countDownForSync set to 2.
			if(WithoutAutomaticallyUpdate == true)
			{
				ShowConfigurationSelected = false;
			}
			else if(SettingFileLoaded == false)
			{
				ShowConfigurationSelected = true;
				countDownForSync = 2;
			}
			// Restarts configuration polling after every send, failed or not.
			StartConfigurationTimer();
		}
	}

	/**
	 * Always sends the payloadlength + 6 frame whatever the hardware type, and does not touch the
	 * sync flags or restart any timer.
	 */
	private void SendTheBootloadMessage() {
		if(serialPortHandler != null)
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (int count = 0; count < payloadlength + 6; count++)
					outStream.write(serialMsg[count].byteValue());
				outputStreamFailCounter = 0;
				resetUartStateMachine();			
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
		}
	}
	
	/**
	 * Built lazily once. The same three listener bodies run on insert, remove and attribute
	 * change, so any edit validates input, ticks the matching checkbox and marks the loaded
	 * setting file as stale.
	 */
	private JTextField getJTextPaneOilSensorPrelDelay() {
		if (jTextPaneChangeOilSensorDelay == null) {
			jTextPaneChangeOilSensorDelay = new JTextField();
			jTextPaneChangeOilSensorDelay.setBounds(new Rectangle(204, 307, 100, 25));
			jTextPaneChangeOilSensorDelay.setText("10");
			jTextPaneChangeOilSensorDelay.setToolTipText("<html>Indicates the time from the end of hysteresis to the start of the oil cycle period.<html>");
			jTextPaneChangeOilSensorDelay.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					// The fadeout flag shuts the listener off, so text set while the field is
					// faded out neither ticks the checkbox nor clears the setting file name.
					if(OilSensorDelayFadeout == false)
					{
						ValidateVariable();
						jOilSensorDelayCheckBox.setSelected(true);
						OilSensorPrelDelaySelected = jOilSensorDelayCheckBox.isSelected();
						// Any manual edit means the values no longer match a loaded file, so the
						// file name is replaced by dashes.
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
				public void removeUpdate(DocumentEvent e) {
					if(OilSensorDelayFadeout == false)
					{
						ValidateVariable();
						jOilSensorDelayCheckBox.setSelected(true);
						OilSensorPrelDelaySelected = jOilSensorDelayCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
				public void insertUpdate(DocumentEvent e) {
					if(OilSensorDelayFadeout == false)
					{
						ValidateVariable();
						jOilSensorDelayCheckBox.setSelected(true);
						OilSensorPrelDelaySelected = jOilSensorDelayCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return jTextPaneChangeOilSensorDelay;
	}
	/**
	 * Same pattern as the oil sensor delay field, gated by CompressorAlarmDelayFadeout, with a
	 * default of 5.
	 */
	private JTextField getJTextPaneChangeAlarmDelay() {
		if (jTextPaneChangeAlarmDelay == null) {
			jTextPaneChangeAlarmDelay = new JTextField();
			jTextPaneChangeAlarmDelay.setBounds(new Rectangle(179, 148, 100, 25));
			jTextPaneChangeAlarmDelay.setText("5");
			jTextPaneChangeAlarmDelay.setToolTipText("<html>Indicates the time that elapses before the alarm is activated<br>(red LED and signal on pin 3 on the plug)<html>");
			jTextPaneChangeAlarmDelay.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					if(CompressorAlarmDelayFadeout == false)
					{
						ValidateVariable();
						jAlarmDelayCheckBox.setSelected(true);
						AlarmDelaySelected = jAlarmDelayCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
				public void removeUpdate(DocumentEvent e) {
					if(CompressorAlarmDelayFadeout == false)
					{
						ValidateVariable();
						jAlarmDelayCheckBox.setSelected(true);
						AlarmDelaySelected = jAlarmDelayCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
				public void insertUpdate(DocumentEvent e) {
					if(CompressorAlarmDelayFadeout == false)
					{
						ValidateVariable();
						jAlarmDelayCheckBox.setSelected(true);
						AlarmDelaySelected = jAlarmDelayCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return jTextPaneChangeAlarmDelay;
	}
	/**
	 * Same pattern, gated by AlarmFadeout, with a default of 30.
	 */
	private JTextField getJTextPaneChangeAlarmNumberCycle() {
		if (jTextPaneChangeAlarmNumberCycle == null) {
			jTextPaneChangeAlarmNumberCycle = new JTextField();
			jTextPaneChangeAlarmNumberCycle.setBounds(new Rectangle(25, 357, 100, 25));
			jTextPaneChangeAlarmNumberCycle.setText("30");
			jTextPaneChangeAlarmNumberCycle.setToolTipText("<html> Number of cycles (oil cycle periods) during which there is a lack of oil needed to trigger the alarm. <html>");
			jTextPaneChangeAlarmNumberCycle.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					if(AlarmFadeout == false)
					{
						ValidateVariable();
						jAlarmNumberOfCycleCheckBox.setSelected(true);
						AlarmNumberOilCycleSeleceted = jAlarmNumberOfCycleCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
				public void removeUpdate(DocumentEvent e) {
					if(AlarmFadeout == false)
					{
						ValidateVariable();
						jAlarmNumberOfCycleCheckBox.setSelected(true);
						AlarmNumberOilCycleSeleceted = jAlarmNumberOfCycleCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
				public void insertUpdate(DocumentEvent e) {
					if(AlarmFadeout == false)
					{
						ValidateVariable();
						jAlarmNumberOfCycleCheckBox.setSelected(true);
						AlarmNumberOilCycleSeleceted = jAlarmNumberOfCycleCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return jTextPaneChangeAlarmNumberCycle;
	}

	/**
	 * Same pattern, gated by OilValveFadeout, with a default of 10.
	 */
	private JTextField getJTextPaneChangeOilValveOpen() {
		if (jTextPaneChangeOilValveOpen == null) {
			jTextPaneChangeOilValveOpen = new JTextField();
			jTextPaneChangeOilValveOpen.setBounds(new Rectangle(25, 307, 100, 25));
			jTextPaneChangeOilValveOpen.setText("10");
			jTextPaneChangeOilValveOpen.setToolTipText("<html> Number of seconds during which the supply voltage to the oil-return-valve is open.<br>Should be aligned to the system pressure, pipe dimension, and size of valve.  <html>");
			jTextPaneChangeOilValveOpen.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					if(OilValveFadeout==false)
					{
						ValidateVariable();
						jOilValveTimeCheckBox.setSelected(true);
						OilValveOpenTimeSelected = jOilValveTimeCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
				public void removeUpdate(DocumentEvent e) {
					if(OilValveFadeout==false)
					{
						ValidateVariable();
						jOilValveTimeCheckBox.setSelected(true);
						OilValveOpenTimeSelected = jOilValveTimeCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
				public void insertUpdate(DocumentEvent e) {
					if(OilValveFadeout==false)
					{
						ValidateVariable();
						jOilValveTimeCheckBox.setSelected(true);
						OilValveOpenTimeSelected = jOilValveTimeCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return jTextPaneChangeOilValveOpen;
	}
	/**
	 * Only copies the checkbox state into OilCycleSelected on a user click; a call to setSelected
	 * fires no action event and leaves the flag unchanged.
	 */
	private JCheckBox getJOilCyclePeriodsCheckBox() {
		if (jOilCyclePeriodsCheckBox == null) {
			jOilCyclePeriodsCheckBox = new JCheckBox();
			jOilCyclePeriodsCheckBox.setBounds(new Rectangle(135, 259, 20, 20));
			jOilCyclePeriodsCheckBox.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					OilCycleSelected = jOilCyclePeriodsCheckBox.isSelected();
				}
			});
		}
		return jOilCyclePeriodsCheckBox;
	}

}
