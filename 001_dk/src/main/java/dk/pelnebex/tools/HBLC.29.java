package dk.pelnebex.tools;

import MouseOver.MultiLineTooltips;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Swing settings panel whose controls are built lazily by getters and start hidden;
 * ShowAllParameters reveals them, so each getter must have run before it is called or the field
 * reference throws NullPointerException.
 */
public class HBLC extends HBToolBase {

	private JTabbedPane jTabbedPane = null;
	private JLabel lblMaximumValveOpening = null;
	private JLabel lblMinimumValveOpening = null;
	private JLabel lblSwitchsetOfControl = null;
	private JLabel lblInvertedOutput = null;
	private JLabel sensorIDlabel = null;
	private JLabel CurrentSensorID = null;
	/**
	 * Cleared whenever a tracked field or combo box is edited, so a loaded settings file is no
	 * longer reported as matching the on-screen values.
	 */
	boolean SettingFileLoaded = false;
	boolean OffsetMinimumLengthSeleceted=false;
	boolean tempOffsetFunctionSelected=false;
	/**
	 * Index 0 to 14 of the working temperature range, in the same order as the items added to
	 * tempOffsetComboBox; stays 0 until a range is picked.
	 */
	int SelectedtempOffsetRange =0;
	boolean SensorIDSelected=false;
	boolean MaximumValveOpeningSelected=false;
	private JLabel lbltextRefrigerant = null;
	private JLabel TextMeasurementLength = null;
	private JLabel lblsensorMechanicaltype = null;
	private JLabel MeasuringPiperSize = null;
	private JLabel lblOffsetLength = null;
	private JLabel lblOffsetLengthMinimum = null;
	private JLabel workingtemplabel = null;
	private JLabel CalMaxLabel = null;
	boolean AdministratorRights = false;
	private JProgressBar progressBarControlMode = null;
	private JLabel lblIFactor = null;
	private JTextField jTextPaneIFactor = null;
	private JCheckBox jIFactorCheckBox = null;
	private JComboBox<String> OutputDirectionComboBox = null;
	private JCheckBox OutputDirectionCheckBox = null;
	private JLabel SettingFileName = null;
	private JComboBox<String> LEDIndicationComboBox = null;
	private JCheckBox LEDIndicationCheckBox = null;
	private JComboBox<String> comboBoxRefrigerant = null;
	private JCheckBox checkBoxRefrigerant = null;
	private JCheckBox checkBoxMeasurementLength = null;
	private JFormattedTextField textFieldMeasurementLength = null;
	private JLabel lblRampFunction = null;
	private JTextField RampFunctionTextField = null;
	private JCheckBox RampFunctionCheckBox = null;
	private JCheckBox ValveFilterCheckBox = null;
	private JLabel offsetCalibrateText = null;
	private JLabel lblValveOpeningFilter = null;
	private JTextField ValveFiltertextEditField = null;
	private JButton MaxCalPercentbutton = null;
	private JTextField MaxCalPercentTextField = null;
	private JComboBox<String> MechanicalTypecomboBox = null;
	private JCheckBox MechanicalTypeCheckBox = null;
	private JLabel lblValveClosingFilter = null;
	private JTextField ValveFilterClosetextEditField = null;
	private JCheckBox ValveFilterCloseCheckBox = null;
	private JComboBox<String> StandpipeSizecomboBox = null;
	private JCheckBox standpipeSizeCheckBox = null;
	private JButton OffsetCalbutton = null;
	private JTextField OffsetTextField = null;
	private JCheckBox OffsetcheckBox = null;
	private JTextField MinimumValveOpeningtextField = null;
	private JCheckBox MinimumValveOpening = null;
	private JComboBox<String> SensorIDcomboBox = null;
	private JCheckBox SensorIDcheckBox = null;
	private JTextField MaximumValveOpeningtextField = null;
	private JCheckBox MaximumValveOpening = null;
	private JTextField OffsetMinimumTextField = null;
	private JCheckBox OffsetMinimumcheckBox = null;
	private JComboBox<String> tempOffsetComboBox = null;
	private JCheckBox tempOffsetCheckBox = null;
    private JComboBox<String> AnalogOrDigitalComboBox = null;
    private JCheckBox checkBoxAnalogDigitalOuput = null;
	private JTextField textFieldDigitalAlarm = null;
	private JLabel lblDigitalAlarm = null;
    private JCheckBox checkBoxDigital2 = null;
    private JLabel lblDigitalHyst = null;
	private JTextField textFieldDigital2Hyst = null;
    private JCheckBox checkBoxDigital2Hyst = null;
    private JLabel lblmAOrAlarmOutput = null;

	private JCheckBox getSensorIDcheckBox() {
		if (SensorIDcheckBox == null) {
			SensorIDcheckBox = new JCheckBox();
			SensorIDcheckBox.setBounds(new Rectangle(134, 151, 20, 20));
			// This second call replaces the Rectangle bounds set just above; only these
			// coordinates take effect.
			SensorIDcheckBox.setBounds(982, 521, 20, 20);
			SensorIDcheckBox.setVisible(false);

			SensorIDcheckBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					SensorIDSelected = SensorIDcheckBox.isSelected();
				}
			});
		}
		return SensorIDcheckBox;
	}

	private JTextField getMaximumValveOpeningtextField() {
		if (MaximumValveOpeningtextField == null) {
			MaximumValveOpeningtextField = new JTextField();
			// Setting the text here happens before the listener is attached, so the default "100"
			// does not tick the checkbox or clear SettingFileLoaded.
			MaximumValveOpeningtextField.setText("100");
			MaximumValveOpeningtextField.setBounds(new Rectangle(23, 99, 60, 25));
			MaximumValveOpeningtextField.setBounds(190, 299, 104, 25);
			MaximumValveOpeningtextField.setVisible(false);
			MaximumValveOpeningtextField.setToolTipText("<html> If your valve is too large or you like to limit the valve  <br> opening for other reasons, you can limit the opening  here </html>");
			// All three document callbacks do the same thing, so typing, deleting or attribute
			// changes each mark the value as edited. MaximumValveOpening must already exist when
			// the first edit fires, and so must SettingFileName.
			MaximumValveOpeningtextField.getDocument().addDocumentListener(new DocumentListener()
			{
				@Override
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					// Editing the value ticks its checkbox automatically; the user can still
					// untick it afterwards through the checkbox's own listener.
					MaximumValveOpening.setSelected(true);
					MaximumValveOpeningSelected=MaximumValveOpening.isSelected();
					SettingFileLoaded = false;
					// The dashed placeholder shows that the current values no longer come from a
					// named settings file.
					SettingFileName.setText("-----------------------");
				}
				@Override
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					MaximumValveOpening.setSelected(true);
					MaximumValveOpeningSelected=MaximumValveOpening.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				@Override
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					MaximumValveOpening.setSelected(true);
					MaximumValveOpeningSelected=MaximumValveOpening.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return MaximumValveOpeningtextField;
	}

	private JCheckBox getMaximumValveOpening() {
		if (MaximumValveOpening == null) {
			MaximumValveOpening = new JCheckBox();
			MaximumValveOpening.setBounds(new Rectangle(133, 101, 20, 20));
			// Overrides the Rectangle bounds on the previous line.
			MaximumValveOpening.setBounds(300, 299, 20, 20);
			MaximumValveOpening.setVisible(false);

			MaximumValveOpening.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					MaximumValveOpeningSelected=MaximumValveOpening.isSelected();
				}
			});

		}
		return MaximumValveOpening;
	}

	private JTextField getOffsetMinimumTextField() {
		if (OffsetMinimumTextField == null) {
			OffsetMinimumTextField = new JTextField();
			OffsetMinimumTextField.setBounds(190, 452, 104, 25);
			// Set before the listener is added, so the default "0" does not count as a user edit.
			OffsetMinimumTextField.setText("0");
			OffsetMinimumTextField.setVisible(false);
			// Worked example from the tooltip: for a 1000 mm vessel, entering 200 moves the empty
			// indication up to 200 mm.
			OffsetMinimumTextField.setToolTipText("<html> Here you can add a value and reduce the  <br> minimum  level by a number of mm.  <br> If you as an example have a 1000 mm high vessel  <br> and you like an empty indication at 200mm  <br> you type in 200 mm. </html>");
			// Same pattern as the maximum valve opening field: any edit revalidates, ticks
			// OffsetMinimumcheckBox and marks the settings file as no longer loaded. The checkbox
			// getter must have run first.
			OffsetMinimumTextField.getDocument().addDocumentListener(new DocumentListener()
			{
				@Override
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetMinimumcheckBox.setSelected(true);
					OffsetMinimumLengthSeleceted=OffsetMinimumcheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				@Override
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetMinimumcheckBox.setSelected(true);
					OffsetMinimumLengthSeleceted=OffsetMinimumcheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				@Override
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					OffsetMinimumcheckBox.setSelected(true);
					OffsetMinimumLengthSeleceted=OffsetMinimumcheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return OffsetMinimumTextField;
	}

	private JCheckBox getOffsetMinimumcheckBox() {
		if (OffsetMinimumcheckBox == null) {
			OffsetMinimumcheckBox = new JCheckBox();
			OffsetMinimumcheckBox.setBounds(300, 452, 20, 20);
			OffsetMinimumcheckBox.setVisible(false);

			OffsetMinimumcheckBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					OffsetMinimumLengthSeleceted=OffsetMinimumcheckBox.isSelected();
				}
			});
		}
		return OffsetMinimumcheckBox;
	}

	private JComboBox<String> getTempOffsetComboBox() {
		if (tempOffsetComboBox == null) {
			tempOffsetComboBox = new JComboBox<>();
			tempOffsetComboBox.setBounds(352, 352, 118, 25);
			// Item order defines the index stored in SelectedtempOffsetRange; inserting or
			// reordering items needs the mapping in the listener kept in step.
			tempOffsetComboBox.addItem("-60 - -40°C");
			tempOffsetComboBox.addItem("-40 - -30°C");
			tempOffsetComboBox.addItem("-30 - -20°C");
			tempOffsetComboBox.addItem("-20 - -10°C");
			tempOffsetComboBox.addItem("-10 - 0°C");
			tempOffsetComboBox.addItem("0 - 10°C");
			tempOffsetComboBox.addItem("10 - 20°C");
			tempOffsetComboBox.addItem("20 - 30°C");
			tempOffsetComboBox.addItem("30 - 40°C");
			tempOffsetComboBox.addItem("40 - 50°C");
			tempOffsetComboBox.addItem("50 - 60°C");
			tempOffsetComboBox.addItem("60 - 70°C");
			tempOffsetComboBox.addItem("70 - 80°C");
			tempOffsetComboBox.addItem("80 - 90°C");
			tempOffsetComboBox.addItem("90 - 100°C");
			tempOffsetComboBox.setToolTipText(MultiLineTooltips.GetTemperatureRangeToolTip());
			tempOffsetComboBox.setVisible(false);

			// The items are added before this listener, so filling the list does not tick the
			// checkbox. Afterwards, any selection change, including a programmatic one, ticks
			// tempOffsetCheckBox and clears the loaded-file marker.
			tempOffsetComboBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					String WriteLineString = null;
					int IsItemSelected = tempOffsetComboBox
							.getSelectedIndex();
					// getSelectedIndex is -1 when nothing is selected; in that case only
					// PlumbCalculator runs and the stored range is left unchanged.
					if (IsItemSelected >= 0) {
						WriteLineString = tempOffsetComboBox.getItemAt(tempOffsetComboBox.getSelectedIndex()).toString();

						// The match is on exact item text, so any change to an item label must be
						// repeated here, otherwise the previous range value silently stays. For
						// example, "10 - 20°C" maps to 6.
						if (WriteLineString.compareTo("-60 - -40°C") == 0) {
							SelectedtempOffsetRange = 0;
						} else if (WriteLineString.compareTo("-40 - -30°C") == 0) {
							SelectedtempOffsetRange = 1;
						} else if (WriteLineString.compareTo("-30 - -20°C") == 0) {
							SelectedtempOffsetRange = 2;
						} else if (WriteLineString.compareTo("-20 - -10°C") == 0) {
							SelectedtempOffsetRange = 3;
						} else if (WriteLineString.compareTo("-10 - 0°C") == 0) {
							SelectedtempOffsetRange = 4;
						} else if (WriteLineString.compareTo("0 - 10°C") == 0) {
							SelectedtempOffsetRange = 5;
						} else if (WriteLineString.compareTo("10 - 20°C") == 0) {
							SelectedtempOffsetRange = 6;
						} else if (WriteLineString.compareTo("20 - 30°C") == 0) {
							SelectedtempOffsetRange = 7;
						} else if (WriteLineString.compareTo("30 - 40°C") == 0) {
							SelectedtempOffsetRange = 8;
						} else if (WriteLineString.compareTo("40 - 50°C") == 0) {
							SelectedtempOffsetRange = 9;
						} else if (WriteLineString.compareTo("50 - 60°C") == 0) {
							SelectedtempOffsetRange = 10;
						} else if (WriteLineString.compareTo("60 - 70°C") == 0) {
							SelectedtempOffsetRange = 11;
						} else if (WriteLineString.compareTo("70 - 80°C") == 0) {
							SelectedtempOffsetRange = 12;
						} else if (WriteLineString.compareTo("80 - 90°C") == 0) {
							SelectedtempOffsetRange = 13;
						} else if (WriteLineString.compareTo("90 - 100°C") == 0) {
							SelectedtempOffsetRange = 14;
						}
						tempOffsetCheckBox.setSelected(true);
						tempOffsetFunctionSelected=tempOffsetCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
					// Runs on every action event, even with no selection, so the calculation
					// always reflects the current combo state.
					PlumbCalculator();
				}
			});
		}
		return tempOffsetComboBox;
	}

	private JCheckBox getTempOffsetCheckBox() {
		if (tempOffsetCheckBox == null) {
			tempOffsetCheckBox = new JCheckBox();
			tempOffsetCheckBox.setBounds(478, 357, 20, 20);
			tempOffsetCheckBox.setVisible(false);

			// Unticking only changes the flag and recalculates; SelectedtempOffsetRange keeps the
			// last picked range.
			tempOffsetCheckBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					tempOffsetFunctionSelected=tempOffsetCheckBox.isSelected();
					PlumbCalculator();
				}
			});
		}
		return tempOffsetCheckBox;
	}

	/**
	 * Makes every parameter control visible and enables tab index 2; the pane must have at least
	 * three tabs. Administrator-only controls are shown first and then hidden again, so the later
	 * setVisible(false) calls must stay after the block of setVisible(true) calls.
	 */
	private void ShowAllParameters() {
		SensorIDcomboBox.setVisible(true);
		SensorIDcheckBox.setVisible(true);
		sensorIDlabel.setVisible(true);
		CurrentSensorID.setVisible(true);
		MaxCalPercentbutton.setVisible(true);
		MaxCalPercentTextField.setVisible(true);
		CalMaxLabel.setVisible(true);
		jTabbedPane.setEnabledAt(2, true);
		lblMaximumValveOpening.setVisible(true);
		MaximumValveOpeningtextField.setVisible(true);
		MaximumValveOpening.setVisible(true);
		lblMinimumValveOpening.setVisible(true);
		MinimumValveOpeningtextField.setVisible(true);
		MinimumValveOpening.setVisible(true);
		lblValveClosingFilter.setVisible(true);
		ValveFilterClosetextEditField.setVisible(true);
		ValveFilterCloseCheckBox.setVisible(true);
		lblValveOpeningFilter.setVisible(true);
		ValveFiltertextEditField.setVisible(true);
		ValveFilterCheckBox.setVisible(true);
		lblRampFunction.setVisible(true);
		RampFunctionTextField.setVisible(true);
		RampFunctionCheckBox.setVisible(true);
		LEDIndicationComboBox.setVisible(true);
		lblSwitchsetOfControl.setVisible(true);
		LEDIndicationCheckBox.setVisible(true);
		lblInvertedOutput.setVisible(true);
		OutputDirectionComboBox.setVisible(true);
		OutputDirectionCheckBox.setVisible(true);				
		offsetCalibrateText.setVisible(true);
		OffsetCalbutton.setVisible(true);		
		lblOffsetLength.setVisible(true);
		OffsetTextField.setVisible(true);
		OffsetcheckBox.setVisible(true);
		OffsetMinimumTextField.setVisible(true);		
		lblOffsetLengthMinimum.setVisible(true);
		OffsetMinimumcheckBox.setVisible(true);	
		StandpipeSizecomboBox.setVisible(true);		
		MeasuringPiperSize.setVisible(true);
		standpipeSizeCheckBox.setVisible(true);	
		MechanicalTypecomboBox.setVisible(true);
		MechanicalTypeCheckBox.setVisible(true);
		lblsensorMechanicaltype.setVisible(true);
		lbltextRefrigerant.setVisible(true);
		comboBoxRefrigerant.setVisible(true);
		checkBoxRefrigerant.setVisible(true);
		textFieldMeasurementLength.setVisible(true);
		checkBoxMeasurementLength.setVisible(true);
		TextMeasurementLength.setVisible(true);
		tempOffsetComboBox.setVisible(true);
		tempOffsetCheckBox.setVisible(true);
		workingtemplabel.setVisible(true);
		AnalogOrDigitalComboBox.setVisible(true);
		lblmAOrAlarmOutput.setVisible(true);
		checkBoxAnalogDigitalOuput.setVisible(true);
		lblDigitalAlarm.setVisible(true);
		textFieldDigitalAlarm.setVisible(true);
		checkBoxDigital2.setVisible(true);
		lblDigitalHyst.setVisible(true);
		textFieldDigital2Hyst.setVisible(true);
		checkBoxDigital2Hyst.setVisible(true);
		lblIFactor.setVisible(true);
		jTextPaneIFactor.setVisible(true);
		jIFactorCheckBox.setVisible(true);
		// Calibration and sensor ID controls stay hidden without administrator rights
		if (AdministratorRights==false) {
		  offsetCalibrateText.setVisible(false);
		  OffsetCalbutton.setVisible(false);		
		  SensorIDcomboBox.setVisible(false);
		  SensorIDcheckBox.setVisible(false);
		  sensorIDlabel.setVisible(false);
		  CurrentSensorID.setVisible(false);
		}
	}
 
	private JProgressBar getProgressBarControlMode() {
		if (progressBarControlMode == null) {
			// Horizontal bar (orientation 0) with a range of 0 to 100, so the value reads directly
			// as a percentage; it starts at 50.
			progressBarControlMode = new JProgressBar(0, 0, 100);
			progressBarControlMode.setVisible(false);
			progressBarControlMode.setValue(50);
			progressBarControlMode.setStringPainted(true);
			progressBarControlMode.setForeground(Color.ORANGE);
			progressBarControlMode.setFont(new Font("Dialog", Font.BOLD, 18));
			progressBarControlMode.setBounds(new Rectangle(20, 430, 528, 31));
			// Overrides the Rectangle bounds on the previous line.
			progressBarControlMode.setBounds(20, 376, 528, 31);
			progressBarControlMode.setToolTipText("<html> Visualization of the control signal </html>");
		}
		return progressBarControlMode;
	}		

	/**
	 * Clamps the percentage into the bar's 0 to 100 range before display. For example, 130 shows
	 * as 100 and -5 shows as 0. getProgressBarControlMode must have been called first.
	 */
	private void UpdateControlProgressProcentBar(int OpeningProcentDegree) {
		if (OpeningProcentDegree>100) {OpeningProcentDegree=100;}
		if (OpeningProcentDegree<0) {	OpeningProcentDegree=0;}		
		progressBarControlMode.setValue(OpeningProcentDegree);		
	}
}
