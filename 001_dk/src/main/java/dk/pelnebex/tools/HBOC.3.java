package dk.pelnebex.tools;

import ValdeZa.ValdeZa_2;
import dk.pelnebex.tools.ui.Graphics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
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

public class HBOC extends HBToolBase
{
	private JPanel jContentPane = null;
	private JPanel jPanel = null;
	private JPanel commandPanel = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanelBasic = null;
	private JPanel jPanelDiagnostic = null;
	private JLabel OilCyclePeriods = null;
	private JLabel OilValveOpenTime = null;
	private JLabel Alarm = null;
	private JLabel AlarmDelay = null;
	private JLabel OilSensorPrelDelay = null;
	private JLabel lblSetsAlsoThe = null;
	private JLabel jLabelPicture = null, CalibrationFunction = null, OilSeparatorAlarmDelay = null;
	private Color color;
	private JLabel SetConfiguration = null;
	Timer timer5, timer6, timer7;
	private JLabel LevelDetectHysterese = null;
	private JLabel SetConfigurationToDefault = null;
	private JLabel OilCycleFunction = null, SoftwareVersion = null;
	private JLabel SaveSettings = null, RestoreSettings = null,
			AlarmOutputSignal = null, UpdateSucces = null,
			FilterFunctionConstant = null;
	private JTextField textFieldActualTemp;
	private JButton SetConfigOnAdvancedPageButton;
	int SensorIDInitial_c;
	int WAIT_STX;

	int RecieveMsgState;
	int payloadUartLenght;
	int dataCounter;
	int sensorIDCount;
	int sensorID;
	
	boolean OffsetCalibrateSelected = false;
	private JButton btnOffsetCalibrate;
	private JLabel lblOffsetCalibrate;
	private JTextField textFieldHeaterSetPoint;
	private JCheckBox chckbxHeaterSetPoint;
	private JLabel lblHeaterSetPoint;
	
	/**
	 * Cancelling java.util.Timer is permanent, so timer7 must be replaced with a new Timer before
	 * it can schedule again after this reset.
	 */
	private void resetUartStateMachine()
	{
		timer7.cancel();
		// Returns the receiver to waiting for the start of a new frame and drops any partial
		// payload, so a later byte cannot be counted into the aborted message.
		RecieveMsgState=WAIT_STX;
		payloadUartLenght=0;
		dataCounter=0;
		// The sensor ID counter restarts at SensorIDInitial_c rather than zero, so the next frame
		// reads its ID bytes from the same starting count.
		sensorIDCount=SensorIDInitial_c;
		sensorID=0;
	}
	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			// Each lazy getter builds its component once and returns the same instance after that,
			// so no component is added to a container twice.
			jContentPane.add(getJPanel(), BorderLayout.CENTER);
		}

		return jContentPane;
	}

	private JPanel getJPanel()
	{
		if (jPanel == null)
		{
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			// The preferred size is only a hint to BorderLayout; the tabs inside use absolute
			// bounds.
			jPanel.setPreferredSize(new Dimension(100, 200));
			jPanel.add(getCommandPanel(), BorderLayout.CENTER);
			jPanel.add(getJProgressBar(), BorderLayout.SOUTH);
		}
		return jPanel;
	}

	private JPanel getCommandPanel()
	{
		if (commandPanel == null)
		{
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
	private JTabbedPane getJTabbedPane()
	{
		if (jTabbedPane == null)
		{
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setName("");
			jTabbedPane.addTab("Basic settings", null, getJPanelBasic(), null);
			jTabbedPane.addTab("Diagnostic", null, getJPanelDiagnostic(), null);
			jTabbedPane.addTab("Bootload", null, getJPanelBootload(), null);
			// Index 2 is the Bootload tab only because of the addTab order above; reordering the
			// tabs changes which one is disabled.
			jTabbedPane.setEnabledAt(2, false);
		}
		return jTabbedPane;
	}

	private JButton getSetConfigOnAdvancedPageButton()
	{
		if (SetConfigOnAdvancedPageButton == null)
		{
			SetConfigOnAdvancedPageButton = new JButton();
			SetConfigOnAdvancedPageButton.setText("Save to sensor");
			SetConfigOnAdvancedPageButton.setBounds(new Rectangle(372, 428,
					165, 35));
			SetConfigOnAdvancedPageButton
					.addActionListener(new java.awt.event.ActionListener()
					{
						public void actionPerformed(java.awt.event.ActionEvent e)
						{
							if (serialPortHandler == null)
							{
								JOptionPane.showMessageDialog(null,
										"Need to select a COM port", "alert",
										JOptionPane.ERROR_MESSAGE);
							}
							else
							{
								// All pending polling is stopped before the save is scheduled, so
								// a running read or no-reply timeout cannot interleave with the
								// write.
								StopGetConfigurationsTimer();
								StopNoReplyTimer();
								// timer5 and timer6 must already exist when the button is pressed.
								// Once cancelled, a java.util.Timer cannot be reused, so later
								// scheduling needs new instances.
								timer5.cancel();
								timer6.cancel();
								// The save runs as task 5 after 800 ms instead of inside this
								// listener, so the Swing event thread is not blocked by serial
								// traffic.
								TimerToDo(800, 5);
							}
						}
					});
		}
		return SetConfigOnAdvancedPageButton;
	}

	private JTextField getJTextPaneActualTemp()
	{

		// This getter is not lazy: every call builds a new field and replaces the stored
		// reference. It is only called once, from the guarded block in getJPanelDiagnostic, so
		// only one field is ever on screen.
		textFieldActualTemp = new JTextField();
		textFieldActualTemp.setFont(new Font("Dialog", Font.PLAIN, 50));
		textFieldActualTemp.setText("--");
		textFieldActualTemp.setBounds(new Rectangle(279, 38, 225, 70));
		// RED and white are static constants reached through the color field, so this works even
		// while color is still null.
		textFieldActualTemp.setForeground(color.RED);
		textFieldActualTemp.setEditable(false);
		textFieldActualTemp.setBackground(color.white);
		return textFieldActualTemp;
	}

	private JPanel getJPanelDiagnostic()
	{
		if (jPanelDiagnostic == null)
		{

			RestoreSettings = new JLabel();
			RestoreSettings.setBounds(new Rectangle(197, 408, 126, 16));
			RestoreSettings.setText("Load settings:");
			SaveSettings = new JLabel();
			SaveSettings.setBounds(new Rectangle(20, 408, 88, 16));
			SaveSettings.setText("Save settings:");

			// jLabelPicture is reassigned here and again in getJPanelBasic. Because the Basic tab
			// is built first, the field ends up holding this Diagnostic label, not the Basic one.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(545, 14, 242, 58));
			jLabelPicture
					.addMouseListener(new java.awt.event.MouseAdapter()
					{
						public void mousePressed(java.awt.event.MouseEvent evt)
						{
							// Failures to open the browser are only printed to the error stream;
							// the user gets no dialog.
							Desktop desktop = Desktop.getDesktop();
							URI uri = null;
							try
							{
								uri = new URI("http://www.sensor-maker.example/en/");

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

			jPanelDiagnostic = new JPanel();
			jPanelDiagnostic.setFont(new Font("Dialog", Font.PLAIN, 50));
			// The null layout means every child keeps the exact bounds it sets. Where setBounds is
			// called twice on one component, the second call decides the position.
			jPanelDiagnostic.setLayout(null);
			jPanelDiagnostic.add(jLabelPicture, null);
			jPanelDiagnostic.add(getJSaveFileButton(), null);
			jPanelDiagnostic.add(getJRestoreSettingButton(), null);
			jPanelDiagnostic.add(getLblSetsAlsoThe());
			jPanelDiagnostic.add(SaveSettings, null);
			jPanelDiagnostic.add(RestoreSettings, null);
			jPanelDiagnostic.add(getJTextPaneActualTemp(), null);
			jPanelDiagnostic.add(getTextFieldTriggerSetPoint());
			jPanelDiagnostic.add(getTextFieldActualMeas());
			JLabel TextActualTemperature = new JLabel();
			TextActualTemperature
					.setText("Actual temperature approximately ± 4 °C:");
			TextActualTemperature.setBounds(new Rectangle(279, 22, 270, 15));
			jPanelDiagnostic.add(TextActualTemperature);
			jPanelDiagnostic.add(getTextTriggerSetPoint());
			JLabel lblSetTheConfuguration = new JLabel();
			lblSetTheConfuguration.setText("Set the configuration:");
			lblSetTheConfuguration.setBounds(new Rectangle(588, 432, 142, 15));
			// This overrides the Rectangle bounds set on the line above.
			lblSetTheConfuguration.setBounds(372, 391, 135, 15);
			jPanelDiagnostic.add(lblSetTheConfuguration);
			jPanelDiagnostic.add(getTextActualMeasurement());
			jPanelDiagnostic.add(getSetConfigOnAdvancedPageButton());

			jPanelDiagnostic.add(getJTextPaneCOMPosValue());
			jPanelDiagnostic.add(getCOMPosValue());
			jPanelDiagnostic.add(getJCOMPosValueCheckbox());

			jPanelDiagnostic.add(getJTextPaneCOMNegValue());
			jPanelDiagnostic.add(getCOMNegValue());
			jPanelDiagnostic.add(getJCOMNegValueCheckbox());
			jPanelDiagnostic.add(getTemperatureCal());
			jPanelDiagnostic.add(getSetZeroCal());
			jPanelDiagnostic.add(getSetSPANCal());
			jPanelDiagnostic.add(getSetTempButton());

			jPanelDiagnostic.add(getJPanelAdminSettingDiagnostic());

			jPanelDiagnostic.add(getTextHysteresisPoint());
			jPanelDiagnostic.add(getTextFieldHysteresisPoint());

			jPanelDiagnostic.add(getTextFieldHborTriggerSetPoint());
			jPanelDiagnostic.add(getTextTriggerSetPoint_1_1());
			jPanelDiagnostic.add(getTextFieldHborHysteresisPoint());
			jPanelDiagnostic.add(getTextTriggerSetPoint_1_2());

			jPanelDiagnostic.add(getLblZeroCalibration());
			jPanelDiagnostic.add(getTextFieldZeroCalibration());
			jPanelDiagnostic.add(getTextFieldMaxCalibration());
			JLabel lblMaxCalibration = new JLabel();
			lblMaxCalibration.setText("Max Calibration in pF:");
			lblMaxCalibration.setBounds(new Rectangle(10, 111, 141, 15));
			// This second setBounds is the one that takes effect.
			lblMaxCalibration.setBounds(10, 214, 141, 15);
			jPanelDiagnostic.add(lblMaxCalibration);
			jPanelDiagnostic.add(getChckbxEditSpanAndMax());
			jPanelDiagnostic.add(getChckbxEditHborSpanAndMax());
			jPanelDiagnostic.add(getSetHborHysteresisPoint());
			jPanelDiagnostic.add(getSetHborTriggerPoint());
		}
		return jPanelDiagnostic;
	}

	private JLabel getLblSetsAlsoThe()
	{
		if (lblSetsAlsoThe == null)
		{
			lblSetsAlsoThe = new JLabel();
			lblSetsAlsoThe.setText("Selected basic settings are also configured!!");
			lblSetsAlsoThe.setBounds(new Rectangle(588, 432, 142, 15));
			// This overrides the Rectangle bounds set on the line above, placing the label next to
			// the "Save to sensor" button.
			lblSetsAlsoThe.setBounds(372, 409, 262, 15);
		}
		return lblSetsAlsoThe;
	}

	private JPanel getJPanelBasic()
	{
		// Built only once. getJTabbedPane adds this panel as tab 0, before the Diagnostic panel is
		// created.
		if (jPanelBasic == null)
		{

			FilterFunctionConstant = new JLabel();
			FilterFunctionConstant.setBounds(new Rectangle(25, 387, 165, 15));
			FilterFunctionConstant
					.setText("Filter func/time cons. in sec.:");
			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(new Rectangle(276, 14, 200, 25));
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			AlarmOutputSignal = new JLabel();
			AlarmOutputSignal.setBounds(new Rectangle(386, 287, 190, 15));
			AlarmOutputSignal.setText("Alarm output signal");
			SoftwareVersion = new JLabel();
			SoftwareVersion.setBounds(new Rectangle(276, 72, 167, 15));
			SoftwareVersion.setText("Sensor SW version: -.-.-");
			OilCycleFunction = new JLabel();
			OilCycleFunction.setBounds(new Rectangle(386, 237, 174, 15));
			OilCycleFunction.setText("Oil cycle function:");
			SetConfigurationToDefault = new JLabel();
			SetConfigurationToDefault.setBounds(new Rectangle(587, 546, 160, 15));
			SetConfigurationToDefault.setText("Reset data to default:");
			LevelDetectHysterese = new JLabel();
			LevelDetectHysterese.setBounds(new Rectangle(204, 237, 178, 15));
			LevelDetectHysterese
					.setText("Switching hysteresis in %:");
			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(new Rectangle(587, 479, 142, 15));
			SetConfiguration.setText("Set the configuration:");
			OilSeparatorAlarmDelay = new JLabel();
			OilSeparatorAlarmDelay.setBounds(new Rectangle(344, 128, 180, 15));
			OilSeparatorAlarmDelay
					.setText("Separator alarm delay in minutes:");

			// The label starts disabled. Its state is kept as set here unless code elsewhere
			// enables it.
			OilSeparatorAlarmDelay.setEnabled(false);
			CalibrationFunction = new JLabel();
			CalibrationFunction.setBounds(new Rectangle(204, 337, 121, 15));
			CalibrationFunction.setText("Calibration function:");
			OilValveOpenTime = new JLabel();
			OilValveOpenTime.setBounds(new Rectangle(25, 287, 179, 15));
			OilValveOpenTime.setText("Oil valve open time in sec.:");
			Alarm = new JLabel();
			Alarm.setBounds(new Rectangle(25, 337, 182, 15));
			Alarm.setText("Alarm counter (no of oil cycle):");
			OilSensorPrelDelay = new JLabel();
			OilSensorPrelDelay.setBounds(new Rectangle(204, 287, 172, 15));
			OilSensorPrelDelay.setText("Oil sensor dwell delay in sec.:");
			jPanelBasic = new JPanel();
			jPanelBasic.setLayout(null);
			jPanelBasic.add(getJAlarmDelayCheckBox(), null);
			AlarmDelay = new JLabel();
			AlarmDelay.setBounds(new Rectangle(179, 128, 111, 15));
			AlarmDelay.setText("Alarm delay in sec.:");
			jPanelBasic.add(AlarmDelay, null);
			jPanelBasic.add(getJTextPaneChangeAlarmDelay(), null);
			jPanelBasic.add(getJTextPaneOilCyclePeriods(), null);
			jPanelBasic.add(getJButton3(), null);
			jPanelBasic.add(getJTextPaneOilSensorPrelDelay(), null);
			jPanelBasic.add(getJTextPaneChangeAlarmNumberCycle(), null);
			jPanelBasic.add(getJTextPaneChangeOilValveOpen(), null);
			OilCyclePeriods = new JLabel();
			OilCyclePeriods.setBounds(new Rectangle(25, 237, 192, 15));
			OilCyclePeriods.setText("Oil cycle periods/time in sec.:");
			jPanelBasic.add(OilCyclePeriods, null);
			jPanelBasic.add(OilValveOpenTime, null);
			jPanelBasic.add(Alarm, null);
			jPanelBasic.add(OilSensorPrelDelay, null);
			jPanelBasic.add(getJToggleButtonEnableToolComm(), null);
			jPanelBasic.add(getJOilCyclePeriodsCheckBox(), null);
			jPanelBasic.add(getJAlarmNumberOfCycleCheckBox(), null);
			jPanelBasic.add(getJOilSensorDelayCheckBox(), null);
			jPanelBasic.add(getJOilValveTimeCheckBox(), null);
			jPanelBasic.add(CalibrationFunction, null);

			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new Rectangle(545, 4, 242, 58));
			jLabelPicture
					.addMouseListener(new java.awt.event.MouseAdapter()
					{
						public void mousePressed(java.awt.event.MouseEvent evt)
						{
							Desktop desktop = Desktop.getDesktop();
							URI uri = null;
							try
							{
								uri = new URI("http://www.sensor-maker.example/en/");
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
			jPanelBasic.add(jLabelPicture, null);
			jPanelBasic.add(getJComboBoxCalibrationFunction(), null);
			jPanelBasic.add(getJComboBoxOilSeparatorControl(), null);
			jPanelBasic.add(OilSeparatorAlarmDelay, null);
			jPanelBasic.add(getJTextPaneOilSeparatorAlarmDelay(), null);
			jPanelBasic.add(getJCalibrationFunctionCheckBox(), null);
			jPanelBasic.add(getJOilSeparatorAlarmDelayCheckBox(), null);
			jPanelBasic.add(getJTextPane(), null);
			jPanelBasic.add(getJPanelText(), null);
			jPanelBasic.add(SetConfiguration, null);
			jPanelBasic.add(getJTextPaneLevelDetectionHysterese(), null);
			jPanelBasic.add(getJLevelDetectHystereseCheckBox(), null);
			jPanelBasic.add(LevelDetectHysterese, null);
			jPanelBasic.add(getJButtonGetData(), null);
			jPanelBasic.add(SetConfigurationToDefault, null);
			jPanelBasic.add(getJComboBoxOilCycleFunction(), null);
			jPanelBasic.add(getJOilCycleFunctionCheckBox(), null);
			jPanelBasic.add(OilCycleFunction, null);
			jPanelBasic.add(SoftwareVersion, null);
			jPanelBasic.add(getJPanelOilseparatorMode(), null);
			jPanelBasic.add(AlarmOutputSignal, null);
			jPanelBasic.add(getJComboBoxAlarmOutputSignal(), null);
			jPanelBasic.add(getJAlarmOutputSignalCheckBox(), null);
			jPanelBasic.add(UpdateSucces, null);
			jPanelBasic.add(FilterFunctionConstant, null);
			jPanelBasic.add(getJTextPaneFilterFunctionConstant(), null);
			jPanelBasic.add(getJFilterFunctionCheckBox(), null);
			jPanelBasic.add(getBtnShowSensorSettings());
			jPanelBasic.add(getSettriggerpointTxt());
			jPanelBasic.add(getSetTriggerPointValue());
			jPanelBasic.add(getSetTriggerPointCheckBox());
			jPanelBasic.add(getJPanelCommunicationSettings());
			jPanelBasic.add(getJPanelAdminSettingBasic());
			JLabel SettingFileNameText = new JLabel();
			SettingFileNameText.setText("Setting file loaded:");
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setBounds(new Rectangle(464, 584, 165, 15));
			// Only this second setBounds takes effect.
			SettingFileNameText.setBounds(25, 579, 165, 15);
			jPanelBasic.add(SettingFileNameText);
			jPanelBasic.add(getSettingFileName());
			jPanelBasic.add(getRunInlabel());
			jPanelBasic.add(getRunInComboBox());
			jPanelBasic.add(getRunInCheckBox());
			jPanelBasic.add(getJPanelGeneralSettings());
			jPanelBasic.add(getSendAllDataCheckBox());
			JLabel lblSelectAllData = new JLabel();
			lblSelectAllData.setText("Select all data");
			lblSelectAllData.setBounds(new Rectangle(587, 479, 142, 15));
			// Only this second setBounds takes effect.
			lblSelectAllData.setBounds(615, 606, 88, 15);
			jPanelBasic.add(lblSelectAllData);
			JLabel lblSelectTypeOf = new JLabel();
			lblSelectTypeOf.setText("Select type of mode:");
			lblSelectTypeOf.setBounds(new Rectangle(25, 237, 192, 15));
			// Only this second setBounds takes effect.
			lblSelectTypeOf.setBounds(25, 102, 121, 15);
			jPanelBasic.add(lblSelectTypeOf);
			jPanelBasic.add(getJPanelCompressor(), null);
			jPanelBasic.add(getLblVersion());
			jPanelBasic.add(getComboBoxVersion());
			jPanelBasic.add(getAcModeCheckBox());
			
			btnOffsetCalibrate = new JButton("50 pF");
			btnOffsetCalibrate.addActionListener(
					new java.awt.event.ActionListener()
					{
						public void actionPerformed( java.awt.event.ActionEvent e )
						{
							// Without a chosen serial port there is nothing to send to, so the
							// user is told and no timer is touched.
							if ( serialPortHandler == null )
							{
								JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
							}
							else
							{
								StopGetConfigurationsTimer();
								StopNoReplyTimer();
								timer5.cancel();
								timer6.cancel();
								// The flag is set before the task is scheduled, so task 5 can see
								// that this run is an offset calibration and not a plain save.
								OffsetCalibrateSelected = true;
								// This uses the same delayed task 5 as "Save to sensor"; the flag
								// above is the only difference between the two buttons.
								TimerToDo(800, 5);
							}
						}
					});

			btnOffsetCalibrate.setBounds(968, 307, 134, 25);
			jPanelBasic.add(btnOffsetCalibrate);
			
			lblOffsetCalibrate = new JLabel("Offset Calibrate:");
			lblOffsetCalibrate.setBounds(817, 307, 118, 25);
			jPanelBasic.add(lblOffsetCalibrate);
			jPanelBasic.add(getBtnTemperatureCalibrate());
			jPanelBasic.add(getLblTemperautreCalibrate());
			
			lblHeaterSetPoint = new JLabel("Heater Set:");
			lblHeaterSetPoint.setBounds(817, 67, 118, 25);
			jPanelBasic.add(lblHeaterSetPoint);
			
			textFieldHeaterSetPoint = new JTextField();
			textFieldHeaterSetPoint.addKeyListener(new KeyAdapter(){
			    // The field is re-checked on every key release against the range 0 to 100 with 0
			    // as the third argument, and chckbxHeaterSetPoint is passed along for the check.
			    public void keyReleased(KeyEvent e){
			    	ValdeZa_2.checkTextbox(textFieldHeaterSetPoint, 0.0F, 100.0F, 0, chckbxHeaterSetPoint);
			    }
			});
			textFieldHeaterSetPoint.setToolTipText("<html>"
					+ " The time for the frequency at which the sensor checks for oil. "
					+ "<br>"
					+ "Typically, one wants a certain period between "
					+ "<br>"
					+ "when the oil-return-valve releases oil into the crankshaft housing "
					+ "<br>" + "and for how long the level is accepted to be lower."
					+ "<br>" + "If the period is (too) short, oil will be filled up more frequently. " + "<html>" );
			// The default of 20 lies inside the 0 to 100 range checked by the key listener.
			textFieldHeaterSetPoint.setText("20");
			textFieldHeaterSetPoint.setBounds(new Rectangle(25, 257, 60, 25));
			// Only this second setBounds takes effect, which places the field beside
			// lblHeaterSetPoint.
			textFieldHeaterSetPoint.setBounds(943, 62, 136, 25);
			jPanelBasic.add(textFieldHeaterSetPoint);
			
			// This checkbox must exist before the first key release in textFieldHeaterSetPoint,
			// because the listener passes it to checkTextbox. Building it in the same block
			// guarantees that.
			chckbxHeaterSetPoint = new JCheckBox("");
			chckbxHeaterSetPoint.setBounds(1082, 62, 25, 25);
			jPanelBasic.add(chckbxHeaterSetPoint);
		}
		return jPanelBasic;
	}

}
