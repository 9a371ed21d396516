package dk.pelnebex.tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Swing panel for this tool's settings. Each getter builds its control once, on first call, and
 * returns the same instance afterwards.
 */
@SuppressWarnings("serial")
public class HBLC extends HBToolBase {

	private JLabel lblDigitalAlarm;
	private JToggleButton SimulateRunInbutton;

	private JCheckBox selectTempCompCheckBox;
	private JLabel selectTempCompensate;
	private JComboBox<String> selectTempCompComboBox;

	boolean SettingFileLoaded;
	boolean SelectedAnalogDigitalOutput;
	boolean SettingAnalogOrDigitalOutputSelected;
	boolean SettingDigital2AlamSelected;
	boolean SettingDigital2HystSelected;
	boolean SelectedTempComOn_Off;
	boolean TempCompFunctionSelected;

	boolean SimulateRunIn;
	int SimulateRunInActive;

	Timer timer5;
	Timer timer6;

	boolean SendHBDXZeroAndSpanCalibrationValues;
	boolean ZeroButtonPressed;

	private JTextField textFieldPT1000;
	private JLabel lblIFactor;
	private JLabel SettingFileName;
	private JComboBox<String> AnalogOrDigitalComboBox;
	private JCheckBox checkBoxAnalogDigitalOuput;
	private JTextField textFieldDigitalAlarm;
	private JCheckBox checkBoxDigital2;
	private JLabel lblDigitalHyst;
	private JTextField textFieldDigital2Hyst;
	private JCheckBox checkBoxDigital2Hyst;

	private JButton StartZeroCal;

	/**
	 * Lazily builds the Analog/Digital output selector, hidden and disabled at first. Choosing
	 * "Digital" enables the six Digital 2 alarm and hysteresis controls; choosing "Analog"
	 * disables them.
	 */
	private JComboBox<String> getAnalogOrDigitalComboBox() {
		if (AnalogOrDigitalComboBox == null) {
			AnalogOrDigitalComboBox = new JComboBox<>();
			AnalogOrDigitalComboBox.setBounds(new Rectangle(23, 49, 60, 25));
			// Only the last setBounds call takes effect, so this position overrides the Rectangle
			// set just above.
			AnalogOrDigitalComboBox.setBounds(24, 250, 104, 25);
			AnalogOrDigitalComboBox.addItem("Analog");
			AnalogOrDigitalComboBox.addItem("Digital");
			AnalogOrDigitalComboBox.setEnabled(false);
			AnalogOrDigitalComboBox.setVisible(false);
			AnalogOrDigitalComboBox.setToolTipText("<html> Instead of the analog output it is possible to get an   <br> additional alarm output. The additional alarm is selected <br> here by selecting digital  </html>");

			AnalogOrDigitalComboBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int IsItemSelected = AnalogOrDigitalComboBox.getSelectedIndex();
					// getSelectedIndex returns -1 when nothing is selected, and getItemAt would
					// then have no item to read.
					if (IsItemSelected >= 0)
					{
						String calFunc = AnalogOrDigitalComboBox.getItemAt(AnalogOrDigitalComboBox.getSelectedIndex()).toString();

						if (calFunc.compareTo("Analog") == 0) {
							SelectedAnalogDigitalOutput = false;
							lblDigitalAlarm.setEnabled(false);
							textFieldDigitalAlarm.setEnabled(false);
							checkBoxDigital2.setEnabled(false);
							lblDigitalHyst.setEnabled(false);
							textFieldDigital2Hyst.setEnabled(false);
							checkBoxDigital2Hyst.setEnabled(false);
						} else if (calFunc.compareTo("Digital") == 0) {
							SelectedAnalogDigitalOutput = true;
							lblDigitalAlarm.setEnabled(true);
							textFieldDigitalAlarm.setEnabled(true);
							checkBoxDigital2.setEnabled(true);
							lblDigitalHyst.setEnabled(true);
							textFieldDigital2Hyst.setEnabled(true);
							checkBoxDigital2Hyst.setEnabled(true);
						}

						// Any change of choice ticks the matching checkbox and copies its state
						// into the flag, so picking an item also marks that setting as selected.
						checkBoxAnalogDigitalOuput.setSelected(true);
						SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput.isSelected();

						// The loaded settings file no longer matches the screen, so the flag is
						// cleared and the shown file name is replaced by dashes.
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------"); // fjern settings file name
					}
				}
			});
		}
		return AnalogOrDigitalComboBox;
	}

	/**
	 * The tick box beside the Analog/Digital selector. The user can untick it by hand; the flag
	 * always follows the box.
	 */
	private JCheckBox getCheckBoxAnalogDigitalOuput() {
		if (checkBoxAnalogDigitalOuput == null) {
			checkBoxAnalogDigitalOuput = new JCheckBox();
			checkBoxAnalogDigitalOuput.setBounds(new Rectangle(133, 51, 20, 20));
			checkBoxAnalogDigitalOuput.setBounds(134, 249, 20, 20);
			checkBoxAnalogDigitalOuput.setEnabled(false);
			checkBoxAnalogDigitalOuput.setVisible(false);

			checkBoxAnalogDigitalOuput.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput.isSelected();
				}
			});
		}
		return checkBoxAnalogDigitalOuput;
	}

	/**
	 * This method initializes textFieldDigitalAlarm
	 */
	private JTextField getTextFieldDigitalAlarm() {
		if (textFieldDigitalAlarm == null) {
			textFieldDigitalAlarm = new JTextField();
			// The default is set before the document listener is added, so filling it in does not
			// tick the checkbox or clear the loaded file name.
			textFieldDigitalAlarm.setText("50");
			textFieldDigitalAlarm.setBounds(new Rectangle(23, 99, 60, 25));
			textFieldDigitalAlarm.setBounds(24, 300, 104, 25);
			textFieldDigitalAlarm.setEnabled(false);
			textFieldDigitalAlarm.setVisible(false);
			textFieldDigitalAlarm.setToolTipText("<html> Here you set the trigger point for the alarm.  </html>");

			// Every edit, whether typed, deleted or changed, runs the same steps: validate, tick
			// the Digital 2 alarm box, and mark the loaded settings file as out of date.
			textFieldDigitalAlarm.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDigital2.setSelected(true);
					SettingDigital2AlamSelected = checkBoxDigital2.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDigital2.setSelected(true);
					SettingDigital2AlamSelected = checkBoxDigital2.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDigital2.setSelected(true);
					SettingDigital2AlamSelected = checkBoxDigital2.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return textFieldDigitalAlarm;
	}

	/**
	 * Tick box for the Digital 2 alarm value. Its flag is set from the box both here and by edits
	 * to the alarm field.
	 */
	private JCheckBox getCheckBoxDigital2() {
		if (checkBoxDigital2 == null) {
			checkBoxDigital2 = new JCheckBox();
			checkBoxDigital2.setBounds(new Rectangle(133, 51, 20, 20));
			checkBoxDigital2.setBounds(134, 299, 20, 20);
			checkBoxDigital2.setEnabled(false);
			checkBoxDigital2.setVisible(false);

			checkBoxDigital2.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					SettingDigital2AlamSelected = checkBoxDigital2.isSelected();
				}
			});
		}
		return checkBoxDigital2;
	}

	private JLabel getLblDigitalHyst() {
		if (lblDigitalHyst == null) {
			lblDigitalHyst = new JLabel();
			lblDigitalHyst.setText("Digital 2 Hysteresis in %:");
			lblDigitalHyst.setBounds(new Rectangle(23, 79, 142, 15));
			lblDigitalHyst.setBounds(24, 328, 155, 15);
			lblDigitalHyst.setEnabled(false);
			lblDigitalHyst.setVisible(false);
		}
		return lblDigitalHyst;
	}

	private JTextField getTextFieldDigital2Hyst() {
		if (textFieldDigital2Hyst == null) {
			textFieldDigital2Hyst = new JTextField();
			// As with the alarm field, the default of 10 is set before the listener is added, so
			// it does not count as a user change.
			textFieldDigital2Hyst.setText("10");
			textFieldDigital2Hyst.setBounds(new Rectangle(23, 99, 60, 25));
			textFieldDigital2Hyst.setBounds(24, 348, 104, 25);
			textFieldDigital2Hyst.setEnabled(false);
			textFieldDigital2Hyst.setVisible(false);
			textFieldDigital2Hyst.setToolTipText("<html> Here you can change the hysteresis for the alarm. 10 %  <br> is normally fine.   </html>");

			// Same rule as the alarm field: any edit validates, ticks the hysteresis box and drops
			// the loaded file name.
			textFieldDigital2Hyst.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDigital2Hyst.setSelected(true);
					SettingDigital2HystSelected = checkBoxDigital2Hyst.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDigital2Hyst.setSelected(true);
					SettingDigital2HystSelected = checkBoxDigital2Hyst.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxDigital2Hyst.setSelected(true);
					SettingDigital2HystSelected = checkBoxDigital2Hyst.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return textFieldDigital2Hyst;
	}

	private JCheckBox getCheckBoxDigital2Hyst() {
		if (checkBoxDigital2Hyst == null) {
			checkBoxDigital2Hyst = new JCheckBox();
			checkBoxDigital2Hyst.setBounds(new Rectangle(133, 101, 20, 20));
			checkBoxDigital2Hyst.setBounds(134, 350, 20, 20);
			checkBoxDigital2Hyst.setEnabled(false);
			checkBoxDigital2Hyst.setVisible(false);

			checkBoxDigital2Hyst.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					SettingDigital2HystSelected = checkBoxDigital2Hyst.isSelected();
				}
			});
		}
		return checkBoxDigital2Hyst;
	}

	/**
	 * Zero calibration needs an open serial port handler; without one only an error dialog is
	 * shown and no flags change.
	 */
	private JButton getStartZeroCal() {
		if (StartZeroCal == null) {
			StartZeroCal = new JButton("Zero calibration");
			StartZeroCal.setBounds(new Rectangle(20, 570, 177, 58));
			StartZeroCal.setBounds(20, 473, 177, 58);
			StartZeroCal.setToolTipText("<html> Use this button to make the zero calibration. <br> Please se the manual for instruction </html>");
			StartZeroCal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (serialPortHandler != null) {
						// The flags are set before the timers are stopped and TimerToDo(800, 5) is
						// scheduled, so the scheduled step already sees the request when it runs.
						SendHBDXZeroAndSpanCalibrationValues = true;
						ZeroButtonPressed = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);
					} else {
						javax.swing.JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", javax.swing.JOptionPane.ERROR_MESSAGE);
					}
				}
			});

		}
		return StartZeroCal;
	}

	private JLabel getSelectTempCompensate() {
		if (selectTempCompensate == null) {
			selectTempCompensate = new JLabel();
			selectTempCompensate.setBounds(353, 382, 155, 15);
			selectTempCompensate.setText("mA input function:");
			selectTempCompensate.setVisible(false);
		}
		return selectTempCompensate;
	}

	/**
	 * Lazily builds the mA input function selector. Index 0, "Remote setpoint", is selected before
	 * the listener is attached, so the default does not tick the checkbox or clear the file name.
	 */
	private JComboBox<String> getSelectTempCompComboBox() {
		if (selectTempCompComboBox == null) {
			selectTempCompComboBox = new JComboBox<>();
			selectTempCompComboBox.setBounds(352, 402, 118, 25);
			selectTempCompComboBox.addItem("Remote setpoint");
			selectTempCompComboBox.addItem("Temp. offset");

			selectTempCompComboBox.setSelectedIndex(0);
			selectTempCompComboBox.setVisible(false);

			selectTempCompComboBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int IsItemSelected = selectTempCompComboBox.getSelectedIndex();
					if (IsItemSelected >= 0)
					{
						String calFunc = selectTempCompComboBox.getItemAt(selectTempCompComboBox.getSelectedIndex()).toString();

						// "Temp. offset" sets the flag to true. Any other listed choice sets it to
						// false.
						if (calFunc.compareTo("Temp. offset") == 0) {
							SelectedTempComOn_Off = true;
						} else if ((calFunc.compareTo("Remote setpoint") == 0) || (calFunc.compareTo("Not active") == 0)) {
							SelectedTempComOn_Off = false;
						}

						// As with the output selector, a choice ticks the checkbox and marks the
						// loaded settings file as out of date.
						selectTempCompCheckBox.setSelected(true);
						TempCompFunctionSelected = selectTempCompCheckBox.isSelected();

						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return selectTempCompComboBox;
	}

	private JCheckBox getSelectTempCompCheckBox() {
		if (selectTempCompCheckBox == null) {
			selectTempCompCheckBox = new JCheckBox();
			selectTempCompCheckBox.setBounds(478, 407, 20, 20);
			selectTempCompCheckBox.setVisible(false);

			selectTempCompCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					TempCompFunctionSelected = selectTempCompCheckBox.isSelected();
				}
			});
		}
		return selectTempCompCheckBox;
	}

	private JToggleButton getSimulateRunInbutton() {
		if (SimulateRunInbutton == null) {
			SimulateRunInbutton = new JToggleButton("Simulate Enable Run In");
			SimulateRunInbutton.setToolTipText("This button disables/enables Run In with the tool");
			SimulateRunInbutton.setBounds(new Rectangle(589, 84, 159, 58));
			SimulateRunInbutton.setBounds(578, 473, 175, 58);

			// The state is read on mouse press, before Swing toggles the button on release, so
			// isSelected here gives the state before this click.
			SimulateRunInbutton.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mousePressed(java.awt.event.MouseEvent e) {
					super.mousePressed(e);
					if (SimulateRunInbutton.isSelected()) {
						SimulateRunInbutton.setText("Simulate Enable Run In");
						// Both branches request a run-in simulation and differ only in
						// SimulateRunInActive, 0 or 1, and the button text.
						SimulateRunIn = true;
						SimulateRunInActive = 0;
						// The other timers are stopped first so that only the single step
						// scheduled by TimerToDo(800, 5) follows the press.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);
					} else {
						SimulateRunInbutton.setText("Simulate Disable Run In");
						SimulateRunIn = true;
						SimulateRunInActive = 1;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);
					}

				}
			});

		}
		return SimulateRunInbutton;
	}

	/**
	 * Read-only display for the temperature reading. It shows "--" in large red text until a value
	 * is written to it.
	 */
	private JTextField getTextFieldPT1000() {
		if (textFieldPT1000 == null) {
			textFieldPT1000 = new JTextField();
			textFieldPT1000.setText("--");
			textFieldPT1000.setForeground(Color.RED);
			textFieldPT1000.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldPT1000.setEditable(false);
			textFieldPT1000.setBounds(new Rectangle(305, 251, 232, 93));
			textFieldPT1000.setBackground(Color.WHITE);
			textFieldPT1000.setBounds(305, 252, 232, 93);
			textFieldPT1000.setVisible(false);

			textFieldPT1000.setToolTipText("<html> Here you can see the actual temperature measurement value </html>");
		}
		return textFieldPT1000;
	}

	private JLabel getLblIFactor() {
		if (lblIFactor == null) {
			lblIFactor = new JLabel();
			lblIFactor.setBounds(25, 282, 92, 15);
			lblIFactor.setText("I-Factor in sec:");
			lblIFactor.setVisible(false);
		}
		return lblIFactor;
	}
}
