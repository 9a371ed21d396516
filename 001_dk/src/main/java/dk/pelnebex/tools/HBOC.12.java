package dk.pelnebex.tools;

import ValdeZa.ValdeZa_2;
import dk.pelnebex.tools.common.file.TextFileFilter;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class HBOC extends HBToolBase {
	
	private JTextField jTextPaneChangeOilCycleTime = null;
	private JTextField jTextPaneChangeOilSensorDelay = null;
	private JTextField jTextPaneChangeAlarmDelay = null;
	private JTextField jTextPaneChangeAlarmNumberCycle = null;
	private JTextField jTextPaneChangeOilValveOpen = null;
    boolean SelectedOilCycleFunction;
    boolean SelectedAlarmOutputSignal;
    boolean SelectedCalibrationFunction;
    boolean SelectedSwitchControl;
    boolean SelectedRunInSignal;

    private JComboBox<String> jComboBoxOilSeparatorControl = null;
    private JTextField jTextPaneOilSeparatorAlarmDelay = null;
    private JTextField jTextPaneLevelDetectionHysterese = null;

    BufferedWriter outputWriter;
    private JButton jSaveFileButton = null;

    private JTextField jTextPaneFilterFunctionConstant = null;
    
	private JTextField COMPosValue = null;
	private JTextField COMNegValue = null;
    
    private JTextField SetTriggerPointValue = null;
    
    private JTextField textFieldHborTriggerSetPoint = null;
    private JTextField textFieldHborHysteresisPoint = null;
    private JTextField textFieldZeroCalibration = null;
    private JTextField textFieldMaxCalibration = null;
	
    String ConfigurationFilePath;
    
	/**
	 * This method initializes jSaveFileButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJSaveFileButton() {
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings file", Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(20, 428, 165, 35));
			jSaveFileButton.addActionListener(new java.awt.event.ActionListener() {
                @Override
				public void actionPerformed(ActionEvent e) {
                    // The system look and feel is active only while the JFileChooser is
                    // constructed, so the chooser takes the native style; restoring it immediately
                    // keeps the rest of the UI unchanged.
                    LookAndFeel savedLookAndFeel = UIManager.getLookAndFeel(); //save current look and feel to restore it after creating the file chooser
                    try {UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ee) {ee.printStackTrace();}
                    JFileChooser fc = new JFileChooser();
					String openFilePath = ValdeZa_2.extractLineFromFile(ConfigurationFilePath, "LastKnownLoad: ");
                    // The start folder comes from the "LastKnownLoad: " line of the configuration
                    // file, which is shared by load and save.
                    fc.setCurrentDirectory(new File(ValdeZa_2.getFolderPath(openFilePath))); //Set current open filepath using the last known load path from the configuration file.
                    try {UIManager.setLookAndFeel(savedLookAndFeel);} catch (UnsupportedLookAndFeelException ee) {ee.printStackTrace();}
                    fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					// Clearing the selected file stops a name from an earlier dialog being offered
					// again.
					fc.setSelectedFile(new File(""));  //Reset the filename on the browser 
					fc.addChoosableFileFilter(new TextFileFilter());
					int returnVal = fc.showSaveDialog(getJPanelDiagnostic());
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						File fileToSave = fc.getSelectedFile();
                        String filePath = fileToSave.getPath();
                        // The last-used path is stored before the name is validated and before
                        // ".hbp" is appended, so a rejected or extended name is still recorded as
                        // typed.
                        ValdeZa_2.replaceLine(ConfigurationFilePath, "LastKnownLoad: ",  "LastKnownLoad: " + fileToSave); //store last file source path
						String fileName = fc.getSelectedFile().getName();
                        boolean NonCharactorOrDigitFound = false;
                        // The character check runs only when the name lacks ".hbp"; a name already
                        // containing ".hbp" skips validation entirely and is saved as typed.
                        if (fileName.indexOf(".hbp") == -1) {
							for (int i = 0; i < fileName.length(); i++) {
								// Letters, digits and the characters _ ( ) space + - & % are
								// allowed; any other character rejects the name. Note that % and &
								// are accepted even though the error message lists them.
								if (!Character.isDigit(fileName.charAt(i)) && !Character.isLetter(fileName.charAt(i))) {
                                    if (fileName.charAt(i) != '_')
                                        if (fileName.charAt(i) != '(')
                                            if (fileName.charAt(i) != ')')
                                                if (fileName.charAt(i) != ' ')
                                                    if (fileName.charAt(i) != '+')
                                                        if (fileName.charAt(i) != '-')
                                                            if (fileName.charAt(i) != '&')
                                                                if (fileName.charAt(i) != '%')
                                                                    NonCharactorOrDigitFound = true;
                                }
							}
						}
                        if (NonCharactorOrDigitFound) {
                            JOptionPane.showMessageDialog(null, "Filename must not contain following characters: !'#¤%&<>|=?~", "alert", JOptionPane.ERROR_MESSAGE);
                        } else {
						
							// The extension is appended only when ".hbp" appears nowhere in the
							// name, so "a.hbp.txt" keeps its name unchanged, while "settings"
							// becomes "settings.hbp".
							if (fileName.indexOf(".hbp") == -1) {
								fileToSave = new File(filePath+".hbp");
							}
							try {
								outputWriter = new BufferedWriter(new FileWriter(fileToSave));
								//Save HBOC header
								outputWriter.write("HBOC Setting file");
								outputWriter.newLine();						
				
								//Save evt change lubricant relay cycle time
								outputWriter.write(jTextPaneChangeOilCycleTime.getText());
								outputWriter.newLine();
								//Save evt change lubricant relay (lubricant injection time)
								outputWriter.write(jTextPaneChangeOilValveOpen.getText());
								outputWriter.newLine();
					
								//Save evt change lubricant relay output control
				                if (SelectedOilCycleFunction) outputWriter.write("ON");
								else outputWriter.write("OFF");
								outputWriter.newLine();

								//save Oil detection hysteseres
								outputWriter.write(jTextPaneLevelDetectionHysterese.getText());
								outputWriter.newLine();
			     
								//Save POIU sensor delay
								outputWriter.write(jTextPaneChangeOilSensorDelay.getText());
								outputWriter.newLine();
 
								//Save oil separator control and alarm delay
								//Control
								outputWriter.write(jComboBoxOilSeparatorControl.getSelectedItem().toString());
								outputWriter.newLine();
								//Alarm delay
								outputWriter.write(jTextPaneOilSeparatorAlarmDelay.getText());
								outputWriter.newLine();
								
								//Save "Number of cycle" to be reached before evt change lubricant relay should give an alarm
								outputWriter.write(jTextPaneChangeAlarmNumberCycle.getText());  //Number of cycle before alarm
								outputWriter.newLine();
								//Save evt change lubricant relay alarm delay
								outputWriter.write(jTextPaneChangeAlarmDelay.getText());
								outputWriter.newLine(); 

								//Save ON/OFF for the calibration function
								if(SelectedCalibrationFunction) outputWriter.write("ON");
								else outputWriter.write("OFF");
								outputWriter.newLine();
								
								//Save change lubricant relay alarm signal
								if(SelectedSwitchControl) {
									// The flag pair is inverted when switch control is on: with
									// SelectedSwitchControl set, a selected alarm signal writes
									// NO, otherwise NC; with it clear the mapping flips, so both
									// flags decide the stored contact type.
									if(SelectedAlarmOutputSignal) outputWriter.write("NO");
									else outputWriter.write("NC");
								} else {
									if(SelectedAlarmOutputSignal) outputWriter.write("NC");
									else outputWriter.write("NO");
								}
								outputWriter.newLine(); 
				      
								//Save digital filter constant
								outputWriter.write(jTextPaneFilterFunctionConstant.getText());
								outputWriter.newLine();
								//Save ON/OFF for the Run-in signal
								if(SelectedRunInSignal) outputWriter.write("ON");
								else outputWriter.write("OFF");
								outputWriter.newLine();
								//Save trigger point
				                outputWriter.write(SetTriggerPointValue.getText());
								outputWriter.newLine();								
								
								// The admin block changes the line count: with rights, three lines
								// follow (marker, COM positive, COM negative); without, only the
								// marker line, so a reader must branch on this marker before
								// reading the HBOR lines.
								if (administratorRights) {  //Settings privilege
				                   outputWriter.write("ADMINSettingsTrue");
								   outputWriter.newLine();
								   outputWriter.write(COMPosValue.getText());
								   outputWriter.newLine();
								   outputWriter.write(COMNegValue.getText());
								   outputWriter.newLine();
								} else {
								   outputWriter.write("ADMINSettingsFalse");
								   outputWriter.newLine();
								}

								//Save HBOR setting
								outputWriter.write(getComboBoxVersion().getSelectedItem().toString());
								outputWriter.newLine();
								outputWriter.write(textFieldZeroCalibration.getText());
								outputWriter.newLine();
								outputWriter.write(textFieldMaxCalibration.getText());
								outputWriter.newLine();
								outputWriter.write(textFieldHborTriggerSetPoint.getText());
								outputWriter.newLine();
								outputWriter.write(textFieldHborHysteresisPoint.getText());
								outputWriter.newLine();
						
							} catch (IOException e1) {
								e1.printStackTrace();
								// Any IOException while opening or writing ends up here, so a
								// partially written file may remain on disk.
								JOptionPane.showMessageDialog(null, "The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!", "alert", JOptionPane.ERROR_MESSAGE);
							} finally {
								// The finally block flushes and closes the writer on both success
								// and failure. The writer is a field, so on a later save after a
								// failed open it may still refer to the previous, already closed
								// writer; closing that again is harmless.
								try {
									if (outputWriter != null) {
										outputWriter.flush();
										outputWriter.close();
									}
								} catch (IOException ex) {
									ex.printStackTrace();
								}
							}
				        }
					}
				}
			});
		}
		return jSaveFileButton;
	}

}
