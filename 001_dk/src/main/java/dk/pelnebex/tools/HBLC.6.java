package dk.pelnebex.tools;

import ValdeZa.ValdeZa_2;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Desktop;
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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class HBLC extends HBToolBase
{

	private JPanel jPanel10;


	private JLabel lblInvertedOutput;

	private JLabel lblRMSCurrentText;

	private JLabel lblStepperMotorHoldingCurrent;

	private JLabel lblSwitchsetOfControl;


	private JLabel lblAlarmHysterese;

	private JLabel lblMinimumValveOpening;

	private JLabel lblMaximumValveOpening;

	private JLabel lblmAOrAlarmOutput;

	private JLabel lblDigitalAlarm;

	private JLabel sensorIDlabel;

	private JLabel CurrentSensorID;

	private JComboBox<String> comboBoxSelectUnits;

	boolean tempOffsetFunctionSelected;

	boolean RefrigerantFunctionSelected;

	boolean StandPipeSizeSelected;

	boolean MechanicalTypeFunctionSelected;

	boolean MeasurementLengthFunctionSelected;
	// Company logo
	private JLabel jLabelPicture;

	// Timer
	Timer timer5;

	Timer timer6;

	// Control and output parameters under configurations

	private JLabel lblControlOutputSetting;

	private JLabel lblStart4mACal;

	private JButton btnStart4mACal;

	private JLabel lblStart20mACal;

	private JButton btnStart20mACal;

	private JLabel lblStopmACalibrate;

	private JButton btnStopmACal;

	private JLabel lblIncreaseMa;

	private JButton btnIncreaseMa;

	private JLabel lblDecreaseMa;

	private JButton btnDecreaseMa;

	boolean start4mACalFunctionSelected;

	boolean start20mACalFunctionSelected;

	boolean stopmACalFunctionSelected;

	boolean increasemAFunctionSelected;

	boolean decreasemAFunctionSelected;

	// Save button label
	private JLabel SaveSettings;

	// Restore button label
	private JLabel RestoreSettings;

	private JLabel lblSettingHighOrLowAlarm;

	private JLabel lblAlarmRelayFunction;

	private JLabel UpdateSucces2;

	private JComboBox<String> comboBoxRefrigerant;

	private JFormattedTextField textFieldMeasurementLength;

	private JButton btnHbltwireStdSet;

	private JComboBox<String> MechanicalTypecomboBox;

	private JComboBox<String> StandpipeSizecomboBox;

	private JComboBox<String> tempOffsetComboBox;

	private JLabel lblConnectionType;

	// Analog Input Min and Max Values

	private JLabel lblMinAnalogInput;

	private JTextField textFieldMinAnalogInput;

	private JTextField textFieldMaxAnalogInput;

	private JCheckBox chckbxMinAnalogInput;

	private JLabel lblMaxAnalogInput;

	private JCheckBox chckbxMaxAnalogInput;

	/**
	 * This method initializes jPanel10, which contains the configuration
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel10()
	{
		// Lazy creation: every component below is built and added only on the first call, so later
		// calls return the same panel and never re-register listeners.
		if (jPanel10 == null)
		{

			RestoreSettings = new JLabel();
			RestoreSettings.setBounds(new Rectangle(24, 565, 126, 16));
			RestoreSettings.setText("Load settings:"); // Label for restore
														// button

			SaveSettings = new JLabel();
			SaveSettings.setBounds(new Rectangle(24, 498, 88, 16));
			SaveSettings.setText("Save settings:"); // Label for save button
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			jLabelPicture.addMouseListener(new MouseAdapter()
			{
				public void mousePressed(MouseEvent evt)
				{
					// Desktop.getDesktop() throws UnsupportedOperationException on platforms
					// without desktop support, and that exception is not caught here.
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try
					{
						// A malformed URI or a browse failure is only printed as a stack trace;
						// the click then does nothing visible.
						uri = new URI("http://www.maker.example/en/");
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
			// Null layout: every component is placed by its own setBounds, and a component without
			// bounds has zero size and does not show.
			jPanel10
					.setLayout(
							null);
			btnHbltwireStdSet = new JButton();
			// The preset button is created hidden, so it has no effect until something makes it
			// visible.
			btnHbltwireStdSet.setVisible(false);
			btnHbltwireStdSet.addActionListener(new ActionListener()
			{

				@Override
				public void actionPerformed(ActionEvent arg0)
				{
					// Each field is set together with its matching "selected" flag before
					// SaveButtonPressed runs, so a new field added to this preset needs both its
					// value and its flag set here.
					MechanicalTypecomboBox.setSelectedItem("Wire sensor V3");
					MechanicalTypeFunctionSelected = true;
					comboBoxRefrigerant.setSelectedItem("NH3");
					RefrigerantFunctionSelected = true;
					textFieldMeasurementLength.setText("4000");
					MeasurementLengthFunctionSelected = true;
					// The units combo box is set without a flag; 4000 is read in whatever unit the
					// combo box holds.
					comboBoxSelectUnits.setSelectedItem("mm");
					StandpipeSizecomboBox.setSelectedItem("DN40 1½\"");
					StandPipeSizeSelected = true;
					tempOffsetComboBox.setSelectedItem("-60 - -40°C");
					tempOffsetFunctionSelected = true;
					// Saving is the last step so that it sees every value set above.
					SaveButtonPressed();

				}
			});
			btnHbltwireStdSet.setText("HBLT-WIRE STD SET");
			// The Rectangle bounds are replaced by the next setBounds call; only the second
			// position applies. The same holds for every double setBounds below.
			btnHbltwireStdSet.setBounds(new Rectangle(257, 40, 192, 23));
			btnHbltwireStdSet.setBounds(1008, 522, 137, 25);
			jPanel10.add(btnHbltwireStdSet);
			jPanel10.add(jLabelPicture, null);
			jPanel10.add(getJSaveFileButton(), null);
			jPanel10.add(getJRestoreSettingButton(), null);
			jPanel10.add(SaveSettings, null);
			jPanel10.add(RestoreSettings, null);

			lblSwitchsetOfControl = new JLabel();
			lblSwitchsetOfControl.setText("Alarm LED indication:");
			lblSwitchsetOfControl.setBounds(new Rectangle(190, 29, 146, 15));
			lblSwitchsetOfControl.setEnabled(false);
			lblSwitchsetOfControl.setVisible(false);
			jPanel10.add(lblSwitchsetOfControl);
			jPanel10.add(getLEDIndicationComboBox());
			jPanel10.add(getLEDIndicationCheckBox());

			lblInvertedOutput = new JLabel();
			lblInvertedOutput.setText("Output direction");
			lblInvertedOutput.setBounds(new Rectangle(24, 179, 127, 15));
			lblInvertedOutput.setVisible(false);
			jPanel10.add(lblInvertedOutput);
			jPanel10.add(getOutputDirectionComboBox());
			jPanel10.add(getOutputDirectionCheckBox());

			jPanel10.add(getStepperMotorStepCheckBox());
			jPanel10.add(getLblStepperMotorStep());
			jPanel10.add(getLblStepperMotorSpeed());
			jPanel10.add(getStepperMotorSpeedCheckBox());
			jPanel10.add(getStepperMotorSteptextField());
			jPanel10.add(getStepperMotorSpeedtextField());

			jPanel10.add(getRMSCurrentComboBox());
			lblRMSCurrentText = new JLabel();
			lblRMSCurrentText.setText("Stepper motor phase current:");
			lblRMSCurrentText.setBounds(new Rectangle(358, 179, 178, 15));
			lblRMSCurrentText.setVisible(false);
			jPanel10.add(lblRMSCurrentText);
			jPanel10.add(getRMSCurrentCheckBox());
			jPanel10.add(getLblHomeRecalTime());
			jPanel10.add(getHomeRecalTimeEditField());
			jPanel10.add(getHomeRecalTimeCheckBox());

			lblControlOutputSetting = new JLabel(); // Label for output setting
			lblControlOutputSetting.setBounds(new Rectangle(190, 328, 165, 15));
			lblControlOutputSetting.setText("Output PWM setting in sec.:");
			lblControlOutputSetting.setVisible(false);
			jPanel10.add(getJTextPaneControlOuputSetting(), null);
			jPanel10.add(getJControlOutputSettingCheckbox(), null);
			jPanel10.add(lblControlOutputSetting, null);
			// Alarm relay function
			lblAlarmRelayFunction = new JLabel();
			lblAlarmRelayFunction.setBounds(new Rectangle(24, 129, 122, 15));
			lblAlarmRelayFunction.setText("Alarm relay function:");
			// Setting High or low alarm
			lblSettingHighOrLowAlarm = new JLabel();
			lblSettingHighOrLowAlarm.setBounds(new Rectangle(23, 29, 113, 15));
			lblSettingHighOrLowAlarm.setText("High or low alarm:"); // Label for
																	// high or
																	// low alarm
			jPanel10.add(lblSettingHighOrLowAlarm, null);
			jPanel10.add(getJComboBoxSettingHighLowAlarm(), null);
			jPanel10.add(getJSettingHighLowAlarmCheckBox(), null);
			// Alarm selection

			jPanel10.add(lblAlarmRelayFunction, null);
			jPanel10.add(getJComboBoxAlarmRelayFunction(), null);
			jPanel10.add(getJAlarmRelayFunctionCheckBox(), null);

			// Hysterese
			lblAlarmHysterese = new JLabel();
			lblAlarmHysterese.setBounds(new Rectangle(23, 79, 142, 15));
			lblAlarmHysterese.setText("Alarm Hysteresis in %:"); // Label for
																// hysterese
			jPanel10.add(lblAlarmHysterese, null);
			jPanel10.add(getjTextPaneAlarmHysterese(), null);
			jPanel10.add(getjAlarmHystereseCheckBox(), null);
			// This label exists only as a local variable, so it cannot be changed once the panel
			// is built.
			JLabel lblSetTheConfuguration = new JLabel();
			lblSetTheConfuguration.setText("Set the configuration:");
			lblSetTheConfuguration.setBounds(new Rectangle(588, 432, 142, 15));
			lblSetTheConfuguration.setBounds(218, 493, 135, 15);
			jPanel10.add(lblSetTheConfuguration);
			jPanel10.add(getSetConfigOnAdvancedPageButton());
			jPanel10.add(getLblSetsAlsoThe());

			// Stepper motor holding current
			jPanel10.add(getSteppermoterHoldingCurrentcomboBox());
			jPanel10.add(getStepperMotorHoldingCurrentCheckBox());
			lblStepperMotorHoldingCurrent = new JLabel();
			lblStepperMotorHoldingCurrent.setText("Stepper motor holding current:");
			lblStepperMotorHoldingCurrent.setBounds(new Rectangle(24, 179, 146, 15));
			lblStepperMotorHoldingCurrent.setBounds(358, 228, 178, 15);
			lblStepperMotorHoldingCurrent.setVisible(false);
			jPanel10.add(lblStepperMotorHoldingCurrent);

			jPanel10.add(getLblRampFunction());
			jPanel10.add(getRampFunctionTextField());
			jPanel10.add(getRampFunctionCheckBox());
			jPanel10.add(getLblValveOpeningFilter());
			jPanel10.add(getValveFiltertextEditField());
			jPanel10.add(getValveFilterCheckBox());
			jPanel10.add(getBtnShowCurrentConf2());

			// The success label is visible from the start, since it is never hidden here.
			UpdateSucces2 = new JLabel();
			UpdateSucces2.setText("Read configuration is successful");
			UpdateSucces2.setForeground(Color.GREEN.darker());
			UpdateSucces2.setBounds(new Rectangle(257, 14, 200, 25));
			UpdateSucces2.setBounds(218, 561, 200, 25);
			jPanel10.add(UpdateSucces2);

			jPanel10.add(getLblValveClosingFilter());
			jPanel10.add(getValveFilterClosetextEditField());
			jPanel10.add(getValveFilterCloseCheckBox());

			jPanel10.add(getMinimumValveOpeningtextField());
			jPanel10.add(getMinimumValveOpening());

			lblMinimumValveOpening = new JLabel();
			lblMinimumValveOpening.setVisible(false);
			lblMinimumValveOpening.setText("Minimum valve opening in %:");
			lblMinimumValveOpening.setBounds(new Rectangle(23, 79, 142, 15));
			lblMinimumValveOpening.setBounds(190, 229, 165, 15);
			jPanel10.add(lblMinimumValveOpening);

			jPanel10.add(getSensorIDcomboBox());

			sensorIDlabel = new JLabel();
			sensorIDlabel.setVisible(false);
			sensorIDlabel.setText("Change the sensor ID:");
			sensorIDlabel.setBounds(new Rectangle(588, 432, 142, 15));
			sensorIDlabel.setBounds(781, 501, 135, 15);
			jPanel10.add(sensorIDlabel);
			jPanel10.add(getSensorIDcheckBox());

			jPanel10.add(getMaximumValveOpeningtextField());
			jPanel10.add(getMaximumValveOpening());
			lblMaximumValveOpening = new JLabel();
			lblMaximumValveOpening.setText("Maximum valve opening in %:");
			lblMaximumValveOpening.setBounds(new Rectangle(23, 79, 142, 15));
			lblMaximumValveOpening.setBounds(190, 279, 165, 15);
			lblMaximumValveOpening.setVisible(false);
			jPanel10.add(lblMaximumValveOpening);

			lblmAOrAlarmOutput = new JLabel();
			lblmAOrAlarmOutput.setText("Set mA or digital 2 output:");
			lblmAOrAlarmOutput.setBounds(new Rectangle(23, 29, 113, 15));
			lblmAOrAlarmOutput.setBounds(24, 229, 165, 15);
			lblmAOrAlarmOutput.setEnabled(false);
			lblmAOrAlarmOutput.setVisible(false);
			jPanel10.add(lblmAOrAlarmOutput);
			jPanel10.add(getAnalogOrDigitalComboBox());
			jPanel10.add(getCheckBoxAnalogDigitalOuput());

			// Created here but added to the panel further down, after CurrentSensorID; the order
			// of add calls is the stacking order where components overlap.
			lblDigitalAlarm = new JLabel();
			lblDigitalAlarm.setText("Digital 2 alarm in %:");
			lblDigitalAlarm.setBounds(new Rectangle(23, 29, 113, 15));
			lblDigitalAlarm.setBounds(24, 279, 127, 15);
			lblDigitalAlarm.setEnabled(false);
			lblDigitalAlarm.setVisible(false);

			CurrentSensorID = new JLabel();
			CurrentSensorID.setText("Current sensor ID:");
			CurrentSensorID.setBounds(new Rectangle(588, 432, 142, 15));
			CurrentSensorID.setBounds(781, 550, 206, 15);
			CurrentSensorID.setVisible(false);
			jPanel10.add(CurrentSensorID);

			jPanel10.add(lblDigitalAlarm);
			jPanel10.add(getTextFieldDigitalAlarm());
			jPanel10.add(getCheckBoxDigital2());
			jPanel10.add(getLblDigitalHyst());
			jPanel10.add(getTextFieldDigital2Hyst());
			jPanel10.add(getCheckBoxDigital2Hyst());
			jPanel10.add(getCurrentPCBVersionlabel());
			jPanel10.add(getModbusConnectcomboBox());
			lblConnectionType = new JLabel();
			lblConnectionType.setText("Connection Type:");
			lblConnectionType.setBounds(new Rectangle(24, 129, 122, 15));
			lblConnectionType.setBounds(358, 278, 122, 15);
			lblConnectionType.setVisible(false);
			jPanel10.add(lblConnectionType);
			jPanel10.add(getConnectionTypeCheckBox());

			lblMinAnalogInput = new JLabel("Min. Analog Input:");
			lblMinAnalogInput.setBounds(24, 377, 165, 15);
			jPanel10.add(lblMinAnalogInput);

			textFieldMinAnalogInput = new JTextField();
			textFieldMinAnalogInput.addKeyListener(new KeyAdapter()
			{
				@Override
				public void keyReleased(KeyEvent e)
				{
					// Checked on every key release against the range 0 to 100; the matching
					// checkbox is passed along with the field.
					ValdeZa_2.checkTextbox(textFieldMinAnalogInput, 0.0F, 100.0F, 1, chckbxMinAnalogInput);
				}
			});
			// Starts at 0, the low end of the accepted 0-100 range.
			textFieldMinAnalogInput.setText("0");
			textFieldMinAnalogInput.setBounds(24, 397, 104, 25);
			textFieldMinAnalogInput.setColumns(10);
			jPanel10.add(textFieldMinAnalogInput);

			// The checkbox is created after the key listener above; the listener reads the field
			// only when a key is released, so it is assigned by the time the listener runs.
			chckbxMinAnalogInput = new JCheckBox("");
			chckbxMinAnalogInput.setBounds(134, 398, 25, 25);
			jPanel10.add(chckbxMinAnalogInput);

			lblMaxAnalogInput = new JLabel("Max. Analog Input:");
			lblMaxAnalogInput.setBounds(24, 429, 165, 15);
			jPanel10.add(lblMaxAnalogInput);

			textFieldMaxAnalogInput = new JTextField();
			textFieldMaxAnalogInput.addKeyListener(new KeyAdapter()
			{
				@Override
				public void keyReleased(KeyEvent e)
				{
					// Same check and range as the minimum field, applied to the maximum field and
					// its own checkbox.
					ValdeZa_2.checkTextbox(textFieldMaxAnalogInput, 0.0F, 100.0F, 1, chckbxMaxAnalogInput);
				}
			});
			// Starts at 100, the high end of the accepted 0-100 range.
			textFieldMaxAnalogInput.setText("100");
			textFieldMaxAnalogInput.setColumns(10);
			textFieldMaxAnalogInput.setBounds(24, 449, 104, 25);
			jPanel10.add(textFieldMaxAnalogInput);

			chckbxMaxAnalogInput = new JCheckBox("");
			chckbxMaxAnalogInput.setBounds(134, 450, 25, 25);
			jPanel10.add(chckbxMaxAnalogInput);


			jPanel10.add(getAdvancedSetting());
			// Start 4mA calibrate, 20mA calibrate, Increase/Decrease mA and
			// stop Calibrate
			lblStart4mACal = new JLabel();
			lblStart4mACal.setText("Start 4 mA Calibrate:");
			lblStart4mACal.setBounds(new Rectangle(25, 554, 145, 15));
			lblStart4mACal.setBounds(810, 28, 122, 15);
			jPanel10.add(lblStart4mACal);

			lblStart20mACal = new JLabel();
			lblStart20mACal.setText("Start 20 mA Calibrate:");
			lblStart20mACal.setBounds(new Rectangle(25, 554, 145, 15));
			lblStart20mACal.setBounds(975, 28, 122, 15);
			jPanel10.add(lblStart20mACal);

			lblStopmACalibrate = new JLabel();
			lblStopmACalibrate.setText("Stop mA Calibrate:");
			lblStopmACalibrate.setBounds(new Rectangle(25, 554, 145, 15));
			lblStopmACalibrate.setBounds(1143, 29, 122, 15);
			jPanel10.add(lblStopmACalibrate);

			lblIncreaseMa = new JLabel();
			lblIncreaseMa.setText("Increase mA:");
			lblIncreaseMa.setBounds(new Rectangle(25, 554, 145, 15));
			lblIncreaseMa.setBounds(810, 85, 122, 15);
			jPanel10.add(lblIncreaseMa);

			lblDecreaseMa = new JLabel();
			lblDecreaseMa.setText("Decrease mA:");
			lblDecreaseMa.setBounds(new Rectangle(25, 554, 145, 15));
			lblDecreaseMa.setBounds(975, 84, 122, 15);
			jPanel10.add(lblDecreaseMa);

			btnStart4mACal = new JButton();
			btnStart4mACal.setText("Start 4mA cal");
			btnStart4mACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStart4mACal.setBounds(810, 48, 122, 25);
			btnStart4mACal.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// The flag is only raised here; the scheduled task started by TimerToDo is
					// what acts on it, so it has to be set before TimerToDo is called.
					start4mACalFunctionSelected = true;
					// The configuration poll and the no-reply timer are stopped first so that they
					// do not run alongside the calibration command.
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					// java.util.Timer.cancel() is permanent, so timer5 and timer6 cannot schedule
					// again after this; anything that needs them later must create new Timer
					// objects. Both fields must already be non-null when the button is pressed.
					timer5.cancel();
					timer6.cancel();
					// Every calibration button ends with the same call, TimerToDo(800, 5); only
					// the flag set beforehand tells the five actions apart.
					TimerToDo(800, 5);
				}
			});
			jPanel10.add(btnStart4mACal);

			btnStart20mACal = new JButton();
			btnStart20mACal.setText("Start 20mA cal");
			btnStart20mACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStart20mACal.setBounds(975, 47, 122, 25);
			btnStart20mACal.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Same sequence as the 4 mA button: set the flag, stop the other timers, then
					// schedule.
					start20mACalFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
			});
			jPanel10.add(btnStart20mACal);

			btnStopmACal = new JButton();
			btnStopmACal.setText("Stop mA cal");
			btnStopmACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStopmACal.setBounds(1143, 48, 122, 25);
			btnStopmACal.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Same sequence as the 4 mA button: set the flag, stop the other timers, then
					// schedule.
					stopmACalFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
			});
			jPanel10.add(btnStopmACal);

			btnIncreaseMa = new JButton();
			btnIncreaseMa.setText("Increase mA");
			btnIncreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
			btnIncreaseMa.setBounds(810, 104, 122, 25);
			btnIncreaseMa.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Same sequence as the 4 mA button: set the flag, stop the other timers, then
					// schedule.
					increasemAFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
			});
			jPanel10.add(btnIncreaseMa);

			btnDecreaseMa = new JButton();
			btnDecreaseMa.setText("Decrease mA");
			btnDecreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
			btnDecreaseMa.setBounds(975, 103, 122, 25);
			btnDecreaseMa.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Same sequence as the 4 mA button: set the flag, stop the other timers, then
					// schedule.
					decreasemAFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
			});
			jPanel10.add(btnDecreaseMa);

		}
		return jPanel10;
	}

}
