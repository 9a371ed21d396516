package dk.pelnebex.tools;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBSR_SSR_IP extends HBToolBase
{
    private JButton jButton3 = null;
    private JTextField jTextPaneFilterFunctionConstant = null;
    private JTextField jTextPaneAlarmHysterese = null;
    private JTextField jTextPaneCOMPosValue = null;
    private JTextField jTextPaneCOMNegValue = null;
    private JTextField jTextPaneHeaterSetPoint = null;
    private JTextField SetTriggerPointValue = null;
    private JLabel AlarmHysterese = null;
    private JLabel label = null;
    private JLabel SoftwareVersion;
    private JLabel UpdateSucces;
    private JLabel SettingFileName;
    boolean SettingFileLoaded;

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
    private Color color;
    boolean AlarmHystereseSelected;
    private JCheckBox jAlarmHystereseCheckBox;
    boolean ShowConfigurationSelected;
    int countDownForSync;
    boolean CalibrationRequestIsSent;
    boolean FadeoutSendButtonCOMNegValue;
    boolean FadeoutSendButtonCOMPosValue;
    boolean FadeoutSendButtonHeaterSetPointValue;
    boolean FadeoutSendButtonAlarmHysterese;
    boolean FadeoutSendButtonTriggerSetPointPercent;
    boolean FadeoutSendButtonFilterConstant;
    int gOutputStreamFailNumber;
    int versionNumberAfter21082012Year;
    int versionNumberAfter21082012Month;
    int TriggerSetPointPercent;
    private JButton btnShowCurrentConfiguration;
    private JButton CalibrateButton;


                                     
    /**
     * Checks every input field and colours it black when valid or red when invalid. Each field has
     * a latch flag, so its error dialog is shown only once until the field becomes valid again.
     * The send button is re-enabled only when all six latches are clear. An empty field, or one
     * longer than five characters, is skipped and its latch keeps its previous state.
     */
    private void ValidateVariable() 
    {
    	//-------------------------------------------------------------------------------------------------
    	// COM positive value
    	boolean NoComma=false;
    	boolean NoDot=false;
    	String tempString=null;
    	boolean charactorFound=false;
    	tempString=jTextPaneCOMPosValue.getText();
    	NoComma=tempString.contains(",");
    	NoDot=tempString.contains(".");
    	charactorFound=false;
    		// Any non-digit character, including '-' or '+', marks the text as not an integer, so
    		// negative values are reported as non-integer rather than as out of range.
    		for (int i = 0; i < tempString.length() ; i++) 
    		{
    			if (!Character.isDigit(tempString.charAt(i))) 
    			{
    				charactorFound=true;
    			}
    		}
    		if (!tempString.isEmpty())
    		{
    		// Five digits at most (99999) keeps Integer.parseInt within int range.
    		if (tempString.length()<=5)
    		{
			if(!NoComma&&!NoDot&&!charactorFound)
    		{
    			// OK
    			int COMPositiveValue=Integer.parseInt(tempString, 10);
    			if ((COMPositiveValue>=0)&&(COMPositiveValue<=25))
    			{
    				jTextPaneCOMPosValue.setForeground(color.BLACK);
    				FadeoutSendButtonCOMPosValue=false;
    			}
    			else
    			{
    				// The latch stops the dialog from reopening on every keystroke while the value
    				// stays out of range.
    				if (!FadeoutSendButtonCOMPosValue)
    				{
    					FadeoutSendButtonCOMPosValue=true;
        				jTextPaneCOMPosValue.setForeground(color.RED);
        				jButton3.setEnabled(false);
        				ShowMessage("The compensation positive value must be between 0 to 25");
    				}
    			}
    		}
    		else
    		{
    			if (!FadeoutSendButtonCOMPosValue)
    			{
    				FadeoutSendButtonCOMPosValue=true;
    				jButton3.setEnabled(false);
        			jTextPaneCOMPosValue.setForeground(color.RED);
        			ShowMessage("The value must be a integer");
    			}
    			
    		}
    		}
    		}
    		
    	//-------------------------------------------------------------------------------------------------
    	// COM negative value
    	tempString=jTextPaneCOMNegValue.getText();
    	NoComma=tempString.contains(",");
    	NoDot=tempString.contains(".");
    	charactorFound=false;
    		for (int i = 0; i < tempString.length() ; i++) 
    		{
    			if (!Character.isDigit(tempString.charAt(i))) 
    			{
    				charactorFound=true;
    			}
    		}
    		if (!tempString.isEmpty())
    		{
    			if (tempString.length()<=5)
        		{
				if(!NoComma&&!NoDot&&!charactorFound)
    		{
    			// OK
    			int COMNegativeValue=Integer.parseInt(tempString, 10);
    			if ((COMNegativeValue>=0)&&(COMNegativeValue<=25))
    			{
    				jTextPaneCOMNegValue.setForeground(color.BLACK);
    				FadeoutSendButtonCOMNegValue=false;
    			}
    			else
    			{
    				if (!FadeoutSendButtonCOMNegValue)
    				{
    					FadeoutSendButtonCOMNegValue=true;
        				jTextPaneCOMNegValue.setForeground(color.RED);
        				jButton3.setEnabled(false);
        				ShowMessage("The compensation negative value must be between 0 to 25");
    				}
    				
    			}
    		}
    		else
    		{
    			if (!FadeoutSendButtonCOMNegValue)
    			{
    				FadeoutSendButtonCOMNegValue=true;
    				jButton3.setEnabled(false);
        			jTextPaneCOMNegValue.setForeground(color.RED);
        			ShowMessage("The value must be a integer");
    			}
    		}
        		}
    		}
    	//-------------------------------------------------------------------------------------------------
    	// Heater set point
    		tempString=jTextPaneHeaterSetPoint.getText();
    		NoComma=tempString.contains(",");
    		NoDot=tempString.contains(".");
    		charactorFound=false;
    			for (int i = 0; i < tempString.length() ; i++) 
    			{
    				if (!Character.isDigit(tempString.charAt(i))) 
    				{
    					charactorFound=true;
    				}
    			}
    			if (!tempString.isEmpty())
        		{
    				if (tempString.length()<=5)
            		{    			
    					if(!NoComma&&!NoDot&&!charactorFound)
    			{
    				// OK
    				int HeaterSetPointValue=Integer.parseInt(tempString, 10);
    				if ((HeaterSetPointValue>=0)&&(HeaterSetPointValue<=100))
    				{
    					jTextPaneHeaterSetPoint.setForeground(color.BLACK);
    					FadeoutSendButtonHeaterSetPointValue=false;
    				}
    				else
    				{
    					if (!FadeoutSendButtonHeaterSetPointValue)
    					{
    						FadeoutSendButtonHeaterSetPointValue=true;
            				jTextPaneHeaterSetPoint.setForeground(color.RED);
            				jButton3.setEnabled(false);
            				ShowMessage("The heater set point value must be between 0 to 100");
    					}	
    				}
    			}
    			else
    			{
    				if (!FadeoutSendButtonHeaterSetPointValue)
    				{
    					FadeoutSendButtonHeaterSetPointValue=true;
    					jButton3.setEnabled(false);
            			jTextPaneHeaterSetPoint.setForeground(color.RED);
            			ShowMessage("The value must be a integer");
    				}
    			}
        		}
    		}
    		//-------------------------------------------------------------------------------------------------
    		// Trigger set point in percent
        	tempString=SetTriggerPointValue.getText();
        	NoComma=tempString.contains(",");
        	NoDot=tempString.contains(".");
        	charactorFound=false;
        		for (int i = 0; i < tempString.length() ; i++) 
        		{
        			if (!Character.isDigit(tempString.charAt(i))) 
        			{
        				charactorFound=true;
        			}
        		}
        		if (!tempString.isEmpty())
        		{
        			if (tempString.length()<=5)
            		{
    			if(!NoComma&&!NoDot&&!charactorFound)
        		{
        			// OK
        			TriggerSetPointPercent=Integer.parseInt(tempString, 10);
        			if ((TriggerSetPointPercent>=0)&&(TriggerSetPointPercent<=100))
        			{
        				SetTriggerPointValue.setForeground(color.BLACK);
        				FadeoutSendButtonTriggerSetPointPercent=false;
        			}
        			else
        			{
        				if (!FadeoutSendButtonTriggerSetPointPercent)
        				{
        					FadeoutSendButtonTriggerSetPointPercent=true;
        					SetTriggerPointValue.setForeground(color.RED);
        					jButton3.setEnabled(false);
        					ShowMessage("The trigger set point must be between 1 to 100");
        				}
        			}
        		}
        		else
        		{
        			if (!FadeoutSendButtonTriggerSetPointPercent)
        			{
        				FadeoutSendButtonTriggerSetPointPercent=true;
        				jButton3.setEnabled(false);
        				SetTriggerPointValue.setForeground(color.RED);
            			ShowMessage("The value must be a integer");
        			}
        		}
            		}
        		}
    	//-------------------------------------------------------------------------------------------------
    	// Alarm Hysterese for the Trigger Setpoint
    		tempString=jTextPaneAlarmHysterese.getText();
    		NoComma=tempString.contains(",");
    		NoDot=tempString.contains(".");
    		charactorFound=false;
    			for (int i = 0; i < tempString.length() ; i++) 
    			{
    				if (!Character.isDigit(tempString.charAt(i))) 
    				{
    					charactorFound=true;
    				}
    			}
    			if (!tempString.isEmpty())
        		{
    				if (tempString.length()<=5)
            		{
    			if(!NoComma&&!NoDot&&!charactorFound)
    			{
    				// OK
    				int AlarmHysterese=Integer.parseInt(tempString, 10);
    				
    				// Firmware reporting year 15 from month 9 on, or any year from 17 on, gets the
    				// stricter hysteresis rule. Example: year 16, month 3 fails both tests and
    				// falls back to the plain 0 to 100 range.
    				if (((versionNumberAfter21082012Year>=15)&&(versionNumberAfter21082012Month>=9))||(versionNumberAfter21082012Year>=17))
    				{
        				// Hysterese can be set between 0 to trigger percentage spoint - 10% in the CPU
    					if ((AlarmHysterese>=0)&&(AlarmHysterese<=100)&&(AlarmHysterese<=(TriggerSetPointPercent-10)))
    	    				{
    	    					jTextPaneAlarmHysterese.setForeground(color.BLACK);
    	    					FadeoutSendButtonAlarmHysterese=false;
    	    				}
    	    				else
    	    				{
    	    					if (!FadeoutSendButtonAlarmHysterese)
    	    					{
    	    						FadeoutSendButtonAlarmHysterese=true;
    	    						jTextPaneAlarmHysterese.setForeground(color.RED);
    	    	    				jButton3.setEnabled(false);
    	    	    				// The first message names the trigger constraint. The second
    	    	    				// covers values that are negative or above 100 while still
    	    	    				// under the trigger limit.
    	    	    				if (AlarmHysterese>(TriggerSetPointPercent-10))
    	    	    					ShowMessage("The set point hysteresis must be minimum 10% lower than 'trigger Set point percent'");
    	    	    				else
    	    	    					ShowMessage("The set point hysteresis in percent must be between 1 to 100");
    	    					}
    	    				}
        				
    				}
    				else
    				{
    					// Hysterese can be set between 0 to 100 in the CPU
    					if ((AlarmHysterese>=0)&&(AlarmHysterese<=100))
    					{
        					jTextPaneAlarmHysterese.setForeground(color.BLACK);
        					FadeoutSendButtonAlarmHysterese=false;
        				}
        				else
        				{
        					if (!FadeoutSendButtonAlarmHysterese)
        					{
        						FadeoutSendButtonAlarmHysterese=true;
        						jTextPaneAlarmHysterese.setForeground(color.RED);
        	    				jButton3.setEnabled(false);
        	    				ShowMessage("The set point hysteresis factor must be between 1 to 100");
        					}
        				}
    				}
    			}
    			else
    			{
    				if (!FadeoutSendButtonAlarmHysterese)
    				{
    					FadeoutSendButtonAlarmHysterese=true;
    					jButton3.setEnabled(false);
    					jTextPaneAlarmHysterese.setForeground(color.RED);
    					ShowMessage("The value must be a integer");
    				}
    			}
        		}
    		}
    	//-------------------------------------------------------------------------------------------------
    	// Filter function constant
    	tempString=jTextPaneFilterFunctionConstant.getText();
    	NoComma=tempString.contains(",");
    	NoDot=tempString.contains(".");
    	charactorFound=false;
    		for (int i = 0; i < tempString.length() ; i++) 
    		{
    			if (!Character.isDigit(tempString.charAt(i))) 
    			{
    				charactorFound=true;
    			}
    		}
    		if (!tempString.isEmpty())
    		{
    			if (tempString.length()<=5)
        		{
			if(!NoComma&&!NoDot&&!charactorFound)
    		{
    			// OK
    			int filterConstant=Integer.parseInt(tempString, 10);
    			if ((filterConstant>=0)&&(filterConstant<=30))
    			{
    				jTextPaneFilterFunctionConstant.setForeground(color.BLACK);
    				FadeoutSendButtonFilterConstant=false;	
    			}
    			else
    			{
    				if (!FadeoutSendButtonFilterConstant)
    				{
    					FadeoutSendButtonFilterConstant=true;
    					jTextPaneFilterFunctionConstant.setForeground(color.RED);
        				jButton3.setEnabled(false);
        				ShowMessage("The Filter function constant must be between 0 to 30 seconds");
    				}
    			}
    		}
    		else
    		{
    			if (!FadeoutSendButtonFilterConstant)
    			{
    				FadeoutSendButtonFilterConstant=true;
    				jButton3.setEnabled(false);
        			jTextPaneFilterFunctionConstant.setForeground(color.RED);
        			ShowMessage("The value must be a integer");
    			}
    		}
        		}
    		}
    		// This is the only place the send button is enabled again, and only when no field is
    		// latched as invalid.
    		if (!FadeoutSendButtonCOMNegValue&&!FadeoutSendButtonCOMPosValue&&
    				!FadeoutSendButtonHeaterSetPointValue&&!FadeoutSendButtonAlarmHysterese&&
    				!FadeoutSendButtonFilterConstant&&!FadeoutSendButtonTriggerSetPointPercent)
    		{
    			jButton3.setEnabled(true);
    		}
    }



    /**
     * The dialog is posted to the event queue so it opens after the document listener returns, not
     * while the text document is being changed.
     */
    private void ShowMessage(final String message)
    {
  	   EventQueue.invokeLater(new Runnable() 
  	   {
  		public void run() 
  		{    
  			
  		    JOptionPane.showMessageDialog(null, message,
  					"alert", JOptionPane.ERROR_MESSAGE);

  	
  		}
  	});    
    }
    
    @Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID) {
    	if (NewHW)
		{
			UpdateSucces.setText("Read configuration is successfully");
			btnShowCurrentConfiguration.setVisible(true);
			UpdateSucces.setForeground(color.GREEN.darker());
			// A failed-calibration label keeps its colour, so a new read does not hide that
			// calibration failed.
			if (CalibrateButton.getText().compareTo("Calibration fail - press to re-calibrate")!=0)
				CalibrateButton.setForeground(color.GREEN);
		}
		else
		{
			UpdateSucces.setText("Read configuration not available");
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			btnShowCurrentConfiguration.setVisible(false);
			UpdateSucces.setForeground(color.RED);
			CalibrateButton.setForeground(color.RED);
			CalibrateButton.setText("Calibrate sensor");
			// Unless automatic update is switched off, or a setting file is loaded, the screen is
			// scheduled to show the sensor configuration after a countdown of 2.
			if (WithoutAutomaticallyUpdate)
			{
				ShowConfigurationSelected=false;
			}
			else
			{
				if (!SettingFileLoaded)
				{
					ShowConfigurationSelected=true;					
					countDownForSync=2;
				}
			}
		}
		
	}
    
    
    
    /**
     * All twelve timers start with a 10000 ms delay. Timer 11 later serves as the calibration
     * status timeout.
     */
    private void StartAllTimers()
   	{ 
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
   	// Timer 11 is used for getting time out for getting calibration status
   	TimerToDo(10000, 11);
   	}

    @Override
   	protected void StopAllTimers()
   	{ 
    	
    	// Each timer must already have been created by TimerToDo, otherwise cancel on a null field
    	// throws.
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
    	timer11.cancel();
   	}
   	
   	@Override
	protected void StopGetConfigurationsTimer()
   	{ 
   	// Only the configuration polling timers (2 and 3) stop. The no-reply and calibration timers
   	// keep running.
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
   	
   	private void StartCalibrationTimer()
   	{ 
   	// Timer 11 is used for getting time out for getting calibration status
   	TimerToDo(1000, 11);
   	}

   	private void StopCalibrationTimer()
   	{
   	timer11.cancel();
   	}
   	private void SendGetConfiguration()
   	{
   		if (serialPortHandler!=null)
   		{
   		OutputStream outStream = serialPortHandler.getSerialOutputStream();
   		try 
   		{
   			// A frame is the payload plus 6 bytes of framing, written one byte at a time.
   			// serialGetConfMsg must hold at least Configpayloadlength+6 entries.
   			for (int count = 0; count < (Configpayloadlength+6); count++) {
   			outStream.write(serialGetConfMsg[count]);
   			
   			}
   			// Start the no reply timer when messages are send
   			StartNoReplyTimer();
   			// Success resets the consecutive-failure count. Only gOutputStreamFailNumber failures
   			// in a row call HandleOutputStreamError.
   			outputStreamFailCounter=0;
   			resetUartStateMachine();
   		} 
   		catch (IOException e1)
   		{
   			outputStreamFailCounter++;
   			if (outputStreamFailCounter>=gOutputStreamFailNumber)
   			HandleOutputStreamError();
   			e1.printStackTrace();
   		}
   		// Configuration polling is restarted whether or not the write succeeded.
   		StartConfigurationTimer();
   	}
   
   	}

   	private void SendTheMessage()
   	{
   		if (serialPortHandler!=null)
   		{
   		OutputStream outStream = serialPortHandler.getSerialOutputStream();
   		try 
   		{
   			// serialMsg must hold at least payloadlength+6 entries.
   			for (int count = 0; count < (payloadlength+6); count++) {
   			outStream.write(serialMsg[count]);
   			}
   			outputStreamFailCounter=0;
   			resetUartStateMachine();
   		} 
   		catch (IOException e1)
   		{
   			outputStreamFailCounter++;
   			if (outputStreamFailCounter>=gOutputStreamFailNumber)
   			HandleOutputStreamError();
   			e1.printStackTrace();
   		}
   	// After a settings message, the configuration is polled again so the screen reflects what the
   	// sensor accepted.
   	StartConfigurationTimer();
   	
	if (WithoutAutomaticallyUpdate)
	{
		ShowConfigurationSelected=false;
	}
	else
	{
		if (!SettingFileLoaded)
		{
			ShowConfigurationSelected=true;					
			countDownForSync=2;
		}
	}
	// The calibration status timeout is armed only when this message carried a calibration
	// request.
	if (CalibrationRequestIsSent)
	{
		StartCalibrationTimer();
	}
   	}
   	}
   	
   	/**
   	 * Same framing as SendTheMessage, but no polling, resync or calibration timers are started
   	 * afterwards.
   	 */
   	private void SendTheBootloadMessage()
   	{
   		if (serialPortHandler!=null)
   		{
   		OutputStream outStream = serialPortHandler.getSerialOutputStream();
   		try 
   		{
   			for (int count = 0; count < (payloadlength+6); count++) {
   			outStream.write(serialMsg[count]);
   			}
   			outputStreamFailCounter=0;
   			resetUartStateMachine();
   		} 
   		catch (IOException e1)
   		{
   			outputStreamFailCounter++;
   			if (outputStreamFailCounter>=gOutputStreamFailNumber)
   			HandleOutputStreamError();
   			e1.printStackTrace();
   		}
   	}
   	}
   	
   	
    /**
     * This method initializes jTextPaneAlarmHysterese
     * 
     * @return javax.swing.JTextField 
     */
    private JTextField getjTextPaneAlarmHysterese() {
    	if (jTextPaneAlarmHysterese == null) {
    		jTextPaneAlarmHysterese = new JTextField();
    		jTextPaneAlarmHysterese.setBounds(new Rectangle(25, 204, 60, 25));
    		// The default of 10 passes the 0 to 100 rule. Under the stricter rule it needs a
    		// trigger of at least 20.
    		jTextPaneAlarmHysterese.setText("10");
    		// Any edit, including a programmatic setText, ticks the hysteresis checkbox and marks
    		// the settings as no longer coming from a loaded file.
    		jTextPaneAlarmHysterese.getDocument().addDocumentListener(new DocumentListener() {
    			  public void changedUpdate(DocumentEvent e) {
    				  ValidateVariable();
    				  // The checkbox is ticked before AlarmHystereseSelected is read, so the flag
    				  // is always true after an edit.
    				  jAlarmHystereseCheckBox.setSelected(true);
    				  AlarmHystereseSelected=jAlarmHystereseCheckBox.isSelected();
    				  SettingFileLoaded=false;
    				  SettingFileName.setText("-----------------------");
    			  }
       			  public void removeUpdate(DocumentEvent e) {
       				ValidateVariable();
       				  jAlarmHystereseCheckBox.setSelected(true);
       				AlarmHystereseSelected=jAlarmHystereseCheckBox.isSelected();
       				SettingFileLoaded=false;
       				SettingFileName.setText("-----------------------");				  
       			  }
       			  public void insertUpdate(DocumentEvent e) {
       				  ValidateVariable();
       				  jAlarmHystereseCheckBox.setSelected(true);
       				  AlarmHystereseSelected=jAlarmHystereseCheckBox.isSelected();
       				  SettingFileLoaded=false;
       				  SettingFileName.setText("-----------------------");				  
       			  }
    			});
    	}
    	return jTextPaneAlarmHysterese;
    }

    /**
     * This method initializes jAlarmHystereseCheckBox	
     * 	
     * @return javax.swing.JCheckBox	
     */
    private JCheckBox getjAlarmHystereseCheckBox() {
    	if (jAlarmHystereseCheckBox == null) {
    		jAlarmHystereseCheckBox = new JCheckBox();
    		jAlarmHystereseCheckBox.setBounds(new Rectangle(135, 206, 20, 20));
    		jAlarmHystereseCheckBox.addActionListener(new ActionListener() {
    			public void actionPerformed(ActionEvent e) {
    				// Unticking by hand clears the flag until the next edit of the field ticks it
    				// again.
    				AlarmHystereseSelected=jAlarmHystereseCheckBox.isSelected();
    			}
    		});
    	}
    	return jAlarmHystereseCheckBox;
    }

}
