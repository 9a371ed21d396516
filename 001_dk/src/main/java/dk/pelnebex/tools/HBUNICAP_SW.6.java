package dk.pelnebex.tools;

import ValdeZa.ValdeZa_2;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

@SuppressWarnings("serial")
public class HBUNICAP_SW extends HBToolBase {

	private JTextPane BootloadtextPane;
	
	private JPanel jPanel9;
	private JButton jButton3;
	
	private JLabel PackageSend;
	private JLabel jLabelPicture1;
	private Color color;
	
	private JButton OffsetCalbutton;
	boolean offsetCalibrateFunctionSelected;
	

	private JCheckBox chckBxFilterTime;
	private JCheckBox chckBxHysteresis;
	private JCheckBox chckBxTrigger;
	private JCheckBox chckBxOutput;
	
	private JTextField textFieldMaxCalibrationHbor;
	private JLabel lblTriggerHbor;
	private JTextField textFieldTriggerHbor;
	private JCheckBox chckBxTriggerHbor;
	private JLabel lblHysteresisHbor;
	private JTextField textFieldHysteresisHbor;
	private JCheckBox chckBxHysteresisHbor;
	private JCheckBox chckBxHighLimit;
	private JCheckBox chckBxSensorType;
	private JLabel lblMaxCalibrationHbor;

	boolean ShowConfigurationSelected;
	int countDownForSync;
	boolean SettingFileLoaded;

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
	
	Byte[] serialMsg;
	Byte[] serialGetConfMsg;
	
	int payloadlength;
	int Configpayloadlength;
	
	int outputStreamFailCounter;
	int gOutputStreamFailNumber;
	
	void hborShowOrHide(boolean trueOrFalse, int mode) {
        lblTriggerHbor.setVisible(trueOrFalse);
        textFieldTriggerHbor.setVisible(trueOrFalse);
        chckBxTriggerHbor.setVisible(trueOrFalse);
        lblHysteresisHbor.setVisible(trueOrFalse);
        textFieldHysteresisHbor.setVisible(trueOrFalse);
        chckBxHysteresisHbor.setVisible(trueOrFalse);
        // Mode 0 hides the max-calibration button, field and label even when showing, while
        // trigger and hysteresis controls still follow trueOrFalse.
        if (mode == 0) trueOrFalse = false;
        btnSetMaxHbor.setVisible(trueOrFalse);
        textFieldMaxCalibrationHbor.setVisible(trueOrFalse);
        lblMaxCalibrationHbor.setVisible(trueOrFalse);
	}
	
	private JButton getOffsetCalbutton() {
		if(OffsetCalbutton == null) {
			OffsetCalbutton = new JButton();
			OffsetCalbutton.setBounds(832, 453, 155, 23);
			OffsetCalbutton.setText("Set offset cal.");
			OffsetCalbutton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {  

					// The flag is set before the timers are touched, so whatever task timer 5 runs
					// after 800 ms sees the offset-calibration request.
					offsetCalibrateFunctionSelected = true;
					
					// Configuration polling and the no-reply timer are stopped first so a pending
					// poll or timeout cannot interleave with the send started by timer 5.
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					// Timers 5 and 6 are cancelled before TimerToDo(800,5) re-arms timer 5, so at
					// most one pending send is left.
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800,5);
				}
			});
		}
		return OffsetCalbutton;
	}


	private JLabel UpdateSucces;
	private JButton btnShowSensorSettings;


	// ################
	// #TabbedPane 9: #
	// ##################################################
	
	private JPanel getJPanel9() {
		if (jPanel9 == null) {
			
			PackageSend= new JLabel();  
			PackageSend.setBounds(new Rectangle(16, 148, 357, 16));  
			PackageSend.setText("Bootloading: --- of ---  Bytes send: ---  Retries: ---");

			
			
			jLabelPicture1 = new JLabel(Graphics.PelneBexImage);
			jLabelPicture1.setBounds(new Rectangle(544, 14, 242, 58));
			jLabelPicture1.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mousePressed(java.awt.event.MouseEvent evt) {									
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI("http://www.vendor.example/en/");
						try {
							desktop.browse(uri);
						} catch (IOException e) {
							e.printStackTrace();
						}
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}	
				}			
			});

		
			jPanel9 = new JPanel();
			jPanel9.setLayout(null);
			jPanel9.add(jLabelPicture1, null);
			jPanel9.add(getJOpenFileButton(), null);
			jPanel9.add(getJUpgradeSoftware(), null);
			
			jPanel9.add(PackageSend, null);
			
			JScrollPane ScrollPaneVar = new JScrollPane();
			ScrollPaneVar.setBounds(16, 176, 414, 364);
			jPanel9.add(ScrollPaneVar);
			
			BootloadtextPane = new JTextPane();
			ScrollPaneVar.setViewportView(BootloadtextPane);
			BootloadtextPane.setEditable(false);
		}
		return jPanel9;
	}	
	
	private void SendStartBootload() {
		
		int count, i;
		int checksum;
		
		boolean optionFail = false;
		
		serialMsg[0] = 0x02;  // STX
		serialMsg[1] = (byte) 0xC0;
		serialMsg[2] = (byte) 0x80;
		i = 3;
		checksum = 0;
		
		payloadlength = 0;
		if (!optionFail) {
			// Pre-increment makes the first payload byte land at index 4, leaving index 3 free for
			// the length written below.
			serialMsg[++i] = (byte) 0x60;
			payloadlength++;
			
			if (!optionFail) {
				// Length goes in only after the payload is built, because the checksum loop bound
				// and the send length (payloadlength+6) both depend on it.
				serialMsg[3] = (byte) payloadlength;
				
				// calculate checksum
				for (count = 0; count <= (payloadlength+2); count++) {
					// Byte is signed, so values 0x80..0xFF arrive negative; adding 256 restores
					// 0..255 before inverting. Example: (byte)0xC0 is -64, 256-64 = 192, 192 ^
					// 0xFFFF = 0xFF3F.
					if (serialMsg[(count+1)] < 0) {
						int temp = 256 + serialMsg[count+1];
						checksum += temp ^ 0xFFFF;
					}
					else {
						checksum += (serialMsg[(count+1)] ^ 0xFFFF);
					}
					checksum &= 0xFFFF;
				}

				// Checksum is appended low byte first, then high byte, directly after the payload.
				serialMsg[++i] = (byte) checksum;  // checksum
				serialMsg[++i] = (byte) (checksum >> 8);  // checksum
				
				// now send it to the COM port			
				if (serialPortHandler != null) {						
					// Timer 9 is armed before the single lead byte is written, so it runs even
					// when the write throws.
					TimerToDo(40, 9);
					
					Byte dummyByte;
					dummyByte = 0x02;
						
					OutputStream outStream = serialPortHandler.getSerialOutputStream();		
					try {   
						int dummyloop;    
						// Only one byte (the STX value) is written here, not the whole framed
						// message in serialMsg.
						for (dummyloop=0; dummyloop < 1; dummyloop++)
							{
							outStream.write(dummyByte);
							}
						outputStreamFailCounter = 0;
						}
					catch (IOException e1)	{
						outputStreamFailCounter++;
						// A single IOException only counts; HandleOutputStreamError runs once
						// gOutputStreamFailNumber consecutive failures are reached. Any successful
						// write resets the count to 0.
						if (outputStreamFailCounter >= gOutputStreamFailNumber) {
							HandleOutputStreamError();
						}
						e1.printStackTrace();
					}

				}				
	
			}              
		}
		else {
			StartConfigurationTimer();
		}
	}
	
	// Send button
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					SendButtonPressed();					
				}
			});
		}

		return jButton3;
	}
	
	void SendButtonPressed() {
		
		if (serialPortHandler != null) {
			// The send proceeds only if at least one setting checkbox is ticked; adding a new
			// setting checkbox needs a matching term here or it cannot trigger a send on its own.
			if (	
					(!chckBxFilterTime.isSelected()  && !chckBxHysteresis.isSelected() && !chckBxHysteresisHbor.isSelected())  && (!chckBxOutput.isSelected())  &&
					(!chckBxTrigger.isSelected()  && !chckBxTriggerHbor.isSelected()) && (!chckBxHighLimit.isSelected() && !chckBxSensorType.isSelected()) &&
					(!chckbxEditCalibration.isSelected() && !chckBxMode.isSelected() && !chckBxHallSensor.isSelected()) &&
					(!chckBxHeaterSetPoint.isSelected() && !chckBxHighLimitSetPoint.isSelected() && !chckBxHighLimitHysteresis.isSelected()) &&
					(!chckBxTemperatureOffset.isSelected()  && !chckBxCapacitiveOffset.isSelected()  && !chckBxLedIndication.isSelected()) && 
					(!chckBxCompensationTempMin.isSelected() && !chckBxCompensationTempMax.isSelected() && !chckBxCompMin.isSelected() &&
					!chckBxCompMax.isSelected() && !chckBxCapacitanceMin.isSelected())
				)
			{
				JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);	  
			}
			
			else {
				
				StopGetConfigurationsTimer();
				StopNoReplyTimer();
				timer5.cancel();
				timer6.cancel();
				TimerToDo(800,5);
			}
		}
		else {
			JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
		}
			
		
	}
	
	private void ValidateVariable() {
		boolean NoComma = false;
		boolean NoDot = false;
		String tempString = null;
		boolean charactorFound = false;
		
        // Filter time			
		tempString = textFieldFilterTime.getText();
	    // Despite the names, NoComma and NoDot are true when the text contains a comma or dot.
	    NoComma = tempString.contains(",");
	    NoDot = tempString.contains(".");		    
	    
		charactorFound = false;
		// Any non-digit, including a leading minus sign, marks the text invalid, so negative
		// values never reach parseInt.
		for (int i = 0; i < tempString.length(); i++) {
			if (Character.isDigit(tempString.charAt(i)) == false) {
				charactorFound = true;
			}
		}
		// Empty text is neither accepted nor flagged: the colour and the fade-out flag are left as
		// they were.
		if (tempString.isEmpty() == false) {
			// Text longer than 5 characters is skipped entirely; five digits at most keeps
			// parseInt well inside int range.
			if (tempString.length() <= 5) {
				if ((NoComma == false) && (NoDot == false) && (charactorFound == false)) {
					int filterConstant = Integer.parseInt(tempString, 10);
					if ((filterConstant >=0) && (filterConstant <= 200)) {
						textFieldFilterTime.setForeground(Color.BLACK);
						FadeoutSendButtonFilterConstant = false;
					}
					else {
						// The flag guards the dialog so the error shows once per invalid episode
						// rather than on every validation pass; it is cleared only when a valid
						// value is entered.
						if (FadeoutSendButtonFilterConstant == false) {
							FadeoutSendButtonFilterConstant = true;
							textFieldFilterTime.setForeground(Color.RED);
							jButton3.setEnabled(false);
							ShowMessage("The Filter function constant must be between 0 to 200 seconds");
						}
					}
				}
				else {
					if (FadeoutSendButtonFilterConstant == false) {
						FadeoutSendButtonFilterConstant = true;
						jButton3.setEnabled(false);
						textFieldFilterTime.setForeground(Color.RED);
						ShowMessage("The value must be a integer");
					}
				}				
			}			
		}
		
		// Must be last!!
		if ((FadeoutSendButtonTemperatureMaximumAlarmDegrees == false) && (FadeoutSendButtonTemperatureMinimumAlarmDegrees == false) && (FadeoutSendButtonSettingRequiredLevel == false) &&
			(FadeoutSendButtonPBand == false) && (FadeoutSendButtonMinimumValveOpen == false) && (FadeoutSendButtonFilterConstant == false) &&
			(FadeoutSendButtonMaximumValveOpen == false) && (FadeoutSendButtonValveFunctionValue == false) && (FadeoutSendButtonValveCloseFunctionValue == false) &&
			(FadeoutSendButtonRampFunctionValue == false)) {
			jButton3.setEnabled(true);
		}
				

		
	}	
	
	private void ShowMessage(String message) {
		// The dialog is queued on the event thread instead of shown directly, so validation
		// returns without blocking on a modal dialog.
		EventQueue.invokeLater(new Runnable()  
		{  
			public void run()  
			{ 
				JOptionPane.showMessageDialog(null, message, "alert", JOptionPane.ERROR_MESSAGE);	  
			} 
		});	
	}
	
	
	
	int NotForThisSensorCounter;	
	

	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID) {
		
		if (NewHW) {
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			btnShowSensorSettings.setEnabled(true);
			NotForThisSensorCounter = 0;
		}
		else {
			UpdateSucces.setText("Read configuration not available");
			UpdateSucces.setForeground(Color.RED);
			btnShowSensorSettings.setEnabled(false);
			
			// With automatic update off, the configuration view is never requested here.
			if (WithoutAutomaticallyUpdate) {
				ShowConfigurationSelected = false;
			}
			else
			{
				// An automatic configuration read-back is scheduled only when no setting file is
				// loaded; countDownForSync starts at 2.
				if (!SettingFileLoaded)	{
					ShowConfigurationSelected = true;
					countDownForSync = 2;
				}
			}
		}
			
	}
	
	
	/**
	 * Every timer gets a 10 s first delay, so no task fires immediately at start-up.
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
	
		
	
	/**
	 * Configuration polling uses both timer 2 and timer 3, so stopping it cancels both.
	 */
	protected void StopGetConfigurationsTimer() {
		timer2.cancel();
		timer3.cancel();
	}
		
	protected void StartConfigurationTimer() {
		
		TimerToDo(500, 2);
	}
	
	protected void StartNoReplyTimer() {
		
		TimerToDo(750, 4);
	}
	
	protected void StopNoReplyTimer() {
		
		timer4.cancel();
	}

	private void SendGetConfiguration() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();	
			try {   
					int dummyloop;    
					// A message is sent as payload plus 6 framing bytes: STX, two command bytes,
					// length and a two-byte checksum. Configpayloadlength must match what is
					// stored in serialGetConfMsg.
					for (dummyloop=0; dummyloop < (Configpayloadlength+6); dummyloop++)
						outStream.write(serialGetConfMsg[dummyloop]);
				// The no-reply timer starts only after a complete successful write; on an
				// IOException it is not started.
				StartNoReplyTimer();
				outputStreamFailCounter = 0;
				
				resetUartStateMachine();
			}
			catch (IOException e1)	{
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			// wait for the sensor to answer
			StartConfigurationTimer();   
		}
	}	
	
	private void SendTheMessage() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try {   
					int dummyloop;    
					// Sends exactly payloadlength+6 bytes of serialMsg; payloadlength must already
					// reflect the last built message.
					for (dummyloop=0; dummyloop < (payloadlength+6); dummyloop++)
						outStream.write(serialMsg[dummyloop]);
					outputStreamFailCounter = 0;
					resetUartStateMachine();
			}
			catch (IOException e1)	{
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}    
			
			
			
			// Same read-back rule as in ThisIsNewHWWeAreTalkingTo: skip it when automatic update
			// is off, otherwise only without a loaded setting file.
			if (WithoutAutomaticallyUpdate) {
				ShowConfigurationSelected = false;
			}
			else
			{
				if (!SettingFileLoaded)	{
					ShowConfigurationSelected = true;
					countDownForSync = 2;
				}
			}
			
			
			
			// Configuration polling resumes after 1500 ms rather than the usual 500, giving the
			// sensor time to apply the sent settings.
			TimerToDo(1500, 2);
		}
	}
	
	/**
	 * Unlike SendTheMessage, this neither schedules a configuration read-back nor restarts
	 * polling.
	 */
	private void SendTheBootloadMessage() {
		if (serialPortHandler != null) {
			OutputStream outStream = serialPortHandler.getSerialOutputStream();	
			try {   
					int dummyloop;    
					for (dummyloop=0; dummyloop < (payloadlength+6); dummyloop++)
						outStream.write(serialMsg[dummyloop]);
					outputStreamFailCounter = 0;
					
					resetUartStateMachine();
			}
			catch (IOException e1)	{
				outputStreamFailCounter++;
				if (outputStreamFailCounter >= gOutputStreamFailNumber) {
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}    
		}
	}	
	
	
	
    private JTextField textFieldFilterTime;                                     
    
    private JTextField getTextFieldFilterTime() {
        if(textFieldFilterTime == null){
        	textFieldFilterTime = new JTextField();
        	textFieldFilterTime.addKeyListener(new KeyAdapter() {
        		public void keyReleased(KeyEvent event) {
        			// The key check uses a 0 to 200 range, the same range ValidateVariable
        			// enforces for the filter time.
        			ValdeZa_2.checkTextbox(textFieldFilterTime, 0.0F, 200.0F, 0, chckBxFilterTime);
        		}
        	});
        	textFieldFilterTime.setBounds(new Rectangle(25, 152, 120, 25));
        	textFieldFilterTime.setText("20");
        	textFieldFilterTime.setToolTipText("<html> The filter time averages the  <br> output over a period and reduce  <br> fluctuations in the controller.  <br> It should typically be in the range  <br> of 10 to 20 sec </html>");
        }
        return textFieldFilterTime;
    }
    
    private JCheckBox getChckBxFilterTime() {
        if(chckBxFilterTime == null){
        	chckBxFilterTime = new JCheckBox();
        	chckBxFilterTime.setBounds(new Rectangle(151, 152, 20, 20));
        }
        return chckBxFilterTime;
    }	
	

    
    
	private JButton btnSetMaxHbor;
	private JCheckBox chckbxEditCalibration;
	private JCheckBox chckBxMode;
	private JCheckBox chckBxHallSensor;
	private JCheckBox chckBxHeaterSetPoint;
	private JCheckBox chckBxHighLimitSetPoint;
	private JCheckBox chckBxHighLimitHysteresis;
	private JCheckBox chckBxTemperatureOffset;
	private JCheckBox chckBxCapacitiveOffset;
	private JCheckBox chckBxLedIndication;
	private JCheckBox chckBxCompensationTempMax;
	private JCheckBox chckBxCompensationTempMin;
	private JCheckBox chckBxCompMax;
	private JCheckBox chckBxCompMin;
	private JCheckBox chckBxCapacitanceMin;
}
