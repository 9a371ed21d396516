package dk.pelnebex.tools;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class HBMS_LED extends HBToolBase {

	private JTextField jTextPaneSettingRequiredLevel;
	private JTextField jTextPanePBand;

	private JLabel SettingRequiredLevel;
	private JLabel PBand;
	
	private JCheckBox jSettingRequiredLevelCheckBox;
	
	
	//Common flags
    boolean SettingFileLoaded;

    //User input flags
	boolean SettingRequiredLevelSelected;
	boolean PBandSelected;
	
	boolean AtxMegaBootloadingSelected;
	
	

	boolean SelectedAnalogDigitalOutput;
	boolean SettingAnalogOrDigitalOutputSelected;

	private JCheckBox jPBandCheckBox;
	
	
	boolean MinimumValveOpeningSelected;
	boolean MaximumValveOpeningSelected;

	private int FLASH_PAGE_SIZE;
	private JLabel SettingFileName;

	private JCheckBox checkBoxProcapRF03Boot;
	private JCheckBox checkBoxProcapRF04Boot;
	private JCheckBox checkBoxProcapRF05Boot;

	private JLabel ProcapRF05DeviceDetectet;
	private JTextField MinCalPercentTextField;
	private JComboBox<String> AnalogOrDigitalComboBox;
	private JCheckBox checkBoxAnalogDigitalOuput;
	private JProgressBar progressBarControl;
	private JLabel label;
	private JLabel label_2;
	private JLabel lblMaControl;
	private JLabel MinimumValveOpeninglabel;
	private JTextField MinimumValveOpeningtextField;
	private JCheckBox MinimumValveOpening;
	private JLabel MaximumValveOpeninglabel;
	private JTextField MaximumValveOpeningtextField;
	private JCheckBox MaximumValveOpening;

	
	
	/**
	 * Each getter builds its component once on first call and returns the same instance
	 * afterwards.
	 */
	private JCheckBox getCheckBoxProcapRF05Boot() {
		if (checkBoxProcapRF05Boot == null) {
			checkBoxProcapRF05Boot = new JCheckBox();
			// When setBounds is called twice, the second call decides the position and size.
			checkBoxProcapRF05Boot.setBounds(new Rectangle(587, 602, 20, 20));
			checkBoxProcapRF05Boot.setBounds(220, 99, 20, 20);
			// The three bootloader boxes act as one choice: ticking this one clears the RF03 and
			// RF04 boxes, even when this box is being unticked.
			checkBoxProcapRF05Boot.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) { 
					// These two boxes must already exist when this listener runs, or the calls
					// throw a NullPointerException.
					checkBoxProcapRF03Boot.setSelected(false);
					checkBoxProcapRF04Boot.setSelected(false);

					// The flash page size is only set when this box ends up ticked; unticking
					// leaves FLASH_PAGE_SIZE as it was.
					if (checkBoxProcapRF05Boot.isSelected()== true)
					{

						AtxMegaBootloadingSelected = false;

						if(AtxMegaBootloadingSelected )
						{
							FLASH_PAGE_SIZE = 256;
						}
						else
						{
							FLASH_PAGE_SIZE = 128;
						}
					}
				}
			});

		}
		return checkBoxProcapRF05Boot;
	}
	private JLabel getProcapRF05DeviceDetectet() {
		if (ProcapRF05DeviceDetectet == null) {
			ProcapRF05DeviceDetectet = new JLabel();
			ProcapRF05DeviceDetectet.setText("Sensor is based on Procap RF05"); //$NON-NLS-1$
			ProcapRF05DeviceDetectet.setBounds(new Rectangle(16, 148, 357, 16));
			ProcapRF05DeviceDetectet.setBounds(249, 101, 202, 16);
		}
		return ProcapRF05DeviceDetectet;
	}
	private JTextField getMinCalPercentTextField() {
		if (MinCalPercentTextField == null) {
			MinCalPercentTextField = new JTextField();
			// Starts at "0.0" and is hidden; edits still run validation while it is hidden.
			MinCalPercentTextField.setText("0.0"); //$NON-NLS-1$
			MinCalPercentTextField.setFont(new Font("Dialog", Font.PLAIN, 24)); //$NON-NLS-1$
			MinCalPercentTextField.setBounds(new Rectangle(20, 109, 60, 25));
			MinCalPercentTextField.setBackground(Color.WHITE);
			MinCalPercentTextField.setBounds(27, 474, 60, 35);
			MinCalPercentTextField.setVisible(false);
			
			// This field only revalidates on edits; unlike the setting fields it does not tick a
			// check box or touch the loaded file state.
			MinCalPercentTextField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
				}
				public void insertUpdate(DocumentEvent e) {
					//The insert and removeUpdate are the only one that fires on every writen character
					ValidateVariable();
				}
			});

		}
		return MinCalPercentTextField;
	}
	private JComboBox<String> getAnalogOrDigitalComboBox() {
		if (AnalogOrDigitalComboBox == null) {
			AnalogOrDigitalComboBox = new JComboBox<String>();
			AnalogOrDigitalComboBox.setBounds(new Rectangle(275, 174, 70, 25));
			AnalogOrDigitalComboBox.setBounds(410, 176, 70, 25);
			AnalogOrDigitalComboBox.addItem("Level");	 //$NON-NLS-1$
			AnalogOrDigitalComboBox.addItem("pH"); //$NON-NLS-1$
			AnalogOrDigitalComboBox.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					int IsItemSelected;
					IsItemSelected = AnalogOrDigitalComboBox.getSelectedIndex();
					// getSelectedIndex returns -1 when nothing is selected; the guard keeps
					// getItemAt from being asked for a missing entry.
					if (IsItemSelected >= 0)
					{
						String calFunc = AnalogOrDigitalComboBox.getItemAt(AnalogOrDigitalComboBox.getSelectedIndex()).toString();
						// Only the exact strings "pH" and "Level" change the output flag; any
						// other entry leaves SelectedAnalogDigitalOutput at its last value but
						// still marks the setting as selected.
						if (calFunc.compareTo("pH")== 0) //$NON-NLS-1$
						{
							SelectedAnalogDigitalOutput = true;
						}
						else if (calFunc.compareTo("Level")== 0) //$NON-NLS-1$
						{
							SelectedAnalogDigitalOutput = false;
						}
						// Choosing an entry from the list also ticks the output check box and
						// syncs its flag, so a pick always marks the output setting as selected.
						checkBoxAnalogDigitalOuput.setSelected(true);
						SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput.isSelected();
						// Any change to the output type means the shown values no longer match a
						// loaded settings file, so the loaded flag is cleared and the file name is
						// replaced by dashes.
						SettingFileLoaded = false;
						SettingFileName.setText("-----------------------"); //$NON-NLS-1$
					}	
					
				}

			});
		}
		return AnalogOrDigitalComboBox;
	}
	/**
	 * The flag follows manual ticks; choosing an entry in the output list ticks this box again.
	 */
	private JCheckBox getCheckBoxAnalogDigitalOuput() {
		if (checkBoxAnalogDigitalOuput == null) {
			checkBoxAnalogDigitalOuput = new JCheckBox();
			checkBoxAnalogDigitalOuput.setBounds(new Rectangle(365, 176, 20, 20));
			checkBoxAnalogDigitalOuput.setBounds(490, 179, 20, 20);
			checkBoxAnalogDigitalOuput.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) { 
					SettingAnalogOrDigitalOutputSelected = checkBoxAnalogDigitalOuput.isSelected();
				}
			});
		}
		return checkBoxAnalogDigitalOuput;
	}
	
	private JLabel getLabel() {
		if (SettingRequiredLevel == null) {
			SettingRequiredLevel = new JLabel();
			SettingRequiredLevel.setText("Setpoint level in %:");
			SettingRequiredLevel.setBounds(new Rectangle(25, 182, 113, 15));
			SettingRequiredLevel.setBounds(24, 29, 113, 15);
		}
		return SettingRequiredLevel;
	}
	private JTextField getTextField() {
		if (jTextPaneSettingRequiredLevel == null) {
			jTextPaneSettingRequiredLevel = new JTextField();
			jTextPaneSettingRequiredLevel.setBounds(new Rectangle(25, 202, 60, 25));
			jTextPaneSettingRequiredLevel.setBounds(24, 49, 60, 25);
			// The default setpoint is 35 percent; setting it here, before the listener is added,
			// keeps it from marking the field as edited.
			jTextPaneSettingRequiredLevel.setText("35");
			jTextPaneSettingRequiredLevel.setToolTipText("<html> Here you type the setpoint for the control. It is also  <br> possible to change this setpoint using remote setpoint   </html>"); //$NON-NLS-1$
			// Every edit of the setpoint, including typing and deleting single characters,
			// revalidates the inputs, ticks the setpoint check box and marks the loaded settings
			// file as stale.
			jTextPaneSettingRequiredLevel.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					// The selected flag is read back from the check box rather than set directly,
					// so the flag and the box stay in step.
					jSettingRequiredLevelCheckBox.setSelected(true);
					SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------"); //$NON-NLS-1$
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jSettingRequiredLevelCheckBox.setSelected(true);
					SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------"); //$NON-NLS-1$
				}
				public void insertUpdate(DocumentEvent e) {
					//The insert and removeUpdate are the only one that fires on every writen character
					ValidateVariable();
					jSettingRequiredLevelCheckBox.setSelected(true);
					SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------"); //$NON-NLS-1$
				}
			});
		}
		return jTextPaneSettingRequiredLevel;
	}

	
	
	private JLabel getLabel_2() {
		if (PBand == null) {
			PBand = new JLabel();
			PBand.setText("P-band in %:");
			PBand.setBounds(new Rectangle(25, 232, 79, 15));
			PBand.setBounds(24, 79, 79, 15);
		}
		return PBand;
	}
	private JTextField getTextField_1() {
		if (jTextPanePBand == null) {
			jTextPanePBand = new JTextField();
			jTextPanePBand.setBounds(new Rectangle(25, 252, 60, 25));
			jTextPanePBand.setBounds(24, 99, 60, 25);
			// The default P-band of 30 is set before the listener is added, so it does not tick
			// the check box.
			jTextPanePBand.setText("30"); //$NON-NLS-1$
			jTextPanePBand.setToolTipText("<html> P band in the controller. 20 is a good starting point.  <br> A value between 10 and 30 is normal and higher values <br> makes the controller slower </html>"); //$NON-NLS-1$
			// Same rule as the setpoint field: editing the P-band value marks it as selected and
			// drops the link to any loaded settings file.
			jTextPanePBand.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					jPBandCheckBox.setSelected(true);
					PBandSelected = jPBandCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------"); //$NON-NLS-1$
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					jPBandCheckBox.setSelected(true);
					PBandSelected = jPBandCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------"); //$NON-NLS-1$

				}
				public void insertUpdate(DocumentEvent e) {
					//The insert and removeUpdate are the only one that fires on every writen character
					ValidateVariable();
					jPBandCheckBox.setSelected(true);
					PBandSelected = jPBandCheckBox.isSelected();
					SettingFileLoaded = false;
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------"); //$NON-NLS-1$
				}
			});
		}
		return jTextPanePBand;
	}
	/**
	 * Unticking the box by hand clears the selected flag, but the next edit of the setpoint field
	 * ticks it again.
	 */
	private JCheckBox getCheckBox() {
		if (jSettingRequiredLevelCheckBox == null) {
			jSettingRequiredLevelCheckBox = new JCheckBox();
			jSettingRequiredLevelCheckBox.setBounds(new Rectangle(135, 254, 20, 20));
			jSettingRequiredLevelCheckBox.setBounds(134, 49, 20, 20);
			jSettingRequiredLevelCheckBox.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) { 
					SettingRequiredLevelSelected = jSettingRequiredLevelCheckBox.isSelected();
				}
			});
		}
		return jSettingRequiredLevelCheckBox;
	}
	/**
	 * Unticking the box by hand clears the selected flag, but the next edit of the P-band field
	 * ticks it again.
	 */
	private JCheckBox getCheckBox_1() {
		if (jPBandCheckBox == null) {
			jPBandCheckBox = new JCheckBox();
			jPBandCheckBox.setBounds(new Rectangle(135, 204, 20, 20));
			jPBandCheckBox.setBounds(134, 99, 20, 20);
			jPBandCheckBox.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) { 
					PBandSelected = jPBandCheckBox.isSelected();
				}
			});
		}
		return jPBandCheckBox;
	}
	private JProgressBar getProgressBarControl() {
		if (progressBarControl == null) {
			// Horizontal bar over 0 to 100 percent, matching the 4mA and 20mA labels at its two
			// ends; it starts at 50.
			progressBarControl = new JProgressBar(0, 0, 100);
			progressBarControl.setValue(50);
			progressBarControl.setStringPainted(true);
			progressBarControl.setForeground(Color.ORANGE);
			progressBarControl.setFont(new Font("Dialog", Font.BOLD, 18)); //$NON-NLS-1$
			progressBarControl.setBounds(new Rectangle(20, 430, 528, 31));
			progressBarControl.setBounds(27, 375, 501, 35);
		}
		return progressBarControl;
	}

	/**
	 * Negative openings are raised to 0 before display; values above 100 are not limited here, and
	 * JProgressBar holds values to its 0 to 100 range.
	 */
	private void UpdateControlProgressBarControl(int OpeningProcentDegree)
	{
		if (OpeningProcentDegree < 0)
			OpeningProcentDegree = 0;
		// progressBarControl must have been built by getProgressBarControl before this is called,
		// or this throws a NullPointerException.
		progressBarControl.setValue(OpeningProcentDegree);
	}
	private JLabel getLabel_1() {
		if (label == null) {
			label = new JLabel();
			label.setText("4mA"); //$NON-NLS-1$
			label.setBounds(new Rectangle(20, 233, 164, 15));
			label.setBounds(29, 359, 66, 15);
		}
		return label;
	}
	private JLabel getLabel_2_1() {
		if (label_2 == null) {
			label_2 = new JLabel();
			label_2.setText("20mA"); //$NON-NLS-1$
			label_2.setBounds(new Rectangle(20, 233, 164, 15));
			label_2.setBounds(492, 358, 66, 15);
		}
		return label_2;
	}
	private JLabel getLblMaControl() {
		if (lblMaControl == null) {
			lblMaControl = new JLabel();
			lblMaControl.setText("mA Control"); //$NON-NLS-1$
			lblMaControl.setBounds(new Rectangle(20, 233, 164, 15));
			lblMaControl.setBounds(242, 358, 89, 15);
		}
		return lblMaControl;
	}
	private JLabel getMinimumValveOpeninglabel() {
		if (MinimumValveOpeninglabel == null) {
			MinimumValveOpeninglabel = new JLabel();
			MinimumValveOpeninglabel.setText("Minimum valve opening in %:");
			MinimumValveOpeninglabel.setBounds(new Rectangle(23, 29, 113, 15));
			MinimumValveOpeninglabel.setBounds(185, 29, 169, 15);
		}
		return MinimumValveOpeninglabel;
	}
	private JTextField getTextField_2() {
		if (MinimumValveOpeningtextField == null) {
			MinimumValveOpeningtextField = new JTextField();
			// Default minimum opening of 0 percent, set before the listener so it does not count
			// as an edit.
			MinimumValveOpeningtextField.setText("0");
			MinimumValveOpeningtextField.setBounds(new Rectangle(23, 99, 60, 25));
			MinimumValveOpeningtextField.setBounds(185, 47, 60, 25);
			MinimumValveOpeningtextField.setToolTipText("<html> For systems with a constant flow it can make sense to   <br> add a minimum valve opening </html>");
			// Editing the minimum opening ticks its check box and marks the loaded file as stale,
			// like the other setting fields.
			MinimumValveOpeningtextField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					MinimumValveOpening.setSelected(true);
					MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					MinimumValveOpening.setSelected(true);
					MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					//The insert and removeUpdate are the only one that fires on every writen character
					ValidateVariable();
					MinimumValveOpening.setSelected(true);
					MinimumValveOpeningSelected = MinimumValveOpening.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
			});
		}
		return MinimumValveOpeningtextField;
	}
	/**
	 * The flag follows manual ticks; editing the minimum opening field ticks this box again.
	 */
	private JCheckBox getCheckBox_2() {
		if (MinimumValveOpening == null) {
			MinimumValveOpening = new JCheckBox();
			MinimumValveOpening.setBounds(new Rectangle(133, 101, 20, 20));
			MinimumValveOpening.setBounds(295, 52, 20, 20);
			MinimumValveOpening.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					MinimumValveOpeningSelected = MinimumValveOpening.isSelected();

				}
			});
		}
		return MinimumValveOpening;
	}
	private JLabel getMaximumValveOpeninglabel() {
		if (MaximumValveOpeninglabel == null) {
			MaximumValveOpeninglabel = new JLabel();
			MaximumValveOpeninglabel.setText("Maximum valve opening in %:");
			MaximumValveOpeninglabel.setBounds(new Rectangle(24, 129, 122, 15));
			MaximumValveOpeninglabel.setBounds(185, 79, 169, 15);
		}
		return MaximumValveOpeninglabel;
	}
	private JTextField getTextField_1_1() {
		if (MaximumValveOpeningtextField == null) {
			MaximumValveOpeningtextField = new JTextField();
			// Default maximum opening of 100 percent, set before the listener so it does not count
			// as an edit.
			MaximumValveOpeningtextField.setText("100");
			MaximumValveOpeningtextField.setBounds(new Rectangle(23, 99, 60, 25));
			MaximumValveOpeningtextField.setBounds(185, 98, 60, 25);
			MaximumValveOpeningtextField.setToolTipText("<html> If your valve is too large or you like to limit the valve  <br> opening for other reasons, you can limit the opening  here </html>");
			// Editing the maximum opening ticks its check box and marks the loaded file as stale,
			// like the other setting fields.
			MaximumValveOpeningtextField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent e) {
					ValidateVariable();
					MaximumValveOpening.setSelected(true);
					MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void removeUpdate(DocumentEvent e) {
					ValidateVariable();
					MaximumValveOpening.setSelected(true);
					MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
				}
				public void insertUpdate(DocumentEvent e) {
					//The insert and removeUpdate are the only one that fires on every writen character
					ValidateVariable();
					MaximumValveOpening.setSelected(true);
					MaximumValveOpeningSelected = MaximumValveOpening.isSelected();
					SettingFileLoaded = false;
					SettingFileName.setText("-----------------------");
					
				}
			});
		}
		return MaximumValveOpeningtextField;
	}
	/**
	 * The flag follows manual ticks; editing the maximum opening field ticks this box again.
	 */
	private JCheckBox getCheckBox_1_1() {
		if (MaximumValveOpening == null) {
			MaximumValveOpening = new JCheckBox();
			MaximumValveOpening.setBounds(new Rectangle(133, 101, 20, 20));
			MaximumValveOpening.setBounds(295, 100, 20, 20);
			MaximumValveOpening.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					MaximumValveOpeningSelected = MaximumValveOpening.isSelected();

				}
			});
		}
		return MaximumValveOpening;
	}
}
