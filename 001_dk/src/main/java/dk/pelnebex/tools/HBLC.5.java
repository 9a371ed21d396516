package dk.pelnebex.tools;

import ValdeZa.ValdeZa_2;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.net.URISyntaxException;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

@SuppressWarnings("serial")
public class HBLC extends HBToolBase {

	private JPanel jPanel1 = null;


	JLabel lblma;
	JLabel lblma_1;
	JLabel lblControl;
	boolean LogMeasurement;
	private JLabel jLabelPicture = null;


	private Color color;
	private JTextField textFieldZeroCal = null;
	private JTextField textFieldSPANCal = null;
	private JTextField textFieldActualMeas = null;
	private JTextField textFieldLPorHPmode = null;
	private JLabel CalMaxLabel;
	private JLabel PT1000textlable;
	private JLabel PT1000label;
	private JLabel lblLpModehpMode;
	private JButton btnNewButton;
	private float LogMaximumPF;
	private float logMinimumPF;
	private JLabel lblLogMaximum;
	private JTextArea textAreaLog;
	private JButton btnStartLog;
	private JButton btnResetLog;
	private JTextField textFieldTestValue;
	private JCheckBox chckbxTestValue;
	private JTextField textFieldRemoteSetpoint;
	private JLabel lblRemoteSetpoint;
	private JTextField textFieldLogEvent;
	private JLabel lblLevel;


	/**
	 * This method initializes jPanel1
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		// Built only once: later calls return the same panel and its child components, so
		// listeners are never added twice.
		if (jPanel1 == null) {
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			
			// Clicking the logo opens the website in the default browser
			jLabelPicture.addMouseListener(new java.awt.event.MouseAdapter() {   
				// Failures to build the URI or to open the browser are only printed, so a click on
				// a system without a browser leaves the tool running and showing nothing.
				public void mousePressed(java.awt.event.MouseEvent evt) {

					java.awt.Desktop desktop = java.awt.Desktop.getDesktop();

					java.net.URI uri = null;


					try {
						uri = new java.net.URI("http://www.sensor-maker.example/en/");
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
			// With a null layout every child is placed only by its setBounds call; where a
			// component gets two setBounds calls, the later one decides where it appears.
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
			jPanel1.add(getTextFieldZeroCal());
			jPanel1.add(getTextFieldSPANCal());
			jPanel1.add(getTextFieldActualMeas());
			jPanel1.add(getTextFieldLPorHPmode());
			lblLpModehpMode = new JLabel();
			lblLpModehpMode.setText("LP mode / HP mode:");
			lblLpModehpMode.setBounds(new Rectangle(20, 233, 164, 15));
			lblLpModehpMode.setBounds(578, 414, 164, 15);
			jPanel1.add(lblLpModehpMode);
			jPanel1.add(getTextEnableZeroAnd());
			jPanel1.add(getSendZeroAndSpanCalValues());
			jPanel1.add(getSendZeroSpanValueCheckBox());
			jPanel1.add(getMaxCalPercentbutton());
			jPanel1.add(getMaxCalPercentTextField());
			CalMaxLabel = new JLabel();
			CalMaxLabel.setFont(new Font("Dialog", Font.BOLD, 30));
			CalMaxLabel.setText("%");
			CalMaxLabel.setVisible(false);
			CalMaxLabel.setBounds(new Rectangle(20, 233, 164, 15));
			CalMaxLabel.setBounds(514, 485, 34, 36);
			jPanel1.add(CalMaxLabel);
			
			lblLevel = new JLabel();
			lblLevel.setHorizontalAlignment(SwingConstants.CENTER);
			lblLevel.setText("Level");
			lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
			lblLevel.setBounds(152, 414, 225, 15);
			jPanel1.add(lblLevel);
			jPanel1.add(getProgressBarControlMode());
			// This method does not create lblControl, lblma or lblma_1, so they must already be
			// non-null when this runs or the panel build throws a NullPointerException.
			lblControl.setHorizontalAlignment(SwingConstants.CENTER);
			lblControl.setHorizontalTextPosition(SwingConstants.CENTER);
			
			// The control label and the 4mA and 20mA labels start hidden along with their progress
			// bar area.
			lblControl.setVisible(false);
			lblControl.setText("Control");
			lblControl.setBounds(new Rectangle(20, 233, 164, 15));
			lblControl.setBounds(152, 360, 225, 15);
			jPanel1.add(lblControl);
			lblma.setVisible(false);
			lblma.setText("4mA");
			lblma.setBounds(new Rectangle(20, 233, 164, 15));
			lblma.setBounds(20, 360, 66, 15);
			jPanel1.add(lblma);
			lblma_1.setVisible(false);
			lblma_1.setText("20mA");
			lblma_1.setBounds(new Rectangle(20, 233, 164, 15));
			lblma_1.setBounds(517, 359, 66, 15);
			jPanel1.add(lblma_1);
			jPanel1.add(getStartZeroCal());
			jPanel1.add(getSimulateRunInbutton());
			jPanel1.add(getTextFieldPT1000());
			
			PT1000label = new JLabel();
			PT1000label.setText("\u00B0C");
			PT1000label.setFont(new Font("Dialog", Font.BOLD, 30));
			PT1000label.setBounds(new Rectangle(20, 89, 270, 15));
			PT1000label.setBounds(544, 289, 34, 38);
			jPanel1.add(PT1000label);
			// The PT1000 temperature unit and its caption start hidden.
			PT1000label.setVisible(false);
			
			PT1000textlable = new JLabel();
			PT1000textlable.setText("Actual PT1000 temperature \u00B0C:");
			PT1000textlable.setBounds(new Rectangle(20, 105, 242, 15));
			PT1000textlable.setBounds(305, 235, 191, 15);
			PT1000textlable.setVisible(false);
			jPanel1.add(PT1000textlable);
			
			lblLogMaximum = new JLabel("Log Maximum:");
			lblLogMaximum.setBounds(1069, 40, 177, 14);
			jPanel1.add(lblLogMaximum);
			
			btnNewButton = new JButton("LOG MAXIMUM");
			btnNewButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Resets the logged extremes: the maximum restarts at 0 and the minimum at
					// 10000 pF.
					LogMaximumPF = 0;
					logMinimumPF = 10000;
				}
			});
			btnNewButton.setBounds(934, 36, 125, 23);
			jPanel1.add(btnNewButton);
			
			btnStartLog = new JButton("Start Log");
			btnStartLog.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The button text doubles as the logging state, so the texts set here and
					// below must stay exactly "Start Log" and "Pause Log".
					if(btnStartLog.getText()=="Start Log"){
						// Starting replaces any earlier log with a fresh semicolon-separated
						// header; pausing keeps the text, so resuming still starts a new log.
						textAreaLog.setText("DATE;TIME;PF;PERCENT;CONTROL");
						btnStartLog.setText("Pause Log");
						// LogMeasurement is the only flag set here to say whether readings should
						// be logged.
						LogMeasurement = true;
					}
					else{
						btnStartLog.setText("Start Log");
						LogMeasurement = false;
					}
				}
			});
			btnStartLog.setBounds(934, 305, 141, 23);
			jPanel1.add(btnStartLog);
			
			btnResetLog = new JButton("Reset Log");
			btnResetLog.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Clears the log text only; it leaves the logging state and the button text
					// unchanged.
					textAreaLog.setText("");
				}
			});
			btnResetLog.setBounds(1096, 305, 150, 23);
			jPanel1.add(btnResetLog);
			jPanel1.add(getScrollPane_1());
			
			JLabel lblNewLabel_1 = new JLabel("TEST VALUE");
			lblNewLabel_1.setBounds(934, 376, 177, 14);
			jPanel1.add(lblNewLabel_1);
			
			textFieldTestValue = new JTextField();
			textFieldTestValue.addKeyListener(new KeyAdapter() {
			
				@Override
				public void keyReleased(KeyEvent e) {
					
					// Rechecks the test value against the range 0 to 5000 on every key release and
					// passes the checkbox along with it.
					ValdeZa_2.checkTextbox(textFieldTestValue, 0, 5000, 1, chckbxTestValue);
				}
			});
			textFieldTestValue.setColumns(10);
			textFieldTestValue.setBounds(934, 398, 86, 20);
			jPanel1.add(textFieldTestValue);
			
			chckbxTestValue = new JCheckBox("");
			chckbxTestValue.setBounds(1030, 397, 25, 25);
			jPanel1.add(chckbxTestValue);
			JButton SetConfigOnAdvancedPageButton_1 = new JButton();
			SetConfigOnAdvancedPageButton_1
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							// Writing to the sensor is handed to SaveButtonPressed; this button
							// only forwards the click.
							SaveButtonPressed();
						}
					});
			SetConfigOnAdvancedPageButton_1.setText("Save to sensor");
			SetConfigOnAdvancedPageButton_1.setBounds(new Rectangle(24, 436, 165, 25));
			SetConfigOnAdvancedPageButton_1.setBounds(934, 430, 165, 25);
			jPanel1.add(SetConfigOnAdvancedPageButton_1);
			lblRemoteSetpoint = new JLabel();
			lblRemoteSetpoint.setVisible(false);
			lblRemoteSetpoint.setText("Remote Setpoint:");
			lblRemoteSetpoint.setBounds(new Rectangle(20, 233, 164, 15));
			lblRemoteSetpoint.setBounds(578, 360, 164, 15);
			jPanel1.add(lblRemoteSetpoint);
			
			textFieldRemoteSetpoint = new JTextField();
			// The remote setpoint field and its label start hidden and read-only, showing "--"
			// until a value is set.
			textFieldRemoteSetpoint.setVisible(false);
			textFieldRemoteSetpoint.setText("--");
			textFieldRemoteSetpoint.setFont(new Font("Dialog", Font.PLAIN, 30));
			textFieldRemoteSetpoint.setEditable(false);
			textFieldRemoteSetpoint.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldRemoteSetpoint.setBackground(Color.WHITE);
			textFieldRemoteSetpoint.setBounds(578, 376, 141, 31);
			jPanel1.add(textFieldRemoteSetpoint);
			
			textFieldLogEvent = new JTextField();
			textFieldLogEvent.setBounds(1096, 339, 150, 20);
			jPanel1.add(textFieldLogEvent);
			textFieldLogEvent.setColumns(10);
			
			JLabel lblNewLabel_1_1 = new JLabel("LOG EVENT:");
			lblNewLabel_1_1.setBounds(944, 339, 155, 20);
			jPanel1.add(lblNewLabel_1_1);
			
			
		}
		return jPanel1;
	}

	/**
	 * This method initializes textFieldLPorHPmode
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldLPorHPmode() {
		// Created once on first call; the field is read-only and shows "--" until a mode is
		// written into it.
		if (textFieldLPorHPmode == null) {
			textFieldLPorHPmode = new JTextField();
			textFieldLPorHPmode.setFont(new Font("Dialog", Font.PLAIN, 30));
			textFieldLPorHPmode.setText("--");
			textFieldLPorHPmode.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldLPorHPmode.setBounds(578, 430, 141, 31);
			textFieldLPorHPmode.setEditable(false);
			textFieldLPorHPmode.setBackground(Color.white);
		}
		return textFieldLPorHPmode;
	}

	/**
	 * This method initializes textFieldActualMeas
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldActualMeas() {
		// Read-only display of the current reading in large red digits; "--" stands in until the
		// first value arrives.
		if (textFieldActualMeas == null) {
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldActualMeas.setText("--");
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualMeas.setBounds(20, 251, 232, 93);
			textFieldActualMeas.setForeground(Color.RED);
			textFieldActualMeas.setEditable(false);
			textFieldActualMeas.setBackground(Color.white);
			textFieldActualMeas
					.setToolTipText("<html> Here you can see the actual measurement value </html>");
		}
		return textFieldActualMeas;
	}

	/**
	 * This method initializes textFieldZeroCal
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldZeroCal() {
		// Read-only display of the zero calibration value; "--" is shown until a value is set.
		if (textFieldZeroCal == null) {
			textFieldZeroCal = new JTextField();
			textFieldZeroCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldZeroCal.setText("--");
			textFieldZeroCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldZeroCal.setBounds(20, 121, 232, 93);
			textFieldZeroCal.setEditable(false);
			textFieldZeroCal.setBackground(Color.white);
			textFieldZeroCal
					.setToolTipText("<html> The sensor is typically delivered precalibrated. <br> For all available sensors in the pc tool the calibration will be calculated <br> based on the values you type in and should not be  <br> changed. If you like to change liquid type or like  <br> to use the sensor for a liquid not specified in the  <br> selection list, you need to make a zero calibration.  <br> The zero calibration is done at the bottom of the page.  </html>");
		}
		return textFieldZeroCal;
	}

	/**
	 * This method initializes textFieldSPANCal
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldSPANCal() {
		// Read-only display of the SPAN calibration value; "--" is shown until a value is set.
		if (textFieldSPANCal == null) {
			textFieldSPANCal = new JTextField();
			textFieldSPANCal.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldSPANCal.setText("--");
			textFieldSPANCal.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldSPANCal.setBounds(305, 121, 232, 93);
			textFieldSPANCal.setEditable(false);
			textFieldSPANCal.setBackground(Color.white);
			textFieldSPANCal
					.setToolTipText("<html> Here you can see and change the SPAN which is a  <br> part of the calibration. <br>  <br> The value is normally calculated based on an   <br> automatic calibration and should not be changed.  <br> If you like to change liquid type or like to use the   <br> sensor for a liquid not specified in the selection   <br> list, you need to make a calibration to known  <br> level. The calibration to known level is done at the  <br> bottom of the page. </html>");
		}
		return textFieldSPANCal;
	}

}
