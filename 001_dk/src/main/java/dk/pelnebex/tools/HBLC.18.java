package dk.pelnebex.tools;

import FileManagement.FileChooser;

import ValdeZa.ValdeZa_2;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class HBLC extends HBToolBase {
	String	ConfigurationFilePath;
	private JTextField jTextPaneSettingRequiredLevel;
	private JTextField jTextPanePBand;
	private JTextField jTextPaneAlarmHysterese;
	private JTextField jTextPaneAlarmDelay;	
	private JTextField jTextPaneAlarmSetting;
	
	private JCheckBox jSettingRequiredLevelCheckBox;
	private JComboBox<String> comboBoxSelectUnits;
	private JTextField textFieldTempCompA;
	private JTextField textFieldTempCompB;
	private JCheckBox chckbxTempCompB;
	private JCheckBox chckbxTempCompA;
	
	boolean SettingFileLoaded;
    boolean SettingRequiredLevelSelected;
    boolean PBandSelected;
    boolean IFactorSelected;
    boolean AlarmSettingsSelected;
    boolean FilterFunctionConstSelected;
    boolean AlarmDelaySeleceted;
    
    boolean OffsetLength100Seleceted;
    boolean OffsetMinimumLengthSeleceted;
    boolean SelectedCalibrationFunction;
    boolean tempOffsetFunctionSelected;
    int SelectedtempOffsetRange;
    int SelectedRefrigerantType;
    int SelectedStandpipeSize;
    int SelectedMechanicalType;
    int SelectedControlOutput;
    boolean RefrigerantFunctionSelected;
    boolean StandPipeSizeSelected;
    boolean MeasurementLengthFunctionSelected;

    boolean SelectedHighLowAlarm;
    boolean SelectedAnalogDigitalOutput;
    boolean SettingAnalogOrDigitalOutputSelected;
    boolean SelectedAlarmRelayFunction;
    boolean RMSCurrentSelected;
    boolean StepperMotorHoldingCurrentSelected;
    boolean HomeRecalTimeSelected;
    boolean StepMotorStepsSelected;
    boolean StepMotorSpeedSelected;
    boolean SelectedRunInSignal;
    boolean SelectedControlLevelMode;	
    boolean SelectedLEDIndication;
    boolean SelectedOutpurDirectionMode;
    boolean OutputDirectionModeSelected;
    boolean ControlOutputSelected;
    boolean OutputRangeSelected;
    boolean ControlOuputSettingSelected;
    boolean AlarmHystereseSelected;
    boolean SettingDigital2AlamSelected;
    boolean SettingDigital2HystSelected;
    boolean RampFunctionSelected;
    boolean ValveFilterSelected;
    boolean ValveFilterCloseSelected;
    boolean MinimumValveOpeningSelected;
    boolean MaximumValveOpeningSelected;
    boolean offsetCalibrateFunctionSelected;
    boolean COMNegValueSeleceted;
    boolean COMPosValueSeleceted;
    boolean TempCalSeleceted;

	private JCheckBox jAlarmHystereseCheckBox;
	private JCheckBox jAlarmDelayCheckBox;
	private JCheckBox jPBandCheckBox;
	private JCheckBox jAlarmSettingCheckBox;
	private JComboBox<String> jComboBoxCalibrationFunction;
	private JTextField jTextPaneFilterFunctionConstant;
	private JCheckBox jFilterFunctionConstantCheckBox;
	private JComboBox<String> jComboBoxControlOutput;
	private JCheckBox jControlOutputCheckbox;
	private JTextField jTextPaneControlOuputSetting;
	private JCheckBox jControlOutputSettingCheckbox;	
	BufferedReader inputReader;	
	private JTextField textFieldZeroCal;
	private JTextField textFieldSPANCal;
	private JTextField jTextPaneIFactor;
	private JCheckBox jIFactorCheckBox;
	private boolean DoNotChange;

	private JComboBox<String> jComboBoxSettingHighLowAlarm;
	private JComboBox<String> jComboBoxAlarmRelayFunction;
	private JComboBox<String> jComboBoxRunInSignal;
	private JComboBox<String> jComboBoxControlLevelMode;
	private JTextField jTextPaneCOMPosValue;
	private JTextField jTextPaneCOMNegValue;
	private JCheckBox jCOMPosValueCheckbox;
	private JCheckBox jCOMNegValueCheckbox;
	private JComboBox<String> OutputDirectionComboBox;
	private JCheckBox OutputDirectionCheckBox;
	private JCheckBox StepperMotorStepCheckBox;
	
	private JCheckBox StepperMotorSpeedCheckBox;
	private JTextField StepperMotorSteptextField;
	private JTextField StepperMotorSpeedtextField;
	private JLabel SettingFileName;
	private JComboBox<String> OutputRangeComboBox;
	private JCheckBox OutputRangeCheckBox;
	private JComboBox<String> RMSCurrentComboBox;
	private JCheckBox RMSCurrentCheckBox;
	private JTextField HomeRecalTimeEditField;
	private JCheckBox HomeRecalTimeCheckBox;
	private JComboBox<String> LEDIndicationComboBox;

	private JComboBox<String> comboBoxRefrigerant;
	private JCheckBox checkBoxRefrigerant;
	
	private JTextField RampFunctionTextField;


		
	/**
	 * Loads a settings file chosen by the user into the form, one value per line in a fixed order.
	 * Each value fills its field and usually ticks the checkbox beside it, so the loaded values
	 * are marked for the next save to the sensor. The line order here is the file format: adding,
	 * removing or reordering a read shifts every later value into the wrong field.
	 */
	void LoadSettings(){


		JFileChooser fc = new JFileChooser();
		int returnVal;
		// Open file.
		fc = FileChooser.createFileChooser(false);
		returnVal = fc.showOpenDialog(null);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			// The chosen path is written as "LastKnownLoad" before the file is opened, so it is
			// recorded even when the header check then rejects the file.
			ValdeZa_2.replaceLine(ConfigurationFilePath, "LastKnownLoad: ", "LastKnownLoad: " + file); 
			{
				String line = null;
		    	try {
					inputReader = new BufferedReader(new FileReader(file));
					  try {
						line = inputReader.readLine();
						// The first line must be exactly "HBLC Setting file". Any other first
						// line, or an empty file, leaves the form unchanged and shows the "Wrong
						// HBLC setting file" alert.
						if (line != null && line.compareTo("HBLC Setting file")== 0)
						{							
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
							if (line.compareTo("High")==0)
							{ 								jComboBoxSettingHighLowAlarm.setSelectedIndex(0);
							SelectedHighLowAlarm = true;
								
							}
							else
							{
								jComboBoxSettingHighLowAlarm.setSelectedIndex(1);
								SelectedHighLowAlarm=false;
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
							
							if (line.compareTo("NC")==0)
							{ 
								jComboBoxAlarmRelayFunction.setSelectedIndex(0);
								SelectedAlarmRelayFunction = false;
							}
							else
							{
								jComboBoxAlarmRelayFunction.setSelectedIndex(1);
								SelectedAlarmRelayFunction = true;
							}	
							line = inputReader.readLine();
							jTextPaneFilterFunctionConstant.setText(line);
							jFilterFunctionConstantCheckBox.setSelected(true);
							FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();
							line = inputReader.readLine();
							// The calibration function line is read only to keep the file position
							// in step. Its content is ignored, and the combo box is always set to
							// the first entry.
							jComboBoxCalibrationFunction.setSelectedIndex(0);
							SelectedCalibrationFunction = true;

							line = inputReader.readLine();
							jComboBoxControlOutput.setSelectedItem(line);
							line = inputReader.readLine();
							jTextPaneControlOuputSetting.setText(line);
							// The checkbox depends on SelectedControlOutput as it stood before
							// this load. The combo box was set from the file just above, but this
							// method never updates SelectedControlOutput itself.
							if (SelectedControlOutput == 1)
							{								
								jControlOutputSettingCheckbox.setSelected(true);
								ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
							}
							else
							{								
								jControlOutputSettingCheckbox.setSelected(false);
								ControlOuputSettingSelected = jControlOutputSettingCheckbox.isSelected();
							}
							line = inputReader.readLine();
							
							if (line.compareTo("ON")==0)
							{ 								jComboBoxRunInSignal.setSelectedIndex(1);
							SelectedRunInSignal = true;
							}
							else
							{
								jComboBoxRunInSignal.setSelectedIndex(0);
								SelectedRunInSignal=false;
							}	

							line = inputReader.readLine();
							
							// Any value other than "Control" selects the second mode. That mode
							// greys out the control fields and clears the required level and
							// P-band checkboxes that were ticked at the start.
							if (line.compareTo("Control")== 0)
							{ 								jComboBoxControlLevelMode.setSelectedIndex(0);
							SelectedControlLevelMode = true;
							fadeoutControl(false);
							jSettingRequiredLevelCheckBox.setSelected(true);
							SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
							jPBandCheckBox.setSelected(true);
							PBandSelected = jPBandCheckBox.isSelected();

							}
							else
							{
								jComboBoxControlLevelMode.setSelectedIndex(1);
								SelectedControlLevelMode=false;
								fadeoutControl(true);
								jSettingRequiredLevelCheckBox.setSelected(false);
								SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
								jPBandCheckBox.setSelected(false);
								PBandSelected = jPBandCheckBox.isSelected();
							}
							line = inputReader.readLine();
							
							// Both branches tick the direction checkbox. Only the combo index and
							// the flag depend on the text, and any value other than "HP mode"
							// counts as the first direction.
							if (line.compareTo("HP mode")==0)
							{	OutputDirectionComboBox.setSelectedIndex(1);
								SelectedOutpurDirectionMode = true;
								OutputDirectionCheckBox.setSelected(true);
								OutputDirectionModeSelected = OutputDirectionCheckBox.isSelected();

							}
							else
							{
								OutputDirectionComboBox.setSelectedIndex(0);
								SelectedOutpurDirectionMode = false; 
								OutputDirectionCheckBox.setSelected(true);
								OutputDirectionModeSelected = OutputDirectionCheckBox.isSelected();
							}
							line = inputReader.readLine();
							StepperMotorSteptextField.setText(line);
							// The stepper motor fields are read in every case so the file position
							// stays aligned. Their checkboxes are ticked only when
							// SelectedControlOutput is 2.
							if (SelectedControlOutput == 2)
							{								
								StepperMotorStepCheckBox.setSelected(true);
								StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
							}
							else
							{								
								StepperMotorStepCheckBox.setSelected(false);
								StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
							}
							
							line = inputReader.readLine();
							StepperMotorSpeedtextField.setText(line);
							if (SelectedControlOutput == 2)
							{								StepperMotorSpeedCheckBox.setSelected(true);
								StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
							}
							else
							{								StepperMotorSpeedCheckBox.setSelected(false);
								StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
							}
							line = inputReader.readLine();
							
							// This line holds a zero-based combo index, not a label. For example,
							// "2" selects the third current entry. Text that is not a base-10
							// integer throws NumberFormatException, which is not caught here.
							int RMScurrentIndex = Integer.parseInt(line, 10);

							RMSCurrentComboBox.setSelectedIndex(RMScurrentIndex);
							
							if (SelectedControlOutput == 2)
							{								RMSCurrentCheckBox.setSelected(true);
								RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
							}
							else
							{								RMSCurrentCheckBox.setSelected(false);
								RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
							}
							line = inputReader.readLine();
							HomeRecalTimeEditField.setText(line);
							if (SelectedControlOutput == 2)
							{								HomeRecalTimeCheckBox.setSelected(true);
								HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
							}
							else
							{								HomeRecalTimeCheckBox.setSelected(false);
								HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
							}
							
							line = inputReader.readLine();
							
							if (line.compareTo("Alarm LED")==0)
							{								LEDIndicationComboBox.setSelectedIndex(0); 	
							SelectedLEDIndication = false;
							}
							else
							{
								LEDIndicationComboBox.setSelectedIndex(1); 	
								SelectedLEDIndication = true;
							}
							
							
							line = inputReader.readLine();
							
							// Holding current is also stored as a zero-based index, parsed the
							// same way as the RMS current above.
							int StepperMotorHoldingcurrentIndex = Integer.parseInt(line, 10);

							SteppermoterHoldingCurrentcomboBox.setSelectedIndex(StepperMotorHoldingcurrentIndex);							
							
							
							if (SelectedControlOutput == 2)
							{								StepperMotorHoldingCurrentCheckBox.setSelected(true);
								StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
							}
							else
							{								StepperMotorHoldingCurrentCheckBox.setSelected(false);
								StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
							}
							line = inputReader.readLine();
							// The next five lines exist only when this marker line is
							// "ADMINSettingsTrue". With any other marker they are absent, and
							// reading continues directly with the mechanical type.
							if (line.compareTo("ADMINSettingsTrue")==0)
							{								jControlOutputCheckbox.setSelected(true);
								ControlOutputSelected = jControlOutputCheckbox.isSelected();
								line = inputReader.readLine();
								jTextPaneCOMPosValue.setText(line);
								jCOMPosValueCheckbox.setSelected(true);
								COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();
								line = inputReader.readLine();
								jTextPaneCOMNegValue.setText(line);
								jCOMNegValueCheckbox.setSelected(true);
								COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();
								// Only "OFF" changes TempCalSeleceted. Any other value leaves the
								// flag as it was before the load.
								line = inputReader.readLine();								if (line.compareTo("OFF")==0)
								{
								TempCalSeleceted = false;
								}
								
								
								line = inputReader.readLine();								OutputRangeComboBox.setSelectedItem(line);
								OutputRangeCheckBox.setSelected(true);
								OutputRangeSelected = OutputRangeCheckBox.isSelected();
								
								// Only "OFF" changes offsetCalibrateFunctionSelected. Any other
								// value leaves it as it was.
								line = inputReader.readLine();
								if (line.compareTo("OFF")==0)
								{								offsetCalibrateFunctionSelected = false;
								}	
							}
							else
							{
								jControlOutputCheckbox.setSelected(false);
								ControlOutputSelected = jControlOutputCheckbox.isSelected();
							}	
								
							line = inputReader.readLine();	
							// Change mechanical type combobox
							MechanicalTypecomboBox.setSelectedItem(line);		
							line = inputReader.readLine();
							// The short form "OIL" is shown as the longer "OIL PAO/MINERAL" list
							// entry. Every other refrigerant name is selected as written.
							if (line.contentEquals("OIL"))
							{								
								comboBoxRefrigerant.setSelectedItem("OIL PAO/MINERAL");
							}
							else
							{
								comboBoxRefrigerant.setSelectedItem(line.toString());
							}
							
							checkBoxRefrigerant.setSelected(true);
							RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();			
							
							if (SelectedMechanicalType==0){						}

							// This block uses SelectedMechanicalType and SelectedRefrigerantType
							// as they stood before this load, and can override the refrigerant
							// just taken from the file. Types 1 and 5 are handled by this first
							// branch, so the later branch for type 5 is not reached.
							if (SelectedMechanicalType==1 || SelectedMechanicalType==5)
							{								
								// For these types the list index is one below the stored type. For
								// example, type 3 maps to index 2, and type 0 stays at 0.
								if (SelectedRefrigerantType>0)						
								{									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-1);
								}
								else
								{                               
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType);			
								}
							 								}
							else if (SelectedMechanicalType==2)								
							{									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-1);	
							}
							else if (SelectedMechanicalType==3)								
							{								if (SelectedRefrigerantType == 0)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType);

								// The refrigerant type is mapped to a list index: 0 to 0, 1 to 1,
								// 3 to 2, 5 to 3 and 8 to 4. Any other type leaves the selection
								// as it was.
								if (SelectedRefrigerantType == 1)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType);

								if (SelectedRefrigerantType == 3)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-1);

								if (SelectedRefrigerantType == 5)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-2);

								if (SelectedRefrigerantType == 8)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-4);
															
							}
							else if (SelectedMechanicalType==4)								
							{

								// Same type-to-index mapping as for mechanical type 3.
								if (SelectedRefrigerantType == 0)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType);

								if (SelectedRefrigerantType == 1)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType);

								if (SelectedRefrigerantType == 3)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-1);

								if (SelectedRefrigerantType == 5)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-2);

								if (SelectedRefrigerantType == 8)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-4);
								
							}
							else if (SelectedMechanicalType==5)								
							{
								if (SelectedRefrigerantType == 0)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType);

								if (SelectedRefrigerantType == 1)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType);

								if (SelectedRefrigerantType == 3)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-1);

								if (SelectedRefrigerantType == 5)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-2);

								if (SelectedRefrigerantType == 8)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-4);
								
							}
							else if (SelectedMechanicalType==6)								
							{
								// Same type-to-index mapping as for mechanical type 3.
								if (SelectedRefrigerantType == 0)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType);

								if (SelectedRefrigerantType == 1)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType);

								if (SelectedRefrigerantType == 3)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-1);

								if (SelectedRefrigerantType == 5)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-2);

								if (SelectedRefrigerantType == 8)
									comboBoxRefrigerant.setSelectedIndex(SelectedRefrigerantType-4);
								
							}

							checkBoxRefrigerant.setSelected(true);
							RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();							
							
							line = inputReader.readLine();
							textFieldMeasurementLength.setText(line);								
							checkBoxMeasurementLength.setSelected(true);
							MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();
							
							line = inputReader.readLine();
							RampFunctionTextField.setText(line);
							RampFunctionCheckBox.setSelected(true);
							RampFunctionSelected = RampFunctionCheckBox.isSelected();
							
							line = inputReader.readLine();
							ValveFiltertextEditField.setText(line);
							ValveFilterCheckBox.setSelected(true);
							ValveFilterSelected = ValveFilterCheckBox.isSelected();
							line = inputReader.readLine();

							ValveFilterClosetextEditField.setText(line);
							ValveFilterCloseCheckBox.setSelected(true);
							ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();
								
							line = inputReader.readLine();
							// Standpipe sizes are matched by their exact label text, including the
							// inch mark and fraction glyph. An unmatched label leaves the size and
							// its checkbox as they were.
							if (line.compareTo("DN25 1\"")==0) 
							{
								StandpipeSizecomboBox.setSelectedIndex(0); 	
								SelectedStandpipeSize = 0;
								standpipeSizeCheckBox.setSelected(true);
								StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
							}
						
							else if (line.compareTo("DN40 1½\"")==0)
							{ StandpipeSizecomboBox.setSelectedIndex(1); 
								SelectedStandpipeSize = 1;
								standpipeSizeCheckBox.setSelected(true);
								StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
							}
							else if (line.compareTo("DN40 1½\"")==0)
							{ StandpipeSizecomboBox.setSelectedIndex(2); 									
							  SelectedStandpipeSize = 2;
							  standpipeSizeCheckBox.setSelected(true);
							  StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
							}
							else if (line.compareTo("DN50 2\"")==0)
							{
								StandpipeSizecomboBox.setSelectedIndex(3);
								SelectedStandpipeSize = 3;
								standpipeSizeCheckBox.setSelected(true);
								StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
							}
							else if (line.compareTo("DN65 2½\"")==0)
							{
								StandpipeSizecomboBox.setSelectedIndex(4); 									
								SelectedStandpipeSize = 4;
								standpipeSizeCheckBox.setSelected(true);
								StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
							}
							else if (line.compareTo("DN80 3\"")==0)
							{
								StandpipeSizecomboBox.setSelectedIndex(5); 								
								SelectedStandpipeSize = 5;
								standpipeSizeCheckBox.setSelected(true);
								StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
							}
							else if (line.compareTo("DN100 4\"")==0)
							{
								StandpipeSizecomboBox.setSelectedIndex(6); 
								SelectedStandpipeSize = 6;
								standpipeSizeCheckBox.setSelected(true);
								StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
							}							
							
							line = inputReader.readLine();
							OffsetTextField.setText(line);									
							OffsetcheckBox.setSelected(true);
							OffsetLength100Seleceted = OffsetcheckBox.isSelected();

							line = inputReader.readLine();
							MinimumValveOpeningtextField.setText(line);									
							MinimumValveOpening.setSelected(true);
							MinimumValveOpeningSelected = MinimumValveOpening.isSelected();

							line = inputReader.readLine();
							MaximumValveOpeningtextField.setText(line);									
							MaximumValveOpening.setSelected(true);
							MaximumValveOpeningSelected = MaximumValveOpening.isSelected();

							line = inputReader.readLine();
							OffsetMinimumTextField.setText(line);									
							OffsetMinimumcheckBox.setSelected(true);
							OffsetMinimumLengthSeleceted = OffsetMinimumcheckBox.isSelected();
							
							line = inputReader.readLine();
							
							// The temperature offset range is matched by exact label text,
							// including the degree sign, and each label sets the same combo index
							// and SelectedtempOffsetRange value. An unmatched label leaves the
							// range and its checkbox as they were.
							if (line.compareTo("-60 - -40°C")==0)
							{ 
								tempOffsetComboBox.setSelectedIndex(0); 	
								SelectedtempOffsetRange = 0;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}

							else if (line.compareTo("-40 - -30°C")==0)
							{
								tempOffsetComboBox.setSelectedIndex(1); 
								SelectedtempOffsetRange = 1;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}

							else if (line.compareTo("-30 - -20°C")==0)
							{
								tempOffsetComboBox.setSelectedIndex(2); 
									
								SelectedtempOffsetRange = 2;
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}

							else if (line.compareTo("-20 - -10°C")==0)
							{ 
								tempOffsetComboBox.setSelectedIndex(3); 									
								SelectedtempOffsetRange = 3;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}
							else if (line.compareTo("-10 - 0°C")==0)
							{ 
								tempOffsetComboBox.setSelectedIndex(4); 									
								SelectedtempOffsetRange = 4;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}	
							else if (line.compareTo("0 - 10°C")==0)
							{
								tempOffsetComboBox.setSelectedIndex(5); 									
								SelectedtempOffsetRange = 5;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}
							else if (line.compareTo("10 - 20°C")==0)
							{
								tempOffsetComboBox.setSelectedIndex(6); 									
								SelectedtempOffsetRange = 6;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}

							else if (line.compareTo("20 - 30°C")==0)
							{
								tempOffsetComboBox.setSelectedIndex(7); 									
								SelectedtempOffsetRange = 7;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}

							else if (line.compareTo("30 - 40°C")==0)
							{													
								tempOffsetComboBox.setSelectedIndex(8); 									
								SelectedtempOffsetRange = 8;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}
							
							else if (line.compareTo("40 - 50°C")==0)
							{
								tempOffsetComboBox.setSelectedIndex(9); 									
								SelectedtempOffsetRange = 9;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}
							
							else if (line.compareTo("50 - 60°C")==0)
							{ 
								tempOffsetComboBox.setSelectedIndex(10); 									
								SelectedtempOffsetRange = 10;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}
							
							else if (line.compareTo("60 - 70°C")==0)
							{ 
								tempOffsetComboBox.setSelectedIndex(11); 									
								SelectedtempOffsetRange = 11;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}
							else if (line.compareTo("70 - 80°C")==0)
							{
								tempOffsetComboBox.setSelectedIndex(12); 									
								SelectedtempOffsetRange = 12;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}
							
							else if (line.compareTo("80 - 90°C")==0)
							{
								tempOffsetComboBox.setSelectedIndex(13); 									
								SelectedtempOffsetRange = 13;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}		
							else if (line.compareTo("90 - 100°C")==0)
							{ 
								tempOffsetComboBox.setSelectedIndex(14); 									
								SelectedtempOffsetRange = 14;									
								tempOffsetCheckBox.setSelected(true);										
								tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();	
							}
														
							line = inputReader.readLine();
							// Only "Analog" and "Digital" are recognised. Any other text leaves
							// the output type unchanged.
							if (line.compareTo("Analog")==0)
							{ 
								AnalogOrDigitalComboBox.setSelectedIndex(0);
								SelectedAnalogDigitalOutput = false;																	
								checkBoxAnalogDigitalOuput.setSelected(true);
								SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput.isSelected();					
							}
							
							else if (line.compareTo("Digital")==0)
							{							
								AnalogOrDigitalComboBox.setSelectedIndex(1); 									
								SelectedAnalogDigitalOutput = true;																	
								checkBoxAnalogDigitalOuput.setSelected(true);
								SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput.isSelected();
							}	
							line = inputReader.readLine();	
							
							textFieldDigitalAlarm.setText(line);
							checkBoxDigital2.setSelected(true);
							SettingDigital2AlamSelected = checkBoxDigital2.isSelected();
							
							line = inputReader.readLine();	
							textFieldDigital2Hyst.setText(line);
							checkBoxDigital2Hyst.setSelected(true);
							SettingDigital2HystSelected = checkBoxDigital2Hyst.isSelected();
							
							line = inputReader.readLine();	
							textFieldZeroCal.setText(line);
							// The basic page shows the calibration value again with a "pF" suffix.
							// For example, a file value of 120 is shown there as "120pF".
							textFieldZeroBasic.setText(textFieldZeroCal.getText() + "pF");							
							
							line = inputReader.readLine();	
							textFieldSPANCal.setText(line);
							textFieldSpanBasic.setText(textFieldSPANCal.getText() + "pF");	
							
							line = inputReader.readLine();
							
							jTextPaneIFactor.setText(line);						
							jIFactorCheckBox.setSelected(true);
							IFactorSelected = jIFactorCheckBox.isSelected();

							line = inputReader.readLine();
							// From here on each line may be missing. A null line marks an older or
							// shorter file, so that field and its checkbox keep their current
							// state instead of failing.
							if (line != null) {
								comboBoxHfOrLf.setSelectedItem(line);
								chckbxHfOrLf.setSelected(true);
							}
							
							line = inputReader.readLine();
							// The temperature compensation and wire fields may not exist in every
							// form setup, so a null field is skipped as well.
							if (line!= null && textFieldTempCompA != null) {
								textFieldTempCompA.setText(line);
								chckbxTempCompA.setSelected(true);
							}
							
							line = inputReader.readLine();
							if (line!= null&& textFieldTempCompB != null) {
								textFieldTempCompB.setText(line);
								chckbxTempCompB.setSelected(true);
							}
							
							line = inputReader.readLine();
							if (line!= null &&  textFieldWireWValue != null) {
								textFieldWireWValue.setText(line);
								chckbxWireWValue.setSelected(true);
							}
							
							line = inputReader.readLine();
							//heater set point
							if (line == null)
								line = "20";
							textFieldHeaterSetPoint.setText(line);
							chckbxHansenProduct.setSelected(true);
							// Set after the heater value is applied and the product checkbox is
							// ticked, once loading has reached this point.
							DoNotChange = true;
							
							line = inputReader.readLine();
							// measurement units, "mm" if missing
							if (line == null) {
								line = "mm";
							}
							// A missing line selects "mm".
							comboBoxSelectUnits.setSelectedItem(line);
							
							line = inputReader.readLine();
							// sensor ID, "mm" if missing
							if (line == null) {
								line = "mm";
							}
							SensorIDcomboBox.setSelectedItem(line);
							
							// Set only after every line has been read without an exception. A
							// failed read leaves the flag and the file name label unchanged.
							SettingFileLoaded = true;
							//set the label to file name
							SettingFileName.setText(file.getName());
							JOptionPane.showMessageDialog(null, "Loading HBLC setting successfully\nPress 'Save to sensor' on 'Basic settings' page to update the sensor configuration", "Success", JOptionPane.INFORMATION_MESSAGE);
						}
						else
						{							JOptionPane.showMessageDialog(null, "Wrong HBLC setting file", "alert", JOptionPane.ERROR_MESSAGE);
						}
					} catch (IOException e1) {
						// Read errors are printed to the console only. Fields filled before the
						// failure keep their new values, and no dialog is shown.
						e1.printStackTrace();
					}
				} catch (FileNotFoundException e2) {
					// A file that cannot be opened is likewise only printed to the console. The
					// form is unchanged, but "LastKnownLoad" already names this file.
					e2.printStackTrace();
				}

			}
		}
		
	}
}
