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
 * Tool page for the 2-wire transmitter. It can restore every setting from a line-based text
 * settings file into the form controls and their matching selection flags.
 */
public class DISC_ProcapRF05_2Wire extends HBToolBase {

	private JComboBox<String> selectTempCompComboBox;
	private JCheckBox selectTempCompCheckBox;
    /**
     * Becomes true only after a settings file has been read to the end.
     */
    boolean SettingFileLoaded;

    boolean FilterFunctionConstSelected ;
    boolean OffsetLength100Seleceted ;
    boolean OffsetMinimumLengthSeleceted ;

    boolean SelectedCalibrationFunction ;
    boolean tempOffsetFunctionSelected;
    int  SelectedtempOffsetRange ;
    int SelectedRefrigerantType ;
    int SelectedStandpipeSize ;
    int SelectedMechanicalType ;
    int SelectedControlOutput;
    boolean SelectedOutputRange ;

    boolean  RefrigerantFunctionSelected;
    boolean  StandPipeSizeSelected;
    boolean MechanicalTypeFunctionSelected;
	boolean MeasurementLengthFunctionSelected;
	boolean ControlOutputSelected;
    boolean OutputRangeSelected;
	boolean SelectedTempComOn_Off;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	boolean TempCompFunctionSelected;

    private JComboBox<String> jComboBoxCalibrationFunction;
	private JTextField jTextPaneFilterFunctionConstant;
	private JCheckBox jFilterFunctionConstantCheckBox;
	private JComboBox<String> jComboBoxControlOutput;
	private JCheckBox jControlOutputCheckbox;


    /**
     * This chooser is shared with other actions and is reconfigured before each use.
     */
    JFileChooser fc;
    /**
     * This reader is held in a field and replaced on every load.
     */
    BufferedReader inputReader;
    private JTextField textFieldZeroCal;
    private JTextField textFieldSPANCal;
	private JButton jRestoreSettingButton;
	private JTextField jTextPaneCOMPosValue;
	private JTextField jTextPaneCOMNegValue;
	private JCheckBox jCOMPosValueCheckbox;
	private JCheckBox jCOMNegValueCheckbox;
	private JLabel SettingFileName;
	private JComboBox<String> OutputRangeComboBox;
	private JCheckBox OutputRangeCheckBox;
	private JComboBox<String> comboBoxRefrigerant;
	private JCheckBox checkBoxRefrigerant;
	private JCheckBox checkBoxMeasurementLength;
	private JTextField textFieldMeasurementLength;
	private JComboBox<String> MechanicalTypecomboBox;
	private JCheckBox MechanicalTypeCheckBox;
	private JComboBox<String> StandpipeSizecomboBox;
	private JCheckBox standpipeSizeCheckBox;
	private JTextField OffsetTextField;
	private JCheckBox OffsetcheckBox;
	private JTextField OffsetMinimumTextField;
	private JCheckBox OffsetMinimumcheckBox;
	private JComboBox<String> tempOffsetComboBox;
	private JCheckBox tempOffsetCheckBox;



	/**
	 * This method initializes jRestoreSettingButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJRestoreSettingButton() {
		// The button is created once and reused. The listener is attached only on that first call,
		// so repeated calls never stack handlers.
		if (jRestoreSettingButton == null) {
			jRestoreSettingButton = new JButton("Load settings file", Graphics.OpenImage);
			// Absolute bounds: the panel is laid out without a layout manager.
			jRestoreSettingButton.setBounds(new Rectangle(24, 585, 165, 35));
			jRestoreSettingButton.addActionListener(new ActionListener() {
				@Override
                public void actionPerformed(ActionEvent e) { 
		            // The chooser is shared, so its filters are reset on every click. The text
		            // filter is then the only choice, and the all-files entry stays hidden.
		            fc.setAcceptAllFileFilterUsed( false );
		            fc.resetChoosableFileFilters();
		            // An empty file clears the name left over from the previous use of the shared
		            // chooser.
		            fc.setSelectedFile(new File( "" ));
		            fc.addChoosableFileFilter( new TextFileFilter() );
		             
		            
		            // fc must already be created before the button is clicked. The dialog is
		            // parented to the first panel.
		            int returnVal = fc.showOpenDialog( getJPanel1() );
		            if( returnVal == JFileChooser.APPROVE_OPTION )
		            {
		                File file = fc.getSelectedFile();
		                String line = null;
						try {
							inputReader = new BufferedReader(new FileReader(file));

		
							try {
								line = inputReader.readLine();
			                	// The first line must equal this header exactly. Otherwise only an
			                	// error dialog is shown and no field, checkbox or flag is changed.
			                	if(line.compareTo("HB 2-Wire Level Transmitter Setting file") == 0)  {

			                		// The remaining lines are read strictly in a fixed order:
			                		// filter constant, calibration function, mechanical type,
			                		// refrigerant, measurement length, standpipe size, temperature
			                		// offset range, temperature compensation, offset at 100,
			                		// minimum offset, then the admin marker with its optional
			                		// block, and finally zero and span calibration. Adding,
			                		// removing or moving any readLine shifts every field after it.
			                		line = inputReader.readLine();
									jTextPaneFilterFunctionConstant.setText(line);   		    	 	
									jFilterFunctionConstantCheckBox.setSelected(true);
									// Each *Selected flag is read back right after its checkbox
									// has been ticked, so a loaded value is always marked as
									// selected.
									FilterFunctionConstSelected =  jFilterFunctionConstantCheckBox.isSelected();
		    
									line = inputReader.readLine();
									// Any value other than "ON" selects index 1 and sets the
									// function flag to false. A blank or misspelled line therefore
									// counts as off.
									if(line.compareTo("ON") == 0)  {
										jComboBoxCalibrationFunction.setSelectedIndex(0);
										SelectedCalibrationFunction = true;
									}
									else {
										jComboBoxCalibrationFunction.setSelectedIndex(1);
										SelectedCalibrationFunction = false;
									}
									line = inputReader.readLine();
									if(line.compareTo("Probe sensor") == 0){
										// Every lookup below works the same way. An unrecognised
										// value still uses up its line, but it leaves the combo
										// box, the Selected* index, the checkbox and the flag
										// unchanged.
										MechanicalTypecomboBox.setSelectedIndex( 0 );
										SelectedMechanicalType = 0;
										MechanicalTypeCheckBox.setSelected(true);
										MechanicalTypeFunctionSelected =  MechanicalTypeCheckBox.isSelected();
									}
									else if(line.compareTo("Wire sensor") == 0){
										MechanicalTypecomboBox.setSelectedIndex( 1 );
										SelectedMechanicalType = 1;
										MechanicalTypeCheckBox.setSelected(true);
										MechanicalTypeFunctionSelected =  MechanicalTypeCheckBox.isSelected();
									}

									else if(line.compareTo("Flex probe sensor") == 0){
										MechanicalTypecomboBox.setSelectedIndex( 2 );
										SelectedMechanicalType = 2;
										MechanicalTypeCheckBox.setSelected(true);
										MechanicalTypeFunctionSelected =  MechanicalTypeCheckBox.isSelected();
									}
									else if(line.compareTo("HBLT-A2 probe") == 0){
										MechanicalTypecomboBox.setSelectedIndex( 3 );
										SelectedMechanicalType = 3;
										MechanicalTypeCheckBox.setSelected(true);
										MechanicalTypeFunctionSelected =  MechanicalTypeCheckBox.isSelected();
									}
									else if(line.compareTo("HBLT-A2 Inch probe") == 0){
										MechanicalTypecomboBox.setSelectedIndex( 4 );
										SelectedMechanicalType = 4;
										MechanicalTypeCheckBox.setSelected(true);
										MechanicalTypeFunctionSelected =  MechanicalTypeCheckBox.isSelected();
									}
									
									line = inputReader.readLine();
									if(line.compareTo("NH3") == 0){
										comboBoxRefrigerant.setSelectedIndex( 0 );
										SelectedRefrigerantType = 0;
										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected =  checkBoxRefrigerant.isSelected();
									}
									
									else if(line.compareTo("CO2") == 0){
										comboBoxRefrigerant.setSelectedIndex( 1 );
										SelectedRefrigerantType = 1;
										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected =  checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("OIL") == 0){
										comboBoxRefrigerant.setSelectedIndex( 2 );
										SelectedRefrigerantType = 2;
										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected =  checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFC R134a") == 0){
										comboBoxRefrigerant.setSelectedIndex( 3 );
										SelectedRefrigerantType = 3;
										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected =  checkBoxRefrigerant.isSelected();
									}
									
									else if(line.compareTo("HFC R507") == 0){
										comboBoxRefrigerant.setSelectedIndex( 4 );
										SelectedRefrigerantType = 4;
										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected =  checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFC R404A") == 0){
										comboBoxRefrigerant.setSelectedIndex( 5 );
										SelectedRefrigerantType = 5;
										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected =  checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFC R407C") == 0){
										comboBoxRefrigerant.setSelectedIndex( 6 );
										SelectedRefrigerantType = 6;
										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected =  checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFC R410A") == 0){
										comboBoxRefrigerant.setSelectedIndex( 7 );
										SelectedRefrigerantType = 7;
										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected =  checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFC R22") == 0){
										comboBoxRefrigerant.setSelectedIndex( 8 );
										SelectedRefrigerantType = 8;
										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected =  checkBoxRefrigerant.isSelected();
									} 
									else if(line.compareTo("HFC R1234ZE") == 0) {
										comboBoxRefrigerant.setSelectedIndex( 9 );
										SelectedRefrigerantType = 9;
										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected =  checkBoxRefrigerant.isSelected();
									} else if(line.compareTo("HFO R1234ZE") == 0) {
										comboBoxRefrigerant.setSelectedIndex( 9 );
										SelectedRefrigerantType = 9;
										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected =  checkBoxRefrigerant.isSelected();
									}
									else if(line.compareTo("HFO R1233ZD") == 0){
										comboBoxRefrigerant.setSelectedIndex( 10 );
										SelectedRefrigerantType = 10;
										checkBoxRefrigerant.setSelected(true);
										RefrigerantFunctionSelected =  checkBoxRefrigerant.isSelected();
									} 
									line = inputReader.readLine();
									// The measurement length, offset and COM lines are copied into
									// their text fields unparsed, with no range or number check at
									// this point.
									textFieldMeasurementLength .setText(line); 
									checkBoxMeasurementLength.setSelected(true);
									MeasurementLengthFunctionSelected =  checkBoxMeasurementLength.isSelected();									

									line = inputReader.readLine();
									if(line.compareTo("DN25 1\"") == 0) {
										StandpipeSizecomboBox.setSelectedIndex( 0 );
										SelectedStandpipeSize = 0;
										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected =  standpipeSizeCheckBox.isSelected();
									}
									else if(line.compareTo("DN40 1½\"") == 0) {
										StandpipeSizecomboBox.setSelectedIndex( 1 );
										SelectedStandpipeSize = 1;
										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected =  standpipeSizeCheckBox.isSelected();
									}
									else if(line.compareTo("DN40 1½\"") == 0) {
										StandpipeSizecomboBox.setSelectedIndex( 2 );
										SelectedStandpipeSize = 2;
										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected =  standpipeSizeCheckBox.isSelected();
									}
									else if(line.compareTo("DN50 2\"") == 0) {
										StandpipeSizecomboBox.setSelectedIndex( 3 );
										SelectedStandpipeSize = 3;
										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected =  standpipeSizeCheckBox.isSelected();
									}
									else if(line.compareTo("DN65 2½\"") == 0) {
										StandpipeSizecomboBox.setSelectedIndex( 4 );
										SelectedStandpipeSize = 4;
										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected =  standpipeSizeCheckBox.isSelected();
									}
									else if(line.compareTo("DN80 3\"") == 0) {
										StandpipeSizecomboBox.setSelectedIndex( 5 );
										SelectedStandpipeSize = 5;
										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected =  standpipeSizeCheckBox.isSelected();
									}
									else if(line.compareTo("DN100 4\"") == 0) {
										StandpipeSizecomboBox.setSelectedIndex( 6 );
										SelectedStandpipeSize = 6;
										standpipeSizeCheckBox.setSelected(true);
										StandPipeSizeSelected =  standpipeSizeCheckBox.isSelected();
									}

									line = inputReader.readLine();
									// These strings must match exactly, including the degree sign.
									// FileReader decodes with the platform default charset, so °
									// and ½ only compare equal if the file was written in that
									// charset.
									if(line.compareTo("-60 - -40°C") == 0) {
										tempOffsetComboBox.setSelectedIndex( 0 );
										SelectedtempOffsetRange = 0;
										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected =  tempOffsetCheckBox.isSelected();
									}
									else if(line.compareTo("-40 - -30°C") == 0){
										tempOffsetComboBox.setSelectedIndex( 1 );
										SelectedtempOffsetRange = 1;
										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected =  tempOffsetCheckBox.isSelected();
									}
									else if(line.compareTo("-30 - -20°C") == 0){
										tempOffsetComboBox.setSelectedIndex( 2 );
										SelectedtempOffsetRange = 2;
										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected =  tempOffsetCheckBox.isSelected();
									}
									else if(line.compareTo("-20 - -10°C") == 0){
										tempOffsetComboBox.setSelectedIndex( 3 );
										SelectedtempOffsetRange = 3;
										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected =  tempOffsetCheckBox.isSelected();
									}
									else if(line.compareTo("-10 - 0°C") == 0){
										tempOffsetComboBox.setSelectedIndex( 4 );
										SelectedtempOffsetRange = 4;
										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected =  tempOffsetCheckBox.isSelected();
									}
									else if(line.compareTo("0 - 10°C") == 0){
										tempOffsetComboBox.setSelectedIndex( 5 );
										SelectedtempOffsetRange = 5;
										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected =  tempOffsetCheckBox.isSelected();
									}
									else if(line.compareTo("10 - 20°C") == 0){
										tempOffsetComboBox.setSelectedIndex( 6 );
										SelectedtempOffsetRange = 6;
										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected =  tempOffsetCheckBox.isSelected();
									}
									else if(line.compareTo("20 - 30°C") == 0){
										tempOffsetComboBox.setSelectedIndex( 7 );
										SelectedtempOffsetRange = 7;
										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected =  tempOffsetCheckBox.isSelected();
									}
									else if(line.compareTo("30 - 40°C") == 0){
										tempOffsetComboBox.setSelectedIndex( 8 );
										SelectedtempOffsetRange = 8;
										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected =  tempOffsetCheckBox.isSelected();
									}
									else if(line.compareTo("40 - 50°C") == 0){
										tempOffsetComboBox.setSelectedIndex( 9 );
										SelectedtempOffsetRange = 9;
										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected =  tempOffsetCheckBox.isSelected();
									}
									else if(line.compareTo("50 - 60°C") == 0){
										tempOffsetComboBox.setSelectedIndex( 10 );
										SelectedtempOffsetRange = 10;
										tempOffsetCheckBox.setSelected(true);
										tempOffsetFunctionSelected =  tempOffsetCheckBox.isSelected();
									}
							
									line = inputReader.readLine();
								 
									// "Not active" stores false in SelectedTempComOn_Off and
									// "Temp. offset" stores true. Either value still ticks the
									// checkbox.
									if(line.compareTo("Not active") == 0) {
										selectTempCompComboBox.setSelectedIndex( 0 );
										SelectedTempComOn_Off = false;
										selectTempCompCheckBox.setSelected(true );
										TempCompFunctionSelected =  selectTempCompCheckBox.isSelected();
									}
									else if(line.compareTo("Temp. offset") == 0){
										selectTempCompComboBox.setSelectedIndex( 1 );
										SelectedTempComOn_Off = true;
										selectTempCompCheckBox.setSelected(true );
										TempCompFunctionSelected =  selectTempCompCheckBox.isSelected();
									}
				 
									line = inputReader.readLine();
									OffsetTextField .setText(line);
								   	OffsetcheckBox.setSelected(true);
								   	OffsetLength100Seleceted =  OffsetcheckBox.isSelected();

									line = inputReader.readLine();
									OffsetMinimumTextField .setText(line);
								   	OffsetMinimumcheckBox.setSelected(true);
								   	OffsetMinimumLengthSeleceted =  OffsetMinimumcheckBox.isSelected();

									line = inputReader.readLine();
				              	
				              	// The four lines for COM positive, COM negative, control output
				              	// and output range exist only when this exact marker is present.
				              	// Without the marker, the next line is read as the zero
				              	// calibration. The COM fields and the output range controls keep
				              	// their previous state, and only the control output checkbox is
				              	// cleared.
				              	if(line.compareTo("ADMINSettingsTrue") == 0) {
								
									line = inputReader.readLine();
									jTextPaneCOMPosValue.setText(line);   		    	 	
									jCOMPosValueCheckbox.setSelected(true);
									COMPosValueSeleceted =  jCOMPosValueCheckbox.isSelected();
		    
									line = inputReader.readLine();
									jTextPaneCOMNegValue.setText(line);
									jCOMNegValueCheckbox.setSelected(true);
									COMNegValueSeleceted =  jCOMNegValueCheckbox.isSelected();
						
		 							line = inputReader.readLine();
		 		    
		 	 						// The file text does not follow the combo box order. "Analog
		 	 						// 4-20mA" is index 0 and "PWM" is index 1. In this branch the
		 	 						// control output checkbox and its flag are left as they were.
		 	 						if(line.compareTo("PWM") == 0) {
		 	 							jComboBoxControlOutput.setSelectedIndex( 1 );
		 	 							SelectedControlOutput = 1;
		 	 						}
		 	 						else if(line.compareTo("Analog 4-20mA") == 0) {
		 	 							jComboBoxControlOutput.setSelectedIndex( 0 );
		 	 							SelectedControlOutput = 0;
		 	 						}
		 	 						else if(line.compareTo("Stepper motor") == 0) {
		 	 							jComboBoxControlOutput.setSelectedIndex( 2 );
		 	 							SelectedControlOutput = 2;
		 	 						}
		 	 						else if(line.compareTo("Analog & datalog") == 0) {
		 	 							jComboBoxControlOutput.setSelectedIndex( 3 );
		 	 							SelectedControlOutput = 3;
		 	 						}
		 	 						else if(line.compareTo("Step. & datalog") == 0) {
		 	 							jComboBoxControlOutput.setSelectedIndex( 4 );
		 	 							SelectedControlOutput = 4;
		 	 						}

		 							line = inputReader.readLine();

	                		 		// Any value other than "4-20mA" selects index 1 and sets
	                		 		// SelectedOutputRange to true.
	                		 		if(line.compareTo("4-20mA") == 0) {
		 	 							OutputRangeComboBox.setSelectedIndex( 0 );
		 	 		 					SelectedOutputRange = false;
		 	 		 					OutputRangeCheckBox.setSelected(true);
		 	 		 					OutputRangeSelected =  OutputRangeCheckBox.isSelected();
		 	 						}
		 	 						else {
		 	 							OutputRangeComboBox.setSelectedIndex( 1 );
		 	 		 					SelectedOutputRange = true;
		 	 		 					OutputRangeCheckBox.setSelected(true);
		 	 		 					OutputRangeSelected =  OutputRangeCheckBox.isSelected();
		 	 						}
				              	}
				              	else {
				              		jControlOutputCheckbox.setSelected(false);
				              		ControlOutputSelected =  jControlOutputCheckbox.isSelected();
				              	}
								line = inputReader.readLine();
								// Zero and span calibration only fill text fields. They have no
								// checkbox or flag.
								textFieldZeroCal .setText(line); 

								line = inputReader.readLine();
								textFieldSPANCal .setText(line);

			                	// The loaded flag and file name are set only after every line has
			                	// been read. If an IOException is thrown partway, the controls
			                	// already filled keep their new values, but this flag and the
			                	// label do not change.
			                	SettingFileLoaded = true;
								SettingFileName.setText(file.getName());

								// This dialog only reports that the form has been filled. Nothing
								// is sent to the sensor until the user saves from the basic
								// settings page.
								JOptionPane.showMessageDialog(null,
										"                                         Loading HB 2-Wire Level Transmitter setting successfully\n"
										+ "Press 'Save to sensor' on 'Basic settings' page to update the sensor configuration",
										"Success", JOptionPane.INFORMATION_MESSAGE);
			                	}
			                	else {
			                		JOptionPane.showMessageDialog(null,
											"Wrong HB 2-Wire Level Transmitter setting file", 
											"alert", JOptionPane.ERROR_MESSAGE );
			                	}
							} catch (IOException e1) {
								// Read errors are only printed to the stack trace, and the user
								// sees no dialog.
								e1.printStackTrace();
							} 

						} catch (FileNotFoundException e2) {
							// An unopenable file is likewise only printed, and the form stays as
							// it was.
							e2.printStackTrace();
						}
		            }
                }
			});
		}
		return jRestoreSettingButton;
	}
}
