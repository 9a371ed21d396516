package dk.pelnebex.tools;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Swing page of sensor settings; each getX() builds its control once on first call and returns the
 * same instance afterwards, so listeners are attached only once.
 */
public class HBDF_MK2 extends HBToolBase{

    Timer timer5;    
    Timer timer6;
	boolean increasemAFunctionSelected;
	boolean decreasemAFunctionSelected;	
	private JLabel SettingFileName;
	boolean SettingFileLoaded;
	private JButton btnIncreaseMa;
	private JLabel lblDecreaseMa;
	private JButton btnDecreaseMa;
	private JCheckBox SensorDelayCheckBox;
	private JLabel label_6;
	private JLabel label_7;
	private JButton SetConfigOnAdvancedPageButton;
	private JButton btnShowCurrentConf2;
	private JLabel UpdateSucces2;
	private JComboBox<String> comboBoxRunOnlymA;
	private JCheckBox checkBoxRunOnlyWithmAout;
	private JButton DefrostNowbutton;
	private JComboBox<String> comboBoxApplicationType;
	private JCheckBox checkBoxApplicationType;
	private JLabel DefrostStopMaxTime;
	private JTextField textFieldMaxRiseCoefficient;
	private JCheckBox chckbxMaxRiseCoefficient;
	private JLabel lblMaxRiseText;
	private JCheckBox chckbxMaxRiseTime;
	private JLabel lblMaximumRiseTime;
	private JCheckBox chckbxLowSpanFactor;
	private JCheckBox chckbxHighSpanFactor;
	private JCheckBox chckbxHighSpanTemp;
	private JCheckBox chckbxLowSpanTemp;
	private JLabel lblLowSpanTemp;
	private JLabel lblSpanCompFactor;
	private JLabel lblSpanCompStop;
	private JLabel lblHighSpanTemp;
	private JFormattedTextField textFieldMaxRiseTime;
	private JTextField textFieldLowSpanTemp;
	private JTextField textFieldDisableTemp;
	private JTextField textFieldLowSpanFactor;
	private JTextField textFieldHighSpanTemp;
	private JTextField textFieldHighSpanFactor;
	private JTextField textFieldSensorDelay;

	private JButton getBtnIncreaseMa() {
		if (btnIncreaseMa == null) {
			btnIncreaseMa = new JButton();
			btnIncreaseMa.setText("Increase mA");
			btnIncreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
			btnIncreaseMa.setBounds(810, 104, 122, 25);
			btnIncreaseMa.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The flag is only raised here; the action it asks for runs later on the timer
					// started below, not in this click handler.
					increasemAFunctionSelected=true;
					// The other timers are stopped before TimerToDo(800,5) so their requests
					// cannot interleave with this one.
					StopGetConfigurationsTimer();									//Always shut down getConfigurations timer
					StopNoReplyTimer();
					// timer5 and timer6 must already exist here; a cancelled java.util.Timer
					// cannot be rescheduled, so whatever TimerToDo does has to start from new
					// timers.
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800,5);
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
			lblDecreaseMa.setBounds(975, 84, 122, 15);
		}
		return lblDecreaseMa;
	}
	private JButton getBtnDecreaseMa() {
		if (btnDecreaseMa == null) {
			btnDecreaseMa = new JButton();
			btnDecreaseMa.setText("Decrease mA");
			btnDecreaseMa.setBounds(new Rectangle(257, 40, 192, 23));
			btnDecreaseMa.setBounds(975, 103, 122, 25);
			btnDecreaseMa.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					// Same sequence as the increase button; only the flag differs, so the two
					// handlers must be kept in step.
					decreasemAFunctionSelected=true;
					StopGetConfigurationsTimer();									//Always shut down getConfigurations timer
					StopNoReplyTimer();
					timer5.cancel();
					timer6.cancel();
					TimerToDo(800,5);
				}
			});
		}
		return btnDecreaseMa;		
	}    
			 		
	boolean ShowConfigurationSelected;
	boolean ApplicationTypeSelected;
	int SelectedApplicationType;
	
	boolean SensorDelaySelected;
	
	private JTextField getTextFieldSensorDelay() {
		if (textFieldSensorDelay == null) {
			textFieldSensorDelay = new JTextField();
			textFieldSensorDelay.setText("5");
			textFieldSensorDelay.setBounds(new Rectangle(25, 202, 60, 25));
			textFieldSensorDelay.setBounds(600, 297, 125, 25);
			// Any edit of the delay text, including clearing it, marks the delay as selected and
			// drops the link to a loaded settings file.
			textFieldSensorDelay.getDocument().addDocumentListener(new DocumentListener(){
				// implement methods for DocumentListener interface
			    public void changedUpdate(DocumentEvent e) {
			    	ValidateVariable();
			    	// Ticking the box from code sends no ActionEvent, so the flag below is copied
			    	// by hand.
			    	SensorDelayCheckBox.setSelected(true);
					SensorDelaySelected = SensorDelayCheckBox.isSelected();
					SettingFileLoaded=false;
					// The dashes show that the on-screen values no longer match a loaded settings
					// file.
					SettingFileName.setText("-----------------------");
			    }
			    public void removeUpdate(DocumentEvent e) {
			    	ValidateVariable();
			    	SensorDelayCheckBox.setSelected(true);
					SensorDelaySelected = SensorDelayCheckBox.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
			    }
			    public void insertUpdate(DocumentEvent e) {
			    	ValidateVariable();
			    	SensorDelayCheckBox.setSelected(true);
					SensorDelaySelected = SensorDelayCheckBox.isSelected();
					SettingFileLoaded=false;
					SettingFileName.setText("-----------------------");
			    }
			});
		}
		return textFieldSensorDelay;
	}
	private JCheckBox getSensorDelayCheckBox() {
		if (SensorDelayCheckBox == null) {
			SensorDelayCheckBox = new JCheckBox();
			SensorDelayCheckBox.setBounds(new Rectangle(135, 204, 20, 20));
			SensorDelayCheckBox.setBounds(736, 297, 20, 20);
			SensorDelayCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Keeps the flag equal to the box when the user unticks it by hand after an
					// edit.
					SensorDelaySelected = SensorDelayCheckBox.isSelected();
				}
			});
		}
		return SensorDelayCheckBox;
	}
	private JLabel getLabel_6() {
		if (label_6 == null) {
			label_6 = new JLabel();
			label_6.setText("Set the configuration:");
			label_6.setBounds(new Rectangle(588, 432, 142, 15));
			label_6.setBounds(18, 473, 135, 15);
		}
		return label_6;
	}
	private JLabel getLabel_7() {
		if (label_7 == null) {
			label_7 = new JLabel();
			label_7.setText("Selected basic settings are also configured!!");
			label_7.setBounds(new Rectangle(588, 432, 142, 15));
			label_7.setBounds(18, 487, 262, 15);
		}
		return label_7;
	}
	private JButton getSetConfigOnAdvancedPageButton() {
		if (SetConfigOnAdvancedPageButton == null) {
			SetConfigOnAdvancedPageButton = new JButton();
			SetConfigOnAdvancedPageButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					saveToSensorButton();
				}
			});
			SetConfigOnAdvancedPageButton.setText("Save to sensor");
			SetConfigOnAdvancedPageButton.setBounds(new Rectangle(24, 436, 165, 25));
			SetConfigOnAdvancedPageButton.setBounds(15, 518, 165, 25);
		}
		return SetConfigOnAdvancedPageButton;
	}
	private JButton getBtnShowCurrentConf2() {
		if (btnShowCurrentConf2 == null) {
			btnShowCurrentConf2 = new JButton();
			btnShowCurrentConf2.setText("Show sensor settings");
			btnShowCurrentConf2.setBounds(new Rectangle(311, 435, 192, 25));
			btnShowCurrentConf2.setBounds(302, 517, 192, 25);
			btnShowCurrentConf2.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					btnShowCurrentConf2.setBackground(Graphics.GREEN_DARK);
					ShowConfigurationSelected=true;
					SettingFileLoaded=false;
				}
			});
		}
		return btnShowCurrentConf2;
	}
	private JLabel getUpdateSucces2() {
		if (UpdateSucces2 == null) {
			UpdateSucces2 = new JLabel();
			UpdateSucces2.setText("Read configuration is successful");
			// RGB (0, 178, 0), a green colour for the success text.
			UpdateSucces2.setForeground(new Color(0, 178, 0));
			UpdateSucces2.setBounds(new Rectangle(257, 14, 200, 25));
			UpdateSucces2.setBounds(305, 482, 200, 25);		
		}
		return UpdateSucces2;
	}
	
	int sensorMode;
	private JComboBox<String> getComboBoxRunOnlymA() {
		if (comboBoxRunOnlymA == null) {			
			comboBoxRunOnlymA = new JComboBox<String>();
			comboBoxRunOnlymA.setBounds(new Rectangle(25, 152, 70, 25));
			comboBoxRunOnlymA.setBounds(600, 159, 125, 25);
			comboBoxRunOnlymA.addItem("Relay");
			comboBoxRunOnlymA.addItem("Smart Analog");
			comboBoxRunOnlymA.addItem("Simple Analog");
			comboBoxRunOnlymA.addItem("No Temp. Sensor");
			comboBoxRunOnlymA.addItem("Test");
			comboBoxRunOnlymA.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// getSelectedIndex() is -1 when nothing is selected; the check below skips
					// that case.
					int IsItemSelected=comboBoxRunOnlymA.getSelectedIndex();
					if (IsItemSelected>=0)
					{
						// The branches match the exact item texts added above; renaming an item
						// without changing its branch leaves sensorMode unchanged.
						String calFunc = comboBoxRunOnlymA.getItemAt(comboBoxRunOnlymA.getSelectedIndex()).toString();
						if (calFunc.compareTo("Relay")==0)          {
							// Leaving "Test" (mode 4) resets the disable temperature to 0, undoing
							// the 999 that entering Test writes.
							if(sensorMode == 4)
							{
								textFieldDisableTemp.setText("0");
							}
							sensorMode=0;
						}
						else if (calFunc.compareTo("Smart Analog")==0)   {
							if(sensorMode == 4)
							{
								textFieldDisableTemp.setText("0");
							}							
							sensorMode=1;
						}
						else if (calFunc.compareTo("Simple Analog")==0)   {
							if(sensorMode == 4)
							{
								textFieldDisableTemp.setText("0");
							}							
							sensorMode=2;
						}
						else if (calFunc.compareTo("No Temp. Sensor")==0) {
							if(sensorMode == 4)
							{
								textFieldDisableTemp.setText("0");
							}							
							sensorMode=3;
						}							
						else if (calFunc.compareTo("Test")==0)   {
							// 999 is written only on entry into Test, so choosing Test again keeps
							// any value the user typed meanwhile.
							if(sensorMode != 4)
							{
								textFieldDisableTemp.setText("999");
							}							
							sensorMode=4;
						}
						// Runs after sensorMode is updated so the controls follow the new mode.
						fadeoutDigitalControls(sensorMode);
						
						checkBoxRunOnlyWithmAout.setSelected(true);
						// setSelected sends no ActionEvent, so the flag is synced here rather than
						// by the checkbox listener.
						RunWithmAOnlyModeSelected = checkBoxRunOnlyWithmAout.isSelected();
						SettingFileLoaded=false;	
						SettingFileName.setText("-----------------------");						
					}
					
				}
			});
		}
		return comboBoxRunOnlymA;
	}

	/**
	 * Mirrors checkBoxRunOnlyWithmAout; set both by its listener and by the mode combo box.
	 */
	boolean RunWithmAOnlyModeSelected;
	private JCheckBox getCheckBoxRunOnlyWithmAout() {
		if (checkBoxRunOnlyWithmAout == null) {
			checkBoxRunOnlyWithmAout = new JCheckBox();
			checkBoxRunOnlyWithmAout.setBounds(new Rectangle(135, 154, 20, 20));
			checkBoxRunOnlyWithmAout.setBounds(736, 163, 20, 20);
			checkBoxRunOnlyWithmAout.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					RunWithmAOnlyModeSelected = checkBoxRunOnlyWithmAout.isSelected();
				}
			});
		}
		return checkBoxRunOnlyWithmAout;
	}

	boolean SendMaxCalPercent;
	boolean MakeItTo50Percent;
	private JButton getDefrostNowbutton() {
		if (DefrostNowbutton == null) {
			DefrostNowbutton = new JButton("Defrost now");
			DefrostNowbutton.setBounds(new Rectangle(20, 570, 177, 58));
			DefrostNowbutton.setBounds(245, 448, 177, 58);
			DefrostNowbutton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					// Without a port the request is refused and no timers are touched.
					if (serialPortHandler!=null)
					{									
						// Both flags are raised together and acted on later by the timer started
						// below.
						SendMaxCalPercent=true;
						MakeItTo50Percent=true;
						
						StopGetConfigurationsTimer();									//Always shut down getConfigurations timer
						StopNoReplyTimer();
						timer5.cancel();
						timer6.cancel();
						TimerToDo(800,5);
					}
					else
					{
						JOptionPane.showMessageDialog(
	                            null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);					
					}					

				}
			});
		}
		return DefrostNowbutton;
	}
	
	private JComboBox<String> getComboBoxApplicationType() {
		if (comboBoxApplicationType == null) {			
			comboBoxApplicationType = new JComboBox<String>();
			comboBoxApplicationType.setBounds(new Rectangle(36, 91, 60, 25));
			comboBoxApplicationType.setBounds(975, 161, 122, 25);
			comboBoxApplicationType.addItem("FREEZER");	
			comboBoxApplicationType.addItem("ICEBANK");
			comboBoxApplicationType.addItem("HEATPUMP");	
			comboBoxApplicationType.addItem("COOLER");
			// The combo box starts hidden, as does its checkbox, so the application type is chosen
			// only when other code shows it.
			comboBoxApplicationType.setVisible(false);
			comboBoxApplicationType.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected=comboBoxApplicationType.getSelectedIndex();
					if (IsItemSelected>=0)
					{
						// Item texts map to SelectedApplicationType 0 to 3 in the order they were
						// added.
						String calFunc = comboBoxApplicationType.getItemAt(comboBoxApplicationType.getSelectedIndex()).toString();
						boolean setVisible = false;
						
						if (calFunc.compareTo("FREEZER")==0)
						{
							SelectedApplicationType = 0;
							// Only ICEBANK passes true; every other type passes false.
							fadeoutIceBankControls(false);
							setVisible = false;	
						}
						else if(calFunc.compareTo("ICEBANK")==0)
						{
							SelectedApplicationType = 1;
							fadeoutIceBankControls(true);
							setVisible = false;								
						}
						else if(calFunc.compareTo("HEATPUMP")==0)
						{
							SelectedApplicationType = 2;
							fadeoutIceBankControls(false);
							setVisible = true;								
						}
						else if(calFunc.compareTo("COOLER")==0)
						{
							SelectedApplicationType = 3;
							fadeoutIceBankControls(false);
							setVisible = true;								
						}
						
						// HEATPUMP and COOLER get the span defaults -1, 3, -10 and 1.5; the
						// max-rise fields keep whatever value they had.
						if(setVisible)
						{
							textFieldHighSpanTemp.setText("-1");
							textFieldHighSpanFactor.setText("3");
							textFieldLowSpanTemp.setText("-10");
							textFieldLowSpanFactor.setText("1.5");							
						}
						else
						{
							// FREEZER and ICEBANK zero all six span and max-rise fields, including
							// the two that the other branch leaves alone.
							textFieldHighSpanTemp.setText("0");
							textFieldHighSpanFactor.setText("0");
							textFieldLowSpanTemp.setText("0");
							textFieldLowSpanFactor.setText("0");							
							textFieldMaxRiseCoefficient.setText("0");
							textFieldMaxRiseTime.setText("0");							
						}

						// Each label, field and checkbox in the span and max-rise groups follows
						// setVisible, so these inputs can be edited only for HEATPUMP and COOLER.
						lblMaxRiseText.setEnabled(setVisible);
						textFieldMaxRiseCoefficient.setEnabled(setVisible);
						chckbxMaxRiseCoefficient.setEnabled(setVisible);
						lblMaximumRiseTime.setEnabled(setVisible);
				 		textFieldMaxRiseTime.setEnabled(setVisible);
				 		chckbxMaxRiseTime.setEnabled(setVisible);
				 		
				 		lblSpanCompFactor.setEnabled(setVisible);
				 		textFieldLowSpanFactor.setEnabled(setVisible);
				 		chckbxLowSpanFactor.setEnabled(setVisible);
				 		
				 		lblSpanCompStop.setEnabled(setVisible);
				 		textFieldHighSpanFactor.setEnabled(setVisible);
				 		chckbxHighSpanFactor.setEnabled(setVisible);
				 		
				 		lblLowSpanTemp.setEnabled(setVisible);
				 		textFieldLowSpanTemp.setEnabled(setVisible);
				 		chckbxLowSpanTemp.setEnabled(setVisible);

				 		lblHighSpanTemp.setEnabled(setVisible);
				 		textFieldHighSpanTemp.setEnabled(setVisible);
				 		chckbxHighSpanTemp.setEnabled(setVisible);						
						
						// Set from code, so the flag is copied explicitly as no ActionEvent fires.
						checkBoxApplicationType.setSelected(true);
						ApplicationTypeSelected = checkBoxApplicationType.isSelected();
						SettingFileLoaded=false;	
						SettingFileName.setText("-----------------------");								
					}
				}
			});
		}
		return comboBoxApplicationType;
	}

	
	private JCheckBox getCheckBoxApplicationType() {
		if (checkBoxApplicationType == null) {
			checkBoxApplicationType = new JCheckBox();
			checkBoxApplicationType.setBounds(new Rectangle(146, 96, 20, 20));
			checkBoxApplicationType.setBounds(1103, 163, 23, 20);
			// Hidden together with comboBoxApplicationType.
			checkBoxApplicationType.setVisible(false);
			checkBoxApplicationType.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					ApplicationTypeSelected = checkBoxApplicationType.isSelected();
				}
			});
		}
		return checkBoxApplicationType;
	}
	
	private JLabel getDefrostStopMaxTime() {
		if (DefrostStopMaxTime == null) {
			DefrostStopMaxTime = new JLabel();
			DefrostStopMaxTime.setText("Defrost Max time in min.:");
			DefrostStopMaxTime.setBounds(new Rectangle(36, 73, 160, 15));
			DefrostStopMaxTime.setBounds(210, 27, 151, 15);
			// This label starts hidden.
			DefrostStopMaxTime.setVisible(false);
		}
		return DefrostStopMaxTime;
	}
	
}
