package dk.pelnebex.tools;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class HBLC extends HBToolBase {

	private JTabbedPane jTabbedPane;
	
	private JPanel jHansenPanel;
	
	boolean tempOffsetFunctionSelected;
	boolean RefrigerantFunctionSelected;
	boolean StandPipeSizeSelected;
	boolean MechanicalTypeFunctionSelected;
	boolean MeasurementLengthFunctionSelected;
	boolean ControlLevelModeSelected;
	boolean ControlOuputSettingSelected;

	private JComboBox<String> jComboBoxControlOutput;
	private JCheckBox jControlOutputCheckbox;

	
	private boolean UpdateHansenBoxes;
	private JCheckBox jControlLevelModeCheckbox;
	private JComboBox <String> jComboBoxControlLevelMode;
	private JComboBox <String> comboBoxRefrigerant;
	private JCheckBox checkBoxRefrigerant;
	private JCheckBox checkBoxMeasurementLength;
	private JFormattedTextField textFieldMeasurementLength;
	private JComboBox <String> MechanicalTypecomboBox;
	private JCheckBox MechanicalTypeCheckBox;
	private JComboBox <String> StandpipeSizecomboBox;
	private JCheckBox standpipeSizeCheckBox;
	private JComboBox <String> tempOffsetComboBox;
	private JCheckBox tempOffsetCheckBox;

	private JComboBox <String> comboBoxHansenProduct;
	private JLabel lblHansenRefrigerant;
	private JComboBox <String> comboBoxHansenRefrigerant;
	private JCheckBox chckbxHansenRefrigerant;
	private JLabel lblHansenSensorLength;
	private JTextField textFieldHansenSensorLength;
	private JCheckBox chckbxHansenSensorLength;
	private JLabel lblHansenStandpipeSize;
	private JComboBox <String> comboBoxHansenStandpipeSize;
	private JCheckBox chckbxHansenStandpipeSize;
	private JLabel lblHansenWorkingTemp;
	private JComboBox <String> comboBoxHansenWorkingTemp;
	private JCheckBox chckbxHansenWorkingTemp;
	private JCheckBox chckbxHansenProduct;
	private JButton btnHansenSaveButton;
	private JLabel lblHansenReadText;
	
	private String SavedWireLenght;
	
	private JPanel getHansenPanel() {
		if (jHansenPanel == null) {
			jHansenPanel = new JPanel();
			jHansenPanel.setLayout(null);
			
			comboBoxHansenProduct = new JComboBox();
			comboBoxHansenProduct.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					boolean trueOrFalse = false;
					
					// removeAllItems in the refrigerant listener fires this listener with an empty
					// list, and this guard skips that case.
					if (comboBoxHansenProduct.getItemCount() != 0) {
						// Only wire products show sensor length, standpipe size and working
						// temperature; probe products derive their length from the product code
						// instead.
						if (comboBoxHansenProduct.getSelectedItem().toString().contains("WIRE")) trueOrFalse = true;
						lblHansenRefrigerant.setVisible(true);
						lblHansenSensorLength.setVisible(trueOrFalse);
						lblHansenStandpipeSize.setVisible(trueOrFalse);
						lblHansenWorkingTemp.setVisible(trueOrFalse);
						
						comboBoxHansenRefrigerant.setVisible(true);
						comboBoxHansenStandpipeSize.setVisible(trueOrFalse);
						textFieldHansenSensorLength.setVisible(trueOrFalse);
						comboBoxHansenWorkingTemp.setVisible(trueOrFalse);
						
						chckbxHansenRefrigerant.setVisible(true);
						chckbxHansenSensorLength.setVisible(trueOrFalse);
						chckbxHansenStandpipeSize.setVisible(trueOrFalse);
						chckbxHansenWorkingTemp.setVisible(trueOrFalse);
						
						// UpdateHansenBoxes set to true lets the lists be refilled without
						// overwriting the configuration fields.
						if (UpdateHansenBoxes == false) {
							
							
							// Reset all comboboxes according to the selected Hansen Product
							// Set Mechanical Type // Wire sensor V2 and
							// HBLT-A3 probe, Probe sensor
							
								String content = comboBoxHansenProduct.getSelectedItem().toString();
								//If user selects custom, move to configuration tab instead
								if (content.contains("CUSTOM")) {
									// Tab index 1 is the configuration tab; returning here leaves
									// all other fields as they are.
									jTabbedPane.setSelectedIndex(1);
									return;
								}
								
								if (content.contains("WIRE")) {
									MechanicalTypecomboBox.setSelectedItem("Wire sensor V2");
								} else if (content.contains("NH3")) {
									MechanicalTypecomboBox.setSelectedItem("HBLT-A3 probe");
								}
								else if (content.contains("CO2") || content.contains("HFC") || content.contains("OIL")) {
									MechanicalTypecomboBox.setSelectedItem("Probe sensor");
								}
								
							// Set Refrigerant Type // same as RefrigerantType
							String ref = comboBoxHansenRefrigerant.getSelectedItem().toString();
							{
								comboBoxRefrigerant.setSelectedItem(ref);
								
								
							}
							
							// Set Measurement length // If wire -> use the saved wire length
							// Else take the length from the last two characters of the product code
							if (content.contains("WIRE")) {
								
								//Restore Saved length
								if (SavedWireLenght != "0") {
									textFieldHansenSensorLength.setText("" + SavedWireLenght);
								}
								else
								{
									textFieldHansenSensorLength.setText(textFieldMeasurementLength.getText());
								}
								
								
									// The measurement field is synced back so both tabs hold the
									// same value.
									textFieldMeasurementLength.setText(textFieldHansenSensorLength.getText());	
									chckbxHansenSensorLength.setSelected(true);
								
								
							} else {
										
								
								// The last two characters are parsed as the length in metres, e.g.
								// "HT-VLT-C-CO2-17" gives 17 and "HT-VLT-NH3-5" gives "-5"; a code
								// ending in non-digits, such as "Select", makes parseInt throw.
								String lastTwoDigits = content.substring(Math.max(content.length() - 2, 0));
								int length = (int) Integer.parseInt(lastTwoDigits);
								//A single-digit length keeps its dash and parses as a negative number
								if (length < 0) length *= -1;
								// The measurement field holds the length in the unit of the
								// product code times 100, so 17 becomes "1700"; the refrigerant
								// listener divides by 100 to rebuild the code.
								textFieldMeasurementLength.setText(length + "00");
								textFieldHansenSensorLength.setText(textFieldMeasurementLength.getText());
								chckbxHansenProduct.setSelected(true);
							}
							
							chckbxHansenProduct.setSelected(true);
							chckbxHansenRefrigerant.setSelected(true);
							
						}
						
					}
					
					
					
					
				}
			});
			comboBoxHansenProduct.setBackground(Color.WHITE);
			comboBoxHansenProduct.setModel(new DefaultComboBoxModel(new String[] {"Select", "HT-VLT-C-CO2-13", "HT-VLT-C-CO2-17", "HT-VLT-C-CO2-20", "HT-VLT-WIRE","HT-VLT-WIRE-C","HT-VLT-WIRE-P", "CUSTOM"}));
			comboBoxHansenProduct.setBounds(270, 148, 223, 20);
			jHansenPanel.add(comboBoxHansenProduct);
			
			JLabel lblHansenNewLabel = new JLabel("Select Hansen Product code");
			lblHansenNewLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			lblHansenNewLabel.setBounds(41, 151, 219, 14);
			jHansenPanel.add(lblHansenNewLabel);
			
			JSeparator separator = new JSeparator();
			separator.setBounds(0, 99, 794, 2);
			jHansenPanel.add(separator);
			
			jHansenPanel.add(getJLabelPicture_1());
			
			chckbxHansenProduct = new JCheckBox("");
			chckbxHansenProduct.setBounds(499, 147, 27, 23);
			jHansenPanel.add(chckbxHansenProduct);
			
			lblHansenRefrigerant = new JLabel("Refrigerant:");
			lblHansenRefrigerant.setVisible(true);
			lblHansenRefrigerant.setHorizontalAlignment(SwingConstants.RIGHT);
			lblHansenRefrigerant.setBounds(41, 179, 219, 14);
			jHansenPanel.add(lblHansenRefrigerant);
			
			comboBoxHansenRefrigerant = new JComboBox();
			comboBoxHansenRefrigerant.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					//Change Available Hansen products in dropdown
					String ref = comboBoxHansenRefrigerant.getSelectedItem().toString();
					// Refrigerant names are reduced to the family used in product codes; HFO
					// models share the HFC codes and water is coded as NH3.
					if (ref.contains("HFC") || ref.contains("HFO")) ref = "HFC";
					if (ref.contains("OIL")) ref = "OIL";
					if (ref.contains("WATER")) ref = "NH3";
										
					// Available standard lengths; the product codes are built from exactly these
					// values.
					int[] lengths = new int[] { 2,3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 17, 20, 25, 30 };
					String output = jComboBoxControlOutput.getSelectedItem().toString().toUpperCase();
					String outputCode = "";
					String ControlOrLevel = jComboBoxControlLevelMode.getSelectedItem().toString().toUpperCase();
										
					// An output code is added only in control mode; in level mode outputCode stays
					// empty and the codes read like "HT-VLT-NH3-5".
					if (ControlOrLevel.contains("CONTROL")) {
						if (output.contains("ANALOG"))
							outputCode = "-C";
						if (output.contains("PWM"))
							outputCode = "-P";
						if (output.contains("STEP"))
							outputCode = "-S";
					}

					// Clearing and refilling the product list fires the product listener for each
					// change, which rewrites the configuration fields unless UpdateHansenBoxes is
					// true.
					comboBoxHansenProduct.removeAllItems();
					
					
					// CO2 gets no wire variant, so for CO2 the list holds only probe codes and
					// CUSTOM.
					if (ref.contains("CO2") == false) {
						
						if (ControlOrLevel.contains("CONTROL")) 
							comboBoxHansenProduct.addItem("HT-VLT-WIRE" + outputCode);
						else
							comboBoxHansenProduct.addItem("HT-VLT-WIRE");
					}
					
					// Integer division drops anything below 100, so "1750" yields 17; a
					// non-numeric or empty measurement field throws NumberFormatException here,
					// before the product list is filled again.
					int lengthNum = Integer.parseInt(textFieldMeasurementLength.getText()) / 100;
					
					// This must match one of the strings added below character for character,
					// otherwise setSelectedItem leaves the selection unchanged; a length not in
					// the lengths table, such as 16, finds no match.
					String currentProduct = "HT-VLT" + outputCode + "-" + ref + "-" + lengthNum;
					

					for (Integer length : lengths)
						comboBoxHansenProduct.addItem("HT-VLT" + outputCode + "-" + ref + "-" + length);
					comboBoxHansenProduct.addItem("CUSTOM");
					
					//A probe sensor with NH3 has no standard product code, so suggest CUSTOM
					String mechType = MechanicalTypecomboBox.getSelectedItem().toString().toUpperCase();
					if (mechType.contains("PROBE SENSOR") && ref.contains("NH3"))   currentProduct = "CUSTOM";
					else if (mechType.contains("WIRE")) { }
					
					// SuggestedProduct
					comboBoxHansenProduct.setSelectedItem(currentProduct);

				}
			});
			comboBoxHansenRefrigerant.setVisible(true);
			comboBoxHansenRefrigerant.setModel(new DefaultComboBoxModel(new String[] {"NH3", "CO2", "OIL PAO/MINERAL", "OIL POE/PAG", "HFC R134a", "HFC R507", "HFC R404A", "HFC R407C", "HFC R410A", "HFC R22", "HFO R1234ZE", "HFO R1233ZD"}));
			comboBoxHansenRefrigerant.setBackground(Color.WHITE);
			comboBoxHansenRefrigerant.setBounds(270, 176, 223, 20);
			jHansenPanel.add(comboBoxHansenRefrigerant);
			
			chckbxHansenRefrigerant = new JCheckBox("");
			chckbxHansenRefrigerant.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Each Hansen checkbox mirrors its counterpart on the configuration tab, which
					// decides what gets written on save.
					checkBoxRefrigerant.setSelected(chckbxHansenRefrigerant.isSelected());
				}
			});
			chckbxHansenRefrigerant.setVisible(true);
			chckbxHansenRefrigerant.setBounds(499, 175, 27, 23);
			jHansenPanel.add(chckbxHansenRefrigerant);
			
			lblHansenSensorLength = new JLabel("Sensor length:");
			lblHansenSensorLength.setVisible(false);
			lblHansenSensorLength.setHorizontalAlignment(SwingConstants.RIGHT);
			lblHansenSensorLength.setBounds(41, 207, 219, 14);
			jHansenPanel.add(lblHansenSensorLength);
			
			
			chckbxHansenSensorLength = new JCheckBox("");
			chckbxHansenSensorLength.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					// This checkbox cannot be cleared; clicking it always keeps the sensor length
					// marked for saving.
					chckbxHansenSensorLength.setSelected(true);
					checkBoxMeasurementLength.setSelected(true);
							
				}
			});
			chckbxHansenSensorLength.setVisible(false);
			chckbxHansenSensorLength.setBounds(499, 203, 27, 23);
			jHansenPanel.add(chckbxHansenSensorLength);
			
			lblHansenStandpipeSize = new JLabel("Standpipe size in inch:");
			lblHansenStandpipeSize.setVisible(false);
			lblHansenStandpipeSize.setHorizontalAlignment(SwingConstants.RIGHT);
			lblHansenStandpipeSize.setBounds(41, 232, 219, 14);
			jHansenPanel.add(lblHansenStandpipeSize);
			
			comboBoxHansenStandpipeSize = new JComboBox();
			comboBoxHansenStandpipeSize.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					StandpipeSizecomboBox.setSelectedItem(comboBoxHansenStandpipeSize.getSelectedItem());
					chckbxHansenStandpipeSize.setSelected(true);
				}
			});
			comboBoxHansenStandpipeSize.setVisible(false);
			comboBoxHansenStandpipeSize.setModel(new DefaultComboBoxModel(new String[] {"DN25 1\"", "DN32 1\u00BC\"", "DN40 1\u00BD\"", "DN50 2\"", "DN65 2\u00BD\"", "DN80 3\"", "DN100 4\""}));
			comboBoxHansenStandpipeSize.setBackground(Color.WHITE);
			comboBoxHansenStandpipeSize.setBounds(270, 229, 223, 20);
			jHansenPanel.add(comboBoxHansenStandpipeSize);
			
			chckbxHansenStandpipeSize = new JCheckBox("");
			chckbxHansenStandpipeSize.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					standpipeSizeCheckBox.setSelected(chckbxHansenStandpipeSize.isSelected());
				}
			});
			chckbxHansenStandpipeSize.setVisible(false);
			chckbxHansenStandpipeSize.setBounds(499, 228, 27, 23);
			jHansenPanel.add(chckbxHansenStandpipeSize);
			
			lblHansenWorkingTemp = new JLabel("Working temp. in degrees:");
			lblHansenWorkingTemp.setVisible(false);
			lblHansenWorkingTemp.setHorizontalAlignment(SwingConstants.RIGHT);
			lblHansenWorkingTemp.setBounds(41, 257, 219, 14);
			jHansenPanel.add(lblHansenWorkingTemp);
			
			 comboBoxHansenWorkingTemp = new JComboBox();
			 comboBoxHansenWorkingTemp.setModel(new DefaultComboBoxModel(new String[] {"-60 - -40\u00B0C", "-40 - -30\u00B0C", "-30 - -20\u00B0C", "-20 - -10\u00B0C", "-10 - 0\u00B0C", "0 - 10\u00B0C", "10 - 20\u00B0C", "20 - 30\u00B0C", "30 - 40\u00B0C", "40 - 50\u00B0C", "50 - 60\u00B0C", "60 - 70\u00B0C", "70 - 80\u00B0C", "80 - 90\u00B0C", "90 - 100\u00B0C"}));
			comboBoxHansenWorkingTemp.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					tempOffsetComboBox.setSelectedItem(comboBoxHansenWorkingTemp.getSelectedItem());
					chckbxHansenWorkingTemp.setSelected(true);
				}
			});
			comboBoxHansenWorkingTemp.setVisible(false);
			comboBoxHansenWorkingTemp.setBackground(Color.WHITE);
			comboBoxHansenWorkingTemp.setBounds(270, 254, 223, 20);
			jHansenPanel.add(comboBoxHansenWorkingTemp);
			
			 chckbxHansenWorkingTemp = new JCheckBox("");
			chckbxHansenWorkingTemp.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					tempOffsetCheckBox.setSelected(chckbxHansenWorkingTemp.isSelected());
				}
			});
			chckbxHansenWorkingTemp.setVisible(false);
			chckbxHansenWorkingTemp.setBounds(499, 253, 27, 23);
			jHansenPanel.add(chckbxHansenWorkingTemp);
			
			textFieldHansenSensorLength = new JTextField();
			textFieldHansenSensorLength.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent arg0) {	
					
					// Edits are copied only while the field is shown, which is only for wire
					// products, and the text is kept so it can be restored after switching
					// product.
					if (textFieldHansenSensorLength.isVisible()) {																						
						textFieldMeasurementLength.setText(textFieldHansenSensorLength.getText());
						chckbxHansenSensorLength.setSelected(true);
						SavedWireLenght = textFieldHansenSensorLength.getText();
					}									
				}
				
			});
			textFieldHansenSensorLength.setVisible(false);
			textFieldHansenSensorLength.setBounds(270, 204, 223, 20);
			textFieldHansenSensorLength.setColumns(10);
			jHansenPanel.add(textFieldHansenSensorLength);
			
			btnHansenSaveButton = new JButton("Save To Sensor");
			btnHansenSaveButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					// All options are cleared first so only the fields below are written; control
					// output is added only with administrator rights.
					AllCheckBoxes(false);
					//Enable save options					
					MechanicalTypeCheckBox.setSelected(true);MechanicalTypeFunctionSelected = true;
					checkBoxRefrigerant.setSelected(true);RefrigerantFunctionSelected  = true;
					checkBoxMeasurementLength.setSelected(true);MeasurementLengthFunctionSelected = true;
					standpipeSizeCheckBox.setSelected(true);StandPipeSizeSelected = true;
					tempOffsetCheckBox.setSelected(true);tempOffsetFunctionSelected = true;
					jControlLevelModeCheckbox.setSelected(true);ControlLevelModeSelected = true;
					
					if (administratorRights) {
						jControlOutputCheckbox.setSelected(true);ControlOuputSettingSelected = true;
					}
					
										
					//Call save function based on selections
					SaveButtonPressed();
				}
			});
			btnHansenSaveButton.setBounds(532, 147, 147, 23);
			jHansenPanel.add(btnHansenSaveButton);
			
			lblHansenReadText = new JLabel("Read configuration is successful");
			lblHansenReadText.setBounds(270, 123, 223, 14);
			jHansenPanel.add(lblHansenReadText);
		}
		return jHansenPanel;
	}


}
