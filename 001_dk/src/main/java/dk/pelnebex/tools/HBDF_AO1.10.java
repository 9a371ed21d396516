package dk.pelnebex.tools;

import java.awt.Font;
import java.awt.Rectangle;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class HBDF_AO1 extends HBToolBase {
	boolean ShowConfigurationSelected;
	int countDownForSync;
	boolean FilterTimeConstSelected;
	private JCheckBox jFilterTimeConstCheckBox = null;
	private JCheckBox checkBoxDefrostStop = null;
	Timer timer5;
	Timer timer6;
	boolean alarmPointSelected;
	private JPanel jHBLCAdminSettings = null;
	private JLabel offsetCalibrateText = null;
	private JButton OffsetCalbutton = null;
	boolean offsetTempFunctionSelected;
	boolean start4mACalFunctionSelected;
	boolean start20mACalFunctionSelected;
	boolean stopmACalFunctionSelected;
	boolean increasemAFunctionSelected;
	boolean decreasemAFunctionSelected;
	boolean AdministratorRights;
	private JLabel sensorIDText = null;
	boolean SensorIDSelected;
	boolean MeasurementLengthFunctionSelected;
	boolean DistBetweenFinsSeleceted;
	private JLabel OffsetCalibrateTemp = null;
	boolean DefrostStopTempSelected;
	private JCheckBox jAnalogOrDigitalOutputCheckBox = null;
	private JCheckBox jalarmSetpointCheckBox = null;
	private JCheckBox jalarmHystCheckBox = null;
	private JCheckBox checkBoNCOrNO = null;
	boolean alarmHystSelected;
	boolean analogOrDigitalModeSelected;
	boolean NCorNOModeSelected;
	boolean EnableDisableTempSelected;
	private JLabel SettingFileNameText = null;
	private JLabel SettingFileName = null;
	private JCheckBox SendAllDataCheckBox = null;
	private JLabel label = null;
	private JLabel Start4mACal = null;
	private JButton btnStart4mACal = null;
	private JLabel Start20mACal = null;
	private JButton btnStart20mACal = null;
	private JLabel lblStopmACalibrate = null;
	private JButton btnStopmACal = null;
	private JButton btnSetOffsetTemp = null;
	private JLabel lblIncreaseMa = null;
	private JButton btnIncreaseMa = null;
	private JLabel lblDecreaseMa = null;
	private JButton btnDecreaseMa = null;
	private JComboBox<String> SensorIDcomboBox = null;
	private JCheckBox SensorIDcheckBox = null;
	private JCheckBox checkBoxMeasurementLength = null;
	private JCheckBox DistBetweenFinsCheckBox = null;
	private JCheckBox EnableDisableCheckBox = null;
	
	

	private JLabel getSettingFileNameText() {
		if (SettingFileNameText == null) {
			SettingFileNameText = new JLabel();
			SettingFileNameText.setText("Setting file loaded:");
			SettingFileNameText.setFont(new Font("Dialog", Font.BOLD, 14));
			SettingFileNameText.setBounds(new Rectangle(464, 584, 165, 15));
			// The second setBounds call replaces the first, so the label is placed at x 588, the
			// same column as the file name shown below it.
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
			// Only the last setBounds call takes effect, which places the box at 588, 549 next to
			// the "Select all data" label.
			SendAllDataCheckBox.setBounds(new Rectangle(587, 602, 20, 20));
			SendAllDataCheckBox.setBounds(588, 549, 20, 20);
			SendAllDataCheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// One click ticks or clears nine parameter boxes and copies each box state
					// into its matching flag. The flags are set from isSelected rather than a
					// literal, so each one always equals what the user sees.
					if (SendAllDataCheckBox.isSelected()) {
						// Every box touched here must already exist; their getters have to run
						// before this listener fires, or the first click throws a
						// NullPointerException.
						EnableDisableCheckBox.setSelected(true);
						EnableDisableTempSelected = EnableDisableCheckBox.isSelected();
						//Defrost
						checkBoxDefrostStop.setSelected(true);
						DefrostStopTempSelected = checkBoxDefrostStop.isSelected();
						jFilterTimeConstCheckBox.setSelected(true);
						FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
						jAnalogOrDigitalOutputCheckBox.setSelected(true);
						analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
						jalarmSetpointCheckBox.setSelected(true);
						alarmPointSelected = jalarmSetpointCheckBox.isSelected();
						jalarmHystCheckBox.setSelected(true);
						alarmHystSelected = jalarmHystCheckBox.isSelected();
						checkBoNCOrNO.setSelected(true);
						NCorNOModeSelected = checkBoNCOrNO.isSelected();
						checkBoxMeasurementLength.setSelected(true);
						MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
						DistBetweenFinsCheckBox.setSelected(true);
						DistBetweenFinsSeleceted = DistBetweenFinsCheckBox.isSelected();
					} else {
						// The cleared branch mirrors the selected branch box for box. A new
						// parameter added to one branch must also be added to the other, or
						// select-all and deselect-all fall out of step.
						EnableDisableCheckBox.setSelected(false);
						EnableDisableTempSelected = EnableDisableCheckBox.isSelected();
						//Defrost
						checkBoxDefrostStop.setSelected(false);
						DefrostStopTempSelected = checkBoxDefrostStop.isSelected();
						jFilterTimeConstCheckBox.setSelected(false);
						FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
						jAnalogOrDigitalOutputCheckBox.setSelected(false);
						analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
						jalarmSetpointCheckBox.setSelected(false);
						alarmPointSelected = jalarmSetpointCheckBox.isSelected();
						jalarmHystCheckBox.setSelected(false);
						alarmHystSelected = jalarmHystCheckBox.isSelected();
						checkBoNCOrNO.setSelected(false);
						NCorNOModeSelected = checkBoNCOrNO.isSelected();
						checkBoxMeasurementLength.setSelected(false);
						MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
						DistBetweenFinsCheckBox.setSelected(false);
						DistBetweenFinsSeleceted = DistBetweenFinsCheckBox.isSelected();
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
			label.setBounds(new Rectangle(587, 479, 142, 15));
			// This bounds call overrides the previous one and places the label at 616, 553, just
			// right of the select-all check box.
			label.setBounds(616, 553, 88, 15);
		}
		return label;
	}
	@Override
	protected void enableBootloaderRights(boolean bootloadAllowed) {
		//Not used
	}
	@Override
	protected void enableAdministratorRights(boolean select) {
		//get information showed
		if(select){
			AdministratorRights = true;
			jHBLCAdminSettings.setVisible(true);
			offsetCalibrateText.setVisible(true);
			OffsetCalbutton.setVisible(true);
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
			SensorIDcomboBox.setVisible(true);
			SensorIDcheckBox.setVisible(true);
			sensorIDText.setVisible(true);
			OffsetCalibrateTemp.setVisible(true);
			btnSetOffsetTemp.setVisible(true);
			
		}else{
			AdministratorRights = false;
			jHBLCAdminSettings.setVisible(false);
			offsetCalibrateText.setVisible(false);
			OffsetCalbutton.setVisible(false);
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
			SensorIDcomboBox.setVisible(false);
			SensorIDcheckBox.setVisible(false);
			sensorIDText.setVisible(false);
			OffsetCalibrateTemp.setVisible(false);
			btnSetOffsetTemp.setVisible(false);
			
		}
	}
	@Override
	protected void autoUpdateRights(boolean autoUpdate) {
		// With auto-update on, the configuration display is switched off. With it off, the display
		// is switched on and countDownForSync restarts at 2.
		if(autoUpdate){
			ShowConfigurationSelected= false; 
		}else{
			ShowConfigurationSelected= true;
			countDownForSync = 2;
		}

	}
	
	private void ShowAllParameters() {
		
	}

	private JLabel getStart4mACal() {
		if (Start4mACal == null) {
			Start4mACal = new JLabel();
			Start4mACal.setText("Start 4 mA Calibrate:");
			Start4mACal.setBounds(new Rectangle(25, 554, 145, 15));
			// The Rectangle bounds set first are overwritten; only the plain-integer setBounds
			// call that follows decides the placement.
			Start4mACal.setBounds(25, 439, 122, 15);

		}
		return Start4mACal;
	}

	private JButton getBtnStart4mACal() {
		if (btnStart4mACal == null) {
			btnStart4mACal = new JButton();
			btnStart4mACal.setText("Start 4mA cal");
			btnStart4mACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStart4mACal.setBounds(25, 459, 122, 25);
			btnStart4mACal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// All six admin buttons follow one pattern: raise a request flag, halt the
					// configuration polling and no-reply timers, cancel timer5 and timer6, then
					// schedule work with TimerToDo(800, 5). The flag is set first so it is already
					// in place when the scheduled work runs.
					start4mACalFunctionSelected = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();
					// A cancelled java.util.Timer cannot take new tasks, so timer5 and timer6 must
					// be created again before they are reused. Both fields must also be non-null
					// by the time any of these buttons is pressed.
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
			Start20mACal.setBounds(190, 439, 122, 15);
		}
		return Start20mACal;
	}

	private JButton getBtnStart20mACal() {
		if (btnStart20mACal == null) {
			btnStart20mACal = new JButton();
			btnStart20mACal.setText("Start 20mA cal");
			btnStart20mACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStart20mACal.setBounds(190, 458, 122, 25);
			btnStart20mACal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// This button runs the same stop-timers-then-schedule sequence as the 4 mA
					// button and differs only in the flag it raises.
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
			lblStopmACalibrate.setBounds(358, 440, 122, 15);
		}
		return lblStopmACalibrate;
	}

	private JButton getButton_1_1() {
		if (btnStopmACal == null) {
			btnStopmACal = new JButton();
			btnStopmACal.setText("Stop mA cal");
			btnStopmACal.setBounds(new Rectangle(257, 40, 192, 23));
			btnStopmACal.setBounds(358, 459, 122, 25);
			btnStopmACal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// This button uses the same sequence, with stopmACalFunctionSelected as the
					// request flag.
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

	private JButton getBtnSetOffsetTemp() {
		if (btnSetOffsetTemp == null) {
			btnSetOffsetTemp = new JButton();
			btnSetOffsetTemp.setText("Offset temp.");
			btnSetOffsetTemp.setBounds(new Rectangle(257, 40, 192, 23));
			btnSetOffsetTemp.setBounds(368, 515, 122, 25);
			btnSetOffsetTemp.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// This button uses the same sequence, with offsetTempFunctionSelected as the
					// request flag.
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

	private JLabel getLblIncreaseMa() {
		if (lblIncreaseMa == null) {
			lblIncreaseMa = new JLabel();
			lblIncreaseMa.setText("Increase mA:");
			lblIncreaseMa.setBounds(new Rectangle(25, 554, 145, 15));
			lblIncreaseMa.setBounds(25, 496, 122, 15);
		}
		return lblIncreaseMa;
	}

	private JButton getBtnIncreaseMa() {
		if (btnIncreaseMa == null) {
			btnIncreaseMa = new JButton();
			btnIncreaseMa.setText("Increase mA");
			btnIncreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
			btnIncreaseMa.setBounds(25, 515, 122, 25);
			btnIncreaseMa.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// This button uses the same sequence, with increasemAFunctionSelected as the
					// request flag.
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
			lblDecreaseMa.setBounds(190, 495, 122, 15);
		}
		return lblDecreaseMa;
	}

	private JButton getBtnDecreaseMa() {
		if (btnDecreaseMa == null) {
			btnDecreaseMa = new JButton();
			btnDecreaseMa.setText("Decrease mA");
			btnDecreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
			btnDecreaseMa.setBounds(190, 514, 122, 25);
			btnDecreaseMa.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// This button uses the same sequence, with decreasemAFunctionSelected as the
					// request flag.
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

	private JComboBox<String> getSensorIDcomboBox() {
		if (SensorIDcomboBox == null) {
			SensorIDcomboBox = new JComboBox<String>();
			SensorIDcomboBox.setBounds(new Rectangle(25, 152, 70, 25));
			// Only this second bounds call takes effect. Items are added before the listener is
			// attached, so filling the list does not fire selection handling.
			SensorIDcomboBox.setBounds(368, 572, 94, 25);
			SensorIDcomboBox.addItem("HBCT");
			SensorIDcomboBox.addItem("HBTS");
			SensorIDcomboBox.addItem("HBCP_4S");
			SensorIDcomboBox.addItem("HBSOQ");
			// The item text must match the compareTo strings in the listener exactly, including
			// case, or no ID is assigned.
			SensorIDcomboBox.addItem("HBDF_AO1");
			SensorIDcomboBox.addItem("HBX_AO1");
			SensorIDcomboBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					String calFunc;
					int IsItemSelected = SensorIDcomboBox.getSelectedIndex();
					// getSelectedIndex returns -1 when nothing is selected, so the guard skips the
					// lookup and leaves the ID and the check box untouched.
					if (IsItemSelected >= 0) {
						calFunc = SensorIDcomboBox.getItemAt(SensorIDcomboBox.getSelectedIndex()).toString();
						// Assigned the ID values
						if (calFunc.compareTo("HBCT") == 0) {// HBCT
							// Each product name maps to one numeric ID stored in
							// SelectedSensorIDValue; the six values are 32800 and 32784 through
							// 32788. If an item is added to the combo box without a branch here,
							// the previously stored ID stays unchanged while the check box is
							// still ticked.
							SelectedSensorIDValue = 32800;
						} else if (calFunc.compareTo("HBTS") == 0) {// HBTS
							SelectedSensorIDValue = 32784;
						} else if (calFunc.compareTo("HBCP_4S") == 0) {// HBCP_4S
							SelectedSensorIDValue = 32785;
						} else if (calFunc.compareTo("HBSOQ") == 0) {// HBSOQ
							SelectedSensorIDValue = 32786;
						} else if (calFunc.compareTo("HBDF_AO1") == 0) {// HBDF_AO1
							SelectedSensorIDValue = 32787;
						} else if (calFunc.compareTo("HBX_AO1") == 0) {// HBX_AO1
							SelectedSensorIDValue = 32788;
						}
						// Picking a sensor type ticks the check box and mirrors it into
						// SensorIDSelected, so the choice is flagged without a second click.
						SensorIDcheckBox.setSelected(true);
						SensorIDSelected =  SensorIDcheckBox.isSelected();
					}
				}
			});
		}
		return SensorIDcomboBox;
	}

	private JCheckBox getSensorIDcheckBox() {
		if (SensorIDcheckBox == null) {
			SensorIDcheckBox = new JCheckBox();
			SensorIDcheckBox.setBounds(new Rectangle(135, 154, 20, 20));
			SensorIDcheckBox.setBounds(475, 571, 20, 20);
			SensorIDcheckBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The flag copies the box state on every click, so unticking it clears the
					// selection even though SelectedSensorIDValue keeps its last value.
					SensorIDSelected =  SensorIDcheckBox.isSelected();
				}
			});
		}
		return SensorIDcheckBox;
	}
}
