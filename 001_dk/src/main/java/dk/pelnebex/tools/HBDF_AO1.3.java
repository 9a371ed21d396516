package dk.pelnebex.tools;

import dk.pelnebex.tools.ui.Graphics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class HBDF_AO1 extends HBToolBase {
	File LogFile;
	boolean LogMeasurement = false;
	int LogCounter = 0;
	
	/**
	 * This panels will be used in the UI
	 */
	private JPanel jPanel = null;
	private JPanel commandPanel = null;

	/**
	 * This tab will be used in the UI
	 */
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel1 = null;
	private JLabel jLabelPicture = null;
	
	private Color color;
	/**
	 * Timers
	 */
	Timer timer5;
	Timer timer6;
	Timer timer7;
	
	private JLabel lblActualTemperatureIn;
	private JLabel lblc;
	
	int SensorIDInitial_c;
	int WAIT_STX = 0;
	int RecieveMsgState = 0;
	
	int payloadUartLenght = 0;
	int dataCounter = 0;
	int sensorIDCount;
	int sensorID = 0;
	
	/**
	 * Calibration and measurement values shared with the rest of the class
	 */
	int PublicZeroCalibration = 0;
	/**
	 * Together with PublicZeroCalibration, this value bounds the range that is mapped to 0..100 %.
	 */
	int PublicMAXCalibration = 0;
	int PublicCapacitanceValue = 0;

	/**
	 * Each time the capacitance value is updated it is stored in a shared field
	 * 
	 * Its therefore possible to get the output value based on this global value
	 */
	private void SetTheCapacitanceValue(int capacitanceValue){
		// Only stores the latest reading. The percentage bar changes when UpdateProgressProcentBar
		// runs.
		PublicCapacitanceValue = capacitanceValue;
	}
	private void SetTheMAXCapacitanceValue(int MAXCalibration){
		PublicMAXCalibration = MAXCalibration;
	}
	/**
	 * Reset UART statemachine
	 */
	private void resetUartStateMachine()
	{
		// A cancelled java.util.Timer cannot schedule new tasks. timer7 must be replaced with a
		// new Timer before it is used again.
		timer7.cancel();
		// All receive counters return to their start values so the next byte is treated as the
		// beginning of a new message.
		RecieveMsgState = WAIT_STX;
		payloadUartLenght = 0;
		dataCounter = 0;
		sensorIDCount = SensorIDInitial_c;
		sensorID = 0;
	}
	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.setPreferredSize(new Dimension(100,200));
			// The tabbed command area fills the centre and the progress bar sits along the bottom
			// edge.
			jPanel.add(getCommandPanel(), java.awt.BorderLayout.CENTER);
			jPanel.add(getJProgressBar(), java.awt.BorderLayout.SOUTH);
		}
		return jPanel;
	}
	/**
	 * This method initializes commandPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getCommandPanel() {
		if (commandPanel == null) {
			commandPanel = new JPanel();
			commandPanel.setLayout(new BorderLayout());
			
			commandPanel.add(getJTabbedPane(), java.awt.BorderLayout.CENTER);
		
		}
		return commandPanel;
	}

	/**
	 * Converts PublicCapacitanceValue into a 0..100 percentage between the zero and max
	 * calibration values and shows it on jProgressBarProcent.
	 */
	private void UpdateProgressProcentBar()
	{
		/**
		 * Lets first take care of the situation if MAXcalibration and ZeroCalibration are equal this error is solved first
		 */
 		int PercentCoefficient = 0;
		int tempValue = 0;
		int decimal = 0;
		
		tempValue = PublicCapacitanceValue;
		
		// When zero and max calibration are equal the span is zero and the division cannot be
		// done. In that case the bar is simply set to 0.
		if((PublicMAXCalibration - PublicZeroCalibration)!=0){
			// Scaling is done in integers: 100 for percent times 1,000,000 to keep six fractional
			// digits. For example, zero 100 and max 300 give 100000000/200 = 500000 per pF.
			PercentCoefficient = 100000000/(PublicMAXCalibration - PublicZeroCalibration); // Multiply by 100 because of % and after that multiply my 1 mill to get rid of devision decimals
			
			// Clamping keeps the result within the bar's 0..100 range. It also keeps the product
			// below about 100,000,000, which fits in an int.
			if(tempValue < PublicZeroCalibration){
				tempValue = PublicZeroCalibration;
			}
			
			else if(tempValue > PublicMAXCalibration)
			{
				tempValue = PublicMAXCalibration;
			}
			
			// With zero 100, max 300 and a reading of 150: (150 - 100) * 500000 = 25,000,000,
			// which becomes 25 % after the division below.
			tempValue = (tempValue - PublicZeroCalibration)* PercentCoefficient;
			
			/** Rounding
			 * is tempValue % 1000000  > = 0.5 --> tempValue + 1;
			 * else tempValue is as it is
			 * 
			 */
			decimal = tempValue % 1000000;
			if(tempValue > 0){ // divide just if it is numbers above 
				tempValue = tempValue / 1000000;
			}
			
			// A remainder of half a million or more means a fraction of .5 or above, so the value
			// is rounded up by one.
			if(decimal >= 500000){
				tempValue = tempValue+ 1;
			}
			

			
			jProgressBarProcent.setValue(tempValue);
		}
		
		else{
			jProgressBarProcent.setValue(0);
		}
	}
	
	private JProgressBar jProgressBarProcent = null;

	private JTextField textFieldZeroCal;

	private JTextField textFieldSPANCal;

	private JTextField textFieldActualMeas;

	int progressProcentCount = 0;

	private JTextField textFieldActualTemp;

	private JLabel label_8;

	private JLabel label_9;

	private JButton DefrostNowbutton;
	
	boolean SendMaxCalPercent = false;
	boolean MakeItTo50Percent = false;

	private JButton SendZeroAndSpanCalValues;
	
	boolean SendHBDXZeroAndSpanCalibrationValues = false;

	private JCheckBox SendZeroSpanValueCheckBox;
	boolean SendZeroSpanCalSelected = false;
	
	private JLabel TextEnableZeroAnd;
	private JButton StartZeroCal;
	boolean StartHBDXCalibration = false;
	


	/** This method initializes jProgressBarProcent
	 * 	
	 * @return javax.swing.JProgressBar	
	 */
	private JProgressBar getJProgressBarProcent() {
		if (jProgressBarProcent == null) {
			// The range 0..100 matches the percentage produced by UpdateProgressProcentBar.
			jProgressBarProcent = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100); //(orientation, minimum, maximum)
			jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
			jProgressBarProcent.setBounds(new Rectangle(20, 297, 528, 54));
			jProgressBarProcent.setStringPainted(true);
			
			// The bar starts at 50 % until the first real measurement updates it.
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
			label_8.setBounds(20, 280, 66, 15);
		}
		return label_8;
	}
	private JLabel getLabel_9() {
		if (label_9 == null) {
			label_9 = new JLabel();
			label_9.setText("100 % / 20mA");
			label_9.setBounds(new Rectangle(20, 233, 164, 15));
			label_9.setBounds(471, 280, 75, 15);
		}
		return label_9;
	}
	/**
	 * This method initializes jTabbedPane and it will be used in the UI	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();

			jTabbedPane.setName("");
			// Tab order sets the tab indices: Edit Configuration is index 0 and Diagnostic is
			// index 1.
			jTabbedPane.addTab("Edit Configuration", null, getJPanel6(), null); //The box containing the GUI Edit Configuration
			jTabbedPane.addTab("Diagnostic", null, getJPanel1(), null);
			
		}
		return jTabbedPane;
	}
	
	
	
	/**
	 * This method initializes jPanel1	 -- Diagnostic tab
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			
			/**
			 * The photo is just a link
			 */
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			// Pressing the logo opens the vendor web page in the system browser. Errors are only
			// printed.
			jLabelPicture.addMouseListener(new MouseAdapter() {
				
				public void mousePressed(MouseEvent evt){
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
			
			/**
			 * its is pretty much a borderlayout but we want to make it manuel so layout.null
			 */
			jPanel1 = new JPanel();
			// With a null layout every component needs explicit bounds, otherwise it is not shown.
			jPanel1.setLayout(null);
			jPanel1.add(jLabelPicture, null);
			jPanel1.add(getJProgressBarProcent(), null);
			
			/**
			 * Zero calibration page 1
			 */
			JLabel TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Zero calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			// The second setBounds call replaces the first, so only these coordinates take effect.
			// The same holds for every label built this way.
			TextZeroCalibration.setBounds(20, 14, 141, 15);
			jPanel1.add(TextZeroCalibration);
			
			/**
			 * pF for the zero calibration
			 */
			JLabel label_1 = new JLabel();
			label_1.setText("pF");
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(220, 50, 44, 54);
			jPanel1.add(label_1);
			
			/**
			 * pF for actual measurement
			 */
			JLabel label_2 = new JLabel();
			label_2.setText("pF");
			label_2.setFont(new Font("Dialog", Font.BOLD, 30));
			label_2.setBounds(new Rectangle(20, 163, 141, 15));
			label_2.setBounds(220, 186, 44, 38);
			jPanel1.add(label_2);
			
			/**
			 * pF for span calibration
			 */
			JLabel label_3 = new JLabel();
			label_3.setText("pF");
			label_3.setFont(new Font("Dialog", Font.BOLD, 30));
			label_3.setBounds(new Rectangle(20, 163, 141, 15));
			label_3.setBounds(476, 58, 44, 38);
			jPanel1.add(label_3);
			
			/**
			 * Actual measured capacitance
			 */
			JLabel label_4 = new JLabel();
			label_4.setText("Actual measurement in pF:");
			label_4.setBounds(new Rectangle(20, 233, 164, 15));
			label_4.setBounds(20, 144, 164, 15);
			jPanel1.add(label_4);
			
			/**
			 * SPAN
			 */
			JLabel label_5 = new JLabel();
			label_5.setText("SPAN calibration in pF:");
			label_5.setBounds(new Rectangle(20, 233, 164, 15));
			label_5.setBounds(277, 14, 132, 15);
			jPanel1.add(label_5);
			
			/**
			 * Shows 0 % = 4 mA
			 */
			jPanel1.add(getLabel_8());
			
			/**
			 * Shows 100 % = 20 mA
			 */
			jPanel1.add(getLabel_9());
			
			jPanel1.add(getDefrostNowbutton());
			
			/**
			 * Functions where the variables are being initialized
			 */
			jPanel1.add(getTextFieldZeroCal());
			jPanel1.add(getTextFieldSPANCal());
			jPanel1.add(getTextFieldActualMeas());
			
			jPanel1.add(getSendZeroAndSpanCalValues());
			jPanel1.add(getSendZeroSpanValueCheckBox());
		
			jPanel1.add(getTextEnableZeroAnd());
			jPanel1.add(getStartZeroCal());
			
			jPanel1.add(getTextFieldActualTemp());
			
			lblActualTemperatureIn = new JLabel();
			lblActualTemperatureIn.setText("Actual temperature in \u00b0C:");
			lblActualTemperatureIn.setBounds(new Rectangle(20, 233, 164, 15));
			lblActualTemperatureIn.setBounds(277, 144, 164, 15);
			jPanel1.add(lblActualTemperatureIn);
			
			JLabel lblLevel = new JLabel();
			lblLevel.setText("Ice thickness");
			lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
			lblLevel.setBounds(243, 280, 98, 15);
			jPanel1.add(lblLevel);
			
			lblc = new JLabel();
			lblc.setText("\u00b0C");
			lblc.setFont(new Font("Dialog", Font.BOLD, 30));
			lblc.setBounds(new Rectangle(20, 163, 141, 15));
			lblc.setBounds(476, 186, 44, 38);
			jPanel1.add(lblc);
			
			jPanel1.add(getScrollPane_1());
			
			btnStartLog = new JButton("Start Log");
			btnStartLog.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					/**
					 * Here the log starts and the header is written to the log file
					 */
					if(btnStartLog.getText()=="Start Log")	
					{
						/**
						 * This is the first line
						 */
						String header = "DATE;TIME;PF;PERCENT;TEMP";
											
						textAreaLog.setText(header);
						btnStartLog.setText("Pause Log");
						// While LogMeasurement is true, measurements may be written to the log.
						LogMeasurement = true;
						
						try {
							// FileWriter without append mode replaces any earlier contents of
							// LogFile with just the header line.
							FileWriter writer = new FileWriter(LogFile);
							writer.write(header);
							writer.close();
						    
						} catch (IOException f) {
						    System.out.println("An error occurred while creating the text file.");
						    f.printStackTrace();
						}
					}
					/**
					 * Here it pauses the log and changes the button name
					 */
					else
					{
						btnStartLog.setText("Start Log");
						LogMeasurement = false;
					}
					// The counter is reset on both start and pause, so counting always starts
					// again from zero.
					LogCounter = 0;
				}
			});
			btnStartLog.setBounds(967, 264, 141, 23);
			jPanel1.add(btnStartLog);
			
			btnResetLog = new JButton("Reset Log");
			btnResetLog.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Only the on-screen log is cleared. LogFile and LogMeasurement are left
					// unchanged.
					textAreaLog.setText("");
				}
			});
			btnResetLog.setBounds(1129, 264, 150, 23);
			jPanel1.add(btnResetLog);
			
			textFieldLogEvent = new JTextField();
			// The field starts at 10 and can be edited by the user.
			textFieldLogEvent.setText("10");
			textFieldLogEvent.setBounds(968, 297, 86, 20);
			jPanel1.add(textFieldLogEvent);
			textFieldLogEvent.setColumns(10);
			
		}
		return jPanel1;
	}
	private JButton getStartZeroCal() {
		if (StartZeroCal == null) {
			StartZeroCal = new JButton("Zero calibration");
			StartZeroCal.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Without a selected serial port there is nothing to send, so the user is
					// asked to choose a COM port first.
					if(serialPortHandler != null)
					{					
						// The flag is set before the timers are restarted so the routine started
						// by TimerToDo sees the request on its next run.
						StartHBDXCalibration = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						// timer5 and timer6 are cancelled so that only the newly scheduled routine
						// acts on the serial port.
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800,5);
					}
					else
					{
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
			/**
			 * in case that the checkbox get chosen action listener is used, as it returns boolean
			 */
			SendZeroSpanValueCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The checkbox state decides whether the calibration fields and the send
					// button can be used.
					SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
					/**
					 * if the SendZeroSpanCalSelected is true it will make the text fields for zero and SPAN calibration available  
					 */
					if(SendZeroSpanCalSelected == true)
					{
						// The calibration text fields become editable only while sending zero and
						// span values is enabled.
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
						
					}
			});
		}
		return SendZeroSpanValueCheckBox;
	}
	private JButton getSendZeroAndSpanCalValues() {
		if (SendZeroAndSpanCalValues == null) {
			SendZeroAndSpanCalValues = new JButton("Send Zero/Span values");
			SendZeroAndSpanCalValues.setBounds(new Rectangle(20, 570, 177, 58));
			SendZeroAndSpanCalValues.setBounds(20, 552, 177, 58);
			// The button stays disabled until the enable checkbox is ticked.
			SendZeroAndSpanCalValues.setEnabled(false);
			SendZeroAndSpanCalValues.addActionListener(new ActionListener() {/** Sending zero and span calibration values to the HBDX module
				 */
				public void actionPerformed(ActionEvent e) {
					if(serialPortHandler != null)
					{					
						// The flag is set before the timers are restarted, as in the zero
						// calibration button, so the scheduled routine picks it up.
						SendHBDXZeroAndSpanCalibrationValues = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800,5);
					}
					else
					{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return SendZeroAndSpanCalValues;
	}
	
	private JButton getDefrostNowbutton() {
		if (DefrostNowbutton == null) {
			
			/**
			 * Pressing this button sets SendMaxCalPercent and MakeItTo50Percent
			 * and restarts the timer routine that handles them
			 */
			DefrostNowbutton = new JButton("Defrost now");
			DefrostNowbutton.setBounds(new Rectangle(20, 570, 177, 58));
			DefrostNowbutton.setBounds(243, 473, 177, 58);
			DefrostNowbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(serialPortHandler != null)
					{					
						// Both flags are raised together and are handled by the routine started
						// through TimerToDo.
						SendMaxCalPercent = true;
						MakeItTo50Percent = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800,5);
					}
					else
					{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return DefrostNowbutton;
	}
	
	private JTextField getTextFieldActualTemp() {
		if (textFieldActualTemp == null) {
			textFieldActualTemp = new JTextField();
			textFieldActualTemp.setText("--");
			textFieldActualTemp.setForeground(Color.BLACK);
			textFieldActualTemp.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldActualTemp.setEditable(false);
			textFieldActualTemp.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualTemp.setBackground(Color.WHITE);
			textFieldActualTemp.setBounds(274, 160, 200, 93);
		}
		return textFieldActualTemp;
	}
	
	private JTextField getTextFieldActualMeas() {
		if (textFieldActualMeas == null) {
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldActualMeas.setText("--");
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualMeas.setBounds(20, 160, 197, 93);
			textFieldActualMeas.setForeground(Color.RED);
			textFieldActualMeas.setEditable(false);
			textFieldActualMeas.setBackground(Color.white);
		}
		return textFieldActualMeas;
	}
	
	private JTextField getTextFieldZeroCal() {
		if (textFieldZeroCal == null) {
			textFieldZeroCal = new JTextField();
			textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldZeroCal.setText("--");
			textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldZeroCal.setBounds(20, 30, 197, 93);
			textFieldZeroCal.setEditable(false);
			textFieldZeroCal.setBackground(Color.white);
			
		}
		return textFieldZeroCal;
	}
	
	private JTextField getTextFieldSPANCal() {
		if (textFieldSPANCal == null) {
			textFieldSPANCal = new JTextField();
			textFieldSPANCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldSPANCal.setText("--");
			textFieldSPANCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldSPANCal.setBounds(277, 30, 197, 93);
			textFieldSPANCal.setEditable(false);
			textFieldSPANCal.setBackground(Color.white);
		}
		return textFieldSPANCal;
	} private JButton btnStartLog;

	private JTextArea textAreaLog;

	private JButton btnResetLog;

	private JTextField textFieldLogEvent;
	
}
