package dk.pelnebex.tools;

import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Tool panel for this sensor type: builds a fixed-position Swing form and starts sensor writes
 * when a setting or calibration action is picked.
 */
public class HBDF_AO1 extends HBToolBase {

	private JPanel jPanel6;
	
	private JButton jButton3; // Set configuration button
	private JLabel jLabelPicture;
	private JLabel FilterTimeConstant;

	private JLabel SetConfiguration;

    private JLabel GetVersionNumber;

	/**
	 * Shared with the base class's scheduling; the button handlers cancel both before queuing a
	 * new task, so neither may be null by the time a button is pressed.
	 */
	Timer timer5;
	Timer timer6;
	
	/**
	 * Each "Selected" flag marks a setting or action to send on the next write; "Save to sensor"
	 * refuses to start unless at least one of them is true.
	 */
	boolean alarmPointSelected = false;
	
	private JPanel jHBLCAdminSettings;
	
	private JLabel offsetCalibrateText;
	private JButton OffsetCalbutton;

	boolean offsetCalibrateFunctionSelected = false;
	boolean offsetTempFunctionSelected = false;
	
	boolean start4mACalFunctionSelected = false;
	boolean start20mACalFunctionSelected = false;
	boolean stopmACalFunctionSelected = false;
	boolean increasemAFunctionSelected = false;
	boolean decreasemAFunctionSelected = false;
	
	boolean DistBetweenFinsSeleceted = false;
		
	boolean MeasurementLengthFunctionSelected = false;
	
	boolean analogOrDigitalModeSelected = false;
	boolean NCorNOModeSelected = false;
	boolean EnableDisableTempSelected = false;
	boolean StartStopModeSelected = false;
	boolean DefrostStopTempSelected = false;
	
	
	boolean alarmHystSelected = false;
	boolean FilterTimeConstSelected = false;
	boolean DefrostMaxTimeConstSelected = false;
	boolean SensorDelaySelected = false;
	
	
	boolean SensorIDSelected = false;
	
	private JLabel analogOrDigitalmode;

	 private JLabel alarmSetpoint;
	 private JLabel alarmHysteresis;
	 private JLabel alarmRelayFuncText;
	 private JLabel RestoreGetData;
	 private JLabel OffsetCalibrateTemp;
	 private JLabel lblEnablediabledefrostStopTemp;
	 private JLabel DefrostTempStop;
	 private JLabel sensorIDText;

	 private JLabel SaveSettings;
	 private JLabel RestoreSettings;
	 private JLabel UpdateSucces;
	
	

	/**
	 * Builds the main panel once and caches it; later calls return the same instance. The layout
	 * is null, so every child needs explicit bounds or it will not show.
	 */
	private JPanel getJPanel6() {
		if (jPanel6 == null) {
			RestoreSettings = new JLabel();
			RestoreSettings.setBounds(new Rectangle(25, 334, 126, 16));
			RestoreSettings.setText("Load settings:");
			SaveSettings = new JLabel();
			SaveSettings.setBounds(new Rectangle(211, 334, 88, 16));
			SaveSettings.setText("Save settings:");
			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(new Rectangle(257, 14, 200, 25));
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
			// Clicking the logo opens the vendor site in the default browser; failures are only
			// printed, and the panel keeps working.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mousePressed(java.awt.event.MouseEvent evt) {
					// Desktop.getDesktop throws on platforms without desktop support, which this
					// handler does not catch.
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
			jLabelPicture.setBounds(new Rectangle(544, 14, 242, 58));
			FilterTimeConstant = new JLabel();
			FilterTimeConstant.setBounds(new Rectangle(25, 224, 142, 15));
			FilterTimeConstant.setText("Filter time const. in sec.:");
			DefrostTempStop = new JLabel();
			DefrostTempStop.setBounds(new Rectangle(26, 179, 129, 15));
			DefrostTempStop.setText("Defrost stop temp. \u00B0C:");
			jPanel6 = new JPanel();
			// Null layout: components are placed only by their setBounds rectangles, and add order
			// decides painting order where they overlap.
			jPanel6.setLayout(null);
			alarmSetpoint = new JLabel();
			alarmSetpoint.setBounds(new Rectangle(190, 179, 130, 15));
			alarmSetpoint.setText("Alarm setpoint in %:");
			analogOrDigitalmode = new JLabel();
			analogOrDigitalmode.setBounds(new Rectangle(190, 131, 134, 15));
			analogOrDigitalmode.setText("Analog or Digital output:");
			alarmHysteresis = new JLabel();
			alarmHysteresis.setBounds(new Rectangle(190, 273, 129, 15));
			alarmHysteresis.setText("Alarm hysteresis in %:");
			// Added but hidden, so its space in the layout stays free until something makes it
			// visible.
			alarmHysteresis.setVisible(false);
			jPanel6.add(alarmHysteresis, null);
			alarmRelayFuncText = new JLabel();
			alarmRelayFuncText.setText("Alarm relay function:");
			// The second setBounds overrides this one; only the last call decides the position.
			alarmRelayFuncText.setBounds(new Rectangle(190, 131, 142, 15));
			alarmRelayFuncText.setBounds(190, 226, 142, 15);
			jPanel6.add(alarmRelayFuncText);
			jPanel6.add(getJHystCheckBox(), null);
			jPanel6.add(getJTextAlarmHyst(), null);
			jPanel6.add(getJTextPaneSetPoint(), null);
			jPanel6.add(analogOrDigitalmode, null);
			jPanel6.add(getJalarmSetpointCheckBox(), null);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(getTextFieldDefrostFinishTemp(), null);
			jPanel6.add(getJTextPaneChangeFilterTimeConst(), null);
			jPanel6.add(FilterTimeConstant, null);
			jPanel6.add(DefrostTempStop, null);
			jPanel6.add(alarmSetpoint, null);
			jPanel6.add(getJFilterTimeConstCheckBox(), null);
			jPanel6.add(getJOilSensorDelayCheckBox(), null);
			jPanel6.add(jLabelPicture, null);
			jPanel6.add(getJProgressBar(), null);
			jPanel6.add(SetConfiguration, null);
			jPanel6.add(getJSetRestoreData(), null);
			jPanel6.add(getJAnalogOrDigitalOutputCheckBox(), null);
			jPanel6.add(RestoreGetData, null);
			jPanel6.add(GetVersionNumber, null);
			jPanel6.add(getBtnSetOffsetTemp());
			// Created midway through the add sequence, so it is added after the components above
			// it.
			OffsetCalibrateTemp = new JLabel();
			OffsetCalibrateTemp.setText("Offset Temperature:");
			OffsetCalibrateTemp.setBounds(new Rectangle(25, 554, 145, 15));
			OffsetCalibrateTemp.setBounds(368, 495, 122, 15);
			jPanel6.add(OffsetCalibrateTemp);
			jPanel6.add(UpdateSucces, null);
			jPanel6.add(getBtnShowSensorSettings());
			jPanel6.add(getSettingFileNameText());
			jPanel6.add(getSettingFileName());
			jPanel6.add(getSendAllDataCheckBox());
			jPanel6.add(getLabel());
			jPanel6.add(getOffsetCalibrateText());
			jPanel6.add(getOffsetCalbutton());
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
			jPanel6.add(getJComboBoxanalogOrDigitalMode(), null);
			jPanel6.add(getComboBoxNCorNO());
			jPanel6.add(getCheckBoNCOrNO());
			jPanel6.add(getBtnIncreaseMa());
			jPanel6.add(getLblDecreaseMa());
			jPanel6.add(getBtnDecreaseMa());
			jPanel6.add(getJSaveFileButton(), null);
			jPanel6.add(getJRestoreSettingButton(), null);
			jPanel6.add(SaveSettings, null);
			jPanel6.add(RestoreSettings, null);
			jPanel6.add(getTextFieldMeasurementLength());
			jPanel6.add(getDistBetweenFinsTextField());
			jPanel6.add(getCheckBoxMeasurementLength());
			jPanel6.add(getDistBetweenFinsCheckBox());
			jPanel6.add(getTextMeasurementLength());
			jPanel6.add(getDistanceBetweenFins());
			lblEnablediabledefrostStopTemp = new JLabel();
			lblEnablediabledefrostStopTemp.setText("Temperature measurement:");
			lblEnablediabledefrostStopTemp
					.setBounds(new Rectangle(26, 179, 129, 15));
			lblEnablediabledefrostStopTemp.setBounds(25, 130, 165, 15);
			jPanel6.add(lblEnablediabledefrostStopTemp);
			jPanel6.add(getEnableDisableTempcomboBox());
			jPanel6.add(getEnableDisableCheckBox());
			// The admin box is added after the admin controls it frames. With a null layout those
			// controls are only drawn on top of it, not held inside it.
			jPanel6.add(getJHBLCAdminSettings());
			JLabel start_stop_lable = new JLabel();
			start_stop_lable.setText("Enable start/stop function:");
			start_stop_lable.setBounds(new Rectangle(26, 179, 129, 15));
			start_stop_lable.setBounds(25, 272, 153, 15);
			jPanel6.add(start_stop_lable);
			jPanel6.add(getDefrostStopMaxTime());
			jPanel6.add(getTextFieldDefrostMaxTime());
			jPanel6.add(getCheckBoxDefrostMaxTime());
			jPanel6.add(getSensorDelayText());
			jPanel6.add(getTextFieldSensorDelay());
			jPanel6.add(getSensorDelayCheckBox());
			jPanel6.add(getComboBoxStartOrStop());
			jPanel6.add(getCheckBoxStartOrStop());
			jPanel6.add(getJPanelHBMSSettings1(), null);
		}
		return jPanel6;
	}

	/**
	 * Lazily creates the offset calibration button. A press marks the offset function and starts
	 * the same write sequence as "Save to sensor", with no further checks.
	 */
	private JButton getOffsetCalbutton() {
		if (OffsetCalbutton == null) {
			OffsetCalbutton = new JButton();
			OffsetCalbutton.setText("Set offset cal.");
			OffsetCalbutton.setBounds(new Rectangle(257, 40, 192, 23));
			OffsetCalbutton.setBounds(25, 570, 122, 25);
			OffsetCalbutton
					.addActionListener(new java.awt.event.ActionListener() {
						// The calibration flag is set before the timers are rescheduled, so the
						// queued task already sees it.
						public void actionPerformed(java.awt.event.ActionEvent e) {

							offsetCalibrateFunctionSelected = true;
							// Polling and the no-reply watchdog are stopped, and both timers
							// cancelled, so no older task runs alongside the new one. A cancelled
							// java.util.Timer cannot take new tasks, so TimerToDo has to put fresh
							// timers in place.
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							timer5.cancel();
							timer6.cancel();
							// Schedules task 5 after 800 ms. Unlike "Save to sensor", this path
							// does not check for an open serial port.
							TimerToDo(800, 5);
						}
					});
		}
		return OffsetCalbutton;
	}

	/**
	 * This method initializes Offset Calibration Text
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getOffsetCalibrateText() {
		if (offsetCalibrateText == null) {
			offsetCalibrateText = new JLabel();
			offsetCalibrateText.setText("Offset Calibrate:");
			offsetCalibrateText.setBounds(new Rectangle(25, 554, 145, 15));
			offsetCalibrateText.setBounds(25, 550, 100, 15);
		}
		return offsetCalibrateText;
	}

	/**
	 * This method initializes jHBLCAdminSettings	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJHBLCAdminSettings() {
		// Only a titled, etched frame; its GridBagLayout has no children in the code shown.
		if (jHBLCAdminSettings == null) {
			jHBLCAdminSettings = new JPanel();
			jHBLCAdminSettings.setBounds(new Rectangle(18, 421, 506, 196));
			jHBLCAdminSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
			jHBLCAdminSettings.setBorder(titled);
		}
		return jHBLCAdminSettings;
	}

	/***
	 * This method initializes jButton3
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton3() {
		// Lazily creates "Save to sensor". A press needs an open port and at least one selected
		// flag; otherwise it shows an error dialog and changes nothing.
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(588, 452, 155, 25));
			jButton3.setText("Save to sensor");
			jButton3.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					// A null handler means no COM port has been chosen.
					if (serialPortHandler != null) {
						// Must list every selection flag. A flag left out here could never trigger
						// a save on its own.
						if (!(alarmPointSelected || alarmHystSelected
								|| FilterTimeConstSelected
								|| SensorDelaySelected
								|| DefrostMaxTimeConstSelected || offsetCalibrateFunctionSelected
								|| analogOrDigitalModeSelected
								|| NCorNOModeSelected
								|| EnableDisableTempSelected
								|| StartStopModeSelected
								|| DefrostStopTempSelected
								|| DistBetweenFinsSeleceted
								|| MeasurementLengthFunctionSelected
								|| offsetTempFunctionSelected
								|| start4mACalFunctionSelected
								|| start20mACalFunctionSelected
								|| stopmACalFunctionSelected
								|| increasemAFunctionSelected
								|| decreasemAFunctionSelected || SensorIDSelected)) {

							JOptionPane.showMessageDialog(null,
									"Need to select minimum one setting",
									"alert", JOptionPane.ERROR_MESSAGE);
						} else {

							// Same stop, cancel and schedule order as the offset button: polling
							// and the watchdog halt first, then task 5 runs after 800 ms.
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							timer5.cancel();
							timer6.cancel();
							TimerToDo(800, 5);
						}
					} else {
						JOptionPane.showMessageDialog(null,
								"Need to select a COM port", "alert",
								JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jButton3;
	}


    }
