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
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class HB_2Wire_Switch extends HBToolBase {
	private JPanel jContentPane;
	private JPanel jPanel;
	private JPanel commandPanel;
	private JTabbedPane jTabbedPane;
	private JPanel jPanel6;
	private JPanel jPanel1;
	private JLabel AlarmSetting;
	private JLabel AlarmDelay;
	private JLabel AlarmHysterese;
	private JLabel sensorIDlabel;
	private JLabel SoftwareVersion;
	private JLabel jLabelPicture;
	private JProgressBar jProgressBarProcent;
	private Color color;
	private JLabel SetConfiguration;
	Timer timer7;
	private JLabel FilterFunctionConstant;
	private JLabel SetDefaultConfiguration;
	int SensorIDInitial_c;
	int WAIT_STX;
	int RecieveMsgState;
	int payloadUartLenght;
	int dataCounter;
	int sensorIDCount;
	int sensorID;
	int progressProcentCount;

	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JTextField textFieldActualMeas;

	int versionNumberAfter23042012Year;
	int versionNumberAfter23042012Month;
	int versionNumberAfter13012014Month;
	int versionNumberAfter15012013Year;
	int versionNumberAfter13012014Year;
	int versionNumberAfter22052015Year;
	int versionNumberAfter22052015Month;
	int versionNumberAfter06062016Year;
	int versionNumberAfter15092017Month;
	int versionNumberAfter15092017Year;
	int versionNumberAfter23042018Month;
	int versionNumberAfter23042018Year;
	int versionNumberAfter08012019Year;

	private JLabel CalMaxLabel;
	private JLabel SaveSettings;
	private JLabel RestoreSettings;
	private JLabel AlarmRelayFunction;
	private JLabel UpdateSucces;
	private JLabel COMPosValue;
	private JLabel COMNegValue;
	private JLabel TemperatureCal;

	// this function reset the state machine that is used to control the uart
	private void resetUartStateMachine() {
		// Cancelling a java.util.Timer is final and it cannot schedule tasks again, so a new Timer
		// must be assigned to timer7 before anything is scheduled on it after a reset. timer7 must
		// be non-null when this runs.
		timer7.cancel();
		// Puts the receiver back to waiting for the start byte and clears the partial payload
		// length, the byte count and the sensor-ID progress, so the next frame is parsed from its
		// first byte.
		RecieveMsgState = WAIT_STX;
		payloadUartLenght = 0;
		dataCounter = 0;
		sensorIDCount = SensorIDInitial_c;
		sensorID = 0;
	}

	// this function displays the procent in a progresbar
	private JProgressBar getJProgressBarProcent() {
		if (jProgressBarProcent == null) {
			// The range is 0..100 so the bar shows a percentage directly; setValue caps anything
			// outside that range.
			jProgressBarProcent = new JProgressBar(0, 0, 100);
			jProgressBarProcent.setFont(new Font("Dialog", Font.BOLD, 18));
			// Absolute bounds only take effect because the Diagnostic panel uses a null layout.
			jProgressBarProcent.setBounds(new Rectangle(20, 430, 528, 31));
			jProgressBarProcent.setStringPainted(true);

			// The bar starts at half-way until the first measurement updates it.
			progressProcentCount = 50;
			jProgressBarProcent.setValue(progressProcentCount);
			jProgressBarProcent.setForeground(Graphics.GREEN);
		}
		return jProgressBarProcent;
	}

	private void UpdateProgressProcentBar() {
		float PercentCoefficient = 0; // publuc coefficient to make percentage

		int tempValue = 0;
		int decimal = 0;

		// These parses throw NumberFormatException while the fields still show their initial "--"
		// text, so this method may only run after real calibration and measurement values have
		// been written into all three fields.
		float PublicSPANCalibration = (float) Float.parseFloat(textFieldSPANCal.getText());
		float PublicZeroCalibration = (float) Float.parseFloat(textFieldZeroCal.getText());
		float PublicActualMeas = (float) Float.parseFloat(textFieldActualMeas.getText());

		// Every comparison must hold for the old formula to apply: any one version field showing a
		// year or month at or past its threshold sends the calculation to the newer-firmware
		// branch. The fields are read as two-digit years and month numbers, so year 13 or month 12
		// of year 12 already counts as newer.
		if (versionNumberAfter23042012Year < 13
				&& (versionNumberAfter23042012Year != 12 || versionNumberAfter23042012Month != 12)
				&& versionNumberAfter15012013Year < 13
				&& (versionNumberAfter13012014Year < 14 || versionNumberAfter13012014Month < 1)
				&& versionNumberAfter13012014Year < 15 && versionNumberAfter22052015Year < 16
				&& versionNumberAfter06062016Year < 16
				&& (versionNumberAfter15092017Year < 17 || versionNumberAfter15092017Month < 9)
				&& versionNumberAfter15092017Year < 18
				&& (versionNumberAfter23042018Year < 18 || versionNumberAfter23042018Month < 4)
				&& versionNumberAfter23042018Year < 18 && versionNumberAfter08012019Year < 19
				&& (versionNumberAfter22052015Year < 15 || versionNumberAfter22052015Month < 5)) {
			// A zero range would make the coefficient divide by zero, so the bar is set to 0
			// instead. With floats the division would give Infinity rather than throw.
			if ((PublicSPANCalibration - PublicZeroCalibration) != 0) {
				// 100%/(calibrationspan - calibrationzero)
				PercentCoefficient = 100 / (PublicSPANCalibration - PublicZeroCalibration);

				// to see if the actual measurement is within the range of zero
				// calibration and SPAN calibration
				if (PublicActualMeas < PublicZeroCalibration) { // if actual
																// measurement
																// is lower than
																// the 0%
					PublicActualMeas = PublicZeroCalibration;
				} else if (PublicActualMeas > PublicSPANCalibration) { // if
																		// actual
																		// measurement
																		// is
																		// higher
																		// than
																		// the
																		// 100%
					PublicActualMeas = PublicSPANCalibration;
				}

				// The clamping above keeps the result within 0..100 when span is above zero.
				// Example: zero 10, span 50, actual 30 gives (30 - 10) * 2.5 = 50 %. If span is
				// below zero the clamps do not keep it in range, and the bar's 0..100 model caps
				// the value.
				PublicActualMeas = (PublicActualMeas - PublicZeroCalibration) * PercentCoefficient;

				tempValue = (int) PublicActualMeas;
				// first digit after the decimal point, used for rounding
				decimal = (int) ((PublicActualMeas % 1.0F) * 10.0F);

				if (decimal >= 5) {
					tempValue++;
				}
				jProgressBarProcent.setValue(tempValue);
			} else {
				jProgressBarProcent.setValue(0);
			}
		} else { // for new firmware versions
			// Newer firmware reports the SPAN field as a width above zero, not as an absolute
			// value, so it is turned back into an absolute upper bound here. Example: zero 10 pF
			// and span field 40 pF give a bound of 50 pF, so the coefficient is 100 / 40 = 2.5 %
			// per pF.
			PublicSPANCalibration += PublicZeroCalibration;

			if ((PublicSPANCalibration - PublicZeroCalibration) != 0) {
				// 100%/(calibrationspan - calibrationzero)
				PercentCoefficient = 100 / (PublicSPANCalibration - PublicZeroCalibration);

				// to see if the actual measurement is within the range of zero
				// calibration and SPAN calibration
				if (PublicActualMeas < PublicZeroCalibration) { // if actual
																// measurement
																// is lower than
																// the 0%
					PublicActualMeas = PublicZeroCalibration;
				} else if (PublicActualMeas > PublicSPANCalibration) { // if
																		// actual
																		// measurement
																		// is
																		// higher
																		// than
																		// the
																		// 100%
					PublicActualMeas = PublicSPANCalibration;
				}

				// Same scaling as the older-firmware branch, but here it uses the absolute upper
				// bound rebuilt from zero plus span width.
				PublicActualMeas = (PublicActualMeas - PublicZeroCalibration) * PercentCoefficient;

				tempValue = (int) PublicActualMeas;
				// first digit after the decimal point, used for rounding
				decimal = (int) ((PublicActualMeas % 1.0F) * 10.0F);

				if (decimal >= 5) {
					tempValue++;
				}
				jProgressBarProcent.setValue(tempValue);
			} else {
				jProgressBarProcent.setValue(0);
			}
		}
	}

	/******************************************************************************************
	 * ********************************************** The rest is GUI code
	 ******************************************************************************************
	 * *********************************************
	 */

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// The components are created lazily on first use and then returned as the same instance
		// afterwards, so the whole component tree is built only once.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel(), BorderLayout.CENTER);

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
			jPanel.add(getCommandPanel(), BorderLayout.CENTER);

			jPanel.add(getJProgressBar(), BorderLayout.SOUTH);

		}
		return jPanel;
	}

	/**
	 * This method initializes CommandPanel
	 * 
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
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			jTabbedPane.addTab("Basic settings", null, getJPanel6(), null);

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
		if (jPanel1 == null) {
			// This panel makes its own logo label and stores it in the same jLabelPicture field
			// that getJPanel6 also assigns, so the field holds whichever label was built last.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			jLabelPicture.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent evt) {
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						// Clicking the logo opens the product web page in the system browser.
						// Desktop.getDesktop throws UnsupportedOperationException where desktop
						// browsing isn't supported, and that exception is not caught here.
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
			jPanel1.setLayout(null);
			jPanel1.add(jLabelPicture, null);
			// The progress bar is placed on this tab with absolute bounds, while getJPanel also
			// adds a separate bar from getJProgressBar.
			jPanel1.add(getJProgressBarProcent(), null);

			JLabel TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Zero calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			// The later setBounds call replaces the Rectangle set on the line before, so only the
			// second call decides the position. The same applies to the paired calls below.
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

			JLabel lblLevel = new JLabel();
			lblLevel.setText("Level");
			lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
			lblLevel.setBounds(270, 414, 34, 15);
			jPanel1.add(lblLevel);

			jPanel1.add(getStartZeroCal());
		}

		return jPanel1;
	}

	private JTextField getTextFieldActualMeas() {
		if (textFieldActualMeas == null) {
			textFieldActualMeas = new JTextField();
			textFieldActualMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldActualMeas.setText("--");
			textFieldActualMeas.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualMeas.setBounds(20, 251, 232, 93);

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
			textFieldZeroCal.setBounds(20, 121, 232, 93);

			// The calibration and measurement fields are read-only for display; their text is set
			// elsewhere and is parsed as floats in UpdateProgressProcentBar.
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
			textFieldSPANCal.setBounds(305, 121, 232, 93);

			textFieldSPANCal.setEditable(false);
			textFieldSPANCal.setBackground(Color.white);
		}
		return textFieldSPANCal;
	}

	private JComboBox<String> comboBoxButtonCalibrate;

	private JCheckBox chckbxButtonCalibrate;

	/**
	 * This method initializes jPanel6
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel6() {
		if (jPanel6 == null) {

			TemperatureCal = new JLabel();
			TemperatureCal.setBounds(new Rectangle(25, 554, 145, 15));
			TemperatureCal.setText("Temperature cal. value:");

			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(new Rectangle(257, 14, 200, 25));
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());

			COMNegValue = new JLabel();
			COMNegValue.setBounds(new Rectangle(190, 504, 145, 15));
			COMNegValue.setText("Compensation neg. value:");

			COMPosValue = new JLabel();
			COMPosValue.setBounds(new Rectangle(25, 504, 161, 15));
			COMPosValue.setText("Compensation pos. value:");

			SoftwareVersion = new JLabel();
			SoftwareVersion.setBounds(new Rectangle(257, 72, 165, 15));
			SoftwareVersion.setText("Sensor SW version: -.-.-");

			SetDefaultConfiguration = new JLabel();
			SetDefaultConfiguration.setBounds(new Rectangle(588, 495, 165, 15));
			SetDefaultConfiguration.setText("Reset data to default:");

			FilterFunctionConstant = new JLabel();
			FilterFunctionConstant.setBounds(new Rectangle(190, 132, 142, 15));
			FilterFunctionConstant.setText("Filter time const. in sec.:");

			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(new Rectangle(588, 432, 142, 15));
			SetConfiguration.setText("Set the configuration:");

			jLabelPicture = new JLabel(Graphics.PelneBexImage);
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
			AlarmSetting = new JLabel();
			AlarmSetting.setBounds(new Rectangle(25, 132, 122, 15));
			AlarmSetting.setText("Alarm setting in %:");
			AlarmDelay = new JLabel();
			AlarmDelay.setBounds(new Rectangle(25, 226, 135, 15));
			AlarmDelay.setText("Alarm Delay in sec.:");
			jPanel6 = new JPanel();
			// A null layout means every child component must carry explicit bounds, or it will not
			// appear.
			jPanel6.setLayout(null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(AlarmSetting, null);
			jPanel6.add(AlarmDelay, null);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(getjTextPaneAlarmDelay(), null); // Generated
			jPanel6.add(getJTextPaneAlarmSetting(), null); // Generated
			jPanel6.add(getjAlarmDelayCheckBox(), null); // Generated
			jPanel6.add(getjAlarmSettingCheckBox(), null); // Generated
			jPanel6.add(jLabelPicture, null);
			jPanel6.add(getJTextPane(), null); // Generated
			jPanel6.add(getJPanelText(), null);
			jPanel6.add(SetConfiguration, null);
			jPanel6.add(FilterFunctionConstant, null);
			jPanel6.add(getJTextPaneFilterFunctionConstant(), null);
			jPanel6.add(getJFilterFunctionConstantCheckBox(), null);
			jPanel6.add(SetDefaultConfiguration, null);
			jPanel6.add(getJButtonSetToDeafault(), null);
			jPanel6.add(SoftwareVersion, null);
			jPanel6.add(getJTextPaneCOMPosValue(), null);
			jPanel6.add(getJTextPaneCOMNegValue(), null);
			jPanel6.add(getJCOMPosValueCheckbox(), null);
			jPanel6.add(getJCOMNegValueCheckbox(), null);
			jPanel6.add(COMPosValue, null);
			jPanel6.add(COMNegValue, null);
			jPanel6.add(UpdateSucces, null);
			jPanel6.add(TemperatureCal, null);
			jPanel6.add(getBtnShowCurrentConf());
			jPanel6.add(getJHBLCCommunicationSetting());
			jPanel6.add(getSettingFileNameText());
			jPanel6.add(getSettingFileName());

			AlarmRelayFunction = new JLabel();
			AlarmRelayFunction.setBounds(new Rectangle(190, 178, 122, 15));
			AlarmRelayFunction.setText("Alarm relay function:");

			jPanel6.add(AlarmRelayFunction, null);
			jPanel6.add(getJComboBoxAlarmRelayFunction(), null); // Generated
			jPanel6.add(getJAlarmRelayFunctionCheckBox(), null); // Generated

			AlarmHysterese = new JLabel();
			AlarmHysterese.setBounds(new Rectangle(25, 178, 142, 15));
			AlarmHysterese.setText("Alarm Hysteresis in %:");
			jPanel6.add(getSensorIDcomboBox());

			sensorIDlabel = new JLabel();
			// The sensor ID label starts hidden and is added to the panel but not shown until made
			// visible elsewhere.
			sensorIDlabel.setVisible(false);
			sensorIDlabel.setText("Change the sensor ID:");
			sensorIDlabel.setBounds(new Rectangle(588, 432, 142, 15));
			sensorIDlabel.setBounds(349, 506, 135, 15);

			RestoreSettings = new JLabel();
			RestoreSettings.setBounds(new Rectangle(212, 413, 126, 16));
			RestoreSettings.setText("Load settings:");

			SaveSettings = new JLabel();
			SaveSettings.setBounds(new Rectangle(21, 413, 88, 16));
			SaveSettings.setText("Save settings:");

			jPanel6.add(getJSaveFileButton(), null);
			jPanel6.add(getJRestoreSettingButton(), null);
			jPanel6.add(SaveSettings, null);
			jPanel6.add(RestoreSettings, null);
			jPanel6.add(sensorIDlabel);
			jPanel6.add(getSensorIDcheckBox());
			jPanel6.add(AlarmHysterese, null); // Generated
			jPanel6.add(getjTextPaneAlarmHysterese(), null); // Generated
			jPanel6.add(getjAlarmHystereseCheckBox(), null); // Generated
			jPanel6.add(getSendAllDataCheckBox());
			jPanel6.add(getLabel_6());
			jPanel6.add(getOffsetCalibrateText());
			jPanel6.add(getTempCalButton());
			jPanel6.add(getOffsetCalbutton());
			jPanel6.add(getJHBLCAdminSettings());

			comboBoxButtonCalibrate = new JComboBox<>();
			comboBoxButtonCalibrate.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Selecting a value automatically ticks the matching checkbox, the same way as
					// for the other settings. The listener refers to chckbxButtonCalibrate, which
					// is only created further down, so the combo box must not fire an action
					// before that point.
					chckbxButtonCalibrate.setSelected(true);
				}
			});
			comboBoxButtonCalibrate.setModel(new DefaultComboBoxModel<>(new String[] { "ON", "OFF" }));
			comboBoxButtonCalibrate.setBounds(190, 246, 60, 25);
			jPanel6.add(comboBoxButtonCalibrate);
			jPanel6.add(getJHBLCSettings());

			chckbxButtonCalibrate = new JCheckBox("");
			chckbxButtonCalibrate.setBounds(300, 246, 20, 25);
			jPanel6.add(chckbxButtonCalibrate);

			JLabel lblButtonCalibrate = new JLabel("Zero & span cal. function:");
			lblButtonCalibrate.setBounds(190, 226, 142, 14);
			jPanel6.add(lblButtonCalibrate);

		}
		return jPanel6;
	}

}
