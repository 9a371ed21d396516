package dk.pelnebex.tools;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Configuration panel for the HBOC tool. It holds zero, span, HBOR trigger, HBOR hysteresis and
 * temperature calibration controls. Each control is built lazily by its getter and is then reused
 * on later calls.
 */
public class HBOC extends HBToolBase {

	JCheckBox chckbxEditSpanAndMax;
	boolean SetAcModeSelected;
	boolean SelectedTempCal;
	boolean TempCalSeleceted;
	Timer timer5;
	Timer timer6;
	private JButton SetZeroCal;
	private JButton SetSPANCal;
	private JButton SetTempButton;
	private JComboBox<String> comboBoxVersion;
	private JCheckBox acModeCheckBox;
	private JLabel TextHysteresisPoint;
	private JTextField textFieldHysteresisPoint;
	private JTextField textFieldHborTriggerSetPoint;
	private JLabel lblHborTriggerSet;
	private JTextField textFieldHborHysteresisPoint;
	private JLabel lblHborHysteresisPoint;
	private JLabel lblVersion;
	private JLabel lblZeroCalibration;
	private JTextField textFieldZeroCalibration;
	private JTextField textFieldMaxCalibration;
	private JCheckBox chckbxEditHborSetAndHys;
	private JButton SetHborHysteresisPoint;
	private JButton SetHborTriggerPoint;
	boolean SendHborHysCalibration;
	boolean SendHborSetCalibration;
	private JButton btnTemperatureCalibrate;
	private JLabel lblTemperautreCalibrate;

	/**
	 * This method initializes SetTempButton
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getSetTempButton() {
		if (SetTempButton == null) {
			SetTempButton = new JButton("Set Temperature", null);
			SetTempButton.setBounds(new Rectangle(605, 121, 161, 35));
			SetTempButton.setBounds(25, 578, 155, 28);
			// The button starts hidden, so the temperature request is reached through "Calibrate
			// Temp:" unless this is made visible elsewhere.
			SetTempButton.setVisible(false);
			SetTempButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if(serialPortHandler != null){
						// Polling and the no-reply watch are stopped first, so that the
						// calibration exchange does not interleave with the configuration reads.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						// Both timers are cancelled before the request is scheduled, so that no
						// earlier scheduled work runs alongside the temperature request. A
						// cancelled java.util.Timer cannot take new tasks, so any later use of
						// these fields needs new Timer objects.
						timer5.cancel();
						timer6.cancel();
						// Both temperature flags are raised together here, as they are in the
						// "Calibrate Temp:" handler; keep the two handlers the same if either one
						// changes.
						TempCalSeleceted=true;
						SelectedTempCal=true;
						// The request is handed to TimerToDo with 800 and 5, the same arguments
						// used by every calibration button in this class.
						TimerToDo(800, 5);					
					}else{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
					
				}
			});
		}
		return SetTempButton;
	}

	/**
	 * This method initializes comboBoxVersion; changing the version selects AC mode
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox<String> getComboBoxVersion() {
		if (comboBoxVersion == null) {
			comboBoxVersion = new JComboBox<String>();
			comboBoxVersion.setBounds(945, 25, 134, 25);
			comboBoxVersion.addItem("MK1");
			comboBoxVersion.addItem("MK2");
			// Index 0 is MK1. Selecting it here, before the listener is added, means the initial
			// choice does not tick AC mode.
			comboBoxVersion.setSelectedIndex(0);
			comboBoxVersion.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					// Any item change, including the deselect event that comes with a new
					// selection, forces AC mode on. Nothing here ever clears it, and picking MK1
					// or MK2 makes no difference.
					getAcModeCheckBox().setSelected(true);
         }
			});
		}
		return comboBoxVersion;
	}

	/**
	 * This method initializes acModeCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getAcModeCheckBox() {
		if (acModeCheckBox == null) {
			acModeCheckBox = new JCheckBox();
			acModeCheckBox.setBounds(1082, 31, 20, 20);
			acModeCheckBox.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					// The flag copies the box state whether the user or the version combo changed
					// it, so it always matches the box after each item event.
					SetAcModeSelected=acModeCheckBox.isSelected();
				}
			});
			acModeCheckBox.setVisible(true);
		}
		return acModeCheckBox;
	}

	/**
	 * This method initializes TextHysteresisPoint
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getTextHysteresisPoint() {
		if (TextHysteresisPoint == null) {
			TextHysteresisPoint = new JLabel();
			TextHysteresisPoint.setText("Hysteresis point in pF:");
			TextHysteresisPoint.setBounds(new Rectangle(10, 111, 141, 15));
			TextHysteresisPoint.setBounds(279, 214, 141, 15);
		}
		return TextHysteresisPoint;
	}

	/**
	 * This method initializes textFieldHysteresisPoint
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldHysteresisPoint() {
		if (textFieldHysteresisPoint == null) {
			textFieldHysteresisPoint = new JTextField();
			textFieldHysteresisPoint.setText("--");
			// The 50-point font fills the 70-pixel-high field, so readings stay large. The field
			// starts read-only and shows "--" until a value is written.
			textFieldHysteresisPoint.setFont(new Font("Dialog", Font.PLAIN, 50));
			textFieldHysteresisPoint.setEditable(false);
			textFieldHysteresisPoint.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldHysteresisPoint.setBackground(Color.WHITE);
			textFieldHysteresisPoint.setBounds(279, 230, 225, 70);
		}
		return textFieldHysteresisPoint;
	}

	/**
	 * This method initializes textFieldHborTriggerSetPoint
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldHborTriggerSetPoint() {
		if (textFieldHborTriggerSetPoint == null) {
			textFieldHborTriggerSetPoint = new JTextField();
			textFieldHborTriggerSetPoint.setText("--");
			textFieldHborTriggerSetPoint.setFont(new Font("Dialog", Font.PLAIN, 50));
			// Read-only until the HBOR Edit box is ticked.
			textFieldHborTriggerSetPoint.setEditable(false);
			textFieldHborTriggerSetPoint.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldHborTriggerSetPoint.setBackground(Color.WHITE);
			textFieldHborTriggerSetPoint.setBounds(545, 133, 225, 70);
		}
		return textFieldHborTriggerSetPoint;
	}

	/**
	 * This method initializes lblHborTriggerSet
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getTextTriggerSetPoint_1_1() {
		if (lblHborTriggerSet == null) {
			lblHborTriggerSet = new JLabel();
			lblHborTriggerSet.setText("HBOR Trigger set point in pF:");
			lblHborTriggerSet.setBounds(new Rectangle(10, 111, 141, 15));
			lblHborTriggerSet.setBounds(545, 117, 225, 15);
		}
		return lblHborTriggerSet;
	}

	/**
	 * This method initializes textFieldHborHysteresisPoint
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldHborHysteresisPoint() {
		if (textFieldHborHysteresisPoint == null) {
			textFieldHborHysteresisPoint = new JTextField();
			textFieldHborHysteresisPoint.setText("--");
			textFieldHborHysteresisPoint.setFont(new Font("Dialog", Font.PLAIN, 50));
			// Read-only until the HBOR Edit box is ticked.
			textFieldHborHysteresisPoint.setEditable(false);
			textFieldHborHysteresisPoint.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldHborHysteresisPoint.setBackground(Color.WHITE);
			textFieldHborHysteresisPoint.setBounds(545, 230, 225, 70);
		}
		return textFieldHborHysteresisPoint;
	}

	/**
	 * This method initializes lblHborHysteresisPoint
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getTextTriggerSetPoint_1_2() {
		if (lblHborHysteresisPoint == null) {
			lblHborHysteresisPoint = new JLabel();
			lblHborHysteresisPoint.setText("HBOR Hysteresis point in pF:");
			lblHborHysteresisPoint.setBounds(new Rectangle(10, 111, 141, 15));
			lblHborHysteresisPoint.setBounds(548, 214, 222, 15);
		}
		return lblHborHysteresisPoint;
	}

	/**
	 * This method initializes lblVersion
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblVersion() {
		if (lblVersion == null) {
			lblVersion = new JLabel("Version:");
			lblVersion.setBounds(817, 35, 118, 25);
		}
		return lblVersion;
	}

	/**
	 * This method initializes lblZeroCalibration
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblZeroCalibration() {
		if (lblZeroCalibration == null) {
			lblZeroCalibration = new JLabel();
			lblZeroCalibration.setText("Zero Calibration in pF:");
			lblZeroCalibration.setBounds(new Rectangle(279, 117, 141, 15));
			lblZeroCalibration.setBounds(10, 119, 141, 15);
		}
		return lblZeroCalibration;
	}

	/**
	 * This method initializes chckbxEditSpanAndMax
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getChckbxEditSpanAndMax() {
		if (chckbxEditSpanAndMax == null) {
			chckbxEditSpanAndMax = new JCheckBox();
			chckbxEditSpanAndMax.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					// While Edit is ticked, the zero and max fields can be typed into and the Set
					// buttons are disabled, so a value being edited cannot be sent. Unticking
					// makes the fields read-only again and re-enables the buttons. The handler
					// reads textFieldZeroCalibration, textFieldMaxCalibration, SetSPANCal and
					// SetZeroCal directly, so all four must exist before the box is clicked.
					if (chckbxEditSpanAndMax.isSelected() == true) {
						textFieldZeroCalibration.setEditable(true);
						textFieldMaxCalibration.setEditable(true);
						SetSPANCal.setEnabled(false);
						SetZeroCal.setEnabled(false);
					}
					else {
						textFieldZeroCalibration.setEditable(false);
						textFieldMaxCalibration.setEditable(false);
						SetSPANCal.setEnabled(true);
						SetZeroCal.setEnabled(true);
					}

				}
			});
			chckbxEditSpanAndMax.setText("Edit");
			chckbxEditSpanAndMax.setBounds(175, 314, 60, 23);
		}
		return chckbxEditSpanAndMax;
	}

	/**
	 * This method initializes textFieldZeroCalibration
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldZeroCalibration() {
		if (textFieldZeroCalibration == null) {
			textFieldZeroCalibration = new JTextField();
			// Read-only by default; only the Edit box next to it makes this field writable.
			textFieldZeroCalibration.setEditable(false);
			textFieldZeroCalibration.setText("--");
			textFieldZeroCalibration.setFont(new Font("Dialog", Font.PLAIN, 50));
			textFieldZeroCalibration.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldZeroCalibration.setBackground(Color.WHITE);
			textFieldZeroCalibration.setBounds(10, 133, 225, 70);
		}
		return textFieldZeroCalibration;
	}

	/**
	 * This method initializes textFieldMaxCalibration
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextFieldMaxCalibration() {
		if (textFieldMaxCalibration == null) {
			textFieldMaxCalibration = new JTextField();
			// Read-only by default; it shares the Edit box with the zero field.
			textFieldMaxCalibration.setEditable(false);
			textFieldMaxCalibration.setText("--");
			textFieldMaxCalibration.setFont(new Font("Dialog", Font.PLAIN, 50));
			textFieldMaxCalibration.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldMaxCalibration.setBackground(Color.WHITE);
			textFieldMaxCalibration.setBounds(10, 230, 225, 70);
		}
		return textFieldMaxCalibration;
	}

	/**
	 * This method initializes chckbxEditHborSetAndHys
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getChckbxEditHborSpanAndMax() {
		if (chckbxEditHborSetAndHys == null) {
			chckbxEditHborSetAndHys = new JCheckBox();
			chckbxEditHborSetAndHys.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					// This follows the same rule as the zero and span Edit box: editing the HBOR
					// values and sending them are never possible at the same time. Both HBOR
					// fields and both HBOR Set buttons must already be built.
					if (chckbxEditHborSetAndHys.isSelected() == true) {
						textFieldHborHysteresisPoint.setEditable(true);
						textFieldHborTriggerSetPoint.setEditable(true);
						SetHborTriggerPoint.setEnabled(false);
						SetHborHysteresisPoint.setEnabled(false);
					}
					else {
						textFieldHborHysteresisPoint.setEditable(false);
						textFieldHborTriggerSetPoint.setEditable(false);
						SetHborTriggerPoint.setEnabled(true);
						SetHborHysteresisPoint.setEnabled(true);
					}
				}
			});
			chckbxEditHborSetAndHys.setText("Edit");
			chckbxEditHborSetAndHys.setBounds(711, 314, 60, 23);
		}
		return chckbxEditHborSetAndHys;
	}

	/**
	 * This method initializes SetHborHysteresisPoint
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getSetHborHysteresisPoint() {
		if (SetHborHysteresisPoint == null) {
			SetHborHysteresisPoint = new JButton();
			SetHborHysteresisPoint.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Without an open serial port handler, nothing is stopped or scheduled; the
					// user only gets an error dialog.
					if(serialPortHandler != null){
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						// The flag marks that the HBOR hysteresis value is the one to send in the
						// scheduled exchange.
						SendHborHysCalibration=true;
						TimerToDo(800, 5);						
					}else{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
					
				}
			});
			SetHborHysteresisPoint.setText("Set HBOR Hysteresis");
			SetHborHysteresisPoint.setBounds(new Rectangle(587, 499, 155, 28));
			SetHborHysteresisPoint.setBounds(546, 344, 159, 28);
		}
		return SetHborHysteresisPoint;
	}

	/**
	 * This method initializes SetHborTriggerPoint
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getSetHborTriggerPoint() {
		if (SetHborTriggerPoint == null) {
			SetHborTriggerPoint = new JButton();
			SetHborTriggerPoint.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(serialPortHandler != null){
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						// The flag marks that the HBOR trigger value is the one to send in the
						// scheduled exchange.
						SendHborSetCalibration=true;
						TimerToDo(800, 5);					
					}else{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
					
				}
			});
			SetHborTriggerPoint.setText("Set HBOR trigger point");
			SetHborTriggerPoint.setBounds(new Rectangle(587, 566, 155, 28));
			SetHborTriggerPoint.setBounds(545, 311, 160, 28);
		}
		return SetHborTriggerPoint;
	}

	/**
	 * This method initializes btnTemperatureCalibrate
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnTemperatureCalibrate() {
		if (btnTemperatureCalibrate == null) {
			btnTemperatureCalibrate = new JButton("Calibrate Temp:");
			btnTemperatureCalibrate.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// This does the same sequence as the "Set Temperature" button, which is
					// created hidden; this button is the visible way to start it.
					if(serialPortHandler != null){
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TempCalSeleceted=true;
						SelectedTempCal=true;
						TimerToDo(800, 5);					
					}else{
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
					
				}
			});
			btnTemperatureCalibrate.setBounds(968, 277, 134, 25);
		}
		return btnTemperatureCalibrate;
	}
	/**
	 * This method initializes lblTemperautreCalibrate
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblTemperautreCalibrate() {
		if (lblTemperautreCalibrate == null) {
			lblTemperautreCalibrate = new JLabel("Calibrate Temp.:");
			lblTemperautreCalibrate.setBounds(817, 277, 118, 25);
		}
		return lblTemperautreCalibrate;
	}
}
