package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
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
 * Swing panel for the HBLT wire sensor tool. Controls are built lazily by their getters; each
 * getter creates its control once and returns the same instance afterwards. Check boxes and
 * buttons only set the flag fields below, which the rest of the tool reads to decide what to send
 * to the sensor.
 */
public class DISC_HBLTWire extends HBToolBase {


	boolean SettingFileLoaded = false;
	boolean ShowConfigurationSelected;

	//HBSetBasicSetting
	int SelectedStandpipeSize;
	boolean StandPipeSizeSelected;
	boolean StepperMotorHoldingCurrentSelected;
	boolean RampFunctionSelected;
	boolean ValveFilterSelected;
	boolean ValveFilterCloseSelected;
	boolean offsetCalibrateFunctionSelected;
	boolean TempCalSeleceted;

	//HBDX Calibration
	private JButton StartZeroCal;
	boolean StartHBDXCalibration;
	int StartHBDXCalZeroOrMaxCal;
	Timer timer5;
	Timer timer6;
	boolean SendMaxCalPercent;

	private JLabel SettingFileName;
	private JLabel lblSetsAlsoThe;
	private JCheckBox StepperMotorHoldingCurrentCheckBox;
	private JLabel RampFunctionText;
	private JTextField RampFunctionTextField;
	private JCheckBox RampFunctionCheckBox;
	private JCheckBox ValveFilterCheckBox;
	private JLabel offsetCalibrateText;
	private JButton btnShowCurrentConf2;
	private JLabel ValveOpeningFilterlabel;
	private JTextField ValveFiltertextEditField;
	private JButton MaxCalPercentbutton;
	private JTextField MaxCalPercentTextField;
	private JLabel ValveClosingFilterlabel;
	private JTextField ValveFilterClosetextEditField;
	private JCheckBox ValveFilterCloseCheckBox;

	private JComboBox<String> StandpipeSizecomboBox;
	private JCheckBox standpipeSizeCheckBox;
	private JButton TempCalButton;
	private JButton OffsetCalbutton;

	private JCheckBox getStepperMotorHoldingCurrentCheckBox() {
		if (StepperMotorHoldingCurrentCheckBox == null) {
			StepperMotorHoldingCurrentCheckBox = new JCheckBox();
			// The second setBounds call overrides this one, so only the numbers on the next line
			// decide the position. The same applies to every getter below that sets its bounds
			// twice.
			StepperMotorHoldingCurrentCheckBox.setBounds(new Rectangle(134, 201, 20, 20));
			StepperMotorHoldingCurrentCheckBox.setBounds(468, 249, 20, 20);
			// This check box is created hidden, so StepperMotorHoldingCurrentSelected only changes
			// if other code shows the box.
			StepperMotorHoldingCurrentCheckBox.setVisible(false);
			StepperMotorHoldingCurrentCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The flag mirrors the box's state on every click, both ticking and unticking.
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
			RampFunctionText.setBounds(190, 128, 146, 15);
		}
		return RampFunctionText;
	}

	private JTextField getRampFunctionTextField() {
		if (RampFunctionTextField == null) {
			RampFunctionTextField = new JTextField();
			// The default text is set before the listener is attached, so filling it in does not
			// tick the check box or reset the loaded-file state.
			RampFunctionTextField.setText("5");
			RampFunctionTextField.setBounds(new Rectangle(23, 99, 60, 25));
			RampFunctionTextField.setBounds(190, 146, 60, 25);
			// Every edit, including a programmatic setText, calls ValidateVariable, ticks the ramp
			// check box and marks the settings as no longer coming from a loaded file.
			// RampFunctionCheckBox and SettingFileName must already exist before the first edit,
			// because the listener uses them directly.
			RampFunctionTextField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					// Editing the value always selects the setting for sending. The user must
					// untick the box afterwards to leave it out.
					RampFunctionCheckBox.setSelected(true);
					RampFunctionSelected = RampFunctionCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText(
							"-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					RampFunctionCheckBox.setSelected(true);
					RampFunctionSelected = RampFunctionCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText(
							"-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					RampFunctionCheckBox.setSelected(true);
					RampFunctionSelected = RampFunctionCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText(
							"-----------------------");
				}
			});
		}
		return RampFunctionTextField;
	}

	private JCheckBox getRampFunctionCheckBox() {
		if (RampFunctionCheckBox == null) {
			RampFunctionCheckBox = new JCheckBox();
			RampFunctionCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
			RampFunctionCheckBox.setBounds(300, 151, 20, 20);
			RampFunctionCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					RampFunctionSelected = RampFunctionCheckBox.isSelected();
				}
			});
		}
		return RampFunctionCheckBox;
	}

	private JLabel getLblSetsAlsoThe() {
		if (lblSetsAlsoThe == null) {
			lblSetsAlsoThe = new JLabel();
			lblSetsAlsoThe.setText("Selected basic settings are also configured!!");
			lblSetsAlsoThe.setBounds(new Rectangle(588, 432, 142, 15));
			lblSetsAlsoThe.setBounds(24, 414, 262, 15);
		}
		return lblSetsAlsoThe;
	}

	private JLabel getOffsetCalibrateText() {
		if (offsetCalibrateText == null) {
			offsetCalibrateText = new JLabel();
			offsetCalibrateText.setText("Offset Calibrate:");
			offsetCalibrateText.setBounds(new Rectangle(25, 554, 145, 15));
			offsetCalibrateText.setBounds(190, 554, 100, 15);
		}
		return offsetCalibrateText;
	}

	private JButton getBtnShowCurrentConf2() {
		if (btnShowCurrentConf2 == null) {
			btnShowCurrentConf2 = new JButton();
			btnShowCurrentConf2.setText("Show sensor settings");
			btnShowCurrentConf2.setBounds(new Rectangle(311, 435, 192, 25));
			btnShowCurrentConf2.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The dark green background marks the request as pending. The button only sets
					// flags; the actual reading is done by the code that polls
					// ShowConfigurationSelected.
					btnShowCurrentConf2.setBackground(Graphics.GREEN_DARK);
					ShowConfigurationSelected = true;
					SettingFileLoaded = false;
				}
			});
		}
		return btnShowCurrentConf2;
	}

	private JLabel getValveOpeningFilterlabel() {
		if (ValveOpeningFilterlabel == null) {
			ValveOpeningFilterlabel = new JLabel();
			ValveOpeningFilterlabel.setText("Valve speed open % in sec.:");
			ValveOpeningFilterlabel.setBounds(new Rectangle(24, 129, 122, 15));
			ValveOpeningFilterlabel.setBounds(190, 178, 165, 15);
		}
		return ValveOpeningFilterlabel;
	}

	private JTextField getValveFiltertextEditField() {
		if (ValveFiltertextEditField == null) {
			ValveFiltertextEditField = new JTextField();
			ValveFiltertextEditField.setText("5");
			ValveFiltertextEditField.setBounds(new Rectangle(23, 99, 60, 25));
			ValveFiltertextEditField.setBounds(190, 201, 60, 25);
			// Same rule as the ramp field: any edit ticks ValveFilterCheckBox and clears the
			// loaded-file marker.
			ValveFiltertextEditField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					ValveFilterCheckBox.setSelected(true);
					ValveFilterSelected = ValveFilterCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText(
							"-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					ValveFilterCheckBox.setSelected(true);
					ValveFilterSelected = ValveFilterCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText(
							"-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					ValveFilterCheckBox.setSelected(true);
					ValveFilterSelected = ValveFilterCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText(
							"-----------------------");
				}
			});
		}
		return ValveFiltertextEditField;
	}

	private JCheckBox getValveFilterCheckBox() {
		if (ValveFilterCheckBox == null) {
			ValveFilterCheckBox = new JCheckBox();
			ValveFilterCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
			ValveFilterCheckBox.setBounds(300, 204, 20, 20);
			ValveFilterCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					ValveFilterSelected = ValveFilterCheckBox.isSelected();
				}
			});
		}
		return ValveFilterCheckBox;
	}

	private JButton getMaxCalPercentbutton() {
		if (MaxCalPercentbutton == null) {
			MaxCalPercentbutton = new JButton("Calibrate known level");
			MaxCalPercentbutton.setBounds(new Rectangle(20, 570, 177, 58));
			MaxCalPercentbutton.setBounds(244, 473, 177, 58);
			MaxCalPercentbutton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Without a selected serial port nothing is sent, and the user is only shown
					// an error dialog.
					if(serialPortHandler != null) {
						SendMaxCalPercent = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						// A cancelled java.util.Timer can never schedule again, so timer5 and
						// timer6 must be non-null here and must be replaced with new Timer objects
						// before they are reused. Both are stopped so that no periodic traffic
						// overlaps the single request queued next.
						timer5.cancel(); // stop timer		
						timer6.cancel(); // stop timer

						// Once the flag above is set and the other timers are stopped,
						// TimerToDo(800, 5) queues the request. The same sequence appears in every
						// calibration button, so keep the order the same in all of them.
						TimerToDo(800, 5);
					}
					else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return MaxCalPercentbutton;
	}

	private JButton getStartZeroCal() {
		if (StartZeroCal == null) {
			StartZeroCal = new JButton("Zero calibration");
			StartZeroCal.setBounds(new Rectangle(20, 570, 177, 58));
			StartZeroCal.setBounds(20, 473, 177, 58);
			StartZeroCal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if(serialPortHandler != null) {
						StartHBDXCalibration = true;
						// The zero calibration is marked by the value 100 in
						// StartHBDXCalZeroOrMaxCal. The known-level button sets only
						// SendMaxCalPercent and leaves this field as it is.
						StartHBDXCalZeroOrMaxCal = 100;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel(); // stop timer		
						timer6.cancel(); // stop timer

						TimerToDo(800, 5);
					}
					else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return StartZeroCal;
	}

	private JTextField getMaxCalPercentTextField() {
		if (MaxCalPercentTextField == null) {
			MaxCalPercentTextField = new JTextField();
			MaxCalPercentTextField.setText("100");
			MaxCalPercentTextField.setFont(new Font("Dialog", Font.PLAIN, 30));
			MaxCalPercentTextField.setBounds(new Rectangle(20, 109, 60, 25));
			MaxCalPercentTextField.setBackground(Color.WHITE);
			MaxCalPercentTextField.setBounds(433, 473, 75, 58);
			// Unlike the other fields, editing this one only validates. It selects no setting and
			// keeps the loaded-file state.
			MaxCalPercentTextField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
				}
			});
		}
		return MaxCalPercentTextField;
	}

	private JLabel getValveClosingFilterlabel() {
		if (ValveClosingFilterlabel == null) {
			ValveClosingFilterlabel = new JLabel();
			ValveClosingFilterlabel.setText("Valve speed close % in sec.:");
			ValveClosingFilterlabel.setBounds(new Rectangle(24, 129, 122, 15));
			ValveClosingFilterlabel.setBounds(190, 229, 165, 15);
		}
		return ValveClosingFilterlabel;
	}

	private JTextField getValveFilterClosetextEditField() {
		if (ValveFilterClosetextEditField == null) {
			ValveFilterClosetextEditField = new JTextField();
			ValveFilterClosetextEditField.setText("5");
			ValveFilterClosetextEditField.setBounds(new Rectangle(23, 99, 60, 25));
			ValveFilterClosetextEditField.setBounds(190, 251, 60, 25);
			// Same rule as the opening filter: any edit ticks ValveFilterCloseCheckBox and clears
			// the loaded-file marker.
			ValveFilterClosetextEditField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					ValveFilterCloseCheckBox.setSelected(true);
					ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText(
							"-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					ValveFilterCloseCheckBox.setSelected(true);
					ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText(
							"-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					ValveFilterCloseCheckBox.setSelected(true);
					ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText(
							"-----------------------");
				}
			});
		}
		return ValveFilterClosetextEditField;
	}

	private JCheckBox getValveFilterCloseCheckBox() {
		if (ValveFilterCloseCheckBox == null) {
			ValveFilterCloseCheckBox = new JCheckBox();
			ValveFilterCloseCheckBox.setBounds(new Rectangle(133, 101, 20, 20));
			ValveFilterCloseCheckBox.setBounds(300, 251, 20, 20);
			ValveFilterCloseCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
				}
			});
		}
		return ValveFilterCloseCheckBox;
	}

	private JComboBox<String> getStandpipeSizecomboBox() {
		if (StandpipeSizecomboBox == null) {
			StandpipeSizecomboBox = new JComboBox<String>();
			StandpipeSizecomboBox.setBounds(new Rectangle(190, 252, 60, 25));
			StandpipeSizecomboBox.setBounds(25, 302, 118, 25);
			StandpipeSizecomboBox.addItem("DN25 1\"");
			StandpipeSizecomboBox.addItem("DN32 1\u00bd\"");
			StandpipeSizecomboBox.addItem("DN40 1\u00bd\"");
			StandpipeSizecomboBox.addItem("DN50 2\"");
			StandpipeSizecomboBox.addItem("DN65 2\u00bd\"");
			StandpipeSizecomboBox.addItem("DN80 3\"");
			StandpipeSizecomboBox.addItem("DN100 4\"");
			// The initial selection is made before the listener is attached, so it does not tick
			// standpipeSizeCheckBox or change SelectedStandpipeSize.
			StandpipeSizecomboBox.setSelectedIndex(2);
			StandpipeSizecomboBox.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int IsItemSelected = StandpipeSizecomboBox.getSelectedIndex();
					// The index is -1 when nothing is selected, and then the event is ignored.
					if(IsItemSelected >= 0){
						String calFunc= StandpipeSizecomboBox.getItemAt(StandpipeSizecomboBox.getSelectedIndex()).toString();

						// The code is chosen by matching the item text, not by its position, so it
						// runs from 0 for DN25 up to 6 for DN100. If an item's text is changed
						// without changing its comparison here, SelectedStandpipeSize keeps its
						// previous value while the check box is still ticked.
						if(calFunc.compareTo("DN25 1\"")==0) {
							SelectedStandpipeSize = 0;
						}
						else if(calFunc.compareTo("DN32 1\u00bd\"")==0) {
							SelectedStandpipeSize = 1;
						}
						else if(calFunc.compareTo("DN40 1\u00bd\"")==0) {
							SelectedStandpipeSize = 2;
						}
						else if(calFunc.compareTo("DN50 2\"")==0) {
							SelectedStandpipeSize = 3;
						}
						else if(calFunc.compareTo("DN65 2\u00bd\"")==0) {
							SelectedStandpipeSize = 4;
						}
						else if(calFunc.compareTo("DN80 3\"")==0) {
							SelectedStandpipeSize = 5;
						}
						else if(calFunc.compareTo("DN100 4\"")==0) {
							SelectedStandpipeSize = 6;
						}
						// Choosing any size selects the setting for sending and marks the settings
						// as no longer coming from a loaded file.
						standpipeSizeCheckBox.setSelected(true);
						StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText(
								"-----------------------");
					}      

				}
			});
		}
		return StandpipeSizecomboBox;
	}

	private JCheckBox getStandpipeSizeCheckBox() {
		if (standpipeSizeCheckBox == null) {
			standpipeSizeCheckBox = new JCheckBox();
			standpipeSizeCheckBox.setBounds(new Rectangle(135, 304, 20, 20));
			standpipeSizeCheckBox.setBounds(152, 305, 20, 20);
			standpipeSizeCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
				}
			});
		}
		return standpipeSizeCheckBox;
	}

	private JButton getTempCalButton() {
		if (TempCalButton == null) {
			TempCalButton = new JButton();
			TempCalButton.setText("Set temp. cal.");
			TempCalButton.setBounds(new Rectangle(257, 40, 192, 23));
			TempCalButton.setBounds(25, 571, 122, 25);
			TempCalButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// This sets the flag and then follows the same timer sequence as the other
					// calibration buttons.
					TempCalSeleceted = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel(); // stop timer		
					timer6.cancel(); // stop timer

					TimerToDo(800, 5);
				}
			});
		}
		return TempCalButton;
	}

	private JButton getOffsetCalbutton() {
		if (OffsetCalbutton == null) {
			OffsetCalbutton = new JButton();
			OffsetCalbutton.setText("Set offset cal.");
			OffsetCalbutton.setBounds(new Rectangle(257, 40, 192, 23));
			OffsetCalbutton.setBounds(190, 570, 122, 25);
			OffsetCalbutton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					// This sets the flag and then follows the same timer sequence as the other
					// calibration buttons.
					offsetCalibrateFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel(); // stop timer		
					timer6.cancel(); // stop timer

					TimerToDo(800, 5);
				}
			});
		}
		return OffsetCalbutton;
	}
}
