package dk.pelnebex.tools;

import java.awt.Rectangle;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class HBLTWireRayen extends HBToolBase {
	boolean SettingFileLoaded = false;

	boolean SettingRequiredLevelSelected = false;
	boolean PBandSelected = false;
	boolean AlarmSettingsSelected = false;
	boolean FilterFunctionConstSelected = false;
	boolean AlarmDelaySeleceted = false;
	boolean OffsetLength100Seleceted = false;
	boolean OffsetMinimumLengthSeleceted = false;
	boolean tempOffsetFunctionSelected = false;
	int SelectedRefrigerantType;
	int SelectedHoldingCurrentValue = 0;
	boolean CalibrationFunctionSelected = false;
	boolean RefrigerantFunctionSelected = false;
	boolean StandPipeSizeSelected = false;
	boolean MeasurementLengthFunctionSelected = false;
	boolean SettingHighLowAlarmSelected = false;
	boolean AlarmRelayFunctionSelected = false;

	boolean RMSCurrentSelected = false;
	boolean SensorIDSelected = false;
	boolean StepperMotorHoldingCurrentSelected = false;
	boolean HomeRecalTimeSelected = false;
	boolean StepMotorStepsSelected = false;
	boolean StepMotorSpeedSelected = false;

	boolean ControlLevelModeSelected = false;
	boolean OutputDirectionModeSelected = false;
	boolean ControlOutputSelected = false;
	boolean OutputRangeSelected = false;
	boolean AlarmHystereseSelected = false;
	boolean RampFunctionSelected = false;
	boolean ValveFilterSelected = false;
	boolean ValveFilterCloseSelected = false;
	boolean MinimumValveOpeningSelected = false;
	boolean MaximumValveOpeningSelected = false;
	boolean offsetCalibrateFunctionSelected = false;

	boolean COMNegValueSeleceted = false;
	boolean COMPosValueSeleceted = false;
	boolean TempCalSeleceted = false;
	private JCheckBox SendZeroSpanValueCheckBox = null;
	Timer timer5;
	Timer timer6;
	boolean SendZeroSpanCalSelected = false;

	private JTextField textFieldZeroCal = null;
	private JTextField textFieldSPANCal = null;

	private JLabel workingtemplabel = null;
	private JLabel SettingFileName = null;
	private JButton SendZeroAndSpanCalValues = null;

	private JPanel AdvancedSetting = null;
	private JComboBox<String> comboBoxRefrigerant = null;
	private JCheckBox checkBoxRefrigerant = null;
	private JCheckBox checkBoxMeasurementLength = null;
	private JTextField textFieldMeasurementLength = null;

	private JButton SetConfigOnAdvancedPageButton = null;
	private JComboBox<String> SteppermoterHoldingCurrentcomboBox = null;
	private JCheckBox StepperMotorHoldingCurrentCheckBox = null;
	private JLabel RampFunctionText = null;
	private JComboBox<String> tempOffsetComboBox = null;
	private JCheckBox tempOffsetCheckBox = null;

	/**
	 * Each getter creates its component on first call and returns the same instance afterwards.
	 * Listeners refer to other fields directly, so those components must be created before any
	 * event can fire.
	 */
	private JCheckBox getSendZeroSpanValueCheckBox() {
		if (SendZeroSpanValueCheckBox == null) {
			SendZeroSpanValueCheckBox = new JCheckBox();
			SendZeroSpanValueCheckBox.setBounds(new Rectangle(205, 555, 20, 20));
			SendZeroSpanValueCheckBox.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The zero and span fields and their send button can be edited or pressed only
					// while this checkbox is ticked. The fields and button are used here directly,
					// so they must exist before the checkbox is first clicked.
					SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();
					if (SendZeroSpanCalSelected) {
						textFieldZeroCal.setEditable(true);
						textFieldSPANCal.setEditable(true);
						SendZeroAndSpanCalValues.setEnabled(true);
					} else {
						textFieldZeroCal.setEditable(false);
						textFieldSPANCal.setEditable(false);
						SendZeroAndSpanCalValues.setEnabled(false);
					}
				}
			});
		}
		return SendZeroSpanValueCheckBox;
	}

	/**
	 * This panel holds the advanced settings. Only its size, position and titled border are set
	 * here.
	 */
	private JPanel getAdvancedSetting() {
		if (AdvancedSetting == null) {
			AdvancedSetting = new JPanel();
			AdvancedSetting.setBounds(new Rectangle(15, 4, 521, 375));
			javax.swing.border.Border etched = BorderFactory.createEtchedBorder();
			javax.swing.border.Border titled = BorderFactory.createTitledBorder(etched, "HBLT-Wire advanced settings:");
			AdvancedSetting.setBorder(titled);
		}
		return AdvancedSetting;
	}

	private JComboBox<String> getComboBoxRefrigerant() {
		if (comboBoxRefrigerant == null) {
			comboBoxRefrigerant = new JComboBox<String>();
			comboBoxRefrigerant.setBounds(new Rectangle(25, 154, 106, 25));
			comboBoxRefrigerant.addItem("NH3");
			comboBoxRefrigerant.addItem("OIL");
			comboBoxRefrigerant.addItem("HFC R134a");
			comboBoxRefrigerant.addItem("HFC R507");
			comboBoxRefrigerant.addItem("HFC R404A");
			comboBoxRefrigerant.addItem("HFC R407C");
			comboBoxRefrigerant.addItem("HFC R410A");
			comboBoxRefrigerant.addItem("HFC R22");
			comboBoxRefrigerant.addItem("HFO R1234ZE");
			comboBoxRefrigerant.addItem("HFO R1233ZD");

			comboBoxRefrigerant.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int IsItemSelected = comboBoxRefrigerant.getSelectedIndex();
					if (IsItemSelected >= 0) {
						// The refrigerant code is chosen by matching the item text, not by the
						// index, so an item's text must match its branch exactly. Renaming an item
						// without changing its branch leaves SelectedRefrigerantType at its
						// previous value.
						String calFunc = comboBoxRefrigerant.getItemAt(comboBoxRefrigerant.getSelectedIndex())
								.toString();
						// Only NH3 (code 0) shows the temperature offset controls; every other
						// refrigerant hides them. The codes run 0 and then 2 to 10, so adding an
						// item needs a matching branch and code.
						if (calFunc.compareTo("NH3") == 0) {
							SelectedRefrigerantType = 0;
							// tempOffsetComboBox, tempOffsetCheckBox and workingtemplabel must be
							// created before a refrigerant is chosen, since every branch here
							// changes their visibility.
							tempOffsetComboBox.setVisible(true);
							tempOffsetCheckBox.setVisible(true);
							workingtemplabel.setVisible(true);
						}
						else if (calFunc.compareTo("OIL") == 0) {
							SelectedRefrigerantType = 2;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if (calFunc.compareTo("HFC R134a") == 0) {
							SelectedRefrigerantType = 3;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if (calFunc.compareTo("HFC R507") == 0) {
							SelectedRefrigerantType = 4;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if (calFunc.compareTo("HFC R404A") == 0) {
							SelectedRefrigerantType = 5;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if (calFunc.compareTo("HFC R407C") == 0) {
							SelectedRefrigerantType = 6;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if (calFunc.compareTo("HFC R410A") == 0) {
							SelectedRefrigerantType = 7;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if (calFunc.compareTo("HFC R22") == 0) {
							SelectedRefrigerantType = 8;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if (calFunc.compareTo("HFO R1234ZE") == 0) {
							SelectedRefrigerantType = 9;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						else if (calFunc.compareTo("HFO R1233ZD") == 0) {
							SelectedRefrigerantType = 10;
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						// Choosing any refrigerant ticks its checkbox, so the choice is included
						// in the next save without a separate click.
						checkBoxRefrigerant.setSelected(true);

						// The flag is read back from the checkbox, so it always matches what the
						// user sees.
						RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

						// Any edit makes the settings differ from the loaded file, so the loaded
						// flag is cleared and the shown file name is blanked.
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");

					}
				}
			});
		}
		return comboBoxRefrigerant;
	}

	private JCheckBox getCheckBoxRefrigerant() {
		if (checkBoxRefrigerant == null) {
			checkBoxRefrigerant = new JCheckBox();
			checkBoxRefrigerant.setBounds(new Rectangle(151, 154, 20, 20));
			checkBoxRefrigerant.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
					// The offset controls are shown only when the refrigerant setting is ticked
					// and NH3 is selected. Unticking hides them even for NH3, which keeps this in
					// step with the combo box listener.
					if(RefrigerantFunctionSelected && SelectedRefrigerantType == 0 ) {
						tempOffsetComboBox.setVisible(true);
						tempOffsetCheckBox.setVisible(true);
						workingtemplabel.setVisible(true);
					} else {
						tempOffsetComboBox.setVisible(false);
						tempOffsetCheckBox.setVisible(false);
						workingtemplabel.setVisible(false);
					}
				}
			});
		}
		return checkBoxRefrigerant;
	}

	private JCheckBox getCheckBoxMeasurementLength() {
		if (checkBoxMeasurementLength == null) {
			checkBoxMeasurementLength = new JCheckBox();
			checkBoxMeasurementLength.setBounds(new Rectangle(151, 203, 20, 20));
			checkBoxMeasurementLength.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// This flag only records the checkbox state; the length itself is read from
					// the text field when the settings are sent.
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
				}
			});
		}
		return checkBoxMeasurementLength;
	}

	private JTextField getTextFieldMeasurementLength() {
		if (textFieldMeasurementLength == null) {
			textFieldMeasurementLength = new JTextField();
			textFieldMeasurementLength.setBounds(new Rectangle(25, 203, 60, 25));
			// The field starts at 1000, and this initial text is set before the listener is
			// attached, so it does not tick the checkbox or clear the loaded file state.
			textFieldMeasurementLength.setText("1000");
			// All three document events do the same work: validate the text, tick the measurement
			// length checkbox and mark the loaded settings file as out of date. A change of any
			// kind therefore includes the length in the next save.
			textFieldMeasurementLength.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
				@Override
				public void changedUpdate(javax.swing.event.DocumentEvent e) {
					ValidateVariable();
					checkBoxMeasurementLength.setSelected(true);
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
					
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void removeUpdate(javax.swing.event.DocumentEvent e) {
					ValidateVariable();
					checkBoxMeasurementLength.setSelected(true);
					MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
					
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void insertUpdate(javax.swing.event.DocumentEvent e) {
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

	private JButton getSetConfigOnAdvancedPageButton() {
		if (SetConfigOnAdvancedPageButton == null) {
			SetConfigOnAdvancedPageButton = new JButton();
			SetConfigOnAdvancedPageButton.setText("Save to sensor");
			SetConfigOnAdvancedPageButton.setBounds(new Rectangle(24, 436, 165, 25));
			SetConfigOnAdvancedPageButton.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// A null serialPortHandler means no COM port has been chosen; nothing is sent
					// and the user gets an alert.
					if (serialPortHandler != null) {
						// Saving goes ahead only if at least one setting's "selected" flag is set,
						// so every flag a new setting adds must also be added to this condition.
						// If none is set, the user gets an alert and nothing is sent.
						if (SettingRequiredLevelSelected || PBandSelected || AlarmSettingsSelected
								|| SettingHighLowAlarmSelected || AlarmHystereseSelected || AlarmDelaySeleceted
								|| AlarmRelayFunctionSelected || FilterFunctionConstSelected
								|| CalibrationFunctionSelected || ControlOutputSelected || ControlLevelModeSelected
								|| OutputDirectionModeSelected || StepMotorSpeedSelected || StepMotorStepsSelected
								|| HomeRecalTimeSelected || COMPosValueSeleceted || COMNegValueSeleceted
								|| TempCalSeleceted || OutputRangeSelected || RefrigerantFunctionSelected
								|| MeasurementLengthFunctionSelected || RMSCurrentSelected
								|| StepperMotorHoldingCurrentSelected || RampFunctionSelected
								|| ValveFilterSelected || offsetCalibrateFunctionSelected || ValveFilterCloseSelected
								|| MinimumValveOpeningSelected || OffsetLength100Seleceted || StandPipeSizeSelected
								|| SensorIDSelected || MaximumValveOpeningSelected || OffsetMinimumLengthSeleceted
								|| tempOffsetFunctionSelected) {

							// ---- Disable Get config time out and no reply timer ----
							StopGetConfigurationsTimer();
							StopNoReplyTimer();
							// timer5 and timer6 must already exist when Save is pressed, because
							// cancel is called on them without a null check.
							timer5.cancel();
							timer6.cancel();
							
							// Both timers are cancelled before the save is scheduled, so a pending
							// configuration read or no-reply timeout cannot fire while the
							// settings are being written. The 800 and 5 are passed straight to
							// TimerToDo; their meaning is defined there.
							TimerToDo(800, 5);

						} else {
							JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert",
									JOptionPane.ERROR_MESSAGE);
						}
					} else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert",
								JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return SetConfigOnAdvancedPageButton;
	}

	private JComboBox<String> getSteppermoterHoldingCurrentcomboBox() {
		if (SteppermoterHoldingCurrentcomboBox == null) {
			SteppermoterHoldingCurrentcomboBox = new JComboBox<String>();
			SteppermoterHoldingCurrentcomboBox.setBounds(new Rectangle(358, 249, 89, 25));
			SteppermoterHoldingCurrentcomboBox.addItem("0 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("25 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("50 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("75 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("100 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("125 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("150 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("175 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("200 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("225 mA");
			SteppermoterHoldingCurrentcomboBox.addItem("250 mA");
			// The holding current combo box and its checkbox start hidden; they stay hidden until
			// code outside these getters makes them visible.
			SteppermoterHoldingCurrentcomboBox.setVisible(false);
			// The initial selection is applied before the listener is added, so setting the
			// starting index does not tick the checkbox or clear the loaded file state.
			SteppermoterHoldingCurrentcomboBox.setSelectedIndex(SelectedHoldingCurrentValue);
			SteppermoterHoldingCurrentcomboBox.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int IsItemSelected = SteppermoterHoldingCurrentcomboBox.getSelectedIndex();
					if (IsItemSelected >= 0) {
						String calFunc = SteppermoterHoldingCurrentcomboBox
								.getItemAt(SteppermoterHoldingCurrentcomboBox.getSelectedIndex()).toString();

						// The holding current code is the position of the item in the list: 0 mA
						// gives 0 and each 25 mA step adds one, so 250 mA gives 10. The code is
						// found by matching the text, so the labels must stay in step with these
						// branches.
						if (calFunc.compareTo("0 mA") == 0) {
							SelectedHoldingCurrentValue = 0;
						} else if (calFunc.compareTo("25 mA") == 0) {
							SelectedHoldingCurrentValue = 1;
						} else if (calFunc.compareTo("50 mA") == 0) {
							SelectedHoldingCurrentValue = 2;
						} else if (calFunc.compareTo("75 mA") == 0) {
							SelectedHoldingCurrentValue = 3;
						} else if (calFunc.compareTo("100 mA") == 0) {
							SelectedHoldingCurrentValue = 4;
						} else if (calFunc.compareTo("125 mA") == 0) {
							SelectedHoldingCurrentValue = 5;
						} else if (calFunc.compareTo("150 mA") == 0) {
							SelectedHoldingCurrentValue = 6;
						} else if (calFunc.compareTo("175 mA") == 0) {
							SelectedHoldingCurrentValue = 7;
						} else if (calFunc.compareTo("200 mA") == 0) {
							SelectedHoldingCurrentValue = 8;
						} else if (calFunc.compareTo("225 mA") == 0) {
							SelectedHoldingCurrentValue = 9;
						} else if (calFunc.compareTo("250 mA") == 0) {
							SelectedHoldingCurrentValue = 10;
						}
						// Picking a holding current ticks its checkbox so the value is included in
						// the next save.
						StepperMotorHoldingCurrentCheckBox.setSelected(true);
						StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();

						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return SteppermoterHoldingCurrentcomboBox;
	}

	private JCheckBox getStepperMotorHoldingCurrentCheckBox() {
		if (StepperMotorHoldingCurrentCheckBox == null) {
			StepperMotorHoldingCurrentCheckBox = new JCheckBox();
			StepperMotorHoldingCurrentCheckBox.setBounds(new Rectangle(134, 201, 20, 20));
			// This call sets the position that applies, because it comes after the Rectangle
			// bounds above.
			StepperMotorHoldingCurrentCheckBox.setBounds(468, 249, 20, 20);
			StepperMotorHoldingCurrentCheckBox.setVisible(false);
			StepperMotorHoldingCurrentCheckBox.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Unticking leaves the chosen holding current in place, but the value is left
					// out of the next save.
					StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
				}
			});
		}
		return StepperMotorHoldingCurrentCheckBox;
	}

	private JLabel getRampFunctionText() {
		if (RampFunctionText == null) {
			RampFunctionText = new JLabel();
			RampFunctionText.setText("Ramp startup % in sec.:");
			RampFunctionText.setBounds(new Rectangle(23, 29, 113, 15));
			// This call sets the position that applies, because it comes after the Rectangle
			// bounds above.
			RampFunctionText.setBounds(190, 128, 146, 15);
		}
		return RampFunctionText;
	}

}
