package dk.pelnebex.tools;

import ValdeZa.ValdeZa_2;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Swing tool panel for the HB-UNICAP sensor. The whole UI is built lazily in getJPanel6 on an
 * absolute layout, and the widgets are kept as fields so other members of the class can read and
 * write them.
 */
public class HBUNICAP_SW extends HBToolBase 
{
	// Variable declaration
	private JPanel jPanel6 = null;
	private JLabel FilterTimeConstant;
	private JLabel jLabelPicture;
	private JLabel SetConfiguration;
	private JLabel RestoreGetData;
	private JLabel GetVersionNumber;

	/**
	 * Both timers are cancelled by each calibration button handler without a null check, so they
	 * must be assigned before any of those buttons can be clicked.
	 */
	Timer timer5;
	Timer timer6;
	
	private JComboBox<String> comboBoxSensorType;
	private JLabel UpdateSucces;
	private JTextField textFieldTrigger;
	private JCheckBox chckBxHysteresis;
	private JTextField textFieldHysteresis;
	private JCheckBox chckBxTrigger;
	private JLabel lblTrigger;
	private JCheckBox chckBxOutput;
	private JTextField textFieldMaxCalibration;
	private JTextField textFieldMaxCalibrationHbor;
	private JLabel lblTriggerHbor;
	private JLabel lblHysteresisHbor;
	private JCheckBox chckBxHighLimit;
	private JCheckBox chckBxSensorType;
	private JLabel lblMaxCalibrationHbor;
	private JComboBox<String> comboBoxOutput;
	private JTextField textFieldMinCalibration;
	private JButton btnSetMaxHbor;
	private JButton btnSetMax;
	private JButton btnSetMin;
	private JTextArea textArea;

	/**
	 * These flags record which calibration button was pressed. They are set in the button handlers
	 * right before TimerToDo(800,5) is scheduled, so whatever runs on that timer can tell Set No
	 * Level, Set Level and Set Level Oil apart.
	 */
	private boolean btnSetMinPressed = false;
	private boolean btnSetMaxPressed = false;
	private boolean btnSetMaxOilPressed  = false;

	private JLabel lblHysteresis;
	private JLabel lblMaxCalibration;
	private JLabel lblMinCalibration;
	private JComboBox<String> comboBoxHighLimit;
	private JCheckBox chckbxEditCalibration;
	private JComboBox<String> comboBoxMode;
	private JCheckBox chckBxMode;
	/**
	 * Passed to hborShowOrHide whenever the sensor type changes. Nothing in this method assigns
	 * it, so it keeps its initial 0 unless it is set elsewhere.
	 */
	int relativeMode = 0;
	private JTextField textFieldTemperatureMeasurement;
	private JTextField textFieldTemperatureOffset;
	private JTextField textFieldCapacitiveOffset;
	private JCheckBox chckBxTemperatureOffset;
	private JCheckBox chckBxCapacitiveOffset;
	private JComboBox<String> comboBoxLedIndication;
	private JCheckBox chckBxLedIndication;
	private JTextField textFieldCompensationTempMin;
	private JTextField textFieldCompensationTempMax;
	private JTextField textFieldCompMin;
	private JTextField textFieldCompMax;
	private JCheckBox chckBxCompensationTempMax;
	private JCheckBox chckBxCompensationTempMin;
	private JCheckBox chckBxCompMax;
	private JLabel lblCompMax;
	private JLabel lblCompMin;
	private JLabel lblCompensationTempMax;
	private JLabel lblCompensationTempMin;
	private JCheckBox chckBxCompMin;
	private JTextField textFieldCapacitanceMin;
	private JCheckBox chckBxCapacitanceMin;

	/**
	 * This method initializes HB-UNICAP Panel
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel6() 
	{
		// Built once and then cached. Later calls return the same panel and do not reset any field
		// values.
		if (jPanel6 == null) 
		{
	
			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(new Rectangle(257, 14, 200, 25));
			UpdateSucces.setText("Read configuration is successful");
			UpdateSucces.setForeground(Color.GREEN.darker());

			GetVersionNumber = new JLabel();
			GetVersionNumber.setBounds(new Rectangle(257, 72, 165, 15));
			GetVersionNumber.setText("Sensor SW version: -.-.-");
	 
			RestoreGetData = new JLabel();
			RestoreGetData.setBounds(new Rectangle(588, 495, 165, 15));
			RestoreGetData.setText("Reset data to default:");
			
			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(new Rectangle(588, 432, 142, 15));
			SetConfiguration.setText("Set the configuration:");
			
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			// Clicking the logo opens the vendor page in the system browser. Any failure is only
			// printed, so a click never throws into the event thread.
			jLabelPicture.addMouseListener(new MouseAdapter() 
			{
				public void mousePressed(MouseEvent evt) 
				{

					// Desktop.getDesktop throws UnsupportedOperationException on platforms without
					// desktop support, and neither catch block handles that.
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try 
					{
						uri = new URI("http://www.vendor.example/en/");
					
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
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			  
			FilterTimeConstant = new JLabel();
			FilterTimeConstant.setBounds(new Rectangle(25, 131, 142, 15));
			FilterTimeConstant.setText("Filter Time In Sec.");
			jPanel6 = new JPanel();
			// The null layout means every component below has to be placed with setBounds. The
			// positions are hand-tuned pixel coordinates.
			jPanel6.setLayout(null);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(getTextFieldFilterTime(), null);
			jPanel6.add(FilterTimeConstant, null);
			jPanel6.add(getChckBxFilterTime(), null);
			jPanel6.add(jLabelPicture, null);
			jPanel6.add(getJTextPane(), null);
			jPanel6.add(getJProgressBar(), null);
			jPanel6.add(getJPanelText(), null);
			jPanel6.add(SetConfiguration, null);
			jPanel6.add(getJSetRestoreData(), null);
			jPanel6.add(RestoreGetData, null);
			jPanel6.add(GetVersionNumber, null);
			jPanel6.add(UpdateSucces, null);
			jPanel6.add(getBtnShowSensorSettings());
			jPanel6.add(getSettingFileNameText());
			jPanel6.add(getSettingFileName());
			jPanel6.add(getJPanelCommunicationSettings());
			
			lblTrigger = new JLabel();
			lblTrigger.setText("Trigger %");
			lblTrigger.setBounds(new Rectangle(25, 130, 142, 15));
			// This second setBounds replaces the Rectangle set just above it. Only the last call
			// decides the position. The same pattern repeats for other labels, fields and
			// checkboxes below.
			lblTrigger.setBounds(187, 131, 142, 15);
			jPanel6.add(lblTrigger);
			
			textFieldTrigger = new JTextField();
			textFieldTrigger.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					// The allowed range depends on the calibration mode. Absolute mode (index 0)
					// allows 0 to 4000 with 3 decimals, and relative mode allows 0 to 100 with 1
					// decimal. The check runs on every key release, so a change in mode only takes
					// effect on the next keystroke.
					int min = 0;
					int max = 100;
					int decimalPoints = 1;
					
					// This listener reads comboBoxMode, which is created further down. That is
					// fine because the listener only runs after construction, when a key is
					// pressed.
					if (comboBoxMode.getSelectedIndex() == 0) // absolute
					{
						max = 4000;
						decimalPoints = 3;
					}
					ValdeZa_2.checkTextbox(textFieldTrigger, min, max, decimalPoints, chckBxTrigger);
				}
			});
			textFieldTrigger.setToolTipText("<html> The filter time averages the  <br> output over a period and reduce  <br> fluctuations in the controller.  <br> It should typically be in the range  <br> of 10 to 20 sec </html>");
			textFieldTrigger.setText("50");
			textFieldTrigger.setBounds(new Rectangle(25, 151, 120, 25));
			textFieldTrigger.setBounds(187, 152, 120, 25);
			jPanel6.add(textFieldTrigger);
			
			chckBxTrigger = new JCheckBox();
			chckBxTrigger.setBounds(new Rectangle(151, 151, 20, 20));
			chckBxTrigger.setBounds(313, 152, 20, 20);
			jPanel6.add(chckBxTrigger);
			
			lblHysteresis = new JLabel();
			lblHysteresis.setText("Hysteresis %");
			lblHysteresis.setBounds(new Rectangle(25, 130, 142, 15));
			lblHysteresis.setBounds(187, 179, 142, 15);
			jPanel6.add(lblHysteresis);
			
			textFieldHysteresis = new JTextField();
			textFieldHysteresis.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					float min = 0;
					// The hysteresis can be at most the value currently in the trigger field. For
					// example, with a trigger of 50, any hysteresis above 50 fails the check. The
					// limit is read again on each keystroke, so lowering the trigger afterwards
					// does not recheck the hysteresis.
					float max = ValdeZa_2.extractValue(textFieldTrigger);
					int decimalPoints = 1;
					
					if (comboBoxMode.getSelectedIndex() == 0) // absolute
						decimalPoints = 3;
					ValdeZa_2.checkTextbox(textFieldHysteresis, min, max, decimalPoints, chckBxHysteresis);
				}
			});
			textFieldHysteresis.setToolTipText("<html> The filter time averages the  <br> output over a period and reduce  <br> fluctuations in the controller.  <br> It should typically be in the range  <br> of 10 to 20 sec </html>");
			textFieldHysteresis.setText("10");
			textFieldHysteresis.setBounds(new Rectangle(25, 151, 120, 25));
			textFieldHysteresis.setBounds(187, 200, 120, 25);
			jPanel6.add(textFieldHysteresis);
			
			chckBxHysteresis = new JCheckBox();
			chckBxHysteresis.setBounds(new Rectangle(151, 151, 20, 20));
			chckBxHysteresis.setBounds(313, 200, 20, 20);
			jPanel6.add(chckBxHysteresis);
			jPanel6.add(getLblOutput());
			jPanel6.add(getChckBxOutput());
			
			comboBoxOutput = new JComboBox<String>();
			// Any change to the selection marks the matching checkbox. The same pattern is used
			// for the other combo boxes and their checkboxes.
			comboBoxOutput.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent arg0) {
					chckBxOutput.setSelected(true);
				}
			});
			// The order of the options matters wherever the selected index is mapped to a device
			// value.
			comboBoxOutput.setModel(new DefaultComboBoxModel<String>(new String[] {"PNP/NO", "PNP/NC", "NPN/NO", "NPN/NC"}));
			comboBoxOutput.setBounds(25, 245, 120, 20);
			jPanel6.add(comboBoxOutput);
			
			textFieldMinCalibration = new JTextField();
			textFieldMinCalibration.setVisible(false);
			// The calibration fields start out hidden and read-only. Only the Relative mode and
			// the Edit Calibration checkbox reveal them or let them be edited. Their validation
			// passes null instead of a checkbox, so an edit marks nothing.
			textFieldMinCalibration.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent arg0) {
					ValdeZa_2.checkTextbox(textFieldMinCalibration, 0.0F, 3000.0F, 2, null);
				}
			});
			textFieldMinCalibration.setEditable(false);
			textFieldMinCalibration.setForeground(Color.BLACK);  
			textFieldMinCalibration.setBackground(Color.WHITE); 
			textFieldMinCalibration.setBounds(25, 430, 142, 48);
			jPanel6.add(textFieldMinCalibration);
			textFieldMinCalibration.setColumns(10);
			
			textFieldMaxCalibration = new JTextField();
			textFieldMaxCalibration.setVisible(false);
			textFieldMaxCalibration.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					ValdeZa_2.checkTextbox(textFieldMaxCalibration, 0.0F, 3000.0F, 2, null);
				}
			});
			textFieldMaxCalibration.setForeground(Color.BLACK);	  
			textFieldMaxCalibration.setBackground(Color.WHITE);
			textFieldMaxCalibration.setEditable(false);
			textFieldMaxCalibration.setColumns(10);
			textFieldMaxCalibration.setBounds(187, 428, 142, 48);
			jPanel6.add(textFieldMaxCalibration);
			
			lblMaxCalibration = new JLabel("Max Calibration:");
			lblMaxCalibration.setVisible(false);
			lblMaxCalibration.setBounds(187, 409, 142, 14);
			jPanel6.add(lblMaxCalibration);
			
			lblMinCalibration = new JLabel("Min Calibration:");
			lblMinCalibration.setVisible(false);
			lblMinCalibration.setBounds(25, 408, 142, 14);
			jPanel6.add(lblMinCalibration);
			
			lblMaxCalibrationHbor = new JLabel("Max Calibration HBOR:");
			lblMaxCalibrationHbor.setVisible(false);
			lblMaxCalibrationHbor.setBounds(345, 409, 142, 14);
			jPanel6.add(lblMaxCalibrationHbor);
			
			textFieldMaxCalibrationHbor = new JTextField();
			textFieldMaxCalibrationHbor.setVisible(false);
			textFieldMaxCalibrationHbor.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					ValdeZa_2.checkTextbox(textFieldMaxCalibrationHbor, 0.0F, 3000.0F, 2, null);
				}
			});
			textFieldMaxCalibrationHbor.setForeground(Color.BLACK);	
			textFieldMaxCalibrationHbor.setBackground(Color.WHITE);
			textFieldMaxCalibrationHbor.setEditable(false);
			textFieldMaxCalibrationHbor.setColumns(10);
			textFieldMaxCalibrationHbor.setBounds(345, 428, 142, 48);
			jPanel6.add(textFieldMaxCalibrationHbor);
			
			JLabel lblSensorType = new JLabel();
			lblSensorType.setText("Sensor Type:");
			lblSensorType.setBounds(new Rectangle(25, 130, 142, 15));
			lblSensorType.setBounds(25, 179, 142, 15);
			jPanel6.add(lblSensorType);
			
			comboBoxSensorType = new JComboBox<String>();
			// Choosing any sensor type whose name contains "HBOR" switches on the HBOR-specific
			// controls through hborShowOrHide.
			comboBoxSensorType.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					chckBxSensorType.setSelected(true);
					boolean trueOrFalse = false;
					// getSelectedItem is non-null here because the model below always has entries
					// and a selection.
					if (comboBoxSensorType.getSelectedItem().toString().contains("HBOR")) 
						trueOrFalse = true;
					
					hborShowOrHide(trueOrFalse, relativeMode);
				}
			});
			// The entries use fraction characters written as unicode escapes. The substring check
			// for "HBOR" above matches the last two entries.
			comboBoxSensorType.setModel(new DefaultComboBoxModel<String>(new String[] {"HBSR \u00BE\"", "HBSR \u00BD\"", "HBSO1", "HBSO2", "HBSC2 \u00BE\"", "HBSC2 \u00BD\"", "HBOR \u00BE\"", "HBOR \u00BD\""}));
			comboBoxSensorType.setBounds(25, 202, 120, 20);
			jPanel6.add(comboBoxSensorType);
			
			chckBxSensorType = new JCheckBox();
			chckBxSensorType.setBounds(new Rectangle(151, 151, 20, 20));
			chckBxSensorType.setBounds(151, 200, 20, 20);
			jPanel6.add(chckBxSensorType);
			jPanel6.add(getLblTriggerHbor());
			jPanel6.add(getTextFieldTriggerHbor());
			jPanel6.add(getChckBxTriggerHbor());
			jPanel6.add(getLblHysteresisHbor());
			jPanel6.add(getTextFieldHysteresisHbor());
			jPanel6.add(getChckBxHysteresisHbor());
			jPanel6.add(getLblCurrentMeasurement());
			jPanel6.add(getTextFieldMeasurement());
			jPanel6.add(getLblHighLimit());
			jPanel6.add(getChckBxHighLimit());
			
			btnSetMin = new JButton("Set No Level");
			btnSetMin.setVisible(false);
			btnSetMin.addActionListener(new ActionListener() 
			{
	       		// Each calibration button first stops the configuration polling, the no-reply
	       		// timer, timer5 and timer6, and then schedules TimerToDo(800,5). This keeps the
	       		// periodic requests from overlapping the calibration command. A cancelled
	       		// java.util.Timer cannot take new tasks, so timer5 and timer6 have to be created
	       		// again before they are reused.
	       		public void actionPerformed(ActionEvent arg0) 
				{
	       			btnSetMinPressed = true;
					StopGetConfigurationsTimer();
		       		StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
		       		TimerToDo(800,5);
					}
			});
			btnSetMin.setBounds(25, 483, 142, 23);
			jPanel6.add(btnSetMin);
			
			btnSetMax = new JButton("Set Level");
			btnSetMax.setVisible(false);
			btnSetMax.addActionListener(new ActionListener() 
			{
       			public void actionPerformed(ActionEvent e) 
				{
					btnSetMaxPressed = true;
					StopGetConfigurationsTimer();
		       		StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
		       		TimerToDo(800,5);
				}
			});
			btnSetMax.setBounds(187, 482, 142, 23);
			jPanel6.add(btnSetMax);
			
			btnSetMaxHbor = new JButton("Set Level Oil");
			btnSetMaxHbor.setVisible(false);
			btnSetMaxHbor.addActionListener(new ActionListener() 
			{
       			public void actionPerformed(ActionEvent e) 
					{
				// Sets the oil flag and follows the same sequence as the other two calibration
				// buttons.
				btnSetMaxOilPressed = true;
				StopGetConfigurationsTimer();
	       		StopNoReplyTimer();
				timer5.cancel();
				timer6.cancel();
	       		TimerToDo(800,5);
					}
			});
			btnSetMaxHbor.setBounds(345, 482, 142, 23);
			jPanel6.add(btnSetMaxHbor);
			
			textArea = new JTextArea();
			textArea.setEditable(false);
			// The text area is disabled as well as read-only, so the user can neither focus it nor
			// select its text.
			textArea.setEnabled(false);
			textArea.setBounds(832, 14, 437, 104);
			jPanel6.add(textArea);
			

			comboBoxHighLimit = new JComboBox<String>();
			comboBoxHighLimit.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					chckBxHighLimit.setSelected(true);					
				}
			});
			comboBoxHighLimit.setModel(new DefaultComboBoxModel<String>(new String[] {"ON", "OFF"}));
			comboBoxHighLimit.setBounds(25, 293, 120, 20);
			jPanel6.add(comboBoxHighLimit);
			
			chckbxEditCalibration = new JCheckBox("Edit Calibration");
			chckbxEditCalibration.setVisible(false);
			// One checkbox controls whether all three calibration value fields can be edited,
			// including the HBOR field even while it is hidden.
			chckbxEditCalibration.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					boolean trueOrFalse = false;
					
					if (chckbxEditCalibration.isSelected()) trueOrFalse = true;
							
					textFieldMinCalibration.setEditable(trueOrFalse);
					textFieldMaxCalibration.setEditable(trueOrFalse);
					textFieldMaxCalibrationHbor.setEditable(trueOrFalse);
				}
			});
			chckbxEditCalibration.setBounds(25, 516, 142, 23);
			jPanel6.add(chckbxEditCalibration);
			
			JLabel lblMode = new JLabel();
			lblMode.setText("Calibration Mode:");
			lblMode.setBounds(new Rectangle(25, 130, 142, 15));
			lblMode.setBounds(832, 380, 142, 15);
			jPanel6.add(lblMode);
			
			comboBoxMode = new JComboBox<String>();
			comboBoxMode.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					chckBxMode.setSelected(true);
					String unitToWrite = "in pF";
					boolean trueOrFalse = false;
					
					// Index 1 is Relative. This index test and the model order {"Absolute",
					// "Relative"} must stay in step, and the trigger and hysteresis listeners rely
					// on the same indices.
					if (comboBoxMode.getSelectedIndex() == 1) // relative
					{
						unitToWrite = "in %";
						trueOrFalse = true;
					}
					
					// setMode is called before the visibility changes, with the selected index and
					// true.
					setMode(comboBoxMode.getSelectedIndex(), true);
					textFieldMinCalibration.setVisible(trueOrFalse);
					textFieldMaxCalibration.setVisible(trueOrFalse);
					lblMinCalibration.setVisible(trueOrFalse);
					lblMaxCalibration.setVisible(trueOrFalse);
					btnSetMin.setVisible(trueOrFalse);
					btnSetMax.setVisible(trueOrFalse);
					chckbxEditCalibration.setVisible(trueOrFalse);
					
					trueOrFalse = false;
					// The HBOR oil calibration controls appear only when both conditions hold: the
					// sensor type is HBOR and the mode is Relative. The sensor-type listener does
					// not apply this second condition, so it relies on hborShowOrHide.
					if (comboBoxSensorType.getSelectedItem().toString().contains("HBOR") && 
						comboBoxMode.getSelectedIndex() == 1) trueOrFalse = true;
					
					textFieldMaxCalibrationHbor.setVisible(trueOrFalse);
					lblMaxCalibrationHbor.setVisible(trueOrFalse);
					btnSetMaxHbor.setVisible(trueOrFalse);
					
					// The unit text in the labels follows the mode: pF for Absolute and % for
					// Relative.
					lblTrigger.setText("Trigger " + unitToWrite);
					lblHysteresis.setText("Hysteresis " + unitToWrite);
					// lblTriggerHbor and lblHysteresisHbor are assigned by their getter methods.
					// Those getters were called earlier in this method, before this listener could
					// run.
					lblTriggerHbor.setText("Trigger HBOR " + unitToWrite);
					lblHysteresisHbor.setText("Hysteresis HBOR " + unitToWrite);
				}
			});
			comboBoxMode.setModel(new DefaultComboBoxModel<String>(new String[] {"Absolute", "Relative"}));
			comboBoxMode.setBounds(1019, 380, 127, 20);
			jPanel6.add(comboBoxMode);
			
			chckBxMode = new JCheckBox();
			chckBxMode.setBounds(new Rectangle(151, 151, 20, 20));
			chckBxMode.setBounds(1152, 380, 20, 20);
			jPanel6.add(chckBxMode);
			jPanel6.add(getComboBoxHallSensor());
			jPanel6.add(getBtnSetOffsetTemp());
			jPanel6.add(getOffsetCalbutton());
			jPanel6.add(getChckBxHallSensor());
			jPanel6.add(getLblHallSensor());
			jPanel6.add(getLblHeaterSetPoint());
			jPanel6.add(getTextFieldHeaterSetPoint());
			jPanel6.add(getchckBxHeaterSetPoint());
			jPanel6.add(getLblHighLimitSetPoint());
			jPanel6.add(getTextFieldHighLimitSetPoint());
			jPanel6.add(getchckBxHighLimitSetPoint());
			jPanel6.add(getLblHighLimitHysteresis());
			jPanel6.add(getTextFieldHighLimitHysteresis());
			jPanel6.add(getchckBxHighLimitHysteresis());
			
			JLabel lblTemperatureMeasurement = new JLabel("Temperature:");
			lblTemperatureMeasurement.setBounds(187, 329, 142, 14);
			jPanel6.add(lblTemperatureMeasurement);
			
			textFieldTemperatureMeasurement = new JTextField();
			textFieldTemperatureMeasurement.setForeground(Color.RED);
			textFieldTemperatureMeasurement.setFont(new Font("Tahoma", Font.PLAIN, 16));
			textFieldTemperatureMeasurement.setEditable(false);
			textFieldTemperatureMeasurement.setColumns(10);
			textFieldTemperatureMeasurement.setBackground(Color.WHITE);
			textFieldTemperatureMeasurement.setBounds(187, 349, 142, 48);
			jPanel6.add(textFieldTemperatureMeasurement);
			

			
			JLabel lblTemperatureOffset = new JLabel("Temperature Offset:");
			lblTemperatureOffset.setBounds(832, 208, 120, 20);
			jPanel6.add(lblTemperatureOffset);
			
			textFieldTemperatureOffset = new JTextField();
			textFieldTemperatureOffset.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					// Temperature offset accepted from 0 to 500 with 3 decimals. Negative offsets
					// fail the check.
					ValdeZa_2.checkTextbox(textFieldTemperatureOffset, 0.0F, 500.0F, 3, chckBxTemperatureOffset);
				}
			});
			textFieldTemperatureOffset.setColumns(10);
			textFieldTemperatureOffset.setBounds(1019, 208, 127, 20);
			jPanel6.add(textFieldTemperatureOffset);
			
			chckBxTemperatureOffset = new JCheckBox("");
			chckBxTemperatureOffset.setBounds(1152, 208, 20, 20);
			jPanel6.add(chckBxTemperatureOffset);
			
			JLabel lblCapacitiveOffset = new JLabel("Capacitive Offset:");
			lblCapacitiveOffset.setBounds(832, 228, 120, 20);
			jPanel6.add(lblCapacitiveOffset);
			
			textFieldCapacitiveOffset = new JTextField();
			textFieldCapacitiveOffset.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					ValdeZa_2.checkTextbox(textFieldCapacitiveOffset, 0.0F, 200.0F, 3, chckBxCapacitiveOffset);
				}
			});
			textFieldCapacitiveOffset.setColumns(10);
			textFieldCapacitiveOffset.setBounds(1019, 228, 127, 20);
			jPanel6.add(textFieldCapacitiveOffset);
			
			chckBxCapacitiveOffset = new JCheckBox("");
			chckBxCapacitiveOffset.setBounds(1152, 228, 20, 20);
			jPanel6.add(chckBxCapacitiveOffset);
			
			JLabel lblLedIndication = new JLabel();
			lblLedIndication.setText("LED Indication");
			lblLedIndication.setBounds(new Rectangle(25, 130, 142, 15));
			lblLedIndication.setBounds(187, 227, 142, 15);
			jPanel6.add(lblLedIndication);
			
			comboBoxLedIndication = new JComboBox<String>();
			comboBoxLedIndication.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					chckBxLedIndication.setSelected(true);
				}
			});
			comboBoxLedIndication.setModel(new DefaultComboBoxModel<String>(new String[] {"RED", "GREEN"}));
			comboBoxLedIndication.setBounds(187, 245, 120, 20);
			jPanel6.add(comboBoxLedIndication);
			
			chckBxLedIndication = new JCheckBox();
			chckBxLedIndication.setBounds(new Rectangle(151, 151, 20, 20));
			chckBxLedIndication.setBounds(313, 245, 20, 20);
			jPanel6.add(chckBxLedIndication);
			jPanel6.add(getJSaveFileButton());
			jPanel6.add(getJRestoreSettingButton());
			
			lblCompensationTempMin = new JLabel("Comp Temp. Min:");
			lblCompensationTempMin.setBounds(832, 263, 120, 20);
			jPanel6.add(lblCompensationTempMin);
			
			textFieldCompensationTempMin = new JTextField();
			textFieldCompensationTempMin.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					// The compensation temperature limits accept -50 to 100 with 2 decimals. The
					// min field is not checked against the max field.
					ValdeZa_2.checkTextbox(textFieldCompensationTempMin, -50.0F, 100.0F, 2, chckBxCompensationTempMin);
				}
			});
			textFieldCompensationTempMin.setColumns(10);
			textFieldCompensationTempMin.setBounds(1019, 263, 127, 20);
			jPanel6.add(textFieldCompensationTempMin);
			
			chckBxCompensationTempMin = new JCheckBox("");
			chckBxCompensationTempMin.setBounds(1152, 263, 20, 20);
			jPanel6.add(chckBxCompensationTempMin);
			
			lblCompensationTempMax = new JLabel("Comp Temp. Max:");
			lblCompensationTempMax.setBounds(832, 283, 120, 20);
			jPanel6.add(lblCompensationTempMax);
			
			textFieldCompensationTempMax = new JTextField();
			textFieldCompensationTempMax.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					ValdeZa_2.checkTextbox(textFieldCompensationTempMax, -50.0F, 100.0F, 2, chckBxCompensationTempMax);
				}
			});
			textFieldCompensationTempMax.setColumns(10);
			textFieldCompensationTempMax.setBounds(1019, 283, 127, 20);
			jPanel6.add(textFieldCompensationTempMax);
			
			chckBxCompensationTempMax = new JCheckBox("");
			chckBxCompensationTempMax.setBounds(1152, 283, 20, 20);
			jPanel6.add(chckBxCompensationTempMax);
			
			lblCompMin = new JLabel("Comp Min:");
			lblCompMin.setBounds(832, 303, 120, 20);
			jPanel6.add(lblCompMin);
			
			textFieldCompMin = new JTextField();
			textFieldCompMin.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					// The compensation values share the -50 to 100 range but allow 3 decimals.
					ValdeZa_2.checkTextbox(textFieldCompMin, -50.0F, 100.0F, 3, chckBxCompMin);
				}
			});
			textFieldCompMin.setColumns(10);
			textFieldCompMin.setBounds(1019, 303, 127, 20);
			jPanel6.add(textFieldCompMin);
			
			chckBxCompMin = new JCheckBox("");
			chckBxCompMin.setBounds(1152, 303, 20, 20);
			jPanel6.add(chckBxCompMin);
			
			lblCompMax = new JLabel("Comp Max:");
			lblCompMax.setBounds(832, 323, 120, 20);
			jPanel6.add(lblCompMax);
			
			textFieldCompMax = new JTextField();
			textFieldCompMax.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					ValdeZa_2.checkTextbox(textFieldCompMax, -50.0F, 100.0F, 3, chckBxCompMax);
				}
			});
			textFieldCompMax.setColumns(10);
			textFieldCompMax.setBounds(1019, 323, 127, 20);
			jPanel6.add(textFieldCompMax);
			
			chckBxCompMax = new JCheckBox("");
			chckBxCompMax.setBounds(1152, 323, 20, 20);
			jPanel6.add(chckBxCompMax);
			
			JLabel lblCapacitanceMin = new JLabel("Capacitance Min:");
			lblCapacitanceMin.setBounds(832, 360, 120, 20);
			jPanel6.add(lblCapacitanceMin);
			
			textFieldCapacitanceMin = new JTextField();
			textFieldCapacitanceMin.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					// Capacitance minimum allows values slightly below zero, down to -10, with 3
					// decimals.
					ValdeZa_2.checkTextbox(textFieldCapacitanceMin, -10.0F, 100.0F, 3, chckBxCapacitanceMin);
				}
			});
			textFieldCapacitanceMin.setColumns(10);
			textFieldCapacitanceMin.setBounds(1019, 360, 127, 20);
			jPanel6.add(textFieldCapacitanceMin);
			
			chckBxCapacitanceMin = new JCheckBox("");
			chckBxCapacitanceMin.setBounds(1152, 360, 20, 20);
			jPanel6.add(chckBxCapacitanceMin);
			

		}
		return jPanel6;
	}

}
