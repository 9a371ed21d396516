package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class DISC_HBLTWire extends HBToolBase{

	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JTextField textFieldActualMeas;
	
	int versionNumberAfter23042012Year;
	int versionNumberAfter23042012Month;	
	int versionNumberAfter13012014Year;
	int versionNumberAfter13012014Month;
	int versionNumberAfter15012013Year;
	int versionNumberAfter06062016Year;
	int versionNumberAfter22052015Month;
	int versionNumberAfter15092017Year;
	int versionNumberAfter15092017Month;
	int versionNumberAfter22052015Year;
	int versionNumberAfter23042018Year;
	int versionNumberAfter23042018Month;
	int versionNumberAfter08012019Year;
	
	private JLabel CalMaxLabel;
	
	private JLabel RestoreSettings;

	private JLabel AlarmRelayFunction;

	private JLabel UpdateSucces2;

	private JLabel ControlLevelMode;
	
	
	private JPanel jContentPane = null;

	private JPanel jPanel = null;

	private JPanel commandPanel = null;

	private JTabbedPane jTabbedPane = null;

	private JPanel jPanel10 = null;  

	private JPanel jPanel1 = null;
	
	private JLabel SettingRequiredLevel;
	
	private JLabel RMSCurrentText;
	private JLabel StepperMotorHoldingCurrentText;

	private JLabel SaveSettings;

	private JLabel AlarmSetting;

	private JLabel AlarmDelay;

	private JLabel MinimumValveOpeninglabel;

	private JLabel MaximumValveOpeninglabel;

	private JLabel sensorIDlabel;

	private JLabel PBand;

	private JLabel jLabelPicture = null;
    private JProgressBar jProgressBarProcent;

		Timer timer7;
		
	    private JLabel FilterFunctionConstant;

		int SensorIDInitial_c;
		int WAIT_STX;
		int RecieveMsgState;
		int payloadUartLenght;
		int dataCounter;
		int sensorIDCount;
		int sensorID;
		int progressProcentCount;
	    
			/**
			 * Stops the timer and resets the UART receive state machine
			 * @return void
			 */
		  private void resetUartStateMachine() {
			  // Cancelling the timer is final: a java.util.Timer cannot be scheduled again
			  // afterwards, so a new Timer must be created before it is used again.
			  timer7.cancel();
			  // Every receive counter goes back to its start value so that the next byte is parsed
			  // as the start of a new frame.
			  RecieveMsgState = WAIT_STX;				//Set state machine to begin state
			  payloadUartLenght = 0;					//reset payload length
			  dataCounter = 0;						//reset data counter
			  sensorIDCount = SensorIDInitial_c;	//reset the SensorIDCount
			  sensorID = 0;						//reset SensorID
		  }

			/**
			 * This method initializes JProgressBar	
			 * @return javax.swing.JProgressBar	
			 */
			private JProgressBar getJProgressBarProcent() {
				// The bar is built once. UpdateProgressProcentBar uses jProgressBarProcent
				// directly, so it needs this method to have run first; getJPanel1 does that.
				if (jProgressBarProcent == null) {
					// The arguments are orientation 0, which is horizontal, then minimum 0 and
					// maximum 100.
					jProgressBarProcent = new JProgressBar(0, 0, 100);
					jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
					jProgressBarProcent.setBounds(new Rectangle(20, 430, 528, 31));
					jProgressBarProcent.setStringPainted(true);
					
					// The bar starts at 50% until the first measurement replaces it.
					progressProcentCount = 50;
					jProgressBarProcent.setValue(progressProcentCount);
					jProgressBarProcent.setForeground(Graphics.GREEN);
				}
				return jProgressBarProcent;
			}

			/**
			 * Sets the diagnostic bar to the actual measurement as a percentage between the zero
			 * and SPAN calibrations, clamped to 0..100. Example with zero 10 pF, SPAN 30 pF and
			 * actual 22.06 pF: (22.06-10)*5 = 60.3, which shows as 60.
			 */
			private void UpdateProgressProcentBar() {
				
				float PublicSPANCalibration;
				float PublicZeroCalibration;
				float PublicActualMeas;
				float PercentCoefficient = 0.0f;
				int tempValue = 0;
				int decimal = 0;

				// All three fields start as "--", so parseFloat throws NumberFormatException until
				// real numbers have been written into them. Callers must fill the fields before
				// calling this method.
				PublicSPANCalibration = Float.parseFloat(textFieldSPANCal
	   				.getText());
				PublicZeroCalibration = Float.parseFloat(textFieldZeroCal
						.getText());
				PublicActualMeas = Float.parseFloat(textFieldActualMeas
						.getText());

				// Both branches share one mapping and differ only in how SPAN is read. This branch
				// is taken only when every firmware version check fails, and then SPAN is treated
				// as an absolute capacitance. Any other version makes the else branch add the zero
				// calibration to SPAN first.
				if ( ((versionNumberAfter23042012Year < 13) 
				&& ((versionNumberAfter23042012Year != 12) || (versionNumberAfter23042012Month != 12)) &&
				(versionNumberAfter15012013Year < 13)    &&
				((versionNumberAfter13012014Year < 14) || (versionNumberAfter13012014Month < 1))&&
				(versionNumberAfter13012014Year < 15) &&
				(versionNumberAfter22052015Year < 16)&&
				(versionNumberAfter06062016Year < 16) &&
				((versionNumberAfter15092017Year < 17) || (versionNumberAfter15092017Month < 9))

				&&(versionNumberAfter15092017Year < 18) &&
				((versionNumberAfter23042018Year < 18) || (versionNumberAfter23042018Month < 4)) &&
				(versionNumberAfter23042018Year < 18) &&
				(versionNumberAfter08012019Year < 19) &&
				((versionNumberAfter22052015Year < 15) || (versionNumberAfter22052015Month < 5)) )){ // older firmware: SPAN value is absolute
					 
					// When SPAN equals zero the coefficient would divide by zero, so the bar is
					// forced to 0 instead.
					if ((PublicSPANCalibration-PublicZeroCalibration) != 0){
						PercentCoefficient = (float)(100.000f)/(PublicSPANCalibration-PublicZeroCalibration);
						
						// Clamping the measurement to the calibration range keeps the result
						// inside 0..100, which is the progress bar's range. This holds only while
						// SPAN is above zero; if SPAN is below zero the two tests clamp to the
						// wrong bound.
						if (PublicActualMeas < PublicZeroCalibration){
							PublicActualMeas = PublicZeroCalibration;
						}
						else if (PublicActualMeas > PublicSPANCalibration){
							PublicActualMeas = PublicSPANCalibration;
						}
						
						PublicActualMeas = (PublicActualMeas-PublicZeroCalibration)*PercentCoefficient;
						// The int cast truncates toward zero. After clamping the value is never
						// negative, so truncation here acts like floor.
						tempValue = (int)PublicActualMeas;
						// Rounds half up using only the first decimal digit. For 60.5 that digit
						// is 5, giving 61; for 60.49 it is 4, giving 60. Float error can make an
						// exact .5 truncate to 4.
						decimal = (int)((PublicActualMeas%1)*10);
						
						if (decimal >= 5){
							tempValue += 1;
						}
					
						jProgressBarProcent.setValue(tempValue);
						
					}
					else {
						jProgressBarProcent.setValue(0);
					}
				}
				else { // newer firmware: SPAN value is relative to the zero calibration
					// On newer firmware SPAN is read as an offset from zero. With zero 10 pF and
					// SPAN 20 pF the upper bound becomes 30 pF. The difference checked next is
					// then just the original SPAN value, so a SPAN of 0 sends the bar to 0.
					PublicSPANCalibration = PublicSPANCalibration + PublicZeroCalibration;
					if ((PublicSPANCalibration-PublicZeroCalibration) != 0){
						PercentCoefficient = (float)(100.000f)/(PublicSPANCalibration-PublicZeroCalibration);
						
						if (PublicActualMeas < PublicZeroCalibration){
							PublicActualMeas = PublicZeroCalibration;
						}
						else if (PublicActualMeas > PublicSPANCalibration){
							PublicActualMeas = PublicSPANCalibration;
						}
						
						PublicActualMeas = (PublicActualMeas-PublicZeroCalibration)*PercentCoefficient;
						tempValue = (int)PublicActualMeas;
						decimal = (int)((PublicActualMeas%1)*10);
						
						if (decimal >= 5){
							tempValue += 1;
						}
						
						jProgressBarProcent.setValue(tempValue);
					}
					else {
						jProgressBarProcent.setValue(0);
					}
				}
			}

	/**
	 * This method initializes jContentPane	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.setPreferredSize(new Dimension(100, 200));
			jPanel.add(getCommandPanel(), BorderLayout.CENTER);
			jPanel.add(getJProgressBar(), BorderLayout.SOUTH);
		}
		return jPanel;
	}

	/**
	 * This method initializes commandPanel	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getCommandPanel() {
		if (commandPanel == null) {
			commandPanel = new JPanel();
			commandPanel.setLayout(new BorderLayout());
			commandPanel.add(getJTabbedPane(), BorderLayout.CENTER);		
		}
		return commandPanel;
	}

	/**
	 * This method initializes jTabbedPane	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			
			jTabbedPane.setName("");
			jTabbedPane.addTab("Basic settings", null, getJPanel6(), null);
			jTabbedPane.addTab("Advanced settings", null, getJPanel10(), null);
			jTabbedPane.addTab("Diagnostic", null, getJPanel1(), null);
			// The Diagnostic tab is index 2 and starts disabled; something else has to enable it.
			jTabbedPane.setEnabledAt(2,false);
			
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes jPanel1
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			
			// getJPanel10 writes to the same jLabelPicture field. Whichever panel is built last
			// keeps the reference, but each panel still holds its own label.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			
			
			jLabelPicture.addMouseListener(new MouseAdapter(){
				// Action listener for click on the picture
				public void mousePressed(MouseEvent evt) {
					
					// Desktop.getDesktop throws UnsupportedOperationException on platforms without
					// desktop support. That exception is not caught here.
					Desktop desktop = Desktop.getDesktop(); // Set desktop
					URI uri = null;
					try {
						uri = new URI("http://www.sensor-maker.example/en/");
						try {
							desktop.browse(uri); // Display URI and (if appropriate) return browser
						} catch (IOException e) {
							e.printStackTrace();
						}
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				}
			});
			
			
			jPanel1 = new JPanel();
			// A null layout means every child is placed only by its setBounds call. Where two
			// setBounds calls appear, the second one decides the position.
			jPanel1.setLayout(null);
			
			// Add pictures
			
			jPanel1.add(jLabelPicture, null);
			jPanel1.add(getJProgressBarProcent(), null);

			// ZeroCalibration

			JLabel TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Zero calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			TextZeroCalibration.setBounds(20, 105, 141, 15);
			jPanel1.add(TextZeroCalibration);
			

			// ZeroCalibration pF  		
			
			JLabel label_1 = new JLabel();
			label_1.setText("pF");
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(254, 140, 44, 54);
			jPanel1.add(label_1);
			
			// ActualMeasurement in pF
			
			JLabel label_2 = new JLabel();
			label_2.setText("pF");
			label_2.setFont(new Font("Dialog", Font.BOLD, 30));
			label_2.setBounds(new Rectangle(20, 163, 141, 15));
			label_2.setBounds(254, 289, 44, 38);
			jPanel1.add(label_2);

			// SPANCalibration pF

			JLabel label_3 = new JLabel();
			label_3.setText("pF");
			label_3.setFont(new Font("Dialog", Font.BOLD, 30));
			label_3.setBounds(new Rectangle(20, 163, 141, 15));
			label_3.setBounds(539, 148, 44, 38);
			jPanel1.add(label_3);

			// Actual measurement in pF
			
			JLabel label_4 = new JLabel();
			label_4.setText("Actual measurement in pF:");
			label_4.setBounds(new Rectangle(20, 233, 164, 15));
			label_4.setBounds(20, 235, 164, 15);
			jPanel1.add(label_4);

			// SPAN calibration in pF
			
			JLabel label_5 = new JLabel();
			label_5.setText("SPAN calibration in pF:");
			label_5.setBounds(new Rectangle(20, 233, 164, 15));
			label_5.setBounds(305, 105, 132, 15);
			jPanel1.add(label_5);
			
			// Add the calibration and measurement fields and controls
			
			jPanel1.add(getLabel_8());
			jPanel1.add(getLabel_9());
			jPanel1.add(getTextFieldZeroCal());
			jPanel1.add(getTextFieldSPANCal());
		    jPanel1.add(getTextFieldActualMeas());
			jPanel1.add(getTextEnableZeroAnd());
			jPanel1.add(getSendZeroAndSpanCalValues());
			jPanel1.add(getSendZeroSpanValueCheckBox());
			jPanel1.add(getMaxCalPercentbutton());
			jPanel1.add(getMaxCalPercentTextField());
			
			CalMaxLabel = new JLabel();
			CalMaxLabel.setFont(new Font("Dialog", Font.BOLD, 30));
			CalMaxLabel.setText("%");
			CalMaxLabel.setBounds(new Rectangle(20, 233, 164, 15));
			CalMaxLabel.setBounds(514, 485, 34, 36);
			jPanel1.add(CalMaxLabel);
			
			jPanel1.add(getStartZeroCal());
			
			JLabel lblLevel = new JLabel();
			lblLevel.setText("Level");
			lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
			lblLevel.setBounds(270, 414, 34, 15);
			jPanel1.add(lblLevel);
			
			jPanel1.add(getProgressBarControlMode());
			
			JLabel lblControl = new JLabel();
			lblControl.setText("Control");
			lblControl.setBounds(new Rectangle(20, 233, 164, 15));
			lblControl.setBounds(260, 360, 44, 15);
			jPanel1.add(lblControl);
			
			JLabel lblma = new JLabel();
			lblma.setText("4mA");
			lblma.setBounds(new Rectangle(20, 233, 164, 15));
			lblma.setBounds(20, 360, 66, 15);
			jPanel1.add(lblma);

			JLabel lblma_1 = new JLabel();
			lblma_1.setText("20mA");
			lblma_1.setBounds(new Rectangle(20, 233, 164, 15));
			lblma_1.setBounds(517, 359, 66, 15);
			jPanel1.add(lblma_1);
			

			
		}
    return jPanel1;
	}
	
	/**
	 * This method initializes textFieldActualMeas	
	 * A TextField for showing the actual measurement in picofarad.
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTextFieldActualMeas() {
		
		if (textFieldActualMeas == null) {
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			// "--" is the placeholder shown until a measurement arrives. UpdateProgressProcentBar
			// cannot parse it.
			textFieldActualMeas.setText("--");
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualMeas.setBounds(20, 251, 232, 93);
			textFieldActualMeas.setForeground(Graphics.RED);
			textFieldActualMeas.setEditable(false);;
			textFieldActualMeas.setBackground(Color.WHITE);
		}
		return textFieldActualMeas;
		
	}
	
	/**
	 * This method initializes textFieldZeroCal	
	 * A TextField for showing the zero calibration value
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTextFieldZeroCal() {
		if (textFieldZeroCal == null) {
			textFieldZeroCal = new JTextField();
			textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldZeroCal.setText("--");
			textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldZeroCal.setBounds(20, 121, 232, 93);
			textFieldZeroCal.setEditable(false);
			textFieldZeroCal.setBackground(Color.WHITE);
		}
		return textFieldZeroCal;
	}	
	
	/**
	 * This method initializes textFieldSPANCal	
	 * A TextField for showing the SPAN calibration value	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTextFieldSPANCal() {
		if (textFieldSPANCal == null) {
			textFieldSPANCal = new JTextField();
			textFieldSPANCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldSPANCal.setText("--");
			textFieldSPANCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldSPANCal.setBounds(305, 121, 232, 93);
			textFieldSPANCal.setEditable(false);;
			textFieldSPANCal.setBackground(Color.WHITE);
		}
		return textFieldSPANCal;
	}	
	
	/**
	 * This method initializes jPanel10
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel10() {
		
		if (jPanel10 == null) {
			
			RestoreSettings = new JLabel();
			RestoreSettings.setBounds(new Rectangle(24, 565, 126, 16));
			RestoreSettings.setText("Load settings:");

			
			SaveSettings = new JLabel();
			SaveSettings.setBounds(new Rectangle(24, 498, 88, 16));
			SaveSettings.setText("Save settings:");

			
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			
			
			jLabelPicture.addMouseListener(new MouseAdapter(){
				// Action listener for click on the picture
				public void mousePressed(MouseEvent evt) {
					
					Desktop desktop = Desktop.getDesktop(); // Set desktop
					URI uri = null;
					try {
						uri = new URI("http://www.sensor-maker.example/en/");
						try {
							desktop.browse(uri); // Display URI and (if appropriate) return browser
						} catch (IOException e) {
							e.printStackTrace();
						}
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				}
			});
			
			
			jPanel10 = new JPanel();
			jPanel10.setLayout(null);
			
			// Add pictures
			
			jPanel10.add(jLabelPicture, null);
			
			jPanel10.add(getJSaveFileButton(), null);
			jPanel10.add(getJRestoreSettingButton(), null);
			jPanel10.add(SaveSettings, null);
			jPanel10.add(RestoreSettings, null);
			
			jPanel10.add(getStepperMotorStepCheckBox());
			jPanel10.add(getStepperMotorStepText());
			jPanel10.add(getStepperMotorSpeedText());
			jPanel10.add(getStepperMotorSpeedCheckBox());
			jPanel10.add(getStepperMotorSteptextField());
			jPanel10.add(getStepperMotorSpeedtextField());				
			jPanel10.add(getRMSCurrentComboBox());
			
			RMSCurrentText = new JLabel();
			RMSCurrentText.setText("Stepper motor phase current:");
			RMSCurrentText.setBounds(new Rectangle(358, 179, 178, 15));
			// This label stays hidden until something else shows it.
			// StepperMotorHoldingCurrentText below is handled the same way.
			RMSCurrentText.setVisible(false);
			jPanel10.add(RMSCurrentText);
			
			jPanel10.add(getRMSCurrentCheckBox());
			jPanel10.add(getHomeRecalTimeText());
			jPanel10.add(getHomeRecalTimeEditField());
			jPanel10.add(getHomeRecalTimeCheckBox());
			
			AlarmRelayFunction = new JLabel();
			AlarmRelayFunction.setBounds(new Rectangle(24, 128, 122, 15));
			AlarmRelayFunction.setText("Alarm relay function:");
			
			jPanel10.add(AlarmRelayFunction, null);
			jPanel10.add(getJComboBoxAlarmRelayFunction(), null);
			jPanel10.add(getJAlarmRelayFunctionCheckBox(), null);
						
			// Set the value
			JLabel lblSetTheConfuguration = new JLabel();
			lblSetTheConfuguration.setText("Set the configuration:");
			lblSetTheConfuguration.setBounds(new Rectangle(588, 432, 142, 15));
			lblSetTheConfuguration.setBounds(24, 400, 135, 15);
			jPanel10.add(lblSetTheConfuguration);

			jPanel10.add(getSetConfigOnAdvancedPageButton());

			
			jPanel10.add(getLblSetsAlsoThe());
			jPanel10.add(getSteppermoterHoldingCurrentcomboBox());
			
			jPanel10.add(getStepperMotorHoldingCurrentCheckBox());
			
			StepperMotorHoldingCurrentText = new JLabel();
			StepperMotorHoldingCurrentText.setText("Stepper motor holding current:");
			StepperMotorHoldingCurrentText.setBounds(new Rectangle(24, 179, 146, 15));
			StepperMotorHoldingCurrentText.setBounds(358, 228, 178, 15);
			StepperMotorHoldingCurrentText.setVisible(false);
			jPanel10.add(StepperMotorHoldingCurrentText);

			jPanel10.add(getRampFunctionText());
			jPanel10.add(getRampFunctionTextField());
			jPanel10.add(getRampFunctionCheckBox());
			jPanel10.add(getValveOpeningFilterlabel());
			jPanel10.add(getValveFiltertextEditField());
			jPanel10.add(getValveFilterCheckBox());
			jPanel10.add(getBtnShowCurrentConf2());
			
			jPanel10.add(getJTextPanePBand(), null);
		
			
			// The label's text is fixed to "Read configuration is successfully" and it is added to
			// the panel further down, after the alarm labels.
			UpdateSucces2 = new JLabel();
			
			UpdateSucces2.setText("Read configuration is successfully");
			UpdateSucces2.setForeground(Color.GREEN.darker());
			UpdateSucces2.setBounds(new Rectangle(257, 14, 200, 25));
			UpdateSucces2.setBounds(311, 409, 200, 25);

			
			// ControlLevelMode, FilterFunctionConstant and PBand are added here but never created
			// in this method. If they are still null at this point, Container.add throws
			// NullPointerException.
			jPanel10.add(ControlLevelMode, null);

			jPanel10.add(getJControlLevelModeCheckbox(), null);
			
			jPanel10.add(getJComboBoxControlLevelMode(), null);
			
			AlarmSetting = new JLabel();
			AlarmSetting.setBounds(new Rectangle(24, 32, 122, 15));
			AlarmSetting.setText("Alarm setting in %:");
			
			AlarmDelay = new JLabel();
			AlarmDelay.setBounds(new Rectangle(24, 82, 135, 15));
			AlarmDelay.setText("Alarm Delay in sec.:");
			
			jPanel10.add(AlarmSetting, null);
			jPanel10.add(AlarmDelay, null);
		
			jPanel10.add(UpdateSucces2);
			
			jPanel10.add(getValveClosingFilterlabel());
			jPanel10.add(getValveFilterClosetextEditField());
			
			jPanel10.add(getValveFilterCloseCheckBox());
			
			
			jPanel10.add(getMinimumValveOpeningtextField());
			jPanel10.add(getMinimumValveOpening());
			
			jPanel10.add(getJSettingRequiredLevelCheckBox(), null);
			
			jPanel10.add(getjPBandCheckBox(), null);
			
			
			SettingRequiredLevel = new JLabel();
			SettingRequiredLevel.setBounds(new Rectangle(190, 32, 113, 15));
			SettingRequiredLevel.setText("Setpoint level in %:");
			
			
			jPanel10.add(SettingRequiredLevel, null);
			
			MinimumValveOpeninglabel = new JLabel();
			MinimumValveOpeninglabel.setText("Minimum valve opening in %:");
			MinimumValveOpeninglabel.setBounds(new Rectangle(23, 79, 142, 15));
			MinimumValveOpeninglabel.setBounds(190, 279, 165, 15);
			
			jPanel10.add(MinimumValveOpeninglabel);
			
			jPanel10.add(getSensorIDcomboBox());
			
			sensorIDlabel = new JLabel();
			sensorIDlabel.setText("Change the sensor ID:");
			sensorIDlabel.setBounds(new Rectangle(588, 432, 142, 15));
			sensorIDlabel.setBounds(231, 538, 135, 15);
			jPanel10.add(sensorIDlabel);

			jPanel10.add(getSensorIDcheckBox());
		    jPanel10.add(FilterFunctionConstant, null);
		    
		    jPanel10.add(getJTextPaneFilterFunctionConstant(), null);
			jPanel10.add(getJFilterFunctionConstantCheckBox(), null);
			jPanel10.add(getjTextPaneAlarmDelay(), null);
			jPanel10.add(getJTextPaneAlarmSetting(), null);
			jPanel10.add(getjAlarmDelayCheckBox(), null);
			jPanel10.add(getjAlarmSettingCheckBox(), null);
			jPanel10.add(getMaximumValveOpeningtextField());
			jPanel10.add(getMaximumValveOpening());
			
			MaximumValveOpeninglabel = new JLabel();
			MaximumValveOpeninglabel.setText("Maximum valve opening in %:");
			MaximumValveOpeninglabel.setBounds(new Rectangle(23, 79, 142, 15));
			MaximumValveOpeninglabel.setBounds(190, 329, 165, 15);
			
			jPanel10.add(MaximumValveOpeninglabel);

			jPanel10.add(PBand, null);
			jPanel10.add(getJTextPaneSettingRequiredLevel(), null);
			
			jPanel10.add(getJHBLCAdminSettingsADV());		
			jPanel10.add(getAdvancedSetting());
		}
		return jPanel10;
	}





}
