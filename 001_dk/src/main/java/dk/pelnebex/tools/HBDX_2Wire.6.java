package dk.pelnebex.tools;

import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class HBDX_2Wire extends HBToolBase {

	private JButton jButton3 = null;

	boolean SettingFileLoaded = false;
	
	private JLabel SoftwareVersion = null;

	boolean SettingRequiredLevelSelected = false;
	
	boolean ShowConfigurationSelected = false;
	int countDownForSync = 0;
	boolean FilterFunctionConstSelected = false;
	
	boolean SelectedCalibrationFunction = false;
	boolean CalibrationFunctionSelected = false;
	boolean RefrigerantFunctionSelected = false;
	
	boolean TempCompFunctionSelected = false;
	boolean StandPipeSizeSelected = false;
	boolean MechanicalTypeFunctionSelected = false;
	
	boolean MeasurementLengthFunctionSelected = false;
	boolean SensorIDSelected = false;
	
	boolean ControlLevelModeSelected = false;
	boolean ControlOutputSelected = false;
	boolean OutputRangeSelected = false;
	boolean offsetCalibrateFunctionSelected = false;
	
	boolean COMNegValueSeleceted = false;
	boolean COMPosValueSeleceted = false;
	boolean TempCalSeleceted = false;

	private JComboBox<String> jComboBoxCalibrationFunction = null;
	private JCheckBox jCalibrationFunctionCheckBox = null;

	Byte [] serialMsg;
	Byte [] serialGetConfMsg;
    int payloadlength;
    int Configpayloadlength;
              
    Timer timer0 = null;
    Timer timer1 = null;
    Timer timer2 = null;
    Timer timer3 = null;
    Timer timer4 = null;
    Timer timer5 = null;
    Timer timer6 = null;
    Timer timer7 = null;

    private JTextField jTextPaneFilterFunctionConstant = null;

	boolean FadeoutSendButtonSettingRequiredLevel = false;
	boolean FadeoutSendButtonCOMNegValue = false;
	boolean FadeoutSendButtonCOMPosValue = false;
	boolean FadeoutSendButtonStepMotorStepValue = false;
	boolean FadeoutSendButtonStepMotorHomeRecalTimeValue = false;
	boolean FadeoutSendButtonRampFunctionValue = false;
	boolean FadeoutSendButtonValveFunctionValue = false;
	boolean FadeoutSendButtonValveSpeed2FunctionValue = false;
	boolean FadeoutSendButtonLowLimitValveFunctionValue = false;
	boolean FadeoutSendButtonValveCloseFunctionValue = false;
	boolean FadeoutSendButtonStepMotorSpeedValue = false;
	boolean FadeoutSendButtonPBand = false;
	boolean FadeoutSendButtonAlarmSettingHL = false;
	boolean FadeoutSendButtonAlarmHysterese = false;
	boolean FadeoutSendButtonAlarmDelay = false;
	boolean FadeoutSendButtonFilterConstant = false;
	boolean FadeoutSendButtonAnalogDigitalSetpoint = false;
	boolean FadeoutSendButtonMinimumValveOpen = false;
	boolean FadeoutSendButtonMaximumValveOpen = false;
	boolean FadeoutSendButtonDryingTime = false;
	boolean FadeoutSendButtonControlOutput = false;
	
	
	int gOutputStreamFailNumber = 0;

	private JTextField jTextPaneCOMPosValue = null;

	private JTextField jTextPaneCOMNegValue = null;

	int versionNumberAfter13012014Month = 0;
	int versionNumberAfter13012014Year = 0;
	int versionNumberAfter22052015Year = 0;
	int versionNumberAfter22052015Month = 0;
	int versionNumberAfter06062016Year = 0;
	int versionNumberAfter15092017Month = 0;
	int versionNumberAfter15092017Year = 0;
	int versionNumberAfter23042018Month = 0;
	int versionNumberAfter23042018Year = 0;
	int versionNumberAfter08012019Year = 0;
	
	int NotForThisSensorCounter = 0;
	private JLabel UpdateSucces = null;
	
	private JButton btnShowCurrentConf = null;
	
	private JLabel SettingFileName = null;

	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (serialPortHandler != null) {
						// Saving needs at least one setting's checkbox ticked; the check is made
						// only after a port handler is present.
						if (SettingRequiredLevelSelected == false 
								&& FilterFunctionConstSelected == false 
								&& CalibrationFunctionSelected == false 
								&& ControlOutputSelected == false 
								&& ControlLevelModeSelected == false
								&& COMPosValueSeleceted == false
								&& COMNegValueSeleceted == false
								&& TempCalSeleceted == false
								&& OutputRangeSelected == false
								&& RefrigerantFunctionSelected == false
								&& TempCompFunctionSelected == false
								&& MeasurementLengthFunctionSelected == false
								&& offsetCalibrateFunctionSelected == false
								&& MechanicalTypeFunctionSelected == false
								&& StandPipeSizeSelected == false
								&& SensorIDSelected == false) {
							JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);

						}
						else {
							// The configuration poll, the no-reply timer and timers 5 and 6 are
							// cancelled before scheduling index 5 at 800 ms, so periodic traffic
							// does not interleave with the settings write.
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							// timer5 and timer6 are cancelled directly; if StartAllTimers has not
							// run yet, they are still null and this throws NullPointerException.
							timer5.cancel();
							timer6.cancel();
							TimerToDo(800, 5);
						}
					}
					else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jButton3;
	}

	/**
	 * Checks the three numeric text fields and disables the save button while any of them holds a
	 * bad value. An empty field, or one longer than five characters, is skipped and keeps its
	 * previous flag and colour.
	 */
	private void ValidateVariable() {
		boolean NoComma = false;
		boolean NoDot = false;
		String tempString;
		boolean charactorFound = false;

		tempString = jTextPaneCOMPosValue.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		// Any non-digit, including a sign, marks the text invalid. Together with the
		// five-character limit this keeps parseInt below 100000, so it never overflows.
		for (int i=0; i < tempString.length(); i++) {
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}

		if (tempString.isEmpty() == false && tempString.length() <= 5) {
			if( NoComma == false && NoDot == false && charactorFound == false)	{
				int COMPositiveValue = Integer.parseInt(tempString, 10);
				if (COMPositiveValue >= 0 && COMPositiveValue <= 255) {
					jTextPaneCOMPosValue.setForeground(Color.BLACK);
					FadeoutSendButtonCOMPosValue = false;
				}
				else {
					// The flag makes the error dialog appear once per bad entry, not on every
					// re-validation; it is cleared only when the value becomes valid again.
					if (FadeoutSendButtonCOMPosValue == false) {
						FadeoutSendButtonCOMPosValue = true;
						jTextPaneCOMPosValue.setForeground(Color.RED);
						jButton3.setEnabled(false);
						ShowMessage("The compensation positive value must be between 0 to 255");
					}
				}
			}
			else {
				if (FadeoutSendButtonCOMPosValue == false) {
					FadeoutSendButtonCOMPosValue = true;
					jButton3.setEnabled(false);
					jTextPaneCOMPosValue.setForeground(Color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}

		tempString = jTextPaneCOMNegValue.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i=0; i < tempString.length(); i++) {
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}

		if (tempString.isEmpty() == false && tempString.length() <= 5) {
			if( NoComma == false && NoDot == false && charactorFound == false)	{
				int COMNegativeValue = Integer.parseInt(tempString, 10);
				if (COMNegativeValue >= 0 && COMNegativeValue <= 255) {
					jTextPaneCOMNegValue.setForeground(Color.BLACK);
					FadeoutSendButtonCOMNegValue = false;
				}
				else {
					if (FadeoutSendButtonCOMNegValue == false) {
						FadeoutSendButtonCOMNegValue = true;
						jTextPaneCOMNegValue.setForeground(Color.RED);
						jButton3.setEnabled(false);
						ShowMessage("The compensation negative value must be between 0 to 255");
					}
				}
			}
			else {
				if (FadeoutSendButtonCOMNegValue == false) {
					FadeoutSendButtonCOMNegValue = true;
					jButton3.setEnabled(false);
					jTextPaneCOMNegValue.setForeground(Color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}

		tempString = jTextPaneFilterFunctionConstant.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i=0; i < tempString.length(); i++) {
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}

		if (tempString.isEmpty() == false && tempString.length() <= 5) {
			if( NoComma == false && NoDot == false && charactorFound == false)	{
				int filterConstant = Integer.parseInt(tempString, 10);
				// Later sensor firmware accepts a filter constant of 0 to 200 seconds, older
				// firmware only 0 to 30. For example, year 14 with month 6 or later on the first
				// version pair selects the wide range, and year 14 with month 5 does not.
				if (((versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 6) || versionNumberAfter13012014Year >= 15) || 
						(versionNumberAfter22052015Year >= 16) || (versionNumberAfter06062016Year >= 16) ||
						(versionNumberAfter15092017Year >= 17 && versionNumberAfter15092017Month >= 9) || 
						(versionNumberAfter15092017Year >= 18) ||
						(versionNumberAfter08012019Year >= 19) ||
						(versionNumberAfter23042018Year >= 18 && versionNumberAfter23042018Month >= 4) || 
						(versionNumberAfter23042018Year >= 18) ||
						(versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5)) {
					if (filterConstant >= 0 && filterConstant <= 200) {
						jTextPaneFilterFunctionConstant.setForeground(Color.BLACK);
						FadeoutSendButtonFilterConstant = false;
					}
					else {
						if (FadeoutSendButtonFilterConstant == false) {
							FadeoutSendButtonFilterConstant = true;
							jTextPaneFilterFunctionConstant.setForeground(Color.RED);
							jButton3.setEnabled(false);
							ShowMessage("The Filter function constant must be between 0 to 200 seconds");
						}
					}
				} 
				else {
					if (filterConstant >= 0 && filterConstant <= 30) {
						jTextPaneFilterFunctionConstant.setForeground(Color.BLACK);
						FadeoutSendButtonFilterConstant = false;
					}
					else {
						if (FadeoutSendButtonFilterConstant == false) {
							FadeoutSendButtonFilterConstant = true;
							jTextPaneFilterFunctionConstant.setForeground(Color.RED);
							jButton3.setEnabled(false);
							ShowMessage("The Filter function constant must be between 0 to 30 seconds");

						}
					}
				}
			}
			else {
				if (FadeoutSendButtonFilterConstant == false) {
					FadeoutSendButtonFilterConstant = true;
					jButton3.setEnabled(false);
					jTextPaneFilterFunctionConstant.setForeground(Color.RED);
					ShowMessage("The value must be a integer");
				}
			}
		}

		// The button is re-enabled only when every fadeout flag is clear, including those for
		// settings this method does not check, so one invalid field anywhere keeps saving blocked.
		if (FadeoutSendButtonCOMNegValue == false && FadeoutSendButtonCOMPosValue == false
				&& FadeoutSendButtonSettingRequiredLevel == false && FadeoutSendButtonPBand == false
				&& FadeoutSendButtonAlarmSettingHL == false && FadeoutSendButtonAlarmHysterese == false
				&& FadeoutSendButtonAlarmDelay == false && FadeoutSendButtonFilterConstant == false
				&& FadeoutSendButtonControlOutput == false && FadeoutSendButtonStepMotorStepValue == false
				&& FadeoutSendButtonStepMotorSpeedValue == false && FadeoutSendButtonStepMotorHomeRecalTimeValue == false
				&& FadeoutSendButtonRampFunctionValue == false 
				&& FadeoutSendButtonValveCloseFunctionValue == false && FadeoutSendButtonValveFunctionValue == false
				&& FadeoutSendButtonValveSpeed2FunctionValue == false 
				&& FadeoutSendButtonLowLimitValveFunctionValue == false && FadeoutSendButtonMinimumValveOpen == false
				&& FadeoutSendButtonMaximumValveOpen == false && FadeoutSendButtonDryingTime == false 
				&& FadeoutSendButtonAnalogDigitalSetpoint == false) {
			jButton3.setEnabled(true);
		}
	}

	/**
	 * Queues the dialog on the Swing event thread, so it is safe to call from timer threads, and
	 * the caller does not block on a modal dialog.
	 */
	private void ShowMessage(final String message) {
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				JOptionPane.showMessageDialog(null, message, "alert", JOptionPane.ERROR_MESSAGE);
			}
		});
	}

	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID) {
		if (NewHW == true) {
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Graphics.GREEN_DARK);
			btnShowCurrentConf.setVisible(true);
			NotForThisSensorCounter = 0;
		}
		else {
			UpdateSucces.setText("Read configuration not available");
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			UpdateSucces.setForeground(Color.RED);
			btnShowCurrentConf.setVisible(false);
			if (WithoutAutomaticallyUpdate == true) {
				ShowConfigurationSelected = false;
			}
			else if (SettingFileLoaded == false) {
				ShowConfigurationSelected = true;
				// Same two-step countdown and conditions as after sending a message.
				countDownForSync = 2;
			}
		}
	}

	
	/**
	 * Schedules all eight timer indices with a 10000 ms delay.
	 */
	private void StartAllTimers() {
		TimerToDo(10000, 0);
		TimerToDo(10000, 1);
		TimerToDo(10000, 2);
		TimerToDo(10000, 3);
		TimerToDo(10000, 4);
		TimerToDo(10000, 5);
		TimerToDo(10000, 6);
		TimerToDo(10000, 7);
	}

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
	}

	@Override
	protected void StopGetConfigurationsTimer() {
		timer2.cancel();
		timer3.cancel();
	}

	@Override
	protected void StartConfigurationTimer() {
		TimerToDo(500, 2);
	}

	@Override
	protected void StartNoReplyTimer() {
		TimerToDo(750, 4);
	}


	@Override
	protected void StopNoReplyTimer() {
		timer4.cancel();
	}

	private void SendGetConfiguration() {
		int count = 0;
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				// Sends the configuration request frame, whose length is the payload length plus
				// six framing bytes; serialGetConfMsg must hold at least Configpayloadlength + 6
				// entries or the loop throws ArrayIndexOutOfBoundsException.
				for (count = 0; count < Configpayloadlength + 6; count++) {
						outStream.write(serialGetConfMsg[count].byteValue());
				}
				StartNoReplyTimer();
				// A successful write clears the consecutive failure count and resets the receive
				// state machine, so the reply is parsed from a clean start.
				outputStreamFailCounter = 0;
				resetUartStateMachine();				
			} catch (IOException e1) {
				outputStreamFailCounter++;
				// HandleOutputStreamError only runs once gOutputStreamFailNumber consecutive
				// writes have failed; with the field left at 0, the first failure already reaches
				// it.
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}

			// Runs whether or not the write failed, so the configuration poll keeps rescheduling
			// itself while a port handler exists.
			StartConfigurationTimer();
		}
	}

	private void SendTheMessage() {
		int count = 0;
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {
				// Same framing as the configuration request: payload length plus six bytes, so
				// serialMsg must be at least that long.
				for (count = 0; count < payloadlength+6; count++) {
					outStream.write(serialMsg[count].byteValue());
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

			// After a write, a configuration read-back is armed with a two-step countdown, unless
			// automatic update is off or a setting file is loaded; the wait before the next
			// configuration poll is then stretched to 15000 ms.
			if (WithoutAutomaticallyUpdate == true) {
				ShowConfigurationSelected = false;
			}
			else if (SettingFileLoaded == false) {
				ShowConfigurationSelected = true;
				countDownForSync = 2;
			}
			TimerToDo(15000, 2);
		}

	}

	private JComboBox<String> getJComboBoxCalibrationFunction() {
		if (jComboBoxCalibrationFunction == null) {
			jComboBoxCalibrationFunction = new JComboBox<String>();
			jComboBoxCalibrationFunction.setBounds(new Rectangle(25, 201, 60, 25));
			jComboBoxCalibrationFunction.addItem("ON");
			jComboBoxCalibrationFunction.addItem("OFF");
			jComboBoxCalibrationFunction.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int IsItemSelected = jComboBoxCalibrationFunction.getSelectedIndex();
					if (IsItemSelected >= 0) {
						// Any choice in the list, even re-selecting the same item, ticks the
						// calibration checkbox, marks it for saving and discards the loaded
						// setting file name, since the form no longer matches the file.
						String calFunc = jComboBoxCalibrationFunction.getItemAt(jComboBoxCalibrationFunction.getSelectedIndex()).toString();
						// Only "ON" and "OFF" are added, so one of the two branches always
						// matches.
						if (calFunc.compareTo("OFF") == 0) {
							SelectedCalibrationFunction = false;
						}
						else if (calFunc.compareTo("ON") == 0) {
							SelectedCalibrationFunction = true;
						}

						jCalibrationFunctionCheckBox.setSelected(true);
						CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});

		}
		return jComboBoxCalibrationFunction;
	}

	private JCheckBox getJCalibrationFunctionCheckBox() {
		if (jCalibrationFunctionCheckBox == null) {
			jCalibrationFunctionCheckBox = new JCheckBox();
			jCalibrationFunctionCheckBox.setBounds(new Rectangle(135, 204, 20, 20));
			jCalibrationFunctionCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Unticking only excludes the setting from the next save;
					// SelectedCalibrationFunction keeps the last chosen value.
					CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
				}
			});
		}
		return jCalibrationFunctionCheckBox;
	}

}
