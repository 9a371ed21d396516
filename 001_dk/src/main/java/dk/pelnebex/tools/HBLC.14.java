package dk.pelnebex.tools;

import ValdeZa.ValdeZa_2;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBLC extends HBToolBase
{
	
	
	int RequestCommand;




	private JTextField jTextPanePBand;
	private JTextField jTextPaneAlarmHysterese;
	private JTextField jTextPaneAlarmDelay;
	private JTextField jTextPaneAlarmSetting;
	private JCheckBox jSettingRequiredLevelCheckBox;
	private JToggleButton SimulateRunInbutton;

	boolean SettingFileLoaded;


	private   JLabel SoftwareVersion;



	boolean SettingRequiredLevelSelected;
	boolean PBandSelected;
	boolean IFactorSelected;
	boolean ShowConfigurationSelected;
	int countDownForSync;
	boolean AlarmSettingsSelected;
	boolean AlarmDelaySeleceted;
	boolean SelectedCalibrationFunction;
	boolean CalibrationFunctionSelected;
	boolean AlarmHystereseSelected;
	boolean SimulateRunIn;

	int SimulateRunInActive;

	private JCheckBox jAlarmHystereseCheckBox;
	private JCheckBox jAlarmDelayCheckBox;
	private JCheckBox jPBandCheckBox;
	private JCheckBox jAlarmSettingCheckBox;
	private JComboBox<String> jComboBoxCalibrationFunction;
	private JCheckBox jCalibrationFunctionCheckBox;

	Byte[] serialMsg;
	Byte[] serialGetConfMsg;
	int payloadlength;
	int Configpayloadlength;
	Timer timer0, timer1, timer2, timer3, timer4, timer5, timer6, timer7, timer8, timer9, timer10;

	int GlobalSoftwareVersionNumber;
	int gOutputStreamFailNumber;
	int NotForThisSensorCounter;


	private JCheckBox jIFactorCheckBox;
	private int GlobalPcbVersion;
	private JLabel UpdateSucces;
	private JLabel UpdateSucces2;
	private JButton btnShowCurrentConf;
	private JLabel SettingFileName;
	private JButton btnShowCurrentConf2;
	private JLabel lblHansenReadText;




	
	@Override
	protected void ThisIsNewHWWeAreTalkingTo(boolean NewHW, int sensorID) 
	{
		String titleString = "HBLC/HBLT Tool - Level sensor";
		
		if(Graphics.HansenGraphics_en)
			titleString = "WLT Tool - Level sensor";
		
		 
		 // Version and sensor ID are appended only once a nonzero software version has been
		 // received; 0 means no version is known yet.
		 if(GlobalSoftwareVersionNumber != 0)
		 {
			 // The sensor ID is shown in hex; for example, 0x1A3 is displayed as "0x1a3" because
			 // Integer.toHexString uses lowercase letters.
			 titleString = titleString+ " - Sensor SW: RF " + GlobalPcbVersion + "-" + GlobalSoftwareVersionNumber + " - 0x" + Integer.toHexString(connectedSensorID);
		 }	
			setTitle(titleString);
			if(NewHW)
			{

				UpdateSucces.setText("Read configuration is successful");
				UpdateSucces.setForeground(Color.GREEN.darker());
				UpdateSucces2.setText("Read configuration is successful");
				UpdateSucces2.setForeground(Color.GREEN.darker());
				lblHansenReadText.setText("Read configuration is successful");
				lblHansenReadText.setForeground(Color.GREEN.darker());
				btnShowCurrentConf.setVisible(true);
				btnShowCurrentConf2.setVisible(true);
				// A successful read resets the counter of replies that were not for this sensor.
				NotForThisSensorCounter = 0;
			}
			else 
			{
			  // On hardware without read-configuration support, the pending request is set to
			  // command 0x21 and the run-in simulation and I-factor selection are cleared so no
			  // stale selection is sent.
			  RequestCommand = 0x21;
				UpdateSucces.setText("Read configuration not available");
				UpdateSucces2.setText("Read configuration not available");
				lblHansenReadText.setText("Read configuration not available");

			  SoftwareVersion.setText("Sensor SW version: -.-.-");
				UpdateSucces.setForeground(Color.RED);
				UpdateSucces2.setForeground(Color.RED);
				lblHansenReadText.setForeground(Color.RED);
				btnShowCurrentConf.setVisible(false);
				btnShowCurrentConf2.setVisible(false);
				SimulateRunInbutton.setText("Simulate Enable Run In");
				SimulateRunInbutton.setSelected(false);
				
				SimulateRunIn = false;
				SimulateRunInActive = 0;
				
			  jIFactorCheckBox.setSelected(false);
			  IFactorSelected = jIFactorCheckBox.isSelected();
			  
				// Same rule as after a send: configuration is shown only when automatic update is
				// enabled and no setting file is loaded.
				if(WithoutAutomaticallyUpdate)
				{
					ShowConfigurationSelected = false;	
				}
				else if(!SettingFileLoaded)

				{
					ShowConfigurationSelected = true;
					countDownForSync = 2;
				}

			}
		

		
	}
	/**
	 * Every timer slot 0 to 10 is started with a 10000 ms delay; StopAllTimers cancels the same
	 * eleven fields, so each timerN must already exist before it is called.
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

	}
	@Override
	protected void StopAllTimers()
	{
		//For stopping the timers use the 'cancel()' method. 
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
	 * Cancels slots 2 and 3, so both the configuration poll and slot 3 stop together.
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
	private void SendGetConfiguration() 
	{
		if (serialPortHandler != null) 
		{
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			
			try 
			{
				// Writes the header/framing bytes plus Configpayloadlength payload bytes;
				// serialGetConfMsg must hold at least Configpayloadlength+6 entries or the loop
				// throws ArrayIndexOutOfBoundsException. Each Byte is auto-unboxed and written as
				// one byte, so a null entry throws NullPointerException.
				for (int count = 0; count < Configpayloadlength+6; count++) 
				{
					
					outStream.write(serialGetConfMsg[count]);

				}
					// The no-reply timer is only armed after every byte went out; on IOException
					// no reply is awaited and only the fail counter advances.
					StartNoReplyTimer();
					outputStreamFailCounter = 0;
					resetUartStateMachine();
			} 
			catch (IOException e1) 
			{
				outputStreamFailCounter++;
				// A single failed write is tolerated; only gOutputStreamFailNumber consecutive
				// failures, counted since the last successful write reset the counter to zero,
				// escalate to HandleOutputStreamError.
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}
				e1.printStackTrace();
             	
			}
			// Rearmed whether or not the write succeeded, so a failed write is retried on the next
			// 500 ms configuration tick instead of stopping the polling.
			StartConfigurationTimer();
		}
	}
	private void SendTheMessage()
	 {	
		 

		if (serialPortHandler != null) 
		{
			
			
			OutputStream outStream = serialPortHandler.getSerialOutputStream();
			try 
			{
				// Same framing as the configuration request: payloadlength payload bytes plus 6
				// more, so serialMsg needs at least payloadlength+6 entries.
				for (int count = 0; count < payloadlength+6; count++) 
				{
					
					outStream.write(serialMsg[count]);

				}
					outputStreamFailCounter = 0;
					resetUartStateMachine();
			} 
			catch (IOException e1) 
			{
				outputStreamFailCounter++;
				if(outputStreamFailCounter >= gOutputStreamFailNumber)
				{
					HandleOutputStreamError();
				}
				e1.printStackTrace();
			}
			// After a send, a configuration read-back is scheduled unless automatic update is off
			// or a setting file is loaded; countDownForSync starts at 2 before the read is shown.
			if(WithoutAutomaticallyUpdate)
			{
				ShowConfigurationSelected = false;	
			}
			else if(!SettingFileLoaded)
			{
				ShowConfigurationSelected = true;
				countDownForSync = 2;
			}
			
			// Timer slot 2 is rearmed with a 15000 ms delay here, which is much longer than the
			// 500 ms used by StartConfigurationTimer, giving the sensor time to apply the settings
			// before the next configuration poll.
			TimerToDo(15000,2);
		}  

	}
	private JTextField getJTextPanePBand() 
	{
		if (jTextPanePBand == null) 
		{
			jTextPanePBand = new JTextField();
			jTextPanePBand.addKeyListener(new KeyAdapter() {

				public void keyReleased(KeyEvent e) 
				{
					// The P band is accepted only in the range 5.0 to 200.0; the check runs on
					// every key release and is tied to jPBandCheckBox.
					ValdeZa_2.checkTextbox(jTextPanePBand, 5.0F, 200.0F,0,jPBandCheckBox);
		
				}
	
				});
			jTextPanePBand.setBounds(25, 252, 104, 25);
			jTextPanePBand.setText("30");
			jTextPanePBand.setToolTipText("P band in the controller. A small number will make the controller faster and more aggressive whereas a high number will make the system slower. 10 is a good starting point and typical values is in the range from 5 to 20.");
		}
		return jTextPanePBand;
	}


	private JTextField getjTextPaneAlarmHysterese() 
	{
		if (jTextPaneAlarmHysterese == null) 
		{
			jTextPaneAlarmHysterese = new JTextField();
			jTextPaneAlarmHysterese.setBounds(new Rectangle(23, 99, 104, 25));
			jTextPaneAlarmHysterese.setText("10");
			jTextPaneAlarmHysterese.setToolTipText("<html> Here you can change the hysteresis for the alarm. 10 %  <br> is normally fine. Hysteresis indicates the deviation   <br> required before the alarm is deactivated, and a  <br> following activation of the alarm.  </html>");
			// Any edit, including a programmatic setText, marks the hysteresis as selected for
			// sending and drops the loaded setting file. This means that filling the field from a
			// file will also clear SettingFileLoaded.
			jTextPaneAlarmHysterese.getDocument().addDocumentListener(new DocumentListener() 
			{
				  public void changedUpdate(DocumentEvent e) 
				  {	
						ValidateVariable();
						jAlarmHystereseCheckBox.setSelected(true);
						AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
						
				  }
				  public void removeUpdate(DocumentEvent e) 
				  {
							ValidateVariable();
							jAlarmHystereseCheckBox.setSelected(true);
							AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");

				  }
				  public void insertUpdate(DocumentEvent e) 
				  {
							ValidateVariable();
							jAlarmHystereseCheckBox.setSelected(true);
							AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
							SettingFileLoaded = false;
							SettingFileName.setText("-----------------------");

				  }

		
			});
		}
		return jTextPaneAlarmHysterese;
	}
	private JTextField getjTextPaneAlarmDelay() 
	{
		if (jTextPaneAlarmDelay == null) 
		{
			jTextPaneAlarmDelay = new JTextField();
			jTextPaneAlarmDelay.setBounds(190, 352, 104, 25);
			jTextPaneAlarmDelay.setText("10");
			jTextPaneAlarmDelay.setToolTipText("<html> Here you can input a delay  <br> to reduce false alarms in turbulent systems.  <br> More settings under advanced settings</html>");
			// Same rule as the hysteresis field: editing the delay selects it for sending and
			// invalidates the loaded setting file.
			jTextPaneAlarmDelay.getDocument().addDocumentListener(new DocumentListener() 
			{
				  public void changedUpdate(DocumentEvent e) 
				  {	
						ValidateVariable();
						jAlarmDelayCheckBox.setSelected(true);
						AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");

				  }
				  public void removeUpdate(DocumentEvent e) 
				  {
						ValidateVariable();
						jAlarmDelayCheckBox.setSelected(true);
						AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
						
				  }
				  public void insertUpdate(DocumentEvent e) 
				  {
						ValidateVariable();
						jAlarmDelayCheckBox.setSelected(true);
						AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");

				  }
		
			});
		}
		return jTextPaneAlarmDelay;
	}

	
	private void ShowMessage(String message)
	{
		// The dialog is posted to the event dispatch thread so this method can be called from
		// timer or serial threads without touching Swing directly.
		EventQueue.invokeLater(new Runnable() {
			public void run() 
			{
				JOptionPane.showMessageDialog(null, message, "alert", JOptionPane.ERROR_MESSAGE);
			}
		});	
	}

	
	private JTextField getJTextPaneAlarmSetting() 
	{
		if (jTextPaneAlarmSetting == null) 
		{
			jTextPaneAlarmSetting = new JTextField();
			jTextPaneAlarmSetting.setBounds(190, 302, 104, 25);
			jTextPaneAlarmSetting.setText("80");
			jTextPaneAlarmSetting.setToolTipText("<html> You can establish alarms in the PLC  <br> based on the analog output or you  <br> can use the build in function available <br> for sensors without direct valve control.  <br> These sensors can provide an alarm on pin 3.  <br> Here you set the trigger point.  <br> More settings under advanced settings.  </html>");
			// Same rule for the alarm trigger point: any edit selects it for sending and
			// invalidates the loaded setting file.
			jTextPaneAlarmSetting.getDocument().addDocumentListener(new DocumentListener() 
			{

				  public void changedUpdate(DocumentEvent e) 
				  {	
						ValidateVariable();
						jAlarmSettingCheckBox.setSelected(true);
						AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");

				  }
				  public void removeUpdate(DocumentEvent e) 
				  {
						ValidateVariable();
						jAlarmSettingCheckBox.setSelected(true);
						AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
						
				  }
				  public void insertUpdate(DocumentEvent e) 
				  {
						ValidateVariable();
						jAlarmSettingCheckBox.setSelected(true);
						AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");

				  }
				
	
			});
		}
		return jTextPaneAlarmSetting;
	}

	private JCheckBox getJSettingRequiredLevelCheckBox() 
	{
		if (jSettingRequiredLevelCheckBox == null) 
		{
			jSettingRequiredLevelCheckBox = new JCheckBox();
			jSettingRequiredLevelCheckBox.setBounds(135, 204, 20, 20);
			jSettingRequiredLevelCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) 
				{
					SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
				}
			});
		}
		return jSettingRequiredLevelCheckBox;
	}

	private JCheckBox getjAlarmHystereseCheckBox() 
	{
		if (jAlarmHystereseCheckBox == null) 
		{
			jAlarmHystereseCheckBox = new JCheckBox();
			jAlarmHystereseCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
			jAlarmHystereseCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) 
				{
					AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
				}
			});
		}
		return jAlarmHystereseCheckBox;
	}
	private JCheckBox getjAlarmDelayCheckBox() 
	{
		if (jAlarmDelayCheckBox == null) 
		{
			jAlarmDelayCheckBox = new JCheckBox();
			jAlarmDelayCheckBox.setBounds(300, 354, 20, 20);
			jAlarmDelayCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) 
				{
					AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
				}
			});
		}
		return jAlarmDelayCheckBox;
	}
	private JCheckBox getjPBandCheckBox() 
	{
		if (jPBandCheckBox == null) 
		{
			jPBandCheckBox = new JCheckBox();
			jPBandCheckBox.setBounds(135, 254, 20, 20);
			jPBandCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) 
				{
					PBandSelected = jPBandCheckBox.isSelected();
				}
			});
		}
		return jPBandCheckBox;
	}
	
	private JCheckBox getjAlarmSettingCheckBox() 
	{
		if (jAlarmSettingCheckBox == null) 
		{
			jAlarmSettingCheckBox = new JCheckBox();
			jAlarmSettingCheckBox.setBounds(300, 304, 20, 20);
			jAlarmSettingCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) 
				{
					AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
				}
			});
		}
		return jAlarmSettingCheckBox;
	}
	private JComboBox<String> getJComboBoxCalibrationFunction() 
	{
		if (jComboBoxCalibrationFunction == null) 
		{
			jComboBoxCalibrationFunction = new JComboBox<String>();
			// Disabled by default together with its checkbox, so this value can only change once
			// both are enabled.
			jComboBoxCalibrationFunction.setEnabled(false);
			jComboBoxCalibrationFunction.setBounds(190, 252, 104, 25);
			jComboBoxCalibrationFunction.addItem("ON");
			jComboBoxCalibrationFunction.addItem("OFF");
			// Index 1 is "OFF", which matches the default value false of
			// SelectedCalibrationFunction.
			jComboBoxCalibrationFunction.setSelectedIndex(1);
			jComboBoxCalibrationFunction.setToolTipText("<html> Zero & span. When OFF is selected  <br> the “R” button can’t be used . If you   <br> like to use the  “R” button for  <br> calibration you should select ON  <br> otherwise select OFF </html>");
			jComboBoxCalibrationFunction.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
			    	  int IsItemSelected =  jComboBoxCalibrationFunction.getSelectedIndex();
			    	  // getSelectedIndex returns -1 when nothing is selected; in that case no
			    	  // state changes.
			    	  if( IsItemSelected >= 0)
			    	  {
			    		  String calFunc = jComboBoxCalibrationFunction.getItemAt(jComboBoxCalibrationFunction.getSelectedIndex()).toString();
			    		  // Any other text leaves SelectedCalibrationFunction unchanged but still
			    		  // marks the function as selected for sending.
			    		  if(calFunc.compareTo("OFF") == 0)
			    		  {
				    		  SelectedCalibrationFunction = false;
			    		  }
			    		  else if(calFunc.compareTo("ON") == 0)
			    		  {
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
	private JCheckBox getJCalibrationFunctionCheckBox() 
	{
		if (jCalibrationFunctionCheckBox == null) 
		{
			jCalibrationFunctionCheckBox = new JCheckBox();
			jCalibrationFunctionCheckBox.setEnabled(false);
			jCalibrationFunctionCheckBox.setBounds(300, 252, 20, 20);
			jCalibrationFunctionCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) 
				{
					CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();
				}
			});
		}
		return jCalibrationFunctionCheckBox;
	}

}
