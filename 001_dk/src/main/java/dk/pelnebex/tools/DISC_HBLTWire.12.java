package dk.pelnebex.tools;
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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Tool page for the HBLT-Wire sensor; the boolean fields mirror the checkboxes and combo choices
 * so other code can read what is marked for saving without querying the Swing controls.
 */
public class DISC_HBLTWire extends HBToolBase {

	private JTextField jTextPaneSettingRequiredLevel = null;
	private JTextField jTextPanePBand = null;
	private JTextField jTextPaneAlarmDelay = null;
	private JTextField jTextPaneAlarmSetting = null;

	private JCheckBox jSettingRequiredLevelCheckBox = null;

	boolean SettingFileLoaded;
	boolean SettingRequiredLevelSelected;
	boolean PBandSelected;
	boolean AlarmSettingsSelected;
	boolean MechanicalTypeFunctionSelected;
	boolean FilterFunctionConstSelected;
	boolean AlarmDelaySeleceted;
	boolean OffsetLength100Seleceted;
	boolean OffsetMinimumLengthSeleceted;
	boolean tempOffsetFunctionSelected;
	int SelectedtempOffsetRange;
	int SelectedRefrigerantType;
	int SelectedStandpipeSize;
	int SelectedMechanicalType;
	int SelectedControlOutput;
	boolean SelectedOutputRange;
	boolean RefrigerantFunctionSelected;
	boolean StandPipeSizeSelected;
	boolean MeasurementLengthFunctionSelected;

	boolean SelectedAlarmRelayFunction;
	boolean RMSCurrentSelected;
	boolean SelectedControlLevelMode;
	boolean StepperMotorHoldingCurrentSelected;
	boolean HomeRecalTimeSelected;
	boolean StepMotorStepsSelected;
	boolean StepMotorSpeedSelected;
	boolean ControlOutputSelected;
	boolean OutputRangeSelected;
	boolean RampFunctionSelected;
	boolean ValveFilterSelected;
	boolean ValveFilterCloseSelected;
	boolean MinimumValveOpeningSelected;
	boolean MaximumValveOpeningSelected;
	boolean offsetCalibrateFunctionSelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	boolean TempCalSeleceted;
	
	private JCheckBox jAlarmDelayCheckBox = null;
	private JCheckBox jPBandCheckBox = null;
	private JCheckBox jAlarmSettingCheckBox = null;

	private JTextField jTextPaneFilterFunctionConstant = null;
	private JCheckBox jFilterFunctionConstantCheckBox = null;
	private JComboBox<String> jComboBoxControlOutput = null;
	private JCheckBox jControlOutputCheckbox = null;

	JFileChooser fc;
	BufferedReader inputReader;

	private JTextField textFieldZeroCal = null;
	private JTextField textFieldSPANCal = null;
	private JButton jRestoreSettingButton = null;

	private JComboBox<String> jComboBoxAlarmRelayFunction = null;
	private JComboBox<String> jComboBoxControlLevelMode = null;

	private JTextField jTextPaneCOMPosValue = null;
	private JTextField jTextPaneCOMNegValue = null;
	private JCheckBox jCOMPosValueCheckbox = null;
	private JCheckBox jCOMNegValueCheckbox = null;
	private JCheckBox StepperMotorStepCheckBox = null;
	private JCheckBox StepperMotorSpeedCheckBox = null;
	private JTextField StepperMotorSteptextField = null;
	private JTextField StepperMotorSpeedtextField = null;
	private JLabel SettingFileName = null;
	private JComboBox<String> OutputRangeComboBox = null;
	private JCheckBox OutputRangeCheckBox = null;
	private JComboBox<String> RMSCurrentComboBox = null;
	private JCheckBox RMSCurrentCheckBox = null;
	private JTextField HomeRecalTimeEditField = null;
	private JCheckBox HomeRecalTimeCheckBox = null;
	private JComboBox<String> comboBoxRefrigerant = null;
	private JCheckBox checkBoxRefrigerant = null;
	private JCheckBox checkBoxMeasurementLength = null;
	private JTextField textFieldMeasurementLength = null;
	private JComboBox<String> SteppermoterHoldingCurrentcomboBox = null;
	private JCheckBox StepperMotorHoldingCurrentCheckBox = null;
	private JTextField RampFunctionTextField = null;
	private JCheckBox RampFunctionCheckBox = null;
	private JCheckBox ValveFilterCheckBox = null;
	private JTextField ValveFiltertextEditField = null;
	private JTextField ValveFilterClosetextEditField = null;
	private JCheckBox ValveFilterCloseCheckBox = null;
	private JComboBox<String> StandpipeSizecomboBox = null;
	private JCheckBox standpipeSizeCheckBox = null;
	private JTextField OffsetTextField = null;
	private JCheckBox OffsetcheckBox = null;
	private JTextField MinimumValveOpeningtextField = null;
	private JCheckBox MinimumValveOpening = null;
	private JTextField MaximumValveOpeningtextField = null;
	private JCheckBox MaximumValveOpening = null;
	private JTextField OffsetMinimumTextField = null;
	private JCheckBox OffsetMinimumcheckBox = null;
	private JComboBox<String> tempOffsetComboBox = null;
	private JCheckBox tempOffsetCheckBox = null;
	private JCheckBox MechanicalTypeCheckBox = null;
	private JComboBox<String> MechanicalTypecomboBox = null;

	/**
	 * This method initializes jRestoreSettingButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJRestoreSettingButton() {
		// The button is created once; later calls return the same instance with its listener
		// attached.
		if (jRestoreSettingButton == null) {
			jRestoreSettingButton = new JButton("Load settings file", Graphics.OpenImage);
			jRestoreSettingButton.setBounds(new Rectangle(24, 585, 165, 35)); 
			jRestoreSettingButton.addActionListener(new ActionListener() { 
				@Override
				public void actionPerformed(ActionEvent e) {    

					// let the user choose a settings file and load its values into the controls
					fc.setAcceptAllFileFilterUsed(false);
					fc.resetChoosableFileFilters();
					// Clearing the selected file stops the dialog from preselecting the file
					// chosen last time.
					fc.setSelectedFile(new File(""));
					fc.addChoosableFileFilter(new TextFileFilter());
					// The dialog is centred over the settings panel; cancelling or closing it
					// skips loading entirely.
					int returnVal = fc.showOpenDialog(getJPanel10());
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						File file = fc.getSelectedFile();

						String line=null;

						try {
							inputReader=new BufferedReader(new FileReader(file));
							try {


								line=inputReader.readLine();
								// The file is read strictly by position: after this header line,
								// each readLine call below takes the next field, so the order of
								// the reads must match the order in which the settings file was
								// written.
								if(line != null && line.compareTo("HBLT-Wire Setting file")==0) // check that this is the correct file type.
								{

									line= inputReader.readLine();
									jTextPaneSettingRequiredLevel.setText(line);

									// Each loaded value also ticks its checkbox, and the flag
									// copies the checkbox state, so the loaded value is marked for
									// the next save to the sensor.
									jSettingRequiredLevelCheckBox.setSelected(true);
									SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();


									line= inputReader.readLine();
									jTextPanePBand.setText(line);

									jPBandCheckBox.setSelected(true);
									PBandSelected = jPBandCheckBox.isSelected();

									line= inputReader.readLine();
									jTextPaneAlarmSetting.setText(line);

									jAlarmSettingCheckBox.setSelected(true);
									AlarmSettingsSelected = jAlarmSettingCheckBox.isSelected();

									line= inputReader.readLine();
									jTextPaneAlarmDelay.setText(line);

									jAlarmDelayCheckBox.setSelected(true);
									AlarmDelaySeleceted = jAlarmDelayCheckBox.isSelected();


									line= inputReader.readLine();  // Alarm logic
									// Any value other than NC selects index 1, so the flag is
									// false only for NC.
									if(line.compareTo("NC")==0) {
										jComboBoxAlarmRelayFunction.setSelectedIndex(0);
										SelectedAlarmRelayFunction = false;
									}
									else
									{
										jComboBoxAlarmRelayFunction.setSelectedIndex(1);
										SelectedAlarmRelayFunction = true;
									}

									line = inputReader.readLine();   // Filter function constant
									// The filter constant is copied as raw text; this code does
									// not check its numeric range.
									jTextPaneFilterFunctionConstant.setText(line);
									jFilterFunctionConstantCheckBox.setSelected(true);
									FilterFunctionConstSelected = jFilterFunctionConstantCheckBox.isSelected();

									line = inputReader.readLine();   //  Control output

									// If none of the five output labels matches, the combo,
									// SelectedControlOutput and the layout are left unchanged.
									if(line.compareTo("PWM")==0) {// PWM output
										jComboBoxControlOutput.setSelectedIndex(1);

										SelectedControlOutput = 1;

										SettingOutputControl(SelectedControlOutput);
									}
									else if(line.compareTo("Analog 4-20mA")==0) {// Analog output
										jComboBoxControlOutput.setSelectedIndex(0);

										SelectedControlOutput = 0;

										SettingOutputControl(SelectedControlOutput);
									}

									else if(line.compareTo("Stepper motor")==0) {// Stepper motor
										jComboBoxControlOutput.setSelectedIndex(2);

										SelectedControlOutput = 2;

										SettingOutputControl(SelectedControlOutput);
									}

									else if(line.compareTo("Analog & EXT_PCB")==0) {// Analog with extension board
										jComboBoxControlOutput.setSelectedIndex(3);

										SelectedControlOutput = 3;

										// The combo keeps index 3 for the extension board variant,
										// but the controls are laid out as for plain analog output
										// (0).
										SettingOutputControl(0);
									}

									else if(line.compareTo("PWM & EXT_PCB")==0) {// PWM with extension board
										jComboBoxControlOutput.setSelectedIndex(4);

										SelectedControlOutput = 4;

										// The combo keeps index 4, while the controls are laid out
										// with output mode 2, the value the stepper motor branch
										// uses.
										SettingOutputControl(2);
									}



									line = inputReader.readLine();   // control mode
									if(line.compareTo("Control")==0)
									{
										jComboBoxControlLevelMode.setSelectedIndex(0);
										SelectedControlLevelMode = true;
										// In control mode, the control-related fields stay active;
										// any other mode fades them out. Both branches still tick
										// the required level and P-band checkboxes.
										fadeoutControl(false);

										jSettingRequiredLevelCheckBox.setSelected(true);
										SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();

										jPBandCheckBox.setSelected(true);
										PBandSelected = jPBandCheckBox.isSelected();
									}
									else
									{
										jComboBoxControlLevelMode.setSelectedIndex(1);
										SelectedControlLevelMode = false;
										fadeoutControl(true);

										jSettingRequiredLevelCheckBox.setSelected(true);
										SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();

										jPBandCheckBox.setSelected(true);
										PBandSelected = jPBandCheckBox.isSelected();

									}

									line = inputReader.readLine(); // next line after control mode should be if we have more than the user settings or not.
									// Only files with this marker carry the five admin lines (COM
									// positive, COM negative, temperature calibration, output
									// range, offset calibrate). Without the marker those lines are
									// absent, and the mechanical type comes next.
									if(line.compareTo("ADMINSettingsTrue")==0) {// we have more than the user settings
										jControlOutputCheckbox.setSelected(true);
										ControlOutputSelected = jControlOutputCheckbox.isSelected();


										line = inputReader.readLine();  // COM positive value
										jTextPaneCOMPosValue.setText(line);

										jCOMPosValueCheckbox.setSelected(true);
										COMPosValueSeleceted = jCOMPosValueCheckbox.isSelected();

										line = inputReader.readLine();  // COM negative value
										jTextPaneCOMNegValue.setText(line);	
										
										jCOMNegValueCheckbox.setSelected(true);
										COMNegValueSeleceted = jCOMNegValueCheckbox.isSelected();



										line = inputReader.readLine(); // temperature calibration

										// Only the exact text OFF changes this flag; any other
										// value leaves it as it was before loading.
										if(line.compareTo("OFF")==0)
										{
											TempCalSeleceted = false; 
										}


										line = inputReader.readLine(); // Output range

										// Every value other than 4-20mA selects the second range,
										// index 1.
										if(line.compareTo("4-20mA")==0) {// 4-20mA
											OutputRangeComboBox.setSelectedIndex(0);
											SelectedOutputRange = false;

											OutputRangeCheckBox.setSelected(true);
											OutputRangeSelected = OutputRangeCheckBox.isSelected();
										}
										else
										{
											OutputRangeComboBox.setSelectedIndex(1);
											SelectedOutputRange = true;

											OutputRangeCheckBox.setSelected(true);
											OutputRangeSelected = OutputRangeCheckBox.isSelected();

										}

										line = inputReader.readLine(); // offset calibrate function

										// As with the temperature calibration, only OFF clears the
										// flag, and other text leaves it unchanged.
										if(line.compareTo("OFF")==0)
										{
											offsetCalibrateFunctionSelected = false; 
										}


									}
									else // only user settings, so the admin controls are left unselected.
									{
										// In a user-only file, the control output checkbox is
										// cleared so that admin values are not marked for saving;
										// the admin fields keep their earlier contents.
										jControlOutputCheckbox.setSelected(false);
										ControlOutputSelected = jControlOutputCheckbox.isSelected();

									}	

									line = inputReader.readLine(); // Mechanical type 

									if(line.compareTo("Wire sensor")==0)
									{
										MechanicalTypecomboBox.setSelectedIndex(0);
										// The stored mechanical type code differs from the combo
										// index: index 0 maps to code 1, and index 1 maps to code
										// 5.
										SelectedMechanicalType = 1;

										MechanicalTypeCheckBox.setSelected(true);
										MechanicalTypeFunctionSelected = MechanicalTypeCheckBox.isSelected();
									}
									else if(line.compareTo("Wire sensor ver. W")==0)
									{
										MechanicalTypecomboBox.setSelectedIndex(1);
										// The code here is 5, not the combo index 1.
										SelectedMechanicalType = 5;

										MechanicalTypeCheckBox.setSelected(true);
										MechanicalTypeFunctionSelected = MechanicalTypeCheckBox.isSelected();
									}


									line = inputReader.readLine(); // chosen refrigerant 

									if(line.compareTo("NH3")==0)
									{
										// Index 1 of the refrigerant combo is never selected from
										// a file; if no label matches, the combo, the type and the
										// checkbox keep their previous values.
										comboBoxRefrigerant.setSelectedIndex(0);
										SelectedRefrigerantType = 0;

										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("OIL")==0)
									{
										comboBoxRefrigerant.setSelectedIndex(2);
										SelectedRefrigerantType = 2;

										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFC R134a")==0)
									{
										comboBoxRefrigerant.setSelectedIndex(3);
										SelectedRefrigerantType = 3;

										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFC R507")==0)
									{
										comboBoxRefrigerant.setSelectedIndex(4);
										SelectedRefrigerantType = 4;

										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFC R404A")==0)
									{
										comboBoxRefrigerant.setSelectedIndex(5);
										SelectedRefrigerantType = 5;

										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFC R407C")==0)
									{
										comboBoxRefrigerant.setSelectedIndex(6);
										SelectedRefrigerantType = 6;

										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFC R410A")==0)
									{
										comboBoxRefrigerant.setSelectedIndex(7);
										SelectedRefrigerantType = 7;

										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFC R22")==0)
									{
										comboBoxRefrigerant.setSelectedIndex(8);
										SelectedRefrigerantType = 8;

										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFC R1234ZE")==0 || line.compareTo("HFO R1234ZE")==0 )
									{
										comboBoxRefrigerant.setSelectedIndex(9);
										SelectedRefrigerantType = 9;

										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
									}
									
									else if(line.compareTo("HFO R1233ZD")==0)
									{
										comboBoxRefrigerant.setSelectedIndex(10);
										SelectedRefrigerantType = 10;

										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
									}
									
									else if(line.compareTo("WATER")==0)
									{
										comboBoxRefrigerant.setSelectedIndex(11);
										SelectedRefrigerantType = 11;

										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
									}




									line = inputReader.readLine(); // Measurement length

									// Measurement length and the fields after it are stored as
									// plain text lines and shown unchanged.
									textFieldMeasurementLength.setText(line);

									checkBoxMeasurementLength.setSelected(true);
									MeasurementLengthFunctionSelected = checkBoxMeasurementLength.isSelected();



									//********************************  Ramp function ******************************
									line = inputReader.readLine(); // Ramp function value
									RampFunctionTextField.setText(line);
									RampFunctionCheckBox.setSelected(true);
									RampFunctionSelected = RampFunctionCheckBox.isSelected();
									//******************************************************************************
									//******************** Valve opening filter ************************************************

									line= inputReader.readLine();//  Valve open filter

									ValveFiltertextEditField.setText(line);
									ValveFilterCheckBox.setSelected(true);
									ValveFilterSelected = ValveFilterCheckBox.isSelected();

									//******************** Valve close filter function ************************************************

									line= inputReader.readLine();//  Valve close filter

									ValveFilterClosetextEditField.setText(line);
									ValveFilterCloseCheckBox.setSelected(true);
									ValveFilterCloseSelected = ValveFilterCloseCheckBox.isSelected();

									//******************************************************************************************

									line = inputReader.readLine(); // select standpipe size
									// If no label matches, the standpipe combo, size and checkbox
									// keep whatever was set before.
									if(line.compareTo("DN25 1\"")==0)
									{
										StandpipeSizecomboBox.setSelectedIndex(0);
										SelectedStandpipeSize = 0;

										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
									}
									else if(line.compareTo("DN40 1½\"")==0)
									{
										StandpipeSizecomboBox.setSelectedIndex(1);
										SelectedStandpipeSize = 1;

										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
									}
									else if(line.compareTo("DN40 1½\"")==0)
									{
										StandpipeSizecomboBox.setSelectedIndex(2);
										SelectedStandpipeSize = 2;

										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
									}
									else if(line.compareTo("DN50 2\"")==0)
									{
										StandpipeSizecomboBox.setSelectedIndex(3);
										SelectedStandpipeSize = 3;

										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
									}
									else if(line.compareTo("DN65 2½\"")==0)
									{
										StandpipeSizecomboBox.setSelectedIndex(4);
										SelectedStandpipeSize = 4;

										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
									}
									else if(line.compareTo("DN80 3\"")==0)
									{
										StandpipeSizecomboBox.setSelectedIndex(5);
										SelectedStandpipeSize = 5;

										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
									}
									else if(line.compareTo("DN100 4\"")==0)
									{
										StandpipeSizecomboBox.setSelectedIndex(6);
										SelectedStandpipeSize = 6;

										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected = standpipeSizeCheckBox.isSelected();
									}

									
									line = inputReader.readLine(); // Offset Calibration length 100 %
									OffsetTextField.setText(line);
									OffsetcheckBox.setSelected(true);
									OffsetLength100Seleceted = OffsetcheckBox.isSelected();
									

									line = inputReader.readLine(); // Minimum valve opening
									MinimumValveOpeningtextField.setText(line);
									MinimumValveOpening.setSelected(true);
									MinimumValveOpeningSelected = MinimumValveOpening.isSelected();

									line = inputReader.readLine(); // Maximum valve opening
									MaximumValveOpeningtextField.setText(line);
									MaximumValveOpening.setSelected(true);
									MaximumValveOpeningSelected = MaximumValveOpening.isSelected();

									line = inputReader.readLine(); // Offset Calibration minimum length	
									OffsetMinimumTextField.setText(line);
									OffsetMinimumcheckBox.setSelected(true);
									OffsetMinimumLengthSeleceted= OffsetMinimumcheckBox.isSelected();


									line= inputReader.readLine();  //  Stepper motor steps				
									// The stepper values follow the offset minimum length; they
									// are present in every file, whatever output type is chosen.
									StepperMotorSteptextField.setText(line);

									// The stepper value is always loaded into the field, but its
									// checkbox is ticked only when the control output is exactly
									// 2. For the extension board outputs (3 and 4), the checkbox
									// stays cleared even though the layout call above may have
									// used 2.
									if(SelectedControlOutput == 2) {
										StepperMotorStepCheckBox.setSelected(true);
										StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
									}
									else
									{
										StepperMotorStepCheckBox.setSelected(false);
										StepMotorStepsSelected = StepperMotorStepCheckBox.isSelected();
									}


									line= inputReader.readLine();  //  Stepper motor speed				
									StepperMotorSpeedtextField.setText(line);

									if(SelectedControlOutput == 2) {
										StepperMotorSpeedCheckBox.setSelected(true);
										StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
									}
									else
									{
										StepperMotorSpeedCheckBox.setSelected(false);
										StepMotorSpeedSelected = StepperMotorSpeedCheckBox.isSelected();
									}

									line= inputReader.readLine(); // RMS Current to stepper motor
									// The file stores the combo index as a decimal number, not the
									// label, so it must stay within the RMS current combo's item
									// range.
									int RMScurrentIndex = Integer.parseInt(line, 10);

									RMSCurrentComboBox.setSelectedIndex(RMScurrentIndex);

									if(SelectedControlOutput == 2) {
										RMSCurrentCheckBox.setSelected(true);
										RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
									}
									else
									{
										RMSCurrentCheckBox.setSelected(false);
										RMSCurrentSelected = RMSCurrentCheckBox.isSelected();
									}


									line= inputReader.readLine(); // Home recalibration time to stepper motor				
									HomeRecalTimeEditField.setText(line);


									if(SelectedControlOutput == 2) {
										HomeRecalTimeCheckBox.setSelected(true);
										HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
									}
									else
									{
										HomeRecalTimeCheckBox.setSelected(false);
										HomeRecalTimeSelected = HomeRecalTimeCheckBox.isSelected();
									}



									line= inputReader.readLine(); // Stepper motor holding current
									// Like the RMS current, this line is a decimal combo index
									// rather than a label.
									int StepperMotorHoldingcurrentIndex = Integer.parseInt(line, 10);
									SteppermoterHoldingCurrentcomboBox.setSelectedIndex(StepperMotorHoldingcurrentIndex);


									if(SelectedControlOutput == 2) {
										StepperMotorHoldingCurrentCheckBox.setSelected(true);
										StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
									}
									else
									{
										StepperMotorHoldingCurrentCheckBox.setSelected(false);
										StepperMotorHoldingCurrentSelected = StepperMotorHoldingCurrentCheckBox.isSelected();
									}


									line = inputReader.readLine(); // select temp range

									// The labels map to indexes 0 to 14 in ascending temperature
									// order: the first range spans 20 °C, and every later one
									// spans 10 °C. Any other text leaves the previous range and
									// checkbox in place.
									if(line.compareTo("-60 - -40°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(0);
										SelectedtempOffsetRange = 0; 

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}

									else if(line.compareTo("-40 - -30°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(1);
										SelectedtempOffsetRange = 1; 

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}

									else if(line.compareTo("-30 - -20°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(2);
										SelectedtempOffsetRange = 2;

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}
									else if(line.compareTo("-20 - -10°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(3);
										SelectedtempOffsetRange = 3; 

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}

									else if(line.compareTo("-10 - 0°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(4);
										SelectedtempOffsetRange = 4;

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}

									else if(line.compareTo("0 - 10°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(5);
										SelectedtempOffsetRange = 5;

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}

									else if(line.compareTo("10 - 20°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(6);
										SelectedtempOffsetRange = 6;

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}

									else if(line.compareTo("20 - 30°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(7);
										SelectedtempOffsetRange = 7;

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}

									else if(line.compareTo("30 - 40°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(8);
										SelectedtempOffsetRange = 8;

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}

									else if(line.compareTo("40 - 50°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(9);
										SelectedtempOffsetRange = 9;

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}
									else if(line.compareTo("50 - 60°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(10);
										SelectedtempOffsetRange = 10;

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();

									}

									else if(line.compareTo("60 - 70°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(11);
										SelectedtempOffsetRange = 11;

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}

									else if(line.compareTo("70 - 80°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(12);
										SelectedtempOffsetRange = 12;

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}

									else if(line.compareTo("80 - 90°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(13);
										SelectedtempOffsetRange = 13;

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}

									else if(line.compareTo("90 - 100°C")==0)
									{
										tempOffsetComboBox.setSelectedIndex(14);
										SelectedtempOffsetRange = 14; 

										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected = tempOffsetCheckBox.isSelected();
									}

									// The zero and SPAN calibration values are the last two lines;
									// they fill their fields but set no checkbox or flag.
									line = inputReader.readLine(); //  zero calibration value


									textFieldZeroCal.setText(line);



									line = inputReader.readLine(); // SPAN calibration value

									textFieldSPANCal.setText(line);

									// This flag is set only after every field has been read; an
									// exception before this point leaves it unchanged, while the
									// controls may already be partly updated.
									SettingFileLoaded = true;  

									// The label shows only the file name, without its directory.
									SettingFileName.setText(file.getName());



									// Loading only updates the page; the message tells the user
									// that the sensor changes only after 'Save to sensor' on the
									// Basic settings page.
									JOptionPane.showMessageDialog(null,"                                         Loading HBLT-Wire setting successfully\nPress 'Save to sensor' on 'Basic settings' page to update the sensor configuration", "Success", JOptionPane.INFORMATION_MESSAGE);

								}


								else
								{
									// A file whose first line is not the exact header is rejected
									// before any control is touched.
									JOptionPane.showMessageDialog(null, "Wrong HBLT-Wire setting file",
											"alert", JOptionPane.ERROR_MESSAGE);	  
								}
							}
							catch (IOException e1) {
								// Read errors are only printed to the stack trace; the user gets
								// no dialog, and any controls already filled keep their new
								// values.
								e1.printStackTrace();
							}
						} catch (FileNotFoundException e2) {
							// If the chosen file cannot be opened, nothing is changed and only a
							// stack trace is printed.
							e2.printStackTrace();
						}



					}
				}


				});
		}
		return jRestoreSettingButton;
	}

	
}
