package dk.pelnebex.tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;

/**
 * Swing tester panel built from lazily created controls: each getter creates its component on
 * first call and returns the same instance afterwards. The admin and calibration controls must
 * exist before enableAdministratorRights runs, since it dereferences them without null checks.
 */
public class HBMSTester extends HBToolBase {

	private JTabbedPane jTabbedPane = null;
	
	boolean ShowConfigurationSelected = false;
	int countDownForSync;
	boolean SelectedLevel_Temp_mode;
	boolean LevelTempModeSelected;
	Timer timer5, timer6;
	boolean MinimumTempSelected;
	boolean MaximumTempSelected;
	
	private JPanel jHBLCAdminSettings = null;
	
	private JLabel offsetCalibrateText = null;
	private JLabel OffsetCalibrateTemp = null;
	private JButton OffsetCalbutton = null;

	boolean start4mACalFunctionSelected;
	boolean start20mACalFunctionSelected;
	boolean stopmACalFunctionSelected;
	boolean increasemAFunctionSelected;
	boolean decreasemAFunctionSelected;
	boolean offsetTempFunctionSelected;

	boolean AdministratorRights; // true while administrator rights are enabled

	private JLabel sensorIDText = null;
	
	private JLabel SettingFileNameText = null;
	private JLabel SettingFileName = null;
	boolean SettingFileLoaded;
	private JCheckBox SendAllDataCheckBox = null;
	private JLabel label = null;
	
	// Variables for the controls from the configuration file
	private JComboBox<String> comboBoxLevelOrTemp = null;
	private JCheckBox checkBoxLevelOrTemp = null;
	private JTextField textFieldMinimumTemp = null;
	private JCheckBox checkBoxMinimumTemp = null;
	private JLabel maximumTemp = null;
	private JTextField textFieldMaximumTemp = null;
	private JCheckBox checkBoxMaximumTemp = null;
	private JButton btnSetOffsetTemp = null;
	private JTextField textFieldActualTemp = null;
	private JPanel jHBLCAdminSettings1 = null;

	private JLabel Start4mACal = null;
	private JButton btnStart4mACal = null;
	private JLabel Start20mACal = null;
	private JButton btnStart20mACal = null;
	private JLabel lblStopmACalibrate = null;
	private JButton btnStopmACal = null;
	private JLabel lblIncreaseMa = null;
	private JButton btnIncreaseMa = null;
	private JLabel lblDecreaseMa = null;
	private JButton btnDecreaseMa = null;
	private JComboBox<String> SensorIDcomboBox = null;
	private JCheckBox SensorIDcheckBox = null;


	private JLabel getSettingFileNameText() {
		if (SettingFileNameText == null) {
			SettingFileNameText = new JLabel();
			SettingFileNameText.setText("Setting file loaded:");
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			// The second setBounds call replaces the first, and only the last rectangle takes
			// effect. The same holds for every getter below that calls setBounds twice.
			SettingFileNameText.setBounds(new Rectangle(464, 584, 165, 15));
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

	private JCheckBox getSendAllDataCheckBox() {
		if (SendAllDataCheckBox == null) {
			SendAllDataCheckBox = new JCheckBox();
			SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
			SendAllDataCheckBox.setBounds(588, 549, 20, 20);
			// The listener has empty branches, so toggling the checkbox changes no state. Whatever
			// depends on it has to read isSelected directly.
			SendAllDataCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (SendAllDataCheckBox.isSelected() == true) {
					} else {
					}
				}
			});

		}
		return SendAllDataCheckBox;
	}

	private JLabel getLabel() {
		if (label == null) {
			label = new JLabel();
			label.setText("Select all data");
			label.setBounds(new java.awt.Rectangle(587, 479, 142, 15));
			label.setBounds(616, 553, 88, 15);
		}
		return label;
	}

	@Override
	protected void enableBootloaderRights(boolean bootloadAllowed) {
	}
	
	@Override
	protected void enableAdministratorRights(boolean select) {
		// Both branches toggle the same set of controls. A control added to one branch must also
		// be added to the other, or it stays visible or hidden across a rights change.
		if (select == true) {
			AdministratorRights = true;
			jHBLCAdminSettings.setVisible(true);
			offsetCalibrateText.setVisible(true);
			OffsetCalbutton.setVisible(true);
			OffsetCalibrateTemp.setVisible(true);
			btnSetOffsetTemp.setVisible(true);
			btnStart4mACal.setVisible(true);
			Start4mACal.setVisible(true);
			Start20mACal.setVisible(true);
			btnStart20mACal.setVisible(true);
			lblStopmACalibrate.setVisible(true);
			btnStopmACal.setVisible(true);
			lblIncreaseMa.setVisible(true);
			btnIncreaseMa.setVisible(true);
			lblDecreaseMa.setVisible(true);
			btnDecreaseMa.setVisible(true);
			jHBLCAdminSettings1.setVisible(true);
			SensorIDcomboBox.setVisible(true);
			SensorIDcheckBox.setVisible(true);
			sensorIDText.setVisible(true);

			// Show bootload
			if (jTabbedPane.getTabCount() < 4)
				jTabbedPane.addTab("Bootload", null, getJPanel9(), null);
			// Index 3 is the Bootload tab, which is only appended when fewer than four tabs exist.
			// Calling this twice adds no duplicate tab, and setEnabledAt(3) would throw if the tab
			// count were still below four.
			jTabbedPane.setEnabledAt(3, true);
		} else {
			AdministratorRights = false;
			jHBLCAdminSettings.setVisible(false);
			offsetCalibrateText.setVisible(false);
			OffsetCalbutton.setVisible(false);
			OffsetCalibrateTemp.setVisible(false);
			btnSetOffsetTemp.setVisible(false);
			btnStart4mACal.setVisible(false);
			Start4mACal.setVisible(false);
			Start20mACal.setVisible(false);
			btnStart20mACal.setVisible(false);
			lblStopmACalibrate.setVisible(false);
			btnStopmACal.setVisible(false);
			lblIncreaseMa.setVisible(false);
			btnIncreaseMa.setVisible(false);
			lblDecreaseMa.setVisible(false);
			btnDecreaseMa.setVisible(false);
			jHBLCAdminSettings1.setVisible(false);
			SensorIDcomboBox.setVisible(false);
			SensorIDcheckBox.setVisible(false);
			sensorIDText.setVisible(false);
			// Hide Bootload
			if (jTabbedPane.getTabCount() >= 4)
				jTabbedPane.remove(3);
		}
	}

	@Override
	protected void autoUpdateRights(boolean autoUpdate) {
		// Turning auto update off sets the show-configuration flag and resets the sync countdown
		// to 2. Turning it on only clears the flag and leaves the countdown untouched.
		if (autoUpdate == true) {
			ShowConfigurationSelected = false;
		} else {
			ShowConfigurationSelected = true;
			countDownForSync = 2;
		}
	}
	
	private JComboBox<String> getComboBoxLevelOrTemp() {
		if (comboBoxLevelOrTemp == null) {
			comboBoxLevelOrTemp = new JComboBox<String>();
			comboBoxLevelOrTemp.setBounds(new Rectangle(25, 152, 70, 25));
			comboBoxLevelOrTemp.setBounds(368, 152, 70, 25);
			comboBoxLevelOrTemp.addItem("Level");
			comboBoxLevelOrTemp.addItem("Temp");
			comboBoxLevelOrTemp.addActionListener(new java.awt.event.ActionListener() {
				// getSelectedIndex is -1 when nothing is selected, and the guard skips the update
				// in that case. Any manual choice marks the mode as selected and clears the loaded
				// setting file name, because the screen no longer matches a loaded file.
				public void actionPerformed(java.awt.event.ActionEvent e) {

					int IsItemSelected = comboBoxLevelOrTemp.getSelectedIndex();
					if (IsItemSelected >= 0) {
						// Only "Level" and "Temp" are ever added as items, so one of the two
						// branches always runs. Renaming an item here without renaming its string
						// in the comparison would leave the mode unchanged.
						String calFunc = comboBoxLevelOrTemp.getItemAt(comboBoxLevelOrTemp.getSelectedIndex()).toString();
						if (calFunc.compareTo("Level") == 0) {
							SelectedLevel_Temp_mode = false;
							fadeoutTemp(true);
						} else if (calFunc.compareTo("Temp") == 0) {
							SelectedLevel_Temp_mode = true;
							fadeoutTemp(false);
						}
						checkBoxLevelOrTemp.setSelected(true);
						LevelTempModeSelected = checkBoxLevelOrTemp.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});

		}
		return comboBoxLevelOrTemp;
	}

	private JCheckBox getCheckBoxLevelOrTemp() {
		if (checkBoxLevelOrTemp == null) {
			checkBoxLevelOrTemp = new JCheckBox();
			checkBoxLevelOrTemp.setBounds(new Rectangle(135, 154, 20, 20));
			checkBoxLevelOrTemp.setBounds(459, 152, 20, 20);
			checkBoxLevelOrTemp.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// This keeps the flag in step with a manual tick or untick. The combo box
					// listener also forces the box on after each mode change.
					LevelTempModeSelected = checkBoxLevelOrTemp.isSelected();
				}
			});

		}
		return checkBoxLevelOrTemp;
	}

	private JTextField getTextFieldMinimumTemp() {
		if (textFieldMinimumTemp == null) {
			textFieldMinimumTemp = new JTextField();
			textFieldMinimumTemp.setText("-50.0");
			textFieldMinimumTemp.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldMinimumTemp.setBounds(368, 202, 60, 25);
			// All three document callbacks do the same work: validate, tick the matching checkbox,
			// and drop the "setting file loaded" marker. setText on this field, including the
			// default value set before the listener is attached, has no effect because the
			// listener does not exist yet. Text set later from code, for example when loading a
			// file, will fire these callbacks and clear SettingFileLoaded.
			textFieldMinimumTemp.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					// An edit forces the checkbox on, so edited values are always marked for
					// sending. The user can still untick it afterwards.
					checkBoxMinimumTemp.setSelected(true);
					MinimumTempSelected = checkBoxMinimumTemp.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					checkBoxMinimumTemp.setSelected(true);
					MinimumTempSelected = checkBoxMinimumTemp.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					
					checkBoxMinimumTemp.setSelected(true);
					MinimumTempSelected = checkBoxMinimumTemp.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});

		}
		return textFieldMinimumTemp;
	}

	private JCheckBox getCheckBoxMinimumTemp() {
		if (checkBoxMinimumTemp == null) {
			checkBoxMinimumTemp = new JCheckBox();
			checkBoxMinimumTemp.setBounds(new Rectangle(135, 204, 20, 20));
			checkBoxMinimumTemp.setBounds(459, 202, 20, 20);
			checkBoxMinimumTemp.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// This lets the user exclude the minimum value after editing it. Editing the
					// field again ticks the box once more.
					MinimumTempSelected = checkBoxMinimumTemp.isSelected();
				}
			});

		}
		return checkBoxMinimumTemp;
	}

	private JLabel getMaximumTemp() {
		if (maximumTemp == null) {
			maximumTemp = new JLabel();
			maximumTemp.setText("Maximum temp in degrees:");
			maximumTemp.setBounds(new java.awt.Rectangle(25, 182, 113, 15));
			maximumTemp.setBounds(368, 232, 161, 15);
		}
		return maximumTemp;
	}

	private JTextField getTextFieldMaximumTemp() {
		if (textFieldMaximumTemp == null) {
			textFieldMaximumTemp = new JTextField();
			textFieldMaximumTemp.setText("150.0");
			textFieldMaximumTemp.setBounds(new java.awt.Rectangle(25, 202, 60, 25));
			textFieldMaximumTemp.setBounds(370, 252, 60, 25);
			// This mirrors the minimum-temperature listener. The maximum checkbox has no action
			// listener, so unticking it by hand does not update MaximumTempSelected; only edits to
			// this field refresh that flag.
			textFieldMaximumTemp.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					
					checkBoxMaximumTemp.setSelected(true);
					MaximumTempSelected = checkBoxMaximumTemp.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					
					checkBoxMaximumTemp.setSelected(true);
					MaximumTempSelected = checkBoxMaximumTemp.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					
					checkBoxMaximumTemp.setSelected(true);
					MaximumTempSelected = checkBoxMaximumTemp.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});

		}
		return textFieldMaximumTemp;
	}

	private JCheckBox getCheckBoxMaximumTemp() {
		if (checkBoxMaximumTemp == null) {
			checkBoxMaximumTemp = new JCheckBox();
			checkBoxMaximumTemp.setBounds(new Rectangle(135, 204, 20, 20));
			checkBoxMaximumTemp.setBounds(461, 252, 20, 20);
		}
		return checkBoxMaximumTemp;
	}

	private JButton getBtnSetOffsetTemp() {
		if (btnSetOffsetTemp == null) {
			btnSetOffsetTemp = new JButton();
			btnSetOffsetTemp.setText("Offset temp.");
			btnSetOffsetTemp.setBounds(new Rectangle(257, 40, 192, 23));
			btnSetOffsetTemp.setBounds(190, 569, 122, 25);
			btnSetOffsetTemp.addActionListener(new java.awt.event.ActionListener() {
				// The calibration and offset buttons all follow one pattern. They raise their own
				// flag, stop the configuration and no-reply timers, cancel timer5 and timer6, then
				// schedule TimerToDo(800, 5). java.util.Timer.cancel throws NullPointerException
				// if either timer field was never assigned. A cancelled Timer cannot schedule
				// again, so these fields must be given new Timer instances before reuse.
				public void actionPerformed(java.awt.event.ActionEvent e) {
					offsetTempFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
			});
		}
		return btnSetOffsetTemp;
	}

	private JTextField getTextFieldActualTemp() {
		if (textFieldActualTemp == null) {
			textFieldActualTemp = new JTextField();
			textFieldActualTemp.setText("--");
			textFieldActualTemp.setForeground(Color.BLACK);
			// A 60-point font in a non-editable field makes this a display-only readout. The final
			// bounds of 232 by 93 are sized to fit that font.
			textFieldActualTemp.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldActualTemp.setEditable(false);
			textFieldActualTemp.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualTemp.setBackground(Color.WHITE);
			textFieldActualTemp.setBounds(305, 251, 232, 93);
		}
		return textFieldActualTemp;
	}

	private void ShowAllParameters() {
	}

	private JPanel getJHBLCAdminSettings1() {
		if (jHBLCAdminSettings1 == null) {
			jHBLCAdminSettings1 = new JPanel();
			// GridBagLayout applies only to this panel's own children. The calibration controls
			// use absolute bounds, so they are presumably placed on the parent rather than inside
			// this panel.
			jHBLCAdminSettings1.setBounds(new Rectangle(12, 408, 506, 210));
			jHBLCAdminSettings1.setLayout(new GridBagLayout());

			// create a etched border
			Border etched = BorderFactory.createEtchedBorder();
			// create a titled border using the previous border and description
			Border titled = BorderFactory.createTitledBorder(etched, "Admin settings:");
			// set the border of this component to be the titled border
			jHBLCAdminSettings1.setBorder(titled);

		}
		return jHBLCAdminSettings1;
	}

	
	private JLabel getStart4mACal() {
		if (Start4mACal == null) {
			Start4mACal = new JLabel();
			Start4mACal.setText("Start 4 mA Calibrate:");
			Start4mACal.setBounds(new Rectangle(25, 554, 145, 15));
			Start4mACal.setBounds(20, 436, 122, 15);
		}
		return Start4mACal;
	}

	private JButton getBtnStart4mACal() {
		if (btnStart4mACal == null) {
			btnStart4mACal = new JButton();
			btnStart4mACal.setText("Start 4mA cal");
			btnStart4mACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStart4mACal.setBounds(20, 456, 122, 25);
			btnStart4mACal.addActionListener(new java.awt.event.ActionListener() {
				// The flag set here is the only thing that tells the scheduled task which command
				// to send, so set it before TimerToDo.
				public void actionPerformed(java.awt.event.ActionEvent e) {
					start4mACalFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
			});

		}
		return btnStart4mACal;
	}

	private JLabel getStart20mACal() {
		if (Start20mACal == null) {
			Start20mACal = new JLabel();
			Start20mACal.setText("Start 20 mA Calibrate:");
			Start20mACal.setBounds(new Rectangle(25, 554, 145, 15));
			Start20mACal.setBounds(185, 436, 122, 15);
		}
		return Start20mACal;
	}

	private JButton getBtnStart20mACal() {
		if (btnStart20mACal == null) {
			btnStart20mACal = new JButton();
			btnStart20mACal.setText("Start 20mA cal");
			btnStart20mACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStart20mACal.setBounds(185, 455, 122, 25);
			btnStart20mACal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					start20mACalFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
			});

		}
		return btnStart20mACal;
	}

	private JLabel getLabel_6_1() {
		if (lblStopmACalibrate == null) {
			lblStopmACalibrate = new JLabel();
			lblStopmACalibrate.setText("Stop mA Calibrate:");
			lblStopmACalibrate.setBounds(new Rectangle(25, 554, 145, 15));
			lblStopmACalibrate.setBounds(353, 437, 122, 15);
		}
		return lblStopmACalibrate;
	}

	private JButton getButton_1_1() {
		if (btnStopmACal == null) {
			btnStopmACal = new JButton();
			btnStopmACal.setText("Stop mA cal");
			btnStopmACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStopmACal.setBounds(353, 456, 122, 25);
			btnStopmACal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					stopmACalFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
			});
		}
		return btnStopmACal;
	}

	private JLabel getLblIncreaseMa() {
		if (lblIncreaseMa == null) {
			lblIncreaseMa = new JLabel();
			lblIncreaseMa.setText("Increase mA:");
			lblIncreaseMa.setBounds(new Rectangle(25, 554, 145, 15));
			lblIncreaseMa.setBounds(20, 493, 122, 15);
		}
		return lblIncreaseMa;
	}

	private JButton getBtnIncreaseMa() {
		if (btnIncreaseMa == null) {
			btnIncreaseMa = new JButton();
			btnIncreaseMa.setText("Increase mA");
			btnIncreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
			btnIncreaseMa.setBounds(20, 512, 122, 25);
			btnIncreaseMa.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					increasemAFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
			});
		}
		return btnIncreaseMa;
	}

	private JLabel getLblDecreaseMa() {
		if (lblDecreaseMa == null) {
			lblDecreaseMa = new JLabel();
			lblDecreaseMa.setText("Decrease mA:");
			lblDecreaseMa.setBounds(new Rectangle(25, 554, 145, 15));
			lblDecreaseMa.setBounds(185, 492, 122, 15);
		}
		return lblDecreaseMa;
	}

	private JButton getBtnDecreaseMa() {
		if (btnDecreaseMa == null) {
			btnDecreaseMa = new JButton();
			btnDecreaseMa.setText("Decrease mA");
			btnDecreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
			btnDecreaseMa.setBounds(185, 511, 122, 25);
			btnDecreaseMa.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					decreasemAFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800, 5);
				}
			});
		}
		return btnDecreaseMa;
	}

}
