package dk.pelnebex.tools;
import dk.pelnebex.tools.common.file.TextFileFilter;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Rectangle;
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

/**
 * Settings form for the HBDF AO1 sensor. Its save and load buttons share one line-based file
 * layout, so the write order in the save button and the read order in the load button must be
 * changed together.
 */
public class HBDF_AO1 extends HBToolBase{

	private javax.swing.JTextField textFieldDefrostFinishTemp = null;
	private javax.swing.JCheckBox  checkBoxDefrostStop = null;
	/**
	 * Used by both buttons without a null check here, so it must be assigned before either button
	 * can be clicked.
	 */
	JFileChooser fc = null;
    BufferedReader inputReader;
    BufferedWriter outputWriter;
    
    
	private javax.swing.JButton jSaveFileButton = null;
    private javax.swing.JButton jRestoreSettingButton = null;

    
    private JLabel SettingFileName = null;
    boolean SettingFileLoaded = false;

	private JComboBox<String> EnableDisableTempcomboBox = null;
    private JCheckBox EnableDisableCheckBox= null;
    boolean EnableDisableTempSelected = false;
    boolean SelectedStopDefrost = false;
	
	/**
	 * @return jSaveFileButton 
	 */
	private JButton getJSaveFileButton() {
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings...", Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(212, 353, 165, 35));
			jSaveFileButton.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent  e)              
					{                            
						// The chooser is shared with the load button, so filters and the
						// preselected file are reset on every click instead of keeping the
						// previous choice.
						fc.setAcceptAllFileFilterUsed(false);				
						fc.resetChoosableFileFilters();
						fc.setSelectedFile(new File(""));
				        fc.addChoosableFileFilter(new TextFileFilter());
						int returnVal = fc.showSaveDialog(getJPanel6());
                        if (returnVal == JFileChooser.APPROVE_OPTION) 
                        {                             
                             File fileToSave = fc.getSelectedFile();
                             String filePath = fileToSave.getPath();
                             String fileName = fc.getSelectedFile().getName();
                             boolean NonCharactorOrDigitFound = false;
                             // The character check runs only when the name has no ".hbp" in it. A
                             // name like "a&b.hbp" skips the check and is written as typed.
                             if(fileName.indexOf(".hbp") == -1)
                             {
	                             for(int i =0; i< fileName.length();i++)
	                             {
	                            	 // Letters, digits, underscore, parentheses and space pass.
	                            	 // Anything else, including a dot, rejects the name. So "unit
	                            	 // 1.txt" is refused, while "unit 1" is saved as "unit 1.hbp".
	                            	 if(!Character.isDigit(fileName.charAt(i)) && !Character.isLetter(fileName.charAt(i)) && fileName.charAt(i) != '_' && fileName.charAt(i) != '(' && fileName.charAt(i) != ')'&& fileName.charAt(i) != ' ') 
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
	                             // The extension is appended to the full path, not just to the
	                             // name, so the file stays in the chosen folder.
	                             if(fileName.indexOf(".hbp") == -1)
	                             {
	                          	  fileToSave =  new File(filePath + ".hbp");   
	                             }
	                             try 
	                             {
	                           	 
		                             outputWriter = new BufferedWriter(new  FileWriter(fileToSave));
		                             // Header line that the load button compares against. Changing
		                             // its text makes earlier files unreadable.
		                             outputWriter.write("HBDF AO1 Setting file");
		                             outputWriter.newLine();

		                             // Line 2 is "ON" or "OFF" from SelectedStopDefrost. The load
		                             // button maps "OFF" to combo index 0 and "ON" to index 1.
		                             if(!SelectedStopDefrost)
		                           	  {
		                           		  outputWriter.write("OFF");
		                           	  }
		                           	  else
		                           	  {
		                           		  outputWriter.write("ON");             		  
		                           	  }
		                             outputWriter.newLine();
		                             // Free text fields are written verbatim. A value with a line
		                             // break would shift every following line when loaded.
		                             outputWriter.write(textFieldDefrostFinishTemp.getText());            
		                             outputWriter.newLine();
		                             outputWriter.write(jTextPaneChangeFilterTimeConst.getText());  
		                             outputWriter.newLine();
		                             // Line 5. Start/stop mode, "ON" when SelectedStart_Stop_Mode
		                             // is true.
		                             if(SelectedStart_Stop_Mode)
		                             {
		                            	 outputWriter.write("ON");
		                             }
		                             else
		                             {
		                            	 outputWriter.write("OFF");
		                             }
		                             outputWriter.newLine();
		                             // Line 6. "Analog" when SelectedAnalogOrDigital_mode is
		                             // false, "Digital" when it is true.
		                             if(!SelectedAnalogOrDigital_mode)
		                           	  {
		                           		  outputWriter.write("Analog");
		                           	  }
		                           	  else
		                           	  {
		                           		  outputWriter.write("Digital");             		  
		                           	  }
		                             outputWriter.newLine();
		                             outputWriter.write(jTextPaneChangeAlarmSetpoint.getText()); 
		                             outputWriter.newLine();
		                             outputWriter.write(jTextAlarmHyst.getText());
		                             outputWriter.newLine();
		                             // Line 9. "NO" when SelectedNCorNOmode is true, "NC"
		                             // otherwise.
		                             if(SelectedNCorNOmode)
		                            	  outputWriter.write("NO");
		                           	  else
		                           		  outputWriter.write("NC"); 
		                             outputWriter.newLine();
		                             outputWriter.write(textFieldDefrostMaxTime.getText());            
		                             outputWriter.newLine();
		                             outputWriter.write(textFieldSensorDelay.getText());  
		                             outputWriter.newLine();
		                             outputWriter.write(textFieldMeasurementLength.getText());
		                             outputWriter.newLine();
		                             outputWriter.write(DistBetweenFinsTextField.getText());
		                             outputWriter.newLine();
		                             // The last two lines are the zero and span calibration
		                             // values. The load button reads them into the fields without
		                             // ticking any checkbox.
		                             outputWriter.write(textFieldZeroCal.getText());
		                             outputWriter.newLine();
		                             outputWriter.write(textFieldSPANCal.getText());
		                             outputWriter.newLine();
	                  			} catch (IOException e1) 
	                  			{
	                	  				e1.printStackTrace();
	                	  				 // Any write failure, not only a permissions one, leads to
	                	  				 // this message. The file may be left partly written.
	                	  				 JOptionPane.showMessageDialog(null, "The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!", "alert", JOptionPane.ERROR_MESSAGE);
	                	  			} 
		                          finally
	                             {
	                            	 try {
	                          		// The writer is a field and is not cleared after use. A failed
	                          		// open on a later save leaves the previous, already closed
	                          		// writer here.
	                          		if (outputWriter != null)
	                							{
	                								outputWriter.flush();
	                								outputWriter.close();
	                							}
	                						} catch (IOException e1) {
	                							e1.printStackTrace();
	                						}
								    }
                             }
                        }
					}
			  }
		  );
		}
		return jSaveFileButton;
	}
	
	/**
	 * @return jRestoreSettingButton
	 */
	private JButton getJRestoreSettingButton() {
		if (jRestoreSettingButton == null) {
			jRestoreSettingButton = new JButton("Load settings...", Graphics.OpenImage);
			jRestoreSettingButton.setBounds(new Rectangle(25, 353, 165, 35));
			jRestoreSettingButton.addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent  e)              
					{                            
						fc.setAcceptAllFileFilterUsed(false);				
						fc.resetChoosableFileFilters();
						fc.setSelectedFile(new File(""));
				        fc.addChoosableFileFilter(new TextFileFilter());
						
						int returnVal = fc.showOpenDialog(getJPanel6());
                        if (returnVal == JFileChooser.APPROVE_OPTION) 
                        {                        	
                           File file = fc.getSelectedFile();
                           String line = null;
                           try {
								inputReader = new BufferedReader(new FileReader(file));
								try {
									line = inputReader.readLine();
									// Only the first line is checked for null. A file that ends
									// early makes a later readLine return null, and the following
									// compareTo throws a NullPointerException that no catch here
									// handles.
									if(line != null && line.compareTo("HBDF AO1 Setting file") == 0)
									{
										line = inputReader.readLine();
										// A value other than "OFF" or "ON" leaves the combo box,
										// flag and checkbox as they were.
										if(line.compareTo("OFF") == 0)
										{
											EnableDisableTempcomboBox.setSelectedIndex(0);
											SelectedStopDefrost = false;
											EnableDisableCheckBox.setSelected(true);
											EnableDisableTempSelected = EnableDisableCheckBox.isSelected();
										}
										else 
											if(line.compareTo("ON") == 0)
										{
											EnableDisableTempcomboBox.setSelectedIndex(1);
											SelectedStopDefrost = true;
											EnableDisableCheckBox.setSelected(true);
											EnableDisableTempSelected = EnableDisableCheckBox.isSelected();
										}
										
										line = inputReader.readLine();
										// Every loaded value also ticks its checkbox, so all of
										// the loaded settings count as selected afterwards.
										textFieldDefrostFinishTemp.setText(line);
										checkBoxDefrostStop.setSelected(true);
										DefrostStopTempSelected = checkBoxDefrostStop.isSelected();	
										
										line = inputReader.readLine();
										jTextPaneChangeFilterTimeConst.setText(line);
										jFilterTimeConstCheckBox.setSelected(true);
										FilterTimeConstSelected = jFilterTimeConstCheckBox.isSelected();
										
										line = inputReader.readLine();
										if(line.compareTo("ON") == 0)
										{
											comboBoxStartOrStop.setSelectedIndex(1);
											SelectedStart_Stop_Mode= true;
											checkBoxStartOrStop.setSelected(true);
											StartStopModeSelected = checkBoxStartOrStop.isSelected();
										}
										else  
											if(line.compareTo("OFF") == 0)
										{
											comboBoxStartOrStop.setSelectedIndex(0);
											SelectedStart_Stop_Mode = false;
											checkBoxStartOrStop.setSelected(true);
											StartStopModeSelected = checkBoxStartOrStop.isSelected();
										}
										
										line = inputReader.readLine();
										if(line.compareTo("Analog") == 0)
										{
											jComboBoxanalogOrDigitalMode.setSelectedIndex(0);
											SelectedAnalogOrDigital_mode= false;
											jAnalogOrDigitalOutputCheckBox.setSelected(true);
											analogOrDigitalModeSelected = jAnalogOrDigitalOutputCheckBox.isSelected();
										}
										else  
											if(line.compareTo("Digital") == 0)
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
										if(line.compareTo("NC") == 0)
										{
											comboBoxNCorNO.setSelectedIndex(0);
											SelectedNCorNOmode = false;
											checkBoNCOrNO.setSelected(true);
											NCorNOModeSelected = checkBoNCOrNO.isSelected();
										}
										else  
											if(line.compareTo("NO") == 0)
										{
											comboBoxNCorNO.setSelectedIndex(1);
											SelectedNCorNOmode = true;
											checkBoNCOrNO.setSelected(true);
											NCorNOModeSelected = checkBoNCOrNO.isSelected();
										}
										
										line = inputReader.readLine();
										textFieldDefrostMaxTime.setText(line);
										checkBoxDefrostMaxTime.setSelected(true);
										DefrostMaxTimeConstSelected = checkBoxDefrostMaxTime.isSelected();	
										
										line = inputReader.readLine();
										textFieldSensorDelay.setText(line);
										SensorDelayCheckBox.setSelected(true);
										SensorDelaySelected = SensorDelayCheckBox.isSelected();
										
										line = inputReader.readLine();
										textFieldMeasurementLength.setText(line);
										checkBoxMeasurementLength.setSelected(true);
										MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
										
										line = inputReader.readLine();
										DistBetweenFinsTextField.setText(line);
										DistBetweenFinsCheckBox.setSelected(true);
										DistBetweenFinsSeleceted = DistBetweenFinsCheckBox.isSelected();
										
										line = inputReader.readLine();
										// The calibration lines fill their fields only, and no
										// checkbox or selected flag is changed.
										textFieldZeroCal.setText(line);							

										line = inputReader.readLine();
										textFieldSPANCal.setText(line);							

										// Set only after all lines are read and applied. A failure
										// partway leaves the earlier fields already changed and
										// this flag untouched.
										SettingFileLoaded = true;
										SettingFileName.setText(file.getName());
										// Loading only fills the form. The sensor is updated later
										// through 'Set Configuration'.
										JOptionPane.showMessageDialog(null, "                                         Loading HBDF AO1 settings successfully\n"
																			+ "Press 'Set Configuration' on 'Edit Configuration' page to update the sensor configuration", 
																			"Success", JOptionPane.INFORMATION_MESSAGE); 
									}
									else
									{
										//wrong settingfile
	                   			  		JOptionPane.showMessageDialog(null, "Wrong HBDF AO1 setting file", "alert", JOptionPane.ERROR_MESSAGE); 
									}									
								} catch (IOException e1) 
	                   			  	{
	                   			  		// Read errors are only printed, and the reader is never
	                   			  		// closed on any path here.
	                   			  		e1.printStackTrace();
	                   			  	}
							} catch (FileNotFoundException e2) {
								// A missing file is only printed, with no dialog for the user.
								e2.printStackTrace();
							}                    
                        }
					}
			  }
		  );
		}
		return jRestoreSettingButton;
	}


	private JTextField DistBetweenFinsTextField = null;
	private JCheckBox DistBetweenFinsCheckBox = null;
	boolean DistBetweenFinsSeleceted = false;
	private JComboBox<String> comboBoxNCorNO = null;
	private JComboBox<String> comboBoxStartOrStop = null;
	private JComboBox<String> jComboBoxanalogOrDigitalMode = null;
	private JTextField textFieldMeasurementLength = null;
	private JCheckBox checkBoxMeasurementLength = null;
	private JTextField jTextPaneChangeFilterTimeConst = null;
	private JCheckBox jFilterTimeConstCheckBox = null;
	private JTextField textFieldSPANCal = null;
	private JTextField textFieldZeroCal = null;
    private JTextField jTextPaneChangeAlarmSetpoint = null;
    private JCheckBox  jalarmSetpointCheckBox = null;
    private JTextField jTextAlarmHyst = null;
    private JCheckBox  jalarmHystCheckBox = null;
	private JCheckBox  checkBoNCOrNO = null;
	private JCheckBox  checkBoxStartOrStop = null;
	private JCheckBox jAnalogOrDigitalOutputCheckBox = null;
	private JTextField textFieldDefrostMaxTime = null;
	private JCheckBox checkBoxDefrostMaxTime = null;
	private JTextField textFieldSensorDelay = null;
	private JCheckBox SensorDelayCheckBox = null;
	
	/**
	 * Each *Selected flag copies its checkbox state at load time. The flags are kept beside the
	 * widgets and updated by hand.
	 */
	boolean DefrostMaxTimeConstSelected = false;
	boolean SensorDelaySelected = false;
	boolean alarmHystSelected = false;
    boolean alarmPointSelected = false;
    boolean FilterTimeConstSelected = false;
	boolean analogOrDigitalModeSelected = false;
	boolean DefrostStopTempSelected = false;
	boolean MeasurementLengthFunctionSelected = false;
	
	//Alarm NO and Start Stop
	boolean SelectedNCorNOmode = false;
	/**
	 * False stands for "Analog" and true for "Digital", matching combo indexes 0 and 1.
	 */
	boolean SelectedAnalogOrDigital_mode = false;
	boolean NCorNOModeSelected = false;
	boolean StartStopModeSelected = false;
	/**
	 * True is written as "ON" and selects combo index 1. False is written as "OFF" and selects
	 * index 0.
	 */
	boolean SelectedStart_Stop_Mode = false;
}
