package dk.pelnebex.tools;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Panel for one tool, built from lazily created Swing parts. Each getter builds its part once and
 * returns the same instance afterwards. Each JCheckBox has a boolean flag next to it, and every
 * handler writes the flag from the box's isSelected() state, so the flag and the box stay in step.
 */
public class DISC_HBLTWire extends HBToolBase {
	private JCheckBox jSettingRequiredLevelCheckBox;
	boolean SettingFileLoaded;
	boolean SettingRequiredLevelSelected;
	boolean PBandSelected;
	boolean AlarmSettingsSelected;
	boolean FilterFunctionConstSelected;
	boolean AlarmDelaySeleceted;
	boolean SelectedOutputRange;
	boolean AlarmRelayFunctionSelected;
	boolean RMSCurrentSelected;
	boolean StepperMotorHoldingCurrentSelected;
	boolean HomeRecalTimeSelected;
	boolean StepMotorStepsSelected;
	boolean StepMotorSpeedSelected;
	boolean ControlLevelModeSelected;
	boolean ControlOutputSelected;
	boolean OutputRangeSelected;
	boolean RampFunctionSelected;
	boolean ValveFilterSelected;
	boolean ValveFilterCloseSelected;
	boolean MinimumValveOpeningSelected;
	boolean MaximumValveOpeningSelected;

	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	private JCheckBox jAlarmDelayCheckBox;
	private JCheckBox jPBandCheckBox;
	private JCheckBox jAlarmSettingCheckBox;
	Timer timer5, timer6;
	private JCheckBox jFilterFunctionConstantCheckBox;
	private JCheckBox jControlOutputCheckbox;
	boolean SendHBDXZeroAndSpanCalibrationValues;
	private JCheckBox jAlarmRelayFunctionCheckBox;
	private JCheckBox jControlLevelModeCheckbox;
	private JCheckBox jCOMPosValueCheckbox;
	private JCheckBox jCOMNegValueCheckbox;
	private JCheckBox StepperMotorStepCheckBox;
	private JCheckBox StepperMotorSpeedCheckBox;
	private JLabel SettingFileName;
	private JComboBox<String> OutputRangeComboBox;
	private JCheckBox OutputRangeCheckBox;
	private JCheckBox RMSCurrentCheckBox;
	private JLabel HomeRecalTimeText;
	private JTextField HomeRecalTimeEditField;
	private JCheckBox HomeRecalTimeCheckBox;
	private JLabel label_8;
	private JLabel label_9;
	private JCheckBox SendAllDataCheckBox;
	private JLabel label_6;
	private JButton SendZeroAndSpanCalValues;
	private JLabel TextEnableZeroAnd;
	private JCheckBox StepperMotorHoldingCurrentCheckBox;
	private JCheckBox RampFunctionCheckBox;
	private JCheckBox ValveFilterCheckBox;
	private JCheckBox ValveFilterCloseCheckBox;
	private JCheckBox MinimumValveOpening;
	private JCheckBox MaximumValveOpening;

	private JCheckBox getRMSCurrentCheckBox() {
		if (RMSCurrentCheckBox == null) {
			RMSCurrentCheckBox = new JCheckBox();
			RMSCurrentCheckBox.setBounds(new Rectangle(468, 201, 20, 20));
			// Hidden at creation; it is shown only when code elsewhere calls setVisible(true).
			RMSCurrentCheckBox.setVisible(false);
			RMSCurrentCheckBox.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// This only records the box state. Unlike the edit field, toggling here does
					// not clear the loaded-file marker.
					RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
				}
			});
		}
		return RMSCurrentCheckBox;
	}

	private JLabel getHomeRecalTimeText() {
		if (HomeRecalTimeText == null) {
			HomeRecalTimeText = new JLabel();
			HomeRecalTimeText.setText("Home recal. time in hours:");
			HomeRecalTimeText.setBounds(new Rectangle(358, 129, 167, 15));
			HomeRecalTimeText.setVisible(false);
		}
		return HomeRecalTimeText;
	}

	private JTextField getHomeRecalTimeEditField() {
		if (HomeRecalTimeEditField == null) {
			HomeRecalTimeEditField = new JTextField();
			// The default text is set before the listener is attached, so filling in "24" does not
			// tick the checkbox or clear the loaded-file state.
			HomeRecalTimeEditField.setText("24");
			HomeRecalTimeEditField.setBounds(new Rectangle(358, 149, 60, 25));

			HomeRecalTimeEditField.setVisible(false);
			// Any edit to the text counts as a user change, whether it is an insert, a removal or
			// an attribute change. The edit marks the home-recal setting for sending and drops the
			// loaded-settings-file marker. The label is reset to the same dashes it starts with.
			// This fires once per keystroke, so ValidateVariable runs on partial input too.
			HomeRecalTimeEditField.getDocument().addDocumentListener(new DocumentListener() {

				@Override
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					HomeRecalTimeCheckBox.setSelected(true);
					HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					HomeRecalTimeCheckBox.setSelected(true);
					HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					HomeRecalTimeCheckBox.setSelected(true);
					HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return HomeRecalTimeEditField;
	}

	private JCheckBox getHomeRecalTimeCheckBox() {
		if (HomeRecalTimeCheckBox == null) {
			HomeRecalTimeCheckBox = new JCheckBox();
			HomeRecalTimeCheckBox.setBounds(new Rectangle(468, 151, 20, 20));
			HomeRecalTimeCheckBox.setVisible(false);
			HomeRecalTimeCheckBox.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// This only records the box state. Unchecking it after an edit keeps the typed
					// value but stops it being flagged for sending.
					HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();

				}
			});
		}
		return HomeRecalTimeCheckBox;
	}

	private JLabel getSettingFileName() {
		if (SettingFileName == null) {
			SettingFileName = new JLabel();
			// The dashes mean no settings file is loaded. The edit handlers write the same text
			// back when values change.
			SettingFileName.setText("-----------------------");
			SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileName.setBounds(new Rectangle(588, 604, 165, 15));
		}
		return SettingFileName;
	}

	private JComboBox<String> getOutputRangeComboBox() {
		if (OutputRangeComboBox == null) {
			OutputRangeComboBox = new JComboBox<>();
			OutputRangeComboBox.addItem("4-20mA");
			OutputRangeComboBox.addItem("0-20mA");
			// Hidden at creation, like the other output-range controls.
			OutputRangeComboBox.setVisible(false);
			OutputRangeComboBox.setBounds(new Rectangle(371, 524, 106, 25));
			OutputRangeComboBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected;
					IsItemSelected = OutputRangeComboBox.getSelectedIndex();
					// getSelectedIndex returns -1 when nothing is selected. In that case nothing
					// is changed.
					if (IsItemSelected >= 0) {
						// The selected index comes from getSelectedIndex, so getItemAt here is
						// within range.
						String calFunc = OutputRangeComboBox.getItemAt(OutputRangeComboBox.getSelectedIndex())
								.toString();
						// "4-20mA" maps to false and "0-20mA" maps to true in SelectedOutputRange.
						// Any other text leaves the flag as it was.
						if (calFunc.compareTo("4-20mA") == 0) {
							SelectedOutputRange = false;
						} else if (calFunc.compareTo("0-20mA") == 0) {
							SelectedOutputRange = true;
						}
						// Choosing a range by hand marks it for sending and means the current
						// values no longer match a loaded settings file.
						OutputRangeCheckBox.setSelected(true);
						OutputRangeSelected = OutputRangeCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return OutputRangeComboBox;
	}

	private JCheckBox getOutputRangeCheckBox() {
		if (OutputRangeCheckBox == null) {
			OutputRangeCheckBox = new JCheckBox();
			OutputRangeCheckBox.setBounds(new Rectangle(481, 526, 20, 20));
			OutputRangeCheckBox.setVisible(false);
			OutputRangeCheckBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Unchecking by hand clears only the flag. SelectedOutputRange keeps the last
					// range chosen.
					OutputRangeSelected = OutputRangeCheckBox.isSelected();
				}
			});
		}
		return OutputRangeCheckBox;
	}

	private JLabel getLabel_8() {
		if (label_8 == null) {
			label_8 = new JLabel();
			label_8.setText("0 %");
			label_8.setBounds(new Rectangle(20, 233, 164, 15));
			// Only this last setBounds call takes effect; the Rectangle set on the line before is
			// replaced.
			label_8.setBounds(20, 414, 66, 15);
		}
		return label_8;
	}

	private JLabel getLabel_9() {
		if (label_9 == null) {
			label_9 = new JLabel();
			label_9.setText("100 %");
			label_9.setBounds(new Rectangle(20, 233, 164, 15));
			// As with label_8, only this final position and size apply.
			label_9.setBounds(514, 414, 75, 15);
		}
		return label_9;
	}

	private JCheckBox getSendAllDataCheckBox() {
		if (SendAllDataCheckBox == null) {
			SendAllDataCheckBox = new JCheckBox();
			SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
			// Only this final setBounds call applies.
			SendAllDataCheckBox.setBounds(588, 549, 20, 20);
			SendAllDataCheckBox.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// Select-all sets every per-setting checkbox and its flag to the new state in
					// one pass. Every checkbox named here must already be created by its getter
					// before this runs, or the handler throws a NullPointerException.
					if (SendAllDataCheckBox.isSelected()) {
						jSettingRequiredLevelCheckBox.setSelected(true);
						SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
						jPBandCheckBox.setSelected(true);
						PBandSelected = jPBandCheckBox.isSelected();
						jAlarmSettingCheckBox.setSelected(true);
						AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
						jAlarmDelayCheckBox.setSelected(true);
						AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();

						jAlarmRelayFunctionCheckBox.setSelected(true);
						AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();

						jFilterFunctionConstantCheckBox.setSelected(true);
						FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
						jControlLevelModeCheckbox.setSelected(true);
						ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
						jControlOutputCheckbox.setSelected(true);
						ControlOutputSelected = jControlOutputCheckbox.isSelected();
						StepperMotorStepCheckBox.setSelected(true);
						StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
						StepperMotorSpeedCheckBox.setSelected(true);
						StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();

						RMSCurrentCheckBox.setSelected(true);
						RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
						HomeRecalTimeCheckBox.setSelected(true);
						HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
						StepperMotorHoldingCurrentCheckBox.setSelected(true);
						StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
						RampFunctionCheckBox.setSelected(true);
						RampFunctionSelected = RampFunctionCheckBox.isSelected();
						ValveFilterCheckBox.setSelected(true);
						ValveFilterSelected = ValveFilterCheckBox.isSelected();
						ValveFilterCloseCheckBox.setSelected(true);
						ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
						MinimumValveOpening.setSelected(true);
						MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
						// The COM positive and negative values and the output range are switched
						// only with administrator rights. Without those rights, these boxes and
						// flags keep whatever state they had.
						if (administratorRights) {
							jCOMPosValueCheckbox.setSelected(true);
							COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
							jCOMNegValueCheckbox.setSelected(true);
							COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

							OutputRangeCheckBox.setSelected(true);
							OutputRangeSelected = OutputRangeCheckBox.isSelected();

						}
						MaximumValveOpening.setSelected(true);
						MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
					} else {
						// Unchecking clears every per-setting flag, so nothing is marked for
						// sending until boxes are ticked again.
						jSettingRequiredLevelCheckBox.setSelected(false);
						SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
						jPBandCheckBox.setSelected(false);
						PBandSelected = jPBandCheckBox.isSelected();
						jAlarmSettingCheckBox.setSelected(false);
						AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
						jAlarmDelayCheckBox.setSelected(false);
						AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();

						jAlarmRelayFunctionCheckBox.setSelected(false);
						AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();

						jFilterFunctionConstantCheckBox.setSelected(false);
						FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
						jControlLevelModeCheckbox.setSelected(false);
						ControlLevelModeSelected = jControlLevelModeCheckbox.isSelected();
						jControlOutputCheckbox.setSelected(false);
						ControlOutputSelected = jControlOutputCheckbox.isSelected();
						StepperMotorStepCheckBox.setSelected(false);
						StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
						StepperMotorSpeedCheckBox.setSelected(false);
						StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();

						RMSCurrentCheckBox.setSelected(false);
						RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
						HomeRecalTimeCheckBox.setSelected(false);
						HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
						StepperMotorHoldingCurrentCheckBox.setSelected(false);
						StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
						RampFunctionCheckBox.setSelected(false);
						RampFunctionSelected = RampFunctionCheckBox.isSelected();
						ValveFilterCheckBox.setSelected(false);
						ValveFilterSelected = ValveFilterCheckBox.isSelected();
						ValveFilterCloseCheckBox.setSelected(false);
						ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
						MinimumValveOpening.setSelected(false);
						MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
						// This matches the select branch: without administrator rights, unchecking
						// all leaves the COM values and output range untouched.
						if (administratorRights) {
							jCOMPosValueCheckbox.setSelected(false);
							COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
							jCOMNegValueCheckbox.setSelected(false);
							COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();

							OutputRangeCheckBox.setSelected(false);
							OutputRangeSelected = OutputRangeCheckBox.isSelected();

						}
						MaximumValveOpening.setSelected(false);
						MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
					}

				}
			});
		}
		return SendAllDataCheckBox;
	}

	private JLabel getLabel_6() {
		if (label_6 == null) {
			label_6 = new JLabel();
			label_6.setText("Select all data");
			label_6.setBounds(new Rectangle(587, 479, 142, 15));
			// Only this final setBounds call applies.
			label_6.setBounds(616, 553, 88, 15);
		}
		return label_6;
	}

	private JButton getSendZeroAndSpanCalValues() {
		if (SendZeroAndSpanCalValues == null) {
			SendZeroAndSpanCalValues = new JButton("Send Zero/Span values");
			SendZeroAndSpanCalValues.setBounds(new Rectangle(20, 570, 177, 58));
			// Only this final setBounds call applies.
			SendZeroAndSpanCalValues.setBounds(20, 552, 177, 58);
			// Starts disabled, so zero/span values cannot be sent until something else enables the
			// button.
			SendZeroAndSpanCalValues.setEnabled(false);
			SendZeroAndSpanCalValues.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// Sending needs an open serial port handler, otherwise the user gets an error
					// dialog and nothing changes. The configuration and no-reply timers, timer5
					// and timer6 are all stopped before TimerToDo schedules the send after 800 ms,
					// so no other timed job runs during the zero/span transfer. timer5 and timer6
					// must be non-null here.
					if (serialPortHandler != null) {
						// The scheduled task reads this flag to know that a zero/span send was
						// asked for.
						SendHBDXZeroAndSpanCalibrationValues = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);
					} else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert",
								JOptionPane.ERROR_MESSAGE);
					}

				}
			});
		}
		return SendZeroAndSpanCalValues;
	}

	private JLabel getTextEnableZeroAnd() {
		if (TextEnableZeroAnd == null) {
			TextEnableZeroAnd = new JLabel();
			TextEnableZeroAnd.setText("Enable Zero and Span configuration:");
			TextEnableZeroAnd.setBounds(new Rectangle(20, 233, 164, 15));
			// Only this final setBounds call applies.
			TextEnableZeroAnd.setBounds(205, 574, 212, 15);
		}
		return TextEnableZeroAnd;
	}

}
