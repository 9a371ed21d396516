package dk.pelnebex.tools;

import ValdeZa.ValdeZa_2;
import dk.pelnebex.tools.common.file.TextFileFilter;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.filechooser.FileSystemView;

public class HBOC extends HBToolBase {
	private JTextField jTextPaneChangeOilCycleTime;
	private JTextField jTextPaneChangeOilSensorDelay;
	private JTextField jTextPaneChangeAlarmDelay;
	private JTextField jTextPaneChangeAlarmNumberCycle;
	private JTextField jTextPaneChangeOilValveOpen;
	private JCheckBox jOilCyclePeriodsCheckBox;
	JCheckBox chckbxEditSpanAndMax;
	boolean OilCycleSelected;
	boolean SelectedAlarmOutputSignalSelected;
	boolean SelectedOilCycleFunction;
	boolean SelectedAlarmOutputSignal;
	boolean OilSensorPrelDelaySelected;
	boolean OilValveOpenTimeSelected;
	boolean AlarmDelaySelected;
	boolean AlarmNumberOilCycleSeleceted;
	boolean SelectedCalibrationFunction;
	boolean SelectedOilSeparatorControl;
	boolean SelectedSwitchControl;
	boolean SelectedHborControl;
	boolean LevelDetectHystereseSelected;
	boolean FilterFunctionConstSelected;
	boolean SetTriggerSetPointSelected;
	
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	
	boolean SelectedRunInSignal;
	boolean OilSeparatorAlarmDelaySelected;
	private JCheckBox jAlarmDelayCheckBox;
	private JCheckBox jAlarmNumberOfCycleCheckBox;
	private JCheckBox jOilSensorDelayCheckBox;
	private JCheckBox jOilValveTimeCheckBox;
	private JComboBox<String> jComboBoxCalibrationFunction;
	private JComboBox<String> jComboBoxOilSeparatorControl;
	private JTextField jTextPaneOilSeparatorAlarmDelay;
	private JCheckBox jOilSeparatorAlarmDelayCheckBox;
	private JTextField jTextPaneLevelDetectionHysterese;
	private JCheckBox jLevelDetectHystereseCheckBox;
	private JComboBox<String> jComboBoxOilCycleFunction;
	BufferedReader inputReader;

	private JButton jRestoreSettingButton = null;
	
	private JButton getJRestoreSettingButton() {
		if (jRestoreSettingButton == null) {
			jRestoreSettingButton = new JButton("Load settings file",Graphics.OpenImage);
			jRestoreSettingButton.setBounds(new Rectangle(197, 428, 165, 35));
			jRestoreSettingButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The file chooser is created with the system look and feel, then the previous one is restored
					LookAndFeel savedLookAndFeel = UIManager.getLookAndFeel();
					try {    				      			
						UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ee) {
						ee.printStackTrace();
					}
					final JFileChooser fc = new JFileChooser();
					
					try {
						// The directory of the last loaded file is read from the configuration
						// file's "LastKnownLoad: " line. If that lookup throws
						// NullPointerException, the chooser starts in the user's home directory
						// instead.
						String openFilePath = ValdeZa_2.extractLineFromFile(ConfigurationFilePath,"LastKnownLoad: ");
						fc.setCurrentDirectory(new File(ValdeZa_2.getFolderPath(openFilePath)));
					}catch (NullPointerException e1) {
						fc.setCurrentDirectory(FileSystemView.getFileSystemView().getHomeDirectory());
					}
					try {
						UIManager.setLookAndFeel(savedLookAndFeel);
					} catch (UnsupportedLookAndFeelException ee) {
						ee.printStackTrace();
					}
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.setSelectedFile(new File(""));
			    	fc.addChoosableFileFilter(new TextFileFilter());
			    	int returnVal = fc.showOpenDialog(getJPanelDiagnostic());
			    	if (returnVal == JFileChooser.APPROVE_OPTION) {
			    		File file = fc.getSelectedFile();
			    		
			    		// The path is recorded before the file is parsed, so a file rejected below
			    		// is still remembered as the starting folder next time.
			    		ValdeZa_2.replaceLine(ConfigurationFilePath,"LastKnownLoad: ", "LastKnownLoad: "+file);
						String line = null;
						try {
							inputReader = new BufferedReader(new FileReader(file));
							try {
								line = inputReader.readLine();
								
							    // The first line must be exactly "HBOC Setting file"; any other
							    // header is reported as the wrong file and nothing is changed.
							    // Every following readLine takes the next field in a fixed order,
							    // so adding, removing or reordering a field shifts all later
							    // values into the wrong controls.
							    if(line.compareTo("HBOC Setting file") == 0)
							    {
							    	// OilCyclePeriods
									line = inputReader.readLine();
									jTextPaneChangeOilCycleTime.setText(line);
									jOilCyclePeriodsCheckBox.setSelected(true);
									OilCycleSelected = jOilCyclePeriodsCheckBox.isSelected();
									
									// Oil Valve Open Time
									line = inputReader.readLine();
									jTextPaneChangeOilValveOpen.setText(line);
									jOilValveTimeCheckBox.setSelected(true);
									OilValveOpenTimeSelected = jOilValveTimeCheckBox.isSelected();
									
									// OilCycle Function
									line = inputReader.readLine();
									// A value of "ON" maps to index 0 of the oil cycle combo. The
									// calibration combo below uses the opposite mapping, with "ON"
									// at index 1.
									if(line.compareTo("ON") == 0)
									{
										jComboBoxOilCycleFunction.setSelectedIndex(0);
										SelectedOilCycleFunction = true; 
										fadeoutGeneralSetting(false);
									}
									else
									{
										jComboBoxOilCycleFunction.setSelectedIndex(1);
										SelectedOilCycleFunction = false;
										fadeoutGeneralSetting(true);
									}
									
									// Level Detection Hysterese
									line = inputReader.readLine();
									jTextPaneLevelDetectionHysterese.setText(line);
									jLevelDetectHystereseCheckBox.setSelected(true);
									LevelDetectHystereseSelected = jLevelDetectHystereseCheckBox.isSelected();
									
									// Oil Sensor Prel Delay
									line = inputReader.readLine();
									jTextPaneChangeOilSensorDelay.setText(line);
									jOilSensorDelayCheckBox.setSelected(true);
									OilSensorPrelDelaySelected = jOilSensorDelayCheckBox.isSelected();
									
									// Oil Separator Control
									line = inputReader.readLine();
									// Combo index mapping: Compressor is 0, Separator is 1, Switch
									// is 2 and Oil return is 3. A value matching none of these
									// leaves the combo and the control flags as they were.
									if(line.compareTo("Separator") == 0)
									{
										jComboBoxOilSeparatorControl.setSelectedIndex(1);
										SelectedOilSeparatorControl = true;
										SelectedSwitchControl = false;
										SetCompressorSettings(true);
									}
									else if(line.compareTo("Compressor") == 0)
									{
										jComboBoxOilSeparatorControl.setSelectedIndex(0);
										SelectedOilSeparatorControl = false;
										SelectedSwitchControl = false;
										SetCompressorSettings(false);
									}
									else if(line.compareTo("Switch") == 0)
									{
										jComboBoxOilSeparatorControl.setSelectedIndex(2);
										SelectedOilSeparatorControl = false;
										SelectedSwitchControl = true;
										SetCompressorSettings(false);
									}
									else if(line.compareTo("Oil return") == 0)
									{
										jComboBoxOilSeparatorControl.setSelectedIndex(3);
										SelectedOilSeparatorControl = false;
										SelectedSwitchControl = false;
										SelectedHborControl = true;
										SetCompressorSettings(false);
									}
									
									// Oil Separator Control Alarm delay
									line = inputReader.readLine();
									jTextPaneOilSeparatorAlarmDelay.setText(line);
									// With separator control, the separator alarm delay checkbox
									// is ticked and the general alarm delay checkbox is cleared.
									// In every other mode the two are set the other way round.
									if(SelectedOilSeparatorControl == true)
									{
										jOilSeparatorAlarmDelayCheckBox.setSelected(true);
									}
									else if(SelectedOilSeparatorControl == false || SelectedSwitchControl == true)
									{
										jOilSeparatorAlarmDelayCheckBox.setSelected(false);
									}
									OilSeparatorAlarmDelaySelected = jOilSeparatorAlarmDelayCheckBox.isSelected();
									
									// Alarm Number Of Cycle
									line = inputReader.readLine();
									jTextPaneChangeAlarmNumberCycle.setText(line);
									jAlarmNumberOfCycleCheckBox.setSelected(true);
									AlarmNumberOilCycleSeleceted = jAlarmNumberOfCycleCheckBox.isSelected();
									
									// Alarm Delay
									line = inputReader.readLine();
									jTextPaneChangeAlarmDelay.setText(line);
									
									if(SelectedOilSeparatorControl == true)
									{
										jAlarmDelayCheckBox.setSelected(false);
									}
									else if(SelectedOilSeparatorControl == false || SelectedSwitchControl == true)
									{
										jAlarmDelayCheckBox.setSelected(true);
									}
									AlarmDelaySelected = jAlarmDelayCheckBox.isSelected();
									
									//Calibration 
									line = inputReader.readLine();
									if(line.compareTo("ON") == 0)
									{
										jComboBoxCalibrationFunction.setSelectedIndex(1);
										SelectedCalibrationFunction = true; 
									}
									else
									{
										jComboBoxCalibrationFunction.setSelectedIndex(0);
										SelectedCalibrationFunction = false;
									}
									
									// Alarm Output Signal
									line = inputReader.readLine();
									// Combo index 0 is "NC" and index 1 is "NO". The boolean sent
									// to the sensor is inverted under switch control: "NO" gives
									// true with Switch and false otherwise. This must stay in step
									// with the combo's own listener.
									if(SelectedSwitchControl == true)
									{
										if(line.compareTo("NO") == 0)
										{
											jComboBoxAlarmOutputSignal.setSelectedIndex(1);
											SelectedAlarmOutputSignal = true;
										}
										else
										{
											jComboBoxAlarmOutputSignal.setSelectedIndex(0);
											SelectedAlarmOutputSignal = false;
										}
									}
									else
									{
										if(line.compareTo("NO") == 0)
										{
											jComboBoxAlarmOutputSignal.setSelectedIndex(1);
											SelectedAlarmOutputSignal = false;
										}
										else
										{
											jComboBoxAlarmOutputSignal.setSelectedIndex(0);
											SelectedAlarmOutputSignal = true;
										}	
									}
									
									if(SelectedOilSeparatorControl == true)
									{
										jAlarmOutputSignalCheckBox.setSelected(false);
									}
									else if(SelectedOilSeparatorControl == false || SelectedSwitchControl == true)
									{
										jAlarmOutputSignalCheckBox.setSelected(true);
									}
									SelectedAlarmOutputSignalSelected = jAlarmOutputSignalCheckBox.isSelected();
									
									// Filter Function constant
									line = inputReader.readLine();
									jTextPaneFilterFunctionConstant.setText(line);
									jFilterFunctionCheckBox.setSelected(true);
									FilterFunctionConstSelected = jFilterFunctionCheckBox.isSelected();
									
									// RunInSignal
									line = inputReader.readLine();
									if(line.compareTo("ON") == 0)
									{
										RunInComboBox.setSelectedIndex(1);
										SelectedRunInSignal = true; 
									}
									else
									{
										RunInComboBox.setSelectedIndex(0);
										SelectedRunInSignal = false;
									}
									
									// SetTriggerPoint
									line = inputReader.readLine();
									SetTriggerPointValue.setText(line);
									SetTriggerPointCheckBox.setSelected(true);
									SetTriggerSetPointSelected = SetTriggerPointCheckBox.isSelected();
									
									// The "ADMINSettingsTrue" marker line is followed by the two
									// COM values; any other text skips them. Either way the marker
									// line itself is consumed, so the version line always comes
									// next.
									line = inputReader.readLine();
									if(line.compareTo("ADMINSettingsTrue") == 0)
									{
										// COMPosValue
										line = inputReader.readLine();
										COMPosValue.setText(line);
										jCOMPosValueCheckbox.setSelected(true);
										COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
										
										// COMNegValue
										line = inputReader.readLine();
										COMNegValue.setText(line);
										jCOMNegValueCheckbox.setSelected(true);
										COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
									}
									
									
									line = inputReader.readLine();
									getComboBoxVersion().setSelectedItem(line);
									
									
									line = inputReader.readLine();
									// Each of the four calibration and trigger values is compared
									// with the value already in its field. If the two differ, the
									// matching edit checkbox is ticked and the field is made
									// editable so the loaded value can be seen and changed.
									// Float.parseFloat throws NumberFormatException on text that
									// is not a number, and that exception is not caught here.
									float comparison1 = Float.parseFloat(line);
									float comparison2 = Float.parseFloat(textFieldZeroCalibration.getText());
									if(comparison1 != comparison2)
									{
										chckbxEditSpanAndMax.setSelected(true);
										textFieldZeroCalibration.setEditable(true);
									}
									else
									{
										getChckbxEditSpanAndMax().setSelected(false);
									}

									textFieldZeroCalibration.setText(String.format(Locale.US, line));
									
									line = inputReader.readLine();
									comparison1 =Float.parseFloat(line);
									comparison2 = Float.parseFloat(textFieldMaxCalibration.getText());
									if(comparison1 != comparison2)
									{
										chckbxEditSpanAndMax.setSelected(true);
										textFieldMaxCalibration.setEditable(true);
										
									}
									else
									{
										getChckbxEditSpanAndMax().setSelected(false);
									}
									textFieldMaxCalibration.setText(String.format(Locale.US, line));

									line = inputReader.readLine();
									comparison1 = Float.parseFloat(line);
									comparison2 = Float.parseFloat(textFieldHborTriggerSetPoint.getText());
									if(comparison1 != comparison2)
									{
										chckbxEditHborSetAndHys.setSelected(true);
										textFieldHborTriggerSetPoint.setEditable(true);
										
									}
									else
									{
										chckbxEditHborSetAndHys.setSelected(false);
									}
									textFieldHborTriggerSetPoint.setText(String.format(Locale.US, line));

									line = inputReader.readLine();
									comparison1 = Float.parseFloat(line);
									comparison2 = Float.parseFloat(textFieldHborHysteresisPoint.getText());
									if(comparison1 != comparison2)
									{
										chckbxEditHborSetAndHys.setSelected(true);
										textFieldHborHysteresisPoint.setEditable(true);
									}
									else
									{
										chckbxEditHborSetAndHys.setSelected(false);
									}
									textFieldHborHysteresisPoint.setText(String.format(Locale.US, line));

									
									// This flag is set only after every field has been applied.
									// Setting the combos above fires their listeners, which clear
									// this flag and the file name label, so it must stay last.
									SettingFileLoaded = true;
									SettingFileName.setText(file.getName());
									// Loading only fills the form; the sensor is updated only when
									// the user saves it from the basic settings page.
									JOptionPane.showMessageDialog(null, "                                         Loading HBOC settings successfully\n"
											+ "Press 'Save to sensor' on 'Basic settings' page to update the sensor configuration",
											   "Success", JOptionPane.INFORMATION_MESSAGE);
							    } 
							    else 
							    {
							    	JOptionPane.showMessageDialog(null, "Wrong HBOC setting file", "alert", JOptionPane.ERROR_MESSAGE);
		
							    }
							} catch (IOException e1) {
								e1.printStackTrace();
							} 
						} catch (FileNotFoundException e2) {
							e2.printStackTrace();
						}
					}
				}

			});    
		}
		return jRestoreSettingButton;
	}
	
	/**
	 * Created lazily by its getter; code that uses the field directly relies on the getter having
	 * run first.
	 */
	private JComboBox<String> jComboBoxAlarmOutputSignal = null;
	private JCheckBox jAlarmOutputSignalCheckBox;
	private JTextField jTextPaneFilterFunctionConstant;
	private JCheckBox jFilterFunctionCheckBox;
	private JLabel SettingFileName;
	boolean SettingFileLoaded;
	private JTextField COMPosValue;
	private JCheckBox jCOMPosValueCheckbox;
	private JTextField COMNegValue;
	private JCheckBox jCOMNegValueCheckbox;
	private JComboBox<String> RunInComboBox;
	private JTextField SetTriggerPointValue;
	private JCheckBox SetTriggerPointCheckBox;
	private JTextField textFieldHborTriggerSetPoint;
	private JTextField textFieldHborHysteresisPoint;
	private JTextField textFieldZeroCalibration;
	private JTextField textFieldMaxCalibration;
	private JCheckBox chckbxEditHborSetAndHys;
	String ConfigurationFilePath;
	
	private JComboBox<String> getJComboBoxAlarmOutputSignal() {
		if (jComboBoxAlarmOutputSignal == null) {
			jComboBoxAlarmOutputSignal = new JComboBox<String>();
			jComboBoxAlarmOutputSignal.setBounds(new Rectangle(386, 307, 100, 25));
			jComboBoxAlarmOutputSignal.addItem("NC");
			jComboBoxAlarmOutputSignal.addItem("NO");
			jComboBoxAlarmOutputSignal.setToolTipText("<html>Is selected depending on whether the magnetic valve has the contact function NC or NO <br>"
					+ "(Normally closed/Normally open)<html>");
					// This listener also fires when the selection is changed in code, for example
					// during a settings load. Any such change marks the form as no longer matching
					// a loaded file.
					jComboBoxAlarmOutputSignal.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected = jComboBoxAlarmOutputSignal.getSelectedIndex(); 
					// The index is -1 while nothing is selected, and in that case nothing is
					// updated.
					if(IsItemSelected >= 0)
					{
						String calFunc = jComboBoxAlarmOutputSignal.getItemAt(jComboBoxAlarmOutputSignal.getSelectedIndex()).toString();
						// The meaning of the stored boolean depends on the control mode. Under
						// switch control "NO" means true and "NC" means false; in every other mode
						// it is the reverse. The mode flag is read at the moment of selection, so
						// changing the control mode later does not recompute this value.
						if(calFunc.compareTo("NO") == 0)
						{
							if(SelectedSwitchControl)
							{
								SelectedAlarmOutputSignal = true;
							}
							else
							{
								SelectedAlarmOutputSignal = false;
							}
						}
						else if(calFunc.compareTo("NC") == 0)
						{
							if(SelectedSwitchControl)
							{
								SelectedAlarmOutputSignal = false;
							}
							else
							{
								SelectedAlarmOutputSignal = true;
							}
						}
						
						// Picking a value also ticks the checkbox that marks this setting for
						// sending to the sensor.
						jAlarmOutputSignalCheckBox.setSelected(true);
						SelectedAlarmOutputSignalSelected = jAlarmOutputSignalCheckBox.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return jComboBoxAlarmOutputSignal;
	}
	
	private JCheckBox getJAlarmOutputSignalCheckBox() {
		if (jAlarmOutputSignalCheckBox == null) {
			jAlarmOutputSignalCheckBox = new JCheckBox();
			jAlarmOutputSignalCheckBox.setBounds(new Rectangle(496, 309, 20, 20));
			jAlarmOutputSignalCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// This keeps the boolean mirror in step with the checkbox, because other code
					// reads the flag rather than the checkbox.
					SelectedAlarmOutputSignalSelected = jAlarmOutputSignalCheckBox.isSelected();
				}
			});
		}
		return jAlarmOutputSignalCheckBox;
	}
}
