package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Timer;
import java.util.TimerTask;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class HBDX_2Wire extends HBToolBase {

	private JLabel sensorIDlabel;

	boolean SettingFileLoaded, ShowConfigurationSelected, FilterFunctionConstSelected, SelectedOutputRange,
			CalibrationFunctionSelected, RefrigerantFunctionSelected, TempCompFunctionSelected,
			ControlOutputSelected, OutputRangeSelected, COMNegValueSeleceted, COMPosValueSeleceted;

	private JCheckBox SendZeroSpanValueCheckBox, jCalibrationFunctionCheckBox;

	private Color DefaultColor;

	Timer timer0, timer1, timer2, timer3, timer4, timer5, timer6, timer7;

	private JCheckBox jFilterFunctionConstantCheckBox;
	private JCheckBox jControlOutputCheckbox;

	boolean SendHBDXZeroAndSpanCalibrationValues, SendZeroSpanCalSelected;

	/**
	 * gDefaultMissingResponse_c is the reload value for missingResponse after a run of missed
	 * replies.
	 */
	int gDefaultMissingResponse_c, missingResponse; // counts down the timer4 timeouts to catch no
													// response from unit(s)

	private JTextField textFieldZeroCal, textFieldSPANCal;

	private JCheckBox jCOMPosValueCheckbox, jCOMNegValueCheckbox;

	/**
	 * This method initializes this window
	 */
	public void initialize() {
		this.setSize(805, 721);
		this.setContentPane(getJContentPane());
		this.setTitle("HBX 2-Wire Tool - Gas quality sensor");

		// The layout uses absolute bounds throughout, so resizing is disabled.
		this.setResizable(false);
		this.setIconImage(Graphics.Icon);

		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int w = this.getSize().width;
		int h = this.getSize().height;
		// Centres the fixed-size window. For example, on a 1920x1080 screen the window lands at
		// ((1920-805)/2, (1080-721)/2) = (557, 179).
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;
		this.setLocation(x, y);

		// initiate Administrator rights to false
		enableAdministratorRights(false);

		// The button's original background is saved here, after the content pane is built, because
		// the click handler later paints it green.
		DefaultColor = btnShowCurrentConf.getBackground();
	}

	private void ShowAllParameters() {

		SensorIDcomboBox.setVisible(true);
		SensorIDcheckBox.setVisible(true);
		sensorIDlabel.setVisible(true);
		SendZeroAndSpanCalValues.setVisible(true);
		SendZeroSpanValueCheckBox.setVisible(true);
		TextEnableZeroAnd.setVisible(true);
		offsetCalibrateText.setVisible(true);
		OffsetCalbutton.setVisible(true);

		// Everything is first made visible, then the admin-only controls are hidden again. After
		// this call, sensor ID and offset calibration show only with administrator rights.
		if (!administratorRights) {
			SensorIDcomboBox.setVisible(false);
			SensorIDcheckBox.setVisible(false);
			sensorIDlabel.setVisible(false);
			offsetCalibrateText.setVisible(false);
			OffsetCalbutton.setVisible(false);
		}
	}

	/**
	 * Time to send the pending message
	 */
	class Timer0ToDoTask extends TimerTask {
		/**
		 * Each timer task cancels its own Timer before acting. A java.util.Timer cannot be
		 * rescheduled once cancelled, so every new schedule needs a fresh Timer instance.
		 */
		public void run() {
			timer0.cancel(); // Terminate the timer thread
			SendTheMessage(); // Send the pending message
		}
	}

	/**
	 * Sending a closing Windows event
	 */
	class Timer1ToDoTask extends TimerTask {
		public void run() {
			timer1.cancel(); // Terminate the timer thread
			SendWindowsCloseEvent(); // Send Windows close message
		}
	}

	/**
	 * Time to get ready to send the configuration
	 */
	class Timer2ToDoTask extends TimerTask {
		public void run() {
			timer2.cancel(); // Terminate the timer thread
			GetReadyToSendTheConfiguration();
		}
	}

	/**
	 * Time to send the get configuration request
	 */
	class Timer3ToDoTask extends TimerTask {
		public void run() {
			timer3.cancel(); // Terminate the timer thread
			SendGetConfiguration();
		}
	}

	/**
	 * Timeout for GetConfiguration. After repeated missing responses a new
	 * sensor is required
	 */
	class Timer4ToDoTask extends TimerTask {
		public void run() {
			timer4.cancel(); // Terminate the timer thread
			// Post-decrement: the test sees the old value, so the counter is reset and the sensor
			// is treated as new when a timeout fires with missingResponse at 1 or less. Starting
			// from 3, the third consecutive timeout triggers it.
			if (missingResponse-- <= 1) {
				missingResponse = gDefaultMissingResponse_c;
				ThisIsNewHWWeAreTalkingTo(false, 0); // New sensor should be connected
			}
		}
	}

	/**
	 * Timer used for Send Set Configuration
	 */
	class Timer5ToDoTask extends TimerTask {
		public void run() {
			timer5.cancel(); // Terminate the timer thread
			SendSetConfiguration();
		}
	}

	/**
	 * Timer used for Send "Reset set to default" command
	 */
	class Timer6ToDoTask extends TimerTask {
		public void run() {
			timer6.cancel(); // Terminate the timer thread
			SendResetToDefault();
		}
	}

	/**
	 * Time to reset UART state machine
	 */
	class Timer7ToDoTask extends TimerTask {
		public void run() {
			timer7.cancel(); // Terminate the timer thread
			resetUartStateMachine();
		}
	}

	private JButton btnShowCurrentConf;

	/**
	 * This method initializes btnShowCurrentConf
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBtnShowCurrentConf() {
		if (btnShowCurrentConf == null) {
			btnShowCurrentConf = new JButton();
			btnShowCurrentConf.setText("Show sensor settings");
			btnShowCurrentConf.setBounds(new Rectangle(257, 40, 192, 23));
			btnShowCurrentConf.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					// Marks the request as selected and invalidates any loaded settings file. The
					// action itself happens elsewhere, wherever ShowConfigurationSelected is read.
					btnShowCurrentConf.setBackground(Graphics.GREEN_DARK);
					ShowConfigurationSelected = true;
					SettingFileLoaded = false;
				}
			});
		}
		return btnShowCurrentConf;
	}

	private JLabel SettingFileNameText;

	/**
	 * This method initializes SettingFileNameText
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getSettingFileNameText() {
		if (SettingFileNameText == null) {
			SettingFileNameText = new JLabel();
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setText("Setting file loaded:");
			SettingFileNameText.setBounds(new Rectangle(588, 584, 165, 15));
		}
		return SettingFileNameText;
	}

	private JLabel SettingFileName;

	/**
	 * This method initializes SettingFileName
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getSettingFileName() {
		if (SettingFileName == null) {
			SettingFileName = new JLabel();
			SettingFileName.setText("-----------------------");
			SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileName.setBounds(new Rectangle(588, 604, 165, 15));
		}
		return SettingFileName;
	}

	private JComboBox<String> OutputRangeComboBox;

	/**
	 * This method initializes OutputRangeComboBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox<String> getOutputRangeComboBox() {
		if (OutputRangeComboBox == null) {
			OutputRangeComboBox = new JComboBox<>();
			OutputRangeComboBox.addItem("4-20mA");
			OutputRangeComboBox.addItem("0-20mA");

			// Hidden until something else makes it visible.
			OutputRangeComboBox.setVisible(false);

			OutputRangeComboBox.setBounds(new Rectangle(365, 472, 106, 25));
			OutputRangeComboBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					int IsItemSelected = OutputRangeComboBox.getSelectedIndex();
					// A negative index means nothing is selected, and the listener then changes
					// nothing.
					if (IsItemSelected >= 0) {
						String calFunc = OutputRangeComboBox.getItemAt(OutputRangeComboBox.getSelectedIndex())
								.toString();
						// 4-20mA maps to false and 0-20mA to true. Any other text leaves
						// SelectedOutputRange unchanged.
						if (calFunc.compareTo("4-20mA") == 0) {
							SelectedOutputRange = false;
						} else if (calFunc.compareTo("0-20mA") == 0) {
							SelectedOutputRange = true;
						}

						// Choosing a range also ticks the range checkbox so the change is included
						// in the next send. Editing by hand means the loaded settings file no
						// longer matches, so its name is cleared.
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

	private JCheckBox OutputRangeCheckBox;

	/**
	 * This method initializes OutputRangeCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getOutputRangeCheckBox() {
		if (OutputRangeCheckBox == null) {
			OutputRangeCheckBox = new JCheckBox();
			OutputRangeCheckBox.setBounds(new Rectangle(475, 474, 20, 20));
			OutputRangeCheckBox.setVisible(false);
			OutputRangeCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The field mirrors the checkbox so that other code can read the selection
					// without touching the Swing component.
					OutputRangeSelected = OutputRangeCheckBox.isSelected();
				}
			});
		}
		return OutputRangeCheckBox;
	}

	private JLabel lblX_1;

	/**
	 * This method initializes lblX_1
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblX_1() {
		if (lblX_1 == null) {
			lblX_1 = new JLabel();
			lblX_1.setText("1.0 X");
			lblX_1.setBounds(new Rectangle(20, 233, 164, 15));
			// The bounds set just above are overridden by this call; only this last setBounds
			// takes effect.
			lblX_1.setBounds(517, 415, 36, 15);
		}
		return lblX_1;
	}

	private JLabel lblX_2;

	/**
	 * This method initializes lblX_2
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblX_2() {
		if (lblX_2 == null) {
			lblX_2 = new JLabel();
			lblX_2.setText("0.7 X");
			lblX_2.setBounds(new Rectangle(20, 233, 164, 15));
			lblX_2.setBounds(20, 415, 75, 15);
		}
		return lblX_2;
	}

	private JCheckBox SendAllDataCheckBox;

	/**
	 * This method initializes SendAllDataCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getSendAllDataCheckBox() {
		if (SendAllDataCheckBox == null) {
			SendAllDataCheckBox = new JCheckBox();
			SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
			// The second setBounds replaces the first.
			SendAllDataCheckBox.setBounds(588, 549, 20, 20);
			SendAllDataCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Each checkbox is set and its mirror flag is then read back from the
					// checkbox, which keeps the two in step. The COM positive and negative values
					// and the output range are changed only with administrator rights; otherwise
					// they keep their current state.
					if (SendAllDataCheckBox.isSelected()) {

						jFilterFunctionConstantCheckBox.setSelected(true);
						FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

						jCalibrationFunctionCheckBox.setSelected(true);
						CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();

						jControlOutputCheckbox.setSelected(true);
						ControlOutputSelected = jControlOutputCheckbox.isSelected();

						checkBoxRefrigerant.setSelected(true);
						RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

						selectTempCompCheckBox.setSelected(true);
						TempCompFunctionSelected = selectTempCompCheckBox.isSelected();

						if (administratorRights) {
							jCOMPosValueCheckbox.setSelected(true);
							COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
							jCOMNegValueCheckbox.setSelected(true);
							COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
							OutputRangeCheckBox.setSelected(true);
							OutputRangeSelected = OutputRangeCheckBox.isSelected();
						}

					} else {

						jFilterFunctionConstantCheckBox.setSelected(false);
						FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

						jCalibrationFunctionCheckBox.setSelected(false);
						CalibrationFunctionSelected = jCalibrationFunctionCheckBox.isSelected();

						jControlOutputCheckbox.setSelected(false);
						ControlOutputSelected = jControlOutputCheckbox.isSelected();

						selectTempCompCheckBox.setSelected(false);
						TempCompFunctionSelected = selectTempCompCheckBox.isSelected();

						checkBoxRefrigerant.setSelected(false);
						RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();

						if (administratorRights) {
							jCOMPosValueCheckbox.setSelected(false);
							COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
							jCOMNegValueCheckbox.setSelected(false);
							COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
							OutputRangeCheckBox.setSelected(false);
							OutputRangeSelected = OutputRangeCheckBox.isSelected();
						}

					}
				}
			});
		}
		return SendAllDataCheckBox;
	}

	private JLabel label_6;

	/**
	 * This method initializes label_6
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLabel_6() {
		if (label_6 == null) {
			label_6 = new JLabel();
			label_6.setText("Select all data");
			label_6.setBounds(new Rectangle(587, 479, 142, 15));
			label_6.setBounds(616, 553, 88, 15);
		}
		return label_6;
	}

	private JButton SendZeroAndSpanCalValues;

	/**
	 * This method initializes SendZeroAndSpanCalValues
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getSendZeroAndSpanCalValues() {
		if (SendZeroAndSpanCalValues == null) {
			SendZeroAndSpanCalValues = new JButton("Send Dry/Span values");
			SendZeroAndSpanCalValues.setBounds(new Rectangle(20, 570, 177, 58));
			SendZeroAndSpanCalValues.setBounds(589, 420, 159, 58);
			// Disabled until SendZeroSpanValueCheckBox is ticked.
			SendZeroAndSpanCalValues.setEnabled(false);
			SendZeroAndSpanCalValues.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Without an open serial port handler nothing can be sent, so the user is told
					// to pick a COM port instead.
					if (serialPortHandler != null) {
						SendHBDXZeroAndSpanCalibrationValues = true;

						// Configuration polling and the no-reply timeout are stopped first.
						// Otherwise a poll or a missing-response countdown could run while the
						// calibration values are being sent.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();

						// Pending set-configuration and reset-to-default sends are cancelled so
						// they cannot interleave with the calibration send that follows.
						timer5.cancel();
						timer6.cancel();

						// Schedules the timer5 path after 800 ms. The
						// SendHBDXZeroAndSpanCalibrationValues flag set above is how that send
						// knows to include the zero and span values.
						TimerToDo(800, 5); // send zero and span calibration
											// values to sensor
					} else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return SendZeroAndSpanCalValues;
	}

	private JLabel TextEnableZeroAnd;

	/**
	 * This method initializes TextEnableZeroAnd
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getTextEnableZeroAnd() {
		if (TextEnableZeroAnd == null) {
			TextEnableZeroAnd = new JLabel();
			TextEnableZeroAnd.setText("Enable Dry & Span configuration:");
			TextEnableZeroAnd.setBounds(new Rectangle(20, 233, 164, 15));
			TextEnableZeroAnd.setBounds(589, 398, 193, 15);
		}
		return TextEnableZeroAnd;
	}

	/**
	 * This method initializes SendZeroSpanValueCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getSendZeroSpanValueCheckBox() {
		if (SendZeroSpanValueCheckBox == null) {
			SendZeroSpanValueCheckBox = new JCheckBox();
			SendZeroSpanValueCheckBox.setBounds(new Rectangle(756, 421, 20, 20));
			SendZeroSpanValueCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					SendZeroSpanCalSelected = SendZeroSpanValueCheckBox.isSelected();

					// The zero, span and X-scale fields are editable, and the send button is
					// enabled, only while this box is ticked.
					if (SendZeroSpanCalSelected) {
						// enable fields
						textFieldZeroCal.setEditable(true);
						textFieldSPANCal.setEditable(true);
						textFieldXscale.setEditable(true);

						// allow to send zero/span values
						SendZeroAndSpanCalValues.setEnabled(true);
						textFieldXscale.setEditable(true);
					} else {
						// disable fields
						textFieldZeroCal.setEditable(false);
						textFieldSPANCal.setEditable(false);
						textFieldXscale.setEditable(false);

						// Don't allow to send
						SendZeroAndSpanCalValues.setEnabled(false);
						textFieldXscale.setEditable(false);
					}
				}
			});
		}
		return SendZeroSpanValueCheckBox;
	}

	private JLabel offsetCalibrateText;

	/**
	 * This method initializes offsetCalibrateText
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getOffsetCalibrateText() {
		if (offsetCalibrateText == null) {
			offsetCalibrateText = new JLabel();
			offsetCalibrateText.setText("Offset Calibrate:");
			offsetCalibrateText.setBounds(new Rectangle(25, 554, 145, 15));
			offsetCalibrateText.setBounds(182, 502, 100, 15);
			// Hidden by default; ShowAllParameters shows it only with administrator rights.
			offsetCalibrateText.setVisible(false);
		}
		return offsetCalibrateText;
	}

	private JButton OffsetCalbutton;

	private JComboBox<String> SensorIDcomboBox;

	private JCheckBox SensorIDcheckBox;

	private JTextField textFieldXscale;

	private JCheckBox checkBoxRefrigerant;

	private JCheckBox selectTempCompCheckBox;

}
