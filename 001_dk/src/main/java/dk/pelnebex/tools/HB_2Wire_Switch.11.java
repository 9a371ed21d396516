package dk.pelnebex.tools;

import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Timer;
import java.util.TimerTask;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HB_2Wire_Switch extends HBToolBase {

	boolean SettingFileLoaded;
	boolean ShowConfigurationSelected;
	boolean AlarmSettingsSelected;
	boolean FilterFunctionConstSelected;
	boolean AlarmDelaySeleceted;
	boolean AlarmRelayFunctionSelected;
	boolean AlarmHystereseSelected;
	boolean offsetCalibrateFunctionSelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	boolean TempCalSeleceted;

	private JCheckBox jAlarmHystereseCheckBox = null;
	private JCheckBox jAlarmDelayCheckBox = null;
	private JCheckBox jAlarmSettingCheckBox = null;
	private JCheckBox SendZeroSpanValueCheckBox = null;

	private Color color;
	private Color DefaultColor;

	Timer timer0;
	Timer timer1;
	Timer timer2;
	Timer timer3;
	Timer timer4;
	Timer timer5;
	Timer timer6;

	private JCheckBox jFilterFunctionConstantCheckBox = null;
	boolean SendHBDXZeroAndSpanCalibrationValues;
	boolean SendMaxCalPercent;
	boolean SendZeroSpanCalSelected;
	int gDefaultMissingResponse_c;
	int missingResponse;
	private JTextField textFieldZeroCal = null;
	private JTextField textFieldSPANCal = null;
	int NotForThisSensorCounter;
	private JCheckBox jAlarmRelayFunctionCheckBox = null;
	private JCheckBox jCOMPosValueCheckbox = null;
	private JCheckBox jCOMNegValueCheckbox = null;
	private JButton btnShowCurrentConf = null;
	private JLabel SettingFileNameText = null;
	private JLabel SettingFileName = null;
	private JLabel label_8 = null;
	private JLabel label_9 = null;
	private JCheckBox SendAllDataCheckBox = null;
	private JLabel label_6 = null;
	private JButton SendZeroAndSpanCalValues = null;
	private JLabel TextEnableZeroAnd = null;
	private JLabel offsetCalibrateText = null;
	private JButton MaxCalPercentbutton = null;
	private JTextField MaxCalPercentTextField = null;
	private JButton TempCalButton = null;
	private JButton OffsetCalbutton = null;

	public void initialize() {
		this.setSize(805, 721);
		this.setContentPane(getJContentPane());
		this.setTitle("HB 2-Wire Switch Tool - Level Switch");
		this.setResizable(false);
		this.setIconImage(Graphics.Icon);
		// Centres the fixed 805x721 window, for example at x = (1920 - 805) / 2 = 557 on a
		// 1920-wide screen.
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int w = getSize().width;
		int h = getSize().height;
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;
		setLocation(x, y);
		// Starts in the restricted mode, which the select-all handler relies on to leave the COM
		// value boxes untouched.
		enableAdministratorRights(false);
		// Must run after getJContentPane has built btnShowCurrentConf; before that the field is
		// still null.
		DefaultColor = btnShowCurrentConf.getBackground();
	}

	class Timer0ToDoTask extends TimerTask {
		public void run() {
			// Each one-shot task cancels its own timer before acting, so the timer thread ends and
			// a later TimerToDo call has to create a fresh Timer for this slot.
			timer0.cancel(); // Terminate the timer thread
			SendTheMessage();
		}
	}

	class Timer1ToDoTask extends TimerTask {
		public void run() {
			timer1.cancel(); // Terminate the timer thread
			SendWindowsCloseEvent();
		}

	}

	class Timer2ToDoTask extends TimerTask {
		public void run() {
			timer2.cancel(); // Terminate the timer thread
			GetReadyToSendTheConfiguration();
		}
	}

	class Timer3ToDoTask extends TimerTask {
		public void run() {
			timer3.cancel(); // Terminate the timer thread
			SendGetConfiguration();
		}
	}

	class Timer4ToDoTask extends TimerTask {
		public void run() {
			timer4.cancel(); // Terminate the timer thread

			// Post-decrement: the test sees the value before it drops, so with missingResponse at
			// 1 (or already 0 or below) this firing is the last one allowed; the counter is
			// refilled from gDefaultMissingResponse_c before reporting the device as not new
			// hardware.
			if (missingResponse-- <= 1) {
				missingResponse = gDefaultMissingResponse_c;
				ThisIsNewHWWeAreTalkingTo(false, 0);
			}
		}

	}

	class Timer5ToDoTask extends TimerTask {
		public void run() {
			timer5.cancel(); // Terminate the timer thread
			SendSetConfiguration();
		}
	}

	class Timer6ToDoTask extends TimerTask {
		public void run() {
			timer6.cancel(); // Terminate the timer thread
			SendResetToDefault();
		}
	}

	class Timer7ToDoTask extends TimerTask {
		/**
		 * Unlike the other tasks, this one never cancels its timer, so it keeps running on
		 * whatever schedule it was given.
		 */
		public void run() {
			resetUartStateMachine();
		}
	}

	private JButton getBtnShowCurrentConf() {
		if (btnShowCurrentConf == null) {
			btnShowCurrentConf = new JButton();
			btnShowCurrentConf.setText("Show sensor settings");
			btnShowCurrentConf.setBounds(new Rectangle(257, 40, 192, 23));
			btnShowCurrentConf.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Green marks the request as pending; initialize saves DefaultColor from this
					// button so it can be restored later.
					btnShowCurrentConf.setBackground(color.GREEN.darker());
					ShowConfigurationSelected = true;
					// Asking for the sensor's settings drops the loaded-file state, so values
					// shown afterwards come from the sensor and not from the file.
					SettingFileLoaded = false;
				}
			});
		}
		return btnShowCurrentConf;
	}

	/*
	 * Labels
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

	private JLabel getSettingFileName() {
		if (SettingFileName == null) {
			SettingFileName = new JLabel();
			SettingFileName.setText("-----------------------");
			SettingFileName.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileName.setBounds(new Rectangle(588, 604, 165, 15));
		}
		return SettingFileName;
	}

	private JLabel getLabel_8() {
		if (label_8 == null) {
			label_8 = new JLabel();
			label_8.setText("0 %");
			label_8.setBounds(new Rectangle(20, 233, 164, 15));
			// The second setBounds replaces the Rectangle set just above; only the last call
			// decides where the label is placed.
			label_8.setBounds(20, 414, 66, 15);
		}
		return label_8;
	}

	private JLabel getLabel_9() {
		if (label_9 == null) {
			label_9 = new JLabel();
			label_9.setText("100 %");
			label_9.setBounds(new Rectangle(20, 233, 164, 15));
			label_9.setBounds(517, 414, 75, 15);
		}
		return label_9;
	}

	private JCheckBox getSendAllDataCheckBox() {
		if (SendAllDataCheckBox == null) {
			SendAllDataCheckBox = new JCheckBox();
			SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
			SendAllDataCheckBox.setBounds(588, 549, 20, 20);
			SendAllDataCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The alarm, hysteresis, delay, relay and filter boxes follow the master box,
					// and each mirror flag is copied from its box. The two COM boxes follow it
					// only with administrator rights; otherwise they and their flags keep their
					// own state.
					if (SendAllDataCheckBox.isSelected()) {
						jAlarmSettingCheckBox.setSelected(true);
						AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
						jAlarmHystereseCheckBox.setSelected(true);
						AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
						jAlarmDelayCheckBox.setSelected(true);
						AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
						jAlarmRelayFunctionCheckBox.setSelected(true);
						AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
						jFilterFunctionConstantCheckBox.setSelected(true);
						FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
						// Reads administratorRights at click time, so a rights change takes effect
						// on the next toggle, not on boxes already set.
						if (administratorRights) {
							jCOMPosValueCheckbox.setSelected(true);
							COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
							jCOMNegValueCheckbox.setSelected(true);
							COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
						}
					}
					else {
						jAlarmSettingCheckBox.setSelected(false);
						AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
						jAlarmHystereseCheckBox.setSelected(false);
						AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
						jAlarmDelayCheckBox.setSelected(false);
						AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();
						jAlarmRelayFunctionCheckBox.setSelected(false);
						AlarmRelayFunctionSelected = jAlarmRelayFunctionCheckBox.isSelected();
						jFilterFunctionConstantCheckBox.setSelected(false);
						FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
						if (administratorRights) {
							jCOMPosValueCheckbox.setSelected(false);
							COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
							jCOMNegValueCheckbox.setSelected(false);
							COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
						}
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
			label_6.setBounds(616, 553, 88, 15);
		}
		return label_6;
	}

	private JButton getSendZeroAndSpanCalValues() {
		if (SendZeroAndSpanCalValues == null) {
			SendZeroAndSpanCalValues = new JButton("Send Zero/Span values");
			SendZeroAndSpanCalValues.setBounds(new Rectangle(20, 570, 177, 58));
			SendZeroAndSpanCalValues.setBounds(20, 552, 177, 58);
			SendZeroAndSpanCalValues.setEnabled(false);
			SendZeroAndSpanCalValues.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Without a chosen port there is nothing to send on, so only the error dialog
					// is shown and no flag or timer is touched.
					if (serialPortHandler != null) {
						SendHBDXZeroAndSpanCalibrationValues = true;
						// Order matters: polling, the no-reply watchdog and any pending
						// set-configuration or reset-to-default task are all stopped before the
						// set-configuration send is scheduled in 800 ms. Otherwise an older task
						// could fire first and consume the flag.
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						// timer5 and timer6 must already exist here; a click before they are first
						// created would throw.
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);
					} else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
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
			TextEnableZeroAnd.setBounds(205, 574, 212, 15);
		}
		return TextEnableZeroAnd;
	}

	private JCheckBox getSendZeroSpanValueCheckBox() {
		if (SendZeroSpanValueCheckBox == null) {
			SendZeroSpanValueCheckBox = new JCheckBox();
			SendZeroSpanValueCheckBox.setBounds(new Rectangle(205, 555, 20, 20));
			SendZeroSpanValueCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The flag and the send button are enabled together with the fields, so
					// zero/span values can only be sent while the fields are editable.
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

	private JLabel getOffsetCalibrateText() {
		if (offsetCalibrateText == null) {
			offsetCalibrateText = new JLabel();
			offsetCalibrateText.setText("Offset Calibrate:");
			offsetCalibrateText.setBounds(new Rectangle(25, 554, 145, 15));
			offsetCalibrateText.setBounds(190, 554, 100, 15);
			offsetCalibrateText.setVisible(false);
		}
		return offsetCalibrateText;
	}

	private JButton getMaxCalPercentbutton() {
		if (MaxCalPercentbutton == null) {
			MaxCalPercentbutton = new JButton("Calibrate known level");
			MaxCalPercentbutton.setBounds(new Rectangle(20, 570, 177, 58));
			MaxCalPercentbutton.setBounds(244, 473, 177, 58);
			MaxCalPercentbutton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					if (serialPortHandler != null) {
						SendMaxCalPercent = true;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);
					} else {
						JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return MaxCalPercentbutton;
	}

	private JTextField getMaxCalPercentTextField() {
		if (MaxCalPercentTextField == null) {
			MaxCalPercentTextField = new JTextField();
			MaxCalPercentTextField.setText("100");
			MaxCalPercentTextField.setFont(new Font("Dialog", Font.PLAIN, 30));
			MaxCalPercentTextField.setBounds(new Rectangle(20, 109, 60, 25));
			MaxCalPercentTextField.setBackground(Color.WHITE);
			MaxCalPercentTextField.setBounds(433, 473, 75, 58);
			MaxCalPercentTextField.getDocument().addDocumentListener(new DocumentListener() {
				// Every kind of edit, including deleting all text, runs validation, so the field
				// is checked on each keystroke and also when it is empty.
				public void changedUpdate(DocumentEvent arg0) {
					ValidateVariable();
				}

				public void removeUpdate(DocumentEvent arg0) {
					ValidateVariable();
				}

				public void insertUpdate(DocumentEvent arg0) {
					ValidateVariable();
				}
			});
		}
		return MaxCalPercentTextField;
	}

	private JButton getTempCalButton() {
		if (TempCalButton == null) {
			TempCalButton = new JButton();
			TempCalButton.setText("Set temp. cal.");
			TempCalButton.setBounds(new Rectangle(257, 40, 192, 23));
			TempCalButton.setBounds(25, 571, 122, 25);
			TempCalButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Unlike the zero/span and known-level buttons, this path and the offset one
					// do not check serialPortHandler before scheduling the send.
					TempCalSeleceted = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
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
					offsetCalibrateFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
			});
		}
		return OffsetCalbutton;
	}

	private void closeFrame() {
		// Send close frame event....
		if (NotForThisSensorCounter >= 1) {
			StopGetConfigurationsTimer();
			StopNoReplyTimer();
			TimerToDo(150, 1);
		}
		NotForThisSensorCounter++;
	}

	private void SendWindowsCloseEvent() {
		// Sends WINDOW_CLOSING through the normal event path, so the frame's close listeners run
		// exactly as they would for a user close.
		dispatchEvent(new WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
	}
}
