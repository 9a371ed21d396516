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

public class HBSOQ extends HBToolBase {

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


	private JButton getOffsetCalbutton() {
		if (OffsetCalbutton == null) {
			OffsetCalbutton = new JButton();
			OffsetCalbutton.setText("Set offset cal.");
			// The second setBounds overrides the first, so the button sits at 25,570.
			OffsetCalbutton.setBounds(new Rectangle(257, 40, 192, 23));
			OffsetCalbutton.setBounds(25, 570, 122, 25);
			OffsetCalbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The offset calibration path skips the port check that Save to sensor does,
					// and it reschedules timer 5 in the same way.
					offsetCalibrateFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					// timer5 and timer6 are cancelled directly. A java.util.Timer cannot be
					// scheduled again after cancel, so TimerToDo must create a new one.
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800,5);
				}
			});
		}
		return OffsetCalbutton;
	}

	private JLabel getOffsetCalibrateText() {
		if (offsetCalibrateText == null) {
			offsetCalibrateText = new JLabel();
			offsetCalibrateText.setText("Offset Calibrate:");
			offsetCalibrateText.setBounds(new Rectangle(25, 554, 145, 15));
			// The second setBounds overrides the first, so the label sits at 25,550.
			offsetCalibrateText.setBounds(25, 550, 100, 15);
		}
		return offsetCalibrateText;
	}

	private JPanel getJHBLCAdminSettings() {
		if (jHBLCAdminSettings == null) {
			jHBLCAdminSettings = new JPanel();
			jHBLCAdminSettings.setBounds(new Rectangle(18, 424, 506, 193));
			jHBLCAdminSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory
					.createEtchedBorder();
			Border titled = BorderFactory
					.createTitledBorder(etched, "Admin settings:");
			jHBLCAdminSettings.setBorder(titled);
		}
		return jHBLCAdminSettings;
	}

	private JTextField getJTextPaneSetPoint() {
		if (jTextPaneChangeAlarmSetpoint == null) {
			jTextPaneChangeAlarmSetpoint = new JTextField();
			jTextPaneChangeAlarmSetpoint.setBounds(new Rectangle(25, 202, 60,
					25));
			jTextPaneChangeAlarmSetpoint
					.setText("35");
			
			// Every kind of edit marks this setting as selected for sending and drops the loaded
			// setting file, so the sensor is not treated as matching the file.
			jTextPaneChangeAlarmSetpoint.getDocument().addDocumentListener(new DocumentListener() {      
                public void changedUpdate(DocumentEvent e) {
                	// Validation runs before the checkbox is set, so a rejected value still leaves
                	// the setting selected. The send button stays disabled until the value is
                	// valid.
                	ValidateVariable();
                	jalarmSetpointCheckBox.setSelected(true);
            		alarmPointSelected=jalarmSetpointCheckBox.isSelected();
            		SettingFileLoaded=false;
            		SettingFileName.setText("-----------------------");
                }
                public void removeUpdate(DocumentEvent e) {
                	ValidateVariable();
                	jalarmSetpointCheckBox.setSelected(true);
            		alarmPointSelected=jalarmSetpointCheckBox.isSelected();
            		SettingFileLoaded=false;
            		SettingFileName.setText("-----------------------");
                }
                public void insertUpdate(DocumentEvent e) {
                	ValidateVariable();
                	jalarmSetpointCheckBox.setSelected(true);
            		alarmPointSelected=jalarmSetpointCheckBox.isSelected();
            		SettingFileLoaded=false;
            		SettingFileName.setText("-----------------------");
                }
            });

		}
		return jTextPaneChangeAlarmSetpoint;
	}

	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (serialPortHandler!=null) {
						// At least one setting or action must be selected, otherwise nothing is
						// sent. Typing in a field sets its flag through the document listener.
						if (alarmPointSelected||alarmHystSelected || FilterTimeConstSelected || analogOrDigitalModeSelected|| offsetCalibrateFunctionSelected || NCorNOModeSelected|| start4mACalFunctionSelected	|| start20mACalFunctionSelected || stopmACalFunctionSelected || increasemAFunctionSelected || decreasemAFunctionSelected || SensorIDSelected || StepOneSelected ||StepTwoSelected || StepThreeSelected ||StepFourSelected) {
							// The configuration polling and the no-reply timer are stopped, along
							// with timers 5 and 6, so a periodic read cannot interleave with the
							// send. Timer 5 then fires the send after 800 ms.
							StopGetConfigurationsTimer();
		                    StopNoReplyTimer();
		                    timer5.cancel();
		                    timer6.cancel();
							TimerToDo(800,5);
						}else {
							JOptionPane.showMessageDialog(null,
									"Need to select minimum one setting",
									"alert", JOptionPane.ERROR_MESSAGE); // MessageBox
						}
					} 
					else {
						JOptionPane.showMessageDialog(null,
								"Need to select a COM port",
								"alert", JOptionPane.ERROR_MESSAGE); // MessageBox
					}			
				}
			});
		}
		return jButton3;
	}

	private void ValidateVariable() {
		String tempString;
		boolean NoComma = false;
		// Both flags are true when the text contains a comma or a dot, so true means rejected;
		// "No" in the names does not mean absent.
		boolean NoDot = false;
		String errorString=null;
		boolean charactorFound=false;

		

		
			tempString = jTextPaneChangeAlarmSetpoint.getText();
			NoComma = tempString.contains(",");
			NoDot = tempString.contains(".");
	        charactorFound=false;
	        // Any char that is not a digit rejects the text, so a minus sign blocks negative input
	        // before parsing. Character.isDigit also accepts non-ASCII digits, which
	        // Integer.parseInt parses too.
	        for(int i=0,len=tempString.length();i<len;i++)
	        {
	             if(!Character.isDigit(tempString.charAt(i)))
	             {
	                 charactorFound=true;
	             }
	        }
			// Empty text is skipped without any change, so clearing a field keeps its old colour
			// and Fadeout flag, and the send button keeps its state.
			if (!tempString.isEmpty()) 
			{
				// Text longer than 5 characters is skipped without any change, so "123456" is
				// neither flagged nor cleared. At 5 digits or fewer the value is at most 99999, so
				// parseInt cannot overflow.
				if (tempString.length() <= 5) {
					if ((NoComma == false) && (NoDot == false) && (charactorFound==false)) 
					{
							
							int settingRequiredLevel=Integer.parseInt(tempString,10);

                            if (settingRequiredLevel >= 0 && settingRequiredLevel <= 100 )
                            {
                                // legal value
                            	jTextPaneChangeAlarmSetpoint.setForeground(color.BLACK);
                                FadeoutSendButtonSettingRequiredLevel = false;
                            }
							else
							{
								// The error is reported once per invalid period. The flag stays
								// true until a legal value clears it, so typing "150" then "1500"
								// shows a single dialog.
								if (FadeoutSendButtonSettingRequiredLevel == false) {
									FadeoutSendButtonSettingRequiredLevel = true;
									jTextPaneChangeAlarmSetpoint.setForeground(color.RED);
									// Only the last block of this method enables the button again,
									// and only when every Fadeout flag is false.
									jButton3.setEnabled(false);
									errorString = "The " + "Setting of required level, SV" + " must be between 0 to 100%";								
									// ShowMessage posts the dialog to later, because a document
									// listener must not show a modal dialog while the document is
									// being changed.
									ShowMessage(errorString);
								}
							}
					
					}
					else 
					{
						if (FadeoutSendButtonSettingRequiredLevel == false) {
							FadeoutSendButtonSettingRequiredLevel = true;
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
	        charactorFound=false;
	        for(int i=0,len=tempString.length();i<len;i++)
	        {
	             if(!Character.isDigit(tempString.charAt(i)))
	             {
	                 charactorFound=true;
	             }
	        }
			if (!tempString.isEmpty()) 
			{
				if (tempString.length() <= 5) {
					if ((NoComma == false) && (NoDot == false) && (charactorFound==false)) 
					{
							
							int Pband=Integer.parseInt(tempString,10);

                            if (Pband >= 0 && Pband <= 100 )
                            {
                                // legal value
                            	jTextAlarmHyst.setForeground(color.BLACK);
                                FadeoutSendButtonPBand = false;
                            }
							else
							{
								if (FadeoutSendButtonPBand == false) {
									FadeoutSendButtonPBand = true;
									jTextAlarmHyst.setForeground(color.RED);
									jButton3.setEnabled(false);
									errorString = "The " + "P-Band"+ " must be between 0 to 100%";								
									ShowMessage(errorString);
								}
							}
					
					}
					else 
					{
						if (FadeoutSendButtonPBand == false)
	                    {
							FadeoutSendButtonPBand = true;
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
	        charactorFound=false;
	        for(int i=0,len=tempString.length();i<len;i++)
	        {
	             if(!Character.isDigit(tempString.charAt(i)))
	             {
	                 charactorFound=true;
	             }
	        }
			if (!tempString.isEmpty()) 
			{
				if (tempString.length() <= 5) {
					if ((NoComma == false) && (NoDot == false) && (charactorFound==false)) 
					{
							
							int filterConstant=Integer.parseInt(tempString,10);

                            if (filterConstant >= 0 && filterConstant <= 200 )
                            {
                                // legal value
                            	jTextPaneChangeFilterTimeConst.setForeground(color.BLACK);
                            	FadeoutSendButtonFilterConstant = false;
                            }
							else
							{
								if (FadeoutSendButtonFilterConstant == false) {
									FadeoutSendButtonFilterConstant = true;
									jTextPaneChangeFilterTimeConst.setForeground(color.RED);
									jButton3.setEnabled(false);
									errorString = "The " + "Filter function constant" + " must be between 0 to 200 seconds";								
									ShowMessage(errorString);
								}
							}
					}
					else 
					{
						if (FadeoutSendButtonFilterConstant == false) {
	                        FadeoutSendButtonFilterConstant = true;
	                        jButton3.setEnabled(false);
	                        jTextPaneChangeFilterTimeConst.setForeground(color.RED);
	                        ShowMessage("The value must be a integer");
						}
					}
				}
			}
			
		
		// The button returns only when no field is flagged. Flags that this method never sets also
		// count, so any other code that sets them keeps the button disabled.
		if (FadeoutSendButtonTemperatureMaximumAlarmDegrees == false
				&& FadeoutSendButtonTemperatureMinimumAlarmDegrees == false
				&& FadeoutSendButtonSettingRequiredLevel == false 
				&& FadeoutSendButtonPBand == false
                && FadeoutSendButtonMinimumValveOpen == false
                && FadeoutSendButtonFilterConstant == false
                && FadeoutSendButtonMaximumValveOpen == false
                && FadeoutSendButtonValveFunctionValue == false
                && FadeoutSendButtonValveCloseFunctionValue == false
                && FadeoutSendButtonRampFunctionValue == false)
		{
			jButton3.setEnabled(true);
		}		
	}
	
	private void ShowMessage(String message) {
		// Displays the Message-Box later on the event dispatch thread.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				JOptionPane.showMessageDialog(null, message, "alert",
						JOptionPane.ERROR_MESSAGE); // MessageBox
			}
		});
	}


	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID)
	{
		if (NewHW)
        {
            // We receive data from new hw
            UpdateSucces.setText("Read configuration is successfully");
            // darker() is used because plain green text reads poorly on a light background.
            UpdateSucces.setForeground(Color.GREEN.darker());
            btnShowSensorSettings.setVisible(true);
            NotForThisSensorCounter = 0;
        }
        else
        {
            UpdateSucces.setText("Read configuration not available");
            GetVersionNumber.setText("Sensor SW version: -.-.-");
            UpdateSucces.setForeground(Color.RED);
            btnShowSensorSettings.setVisible(false);
            // With automatic update off, no configuration read is queued after a failed
            // identification.
            if (WithoutAutomaticallyUpdate)
            {
                ShowConfigurationSelected = false;
            }
            else
            {
            	// A loaded setting file suppresses the automatic read, so the sensor's values do
            	// not overwrite the file's values in the fields.
            	if (SettingFileLoaded==false)
                {
	                ShowConfigurationSelected = true;
	                // This is a countdown before the configuration is shown; its consumer
	                // decrements it.
	                countDownForSync = 2;
                }
            }
        }
		
	}
	
	/**
	 * All eleven timers start with a 10 s delay. Each one must exist before the Stop methods call
	 * cancel on it, or those calls throw NullPointerException.
	 */
	private void StartAllTimers() {
		TimerToDo(10000, 0);

		TimerToDo(10000, 1);

		// Timer 2 delays the get configuration after a send
		TimerToDo(10000, 2);

		TimerToDo(10000, 3);

		// Timer 4 detects whether the sensor replies
		TimerToDo(10000, 4);

		// Timer 5 delays the send functions
		TimerToDo(10000, 5);

		TimerToDo(10000, 6);

		TimerToDo(10000, 7);

		TimerToDo(10000, 8);

		TimerToDo(10000, 9);
		
		TimerToDo(10000, 10);
	}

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
	
	protected void StopGetConfigurationsTimer()
    {
        // Stop timer in order to stop sending new get configuration
        timer2.cancel();
        // Timer 3 is stopped together with timer 2, so both belong to the configuration read
        // cycle.
        timer3.cancel();
    }
	
	protected void StartConfigurationTimer()
    {
        // Start the timer in order to continue after a periode.
        TimerToDo(500,2);
    }
	
	protected void StartNoReplyTimer()
    {
        TimerToDo(750, 4);
    }
	
	protected void StopNoReplyTimer()
    {
        timer4.cancel();
    }
	
	private void SendGetConfiguration()
    {
        int count;
        if (serialPortHandler!=null) 
        {
	        OutputStream outStream = serialPortHandler.getSerialOutputStream();
	    	try
	        {
		        // The frame is the payload plus 6 bytes of framing. For example,
		        // Configpayloadlength 4 gives 10 bytes. serialGetConfMsg must hold at least that
		        // many non-null entries.
		        for (count = 0; count < Configpayloadlength+6; count++)
		        {
		        	outStream.write(serialGetConfMsg[count].byteValue());          
		        }
		        // Reset the counter
		        StartNoReplyTimer();
	            outputStreamFailCounter = 0;
	            resetUartStateMachine();
	
	    	}
	    	catch (IOException e1) {
	    		outputStreamFailCounter++;	
				if (outputStreamFailCounter >= gOutputStreamFailNumber)
	            {
	               HandleOutputStreamError();
	            }
	            e1.printStackTrace();
			}
	
	        // Polling is rescheduled even after a failed write, so reading continues every 500 ms.
	        StartConfigurationTimer();
        }
    }
	
	private void SendTheMessage(){
		if (serialPortHandler!=null) 
        {
	        int count;
	        OutputStream outStream = serialPortHandler.getSerialOutputStream();
	        
	        try
	        {
		        // The frame length is payloadlength + 6. serialMsg must be filled up to that
		        // length before the send timer fires.
		        for (count = 0; count < payloadlength+6; count++)
		        {
	            		outStream.write(serialMsg[count].byteValue());        
		        }
	            // Reset the counter
	            outputStreamFailCounter = 0;
	            resetUartStateMachine();
	            
	
	        }
	        catch (IOException e1) {
	            outputStreamFailCounter++;	
				if (outputStreamFailCounter >= gOutputStreamFailNumber)
	            {
	                HandleOutputStreamError();
	            }
	            e1.printStackTrace();
			}
	        // After a send, a configuration read is scheduled to show what the sensor stored,
	        // unless automatic update is off or a setting file is loaded.
	        if (WithoutAutomaticallyUpdate)
	        {
	            ShowConfigurationSelected = false;
	        }
	        else
	        {
	        	if (SettingFileLoaded==false)
                {
	                ShowConfigurationSelected = true;
	                countDownForSync = 2;	                
                }
	        }
	        
	
	        // A longer 1500 ms delay than regular polling gives the sensor time to apply the write
	        // before it is read back.
	        TimerToDo(1500, 2);
        }
	}
	
	private JTextField getJTextAlarmHyst() {
		if (jTextAlarmHyst == null) {
			jTextAlarmHyst = new JTextField();
			jTextAlarmHyst.setBounds(new Rectangle(25, 253, 60, 25));
			jTextAlarmHyst
					.setText("30");
			jTextAlarmHyst.getDocument().addDocumentListener(new DocumentListener() {      
                public void changedUpdate(DocumentEvent e) {
                	ValidateVariable();
                	jalarmHystCheckBox.setSelected(true);
            		alarmHystSelected=jalarmHystCheckBox.isSelected();
            		SettingFileLoaded=false;
            		SettingFileName.setText("-----------------------");
                }
                public void removeUpdate(DocumentEvent e) {
                	ValidateVariable();
                	jalarmHystCheckBox.setSelected(true);
            		alarmHystSelected=jalarmHystCheckBox.isSelected();
            		SettingFileLoaded=false;
            		SettingFileName.setText("-----------------------");
                }
                public void insertUpdate(DocumentEvent e) {
                	ValidateVariable();
                	jalarmHystCheckBox.setSelected(true);
            		alarmHystSelected=jalarmHystCheckBox.isSelected();
            		SettingFileLoaded=false;
            		SettingFileName.setText("-----------------------");
                }
            });
		}
		return jTextAlarmHyst;
	}


}
