package dk.pelnebex.tools;

import MouseOver.MultiLineTooltips;

import ValdeZa.ValdeZa_2;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.GridBagLayout;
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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class HBLC extends HBToolBase {

	private JTextField textFieldTempCompB;
	private JTextField textFieldTempCompA;
	private JTextField textFieldHeaterSetPoint;

	private JLabel lblHeaterSetPoint;

	private JLabel lblTempCompA;
	private JLabel lblTempCompB;

	private JButton btnSetPt1000Cal;

	private JLabel lblRemoteSetpointBasic;
	private JTextField textFieldRemoteSetpointBasic;

	private JComboBox<String> comboBoxTempCompOnOff;
	private JCheckBox chckbxTempCompOnOff;

	private JPanel jPanel6;
	private JLabel lblSettingRequiredLevel;

	private JLabel OutputRangeTextLabel;
	private JLabel lblAlarmSetting;
	private JLabel lblAlarmDelay;
	private JLabel lblPBand;
	private JCheckBox chckbxHeaterSetpoint;
	private JCheckBox chckbxTempCompB;
	private JCheckBox chckbxTempCompA;
	private JLabel SoftwareVersion;

	boolean offsetCalibrateMaxFunctionSelected;
	private JLabel jLabelPicture;
	private JLabel lblCalibrationFunction;
	private JLabel SetConfiguration;
	Timer timer5, timer6;
	private JLabel lblFilterFunctionConstant;
	private JLabel ControlOutput;
	private JLabel SetDefaultConfiguration;

	private JLabel lbltextRefrigerant;
	private JLabel TextMeasurementLength;
	private JLabel lblsensorMechanicaltype;
	private JLabel MeasuringPiperSize;
	private JLabel lblOffsetLength;
	private JLabel lblOffsetLengthMinimum;
	private JLabel workingtemplabel;
	private JLabel SaveSettings;

	private JLabel UpdateSucces;

	private JLabel lblRunInSignal;
	private JLabel lblControlLevelMode;

	private JLabel lblCOMPosValue;
	private JLabel lblCOMNegValue;

	private JLabel TemperatureCal;
	private JLabel lblHansenReadText;
	private JTextField textFieldWireWValue;
	private JCheckBox chckbxWireWValue;
	private JLabel lblWireWValue;
	private JPanel adminPanel;
	private JLabel lblDataStatus;
	private JTextField textFieldZeroBasic;
	private JLabel lblZeroBasic;
	private JLabel lblNewLabel;

	private JButton btnPfCal;
	boolean TempPT1000CalSeleceted;

	/**
	 * Builds the main settings panel once and returns the same instance on every later call. Every
	 * child is placed with absolute bounds because the layout is null, so moving one control means
	 * editing its coordinates and those of any control placed relative to it.
	 */
	private JPanel getJPanel6() {
		if (jPanel6 == null) {

			TemperatureCal = new JLabel();
			TemperatureCal.setBounds(796, 375, 145, 15);
			TemperatureCal.setText("Temperature cal. value:");

			// The success message is placed near the top of the panel in dark green.
			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(257, 14, 200, 25);
			UpdateSucces.setText("Read configuration is successful");
			UpdateSucces.setForeground(Color.GREEN.darker());

			lblHansenReadText.setText("Read configuration is successful");
			UpdateSucces.setForeground(Color.GREEN.darker());

			lblCOMNegValue = new JLabel();
			lblCOMNegValue.setBounds(795, 50, 145, 25);
			lblCOMNegValue.setText("Compensation neg. value:");

			lblCOMPosValue = new JLabel();
			lblCOMPosValue.setBounds(795, 75, 145, 25);
			lblCOMPosValue.setText("Compensation pos. value:");

			lblControlLevelMode = new JLabel();
			lblControlLevelMode.setBounds(25, 132, 127, 15);
			lblControlLevelMode.setText("Control/Level mode:");

			lblRunInSignal = new JLabel();
			lblRunInSignal.setBounds(190, 182, 92, 15);
			lblRunInSignal.setText("Run in signal:");

			// The text "-.-.-" stands until a version is read from the sensor.
			SoftwareVersion = new JLabel();
			SoftwareVersion.setBounds(257, 72, 165, 15);
			SoftwareVersion.setText("Sensor SW version: -.-.-");

			SetDefaultConfiguration = new JLabel();
			SetDefaultConfiguration.setBounds(588, 495, 165, 15);
			SetDefaultConfiguration.setText("Reset data to default:");

			lblFilterFunctionConstant = new JLabel();
			lblFilterFunctionConstant.setBounds(190, 132, 142, 15);
			lblFilterFunctionConstant.setText("Filter Time:");

			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(588, 432, 142, 15);
			SetConfiguration.setText("Set the configuration:");

			lblCalibrationFunction = new JLabel();
			lblCalibrationFunction.setBounds(190, 232, 150, 15);
			lblCalibrationFunction.setText("Zero & span cal. function:");

			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(544, 14, 242, 58);

			// Clicking the logo opens the web site in the default browser
			jLabelPicture.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent evt) {
					// Desktop.getDesktop throws an UnsupportedOperationException on platforms
					// without desktop support; that exception is not caught here.
					Desktop desktop = Desktop.getDesktop();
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
			lblAlarmSetting = new JLabel();
			lblAlarmSetting.setBounds(190, 282, 122, 15);
			lblAlarmSetting.setText("Alarm setting in %:");

			lblAlarmDelay = new JLabel();
			lblAlarmDelay.setBounds(190, 332, 135, 15);
			lblAlarmDelay.setText("Alarm Delay in sec.:");

			lblPBand = new JLabel();
			lblPBand.setBounds(25, 232, 79, 15);
			lblPBand.setText("P-band in %:");

			lblSettingRequiredLevel = new JLabel();
			lblSettingRequiredLevel.setBounds(25, 182, 113, 15);
			lblSettingRequiredLevel.setText("Setpoint level in %:");

			ControlOutput = new JLabel();
			ControlOutput.setBounds(795, 150, 146, 25);
			ControlOutput.setText("Setting of Control Output:");

			jPanel6 = new JPanel();

			// With a null layout each component shows only where its own setBounds puts it; a
			// component added without bounds has zero size and stays invisible.
			jPanel6.setLayout(null);

			jPanel6.add(getComboBoxSelectUnits());
			jPanel6.add(getJTextPaneSettingRequiredLevel());

			jPanel6.add(ControlOutput);
			jPanel6.add(getJButton3());
			jPanel6.add(getJTextPanePBand());
			jPanel6.add(getJComboBoxControlOutput());
			jPanel6.add(getJControlOutputCheckbox());
			jPanel6.add(lblSettingRequiredLevel);
			jPanel6.add(lblAlarmSetting);
			jPanel6.add(lblAlarmDelay);
			jPanel6.add(lblPBand);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(getjTextPaneAlarmDelay());
			jPanel6.add(getJTextPaneAlarmSetting());
			jPanel6.add(getJSettingRequiredLevelCheckBox());
			jPanel6.add(getjAlarmDelayCheckBox());
			jPanel6.add(getjPBandCheckBox());
			jPanel6.add(getjAlarmSettingCheckBox());
			jPanel6.add(jLabelPicture);
			jPanel6.add(lblCalibrationFunction);
			jPanel6.add(getJComboBoxCalibrationFunction());
			jPanel6.add(getJCalibrationFunctionCheckBox());
			jPanel6.add(getJTextPane());
			jPanel6.add(getJPanelText());
			jPanel6.add(SetConfiguration);

			jPanel6.add(lblFilterFunctionConstant);
			jPanel6.add(getJTextPaneFilterFunctionConstant());
			jPanel6.add(getJFilterFunctionConstantCheckBox());
			jPanel6.add(SetDefaultConfiguration);
			jPanel6.add(getJButtonSetToDeafault());
			jPanel6.add(SoftwareVersion);

			jPanel6.add(lblRunInSignal);
			jPanel6.add(lblControlLevelMode);

			jPanel6.add(getJRunInSignalCheckbox());
			jPanel6.add(getJControlLevelModeCheckbox());

			jPanel6.add(getJComboBoxRunInSignal());
			jPanel6.add(getJComboBoxControlLevelMode());

			jPanel6.add(getJTextPaneCOMPosValue());
			jPanel6.add(getJTextPaneCOMNegValue());
			jPanel6.add(getJCOMPosValueCheckbox());
			jPanel6.add(getJCOMNegValueCheckbox());
			jPanel6.add(lblCOMPosValue);
			jPanel6.add(lblCOMNegValue);

			jPanel6.add(UpdateSucces);

			jPanel6.add(TemperatureCal);

			jPanel6.add(getBtnShowCurrentConf());
			jPanel6.add(getJHBLCCommunicationSetting());

			jPanel6.add(getSettingFileNameText());
			jPanel6.add(getSettingFileName());
			jPanel6.add(getOutputRangeComboBox());
			jPanel6.add(getOutputRangeCheckBox());

			// The output range, refrigerant, sensor length, mechanical type, standpipe size,
			// offset and working temperature labels start hidden and are meant to be shown only
			// when their sensor options apply.
			OutputRangeTextLabel = new JLabel();
			OutputRangeTextLabel.setBounds(795, 125, 122, 25);
			OutputRangeTextLabel.setText("Setting output range:");
			OutputRangeTextLabel.setVisible(false);
			jPanel6.add(OutputRangeTextLabel);

			jPanel6.add(getSendAllDataCheckBox());
			jPanel6.add(getLabel_6());
			jPanel6.add(getComboBoxRefrigerant());

			lbltextRefrigerant = new JLabel();
			lbltextRefrigerant.setBounds(352, 181, 88, 15);
			lbltextRefrigerant.setText("Refrigerant:");
			lbltextRefrigerant.setVisible(false);
			jPanel6.add(lbltextRefrigerant);

			TextMeasurementLength = new JLabel();
			TextMeasurementLength.setBounds(352, 232, 165, 15);
			TextMeasurementLength.setText("Sensor length:");
			TextMeasurementLength.setVisible(false);
			jPanel6.add(TextMeasurementLength);

			jPanel6.add(getCheckBoxRefrigerant());
			jPanel6.add(getCheckBoxMeasurementLength());
			jPanel6.add(getTextFieldMeasurementLength());
			jPanel6.add(getOffsetCalibrateText());

			lblsensorMechanicaltype = new JLabel();
			lblsensorMechanicaltype.setBounds(352, 131, 135, 15);
			lblsensorMechanicaltype.setText("Select mechanical type:");
			lblsensorMechanicaltype.setVisible(false);
			jPanel6.add(lblsensorMechanicaltype);

			jPanel6.add(getMechanicalTypecomboBox());
			jPanel6.add(getMechanicalTypeCheckBox());

			MeasuringPiperSize = new JLabel();
			MeasuringPiperSize.setBounds(352, 281, 135, 15);
			MeasuringPiperSize.setText("Standpipe size in inch:");
			MeasuringPiperSize.setVisible(false);
			jPanel6.add(MeasuringPiperSize);

			jPanel6.add(getStandpipeSizecomboBox());
			jPanel6.add(getStandpipeSizeCheckBox());
			jPanel6.add(getTempCalButton());
			jPanel6.add(getOffsetCalbutton());

			lblOffsetLength = new JLabel();
			lblOffsetLength.setBounds(190, 382, 155, 15);
			lblOffsetLength.setText("Offset max level in mm:");
			lblOffsetLength.setVisible(false);
			jPanel6.add(lblOffsetLength);
			jPanel6.add(getOffsetTextField());
			jPanel6.add(getOffsetcheckBox());

			lblOffsetLengthMinimum = new JLabel();
			lblOffsetLengthMinimum.setBounds(190, 432, 165, 15);
			lblOffsetLengthMinimum.setText("Offset min level in mm:");
			lblOffsetLengthMinimum.setVisible(false);
			jPanel6.add(lblOffsetLengthMinimum);
			jPanel6.add(getOffsetMinimumTextField());
			jPanel6.add(getOffsetMinimumcheckBox());

			jPanel6.add(getTempOffsetComboBox());

			workingtemplabel = new JLabel();
			workingtemplabel.setBounds(352, 332, 186, 15);
			workingtemplabel.setText("Working temp. in degrees:");
			workingtemplabel.setVisible(false);
			jPanel6.add(workingtemplabel);

			jPanel6.add(getSelectTempCompensate());
			jPanel6.add(getSelectTempCompComboBox());
			jPanel6.add(getSelectTempCompCheckBox());
			jPanel6.add(getTempOffsetCheckBox());

			jPanel6.add(getJTextPaneIFactor());
			jPanel6.add(getLblIFactor());
			jPanel6.add(getJIFactorCheckBox());

			lblWireWValue = new JLabel("Plumb Value");
			lblWireWValue.setBounds(795, 100, 146, 25);
			lblWireWValue.setVisible(false);
			jPanel6.add(lblWireWValue);

			textFieldWireWValue = new JTextField();
			textFieldWireWValue.setBounds(948, 100, 123, 25);
			textFieldWireWValue.setVisible(false);
			textFieldWireWValue.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent event) {
					// Accepts 0 to 1000 with two decimals, such as 12.50, and the checker marks
					// the matching check box when the value is accepted.
					int decimals = 2;

					ValdeZa_2.checkTextbox(textFieldWireWValue, 0, 1000, decimals,
							chckbxWireWValue);

				}
			});

			textFieldWireWValue.setColumns(10);
			jPanel6.add(textFieldWireWValue);

			chckbxWireWValue = new JCheckBox("");
			// The check box is placed 125 pixels right of the text field at the same height, which
			// is 948 + 125 = 1073, in line with the other check box columns.
			chckbxWireWValue.setBounds(textFieldWireWValue.getX() + 125,
					textFieldWireWValue.getY(), 25, 25);
			chckbxWireWValue.setVisible(false);
			jPanel6.add(chckbxWireWValue);

			jPanel6.add(getJHBLCSettings());

			jPanel6.add(getComboBoxHfOrLf());
			jPanel6.add(getLblHfOrLf());
			jPanel6.add(getChckbxHfOrLf());

			// The admin panel is only 15 pixels high, so at first it shows little more than its
			// titled border.
			adminPanel = new JPanel();
			adminPanel.setBounds(796, 14, 483, 15);
			adminPanel.setLayout(new GridBagLayout());

			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched,
					"Admin Settings:");
			adminPanel.setBorder(titled);

			jPanel6.add(adminPanel);

			// These labels show the state of the last reply from the sensor; the button handlers
			// set the status text back to "-" while a request is pending.
			lblNewLabel = new JLabel("Data recieved: ");
			lblNewLabel.setFont(new Font("Tahoma", Font.PLAIN, 16));
			lblNewLabel.setBounds(834, 475, 122, 16);
			jPanel6.add(lblNewLabel);

			lblDataStatus = new JLabel("--");
			lblDataStatus.setFont(new Font("Tahoma", Font.PLAIN, 16));
			lblDataStatus.setBounds(944, 475, 251, 16);
			jPanel6.add(lblDataStatus);

			// The zero, span, measurement, PT1000, internal temperature and analog input fields
			// have no key check or check box, and they are used for showing values.
			textFieldZeroBasic = new JTextField();
			textFieldZeroBasic.setBounds(915, 515, 103, 31);
			jPanel6.add(textFieldZeroBasic);
			textFieldZeroBasic.setColumns(10);

			lblZeroBasic = new JLabel("Zero:");
			lblZeroBasic.setHorizontalAlignment(SwingConstants.TRAILING);
			lblZeroBasic.setBounds(806, 528, 109, 14);
			jPanel6.add(lblZeroBasic);

			jPanel6.add(getLblSpanBasic());
			jPanel6.add(getTextFieldSpanBasic());
			jPanel6.add(getLblMeasurement());
			jPanel6.add(getTextFieldMeasurementBasic());
			jPanel6.add(getLblPt());
			jPanel6.add(getTextFieldPt1000Basic());
			jPanel6.add(getLblInternalTempBasic());
			jPanel6.add(getTextFieldInternalTemp());
			jPanel6.add(getLblPT1000Cal());

			btnSetPt1000Cal = new JButton();
			btnSetPt1000Cal.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					// The status label is reset to "-" so that a reply arriving after the
					// calibration can be told apart from one shown before it.
					lblDataStatus.setText("-");
					// This flag tells the scheduled task that the PT1000 temperature calibration
					// was requested rather than a normal read or write.
					TempPT1000CalSeleceted = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					// Both PT1000 and 500 pF calibration buttons stop the configuration polling,
					// the no-reply timer and both periodic timers before scheduling new work, so
					// no earlier request overlaps the calibration request that follows.
					timer5.cancel();
					timer6.cancel();
					// Schedules the next step with a delay of 800 and the code 5; the 500 pF
					// button uses the same values and differs only in the flag it sets first.
					TimerToDo(800, 5);
				}
			});
			btnSetPt1000Cal.setText("PT1000 CAL.");

			btnSetPt1000Cal.setBounds(949, 425, 122, 25);
			jPanel6.add(btnSetPt1000Cal);

			textFieldHeaterSetPoint = new JTextField();
			textFieldHeaterSetPoint.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent event) {
					// The heater set point takes whole numbers from 0 to 30 only, so an entry like
					// 12.5 fails the decimals check.
					int decimals = 0;

					ValdeZa_2.checkTextbox(textFieldHeaterSetPoint, 0, 30, decimals,
							chckbxHeaterSetpoint);

				}
			});
			textFieldHeaterSetPoint.setBounds(948, 200, 123, 25);
			jPanel6.add(textFieldHeaterSetPoint);
			textFieldHeaterSetPoint.setColumns(10);

			chckbxHeaterSetpoint = new JCheckBox("");
			// Each value field has a check box to its right, at about x 1073, that marks whether
			// the value is to be sent.
			chckbxHeaterSetpoint.setBounds(1074, 200, 25, 25);
			jPanel6.add(chckbxHeaterSetpoint);

			lblHeaterSetPoint = new JLabel("Heater Set Point");
			lblHeaterSetPoint.setBounds(793, 200, 148, 25);
			jPanel6.add(lblHeaterSetPoint);

			chckbxTempCompB = new JCheckBox("");
			chckbxTempCompB.setEnabled(false);
			chckbxTempCompB.setBounds(1073, 250, 25, 25);
			jPanel6.add(chckbxTempCompB);

			lblTempCompA = new JLabel("External Temp Comp A");
			lblTempCompA.setFont(new Font("Tahoma", Font.PLAIN, 11));
			lblTempCompA.setEnabled(true);
			lblTempCompA.setBounds(795, 225, 122, 25);
			jPanel6.add(lblTempCompA);

			lblTempCompB = new JLabel("External Temp Comp B");
			lblTempCompB.setFont(new Font("Tahoma", Font.PLAIN, 11));
			lblTempCompB.setBounds(795, 250, 155, 25);
			jPanel6.add(lblTempCompB);

			textFieldTempCompB = new JTextField();
			textFieldTempCompB.setToolTipText(MultiLineTooltips
					.getTempCompToolTip());
			// Temperature compensation B, its check box, field A and the on/off controls start
			// disabled; something else must enable them before the user can edit these values.
			textFieldTempCompB.setEnabled(false);
			textFieldTempCompB.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					// Both external temperature compensation fields take -30 to 30 with two
					// decimals, for example -4.25.
					int decimals = 2;

					ValdeZa_2.checkTextbox(textFieldTempCompB, -30, 30, decimals,
							chckbxTempCompB);

				}
			});
			// The text starts at "0" so the disabled field still shows a value inside the -30 to
			// 30 range.
			textFieldTempCompB.setText("0");
			textFieldTempCompB.setColumns(10);
			textFieldTempCompB.setBounds(948, 250, 123, 25);
			jPanel6.add(textFieldTempCompB);

			textFieldTempCompA = new JTextField();
			textFieldTempCompA.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
				}
			});
			textFieldTempCompA.setToolTipText(MultiLineTooltips
					.getTempCompToolTip());
			textFieldTempCompA.setEnabled(false);
			textFieldTempCompA.setText("0");
			textFieldTempCompA.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent event) {
					int decimals = 2;
					ValdeZa_2.checkTextbox(textFieldTempCompA, -30, 30, decimals,
							chckbxTempCompA);
				}
			});
			textFieldTempCompA.setBounds(948, 225, 123, 25);
			jPanel6.add(textFieldTempCompA);
			textFieldTempCompA.setColumns(10);

			chckbxTempCompA = new JCheckBox("");
			chckbxTempCompA.setEnabled(false);
			chckbxTempCompA.setBounds(1073, 225, 25, 25);
			jPanel6.add(chckbxTempCompA);

			btnPfCal = new JButton();
			btnPfCal.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					lblDataStatus.setText("-");
					// This flag marks the scheduled task as the offset calibration for the maximum
					// level, in place of the PT1000 calibration.
					offsetCalibrateMaxFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
			});
			btnPfCal.setText("500 pF cal.");
			btnPfCal.setBounds(1073, 400, 122, 25);
			jPanel6.add(btnPfCal);

			// Saving and loading settings files go through SaveSettings and LoadSettings; these
			// buttons only start those calls.
			JButton btnFileSaveBasic = new JButton("Save settings file",
					Graphics.SaveImage);
			btnFileSaveBasic.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					SaveSettings();
				}
			});
			btnFileSaveBasic.setBounds(new Rectangle(24, 518, 165, 35));
			// This second setBounds call replaces the one above, so the button sits at 1104, 50.
			btnFileSaveBasic.setBounds(1104, 50, 165, 35);
			jPanel6.add(btnFileSaveBasic);

			JButton btnFileLoadBasic = new JButton("Load settings file",
					Graphics.OpenImage);
			btnFileLoadBasic.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					LoadSettings();
				}
			});
			btnFileLoadBasic.setBounds(new Rectangle(24, 585, 165, 35));
			// This second setBounds call replaces the one above, so the button sits at 1104, 117.
			btnFileLoadBasic.setBounds(1104, 117, 165, 35);
			jPanel6.add(btnFileLoadBasic);

			lblRemoteSetpointBasic = new JLabel("Analog In:");
			lblRemoteSetpointBasic.setHorizontalAlignment(SwingConstants.TRAILING);
			lblRemoteSetpointBasic.setBounds(1019, 578, 79, 31);
			jPanel6.add(lblRemoteSetpointBasic);

			textFieldRemoteSetpointBasic = new JTextField();
			textFieldRemoteSetpointBasic.setColumns(10);
			textFieldRemoteSetpointBasic.setBounds(1105, 578, 103, 31);
			jPanel6.add(textFieldRemoteSetpointBasic);

			JLabel lblTempCompOnOff = new JLabel("Temp Comp:");
			lblTempCompOnOff.setFont(new Font("Tahoma", Font.PLAIN, 11));
			lblTempCompOnOff.setBounds(795, 278, 161, 25);
			jPanel6.add(lblTempCompOnOff);

			chckbxTempCompOnOff = new JCheckBox("");
			chckbxTempCompOnOff.setEnabled(false);
			chckbxTempCompOnOff.setBounds(1073, 278, 25, 25);
			jPanel6.add(chckbxTempCompOnOff);

			comboBoxTempCompOnOff = new JComboBox<String>();
			comboBoxTempCompOnOff.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Any change in the selection, including one made by code, ticks the check box
					// so that the on/off value is included when settings are sent.
					chckbxTempCompOnOff.setSelected(true);
				}
			});
			comboBoxTempCompOnOff.setEnabled(false);
			// Item order makes index 0 "OFF" and index 1 "ON"; code that reads the selected index
			// depends on this order.
			comboBoxTempCompOnOff.addItem("OFF");
			comboBoxTempCompOnOff.addItem("ON");
			comboBoxTempCompOnOff.setBounds(948, 275, 123, 25);
			jPanel6.add(comboBoxTempCompOnOff);

		}
		// Returns the same panel on every call after the first; the components above are made only
		// once.
		return jPanel6;

	}

}
