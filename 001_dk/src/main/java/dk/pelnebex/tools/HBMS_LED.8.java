package dk.pelnebex.tools;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.Border;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

/**
 * Configuration tool panel for one sensor type: validates the calibration and valve-opening
 * fields, polls the sensor for its configuration, and writes selected settings over the serial
 * port.
 */
public class HBMS_LED extends HBToolBase {

	private JButton jButton3;
	boolean SettingFileLoaded;
	private JLabel SoftwareVersion;
	
	
	boolean SettingRequiredLevelSelected=false;
	boolean PBandSelected=false;
	boolean IFactorSelected=false;

	boolean ShowConfigurationSelected=false;
	
	int countDownForSync;
	
	
	boolean AlarmSettingsSelected=false;	
	boolean FilterFunctionConstSelected=false;
	boolean AlarmDelaySeleceted=false;
	boolean OffsetLength100Seleceted=false;
	boolean OffsetMinimumLengthSeleceted=false;
	boolean tempOffsetFunctionSelected=false;
	boolean CalibrationFunctionSelected=false;
	boolean RefrigerantFunctionSelected=false;
	boolean StandPipeSizeSelected=false;
	boolean MechanicalTypeFunctionSelected=false;
	boolean MeasurementLengthFunctionSelected=false;
	boolean SettingHighLowAlarmSelected=false;
	boolean SettingAnalogOrDigitalOutputSelected=false;
	boolean AlarmRelayFunctionSelected=false;
	
	boolean RMSCurrentSelected=false;
	boolean SensorIDSelected=false;
	boolean StepperMotorHoldingCurrentSelected=false;
	private JButton btnShowCurrentConf2;
	boolean HomeRecalTimeSelected=false;
	boolean StepMotorStepsSelected=false;
	boolean StepMotorSpeedSelected=false;
	boolean RunInSignalSelected=false;
	boolean ControlLevelModeSelected=false;
	boolean OutputDirectionModeSelected=false;
	boolean ControlOutputSelected=false;
	boolean LEDIndicationSelected=false;
	boolean OutputRangeSelected=false;
	boolean ControlOuputSettingSelected=false;
	boolean AlarmHystereseSelected=false;
	boolean SettingDigital2AlamSelected=false;
	boolean SettingDigital2HystSelected=false;
	boolean RampFunctionSelected=false;
	boolean ValveFilterSelected=false;
	boolean ValveFilterCloseSelected=false;
	boolean MinimumValveOpeningSelected=false;
	boolean MaximumValveOpeningSelected=false;
	boolean offsetCalibrateFunctionSelected=false;
	boolean COMNegValueSeleceted=false;
	boolean COMPosValueSeleceted=false;
	boolean TempCalSeleceted=false;

	boolean SetHBDFMeasuringSeleceted=false;
	boolean TempCompFunctionSelected=false;
	boolean SimulateRunIn=false;
	int SimulateRunInActive=0;
	
	private JTextPane jTextPane;
	private Color color;
	private JPanel jPanelText;
	Byte[] serialMsg;
	Byte[] serialGetConfMsg;
	int payloadlength;
	int Configpayloadlength;
	
	
	Timer timer0,timer1,timer2,timer3,timer4,timer5,timer6;
	Timer timer7, timer8, timer9, timer10;
	boolean FadeoutSendButtonMaxCalFunctionValue, FadeoutSendButtonMinCalFunctionValue;
	boolean FadeoutSendButtonMinimumValveOpen, FadeoutSendButtonMaximumValveOpen;
	int gOutputStreamFailNumber;
	int NotForThisSensorCounter;
	
	private JLabel UpdateSucces;
	private JLabel UpdateSucces2;
	private JButton btnShowCurrentConf;
	private JTextField MaxCalPercentTextField;
	private JTextField MinCalPercentTextField;
	private JTextField MinimumValveOpeningtextField;
	private JTextField MaximumValveOpeningtextField;
	
	
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// With simulateRights set, the save path runs even without a port; the send
					// methods then write nothing because they check serialPortHandler themselves.
					if (serialPortHandler == null && !simulateRights) {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE); // message if no port is selected
					} else if (!SettingRequiredLevelSelected && !PBandSelected
							&& !IFactorSelected && !AlarmSettingsSelected
							&& !SettingHighLowAlarmSelected && !AlarmHystereseSelected
							&& !AlarmDelaySeleceted && !AlarmRelayFunctionSelected
							&& !FilterFunctionConstSelected && !CalibrationFunctionSelected
							&& !ControlOutputSelected && !ControlOuputSettingSelected
							&& !RunInSignalSelected && !ControlLevelModeSelected
							&& !OutputDirectionModeSelected && !StepMotorSpeedSelected
							&& !StepMotorStepsSelected && !HomeRecalTimeSelected
							&& !COMPosValueSeleceted && !COMNegValueSeleceted
							&& !TempCalSeleceted && !OutputRangeSelected
							&& !LEDIndicationSelected && !RefrigerantFunctionSelected
							&& !MeasurementLengthFunctionSelected && !RMSCurrentSelected
							&& !StepperMotorHoldingCurrentSelected && !RampFunctionSelected
							&& !ValveFilterSelected && !offsetCalibrateFunctionSelected
							&& !MechanicalTypeFunctionSelected && !ValveFilterCloseSelected
							&& !MinimumValveOpeningSelected && !OffsetLength100Seleceted
							&& !StandPipeSizeSelected && !SensorIDSelected
							&& !TempCompFunctionSelected && !MaximumValveOpeningSelected
							&& !OffsetMinimumLengthSeleceted && !tempOffsetFunctionSelected
							&& !SettingDigital2AlamSelected
							&& !SettingAnalogOrDigitalOutputSelected
							&& !SettingDigital2HystSelected && !SetHBDFMeasuringSeleceted) {
						// Each setting's flag is set only when the user picks that setting, so a
						// save with none picked is refused before any timer is touched.
						JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE); // message if no settings is selected
						
					} else {
						// Configuration polling, the no-reply timer and timers 5 and 6 are
						// cancelled first so none of them fires while the write is scheduled 800
						// ms later.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();

						TimerToDo(800, 5); //starting write timer
					}
				}
			});
		}
		return jButton3;
	}
	

	/**
	 * Runs the four field checks and enables "Save to sensor" only when none of the four Fadeout
	 * flags is set.
	 */
	private void ValidateVariable() {
		boolean NoComma = false;
		boolean NoDot = false;
		String tempString = null;
		boolean charactorFound = false;
		int characterCounter = 0;

		//-----------------------------------------------------------------------------
		//validate Max Measurement calibration value
		
		tempString = MaxCalPercentTextField.getText();
		// NoComma is true when the text does contain a comma; a comma is always rejected, since
		// Float.valueOf needs a dot.
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		characterCounter = 0;

		for (int i = 0; i < tempString.length(); i++) // no ascii letters allowed
		{
			if (!Character.isDigit(tempString.charAt(i))) // if not a digit (0-9)
			{
				characterCounter++;

				// A non-digit is allowed only if the text holds a "." and it is the first
				// non-digit. With a dot present, any second non-digit is flagged, so the single
				// allowed one is the dot. "7.5" passes, "7.5." and "-1" are flagged.
				if (!NoDot || characterCounter >= 2)
					charactorFound = true; // only a single "." is allowed
			}
		}
		characterCounter = 0;

		// Empty text, or text longer than 5 characters, skips the check entirely and leaves the
		// flag and button state as they were. "14.00" is the longest accepted form.
		if (!tempString.isEmpty() && tempString.length() <= 5) // if something is written
		{
			if (NoComma || charactorFound) // if a comma or other characters
			{
				if (!FadeoutSendButtonMaxCalFunctionValue) {
					FadeoutSendButtonMaxCalFunctionValue = true;
					jButton3.setEnabled(false);
					MaxCalPercentTextField.setForeground(Color.RED);
					ShowMessage("The value must be a float between 0.0 - 14.0");
				}
			} else // nummeric value
			{
				// The range is inclusive: 0.0 and 14.0 are both accepted.
				float tempsettingRequiredLevelValue = Float.valueOf(tempString);
				if (tempsettingRequiredLevelValue < 0.f || tempsettingRequiredLevelValue > 14.0f) // if out of range
				{
					if (!FadeoutSendButtonMaxCalFunctionValue) {
						FadeoutSendButtonMaxCalFunctionValue = true;
						MaxCalPercentTextField.setForeground(Color.RED);
						jButton3.setEnabled(false);
						ShowMessage("The pH calibration value must be between 0.0 to 14.0");
					}
				} else {
					MaxCalPercentTextField.setForeground(Color.BLACK);
					FadeoutSendButtonMaxCalFunctionValue = false;
				}
			}
		}
		
		//-----------------------------------------------------------------------------
				//validate Min Measurement calibration value
				
				tempString = MinCalPercentTextField.getText();
				// Same rules as the maximum field, with its own Fadeout flag.
				NoComma = tempString.contains(",");
				NoDot = tempString.contains(".");
				charactorFound = false;
				characterCounter = 0;

				for (int i = 0; i < tempString.length(); i++) // no ascii letters allowed
				{
					if (!Character.isDigit(tempString.charAt(i))) // if not a digit (0-9)
					{
						characterCounter++;

						if (!NoDot || characterCounter >= 2)
							charactorFound = true; // only a single "." is allowed
					}
				}
				characterCounter = 0;

				if (!tempString.isEmpty() && tempString.length() <= 5) // if something is written
				{
					if (NoComma || charactorFound) // if a comma or other characters
					{
						if (!FadeoutSendButtonMinCalFunctionValue) {
							FadeoutSendButtonMinCalFunctionValue = true;
							jButton3.setEnabled(false);
							MinCalPercentTextField.setForeground(Color.RED);
							ShowMessage("The value must be a float between 0.0 - 14.0");
						}
					} else // nummeric value
					{
						float tempsettingRequiredLevelValue = Float.valueOf(tempString);
						if (tempsettingRequiredLevelValue < 0.f || tempsettingRequiredLevelValue > 14.0f) // if out of range
						{
							if (!FadeoutSendButtonMinCalFunctionValue) {
								FadeoutSendButtonMinCalFunctionValue = true;
								MinCalPercentTextField.setForeground(Color.RED);
								jButton3.setEnabled(false);
								ShowMessage("The pH calibration value must be between 0.0 to 14.0");
							}
						} else {
							MinCalPercentTextField.setForeground(Color.BLACK);
							FadeoutSendButtonMinCalFunctionValue = false;
						}
					}
				}
		
		//-----------------------------------------------------------------------------
		//validate Lowest valve opening value

		tempString = MinimumValveOpeningtextField.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;

		// Here every non-digit is rejected, dot included, so only whole numbers get through.
		for (int i = 0; i < tempString.length(); i++) // no ascii letters allowed
		{
			if (!Character.isDigit(tempString.charAt(i))) // if not a digit (0-9)
			{
				charactorFound = true;
			}
		}

		if (!tempString.isEmpty() && tempString.length() <= 5) // if something is written
		{
			if (NoComma || NoDot || charactorFound) // if a comma or other characters
			{
				if (!FadeoutSendButtonMinimumValveOpen) {
					FadeoutSendButtonMinimumValveOpen = true;
					jButton3.setEnabled(false);
					MinimumValveOpeningtextField.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			} else // integer value
			{
				int filterConstant = Integer.parseInt(tempString, 10);
				// Accepted range is the integer 0 to 140 inclusive. With at most 5 digits,
				// parseInt cannot overflow.
				if (filterConstant < 0 || filterConstant > 140) // if out of range
				{
					if (!FadeoutSendButtonMinimumValveOpen) {
						FadeoutSendButtonMinimumValveOpen = true;
						MinimumValveOpeningtextField.setForeground(color.RED);
						jButton3.setEnabled(false);
						ShowMessage("The lowest pH calibration value be between 0 to 14.0 pH");
					}
				} else {
					MinimumValveOpeningtextField.setForeground(color.BLACK);
					FadeoutSendButtonMinimumValveOpen = false;
				}
			}
		}
		
		//-----------------------------------------------------------------------------
		//validate highest valve opening value
		
		tempString = MaximumValveOpeningtextField.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;

		// Same integer-only rule and 0 to 140 range as the lowest-opening field.
		for (int i = 0; i < tempString.length(); i++) // no ascii letters allowed
		{
			if (!Character.isDigit(tempString.charAt(i))) // if not a digit (0-9)
			{
				charactorFound = true;
			}
		}

		if (!tempString.isEmpty() && tempString.length() <= 5) // if something is written
		{
			if (NoComma || NoDot || charactorFound) // if a comma or other characters
			{
				if (!FadeoutSendButtonMaximumValveOpen) {
					FadeoutSendButtonMaximumValveOpen = true;
					jButton3.setEnabled(false);
					MaximumValveOpeningtextField.setForeground(color.RED);
					ShowMessage("The value must be a integer");
				}
			} else // integer value
			{
				int filterConstant = Integer.parseInt(tempString, 10);
				if (filterConstant < 0 || filterConstant > 140) // if out of range
				{
					if (!FadeoutSendButtonMaximumValveOpen) {
						FadeoutSendButtonMaximumValveOpen = true;
						MaximumValveOpeningtextField.setForeground(color.RED);
						jButton3.setEnabled(false);
						ShowMessage("The highest pH calibration value must be between 0 to 14 pH");
					}
				} else {
					MaximumValveOpeningtextField.setForeground(color.BLACK);
					FadeoutSendButtonMaximumValveOpen = false;
				}
			}
		}
		
		
		
		//-----------------------------------------------------------------------------

		if (!FadeoutSendButtonMinimumValveOpen && !FadeoutSendButtonMaximumValveOpen && !FadeoutSendButtonMinCalFunctionValue
				&& !FadeoutSendButtonMaxCalFunctionValue)
			jButton3.setEnabled(true);
	}

	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID) {
		if (NewHW) {
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			UpdateSucces2.setText("Read configuration is successfully");
			UpdateSucces2.setForeground(Color.GREEN.darker());
			btnShowCurrentConf.setVisible(true);
			btnShowCurrentConf2.setVisible(true);
			NotForThisSensorCounter = 0;
		} else {
			UpdateSucces.setText("Read configuration not available");
			UpdateSucces2.setText("Read configuration not available");
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			UpdateSucces.setForeground(Color.RED);
			UpdateSucces2.setForeground(Color.RED);
			btnShowCurrentConf.setVisible(false);
			btnShowCurrentConf2.setVisible(false);
			// On failure any simulated run-in is stopped.
			SimulateRunIn = false;
			SimulateRunInActive = 0;
			// Unless automatic update is off or a settings file is loaded, a resync is requested
			// with a countdown of 2.
			if (WithoutAutomaticallyUpdate) {
				ShowConfigurationSelected = false;
			} else if (!SettingFileLoaded) {
				ShowConfigurationSelected = true;
				countDownForSync = 2;
			}
		}
	}

	/**
	 * Schedules all eleven timer tasks, 0 to 10, each 10 s out.
	 */
	private void StartAllTimers() {
		TimerToDo(10000, 0); // 10sec timer
		TimerToDo(10000, 1); // 10sec timer
		TimerToDo(10000, 2); // 10sec timer
		TimerToDo(10000, 3); // 10sec timer
		TimerToDo(10000, 4); // 10sec timer
		TimerToDo(10000, 5); // 10sec timer
		TimerToDo(10000, 6); // 10sec timer
		TimerToDo(10000, 7); // 10sec timer
		TimerToDo(10000, 8); // 10sec timer
		TimerToDo(10000, 9); // 10sec timer
		TimerToDo(10000, 10); // 10sec timer
	}

	@Override
	protected void StopAllTimers() {
		// All eleven timers must have been created before this runs, or cancel throws a
		// NullPointerException. A cancelled java.util.Timer drops its pending tasks.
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

	@Override
	protected void StopGetConfigurationsTimer() {
		// Timers 2 and 3 drive configuration polling; the no-reply timer 4 is stopped separately.
		timer2.cancel();
		timer3.cancel();
	}

	@Override
	protected void StartConfigurationTimer() {
		TimerToDo(500, 2); // 500ms timer for sending out getConfiguration every 500ms
	}

	@Override
	protected void StartNoReplyTimer() {
		TimerToDo(750, 4); // 750ms no-reply timer
	}

	@Override
	protected void StopNoReplyTimer() {
		timer4.cancel();
	}

	private void SendGetConfiguration() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();

			try {
				// The frame is the payload plus 6 more bytes, so serialGetConfMsg must hold at
				// least Configpayloadlength + 6 entries. For a 4-byte payload, 10 bytes are
				// written.
				for (int count = 0; count < Configpayloadlength + 6; count++) {
					outStream.write(serialGetConfMsg[count]);
				}
				// The no-reply timer starts only after the whole frame is written. A failed write
				// does not start it.
				StartNoReplyTimer();
				// A successful write resets the failure count; only gOutputStreamFailNumber
				// failures in a row trigger HandleOutputStreamError.
				outputStreamFailCounter = 0;
				resetUartStateMachine();
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			// The next poll is scheduled whether or not the write failed, so polling keeps going
			// through transient errors.
			StartConfigurationTimer();
		}
	}

	private void SendTheMessage() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				// Same framing as the configuration request: payloadlength + 6 bytes taken from
				// serialMsg.
				for (int count = 0; count < payloadlength + 6; count++) {
					outStream.write(serialMsg[count]);
				}
				outputStreamFailCounter = 0;
				resetUartStateMachine();
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			// After a write, the configuration is re-read unless automatic update is off or a
			// settings file is loaded.
			if (WithoutAutomaticallyUpdate) {
				ShowConfigurationSelected = false;
			} else if (!SettingFileLoaded) {
				ShowConfigurationSelected = true;
				countDownForSync = 2;
			}
			// Polling is held off for 15 s so the sensor has time to apply the new settings before
			// it is asked again.
			TimerToDo(15000, 2); // 15sec before the getConfiguration timer runs again
		}
	}

	/**
	 * Same framing as SendTheMessage, but it neither reschedules polling nor changes the
	 * show-configuration state.
	 */
	private void SendTheBootloadMessage() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				for (int count = 0; count < payloadlength + 6; count++) {
					outStream.write(serialMsg[count]);
				}
				outputStreamFailCounter = 0;
				resetUartStateMachine();
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
		}
	}

	private void ShowMessage(String message) {
		// The dialog is posted to the event thread, so callers on timer threads are not blocked
		// and Swing is used only from its own thread.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				JOptionPane.showMessageDialog(null, message, "alert", JOptionPane.ERROR_MESSAGE);
			}
		});
	}

	/**
	 * This method initializes jTextPane
	 * 
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			jTextPane.setBounds(new Rectangle(545, 72, 240, 201));
			jTextPane.setEditable(false);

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
			// The "large" name is reused here, so looking up "large" by name in the document gives
			// the last style added. HeadLine1 and HeadLine2 are used through their local
			// references.
			Style HeadLine1 = doc.addStyle("large", bold);
			StyleConstants.setFontSize(HeadLine1, 16);
			Style HeadLine2 = doc.addStyle("large", bold);
			StyleConstants.setFontSize(HeadLine2, 14);

			Style superscript = doc.addStyle("superscript", regular);
			StyleConstants.setSuperscript(superscript, true);
			Style highlight = doc.addStyle("highlight", regular);
			StyleConstants.setBackground(highlight, Color.yellow);

			try {
				// The heading goes in at offset 0 and the body at getLength(), so the text keeps
				// its order.
				doc.insertString(0, "Configuration Instruction:\n\n", HeadLine1);
				doc.insertString(doc.getLength(), "1) Configure sensor:\n" + "     If 'Read configuration is successfully'"
						+ "\n" + "     Select 'Show current configuration' to\n" + "     check current set values.\n" + "     "
								+ "Change relevant parameters and\n" + "     'Save to sensor' or 'Reset sensor'\n",
						regular);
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
			jPanelText.setBounds(new Rectangle(543, 12, 245, 263));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched);
			jPanelText.setBorder(titled);
		}
		return jPanelText;
	}

	
	public void update(byte dataLength[], int i) {
		System.out.println("windmillComponent");
		// The caller's array must have at least two elements. The first two are each incremented
		// by one in place.
		dataLength[0]++;
		dataLength[1]++;

	}

}
