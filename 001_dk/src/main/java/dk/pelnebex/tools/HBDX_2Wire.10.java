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
 * Swing tool page for a 2-wire sensor; the boolean "...Selected" flags mirror their checkboxes and
 * record which settings a loaded file has filled in.
 */
public class HBDX_2Wire extends HBToolBase {

	boolean SettingFileLoaded;
	boolean applicationTypeSelected; // Select application to DX or OVC
	boolean SensorTypeSelected;// Select sensor type
	boolean FilterFunctionConstSelected;
	boolean SelectedCalibrationFunction;
	
	int SelectedRefrigerantType;
	int SelectedControlOutput;
	boolean SelectedOutputRange;
	boolean RefrigerantFunctionSelected;
	boolean TempCompFunctionSelected;
	boolean SelectedTempComOn_Off;
	int SelectedApplicationMode;
	int SelectedSensorType;
	boolean OutputRangeSelected;
	boolean COMNegValueSeleceted;
	boolean COMPosValueSeleceted;
	private JComboBox<String> jComboBoxCalibrationFunction;
	private JTextField jTextPaneFilterFunctionConstant;// filter constant
	private JCheckBox jFilterFunctionConstantCheckBox;
	private JComboBox<String> jComboBoxControlOutput;	
	
	JFileChooser fc;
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
	private JTextField textFieldXscale;
	private JComboBox<String> comboBoxSelectSensorType;
	private JCheckBox checkBoxSensorType;
	private JComboBox<String> comboBoxApplicationOVCOrDX;
	private JCheckBox checkBoxApplicationType;
	private JComboBox<String> comboBoxRefrigerant;
	private JCheckBox checkBoxRefrigerant;
	private JComboBox<String> selectTempCompComboBox;
	private JCheckBox selectTempCompCheckBox;

	/**
	 * The button is created lazily on the first call, and later calls return the same instance
	 * with its single listener.
	 */
	private JButton getJRestoreSettingButton() {
		if (jRestoreSettingButton == null) {
			jRestoreSettingButton = new JButton("Load settings file", Graphics.OpenImage);
			jRestoreSettingButton
					.setBounds(new Rectangle(20, 513, 165, 35));
			jRestoreSettingButton
					.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(
								ActionEvent e) {

							// The chooser is reconfigured on every click so only the text filter
							// is offered and any earlier selection is cleared. fc must already be
							// created before this button is pressed.
							fc.setAcceptAllFileFilterUsed(false);
							fc.resetChoosableFileFilters();
							fc.setSelectedFile(new File(""));
							fc.addChoosableFileFilter(new TextFileFilter());
							int returnVal = fc.showOpenDialog(getJPanel1());
							if (returnVal == JFileChooser.APPROVE_OPTION) {
								File file = fc.getSelectedFile();
								String line = null;
								try {
									// The reader is stored in a field and is never closed on any
									// path, including the error and exception paths.
									inputReader = new BufferedReader(
											new FileReader(file));

									try {
										// Read file header line.
										line = inputReader.readLine();
										// The first line must equal the header exactly (case and
										// spaces included); any other text shows the error dialog
										// and nothing below is read. An empty file makes readLine
										// return null, so compareTo throws a NullPointerException
										// here, and the same holds for every later read if the
										// file is shorter than expected.
										if (line
												.compareTo("HBX 2-Wire Setting file") == 0) {
											// 1.filter constant
											line = inputReader.readLine();
											// The filter constant is copied as text without
											// validation, and the checkbox is ticked even when the
											// line is empty.
											jTextPaneFilterFunctionConstant.setText(line);
											jFilterFunctionConstantCheckBox.setSelected(true);
											FilterFunctionConstSelected =jFilterFunctionConstantCheckBox.isSelected();
											
											// 2.Calibration	
											line = inputReader.readLine();
											// Only the exact text "ON" turns calibration on; every
											// other value, including an empty line, selects index
											// 1 and switches it off.
											if(line.compareTo("ON") == 0){
												jComboBoxCalibrationFunction.setSelectedIndex(0);
												SelectedCalibrationFunction = true;}
											else{
												jComboBoxCalibrationFunction.setSelectedIndex(1);
												SelectedCalibrationFunction = false;}
												
											//3. Temperature compensation
											line = inputReader.readLine();
											// An unrecognised temperature compensation value
											// matches neither branch, so the combo box,
											// SelectedTempComOn_Off and the checkbox keep their
											// previous state.
											if(line.compareTo("Not active") == 0){
												selectTempCompComboBox.setSelectedIndex(0);
												SelectedTempComOn_Off=false;
												selectTempCompCheckBox.setSelected(true);
												TempCompFunctionSelected=selectTempCompCheckBox.isSelected();
											}else if(line.compareTo("Temp. offset") == 0){
												selectTempCompComboBox.setSelectedIndex(1);
												SelectedTempComOn_Off = true;
												selectTempCompCheckBox.setSelected(true);
												TempCompFunctionSelected=selectTempCompCheckBox.isSelected();
											}
											// 4.Refrigerant
											line = inputReader.readLine();
											// The index written to SelectedRefrigerantType must
											// match the combo box position for the same name, 0
											// for "NH3" up to 10 for "HFO R1233ZD". A new
											// refrigerant needs both the combo entry and a branch
											// here. An unknown name leaves the earlier selection
											// and flag untouched.
											if (line.compareTo("NH3") == 0){
												comboBoxRefrigerant.setSelectedIndex(0);
												SelectedRefrigerantType = 0;
												checkBoxRefrigerant.setSelected(true);
												RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
											}
											else if(line.compareTo("CO2") == 0){
												comboBoxRefrigerant.setSelectedIndex(1);
												SelectedRefrigerantType = 1;
												checkBoxRefrigerant.setSelected(true);
												RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
											}
											else if(line.compareTo("OIL") == 0){
												comboBoxRefrigerant.setSelectedIndex(2);
												SelectedRefrigerantType = 2;
												checkBoxRefrigerant.setSelected(true);
												RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
											}
											else if(line.compareTo("HFC R134a") == 0){
												comboBoxRefrigerant.setSelectedIndex(3);
												SelectedRefrigerantType = 3;
												checkBoxRefrigerant.setSelected(true);
												RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
											}
											else if(line.compareTo("HFC R507") == 0){
												comboBoxRefrigerant.setSelectedIndex(4);
												SelectedRefrigerantType = 4;
												checkBoxRefrigerant.setSelected(true);
												RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
											}
											else if(line.compareTo("HFC R404A") == 0){
												comboBoxRefrigerant.setSelectedIndex(5);
												SelectedRefrigerantType = 5;
												checkBoxRefrigerant.setSelected(true);
												RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
											}
											else if(line.compareTo("HFC R407C") == 0){
												comboBoxRefrigerant.setSelectedIndex(6);
												SelectedRefrigerantType = 6;
												checkBoxRefrigerant.setSelected(true);
												RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
											}
											else if(line.compareTo("HFC R410A") == 0){
												comboBoxRefrigerant.setSelectedIndex(7);
												SelectedRefrigerantType = 7;
												checkBoxRefrigerant.setSelected(true);
												RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
											}
											else if(line.compareTo("HFC R22") == 0){
												comboBoxRefrigerant.setSelectedIndex(8);
												SelectedRefrigerantType = 8;
												checkBoxRefrigerant.setSelected(true);
												RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
											}
											else if(line.compareTo("HFO R1234ZE") == 0){
												comboBoxRefrigerant.setSelectedIndex(9);
												SelectedRefrigerantType = 9;
												checkBoxRefrigerant.setSelected(true);
												RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
											}
											else if(line.compareTo("HFO R1233ZD") == 0){
												comboBoxRefrigerant.setSelectedIndex(10);
												SelectedRefrigerantType = 10;
												checkBoxRefrigerant.setSelected(true);
												RefrigerantFunctionSelected=checkBoxRefrigerant.isSelected();
											}
											
											// Admin settings follow only when flagged
											line = inputReader.readLine();
											// The admin block is position-dependent: when this
											// line is "ADMINSettingsTrue" four more lines (COM
											// positive, COM negative, output range, control
											// output) are read before the sensor model, otherwise
											// the next line is already the sensor model. Writers
											// of the file must keep this order exactly.
											if(line.compareTo("ADMINSettingsTrue")==0){
												//COM Positive Input
												line = inputReader.readLine();
												jTextPaneCOMPosValue.setText(line);
												jCOMPosValueCheckbox.setSelected(true);
												COMPosValueSeleceted=jCOMPosValueCheckbox.isSelected();
												
												//COM Negative Input
												line = inputReader.readLine();
												jTextPaneCOMNegValue.setText(line);
												jCOMNegValueCheckbox.setSelected(true);
												COMNegValueSeleceted=jCOMNegValueCheckbox.isSelected();
												
												 //Output Range
												line = inputReader.readLine();
												// Any text other than "4-20mA" selects index 1 and
												// sets SelectedOutputRange to true, so a typo
												// silently picks the second range instead of being
												// rejected.
												if(line.compareTo("4-20mA") == 0){
													OutputRangeComboBox.setSelectedIndex(0); //index 0 for 4-20mA
													SelectedOutputRange = false;
													OutputRangeCheckBox.setSelected(true);
													OutputRangeSelected = OutputRangeCheckBox.isSelected();
												}else {
													OutputRangeComboBox.setSelectedIndex(1);
													SelectedOutputRange = true;
													OutputRangeCheckBox.setSelected(true);
													OutputRangeSelected = OutputRangeCheckBox.isSelected();
												}
												
												// Control output
												line = inputReader.readLine();
												// The control-output indexes are not in file order:
												// "Analog 4-20mA" is 0 and "PWM" is 1, matching the
												// combo box order rather than the order these
												// branches test. An unknown value leaves both the
												// combo box and SelectedControlOutput unchanged.
												if(line.compareTo("PWM") == 0){
													jComboBoxControlOutput.setSelectedIndex(1);
													SelectedControlOutput = 1;
													}
												else if(line.compareTo("Analog 4-20mA") == 0){
													jComboBoxControlOutput.setSelectedIndex(0);
													SelectedControlOutput = 0;
													}
												else if(line.compareTo("Stepper motor") == 0){
													jComboBoxControlOutput.setSelectedIndex(2);
													SelectedControlOutput = 2;
													}
												else if(line.compareTo("Analog & datalog") == 0){
													jComboBoxControlOutput.setSelectedIndex(3);
													SelectedControlOutput = 3;
													}
												else if(line.compareTo("Step. & datalog") == 0){
													jComboBoxControlOutput.setSelectedIndex(4);
													SelectedControlOutput = 4;
													}
											}
											
											//5. Sensor model
											line = inputReader.readLine();
											  // Sensor names are compared literally, including the
											  // escaped inch quote, and indexes 0 to 5 follow the
											  // combo box order. An unknown model changes nothing.
											  if (line.compareTo("HBX-ROD 3/4\" L160mm")==0) {
												comboBoxSelectSensorType.setSelectedIndex(0);
												SelectedSensorType = 0; //index 0 for 3/4" rod L160mm
												checkBoxSensorType.setSelected(true);
												SensorTypeSelected = checkBoxSensorType.isSelected();
												}
												else if (line.compareTo("HBX-ROD 3/4\" L300mm")==0) {
													comboBoxSelectSensorType.setSelectedIndex(1);
													SelectedSensorType = 1; //index 1 for 3/4" rod L300mm
													checkBoxSensorType.setSelected(true);
													SensorTypeSelected = checkBoxSensorType.isSelected();
													}
													else if (line.compareTo("HBX-ROD 1\" L300mm")==0) {
														comboBoxSelectSensorType.setSelectedIndex(2);
														SelectedSensorType = 2; //index 2 for 1" rod
														checkBoxSensorType.setSelected(true);
														SensorTypeSelected = checkBoxSensorType.isSelected();
														}
												 else if (line.compareTo("HBX-Inline DN25")==0) {
													comboBoxSelectSensorType.setSelectedIndex(3);
													SelectedSensorType = 3; //index 3 for inline DN25
													checkBoxSensorType.setSelected(true);
													SensorTypeSelected = checkBoxSensorType.isSelected();
												}
												else if (line.compareTo("HBX-Inline DN40")==0) {
													comboBoxSelectSensorType.setSelectedIndex(4);
													SelectedSensorType = 4; //index 4 for inline DN40
													checkBoxSensorType.setSelected(true);
													SensorTypeSelected = checkBoxSensorType.isSelected();
												}
												else if (line.compareTo("HBX-Inline DN50")==0) {
													comboBoxSelectSensorType.setSelectedIndex(5);
													SelectedSensorType = 5; //index 5 for inline DN50
													checkBoxSensorType.setSelected(true);
													SensorTypeSelected = checkBoxSensorType.isSelected();
												}
											
												

												//6. Application model
												line = inputReader.readLine();
												  // Only "HBX-DX" (0) and "HBX-OVC" (1) are
												  // recognised; other text keeps the previous
												  // application mode.
												  if (line.compareTo("HBX-DX")==0) {
													comboBoxApplicationOVCOrDX.setSelectedIndex(0);
													SelectedApplicationMode = 0;
													checkBoxApplicationType.setSelected(true);
													applicationTypeSelected = checkBoxApplicationType.isSelected();
												}
												
												else if (line.compareTo("HBX-OVC")==0) {
													comboBoxApplicationOVCOrDX.setSelectedIndex(1);
													SelectedApplicationMode = 1;
													checkBoxApplicationType.setSelected(true);
													applicationTypeSelected = checkBoxApplicationType.isSelected();
												}
												

											// The last three lines (zero calibration, span
											// calibration, X scale) are copied into their text
											// fields as raw strings with no parsing or range
											// check, so their meaning comes only from their
											// position in the file.
											line = inputReader.readLine();
											textFieldZeroCal.setText(line);

											line = inputReader.readLine();
											textFieldSPANCal.setText(line);

											line = inputReader.readLine();
											textFieldXscale.setText(line);


											// --------------------------------------------- Finish read values
											SettingFileLoaded = true;
											SettingFileName.setText(file.getName());
											JOptionPane 
													.showMessageDialog(
															null,
															"                                         "
																	+ "Loading HBX 2-Wire setting successfully"
																	+ "\nPresSave to sensorion' on 'Basic settings' page to"
																	+ " update the sensor configuration",
															"Success",
															JOptionPane.INFORMATION_MESSAGE);
										} else {
											JOptionPane
													.showMessageDialog(
															null,
															"Wrong HBX 2-Wire setting file",
															"alert",
															JOptionPane.ERROR_MESSAGE);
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
	
}
