package dk.pelnebex.tools;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class HBLC extends HBToolBase {

	private JCheckBox jSettingRequiredLevelCheckBox = null;
	private JCheckBox jFilterFunctionConstantCheckBox = null;
	private JCheckBox jCalibrationFunctionCheckBox = null;
	private JCheckBox jAlarmSettingCheckBox = null;
	private JCheckBox jAlarmHystereseCheckBox = null;
	private JCheckBox jAlarmDelayCheckBox = null;
	private JCheckBox jAlarmRelayFunctionCheckBox = null;
	private JCheckBox jSettingHighLowAlarmCheckBox = null;
	private JCheckBox jIFactorCheckBox = null;
	private JCheckBox jPBandCheckBox = null;
	private JCheckBox jControlOutputCheckbox = null;
	private JCheckBox jControlOutputSettingCheckbox = null;
	private JCheckBox jRunInSignalCheckbox = null;
	private JCheckBox jControlLevelModeCheckbox = null;
	private JCheckBox jCOMPosValueCheckbox = null;
	private JCheckBox jCOMNegValueCheckbox = null;

	boolean SettingFileLoaded = false;
	boolean SettingRequiredLevelSelected = false;
	boolean PBandSelected = false;
	boolean IFactorSelected = false;
	boolean AlarmSettingsSelected = false;
	boolean FilterFunctionConstSelected = false;
	boolean AlarmDelaySeleceted = false;
	boolean CalibrationFunctionSelected = false;
	boolean SettingHighLowAlarmSelected = false;
	boolean AlarmRelayFunctionSelected = false;
	boolean RMSCurrentSelected = false;
	boolean StepperMotorHoldingCurrentSelected = false;
	boolean HomeRecalTimeSelected = false;
	boolean StepMotorStepsSelected = false;
	boolean StepMotorSpeedSelected = false;
	boolean RunInSignalSelected = false;
	boolean SelectedLEDIndication = false;
	boolean ControlLevelModeSelected = false;
	boolean OutputDirectionModeSelected = false;
	boolean ControlOutputSelected = false;
	boolean LEDIndicationSelected = false;
	boolean OutputRangeSelected = false;
	boolean ControlOuputSettingSelected = false;
	boolean AlarmHystereseSelected = false;
	boolean RampFunctionSelected = false;
	boolean ValveFilterSelected = false;
	boolean ValveFilterCloseSelected = false;
	boolean MinimumValveOpeningSelected = false;
	boolean MaximumValveOpeningSelected = false;
	boolean COMNegValueSeleceted = false;
	boolean COMPosValueSeleceted = false;

	private JCheckBox OutputDirectionCheckBox = null;

	private JCheckBox StepperMotorStepCheckBox = null;
	private JCheckBox StepperMotorSpeedCheckBox = null;
	private JLabel SettingFileName = null;
	private JCheckBox OutputRangeCheckBox = null;
	private JCheckBox RMSCurrentCheckBox = null;
	private JCheckBox HomeRecalTimeCheckBox = null;
	private JLabel label_8 = null;
	private JLabel label_9 = null;
	private JCheckBox SendAllDataCheckBox = null;
	private JLabel label_6 = null;
	private JComboBox<String> LEDIndicationComboBox = null;
	private JCheckBox LEDIndicationCheckBox = null;
	private JCheckBox StepperMotorHoldingCurrentCheckBox = null;
	private JCheckBox RampFunctionCheckBox = null;
	private JCheckBox ValveFilterCheckBox = null;
	private JCheckBox ValveFilterCloseCheckBox = null;
	private JCheckBox MinimumValveOpening = null;
	private JCheckBox MaximumValveOpening = null;

	/**
	 * The getters below build their component lazily on first call and return the same instance
	 * after that.
	 */
	private JCheckBox getHomeRecalTimeCheckBox() {
		if (HomeRecalTimeCheckBox == null) {
			HomeRecalTimeCheckBox = new JCheckBox();
			HomeRecalTimeCheckBox.setBounds(new Rectangle(468, 151, 20, 20));
			// This box starts hidden. "Select all data" still ticks it and sets
			// HomeRecalTimeSelected, even while it stays invisible.
			HomeRecalTimeCheckBox.setVisible(false);
			HomeRecalTimeCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The flag follows the box only on user clicks. Code that calls setSelected
					// must update HomeRecalTimeSelected itself.
					HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
				}
			});
		}
		return HomeRecalTimeCheckBox;
	}

	private JLabel getLabel_8() {
		if (label_8 == null) {
			label_8 = new JLabel();
			// Marks the low end of the scale. It is paired with the "100 %" label at the same
			// height.
			label_8.setText("0 %");
			label_8.setBounds(new Rectangle(20, 233, 164, 15));
			// This second call overrides the Rectangle bounds set just above, so only the later
			// position and size take effect.
			label_8.setBounds(20, 414, 66, 15);
		}
		return label_8;
	}

	private JLabel getLabel_9() {
		if (label_9 == null) {
			label_9 = new JLabel();
			label_9.setText("100 %");
			label_9.setBounds(new Rectangle(20, 233, 164, 15));
			// This second call overrides the Rectangle bounds set just above, so only the later
			// position and size take effect.
			label_9.setBounds(517, 414, 75, 15);
		}
		return label_9;
	}

	private JCheckBox getSendAllDataCheckBox() {
		if (SendAllDataCheckBox == null) {
			SendAllDataCheckBox = new JCheckBox();
			SendAllDataCheckBox.setBounds(588, 549, 20, 20);
			// Selecting this box ticks every send checkbox and mirrors each new state into its
			// matching flag field; clearing it unticks them all. The flags are set by hand because
			// setSelected does not fire the boxes' own action listeners.
			SendAllDataCheckBox
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							if (SendAllDataCheckBox.isSelected()) {
								// Every checkbox referenced below is read straight from its field,
								// not through a getter, so this listener throws
								// NullPointerException if any of them has not yet been created
								// when the box is clicked.
								jSettingRequiredLevelCheckBox.setSelected(true);
								SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox
										.isSelected();
								jPBandCheckBox.setSelected(true);
								PBandSelected = jPBandCheckBox.isSelected();
								// The IFactor box is always cleared here, even when everything
								// else is selected, and the clearing branch below never touches
								// it, so its state survives a deselect.
								jIFactorCheckBox.setSelected(false);
								IFactorSelected = jIFactorCheckBox.isSelected();
								jAlarmSettingCheckBox.setSelected(true);
								AlarmSettingsSelected = jAlarmSettingCheckBox
										.isSelected();
								jSettingHighLowAlarmCheckBox.setSelected(true);
								SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox
										.isSelected();
								jAlarmHystereseCheckBox.setSelected(true);
								AlarmHystereseSelected = jAlarmHystereseCheckBox
										.isSelected();
								jAlarmDelayCheckBox.setSelected(true);
								AlarmDelaySeleceted = jAlarmDelayCheckBox
										.isSelected();
								jAlarmRelayFunctionCheckBox.setSelected(true);
								AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox
										.isSelected();
								jFilterFunctionConstantCheckBox
										.setSelected(true);
								FilterFunctionConstSelected = jFilterFunctionConstantCheckBox
										.isSelected();
								jCalibrationFunctionCheckBox.setSelected(true);
								CalibrationFunctionSelected = jCalibrationFunctionCheckBox
										.isSelected();
								jControlOutputSettingCheckbox.setSelected(true);
								ControlOuputSettingSelected = jControlOutputSettingCheckbox
										.isSelected();
								jRunInSignalCheckbox.setSelected(true);
								RunInSignalSelected = jRunInSignalCheckbox
										.isSelected();
								jControlLevelModeCheckbox.setSelected(true);
								ControlLevelModeSelected = jControlLevelModeCheckbox
										.isSelected();
								jControlOutputCheckbox.setSelected(true);
								ControlOutputSelected = jControlOutputCheckbox
										.isSelected();
								OutputDirectionCheckBox.setSelected(true);
								OutputDirectionModeSelected = OutputDirectionCheckBox
										.isSelected();
								StepperMotorStepCheckBox.setSelected(true);
								StepMotorStepsSelected = StepperMotorStepCheckBox
										.isSelected();
								StepperMotorSpeedCheckBox.setSelected(true);
								StepMotorSpeedSelected = StepperMotorSpeedCheckBox
										.isSelected();
								RMSCurrentCheckBox.setSelected(true);
								RMSCurrentSelected = RMSCurrentCheckBox
										.isSelected();
								HomeRecalTimeCheckBox.setSelected(true);
								HomeRecalTimeSelected = HomeRecalTimeCheckBox
										.isSelected();
								StepperMotorHoldingCurrentCheckBox
										.setSelected(true);
								StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox
										.isSelected();
								LEDIndicationCheckBox.setSelected(true);
								LEDIndicationSelected = LEDIndicationCheckBox
										.isSelected();
								RampFunctionCheckBox.setSelected(true);
								RampFunctionSelected = RampFunctionCheckBox
										.isSelected();
								ValveFilterCheckBox.setSelected(true);
								ValveFilterSelected = ValveFilterCheckBox
										.isSelected();
								ValveFilterCloseCheckBox.setSelected(true);
								ValveFilterCloseSelected = ValveFilterCloseCheckBox
										.isSelected();
								MinimumValveOpening.setSelected(true);
								MinimumValveOpeningSelected = MinimumValveOpening
										.isSelected();

								// The COM positive, COM negative and output range boxes change
								// only when administratorRights is set; otherwise both the select
								// and clear paths leave them and their flags as they were.
								if (administratorRights) {
									jCOMPosValueCheckbox.setSelected(true);
									COMPosValueSeleceted = jCOMPosValueCheckbox
											.isSelected();
									jCOMNegValueCheckbox.setSelected(true);
									COMNegValueSeleceted = jCOMNegValueCheckbox
											.isSelected();
									OutputRangeCheckBox.setSelected(true);
									OutputRangeSelected = OutputRangeCheckBox
											.isSelected();
								}

								MaximumValveOpening.setSelected(true);
								MaximumValveOpeningSelected = MaximumValveOpening
										.isSelected();

							} else {
								jSettingRequiredLevelCheckBox
										.setSelected(false);
								SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox
										.isSelected();
								jPBandCheckBox.setSelected(false);
								PBandSelected = jPBandCheckBox.isSelected();
								jAlarmSettingCheckBox.setSelected(false);
								AlarmSettingsSelected = jAlarmSettingCheckBox
										.isSelected();
								jSettingHighLowAlarmCheckBox.setSelected(false);
								SettingHighLowAlarmSelected = jSettingHighLowAlarmCheckBox
										.isSelected();
								jAlarmHystereseCheckBox.setSelected(false);
								AlarmHystereseSelected = jAlarmHystereseCheckBox
										.isSelected();
								jAlarmDelayCheckBox.setSelected(false);
								AlarmDelaySeleceted = jAlarmDelayCheckBox
										.isSelected();
								jAlarmRelayFunctionCheckBox.setSelected(false);
								AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox
										.isSelected();
								jFilterFunctionConstantCheckBox
										.setSelected(false);
								FilterFunctionConstSelected = jFilterFunctionConstantCheckBox
										.isSelected();
								jCalibrationFunctionCheckBox.setSelected(false);
								CalibrationFunctionSelected = jCalibrationFunctionCheckBox
										.isSelected();
								jControlOutputSettingCheckbox
										.setSelected(false);
								ControlOuputSettingSelected = jControlOutputSettingCheckbox
										.isSelected();
								jRunInSignalCheckbox.setSelected(false);
								RunInSignalSelected = jRunInSignalCheckbox
										.isSelected();
								jControlLevelModeCheckbox.setSelected(false);
								ControlLevelModeSelected = jControlLevelModeCheckbox
										.isSelected();
								jControlOutputCheckbox.setSelected(false);
								ControlOutputSelected = jControlOutputCheckbox
										.isSelected();
								OutputDirectionCheckBox.setSelected(false);
								OutputDirectionModeSelected = OutputDirectionCheckBox
										.isSelected();
								StepperMotorStepCheckBox.setSelected(false);
								StepMotorStepsSelected = StepperMotorStepCheckBox
										.isSelected();
								StepperMotorSpeedCheckBox.setSelected(false);
								StepMotorSpeedSelected = StepperMotorSpeedCheckBox
										.isSelected();
								RMSCurrentCheckBox.setSelected(false);
								RMSCurrentSelected = RMSCurrentCheckBox
										.isSelected();
								HomeRecalTimeCheckBox.setSelected(false);
								HomeRecalTimeSelected = HomeRecalTimeCheckBox
										.isSelected();
								StepperMotorHoldingCurrentCheckBox
										.setSelected(false);
								StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox
										.isSelected();
								LEDIndicationCheckBox.setSelected(false);
								LEDIndicationSelected = LEDIndicationCheckBox
										.isSelected();
								RampFunctionCheckBox.setSelected(false);
								RampFunctionSelected = RampFunctionCheckBox
										.isSelected();
								ValveFilterCheckBox.setSelected(false);
								ValveFilterSelected = ValveFilterCheckBox
										.isSelected();
								ValveFilterCloseCheckBox.setSelected(false);
								ValveFilterCloseSelected = ValveFilterCloseCheckBox
										.isSelected();
								MinimumValveOpening.setSelected(false);
								MinimumValveOpeningSelected = MinimumValveOpening
										.isSelected();
								if (administratorRights) {
									jCOMPosValueCheckbox.setSelected(false);
									COMPosValueSeleceted = jCOMPosValueCheckbox
											.isSelected();
									jCOMNegValueCheckbox.setSelected(false);
									COMNegValueSeleceted = jCOMNegValueCheckbox
											.isSelected();
									OutputRangeCheckBox.setSelected(false);
									OutputRangeSelected = OutputRangeCheckBox
											.isSelected();
								}
								MaximumValveOpening.setSelected(false);
								MaximumValveOpeningSelected = MaximumValveOpening
										.isSelected();
							}
						}
					});
		}
		return SendAllDataCheckBox;
	}

	private JLabel getLabel_6() {
		if (label_6 == null) {
			label_6 = new JLabel();
			// This caption sits beside the "Select all data" checkbox, which is at the same row
			// with an x offset of 28.
			label_6.setBounds(616, 553, 88, 15);
			label_6.setText("Select all data");
		}
		return label_6;
	}

	private JComboBox<String> getLEDIndicationComboBox() {
		if (LEDIndicationComboBox == null) {
			LEDIndicationComboBox = new JComboBox<String>();
			LEDIndicationComboBox.setBounds(new Rectangle(190, 50, 104, 25));
			LEDIndicationComboBox.addItem("Alarm LED");
			LEDIndicationComboBox.addItem("Control LED");
			LEDIndicationComboBox.setEnabled(false);
			LEDIndicationComboBox.setVisible(false);
			LEDIndicationComboBox
					.setToolTipText("<html> Choose which LED is illuminated when the normal   <br> alarm occur. You can choose between the normal RED  <br> alarm or the Yellow labeled control   </html>");
			LEDIndicationComboBox
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							int IsItemSelected = LEDIndicationComboBox
									.getSelectedIndex();
							// getSelectedIndex returns -1 when nothing is selected, so the
							// listener does nothing until an item is chosen.
							if (IsItemSelected >= 0) {
								String calFunc = LEDIndicationComboBox.getItemAt(
										LEDIndicationComboBox.getSelectedIndex()).toString();

								// The choice is matched by display text, so renaming either item
								// in the addItem calls above without changing these strings leaves
								// SelectedLEDIndication unchanged. "Alarm LED" maps to false and
								// "Control LED" to true.
								if (calFunc.compareTo("Alarm LED") == 0) {
									SelectedLEDIndication = false;
								} else if (calFunc.compareTo("Control LED") == 0) {
									SelectedLEDIndication = true;
								}
								// Choosing an LED marks the LED setting for sending. setSelected
								// does not fire the checkbox listener, so the flag is copied over
								// by hand.
								LEDIndicationCheckBox.setSelected(true);
								LEDIndicationSelected = LEDIndicationCheckBox
										.isSelected();
								// Changing a value by hand means the panel no longer matches a
								// loaded settings file, so the loaded flag is cleared and the file
								// name label is reset. SettingFileName must already exist before
								// this runs.
								SettingFileLoaded = false;
								SettingFileName
										.setText("-----------------------");
							}
						}
					});
		}
		return LEDIndicationComboBox;
	}

	private JCheckBox getLEDIndicationCheckBox() {
		if (LEDIndicationCheckBox == null) {
			LEDIndicationCheckBox = new JCheckBox();
			LEDIndicationCheckBox.setBounds(new Rectangle(300, 50, 20, 20));
			// This box starts disabled and hidden, along with the combo box, so it can only be
			// ticked by the combo box listener or by "Select all data" until other code shows it.
			LEDIndicationCheckBox.setEnabled(false);
			LEDIndicationCheckBox.setVisible(false);
			LEDIndicationCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The flag follows the box only on user clicks. Code that calls setSelected
					// must update LEDIndicationSelected itself.
					LEDIndicationSelected = LEDIndicationCheckBox.isSelected();
				}
			});
		}
		return LEDIndicationCheckBox;
	}

}
