package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBMSTester extends HBToolBase {

	private JPanel jPanel6 = null;
	private JLabel Setpoint, FilterTimeConstant, Pband;
	private JLabel jLabelPicture;
	private JLabel CalibrationFunc;
	private JLabel LP_HP_mode;
	private JLabel SetConfiguration;
	private JLabel maxopeningvalvefilter;
	private JLabel RestoreGetData;
	private JLabel GetVersionNumber;

	Timer					timer5;
	Timer					timer6;

	private JCheckBox checkBoxMeasurementLength, OffsetcheckBox, OffsetMinimumcheckBox;
	private JTextField textFieldMeasurementLength, OffsetMinimumTextField, OffsetTextField;
	private JLabel TextMeasurementLength, lblLevelOrTemperature;
	boolean MeasurementLengthFunctionSelected;
	
	private JLabel OffsetLength, OffsetLengthMinimum;
	
	
	boolean OffsetMinimumLengthSeleceted, OffsetLength100Seleceted;
	/**
	 * This method initializes jPanel6
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel6() {
		// The whole panel is built on the first call only and later calls return the cached
		// instance, so a widget added here appears exactly once.
		if (jPanel6 == null) {
			ControlLevelmode = new JLabel();
			ControlLevelmode.setBounds(new Rectangle(25, 131, 134, 15));
			ControlLevelmode.setText("Control/Level mode:");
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
			maxopeningvalvefilter = new JLabel();
			maxopeningvalvefilter.setBounds(new Rectangle(25, 282, 155, 15));
			maxopeningvalvefilter.setText("Maximum valve opening %:");
			SetConfiguration = new JLabel();
			SetConfiguration.setBounds(new Rectangle(588, 432, 142, 15));
			SetConfiguration.setText("Set the configuration:");
			LP_HP_mode = new JLabel();
			LP_HP_mode.setBounds(new Rectangle(190, 232, 100, 15));
			LP_HP_mode.setText("LP/HP mode:");
			CalibrationFunc = new JLabel();
			CalibrationFunc.setBounds(new Rectangle(190, 182, 160, 15));
			CalibrationFunc.setText("Zero & span cal. function:");
			// Clicking the logo opens the vendor site in the default browser; a failing browse or
			// a malformed URI is only printed, and the click otherwise does nothing.
			jLabelPicture = new JLabel(Graphics.PelneBexImage);
			jLabelPicture.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent evt) {
					Desktop desktop = Desktop.getDesktop();
					URI uri = null;
					try {
						uri = new URI( "http://www.vendor.example/en/" );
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
			Pband = new JLabel();
			Pband.setBounds(new Rectangle(26, 232, 113, 15));
			Pband.setText("P-band in in %:");
			Setpoint = new JLabel();
			Setpoint.setBounds(new Rectangle(25, 182, 113, 15));
			Setpoint.setText("Set point level in %:");
			jPanel6 = new JPanel();
			// A null layout means every child is placed only by its setBounds rectangle; a
			// component added without bounds has zero size and does not show.
			jPanel6.setLayout(null);
			jPanel6.add(getJToggleButtonEnableToolComm(), null);
			jPanel6.add(getJTextPaneSetPoint(), null);
			jPanel6.add(getJButton3(), null);
			jPanel6.add(getJTextPanePband(), null);
			jPanel6.add(getJTextPaneChangeFilterTimeConst(), null);
			jPanel6.add(Setpoint, null);
			jPanel6.add(FilterTimeConstant, null);
			jPanel6.add(Pband, null);
			jPanel6.add(getJSetpointCheckBox(), null);
			jPanel6.add(getJFilterTimeConstCheckBox(), null);
			jPanel6.add(getJOilSensorDelayCheckBox(), null);
			jPanel6.add(jLabelPicture, null);
			jPanel6.add(CalibrationFunc, null);
			jPanel6.add(getJComboBoxCalFunction(), null);
			jPanel6.add(LP_HP_mode, null);
			jPanel6.add(getJComboBoxLP_HP_mode(), null);
			jPanel6.add(getJCalFunctionCheckBox(), null);
			jPanel6.add(getJLP_HP_modeCheckBox(), null);
			jPanel6.add(getJTextPane(), null);
			jPanel6.add(getJProgressBar(), null);
			jPanel6.add(getJPanelText(), null);
			jPanel6.add(SetConfiguration, null);
			jPanel6.add(maxopeningvalvefilter, null);
			jPanel6.add(getJMaxValveOpening(), null);
			jPanel6.add(getJTextPaneMaxValveOpen(), null);
			jPanel6.add(getJSetRestoreData(), null);
			jPanel6.add(RestoreGetData, null);
			jPanel6.add(GetVersionNumber, null);
			jPanel6.add(UpdateSucces, null);
			jPanel6.add(ControlLevelmode, null);
			jPanel6.add(getJComboBoxControlLevel(), null);
			jPanel6.add(getJControlLevelCheckBox(), null);
			jPanel6.add(getBtnShowSensorSettings());
			jPanel6.add(getSettingFileNameText());
			jPanel6.add(getSettingFileName());
			jPanel6.add(getSendAllDataCheckBox());
			// The offset, refrigerant, level and temperature widgets below are added after the
			// base controls, and each later setBounds call replaces the earlier rectangle.
			jPanel6.add(getLabel());
			
			// The first setBounds is overwritten by the second, so only the later position (190,
			// 382) takes effect.
			OffsetLength = new JLabel();
			OffsetLength.setText("Offset max level in mm:");
			OffsetLength.setBounds(new Rectangle(25, 332, 135, 15));
			OffsetLength.setBounds(190, 382, 155, 15);
			jPanel6.add(OffsetLength);
			
			OffsetLengthMinimum = new JLabel();
			OffsetLengthMinimum.setText("Offset min level in mm:");
			OffsetLengthMinimum.setBounds(new Rectangle(25, 332, 135, 15));
			OffsetLengthMinimum.setBounds(190, 432, 165, 15);
			jPanel6.add(OffsetLengthMinimum);
			
			// As with the offset labels, the second setBounds call decides the position, here (25,
			// 333).
			lblMinimumValveOpening = new JLabel();
			lblMinimumValveOpening.setText("Minimum valve opening %:");
			lblMinimumValveOpening.setBounds(new Rectangle(25, 282, 155, 15));
			lblMinimumValveOpening.setBounds(25, 333, 155, 15);
			jPanel6.add(lblMinimumValveOpening);
			jPanel6.add(getMinimumValveOpeningtextField());
			jPanel6.add(getMinimumValveOpening());
			jPanel6.add(getRampFunctionText());
			jPanel6.add(getRampFunctionTextField());
			jPanel6.add(getRampFunctionCheckBox());
			jPanel6.add(getValveOpeningFilterlabel());
			jPanel6.add(getValveFiltertextEditField());
			jPanel6.add(getValveClosingFilterlabel());
			jPanel6.add(getValveFilterClosetextEditField());
			jPanel6.add(getValveFilterCloseCheckBox());
			jPanel6.add(getValveFilterCheckBox());
			jPanel6.add(getComboBoxRefrigerant());
			jPanel6.add(getCheckBoxRefrigerant());
			
			textRefrigerant = new JLabel();
			textRefrigerant.setText("Refrigerant:");
			textRefrigerant.setBounds(new Rectangle(25, 282, 179, 15));
			textRefrigerant.setBounds(190, 281, 88, 15);
			jPanel6.add(textRefrigerant);
						
			TextMeasurementLength = new JLabel();
			TextMeasurementLength.setText("Sensor length in mm:");
			TextMeasurementLength.setBounds(new Rectangle(25, 282, 179, 15));
			TextMeasurementLength.setBounds(190, 332, 165, 15);
			jPanel6.add(TextMeasurementLength);
			jPanel6.add(getCheckBoxMeasurementLength());
			jPanel6.add(getTextFieldMeasurementLength());
			jPanel6.add(getOffsetMinimumTextField());
			jPanel6.add(getOffsetMinimumcheckBox());
			jPanel6.add(getOffsetTextField());
			jPanel6.add(getOffsetcheckBox());
			jPanel6.add(getOffsetCalibrateText());
			jPanel6.add(getOffsetCalbutton());
			
			lblLevelOrTemperature = new JLabel();
			lblLevelOrTemperature.setText("Level or temp. output:");
			lblLevelOrTemperature.setBounds(new Rectangle(190, 131, 142, 15));
			lblLevelOrTemperature.setBounds(368, 131, 142, 15);
			jPanel6.add(lblLevelOrTemperature);
			jPanel6.add(getComboBoxLevelOrTemp());
			jPanel6.add(getCheckBoxLevelOrTemp());
			
			minimumTemp = new JLabel();
			minimumTemp.setText("Minimum temp in degrees:");
			minimumTemp.setBounds(new Rectangle(25, 182, 113, 15));
			minimumTemp.setBounds(366, 182, 161, 15);
			jPanel6.add(minimumTemp);
			jPanel6.add(getTextFieldMinimumTemp());
			jPanel6.add(getCheckBoxMinimumTemp());
			jPanel6.add(getMaximumTemp());
			jPanel6.add(getTextFieldMaximumTemp());
			jPanel6.add(getCheckBoxMaximumTemp());
			
			OffsetCalibrateTemp = new JLabel();
			OffsetCalibrateTemp.setText("Offset Temperature:");
			OffsetCalibrateTemp.setBounds(new Rectangle(25, 554, 145, 15));
			OffsetCalibrateTemp.setBounds(190, 550, 122, 15);
			jPanel6.add(OffsetCalibrateTemp);
			jPanel6.add(getBtnSetOffsetTemp());
			jPanel6.add(getJPanelCommunicationSettings());
			jPanel6.add(getSensorIDcomboBox());
			jPanel6.add(getSensorIDcheckBox());
			sensorIDText = new JLabel();
			sensorIDText.setText("Change the sensor ID:");
			sensorIDText.setBounds(new Rectangle(25, 554, 145, 15));
			sensorIDText.setBounds(368, 554, 142, 15);
			jPanel6.add(sensorIDText);
			jPanel6.add(getJHBLCAdminSettings());
			jPanel6.add(getJPanelHBMSSettings1(), null);
		}
		return jPanel6;
	}

	/**
	 * Lazily creates the offset calibration button; pressing it marks an offset calibration as
	 * wanted and hands the work to a single scheduled task.
	 */
	private JButton getOffsetCalbutton() {
		if (OffsetCalbutton == null) {
			OffsetCalbutton = new JButton();
			OffsetCalbutton.setText("Set offset cal.");
			OffsetCalbutton.setBounds(new Rectangle(257, 40, 192, 23));
			// The second setBounds call wins, so the button sits at (25, 570) inside the admin
			// area.
			OffsetCalbutton.setBounds(25, 570, 122, 25);
			OffsetCalbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The flag is set before any timer is touched so that the task scheduled below
					// sees it.
					offsetCalibrateFunctionSelected = true;
					// The periodic configuration poll and the no-reply timer are stopped first, so
					// that no other traffic interleaves with the calibration request.
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					// A cancelled java.util.Timer cannot schedule again, so timer5 and timer6 must
					// be non-null here and replaced with new instances before they are reused.
					timer5.cancel();
					timer6.cancel();
					
					// Schedules task 5 after 800 ms; the delay gives the stopped timers time to
					// settle before the calibration step runs.
					TimerToDo(800, 5);
				}
			});
		}
		return OffsetCalbutton;
	}
	private JLabel offsetCalibrateText;
	private JLabel OffsetCalibrateTemp;
	private JButton OffsetCalbutton;
	boolean offsetCalibrateFunctionSelected;
	private JLabel lblMinimumValveOpening;
	private JLabel minimumTemp;
	private JLabel sensorIDText;
	private JLabel UpdateSucces;
	private JLabel ControlLevelmode;
	private JLabel SettingFileName;
	boolean SettingFileLoaded;
	private JLabel textRefrigerant;
	
	/**
	 * Lazily builds the label beside the offset calibration button; only the position (25, 550)
	 * takes effect.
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
	private JPanel jHBLCAdminSettings;
	
	/**
	 * Lazily built titled frame drawn around the admin controls. It uses a GridBagLayout but gets
	 * no children here; the admin widgets are positioned on jPanel6 itself, and this panel is
	 * added later so they stay above it.
	 */
	private JPanel getJHBLCAdminSettings() {
		if (jHBLCAdminSettings == null) {
			jHBLCAdminSettings = new JPanel();
			jHBLCAdminSettings.setBounds(new Rectangle(18, 531, 506, 86));
			jHBLCAdminSettings.setLayout(new GridBagLayout());
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
			jHBLCAdminSettings.setBorder(titled);
		}
		return jHBLCAdminSettings;
	}
	
	/**
	 * Lazily builds the minimum level offset field, which starts at "0".
	 */
	private JTextField getOffsetMinimumTextField() {
		if (OffsetMinimumTextField == null) {
			OffsetMinimumTextField = new JTextField();
			OffsetMinimumTextField.setText("0");
			OffsetMinimumTextField.setBounds(new Rectangle(25, 302, 60, 25));
			OffsetMinimumTextField.setBounds(190, 452, 60, 25);
			// Any edit, whether it is typing, deleting or an attribute change, revalidates the
			// inputs, ticks the matching check box so the value will be sent, and marks the loaded
			// settings file as no longer matching, which blanks its name.
			OffsetMinimumTextField.getDocument().addDocumentListener( new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					// The box is ticked first because the flag below is read back from its state,
					// so after an edit the flag is always true.
					OffsetMinimumcheckBox.setSelected(true);
					OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
					// After a manual change the shown values no longer equal the loaded file, so
					// the file name is replaced by a dash placeholder.
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e){
					ValidateVariable();
					OffsetMinimumcheckBox.setSelected(true);
					OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetMinimumcheckBox.setSelected(true);
					OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				
			});	
		}
		
		return OffsetMinimumTextField;
	}
	/**
	 * The check box lets the user untick a value that an edit selected automatically; the flag
	 * always mirrors its state.
	 */
	private JCheckBox getOffsetMinimumcheckBox() {
		if (OffsetMinimumcheckBox == null) {
			OffsetMinimumcheckBox = new JCheckBox();
			OffsetMinimumcheckBox.setBounds(new Rectangle(135, 354, 20, 20));
			OffsetMinimumcheckBox.setBounds(316, 457, 20, 20);
			OffsetMinimumcheckBox.addActionListener(new ActionListener() {
			      public void actionPerformed(ActionEvent e)         { 
				       
			    	  OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
				      } 
			});
		}
		return OffsetMinimumcheckBox;
	}
	/**
	 * Lazily builds the maximum level offset field, which starts at "0", and handles edits the
	 * same way as the minimum offset field.
	 */
	private JTextField getOffsetTextField() {
		if (OffsetTextField == null) {
			OffsetTextField = new JTextField();
			OffsetTextField.setText("0");
			OffsetTextField.setBounds(new Rectangle(25, 302, 60, 25));
			OffsetTextField.setBounds(190, 402, 60, 25);
			// The text is set before the listener is attached, so the initial "0" does not tick
			// the box or clear the file name.
			OffsetTextField.getDocument().addDocumentListener( new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetcheckBox.setSelected(true);
					OffsetLength100Seleceted = OffsetcheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e){
					ValidateVariable();
					OffsetcheckBox.setSelected(true);
					OffsetLength100Seleceted = OffsetcheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetcheckBox.setSelected(true);
					OffsetLength100Seleceted = OffsetcheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				
			});	
		}
		
		return OffsetTextField;
	}
	/**
	 * The flag always mirrors the box, so unticking it keeps the maximum offset from being
	 * included.
	 */
	private JCheckBox getOffsetcheckBox() {
		if (OffsetcheckBox == null) {
			OffsetcheckBox = new JCheckBox();
			OffsetcheckBox.setBounds(new Rectangle(135, 354, 20, 20));
			OffsetcheckBox.setBounds(316, 405, 20, 20);
			OffsetcheckBox.addActionListener(new ActionListener() {
			      public void actionPerformed(ActionEvent e)         { 
				       
			    	  OffsetLength100Seleceted = OffsetcheckBox.isSelected();
				      } 
			});
		}
		return OffsetcheckBox;
	}
	/**
	 * The flag tracks the box when the user clicks it directly; an edit in the length field sets
	 * it true automatically.
	 */
	private JCheckBox getCheckBoxMeasurementLength() {
		if (checkBoxMeasurementLength == null) {
			checkBoxMeasurementLength = new JCheckBox();
			checkBoxMeasurementLength.setBounds(new Rectangle(316, 351, 20, 20));
			checkBoxMeasurementLength.addActionListener(new ActionListener() {
			      public void actionPerformed(ActionEvent e)         { 
				       
			    	  MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
				        
				      } 
			});
		}
		return checkBoxMeasurementLength;
	}
	/**
	 * Lazily builds the sensor length field with a default of 1000 mm.
	 */
	private JTextField getTextFieldMeasurementLength() {
		if (textFieldMeasurementLength == null) {
			textFieldMeasurementLength = new JTextField();
			textFieldMeasurementLength.setBounds(new Rectangle(190, 352, 60, 25));
			// The default is set before the listener is attached; set after it, it would mark the
			// length as selected and clear the settings file name at startup.
			textFieldMeasurementLength.setText("1000");
			// The listener reads checkBoxMeasurementLength and SettingFileName, so both must exist
			// before the user can type, which holds because getJPanel6 creates them before the
			// panel is shown.
			textFieldMeasurementLength.getDocument().addDocumentListener( new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxMeasurementLength.setSelected(true);
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e){
					ValidateVariable();
					checkBoxMeasurementLength.setSelected(true);
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxMeasurementLength.setSelected(true);
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				
			});	
		}
		
		return textFieldMeasurementLength;
	}

}
