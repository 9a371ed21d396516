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

/**
 * Configuration tool window with three tabs. Each panel and control is built lazily on first use
 * by its getter and reused after that.
 */
public class HBLTWireRayen extends HBToolBase {

	private JPanel jContentPane = null;

	private JPanel jPanel = null;

	private JPanel commandPanel = null;

	private JTabbedPane jTabbedPane = null;

	private JPanel jPanel10 = null;

	private JPanel jPanel1 = null;
	
	private JLabel SettingRequiredLevel = null;
	private JLabel RMSCurrentText = null;
	private JLabel StepperMotorHoldingCurrentText = null;

	private JLabel AlarmSetting = null;


	private JLabel AlarmDelay = null;

	private JLabel MinimumValveOpeninglabel = null;

	private JLabel MaximumValveOpeninglabel = null;

	private JLabel sensorIDlabel = null;

	private JLabel PBand = null;

	private JLabel jLabelPicture = null;

	private JProgressBar jProgressBarProcent = null;
	
    Timer timer7;


	private JLabel FilterFunctionConstant = null;
	/**
	 * Clears the receive state so the next frame is parsed from its start.
	 */
	private void resetUartStateMachine()
	{
        // cancel the timer tasks associated with the UART functionality
		timer7.cancel();
		
	    // Receive parsing restarts by waiting for the start byte. Length, data count and sensor ID
	    // count are cleared together so no field carries over from a broken frame.
	    RecieveMsgState =  WAIT_STX;
		payloadUartLenght = 0;
		dataCounter = 0;
		sensorIDCount = SensorIDInitial_c;
		sensorID = 0;
	}
	// variables for UART processing
	int	SensorIDInitial_c;
	int	WAIT_STX;
	int RecieveMsgState;
	int payloadUartLenght = 0;
	int dataCounter = 0;
	int sensorIDCount;
	int sensorID = 0;
	
	private JProgressBar getJProgressBarProcent() {
		if (jProgressBarProcent == null) {
			// The first argument 0 is SwingConstants.HORIZONTAL, and the bar's range is 0..100
			// percent.
			jProgressBarProcent = new JProgressBar(0, 0, 100);
			jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
			jProgressBarProcent.setBounds(new Rectangle(20, 430, 528, 31));
			jProgressBarProcent.setStringPainted(true);
		// Shows a midpoint value until the first real update sets the measured percentage.
		progressProcentCount = 50;
		jProgressBarProcent.setValue(progressProcentCount);
		jProgressBarProcent.setForeground(Graphics.GREEN);
	}
		return jProgressBarProcent;
}
	int progressProcentCount = 0;
	
	private void UpdateProgressProcentBar() {
		int tempValue = 0;  // value to present in the progress bar.
		float temp = 0;
		float PercentCoefficient = 0;
		int decimal = 0;
		// parseFloat throws NumberFormatException on the initial "--" text. Call this only after
		// all three fields hold numbers.
		float PublicSPANCalibration = Float.parseFloat(textFieldSPANCal.getText());
		float PublicZeroCalibration = Float.parseFloat(textFieldZeroCal.getText());
		float PublicActualMeas = Float.parseFloat(textFieldActualMeas.getText());
		
		
		// The older formula is used only while every version field is below its own threshold. If
		// any single field reaches its threshold, the newer formula is used, so a new version
		// field needs its own term here.
		if(  (versionNumberAfter23042012Year < 13)
	            &&!((versionNumberAfter23042012Year == 12) && (versionNumberAfter23042012Month == 12))
				&& (versionNumberAfter15012013Year < 13)
				&& (versionNumberAfter13012014Year < 14 || versionNumberAfter13012014Month < 1)
				&& (versionNumberAfter13012014Year < 15)
				&& (versionNumberAfter22052015Year < 16)
				&& (versionNumberAfter06062016Year < 16)
				&& (versionNumberAfter15092017Year < 17 || versionNumberAfter15092017Month < 9)
				&& (versionNumberAfter15092017Year < 18)
				&& (versionNumberAfter23042018Year < 18 || versionNumberAfter23042018Month < 4)
				&& (versionNumberAfter23042018Year < 18)
				&& (versionNumberAfter08012019Year < 19)
				&& (versionNumberAfter22052015Year < 15 || versionNumberAfter22052015Month < 5)) 
		{	
	        // older software version
			if(0 != (PublicSPANCalibration - PublicZeroCalibration))
			{
				// Set the coefficiant for how many % measurement per pF
				PercentCoefficient = (100/(PublicSPANCalibration - PublicZeroCalibration));
				
				// Check input values
				if(PublicActualMeas < PublicZeroCalibration)
				{
					PublicActualMeas = PublicZeroCalibration;
				}
				else if(PublicActualMeas > PublicSPANCalibration)
				{
					PublicActualMeas = PublicSPANCalibration;
				}
				
				// Calculate the procent
				PublicActualMeas = (PublicActualMeas - PublicZeroCalibration)*PercentCoefficient;
				
				// Handle round or truncate function
				tempValue = (int) PublicActualMeas;
				temp = (float)  PublicActualMeas % 1 ;
				decimal = (int) temp;
                if(decimal >=5)
                {
                    tempValue++;
                }
                
                // update the progress bar control
				jProgressBarProcent.setValue(tempValue);
			}
			else
			{
				// A zero-width calibration range shows as 0 %, so no division is attempted.
				jProgressBarProcent.setValue(0);
			}

		}
		else 
		{
	        // newer software version
	        PublicSPANCalibration = PublicSPANCalibration + PublicZeroCalibration;
			
			// After the addition above, this difference equals the SPAN field's value, so only a
			// SPAN of 0 takes the else branch.
			if(0 != (PublicSPANCalibration - PublicZeroCalibration))
			{
				// Example: zero 10 and upper end 50 give 100/40 = 2.5 % per pF.
				PercentCoefficient = (100/(PublicSPANCalibration - PublicZeroCalibration));
			 	
				// Clamping keeps the result within 0..100. Example: a reading of 5 becomes 10 (0
				// %), and 70 becomes 50 (100 %).
				if(PublicActualMeas < PublicZeroCalibration)
				{
					PublicActualMeas = PublicZeroCalibration;
				}
				else if(PublicActualMeas > PublicSPANCalibration)
				{
					PublicActualMeas = PublicSPANCalibration;
				}
				
				// Example: a reading of 30 with zero 10 and a coefficient of 2.5 gives (30-10)*2.5
				// = 50 %.
				PublicActualMeas = (PublicActualMeas - PublicZeroCalibration)*PercentCoefficient;
				
				// Handle round or truncate function
				tempValue = (int) PublicActualMeas;
				temp = (float)  PublicActualMeas % 1 ;
				decimal = (int) temp;
                if(decimal >=5)
                {
                    tempValue++;
                }
                
                // update the progress bar control
				 jProgressBarProcent.setValue(tempValue);
			}
			else
			{
				// A SPAN field of 0 shows as 0 %, as in the older branch.
				jProgressBarProcent.setValue(0);
			}
		}
	}
	
	private JLabel CalMaxLabel = null;

	private JLabel SaveSettings = null;

	private JLabel RestoreSettings = null;

	private JLabel AlarmRelayFunction = null;

	private JLabel UpdateSucces2 = null;

	private JLabel ControlLevelMode = null;

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel(), java.awt.BorderLayout.CENTER);
		}
		return jContentPane;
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
			jPanel.setPreferredSize(new Dimension(100, 200));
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
	 * This method initializes jTabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			// The tabs are built in this order, so jLabelPicture ends up holding the label created
			// last, in getJPanel1.
			jTabbedPane.addTab("Basic settings", null, getJPanel6(), null);
			jTabbedPane.addTab("Advanced settings", null, getJPanel10(), null);
			jTabbedPane.addTab("Diagnostic", null, getJPanel1(), null);
			// The Diagnostic tab (index 2) is disabled when created. Code elsewhere must enable it
			// before users can open it.
			jTabbedPane.setEnabledAt(2, false);
		}
		return jTabbedPane;
	}


	/**
	 * This method initializes jPanel1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			/*  Make the picture to be visible in the page	 */
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			/* 	Make the picture to be clickable and linked to the vendor web site	*/ 
			jLabelPicture.addMouseListener(new MouseAdapter() {
			    // Browse failures and bad URIs are only printed. The click then does nothing
			    // visible.
			    public void mousePressed(MouseEvent evt) {
			        // Desktop.getDesktop throws UnsupportedOperationException on platforms without
			        // desktop support.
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

			
			
			jPanel1 = new JPanel();
			// A null layout means every child must get explicit bounds, or it stays zero-sized and
			// invisible.
			jPanel1.setLayout(null);
			jPanel1.add(jLabelPicture, null);
			// The percent bar lives on the Diagnostic panel, so UpdateProgressProcentBar relies on
			// this panel having been built.
			jPanel1.add(getJProgressBarProcent(), null);
			JLabel TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Zero calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			// Only the last setBounds call takes effect. The same holds for every repeated
			// setBounds pair below.
			TextZeroCalibration.setBounds(new Rectangle(20, 105, 141, 15));
			jPanel1.add(TextZeroCalibration);
			JLabel label_1 = new JLabel();
			label_1.setText("pF");
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(new Rectangle(254, 140, 44, 54));
			jPanel1.add(label_1);
			JLabel label_2 = new JLabel();
			label_2.setText("pF");
			label_2.setFont(new Font("Dialog", Font.BOLD, 30));
			label_2.setBounds(new Rectangle(20, 163, 141, 15));
			label_2.setBounds(new Rectangle(254, 289, 44, 38));
			jPanel1.add(label_2);
			JLabel label_3 = new JLabel();
			label_3.setText("pF");
			label_3.setFont(new Font("Dialog", Font.BOLD, 30));
			label_3.setBounds(new Rectangle(20, 163, 141, 15));
			label_3.setBounds(new Rectangle(539, 148, 44, 38));
			jPanel1.add(label_3);
			JLabel label_4 = new JLabel();
			label_4.setText("Actual measurement in pF:");
			label_4.setBounds(new Rectangle(20, 233, 164, 15));
			label_4.setBounds(new Rectangle(20, 235, 164, 15));
			jPanel1.add(label_4);
			JLabel label_5 = new JLabel();
			label_5.setText("SPAN calibration in pF:");
			label_5.setBounds(new Rectangle(20, 233, 164, 15));
			label_5.setBounds(new Rectangle(305, 105, 132, 15));
			jPanel1.add(label_5);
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
			CalMaxLabel.setBounds(new Rectangle(514, 485, 34, 36));
			jPanel1.add(CalMaxLabel);
			jPanel1.add(getStartZeroCal());
			JLabel lblLevel = new JLabel();
			lblLevel.setText("Level");
			lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
			lblLevel.setBounds(new Rectangle(270, 414, 34, 15));
			jPanel1.add(lblLevel);
			jPanel1.add(getProgressBarControlMode());
			
			JLabel lblControl = new JLabel();
			lblControl.setText("Control");
			lblControl.setBounds(new Rectangle(20, 233, 164, 15));
			lblControl.setBounds(new Rectangle(260, 360, 44, 15));
			jPanel1.add(lblControl);

			JLabel lblma = new JLabel();
			lblma.setText("4mA");
			lblma.setBounds(new Rectangle(20, 233, 164, 15));
			lblma.setBounds(new Rectangle(20, 360, 66, 15));
			jPanel1.add(lblma);

			JLabel lblma_1 = new JLabel();
			lblma_1.setText("20mA");
			lblma_1.setBounds(new Rectangle(20, 233, 164, 15));
			lblma_1.setBounds(new Rectangle(517, 359, 66, 15));
			jPanel1.add(lblma_1);
		}
		return jPanel1;
	}

	private JTextField textFieldActualMeas = null;

	private JTextField getTextFieldActualMeas() {
		if (textFieldActualMeas == null) {
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			// "--" marks the field as having no value yet. It is also the text that
			// UpdateProgressProcentBar cannot parse.
			textFieldActualMeas.setText("--");
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualMeas.setBounds(new Rectangle(20, 251, 232, 93));
			textFieldActualMeas.setForeground(Graphics.RED);
			// The field is read-only, so its contents change only through code.
			textFieldActualMeas.setEditable(false);
			textFieldActualMeas.setBackground(Color.WHITE);
		}
		return textFieldActualMeas;
	}

	private JTextField textFieldZeroCal = null;

	private JTextField getTextFieldZeroCal() {
		if (textFieldZeroCal == null) {
			textFieldZeroCal = new JTextField();
			textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldZeroCal.setText("--");
			textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldZeroCal.setBounds(new Rectangle(20, 121, 232, 93));
			// Only code writes the zero value. The percent calculation parses this text as pF.
			textFieldZeroCal.setEditable(false);
			textFieldZeroCal.setBackground(Color.WHITE);
		}
		return textFieldZeroCal;
	}

	private JTextField textFieldSPANCal = null;

	private JTextField getTextFieldSPANCal() {
		if (textFieldSPANCal == null) {
			textFieldSPANCal = new JTextField();
			textFieldSPANCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldSPANCal.setText("--");
			textFieldSPANCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldSPANCal.setBounds(new Rectangle(305, 121, 232, 93));
			// Only code writes the SPAN value. Depending on the version fields, it is read either
			// as an absolute pF value or as a width above zero.
			textFieldSPANCal.setEditable(false);
			textFieldSPANCal.setBackground(Color.WHITE);
		}
		return textFieldSPANCal;
	}
	
	/**
	 * These year and month fields select the percent formula in UpdateProgressProcentBar and must
	 * be set before it runs.
	 */
	int	versionNumberAfter23042012Year;
	int	versionNumberAfter23042012Month;
	int versionNumberAfter13012014Month;
	int	versionNumberAfter15012013Year; 
	int versionNumberAfter13012014Year;
	int versionNumberAfter22052015Year; 
	int versionNumberAfter22052015Month;
	int versionNumberAfter06062016Year;
	int versionNumberAfter15092017Month;
	int versionNumberAfter15092017Year;
	int versionNumberAfter23042018Month;
	int versionNumberAfter23042018Year;
	int versionNumberAfter08012019Year;

	/**
	 * This method initializes jPanel10
	 * 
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
			
			/*  Make the picture to be visible in the page	 */
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			/* 	Make the picture to be clickable and linked to the vendor web site	*/ 
			jLabelPicture.addMouseListener(new MouseAdapter() {
			    // Same vendor link handler as on the Diagnostic panel. Failures are only printed.
			    public void mousePressed(MouseEvent evt) {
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
			
			jPanel10 = new JPanel();
			// Absolute positioning is used here too, so each child needs its own bounds.
			jPanel10.setLayout(null);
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
			// The phase current label starts hidden. Other code must show it when the matching
			// controls apply.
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
			
			
			JLabel lblSetTheConfuguration = new JLabel();
			lblSetTheConfuguration.setText("Set the configuration:");
			lblSetTheConfuguration.setBounds(new Rectangle(588, 432, 142, 15));
			lblSetTheConfuguration.setBounds(new Rectangle(24, 400, 135, 15));
			jPanel10.add(lblSetTheConfuguration);
			jPanel10.add(getSetConfigOnAdvancedPageButton());
			jPanel10.add(getLblSetsAlsoThe());
			
			jPanel10.add(getSteppermoterHoldingCurrentcomboBox());
			jPanel10.add(getStepperMotorHoldingCurrentCheckBox());
			StepperMotorHoldingCurrentText = new JLabel();
			StepperMotorHoldingCurrentText.setText("Stepper motor holding current:");
			StepperMotorHoldingCurrentText.setBounds(new Rectangle(24, 179, 146, 15));
			StepperMotorHoldingCurrentText.setBounds(new Rectangle(358, 228, 178, 15));
			// The holding current label starts hidden, like the phase current label.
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
			
			// The success message label is added to the panel further below, after the alarm
			// labels.
			UpdateSucces2 = new JLabel();
			UpdateSucces2.setText("Read configuration is successfully");
			UpdateSucces2.setForeground(Color.GREEN.darker());
			UpdateSucces2.setBounds(new Rectangle(257, 14, 200, 25));
			// Only this second position is used. The message sits next to the configuration button
			// row.
			UpdateSucces2.setBounds(new Rectangle(311, 409, 200, 25));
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
			MinimumValveOpeninglabel.setBounds(new Rectangle(190, 279, 165, 15));
			jPanel10.add(MinimumValveOpeninglabel);
			jPanel10.add(getSensorIDcomboBox());
			sensorIDlabel = new JLabel();
			sensorIDlabel.setText("Change the sensor ID:");
			sensorIDlabel.setBounds(new Rectangle(588, 432, 142, 15));
			sensorIDlabel.setBounds(new Rectangle(231, 538, 135, 15));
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
			MaximumValveOpeninglabel.setBounds(new Rectangle(190, 329, 165, 15));
			jPanel10.add(MaximumValveOpeninglabel);
			jPanel10.add(PBand, null);
			jPanel10.add(getJTextPaneSettingRequiredLevel(), null);
			jPanel10.add(getJHBLCAdminSettingsADV());
			jPanel10.add(getAdvancedSetting());
			
		}
		return jPanel10;
	}
}
