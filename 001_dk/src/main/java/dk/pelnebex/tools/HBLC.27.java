package dk.pelnebex.tools;

import MouseOver.MultiLineTooltips;
import dk.pelnebex.tools.ui.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class HBLC extends HBToolBase {

	boolean SettingFileLoaded = false;
	
	int SelectedtempOffsetRange = 0;


	int SelectedRefrigerantType = 0;
	int SelectedStandpipeSize = 0;
	int SelectedMechanicalType = 0; //0 = Probe sensor 1 = Wire sensor V1 2 = Flex probe sensor 3 = HBLT A2 probe 4 = HBLT A2 inch probe 5 = Wire sensor V2 6 = HBLT A3 probe 7 = Wire sensor V3 8 = HBLC probe 1/2"

	boolean RefrigerantFunctionSelected = false;
	boolean MechanicalTypeFunctionSelected = false;

	int versionNumberAfter13012014Month = 0;
	int versionNumberAfter13012014Year = 0;

	int versionNumberAfter22052015Day = 0;
	int versionNumberAfter22052015Year = 0;
	int versionNumberAfter22052015Month = 0;


	private JLabel  MeasuringPiperSize;
	private JLabel  workingtemplabel;
	private int GlobalPcbVersion= 0x00;

	private JLabel SettingFileName = null; //Where to load the configuration file from.
	private JComboBox <String> comboBoxRefrigerant = null;
	private JCheckBox checkBoxRefrigerant = null;
	private JComboBox <String> MechanicalTypecomboBox = null;
	private JCheckBox MechanicalTypeCheckBox = null;
	private JComboBox <String> StandpipeSizecomboBox = null;
	private JCheckBox standpipeSizeCheckBox = null;
	private JComboBox <String> tempOffsetComboBox = null;
	private JCheckBox tempOffsetCheckBox = null;
	private JComboBox <String> comboBoxHfOrLf = null;
	

	/**
	 * Lazily builds the mechanical-type combo box on first call; later calls return the same
	 * instance, so the listener is attached only once.
	 */
	private JComboBox <String> getMechanicalTypecomboBox() {
		if (MechanicalTypecomboBox == null) {
			MechanicalTypecomboBox = new JComboBox <String> ();
			MechanicalTypecomboBox.setBounds(352, 151, 118, 25);

			MechanicalTypecomboBox.addItem("Probe sensor");
			MechanicalTypecomboBox.addItem("Wire sensor V3");
			MechanicalTypecomboBox.addItem("Wire sensor V2");
			MechanicalTypecomboBox.addItem("Wire sensor V1");
			MechanicalTypecomboBox.addItem("Flex probe sensor");
			MechanicalTypecomboBox.addItem("HBLT-A2 probe");
			MechanicalTypecomboBox.addItem("HBLT-A2 Inch probe");
			MechanicalTypecomboBox.addItem("HBLT-A3 probe");
			MechanicalTypecomboBox.addItem("HBLC probe ½\"");


			if (Graphics.HansenGraphics_en == true)
			{
				MechanicalTypecomboBox.removeAllItems();
				MechanicalTypecomboBox.addItem("Wire sensor V3");
			}

			MechanicalTypecomboBox.setToolTipText("<html> Probe sensor: Used for CO2, HFC or Oil <br> Wire Sensor V1: Is old type with teflon tube around the steel wire, used for NH3, HFC, HFO and OIL <br> Wire sensor V2: 2020 and 2021 type with precoated teflon used for NH3, HFC, HFO, OIL <br> Wire sensor V3: 2022 and forward: Is new type with precoated teflon used for NH3, HFC, HFO, OIL and water <br> Flex probe sensor: Used for CO2, HFC or Oil <br> HBLT-A2 probe: Probe sensor used for NH3 <br> HBLT-A2 inch probe: Probe sensor used for NH3 </html>");
			MechanicalTypecomboBox.setVisible(false);
			// The listener assumes comboBoxRefrigerant, StandpipeSizecomboBox, MeasuringPiperSize,
			// standpipeSizeCheckBox, tempOffsetComboBox, tempOffsetCheckBox, workingtemplabel,
			// checkBoxRefrigerant, MechanicalTypeCheckBox, comboBoxHfOrLf and SettingFileName are
			// already created; any of them still null when a selection fires throws a
			// NullPointerException.
			MechanicalTypecomboBox.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					
					MechanicalTypecomboBox.setToolTipText(MultiLineTooltips.getToolTipMechanicalPart(MechanicalTypecomboBox));
					int IsItemSelected = MechanicalTypecomboBox.getSelectedIndex();
					if (IsItemSelected >= 0)
					{
						// Branches match on the item text, not the index, so list order can change
						// freely, but renaming an item here without renaming its branch leaves
						// SelectedMechanicalType unchanged.
						String calFunc = MechanicalTypecomboBox.getItemAt(MechanicalTypecomboBox.getSelectedIndex()).toString();

						if (calFunc.compareTo("Probe sensor") == 0)
						{
							// SelectedMechanicalType keeps the numbering in its field comment, not
							// the list order: "Wire sensor V3" is list index 1 but value 7.
							SelectedMechanicalType = 0; 
							// Clearing and refilling comboBoxRefrigerant fires its own listeners,
							// so the refrigerant selection is rebuilt from the first item of the
							// new list.
							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("NH3");  
							comboBoxRefrigerant.addItem("CO2");
							comboBoxRefrigerant.addItem("OIL PAO/MINERAL");
							comboBoxRefrigerant.addItem("OIL POE/PAG");
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R507"); 
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R407C");
							comboBoxRefrigerant.addItem("HFC R410A");
							comboBoxRefrigerant.addItem("HFC R22");  
							comboBoxRefrigerant.addItem("HFO R1234ZE");  
							comboBoxRefrigerant.addItem("HFO R1233ZD");
							comboBoxRefrigerant.addItem("Not Specified");
							StandpipeSizecomboBox.setVisible(false);
							MeasuringPiperSize.setVisible(false);
							standpipeSizeCheckBox.setVisible(false);
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
							
							// Fewer than 3 items means the five larger sizes were removed earlier
							// by the flex probe branch; they are put back at indexes 2 to 6. With
							// exactly two left, "DN40" lands at index 2 and "DN100" at index 6.
							int number = StandpipeSizecomboBox.getItemCount();
							if (number < 3)
							{
								StandpipeSizecomboBox.insertItemAt("DN40 1½\"", 2);			        
								StandpipeSizecomboBox.insertItemAt("DN50 2\"", 3);
								StandpipeSizecomboBox.insertItemAt("DN65 2½\"", 4);
								StandpipeSizecomboBox.insertItemAt("DN80 3\"", 5);
								StandpipeSizecomboBox.insertItemAt("DN100 4\"", 6);
							}
						}
						else if (calFunc.compareTo("Wire sensor V1") == 0)
						{						
							SelectedMechanicalType = 1; 
							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("NH3");  
							comboBoxRefrigerant.addItem("OIL PAO/MINERAL"); 
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R507"); 
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R407C");
							comboBoxRefrigerant.addItem("HFC R410A");
							comboBoxRefrigerant.addItem("HFC R22");  
							comboBoxRefrigerant.addItem("HFO R1234ZE");  
							comboBoxRefrigerant.addItem("HFO R1233ZD");
							comboBoxRefrigerant.addItem("Not Specified");

							// Standpipe controls show when either firmware date check passes or
							// simulateRights is set. Because of the "Year >= 15" terms, any year
							// of 15 or more passes whatever the month or day; year 14 passes only
							// with a month of 1 or more.
							if (((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1)) || 
									(versionNumberAfter13012014Year >= 15)|| 
									((versionNumberAfter22052015Month >= 5) && (versionNumberAfter22052015Year >= 15 ) && (versionNumberAfter22052015Day >= 22)) ||
									(versionNumberAfter22052015Year >= 15) ||
									(versionNumberAfter22052015Year >= 15) &&  (versionNumberAfter22052015Month >= 5) || simulateRights)
							{
								StandpipeSizecomboBox.setVisible(true);
								MeasuringPiperSize.setVisible(true);
								standpipeSizeCheckBox.setVisible(true);
								// The temperature offset controls appear only while refrigerant 0
								// is selected.
								if (SelectedRefrigerantType == 0)
								{
									tempOffsetComboBox.setVisible(true);
									tempOffsetCheckBox.setVisible(true);
									workingtemplabel.setVisible(true);
								}
							}

							int number = StandpipeSizecomboBox.getItemCount();
							if (number < 3)
							{
								StandpipeSizecomboBox.insertItemAt("DN40 1½\"", 2);			        
								StandpipeSizecomboBox.insertItemAt("DN50 2\"", 3);
								StandpipeSizecomboBox.insertItemAt("DN65 2½\"", 4);
								StandpipeSizecomboBox.insertItemAt("DN80 3\"", 5);
								StandpipeSizecomboBox.insertItemAt("DN100 4\"", 6);
							}
						}	
						
						else if (calFunc.compareTo("Wire sensor V2") == 0)
						{
							SelectedMechanicalType = 5; 
							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("NH3");  
							comboBoxRefrigerant.addItem("OIL PAO/MINERAL");
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R507"); 
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R407C");
							comboBoxRefrigerant.addItem("HFC R410A");
							comboBoxRefrigerant.addItem("HFC R22");  
							comboBoxRefrigerant.addItem("HFO R1234ZE");  
							comboBoxRefrigerant.addItem("HFO R1233ZD");
							comboBoxRefrigerant.addItem("Not Specified");


							if (((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1)) || 
									(versionNumberAfter13012014Year >= 15)|| 
									((versionNumberAfter22052015Month >= 5) && (versionNumberAfter22052015Year >= 15 ) && (versionNumberAfter22052015Day >= 22)) ||
									(versionNumberAfter22052015Year >= 15) ||
									(versionNumberAfter22052015Year >= 15) &&  (versionNumberAfter22052015Month >= 5) || simulateRights)
							{
								StandpipeSizecomboBox.setVisible(true);
								MeasuringPiperSize.setVisible(true);
								standpipeSizeCheckBox.setVisible(true);
								if (SelectedRefrigerantType == 0)
								{
									tempOffsetComboBox.setVisible(true);
									tempOffsetCheckBox.setVisible(true);
									workingtemplabel.setVisible(true);
								}
							}

							int number = StandpipeSizecomboBox.getItemCount();
							if (number < 3)
							{
								StandpipeSizecomboBox.insertItemAt("DN40 1½\"", 2);			        
								StandpipeSizecomboBox.insertItemAt("DN50 2\"", 3);
								StandpipeSizecomboBox.insertItemAt("DN65 2½\"", 4);
								StandpipeSizecomboBox.insertItemAt("DN80 3\"", 5);
								StandpipeSizecomboBox.insertItemAt("DN100 4\"", 6);
							}
						}	
						
						else if (calFunc.compareTo("Flex probe sensor") == 0)
						{
							SelectedMechanicalType = 2; 
							//When flex type is selected use previous selected type.
							int refTemp = SelectedRefrigerantType;
							boolean tempCheckRefrigerant = checkBoxRefrigerant.isSelected();

							comboBoxRefrigerant.removeAllItems();
							// This list has no NH3, so index 0 is "CO2" here, while it is "NH3" in
							// the other sensors' lists.
							comboBoxRefrigerant.addItem("CO2");
							comboBoxRefrigerant.addItem("OIL PAO/MINERAL");
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R507"); 
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R407C");
							comboBoxRefrigerant.addItem("HFC R410A");
							comboBoxRefrigerant.addItem("HFC R22");
							comboBoxRefrigerant.addItem("HFO R1234ZE");
							comboBoxRefrigerant.addItem("HFO R1233ZD");
							comboBoxRefrigerant.addItem("Not Specified");

							if (tempCheckRefrigerant == false)
							{
								checkBoxRefrigerant.setSelected(false);
								RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
								// With the refrigerant check box off, a type of 0 is moved to 1.
								if (SelectedRefrigerantType == 0)
								{
									SelectedRefrigerantType = 1;
								}
							}
							else
							{
								SelectedRefrigerantType = refTemp;
								// When the saved type is 1, the standpipe list is cut back to its
								// first two sizes. Items go from index 6 down to 2 so that each
								// removal leaves the lower indexes in place; removing upward would
								// shift items and skip some.
								if (SelectedRefrigerantType == 1)
								{
									int number = StandpipeSizecomboBox.getItemCount();
									if (number >= 6)
									{
										StandpipeSizecomboBox.removeItemAt(6);
										StandpipeSizecomboBox.removeItemAt(5);
										StandpipeSizecomboBox.removeItemAt(4);
										StandpipeSizecomboBox.removeItemAt(3);
										StandpipeSizecomboBox.removeItemAt(2);
										// A saved size index of 2 or more would point past the two
										// sizes left, so it falls back to 0.
										if (SelectedStandpipeSize >= 2)
										{
											SelectedStandpipeSize = 0;
										}
									}
								}


							}

							if (((versionNumberAfter13012014Year >= 14) && (versionNumberAfter13012014Month >= 1)) || 
									(versionNumberAfter13012014Year >= 15)|| 
									((versionNumberAfter22052015Month >= 5) && (versionNumberAfter22052015Year >= 15 ) && (versionNumberAfter22052015Day >= 22)) ||
									(versionNumberAfter22052015Year >= 15) ||
									(versionNumberAfter22052015Year >= 15) &&  (versionNumberAfter22052015Month >= 5) || simulateRights)
							{
								StandpipeSizecomboBox.setVisible(true);
								MeasuringPiperSize.setVisible(true);
								standpipeSizeCheckBox.setVisible(true);
								if (SelectedRefrigerantType == 0)
								{
									tempOffsetComboBox.setVisible(true);
									tempOffsetCheckBox.setVisible(true);
									workingtemplabel.setVisible(true);
								}
							}
						}	
						else if (calFunc.compareTo("HBLT-A2 probe") == 0)
						{
							SelectedMechanicalType = 3; 
							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("NH3");
							comboBoxRefrigerant.addItem("CO2");
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R448A/R449A");
							comboBoxRefrigerant.addItem("HFC R22");
							comboBoxRefrigerant.addItem("Not Specified");
							StandpipeSizecomboBox.setVisible(false);
							MeasuringPiperSize.setVisible(false);
							standpipeSizeCheckBox.setVisible(false);

							// "==" compares references here, not text; it holds only when the
							// selected item is the same String literal added above.
							if (getComboBoxRefrigerant().getSelectedItem() == "NH3")
							{
								tempOffsetComboBox.setVisible(true);
								tempOffsetCheckBox.setVisible(true);
								workingtemplabel.setVisible(true);
							}
							else
							{
								tempOffsetComboBox.setVisible(false);
								tempOffsetCheckBox.setVisible(false);
								workingtemplabel.setVisible(false);
							}

						}	

						else if (calFunc.compareTo("HBLT-A2 Inch probe") == 0)
						{
							SelectedMechanicalType = 4; 
							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("NH3");
							comboBoxRefrigerant.addItem("CO2");
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R448A/R449A");
							comboBoxRefrigerant.addItem("HFC R22");
							comboBoxRefrigerant.addItem("Not Specified");
							StandpipeSizecomboBox.setVisible(false);
							MeasuringPiperSize.setVisible(false);
							standpipeSizeCheckBox.setVisible(false);

							if (getComboBoxRefrigerant().getSelectedItem() == "NH3")
							{
								tempOffsetComboBox.setVisible(true);
								tempOffsetCheckBox.setVisible(true);
								workingtemplabel.setVisible(true);
							}
							else
							{
								tempOffsetComboBox.setVisible(false);
								tempOffsetCheckBox.setVisible(false);
								workingtemplabel.setVisible(false);
							}

						}	

						else if (calFunc.compareTo("HBLT-A3 probe") == 0)
						{
							SelectedMechanicalType = 6; 
							// The offset range is reset because this sensor hides the temperature
							// offset controls.
							SelectedtempOffsetRange = 0;

							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("NH3");
							comboBoxRefrigerant.addItem("CO2");
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R448A/R449A");
							comboBoxRefrigerant.addItem("HFC R22");
							comboBoxRefrigerant.addItem("Not Specified");
							StandpipeSizecomboBox.setVisible(false);
							MeasuringPiperSize.setVisible(false);
							standpipeSizeCheckBox.setVisible(false);
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);

						}	
						
						else if (calFunc.compareTo("Wire sensor V3") == 0)
						{
							SelectedMechanicalType = 7; 
							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("NH3");  
							comboBoxRefrigerant.addItem("OIL PAO/MINERAL"); 
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R507"); 
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R407C");
							comboBoxRefrigerant.addItem("HFC R410A");
							comboBoxRefrigerant.addItem("HFC R448A/R449A");
							comboBoxRefrigerant.addItem("HFC R22");  
							comboBoxRefrigerant.addItem("HFO R1234ZE");  
							comboBoxRefrigerant.addItem("HFO R1233ZD");
							comboBoxRefrigerant.addItem("WATER");
							comboBoxRefrigerant.addItem("Not Specified");

							// This sensor always shows standpipe and offset controls, with no
							// firmware date check.
							StandpipeSizecomboBox.setVisible(true);
							MeasuringPiperSize.setVisible(true);
							standpipeSizeCheckBox.setVisible(true);
							tempOffsetComboBox.setVisible(true);
							tempOffsetCheckBox.setVisible(true);
							workingtemplabel.setVisible(true);
						}	

						
						else if (calFunc.compareTo("HBLC probe ½\"") == 0)
						{
							SelectedMechanicalType = 8; 
							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("OIL PAO/MINERAL"); 
							comboBoxRefrigerant.addItem("OIL POE/PAG");
							comboBoxRefrigerant.addItem("Not Specified");
							// The first item is selected explicitly, so the refrigerant box never
							// starts with no selection for this probe.
							comboBoxRefrigerant.setSelectedItem("OIL PAO/MINERAL");
							
							StandpipeSizecomboBox.setVisible(false);
							MeasuringPiperSize.setVisible(false);
							standpipeSizeCheckBox.setVisible(false);
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
							
							
						}	

						// Wire sensors and the HBLT-A3 probe switch the HF/LF box to "LF", but
						// only on PCB versions 52 or 5; on other boards the current HF/LF choice
						// is left as it is.
						if ((calFunc.contains("Wire sensor V1")) || (calFunc.contains("Wire sensor V2")) || (calFunc.contains("Wire sensor V3")) || (calFunc.contains("HBLT-A3")))
						{
							if ((GlobalPcbVersion == 52) || (GlobalPcbVersion == 5))
							{
								comboBoxHfOrLf.setSelectedItem("LF");
							}
						}

						// Any valid selection marks the mechanical type function as chosen and
						// copies both check box states into their flags.
						MechanicalTypeCheckBox.setSelected(true);
						MechanicalTypeFunctionSelected = MechanicalTypeCheckBox.isSelected();
						RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
						// A change made by hand drops the loaded settings file, and the dashed
						// placeholder shows that no file is in use.
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------"); //Where to load the configuration file from.
					}
				}
			});
		}
		return MechanicalTypecomboBox;
	}

}
