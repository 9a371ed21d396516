package dk.pelnebex.tools;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class DISC_ProcapRF05_2Wire extends HBToolBase {

	// This if the mechanical type selected
	boolean MechanicalTypeFunctionSelected;
	int SelectedMechanicalType;
	int SelectedStandpipeSize;
	int SelectedRefrigerantType;
	boolean RefrigerantFunctionSelected;
	int versionNumberAfter13012014Year;
	int versionNumberAfter13012014Month;
	int versionNumberAfter22052015Year;
	int versionNumberAfter22052015Month;
	int versionNumberAfter22052015Day;
	boolean SettingFileLoaded;



	private JLabel MeasuringPiperSize;
	private JLabel workingtemplabel;
	private JLabel SettingFileName;
	private JComboBox<String> comboBoxRefrigerant;
	private JCheckBox checkBoxRefrigerant;

	private JComboBox<String> MechanicalTypecomboBox;
	private JCheckBox MechanicalTypeCheckBox;
	private JComboBox<String> StandpipeSizecomboBox;
	private JCheckBox standpipeSizeCheckBox;
	private JComboBox<String> tempOffsetComboBox;
	private JCheckBox tempOffsetCheckBox;

	/**
	 * Builds the mechanical-type combo box on first call and returns the same instance afterwards.
	 * The second setBounds call replaces the first, so the box sits at 189,152 with size 118x25.
	 */
	private JComboBox<String> getMechanicalTypecomboBox() {
		if (MechanicalTypecomboBox == null) {
			MechanicalTypecomboBox = new JComboBox<String>();
			MechanicalTypecomboBox.setBounds(new Rectangle(190, 252, 60, 25));
			MechanicalTypecomboBox.setBounds(189, 152, 118, 25);
			MechanicalTypecomboBox.addItem("Probe sensor");
			MechanicalTypecomboBox.addItem("Wire sensor");
			MechanicalTypecomboBox.addItem("Flex probe sensor");
			MechanicalTypecomboBox.addItem("HBLT-A2 probe");
			MechanicalTypecomboBox.addItem("HBLT-A2 Inch probe");
			MechanicalTypecomboBox.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected = MechanicalTypecomboBox.getSelectedIndex();
					// The index is -1 when nothing is selected, for example while the box is being
					// emptied. The listener then does nothing.
					if (IsItemSelected >= 0) {
						String calFunc = MechanicalTypecomboBox.getItemAt(
								MechanicalTypecomboBox.getSelectedIndex()).toString();
						// Each branch sets a fixed SelectedMechanicalType from 0 to 4, matching
						// the order the items were added. Its refrigerant list fixes which indices
						// the refrigerant box offers for that type.
						if (calFunc.compareTo("Probe sensor") == 0) {
							SelectedMechanicalType = 0;
							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("NH3");
							comboBoxRefrigerant.addItem("CO2");
							comboBoxRefrigerant.addItem("OIL");
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R507");
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R407C");
							comboBoxRefrigerant.addItem("HFC R410A");
							comboBoxRefrigerant.addItem("HFC R22");
							comboBoxRefrigerant.addItem("HFO R1234ZE");
							comboBoxRefrigerant.addItem("HFO R1233ZD");
							// Probe sensor hides the standpipe-size and temperature-offset
							// controls whatever the version fields hold.
							StandpipeSizecomboBox.setVisible(false);
							MeasuringPiperSize.setVisible(false);
							standpipeSizeCheckBox.setVisible(false);
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
							int number = StandpipeSizecomboBox.getItemCount();
							// Fewer than 3 items means the Flex-probe branch removed the
							// DN40..DN100 entries. They are put back at indices 2..6 in order,
							// giving 7 items again.
							if(number < 3){
								StandpipeSizecomboBox.insertItemAt("DN40 1½\"", 2);
								StandpipeSizecomboBox.insertItemAt("DN50 2\"", 3);
								StandpipeSizecomboBox.insertItemAt("DN65 2½\"", 4);
								StandpipeSizecomboBox.insertItemAt("DN80 3\"", 5);
								StandpipeSizecomboBox.insertItemAt("DN100 4\"", 6);
							}
						} else if (calFunc.compareTo("Wire sensor") == 0) {
							SelectedMechanicalType = 1;
							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("NH3");
							comboBoxRefrigerant.addItem("OIL");
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R507");
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R407C");
							comboBoxRefrigerant.addItem("HFC R410A");
							comboBoxRefrigerant.addItem("HFC R22");
							comboBoxRefrigerant.addItem("HFO R1234ZE");
							comboBoxRefrigerant.addItem("HFO R1233ZD");
							// The standpipe-size and temperature-offset controls are shown only
							// when one of the stored version fields passes these thresholds, or
							// when simulateRights is set. Otherwise their visibility is left as it
							// was.
							if((versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1) || versionNumberAfter13012014Year >= 15
									|| (versionNumberAfter22052015Month >= 5 && versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Day >= 22) || versionNumberAfter22052015Year >= 15
									|| versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5 || simulateRights){
								StandpipeSizecomboBox.setVisible(true);
								MeasuringPiperSize.setVisible(true);
								standpipeSizeCheckBox.setVisible(true);
								if (SelectedRefrigerantType == 0) {
									tempOffsetComboBox.setVisible(true);
									tempOffsetCheckBox.setVisible(true);
									workingtemplabel.setVisible(true);
								}
							}
							int number = StandpipeSizecomboBox.getItemCount();
							if(number < 3){
								StandpipeSizecomboBox.insertItemAt("DN40 1½\"", 2);
								StandpipeSizecomboBox.insertItemAt("DN50 2\"", 3);
								StandpipeSizecomboBox.insertItemAt("DN65 2½\"", 4);
								StandpipeSizecomboBox.insertItemAt("DN80 3\"", 5);
								StandpipeSizecomboBox.insertItemAt("DN100 4\"", 6);
							}
						} else if (calFunc.compareTo("Flex probe sensor") == 0) {
							SelectedMechanicalType = 2;
							// The refrigerant index and tick state are saved before the list is
							// rebuilt, so the earlier choice can be restored after
							// removeAllItems() clears the box.
							int refTemp = SelectedRefrigerantType;
							boolean tempCheckRefrigerant = checkBoxRefrigerant.isSelected();
							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("CO2");
							comboBoxRefrigerant.addItem("OIL");
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R507");
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R407C");
							comboBoxRefrigerant.addItem("HFC R410A");
							comboBoxRefrigerant.addItem("HFC R22");
							comboBoxRefrigerant.addItem("HFO R1234ZE");
							comboBoxRefrigerant.addItem("HFO R1233ZD");
							// If the refrigerant box was not ticked, a stored refrigerant type 0
							// becomes 1. If it was ticked, the saved type is put back unchanged.
							if(tempCheckRefrigerant == false){
								checkBoxRefrigerant.setSelected(false);
								RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
								if (SelectedRefrigerantType == 0){
									SelectedRefrigerantType = 1;
								}
							}
							else{
								SelectedRefrigerantType = refTemp;
								if (SelectedRefrigerantType == 1){
									int number = StandpipeSizecomboBox.getItemCount();
									// This runs only when the DN40..DN100 entries are present at
									// indices 2..6. They are removed from the highest index down
									// so the lower indices stay valid, which leaves the first two
									// sizes.
									if(number >= 6){
										StandpipeSizecomboBox.removeItemAt(6);
										StandpipeSizecomboBox.removeItemAt(5);						
										StandpipeSizecomboBox.removeItemAt(4);
										StandpipeSizecomboBox.removeItemAt(3);
										StandpipeSizecomboBox.removeItemAt(2);
										// A stored size index of 2 or more pointed at a removed
										// entry, so it falls back to 0.
										if(SelectedStandpipeSize >= 2){
											SelectedStandpipeSize = 0;
										}
									}
								}
							}
							if((versionNumberAfter13012014Year >= 14 && versionNumberAfter13012014Month >= 1) || versionNumberAfter13012014Year >= 15
									|| (versionNumberAfter22052015Month >= 5 && versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Day >= 22) || versionNumberAfter22052015Year >= 15
									|| versionNumberAfter22052015Year >= 15 && versionNumberAfter22052015Month >= 5 || simulateRights){
								StandpipeSizecomboBox.setVisible(true);
								MeasuringPiperSize.setVisible(true);
								standpipeSizeCheckBox.setVisible(true);
								// The temperature-offset controls are shown only when refrigerant
								// type 0 is stored, and only inside the version check above.
								if (SelectedRefrigerantType == 0) {
									tempOffsetComboBox.setVisible(true);
									tempOffsetCheckBox.setVisible(true);
									workingtemplabel.setVisible(true);
								}
							}
									
						} else if (calFunc.compareTo("HBLT-A2 probe") == 0) {
							SelectedMechanicalType = 3;
							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("NH3");
							comboBoxRefrigerant.addItem("CO2");
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R22");
							// The HBLT-A2 types offer five refrigerants and never show the
							// standpipe-size or temperature-offset controls.
							StandpipeSizecomboBox.setVisible(false);
							MeasuringPiperSize.setVisible(false);
							standpipeSizeCheckBox.setVisible(false);
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						} else if (calFunc.compareTo("HBLT-A2 Inch probe") == 0) {
							SelectedMechanicalType = 4;
							comboBoxRefrigerant.removeAllItems();
							comboBoxRefrigerant.addItem("NH3");
							comboBoxRefrigerant.addItem("CO2");
							comboBoxRefrigerant.addItem("HFC R134a");
							comboBoxRefrigerant.addItem("HFC R404A");
							comboBoxRefrigerant.addItem("HFC R22");
							StandpipeSizecomboBox.setVisible(false);
							MeasuringPiperSize.setVisible(false);
							standpipeSizeCheckBox.setVisible(false);
							tempOffsetComboBox.setVisible(false);
							tempOffsetCheckBox.setVisible(false);
							workingtemplabel.setVisible(false);
						}
						// Any mechanical-type choice ticks the mechanical-type box and unticks the
						// refrigerant box. It also marks no setting file as loaded, so the
						// refrigerant must be chosen again after the type.
						MechanicalTypeCheckBox.setSelected(true);
						MechanicalTypeFunctionSelected = MechanicalTypeCheckBox.isSelected();
						checkBoxRefrigerant.setSelected(false);
						RefrigerantFunctionSelected = checkBoxRefrigerant.isSelected();
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------");
					}
				}
			});
		}
		return MechanicalTypecomboBox;
	}

	/**
	 * Builds the mechanical-type check box on first call. The later setBounds call decides its
	 * position, 315,152.
	 */
	private JCheckBox getMechanicalTypeCheckBox() {
		if (MechanicalTypeCheckBox == null) {
			MechanicalTypeCheckBox = new JCheckBox();
			MechanicalTypeCheckBox.setBounds(new Rectangle(135, 354, 20, 20));
			MechanicalTypeCheckBox.setBounds(315, 152, 20, 20);
			MechanicalTypeCheckBox
			.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Keeps the flag equal to the check box state after a click by the user.
					MechanicalTypeFunctionSelected = MechanicalTypeCheckBox.isSelected();
				}
			});
		}
		return MechanicalTypeCheckBox;
	}
}
