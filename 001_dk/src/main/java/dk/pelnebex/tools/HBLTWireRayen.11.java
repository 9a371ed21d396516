package dk.pelnebex.tools;

import dk.pelnebex.tools.common.file.TextFileFilter;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class HBLTWireRayen extends HBToolBase {

	private JTextField jTextPaneSettingRequiredLevel;
	private JTextField jTextPanePBand;
	private JTextField jTextPaneAlarmDelay;
	private JTextField jTextPaneAlarmSetting;
	int SelectedtempOffsetRange;
	int SelectedRefrigerantType;
	int SelectedStandpipeSize;
	boolean SelectedOffsetCal;
	int SelectedControlOutput;
	boolean SelectedOutputRange;
	int SelectedRMSCurrentValue;
	int SelectedHoldingCurrentValue;
	boolean SelectedAlarmRelayFunction;
	boolean SelectedControlLevelMode;
	private JTextField jTextPaneFilterFunctionConstant;

	JFileChooser fc;
	BufferedWriter outputWriter;

	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;

	private JPanel jHBLCCommunicationSetting = null;

	private JButton jSaveFileButton = null;

	private JTextField jTextPaneCOMPosValue = null;

	private JTextField jTextPaneCOMNegValue = null;

	private JTextField StepperMotorSteptextField;
	private JTextField StepperMotorSpeedtextField;

	private JTextField HomeRecalTimeEditField = null;

	private JTextField textFieldMeasurementLength;

	private JTextField RampFunctionTextField = null;

	private JTextField ValveFiltertextEditField = null;

	private JTextField ValveFilterClosetextEditField = null;

	private JTextField OffsetTextField = null;

	private JTextField MinimumValveOpeningtextField;
	private JTextField MaximumValveOpeningtextField;
	private JTextField OffsetMinimumTextField;


	/**
	 * Initializes the communication settings panel.
	 *
	 * @return JPanel
	 */
	private JPanel getJHBLCCommunicationSetting() {
		// The panel is built once on first call and the same instance is returned afterwards.
		if (jHBLCCommunicationSetting == null) {
			jHBLCCommunicationSetting = new JPanel();
			jHBLCCommunicationSetting.setLayout(new GridBagLayout());
			jHBLCCommunicationSetting.setBounds(new Rectangle(15, 4, 511, 95));
			Border etched = BorderFactory.createEtchedBorder();
			Border titled = BorderFactory.createTitledBorder(etched,
			"Communication settings:");
			jHBLCCommunicationSetting.setBorder(titled);
		}
		return jHBLCCommunicationSetting;
	}




	/**
	 * This opens a dialog so the user can save the current custom setting to a file
	 *
	 * @return Save Custom Settings button
	 */
	private JButton getJSaveFileButton() {
		
		// The button and its listener are created once, so repeated calls do not add more
		// listeners.
		if (jSaveFileButton == null) {
			jSaveFileButton = new JButton("Save settings file", Graphics.SaveImage);
			jSaveFileButton.setBounds(new Rectangle(24, 518, 165, 35));
			jSaveFileButton.addActionListener(new ActionListener() { 
				@Override
				public void actionPerformed(ActionEvent e) {    

					// The chooser is reset on every click so that only the text file filter is
					// offered and no earlier file name is preselected.
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					fc.setSelectedFile(new File(""));
					fc.addChoosableFileFilter(new TextFileFilter());
					// The dialog is parented to the panel from getJPanel10; cancelling or closing
					// it writes nothing.
					int returnVal = fc.showSaveDialog(getJPanel10());
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						File fileToSave = fc.getSelectedFile();

						String filePath = fileToSave.getPath();
						String fileName = fc.getSelectedFile().getName();
						
							// Check that the selected filename is a valid filename compatible with the OS
							boolean NonCharactorOrDigitFound = false;
							 
							// Only letters, digits and _ ( ) space + - & % are allowed in the filename
							if( fileName.indexOf(".hbp")==-1) //names already containing the .hbp extension are not checked
							{																	
								for (int i = 0; i < fileName.length(); i++) 
								{					
									// Each character is tested on its own, so one disallowed
									// character anywhere in the name rejects the save.
									if (Character.isDigit(fileName.charAt(i)) == false && Character.isLetter(fileName.charAt(i)) == false && fileName.charAt(i) != '_'  && fileName.charAt(i) != '(' && fileName.charAt(i) != ')' && fileName.charAt(i) != ' ' && fileName.charAt(i) != '+' && fileName.charAt(i) != '-' && fileName.charAt(i) != '&' && fileName.charAt(i) != '%') 
									{
										NonCharactorOrDigitFound = true;
									}
	                			}
							}
							if(NonCharactorOrDigitFound) {
								// When a character is rejected the dialog is shown and nothing is
								// written.
								JOptionPane.showMessageDialog(null,
								"Filename must not contain following characters: !'#¤%&<>|=?~", "alert", JOptionPane.ERROR_MESSAGE);
							} else {
							if( fileName.indexOf(".hbp")==-1){ //if the file isn't containing the extension in the filename, then use the original .hbp extension
								// The extension is added to the full path, so dir/name becomes
								// dir/name.hbp.
								fileToSave = new File(filePath +".hbp");
							}
						try {
							// FileWriter replaces an existing file of the same name without
							// asking.
							outputWriter = new BufferedWriter( new FileWriter(fileToSave));
							
							// The file is line-oriented and the order of lines below is the file
							// layout; any reader depends on this exact sequence, so add or move
							// lines only together with the code that reads them.
							outputWriter.write("HBLT-Wire Custom Setting file");outputWriter.newLine();

							outputWriter.write(jTextPaneSettingRequiredLevel.getText());outputWriter.newLine();

							outputWriter.write(jTextPanePBand.getText());outputWriter.newLine();

							outputWriter.write(jTextPaneAlarmSetting.getText());outputWriter.newLine();
							
							outputWriter.write(jTextPaneAlarmDelay.getText());outputWriter.newLine();

							// True writes NO and false writes NC.
							if(SelectedAlarmRelayFunction) {
								outputWriter.write("NO");outputWriter.newLine();
							} else {
								outputWriter.write("NC");outputWriter.newLine();
							}
							
							outputWriter.write(jTextPaneFilterFunctionConstant.getText());outputWriter.newLine();
								
							// Values other than 0 to 4 write nothing here but the newline is still
							// written, leaving an empty line so later lines keep their positions.
							if(SelectedControlOutput == 1) {
								outputWriter.write("PWM");
							} else if(SelectedControlOutput == 0 ) {
								outputWriter.write("Analog 4-20mA");
							} else if(SelectedControlOutput == 2 ) {
								outputWriter.write("Stepper motor");
							} else if(SelectedControlOutput == 3 ) {
                                outputWriter.write("Analog & EXT_PCB");
                            } else if(SelectedControlOutput == 4 ) {
                                outputWriter.write("PWM & EXT_PCB");
                            }
							outputWriter.newLine();
                            
							// True writes Control and false writes Level.
							if(SelectedControlLevelMode){
								outputWriter.write("Control");outputWriter.newLine();
							} else {
								outputWriter.write("Level");outputWriter.newLine();
							}
							
							// The admin block changes the line count: with rights it writes a
							// marker plus five lines, without rights only the marker, so the
							// marker tells a reader whether the five lines follow.
							if(HBToolBase.administratorRights == true) {	
								outputWriter.write("ADMINSettingsTrue");outputWriter.newLine();
								outputWriter.write(jTextPaneCOMPosValue.getText());outputWriter.newLine();
								outputWriter.write(jTextPaneCOMNegValue.getText());outputWriter.newLine();
								// This line is always written as OFF, whatever the settings, so it
								// keeps its position in the layout without carrying a selected
								// value.
								outputWriter.write("OFF");outputWriter.newLine();
								if(SelectedOutputRange ==false) {
									outputWriter.write("4-20mA");outputWriter.newLine();
								} else if(SelectedOutputRange ==true) {
									outputWriter.write("0-20mA");outputWriter.newLine();
								}
								if(SelectedOffsetCal == true) {
									outputWriter.write("ON");outputWriter.newLine();
								} else if(SelectedOffsetCal == false) {
									outputWriter.write("OFF");outputWriter.newLine();
								} 	
							} else {
								outputWriter.write("ADMINSettingsFalse");outputWriter.newLine();
							}

							// Value 1 has no branch and, like any other unlisted value, leaves
							// this line empty.
							if(SelectedRefrigerantType == 0) {
								outputWriter.write("NH3");
							} else if (SelectedRefrigerantType == 2) {
								outputWriter.write("OIL");
							} else if (SelectedRefrigerantType == 3) {
								outputWriter.write("HFC R134a");
							} else if (SelectedRefrigerantType == 4) {
								outputWriter.write("HFC R507");
							} else if (SelectedRefrigerantType == 5) {
								outputWriter.write("HFC R404A");
							} else if (SelectedRefrigerantType == 6) {
								outputWriter.write("HFC R407C");
							} else if (SelectedRefrigerantType == 7) {
								outputWriter.write("HFC R410A");
							} else if (SelectedRefrigerantType == 8) {
								outputWriter.write("HFC R22");
							} else if (SelectedRefrigerantType == 9) {
								outputWriter.write("HFO R1234ZE");
							} else if (SelectedRefrigerantType == 10) {
								outputWriter.write("HFO R1233ZD");
							}
							outputWriter.newLine();

							outputWriter.write(textFieldMeasurementLength.getText());outputWriter.newLine();

							outputWriter.write(RampFunctionTextField.getText());outputWriter.newLine();
							
							outputWriter.write(ValveFiltertextEditField.getText());outputWriter.newLine();
							
							outputWriter.write(ValveFilterClosetextEditField.getText());outputWriter.newLine();
							
							// Values outside 0 to 6 leave this line empty; DN32 and DN40 both
							// write 1½".
							if(SelectedStandpipeSize == 0) {
								outputWriter.write("DN25 1\"");
							} else if(SelectedStandpipeSize == 1) {
								outputWriter.write("DN32 1½\"");
							} else if(SelectedStandpipeSize == 2) {
								outputWriter.write("DN40 1½\"");
							} else if(SelectedStandpipeSize == 3) {
								outputWriter.write("DN50 2\"");
							} else if(SelectedStandpipeSize == 4) {
								outputWriter.write("DN65 2½\"");
							} else if(SelectedStandpipeSize == 5) {
								outputWriter.write("DN80 3\"");
							} else if(SelectedStandpipeSize == 6) {
								outputWriter.write("DN100 4\"");
							}
							outputWriter.newLine();

							outputWriter.write(OffsetTextField.getText());outputWriter.newLine();
							
							outputWriter.write(MinimumValveOpeningtextField.getText());outputWriter.newLine();
							
							outputWriter.write(MaximumValveOpeningtextField.getText());outputWriter.newLine();
							
							outputWriter.write(OffsetMinimumTextField.getText());outputWriter.newLine();
							
							outputWriter.write(StepperMotorSteptextField.getText());outputWriter.newLine();
							
							outputWriter.write(StepperMotorSpeedtextField.getText());outputWriter.newLine();
							
							// The RMS and holding currents are written as plain integers from the
							// stored selection, not from a text field.
							outputWriter.write(Integer.toString(SelectedRMSCurrentValue));outputWriter.newLine();
							
							outputWriter.write(HomeRecalTimeEditField.getText());outputWriter.newLine();
							
							outputWriter.write(Integer.toString(SelectedHoldingCurrentValue));outputWriter.newLine();
							
							// Index 0 maps to -60 - -40°C and each step after that covers ten
							// degrees up to 90 - 100°C at 14; values outside 0 to 14 leave the
							// line empty.
							if(SelectedtempOffsetRange == 0) {
								outputWriter.write("-60 - -40°C");
							} else if(SelectedtempOffsetRange == 1) {
								outputWriter.write("-40 - -30°C");
							} else if(SelectedtempOffsetRange == 2) {
								outputWriter.write("-30 - -20°C");
							} else if(SelectedtempOffsetRange == 3) {
								outputWriter.write("-20 - -10°C");
							} else if(SelectedtempOffsetRange == 4) {
								outputWriter.write("-10 - 0°C");
							} else if(SelectedtempOffsetRange == 5) {
								outputWriter.write("0 - 10°C");
							} else if(SelectedtempOffsetRange == 6) {
								outputWriter.write("10 - 20°C");
							} else if(SelectedtempOffsetRange == 7) {
								outputWriter.write("20 - 30°C");
							} else if(SelectedtempOffsetRange == 8) {
								outputWriter.write("30 - 40°C");
							} else if(SelectedtempOffsetRange == 9) {
								outputWriter.write("40 - 50°C");
							} else if(SelectedtempOffsetRange == 10) {
								outputWriter.write("50 - 60°C");
							} else if(SelectedtempOffsetRange == 11) {
								outputWriter.write("60 - 70°C");
							} else if(SelectedtempOffsetRange == 12) {
								outputWriter.write("70 - 80°C");
							} else if(SelectedtempOffsetRange == 13) {
								outputWriter.write("80 - 90°C");
							} else if(SelectedtempOffsetRange == 14) {
								outputWriter.write("90 - 100°C");
							}
							outputWriter.newLine();
							
							outputWriter.write(textFieldZeroCal.getText());outputWriter.newLine();
							outputWriter.write(textFieldSPANCal.getText());outputWriter.newLine();
							
						} catch (IOException err) {
							err.printStackTrace();
							JOptionPane.showMessageDialog(null,
							"The file can't be created, probably because the location need admin rights from UAC, try to save the file to your desktop and copy the file to desired destination afterwards!", "alert", JOptionPane.ERROR_MESSAGE);
						} finally {
							try {
								// The writer is null only if no writer was ever created, for
								// example when the first save fails before the field is assigned.
								if (outputWriter != null) {
									// Flushing before closing pushes any buffered lines to the
									// file; a failure here is only printed.
									outputWriter.flush();
									outputWriter.close();
								}
							} catch (IOException err) {
								err.printStackTrace();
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
