package dk.pelnebex.tools;

import dk.pelnebex.tools.common.file.TextFileFilter;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class HBDX extends HBToolBase {
	// basic mode
	private JTextField jTextPaneSettingRequiredLevel;
	private JTextField jTextPanePBand;
	private JTextField jTextPaneAlarmHysterese;
	private JTextField jTextPaneAlarmDelay;
	private JTextField jTextPaneAlarmSetting;
	private JCheckBox jSettingRequiredLevelCheckBox;
	boolean SettingFileLoaded;
	boolean SettingRequiredLevelSelected;
	boolean PBandSelected;
	boolean ShowConfigurationSelected;
	boolean AlarmSettingsSelected;
	boolean FilterFunctionConstSelected;
	boolean AlarmDelaySeleceted;
	boolean SelectedCalibrationFunction;

	boolean SelectedSPANCal;
	boolean SelectedTempCal;
	int SelectedControlOutput;
	boolean CalibrationFunctionSelected;
	boolean SPANCalSelected;
	boolean SelectedHighLowAlarm;
	boolean SettingHighLowAlarmSelected;
	boolean SelectedAlarmRelayFunction;
	boolean AlarmRelayFunctionSelected;
	boolean SelectedRunInSignal;
	boolean RunInSignalSelected;
	boolean SelectedControlLevelMode;
	boolean ControlLevelModeSelected;
	boolean ControlOutputSelected;
	boolean HBDX_HBCPSelected;
	boolean ControlOuputSettingSelected;
	
	boolean HBCPLowLimitAlarmSelected;

	boolean RampFunctionSelected;
	boolean ValveFilterSelected;
	boolean ValveFilterCloseSelected;
	boolean AlarmHystereseSelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	boolean TempCalSeleceted;

	private JCheckBox jAlarmHystereseCheckBox;
	private JCheckBox jAlarmDelayCheckBox;
	private JCheckBox jPBandCheckBox;
	private JCheckBox jAlarmSettingCheckBox;
	private JComboBox<String> jComboBoxCalibrationFunction;
	Timer timer5;
	Timer timer6;
	private JTextField jTextPaneFilterFunctionConstant;
	private JCheckBox jFilterFunctionConstantCheckBox;
	private JComboBox<String> jComboBoxControlOutput;
	private JCheckBox jControlOutputCheckbox;
	private JTextField jTextPaneControlOuputSetting;
	private JCheckBox jControlOutputSettingCheckbox;
	private JLabel ControlOutputSetting;
	JFileChooser fc;
	BufferedReader inputReader;
	int SelectedZoomFactor;
	boolean ZoomFactorSelected;
	private JButton SetConfigOnAdvancedPageButton;
	private JLabel lblSetsAlsoThe;

	private JButton btnShowCurrentConf2;
	private JButton jRestoreSettingButton;

	private JComboBox<String> jComboBoxSettingHighLowAlarm;
	private JComboBox<String> jComboBoxAlarmRelayFunction;
	private JComboBox<String> jComboBoxRunInSignal;
	private JComboBox<String> jComboBoxControlLevelMode;
	private JTextField jTextPaneCOMPosValue;
	private JTextField jTextPaneCOMNegValue;
	private JCheckBox jCOMPosValueCheckbox;
	private JCheckBox jCOMNegValueCheckbox;
	private JCheckBox jTempCalCheckbox;
	private JCheckBox jSPANCalCheckbox;
	private JComboBox<String> jComboBoxSPANCal;
	private JComboBox<String> jComboBoxTempCal;
	private JComboBox<String> jZoomFactorComboBox;

	private JLabel SettingFileName;


	private JCheckBox RampFuncCheckBox;
	private JTextField RampFuncEditField;
	private JCheckBox ValveFilterCheckBox;
	private JTextField ValveFiltertextEditField;


	private JTextField textFieldHBCPLowLimitAlarm;
	private JCheckBox HBCPLowLimitCheckBox;
	private JTextField ValveFilterClosetextEditField;
	private JCheckBox ValveFilterCloseCheckBox;
	
				
						/**
						 * Lazily builds the button that loads a settings text file into the fields
						 * and selection flags; later calls return the same instance.
						 */
						private JButton getJRestoreSettingButton() {
								if (jRestoreSettingButton == null) {
									jRestoreSettingButton = new JButton("Load settings file", Graphics.OpenImage);
									jRestoreSettingButton.setBounds(new Rectangle(24, 617, 165, 35));
									jRestoreSettingButton.addActionListener(new java.awt.event.ActionListener() {  
										public void actionPerformed(java.awt.event.ActionEvent e) {  
						 
											// Only the text-file filter is offered, and it is
											// rebuilt on each click so filters do not pile up on
											// the shared chooser.
											fc.setAcceptAllFileFilterUsed(false);
											fc.resetChoosableFileFilters();
											fc.setSelectedFile(new File(""));
											fc.addChoosableFileFilter(new TextFileFilter());
											
											int returnVal = fc.showOpenDialog(getJPanel10());

											if (returnVal == JFileChooser.APPROVE_OPTION) {
											    File file = fc.getSelectedFile();
											    String line = null;
											    try {
													inputReader = new BufferedReader(new FileReader(file));
											    

											    		try {
											    		line = inputReader.readLine(); 
											    		// The file is read strictly by line position: this
											    		// header line first, then one value per line in a
											    		// fixed order. Inserting, dropping or reordering a
											    		// read shifts every later field.
											    		if(line.compareTo("HBDX Setting file") == 0){ // HBDX Setting file found
											    		
											    			// Each plain value is copied into its field and its
											    			// checkbox is ticked, so every loaded value is
											    			// marked for sending. The flag is read back from the
											    			// checkbox so the two always agree.
											    			line = inputReader.readLine();
											    			jTextPaneSettingRequiredLevel.setText(line);
															jSettingRequiredLevelCheckBox.setSelected(true);
															SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
											    			
											    
												    		line = inputReader.readLine();
												    		jTextPanePBand.setText(line);
															jPBandCheckBox.setSelected(true);
															PBandSelected = jPBandCheckBox.isSelected();
															
												    		line = inputReader.readLine();
												    		jTextPaneAlarmSetting.setText(line);
															jAlarmSettingCheckBox.setSelected(true);
															AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();
															
												    		line = inputReader.readLine();
									
												    		// Only the exact text "High" selects index 0 (flag
												    		// true); any other text selects index 1.
												    		if(line.compareTo("High") ==0){
												    			jComboBoxSettingHighLowAlarm.setSelectedIndex(0);
												    			SelectedHighLowAlarm = true;
												    		}else{
												    			jComboBoxSettingHighLowAlarm.setSelectedIndex(1);
												    			SelectedHighLowAlarm = false;
												    		}
												    		
												    		line = inputReader.readLine();
															jTextPaneAlarmHysterese.setText(line);
															jAlarmHystereseCheckBox.setSelected(true);
															AlarmHystereseSelected = jAlarmHystereseCheckBox.isSelected();
															
												    		line = inputReader.readLine();
															jTextPaneAlarmDelay.setText(line);
															jAlarmDelayCheckBox.setSelected(true);
															AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();		
															
												    		line = inputReader.readLine();
															
												    		// "NC" selects index 0 with the flag false; any
												    		// other text selects index 1 with the flag true, so
												    		// flag and index are inverted relative to the
												    		// high/low alarm above.
												    		if(line.compareTo("NC") ==0){
												    			jComboBoxAlarmRelayFunction.setSelectedIndex(0);
												    			SelectedAlarmRelayFunction = false;
												    		}else{
												    			jComboBoxAlarmRelayFunction.setSelectedIndex(1);
												    			SelectedAlarmRelayFunction = true;
												    		}
												    		
												    		line = inputReader.readLine();
												    		jTextPaneFilterFunctionConstant.setText(line);
												    		jFilterFunctionConstantCheckBox.setSelected(true);
															FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

															
												    		line = inputReader.readLine();
				
												    		// "ON" maps to index 0 here, while the run-in signal
												    		// and the calibration pair below map "ON" to index
												    		// 1.
												    		if(line.compareTo("ON") ==0){
												    			jComboBoxCalibrationFunction.setSelectedIndex(0);
												    			SelectedCalibrationFunction = true;
												    		}else{
												    			jComboBoxCalibrationFunction.setSelectedIndex(1);
												    			SelectedCalibrationFunction = false;
												    		}
												    		
												    		line = inputReader.readLine();
															
												    		// Text to index: "Analog & datalog" is 2, "Puls" is
												    		// 1, anything else falls back to 0.
												    		// SelectedControlOutput is kept equal to the chosen
												    		// index.
												    		if(line.compareTo("Analog & datalog") ==0){
												    			jComboBoxControlOutput.setSelectedIndex(2);
												    			SelectedControlOutput = 2;
												    		}else if(line.compareTo("Puls") ==0){
												    			jComboBoxControlOutput.setSelectedIndex(1);
												    			SelectedControlOutput = 1;
												    		}else{
												    			jComboBoxControlOutput.setSelectedIndex(0);
												    			SelectedControlOutput = 0;
												    		}
													
												    		// This line is always consumed and stored, even when
												    		// the field ends up hidden, so the following lines
												    		// stay aligned with their fields.
												    		line = inputReader.readLine();
												    		
												    		// The setting field and its checkbox are shown and
												    		// selected only for output 1; otherwise they are
												    		// hidden and unselected so a hidden value is never
												    		// marked for sending.
												    		if(SelectedControlOutput==1){ // pulse Output
												    			jTextPaneControlOuputSetting.setText(line);
																ControlOutputSetting.setVisible(true);;
																jTextPaneControlOuputSetting.setVisible(true);
																jControlOutputSettingCheckbox.setVisible(true);
																
																jControlOutputSettingCheckbox.setSelected(true);
																ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
												    		}else{			 // Analog Output
												    			jTextPaneControlOuputSetting.setText(line);
																ControlOutputSetting.setVisible(false);;
																jTextPaneControlOuputSetting.setVisible(false);
																jControlOutputSettingCheckbox.setVisible(false);
																
																jControlOutputSettingCheckbox.setSelected(false);
																ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
												    		}
												    		
													
												    		line = inputReader.readLine();
												    		
												    		if(line.compareTo("ON") ==0){
												    			jComboBoxRunInSignal.setSelectedIndex(1);
												    			SelectedRunInSignal = true;
												    		}else{
												    			jComboBoxRunInSignal.setSelectedIndex(0);
												    			SelectedRunInSignal = false;
												    		}
													
												    		line = inputReader.readLine();
												    		
												    		// "Control" selects index 0; any other text means
												    		// level-only mode. This must run after the
												    		// required-level and P-band reads because it
												    		// overrides their checkbox states: level-only mode
												    		// unticks both, so those loaded values are not
												    		// marked for sending.
												    		if(line.compareTo("Control")==0){
												    			jComboBoxControlLevelMode.setSelectedIndex(0);
												    			SelectedControlLevelMode = true;
												    		  	fadeoutControl(false);
																
																jSettingRequiredLevelCheckBox.setSelected(true);
																SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
																	
																jPBandCheckBox.setSelected(true);
																PBandSelected = jPBandCheckBox.isSelected();	
												    		}else{ // only level
												    			jComboBoxControlLevelMode.setSelectedIndex(1);
												    			SelectedControlLevelMode = false;
												    			fadeoutControl(true);
																
																jSettingRequiredLevelCheckBox.setSelected(false);
																SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
	
																jPBandCheckBox.setSelected(false);
																PBandSelected = jPBandCheckBox.isSelected();	
												    		}
													
												    		line = inputReader.readLine();
												    		
												    		// Index n maps to SelectedZoomFactor n+1, e.g. "20%"
												    		// gives index 2 and factor 3. Text matching none of
												    		// the branches leaves the previous combo selection
												    		// and factor unchanged. ZoomFactorSelected is not
												    		// touched here.
												    		if(line.compareTo("0%")==0){ // 0%
												    			jZoomFactorComboBox.setSelectedIndex(0);
												    			SelectedZoomFactor = 1;
												    		}else if(line.compareTo("10%")==0){
												    			jZoomFactorComboBox.setSelectedIndex(1);
												    			SelectedZoomFactor = 2;
												    		}else if(line.compareTo("20%")==0){
												    			jZoomFactorComboBox.setSelectedIndex(2);
												    			SelectedZoomFactor = 3;
												    		}else if(line.compareTo("30%")==0){
												    			jZoomFactorComboBox.setSelectedIndex(3);
												    			SelectedZoomFactor = 4;
												    		}else if(line.compareTo("40%")==0){
												    			jZoomFactorComboBox.setSelectedIndex(4);
												    			SelectedZoomFactor = 5;
												    		}else if(line.compareTo("540%")==0){
												    			jZoomFactorComboBox.setSelectedIndex(5);
												    			SelectedZoomFactor = 6;
												    		}
												    		
												    		line = inputReader.readLine();
												    		RampFuncEditField.setText(line);
												    		RampFuncCheckBox.setSelected(true);
															RampFunctionSelected = RampFuncCheckBox.isSelected();
												    		
												    		line = inputReader.readLine();
												    		ValveFiltertextEditField.setText(line);
												    		ValveFilterCheckBox.setSelected(true);
															ValveFilterSelected = ValveFilterCheckBox.isSelected();
															
											    			line = inputReader.readLine();
											    			textFieldHBCPLowLimitAlarm.setText(line);
											    			HBCPLowLimitCheckBox.setSelected(true);
											    			HBCPLowLimitAlarmSelected = HBCPLowLimitCheckBox.isSelected();
														
											    			line = inputReader.readLine();
												    		ValveFilterClosetextEditField.setText(line);
												    		ValveFilterCloseCheckBox.setSelected(true);
															ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();

															line = inputReader.readLine();
												    		
												    		// Only this exact marker line makes the next four
												    		// lines present; without it the file ends here and
												    		// nothing more is read.
												    		if(line.compareTo("ADMINSettingsTrue")==0){
												    			
												    		
																// Loading the extra block ticks the control-output
																// checkbox even though the control-output choice
																// itself was read earlier.
																jControlOutputCheckbox.setSelected(true);
																ControlOutputSelected = jControlOutputCheckbox.isSelected();
																
																line = inputReader.readLine();
																jTextPaneCOMPosValue.setText(line);
																jCOMPosValueCheckbox.setSelected(true);
																COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
																
												    			line = inputReader.readLine();
												    			jTextPaneCOMNegValue.setText(line);
											    		      	jCOMNegValueCheckbox.setSelected(true);
												    			COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
												    			
													    		line = inputReader.readLine();
													  
													    		// "ON" selects index 1, anything else index 0. The
													    		// checkbox is ticked in both branches, so the value
													    		// is marked for sending whether it is on or off.
													    		if(line.compareTo("ON")== 0){ // On
										    						jComboBoxTempCal.setSelectedIndex(1); 
							    		                          	SelectedTempCal = true;
													    			jTempCalCheckbox.setSelected(true);
													    			TempCalSeleceted = jTempCalCheckbox.isSelected();
							    			 					}else{ // off
							    			 						jComboBoxTempCal.setSelectedIndex(0);
							    			 						SelectedTempCal = false;
													    			jTempCalCheckbox.setSelected(true);
													    			TempCalSeleceted = jTempCalCheckbox.isSelected();
							    			 					}
	
													    		line = inputReader.readLine();
													    		if(line.compareTo("ON")== 0){ // On
										    						jComboBoxSPANCal.setSelectedIndex(1); 
							    		                         	SelectedSPANCal = true;
													    			jSPANCalCheckbox.setSelected(true);
													    			SPANCalSelected = jSPANCalCheckbox.isSelected();
							    			 					}else{ // off
							    			 						jComboBoxSPANCal.setSelectedIndex(0);
							    			 						SelectedSPANCal = false;
													    			jSPANCalCheckbox.setSelected(true);
													    			SPANCalSelected = jSPANCalCheckbox.isSelected();
							    			 					}										    			

											    		}else{
											    			// ON/off Valve Output settings not enabled 
											    			jControlOutputCheckbox.setSelected(false);
											    			ControlOutputSelected = jControlOutputCheckbox.isSelected();
											    		
											    		}
														// Reached only after every expected line was read;
														// the loaded name is shown, and nothing is sent
														// until the user saves to the sensor.
														SettingFileLoaded = true;
														SettingFileName.setText(file.getName());  
											    		JOptionPane.showMessageDialog(null, "                                         Loading HBDX setting successfully" + "\n" +
																				"Press 'Set Configuration' on 'Edit Configuration' page to update the sensor configuration", "Success",
																				JOptionPane.INFORMATION_MESSAGE);
											    		
											    		}else{
											    			// A first line that is not exactly the header leaves
											    			// all fields and flags untouched.
											    			JOptionPane.showMessageDialog(null, "Wrong HBDX setting file", "alert", JOptionPane.ERROR_MESSAGE);   
											    		}
												    	
										    		}catch(java.io.IOException io){
										    			// Read errors are only printed; fields filled before
										    			// the failing line keep their new values and
										    			// SettingFileLoaded stays unchanged.
										    			io.printStackTrace();
											    	}
										   	} 
									    catch (FileNotFoundException e1) {
									    	e1.printStackTrace();
									    
									    }

											}// end approve if statement
											
										} 
									});

								

								}
								return jRestoreSettingButton;
							}
						
								
						/**
						 * Lazily builds the button that starts sending the selected settings to
						 * the sensor.
						 */
						private JButton getSetConfigOnAdvancedPageButton() {
								if (SetConfigOnAdvancedPageButton == null) {
									SetConfigOnAdvancedPageButton = new JButton();
									SetConfigOnAdvancedPageButton.setText("Save to sensor");
									SetConfigOnAdvancedPageButton.setBounds(new Rectangle(24, 436, 165, 25));
									SetConfigOnAdvancedPageButton.addActionListener(new java.awt.event.ActionListener() {  
										public void actionPerformed(java.awt.event.ActionEvent e) {  
										
											// A port must be open before anything is sent;
											// otherwise only a message is shown.
											if(serialPortHandler != null){
												// At least one selection flag must be set, otherwise
												// there is nothing to send. A flag added for a new
												// setting must also be added to this check.
												if( SettingRequiredLevelSelected|| PBandSelected|| AlarmSettingsSelected||  SettingHighLowAlarmSelected ||
													AlarmHystereseSelected || AlarmDelaySeleceted|| AlarmRelayFunctionSelected||
													FilterFunctionConstSelected ||CalibrationFunctionSelected|| ControlOutputSelected || ControlOuputSettingSelected || RunInSignalSelected|| 
													ControlLevelModeSelected||RampFunctionSelected|| ValveFilterSelected ||COMPosValueSeleceted ||
													COMNegValueSeleceted || TempCalSeleceted || SPANCalSelected || ZoomFactorSelected || HBDX_HBCPSelected || ValveFilterCloseSelected ){ 
													
													// Periodic polling and the no-reply watch are
													// stopped first so their traffic does not interleave
													// with the send sequence.
													StopGetConfigurationsTimer();
													StopNoReplyTimer();
													// A cancelled java.util.Timer accepts no further
													// tasks, so these two timers cannot be scheduled
													// again as they stand.
													timer5.cancel();
													timer6.cancel();

													// Starts the send sequence with the arguments 800
													// and 5, only after the timers above are stopped.
													TimerToDo(800,5); // Start sending settings to HBDX PD
												}else{
													JOptionPane.showMessageDialog(null, "Need to select minimum one setting", "alert", JOptionPane.ERROR_MESSAGE);
												}
												
											}else{
												JOptionPane.showMessageDialog(null, "Need to select a COM port", "alert", JOptionPane.ERROR_MESSAGE);
											}
										}
									});	
								}
								return SetConfigOnAdvancedPageButton;
							}
							/**
							 * Lazily builds the note shown above the save button; the second
							 * setBounds replaces the first, so the label sits at 24, 414.
							 */
							private JLabel getLblSetsAlsoThe() {
								if (lblSetsAlsoThe == null) {
									lblSetsAlsoThe = new JLabel();
									lblSetsAlsoThe.setText("Selected basic settings are also configured!!");
									lblSetsAlsoThe.setBounds(new Rectangle(588, 432, 142, 15));
									lblSetsAlsoThe.setBounds(24, 414, 262, 15);
								}
								return lblSetsAlsoThe;
							}
							/**
							 * Lazily builds the show-settings button. Clicking only marks the
							 * request with a flag and a dark green background; no data is sent
							 * from this handler.
							 */
							private JButton getBtnShowCurrentConf2() {
								if (btnShowCurrentConf2 == null) {
									btnShowCurrentConf2 = new JButton();
									btnShowCurrentConf2.setText("Show sensor settings");
									btnShowCurrentConf2.setBounds(new Rectangle(311, 435, 192, 25));
									
									btnShowCurrentConf2.addActionListener(new java.awt.event.ActionListener() {  
										public void actionPerformed(java.awt.event.ActionEvent e) {  
											
											btnShowCurrentConf2.setBackground(Graphics.GREEN_DARK);
											ShowConfigurationSelected = true;
					
										}
									});
									
				
								}
								return btnShowCurrentConf2;
							}
}
