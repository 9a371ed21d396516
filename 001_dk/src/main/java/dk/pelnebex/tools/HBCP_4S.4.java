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
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBCP_4S extends HBToolBase {

	private JTextField jTextPaneChangeAlarmSetpoint;
	private JButton jButton3;
	private JTextField jTextAlarmHyst;
	private JTextField jTextPaneChangeFilterTimeConst;
	private JCheckBox jalarmSetpointCheckBox;
	boolean alarmHystSelected;
	boolean ShowConfigurationSelected;
	int countDownForSync;
	boolean FilterTimeConstSelected;
	boolean analogOrDigitalModeSelected;
	private JCheckBox jalarmHystCheckBox;
	private Color color;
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
	int outputStreamFailCounter;
	int gOutputStreamFailNumber;
	boolean alarmPointSelected;

	int NotForThisSensorCounter;

	Byte[] serialMsg;
	Byte[] serialGetConfMsg;
	int payloadlength;
	int Configpayloadlength;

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
	boolean SensorIDSelected;
	boolean StepFourSelected;
	boolean StepThreeSelected;
	boolean StepTwoSelected;
	boolean StepOneSelected;
	private JLabel UpdateSucces;
	private JButton btnShowSensorSettings;
	private JLabel SettingFileName;
	boolean SettingFileLoaded;

	/**
	 * This method initializes OffsetCalbutton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getOffsetCalbutton() {
		if (OffsetCalbutton == null) {
			OffsetCalbutton = new JButton();
			OffsetCalbutton.setText("Set offset cal.");
			// The second setBounds call replaces the first, so the button is placed at 25,570.
			OffsetCalbutton.setBounds(new Rectangle(257, 40, 192, 23));
			OffsetCalbutton.setBounds(25, 570, 122, 25);
			OffsetCalbutton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					offsetCalibrateFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					// The configuration and no-reply timers, and timers 5 and 6, are cancelled
					// before timer 5 is rescheduled 800 ms later, so the send does not overlap a
					// pending poll.
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
			});
		}
		return OffsetCalbutton;
	}
	/**
	 * This method initializes offsetCalibrateText	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getOffsetCalibrateText() {
		if (offsetCalibrateText == null) {
			offsetCalibrateText = new JLabel();
			offsetCalibrateText.setText("Offset Calibrate:");
			offsetCalibrateText.setBounds(new Rectangle(25, 554, 145, 15));
			// This setBounds replaces the one above it, so the label is placed at 25,550.
			offsetCalibrateText.setBounds(25, 550, 100, 15);
		}
		return offsetCalibrateText;
	}
	/**
	 * This method initializes jHBLCAdminSettings	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJHBLCAdminSettings() {
		if (jHBLCAdminSettings == null) {
			jHBLCAdminSettings = new JPanel();
			jHBLCAdminSettings.setBounds(new Rectangle(18, 424, 506, 193));
			jHBLCAdminSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
			jHBLCAdminSettings.setBorder(titled);
		}
		return jHBLCAdminSettings;
	}
	/**
	 * This method initializes jTextPaneChangeAlarmSetpoint	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextPaneSetPoint() {
		if (jTextPaneChangeAlarmSetpoint == null) {
			jTextPaneChangeAlarmSetpoint = new JTextField();
			jTextPaneChangeAlarmSetpoint.setBounds(new Rectangle(25, 202, 60, 25));
			jTextPaneChangeAlarmSetpoint.setText("35");

			// Any edit, including the initial "35" typed in programmatically later, marks the set
			// point as chosen and discards the loaded settings file name.
			jTextPaneChangeAlarmSetpoint.getDocument().addDocumentListener(new DocumentListener() {


				@Override
				public void changedUpdate(DocumentEvent e) {
					// Validation runs first; this means jButton3 and jTextAlarmHyst must already
					// exist before the first edit, or ValidateVariable throws a
					// NullPointerException.
					ValidateVariable();
					jalarmSetpointCheckBox.setSelected(true);
					alarmPointSelected = jalarmSetpointCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jalarmSetpointCheckBox.setSelected(true);
					alarmPointSelected = jalarmSetpointCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					jalarmSetpointCheckBox.setSelected(true);
					alarmPointSelected = jalarmSetpointCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");

				}
			});

		}
		return jTextPaneChangeAlarmSetpoint;
	}
	/**
	 * This method initializes jButton3	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// Before sending out any messages to change the configuration of the sensor we check
					// if the user has selected COM port and if there has selcted anything to upload
					if(serialPortHandler != null) {
						// Sends only if at least one setting flag is set; this includes the
						// calibration and step actions as well as the edited fields.
						if (alarmPointSelected || alarmHystSelected || FilterTimeConstSelected
								|| analogOrDigitalModeSelected
								|| offsetCalibrateFunctionSelected
								|| NCorNOModeSelected
								|| start4mACalFunctionSelected
								|| start20mACalFunctionSelected
								|| stopmACalFunctionSelected
								|| increasemAFunctionSelected
								|| decreasemAFunctionSelected
								|| SensorIDSelected
								|| StepOneSelected
								|| StepTwoSelected
								|| StepThreeSelected
								|| StepFourSelected
								) {
							// Polling and reply timeouts are stopped first, so a configuration
							// request is not written to the port in the middle of the change
							// message.
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							timer5.cancel();
							timer6.cancel();
							TimerToDo(800, 5);
						}
						else {
							JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);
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
	 * Checks all three text fields on every edit. An empty field, or one longer than 5 characters,
	 * is skipped and keeps its colour and flag. Otherwise the field must be all digits and within
	 * range: 0-100 for the set point and hysteresis, 0-200 for the filter constant.
	 */
	private void ValidateVariable() {

		boolean NoComma = false;
		boolean NoDot = false;
		String tempString = null;
		boolean charactorFound = false;
		int settingRequiredLevel;
		int Pband;

		tempString = jTextPaneChangeAlarmSetpoint.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i = 0; i < tempString.length(); i++) {
			// A minus sign counts as a non-digit, so negative input is rejected as "not an
			// integer" before parseInt is called.
			if (!Character.isDigit(tempString.charAt(i))) {
				charactorFound = true;
			}
		}
		if(!tempString.isEmpty()) {
			// Up to 5 digits means the largest value is 99999, so parseInt cannot overflow here.
			if(tempString.length() <= 5) {
				if (NoComma==false && NoDot==false && charactorFound==false) {
					settingRequiredLevel = Integer.parseInt(tempString,10);
					if (settingRequiredLevel >= 0 && settingRequiredLevel <= 100) {
						jTextPaneChangeAlarmSetpoint.setForeground(color.BLACK);
						FadeoutSendButtonSettingRequiredLevel = false;
					}
					else {
						// The flag makes sure the error dialog appears only once, when a field
						// first becomes invalid; later bad edits do not show it again until the
						// value becomes valid.
						if (FadeoutSendButtonSettingRequiredLevel == false) {
							FadeoutSendButtonSettingRequiredLevel = true ;
							jTextPaneChangeAlarmSetpoint.setForeground(color.RED);
							jButton3.setEnabled(false);
							ShowMessage("The Setting of alarm set point must be between 0 to 100%");
						}
					}
				}
				else {
					if (FadeoutSendButtonSettingRequiredLevel == false) {
						FadeoutSendButtonSettingRequiredLevel = true ;
						jButton3.setEnabled(false);
						jTextPaneChangeAlarmSetpoint.setForeground(color.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}
		tempString = jTextAlarmHyst.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i = 0; i < tempString.length(); i++) {
			if (!Character.isDigit(tempString.charAt(i))) {
				charactorFound = true;
			}
		}
		if(!tempString.isEmpty()) {
			if(tempString.length() <= 5) {
				if (NoComma==false && NoDot==false && charactorFound==false) {
					Pband = Integer.parseInt(tempString,10);
					if (Pband >= 0 && Pband <= 100) {
						jTextAlarmHyst.setForeground(color.BLACK);
						FadeoutSendButtonPBand = false;
					}
					else {
						if (FadeoutSendButtonPBand == false) {
							FadeoutSendButtonPBand = true ;
							jTextAlarmHyst.setForeground(color.RED);
							jButton3.setEnabled(false);
							ShowMessage("The alarm hysteresis must be between 0 to 100%");
						}
					}
				}
				else {
					if (FadeoutSendButtonPBand == false) {
						FadeoutSendButtonPBand = true ;
						jButton3.setEnabled(false);
						jTextAlarmHyst.setForeground(color.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}
		tempString = jTextPaneChangeFilterTimeConst.getText();
		NoComma = tempString.contains(",");
		NoDot = tempString.contains(".");
		charactorFound = false;
		for (int i = 0; i < tempString.length(); i++) {
			if (!Character.isDigit(tempString.charAt(i))) {
				charactorFound = true;
			}
		}
		if(!tempString.isEmpty()) {
			if(tempString.length() <= 5) {
				if (NoComma==false && NoDot==false && charactorFound==false) {
					int filterConstant =  Integer.parseInt(tempString,10);
					if (filterConstant >= 0 && filterConstant <= 200) {
						jTextPaneChangeFilterTimeConst.setForeground(color.BLACK);
						FadeoutSendButtonFilterConstant = false;
					}
					else {
						if (FadeoutSendButtonFilterConstant == false) {
							FadeoutSendButtonFilterConstant = true;
							jTextPaneChangeFilterTimeConst.setForeground(color.RED);
							jButton3.setEnabled(false);
							ShowMessage("The Filter function constant must be between 0 to 200 seconds");
						}
					}
				}
				else {
					if (FadeoutSendButtonFilterConstant == false) {
						FadeoutSendButtonFilterConstant = true ;
						jButton3.setEnabled(false);
						jTextPaneChangeFilterTimeConst.setForeground(color.RED);
						ShowMessage("The value must be a integer");
					}
				}
			}
		}
		// The send button is enabled again only when every fade-out flag is clear, including flags
		// that this method never sets.
		if (
				FadeoutSendButtonTemperatureMaximumAlarmDegrees == false &&
				FadeoutSendButtonTemperatureMinimumAlarmDegrees == false &&
				FadeoutSendButtonSettingRequiredLevel == false &&
				FadeoutSendButtonPBand == false &&
				FadeoutSendButtonMinimumValveOpen == false &&
				FadeoutSendButtonFilterConstant == false &&
				FadeoutSendButtonMaximumValveOpen == false &&
				FadeoutSendButtonValveFunctionValue == false &&
				FadeoutSendButtonValveCloseFunctionValue == false &&
				FadeoutSendButtonRampFunctionValue == false
				)
		{
			jButton3.setEnabled(true);
		}
	}


	/**
	 * The dialog is posted to the event queue instead of being shown directly, because this method
	 * is called from within document listener callbacks.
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
		if(NewHW) {
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			btnShowSensorSettings.setVisible(true);
			NotForThisSensorCounter = 0;
		}
		else {
			UpdateSucces.setText("Read configuration not available");
			GetVersionNumber.setText("Sensor SW version: -.-.-");
			UpdateSucces.setForeground(Color.RED);
			btnShowSensorSettings.setVisible(false);
			// For unrecognised hardware, an automatic read-back is scheduled unless automatic
			// update is off or a settings file is loaded.
			if(WithoutAutomaticallyUpdate) {
				ShowConfigurationSelected = false; 
			}
			else {
				if(!SettingFileLoaded) {
					ShowConfigurationSelected = true;
					countDownForSync = 2;		
				} 
			}
		}
	}



	/**
	 * All eleven timers are scheduled 10 seconds ahead; TimerToDo is given the delay in
	 * milliseconds and the timer index.
	 */
	private void StartAllTimers() {
		TimerToDo(10000 ,0);
		TimerToDo(10000 ,1);
		TimerToDo(10000 ,2);
		TimerToDo(10000 ,3);
		TimerToDo(10000 ,4);
		TimerToDo(10000 ,5);
		TimerToDo(10000 ,6);
		TimerToDo(10000 ,7);
		TimerToDo(10000 ,8);
		TimerToDo(10000 ,9);
		TimerToDo(10000 ,10);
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
		timer8.cancel();
		timer9.cancel();
		timer10.cancel();
	}

	@Override
	protected void StopGetConfigurationsTimer() {
		// Timers 2 and 3 together make up the configuration polling.
		timer2.cancel();
		timer3.cancel();
	}

	@Override
	protected void StartConfigurationTimer() {
		TimerToDo(500 ,2);
	}

	@Override
	protected void StartNoReplyTimer() {
		TimerToDo(750 ,4);
	}

	@Override
	protected void StopNoReplyTimer() {
		timer4.cancel();
	}

	private void SendGetConfiguration() {
		int count;

		if (serialPortHandler != null) {

			OutputStream outStream = serialPortHandler.getSerialOutputStream(); 
			try {
				// The frame is the payload plus 6 more bytes, so Configpayloadlength must match
				// serialGetConfMsg or the loop ends early or throws
				// ArrayIndexOutOfBoundsException.
				for(count=0 ; count < (Configpayloadlength+6) ; count++) {
					outStream.write(serialGetConfMsg[count].byteValue());
				} 
				StartNoReplyTimer();

				outputStreamFailCounter = 0;

				resetUartStateMachine();
			} catch (IOException e1) {
				// Consecutive write failures are counted, and the error handler runs only once the
				// count reaches gOutputStreamFailNumber; any successful write resets the count to
				// zero.
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			} 


			// The configuration timer restarts whether or not the write succeeded, so polling
			// continues after a failed send.
			StartConfigurationTimer();
		}
	}



	private void SendTheMessage() {
		int count;

		if(serialPortHandler !=null) {

			// Get a reference to the serial port OutputStream
			OutputStream outStream = serialPortHandler.getSerialOutputStream(); 
			try {
				// Write the message bytes to the serial port
				for(count=0 ; count < (payloadlength+6) ; count++) {
					outStream.write(serialMsg[count].byteValue());
				} 

				outputStreamFailCounter = 0;

				resetUartStateMachine();
			} catch (IOException e1) {
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}

			// With automatic update on and no settings file loaded, a read-back is armed with
			// countDownForSync at 2; with automatic update off, no read-back is shown.
			if(WithoutAutomaticallyUpdate) {
				ShowConfigurationSelected = false; 
			}
			else {
				if(!SettingFileLoaded) {
					ShowConfigurationSelected = true;
					countDownForSync = 2;		
				} 
			}
			// After a send, timer 2 is restarted with a longer 1500 ms delay than the usual 500 ms
			// from StartConfigurationTimer, giving the sensor more time before the next
			// configuration read.
			TimerToDo(1500 ,2);

		}
	}
	/**
	 * This method initializes jTextAlarmHyst 
	 *  
	 * @return javax.swing.JTextField   
	 */
	private JTextField getJTextAlarmHyst() {
		if (jTextAlarmHyst == null) {
			jTextAlarmHyst = new JTextField();
			jTextAlarmHyst.setBounds(new Rectangle(25, 253, 60, 25));
			jTextAlarmHyst.setText("30");

			jTextAlarmHyst.getDocument().addDocumentListener(new DocumentListener() {

				@Override
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jalarmHystCheckBox.setSelected(true);
					alarmHystSelected = jalarmHystCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jalarmHystCheckBox.setSelected(true);
					alarmHystSelected = jalarmHystCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					jalarmHystCheckBox.setSelected(true);
					alarmHystSelected = jalarmHystCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return jTextAlarmHyst;
	}
}
