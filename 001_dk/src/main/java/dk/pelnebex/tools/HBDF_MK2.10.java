package dk.pelnebex.tools;

import ValdeZa.ValdeZa_2;
import dk.pelnebex.tools.common.file.TextFileFilter;
import dk.pelnebex.tools.ui.Graphics;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.UnsupportedLookAndFeelException;

public class HBDF_MK2 extends HBToolBase
{
	String ConfigurationFilePath;
	
	private JTextField jTextPaneDefrostStart;
	
	private JTextField jTextPaneChangeFilterTimeConst;
	
	private JCheckBox jDefrostStartCheckBox;
	boolean FilterTimeConstSelected;
	boolean SelectedCalFunction;
	int SelectedApplicationType;
	boolean SelectedStart_Stop_Mode;
	
	private JCheckBox jFilterTimeConstCheckBox;
	private JComboBox<String> jComboBoxCalFunction;
	
	BufferedReader inputReader;
	boolean DefrostStartSelected;
	
	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	
	private JCheckBox checkBoxMeasurementLength;
	private JTextField textFieldMeasurementLength;
	
	private JTextField DistBetweenFinsTextField;
	private JCheckBox DistBetweenFinsCheckBox;

	private JButton jRestoreSettingButton;
	private JLabel SettingFileName;
	boolean SettingFileLoaded;
	private JComboBox<String> comboBoxStartOrStop;
	private JTextField textFieldDefrostFinishTemp;
	private JCheckBox checkBoxDefrostStop;
	
	private JTextField textFieldSensorDelay;
	private JCheckBox SensorDelayCheckBox;
	private JComboBox<String> comboBoxRunOnlymA;
	private JComboBox<String> comboBoxApplicationType;
	
	private JTextField textFieldDefrostMaxTime;
	private JTextField textFieldDisableTemp;
	private JTextField textFieldMaxRiseCoefficient;
	private JCheckBox chckbxMaxRiseCoefficient;
	private JFormattedTextField textFieldMaxRiseTime;
	private JCheckBox chckbxMaxRiseTime;
	private JTextField textFieldLowSpanTemp;
	private JCheckBox chckbxLowSpanTemp;
	private JCheckBox chckbxLowSpanFactor;
	private JCheckBox chckbxHighSpanFactor;
	private JCheckBox chckbxHighSpanTemp;
	private JTextField textFieldLowSpanFactor;
	private JTextField textFieldHighSpanFactor;
	private JTextField textFieldHighSpanTemp;
	private JTextField textFieldNoTempDefrost;
	private JTextField textFieldNoTempDefrostStart;
	private JCheckBox chcbxNoTempDefrost;
	private JCheckBox chcbxNoTempDefrostStart;
	
	

	
	private JButton getJRestoreSettingButton()
	{
		// The button, its file chooser and its listener are built once, on the first call, and
		// reused after that.
		if (jRestoreSettingButton == null)
		{
			// The file chooser is created under the system look and feel, then the previous one is restored
			javax.swing.LookAndFeel savedLookAndFeel = javax.swing.UIManager.getLookAndFeel();
			try
			{
				// If the system look and feel cannot be set, the stack trace is printed and the
				// chooser is built under the current look and feel instead.
				javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
			} 
			catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ee)
			{
				ee.printStackTrace();
			}
			final JFileChooser fc = new JFileChooser();
			try
			{
				// The saved look and feel is restored right after the chooser is built, so later
				// components keep the application's look.
				javax.swing.UIManager.setLookAndFeel(savedLookAndFeel);
			} 
			catch(UnsupportedLookAndFeelException ee)
			{
				ee.printStackTrace();
			}
			// The chooser opens in the directory stored under "LastKnownLoad: " in the
			// configuration file. Every approved load overwrites that entry.
			String openFilePath = ValdeZa_2.extractLineFromFile(ConfigurationFilePath, "LastKnownLoad: ");
			File dirFile = new File(openFilePath);
			fc.setCurrentDirectory(dirFile);
			jRestoreSettingButton = new JButton("Load settings..." , Graphics.OpenImage);
			jRestoreSettingButton.setBounds(new java.awt.Rectangle(18,574,165,35));
			jRestoreSettingButton.addActionListener(new java.awt.event.ActionListener()
			{
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e)
				{

					// The filters are reset on every click, so only TextFileFilter is offered and
					// the "all files" option stays off.
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					// Clearing the selection keeps the previous file name from being preselected.
					fc.setSelectedFile(new File(""));
					fc.addChoosableFileFilter(new TextFileFilter());
					int returnVal = fc.showOpenDialog(getJPanel10());

					if(returnVal == JFileChooser.APPROVE_OPTION) 
					{
						File file = fc.getSelectedFile();
						// The path is stored before the file is parsed, so even a file that fails
						// to load becomes the next start location.
						ValdeZa_2.replaceLine(ConfigurationFilePath, "LastKnownLoad: ", "LastKnownLoad: " + file);
						String line = null;
						// This reader is used only by the unnamed format. The named format reads
						// the whole file again through Files.readAllLines.
						try { inputReader = new BufferedReader(new FileReader(file));

						try
						{
							List<String> lines = new ArrayList<String>();
							lines = Files.readAllLines(file.toPath());
							String firstLine = lines.get(0);
							// Only these two exact header texts are accepted. Any other first line
							// shows the error dialog and leaves every control unchanged. An empty
							// file has no line 0, so get(0) throws before the header check.
							if(firstLine.contentEquals("HBDF MK2 Setting file w. names"))
							{
								// Named entries: the value follows the last '=' of each line
								for(String string:lines)
								{
									// If a line has no '=', lastIndexOf gives -1 and the whole
									// line becomes the value. For "SENSOR DELAY = 12 s", the value
									// is "12s".
									String stringAfter = string.substring(string.lastIndexOf("=") + 1);
									// Removing all whitespace means multi-word values cannot be
									// read from stringAfter. That is why MODE below tests the raw
									// line for "Smart Analog" and "Simple Analog".
									stringAfter = stringAfter.replaceAll("\\s","");
									// Keys are matched as substrings anywhere in the line, and
									// every block is tested, so one line can set several controls.
									// New key names must not contain an existing key.
									if(string.contains("RUN IN"))
									{
										comboBoxStartOrStop.setSelectedItem(stringAfter);
									}	
									if(string.contains("MODE"))
									{
										if(string.contains("Relay"))
											comboBoxRunOnlymA.setSelectedItem("Relay");
										
										if(string.contains("Smart Analog"))
											comboBoxRunOnlymA.setSelectedItem("Smart Analog");
										
										if(string.contains("Simple Analog"))
											comboBoxRunOnlymA.setSelectedItem("Simple Analog");
									}
									if(string.contains("DEFROST START"))
									{
										jTextPaneDefrostStart.setText(stringAfter);
									}
									if(string.contains("DEFROST STOP TEMP"))
									{
										textFieldDefrostFinishTemp.setText(stringAfter);
									}
									if(string.contains("SENSOR DELAY"))
									{
										textFieldSensorDelay.setText(stringAfter);
									}
									if(string.contains("MEASUREMENT LENGTH"))
									{
										textFieldMeasurementLength.setText(stringAfter);
									}
									// The key is matched exactly as spelled here, so the file must
									// use the same spelling.
									if(string.contains("DISTANCE BEWEEN FINS"))
									{
										DistBetweenFinsTextField.setText(stringAfter);
									}
									
									// In the named format, only entries that carry a checkbox here
									// get ticked. Fields such as defrost start or sensor delay
									// keep their current checkbox state.
									if(string.contains("FILTER TIME"))
									{
										jTextPaneChangeFilterTimeConst.setText(stringAfter);
										getJFilterTimeConstCheckBox().setSelected(true);
									}
									if(string.contains("ZERO AND SPAN CAL"))
									{
										jComboBoxCalFunction.setSelectedItem(stringAfter);
									}
									if(string.contains("ZERO CALIBRATION"))
									{
										textFieldZeroCal.setText(stringAfter);
									}
									if(string.contains("SPAN CALIBRATION"))
									{
										textFieldSPANCal.setText(stringAfter);
									}
									if(string.contains("APPLICATION TYPE"))
									{
										comboBoxApplicationType.setSelectedItem(stringAfter);
									}
									
									if(string.contains("DEFROST MAX TIME"))
									{
										textFieldDefrostMaxTime.setText(stringAfter);
									}
									
									if(string.contains("DISABLE TEMP"))
									{
										textFieldDisableTemp.setText(stringAfter);
									}
									
									if(string.contains("MAXIMUM RISE COEFFICIENT"))
									{
										textFieldMaxRiseCoefficient.setText(stringAfter);
										chckbxMaxRiseCoefficient.setSelected(true);
									}
									
									if(string.contains("MAXIMUM RISE TIME"))
									{
										textFieldMaxRiseTime.setText(stringAfter);
										chckbxMaxRiseTime.setSelected(true);
									}
									
									if(string.contains("LOW SPAN TEMP"))
									{
										textFieldLowSpanTemp.setText(stringAfter);
										chckbxLowSpanTemp.setSelected(true);
									}
									
									if(string.contains("HIGH SPAN TEMP"))
									{
										textFieldHighSpanTemp.setText(stringAfter);
										chckbxHighSpanTemp.setSelected(true);
									}
									
									if(string.contains("LOW SPAN TEMP"))
									{
										textFieldLowSpanTemp.setText(stringAfter);
										chckbxLowSpanTemp.setSelected(true);
									}
									
									if(string.contains("HIGH SPAN FACTOR"))
									{
										textFieldHighSpanFactor.setText(stringAfter);
										chckbxHighSpanFactor.setSelected(true);
									}
									
									if(string.contains("LOW SPAN FACTOR"))
									{
										textFieldLowSpanFactor.setText(stringAfter);
										chckbxLowSpanFactor.setSelected(true);
									}
									
									if(string.contains("NO TEMP STOP DEFROST"))
									{
										textFieldNoTempDefrost.setText(stringAfter);
										chcbxNoTempDefrost.setSelected(true);
									}
									
									if(string.contains("NO TEMP START DEFROST"))
									{
										textFieldNoTempDefrostStart.setText(stringAfter);
										chcbxNoTempDefrostStart.setSelected(true);
									}
								}		
							}else if(firstLine.contentEquals("HBDF MK2 Setting file"))
							{
								// Unnamed format: one value per line in a fixed order
								line = inputReader.readLine();
								if(line.compareTo("ON") == 0)
								{
									SelectedStart_Stop_Mode = true;
									// Index 1 is the "ON" entry of the start/stop combo, so the
									// order of the combo items must not change.
									comboBoxStartOrStop.setSelectedIndex(1);
								}else
								{
									SelectedStart_Stop_Mode = false;
									comboBoxStartOrStop.setSelectedIndex(0);
								}

								line = inputReader.readLine();
								comboBoxRunOnlymA.setSelectedItem(line);

								line = inputReader.readLine();
								jTextPaneDefrostStart.setText(line);
								jDefrostStartCheckBox.setSelected(true);
								DefrostStartSelected = jDefrostStartCheckBox.isSelected();	

								line = inputReader.readLine();
								textFieldDefrostFinishTemp.setText(line);
								checkBoxDefrostStop.setSelected(true);

								line = inputReader.readLine();
								textFieldSensorDelay.setText(line);
								SensorDelayCheckBox.setSelected(true);

								line = inputReader.readLine();
								textFieldMeasurementLength.setText(line);
								checkBoxMeasurementLength.setSelected(true);

								line = inputReader.readLine();
								DistBetweenFinsTextField.setText(line);
								DistBetweenFinsCheckBox.setSelected(true);

								line = inputReader.readLine();
								jTextPaneChangeFilterTimeConst.setText(line);
								jFilterTimeConstCheckBox.setSelected(true);
								FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();	
								
								line = inputReader.readLine();
								if(line.compareTo("ON") == 0)
								{
									SelectedCalFunction = true;
									jComboBoxCalFunction.setSelectedIndex(0);
								}else
								{
									SelectedCalFunction = false;
									jComboBoxCalFunction.setSelectedIndex(1);
								}
								line = inputReader.readLine();
								textFieldZeroCal.setText(line);
								line = inputReader.readLine();
								textFieldSPANCal.setText(line);
								
								line = inputReader.readLine();
								// A value other than FREEZER or ICEBANK leaves the application
								// type, the ice-bank controls and the combo as they were.
								if(line.compareTo("FREEZER") == 0)
								{
									SelectedApplicationType = 0;
									// fadeoutIceBankControls is called before the combo is set, so
									// the ice-bank controls already match the chosen type when the
									// combo changes.
									fadeoutIceBankControls(false);
									comboBoxApplicationType.setSelectedIndex(0);
								}else if(line.compareTo("ICEBANK") == 0)
								{
									SelectedApplicationType = 1;
									fadeoutIceBankControls(true);
									comboBoxApplicationType.setSelectedIndex(1);
								}

								// Only the unnamed format sets this flag, updates the file name
								// label and shows the success dialog. The named branch fills the
								// fields silently.
								SettingFileLoaded = true;
								
								SettingFileName.setText(file.getName());
								// Loading only fills the UI. The sensor itself changes only when
								// 'Set Configuration' is pressed.
								JOptionPane.showMessageDialog (null,"                                         Loading HBDF MK2 settings successfully\nPress 'Set Configuration' on 'Edit Configuration' page to update the sensor configuration" , "Success", JOptionPane.INFORMATION_MESSAGE);
							}else
								JOptionPane.showMessageDialog (null,"Wrong HBDF MK2 setting file" ,"alert",  JOptionPane.ERROR_MESSAGE);
						}catch (IOException e1)
						{
							e1.printStackTrace();
						}
						} 
						catch (FileNotFoundException e2)
						{
							e2.printStackTrace();
						}  
					} 
				}
			}); 	
		}
		return jRestoreSettingButton;
	}
	
	
	
	}
