package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBDF_MK2 extends HBToolBase
{
	private JPanel jPanel6 = null;
	private JLabel SetConfiguration = null;
	private JLabel RestoreGetData = null;
	private JLabel GetVersionNumber = null;
	private JLabel UpdateSucces = null;
	private JLabel FilterTimeConstant = null;
	private JLabel lblErrorMessage = null;
	private JLabel BargrafIndication = null;
	
	private JLabel DefrostStartSettings = null;
	private JLabel sensorDelayText = null;
	private JLabel jLabelPicture = null;
	private JLabel lblEnableMaOnly = null;
	private JLabel CalibrationFunc = null;
	
	//Log to screen
	private JTextArea textAreaLog;
	private JButton btnStartLog;
	private JButton btnResetLog;
	boolean LogMeasurement;
	private JTextField textFieldLogEvent;
	File LogFile;
	
/**
	 * This method initializes jPanel6	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel6() 
	{
		// The panel and all its child components are built once on first call. Later calls return
		// the same instance.
		if (jPanel6 == null) {
			
			// The success label is visible from the start, so its text or visibility must be
			// changed elsewhere before any read has happened.
			UpdateSucces = new JLabel();
			UpdateSucces.setBounds(new java.awt.Rectangle(257,14,200,25));
			UpdateSucces.setText("Read configuration is successfully");
			UpdateSucces.setForeground(Color.GREEN.darker());
			
			GetVersionNumber = new JLabel();
			GetVersionNumber.setBounds(new java.awt.Rectangle(257,72,165,15));
			GetVersionNumber.setText("Sensor SW version: -.-.-");
			
			RestoreGetData = new JLabel();
			RestoreGetData.setBounds(new java.awt.Rectangle(588,495,165,15));
			RestoreGetData.setText("Reset data to default:");
			
			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(new java.awt.Rectangle(588,432,142,15));
			SetConfiguration.setText("Set the configuration:");
			
			CalibrationFunc = new JLabel();
			CalibrationFunc.setBounds(new java.awt.Rectangle(36,73,160,15));
			CalibrationFunc.setText("Zero & span cal. function:");
			
			FilterTimeConstant = new JLabel();
			FilterTimeConstant.setBounds(new java.awt.Rectangle(36,27,142,15));
			FilterTimeConstant.setText("Filter time const. in sec.:");
			
			DefrostStartSettings = new JLabel();
			DefrostStartSettings.setBounds(new java.awt.Rectangle(600,188,122,15));
			DefrostStartSettings.setText("Defrost start in %:");
			
			//Graphics
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.setBounds(new java.awt.Rectangle(544,14,242,58));
			// Clicking the logo opens the web page in the default browser. Failures are only
			// printed, so the click silently does nothing.
			jLabelPicture.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mousePressed(java.awt.event.MouseEvent evt) 
				{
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
						
			//Main frame
			jPanel6 = new JPanel();
			// With a null layout, every component is placed only by its setBounds call, so each
			// added component needs bounds set.
			jPanel6.setLayout(null);
			jPanel6.add(getComboBoxRunOnlymA());
			jPanel6.add(jLabelPicture, null);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(getJTextPaneSetPoint(), null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(DefrostStartSettings, null);
			jPanel6.add(getJDefrostStartCheckBox(), null);
			jPanel6.add(getJProgressBar(), null);
			jPanel6.add(SetConfiguration, null);
			jPanel6.add(getJSetRestoreData(), null);
			jPanel6.add(RestoreGetData, null);
			jPanel6.add(GetVersionNumber, null);
			jPanel6.add(UpdateSucces, null);
			//Config file located in the panel
			jPanel6.add(getBtnShowSensorSettings());
			jPanel6.add(getSettingFileNameText());
			jPanel6.add(getSettingFileName());
			jPanel6.add(getSendAllDataCheckBox());
			jPanel6.add(getLabel());
			
			DistanceBetweenFins = new JLabel();
			DistanceBetweenFins.setText("Distance between fins in mm:");
			DistanceBetweenFins.setBounds(new Rectangle(25, 332, 135, 15));
			// When setBounds is called twice, the later call decides the final position and size.
			DistanceBetweenFins.setBounds(601, 371, 176, 15);
			// The fin distance and sensor length controls are created hidden and must be made
			// visible elsewhere before they can be used.
			DistanceBetweenFins.setVisible(false);
			jPanel6.add(DistanceBetweenFins);
			TextMeasurementLength = new JLabel();
			TextMeasurementLength.setText("Sensor length in mm:");
			TextMeasurementLength.setBounds(new Rectangle(25, 282, 179, 15));
			TextMeasurementLength.setBounds(601, 325, 165, 15);
			TextMeasurementLength.setVisible(false);
			jPanel6.add(TextMeasurementLength);
			jPanel6.add(getCheckBoxMeasurementLength());
			jPanel6.add(getTextFieldMeasurementLength());
			jPanel6.add(getDistBetweenFinsTextField());
			jPanel6.add(getDistBetweenFinsCheckBox());
			
			lblStartAndStop = new JLabel();
			lblStartAndStop.setText("Enable Start/Stop function:");
			lblStartAndStop.setBounds(new Rectangle(190, 131, 142, 15));
			lblStartAndStop.setBounds(599, 94, 159, 15);
			jPanel6.add(lblStartAndStop);
			jPanel6.add(getComboBoxStartOrStop());
			jPanel6.add(getCheckBoxStartOrStop());
			
			DefrostTempStop = new JLabel();
			DefrostTempStop.setText("Defrost stop temp. °C:");
			DefrostTempStop.setBounds(new Rectangle(25, 182, 113, 15));
			DefrostTempStop.setBounds(601, 231, 142, 15);
			jPanel6.add(DefrostTempStop);
			jPanel6.add(getTextFieldDefrostFinishTemp());
			jPanel6.add(getCheckBoxDefrostStop());
			
			OffsetCalibrateTemp = new JLabel();
			OffsetCalibrateTemp.setText("Offset Temperature:");
			OffsetCalibrateTemp.setBounds(new Rectangle(25, 554, 145, 15));
			OffsetCalibrateTemp.setBounds(884, 575, 122, 15);
			jPanel6.add(OffsetCalibrateTemp);
			jPanel6.add(getBtnSetOffsetTemp());
			
			jPanel6.add(getJPanelCommunicationSettings());
			
			// Indication of the level position
			BargrafIndication = new JLabel();
			BargrafIndication.setBounds(new java.awt.Rectangle(50,20,88,15));
			BargrafIndication.setText("Level position:");
			jPanel6.add(BargrafIndication, null);
			
			JLabel TextZeroCalibration = new JLabel();
			TextZeroCalibration.setText("Zero calibration in pF:");
			TextZeroCalibration.setBounds(new Rectangle(20, 163, 141, 15));
			TextZeroCalibration.setBounds(20, 105, 141, 15);
			jPanel6.add(TextZeroCalibration);
			
			JLabel label_1 = new JLabel();
			label_1.setText("pF");
			label_1.setFont(new Font("Dialog", Font.BOLD, 30));
			label_1.setBounds(new Rectangle(20, 163, 141, 15));
			label_1.setBounds(221, 137, 44, 54);
			jPanel6.add(label_1);
			
			JLabel label_2 = new JLabel();
			label_2.setText("pF");
			label_2.setFont(new Font("Dialog", Font.BOLD, 30));
			label_2.setBounds(new Rectangle(20, 163, 141, 15));
			label_2.setBounds(221, 275, 44, 38);
			jPanel6.add(label_2);
			
			JLabel label_3 = new JLabel();
			label_3.setText("pF");
			label_3.setFont(new Font("Dialog", Font.BOLD, 30));
			label_3.setBounds(new Rectangle(20, 163, 141, 15));
			label_3.setBounds(482, 149, 44, 38);
			jPanel6.add(label_3);
			
			JLabel label_4 = new JLabel();
			label_4.setText("Actual measurement in pF:");
			label_4.setBounds(new Rectangle(20, 233, 164, 15));
			label_4.setBounds(20, 235, 164, 15);
			jPanel6.add(label_4);
			
			JLabel label_5 = new JLabel();
			label_5.setText("SPAN calibration in pF:");
			label_5.setBounds(new Rectangle(20, 233, 164, 15));
			label_5.setBounds(281, 108, 132, 15);
			jPanel6.add(label_5);
			jPanel6.add(getLabel_8());
			jPanel6.add(getLabel_9());
			jPanel6.add(getMaxCalPercentbutton());
			jPanel6.add(getMaxCalPercentTextField());
			jPanel6.add(getTextFieldZeroCal());
			jPanel6.add(getTextFieldSPANCal());
			jPanel6.add(getTextFieldActualMeas());
			
			CalMaxLabel = new JLabel();
			CalMaxLabel.setFont(new Font("Dialog", Font.BOLD, 30));
			CalMaxLabel.setText("%");
			CalMaxLabel.setBounds(new Rectangle(20, 233, 164, 15));
			CalMaxLabel.setBounds(518, 452, 34, 36);
			// The percent unit label starts hidden and is shown together with the max calibration
			// controls.
			CalMaxLabel.setVisible(false);
			jPanel6.add(CalMaxLabel);
			
			jPanel6.add(getSendZeroAndSpanCalValues());
			jPanel6.add(getSendZeroSpanValueCheckBox());
			jPanel6.add(getTextEnableZeroAnd());
			jPanel6.add(getStartZeroCal());
			jPanel6.add(getTextFieldActualTemp());
			
			lblActualTemperatureIn = new JLabel();
			lblActualTemperatureIn.setText("Actual temperature in °C:");
			lblActualTemperatureIn.setBounds(new Rectangle(20, 233, 164, 15));
			lblActualTemperatureIn.setBounds(281, 237, 164, 15);
			jPanel6.add(lblActualTemperatureIn);
			
			lblc = new JLabel();
			lblc.setText("°C");
			lblc.setFont(new Font("Dialog", Font.BOLD, 30));
			lblc.setBounds(new Rectangle(20, 163, 141, 15));
			lblc.setBounds(482, 279, 44, 38);
			jPanel6.add(lblc);
			
			JLabel lblLevel = new JLabel();
			lblLevel.setText("Ice thickness");
			lblLevel.setBounds(new Rectangle(20, 233, 164, 15));
			lblLevel.setBounds(247, 389, 99, 15);
			jPanel6.add(lblLevel);
			
			sensorDelayText = new JLabel();
			sensorDelayText.setText("Sensor delay in min.:");
			sensorDelayText.setBounds(new Rectangle(25, 182, 113, 15));
			sensorDelayText.setBounds(600, 278, 142, 15);
			jPanel6.add(sensorDelayText);
			
			jPanel6.add(getTextFieldSensorDelay());
			jPanel6.add(getSensorDelayCheckBox());
			jPanel6.add(getJPanelHBMSSettings1(), null);
			
			lblEnableMaOnly = new JLabel();
			lblEnableMaOnly.setText("Mode:");
			lblEnableMaOnly.setBounds(new Rectangle(190, 131, 142, 15));
			lblEnableMaOnly.setBounds(600, 142, 159, 15);
			jPanel6.add(lblEnableMaOnly);
			jPanel6.add(getCheckBoxRunOnlyWithmAout());
			
			jPanel6.add(getDefrostNowbutton());
			jPanel6.add(getJPanelHBMSSettings1(), null);
			
			//Display message
			lblErrorMessage = new JLabel("MESSAGE");
			lblErrorMessage.setBounds(30,348,451,14);
			jPanel6.add(lblErrorMessage);
			jPanel6.add(getJProgressBarProcent(), null);
			
			btnStartLog = new JButton("Start Log");
			btnStartLog.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The button caption doubles as the log state, so the texts set in both
					// branches below must match this literal or the toggle stops switching.
					if(btnStartLog.getText() == "Start Log")
					{
						// The log format is semicolon separated with six named columns and a
						// trailing separator. Rows written elsewhere must follow the same column
						// order.
						String header="DATE/TIME;PF;ZERO;SPAN;TEMP;PERCENT;";
						textAreaLog.setText(header);
						btnStartLog.setText("Pause Log");
						// LogMeasurement is what other code checks before appending rows. Pausing
						// clears it but leaves the file and the screen text untouched.
						LogMeasurement=true;
						
						try {
							// FileWriter without the append flag truncates LogFile, so every
							// restart of logging begins a fresh file that holds only the header.
							FileWriter writer = new FileWriter(LogFile);
							writer.write(header);
							writer.close();
						} catch (IOException f) {
							// A failed file creation is only reported on the console. The
							// on-screen log and the state flag have already switched to logging.
							System.out.println("An error occurred while creating the text file.");
							f.printStackTrace();
						}
					} else {
						btnStartLog.setText("Start Log");
						LogMeasurement=false;
					}
				}
			});
			btnStartLog.setBounds(934, 305, 141, 23);
			jPanel6.add(btnStartLog);
			
			btnResetLog = new JButton("Reset Log");
			btnResetLog.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// This clears only the on-screen text. The log file and the start/pause state
					// stay as they are.
					textAreaLog.setText("");
				}
			});
			btnResetLog.setBounds(1096, 305, 150, 23);
			jPanel6.add(btnResetLog);
			jPanel6.add(getScrollPane_1());
			textFieldLogEvent = new JTextField();
			textFieldLogEvent.setBounds(1096, 339, 150, 20);
			jPanel6.add(textFieldLogEvent);
			textFieldLogEvent.setColumns(10);
			
			JLabel lblNewLabel_1_1 = new JLabel("LOG EVENT:");
			lblNewLabel_1_1.setBounds(944, 339, 155, 20);
			jPanel6.add(lblNewLabel_1_1);
		
		}
		return jPanel6;
	}
	private JLabel DefrostTempStop;
	private JButton OffsetCalbutton;
	boolean offsetCalibrateFunctionSelected;
	Timer timer5;
	Timer timer6;
	private JLabel CalMaxLabel;

	/**
	 * Lazily creates the offset calibration button. Pressing it switches the tool from normal
	 * polling to the offset calibration job.
	 */
	private JButton getOffsetCalbutton() {
		if (OffsetCalbutton == null) {
			OffsetCalbutton = new JButton();
			// The button starts disabled and must be enabled elsewhere before the offset sequence
			// can be triggered.
			OffsetCalbutton.setEnabled(false);
			OffsetCalbutton.setText("Set offset cal.");
			OffsetCalbutton.setBounds(new Rectangle(257, 40, 192, 23));
			OffsetCalbutton.setBounds(810, 161, 122, 25);
			OffsetCalbutton.addActionListener(new java.awt.event.ActionListener() {
				
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Order matters: the flag is raised first, then the polling and no-reply
					// timers are stopped before the offset job is queued, so no regular request
					// goes out alongside it.
					offsetCalibrateFunctionSelected=true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					// A cancelled java.util.Timer never runs tasks again, so timer5 and timer6
					// must be recreated before later use. Both must be non-null by the time this
					// button can be pressed.
					timer5.cancel();
					timer6.cancel();
					// Queues job 5 with an 800 value through the shared scheduler.
					TimerToDo(800, 5);
				}
			});
		}
		return OffsetCalbutton;
	}
	private JLabel offsetCalibrateText;
	private JLabel OffsetCalibrateTemp;
	private JTextField DistBetweenFinsTextField;
	private JCheckBox DistBetweenFinsCheckBox;
	boolean DistBetweenFinsSeleceted;
	
	/**
	 * Lazily creates the caption for the offset calibration button, placed just above it.
	 */
	private JLabel getOffsetCalibrateText() {
		if (offsetCalibrateText == null) {
			offsetCalibrateText = new JLabel();
			offsetCalibrateText.setText("Offset Calibrate:");
			offsetCalibrateText.setBounds(new Rectangle(25, 554, 145, 15));
			offsetCalibrateText.setBounds(810, 141, 100, 15);
		}
		return offsetCalibrateText;
	}
	/**
	 * Lazily creates the fin distance field. Its tooltip asks for whole millimetres only.
	 */
	private JTextField getDistBetweenFinsTextField() {
		if (DistBetweenFinsTextField == null) {
			DistBetweenFinsTextField = new JTextField();
			// The default is set before the listener is attached, so it does not tick the checkbox
			// or clear the loaded-settings name.
			DistBetweenFinsTextField.setText("5");
			DistBetweenFinsTextField.setBounds(new Rectangle(25, 302, 60, 25));
			DistBetweenFinsTextField.setBounds(600, 389, 125, 25);
			DistBetweenFinsTextField.setVisible(false);
			DistBetweenFinsTextField.setToolTipText("Distance is entered in integers without decimals");
			// Any edit of the distance, including deleting characters, validates the input and
			// marks the value for sending. It also marks the settings as no longer matching a
			// loaded file, so the file name is blanked.
			DistBetweenFinsTextField.getDocument().addDocumentListener(new DocumentListener() {
		          public void changedUpdate(DocumentEvent e) {
		        	  	ValidateVariable();
						DistBetweenFinsCheckBox.setSelected(true);
						DistBetweenFinsSeleceted=DistBetweenFinsCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
		          }
		          public void removeUpdate(DocumentEvent e) {
		        	  ValidateVariable();
		        	  DistBetweenFinsCheckBox.setSelected(true);
		        	  DistBetweenFinsSeleceted=DistBetweenFinsCheckBox.isSelected();
		        	  SettingFileLoaded=false;
		        	  SettingFileName.setText("-----------------------");
		          }
		          public void insertUpdate(DocumentEvent e) {
		        	  ValidateVariable();
						DistBetweenFinsCheckBox.setSelected(true);
						DistBetweenFinsSeleceted=DistBetweenFinsCheckBox.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
		          }
			});
		}
		return DistBetweenFinsTextField;
	}
	/**
	 * Lazily creates the hidden checkbox that decides whether the fin distance is sent.
	 */
	private JCheckBox getDistBetweenFinsCheckBox() {
		if (DistBetweenFinsCheckBox == null) {
			DistBetweenFinsCheckBox = new JCheckBox();
			DistBetweenFinsCheckBox.setBounds(new Rectangle(135, 354, 20, 20));
			DistBetweenFinsCheckBox.setBounds(736, 394, 20, 20);
			DistBetweenFinsCheckBox.setVisible(false);
			DistBetweenFinsCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// This keeps the flag in step with a manual tick or untick. Typing in the
					// field always forces it back to selected.
					DistBetweenFinsSeleceted=DistBetweenFinsCheckBox.isSelected();
				}
			});
		}
		return DistBetweenFinsCheckBox;
	}
	boolean MeasurementLengthFunctionSelected;
	private JLabel DistanceBetweenFins;
	private JCheckBox checkBoxMeasurementLength;
	private JTextField textFieldMeasurementLength;
	private JLabel TextMeasurementLength;
	private JLabel lblStartAndStop;
	
	/**
	 * Lazily creates the hidden checkbox that decides whether the sensor length is sent.
	 */
	private JCheckBox getCheckBoxMeasurementLength() {
		if (checkBoxMeasurementLength == null) {
			checkBoxMeasurementLength = new JCheckBox();
			checkBoxMeasurementLength.setBounds(new Rectangle(736, 348, 20, 20));
			checkBoxMeasurementLength.setVisible(false);
			checkBoxMeasurementLength.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// This keeps the flag in step with a manual tick or untick. Typing in the
					// length field always forces it back to selected.
					MeasurementLengthFunctionSelected=checkBoxMeasurementLength.isSelected();
				}
			});
		}
		return checkBoxMeasurementLength;
	}

	private JTextField getTextFieldMeasurementLength() {
		if (textFieldMeasurementLength == null) {
			textFieldMeasurementLength = new JTextField();
			textFieldMeasurementLength.setBounds(new Rectangle(600, 343, 125, 25));
			// The default is set before the listener is attached, so building the panel does not
			// mark the length as changed.
			textFieldMeasurementLength.setText("1000");
			textFieldMeasurementLength.setVisible(false);
			// Any edit of the length validates the input and ticks its checkbox. It also marks the
			// settings as no longer matching a loaded file, so the file name is blanked.
			textFieldMeasurementLength.getDocument().addDocumentListener(new DocumentListener() {
		          public void changedUpdate(DocumentEvent e) {
		        	  	ValidateVariable();
						checkBoxMeasurementLength.setSelected(true);
						MeasurementLengthFunctionSelected=checkBoxMeasurementLength.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
		          }
		          public void removeUpdate(DocumentEvent e) {
		        	  ValidateVariable();
		        	  checkBoxMeasurementLength.setSelected(true);
		        	  MeasurementLengthFunctionSelected=checkBoxMeasurementLength.isSelected();
		        	  SettingFileLoaded=false;
		        	  SettingFileName.setText("-----------------------");
		          }
		          public void insertUpdate(DocumentEvent e) {
		        	  ValidateVariable();
						checkBoxMeasurementLength.setSelected(true);
						MeasurementLengthFunctionSelected=checkBoxMeasurementLength.isSelected();
						SettingFileLoaded=false;
						SettingFileName.setText("-----------------------");
		          }
			});
		}
		return textFieldMeasurementLength;
	}
	private JLabel SettingFileName;
	boolean SettingFileLoaded;
	private JLabel lblActualTemperatureIn;
	
	private JLabel lblc;
}
