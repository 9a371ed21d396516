package dk.pelnebex.tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class HBDX_2Wire extends HBToolBase {

	boolean SettingFileLoaded = false;
	boolean applicationTypeSelected = false;
	boolean SensorTypeSelected = false;
	boolean SensorIDSelected = false;
	
	int SelectedApplicationMode = 0;
	int SelectedSensorType = 0; 

	boolean offsetCalibrateFunctionSelected = false;
	boolean TempCalSeleceted = false;
	
	java.util.Timer timer5;
	java.util.Timer timer6;

	boolean SendAutomaticZeroAndSpanCalibrationValues = false;
	boolean StartHBDXCalibration = false;
	int StartHBDXCalZeroOrMaxCal = 0;
	
	int NotForThisSensorCounter = 0;
	
	
	private JButton StartZeroCal=null;
	private JLabel SettingFileName;
	private JButton TempCalButton = null;
	private JComboBox<String> SensorIDcomboBox = null;
	private JCheckBox SensorIDcheckBox = null;
	private JTextField textFieldXscale = null;
	private JButton MakeSPANCal = null;
	private JTextField textFieldActualXMeas = null;
	private JComboBox<String> comboBoxSelectSensorType = null;
	private JCheckBox checkBoxSensorType = null;
	private JComboBox<String> comboBoxApplicationOVCOrDX = null;
	private JLabel lblSelectApplicationType = null;
	private JCheckBox checkBoxApplicationType = null;
	private JButton OffsetCalbutton = null;
	
	private JButton getTempCalButton() {
		if (TempCalButton == null) {
			TempCalButton = new JButton();
			TempCalButton.setText("Set temp. cal.");
			// Only the second setBounds call takes effect; the Rectangle bounds set just before it
			// are overwritten.
			TempCalButton.setBounds(new Rectangle(257, 40, 192, 23));
			TempCalButton.setBounds(25, 519, 122, 25);
			TempCalButton.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {

					// The flag is read later by timer job 5, which runs once polling and reply
					// timers are stopped, so the request goes out on a quiet line.
					TempCalSeleceted = true;
					StopGetConfigurationsTimer();
					StopNoReplyTimer();					
					// timer5 and timer6 are cancelled with no null check, so they must be created
					// before any calibration button is pressed or this throws a
					// NullPointerException.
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
			OffsetCalbutton.setBounds(182, 518, 122, 25);
			OffsetCalbutton.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {

					// Same sequence as the temperature button: set the request flag, stop polling,
					// then queue job 5 after 800 ms.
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
	
	/**
	 * The first call only counts; from the second call on, polling and the no-reply timer stop and
	 * timer job 1 is queued after 150 ms.
	 */
	private void closeFrame() {
		if(NotForThisSensorCounter >= 1) {
			StopGetConfigurationsTimer();
			StopNoReplyTimer();
			TimerToDo(150, 1);
		}
		NotForThisSensorCounter++;
	}
	
	/**
	 * Sends WINDOW_CLOSING through the event queue so the frame's normal close handling runs
	 * rather than the window just being hidden.
	 */
	private void SendWindowsCloseEvent() {
		dispatchEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
	}
	
	private JComboBox<String> getSensorIDcomboBox() {
		if (SensorIDcomboBox == null) {

			SensorIDcomboBox = new JComboBox<String>();
			SensorIDcomboBox.setBounds(new Rectangle(190, 202, 70, 25));
			SensorIDcomboBox.setBounds(25, 567, 142, 25);
			SensorIDcomboBox.addItem("HBProduction");
			SensorIDcomboBox.addItem("HBLC")		;
			SensorIDcomboBox.addItem("HBDX")		;
			SensorIDcomboBox.addItem("HBCP")		;
			SensorIDcomboBox.addItem("HBDF")		;
			SensorIDcomboBox.addItem("HBLT-Wire")		;
			SensorIDcomboBox.addItem("HBLT-Wire-Rayen");
			SensorIDcomboBox.addItem("RF05-2_Wire_Level");
			SensorIDcomboBox.addItem("RF05-2_Wire_DX");
			SensorIDcomboBox.addItem("RF05-2_Wire_Switch");

			SensorIDcomboBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {

					int IsItemSelected = SensorIDcomboBox.getSelectedIndex();
			
				if(IsItemSelected >= 0) 
				{
						String calFunc = SensorIDcomboBox.getItemAt(SensorIDcomboBox.getSelectedIndex()).toString();
						
						// Only these ten captions are ever added, so exactly one branch matches; a
						// caption renamed in the addItem calls but not here leaves
						// SelectedSensorIDValue at its previous value.
						if(calFunc.compareTo("HBProduction") == 0) {SelectedSensorIDValue = 0x8088;}
						else if(calFunc.compareTo("HBLC") == 0) {SelectedSensorIDValue = 0x8030;}
						else if(calFunc.compareTo("HBDX") == 0) {SelectedSensorIDValue = 0x8060;}
						else if(calFunc.compareTo("HBCP") == 0) {SelectedSensorIDValue = 0x8070;}
						else if(calFunc.compareTo("HBDF") == 0) {SelectedSensorIDValue = 0x8080;}
						else if(calFunc.compareTo("HBLT-Wire") == 0) {SelectedSensorIDValue = 0x8090;}
						else if(calFunc.compareTo("HBLT-Wire-Rayen") == 0) {SelectedSensorIDValue = 0x8091;}
						else if(calFunc.compareTo("RF05-2_Wire_Level") == 0) {SelectedSensorIDValue = 0x80A1;}
						else if(calFunc.compareTo("RF05-2_Wire_DX") == 0) {SelectedSensorIDValue = 0x80A2;}
						else if(calFunc.compareTo("RF05-2_Wire_Switch") == 0) {SelectedSensorIDValue = 0x80A3;}
						// Picking an ID ticks the hidden checkbox so the selected flag follows the
						// box's state instead of being set separately.
						SensorIDcheckBox.setSelected(true);
						SensorIDSelected = SensorIDcheckBox.isSelected();
						// Any change of sensor ID, sensor type or application type invalidates the
						// loaded settings file, and the file name shown is reset to dashes.
						SettingFileLoaded = false;
								
						SettingFileName.setText("-----------------------");
					 }
					}
			});
					
		}
		return SensorIDcomboBox;
	}
	private JCheckBox getSensorIDcheckBox() {
		if (SensorIDcheckBox == null) {
			SensorIDcheckBox = new JCheckBox();
			SensorIDcheckBox.setBounds(new Rectangle(134, 151, 20, 20));
			SensorIDcheckBox.setBounds(175, 567, 20, 20);
			// Hidden, so it is only set by the sensor ID combo box.
			SensorIDcheckBox.setVisible(false);
			SensorIDcheckBox.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {

				SensorIDSelected =SensorIDcheckBox.isSelected();
					
				}
			});
		}
		return SensorIDcheckBox;
	}
	
	private JButton getStartZeroCal() {
		if (StartZeroCal == null) {
			StartZeroCal= new JButton("Dry sensor calibration");
			StartZeroCal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Without an open serial port nothing is queued and only the error dialog is
					// shown.
					if(serialPortHandler  != null) {
						StartHBDXCalibration = true;
						// The value 0x64 chooses the zero (dry) calibration step for timer job 5
						// to send.
						StartHBDXCalZeroOrMaxCal = 0x64;
						StopGetConfigurationsTimer();
						StopNoReplyTimer();					
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800, 5);
						
					}
					else {
						JOptionPane.showMessageDialog(null,"Need to select a COM port","alert", JOptionPane.ERROR_MESSAGE);	
					}
				}
				
			});
			StartZeroCal.setBounds(new Rectangle(589, 84, 159, 58));
		}
		return StartZeroCal;
	}
	
	private JTextField getTextFieldXscale() {
		if (textFieldXscale == null) {
			textFieldXscale = new JTextField();
			// Shown read-only with a large font; the text is a display default until the sensor
			// returns a value.
			textFieldXscale.setText("0.7");
			textFieldXscale.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldXscale.setEditable(false);
			textFieldXscale.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldXscale.setBackground(Color.WHITE);
			textFieldXscale.setBounds(20, 146, 164, 93);
			
		}
		return textFieldXscale;
	}
	private JButton getMakeSPANCal() {
		if (MakeSPANCal == null) {
			MakeSPANCal = new JButton("X scale calculation");
			MakeSPANCal.setBounds(new Rectangle(548, 84, 177, 58));
			MakeSPANCal.setBounds(589, 154, 159, 58);
			// Starts disabled, as do the sensor type and application type selectors; they have to
			// be enabled elsewhere before they can be used.
			MakeSPANCal.setEnabled(false);
			MakeSPANCal.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if(serialPortHandler  != null) {
						// The X scale calculation needs both a sensor type and an application
						// type; they count as chosen once their checkboxes are ticked.
						if(SensorTypeSelected && applicationTypeSelected) {
							//Send the values to get the X scale calculated
							SendAutomaticZeroAndSpanCalibrationValues = true;
							StopGetConfigurationsTimer();
							StopNoReplyTimer();					
							timer5.cancel();
							timer6.cancel();
							TimerToDo(800, 5);
						}
						else {
							JOptionPane.showMessageDialog(null,"Need to select Sensor type and application type","alert", JOptionPane.ERROR_MESSAGE);	
						}
					}
					else {
						JOptionPane.showMessageDialog(null,"Need to select a COM port","alert", JOptionPane.ERROR_MESSAGE);	
					}
					
					
				}
			});
		}
		return MakeSPANCal;
	}
	private JTextField getTextFieldActualXMeas() {
		if (textFieldActualXMeas == null) {
			textFieldActualXMeas = new JTextField();
			textFieldActualXMeas.setText("--");
			textFieldActualXMeas.setForeground(Color.RED);
			textFieldActualXMeas.setFont(new Font("Dialog", Font.PLAIN, 60));
			textFieldActualXMeas.setEditable(false);
			textFieldActualXMeas.setBounds(new Rectangle(20, 109, 60, 25));
			textFieldActualXMeas.setBackground(Color.WHITE);
			textFieldActualXMeas.setBounds(20, 267, 164, 93);
		}
		return textFieldActualXMeas;
	}
	
	
	private JComboBox<String> getComboBoxSelectSensorType() {
		if (comboBoxSelectSensorType == null) {
			comboBoxSelectSensorType = new JComboBox<String>();
			comboBoxSelectSensorType.setBounds(new Rectangle(25, 49, 60, 25));
			comboBoxSelectSensorType.setBounds(589, 242, 159, 25);
			comboBoxSelectSensorType.setEnabled(false);
			comboBoxSelectSensorType.addItem("HBX-ROD 3/4\" L160mm");///0
			comboBoxSelectSensorType.addItem("HBX-ROD 3/4\" L300mm");///1
			comboBoxSelectSensorType.addItem("HBX-ROD 1\" L300mm");///2
			comboBoxSelectSensorType.addItem("HBX-Inline DN25");///3
			comboBoxSelectSensorType.addItem("HBX-Inline DN40");///4
			comboBoxSelectSensorType.addItem("HBX-Inline DN50");///5

			// Index 0 is selected before the listener is attached, so this start-up choice does
			// not tick the checkbox or clear the settings file.
			comboBoxSelectSensorType.setSelectedIndex(0);

			comboBoxSelectSensorType.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					int IsItemSelected = comboBoxSelectSensorType.getSelectedIndex();
				
					if(IsItemSelected >= 0)
						{	
									String calFunc = comboBoxSelectSensorType.getItemAt(comboBoxSelectSensorType.getSelectedIndex()).toString();
									
									// SelectedSensorType must stay equal to the item's position in
									// the list (0 to 5, as the markers on the addItem lines show);
									// new entries need a matching branch here.
									if(calFunc.compareTo("HBX-ROD 3/4\" L160mm") == 0){SelectedSensorType = 0;}
									else if(calFunc.compareTo("HBX-ROD 3/4\" L300mm") == 0){SelectedSensorType = 1;}
									else if(calFunc.compareTo("HBX-ROD 1\" L300mm") == 0){SelectedSensorType = 2;}
									else if(calFunc.compareTo("HBX-Inline DN25") == 0){SelectedSensorType = 3;}
									else if(calFunc.compareTo("HBX-Inline DN40") == 0){SelectedSensorType = 4;}
									else if(calFunc.compareTo("HBX-Inline DN50") == 0){SelectedSensorType = 5;}
									
									checkBoxSensorType.setSelected(true);
									SensorTypeSelected = checkBoxSensorType.isSelected();
									SettingFileLoaded = false;
									
									SettingFileName.setText("-----------------------");
									
								 }
							}
							
				});
				
				
			
		}
		
		
		return comboBoxSelectSensorType;
		
	}
	private JCheckBox getCheckBoxSensorType() {
		if (checkBoxSensorType == null) {
			checkBoxSensorType = new JCheckBox();
			checkBoxSensorType.setBounds(new Rectangle(756, 316, 20, 20));
			checkBoxSensorType.setBounds(756, 245, 20, 20);
			checkBoxSensorType.setEnabled(false);
			checkBoxSensorType.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {


							// Unticking the box by hand clears SensorTypeSelected even though
							// SelectedSensorType keeps its value, so the X scale button will
							// refuse until a type is picked again.
							SensorTypeSelected = checkBoxSensorType.isSelected();

					
				}
			});
		}
		return checkBoxSensorType;
	}
	private JComboBox<String> getComboBoxApplicationOVCOrDX() {
		if (comboBoxApplicationOVCOrDX == null) {

			comboBoxApplicationOVCOrDX = new JComboBox<String>();
			comboBoxApplicationOVCOrDX.setBounds(new Rectangle(25, 49, 60, 25));
			comboBoxApplicationOVCOrDX.setBounds(589, 292, 159, 25);
			comboBoxApplicationOVCOrDX.setEnabled(false);
			comboBoxApplicationOVCOrDX.addItem("HBX-DX");
			comboBoxApplicationOVCOrDX.addItem("HBX-OVC");
			
			// Selected before the listener is attached, so applicationTypeSelected stays false
			// until the user picks an item.
			comboBoxApplicationOVCOrDX.setSelectedIndex(0);

			comboBoxApplicationOVCOrDX.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {

					int IsItemSelected = comboBoxApplicationOVCOrDX.getSelectedIndex();
			
				if(IsItemSelected >= 0) 
				{
					
						
						String calFunc = comboBoxApplicationOVCOrDX.getItemAt(comboBoxApplicationOVCOrDX.getSelectedIndex()).toString();
					
						// 0 means DX and 1 means OVC; any other caption leaves the mode unchanged.
						if(calFunc.compareTo("HBX-DX") == 0) {SelectedApplicationMode = 0;}
						else if(calFunc.compareTo("HBX-OVC") == 0) {SelectedApplicationMode = 1;}
						
						checkBoxApplicationType.setSelected(true);
						applicationTypeSelected = checkBoxApplicationType.isSelected();
						SettingFileLoaded = false;
						
						SettingFileName.setText("-----------------------");
					 }
					}
			});
					
		}
		return comboBoxApplicationOVCOrDX;
	}

	private JLabel getLblSelectApplicationType() {
		if (lblSelectApplicationType == null) {
			lblSelectApplicationType = new JLabel();
			lblSelectApplicationType.setText("Select application type:");
			lblSelectApplicationType.setBounds(new Rectangle(20, 233, 164, 15));
			lblSelectApplicationType.setBounds(589, 274, 132, 15);
			lblSelectApplicationType.setEnabled(false);
		}
		return lblSelectApplicationType;
	}
	private JCheckBox getCheckBoxApplicationType() {
		if (checkBoxApplicationType == null) {
			checkBoxApplicationType = new JCheckBox();
			checkBoxApplicationType.setBounds(new Rectangle(756, 316, 20, 20));
			checkBoxApplicationType.setBounds(756, 293, 20, 20);
			checkBoxApplicationType.setEnabled(false);
			checkBoxApplicationType.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

							// Unticking clears applicationTypeSelected while
							// SelectedApplicationMode keeps its value.
							applicationTypeSelected = checkBoxApplicationType.isSelected();

					
				}
			});
		}
		return checkBoxApplicationType;
	}

	}
