package dk.pelnebex.tools;

import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Swing view for the oil-quality sensor tool. It builds two tabs, one to edit the configuration
 * and one for diagnostics and calibration. Serial traffic and periodic work are driven from the
 * base class through flags set here.
 */
public class HBSOQ extends HBToolBase {
	
	private JLabel alarmSetpoint = null;
	private JLabel FilterTimeConstant = null;
	private JLabel alarmHysteresis = null;
	private JTabbedPane jTabbedPane = null;
	private JLabel jLabelPicture = null; 
	private Color color;
	
	Timer timer5;
	
	Timer timer6;
	private JLabel GetVersionNumber = null;
	
	private JPanel jPanel1 = null;
	private JTextField textFieldZeroCal = null;
	private JTextField textFieldSPANCal = null;
	private JTextField textFieldActualMeas = null;
	private JLabel label_9 = null;
	private JButton MaxCalPercentbutton = null;
	boolean SendMaxCalPercent=false;
	private JTextField MaxCalPercentTextField = null;
	private JLabel CalMaxLabel = null;
	private JButton SendZeroAndSpanCalValues = null;
	boolean SendHBDXZeroAndSpanCalibrationValues=false;
	private JCheckBox SendZeroSpanValueCheckBox = null;
	boolean SendZeroSpanCalSelected;
	private JLabel TextEnableZeroAnd = null;
	private JButton StartZeroCal = null;
	boolean StartHBDXCalibration;
	private JLabel alarmRelayFuncText = null;
	private JLabel sensorIDText = null;
	private JLabel RestoreGetData;
	private JLabel SetConfiguration;
	private JLabel RestoreSettings;
	private JLabel SaveSettings;
	private JPanel jPanel6;
	private JLabel UpdateSucces;
	private JLabel analogOrDigitalmode;
	

	

	private JLabel getLabel_9() {
		if (label_9 == null) {
			label_9 = new JLabel();
			label_9.setText("100 % / 20mA");
			label_9.setBounds(new Rectangle(20, 233, 164, 15));
			// With a null layout only the last setBounds call counts. The Rectangle passed in the
			// call before it is overwritten at once.
			label_9.setBounds(471, 280, 75, 15);
		}
		return label_9;
	}

	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			// The configuration tab is added first, so it is the one selected when the view opens.
			jTabbedPane.addTab("Edit Configuration", null, getJPanel6(), null);
			
			jTabbedPane.addTab("Diagnostic", null, getJPanel1(), null);
			
		}
		return jTabbedPane;
	}
	
	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		// Each getter builds its component once and returns the same instance after that. Calling
		// one again never adds a second listener.
		if (jPanel1 == null) {
			
			// jLabelPicture is shared with the configuration tab, which builds its own logo into
			// the same field. Whichever panel is built last owns the reference, but each panel
			// keeps the label it added.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			// Opens the vendor web site when the logo is clicked
			jLabelPicture.addMouseListener(new MouseAdapter() {
				@Override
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
			jPanel1 = new JPanel();
			// The null layout means every child needs explicit bounds, or it would not be shown.
			jPanel1.setLayout(null);
			
			jPanel1.add(jLabelPicture, null);
			jPanel1.add(getJProgressBarProcent(), null);
			
			JLabel TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Zero calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			// Only this second setBounds places the label. The same pattern repeats for the other
			// labels below.
			TextZeroCalibration.setBounds(20, 14, 141, 15);
			jPanel1.add(TextZeroCalibration);
			
			JLabel label_1 = new JLabel();
			label_1.setText("pF");
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(220, 50, 44, 54);
			jPanel1.add(label_1);
			
			JLabel label_2 = new JLabel();
			label_2.setText("pF");
			label_2.setFont(new Font("Dialog", Font.BOLD, 30));
			label_2.setBounds(new Rectangle(20, 163, 141, 15));
			label_2.setBounds(220, 186, 44, 38);
			jPanel1.add(label_2);
			
			JLabel label_3 = new JLabel();
			label_3.setText("pF");
			label_3.setFont(new Font("Dialog", Font.BOLD, 30));
			label_3.setBounds(new Rectangle(20, 163, 141, 15));
			label_3.setBounds(476, 58, 44, 38);
			jPanel1.add(label_3);
			
			JLabel label_4 = new JLabel();
			label_4.setText("Actual measurement in pF:");
			label_4.setBounds(new Rectangle(20, 233, 164, 15));
			label_4.setBounds(20, 144, 164, 15);
			jPanel1.add(label_4);
			
			JLabel label_5 = new JLabel();
			label_5.setText("SPAN calibration in pF:");
			label_5.setBounds(new Rectangle(20, 233, 164, 15));
			label_5.setBounds(277, 14, 132, 15);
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
			
			JLabel lblLevel = new JLabel();
			lblLevel.setText("Oil quality in %:");
			lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
			lblLevel.setBounds(243, 280, 98, 15);
			jPanel1.add(lblLevel);
			

		}
		return jPanel1;
	}



	/**
	 * This method initializes StartZeroCal	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getStartZeroCal() {
		if (StartZeroCal == null) {
			StartZeroCal = new JButton("Zero calibration");
			StartZeroCal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {			
					if (serialPortHandler != null) {
						// Only this flag marks the request as a zero calibration. It is set before
						// the polling timers stop, so the scheduled task sees it on its first run.
						StartHBDXCalibration = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						// The base class reads the request flag when the scheduled task fires, so
						// the flag is set before the timers are stopped and the task is queued.
						// Timer.cancel throws nothing if called again, but timer5 and timer6 must
						// be non-null before this click, or it throws a NullPointerException.
						timer5.cancel();
						timer6.cancel();
						// The task is queued with a delay of 800 and the selector 5, the same pair
						// the other calibration buttons use. All three requests therefore go down
						// one path and are told apart only by which flag is set.
						TimerToDo(800, 5);
					} else {
						JOptionPane.showMessageDialog(null , "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}					
				}
			});
			StartZeroCal.setBounds(new Rectangle(20, 473, 177, 58));
			
		}
		return StartZeroCal;
	}

	/**
	 * This method initializes TextEnableZeroAnd	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getTextEnableZeroAnd() {
		if (TextEnableZeroAnd == null) {
			TextEnableZeroAnd = new JLabel();
			TextEnableZeroAnd.setText("Enable Zero and Span configuration:");
			TextEnableZeroAnd.setBounds(new Rectangle(20, 233, 164, 15));
			TextEnableZeroAnd.setBounds(205, 574, 212, 15);
		}
		return TextEnableZeroAnd;
	}

	/**
	 * This method initializes SendZeroSpanValueCheckBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getSendZeroSpanValueCheckBox() {
		if (SendZeroSpanValueCheckBox == null) {
			SendZeroSpanValueCheckBox = new JCheckBox();
			SendZeroSpanValueCheckBox.setBounds(new Rectangle(205, 555, 20, 20));
			SendZeroSpanValueCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {			
					// The field stores the checkbox state for the base class, and the same state
					// drives both text fields and the send button. Ticked makes the zero and span
					// fields editable and enables sending. Unticked locks them again, so values
					// cannot be sent by accident.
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
					
				}
			});
		}
		return SendZeroSpanValueCheckBox;
	}

	/**
	 * This method initializes SendZeroAndSpanCalValues	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getSendZeroAndSpanCalValues() {
		if (SendZeroAndSpanCalValues == null) {
			SendZeroAndSpanCalValues = new JButton("Send Zero/Span values");
			SendZeroAndSpanCalValues.setBounds(new Rectangle(20, 570, 177, 58));
			SendZeroAndSpanCalValues.setBounds(20, 552, 177, 58);
			// The button starts disabled and stays that way until the enable checkbox is ticked,
			// matching the read-only zero and span fields.
			SendZeroAndSpanCalValues.setEnabled(false);
			SendZeroAndSpanCalValues.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {			
					if (serialPortHandler != null) {
						// This flag carries the request. The values sent are the ones typed into
						// the zero and span fields, which can only be edited while the enable
						// checkbox is ticked.
						SendHBDXZeroAndSpanCalibrationValues = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);
					} else {
						JOptionPane.showMessageDialog(null , "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}					
				}
			});
		}
		return SendZeroAndSpanCalValues;
	}

	/**
	 * This method initializes MaxCalPercentTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getMaxCalPercentTextField() {
		if (MaxCalPercentTextField == null) {
			MaxCalPercentTextField = new JTextField();
			// The known-level percentage defaults to 100, which matches the "100 % / 20mA" scale
			// label.
			MaxCalPercentTextField.setText("100");
			MaxCalPercentTextField.setFont(new Font("Dialog", Font.PLAIN, 30));
			MaxCalPercentTextField.setBounds(new Rectangle(20, 109, 60, 25));
			MaxCalPercentTextField.setBackground(Color.WHITE);
			MaxCalPercentTextField.setBounds(432, 473, 75, 58);
			
			// All three document events call the same validation, so inserting, removing or
			// restyling text each re-checks the value. This includes the field becoming empty.
			MaxCalPercentTextField.getDocument().addDocumentListener(new DocumentListener(){
				@Override
				public void changedUpdate(DocumentEvent event) {
					ValidateVariable();			
				}

				@Override
				public void removeUpdate(DocumentEvent event) {
					ValidateVariable();	
					
				}

				@Override
				public void insertUpdate(DocumentEvent event) {
					ValidateVariable();				
				}
	        });
		}
		return MaxCalPercentTextField;
	}

	/**
	 * This method initializes MaxCalPercentbutton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getMaxCalPercentbutton() {
		if (MaxCalPercentbutton == null) {
			MaxCalPercentbutton = new JButton("Calibrate known level");
			MaxCalPercentbutton.setBounds(new Rectangle(20, 570, 177, 58));
			MaxCalPercentbutton.setBounds(243, 473, 177, 58);
			MaxCalPercentbutton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {			
					// A null serialPortHandler means no COM port has been chosen. Nothing is
					// queued in that case and the user gets an error dialog.
					if (serialPortHandler != null) {
						// The known-level request uses the same timer sequence as zero
						// calibration. Only this flag differs.
						SendMaxCalPercent = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);
						
					} else {
						JOptionPane.showMessageDialog(null , "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}					
				}
			});
		}
		return MaxCalPercentbutton;
	}

	/**
	 * This method initializes textFieldActualMeas	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTextFieldActualMeas() {
		if (textFieldActualMeas == null) {
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldActualMeas.setText("--");
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualMeas.setBounds(20, 160, 197, 93);
			// color is never assigned, so its value is null. RED and white are static constants,
			// so access through a null reference still works.
			textFieldActualMeas.setForeground(color.RED);
			// The live reading is shown read-only, and "--" stays until a value is written in.
			textFieldActualMeas.setEditable(false);
			textFieldActualMeas.setBackground(color.white);
		}
		return textFieldActualMeas;
	}

	/**
	 * This method initializes textFieldZeroCal	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTextFieldZeroCal() {
		if (textFieldZeroCal == null) {
			textFieldZeroCal = new JTextField();
			textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldZeroCal.setText("--");
			textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldZeroCal.setBounds(20, 30, 197, 93);
			// The field is read-only until the enable checkbox is ticked, and "--" marks that no
			// value has been read yet.
			textFieldZeroCal.setEditable(false);
			textFieldZeroCal.setBackground(color.white);
		}
		return textFieldZeroCal;
	}

	/**
	 * This method initializes textFieldSPANCal	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTextFieldSPANCal() {
		if (textFieldSPANCal == null) {
			textFieldSPANCal = new JTextField();
			textFieldSPANCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldSPANCal.setText("--");
			textFieldSPANCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldSPANCal.setBounds(277, 30, 197, 93);
			textFieldSPANCal.setEditable(false);
			textFieldSPANCal.setBackground(color.white);
		}
		return textFieldSPANCal;
	}

	/**
	 * This method initializes jPanel6	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel6() {
		if (jPanel6 == null) {
			
			RestoreSettings = new JLabel();
			RestoreSettings.setBounds(new Rectangle(25, 358, 126, 16));
			RestoreSettings.setText("Load settings:");
			
			SaveSettings = new JLabel();
			SaveSettings.setBounds(new Rectangle(211, 358, 88, 16));
			SaveSettings.setText("Save settings:");
			
			analogOrDigitalmode = new JLabel();
			analogOrDigitalmode.setBounds(new Rectangle(25, 131, 134, 15));
			analogOrDigitalmode.setText("Analog or Digital output:");
			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(new Rectangle(257, 14, 200, 25));
			// This label says "successfully" from the moment it is built. The base class is
			// expected to show or hide it after a read.
			UpdateSucces.setText("Read configuration is successfully");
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
			// This logo mirrors the one on the diagnostic tab and opens the same web page.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			// Opens the vendor web site when the logo is clicked
			jLabelPicture.addMouseListener(new MouseAdapter() {
				@Override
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
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			FilterTimeConstant = new JLabel();
			FilterTimeConstant.setBounds(new Rectangle(190, 131, 142, 15));
			FilterTimeConstant.setText("Filter time const. in sec.:");
			alarmHysteresis = new JLabel();
			alarmHysteresis.setBounds(new Rectangle(26, 232, 129, 15));
			alarmHysteresis.setText("Alarm hysteresis in %:");			
			alarmSetpoint = new JLabel();
			alarmSetpoint.setBounds(new Rectangle(25, 182, 130, 15));
			alarmSetpoint.setText("Alarm setpoint in %:");	
			jPanel6 = new JPanel();			
			jPanel6.setLayout(null);
			
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(getJTextPaneSetPoint(), null);		
			jPanel6.add(getJButton3(), null);
			jPanel6.add(getJTextAlarmHyst(), null);				
			jPanel6.add(getJTextPaneChangeFilterTimeConst(), null);				
			jPanel6.add(alarmSetpoint, null);
			jPanel6.add(FilterTimeConstant, null);
			jPanel6.add(alarmHysteresis, null);
			jPanel6.add(getJalarmSetpointCheckBox(), null);				
			jPanel6.add(getJFilterTimeConstCheckBox(), null);			
			jPanel6.add(getJOilSensorDelayCheckBox(), null);
			
			jPanel6.add(jLabelPicture, null);			
			jPanel6.add(getJTextPane(), null);
			jPanel6.add(getJProgressBar(), null);			
			jPanel6.add(getJPanelText(), null);		
			jPanel6.add(SetConfiguration, null);
			jPanel6.add(getJSetRestoreData(), null);		
			jPanel6.add(RestoreGetData, null);	
			jPanel6.add(GetVersionNumber, null);	
			jPanel6.add(UpdateSucces, null);
			jPanel6.add(analogOrDigitalmode, null);
			jPanel6.add(getJComboBoxanalogOrDigitalMode(), null);
			jPanel6.add(getJAnalogOrDigitalOutputCheckBox(), null);
			jPanel6.add(getBtnShowSensorSettings());
			jPanel6.add(getSettingFileNameText());
			jPanel6.add(getSettingFileName());
			jPanel6.add(getSendAllDataCheckBox());
			jPanel6.add(getLabel());	
			jPanel6.add(getOffsetCalibrateText());	
			jPanel6.add(getOffsetCalbutton());	
			// The label is created after the earlier components are added, so its place in paint
			// order is after theirs. Its second setBounds call is the one that takes effect.
			alarmRelayFuncText = new JLabel();
			alarmRelayFuncText.setText("Alarm relay function:");
			alarmRelayFuncText.setBounds(new Rectangle(190, 131, 142, 15));
			alarmRelayFuncText.setBounds(25, 281, 142, 15);
			jPanel6.add(alarmRelayFuncText);
			jPanel6.add(getComboBoxNCorNO());
			jPanel6.add(getCheckBoNCOrNO());
			jPanel6.add(getJPanelCommunicationSettings());
			jPanel6.add(getSensorIDcomboBox());
			jPanel6.add(getSensorIDcheckBox());
			
			sensorIDText = new JLabel();
			sensorIDText.setText("Change the sensor ID:");
			sensorIDText.setBounds(new Rectangle(25, 554, 145, 15));
			sensorIDText.setBounds(368, 554, 142, 15);
			jPanel6.add(sensorIDText);
			jPanel6.add(getStart4mACal());
			jPanel6.add(getBtnStart4mACal());
			jPanel6.add(getStart20mACal());
			jPanel6.add(getBtnStart20mACal());
			jPanel6.add(getLabel_6_1());
			jPanel6.add(getButton_1_1());
			jPanel6.add(getLblIncreaseMa());
			jPanel6.add(getBtnIncreaseMa());
			jPanel6.add(getLblDecreaseMa());
			jPanel6.add(getBtnDecreaseMa());
			jPanel6.add(getJSaveFileButton(), null);
			jPanel6.add(getJRestoreSettingButton(), null);
			jPanel6.add(SaveSettings, null);
			jPanel6.add(RestoreSettings, null);
			jPanel6.add(getTextFieldStepOne());
			jPanel6.add(getTextFieldStepTwo());
			jPanel6.add(getTextFieldStepThree());
			jPanel6.add(getTextFieldStepFour());
			jPanel6.add(getCheckBoxStepOne());
			jPanel6.add(getCheckBoxStepTwo());
			jPanel6.add(getCheckBoxStepThree());
			jPanel6.add(getCheckBoxStepFour());
			jPanel6.add(getOutputStepOne());
			jPanel6.add(getOutputStepTwo());
			jPanel6.add(getOutputStepThree());
			jPanel6.add(getOutputStepFour());
			jPanel6.add(getJHBLCAdminSettings());
			jPanel6.add(getJPanelHBMSSettings1(), null);
		}
		return jPanel6;
	}
	
}
