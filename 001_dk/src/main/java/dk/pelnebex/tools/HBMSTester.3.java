package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBMSTester extends HBToolBase {
	
	
	private JPanel jPanel = null;
	private JPanel commandPanel = null;
	private JTabbedPane jTabbedPane = null;
	
	private JPanel jPanel10 = null;	

	private JPanel jPanel1 = null;
	private JLabel jLabelPicture;
	private Color color;
	
	
	Timer timer5;
	
	Timer timer6;
	
	
	//UART receive state machine
	Timer timer7;
	int SensorIDInitial_c;
	int WAIT_STX;
	int RecieveMsgState;
	int payloadUartLenght;
	int dataCounter;	
	int sensorIDCount;
	int sensorID;
	

	//Calibration and measurement values
		int PublicZeroCalibration = 0;
		int PublicSPANCalibration = 0;
		int PublicMAXCalibration = 0;
		int PublicCapacitanceValue = 0;
		
		
	//Progress bars
	private JProgressBar jProgressBarProcent = null;	
	int progressProcentCount;
	
	//Text bars
	private JTextField textFieldZeroCal = null;
	private JTextField textFieldSPANCal = null;
	private JTextField textFieldActualMeas = null;
	private JLabel label_8 = null;
	private JLabel label_9 = null;
	
	
	private JButton MaxCalPercentbutton = null;
	boolean SendMaxCalPercent;
	private JTextField MaxCalPercentTextField = null;
	private JLabel CalMaxLabel = null;

	
	
	//checkbox to start the zero/span calibration
	private JButton SendZeroAndSpanCalValues = null;
	boolean SendHBDXZeroAndSpanCalibrationValues;
	private JCheckBox SendZeroSpanValueCheckBox = null;
	boolean SendZeroSpanCalSelected;
	
	//start zero calibration
	private JLabel TextEnableZeroAnd = null;
	private JButton StartZeroCal = null;
	boolean StartHBDXCalibration;
	
	//save file
	private JLabel SaveSettings = null;
	private JLabel RestoreSettings = null;
	private JLabel lblTemperature = null;
	private JLabel lblLevel = null;
	private JLabel label_6 = null;
	private JLabel label_7 = null;
	
		
		private void SetzeroCalibration(int zeroCalibration)
		{
			PublicZeroCalibration = zeroCalibration;
		}
		
		private void SetSPANCalibration(int SPANCalibration)
		{
			PublicSPANCalibration = SPANCalibration;
		}
		
		private void SetTheCapacitanceValue(int capacitanceValue)
		{
			PublicCapacitanceValue = capacitanceValue;
		}
		
		private void SetTheMAXCapacitanceValue(int MAXCalibration)
		{
			PublicMAXCalibration = MAXCalibration;
		}
		
		/**
		 * This puts the receive state machine back at its start state and clears its counters.
		 * timer7 is cancelled first so that no scheduled task runs against the half-reset fields.
		 * A cancelled java.util.Timer cannot be scheduled again, so timer7 must be replaced with a
		 * new instance before it is used again.
		 */
		private void resetUartStateMachine()
		{
		 	timer7.cancel();
	        RecieveMsgState = WAIT_STX;
	        payloadUartLenght = 0;
	        dataCounter = 0;
	        sensorIDCount = SensorIDInitial_c;
	        sensorID = 0;

		}
	
	
	
	/**
	 * This builds the outer panel lazily on the first call and returns the same instance
	 * afterwards. The getters below follow the same pattern.
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.setPreferredSize(new java.awt.Dimension(100,200));
			jPanel.add(getCommandPanel(), BorderLayout.CENTER);
			jPanel.add(getJProgressBar(), BorderLayout.SOUTH);
		}
		return jPanel;
	}
	
	
		
	private JPanel getCommandPanel() {
		if (commandPanel == null) {
			commandPanel = new JPanel();
			commandPanel.setLayout(new BorderLayout());
			commandPanel.add(getJTabbedPane(), BorderLayout.CENTER);
		}
		return commandPanel;
	}
	
	   
	   private void UpdateProgressProcentBar()
       {
			int PercentCoefficient= 0;
            
			int tempValue= 0;

			int decimal=0;

      
		//Determine how many capacitance counts are in each percentage	
        
		tempValue = PublicCapacitanceValue;
     

		// The range is checked before dividing, so equal zero and max calibration values leave the
		// bar at 0 instead of throwing ArithmeticException.
		if ((PublicMAXCalibration - PublicZeroCalibration) != 0)
		{
			//Give some resolution by moving the decimal point
			 PercentCoefficient = 100000000 / (PublicMAXCalibration - PublicZeroCalibration);
            //Bound the calibration value
			if (tempValue < PublicZeroCalibration)
			{
				tempValue = PublicZeroCalibration;
			}
			else if (tempValue > PublicMAXCalibration)
			{
				tempValue = PublicMAXCalibration;
			}
			
			 // This is a scaled percentage with six implied decimals. For example, zero 1000, max
			 // 3000 and a measurement of 2000 give a coefficient of 100000000 / 2000 = 50000, and
			 // then 1000 * 50000 = 50000000, which is 50.000000 percent.
			 tempValue = (tempValue - PublicZeroCalibration) * PercentCoefficient;
           
			 //Get the fractional part, used for rounding
			
			 decimal = tempValue % 1000000;
			 		 
			 //Get Coarse (whole) part;  
			if  (tempValue > 0)
			{
			// The value after clamping is never negative, so this check only skips the division
			// when the value is zero, and dividing zero gives zero anyway.
			tempValue = tempValue / 1000000;
			}
			
			//round up from one half
			if (decimal >= 500000)
			{
				tempValue++;
			}
			
            
			 // Clamping to the calibration range keeps the result within 0 to 100, which matches
			 // the bar's range. If max is below zero, the clamp bounds cross and the coefficient
			 // is negative.
			 jProgressBarProcent.setValue( tempValue);
		}
		else
		{
			//clear it
			jProgressBarProcent.setValue( 0);
		}
      
      }

	
	private JProgressBar getJProgressBarProcent() {
		if (jProgressBarProcent == null) {
			// The bar runs from 0 to 100 to match the percentage produced by
			// UpdateProgressProcentBar. It starts at 50 until the first measurement arrives.
			jProgressBarProcent = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
			jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
			jProgressBarProcent.setBounds(new Rectangle(20, 431, 528, 30));
			jProgressBarProcent.setStringPainted(true);
			progressProcentCount = 50;
			jProgressBarProcent.setValue(progressProcentCount);
			jProgressBarProcent.setForeground(Graphics.GREEN);
			}
		return jProgressBarProcent;
	}
	
	private JLabel getLabel_8() {
		if (label_8 == null) {
			label_8 = new JLabel();
			label_8.setText("0 % / 4mA");
			label_8.setBounds(new Rectangle(20, 233, 164, 15));
			label_8.setBounds(20, 414, 66, 15);
		}
		return label_8;
	}

	private JLabel getLabel_9() {
		if (label_9 == null) {
			label_9 = new JLabel();
			label_9.setText("100 % / 20mA");
			label_9.setBounds(new Rectangle(20, 233, 164, 15));
			label_9.setBounds(471, 414, 75, 15);
		}
		return label_9;
	}
	
	
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			jTabbedPane.addTab("Edit Configuration", null, getJPanel6(), null);
			jTabbedPane.addTab("Save/load settings", null, getJPanel10(), null);
			jTabbedPane.addTab("Diagnostic", null, getJPanel1(), null);
			jTabbedPane.addTab("Bootload", null, getJPanel9(), null);	
			// The fourth tab, Bootload, is added but disabled, so it is visible and cannot be
			// selected.
			jTabbedPane.setEnabledAt(3, false);			
					}
		return jTabbedPane;
	}
	
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			// Each panel creates its own picture label and assigns it to the shared jLabelPicture
			// field. After both panels are built, the field refers only to the most recently
			// created label.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));

					jLabelPicture.addMouseListener(new MouseAdapter() 
					{
						public void mousePressed(MouseEvent evt) 
						{
							java.awt.Desktop desktop = java.awt.Desktop.getDesktop();
							java.net.URI uri = null;							

					        try 
					        {
					        	uri = new java.net.URI("http://www.levelsensors.example/en/");

					        	try 
					        	{
					    			// Failures to open the browser are only printed to the error
					    			// stream. The user gets no dialog.
					    			desktop.browse(uri);
					    		} 
					        	catch (IOException e) 
					    	    {
					    			e.printStackTrace();
					    		}
					        }
					        catch (URISyntaxException e) 
					        {
				        		e.printStackTrace();
					        }
						}					
				});

			jPanel1 = new JPanel();
			// Null layouts depend on the absolute setBounds calls. Where two setBounds calls
			// appear in a row, only the last one takes effect.
			jPanel1.setLayout(null);
			jPanel1.add(jLabelPicture, null);	
			jPanel1.add(getJProgressBarProcent(), null);
			
			JLabel TextZeroCalibration = new JLabel();
			
			
			TextZeroCalibration.setText("Zero calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			TextZeroCalibration.setBounds(20, 105, 141, 15);
			jPanel1.add(TextZeroCalibration);

			JLabel label_1 = new JLabel();
			label_1.setText("pF");
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(254, 140, 44, 54);
			jPanel1.add(label_1);

			JLabel label_2 = new JLabel();
			label_2.setText("pF");
			label_2.setFont(new Font("Dialog", Font.BOLD, 30));
			label_2.setBounds(new Rectangle(20, 163, 141, 15));
			label_2.setBounds(254, 289, 44, 38);
			jPanel1.add(label_2);

			JLabel label_3 = new JLabel();
			label_3.setText("pF");
			label_3.setFont(new Font("Dialog", Font.BOLD, 30));
			label_3.setBounds(new Rectangle(20, 163, 141, 15));
			label_3.setBounds(539, 148, 44, 38);
			jPanel1.add(label_3);

			JLabel label_4 = new JLabel();
			label_4.setText("Actual measurement in pF:");
			label_4.setBounds(new Rectangle(20, 233, 164, 15));
			label_4.setBounds(20, 235, 164, 15);
			jPanel1.add(label_4);

			JLabel label_5 = new JLabel();
			label_5.setText("SPAN calibration in pF:");
			label_5.setBounds(new Rectangle(20, 233, 164, 15));
			label_5.setBounds(305, 105, 132, 15);
			jPanel1.add(label_5);

			jPanel1.add(getLabel_8());
			jPanel1.add(getLabel_9());
			
			jPanel1.add(getMaxCalPercentbutton());
			jPanel1.add(getMaxCalPercentTextField());
			jPanel1.add(getTextFieldZeroCal());
			jPanel1.add(getTextFieldSPANCal());
			jPanel1.add(getTextFieldActualMeas());

			
			CalMaxLabel = new JLabel();
			CalMaxLabel.setFont(new Font("Dialog", Font.BOLD, 30));
			CalMaxLabel.setText("%");
			CalMaxLabel.setBounds(new Rectangle(20, 233, 164, 15));
			CalMaxLabel.setBounds(514, 477, 34, 36);
			jPanel1.add(CalMaxLabel);			
			
			jPanel1.add(getSendZeroAndSpanCalValues());
			jPanel1.add(getSendZeroSpanValueCheckBox());			
			jPanel1.add(getTextEnableZeroAnd());
			jPanel1.add(getStartZeroCal());
			jPanel1.add(getTextFieldActualTemp());	
			
	
			
			JLabel lblActualTemperatureIn = new JLabel();
			lblActualTemperatureIn.setText("Actual temperature in \u00b0C:");
			lblActualTemperatureIn.setBounds(new Rectangle(20, 233, 164, 15));
			lblActualTemperatureIn.setBounds(305, 234, 164, 15);
			jPanel1.add(lblActualTemperatureIn);
			
			JLabel lblc = new JLabel();
			lblc.setText("\u00b0C");
			lblc.setFont(new Font("Dialog", Font.BOLD, 30));
			lblc.setBounds(new Rectangle(20, 163, 141, 15));
			lblc.setBounds(544, 289, 44, 38);
			jPanel1.add(lblc);
			
			lblLevel = new JLabel();
			lblLevel.setText("Level");
			lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
			lblLevel.setBounds(267, 414, 45, 15);
			jPanel1.add(lblLevel);
			
			jPanel1.add(getProgressBarTemperature());
			
			lblTemperature = new JLabel();
			lblTemperature.setText("Temperature");
			lblTemperature.setBounds(new Rectangle(20, 233, 164, 15));
			lblTemperature.setBounds(243, 360, 81, 15);
			jPanel1.add(lblTemperature);
			
			label_6 = new JLabel();
			label_6.setText("0 % / 4mA");
			label_6.setBounds(new Rectangle(20, 233, 164, 15));
			label_6.setBounds(20, 359, 66, 15);
			jPanel1.add(label_6);
			
			label_7 = new JLabel();
			label_7.setText("100 % / 20mA");
			label_7.setBounds(new Rectangle(20, 233, 164, 15));
			label_7.setBounds(471, 359, 75, 15);
			jPanel1.add(label_7);
			}

		return jPanel1;
	}
	
	
	
	private JButton getStartZeroCal() {
	
		if (StartZeroCal == null) {
		
			StartZeroCal = new JButton("Zero calibration");
		
				StartZeroCal.addActionListener(new java.awt.event.ActionListener() {
								
				public void actionPerformed(java.awt.event.ActionEvent e) {

					// Calibration requests are only allowed once a serial port handler exists.
					// Without one, the user is told to pick a COM port and no state is changed.
					if (serialPortHandler != null)
					{
					// This flag is set before the periodic timers are stopped, so the next task
					// scheduled by TimerToDo can see which request is pending.
					StartHBDXCalibration = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					
					// Cancelled java.util.Timer objects cannot take new tasks, so timer5 and
					// timer6 must be recreated before they are scheduled again.
					timer5.cancel();
					timer6.cancel();
                       
                        TimerToDo(800, 5);
					} 
					else {
							JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
			
		StartZeroCal.setBounds(new Rectangle(20, 473, 177, 58));			
		}
		return StartZeroCal;
	}
	
	private JLabel getTextEnableZeroAnd() {
	
		if (TextEnableZeroAnd == null) {
			TextEnableZeroAnd = new JLabel();
				TextEnableZeroAnd.setText("Enable Zero and Span configuration:");
				TextEnableZeroAnd.setBounds(new Rectangle(20, 233, 164, 15));
				TextEnableZeroAnd.setBounds(205, 574, 212, 15);
		}
		return TextEnableZeroAnd;
	}
	
	private JCheckBox getSendZeroSpanValueCheckBox() {
	
		if (SendZeroSpanValueCheckBox == null) {
			SendZeroSpanValueCheckBox = new JCheckBox();
				SendZeroSpanValueCheckBox.setBounds(new Rectangle(205, 555, 20, 20));
					SendZeroSpanValueCheckBox.addActionListener(new java.awt.event.ActionListener() {
						
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The checkbox state decides whether the zero and span fields can be edited
					// and whether the send button is enabled. Both start locked, matching the
					// unchecked box.
					SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
							
						if (SendZeroSpanCalSelected)
						{
							textFieldZeroCal.setEditable(true);
							textFieldSPANCal.setEditable(true);
							SendZeroAndSpanCalValues.setEnabled(true);
						}
						else
						{
							textFieldZeroCal.setEditable(false);
							textFieldSPANCal.setEditable(false);
							SendZeroAndSpanCalValues.setEnabled(false);
						}
					
					}//End Action Performed
				});
		}
		return SendZeroSpanValueCheckBox;
	}
	
	private JButton getSendZeroAndSpanCalValues() {
	
		if (SendZeroAndSpanCalValues == null) {
		
			SendZeroAndSpanCalValues = new JButton("Send Zero/Span values");		
			SendZeroAndSpanCalValues.setBounds(new Rectangle(20, 570, 177, 58));
			SendZeroAndSpanCalValues.setBounds(20, 552, 177, 58);
				// This button starts disabled and is only enabled by the Zero/Span checkbox above.
				SendZeroAndSpanCalValues.setEnabled(false);
					SendZeroAndSpanCalValues.addActionListener(new java.awt.event.ActionListener() {
								
				public void actionPerformed(java.awt.event.ActionEvent e) {

										
					if (serialPortHandler != null) {
					
					// This works like the zero calibration button but uses its own flag, so the
					// scheduled task can tell the two requests apart.
					SendHBDXZeroAndSpanCalibrationValues = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					
					timer5.cancel();
					timer6.cancel();
                   
                    TimerToDo(800, 5);
					} 
					else {
							JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return SendZeroAndSpanCalValues;
	}
	
	private JTextField getMaxCalPercentTextField() {
		if (MaxCalPercentTextField == null) {
			MaxCalPercentTextField = new JTextField();
			MaxCalPercentTextField.setText("100");
			MaxCalPercentTextField.setFont(new Font("Dialog", Font.PLAIN, 30));
				MaxCalPercentTextField.setBounds(new Rectangle(20, 109, 60, 25));
			MaxCalPercentTextField.setBackground(Color.WHITE);
					
			MaxCalPercentTextField.setBounds(432, 473, 75, 58);
			
			// Every edit, whether an insert, a removal or an attribute change, runs
			// ValidateVariable, so the percentage is checked on each keystroke and not only on
			// submit.
			MaxCalPercentTextField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
				}
			});
			
		}
		return MaxCalPercentTextField;
	}
	
	private JButton getMaxCalPercentbutton() {
		if (MaxCalPercentbutton == null) {
			
		
			MaxCalPercentbutton = new JButton("Calibrate known level");
		
			MaxCalPercentbutton.setBounds(new Rectangle(20, 570, 177, 58));
			MaxCalPercentbutton.setBounds(243, 473, 177, 58);
					
					MaxCalPercentbutton.addActionListener(new java.awt.event.ActionListener() {
								
				public void actionPerformed(java.awt.event.ActionEvent e) {
							
					if (serialPortHandler != null) {
					
					// The percentage itself is not read here. Only the flag is set, and the value
					// is taken from the text field later.
					SendMaxCalPercent = true;
					
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					
					timer5.cancel();
					timer6.cancel();
                   
                    TimerToDo(800, 5);
					} 
					else {
							JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return MaxCalPercentbutton;
	}
	
	private JTextField getTextFieldActualMeas() {
		if (textFieldActualMeas == null) {
		
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldActualMeas.setText("--");		
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));	
			textFieldActualMeas.setBounds(20, 251, 232, 93);
			// color is never assigned, so it is null here. This still works because RED and white
			// are static fields reached through the type Color.
			textFieldActualMeas.setForeground(color.RED);
			textFieldActualMeas.setEditable(false);
			textFieldActualMeas.setBackground(color.white);
			}
			
		return textFieldActualMeas;
	}
	
	private JTextField getTextFieldZeroCal() {
		if (textFieldZeroCal == null) {
		
			textFieldZeroCal = new JTextField();		
			textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldZeroCal.setText("--");			
			textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));		
			textFieldZeroCal.setBounds(20, 121, 232, 93);
			textFieldZeroCal.setEditable(false);			
			textFieldZeroCal.setBackground(color.white);
			}
			
		return textFieldZeroCal;
	}
	
	private JTextField getTextFieldSPANCal() {
		if (textFieldSPANCal == null) {
		
			textFieldSPANCal = new JTextField();		
			textFieldSPANCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldSPANCal.setText("--");			
			textFieldSPANCal.setBounds(new Rectangle(20, 109, 60, 25));		
			textFieldSPANCal.setBounds(305, 121, 232, 93);
			textFieldSPANCal.setEditable(false);
			textFieldSPANCal.setBackground(color.white);
			}
			
		return textFieldSPANCal;
	}
	
	

	///////////////////////////JPanel10/////////////////////////
	
		
	private JPanel getJPanel10() {
		if (jPanel10 == null) {
			
		
			RestoreSettings = new JLabel();
			RestoreSettings.setBounds(new Rectangle(20, 105, 126, 16));
			RestoreSettings.setText("Load settings:");
		
			SaveSettings = new JLabel();
			SaveSettings.setBounds(new Rectangle(20, 20, 88, 16));
			SaveSettings.setText("Save settings:");
			
			
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));

							jLabelPicture.addMouseListener(new MouseAdapter() 
							{
								public void mousePressed(MouseEvent evt) 
								{
									java.awt.Desktop desktop = java.awt.Desktop.getDesktop();
									java.net.URI uri = null;							

									        try 
									        {
									        	uri = new java.net.URI("http://www.levelsensors.example/en/");

									        	try 
									        	{
									    			desktop.browse(uri);
									    		} 
									        	catch (IOException e) 
									    	    {
									    			e.printStackTrace();
									    		}
									        }
									        catch (URISyntaxException e) 
									        {
									        		e.printStackTrace();
									        }
								}
							
						});

							 
			jPanel10 = new JPanel();
			jPanel10.setLayout(null);
			jPanel10.add(jLabelPicture, null);				
			jPanel10.add(getJSaveFileButton(), null);
			jPanel10.add(getJRestoreSettingButton(), null);
			jPanel10.add(SaveSettings, null);
			jPanel10.add(RestoreSettings, null);
			jPanel10.add(getStart4mACal());
			jPanel10.add(getBtnStart4mACal());
			jPanel10.add(getStart20mACal());
			jPanel10.add(getBtnStart20mACal());
			jPanel10.add(getLabel_6_1());
			jPanel10.add(getButton_1_1());
			jPanel10.add(getLblIncreaseMa());
			jPanel10.add(getBtnIncreaseMa());
			jPanel10.add(getLblDecreaseMa());
			jPanel10.add(getBtnDecreaseMa());
			jPanel10.add(getJHBLCAdminSettings1());
			}

		return jPanel10;
	}

}
