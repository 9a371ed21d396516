package dk.pelnebex.tools;

import dk.pelnebex.tools.common.file.TextFileFilter;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class HBCP_4S extends HBToolBase 
{
	private JTextField jTextPaneChangeAlarmSetpoint;
	private JTextField jTextAlarmHyst;
	private JTextField jTextPaneChangeFilterTimeConst;
	private JLabel alarmSetpoint;
	private JLabel alarmHysteresis;
	private JCheckBox jalarmSetpointCheckBox;
	boolean alarmHystSelected;
	boolean FilterTimeConstSelected;
	boolean SelectedAnalogOrDigital_mode;
	boolean SelectedNCorNOmode;
	boolean analogOrDigitalModeSelected;
	private JCheckBox jFilterTimeConstCheckBox;
	private JCheckBox jalarmHystCheckBox;
	JFileChooser fc;
	BufferedReader inputReader;
	BufferedWriter outputWriter;
	boolean alarmPointSelected;
	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JLabel alarmRelayFuncText;
	boolean NCorNOModeSelected;
	boolean StepFourSelected;
	boolean StepThreeSelected;
	boolean StepTwoSelected;
	boolean StepOneSelected;
	private JButton jSaveFileButton = null;
	private JButton jRestoreSettingButton = null;
	private JComboBox<String> jComboBoxanalogOrDigitalMode;
	private JCheckBox jAnalogOrDigitalOutputCheckBox;
	private JLabel SettingFileName;
	boolean SettingFileLoaded;
	private JComboBox<String> comboBoxNCorNO;
	private JCheckBox checkBoNCOrNO;
	private JTextField textFieldStepOne;
	private JTextField textFieldStepTwo;
	private JTextField textFieldStepThree;
	private JTextField textFieldStepFour;
	private JCheckBox checkBoxStepOne;
	private JCheckBox checkBoxStepTwo;
	private JCheckBox checkBoxStepThree;
	private JCheckBox checkBoxStepFour;
	private JLabel OutputStepOne;
	private JLabel OutputStepTwo;
	private JLabel OutputStepThree;
	private JLabel OutputStepFour;

	/**
	 * The button is created on first call and then reused, so the listener is attached only once.
	 */
	private JButton getJSaveFileButton()
	{
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings...", Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(212, 353, 165, 35));
			jSaveFileButton.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					fc.setAcceptAllFileFilterUsed(false); //hide the "All files" filter
			        fc.resetChoosableFileFilters(); //this must set before the add choosable file
			        fc.setSelectedFile(new File("")); //clear selected file
			        fc.addChoosableFileFilter(new TextFileFilter());
					int returnVal = fc.showSaveDialog(getJPanel6());
					if(returnVal == JFileChooser.APPROVE_OPTION) 
					{
		                File fileToSave = fc.getSelectedFile();
		                String filePath = fileToSave.getPath();
		                String fileName = fc.getSelectedFile().getName();
		                boolean NonCharactorOrDigitFound = false;
		                
	                	// Names are checked only when they do not already contain ".hbp". The
	                	// allowed characters are letters, digits, '_', '(', ')' and space. For
	                	// example, "tank 1(a)" passes, but "tank-1" and "cfg.v2" are rejected,
	                	// because '-' and '.' are not in the set.
	                	if(fileName.indexOf(".hbp") == -1)
    					{
							for(int i=0;i<fileName.length();i++)
							{						
								if( (!Character.isDigit(fileName.charAt(i))) && (!Character.isLetter(fileName.charAt(i))) && (fileName.charAt(i) != '_') && (fileName.charAt(i) != '(') && (fileName.charAt(i) != ')') && (fileName.charAt(i) != ' ') )
								{
									NonCharactorOrDigitFound = true;
								}
							}
    					}

						if(NonCharactorOrDigitFound)
						{
							JOptionPane.showMessageDialog(null, "Filename must not contain following characters: !'#\u00a4%&<>|=?~", "alert", JOptionPane.ERROR_MESSAGE);								
						}
						else
						{		                
    						if(fileName.indexOf(".hbp") == -1)
    						{
    							// The extension is appended only when absent, so "sensor" becomes
    							// "sensor.hbp" and "sensor.hbp" stays as it is.
    							fileToSave = new File(filePath + ".hbp");
    						}
							try 
							{
								outputWriter = new BufferedWriter(new FileWriter(fileToSave));
								
								// The file layout is fixed: a header line, then the mode, the
								// alarm setpoint, the hysteresis, NC/NO, the filter time constant,
								// four step values, zero cal and span cal, one per line. The load
								// button reads the lines back in exactly this order, so
								// reordering, inserting or removing a line here breaks every file
								// saved before.
								outputWriter.write("HBCP 4S Setting file"); outputWriter.newLine();
								// false means Analog, matching combo index 0. The load code uses
								// the same mapping.
								if(SelectedAnalogOrDigital_mode == false)
								{
									outputWriter.write("Analog"); outputWriter.newLine();
								}
								else
								{
									outputWriter.write("Digital"); outputWriter.newLine();
								}
				                outputWriter.write(jTextPaneChangeAlarmSetpoint.getText()); outputWriter.newLine();
				                outputWriter.write(jTextAlarmHyst.getText()); outputWriter.newLine();
				                
								// true means NO, matching combo index 1. false writes NC, matching
								// index 0.
								if(SelectedNCorNOmode)
								{
									outputWriter.write("NO"); outputWriter.newLine();
								}
								else
								{
									outputWriter.write("NC"); outputWriter.newLine();
								}

								
				                outputWriter.write(jTextPaneChangeFilterTimeConst.getText()); outputWriter.newLine();
				                
				                outputWriter.write(textFieldStepOne.getText()); outputWriter.newLine();
				                outputWriter.write(textFieldStepTwo.getText()); outputWriter.newLine();
				                outputWriter.write(textFieldStepThree.getText()); outputWriter.newLine();
				                outputWriter.write(textFieldStepFour.getText()); outputWriter.newLine();
				                
				                outputWriter.write(textFieldZeroCal.getText()); outputWriter.newLine();
				                outputWriter.write(textFieldSPANCal.getText()); outputWriter.newLine();
				                
							} 
							catch (IOException e1) {
								e1.printStackTrace();

								JOptionPane.showMessageDialog(null, "The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!", "alert", JOptionPane.ERROR_MESSAGE);								

							}
							finally
							{						
								try 
								{
									// The flush and close run on both the success and the error
									// path. Lines written before a failure are kept in the file.
									if(outputWriter!= null)
									{
										outputWriter.flush();
										outputWriter.close();
									}
								}
								catch (IOException e1) 
								{
									e1.printStackTrace();
								}						
							}
						}	                			                
					}			
				}
			});
		}
		
		return jSaveFileButton;
	}


	/**
	 * This is created lazily like the save button. The chooser filters are reset on every open,
	 * because the same chooser is shared with saving.
	 */
	private JButton getJRestoreSettingButton()
	{
		if (jRestoreSettingButton == null) 
		{
			jRestoreSettingButton = new JButton("Load settings...", Graphics.OpenImage);
			jRestoreSettingButton.setBounds(new Rectangle(25, 353, 165, 35));
			jRestoreSettingButton.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
			        fc.setAcceptAllFileFilterUsed(false); //hide the "All files" filter
			        fc.resetChoosableFileFilters(); //this must set before the add choosable file
			        fc.setSelectedFile(new File("")); //clear selected file
			        fc.addChoosableFileFilter(new TextFileFilter());
					int returnVal = fc.showOpenDialog(getJPanel6());
					if(returnVal == JFileChooser.APPROVE_OPTION) 
					{
			            File file = fc.getSelectedFile();
		        		String line = null;   
						try 
						{
							inputReader = new BufferedReader(new FileReader(file));
							try 
							{
								line = inputReader.readLine();
								// An empty file gives a null first line and is rejected like a
								// wrong header. The header must match exactly, including case and
								// spacing.
								if(line != null && line.compareTo("HBCP 4S Setting file") == 0)
								{
									line = inputReader.readLine();
									// A mode line that is neither "Analog" nor "Digital" leaves
									// the combo and the mode flag as they were, and reading goes
									// on with the next line.
									if(line.compareTo("Analog") == 0)
									{
										// Setting the combo index fires its action listener, which
										// clears SettingFileLoaded and blanks SettingFileName.
										// Those are set again only at the end of a successful
										// load, so that assignment must stay after every combo
										// change.
										jComboBoxanalogOrDigitalMode.setSelectedIndex(0);
										SelectedAnalogOrDigital_mode = false;
										jAnalogOrDigitalOutputCheckBox.setSelected(true);
										analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
									}
									else if(line.compareTo("Digital") == 0)
									{
										jComboBoxanalogOrDigitalMode.setSelectedIndex(1);	
										SelectedAnalogOrDigital_mode = true;
										jAnalogOrDigitalOutputCheckBox.setSelected(true);
										analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
									}

									
									line = inputReader.readLine();
									jTextPaneChangeAlarmSetpoint.setText(line);
									jalarmSetpointCheckBox.setSelected(true);
									alarmPointSelected = jalarmSetpointCheckBox.isSelected();

									line = inputReader.readLine();
									jTextAlarmHyst.setText(line);
									jalarmHystCheckBox.setSelected(true);
									alarmHystSelected = jalarmHystCheckBox.isSelected();

									line = inputReader.readLine();
									// This has the same rule as the mode line: an unknown value
									// leaves the NC/NO selection untouched. A file cut short here
									// gives a null line, and compareTo then throws.
									if(line.compareTo("NC") == 0)
									{
										comboBoxNCorNO.setSelectedIndex(0);
										SelectedNCorNOmode = false;
										checkBoNCOrNO.setSelected(true);
										NCorNOModeSelected = checkBoNCOrNO.isSelected();								
									}
									else if(line.compareTo("NO") == 0)
									{
										comboBoxNCorNO.setSelectedIndex(1);
										SelectedNCorNOmode = true;
										checkBoNCOrNO.setSelected(true);
										NCorNOModeSelected = checkBoNCOrNO.isSelected();
									}
									
									
									
									line = inputReader.readLine();
									jTextPaneChangeFilterTimeConst.setText(line);
									jFilterTimeConstCheckBox.setSelected(true);
									FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();	
									
									
									line = inputReader.readLine();
									textFieldStepOne.setText(line);
									checkBoxStepOne.setSelected(true);
									StepOneSelected = checkBoxStepOne.isSelected();
									
									line = inputReader.readLine();
									textFieldStepTwo.setText(line);
									checkBoxStepTwo.setSelected(true);
									StepTwoSelected = checkBoxStepTwo.isSelected();
									
									line = inputReader.readLine();
									textFieldStepThree.setText(line);
									checkBoxStepThree.setSelected(true);
									StepThreeSelected = checkBoxStepThree.isSelected();
									
									line = inputReader.readLine();
									textFieldStepFour.setText(line);
									checkBoxStepFour.setSelected(true);
									StepFourSelected = checkBoxStepFour.isSelected();
									
									// Zero and span have no checkbox, so only the text fields are
									// filled.
									line = inputReader.readLine();
									textFieldZeroCal.setText(line);
									
									line = inputReader.readLine();
									textFieldSPANCal.setText(line);
										
								            
									// This is reached only after all thirteen lines have been read
									// and applied. Fields filled before a failure keep their new
									// values.
									SettingFileLoaded = true;
				                    SettingFileName.setText(file.getName());
						            // The values are only shown in the form; nothing is sent to
						            // the sensor from here.
						            JOptionPane.showMessageDialog(null, "                                         Loading HBCP 4S settings successfully\nPress 'Set Configuration' on 'Edit Configuration' page to update the sensor configuration", "Success", JOptionPane.INFORMATION_MESSAGE);								
								}//end if(line.compareTo("HBCP 4S Setting file") == 0)
								else
								{
									
						            JOptionPane.showMessageDialog(null, "Wrong HBCP 4S setting file", "alert", JOptionPane.ERROR_MESSAGE);								
								}
							}//end try 
							catch (IOException e1) 
							{
								e1.printStackTrace();
							}
							finally
							{
								try
								{
									// This is only reached after FileReader succeeded, so
									// inputReader holds the reader opened for this file.
									inputReader.close();
								}
								catch (IOException e3)
								{
									e3.printStackTrace();
								}
							}
						}//end try 
						catch (FileNotFoundException e2) 
						{
							// A missing or unreadable file is only logged; the form is left
							// unchanged and no dialog is shown.
							e2.printStackTrace();
						}						
			        }		
				}
			});
		}
		
		
		return jRestoreSettingButton;
	}
	
	private JComboBox<String> getJComboBoxanalogOrDigitalMode()
	{
		if (jComboBoxanalogOrDigitalMode == null) 
		{
			jComboBoxanalogOrDigitalMode = new JComboBox<String>();
			jComboBoxanalogOrDigitalMode.setBounds(new Rectangle(25, 152, 70, 25));
			
			jComboBoxanalogOrDigitalMode.addItem("Analog");
			jComboBoxanalogOrDigitalMode.addItem("Digital");
			
			jComboBoxanalogOrDigitalMode.addActionListener (new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					int IsItemSelected;
					IsItemSelected = jComboBoxanalogOrDigitalMode.getSelectedIndex();
					// The index is -1 when the combo has no selection, and then nothing is
					// changed.
					if(IsItemSelected >= 0)
					{
						String calFunc = jComboBoxanalogOrDigitalMode.getItemAt(jComboBoxanalogOrDigitalMode.getSelectedIndex()).toString();
						
						if(calFunc.compareTo("Analog") == 0)
						{
							SelectedAnalogOrDigital_mode = false;
							// true selects the Analog layout in fadeoutControl: the alarm controls
							// are disabled and the step controls are enabled.
							fadeoutControl(true);
						}
						else if(calFunc.compareTo("Digital") == 0)
						{
							SelectedAnalogOrDigital_mode = true;
							fadeoutControl(false);
						}
						
						// Any pick in the combo, made by the user or by loading, marks the mode as
						// chosen.
						jAnalogOrDigitalOutputCheckBox.setSelected(true);
						analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
						
						// A manual mode change means the form no longer matches the loaded file,
						// so the file indicator is cleared.
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});		
		}
		
		return jComboBoxanalogOrDigitalMode;
	}
	
	/**
	 * select == true is Analog: the alarm setpoint, hysteresis and NC/NO controls are disabled and
	 * the four output-step controls are enabled. false does the reverse. The two branches are
	 * exact mirrors, so a control added to one side needs its opposite state on the other side.
	 */
	private void fadeoutControl(boolean select)
	{
		if(select == true) //Analog mode
		{
			alarmSetpoint.setEnabled(false);
			jalarmSetpointCheckBox.setEnabled(false);
			jTextPaneChangeAlarmSetpoint.setEnabled(false);
		
			alarmHysteresis.setEnabled(false);
			jTextAlarmHyst.setEnabled(false);
			jalarmHystCheckBox.setEnabled(false);
			
			comboBoxNCorNO.setEnabled(false);
			alarmRelayFuncText.setEnabled(false);
			checkBoNCOrNO.setEnabled(false);
			
			OutputStepOne.setEnabled(true);
			textFieldStepOne.setEnabled(true);
			checkBoxStepOne.setEnabled(true);
			
			OutputStepTwo.setEnabled(true);
			textFieldStepTwo.setEnabled(true);
			checkBoxStepTwo.setEnabled(true);
			
			OutputStepThree.setEnabled(true);
			textFieldStepThree.setEnabled(true);
			checkBoxStepThree.setEnabled(true);
			
			OutputStepFour.setEnabled(true);
			textFieldStepFour.setEnabled(true);
			checkBoxStepFour.setEnabled(true);
		}
		else //Digital  mode
		{
			alarmSetpoint.setEnabled(true);
			jalarmSetpointCheckBox.setEnabled(true);
			jTextPaneChangeAlarmSetpoint.setEnabled(true);
		
			alarmHysteresis.setEnabled(true);
			jTextAlarmHyst.setEnabled(true);
			jalarmHystCheckBox.setEnabled(true);
			
			comboBoxNCorNO.setEnabled(true);
			alarmRelayFuncText.setEnabled(true);
			checkBoNCOrNO.setEnabled(true);
			
			OutputStepOne.setEnabled(false);
			textFieldStepOne.setEnabled(false);
			checkBoxStepOne.setEnabled(false);
			
			OutputStepTwo.setEnabled(false);
			textFieldStepTwo.setEnabled(false);
			checkBoxStepTwo.setEnabled(false);
			
			OutputStepThree.setEnabled(false);
			textFieldStepThree.setEnabled(false);
			checkBoxStepThree.setEnabled(false);
			
			OutputStepFour.setEnabled(false);
			textFieldStepFour.setEnabled(false);
			checkBoxStepFour.setEnabled(false);
		}
	}
	
	private JCheckBox getJAnalogOrDigitalOutputCheckBox() 
	{
		if(jAnalogOrDigitalOutputCheckBox == null) 
		{
			jAnalogOrDigitalOutputCheckBox = new JCheckBox();
			jAnalogOrDigitalOutputCheckBox.setBounds(new Rectangle(135, 154, 20, 20));
			
			jAnalogOrDigitalOutputCheckBox.addActionListener (new ActionListener()
			{
				public void actionPerformed(ActionEvent e) 
				{
					// The flag mirrors the checkbox, so that unticking it by hand marks the mode
					// as not chosen.
					analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
				}
			});
		}
		return jAnalogOrDigitalOutputCheckBox;
	}
	

}
