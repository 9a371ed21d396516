package dk.pelnebex.tools;

import ValdeZa.ValdeZa_2;
import java.util.Locale;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBLC extends HBToolBase {

	// ============================================
	// Class variables
	// ============================================

	private JTextField jTextPaneSettingRequiredLevel;
	private JCheckBox jSettingRequiredLevelCheckBox;

	boolean SettingFileLoaded;
	boolean SettingRequiredLevelSelected;

	int SelectedtempOffsetRange;
	int SelectedRefrigerantType;

	/**
	 * Global variables
	 */

	int GlobalSoftwareVersionNumber;
	private int GlobalPcbVersion;
	private JLabel SettingFileName;
	private JComboBox<String> MechanicalTypecomboBox;
	private JComboBox<String> StandpipeSizecomboBox;

	void PlumbCalculator() {

		// The calculator is only enabled for supported PCB/software versions (or when simulating)
		// and for the "Wire sensor V2" mechanical type

		boolean Calculator_setting = false;

		if (((GlobalPcbVersion == 3) && (GlobalSoftwareVersionNumber >= 73))
				|| ((GlobalPcbVersion == 4) && (GlobalSoftwareVersionNumber >= 22))
				|| (((GlobalPcbVersion == 5) || (GlobalPcbVersion == 52)) && (GlobalSoftwareVersionNumber >= 16))
				|| simulateRights) {

			if (MechanicalTypecomboBox.getSelectedItem() == "Wire sensor V2") {

				{
					Calculator_setting = true;
					float SuperheatSetpoint = 0;
					int PlumbSize;
					String PlumbSizeString = StandpipeSizecomboBox.getSelectedItem().toString();

					// Only the first five characters of the selected standpipe size are read, and
					// then every non-digit is removed, so the size number must sit in that prefix.
					// A shorter item throws StringIndexOutOfBoundsException, and a prefix with no
					// digits makes parseInt throw NumberFormatException.
					PlumbSizeString = PlumbSizeString.substring(0, 5);
					PlumbSizeString = PlumbSizeString.replaceAll("[^0-9]", "");

					PlumbSize = Integer.parseInt(PlumbSizeString);

					if ((SelectedRefrigerantType == 0) || (SelectedRefrigerantType == 11)) {
						// Example: a plumb size of 100 gives 95 - 15 = 80 before the temperature
						// offset is applied.
						SuperheatSetpoint = 95.0F - (0.15F * PlumbSize);

						float Offset = ValdeZa_2.temperatureOffsetCalculator(SelectedtempOffsetRange);
						// The offset is applied as a fraction of the setpoint. For example, an
						// offset of 0.1 turns 80 into 72.
						SuperheatSetpoint = SuperheatSetpoint - (Offset * SuperheatSetpoint);
						// Truncate to one decimal
						SuperheatSetpoint = (int) (SuperheatSetpoint * 10);
						SuperheatSetpoint = (float) SuperheatSetpoint / 10;

						if ((((GlobalPcbVersion == 5) || (GlobalPcbVersion == 52)) && (GlobalSoftwareVersionNumber >= 16))
								&& (comboBoxHfOrLf.getSelectedItem() == "LF")) {
							// The LF factor is applied after the truncation, so the result can
							// carry more than one decimal until the "%.1f" format below rounds it.
							SuperheatSetpoint = SuperheatSetpoint * 0.84F; // LF
						}

					} else if ((SelectedRefrigerantType >= 3) && (SelectedRefrigerantType <= 9)) {
						// For refrigerant types 3 to 9 the setpoint is zero. Any other type that
						// is not 0 or 11 also keeps the initial zero.
						SuperheatSetpoint = 0;
					}

					// Locale.US keeps a dot as the decimal separator whatever the default locale
					// is.
					String stringFormat = String.format(Locale.US, "%.1f", SuperheatSetpoint);
					textFieldWireWValue.setText(stringFormat);
				}
			} else {
				textFieldWireWValue.setText("0");
			}

		}

		// The checkbox is selected even when the calculator is disabled. In that case, and when
		// the version check fails, the text field keeps its previous value.
		chckbxWireWValue.setSelected(true);
		textFieldWireWValue.setEnabled(Calculator_setting);
		chckbxWireWValue.setEnabled(Calculator_setting);
		if (administratorRights) {
		}
	}

	private JComboBox<String> comboBoxHfOrLf;

	private JTextField textFieldWireWValue;

	private JCheckBox chckbxWireWValue;

	private JTextField getJTextPaneSettingRequiredLevel() {
		if (jTextPaneSettingRequiredLevel == null) {
			jTextPaneSettingRequiredLevel = new JTextField();
			jTextPaneSettingRequiredLevel.setBounds(25, 202, 104, 25);

			jTextPaneSettingRequiredLevel.setText("35");
			jTextPaneSettingRequiredLevel.setToolTipText(
					"<html> Here you type the setpoint for the control. It is also  <br> possible to change this setpoint using remote setpoint   </html>");

			// Any edit to the setpoint marks it as selected and drops the loaded setting file, so
			// the file name display is reset.
			jTextPaneSettingRequiredLevel.getDocument().addDocumentListener(new DocumentListener() {
				@Override
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jSettingRequiredLevelCheckBox.setSelected(true);
					SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jSettingRequiredLevelCheckBox.setSelected(true);
					SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

				@Override
				public void insertUpdate(DocumentEvent e) {
					ValidateVariable();
					jSettingRequiredLevelCheckBox.setSelected(true);
					SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}

			});

		}
		return jTextPaneSettingRequiredLevel;
	}

}
