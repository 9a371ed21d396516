package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
 * Tool window for the 4S sensor, with two tabs: "Edit Configuration" holds the settings and
 * "Diagnostic" holds the pF calibration view. Every getter here builds its component on the first
 * call and returns the same instance after that, so each one is added to its panel only once.
 */
public class HBCP_4S extends HBToolBase {

	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel6 = null;

	private JPanel jPanel1 = null;

	private JLabel alarmSetpoint = null;

	private JLabel FilterTimeConstant = null;

	private JLabel alarmHysteresis = null;

	private JLabel jLabelPicture = null;

	private Color color;

	private JLabel SetConfiguration = null;

	private JLabel RestoreGetData = null;

	private JLabel GetVersionNumber = null;

	Timer timer5;
	Timer timer6;

	private JTextField textFieldZeroCal = null;

	private JTextField textFieldSPANCal = null;

	private JTextField textFieldActualMeas = null;

	private JButton MaxCalPercentbutton = null;

	/**
	 * Request flag set by the "Calibrate known level" button before TimerToDo(800, 5) is
	 * scheduled, so the pending action can be identified when the timer fires.
	 */
	boolean SendMaxCalPercent;

	private JTextField MaxCalPercentTextField = null;

	private JLabel CalMaxLabel = null;

	private JButton SendZeroAndSpanCalValues = null;

	/**
	 * Request flag set by the "Send Zero/Span values" button; it is only reachable while the
	 * enable checkbox is ticked.
	 */
	boolean SendHBDXZeroAndSpanCalibrationValues;

	private JCheckBox SendZeroSpanValueCheckBox = null;

	/**
	 * Mirrors the enable checkbox and is refreshed on every click of it.
	 */
	boolean SendZeroSpanCalSelected;
	private JLabel TextEnableZeroAnd = null;

	private JButton StartZeroCal = null;

	/**
	 * Request flag set by the "Zero calibration" button ahead of the scheduled timer task.
	 */
	boolean StartHBDXCalibration;

	private JLabel alarmRelayFuncText = null;

	private JLabel sensorIDText;

	private JLabel SaveSettings = null;

	private JLabel RestoreSettings;

	private JLabel UpdateSucces;

	private JLabel analogOrDigitalmode;

	/**
	 * Tab order decides the tab indexes: configuration is index 0 and diagnostic is index 1.
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			jTabbedPane.addTab("Edit Configuration", null, getJPanel6(), null);
			jTabbedPane.addTab("Diagnostic", null, getJPanel1(), null);
		}
		return jTabbedPane;
	}

	/**
	 * Builds the diagnostic tab. It uses absolute positioning, so every child must have explicit
	 * bounds. When setBounds is called twice in a row, the second call is the one that takes
	 * effect.
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {

			// This assigns the same jLabelPicture field that getJPanel6 also assigns, so after
			// both tabs are built the field refers to whichever label was created last.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			jLabelPicture.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mousePressed(java.awt.event.MouseEvent evt) {
					// Desktop.getDesktop() throws UnsupportedOperationException on platforms
					// without desktop support, and that exception is not caught here.
					java.awt.Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI("http://www.sensor-maker.example/en/");
						try {
							// IOException, for example when no browser can be launched, is only
							// printed. The click then does nothing for the user.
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
			jPanel1.setLayout(null);

			jPanel1.add(jLabelPicture, null);
			jPanel1.add(getJProgressBarProcent(), null);

			JLabel TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Zero calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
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
			lblLevel.setText("Gas quality in %:");
			lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
			lblLevel.setBounds(243, 280, 98, 15);
			jPanel1.add(lblLevel);	

		}
		return jPanel1;
	}

	/**
	 * Starts a zero calibration. The configuration poll, the no-reply timer, timer5 and timer6 are
	 * all stopped first so that periodic traffic cannot interleave with the command. The work is
	 * then rescheduled through TimerToDo(800, 5).
	 */
	private JButton getStartZeroCal() {
		if (StartZeroCal == null) {
			StartZeroCal = new JButton("Zero calibration");
			StartZeroCal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					// A serial port handler exists only after a COM port has been chosen. Without
					// one, no flag is set and no timer is touched.
					if (serialPortHandler != null) {
						// The flag is set before TimerToDo so the task it schedules can see the
						// request.
						StartHBDXCalibration = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						// A java.util.Timer cannot schedule new tasks once it is cancelled. It
						// also throws NullPointerException here if timer5 was never created.
						timer5.cancel(); // Terminate the timer thread
						timer6.cancel(); // Terminate the timer thread
						TimerToDo(800, 5);
					} else {
						JOptionPane.showMessageDialog(null,
								"Need to select a COM port", "alert",
								JOptionPane.ERROR_MESSAGE);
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
			TextEnableZeroAnd
					.setText("Enable Zero and Span configuration:");
			TextEnableZeroAnd.setBounds(new Rectangle(20, 233, 164, 15));
			TextEnableZeroAnd.setBounds(205, 574, 212, 15);
		}
		return TextEnableZeroAnd;
	}

	/**
	 * The checkbox gates zero/span entry. Ticking it makes both pF fields editable and enables the
	 * send button, and unticking reverses all three. The pF fields and the send button must
	 * already exist before the first click, which holds once getJPanel1 has added them.
	 */
	private JCheckBox getSendZeroSpanValueCheckBox() {
		if (SendZeroSpanValueCheckBox == null) {
			SendZeroSpanValueCheckBox = new JCheckBox();
			SendZeroSpanValueCheckBox.setBounds(new Rectangle(205, 555, 20, 20));
			SendZeroSpanValueCheckBox
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(
								java.awt.event.ActionEvent e) {
							SendZeroSpanCalSelected = SendZeroSpanValueCheckBox
									.isSelected();
							if (SendZeroSpanCalSelected) {
								textFieldZeroCal.setEditable(true);
								textFieldSPANCal.setEditable(true);
								SendZeroAndSpanCalValues.setEnabled(true);
							} else {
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
	 * The button starts disabled and is enabled only through the checkbox, so zero/span values
	 * cannot be sent by accident. It uses the same stop-timers-then-reschedule sequence as the
	 * zero calibration.
	 */
	private JButton getSendZeroAndSpanCalValues() {
		if (SendZeroAndSpanCalValues == null) {
			SendZeroAndSpanCalValues = new JButton("Send Zero/Span values");
			SendZeroAndSpanCalValues.setBounds(new Rectangle(20, 570, 177, 58));
			SendZeroAndSpanCalValues.setBounds(20, 552, 177, 58);
			SendZeroAndSpanCalValues.setEnabled(false);
			SendZeroAndSpanCalValues
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(
								java.awt.event.ActionEvent e) {

							if (serialPortHandler != null) {
								SendHBDXZeroAndSpanCalibrationValues = true;
								StopGetConfigurationsTimer();
								StopNoReplyTimer();
								timer5.cancel(); // Terminate the timer thread
								timer6.cancel(); // Terminate the timer thread
								TimerToDo(800, 5);
							} else {
								JOptionPane.showMessageDialog(null,
										"Need to select a COM port", "alert",
										JOptionPane.ERROR_MESSAGE);
							}

						}
					});
		}
		return SendZeroAndSpanCalValues;
	}

	/**
	 * Starts at "100", meaning 100 %. ValidateVariable runs on every document change, including
	 * each single keystroke and deletion, so it can see partial text or an empty string.
	 */
	private JTextField getMaxCalPercentTextField() {
		if (MaxCalPercentTextField == null) {
			MaxCalPercentTextField = new JTextField();
			MaxCalPercentTextField.setText("100");
			MaxCalPercentTextField.setFont(new Font("Dialog", Font.PLAIN, 30));
			MaxCalPercentTextField.setBounds(new Rectangle(20, 109, 60, 25));

			// The second setBounds replaces the first: the field ends up 75 wide and 58 high at
			// (432, 473), next to the "%" label at x 514.
			MaxCalPercentTextField.setBackground(Color.WHITE);
			MaxCalPercentTextField.setBounds(432, 473, 75, 58);

			MaxCalPercentTextField.getDocument().addDocumentListener(
					new DocumentListener() {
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

	/**
	 * Sends a known-level calibration that uses the percentage entered in the field beside the
	 * button. It follows the same guard and timer sequence as the other diagnostic commands.
	 */
	private JButton getMaxCalPercentbutton() {
		if (MaxCalPercentbutton == null) {
			MaxCalPercentbutton = new JButton("Calibrate known level");
			MaxCalPercentbutton.setBounds(new Rectangle(20, 570, 177, 58));
			MaxCalPercentbutton.setBounds(243, 473, 177, 58);
			MaxCalPercentbutton
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(
								java.awt.event.ActionEvent e) {
							if (serialPortHandler != null) {
								SendMaxCalPercent = true;
								StopGetConfigurationsTimer();
								StopNoReplyTimer();
								timer5.cancel(); // Terminate the timer thread
								timer6.cancel(); // Terminate the timer thread
								TimerToDo(800, 5);
							} else {
								JOptionPane.showMessageDialog(null,
										"Need to select a COM port", "alert",
										JOptionPane.ERROR_MESSAGE);
							}
						}
					});
		}
		return MaxCalPercentbutton;
	}

	/**
	 * Display-only field. It shows "--" until a measurement is written into it, and it can never
	 * be made editable from this class.
	 */
	private JTextField getTextFieldActualMeas() {
		if (textFieldActualMeas == null) {
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldActualMeas.setText("--");
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualMeas.setBounds(20, 160, 197, 93);
			// RED and white are static constants of Color, so this works even though the color
			// field itself is never assigned.
			textFieldActualMeas.setForeground(color.RED);
			textFieldActualMeas.setEditable(false);
			textFieldActualMeas.setBackground(color.white);
		}
		return textFieldActualMeas;
	}

	/**
	 * Read-only until the enable checkbox is ticked, and it shows "--" until a value is loaded.
	 */
	private JTextField getTextFieldZeroCal() {
		if (textFieldZeroCal == null) {
			textFieldZeroCal = new JTextField();
			textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldZeroCal.setText("--");
			textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldZeroCal.setBounds(20, 30, 197, 93);
			textFieldZeroCal.setEditable(false);
			textFieldZeroCal.setBackground(color.white);
		}
		return textFieldZeroCal;
	}

	/**
	 * Read-only until the enable checkbox is ticked, like the zero field.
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
	 * Builds the configuration tab. The layout is absolute, so overlapping bounds are not
	 * rearranged and the component added first is the one painted on top.
	 */
	private JPanel getJPanel6() {
		if (jPanel6 == null) {
			RestoreSettings = new JLabel();
			RestoreSettings.setBounds(new Rectangle(25, 334, 126, 16));
			RestoreSettings.setText("Load settings:");
			SaveSettings = new JLabel();
			SaveSettings.setBounds(new Rectangle(211, 334, 88, 16));
			SaveSettings.setText("Save settings:");
			analogOrDigitalmode = new JLabel();
			analogOrDigitalmode.setBounds(new Rectangle(25, 131, 134, 15));
			analogOrDigitalmode.setText("Analog or Digital output:");
			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(new Rectangle(257, 14, 200, 25));
			// Visible from construction onward with this success text, whether or not a read has
			// happened yet.
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.green.darker());
			GetVersionNumber = new JLabel();
			GetVersionNumber.setBounds(new Rectangle(257, 72, 165, 15));
			GetVersionNumber.setText("Sensor SW version: -.-.-");
			RestoreGetData = new JLabel();
			RestoreGetData.setBounds(new Rectangle(588, 495, 165, 15));
			RestoreGetData.setText("Reset data to default:");
			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(new Rectangle(588, 432, 142, 15));
			SetConfiguration.setText("Set the configuration:");

			// This replaces any logo label that getJPanel1 created earlier. The label placed in
			// the diagnostic tab keeps its own listener.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mousePressed(java.awt.event.MouseEvent evt) {
					java.awt.Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI("http://www.sensor-maker.example/en/");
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
